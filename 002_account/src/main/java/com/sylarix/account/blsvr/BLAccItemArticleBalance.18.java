package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccItemArticleBalance;
import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;

public class BLAccItemArticleBalance
{

	/**
	 * 差异区分投资对方科目处理
	 * @param dbpool
	 * @param iYearMonth
	 * @throws UserException
	 * @throws Exception
	 */
	public void changeDifferentInvestAmount(DbPool dbpool,
			String iYearMonth)
			throws UserException, Exception
	{
		String strStatYearMonth="";
		String strAmountBefore="";
		String strAmountAfter="";
		String strCenterAfter="3400000000";
		String strDifferent="";
		
		// Period keys are six characters with the month or the marker "JS" in positions 4 to 6. A
		// key shorter than six characters throws StringIndexOutOfBoundsException before any
		// database work.
		if (iYearMonth.substring(4,6).equals("JS"))
		{
			// A "JS" period is computed on month 12 of the same year, so "2023JS" reads and writes
			// the rows of "202312".
			strStatYearMonth =  iYearMonth.substring(0,4)+"12";
		}
		else
		{
			strStatYearMonth = iYearMonth;
		}
		
		String strSQLA = " Select sum(-Balancedest) As AmountBefore                                                                                                                  from accarticlebalance                                                       where yearmonth = '"
				+ toSqlLiteral(strStatYearMonth)
				+ "'                                            "
				+ "          and ((itemcode in ('6111', '6011', '6301', '6061') and              "
				+ "              f16 in ( 'LY02' , 'LY03' ) ) or                                                "
                + "              (itemcode = '6403' and directionidx like '6403/04/%' and f30 in ( 'SJ02' , 'SJ04' )) or        "
                + "              (itemcode = '6601' and directionidx like '6601/53/%'))          "
                + "          and centercode = '0000000000'                                       ";
		
		ResultSet resultSetBefore = null;
		ResultSet resultSetAfter = null;
		ResultSet resultFY = null;
	    double resultSetBeforeValue;
		try
		{
			resultSetBeforeValue = 0;
			resultSetBefore =  dbpool.query(strSQLA);
			while (resultSetBefore.next())
			{
				// Only the last row is kept, and SUM with no GROUP BY returns exactly one row.
				// When no row matches, SUM yields NULL, getString returns null and
				// Double.parseDouble throws, so the rest of the method is skipped.
				resultSetBeforeValue = Double.parseDouble(resultSetBefore.getString("AmountBefore"));
			}
		
			// This is the amount already booked under flag 81 on itemkind 99. The difference
			// written below is the before total minus this value, so the two queries must cover
			// the same period key.
			String strSQLB = " Select sum(balancedest3) as AmountAfter From accitemarticlebalance a Where a.itemkind = '99'  And a.yearmonth = '"
					+ toSqlLiteral(strStatYearMonth) + "' and a.flag = '81'";
			
			double resultSetAfterValue = 0;
			resultSetAfter = dbpool.query(strSQLB);
			while (resultSetAfter.next())
			{
				resultSetAfterValue = Double.parseDouble(resultSetAfter.getString("AmountAfter"));
			}
			
			//更新差额
			strDifferent=String.valueOf(resultSetBeforeValue-resultSetAfterValue);
			DBAccItemArticleBalance dbAccItemArticleBalance=new DBAccItemArticleBalance();
			// The difference is written before the per-investflag pass and before the diff table
			// is rebuilt. The later steps read rows that exist under flag 81 after this update.
			dbAccItemArticleBalance.updatespecialFlag(dbpool,strStatYearMonth,strCenterAfter,strDifferent,"3","81");
			
			//更新81的投资标志
			changeDiffenertInvestFlag(dbpool, strStatYearMonth,strCenterAfter);
			//删除差额表
			String deleteSql = "Delete From accitemarticlebalance_diff Where yearmonth='"+toSqlLiteral(strStatYearMonth)+"'";
			// The diff table is cleared for the period before it is refilled, so a rerun for the
			// same month does not double its rows.
			dbpool.executeUpdate(deleteSql);
			
			//根据分公司的差异区分投资对方科目分析信息(accitemarticlebalance_diff)
			StringBuffer strSql = new StringBuffer();
			strSql.append(
			  "  insert into accitemarticlebalance_diff (yearmonth,directionidx,articlecode12,flag ,investflag, fytype , balance )                                         		");
			strSql.append(
			  "  Select   '"+toSqlLiteral(strStatYearMonth)+"' as yearmonth,                                           		");
			strSql.append(
			  "  ce.directionidx,ce.articlecode12,ce.flag,  ce.investflag , ce.fytype ,                                   ");
		    strSql.append(
			  "  Sum(decode(ce.itemkind,'99',-1*ce.balancedest3,ce.balancedest3)) as balance               ");
		    strSql.append(
			  "  From  accitemarticlebalance ce                                                 ");
		    strSql.append(
			  "  Where ce.itemkind In ('99','51','52')                                          ");
		    strSql.append(
			  "  And ce.flag In('51','52')                                                      ");
		    strSql.append(
			  "  And ce.yearmonth='"+toSqlLiteral(strStatYearMonth)+"'                                    ");
		    strSql.append(
			  "  And ce.investflag is not null                                    ");  
		    strSql.append(
			  "  Group By ce.directionidx,ce.articlecode12,ce.flag   ,ce.investflag,ce.fytype                           ");
		    strSql.append(
			  "  Having Sum(decode(ce.itemkind,'99',-1*ce.balancedest3,ce.balancedest3)) <>0    ");
		    
		    dbpool.executeUpdate(strSql.toString());
		    strSql.delete(0, strSql.length());
		    
			//插入权责发生制金额差异区分投资方式的对方科目
		    strSql.append("insert into accitemarticlebalance     ");
		    strSql.append("  (yearmonth,                         ");
		    strSql.append("   centercode,                        ");
		    strSql.append("   branchcode,                        ");
		    strSql.append("   itemcode,                          ");
		    strSql.append("   itemkind,                          ");
		    strSql.append("   articlecode,                       ");
		    strSql.append("   classcode,                         ");
		    strSql.append("   riskcode,                          ");
		    strSql.append("   carsort,                           ");
		    strSql.append("   balancedest1,                      ");
		    strSql.append("   balancedest2,                      ");
		    strSql.append("   balancedest3,                      ");
		    strSql.append("   balancedest4,                      ");
		    strSql.append("   balancedest5,                      ");
		    strSql.append("   balancedest6,                      ");
		    strSql.append("   flag,                              ");
		    strSql.append("   datafrom,                          ");
		    strSql.append("   articlecode12,                     ");
		    strSql.append("   directionidx,                      ");
		    strSql.append("   sharecomcode,                      ");
		    strSql.append("   comlevel,                          ");
		    strSql.append("   shareflag,                         ");
		    strSql.append("   shareclasscode,                    ");
		    strSql.append("   comcode,                           ");
		    strSql.append("   investflag,                        ");
		    strSql.append("   fytype)                            ");
		    strSql.append("  select yearmonth,                   ");
		    strSql.append("         centercode,                  ");
		    strSql.append("         branchcode,                  ");
		    strSql.append("         itemcode,                    ");
		    strSql.append("         itemkind,                    ");
		    strSql.append("         articlecode,                 ");
		    strSql.append("         classcode,                   ");
		    strSql.append("         riskcode,                    ");
		    strSql.append("         carsort,                     ");
		    strSql.append("         balancedest1,                ");
		    strSql.append("         balancedest2,                ");
		    strSql.append("         balancedest3,                ");
		    strSql.append("         balancedest4,                ");
		    strSql.append("         balancedest5,                ");
		    strSql.append("         balancedest6,                ");
		    strSql.append("         flag,                        ");
		    strSql.append("         datafrom,                    ");
		    strSql.append("         articlecode12,               ");
		    strSql.append("         directionidx,                ");
		    strSql.append("         sharecomcode,                ");
		    strSql.append("         comlevel,                    ");
		    strSql.append("         shareflag,                   ");
		    strSql.append("         shareclasscode,              ");
		    strSql.append("         comcode,                     ");
		    strSql.append("         investflag,                  ");
		    strSql.append("         fytype                       ");
		    strSql.append("    from (select f.yearmonth,         ");
		    strSql.append("                 f.centercode,        ");
		    strSql.append("                 f.branchcode,        ");
		    strSql.append("                 f.itemcode,          ");
		    strSql.append("                 f.itemkind,          ");
		    strSql.append("                 f.articlecode,       ");
		    strSql.append("                 f.classcode,         ");
		    strSql.append("                 f.riskcode,          ");
		    strSql.append("                 f.carsort,           ");
		    strSql.append("                 f.balancedest1,        ");
		    strSql.append("                 f.balancedest2,          ");
		    strSql.append("                 ff.balance as balancedest3, ");
		    strSql.append("                 f.balancedest4,             ");
		    strSql.append("                 f.balancedest5,             ");
		    strSql.append("                 f.balancedest6,             ");
		    strSql.append("                 f.flag,                     ");
		    strSql.append("                 f.datafrom,                 ");
		    strSql.append("                 f.articlecode12,            ");
		    strSql.append("                 f.directionidx,             ");
		    strSql.append("                 f.sharecomcode,             ");
		    strSql.append("                 f.comlevel,                 ");
		    strSql.append("                 f.shareflag,                ");
		    strSql.append("                 f.shareclasscode,           ");
		    strSql.append("                 f.comcode,                  ");
		    strSql.append("                 f.investflag,               ");
		    strSql.append("                 f.fytype,                   ");
		    // Within each flag/investflag/directionidx/articlecode12 group, only the row with the
		    // largest balancedest3 is copied (new_index = 1). Ties are broken arbitrarily by the
		    // database.
		    strSql.append("                 row_number() over(partition by f.flag, f.investflag, f.directionidx, f.articlecode12 order by f.balancedest3 desc) as new_index  ");
		    // Each copied row keeps the template row's attributes but takes the diff balance as
		    // balancedest3. Template rows come from itemkind 99, so the inserted rows are also
		    // itemkind 99.
		    strSql.append("            from accitemarticlebalance f, accitemarticlebalance_diff ff        ");
		    strSql.append("           where f.flag = ff.flag                                              ");
		    strSql.append("             and f.investflag = ff.investflag                                  ");
		    strSql.append("             and f.directionidx = ff.directionidx                              ");
		    strSql.append("             and f.articlecode12 = ff.articlecode12                            ");
		    strSql.append("             and f.yearmonth = '"+ toSqlLiteral(strStatYearMonth) +"'                                        ");
		    strSql.append("             and f.itemkind = '99') a                                          ");
		    strSql.append("   where a.new_index = 1                                                       ");
		    dbpool.executeUpdate(strSql.toString());
		    strSql.delete(0, strSql.length());
		    
		}
		catch (Exception e)
		{
			// The exception is rethrown unchanged. The finally block still closes whichever result
			// sets were opened.
			throw e;
		}
		finally
		{
			if (resultSetBefore != null)
				resultSetBefore.close();
			if (resultSetAfter != null)
				resultSetAfter.close();
			// resultFY is never assigned in this method, so this check always finds null.
			if (resultFY != null)
				resultFY.close();
		}
	}

	
	
