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

public class BLAccReportPrint {
	private static final Log logger = LogFactory
			.getLog(BLAccReportPrint.class);

	/**
	 * 取辅助核算本年累计借贷差额（本年01月至 strYearMonth 的借方减贷方）
	 */
	public String getJFBNDataArticle(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccBookType, String strAccBookCode,
			String strItemCode, String strArticleCode, String strYearMonth)
			throws Exception {
		// 初始化参数
		String strData = "";
		String strSQL = "";
		String strWherePart = "";
		String strYearMonthTmp = "";
		double doubleCredit = 0;
		double doubleDebit = 0;
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

		String strFirstYearMonth = strYearMonth.substring(0, 4) + "01";
		try {
			String strTemp = "";
			for (int i = 0; i < strCenterCode.length; i++) {

				if (i == 0) {
					strTemp = "('" + escapeSql(strCenterCode[i]) + "'";
				} else {
					strTemp = strTemp + ",'" + escapeSql(strCenterCode[i]) + "'";
				}
			}
			strTemp = strTemp + ") ";

			String iArticleCode = transArticleCode(strArticleCode);

			if (strCenterFlag.equals("1")) {
				strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccArticleBalance Where AccBookType='"
						+ escapeSql(strAccBookType)
						+ "' AND AccBookCode='"
						+ escapeSql(strAccBookCode)
						+ "' AND CenterCode In "
						+ strTemp
						+ " AND YearMonth BETWEEN '"
						+ escapeSql(strFirstYearMonth)
						+ "' AND '"
						+ escapeSql(strYearMonth)
						+ "' AND DirectionIdx like '"
						+ escapeSql(strItemCode)
						+ "%'"
						+ " AND "
						+ iArticleCode + " = '" + escapeSql(strArticleCode) + "'";
			} else if (strCenterFlag.equals("2")) {

				strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccArticleBalance Where AccBookType='"
						+ escapeSql(strAccBookType)
						+ "' AND AccBookCode='"
						+ escapeSql(strAccBookCode)
						+ "' AND BranchCode In "
						+ strTemp
						+ " AND YearMonth BETWEEN '"
						+ escapeSql(strFirstYearMonth)
						+ "' AND '"
						+ escapeSql(strYearMonth)
						+ "' AND DirectionIdx like '"
						+ escapeSql(strItemCode)
						+ "%'"
						+ " AND "
						+ iArticleCode + " = '" + escapeSql(strArticleCode) + "'";

			} else {
				throw new com.sylarix.utility.error.UserException(
						-98, -1167, "", "无效的centerflag");
			}

			ResultSet resultSet = dbpool.query(strSQL);

			if (resultSet.next()) {
				if (resultSet.getString("DebitDest") != null) {
					doubleDebit = resultSet.getDouble("DebitDest");
				}
				if (resultSet.getString("CreditDest") != null) {
					doubleCredit = resultSet.getDouble("CreditDest");
				}
				strData = doubleDebit - doubleCredit + "";
			}

			resultSet.close();

		} catch (Exception e) {
			throw e;
		}

		return Str.chgStrZero(strData);
	}

	public String getDataArticle(String[] strCenterCode, String strCenterFlag,
			String strAccBookType, String strAccBookCode, String strItemCode,
			String strArticleCode, String strYearMonth) throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		String strData = "";
		try {
			strData = getDataArticle(dbpool, strCenterCode, strCenterFlag,
					strAccBookType, strAccBookCode, strItemCode,
					strArticleCode, strYearMonth);
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
		return strData;
	}

