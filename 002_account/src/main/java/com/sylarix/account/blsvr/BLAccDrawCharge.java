package com.sylarix.account.blsvr;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.error.UserException;
import java.sql.SQLException;
import com.sylarix.account.dbsvr.DBAccPolicyRate;
import com.sylarix.account.schema.AccArticleBalanceSchema;
import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.account.schema.AccPolicyRateNewSchema;
import com.sylarix.utility.string.Str;
import java.util.List;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import com.sylarix.utiall.dbsvr.DBPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.account.schema.AccItemArticleBalanceClaimfySchema;
import com.sylarix.account.schema.AccPolicyRateNewFYSchema;
import java.util.ArrayList;

public class BLAccDrawCharge {

	/**
	 * 基础数据
	 * 
	 * @param dbpool
	 * @param strYearMonth
	 * @throws Exception
	 */
	public void prepareBaseData(DbPool dbpool, String strYearMonth)
			throws Exception {

		// Rows with itemkind '81' survive this delete. They are cleared and rebuilt only by
		// prepareBaseForInvestData, so this rebuild and the investment load can run for the same
		// month in either order without removing each other's rows.
		String strSql = "delete from accitemarticlebalance a where a.yearmonth = '"
				+ sqlLiteral(strYearMonth) + "' and itemkind<>'81'";
		dbpool.delete(strSql);

		// The delete above must come first. The draw steps only insert, so running this method
		// twice for a month without that delete would leave duplicate balances.
		prepareBaseDataOther(dbpool, strYearMonth);
		drawBMData(dbpool, strYearMonth);
		drawCenterCodeData(dbpool, strYearMonth);
	}

	/**
	 * XS基础数据
	 * 
	 * @param dbpool
	 * @param strYearMonth
	 * @throws Exception
	 */
	public void prepareBaseDataXS(DbPool dbpool, String strYearMonth)
			throws Exception {
	 	// All four month tables are emptied before any draw step runs. This lets the XS load be
	 	// repeated for a month without rows from an earlier run being added twice.
	 	String sqlStatement = "Delete from accDmiddle where  YearMonth='"
	 		+ sqlLiteral(strYearMonth) + "'";
	 	dbpool.delete(sqlStatement);
	 	
	 	sqlStatement = "delete  from AccPrpStatBranchRate aa where aa.yearmonth='"
	     		+ sqlLiteral(strYearMonth) + "'";
	 	dbpool.delete(sqlStatement);
	 	
	 	sqlStatement = "delete  from AccPrpStatClassRate  where yearmonth='"
	     		+ sqlLiteral(strYearMonth) + "'";
	 	dbpool.delete(sqlStatement);
	 	
	 	
	 	// The 1=1 has no filtering effect; only the yearmonth condition limits the delete.
	 	sqlStatement ="delete from accPrpStatistics where 1=1 and yearmonth='"+sqlLiteral(strYearMonth)+"' "; 
	 	dbpool.delete(sqlStatement);
		prepareBaseDataOtherXS(dbpool, strYearMonth);
		drawBMDataXS(dbpool, strYearMonth);
		// This is the same centre-code step that prepareBaseData uses; the XS path differs only in
		// its clearing and its first two draw steps.
		drawCenterCodeData(dbpool, strYearMonth);
	}

	/**
	 * 新版基础数据
	 * 
	 * @param dbpool
	 * @param strYearMonth
	 * @throws Exception
	 */
	public void prepareBaseDataNew(DbPool dbpool, String strYearMonth)
			throws Exception {

		// This uses the same delete rule as prepareBaseData, so rows of itemkind '81' are kept
		// here as well.
		String strSql = "delete from accitemarticlebalance a where a.yearmonth = '"
				+ sqlLiteral(strYearMonth) + "' and itemkind<>'81'";
		dbpool.delete(strSql);

		prepareBaseDataOtherNew(dbpool, strYearMonth);
	}
	
	/**
	 * 新版XS基础数据
	 * 
	 * @param dbpool
	 * @param strYearMonth
	 * @throws Exception
	 */
	public void prepareBaseDataNewXS(DbPool dbpool, String strYearMonth)
			throws Exception {

		// This uses the same delete rule as prepareBaseData, so rows of itemkind '81' are kept
		// here as well.
		String strSql = "delete from accitemarticlebalance a where a.yearmonth = '"
				+ sqlLiteral(strYearMonth) + "' and itemkind<>'81'";
		dbpool.delete(strSql);

		prepareBaseDataOtherNewXS(dbpool, strYearMonth);
	}

	/**
	 * 理赔份业务基础数据
	 * 
	 * @param dbpool
	 * @param strYearMonth
	 * @throws Exception
	 */
	public void prepareBaseDataClaimFy(DbPool dbpool, String strYearMonth)
			throws Exception {
		// The three claim tables for the month are emptied first, because the draw and share steps
		// below only add rows.
		String strSql = "delete from ACCITEMARTICLEBALANCEClaimfy a where a.yearmonth = '"
				+ sqlLiteral(strYearMonth) + "' ";
		dbpool.delete(strSql);

		String sqlStatement = "Delete from AccDmiddleClaimfy where  YearMonth='"
				+ sqlLiteral(strYearMonth) + "'";
		dbpool.delete(sqlStatement);

		sqlStatement = "delete  from ACCPRPSTATRATEClaimfy aa where aa.yearmonth='"
				+ sqlLiteral(strYearMonth) + "'";
		dbpool.delete(sqlStatement);
				
		drawElectronClaimfyDataPublic(dbpool, strYearMonth);
		drawElectronClaimfyDataPublicHF(dbpool, strYearMonth);
		drawElectronClaimfyDataPrivate(dbpool, strYearMonth);
		 
		// The share steps come after all three draw steps, so they run only once the month's claim
		// rows have been drawn.
		shareClaimfyDataPublicZC99(dbpool, strYearMonth);
		shareClaimfyDataPublicToPrivateZC99(dbpool, strYearMonth);
	}

	/**
	 * 将投资数据放入账户辅助科目余额表
	 * 
	 * @param dbpool
	 * @param strYearMonth
	 * @throws Exception
	 */
	public void prepareBaseForInvestData(DbPool dbpool, String strYearMonth)
			throws Exception {
		// This is the exact complement of the '81' exclusion in the other prepare methods. Kinds
		// '81', '51' and '52' belong to this load, and only it clears them.
		String strSql = "delete from accitemarticlebalance a  where a.yearmonth = '"
				+ sqlLiteral(strYearMonth)
				+ "' "
				+ " and itemkind in ('81','51','52')";
		dbpool.delete(strSql);

		drawInvestData(dbpool, strYearMonth);
	}

	/**
	 * 强制险余额数据
	 * 
	 * @param dbpool
	 * @param strYearMonth
	 * @throws Exception
	 */
	private void prepareBaseDataCompel(DbPool dbpool, String strYearMonth)
			throws Exception {
		drawLabourCompelData(dbpool, strYearMonth);

		drawHourseCompelData(dbpool, strYearMonth);

		drawCarCompelData(dbpool, strYearMonth);

		drawElectronCompelData(dbpool, strYearMonth);

		drawEntertainmentCompelData(dbpool, strYearMonth);

		drawOtherCompelData(dbpool, strYearMonth);
	}

	/**
	 * 强制险余额数据，XZ0507 按 A11 类汇总
	 */
	private void drawLabourCompelData(DbPool dbpool, String strYearMonth)
			throws Exception {

		StringBuffer strSQL = new StringBuffer();
		// The INSERT names no columns, so the outer SELECT must list values in the exact column
		// order of accitemarticlebalance. That order is the key columns, then balancedest1 to 6,
		// then the kind and the trailing 'M'. Adding, removing or reordering a value shifts every
		// column after it.
		strSQL
				.append(" Insert Into accitemarticlebalance                                           ");
		strSQL.append("   (Select yearmonth,                                                        ");
		strSQL.append("           centercode,                                                       ");
		strSQL.append("           branchcode,                                                       ");
		strSQL.append("           itemcode,                                                         ");
		strSQL.append("           itemkind,                                                         ");
		strSQL.append("           articlecode,                                                      ");
		strSQL.append("           classcode,                                                        ");
		strSQL.append("           riskcode,                                                        ");
		strSQL.append("           carsort,                                                          ");
		strSQL
				.append("           Sum(balancedest1) As balancedest1,                                ");
		strSQL
				.append("           Sum(balancedest2) As balancedest2,                                ");
		strSQL
				.append("           Sum(balancedest3) As balancedest3,                                ");
		strSQL
				.append("           Sum(balancedest4) As balancedest4,                                ");
		strSQL
				.append("           Sum(balancedest5) As balancedest5,                                ");
		strSQL
				.append("           Sum(balancedest6) As balancedest6,                                ");
		strSQL.append("           'A11',                                                            ");
		strSQL.append("           'M'                                                               ");
		strSQL.append("      From (Select yearmonth,                                                ");
		strSQL.append("                   centercode,                                               ");
		strSQL.append("                   branchcode,                                               ");
		strSQL.append("                   itemcode,                                                 ");
		strSQL.append("                   'A11' As ItemKind,                                        ");
		strSQL.append("                   F28 As articlecode,                                       ");
		// For f05 = 'XZ0507', substr from position 3 gives classcode '05' (two characters) and
		// riskcode '0507' (four characters). This works only because the filter fixes f05 to that
		// one code.
		strSQL.append("                   substr(f05, 3, 2) As classcode,                           ");
		strSQL.append("                   substr(f05, 3, 4) As riskcode,                            ");
		// CarSort is fixed to '00', so it never splits a group within this load.
		strSQL.append("                   '00' As CarSort,                                          ");
		strSQL.append("                   0 As BalanceDest1,                                        ");
		strSQL.append("                   0 As BalanceDest2,                                        ");
		strSQL.append("                   Balancedest As BalanceDest3,                              ");
		strSQL.append("                   0 As balancedest4,                                        ");
		strSQL.append("                   0 As balancedest5,                                        ");
		strSQL.append("                   0 As balancedest6,                                        ");
		strSQL.append("                   'A11'                                                     ");
		strSQL
				.append("              From accarticlebalance                                      ");
		strSQL.append("             Where yearmonth = '" + sqlLiteral(strYearMonth)
				+ "'                        ");
		// Directionidx is compared as whole strings, so a parent path and its children are each
		// listed separately. A child path that is missing from the list is left out, even when its
		// parent is listed.
		strSQL.append("               and directionidx in                                           ");
		strSQL
				.append("                   ('6601/08/', '6601/08/01/', '6601/08/02/', '6601/08/03/', ");
		strSQL
				.append("                    '6601/08/99/', '6601/09/', '6601/10/', '6601/11/01/',    ");
		strSQL
				.append("                    '6601/11/02/', '6601/13/', '6601/14/', '6601/14/01/',    ");
		strSQL
				.append("                    '6601/14/02/', '6601/14/03/', '6601/14/99/', '6601/15/', ");
		strSQL.append("                    '6601/49/')                                              ");
		strSQL.append("               and f05 = 'XZ0507') A                                         ");
		strSQL.append("     Group By Yearmonth,                                                     ");
		strSQL.append("              Centercode,                                                    ");
		strSQL.append("              Branchcode,                                                    ");
		strSQL.append("              Itemcode,                                                      ");
		strSQL.append("              itemkind,                                                      ");
		strSQL.append("              Articlecode,                                                   ");
		strSQL.append("              classcode,                                                     ");
		strSQL.append("              riskcode,                                                      ");
		strSQL.append("              CarSort)                                                       ");

		dbpool.insert(strSQL.toString());
	}

	/**
	 * 强制险余额数据，XZ0507 按 A21 类汇总
	 */
	private void drawHourseCompelData(DbPool dbpool, String strYearMonth)
			throws Exception {

		StringBuffer strSQL = new StringBuffer();
		strSQL
				.append(" Insert Into accitemarticlebalance                                          ");
		strSQL.append("   (Select yearmonth,                                                       ");
		strSQL.append("           centercode,                                                      ");
		strSQL.append("           branchcode,                                                      ");
		strSQL.append("           itemcode,                                                        ");
		strSQL.append("           itemkind,                                                        ");
		strSQL.append("           articlecode,                                                     ");
		strSQL.append("           classcode,                                                       ");
		strSQL.append("           riskcode,                                                       ");
		strSQL.append("           carsort,                                                         ");
		strSQL
				.append("           Sum(balancedest1) As balancedest1,                               ");
		strSQL
				.append("           Sum(balancedest2) As balancedest2,                               ");
		strSQL
				.append("           Sum(balancedest3) As balancedest3,                               ");
		strSQL
				.append("           Sum(balancedest4) As balancedest4,                               ");
		strSQL
				.append("           Sum(balancedest5) As balancedest5,                               ");
		strSQL
				.append("           Sum(balancedest6) As balancedest6,                               ");
		strSQL.append("           'A21',                                                            ");
		strSQL.append("           'M'                                                              ");
		strSQL.append("      From (Select yearmonth,                                               ");
		strSQL.append("                   centercode,                                              ");
		strSQL.append("                   branchcode,                                              ");
		strSQL.append("                   itemcode,                                                ");
		strSQL.append("                   'A21' As ItemKind,                                        ");
		strSQL.append("                   F28 As articlecode,                                      ");
		strSQL
				.append("                   substr(f05, 3, 2) As classcode,                          ");
		strSQL.append("                   substr(f05, 3, 4) As riskcode,                          ");
		strSQL.append("                   '00' As CarSort,                                         ");
		strSQL.append("                   0 As BalanceDest1,                                       ");
		strSQL.append("                   0 As BalanceDest2,                                       ");
		strSQL
				.append("                   Balancedest As BalanceDest3,                             ");
		strSQL.append("                   0 As balancedest4,                                       ");
		strSQL.append("                   0 As balancedest5,                                       ");
		strSQL.append("                   0 As balancedest6,                                       ");
		strSQL.append("                   'A21',                                                    ");
		strSQL.append("                   'M'                                                      ");
		strSQL.append("              from accarticlebalance                                     ");
		strSQL.append("             where yearmonth = '" + sqlLiteral(strYearMonth)
				+ "'                       ");
		strSQL.append("               and directionidx in                                          ");
		strSQL
				.append("                   ('6601/01/01/', '6601/01/01/01/', '6601/01/01/01/01/',   ");
		strSQL
				.append("                    '6601/01/01/01/02/', '6601/01/01/02/', '6601/25/01/',   ");
		strSQL
				.append("                    '6601/26/', '6601/27/01/', '6601/27/02/', '6601/28/01/')");
		strSQL.append("               and f05 = 'XZ0507')                                          ");
		strSQL.append("     Group By Yearmonth,                                                    ");
		strSQL.append("              Centercode,                                                   ");
		strSQL.append("              Branchcode,                                                   ");
		strSQL.append("              Itemcode,                                                     ");
		strSQL.append("              itemkind,                                                     ");
		strSQL.append("              Articlecode,                                                  ");
		strSQL.append("              classcode,                                                    ");
		strSQL.append("              riskcode,                                                     ");
		strSQL.append("              CarSort)                                                      ");

		dbpool.insert(strSQL.toString());
	}

	/**
	 * 强制险余额数据，XZ0507 按 A31 类汇总
	 */
	private void drawCarCompelData(DbPool dbpool, String strYearMonth)
			throws Exception {

		StringBuffer strSQL = new StringBuffer();
		strSQL
				.append(" Insert Into accitemarticlebalance                                            ");
		strSQL.append("   (Select yearmonth,                                                         ");
		strSQL.append("           centercode,                                                        ");
		strSQL.append("           branchcode,                                                        ");
		strSQL.append("           itemcode,                                                          ");
		strSQL.append("           itemkind,                                                          ");
		strSQL.append("           articlecode,                                                       ");
		strSQL.append("           classcode,                                                         ");
		strSQL.append("           riskcode,                                                         ");
		strSQL.append("           carsort,                                                           ");
		strSQL
				.append("           Sum(balancedest1) As balancedest1,                                 ");
		strSQL
				.append("           Sum(balancedest2) As balancedest2,                                 ");
		strSQL
				.append("           Sum(balancedest3) As balancedest3,                                 ");
		strSQL
				.append("           Sum(balancedest4) As balancedest4,                                 ");
		strSQL
				.append("           Sum(balancedest5) As balancedest5,                                 ");
		strSQL
				.append("           Sum(balancedest6) As balancedest6,                                 ");
		strSQL.append("           'A31',                                                              ");
		strSQL.append("           'M'                                                                ");
		strSQL.append("      From (Select yearmonth,                                                 ");
		strSQL.append("                   centercode,                                                ");
		strSQL.append("                   branchcode,                                                ");
		strSQL.append("                   itemcode,                                                  ");
		strSQL.append("                   'A31' As ItemKind,                                          ");
		strSQL.append("                   F28 As articlecode,                                        ");
		strSQL
				.append("                   substr(f05, 3, 2) As classcode,                            ");
		strSQL.append("                   substr(f05, 3, 4) As riskcode,                            ");
		strSQL.append("                   '00' As CarSort,                                           ");
		strSQL.append("                   0 As BalanceDest1,                                         ");
		strSQL.append("                   0 As BalanceDest2,                                         ");
		strSQL
				.append("                   Balancedest As BalanceDest3,                               ");
		strSQL.append("                   0 As balancedest4,                                         ");
		strSQL.append("                   0 As balancedest5,                                         ");
		strSQL.append("                   0 As balancedest6,                                         ");
		strSQL.append("                   'A31',                                                      ");
		strSQL.append("                   'M'                                                        ");
		strSQL.append("              from accarticlebalance                                       ");
		strSQL.append("             where yearmonth = '" + sqlLiteral(strYearMonth)
				+ "'                         ");
		strSQL.append("               and directionidx in                                            ");
		strSQL
				.append("                   ('6601/01/03/', '6601/01/03/01/', '6601/01/03/02/',        ");
		strSQL
				.append("                    '6601/12/', '6601/12/01/', '6601/12/02/', '6601/12/03/',  ");
		strSQL
				.append("                    '6601/12/04/', '6601/12/99/', '6601/25/02/','6601/25/99/')              ");
		strSQL.append("               and f05 = 'XZ0507')                                            ");
		strSQL.append("     Group By Yearmonth,                                                      ");
		strSQL.append("              Centercode,                                                     ");
		strSQL.append("              Branchcode,                                                     ");
		strSQL.append("              Itemcode,                                                       ");
		strSQL.append("              itemkind,                                                       ");
		strSQL.append("              Articlecode,                                                    ");
		strSQL.append("              classcode,                                                      ");
		strSQL.append("              riskcode,                                                       ");
		strSQL.append("              CarSort)                                                        ");

		dbpool.insert(strSQL.toString());
	}

	/**
	 * 强制险余额数据，XZ0507 按 A40 类汇总，辅助核算码统一为 BM0000000000
	 */
	private void drawElectronCompelData(DbPool dbpool, String strYearMonth)
			throws Exception {

		StringBuffer strSQL = new StringBuffer();
		strSQL
				.append(" Insert Into accitemarticlebalance                                        ");
		strSQL.append("   (Select yearmonth,                                                     ");
		strSQL.append("           centercode,                                                    ");
		strSQL.append("           branchcode,                                                    ");
		strSQL.append("           itemcode,                                                      ");
		strSQL.append("           itemkind,                                                      ");
		strSQL.append("           articlecode,                                                   ");
		strSQL.append("           classcode,                                                     ");
		strSQL.append("           riskcode,                                                      ");
		strSQL.append("           carsort,                                                       ");
		strSQL
				.append("           Sum(balancedest1) As balancedest1,                             ");
		strSQL
				.append("           Sum(balancedest2) As balancedest2,                             ");
		strSQL
				.append("           Sum(balancedest3) As balancedest3,                             ");
		strSQL
				.append("           Sum(balancedest4) As balancedest4,                             ");
		strSQL
				.append("           Sum(balancedest5) As balancedest5,                             ");
		strSQL
				.append("           Sum(balancedest6) As balancedest6,                             ");
		strSQL.append("           'A40',                                                          ");
		strSQL.append("           'M'                                                            ");
		strSQL.append("      From (Select yearmonth,                                             ");
		strSQL.append("                   centercode,                                            ");
		strSQL.append("                   branchcode,                                            ");
		strSQL.append("                   itemcode,                                              ");
		strSQL.append("                   'A40' As ItemKind,                                      ");
		// Every row gets the constant article code BM0000000000 instead of F28. The group-by
		// therefore merges all articles into one A40 row per month, centre, branch, item, class,
		// risk and car sort.
		strSQL
				.append("                   'BM0000000000' As articlecode,                             ");
		strSQL
				.append("                   substr(f05, 3, 2) As classcode,                        ");
		strSQL.append("                   substr(f05, 3, 4) As riskcode,                        ");
		strSQL.append("                   '00' As CarSort,                                       ");
		strSQL.append("                   0 As BalanceDest1,                                     ");
		strSQL.append("                   0 As BalanceDest2,                                     ");
		strSQL
				.append("                   Balancedest As BalanceDest3,                           ");
		strSQL.append("                   0 As balancedest4,                                     ");
		strSQL.append("                   0 As balancedest5,                                     ");
		strSQL.append("                   0 As balancedest6,                                     ");
		strSQL.append("                   'A40',                                                  ");
		strSQL.append("                   'M'                                                    ");
		strSQL.append("              from accarticlebalance                                   ");
		strSQL.append("             where yearmonth = '" + sqlLiteral(strYearMonth)
				+ "'                     ");
		strSQL.append("               and directionidx in                                        ");
		strSQL
				.append("                   ('6601/01/02/', '6601/01/02/01/', '6601/01/02/02/',    ");
		strSQL
				.append("                    '6601/01/02/03/', '6601/01/02/04/', '6601/01/02/05/', ");
		strSQL
				.append("                    '6601/01/02/06/', '6601/01/02/07/', '6601/01/04/',    ");
		strSQL.append("                    '6601/21/')                                           ");
		strSQL.append("               and f05 = 'XZ0507')                                        ");
		strSQL.append("     Group By Yearmonth,                                                  ");
		strSQL.append("              Centercode,                                                 ");
		strSQL.append("              Branchcode,                                                 ");
		strSQL.append("              Itemcode,                                                   ");
		strSQL.append("              itemkind,                                                   ");
		strSQL.append("              Articlecode,                                                ");
		strSQL.append("              classcode,                                                  ");
		strSQL.append("              riskcode,                                                   ");
		strSQL.append("              CarSort)                                                    ");

		dbpool.insert(strSQL.toString());
	}

	/**
	 * 强制险余额数据，XZ0507 按 A51 类汇总
	 */
	private void drawEntertainmentCompelData(DbPool dbpool, String strYearMonth)
			throws Exception {

		StringBuffer strSql = new StringBuffer();
		strSql
				.append(" Insert Into accitemarticlebalance                 ");
		strSql.append("   (Select yearmonth,                              ");
		strSql.append("           centercode,                             ");
		strSql.append("           branchcode,                             ");
		strSql.append("           itemcode,                               ");
		strSql.append("           itemkind,                               ");
		strSql.append("           articlecode,                            ");
		strSql.append("           classcode,                              ");
		strSql.append("           riskcode,                              ");
		strSql.append("           carsort,                                ");
		strSql
				.append("           Sum(balancedest1) As balancedest1,      ");
		strSql
				.append("           Sum(balancedest2) As balancedest2,      ");
		strSql
				.append("           Sum(balancedest3) As balancedest3,      ");
		strSql
				.append("           Sum(balancedest4) As balancedest4,      ");
		strSql
				.append("           Sum(balancedest5) As balancedest5,      ");
		strSql
				.append("           Sum(balancedest6) As balancedest6,      ");
		strSql.append("           'A51',                                   ");
		strSql.append("           'M'                                     ");
		strSql.append("      From (Select yearmonth,                      ");
		strSql.append("                   centercode,                     ");
		strSql.append("                   branchcode,                     ");
		strSql.append("                   itemcode,                       ");
		strSql.append("                   'A51' As ItemKind,               ");
		strSql.append("                   F28 As articlecode,             ");
		strSql
				.append("                   substr(f05, 3, 2) As classcode, ");
		strSql.append("                   substr(f05, 3, 4) As riskcode, ");
		strSql.append("                   '00' As CarSort,                ");
		strSql.append("                   0 As BalanceDest1,              ");
		strSql.append("                   0 As BalanceDest2,              ");
		strSql
				.append("                   Balancedest As BalanceDest3,    ");
		strSql.append("                   0 As balancedest4,              ");
		strSql.append("                   0 As balancedest5,              ");
		strSql.append("                   0 As balancedest6,              ");
		strSql.append("                   'A51',                           ");
		strSql.append("                   'M'                             ");
		strSql.append("              from accarticlebalance            ");
		// Unlike the other steps, no trailing padding follows the closing quote. The next fragment
		// begins with spaces, so "and" is still separated from the literal.
		strSql.append("             where yearmonth = '" + sqlLiteral(strYearMonth)
				+ "'");
		strSql.append("               and directionidx in ('6601/05/')    ");
		strSql.append("               and f05 = 'XZ0507')                 ");
		strSql.append("     Group By Yearmonth,                           ");
		strSql.append("              Centercode,                          ");
		strSql.append("              Branchcode,                          ");
		strSql.append("              Itemcode,                            ");
		strSql.append("              itemkind,                            ");
		strSql.append("              Articlecode,                         ");
		strSql.append("              classcode,                           ");
		strSql.append("              riskcode,                           ");
		strSql.append("              CarSort)                             ");

		dbpool.insert(strSql.toString());
	}

	/**
	 * 将值转为 SQL 字符串字面量内容（单引号成对转义）
	 */
	private static String sqlLiteral(String value) {
		// A null value stays null, and Java string concatenation then writes the four letters null
		// between the quotes, so the filter becomes yearmonth = 'null' rather than failing.
		// Doubling each quote keeps a quote inside the value from ending the SQL literal: for
		// example, 20'1 becomes 20''1.
		return value == null ? null : value.replace("'", "''");
	}
	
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

// 业务逻辑类：科目余额取数
	private static String quoteLiteral(String value) {
		// Doubles each single quote so the value can sit inside a quoted SQL string literal. A
		// null value is returned as null, and the SQL then holds the text null inside quotes.
		return value == null ? null : value.replaceAll("'", "''");
	}

	/**
	 * Inserts one summed row per group of accarticlebalance rows for the month, into
	 * accitemarticlebalance with flag 21 and source M. The whole balance goes to balancedest3 and
	 * the other five columns are set to 0.
	 */
	private void drawHourseData(DbPool dbpool, String strYearMonth)
			throws SQLException, Exception {
		StringBuffer strSql = new StringBuffer();

		strSql.append("Insert Into accitemarticlebalance   		  ");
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
		strSql.append("     directionidx,fytype)                          ");
		strSql
				.append("   (Select yearmonth,                                                      ");
		strSql.append("        centercode,                                                        ");
		strSql.append("        branchcode,                                                        ");
		strSql.append("        itemcode,                                                          ");
		strSql.append("        itemkind,                                                          ");
		strSql.append("        articlecode,                                                       ");
		strSql.append("        classcode,                                                         ");
		strSql.append("        riskcode,                                                         ");
		strSql.append("        carsort,                                                           ");
		strSql.append("        Sum(balancedest1) As balancedest1,                                 ");
		strSql.append("        Sum(balancedest2) As balancedest2,                                 ");
		strSql.append("        Sum(balancedest3) As balancedest3,                                 ");
		strSql.append("        Sum(balancedest4) As balancedest4,                                 ");
		strSql.append("        Sum(balancedest5) As balancedest5,                                 ");
		strSql.append("        Sum(balancedest6) As balancedest6,                                 ");
		strSql.append("        '21',                                                              ");
		strSql.append("        'M',                                                               ");
		strSql.append("        F12,                                                               ");
		strSql.append("        directionidx,f18 as fytype                                                       ");
		strSql
				.append("   From (Select yearmonth,                                                 ");
		strSql.append("                centercode,                                                ");
		strSql.append("                branchcode,                                                ");
		strSql.append("                itemcode,                                                  ");
		strSql.append("                F12,                                                       ");
		strSql.append("                '21' As ItemKind,                                          ");
		strSql.append("                F28 As articlecode,                                        ");
		// classcode is 2 characters from position 3 of f05 and riskcode is 4 characters from the
		// same start, so classcode is always the first half of riskcode. If f05 is shorter than 3
		// characters, both are null.
		strSql.append("                substr(f05, 3, 2) As classcode,                            ");
		strSql.append("                substr(f05, 3, 4) As riskcode,                            ");
		strSql.append("                '00' As CarSort,                                           ");
		strSql.append("                0 As BalanceDest1,                                         ");
		strSql.append("                0 As BalanceDest2,                                         ");
		strSql.append("                Balancedest As BalanceDest3,                               ");
		strSql.append("                0 As balancedest4,                                         ");
		strSql.append("                0 As balancedest5,                                         ");
		strSql.append("                0 As balancedest6,                                         ");
		strSql.append("                '21',                                                      ");
		strSql.append("                'M',                                                       ");
		strSql.append("                directionidx ,                                              ");
		strSql.append("                f18                                                   ");
		strSql.append("           from accarticlebalance                                       ");
		// The month is compared as a string, so it must use the same format stored in yearmonth,
		// or no rows match and nothing is inserted.
		strSql.append("          where yearmonth = '" + quoteLiteral(strYearMonth) + "'                         ");
		strSql.append("            and Balancedest <>0                                            ");
		strSql.append("            and directionidx in                                            ");
		// Both insert methods and drawHourseDataNew use the same directionidx list. A code added
		// in one place must be added in all three, or the extracts will cover different rows.
		strSql.append("                ('6601/01/01/', '6601/01/01/01/', '6601/01/01/01/01/',     ");
		strSql.append("                 '6601/01/01/01/02/', '6601/01/01/02/', '6601/25/01/', '6601/25/03/',    ");
		strSql.append("                 '6601/26/', '6601/27/01/', '6601/27/02/', '6601/28/01/')  ");
		strSql.append("            and f28 is not null     ");
		// This takes rows where f05 ends in 00 or f12 is ZC99, so it also covers ZC99 rows that
		// drawHourseDataNew splits by rate. Running both for the same month would count those rows
		// twice.
		strSql.append("            and (f05 like '%00' or   f12  in ('ZC99'))) A                                          ");
		// The group keys must match every non-aggregated column in the select. Adding a column to
		// the inner select without adding it here makes the statement fail.
		strSql.append("  Group By Yearmonth,                                                      ");
		strSql.append("           Centercode,                                                     ");
		strSql.append("           Branchcode,                                                     ");
		strSql.append("           Itemcode,                                                       ");
		strSql.append("           itemkind,                                                       ");
		strSql.append("           Articlecode,                                                    ");
		strSql.append("           classcode,                                                      ");
		strSql.append("           riskcode,                                                      ");
		// f18 is in the group keys so that rows differing only in fee type stay separate and keep
		// their own fytype.
		strSql.append("           CarSort,F12,directionidx, f18)                                      ");

		dbpool.insert(strSql.toString());

	}

