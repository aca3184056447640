package com.sylarix.account.blsvr;

import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccReportPrint {
    private static final Log logger = LogFactory.getLog(BLAccReportPrint.class);

    /**
     * Doubles each single quote so a value stays inside its quoted SQL literal, e.g. O'Neil
     * becomes O''Neil; null passes through as null.
     */
    private static String escapeSql(String value) {
	return value == null ? null : value.replace("'", "''");
    }

    /**
     * 取出科目在当月的借减贷的数据
     * 
     * @param dbpool
     * @param strCenterCode
     *            String[]
     * @param strCenterFlag
     *            String
     * @param strAccType
     *            String
     * @param strAccCode
     *            String
     * @param strItemCode
     *            String
     * @param strDirectionIdx
     *            String
     * @param strYearMonth
     *            String
     * @param sessionID
     *            String
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getItemBalanceJSBQD(DbPool dbpool, String strCenterCode[], String strCenterFlag, String strAccType, String strAccCode, String strItemCode,
	    String strDirectionIdx, String strYearMonth, String sessionID) throws SQLException, UserException, Exception {
	String strData = "";
	String strWherePart = "";
	String strWherePartTmp = "";
	ResultSet rs = null;
	if (strItemCode.equals("6601")) {
	    String test = "";
	}

	try {

	    String strCenterCodeSQL = "";

	    // 加入査詢条件
	    for (int i = 0; i < strCenterCode.length; i++) {
		if (i == 0) {
		    // The codes become a quoted IN list, e.g. {"A","B"} gives ('A','B'); callers are
		    // expected to pass at least one code.
		    strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
		} else {
		    strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeSql(strCenterCode[i]) + "'";
		}
	    }

	    strCenterCodeSQL = strCenterCodeSQL + ") ";

	    // DirectionIdx is matched as a prefix with LIKE, so an empty index matches every
	    // direction, and sessionID limits the sum to rows of the current session in the temp
	    // table.
	    strWherePart = " Where sessionID='" + escapeSql(sessionID) + "' and AccBookType='" + escapeSql(strAccType) + "' AND AccBookCode='" + escapeSql(strAccCode) + "' AND ItemCode='"
		    + escapeSql(strItemCode) + "' AND DirectionIdx like'" + escapeSql(strDirectionIdx) + "%' AND YearMonth='" + escapeSql(strYearMonth) + "'";

	    // Flag 1 filters by CenterCode and flag 2 by BranchCode; any other flag is rejected before
	    // the query runs.
	    if (strCenterFlag.equals("1")) {
		strWherePart = strWherePart + " AND CenterCode In " + strCenterCodeSQL;
	    } else if (strCenterFlag.equals("2")) {
		strWherePart = strWherePart + " AND BranchCode In " + strCenterCodeSQL;
	    } else {
		throw new UserException(-98, -1167, "", "未知的centerflag");
	    }

	    // 査詢AccDetailBalTemp
	    strWherePartTmp = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccDetailBalTemp ";
	    rs = dbpool.query(strWherePartTmp + strWherePart);

	    // 借減貸
	    if (rs.next()) {
		// Debit minus credit, e.g. debit 1200 and credit 800 give "400.0".
		strData = "" + (rs.getDouble("DebitDest") - rs.getDouble("CreditDest"));
	    }
	} catch (SQLException se) {
	    logger.error("getItemBalanceJSBQD(DbPool, String[], String, String, String, String, String, String)", se);
	    throw se;
	} catch (Exception e) {
	    logger.error("getItemBalanceJSBQD(DbPool, String[], String, String, String, String, String, String)", e);
	    throw e;
	} finally {
	    // The result set is closed on every path, including when the query or the flag check
	    // throws.
	    if (rs != null) {
		rs.close();
	    }
	}

	return Str.chgStrZero(strData);
    }

    /**
     * 取科目本年累計借減貸余額,再加上本期借減貸的數據
     * strYearMonth的合法性需要在調用方進行判斷
     * 
     * @param dbpool
     * @param strCenterCode
     *            String[]
     * @param strCenterFlag
     *            String
     * @param strAccType
     *            String
     * @param strAccCode
     *            String
     * @param strItemCode
     *            String
     * @param strDirectionIdx
     *            String
     * @param strYearMonth
     *            String
     * @param sessionID
     *            String
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getItemBalanceJSBND(DbPool dbpool, String strCenterCode[], String strCenterFlag, String strAccType, String strAccCode, String strItemCode,
	    String strDirectionIdx, String strYearMonth, String sessionID) throws SQLException, UserException, Exception {
	String strData = "";
	String strWherePart = "";
	String strWherePartTmp = "";
	String strCenterCodeSQL = "";
	ResultSet rs = null;
	// Keeps the caller's month, because strYearMonth is overwritten below and the current-period
	// part must still use the real month.
	String yearMonghTemp = strYearMonth;

	// The yearly figure is read from the December row of that year, e.g. 202305 becomes 202312;
	// strYearMonth needs at least four characters here.
	strYearMonth = strYearMonth.substring(0, 4) + "12"; // 取查詢月那年的12月

	try {

	    // 加入査詢条件
	    for (int i = 0; i < strCenterCode.length; i++) {
		if (i == 0) {
		    strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
		} else {
		    strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeSql(strCenterCode[i]) + "'";
		}
	    }

	    strCenterCodeSQL = strCenterCodeSQL + ") ";

	    // The summary tables are matched exactly on DirectionIdx, so an empty index is stored as
	    // "00" there.
	    if (strDirectionIdx.equals("")) {
		strDirectionIdx = "00";
	    }

	    String strBalanceKind = "3"; // 3-累計 6-結算
	    if (strYearMonth.trim().substring(4, 6).equals("JS")) {
		strBalanceKind = "6";
	    }
	    // Where子句

	    strWherePart = " Where AccBookType='" + escapeSql(strAccType) + "' AND AccBookCode='" + escapeSql(strAccCode) + "' AND YearMonth='" + escapeSql(strYearMonth)
		    + "' AND ItemCode='" + escapeSql(strItemCode) + "' AND CenterCode In " + strCenterCodeSQL + "  AND BalanceKind='" + strBalanceKind + "' And DirectionIdx='"
		    + escapeSql(strDirectionIdx) + "'GROUP BY BalanceKind  ORDER BY BalanceKind DESC";
	    // Flag 1 adds AccSumBalance and AccSumBalTrace; flag 2 reads AccReportSummary only; any
	    // other flag throws UserException.
	    if (strCenterFlag.equals("1")) { // 集中版

		// 査詢AccSumBalance
		strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalance ";

		rs = dbpool.query(strWherePartTmp + strWherePart);

		// 借減貸
		if (rs.next()) {
		    double dbDebit = rs.getDouble("DebitDestYear");
		    double dbCredit = rs.getDouble("CreditDestYear");
		    strData = ("" + (dbDebit - dbCredit));
		}
		// Closed before rs is reused for the next query; the finally block only sees the last
		// result set.
		rs.close();

		// Gives the trace step a number to add to when AccSumBalance had no rows.
		if (strData == null || strData.trim().equals("")) {
		    strData = "0.0";
		}

		// 査詢AccSumBalTrace
		strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalTrace ";

		rs = dbpool.query(strWherePartTmp + strWherePart);

		// 借減貸并累加
		if (rs.next()) {
		    double dbDebit = rs.getDouble("DebitDestYear");
		    double dbCredit = rs.getDouble("CreditDestYear");
		    // Running total: balance debit minus credit plus trace debit minus credit, e.g. 300 +
		    // (50 - 20) = 330.
		    strData = ("" + (Double.parseDouble(strData) + (dbDebit - dbCredit)));
		}
	    } else if (strCenterFlag.equals("2")) { // 分中心版

		// 査詢AccReportSummary
		strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccReportSummary ";

		rs = dbpool.query(strWherePartTmp + strWherePart);

		// 借減貸
		if (rs.next()) {
		    double dbDebit = rs.getDouble("DebitDestYear");
		    double dbCredit = rs.getDouble("CreditDestYear");
		    strData = ("" + (dbDebit - dbCredit));
		}
	    } else {
		throw new UserException(-98, -1167, "", "无效的centerflag");
	    }

	    // 加上本期借減貸的數據
	    if (strDirectionIdx.equals("00")) {
		strDirectionIdx = "";
	    }
	    // The current-period figure is taken for the caller's original month from AccDetailBalTemp
	    // for this session.
	    double dataBQ = Double.parseDouble(getItemBalanceJSBQD(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strItemCode, strDirectionIdx,
		    yearMonghTemp, sessionID));
	    // Yearly balance plus current period, e.g. 330 + 400 = 730.
	    strData = ("" + (Double.parseDouble(strData) + dataBQ));

	} catch (SQLException se) {
	    // All three handlers rethrow the same exception after logging, so callers see the original
	    // type.
	    if (logger.isDebugEnabled()) {
		logger.debug("getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - " + se.getMessage());
	    }
	    throw se;
	} catch (UserException ue) {
	    if (logger.isDebugEnabled()) {
		logger.debug("getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - " + ue.getErrorMessage());
	    }
	    throw ue;
	} catch (Exception e) {
	    if (logger.isDebugEnabled()) {
		logger.debug("getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - " + e.getMessage());
	    }
	    throw e;
	} finally {
	    if (rs != null) {
		rs.close();
	    }
	}

	return Str.chgStrZero(strData);
    }

    /**
     * 從accitemarticlebalance表中取科目的余額合計(itemkind為91或A91)
     * 
     * @param dbpool
     * @param strCenterCode
     *            String[]
     * @param strCenterFlag
     *            String
     * @param strItemCode
     *            String
     * @param strYearMonth
     *            String
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getItemBalanceFTBND(DbPool dbpool, String strCenterCode[], String strCenterFlag, String strItemCode, String strYearMonth)
	    throws SQLException, UserException, Exception {
	String strData = "";
	String strWherePart = "";
	String strWherePartTmp = "";
	String strCenterCodeSQL = "";
	ResultSet rs = null;

	try {

	    // 加入査詢条件
	    for (int i = 0; i < strCenterCode.length; i++) {
		if (i == 0) {
		    strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
		} else {
		    strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeSql(strCenterCode[i]) + "'";
		}
	    }

	    strCenterCodeSQL = strCenterCodeSQL + ") ";

	    // Where子句
	    strWherePart = " Where flag <> '81' and itemkind In ('91','A91') And YearMonth='" + escapeSql(strYearMonth) + "' AND ItemCode='" + escapeSql(strItemCode)
		    + "' AND CenterCode In " + strCenterCodeSQL + "   ";

	    strWherePartTmp = "Select Sum(balancedest3) as balancedest From  accitemarticlebalance";
	    rs = dbpool.query(strWherePartTmp + strWherePart);

	    // 得到余額
	    if (rs.next()) {
		double dbDebit = rs.getDouble("balancedest");
		strData = dbDebit + "";
	    }
	    // Fallback so the result always parses as a number for the month-difference methods.
	    if (strData == null || strData.trim().equals("")) {
		strData = "0.0";
	    }

	} catch (SQLException se) {
	    logger.error("getItemBalanceFTBND(DbPool, String[], String,  String, String)", se);
	    throw se;
	} catch (Exception e) {
	    logger.error("getItemBalanceFTBND(DbPool, String[], String,  String, String)", e);
	    throw e;
	} finally {
	    if (rs != null) {
		rs.close();
	    }
	}

	return Str.chgStrZero(strData);
    }

    /**
     * 從accitemarticlebalance表中取科目內部交易的余額合計(按sharecomcode,不含本中心)
     * 
     * @param dbpool
     * @param strCenterCode
     *            String[]
     * @param strCenterFlag
     *            String
     * @param strItemCode
     *            String
     * @param strYearMonth
     *            String
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getItemBalanceFTLCBND(DbPool dbpool, String strCenterCode[], String strCenterFlag, String strItemCode, String strYearMonth)
	    throws SQLException, UserException, Exception {
	String strData = "";
	String strWherePart = "";
	String strWherePartTmp = "";
	String strCenterCodeSQL = "";
	ResultSet rs = null;

	try {

	    // 加入査詢条件
	    for (int i = 0; i < strCenterCode.length; i++) {
		if (i == 0) {
		    strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
		} else {
		    strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeSql(strCenterCode[i]) + "'";
		}
	    }

	    strCenterCodeSQL = strCenterCodeSQL + ") ";

	    // Where子句
	    strWherePart = " Where flag <> '81' and itemkind ='99' And YearMonth='" + escapeSql(strYearMonth) + "' AND ItemCode='" + escapeSql(strItemCode) + "' AND sharecomcode In "
		    + strCenterCodeSQL + " and centercode <> sharecomcode   ";

	    strWherePartTmp = "Select Sum(balancedest3) as balancedest From  accitemarticlebalance";
	    rs = dbpool.query(strWherePartTmp + strWherePart);

	    // 得到余額
	    if (rs.next()) {
		double dbDebit = rs.getDouble("balancedest");
		strData = dbDebit + "";
	    }
	    if (strData == null || strData.trim().equals("")) {
		strData = "0.0";
	    }

	} catch (SQLException se) {
	    logger.error("getItemBalanceFTLCBND(DbPool, String[], String,  String, String)", se);
	    throw se;
	} catch (Exception e) {
	    logger.error("getItemBalanceFTLCBND(DbPool, String[], String,  String, String)", e);
	    throw e;
	} finally {
	    if (rs != null) {
		rs.close();
	    }
	}

	return Str.chgStrZero(strData);
    }

    /**
     * 從accitemarticlebalance表中取科目的余額合計(flag為81)
     * 
     * @param dbpool
     * @param strCenterCode
     *            String[]
     * @param strCenterFlag
     *            String
     * @param strItemCode
     *            String
     * @param strYearMonth
     *            String
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getItemBalanceFTTZBND(DbPool dbpool, String strCenterCode[], String strCenterFlag, String strItemCode, String strYearMonth)
	    throws SQLException, UserException, Exception {
	String strData = "";
	String strWherePart = "";
	String strWherePartTmp = "";
	String strCenterCodeSQL = "";
	ResultSet rs = null;

	try {

	    // 加入査詢条件
	    for (int i = 0; i < strCenterCode.length; i++) {
		if (i == 0) {
		    strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
		} else {
		    strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeSql(strCenterCode[i]) + "'";
		}
	    }

	    strCenterCodeSQL = strCenterCodeSQL + ") ";

	    // Where子句
	    strWherePart = " Where flag = '81' and itemkind = '99' And YearMonth='" + escapeSql(strYearMonth) + "' AND ItemCode='" + escapeSql(strItemCode) + "' AND CenterCode In "
		    + strCenterCodeSQL + "   ";

	    strWherePartTmp = "Select Sum(balancedest3) as balancedest From  accitemarticlebalance";
	    rs = dbpool.query(strWherePartTmp + strWherePart);

	    // 得到余額
	    if (rs.next()) {
		double dbDebit = rs.getDouble("balancedest");
		strData = dbDebit + "";
	    }
	    if (strData == null || strData.trim().equals("")) {
		strData = "0.0";
	    }

	} catch (SQLException se) {
	    logger.error("getItemBalanceFTTZBND(DbPool, String[], String,  String, String)", se);
	    throw se;
	} catch (Exception e) {
	    logger.error("getItemBalanceFTTZBND(DbPool, String[], String,  String, String)", e);
	    throw e;
	} finally {
	    if (rs != null) {
		rs.close();
	    }
	}

	return Str.chgStrZero(strData);
    }

    /**
     * 取本月余額減去上月余額(1月不減)
     * strYearMonth的合法性需要在調用方進行判斷
     * 
     * @param dbpool
     * @param strCenterCode
     *            String[]
     * @param strCenterFlag
     *            String
     * @param strItemCode
     *            String
     * @param strYearMonth
     *            String
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getItemBalanceFTBQD(DbPool dbpool, String strCenterCode[], String strCenterFlag, String strItemCode, String strYearMonth)
	    throws SQLException, UserException, Exception {
	String strData = "";
	String strLastMonthData = "0";
	String strLastMonth = "";
	BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
	// The previous month is only used when the month is not 01.
	strLastMonth = blAccMonthTrace.getPreYearMonth(strYearMonth);

	strData = getItemBalanceFTBND(dbpool, strCenterCode, strCenterFlag, strItemCode, strYearMonth);
	// Balances are year-to-date, so January is taken as is; other months subtract the previous
	// month, e.g. 202305 value 500 minus 202304 value 300 gives 200. strYearMonth needs at least
	// six characters.
	if (!strYearMonth.substring(4, 6).equals("01")) {
	    strLastMonthData = getItemBalanceFTBND(dbpool, strCenterCode, strCenterFlag, strItemCode, strLastMonth);
	}
	// The string results from getItemBalanceFTBND are parsed back to numbers for the subtraction.
	strData = (Double.parseDouble(strData) - Double.parseDouble(strLastMonthData)) + "";
	return Str.chgStrZero(strData);
    }

    /**
     * 取本月余額減去上月余額(LRBJ,1月不減)
     * strYearMonth的合法性需要在調用方進行判斷
     * 
     * @param dbpool
     * @param strCenterCode
     *            String[]
     * @param strCenterFlag
     *            String
     * @param strItemCode
     *            String
     * @param strYearMonth
     *            String
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getItemBalanceFTLRBQD(DbPool dbpool, String strCenterCode[], String strCenterFlag, String strItemCode, String strYearMonth)
	    throws SQLException, UserException, Exception {
	String strData = "";
	String strLastMonthData = "0";
	String strLastMonth = "";
	BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
	strLastMonth = blAccMonthTrace.getPreYearMonth(strYearMonth);

	// Both months use the LRBJ variant with no article code and an empty list, so the two figures
	// are directly comparable.
	strData = getItemArticleBalanceFTBND(dbpool, strCenterCode, strCenterFlag, strItemCode, null, new ArrayList<>(), strYearMonth, "LRBJ");
	// January is not reduced, as in getItemBalanceFTBQD.
	if (!strYearMonth.substring(4, 6).equals("01")) {
	    strLastMonthData = getItemArticleBalanceFTBND(dbpool, strCenterCode, strCenterFlag, strItemCode, null, new ArrayList<>(), strLastMonth, "LRBJ");
	}
	strData = (Double.parseDouble(strData) - Double.parseDouble(strLastMonthData)) + "";
	return Str.chgStrZero(strData);
    }

    /**
     * 取內部交易本月余額減去上月余額(1月不減)
     * strYearMonth的合法性需要在調用方進行判斷
     * 
     * @param dbpool
     * @param strCenterCode
     *            String[]
     * @param strCenterFlag
     *            String
     * @param strItemCode
     *            String
     * @param strYearMonth
     *            String
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getItemBalanceFTLCBQD(DbPool dbpool, String strCenterCode[], String strCenterFlag, String strItemCode, String strYearMonth)
	    throws SQLException, UserException, Exception {
	String strData = "";
	String strLastMonthData = "0";
	String strLastMonth = "";
	BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
	strLastMonth = blAccMonthTrace.getPreYearMonth(strYearMonth);

	// Internal-transaction figures from getItemBalanceFTLCBND, excluding each center's own rows.
	strData = getItemBalanceFTLCBND(dbpool, strCenterCode, strCenterFlag, strItemCode, strYearMonth);
	if (!strYearMonth.substring(4, 6).equals("01")) {
	    strLastMonthData = getItemBalanceFTLCBND(dbpool, strCenterCode, strCenterFlag, strItemCode, strLastMonth);
	}
	strData = (Double.parseDouble(strData) - Double.parseDouble(strLastMonthData)) + "";
	return Str.chgStrZero(strData);
    }

    /**
     * 取本月余額減去上月余額(flag為81,1月不減)
     * strYearMonth的合法性需要在調用方進行判斷
     * 
     * @param dbpool
     * @param strCenterCode
     *            String[]
     * @param strCenterFlag
     *            String
     * @param strItemCode
     *            String
     * @param strYearMonth
     *            String
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getItemBalanceFTTZBQD(DbPool dbpool, String strCenterCode[], String strCenterFlag, String strItemCode, String strYearMonth)
	    throws SQLException, UserException, Exception {
	String strData = "";
	String strLastMonthData = "0";
	String strLastMonth = "";
	BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
	strLastMonth = blAccMonthTrace.getPreYearMonth(strYearMonth);

	// Flag 81 figures from getItemBalanceFTTZBND; the difference follows the same January rule.
	strData = getItemBalanceFTTZBND(dbpool, strCenterCode, strCenterFlag, strItemCode, strYearMonth);
	if (!strYearMonth.substring(4, 6).equals("01")) {
	    strLastMonthData = getItemBalanceFTTZBND(dbpool, strCenterCode, strCenterFlag, strItemCode, strLastMonth);
	}
	strData = (Double.parseDouble(strData) - Double.parseDouble(strLastMonthData)) + "";
	return Str.chgStrZero(strData);
    }

    /**
     * 取科目本年累計借減貸余額
     * strYearMonth的合法性需要在調用方進行判斷
     * 
     * @param dbpool
     * @param strCenterCode
     *            String[]
     * @param strCenterFlag
     *            String
     * @param strAccType
     *            String
     * @param strAccCode
     *            String
     * @param strItemCode
     *            String
     * @param strDirectionIdx
     *            String
     * @param strYearMonth
     *            String
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getItemBalanceBND(DbPool dbpool, String strCenterCode[], String strCenterFlag, String strAccType, String strAccCode, String strItemCode,
	    String strDirectionIdx, String strYearMonth) throws SQLException, UserException, Exception {
	String strData = "";
	String strWherePart = "";
	String strWherePartTmp = "";
	String strCenterCodeSQL = "";
	ResultSet rs = null;

	try {

	    // 加入査詢条件
	    for (int i = 0; i < strCenterCode.length; i++) {
		if (i == 0) {
		    strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
		} else {
		    strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeSql(strCenterCode[i]) + "'";
		}
	    }

	    strCenterCodeSQL = strCenterCodeSQL + ") ";

	    // Same exact-match rule as getItemBalanceJSBND: an empty index is stored as "00".
	    if (strDirectionIdx.equals("")) {
		strDirectionIdx = "00";
	    }

	    // Balance kind 3 is cumulative and 6 is settlement; a month whose characters 5 and 6 are
	    // JS selects kind 6, and the month needs at least six characters.
	    String strBalanceKind = "3"; // 3-累計 6-結算
	    if (strYearMonth.trim().substring(4, 6).equals("JS")) {
		strBalanceKind = "6";
	    }
	    // Where子句

	    strWherePart = " Where AccBookType='" + escapeSql(strAccType) + "' AND AccBookCode='" + escapeSql(strAccCode) + "' AND YearMonth='" + escapeSql(strYearMonth)
		    + "' AND ItemCode='" + escapeSql(strItemCode) + "' AND CenterCode In " + strCenterCodeSQL + "  AND BalanceKind='" + strBalanceKind + "' And DirectionIdx='"
		    + escapeSql(strDirectionIdx) + "'GROUP BY BalanceKind  ORDER BY BalanceKind DESC";
	    // Flag 1 adds AccSumBalance and AccSumBalTrace; flag 2 reads AccReportSummary only; any
	    // other flag throws UserException.
	    if (strCenterFlag.equals("1")) { // 集中版

		// 査詢AccSumBalance
		strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalance ";

		rs = dbpool.query(strWherePartTmp + strWherePart);

		// 借減貸
		if (rs.next()) {
		    double dbDebit = rs.getDouble("DebitDestYear");
		    double dbCredit = rs.getDouble("CreditDestYear");
		    strData = ("" + (dbDebit - dbCredit));
		}
		// Closed before rs is reused; the finally block closes whichever result set is current.
		rs.close();

		// With GROUP BY and no matching rows no row comes back, so a zero is set before the trace
		// amount is added.
		if (strData == null || strData.trim().equals("")) {
		    strData = "0.0";
		}

		// 査詢AccSumBalTrace
		strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalTrace ";

		rs = dbpool.query(strWherePartTmp + strWherePart);

		// 借減貸并累加
		if (rs.next()) {
		    double dbDebit = rs.getDouble("DebitDestYear");
		    double dbCredit = rs.getDouble("CreditDestYear");
		    // Balance plus trace, e.g. balance debit 1000 and credit 400 with trace debit 50 and
		    // credit 20 give 630.0.
		    strData = ("" + (Double.parseDouble(strData) + (dbDebit - dbCredit)));
		}
	    } else if (strCenterFlag.equals("2")) { // 分中心版

		// 査詢AccReportSummary
		strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccReportSummary ";

		rs = dbpool.query(strWherePartTmp + strWherePart);

		// 借減貸
		if (rs.next()) {
		    double dbDebit = rs.getDouble("DebitDestYear");
		    double dbCredit = rs.getDouble("CreditDestYear");
		    strData = ("" + (dbDebit - dbCredit));
		}
	    } else {
		throw new UserException(-98, -1167, "", "无效的centerflag");
	    }

	} catch (SQLException se) {
	    if (logger.isDebugEnabled()) {
		logger.debug("getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - " + se.getMessage());
	    }
	    throw se;
	} catch (UserException ue) {
	    if (logger.isDebugEnabled()) {
		logger.debug("getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - " + ue.getErrorMessage());
	    }
	    throw ue;
	} catch (Exception e) {
	    if (logger.isDebugEnabled()) {
		logger.debug("getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - " + e.getMessage());
	    }
	    throw e;
	} finally {
	    // Also runs when the flag check throws, in which case rs may still be null.
	    if (rs != null) {
		rs.close();
	    }
	}

	return Str.chgStrZero(strData);
    }

}