	/**
	 * 取辅助核算余额，与 getData() 不同,不查上月数据和 transtrace。只取当月底数据
	 */
	public String getDataArticle(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccBookType, String strAccBookCode,
			String strItemCode, String strArticleCode, String strYearMonth)
			throws Exception {
		// 初始化参数
		String strData = "";
		String strSQL = "";
		String strWherePart = "";
		String strYearMonthTmp = "";
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		try {
			String strTemp = "";
			for (int i = 0; i < strCenterCode.length; i++) {

				if (i == 0) {
					strTemp = "('" + escapeSql(strCenterCode[i]) + "'";
				} else {
					strTemp = strTemp + ",'" + escapeSql(strCenterCode[i]) + "'";
				}
			}
			strTemp = strTemp + ") ";

			String iArticleCode = transArticleCode(strArticleCode);

			if (strCenterFlag.equals("1")) {
				strSQL = "Select Sum(BalanceDest) As BalanceDest From AccArticleBalance Where AccBookType='"
						+ escapeSql(strAccBookType)
						+ "' AND AccBookCode='"
						+ escapeSql(strAccBookCode)
						+ "' AND CenterCode In "
						+ strTemp
						+ " AND YearMonth='"
						+ escapeSql(strYearMonth)
						+ "' AND DirectionIdx like '"
						+ escapeSql(strItemCode)
						+ "%'"
						+ " AND "
						+ iArticleCode + " = '" + escapeSql(strArticleCode) + "'";
			} else if (strCenterFlag.equals("2")) {

				strSQL = "Select Sum(BalanceDest) As BalanceDest From AccArticleBalance Where AccBookType='"
						+ escapeSql(strAccBookType)
						+ "' AND AccBookCode='"
						+ escapeSql(strAccBookCode)
						+ "' AND BranchCode In "
						+ strTemp
						+ " AND YearMonth='"
						+ escapeSql(strYearMonth)
						+ "' AND DirectionIdx like '"
						+ escapeSql(strItemCode)
						+ "%'"
						+ " AND "
						+ iArticleCode + " = '" + escapeSql(strArticleCode) + "'";

			} else {
				throw new com.sylarix.utility.error.UserException(
						-98, -1167, "", "无效的centerflag");
			}

			ResultSet resultSet = dbpool.query(strSQL);

			if (resultSet.next()) {

				if (resultSet.getString("BalanceDest") != null) {
					strData = resultSet.getString("BalanceDest");
				}
			}

			resultSet.close();

		} catch (Exception e) {
			throw e;
		}

		return Str.chgStrZero(strData);
	}

	/**
	 * 取余额
	 * 
	 * @param strYearMonth
	 *            yyyyMM 或 yyyyJS
	 */

