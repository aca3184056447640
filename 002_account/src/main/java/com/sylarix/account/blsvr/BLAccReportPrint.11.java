package com.sylarix.account.blsvr;

import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Builds report figures by summing balance tables. Every value that comes from the caller is
 * quoted through escapeQuotes before it goes into the SQL text.
 */
public class BLAccReportPrint {

	private static final Log logger = LogFactory.getLog(BLAccReportPrint.class);

	/**
	 * 取科目余额(BND)
	 * 
	 * @param dbpool
	 *            数据库连接池
	 * @param strCenterCode
	 *            机构代码数组
	 * @param strCenterFlag
	 *            treecode级别标志
	 * @param strAccType
	 *            账簿类型
	 * @param strAccCode
	 *            账簿代码
	 * @param strItemCode
	 *            科目代码
	 * @param strDirectionIdx
	 *            方向序号
	 * @param strYearMonth
	 *            年月
	 * @param strFlag
	 *            机构表标志
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 * @return 科目余额
	 */
	public String getItemBalanceBNDBYACCTYPE(DbPool dbpool,
			String[] strCenterCode, String strCenterFlag, String strAccType,
			String strAccCode, String strItemCode, String strDirectionIdx,
			String strYearMonth, String strFlag) throws SQLException,
			UserException, Exception {
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strCenterCodeSQL = "";
		ResultSet rs = null;
		try {
			// Produces an IN list in the form ('A','B'). An empty array makes the list just ") ",
			// which is invalid SQL, so callers must pass at least one code.
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strCenterCodeSQL = "('" + escapeQuotes(strCenterCode[i]) + "'";
				} else {
					strCenterCodeSQL = strCenterCodeSQL + ",'"
							+ escapeQuotes(strCenterCode[i]) + "'";
				}
			}
			strCenterCodeSQL = strCenterCodeSQL + ") ";
			// An empty direction index means "00". A null value throws before the query is ever
			// built.
			if (strDirectionIdx.equals("")) {
				strDirectionIdx = "00";
			}
			String strBalanceKind = "3";
			// Characters 5-6 of the trimmed year-month select the balance kind: "JS" there reads
			// rows with BalanceKind '6', and anything else reads kind '3'. A value shorter than
			// six characters throws StringIndexOutOfBoundsException, which the generic catch logs
			// and rethrows.
			if (strYearMonth.trim().substring(4, 6).equals("JS")) {
				strBalanceKind = "6";
			}

			strWherePart = " Where y.comcode=a.centercode and y.centerflag='1' and "
					+ " a.AccBookType='"
					+ escapeQuotes(strAccType)
					+ "' AND a.AccBookCode='"
					+ escapeQuotes(strAccCode)
					+ "' AND a.YearMonth='"
					+ escapeQuotes(strYearMonth)
					+ "' AND a.ItemCode='"
					+ escapeQuotes(strItemCode)
					+ "' AND a.CenterCode In "
					+ strCenterCodeSQL
					+ "  AND a.BalanceKind='"
					+ strBalanceKind
					+ "' And a.DirectionIdx='"
					+ escapeQuotes(strDirectionIdx)
					+ "' And y.flag='"
					+ escapeQuotes(strFlag)
					+ "' GROUP BY a.BalanceKind  ORDER BY a.BalanceKind DESC";
			// The summary row is Sum(Debit) - Sum(Credit), so a positive result means a debit
			// balance.
			if (strCenterFlag.equals("1")) // treecode级别
			{

				strWherePartTmp = "Select Sum(a.DebitDestYear) As DebitDestYear,Sum(a.CreditDestYear) As CreditDestYear From AccSumBalance a,prpdcompany y";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDestYear");
					double dbCredit = rs.getDouble("CreditDestYear");
					strData = "" + (dbDebit - dbCredit);
				}
				rs.close();

				// This step is needed before the trace query because the next addition calls
				// Double.parseDouble(strData), and that call fails on "". The first query sets
				// strData only when it returns a row.
				if (strData == null || strData.trim().equals("")) {
					strData = "0.0";
				}