	/**
	 * Same insert as drawHourseData, but it writes no fytype and groups without f18. Rows that
	 * differ only in f18 are therefore summed together.
	 */
	private void drawHourseDataXS(DbPool dbpool, String strYearMonth)
			throws SQLException, Exception {
		StringBuffer strSql = new StringBuffer();

		strSql.append("Insert Into accitemarticlebalance   		  ");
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
		strSql.append("     directionidx)                          ");
		strSql
				.append("   (Select yearmonth,                                                      ");
		strSql.append("        centercode,                                                        ");
		strSql.append("        branchcode,                                                        ");
		strSql.append("        itemcode,                                                          ");
		strSql.append("        itemkind,                                                          ");
		strSql.append("        articlecode,                                                       ");
		strSql.append("        classcode,                                                         ");
		strSql.append("        riskcode,                                                         ");
		strSql.append("        carsort,                                                           ");
		strSql.append("        Sum(balancedest1) As balancedest1,                                 ");
		strSql.append("        Sum(balancedest2) As balancedest2,                                 ");
		strSql.append("        Sum(balancedest3) As balancedest3,                                 ");
		strSql.append("        Sum(balancedest4) As balancedest4,                                 ");
		strSql.append("        Sum(balancedest5) As balancedest5,                                 ");
		strSql.append("        Sum(balancedest6) As balancedest6,                                 ");
		strSql.append("        '21',                                                              ");
		strSql.append("        'M',                                                               ");
		strSql.append("        F12,                                                               ");
		strSql.append("        directionidx                                                       ");
		strSql
				.append("   From (Select yearmonth,                                                 ");
		strSql.append("                centercode,                                                ");
		strSql.append("                branchcode,                                                ");
		strSql.append("                itemcode,                                                  ");
		strSql.append("                F12,                                                       ");
		strSql.append("                '21' As ItemKind,                                          ");
		strSql.append("                F28 As articlecode,                                        ");
		strSql.append("                substr(f05, 3, 2) As classcode,                            ");
		strSql.append("                substr(f05, 3, 4) As riskcode,                            ");
		strSql.append("                '00' As CarSort,                                           ");
		strSql.append("                0 As BalanceDest1,                                         ");
		strSql.append("                0 As BalanceDest2,                                         ");
		strSql.append("                Balancedest As BalanceDest3,                               ");
		strSql.append("                0 As balancedest4,                                         ");
		strSql.append("                0 As balancedest5,                                         ");
		strSql.append("                0 As balancedest6,                                         ");
		strSql.append("                '21',                                                      ");
		strSql.append("                'M',                                                       ");
		strSql.append("                directionidx                                               ");
		strSql.append("           from accarticlebalance                                       ");
		strSql.append("          where yearmonth = '" + quoteLiteral(strYearMonth) + "'                         ");
		strSql.append("            and Balancedest <>0                                            ");
		strSql.append("            and directionidx in                                            ");
		strSql.append("                ('6601/01/01/', '6601/01/01/01/', '6601/01/01/01/01/',     ");
		strSql.append("                 '6601/01/01/01/02/', '6601/01/01/02/', '6601/25/01/', '6601/25/03/',    ");
		strSql.append("                 '6601/26/', '6601/27/01/', '6601/27/02/', '6601/28/01/')  ");
		// Only rows whose directionother contains FY01 are taken, and ZC99 is excluded on the next
		// line.
		strSql.append("            and f28 is not null   and directionother  Like '%FY01%'    ");
		strSql.append("            and f05 like '%00' and f12 not in ('ZC99')) A                                          ");
		strSql.append("  Group By Yearmonth,                                                      ");
		strSql.append("           Centercode,                                                     ");
		strSql.append("           Branchcode,                                                     ");
		strSql.append("           Itemcode,                                                       ");
		strSql.append("           itemkind,                                                       ");
		strSql.append("           Articlecode,                                                    ");
		strSql.append("           classcode,                                                      ");
		strSql.append("           riskcode,                                                      ");
		strSql.append("           CarSort,F12,directionidx)                                      ");

		dbpool.insert(strSql.toString());

	}

	/**
	 * 分险种取数
	 * @param dbpool
	 * @param centercode
	 * @param strYearMonth
	 * @throws SQLException
	 * @throws Exception
	 */
	private void drawHourseDataNew(DbPool dbpool, String centercode,
			String strYearMonth) throws SQLException, Exception {
		// 分险种取数
		BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
		StringBuffer strSql = new StringBuffer();
		StringBuffer stringBuffer = new StringBuffer();
		//取到当前机构需要分摊费用的金额
		BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
		// This string is the condition text passed to BLAccArticleBalance.query. It has no WHERE
		// keyword because query is given only the condition part.
		strSql.append("              centercode = '" + quoteLiteral(centercode) + "'                         ");
		strSql.append("            and  yearmonth = '" + quoteLiteral(strYearMonth) + "'                       ");
		strSql.append("               and Balancedest <>0                                          ");
		strSql.append("            and directionidx in                                            ");
		strSql.append("                ('6601/01/01/', '6601/01/01/01/', '6601/01/01/01/01/',     ");
		strSql.append("                 '6601/01/01/01/02/', '6601/01/01/02/', '6601/25/01/', '6601/25/03/',    ");
		strSql.append("                 '6601/26/', '6601/27/01/', '6601/27/02/', '6601/28/01/')  ");
		strSql.append("            and f28 is not null   ");
		// Only ZC99 rows with f05 ending in 00 are split here by rate. drawHourseDataXS excludes
		// ZC99, so the two methods pick disjoint rows.
		strSql.append("            and f05 like '%00' and   f12 = 'ZC99'                           ");
		blAccArticleBalance.query(strSql.toString());
		DBAccPolicyRate dbAccPolicyRate = new DBAccPolicyRate();
		stringBuffer
				.append("   centercode = '" + quoteLiteral(centercode) + "'                                             ");
		stringBuffer
				.append("  and  yearmonth = '" + quoteLiteral(strYearMonth) + "' and ratekind='1'                                            ");
		List list = dbAccPolicyRate.findByConditionsZC99(dbpool, stringBuffer.toString());
		AccArticleBalanceSchema accArticleBalanceSchema = new AccArticleBalanceSchema();	
		AccPolicyRateNewSchema accPolicyRateNewSchema = new AccPolicyRateNewSchema();
		// One source row per centercode, month and direction that passed the filter. Rows with
		// Balancedest 0 were excluded by the query.
		for(int i=0;i<blAccArticleBalance.getSize();i++){
			accArticleBalanceSchema = blAccArticleBalance
			.getArr(i);
			double balanceSum = 0.0;
			double balance = 0.0;
			double balanceZC00 = 0.0;
			double balanceZC01For31 = 0.0;
			double balanceZC01For32 = 0.0;
			double balanceZC02 = 0.0;
			double balanceZC01For3149 = 0.0;
			double balanceZC00For28 = 0.0;
			
			// BalanceDest is parsed as a double, so a null or non-numeric value throws and stops
			// the whole extract before anything is saved.
			balance = Double
					.parseDouble(accArticleBalanceSchema.getBalanceDest());	
			
			// Only the first rate row is read, and the same rates apply to every source row. If
			// findByConditionsZC99 returns an empty list, get(0) throws and nothing is saved,
			// because saveAll only runs after the loop.
			accPolicyRateNewSchema = (AccPolicyRateNewSchema)list.get(0);
			accPolicyRateNewSchema.getRateZC00();
			double rateZC01For31 = accPolicyRateNewSchema.getRateZC01For31();
			double rateZC01For32 = accPolicyRateNewSchema.getRateZC01For32();
			double rateZC02 = accPolicyRateNewSchema.getRateZC02();
			double rateZC01For3149 = accPolicyRateNewSchema.getRateZC01For3149();
			double rateZC00For28 = accPolicyRateNewSchema.getRateZC00For28();
			
			//按照接口传回来的险种分别提取
				balanceZC01For31 = Str.round(balance * rateZC01For31/100.00, 2);
				balanceZC01For32 = Str.round(balance * rateZC01For32/100.00, 2);
				balanceZC02 = Str.round(balance * rateZC02/100.00, 2);
				balanceZC01For3149 = Str.round(balance * rateZC01For3149/100.00, 2);
				balanceZC00For28 = Str.round(balance * rateZC00For28/100.00, 2);
				// balanceZC00 is the remainder after the five rounded shares are taken off, so the
				// six rows written per source row always add back to the original balance. For
				// example, balance 100.00 at rates 10, 10, 10, 10 and 10 gives five shares of
				// 10.00 and a remainder of 50.00.
				balanceZC00 = balance - balanceZC01For31 - balanceZC01For32 - balanceZC02 -balanceZC01For3149-balanceZC00For28;			
				
				AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema(); 
				schemaTmp.setYearMonth(strYearMonth);
				schemaTmp.setCenterCode(accArticleBalanceSchema.getCenterCode());
				schemaTmp.setBranchCode(accArticleBalanceSchema.getBranchCode());
				schemaTmp.setItemCode(accArticleBalanceSchema.getItemCode());
				schemaTmp.setArticleCode(accArticleBalanceSchema.getF28());	
				schemaTmp.setCarSort("00");
				schemaTmp.setBalanceDest1("0.00");
				schemaTmp.setBalanceDest2("0.00");
				schemaTmp.setBalanceDest4("0.00");
				schemaTmp.setBalanceDest5("0.00");
				schemaTmp.setBalanceDest6("0.00");
				schemaTmp.setFlag("21");
				schemaTmp.setDataFrom("M");
				// Direction is copied unchanged, and the class 28 test in row 4 checks it for
				// 6601/01/.
				schemaTmp.setDirectionidx(accArticleBalanceSchema.getDirectionIdx()); // 借贷
				schemaTmp.setFyType(accArticleBalanceSchema.getF18());

               // Each source row yields exactly six rows, one per k. They go under ZC01, ZC01,
               // ZC02, ZC01, ZC00 and ZC00, and the ZC00 rows come from the 28 share and the
               // remainder.
               for (int k = 0;k<6;k++) {
					if (k == 0) {	
							AccItemArticleBalanceSchema schemaTmp0 = new AccItemArticleBalanceSchema();
							// Each row starts as a copy of schemaTmp's fields through setSchema,
							// so the shared values (month, codes, zero balances, flag 21, source
							// M, direction, fyType) are set once above the loop.
							schemaTmp0.setSchema(schemaTmp);
						    schemaTmp0.setClassCode("31");
							schemaTmp0.setItemKind("21");
							schemaTmp0.setRiskCode("3100");
							schemaTmp0.setBalanceDest3(String.valueOf(balanceZC01For31));				
							schemaTmp0.setArticleCode12("ZC01");
							blAccItemArticleBalance.setArr(schemaTmp0);		
						
					} else if (k == 1) {	
							AccItemArticleBalanceSchema schemaTmp1 = new AccItemArticleBalanceSchema();
							schemaTmp1.setSchema(schemaTmp);
						    schemaTmp1.setClassCode("32");
							schemaTmp1.setItemKind("21");
							schemaTmp1.setRiskCode("3200");
							schemaTmp1.setBalanceDest3(String.valueOf(balanceZC01For32));				
							schemaTmp1.setArticleCode12("ZC01");
							blAccItemArticleBalance.setArr(schemaTmp1);		
						
					} else if (k == 2) {	
							AccItemArticleBalanceSchema schemaTmp2 = new AccItemArticleBalanceSchema();
							schemaTmp2.setSchema(schemaTmp);
						    schemaTmp2.setClassCode("00");
							schemaTmp2.setItemKind("21");
							schemaTmp2.setRiskCode("0000");
							schemaTmp2.setBalanceDest3(String.valueOf(balanceZC02));				
							schemaTmp2.setArticleCode12("ZC02");
							blAccItemArticleBalance.setArr(schemaTmp2);		
						
					}else if (k == 3) {	
							AccItemArticleBalanceSchema schemaTmp3 = new AccItemArticleBalanceSchema();
							schemaTmp3.setSchema(schemaTmp);
						    schemaTmp3.setClassCode("31");
							schemaTmp3.setItemKind("21");
							schemaTmp3.setRiskCode("3149");
							schemaTmp3.setBalanceDest3(String.valueOf(balanceZC01For3149));				
							schemaTmp3.setArticleCode12("ZC01");
							blAccItemArticleBalance.setArr(schemaTmp3);		
						
					}else if (k == 4){
						AccItemArticleBalanceSchema schemaTmp4 = new AccItemArticleBalanceSchema();
						schemaTmp4.setSchema(schemaTmp);						
						// Row 4 uses class 28 and risk 2800 only when fyType is not FY01 and
						// directionidx does not contain 6601/01/. Otherwise the same amount goes
						// to class 00 and risk 0000, so the share is always written and the total
						// still balances.
						if(!"FY01".equals(schemaTmp4.getFyType()) && schemaTmp4.getDirectionidx().indexOf("6601/01/")<=-1){
							// The article code is replaced only for this centercode value and only
							// in the class 28 branch. Every other row keeps F28 from schemaTmp.
							if("0000000000".equals(schemaTmp4.getCenterCode())){
								schemaTmp4.setArticleCode("BM0000002300");
							}
						    schemaTmp4.setClassCode("28");
							schemaTmp4.setItemKind("21");
							schemaTmp4.setRiskCode("2800");
							schemaTmp4.setBalanceDest3(String.valueOf(balanceZC00For28));				
							schemaTmp4.setArticleCode12("ZC00");
						}else{
							schemaTmp4.setClassCode("00");
							schemaTmp4.setItemKind("21");
							schemaTmp4.setRiskCode("0000");
							schemaTmp4.setBalanceDest3(String.valueOf(balanceZC00For28));				
							schemaTmp4.setArticleCode12("ZC00");
						}
						blAccItemArticleBalance.setArr(schemaTmp4);
					}else if (k == 5) {	
							AccItemArticleBalanceSchema schemaTmp5 = new AccItemArticleBalanceSchema();
							schemaTmp5.setSchema(schemaTmp);
						    schemaTmp5.setClassCode("00");
							schemaTmp5.setItemKind("21");
							schemaTmp5.setRiskCode("0000");
							schemaTmp5.setBalanceDest3(String.valueOf(balanceZC00));				
							schemaTmp5.setArticleCode12("ZC00");
							blAccItemArticleBalance.setArr(schemaTmp5);		
						
					}
				}
		}
		// All generated rows are written in one call after the loop. If no source row matches,
		// nothing is inserted.
		blAccItemArticleBalance.saveAll(dbpool);
	}

/**
 * Builds accitemarticlebalance detail rows for a month from accarticlebalance, either by copying
 * sums grouped by class and risk code or by splitting ZC99 amounts with policy rates.
 */
    /**
     * 按费率拆分房屋ZC99费用数据
     */
    private void drawHourseDataNewXS(DbPool dbpool, String centercode, String strYearMonth)
        throws SQLException, Exception {
        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        StringBuffer strSql = new StringBuffer();
        StringBuffer stringBuffer = new StringBuffer();


        BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();

        // Values are passed through escapeLiteral because they are concatenated into the SQL text;
        // the fragment starts without WHERE, so query is expected to supply it.
        strSql.append("              centercode = '" + escapeLiteral(centercode) + "'                           ");
        strSql.append("            and  yearmonth = '" + escapeLiteral(strYearMonth) + "'                      ");
        strSql.append("               and Balancedest <>0                                      ");
        strSql.append(
            "            and directionidx in                                             ");
        strSql.append(
            "                ('6601/01/01/', '6601/01/01/01/', '6601/01/01/01/01/',       ");
        strSql.append(
            "                 '6601/01/01/01/02/', '6601/01/01/02/', '6601/25/01/', '6601/25/03/',      ");
        strSql.append(
            "                 '6601/26/', '6601/27/01/', '6601/27/02/', '6601/28/01/')    ");
        strSql.append("            and f28 is not null "
                      + " and directionother  Like '%FY01%' ");
        // Only rows whose F05 ends in 00 and whose F12 is ZC99 are split by rate here;
        // drawCarDataXS takes the opposite F12 set for the car item codes.
        strSql.append("            and f05 like '%00' and " +
                      "  f12 = 'ZC99'                        ");

        blAccArticleBalance.query(strSql.toString());
        DBAccPolicyRate dbAccPolicyRate = new DBAccPolicyRate();
        stringBuffer.append("   centercode = '" + escapeLiteral(centercode) +
                            "'                                                   ");
        // ratekind='1' selects the rate kind used for this split.
        stringBuffer.append("  and  yearmonth = '" +
                            escapeLiteral(strYearMonth) + "' and ratekind='1'    " +
                            "                                       ");
        List list = dbAccPolicyRate.findByConditionsZC99(dbpool, stringBuffer.toString());
        AccArticleBalanceSchema accArticleBalanceSchema = new AccArticleBalanceSchema();
        AccPolicyRateNewSchema accPolicyRateNewSchema = new AccPolicyRateNewSchema();

        for (int i = 0; i < blAccArticleBalance.getSize(); i++) { //循环科目
            accArticleBalanceSchema = blAccArticleBalance.getArr(i);
            double balanceSum = 0; //总余额
            double balance = 0;
            double balanceZC00 = 0;
            double balanceZC01For31 = 0; //险种类别ZC01
            double balanceZC01For32 = 0;
            double balanceZC02 = 0;
            double balanceZC01For3149 = 0;
            double balanceZC00For28 = 0;

            // BalanceDest is read as a string; a null or non-numeric value makes parseDouble throw
            // and stops the whole run.
            balance = Double.parseDouble(accArticleBalanceSchema.getBalanceDest()); //得到总余额

            // Only the first rate row is used for every account row, whatever the row's branch or
            // item; an empty rate list throws IndexOutOfBoundsException here before anything is
            // saved.
            accPolicyRateNewSchema = (AccPolicyRateNewSchema) list.get(0); //取出费率

            // The ZC00 rate is read but not used, because ZC00 is taken as the remainder.
            accPolicyRateNewSchema.getRateZC00();
            double rateZC01For31 = accPolicyRateNewSchema.getRateZC01For31();
            double rateZC01For32 = accPolicyRateNewSchema.getRateZC01For32();
            double rateZC02 = accPolicyRateNewSchema.getRateZC02();
            double rateZC01For3149 = accPolicyRateNewSchema.getRateZC01For3149();
            double rateZC00For28 = accPolicyRateNewSchema.getRateZC00For28();


            AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
            schemaTmp.setYearMonth(strYearMonth);
            schemaTmp.setCenterCode(accArticleBalanceSchema.getCenterCode());
            schemaTmp.setBranchCode(accArticleBalanceSchema.getBranchCode());
            schemaTmp.setItemCode(accArticleBalanceSchema.getItemCode());
            schemaTmp.setArticleCode(accArticleBalanceSchema.getF28());
            schemaTmp.setCarSort("00");
            schemaTmp.setBalanceDest1("0.00");
            schemaTmp.setBalanceDest2("0.00");

            //计算金额
            balanceZC01For31 = Str.round(balance * rateZC01For31 / 100, 2);
            balanceZC01For32= Str.round(balance * rateZC01For32 / 100, 2);
            balanceZC02= Str.round(balance * rateZC02 / 100, 2);
            balanceZC01For3149 = Str.round(balance * rateZC01For3149 / 100, 2);
            balanceZC00For28 = Str.round(balance * rateZC00For28 / 100, 2);
            // ZC00 is the remainder rather than its own rounded product, so the six split amounts
            // always add back to balance exactly; e.g. balance 1000.00 with rates 10, 20, 5, 3, 2
            // gives 100, 200, 50, 30, 20 and ZC00 = 600. Rates are percentages (divided by 100),
            // so their sum should not exceed 100 or the remainder turns negative.
            balanceZC00 = balance - balanceZC01For31 - balanceZC01For32 - balanceZC02-balanceZC01For3149-balanceZC00For28;



            schemaTmp.setBalanceDest4("0.00");
            schemaTmp.setBalanceDest5("0.00");
            schemaTmp.setBalanceDest6("0.00");
            schemaTmp.setFlag("21"); //房屋业务
            schemaTmp.setDataFrom("M");
            schemaTmp.setDirectionidx(accArticleBalanceSchema.getDirectionIdx());
            // Each pass writes one split row copied from schemaTmp, so every account row yields
            // exactly six detail rows: ZC01 for 3100, 3200 and 3149, ZC02 for 0000, ZC00 for 2800,
            // and the ZC00 remainder for 0000. The k == 2 and k == 5 rows share class code 00 and
            // risk code 0000 and differ only in ArticleCode12.
            for (int k = 0; k < 6; k++) {

                if (k == 0) {
                    AccItemArticleBalanceSchema schemaTmp0 = new
                        AccItemArticleBalanceSchema();
                    // The shared fields come from schemaTmp, so anything set on schemaTmp after
                    // this point would not reach the copies; class, risk, amount and ArticleCode12
                    // are then set per copy.
                    schemaTmp0.setSchema(schemaTmp);
                    schemaTmp0.setClassCode("31");
                    schemaTmp0.setItemKind("21");
                    schemaTmp0.setRiskCode("3100");
                    schemaTmp0.setBalanceDest3(String.valueOf(balanceZC01For31));
                    schemaTmp0.setArticleCode12("ZC01");
                    blAccItemArticleBalance.setArr(schemaTmp0);
                }
                else if (k == 1) {
                    AccItemArticleBalanceSchema schemaTmp1 = new
                        AccItemArticleBalanceSchema();
                    schemaTmp1.setSchema(schemaTmp);
                    schemaTmp1.setClassCode("32");
                    schemaTmp1.setItemKind("21");
                    schemaTmp1.setRiskCode("3200");
                    schemaTmp1.setBalanceDest3(String.valueOf(balanceZC01For32));
                    schemaTmp1.setArticleCode12("ZC01");
                    blAccItemArticleBalance.setArr(schemaTmp1);
                }
                else if (k == 2) {
                    AccItemArticleBalanceSchema schemaTmp2 = new
                        AccItemArticleBalanceSchema();
                    schemaTmp2.setSchema(schemaTmp);
                    schemaTmp2.setClassCode("00");
                    schemaTmp2.setItemKind("21");
                    schemaTmp2.setRiskCode("0000");
                    schemaTmp2.setBalanceDest3(String.valueOf(balanceZC02));
                    schemaTmp2.setArticleCode12("ZC02");
                    blAccItemArticleBalance.setArr(schemaTmp2);
                }
                else if(k==3){
                    AccItemArticleBalanceSchema schemaTmp3 = new
                        AccItemArticleBalanceSchema();
                    schemaTmp3.setSchema(schemaTmp);
                    schemaTmp3.setClassCode("31");
                    schemaTmp3.setItemKind("21");
                    schemaTmp3.setRiskCode("3149");
                    schemaTmp3.setBalanceDest3(String.valueOf(balanceZC01For3149));
                    schemaTmp3.setArticleCode12("ZC01");
                    blAccItemArticleBalance.setArr(schemaTmp3);
                }
                else if(k==4){
                    AccItemArticleBalanceSchema schemaTmp4 = new
                        AccItemArticleBalanceSchema();
                    schemaTmp4.setSchema(schemaTmp);
                    schemaTmp4.setClassCode("28");
                    schemaTmp4.setItemKind("21");
                    schemaTmp4.setRiskCode("2800");
                    schemaTmp4.setBalanceDest3(String.valueOf(balanceZC00For28));
                    schemaTmp4.setArticleCode12("ZC00");
                    blAccItemArticleBalance.setArr(schemaTmp4);
                }
                else if (k == 5) {
                    AccItemArticleBalanceSchema schemaTmp5 = new
                        AccItemArticleBalanceSchema();
                    schemaTmp5.setSchema(schemaTmp);
                    schemaTmp5.setClassCode("00");
                    schemaTmp5.setItemKind("21");
                    schemaTmp5.setRiskCode("0000");
                    schemaTmp5.setBalanceDest3(String.valueOf(balanceZC00));
                    schemaTmp5.setArticleCode12("ZC00");
                    blAccItemArticleBalance.setArr(schemaTmp5);
                }
            }

        }

        //插入accitemarticlebalance表

        blAccItemArticleBalance.saveAll(dbpool);


    }


    /**
     * 分险种分类新增房屋数据
     */
   
    private void drawHourseClassCodeData(DbPool dbpool, String strYearMonth) throws SQLException,
        Exception {
        StringBuffer strSql = new StringBuffer();
        // This INSERT lists no target columns, so it depends on accitemarticlebalance's column
        // order matching the eighteen selected values; the later column list in drawCarData shows
        // the table also has directionidx and fytype, which this statement does not supply.
        strSql.append(" Insert Into accitemarticlebalance                         ");
        strSql.append("   (Select yearmonth,                                      ");
        strSql.append("        centercode,                                        ");
        strSql.append("        branchcode,                                        ");
        strSql.append("        itemcode,                                          ");
        strSql.append("        itemkind,                                          ");
        strSql.append("        articlecode,                                       ");
        strSql.append("        classcode,                                         ");
        strSql.append("        riskcode,                                          ");
        strSql.append("        carsort,                                           ");
        strSql.append("        Sum(balancedest1) As balancedest1,                 ");
        strSql.append("        Sum(balancedest2) As balancedest2,                 ");
        strSql.append("        Sum(balancedest3) As balancedest3,                 ");
        strSql.append("        Sum(balancedest4) As balancedest4,                 ");
        strSql.append("        Sum(balancedest5) As balancedest5,                 ");
        strSql.append("        Sum(balancedest6) As balancedest6,                 ");
        strSql.append("        '21',                                              ");
        strSql.append("        'M',                                               ");
        strSql.append("        F12                                                ");
        strSql.append("   From (Select yearmonth,                                 ");
        strSql.append("                centercode,                                ");
        strSql.append("                branchcode,                                ");
        strSql.append("                itemcode,                                  ");
        strSql.append("                F12,                                       ");
        strSql.append("                '21' As ItemKind,                          ");
        strSql.append("                F28 As articlecode,                        ");
        strSql.append("                substr(f05, 3, 2) As classcode,                    ");
        strSql.append("                substr(f05, 3, 4) As riskcode,                    ");
        strSql.append("                '00' As CarSort,                           ");
        strSql.append("                0 As BalanceDest1,                         ");
        strSql.append("                0 As BalanceDest2,                         ");
        strSql.append("                Balancedest As BalanceDest3,               ");
        strSql.append("                0 As balancedest4,                         ");
        strSql.append("                0 As balancedest5,                         ");
        strSql.append("                0 As balancedest6,                         ");
        strSql.append("                '21',                                      ");
        strSql.append("                'M'                                        ");
        strSql.append("           from accarticlebalance                            ");
        strSql.append("          where yearmonth = '" + escapeLiteral(strYearMonth) + "'       ");
        strSql.append("            and Balancedest <>0                           ");
        strSql.append("            and directionidx in                         ");
        // This direction list is the house list from drawHourseDataNewXS without 6601/25/03/, and
        // it has no FY01 or F12 filter, so ZC99 house rows also appear here as whole sums.
        strSql.append("                ('6601/01/01/', '6601/01/01/01/', '6601/01/01/01/01/',     ");
        strSql.append("                 '6601/01/01/01/02/', '6601/01/01/02/', '6601/25/01/',     ");
        strSql.append("                 '6601/26/', '6601/27/01/', '6601/27/02/', '6601/28/01/')  ");
        strSql.append("            and f28 is not null                            ");
        // Only F05 values ending in 00 are taken, and XZ0000 is excluded.
        strSql.append("            and f05 like '%00' " +
                      "            and f05 <> 'XZ0000') A                         ");
        strSql.append("  Group By Yearmonth,                                    ");
        strSql.append("           Centercode,                                   ");
        strSql.append("           Branchcode,                                   ");
        strSql.append("           Itemcode,                                     ");
        strSql.append("           itemkind,                                     ");
        strSql.append("           Articlecode,                                  ");
        strSql.append("           classcode,                                    ");
        strSql.append("           riskcode,                                    ");
        strSql.append("           CarSort,F12)                                      ");
        dbpool.insert(strSql.toString());

    }

    /**
     * 分险种分类新增车险数据
     */
    
    private void drawCarData(DbPool dbpool, String strYearMonth) throws SQLException, Exception {
        StringBuffer strSql = new StringBuffer();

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
        strSql.append("     directionidx,                        ");
        strSql.append("     fytype )                          ");

        strSql.append(" Select yearmonth,                                ");
        strSql.append("        centercode,                               ");
        strSql.append("        branchcode,                               ");
        strSql.append("        itemcode,                                 ");
        strSql.append("        itemkind,                                 ");
        strSql.append("        articlecode,                              ");
        strSql.append("        classcode,                                ");
        strSql.append("        riskcode,                                ");
        strSql.append("        carsort,                                  ");
        strSql.append("        Sum(balancedest1) As balancedest1,        ");
        strSql.append("        Sum(balancedest2) As balancedest2,        ");
        strSql.append("        Sum(balancedest3) As balancedest3,        ");
        strSql.append("        Sum(balancedest4) As balancedest4,        ");
        strSql.append("        Sum(balancedest5) As balancedest5,        ");
        strSql.append("        Sum(balancedest6) As balancedest6,        ");
        strSql.append("        '31',                                     ");
        strSql.append("        'M',                                       ");
        strSql.append("        F12,                                      ");
        // directionidx and f18 are in both the select list and GROUP BY, so rows that differ only
        // in these stay separate.
        strSql.append("        directionidx ,                                   ");
        strSql.append("        f18 as fytype                                    ");
        strSql.append("   From (Select yearmonth,                        ");
        strSql.append("                centercode,                       ");
        strSql.append("                branchcode,                       ");
        strSql.append("                itemcode,                         ");
        strSql.append("                F12,                              ");
        strSql.append("                '31' As ItemKind,                 ");
        strSql.append("                F28 As articlecode,               ");
        strSql.append("                substr(f05, 3, 2) As classcode,           ");
        strSql.append("                substr(f05, 3, 4) As riskcode,    ");
        strSql.append("                '00' As CarSort,                  ");
        strSql.append("                0 As BalanceDest1,                ");
        strSql.append("                0 As BalanceDest2,                ");
        strSql.append("                Balancedest As BalanceDest3,      ");
        strSql.append("                0 As balancedest4,                ");
        strSql.append("                0 As balancedest5,                ");
        strSql.append("                0 As balancedest6,                ");
        strSql.append("                '31',                             ");
        strSql.append("                'M',                               ");
        strSql.append("                directionidx,                         ");
        strSql.append("                f18                            ");
        strSql.append("           from accarticlebalance                 ");
        strSql.append("          where yearmonth = '" + escapeLiteral(strYearMonth) + "'      ");
        strSql.append("            and Balancedest <>0                  ");
        strSql.append("            and directionidx in                ");
        strSql.append("                ('6601/01/03/', '6601/01/03/01/', '6601/01/03/02/',     ");
        strSql.append("                 '6601/12/', '6601/12/01/', '6601/12/02/',              ");
        strSql.append("                 '6601/12/03/', '6601/12/04/','6601/12/99/',                      ");
        strSql.append(
            "                 '6601/25/02/','6601/25/99/')             ");
        strSql.append("            and f28 is not null   " +
            "  ");
        // A row is taken if F05 ends in 00 or if F12 is ZC99, so ZC99 rows with other F05 endings
        // are also kept.
        strSql.append(
            "            and (f05 like '%00' or   f12  in ('ZC99')) )                  ");
        strSql.append("  Group By Yearmonth,                            ");
        strSql.append("           Centercode,                           ");
        strSql.append("           Branchcode,                           ");
        strSql.append("           Itemcode,                             ");
        strSql.append("           itemkind,                             ");
        strSql.append("           Articlecode,                          ");
        strSql.append("           classcode,                            ");
        strSql.append("           riskcode,                            ");
        strSql.append(
            "           CarSort,F12,directionidx , f18      ");

        dbpool.insert(strSql.toString());


    }


    /**
     * 分险种分类新增车险数据（FY01，不含ZC99）
     */


    private void drawCarDataXS(DbPool dbpool, String strYearMonth) throws SQLException,
        Exception {
        StringBuffer strSql = new StringBuffer();


        strSql.append("Insert Into accitemarticlebalance    ");
        strSql.append("  (yearmonth,                        ");
        strSql.append("   centercode,                       ");
        strSql.append("   branchcode,                       ");
        strSql.append("   itemcode,                         ");
        strSql.append("   itemkind,                         ");
        strSql.append("   articlecode,                      ");
        strSql.append("   classcode,                        ");
        strSql.append("   riskcode,                      ");
        strSql.append("   carsort,                          ");
        strSql.append("   balancedest1,                       ");
        strSql.append("   balancedest2,                       ");
        strSql.append("   balancedest3,                       ");
        strSql.append("   balancedest4,                       ");
        strSql.append("   balancedest5,                       ");
        strSql.append("   balancedest6,                       ");
        strSql.append("   flag,                             ");
        strSql.append("   datafrom,                         ");
        strSql.append("   articlecode12,                     ");
        strSql.append("   directionidx)                     ");
        strSql.append(" Select yearmonth,                    ");
        strSql.append("       centercode,                   ");
        strSql.append("        branchcode,                  ");
        strSql.append("        itemcode,                    ");
        strSql.append("        itemkind,                    ");
        strSql.append("        articlecode,                 ");
        strSql.append("        classcode,                   ");
        strSql.append("        riskcode,                   ");
        strSql.append("        carsort,                     ");
        strSql.append("        Sum(balancedest1) As balancedest1, ");
        strSql.append("        Sum(balancedest2) As balancedest2, ");
        strSql.append("        Sum(balancedest3) As balancedest3, ");
        strSql.append("        Sum(balancedest4) As balancedest4, ");
        strSql.append("        Sum(balancedest5) As balancedest5, ");
        strSql.append("        Sum(balancedest6) As balancedest6, ");
        strSql.append("        '31',                        ");
        // The inner query's unnamed '31' and 'M' columns are not used by the outer select, which
        // writes its own constants.
        strSql.append("        'M',                         "); //来源
        strSql.append("        F12,                         ");
        strSql.append("        directionidx              ");
        strSql.append("   From (Select yearmonth,           ");
        strSql.append("                centercode,          ");
        strSql.append("                branchcode,          ");
        strSql.append("                itemcode,            ");
        strSql.append("                F12,                 ");
        strSql.append("                '31' As ItemKind,     ");
        strSql.append("                F28 As articlecode,        ");
        strSql.append("                substr(f05, 3, 2) As classcode,      ");
        strSql.append("                substr(f05, 3, 4) As riskcode,      ");
        strSql.append("                '00' As CarSort,     ");
        strSql.append("                 0 As BalanceDest1,                ");
        strSql.append("                 0 As BalanceDest2,                ");
        strSql.append("                 Balancedest As BalanceDest3,                ");
        strSql.append("                 0 As BalanceDest4,                ");
        strSql.append("                 0 As BalanceDest5,                ");
        strSql.append("                 0 As BalanceDest6,                ");
        strSql.append("                 '31',                 ");
        strSql.append("                 'M',               ");
        strSql.append("                directionidx              ");
        strSql.append("           from accarticlebalance          ");
        strSql.append("          where yearmonth = '" + escapeLiteral(strYearMonth) + "'           ");
        strSql.append("            and Balancedest <>0          ");
        strSql.append("            and directionidx in         ");
        strSql.append(
            "                ('6601/01/03/', '6601/01/03/01/', '6601/01/03/02/',     ");
        strSql.append(
            "                 '6601/12/', '6601/12/01/', '6601/12/02/',              ");
        strSql.append(
            "                 '6601/12/03/', '6601/12/04/','6601/12/99/',                      ");
        strSql.append(
            "                 '6601/25/02/','6601/25/99/')             ");
        // Only rows whose directionother contains FY01 qualify here, unlike drawCarData, which
        // takes every direction.
        strSql.append("            and f28 is not null    and directionother  Like '%FY01%'  ");
        strSql.append(
            "            and f05 like '%00'  and f12 not in ('ZC99') )                  ");
        strSql.append("  Group By Yearmonth,                  ");
        strSql.append("           Centercode,                 ");
        strSql.append("           Branchcode,                 ");
        strSql.append("           Itemcode,                   ");
        strSql.append("           itemkind,                   ");
        strSql.append("           Articlecode,                ");
        strSql.append("           classcode,                  ");
        strSql.append("           riskcode,                  ");
        strSql.append(
            "           CarSort,F12,directionidx     ");

        dbpool.insert(strSql.toString());


    }

