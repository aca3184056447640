package com.sylarix.account.blsvr;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccReportPrint_All {
	private static final Log logger = LogFactory
			.getLog(BLAccReportPrint_All.class);

	/**
	 * Doubles every single quote so a value stays inside its quoted SQL literal, e.g. "a'b"
	 * becomes "a''b". Null is returned as null.
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Escapes each element into a new array, so the caller's array is left unchanged. A null array
	 * gives null.
	 */
	private static String[] escapeSql(String[] values) {
		if (values == null) {
			return null;
		}
		String[] escaped = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			escaped[i] = escapeSql(values[i]);
		}
		return escaped;
	}

	/**
	 * 打开数据源后调用 getDFData(DbPool, ...)，结束时关闭连接
	 */
	public String getDFData(String[] strCenterCode, String strCenterFlag,
			String strAccType, String strAccCode, String strItemCode,
			String strDirectionIdx, String strYearMonth) throws Exception,
			SQLException, NamingException {
		String strData = "";
		DbPool dbpool = new DbPool();

		// The data source name comes from the DDCCDATASOURCE property. If open throws, the try has
		// not yet been entered, so close is not called.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strData = getDFData(dbpool, strCenterCode, strCenterFlag,
					strAccType, strAccCode, strItemCode, strDirectionIdx,
					strYearMonth);

		} // end try
		catch (SQLException se) {

			throw se;
		} catch (UserException ue) {

			throw ue;
		} catch (Exception e) {

			throw e;
		} finally {
			// Runs on success and on every rethrown exception, so the pool opened above is always
			// closed once the call has started.
			dbpool.close();
		}
		return (strData);

	}

	/**
	 * 返回本年贷方净额（贷方累计减借方累计） 合并标志： 1-AccSumBalance 加 AccSumBalTrace
	 * 2-AccReportSummary
	 */
	public String getDFBNData(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strItemCode, String strDirectionIdx, String strYearMonth)
			throws SQLException, UserException, Exception {
		// Every value is escaped before it is concatenated into the WHERE clause. Add the same
		// step for any new parameter that goes into the SQL text.
		strCenterCode = escapeSql(strCenterCode);
		strAccType = escapeSql(strAccType);
		strAccCode = escapeSql(strAccCode);
		strItemCode = escapeSql(strItemCode);
		strDirectionIdx = escapeSql(strDirectionIdx);
		strYearMonth = escapeSql(strYearMonth);
		String strCenterCodeTmp = "";
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strYearMonthTmp = "";
		String strDirectionIdx1 = strDirectionIdx;
		ResultSet rs = null;
		BLAccReportSummary m_Report = new BLAccReportSummary();
		BLAccSumBalance m_SumBala = new BLAccSumBalance();
		BLAccSumBalTrace m_SumTrace = new BLAccSumBalTrace();
		BLAccMonthTrace m_MonthTrace = new BLAccMonthTrace();
		try {
			// 方向为空时按 00 处理
			if (strDirectionIdx1.equals("")) {
				strDirectionIdx1 = "00";
			}

			String strTemp = "";
			// Builds the IN list from the escaped center codes, e.g. {"A","B"} gives "('A','B') ".
			// Callers must pass at least one code: an empty array leaves only ") " here, and a
			// null array throws NullPointerException.
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strTemp = "('" + strCenterCode[i] + "'";
				} else {
					strTemp = strTemp + ",'" + strCenterCode[i] + "'";
				}
			}
			strTemp = strTemp + ") ";
			/*
			 * If the YearMonth is a closing period (JS), the Balance Kind is
			 * 6 instead of 3.
			 */
			if (strYearMonth.trim().substring(4, 6).equals("JS")) {
				strWherePart = " Where AccBookType='" + strAccType
						+ "' AND AccBookCode='" + strAccCode
						+ "' AND YearMonth='" + strYearMonth
						+ "' AND ItemCode='" + strItemCode + "' AND CenterCode"
						+ " In " + strTemp
						+ " AND BalanceKind='6' And DirectionIdx='"
						+ strDirectionIdx1 + "' ORDER BY BalanceKind DESC";

			} else {
				strWherePart = " Where AccBookType='" + strAccType
						+ "' AND AccBookCode='" + strAccCode
						+ "' AND YearMonth='" + strYearMonth
						+ "' AND ItemCode='" + strItemCode + "' AND CenterCode"
						+ " In " + strTemp
						+ " AND BalanceKind='3' And DirectionIdx='"
						+ strDirectionIdx1 + "' ORDER BY BalanceKind DESC";

			}
			// 处理SumBala/Report,应找出其Trace的对应数据.
			if (strCenterFlag.equals("1")) {
				strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,"
						+ "Sum(CreditDestYear) As CreditDestYear From AccSumBalance ";
				rs = dbpool.query(strWherePartTmp + strWherePart);

				// SUM with no matching rows still returns one row holding NULLs, and getDouble
				// reads SQL NULL as 0. So this branch normally runs and produces "0.0".
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDestYear");
					double dbCredit = rs.getDouble("CreditDestYear");
					// Double-to-string concatenation uses Double.toString, so large totals come
					// out in exponent form, e.g. 1.0E7 rather than 10000000.0. Callers that parse
					// the result must accept that format.
					strData = (dbCredit - dbDebit) + "";
				}
				// Guarantees strData holds a number before Double.parseDouble below. If it were
				// still "", parseDouble would throw NumberFormatException.
				if (strData == null || strData.trim().equals("")) {
					strData = "0.0";
				}
				strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,"
						+ "Sum(CreditDestYear) As CreditDestYear From AccSumBalTrace ";
				rs = dbpool.query(strWherePartTmp + strWherePart);

				// With flag 1 the Trace total is added to the Balance total. Example: Balance
				// credit 500, debit 200 gives 300.0; Trace credit 50, debit 80 gives -30; the
				// result is 270.0.
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDestYear");
					double dbCredit = rs.getDouble("CreditDestYear");
					strData = Double.parseDouble(strData)
							+ (dbCredit - dbDebit) + "";
				}
			} else if (strCenterFlag.equals("2")) {

				strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,"
						+ "Sum(CreditDestYear) As CreditDestYear "
						+ "From AccReportSummary ";
				rs = dbpool.query(strWherePartTmp + strWherePart);

				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDestYear");
					double dbCredit = rs.getDouble("CreditDestYear");
					strData = (dbCredit - dbDebit) + "";
				}
			}

			else {
				// center flag 有误
				throw new UserException(-98, -1167, "", "无效的centerflag");
			}

		} // end try
		catch (SQLException se) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						"getDFBNData(DbPool, String[], String, String, String, String, String, String) - "
								+ se.getMessage());
			}

			throw se;
		} catch (UserException ue) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						"getDFBNData(DbPool, String[], String, String, String, String, String, String) - "
								+ ue.getErrorMessage());
			}

			throw ue;
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						"getDFBNData(DbPool, String[], String, String, String, String, String, String) - "
								+ e.getMessage());
			}

			throw e;
		} finally {
			// Closes only the last ResultSet assigned to rs.
			if (rs != null) {
				rs.close();
			}
		}
		// Every return path passes the result through Str.chgStrZero.
		return (Str.chgStrZero(strData));

	}

	/**
	 * 打开数据源后调用 getDFBNData(DbPool, ...)，结束时关闭连接
	 */
	public String getDFBNData(String[] strCenterCode, String strCenterFlag,
			String strAccType, String strAccCode, String strItemCode,
			String strDirectionIdx, String strYearMonth) throws Exception,
			SQLException, NamingException {
		String strData = "";
		DbPool dbpool = new DbPool();

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strData = getDFBNData(dbpool, strCenterCode, strCenterFlag,
					strAccType, strAccCode, strItemCode, strDirectionIdx,
					strYearMonth);

		} // end try
		catch (SQLException se) {

			throw se;
		} catch (UserException ue) {

			throw ue;
		} catch (Exception e) {

			throw e;
		} finally {
			dbpool.close();
		}
		return (strData);

	}

	/**
	 * 返回本年借方净额（借方累计减贷方累计） 合并标志： 1-AccSumBalance 加 AccSumBalTrace
	 * 2-AccReportSummary
	 */
	public String getJFBNData(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strItemCode, String strDirectionIdx, String strYearMonth)
			throws SQLException, UserException, Exception {
		// Same escaping as getDFBNData. This method subtracts credit from debit, so for the same
		// rows its result is the negative of getDFBNData.
		strCenterCode = escapeSql(strCenterCode);
		strAccType = escapeSql(strAccType);
		strAccCode = escapeSql(strAccCode);
		strItemCode = escapeSql(strItemCode);
		strDirectionIdx = escapeSql(strDirectionIdx);
		strYearMonth = escapeSql(strYearMonth);
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strDirectionIdx1 = strDirectionIdx;

		ResultSet rs = null;
		try {
			String strTemp = "";
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strTemp = "('" + strCenterCode[i] + "'";
				} else {
					strTemp = strTemp + ",'" + strCenterCode[i] + "'";
				}
			}
			strTemp = strTemp + ") ";
			// 方向为空时按 00 处理
			if (strDirectionIdx1.equals("")) {
				strDirectionIdx1 = "00";
			}

			/*
			 * If the YearMonth is a closing period (JS), the Balance Kind is
			 * 6 instead of 3.
			 */
			if (strYearMonth.trim().substring(4, 6).equals("JS")) {
				strWherePart = " Where AccBookType='" + strAccType
						+ "' AND AccBookCode='" + strAccCode
						+ "' AND YearMonth='" + strYearMonth
						+ "' AND ItemCode='" + strItemCode + "' AND CenterCode"
						+ " In " + strTemp
						+ " AND BalanceKind='6' And DirectionIdx='"
						+ strDirectionIdx1 + "' ORDER BY BalanceKind DESC";

			} else {
				strWherePart = " Where AccBookType='" + strAccType
						+ "' AND AccBookCode='" + strAccCode
						+ "' AND YearMonth='" + strYearMonth
						+ "' AND ItemCode='" + strItemCode + "' AND CenterCode"
						+ " In " + strTemp
						+ " AND BalanceKind='3' And DirectionIdx='"
						+ strDirectionIdx1 + "' ORDER BY BalanceKind DESC";
			}
			// 处理SumBala/Report,应找出其Trace的对应数据.
			if (strCenterFlag.equals("1")) {
				strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,"
						+ "Sum(CreditDestYear) As CreditDestYear From AccSumBalance ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDestYear");
					double dbCredit = rs.getDouble("CreditDestYear");
					strData = (dbDebit - dbCredit) + "";
				}

				if (strData == null || strData.trim().equals("")) {
					strData = "0.0";

				}
				strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,"
						+ "Sum(CreditDestYear) As CreditDestYear From AccSumBalTrace ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				// Example: Balance debit 500, credit 200 gives 300.0; Trace debit 80, credit 50
				// adds 30; the result is 330.0.
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDestYear");
					double dbCredit = rs.getDouble("CreditDestYear");
					strData = Double.parseDouble(strData)
							+ (dbDebit - dbCredit) + "";
				}
			} else if (strCenterFlag.equals("2")) {

				strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,"
						+ "Sum(CreditDestYear) As CreditDestYear "
						+ "From AccReportSummary ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDestYear");
					double dbCredit = rs.getDouble("CreditDestYear");
					strData = (dbDebit - dbCredit) + "";
				}
			}

			else {
				// center flag 有误
				throw new UserException(-98, -1167, "", "无效的centerflag");
			}

		} // end try
		catch (SQLException se) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						"getJFBNData(DbPool, String[], String, String, String, String, String, String) - "
								+ se.getMessage());
			}

			throw se;
		} catch (UserException ue) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						"getJFBNData(DbPool, String[], String, String, String, String, String, String) - "
								+ ue.getErrorMessage());
			}

			throw ue;
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						"getJFBNData(DbPool, String[], String, String, String, String, String, String) - "
								+ e.getMessage());
			}

			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}
		return (Str.chgStrZero(strData));

	}

	/**
	 * 打开数据源后调用 getJFBNData(DbPool, ...)，结束时关闭连接
	 */
	public String getJFBNData(String[] strCenterCode, String strCenterFlag,
			String strAccType, String strAccCode, String strItemCode,
			String strDirectionIdx, String strYearMonth) throws Exception,
			SQLException, NamingException {
		String strData = "";
		DbPool dbpool = new DbPool();

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strData = getJFBNData(dbpool, strCenterCode, strCenterFlag,
					strAccType, strAccCode, strItemCode, strDirectionIdx,
					strYearMonth);

		} // end try
		catch (SQLException se) {

			throw se;
		} catch (UserException ue) {

			throw ue;
		} catch (Exception e) {

			throw e;
		} finally {
			dbpool.close();
		}
		return (strData);

	}

	/**
	 * 返回本季度贷方净额（贷方累计减借方累计） 合并标志： 1-AccSumBalance 加 AccSumBalTrace
	 * 2-AccReportSummary
	 */
	public String getDFBJData(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strItemCode, String strDirectionIdx, String strYearMonth)
			throws SQLException, UserException, Exception {
		strCenterCode = escapeSql(strCenterCode);
		strAccType = escapeSql(strAccType);
		strAccCode = escapeSql(strAccCode);
		strItemCode = escapeSql(strItemCode);
		strDirectionIdx = escapeSql(strDirectionIdx);
		strYearMonth = escapeSql(strYearMonth);
		String strCenterCodeTmp = "";
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strYearMonthTmp = "";
		String strDirectionIdx1 = strDirectionIdx;
		ResultSet rs = null;
		BLAccReportSummary m_Report = new BLAccReportSummary();
		BLAccSumBalance m_SumBala = new BLAccSumBalance();
		BLAccSumBalTrace m_SumTrace = new BLAccSumBalTrace();
		BLAccMonthTrace m_MonthTrace = new BLAccMonthTrace();
		try {
			// 方向为空时按 00 处理
			if (strDirectionIdx1.equals("")) {
				strDirectionIdx1 = "00";
			}

			String strTemp = "";
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strTemp = "('" + strCenterCode[i] + "'";
				} else {
					strTemp = strTemp + ",'" + strCenterCode[i] + "'";
				}
			}
			strTemp = strTemp + ") ";
			/*
			 * If the YearMonth is a closing period (JS), the Balance Kind is
			 * 6 instead of 3.
			 */
			if (strYearMonth.trim().substring(4, 6).equals("JS")) {
				strWherePart = " Where AccBookType='" + strAccType
						+ "' AND AccBookCode='" + strAccCode
						+ "' AND YearMonth='" + strYearMonth
						+ "' AND ItemCode='" + strItemCode + "' AND CenterCode"
						+ " In " + strTemp
						+ " AND BalanceKind='6' And DirectionIdx='"
						+ strDirectionIdx1 + "' ORDER BY BalanceKind DESC";

			} else {
				strWherePart = " Where AccBookType='" + strAccType
						+ "' AND AccBookCode='" + strAccCode
						+ "' AND YearMonth='" + strYearMonth
						+ "' AND ItemCode='" + strItemCode + "' AND CenterCode"
						+ " In " + strTemp
						+ " AND BalanceKind='3' And DirectionIdx='"
						+ strDirectionIdx1 + "' ORDER BY BalanceKind DESC";

			}
			// 处理SumBala/Report,应找出其Trace的对应数据.
			if (strCenterFlag.equals("1")) {
				// The quarter methods use DebitDestQuarter and CreditDestQuarter with the same
				// filters, flags and fallbacks as the year methods.
				strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,"
						+ "Sum(CreditDestQuarter) As CreditDestQuarter From AccSumBalance ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {

					double dbDebit = rs.getDouble("DebitDestQuarter");
					double dbCredit = rs.getDouble("CreditDestQuarter");
					strData = (dbCredit - dbDebit) + "";
				}
				if (strData == null || strData.trim().equals("")) {
					strData = "0.0";
				}
				strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,"
						+ "Sum(CreditDestQuarter) As CreditDestQuarter From AccSumBalTrace ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDestQuarter");
					double dbCredit = rs.getDouble("CreditDestQuarter");
					// Example: Balance quarter credit 120, debit 20 gives 100.0; Trace credit 0,
					// debit 40 adds -40; the result is 60.0.
					strData = Double.parseDouble(strData)
							+ (dbCredit - dbDebit) + "";
				}
			} else if (strCenterFlag.equals("2")) {
				strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,"
						+ "Sum(CreditDestQuarter) As CreditDestQuarter "
						+ "From AccReportSummary ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDestQuarter");
					double dbCredit = rs.getDouble("CreditDestQuarter");
					strData = (dbCredit - dbDebit) + "";
				}
			} else {
				// center flag 有误
				throw new UserException(-98, -1167, "", "无效的centerflag");

			}
		} // end try
		catch (SQLException se) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						"getDFBJData(DbPool, String[], String, String, String, String, String, String) - "
								+ se.getMessage());
			}

			throw se;
		} catch (UserException ue) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						"getDFBJData(DbPool, String[], String, String, String, String, String, String) - "
								+ ue.getErrorMessage());
			}

			throw ue;
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						"getDFBJData(DbPool, String[], String, String, String, String, String, String) - "
								+ e.getMessage());
			}

			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}
		return (Str.chgStrZero(strData));

	}

	/**
	 * 打开数据源后调用 getDFBJData(DbPool, ...)，结束时关闭连接
	 */
	public String getDFBJData(String[] strCenterCode, String strCenterFlag,
			String strAccType, String strAccCode, String strItemCode,
			String strDirectionIdx, String strYearMonth) throws Exception,
			SQLException, NamingException {
		String strData = "";
		DbPool dbpool = new DbPool();

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// The pool is closed here after a successful call and again in finally, so on success
			// close runs twice.
			strData = getDFBJData(dbpool, strCenterCode, strCenterFlag,
					strAccType, strAccCode, strItemCode, strDirectionIdx,
					strYearMonth);
			dbpool.close();
		} // end try
		catch (SQLException se) {

			throw se;
		} catch (UserException ue) {

			throw ue;
		} catch (Exception e) {

			throw e;
		} finally {
			dbpool.close();
		}
		return (strData);

	}

	/**
	 * 返回本季度借方净额（借方累计减贷方累计） 合并标志： 1-AccSumBalance 加 AccSumBalTrace
	 * 2-AccReportSummary
	 */
	public String getJFBJData(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strItemCode, String strDirectionIdx, String strYearMonth)
			throws SQLException, UserException, Exception {
		strCenterCode = escapeSql(strCenterCode);
		strAccType = escapeSql(strAccType);
		strAccCode = escapeSql(strAccCode);
		strItemCode = escapeSql(strItemCode);
		strDirectionIdx = escapeSql(strDirectionIdx);
		strYearMonth = escapeSql(strYearMonth);
		String strCenterCodeTmp = "";
		String strData = "";

		String strWherePart = "";
		String strWherePartTmp = "";
		String strYearMonthTmp = "";
		String strDirectionIdx1 = strDirectionIdx;

		ResultSet rs = null;
		BLAccReportSummary m_Report = new BLAccReportSummary();
		BLAccSumBalance m_SumBala = new BLAccSumBalance();
		BLAccSumBalTrace m_SumTrace = new BLAccSumBalTrace();
		BLAccMonthTrace m_MonthTrace = new BLAccMonthTrace();
		try {
			String strTemp = "";
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strTemp = "('" + strCenterCode[i] + "'";
				} else {
					strTemp = strTemp + ",'" + strCenterCode[i] + "'";
				}
			}
			strTemp = strTemp + ") ";

			// 方向为空时按 00 处理
			if (strDirectionIdx1.equals("")) {
				strDirectionIdx1 = "00";
			}

			/*
			 * If the YearMonth is a closing period (JS), the Balance Kind is
			 * 6 instead of 3.
			 */
			if (strYearMonth.trim().substring(4, 6).equals("JS")) {
				strWherePart = " Where AccBookType='" + strAccType
						+ "' AND AccBookCode='" + strAccCode
						+ "' AND YearMonth='" + strYearMonth
						+ "' AND ItemCode='" + strItemCode + "' AND CenterCode"
						+ " In " + strTemp
						+ " AND BalanceKind='6' And DirectionIdx='"
						+ strDirectionIdx1 + "' ORDER BY BalanceKind DESC";

			} else {
				strWherePart = " Where AccBookType='" + strAccType
						+ "' AND AccBookCode='" + strAccCode
						+ "' AND YearMonth='" + strYearMonth
						+ "' AND ItemCode='" + strItemCode + "' AND CenterCode"
						+ " In " + strTemp
						+ " AND BalanceKind='3' And DirectionIdx='"
						+ strDirectionIdx1 + "' ORDER BY BalanceKind DESC";

			}
			// 处理SumBala/Report,应找出其Trace的对应数据.
			if (strCenterFlag.equals("1")) {
				// Debit minus credit over the quarter columns, mirroring getDFBJData with the sign
				// reversed.
				strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,"
						+ "Sum(CreditDestQuarter) As CreditDestQuarter From AccSumBalance ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {

					double dbDebit = rs.getDouble("DebitDestQuarter");
					double dbCredit = rs.getDouble("CreditDestQuarter");
					strData = (dbDebit - dbCredit) + "";
				}
				if (strData == null || strData.trim().equals("")) {
					strData = "0.0";
				}
				strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,"
						+ "Sum(CreditDestQuarter) As CreditDestQuarter From AccSumBalTrace ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDestQuarter");
					double dbCredit = rs.getDouble("CreditDestQuarter");
					// Example: Balance quarter debit 90, credit 30 gives 60.0; Trace debit 10,
					// credit 25 adds -15; the result is 45.0.
					strData = Double.parseDouble(strData)
							+ (dbDebit - dbCredit) + "";
				}
			} else if (strCenterFlag.equals("2")) {
				strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,"
						+ "Sum(CreditDestQuarter) As CreditDestQuarter "
						+ "From AccReportSummary ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDestQuarter");

					double dbCredit = rs.getDouble("CreditDestQuarter");

					strData = (dbDebit - dbCredit) + "";
				}
			} else {
				// center flag 有误
				throw new UserException(-98, -1167, "", "无效的centerflag");

			}
		} // end try
		catch (SQLException se) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						"getJFBJData(DbPool, String[], String, String, String, String, String, String) - "
								+ se.getMessage());
			}

			throw se;
		} catch (UserException ue) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						"getJFBJData(DbPool, String[], String, String, String, String, String, String) - "
								+ ue.getErrorMessage());
			}

			throw ue;
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						"getJFBJData(DbPool, String[], String, String, String, String, String, String) - "
								+ e.getMessage());
			}

			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}
		return (Str.chgStrZero(strData));

	}

	/**
	 * 打开数据源后调用 getJFBJData(DbPool, ...)，结束时关闭连接
	 */
	public String getJFBJData(String[] strCenterCode, String strCenterFlag,
			String strAccType, String strAccCode, String strItemCode,
			String strDirectionIdx, String strYearMonth) throws Exception,
			SQLException, NamingException {
		String strData = "";
		DbPool dbpool = new DbPool();

		// Opens its own pool for one call. Use the DbPool overload to run several queries on one
		// connection.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strData = getJFBJData(dbpool, strCenterCode, strCenterFlag,
					strAccType, strAccCode, strItemCode, strDirectionIdx,
					strYearMonth);

		} // end try
		catch (SQLException se) {

			throw se;
		} catch (UserException ue) {

			throw ue;
		} catch (Exception e) {

			throw e;
		} finally {
			dbpool.close();
		}
		return (strData);

	}

}
