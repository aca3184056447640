package com.sylarix.account.blsvr;

import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import java.sql.SQLException;

public class BLAccDrawCharge {
	
	/**
	 * Copies this month's balances for f05 = 'XZ0507' into accitemarticlebalance under item kind
	 * 'A71' and flag 'M'. Only the listed 6601 directions are read, and rows that share every
	 * grouping column are summed into one row.
	 */
	private void drawOtherCompelData(DbPool dbpool, String strYearMonth)  throws Exception {
		StringBuffer strSql = new StringBuffer();
		strSql.append(" Insert Into accitemarticlebalance                                             ");
		strSql.append("   (Select yearmonth,                                                          ");
		strSql.append("           centercode,                                                         ");
		strSql.append("           branchcode,                                                         ");
		strSql.append("           itemcode,                                                           ");
		strSql.append("           itemkind,                                                           ");
		strSql.append("           articlecode,                                                        ");
		strSql.append("           classcode,                                                          ");
		strSql.append("           riskcode,                                                          ");
		strSql.append("           carsort,                                                            ");
		strSql.append("           Sum(balancedest1) As balancedest1,                                  ");
		strSql.append("           Sum(balancedest2) As balancedest2,                                  ");
		strSql.append("           Sum(balancedest3) As balancedest3,                                  ");
		strSql.append("           Sum(balancedest4) As balancedest4,                                  ");
		strSql.append("           Sum(balancedest5) As balancedest5,                                  ");
		strSql.append("           Sum(balancedest6) As balancedest6,                                  ");
		strSql.append("           'A71',                                                               ");
		strSql.append("           'M'                                                                 ");
		strSql.append("      From (Select yearmonth,                                                  ");
		strSql.append("                   centercode,                                                 ");
		strSql.append("                   branchcode,                                                 ");
		strSql.append("                   itemcode,                                                   ");
		strSql.append("                   'A71' As ItemKind,                                           ");
		strSql.append("                   F28 As articlecode,                                         ");
		// Characters 3 to 4 of f05 become classcode and characters 3 to 6 become riskcode. Because
		// f05 is fixed to 'XZ0507' here, every row gets classcode '05' and riskcode '0507'.
		strSql.append("                   substr(f05, 3, 2) As classcode,                             ");
		strSql.append("                   substr(f05, 3, 4) As riskcode,                             ");
		strSql.append("                   '00' As CarSort,                                            ");
		strSql.append("                   0 As BalanceDest1,                                          ");
		strSql.append("                   0 As BalanceDest2,                                          ");
		// Each source balance goes into the third balance column and the other five are zero, so
		// after the outer Sum only balancedest3 carries an amount.
		strSql.append("                   Balancedest As BalanceDest3,                                ");
		strSql.append("                   0 As balancedest4,                                          ");
		strSql.append("                   0 As balancedest5,                                          ");
		strSql.append("                   0 As balancedest6,                                          ");
		strSql.append("                   'A71',                                                       ");
		strSql.append("                   'M'                                                         ");
		strSql.append("              from accarticlebalance                                        ");
		// strYearMonth is placed in the SQL text, so it must pass through toSqlLiteral. The month
		// must be given in the same text form that accarticlebalance.yearmonth holds.
		strSql.append("             where yearmonth = '"+toSqlLiteral(strYearMonth)+"'                          ");
		strSql.append("               and directionidx in                                             ");
		strSql.append("                   ('6601/02/', '6601/03/', '6601/04/', '6601/06/',            ");
		strSql.append("                    '6601/06/01/', '6601/06/02/', '6601/06/03/', '6601/06/04/',");
		strSql.append("                    '6601/07/', '6601/16/01/', '6601/16/02/', '6601/16/03/',   ");
		strSql.append("                    '6601/17/01/', '6601/17/02/', '6601/17/03/', '6601/18/01/',");
		strSql.append("                    '6601/18/99/', '6601/19/','6601/20/', '6601/22/', '6601/22/01/',      ");
		strSql.append("                    '6601/22/02/', '6601/22/03/', '6601/22/04/', '6601/22/99/',");
		strSql.append("                    '6601/23/', '6601/24/', '6601/28/02/', '6601/29/',         ");
		strSql.append("                    '6601/30/', '6601/31/', '6601/32/', '6601/33/', '6601/34/',");
		strSql.append("                    '6601/35/', '6601/35/01/', '6601/35/02/', '6601/35/99/',   ");
		strSql.append("                    '6601/36/', '6601/37/', '6601/38/', '6601/39/', '6601/40/',");
		strSql.append("                    '6601/41/', '6601/42/', '6601/43/', '6601/44/', '6601/45/',");
		strSql.append("                    '6601/46/', '6601/47/', '6601/48/', '6601/50/', '6601/51/',");
		strSql.append("                    '6601/51/01/', '6601/51/02/', '6601/99/')                  ");
		strSql.append("               and f05 = 'XZ0507')                                             ");
		strSql.append("     Group By Yearmonth,                                                       ");
		strSql.append("              Centercode,                                                      ");
		strSql.append("              Branchcode,                                                      ");
		strSql.append("              Itemcode,                                                        ");
		strSql.append("              itemkind,                                                        ");
		strSql.append("              Articlecode,                                                     ");
		strSql.append("              classcode,                                                       ");
		strSql.append("              riskcode,                                                       ");
		strSql.append("              CarSort)                                                         ");
		dbpool.insert(strSql.toString());
	}
	