    /**
     * 转义SQL字符串常量中的单引号
     */
    private static String escapeLiteral(String value) {
        // Null passes through, so a null argument becomes the text 'null' when concatenated, not
        // SQL NULL.
        if (value == null) {
            return null;
        }
        // Doubling single quotes keeps the value inside one SQL string literal, for example O'Neil
        // becomes O''Neil.
        return value.replace("'", "''");
    }

    /**
     * Splits the ZC99 car balances of one center and month into six rows each in
     * accitemarticlebalance, using the policy rate percentages. FY01 rows and rows under 6601/01/
     * send the 28 share to class 00 instead.
     */
    private void drawCarDataNew(DbPool dbpool, String centercode, String strYearMonth) throws SQLException, Exception {
        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        StringBuffer strSql = new StringBuffer();
        StringBuffer stringBuffer = new StringBuffer();
        BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
        stringBuffer.append("       centercode = '" + quoteLiteral(centercode) + "'                          ");
        stringBuffer.append("       and  yearmonth = '" + quoteLiteral(strYearMonth) + "'                    ");
        stringBuffer.append("       and Balancedest <>0                                        ");
        stringBuffer.append("            and directionidx in                                         ");
        stringBuffer.append("                ('6601/01/03/', '6601/01/03/01/', '6601/01/03/02/',     ");
        stringBuffer.append("                 '6601/12/', '6601/12/01/', '6601/12/02/',              ");
        stringBuffer.append("                 '6601/12/03/', '6601/12/04/','6601/12/99/',            ");
        stringBuffer.append("                 '6601/25/02/','6601/25/99/')                           ");
        stringBuffer.append("            and f28 is not null     ");
        // Only ZC99 rows whose f05 ends in 00 are picked up. The same directionidx list must be
        // kept in step with drawCarDataNewXS and drawCarClassCodeData.
        stringBuffer.append("            and f05 like '%00'   and f12='ZC99'                         ");
        blAccArticleBalance.query(stringBuffer.toString());
        DBAccPolicyRate dbAccPolicyRate = new DBAccPolicyRate();
        strSql.append("   centercode = '" + quoteLiteral(centercode) + "'                                             ");
        strSql.append("  and  yearmonth = '" + quoteLiteral(strYearMonth) + "'    and ratekind='1'                    ");
        // Rate rows are filtered to ratekind 1 for the same center and month as the balances being
        // split.
        List list = dbAccPolicyRate.findByConditionsZC99(dbpool, strSql.toString());
        AccArticleBalanceSchema accArticleBalanceSchema = new AccArticleBalanceSchema();
        AccPolicyRateNewSchema accPolicyRateNewSchema = new AccPolicyRateNewSchema();
        // One source row produces six output rows. All of them are kept in memory and written in a
        // single saveAll after the loop, so a failure on any row means nothing is saved.
        for (int i = 0; i < blAccArticleBalance.getSize(); i++) {
            accArticleBalanceSchema = blAccArticleBalance.getArr(i);
            double balanceSum = 0;
            double balance = 0;
            double balanceZC00 = 0;
            double balanceZC01For31 = 0;
            double balanceZC01For32 = 0;
            double balanceZC02 = 0;
            double balanceZC01For3149 = 0;
            double balanceZC00For28 = 0;
            // BalanceDest is held as a string and parsed here. A value that is not numeric throws
            // a NumberFormatException, which aborts the whole draw before anything is written.
            balance = Double.parseDouble(accArticleBalanceSchema.getBalanceDest());
            // Every source row reuses the first rate row returned by the ZC99 lookup for this
            // center and month. If that lookup returns nothing, list.get(0) throws and no rows are
            // saved, because saveAll only runs after the loop.
            accPolicyRateNewSchema = (AccPolicyRateNewSchema) list.get(0);
            double rateZC00 = accPolicyRateNewSchema.getRateZC00();
            double rateZC01For31 = accPolicyRateNewSchema.getRateZC01For31();
            double rateZC01For32 = accPolicyRateNewSchema.getRateZC01For32();
            double rateZC02 = accPolicyRateNewSchema.getRateZC02();
            double rateZC01For3149 = accPolicyRateNewSchema.getRateZC01For3149();
            double rateZC00For28 = accPolicyRateNewSchema.getRateZC00For28();
            // schemaTmp holds the fields that the six rows have in common. Only BalanceDest3
            // carries an amount; every other balance column is set to 0.00.
            AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
            schemaTmp.setYearMonth(strYearMonth);
            schemaTmp.setCenterCode(accArticleBalanceSchema.getCenterCode());
            schemaTmp.setBranchCode(accArticleBalanceSchema.getBranchCode());
            schemaTmp.setItemCode(accArticleBalanceSchema.getItemCode());
            schemaTmp.setArticleCode(accArticleBalanceSchema.getF28());
            schemaTmp.setCarSort("00");
            schemaTmp.setBalanceDest1("0.00");
            schemaTmp.setBalanceDest2("0.00");
            balanceZC01For31 = Str.round(balance * rateZC01For31 / 100, 2);
            balanceZC01For32 = Str.round(balance * rateZC01For32 / 100, 2);
            balanceZC02 = Str.round(balance * rateZC02 / 100, 2);
            balanceZC01For3149 = Str.round(balance * rateZC01For3149 / 100, 2);
            balanceZC00For28 = Str.round(balance * rateZC00For28 / 100, 2);
            // ZC00 takes the remainder rather than its own rounded share, so the six rows always
            // add back to the source balance exactly. For example, a balance of 1000.00 with rates
            // 10, 5, 3, 2 and 4 gives 100.00, 50.00, 30.00, 20.00 and 40.00, which leaves 760.00
            // for ZC00. The rateZC00 value read earlier is never used here. If the other rates add
            // up to more than 100, this remainder goes negative.
            balanceZC00 = balance - balanceZC01For31 - balanceZC01For32 - balanceZC02 - balanceZC01For3149 - balanceZC00For28;
            schemaTmp.setBalanceDest4("0.00");
            schemaTmp.setBalanceDest5("0.00");
            schemaTmp.setBalanceDest6("0.00");
            schemaTmp.setFlag("31");
            schemaTmp.setDataFrom("M");
            schemaTmp.setDirectionidx(accArticleBalanceSchema.getDirectionIdx());
            schemaTmp.setFyType(accArticleBalanceSchema.getF18());
            //添加数据
            for (int k = 0; k < 6; k++) {
                if (k == 0) {
                    AccItemArticleBalanceSchema schemaTmp0 = new AccItemArticleBalanceSchema();
                    // Each of the six rows starts as a copy of the shared fields in schemaTmp and
                    // then sets its own class, risk, amount and ArticleCode12. Rows are added in
                    // the order k = 0 to 5.
                    schemaTmp0.setSchema(schemaTmp);
                    schemaTmp0.setClassCode("31");
                    schemaTmp0.setItemKind("31");
                    schemaTmp0.setRiskCode("3100");
                    schemaTmp0.setBalanceDest3(String.valueOf(balanceZC01For31));
                    schemaTmp0.setArticleCode12("ZC01");
                    blAccItemArticleBalance.setArr(schemaTmp0);
                } else if (k == 1) {
                    AccItemArticleBalanceSchema schemaTmp1 = new AccItemArticleBalanceSchema();
                    schemaTmp1.setSchema(schemaTmp);
                    schemaTmp1.setClassCode("32");
                    schemaTmp1.setItemKind("31");
                    schemaTmp1.setRiskCode("3200");
                    schemaTmp1.setBalanceDest3(String.valueOf(balanceZC01For32));
                    schemaTmp1.setArticleCode12("ZC01");
                    blAccItemArticleBalance.setArr(schemaTmp1);
                } else if (k == 2) {
                    AccItemArticleBalanceSchema schemaTmp2 = new AccItemArticleBalanceSchema();
                    schemaTmp2.setSchema(schemaTmp);
                    schemaTmp2.setClassCode("00");
                    schemaTmp2.setItemKind("31");
                    schemaTmp2.setRiskCode("0000");
                    schemaTmp2.setBalanceDest3(String.valueOf(balanceZC02));
                    schemaTmp2.setArticleCode12("ZC02");
                    blAccItemArticleBalance.setArr(schemaTmp2);
                } else if (k == 3) {
                    AccItemArticleBalanceSchema schemaTmp3 = new AccItemArticleBalanceSchema();
                    schemaTmp3.setSchema(schemaTmp);
                    schemaTmp3.setClassCode("31");
                    schemaTmp3.setItemKind("31");
                    schemaTmp3.setRiskCode("3149");
                    schemaTmp3.setBalanceDest3(String.valueOf(balanceZC01For3149));
                    schemaTmp3.setArticleCode12("ZC01");
                    blAccItemArticleBalance.setArr(schemaTmp3);
                } else if (k == 4) {
                    AccItemArticleBalanceSchema schemaTmp4 = new AccItemArticleBalanceSchema();
                    schemaTmp4.setSchema(schemaTmp);
                    // This check reads FyType and Directionidx from the copy made from schemaTmp,
                    // so it depends on setFyType having been called on schemaTmp first. For these
                    // rows the ZC00For28 share goes to class 00, risk 0000 instead of to class 28,
                    // risk 2800.
                    if ("FY01".equals(schemaTmp4.getFyType()) || schemaTmp4.getDirectionidx().indexOf("6601/01/") > -1) {//FY01,6601/01:所有车类科目都划至0000（合计）中
                        schemaTmp4.setClassCode("00");
                        schemaTmp4.setItemKind("31");
                        schemaTmp4.setRiskCode("0000");
                        schemaTmp4.setBalanceDest3(String.valueOf(balanceZC00For28));
                        schemaTmp4.setArticleCode12("ZC00");
                    } else {
                        // Only rows for this center code have their article code replaced. All
                        // other centers keep the F28 value copied from schemaTmp.
                        if ("0000000000".equals(schemaTmp4.getCenterCode())) {
                            schemaTmp4.setArticleCode("BM0000002300");
                        }
                        schemaTmp4.setClassCode("28");
                        schemaTmp4.setItemKind("31");
                        schemaTmp4.setRiskCode("2800");
                        schemaTmp4.setBalanceDest3(String.valueOf(balanceZC00For28));
                        schemaTmp4.setArticleCode12("ZC00");
                    }
                    blAccItemArticleBalance.setArr(schemaTmp4);
                } else if (k == 5) {
                    AccItemArticleBalanceSchema schemaTmp5 = new AccItemArticleBalanceSchema();
                    schemaTmp5.setSchema(schemaTmp);
                    schemaTmp5.setClassCode("00");
                    schemaTmp5.setItemKind("31");
                    schemaTmp5.setRiskCode("0000");
                    schemaTmp5.setBalanceDest3(String.valueOf(balanceZC00));
                    schemaTmp5.setArticleCode12("ZC00");
                    blAccItemArticleBalance.setArr(schemaTmp5);
                }
            }
        }
        blAccItemArticleBalance.saveAll(dbpool);
    }

    /**
     * Does the same split as drawCarDataNew, but only for rows whose directionother contains FY01.
     * Here FyType is never set, and the k == 4 row always goes to class 28, risk 2800, with no
     * center-specific article code.
     */
    private void drawCarDataNewXS(DbPool dbpool, String centercode, String strYearMonth) throws SQLException, Exception {
        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        StringBuffer strSql = new StringBuffer();
        StringBuffer stringBuffer = new StringBuffer();
        BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
        stringBuffer.append("       centercode = '" + quoteLiteral(centercode) + "'                          ");
        stringBuffer.append("       and  yearmonth = '" + quoteLiteral(strYearMonth) + "'                    ");
        stringBuffer.append("       and Balancedest <>0                                        ");
        stringBuffer.append("            and directionidx in                                         ");
        stringBuffer.append("                ('6601/01/03/', '6601/01/03/01/', '6601/01/03/02/',     ");
        stringBuffer.append("                 '6601/12/', '6601/12/01/', '6601/12/02/',              ");
        stringBuffer.append("                 '6601/12/03/', '6601/12/04/','6601/12/99/',            ");
        stringBuffer.append("                 '6601/25/02/','6601/25/99/')                           ");
        // The extra directionother filter is the only difference in the query from drawCarDataNew.
        // It narrows the rows to FY01.
        stringBuffer.append("            and f28 is not null  and directionother  Like '%FY01%'   ");
        stringBuffer.append("            and f05 like '%00'   and f12='ZC99'                         ");
        blAccArticleBalance.query(stringBuffer.toString());
        DBAccPolicyRate dbAccPolicyRate = new DBAccPolicyRate();
        strSql.append("   centercode = '" + quoteLiteral(centercode) + "'                                             ");
        strSql.append("  and  yearmonth = '" + quoteLiteral(strYearMonth) + "'    and ratekind='1'                    ");
        List list = dbAccPolicyRate.findByConditionsZC99(dbpool, strSql.toString());
        AccArticleBalanceSchema accArticleBalanceSchema = new AccArticleBalanceSchema();
        AccPolicyRateNewSchema accPolicyRateNewSchema = new AccPolicyRateNewSchema();
        for (int i = 0; i < blAccArticleBalance.getSize(); i++) {
            accArticleBalanceSchema = blAccArticleBalance.getArr(i);
            double balanceSum = 0;
            double balance = 0;
            double balanceZC00 = 0;
            double balanceZC01For31 = 0;
            double balanceZC01For32 = 0;
            double balanceZC02 = 0;
            double balanceZC01For3149 = 0;
            double balanceZC00For28 = 0;
            balance = Double.parseDouble(accArticleBalanceSchema.getBalanceDest());
            // Like drawCarDataNew, this needs at least one ZC99 rate row for the center and month,
            // or the first source row throws.
            accPolicyRateNewSchema = (AccPolicyRateNewSchema) list.get(0);
            double rateZC00 = accPolicyRateNewSchema.getRateZC00();
            double rateZC01For31 = accPolicyRateNewSchema.getRateZC01For31();
            double rateZC01For32 = accPolicyRateNewSchema.getRateZC01For32();
            double rateZC02 = accPolicyRateNewSchema.getRateZC02();
            double rateZC01For3149 = accPolicyRateNewSchema.getRateZC01For3149();
            double rateZC00For28 = accPolicyRateNewSchema.getRateZC00For28();
            AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
            schemaTmp.setYearMonth(strYearMonth);
            schemaTmp.setCenterCode(accArticleBalanceSchema.getCenterCode());
            schemaTmp.setBranchCode(accArticleBalanceSchema.getBranchCode());
            schemaTmp.setItemCode(accArticleBalanceSchema.getItemCode());
            schemaTmp.setArticleCode(accArticleBalanceSchema.getF28());
            schemaTmp.setCarSort("00");
            schemaTmp.setBalanceDest1("0.00");
            schemaTmp.setBalanceDest2("0.00");
            balanceZC01For31 = Str.round(balance * rateZC01For31 / 100, 2);
            balanceZC01For32 = Str.round(balance * rateZC01For32 / 100, 2);
            balanceZC02 = Str.round(balance * rateZC02 / 100, 2);
            balanceZC01For3149 = Str.round(balance * rateZC01For3149 / 100, 2);
            balanceZC00For28 = Str.round(balance * rateZC00For28 / 100, 2);
            // The remainder goes to ZC00, so the six amounts always add up to the source balance.
            balanceZC00 = balance - balanceZC01For31 - balanceZC01For32 - balanceZC02 - balanceZC01For3149 - balanceZC00For28;
            schemaTmp.setBalanceDest4("0.00");
            schemaTmp.setBalanceDest5("0.00");
            schemaTmp.setBalanceDest6("0.00");
            schemaTmp.setFlag("31");
            schemaTmp.setDataFrom("M");
            schemaTmp.setDirectionidx(accArticleBalanceSchema.getDirectionIdx());
            for (int k = 0; k < 6; k++) {
                if (k == 0) {
                    AccItemArticleBalanceSchema schemaTmp0 = new AccItemArticleBalanceSchema();
                    schemaTmp0.setSchema(schemaTmp);
                    schemaTmp0.setClassCode("31");
                    schemaTmp0.setItemKind("31");
                    schemaTmp0.setRiskCode("3100");
                    schemaTmp0.setBalanceDest3(String.valueOf(balanceZC01For31));
                    schemaTmp0.setArticleCode12("ZC01");
                    blAccItemArticleBalance.setArr(schemaTmp0);
                } else if (k == 1) {
                    AccItemArticleBalanceSchema schemaTmp1 = new AccItemArticleBalanceSchema();
                    schemaTmp1.setSchema(schemaTmp);
                    schemaTmp1.setClassCode("32");
                    schemaTmp1.setItemKind("31");
                    schemaTmp1.setRiskCode("3200");
                    schemaTmp1.setBalanceDest3(String.valueOf(balanceZC01For32));
                    schemaTmp1.setArticleCode12("ZC01");
                    blAccItemArticleBalance.setArr(schemaTmp1);
                } else if (k == 2) {
                    AccItemArticleBalanceSchema schemaTmp2 = new AccItemArticleBalanceSchema();
                    schemaTmp2.setSchema(schemaTmp);
                    schemaTmp2.setClassCode("00");
                    schemaTmp2.setItemKind("31");
                    schemaTmp2.setRiskCode("0000");
                    schemaTmp2.setBalanceDest3(String.valueOf(balanceZC02));
                    schemaTmp2.setArticleCode12("ZC02");
                    blAccItemArticleBalance.setArr(schemaTmp2);
                } else if (k == 3) {
                    AccItemArticleBalanceSchema schemaTmp3 = new AccItemArticleBalanceSchema();
                    schemaTmp3.setSchema(schemaTmp);
                    schemaTmp3.setClassCode("31");
                    schemaTmp3.setItemKind("31");
                    schemaTmp3.setRiskCode("3149");
                    schemaTmp3.setBalanceDest3(String.valueOf(balanceZC01For3149));
                    schemaTmp3.setArticleCode12("ZC01");
                    blAccItemArticleBalance.setArr(schemaTmp3);
                } else if (k == 4) {
                    AccItemArticleBalanceSchema schemaTmp4 = new AccItemArticleBalanceSchema();
                    schemaTmp4.setSchema(schemaTmp);
                    schemaTmp4.setClassCode("28");
                    schemaTmp4.setItemKind("31");
                    schemaTmp4.setRiskCode("2800");
                    schemaTmp4.setBalanceDest3(String.valueOf(balanceZC00For28));
                    schemaTmp4.setArticleCode12("ZC00");
                    blAccItemArticleBalance.setArr(schemaTmp4);
                } else if (k == 5) {
                    AccItemArticleBalanceSchema schemaTmp5 = new AccItemArticleBalanceSchema();
                    schemaTmp5.setSchema(schemaTmp);
                    schemaTmp5.setClassCode("00");
                    schemaTmp5.setItemKind("31");
                    schemaTmp5.setRiskCode("0000");
                    schemaTmp5.setBalanceDest3(String.valueOf(balanceZC00));
                    schemaTmp5.setArticleCode12("ZC00");
                    blAccItemArticleBalance.setArr(schemaTmp5);
                }
            }
        }
        blAccItemArticleBalance.saveAll(dbpool);
    }

    /**
     * Copies car balances for every center in the month straight into accitemarticlebalance in one
     * SQL statement. Class and risk codes are taken from f05, and rows are summed per grouping
     * key.
     */
    private void drawCarClassCodeData(DbPool dbpool, String strYearMonth) throws SQLException, Exception {
        //------------插入按车类代码的数据-------------------//
        StringBuffer strSql = new StringBuffer();
        strSql.append(" insert into accitemarticlebalance(                                     ");
        strSql.append(" Select yearmonth,                                                      ");
        strSql.append("        centercode,                                                     ");
        strSql.append("        branchcode,                                                     ");
        strSql.append("        itemcode,                                                       ");
        strSql.append("        itemkind,                                                       ");
        strSql.append("        articlecode,                                                    ");
        strSql.append("        classcode,                                                      ");
        strSql.append("        riskcode,                                                      ");
        strSql.append("        carsort,                                                        ");
        strSql.append("        Sum(balancedest1) As balancedest1,                              ");
        strSql.append("        Sum(balancedest2) As balancedest2,                              ");
        strSql.append("        Sum(balancedest3) As balancedest3,                              ");
        strSql.append("        Sum(balancedest4) As balancedest4,                              ");
        strSql.append("        Sum(balancedest5) As balancedest5,                              ");
        strSql.append("        Sum(balancedest6) As balancedest6,                              ");
        strSql.append("        '31',                                                           ");
        strSql.append("        'M',                                                             ");
        // F12 fills the last column, so each row's article code 12 comes from the source F12
        // value. The select list must match the column order of accitemarticlebalance, because the
        // insert names no columns.
        strSql.append("        F12                                                             ");
        strSql.append("   From (Select yearmonth,                                              ");
        strSql.append("                centercode,                                             ");
        strSql.append("                branchcode,                                             ");
        strSql.append("                itemcode,                                               ");
        strSql.append("                F12,                                                    ");
        strSql.append("                '31' As ItemKind,                                       ");
        strSql.append("                F28 As articlecode,                                     ");
        // Characters 3 and 4 of f05 give the class code, and characters 3 to 6 give the risk code.
        // With the like '%00' filter below, a six-character f05 always gives a risk code ending in
        // 00.
        strSql.append("                substr(f05, 3, 2) As classcode,                         ");
        strSql.append("                substr(f05, 3, 4) As riskcode,                         ");
        strSql.append("                '00' As CarSort,                                        ");
        strSql.append("                0 As BalanceDest1,                                      ");
        strSql.append("                0 As BalanceDest2,                                      ");
        strSql.append("                Balancedest As BalanceDest3,                            ");
        strSql.append("                0 As balancedest4,                                      ");
        strSql.append("                0 As balancedest5,                                      ");
        strSql.append("                0 As balancedest6,                                      ");
        strSql.append("                '31',                                                   ");
        strSql.append("                'M'                                                     ");
        strSql.append("           from accarticlebalance                                       ");
        strSql.append("          where yearmonth = '" + quoteLiteral(strYearMonth) + "'                      ");
        strSql.append("            and Balancedest <>0                                         ");
        strSql.append("            and directionidx in                                         ");
        strSql.append("                ('6601/01/03/', '6601/01/03/01/', '6601/01/03/02/',     ");
        strSql.append("                 '6601/12/', '6601/12/01/', '6601/12/02/',              ");
        strSql.append("                 '6601/12/03/', '6601/12/04/','6601/12/99/',            ");
        strSql.append("                 '6601/25/02/','6601/25/99/')                           ");
        strSql.append("            and f28 is not null                                         ");
        strSql.append("            and f05 like '%00'                                          ");
        // XZ0000 rows are left out here. Unlike the split methods, this query does not filter on
        // f12, so ZC99 rows are copied too, as their own F12 group.
        strSql.append("            and f05 <> 'XZ0000')                                        ");
        strSql.append("  Group By Yearmonth,                                                   ");
        strSql.append("           Centercode,                                                  ");
        strSql.append("           Branchcode,                                                  ");
        strSql.append("           Itemcode,                                                    ");
        strSql.append("           itemkind,                                                    ");
        strSql.append("           Articlecode,                                                 ");
        strSql.append("           classcode,                                                   ");
        strSql.append("           riskcode,                                                    ");
        strSql.append("           CarSort,F12)                                                 ");
        // This statement has no center filter and does not delete earlier rows. Running it twice
        // for the same month inserts the sums a second time.
        dbpool.insert(strSql.toString());
    }

/**
 * Draws expense data from accarticlebalance into accitemarticlebalance for one year-month. All
 * rows are written with flag '40' and datafrom 'M'. Nothing here deletes earlier rows for the
 * month, so running it twice for the same month inserts the rows again.
 */
	//转义SQL字符串常量中的单引号
	private static String sqlText(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}

	//计算电子数据相关数据
	private void drawElectronData(DbPool dbpool,String strYearMonth) throws SQLException,Exception
	{
			StringBuffer strSql = new StringBuffer();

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
			strSql.append("     directionidx,fytype)                       ");
			strSql.append("   (Select yearmonth,                                                        ");
			strSql.append("           centercode,                                                       ");
			strSql.append("           branchcode,                                                       ");
			strSql.append("           itemcode,                                                         ");
			strSql.append("           itemkind,                                                         ");
			strSql.append("           articlecode,                                                      ");
			strSql.append("           classcode,                                                        ");
			strSql.append("           riskcode,                                                         ");
			strSql.append("           carsort,                                                          ");
			strSql.append("           Sum(balancedest1) As balancedest1,                                ");
			strSql.append("           Sum(balancedest2) As balancedest2,                                ");
			strSql.append("           Sum(balancedest3) As balancedest3,                                ");
			strSql.append("           Sum(balancedest4) As balancedest4,                                ");
			strSql.append("           Sum(balancedest5) As balancedest5,                                ");
			strSql.append("           Sum(balancedest6) As balancedest6,                                ");
			strSql.append("           '40',                                                             ");
			strSql.append("           'M',                                                              ");
			strSql.append("           F12,                                                              ");
			strSql.append("           directionidx ,                                                     ");
			strSql.append("           f18 as fytype                                                      ");
			strSql.append("      From (Select yearmonth,                                                ");
			strSql.append("        centercode,                                                          ");
			strSql.append("        branchcode,                                                          ");
			strSql.append("        itemcode,                                                            ");
			strSql.append("        F12,                                                                 ");
			strSql.append("        '40' As ItemKind,                                                    ");
			strSql.append("        f28 As articlecode,                                                  ");
			// substr(f05, 3, 2) is characters 3 and 4, and substr(f05, 3, 4) is characters 3 to 6.
			// For example, f05 'AB310000' gives class '31' and risk '3100'.
			strSql.append("        substr(f05, 3, 2) As classcode,                                      ");
			strSql.append("        substr(f05, 3, 4) As riskcode,                                       ");
			strSql.append("        '00' As CarSort,                                                     ");
			strSql.append("        0 As BalanceDest1,                                                   ");
			strSql.append("        0 As BalanceDest2,                                                   ");
			strSql.append("        Balancedest As BalanceDest3,                                         ");
			strSql.append("        0 As balancedest4,                                                   ");
			strSql.append("        0 As balancedest5,                                                   ");
			strSql.append("        0 As balancedest6,                                                   ");
			strSql.append("        '40',                                                                ");
			strSql.append("        'M',                                                                 ");
			strSql.append("        directionidx,                                                         ");
			strSql.append("        f18                                                         ");
			strSql.append("   from accarticlebalance                                                 ");
			strSql.append("  where yearmonth = '"+sqlText(strYearMonth)+"'                                   ");
			// Zero balances are skipped so that no empty rows are inserted.
			strSql.append("    and Balancedest <>0                                                      ");
			strSql.append("    and directionidx in                                                      ");
			strSql.append("        ('6601/01/02/', '6601/01/02/01/', '6601/01/02/02/', '6601/01/02/03/',");
			strSql.append("         '6601/01/02/04/', '6601/01/02/05/', '6601/01/02/06/',               ");
			strSql.append("         '6601/01/02/07/', '6601/01/04/', '6601/21/')                        ");
			strSql.append("    and f28 is not null                                                      ");
			// A row passes if either condition holds: f05 ends in 00, or the row is ZC99 with any
			// f05.
			strSql.append("    and (f05 like '%00' or   f12  in ('ZC99')) )                                                      ");
			// The grouping covers every non-summed output column. Rows that differ in any of these
			// columns stay separate, and their balances are summed.
			strSql.append("    Group By Yearmonth,                                                      ");
			strSql.append("              Centercode,                                                    ");
			strSql.append("              Branchcode,                                                    ");
			strSql.append("              Itemcode,                                                      ");
			strSql.append("              itemkind,                                                      ");
			strSql.append("              Articlecode,                                                   ");
			strSql.append("              classcode,                                                     ");
			strSql.append("              riskcode,                                                      ");
			strSql.append("              CarSort,F12,directionidx, f18)                                      ");

			dbpool.insert(strSql.toString());
			return ;

	}

	//提取FY01类电子数据（不含ZC99）
	private void drawElectronDataXS(DbPool dbpool,String strYearMonth) throws SQLException,Exception
	{
			StringBuffer strSql = new StringBuffer();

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
			strSql.append("     directionidx)                          ");
			strSql.append("   (Select yearmonth,                                                        ");
			strSql.append("           centercode,                                                       ");
			strSql.append("           branchcode,                                                       ");
			strSql.append("           itemcode,                                                         ");
			strSql.append("           itemkind,                                                         ");
			strSql.append("           articlecode,                                                      ");
			strSql.append("           classcode,                                                        ");
			strSql.append("           riskcode,                                                         ");
			strSql.append("           carsort,                                                          ");
			strSql.append("           Sum(balancedest1) As balancedest1,                                ");
			strSql.append("           Sum(balancedest2) As balancedest2,                                ");
			strSql.append("           Sum(balancedest3) As balancedest3,                                ");
			strSql.append("           Sum(balancedest4) As balancedest4,                                ");
			strSql.append("           Sum(balancedest5) As balancedest5,                                ");
			strSql.append("           Sum(balancedest6) As balancedest6,                                ");
			strSql.append("           '40',                                                             ");
			strSql.append("           'M',                                                              ");
			strSql.append("           F12,                                                              ");
			strSql.append("           directionidx                                                      ");
			strSql.append("      From (Select yearmonth,                                                ");
			strSql.append("        centercode,                                                          ");
			strSql.append("        branchcode,                                                          ");
			strSql.append("        itemcode,                                                            ");
			strSql.append("        F12,                                                                 ");
			strSql.append("        '40' As ItemKind,                                                    ");
			strSql.append("        f28 As articlecode,                                                  ");
			strSql.append("        substr(f05, 3, 2) As classcode,                                      ");
			strSql.append("        substr(f05, 3, 4) As riskcode,                                       ");
			strSql.append("        '00' As CarSort,                                                     ");
			strSql.append("        0 As BalanceDest1,                                                   ");
			strSql.append("        0 As BalanceDest2,                                                   ");
			strSql.append("        Balancedest As BalanceDest3,                                         ");
			strSql.append("        0 As balancedest4,                                                   ");
			strSql.append("        0 As balancedest5,                                                   ");
			strSql.append("        0 As balancedest6,                                                   ");
			strSql.append("        '40',                                                                ");
			strSql.append("        'M',                                                                 ");
			strSql.append("        directionidx                                                         ");
			strSql.append("   from accarticlebalance                                                 ");
			strSql.append("  where yearmonth = '"+sqlText(strYearMonth)+"'                                   ");
			strSql.append("    and Balancedest <>0                                                      ");
			strSql.append("    and directionidx in                                                      ");
			strSql.append("        ('6601/01/02/', '6601/01/02/01/', '6601/01/02/02/', '6601/01/02/03/',");
			strSql.append("         '6601/01/02/04/', '6601/01/02/05/', '6601/01/02/06/',               ");
			strSql.append("         '6601/01/02/07/', '6601/01/04/', '6601/21/')                        ");
			strSql.append("    and f28 is not null   and directionother  Like '%FY01%'               ");
			// A NULL f12 fails "not in", so rows with no f12 are excluded too.
			strSql.append("    and f05  like '%00'  and f12 not in ('ZC99') )                                                      ");
			strSql.append("    Group By Yearmonth,                                                      ");
			strSql.append("              Centercode,                                                    ");
			strSql.append("              Branchcode,                                                    ");
			strSql.append("              Itemcode,                                                      ");
			strSql.append("              itemkind,                                                      ");
			strSql.append("              Articlecode,                                                   ");
			strSql.append("              classcode,                                                     ");
			strSql.append("              riskcode,                                                      ");
			strSql.append("              CarSort,F12,directionidx)                                      ");


			dbpool.insert(strSql.toString());
			return ;

	}

