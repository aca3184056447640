/*
 * Carries an account book through year-end closing. It finds the earliest open closing period,
 * rebuilds session-scoped temporary balances (AccDetailBalTemp, AccArticleBalTemp) from that
 * period's carry-forward vouchers, and then either reports sums from them or posts them into the
 * balance and trace tables. trialFinal posts nothing: it clears the session's temporary rows,
 * rebuilds them, records five sums through getMoney into the shared schemas vector for
 * getStringArr, and clears the rows again. endFinal checks vouchers, rebuilds the rows for every
 * sub-branch and the center, posts them to the closing period and then to the following year's
 * months, and ends in justTrialDelete, which sets the period's status to '7' so getYearMonthJS no
 * longer returns it. createProfitVoucher and createProfitVoucherJS write the type '6'
 * carry-forward vouchers, guarded by trialCheck against a second generation; geneJustAccJS reads
 * type '6' and '7' vouchers once their flag is '3'.
 */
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
import com.sylarix.account.dbsvr.DBAccDetailBalance;
import com.sylarix.account.dbsvr.DBAccSumBalance;
import com.sylarix.account.schema.AccDetailBalTempSchema;
import com.sylarix.utility.string.Str;
import com.sylarix.account.dbsvr.DBAccArticleBalance;
import com.sylarix.account.dbsvr.DBAccDetailBalTrace;
import com.sylarix.account.dbsvr.DBAccSumBalTrace;
import com.sylarix.account.schema.AccArticleBalanceSchema;
import com.sylarix.account.schema.AccDetailBalTraceSchema;
import com.sylarix.account.schema.AccSumBalTraceSchema;
import com.sylarix.account.dbsvr.DBAccMainVoucher;
import com.sylarix.account.dbsvr.DBAccSubVoucher;
import com.sylarix.account.dbsvr.DBAccVoucherArticle;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import java.util.ArrayList;
import com.sylarix.account.dbsvr.DBAccArticleBalTemp;
import com.sylarix.account.dbsvr.DBAccDetailBalTemp;
import com.sylarix.account.dbsvr.DBAccMainVoucherHis;
import com.sylarix.account.dbsvr.DBAccSubVoucherHis;
import com.sylarix.account.schema.AccArticleBalTempSchema;
import com.sylarix.account.schema.AccVoucherArticleSchema;
import java.util.StringTokenizer;
import com.sylarix.account.schema.AccMainVoucherHisSchema;
import com.sylarix.account.schema.AccSubVoucherHisSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;

/**
 * Each method that takes a DbPool works inside the caller's pool and transaction. Several
 * overloads without a pool open one from the DDCCDATASOURCE property and close it in finally. Of
 * these, only trialFinal, endFinal, geneJustAccJSByHis, createProfitVoucher and
 * createProfitVoucherJS also wrap the call in a transaction, so getMoney, getYearMonthJS and
 * isTrailEdit run on their own pool without one.
 */
public class BLAccFinalAccounts {
	private static final Log logger = LogFactory.getLog(BLAccFinalAccounts.class);
	/**
	 * Results of getMoney, one String[4] per call in call order: slot 0 is the type label as
	 * passed, slots 1 to 3 are the summed yearly debit, yearly credit and balance as decimal
	 * strings. trialFinal empties it and then calls getMoney five times, so after a successful run
	 * index 0 is ProfitLoss, 1 Charge, 2 Profit, 3 Distribute and 4 All. A failing getMoney adds
	 * nothing, and trialFinal stops at that first exception, so no later index shifts.
	 */
	private Vector schemas = new Vector();

	/**
	 * 把Vector清空
	 */
	public void initArr() throws Exception {
		// A new Vector is assigned instead of clearing the old one, so an array obtained earlier
		// through getStringArr stays valid for its holder but is no longer reachable by index. It
		// must run before a new series of getMoney calls; otherwise the new results are appended
		// after the old ones and index 0 still points at an older result.
		schemas = new Vector();
	}

