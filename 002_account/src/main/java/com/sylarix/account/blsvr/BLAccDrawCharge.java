package com.sylarix.account.blsvr;
import com.sylarix.utility.database.DbPool;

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

}