	//按配置比例拆分ZC99电子数据
	private void drawElectronDataNew(DbPool dbpool,String centercode,String strYearMonth) throws SQLException,Exception
	{

		BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();

		StringBuffer strSql = new StringBuffer();
		StringBuffer stringBuffer = new StringBuffer();
		BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();

        //		电子文件取支出和收入
				stringBuffer.append("       centercode = '"+sqlText(centercode)+"'                          ");
				stringBuffer.append("       and  yearmonth = '"+sqlText(strYearMonth)+"'                    ");
				stringBuffer.append("       and Balancedest <>0                                        ");
				stringBuffer.append("    and directionidx in                                                      ");
				stringBuffer.append("        ('6601/01/02/', '6601/01/02/01/', '6601/01/02/02/', '6601/01/02/03/',");
				stringBuffer.append("         '6601/01/02/04/', '6601/01/02/05/', '6601/01/02/06/',               ");
				stringBuffer.append("         '6601/01/02/07/', '6601/01/04/', '6601/21/')                        ");
				stringBuffer.append("    and f28 is not null               ");
				//选择：险种为00且f12为ZC99
				stringBuffer.append("            and f05 like '%00'   and f12='ZC99'                         ");

				blAccArticleBalance.query(stringBuffer.toString());


		DBAccPolicyRate dbAccPolicyRate = new DBAccPolicyRate();
			strSql.append("   centercode = '"+sqlText(centercode)+"'                                             ");
			strSql.append("  and  yearmonth = '"+sqlText(strYearMonth)+"'    and ratekind='2'                                         ");
			// ratekind '2' selects the config rate set used for the ZC99 split. The filter uses
			// the same center and month as the source query, so the config has to exist for each
			// month that is processed.
			List list =dbAccPolicyRate.findByConditionsZC99(dbpool,strSql.toString());

			AccArticleBalanceSchema accArticleBalanceSchema = new AccArticleBalanceSchema();
			AccPolicyRateNewSchema accPolicyRateNewSchema = new AccPolicyRateNewSchema();
			for(int i=0;i<blAccArticleBalance.getSize();i++)
			{
				accArticleBalanceSchema = blAccArticleBalance.getArr(i);

				// balanceSum is never read.
				double balanceSum = 0;
				double balance = 0;
				double balanceZC00=0;
    		    double balanceZC01For31=0;
    		    double balanceZC01For32=0;
   		        double balanceZC02=0;

  		        double balanceZC01For3149=0;

    	        double balanceZC00For28=0;

		        // BalanceDest is stored as a string. A null or non-numeric value throws here and
		        // stops the whole batch before saveAll is reached.
		        balance=Double.parseDouble(accArticleBalanceSchema.getBalanceDest());
        //配置数据
		        accPolicyRateNewSchema=(AccPolicyRateNewSchema) list.get(0);
//计算
                double rateZC00=accPolicyRateNewSchema.getRateZC00();

		        double rateZC01For31=accPolicyRateNewSchema.getRateZC01For31();
		        double rateZC01For32=accPolicyRateNewSchema.getRateZC01For32();

		        double rateZC02=accPolicyRateNewSchema.getRateZC02();
				double rateZC01For3149=accPolicyRateNewSchema.getRateZC01For3149();

		        double rateZC00For28=accPolicyRateNewSchema.getRateZC00For28();
		        AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();

		        schemaTmp.setYearMonth(strYearMonth);

                schemaTmp.setCenterCode(accArticleBalanceSchema.getCenterCode());

		        schemaTmp.setBranchCode(accArticleBalanceSchema.getBranchCode());

                schemaTmp.setItemCode(accArticleBalanceSchema.getItemCode());

		        schemaTmp.setArticleCode(accArticleBalanceSchema.getF28());


		        // The fixed fields are set once on this template and then copied into each of the
		        // six rows, so only BalanceDest3, class, risk, kind and ArticleCode12 differ
		        // between them.
		        schemaTmp.setCarSort("00");	//CarSort填00

		        schemaTmp.setBalanceDest1("0.00");	//BalanceDest1-2填0.00

                schemaTmp.setBalanceDest2("0.00");

		                //支出及收回

				balanceZC01For31=Str.round(balance*rateZC01For31/100,2);
		        balanceZC01For32=Str.round(balance*rateZC01For32/100,2);
		        balanceZC02=Str.round(balance*rateZC02/100,2);
		        balanceZC01For3149=Str.round(balance*rateZC01For3149/100,2);
		        balanceZC00For28=Str.round(balance*rateZC00For28/100,2);
                //成本加费用  ZC00
		        balanceZC00=balance-balanceZC01For31-balanceZC01For32-balanceZC02-balanceZC01For3149-balanceZC00For28;

		        schemaTmp.setBalanceDest4("0.00");	//BalanceDest4-6填0.00

                schemaTmp.setBalanceDest5("0.00");

		        schemaTmp.setBalanceDest6("0.00");



                schemaTmp.setFlag("40");

		        schemaTmp.setDataFrom("M");

		        schemaTmp.setDirectionidx(accArticleBalanceSchema.getDirectionIdx());
		        schemaTmp.setFyType(accArticleBalanceSchema.getF18());

		        // Each source row expands into six target rows: k=0 is ZC01/31, k=1 is ZC01/32,
		        // k=2 is ZC02/00, k=3 is ZC01/3149, k=4 is ZC00 (class 00 or 28), and k=5 is the
		        // ZC00 remainder. Each row copies the shared fields from schemaTmp and then
		        // overrides class, risk, BalanceDest3 and ArticleCode12.
		        for(int k=0; k < 6; k++){
		            if(k==0){

						AccItemArticleBalanceSchema schemaTmp0 = new AccItemArticleBalanceSchema();
						schemaTmp0.setSchema(schemaTmp);

		                schemaTmp0.setClassCode("31");
		                schemaTmp0.setItemKind("40");
		                schemaTmp0.setRiskCode("3100");
		                schemaTmp0.setBalanceDest3(String.valueOf(balanceZC01For31));
		                schemaTmp0.setArticleCode12("ZC01");
		                blAccItemArticleBalance.setArr(schemaTmp0);

		            }else if(k==1){


						AccItemArticleBalanceSchema schemaTmp1 = new AccItemArticleBalanceSchema();

		                schemaTmp1.setSchema(schemaTmp);

		                schemaTmp1.setClassCode("32");
		                schemaTmp1.setItemKind("40");
		                schemaTmp1.setRiskCode("3200");
		                schemaTmp1.setBalanceDest3(String.valueOf(balanceZC01For32));
		                schemaTmp1.setArticleCode12("ZC01");
		                blAccItemArticleBalance.setArr(schemaTmp1);

		            }else if(k==2){
						AccItemArticleBalanceSchema schemaTmp2 = new AccItemArticleBalanceSchema();

						schemaTmp2.setSchema(schemaTmp);

		                schemaTmp2.setClassCode("00");
		                schemaTmp2.setItemKind("40");
		                schemaTmp2.setRiskCode("0000");
		                schemaTmp2.setBalanceDest3(String.valueOf(balanceZC02));
		                schemaTmp2.setArticleCode12("ZC02");
		                blAccItemArticleBalance.setArr(schemaTmp2);
		            }else if(k==3){

						AccItemArticleBalanceSchema schemaTmp3 = new AccItemArticleBalanceSchema();

		                schemaTmp3.setSchema(schemaTmp);

		                schemaTmp3.setClassCode("31");
		                schemaTmp3.setItemKind("40");
		                schemaTmp3.setRiskCode("3149");
		                schemaTmp3.setBalanceDest3(String.valueOf(balanceZC01For3149));
		                schemaTmp3.setArticleCode12("ZC01");

		                blAccItemArticleBalance.setArr(schemaTmp3);

		            }
					else if(k==4){

						AccItemArticleBalanceSchema schemaTmp4 = new AccItemArticleBalanceSchema();

						schemaTmp4.setSchema(schemaTmp);

						//FY01或6601/01/方向的记入00险类，其余记入28险类
						if("FY01".equals(schemaTmp4.getFyType()) || (schemaTmp4.getDirectionidx().indexOf("6601/01/")) > -1){
							schemaTmp4.setClassCode("00");
							schemaTmp4.setItemKind("40");
							schemaTmp4.setRiskCode("0000");
							schemaTmp4.setBalanceDest3(String.valueOf(balanceZC00For28));
							schemaTmp4.setArticleCode12("ZC00");
						}else{
							// Only for the center code "0000000000" is the article code replaced,
							// and only on the class 28 row. Every other row keeps F28 as its
							// article code.
							if("0000000000".equals(schemaTmp4.getCenterCode())){
								schemaTmp4.setArticleCode("BM0000002300");
							}
							schemaTmp4.setClassCode("28");
							schemaTmp4.setItemKind("40");
							schemaTmp4.setRiskCode("2800");
							schemaTmp4.setBalanceDest3(String.valueOf(balanceZC00For28));
							schemaTmp4.setArticleCode12("ZC00");
						}
						blAccItemArticleBalance.setArr(schemaTmp4);

		            }
		            else	{

						AccItemArticleBalanceSchema schemaTmp5 = new AccItemArticleBalanceSchema();

						schemaTmp5.setSchema(schemaTmp);

		                schemaTmp5.setClassCode("00");
		                schemaTmp5.setItemKind("40");
		                schemaTmp5.setRiskCode("0000");
		                schemaTmp5.setBalanceDest3(String.valueOf(balanceZC00));
		                schemaTmp5.setArticleCode12("ZC00");
		                blAccItemArticleBalance.setArr(schemaTmp5);

		            }

		    	      }


	       }


	        // All rows from every source row are written in one call at the end. If a failure
	        // happens earlier, in parsing or in the list access, nothing is saved for this center
	        // and month.
	        blAccItemArticleBalance.saveAll(dbpool);


	}

/**
 * Draws month-end expense balances from accarticlebalance into the item-level article balance
 * tables. Every generated row carries item kind 40 or 41, car sort 00 and data source M, and only
 * the third balance column holds the amount.
 */
    /**
     * 取分保中电子账金额
     *
     * @param dbpool       数据库连接
     * @param strYearMonth 当前入帐年月
     * @throws SQLException
     * @throws Exception
     */
    private void drawElectronDataNewXS(DbPool dbpool, String centercode, String strYearMonth) throws SQLException,
            Exception {

        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        // strSql holds the rate conditions and stringBuffer holds the balance conditions. Both are
        // where clause fragments, and the calls they are passed to add the rest of the query.
        StringBuffer strSql = new StringBuffer();
        /*  sql用于查询出该中心当月的数据 */
        StringBuffer stringBuffer = new StringBuffer();
        BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();

        // This filter selects the rows that are split by the rate table. They must have a non-zero
        // balance, one of the listed 6601 directions, a non-null f28 (used as the article code),
        // FY01 somewhere in directionother, f05 ending in 00, and f12 equal to ZC99.
        stringBuffer.append("       centercode = '" + escapeQuotes(centercode) + "'                          ");
        stringBuffer.append("       and  yearmonth = '" + escapeQuotes(strYearMonth) + "'                    ");
        stringBuffer.append("       and Balancedest <>0                                        ");
        stringBuffer.append("    and directionidx in                                                      ");
        stringBuffer.append("        ('6601/01/02/', '6601/01/02/01/', '6601/01/02/02/', '6601/01/02/03/',");
        stringBuffer.append("         '6601/01/02/04/', '6601/01/02/05/', '6601/01/02/06/',               ");
        stringBuffer.append("         '6601/01/02/07/', '6601/01/04/', '6601/21/')                        ");
        stringBuffer.append("    and f28 is not null     and directionother  Like '%FY01%'             ");
        stringBuffer.append("            and f05 like '%00'   and f12='ZC99'                         ");

        blAccArticleBalance.query(stringBuffer.toString());

        DBAccPolicyRate dbAccPolicyRate = new DBAccPolicyRate();
        // Only policy rate rows of kind 2 for the same center and month are used.
        strSql.append("   centercode = '" + escapeQuotes(centercode) + "'                                             ");
        strSql.append("  and  yearmonth = '" + escapeQuotes(strYearMonth) + "'    and ratekind='2'                                         ");
        List list = dbAccPolicyRate.findByConditionsZC99(dbpool, strSql.toString()); //只要取一条记录即可。

        AccArticleBalanceSchema accArticleBalanceSchema = new AccArticleBalanceSchema();
        AccPolicyRateNewSchema accPolicyRateNewSchema = new AccPolicyRateNewSchema();
        for (int i = 0; i < blAccArticleBalance.getSize(); i++) {
            accArticleBalanceSchema = blAccArticleBalance.getArr(i);

            double balanceSum = 0.00d;
            double balance = 0.00d;
            double balanceZC00 = 0.00d;
            double balanceZC01For31 = 0.00d;
            double balanceZC01For32 = 0.00d;
            double balanceZC02 = 0.00d;
            double balanceZC01For3149 = 0.00d;
            double balanceZC00For28 = 0.00d;

            // BalanceDest is parsed as a double. A null or non-numeric value stops the whole run
            // before anything is saved.
            balance = Double.parseDouble(accArticleBalanceSchema.getBalanceDest());

            // This throws if findByConditionsZC99 returns an empty list, so at least one rate row
            // with ratekind 2 must exist for the center and month whenever a balance row matches.
            // Only the first row is used. It is the same row on every pass, so the rates are the
            // same for every balance row.
            accPolicyRateNewSchema = (AccPolicyRateNewSchema) list.get(0);
            accPolicyRateNewSchema.getRateZC00();
            double rateZC01For31 = accPolicyRateNewSchema.getRateZC01For31();
            double rateZC01For32 = accPolicyRateNewSchema.getRateZC01For32();
            double rateZC02 = accPolicyRateNewSchema.getRateZC02();
            double rateZC01For3149 = accPolicyRateNewSchema.getRateZC01For3149();
            double rateZC00For28 = accPolicyRateNewSchema.getRateZC00For28();

            AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
            schemaTmp.setYearMonth(strYearMonth);
            schemaTmp.setCenterCode(accArticleBalanceSchema.getCenterCode());
            schemaTmp.setBranchCode(accArticleBalanceSchema.getBranchCode());
            schemaTmp.setItemCode(accArticleBalanceSchema.getItemCode());
            schemaTmp.setArticleCode(accArticleBalanceSchema.getF28());
            schemaTmp.setCarSort("00");
            schemaTmp.setBalanceDest1("0.00");
            schemaTmp.setBalanceDest2("0.00");

            // Rates are percentages: the share is balance times rate divided by 100, rounded to
            // two decimals. A rate of 12.5 on a balance of 333.33 gives 41.67.
            balanceZC01For31 = Str.round((balance * rateZC01For31) / 100, 2);
            balanceZC01For32 = Str.round((balance * rateZC01For32) / 100, 2);
            balanceZC02 = Str.round((balance * rateZC02) / 100, 2);
            balanceZC01For3149 = Str.round((balance * rateZC01For3149) / 100, 2);
            balanceZC00For28 = Str.round((balance * rateZC00For28) / 100, 2);
            // ZC00 取余额减去其他各项之后的剩余部分
            balanceZC00 = balance - balanceZC01For31 - balanceZC01For32 - balanceZC02 - balanceZC01For3149 -
                    balanceZC00For28;

            schemaTmp.setBalanceDest4("0.00");
            schemaTmp.setBalanceDest5("0.00");
            schemaTmp.setBalanceDest6("0.00");
            schemaTmp.setFlag("40");
            schemaTmp.setDataFrom("M");
            schemaTmp.setDirectionidx(accArticleBalanceSchema.getDirectionIdx());
            // Writes six rows per balance line, in a fixed order: 31/3100 ZC01, 32/3200 ZC01,
            // 00/0000 ZC02, 31/3149 ZC01, 28/2800 ZC00, then 00/0000 with the ZC00 remainder. The
            // k==2 and k==5 rows share class 00 and risk 0000 and differ only in the article code,
            // so anything that groups by class and risk alone merges them.
            for (int k = 0; k < 6; k++) {
                if (k == 0) {
                    AccItemArticleBalanceSchema schemaTmp0 = new AccItemArticleBalanceSchema();
                    // Each row begins as a new schema filled from schemaTmp and then gets its own
                    // class, risk, amount and article code. The amount set on one row never
                    // reaches the next.
                    schemaTmp0.setSchema(schemaTmp);
                    schemaTmp0.setClassCode("31");
                    schemaTmp0.setItemKind("40");
                    schemaTmp0.setRiskCode("3100");
                    schemaTmp0.setBalanceDest3(String.valueOf(balanceZC01For31));
                    schemaTmp0.setArticleCode12("ZC01");
                    blAccItemArticleBalance.setArr(schemaTmp0);
                } else if (k == 1) {
                    AccItemArticleBalanceSchema schemaTmp1 = new AccItemArticleBalanceSchema();
                    schemaTmp1.setSchema(schemaTmp);
                    schemaTmp1.setClassCode("32");
                    schemaTmp1.setItemKind("40");
                    schemaTmp1.setRiskCode("3200");
                    schemaTmp1.setBalanceDest3(String.valueOf(balanceZC01For32));
                    schemaTmp1.setArticleCode12("ZC01");
                    blAccItemArticleBalance.setArr(schemaTmp1);
                } else if (k == 2) {
                    AccItemArticleBalanceSchema schemaTmp2 = new AccItemArticleBalanceSchema();
                    schemaTmp2.setSchema(schemaTmp);
                    schemaTmp2.setClassCode("00");
                    schemaTmp2.setItemKind("40");
                    schemaTmp2.setRiskCode("0000");
                    schemaTmp2.setBalanceDest3(String.valueOf(balanceZC02));
                    schemaTmp2.setArticleCode12("ZC02");
                    blAccItemArticleBalance.setArr(schemaTmp2);
                } else if (k == 3) {
                    AccItemArticleBalanceSchema schemaTmp3 = new AccItemArticleBalanceSchema();
                    schemaTmp3.setSchema(schemaTmp);
                    schemaTmp3.setClassCode("31");
                    schemaTmp3.setItemKind("40");
                    schemaTmp3.setRiskCode("3149");
                    schemaTmp3.setBalanceDest3(String.valueOf(balanceZC01For3149));
                    schemaTmp3.setArticleCode12("ZC01");
                    blAccItemArticleBalance.setArr(schemaTmp3);
                } else if (k == 4) {
                    AccItemArticleBalanceSchema schemaTmp4 = new AccItemArticleBalanceSchema();
                    schemaTmp4.setSchema(schemaTmp);
                    schemaTmp4.setClassCode("28");
                    schemaTmp4.setItemKind("40");
                    schemaTmp4.setRiskCode("2800");
                    schemaTmp4.setBalanceDest3(String.valueOf(balanceZC00For28));
                    schemaTmp4.setArticleCode12("ZC00");
                    blAccItemArticleBalance.setArr(schemaTmp4);
                } else if (k == 5) {
                    AccItemArticleBalanceSchema schemaTmp5 = new AccItemArticleBalanceSchema();
                    schemaTmp5.setSchema(schemaTmp);
                    schemaTmp5.setClassCode("00");
                    schemaTmp5.setItemKind("40");
                    schemaTmp5.setRiskCode("0000");
                    schemaTmp5.setBalanceDest3(String.valueOf(balanceZC00));
                    schemaTmp5.setArticleCode12("ZC00");
                    blAccItemArticleBalance.setArr(schemaTmp5);
                }
            }
        }
        // Saves everything once, after all balance lines are split. If no line matched, nothing is
        // added.
        blAccItemArticleBalance.saveAll(dbpool);

    }

    /**
     * 将6601科目下 f05 以00结尾的费用数据汇总，作为公共账插入 accitemarticlebalanceClaimfy
     *
     * @param dbpool
     * @param strYearMonth
     * @throws SQLException
     * @throws Exception
     */
    private void drawElectronClaimfyDataPublic(DbPool dbpool, String strYearMonth) throws SQLException,
            Exception {

        // Everything is done in one INSERT ... SELECT, so no rows pass through Java. Running it
        // twice for the same month inserts the sums twice.
        StringBuffer strSql = new StringBuffer();

        strSql.append("Insert Into accitemarticlebalanceClaimfy   ");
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
        strSql.append("     directionidx)                          ");
        strSql.append("   (Select yearmonth,                                                        ");
        strSql.append("           centercode,                                                       ");
        strSql.append("           branchcode,                                                       ");
        strSql.append("           itemcode,                                                         ");
        strSql.append("           itemkind,                                                         ");
        strSql.append("           articlecode,                                                      ");
        strSql.append("           classcode,                                                        ");
        strSql.append("           riskcode,                                                         ");
        strSql.append("           carsort,                                                          ");
        strSql.append("           Sum(balancedest1) As balancedest1,                                ");
        strSql.append("           Sum(balancedest2) As balancedest2,                                ");
        strSql.append("           Sum(balancedest3) As balancedest3,                                ");
        strSql.append("           Sum(balancedest4) As balancedest4,                                ");
        strSql.append("           Sum(balancedest5) As balancedest5,                                ");
        strSql.append("           Sum(balancedest6) As balancedest6,                                ");
        strSql.append("           '40',                                                             ");
        strSql.append("           'M',                                                              ");
        strSql.append("           F12,                                                              ");
        strSql.append("           directionidx                                                      ");
        // The year and month come from the parameter, not the row. Since the where clause filters
        // on the same value, they are always equal.
        strSql.append("      From (Select '" + escapeQuotes(strYearMonth) + "' as  yearmonth,                       ");
        strSql.append("        centercode,                                                          ");
        strSql.append("        branchcode,                                                          ");
        strSql.append("        itemcode,                                                            ");
        strSql.append("        F12,                                                                 ");
        strSql.append("        '40' As ItemKind,                                                    ");
        strSql.append("        f28 As articlecode,                                                  ");
        // Class and risk codes are cut from f05 starting at the third character. An f05 of AB3100
        // gives class 31 and risk 3100. An f05 shorter than six characters gives a shorter risk
        // code.
        strSql.append("        substr(f05, 3, 2) As classcode,                                      ");
        strSql.append("        substr(f05, 3, 4) As riskcode,                                       ");
        strSql.append("        '00' As CarSort,                                                     ");
        strSql.append("        0 As BalanceDest1,                                                   ");
        strSql.append("        0 As BalanceDest2,                                                   ");
        strSql.append("        Balancedest As BalanceDest3,                                     ");
        strSql.append("        0 As balancedest4,                                                   ");
        strSql.append("        0 As balancedest5,                                                   ");
        strSql.append("        0 As balancedest6,                                                   ");
        strSql.append("        '40',                                                                ");
        strSql.append("        'M',                                                                 ");
        strSql.append("        directionidx                                                         ");
        strSql.append("   from accarticlebalance                                                    ");
        strSql.append("  where yearmonth = '" + escapeQuotes(strYearMonth) + "'                        ");
        // Centers whose codes begin with 3477 are left out of the public rows. The private query
        // has no such filter.
        strSql.append("    and Balancedest <>0      and centercode not like '3477%'                 ");
        strSql.append("    and itemcode ='6601'                                                     ");
        strSql.append("    and f28 is not null                                                      ");
        strSql.append("    and f18 = 'FY02'                                                         ");
        // f05 ending in 00 separates the public rows from the private ones, which use not like
        // '%00'. f05 values beginning with XZX are also left out here.
        strSql.append("    and f05  like '%00' and f05 not like 'XZX%'                                                    ");
        // ZC99 rows are excluded because drawElectronDataNewXS splits them by rate. In SQL, a null
        // f12 fails both this test and the ZC99 match, so such rows appear in neither place.
        strSql.append("    and f12 <> 'ZC99'   )                                                   ");
        // Grouping includes F12 and directionidx, so balances are summed separately for each
        // article code 12 and each direction. F12 is written to articlecode12.
        strSql.append("    Group By Yearmonth,                                                      ");
        strSql.append("              Centercode,                                                    ");
        strSql.append("              Branchcode,                                                    ");
        strSql.append("              Itemcode,                                                      ");
        strSql.append("              itemkind,                                                      ");
        strSql.append("              Articlecode,                                                   ");
        strSql.append("              classcode,                                                     ");
        strSql.append("              riskcode,                                                      ");
        strSql.append("              CarSort,F12,directionidx)                                      ");

        dbpool.insert(strSql.toString());
    }

    /**
     * 将6601科目下 f05 不以00结尾的费用数据汇总插入 accitemarticlebalanceClaimfy
     *
     * @param dbpool
     * @param strYearMonth
     * @throws SQLException
     * @throws Exception
     */
    private void drawElectronClaimfyDataPrivate(DbPool dbpool, String strYearMonth) throws SQLException,
            Exception {

        // This is the same single-statement insert as the public version. Running it twice for the
        // same month duplicates the rows.
        StringBuffer strSql = new StringBuffer();

        strSql.append("Insert Into accitemarticlebalanceClaimfy   ");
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
        strSql.append("     flag,                                 ");
        strSql.append("     datafrom,                             ");
        strSql.append("     articlecode12,                        ");
        strSql.append("     directionidx)                          ");
        strSql.append("   (Select yearmonth,                                                        ");
        strSql.append("           centercode,                                                       ");
        strSql.append("           branchcode,                                                       ");
        strSql.append("           itemcode,                                                         ");
        strSql.append("           itemkind,                                                         ");
        strSql.append("           articlecode,                                                      ");
        strSql.append("           classcode,                                                        ");
        strSql.append("           riskcode,                                                         ");
        strSql.append("           carsort,                                                          ");
        strSql.append("           Sum(balancedest1) As balancedest1,                                ");
        strSql.append("           Sum(balancedest2) As balancedest2,                                ");
        strSql.append("           Sum(balancedest3) As balancedest3,                                ");
        strSql.append("           Sum(balancedest4) As balancedest4,                                ");
        strSql.append("           Sum(balancedest5) As balancedest5,                                ");
        strSql.append("           Sum(balancedest6) As balancedest6,                                ");
        // Private rows are flagged 41 and given item kind 41. This keeps them apart from the
        // public rows, which are flagged 40 and use item kind 40, in the same table.
        strSql.append("           '41',                                                             ");
        strSql.append("           'M',                                                              ");
        strSql.append("           F12,                                                              ");
        strSql.append("           directionidx                                                      ");
        strSql.append("      From (Select '" + escapeQuotes(strYearMonth) + "' as  yearmonth,                       ");
        strSql.append("        centercode,                                                          ");
        strSql.append("        branchcode,                                                          ");
        strSql.append("        itemcode,                                                            ");
        strSql.append("        F12,                                                                 ");
        strSql.append("        '41' As ItemKind,                                                    ");
        strSql.append("        f28 As articlecode,                                                  ");
        strSql.append("        substr(f05, 3, 2) As classcode,                                      ");
        strSql.append("        substr(f05, 3, 4) As riskcode,                                       ");
        strSql.append("        '00' As CarSort,                                                     ");
        strSql.append("        0 As BalanceDest1,                                                   ");
        strSql.append("        0 As BalanceDest2,                                                   ");
        strSql.append("        Balancedest As BalanceDest3,                                     ");
        strSql.append("        0 As balancedest4,                                                   ");
        strSql.append("        0 As balancedest5,                                                   ");
        strSql.append("        0 As balancedest6,                                                   ");
        strSql.append("        '41',                                                                ");
        strSql.append("        'M',                                                                 ");
        strSql.append("        directionidx                                                         ");
        strSql.append("   from accarticlebalance                                                    ");
        strSql.append("  where yearmonth = '" + escapeQuotes(strYearMonth) + "'                                   ");
        strSql.append("    and Balancedest <>0                                                      ");
        strSql.append("    and itemcode ='6601'                                                     ");
        strSql.append("    and f28 is not null                                                      ");
        strSql.append("    and f18 = 'FY02'                                                         ");
        // These are the f05 values that do not end in 00. Together with the public query, this
        // covers every 6601 FY02 row except the ZC99 ones. The private query does not exclude XZX
        // rows or 3477 centers.
        strSql.append("    and f05 not like '%00' and F12 not like 'ZC99')                                                  ");
        strSql.append("    Group By  Yearmonth,                                                     ");
        strSql.append("              Centercode,                                                    ");
        strSql.append("              Branchcode,                                                    ");
        strSql.append("              Itemcode,                                                      ");
        strSql.append("              itemkind,                                                      ");
        strSql.append("              Articlecode,                                                   ");
        strSql.append("              classcode,                                                     ");
        strSql.append("              riskcode,                                                      ");
        strSql.append("              CarSort,F12,directionidx)                                      ");

        dbpool.insert(strSql.toString());
    }

    /**
     * 先放入到电子账户中
     *
     * @param dbpool
     * @param strYearMonth
     * @throws SQLException
     * @throws Exception
     */
    private void drawElectronClassCodeData(DbPool dbpool, String strYearMonth) throws SQLException,
            Exception {

        // This is a single INSERT ... SELECT statement. Each run for a month adds its sums again.
        StringBuffer strSql = new StringBuffer();
        // The insert has no column list, so the 18 selected values must match the column order of
        // accitemarticlebalance exactly. Unlike the Claimfy inserts, directionidx is not written.
        strSql.append(" insert into accitemarticlebalance                                           ");
        strSql.append("   (Select yearmonth,                                                        ");
        strSql.append("           centercode,                                                       ");
        strSql.append("           branchcode,                                                       ");
        strSql.append("           itemcode,                                                         ");
        strSql.append("           itemkind,                                                         ");
        strSql.append("           articlecode,                                                      ");
        strSql.append("           classcode,                                                        ");
        strSql.append("           riskcode,                                                         ");
        strSql.append("           carsort,                                                          ");
        strSql.append("           Sum(balancedest1) As balancedest1,                                ");
        strSql.append("           Sum(balancedest2) As balancedest2,                                ");
        strSql.append("           Sum(balancedest3) As balancedest3,                                ");
        strSql.append("           Sum(balancedest4) As balancedest4,                                ");
        strSql.append("           Sum(balancedest5) As balancedest5,                                ");
        strSql.append("           Sum(balancedest6) As balancedest6,                                ");
        strSql.append("           '40',                                                             ");
        strSql.append("           'M',                                                              ");
        strSql.append("           F12                                                               ");
        strSql.append("      From (Select yearmonth,                                                ");
        strSql.append("        centercode,                                                          ");
        strSql.append("        branchcode,                                                          ");
        strSql.append("        itemcode,                                                            ");
        strSql.append("        F12,                                                                 ");
        strSql.append("        '40' As ItemKind,                                                    ");
        strSql.append("        f28 As articlecode,                                       ");
        strSql.append("        substr(f05, 3, 2) As classcode,                                      ");
        strSql.append("        substr(f05, 3, 4) As riskcode,                                      ");
        strSql.append("        '00' As CarSort,                                                     ");
        strSql.append("        0 As BalanceDest1,                                                   ");
        strSql.append("        0 As BalanceDest2,                                                   ");
        strSql.append("        Balancedest As BalanceDest3,                                         ");
        strSql.append("        0 As balancedest4,                                                   ");
        strSql.append("        0 As balancedest5,                                                   ");
        strSql.append("        0 As balancedest6,                                                   ");
        strSql.append("        '40',                                                                ");
        strSql.append("        'M'                                                                  ");
        strSql.append("   from accarticlebalance                                                 ");
        strSql.append("  where yearmonth = '" + escapeQuotes(strYearMonth) + "'                                   ");
        strSql.append("    and Balancedest <>0              			                            ");
        // These are the same ten 6601 directions that drawElectronDataNewXS splits by rate. Here
        // f12 and directionother are not filtered, so ZC99 rows are summed as well.
        strSql.append("    and directionidx in                                                      ");
        strSql.append("        ('6601/01/02/', '6601/01/02/01/', '6601/01/02/02/', '6601/01/02/03/',");
        strSql.append("         '6601/01/02/04/', '6601/01/02/05/', '6601/01/02/06/',               ");
        strSql.append("         '6601/01/02/07/', '6601/01/04/', '6601/21/')                        ");
        strSql.append("    and f28 is not null                                                      ");
        strSql.append("    and f05 like '%00'                                                      ");
        // The single f05 value XZ0000 is excluded, even though it ends in 00.
        strSql.append("    and f05 <> 'XZ0000')                                                      ");
        // The direction index is not a grouping column, so balances from all ten directions are
        // added together for each key.
        strSql.append("    Group By Yearmonth,                                                      ");
        strSql.append("              Centercode,                                                    ");
        strSql.append("              Branchcode,                                                    ");
        strSql.append("              Itemcode,                                                      ");
        strSql.append("              itemkind,                                                      ");
        strSql.append("              Articlecode,                                                   ");
        strSql.append("              classcode,                                                     ");
        strSql.append("              riskcode,                                                      ");
        strSql.append("              CarSort,F12)                                                   ");
        dbpool.insert(strSql.toString());
    }