	/**
	 * 取Vector数据
	 */
	public String[] getStringArr(int index) throws Exception {
		// Returns the array stored at the given position. An index outside 0 to size minus 1 makes
		// Vector.get throw ArrayIndexOutOfBoundsException, and the catch below passes that on
		// unchanged, so callers see the original exception and its stack trace.
		String[] strArr = null;

		try {
			// The cast holds because getMoney is the only code that adds to schemas, and it always
			// adds a String[4] whose four slots are filled before the add.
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
        // Formats the current moment with the JVM's default time zone and locale. geneJustAccJS
        // and geneJustAccJSByHis pass 'yyyy-MM-dd', giving text such as 'yyyy-12-31' at year end.
        // A pattern that SimpleDateFormat rejects throws IllegalArgumentException. A new formatter
        // is built on every call, so no SimpleDateFormat instance is shared between threads.
        Date today = new Date();
        SimpleDateFormat format = new SimpleDateFormat(iFormat);
        return format.format(today);
    }

	/**
	 * 将字符串中的单引号转义后用于SQL字符常量
	 */
	private static String escapeQuote(String value) {
		// Doubles every single quote so the value can sit inside a quoted SQL literal: a'b becomes
		// a''b. A null input returns null, and string concatenation then writes the text null into
		// the SQL. sqlLiteral, quoteSql, escapeSql, escapeSqlLiteral and quoteLiteral repeat
		// exactly this logic; quoteValue differs only in how it treats null.
		return value == null ? null : value.replace("'", "''");
	}
	
	
	
	/**
	 * 检查凭证是否全部复核或冲销
	 */
	public void checkVoucher(DbPool dbpool, String strCenterCode,
			String strAccType, String strAccCode, String strYearMonthJS)
			throws UserException, SQLException, Exception {
		// Lists every main voucher of the book, center and closing period and stops at the first
		// one, in the order returned, whose VoucherFlag is '1' or '2'; any other flag passes.
		// endFinal calls this before rebuilding the temporary balances, so closing cannot proceed
		// while such a voucher exists. The message names only the branch and voucher number of
		// that first voucher.
		String strWherePart = "";
		int i = 0;
		BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
		try {
			strWherePart = " CenterCode='" + escapeQuote(strCenterCode)
					+ "' And AccBookType='" + escapeQuote(strAccType)
					+ "' And AccBookCode='" + escapeQuote(strAccCode) + "' And YearMonth='"
					+ escapeQuote(strYearMonthJS) + "'";
			// Mode 0 is handed to BLAccMainVoucher.query together with the where part. The where
			// part carries no ORDER BY, so which offending voucher gets reported depends on the
			// row order the database returns.
			blAccMainVoucher.query(dbpool, strWherePart, 0);
			if (blAccMainVoucher.getSize() > 0) {
				for (i = 0; i < blAccMainVoucher.getSize(); i++) {
					// equals is called on the flag directly, so each voucher row must carry a
					// non-null VoucherFlag; the branch code and voucher number used in the
					// messages are trimmed and must be non-null too.
					if (blAccMainVoucher.getArr(i).getVoucherFlag().equals(
							"1")) // '1--录入
					{
						// Codes -98 and -1131 are shared with checkProfitLoss and endFinal's
						// period check; only the message text tells the two voucher states and the
						// other checks apart.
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
			// Each catch rethrows the same exception object, so callers see the original type and
			// stack trace. The same catch-and-rethrow shape recurs through the class and adds no
			// handling of its own.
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
		// Fails the closing when any trace row of the closing period still has a nonzero
		// BalanceDest on an item whose code starts with '6' or on item 4103. endFinal runs it
		// after the closing-period postings (justDetailBalTrace, justSumBalTrace,
		// justArticleBalance) and before carrying balances into later months. Those items must
		// therefore stand at zero once the period's accumulated vouchers have been added, or
		// nothing is carried forward.
		String strWherePart = "";
		BLAccDetailBalTrace blAccDetailBalTrace = new BLAccDetailBalTrace();
		try {
			// The item test runs in SQL: SubStr(ItemCode,1,1)='6' matches every code beginning
			// with 6, for example 6001 and 6601, and the Or adds 4103 on its own. The four text
			// arguments are trimmed first and must be non-null.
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
			// Only whether any row comes back matters; the balances of the returned rows are not
			// inspected.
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
		// Sums yearly debit, yearly credit and balance for one item group of one branch (F26) in
		// two parts and returns their total. The first part reads stored trace rows for the year's
		// final period, the second this session's temporary rows for the closing period. strMoney
		// receives the trace part and strMoney1 the temporary part; slots 1 to 3 of strMoney are
		// then replaced by the sums before the array is added to schemas and returned.
		String[] strMoney1 = new String[4];
		String strYearMonth = "";
		String strSQL = "";
		ResultSet rs = null;
		try {

			// 取年度科目金额：试编账户取决算月（JS）的金额，否则取12月的金额
			if (isTrailEdit(strAccBookType, strAccBookCode, strCenterCode)) // 试编账户
			{
				// For a trial-edit book the stored figures are read from the period named year
				// plus 'JS', otherwise from the year's month 12. The year is the first four
				// characters of strYearMonthJS, which must therefore have at least four. The check
				// calls the isTrailEdit overload that opens its own pool, so it runs on a
				// different connection from dbpool.
				strYearMonth = strYearMonthJS.substring(0, 4) + "JS";
			} else {
				strYearMonth = strYearMonthJS.substring(0, 4) + "12";
			}
			// Each branch selects the same three SUM columns and differs only in the item filter.
			// ProfitLoss takes codes above '6000' by string comparison ('6001' passes, '6000' and
			// '5999' do not) but drops 6601 rows unless their direction index is exactly
			// '6601/07/'. Charge takes exactly the 6601 rows ProfitLoss dropped, so the two never
			// count the same row.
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
				// Profit and Distribute each select one item code, 4103 and 4104, with no
				// direction filter, so every direction index of that item is summed into one
				// figure.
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
				// All takes every item whose code sorts below '7000' as text, which also includes
				// the items counted by the other four groups.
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
			// If strType matched none of the five labels, strSQL is still the empty string when it
			// reaches executeQuery.
			rs = dbpool.executeQuery(strSQL);
			// An aggregate query without GROUP BY returns one row even when nothing matches, with
			// NULL sums. Those come back from getString as null and are replaced by '0' below; the
			// else branch covers a result with no row at all.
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
				// The same null-or-blank rule applies to all three columns, so every slot holds a
				// parseable number before the addition at the end.
				if (strMoney[3] == null || strMoney[3].trim().equals("")) {
					strMoney[3] = "0";
				}
			} else {
				strMoney[1] = "0";
				strMoney[2] = "0";
				strMoney[3] = "0";

			}
			// Closed before rs is reassigned to the second query's result.
			rs.close();
			// The label is stored as passed, without the trim used for matching, so ' All ' is
			// matched as All but reported with its spaces.
			strMoney[0] = strType;

			// The second pass repeats the five filters against AccDetailBalTemp, restricted to
			// strYearMonthJS itself (not the year-12 or JS period chosen above) and to
			// strSessionId. Only rows that geneJustAccJS built for this session are therefore
			// counted; rows of other sessions in the same period are ignored.
			if (strType.trim().equals("ProfitLoss")) // 损益类科目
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

			// Both parts are parsed as doubles and added, and the sum becomes text through Java's
			// double formatting: trace debit '100.5' plus temporary '20' gives '120.5', and '0'
			// plus '0' gives '0.0'. A stored value that is not a number makes parseDouble throw
			// NumberFormatException, which leaves schemas unchanged.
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
		// Reached only when both queries and all three additions succeeded, because every catch
		// above rethrows, so schemas never receives a half-filled array.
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
		// Opens a dedicated pool for one getMoney call with no transaction around it; the pool is
		// closed in finally whether or not the call throws. The inner call still appends its
		// result to this object's schemas.
		DbPool dbpool = new DbPool();
		// The open happens before the try, so if opening fails the exception leaves at once and
		// the finally block with close is never entered.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strMoney = getMoney(dbpool, strYearMonthJS, strAccBookType,
					strAccBookCode, strCenterCode, strBranchCode, strType,
					strSessionId);
		} catch (Exception ex) {
			// Any exception reaching this catch is logged at error level with the method signature
			// as message, then rethrown unchanged.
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
		// Returns the earliest period of the book whose AccMonthStat is '6' or '0', trimmed. These
		// are the two states justTrialDelete turns into '7', so once a closing has finished, the
		// next call moves on to the following such period or fails.
		String strYearMonthJS = "";
		String strWherePart = " 1=1 ";
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		try {
			strWherePart = strWherePart + " And AccBookType='"
					+ escapeQuote(strAccBookType.trim()) + "'" + " And AccBookCode='"
					+ escapeQuote(strAccBookCode.trim()) + "'" + " And CenterCode='"
					+ escapeQuote(strCenterCode.trim()) + "'"
					+ " And AccMonthStat in ('6','0') Order By YearMonth Asc";
			// The ORDER BY rides at the end of the where part. Periods sort as text: within one
			// year the period ending '12' comes before the one ending 'JS', because the digit 1
			// sorts before the letter J.
			blAccMonthTrace.query(dbpool, strWherePart, 0);
			if (blAccMonthTrace.getSize() <= 0) {

				// No open period means there is nothing to close; code -1003 separates this case
				// from the voucher and balance checks, which use -1131.
				throw new UserException(-98, -1003,
						"BLAccFinalAccounts.getYearMonthJS",
						"目前没有未进行决算的决算月，不能进行决算处理!");

			} else {
				// getArr(0) is the earliest open period thanks to the ascending order; later open
				// periods are ignored.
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
		// Same lookup on a pool opened just for this call. A UserException, which the inner method
		// raises when no open period exists, is logged only at debug level; other failures are
		// logged as errors. Both are rethrown.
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
		// Opens its own pool for the check. getMoney relies on this overload, so every getMoney
		// call opens and closes one extra pool just to answer it.
		DbPool dbpool = new DbPool();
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
		// A book counts as trial-edit when any of its periods, in any year, has AccMonthStat '0'.
		// The matching periods are fetched but only their count is used, so the ORDER BY has no
		// effect on the answer.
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
		// Posts every AccArticleBalTemp row of the closing period and session into
		// AccArticleBalance, either into the closing period itself or into the months from
		// strStartYearMonth to strEndYearMonth, depending on whether strStartYearMonth names a JS
		// period. endFinal calls it twice: first with the closing period as start, then with the
		// first month of the following year.
		String strWherePart = "";
		String strSQL = "";
		String strMaxYearMonth = "";
		ResultSet rs = null;
		int i = 0;
		BLAccArticleBalTemp blAccArticleBalTemp = new BLAccArticleBalTemp();
		try {
			// Finds the latest period recorded for the book in AccMonthTrace. It caps the month
			// loop in justAccArticleBalanceJSAfter, so no article balances are written past the
			// last period the book has.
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
			// With no periods for the book, MAX still returns one row holding NULL, so
			// strMaxYearMonth becomes null; only the after-closing branch reads it.
			if (rs.next()) {
				strMaxYearMonth = rs.getString("MaxYearMonth");
			}
			rs.close();

			// The temporary rows are selected by book, center, closing period and session, so one
			// call processes every item, branch and currency that geneJustAccJS accumulated for
			// this session.
			strWherePart = "AccBookType='" + escapeQuote(strAccBookType.trim()) + "'"
					+ " And AccBookCode='" + escapeQuote(strAccBookCode.trim()) + "'"
					+ " And CenterCode='" + escapeQuote(strCenterCode.trim()) + "'"
					+ " And YearMonth='" + escapeQuote(strYearMonthJS.trim()) + "'"
					+ " And SessionId='" + escapeQuote(strSessionId.trim()) + "'";
			blAccArticleBalTemp.query(dbpool, strWherePart, 0);
			if (blAccArticleBalTemp.getSize() > 0) {
				for (i = 0; i < blAccArticleBalTemp.getSize(); i++) {
					// 起始年月为决算月时按决算月调整，否则调整决算之后的各月
					if (strStartYearMonth.trim().substring(4, 6).equals("JS")) {
						// The JS test reads characters 4 and 5, so strStartYearMonth must be at
						// least six characters long. Each helper receives the row index i rather
						// than the row and reads the row back with getArr(i).
						justAccArticleBalanceJS(dbpool, blAccArticleBalTemp,
								strAccBookType, strAccBookCode, strCenterCode,
								strYearMonthJS, i);
					} else {
						// Argument order differs from the closing-period helper: this one takes
						// the book code before the book type, matching its own parameter list.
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

  /**
   * 表BLAccDetailBalTemp分表结转到表BLAccDetailBalance
   */
  public void justDetailBalance(DbPool dbpool,String strAccBookType, String strAccBookCode,
                                String strCenterCode,String strStartYearMonth,
                                String strEndYearMonth,String strYearMonthJS,
                                String strSessionId)
                                throws UserException,SQLException,Exception{
    // Carries each closing-period temporary detail balance forward into AccDetailBalance for every
    // month from strStartYearMonth to strEndYearMonth, adding only the balance columns. endFinal
    // calls it once, with the first and last month after the closing year, after the trace tables
    // for those months have been updated.
    String strWherePart = "";
    String strWherePartMontrace = "";
    int iCount = 0;
    int i = 0;
    int j = 0;
    BLAccDetailBalTemp blAccDetailBalTemp = new BLAccDetailBalTemp();
    DBAccDetailBalance dbAccDetailBalance = new DBAccDetailBalance();
    AccDetailBalTempSchema accDetailBalTempSchema = new AccDetailBalTempSchema();
    BLAccMonthTrace blAccMonthTrace = null;
    try{
      //首先取得表BLAccDetailBalTemp辅助信息,结转年月为本年去年
      strWherePart = "AccBookType='" + quoteLiteral(strAccBookType.trim()) + "'" +
                     " And AccBookCode='" + quoteLiteral(strAccBookCode.trim()) + "'" +
                     " And CenterCode='" + quoteLiteral(strCenterCode.trim()) + "'" +
                     " And YearMonth='" + quoteLiteral(strYearMonthJS.trim()) + "'" +
                     " And SessionId='" + quoteLiteral(strSessionId.trim()) + "'";
      //根据条件查询取得记录集
      blAccDetailBalTemp.query(dbpool,strWherePart,0);
      if(blAccDetailBalTemp.getSize() > 0) {
        //结转上期至其他年月
        for(i=0;i<blAccDetailBalTemp.getSize();i++) {
          //保存本次辅助信息
          accDetailBalTempSchema = blAccDetailBalTemp.getArr(i);
          // Only items whose trimmed code starts with a character below '5' are carried forward,
          // and 4103 is excluded although it passes that test: 1001 and 2202 qualify, while 6001
          // and 4103 do not. The code must be non-empty for charAt(0). justSumBalance and the
          // after-closing helpers apply the same rule.
          if( accDetailBalTempSchema.getItemCode().trim().charAt(0)<'5' &&
              !accDetailBalTempSchema.getItemCode().trim().equals("4103")) {
            //对每一会计月进行循环
            for(j=Integer.parseInt(strStartYearMonth);
                j<=Integer.parseInt(strEndYearMonth);
                j++) {
              //将上期的帐户合并到下一期的帐户
              //判断是否存在 AccBookType,AccBookCode,CenterCode,YearMonth,ItemCode,DirectionIdx,
              //Currency属性相同的记录
              //如果有,则将属性BalanceDest与BalanceSource的值加到表中对应属性的值
              //否则向表AccDetailBalance中插入一条记录
              //判断表BLAccMonthTrace中是否存在记录
              strWherePartMontrace = " AccBookType='" + quoteLiteral(strAccBookType.trim()) + "'" +
                                     " And AccBookCode='" + quoteLiteral(strAccBookCode.trim()) + "'" +
                                     " And CenterCode='" + quoteLiteral(strCenterCode.trim()) + "'" +
                                     " And YearMonth='" + j + "' And AccMonthStat not in ('5','6','7','0','2')";
              // The month loop counts integers, so both bounds must be numeric periods, and j also
              // passes through values that are not months: from yyyy01 to the next year's 03 it
              // visits yyyy13 through yyyy99. Those values have no AccMonthTrace row and fall out
              // at the size test below. A new BLAccMonthTrace per month keeps the previous month's
              // result out of the test.
              blAccMonthTrace=new BLAccMonthTrace();
              // Months whose AccMonthStat is 5, 6, 7, 0 or 2 are excluded here; any other status
              // qualifies the month for the carry-forward.
              blAccMonthTrace.query(dbpool,strWherePartMontrace,0);
              //根据条件查询取得记录集BLAccDetailBalance
              BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
              // This existence test on AccDetailBalance is per center and month only, not per
              // book; a month with no balance rows at all for the center receives nothing.
              strWherePartMontrace = "  CenterCode='" + quoteLiteral(strCenterCode.trim()) + "'" +
                                     " And YearMonth='" + j + "'";
              blAccDetailBalance.query(dbpool,strWherePartMontrace);

              // Both conditions must hold: an eligible month status and at least one existing
              // balance row for the center in that month.
              if(blAccMonthTrace.getSize()>0 && blAccDetailBalance.getSize()!=0) {
                //判断是否存在 AccBookType,AccBookCode,CenterCode,YearMonth,ItemCode,DirectionIdx,Currency相同的记录
                dbAccDetailBalance = new DBAccDetailBalance();
                // getInfo returns 0 when a matching row exists and loads it into
                // dbAccDetailBalance; any other value means no match and leads to an insert. The
                // key covers center, book type and code, month, item, direction index, currency
                // and the temporary row's F26.
                iCount = dbAccDetailBalance.getInfo(
                              dbpool,strCenterCode,
                              strAccBookType,strAccBookCode,
                              "" + j,accDetailBalTempSchema.getItemCode(),
                              accDetailBalTempSchema.getDirectionIdx(),
                              accDetailBalTempSchema.getCurrency(),
                              accDetailBalTempSchema.getF26());

                // Only the two balance columns change; the month's debit and credit movements are
                // left alone, so the carried amount raises the month's balance without appearing
                // as activity in it. Example: stored balance 500 and temporary balance 120 give
                // '620.0'.
                if(iCount==0) {
                  //如果存在则累加
                  dbAccDetailBalance.setBalanceDest("" +
                    (Double.parseDouble(dbAccDetailBalance.getBalanceDest()) +
                     Double.parseDouble(accDetailBalTempSchema.getBalanceDest())));
                  dbAccDetailBalance.setBalanceSource("" +
                    (Double.parseDouble(dbAccDetailBalance.getBalanceSource()) +
                     Double.parseDouble(accDetailBalTempSchema.getBalanceSource())));
                  //更新记录
                  dbAccDetailBalance.update(dbpool);
                } else {
                  //如果不存在则新增记录
                  dbAccDetailBalance = new DBAccDetailBalance();
                  // A fresh object is filled for the insert, so nothing left from the unsuccessful
                  // lookup reaches it. The keys and all thirty F fields come from the temporary
                  // row, with the month set to j.
                  dbAccDetailBalance.setAccBookType(accDetailBalTempSchema.getAccBookType());
                  dbAccDetailBalance.setAccBookCode(accDetailBalTempSchema.getAccBookCode());
                  dbAccDetailBalance.setCenterCode(accDetailBalTempSchema.getCenterCode());
                  dbAccDetailBalance.setCurrency(accDetailBalTempSchema.getCurrency());
                  dbAccDetailBalance.setYearMonth("" + j);
                  dbAccDetailBalance.setItemCode(accDetailBalTempSchema.getItemCode());
                  dbAccDetailBalance.setDirectionIdx(accDetailBalTempSchema.getDirectionIdx());
                  dbAccDetailBalance.setDirecitonOther(accDetailBalTempSchema.getDirectionOther());
                  dbAccDetailBalance.setF01(accDetailBalTempSchema.getF01());
                  dbAccDetailBalance.setF02(accDetailBalTempSchema.getF02());
                  dbAccDetailBalance.setF03(accDetailBalTempSchema.getF03());
                  dbAccDetailBalance.setF04(accDetailBalTempSchema.getF04());
                  dbAccDetailBalance.setF05(accDetailBalTempSchema.getF05());
                  dbAccDetailBalance.setF06(accDetailBalTempSchema.getF06());
                  dbAccDetailBalance.setF07(accDetailBalTempSchema.getF07());
                  dbAccDetailBalance.setF08(accDetailBalTempSchema.getF08());
                  dbAccDetailBalance.setF09(accDetailBalTempSchema.getF09());
                  dbAccDetailBalance.setF10(accDetailBalTempSchema.getF10());
                  dbAccDetailBalance.setF11(accDetailBalTempSchema.getF11());
                  dbAccDetailBalance.setF12(accDetailBalTempSchema.getF12());
                  dbAccDetailBalance.setF13(accDetailBalTempSchema.getF13());
                  dbAccDetailBalance.setF14(accDetailBalTempSchema.getF14());
                  dbAccDetailBalance.setF15(accDetailBalTempSchema.getF15());
                  dbAccDetailBalance.setF16(accDetailBalTempSchema.getF16());
                  dbAccDetailBalance.setF17(accDetailBalTempSchema.getF17());
                  dbAccDetailBalance.setF18(accDetailBalTempSchema.getF18());
                  dbAccDetailBalance.setF19(accDetailBalTempSchema.getF19());
                  dbAccDetailBalance.setF20(accDetailBalTempSchema.getF20());
                  dbAccDetailBalance.setF21(accDetailBalTempSchema.getF21());
                  dbAccDetailBalance.setF22(accDetailBalTempSchema.getF22());
                  dbAccDetailBalance.setF23(accDetailBalTempSchema.getF23());
                  dbAccDetailBalance.setF24(accDetailBalTempSchema.getF24());
                  dbAccDetailBalance.setF25(accDetailBalTempSchema.getF25());
                  dbAccDetailBalance.setF26(accDetailBalTempSchema.getF26());
                  dbAccDetailBalance.setF27(accDetailBalTempSchema.getF27());
                  dbAccDetailBalance.setF28(accDetailBalTempSchema.getF28());
                  dbAccDetailBalance.setF29(accDetailBalTempSchema.getF29());
                  dbAccDetailBalance.setF30(accDetailBalTempSchema.getF30());

                  // Every movement column starts at zero and only the balance carries the
                  // temporary amount, the same effect the update branch has on an existing row.
                  dbAccDetailBalance.setDebitDest("0");
                  dbAccDetailBalance.setDebitDestQuarter("0");
                  dbAccDetailBalance.setDebitDestYear("0");
                  dbAccDetailBalance.setCreditDest("0");
                  dbAccDetailBalance.setCreditDestQuarter("0");
                  dbAccDetailBalance.setCreditDestYear("0");
                  dbAccDetailBalance.setDebitSource("0");
                  dbAccDetailBalance.setDebitSourceQuarter("0");
                  dbAccDetailBalance.setDebitSourceYear("0");
                  dbAccDetailBalance.setCreditSource("0");
                  dbAccDetailBalance.setCreditSourceQuarte("0");
                  dbAccDetailBalance.setCreditSourceYear("0");

                  dbAccDetailBalance.setBalanceDest(accDetailBalTempSchema.getBalanceDest());
                  dbAccDetailBalance.setBalanceSource(accDetailBalTempSchema.getBalanceSource());
                  //插入记录
                  dbAccDetailBalance.insert(dbpool);
                }
              }
            }
          }
        }
      }
    } catch(UserException ue) {
      throw ue;
    } catch(SQLException se) {
      throw se;
    } catch(Exception e) {
      throw e;
    }
  }

  /**
   * 逐条处理表BLAccDetailBalTemp的辅助信息,按开始年月是否为结转期分别处理明细余额
   */
  public void justDetailBalTrace(DbPool dbpool,String strAccBookType, String strAccBookCode,
                                 String strCenterCode,String strStartYearMonth,
                                 String strEndYearMonth,String strYearMonthJS,
                                 String strSessionId)
                                 throws UserException,SQLException,Exception{
    // Posts each closing-period temporary detail row into AccDetailBalTrace. With a start period
    // ending in JS every row goes to justAccDetailBalJS for the closing period; otherwise each row
    // goes to justAccDetailBalAfterJS for the months from start to end. endFinal calls it first
    // with the closing period and later with the months of the following year.
    String strWherePart = "";
    int i = 0;
    BLAccDetailBalTemp blAccDetailBalTemp = new BLAccDetailBalTemp();
    try{
      //首先取得表BLAccDetailBalTemp辅助信息,结转年月为本年去年
      strWherePart = "AccBookType='" + quoteLiteral(strAccBookType.trim()) + "'" +
                     " And AccBookCode='" + quoteLiteral(strAccBookCode.trim()) + "'" +
                     " And CenterCode='" + quoteLiteral(strCenterCode.trim()) + "'" +
                     " And YearMonth='" + quoteLiteral(strYearMonthJS.trim()) + "'" +
                     " And SessionId='" + quoteLiteral(strSessionId.trim()) + "'";
      //根据条件查询取得记录集
      blAccDetailBalTemp.query(dbpool,strWherePart,0);
      // Rows are handled one at a time; each helper reads its row again with getArr(i).
      if(blAccDetailBalTemp.getSize() > 0) {
        //结转上期至其他年月
        for(i=0;i<blAccDetailBalTemp.getSize();i++) {
          // 开始年月的月份部分为JS时按结转期处理
          if(strStartYearMonth.trim().substring(4,6).equals("JS")) {
            // strYearMonthJS is the target period; the helper writes full movements and balances
            // there.
            justAccDetailBalJS(dbpool,blAccDetailBalTemp,
                               strCenterCode, strAccBookType,
                               strAccBookCode, strYearMonthJS, i);
          }else {
            // This helper receives no strYearMonthJS; its months come only from the start and end
            // bounds, which must both parse as integers.
            justAccDetailBalAfterJS(dbpool,blAccDetailBalTemp,
                                    strStartYearMonth,
                                    strEndYearMonth,
                                    strAccBookType,
                                    strAccBookCode,
                                    strCenterCode, i);
          }
        }
      }
    } catch(UserException ue) {
      throw ue;
    } catch(SQLException se) {
      throw se;
    } catch(Exception e) {
      throw e;
    }
  }

  /**
   * 表BLAccDetailBalTemp分表结转到表BLAccSumBalance
   */
  public void justSumBalance(DbPool dbpool,String strAccBookType, String strAccBookCode,
                             String strCenterCode,String strStartYearMonth,
                             String strEndYearMonth,String strYearMonthJS,
                             String strSessionId)
                             throws UserException,SQLException,Exception{
    // Same carry-forward as justDetailBalance but into AccSumBalance, where each temporary row is
    // added at every level of its direction index, from the full index up to the '00' total. Rows
    // go to BalanceKind '3' for every qualifying month, and in a January month also to BalanceKind
    // '2'. Movements are never changed on existing rows.
    String strWherePart = "";
    String strWherePartMontrace = "";
    String strDirectionTmp = "";
    String strDirectionIdxTmp = "";
    boolean blFlag = false;
    int iAddress = 0;
    int iCount = 0;
    int iCount1=0;
    int i = 0;
    int j = 0;
    BLAccDetailBalTemp blAccDetailBalTemp = new BLAccDetailBalTemp();
    DBAccSumBalance dbAccSumBalance = new DBAccSumBalance();
    // Separate holder for the BalanceKind '2' row written in January months, so the kind '3' row
    // loaded into dbAccSumBalance is not overwritten by the second lookup.
    DBAccSumBalance dbAccSumBalance1 = new DBAccSumBalance();
    AccDetailBalTempSchema accDetailBalTempSchema = new AccDetailBalTempSchema();
    BLAccMonthTrace blAccMonthTrace = null;
    try{
      //首先取得表BLAccDetailBalTemp辅助信息,结转年月为本年去年
      strWherePart = "AccBookType='" + quoteLiteral(strAccBookType.trim()) + "'" +
                     " And AccBookCode='" + quoteLiteral(strAccBookCode.trim()) + "'" +
                     " And CenterCode='" + quoteLiteral(strCenterCode.trim()) + "'" +
                     " And YearMonth='" + quoteLiteral(strYearMonthJS.trim()) + "'" +
                     " And SessionId='" + quoteLiteral(strSessionId.trim()) + "'";
      //根据条件查询取得记录集
      blAccDetailBalTemp.query(dbpool,strWherePart,0);
      if(blAccDetailBalTemp.getSize() > 0) {
        //结转上期至其他年月
        for(i=0;i<blAccDetailBalTemp.getSize();i++) {
          //保存本次辅助信息
          accDetailBalTempSchema = blAccDetailBalTemp.getArr(i);
          if( accDetailBalTempSchema.getItemCode().trim().charAt(0)<'5' &&
             !accDetailBalTempSchema.getItemCode().trim().equals("4103")) {
            //对每一会计月进行循环
            for(j=Integer.parseInt(strStartYearMonth);
                j<=Integer.parseInt(strEndYearMonth);
                j++) {
              //将上期的帐户合并到下一期的帐户
              blFlag = false;
              //判断表BLAccMonthTrace中是否存在记录
              strWherePartMontrace = " AccBookType='" + quoteLiteral(strAccBookType.trim()) + "'" +
                                     " And AccBookCode='" + quoteLiteral(strAccBookCode.trim()) + "'" +
                                     " And CenterCode='" + quoteLiteral(strCenterCode.trim()) + "'" +
                                     " And YearMonth='" + j + "' And AccMonthStat not in ('5','6','7','0','2')";
              // blFlag was reset just above, so the level walk below runs again in full for every
              // month; the status rule is the same as in justDetailBalance.
              blAccMonthTrace=new BLAccMonthTrace();
              blAccMonthTrace.query(dbpool,strWherePartMontrace,0);

              //根据条件查询取得记录集BLAccSumBalance
              BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
              strWherePartMontrace = "  CenterCode='" + quoteLiteral(strCenterCode.trim()) + "'" +
                                     " And YearMonth='" + j + "'";
              // As in justDetailBalance, the month must already hold AccSumBalance rows for the
              // center, whatever their book.
              blAccSumBalance.query(dbpool,strWherePartMontrace);

              if(blAccMonthTrace.getSize()>0 && blAccSumBalance.getSize()!=0) {
                //判断是否存在 BookType,AccBookCode,CenterCode,YearMonth,
                //ItemCode,DirectionIdx,Currency相同的记录
                dbAccSumBalance = new DBAccSumBalance();
                dbAccSumBalance1 = new DBAccSumBalance();
                // The walk starts from the row's own direction index. '00' is turned into the
                // empty index, so such a row is posted once, at the '00' level only.
                strDirectionTmp = accDetailBalTempSchema.getDirectionIdx().trim();
                if(strDirectionTmp.equals("00"))strDirectionTmp = "";
                //逐级去掉辅助核算方向的最后一段,直至为空
                while(!blFlag) {
                  // Each pass posts at one level: the current prefix, or '00' once the prefix is
                  // empty. The loop ends after the '00' pass.
                  if(strDirectionTmp.equals("")) {
                    strDirectionIdxTmp = "00";
                  }else {
                    strDirectionIdxTmp = strDirectionTmp;
                  }
                  // Looks up a kind '3' row for this month, item, level and currency; 0 means one
                  // was found and loaded into dbAccSumBalance.
                  iCount = dbAccSumBalance.getInfo(
                               dbpool,strCenterCode,
                               strAccBookType,strAccBookCode,
                               "" + j,accDetailBalTempSchema.getItemCode(),
                               strDirectionIdxTmp,"3",
                               accDetailBalTempSchema.getCurrency());
                  // A found row gets the temporary balance added to its two balance columns; its
                  // movement columns stay as they are.
                  if(iCount==0) {
                    //如果存在则累加
                    dbAccSumBalance.setBalanceDest("" +
                      (Double.parseDouble(dbAccSumBalance.getBalanceDest()) +
                       Double.parseDouble(accDetailBalTempSchema.getBalanceDest())));
                    dbAccSumBalance.setBalanceSource("" +
                      (Double.parseDouble(dbAccSumBalance.getBalanceSource()) +
                       Double.parseDouble(accDetailBalTempSchema.getBalanceSource())));
                    //更新记录
                    dbAccSumBalance.update(dbpool);
                  } else {
                    //否则新增记录
                    dbAccSumBalance = new DBAccSumBalance();
                    // Inserts the level row with zero movements. The balance is first set to zero
                    // and then overwritten with the temporary balance, so only the second value is
                    // stored.
                    dbAccSumBalance.setAccBookType(accDetailBalTempSchema.getAccBookType());
                    dbAccSumBalance.setAccBookCode(accDetailBalTempSchema.getAccBookCode());
                    dbAccSumBalance.setCenterCode(accDetailBalTempSchema.getCenterCode());
                    dbAccSumBalance.setCurrency(accDetailBalTempSchema.getCurrency());
                    dbAccSumBalance.setYearMonth("" + j);
                    dbAccSumBalance.setItemCode(accDetailBalTempSchema.getItemCode());
                    dbAccSumBalance.setDirectionIdx(strDirectionIdxTmp);
                    dbAccSumBalance.setBalanceKind("3");
                    dbAccSumBalance.setDebitDest("0");
                    dbAccSumBalance.setDebitDestQuarter("0");
                    dbAccSumBalance.setDebitDestYear("0");
                    dbAccSumBalance.setCreditDest("0");
                    dbAccSumBalance.setCreditDestQuarter("0");
                    dbAccSumBalance.setCreditDestYear("0");
                    dbAccSumBalance.setDebitSource("0");
                    dbAccSumBalance.setDebitSourceQuarter("0");
                    dbAccSumBalance.setDebitSourceYear("0");
                    dbAccSumBalance.setCreditSource("0");
                    dbAccSumBalance.setCreditSourceQuarte("0");
                    dbAccSumBalance.setCreditSourceYear("0");
                    dbAccSumBalance.setBalanceDest("0");
                    dbAccSumBalance.setBalanceSource("0");
                    dbAccSumBalance.setBalanceDest(accDetailBalTempSchema.getBalanceDest());
                    dbAccSumBalance.setBalanceSource(accDetailBalTempSchema.getBalanceSource());
                    //插入记录
                    dbAccSumBalance.insert(dbpool);
                  }
                  // 保存年初数据
                  String strCurrentYearMonth = ""+j;
                  // Characters 4 and 5 of j are the month, so a January period also gets a
                  // BalanceKind '2' row at the same level, accumulated or inserted exactly like
                  // the kind '3' row.
                  if("01".equals(strCurrentYearMonth.substring(4,6))){
                    // dbAccSumBalance1 is created once per month and reused for every level; each
                    // getInfo call reloads it before any update.
                    iCount1 = dbAccSumBalance1.getInfo(dbpool,strCenterCode,strAccBookType, strAccBookCode, "" +
                                                    j, accDetailBalTempSchema.
                                                    getItemCode(),
                                                    strDirectionIdxTmp, "2",
                                                    accDetailBalTempSchema.
                                                    getCurrency());
                    if(iCount1==0) {
                    //如果存在则累加
                    dbAccSumBalance1.setBalanceDest("" +
                      (Double.parseDouble(dbAccSumBalance1.getBalanceDest()) +
                       Double.parseDouble(accDetailBalTempSchema.getBalanceDest())));
                    dbAccSumBalance1.setBalanceSource("" +
                      (Double.parseDouble(dbAccSumBalance1.getBalanceSource()) +
                       Double.parseDouble(accDetailBalTempSchema.getBalanceSource())));
                    //更新记录
                    dbAccSumBalance1.update(dbpool);
                  } else {
                    //否则新增记录
                    dbAccSumBalance = new DBAccSumBalance();
                    // The inserted kind '2' row is filled on dbAccSumBalance1 with the same zero
                    // movements and temporary balance as the kind '3' row.
                    dbAccSumBalance1.setAccBookType(accDetailBalTempSchema.getAccBookType());
                    dbAccSumBalance1.setAccBookCode(accDetailBalTempSchema.getAccBookCode());
                    dbAccSumBalance1.setCenterCode(accDetailBalTempSchema.getCenterCode());
                    dbAccSumBalance1.setCurrency(accDetailBalTempSchema.getCurrency());
                    dbAccSumBalance1.setYearMonth("" + j);
                    dbAccSumBalance1.setItemCode(accDetailBalTempSchema.getItemCode());
                    dbAccSumBalance1.setDirectionIdx(strDirectionIdxTmp);
                    dbAccSumBalance1.setBalanceKind("2");
                    dbAccSumBalance1.setDebitDest("0");
                    dbAccSumBalance1.setDebitDestQuarter("0");
                    dbAccSumBalance1.setDebitDestYear("0");
                    dbAccSumBalance1.setCreditDest("0");
                    dbAccSumBalance1.setCreditDestQuarter("0");
                    dbAccSumBalance1.setCreditDestYear("0");
                    dbAccSumBalance1.setDebitSource("0");
                    dbAccSumBalance1.setDebitSourceQuarter("0");
                    dbAccSumBalance1.setDebitSourceYear("0");
                    dbAccSumBalance1.setCreditSource("0");
                    dbAccSumBalance1.setCreditSourceQuarte("0");
                    dbAccSumBalance1.setCreditSourceYear("0");
                    dbAccSumBalance1.setBalanceDest("0");
                    dbAccSumBalance1.setBalanceSource("0");
                    dbAccSumBalance1.setBalanceDest(accDetailBalTempSchema.getBalanceDest());
                    dbAccSumBalance1.setBalanceSource(accDetailBalTempSchema.getBalanceSource());
                    //插入记录
                    dbAccSumBalance1.insert(dbpool);
                  }
                }
                // After the '00' pass the walk stops; otherwise the last segment is cut from the
                // prefix.
                if(strDirectionTmp.trim().equals("")) {
                  blFlag = true;
                }else {
                  // Cutting a segment: count the slashes, subtract one, and keep everything up to
                  // and including the slash at that position. For '01/02/03/' the count is 3, so
                  // the prefix becomes '01/02/', then '01/', then empty, giving four postings:
                  // '01/02/03/', '01/02/', '01/' and '00'.
                  iAddress = 0;
                  iCount = 0;
                  for(;iAddress<strDirectionTmp.length();iAddress++) {
                    if(strDirectionTmp.charAt(iAddress) == '/')iCount++;
                  }
                  if(--iCount>0) {
                    //取字符串strDirectionTmp中第iCount个字符'/'的坐标
                    iAddress = Str.getPos(strDirectionTmp,"/",iCount);
                    strDirectionTmp = strDirectionTmp.substring(0,iAddress+1);
                  }else {
                    // A single-segment index such as '01/' has one slash, so the count drops to 0
                    // and the prefix is cleared; a prefix with no slash is cleared the same way
                    // after one pass.
                    strDirectionTmp = "";
                  }
                }
                }
              }
            }
          }
        }
      }
    } catch(UserException ue) {
      throw ue;
    } catch(SQLException se) {
      throw se;
    } catch(Exception e) {
      throw e;
    }
  }

  /**
   * 逐条处理表BLAccDetailBalTemp的辅助信息,按开始年月是否为结转期分别处理汇总余额
   */
  public void justSumBalTrace(DbPool dbpool,String strAccBookType, String strAccBookCode,
                              String strCenterCode,String strStartYearMonth,
                              String strEndYearMonth,String strYearMonthJS,
                              String strSessionId)
                              throws UserException,SQLException,Exception{
    // Sum-level counterpart of justDetailBalTrace: each closing-period temporary row goes to
    // justSumBalTraceJS when the start period ends in JS, otherwise to justAccSumBalTraceJSAfter
    // for the months from start to end. endFinal calls it right after justDetailBalTrace with the
    // same arguments, in both the closing phase and the following-year phase.
    String strWherePart = "";
    int i = 0;
    BLAccDetailBalTemp blAccDetailBalTemp = new BLAccDetailBalTemp();

    try{
      //取得表BLAccDetailBalTemp辅助信息年月为本年去年
      strWherePart = "AccBookType='" + quoteLiteral(strAccBookType.trim()) + "'" +
                     " And AccBookCode='" + quoteLiteral(strAccBookCode.trim()) + "'" +
                     " And CenterCode='" + quoteLiteral(strCenterCode.trim()) + "'" +
                     " And YearMonth='" + quoteLiteral(strYearMonthJS.trim()) + "'" +
                     " And SessionId='" + quoteLiteral(strSessionId.trim()) + "'";
      //根据条件查询取得记录集
      blAccDetailBalTemp.query(dbpool,strWherePart,0);
      if(blAccDetailBalTemp.getSize() > 0) {
        //结转上期至其他年月
        for(i=0;i<blAccDetailBalTemp.getSize();i++) {
          //开始年月的月份部分为JS时按结转期处理
          if(strStartYearMonth.trim().substring(4,6).equals("JS")) {
            // Arguments follow the helper's order: center first, then book type and book code.
            justSumBalTraceJS(dbpool,blAccDetailBalTemp, strCenterCode,
                              strAccBookType,strAccBookCode,strYearMonthJS,i);
          }else {
            // The after-closing helper takes the months from the bounds only; strYearMonthJS is
            // not passed on.
            justAccSumBalTraceJSAfter(dbpool,blAccDetailBalTemp,
                                      strStartYearMonth,strEndYearMonth,
                                      strAccBookType, strAccBookCode,
                                      strCenterCode, i);
          }
        }
      }
    } catch(UserException ue) {
      throw ue;
    } catch(SQLException se) {
      throw se;
    } catch(Exception e) {
      throw e;
    }

  }

/**
 * 
 * 财务结转
 */

	public void deleteAndGetJust(DbPool dbpool, String strAccBookType,
			String strAccBookCode, String strCenterCode, String strYearMonthJS)
			throws UserException, SQLException, Exception {
		// Seeds the closing period with copies of the year's month-12 balances. It deletes what
		// the closing period already holds in three tables, then copies every month-12 row of
		// AccDetailBalTrace, the kind '3' rows of AccSumBalTrace (relabelled kind '6') and every
		// AccArticleBalance row into the closing period. endFinal calls this only for books that
		// are not trial-edit, before the temporary closing balances are added on top.
		String strWherePart = ""; // 查询条件
		String strSQL = "";
		String strYearMonth = "";
		int iCount = 0;
		int i = 0;

		/** 日余额 */
		BLAccDetailBalTrace blAccDetailBalTrace = new BLAccDetailBalTrace();
		DBAccDetailBalTrace dbAccDetailBalTrace = new DBAccDetailBalTrace();
		AccDetailBalTraceSchema accDetailBalTraceSchema = new AccDetailBalTraceSchema();

		/** 月余额 */
		BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();
		DBAccSumBalTrace dbAccSumBalTrace = new DBAccSumBalTrace();
		AccSumBalTraceSchema accSumBalTraceSchema = new AccSumBalTraceSchema();

		/** 子账户余额 */
		BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
		DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
		AccArticleBalanceSchema accArticleBalanceSchema = new AccArticleBalanceSchema();

		// strYearMonth becomes the first four characters of the trimmed closing period followed by
		// 12, the source period for all three copies.
		try {

			// 由结转年月得到年度余额日期串
			strYearMonth = strYearMonthJS.trim().substring(0, 4) + "12";

			/** 删除中间步骤余额表 */
			strSQL = "Delete From AccSumBalTrace " + "Where  AccBookType='"
					+ sqlLiteral(strAccBookType.trim()) + "'" + " And AccBookCode='"
					+ sqlLiteral(strAccBookCode.trim()) + "'" + " And CenterCode='"
					+ sqlLiteral(strCenterCode.trim()) + "'" + " And YearMonth='"
					+ sqlLiteral(strYearMonthJS.trim()) + "'" + " And BalanceKind='6'";
			// Deleting first makes the method repeatable: a second run replaces the closing
			// period's rows instead of adding another copy of the month-12 figures. Only kind '6'
			// rows leave AccSumBalTrace, the kind this method and justSumBalTraceJS write for the
			// closing period.
			dbpool.delete(strSQL);

			strSQL = "Delete From AccDetailBalTrace " + "Where  AccBookType='"
					+ sqlLiteral(strAccBookType.trim()) + "'" + " And AccBookCode='"
					+ sqlLiteral(strAccBookCode.trim()) + "'" + " And CenterCode='"
					+ sqlLiteral(strCenterCode.trim()) + "'" + " And YearMonth='"
					+ sqlLiteral(strYearMonthJS.trim()) + "'";
			// Every AccDetailBalTrace row of the closing period is removed, whatever its item,
			// currency or branch.
			dbpool.delete(strSQL);

			strSQL = "Delete From AccArticleBalance " + "Where  AccBookType='"
					+ sqlLiteral(strAccBookType.trim()) + "'" + " And AccBookCode='"
					+ sqlLiteral(strAccBookCode.trim()) + "'" + " And CenterCode='"
					+ sqlLiteral(strCenterCode.trim()) + "'" + " And YearMonth='"
					+ sqlLiteral(strYearMonthJS.trim()) + "'";
			// AccArticleBalance rows of the closing period are removed the same way, across all
			// branches.
			dbpool.delete(strSQL);

			/**
			 * 日余额 记录结转后该币种状态的年度余额
			 */

			strWherePart = "AccBookType='" + sqlLiteral(strAccBookType.trim()) + "'"
					+ " And AccBookCode='" + sqlLiteral(strAccBookCode.trim()) + "'"
					+ " And CenterCode='" + sqlLiteral(strCenterCode.trim()) + "'"
					+ " And YearMonth='" + sqlLiteral(strYearMonth.trim()) + "'";

			// Every month-12 detail trace row of the book is taken, for all items, currencies and
			// branches.
			blAccDetailBalTrace.query(dbpool, strWherePart, 0);
			iCount = blAccDetailBalTrace.getSize();

			if (iCount > 0) {
				for (i = 0; i < iCount; i++) {
					accDetailBalTraceSchema = blAccDetailBalTrace.getArr(i);

					// A new row object per source row, filled field by field with the period
					// replaced by the closing period. Movements, quarter and year totals and
					// balances are all copied, so the closing period starts as an exact image of
					// month 12.
					dbAccDetailBalTrace = new DBAccDetailBalTrace();
					/** 为日余额赋值 */
					dbAccDetailBalTrace.setAccBookType(accDetailBalTraceSchema
							.getAccBookType());
					dbAccDetailBalTrace.setAccBookCode(accDetailBalTraceSchema
							.getAccBookCode());
					dbAccDetailBalTrace.setCenterCode(accDetailBalTraceSchema
							.getCenterCode());
					dbAccDetailBalTrace.setCurrency(accDetailBalTraceSchema
							.getCurrency());
					/** 结转 */
					dbAccDetailBalTrace.setYearMonth(strYearMonthJS);
					dbAccDetailBalTrace.setFlag(accDetailBalTraceSchema
							.getFlag());
					dbAccDetailBalTrace.setItemCode(accDetailBalTraceSchema
							.getItemCode());
					dbAccDetailBalTrace
							.setDirectionIdx(accDetailBalTraceSchema
									.getDirectionIdx());
					dbAccDetailBalTrace
							.setDirecitonOther(accDetailBalTraceSchema
									.getDirecitonOther());
					dbAccDetailBalTrace.setF01(accDetailBalTraceSchema.getF01());
					dbAccDetailBalTrace.setF02(accDetailBalTraceSchema.getF02());
					dbAccDetailBalTrace.setF03(accDetailBalTraceSchema.getF03());
					dbAccDetailBalTrace.setF04(accDetailBalTraceSchema.getF04());
					dbAccDetailBalTrace.setF05(accDetailBalTraceSchema.getF05());
					dbAccDetailBalTrace.setF06(accDetailBalTraceSchema.getF06());
					dbAccDetailBalTrace.setF07(accDetailBalTraceSchema.getF07());
					dbAccDetailBalTrace.setF08(accDetailBalTraceSchema.getF08());
					dbAccDetailBalTrace.setF09(accDetailBalTraceSchema.getF09());
					dbAccDetailBalTrace.setF10(accDetailBalTraceSchema.getF10());
					dbAccDetailBalTrace.setF11(accDetailBalTraceSchema.getF11());
					dbAccDetailBalTrace.setF12(accDetailBalTraceSchema.getF12());
					dbAccDetailBalTrace.setF13(accDetailBalTraceSchema.getF13());
					dbAccDetailBalTrace.setF14(accDetailBalTraceSchema.getF14());
					dbAccDetailBalTrace.setF15(accDetailBalTraceSchema.getF15());
					dbAccDetailBalTrace.setF16(accDetailBalTraceSchema.getF16());
					dbAccDetailBalTrace.setF17(accDetailBalTraceSchema.getF17());
					dbAccDetailBalTrace.setF18(accDetailBalTraceSchema.getF18());
					dbAccDetailBalTrace.setF19(accDetailBalTraceSchema.getF19());
					dbAccDetailBalTrace.setF20(accDetailBalTraceSchema.getF20());
					dbAccDetailBalTrace.setF21(accDetailBalTraceSchema.getF21());
					dbAccDetailBalTrace.setF22(accDetailBalTraceSchema.getF22());
					dbAccDetailBalTrace.setF23(accDetailBalTraceSchema.getF23());
					dbAccDetailBalTrace.setF24(accDetailBalTraceSchema.getF24());
					dbAccDetailBalTrace.setF25(accDetailBalTraceSchema.getF25());
					dbAccDetailBalTrace.setF26(accDetailBalTraceSchema.getF26());
					dbAccDetailBalTrace.setF27(accDetailBalTraceSchema.getF27());
					dbAccDetailBalTrace.setF28(accDetailBalTraceSchema.getF28());
					dbAccDetailBalTrace.setF29(accDetailBalTraceSchema.getF29());
					dbAccDetailBalTrace.setF30(accDetailBalTraceSchema.getF30());
					dbAccDetailBalTrace.setDebitDest(accDetailBalTraceSchema
							.getDebitDest());
					dbAccDetailBalTrace
							.setDebitDestQuarter(accDetailBalTraceSchema
									.getDebitDestQuarter());
					dbAccDetailBalTrace
							.setDebitDestYear(accDetailBalTraceSchema
									.getDebitDestYear());
					dbAccDetailBalTrace.setCreditDest(accDetailBalTraceSchema
							.getCreditDest());
					dbAccDetailBalTrace
							.setCreditDestQuarter(accDetailBalTraceSchema
									.getCreditDestQuarter());
					dbAccDetailBalTrace
							.setCreditDestYear(accDetailBalTraceSchema
									.getCreditDestYear());
					dbAccDetailBalTrace.setDebitSource(accDetailBalTraceSchema
							.getDebitSource());
					dbAccDetailBalTrace
							.setDebitSourceQuarter(accDetailBalTraceSchema
									.getDebitSourceQuarter());
					dbAccDetailBalTrace
							.setDebitSourceYear(accDetailBalTraceSchema
									.getDebitSourceYear());
					dbAccDetailBalTrace.setCreditSource(accDetailBalTraceSchema
							.getCreditSource());
					dbAccDetailBalTrace
							.setCreditSourceQuarte(accDetailBalTraceSchema
									.getCreditSourceQuarte());
					dbAccDetailBalTrace
							.setCreditSourceYear(accDetailBalTraceSchema
									.getCreditSourceYear());
					dbAccDetailBalTrace.setBalanceDest(accDetailBalTraceSchema
							.getBalanceDest());
					dbAccDetailBalTrace
							.setBalanceSource(accDetailBalTraceSchema
									.getBalanceSource());
					/** 生成日余额 */
					dbAccDetailBalTrace.insert(dbpool);

				}
			}

			/**
			 * 月余额 结转年末,直接记录余额
			 */
			strWherePart = "AccBookType='" + sqlLiteral(strAccBookType.trim()) + "'"
					+ " And AccBookCode='" + sqlLiteral(strAccBookCode.trim()) + "'"
					+ " And CenterCode='" + sqlLiteral(strCenterCode.trim()) + "'"
					+ " And YearMonth='" + sqlLiteral(strYearMonth.trim()) + "'"
					+ " And BalanceKind='3'";

			// Only BalanceKind '3' sum rows are taken from month 12.
			blAccSumBalTrace.query(dbpool, strWherePart, 0);
			iCount = blAccSumBalTrace.getSize();

			if (iCount > 0) {
				for (i = 0; i < iCount; i++) {
					accSumBalTraceSchema = blAccSumBalTrace.getArr(i);

					// The copy keeps every amount column but is stored as BalanceKind '6' in the
					// closing period; justSumBalTraceJS later adds the temporary amounts to these
					// same kind '6' rows.
					dbAccSumBalTrace = new DBAccSumBalTrace();
					/** 为月余额赋值 */
					dbAccSumBalTrace.setAccBookType(accSumBalTraceSchema
							.getAccBookType());
					dbAccSumBalTrace.setAccBookCode(accSumBalTraceSchema
							.getAccBookCode());
					dbAccSumBalTrace.setCenterCode(accSumBalTraceSchema
							.getCenterCode());
					dbAccSumBalTrace.setCurrency(accSumBalTraceSchema
							.getCurrency());
					/** 结转 */
					dbAccSumBalTrace.setYearMonth(strYearMonthJS);
					dbAccSumBalTrace.setFlag(accSumBalTraceSchema.getFlag());
					dbAccSumBalTrace
							.setItemCode(accSumBalTraceSchema.getItemCode());
					dbAccSumBalTrace
							.setDirectionIdx(accSumBalTraceSchema
									.getDirectionIdx());
					/** 年结余额 */
					dbAccSumBalTrace.setBalanceKind("6");
					dbAccSumBalTrace.setDebitDest(accSumBalTraceSchema
							.getDebitDest());
					dbAccSumBalTrace.setDebitDestQuarter(accSumBalTraceSchema
							.getDebitDestQuarter());
					dbAccSumBalTrace.setDebitDestYear(accSumBalTraceSchema
							.getDebitDestYear());
					dbAccSumBalTrace.setCreditDest(accSumBalTraceSchema
							.getCreditDest());
					dbAccSumBalTrace.setCreditDestQuarter(accSumBalTraceSchema
							.getCreditDestQuarter());
					dbAccSumBalTrace.setCreditDestYear(accSumBalTraceSchema
							.getCreditDestYear());
					dbAccSumBalTrace.setDebitSource(accSumBalTraceSchema
							.getDebitSource());
					dbAccSumBalTrace
							.setDebitSourceQuarter(accSumBalTraceSchema
									.getDebitSourceQuarter());
					dbAccSumBalTrace.setDebitSourceYear(accSumBalTraceSchema
							.getDebitSourceYear());
					dbAccSumBalTrace.setCreditSource(accSumBalTraceSchema
							.getCreditSource());
					dbAccSumBalTrace
							.setCreditSourceQuarte(accSumBalTraceSchema
									.getCreditSourceQuarte());
					dbAccSumBalTrace
							.setCreditSourceYear(accSumBalTraceSchema
									.getCreditSourceYear());
					dbAccSumBalTrace.setBalanceDest(accSumBalTraceSchema
							.getBalanceDest());
					dbAccSumBalTrace.setBalanceSource(accSumBalTraceSchema
							.getBalanceSource());
					/** 生成年余额 */
					dbAccSumBalTrace.insert(dbpool);

				}
			}

			/**
			 * 子账户余额 结转年末,结转子账户余额
			 */

			strWherePart = "AccBookType='" + sqlLiteral(strAccBookType.trim()) + "'"
					+ " And AccBookCode='" + sqlLiteral(strAccBookCode.trim()) + "'"
					+ " And CenterCode='" + sqlLiteral(strCenterCode.trim()) + "'"
					+ " And YearMonth='" + sqlLiteral(strYearMonth.trim()) + "'";

			// Article balances of month 12 are copied with branch, flag, both direction fields,
			// F01 to F30, all movements and both balances.
			blAccArticleBalance.query(dbpool, strWherePart, 0);
			iCount = blAccArticleBalance.getSize();

			if (iCount > 0) {
				for (i = 0; i < iCount; i++) {
					accArticleBalanceSchema = blAccArticleBalance.getArr(i);

					// The period is the only field that differs from the month-12 source row.
					dbAccArticleBalance = new DBAccArticleBalance();
					/** 为子账户余额赋值 */
					dbAccArticleBalance
							.setAccBookType(accArticleBalanceSchema
									.getAccBookType());
					dbAccArticleBalance
							.setAccBookCode(accArticleBalanceSchema
									.getAccBookCode());
					dbAccArticleBalance
							.setCenterCode(accArticleBalanceSchema
									.getCenterCode());
					dbAccArticleBalance
							.setBranchCode(accArticleBalanceSchema
									.getBranchCode());
					dbAccArticleBalance
							.setCurrency(accArticleBalanceSchema.getCurrency());
					dbAccArticleBalance.setFlag(accArticleBalanceSchema
							.getFlag());
					/** 本期 */
					dbAccArticleBalance.setYearMonth(strYearMonthJS);
					dbAccArticleBalance.setItemCode(accArticleBalanceSchema
							.getItemCode());
					dbAccArticleBalance
							.setDirectionIdx(accArticleBalanceSchema
									.getDirectionIdx());
					dbAccArticleBalance
							.setDirectionOther(accArticleBalanceSchema
									.getDirectionOther());
					dbAccArticleBalance.setDebitDest(accArticleBalanceSchema
							.getDebitDest());
					dbAccArticleBalance
							.setDebitDestQuarter(accArticleBalanceSchema
									.getDebitDestQuarter());
					dbAccArticleBalance
							.setDebitDestYear(accArticleBalanceSchema
									.getDebitDestYear());
					dbAccArticleBalance.setCreditDest(accArticleBalanceSchema
							.getCreditDest());
					dbAccArticleBalance
							.setCreditDestQuarter(accArticleBalanceSchema
									.getCreditDestQuarter());
					dbAccArticleBalance
							.setCreditDestYear(accArticleBalanceSchema
									.getCreditDestYear());
					dbAccArticleBalance.setDebitSource(accArticleBalanceSchema
							.getDebitSource());
					dbAccArticleBalance
							.setDebitSourceQuarter(accArticleBalanceSchema
									.getDebitSourceQuarter());
					dbAccArticleBalance
							.setDebitSourceYear(accArticleBalanceSchema
									.getDebitSourceYear());
					dbAccArticleBalance
							.setCreditSource(accArticleBalanceSchema
									.getCreditSource());
					dbAccArticleBalance
							.setCreditSourceQuarte(accArticleBalanceSchema
									.getCreditSourceQuarte());
					dbAccArticleBalance
							.setCreditSourceYear(accArticleBalanceSchema
									.getCreditSourceYear());
					dbAccArticleBalance.setF01(accArticleBalanceSchema.getF01());
					dbAccArticleBalance.setF02(accArticleBalanceSchema.getF02());
					dbAccArticleBalance.setF03(accArticleBalanceSchema.getF03());
					dbAccArticleBalance.setF04(accArticleBalanceSchema.getF04());
					dbAccArticleBalance.setF05(accArticleBalanceSchema.getF05());
					dbAccArticleBalance.setF06(accArticleBalanceSchema.getF06());
					dbAccArticleBalance.setF07(accArticleBalanceSchema.getF07());
					dbAccArticleBalance.setF08(accArticleBalanceSchema.getF08());
					dbAccArticleBalance.setF09(accArticleBalanceSchema.getF09());
					dbAccArticleBalance.setF10(accArticleBalanceSchema.getF10());
					dbAccArticleBalance.setF11(accArticleBalanceSchema.getF11());
					dbAccArticleBalance.setF12(accArticleBalanceSchema.getF12());
					dbAccArticleBalance.setF13(accArticleBalanceSchema.getF13());
					dbAccArticleBalance.setF14(accArticleBalanceSchema.getF14());
					dbAccArticleBalance.setF15(accArticleBalanceSchema.getF15());
					dbAccArticleBalance.setF16(accArticleBalanceSchema.getF16());
					dbAccArticleBalance.setF17(accArticleBalanceSchema.getF17());
					dbAccArticleBalance.setF18(accArticleBalanceSchema.getF18());
					dbAccArticleBalance.setF19(accArticleBalanceSchema.getF19());
					dbAccArticleBalance.setF20(accArticleBalanceSchema.getF20());
					dbAccArticleBalance.setF21(accArticleBalanceSchema.getF21());
					dbAccArticleBalance.setF22(accArticleBalanceSchema.getF22());
					dbAccArticleBalance.setF23(accArticleBalanceSchema.getF23());
					dbAccArticleBalance.setF24(accArticleBalanceSchema.getF24());
					dbAccArticleBalance.setF25(accArticleBalanceSchema.getF25());
					dbAccArticleBalance.setF26(accArticleBalanceSchema.getF26());
					dbAccArticleBalance.setF27(accArticleBalanceSchema.getF27());
					dbAccArticleBalance.setF28(accArticleBalanceSchema.getF28());
					dbAccArticleBalance.setF29(accArticleBalanceSchema.getF29());
					dbAccArticleBalance.setF30(accArticleBalanceSchema.getF30());
					/** 年结记录 */
					dbAccArticleBalance
							.setBalanceDest(accArticleBalanceSchema
									.getBalanceDest());
					dbAccArticleBalance
							.setBalanceSource(accArticleBalanceSchema
									.getBalanceSource());
					dbAccArticleBalance.insert(dbpool);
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

	/** 将字符串转为SQL字符常量内容(单引号加倍) */
	private static String sqlLiteral(String value) {
		// Quote doubling used by deleteAndGetJust; null passes through as null.
		return value == null ? null : value.replace("'", "''");
	}


	private static String quoteSql(String value) {
		// Quote doubling used by createProfitVoucher_bak; null passes through as null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 生成结转凭证
	 * @return 凭证号
	 */
	public String createProfitVoucher_bak(DbPool dbpool,String strAccbookType,String strBookcode,String strCenterCode,
			String strBranchCode,String strUserBranch,String strUserCode,String strYearMonthJS,
			String strVoucherType) throws UserException,SQLException,Exception{
		// Builds carry-forward voucher lines for the closing period like createProfitVoucher, but
		// with the type table and duplicate check written inline instead of taken from trialCheck.
		// Types 1 and 2 reverse nonzero trace balances of their item set against 4103 with
		// article-level detail; type 3 moves the net 4103 amount to 4104. Returns the voucher
		// number or throws when nothing was written.
		String strErrorMessage="";   	//错误信息
		String strWherePart="";			//查询的SQL语句中的Where部分
		String strItemPart="";			//科目代码的条件部分
		String strVoucherNo="";			//凭证号
		String strRemark="";			//摘要
		String strRemarkTmp="";			//摘要
		String strArticleCode="";		//核算项代码
		String strArticleCodeTmp="";	//临时的核算项代码
		String strVoucherDate="";		//凭证日期
		double dbExchageRate=0;//汇率
		double dbDebitSource=0;//借方原币
		double dbCreditSource=0;//贷方原币
		double dbTotalDebit=0;//总借方
		double dbDebitDest=0;//借方本币
		double dbTotalCredit=0;//总贷方
		double dbCreditDest=0;//贷方本币
		double dbSource=0;//原币
		double dbDest=0;//本币
		double dbTotalDebitSource=0;//借方原币
		double dbTotalCreditSource=0;//贷方原币
		double dbArticleBalanceDest=0;
		double dbArticleBalanceSource=0;
		// Set once any line is written for any currency; if it is still false at the end the
		// method throws instead of returning the voucher number.
		boolean blFlag=false;           //是否生成了凭证
		boolean blBalFlag=false;   //是否与核算项余额平
		int iArticleCount=0;	  //核算项余额数据的条数
		int iArtiBalCount=0;	  //核算项余额数据的条数
		// Line number within the voucher; it starts at 2 and keeps growing across currencies, so
		// each currency's lines follow the previous currency's.
		int iSuffixNo=0;        //凭证分录
		int iAddress=0;			//核算项代码在字符函数中的字节坐标
		int iArtiCountTmp=0;	//临时的核算项
		int iCount=0;
		int i=0,j=0;
		BLAccDetailBalTrace blAccDetailBalTrace=new BLAccDetailBalTrace();
		AccDetailBalTraceSchema accDetailBalTraceSchema=new AccDetailBalTraceSchema();
		DBAccMainVoucher dBAccMainVoucher=new DBAccMainVoucher();
		DBAccSubVoucher dBAccSubVoucher=new DBAccSubVoucher();
		BLAccSubVoucher blAccSubVoucher=new BLAccSubVoucher();
		DBAccVoucherArticle dBAccVoucherArticle=new DBAccVoucherArticle();
		BLAccVoucher blAccVoucher=new BLAccVoucher();
		BLAccArticleBalance blAccArticleBalance=new BLAccArticleBalance();
		BLAccItemArticle blAccItemArticle=new BLAccItemArticle();
		AccArticleBalanceSchema accArticleBalanceSchema=new AccArticleBalanceSchema();
   
		try{
			// The voucher date is December 31 of the closing year, built from the first four
			// characters of strYearMonthJS: a period starting with yyyy gives 'yyyy-12-31'.
			strVoucherDate=strYearMonthJS.substring(0,4)+"-12-31";
			if ("1".equals(strVoucherType)){    //损益类结转（除营业费用科目）
				// Type 1 covers items starting with 6 except the 6601 rows whose direction index
				// is not '6601/07/'; type 2 is exactly those 6601 rows; type 3 is item 4103. Each
				// fragment starts with And because it is appended after other conditions.
				strItemPart=" And SubStr(ItemCode,1,1)='6' And ((ItemCode = '6601' and directionidx = '6601/07/') or ItemCode <> '6601')";
				strRemarkTmp= "损益类科目余额结转";
				strErrorMessage="此决算月已经生成了损益类(除营业费用)结转凭证，不能再生成此类凭证了！";
			}else if ("2".equals(strVoucherType)){ //营业费用结转（当前损益）
				strItemPart=" And (ItemCode='6601' and directionidx <> '6601/07/')";
				strRemarkTmp= "损益类科目余额结转";
				strErrorMessage="此决算月已经生成了营业费用结转凭证，不能再生成此类凭证了！";
			}else if ("3".equals(strVoucherType)){								   //本年利润结转（本年利润）
				strItemPart=" And ItemCode='4103'";
				strRemarkTmp="本年利润余额结转";
				strErrorMessage="此决算月已经生成了本年利润结转凭证，不能再生成此类凭证了！";
			}else{
				// Any other type ends here before anything is written.
				throw new UserException(-13, -97, "BLAccFinalAccounts.createProfitVoucher()", "还没有实现此接口！");
			}
			
			//判断是否已经生成了此类凭证
			//本年利润此类不用判断
			if(!"3".equals(strVoucherType)){
				// Types 1 and 2 may be generated only once: any existing AccSubVoucher line of the
				// period for this branch that matches the same item filter blocks generation,
				// whichever voucher it belongs to. Type 3 skips the check.
				strWherePart=" CenterCode='"+quoteSql(strCenterCode.trim())+"'"+
							 " And AccBookType='"+quoteSql(strAccbookType.trim())+"'"+
							 " And AccBookCode='"+quoteSql(strBookcode.trim())+"'"+
							 " And YearMonth='"+quoteSql(strYearMonthJS.trim())+"'"+
							 " And F26='"+quoteSql(strBranchCode.trim())+"'"+
							 strItemPart;
				blAccSubVoucher.query(dbpool,strWherePart, 0);
				if (blAccSubVoucher.getSize()>0) throw new UserException(-13, -97, "BLAccFinalAccounts.createProfitVoucher()", strErrorMessage);
			}
			
			String strSQL="";//查询SQL语句

			//查询此核算帐薄的所有币种
			BLAccBookCurrency blAccBookCurrency=new BLAccBookCurrency();
			strWherePart=" CenterCode='"+quoteSql(strCenterCode.trim())+"'"+
						 " And AccBookType='"+quoteSql(strAccbookType.trim())+"'"+
						 " And AccBookCode='"+quoteSql(strBookcode.trim())+"'"+
						 " And BranchCode='"+quoteSql(strBranchCode.trim())+"'";
			// Lines are produced per currency configured for this branch's book; a branch with no
			// configured currency gets no lines and ends in the no-data exception.
			blAccBookCurrency.query(dbpool,strWherePart);
			
			//生成凭证编号
 			strVoucherNo=blAccVoucher.formatVoucherNo(strYearMonthJS.substring(0,4)+"12",
 					blAccVoucher.createVoucherNum2(dbpool,strCenterCode,strBranchCode,strAccbookType, strBookcode,strYearMonthJS.substring(0,4)+"12","5"));

 			// 根据凭证号生成主凭证

 			this.trialAccMainVoucher(dbpool, strAccbookType, strBookcode, strCenterCode,
					strBranchCode, strUserBranch, strUserCode, strYearMonthJS, 
					strVoucherNo, strVoucherDate, "6");

			//设定分录号
			iSuffixNo=2;
			//依币种生成凭证
			for (int index=0;index<blAccBookCurrency.getSize();index++){
				// The voucher number was drawn once, before the currency loop, for period year
				// plus 12 with the argument '5', so every currency's lines share one number. This
				// test splits the reversal of stored balances (types 1 and 2) from the 4103
				// transfer (type 3).
				if (!"3".equals(strVoucherType)){

					// Trace rows of the closing period for this currency and branch with a nonzero
					// BalanceDest, restricted by the type's item filter; each becomes one or more
					// reversing lines.
					strWherePart=" CenterCode='"+quoteSql(strCenterCode.trim())+"'"+
								 " And AccBookType='"+quoteSql(strAccbookType.trim())+"'"+
								 " And AccBookCode='"+quoteSql(strBookcode.trim())+"'"+
								 " And YearMonth='"+quoteSql(strYearMonthJS.trim())+"'"+
								 " And Currency='"+quoteSql(blAccBookCurrency.getArr(index).getCurrencyCode())+"'"+
								 " And F26='"+quoteSql(strBranchCode.trim())+"'"+
								 " And BalanceDest<>0 "+strItemPart;
					//查询损益类科目上报时的数据
					blAccDetailBalTrace.query(dbpool,strWherePart,0);
	
					iCount=blAccDetailBalTrace.getSize();
					if (iCount>0){
						// Any matching trace row marks the method as having produced content.
						blFlag=true;
						//向凭证中添加数据
						dbTotalDebit=0;
						// Totals restart for each currency, since the offsetting 4103 lines are
						// written per currency.
						dbTotalCredit=0;
						dbTotalDebitSource=0;
						dbTotalCreditSource=0;
						String strDirectionIdx="";
						String strDirectionIdx1="";
						for (i=0;i<iCount;i++){
							dbArticleBalanceDest=0;
							dbArticleBalanceSource=0;
							dbDebitSource=0;
							dbCreditSource=0;
							dbDebitDest=0;
							dbCreditDest=0;
							accDetailBalTraceSchema=blAccDetailBalTrace.getArr(i);
							
							blAccItemArticle=new BLAccItemArticle();
							blAccArticleBalance=new BLAccArticleBalance();
	
							//借贷合计
							if (Double.parseDouble(accDetailBalTraceSchema.getBalanceDest())>0){
								// A positive balance adds to the debit total; a zero or negative
								// one adds its magnitude to the credit total. With balances +300
								// and -200 the totals are 300 and 200.
								dbTotalDebit+=Double.parseDouble(accDetailBalTraceSchema.getBalanceDest());
							}else{
								dbTotalCredit+=-1*Double.parseDouble(accDetailBalTraceSchema.getBalanceDest());
							}

							// Source amounts are split by their own sign, independently of the
							// destination amount of the same row.
							if (Double.parseDouble(accDetailBalTraceSchema.getBalanceSource())>0){
								dbTotalDebitSource+=Double.parseDouble(accDetailBalTraceSchema.getBalanceSource());
							}else{
								dbTotalCreditSource+=-1*Double.parseDouble(accDetailBalTraceSchema.getBalanceSource());
							}
							
							// The article-balance key is the item code joined to the direction
							// index: item 6601 with index '07/' gives '6601/07/', and index '00'
							// gives just '6601/'. geneJustAccJS writes its temporary article rows
							// with keys of this same form.
							strDirectionIdx=accDetailBalTraceSchema.getDirectionIdx().trim();
							if (strDirectionIdx.equals("00")){
								strDirectionIdx=accDetailBalTraceSchema.getItemCode().trim();
								strDirectionIdx1=strDirectionIdx+"/";
							}else{
								strDirectionIdx=accDetailBalTraceSchema.getItemCode().trim()+"/"+
												accDetailBalTraceSchema.getDirectionIdx().trim();
								strDirectionIdx1=strDirectionIdx;
							}
							
							strWherePart=" CenterCode='"+quoteSql(strCenterCode.trim())+"'"+
								 " And AccBookType='"+quoteSql(strAccbookType.trim())+"'"+
								 " And AccBookCode='"+quoteSql(strBookcode.trim())+"'"+
								 " And YearMonth='"+quoteSql(strYearMonthJS.trim())+"'"+
								 " And BranchCode='"+quoteSql(strBranchCode.trim())+"'"+
								 " And Currency='"+quoteSql(accDetailBalTraceSchema.getCurrency().trim())+"'"+
								 " And ItemCode='"+quoteSql(accDetailBalTraceSchema.getItemCode().trim())+"'"+
								 " And DirectionIdx='"+quoteSql(strDirectionIdx1)+"'"+
								 " And Currency='"+quoteSql(accDetailBalTraceSchema.getCurrency().trim())+"'"+
								 " And BalanceDest<>0";
							// Article balances are matched on BranchCode rather than F26, repeat
							// the currency condition, and only rows with a nonzero BalanceDest
							// take part.
							blAccArticleBalance.query(dbpool,strWherePart,0);
							
							iArtiBalCount=blAccArticleBalance.getSize();
							
							//计算明细轧差数据
							for (j=0;j<iArtiBalCount;j++){
								// This first pass only sums the article balances of the current
								// trace row.
								accArticleBalanceSchema=blAccArticleBalance.getArr(j);
								dbArticleBalanceDest+=Double.parseDouble(accArticleBalanceSchema.getBalanceDest().trim());
								dbArticleBalanceSource+=Double.parseDouble(accArticleBalanceSchema.getBalanceSource().trim());
							}
							
							//轧差明细余额
							dbArticleBalanceDest=dbArticleBalanceDest-Double.parseDouble(accDetailBalTraceSchema.getBalanceDest());
							// The difference is article total minus trace balance. Example:
							// article rows of 120 and 80 against a trace balance of 210 leave -10,
							// which is written below as an extra line so that the lines of this
							// row together reverse exactly the trace balance.
							dbArticleBalanceSource=dbArticleBalanceSource-Double.parseDouble(accDetailBalTraceSchema.getBalanceSource());						
							
							blBalFlag=false;
							// Differences up to 0.00001 in absolute value count as equal and add
							// no line. Only the BalanceDest difference decides; the source
							// difference is simply written along with it.
							if (Math.abs(dbArticleBalanceDest)>0.00001) blBalFlag=true;
							
							String strArticleCodeTemp="";//核算代码
							//暂存凭证明细
							for (j=0;j<iArtiBalCount;j++){
								dbExchageRate=1;//汇率
								accArticleBalanceSchema=blAccArticleBalance.getArr(j);
								
								strArticleCodeTemp=accArticleBalanceSchema.getDirectionOther();
								
								//添加分录
								dBAccSubVoucher=new DBAccSubVoucher();
								// Each article row becomes one line on the trace row's item and
								// direction index, carrying the article's other-direction and F
								// fields but the trace row's F26.
								dBAccSubVoucher.setAccBookCode(strBookcode);
								dBAccSubVoucher.setAccBookType(strAccbookType);
								dBAccSubVoucher.setCenterCode(strCenterCode);
								dBAccSubVoucher.setCurrency(accDetailBalTraceSchema.getCurrency());
								dBAccSubVoucher.setDirectionIdx(accDetailBalTraceSchema.getDirectionIdx());
								dBAccSubVoucher.setDirectionOther(accArticleBalanceSchema.getDirectionOther());
								dBAccSubVoucher.setF01(accArticleBalanceSchema.getF01());
								dBAccSubVoucher.setF02(accArticleBalanceSchema.getF02());
								dBAccSubVoucher.setF03(accArticleBalanceSchema.getF03());
								dBAccSubVoucher.setF04(accArticleBalanceSchema.getF04());
								dBAccSubVoucher.setF05(accArticleBalanceSchema.getF05());
								dBAccSubVoucher.setF06(accArticleBalanceSchema.getF06());
								dBAccSubVoucher.setF07(accArticleBalanceSchema.getF07());
								dBAccSubVoucher.setF08(accArticleBalanceSchema.getF08());
								dBAccSubVoucher.setF09(accArticleBalanceSchema.getF09());
								dBAccSubVoucher.setF10(accArticleBalanceSchema.getF10());
								dBAccSubVoucher.setF11(accArticleBalanceSchema.getF11());
								dBAccSubVoucher.setF12(accArticleBalanceSchema.getF12());
								dBAccSubVoucher.setF13(accArticleBalanceSchema.getF13());
								dBAccSubVoucher.setF14(accArticleBalanceSchema.getF14());
								dBAccSubVoucher.setF15(accArticleBalanceSchema.getF15());
								dBAccSubVoucher.setF16(accArticleBalanceSchema.getF16());
								dBAccSubVoucher.setF17(accArticleBalanceSchema.getF17());
								dBAccSubVoucher.setF18(accArticleBalanceSchema.getF18());
								dBAccSubVoucher.setF19(accArticleBalanceSchema.getF19());
								dBAccSubVoucher.setF20(accArticleBalanceSchema.getF20());
								dBAccSubVoucher.setF21(accArticleBalanceSchema.getF21());
								dBAccSubVoucher.setF22(accArticleBalanceSchema.getF22());
								dBAccSubVoucher.setF23(accArticleBalanceSchema.getF23());
								dBAccSubVoucher.setF24(accArticleBalanceSchema.getF24());
								dBAccSubVoucher.setF25(accArticleBalanceSchema.getF25());
								dBAccSubVoucher.setF26(accDetailBalTraceSchema.getF26());
								dBAccSubVoucher.setF27(accArticleBalanceSchema.getF27());
								dBAccSubVoucher.setF28(accArticleBalanceSchema.getF28());
								dBAccSubVoucher.setF29(accArticleBalanceSchema.getF29());
								dBAccSubVoucher.setF30(accArticleBalanceSchema.getF30());
								dBAccSubVoucher.setItemCode(accDetailBalTraceSchema.getItemCode());
								//借贷
								if (Double.parseDouble(accArticleBalanceSchema.getBalanceDest())>0) {
									// The line reverses the article balance: a positive balance of
									// 150 is written as a credit of 150, a negative one as a debit
									// of its magnitude. The exchange rate is destination over
									// source rounded to five places, so 150 over 20 gives 7.5.
									strRemark=strRemarkTmp;
									dbCreditDest=Double.parseDouble(accArticleBalanceSchema.getBalanceDest());
									dbDebitDest=0;
									dbCreditSource=Double.parseDouble(accArticleBalanceSchema.getBalanceSource());
									dbDebitSource=0;
									dbExchageRate=Str.round(dbCreditDest/dbCreditSource, 5);
								}else{
									strRemark=strRemarkTmp;
									dbDebitDest=-1*Double.parseDouble(accArticleBalanceSchema.getBalanceDest());
									dbCreditDest=0;	
									dbDebitSource=-1*Double.parseDouble(accArticleBalanceSchema.getBalanceSource());
									dbCreditSource=0;
									dbExchageRate=Str.round(dbDebitDest/dbDebitSource, 5); 
								}
								//设定汇率
								dBAccSubVoucher.setExchangeRate(""+dbExchageRate);
								//设定金额
								dBAccSubVoucher.setCreditDest(""+dbCreditDest);
								dBAccSubVoucher.setCreditSource(""+dbCreditSource);
								dBAccSubVoucher.setDebitDest(""+dbDebitDest);
								dBAccSubVoucher.setDebitSource(""+dbDebitSource);
								//摘要
								dBAccSubVoucher.setRemark(strRemark);
								//分录号
								dBAccSubVoucher.setSuffixNo(""+iSuffixNo);
								//凭证号
								dBAccSubVoucher.setVoucherNo(strVoucherNo);
								dBAccSubVoucher.setYearMonth(strYearMonthJS);
								//添加凭证明细
								dBAccSubVoucher.insert(dbpool);
								//分录号加1
								iSuffixNo+=1;
							}
									
							if (blBalFlag){
								//添加分录(轧差结果)
								dBAccSubVoucher=new DBAccSubVoucher();
								// The extra line has no article row of its own: it takes the trace
								// row's other-direction field and the F fields still held in
								// accArticleBalanceSchema from the loop above.
								dBAccSubVoucher.setAccBookCode(strBookcode);
								dBAccSubVoucher.setAccBookType(strAccbookType);
								dBAccSubVoucher.setCenterCode(strCenterCode);
								dBAccSubVoucher.setCurrency(accDetailBalTraceSchema.getCurrency());
								dBAccSubVoucher.setDirectionIdx(accDetailBalTraceSchema.getDirectionIdx());
								dBAccSubVoucher.setDirectionOther(accDetailBalTraceSchema.getDirecitonOther());
								// This fixed rate is replaced further down by the rate computed
								// from the difference amounts.
								dBAccSubVoucher.setExchangeRate("1.00000");
								dBAccSubVoucher.setF01(accArticleBalanceSchema.getF01());
								dBAccSubVoucher.setF02(accArticleBalanceSchema.getF02());
								dBAccSubVoucher.setF03(accArticleBalanceSchema.getF03());
								dBAccSubVoucher.setF04(accArticleBalanceSchema.getF04());
								dBAccSubVoucher.setF05(accArticleBalanceSchema.getF05());
								dBAccSubVoucher.setF06(accArticleBalanceSchema.getF06());
								dBAccSubVoucher.setF07(accArticleBalanceSchema.getF07());
								dBAccSubVoucher.setF08(accArticleBalanceSchema.getF08());
								dBAccSubVoucher.setF09(accArticleBalanceSchema.getF09());
								dBAccSubVoucher.setF10(accArticleBalanceSchema.getF10());
								dBAccSubVoucher.setF11(accArticleBalanceSchema.getF11());
								dBAccSubVoucher.setF12(accArticleBalanceSchema.getF12());
								dBAccSubVoucher.setF13(accArticleBalanceSchema.getF13());
								dBAccSubVoucher.setF14(accArticleBalanceSchema.getF14());
								dBAccSubVoucher.setF15(accArticleBalanceSchema.getF15());
								dBAccSubVoucher.setF16(accArticleBalanceSchema.getF16());
								dBAccSubVoucher.setF17(accArticleBalanceSchema.getF17());
								dBAccSubVoucher.setF18(accArticleBalanceSchema.getF18());
								dBAccSubVoucher.setF19(accArticleBalanceSchema.getF19());
								dBAccSubVoucher.setF20(accArticleBalanceSchema.getF20());
								dBAccSubVoucher.setF21(accArticleBalanceSchema.getF21());
								dBAccSubVoucher.setF22(accArticleBalanceSchema.getF22());
								dBAccSubVoucher.setF23(accArticleBalanceSchema.getF23());
								dBAccSubVoucher.setF24(accArticleBalanceSchema.getF24());
								dBAccSubVoucher.setF25(accArticleBalanceSchema.getF25());
								dBAccSubVoucher.setF26(accDetailBalTraceSchema.getF26());
								dBAccSubVoucher.setF27(accArticleBalanceSchema.getF27());
								dBAccSubVoucher.setF28(accArticleBalanceSchema.getF28());
								dBAccSubVoucher.setF29(accArticleBalanceSchema.getF29());
								dBAccSubVoucher.setF30(accArticleBalanceSchema.getF30());
								
								dBAccSubVoucher.setItemCode(accDetailBalTraceSchema.getItemCode());

								//借贷
								if (dbArticleBalanceDest>0) {
									// A positive difference means the articles hold more than the
									// trace row, so the excess is debited; a negative one is
									// credited by its magnitude. In the -10 example this is a
									// credit of 10.
									strRemark=strRemarkTmp;

									dbDebitDest=dbArticleBalanceDest;
									dbCreditDest=0;
									dbDebitSource=dbArticleBalanceSource;
									dbCreditSource=0;
									dbExchageRate=Str.round(dbDebitDest/dbDebitSource, 5);
								}else{
									strRemark=strRemarkTmp;
									dbCreditDest=-1*dbArticleBalanceDest;
									dbDebitDest=0;	
									dbCreditSource=-1*dbArticleBalanceSource;
									dbDebitSource=0;
									dbExchageRate=Str.round(dbCreditDest/dbCreditSource, 5); 
								}
								dBAccSubVoucher.setExchangeRate(""+dbExchageRate);
								//设定金额
								dBAccSubVoucher.setCreditDest(""+dbCreditDest);
								dBAccSubVoucher.setCreditSource(""+dbCreditSource);
								dBAccSubVoucher.setDebitDest(""+dbDebitDest);
								dBAccSubVoucher.setDebitSource(""+dbDebitSource);
								dBAccSubVoucher.setRemark(strRemark);
								dBAccSubVoucher.setSuffixNo(""+iSuffixNo);
								dBAccSubVoucher.setVoucherNo(strVoucherNo);
								dBAccSubVoucher.setYearMonth(strYearMonthJS);
								dBAccSubVoucher.insert(dbpool);
								iSuffixNo+=1;
							} // if
						}	// for
						//添加分录(合计,借方)
						if (dbTotalDebit!=0){
							// The 4103 lines balance the voucher per currency: the debit line
							// carries the total of positive balances credited above, the credit
							// line the total of negative ones debited above. Balances +300 and
							// -200 give 4103 debit 300 and 4103 credit 200; each line is written
							// only when its total is nonzero.
							dBAccSubVoucher=new DBAccSubVoucher();
							dBAccSubVoucher.setAccBookCode(strBookcode);
							dBAccSubVoucher.setAccBookType(strAccbookType);
							dBAccSubVoucher.setCenterCode(strCenterCode);
							dBAccSubVoucher.setCurrency(accDetailBalTraceSchema.getCurrency());
							dBAccSubVoucher.setDirectionIdx("00");
							dBAccSubVoucher.setF26(strBranchCode);
							dBAccSubVoucher.setItemCode("4103");
							dBAccSubVoucher.setCreditDest("0");
							dBAccSubVoucher.setCreditSource("0");
							dbExchageRate=Str.round(dbTotalDebit/dbTotalDebitSource, 5);
							dBAccSubVoucher.setExchangeRate(""+dbExchageRate);
							
							dBAccSubVoucher.setDebitDest(""+(dbTotalDebit));
							dBAccSubVoucher.setDebitSource(""+(dbTotalDebitSource));
							dBAccSubVoucher.setRemark(strRemarkTmp);
							dBAccSubVoucher.setSuffixNo(""+iSuffixNo);
							dBAccSubVoucher.setVoucherNo(strVoucherNo);
							dBAccSubVoucher.setYearMonth(strYearMonthJS);
							dBAccSubVoucher.insert(dbpool);
							iSuffixNo+=1;
						}
						
						//添加分录(合计,贷方)
						if (dbTotalCredit!=0){
							dBAccSubVoucher=new DBAccSubVoucher();
							dBAccSubVoucher.setAccBookCode(strBookcode);
							dBAccSubVoucher.setAccBookType(strAccbookType);
							dBAccSubVoucher.setCenterCode(strCenterCode);
							dBAccSubVoucher.setCurrency(accDetailBalTraceSchema.getCurrency());
							dBAccSubVoucher.setDirectionIdx("00");
							dBAccSubVoucher.setF26(strBranchCode);
							dBAccSubVoucher.setItemCode("4103");
							dbExchageRate=Str.round(dbTotalCredit/dbTotalCreditSource, 5);
							dBAccSubVoucher.setExchangeRate(""+dbExchageRate);
							
							dBAccSubVoucher.setCreditDest(""+(dbTotalCredit));
							dBAccSubVoucher.setCreditSource(""+(dbTotalCreditSource));
							dBAccSubVoucher.setDebitDest("0");	
							dBAccSubVoucher.setDebitSource("0");

							dBAccSubVoucher.setRemark(strRemarkTmp);
							dBAccSubVoucher.setSuffixNo(""+iSuffixNo);
							dBAccSubVoucher.setVoucherNo(strVoucherNo);
							dBAccSubVoucher.setYearMonth(strYearMonthJS);
							dBAccSubVoucher.insert(dbpool);
							iSuffixNo+=1;
						}
					}	// if
				}else{ // 本年利润结转
					// Type 3: the net 4103 amount is the debit-minus-credit sum of lines already
					// in AccSubVoucher for this period, currency and branch, plus the stored trace
					// balance of 4103.
					ResultSet rsTmp = null;
					//计算结果方向
					strSQL = "Select Sum(DebitSource)-Sum(CreditSource) As Source,Sum(DebitDest)-Sum(CreditDest) As Dest From AccSubVoucher  Where CenterCode='"+quoteSql(strCenterCode.trim())+"'"+
						   " And AccBookType='"+quoteSql(strAccbookType.trim())+"'"+
						   " And AccBookCode='"+quoteSql(strBookcode.trim())+"'"+
						   " And YearMonth='"+quoteSql(strYearMonthJS.trim())+"'"+
						   " And Currency='"+quoteSql(blAccBookCurrency.getArr(index).getCurrencyCode())+"'"+
						   " And F26='"+quoteSql(strBranchCode.trim())+"'"+
						   " And ItemCode='4103' Group By ItemCode";
					// GROUP BY on a single item yields one row or none; with none, the zeros set
					// just below stay.
					rsTmp = dbpool.executeQuery(strSQL);
					dbSource=0;
					dbDest=0;
					while (rsTmp.next()){
						dbSource=rsTmp.getDouble("Source");
						dbDest=rsTmp.getDouble("Dest");
					}
					rsTmp.close();
					
					strSQL="Select Sum(BalanceSource) As Source,Sum(BalanceDest) As Dest From AccDetailBalTrace  Where CenterCode='"+quoteSql(strCenterCode.trim())+"'"+
						   " And AccBookType='"+quoteSql(strAccbookType.trim())+"'"+
						   " And AccBookCode='"+quoteSql(strBookcode.trim())+"'"+
						   " And YearMonth='"+quoteSql(strYearMonthJS.trim())+"'"+
						   " And Currency='"+quoteSql(blAccBookCurrency.getArr(index).getCurrencyCode())+"'"+							
						   " And F26='"+quoteSql(strBranchCode.trim())+"'"+
						   " And ItemCode='4103' Group By ItemCode";
					// The trace balance is added to the voucher net: lines netting -500 and a
					// trace balance of -1000 give -1500.
					rsTmp = dbpool.executeQuery(strSQL);
					while (rsTmp.next()){
						dbSource=dbSource+rsTmp.getDouble("Source");
						dbDest=dbDest+rsTmp.getDouble("Dest");
					}
					rsTmp.close();

					// A positive net is credited to 4103 and debited to 4104 with direction index
					// '07/'. In the -1500 example the other branch debits 4103 and credits 4104 by
					// 1500, with amounts rounded to two places. A net of exactly zero writes
					// nothing for that currency.
					if (dbDest>0){			//借方余额，亏损
						//添加分录
						dBAccSubVoucher=new DBAccSubVoucher();
						dBAccSubVoucher.setAccBookCode(strBookcode);
						dBAccSubVoucher.setAccBookType(strAccbookType);
						dBAccSubVoucher.setCenterCode(strCenterCode);
						dBAccSubVoucher.setCurrency(blAccBookCurrency.getArr(index).getCurrencyCode());
						dBAccSubVoucher.setDirectionIdx("00");
						dBAccSubVoucher.setF26(strBranchCode);
						dBAccSubVoucher.setItemCode("4103");

						dBAccSubVoucher.setCreditDest(""+(dbDest));
						dBAccSubVoucher.setCreditSource(""+(dbSource));
						dbExchageRate=Str.round(dbDest/dbSource, 5);
						dBAccSubVoucher.setExchangeRate(""+dbExchageRate);
						dBAccSubVoucher.setDebitDest("0");	
						dBAccSubVoucher.setDebitSource("0");
						dBAccSubVoucher.setRemark(strRemarkTmp);
						dBAccSubVoucher.setSuffixNo(""+iSuffixNo);
						dBAccSubVoucher.setVoucherNo(strVoucherNo);
						dBAccSubVoucher.setYearMonth(strYearMonthJS);
						dBAccSubVoucher.insert(dbpool);
						iSuffixNo+=1;

						//结转利润（借方）
						dBAccSubVoucher=new DBAccSubVoucher();
						dBAccSubVoucher.setAccBookCode(strBookcode);
						dBAccSubVoucher.setAccBookType(strAccbookType);
						dBAccSubVoucher.setCenterCode(strCenterCode);
						dBAccSubVoucher.setCurrency(blAccBookCurrency.getArr(index).getCurrencyCode());
						dBAccSubVoucher.setF26(strBranchCode);
						dBAccSubVoucher.setItemCode("4104");
						dBAccSubVoucher.setDirectionIdx("07/");
						dBAccSubVoucher.setCreditDest("0");
						dBAccSubVoucher.setCreditSource("0");
						dbExchageRate=Str.round(dbDest/dbSource, 5);
						dBAccSubVoucher.setExchangeRate(""+dbExchageRate);
						dBAccSubVoucher.setDebitDest(""+(dbDest));
						dBAccSubVoucher.setDebitSource(""+(dbSource));
						dBAccSubVoucher.setRemark(strRemarkTmp);
						dBAccSubVoucher.setSuffixNo(""+iSuffixNo);
						dBAccSubVoucher.setVoucherNo(strVoucherNo);
						dBAccSubVoucher.setYearMonth(strYearMonthJS);
						dBAccSubVoucher.insert(dbpool);

						iSuffixNo+=1;
						blFlag=true;
					}else if (dbDest<0){	//贷方余额，盈利
						//结转利润（借方）
						dBAccSubVoucher=new DBAccSubVoucher();
						dBAccSubVoucher.setAccBookCode(strBookcode);
						dBAccSubVoucher.setAccBookType(strAccbookType);
						dBAccSubVoucher.setCenterCode(strCenterCode);
						dBAccSubVoucher.setCurrency(blAccBookCurrency.getArr(index).getCurrencyCode());
						dBAccSubVoucher.setDirectionIdx("00");
						dBAccSubVoucher.setF26(strBranchCode);
						dBAccSubVoucher.setItemCode("4103");
						dBAccSubVoucher.setCreditDest("0");	
						dBAccSubVoucher.setCreditSource("0");
						dbExchageRate=Str.round(dbDest/dbSource, 5);
						dBAccSubVoucher.setExchangeRate(""+dbExchageRate);
						dBAccSubVoucher.setDebitDest(""+(Str.round(-1*dbDest, 2)));
						dBAccSubVoucher.setDebitSource(""+(Str.round(-1*dbSource, 2)));
						dBAccSubVoucher.setRemark(strRemarkTmp);
						dBAccSubVoucher.setSuffixNo(""+iSuffixNo);
						dBAccSubVoucher.setVoucherNo(strVoucherNo);
						dBAccSubVoucher.setYearMonth(strYearMonthJS);
						dBAccSubVoucher.insert(dbpool);
						iSuffixNo+=1;
						//添加分录
						dBAccSubVoucher=new DBAccSubVoucher();
						dBAccSubVoucher.setAccBookCode(strBookcode);
						dBAccSubVoucher.setAccBookType(strAccbookType);
						dBAccSubVoucher.setCenterCode(strCenterCode);
						dBAccSubVoucher.setCurrency(blAccBookCurrency.getArr(index).getCurrencyCode());
						dBAccSubVoucher.setF26(strBranchCode);
						dBAccSubVoucher.setItemCode("4104");
						dBAccSubVoucher.setDirectionIdx("07/");
						dBAccSubVoucher.setCreditDest(""+(Str.round(-1*dbDest, 2)));
						dBAccSubVoucher.setCreditSource(""+(Str.round(-1*dbSource, 2)));
						dbExchageRate=Str.round(dbDest/dbSource, 5);
						dBAccSubVoucher.setExchangeRate(""+dbExchageRate);
						dBAccSubVoucher.setDebitDest("0");	
						dBAccSubVoucher.setDebitSource("0");
						dBAccSubVoucher.setRemark(strRemarkTmp);
						dBAccSubVoucher.setSuffixNo(""+iSuffixNo);
						dBAccSubVoucher.setVoucherNo(strVoucherNo);
						dBAccSubVoucher.setYearMonth(strYearMonthJS);
						dBAccSubVoucher.insert(dbpool);
						iSuffixNo+=1;
						blFlag=true;
					}
				}
			}
			
			// Throws when no currency produced a line, after the voucher number has already been
			// drawn.
			if (!blFlag) throw new UserException(-13, -97, "BLAccFinalAccounts.createProfitVoucher()","没有要生成此结转凭证的数据！");
			return(strVoucherNo);
		}
		catch(UserException ue){
			throw ue;
		}
		catch(SQLException se){
			throw se;
		}
		catch(Exception e){
			throw e;
		}
		
	}


  /**
   * 利润结转和汇兑损益结转
   * @param dbpool DbPool
   * @param pAccBookType String
   * @param pAccBookCode String
   * @param pCenterCode String
   * @param pBranchCode String
   * @param pBranch String
   * @param pOP String
   * @param pYearMonthJS String
   * @param pVoucherType String
   * @return String
   * @throws UserException
   * @throws SQLException
   * @throws Exception
   */
  public String createProfitVoucher(DbPool dbpool, String pAccBookType,
                                    String pAccBookCode, String pCenterCode,
                                    String pBranchCode, String pBranch,
                                    String pOP, String pYearMonthJS,
                                    String pVoucherType) throws UserException,
      SQLException, Exception {
    // Writes one carry-forward voucher for the closing period directly to the database: the main
    // voucher is saved first, then lines are inserted per currency. Types 1 and 2 reverse the
    // nonzero trace balances of their item set into 4103 with article-level detail; type 3 moves
    // the net 4103 amount to 4104. trialCheck supplies the item filter and remark and rejects a
    // second type 1 or 2 voucher for the same period and branch.
    String strWherePart = "";
    String strItemPart = "";
    String strRemarkTmp = ""; //摘要语
    String strVoucherNo = ""; //结转凭证号码
    String strRemark = ""; //摘要语
    String strVoucherDate = "";
    double dbExchageRate = 0;
    double dbDebitSource = 0;
    double dbCreditSource = 0;
    double dbTotalDebit = 0;
    double dbDebitDest = 0;
    double dbTotalCredit = 0;
    double dbCreditDest = 0;
    double dbSource = 0;
    double dbDest = 0;
    double dbTotalDebitSource = 0;
    double dbTotalCreditSource = 0;
    double dbArticleBalanceDest = 0;
    double dbArticleBalanceSource = 0;
    boolean blFlag = false;
    boolean blBalFlag = false;
    int iArtiBalCount = 0;
    int iSuffixNo = 0;
    int iCount = 0;
    int i = 0;
    int j = 0;
    BLAccDetailBalTrace blAccDetailBalTrace = new BLAccDetailBalTrace();
    AccDetailBalTraceSchema accDetailBalTraceSchema = new
        AccDetailBalTraceSchema();
    new DBAccMainVoucher();
    DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
    BLAccVoucher blAccVoucher = new BLAccVoucher();
    BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
    BLAccItemArticle blAccItemArticle = new BLAccItemArticle();
    AccArticleBalanceSchema accArticleBalanceSchema = new
        AccArticleBalanceSchema();
    try {
      // December 31 of the closing year, 'yyyy-12-31', used for the voucher this method writes.
      strVoucherDate = pYearMonthJS.substring(0, 4) + "-12-31";

      // Throws before anything is written when the type is unknown or already generated.
      // strParam[0] is the And-prefixed item filter, strParam[1] the remark placed on every line.
      String[] strParam = trialCheck(dbpool, pVoucherType, pCenterCode,
                                     pAccBookType, pAccBookCode,
                                     pYearMonthJS, pBranchCode);
      strItemPart = strParam[0];
      strRemarkTmp = strParam[1];

      //=======================================================================
      //取账簿币别
      //=======================================================================
      BLAccBookCurrency blAccBookCurrency = new BLAccBookCurrency();
      strWherePart = " CenterCode='" + escapeSql(pCenterCode.trim()) + "'"
          + " And AccBookType='" + escapeSql(pAccBookType.trim()) + "'"
          + " And AccBookCode='" + escapeSql(pAccBookCode.trim()) + "'"
          + " And BranchCode='" + escapeSql(pBranchCode.trim()) + "'";
      // Currencies of this branch's book; the line loop below runs once per entry.
      blAccBookCurrency.query(dbpool, strWherePart);

      //=======================================================================
      //生成凭证号，插入MainVoucher
      //=======================================================================
      strVoucherNo = blAccVoucher.formatVoucherNo(pYearMonthJS.substring(0, 4) +
          "12",
                                                  blAccVoucher.
                                                  createVoucherNum2(dbpool,
          pCenterCode, pBranchCode,
          pAccBookType,
          pAccBookCode,
          pYearMonthJS.substring(0, 4) +
          "12",
          "5"));
      // The number is drawn for period year plus 12 with argument '5', while the main voucher
      // itself carries the closing period and type '6'. Because trialCheck looks for lines on type
      // '6' vouchers, the lines saved here are what block a second run of types 1 and 2.
      AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
      accMainVoucherSchema = trialAccMainVoucher(dbpool, pAccBookType,
                                                 pAccBookCode, pCenterCode,
                                                 pBranchCode, pBranch, pOP,
                                                 pYearMonthJS, strVoucherNo,
                                                 strVoucherDate, "6");
      blAccVoucher.getBLAccMainVoucher().setArr(accMainVoucherSchema);
      // The main voucher is saved before any line, so an exception in the loop leaves a main
      // voucher without lines unless the caller rolls back; the overload without a pool does roll
      // back.
      blAccVoucher.getBLAccMainVoucher().save(dbpool);

      //=======================================================================
      //往凭证子档中插入数据，分币别循环
      //=======================================================================
      iSuffixNo = 2;
      // Line numbers start at 2 and run on across currencies; each insert increments iSuffixNo.
      for (int index = 0; index < blAccBookCurrency.getSize(); index++) {
        //=====================================================================
        //往凭证子档中插入数据,专门处理汇兑损益结转
        //=====================================================================
        if ("3".equals(pVoucherType)) { //汇兑损益结转
          // Type 3 is handled inside the currency loop, so each currency gets its own 4103/4104
          // pair.
          ResultSet rs = null;
          String strSQL = "Select Sum(DebitSource)-Sum(CreditSource) As Source,"
              + "Sum(DebitDest)-Sum(CreditDest) As Dest"
              + " From AccSubVoucher  Where CenterCode='"
              + escapeSql(pCenterCode.trim()) + "'"
              + " And AccBookType='" + escapeSql(pAccBookType.trim()) + "'"
              + " And AccBookCode='" + escapeSql(pAccBookCode.trim()) + "'"
              + " And YearMonth='" + escapeSql(pYearMonthJS.trim()) + "'"
              + " And Currency='" + escapeSql(blAccBookCurrency.getArr(index).getCurrencyCode()) +
              "'"
              + " And F26='" + escapeSql(pBranchCode.trim()) + "'"
              + " And ItemCode='4103'"
              + " Group By ItemCode";
          // Net of existing 4103 lines, debit minus credit, for this currency and branch; the
          // GROUP BY on one item returns at most one row.
          rs = dbpool.executeQuery(strSQL);
          dbSource = 0;
          dbDest = 0;
          while (rs.next()) {
            dbSource = rs.getDouble("Source");
            dbDest = rs.getDouble("Dest");
          }
          rs.close();

          strSQL = "Select Sum(BalanceSource) As Source,Sum(BalanceDest) As Dest"
              + " From AccDetailBalTrace  Where CenterCode='"
              + escapeSql(pCenterCode.trim()) + "'"
              + " And AccBookType='" + escapeSql(pAccBookType.trim()) + "'"
              + " And AccBookCode='" + escapeSql(pAccBookCode.trim()) + "'"
              + " And YearMonth='" + escapeSql(pYearMonthJS.trim()) + "'"
              + " And Currency='" +
              escapeSql(blAccBookCurrency.getArr(index).getCurrencyCode()) + "'"
              + " And F26='" + escapeSql(pBranchCode.trim()) + "'"
              + " And ItemCode='4103'"
              + " Group By ItemCode";
          // Adding the trace balance: a voucher net of 200 plus a stored balance of 300 gives 500,
          // a debit-side amount.
          rs = dbpool.executeQuery(strSQL);
          while (rs.next()) {
            dbSource += rs.getDouble("Source");
            dbDest += rs.getDouble("Dest");
          }
          rs.close();

          // With 500 the first line credits 4103 by 500 and the second debits 4104, direction
          // '07/', by 500. This branch writes the amounts unrounded; the negative branch rounds
          // them to two places.
          if (dbDest > 0) {
            dbAccSubVoucher = new DBAccSubVoucher();
            dbAccSubVoucher.setAccBookCode(pAccBookCode);
            dbAccSubVoucher.setAccBookType(pAccBookType);
            dbAccSubVoucher.setCenterCode(pCenterCode);
            dbAccSubVoucher.setCurrency(blAccBookCurrency.getArr(index).
                                        getCurrencyCode());
            dbAccSubVoucher.setDirectionIdx("00");
            dbAccSubVoucher.setF26(pBranchCode);
            dbAccSubVoucher.setItemCode("4103");
            dbAccSubVoucher.setCreditDest("" + dbDest);
            dbAccSubVoucher.setCreditSource("" + dbSource);
            // Rate is destination over source rounded to five places; the same value goes on both
            // lines of the pair.
            dbExchageRate = Str.round(dbDest / dbSource, 5);
            dbAccSubVoucher.setExchangeRate("" + dbExchageRate);
            dbAccSubVoucher.setDebitDest("0");
            dbAccSubVoucher.setDebitSource("0");
            dbAccSubVoucher.setRemark(strRemarkTmp);
            dbAccSubVoucher.setSuffixNo("" + iSuffixNo);
            dbAccSubVoucher.setVoucherNo(strVoucherNo);
            dbAccSubVoucher.setYearMonth(pYearMonthJS);
            dbAccSubVoucher.insert(dbpool);
            iSuffixNo++;

            dbAccSubVoucher = new DBAccSubVoucher();
            dbAccSubVoucher.setAccBookCode(pAccBookCode);
            dbAccSubVoucher.setAccBookType(pAccBookType);
            dbAccSubVoucher.setCenterCode(pCenterCode);
            dbAccSubVoucher.setCurrency(blAccBookCurrency.getArr(index).
                                        getCurrencyCode());
            dbAccSubVoucher.setF26(pBranchCode);
            dbAccSubVoucher.setItemCode("4104");
            dbAccSubVoucher.setDirectionIdx("07/");
            dbAccSubVoucher.setCreditDest("0");
            dbAccSubVoucher.setCreditSource("0");

            dbExchageRate = Str.round(dbDest / dbSource, 5);
            dbAccSubVoucher.setExchangeRate("" + dbExchageRate);
            dbAccSubVoucher.setDebitDest("" + dbDest);
            dbAccSubVoucher.setDebitSource("" + dbSource);
            dbAccSubVoucher.setRemark(strRemarkTmp);
            dbAccSubVoucher.setSuffixNo("" + iSuffixNo);
            dbAccSubVoucher.setVoucherNo(strVoucherNo);
            dbAccSubVoucher.setYearMonth(pYearMonthJS);
            dbAccSubVoucher.insert(dbpool);
            iSuffixNo++;
            blFlag = true;
          }
          else if (dbDest < 0) {
            // A negative net reverses the sides: 4103 is debited and 4104 credited by the
            // magnitude, so -1500 gives two lines of 1500.0.
            dbAccSubVoucher = new DBAccSubVoucher();

            dbAccSubVoucher.setAccBookCode(pAccBookCode);
            dbAccSubVoucher.setAccBookType(pAccBookType);
            dbAccSubVoucher.setCenterCode(pCenterCode);
            dbAccSubVoucher.setCurrency(blAccBookCurrency.getArr(index).
                                        getCurrencyCode());
            dbAccSubVoucher.setDirectionIdx("00");
            dbAccSubVoucher.setF26(pBranchCode);
            dbAccSubVoucher.setItemCode("4103");
            dbAccSubVoucher.setCreditDest("0");
            dbAccSubVoucher.setCreditSource("0");

            dbExchageRate = Str.round(dbDest / dbSource, 5);
            dbAccSubVoucher.setExchangeRate("" + dbExchageRate);
            dbAccSubVoucher.setDebitDest("" + Str.round( -1 * dbDest, 2));
            dbAccSubVoucher.setDebitSource("" + Str.round( -1 * dbSource, 2));
            dbAccSubVoucher.setRemark(strRemarkTmp);
            dbAccSubVoucher.setSuffixNo("" + iSuffixNo);
            dbAccSubVoucher.setVoucherNo(strVoucherNo);
            dbAccSubVoucher.setYearMonth(pYearMonthJS);
            dbAccSubVoucher.insert(dbpool);
            iSuffixNo++;

            dbAccSubVoucher = new DBAccSubVoucher();

            dbAccSubVoucher.setAccBookCode(pAccBookCode);
            dbAccSubVoucher.setAccBookType(pAccBookType);
            dbAccSubVoucher.setCenterCode(pCenterCode);
            dbAccSubVoucher.setCurrency(blAccBookCurrency.getArr(index).
                                        getCurrencyCode());
            dbAccSubVoucher.setF26(pBranchCode);
            dbAccSubVoucher.setItemCode("4104");
            dbAccSubVoucher.setDirectionIdx("07/");
            dbAccSubVoucher.setCreditDest("" + Str.round( -1 * dbDest, 2));
            dbAccSubVoucher.setCreditSource("" + Str.round( -1 * dbSource, 2));

            dbExchageRate = Str.round(dbDest / dbSource, 5);
            dbAccSubVoucher.setExchangeRate("" + dbExchageRate);
            dbAccSubVoucher.setDebitDest("0");
            dbAccSubVoucher.setDebitSource("0");
            dbAccSubVoucher.setRemark(strRemarkTmp);
            dbAccSubVoucher.setSuffixNo("" + iSuffixNo);
            dbAccSubVoucher.setVoucherNo(strVoucherNo);
            dbAccSubVoucher.setYearMonth(pYearMonthJS);
            dbAccSubVoucher.insert(dbpool);
            iSuffixNo++;
            blFlag = true;
          }
        }
        else {
          //===================================================================
          //往凭证子档中插入数据,除专门处理汇兑损益结转外的其它
          //===================================================================
          strWherePart =
              " CenterCode='" +
              escapeSql(pCenterCode.trim()) + "'"
              + " And AccBookType='" +
              escapeSql(pAccBookType.trim()) + "'"
              + " And AccBookCode='" + escapeSql(pAccBookCode.trim()) +
              "'"
              + " And YearMonth='" + escapeSql(pYearMonthJS.trim()) +
              "'"
              + " And Currency='" +
              escapeSql(blAccBookCurrency.getArr(index).getCurrencyCode()) + "'"
              + " And F26='" + escapeSql(pBranchCode.trim()) + "'"
              + " And BalanceDest<>0 " + strItemPart;
          // Types 1 and 2: trace rows of the closing period for this currency and branch whose
          // BalanceDest is nonzero, narrowed by trialCheck's item filter.
          blAccDetailBalTrace.query(dbpool, strWherePart, 0);
          iCount = blAccDetailBalTrace.getSize();
          if (iCount > 0) {
            // blFlag becomes true as soon as one currency has matching rows.
            blFlag = true;
            // Totals are kept per currency, like the 4103 lines that use them.
            dbTotalDebit = 0;
            dbTotalCredit = 0;
            dbTotalDebitSource = 0;
            dbTotalCreditSource = 0;
            for (i = 0; i < iCount; i++) {
              dbArticleBalanceDest = 0;
              dbArticleBalanceSource = 0;
              dbDebitSource = 0;
              dbCreditSource = 0;
              dbDebitDest = 0;
              dbCreditDest = 0;
              accDetailBalTraceSchema = blAccDetailBalTrace.getArr(i);

              blAccItemArticle = new BLAccItemArticle();
              blAccArticleBalance = new BLAccArticleBalance();

              // Signs decide the side: positive balances feed the debit total, all others the
              // credit total by magnitude. Source amounts are classified by their own sign, so one
              // row can count on different sides for the two kinds of total.
              if (Double.parseDouble(accDetailBalTraceSchema.
                                     getBalanceDest()) > 0) {
                dbTotalDebit += Double.parseDouble(accDetailBalTraceSchema.
                                                   getBalanceDest());
              }
              else {
                dbTotalCredit += ( -1) *
                    Double.parseDouble(accDetailBalTraceSchema.
                                       getBalanceDest());
              }
              if (Double.parseDouble(accDetailBalTraceSchema.
                                     getBalanceSource()) > 0) {
                dbTotalDebitSource += Double.parseDouble(accDetailBalTraceSchema.
                    getBalanceSource());
              }
              else {
                dbTotalCreditSource += ( -1) *
                    Double.parseDouble(accDetailBalTraceSchema.getBalanceSource());
              }

              //===============================================================
              //取辅助核算信息
              //===============================================================
              String strDirectionIdx = accDetailBalTraceSchema.getDirectionIdx().trim();
              // strDirectionIdx1 is the article-balance key: item plus '/' for index '00',
              // otherwise item + '/' + index, e.g. '6601/07/' for item 6601 and index '07/'.
              String strDirectionIdx1 = "";
              if (strDirectionIdx.equals("00")) {
               strDirectionIdx = accDetailBalTraceSchema.getItemCode().trim();
                strDirectionIdx1 = strDirectionIdx+"/";
              }
              else
              {
                strDirectionIdx = accDetailBalTraceSchema.getItemCode().trim() + "/" +
                  accDetailBalTraceSchema.getDirectionIdx().trim();
                strDirectionIdx1 = strDirectionIdx;
              }
              strWherePart =
                  " CenterCode='" +
                  escapeSql(pCenterCode.trim()) + "'"
                  + " And AccBookType='" +
                  escapeSql(pAccBookType.trim()) +
                  "'"
                  + " And AccBookCode='" + escapeSql(pAccBookCode.trim()) +
                  "'"
                  + " And YearMonth='" + escapeSql(pYearMonthJS.trim()) +
                  "'"
                  + " And BranchCode='" + escapeSql(pBranchCode.trim()) +
                  "'"
                  + " And Currency='" +
                  escapeSql(accDetailBalTraceSchema.getCurrency().trim()) +
                  "'"
                  + " And ItemCode='" +
                  escapeSql(accDetailBalTraceSchema.getItemCode().trim()) +
                  "'"
                  + " And DirectionIdx='" + escapeSql(strDirectionIdx1) +"'"
                  + " And Currency='" +
                  escapeSql(accDetailBalTraceSchema.getCurrency().trim()) + "'"
                  + " And BalanceDest<>0";
              // Article rows must match book, period, BranchCode, currency, item and that key, and
              // have a nonzero BalanceDest.
              blAccArticleBalance.query(dbpool, strWherePart, 0);
              iArtiBalCount = blAccArticleBalance.getSize();
              // Sum of the article balances for this trace row, taken before the difference.
              for (j = 0; j < iArtiBalCount; j++) {
                accArticleBalanceSchema = blAccArticleBalance.getArr(j);
                dbArticleBalanceDest +=
                    Double.parseDouble(
                        accArticleBalanceSchema.getBalanceDest().trim());
                dbArticleBalanceSource +=
                    Double.parseDouble(
                        accArticleBalanceSchema.getBalanceSource().trim());
              }
              // Difference = article total minus trace balance: article rows of 60 and 40 against
              // a trace balance of 100.5 give -0.5.
              dbArticleBalanceDest -=
                  Double.parseDouble(accDetailBalTraceSchema.getBalanceDest());
              dbArticleBalanceSource -=
                  Double.parseDouble(accDetailBalTraceSchema.getBalanceSource());
              blBalFlag = false;
              // Beyond 0.00001 in absolute value the difference gets its own line below; in the
              // example -0.5 becomes a credit of 0.5, so the lines for this row total the trace
              // balance.
              if (Math.abs(dbArticleBalanceDest) > 0.00001) {
                blBalFlag = true;
              }

              //===============================================================
              //逐笔插入明细分录
              //===============================================================
              String strArticleCodeTemp = "";
              // One reversing line per article row, numbered consecutively.
              for (j = 0; j < iArtiBalCount; j++) {
                dbExchageRate = 1;
                accArticleBalanceSchema = blAccArticleBalance.getArr(j);
                strArticleCodeTemp = accArticleBalanceSchema.
                    getDirectionOther();
                // Each line takes the trace row's currency, direction index, item and F26, and the
                // article row's other-direction and F01 to F30 except F26.
                dbAccSubVoucher = new DBAccSubVoucher();
                dbAccSubVoucher.setAccBookCode(pAccBookCode);
                dbAccSubVoucher.setAccBookType(pAccBookType);
                dbAccSubVoucher.setCenterCode(pCenterCode);
                dbAccSubVoucher.setCurrency(accDetailBalTraceSchema.
                                            getCurrency());
                dbAccSubVoucher.setDirectionIdx(accDetailBalTraceSchema.
                                                getDirectionIdx());
                dbAccSubVoucher.setDirectionOther(accArticleBalanceSchema.
                                                  getDirectionOther());
                dbAccSubVoucher.setF01(accArticleBalanceSchema.getF01());
                dbAccSubVoucher.setF02(accArticleBalanceSchema.getF02());
                dbAccSubVoucher.setF03(accArticleBalanceSchema.getF03());
                dbAccSubVoucher.setF04(accArticleBalanceSchema.getF04());
                dbAccSubVoucher.setF05(accArticleBalanceSchema.getF05());
                dbAccSubVoucher.setF06(accArticleBalanceSchema.getF06());
                dbAccSubVoucher.setF07(accArticleBalanceSchema.getF07());
                dbAccSubVoucher.setF08(accArticleBalanceSchema.getF08());
                dbAccSubVoucher.setF09(accArticleBalanceSchema.getF09());
                dbAccSubVoucher.setF10(accArticleBalanceSchema.getF10());
                dbAccSubVoucher.setF11(accArticleBalanceSchema.getF11());
                dbAccSubVoucher.setF12(accArticleBalanceSchema.getF12());
                dbAccSubVoucher.setF13(accArticleBalanceSchema.getF13());
                dbAccSubVoucher.setF14(accArticleBalanceSchema.getF14());
                dbAccSubVoucher.setF15(accArticleBalanceSchema.getF15());
                dbAccSubVoucher.setF16(accArticleBalanceSchema.getF16());
                dbAccSubVoucher.setF17(accArticleBalanceSchema.getF17());
                dbAccSubVoucher.setF18(accArticleBalanceSchema.getF18());
                dbAccSubVoucher.setF19(accArticleBalanceSchema.getF19());
                dbAccSubVoucher.setF20(accArticleBalanceSchema.getF20());
                dbAccSubVoucher.setF21(accArticleBalanceSchema.getF21());
                dbAccSubVoucher.setF22(accArticleBalanceSchema.getF22());
                dbAccSubVoucher.setF23(accArticleBalanceSchema.getF23());
                dbAccSubVoucher.setF24(accArticleBalanceSchema.getF24());
                dbAccSubVoucher.setF25(accArticleBalanceSchema.getF25());
                dbAccSubVoucher.setF26(accDetailBalTraceSchema.getF26());
                dbAccSubVoucher.setF27(accArticleBalanceSchema.getF27());
                dbAccSubVoucher.setF28(accArticleBalanceSchema.getF28());
                dbAccSubVoucher.setF29(accArticleBalanceSchema.getF29());
                dbAccSubVoucher.setF30(accArticleBalanceSchema.getF30());
                dbAccSubVoucher.setItemCode(accDetailBalTraceSchema.
                                            getItemCode());

                // A positive article balance becomes a credit, anything else a debit of its
                // magnitude: -45 yields a debit of 45. The exchange rate is the rounded quotient
                // of the two amounts just set.
                if (Double.parseDouble(accArticleBalanceSchema.getBalanceDest()) > 0) {
                  strRemark = strRemarkTmp;
                  dbCreditDest = Double.parseDouble(
                      accArticleBalanceSchema.getBalanceDest());
                  dbDebitDest = 0;
                  dbCreditSource = Double.parseDouble(
                      accArticleBalanceSchema.getBalanceSource());
                  dbDebitSource = 0;
                  dbExchageRate = Str.round(dbCreditDest / dbCreditSource, 5);
                }
                else {
                  strRemark = strRemarkTmp;
                  dbDebitDest = ( -1) * Double.parseDouble(
                      accArticleBalanceSchema.getBalanceDest());
                  dbCreditDest = 0;
                  dbDebitSource = ( -1) * Double.parseDouble(
                      accArticleBalanceSchema.getBalanceSource());
                  dbCreditSource = 0;
                  dbExchageRate = Str.round(dbDebitDest / dbDebitSource, 5);
                }
                dbAccSubVoucher.setExchangeRate(""+dbExchageRate);
                dbAccSubVoucher.setCreditDest("" + dbCreditDest);
                dbAccSubVoucher.setCreditSource("" + dbCreditSource);
                dbAccSubVoucher.setDebitDest("" + dbDebitDest);
                dbAccSubVoucher.setDebitSource("" + dbDebitSource);
                dbAccSubVoucher.setRemark(strRemark);
                dbAccSubVoucher.setSuffixNo("" + iSuffixNo);
                dbAccSubVoucher.setVoucherNo(strVoucherNo);
                dbAccSubVoucher.setYearMonth(pYearMonthJS);
                dbAccSubVoucher.insert(dbpool);
                iSuffixNo++;
              }

              //===============================================================
              //如果有尾差，从辅助核算余额表拿出来一笔
              //===============================================================
              if (blBalFlag) {
                // The tail line takes the trace row's other-direction field and the F fields still
                // held in accArticleBalanceSchema from the loop above.
                dbAccSubVoucher = new DBAccSubVoucher();
                dbAccSubVoucher.setAccBookCode(pAccBookCode);
                dbAccSubVoucher.setAccBookType(pAccBookType);
                dbAccSubVoucher.setCenterCode(pCenterCode);
                dbAccSubVoucher.setCurrency(accDetailBalTraceSchema.
                                            getCurrency());
                dbAccSubVoucher.setDirectionIdx(accDetailBalTraceSchema.
                                                getDirectionIdx());
                dbAccSubVoucher.setDirectionOther(accDetailBalTraceSchema.
                                                  getDirecitonOther());
                // Replaced below by the computed rate.
                dbAccSubVoucher.setExchangeRate("1.00000");
                dbAccSubVoucher.setF01(accArticleBalanceSchema.getF01());
                dbAccSubVoucher.setF02(accArticleBalanceSchema.getF02());
                dbAccSubVoucher.setF03(accArticleBalanceSchema.getF03());
                dbAccSubVoucher.setF04(accArticleBalanceSchema.getF04());
                dbAccSubVoucher.setF05(accArticleBalanceSchema.getF05());
                dbAccSubVoucher.setF06(accArticleBalanceSchema.getF06());
                dbAccSubVoucher.setF07(accArticleBalanceSchema.getF07());
                dbAccSubVoucher.setF08(accArticleBalanceSchema.getF08());
                dbAccSubVoucher.setF09(accArticleBalanceSchema.getF09());
                dbAccSubVoucher.setF10(accArticleBalanceSchema.getF10());
                dbAccSubVoucher.setF11(accArticleBalanceSchema.getF11());
                dbAccSubVoucher.setF12(accArticleBalanceSchema.getF12());
                dbAccSubVoucher.setF13(accArticleBalanceSchema.getF13());
                dbAccSubVoucher.setF14(accArticleBalanceSchema.getF14());
                dbAccSubVoucher.setF15(accArticleBalanceSchema.getF15());
                dbAccSubVoucher.setF16(accArticleBalanceSchema.getF16());
                dbAccSubVoucher.setF17(accArticleBalanceSchema.getF17());
                dbAccSubVoucher.setF18(accArticleBalanceSchema.getF18());
                dbAccSubVoucher.setF19(accArticleBalanceSchema.getF19());
                dbAccSubVoucher.setF20(accArticleBalanceSchema.getF20());
                dbAccSubVoucher.setF21(accArticleBalanceSchema.getF21());
                dbAccSubVoucher.setF22(accArticleBalanceSchema.getF22());
                dbAccSubVoucher.setF23(accArticleBalanceSchema.getF23());
                dbAccSubVoucher.setF24(accArticleBalanceSchema.getF24());
                dbAccSubVoucher.setF25(accArticleBalanceSchema.getF25());
                dbAccSubVoucher.setF26(accDetailBalTraceSchema.getF26());
                dbAccSubVoucher.setF27(accArticleBalanceSchema.getF27());
                dbAccSubVoucher.setF28(accArticleBalanceSchema.getF28());
                dbAccSubVoucher.setF29(accArticleBalanceSchema.getF29());
                dbAccSubVoucher.setF30(accArticleBalanceSchema.getF30());
                dbAccSubVoucher.setItemCode(accDetailBalTraceSchema.
                                            getItemCode());

                // A positive difference is debited, a negative one credited by its magnitude,
                // mirroring the sign rule of the article lines.
                if (dbArticleBalanceDest > 0) {
                  strRemark = strRemarkTmp;
                  dbDebitDest = dbArticleBalanceDest;
                  dbCreditDest = 0;
                  dbDebitSource = dbArticleBalanceSource;
                  dbCreditSource = 0;
                  dbExchageRate = Str.round(dbDebitDest / dbDebitSource, 5);
                }
                else {
                  strRemark = strRemarkTmp;
                  dbCreditDest = ( -1) * dbArticleBalanceDest;
                  dbDebitDest = 0;
                  dbCreditSource = ( -1) * dbArticleBalanceSource;
                  dbDebitSource = 0;
                  dbExchageRate = Str.round(dbCreditDest / dbCreditSource, 5);
                }
                dbAccSubVoucher.setExchangeRate("" + dbExchageRate);
                dbAccSubVoucher.setCreditDest("" + dbCreditDest);
                dbAccSubVoucher.setCreditSource("" + dbCreditSource);
                dbAccSubVoucher.setDebitDest("" + dbDebitDest);
                dbAccSubVoucher.setDebitSource("" + dbDebitSource);
                dbAccSubVoucher.setRemark(strRemark);
                dbAccSubVoucher.setSuffixNo("" + iSuffixNo);
                dbAccSubVoucher.setVoucherNo(strVoucherNo);
                dbAccSubVoucher.setYearMonth(pYearMonthJS);
                dbAccSubVoucher.insert(dbpool);
                iSuffixNo++;
              }
            } //finish   for (int i = 0; i < iCount; i++)

            //=================================================================
            //最后插入4103科目的借方合计和贷方合计分录
            //=================================================================
            if (dbTotalDebit != 0) {
              // After all trace rows, 4103 with index '00' takes the offset: a debit for the
              // positive balances credited above and a credit for the negative ones debited above,
              // each written only when nonzero. The currency comes from the last trace row, which
              // the query restricted to this loop's currency.
              dbAccSubVoucher = new DBAccSubVoucher();
              dbAccSubVoucher.setAccBookCode(pAccBookCode);
              dbAccSubVoucher.setAccBookType(pAccBookType);
              dbAccSubVoucher.setCenterCode(pCenterCode);
              dbAccSubVoucher.setCurrency(accDetailBalTraceSchema.
                                          getCurrency());
              dbAccSubVoucher.setDirectionIdx("00");
              dbAccSubVoucher.setF26(pBranchCode);
              dbAccSubVoucher.setItemCode("4103");
              dbAccSubVoucher.setCreditDest("0");
              dbAccSubVoucher.setCreditSource("0");

              // Rate from the summed totals, e.g. 300 destination over 50 source gives 6.0.
              dbExchageRate = Str.round(dbTotalDebit / dbTotalDebitSource, 5);
              dbAccSubVoucher.setExchangeRate("" + dbExchageRate);
              dbAccSubVoucher.setDebitDest("" + dbTotalDebit);
              dbAccSubVoucher.setDebitSource("" + dbTotalDebitSource);
              dbAccSubVoucher.setRemark(strRemarkTmp);
              dbAccSubVoucher.setSuffixNo("" + iSuffixNo);
              dbAccSubVoucher.setVoucherNo(strVoucherNo);
              dbAccSubVoucher.setYearMonth(pYearMonthJS);
              dbAccSubVoucher.insert(dbpool);
              iSuffixNo++;
            }
            if (dbTotalCredit != 0) {
              dbAccSubVoucher = new DBAccSubVoucher();
              dbAccSubVoucher.setAccBookCode(pAccBookCode);
              dbAccSubVoucher.setAccBookType(pAccBookType);
              dbAccSubVoucher.setCenterCode(pCenterCode);
              dbAccSubVoucher.setCurrency(accDetailBalTraceSchema.
                                          getCurrency());
              dbAccSubVoucher.setDirectionIdx("00");
              dbAccSubVoucher.setF26(pBranchCode);
              dbAccSubVoucher.setItemCode("4103");

              dbExchageRate = Str.round(dbTotalCredit / dbTotalCreditSource, 5);
              dbAccSubVoucher.setExchangeRate("" + dbExchageRate);
              dbAccSubVoucher.setCreditDest("" + dbTotalCredit);
              dbAccSubVoucher.setCreditSource("" + dbTotalCreditSource);
              dbAccSubVoucher.setDebitDest("0");
              dbAccSubVoucher.setDebitSource("0");
              dbAccSubVoucher.setRemark(strRemarkTmp);
              dbAccSubVoucher.setSuffixNo("" + iSuffixNo);
              dbAccSubVoucher.setVoucherNo(strVoucherNo);
              dbAccSubVoucher.setYearMonth(pYearMonthJS);
              dbAccSubVoucher.insert(dbpool);
              iSuffixNo++;
            }
          } //finish if (iCount > 0)
        }
      } //finish for (int index = 0; index < blAccBookCurrency.getSize(); index++)

      //=======================================================================
      //如果未生成数据，抛出异常
      //=======================================================================
      if (!blFlag) {
        throw new UserException( -13, -97, "BLAccFinalAccounts.createProfitVoucher()",
                                "没有要生成此结转凭证的数据！");
      }
    }
    catch (UserException ue) {
      throw ue;
    }
    catch (SQLException se) {
      throw se;
    }
    catch (Exception ex) {
      throw ex;
    }

    // Reached only after every currency was processed and at least one line was written.
    return strVoucherNo;
  }

  /**
   * 将字符串值转为SQL字符串字面量内容（单引号加倍）
   * @param value String
   * @return String
   */
  private static String escapeSql(String value) {
    // Null passes through as null; otherwise single quotes are doubled, as in the other quoting
    // helpers.
    if (value == null) {
      return null;
    }
    return value.replace("'", "''");
  }

    /**
     * 生成本年利润结转凭证
     * @param dbpool DbPool
     * @param strAccBookType String
     * @param strAccBookCode String
     * @param strCenterCode String
     * @param strBranchCode String
     * @param strUserBranch String
     * @param strUserCode String
     * @param strYearMonthJS String
     * @param strVoucherType String
     * @return String 凭证号
     * @throws UserException
     * @throws SQLException
     * @throws Exception
     */
    public String createProfitVoucherJS(DbPool dbpool, String strAccBookType,
            String strAccBookCode, String strCenterCode, String strBranchCode,
            String strUserBranch, String strUserCode, String strYearMonthJS,
            String strVoucherType) throws UserException, SQLException,
            Exception
    {

        // Builds the carry-forward voucher for the closing period from the lines of type '7'
        // vouchers rather than from stored balances. For types 1 and 2 every matching line is
        // mirrored with debit and credit swapped and the totals are offset on 4103; type 3 moves
        // the net of existing 4103 lines to 4104. Lines are collected in memory, cleaned by
        // justForSubvoucher, renumbered and saved with the main voucher in one BLAccVoucher.save
        // call.
        String strWherePart = "";
        String strItemPart = "";
        String strRemarkTmp = "";
        String strVoucherNo = "";
        String strVoucherDate = "";
        double dbExchageRate = 0; // 汇率
        double dbTotalDebit = 0; // 本位币借方合计
        double dbTotalCredit = 0; // 本位币贷方合计
        double dbSource = 0;
        double dbDest = 0;
        double dbTotalDebitSource = 0; // 原币借方合计
        double dbTotalCreditSource = 0; // 原币贷方合计
        boolean blFlag = false;
        int iSuffixNo = 0;
        int iCount = 0;
        int i = 0;
        BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();

        AccSubVoucherSchema accSubVoucherSchema = null;

        BLAccVoucher blAccVoucher = new BLAccVoucher();
        try
        {
            // December 31 of the closing year, as in createProfitVoucher.
            strVoucherDate = strYearMonthJS.substring(0, 4) + "-12-31";

            // Same guard as createProfitVoucher: unknown types and a second type 1 or 2 voucher
            // are rejected before anything is built.
            String strParam[] = trialCheck(dbpool, strVoucherType, strCenterCode, strAccBookType,
                    strAccBookCode, strYearMonthJS, strBranchCode);
            strItemPart = strParam[0];
            strRemarkTmp = strParam[1];

            BLAccBookCurrency blAccBookCurrency = new BLAccBookCurrency();

            strWherePart = " CenterCode='" + escapeSql(strCenterCode.trim()) + "'"
                    + " And AccBookType='" + escapeSql(strAccBookType.trim()) + "'"
                    + " And AccBookCode='" + escapeSql(strAccBookCode.trim()) + "'"
                    + " And BranchCode='" + escapeSql(strBranchCode.trim()) + "'";

            // Currencies of this branch's book drive the loop.
            blAccBookCurrency.query(dbpool, strWherePart);

            // 得到当前核算单位要做结转的凭证号
            strVoucherNo = blAccVoucher.formatVoucherNo(strYearMonthJS
                    .substring(0, 4) + "12", blAccVoucher.createVoucherNum2(
                    dbpool, strCenterCode, strBranchCode, strAccBookType,
                    strAccBookCode, strYearMonthJS
                            .substring(0, 4) + "12", "5"));

            // createVoucherNum2 is called before it is known whether any line will be produced;
            // when none is, the method throws after that call.
            AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
            accMainVoucherSchema = trialAccMainVoucher(dbpool, strAccBookType,
                    strAccBookCode, strCenterCode, strBranchCode,
                    strUserBranch, strUserCode, strYearMonthJS,
                    strVoucherNo, strVoucherDate, "6");

            // The main voucher is only attached to blAccVoucher here; it is written when
            // blAccVoucher.save runs at the end, and not at all if no line was built.
            blAccVoucher.getBLAccMainVoucher().setArr(accMainVoucherSchema);
            // Provisional numbering from 1; the loop at the end renumbers every line anyway.
            iSuffixNo = 1;
            // Collects every generated line across all currencies; each setArr call adds one line,
            // as the size test and the renumbering loop at the end rely on.
            BLAccSubVoucher blAccSubVouchertemp = new BLAccSubVoucher();
            for (int n = 0; n < blAccBookCurrency.getSize(); n++)
            {
                // Types 1 and 2 take the lines of type '7' main vouchers that match the item
                // filter; type 3 nets the 4103 lines.
                if (!"3".equals(strVoucherType))
                {
                    // 将类型为7的凭证中相关科目的发生额反向冲出，合计转入4103
                    strWherePart = " CenterCode='" + escapeSql(strCenterCode.trim()) + "'"
                            + " And AccBookType='" + escapeSql(strAccBookType.trim()) + "'"
                            + " And AccBookCode='" + escapeSql(strAccBookCode.trim()) + "'"
                            + " And YearMonth='" + escapeSql(strYearMonthJS.trim()) + "'"
                            + " And Currency='"
                            + escapeSql(blAccBookCurrency.getArr(n).getCurrencyCode())
                            + "'" + " And F26='" + escapeSql(strBranchCode.trim()) + "'"
                            + strItemPart
                            + " And voucherno in (select voucherno from accmainvoucher where vouchertype = '7')";
                    // This query is issued without the dbpool argument, unlike every other query
                    // in the method.
                    blAccSubVoucher.query(strWherePart, 0);

                    iCount = blAccSubVoucher.getSize();
                    if (iCount > 0)
                    {
                        blFlag = true;
                        // Per-currency column sums of the original lines: total debits and total
                        // credits in destination and source amounts.
                        dbTotalDebit = 0;
                        dbTotalCredit = 0;
                        dbTotalDebitSource = 0;
                        dbTotalCreditSource = 0;
                        for (i = 0; i < iCount; i++)
                        {
                            accSubVoucherSchema = new AccSubVoucherSchema();
                            accSubVoucherSchema = blAccSubVoucher.getArr(i);
                            // 合计本位币
                            if (Double.parseDouble(accSubVoucherSchema
                                    .getDebitDest()) != 0)
                            {
                                // The != 0 tests only skip adding zero; the sums come out the same
                                // with or without them.
                                dbTotalDebit += Double
                                        .parseDouble(accSubVoucherSchema
                                                .getDebitDest());
                            }
                            if (Double.parseDouble(accSubVoucherSchema
                                    .getCreditDest()) != 0)
                            {
                                dbTotalCredit += Double
                                        .parseDouble(accSubVoucherSchema
                                                .getCreditDest());
                            }
                            // 合计原币
                            if (Double.parseDouble(accSubVoucherSchema
                                    .getDebitSource()) != 0)
                            {
                                dbTotalDebitSource += Double
                                        .parseDouble(accSubVoucherSchema
                                                .getDebitSource());
                            }
                            if (Double.parseDouble(accSubVoucherSchema
                                    .getCreditSource()) != 0)
                            {
                                dbTotalCreditSource += Double
                                        .parseDouble(accSubVoucherSchema
                                                .getCreditSource());
                            }

                            // The mirrored line keeps the original's item, direction fields, F01
                            // to F30 and exchange rate, but puts the original debit into credit
                            // and the original credit into debit: debit 80 and credit 0 become
                            // credit 80 and debit 0.
                            AccSubVoucherSchema accSubVoucherSchematemp = new AccSubVoucherSchema();

                            accSubVoucherSchematemp.setAccBookCode(strAccBookCode);
                            accSubVoucherSchematemp.setAccBookType(strAccBookType);
                            accSubVoucherSchematemp.setCenterCode(strCenterCode);

                            accSubVoucherSchematemp
                                    .setCurrency(accSubVoucherSchema
                                            .getCurrency());
                            accSubVoucherSchematemp
                                    .setDirectionIdx(accSubVoucherSchema
                                            .getDirectionIdx());
                            accSubVoucherSchematemp
                                    .setDirectionOther(accSubVoucherSchema
                                            .getDirectionOther());
                            accSubVoucherSchematemp.setF01(accSubVoucherSchema
                                    .getF01());
                            accSubVoucherSchematemp.setF02(accSubVoucherSchema
                                    .getF02());
                            accSubVoucherSchematemp.setF03(accSubVoucherSchema
                                    .getF03());
                            accSubVoucherSchematemp.setF04(accSubVoucherSchema
                                    .getF04());
                            accSubVoucherSchematemp.setF05(accSubVoucherSchema
                                    .getF05());
                            accSubVoucherSchematemp.setF06(accSubVoucherSchema
                                    .getF06());
                            accSubVoucherSchematemp.setF07(accSubVoucherSchema
                                    .getF07());
                            accSubVoucherSchematemp.setF08(accSubVoucherSchema
                                    .getF08());
                            accSubVoucherSchematemp.setF09(accSubVoucherSchema
                                    .getF09());
                            accSubVoucherSchematemp.setF10(accSubVoucherSchema
                                    .getF10());
                            accSubVoucherSchematemp.setF11(accSubVoucherSchema
                                    .getF11());
                            accSubVoucherSchematemp.setF12(accSubVoucherSchema
                                    .getF12());
                            accSubVoucherSchematemp.setF13(accSubVoucherSchema
                                    .getF13());
                            accSubVoucherSchematemp.setF14(accSubVoucherSchema
                                    .getF14());
                            accSubVoucherSchematemp.setF15(accSubVoucherSchema
                                    .getF15());
                            accSubVoucherSchematemp.setF16(accSubVoucherSchema
                                    .getF16());
                            accSubVoucherSchematemp.setF17(accSubVoucherSchema
                                    .getF17());
                            accSubVoucherSchematemp.setF18(accSubVoucherSchema
                                    .getF18());
                            accSubVoucherSchematemp.setF19(accSubVoucherSchema
                                    .getF19());
                            accSubVoucherSchematemp.setF20(accSubVoucherSchema
                                    .getF20());
                            accSubVoucherSchematemp.setF21(accSubVoucherSchema
                                    .getF21());
                            accSubVoucherSchematemp.setF22(accSubVoucherSchema
                                    .getF22());
                            accSubVoucherSchematemp.setF23(accSubVoucherSchema
                                    .getF23());
                            accSubVoucherSchematemp.setF24(accSubVoucherSchema
                                    .getF24());
                            accSubVoucherSchematemp.setF25(accSubVoucherSchema
                                    .getF25());
                            accSubVoucherSchematemp.setF26(accSubVoucherSchema
                                    .getF26());
                            accSubVoucherSchematemp.setF27(accSubVoucherSchema
                                    .getF27());
                            accSubVoucherSchematemp.setF28(accSubVoucherSchema
                                    .getF28());
                            accSubVoucherSchematemp.setF29(accSubVoucherSchema
                                    .getF29());
                            accSubVoucherSchematemp.setF30(accSubVoucherSchema
                                    .getF30());
                            accSubVoucherSchematemp
                                    .setItemCode(accSubVoucherSchema
                                            .getItemCode());
                            // The rate is copied as text, not recomputed from the swapped amounts.
                            accSubVoucherSchematemp.setExchangeRate(""
                                    + accSubVoucherSchema.getExchangeRate());
                            accSubVoucherSchematemp
                                    .setCreditDest(""
                                            + accSubVoucherSchema.getDebitDest());
                            accSubVoucherSchematemp
                                    .setCreditSource(""
                                            + accSubVoucherSchema
                                                    .getDebitSource());
                            accSubVoucherSchematemp
                                    .setDebitDest(""
                                            + accSubVoucherSchema
                                                    .getCreditDest());
                            accSubVoucherSchematemp
                                    .setDebitSource(""
                                            + accSubVoucherSchema
                                                    .getCreditSource());
                            // Every mirrored line gets the type's remark instead of the original
                            // remark.
                            accSubVoucherSchematemp.setRemark(strRemarkTmp);
                            accSubVoucherSchematemp.setSuffixNo("" + iSuffixNo);
                            accSubVoucherSchematemp.setVoucherNo(strVoucherNo);
                            accSubVoucherSchematemp.setYearMonth(strYearMonthJS);
                            blAccSubVouchertemp.setArr(accSubVoucherSchematemp);
                            iSuffixNo++;
                        }
                        // 合计转入4103
                        if (dbTotalDebit != 0)
                        {
                            // The 4103 lines offset the mirror: with originals debit 80 and credit
                            // 30 the mirrored lines are credit 80 and debit 30, and 4103 gets
                            // debit 80 and credit 30, so both sides total 110.
                            AccSubVoucherSchema accSubVoucherSchematemp = new AccSubVoucherSchema();

                            accSubVoucherSchematemp.setAccBookCode(strAccBookCode);
                            accSubVoucherSchematemp.setAccBookType(strAccBookType);
                            accSubVoucherSchematemp.setCenterCode(strCenterCode);
                            // Currency comes from the last original line, which the query
                            // restricted to this loop's currency.
                            accSubVoucherSchematemp
                                    .setCurrency(accSubVoucherSchema
                                            .getCurrency());
                            accSubVoucherSchematemp.setDirectionIdx("00");
                            accSubVoucherSchematemp.setF26(strBranchCode);
                            accSubVoucherSchematemp.setItemCode("4103");

                            accSubVoucherSchematemp.setCreditDest("0");
                            accSubVoucherSchematemp.setCreditSource("0");
                            // Rate from the summed totals rounded to five places.
                            dbExchageRate = Str.round(dbTotalDebit
                                    / dbTotalDebitSource, 5);
                            accSubVoucherSchematemp
                                    .setExchangeRate("" + dbExchageRate);
                            accSubVoucherSchematemp.setDebitDest(""
                                    + dbTotalDebit);
                            accSubVoucherSchematemp.setDebitSource(""
                                    + dbTotalDebitSource);
                            accSubVoucherSchematemp.setRemark(strRemarkTmp);
                            accSubVoucherSchematemp.setSuffixNo("" + iSuffixNo);
                            accSubVoucherSchematemp.setVoucherNo(strVoucherNo);
                            accSubVoucherSchematemp.setYearMonth(strYearMonthJS);
                            blAccSubVouchertemp.setArr(accSubVoucherSchematemp);
                            iSuffixNo++;
                        }

                        if (dbTotalCredit != 0)
                        {
                            AccSubVoucherSchema accSubVoucherSchematemp = new AccSubVoucherSchema();
                            // DBAccSubVoucher is assignable to AccSubVoucherSchema, so this line
                            // is held in a DBAccSubVoucher instance and filled through the same
                            // setters.
                            accSubVoucherSchematemp = new DBAccSubVoucher();

                            accSubVoucherSchematemp.setAccBookCode(strAccBookCode);
                            accSubVoucherSchematemp.setAccBookType(strAccBookType);
                            accSubVoucherSchematemp.setCenterCode(strCenterCode);
                            accSubVoucherSchematemp
                                    .setCurrency(accSubVoucherSchema
                                            .getCurrency());
                            accSubVoucherSchematemp.setDirectionIdx("00");
                            accSubVoucherSchematemp.setF26(strBranchCode);
                            accSubVoucherSchematemp.setItemCode("4103");
                            dbExchageRate = Str.round(dbTotalCredit
                                    / dbTotalCreditSource, 5);

                            accSubVoucherSchematemp
                                    .setExchangeRate("" + dbExchageRate);
                            accSubVoucherSchematemp.setCreditDest(""
                                    + dbTotalCredit);
                            accSubVoucherSchematemp.setCreditSource(""
                                    + dbTotalCreditSource);
                            accSubVoucherSchematemp.setDebitDest("0");
                            accSubVoucherSchematemp.setDebitSource("0");
                            accSubVoucherSchematemp.setRemark(strRemarkTmp);
                            accSubVoucherSchematemp.setSuffixNo("" + iSuffixNo);
                            accSubVoucherSchematemp.setVoucherNo(strVoucherNo);
                            accSubVoucherSchematemp.setYearMonth(strYearMonthJS);
                            blAccSubVouchertemp.setArr(accSubVoucherSchematemp);
                            iSuffixNo++;
                        }
                    }
                }
                else
                {

                    // 根据4103科目发生额的余额方向结转到4104
                    ResultSet rs = null;

                    // Type 3 here uses only the net of existing 4103 lines in AccSubVoucher, debit
                    // minus credit, without the stored trace balance that createProfitVoucher
                    // adds.
                    String strSQL = "Select Sum(DebitSource)-Sum(CreditSource) As Source,Sum(DebitDest)-Sum(CreditDest) As Dest From AccSubVoucher "
                            + " Where CenterCode='"
                            + escapeSql(strCenterCode.trim())
                            + "'"
                            + " And AccBookType='"
                            + escapeSql(strAccBookType.trim())
                            + "'"
                            + " And AccBookCode='"
                            + escapeSql(strAccBookCode.trim())
                            + "'"
                            + " And YearMonth='"
                            + escapeSql(strYearMonthJS.trim())
                            + "'"
                            + " And Currency='"
                            + escapeSql(blAccBookCurrency.getArr(n).getCurrencyCode())
                            + "'"
                            + " And F26='"
                            + escapeSql(strBranchCode.trim())
                            + "'"
                            + " And ItemCode='4103' Group By ItemCode";
                    rs = dbpool.executeQuery(strSQL);
                    dbSource = 0;
                    dbDest = 0;
                    while (rs.next())
                    {
                        dbSource = rs.getDouble("Source");
                        dbDest = rs.getDouble("Dest");
                    }
                    rs.close();

                    AccSubVoucherSchema accSubVoucherSchematemp = new AccSubVoucherSchema();

                    // A positive net credits 4103 and debits 4104 with index '07/', unrounded; a
                    // negative net debits 4103 and credits 4104 by its magnitude rounded to two
                    // places. Zero adds nothing.
                    if (dbDest > 0)
                    {
                        accSubVoucherSchematemp = new AccSubVoucherSchema();

                        accSubVoucherSchematemp.setAccBookCode(strAccBookCode);
                        accSubVoucherSchematemp.setAccBookType(strAccBookType);
                        accSubVoucherSchematemp.setCenterCode(strCenterCode);
                        accSubVoucherSchematemp.setCurrency(blAccBookCurrency
                                .getArr(n).getCurrencyCode());
                        accSubVoucherSchematemp.setDirectionIdx("00");
                        accSubVoucherSchematemp.setF26(strBranchCode);
                        accSubVoucherSchematemp.setItemCode("4103");
                        accSubVoucherSchematemp.setCreditDest("" + dbDest);
                        accSubVoucherSchematemp.setCreditSource("" + dbSource);
                        dbExchageRate = Str.round(dbDest / dbSource, 5);

                        accSubVoucherSchematemp.setExchangeRate(dbExchageRate
                                + "");
                        accSubVoucherSchematemp.setDebitDest("0");
                        accSubVoucherSchematemp.setDebitSource("0");
                        accSubVoucherSchematemp.setRemark(strRemarkTmp);
                        accSubVoucherSchematemp.setSuffixNo("" + iSuffixNo);
                        accSubVoucherSchematemp.setVoucherNo(strVoucherNo);
                        accSubVoucherSchematemp.setYearMonth(strYearMonthJS);
                        blAccSubVouchertemp.setArr(accSubVoucherSchematemp);
                        iSuffixNo++;

                        accSubVoucherSchematemp = new AccSubVoucherSchema();

                        accSubVoucherSchematemp.setAccBookCode(strAccBookCode);
                        accSubVoucherSchematemp.setAccBookType(strAccBookType);
                        accSubVoucherSchematemp.setCenterCode(strCenterCode);
                        accSubVoucherSchematemp.setCurrency(blAccBookCurrency
                                .getArr(n).getCurrencyCode());
                        accSubVoucherSchematemp.setF26(strBranchCode);
                        accSubVoucherSchematemp.setItemCode("4104");
                        accSubVoucherSchematemp.setDirectionIdx("07/");
                        accSubVoucherSchematemp.setCreditDest("0");
                        accSubVoucherSchematemp.setCreditSource("0");
                        dbExchageRate = Str.round(dbDest / dbSource, 5);

                        accSubVoucherSchematemp.setExchangeRate(dbExchageRate
                                + "");
                        accSubVoucherSchematemp.setDebitDest("" + dbDest);
                        accSubVoucherSchematemp.setDebitSource("" + dbSource);
                        accSubVoucherSchematemp.setRemark(strRemarkTmp);
                        accSubVoucherSchematemp.setSuffixNo("" + iSuffixNo);
                        accSubVoucherSchematemp.setVoucherNo(strVoucherNo);
                        accSubVoucherSchematemp.setYearMonth(strYearMonthJS);
                        blAccSubVouchertemp.setArr(accSubVoucherSchematemp);
                        iSuffixNo++;
                        blFlag = true;

                    }
                    else if (dbDest < 0)
                    {

                        // Net -1500 gives a 4103 debit of 1500.0 here and a 4104 credit of 1500.0
                        // on the next line.
                        accSubVoucherSchematemp = new AccSubVoucherSchema();

                        accSubVoucherSchematemp.setAccBookCode(strAccBookCode);
                        accSubVoucherSchematemp.setAccBookType(strAccBookType);
                        accSubVoucherSchematemp.setCenterCode(strCenterCode);
                        accSubVoucherSchematemp.setCurrency(blAccBookCurrency
                                .getArr(n).getCurrencyCode());
                        accSubVoucherSchematemp.setDirectionIdx("00");
                        accSubVoucherSchematemp.setF26(strBranchCode);
                        accSubVoucherSchematemp.setItemCode("4103");
                        accSubVoucherSchematemp.setCreditDest("0");
                        accSubVoucherSchematemp.setCreditSource("0");
                        dbExchageRate = Str.round(dbDest / dbSource, 5);

                        accSubVoucherSchematemp.setExchangeRate(dbExchageRate
                                + "");
                        accSubVoucherSchematemp.setDebitDest(""
                                + Str.round(-1 * dbDest, 2));
                        accSubVoucherSchematemp.setDebitSource(""
                                + Str.round(-1 * dbSource, 2));
                        accSubVoucherSchematemp.setRemark(strRemarkTmp);
                        accSubVoucherSchematemp.setSuffixNo("" + iSuffixNo);
                        accSubVoucherSchematemp.setVoucherNo(strVoucherNo);
                        accSubVoucherSchematemp.setYearMonth(strYearMonthJS);
                        blAccSubVouchertemp.setArr(accSubVoucherSchematemp);
                        iSuffixNo++;

                        accSubVoucherSchematemp = new AccSubVoucherSchema();

                        accSubVoucherSchematemp.setAccBookCode(strAccBookCode);
                        accSubVoucherSchematemp.setAccBookType(strAccBookType);
                        accSubVoucherSchematemp.setCenterCode(strCenterCode);
                        accSubVoucherSchematemp.setCurrency(blAccBookCurrency
                                .getArr(n).getCurrencyCode());
                        accSubVoucherSchematemp.setF26(strBranchCode);
                        accSubVoucherSchematemp.setItemCode("4104");
                        accSubVoucherSchematemp.setDirectionIdx("07/");
                        accSubVoucherSchematemp.setCreditDest(""
                                + Str.round(-1 * dbDest, 2));
                        accSubVoucherSchematemp.setCreditSource(""
                                + Str.round(-1 * dbSource, 2));
                        dbExchageRate = Str.round(dbDest / dbSource, 5);

                        accSubVoucherSchematemp.setExchangeRate(dbExchageRate
                                + "");
                        accSubVoucherSchematemp.setDebitDest("0");
                        accSubVoucherSchematemp.setDebitSource("0");

                        accSubVoucherSchematemp.setRemark(strRemarkTmp);
                        accSubVoucherSchematemp.setSuffixNo("" + iSuffixNo);
                        accSubVoucherSchematemp.setVoucherNo(strVoucherNo);
                        accSubVoucherSchematemp.setYearMonth(strYearMonthJS);
                        blAccSubVouchertemp.setArr(accSubVoucherSchematemp);
                        iSuffixNo++;
                        blFlag = true;

                    }

                }
            }
            // Post-processing runs only when some line was built; otherwise nothing is saved and
            // the check below throws.
            if (blAccSubVouchertemp.getSize() > 0)
            {
                // Strips the two-letter prefixes from the F fields before the lines are numbered
                // and saved.
                justForSubvoucher(blAccSubVouchertemp);
                // 重新赋流水号
                for (int k = 0; k < blAccSubVouchertemp.getSize(); k++)
                {
                    // Final numbering is 1 to n in collection order, replacing the provisional
                    // numbers; createRawArticle is then called per line with an empty third
                    // argument.
                    blAccSubVouchertemp.getArr(k).setSuffixNo("" + (k + 1));
                    blAccSubVouchertemp.createRawArticle(dbpool,
                                    blAccSubVouchertemp.getArr(k), "");
                }

                // voucherComp and voucherOrder run on the full, renumbered line set before the
                // article records are generated from it.
                blAccSubVouchertemp.voucherComp("111");

                blAccSubVouchertemp.voucherOrder();
                // copy子表到凭证表
                blAccVoucher.setBLAccVoucherArticle(blAccSubVouchertemp
                        .genVoucherArticle());
                blAccVoucher.setBLAccSubVoucher(blAccSubVouchertemp);
                // One save writes the main voucher set at the start together with the lines and
                // the generated article records.
                blAccVoucher.save(dbpool);
            }
            if (!blFlag)
            {
                throw new UserException(-13, -97,
                        "BLAccFinalAccounts.createProfitVoucher()", "没有要生成此结转凭证的数据！");
            }
            return strVoucherNo;
        }
        catch (UserException ue)
        {
            throw ue;
        }
        catch (SQLException se)
        {
            throw se;
        }
        catch (Exception e)
        {
            throw e;
        }
    }

	
    
//删除子凭证原因栏位的xz
	public void justForSubvoucher(BLAccSubVoucher blAccSubVouchertemp) throws Exception
	{
		// Removes a known two-letter prefix from selected F fields of every collected line, in
		// place: F05 'XZ', F09 'CC', F30 'JG', F28 'BM', F27 'YW', F11 'BH', F22 'WL' then 'FB',
		// F21 'FR', F12 'ZC', F16 'LY', F18 'FY' and F23 'XT'. An F05 of 'XZ0101' becomes '0101';
		// values without the prefix stay as they are.
		String strF="";
		// Each checked field must be non-null and either empty or at least two characters long,
		// since any non-empty value goes through substring(0,2).
		for(int j=0;j<blAccSubVouchertemp.getSize();j++)
		{
			if(!"".equals(blAccSubVouchertemp.getArr(j).getF05()))
			{
				if(blAccSubVouchertemp.getArr(j).getF05().substring(0,2).equals("XZ"))
				{
					strF=blAccSubVouchertemp.getArr(j).getF05().substring(2);
					blAccSubVouchertemp.getArr(j).setF05(strF);
				}
			}
          	if(!"".equals(blAccSubVouchertemp.getArr(j).getF09()))
			{
				if(blAccSubVouchertemp.getArr(j).getF09().substring(0,2).equals("CC"))
				{
					strF=blAccSubVouchertemp.getArr(j).getF09().substring(2);
					blAccSubVouchertemp.getArr(j).setF09(strF);
				}
			}
			if(!"".equals(blAccSubVouchertemp.getArr(j).getF30()))
			{
				if(blAccSubVouchertemp.getArr(j).getF30().substring(0,2).equals("JG"))
				{
					strF=blAccSubVouchertemp.getArr(j).getF30().substring(2);
					blAccSubVouchertemp.getArr(j).setF30(strF);
				}
			}
			if(!"".equals(blAccSubVouchertemp.getArr(j).getF28()))
			{
				if(blAccSubVouchertemp.getArr(j).getF28().substring(0,2).equals("BM"))
				{
					strF=blAccSubVouchertemp.getArr(j).getF28().substring(2);
					blAccSubVouchertemp.getArr(j).setF28(strF);
				}
			}
			if(!"".equals(blAccSubVouchertemp.getArr(j).getF27()))
			{
				if(blAccSubVouchertemp.getArr(j).getF27().substring(0,2).equals("YW"))
				{
					strF=blAccSubVouchertemp.getArr(j).getF27().substring(2);
					blAccSubVouchertemp.getArr(j).setF27(strF);
				}
			}

			if(!"".equals(blAccSubVouchertemp.getArr(j).getF11()))
			{
				if(blAccSubVouchertemp.getArr(j).getF11().substring(0,2).equals("BH"))
				{
					strF=blAccSubVouchertemp.getArr(j).getF11().substring(2);
					blAccSubVouchertemp.getArr(j).setF11(strF);
				}
			}
			if(!"".equals(blAccSubVouchertemp.getArr(j).getF22()))
			{
				if(blAccSubVouchertemp.getArr(j).getF22().substring(0,2).equals("WL"))
				{
					strF=blAccSubVouchertemp.getArr(j).getF22().substring(2);
					blAccSubVouchertemp.getArr(j).setF22(strF);
				}
			}
			// F22 is tested twice in sequence, so 'WLFB01' loses both prefixes, 'FB01' after the
			// first test and '01' after the second, while 'FBWL01' loses only 'FB'.
			if(!"".equals(blAccSubVouchertemp.getArr(j).getF22()))
			{
				if(blAccSubVouchertemp.getArr(j).getF22().substring(0,2).equals("FB"))
				{
					strF=blAccSubVouchertemp.getArr(j).getF22().substring(2);
					blAccSubVouchertemp.getArr(j).setF22(strF);
				}
			}
			if(!"".equals(blAccSubVouchertemp.getArr(j).getF21()))
			{
				if(blAccSubVouchertemp.getArr(j).getF21().substring(0,2).equals("FR"))
				{
					strF=blAccSubVouchertemp.getArr(j).getF21().substring(2);
					blAccSubVouchertemp.getArr(j).setF21(strF);
				}
			}
			
			if(!"".equals(blAccSubVouchertemp.getArr(j).getF12()))
			{
				if(blAccSubVouchertemp.getArr(j).getF12().substring(0,2).equals("ZC"))
				{
					strF=blAccSubVouchertemp.getArr(j).getF12().substring(2);
					blAccSubVouchertemp.getArr(j).setF12(strF);
				}
			}
			
			if(!"".equals(blAccSubVouchertemp.getArr(j).getF16()))
			{
				if(blAccSubVouchertemp.getArr(j).getF16().substring(0,2).equals("LY"))
				{
					strF=blAccSubVouchertemp.getArr(j).getF16().substring(2);
					blAccSubVouchertemp.getArr(j).setF16(strF);
				}
			}
			if(!"".equals(blAccSubVouchertemp.getArr(j).getF18()))
			{
				if(blAccSubVouchertemp.getArr(j).getF18().substring(0,2).equals("FY"))
				{
					strF=blAccSubVouchertemp.getArr(j).getF18().substring(2);
					blAccSubVouchertemp.getArr(j).setF18(strF);
				}
			}
			
			if(!"".equals(blAccSubVouchertemp.getArr(j).getF23()))
			{
				if(blAccSubVouchertemp.getArr(j).getF23().substring(0,2).equals("XT"))
				{
					strF=blAccSubVouchertemp.getArr(j).getF23().substring(2);
					blAccSubVouchertemp.getArr(j).setF23(strF);
				}
			}

		}
	}

    
	
	/**
     * 检查试算平衡表(没有未生成的凭证)
     * @param arrayList
     * @throws Exception 
     * @throws UserException 
     */
    public void checkTrialVoucher(ArrayList arrayList) throws UserException,Exception
    {
    	// Sums debit and credit over a list of line schemas, in destination and source amounts,
    	// and throws when either pair differs. The sums are compared with !=, so they must match
    	// exactly as doubles. Every element must be an AccSubVoucherSchema with numeric amount
    	// strings; an empty list passes, since all four sums stay 0.
    	AccSubVoucherSchema accSubVoucherSchema=null;
    	
    	double  dbTotalDebit        = 0.00;         //目标币借方余额合计
        double  dbTotalCredit       = 0.00;         //目标币贷方余额合计
        double  dbTotalDebitSource  = 0.00;         //原始币借方余额合计
        double  dbTotalCreditSource = 0.00;         //原始币贷方余额合计
        
        for(int i=0;i<arrayList.size();i++)
    	{
    		// The new instance is replaced at once by the list element.
    		accSubVoucherSchema=new AccSubVoucherSchema();
    		accSubVoucherSchema=(AccSubVoucherSchema)arrayList.get(i);
    		dbTotalDebit        += Double.parseDouble(accSubVoucherSchema.getDebitDest());
            dbTotalCredit       += Double.parseDouble(accSubVoucherSchema.getCreditDest());
            dbTotalDebitSource  += Double.parseDouble(accSubVoucherSchema.getDebitSource());
            dbTotalCreditSource += Double.parseDouble(accSubVoucherSchema.getCreditSource());
    	}
        
    	
    	
        // One mismatched pair is enough; the message does not say which pair differed.
        if( (dbTotalDebit!=dbTotalCredit) || (dbTotalDebitSource!=dbTotalCreditSource) )
        {
            throw new UserException(-13, -97, 
                          "BLAccFinalAccounts.checkTrialVoucher()", "决算生成结转损益凭证错误，请联系系统管理员！");                      
        } 
        return;

    }

    
    
    /**
     * 由期间中止前期间的损益凭证
     * @param strUserBranch String
     * @param strAccBookCode String
     * @param strUserCode String
     * @param strYearMonthJS String
     * @param strVoucherType String
     * @return String 生成的凭证号
     * @throws Exception
     */
    public String createProfitVoucher(String strAccBookType,String strAccBookCode, String strCenterCode,String strBranchCode,
                                      String strUserBranch, String strUserCode,
                                      String strYearMonthJS,String strVoucherType)
    throws UserException, SQLException,Exception 
    {
        // Runs createProfitVoucher in one transaction on a pool opened for the call: commit on
        // success, rollback and rethrow on any exception, close in finally. Because the inner
        // method saves the main voucher before the lines, this rollback is what keeps a failed run
        // from leaving a main voucher without lines.
        String strVoucherNo = "";            //生成的凭证号

        DbPool dbpool = new DbPool();
        try
        {
            // open the buffer from pool.
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

            //begin transaction
            // 1.create voucher and sub voucher data
            dbpool.beginTransaction();

            strVoucherNo = createProfitVoucher(dbpool,strAccBookType, strAccBookCode, strCenterCode,strBranchCode,
                                               strUserBranch, strUserCode,strYearMonthJS, strVoucherType);

            // finally commit transacion
            dbpool.commitTransaction(); 
        }
        catch(UserException ue)
        {
        	if( logger.isDebugEnabled() )
            {
        		logger.debug( "createProfitVoucher(String, String, String, String, String, String, String, String) - " + ue.getErrorMessage() );
            }
            // A UserException is logged only at debug level and other exceptions at error level;
            // both roll back before rethrowing.
            dbpool.rollbackTransaction();
            throw ue;
        }
        catch(Exception e)
        {
        	logger.error( "createProfitVoucher(String, String, String, String, String, String, String, String)", e );
            dbpool.rollbackTransaction();
            throw e;
        }
        finally
        {
            dbpool.close();    // return the buffer to pool.
        }
        
        return strVoucherNo;
    }

    /**
     * 由期间中止前期间的损益凭证
     * @param strUserBranch String
     * @param strAccBookCode String
     * @param strUserCode String
     * @param strYearMonthJS String
     * @param strVoucherType String
     * @return String 生成的凭证号
     * @throws Exception
     */
    public String createProfitVoucherJS(String strAccBookType,String strAccBookCode, String strCenterCode,String strBranchCode,
                                      String strUserBranch, String strUserCode,
                                      String strYearMonthJS,String strVoucherType)
    throws UserException, SQLException,Exception 
    {
        // Same transaction wrapper for createProfitVoucherJS, with a separate catch for
        // SQLException; the logged texts carry the createProfitVoucher label.
        String strVoucherNo = "";            //生成的凭证号

        DbPool dbpool = new DbPool();
        try
        {
            // open the buffer from pool.
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

            //begin transaction
            // 1.create voucher and sub voucher data
            dbpool.beginTransaction();

            strVoucherNo = createProfitVoucherJS(dbpool,strAccBookType, strAccBookCode, strCenterCode,strBranchCode,
                                               strUserBranch, strUserCode,strYearMonthJS, strVoucherType);

            // finally commit transacion
            dbpool.commitTransaction(); 
        }
        catch(UserException ue)
        {
        	if( logger.isDebugEnabled() )
            {
        		logger.debug( "createProfitVoucher(String, String, String, String, String, String, String, String) - " + ue.getErrorMessage() );
            }
            dbpool.rollbackTransaction();
            throw ue;
        }
        catch(SQLException qe)
        {
        	// SQLException is logged at error level and rolled back like any other failure.
        	logger.error( "createProfitVoucher(String, String, String, String, String, String, String, String)", qe );
            dbpool.rollbackTransaction();
            throw qe;
        }
        catch(Exception e)
        {
        	logger.error( "createProfitVoucher(String, String, String, String, String, String, String, String)", e );
            dbpool.rollbackTransaction();
            throw e;
        }
        finally
        {
            dbpool.close();    // return the buffer to pool.
        }
        
        return strVoucherNo;
    }


//------------------------------------------------------------------------------
//	计算结转凭证
//	函 数 名: geneJustAccJS()
//	入口参数:
//		dbpool 		数据库连接池类
//		strAccBookType	帐簿类型编码
//		strAccBookCode  	帐簿编码	
//		strCenterCode		中心编码
//		strBranchCode		机构代码	
//		strGeneBranch 	生成机构
//		strGeneCode 		生成操作员
//		strInsert 		是否插入
//		strFlag 			结转标志
//		strSessionId 		会话ID
//------------------------------------------------------------------------------
    public void geneJustAccJS(DbPool dbpool,
                              String strAccBookType,
                              String strAccBookCode,
                              String strCenterCode,
                              String strBranchCode,
                              String strGeneBranch,
                              String strGeneCode,
                              String strInsert,
                              String strFlag,
                              String strSessionId
            ) throws UserException, SQLException, Exception {

        // Rebuilds the session's temporary balances for one branch from the closing period's
        // carry-forward vouchers: every line of each main voucher with type '6' or '7' and
        // VoucherFlag '3' is added into AccDetailBalTemp and AccArticleBalTemp. With strInsert '1'
        // it also copies each main voucher and its lines into the history tables. endFinal calls
        // it with '1' for every sub-branch and then for the center; trialFinal calls it with '0'.
        String strYearMonthJS = "";
        String strWherePart = "";
        String strSQL = "";
        String strCurrentTime = "";
        String strSequenceNo = "";
        String strArticleCode = "";
        ResultSet rs = null;
        int iArtiBalCount = 0;
        int iCount = 0;
        int i = 0;
        int j = 0;
        String strDirectionOther = "";
        AccArticleBalTempSchema accDirectionOtherSchema = null;      //辅助核算变换

        BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
        BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
        BLAccVoucherArticle blAccVoucherArticle = new BLAccVoucherArticle();
        DBAccDetailBalTemp dbAccDetailBalTemp = new DBAccDetailBalTemp();
        DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();
        DBAccSubVoucherHis dbAccSubVoucherHis = new DBAccSubVoucherHis();
        DBAccArticleBalTemp dbAccArticleBalTemp = new DBAccArticleBalTemp();

        AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
        AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
        AccVoucherArticleSchema accVoucherArticleSchema = new AccVoucherArticleSchema();

        try {
            // The date string is used for the history copy of the main voucher.
            strCurrentTime = this.getCurrentTime("yyyy-MM-dd");
            // The period is looked up again rather than passed in, so it is always the earliest
            // open period of the book.
            strYearMonthJS = this.getYearMonthJS(dbpool, strAccBookType, strAccBookCode, strCenterCode);

            //取结转的凭证主表记录
            strWherePart = " AccBookType='" + escapeSqlLiteral(strAccBookType.trim()) + "'";
            strWherePart += " And AccBookCode='" + escapeSqlLiteral(strAccBookCode.trim()) + "'";
            strWherePart += " And CenterCode='" + escapeSqlLiteral(strCenterCode.trim()) + "'";
            strWherePart += " And BranchCode='" + escapeSqlLiteral(strBranchCode.trim()) + "'";
            strWherePart += " And YearMonth='" + escapeSqlLiteral(strYearMonthJS.trim()) + "'";
            //取定义为结转的凭证类型
            strWherePart += " And VoucherType in ('6','7')";
            // Only vouchers with flag '3' are read; vouchers built by trialAccMainVoucher start
            // with flag '1' and take part only after their flag has become '3'.
            strWherePart += " And VoucherFlag='3' " + " Order By VoucherNo";
            // Main vouchers are filtered by BranchCode, their lines further down by F26; both use
            // the same strBranchCode.
            blAccMainVoucher.query(dbpool, strWherePart, 0);
            if (blAccMainVoucher.getSize() > 0) {
                for (i = 0; i < blAccMainVoucher.getSize(); i++) {
                    accMainVoucherSchema = blAccMainVoucher.getArr(i);
                    // History rows are written only when strInsert is '1'; the main voucher copy
                    // happens before any of its lines.
                    if (strInsert.trim().equals("1")) {
                        this.trialMainVoucherHis(dbpool, strGeneBranch, strGeneCode, strCurrentTime, accMainVoucherSchema);
                    }

                    strWherePart = " AccBookType='" + escapeSqlLiteral(strAccBookType.trim()) + "'";
                    strWherePart += " And AccBookCode='" + escapeSqlLiteral(strAccBookCode.trim()) + "'";
                    strWherePart += " And CenterCode='" + escapeSqlLiteral(strCenterCode.trim()) + "'";
                    strWherePart += " And F26='" + escapeSqlLiteral(strBranchCode.trim()) + "'";
                    strWherePart += " And YearMonth='" + escapeSqlLiteral(strYearMonthJS.trim()) + "'";
                    strWherePart += " And VoucherNo='" + escapeSqlLiteral(accMainVoucherSchema.getVoucherNo().trim()) + "'";
                    // Lines are taken from the same branch, period and voucher number.
                    blAccSubVoucher.query(dbpool, strWherePart, 0);

                    if (blAccSubVoucher.getSize() > 0) {
                        for (j = 0; j < blAccSubVoucher.getSize(); j++) {
                            accSubVoucherSchema = blAccSubVoucher.getArr(j);

                            if (strInsert.trim().equals("1")) {
                                //插入会计凭证子表
                                dbAccSubVoucherHis = new DBAccSubVoucherHis();
                                // Always true here, since only flag '3' vouchers were selected.
                                if (accMainVoucherSchema.getVoucherFlag().equals("3")) {
                                    //凭证结转状态为结转,插入历史表
                                    strSQL = "Select Max(SequenceNo) As SequenceNo From "
                                            + "AccSubVoucherHis Where "
                                            + " AccBookType='" + escapeSqlLiteral(strAccBookType.trim()) + "'"
                                            + " And AccBookCode='" + escapeSqlLiteral(strAccBookCode.trim()) + "'"
                                            + " And CenterCode='" + escapeSqlLiteral(strCenterCode.trim()) + "'"
                                            + " And F26='" + escapeSqlLiteral(strBranchCode.trim()) + "'"
                                            + " And YearMonth='" + escapeSqlLiteral(accMainVoucherSchema.getYearMonth().trim()) + "'";
                                    // SequenceNo for the history line comes from the current
                                    // maximum for book, center, branch and the voucher's period: a
                                    // maximum of 5 gives 6, while no row, NULL, an empty value or
                                    // 0 give 0.
                                    rs = dbpool.query(strSQL);
                                    if (rs.next()) {
                                        strSequenceNo = rs.getString("SequenceNo");
                                        if (strSequenceNo == null || strSequenceNo.trim().equals("")) {
                                            strSequenceNo = "0";
                                        }
                                    } else {
                                        strSequenceNo = "0";
                                    }
                                    rs.close();
                                    if (!strSequenceNo.trim().equals("0")) {
                                        strSequenceNo = "" + (Integer.parseInt(strSequenceNo.trim()) + 1);
                                    }

                                    // The history line copies the line's keys, amounts, rate,
                                    // remark and F fields; balance fields start at 0, CheckFlag at
                                    // '0', and the voucher date comes from the main voucher.
                                    dbAccSubVoucherHis.setAccBookCode(accSubVoucherSchema.getAccBookCode());
                                    dbAccSubVoucherHis.setAccBookType(accSubVoucherSchema.getAccBookType());
                                    dbAccSubVoucherHis.setBalanceDest("0");
                                    dbAccSubVoucherHis.setBalanceSource("0");
                                    dbAccSubVoucherHis.setLastBalanceDest("0");
                                    dbAccSubVoucherHis.setLastBalanceSource("0");
                                    dbAccSubVoucherHis.setCenterCode(accSubVoucherSchema.getCenterCode());
                                    dbAccSubVoucherHis.setCheckFlag("0");
                                    dbAccSubVoucherHis.setCheckNo(accSubVoucherSchema.getCheckNo());
                                    dbAccSubVoucherHis.setCreditDest(accSubVoucherSchema.getCreditDest());
                                    dbAccSubVoucherHis.setCreditSource(accSubVoucherSchema.getCreditSource());
                                    dbAccSubVoucherHis.setCurrency(accSubVoucherSchema.getCurrency());
                                    dbAccSubVoucherHis.setDebitDest(accSubVoucherSchema.getDebitDest());
                                    dbAccSubVoucherHis.setDebitSource(accSubVoucherSchema.getDebitSource());
                                    dbAccSubVoucherHis.setDirecitonOther(accSubVoucherSchema.getDirectionOther());
                                    dbAccSubVoucherHis.setDirectionIdx(accSubVoucherSchema.getDirectionIdx());
                                    dbAccSubVoucherHis.setExchangeRate(accSubVoucherSchema.getExchangeRate());
                                    dbAccSubVoucherHis.setF01(accSubVoucherSchema.getF01());
                                    dbAccSubVoucherHis.setF02(accSubVoucherSchema.getF02());
                                    dbAccSubVoucherHis.setF03(accSubVoucherSchema.getF03());
                                    dbAccSubVoucherHis.setF04(accSubVoucherSchema.getF04());
                                    dbAccSubVoucherHis.setF05(accSubVoucherSchema.getF05());
                                    dbAccSubVoucherHis.setF06(accSubVoucherSchema.getF06());
                                    dbAccSubVoucherHis.setF07(accSubVoucherSchema.getF07());
                                    dbAccSubVoucherHis.setF08(accSubVoucherSchema.getF08());
                                    dbAccSubVoucherHis.setF09(accSubVoucherSchema.getF09());
                                    dbAccSubVoucherHis.setF10(accSubVoucherSchema.getF10());
                                    dbAccSubVoucherHis.setF11(accSubVoucherSchema.getF11());
                                    dbAccSubVoucherHis.setF12(accSubVoucherSchema.getF12());
                                    dbAccSubVoucherHis.setF13(accSubVoucherSchema.getF13());
                                    dbAccSubVoucherHis.setF14(accSubVoucherSchema.getF14());
                                    dbAccSubVoucherHis.setF15(accSubVoucherSchema.getF15());
                                    dbAccSubVoucherHis.setF16(accSubVoucherSchema.getF16());
                                    dbAccSubVoucherHis.setF17(accSubVoucherSchema.getF17());
                                    dbAccSubVoucherHis.setF18(accSubVoucherSchema.getF18());
                                    dbAccSubVoucherHis.setF19(accSubVoucherSchema.getF19());
                                    dbAccSubVoucherHis.setF20(accSubVoucherSchema.getF20());
                                    dbAccSubVoucherHis.setF21(accSubVoucherSchema.getF21());
                                    dbAccSubVoucherHis.setF22(accSubVoucherSchema.getF22());
                                    dbAccSubVoucherHis.setF23(accSubVoucherSchema.getF23());
                                    dbAccSubVoucherHis.setF24(accSubVoucherSchema.getF24());
                                    dbAccSubVoucherHis.setF25(accSubVoucherSchema.getF25());
                                    dbAccSubVoucherHis.setF26(accSubVoucherSchema.getF26());
                                    dbAccSubVoucherHis.setF27(accSubVoucherSchema.getF27());
                                    dbAccSubVoucherHis.setF28(accSubVoucherSchema.getF28());
                                    dbAccSubVoucherHis.setF29(accSubVoucherSchema.getF29());
                                    dbAccSubVoucherHis.setF30(accSubVoucherSchema.getF30());
                                    dbAccSubVoucherHis.setFlag(accSubVoucherSchema.getFlag());
                                    dbAccSubVoucherHis.setItemCode(accSubVoucherSchema.getItemCode());
                                    dbAccSubVoucherHis.setRemark(accSubVoucherSchema.getRemark());
                                    dbAccSubVoucherHis.setSequenceNo(strSequenceNo);
                                    dbAccSubVoucherHis.setSuffixNo(accSubVoucherSchema.getSuffixNo());
                                    dbAccSubVoucherHis.setVoucherDate(accMainVoucherSchema.getVoucherDate());
                                    dbAccSubVoucherHis.setVoucherNo(accSubVoucherSchema.getVoucherNo());
                                    dbAccSubVoucherHis.setYearMonth(accSubVoucherSchema.getYearMonth());
                                    dbAccSubVoucherHis.insert(dbpool);


                                }
                            }

                            //重新汇总科目余额表--统计科目余额
                            //查询AccDetailBalTemp看是否存在符合条件的记录	
                            iCount = dbAccDetailBalTemp.getInfo(dbpool,
                                    strSessionId,
                                    strCenterCode,
                                    strAccBookType,
                                    strAccBookCode,
                                    strYearMonthJS,
                                    accSubVoucherSchema.getItemCode().trim(),
                                    accSubVoucherSchema.getDirectionIdx().trim(),
                                    accSubVoucherSchema.getCurrency(),
                                    accMainVoucherSchema.getBranchCode().trim()
                            );

                            // getInfo above looked up the temporary row for session, center, book,
                            // period, item, direction index, currency and the main voucher's
                            // branch, returning 0 when found. A found row adds the line's debit to
                            // the month, quarter and year debit columns alike, the credit
                            // likewise, and debit minus credit to the balance: balance 100 plus
                            // debit 40 and credit 15 gives '125.0'.
                            if (iCount == 0) {
                                dbAccDetailBalTemp.setDebitDest("" + (Double.parseDouble(dbAccDetailBalTemp.getDebitDest()) + Double.parseDouble(accSubVoucherSchema.getDebitDest())));
                                dbAccDetailBalTemp.setDebitDestQuarter("" + (Double.parseDouble(dbAccDetailBalTemp.getDebitDestQuarter()) + Double.parseDouble(accSubVoucherSchema.getDebitDest())));
                                dbAccDetailBalTemp.setDebitDestYear("" + (Double.parseDouble(dbAccDetailBalTemp.getDebitDestYear()) + Double.parseDouble(accSubVoucherSchema.getDebitDest())));

                                dbAccDetailBalTemp.setCreditDest("" + (Double.parseDouble(dbAccDetailBalTemp.getCreditDest()) + Double.parseDouble(accSubVoucherSchema.getCreditDest())));
                                dbAccDetailBalTemp.setCreditDestQuarter("" + (Double.parseDouble(dbAccDetailBalTemp.getCreditDestQuarter()) + Double.parseDouble(accSubVoucherSchema.getCreditDest())));
                                dbAccDetailBalTemp.setCreditDestYear("" + (Double.parseDouble(dbAccDetailBalTemp.getCreditDestYear()) + Double.parseDouble(accSubVoucherSchema.getCreditDest())));

                                dbAccDetailBalTemp.setDebitSource("" + (Double.parseDouble(dbAccDetailBalTemp.getDebitSource()) + Double.parseDouble(accSubVoucherSchema.getDebitSource())));
                                dbAccDetailBalTemp.setDebitSourceQuarter("" + (Double.parseDouble(dbAccDetailBalTemp.getDebitSourceQuarter()) + Double.parseDouble(accSubVoucherSchema.getDebitSource())));
                                dbAccDetailBalTemp.setDebitSourceYear("" + (Double.parseDouble(dbAccDetailBalTemp.getDebitSourceYear()) + Double.parseDouble(accSubVoucherSchema.getDebitSource())));

                                dbAccDetailBalTemp.setCreditSource("" + (Double.parseDouble(dbAccDetailBalTemp.getCreditSource()) + Double.parseDouble(accSubVoucherSchema.getCreditSource())));
                                dbAccDetailBalTemp.setCreditSourceQuarte("" + (Double.parseDouble(dbAccDetailBalTemp.getCreditSourceQuarte()) + Double.parseDouble(accSubVoucherSchema.getCreditSource())));
                                dbAccDetailBalTemp.setCreditSourceYear("" + (Double.parseDouble(dbAccDetailBalTemp.getCreditSourceYear()) + Double.parseDouble(accSubVoucherSchema.getCreditSource())));

                                dbAccDetailBalTemp.setBalanceDest("" + (Double.parseDouble(dbAccDetailBalTemp.getBalanceDest()) + Double.parseDouble(accSubVoucherSchema.getDebitDest()) - Double.parseDouble(accSubVoucherSchema.getCreditDest())));
                                dbAccDetailBalTemp.setBalanceSource("" + (Double.parseDouble(dbAccDetailBalTemp.getBalanceSource()) + Double.parseDouble(accSubVoucherSchema.getDebitSource()) - Double.parseDouble(accSubVoucherSchema.getCreditSource())));


                                dbAccDetailBalTemp.update(dbpool);
                            } else {
                                // 如果无符合条件的记录,则根据当前帐簿信息,插入一条记录
                                dbAccDetailBalTemp = new DBAccDetailBalTemp();
                                // No match: a new row is inserted for this session and the closing
                                // period, with month, quarter and year columns all equal to the
                                // line's amounts and the balance equal to debit minus credit.
                                dbAccDetailBalTemp.setAccBookType(accSubVoucherSchema.getAccBookType());
                                dbAccDetailBalTemp.setAccBookCode(accSubVoucherSchema.getAccBookCode());
                                dbAccDetailBalTemp.setCenterCode(accSubVoucherSchema.getCenterCode());
                                dbAccDetailBalTemp.setCurrency(accSubVoucherSchema.getCurrency());
                                dbAccDetailBalTemp.setYearMonth(strYearMonthJS);
                                dbAccDetailBalTemp.setItemCode(accSubVoucherSchema.getItemCode());
                                dbAccDetailBalTemp.setDirectionIdx(accSubVoucherSchema.getDirectionIdx());
                                dbAccDetailBalTemp.setDirectionOther(accSubVoucherSchema.getDirectionOther());
                                dbAccDetailBalTemp.setSessionId(strSessionId);
                                dbAccDetailBalTemp.setF01(accSubVoucherSchema.getF01());
                                dbAccDetailBalTemp.setF02(accSubVoucherSchema.getF02());
                                dbAccDetailBalTemp.setF03(accSubVoucherSchema.getF03());
                                dbAccDetailBalTemp.setF04(accSubVoucherSchema.getF04());
                                dbAccDetailBalTemp.setF05(accSubVoucherSchema.getF05());
                                dbAccDetailBalTemp.setF06(accSubVoucherSchema.getF06());
                                dbAccDetailBalTemp.setF07(accSubVoucherSchema.getF07());
                                dbAccDetailBalTemp.setF08(accSubVoucherSchema.getF08());
                                dbAccDetailBalTemp.setF09(accSubVoucherSchema.getF09());
                                dbAccDetailBalTemp.setF10(accSubVoucherSchema.getF10());
                                dbAccDetailBalTemp.setF11(accSubVoucherSchema.getF11());
                                dbAccDetailBalTemp.setF12(accSubVoucherSchema.getF12());
                                dbAccDetailBalTemp.setF13(accSubVoucherSchema.getF13());
                                dbAccDetailBalTemp.setF14(accSubVoucherSchema.getF14());
                                dbAccDetailBalTemp.setF15(accSubVoucherSchema.getF15());
                                dbAccDetailBalTemp.setF16(accSubVoucherSchema.getF16());
                                dbAccDetailBalTemp.setF17(accSubVoucherSchema.getF17());
                                dbAccDetailBalTemp.setF18(accSubVoucherSchema.getF18());
                                dbAccDetailBalTemp.setF19(accSubVoucherSchema.getF19());
                                dbAccDetailBalTemp.setF20(accSubVoucherSchema.getF20());
                                dbAccDetailBalTemp.setF21(accSubVoucherSchema.getF21());
                                dbAccDetailBalTemp.setF22(accSubVoucherSchema.getF22());
                                dbAccDetailBalTemp.setF23(accSubVoucherSchema.getF23());
                                dbAccDetailBalTemp.setF24(accSubVoucherSchema.getF24());
                                dbAccDetailBalTemp.setF25(accSubVoucherSchema.getF25());
                                dbAccDetailBalTemp.setF26(accSubVoucherSchema.getF26());
                                dbAccDetailBalTemp.setF27(accSubVoucherSchema.getF27());
                                dbAccDetailBalTemp.setF28(accSubVoucherSchema.getF28());
                                dbAccDetailBalTemp.setF29(accSubVoucherSchema.getF29());
                                dbAccDetailBalTemp.setF30(accSubVoucherSchema.getF30());

                                // Each amount is parsed and printed again, so '40' is stored as
                                // '40.0'.
                                dbAccDetailBalTemp.setDebitDest("" + Double.parseDouble(accSubVoucherSchema.getDebitDest()));
                                dbAccDetailBalTemp.setDebitDestQuarter("" + Double.parseDouble(accSubVoucherSchema.getDebitDest()));
                                dbAccDetailBalTemp.setDebitDestYear("" + Double.parseDouble(accSubVoucherSchema.getDebitDest()));

                                dbAccDetailBalTemp.setCreditDest("" + Double.parseDouble(accSubVoucherSchema.getCreditDest()));
                                dbAccDetailBalTemp.setCreditDestQuarter("" + Double.parseDouble(accSubVoucherSchema.getCreditDest()));
                                dbAccDetailBalTemp.setCreditDestYear("" + Double.parseDouble(accSubVoucherSchema.getCreditDest()));

                                dbAccDetailBalTemp.setDebitSource("" + Double.parseDouble(accSubVoucherSchema.getDebitSource()));
                                dbAccDetailBalTemp.setDebitSourceQuarter("" + Double.parseDouble(accSubVoucherSchema.getDebitSource()));
                                dbAccDetailBalTemp.setDebitSourceYear("" + Double.parseDouble(accSubVoucherSchema.getDebitSource()));

                                dbAccDetailBalTemp.setCreditSource("" + Double.parseDouble(accSubVoucherSchema.getCreditSource()));
                                dbAccDetailBalTemp.setCreditSourceQuarte("" + Double.parseDouble(accSubVoucherSchema.getCreditSource()));
                                dbAccDetailBalTemp.setCreditSourceYear("" + Double.parseDouble(accSubVoucherSchema.getCreditSource()));

                                dbAccDetailBalTemp.setBalanceDest("" + (Double.parseDouble(accSubVoucherSchema.getDebitDest()) - Double.parseDouble(accSubVoucherSchema.getCreditDest())));
                                dbAccDetailBalTemp.setBalanceSource("" + (Double.parseDouble(accSubVoucherSchema.getDebitSource()) - Double.parseDouble(accSubVoucherSchema.getCreditSource())));

                                dbAccDetailBalTemp.insert(dbpool);
                            }

                            //借方/贷方/余额数据汇总到临时辅助余额表中
                            String strItemCode = accSubVoucherSchema.getItemCode();
                            // An empty or missing other-direction value is set to '00' on the line
                            // itself, so the lookup and the insert below both use '00'.
                            if (accSubVoucherSchema.getDirectionOther() == null || accSubVoucherSchema.getDirectionOther().trim().equals("")) {
                                accSubVoucherSchema.setDirectionOther("00");
                            }
                            String strDirectionIdx = accSubVoucherSchema.getDirectionIdx();

                            // Index '00' is blanked, so the article key becomes item plus '/':
                            // '6601/' for '00' and '6601/07/' for '07/'.
                            if ("00".equals(accSubVoucherSchema.getDirectionIdx())) {
                                strDirectionIdx = "";
                            }

                            //查询AccArticleBalTemp看是否存在符合条件的记录	
                            iCount = dbAccArticleBalTemp.getInfo(dbpool, strSessionId,
                                    accSubVoucherSchema.getCurrency(), accSubVoucherSchema.getDirectionOther(),
                                    strItemCode + "/" + strDirectionIdx, strItemCode, strYearMonthJS, accSubVoucherSchema.getF26(),
                                    strAccBookCode, strAccBookType, strCenterCode);

                            // Found: movements are added in all three period columns and the
                            // balance grows by debit minus credit, as for the detail row above.
                            if (iCount == 0) {
                                dbAccArticleBalTemp.setCreditDest("" + (Double.parseDouble(dbAccArticleBalTemp.getCreditDest()) + Double.parseDouble(accSubVoucherSchema.getCreditDest())));
                                dbAccArticleBalTemp.setDebitDest("" + (Double.parseDouble(dbAccArticleBalTemp.getDebitDest()) + Double.parseDouble(accSubVoucherSchema.getDebitDest())));

                                dbAccArticleBalTemp.setCreditDestQuarter("" + (Double.parseDouble(dbAccArticleBalTemp.getCreditDestQuarter()) + Double.parseDouble(accSubVoucherSchema.getCreditDest())));
                                dbAccArticleBalTemp.setDebitDestQuarter("" + (Double.parseDouble(dbAccArticleBalTemp.getDebitDestQuarter()) + Double.parseDouble(accSubVoucherSchema.getDebitDest())));

                                dbAccArticleBalTemp.setCreditDestYear("" + (Double.parseDouble(dbAccArticleBalTemp.getCreditDestYear()) + Double.parseDouble(accSubVoucherSchema.getCreditDest())));
                                dbAccArticleBalTemp.setDebitDestYear("" + (Double.parseDouble(dbAccArticleBalTemp.getDebitDestYear()) + Double.parseDouble(accSubVoucherSchema.getDebitDest())));

                                dbAccArticleBalTemp.setCreditSource("" + (Double.parseDouble(dbAccArticleBalTemp.getCreditSource()) + Double.parseDouble(accSubVoucherSchema.getCreditSource())));
                                dbAccArticleBalTemp.setDebitSource("" + (Double.parseDouble(dbAccArticleBalTemp.getDebitSource()) + Double.parseDouble(accSubVoucherSchema.getDebitSource())));

                                dbAccArticleBalTemp.setCreditSourceQuarte("" + (Double.parseDouble(dbAccArticleBalTemp.getCreditSourceQuarte()) + Double.parseDouble(accSubVoucherSchema.getCreditSource())));
                                dbAccArticleBalTemp.setDebitSourceQuarter("" + (Double.parseDouble(dbAccArticleBalTemp.getDebitSourceQuarter()) + Double.parseDouble(accSubVoucherSchema.getDebitSource())));

                                dbAccArticleBalTemp.setCreditSourceYear("" + (Double.parseDouble(dbAccArticleBalTemp.getCreditSourceYear()) + Double.parseDouble(accSubVoucherSchema.getCreditSource())));
                                dbAccArticleBalTemp.setDebitSourceYear("" + (Double.parseDouble(dbAccArticleBalTemp.getDebitSourceYear()) + Double.parseDouble(accSubVoucherSchema.getDebitSource())));

                                dbAccArticleBalTemp.setBalanceDest("" + (Double.parseDouble(dbAccArticleBalTemp.getBalanceDest()) + Double.parseDouble(accSubVoucherSchema.getDebitDest()) - Double.parseDouble(accSubVoucherSchema.getCreditDest())));
                                dbAccArticleBalTemp.setBalanceSource("" + (Double.parseDouble(dbAccArticleBalTemp.getBalanceSource()) + Double.parseDouble(accSubVoucherSchema.getDebitSource()) - Double.parseDouble(accSubVoucherSchema.getCreditSource())));

                                dbAccArticleBalTemp.update(dbpool);
                            } else {
                                //  如果无符合条件的记录,则根据当前帐簿信息,插入一条记录
                                dbAccArticleBalTemp = new DBAccArticleBalTemp();
                                // New article row: BranchCode from the main voucher, F26 from the
                                // line, and the other F fields from trialArticletransform's split
                                // of the other-direction value. The movement amounts are copied as
                                // the line's strings, unparsed.
                                dbAccArticleBalTemp.setAccBookCode(strAccBookCode);
                                dbAccArticleBalTemp.setAccBookType(strAccBookType);
                                dbAccArticleBalTemp.setBranchCode(accMainVoucherSchema.getBranchCode());
                                dbAccArticleBalTemp.setCenterCode(strCenterCode);
                                dbAccArticleBalTemp.setCurrency(accSubVoucherSchema.getCurrency());
                                dbAccArticleBalTemp.setDirectionIdx(accSubVoucherSchema.getItemCode() + "/" + strDirectionIdx);
                                dbAccArticleBalTemp.setDirectionOther(accSubVoucherSchema.getDirectionOther());
                                dbAccArticleBalTemp.setItemCode(accSubVoucherSchema.getItemCode());
                                dbAccArticleBalTemp.setSessionId(strSessionId);
                                dbAccArticleBalTemp.setYearMonth(strYearMonthJS);

                                dbAccArticleBalTemp.setCreditDest(accSubVoucherSchema.getCreditDest());
                                dbAccArticleBalTemp.setDebitDest(accSubVoucherSchema.getDebitDest());

                                dbAccArticleBalTemp.setCreditDestQuarter(accSubVoucherSchema.getCreditDest());
                                dbAccArticleBalTemp.setDebitDestQuarter(accSubVoucherSchema.getDebitDest());

                                dbAccArticleBalTemp.setCreditDestYear(accSubVoucherSchema.getCreditDest());
                                dbAccArticleBalTemp.setDebitDestYear(accSubVoucherSchema.getDebitDest());

                                dbAccArticleBalTemp.setCreditSource(accSubVoucherSchema.getCreditSource());
                                dbAccArticleBalTemp.setDebitSource(accSubVoucherSchema.getDebitSource());

                                dbAccArticleBalTemp.setCreditSourceQuarte(accSubVoucherSchema.getCreditSource());
                                dbAccArticleBalTemp.setDebitSourceQuarter(accSubVoucherSchema.getDebitSource());

                                dbAccArticleBalTemp.setCreditSourceYear(accSubVoucherSchema.getCreditSource());
                                dbAccArticleBalTemp.setDebitSourceYear(accSubVoucherSchema.getDebitSource());

                                //辅助核算变换
                                strDirectionOther = accSubVoucherSchema.getDirectionOther();
                                accDirectionOtherSchema = new AccArticleBalTempSchema();
                                // Each insert reads the segment definitions from the database
                                // again through trialArticletransform.
                                accDirectionOtherSchema = trialArticletransform(dbpool, strDirectionOther);

                                dbAccArticleBalTemp.setF01(accDirectionOtherSchema.getF01());
                                dbAccArticleBalTemp.setF02(accDirectionOtherSchema.getF02());
                                dbAccArticleBalTemp.setF03(accDirectionOtherSchema.getF03());
                                dbAccArticleBalTemp.setF04(accDirectionOtherSchema.getF04());
                                dbAccArticleBalTemp.setF05(accDirectionOtherSchema.getF05());
                                dbAccArticleBalTemp.setF06(accDirectionOtherSchema.getF06());
                                dbAccArticleBalTemp.setF07(accDirectionOtherSchema.getF07());
                                dbAccArticleBalTemp.setF08(accDirectionOtherSchema.getF08());
                                dbAccArticleBalTemp.setF09(accDirectionOtherSchema.getF09());
                                dbAccArticleBalTemp.setF10(accDirectionOtherSchema.getF10());
                                dbAccArticleBalTemp.setF11(accDirectionOtherSchema.getF11());
                                dbAccArticleBalTemp.setF12(accDirectionOtherSchema.getF12());
                                dbAccArticleBalTemp.setF13(accDirectionOtherSchema.getF13());
                                dbAccArticleBalTemp.setF14(accDirectionOtherSchema.getF14());
                                dbAccArticleBalTemp.setF15(accDirectionOtherSchema.getF15());
                                dbAccArticleBalTemp.setF16(accDirectionOtherSchema.getF16());
                                dbAccArticleBalTemp.setF17(accDirectionOtherSchema.getF17());
                                dbAccArticleBalTemp.setF18(accDirectionOtherSchema.getF18());
                                dbAccArticleBalTemp.setF19(accDirectionOtherSchema.getF19());
                                dbAccArticleBalTemp.setF20(accDirectionOtherSchema.getF20());
                                dbAccArticleBalTemp.setF21(accDirectionOtherSchema.getF21());
                                dbAccArticleBalTemp.setF22(accDirectionOtherSchema.getF22());
                                dbAccArticleBalTemp.setF23(accDirectionOtherSchema.getF23());
                                dbAccArticleBalTemp.setF24(accDirectionOtherSchema.getF24());
                                dbAccArticleBalTemp.setF25(accDirectionOtherSchema.getF25());
                                dbAccArticleBalTemp.setF26(accSubVoucherSchema.getF26());
                                dbAccArticleBalTemp.setF27(accDirectionOtherSchema.getF27());
                                dbAccArticleBalTemp.setF28(accDirectionOtherSchema.getF28());
                                dbAccArticleBalTemp.setF29(accDirectionOtherSchema.getF29());
                                dbAccArticleBalTemp.setF30(accDirectionOtherSchema.getF30());

                                // The balance is the only parsed value on insert: debit 40 and
                                // credit 15 give '25.0'.
                                dbAccArticleBalTemp.setBalanceDest("" + (Double.parseDouble(accSubVoucherSchema.getDebitDest()) - Double.parseDouble(accSubVoucherSchema.getCreditDest())));
                                dbAccArticleBalTemp.setBalanceSource("" + (Double.parseDouble(accSubVoucherSchema.getDebitSource()) - Double.parseDouble(accSubVoucherSchema.getCreditSource())));

                                dbAccArticleBalTemp.insert(dbpool);
                            }

                        }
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

    private static String escapeSqlLiteral(String value) {
        // Quote doubling used by geneJustAccJS; null passes through as null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Copies a main voucher into AccMainVoucherHis when its flag is '3', storing it with the given
     * generating branch, operator and date; other flags write nothing. strGeneBranch and
     * strGeneCode are trimmed, so they must not be null.
     */
    public void trialMainVoucherHis(DbPool dbpool, String strGeneBranch,
                                     String strGeneCode, String strCurrentTime,
                                     AccMainVoucherSchema accMainVoucherSchema)
              throws Exception {
        /** 数据备份表 */
        DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();

        /** 备份所有审核通过的凭证 */
        if (accMainVoucherSchema.getVoucherFlag().equals("3")) {
          dbAccMainVoucherHis.setAccBookCode(accMainVoucherSchema.getAccBookCode());
          dbAccMainVoucherHis.setAccBookType(accMainVoucherSchema.getAccBookType());
          dbAccMainVoucherHis.setApproveDate(accMainVoucherSchema.getApproveDate());
          dbAccMainVoucherHis.setApproverBranch(accMainVoucherSchema.getApproverBranch());
          dbAccMainVoucherHis.setApproverCode(accMainVoucherSchema.getApproverCode());
          dbAccMainVoucherHis.setAuxNumber(accMainVoucherSchema.getAuxNumber());
          dbAccMainVoucherHis.setBranchCode(accMainVoucherSchema.getBranchCode());
          dbAccMainVoucherHis.setCenterCode(accMainVoucherSchema.getCenterCode());
          dbAccMainVoucherHis.setFlag(accMainVoucherSchema.getFlag());
          dbAccMainVoucherHis.setGeneBranch(strGeneBranch.trim());
          dbAccMainVoucherHis.setGeneCode(strGeneCode.trim());
          dbAccMainVoucherHis.setGeneDate(strCurrentTime);
          dbAccMainVoucherHis.setGenerateWay(accMainVoucherSchema.getGenerateWay());
          dbAccMainVoucherHis.setOperatorBranch(accMainVoucherSchema.getOperatorBranch());
          dbAccMainVoucherHis.setOperatorCode(accMainVoucherSchema.getOperatorCode());
          dbAccMainVoucherHis.setVoucherDate(accMainVoucherSchema.getVoucherDate());
          // The history copy always carries flag '4', whatever the original's flag.
          dbAccMainVoucherHis.setVoucherFlag("4");
          dbAccMainVoucherHis.setVoucherNo(accMainVoucherSchema.getVoucherNo());
          dbAccMainVoucherHis.setVoucherType(accMainVoucherSchema.getVoucherType());
          dbAccMainVoucherHis.setYearMonth(accMainVoucherSchema.getYearMonth());
          dbAccMainVoucherHis.insert(dbpool);
        }
      }

      /**
       * Splits an other-direction string at '/' and places each segment into the F field its
       * two-letter code is defined for in accsegmentdefine. With definitions mapping code 'XZ' to
       * 'f05' and 'BM' to 'f28', 'XZ01/BM02/' yields F05 'XZ01' and F28 'BM02'; a segment with no
       * definition is dropped. Fields without a segment stay as a new AccArticleBalTempSchema
       * leaves them.
       */
      public AccArticleBalTempSchema trialArticletransform(DbPool dbpool
          ,String strDirectionOther) throws SQLException, Exception {

            //临时数据备份
            AccArticleBalTempSchema accArticleBalTempSchema = new
                    AccArticleBalTempSchema();
            //数组下标
            int i = 0;
            //数据存储
            String strArticleCode = "";
            String strArticleCodeEqual = "";
            //查询存储表AccSegmentDefine的语句
            String sqlsegmentdefind = "select distinct accbooktype,"
                 + "segmentcol,segmentflag from accsegmentdefine t "
                 + "where segmentflag like 'f%'";
            ResultSet rs = null;
            //定义两个数组分别存放截取字段的由来,即拆分字段的key及其所对应的字段
            //存放段编码,与拆分字段的前两位比较
            String[] arrSegmentcol = new String[500];
            //存放对应字段标签即如f01,f02,f03 ......
            String[] arrSegmentflag = new String[500];

            // Definitions of every book type are read, since the query has no accbooktype
            // condition. The arrays hold 500 rows, so more than 500 rows make the assignment throw
            // ArrayIndexOutOfBoundsException.
            rs = dbpool.query(sqlsegmentdefind);
            while (rs.next()) {
                    arrSegmentcol[i] = rs.getString("segmentcol");
                    arrSegmentflag[i] = rs.getString("segmentflag");

                    i++;
            }
            rs.close();

            //按照字段标签截取相应的字段,给制动标签一次存入备份表中
            StringTokenizer strArticleCodeBuf = new StringTokenizer(
                           strDirectionOther,
                           "/");

            // strDirectionOther must not be null for StringTokenizer, and each token needs at
            // least two characters for substring(0,2).
            while (strArticleCodeBuf.hasMoreTokens()) {
                //获得每个字段,形如01*01或01*10
               strArticleCode = strArticleCodeBuf.nextToken();
               strArticleCodeEqual = strArticleCode.substring(0, 2);

               // All 500 slots are scanned for every segment; unused slots hold null and never
               // equal a flag, so they are skipped. A later segment matching the same field
               // overwrites an earlier one.
               for (int j = 0; j < arrSegmentcol.length; j++) {
                 // Flags are compared exactly in lower case, 'f01' to 'f30'.
                 if ("f01".equals(arrSegmentflag[j])) {
                     if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                       //存入备份表
                       accArticleBalTempSchema.setF01(strArticleCode);
                       }
                     }
                 else if ("f02".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF02(strArticleCode);
                   }
                 }
                 else if ("f03".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF03(strArticleCode);
                   }
                 }
                 else if ("f04".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF04(strArticleCode);
                   }
                 }
                 else if ("f05".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF05(strArticleCode);
                   }
                 }
                 else if ("f06".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF06(strArticleCode);
                   }
                 }
                 else if ("f07".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF07(strArticleCode);
                   }
                 }
                 else if ("f08".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF08(strArticleCode);
                   }
                 }
                 else if ("f09".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF09(strArticleCode);
                   }
                 }
                 else if ("f10".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF10(strArticleCode);
                   }
                 }
                 else if ("f11".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF11(strArticleCode);
                   }
                 }
                 else if ("f12".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF12(strArticleCode);
                   }
                 }
                 else if ("f13".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF13(strArticleCode);
                   }
                 }
                 else if ("f14".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF14(strArticleCode);
                   }
                 }
                 else if ("f15".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF15(strArticleCode);
                   }
                 }
                 else if ("f16".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF16(strArticleCode);
                   }
                 }
                 else if ("f17".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF17(strArticleCode);
                   }
                 }
                 else if ("f18".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF18(strArticleCode);
                   }
                 }
                 else if ("f19".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF19(strArticleCode);
                   }
                 }
                 else if ("f20".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF20(strArticleCode);
                   }
                 }
                 else if ("f21".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF21(strArticleCode);
                   }
                 }
                 else if ("f22".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF22(strArticleCode);
                   }
                 }
                 else if ("f23".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF23(strArticleCode);
                   }
                 }
                 else if ("f24".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF24(strArticleCode);
                   }
                 }
                 else if ("f25".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF25(strArticleCode);
                   }
                 }
                 else if ("f26".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF26(strArticleCode);
                   }
                 }
                 else if ("f27".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF27(strArticleCode);
                   }
                 }
                 else if ("f28".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF28(strArticleCode);
                   }
                 }
                 else if ("f29".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF29(strArticleCode);
                   }
                 }
                 else if ("f30".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF30(strArticleCode);
                   }
                 }
               }
            }

          return accArticleBalTempSchema;
      }

    public void trialFinal(DbPool dbpool, String strAccBookType,
                           String strAccBookCode, String strCenterCode,
                           String strBranchCode, String strGeneBranch,
                           String strGeneCode,String strSessionId) throws
            UserException, SQLException, Exception {
        // Computes the five closing sums for one branch without posting to any balance table. The
        // session's temporary rows for the closing period are cleared, rebuilt by geneJustAccJS
        // with no history copy, read by five getMoney calls, and cleared again. The sums remain in
        // schemas at indexes 0 to 4 for getStringArr.
        String strYearMonthJS = "";
        String strSQL = "";
        try {
            /** 初始化数组 */
            initArr();

            /** 获取当前会计期间 */
            strYearMonthJS = getYearMonthJS(dbpool, strAccBookType, strAccBookCode,
                                        strCenterCode);
            /** 先删除临时表中的数据 */
            strSQL ="Delete From AccDetailBalTemp Where " +
                   " SessionId='" + strSessionId.trim() + "'" +
                   " And YearMonth='" + strYearMonthJS.trim() + "'";

            // Clearing first removes rows from an earlier run of the same session, so
            // geneJustAccJS starts from zero instead of adding onto them. The deletes select only
            // by session and period, not by book.
            dbpool.delete(strSQL);

            strSQL ="Delete From AccArticleBalTemp Where " +
                   " SessionId='" + strSessionId.trim() + "'" +
                   " And YearMonth='" + strYearMonthJS.trim() + "'";
            dbpool.delete(strSQL);

            /** 生成结转分录 */
            geneJustAccJS(dbpool, strAccBookType, strAccBookCode,
                         strCenterCode, strBranchCode,
                         strGeneBranch, strGeneCode, "0","0",strSessionId);


            /** 结转本年利润 */
            getMoney(dbpool, strYearMonthJS, strAccBookType, strAccBookCode,
                     strCenterCode,
                     strBranchCode, "ProfitLoss",strSessionId);

            /** 提留税费 */
            getMoney(dbpool, strYearMonthJS, strAccBookType, strAccBookCode,
                     strCenterCode,
                     strBranchCode, "Charge",strSessionId);

            /** 未分配利润 */
            getMoney(dbpool, strYearMonthJS, strAccBookType, strAccBookCode,
                     strCenterCode,
                     strBranchCode, "Profit",strSessionId);

            /** 利润分配 */
            getMoney(dbpool, strYearMonthJS, strAccBookType, strAccBookCode,
                     strCenterCode,
                     strBranchCode, "Distribute",strSessionId);

            /** 全部结转 */
            getMoney(dbpool, strYearMonthJS, strAccBookType, strAccBookCode,
                     strCenterCode,
                     strBranchCode, "All",strSessionId);


            /** 删除临时表中的数据 */
            strSQL ="Delete From AccDetailBalTemp Where " +
                   " SessionId='" + strSessionId.trim() + "'" +
                   " And YearMonth='" + strYearMonthJS.trim() + "'";
            // The final deletes leave no temporary rows behind; the getMoney results were already
            // copied into schemas.
            dbpool.delete(strSQL);
            strSQL ="Delete From AccArticleBalTemp Where " +
                   " SessionId='" + strSessionId.trim() + "'" +
                   " And YearMonth='" + strYearMonthJS.trim() + "'";
            dbpool.delete(strSQL);
        }
        catch (UserException ue) {
            // UserException is logged at debug level, other failures at error level; all are
            // rethrown.
            if (logger.isDebugEnabled()) {
                logger.debug("trialFinal(DbPool, String, String, String, String, String, String, String) - "
                             + ue.getErrorMessage());
            }
            throw ue;
        }
        catch (SQLException se) {
            logger.error("trialFinal(DbPool, String, String, String, String, String, String, String)", se);
            throw se;
        }
        catch (Exception e) {
            logger.error("trialFinal(DbPool, String, String, String, String, String, String, String)",e);
            throw e;
        }
    }

    public void geneJustAccJSByHis(String strAccBookType, //账簿类别编码
                                    String strAccBookCode, //账簿编码
                                    String strCenterCode, //成本中心编码
                                    String strBranchCode, //事业部编码
                                    String strVoucherType, //凭证类型
                                    String strSessionId, //SessionId
                                    String strYearMonth //会计期间
            ) throws
            UserException, SQLException, Exception {

      // Runs the history-based rebuild in its own transaction: commit on success, rollback and
      // rethrow on failure, pool closed in finally.
      DbPool dbpool = new DbPool();
      dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
      try {
        //开启事务
        dbpool.beginTransaction();

        //生成会计结转
        geneJustAccJSByHis(dbpool, strAccBookType, strAccBookCode, strCenterCode,
           strBranchCode,
           strVoucherType, strSessionId, strYearMonth);

        //提交事务
        dbpool.commitTransaction();
      }
      catch (UserException ue) {
        if (logger.isDebugEnabled()) {
          logger.debug("geneJustAccJSByHis(String, String, String, String, String, String, String, String) - "
                       + ue.getErrorMessage());
        }

        //回滚事务
        dbpool.rollbackTransaction();

        throw ue;
      }
      catch (SQLException se) {
        logger.error("geneJustAccJSByHis(String, String, String, String, String, String, String, String)", se);
        //回滚事务
        dbpool.rollbackTransaction();
        throw se;
      }
      catch (Exception e) {
        logger.error("geneJustAccJSByHis(String, String, String, String, String, String, String, String)",e);
        //回滚事务
        dbpool.rollbackTransaction();
        throw e;
      }
      finally {
        //关闭数据库连接
        dbpool.close();
      }

    }


	public void geneJustAccJSByHis(DbPool dbpool, String strAccBookType,
			String strAccBookCode, String strCenterCode,
			String strBranchCode, String strVoucherType,
			String strSessionId, String strYearMonth)
			throws UserException, SQLException, Exception
		{ /* 局部变量 */
		// Like geneJustAccJS but reads the history tables for an explicitly given period and
		// voucher type, with no flag filter, and writes no history. Lines are added into
		// AccDetailBalTemp and AccArticleBalTemp for the session the same way, except that the
		// article F fields come from fixed prefixes instead of accsegmentdefine.
		String strYearMonthJS = strYearMonth;
		String strWherePart = "";
		String strSQL = "";
		String strCurrentTime = "";
		String strArticleCode = "";
		ResultSet rs = null;
		int iArtiBalCount = 0;
		int iCount = 0;
		int i = 0;
		int j = 0;

		/* 新Biz类 */
		BLAccMainVoucherHis blAccMainVoucherhis = new BLAccMainVoucherHis();
		BLAccSubVoucherHis blAccSubVoucherHis = new BLAccSubVoucherHis();
		BLAccVoucherArticle blAccVoucherArticle = new BLAccVoucherArticle();

		 DBAccDetailBalTemp dbAccDetailBalTemp = new	DBAccDetailBalTemp();
		 DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();
		 DBAccSubVoucherHis dbAccSubVoucherHis = new DBAccSubVoucherHis();
		 DBAccArticleBalTemp dbAccArticleBalTemp = new DBAccArticleBalTemp();

		/*新模式*/
		AccMainVoucherHisSchema accMainVoucherHisSchema = new AccMainVoucherHisSchema();
		AccSubVoucherHisSchema accSubVoucherHisSchema = new AccSubVoucherHisSchema();
		try {

         strCurrentTime = getCurrentTime("yyyy-MM-dd");  //获取准确的时间

         /* 取会计主凭证信息（按照凭证号顺序）*/

			strWherePart = " AccBookType='" + quoteValue(strAccBookType.trim()) + "'"+
					" And AccBookCode='" + quoteValue(strAccBookCode.trim()) + "'" +
					" And CenterCode='" + quoteValue(strCenterCode.trim()) + "'" +
					" And BranchCode='" + quoteValue(strBranchCode.trim()) + "'" +
					" And YearMonth='" + quoteValue(strYearMonthJS.trim()) + "'" +
					" And VoucherType='" + quoteValue(strVoucherType.trim()) + "'" +
					" Order By VoucherNo" ;
			// History main vouchers are filtered by BranchCode and voucher type, in voucher-number
			// order.
			blAccMainVoucherhis.query(dbpool, strWherePart, 0);
			if (blAccMainVoucherhis.getSize() > 0) {

				for (i = 0; i < blAccMainVoucherhis.getSize(); i++) {
					/* 取会计分凭证 */
					accMainVoucherHisSchema = blAccMainVoucherhis.getArr(i);
					strWherePart = " AccBookType='" + quoteValue(strAccBookType.trim()) + "'"+
							" And AccBookCode='" + quoteValue(strAccBookCode.trim()) + "'" +
							" And CenterCode='" + quoteValue(strCenterCode.trim()) + "'" +
							" And F26='" + quoteValue(strBranchCode.trim()) + "'" +
							" And YearMonth='" + quoteValue(strYearMonthJS.trim()) + "'" +
							" And VoucherNo='" + quoteValue(accMainVoucherHisSchema.getVoucherNo().trim()) + "'" ;
					// History lines are filtered by F26 and voucher number.
					blAccSubVoucherHis.query(dbpool, strWherePart, 0);
					if (blAccSubVoucherHis.getSize() > 0) {
						for (j = 0; j < blAccSubVoucherHis.getSize(); j++) {
							/* 取科目明细余额临时表 */
							accSubVoucherHisSchema = blAccSubVoucherHis
									.getArr(j);
							iCount = dbAccDetailBalTemp.getInfo(dbpool,
									strSessionId, strCenterCode, strAccBookType,
									strAccBookCode, strYearMonthJS,
									 accSubVoucherHisSchema.getItemCode().trim(),
									 accSubVoucherHisSchema.getDirectionIdx().trim(),
									 accSubVoucherHisSchema.getCurrency(),  accMainVoucherHisSchema.getBranchCode().trim());
							// Found temporary row: same accumulation as geneJustAccJS;
							// String.valueOf produces the same text as concatenating with an empty
							// string.
							if (iCount == 0) {
								//累加
								 dbAccDetailBalTemp.setDebitDest(String.valueOf(Double.parseDouble(
										 dbAccDetailBalTemp.getDebitDest())+Double.parseDouble(accSubVoucherHisSchema.getDebitDest())));
								 dbAccDetailBalTemp.setDebitDestQuarter(String.valueOf(Double.parseDouble(
										 dbAccDetailBalTemp.getDebitDestQuarter())+Double.parseDouble(accSubVoucherHisSchema.getDebitDest())));
								 dbAccDetailBalTemp.setDebitDestYear(String.valueOf(Double.parseDouble(
										 dbAccDetailBalTemp.getDebitDestYear())+Double.parseDouble(accSubVoucherHisSchema.getDebitDest())));
								 dbAccDetailBalTemp.setCreditDest(String.valueOf(Double.parseDouble(
										 dbAccDetailBalTemp.getCreditDest())+Double.parseDouble(accSubVoucherHisSchema.getCreditDest())));
								 dbAccDetailBalTemp.setCreditDestQuarter(String.valueOf(Double.parseDouble(
										 dbAccDetailBalTemp.getCreditDestQuarter())+Double.parseDouble(accSubVoucherHisSchema.getCreditDest())));
								 dbAccDetailBalTemp.setCreditDestYear(String.valueOf(Double.parseDouble(
										 dbAccDetailBalTemp.getCreditDestYear())+Double.parseDouble(accSubVoucherHisSchema.getCreditDest())));
								 dbAccDetailBalTemp.setDebitSource(String.valueOf(Double.parseDouble(
										 dbAccDetailBalTemp.getDebitSource())+Double.parseDouble(accSubVoucherHisSchema.getDebitSource())));
								 dbAccDetailBalTemp.setDebitSourceQuarter(String.valueOf(Double.parseDouble(
										 dbAccDetailBalTemp.getDebitSourceQuarter())+Double.parseDouble(accSubVoucherHisSchema.getDebitSource())));
								 dbAccDetailBalTemp.setDebitSourceYear(String.valueOf(Double.parseDouble(
										 dbAccDetailBalTemp.getDebitSourceYear())+Double.parseDouble(accSubVoucherHisSchema.getDebitSource())));
								 dbAccDetailBalTemp.setCreditSource(String.valueOf(Double.parseDouble(
										 dbAccDetailBalTemp.getCreditSource())+Double.parseDouble(accSubVoucherHisSchema.getCreditSource())));
								 dbAccDetailBalTemp.setCreditSourceQuarte(String.valueOf(Double.parseDouble(
										 dbAccDetailBalTemp.getCreditSourceQuarte())+Double.parseDouble(accSubVoucherHisSchema.getCreditSource())));
								 dbAccDetailBalTemp.setCreditSourceYear(String.valueOf(Double.parseDouble(
										 dbAccDetailBalTemp.getCreditSourceYear())+Double.parseDouble(accSubVoucherHisSchema.getCreditSource())));
								 dbAccDetailBalTemp.setBalanceDest(String.valueOf(Double.parseDouble(
										 dbAccDetailBalTemp.getBalanceDest())+Double.parseDouble(accSubVoucherHisSchema.getDebitDest())-
										 (Double.parseDouble(accSubVoucherHisSchema.getCreditDest()))));
								 dbAccDetailBalTemp.setBalanceSource(String.valueOf(Double.parseDouble(
										 dbAccDetailBalTemp.getBalanceSource())+Double.parseDouble(accSubVoucherHisSchema.getDebitSource())-
										 (Double.parseDouble(accSubVoucherHisSchema.getCreditSource()))));
				             dbAccDetailBalTemp.update(dbpool);
							} else {
								// No match: insert for the session and period with the line's
								// amounts in month, quarter and year columns.
								dbAccDetailBalTemp = new DBAccDetailBalTemp();
								dbAccDetailBalTemp.setAccBookType(accSubVoucherHisSchema.getAccBookType());
								dbAccDetailBalTemp.setAccBookCode(accSubVoucherHisSchema.getAccBookCode());
								dbAccDetailBalTemp.setCenterCode(accSubVoucherHisSchema.getCenterCode());
								dbAccDetailBalTemp.setCurrency(accSubVoucherHisSchema.getCurrency());
								dbAccDetailBalTemp.setYearMonth(strYearMonthJS);
								dbAccDetailBalTemp.setItemCode(accSubVoucherHisSchema.getItemCode());
								dbAccDetailBalTemp.setDirectionIdx(accSubVoucherHisSchema.getDirectionIdx());
								dbAccDetailBalTemp.setDirectionOther(accSubVoucherHisSchema.getDirecitonOther());
								dbAccDetailBalTemp.setSessionId(strSessionId);
								dbAccDetailBalTemp.setF01(accSubVoucherHisSchema.getF01());
								dbAccDetailBalTemp.setF02(accSubVoucherHisSchema.getF02());
								dbAccDetailBalTemp.setF03(accSubVoucherHisSchema.getF03());
								dbAccDetailBalTemp.setF04(accSubVoucherHisSchema.getF04());
								dbAccDetailBalTemp.setF05(accSubVoucherHisSchema.getF05());
								dbAccDetailBalTemp.setF06(accSubVoucherHisSchema.getF06());
								dbAccDetailBalTemp.setF07(accSubVoucherHisSchema.getF07());
								dbAccDetailBalTemp.setF08(accSubVoucherHisSchema.getF08());
								dbAccDetailBalTemp.setF09(accSubVoucherHisSchema.getF09());
								dbAccDetailBalTemp.setF10(accSubVoucherHisSchema.getF10());
								dbAccDetailBalTemp.setF11(accSubVoucherHisSchema.getF11());
								dbAccDetailBalTemp.setF12(accSubVoucherHisSchema.getF12());
								dbAccDetailBalTemp.setF13(accSubVoucherHisSchema.getF13());
								dbAccDetailBalTemp.setF14(accSubVoucherHisSchema.getF14());
								dbAccDetailBalTemp.setF15(accSubVoucherHisSchema.getF15());
								dbAccDetailBalTemp.setF16(accSubVoucherHisSchema.getF16());
								dbAccDetailBalTemp.setF17(accSubVoucherHisSchema.getF17());
								dbAccDetailBalTemp.setF18(accSubVoucherHisSchema.getF18());
								dbAccDetailBalTemp.setF19(accSubVoucherHisSchema.getF19());
								dbAccDetailBalTemp.setF20(accSubVoucherHisSchema.getF20());
								dbAccDetailBalTemp.setF21(accSubVoucherHisSchema.getF21());
								dbAccDetailBalTemp.setF22(accSubVoucherHisSchema.getF22());
								dbAccDetailBalTemp.setF23(accSubVoucherHisSchema.getF23());
								dbAccDetailBalTemp.setF24(accSubVoucherHisSchema.getF24());
								dbAccDetailBalTemp.setF25(accSubVoucherHisSchema.getF25());
								dbAccDetailBalTemp.setF26(accSubVoucherHisSchema.getF26());
								dbAccDetailBalTemp.setF27(accSubVoucherHisSchema.getF27());
								dbAccDetailBalTemp.setF28(accSubVoucherHisSchema.getF28());
								dbAccDetailBalTemp.setF29(accSubVoucherHisSchema.getF29());
								dbAccDetailBalTemp.setF30(accSubVoucherHisSchema.getF30());
								
								dbAccDetailBalTemp.setDebitDest(String.valueOf(Double.parseDouble(
										accSubVoucherHisSchema.getDebitDest())));
								dbAccDetailBalTemp.setDebitDestQuarter(String.valueOf(Double.parseDouble(
										accSubVoucherHisSchema.getDebitDest())));
								dbAccDetailBalTemp.setDebitDestYear(String.valueOf(Double.parseDouble(
										accSubVoucherHisSchema.getDebitDest())));
								dbAccDetailBalTemp.setCreditDest(String.valueOf(Double.parseDouble(
										accSubVoucherHisSchema.getCreditDest())));
								dbAccDetailBalTemp.setCreditDestQuarter(String.valueOf(Double.parseDouble(
										accSubVoucherHisSchema.getCreditDest())));
								dbAccDetailBalTemp.setCreditDestYear(String.valueOf(Double.parseDouble(
										accSubVoucherHisSchema.getCreditDest())));
								dbAccDetailBalTemp.setDebitSource(String.valueOf(Double.parseDouble(
										accSubVoucherHisSchema.getDebitSource())));
								dbAccDetailBalTemp.setDebitSourceQuarter(String.valueOf(Double.parseDouble(
										accSubVoucherHisSchema.getDebitSource())));
								dbAccDetailBalTemp.setDebitSourceYear(String.valueOf(Double.parseDouble(
										accSubVoucherHisSchema.getDebitSource())));
								dbAccDetailBalTemp.setCreditSource(String.valueOf(Double.parseDouble(
										accSubVoucherHisSchema.getCreditSource())));
								dbAccDetailBalTemp.setCreditSourceQuarte(String.valueOf(Double.parseDouble(
										accSubVoucherHisSchema.getCreditSource())));
								dbAccDetailBalTemp.setCreditSourceYear(String.valueOf(Double.parseDouble(
										accSubVoucherHisSchema.getCreditSource())));
								dbAccDetailBalTemp.setBalanceDest(String.valueOf((Double.parseDouble(
										accSubVoucherHisSchema.getDebitDest())-((Double.parseDouble(accSubVoucherHisSchema.getCreditDest()))))));
								dbAccDetailBalTemp.setBalanceSource(String.valueOf((Double.parseDouble(
										accSubVoucherHisSchema.getDebitSource())-((Double.parseDouble(accSubVoucherHisSchema.getCreditSource()))))));
								
								 dbAccDetailBalTemp.insert(dbpool);
							} /* End IF iCount == 0 */
							String strItemCode =  accSubVoucherHisSchema.getItemCode();
							// A missing other-direction value becomes '00' on the line before the
							// lookup.
							if(accSubVoucherHisSchema.getDirecitonOther()== null || accSubVoucherHisSchema.getDirecitonOther().trim().equals("")) {
								 accSubVoucherHisSchema.setDirecitonOther("00");
							}
							// The key is item + '/' + DirectionIdx without blanking '00', so index
							// '00' gives '6601/00' here where geneJustAccJS uses '6601/'.
							iCount = dbAccArticleBalTemp.getInfo(dbpool, strSessionId,accSubVoucherHisSchema.getCurrency(),
									accSubVoucherHisSchema.getDirecitonOther(),strItemCode+"/"+accSubVoucherHisSchema.getDirectionIdx(),
									strItemCode,strYearMonthJS,accSubVoucherHisSchema.getF26(),strAccBookCode,strAccBookType,strCenterCode);
							if(iCount==0){
								//累加
								dbAccArticleBalTemp.setCreditDest(String.valueOf(Double.parseDouble(dbAccArticleBalTemp.getCreditDest())+Double.parseDouble(accSubVoucherHisSchema.getCreditDest())));
								dbAccArticleBalTemp.setDebitDest(String.valueOf(Double.parseDouble(dbAccArticleBalTemp.getDebitDest())+Double.parseDouble(accSubVoucherHisSchema.getDebitDest())));
								dbAccArticleBalTemp.setCreditDestQuarter(String.valueOf(Double.parseDouble(dbAccArticleBalTemp.getCreditDestQuarter())+Double.parseDouble(accSubVoucherHisSchema.getCreditDest())));
								dbAccArticleBalTemp.setDebitDestQuarter(String.valueOf(Double.parseDouble(dbAccArticleBalTemp.getDebitDestQuarter())+Double.parseDouble(accSubVoucherHisSchema.getDebitDest())));
								dbAccArticleBalTemp.setCreditDestYear(String.valueOf(Double.parseDouble(dbAccArticleBalTemp.getCreditDestYear())+Double.parseDouble(accSubVoucherHisSchema.getCreditDest())));
								dbAccArticleBalTemp.setDebitDestYear(String.valueOf(Double.parseDouble(dbAccArticleBalTemp.getDebitDestYear())+Double.parseDouble(accSubVoucherHisSchema.getDebitDest())));
								dbAccArticleBalTemp.setCreditSource(String.valueOf(Double.parseDouble(dbAccArticleBalTemp.getCreditSource())+Double.parseDouble(accSubVoucherHisSchema.getCreditSource())));
								dbAccArticleBalTemp.setDebitSource(String.valueOf(Double.parseDouble(dbAccArticleBalTemp.getDebitSource())+Double.parseDouble(accSubVoucherHisSchema.getDebitSource())));
								dbAccArticleBalTemp.setCreditSourceQuarte(String.valueOf(Double.parseDouble(dbAccArticleBalTemp.getCreditSourceQuarte())+Double.parseDouble(accSubVoucherHisSchema.getCreditSource())));
								dbAccArticleBalTemp.setDebitSourceQuarter(String.valueOf(Double.parseDouble(dbAccArticleBalTemp.getDebitSourceQuarter())+Double.parseDouble(accSubVoucherHisSchema.getDebitSource())));
								dbAccArticleBalTemp.setCreditSourceYear(String.valueOf(Double.parseDouble(dbAccArticleBalTemp.getCreditSourceYear())+Double.parseDouble(accSubVoucherHisSchema.getCreditSource())));
								dbAccArticleBalTemp.setDebitSourceYear(String.valueOf(Double.parseDouble(dbAccArticleBalTemp.getDebitSourceYear())+Double.parseDouble(accSubVoucherHisSchema.getDebitSource())));
								dbAccArticleBalTemp.setBalanceDest(String.valueOf(Double.parseDouble(dbAccArticleBalTemp.getBalanceDest())+Double.parseDouble(accSubVoucherHisSchema.getDebitDest())-Double.parseDouble(accSubVoucherHisSchema.getCreditDest())));
								dbAccArticleBalTemp.setBalanceSource(String.valueOf(Double.parseDouble(dbAccArticleBalTemp.getBalanceSource())+Double.parseDouble(accSubVoucherHisSchema.getDebitSource())-Double.parseDouble(accSubVoucherHisSchema.getCreditSource())));
								dbAccArticleBalTemp.update(dbpool);
							}else{
								dbAccArticleBalTemp = new DBAccArticleBalTemp();
								dbAccArticleBalTemp.setAccBookCode(strAccBookCode);
								dbAccArticleBalTemp.setAccBookType(strAccBookType);
								dbAccArticleBalTemp.setBranchCode(accMainVoucherHisSchema.getBranchCode());
								dbAccArticleBalTemp.setCenterCode(strCenterCode);
								dbAccArticleBalTemp.setCurrency(accSubVoucherHisSchema.getCurrency());
								dbAccArticleBalTemp.setDirectionIdx(accSubVoucherHisSchema.getItemCode()+"/"+accSubVoucherHisSchema.getDirectionIdx());
								dbAccArticleBalTemp.setDirectionOther(accSubVoucherHisSchema.getDirecitonOther());
								 dbAccArticleBalTemp.setItemCode(accSubVoucherHisSchema.getItemCode());
								 dbAccArticleBalTemp.setSessionId(strSessionId);
								 dbAccArticleBalTemp.setYearMonth(strYearMonthJS);
								 dbAccArticleBalTemp.setCreditDest(accSubVoucherHisSchema.getCreditDest());
								 dbAccArticleBalTemp.setDebitDest(accSubVoucherHisSchema.getDebitDest());
								 dbAccArticleBalTemp.setCreditDestQuarter(accSubVoucherHisSchema.getCreditDest());
								 dbAccArticleBalTemp.setDebitDestQuarter(accSubVoucherHisSchema.getDebitDest());
								 dbAccArticleBalTemp.setCreditDestYear(accSubVoucherHisSchema.getCreditDest());
								 dbAccArticleBalTemp.setDebitDestYear(accSubVoucherHisSchema.getDebitDest());
								 dbAccArticleBalTemp.setCreditSource(accSubVoucherHisSchema.getCreditSource());
								 dbAccArticleBalTemp.setDebitSource(accSubVoucherHisSchema.getDebitSource());
								 dbAccArticleBalTemp.setCreditSourceQuarte(accSubVoucherHisSchema.getCreditSource());
								 dbAccArticleBalTemp.setDebitSourceQuarter(accSubVoucherHisSchema.getDebitSource());
								 dbAccArticleBalTemp.setCreditSourceYear(accSubVoucherHisSchema.getCreditSource());
								 dbAccArticleBalTemp.setDebitSourceYear(accSubVoucherHisSchema.getDebitSource());
								 //辅助核算信息，按代码前缀分别存入各字段
								 StringTokenizer strArticleCodeBuf = new StringTokenizer(accSubVoucherHisSchema.getDirecitonOther(),"/");
								 // Fixed prefix mapping: XZ to F05, TZ to F08, XJ to F15, DW or
								 // any token starting with R or C to F22, YW to F27, BM to F28;
								 // other tokens are dropped. 'XZ01' is caught by an earlier
								 // two-letter test, while 'CC01' falls to the C test and lands in
								 // F22. Every token needs at least two characters.
								 while(strArticleCodeBuf.hasMoreTokens()){
									strArticleCode = strArticleCodeBuf.nextToken();
									if(strArticleCode.substring(0, 2).equals("XZ")){			//险种
										dbAccArticleBalTemp.setF05(strArticleCode);
									}else if(strArticleCode.substring(0, 2).equals("TZ")){	//团体险种
										dbAccArticleBalTemp.setF08(strArticleCode);
									}else if(strArticleCode.substring(0, 2).equals("XJ")){	//现金科目代码
										 dbAccArticleBalTemp.setF15(strArticleCode);
									}else if(strArticleCode.substring(0, 2).equals("DW")){						//对象代码
										 dbAccArticleBalTemp.setF22(strArticleCode);
									}else if(strArticleCode.substring(0, 1).equals("R")){						//对象代码
										 dbAccArticleBalTemp.setF22(strArticleCode);
									}else if(strArticleCode.substring(0, 1).equals("C")){						//对象代码
										 dbAccArticleBalTemp.setF22(strArticleCode);
									}else if(strArticleCode.substring(0, 2).equals("YW")){					//业务代码
										 dbAccArticleBalTemp.setF27(strArticleCode);
									 }else if(strArticleCode.substring(0, 2).equals("BM")){					//部门代码
									   dbAccArticleBalTemp.setF28(strArticleCode);
								 }

								 }
								 // Balance is the line's debit minus credit.
								 dbAccArticleBalTemp.setBalanceDest(String.valueOf(Double.parseDouble(
										 accSubVoucherHisSchema.getDebitDest())-Double.parseDouble(accSubVoucherHisSchema.getCreditDest())));
									  dbAccArticleBalTemp.setBalanceSource(String.valueOf(Double.parseDouble(
											  accSubVoucherHisSchema.getDebitSource())-Double.parseDouble(accSubVoucherHisSchema.getCreditSource())));
								  dbAccArticleBalTemp.insert(dbpool);
							}
						}
					}
				}
			}

      }
		catch (UserException ue) {
			throw ue;
		}
		catch (SQLException se) {
			throw se;
		}

		catch (Exception e) {
			throw e;
		}


	} /*End sub geneJustAccJSByHis*/

	/**
	 * Doubles single quotes with replaceAll; a single quote has no special regex meaning, so the
	 * result matches the other helpers, but a null value is dereferenced instead of passed
	 * through.
	 */
	private static String quoteValue(String value)
	{
		return value.replaceAll("'", "''");
	}

    /**
     * 试算的接口
     * @param strAccBookType
     * @param strAccBookCode
     * @param strCenterCode
     * @param strBranchCode
     * @param strGeneBranch
     * @param strGeneCode
     * @param strSessionId
     */


    public void trialFinal(String strAccBookType,
                           String strAccBookCode, String strCenterCode,
                           String strBranchCode, String strGeneBranch,
                           String strGeneCode, String strSessionId) throws
        UserException, Exception {
        // Transaction wrapper for trialFinal: the temporary rows it writes and deletes are
        // committed together, and any failure rolls back and rethrows. Failures other than
        // UserException are logged with only the message text appended.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            this.trialFinal(dbpool,strAccBookType, strAccBookCode,strCenterCode,
                                strBranchCode,strGeneBranch,strGeneCode,strSessionId);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder().append( "trialFinal(String, String, String, String, String, String, String) - ").append( ue.getErrorMessage()).toString());
            }
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            logger.error("trialFinal(String, String, String, String, String, String, String)" +e.getMessage());
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Closes a whole center. It checks vouchers, rebuilds the session's temporary balances from
     * every sub-branch and the center, posts them to the closing period, requires items starting
     * with 6 and 4103 to stand at zero there, carries the balances into the following year's
     * months, and finally deletes the period's vouchers and sets its status to '7'. Nothing is
     * committed here; the overload without a pool wraps it in one transaction.
     */
    public void endFinal(DbPool dbpool
    ,  String strAccBookType,
                             String strAccBookCode, String strCenterCode,
                             String strGeneBranch, String strGeneCode, String strSessionId) throws
        UserException, Exception {
        //根据机构再处理共享部分的会计
        String strYearMonthJS = "";
        String strBranchCode = "";
        String strWherePart = "";
        String strSQL="";
        String strStartYearMonth="";
        String strEndYearMonth="";
        ResultSet rs = null;
        int i =0;
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();

        try {
            // The closing period is the earliest open one; the following year starts at its year
            // plus one followed by 01, so yyyyJS gives (yyyy+1)01.
            strYearMonthJS = getYearMonthJS(dbpool,strAccBookType, strAccBookCode,strCenterCode);
            strStartYearMonth = "" + (Integer.parseInt(strYearMonthJS.trim().substring(0,4))+1) + "01";
            // The end of the carry-forward range is the latest period the book has in
            // AccMonthTrace.
            strSQL = "Select Max(YearMonth) As MaxYearMonth From AccMonthTrace Where  AccBookType='" + strAccBookType.trim() + "'"
                   + " And AccBookCode='" + strAccBookCode.trim() + "'" + " And CenterCode='" + strCenterCode.trim() + "'";
            rs = dbpool.query(strSQL);
            if ( rs.next() ) {
                strEndYearMonth = rs.getString("MaxYearMonth");
            }
            rs.close();
            // Compared as strings: if the book has no period at or after the first month of the
            // following year, the start sorts above the end and closing stops before anything is
            // written.
            if ( strStartYearMonth.compareTo(strEndYearMonth.trim()) > 0 ) {
                throw new UserException(
                    -98, -1131, "BLAccountMonth.endFinal()", "会计期间出错，请检查数据后再做决算!");
            }
            //试算日余额表
            strSQL = "Delete From AccDetailBalTemp Where  SessionId='" + strSessionId.trim() + "'"
                + " And YearMonth='" + strYearMonthJS.trim() + "'";
            // Temporary rows of this session and period are cleared, so the per-branch rebuild
            // below starts empty.
            dbpool.delete(strSQL);

            //试算平衡表
            strSQL = "Delete From AccArticleBalTemp Where  SessionId='" + strSessionId.trim() + "'"
                + " And YearMonth='" + strYearMonthJS.trim() + "'";
            dbpool.delete(strSQL);

            //检查决算月的凭证
            checkVoucher(dbpool,strCenterCode, strAccBookType, strAccBookCode,
                               strYearMonthJS);

            //得到有权限的机构
            strWherePart = " UpperComCode='" + strCenterCode + "' And CenterFlag='2'";//剔除中心级机构
            // Sub-branches are the companies whose UpperComCode is the center and whose CenterFlag
            // is '2'. Each gets its own geneJustAccJS pass with history copies, and all passes add
            // into the same session rows.
            blPrpDcompany.query(dbpool,strWherePart, 0);
            if (blPrpDcompany.getSize() > 0) {
                for (i = 0; i < blPrpDcompany.getSize(); i++) {
                    strBranchCode = blPrpDcompany.getArr(i).getComCode().trim();
                    geneJustAccJS(dbpool,strAccBookType, strAccBookCode, strCenterCode,
                    		              strBranchCode, strGeneBranch, strGeneCode,
                    		                               "1","1",strSessionId);
                }
            }
            //增加中心的调整结转数据
            geneJustAccJS(dbpool,strAccBookType, strAccBookCode, strCenterCode,
	                strCenterCode, strGeneBranch, strGeneCode,
	                 "1","1",strSessionId);
            //产生结转损益调整凭证

            if(!isTrailEdit( strAccBookType,strAccBookCode,strCenterCode)){
               // Non-trial-edit books first get the closing period seeded with month-12 figures;
               // trial-edit books skip the seeding. The center's own vouchers were added just
               // before, with the center code passed as the branch.
               deleteAndGetJust(dbpool,strAccBookType, strAccBookCode, strCenterCode,
                      strYearMonthJS);
            }

            // Closing phase: start and end are both the closing period, so when it ends in JS each
            // dispatcher takes its closing-period branch and adds the temporary rows to the
            // period's trace, sum trace and article balances. checkProfitLoss runs only after all
            // three.
            justDetailBalTrace(dbpool,strAccBookType, strAccBookCode, strCenterCode,
    		   strYearMonthJS, strYearMonthJS, strYearMonthJS, strSessionId);
            justSumBalTrace(dbpool,strAccBookType, strAccBookCode, strCenterCode,
 		   strYearMonthJS, strYearMonthJS, strYearMonthJS, strSessionId);
            justArticleBalance(dbpool,strAccBookType, strAccBookCode, strCenterCode,
      	    strYearMonthJS, strYearMonthJS, strYearMonthJS, strSessionId);

//          产生整年损益调整凭证--或修改台账
            checkProfitLoss(dbpool,strCenterCode, strAccBookType, strAccBookCode,
                               strYearMonthJS);
//            重新生成整年流水号台账
            justDetailBalTrace(dbpool,strAccBookType, strAccBookCode, strCenterCode,
    		   strStartYearMonth, strEndYearMonth, strYearMonthJS, strSessionId);
            // Following-year phase: the same temporary rows are carried into the months from
            // strStartYearMonth to strEndYearMonth, trace tables first, then AccDetailBalance and
            // AccSumBalance, then article balances. Only rows whose item starts below '5' and is
            // not 4103 reach these months.
            justSumBalTrace(dbpool,strAccBookType, strAccBookCode, strCenterCode,
    		   strStartYearMonth, strEndYearMonth, strYearMonthJS, strSessionId);
//            生成全年度台账
            justDetailBalance(dbpool,strAccBookType, strAccBookCode, strCenterCode,
    		   strStartYearMonth, strEndYearMonth, strYearMonthJS, strSessionId);
            justSumBalance(dbpool,strAccBookType, strAccBookCode, strCenterCode,
    		   strStartYearMonth, strEndYearMonth, strYearMonthJS, strSessionId);
//            生成整年试算平衡表
            justArticleBalance(dbpool,strAccBookType, strAccBookCode, strCenterCode,
     	    		   strStartYearMonth, strEndYearMonth, strYearMonthJS, strSessionId);
//          删除试算的数据
            justTrialDelete(dbpool,strAccBookType, strAccBookCode,
                                 strCenterCode,strSessionId,strYearMonthJS);

        }catch(UserException ue){
        	throw ue;
        }catch (java.sql.SQLException se){
        	throw se;
        }catch(Exception e){
        	throw e;
        }
    }

    /**
     * 删除决算月的凭证及试算数据
     * @param dbpool
     * @param strAccBookType
     * @param strAccBookCode
     * @param strCenterCode
     * @param strSessionId
     * @param strYearMonthJS
     * @throws SQLException
     * @throws Exception
     */

    public void justTrialDelete(DbPool dbpool, String strAccBookType, String strAccBookCode,
            String strCenterCode, String strSessionId,String strYearMonthJS) throws SQLException, Exception {
    	// Ends a closing: deletes every main and sub voucher of the book's closing period, sets
    	// the period's status to '7' if it was '6' or '0', and clears the session's temporary
    	// rows. After this, getYearMonthJS no longer returns the period.
    	String strSQL="";
        //删除该公司决算月的所有凭证
        strSQL = "Delete From AccMainVoucher Where  AccBookType='" + strAccBookType.trim() + "'"
        + " And AccBookCode='" + strAccBookCode.trim() + "'" + " And CenterCode='" + strCenterCode.trim() + "'"
        + " And YearMonth='" + strYearMonthJS.trim() + "'";
        // By this point endFinal has already carried the vouchers' amounts into the balance tables
        // through the temporary rows.
        dbpool.delete(strSQL);

        strSQL = "Delete From AccSubVoucher Where  AccBookType='" + strAccBookType.trim() + "'"
        + " And AccBookCode='" + strAccBookCode.trim() + "'" + " And CenterCode='" + strCenterCode.trim() + "'"
        + " And YearMonth='" + strYearMonthJS.trim() + "'";
        dbpool.delete(strSQL);

    //        将已经产生试算的月置成7
        strSQL = "Update AccMonthTrace Set AccMonthStat='7' Where  AccBookType='" + strAccBookType.trim() + "'"
           + " And AccBookCode='" + strAccBookCode.trim() + "'" + " And CenterCode='" + strCenterCode.trim() + "'"
           + " And YearMonth='" + strYearMonthJS.trim() + "'"
        		    + " And AccMonthStat in ('6','0')";
        // Only a period still in status '6' or '0' is changed; any other status is kept.
        dbpool.update(strSQL);
        //试算日余额表
        strSQL = "Delete From AccDetailBalTemp Where  SessionId='" + strSessionId.trim() + "'"
            + " And YearMonth='" + strYearMonthJS.trim() + "'";
        dbpool.delete(strSQL);
        //试算平衡表
        strSQL = "Delete From AccArticleBalTemp Where  SessionId='" + strSessionId.trim() + "'"
            + " And YearMonth='" + strYearMonthJS.trim() + "'";
        dbpool.delete(strSQL);
    }

    /**
     * 决算的接口
     * @param strAccBookType
     * @param strAccBookCode
     * @param strCenterCode
     * @param strGeneBranch
     * @param strGeneCode
     * @param strSessionId
     */
    public void endFinal( String strAccBookType,
                           String strAccBookCode, String strCenterCode,
                           String strGeneBranch,
                           String strGeneCode, String strSessionId) throws UserException, Exception {

        // Runs endFinal in one transaction on its own pool, so the checks, postings, deletions and
        // status change are committed together or rolled back together.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            this.endFinal(dbpool,strAccBookType, strAccBookCode,strCenterCode,
                              strGeneBranch, strGeneCode,strSessionId);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder().append( "endFinal(String, String, String, String, String, String) - ").append( ue.getErrorMessage()).toString());
            }
            dbpool.rollbackTransaction();
            throw ue;
        } catch (SQLException se) {
            logger.error("endFinal(String, String, String, String, String, String)",se);
            dbpool.rollbackTransaction();
            throw se;
        } catch (Exception e) {
        	logger.error("endFinal(String, String, String, String, String, String)",e);
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     *
     * @param dbpool
     * @param strVoucherType  损益调整凭证-- 1；损益结转调整凭证-- 2；本年利润结转凭证--3
     * @param strCenterCode
     * @param strAccBookType
     * @param strAccBookCode
     * @param strYearMonthJS
     * @param strBranchCode
     * @return 科目条件和摘要
     * @throws UserException
     * @throws Exception
     */
    public String[] trialCheck(DbPool dbpool, String strVoucherType, String strCenterCode,
                                  String strAccBookType, String strAccBookCode,
                                  String strYearMonthJS,String strBranchCode) throws
        UserException, Exception {
        // Translates a voucher type into its item filter and remark and, for types 1 and 2,
        // rejects a second generation: any existing line on a type '6' main voucher of the same
        // center, book and period, with F26 equal to the branch and matching the filter, raises a
        // UserException with the type's message. Returns the filter at index 0 and the remark at
        // index 1.
        String strItemPart = "";
        String strRemarkTmp = "";
        String strErrorMessage="";
        String strWherePart="";
        String[] strParam = new String[2];
        BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
        //损益调整凭证-- 1
        if ("1".equals(strVoucherType)) {
            // The filter starts with And so callers can append it to an existing where part.
            strItemPart = " And SubStr(ItemCode,1,1)='6' And ((ItemCode = '6601' and directionidx = '6601/07/') or ItemCode <> '6601')";
            strRemarkTmp = "损益类科目余额结转";
            strErrorMessage="此决算月已经生成了损益类(除营业费用)结转凭证，不能再生成此类凭证了！";
        } else if ("2".equals(strVoucherType)) {
            //损益结转调整凭证-- 2
            strItemPart = " And (ItemCode='6601' and directionidx <> '6601/07/')";
            strRemarkTmp = "损益类科目余额结转";
            strErrorMessage="此决算月已经生成了营业费用结转凭证，不能再生成此类凭证了！";
        } else if ("3".equals(strVoucherType)) {
            //本年利润结转凭证 -- 3
            strItemPart = " And ItemCode='4103'";
            strRemarkTmp = "本年利润余额结转";
            strErrorMessage="此决算月已经生成了本年利润结转凭证，不能再生成此类凭证了！";
        } else {
            throw new UserException(-13, -97,
                                            "BLAccFinalAccounts.createProfitVoucher()","还没有实现此接口！");
        }
        //凭证类型为6的凭证

        if (!"3".equals(strVoucherType)){
            // The subquery selects type '6' vouchers, the type createProfitVoucher and
            // createProfitVoucherJS give their own main vouchers, so lines those methods wrote for
            // this period trigger the rejection.
            strWherePart = "voucherno in (select voucherno from accmainvoucher where vouchertype = '6' And CenterCode='"
                           + strCenterCode.trim() + "'"
                           + " And AccBookType='" + strAccBookType.trim() + "'"
                           + " And AccBookCode='" + strAccBookCode.trim() + "'"
                           + " And YearMonth='" + strYearMonthJS.trim() + "'" +")"
                           + " And F26='" + strBranchCode.trim()+"'" + strItemPart;
            blAccSubVoucher.query(dbpool,strWherePart, 0);
            if (blAccSubVoucher.getSize() > 0) {
                throw new UserException(-13, -97,
                                            "BLAccFinalAccounts.createProfitVoucher()",
                                            strErrorMessage
                                            );
            }
         }
        strParam[0] = strItemPart;
        strParam[1] = strRemarkTmp;
        return strParam;
    }

    /**
     * 决算月已生成结转凭证时不允许再录入凭证
     * @param strCenterCode
     * @param strAccBookType
     * @param strAccBookCode
     * @param strYearMonthJS
     * @param strBranchCode
     * @throws UserException
     * @throws Exception
     */
    public void trialCheck( String strCenterCode,
                                  String strAccBookType, String strAccBookCode,
                                  String strYearMonthJS,String strBranchCode) throws
        UserException, Exception {
        // Blocks manual entry into a closing period once carry-forward lines exist: for a period
        // whose characters 4 and 5 are 'JS' it throws when any line of a type '6' main voucher of
        // that center, book and period has F26 equal to the branch. Other periods return at once.
        String strItemPart = "";
        String strErrorMessage="";
        String strWherePart="";

        // strYearMonthJS must have at least six characters for this test.
        if (!"JS".equals(strYearMonthJS.substring(4, 6))) {
            return;
        }
        BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
        // strItemPart stays empty, so lines of every item count.
        strErrorMessage="此决算月已经生成了损益类结转凭证，不能再录入凭证了";
        //凭证类型为6的凭证
            strWherePart = "voucherno in (select voucherno from accmainvoucher where vouchertype = '6' And CenterCode='"
                           + strCenterCode.trim() + "'"
                           + " And AccBookType='" + strAccBookType.trim() + "'"
                           + " And AccBookCode='" + strAccBookCode.trim() + "'"
                           + " And YearMonth='" + strYearMonthJS.trim() + "'" +")"
                           + " And F26='" + strBranchCode.trim()+"'" + strItemPart;
            // Issued without a pool argument.
            blAccSubVoucher.query( strWherePart, 0);
            if (blAccSubVoucher.getSize() > 0) {
                throw new UserException(-13, -97,
                                            "BLAccFinalAccounts.trialCheck()", strErrorMessage);
            }
    }

/**
 * Final accounts processing: updates or inserts detail balance trace records
 * from temporary balance data.
 */

  /**
   * 根据科目发生额累计或新增明细余额轨迹记录
   *
   * @param dbpool
   * @param blAccDetailBalTemp
   * @param strCenterCode
   * @param strAccBookType
   * @param strAccBookCode
   * @param strYearMonthJS
   * @param i
   * @throws Exception
   */
  public void justAccDetailBalJS(DbPool dbpool,
                                 BLAccDetailBalTemp blAccDetailBalTemp,
                                 String strCenterCode,
                                 String strAccBookType, String strAccBookCode,
                                 String strYearMonthJS, int i) throws
      UserException,
      SQLException, Exception
  {
    // Adds one temporary detail row to the closing period's AccDetailBalTrace, movements and
    // balances alike. A found row gets each month, quarter and year column increased by the
    // matching temporary column; otherwise the temporary row is inserted as it is, with the
    // closing period. Stored DebitDestYear 1000 plus temporary DebitDestYear 250 gives '1250.0'.
    int iCount = 0;
    AccDetailBalTempSchema accDetailBalTempSchema = blAccDetailBalTemp.getArr(
        i);

    DBAccDetailBalTrace dbAccDetailBalTrace = new DBAccDetailBalTrace();

    // Lookup key: center, book, closing period, item, direction index, currency and F26; 0 means
    // found and loaded.
    iCount = dbAccDetailBalTrace.getInfo(dbpool,
                                         strCenterCode,
                                         strAccBookType,
                                         strAccBookCode,
                                         strYearMonthJS,
                                         accDetailBalTempSchema.
                                         getItemCode(),
                                         accDetailBalTempSchema.
                                         getDirectionIdx(),
                                         accDetailBalTempSchema.
                                         getCurrency(),
                                         accDetailBalTempSchema.
                                         getF26()
                                         );

    //当科目数据存在时，累计该科目的借贷方发生额及余额
    if (iCount == 0)
    {
      // Quarter and year columns are added from the temporary quarter and year columns, not from
      // its month amount.
      dbAccDetailBalTrace.setDebitDest(""
                                          + (Double.parseDouble(
          dbAccDetailBalTrace.getDebitDest())
             + Double.parseDouble(accDetailBalTempSchema.getDebitDest())));
      dbAccDetailBalTrace.setDebitDestQuarter(""
                                 + (Double.parseDouble(
          dbAccDetailBalTrace.getDebitDestQuarter())
         	   + Double.parseDouble(accDetailBalTempSchema.getDebitDestQuarter())));


      dbAccDetailBalTrace.setDebitDestYear(""
      			  + (Double.parseDouble(
          dbAccDetailBalTrace.getDebitDestYear())
         	   + Double.parseDouble(accDetailBalTempSchema.getDebitDestYear())));

      dbAccDetailBalTrace.setCreditDest(""
                                          + (Double.parseDouble(
          dbAccDetailBalTrace.getCreditDest())
             + Double.parseDouble(accDetailBalTempSchema.getCreditDest())));

      dbAccDetailBalTrace.setCreditDestQuarter(""
                                 + (Double.parseDouble(
          dbAccDetailBalTrace.getCreditDestQuarter())
         	   + Double.parseDouble(accDetailBalTempSchema.getCreditDestQuarter())));


      dbAccDetailBalTrace.setCreditDestYear(""
      			  + (Double.parseDouble(
          dbAccDetailBalTrace.getCreditDestYear())
         	   + Double.parseDouble(accDetailBalTempSchema.getCreditDestYear())));

      //原币
      dbAccDetailBalTrace.setDebitSource(""
                            + (Double.parseDouble(
          dbAccDetailBalTrace.getDebitSource())
           + Double.parseDouble(accDetailBalTempSchema.getDebitSource())));

      dbAccDetailBalTrace.setDebitSourceQuarter(""
                                  + (Double.parseDouble(
          dbAccDetailBalTrace.getDebitSourceQuarter())
           + Double.parseDouble(accDetailBalTempSchema.getDebitSourceQuarter())));
      dbAccDetailBalTrace.setDebitSourceYear(""
                                 + (Double.parseDouble(
          dbAccDetailBalTrace.getDebitSourceYear())
           + Double.parseDouble(accDetailBalTempSchema.getDebitSourceYear())));

      dbAccDetailBalTrace.setCreditSource(""
                                              + (Double.parseDouble(
          dbAccDetailBalTrace.getCreditSource())
           + Double.parseDouble(accDetailBalTempSchema.getCreditSource())));

      dbAccDetailBalTrace.setCreditSourceQuarte(""
                                  + (Double.parseDouble(
          dbAccDetailBalTrace.getCreditSourceQuarte())
           + Double.parseDouble(accDetailBalTempSchema.getCreditSourceQuarte())));
      dbAccDetailBalTrace.setCreditSourceYear(""
                                 + (Double.parseDouble(
          dbAccDetailBalTrace.getCreditSourceYear())
           + Double.parseDouble(accDetailBalTempSchema.getCreditSourceYear())));

      //余额
      dbAccDetailBalTrace.setBalanceDest(""
      + (Double.parseDouble(
          dbAccDetailBalTrace.getBalanceDest())
         + Double.parseDouble(accDetailBalTempSchema.getBalanceDest())));
      dbAccDetailBalTrace.setBalanceSource(""
      + (Double.parseDouble(
          dbAccDetailBalTrace.getBalanceSource())
         + Double.parseDouble(accDetailBalTempSchema.getBalanceSource())));
      dbAccDetailBalTrace.update(dbpool);
    }
    else //记录到账年月、科目及维数数据
    {
      // Insert: every column comes from the temporary row, the period from strYearMonthJS.
      dbAccDetailBalTrace = new DBAccDetailBalTrace();
      //将主要数据复制到到账表中
      dbAccDetailBalTrace.setAccBookType(accDetailBalTempSchema.
                                         getAccBookType());
      dbAccDetailBalTrace.setAccBookCode(accDetailBalTempSchema.
                                         getAccBookCode());
      dbAccDetailBalTrace.setCenterCode(accDetailBalTempSchema.getCenterCode());

      dbAccDetailBalTrace.setCurrency(accDetailBalTempSchema.getCurrency());
      dbAccDetailBalTrace.setYearMonth(strYearMonthJS);
      dbAccDetailBalTrace.setItemCode(accDetailBalTempSchema.getItemCode());
      dbAccDetailBalTrace.setDirectionIdx(accDetailBalTempSchema.
                                          getDirectionIdx());
      dbAccDetailBalTrace.setDirecitonOther(accDetailBalTempSchema.
                                            getDirectionOther());
      dbAccDetailBalTrace.setF01(accDetailBalTempSchema.getF01());
      dbAccDetailBalTrace.setF02(accDetailBalTempSchema.getF02());
      dbAccDetailBalTrace.setF03(accDetailBalTempSchema.getF03());
      dbAccDetailBalTrace.setF04(accDetailBalTempSchema.getF04());
      dbAccDetailBalTrace.setF05(accDetailBalTempSchema.getF05());
      dbAccDetailBalTrace.setF06(accDetailBalTempSchema.getF06());
      dbAccDetailBalTrace.setF07(accDetailBalTempSchema.getF07());
      dbAccDetailBalTrace.setF08(accDetailBalTempSchema.getF08());
      dbAccDetailBalTrace.setF09(accDetailBalTempSchema.getF09());
      dbAccDetailBalTrace.setF10(accDetailBalTempSchema.getF10());
      dbAccDetailBalTrace.setF11(accDetailBalTempSchema.getF11());
      dbAccDetailBalTrace.setF12(accDetailBalTempSchema.getF12());
      dbAccDetailBalTrace.setF13(accDetailBalTempSchema.getF13());
      dbAccDetailBalTrace.setF14(accDetailBalTempSchema.getF14());
      dbAccDetailBalTrace.setF15(accDetailBalTempSchema.getF15());
      dbAccDetailBalTrace.setF16(accDetailBalTempSchema.getF16());
      dbAccDetailBalTrace.setF17(accDetailBalTempSchema.getF17());
      dbAccDetailBalTrace.setF18(accDetailBalTempSchema.getF18());
      dbAccDetailBalTrace.setF19(accDetailBalTempSchema.getF19());
      dbAccDetailBalTrace.setF20(accDetailBalTempSchema.getF20());
      dbAccDetailBalTrace.setF21(accDetailBalTempSchema.getF21());
      dbAccDetailBalTrace.setF22(accDetailBalTempSchema.getF22());
      dbAccDetailBalTrace.setF23(accDetailBalTempSchema.getF23());
      dbAccDetailBalTrace.setF24(accDetailBalTempSchema.getF24());
      dbAccDetailBalTrace.setF25(accDetailBalTempSchema.getF25());
      dbAccDetailBalTrace.setF26(accDetailBalTempSchema.getF26());
      dbAccDetailBalTrace.setF27(accDetailBalTempSchema.getF27());
      dbAccDetailBalTrace.setF28(accDetailBalTempSchema.getF28());
      dbAccDetailBalTrace.setF29(accDetailBalTempSchema.getF29());
      dbAccDetailBalTrace.setF30(accDetailBalTempSchema.getF30());
      dbAccDetailBalTrace.setDebitDest(accDetailBalTempSchema.getDebitDest());
      dbAccDetailBalTrace.setDebitDestQuarter(accDetailBalTempSchema.getDebitDestQuarter());
      dbAccDetailBalTrace.setDebitDestYear(accDetailBalTempSchema.getDebitDestYear());
      dbAccDetailBalTrace.setCreditDest(accDetailBalTempSchema.getCreditDest());
      dbAccDetailBalTrace.setCreditDestQuarter(accDetailBalTempSchema.getCreditDestQuarter());
      dbAccDetailBalTrace.setCreditDestYear(accDetailBalTempSchema.getCreditDestYear());
      dbAccDetailBalTrace.setDebitSource(accDetailBalTempSchema.getDebitSource());
      dbAccDetailBalTrace.setDebitSourceQuarter(accDetailBalTempSchema.getDebitSourceQuarter());
      dbAccDetailBalTrace.setDebitSourceYear(accDetailBalTempSchema.getDebitSourceYear());
      dbAccDetailBalTrace.setCreditSource(accDetailBalTempSchema.getCreditSource());
      dbAccDetailBalTrace.setCreditSourceQuarte(accDetailBalTempSchema.getCreditSourceQuarte());
      dbAccDetailBalTrace.setCreditSourceYear(accDetailBalTempSchema.getCreditSourceYear());

      dbAccDetailBalTrace.setBalanceDest(accDetailBalTempSchema.getBalanceDest());
      dbAccDetailBalTrace.setBalanceSource(accDetailBalTempSchema.
                                           getBalanceSource());
      dbAccDetailBalTrace.insert(dbpool);
    }
  }

  /**
   * 根据科目期初记账期后余额
   *
   * @param dbpool
   * @param blAccDetailBalTemp
   * @param strStartYearMonth
   * @param strEndYearMonth
   * @param strAccBookType
   * @param strAccBookCode
   * @param strCenterCode
   * @param i
   * @throws Exception
   */
  public void justAccDetailBalAfterJS(DbPool dbpool,
                                      BLAccDetailBalTemp blAccDetailBalTemp,
                                      String strStartYearMonth,
                                      String strEndYearMonth,
                                      String strAccBookType,
                                      String strAccBookCode,
                                      String strCenterCode, int i) throws
      UserException, SQLException, Exception
  {
    // Carries one temporary detail row's balance into AccDetailBalTrace for each month in the
    // range whose AccMonthStat is exactly '5'. It adds only the balance columns and skips items
    // starting with 5 or above and 4103. A month missing the row gets an insert with zero
    // movements and the temporary balance.
    AccDetailBalTempSchema accDetailBalTempSchema = new
        AccDetailBalTempSchema();
    DBAccDetailBalTrace dbAccDetailBalTrace = null;
    BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
    int j = 0;
    int iCount = 0;
    String strWherePart = "";

    accDetailBalTempSchema = blAccDetailBalTemp.getArr(i);

    //收、支科目记账后不对期后余额进行到会
    if ( accDetailBalTempSchema.getItemCode().trim().charAt(0) <
        '5' &&
        !accDetailBalTempSchema.getItemCode().trim().equals("4103"))
    {

      //逐月判断是否结帐
      for (j = Integer.parseInt(strStartYearMonth);
           j <= Integer.parseInt(strEndYearMonth); j++)
      {
        // Both bounds must parse as integers; the dispatcher calls this only when the start is not
        // a JS period.
        strWherePart = " AccBookType='"
            + quoteLiteral(strAccBookType.trim())
            + "'"
            + " And AccBookCode='"
            + quoteLiteral(strAccBookCode.trim())
            + "'"
            + " And CenterCode='"
            + quoteLiteral(strCenterCode.trim())
            + "'"
            + " And YearMonth='"
            + j
            + "'"
            + " And AccMonthStat='5'";
        //查看该月结帐状态
        blAccMonthTrace.query(dbpool, strWherePart,0);
        // Months with any other status are passed over, so the balance reaches only status-'5'
        // months in the range.
        if (blAccMonthTrace.getSize() > 0) //该月已结帐
        {
          dbAccDetailBalTrace = new DBAccDetailBalTrace();
          iCount = dbAccDetailBalTrace.getInfo(dbpool,
                                               strCenterCode,
                                               strAccBookType,
                                               strAccBookCode,
                                               j + "",
                                               accDetailBalTempSchema.
                                               getItemCode(),
                                               accDetailBalTempSchema.
                                               getDirectionIdx(),
                                               accDetailBalTempSchema.
                                               getCurrency(),
                                               accDetailBalTempSchema.
                                               getF26()
                                               );
          //当科目数据存在时，累计该科目的余额
          if (iCount == 0)
          {
            //累计记账金额
            dbAccDetailBalTrace.setBalanceDest(""
                                               + (Double.parseDouble(
                dbAccDetailBalTrace.getBalanceDest())
                   + Double.parseDouble(accDetailBalTempSchema.getBalanceDest())));
            dbAccDetailBalTrace.setBalanceSource(""
                                                 + (Double.parseDouble(
                dbAccDetailBalTrace.getBalanceSource())
                   + Double.parseDouble(accDetailBalTempSchema.getBalanceSource())));

            dbAccDetailBalTrace.update(dbpool);
          }
          else //记录到账年月、科目及维数数据
          {
            dbAccDetailBalTrace = new DBAccDetailBalTrace();
            //将主要数据复制到到账表中
            dbAccDetailBalTrace.setAccBookType(accDetailBalTempSchema.
                                               getAccBookType());
            dbAccDetailBalTrace.setAccBookCode(accDetailBalTempSchema.
                                               getAccBookCode());
            dbAccDetailBalTrace.setCenterCode(accDetailBalTempSchema.
                                              getCenterCode());
            dbAccDetailBalTrace.setCurrency(accDetailBalTempSchema.getCurrency());
            dbAccDetailBalTrace.setYearMonth(j + "");
            dbAccDetailBalTrace.setItemCode(accDetailBalTempSchema.getItemCode());
            dbAccDetailBalTrace.setDirectionIdx(accDetailBalTempSchema.
                                                getDirectionIdx());
            dbAccDetailBalTrace.setDirecitonOther(accDetailBalTempSchema.
                                                  getDirectionOther());
            dbAccDetailBalTrace.setF01(accDetailBalTempSchema.getF01());
            dbAccDetailBalTrace.setF02(accDetailBalTempSchema.getF02());
            dbAccDetailBalTrace.setF03(accDetailBalTempSchema.getF03());
            dbAccDetailBalTrace.setF04(accDetailBalTempSchema.getF04());
            dbAccDetailBalTrace.setF05(accDetailBalTempSchema.getF05());
            dbAccDetailBalTrace.setF06(accDetailBalTempSchema.getF06());
            dbAccDetailBalTrace.setF07(accDetailBalTempSchema.getF07());
            dbAccDetailBalTrace.setF08(accDetailBalTempSchema.getF08());
            dbAccDetailBalTrace.setF09(accDetailBalTempSchema.getF09());
            dbAccDetailBalTrace.setF10(accDetailBalTempSchema.getF10());
            dbAccDetailBalTrace.setF11(accDetailBalTempSchema.getF11());
            dbAccDetailBalTrace.setF12(accDetailBalTempSchema.getF12());
            dbAccDetailBalTrace.setF13(accDetailBalTempSchema.getF13());
            dbAccDetailBalTrace.setF14(accDetailBalTempSchema.getF14());
            dbAccDetailBalTrace.setF15(accDetailBalTempSchema.getF15());
            dbAccDetailBalTrace.setF16(accDetailBalTempSchema.getF16());
            dbAccDetailBalTrace.setF17(accDetailBalTempSchema.getF17());
            dbAccDetailBalTrace.setF18(accDetailBalTempSchema.getF18());
            dbAccDetailBalTrace.setF19(accDetailBalTempSchema.getF19());
            dbAccDetailBalTrace.setF20(accDetailBalTempSchema.getF20());
            dbAccDetailBalTrace.setF21(accDetailBalTempSchema.getF21());
            dbAccDetailBalTrace.setF22(accDetailBalTempSchema.getF22());
            dbAccDetailBalTrace.setF23(accDetailBalTempSchema.getF23());
            dbAccDetailBalTrace.setF24(accDetailBalTempSchema.getF24());
            dbAccDetailBalTrace.setF25(accDetailBalTempSchema.getF25());
            dbAccDetailBalTrace.setF26(accDetailBalTempSchema.getF26());
            dbAccDetailBalTrace.setF27(accDetailBalTempSchema.getF27());
            dbAccDetailBalTrace.setF28(accDetailBalTempSchema.getF28());
            dbAccDetailBalTrace.setF29(accDetailBalTempSchema.getF29());
            dbAccDetailBalTrace.setF30(accDetailBalTempSchema.getF30());
            // Zero movements keep the carried amount out of the month's activity.
            dbAccDetailBalTrace.setDebitDest("0");
            dbAccDetailBalTrace.setDebitDestQuarter("0");
            dbAccDetailBalTrace.setDebitDestYear("0");
            dbAccDetailBalTrace.setCreditDest("0");
            dbAccDetailBalTrace.setCreditDestQuarter("0");
            dbAccDetailBalTrace.setCreditDestYear("0");
            dbAccDetailBalTrace.setDebitSource("0");
            dbAccDetailBalTrace.setDebitSourceQuarter("0");
            dbAccDetailBalTrace.setDebitSourceYear("0");
            dbAccDetailBalTrace.setCreditSource("0");
            dbAccDetailBalTrace.setCreditSourceQuarte("0");
            dbAccDetailBalTrace.setCreditSourceYear("0");
            dbAccDetailBalTrace.setBalanceDest(accDetailBalTempSchema.
                                               getBalanceDest());
            dbAccDetailBalTrace.setBalanceSource(accDetailBalTempSchema.
                                                 getBalanceSource());
            dbAccDetailBalTrace.insert(dbpool);
          }
        }
      }
    }
  }

  /**
   * 将字符串中的单引号转义后用于SQL字符串常量
   */
  private static String quoteLiteral(String value)
  {
    // Quote doubling used by the detail and sum carry-forward methods; null passes through as
    // null.
    return value == null ? null : value.replace("'", "''");
  }

/**
 * Posts balance totals of accounting detail rows into the summary balance
 * trace, by item, direction and period.
 */

	/**
     * 当日记账金额累计到余额分户账的处理
     * @param m_dbpool
	 * @param tBLAccDetailBalTemp
	 * @param m_strCenterCode
	 * @param m_strAccBookType
	 * @param m_strAccBookCode
	 * @param strYearMonthJS
	 * @param i
	 * @throws UserException
	 * @throws SQLException
	 * @throws Exception
	 */
	public  void justSumBalTraceJS(DbPool m_dbpool, BLAccDetailBalTemp tBLAccDetailBalTemp, String m_strCenterCode,String m_strAccBookType,String m_strAccBookCode,
			String strYearMonthJS,int i)
			throws UserException, SQLException, Exception
	{
		// Adds one temporary detail row to the closing period's BalanceKind '6' rows of
		// AccSumBalTrace at every level of its direction index, from the full index down to '00'.
		// Each level's row is increased by the temporary month amounts, or inserted with them.
		// Rows indexed '01/02/' and '01/03/' with balances 10 and 5 leave '01/' at 15 and '00' at
		// 15.
		boolean blFlag = false;
		int iCount = 0;
		int iAddress = 0;
		AccDetailBalTempSchema tAccDetailBalTempSchema = tBLAccDetailBalTemp.getArr(i);

		DBAccSumBalTrace tDBAccSumBalTrace = new DBAccSumBalTrace();

		// '00' is the whole-item level, so a row indexed '00' is posted there once.
		String strDirectionTmp = tAccDetailBalTempSchema.getDirectionIdx().trim();
		String strDirectionIdxTmp = "";
		
		if (strDirectionTmp.equals("00")) 
		{
			strDirectionTmp = "";
		}
		// 更新本期累计余额分户账(月结余额)
		while (!blFlag) 
		{
			if (strDirectionTmp.equals("")) 
			{
				strDirectionIdxTmp = "00";
			}
			else 
			{
				strDirectionIdxTmp = strDirectionTmp;
			}
			// Kind '6' is the kind deleteAndGetJust copies month-12 sums into, so for
			// non-trial-edit books these additions land on the seeded rows.
			iCount = tDBAccSumBalTrace.getInfo(m_dbpool,m_strCenterCode, m_strAccBookType, m_strAccBookCode, strYearMonthJS,tAccDetailBalTempSchema.getItemCode(), strDirectionIdxTmp, "6",tAccDetailBalTempSchema.getCurrency());
			
			if (iCount == 0) 
			{// 已经存在
				// Quarter and year columns take the temporary month amount; geneJustAccJS
				// accumulates all three temporary columns together, so they hold the same values.
				tDBAccSumBalTrace.setDebitDest("" + (Double.parseDouble(tDBAccSumBalTrace.getDebitDest()) + Double.parseDouble(tAccDetailBalTempSchema.getDebitDest())));
				tDBAccSumBalTrace.setDebitDestQuarter("" + (Double.parseDouble(tDBAccSumBalTrace.getDebitDestQuarter()) + Double.parseDouble(tAccDetailBalTempSchema.getDebitDest())));
				tDBAccSumBalTrace.setDebitDestYear("" + (Double.parseDouble(tDBAccSumBalTrace.getDebitDestYear()) + Double.parseDouble(tAccDetailBalTempSchema.getDebitDest())));
				tDBAccSumBalTrace.setCreditDest("" + (Double.parseDouble(tDBAccSumBalTrace.getCreditDest()) + Double.parseDouble(tAccDetailBalTempSchema.getCreditDest())));
				tDBAccSumBalTrace.setCreditDestQuarter("" + (Double.parseDouble(tDBAccSumBalTrace.getCreditDestQuarter()) + Double.parseDouble(tAccDetailBalTempSchema.getCreditDest())));
				tDBAccSumBalTrace.setCreditDestYear("" + (Double.parseDouble(tDBAccSumBalTrace.getCreditDestYear()) + Double.parseDouble(tAccDetailBalTempSchema.getCreditDest())));
				tDBAccSumBalTrace.setDebitSource("" + (Double.parseDouble(tDBAccSumBalTrace.getDebitSource()) + Double.parseDouble(tAccDetailBalTempSchema.getDebitSource())));
				tDBAccSumBalTrace.setDebitSourceQuarter("" + (Double.parseDouble(tDBAccSumBalTrace.getDebitSourceQuarter()) + Double.parseDouble(tAccDetailBalTempSchema.getDebitSource())));
				tDBAccSumBalTrace.setDebitSourceYear("" + (Double.parseDouble(tDBAccSumBalTrace.getDebitSourceYear()) + Double.parseDouble(tAccDetailBalTempSchema.getDebitSource())));
				tDBAccSumBalTrace.setCreditSource("" + (Double.parseDouble(tDBAccSumBalTrace.getCreditSource()) + Double.parseDouble(tAccDetailBalTempSchema.getCreditSource())));
				tDBAccSumBalTrace.setCreditSourceQuarte("" + (Double.parseDouble(tDBAccSumBalTrace.getCreditSourceQuarte()) + Double.parseDouble(tAccDetailBalTempSchema.getCreditSource())));
				tDBAccSumBalTrace.setCreditSourceYear("" + (Double.parseDouble(tDBAccSumBalTrace.getCreditSourceYear()) + Double.parseDouble(tAccDetailBalTempSchema.getCreditSource())));
				tDBAccSumBalTrace.setBalanceDest("" + (Double.parseDouble(tDBAccSumBalTrace.getBalanceDest()) + Double.parseDouble(tAccDetailBalTempSchema.getBalanceDest())));
				tDBAccSumBalTrace.setBalanceSource("" + (Double.parseDouble(tDBAccSumBalTrace.getBalanceSource()) + Double.parseDouble(tAccDetailBalTempSchema.getBalanceSource())));
				tDBAccSumBalTrace.update(m_dbpool);
			}
			else 
			{

				tDBAccSumBalTrace = new DBAccSumBalTrace();
				tDBAccSumBalTrace.setAccBookType(tAccDetailBalTempSchema.getAccBookType()); // 账簿类型
				tDBAccSumBalTrace.setAccBookCode(tAccDetailBalTempSchema.getAccBookCode());
				tDBAccSumBalTrace.setCenterCode(tAccDetailBalTempSchema.getCenterCode());
				tDBAccSumBalTrace.setCurrency(tAccDetailBalTempSchema.getCurrency());
				tDBAccSumBalTrace.setYearMonth(strYearMonthJS);
				tDBAccSumBalTrace.setItemCode(tAccDetailBalTempSchema.getItemCode());
				tDBAccSumBalTrace.setDirectionIdx(strDirectionIdxTmp);
				tDBAccSumBalTrace.setBalanceKind("6");
				tDBAccSumBalTrace.setDebitDest(tAccDetailBalTempSchema.getDebitDest());
				tDBAccSumBalTrace.setDebitDestQuarter(tAccDetailBalTempSchema.getDebitDest());
				tDBAccSumBalTrace.setDebitDestYear(tAccDetailBalTempSchema.getDebitDest());
				tDBAccSumBalTrace.setCreditDest(tAccDetailBalTempSchema.getCreditDest());
				tDBAccSumBalTrace.setCreditDestQuarter(tAccDetailBalTempSchema.getCreditDest());
				tDBAccSumBalTrace.setCreditDestYear(tAccDetailBalTempSchema.getCreditDest());
				tDBAccSumBalTrace.setDebitSource(tAccDetailBalTempSchema.getDebitSource());
				tDBAccSumBalTrace.setDebitSourceQuarter(tAccDetailBalTempSchema.getDebitSource());
				tDBAccSumBalTrace.setDebitSourceYear(tAccDetailBalTempSchema.getDebitSource());
				tDBAccSumBalTrace.setCreditSource(tAccDetailBalTempSchema.getCreditSource());
				tDBAccSumBalTrace.setCreditSourceQuarte(tAccDetailBalTempSchema.getCreditSource());
				tDBAccSumBalTrace.setCreditSourceYear(tAccDetailBalTempSchema.getCreditSource());
				tDBAccSumBalTrace.setBalanceDest(tAccDetailBalTempSchema.getBalanceDest());
				tDBAccSumBalTrace.setBalanceSource(tAccDetailBalTempSchema.getBalanceSource());
				tDBAccSumBalTrace.insert(m_dbpool);
			}
			// Level walk as in justSumBalance: count the slashes, drop the last segment, and end
			// after the '00' pass.
			if (strDirectionTmp.trim().equals("")) 
			{
				blFlag = true;
			}
			else 
			{
				iAddress = 0;
				iCount = 0;
				for (; iAddress < strDirectionTmp.length(); iAddress++) 
				{
					if (strDirectionTmp.charAt(iAddress) == '/') 
					{
						iCount += 1;
					}
				}
				// For '01/02/' the count 2 drops to 1 and the prefix becomes '01/'; next the count
				// 1 drops to 0 and the prefix empties.
				if (--iCount > 0) 
				{
					iAddress = Str.getPos(strDirectionTmp, "/", iCount);
					strDirectionTmp = strDirectionTmp.substring(0, iAddress + 1);
				}
				else 
				{
					strDirectionTmp = "";
				}
			}
		}
	}

	/**
     * 月结账后金额累计到余额分户账
     * @param m_dbpool
     * @param tBLAccDetailBalTemp
	 * @param m_strStartYearMonth
	 * @param m_strEndYearMonth
	 * @param m_strAccBookType
	 * @param m_strAccBookCode
	 * @param m_strCenterCode
	 * @param i
	 * @throws UserException
	 * @throws SQLException
	 * @throws Exception
	 */
	public  void justAccSumBalTraceJSAfter(DbPool m_dbpool, BLAccDetailBalTemp tBLAccDetailBalTemp,String m_strStartYearMonth,
			String m_strEndYearMonth,String m_strAccBookType,String m_strAccBookCode,String m_strCenterCode,int i)
			throws UserException, SQLException,Exception
	{
		// After-closing counterpart of justSumBalTraceJS: for items below '5' other than 4103, and
		// for each month in the range with status '5', the temporary balance is added at every
		// direction level to the BalanceKind '3' row, and in January also to the BalanceKind '2'
		// row. Existing movements are never changed; inserted rows start with zero movements.
		String strWherePart = "";
		String strDirectionTmp = "";
		String strDirectionIdxTmp = "";
		int iCount = 0;
		int iCount1 = 0;
		int j = 0;
		int iAddress = 0;
		BLAccMonthTrace tBLAccMonthTrace = new BLAccMonthTrace();
		DBAccSumBalTrace tDBAccSumBalTrace = new DBAccSumBalTrace();
		DBAccSumBalTrace tDBAccSumBalTrace1 = new DBAccSumBalTrace();
		AccDetailBalTempSchema tAccDetailBalTempSchema = tBLAccDetailBalTemp.getArr(i);
		boolean blFlag = false;
		if (tAccDetailBalTempSchema.getItemCode().trim().charAt(0) < '5' && !tAccDetailBalTempSchema.getItemCode().trim().equals("4103")) 
		{
			// Integer month loop; both bounds must be numeric six-digit periods.
			for (j = Integer.parseInt(m_strStartYearMonth); j <= Integer.parseInt(m_strEndYearMonth); j++) 
			{
				// blFlag is reset per month, so the level walk runs in every qualifying month.
				blFlag = false;
				strWherePart = " AccBookType='" + quoteLiteral(m_strAccBookType.trim()) + "'" + " And AccBookCode='" + quoteLiteral(m_strAccBookCode.trim()) + "'" + " And CenterCode='" + quoteLiteral(m_strCenterCode.trim()) + "'"
						+ " And YearMonth='" + j + "' And AccMonthStat='5'";
				tBLAccMonthTrace.query(m_dbpool,strWherePart, 0);
				if (tBLAccMonthTrace.getSize() > 0) 
				{
					// Fresh holders per month; tDBAccSumBalTrace1 serves the January kind '2' row.
					tDBAccSumBalTrace = new DBAccSumBalTrace();
					tDBAccSumBalTrace1 = new DBAccSumBalTrace();
					strDirectionTmp = tAccDetailBalTempSchema.getDirectionIdx().trim();
					if (strDirectionTmp.equals("00")) 
					{
						strDirectionTmp = "";
					}
					while (!blFlag) 
					{
						if (strDirectionTmp.equals("")) 
						{
							strDirectionIdxTmp = "00";
						}
						else 
						{
							strDirectionIdxTmp = strDirectionTmp;
						}
						iCount = tDBAccSumBalTrace.getInfo(m_dbpool,m_strCenterCode, m_strAccBookType, m_strAccBookCode, j + "",tAccDetailBalTempSchema.getItemCode(),
								strDirectionIdxTmp, "3",tAccDetailBalTempSchema.getCurrency());
						if (iCount == 0)
						{
							tDBAccSumBalTrace.setBalanceDest("" + (Double.parseDouble(tDBAccSumBalTrace.getBalanceDest()) + Double.parseDouble(tAccDetailBalTempSchema.getBalanceDest())));
							tDBAccSumBalTrace.setBalanceSource("" + (Double.parseDouble(tDBAccSumBalTrace.getBalanceSource()) + Double.parseDouble(tAccDetailBalTempSchema.getBalanceSource())));
							tDBAccSumBalTrace.update(m_dbpool);
						}
						else 
						{
							tDBAccSumBalTrace = new DBAccSumBalTrace();
							tDBAccSumBalTrace.setAccBookType(tAccDetailBalTempSchema.getAccBookType()); // 账簿类型
							tDBAccSumBalTrace.setAccBookCode(tAccDetailBalTempSchema.getAccBookCode()); // 帐簿代码
							tDBAccSumBalTrace.setCenterCode(tAccDetailBalTempSchema.getCenterCode());
							tDBAccSumBalTrace.setCurrency(tAccDetailBalTempSchema.getCurrency());
							tDBAccSumBalTrace.setYearMonth(j + ""); // 会计年月
							tDBAccSumBalTrace.setItemCode(tAccDetailBalTempSchema.getItemCode());
							tDBAccSumBalTrace.setDirectionIdx(strDirectionIdxTmp);
							tDBAccSumBalTrace.setBalanceKind("3");
							tDBAccSumBalTrace.setDebitDest("0");
							tDBAccSumBalTrace.setDebitDestQuarter("0");
							tDBAccSumBalTrace.setDebitDestYear("0");
							tDBAccSumBalTrace.setCreditDest("0");
							tDBAccSumBalTrace.setCreditDestQuarter("0");
							tDBAccSumBalTrace.setCreditDestYear("0");
							tDBAccSumBalTrace.setDebitSource("0");
							tDBAccSumBalTrace.setDebitSourceQuarter("0");
							tDBAccSumBalTrace.setDebitSourceYear("0");
							tDBAccSumBalTrace.setCreditSource("0");
							tDBAccSumBalTrace.setCreditSourceQuarte("0");
							tDBAccSumBalTrace.setCreditSourceYear("0");
							tDBAccSumBalTrace.setBalanceDest("0");
							tDBAccSumBalTrace.setBalanceSource("0");
							tDBAccSumBalTrace.setBalanceDest(tAccDetailBalTempSchema.getBalanceDest());
							tDBAccSumBalTrace.setBalanceSource(tAccDetailBalTempSchema.getBalanceSource());
							tDBAccSumBalTrace.insert(m_dbpool);
						}
						String strCurrentYearMonth = j + "";
						// Characters 4 and 5 of the month number select January.
						if ("01".equals(strCurrentYearMonth.substring(4, 6))) 
						{ // 本月是否为年初
							iCount1 = tDBAccSumBalTrace1.getInfo(m_dbpool,m_strCenterCode, m_strAccBookType, m_strAccBookCode, j + "",tAccDetailBalTempSchema.getItemCode(),
									strDirectionIdxTmp, "2",tAccDetailBalTempSchema.getCurrency());
							if (iCount1 == 0)
							{ // 已经存在
								tDBAccSumBalTrace1.setBalanceDest("" + (Double.parseDouble(tDBAccSumBalTrace1.getBalanceDest()) + Double.parseDouble(tAccDetailBalTempSchema.getBalanceDest())));
								tDBAccSumBalTrace1.setBalanceSource("" + (Double.parseDouble(tDBAccSumBalTrace1.getBalanceSource()) + Double.parseDouble(tAccDetailBalTempSchema.getBalanceSource())));
								tDBAccSumBalTrace1.update(m_dbpool);
							}
							else 
							{
								tDBAccSumBalTrace = new DBAccSumBalTrace();
								tDBAccSumBalTrace1.setAccBookType(tAccDetailBalTempSchema.getAccBookType());// 账簿类型
								tDBAccSumBalTrace1.setAccBookCode(tAccDetailBalTempSchema.getAccBookCode());// 帐簿代码
								tDBAccSumBalTrace1.setCenterCode(tAccDetailBalTempSchema.getCenterCode());
								tDBAccSumBalTrace1.setCurrency(tAccDetailBalTempSchema.getCurrency());
								tDBAccSumBalTrace1.setYearMonth(j + ""); // 会计年月
								tDBAccSumBalTrace1.setItemCode(tAccDetailBalTempSchema.getItemCode());
								tDBAccSumBalTrace1.setDirectionIdx(strDirectionIdxTmp);
								tDBAccSumBalTrace1.setBalanceKind("2");
								tDBAccSumBalTrace1.setDebitDest("0");
								tDBAccSumBalTrace1.setDebitDestQuarter("0");
								tDBAccSumBalTrace1.setDebitDestYear("0");
								tDBAccSumBalTrace1.setCreditDest("0");
								tDBAccSumBalTrace1.setCreditDestQuarter("0");
								tDBAccSumBalTrace1.setCreditDestYear("0");
								tDBAccSumBalTrace1.setDebitSource("0");
								tDBAccSumBalTrace1.setDebitSourceQuarter("0");
								tDBAccSumBalTrace1.setDebitSourceYear("0");
								tDBAccSumBalTrace1.setCreditSource("0");
								tDBAccSumBalTrace1.setCreditSourceQuarte("0");
								tDBAccSumBalTrace1.setCreditSourceYear("0");
								tDBAccSumBalTrace1.setBalanceDest("0");
								tDBAccSumBalTrace1.setBalanceSource("0");
								tDBAccSumBalTrace1.setBalanceDest(tAccDetailBalTempSchema.getBalanceDest());
								tDBAccSumBalTrace1.setBalanceSource(tAccDetailBalTempSchema.getBalanceSource());
								tDBAccSumBalTrace1.insert(m_dbpool);
							}
						}
						if (strDirectionTmp.trim().equals("")) 
						{
							blFlag = true;
						}
						else 
						{
							// Same slash-count walk as in the closing-period helper.
							iAddress = 0;
							iCount = 0;
							for (; iAddress < strDirectionTmp.length(); iAddress++) 
							{
								if (strDirectionTmp.charAt(iAddress) == '/') 
								{
									iCount += 1;
								}
							}
							if (--iCount > 0) 
							{
								iAddress = Str.getPos(strDirectionTmp, "/", iCount);
								strDirectionTmp = strDirectionTmp.substring(0, iAddress + 1);
							}
							else 
							{
								strDirectionTmp = "";
							}
						}
					}
				} // 判断是否为月结
			} // 循环月份
		} // 判断是否为余额科目
	}


    /**
     * Adds one temporary article row to AccArticleBalance. The lookup uses the row's own period,
     * which equals strYearMonthJS because justArticleBalance selected rows by that period. A found
     * row gets every movement and balance column increased by the matching temporary column;
     * otherwise the row is inserted with the closing period and F fields from
     * trialArticletransform, except F26 from the temporary row.
     */
    public void justAccArticleBalanceJS(DbPool dbpool, BLAccArticleBalTemp blAccArticleBalTemp,
                                        String strAccBookType, String strAccBookCode, String strCenterCode,
                                        String strYearMonthJS, int i) throws UserException, SQLException, Exception {
        int iCount = 0;
        String strDirectionOther = "";
        AccArticleBalTempSchema accDirectionOtherSchema = null;
        AccArticleBalTempSchema accArticleBalTempSchema = blAccArticleBalTemp.getArr(i); //科目余额临时表
        DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
        // Key: currency, other-direction, direction index, item, period, branch, book and center;
        // 0 means found.
        iCount = dbAccArticleBalance.getInfo(dbpool, accArticleBalTempSchema.getCurrency(),
                accArticleBalTempSchema.getDirectionOther(), accArticleBalTempSchema.getDirectionIdx(),
                accArticleBalTempSchema.getItemCode(), accArticleBalTempSchema.getYearMonth(),
                accArticleBalTempSchema.getBranchCode(), strAccBookCode, strAccBookType,
                strCenterCode);
        if (iCount == 0)
        {
            dbAccArticleBalance.setDebitDest("" +
                    (Double.parseDouble(dbAccArticleBalance.getDebitDest()) + Double.parseDouble(
                            accArticleBalTempSchema.getDebitDest())));
            dbAccArticleBalance.setDebitDestQuarter("" +
                    (Double.parseDouble(dbAccArticleBalance.getDebitDestQuarter()) +
                            Double.parseDouble(accArticleBalTempSchema.getDebitDestQuarter())));
            dbAccArticleBalance.setDebitDestYear("" +
                    (Double.parseDouble(dbAccArticleBalance.getDebitDestYear()) +
                            Double.parseDouble(accArticleBalTempSchema.getDebitDestYear())));
            dbAccArticleBalance.setCreditDest("" +
                    (Double.parseDouble(dbAccArticleBalance.getCreditDest()) +
                            Double.parseDouble(accArticleBalTempSchema.getCreditDest())));
            dbAccArticleBalance.setCreditDestQuarter("" +
                    (Double.parseDouble(dbAccArticleBalance.getCreditDestQuarter()) +
                            Double.parseDouble(accArticleBalTempSchema.getCreditDestQuarter())));
            dbAccArticleBalance.setCreditDestYear("" +
                    (Double.parseDouble(dbAccArticleBalance.getCreditDestYear()) +
                            Double.parseDouble(accArticleBalTempSchema.getCreditDestYear())));
            dbAccArticleBalance.setDebitSource("" +
                    (Double.parseDouble(dbAccArticleBalance.getDebitSource()) +
                            Double.parseDouble(accArticleBalTempSchema.getDebitSource())));
            dbAccArticleBalance.setDebitSourceQuarter("" +
                    (Double.parseDouble(dbAccArticleBalance.getDebitSourceQuarter()) +
                            Double.parseDouble(accArticleBalTempSchema.getDebitSourceQuarter())));
            dbAccArticleBalance.setDebitSourceYear("" +
                    (Double.parseDouble(dbAccArticleBalance.getDebitSourceYear()) +
                            Double.parseDouble(accArticleBalTempSchema.getDebitSourceYear())));
            dbAccArticleBalance.setCreditSource("" +
                    (Double.parseDouble(dbAccArticleBalance.getCreditSource()) +
                            Double.parseDouble(accArticleBalTempSchema.getCreditSource())));
            dbAccArticleBalance.setCreditSourceQuarte("" +
                    (Double.parseDouble(dbAccArticleBalance.getCreditSourceQuarte()) +
                            Double.parseDouble(accArticleBalTempSchema.getCreditSourceQuarte())));
            dbAccArticleBalance.setCreditSourceYear("" +
                    (Double.parseDouble(dbAccArticleBalance.getCreditSourceYear()) +
                            Double.parseDouble(accArticleBalTempSchema.getCreditSourceYear())));
            dbAccArticleBalance.setBalanceDest("" +
                    (Double.parseDouble(dbAccArticleBalance.getBalanceDest()) + Double.parseDouble(
                            accArticleBalTempSchema.getBalanceDest())));
            dbAccArticleBalance.setBalanceSource("" +
                    (Double.parseDouble(dbAccArticleBalance.getBalanceSource()) +
                            Double.parseDouble(accArticleBalTempSchema.getBalanceSource())));
            dbAccArticleBalance.update(dbpool);
        } else {
            dbAccArticleBalance = new DBAccArticleBalance();
            dbAccArticleBalance.setAccBookType(accArticleBalTempSchema.getAccBookType());
            dbAccArticleBalance.setAccBookCode(accArticleBalTempSchema.getAccBookCode());
            dbAccArticleBalance.setCenterCode(accArticleBalTempSchema.getCenterCode());
            dbAccArticleBalance.setBranchCode(accArticleBalTempSchema.getBranchCode());
            dbAccArticleBalance.setCurrency(accArticleBalTempSchema.getCurrency());
            dbAccArticleBalance.setYearMonth(strYearMonthJS);
            dbAccArticleBalance.setFlag(accArticleBalTempSchema.getFlag());
            dbAccArticleBalance.setItemCode(accArticleBalTempSchema.getItemCode());
            dbAccArticleBalance.setDirectionIdx(accArticleBalTempSchema.getDirectionIdx());
            dbAccArticleBalance.setDirectionOther(accArticleBalTempSchema.getDirectionOther());
            dbAccArticleBalance.setDebitDest(accArticleBalTempSchema.getDebitDest());
            dbAccArticleBalance.setDebitDestQuarter(accArticleBalTempSchema.getDebitDestQuarter());
            dbAccArticleBalance.setDebitDestYear(accArticleBalTempSchema.getDebitDestYear());
            dbAccArticleBalance.setCreditDest(accArticleBalTempSchema.getCreditDest());
            dbAccArticleBalance.setCreditDestQuarter(accArticleBalTempSchema.getCreditDestQuarter());
            dbAccArticleBalance.setCreditDestYear(accArticleBalTempSchema.getCreditDestYear());
            dbAccArticleBalance.setDebitSource(accArticleBalTempSchema.getDebitSource());
            dbAccArticleBalance.setDebitSourceQuarter(accArticleBalTempSchema.getDebitSourceQuarter());
            dbAccArticleBalance.setDebitSourceYear(accArticleBalTempSchema.getDebitSourceYear());
            dbAccArticleBalance.setCreditSource(accArticleBalTempSchema.getCreditSource());
            dbAccArticleBalance.setCreditSourceQuarte(accArticleBalTempSchema.getCreditSourceQuarte());
            dbAccArticleBalance.setCreditSourceYear(accArticleBalTempSchema.getCreditSourceYear());
            dbAccArticleBalance.setBalanceDest(accArticleBalTempSchema.getBalanceDest());
            dbAccArticleBalance.setBalanceSource(accArticleBalTempSchema.getBalanceSource());
                // The F fields of a new row are derived from the other-direction string, not
                // copied from the temporary row.
                accDirectionOtherSchema = new AccArticleBalTempSchema();
                strDirectionOther=accArticleBalTempSchema.getDirectionOther();
                accDirectionOtherSchema=trialArticletransform(dbpool,strDirectionOther);
                dbAccArticleBalance.setF01(accDirectionOtherSchema.getF01());
                dbAccArticleBalance.setF02(accDirectionOtherSchema.getF02());
                dbAccArticleBalance.setF03(accDirectionOtherSchema.getF03());
                dbAccArticleBalance.setF04(accDirectionOtherSchema.getF04());
                dbAccArticleBalance.setF05(accDirectionOtherSchema.getF05());
                dbAccArticleBalance.setF06(accDirectionOtherSchema.getF06());
                dbAccArticleBalance.setF07(accDirectionOtherSchema.getF07());
                dbAccArticleBalance.setF08(accDirectionOtherSchema.getF08());
                dbAccArticleBalance.setF09(accDirectionOtherSchema.getF09());
                dbAccArticleBalance.setF10(accDirectionOtherSchema.getF10());
                dbAccArticleBalance.setF11(accDirectionOtherSchema.getF11());
                dbAccArticleBalance.setF12(accDirectionOtherSchema.getF12());
                dbAccArticleBalance.setF13(accDirectionOtherSchema.getF13());
                dbAccArticleBalance.setF14(accDirectionOtherSchema.getF14());
                dbAccArticleBalance.setF15(accDirectionOtherSchema.getF15());
                dbAccArticleBalance.setF16(accDirectionOtherSchema.getF16());
                dbAccArticleBalance.setF17(accDirectionOtherSchema.getF17());
                dbAccArticleBalance.setF18(accDirectionOtherSchema.getF18());
                dbAccArticleBalance.setF19(accDirectionOtherSchema.getF19());
                dbAccArticleBalance.setF20(accDirectionOtherSchema.getF20());
                dbAccArticleBalance.setF21(accDirectionOtherSchema.getF21());
                dbAccArticleBalance.setF22(accDirectionOtherSchema.getF22());
                dbAccArticleBalance.setF23(accDirectionOtherSchema.getF23());
                dbAccArticleBalance.setF24(accDirectionOtherSchema.getF24());
                dbAccArticleBalance.setF25(accDirectionOtherSchema.getF25());
                dbAccArticleBalance.setF26(accArticleBalTempSchema.getF26());
                dbAccArticleBalance.setF27(accDirectionOtherSchema.getF27());
                dbAccArticleBalance.setF28(accDirectionOtherSchema.getF28());
                dbAccArticleBalance.setF29(accDirectionOtherSchema.getF29());
                dbAccArticleBalance.setF30(accDirectionOtherSchema.getF30());


            dbAccArticleBalance.insert(dbpool);
        }
    }

    /**
     * Carries one temporary article row's balance into AccArticleBalance for the months from start
     * to end, stopping at the book's latest period and skipping months with no article balances
     * for the center. Only items below '5' other than 4103 qualify; found rows get their balances
     * increased, missing ones are inserted with zero movements.
     */
    public void justAccArticleBalanceJSAfter(DbPool dbpool,
                                             BLAccArticleBalTemp blAccArticleBalTemp,
                                             String strStartYearMonth,
                                             String strEndYearMonth,
                                             String strMaxYearMonth,
                                             String strAccBookCode,
                                             String strAccBookType,
                                             String strCenterCode,
                                             int i) throws UserException, SQLException, Exception {
        int j = 0;
        int iCount = 0;
        AccArticleBalTempSchema accDirectionOtherSchema = null;
        String strDirectionOther = "";
        AccArticleBalTempSchema accArticleBalTempSchema = blAccArticleBalTemp.getArr(i); //科目余额临时表
        // only items whose code starts below '5', except 4103, are carried forward
        if (accArticleBalTempSchema.getItemCode().trim().charAt(0)<'5' &&!accArticleBalTempSchema.getItemCode().trim().equals("4103"))
        {
			  // stop at the last year-month present in the balance table
			  for (j=Integer.parseInt(strStartYearMonth);j<=Integer.parseInt(strEndYearMonth)
			          && strMaxYearMonth.trim().compareTo(""+j)>=0;j++)
			  {
			  	  // The loop condition also requires strMaxYearMonth to sort at or above j as
			  	  // text, so the first month past the book's latest period ends the loop. In
			  	  // endFinal the end bound and the maximum come from the same MAX query, so both
			  	  // limits coincide.
			  	  DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
			  	  String strCodition="select * from AccArticleBalance" +
				                     " where  Centercode='"+quoteLiteral(strCenterCode)+"' and yearmonth='"+j+"'";
				  // Per center and month; an empty result skips the month with continue.
				  Vector ve = dbAccArticleBalance.findBMArtiSumByConditions(dbpool, strCodition);
				  if (ve.size()==0)
				  {
                      continue;
				  }
			  	  // Lookup by currency, other-direction, direction index, item, month, branch,
			  	  // book and center; 0 means found.
			  	  iCount = dbAccArticleBalance.getInfo(dbpool, accArticleBalTempSchema.getCurrency(),
			        accArticleBalTempSchema.getDirectionOther(), accArticleBalTempSchema.getDirectionIdx(),
			        accArticleBalTempSchema.getItemCode(), ""+j, accArticleBalTempSchema.getBranchCode(),
			        strAccBookCode, strAccBookType,
			        strCenterCode);
			        if (iCount==0)
			        {
			        	dbAccArticleBalance.setBalanceDest("" +
                                       (Double.parseDouble(dbAccArticleBalance.getBalanceDest()) +Double.parseDouble(
                                               accArticleBalTempSchema.getBalanceDest())));
			    		dbAccArticleBalance.setBalanceSource("" +
                                      (Double.parseDouble(dbAccArticleBalance.getBalanceSource()) + Double.parseDouble(
                                              accArticleBalTempSchema.getBalanceSource())));
			    		dbAccArticleBalance.update(dbpool);
			        }else
			        {
			    	  // Insert for month j with the temporary balance and zero movements; F fields
			    	  // from trialArticletransform except F26.
			    	  dbAccArticleBalance = new DBAccArticleBalance();
                      dbAccArticleBalance.setAccBookType(accArticleBalTempSchema.getAccBookType());
                      dbAccArticleBalance.setAccBookCode(accArticleBalTempSchema.getAccBookCode());
                      dbAccArticleBalance.setCenterCode(accArticleBalTempSchema.getCenterCode());
                      dbAccArticleBalance.setBranchCode(accArticleBalTempSchema.getBranchCode());
                      dbAccArticleBalance.setCurrency(accArticleBalTempSchema.getCurrency());
                      dbAccArticleBalance.setYearMonth(""+j);
                      dbAccArticleBalance.setItemCode(accArticleBalTempSchema.getItemCode());
                      dbAccArticleBalance.setDirectionIdx(accArticleBalTempSchema.getDirectionIdx());
                      dbAccArticleBalance.setDirectionOther(accArticleBalTempSchema.getDirectionOther());
                      dbAccArticleBalance.setBalanceDest(accArticleBalTempSchema.getBalanceDest());
                      dbAccArticleBalance.setBalanceSource(accArticleBalTempSchema.getBalanceSource());
                      dbAccArticleBalance.setDebitDest("0");
                      dbAccArticleBalance.setDebitDestQuarter("0");
                      dbAccArticleBalance.setDebitDestYear("0");
                      dbAccArticleBalance.setCreditDest("0");
                      dbAccArticleBalance.setCreditDestQuarter("0");
                      dbAccArticleBalance.setCreditDestYear("0");
                      dbAccArticleBalance.setDebitSource("0");
                      dbAccArticleBalance.setDebitSourceQuarter("0");
                      dbAccArticleBalance.setDebitSourceYear("0");
                      dbAccArticleBalance.setCreditSource("0");
                      dbAccArticleBalance.setCreditSourceQuarte("0");
                      dbAccArticleBalance.setCreditSourceYear("0");
                      accDirectionOtherSchema = new AccArticleBalTempSchema();
                      strDirectionOther = accArticleBalTempSchema.getDirectionOther();
                      accDirectionOtherSchema = trialArticletransform(dbpool, strDirectionOther);
                      dbAccArticleBalance.setF01(accDirectionOtherSchema.getF01());
                      dbAccArticleBalance.setF02(accDirectionOtherSchema.getF02());
                      dbAccArticleBalance.setF03(accDirectionOtherSchema.getF03());
                      dbAccArticleBalance.setF04(accDirectionOtherSchema.getF04());
                      dbAccArticleBalance.setF05(accDirectionOtherSchema.getF05());
                      dbAccArticleBalance.setF06(accDirectionOtherSchema.getF06());
                      dbAccArticleBalance.setF07(accDirectionOtherSchema.getF07());
                      dbAccArticleBalance.setF08(accDirectionOtherSchema.getF08());
                      dbAccArticleBalance.setF09(accDirectionOtherSchema.getF09());
                      dbAccArticleBalance.setF10(accDirectionOtherSchema.getF10());
                      dbAccArticleBalance.setF11(accDirectionOtherSchema.getF11());
                      dbAccArticleBalance.setF12(accDirectionOtherSchema.getF12());
                      dbAccArticleBalance.setF13(accDirectionOtherSchema.getF13());
                      dbAccArticleBalance.setF14(accDirectionOtherSchema.getF14());
                      dbAccArticleBalance.setF15(accDirectionOtherSchema.getF15());
                      dbAccArticleBalance.setF16(accDirectionOtherSchema.getF16());
                      dbAccArticleBalance.setF17(accDirectionOtherSchema.getF17());
                      dbAccArticleBalance.setF18(accDirectionOtherSchema.getF18());
                      dbAccArticleBalance.setF19(accDirectionOtherSchema.getF19());
                      dbAccArticleBalance.setF20(accDirectionOtherSchema.getF20());
                      dbAccArticleBalance.setF21(accDirectionOtherSchema.getF21());
                      dbAccArticleBalance.setF22(accDirectionOtherSchema.getF22());
                      dbAccArticleBalance.setF23(accDirectionOtherSchema.getF23());
                      dbAccArticleBalance.setF24(accDirectionOtherSchema.getF24());
                      dbAccArticleBalance.setF25(accDirectionOtherSchema.getF25());
                      dbAccArticleBalance.setF26(accArticleBalTempSchema.getF26());
                      dbAccArticleBalance.setF27(accDirectionOtherSchema.getF27());
                      dbAccArticleBalance.setF28(accDirectionOtherSchema.getF28());
                      dbAccArticleBalance.setF29(accDirectionOtherSchema.getF29());
                      dbAccArticleBalance.setF30(accDirectionOtherSchema.getF30());
			          dbAccArticleBalance.insert(dbpool);
			        }
			  }
		    }
    }

    /**
     * Builds, without touching the database, the main voucher record for a generated voucher:
     * auxiliary count '0', GenerateWay '5', VoucherFlag '1', and the given type, number, date and
     * period. createProfitVoucher saves it at once; createProfitVoucherJS saves it together with
     * the lines.
     */
    public AccMainVoucherSchema trialAccMainVoucher(DbPool dbpool, String strAccBookType, String strAccBookCode,
                                                    String strCenterCode, String strBranchCode,
                                                    String strUserBranch, String strUserCode,
                                                    String strYearMonthJS, String strVoucherNo, String strVoucherDate,
                                                    String setVoucherType) throws SQLException, Exception {
        AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
        accMainVoucherSchema.setAccBookCode(strAccBookCode);
        accMainVoucherSchema.setAccBookType(strAccBookType);
        accMainVoucherSchema.setAuxNumber("0");
        accMainVoucherSchema.setBranchCode(strBranchCode);
        accMainVoucherSchema.setCenterCode(strCenterCode);
        accMainVoucherSchema.setGenerateWay("5");
        accMainVoucherSchema.setOperatorBranch(strUserBranch);
        accMainVoucherSchema.setOperatorCode(strUserCode);
        accMainVoucherSchema.setVoucherDate(strVoucherDate);
        // Flag '1' is a value checkVoucher rejects, so while such a voucher remains in the closing
        // period endFinal stops at that check.
        accMainVoucherSchema.setVoucherFlag("1");
        accMainVoucherSchema.setVoucherNo(strVoucherNo);
        accMainVoucherSchema.setVoucherType(setVoucherType);
        accMainVoucherSchema.setYearMonth(strYearMonthJS);
        return accMainVoucherSchema;
    }

    /**
     * Empty entry point; starting the class directly does nothing.
     */
    public static void main(String[] args) {
    }
}