	/**
	 * Runs the five whole-company extracts for one month in a fixed order: labour, house, car,
	 * electron, other. A failure in one step stops the later steps. Inserts already made by
	 * earlier steps are left to the caller's transaction handling.
	 */
	private void prepareBaseDataOther(DbPool dbpool, String strYearMonth)
			throws Exception {
		// 将基础数据按照费用细化项提出来放到费用细化项余额表
		drawLabourData(dbpool, strYearMonth);
		drawHourseData(dbpool, strYearMonth);
		drawCarData(dbpool, strYearMonth);
		drawElectronData(dbpool, strYearMonth);
		drawOtherData(dbpool, strYearMonth);
	}
	
	/**
	 * Same sequence as prepareBaseDataOther, but calls the XS variant of each extract.
	 */
	private void prepareBaseDataOtherXS(DbPool dbpool, String strYearMonth)
			throws Exception {
		// 将基础数据按照费用细化项提出来放到费用细化项余额表
		drawLabourDataXS(dbpool, strYearMonth);
		drawHourseDataXS(dbpool, strYearMonth);
		drawCarDataXS(dbpool, strYearMonth);
		drawElectronDataXS(dbpool, strYearMonth);
		drawOtherDataXS(dbpool, strYearMonth);
	}
	
	/**
	 * Runs the five extracts once per accounting centre instead of once for the whole company.
	 * Centres are read from the company table where CenterFlag is '1', ValidStatus is '1' and flag
	 * is '1', in comcode order. If no centre qualifies, nothing is inserted and no error is
	 * raised.
	 */
	private void prepareBaseDataOtherNew(DbPool dbpool,  String strYearMonth)
	throws Exception {
		// 按核算中心逐个将基础数据按照费用细化项提出来放到费用细化项余额表
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		String centercode = "";
		BLAccBookBranch blAccBookBranch = null;
		String strWherePart = " CenterFlag IN ('1') AND ValidStatus='1' and flag='1'  order by comcode ";
		// The query runs before the try block. A failure while loading centres is therefore thrown
		// without the rollback below.
		blPrpDcompany.query(dbpool, strWherePart, 0);
		try {
			// For each centre, all five extracts run before the next centre starts. A failure
			// stops the loop part-way through.
			for(int i=0;i<blPrpDcompany.getSize();i++)
			{
					centercode = blPrpDcompany.getArr(i).getComCode();
					drawLabourDataNew(dbpool, centercode, strYearMonth);
					drawHourseDataNew(dbpool, centercode, strYearMonth);
					drawCarDataNew(dbpool, centercode, strYearMonth);
					drawElectronDataNew(dbpool, centercode, strYearMonth);
					drawOtherDataNew(dbpool, centercode, strYearMonth);
			}
		} catch (UserException ue) {
			// Any failure inside the loop rolls back the transaction on dbpool and then rethrows
			// the same exception. Callers still see the original error, and the insert statements
			// of this run are undone together.
			dbpool.rollbackTransaction();
			ue.printStackTrace();
			throw ue;
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		}
	}
	