				// The treecode balance adds two tables: AccSumBalance plus AccSumBalTrace, both
				// filtered by the same where clause. For example, 100.0 from the first and -20.0
				// from the second give "80.0".
				strWherePartTmp = "Select Sum(a.DebitDestYear) As DebitDestYear,Sum(a.CreditDestYear) As CreditDestYear From AccSumBalTrace a,prpdcompany y";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDestYear");
					double dbCredit = rs.getDouble("CreditDestYear");
					strData = "" + (Double.parseDouble(strData) + (dbDebit - dbCredit));
				}
			} else if (strCenterFlag.equals("2")) // branch级别
			{
				// On the branch path, strWherePart is reused but it refers to the aliases a and y.
				// This query reads only AccReportSummary.
				strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccReportSummary ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDestYear");
					double dbCredit = rs.getDouble("CreditDestYear");
					strData = "" + (dbDebit - dbCredit);
				}
			} else {
				// Any center flag other than "1" or "2" is rejected with this user error code.
				throw new UserException(-98, -1167, "", "无效的centerflag");
			}
		} catch (SQLException se) {
			if (logger.isDebugEnabled()) {
				logger.debug("getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - "
						+ se.getMessage());
			}
			throw se;
		} catch (UserException ue) {
			if (logger.isDebugEnabled()) {
				logger.debug("getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - "
						+ ue.getErrorMessage());
			}
			throw ue;
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - "
						+ e.getMessage());
			}
			throw e;
		} finally {
			// The finally block closes the result set even when an exception escapes. On the
			// normal path it closes the already-closed set a second time.
			if (rs != null) {
				rs.close();
			}
		}
		// Str.chgStrZero receives "" when the treecode or branch query returns no row, and
		// receives the computed difference otherwise.
		return Str.chgStrZero(strData);
	}

	/**
	 * 取科目余额(年初)
	 * @throws Exception
	 * @throws NamingException
	 */
	public String getItemBalanceYearS(DbPool dbpool, String[] iArrCenterCode,
			String iCenterFlag, String iAccBookType, String iAccBookCode,
			String iItemCode, String iDirectionIdx, String iYearMonth,
			String iCurrency) throws Exception, SQLException, NamingException {
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strCenterCodeSQL = "";
		ResultSet rs = null;
		try {

			if (iDirectionIdx.equals("")) {
				iDirectionIdx = "00";
			}
			for (int i = 0; i < iArrCenterCode.length; i++) {
				if (i == 0) {
					strCenterCodeSQL = "('" + escapeQuotes(iArrCenterCode[i]) + "'";
				} else {
					strCenterCodeSQL = strCenterCodeSQL + ",'"
							+ escapeQuotes(iArrCenterCode[i]) + "'";
				}
			}
			strCenterCodeSQL = strCenterCodeSQL + ") ";

			String strBalanceKind = "3";
			if (iYearMonth.trim().substring(4, 6).equals("JS")) {
				strBalanceKind = "6";
			}

			strWherePart = " Where "
					+ "AccBookType='"
					+ escapeQuotes(iAccBookType)
					+ "' AND AccBookCode='"
					+ escapeQuotes(iAccBookCode)
					+ "' AND YearMonth='"
					+ escapeQuotes(iYearMonth)
					+ "' AND ItemCode='"
					+ escapeQuotes(iItemCode)
					+ "' AND Currency='"
					+ escapeQuotes(iCurrency)
					+ "' AND CenterCode In "
					+ strCenterCodeSQL
					+ "  AND BalanceKind='"
					+ strBalanceKind
					+ "' And DirectionIdx like '"
					+ escapeQuotes(iDirectionIdx)
					+ "%'GROUP BY  BalanceKind  ORDER BY BalanceKind DESC";
			if (iCenterFlag.equals("1")) // treecode级别
			{
				// At a "JS" period, items whose code starts with "4" always have a year-start
				// balance of 0.0, and no query is made for them.
				if (iYearMonth.trim().substring(4, 6).equals("JS")
						&& iItemCode.substring(0, 1).equals("4")) {
					strData = "0.0";
				} else {
					strWherePartTmp = "Select Sum(BalanceSource) As BalanceSource From AccSumBalance ";
					rs = dbpool.query(strWherePartTmp + strWherePart);
					if (rs.next()) {
						strData = rs.getString("BalanceSource");
					}
					rs.close();
					// SUM over no matching rows returns SQL NULL, so getString yields null.
					// Defaulting to "0.0" here keeps the parseDouble that follows working.
					if (strData == null || strData.trim().equals("")) {
						strData = "0.0";
					}

					strWherePartTmp = "Select Sum(BalanceSource) As BalanceSource From AccSumBalTrace ";
					rs = dbpool.query(strWherePartTmp + strWherePart);
					if (rs.next()) {
						strData = ""
								+ (rs.getDouble("BalanceSource") + Double
										.parseDouble(strData));
					}
					rs.close();
				}
			} else if (iCenterFlag.equals("2")) // branch级别
			{
				// The branch level only handles the "JS" item-4 case. Every other case leaves ""
				// for chgStrZero.
				if (iYearMonth.trim().substring(4, 6).equals("JS")
						&& iItemCode.substring(0, 1).equals("4")) {
					strData = "0.0";
				}
			} else {
				throw new UserException(-98, -1167, "", "无效的centerflag");
			}
		} catch (SQLException se) {
			logger
					.error(
							"getItemBalanceYearS(DbPool, String[], String, String, String, String, String, String, String)",
							se);
			throw se;
		} catch (Exception e) {
			logger
					.error(
							"getItemBalanceYearS(DbPool, String[], String, String, String, String, String, String, String)",
							e);
			throw e;
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * 取科目余额(本期数)
	 * 
	 * @throws Exception
	 * @throws NamingException
	 */
	public String getItemBalanceBQS(DbPool dbpool, String[] iArrCenterCode,
			String iCenterFlag, String iAccBookType, String iAccBookCode,
			String iItemCode, String iDirectionIdx, String iYearMonth,
			String iCurrency) throws Exception, SQLException, NamingException {
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strCenterCodeSQL = "";
		ResultSet rs = null;
		try {

			if (iDirectionIdx.equals("")) {
				iDirectionIdx = "00";
			}
			for (int i = 0; i < iArrCenterCode.length; i++) {
				if (i == 0) {
					strCenterCodeSQL = "('" + escapeQuotes(iArrCenterCode[i]) + "'";
				} else {
					strCenterCodeSQL = strCenterCodeSQL + ",'"
							+ escapeQuotes(iArrCenterCode[i]) + "'";
				}
			}
			strCenterCodeSQL = strCenterCodeSQL + ") ";

			String strBalanceKind = "3";
			if (iYearMonth.trim().substring(4, 6).equals("JS")) {
				strBalanceKind = "6";
			}

			strWherePart = " Where "
					+ "AccBookType='"
					+ escapeQuotes(iAccBookType)
					+ "' AND AccBookCode='"
					+ escapeQuotes(iAccBookCode)
					+ "' AND YearMonth='"
					+ escapeQuotes(iYearMonth)
					+ "' AND ItemCode='"
					+ escapeQuotes(iItemCode)
					+ "' AND Currency='"
					+ escapeQuotes(iCurrency)
					+ "' AND CenterCode In "
					+ strCenterCodeSQL
					+ "  AND BalanceKind='"
					+ strBalanceKind
					+ "' And DirectionIdx like '"
					+ escapeQuotes(iDirectionIdx)
					+ "%'GROUP BY  BalanceKind  ORDER BY BalanceKind DESC";
			if (iCenterFlag.equals("1")) // treecode级别
			{
				// The current-period balance is debit minus credit, computed in SQL. When no row
				// is found, the result is NULL, which is handled below.
				strWherePartTmp = "SELECT SUM(DebitSource)-SUM(CreditSource) AS BalanceSource FROM AccSumBalance ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					strData = rs.getString("BalanceSource");
				}
				rs.close();
				if (strData == null || strData.trim().equals("")) {
					strData = "0.0";
				}

				strWherePartTmp = "SELECT SUM(DebitSource)-SUM(CreditSource) AS BalanceSource FROM AccSumBalTrace ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					strData = ""
							+ (rs.getDouble("BalanceSource") + Double
									.parseDouble(strData));
				}
				rs.close();

			} else if (iCenterFlag.equals("2")) // branch级别
			{

			} else {
				throw new UserException(-98, -1167, "", "无效的centerflag");
			}
		} catch (SQLException se) {
			logger
					.error(
							"getItemBalanceBQS(DbPool, String[], String, String, String, String, String, String, String)",
							se);
			throw se;
		} catch (Exception e) {
			logger
					.error(
							"getItemBalanceBQS(DbPool, String[], String, String, String, String, String, String, String)",
							e);
			throw e;
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * 取科目余额(本年数)
	 * 
	 * @throws Exception
	 * @throws NamingException
	 */
	public String getItemBalanceBNS(DbPool dbpool, String[] iArrCenterCode,
			String iCenterFlag, String iAccBookType, String iAccBookCode,
			String iItemCode, String iDirectionIdx, String iYearMonth,
			String iCurrency) throws Exception, SQLException, NamingException {
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strCenterCodeSQL = "";
		ResultSet rs = null;
		try {

			if (iDirectionIdx.equals("")) {
				iDirectionIdx = "00";
			}
			for (int i = 0; i < iArrCenterCode.length; i++) {
				if (i == 0) {
					strCenterCodeSQL = "('" + escapeQuotes(iArrCenterCode[i]) + "'";
				} else {
					strCenterCodeSQL = strCenterCodeSQL + ",'"
							+ escapeQuotes(iArrCenterCode[i]) + "'";
				}
			}
			strCenterCodeSQL = strCenterCodeSQL + ") ";

			String strBalanceKind = "3";
			if (iYearMonth.trim().substring(4, 6).equals("JS")) {
				strBalanceKind = "6";
			}

			strWherePart = " Where "
					+ "AccBookType='"
					+ escapeQuotes(iAccBookType)
					+ "' AND AccBookCode='"
					+ escapeQuotes(iAccBookCode)
					+ "' AND YearMonth='"
					+ escapeQuotes(iYearMonth)
					+ "' AND ItemCode='"
					+ escapeQuotes(iItemCode)
					+ "' AND Currency='"
					+ escapeQuotes(iCurrency)
					+ "' AND CenterCode In "
					+ strCenterCodeSQL
					+ "  AND BalanceKind='"
					+ strBalanceKind
					+ "' And DirectionIdx like '"
					+ escapeQuotes(iDirectionIdx)
					+ "%'GROUP BY  BalanceKind  ORDER BY BalanceKind DESC";
			if (iCenterFlag.equals("1")) // treecode级别
			{
				// The year-to-date figure uses the *Year columns. Apart from that, it follows the
				// same two-table sum as getItemBalanceBQS.
				strWherePartTmp = "SELECT SUM(DebitSourceYear)-SUM(CreditSourceYear) AS BalanceSource FROM AccSumBalance ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					strData = rs.getString("BalanceSource");
				}
				rs.close();
				if (strData == null || strData.trim().equals("")) {
					strData = "0.0";
				}

				strWherePartTmp = "SELECT SUM(DebitSourceYear)-SUM(CreditSourceYear) AS BalanceSource FROM AccSumBalTrace ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					strData = ""
							+ (rs.getDouble("BalanceSource") + Double
									.parseDouble(strData));
				}
				rs.close();

			} else if (iCenterFlag.equals("2")) // branch级别
			{

			} else {
				throw new UserException(-98, -1167, "", "无效的centerflag");
			}
		} catch (SQLException se) {
			logger
					.error(
							"getItemBalanceBNS(DbPool, String[], String, String, String, String, String, String, String)",
							se);
			throw se;
		} catch (Exception e) {
			logger
					.error(
							"getItemBalanceBNS(DbPool, String[], String, String, String, String, String, String, String)",
							e);
			throw e;
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * 取辅助对象余额(BQD)
	 * 
	 * @param dbpool
	 *            数据库连接池
	 * @param strCenterCode
	 *            机构代码数组
	 * @param strCenterFlag
	 *            treecode级别标志
	 * @param strAccType
	 *            账簿类型
	 * @param strAccCode
	 *            账簿代码
	 * @param arrArticleCode
	 *            辅助对象编码数组
	 * @param strYearMonth
	 *            年月
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 * @return 辅助对象余额
	 */
	public String getArticleBalanceBQD(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String[] arrArticleCode, String strYearMonth) throws SQLException,
			UserException, Exception {
		String strArticleSQL = "";
		String strArticlePos = "";
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		ResultSet rs = null;
		try {

			String strCenterCodeSQL = "";
			// 得到机构代码字串
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strCenterCodeSQL = " ('" + escapeQuotes(strCenterCode[i]) + "'";
				} else {
					strCenterCodeSQL = strCenterCodeSQL + ",'"
							+ escapeQuotes(strCenterCode[i]) + "'";
				}
			}
			strCenterCodeSQL = strCenterCodeSQL + ") ";

			// 得到辅助对象字串
			for (int i = 0; i < arrArticleCode.length; i++) {
				// transArticleCode supplies the column name, which is put into the SQL without
				// escaping.
				strArticlePos = transArticleCode(arrArticleCode[i]);
				if (i == 0) {
					// Only the first code gets an exact "=" match unless it is "XZ0507". Every
					// later code is matched by prefix, whatever its value.
					if (arrArticleCode[i].equals("XZ0507")) {
						strArticleSQL = strArticleSQL + " (" + strArticlePos
								+ " like '" + escapeQuotes(arrArticleCode[i]) + "%' ";
					} else {
						strArticleSQL = strArticleSQL + " (" + strArticlePos
								+ " = '" + escapeQuotes(arrArticleCode[i]) + "' ";
					}
				} else {
					if (arrArticleCode[i].equals("XZ0507")) {
						strArticleSQL = strArticleSQL + " or " + strArticlePos
								+ " like '" + escapeQuotes(arrArticleCode[i]) + "%' ";
					} else {
						strArticleSQL = strArticleSQL + " or " + strArticlePos
								+ " like '" + escapeQuotes(arrArticleCode[i]) + "%' ";
					}
				}
			}
			// Closes the OR group opened by the first code. An empty code array leaves only ") "
			// here, which breaks the SQL.
			strArticleSQL = strArticleSQL + ") ";

			// 按辅助对象分类汇总
			strWherePart = " Where " + "AccBookType='" + escapeQuotes(strAccType)
					+ "' AND AccBookCode='" + escapeQuotes(strAccCode) + "' AND YearMonth='"
					+ escapeQuotes(strYearMonth) + "' AND " + strArticleSQL;

			// The treecode level filters on CenterCode and the branch level filters on BranchCode,
			// using the same IN list.
			if (strCenterFlag.equals("1")) // treecode级别
			{
				strWherePart = strWherePart + " AND CenterCode In "
						+ strCenterCodeSQL;
			} else if (strCenterFlag.equals("2")) // branch级
			{
				strWherePart = strWherePart + " AND BranchCode In "
						+ strCenterCodeSQL;
			} else {
				throw new UserException(-98, -1167, "", "未知的centerflag");
			}
			strWherePartTmp = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance ";
			rs = dbpool.query(strWherePartTmp + strWherePart);
			// This returns debit minus credit. An aggregate with no rows gives NULL, and getDouble
			// reads it as 0, so the result is "0.0".
			if (rs.next()) {
				strData = ""
						+ (rs.getDouble("DebitDest") - rs
								.getDouble("CreditDest"));
			}
			rs.close();
		} catch (SQLException se) {
			logger
					.error(
							"getArticleBalanceBQD(DbPool, String[], String, String, String, String[], String)",
							se);
			throw se;
		} catch (Exception e) {
			logger
					.error(
							"getArticleBalanceBQD(DbPool, String[], String, String, String, String[], String)",
							e);
			throw e;
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * 取辅助对象余额(JS_BQD)
	 * 
	 * @param dbpool
	 *            数据库连接池
	 * @param strCenterCode
	 *            机构代码数组
	 * @param strCenterFlag
	 *            treecode级别标志
	 * @param strAccType
	 *            账簿类型
	 * @param strAccCode
	 *            账簿代码
	 * @param arrArticleCode
	 *            辅助对象编码数组
	 * @param strYearMonth
	 *            年月
	 * @param sessionID
	 *            会话号
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 * @return 辅助对象余额
	 */
	public String getArticleBalanceJSBQD(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String[] arrArticleCode, String strYearMonth, String sessionID)
			throws SQLException, UserException, Exception {
		String strArticleSQL = "";
		String strArticlePos = "";
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		ResultSet rs = null;
		try {
			String strCenterCodeSQL = "";
			// 得到机构代码字串
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strCenterCodeSQL = " ('" + escapeQuotes(strCenterCode[i]) + "'";
				} else {
					strCenterCodeSQL = strCenterCodeSQL + ",'"
							+ escapeQuotes(strCenterCode[i]) + "'";
				}
			}
			strCenterCodeSQL = strCenterCodeSQL + ") ";
			// 得到辅助对象字串
			for (int i = 0; i < arrArticleCode.length; i++) {
				// Builds the same article filter as getArticleBalanceBQD.
				strArticlePos = transArticleCode(arrArticleCode[i]);
				if (i == 0) {
					if (arrArticleCode[i].equals("XZ0507")) {
						strArticleSQL = strArticleSQL + " (" + strArticlePos
								+ " like '" + escapeQuotes(arrArticleCode[i]) + "%' ";
					} else {
						strArticleSQL = strArticleSQL + " (" + strArticlePos
								+ " = '" + escapeQuotes(arrArticleCode[i]) + "' ";
					}
				} else {
					if (arrArticleCode[i].equals("XZ0507")) {
						strArticleSQL = strArticleSQL + " or " + strArticlePos
								+ " like '" + escapeQuotes(arrArticleCode[i]) + "%' ";
					} else {
						strArticleSQL = strArticleSQL + " or " + strArticlePos
								+ " like '" + escapeQuotes(arrArticleCode[i]) + "%' ";
					}
				}
			}
			strArticleSQL = strArticleSQL + ") ";
			// 按辅助对象分类汇总
			strWherePart = " Where " + "sessionID='" + escapeQuotes(sessionID)
					+ "' and AccBookType='" + escapeQuotes(strAccType)
					+ "' AND AccBookCode='" + escapeQuotes(strAccCode) + "' AND YearMonth='"
					+ escapeQuotes(strYearMonth) + "' AND " + strArticleSQL;

			if (strCenterFlag.equals("1")) // treecode级别
			{
				strWherePart = strWherePart + " AND CenterCode In "
						+ strCenterCodeSQL;
			} else if (strCenterFlag.equals("2")) // branch级
			{
				strWherePart = strWherePart + " AND BranchCode In "
						+ strCenterCodeSQL;
			} else {
				throw new UserException(-98, -1167, "", "未知的centerflag");
			}
			strWherePartTmp = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalTemp ";
			rs = dbpool.query(strWherePartTmp + strWherePart);
			if (rs.next()) {
				strData = ""
						+ (rs.getDouble("DebitDest") - rs
								.getDouble("CreditDest"));
			}
			rs.close();
		} catch (SQLException se) {
			logger
					.error(
							"getArticleBalanceJSBQD(DbPool, String[], String, String, String, String[], String)",
							se);
			throw se;
		} catch (Exception e) {
			logger
					.error(
							"getArticleBalanceJSBQD(DbPool, String[], String, String, String, String[], String)",
							e);
			throw e;
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * Doubles single quotes so that a value stays inside its SQL literal. For example, O'B becomes
	 * O''B. A null value stays null and is concatenated into the SQL as "null".
	 */
	private static String escapeQuotes(String value) {
		return value == null ? null : value.replace("'", "''");
	}
}