    /**
     * 将字符串中的单引号转义，用于拼入SQL字符串常量
     */
    private static String escapeQuotes(String value) {
        // Doubling each single quote keeps a value inside its SQL string literal. O'Brien becomes
        // O''Brien. A null value is passed back as null.
        return value == null ? null : value.replace("'", "''");
    }

/**
 * Each method copies one month of rows from accarticlebalance into accitemarticlebalance, summed
 * per grouping key. Only BalanceDest3 carries an amount. The other five balance columns are always
 * inserted as zero sums.
 */
  /**
   * Inserts itemkind '51' rows for f05 = 'XZ0000' under directionidx '6601/05/'. There is no
   * Balancedest <> 0 filter here, so groups whose amounts net to zero are still inserted.
   */
  private void drawEntertainmentData(DbPool dbpool, String strYearMonth) throws
      SQLException, Exception {
    //业务招待费(f05 = 'XZ0000')
    StringBuffer strSql = new StringBuffer();
    // No column list is given, so the 18 selected values fill accitemarticlebalance by position.
    // These are the nine key columns, six sums, flag, datafrom and F12. If the table gains or
    // reorders columns, this insert fails or writes values into the wrong columns.
    strSql.append(
        " insert into accitemarticlebalance           ");
    strSql.append("   (Select yearmonth,                        ");
    strSql.append("           centercode,                       ");
    strSql.append("           branchcode,                       ");
    strSql.append("           itemcode,                         ");
    strSql.append("           itemkind,                         ");
    strSql.append("           articlecode,                      ");
    strSql.append("           classcode,                        ");
    strSql.append("           riskcode,                        ");
    strSql.append("           carsort,                          ");
    strSql.append("           Sum(balancedest1) As balancedest1,");
    strSql.append("           Sum(balancedest2) As balancedest2,");
    strSql.append("           Sum(balancedest3) As balancedest3,");
    strSql.append("           Sum(balancedest4) As balancedest4,");
    strSql.append("           Sum(balancedest5) As balancedest5,");
    strSql.append("           Sum(balancedest6) As balancedest6,");
    // The outer query sets flag here. The inner '51' and 'M' values are never read by this outer
    // select.
    strSql.append("           '51',                             "); //flag
    strSql.append("           'M',                               "); //datafrom
    // F12 is the last value selected and the last grouping key. Rows that differ only in F12 stay
    // as separate output rows.
    strSql.append("           F12                               ");
    strSql.append("      From (Select yearmonth,                ");
    strSql.append("        centercode,                          ");
    strSql.append("        branchcode,                          ");
    strSql.append("        itemcode,                            ");
    strSql.append("        F12,                                 ");
    strSql.append("        '51' As ItemKind,                    ");
    strSql.append("        F28 As articlecode,                  ");
    // substr is 1-based. For f05 'XZ0000', classcode is '00' and riskcode is '0000'.
    strSql.append("        substr(f05, 3, 2) As classcode,      ");
    strSql.append("        substr(f05, 3, 4) As riskcode,      ");
    // CarSort is always '00' for this source, so it adds no split to the grouping.
    strSql.append("        '00' As CarSort,                     ");
    strSql.append("        0 As BalanceDest1,                   ");
    strSql.append("        0 As BalanceDest2,                   ");
    // Only the source Balancedest amount is carried. SUM skips nulls, so a group whose Balancedest
    // values are all null sums to null, not zero.
    strSql.append("        Balancedest As BalanceDest3,         ");
    strSql.append("        0 As balancedest4,                   ");
    strSql.append("        0 As balancedest5,                   ");
    strSql.append("        0 As balancedest6,                   ");
    strSql.append("        '51',                                ");
    strSql.append("        'M'                                  ");
    strSql.append("   from accarticlebalance                 ");
    // Each single quote is doubled so the month stays one SQL literal. A null month becomes the
    // text 'null' through String.valueOf, matches no rows, and inserts nothing.
    strSql.append("  where yearmonth = '" + String.valueOf(strYearMonth).replace("'", "''") + "'   ");
    strSql.append("    and directionidx in ('6601/05/')         ");
    // Rows without F28 are dropped, because F28 becomes articlecode.
    strSql.append("    and f28 is not null                      ");
    // This is the only method that takes f05 = 'XZ0000'. The ClassCode methods exclude it, so each
    // f05 ending in 00 is handled by only one of the two '51' methods.
    strSql.append("    and f05 = 'XZ0000')                      ");
    // Grouping uses the inner aliases, so itemkind, classcode, riskcode and CarSort are the
    // derived values, not source columns.
    strSql.append("    Group By Yearmonth,                      ");
    strSql.append("              Centercode,                    ");
    strSql.append("              Branchcode,                    ");
    strSql.append("              Itemcode,                      ");
    strSql.append("              itemkind,                      ");
    strSql.append("              Articlecode,                   ");
    strSql.append("              classcode,                     ");
    strSql.append("              riskcode,                      ");
    strSql.append("              CarSort,F12)                   ");

    // The statement runs at once. Calling this twice for the same month inserts the same sums a
    // second time.
    dbpool.insert(strSql.toString());
  }

  /**
   * Inserts itemkind '51' rows for every f05 ending in '00' except 'XZ0000', under directionidx
   * '6601/05/'. It complements drawEntertainmentData, and the columns go in by position as there.
   */
  private void drawEntertainmentClassCodeData(DbPool dbpool, String strYearMonth) throws
      SQLException, Exception {
    //业务招待费(f05以00结尾, 不含XZ0000)
    StringBuffer strSql = new StringBuffer();
    strSql.append(
        " insert into accitemarticlebalance           ");
    strSql.append("   (Select yearmonth,                        ");
    strSql.append("           centercode,                       ");
    strSql.append("           branchcode,                       ");
    strSql.append("           itemcode,                         ");
    strSql.append("           itemkind,                         ");
    strSql.append("           articlecode,                      ");
    strSql.append("           classcode,                        ");
    strSql.append("           riskcode,                        ");
    strSql.append("           carsort,                          ");
    strSql.append("           Sum(balancedest1) As balancedest1,");
    strSql.append("           Sum(balancedest2) As balancedest2,");
    strSql.append("           Sum(balancedest3) As balancedest3,");
    strSql.append("           Sum(balancedest4) As balancedest4,");
    strSql.append("           Sum(balancedest5) As balancedest5,");
    strSql.append("           Sum(balancedest6) As balancedest6,");
    strSql.append("           '51',                             "); //flag
    strSql.append("           'M',                              "); //datafrom
    strSql.append("           F12                               ");
    strSql.append("      From (Select yearmonth,                ");
    strSql.append("        centercode,                          ");
    strSql.append("        branchcode,                          ");
    strSql.append("        itemcode,                            ");
    strSql.append("        F12,                                 ");
    strSql.append("        '51' As ItemKind,                    ");
    strSql.append("        F28 As articlecode,                  ");
    strSql.append("        substr(f05, 3, 2) As classcode,      ");
    strSql.append("        substr(f05, 3, 4) As riskcode,      ");
    strSql.append("        '00' As CarSort,                     ");
    strSql.append("        0 As BalanceDest1,                   ");
    strSql.append("        0 As BalanceDest2,                   ");
    strSql.append("        Balancedest As BalanceDest3,         ");
    strSql.append("        0 As balancedest4,                   ");
    strSql.append("        0 As balancedest5,                   ");
    strSql.append("        0 As balancedest6,                   ");
    strSql.append("        '51',                                ");
    strSql.append("        'M'                                  ");
    strSql.append("   from accarticlebalance                    ");
    strSql.append("  where yearmonth = '" + String.valueOf(strYearMonth).replace("'", "''") + "'   ");
    strSql.append("    and directionidx in ('6601/05/')         ");
    strSql.append("    and f28 is not null                      ");
    // like '%00' is false for a null f05, so such rows are skipped.
    strSql.append("    and f05 like '%00'                       ");
    strSql.append("    and f05 <> 'XZ0000')                     ");
    strSql.append("    Group By Yearmonth,                      ");
    strSql.append("              Centercode,                    ");
    strSql.append("              Branchcode,                    ");
    strSql.append("              Itemcode,                      ");
    strSql.append("              itemkind,                      ");
    strSql.append("              Articlecode,                   ");
    strSql.append("              classcode,                     ");
    strSql.append("              riskcode,                      ");
    strSql.append("              CarSort,F12)                   ");
    // The full SQL text is printed to standard error on every call.
    System.err.println("******strSql*******"+strSql.toString());
    dbpool.insert(strSql.toString());
  }

  /**
   * Inserts itemkind '71' rows across the 6601 directions listed below. It takes rows whose f05
   * ends in '00' or whose F12 is 'ZC99'. This insert names its 21 target columns, so its values
   * map by name, not by table order.
   */
  private void drawOtherData(DbPool dbpool, String strYearMonth) throws
      SQLException, Exception {
    //其他费用(f05以00结尾或f12为ZC99)
    StringBuffer strSql = new StringBuffer();
    // The column list adds directionidx and fytype beyond the positional inserts. Both also appear
    // in the select list and in GROUP BY.
    strSql.append("Insert Into accitemarticlebalance   "+"\t\t  ");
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
    // F12 is stored in articlecode12.
    strSql.append("     articlecode12,                         ");
    strSql.append("     directionidx,                         ");
    // fytype is filled from source column f18 (see the select below).
    strSql.append("     fytype )                          ");
    strSql.append("   (Select yearmonth,                                                             ");
    strSql.append("           centercode,                                                            ");
    strSql.append("           branchcode,                                                            ");
    strSql.append("           itemcode,                                                              ");
    strSql.append("           itemkind,                                                              ");
    strSql.append("           articlecode,                                                           ");
    strSql.append("           classcode,                                                             ");
    strSql.append("           riskcode,                                                             ");
    strSql.append("           carsort,                                                               ");
    strSql.append("           Sum(balancedest1) As balancedest1,                                     ");
    strSql.append("           Sum(balancedest2) As balancedest2,                                     ");
    strSql.append("           Sum(balancedest3) As balancedest3,                                     ");
    strSql.append("           Sum(balancedest4) As balancedest4,                                     ");
    strSql.append("           Sum(balancedest5) As balancedest5,                                     ");
    strSql.append("           Sum(balancedest6) As balancedest6,                                     ");
    // Outer constants set flag '71' and datafrom 'M'.
    strSql.append("           '71',                                                                  "); //flag
    strSql.append("           'M',                                                                    "); //datafrom
    strSql.append("           F12,                                                                   ");
    strSql.append("           directionidx ,                                                          ");
    // f18 is a grouping key here, so the same article under different f18 values gives separate
    // rows.
    strSql.append("           f18 as fytype                                                           ");
    strSql.append("      From (Select yearmonth,                                                     ");
    strSql.append("                   centercode,                                                    ");
    strSql.append("                   branchcode,                                                    ");
    strSql.append("                   itemcode,                                                      ");
    strSql.append("                   F12,                                                      ");
    strSql.append("                   '71' As ItemKind,                                              ");
    strSql.append("                   F28 As articlecode,                                            ");
    strSql.append("                   substr(f05, 3, 2) As classcode,                                ");
    strSql.append("                   substr(f05, 3, 4) As riskcode,                                ");
    strSql.append("                   '00' As CarSort,                                               ");
    strSql.append("                   0 As BalanceDest1,                                             ");
    strSql.append("                   0 As BalanceDest2,                                             ");
    strSql.append("                   Balancedest As BalanceDest3,                                   ");
    strSql.append("                   0 As balancedest4,                                             ");
    strSql.append("                   0 As balancedest5,                                             ");
    strSql.append("                   0 As balancedest6,                                             ");
    strSql.append("                   '71',                                                          ");
    strSql.append("                   'M',                                                           ");
    // directionidx is passed through so each direction keeps its own row instead of being merged.
    strSql.append("                   directionidx ,                                                  "); //directionidx
    strSql.append("                   f18                                                  "); //f18对应我们的fytype
    strSql.append("              from accarticlebalance                                           ");
    strSql.append("             where yearmonth = '" + String.valueOf(strYearMonth).replace("'", "''") + "'                             ");
    // Rows with a zero balance are dropped before summing. Rows whose balance is null are dropped
    // too, because <> against null is not true.
    strSql.append("               and Balancedest <>0                                                ");
    // This is an exact match on whole codes, not a prefix test. '6601/06/' and '6601/06/01/' are
    // listed separately, and any sub-code not listed is left out.
    strSql.append("               and directionidx in                                                ");
    strSql.append("                   ('6601/02/', '6601/03/', '6601/04/', '6601/06/',               ");
    strSql.append(
        "                    '6601/06/01/', '6601/06/02/', '6601/06/03/', '6601/06/04/',   ");
    strSql.append("                    '6601/07/', '6601/16/01/', '6601/16/02/', '6601/16/03/',      ");
    strSql.append("                    '6601/17/01/', '6601/17/02/', '6601/17/03/', '6601/18/01/',   ");
    strSql.append(
        "                    '6601/18/99/', '6601/19/','6601/20/', '6601/22/', '6601/22/01/',         ");
    strSql.append("                    '6601/22/02/', '6601/22/03/', '6601/22/04/', '6601/22/99/',   ");
    strSql.append("                    '6601/23/', '6601/24/', '6601/28/02/', '6601/29/',            ");
    strSql.append("                    '6601/30/', '6601/31/', '6601/32/', '6601/33/', '6601/34/',   ");
    strSql.append("                    '6601/35/', '6601/35/01/', '6601/35/02/', '6601/35/99/',      ");
    strSql.append("                    '6601/36/', '6601/37/', '6601/38/', '6601/39/', '6601/40/',   ");
    strSql.append("                    '6601/41/', '6601/42/', '6601/43/', '6601/44/', '6601/45/',   ");
    strSql.append("                    '6601/47/', '6601/48/', '6601/50/', '6601/51/',               ");
    // This list ends with '6601/05/', '6601/52/' and '6601/54/'. '6601/05/' is the direction the
    // '51' methods read.
    strSql.append(
        "                    '6601/51/01/', '6601/51/02/', '6601/99/','6601/05/','6601/52/','6601/54/') ");
    strSql.append("               and f28 is not null                                                ");
    // The OR takes F12 'ZC99' rows whatever their f05 is. The parentheses keep the OR from
    // overriding the yearmonth and other filters.
    strSql.append(
        "               and (f05 like '%00' or   f12  in ('ZC99')) )                       ");

    strSql.append("     Group By Yearmonth,                                                          ");
    strSql.append("              Centercode,                                                         ");
    strSql.append("              Branchcode,                                                         ");
    strSql.append("              Itemcode,                                                           ");
    strSql.append("              itemkind,                                                           ");
    strSql.append("              Articlecode,                                                        ");
    strSql.append("              classcode,                                                          ");
    strSql.append("              riskcode,                                                          ");
    // The grouping matches the select list. Dropping directionidx or f18 here would make the
    // statement invalid, because both are selected without aggregation.
    strSql.append("              CarSort,F12,directionidx, f18)                                          ");

    dbpool.insert(strSql.toString());
  }

  /**
   * Inserts itemkind '71' rows only where directionother contains 'FY01', f05 ends in '00' and F12
   * is not 'ZC99'. Unlike drawOtherData, there is no fytype column.
   */
  private void drawOtherDataXS(DbPool dbpool, String strYearMonth) throws
      SQLException, Exception {
    //其他费用(directionother含FY01, f12不为ZC99)
    StringBuffer strSql = new StringBuffer();
    strSql.append("Insert Into accitemarticlebalance   "+"\t\t  ");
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
    // This list has 20 columns. It has no fytype, so f18 is neither selected nor grouped.
    strSql.append("     directionidx)                          ");
    strSql.append("   (Select yearmonth,                                                             ");
    strSql.append("           centercode,                                                            ");
    strSql.append("           branchcode,                                                            ");
    strSql.append("           itemcode,                                                              ");
    strSql.append("           itemkind,                                                              ");
    strSql.append("           articlecode,                                                           ");
    strSql.append("           classcode,                                                             ");
    strSql.append("           riskcode,                                                             ");
    strSql.append("           carsort,                                                               ");
    strSql.append("           Sum(balancedest1) As balancedest1,                                     ");
    strSql.append("           Sum(balancedest2) As balancedest2,                                     ");
    strSql.append("           Sum(balancedest3) As balancedest3,                                     ");
    strSql.append("           Sum(balancedest4) As balancedest4,                                     ");
    strSql.append("           Sum(balancedest5) As balancedest5,                                     ");
    strSql.append("           Sum(balancedest6) As balancedest6,                                     ");
    strSql.append("           '71',                                                                  "); //flag
    strSql.append("           'M',                                                                    "); //datafrom
    strSql.append("           F12,                                                                   ");
    strSql.append("           directionidx                                                           ");
    strSql.append("      From (Select yearmonth,                                                     ");
    strSql.append("                   centercode,                                                    ");
    strSql.append("                   branchcode,                                                    ");
    strSql.append("                   itemcode,                                                      ");
    strSql.append("                   F12,                                                      ");
    strSql.append("                   '71' As ItemKind,                                              ");
    strSql.append("                   F28 As articlecode,                                            ");
    strSql.append("                   substr(f05, 3, 2) As classcode,                                ");
    strSql.append("                   substr(f05, 3, 4) As riskcode,                                ");
    strSql.append("                   '00' As CarSort,                                               ");
    strSql.append("                   0 As BalanceDest1,                                             ");
    strSql.append("                   0 As BalanceDest2,                                             ");
    strSql.append("                   Balancedest As BalanceDest3,                                   ");
    strSql.append("                   0 As balancedest4,                                             ");
    strSql.append("                   0 As balancedest5,                                             ");
    strSql.append("                   0 As balancedest6,                                             ");
    strSql.append("                   '71',                                                          ");
    strSql.append("                   'M',                                                           ");
    // directionidx is carried through to the output and grouped on.
    strSql.append("                   directionidx                                                   "); //directionidx
    strSql.append("              from accarticlebalance                                           ");
    strSql.append("             where yearmonth = '" + String.valueOf(strYearMonth).replace("'", "''") + "'                             ");
    strSql.append("               and Balancedest <>0                                                ");
    strSql.append("               and directionidx in                                                ");
    strSql.append("                   ('6601/02/', '6601/03/', '6601/04/', '6601/06/',               ");
    strSql.append(
        "                    '6601/06/01/', '6601/06/02/', '6601/06/03/', '6601/06/04/',   ");
    strSql.append("                    '6601/07/', '6601/16/01/', '6601/16/02/', '6601/16/03/',      ");
    strSql.append("                    '6601/17/01/', '6601/17/02/', '6601/17/03/', '6601/18/01/',   ");
    strSql.append(
        "                    '6601/18/99/', '6601/19/','6601/20/', '6601/22/', '6601/22/01/',         ");
    strSql.append("                    '6601/22/02/', '6601/22/03/', '6601/22/04/', '6601/22/99/',   ");
    strSql.append("                    '6601/23/', '6601/24/', '6601/28/02/', '6601/29/',            ");
    strSql.append("                    '6601/30/', '6601/31/', '6601/32/', '6601/33/', '6601/34/',   ");
    strSql.append("                    '6601/35/', '6601/35/01/', '6601/35/02/', '6601/35/99/',      ");
    strSql.append("                    '6601/36/', '6601/37/', '6601/38/', '6601/39/', '6601/40/',   ");
    strSql.append("                    '6601/41/', '6601/42/', '6601/43/', '6601/44/', '6601/45/',   ");
    strSql.append("                    '6601/47/', '6601/48/', '6601/50/', '6601/51/',               ");
    strSql.append(
        "                    '6601/51/01/', '6601/51/02/', '6601/99/','6601/05/','6601/52/') ");
    // The '%FY01%' match can fall anywhere in directionother. A null directionother never matches.
    strSql.append("               and f28 is not null    and directionother Like '%FY01%'         ");
    strSql.append(
        "               and f05 like '%00' and f12 not in ('ZC99') )                       ");

    strSql.append("     Group By Yearmonth,                                                          ");
    strSql.append("              Centercode,                                                         ");
    strSql.append("              Branchcode,                                                         ");
    strSql.append("              Itemcode,                                                           ");
    strSql.append("              itemkind,                                                           ");
    strSql.append("              Articlecode,                                                        ");
    strSql.append("              classcode,                                                          ");
    strSql.append("              riskcode,                                                          ");
    // Grouping keeps directionidx but not f18.
    strSql.append("              CarSort,F12,directionidx)                                          ");

    dbpool.insert(strSql.toString());
  }

  /**
   * Inserts itemkind '71' rows for f05 ending in '00' except 'XZ0000', across the listed
   * directions. The values fill all table columns by position, as in drawEntertainmentData.
   */
  private void drawOtherClassCodeData(DbPool dbpool, String strYearMonth) throws
      SQLException, Exception {
    //其他费用(f05以00结尾, 不含XZ0000)
    StringBuffer strSql = new StringBuffer();
    // No column list is given, so the 18 values map by table column order. Adding a table column
    // changes where each value lands.
    strSql.append(" insert into accitemarticlebalance                                                ");
    strSql.append("   (Select yearmonth,                                                             ");
    strSql.append("           centercode,                                                            ");
    strSql.append("           branchcode,                                                            ");
    strSql.append("           itemcode,                                                              ");
    strSql.append("           itemkind,                                                              ");
    strSql.append("           articlecode,                                                           ");
    strSql.append("           classcode,                                                             ");
    strSql.append("           riskcode,                                                              ");
    strSql.append("           carsort,                                                               ");
    strSql.append("           Sum(balancedest1) As balancedest1,                                     ");
    strSql.append("           Sum(balancedest2) As balancedest2,                                     ");
    strSql.append("           Sum(balancedest3) As balancedest3,                                     ");
    strSql.append("           Sum(balancedest4) As balancedest4,                                     ");
    strSql.append("           Sum(balancedest5) As balancedest5,                                     ");
    strSql.append("           Sum(balancedest6) As balancedest6,                                     ");
    strSql.append("           '71',                                                                  "); //flag
    strSql.append("           'M',                                                                   "); //datafrom
    // F12 is the last positional value and the last grouping key.
    strSql.append("           F12                                                                    ");
    strSql.append("      From (Select yearmonth,                                                     ");
    strSql.append("                   centercode,                                                    ");
    strSql.append("                   branchcode,                                                    ");
    strSql.append("                   itemcode,                                                      ");
    strSql.append("                   F12,                                                           ");
    strSql.append("                   '71' As ItemKind,                                              ");
    strSql.append("                   F28 As articlecode,                                            ");
    strSql.append("                   substr(f05, 3, 2) As classcode,                                ");
    strSql.append("                   substr(f05, 3, 4) As riskcode,                                 ");
    strSql.append("                   '00' As CarSort,                                               ");
    strSql.append("                   0 As BalanceDest1,                                             ");
    strSql.append("                   0 As BalanceDest2,                                             ");
    strSql.append("                   Balancedest As BalanceDest3,                                   ");
    strSql.append("                   0 As balancedest4,                                             ");
    strSql.append("                   0 As balancedest5,                                             ");
    strSql.append("                   0 As balancedest6,                                             ");
    strSql.append("                   '71',                                                          ");
    strSql.append("                   'M'                                                            ");
    strSql.append("              from accarticlebalance                                              ");
    strSql.append("             where yearmonth = '" + String.valueOf(strYearMonth).replace("'", "''") + "'                             ");
    // Zero and null balances are left out before grouping.
    strSql.append("               and Balancedest <>0                                          \t\t ");
    strSql.append("               and directionidx in                                                ");
    strSql.append("                   ('6601/02/', '6601/03/', '6601/04/', '6601/06/',               ");
    strSql.append(
        "                    '6601/06/01/', '6601/06/02/', '6601/06/03/', '6601/06/04/',   ");
    strSql.append("                    '6601/07/', '6601/16/01/', '6601/16/02/', '6601/16/03/',      ");
    strSql.append("                    '6601/17/01/', '6601/17/02/', '6601/17/03/', '6601/18/01/',   ");
    strSql.append(
        "                    '6601/18/99/', '6601/19/','6601/20/', '6601/22/', '6601/22/01/',         ");
    strSql.append("                    '6601/22/02/', '6601/22/03/', '6601/22/04/', '6601/22/99/',   ");
    strSql.append("                    '6601/23/', '6601/24/', '6601/28/02/', '6601/29/',            ");
    strSql.append("                    '6601/30/', '6601/31/', '6601/32/', '6601/33/', '6601/34/',   ");
    strSql.append("                    '6601/35/', '6601/35/01/', '6601/35/02/', '6601/35/99/',      ");
    strSql.append("                    '6601/36/', '6601/37/', '6601/38/', '6601/39/', '6601/40/',   ");
    strSql.append("                    '6601/41/', '6601/42/', '6601/43/', '6601/44/', '6601/45/',   ");
    strSql.append("                    '6601/47/', '6601/48/', '6601/50/', '6601/51/',               ");
    strSql.append(
        "                    '6601/51/01/', '6601/51/02/', '6601/99/','6601/05/')          ");
    strSql.append("               and f28 is not null                                                ");
    strSql.append("               and f05 like '%00'                                                 ");
    // 'XZ0000' matches '%00', so it is excluded here explicitly.
    strSql.append("               and f05 <> 'XZ0000')                                               ");

    strSql.append("     Group By Yearmonth,                                                          ");
    strSql.append("              Centercode,                                                         ");
    strSql.append("              Branchcode,                                                         ");
    strSql.append("              Itemcode,                                                           ");
    strSql.append("              itemkind,                                                           ");
    strSql.append("              Articlecode,                                                        ");
    strSql.append("              classcode,                                                          ");
    strSql.append("              riskcode,                                                           ");
    strSql.append("              CarSort,F12)                                                        ");

    dbpool.insert(strSql.toString());
  }

/**
 * Month-end allocation of fee balances between two fund groups in the accounting balance tables.
 * All statements filter on the center code of all zeros, the month and article code BM0000001000,
 * and rerunning for the same month inserts the share rows again.
 */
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

    //将核算单位以9900结尾的手工数据的articlecode12更新为'ZC01'
    private void drawCenterCodeData(DbPool dbpool, String strYearMonth) throws SQLException, Exception {
    	StringBuffer strSQL = new StringBuffer();
    	strSQL.append("Update accitemarticlebalance ce Set   ce.articlecode12='ZC01' ");
    	strSQL.append("Where ce.yearmonth='"+toSqlLiteral(strYearMonth)+"'                     ");
    	strSQL.append("And ce.datafrom='M'                                           ");
    	strSQL.append("And ce.itemkind In ('11','21','31','40','71')                 ");
    	strSQL.append("And ce.centercode Like '%9900'                                ");
    	strSQL.append("And ce.articlecode12<>'ZC01'                                  ");
    	dbpool.executeUpdate(strSQL.toString());


    }
    /** 对财务管理系统的数据处理**/
    public String getUpComCode(DbPool dbpool, String iComCode) throws Exception {

      String centerCode = "";
      int intReturn = 0;
      DBPrpDcompany db = new DBPrpDcompany();

      // A null iComCode throws NullPointerException here. An empty code returns "" without
      // querying.
      if(iComCode.equals("")) {
        return "";
      }

      try{
        intReturn = db.getInfo(dbpool,iComCode);
        // getInfo returns 100 when no company row is found, which is reported as an error instead
        // of returning an empty code.
        if(intReturn == 100) {
          throw new Exception("找不到该出单机构的核算单位");
        }
        // A company whose upper code is itself has no distinct accounting unit, so this is
        // rejected.
        if(iComCode.equals(db.getUpperComCode())) {
          throw new Exception("该出单机构不归属于任何核算单位");
        }
        centerCode = db.getUpperComCode();
      } catch(Exception e) {
        throw e;
      }

      return centerCode;
    }

