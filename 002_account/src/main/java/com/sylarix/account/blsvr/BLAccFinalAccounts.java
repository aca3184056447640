package com.sylarix.account.blsvr;

import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccFinalAccounts {
	private static final Log logger = LogFactory.getLog(BLAccFinalAccounts.class);
	private Vector schemas = new Vector();

	/**
	 * 把Vector清空
	 */
	public void initArr() throws Exception {
		// A new Vector replaces the old one, so arrays already handed out by getStringArr are not
		// affected.
		schemas = new Vector();
	}

	/**
	 * 取Vector数据
	 */
	public String[] getStringArr(int index) throws Exception {
		String[] strArr = null;

		try {
			// An index outside the stored results throws from Vector.get and is rethrown
			// unchanged.
			strArr = (String[]) schemas.get(index);
		} catch (Exception ex) {
			throw ex;
		}
		return strArr;
	}

    /**
     * 获取当前系统时间，输出格式由参数指定
     * @param iFormat  日期格式，如yyyyMMdd, yyyy-MM-dd HH:mm:ss
     * @return
     */
    public String getCurrentTime(String iFormat) {
        Date today = new Date();
        // The pattern follows SimpleDateFormat rules and uses the default time zone and locale; an
        // invalid pattern throws IllegalArgumentException.
        SimpleDateFormat format = new SimpleDateFormat(iFormat);
        return format.format(today);
    }

	/**
	 * 将字符串中的单引号转义后用于SQL字符常量
	 */
	private static String escapeQuote(String value) {
		// Doubling each single quote keeps a value inside its quoted SQL literal; a null input
		// gives null, which is then concatenated as the text "null".
		return value == null ? null : value.replace("'", "''");
	}
	
	
	
	/**
	 * 检查凭证是否全部复核或冲销
	 */
	public void checkVoucher(DbPool dbpool, String strCenterCode,
			String strAccType, String strAccCode, String strYearMonthJS)
			throws UserException, SQLException, Exception {
		String strWherePart = "";
		int i = 0;
		BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
		try {
			strWherePart = " CenterCode='" + escapeQuote(strCenterCode)
					+ "' And AccBookType='" + escapeQuote(strAccType)
					+ "' And AccBookCode='" + escapeQuote(strAccCode) + "' And YearMonth='"
					+ escapeQuote(strYearMonthJS) + "'";
			blAccMainVoucher.query(dbpool, strWherePart, 0);
			// Vouchers are checked in query order and the first one in state "1" (entered, not
			// reviewed) or "2" (needing correction) stops the check with an error naming its
			// branch and voucher number; any other state passes.
			if (blAccMainVoucher.getSize() > 0) {
				for (i = 0; i < blAccMainVoucher.getSize(); i++) {
					if (blAccMainVoucher.getArr(i).getVoucherFlag().equals(
							"1")) // '1--录入
					{
						throw new UserException(-98, -1131,
								"BLAccountMonth.checkVoucher()", blAccMainVoucher.getArr( i ).getBranchCode().trim()+"单位下"+blAccMainVoucher.getArr( i ).getVoucherNo().trim()+"号等记账凭证尚未复核!");
					} else if (blAccMainVoucher.getArr(i).getVoucherFlag()
							.equals("2"))
					{
						throw new UserException(-98, -1131,
								"BLAccountMonth.checkVoucher()", blAccMainVoucher.getArr( i ).getBranchCode().trim()+"单位下"+blAccMainVoucher.getArr( i ).getVoucherNo().trim()+"号等记账凭证尚须订正!");
					}
				}
			}
		} catch (UserException ue) {
			throw ue;
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 检查损益类科目或本年利润余额是否为零
	 */
	public void checkProfitLoss(DbPool dbpool, String strCenterCode,
			String strAccBookType, String strAccBookCode, String strYearMonthJS)
			throws UserException, SQLException, Exception {
		String strWherePart = "";
		BLAccDetailBalTrace blAccDetailBalTrace = new BLAccDetailBalTrace();
		try {
			// Any nonzero balance in an account whose code starts with "6", or in account 4103,
			// for the closing month blocks the closing; the inputs are trimmed, so a null input
			// throws before the query.
			strWherePart = " CenterCode='"
					+ escapeQuote(strCenterCode.trim())
					+ "'"
					+ " And AccBookType='"
					+ escapeQuote(strAccBookType.trim())
					+ "'"
					+ " And AccBookCode='"
					+ escapeQuote(strAccBookCode.trim())
					+ "'"
					+ " And YearMonth='"
					+ escapeQuote(strYearMonthJS.trim())
					+ "'"
					+ " And BalanceDest<>0 And (SubStr(ItemCode,1,1)='6'"
					+ " Or ItemCode='4103')";
			blAccDetailBalTrace.query(dbpool, strWherePart, 0);
			if (blAccDetailBalTrace.getSize() > 0) {
				throw new UserException(-98, -1131,
						"BLAccountMonth.checkProfitLoss()",
						"决算后损益科目或本年利润余额不为0，请检查数据后再做决算!");
			}

		} catch (UserException ue) {
			throw ue;
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 取年度科目金额
	 * @param dbpool
	 * @param strYearMonthJS
	 * @param strAccBookType
	 * @param strAccBookCode
	 * @param strCenterCode
	 * @param strBranchCode
	 * @param strType
	 * @param strSessionId
	 * @return
	 */
	public String[] getMoney(DbPool dbpool, final String strYearMonthJS,
			final String strAccBookType, final String strAccBookCode,
			final String strCenterCode, final String strBranchCode,
			final String strType, final String strSessionId)
			throws SQLException, Exception {
		// 0--科目类型
		// 1--年度借方合计
		// 2--年度贷方合计
		// 3--年度余额
		String[] strMoney = new String[4];
		String[] strMoney1 = new String[4];
		String strYearMonth = "";
		String strSQL = "";
		ResultSet rs = null;
		try {

			// 取年度科目金额：试编账户取决算月（JS）的金额，否则取12月的金额
			if (isTrailEdit(strAccBookType, strAccBookCode, strCenterCode)) // 试编账户
			{
				// A trial-edit book reads the year from the closing-month row, formed as the first
				// four characters plus "JS", so "2023JS" comes from "202312"; otherwise the
				// December row, "202312". The input must have at least four characters or
				// substring throws.
				strYearMonth = strYearMonthJS.substring(0, 4) + "JS";
			} else {
				strYearMonth = strYearMonthJS.substring(0, 4) + "12";
			}
			// The five types select account ranges: ProfitLoss takes codes above "6000", keeping
			// 6601 only for direction "6601/07/"; Charge takes the other 6601 directions; Profit
			// is 4103, Distribute is 4104, All is every code below "7000". Codes compare as
			// strings.
			if (strType.trim().equals("ProfitLoss")) // 损益类科目
			{
				strSQL = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear,Sum(BalanceDest) As BalanceDest From AccDetailBalTrace Where AccBookType='"
						+ escapeQuote(strAccBookType.trim())
						+ "'"
						+ " And AccBookCode='"
						+ escapeQuote(strAccBookCode.trim())
						+ "'"
						+ " And CenterCode='"
						+ escapeQuote(strCenterCode.trim())
						+ "'"
						+ " And F26='"
						+ escapeQuote(strBranchCode.trim())
						+ "'"
						+ " And YearMonth='"
						+ escapeQuote(strYearMonth.trim())
						+ "'"
						+ " And ItemCode>'6000'"
						+" And ((ItemCode = '6601' and directionidx = '6601/07/') or ItemCode <> '6601')";
			} else if (strType.trim().equals("Charge")) // 期间费用
			{
				strSQL = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear,Sum(BalanceDest) As BalanceDest From AccDetailBalTrace Where AccBookType='"
						+ escapeQuote(strAccBookType.trim())
						+ "'"
						+ " And AccBookCode='"
						+ escapeQuote(strAccBookCode.trim())
						+ "'"
						+ " And CenterCode='"
						+ escapeQuote(strCenterCode.trim())
						+ "'"
						+ " And F26='"
						+ escapeQuote(strBranchCode.trim())
						+ "'"
						+ " And YearMonth='"
						+ escapeQuote(strYearMonth.trim())
						+ "'"
						+ " And (ItemCode='6601' and directionidx <> '6601/07/')"; // 6601--业务管理费
			} else if (strType.trim().equals("Profit")) // 本年利润
			{
				strSQL = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear,Sum(BalanceDest) As BalanceDest From AccDetailBalTrace Where AccBookType='"
						+ escapeQuote(strAccBookType.trim())
						+ "'"
						+ " And AccBookCode='"
						+ escapeQuote(strAccBookCode.trim())
						+ "'"
						+ " And CenterCode='"
						+ escapeQuote(strCenterCode.trim())
						+ "'"
						+ " And F26='"
						+ escapeQuote(strBranchCode.trim())
						+ "'"
						+ " And YearMonth='"
						+ escapeQuote(strYearMonth.trim())
						+ "'"
						+ " And ItemCode='4103'";
			} else if (strType.trim().equals("Distribute")) // 利润分配
			{
				strSQL = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear,Sum(BalanceDest) As BalanceDest From AccDetailBalTrace Where AccBookType='"
						+ escapeQuote(strAccBookType.trim())
						+ "'"
						+ " And AccBookCode='"
						+ escapeQuote(strAccBookCode.trim())
						+ "'"
						+ " And CenterCode='"
						+ escapeQuote(strCenterCode.trim())
						+ "'"
						+ " And F26='"
						+ escapeQuote(strBranchCode.trim())
						+ "'"
						+ " And YearMonth='"
						+ escapeQuote(strYearMonth.trim()) + "'" + " And ItemCode='4104'";
			} else if (strType.trim().equals("All")) // 取全部
			{
				strSQL = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear,Sum(BalanceDest) As BalanceDest From AccDetailBalTrace Where AccBookType='"
						+ escapeQuote(strAccBookType.trim())
						+ "'"
						+ " And AccBookCode='"
						+ escapeQuote(strAccBookCode.trim())
						+ "'"
						+ " And CenterCode='"
						+ escapeQuote(strCenterCode.trim())
						+ "'"
						+ " And F26='"
						+ escapeQuote(strBranchCode.trim())
						+ "'"
						+ " And YearMonth='"
						+ escapeQuote(strYearMonth.trim())
						+ "'" + " And ItemCode<'7000'";
			}
			// If strType matches none of the five names, strSQL is still empty here and the query
			// is run with it, so callers must pass one of ProfitLoss, Charge, Profit, Distribute
			// or All.
			rs = dbpool.executeQuery(strSQL);
			// An aggregate Sum with no matching rows still returns one row whose values are null,
			// so the null and blank checks, not the else branch, are what normally yield "0".
			if (rs.next()) {
				strMoney[1] = rs.getString("DebitDestYear");
				strMoney[2] = rs.getString("CreditDestYear");
				strMoney[3] = rs.getString("BalanceDest");
				if (strMoney[1] == null || strMoney[1].trim().equals("")) {
					strMoney[1] = "0";
				}
				if (strMoney[2] == null || strMoney[2].trim().equals("")) {
					strMoney[2] = "0";
				}
				if (strMoney[3] == null || strMoney[3].trim().equals("")) {
					strMoney[3] = "0";
				}
			} else {
				strMoney[1] = "0";
				strMoney[2] = "0";
				strMoney[3] = "0";

			}
			rs.close();
			// Slot 0 keeps the type exactly as passed, untrimmed.
			strMoney[0] = strType;

			if (strType.trim().equals("ProfitLoss")) // 损益类科目
			{
				// This second query reads the temporary balances of this session for the closing
				// month itself, strYearMonthJS, not the derived strYearMonth used against the
				// trace table.
				strSQL = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear,Sum(BalanceDest) As BalanceDest From AccDetailBalTemp Where AccBookType='"
						+ escapeQuote(strAccBookType.trim())
						+ "'"
						+ " And AccBookCode='"
						+ escapeQuote(strAccBookCode.trim())
						+ "'"
						+ " And CenterCode='"
						+ escapeQuote(strCenterCode.trim())
						+ "'"
						+ " And F26='"
						+ escapeQuote(strBranchCode.trim())
						+ "'"
						+ " And YearMonth='"
						+ escapeQuote(strYearMonthJS.trim())
						+ "'"
						+ " And SessionId='"
						+ escapeQuote(strSessionId.trim())
						+ "'"
						+ " And ItemCode>'6000'"
						+" And ((ItemCode = '6601' and directionidx = '6601/07/') or ItemCode <> '6601')";
			} else if (strType.trim().equals("Charge")) // 期间费用
			{
				strSQL = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear,Sum(BalanceDest) As BalanceDest From AccDetailBalTemp Where AccBookType='"
						+ escapeQuote(strAccBookType.trim())
						+ "'"
						+ " And AccBookCode='"
						+ escapeQuote(strAccBookCode.trim())
						+ "'"
						+ " And CenterCode='"
						+ escapeQuote(strCenterCode.trim())
						+ "'"
						+ " And F26='"
						+ escapeQuote(strBranchCode.trim())
						+ "'"
						+ " And YearMonth='"
						+ escapeQuote(strYearMonthJS.trim())
						+ "'"
						+ " And SessionId='"
						+ escapeQuote(strSessionId.trim())
						+ "'" 
						+ " And (ItemCode='6601' and directionidx <> '6601/07/')"; // 6601--业务管理费
			} else if (strType.trim().equals("Profit")) // 本年利润
			{
				strSQL = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear,Sum(BalanceDest) As BalanceDest From AccDetailBalTemp Where AccBookType='"
						+ escapeQuote(strAccBookType.trim())
						+ "'"
						+ " And AccBookCode='"
						+ escapeQuote(strAccBookCode.trim())
						+ "'"
						+ " And CenterCode='"
						+ escapeQuote(strCenterCode.trim())
						+ "'"
						+ " And F26='"
						+ escapeQuote(strBranchCode.trim())
						+ "'"
						+ " And YearMonth='"
						+ escapeQuote(strYearMonthJS.trim())
						+ "'"
						+ " And SessionId='"
						+ escapeQuote(strSessionId.trim()) + "'"
						+ " And ItemCode='4103'";
			} else if (strType.trim().equals("Distribute")) // 利润分配
			{
				strSQL = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear,Sum(BalanceDest) As BalanceDest From AccDetailBalTemp Where AccBookType='"
						+ escapeQuote(strAccBookType.trim())
						+ "'"
						+ " And AccBookCode='"
						+ escapeQuote(strAccBookCode.trim())
						+ "'"
						+ " And CenterCode='"
						+ escapeQuote(strCenterCode.trim())
						+ "'"
						+ " And F26='"
						+ escapeQuote(strBranchCode.trim())
						+ "'"
						+ " And YearMonth='"
						+ escapeQuote(strYearMonthJS.trim())
						+ "'"
						+ " And SessionId='"
						+ escapeQuote(strSessionId.trim())
						+ "'"
						+ " And ItemCode='4104'";
			} else if (strType.trim().equals("All")) // 取全部
			{
				strSQL = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear,Sum(BalanceDest) As BalanceDest From AccDetailBalTemp Where AccBookType='"
						+ escapeQuote(strAccBookType.trim())
						+ "'"
						+ " And AccBookCode='"
						+ escapeQuote(strAccBookCode.trim())
						+ "'"
						+ " And CenterCode='"
						+ escapeQuote(strCenterCode.trim())
						+ "'"
						+ " And F26='"
						+ escapeQuote(strBranchCode.trim())
						+ "'"
						+ " And YearMonth='"
						+ escapeQuote(strYearMonthJS.trim())
						+ "'"
						+ " And SessionId='"
						+ escapeQuote(strSessionId.trim())
						+ "'"
						+ " And ItemCode<'7000'";
			}
			rs = dbpool.executeQuery(strSQL);
			if (rs.next()) {
				strMoney1[1] = rs.getString("DebitDestYear");
				strMoney1[2] = rs.getString("CreditDestYear");
				strMoney1[3] = rs.getString("BalanceDest");
				if (strMoney1[1] == null || strMoney1[1].trim().equals("")) {
					strMoney1[1] = "0";
				}
				if (strMoney1[2] == null || strMoney1[2].trim().equals("")) {
					strMoney1[2] = "0";
				}
				if (strMoney1[3] == null || strMoney1[3].trim().equals("")) {
					strMoney1[3] = "0";
				}
			} else {
				strMoney1[1] = "0";
				strMoney1[2] = "0";
				strMoney1[3] = "0";

			}
			rs.close();

			// The year totals are the stored trace row for the year plus this session's temporary
			// rows for the closing month, both made numeric text with "0" for a null or blank sum;
			// the result is Double text, so 1200.5 plus 0 gives "1200.5" and 100 plus 50 gives
			// "150.0".
			strMoney[1] = ""
					+ (Double.parseDouble(strMoney[1]) + Double
							.parseDouble(strMoney1[1]));
			strMoney[2] = ""
					+ (Double.parseDouble(strMoney[2]) + Double
							.parseDouble(strMoney1[2]));
			strMoney[3] = ""
					+ (Double.parseDouble(strMoney[3]) + Double
							.parseDouble(strMoney1[3]));

		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}
		// Each successful call appends its result to schemas, so getStringArr(n) returns the
		// result of the n-th call since the last initArr; a failed call appends nothing.
		schemas.add(strMoney);

		return strMoney;
	}

	/**
	 * 取年度科目金额
	 * @param strYearMonthJS
	 * @param strAccBookType
	 * @param strAccBookCode
	 * @param strCenterCode
	 * @param strBranchCode
	 * @param strType
	 * @param strSessionId
	 * @return
	 */
	public String[] getMoney(String strYearMonthJS, String strAccBookType,
			String strAccBookCode, String strCenterCode, String strBranchCode,
			String strType, String strSessionId) throws UserException,
			Exception {
		// 0--科目类型
		// 1--年度借方合计
		// 2--年度贷方合计
		// 3--年度余额
		String[] strMoney = new String[4];
		// The wrapper opens its own pool on the DDCCDATASOURCE source and always closes it in
		// finally, even when the query fails.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strMoney = getMoney(dbpool, strYearMonthJS, strAccBookType,
					strAccBookCode, strCenterCode, strBranchCode, strType,
					strSessionId);
		} catch (Exception ex) {
			logger.error(
					"getMoney(String, String, String, String, String, String, String)",
					ex);
			throw ex;
		} finally {
			dbpool.close();
		}
		return strMoney;
	}
	/**
	 * 取决算年月，状态为“未做”的起始年月
	 */
	public String getYearMonthJS(DbPool dbpool, String strAccBookType,
			String strAccBookCode, String strCenterCode) throws UserException,
			SQLException, Exception {
		String strYearMonthJS = "";
		String strWherePart = " 1=1 ";
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		try {
			strWherePart = strWherePart + " And AccBookType='"
					+ escapeQuote(strAccBookType.trim()) + "'" + " And AccBookCode='"
					+ escapeQuote(strAccBookCode.trim()) + "'" + " And CenterCode='"
					+ escapeQuote(strCenterCode.trim()) + "'"
					+ " And AccMonthStat in ('6','0') Order By YearMonth Asc";
			blAccMonthTrace.query(dbpool, strWherePart, 0);
			if (blAccMonthTrace.getSize() <= 0) {

				// An empty result is treated as an error rather than returning an empty string, so
				// callers always get a month or an exception.
				throw new UserException(-98, -1003,
						"BLAccFinalAccounts.getYearMonthJS",
						"目前没有未进行决算的决算月，不能进行决算处理!");

			} else {
				strYearMonthJS = blAccMonthTrace.getArr(0).getYearMonth().trim();
			}
		} catch (UserException ue) {
			throw ue;
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}
		return strYearMonthJS;
	}

	/**
	 * 取决算年月，状态为“未做”的起始年月
	 */
	public String getYearMonthJS(String strAccBookType, String strAccBookCode,
			String strCenterCode) throws UserException, Exception {
		String strYearMonthJS = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strYearMonthJS = getYearMonthJS(dbpool, strAccBookType,
					strAccBookCode, strCenterCode);
		} catch (UserException ex) {
			if (logger.isDebugEnabled()) {
				logger.debug("getYearMonthJS(String, String, String) - "
						+ ex.getErrorMessage());
			}
			throw ex;
		} catch (Exception ex) {
			logger.error("getYearMonthJS(String, String, String)", ex);
			throw ex;
		} finally {
			dbpool.close();
		}
		return strYearMonthJS;
	}

	/**
	 * 判断本账户是否试编账户
	 */
	public boolean isTrailEdit(String strAccBookType, String strAccBookCode,
			String strCenterCode) throws UserException, Exception {
		boolean result = false;
		DbPool dbpool = new DbPool();
		// The log text names getYearMonthJS although this is isTrailEdit; the pool is opened per
		// call and closed in finally.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			result = isTrailEdit(dbpool, strAccBookType, strAccBookCode,
					strCenterCode);
		} catch (UserException ex) {
			if (logger.isDebugEnabled()) {
				logger.debug("getYearMonthJS(String, String, String) - "
						+ ex.getErrorMessage());
			}
			throw ex;
		} catch (Exception ex) {
			logger.error("getYearMonthJS(String, String, String)", ex);
			throw ex;
		} finally {
			dbpool.close();
		}
		return result;
	}

	/**
	 * 判断本账户是否试编账户
	 */
	public boolean isTrailEdit(DbPool dbpool, String strAccBookType,
			String strAccBookCode, String strCenterCode) throws UserException,
			SQLException, Exception {
		boolean result = false;
		String strWherePart = " 1=1 ";
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		try {
			strWherePart = strWherePart + " And AccBookType='"
					+ escapeQuote(strAccBookType.trim()) + "'" + " And AccBookCode='"
					+ escapeQuote(strAccBookCode.trim()) + "'" + " And CenterCode='"
					+ escapeQuote(strCenterCode.trim()) + "'"
					+ " And AccMonthStat = '0' Order By YearMonth Asc"; // 0--试编
			blAccMonthTrace.query(dbpool, strWherePart, 0);
			if (blAccMonthTrace.getSize() > 0) {
				result = true;
			}
		} catch (UserException ue) {
			throw ue;
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}
		return result;
	}

	/**
	 * 按本次会话的临时余额逐条调整专项余额
	 */
	public void justArticleBalance(DbPool dbpool, String strAccBookType,
			String strAccBookCode, String strCenterCode,
			String strStartYearMonth, String strEndYearMonth,
			String strYearMonthJS, String strSessionId) throws UserException,
			SQLException, Exception {
		String strWherePart = "";
		String strSQL = "";
		String strMaxYearMonth = "";
		ResultSet rs = null;
		int i = 0;
		BLAccArticleBalTemp blAccArticleBalTemp = new BLAccArticleBalTemp();
		try {
			// Only the maximum month is read back, and it stays empty if no row is returned; it is
			// passed on to bound the months adjusted after closing.
			strSQL = "Select Max(YearMonth) As MaxYearMonth,Min(YearMonth) As MinYearMonth From Accmonthtrace Where "
					+ " AccBookType='"
					+ escapeQuote(strAccBookType.trim())
					+ "'"
					+ " And AccBookCode='"
					+ escapeQuote(strAccBookCode.trim())
					+ "'"
					+ " And CenterCode='"
					+ escapeQuote(strCenterCode.trim()) + "'";
			rs = dbpool.query(strSQL);
			if (rs.next()) {
				strMaxYearMonth = rs.getString("MaxYearMonth");
			}
			rs.close();

			strWherePart = "AccBookType='" + escapeQuote(strAccBookType.trim()) + "'"
					+ " And AccBookCode='" + escapeQuote(strAccBookCode.trim()) + "'"
					+ " And CenterCode='" + escapeQuote(strCenterCode.trim()) + "'"
					+ " And YearMonth='" + escapeQuote(strYearMonthJS.trim()) + "'"
					+ " And SessionId='" + escapeQuote(strSessionId.trim()) + "'";
			blAccArticleBalTemp.query(dbpool, strWherePart, 0);
			if (blAccArticleBalTemp.getSize() > 0) {
				// Each temporary article balance of this session and closing month is handled by
				// index i against the same query result, so the adjust methods read row i
				// themselves.
				for (i = 0; i < blAccArticleBalTemp.getSize(); i++) {
					// 起始年月为决算月时按决算月调整，否则调整决算之后的各月
					if (strStartYearMonth.trim().substring(4, 6).equals("JS")) {
						justAccArticleBalanceJS(dbpool, blAccArticleBalTemp,
								strAccBookType, strAccBookCode, strCenterCode,
								strYearMonthJS, i);
					} else {
						justAccArticleBalanceJSAfter(dbpool,
								blAccArticleBalTemp, strStartYearMonth,
								strEndYearMonth, strMaxYearMonth,
								strAccBookCode, strAccBookType, strCenterCode,
								i);
					}
				}
			}
		} catch (UserException ue) {
			throw ue;
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}
	}

}