	public String getData(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strItemCode, String strDirectionIdx, String strYearMonth)
			throws SQLException, UserException, Exception {
		// 初始化参数
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strDirectionIdx1 = strDirectionIdx;

		ResultSet rs = null;
		try {
			if (strDirectionIdx1.equals("")) {
				strDirectionIdx1 = "00";
			}

			String strTemp = "";
			for (int i = 0; i < strCenterCode.length; i++) {

				if (i == 0) {
					strTemp = "('" + escapeSql(strCenterCode[i]) + "'";
				} else {
					strTemp = strTemp + ",'" + escapeSql(strCenterCode[i]) + "'";
				}
			}
			strTemp = strTemp + ") ";

			if (strYearMonth.trim().substring(4, 6).equals("JS")) {
				strWherePart = " Where AccBookType='" + escapeSql(strAccType)
						+ "' AND AccBookCode='" + escapeSql(strAccCode)
						+ "' AND YearMonth='" + escapeSql(strYearMonth)
						+ "' AND ItemCode='" + escapeSql(strItemCode)
						+ "' AND CenterCode In " + strTemp
						+ " AND BalanceKind='6' And DirectionIdx='"
						+ escapeSql(strDirectionIdx1) + "' ORDER BY BalanceKind DESC";
			} else {
				strWherePart = " Where AccBookType='" + escapeSql(strAccType)
						+ "' AND AccBookCode='" + escapeSql(strAccCode)
						+ "' AND YearMonth='" + escapeSql(strYearMonth)
						+ "' AND ItemCode='" + escapeSql(strItemCode)
						+ "' AND CenterCode In " + strTemp
						+ " AND BalanceKind='3' And DirectionIdx='"
						+ escapeSql(strDirectionIdx1) + "' ORDER BY BalanceKind DESC";
			}

			if (strCenterFlag.equals("1")) {
				strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccSumBalance ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					strData = rs.getString("BalanceDest");
				}
				if ((strData == null) || (strData.trim().equals(""))) {
					strData = "0.0";
				}

				strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccSumBalTrace ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					strData = (rs.getDouble("BalanceDest") + Double
							.parseDouble(strData))
							+ "";
				}
			} else if (strCenterFlag.equals("2")) {
				strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccReportSummary ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					strData = rs.getString("BalanceDest");
				}
			} else {
				throw new com.sylarix.utility.error.UserException(
						-98, -1167, "", "无效的centerflag");
			}
		} catch (SQLException se) {
			if (logger.isDebugEnabled()) {
				logger.debug("getData(DbPool, String[], String, String, String, String, String, String) - "
						+ se.getMessage());
			}

			throw se;
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("getData(DbPool, String[], String, String, String, String, String, String) - "
						+ e.getMessage());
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
	 * 取余额
	 * 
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
	 * @return String
	 * @throws SQLException
	 * @throws Exception
	 */
	public String getData(String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strItemCode, String strDirectionIdx, String strYearMonth)
			throws Exception, SQLException, NamingException {
		String strData = "";

		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strData = getData(dbpool, strCenterCode, strCenterFlag,
					strAccType, strAccCode, strItemCode, strDirectionIdx,
					strYearMonth);
		} catch (SQLException se) {
			throw se;
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}

		return strData;
	}

	// 取余额 NC年取数(本年年初数)
	/**
	 * 
	 * @param dbpool
	 *            DbPool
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
	 * @return String
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 */
	public String getNCData(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strItemCode, String strDirectionIdx, String strYearMonth)
			throws SQLException, UserException, Exception {
		// 初始化参数
		String strNCYearMonth = "";
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		ResultSet rs = null;

		try {
			// 当前中心
			String strTemp = "";
			for (int i = 0; i < strCenterCode.length; i++) {

				if (i == 0) {
					strTemp = "('" + escapeSql(strCenterCode[i]) + "'";
				} else {
					strTemp = strTemp + ",'" + escapeSql(strCenterCode[i]) + "'";
				}
			}
			strTemp = strTemp + ") ";

			if (strDirectionIdx.equals(""))
				strDirectionIdx = "00";

			// 取上年 JS 期余额
			strNCYearMonth = ""
					+ (Integer.parseInt(strYearMonth.substring(0, 4)) - 1)
					+ "JS";

			strWherePart = " Where AccBookType='" + escapeSql(strAccType)
					+ "' AND AccBookCode='" + escapeSql(strAccCode) + "' AND YearMonth='"
					+ strNCYearMonth + "' AND ItemCode='" + escapeSql(strItemCode)
					+ "' AND CenterCode In " + strTemp
					+ " AND BalanceKind='6' AND DirectionIdx='"
					+ escapeSql(strDirectionIdx) + "' Order By BalanceKind DESC";

			if (strCenterFlag.equals("1")) {
				strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccSumBalTrace ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					strData = rs.getString("BalanceDest");
				}
			} else if (strCenterFlag.equals("2")) {
				strWherePart = " Where AccBookType='" + escapeSql(strAccType)
						+ "' AND AccBookCode='" + escapeSql(strAccCode)
						+ "' AND YearMonth='" + strNCYearMonth
						+ "' AND ItemCode='" + escapeSql(strItemCode)
						+ "' AND CenterCode In " + strTemp
						+ " AND BalanceKind='3' AND DirectionIdx='"
						+ escapeSql(strDirectionIdx) + "' Order By BalanceKind DESC";

				strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccReportSummary ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					strData = rs.getString("BalanceDest");
				}
			} else {
				throw new com.sylarix.utility.error.UserException(
						-98, -1167, "", "无效的centerflag");
			}

		} catch (SQLException se) {
			if (logger.isDebugEnabled()) {
				logger.debug("getNCData(DbPool, String[], String, String, String, String, String, String) - "
						+ se.getMessage());
			}

			throw se;
		} catch (UserException ue) {

			if (logger.isDebugEnabled()) {
				logger.debug("getNCData(DbPool, String[], String, String, String, String, String, String) - "
						+ ue.getErrorMessage());
			}

			throw ue;
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("getNCData(DbPool, String[], String, String, String, String, String, String) - "
						+ e.getMessage());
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
	 * 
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
	 * @return String
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getNCData(String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strItemCode, String strDirectionIdx, String strYearMonth)
			throws Exception, SQLException, NamingException {
		String strData = "";

		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strData = getNCData(dbpool, strCenterCode, strCenterFlag,
					strAccType, strAccCode, strItemCode, strDirectionIdx,
					strYearMonth);

		} catch (SQLException se) {
			throw se;
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}

		return strData;
	}

	// 取JF
	/**
	 * 
	 * @param dbpool
	 *            DbPool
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
	 * @return String
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 */
	public String getJFData(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strItemCode, String strDirectionIdx, String strYearMonth)
			throws SQLException, UserException, Exception {
		// 初始化参数
		String strCenterCodeTmp = "";
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strYearMonthTmp = "";
		String strDirectionIdx1 = strDirectionIdx;
		ResultSet rs = null;
		BLAccReportSummary blAccReportSummary = new BLAccReportSummary();
		BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
		BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

		try {
			String strTemp = "";
			for (int i = 0; i < strCenterCode.length; i++) {

				if (i == 0) {
					strTemp = "('" + escapeSql(strCenterCode[i]) + "'";
				} else {
					strTemp = strTemp + ",'" + escapeSql(strCenterCode[i]) + "'";
				}
			}
			strTemp = strTemp + ") ";

			if (strDirectionIdx1.equals(""))
				strDirectionIdx1 = "00";

			if (strYearMonth.trim().substring(4, 6).equals("JS")) {
				strWherePart = " Where AccBookType='" + escapeSql(strAccType)
						+ "' AND AccBookCode='" + escapeSql(strAccCode)
						+ "' AND YearMonth='" + escapeSql(strYearMonth)
						+ "' AND ItemCode='" + escapeSql(strItemCode)
						+ "' AND CenterCode In " + strTemp
						+ " AND BalanceKind='6' AND DirectionIdx='"
						+ escapeSql(strDirectionIdx1) + "' ORDER BY BalanceKind DESC";
			} else {
				strWherePart = " Where AccBookType='" + escapeSql(strAccType)
						+ "' AND AccBookCode='" + escapeSql(strAccCode)
						+ "' AND YearMonth='" + escapeSql(strYearMonth)
						+ "' AND ItemCode='" + escapeSql(strItemCode)
						+ "' AND CenterCode In " + strTemp
						+ " AND BalanceKind='3' AND DirectionIdx='"
						+ escapeSql(strDirectionIdx1) + "' ORDER BY BalanceKind DESC";
			}

			if (strCenterFlag.equals("1")) {
				strWherePartTmp = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalance ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDest");
					double dbCredit = rs.getDouble("CreditDest");
					strData = (dbDebit - dbCredit) + "";
				}
				rs.close();
				if ((strData == null) || (strData.trim().equals(""))) {
					strData = "0.0";
				}

				strWherePartTmp = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalTrace ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDest");
					double dbCredit = rs.getDouble("CreditDest");
					strData = (Double.parseDouble(strData) + (dbDebit - dbCredit))
							+ "";
				}
			} else if (strCenterFlag.equals("2")) {

				strWherePartTmp = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccReportSummary ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDest");
					double dbCredit = rs.getDouble("CreditDest");
					strData = (dbDebit - dbCredit) + "";
				}
			} else {
				throw new com.sylarix.utility.error.UserException(
						-98, -1167, "", "无效的centerflag");
			}
		} catch (SQLException se) {
			if (logger.isDebugEnabled()) {
				logger.debug("getJFData(DbPool, String[], String, String, String, String, String, String) - "
						+ se.getMessage());
			}

			throw se;
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("getJFData(DbPool, String[], String, String, String, String, String, String) - "
						+ e.getMessage());
			}

			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}
		return Str.chgStrZero(strData);
	}

	public String getJFData(String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strItemCode, String strDirectionIdx, String strYearMonth)
			throws Exception, SQLException, NamingException {
		String strData = "";

		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strData = getJFData(dbpool, strCenterCode, strCenterFlag,
					strAccType, strAccCode, strItemCode, strDirectionIdx,
					strYearMonth);
		} catch (SQLException se) {
			throw se;
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}

		return strData;
	}

	// 取DF值

	/**
	 * 
	 * @param dbpool
	 *            DbPool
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
	 * @return String
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 */
	public String getDFData(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strItemCode, String strDirectionIdx, String strYearMonth)
			throws SQLException, UserException, Exception {
		// 初始化参数
		String strCenterCodeTmp = "";
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strYearMonthTmp = "";
		String strDirectionIdx1 = strDirectionIdx;

		ResultSet rs = null;
		BLAccReportSummary blAccReportSummary = new BLAccReportSummary();
		BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
		BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

		try {
			if (strDirectionIdx1.equals(""))
				strDirectionIdx1 = "00";

			String strTemp = "";
			for (int i = 0; i < strCenterCode.length; i++) {

				if (i == 0) {
					strTemp = "('" + escapeSql(strCenterCode[i]) + "'";
				} else {
					strTemp = strTemp + ",'" + escapeSql(strCenterCode[i]) + "'";
				}
			}
			strTemp = strTemp + ") ";

			if (strYearMonth.trim().substring(4, 6).equals("JS")) {
				strWherePart = " Where AccBookType='" + escapeSql(strAccType)
						+ "' AND AccBookCode='" + escapeSql(strAccCode)
						+ "' AND YearMonth='" + escapeSql(strYearMonth)
						+ "' AND ItemCode='" + escapeSql(strItemCode)
						+ "' AND CenterCode In " + strTemp
						+ " AND BalanceKind='6' And DirectionIdx='"
						+ escapeSql(strDirectionIdx1) + "' ORDER BY BalanceKind DESC";
			} else {
				strWherePart = " Where AccBookType='" + escapeSql(strAccType)
						+ "' AND AccBookCode='" + escapeSql(strAccCode)
						+ "' AND YearMonth='" + escapeSql(strYearMonth)
						+ "' AND ItemCode='" + escapeSql(strItemCode)
						+ "' AND CenterCode In " + strTemp
						+ " AND BalanceKind='3' And DirectionIdx='"
						+ escapeSql(strDirectionIdx1) + "' ORDER BY BalanceKind DESC";
			}

			if (strCenterFlag.equals("1")) {
				strWherePartTmp = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalance ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDest");
					double dbCredit = rs.getDouble("CreditDest");
					strData = (dbCredit - dbDebit) + "";
				}
				if ((strData == null) || (strData.trim().equals(""))) {
					strData = "0.0";
				}

				strWherePartTmp = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalTrace ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDest");
					double dbCredit = rs.getDouble("CreditDest");
					strData = (Double.parseDouble(strData) + (dbCredit - dbDebit))
							+ "";
				}

			} else if (strCenterFlag.equals("2")) {

				strWherePartTmp = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccReportSummary ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDest");
					double dbCredit = rs.getDouble("CreditDest");
					strData = (dbCredit - dbDebit) + "";
				}
			} else {
				throw new com.sylarix.utility.error.UserException(
						-98, -1167, "", "无效的centerflag");
			}
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}
		return Str.chgStrZero(strData);
	}

	private static String escapeSql(String value) {
		if (value == null) {
			return value;
		}
		return value.replace("'", "''");
	}

}