	/**
	 * 数据调整, 进行上线试算平衡
	 * @param dbpool
	 * @param iYearMonth
	 * @throws UserException
	 * @throws Exception
	 */
	public void adjustTail(DbPool dbpool,
			String iYearMonth) throws UserException,
			Exception
	{
		String strStatYearMonth = "";
		// Same period rule as in changeDifferentInvestAmount: "JS" maps to month 12 of the same
		// year.
		if (iYearMonth.substring(4,6).equals("JS"))
		{
			strStatYearMonth = iYearMonth.substring(0,4)+"12";
		}
		else
		{
			strStatYearMonth = iYearMonth;
		}
		try
		{
			//删除上线调整数据，重新生成
			String deleteSql = "Delete From accitemarticlebalance_adjust Where yearmonth='"+toSqlLiteral(strStatYearMonth)+"'";
			// The adjust table is cleared for the period before it is rebuilt, so reruns replace
			// the adjustments rather than add to them.
			dbpool.executeUpdate(deleteSql);
			
			//创建上线调整数据
			StringBuffer strSql = new StringBuffer();
			strSql.append(
					" insert into accitemarticlebalance_adjust(yearmonth,sharecomcode,directionidx,balancedesty,balancedestf, balance )                                         		");
			// Each row's balance is the 6601 source amount minus the itemkind 99 amount outside
			// flag 81, per center and directionidx. Only pairs present on both sides and unequal
			// are kept; a pair missing from either side gets no adjustment row.
			strSql.append(" Select  a.yearmonth,a.centercode as sharecomcode, a.Directionidx, a.BalancedestY, b.BalancedestF, a.BalancedestY - b.BalancedestF As balance         ");
			strSql.append(" From (Select '"+toSqlLiteral(strStatYearMonth)+"' As Yearmonth, Ac.Centercode, Ac.Directionidx, Sum(Ac.Balancedest)  As BalancedestY From Accarticlebalance Ac ");
			// Rows under 6601/53/ are excluded here because changeDifferentInvestAmount handles
			// them.
			strSql.append(" Where (Ac.F05 Like '%00' Or Ac.F12 = 'ZC99') And Ac.Itemcode = '6601' And Directionidx Not Like '6601/53/%' ");
			strSql.append(" And  Ac.Yearmonth = '"+toSqlLiteral(strStatYearMonth)+"' Group By ac.yearmonth,Ac.Centercode, Ac.Directionidx ) a,   ");
			strSql.append(" (Select ce.yearmonth,Ce.Sharecomcode,Ce.Directionidx, Sum(Ce.Balancedest3) As BalancedestF  From Accitemarticlebalance Ce   ");
			strSql.append(" Where Ce.Flag <> '81' And Ce.Itemkind = '99' And Ce.Yearmonth = '"+toSqlLiteral(strStatYearMonth)+"'   Group By ce.yearmonth,Ce.Sharecomcode,            ");
			strSql.append(" Ce.Directionidx ) b                                                             ");
			strSql.append(" Where a.Centercode = b.Sharecomcode and a.yearmonth=b.yearmonth And a.Directionidx = b.Directionidx And a.BalancedestY <> b.BalancedestF     ");
			dbpool.executeUpdate(strSql.toString());
			strSql.delete(0, strSql.length());
			
			//匹配科目核算码对照表
			strSql.append("insert into accitemarticlebalance     ");
			strSql.append("  (yearmonth,                         ");
			strSql.append("   centercode,                        ");
			strSql.append("   branchcode,                        ");
			strSql.append("   itemcode,                          ");
			strSql.append("   itemkind,                          ");
			strSql.append("   articlecode,                       ");
			strSql.append("   classcode,                         ");
			strSql.append("   riskcode,                          ");
			strSql.append("   carsort,                           ");
			strSql.append("   balancedest1,                      ");
			strSql.append("   balancedest2,                      ");
			strSql.append("   balancedest3,                      ");
			strSql.append("   balancedest4,                      ");
			strSql.append("   balancedest5,                      ");
			strSql.append("   balancedest6,                      ");
			strSql.append("   flag,                              ");
			strSql.append("   datafrom,                          ");
			strSql.append("   articlecode12,                     ");
			strSql.append("   directionidx,                      ");
			strSql.append("   sharecomcode,                      ");
			strSql.append("   comlevel,                          ");
			strSql.append("   shareflag,                         ");
			strSql.append("   shareclasscode,                    ");
			strSql.append("   comcode,                           ");
			strSql.append("   investflag,                        ");
			strSql.append("   fytype)                            ");
			strSql.append("  select yearmonth,                   ");
			strSql.append("         centercode,                  ");
			strSql.append("         branchcode,                  ");
			strSql.append("         itemcode,                    ");
			strSql.append("         itemkind,                    ");
			strSql.append("         articlecode,                 ");
			strSql.append("         classcode,                   ");
			strSql.append("         riskcode,                    ");
			strSql.append("         carsort,                     ");
			strSql.append("         balancedest1,                ");
			strSql.append("         balancedest2,                ");
			strSql.append("         balancedest3,                ");
			strSql.append("         balancedest4,                ");
			strSql.append("         balancedest5,                ");
			strSql.append("         balancedest6,                ");
			strSql.append("         flag,                        ");
			strSql.append("         datafrom,                    ");
			strSql.append("         articlecode12,               ");
			strSql.append("         directionidx,                ");
			strSql.append("         sharecomcode,                ");
			strSql.append("         comlevel,                    ");
			strSql.append("         shareflag,                   ");
			strSql.append("         shareclasscode,              ");
			strSql.append("         comcode,                     ");
			strSql.append("         investflag,                  ");
			strSql.append("         fytype                       ");
			strSql.append("    from ( select f.Yearmonth,         ");
			// The center code 0000000000 is booked as 3400000000, and the same value is used for
			// branchcode and for the BM-prefixed articlecode. Every other center keeps its own
			// code.
			strSql.append("  Decode(f.Sharecomcode, '0000000000', '3400000000', f.Sharecomcode) As Centercode,        ");
			strSql.append("  Decode(f.Sharecomcode, '0000000000', '3400000000', f.Sharecomcode) As Branchcode,        ");
			strSql.append("                 '6601' As Itemcode,         ");
			strSql.append("                 '99' As Itemkind,           ");
			strSql.append("                 'BM' || Decode(f.Sharecomcode, '0000000000', '3400000000', f.Sharecomcode) As Articlecode,       ");
			strSql.append("                '05' As Classcode,           ");
			strSql.append("                '0506' As Riskcode,          ");
			strSql.append("                 '00' As Carsort,            ");
			strSql.append("                0 As Balancedest1,           ");
			strSql.append("                0 As Balancedest2,           ");
			strSql.append("                 f.balance as balancedest3,  ");
			strSql.append("                 0 as balancedest4,          ");
			strSql.append("                 0 as balancedest5,          ");
			strSql.append("                 0 as balancedest6,          ");
			strSql.append("                 Accmap.Flag As Flag,        ");
			strSql.append("                 'S' As Datafrom,            ");
			strSql.append("                 'ZC00' As Articlecode12,    ");
			strSql.append("                 f.Directionidx,             ");
			strSql.append("                 f.sharecomcode,             ");
			// Comlevel is '0' for the 0000000000 center and '2' for all others.
			strSql.append("                 Decode(f.Sharecomcode,'0000000000','0','2') As Comlevel, ");
			strSql.append("                  '0' As Shareflag,             ");
			strSql.append("                 '00' As Shareclasscode,        ");
			strSql.append("                	'' As Comcode,                 ");
			strSql.append("                 '' As Investflag,              ");
			strSql.append("                 'FY00'  as Fytype              ");
			// The inner join drops any adjustment whose directionidx has no row in
			// Accitemflagmapping. If a directionidx is mapped more than once, one row is inserted
			// per mapping.
			strSql.append("            from Accitemarticlebalance_Adjust f, Accitemflagmapping Accmap     ");
			strSql.append("           where f.Directionidx = Accmap.Directionidx and f.yearmonth = '"
							+ toSqlLiteral(strStatYearMonth) + "' )                        ");
			dbpool.executeUpdate(strSql.toString());
			strSql.delete(0, strSql.length());

		}
		catch (Exception e)
		{
		
			// The pool passed in by the caller is closed here before rethrowing. After a failure
			// the caller's dbpool can no longer be used, unlike in the other methods.
			dbpool.close();
			throw e;

		}
	}
	//差异区分分公司重新维护投资标志
	private void changeDiffenertInvestFlag(DbPool dbpool, String strStatYearMonth, String strCenterAfter) throws SQLException, Exception
	{
		ResultSet resultSet = null;
		StringBuffer strSqlInvestFlag = new StringBuffer();
		//获取投资标志对应的金额
		  strSqlInvestFlag.append("select ce.investflag as investflag, ce.itemcode  as itemcode , ce.directionidx  as directionidx , sum(ce.balancedest3)  as balance                          ");
		  // Itemkind 81 sums enter positively and flag 81 itemkind 99 sums enter negated. The
		  // outer sum is therefore the part of each investflag/itemcode/directionidx not yet
		  // booked, and zero results are dropped.
		  strSqlInvestFlag.append("  from (select ce.investflag, ce.itemcode , ce.directionidx ,  sum(ce.balancedest3) as balancedest3   ");
		  strSqlInvestFlag.append("          from accitemarticlebalance ce                                                               ");
		  strSqlInvestFlag.append("         where ce.investflag is not null                                                              ");
		  strSqlInvestFlag.append("           and ce.itemkind = '81'                                                                     ");
		  strSqlInvestFlag.append("           and ce.yearmonth = '"+toSqlLiteral(strStatYearMonth)+"'                                                                              ");
		  strSqlInvestFlag.append("         group by ce.investflag, ce.itemcode , ce.directionidx                                        ");
		  strSqlInvestFlag.append("        union all                                                                                     ");
		  strSqlInvestFlag.append("        select ce.investflag, ce.itemcode , ce.directionidx , sum(-ce.balancedest3) as balancedest3   ");
		  strSqlInvestFlag.append("          from accitemarticlebalance ce                                                               ");
		  strSqlInvestFlag.append("         where ce.investflag is not null                                                              ");
		  strSqlInvestFlag.append("           and ce.itemkind = '99'                                                                     ");
		  strSqlInvestFlag.append("           and ce.flag = '81'                                                                         ");
		  strSqlInvestFlag.append("           and ce.yearmonth = '"+toSqlLiteral(strStatYearMonth)+"'                                                                              ");
		  strSqlInvestFlag.append("         group by ce.investflag, ce.itemcode , ce.directionidx ) ce                                   ");
		  strSqlInvestFlag.append(" group by ce.investflag , ce.itemcode , ce.directionidx                                               ");
		  strSqlInvestFlag.append(" having sum(ce.balancedest3) <> 0                                           ");
		  resultSet = dbpool.query(strSqlInvestFlag.toString());
		  // A separate instance collects the rows through setArr and getArr, which this class does
		  // not declare. Collection is finished before any update runs, so the updates never run
		  // while this result set is still being iterated.
		  BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
		  while (resultSet.next())
		  {
			  AccItemArticleBalanceSchema balanceSchema = new AccItemArticleBalanceSchema();
			  // The amount is stored as text. Concatenating with "" gives Java's double format,
			  // for example 150.0 for 150.
			  balanceSchema.setBalanceDest3(resultSet.getDouble("balance")+"");
			  balanceSchema.setInvestflag(resultSet.getString("investflag"));
			  balanceSchema.setDirectionidx(resultSet.getString("directionidx"));
			  balanceSchema.setItemCode(resultSet.getString("itemcode"));
			  blAccItemArticleBalance.setArr(balanceSchema);
		  }
		  //更新权责个单独的针对投资标志的差额
		  DBAccItemArticleBalance dbAccItemArticleBalance = new DBAccItemArticleBalance();
		  for (int i = 0; i < blAccItemArticleBalance.getSize(); i++)
		{
			String strBalance = blAccItemArticleBalance.getArr(i).getBalanceDest3();
			// One update runs per collected investflag/itemcode/directionidx, under center
			// 3400000000, with the same "3" and "81" arguments as the overall update in
			// changeDifferentInvestAmount.
			dbAccItemArticleBalance.updatespecialFlagInvestflag(dbpool,strStatYearMonth,strCenterAfter,strBalance,"3","81",blAccItemArticleBalance.getArr(i).getItemCode(),blAccItemArticleBalance.getArr(i).getDirectionidx(),blAccItemArticleBalance.getArr(i).getInvestflag());
		}
		  // The result set is closed only when the method succeeds. An exception in the loop
		  // leaves it open.
		  resultSet.close();
	}
	
	
	/**
	 * 差异区分
	 * @param dbpool
	 * @param iYearMonth
	 * @throws UserException
	 * @throws Exception
	 */
	public void changeDifferentAmount(DbPool dbpool,
			String iYearMonth)
			throws UserException, Exception
	{
		// A second pool is opened on the DDCCDATASOURCE property for the accitemarticlebalancebak
		// query. The finally block always closes it, even on failure.
		DbPool dbpoolnew = new DbPool();
		dbpoolnew.open(SysConst.getProperty("DDCCDATASOURCE"));
		int icountA = 0;
		// These arrays and counters are never read in this method.
		String[] strcentercodeA = new String[50];
		String[] stramountA = new String[50];

		int icountB = 0;
		String[] strcentercodeB = new String[50];
		String[] stramountB = new String[50];
		String strSQLA = "";
		String strSQLB = "";
		String strStatYearMonth = "";
		String strAmountBefore="";
		String strAmountAfter="";
		String strCenterBefore="";
		String strCenterAfter="3400000000";
		String strDifferent="";
		
		if (iYearMonth.substring(4,6).equals("JS"))
		{
			strStatYearMonth =  iYearMonth.substring(0,4)+"12";
		}
		else
		{
			strStatYearMonth = iYearMonth;
		}
		
		//权责发生制金额
		strSQLA = " Select sum(BalanceDest) as AmountBefore From accarticlebalance a Where (a.f05='XZ0000' or (a.f05 like '%00' and a.f05 like 'XZ%' )) and a.itemcode = '6601' And a.yearmonth = '"
				+ toSqlLiteral(strStatYearMonth) + "'";
		
		ResultSet resultSetBefore = null;
		ResultSet resultSetAfter = null;
	    double resultSetBeforeValue;
		try
		{
			resultSetBeforeValue = 0;
			resultSetBefore =  dbpool.query(strSQLA);
			while (resultSetBefore.next())
			{
				resultSetBeforeValue = Double.parseDouble(resultSetBefore.getString("AmountBefore"));
			}
		
			strSQLB = " Select sum(balancedest3) as AmountAfter From accitemarticlebalancebak a Where a.itemkind = '99'  And a.yearmonth = '"
					+ toSqlLiteral(strStatYearMonth) + "' and a.flag <> '81'";
			
			double resultSetAfterValue = 0;
			// This query uses dbpoolnew, not the caller's pool, while the update below goes
			// through the caller's pool.
			resultSetAfter = dbpoolnew.query(strSQLB);
			while (resultSetAfter.next())
			{
				resultSetAfterValue = Double.parseDouble(resultSetAfter.getString("AmountAfter"));
			}
			
			//更新差额
			strDifferent=String.valueOf(resultSetBeforeValue-resultSetAfterValue);
			DBAccItemArticleBalance dbAccItemArticleBalance=new DBAccItemArticleBalance();
			// Only the before-minus-after difference is written here, with no flag split, unlike
			// updatespecialFlag in changeDifferentInvestAmount.
			dbAccItemArticleBalance.updatespecial(dbpool,strStatYearMonth,strCenterAfter,strDifferent);
					
			
		}
		catch (Exception e)
		{
			throw e;
		}
		finally
		{
				if (resultSetBefore != null)
					resultSetBefore.close();
				if (resultSetAfter != null)
					resultSetAfter.close();
				dbpoolnew.close();
		}
	}
	
	/**
	 * 保存投资数据
	 * @param dbpool
	 * @param strYearMonth
	 * @throws Exception
	 */
	public void saveInvestData(DbPool dbpool, String strYearMonth)
	throws Exception
	{
	// Order matters: the funds data and the FT results are produced first, and
	// changeDifferentInvestAmount then reconciles flag 81 against what they wrote. Each call's
	// period rule and delete-then-insert behavior are as defined in that method.
	createFundsData(dbpool, strYearMonth);
	saveInvestFTResult(dbpool, strYearMonth);
	changeInvestFTResult(dbpool, strYearMonth);
	//根据分公司的差异区分投资单独更新81投资标志信息
	changeDifferentInvestAmount(dbpool, strYearMonth);
	}

	/**
	 * Doubles every single quote so a value can sit inside a quoted SQL literal; for example
	 * O'Brien becomes O''Brien. A null input is returned as null and concatenates into the
	 * statement as the text "null".
	 */
	private static String toSqlLiteral(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}

}