	/**
	 * XS counterpart of prepareBaseDataOtherNew. It uses the same centre selection and the same
	 * rollback-and-rethrow handling, but calls the XS extract for each cost category.
	 */
	private void prepareBaseDataOtherNewXS(DbPool dbpool,  String strYearMonth)
	throws Exception {
		// 按核算中心逐个将基础数据按照费用细化项提出来放到费用细化项余额表
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		String centercode = "";
		BLAccBookBranch blAccBookBranch = null;
		String strWherePart = " CenterFlag IN ('1') AND ValidStatus='1' and flag='1'  order by comcode ";
		// Loading the centre list is outside the try block, so an error here is not followed by a
		// rollback.
		blPrpDcompany.query(dbpool, strWherePart, 0);
		try {
			for(int i=0;i<blPrpDcompany.getSize();i++)
			{
					centercode = blPrpDcompany.getArr(i).getComCode();
					drawLabourDataNewXS(dbpool, centercode, strYearMonth);
					drawHourseDataNewXS(dbpool, centercode, strYearMonth);
					drawCarDataNewXS(dbpool, centercode, strYearMonth);
					drawElectronDataNewXS(dbpool, centercode, strYearMonth);
					drawOtherDataNewXS(dbpool, centercode, strYearMonth);
			}
		} catch (UserException ue) {
			// Any failure rolls back the transaction on dbpool and rethrows, so the caller gets
			// the original exception.
			dbpool.rollbackTransaction();
			ue.printStackTrace();
			throw ue;
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		}
	}
	
	

	/**
	 * Labour cost extract. It sums this month's nonzero balances for the listed labour directions
	 * into accitemarticlebalance with item kind '11' and flag 'M'. F12 is kept as articlecode12
	 * and f18 as fytype.
	 */
	private void drawLabourData(DbPool dbpool,  String strYearMonth) throws SQLException,
			Exception {
		// 劳务费
		StringBuffer strSql = new StringBuffer();
		// 从accarticlebalance将项目代码匹配的余额提取汇总出来
		strSql.append("Insert Into accitemarticlebalance   \t\t  ");
		// The target columns are named explicitly. Their order must match the select list below
		// one for one: 15 key and amount columns, then flag, datafrom, articlecode12, directionidx
		// and fytype.
		strSql.append("  (  yearmonth,                            ");
		strSql.append("    \tcentercode,                           ");
		strSql.append("    \tbranchcode,                           ");
		strSql.append("    \titemcode,                             ");
		strSql.append("    \titemkind,                             ");
		strSql.append("    \tarticlecode,                          ");
		strSql.append("    \tclasscode,                            ");
		strSql.append("    \triskcode,                             ");
		strSql.append("    \tcarsort,                              ");
		strSql.append("     balancedest1,                         ");
		strSql.append("     balancedest2,                         ");
		strSql.append("    \tbalancedest3,                         ");
		strSql.append("    \tbalancedest4,                         ");
		strSql.append("     balancedest5,                         ");
		strSql.append("     balancedest6,                         ");
		strSql.append("     flag,                                  ");
		strSql.append("     datafrom,                              ");
		strSql.append("     articlecode12,                         ");
		strSql.append("     directionidx,fytype)                          ");
		strSql.append("   (Select yearmonth,                                                       ");
		strSql.append("           centercode,                                                      ");
		strSql.append("           branchcode,                                                      ");
		strSql.append("           itemcode,                                                        ");
		strSql.append("           itemkind,                                                        ");
		strSql.append("           articlecode,                                                     ");
		strSql.append("           classcode,                                                       ");
		strSql.append("           riskcode,                                                        ");
		strSql.append("           carsort,                                                         ");
		strSql.append("           Sum(balancedest1) As balancedest1,                               ");
		strSql.append("           Sum(balancedest2) As balancedest2,                               ");
		strSql.append("           Sum(balancedest3) As balancedest3,                               ");
		strSql.append("           Sum(balancedest4) As balancedest4,                               ");
		strSql.append("           Sum(balancedest5) As balancedest5,                               ");
		strSql.append("           Sum(balancedest6) As balancedest6,                               ");
		strSql.append("           '11',                                                            ");
		strSql.append("           'M',                                                             ");
		strSql.append("           F12,                                                             ");
		strSql.append("           directionidx,                                                     ");
		strSql.append("           f18   as fytype                                                   ");
		strSql.append("      From (Select yearmonth,                                               ");
		strSql.append("                   centercode,                                              ");
		strSql.append("                   branchcode,                                              ");
		strSql.append("                   itemcode,                                                ");
		strSql.append("                   F12,                                                ");
		strSql.append("                   '11' As ItemKind,                                        ");
		strSql.append("                   F28 As articlecode,                                      ");
		// Example: f05 = 'XZ0100' gives classcode '01' and riskcode '0100'.
		strSql.append("                   substr(f05, 3, 2) As classcode,                          ");
		strSql.append("                   substr(f05, 3, 4) As riskcode,                          ");
		strSql.append("                   '00' As CarSort,                                         ");
		strSql.append("                   0 As BalanceDest1,                                       ");
		strSql.append("                   0 As BalanceDest2,                                       ");
		strSql.append("                   Balancedest As BalanceDest3,                             ");
		strSql.append("                   0 As balancedest4,                                       ");
		strSql.append("                   0 As balancedest5,                                       ");
		strSql.append("                   0 As balancedest6,                                       ");
		strSql.append("                   '11',                                                    ");
		strSql.append("                   directionidx,f18                                          ");
		strSql.append("              From accarticlebalance                                       ");
		strSql.append("             Where yearmonth = '"+toSqlLiteral(strYearMonth)+"'                       ");
		// Zero balances are skipped, so a group whose every source row is zero produces no output
		// row.
		strSql.append("               and Balancedest <>0                                          ");
		strSql.append("               and directionidx in                                          ");
		strSql.append("                   ('6601/08/', '6601/08/01/', '6601/08/02/', '6601/08/03/',");
		strSql.append("                    '6601/08/99/', '6601/09/', '6601/10/', '6601/11/01/',   ");
		strSql.append("                    '6601/11/02/', '6601/13/', '6601/14/', '6601/14/01/',   ");
		strSql.append("                    '6601/14/02/', '6601/14/03/', '6601/14/99/', '6601/15/',");
		strSql.append("                    '6601/46/', '6601/49/')                                             ");
		// Rows without an article code in f28 are left out. Otherwise they would group under a
		// null articlecode.
		strSql.append("               and f28 is not null          ");
         // A row is taken if f05 ends in '00', or if F12 is 'ZC99' whatever f05 holds. The
         // parentheses keep this OR from also applying to the earlier conditions.
         strSql.append("               and (f05 like '%00' or   f12  in ('ZC99')) ) A                                        ");
		strSql.append("     Group By Yearmonth,                                                    ");
		strSql.append("              Centercode,                                                   ");
		strSql.append("              Branchcode,                                                   ");
		strSql.append("              Itemcode,                                                     ");
		strSql.append("              itemkind,                                                     ");
		strSql.append("              Articlecode,                                                  ");
		strSql.append("              classcode,                                                    ");
		strSql.append("              riskcode,                                                     ");
		// F12, directionidx and f18 are part of the grouping. Rows that differ in any of them stay
		// separate rows instead of being summed together.
		strSql.append("              CarSort,F12,directionidx,f18)                                      ");
		dbpool.insert(strSql.toString());
	}
	
