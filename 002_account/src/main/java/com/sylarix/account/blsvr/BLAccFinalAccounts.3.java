package com.sylarix.account.blsvr;
import com.sylarix.account.dbsvr.DBAccArticleBalance;
import com.sylarix.account.dbsvr.DBAccDetailBalTrace;
import com.sylarix.account.dbsvr.DBAccSumBalTrace;
import com.sylarix.account.schema.AccArticleBalanceSchema;
import com.sylarix.account.schema.AccDetailBalTraceSchema;
import com.sylarix.account.schema.AccSumBalTraceSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import java.sql.SQLException;

/**
 * 
 * 财务结转
 */

public class BLAccFinalAccounts {

	/**
	 * Year-end carry-forward for one book, center and carry period. The rows for strYearMonthJS
	 * are first deleted, and then the month-12 rows of the same year are copied into it from three
	 * tables: detail trace, sum trace and article balance. Every copied row keeps its keys and
	 * amounts, and only YearMonth changes to strYearMonthJS. All four string arguments must be
	 * non-null, because each is trimmed before use. strYearMonthJS must have at least four
	 * characters after trimming, or substring throws StringIndexOutOfBoundsException.
	 */
	public void deleteAndGetJust(DbPool dbpool, String strAccBookType,
			String strAccBookCode, String strCenterCode, String strYearMonthJS)
			throws UserException, SQLException, Exception {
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

		// Each catch rethrows the same exception object unchanged. The declared types reach the
		// caller as thrown, and nothing is wrapped or logged here.
		try {

			// 由结转年月得到年度余额日期串
			strYearMonth = strYearMonthJS.trim().substring(0, 4) + "12";

			/** 删除中间步骤余额表 */
			strSQL = "Delete From AccSumBalTrace " + "Where  AccBookType='"
					+ sqlLiteral(strAccBookType.trim()) + "'" + " And AccBookCode='"
					+ sqlLiteral(strAccBookCode.trim()) + "'" + " And CenterCode='"
					+ sqlLiteral(strCenterCode.trim()) + "'" + " And YearMonth='"
					+ sqlLiteral(strYearMonthJS.trim()) + "'" + " And BalanceKind='6'";
			// The deletes run before the copies so that running the carry again for the same
			// period replaces its rows instead of adding a second set. For the sum trace, only
			// rows of BalanceKind '6' are removed, because that is the only kind this method
			// writes. Rows of any other kind in that month stay untouched.
			dbpool.delete(strSQL);

			strSQL = "Delete From AccDetailBalTrace " + "Where  AccBookType='"
					+ sqlLiteral(strAccBookType.trim()) + "'" + " And AccBookCode='"
					+ sqlLiteral(strAccBookCode.trim()) + "'" + " And CenterCode='"
					+ sqlLiteral(strCenterCode.trim()) + "'" + " And YearMonth='"
					+ sqlLiteral(strYearMonthJS.trim()) + "'";
			// For the detail trace, every row of the carry period is removed regardless of kind,
			// since the copy below writes rows for every source row of month 12.
			dbpool.delete(strSQL);

			strSQL = "Delete From AccArticleBalance " + "Where  AccBookType='"
					+ sqlLiteral(strAccBookType.trim()) + "'" + " And AccBookCode='"
					+ sqlLiteral(strAccBookCode.trim()) + "'" + " And CenterCode='"
					+ sqlLiteral(strCenterCode.trim()) + "'" + " And YearMonth='"
					+ sqlLiteral(strYearMonthJS.trim()) + "'";
			// For the article balance, every row of the carry period is also removed, matching the
			// unfiltered copy further down.
			dbpool.delete(strSQL);

			/**
			 * 日余额 记录结转后该币种状态的年度余额
			 */

			strWherePart = "AccBookType='" + sqlLiteral(strAccBookType.trim()) + "'"
					+ " And AccBookCode='" + sqlLiteral(strAccBookCode.trim()) + "'"
					+ " And CenterCode='" + sqlLiteral(strCenterCode.trim()) + "'"
					+ " And YearMonth='" + sqlLiteral(strYearMonth.trim()) + "'";

			// The source is the month-12 period derived from the first four characters of
			// strYearMonthJS. If no row matches, the loop below inserts nothing and the period
			// stays empty after the delete.
			blAccDetailBalTrace.query(dbpool, strWherePart, 0);
			iCount = blAccDetailBalTrace.getSize();

			if (iCount > 0) {
				for (i = 0; i < iCount; i++) {
					accDetailBalTraceSchema = blAccDetailBalTrace.getArr(i);

					// A fresh object is made for each row so that no field set for the previous
					// row carries into the next insert. The fields shown are copied one by one,
					// and YearMonth is the only one replaced.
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

			// Only sum rows of BalanceKind '3' are read from month 12. Each one is written back
			// under the carry period as BalanceKind '6', which is the kind the earlier delete
			// clears on a rerun.
			blAccSumBalTrace.query(dbpool, strWherePart, 0);
			iCount = blAccSumBalTrace.getSize();

			if (iCount > 0) {
				for (i = 0; i < iCount; i++) {
					accSumBalTraceSchema = blAccSumBalTrace.getArr(i);

					// A fresh object is made for each row, as in the detail loop. Unlike the
					// detail and article copies, this row gets no DirectionOther, no F01 to F30
					// and no BranchCode, because only the setters shown here are called.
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

			// No BalanceKind filter is applied, so every article balance row of month 12 for this
			// book and center is copied.
			blAccArticleBalance.query(dbpool, strWherePart, 0);
			iCount = blAccArticleBalance.getSize();

			if (iCount > 0) {
				for (i = 0; i < iCount; i++) {
					accArticleBalanceSchema = blAccArticleBalance.getArr(i);

					// A fresh object is made for each row. This is the only copy that carries
					// BranchCode, along with DirectionOther and F01 to F30.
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
		// Single quotes are doubled so the value can sit inside the quoted SQL literals built
		// above. For example, O'K becomes O''K. A null value comes back as null, although every
		// caller here trims its argument first, so a null argument fails at trim before it reaches
		// this method.
		return value == null ? null : value.replace("'", "''");
	}

}