    /** 对财务管理系统的数据处理**/
    public String getUpComCode(String iComCode) throws Exception {

      String centerCode = "";
      //自动打开数据库连接池
      DbPool dbpool = new DbPool();
      dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));

      try {
        dbpool.beginTransaction();
    	centerCode = getUpComCode(dbpool,iComCode);
        dbpool.commitTransaction();
      } catch(Exception e) {
        dbpool.rollbackTransaction();
        throw e;
      }finally {
    	dbpool.close();
      }

      return centerCode;
    }


    //对总公司数据在核算单位为0000时，处理其账户
    private void drawBMData(DbPool dbpool, String strYearMonth) throws SQLException, Exception {
      StringBuffer strSQL = new StringBuffer();
      StringBuffer strDSQL = new StringBuffer();
      //转到BM的sql
      strSQL.append(" Select yearmonth,                                                         ");
      strSQL.append("        centercode,                                                        ");
      strSQL.append("        branchcode,                                                        ");
      strSQL.append("        itemcode,                                                          ");
      strSQL.append("        itemkind,                                                          ");
      strSQL.append("        articlecode,                                                       ");
      strSQL.append("        classcode,                                                         ");
      strSQL.append("        riskcode,                                                          ");
      strSQL.append("        carsort,                                                           ");
      strSQL.append("        balancedest1,                                                      ");
      strSQL.append("        balancedest2,                                                      ");
      strSQL.append("        balancedest3,                                                      ");
      strSQL.append("        balancedest4,                                                      ");
      strSQL.append("        balancedest5,                                                      ");
      strSQL.append("        balancedest6,                                                      ");
      strSQL.append("        Flag,                                                              ");
      strSQL.append("        datafrom,articlecode12,directionidx ,fytype                       ");
      strSQL.append("  from   AccItemArticleBalance                                             ");
      strSQL.append("  where  datafrom = 'M'                                                    ");
      strSQL.append("  and    centercode  = '0000000000'                                        ");
      strSQL.append("  and    articlecode not like 'BM00%'                                      ");
      strSQL.append("  and    yearmonth = '"+toSqlLiteral(strYearMonth)+"'                                    ");

      strDSQL.append("  Delete from   AccItemArticleBalance                                      ");
      strDSQL.append("  where  datafrom = 'M'                                                    ");
      strDSQL.append("  and    centercode  = '0000000000'                                        ");
      strDSQL.append("  and    articlecode not like 'BM00%'                                      ");
      strDSQL.append("  and    yearmonth = '"+toSqlLiteral(strYearMonth)+"'                                    ");

      String strAccountBM = "BM0000000400";//游离未分摊费用
      try{
        ResultSet rs = dbpool.query(strSQL.toString());
        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        while(rs.next()) {
        	AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
        	// The year-month is taken from the parameter, not from the row. These are the same
        	// value, because the query filters on it.
        	schemaTmp.setYearMonth(strYearMonth);
        	schemaTmp.setCenterCode(rs.getString("centercode"));
        	schemaTmp.setBranchCode(rs.getString("branchcode"));
        	schemaTmp.setItemCode(rs.getString("ItemCode"));
        	schemaTmp.setItemKind(rs.getString("ItemKind"));
        	schemaTmp.setArticleCode(strAccountBM);
        	schemaTmp.setClassCode(rs.getString("ClassCode"));
        	schemaTmp.setRiskCode(rs.getString("RiskCode"));
        	schemaTmp.setCarSort(rs.getString("CarSort"));
        	// The empty string is prepended, so a null column becomes the text "null" rather than
        	// null. BalanceDest2 to BalanceDest6 read through getDouble, which turns null into
        	// 0.0.
        	schemaTmp.setBalanceDest1(""+rs.getString("BalanceDest1"));
        	schemaTmp.setBalanceDest2(""+rs.getDouble("BalanceDest2"));
        	schemaTmp.setBalanceDest3(""+rs.getDouble("BalanceDest3"));
        	schemaTmp.setBalanceDest4(""+rs.getDouble("BalanceDest4"));
        	schemaTmp.setBalanceDest5(""+rs.getDouble("BalanceDest5"));
        	schemaTmp.setBalanceDest6(""+rs.getDouble("BalanceDest6"));
        	schemaTmp.setFlag(""+rs.getString("Flag"));
        	schemaTmp.setDataFrom(rs.getString("Datafrom"));
        	schemaTmp.setArticleCode12(""+rs.getString("articlecode12"));
        	schemaTmp.setDirectionidx(rs.getString("directionidx"));
        	schemaTmp.setFyType(rs.getString("fytype"));
          blAccItemArticleBalance.setArr(schemaTmp);
        }
        rs.close();

        //删除查询到的数据
        dbpool.delete(strDSQL.toString());
        // saveAll inserts the copies collected above. If it fails, the originals are already
        // deleted in this connection, so the caller must roll back.
        blAccItemArticleBalance.saveAll(dbpool);

        //处理各上级公司数据：
        strSQL = new StringBuffer();
        strDSQL = new StringBuffer();

        // The second pass handles rows outside the head office and outside 9900 centers.
        strSQL.append("  Select c.yearmonth,                                                       ");
        strSQL.append("         c.centercode,                                                      ");
        strSQL.append("         c.branchcode,                                                      ");
        strSQL.append("         c.itemcode,                                                        ");
        strSQL.append("         c.itemkind,                                                        ");
        strSQL.append("         'BM'||com2.comcode As  articlecode,                                ");
        strSQL.append("         c.classcode,                                                       ");
        strSQL.append("         c.riskcode,                                                        ");
        strSQL.append("         c.carsort,                                                         ");
        strSQL.append("         c.balancedest1,                                                    ");
        strSQL.append("         c.balancedest2,                                                    ");
        strSQL.append("         c.balancedest3,                                                    ");
        strSQL.append("         c.balancedest4,                                                    ");
        strSQL.append("         c.balancedest5,                                                    ");
        strSQL.append("         c.balancedest6,                                                    ");
        strSQL.append("         c.Flag,                                                            ");
        strSQL.append("         c.datafrom,                                                        ");
        strSQL.append("         c.articlecode12,directionidx,c.fytype                              ");
        strSQL.append("   from   AccItemArticleBalance  c,                                         ");
        strSQL.append("   statnew_companylevel com1,                                               ");
        strSQL.append("   statnew_companylevel com2                                                ");
        strSQL.append("   Where c.centercode=com2.centercode                                       ");
        // The article code with its first two characters dropped is matched as a company code. For
        // example, BM12345678 gives 12345678. Rows whose company belongs to a different center are
        // moved to the BM code of that center's department whose name contains 综合部 or 综合管理部.
        strSQL.append("   And  substr(c.articlecode,3,length(c.articlecode)-2)=com1.comcode        ");
        strSQL.append("   And  c.centercode<>com1.centercode                                       ");
        strSQL.append("   And  c.datafrom = 'M'                                                    ");
        strSQL.append("   And  c.centercode Not Like '%9900'                                       ");
        // If a center has more than one such department, the same row is copied once per
        // department. If it has none, the row is deleted by the statement below without any copy
        // being saved.
        strSQL.append("   And  (com2.comname Like  '%综合部%' Or com2.comname Like '%综合管理部%')    ");
        strSQL.append("   and  c.centercode  <> '0000000000'                                       ");
        strSQL.append("   and  c.yearmonth = '"+toSqlLiteral(strYearMonth)+"'                                    ");

        strDSQL.append("   Delete    from   AccItemArticleBalance  c                            ");
        strDSQL.append("   Where  c.datafrom = 'M'                                              ");
        // This delete does not join com2 or filter by department name, so it can remove more rows
        // than the select above copied.
        strDSQL.append("   And   exists(                                                        ");
        strDSQL.append("         Select 1 From statnew_companylevel l                           ");
        strDSQL.append("         Where substr(c.articlecode,3,length(c.articlecode)-2)=l.comcode");
        strDSQL.append("         And c.centercode<>l.centercode                                 ");
        strDSQL.append("   )                                                                    ");
        strDSQL.append("   And   c.centercode Not Like '%9900'                                  ");
        strDSQL.append("   And   c.centercode  <> '0000000000'                                  ");
        strDSQL.append("   And   c.yearmonth='"+toSqlLiteral(strYearMonth)+"'                                 ");

        rs = dbpool.query(strSQL.toString());
        blAccItemArticleBalance = new BLAccItemArticleBalance();
        while(rs.next()) {
        	AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
        	schemaTmp.setYearMonth(strYearMonth);
        	schemaTmp.setCenterCode(rs.getString("centercode"));
        	schemaTmp.setBranchCode(rs.getString("branchcode"));
        	schemaTmp.setItemCode(rs.getString("ItemCode"));
        	schemaTmp.setItemKind(rs.getString("ItemKind"));
        	schemaTmp.setArticleCode(rs.getString("articlecode"));
        	schemaTmp.setClassCode(rs.getString("ClassCode"));
        	schemaTmp.setRiskCode(rs.getString("RiskCode"));
        	schemaTmp.setCarSort(rs.getString("CarSort"));
        	schemaTmp.setBalanceDest1(""+rs.getString("BalanceDest1"));
        	schemaTmp.setBalanceDest2(""+rs.getDouble("BalanceDest2"));
        	schemaTmp.setBalanceDest3(""+rs.getDouble("BalanceDest3"));
        	schemaTmp.setBalanceDest4(""+rs.getDouble("BalanceDest4"));
        	schemaTmp.setBalanceDest5(""+rs.getDouble("BalanceDest5"));
        	schemaTmp.setBalanceDest6(""+rs.getDouble("BalanceDest6"));
        	schemaTmp.setFlag(""+rs.getString("Flag"));
        	schemaTmp.setDataFrom(rs.getString("Datafrom"));
        	schemaTmp.setArticleCode12(""+rs.getString("articlecode12"));
        	schemaTmp.setDirectionidx(rs.getString("directionidx"));
        	schemaTmp.setFyType(rs.getString("fytype"));
          blAccItemArticleBalance.setArr(schemaTmp);
        }
        rs.close();
        dbpool.delete(strDSQL.toString());
        blAccItemArticleBalance.saveAll(dbpool);

        //数据检测
        strSQL = new StringBuffer();
        strSQL.append(" Select Sum(a.balancedest) From (                          ");
        strSQL.append("        Select Sum(b.balancedest) As balancedest           ");
        strSQL.append("        From accarticlebalance b Where b.yearmonth='"+toSqlLiteral(strYearMonth)+"'");
        strSQL.append("        And b.itemcode='6601' and b.directionidx not Like '6601/53%' ");
        strSQL.append("        And (b.f05 Like '%00' or   b.f12  in ('ZC99'))               ");

        strSQL.append("   Union All                                               ");
        strSQL.append("       Select -1*Sum(ce.balancedest3) As balancedest       ");
        strSQL.append("       From accitemarticlebalance ce                       ");
        strSQL.append("       Where ce.datafrom='M'\t\t\t                      ");
        strSQL.append("             And ce.flag<>'81'\t\t\t                  ");
        strSQL.append("             And ce.yearmonth='"+toSqlLiteral(strYearMonth)+"'           ");
        strSQL.append(" ) a                                                       ");

        rs = dbpool.query(strSQL.toString());
        // The commit comes before the check reads its result, so a non-zero total throws only
        // after both rewrite passes are already committed; there is no rollback of them here.
        dbpool.commitTransaction();
        double count = 0;
        if(rs.next()) {
          count = rs.getDouble(1);
        }
        // The check sums the ledger total for item 6601 (excluding directions under 6601/53, and
        // only where f05 ends in 00 or f12 is ZC99) minus balancedest3 of all manual rows whose
        // flag is not 81. Any non-zero result, even a rounding difference such as 0.0000001,
        // fails, because the comparison is exact on a double.
        if(count != 0) {
          throw new Exception("对核算单位非对应的部门专项的处理没有处理完毕！");
        }

      } catch (SQLException ex) {
        ex.printStackTrace();
        throw ex;
      } catch (Exception ex) {
        ex.printStackTrace();
        throw ex;
      }

    }


    private void drawBMDataXS(DbPool dbpool, String strYearMonth) throws SQLException, Exception {
        //总公司非BM00科目的数据改挂到BM科目上
        StringBuffer strSQL = new StringBuffer();
        StringBuffer strDSQL = new StringBuffer();
        strSQL.append(" Select yearmonth,                                                         ");
        strSQL.append("        centercode,                                                        ");
        strSQL.append("        branchcode,                                                        ");
        strSQL.append("        itemcode,                                                          ");
        strSQL.append("        itemkind,                                                          ");
        strSQL.append("        articlecode,                                                       ");
        strSQL.append("        classcode,                                                         ");
        strSQL.append("        riskcode,                                                          ");
        strSQL.append("        carsort,                                                           ");
        strSQL.append("        balancedest1,                                                      ");
        strSQL.append("        balancedest2,                                                      ");
        strSQL.append("        balancedest3,                                                      ");
        strSQL.append("        balancedest4,                                                      ");
        strSQL.append("        balancedest5,                                                      ");
        strSQL.append("        balancedest6,                                                      ");
        strSQL.append("        Flag,                                                              ");
        strSQL.append("        datafrom,articlecode12,directionidx                                ");
        strSQL.append("  from   AccItemArticleBalance                                             ");
        strSQL.append("  where  datafrom = 'M'                                                    ");
        strSQL.append("  and    centercode  = '0000000000'                                        ");
        strSQL.append("  and    articlecode not like 'BM00%'                                      ");
        strSQL.append("  and    yearmonth = '"+strYearMonth+"'                                    ");
        strDSQL.append("  Delete from   AccItemArticleBalance                                      ");
        strDSQL.append("  where  datafrom = 'M'                                                    ");
        strDSQL.append("  and    centercode  = '0000000000'                                        ");
        strDSQL.append("  and    articlecode not like 'BM00%'                                      ");
        strDSQL.append("  and    yearmonth = '"+strYearMonth+"'                                    ");

        String strAccountBM="BM0000000400";

        try {


            ResultSet rs = dbpool.query(strSQL.toString());


            AccItemArticleBalanceSchema schemaTmp;
            BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
            while (rs.next()) {
                schemaTmp = new AccItemArticleBalanceSchema();
                schemaTmp.setYearMonth(strYearMonth);
                schemaTmp.setCenterCode(rs.getString("centercode"));
                schemaTmp.setBranchCode(rs.getString("branchcode"));
                schemaTmp.setItemCode(rs.getString("ItemCode"));
                schemaTmp.setItemKind(rs.getString("ItemKind"));
                schemaTmp.setArticleCode(strAccountBM);
                schemaTmp.setClassCode(rs.getString("ClassCode"));
                schemaTmp.setRiskCode(rs.getString("RiskCode"));
                schemaTmp.setCarSort(rs.getString("CarSort"));
                schemaTmp.setBalanceDest1("" + rs.getString("BalanceDest1"));
                schemaTmp.setBalanceDest2("" + rs.getDouble("BalanceDest2"));
                schemaTmp.setBalanceDest3("" + rs.getDouble("BalanceDest3"));
                schemaTmp.setBalanceDest4("" + rs.getDouble("BalanceDest4"));
                schemaTmp.setBalanceDest5("" + rs.getDouble("BalanceDest5"));
                schemaTmp.setBalanceDest6("" + rs.getDouble("BalanceDest6"));
                schemaTmp.setFlag("" + rs.getString("Flag"));
                schemaTmp.setDataFrom(rs.getString("Datafrom"));
                schemaTmp.setArticleCode12("" + rs.getString("articlecode12"));
                schemaTmp.setDirectionidx(rs.getString("directionidx"));
                blAccItemArticleBalance.setArr(schemaTmp);
            }
            rs.close();
            dbpool.delete(strDSQL.toString());
            blAccItemArticleBalance.saveAll(dbpool);
            //核算机构与科目所属机构不一致的数据改挂到本机构综合部的BM科目上
            strSQL = new StringBuffer();
            strDSQL = new StringBuffer();
            strSQL.append("  Select c.yearmonth,                                                       ");
            strSQL.append("         c.centercode,                                                      ");
            strSQL.append("         c.branchcode,                                                      ");
            strSQL.append("         c.itemcode,                                                        ");
            strSQL.append("         c.itemkind,                                                        ");
            strSQL.append("         'BM'||com2.comcode As  articlecode,                                ");
            strSQL.append("         c.classcode,                                                       ");
            strSQL.append("         c.riskcode,                                                        ");
            strSQL.append("         c.carsort,                                                         ");
            strSQL.append("         c.balancedest1,                                                    ");
            strSQL.append("         c.balancedest2,                                                    ");
            strSQL.append("         c.balancedest3,                                                    ");
            strSQL.append("         c.balancedest4,                                                    ");
            strSQL.append("         c.balancedest5,                                                    ");
            strSQL.append("         c.balancedest6,                                                    ");
            strSQL.append("         c.Flag,                                                            ");
            strSQL.append("         c.datafrom,                                                        ");
            strSQL.append("         c.articlecode12,directionidx                                       ");
            strSQL.append("   from   AccItemArticleBalance  c,                                         ");
            strSQL.append("   statnew_companylevel com1,                                               ");
            strSQL.append("   statnew_companylevel com2                                                ");
            strSQL.append("   Where c.centercode=com2.centercode                                       ");
            strSQL.append("   And  substr(c.articlecode,3,length(c.articlecode)-2)=com1.comcode        ");
            strSQL.append("   And  c.centercode<>com1.centercode                                       ");
            strSQL.append("   And  c.datafrom = 'M'                                                    ");
            strSQL.append("   And  c.centercode Not Like '%9900'                                       ");
            // 只处理机构上属于综合部的数据
            strSQL.append("   And  (com2.comname Like  '%综合部%' Or com2.comname Like '%综合管理部%')    ");
            strSQL.append("   and  c.centercode  <> '0000000000'                                       ");
            strSQL.append("   and  c.yearmonth = '"+strYearMonth+"'                                    ");
           

            strDSQL.append("   Delete    from   AccItemArticleBalance  c                            ");
            strDSQL.append("   Where  c.datafrom = 'M'                                              ");
            strDSQL.append("   And   exists(                                                        ");
            strDSQL.append("         Select 1 From statnew_companylevel l                           ");
            strDSQL.append("         Where substr(c.articlecode,3,length(c.articlecode)-2)=l.comcode");
            strDSQL.append("         And c.centercode<>l.centercode                                 ");
            strDSQL.append("   )                                                                    ");
            strDSQL.append("   And   c.centercode Not Like '%9900'                                  ");
            strDSQL.append("   And   c.centercode  <> '0000000000'                                  ");
            strDSQL.append("   And   c.yearmonth='"+strYearMonth+"'                                 ");
            rs = dbpool.query(strSQL.toString());


            blAccItemArticleBalance = new BLAccItemArticleBalance();
            while (rs.next()) {
                schemaTmp = new AccItemArticleBalanceSchema();
                schemaTmp.setYearMonth(strYearMonth);
                schemaTmp.setCenterCode(rs.getString("centercode"));
                schemaTmp.setBranchCode(rs.getString("branchcode"));
                schemaTmp.setItemCode(rs.getString("ItemCode"));
                schemaTmp.setItemKind(rs.getString("ItemKind"));
                schemaTmp.setArticleCode(rs.getString("articlecode"));
                schemaTmp.setClassCode(rs.getString("ClassCode"));
                schemaTmp.setRiskCode(rs.getString("RiskCode"));
                schemaTmp.setCarSort(rs.getString("CarSort"));
                schemaTmp.setBalanceDest1("" + rs.getString("BalanceDest1"));
                schemaTmp.setBalanceDest2("" + rs.getDouble("BalanceDest2"));
                schemaTmp.setBalanceDest3("" + rs.getDouble("BalanceDest3"));
                schemaTmp.setBalanceDest4("" + rs.getDouble("BalanceDest4"));
                schemaTmp.setBalanceDest5("" + rs.getDouble("BalanceDest5"));
                schemaTmp.setBalanceDest6("" + rs.getDouble("BalanceDest6"));
                schemaTmp.setFlag("" + rs.getString("Flag"));
                schemaTmp.setDataFrom(rs.getString("Datafrom"));
                schemaTmp.setArticleCode12("" + rs.getString("articlecode12"));
                schemaTmp.setDirectionidx(rs.getString("directionidx"));
                blAccItemArticleBalance.setArr(schemaTmp);
            }
            rs.close();
            dbpool.delete(strDSQL.toString());
            blAccItemArticleBalance.saveAll(dbpool);
            //检查核算机构不是对应机构的 6601部门专项数据

            strSQL = new StringBuffer();

            strSQL.append(" Select Sum(a.balancedest) From (                          ");
            strSQL.append("        Select Sum(b.balancedest) As balancedest           ");
            strSQL.append("        From accarticlebalance b Where b.yearmonth='" + strYearMonth+"'");
            strSQL.append("             And b.itemcode='6601' and b.directionidx not Like '6601/53%'  and directionother    Like '%FY01%' ");
            strSQL.append("             And b.f05 Like '%00'                          ");
            strSQL.append("   Union All                                               ");
            strSQL.append("       Select -1*Sum(ce.balancedest3) As balancedest       ");
            strSQL.append("       From accitemarticlebalance ce                       ");
            strSQL.append("       Where ce.datafrom='M'\t\t\t                      ");
            strSQL.append("             And ce.flag<>'81'\t\t\t                  ");
            strSQL.append("             And ce.yearmonth='" + strYearMonth+"'           ");
            strSQL.append(" ) a                                                       ");

            rs = dbpool.query(strSQL.toString());

            dbpool.commitTransaction();

            double count = 0;
            if (rs.next()) {
                count = rs.getDouble(1);
            }

            if (count != 0) {
                throw new Exception("对核算单位非对应的部门专项的处理没有处理完毕！");
            }
        } catch (SQLException e) {
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }


    private void drawLabourDataNew(DbPool dbpool, String centercode, String strYearMonth) throws SQLException, Exception {
        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        StringBuffer strSql = new StringBuffer();
        StringBuffer stringBuffer = new StringBuffer();
        BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();

            strSql.append("              centercode = '" + centercode + "'                            ");
            strSql.append("        and       yearmonth = '" + strYearMonth + "'                       ");
            strSql.append("               and Balancedest <>0                                          ");
            strSql.append("               and directionidx in                                          ");
            strSql.append("                   ('6601/08/', '6601/08/01/', '6601/08/02/', '6601/08/03/',");
            strSql.append("                    '6601/08/99/', '6601/09/', '6601/10/', '6601/11/01/',   ");
            strSql.append("                    '6601/11/02/', '6601/13/', '6601/14/', '6601/14/01/',   ");
            strSql.append("                    '6601/14/02/', '6601/14/03/', '6601/14/99/', '6601/15/',");
            strSql.append("                    '6601/46/', '6601/49/')                                 ");
            strSql.append("               and f28 is not null     ");
            strSql.append("               and f05 like '%00' and f12 = 'ZC99'                          ");

            blAccArticleBalance.query(strSql.toString());
            //////////////////////////////////////////////////////取费率//////////////////////////////////
            DBAccPolicyRate dbAccPolicyRate = new DBAccPolicyRate();
            stringBuffer.append("   centercode = '" + centercode + "'                                             ");
            stringBuffer.append("  and  yearmonth = '" + strYearMonth + "' and ratekind='1'                                             ");
            List list = dbAccPolicyRate.findByConditionsZC99(dbpool, stringBuffer.toString());
            AccArticleBalanceSchema accArticleBalanceSchema = new AccArticleBalanceSchema();
            AccPolicyRateNewSchema accPolicyRateNewSchema = new AccPolicyRateNewSchema();
            for (int i = 0; i < blAccArticleBalance.getSize(); i++) {
                accArticleBalanceSchema = blAccArticleBalance.getArr(i);
                double balanceSum = 0;
                double balance = 0;
                double balanceZC00 = 0;
                double balanceZC01For31 = 0;
                double balanceZC01For32 = 0;
                double balanceZC02 = 0;
                double balanceZC01For3149 = 0;
                double balanceZC00For28 = 0;
                balance = Double.parseDouble(accArticleBalanceSchema.getBalanceDest());
                //////////////////////////////////拆分费用//////////////////////////////////////////////////////////////////

                accPolicyRateNewSchema = (AccPolicyRateNewSchema) list.get(0);
                double rateZC00 = accPolicyRateNewSchema.getRateZC00();
                double rateZC01For31 = accPolicyRateNewSchema.getRateZC01For31() ;
                double rateZC01For32 = accPolicyRateNewSchema.getRateZC01For32() ;
                double rateZC02 = accPolicyRateNewSchema.getRateZC02() ;
                double rateZC01For3149 = accPolicyRateNewSchema.getRateZC01For3149();
                double rateZC00For28 = accPolicyRateNewSchema.getRateZC00For28();
                AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
                schemaTmp.setYearMonth(strYearMonth);
                schemaTmp.setCenterCode(accArticleBalanceSchema.getCenterCode());
                schemaTmp.setBranchCode(accArticleBalanceSchema.getBranchCode());
                schemaTmp.setItemCode(accArticleBalanceSchema.getItemCode());
                schemaTmp.setArticleCode(accArticleBalanceSchema.getF28());
                schemaTmp.setCarSort("00");
                schemaTmp.setBalanceDest1("0.00");
                schemaTmp.setBalanceDest2("0.00");
              //按比例分摊
                balanceZC01For31 = Str.round(balance * rateZC01For31 / 100, 2);
                balanceZC01For32= Str.round(balance * rateZC01For32 / 100, 2);
                balanceZC02 = Str.round(balance * rateZC02 / 100, 2);
                balanceZC01For3149 = Str.round(balance * rateZC01For3149 / 100, 2);
                balanceZC00For28 = Str.round(balance * rateZC00For28 / 100, 2);
                balanceZC00 = balance - balanceZC01For31-balanceZC01For32-balanceZC02-balanceZC01For3149-balanceZC00For28;
                schemaTmp.setBalanceDest4("0.00");
                schemaTmp.setBalanceDest5("0.00");
                schemaTmp.setBalanceDest6("0.00");
                schemaTmp.setFlag("11");
                schemaTmp.setDataFrom("M");
                schemaTmp.setDirectionidx(accArticleBalanceSchema.getDirectionIdx());
                schemaTmp.setFyType(accArticleBalanceSchema.getF18());

                for (int k = 0; k < 6; k++) {
                    if (k == 0) {
                        AccItemArticleBalanceSchema schemaTmp0 = new AccItemArticleBalanceSchema();
                        schemaTmp0.setSchema(schemaTmp);
                        schemaTmp0.setClassCode("31");
                        schemaTmp0.setItemKind("11");
                        schemaTmp0.setRiskCode("3100");
                        schemaTmp0.setBalanceDest3(String.valueOf(balanceZC01For31));
                        schemaTmp0.setArticleCode12("ZC01");
                        blAccItemArticleBalance.setArr(schemaTmp0);
                    } else if (k == 1) {
                        AccItemArticleBalanceSchema schemaTmp1 = new AccItemArticleBalanceSchema();
                        schemaTmp1.setSchema(schemaTmp);
                        schemaTmp1.setClassCode("32");
                        schemaTmp1.setItemKind("11");
                        schemaTmp1.setRiskCode("3200");
                        schemaTmp1.setBalanceDest3(String.valueOf(balanceZC01For32));
                        schemaTmp1.setArticleCode12("ZC01");
                        blAccItemArticleBalance.setArr(schemaTmp1);
                    } else if (k == 2) {
                        AccItemArticleBalanceSchema schemaTmp2 = new AccItemArticleBalanceSchema();
                        schemaTmp2.setSchema(schemaTmp);
                        schemaTmp2.setClassCode("00");
                        schemaTmp2.setItemKind("11");
                        schemaTmp2.setRiskCode("0000");
                        schemaTmp2.setBalanceDest3(String.valueOf(balanceZC02));
                        schemaTmp2.setArticleCode12("ZC02");
                        blAccItemArticleBalance.setArr(schemaTmp2);
                    } else if (k == 3) {
                        AccItemArticleBalanceSchema schemaTmp3 = new AccItemArticleBalanceSchema();
                        schemaTmp3.setSchema(schemaTmp);
                        schemaTmp3.setClassCode("31");
                        schemaTmp3.setItemKind("11");
                        schemaTmp3.setRiskCode("3149");
                        schemaTmp3.setBalanceDest3(String.valueOf(balanceZC01For3149));
                        schemaTmp3.setArticleCode12("ZC01");
                        blAccItemArticleBalance.setArr(schemaTmp3);
                    } else if (k == 4) {
                        AccItemArticleBalanceSchema schemaTmp4 = new AccItemArticleBalanceSchema();
                        schemaTmp4.setSchema(schemaTmp);
                        if("FY01".equals(schemaTmp4.getFyType())){
                            schemaTmp4.setClassCode("00");
                            schemaTmp4.setItemKind("11");
                            schemaTmp4.setRiskCode("0000");
                            schemaTmp4.setBalanceDest3(String.valueOf(balanceZC00For28));
                            schemaTmp4.setArticleCode12("ZC00");
                        }else{
                            if("0000000000".equals(schemaTmp4.getCenterCode()))
                              schemaTmp4.setArticleCode("BM0000002300");
                            schemaTmp4.setClassCode("28");
                            schemaTmp4.setItemKind("11");
                            schemaTmp4.setRiskCode("2800");
                            schemaTmp4.setBalanceDest3(String.valueOf(balanceZC00For28));
                            schemaTmp4.setArticleCode12("ZC00");
                        }
                        blAccItemArticleBalance.setArr(schemaTmp4);
                    } else if (k == 5) {
                        AccItemArticleBalanceSchema schemaTmp5 = new AccItemArticleBalanceSchema();
                        schemaTmp5.setSchema(schemaTmp);
                        schemaTmp5.setClassCode("00");
                        schemaTmp5.setItemKind("11");
                        schemaTmp5.setRiskCode("0000");
                        schemaTmp5.setBalanceDest3(String.valueOf(balanceZC00));
                        schemaTmp5.setArticleCode12("ZC00");
                        blAccItemArticleBalance.setArr(schemaTmp5);
                    }
                }
            }
            blAccItemArticleBalance.saveAll(dbpool);

    }

    /**
     * 提取费用科目余额（6601 下的明细科目，F28 不为空，F12 = ZC99），
     * 按费用比例表（ratekind = 1）拆分后保存
     *
     * @param dbpool:表示数据库连接池
     * @param centercode:机构代码
     * @param strYearMonth:结帐年月
     * @throws SQLException
     * @throws Exception
     */
    private void drawLabourDataNewXS(DbPool dbpool, String centercode, String strYearMonth) throws SQLException, Exception
    {
        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        StringBuffer strSql = new StringBuffer();
        StringBuffer stringBuffer = new StringBuffer();
        BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();

        strSql.append("              centercode = '" + centercode + "'                            ");
        strSql.append("        and       yearmonth = '" + strYearMonth + "'                       ");
        strSql.append("               and Balancedest <>0                                          ");
        strSql.append("               and directionidx in                                          ");
        strSql.append("                   ('6601/08/', '6601/08/01/', '6601/08/02/', '6601/08/03/',");
        strSql.append("                    '6601/08/99/', '6601/09/', '6601/10/', '6601/11/01/',   ");
        strSql.append("                    '6601/11/02/', '6601/13/', '6601/14/', '6601/14/01/',   ");
        strSql.append("                    '6601/14/02/', '6601/14/03/', '6601/14/99/', '6601/15/',");
        strSql.append("                    '6601/46/', '6601/49/')                                 ");
        strSql.append("               and f28 is not null  and directionother  Like '%FY01%'       ");
        strSql.append("               and f05 like '%00' and f12 = 'ZC99'                          ");

        blAccArticleBalance.query(strSql.toString());
        //查询报告年月参数表
        DBAccPolicyRate dbAccPolicyRate = new DBAccPolicyRate();
        stringBuffer.append("   centercode = '" + centercode + "'                                             ");
        stringBuffer.append("  and  yearmonth = '" + strYearMonth + "' and ratekind='1'                                             ");
        List list = dbAccPolicyRate.findByConditionsZC99(dbpool, stringBuffer.toString());


        AccArticleBalanceSchema accArticleBalanceSchema = new AccArticleBalanceSchema(); //科目余额数据
        AccPolicyRateNewSchema accPolicyRateNewSchema = new AccPolicyRateNewSchema();


        for (int i = 0; i < blAccArticleBalance.getSize(); i++)
        {

            accArticleBalanceSchema = blAccArticleBalance.getArr(i);

            double balanceSum = 0.00;
            double balance = 0.00;
            double balanceZC00 = 0.00; //扣除各明细金额后的剩余金额
            //			添加明细科目金额
            double balanceZC01For31 = 0.00;
            double balanceZC01For32 = 0.00;
            double balanceZC02 = 0.00;
            double balanceZC01For3149 = 0.00;
            double balanceZC00For28 = 0.00;


            balance = Double.parseDouble(accArticleBalanceSchema.getBalanceDest()); //当前余额
            accPolicyRateNewSchema = (AccPolicyRateNewSchema) list.get(0); //比例按百分数配置，计算时除以100
            double rateZC00           = accPolicyRateNewSchema.getRateZC00();
            double rateZC01For31      = accPolicyRateNewSchema.getRateZC01For31();
            double rateZC01For32      = accPolicyRateNewSchema.getRateZC01For32();
            double rateZC02           = accPolicyRateNewSchema.getRateZC02();
            double rateZC01For3149    = accPolicyRateNewSchema.getRateZC01For3149();
            double rateZC00For28      = accPolicyRateNewSchema.getRateZC00For28();

            AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();

            schemaTmp.setYearMonth(strYearMonth);
            schemaTmp.setCenterCode(accArticleBalanceSchema.getCenterCode());
            schemaTmp.setBranchCode(accArticleBalanceSchema.getBranchCode());
            schemaTmp.setItemCode(accArticleBalanceSchema.getItemCode()); //科目代码
            schemaTmp.setArticleCode(accArticleBalanceSchema.getF28()); //科目辅助子目的形式
            schemaTmp.setCarSort("00");

            schemaTmp.setBalanceDest1("0.00");
            schemaTmp.setBalanceDest2("0.00");


            balanceZC01For31 = Str.round(balance * rateZC01For31 / 100.00, 2);
            balanceZC01For32 = Str.round(balance * rateZC01For32 / 100.00, 2);
            balanceZC02 = Str.round(balance * rateZC02 / 100.00, 2);
            balanceZC01For3149 = Str.round(balance * rateZC01For3149 / 100.00, 2);
            balanceZC00For28 = Str.round(balance * rateZC00For28 / 100.00, 2);

            balanceZC00 = balance - balanceZC01For31 - balanceZC01For32 - balanceZC02 - balanceZC01For3149 - balanceZC00For28;

            schemaTmp.setBalanceDest4("0.00");
            schemaTmp.setBalanceDest5("0.00");
            schemaTmp.setBalanceDest6("0.00");

            schemaTmp.setFlag("11");
            schemaTmp.setDataFrom("M");

            schemaTmp.setDirectionidx(accArticleBalanceSchema.getDirectionIdx());

            for (int k = 0; k < 6; k++)
            {
                if (k == 0)
                {
                    AccItemArticleBalanceSchema schemaTmp0 = new AccItemArticleBalanceSchema();
                    schemaTmp0.setSchema(schemaTmp);
                    schemaTmp0.setClassCode("31");
                    schemaTmp0.setItemKind("11");
                    schemaTmp0.setRiskCode("3100");
                    schemaTmp0.setBalanceDest3(String.valueOf(balanceZC01For31));
                    schemaTmp0.setArticleCode12("ZC01");

                    blAccItemArticleBalance.setArr(schemaTmp0);
                }
                else if (k == 1)
                {
                    AccItemArticleBalanceSchema schemaTmp1 = new AccItemArticleBalanceSchema();
                    schemaTmp1.setSchema(schemaTmp);
                    schemaTmp1.setClassCode("32");
                    schemaTmp1.setItemKind("11");
                    schemaTmp1.setRiskCode("3200");
                    schemaTmp1.setBalanceDest3(String.valueOf(balanceZC01For32));
                    schemaTmp1.setArticleCode12("ZC01");
                    blAccItemArticleBalance.setArr(schemaTmp1);
                }
                else if (k == 2)
                {
                    AccItemArticleBalanceSchema schemaTmp2 = new AccItemArticleBalanceSchema();
                    schemaTmp2.setSchema(schemaTmp);
                    schemaTmp2.setClassCode("00");
                    schemaTmp2.setItemKind("11");
                    schemaTmp2.setRiskCode("0000");
                    schemaTmp2.setBalanceDest3(String.valueOf(balanceZC02));
                    schemaTmp2.setArticleCode12("ZC02");
                    blAccItemArticleBalance.setArr(schemaTmp2);
                }
                else if (k == 3)
                {
                    AccItemArticleBalanceSchema schemaTmp3 = new AccItemArticleBalanceSchema();
                    schemaTmp3.setSchema(schemaTmp);
                    schemaTmp3.setClassCode("31");
                    schemaTmp3.setItemKind("11");
                    schemaTmp3.setRiskCode("3149");
                    schemaTmp3.setBalanceDest3(String.valueOf(balanceZC01For3149));
                    schemaTmp3.setArticleCode12("ZC01");
                    blAccItemArticleBalance.setArr(schemaTmp3);
                }
                else if (k == 4)
                {
                    AccItemArticleBalanceSchema schemaTmp4 = new AccItemArticleBalanceSchema();
                    schemaTmp4.setSchema(schemaTmp);
                    schemaTmp4.setClassCode("28");
                    schemaTmp4.setItemKind("11");
                    schemaTmp4.setRiskCode("2800");
                    schemaTmp4.setBalanceDest3(String.valueOf(balanceZC00For28));
                    schemaTmp4.setArticleCode12("ZC00");
                    blAccItemArticleBalance.setArr(schemaTmp4);

                }
                else if (k == 5)
                {
                    AccItemArticleBalanceSchema schemaTmp5 = new AccItemArticleBalanceSchema();
                    schemaTmp5.setSchema(schemaTmp);
                    schemaTmp5.setClassCode("00");
                    schemaTmp5.setItemKind("11");
                    schemaTmp5.setRiskCode("0000");
                    schemaTmp5.setBalanceDest3(String.valueOf(balanceZC00));
                    schemaTmp5.setArticleCode12("ZC00");

                    blAccItemArticleBalance.setArr(schemaTmp5);
                }

            }
        }
        blAccItemArticleBalance.saveAll(dbpool);
    }

    /**
     * 提取其他费用科目余额（6601 下的明细科目，F28 不为空，F12 = ZC99），
     * 按费用比例表（ratekind = 3）拆分后保存
     *
     * @param dbpool:表示数据库连接池
     * @param centercode:机构代码
     * @param strYearMonth:结帐年月
     * @throws SQLException
     * @throws Exception
     */
    private void drawOtherDataNew(DbPool dbpool, String centercode, String strYearMonth) throws SQLException, Exception {

        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        StringBuffer strSql = new StringBuffer();
        StringBuffer stringBuffer = new StringBuffer();
        BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();

        stringBuffer.append("       centercode = '" + centercode + "'                             ");
        stringBuffer.append("       and  yearmonth = '" + strYearMonth + "'                                  ");
        stringBuffer.append("        and Balancedest <>0                                                ");
        stringBuffer.append("        and directionidx in                                                ");
        stringBuffer.append("            ('6601/02/', '6601/03/', '6601/04/', '6601/06/',               ");
        stringBuffer.append("             '6601/06/01/', '6601/06/02/', '6601/06/03/', '6601/06/04/',   ");
        stringBuffer.append("             '6601/07/', '6601/16/01/', '6601/16/02/', '6601/16/03/',      ");
        stringBuffer.append("             '6601/17/01/', '6601/17/02/', '6601/17/03/', '6601/18/01/',   ");
        stringBuffer.append("           '6601/18/99/', '6601/19/','6601/20/', '6601/22/', '6601/22/01/',");
        stringBuffer.append("             '6601/22/02/', '6601/22/03/', '6601/22/04/', '6601/22/99/',   ");
        stringBuffer.append("             '6601/23/', '6601/24/', '6601/28/02/', '6601/29/',            ");
        stringBuffer.append("             '6601/30/', '6601/31/', '6601/32/', '6601/33/', '6601/34/',   ");
        stringBuffer.append("             '6601/35/', '6601/35/01/', '6601/35/02/', '6601/35/99/',      ");
        stringBuffer.append("             '6601/36/', '6601/37/', '6601/38/', '6601/39/', '6601/40/',   ");
        stringBuffer.append("             '6601/41/', '6601/42/', '6601/43/', '6601/44/', '6601/45/',   ");
        stringBuffer.append("             '6601/47/', '6601/48/', '6601/50/', '6601/51/',               ");
        stringBuffer.append("             '6601/51/01/', '6601/51/02/', '6601/99/','6601/05/','6601/52/' )");
        stringBuffer.append("        and f28 is not null                                               ");
        stringBuffer.append("        and f05 like '%00' and f12='ZC99'                                ");

        blAccArticleBalance.query(stringBuffer.toString());
        //查询报告年月参数表
        DBAccPolicyRate dbAccPolicyRate = new DBAccPolicyRate();
        strSql.append("   centercode = '" + centercode + "'                                             ");
        strSql.append("  and  yearmonth = '" + strYearMonth + "' and ratekind='3'                     ");


        List list = dbAccPolicyRate.findByConditionsZC99(dbpool, strSql.toString());

        AccArticleBalanceSchema accArticleBalanceSchema = new AccArticleBalanceSchema(); //科目余额数据
        AccPolicyRateNewSchema accPolicyRateNewSchema = new AccPolicyRateNewSchema();


        for (int i = 0; i < blAccArticleBalance.getSize(); i++)
        {
            accArticleBalanceSchema = blAccArticleBalance.getArr(i);

            double balanceSum = 0.00;
            double balance = 0.00;
            double balanceZC00 = 0.00; //扣除各明细金额后的剩余金额

            //			添加明细科目金额
            double balanceZC01For31 = 0.00;
            double balanceZC01For32 = 0.00;
            double balanceZC02 = 0.00;
            double balanceZC01For3149 = 0.00;
            double balanceZC00For28 = 0.00;


            balance = Double.parseDouble(accArticleBalanceSchema.getBalanceDest()); //当前余额

            accPolicyRateNewSchema = (AccPolicyRateNewSchema) list.get(0); //比例按百分数配置，计算时除以100
            double rateZC00           = accPolicyRateNewSchema.getRateZC00();
            double rateZC01For31      = accPolicyRateNewSchema.getRateZC01For31();
            double rateZC01For32      = accPolicyRateNewSchema.getRateZC01For32();
            double rateZC02           = accPolicyRateNewSchema.getRateZC02();
            double rateZC01For3149    = accPolicyRateNewSchema.getRateZC01For3149();
            double rateZC00For28      = accPolicyRateNewSchema.getRateZC00For28();


            AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();

            schemaTmp.setYearMonth(strYearMonth);
            schemaTmp.setCenterCode(accArticleBalanceSchema.getCenterCode());
            schemaTmp.setBranchCode(accArticleBalanceSchema.getBranchCode());
            schemaTmp.setItemCode(accArticleBalanceSchema.getItemCode()); //科目代码
            schemaTmp.setArticleCode(accArticleBalanceSchema.getF28()); //科目辅助子目的形式
            schemaTmp.setCarSort("00");

            schemaTmp.setBalanceDest1("0.00");
            schemaTmp.setBalanceDest2("0.00");

            //明细科目余额计算
            balanceZC01For31 = Str.round(balance * rateZC01For31 / 100.00, 2);
            balanceZC01For32 = Str.round(balance * rateZC01For32 / 100.00, 2);
            balanceZC02 = Str.round(balance * rateZC02 / 100.00, 2);
            balanceZC01For3149 = Str.round(balance * rateZC01For3149 / 100.00, 2);
            balanceZC00For28 = Str.round(balance * rateZC00For28 / 100.00, 2);

            balanceZC00 = balance - balanceZC01For31 - balanceZC01For32 - balanceZC02 - balanceZC01For3149 - balanceZC00For28;

            schemaTmp.setBalanceDest4("0.00");
            schemaTmp.setBalanceDest5("0.00");
            schemaTmp.setBalanceDest6("0.00");

            schemaTmp.setFlag("71");
            schemaTmp.setDataFrom("M");

            schemaTmp.setDirectionidx(accArticleBalanceSchema.getDirectionIdx());

            schemaTmp.setFyType(accArticleBalanceSchema.getF18());

            for (int k = 0; k < 6; k++)
            {
                if (k == 0)
                {
                    AccItemArticleBalanceSchema schemaTmp0 = new AccItemArticleBalanceSchema();
                    schemaTmp0.setSchema(schemaTmp);
                    schemaTmp0.setClassCode("31");
                    schemaTmp0.setItemKind("71");

                    schemaTmp0.setRiskCode("3100");
                    schemaTmp0.setBalanceDest3(String.valueOf(balanceZC01For31));
                    schemaTmp0.setArticleCode12("ZC01");

                    blAccItemArticleBalance.setArr(schemaTmp0);
                }
                else if (k == 1)
                {
                    AccItemArticleBalanceSchema schemaTmp1 = new AccItemArticleBalanceSchema();
                    schemaTmp1.setSchema(schemaTmp);
                    schemaTmp1.setClassCode("32");
                    schemaTmp1.setItemKind("71");
                    schemaTmp1.setRiskCode("3200");
                    schemaTmp1.setBalanceDest3(String.valueOf(balanceZC01For32));
                    schemaTmp1.setArticleCode12("ZC01");
                    blAccItemArticleBalance.setArr(schemaTmp1);
                }
                else if (k == 2)
                {
                    AccItemArticleBalanceSchema schemaTmp2 = new AccItemArticleBalanceSchema();
                    schemaTmp2.setSchema(schemaTmp);
                    schemaTmp2.setClassCode("00");
                    schemaTmp2.setItemKind("71");
                    schemaTmp2.setRiskCode("0000");
                    schemaTmp2.setBalanceDest3(String.valueOf(balanceZC02));
                    schemaTmp2.setArticleCode12("ZC02");
                    blAccItemArticleBalance.setArr(schemaTmp2);
                }
                else if (k == 3)
                {
                    AccItemArticleBalanceSchema schemaTmp3 = new AccItemArticleBalanceSchema();
                    schemaTmp3.setSchema(schemaTmp);
                    schemaTmp3.setClassCode("31");
                    schemaTmp3.setItemKind("71");
                    schemaTmp3.setRiskCode("3149");
                    schemaTmp3.setBalanceDest3(String.valueOf(balanceZC01For3149));
                    schemaTmp3.setArticleCode12("ZC01");
                    blAccItemArticleBalance.setArr(schemaTmp3);
                }
                else if (k == 4)
                {
                    AccItemArticleBalanceSchema schemaTmp4 = new AccItemArticleBalanceSchema();
                    schemaTmp4.setSchema(schemaTmp);

                    if ("FY01".equals(schemaTmp4.getFyType()) || schemaTmp4.getDirectionidx().indexOf("6601/01/") > -1)
                    { // FY01 或 6601/01/ 下的科目归入 00 险类
                        schemaTmp4.setClassCode("00");
                        schemaTmp4.setItemKind("71");
                        schemaTmp4.setRiskCode("0000");
                        schemaTmp4.setBalanceDest3(String.valueOf(balanceZC00For28));
                        schemaTmp4.setArticleCode12("ZC00");
                    }
                    else
                    {
                        if ("0000000000".equals(schemaTmp4.getCenterCode()))
                        {
                            schemaTmp4.setArticleCode("BM0000002300");
                        }
                        schemaTmp4.setClassCode("28");
                        schemaTmp4.setItemKind("71");
                        schemaTmp4.setRiskCode("2800");
                        schemaTmp4.setBalanceDest3(String.valueOf(balanceZC00For28));
                        schemaTmp4.setArticleCode12("ZC00");
                    }
                    blAccItemArticleBalance.setArr(schemaTmp4);

                }
                else if (k == 5)
                {
                    AccItemArticleBalanceSchema schemaTmp5 = new AccItemArticleBalanceSchema();
                    schemaTmp5.setSchema(schemaTmp);
                    schemaTmp5.setClassCode("00");
                    schemaTmp5.setItemKind("71");
                    schemaTmp5.setRiskCode("0000");
                    schemaTmp5.setBalanceDest3(String.valueOf(balanceZC00));
                    schemaTmp5.setArticleCode12("ZC00");

                    blAccItemArticleBalance.setArr(schemaTmp5);
                }

            }
        }
        blAccItemArticleBalance.saveAll(dbpool);
    }

/**
* 新XS
*/
private void drawOtherDataNewXS(DbPool dbpool,String centercode, String strYearMonth  )   throws SQLException, Exception
{
BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();

StringBuffer strSql = new StringBuffer();


StringBuffer stringBuffer = new StringBuffer();

//理赔后的科目
BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();

stringBuffer.append( "       centercode = '"+centercode+"'                             "  );
stringBuffer.append( "       and  yearmonth = '"+strYearMonth+"'                                  ");
stringBuffer.append( "        and Balancedest <>0                                                "  );
stringBuffer.append( "        and directionidx in                                                "  );
stringBuffer.append( "            ('6601/02/', '6601/03/', '6601/04/', '6601/06/',               "  );
stringBuffer.append(
		"             '6601/06/01/', '6601/06/02/', " +
		"'6601/06/03/', '6601/06/04/',   " );
stringBuffer.append( "             '6601/07/', '6601/16/01/', '6601/16/02/', '6601/16/03/',      "  );
stringBuffer.append( "             '6601/17/01/', '6601/17/02/', '6601/17/03/', '6601/18/01/',   "  );
stringBuffer.append( "           '6601/18/99/', '6601/19/','6601/20/', '6601/22/',"
						+" '6601/22/01/',");
stringBuffer.append( "             '6601/22/02/', '6601/22/03/', '6601/22/04/', '6601/22/99/',   "  );
stringBuffer.append( "             '6601/23/', '6601/24/', '6601/28/02/', '6601/29/',            "  );
stringBuffer.append( "             '6601/30/', '6601/31/', '6601/32/', '6601/33/', '6601/34/',   "  );
stringBuffer.append( "             '6601/35/', '6601/35/01/', '6601/35/02/', '6601/35/99/',      "  );
stringBuffer.append( "             '6601/36/', '6601/37/', '6601/38/', '6601/39/', '6601/40/',   "  );
stringBuffer.append( "             '6601/41/', '6601/42/', '6601/43/', '6601/44/', '6601/45/',   "  );
stringBuffer.append( "             '6601/47/', '6601/48/', '6601/50/', '6601/51/',               "  );
stringBuffer.append( "             '6601/51/01/', '6601/51/02/', " +
		"'6601/99/','6601/05/','6601/52/' )");


// 新XS （不区分投非投、车损/非车型）包括交商
stringBuffer.append(
		"        and f28 is not null    and directionother  Like '%FY01%'        ");


// Rows are limited to ZC99 with f05 ending in 00; the FY02 rows are handled by drawDataNewFY.
stringBuffer.append( "        and f05 like '%00' and f12='ZC99'                                " );

blAccArticleBalance.query(stringBuffer.toString());
//
// 获取当月 ratekind 为 3 的计提费率
//
DBAccPolicyRate dbAccPolicyRate = new DBAccPolicyRate();

strSql.append( "   centercode = '"+centercode+"'                                             ") ;
strSql.append( "  and  yearmonth = '"+strYearMonth+"'    and ratekind='3'                     ") ;


// The filter asks for ratekind 3 for this center and month.
List list = dbAccPolicyRate.findByConditionsZC99( dbpool,strSql.toString()  ) ;


// 根据费率进行计提
AccArticleBalanceSchema  accArticleBalanceSchema = new AccArticleBalanceSchema();
AccPolicyRateNewSchema accPolicyRateNewSchema = new AccPolicyRateNewSchema();
for (int i = 0; i < blAccArticleBalance.getSize(); i++)
  {

  accArticleBalanceSchema = blAccArticleBalance.getArr(i);

  double balanceSum = 0;
  double balance = 0;
  double balanceZC00 = 0;
  double balanceZC01For31 = 0;
  double balanceZC01For32 = 0;
  double balanceZC02 = 0;
  double balanceZC01For3149 = 0;
  double   balanceZC00For28   =   0;




  // BalanceDest must parse as a number; null or non-numeric text throws and stops the whole month
  // for this center.
  balance = Double.parseDouble( accArticleBalanceSchema.getBalanceDest() );


  // Only the first rate row is used, and it is the same for every balance row. An empty rate list
  // makes get(0) throw IndexOutOfBoundsException as soon as one balance row exists.
  accPolicyRateNewSchema = (AccPolicyRateNewSchema) list.get(0);



  //
  //取得分提费率
  //
  double rateZC00 = accPolicyRateNewSchema.getRateZC00();
  double rateZC01For31 = accPolicyRateNewSchema.getRateZC01For31();
  double rateZC01For32 = accPolicyRateNewSchema.getRateZC01For32();
  double rateZC02 = accPolicyRateNewSchema.getRateZC02();
  double rateZC01For3149 = accPolicyRateNewSchema.getRateZC01For3149();
	   double   rateZC00For28   =   accPolicyRateNewSchema.getRateZC00For28();

  AccItemArticleBalanceSchema  schemaTmp   =   new   AccItemArticleBalanceSchema();

  schemaTmp.setYearMonth(strYearMonth);
  schemaTmp.setCenterCode(accArticleBalanceSchema.getCenterCode());
  schemaTmp.setBranchCode(accArticleBalanceSchema.getBranchCode());
  schemaTmp.setItemCode(accArticleBalanceSchema.getItemCode());
  // Article code comes from f28; the query only returns rows where f28 is set.
  schemaTmp.setArticleCode(accArticleBalanceSchema.getF28());

  schemaTmp.setCarSort("00");

  schemaTmp.setBalanceDest1("0.00");
  schemaTmp.setBalanceDest2("0.00");

  // Each share is the balance times a percentage rate, rounded to two places. For example, 1234.56
  // at 12.5 gives 154.32.
  balanceZC01For31 = Str.round( (balance * rateZC01For31) / 100.0, 2 );
  balanceZC01For32 = Str.round( (balance * rateZC01For32) / 100.0, 2 );
  balanceZC02 = Str.round( (balance * rateZC02) / 100.0, 2 );
  balanceZC01For3149 = Str.round( (balance * rateZC01For3149) / 100.0, 2 );
		balanceZC00For28   =     Str.round( (balance   *   rateZC00For28)   /   100.0,   2   );
  //因为有舍位。
  //
  balanceZC00 = balance - balanceZC01For31 - balanceZC01For32 - balanceZC02 - balanceZC01For3149-balanceZC00For28;

  schemaTmp.setBalanceDest4("0.00");
  schemaTmp.setBalanceDest5("0.00");
  schemaTmp.setBalanceDest6("0.00");

  // Flag 71, data source M and item kind 71 mark every row written by this path; the FY path uses
  // flag 42 and item kind 40.
  schemaTmp.setFlag("71");
  schemaTmp.setDataFrom("M");
  schemaTmp.setDirectionidx(accArticleBalanceSchema.getDirectionIdx());

  // Six rows are written for each balance row, ZC00 included, even when a share is zero. The
  // branches differ only in class code, risk code, article code 12 and amount.
  for ( int k = 0; k < 6; k++ )
  {

  if (k == 0)
   {

     AccItemArticleBalanceSchema  schemaTmp0  =  new  AccItemArticleBalanceSchema();
     // Each row starts as a copy of the shared template, so per-branch fields never leak into the
     // template or into the next branch.
     schemaTmp0.setSchema(schemaTmp);
     schemaTmp0.setClassCode("31");
     schemaTmp0.setItemKind("71");
     schemaTmp0.setRiskCode("3100");
     schemaTmp0.setBalanceDest3(String.valueOf(balanceZC01For31));
     schemaTmp0.setArticleCode12("ZC01");
     blAccItemArticleBalance.setArr(schemaTmp0);
   }

   else if (k == 1)
   {
     AccItemArticleBalanceSchema  schemaTmp1  =  new  AccItemArticleBalanceSchema();
     schemaTmp1.setSchema(schemaTmp);
     schemaTmp1.setClassCode("32");
     schemaTmp1.setItemKind("71");
     schemaTmp1.setRiskCode("3200");
     schemaTmp1.setBalanceDest3(String.valueOf(balanceZC01For32));
     schemaTmp1.setArticleCode12("ZC01");
     blAccItemArticleBalance.setArr(schemaTmp1);
   }
   else if (k == 2)
   {
     AccItemArticleBalanceSchema  schemaTmp2  =  new  AccItemArticleBalanceSchema();
     schemaTmp2.setSchema(schemaTmp);
     schemaTmp2.setClassCode("00");
     schemaTmp2.setItemKind("71");
     schemaTmp2.setRiskCode("0000");
     schemaTmp2.setBalanceDest3(String.valueOf(balanceZC02));
     schemaTmp2.setArticleCode12("ZC02");
     blAccItemArticleBalance.setArr(schemaTmp2);
   }

   else if (k == 3)
   {
     AccItemArticleBalanceSchema  schemaTmp3  =  new  AccItemArticleBalanceSchema();
     schemaTmp3.setSchema(schemaTmp);
     schemaTmp3.setClassCode("31");
     schemaTmp3.setItemKind("71");
     schemaTmp3.setRiskCode("3149");
     schemaTmp3.setBalanceDest3(String.valueOf(balanceZC01For3149));
     schemaTmp3.setArticleCode12("ZC01");
     blAccItemArticleBalance.setArr(schemaTmp3);
   }

   else if (k==4){
			 AccItemArticleBalanceSchema	schemaTmp4		=	new	AccItemArticleBalanceSchema();
			 schemaTmp4.setSchema(schemaTmp);
			 schemaTmp4.setClassCode("28");
			 schemaTmp4.setItemKind("71");
			 schemaTmp4.setRiskCode("2800");
			 schemaTmp4.setBalanceDest3(String.valueOf(balanceZC00For28));
			 schemaTmp4.setArticleCode12("ZC00");
			 blAccItemArticleBalance.setArr(schemaTmp4);
		 }
   else if (k == 5)
   {
     AccItemArticleBalanceSchema  schemaTmp5  =  new  AccItemArticleBalanceSchema();
     schemaTmp5.setSchema(schemaTmp);
     schemaTmp5.setClassCode("00");
     schemaTmp5.setItemKind("71");
     schemaTmp5.setRiskCode("0000");
     schemaTmp5.setBalanceDest3(String.valueOf(balanceZC00));

     schemaTmp5.setArticleCode12("ZC00");
     blAccItemArticleBalance.setArr(schemaTmp5);
   }
  }
}
///////////////////////////////////////////////
blAccItemArticleBalance.saveAll(dbpool);
}

/**
* （公共部分）7、电子处理公共部分信息抽取
*
 */
private void drawElectronClaimfyDataPublicZC99(DbPool dbpool,String strYearMonth)   throws SQLException, Exception {

		BLPrpDcompany blPrpDcompany=new BLPrpDcompany();
		// Only active center companies with flag 1 are included.
		String strWherePart=" CenterFlag IN ('1') AND ValidStatus='1' and flag='1'  order by comcode ";
		blPrpDcompany.query(dbpool, strWherePart, 0);


		try
		{
			for ( int i = 0; i < blPrpDcompany.getSize(); i++ )
			{
				String centercode=blPrpDcompany.getArr(i).getComCode();

		 		// Centers are processed in comcode order. Any failure rolls back the pooled
		 		// transaction and rethrows, so a later center's error also undoes the work of
		 		// earlier ones that share the transaction.
		 		drawDataNewFY(dbpool, centercode,strYearMonth);

			}
		}

		catch (UserException ue)
		{
			dbpool.rollbackTransaction();
			// UserException is printed before rethrow; other exceptions are rethrown without
			// printing.
			ue.printStackTrace();
			throw ue;
		}
		catch (Exception e)
		{
			dbpool.rollbackTransaction();
			throw e;
		}

	}



/**
 * 新FY
 */
private void drawDataNewFY(DbPool dbpool, String centercode , String strYearMonth  )   throws SQLException, Exception
{

  BLAccItemArticleBalanceClaimfy blAccItemArticleBalanceClaimfy = new BLAccItemArticleBalanceClaimfy();

  StringBuffer strSql = new StringBuffer();
  StringBuffer stringBuffer = new StringBuffer();
  //理赔后的科目
  BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();

  //查询条件
  strSql.append("              centercode = '"+centercode+"'                            "  );
  strSql.append("        and    yearmonth = '"+strYearMonth+"'                           "  );
  strSql.append("               and Balancedest <>0                                         "  );
  strSql.append("               and f28 is not null                                         "  );
  strSql.append("               and itemcode ='6601'                                    "  );
  strSql.append("               and f18 = 'FY02'                                            "  );
  //
  strSql.append("               and f05 like '%0000' and f05 not like 'XZX%' and f12 = 'ZC99'                         "  );

  blAccArticleBalance.query(strSql.toString());
  //
  // 获取当月的计提费率
  //
  DBAccPolicyRate dbAccPolicyRate = new DBAccPolicyRate();
  stringBuffer.append( "   centercode = '"+centercode+"'                                             ") ;
  stringBuffer.append( "  and  yearmonth = '"+strYearMonth+"'                                            ") ;
  List list = dbAccPolicyRate.findByConditionsFYZC99( dbpool,stringBuffer.toString()  ) ;


  //
  // 根据费率进行计提
  //
  AccArticleBalanceSchema  accArticleBalanceSchema = new AccArticleBalanceSchema();
  AccPolicyRateNewFYSchema accPolicyRateNewfySchema = new AccPolicyRateNewFYSchema();




  for (int i = 0; i < blAccArticleBalance.getSize(); i++)
  {

	accArticleBalanceSchema = blAccArticleBalance.getArr(i);

	double balanceSum = 0;
	double balance = 0;
	double balanceZC00 = 0;
	double balanceZC01For31 = 0;
	double balanceZC01For32 = 0;
	double balanceZC02 = 0;
	double balanceZC01For3149 = 0;


	balance =     Double.parseDouble( accArticleBalanceSchema.getBalanceDest() );

	// As in the XS path, the first rate row serves every balance row, and an empty list throws
	// here.
	accPolicyRateNewfySchema = (AccPolicyRateNewFYSchema)list.get(0);

	//
	// 取得分提费率
	//
	double rateZC00 = accPolicyRateNewfySchema.getRateZC00();
	double rateZC01For31 = accPolicyRateNewfySchema.getRateZC01For31();
	double rateZC01For32 = accPolicyRateNewfySchema.getRateZC01For32();
	double rateZC02 = accPolicyRateNewfySchema.getRateZC02();
	double rateZC01For3149 = accPolicyRateNewfySchema.getRateZC01For3149();


	//传递条件
	AccItemArticleBalanceClaimfySchema  schemaTmp   =   new   AccItemArticleBalanceClaimfySchema();
	schemaTmp.setYearMonth(strYearMonth);
	schemaTmp.setCenterCode(accArticleBalanceSchema.getCenterCode());
	schemaTmp.setBranchCode(accArticleBalanceSchema.getBranchCode());
	schemaTmp.setItemCode(accArticleBalanceSchema.getItemCode());
	schemaTmp.setArticleCode(accArticleBalanceSchema.getF28());
	schemaTmp.setCarSort("00");
	schemaTmp.setItemKind("40");
	schemaTmp.setBalanceDest1("0.00");
	schemaTmp.setBalanceDest2("0.00");

	balanceZC01For31 = Str.round( (balance * rateZC01For31) / 100.0, 2 );
	balanceZC01For32 = Str.round( (balance * rateZC01For32) / 100.0, 2 );
	balanceZC02 = Str.round( (balance * rateZC02) / 100.0, 2 );
	balanceZC01For3149 = Str.round( (balance * rateZC01For3149) / 100.0, 2 );

	// Zero balances write nothing. The query already filters Balancedest <> 0, so this only
	// catches values that parse to zero.
	if (balance == 0.0){
	 continue;
	}else{
	 balanceZC00 = balance - balanceZC01For31 - balanceZC01For32 - balanceZC02 - balanceZC01For3149;
	}

	schemaTmp.setBalanceDest4("0.00");
	schemaTmp.setBalanceDest5("0.00");
	schemaTmp.setBalanceDest6("0.00");
	schemaTmp.setFlag("42");
	schemaTmp.setDataFrom("M");
	schemaTmp.setDirectionidx(accArticleBalanceSchema.getDirectionIdx());


   // Five shares are built here; unlike the XS path there is no class 28 share. A share is added
   // only when its test is non-zero, so zero amounts leave no row.
   for ( int k = 0; k < 5; k++ )
  {

   	if (k == 0)
   	{
   	 AccItemArticleBalanceClaimfySchema  schemaTmp0  =  new  AccItemArticleBalanceClaimfySchema();
   	 schemaTmp0.setSchema(schemaTmp);
	 schemaTmp0.setClassCode("31");
	 schemaTmp0.setItemKind("40");
	 // 非总公司时，机构和条目代码归集到对应的 9900 代码下
	 if("0000000000".equals(centercode)) {
	   schemaTmp0.setCenterCode(schemaTmp.getCenterCode());
	   schemaTmp0.setArticleCode(accArticleBalanceSchema.getF28());
	 }else {
	   // The center code needs at least six characters and f28 at least eight, or substring throws
	   // StringIndexOutOfBoundsException.
	   schemaTmp0.setCenterCode(schemaTmp.getCenterCode().substring(0,6)+"9900");
	   schemaTmp0.setArticleCode(accArticleBalanceSchema.getF28().substring(0,8)+"9900");
	 }
	 schemaTmp0.setRiskCode("3100");
	 schemaTmp0.setBalanceDest3(String.valueOf(balanceZC01For31));
	 schemaTmp0.setArticleCode12("ZC01");
	 if(balanceZC01For31!=0.0){
	   blAccItemArticleBalanceClaimfy.setArr(schemaTmp0);
	 }

	 }
	 else if (k == 1)
	 {
	   AccItemArticleBalanceClaimfySchema  schemaTmp1  =  new  AccItemArticleBalanceClaimfySchema();
	   schemaTmp1.setSchema(schemaTmp);
	   schemaTmp1.setClassCode("32");
	   if("0000000000".equals(centercode)) {
					   schemaTmp1.setCenterCode(schemaTmp.getCenterCode());
					   schemaTmp1.setArticleCode(accArticleBalanceSchema.getF28());
				   }
	   else {
	   		 schemaTmp1.setCenterCode(schemaTmp.getCenterCode().substring(0,6)+"9900");
			 schemaTmp1.setArticleCode(accArticleBalanceSchema.getF28().substring(0,8)+"9900");

	   }
	   schemaTmp1.setItemKind("40");
	   schemaTmp1.setRiskCode("3200");
	   schemaTmp1.setBalanceDest3(String.valueOf(balanceZC01For32));
	   schemaTmp1.setArticleCode12("ZC01");
	   if(rateZC01For32!=0.0){
	   blAccItemArticleBalanceClaimfy.setArr(schemaTmp1);
	   }
	 }
	 else if (k == 2)
	 {
	   AccItemArticleBalanceClaimfySchema  schemaTmp2  =  new  AccItemArticleBalanceClaimfySchema();
	   schemaTmp2.setSchema(schemaTmp);
	   // The ZC02 and ZC00 shares keep the template's center and article codes for every center;
	   // only the class 31 and 32 shares are rolled up to 9900.
	   schemaTmp2.setClassCode("00");
	   schemaTmp2.setItemKind("40");
	   schemaTmp2.setRiskCode("0000");
	   schemaTmp2.setBalanceDest3(String.valueOf(balanceZC02));
	   schemaTmp2.setArticleCode12("ZC02");
		 if(balanceZC02!=0.0){
	   blAccItemArticleBalanceClaimfy.setArr(schemaTmp2);
		 }
	 }
	 else if (k == 3)
	 {
	   AccItemArticleBalanceClaimfySchema  schemaTmp3  =  new  AccItemArticleBalanceClaimfySchema();
	   schemaTmp3.setSchema(schemaTmp);
	   schemaTmp3.setClassCode("31");
	   if("0000000000".equals(centercode)) {
		  schemaTmp3.setCenterCode(schemaTmp.getCenterCode());
		  schemaTmp3.setArticleCode(accArticleBalanceSchema.getF28());

		   }
       else {
	    schemaTmp3.setCenterCode(schemaTmp.getCenterCode().substring(0,6)+"9900");
		schemaTmp3.setArticleCode(accArticleBalanceSchema.getF28().substring(0,8)+"9900");

       }
	   schemaTmp3.setItemKind("40");
	   schemaTmp3.setRiskCode("3149");
	   schemaTmp3.setArticleCode(accArticleBalanceSchema.getF28().substring(0,8)+"9900");
	   schemaTmp3.setBalanceDest3(String.valueOf(balanceZC01For3149));
	   schemaTmp3.setArticleCode12("ZC01");
	   if(balanceZC01For3149!=0.0){
	     blAccItemArticleBalanceClaimfy.setArr(schemaTmp3);
	   }
	 }
	 else if (k == 4)
	 {
	   AccItemArticleBalanceClaimfySchema  schemaTmp4  =  new  AccItemArticleBalanceClaimfySchema();
	   schemaTmp4.setSchema(schemaTmp);
	   schemaTmp4.setClassCode("00");
	   schemaTmp4.setItemKind("40");
	   schemaTmp4.setRiskCode("0000");
	   schemaTmp4.setBalanceDest3(String.valueOf(balanceZC00));
	   schemaTmp4.setArticleCode12("ZC00");
	   if(balanceZC00!=0.0){
		blAccItemArticleBalanceClaimfy.setArr(schemaTmp4);
	   }
	 }
	}
     }

// Nothing is saved until every balance row for this center is processed, so an exception part way
// through leaves no rows from this call.
blAccItemArticleBalanceClaimfy.saveAll(dbpool);
}

/**
 * Splits pending claim balances posted under a shared sharing class across the member
 * institutions, using the rates in Accclaimfybusrate for the same month. Each method writes the
 * split rows through one BLAccItemArticleBalanceClaimfy and saves them in a single call at the
 * end.
 */
    /**
     * Handles balances whose F05 starts with XZX and whose F12 is not ZC99. For each distinct
     * (center, sharing class, sharing flag) group of the month, every matching balance row is
     * spread over that group's rate rows.
     */
    private void shareClaimfyDataPublicToPrivate(DbPool dbpool, String strYearMonth) throws SQLException, Exception {

        BLAccItemArticleBalanceClaimfy blAccItemArticleBalanceClaimfy = new BLAccItemArticleBalanceClaimfy();
        AccItemArticleBalanceClaimfySchema balanceClaimfySchema;

        // 处理非ZC99的单据
        // 读取ACCCLAIMFYBUSRATE的数据
        StringBuffer strSql = new StringBuffer();
        strSql.append(" Select Yearmonth, Centercode, Shareclasscode, Sharebusinessflag ");
        // Every value spliced into SQL here goes through quoteSqlValue, so a quote inside a code
        // stays within its literal.
        strSql.append("From Accclaimfybusrate where yearmonth = '" + quoteSqlValue(strYearMonth) + "'");
        strSql.append("Group By Yearmonth, Centercode, Shareclasscode, Sharebusinessflag ");

        // Each distinct (yearmonth, centercode, shareclasscode, sharebusinessflag) appears once.
        // The lists below stay index-aligned, and entry i of each describes the same group.
        ResultSet rs = dbpool.executeQuery(strSql.toString());
        ArrayList yearMonthList = new ArrayList();
        ArrayList CentercodeList = new ArrayList();
        ArrayList ShareclasscodeList = new ArrayList();
        ArrayList SharebusinessflagList = new ArrayList();
        while (rs.next()) {
            yearMonthList.add(rs.getString("Yearmonth"));
            CentercodeList.add(rs.getString("Centercode"));
            ShareclasscodeList.add(rs.getString("Shareclasscode"));
            SharebusinessflagList.add(rs.getString("Sharebusinessflag"));
        }
        rs.close();

        // An empty rate table for the month leaves the lists empty. saveAll is then still called,
        // with no rows added.
        for (int i = 0; i < CentercodeList.size(); i++) {
            BLAccClaimFYBusRate blAccClaimFYBusRate = new BLAccClaimFYBusRate();
            BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
            double dblBalance;
            String centerCode, shareclasscode, sharebusinessflag;
            centerCode = (String) CentercodeList.get(i);
            shareclasscode = (String) ShareclasscodeList.get(i);
            sharebusinessflag = (String) SharebusinessflagList.get(i);
            // 查询出不同承保机构间的占比来拆分未决数据
            String queryRateCondi = " 1=1 and yearmonth = '" + quoteSqlValue(strYearMonth) + "' and centerCode = '" + quoteSqlValue(centerCode) + "' ";
            queryRateCondi += " and shareclasscode ='" + quoteSqlValue(shareclasscode) + "' and sharebusinessflag = '"
                + quoteSqlValue(sharebusinessflag) + "'";
            // The rate rows fetched here are the member institutions that share this group. Their
            // order decides which one takes the rounding remainder below.
            blAccClaimFYBusRate.query(dbpool, queryRateCondi);

            // 分担签单公司的总未决
            String queryCondi = " 1=1 and yearmonth = '" + quoteSqlValue(strYearMonth) + "' and centerCode = '" + quoteSqlValue(centerCode) + "' ";
            queryCondi += " and F05 ='" + quoteSqlValue(shareclasscode) + "' and F12 = '" + quoteSqlValue(sharebusinessflag) + "'";
            // Only item 6601 rows with a non-zero balance, FY02 in F18 and an F28 article code are
            // split. Zero balances would only produce rows that get dropped anyway.
            queryCondi += " And Balancedest <>0  And itemcode ='6601'  ";
            queryCondi += " 	And f28 is not Null And f18 = 'FY02'  ";
            // Because F12 <> 'ZC99' is required here, the ZC99 check further down always yields
            // flag 43 in this method.
            queryCondi += " 	And f05  like 'XZX%' and f12 <> 'ZC99'";

            blAccArticleBalance.query(dbpool, queryCondi);

            // When a group has no rate rows, its balances are not split and nothing is written for
            // it.
            if (null != blAccClaimFYBusRate && blAccClaimFYBusRate.getSize() > 0) {

                // 处理公摊给各个成员机构签单公司的未决债权
                for (int num = 0; num < blAccArticleBalance.getSize(); num++) {
                    // Reset for each balance row, so the remainder is computed per row and not
                    // across rows.
                    double dblCenterBalance = 0; // 根据占比求出的成员公司合计需摊的未决数
                    // BalanceDest and SumPaidRate are parsed with Double.parseDouble. A null or
                    // non-numeric value throws and aborts the whole run before saveAll, so nothing
                    // from this method is stored.
                    dblBalance = Double.parseDouble(blAccArticleBalance.getArr(num).getBalanceDest());
                    for (int index = 0; index < blAccClaimFYBusRate.getSize(); index++) {
                        // 求出各个成员公司应摊的未决债权
                        double dblSumPaidRate = Double.parseDouble(blAccClaimFYBusRate.getArr(index).getSumPaidRate());

                        balanceClaimfySchema = new AccItemArticleBalanceClaimfySchema();
                        // 拆分的数据需要放到动态表中
                        balanceClaimfySchema.setYearMonth(strYearMonth);
                        // 根据承保公司的不同，调整中心代码和机构代码
                        if ("0000000000".equals(blAccClaimFYBusRate.getArr(index).getCenterCode())
                            || "3488000000".equals(blAccClaimFYBusRate.getArr(index).getCenterCode())
                            || "4100000000".equals(blAccClaimFYBusRate.getArr(index).getCenterCode())
                            || !"ZC01".equals(blAccClaimFYBusRate.getArr(index).getBusinessType1())) {
                            balanceClaimfySchema.setCenterCode(blAccClaimFYBusRate.getArr(index).getCenterCode());
                            balanceClaimfySchema.setBranchCode(blAccClaimFYBusRate.getArr(index).getCenterCode());
                        } else {
                            balanceClaimfySchema
                                .setCenterCode(blAccClaimFYBusRate.getArr(index).getCenterCode().substring(0, 6)
                                    + "9900");
                            balanceClaimfySchema
                                .setBranchCode(blAccClaimFYBusRate.getArr(index).getCenterCode().substring(0, 6)
                                    + "9900");
                        }
                        // Unlike the ZC99 methods, the risk code is taken from the rate row as is,
                        // not built from the class code.
                        balanceClaimfySchema.setRiskCode(blAccClaimFYBusRate.getArr(index).getRiskCode());
                        balanceClaimfySchema.setClassCode(blAccClaimFYBusRate.getArr(index).getClassCode());
                        balanceClaimfySchema.setItemCode(blAccArticleBalance.getArr(num).getItemCode());

                        balanceClaimfySchema.setItemKind("43");
                        balanceClaimfySchema.setArticleCode(blAccArticleBalance.getArr(num).getF28());
                        balanceClaimfySchema.setCarSort("00");
                        balanceClaimfySchema.setBalanceDest1("0");
                        balanceClaimfySchema.setBalanceDest2("0");
                        if (("ZC99".equals(blAccArticleBalance.getArr(num).getF12()))) {
                            balanceClaimfySchema.setFlag("44");
                        } else {
                            balanceClaimfySchema.setFlag("43");
                        }

                        // 最后一条数据处理
                        if (index < blAccClaimFYBusRate.getSize() - 1) {
                            dblCenterBalance += Str.round(dblBalance * dblSumPaidRate, 2);
                            balanceClaimfySchema.setBalanceDest3(String
                                .valueOf(Str.round(dblBalance * dblSumPaidRate, 2)));
                        } else {
                            balanceClaimfySchema.setBalanceDest3(String.valueOf(Str.round(dblBalance - dblCenterBalance,
                                2)));
                        }

                        balanceClaimfySchema.setBalanceDest4("0");
                        balanceClaimfySchema.setBalanceDest5("0");
                        balanceClaimfySchema.setBalanceDest6("0");
                        balanceClaimfySchema.setDataFrom("M");
                        balanceClaimfySchema.setArticleCode12(blAccClaimFYBusRate.getArr(index).getBusinessType1());

                        // Parts that round to zero are not stored, so a member with a zero or tiny
                        // rate gets no row. The remainder is still correct because it was computed
                        // before this check.
                        if (Str.round(Double.parseDouble(balanceClaimfySchema.getBalanceDest3()), 2) != 0) {
                            blAccItemArticleBalanceClaimfy.setArr(balanceClaimfySchema);
                        }
                    }
                }
            }
        }
        // 统一批量存盘
        blAccItemArticleBalanceClaimfy.saveAll(dbpool);

    }

    /**
     * Handles ZC99 balances whose F05 ends in 00 but not 0000, ZC99 balances whose F05 does not
     * end in 00, and XZX balances. ZC99 rows whose F05 ends in 0000 go to
     * shareClaimfyDataPublicZC99, where they get other item kind and flag values.
     */
    private void shareClaimfyDataPublicToPrivateZC99(DbPool dbpool, String strYearMonth) throws SQLException,
        Exception {

        BLAccItemArticleBalanceClaimfy blAccItemArticleBalanceClaimfy = new BLAccItemArticleBalanceClaimfy();
        AccItemArticleBalanceClaimfySchema balanceClaimfySchema;

        // 处理ZC99的单据
        // 读取ACCCLAIMFYBUSRATE的数据
        StringBuffer strSql = new StringBuffer();
        strSql.append(" Select Yearmonth, Centercode, Shareclasscode, Sharebusinessflag ");
        strSql.append("From Accclaimfybusrate where yearmonth = '" + quoteSqlValue(strYearMonth) + "'");
        strSql.append("Group By Yearmonth, Centercode, Shareclasscode, Sharebusinessflag ");

        ResultSet rs = dbpool.executeQuery(strSql.toString());
        ArrayList yearMonthList = new ArrayList();
        ArrayList CentercodeList = new ArrayList();
        ArrayList ShareclasscodeList = new ArrayList();
        ArrayList SharebusinessflagList = new ArrayList();
        while (rs.next()) {
            yearMonthList.add(rs.getString("Yearmonth"));
            CentercodeList.add(rs.getString("Centercode"));
            ShareclasscodeList.add(rs.getString("Shareclasscode"));
            SharebusinessflagList.add(rs.getString("Sharebusinessflag"));
        }
        rs.close();

        for (int i = 0; i < CentercodeList.size(); i++) {
            BLAccClaimFYBusRate blAccClaimFYBusRate = new BLAccClaimFYBusRate();
            BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
            double dblBalance;
            String centerCode, shareclasscode, sharebusinessflag;
            centerCode = (String) CentercodeList.get(i);
            shareclasscode = (String) ShareclasscodeList.get(i);
            sharebusinessflag = (String) SharebusinessflagList.get(i);
            // 查询出不同承保机构间的占比来拆分未决数据
            String queryRateCondi = " 1=1 and yearmonth = '" + quoteSqlValue(strYearMonth) + "' and centerCode = '" + quoteSqlValue(centerCode) + "' ";
            queryRateCondi += " and shareclasscode ='" + quoteSqlValue(shareclasscode) + "' and sharebusinessflag = '"
                + quoteSqlValue(sharebusinessflag) + "'";
            blAccClaimFYBusRate.query(dbpool, queryRateCondi);

            // 分担签单公司的总未决
            String queryCondi = " 1=1 and yearmonth = '" + quoteSqlValue(strYearMonth) + "' and centerCode = '" + quoteSqlValue(centerCode) + "' ";
            queryCondi += " and F05 ='" + quoteSqlValue(shareclasscode) + "' and F12 = '" + quoteSqlValue(sharebusinessflag) + "'";
            queryCondi += " And Balancedest <>0  And itemcode ='6601'  ";
            queryCondi += " 	And f28 is not Null And f18 = 'FY02'  ";
            queryCondi += " 	And (f05  like 'XZX%' or (f05  like '%00' and f05 not like '%0000' and f12 like 'ZC99') or (f05  not like '%00' and f12 like 'ZC99')) ";

            blAccArticleBalance.query(dbpool, queryCondi);

            // One company lookup object is reused. query is called again for each rate row before
            // getArr(0) is read.
            BLPrpDcompany blPrpDcompany0 = new BLPrpDcompany();

            if (null != blAccClaimFYBusRate && blAccClaimFYBusRate.getSize() > 0) {

                // 处理成员机构签单公司的未决债权
                for (int num = 0; num < blAccArticleBalance.getSize(); num++) {
                    double dblCenterBalance = 0; // 根据占比求出的成员公司合计需摊的未决数
                    dblBalance = Double.parseDouble(blAccArticleBalance.getArr(num).getBalanceDest());
                    for (int index = 0; index < blAccClaimFYBusRate.getSize(); index++) {
                        // 求出各个成员公司应摊的未决债权
                        double dblSumPaidRate = Double.parseDouble(blAccClaimFYBusRate.getArr(index).getSumPaidRate());

                        balanceClaimfySchema = new AccItemArticleBalanceClaimfySchema();
                        // 拆分的数据需要放到动态表中
                        balanceClaimfySchema.setYearMonth(strYearMonth);
                        // 根据承保公司的机构级别，调整中心代码和机构代码
                        blPrpDcompany0.query("comcode='" + quoteSqlValue(blAccClaimFYBusRate.getArr(index).getCenterCode()) + "'");
                        String intlevel = blPrpDcompany0.getArr(0).getComLevel();
                        // Level 1 keeps its code, and so does level 2 unless the code starts with
                        // "0088". A non-ZC01 business type also keeps its code. Everything else is
                        // rolled up to six characters plus "9900". The "0088" test reads the first
                        // four characters, so it needs a code of at least that length.
                        if ("1".equals(intlevel) || ("2".equals(intlevel) && !"0088".equals(blAccClaimFYBusRate.getArr(index).getCenterCode().substring(0, 4)))
                            || !"ZC01".equals(blAccClaimFYBusRate.getArr(index).getBusinessType1())) {
                            balanceClaimfySchema.setCenterCode(blAccClaimFYBusRate.getArr(index).getCenterCode());
                            balanceClaimfySchema.setBranchCode(blAccClaimFYBusRate.getArr(index).getCenterCode());
                        } else {
                            balanceClaimfySchema
                                .setCenterCode(blAccClaimFYBusRate.getArr(index).getCenterCode().substring(0, 6)
                                    + "9900");
                            balanceClaimfySchema
                                .setBranchCode(blAccClaimFYBusRate.getArr(index).getCenterCode().substring(0, 6)
                                    + "9900");
                        }
                        // The risk code is formed by appending "00" to the class code, not taken
                        // from the rate row.
                        balanceClaimfySchema.setRiskCode(blAccClaimFYBusRate.getArr(index).getClassCode() + "00");
                        balanceClaimfySchema.setClassCode(blAccClaimFYBusRate.getArr(index).getClassCode());
                        balanceClaimfySchema.setItemCode(blAccArticleBalance.getArr(num).getItemCode());

                        balanceClaimfySchema.setArticleCode(blAccArticleBalance.getArr(num).getF28());

                        balanceClaimfySchema.setItemKind("43");
                        balanceClaimfySchema.setCarSort("00");
                        balanceClaimfySchema.setBalanceDest1("0");
                        balanceClaimfySchema.setBalanceDest2("0");
                        // The query also admits XZX rows whose F12 is not ZC99, and those get flag
                        // 43. The ZC99 rows get 44.
                        if (("ZC99".equals(blAccArticleBalance.getArr(num).getF12()))) {
                            balanceClaimfySchema.setFlag("44");
                        } else {
                            balanceClaimfySchema.setFlag("43");
                        }

                        // 最后一条数据处理
                        if (index < blAccClaimFYBusRate.getSize() - 1) {
                            dblCenterBalance += Str.round(dblBalance * dblSumPaidRate, 2);
                            balanceClaimfySchema.setBalanceDest3(String
                                .valueOf(Str.round(dblBalance * dblSumPaidRate, 2)));
                        } else {
                            balanceClaimfySchema.setBalanceDest3(String.valueOf(Str.round(dblBalance - dblCenterBalance,
                                2)));
                        }

                        balanceClaimfySchema.setBalanceDest4("0");
                        balanceClaimfySchema.setBalanceDest5("0");
                        balanceClaimfySchema.setBalanceDest6("0");
                        balanceClaimfySchema.setDataFrom("M");
                        balanceClaimfySchema.setArticleCode12(blAccClaimFYBusRate.getArr(index).getBusinessType1());
                        // The direction index is copied from the source balance row here.
                        // shareClaimfyDataPublicToPrivate does not set it.
                        balanceClaimfySchema.setDirectionidx(blAccArticleBalance.getArr(num).getDirectionIdx());

                        if (Str.round(Double.parseDouble(balanceClaimfySchema.getBalanceDest3()), 2) != 0) {
                            blAccItemArticleBalanceClaimfy.setArr(balanceClaimfySchema);
                        }
                    }
                }
            }
        }
        // 统一批量存盘
        blAccItemArticleBalanceClaimfy.saveAll(dbpool);

    }

    /**
     * Handles only ZC99 balances whose F05 ends in 0000. Their rows get item kind 40 and flag 42.
     */
    private void shareClaimfyDataPublicZC99(DbPool dbpool, String strYearMonth) throws SQLException, Exception {
        BLAccItemArticleBalanceClaimfy blAccItemArticleBalanceClaimfy = new BLAccItemArticleBalanceClaimfy();
        AccItemArticleBalanceClaimfySchema balanceClaimfySchema;

        // 处理ZC99的单据
        // 读取ACCCLAIMFYBUSRATE的数据
        StringBuffer strSql = new StringBuffer();
        strSql.append(" Select Yearmonth, Centercode, Shareclasscode, Sharebusinessflag ");
        strSql.append("From Accclaimfybusrate where yearmonth = '" + quoteSqlValue(strYearMonth) + "'");
        strSql.append("Group By Yearmonth, Centercode, Shareclasscode, Sharebusinessflag ");

        ResultSet rs = dbpool.executeQuery(strSql.toString());
        ArrayList yearMonthList = new ArrayList();
        ArrayList CentercodeList = new ArrayList();
        ArrayList ShareclasscodeList = new ArrayList();
        ArrayList SharebusinessflagList = new ArrayList();
        while (rs.next()) {
            yearMonthList.add(rs.getString("Yearmonth"));
            CentercodeList.add(rs.getString("Centercode"));
            ShareclasscodeList.add(rs.getString("Shareclasscode"));
            SharebusinessflagList.add(rs.getString("Sharebusinessflag"));
        }
        rs.close();

        for (int i = 0; i < CentercodeList.size(); i++) {
            BLAccClaimFYBusRate blAccClaimFYBusRate = new BLAccClaimFYBusRate();
            BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
            double dblBalance;
            String centerCode, shareclasscode, sharebusinessflag;
            centerCode = (String) CentercodeList.get(i);
            shareclasscode = (String) ShareclasscodeList.get(i);
            sharebusinessflag = (String) SharebusinessflagList.get(i);
            // 查询出不同承保机构间的占比来拆分未决数据
            String queryRateCondi = " 1=1 and yearmonth = '" + quoteSqlValue(strYearMonth) + "' and centerCode = '" + quoteSqlValue(centerCode) + "' ";
            queryRateCondi += " and shareclasscode ='" + quoteSqlValue(shareclasscode) + "' and sharebusinessflag = '"
                + quoteSqlValue(sharebusinessflag) + "'";
            blAccClaimFYBusRate.query(dbpool, queryRateCondi);

            // 分担签单公司的总未决
            String queryCondi = " 1=1 and yearmonth = '" + quoteSqlValue(strYearMonth) + "' and centerCode = '" + quoteSqlValue(centerCode) + "' ";
            queryCondi += " and F05 ='" + quoteSqlValue(shareclasscode) + "' and F12 = '" + quoteSqlValue(sharebusinessflag) + "'";
            queryCondi += " And Balancedest <>0  And itemcode ='6601'  ";
            queryCondi += " 	And f28 is not Null And f18 = 'FY02'  ";
            queryCondi += " 	And (f05  like '%0000'  and f12 like 'ZC99') ";

            blAccArticleBalance.query(dbpool, queryCondi);

            BLPrpDcompany blPrpDcompany0 = new BLPrpDcompany();

            if (null != blAccClaimFYBusRate && blAccClaimFYBusRate.getSize() > 0) {

                // 处理成员机构签单公司的未决债权
                for (int num = 0; num < blAccArticleBalance.getSize(); num++) {
                    double dblCenterBalance = 0; // 根据占比求出的成员公司合计需摊的未决数
                    dblBalance = Double.parseDouble(blAccArticleBalance.getArr(num).getBalanceDest());
                    for (int index = 0; index < blAccClaimFYBusRate.getSize(); index++) {
                        // 求出各个成员公司应摊的未决债权
                        double dblSumPaidRate = Double.parseDouble(blAccClaimFYBusRate.getArr(index).getSumPaidRate());

                        balanceClaimfySchema = new AccItemArticleBalanceClaimfySchema();
                        // 拆分的数据需要放到动态表中
                        balanceClaimfySchema.setYearMonth(strYearMonth);
                        // 根据承保公司的机构级别，调整中心代码、机构代码和专项代码
                        blPrpDcompany0.query("comcode='" + quoteSqlValue(blAccClaimFYBusRate.getArr(index).getCenterCode()) + "'");
                        String intlevel = blPrpDcompany0.getArr(0).getComLevel();
                        if ("1".equals(intlevel) || ("2".equals(intlevel) && !"0088".equals(blAccClaimFYBusRate.getArr(index).getCenterCode().substring(0, 4)))
                            || !"ZC01".equals(blAccClaimFYBusRate.getArr(index).getBusinessType1())) {
                            balanceClaimfySchema.setCenterCode(blAccClaimFYBusRate.getArr(index).getCenterCode());
                            balanceClaimfySchema.setBranchCode(blAccClaimFYBusRate.getArr(index).getCenterCode());
                            // When the center code is kept, the article code is kept as well. In
                            // the roll-up branch, the article code becomes its first eight
                            // characters plus "9900", which needs an F28 of at least eight
                            // characters.
                            balanceClaimfySchema.setArticleCode(blAccArticleBalance.getArr(num).getF28());
                        } else {
                            balanceClaimfySchema
                                .setCenterCode(blAccClaimFYBusRate.getArr(index).getCenterCode().substring(0, 6)
                                    + "9900");
                            balanceClaimfySchema
                                .setBranchCode(blAccClaimFYBusRate.getArr(index).getCenterCode().substring(0, 6)
                                    + "9900");
                            balanceClaimfySchema
                                .setArticleCode(blAccArticleBalance.getArr(num).getF28().substring(0, 8) + "9900");
                        }
                        balanceClaimfySchema.setRiskCode(blAccClaimFYBusRate.getArr(index).getClassCode() + "00");
                        balanceClaimfySchema.setClassCode(blAccClaimFYBusRate.getArr(index).getClassCode());
                        balanceClaimfySchema.setItemCode(blAccArticleBalance.getArr(num).getItemCode());

                        balanceClaimfySchema.setItemKind("40");
                        balanceClaimfySchema.setCarSort("00");
                        balanceClaimfySchema.setBalanceDest1("0");
                        balanceClaimfySchema.setBalanceDest2("0");
                        // Both branches set 42, so every row from this method carries flag 42
                        // whatever F12 holds.
                        if (("ZC99".equals(blAccArticleBalance.getArr(num).getF12()))) {
                            balanceClaimfySchema.setFlag("42");
                        } else {
                            balanceClaimfySchema.setFlag("42");
                        }

                        // 最后一条数据处理
                        if (index < blAccClaimFYBusRate.getSize() - 1) {
                            dblCenterBalance += Str.round(dblBalance * dblSumPaidRate, 2);
                            balanceClaimfySchema.setBalanceDest3(String
                                .valueOf(Str.round(dblBalance * dblSumPaidRate, 2)));
                        } else {
                            balanceClaimfySchema.setBalanceDest3(String.valueOf(Str.round(dblBalance - dblCenterBalance,
                                2)));
                        }

                        balanceClaimfySchema.setBalanceDest4("0");
                        balanceClaimfySchema.setBalanceDest5("0");
                        balanceClaimfySchema.setBalanceDest6("0");
                        balanceClaimfySchema.setDataFrom("M");
                        balanceClaimfySchema.setArticleCode12(blAccClaimFYBusRate.getArr(index).getBusinessType1());
                        balanceClaimfySchema.setDirectionidx(blAccArticleBalance.getArr(num).getDirectionIdx());

                        if (Str.round(Double.parseDouble(balanceClaimfySchema.getBalanceDest3()), 2) != 0) {
                            blAccItemArticleBalanceClaimfy.setArr(balanceClaimfySchema);
                        }
                    }
                }
            }
        }
        // 统一批量存盘
        blAccItemArticleBalanceClaimfy.saveAll(dbpool);

    }

    /**
     * Doubles each single quote so the value cannot end the SQL literal early. Null is returned as
     * null, and string concatenation then puts the text null inside the quotes.
     */
    private static String quoteSqlValue(String value) {
        return value == null ? null : value.replace("'", "''");
    }

/**
 * 
 *注释：财务费用数据提取</br>
 * 
 */
	/**
	 * 按分摊比例将 6601 科目余额拆分到各机构，生成理赔费用数据（3477 机构）
	 * @param dbpool
	 * @param strYearMonth
	 * @throws SQLException
	 * @throws Exception
	 */
	private void drawElectronClaimfyDataPublicHF(DbPool dbpool, String strYearMonth) throws SQLException, Exception {
		
		BLAccItemArticleBalanceClaimfy blAccItemArticleBalanceClaimfy = new BLAccItemArticleBalanceClaimfy();
		StringBuffer strSql = new StringBuffer();
		
		// The query groups by the four sharing keys, so each loop pass below handles one distinct
		// rate group for the month.
		strSql.append(" Select Yearmonth, Centercode, Shareclasscode, Sharebusinessflag ");
		strSql.append("From Accclaimfybusrate where yearmonth = '" + escapeLiteral(strYearMonth) + "' and centercode like '3477%'");
		
		strSql.append("Group By Yearmonth, Centercode, Shareclasscode, Sharebusinessflag ");
		ResultSet rs = dbpool.executeQuery(strSql.toString());
		
		ArrayList yearMonthList = new ArrayList();
		ArrayList CentercodeList = new ArrayList();
		ArrayList ShareclasscodeList = new ArrayList();
		ArrayList SharebusinessflagList = new ArrayList();
		
		while (rs.next()) {
			yearMonthList.add(rs.getString("Yearmonth"));
			CentercodeList.add(rs.getString("Centercode"));
			ShareclasscodeList.add(rs.getString("Shareclasscode"));
			SharebusinessflagList.add(rs.getString("Sharebusinessflag"));
		}
		rs.close();

		for (int i = 0; i < CentercodeList.size(); i++) {
			BLAccClaimFYBusRate blAccClaimFYBusRate = new BLAccClaimFYBusRate();
			BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();

			String centerCode = (String) CentercodeList.get(i);
			String shareclasscode = (String) ShareclasscodeList.get(i);
			String sharebusinessflag = (String) SharebusinessflagList.get(i);

			String queryRateCondi = " 1=1 and yearmonth = '" + escapeLiteral(strYearMonth) + "' and centerCode = '" + escapeLiteral(centerCode) + "' ";
			queryRateCondi += " and shareclasscode ='" + escapeLiteral(shareclasscode) + "'" + " and sharebusinessflag = '"
					+ escapeLiteral(sharebusinessflag) + "'";
			blAccClaimFYBusRate.query(dbpool, queryRateCondi);

			String queryCondi = " 1=1 and yearmonth = '" + escapeLiteral(strYearMonth) + "' and centerCode = '" + escapeLiteral(centerCode) + "' ";
			// F05 and F12 on the balance are matched to the group's shareclasscode and
			// sharebusinessflag, so each balance is split only by rates from its own group.
			queryCondi += " and F05 ='" + escapeLiteral(shareclasscode) + "'" + " and F12 = '" + escapeLiteral(sharebusinessflag) + "'";
			queryCondi += " And Balancedest <>0  " + "And itemcode ='6601'  " + " \tAnd f28 is not Null " + "And f18 = 'FY02'  "+
			" \tAnd ( f05  like '%00' and f05 not like 'XZX%'  and f12 <> 'ZC99' )  AND centercode like '3477%' ";
			blAccArticleBalance.query(dbpool, queryCondi);
			BLPrpDcompany blPrpDcompany0 = new BLPrpDcompany();
			// When there are no rate rows for the group, its balances are skipped and no rows are
			// produced.
			if (null != blAccClaimFYBusRate && blAccClaimFYBusRate.getSize() > 0) {
				for (int num = 0; num < blAccArticleBalance.getSize(); num++) {
					double dblCenterBalance = 0;
					// BalanceDest and SumPaidRate are parsed as doubles. A null or non-numeric
					// value throws and stops the whole run.
					double dblBalance = Double.parseDouble(blAccArticleBalance.getArr(num).getBalanceDest());
					for (int index = 0; index < blAccClaimFYBusRate.getSize(); index++) {
						double dblSumPaidRate = Double.parseDouble(blAccClaimFYBusRate.getArr(index).getSumPaidRate());
						AccItemArticleBalanceClaimfySchema balanceClaimfySchema = new AccItemArticleBalanceClaimfySchema();
						balanceClaimfySchema.setYearMonth(strYearMonth); // Yearmonth
						blPrpDcompany0.query("comcode='"+escapeLiteral(blAccClaimFYBusRate.getArr(index).getCenterCode())+"'");
						// getArr(0) expects the comcode query to find at least one company row for
						// the rate's centre code.
						String intlevel =blPrpDcompany0.getArr(0).getComLevel();
						// If the rate's centre is not level 1, is not level 2 (or its code starts
						// with 0088), and its business type is ZC01, the row is booked to the
						// centre code's first six characters plus 9900. This needs the centre code
						// to have at least 6 characters; otherwise substring throws.
						if (!"1".equals(intlevel)
							&& (!"2".equals(intlevel)
							|| ("0088").equals(blAccClaimFYBusRate.getArr(index).getCenterCode().substring(0,4)))
							&& "ZC01".equals(blAccClaimFYBusRate.getArr(index).getBusinessType1())) {
							balanceClaimfySchema.setCenterCode(blAccClaimFYBusRate.getArr(index).getCenterCode()
								.substring(0,6)+"9900");

						balanceClaimfySchema.setBranchCode(blAccClaimFYBusRate.getArr(index).getCenterCode()
								.substring(0,6)+"9900");
						}else{	
							balanceClaimfySchema.setCenterCode(blAccClaimFYBusRate.getArr(index).getCenterCode());
							balanceClaimfySchema.setBranchCode(blAccClaimFYBusRate.getArr(index).getCenterCode()); // BranchCode
						 }
						balanceClaimfySchema.setRiskCode((blAccClaimFYBusRate.getArr(index).getClassCode()) + "00"); // RiskCode
						balanceClaimfySchema.setClassCode((blAccClaimFYBusRate.getArr(index).getClassCode())); // ClassCode
						balanceClaimfySchema.setItemCode(blAccArticleBalance.getArr(num).getItemCode()); // ItemCode
						balanceClaimfySchema.setItemKind("40"); // ItemKind
						balanceClaimfySchema.setArticleCode(blAccArticleBalance.getArr(num).getF28()); // F28
						balanceClaimfySchema.setCarSort("00"); // CarSort
						balanceClaimfySchema.setBalanceDest1("0"); // Balancedest1
						balanceClaimfySchema.setBalanceDest2("0"); // Balancedest2
						balanceClaimfySchema.setFlag("40"); // Flag

						// Every rate row except the last gets its balance times the rate, rounded
						// to 2 places, and that amount is added to dblCenterBalance. The last row
						// gets the balance minus that running total, so the split always adds up
						// exactly to dblBalance. For example, 100.00 split over rates 0.333, 0.333
						// and 0.334 gives 33.30, 33.30 and 33.40.
						if (index < blAccClaimFYBusRate.getSize() - 1) {
							dblCenterBalance += (Str.round(dblBalance * dblSumPaidRate, 2)); // 累计已分摊金额

							balanceClaimfySchema.setBalanceDest3(String.valueOf(Str.round(dblBalance * dblSumPaidRate, 2))); // Balancedest3
						} else {
							// 最后一个机构取剩余金额，避免舍入差
							balanceClaimfySchema.setBalanceDest3(String.valueOf(Str.round(dblBalance - dblCenterBalance,
									2)));
						}

						balanceClaimfySchema.setBalanceDest4("0"); // Balancedest4
						balanceClaimfySchema.setBalanceDest5("0"); // Balancedest5
						balanceClaimfySchema.setBalanceDest6("0"); // Balancedest6
						balanceClaimfySchema.setDataFrom("M"); // DataFrom
						balanceClaimfySchema.setArticleCode12((blAccClaimFYBusRate.getArr(index).getBusinessType1())); // ArticleCode12
						balanceClaimfySchema.setDirectionidx(blAccArticleBalance.getArr(num).getDirectionIdx()); // DirectionIdx

						// Rows whose share rounds to zero are left out. The full balance still
						// gets distributed, because the last row takes the remainder.
						if (Str.round(Double.parseDouble(balanceClaimfySchema.getBalanceDest3()), 2) != 0)
							blAccItemArticleBalanceClaimfy.setArr(balanceClaimfySchema);
					}
				}
			}
		}

		// 批量保存入库

		blAccItemArticleBalanceClaimfy.saveAll(dbpool);
	}

	public void getProcess(DbPool dbpool, String strYearMonth) throws Exception {
	}

}