	/**
	 * XS labour extract. It writes the same columns as drawLabourData except fytype, and it reads
	 * only rows whose directionother contains 'FY01'.
	 */
	private void drawLabourDataXS(DbPool dbpool,  String strYearMonth) throws SQLException,
	Exception {
		// 劳务费
		StringBuffer strSql = new StringBuffer();
		// 从accarticlebalance将项目代码匹配的余额提取汇总出来
		strSql.append("Insert Into accitemarticlebalance   \t\t  ");
		strSql.append("  (  yearmonth,                            ");
		strSql.append("    \tcentercode,                           ");
		strSql.append("    \tbranchcode,                           ");
		strSql.append("    \titemcode,                             ");
		strSql.append("    \titemkind,                             ");
		strSql.append("    \tarticlecode,                          ");
		strSql.append("    \tclasscode,                            ");
		strSql.append("    \triskcode,                             ");
		strSql.append("    \tcarsort,                              ");
		strSql.append("     balancedest1,                         ");
		strSql.append("     balancedest2,                         ");
		strSql.append("    \tbalancedest3,                         ");
		strSql.append("    \tbalancedest4,                         ");
		strSql.append("     balancedest5,                         ");
		strSql.append("     balancedest6,                         ");
		strSql.append("     flag,                                  ");
		strSql.append("     datafrom,                              ");
		strSql.append("     articlecode12,                         ");
		// This column list has no fytype, so the select below must end at directionidx to keep the
		// counts equal.
		strSql.append("     directionidx)                          ");
		strSql.append("   (Select yearmonth,                                                       ");
		strSql.append("           centercode,                                                      ");
		strSql.append("           branchcode,                                                      ");
		strSql.append("           itemcode,                                                        ");
		strSql.append("           itemkind,                                                        ");
		strSql.append("           articlecode,                                                     ");
		strSql.append("           classcode,                                                       ");
		strSql.append("           riskcode,                                                        ");
		strSql.append("           carsort,                                                         ");
		strSql.append("           Sum(balancedest1) As balancedest1,                               ");
		strSql.append("           Sum(balancedest2) As balancedest2,                               ");
		strSql.append("           Sum(balancedest3) As balancedest3,                               ");
		strSql.append("           Sum(balancedest4) As balancedest4,                               ");
		strSql.append("           Sum(balancedest5) As balancedest5,                               ");
		strSql.append("           Sum(balancedest6) As balancedest6,                               ");
		strSql.append("           '11',                                                            ");
		strSql.append("           'M',                                                             ");
		strSql.append("           F12,                                                             ");
		strSql.append("           directionidx                                                     ");
		strSql.append("      From (Select yearmonth,                                               ");
		strSql.append("                   centercode,                                              ");
		strSql.append("                   branchcode,                                              ");
		strSql.append("                   itemcode,                                                ");
		strSql.append("                   F12,                                                ");
		strSql.append("                   '11' As ItemKind,                                        ");
		strSql.append("                   F28 As articlecode,                                      ");
		strSql.append("                   substr(f05, 3, 2) As classcode,                          ");
		strSql.append("                   substr(f05, 3, 4) As riskcode,                          ");
		strSql.append("                   '00' As CarSort,                                         ");
		strSql.append("                   0 As BalanceDest1,                                       ");
		strSql.append("                   0 As BalanceDest2,                                       ");
		strSql.append("                   Balancedest As BalanceDest3,                             ");
		strSql.append("                   0 As balancedest4,                                       ");
		strSql.append("                   0 As balancedest5,                                       ");
		strSql.append("                   0 As balancedest6,                                       ");
		strSql.append("                   '11',                                                    ");
		strSql.append("                   directionidx                                             ");
		strSql.append("              From accarticlebalance                                       ");
		strSql.append("             Where yearmonth = '"+toSqlLiteral(strYearMonth)+"'                       ");
		strSql.append("               and Balancedest <>0                                          ");
		strSql.append("               and directionidx in                                          ");
		strSql.append("                   ('6601/08/', '6601/08/01/', '6601/08/02/', '6601/08/03/',");
		strSql.append("                    '6601/08/99/', '6601/09/', '6601/10/', '6601/11/01/',   ");
		strSql.append("                    '6601/11/02/', '6601/13/', '6601/14/', '6601/14/01/',   ");
		strSql.append("                    '6601/14/02/', '6601/14/03/', '6601/14/99/', '6601/15/',");
		strSql.append("                    '6601/46/', '6601/49/')                                             ");
		// Rows are limited to those whose directionother contains the text FY01 anywhere.
		strSql.append("               and f28 is not null   and directionother  Like '%FY01%'          ");
		// Unlike drawLabourData, ZC99 rows are excluded here rather than admitted. Under SQL
		// rules, a row with a null f12 also fails the NOT IN test and is dropped.
		strSql.append("               and f05 like '%00' and f12 not in ('ZC99') ) A                                        ");
		strSql.append("     Group By Yearmonth,                                                    ");
		strSql.append("              Centercode,                                                   ");
		strSql.append("              Branchcode,                                                   ");
		strSql.append("              Itemcode,                                                     ");
		strSql.append("              itemkind,                                                     ");
		strSql.append("              Articlecode,                                                  ");
		strSql.append("              classcode,                                                    ");
		strSql.append("              riskcode,                                                     ");
		// Grouping includes F12 and directionidx, so the output has one row per distinct pair
		// within the other keys.
		strSql.append("              CarSort,F12,directionidx)                                      ");
		dbpool.insert(strSql.toString());
	}

