package com.sylarix.account.blsvr;

import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;

/**
 * Month-end allocation of fee balances between two fund groups in the accounting balance tables.
 * All statements filter on the center code of all zeros, the month and article code BM0000001000,
 * and rerunning for the same month inserts the share rows again.
 */
public class BLAccDrawCharge {

	/**
	 * 将字符串转换为SQL字符串常量内容（单引号加倍）
	 * 
	 * @param value
	 * @return 转换后的字符串
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 计算投连账户和投资账户投资型险种准备金的分摊数据
	 * 
	 * @param dbpool
	 * @param strYearMonth：会计月
	 * 
	 * @throws SQLException
	 *             异常
	 * @throws Exception
	 *             异常
	 */
	private void drawInvestData(DbPool dbpool, String strYearMonth)
			throws SQLException, Exception {
		StringBuffer strSql = new StringBuffer();
		// One result set variable and one buffer are reused by every step; each query's result set
		// is closed before the buffer is refilled. The income sum never closes the fee result set,
		// and an exception leaves the open one unclosed.
		ResultSet rs = null;
		double rateAA = 0;
		double rateBB = 0;
		double sumInvest = 0;

		double sumInvestAA = 0;
		double sumInvestBB = 0;
		
		double sumInvestAAPre = 0;
		double sumInvestBBPre = 0;
		
		
		
		double sumInvestFee = 0;//总的费用
		DecimalFormat decimalFormat = new DecimalFormat("#0.00");
		// Every later query embeds the month as a quoted literal, so quotes are doubled once here
		// before any SQL is built.
		strYearMonth = escapeLiteral(strYearMonth);

		// 计算投连账户和投资账户投资收益总额

		strSql.append("select sum(-balancedest) as balancedest3 ");
		strSql.append("          from accarticlebalance ");
		strSql.append("         where yearmonth = '" + strYearMonth + "' ");
		strSql.append("           and ((itemcode in ('6111', '6011', '6301', '6061') and ");
		strSql.append("               f16 in ('LY02', 'LY03')) or ");
		strSql.append("               (itemcode = '6403' and directionidx like '6403/04/%' and ");
		strSql.append("               f30 in ('SJ02', 'SJ04'))) ");
		strSql.append("           and centercode = '0000000000'");
		rs = dbpool.executeQuery(strSql.toString());

		// The sum query always returns one row, but SQL null for no matching rows reads as zero
		// through getDouble.
		if (rs.next()) {
			sumInvest = rs.getDouble(1);
		}
		rs.close();

		// With no investment income there is nothing to split by, so both rates stay zero, both
		// shares stay zero and the fee sum is not read; the inserts below still run and produce
		// zero-valued share rows.
		if (sumInvest == 0) {
			rateAA = 0d;
			rateBB = 0d;
		} else {

			// 计算投连账户投资收益占总投资收益比例
			strSql.delete(0, strSql.length());
			// Decode guards the division when the grand total is zero; the outer check on
			// sumInvest already excludes that case, so it only matters if the two sums differ. A
			// null numerator gives a null rate, which getDouble reads as zero.
			strSql.append("select decode(sumallbalance.balancedest3,                                      	");
			strSql.append("                  0,                                                           	");
			strSql.append("                  '0',                                                         	");
			strSql.append("                  onebalance.balancedest3 / sumallbalance.balancedest3) as rate	");
			strSql.append("  from (select sum(-balancedest) as balancedest3                                	");
			strSql.append("          from accarticlebalance                                               	");
			strSql.append("         where yearmonth = '" + strYearMonth + "' 	");
			strSql.append("           and ((itemcode in ('6111', '6011', '6301', '6061') and              	");
			strSql.append("               f16 = 'LY02') or                                                	");
			strSql.append("               (itemcode = '6403' and directionidx like '6403/04/%' and        	");
			strSql.append("               f30 = 'SJ02'))                                                  	");
			strSql.append("           and centercode = '0000000000') onebalance,                          	");
			strSql.append("       (select sum(-balancedest) as balancedest3                                  ");
			strSql.append("          from accarticlebalance                                                 ");
			strSql.append("         where yearmonth = '" + strYearMonth + "' ");
			strSql.append("           and ((itemcode in ('6111', '6011', '6301', '6061') and                 ");
			strSql.append("               f16 in ('LY02', 'LY03')) or                                        ");
			strSql.append("               (itemcode = '6403' and directionidx like '6403/04/%' and           ");
			strSql.append("               f30 in ('SJ02', 'SJ04')))                                           ");
			strSql.append("           and centercode = '0000000000') sumallbalance                            ");

			rs = dbpool.executeQuery(strSql.toString());

			if (rs.next()) {
				rateAA = rs.getDouble(1);
			}
			rs.close();

			// The two rates always add up to one, so every fee row is split fully between the A
			// and B groups.
			rateBB = 1 - rateAA;

			strSql.delete(0, strSql.length());
			// Total fee to split is the 6601/53 article balance, sign flipped like the income
			// sums, plus the already allocated balancedest3 of the listed item kinds for the same
			// article code. Summing over a union keeps one row even when either part is empty.
			strSql.append("select sum(balancedest3) ");
			strSql.append("  from (select sum(-balancedest) as balancedest3                 ");
			strSql.append("          from accarticlebalance                                         ");
			strSql.append("         where yearmonth = '" + strYearMonth + "' ");
			strSql.append("           and (itemcode = '6601' and directionidx like '6601/53/%')     ");
			strSql.append("           and centercode = '0000000000'                                 ");
			strSql.append("        union all                                                        ");
			strSql.append("        select sum(ce.balancedest3) as balancedest3                      ");
			strSql.append("          from accitemarticlebalance ce                                  ");
			strSql.append("         where ce.yearmonth = '" + strYearMonth + "'                                  ");
			strSql.append("           and ce.itemkind in ('11', '21', '22', '31', '32', '40', '71') ");
			strSql.append("           and ce.articlecode = 'BM0000001000')                          ");

			rs = dbpool.executeQuery(strSql.toString());

			if (rs.next()) {
				sumInvestFee = rs.getDouble(1);	
			}
			
			// Both shares are rounded to two decimals through text formatting; the B share is the
			// remainder rather than fee times rateBB, so the two add up to the rounded total with
			// no cent lost. Example: fee 1000.00 and rateAA 0.3333 give 333.30 and 666.70.
			sumInvestAA = Double.parseDouble(decimalFormat.format(sumInvestFee * rateAA));
			sumInvestBB = Double.parseDouble(decimalFormat.format(sumInvestFee - sumInvestAA));
			
		}
		
	
		

		// Insert the A share: income rows for the LY02 and SJ02 funds are copied at full value
		// flagged AA, while the 6601/53 fee rows are scaled by rateAA and flagged A, so only fee
		// rows take part in later balancing.
		strSql.delete(0, strSql.length());
		strSql.append("Insert Into accitemarticlebalance   \t\t  "); // 分摊本家险的数据
		strSql.append("  (  yearmonth,                            ");
		strSql.append("    	centercode,                           ");
		strSql.append("    	branchcode,                           ");
		strSql.append("    	itemcode,                             ");
		strSql.append("    	itemkind,                             ");
		strSql.append("    	articlecode,                          ");
		strSql.append("    	classcode,                            ");
		strSql.append("    	riskcode,                             ");
		strSql.append("    	carsort,                              ");
		strSql.append("     balancedest1,                         ");
		strSql.append("     balancedest2,                         ");
		strSql.append("    	balancedest3,                         ");
		strSql.append("    	balancedest4,                         ");
		strSql.append("     balancedest5,                         ");
		strSql.append("     balancedest6,                         ");
		strSql.append("     flag,                                  ");
		strSql.append("     datafrom,                              ");
		strSql.append("     articlecode12,                         ");
		strSql.append("     directionidx,                          ");
		strSql.append("     Investflag,fytype)                     ");
		strSql.append(" (Select yearmonth,                                                              ");
		strSql.append(" 		   centercode,                                                     ");
		strSql.append(" 		   branchcode,                                                     ");
		strSql.append(" 		   itemcode,                                                       ");
		strSql.append(" 		   itemkind,                                                       ");
		strSql.append(" 		   articlecode,                                                    ");
		strSql.append(" 		   classcode,                                                      ");
		strSql.append(" 		   riskcode,                                                       ");
		strSql.append(" 		   carsort,                                                        ");
		strSql.append(" 		   Sum(balancedest1) As balancedest1,                              ");
		strSql.append(" 		   Sum(balancedest2) As balancedest2,                              ");
		strSql.append(" 		   Sum(balancedest3) As balancedest3,                              ");
		strSql.append(" 		   Sum(balancedest4) As balancedest4,                              ");
		strSql.append(" 		   Sum(balancedest5) As balancedest5,                              ");
		strSql.append(" 		   Sum(balancedest6) As balancedest6,                              ");
		strSql.append(" 		   flag,                                                           ");
		strSql.append(" 		   'M','ZC00', directionidx  , Investflag  ,fytype                  ");
		strSql.append(" 		from(                                                                     ");
		strSql.append("            Select         yearmonth,                                               ");
		strSql.append(" 		                  centercode,                                              ");
		strSql.append(" 		                  centercode as branchcode,                                ");
		strSql.append(" 		                  itemcode,                                                ");
		strSql.append(" 		                  '81' As ItemKind,                                        ");
		strSql.append(" 		                  'BM0000001000' As articlecode,                           ");
		strSql.append(" 		                  '00' As classcode,                                       ");
		strSql.append(" 		                  '0000' As riskcode,                                      ");
		strSql.append(" 		                  '00' As CarSort,                                         ");
		strSql.append(" 		                  0 As BalanceDest1,                                       ");
		strSql.append(" 		                  0 As BalanceDest2,   ");
		// The rate is written into the SQL text from the double's string form; a very small rate
		// may render in exponent notation, which the database must still read as a number.
		strSql.append(" 		                  decode(substr(directionidx ,0 , 8) ,'6601/53/' , -Balancedest*"+rateAA+" ,-Balancedest)  As BalanceDest3,                            ");
		strSql.append(" 		                  0 As balancedest4,                                       ");
		strSql.append(" 		                  0 As balancedest5,                                       ");
		strSql.append(" 		                  0 As balancedest6,                                       ");
		strSql.append(" 		                  '81' as flag,                                            ");
		strSql.append(" 		                  'M',                                                     ");
		strSql.append(" 		                  f12 as articlecode12,                                    ");
		strSql.append(" 		                  directionidx,                                                     ");
		strSql.append(" 		                  decode(substr(directionidx ,0 , 8) ,'6601/53/','A','AA' )  as Investflag   ,f18 as fytype  ");
		strSql.append(" 		             from accarticlebalance                                        ");
		strSql.append(" 		            where yearmonth = '" + strYearMonth + "' ");
		strSql.append(" 		              and ((itemcode in ('6111','6011','6301','6061') and f16 = 'LY02') ");
		strSql.append("                      or                                                            ");
		strSql.append("                       (itemcode='6403' and directionidx like '6403/04/%' and f30 ='SJ02')         ");
		strSql.append("                      or                                                            ");
		strSql.append("                       (itemcode='6601' and directionidx like '6601/53/%' )         ");
		strSql.append(" 		              	  )                                                        ");
		strSql.append("                   and centercode='0000000000'                                      ");
		strSql.append(" 		  )  Group By Yearmonth,                                                   ");
		strSql.append(" 		              Centercode,                                                  ");
		strSql.append(" 		              Branchcode,                                                  ");
		strSql.append(" 		              Itemcode,                                                    ");
		strSql.append(" 		              itemkind,                                                    ");
		strSql.append(" 		              Articlecode,                                                 ");
		strSql.append(" 		              classcode,                                                   ");
		strSql.append(" 		              riskcode,                                                    ");
		strSql.append(" 		              CarSort,articlecode12,directionidx,fytype)                      ");
		// Second half of the A insert: existing item-level fee rows are regrouped into kind 52 for
		// source kinds 22 and 32 and kind 51 otherwise, and scaled by rateAA. Groups that sum to
		// zero are dropped so no empty share rows appear.
		strSql.append(" 	Union All                          						   ");
		strSql.append("(select      ce.yearmonth,                                   ");
		strSql.append("	ce.centercode,                                             ");
		strSql.append("	ce.branchcode,                                             ");
		strSql.append("	ce.itemcode,                                               ");
		// The same decode is repeated in the select and the group by; both must change together or
		// the query fails to group.
		strSql.append("	decode(ce.itemkind,'22','52','32','52','51') As itemkind,  ");
		strSql.append("	'BM0000001000' As articlecode,                             ");
		strSql.append("	ce.classcode,                                              ");
		strSql.append("	ce.riskcode,                                               ");
		strSql.append("	ce.CarSort,                                                ");
		strSql.append("	0 As BalanceDest1,                                         ");
		strSql.append("	0 As BalanceDest2,                                         ");
		// The source rows are read before this statement inserts anything, and new rows carry
		// kinds 51, 52 or 81, which never match the source kind list, so the insert does not feed
		// on itself.
		strSql.append("	sum(ce.Balancedest3)*"+rateAA+" As BalanceDest3,                      ");
		strSql.append("	0 As balancedest4,                                         ");
		strSql.append("	0 As balancedest5,                                         ");
		strSql.append("	0 As balancedest6,                                         ");
		strSql.append("	decode(ce.itemkind,'22','52','32','52','51')  as flag,     ");
		strSql.append("	decode(ce.itemkind,'22','S','32','S','M') ,                ");
		strSql.append("	ce.articlecode12,                                          ");
		strSql.append("	ce.directionidx ,                                           ");
		strSql.append("	'A' as Investflag,fytype                                    ");
		strSql.append("From accitemarticlebalance ce                               ");
		strSql.append("Where ce.yearmonth='"+strYearMonth+"'                       ");
		strSql.append("	And ce.itemkind In ('11','21','22','31','32','40','71')    ");
		strSql.append("	And ce.articlecode='BM0000001000'                          ");
		strSql.append("Group By ce.yearmonth,                                      ");
		strSql.append("	ce.centercode,                                             ");
		strSql.append("	ce.branchcode,                                             ");
		strSql.append("	ce.itemcode,                                               ");
		strSql.append("	decode(ce.itemkind,'22','52','32','52','51') ,             ");
		strSql.append("	ce.classcode,                                              ");
		strSql.append("	ce.riskcode,                                               ");
		strSql.append("	ce.CarSort,                                                ");
		strSql.append("	decode(ce.itemkind,'22','52','32','52','51')  ,            ");
		strSql.append("	decode(ce.itemkind,'22','S','32','S','M') ,                ");
		strSql.append("	ce.articlecode12,                                          ");
		strSql.append("	ce.directionidx ,ce.fytype                                  ");
		strSql.append("	Having Sum(ce.balancedest3) <> 0)                          ");

		dbpool.insert(strSql.toString());
		
		
		// Suffixing rownum gives every non-aggregate A row a distinct flag such as A1, A2, so one
		// row can be picked out for the balancing update; the AA rows keep their flag and are
		// excluded from balancing. The numbering depends on scan order, so only uniqueness within
		// the month matters.
		strSql.delete(0, strSql.length());
		strSql.append("update accitemarticlebalance ce               ");
		strSql.append("  set ce.investflag = ce.investflag||rownum   ");
		strSql.append(" where itemkind in ('51', '52', '81')         ");
		strSql.append("   and yearmonth = '" + strYearMonth + "'                   ");
		strSql.append("   and articlecode = 'BM0000001000'           ");
		strSql.append("   and investflag like  'A%'                  ");
		strSql.append("   and investflag <> 'AA'                     ");
		
		dbpool.executeUpdate(strSql.toString());
		
		
		
		strSql.delete(0, strSql.length());
		// Stays empty when no numbered A row exists; the next update then matches no row, and its
		// inner sum covers all numbered A rows, so nothing is adjusted.
		String investflagAA = "";
		strSql.append(" select investflag                                         ");
		strSql.append("    from (select investflag,                               ");
		strSql.append("                 sum(ce.balancedest3) as balancedest3      ");
		strSql.append("            from accitemarticlebalance ce                  ");
		strSql.append("           where itemkind in ('51', '52', '81')            ");
		strSql.append("             and yearmonth = '" + strYearMonth + "'                      ");
		strSql.append("             and articlecode = 'BM0000001000'              ");
		strSql.append("             and investflag like 'A%'                      ");
		strSql.append("             and investflag <> 'AA'                        ");
		strSql.append("           group by investflag                             ");
		strSql.append("           order by sum(ce.balancedest3) desc)             ");
		strSql.append("   where rownum = 1                                        ");
		
		rs = dbpool.executeQuery(strSql.toString());
		if(rs.next()){
			investflagAA = escapeLiteral(rs.getString(1));
		}
		rs.close();
		
		// The rounded share total minus every other numbered row of the A group is written into
		// the single largest row, so the A rows sum exactly to sumInvestAA despite per-row
		// rounding or float error. Example: sumInvestAA 100.00 and other rows 33.33 and 33.33
		// leave 33.34 on the largest row.
		strSql.delete(0, strSql.length());
		strSql.append(" update accitemarticlebalance ce                                          "); 
		strSql.append("    set ce.balancedest3 =                                           ");
		strSql.append("        (select " + sumInvestAA + " - sum(ce.balancedest3) as balancedest3     ");
		strSql.append("           from accitemarticlebalance ce                            ");
		strSql.append("          where itemkind in ('51', '52', '81')                      ");
		strSql.append("            and yearmonth = '" + strYearMonth + "'                                ");
		strSql.append("            and articlecode = 'BM0000001000'                        ");
		strSql.append("            and investflag != '" + investflagAA+ "'               ");
		strSql.append("            and investflag like 'A%'               ");
		strSql.append("            and investflag <> 'AA')                                 ");
		strSql.append("  where itemkind in ('51', '52', '81')                              ");
		strSql.append("    and yearmonth = '" + strYearMonth + "'                                        ");
		strSql.append("    and articlecode = 'BM0000001000'                                ");
		strSql.append("    and investflag = '" + investflagAA + "'            ");
		strSql.append("    and investflag like 'A%'               ");

		
		dbpool.executeUpdate(strSql.toString());
		
		
		
		// Insert the B share the same way from the LY03 and SJ04 income with rateBB, flagged BB
		// for income and B for fee rows. The select list names f18 directly here, so the group by
		// lists f18 rather than the fytype alias.
		strSql.delete(0, strSql.length());
		strSql.append("Insert Into accitemarticlebalance   \t\t  "); // 分摊本家险的数据
		strSql.append("  (  yearmonth,                            ");
		strSql.append("    	centercode,                           ");
		strSql.append("    	branchcode,                           ");
		strSql.append("    	itemcode,                             ");
		strSql.append("    	itemkind,                             ");
		strSql.append("    	articlecode,                          ");
		strSql.append("    	classcode,                            ");
		strSql.append("    	riskcode,                             ");
		strSql.append("    	carsort,                              ");
		strSql.append("     balancedest1,                         ");
		strSql.append("     balancedest2,                         ");
		strSql.append("    	balancedest3,                         ");
		strSql.append("    	balancedest4,                         ");
		strSql.append("     balancedest5,                         ");
		strSql.append("     balancedest6,                         ");
		strSql.append("     flag,                                  ");
		strSql.append("     datafrom,                              ");
		strSql.append("     articlecode12,                         ");
		strSql.append("     directionidx,                          ");
		strSql.append("     Investflag,fytype)                     ");
		strSql.append(" (Select yearmonth,                                                              ");
		strSql.append(" 		   centercode,                                                     ");
		strSql.append(" 		   branchcode,                                                     ");
		strSql.append(" 		   itemcode,                                                       ");
		strSql.append(" 		   itemkind,                                                       ");
		strSql.append(" 		   articlecode,                                                    ");
		strSql.append(" 		   classcode,                                                      ");
		strSql.append(" 		   riskcode,                                                       ");
		strSql.append(" 		   carsort,                                                        ");
		strSql.append(" 		   Sum(balancedest1) As balancedest1,                              ");
		strSql.append(" 		   Sum(balancedest2) As balancedest2,                              ");
		strSql.append(" 		   Sum(balancedest3) As balancedest3,                              ");
		strSql.append(" 		   Sum(balancedest4) As balancedest4,                              ");
		strSql.append(" 		   Sum(balancedest5) As balancedest5,                              ");
		strSql.append(" 		   Sum(balancedest6) As balancedest6,                              ");
		strSql.append(" 		   flag,                                                           ");
		strSql.append(" 		   'M','ZC00', directionidx  , Investflag ,f18 as fytype                  ");
		strSql.append(" 		from(                                                                     ");
		strSql.append("            Select         yearmonth,                                               ");
		strSql.append(" 		                  centercode,                                              ");
		strSql.append(" 		                  centercode as branchcode,                                ");
		strSql.append(" 		                  itemcode,                                                ");
		strSql.append(" 		                  '81' As ItemKind,                                        ");
		strSql.append(" 		                  'BM0000001000' As articlecode,                           ");
		strSql.append(" 		                  '00' As classcode,                                       ");
		strSql.append(" 		                  '0000' As riskcode,                                      ");
		strSql.append(" 		                  '00' As CarSort,                                         ");
		strSql.append(" 		                  0 As BalanceDest1,                                       ");
		strSql.append(" 		                  0 As BalanceDest2,   ");
		strSql.append(" 		                  decode(substr(directionidx ,0 , 8) ,'6601/53/' , -Balancedest*"+rateBB+" ,-Balancedest)  As BalanceDest3,                            ");
		strSql.append(" 		                  0 As balancedest4,                                       ");
		strSql.append(" 		                  0 As balancedest5,                                       ");
		strSql.append(" 		                  0 As balancedest6,                                       ");
		strSql.append(" 		                  '81' as flag,                                            ");
		strSql.append(" 		                  'M',                                                     ");
		strSql.append(" 		                  f12 as articlecode12,                                    ");
		strSql.append(" 		                  directionidx,                                                     ");
		strSql.append(" 		                  decode(substr(directionidx ,0 , 8) ,'6601/53/','B','BB' )  as Investflag ,f18     ");
		strSql.append(" 		             from accarticlebalance                                        ");
		strSql.append(" 		            where yearmonth = '" + strYearMonth + "' ");
		strSql.append(" 		              and ((itemcode in ('6111','6011','6301','6061') and f16 = 'LY03') ");
		strSql.append("                      or                                                            ");
		strSql.append("                       (itemcode='6403' and directionidx like '6403/04/%' and f30 ='SJ04')         ");
		strSql.append("                      or                                                            ");
		strSql.append("                       (itemcode='6601' and directionidx like '6601/53/%' )         ");
		strSql.append(" 		              	  )                                                        ");
		strSql.append("                   and centercode='0000000000'                                      ");
		strSql.append(" 		  )  Group By Yearmonth,                                                   ");
		strSql.append(" 		              Centercode,                                                  ");
		strSql.append(" 		              Branchcode,                                                  ");
		strSql.append(" 		              Itemcode,                                                    ");
		strSql.append(" 		              itemkind,                                                    ");
		strSql.append(" 		              Articlecode,                                                 ");
		strSql.append(" 		              classcode,                                                   ");
		strSql.append(" 		              riskcode,                                                    ");
		strSql.append(" 		              CarSort,articlecode12,directionidx,f18)                          ");
		strSql.append(" 	Union All                          						   ");
		strSql.append("(select      ce.yearmonth,                                   ");
		strSql.append("	ce.centercode,                                             ");
		strSql.append("	ce.branchcode,                                             ");
		strSql.append("	ce.itemcode,                                               ");
		strSql.append("	decode(ce.itemkind,'22','52','32','52','51') As itemkind,  ");
		strSql.append("	'BM0000001000' As articlecode,                             ");
		strSql.append("	ce.classcode,                                              ");
		strSql.append("	ce.riskcode,                                               ");
		strSql.append("	ce.CarSort,                                                ");
		strSql.append("	0 As BalanceDest1,                                         ");
		strSql.append("	0 As BalanceDest2,                                         ");
		strSql.append("	sum(ce.Balancedest3)*"+rateBB+" As BalanceDest3,                      ");
		strSql.append("	0 As balancedest4,                                         ");
		strSql.append("	0 As balancedest5,                                         ");
		strSql.append("	0 As balancedest6,                                         ");
		strSql.append("	decode(ce.itemkind,'22','52','32','52','51')  as flag,     ");
		strSql.append("	decode(ce.itemkind,'22','S','32','S','M') ,                ");
		strSql.append("	ce.articlecode12,                                          ");
		strSql.append("	ce.directionidx ,                                           ");
		strSql.append("	'B' as Investflag ,fytype                                   ");
		strSql.append("From accitemarticlebalance ce                               ");
		strSql.append("Where ce.yearmonth='"+strYearMonth+"'                       ");
		strSql.append("	And ce.itemkind In ('11','21','22','31','32','40','71')    ");
		strSql.append("	And ce.articlecode='BM0000001000'                          ");
		strSql.append("Group By ce.yearmonth,                                      ");
		strSql.append("	ce.centercode,                                             ");
		strSql.append("	ce.branchcode,                                             ");
		strSql.append("	ce.itemcode,                                               ");
		strSql.append("	decode(ce.itemkind,'22','52','32','52','51') ,             ");
		strSql.append("	ce.classcode,                                              ");
		strSql.append("	ce.riskcode,                                               ");
		strSql.append("	ce.CarSort,                                                ");
		strSql.append("	decode(ce.itemkind,'22','52','32','52','51')  ,            ");
		strSql.append("	decode(ce.itemkind,'22','S','32','S','M') ,                ");
		strSql.append("	ce.articlecode12,                                          ");
		strSql.append("	ce.directionidx ,ce.fytype                                  ");
		strSql.append("	Having Sum(ce.balancedest3) <> 0)                          ");

		dbpool.insert(strSql.toString());
		

		
		// Numbering of the B rows runs after the A group is already balanced; the like 'B%' filter
		// keeps the A rows and their flags untouched.
		strSql.delete(0, strSql.length());
		strSql.append("update accitemarticlebalance ce               ");
		strSql.append("  set ce.investflag = ce.investflag||rownum   ");
		strSql.append(" where itemkind in ('51', '52', '81')         ");
		strSql.append("   and yearmonth = '" + strYearMonth + "'                   ");
		strSql.append("   and articlecode = 'BM0000001000'           ");
		strSql.append("   and investflag like  'B%'                  ");
		strSql.append("   and investflag <> 'BB'                     ");
		
		dbpool.executeUpdate(strSql.toString());
		
		
		
		strSql.delete(0, strSql.length());
		String investflagBB = "";
		strSql.append(" select investflag                                         ");
		strSql.append("    from (select investflag,                               ");
		strSql.append("                 sum(ce.balancedest3) as balancedest3      ");
		strSql.append("            from accitemarticlebalance ce                  ");
		strSql.append("           where itemkind in ('51', '52', '81')            ");
		strSql.append("             and yearmonth = '" + strYearMonth + "'                      ");
		strSql.append("             and articlecode = 'BM0000001000'              ");
		strSql.append("             and investflag like 'B%'                      ");
		strSql.append("             and investflag <> 'BB'                        ");
		strSql.append("           group by investflag                             ");
		strSql.append("           order by sum(ce.balancedest3) desc)             ");
		strSql.append("   where rownum = 1                                        ");
		
		rs = dbpool.executeQuery(strSql.toString());
		if(rs.next()){
			investflagBB = escapeLiteral(rs.getString(1));
		}
		rs.close();
		
		// The B group is balanced the same way against sumInvestBB, which was derived as
		// sumInvestFee minus sumInvestAA, so A and B together equal the rounded total fee.
		strSql.delete(0, strSql.length());
		strSql.append(" update accitemarticlebalance ce                                          "); 
		strSql.append("    set ce.balancedest3 =                                           ");
		strSql.append("        (select " + sumInvestBB + " - sum(ce.balancedest3) as balancedest3     ");
		strSql.append("           from accitemarticlebalance ce                            ");
		strSql.append("          where itemkind in ('51', '52', '81')                      ");
		strSql.append("            and yearmonth = '" + strYearMonth + "'                                ");
		strSql.append("            and articlecode = 'BM0000001000'                        ");
		strSql.append("            and investflag != '" + investflagBB+ "'               ");
		strSql.append("            and investflag like 'B%'               ");
		strSql.append("            and investflag <> 'BB')                                 ");
		strSql.append("  where itemkind in ('51', '52', '81')                              ");
		strSql.append("    and yearmonth = '" + strYearMonth + "'                                        ");
		strSql.append("    and articlecode = 'BM0000001000'                                ");
		strSql.append("    and investflag = '" + investflagBB + "'            ");
		strSql.append("    and investflag like 'B%'               ");

		
		dbpool.executeUpdate(strSql.toString());
		
		
		
		
		// Must run last: the numbered flags are only needed to single out the balancing row, and
		// cutting them back to the first character returns every share row to A or B. AA and BB
		// rows stay unchanged.
		strSql.delete(0, strSql.length());
		strSql.append("update accitemarticlebalance ce               ");
		strSql.append("  set ce.investflag = substr(ce.investflag , 0 , 1 )   ");
		strSql.append(" where itemkind in ('51', '52', '81')         ");
		strSql.append("   and yearmonth = '" + strYearMonth + "'                   ");
		strSql.append("   and articlecode = 'BM0000001000'           ");
		strSql.append("   and (investflag like  'B%' or   investflag like  'A%'  )              ");
		strSql.append("   and investflag not in ( 'BB' , 'AA' )                     ");
		
		
		dbpool.executeUpdate(strSql.toString());
		strSql.delete(0, strSql.length());
		

	}

	
}
