/*
 * Builds a per-session trial-balance work area and answers amount lookups from it. prepareData
 * clears the temporary detail and summary balance tables for a center or branch. For every account
 * book it then copies an opening balance (from AccDetailBalance or from the trace tables) and a
 * current-period balance into AccDetailBalTemp and AccSumBalanceTemp, tagging each copied row with
 * the session id. In branch mode it rolls the copied detail rows up into AccSumBalanceTemp at
 * every direction-index level, and in both modes it adds voucher lines dated after the earliest
 * balance month into the current-period summary rows. The getData family and getFixedDepositData
 * read those summary rows, so prepareData must run first for the same period. Each overload
 * without a DbPool parameter opens its own pool from the DDCCDATASOURCE property and closes it;
 * only the prepareData one wraps the work in a transaction.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBook;
import com.sylarix.account.dbsvr.DBAccSumBalanceTemp;
import com.sylarix.account.schema.AccDetailBalTempSchema;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.SQLException;

import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * 类名：对账单信息 功能：对账单信息 组件：
 * 
 */
public class BLAccReportTrial {
	/**
	 * Only getDFBNData writes to this logger, and only at debug level before rethrowing.
	 */
	private static final Log logger = LogFactory.getLog(BLAccReportTrial.class);

	/**
	 * Doubles each single quote so a value can sit inside a '...' SQL literal; for example A'B
	 * becomes A''B. A null input returns null, which string concatenation then writes into the SQL
	 * as the text null.
	 */
	private static String sqlText(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 功能：准备对账单数据 组件：
	 * 
	 * @param strCenterCode中心代码
	 * @param strBranchCode分公司代码
	 * @param strSessionId会话
	 * @throws SQLException异常
	 * @throws Exception异常
	 */
	public void prepareData(DbPool dbpool, String strCenterCode, String strBranchCode, String strAccType,
			String strAccCode, String strYearMonth , String strFlag,String strSessionId) throws SQLException, Exception {

		// Earliest YearMonth found in AccDetailBalance for the current book; the first balance
		// copy uses it.
		String strMinYearMonth = "";
		// Last month of the previous year, used as the opening-balance period; for strYearMonth
		// "202405" this becomes "202312".
		String strNCYearMonth = "";
		// Previous year followed by "JS", the second opening-period label read from the trace
		// tables; for "202405" this is "2023JS".
		String strYearMonthJS = "";
		String strDirectionTmp = "";
		String strCenterCodeTmp = "";
		String strWherePart = "";
		String strDirectionIdxTmp = "";
		String strDirectionIdx1 = "";
		String strSQL = "";
		// Ends the direction-level walk in both roll-up loops once the root level "00" has been
		// written.
		boolean blFlag = false;
		// Set in both branches of the opening-balance choice, but nothing later in the method
		// reads it.
		boolean blNCFlag = false;
		int iCount = 0;
		// Holds the number of /-separated levels left in a direction index inside the roll-ups,
		// and also the result of getInfo, so the two uses must not be mixed.
		int iAccBookCount = 0;
		int iAddress = 0;
		int i = 0;
		int j = 0;
		int m = 0;
		// Used only for getPos, which locates the slash at which a direction index is cut back one
		// level.
		Str s1 = new Str();

		BLAccBook blAccBook = new BLAccBook();
		BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
		BLAccDetailBalTemp blAccDetailBalTemp = new BLAccDetailBalTemp();
		DBAccSumBalanceTemp dbAccSumBalanceTemp = new DBAccSumBalanceTemp();

		BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
		BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
		AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
		AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
		AccDetailBalTempSchema accDetailBalTempSchema = new AccDetailBalTempSchema();
		try {
			// Needs strYearMonth to begin with a four-digit year; a shorter or non-numeric value
			// throws here, before anything is deleted. A null branch code or center code fails at
			// the trim calls just below.
			strNCYearMonth = ""+((Integer.parseInt(strYearMonth.substring(0,4))-1)) +"12";
			strYearMonthJS = ""+((Integer.parseInt(strYearMonth.substring(0,4))-1))+"JS";
			// With a branch, only that branch's rows (held in F26) under the center are cleared
			// from the detail work table; without one, the whole center is cleared.
			if (!strBranchCode.trim().equals("")) {
				strSQL = "Delete From AccDetailBalTemp Where F26='"
						+ sqlText(strBranchCode.trim()) + "'And CenterCode='"
						+ sqlText(strCenterCode) + "'";
			} else {
				strSQL = "Delete From AccDetailBalTemp Where CenterCode='"
						+ sqlText(strCenterCode.trim()) + "'";
			}
			dbpool.delete(strSQL);
			// Summary rows built in branch mode are keyed by the branch code in CenterCode, so the
			// branch delete matches on CenterCode rather than on F26.
			if (!strBranchCode.trim().equals("")) {
				strSQL = "Delete From AccSumBalanceTemp Where CenterCode='"
						+ sqlText(strBranchCode.trim()) + "'";
			} else {
				// Without a branch, summary rows for every company flagged CenterFlag = '1' in
				// PrpDcompany are removed, not only those of strCenterCode.
				strSQL = "Delete From AccSumBalanceTemp Where CenterCode In (Select ComCode From PrpDcompany Where CenterFlag = '1')";
			}
			// Both deletes ignore SessionId, so rows that other sessions built for the same center
			// or branch are removed as well.
			dbpool.delete(strSQL);
			strWherePart = " 1 = 1 ";
			// The always-true condition loads every account book, so each book gets its own pass
			// through the steps below.
			blAccBook.query(dbpool, strWherePart, 0);
			iAccBookCount = blAccBook.getSize();
			if (iAccBookCount > 0) {
				for (m = 0; m < iAccBookCount; m++) { 
					// The caller's strAccCode is replaced here by each book's code, so the value
					// passed in never filters the books.
					strAccCode = blAccBook.getArr(m).getAccBookCode();
					strWherePart = " AccBookCode='" + sqlText(strAccCode)
							+ "' And AccBookType='" + sqlText(strAccType)
							+ "' And CenterCode='" + sqlText(strCenterCode)
							+ "' Order By YearMonth ASC";
					blAccDetailBalance.initArr();
					// Rows are ordered by YearMonth ascending, so element 0 holds the earliest
					// month on record for this book, type and center.
					blAccDetailBalance.query(dbpool, strWherePart, 0);
					// A book with no balance rows is skipped entirely, including its voucher
					// accumulation.
					if (blAccDetailBalance.getSize() > 0) {
						strMinYearMonth = blAccDetailBalance.getArr(0).getYearMonth().trim();
						blNCFlag = false;

						// Numeric comparison of yyyymm strings. With strYearMonth "202405", NC
						// month "202312" and earliest month "202301", 202312 >= 202301, so the
						// earliest recorded balance serves as the opening figure. If the earliest
						// month were "202402", the book has no balance before this year and the
						// trace tables are used instead.
						if (Integer.parseInt(strNCYearMonth) >= Integer.parseInt(strMinYearMonth)) {// 取年初数据
							blNCFlag = true;
							if (!strBranchCode.trim().equals("")) {
								// Copies the earliest month's detail rows with the session id as
								// the leading column, so AccDetailBalTemp must have SessionId
								// first, followed by the same columns as AccDetailBalance.
								strSQL = "Insert Into AccDetailBalTemp Select '"
										+ sqlText(strSessionId)
										+ "' As SessionId,A.* From AccDetailBalance A "
										+ " Where CenterCode='" + sqlText(strCenterCode)
										+ "' AND AccBookType='" + sqlText(strAccType)
										+ "' And F26='" + sqlText(strBranchCode)
										+ "' AND AccBookCode='" + sqlText(strAccCode)
										+ "' AND YearMonth='" + sqlText(strMinYearMonth)
										+ "'";
							} else {
								strSQL = "Insert Into AccDetailBalTemp Select '"
										+ sqlText(strSessionId)
										+ "' As SessionId,A.* From AccDetailBalance A "
										+ " Where CenterCode='" + sqlText(strCenterCode)
										+ "' AND AccBookType='" + sqlText(strAccType)
										+ "' AND AccBookCode='" + sqlText(strAccCode)
										+ "' AND YearMonth='" + sqlText(strMinYearMonth)
										+ "'";
							}
							dbpool.insert(strSQL);

							// Relabels the copy to the opening period. This must happen before the
							// current-period copy below, because the later update selects rows by
							// the earliest month and would otherwise relabel both copies to
							// strYearMonth. Neither update filters on SessionId.
							strSQL = "Update AccDetailBalTemp Set YearMonth='"
									+ sqlText(strNCYearMonth) + "'"
									+ " Where CenterCode='" + sqlText(strCenterCode)
									+ "' AND AccBookType='" + sqlText(strAccType)
									+ "' AND AccBookCode='" + sqlText(strAccCode)
									+ "' AND YearMonth='" + sqlText(strMinYearMonth)
									+ "'";
							dbpool.update(strSQL);
							// 准备年初数累计发生数与余额数

							if (strBranchCode.trim().equals("")) {
								strSQL = "Insert Into AccSumBalanceTemp Select '"
										+ sqlText(strSessionId)
										+ "' As SessionId,A.* From AccSumBalance A "
										+ " Where CenterCode='" + sqlText(strCenterCode)
										+ "' AND AccBookType='" + sqlText(strAccType)
										+ "' AND AccBookCode='" + sqlText(strAccCode)
										+ "' AND YearMonth='" + sqlText(strMinYearMonth)
										+ "'";
								dbpool.insert(strSQL);

								strSQL = "Update AccSumBalanceTemp Set YearMonth='"
										+ sqlText(strNCYearMonth) + "'"
										+ " Where CenterCode='" + sqlText(strCenterCode)
										+ "' AND AccBookType='" + sqlText(strAccType)
										+ "' AND AccBookCode='" + sqlText(strAccCode)
										+ "' AND YearMonth='" + sqlText(strMinYearMonth)
										+ "'";
								dbpool.update(strSQL);
							}
						} else {
							// 取年初调整数据
							blNCFlag = false;
							if (!strBranchCode.trim().equals("")) {
								// Trace rows already carry the NC or JS month, so unlike the
								// branch above, no relabelling update follows.
								strSQL = "Insert Into AccDetailBalTemp Select '"
										+ sqlText(strSessionId)
										+ "' As SessionId,A.* From AccDetailBalTrace A "
										+ " Where CenterCode='" + sqlText(strCenterCode)
										+ "' AND AccBookType='" + sqlText(strAccType)
										+ "' And F26='" + sqlText(strBranchCode)+ "' AND AccBookCode='" + sqlText(strAccCode)
										+ "' AND (YearMonth='" + sqlText(strNCYearMonth)
										+ "' OR YearMonth='" + sqlText(strYearMonthJS) + "')";
							} else {
								strSQL = "Insert Into AccDetailBalTemp Select '"
										+ sqlText(strSessionId)
										+ "' As SessionId,A.* From AccDetailBalTrace A "
										+ " Where CenterCode='" + sqlText(strCenterCode)
										+ "' AND AccBookType='" + sqlText(strAccType)
										+ "' AND AccBookCode='" + sqlText(strAccCode)
										+ "' AND (YearMonth='" + sqlText(strNCYearMonth)
										+ "' OR YearMonth='" + sqlText(strYearMonthJS) + "')";
							}
							dbpool.insert(strSQL);
							// 准备年初数累计发生数与余额数

							if (strBranchCode.trim().equals("")) {
								// The trace rows for both opening labels go into AccSumBalanceTemp
								// under their own YearMonth values.
								strSQL = "Insert Into AccSumBalanceTemp Select '"
										+ sqlText(strSessionId)
										+ "' As SessionId,A.* From AccSumBalTrace A "
										+ " Where CenterCode='" + sqlText(strCenterCode)
										+ "' AND AccBookType='" + sqlText(strAccType)
										+ "' AND AccBookCode='" + sqlText(strAccCode)
										+ "' AND (YearMonth='" + sqlText(strNCYearMonth)
										+ "' OR YearMonth='" + sqlText(strYearMonthJS) + "')";
								dbpool.insert(strSQL);
							}
						}

						// 准备当期数据

						if (!strBranchCode.trim().equals("")) {
							// Second copy of the same earliest-month detail rows, this time used
							// as the current-period figures.
							strSQL = "Insert Into AccDetailBalTemp Select '"
									+ sqlText(strSessionId)
									+ "' As SessionId,A.* From AccDetailBalance A "
									+ " Where CenterCode='" + sqlText(strCenterCode)
									+ "' AND AccBookType='" + sqlText(strAccType)
									+ "' And F26='" + sqlText(strBranchCode) + "' AND AccBookCode='"
									+ sqlText(strAccCode)+ "' AND YearMonth='" + sqlText(strMinYearMonth) + "'";
						} else {
							strSQL = "Insert Into AccDetailBalTemp Select '"
									+ sqlText(strSessionId)
									+ "' As SessionId,A.* From AccDetailBalance A "
									+ " Where CenterCode='" + sqlText(strCenterCode)
									+ "' AND AccBookType='" + sqlText(strAccType)
									+ "' AND AccBookCode='" + sqlText(strAccCode)
									+ "' AND YearMonth='" + sqlText(strMinYearMonth)
									+ "'";
						}
						dbpool.insert(strSQL);

						// After this update the same source rows appear under both the NC month
						// and strYearMonth when the first branch was taken.
						strSQL = "Update AccDetailBalTemp Set YearMonth='"
								+ sqlText(strYearMonth) + "'" + " Where CenterCode='"
								+ sqlText(strCenterCode) + "' AND AccBookType='"
								+ sqlText(strAccType) + "' AND AccBookCode='"
								+ sqlText(strAccCode) + "' AND YearMonth='"
								+ sqlText(strMinYearMonth) + "'";
						dbpool.update(strSQL);
						// 准备当期累计发生数与余额数
						if (strBranchCode.trim().equals("")) {
							strSQL = "Insert Into AccSumBalanceTemp Select '"
									+ sqlText(strSessionId)
									+ "' As SessionId,A.* From AccSumBalance A "
									+ " Where CenterCode='" + sqlText(strCenterCode)
									+ "' AND AccBookType='" + sqlText(strAccType)
									+ "' AND AccBookCode='" + sqlText(strAccCode)
									+ "' AND YearMonth='" + sqlText(strMinYearMonth)
									+ "'";
							dbpool.insert(strSQL);
							strSQL = "Update AccSumBalanceTemp Set YearMonth='"
									+ sqlText(strYearMonth) + "'" + " Where CenterCode='"
									+ sqlText(strCenterCode) + "' AND AccBookType='"
									+ sqlText(strAccType) + "' AND AccBookCode='"
									+ sqlText(strAccCode) + "' AND YearMonth='"
									+ sqlText(strMinYearMonth) + "'";
							dbpool.update(strSQL);
						}
						// 按照分公司分离数据
						if (!strBranchCode.trim().equals("")) {
							// Selects this session's detail rows for the current, JS and NC months
							// of this book; rows for other sessions or books are left out.
							strWherePart = "AccBookType='"
									+ sqlText(strAccType.trim()) + "'"
									+ " And AccBookCode='"
									+ sqlText(strAccCode.trim()) + "'"
									+ " And CenterCode='"
									+ sqlText(strCenterCode.trim()) + "'"
									+ " And (YearMonth='" + sqlText(strYearMonth.trim())
									+ "'" + " Or YearMonth='"
									+ sqlText(strYearMonthJS.trim()) + "'"
									+ " Or YearMonth='" + sqlText(strNCYearMonth.trim())
									+ "')" + " And SessionId='"
									+ sqlText(strSessionId.trim()) + "'";

							blAccDetailBalTemp.query(dbpool, strWherePart, 0);
							if (blAccDetailBalTemp.getSize() > 0) {

								// Each detail row is added into the summary row at its own
								// direction level and then at every shorter level, ending with
								// "00".
								for (i = 0; i < blAccDetailBalTemp.getSize(); i++) {
									blFlag = false;
									accDetailBalTempSchema = blAccDetailBalTemp
											.getArr(i);

									// A fresh object for each detail row, so values loaded for the
									// previous row are not carried into this one.
									dbAccSumBalanceTemp = new DBAccSumBalanceTemp();

									strDirectionTmp = accDetailBalTempSchema
											.getDirectionIdx().trim();
									// "00" is treated as having no direction, so such a row only
									// updates the "00" summary row.
									if (strDirectionTmp.equals("00")) {
										strDirectionTmp = "";
									}

									// Each pass writes one level. The index is cut back one level
									// at a time, and the pass that runs with an empty index writes
									// "00" and then stops the loop.
									while (!blFlag) {
										if (strDirectionTmp.equals("")) {
											strDirectionIdxTmp = "00";
										} else {
											strDirectionIdxTmp = strDirectionTmp;
										}
										// Looks up the summary row for this session, branch (the
										// row's F26), book, month, item and direction level, with
										// balance kind "3" and currency "BWB". The code below
										// treats 0 as a row found and loaded into the object, and
										// anything else as no row.
										iCount = dbAccSumBalanceTemp.getInfo(
												dbpool,
												strSessionId,
												accDetailBalTempSchema.getF26(),
												strAccType,
												strAccCode,
												accDetailBalTempSchema
														.getYearMonth(),
												accDetailBalTempSchema
														.getItemCode(),
												strDirectionIdxTmp, "3", "BWB");
										// Adds the detail row to the existing summary row field by
										// field. For example, a stored DebitDest of "100" plus a
										// row value of "40" is stored as "140.0". Every amount
										// must parse as a double; a null or blank value throws.
										if (iCount == 0) {
											dbAccSumBalanceTemp
													.setDebitDest(""
															+ (Double.parseDouble(dbAccSumBalanceTemp
																	.getDebitDest())
																	+ Double.parseDouble(accDetailBalTempSchema
																			.getDebitDest())));
											// 本位币
											dbAccSumBalanceTemp
													.setDebitDestQuarter(""
															+ (Double.parseDouble(dbAccSumBalanceTemp
																	.getDebitDestQuarter())
																	+ Double.parseDouble(accDetailBalTempSchema
																			.getDebitDestQuarter())));
											// 累计
											dbAccSumBalanceTemp
													.setDebitDestYear(""
															+ (Double.parseDouble(dbAccSumBalanceTemp
																	.getDebitDestYear())
																	+ Double.parseDouble(accDetailBalTempSchema
																			.getDebitDestYear())));
											// 累计

											dbAccSumBalanceTemp
													.setCreditDest(""
															+ (Double.parseDouble(dbAccSumBalanceTemp
																	.getCreditDest())
																	+ Double.parseDouble(accDetailBalTempSchema
																			.getCreditDest())));
											// 本位币
											dbAccSumBalanceTemp
													.setCreditDestQuarter(""
															+ (Double.parseDouble(dbAccSumBalanceTemp
																	.getCreditDestQuarter())
																	+ Double.parseDouble(accDetailBalTempSchema
																			.getCreditDestQuarter())));
											// 累计
											dbAccSumBalanceTemp
													.setCreditDestYear(""
															+ (Double.parseDouble(dbAccSumBalanceTemp
																	.getCreditDestYear())
																	+ Double.parseDouble(accDetailBalTempSchema
																			.getCreditDestYear())));

											// 源币
											dbAccSumBalanceTemp
													.setDebitSource(""
															+ (Double.parseDouble(dbAccSumBalanceTemp
																	.getDebitSource())
																	+ Double.parseDouble(accDetailBalTempSchema
																			.getDebitSource())));

											// 累计
											dbAccSumBalanceTemp
													.setDebitSourceQuarter(""
															+ (Double.parseDouble(dbAccSumBalanceTemp
																	.getDebitSourceQuarter())
																	+ Double.parseDouble(accDetailBalTempSchema
																			.getDebitSourceQuarter())));

											// 累计
											dbAccSumBalanceTemp
													.setDebitSourceYear(""
															+ (Double.parseDouble(dbAccSumBalanceTemp
																	.getDebitSourceYear())
																	+ Double.parseDouble(accDetailBalTempSchema
																			.getDebitSourceYear())));

											// 源币
											dbAccSumBalanceTemp
													.setCreditSource(""
															+ (Double.parseDouble(dbAccSumBalanceTemp
																	.getCreditSource())
																	+ Double.parseDouble(accDetailBalTempSchema
																			.getCreditSource())));
											// 累计
											dbAccSumBalanceTemp
													.setCreditSourceQuarte(""
															+ (Double.parseDouble(dbAccSumBalanceTemp
																	.getCreditSourceQuarte())
																	+ Double.parseDouble(accDetailBalTempSchema
																			.getCreditSourceQuarte())));

											// 累计
											dbAccSumBalanceTemp
													.setCreditSourceYear(""
															+ (Double.parseDouble(dbAccSumBalanceTemp
																	.getCreditSourceYear())
																	+ Double.parseDouble(accDetailBalTempSchema
																			.getCreditSourceYear())));

											// 本位币
											dbAccSumBalanceTemp
													.setBalanceDest(""
															+ (Double.parseDouble(dbAccSumBalanceTemp
																	.getBalanceDest())
																	+ Double.parseDouble(accDetailBalTempSchema
																			.getBalanceDest())));

											// 源币
											dbAccSumBalanceTemp
													.setBalanceSource(""
															+ (Double.parseDouble(dbAccSumBalanceTemp
																	.getBalanceSource())
																	+ Double.parseDouble(accDetailBalTempSchema
																			.getBalanceSource())));
											// Writes the summed values back to the row that
											// getInfo loaded.
											dbAccSumBalanceTemp.update(dbpool);

										} else {
											// No summary row exists at this level, so a new one is
											// built from the detail row's amounts. It uses F26 as
											// CenterCode, which matches the branch-level delete at
											// the start.
											dbAccSumBalanceTemp = new DBAccSumBalanceTemp();
											dbAccSumBalanceTemp
													.setSessionId(strSessionId);
											dbAccSumBalanceTemp
													.setAccBookType(accDetailBalTempSchema
															.getAccBookType());
											dbAccSumBalanceTemp
													.setAccBookCode(accDetailBalTempSchema
															.getAccBookCode());
											dbAccSumBalanceTemp
													.setCenterCode(accDetailBalTempSchema
															.getF26());
											dbAccSumBalanceTemp
													.setCurrency("BWB");
											dbAccSumBalanceTemp
													.setYearMonth(accDetailBalTempSchema
															.getYearMonth());
											dbAccSumBalanceTemp
													.setItemCode(accDetailBalTempSchema
															.getItemCode());
											// Uses the level being written, not the row's full
											// direction index, so each shorter level gets its own
											// summary row.
											dbAccSumBalanceTemp.setDirectionIdx(strDirectionIdxTmp);
											dbAccSumBalanceTemp
													.setBalanceKind("3");
											dbAccSumBalanceTemp
													.setDebitDest(accDetailBalTempSchema
															.getDebitDest());
											// 本位币
											dbAccSumBalanceTemp
													.setDebitDestQuarter(accDetailBalTempSchema
															.getDebitDestQuarter());
											// 累计
											dbAccSumBalanceTemp
													.setDebitDestYear(accDetailBalTempSchema
															.getDebitDestYear());

											dbAccSumBalanceTemp
													.setCreditDest(accDetailBalTempSchema
															.getCreditDest());
											// 本位币
											dbAccSumBalanceTemp
													.setCreditDestQuarter(accDetailBalTempSchema
															.getCreditDestQuarter());
											// 累计
											dbAccSumBalanceTemp
													.setCreditDestYear(accDetailBalTempSchema
															.getCreditDestYear());

											// 源币
											dbAccSumBalanceTemp
													.setDebitSource(accDetailBalTempSchema
															.getDebitSource());

											// 累计
											dbAccSumBalanceTemp
													.setDebitSourceQuarter(accDetailBalTempSchema
															.getDebitSourceQuarter());

											// 累计
											dbAccSumBalanceTemp
													.setDebitSourceYear(accDetailBalTempSchema
															.getDebitSourceYear());

											// 源币
											dbAccSumBalanceTemp
													.setCreditSource(accDetailBalTempSchema
															.getCreditSource());
											// 累计
											dbAccSumBalanceTemp
													.setCreditSourceQuarte(accDetailBalTempSchema
															.getCreditSourceQuarte());

											// 累计
											dbAccSumBalanceTemp
													.setCreditSourceYear(accDetailBalTempSchema
															.getCreditSourceYear());

											dbAccSumBalanceTemp
													.setBalanceDest(accDetailBalTempSchema
															.getBalanceDest());
											dbAccSumBalanceTemp
													.setBalanceSource(accDetailBalTempSchema
															.getBalanceSource());
											dbAccSumBalanceTemp.insert(dbpool);
										}
										// An empty index means the "00" row was just written, so
										// the walk ends.
										if (strDirectionTmp.trim().equals("")) {
											blFlag = true;
										} else {
											iAddress = 0;
											iCount = 0;
											// Counts slashes to find how many levels remain;
											// direction indexes are expected to end with a slash,
											// as "A/B/".
											for (iAddress = 0; iAddress < strDirectionTmp
													.length(); iAddress++) {
												if (strDirectionTmp
														.charAt(iAddress) == '/') {
													iCount++;
												}
											}
											// One slash per level, so after subtracting one,
											// iCount is the number of levels that stay once the
											// last one is cut. For "A/" this gives 0 and the index
											// becomes empty; for "A/B/" it gives 1.
											iCount--;
											if (iCount > 0) {
												// 找出倒数第二个/的位置，截去最后一级
												iAddress = s1.getPos(
														strDirectionTmp, "/",
														iCount);
												// Keeps everything up to and including the slash
												// that getPos finds, so the result still ends with a
												// slash.
												strDirectionTmp = strDirectionTmp
														.substring(0,
																iAddress + 1);
											} else {
												strDirectionTmp = "";
											}
										}
									} // end while
								}
							}
						}

						// 记录准备
						blAccMainVoucher = new BLAccMainVoucher();
						// Both voucher ranges exclude strMinYearMonth, because the amounts of the
						// earliest period are already in the balance copied above.
						if (!strBranchCode.trim().equals("")) {
							// With a branch, only main vouchers whose BranchCode matches are read.
							strWherePart = " CenterCode='" + sqlText(strCenterCode)
									+ "' AND AccBookType='" + sqlText(strAccType)
									+ "' AND AccBookCode='" + sqlText(strAccCode)
									+ "' AND BranchCode='" + sqlText(strBranchCode)
									+ "' AND YearMonth>'" + sqlText(strMinYearMonth)
									+ "' AND YearMonth <='" + sqlText(strYearMonth)
									+ "'";
						} else {
							strWherePart = " CenterCode='" + sqlText(strCenterCode)
									+ "' AND AccBookType='" + sqlText(strAccType)
									+ "' AND AccBookCode='" + sqlText(strAccCode)
									+ "' AND YearMonth>'" + sqlText(strMinYearMonth)
									+ "' AND YearMonth<='" + sqlText(strYearMonth) + "'";
						}
						// "Check" limits the vouchers to VoucherFlag 3; any other strFlag value
						// also takes vouchers with flags 1 and 2. A null strFlag fails at trim.
						if (strFlag.trim().equals("Check")){
							strWherePart += " And VoucherFlag='3' ";
						}else{
							strWherePart += " And VoucherFlag In ('1','2','3') ";
						}
						strWherePart +=" Order By AccBookType,AccBookCode,BranchCode"; 
						// One main voucher is loaded per row; its lines are fetched separately by
						// month and voucher number.
						blAccMainVoucher.query(dbpool, strWherePart, 0);
						if (blAccMainVoucher.getSize() > 0) {
							for (i = 0; i < blAccMainVoucher.getSize(); i++) {
								accMainVoucherSchema = new AccMainVoucherSchema();
								accMainVoucherSchema = blAccMainVoucher
										.getArr(i);
								blAccSubVoucher = new BLAccSubVoucher();
								// Lines are chosen by center, book, month and voucher number only;
								// the branch filter comes from the main voucher query above.
								strWherePart = " CenterCode='" + sqlText(strCenterCode) +
								"' AND AccBookType='" + sqlText(strAccType) +
								"' AND AccBookCode='" + sqlText(strAccCode) +
								"' AND YearMonth='" + sqlText(accMainVoucherSchema.getYearMonth()) +
								"' And VoucherNo='" + sqlText(accMainVoucherSchema.getVoucherNo()) +
								"' Order By AccBookType,AccBookCode,ItemCode,DirectionIdx";
								blAccSubVoucher.query(dbpool, strWherePart, 0);
								for (j = 0; j < blAccSubVoucher.getSize(); j++) {
									accSubVoucherSchema = new AccSubVoucherSchema();
									accSubVoucherSchema = blAccSubVoucher
											.getArr(j);
									// Unlike the detail rows, this value is not trimmed before the
									// "00" test and the slash walk.
									strDirectionIdxTmp = accSubVoucherSchema
											.getDirectionIdx();
									if (strDirectionIdxTmp.equals("00")) {
										strDirectionIdxTmp = "";
									}
									blFlag = false;
									while (!blFlag) {
										if (strDirectionIdxTmp.equals("")) {
											strDirectionIdx1 = "00";
										} else {
											strDirectionIdx1 = strDirectionIdxTmp;
										}
										// Voucher amounts go into the branch's summary rows when a
										// branch is given, otherwise into the center's rows, which
										// matches the CenterCode used when the summary rows were
										// created.
										if (!strBranchCode.trim().equals("")) {
											strCenterCodeTmp = strBranchCode;
										} else {
											strCenterCodeTmp = strCenterCode;
										}
										dbAccSumBalanceTemp = new DBAccSumBalanceTemp();
										// Always looks up the strYearMonth row, so every voucher
										// month after the earliest balance month is folded into
										// the current-period figures.
										iCount = dbAccSumBalanceTemp.getInfo(
												dbpool, strSessionId,
												strCenterCodeTmp, strAccType,
												strAccCode, strYearMonth,
												accSubVoucherSchema
														.getItemCode(),
												strDirectionIdx1, "3", "BWB");
										if (iCount == 0) {
											// The same line amount is added to the period, quarter
											// and year fields alike, in both source and base
											// currency.
											dbAccSumBalanceTemp
													.setDebitSource(""
															+ (Double
																	.parseDouble(dbAccSumBalanceTemp
																			.getDebitSource()
																			.trim()) + Double
																	.parseDouble(accSubVoucherSchema
																			.getDebitSource()
																			.trim())));
											dbAccSumBalanceTemp
													.setCreditSource(""
															+ (Double
																	.parseDouble(dbAccSumBalanceTemp
																			.getCreditSource()
																			.trim()) + Double
																	.parseDouble(accSubVoucherSchema
																			.getCreditSource()
																			.trim())));
											dbAccSumBalanceTemp
													.setDebitSourceQuarter(""
															+ (Double
																	.parseDouble(dbAccSumBalanceTemp
																			.getDebitSourceQuarter()
																			.trim()) + Double
																	.parseDouble(accSubVoucherSchema
																			.getDebitSource()
																			.trim())));
											dbAccSumBalanceTemp
													.setCreditSourceQuarte(""
															+ (Double
																	.parseDouble(dbAccSumBalanceTemp
																			.getCreditSourceQuarte()
																			.trim()) + Double
																	.parseDouble(accSubVoucherSchema
																			.getCreditSource()
																			.trim())));
											dbAccSumBalanceTemp
													.setDebitSourceYear(""
															+ (Double
																	.parseDouble(dbAccSumBalanceTemp
																			.getDebitSourceYear()
																			.trim()) + Double
																	.parseDouble(accSubVoucherSchema
																			.getDebitSource()
																			.trim())));
											dbAccSumBalanceTemp
													.setCreditSourceYear(""
															+ (Double
																	.parseDouble(dbAccSumBalanceTemp
																			.getCreditSourceYear()
																			.trim()) + Double
																	.parseDouble(accSubVoucherSchema
																			.getCreditSource()
																			.trim())));
											dbAccSumBalanceTemp
													.setDebitDest(""
															+ (Double
																	.parseDouble(dbAccSumBalanceTemp
																			.getDebitDest()
																			.trim()) + Double
																	.parseDouble(accSubVoucherSchema
																			.getDebitDest()
																			.trim())));
											dbAccSumBalanceTemp
													.setCreditDest(""
															+ (Double
																	.parseDouble(dbAccSumBalanceTemp
																			.getCreditDest()
																			.trim()) + Double
																	.parseDouble(accSubVoucherSchema
																			.getCreditDest()
																			.trim())));
											dbAccSumBalanceTemp
													.setDebitDestQuarter(""
															+ (Double
																	.parseDouble(dbAccSumBalanceTemp
																			.getDebitDestQuarter()
																			.trim()) + Double
																	.parseDouble(accSubVoucherSchema
																			.getDebitDest()
																			.trim())));
											dbAccSumBalanceTemp
													.setCreditDestQuarter(""
															+ (Double
																	.parseDouble(dbAccSumBalanceTemp
																			.getCreditDestQuarter()
																			.trim()) + Double
																	.parseDouble(accSubVoucherSchema
																			.getCreditDest()
																			.trim())));
											dbAccSumBalanceTemp
													.setDebitDestYear(""
															+ (Double
																	.parseDouble(dbAccSumBalanceTemp
																			.getDebitDestYear()
																			.trim()) + Double
																	.parseDouble(accSubVoucherSchema
																			.getDebitDest()
																			.trim())));
											dbAccSumBalanceTemp
													.setCreditDestYear(""
															+ (Double
																	.parseDouble(dbAccSumBalanceTemp
																			.getCreditDestYear()
																			.trim()) + Double
																	.parseDouble(accSubVoucherSchema
																			.getCreditDest()
																			.trim())));
											// The balance moves by debit minus credit. For
											// example, a balance of 500 with a line of debit 100
											// and credit 30 becomes 570.0.
											dbAccSumBalanceTemp
													.setBalanceSource(""
															+ (Double
																	.parseDouble(dbAccSumBalanceTemp
																			.getBalanceSource()
																			.trim())
																	+ Double.parseDouble(accSubVoucherSchema
																			.getDebitSource()
																			.trim()) - Double
																	.parseDouble(accSubVoucherSchema
																			.getCreditSource()
																			.trim())));
											dbAccSumBalanceTemp
													.setBalanceDest(""
															+ (Double
																	.parseDouble(dbAccSumBalanceTemp
																			.getBalanceDest()
																			.trim())
																	+ Double.parseDouble(accSubVoucherSchema
																			.getDebitDest()
																			.trim()) - Double
																	.parseDouble(accSubVoucherSchema
																			.getCreditDest()
																			.trim())));
											// Writes the updated totals back before the next,
											// shorter level is looked up.
											dbAccSumBalanceTemp.update(dbpool);
										} else {
											// The first voucher line at a level creates the row,
											// with period, quarter and year each set to this
											// line's amounts.
											dbAccSumBalanceTemp = new DBAccSumBalanceTemp();
											dbAccSumBalanceTemp
													.setSessionId(strSessionId);
											dbAccSumBalanceTemp
													.setCenterCode(strCenterCodeTmp);
											dbAccSumBalanceTemp
													.setAccBookType(strAccType);
											dbAccSumBalanceTemp
													.setAccBookCode(strAccCode);
											dbAccSumBalanceTemp
													.setYearMonth(strYearMonth);
											dbAccSumBalanceTemp
													.setItemCode(accSubVoucherSchema
															.getItemCode()
															.trim());
											dbAccSumBalanceTemp
													.setDirectionIdx(strDirectionIdx1);
											dbAccSumBalanceTemp
													.setBalanceKind("3");
											dbAccSumBalanceTemp.setCurrency("BWB");
											dbAccSumBalanceTemp
													.setDebitSource(accSubVoucherSchema
															.getDebitSource()
															.trim());
											dbAccSumBalanceTemp
													.setCreditSource(accSubVoucherSchema
															.getCreditSource()
															.trim());
											dbAccSumBalanceTemp
													.setDebitSourceQuarter(accSubVoucherSchema
															.getDebitSource()
															.trim());
											dbAccSumBalanceTemp
													.setCreditSourceQuarte(accSubVoucherSchema
															.getCreditSource()
															.trim());
											dbAccSumBalanceTemp
													.setDebitSourceYear(accSubVoucherSchema
															.getDebitSource()
															.trim());
											dbAccSumBalanceTemp
													.setCreditSourceYear(accSubVoucherSchema
															.getCreditSource()
															.trim());
											dbAccSumBalanceTemp
													.setDebitDest(accSubVoucherSchema
															.getDebitDest()
															.trim());
											dbAccSumBalanceTemp
													.setCreditDest(accSubVoucherSchema
															.getCreditDest()
															.trim());
											dbAccSumBalanceTemp
													.setDebitDestQuarter(accSubVoucherSchema
															.getDebitDest()
															.trim());
											dbAccSumBalanceTemp
													.setCreditDestQuarter(accSubVoucherSchema
															.getCreditDest()
															.trim());
											dbAccSumBalanceTemp
													.setDebitDestYear(accSubVoucherSchema
															.getDebitDest()
															.trim());
											dbAccSumBalanceTemp
													.setCreditDestYear(accSubVoucherSchema
															.getCreditDest()
															.trim());
											// A new row's balance is just this line's debit minus
											// credit; for example, debit 100 and credit 30 give
											// "70.0".
											dbAccSumBalanceTemp
													.setBalanceSource(""
															+ (Double
																	.parseDouble(accSubVoucherSchema
																			.getDebitSource()
																			.trim()) - Double
																	.parseDouble(accSubVoucherSchema
																			.getCreditSource()
																			.trim())));
											dbAccSumBalanceTemp
													.setBalanceDest(""
															+ (Double
																	.parseDouble(accSubVoucherSchema
																			.getDebitDest()
																			.trim()) - Double
																	.parseDouble(accSubVoucherSchema
																			.getCreditDest()
																			.trim())));
											dbAccSumBalanceTemp.insert(dbpool);
										}
										// Same level walk as for the detail rows: the empty index
										// writes "00" and ends the loop.
										if (strDirectionIdxTmp.equals("")) {
											blFlag = true;
										} else {
											iAddress = 0;
											iCount = 0;
											for (iAddress = 0; iAddress < strDirectionIdxTmp
													.length(); iAddress++) {
												if (strDirectionIdxTmp
														.charAt(iAddress) == '/') {
													iCount++;
												}
											}
											iCount--;
											if (iCount > 0) {
												// 找出倒数第二个/的位置，截去最后一级
												iAddress = s1.getPos(
														strDirectionIdxTmp,
														"/", iCount);
												strDirectionIdxTmp = strDirectionIdxTmp
														.substring(0,
																iAddress + 1);
											} else {
												strDirectionIdxTmp = "";
											}
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (UserException ue) {
			// The exception is passed on unchanged with no rollback here; the caller that owns
			// dbpool decides whether to commit. Work already written through the pool is not
			// undone by this method.
			throw ue;
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 功能：准备对帐单数据 组件：
	 * 
	 * @param strCenterCode中心代码
	 * @param strBranchCode分公司代码
	 * @param strSessionId会话
	 * @throws SQLException异常
	 * @throws Exception异常
	 * @throws NamingException
	 */
	public void prepareData(String strCenterCode, String strBranchCode, String strAccType, String strAccCode,
			String strYearMonth, String strFlag, String strSessionId) throws Exception, SQLException, NamingException {
		// Opens a private pool from the DDCCDATASOURCE property, so every delete, insert and
		// update of one call is committed or rolled back together.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			this.prepareData(dbpool, strCenterCode, strBranchCode, strAccType,
					strAccCode, strYearMonth,strFlag, strSessionId);
			dbpool.commitTransaction();
		} catch (UserException ue) {
			// Any failure rolls back the whole preparation, including the initial deletes, before
			// the exception goes on to the caller.
			dbpool.rollbackTransaction();
			throw ue;
		} catch (SQLException se) {
			dbpool.rollbackTransaction();
			throw se;
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			// Runs on success and on failure, after the commit or rollback.
			dbpool.close();
		}
	}

	/**
	 * 功能：获取科目目前的方向的本位币余额 组件：
	 * 
	 * @param strCenterCode中心代码
	 * @param strBranchCode分公司代码
	 * @param strItemCode科目代码
	 * @param strDirectionIdx方向
	 * @param strYearMonth期间
	 * @return strData值
	 * @throws Exception异常
	 * @throws UserException用户异常
	 * @throws SQLException
	 */
	public String getData(DbPool dbpool, String strCenterCode,
			String strBranchCode, String strAccType, String strAccCode, String strItemCode,
			String strDirectionIdx, String strYearMonth)
			throws SQLException, UserException, Exception {
		String strCenterCodeTmp = "";
		String strData = "";
		String strWherePart = "";
		String strDirectionIdx1 = strDirectionIdx;
		BLAccSumBalanceTemp blAccSumBalanceTemp = new BLAccSumBalanceTemp();
		try {
			// A non-blank branch code takes the place of the center code, because branch-level
			// summary rows are stored with the branch in CenterCode.
			if (strBranchCode.trim().equals("")) {
				strCenterCodeTmp = strCenterCode.trim();
			} else {
				strCenterCodeTmp = strBranchCode.trim();
			}
			// An empty direction means the "00" row; a null value fails here, and a blank but
			// non-empty value is not mapped.
			if (strDirectionIdx1.equals("")) {
				strDirectionIdx1 = "00";
			}
			// The query does not filter on SessionId, so it can match rows that any session built
			// for the same keys.
			strWherePart = " CenterCode='" + sqlText(strCenterCodeTmp) + "' AND AccBookType='" + sqlText(strAccType)
					+ "' AND AccBookCode='" + sqlText(strAccCode) + "' AND YearMonth='"
					+ sqlText(strYearMonth) + "' AND ItemCode='" + sqlText(strItemCode)
					+ "' AND DirectionIdx='" + sqlText(strDirectionIdx1)
					+ "' ORDER BY BalanceKind DESC";
			blAccSumBalanceTemp.query(dbpool, strWherePart, 0);
			if (blAccSumBalanceTemp.getSize() > 0) {
				// Only the base-currency balance of that first row is returned; when no row
				// matches, strData stays empty.
				strData = blAccSumBalanceTemp.getArr(0).getBalanceDest();
			}
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}
		// The raw value, possibly empty, is passed through Str.chgStrZero before it is returned.
		return Str.chgStrZero(strData);
	}

	/**
	 * Opens its own pool from DDCCDATASOURCE for one lookup and closes it in finally; no
	 * transaction is started because it only reads.
	 */
	public String getData(String strCenterCode, String strBranchCode,
			String strAccType, String strAccCode, String strItemCode,
			String strDirectionIdx, String strYearMonth) throws Exception,
			SQLException, NamingException {
		String strData = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strData = this.getData(dbpool, strCenterCode, strBranchCode,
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

	/**
	 * 功能：获取科目目前的方向的余额借方本位币发生额 组件：
	 * 
	 * @param strCenterCode中心代码
	 * @param strBranchCode分公司代码
	 * @param strItemCode科目代码
	 * @param strDirectionIdx方向
	 * @param strYearMonth期间
	 * @return strData值
	 * @throws Exception异常
	 * @throws UserException用户异常
	 * @throws SQLException
	 */
	public String getJFData(DbPool dbpool, String strCenterCode,
			String strBranchCode, String strAccType, String strAccCode, String strItemCode,
			String strDirectionIdx, String strYearMonth)
			throws SQLException, UserException, Exception {
		String strCenterCodeTmp = "";
		String strData = "";
		String strWherePart = "";
		String strDirectionIdx1 = strDirectionIdx;
		BLAccSumBalanceTemp blAccSumBalanceTemp = new BLAccSumBalanceTemp();
		try {
			if (strBranchCode.trim().equals("")) {
				strCenterCodeTmp = strCenterCode.trim();
			} else {
				strCenterCodeTmp = strBranchCode.trim();
			}
			if (strDirectionIdx1.equals("")) {
				strDirectionIdx1 = "00";
			}
			// Same row choice as getData: branch or center code, "00" for an empty direction,
			// highest BalanceKind first.
			strWherePart = " CenterCode='" + sqlText(strCenterCodeTmp) + "' AND AccBookType='" + sqlText(strAccType)
					+ "' AND AccBookCode='" + sqlText(strAccCode) + "' AND YearMonth='"
					+ sqlText(strYearMonth) + "' AND ItemCode='" + sqlText(strItemCode)
					+ "' AND DirectionIdx='" + sqlText(strDirectionIdx1)
					+ "' ORDER BY BalanceKind DESC";
			blAccSumBalanceTemp.query(dbpool, strWherePart, 0);
			if (blAccSumBalanceTemp.getSize() > 0) {
				// Debit minus credit in base currency for the period. For example, DebitDest 500
				// and CreditDest 200 give "300.0". Unparsable amounts throw NumberFormatException,
				// which is rethrown below.
				strData = ""
						+ (Double.parseDouble(blAccSumBalanceTemp.getArr(0)
								.getDebitDest()) - Double
								.parseDouble(blAccSumBalanceTemp.getArr(0)
										.getCreditDest()));
				// 借
			}
		} catch (SQLException se) {
			throw se;
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * Opens its own pool from DDCCDATASOURCE, runs the debit-side lookup and closes the pool even
	 * when the lookup throws.
	 */
	public String getJFData(String strCenterCode, String strBranchCode,
			String strAccType, String strAccCode, String strItemCode,
			String strDirectionIdx, String strYearMonth) throws Exception,
			SQLException, NamingException {
		String strData = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strData = this
					.getJFData(dbpool, strCenterCode, strBranchCode, strAccType,
							strAccCode, strItemCode, strDirectionIdx,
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

	/**
	 * 功能：获取科目目前的方向的余额贷方本位币发生额 组件：
	 * 
	 * @param strCenterCode中心代码
	 * @param strBranchCode分公司代码
	 * @param strItemCode科目代码
	 * @param strDirectionIdx方向
	 * @param strYearMonth期间
	 * @return strData值
	 * @throws Exception异常
	 * @throws UserException用户异常
	 * @throws SQLException
	 */
	public String getDFData(DbPool dbpool, String strCenterCode,
			String strBranchCode, String strAccType, String strAccCode, String strItemCode,
			String strDirectionIdx, String strYearMonth)
			throws SQLException, UserException, Exception {
		String strCenterCodeTmp = "";
		String strData = "";
		String strWherePart = "";
		String strDirectionIdx1 = strDirectionIdx;
		BLAccSumBalanceTemp blAccSumBalanceTemp = new BLAccSumBalanceTemp();
		try {
			if (strBranchCode.trim().equals("")) {
				strCenterCodeTmp = strCenterCode.trim();
			} else {
				strCenterCodeTmp = strBranchCode.trim();
			}
			if (strDirectionIdx1.equals("")) {
				strDirectionIdx1 = "00";
			}
			// Selects the same row as getData and getJFData for the given keys.
			strWherePart = " CenterCode='" + sqlText(strCenterCodeTmp) + "' AND AccBookType='" + sqlText(strAccType)
					+ "' AND AccBookCode='" + sqlText(strAccCode) + "' AND YearMonth='"
					+ sqlText(strYearMonth) + "' AND ItemCode='" + sqlText(strItemCode)
					+ "' AND DirectionIdx='" + sqlText(strDirectionIdx1)
					+ "' ORDER BY BalanceKind DESC";
			blAccSumBalanceTemp.query(dbpool, strWherePart, 0);
			if (blAccSumBalanceTemp.getSize() > 0) {
				// Credit minus debit for the period, the mirror of getJFData. For example,
				// CreditDest 200 and DebitDest 500 give "-300.0".
				strData = ""
						+ (Double.parseDouble(blAccSumBalanceTemp.getArr(0)
								.getCreditDest()) - Double
								.parseDouble(blAccSumBalanceTemp.getArr(0)
										.getDebitDest()));
				// 贷
			}
		} catch (SQLException se) {
			throw se;
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * Opens its own pool from DDCCDATASOURCE, runs the credit-side lookup and closes the pool in
	 * finally.
	 */
	public String getDFData(String strCenterCode, String strBranchCode,
			String strAccType, String strAccCode, String strItemCode,
			String strDirectionIdx, String strYearMonth) throws Exception,
			SQLException, NamingException {
		String strData = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strData = this
					.getDFData(dbpool, strCenterCode, strBranchCode, strAccType,
							strAccCode, strItemCode, strDirectionIdx,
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

	/**
	 * 功能：获取科目目前的方向的余额贷方本位币发生额（年累计） 组件：
	 * 
	 * @param strCenterCode中心代码
	 * @param strBranchCode分公司代码
	 * @param strItemCode科目代码
	 * @param strDirectionIdx方向
	 * @param strYearMonth期间
	 * @return strData值
	 * @throws Exception异常
	 * @throws UserException用户异常
	 * @throws SQLException
	 */
	public String getDFBNData(DbPool dbpool, String strCenterCode,
			String strBranchCode, String strAccType, String strAccCode, String strItemCode,
			String strDirectionIdx, String strYearMonth)
			throws SQLException, UserException, Exception {
		String strCenterCodeTmp = "";
		String strData = "";
		String strWherePart = "";
		String strDirectionIdx1 = strDirectionIdx;
		BLAccSumBalanceTemp blAccSumBalanceTemp = new BLAccSumBalanceTemp();
		try {
			if (strBranchCode.trim().equals("")) {
				strCenterCodeTmp = strCenterCode.trim();
			} else {
				strCenterCodeTmp = strBranchCode.trim();
			}
			if (strDirectionIdx1.equals("")) {
				strDirectionIdx1 = "00";
			}
			// Selects the same row as the other lookups, so only the amount fields read below
			// differ.
			strWherePart = " CenterCode='" + sqlText(strCenterCodeTmp) + "' AND AccBookType='" + sqlText(strAccType)
					+ "' AND AccBookCode='" + sqlText(strAccCode) + "' AND YearMonth='"
					+ sqlText(strYearMonth) + "' AND ItemCode='" + sqlText(strItemCode)
					+ "' AND DirectionIdx='" + sqlText(strDirectionIdx1)
					+ "' ORDER BY BalanceKind DESC";
			blAccSumBalanceTemp.query(dbpool, strWherePart, 0);
			if (blAccSumBalanceTemp.getSize() > 0) {
				// Uses the year-to-date fields: CreditDestYear minus DebitDestYear. For example,
				// 1200 and 800 give "400.0".
				strData = ""
						+ (Double.parseDouble(blAccSumBalanceTemp.getArr(0)
								.getCreditDestYear()) - Double
								.parseDouble(blAccSumBalanceTemp.getArr(0)
										.getDebitDestYear()));
				// 贷
			}
		} catch (SQLException se) {
			// Each failure is logged at debug level before being rethrown unchanged.
			if (logger.isDebugEnabled()) {
				logger.debug("getDFBNData(DbPool, String, String, String, String, String, String, String) - " + se.getMessage());
			}
			throw se;
		} catch (UserException ue) {
			if (logger.isDebugEnabled()) {
				logger.debug("getDFBNData(DbPool, String, String, String, String, String, String, String) - " + ue.getErrorMessage());
			}
			throw ue;
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("getDFBNData(DbPool, String, String, String, String, String, String, String) - " + e.getMessage());
			}
			throw e;
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * Opens its own pool from DDCCDATASOURCE, runs the yearly credit lookup and closes the pool in
	 * finally.
	 */
	public String getDFBNData(String strCenterCode, String strBranchCode,
			String strAccType, String strAccCode, String strItemCode,
			String strDirectionIdx, String strYearMonth) throws Exception,
			SQLException, NamingException {
		String strData = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strData = this.getDFBNData(dbpool, strCenterCode, strBranchCode,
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

	/**
	 * 功能：获取科目目前的方向的余额借方本位币发生额（年累计） 组件：
	 * 
	 * @param strCenterCode中心代码
	 * @param strBranchCode分公司代码
	 * @param strItemCode科目代码
	 * @param strDirectionIdx方向
	 * @param strYearMonth期间
	 * @return strData值
	 * @throws Exception异常
	 * @throws UserException用户异常
	 * @throws SQLException
	 */
	public String getJFBNData(DbPool dbpool, String strCenterCode,
			String strBranchCode, String strAccType, String strAccCode, String strItemCode,
			String strDirectionIdx, String strYearMonth)
			throws SQLException, UserException, Exception {
		String strCenterCodeTmp = "";
		String strData = "";
		String strWherePart = "";
		String strDirectionIdx1 = strDirectionIdx;
		BLAccSumBalanceTemp blAccSumBalanceTemp = new BLAccSumBalanceTemp();
		try {
			if (strBranchCode.trim().equals("")) {
				strCenterCodeTmp = strCenterCode.trim();
			} else {
				strCenterCodeTmp = strBranchCode.trim();
			}
			if (strDirectionIdx1.equals("")) {
				strDirectionIdx1 = "00";
			}
			// Selects the same row as the other lookups for the given keys.
			strWherePart = " CenterCode='" + sqlText(strCenterCodeTmp) + "' AND AccBookType='" + sqlText(strAccType)
					+ "' AND AccBookCode='" + sqlText(strAccCode) + "' AND YearMonth='"
					+ sqlText(strYearMonth) + "' AND ItemCode='" + sqlText(strItemCode)
					+ "' AND DirectionIdx='" + sqlText(strDirectionIdx1)
					+ "' ORDER BY BalanceKind DESC";
			blAccSumBalanceTemp.query(dbpool, strWherePart, 0);
			if (blAccSumBalanceTemp.getSize() > 0) {
				// Year-to-date DebitDestYear minus CreditDestYear, the mirror of getDFBNData.
				strData = ""
						+ (Double.parseDouble(blAccSumBalanceTemp.getArr(0)
								.getDebitDestYear()) - Double
								.parseDouble(blAccSumBalanceTemp.getArr(0)
										.getCreditDestYear()));
				// 借
			}
		} catch (SQLException se) {
			throw se;
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * Opens its own pool from DDCCDATASOURCE, runs the yearly debit lookup and closes the pool in
	 * finally.
	 */
	public String getJFBNData(String strCenterCode, String strBranchCode,
			String strAccType, String strAccCode, String strItemCode,
			String strDirectionIdx, String strYearMonth) throws Exception,
			SQLException, NamingException {
		String strData = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strData = this.getJFBNData(dbpool, strCenterCode, strBranchCode,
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

	/**
	 * 功能：获取定期存款数据。定期存款数据为1002下的某一个科目。这个科目对应为具体银行的
	 * 某一个账号。这个账号为类型为定期存款。 通过查询银行账户列表，找出 所有这些定期存款账户（有可能为多个），然后到AccSumBalanceTemp中
	 * 找出每个账户的余额求和就可以了。 组件：
	 * 
	 * @param strCenterCode中心代码
	 * @param strBranchCode分公司代码
	 * @param strYearMonth期间
	 * @return strData值
	 * @throws Exception异常
	 * @throws UserException用户异常
	 * @throws SQLException
	 */
	public String getFixedDepositData(DbPool dbpool, String strCenterCode,
			String strBranchCode, String strAccType, String strAccCode, String strYearMonth)
			throws SQLException, UserException, Exception {
		String strWherePart = "";
		// Every account is looked up under item 1002, with the account identified only by its
		// direction index.
		String strItemCode = "1002";
		String strDirectionIdx1 = "";
		// Starts at "0" so the first balance found can be added with Double.parseDouble.
		String strData = "0";
		DBAccBook dbAccBook = new DBAccBook();
		BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
		BLAccSumBalanceTemp blAccSumBalanceTemp = new BLAccSumBalanceTemp();

		try {
			// Loads the book to learn its currency; only bank accounts in that currency are
			// counted.
			dbAccBook.getInfo(dbpool, strAccType, strAccCode);

			// SaveNature '2' selects the accounts to be summed; the bank accounts always belong to
			// strCenterCode.
			strWherePart = "CenterCode='" + sqlText(strCenterCode) + "' AND Currency='"
					+ sqlText(dbAccBook.getCurrency().trim()) + "' AND SaveNature='2'";

			// A branch code narrows the accounts by JuridicName. It is compared untrimmed, so a
			// branch made only of spaces still adds the filter.
			if (!strBranchCode.equals("")) {
				strWherePart = strWherePart + " AND JuridicName='"
						+ sqlText(strBranchCode) + "'";
			}

			blAccBankAccount.query(dbpool, strWherePart, 0);
			if (blAccBankAccount.getSize() == 0) // 如果没有符合条件的银行账户，直接返回0
			{
				// Returns "0" straight away, without passing through Str.chgStrZero.
				return "0";
			}

			for (int i = 0; i < blAccBankAccount.getSize(); i++) {
				// Rebuilds the two-level direction index used for an account, as
				// BankCode/AccountCode/. Only the bank code is trimmed, so the account code must
				// be stored without padding to match.
				strDirectionIdx1 = blAccBankAccount.getArr(i).getBankCode().trim() + "/"
						+ blAccBankAccount.getArr(i).getAccountCode() + "/";
				// Unlike getData, this query always uses strCenterCode and never the branch code,
				// so it reads the center's summary rows even when a branch is given.
				strWherePart = " CenterCode='" + sqlText(strCenterCode) + "' AND AccBookType='" + sqlText(strAccType)
						+ "' AND AccBookCode='" + sqlText(strAccCode) + "' AND YearMonth='"
						+ sqlText(strYearMonth) + "' AND ItemCode='" + sqlText(strItemCode)
						+ "' AND DirectionIdx='" + sqlText(strDirectionIdx1)
						+ "' ORDER BY BalanceKind DESC";
				blAccSumBalanceTemp = new BLAccSumBalanceTemp();
				blAccSumBalanceTemp.query(dbpool, strWherePart, 0);
				if (blAccSumBalanceTemp.getSize() > 0) {
					// Adds each account's base-currency balance. For example, two accounts with
					// 1000 and 2500.5 give "3500.5". Accounts with no summary row add nothing.
					strData = ""
							+ (Double.parseDouble(strData) + Double
									.parseDouble(blAccSumBalanceTemp.getArr(0)
											.getBalanceDest()));
				}
			}
		} catch (SQLException se) {
			throw se;
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * Opens its own pool from DDCCDATASOURCE, closes it in finally, and passes the result through
	 * Str.chgStrZero a second time.
	 */
	public String getFixedDepositData(String strCenterCode,
			String strBranchCode, String strAccType, String strAccCode,
			String strYearMonth) throws SQLException, UserException, Exception {
		String strData = "0";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strData = this.getFixedDepositData(dbpool, strCenterCode,
					strBranchCode, strAccType, strAccCode, strYearMonth);
		} catch (SQLException se) {
			throw se;
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * The body is empty, so running the class directly does nothing.
	 */
	public static void main(String[] args) {
	}
}