	/**
	 * Labour extract that uses the same direction list but no explicit target column list. The
	 * select supplies values by position, ending with item kind '11', flag 'M' and F12.
	 */
	private void drawLabourClassCodeData(DbPool dbpool,  String strYearMonth) throws SQLException,
			Exception {
		// 劳务费
		StringBuffer strSql = new StringBuffer();
		// 从accarticlebalance将项目代码匹配的余额提取汇总出来
		strSql.append(" Insert Into accitemarticlebalance                                          ");
		strSql.append("   (Select yearmonth,                                                       ");
		strSql.append("           centercode,                                                      ");
		strSql.append("           branchcode,                                                      ");
		strSql.append("           itemcode,                                                        ");
		strSql.append("           itemkind,                                                        ");
		strSql.append("           articlecode,                                                     ");
		strSql.append("           classcode,                                                       ");
		strSql.append("           riskcode,                                                        ");
		strSql.append("           carsort,                                                         ");
		strSql.append("           Sum(balancedest1) As balancedest1,                               ");
		strSql.append("           Sum(balancedest2) As balancedest2,                               ");
		strSql.append("           Sum(balancedest3) As balancedest3,                               ");
		strSql.append("           Sum(balancedest4) As balancedest4,                               ");
		strSql.append("           Sum(balancedest5) As balancedest5,                               ");
		strSql.append("           Sum(balancedest6) As balancedest6,                               ");
		strSql.append("           '11',                                                            ");
		strSql.append("           'M',                                                             ");
		strSql.append("           F12                                                              ");
		strSql.append("      From (Select yearmonth,                                               ");
		strSql.append("                   centercode,                                              ");
		strSql.append("                   branchcode,                                              ");
		strSql.append("                   itemcode,                                                ");
		strSql.append("                   F12,                                                ");
		strSql.append("                   '11' As ItemKind,                                        ");
		strSql.append("                   F28 As articlecode,                                      ");
		strSql.append("                   substr(f05, 3, 2) As classcode,                          ");
		strSql.append("                   substr(f05, 3, 4) As riskcode,                          ");
		strSql.append("                   '00' As CarSort,                                         ");
		strSql.append("                   0 As BalanceDest1,                                       ");
		strSql.append("                   0 As BalanceDest2,                                       ");
		strSql.append("                   Balancedest As BalanceDest3,                             ");
		strSql.append("                   0 As balancedest4,                                       ");
		strSql.append("                   0 As balancedest5,                                       ");
		strSql.append("                   0 As balancedest6,                                       ");
		strSql.append("                   '11'                                                     ");
		strSql.append("              From accarticlebalance                                     ");
		strSql.append("             Where yearmonth = '"+toSqlLiteral(strYearMonth)+"'                       ");
		strSql.append("               and Balancedest <>0                                          ");
		strSql.append("               and directionidx in                                          ");
		strSql.append("                   ('6601/08/', '6601/08/01/', '6601/08/02/', '6601/08/03/',");
		strSql.append("                    '6601/08/99/', '6601/09/', '6601/10/', '6601/11/01/',   ");
		strSql.append("                    '6601/11/02/', '6601/13/', '6601/14/', '6601/14/01/',   ");
		strSql.append("                    '6601/14/02/', '6601/14/03/', '6601/14/99/', '6601/15/',");
		strSql.append("                    '6601/46/','6601/49/')                                             ");
		strSql.append("               and f28 is not null                                          ");
		// Only rows whose f05 ends in '00' are taken. There is no ZC99 exception here.
		strSql.append("               and f05 like '%00'                                           ");
		// The f05 value 'XZ0000' is excluded even though it ends in '00'. If it were kept, it
		// would give classcode '00' and riskcode '0000'.
		strSql.append("               and f05 <> 'XZ0000') A                                       ");
		strSql.append("     Group By Yearmonth,                                                    ");
		strSql.append("              Centercode,                                                   ");
		strSql.append("              Branchcode,                                                   ");
		strSql.append("              Itemcode,                                                     ");
		strSql.append("              itemkind,                                                     ");
		strSql.append("              Articlecode,                                                  ");
		strSql.append("              classcode,                                                    ");
		strSql.append("              riskcode,                                                     ");
		// F12 is grouped as well, so rows with different F12 values under the same other keys stay
		// separate.
		strSql.append("              CarSort,F12)                                                  ");
		dbpool.insert(strSql.toString());
	}

	/**
	 * Escapes a value for use inside a single-quoted SQL literal by doubling each quote, so
	 * 2023'01 becomes 2023''01 and cannot close the literal early. String.valueOf turns a null
	 * argument into the four-letter text null instead of throwing, so a null month still builds a
	 * query and compares yearmonth with 'null'.
	 */
	private static String toSqlLiteral(String value) {
		return String.valueOf(value).replace("'", "''");
	}

}
