/*
 * Builds and reads the AccBookArticle ledger, and rebuilds the AccArticleBalanceAll summary table
 * from ledger rows or from vouchers. An instance holds a list of AccBookArticleSchema rows: query,
 * gatherArticle and the summary queries replace or refill it, and save writes it back. The
 * gen*ArtiBook methods read one month of voucher-history lines. For each line they find the last
 * ledger row or the previous month's balance for that key, then call insertBookArticle, which
 * numbers the print line, updates the running balance and inserts one row. Most operations have a
 * DbPool overload that does the work and a no-pool overload that opens a DDCCDATASOURCE pool, adds
 * a transaction when it writes, and closes the pool.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccArticleBalanceAll;
import com.sylarix.account.dbsvr.DBAccBookArticle;
import com.sylarix.account.schema.AccArticleBalanceAllSchema;
import com.sylarix.account.schema.AccArticleBalanceSchema;
import com.sylarix.account.schema.AccBookArticleSchema;
import com.sylarix.account.schema.AccSubVoucherHisSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgData;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccBookArticle {

	/**
	 * Only accountOld writes to this logger; it logs the failure and then rethrows it.
	 */
	private static final Log logger = LogFactory.getLog(BLAccBookArticle.class);

	/**
	 * The rows this instance works on, kept in a raw Vector, so getArr casts each element back to
	 * AccBookArticleSchema. query swaps in the finder's own Vector, while gatherArticle,
	 * querySumBalance and querySumMulBalance clear the list and append through setArr.
	 */
	private Vector schemas = new Vector();

	public BLAccBookArticle() {
	}

	public void initArr() throws Exception {
		// Drops every held row by putting a new Vector in place. The query and summary methods
		// call this before loading, so new results never mix with rows from an earlier call.
		schemas = new Vector();
	}

	public void setArr(AccBookArticleSchema iAccBookArticleSchema)
			throws Exception {
		try {
			// Appends at the end with no duplicate check; the try/catch only rethrows.
			schemas.add(iAccBookArticleSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	public AccBookArticleSchema getArr(int index) throws Exception {
		AccBookArticleSchema accBookArticleSchema = null;
		try {
			// Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0..size-1. The
			// cast fails with ClassCastException if something other than an AccBookArticleSchema
			// was stored.
			accBookArticleSchema = (AccBookArticleSchema) schemas.get(index);
		} catch (Exception e) {
			throw e;
		}
		return accBookArticleSchema;
	}

	public void remove(int index) throws Exception {
		try {
			// Vector.remove shifts later rows down by one, so index i then names the row that was
			// at i+1. When removing several rows, work from the highest index downward.
			schemas.remove(index);
		} catch (Exception e) {
			throw e;
		}
	}

	public int getSize() throws Exception {
		return schemas.size();
	}

	/**
	 * 查询整张表
	 *
	 * @param iWherePart
	 *            String
	 * @throws UserException
	 * @throws Exception
	 */
	public void query(String iWherePart) throws UserException, Exception {
		// Reads the limit from the QUERY_LIMIT_COUNT property, trims it and parses it as an int. A
		// value that is not a number makes Integer.parseInt throw before any SQL runs.
		query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 查询整张表
	 *
	 * @param iWherePart
	 *            String
	 * @throws UserException
	 * @throws Exception
	 */
	public void query(String iWherePart, int iLimitCount) throws UserException,
			Exception {
		String strSqlStatement = "";
		DBAccBookArticle dbAccBookArticle = new DBAccBookArticle();
		// A limit of zero or less skips the row count entirely. The gen*ArtiBook and accountOld
		// lookups pass 0, so they never count first.
		if (iLimitCount > 0) {
			// If the count for the same condition is above the limit, the UserException is thrown
			// before initArr, so rows from an earlier query stay in place. Example: with a limit
			// of 500, 501 matching rows throws and exactly 500 loads.
			if (dbAccBookArticle.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003,
						"BLAccBookArticle.query");
			}
		}

		initArr();
		// iWherePart is placed after WHERE unchanged, so it may also carry trailing clauses. The
		// gen*ArtiBook callers use this to add ORDER BY PrintPage Desc,PrintLine Desc.
		strSqlStatement = " SELECT * FROM AccBookArticle WHERE " + iWherePart;
		// The finder's result becomes the list itself and replaces the empty Vector that initArr
		// just created.
		schemas = dbAccBookArticle.findByConditions(strSqlStatement);
	}

	/**
	 * 查询整张表
	 *
	 * @param dbpool
	 *            DbPool
	 * @param iWherePart
	 *            String
	 * @throws UserException
	 * @throws Exception
	 */
	public void query(DbPool dbpool, String iWherePart) throws UserException,
			Exception {
		// Same property-driven limit as the no-pool form; the value must be readable as an int.
		query(dbpool, iWherePart, Integer
				.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 查询整张表
	 *
	 * @param dbpool
	 *            DbPool
	 * @param iWherePart
	 *            String
	 * @throws UserException
	 * @throws Exception
	 */
	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccBookArticle dbAccBookArticle = new DBAccBookArticle();
		// The limit check counts through getCount(iWherePart), which takes no pool, while the
		// SELECT below runs on the supplied dbpool.
		if (iLimitCount > 0) {
			if (dbAccBookArticle.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003,
						"BLAccBookArticle.query");
			}
		}

		initArr();
		strSqlStatement = " SELECT * FROM AccBookArticle WHERE " + iWherePart;
		// The gen*ArtiBook methods insert through this same pool. Their "last row so far" lookups
		// therefore read on the pool whose transaction holds the rows they have just written.
		schemas = dbAccBookArticle.findByConditions(dbpool, strSqlStatement);
	}

	/**
	 * 保存所有
	 *
	 * @param dbpool
	 *            DbPool
	 * @throws Exception
	 */
	public void save(DbPool dbpool) throws Exception {
		// One DBAccBookArticle is reused: setSchema loads each row before its insert, so rows are
		// inserted in list order. No transaction is started or committed here; the caller's dbpool
		// decides, so a failed insert leaves the earlier inserts to the caller's rollback.
		DBAccBookArticle dbAccBookArticle = new DBAccBookArticle();
		int i = 0;
		for (i = 0; i < schemas.size(); i++) {
			dbAccBookArticle.setSchema((AccBookArticleSchema) schemas.get(i));
			dbAccBookArticle.insert(dbpool);
		}
	}

	/**
	 * 保存所有
	 *
	 * @throws Exception
	 */
	public void save() throws Exception {
		// Opens a pool on DDCCDATASOURCE and runs save(dbpool) in one transaction, so either every
		// row in the list is inserted or none is. finally closes the pool on both the success and
		// the failure path.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			save(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e) {
			// The rollback undoes the inserts already made before the failing row, and the
			// original exception is rethrown unchanged.
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 产生资金库存账
	 *
	 * @param iCenterCode
	 *            String
	 * @param iAccBookType
	 *            String
	 * @param iAccBookCode
	 *            String
	 * @param iYearMonth
	 *            String
	 * @throws UserException
	 * @throws Exception
	 */
	public void genCMArtiBook(String iCenterCode, String iAccBookType,
			String iAccBookCode, String iYearMonth) throws UserException,
			Exception {
		// The whole month is generated in one transaction, so a failure on any voucher line also
		// rolls back every ledger row inserted before it. Both catch blocks roll back and rethrow
		// in the same way.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			genCMArtiBook(dbpool, iCenterCode, iAccBookType, iAccBookCode,
					iYearMonth);
			dbpool.commitTransaction();
		} catch (UserException ue) {
			dbpool.rollbackTransaction();
			throw ue;
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 产生资金库存账
	 *
	 * @param dbpool
	 *            DbPool
	 * @param iCenterCode
	 *            String
	 * @param iAccBookType
	 *            String
	 * @param iAccBookCode
	 *            String
	 * @param iYearMonth
	 *            String
	 * @throws UserException
	 * @throws Exception
	 */
	public void genCMArtiBook(DbPool dbpool, String iCenterCode,
			String iAccBookType, String iAccBookCode, String iYearMonth)
			throws UserException, Exception {
		// These values carry the print position and running balances into insertBookArticle. They
		// live across loop iterations, so every branch below assigns them again before it inserts.
		int intPrintPage = 0;
		int intPrintLine = 0;
		double dbBalanceDest = 0;
		double dbBalanceSource = 0;
		// Every CM row is written under this fixed branch code. The lookup for earlier rows below
		// also has BranchCode='ZZZZZZZZ' typed into its text, so the two must change together.
		String iBranchCode = "ZZZZZZZZ";
		String strSubVoucherWhere = "";
		// Selects this center's and book's voucher-history lines for the month that have a
		// non-empty DirecitonOther. The history column is named DirecitonOther and the ledger
		// column DirectionOther, and the SQL uses each name as written.
		strSubVoucherWhere = " CenterCode='" + iCenterCode.trim()
				+ "' AND AccBookType='" + iAccBookType.trim()
				+ "' AND AccBookCode='" + iAccBookCode.trim() + "'"
				+ " AND YearMonth='" + iYearMonth.trim() + "'"
				+ " AND length(DirecitonOther)!='0'";

		// The ordering keeps all lines for one item, direction index and direction-other value
		// together, in voucher order. Consecutive inserts for one key therefore extend the same
		// page/line sequence and running balance.
		strSubVoucherWhere += " ORDER BY ItemCode,DirectionIdx,DirecitonOther,VoucherNo ";
		BLAccSubVoucherHis blAccSubVoucherHis = new BLAccSubVoucherHis();
		// A limit of 0 skips the row-count check, so the whole month loads however many lines it
		// has.
		blAccSubVoucherHis.query(dbpool, strSubVoucherWhere, 0);

		if (blAccSubVoucherHis.getSize() > 0) {
			for (int i = 0; i < blAccSubVoucherHis.getSize(); i++) {
				AccSubVoucherHisSchema accSubVoucherHisSchema = new AccSubVoucherHisSchema();
				accSubVoucherHisSchema = blAccSubVoucherHis.getArr(i);
				// Clearing '00' makes the composite DirectionIdx built below equal ItemCode + '/';
				// for example, item 2241 gives '2241/' rather than '2241/00'. The change is made
				// on the schema object that insertBookArticle later receives.
				if (accSubVoucherHisSchema.getDirectionIdx().trim()
						.equals("00")) {
					accSubVoucherHisSchema.setDirectionIdx("");
				}
				// Str.split breaks DirecitonOther at '/'. Only values that do not split into
				// exactly two parts are posted here, with the whole string kept as DirectionOther.
				String[] arrDirectionOther = Str.split(
						accSubVoucherHisSchema.getDirecitonOther().trim(), "/");
				if (arrDirectionOther.length != 2) {
					intPrintLine = 0;

					// 得到前期余额
					String strBookArticleWhere = " CenterCode='"
							+ iCenterCode.trim() + "' AND AccBookType='"
							+ iAccBookType.trim() + "' AND AccBookCode='"
							+ iAccBookCode.trim() + "' AND YearMonth='"
							+ iYearMonth.trim()
							+ "' AND BranchCode='ZZZZZZZZ" + "' AND ItemCode='"
							+ accSubVoucherHisSchema.getItemCode().trim()
							+ "' AND DirectionIdx='"
							+ accSubVoucherHisSchema.getItemCode().trim()
							+ "/"
							+ accSubVoucherHisSchema.getDirectionIdx().trim()
							+ "' AND ArticleCode='1"
							+ "' AND DirectionOther='"
							+ accSubVoucherHisSchema.getDirecitonOther().trim()
							+ "'";

					// Sorting by page, then line, both descending, puts the last printed row for
					// this key first, so getArr(0) is the row to continue from. The key repeats
					// what insertBookArticle writes for CM rows: the ItemCode/DirectionIdx
					// composite, ArticleCode '1' and the full DirecitonOther string.
					strBookArticleWhere += " ORDER BY PrintPage Desc"
							+ ",PrintLine Desc";
					BLAccBookArticle blAccBookArticle = new BLAccBookArticle();
					// A separate BLAccBookArticle is used so this lookup leaves the current
					// instance's list alone. It reads through the dbpool the inserts use, which is
					// how the row inserted for the previous line of the same key can be found and
					// continued.
					blAccBookArticle.query(dbpool, strBookArticleWhere, 0);

					if (blAccBookArticle.getSize() > 0) {
						// 已存在期初数据
						AccBookArticleSchema accBookArticleSchema = new AccBookArticleSchema();
						accBookArticleSchema = blAccBookArticle.getArr(0);
						// The stored page, line, Balance and BalanceSource become the starting
						// state. Each string goes through ChgData.chgStrZero before parsing, and
						// parseInt/parseDouble throw NumberFormatException for text they cannot
						// read.
						intPrintPage = Integer.parseInt(ChgData
								.chgStrZero(accBookArticleSchema.getPrintPage()
										.trim()));
						intPrintLine = Integer.parseInt(ChgData
								.chgStrZero(accBookArticleSchema.getPrintLine()
										.trim()));
						dbBalanceDest = Double.parseDouble(ChgData
								.chgStrZero(accBookArticleSchema.getBalance()
										.trim()));
						dbBalanceSource = Double.parseDouble(ChgData
								.chgStrZero(accBookArticleSchema
										.getBalanceSource().trim()));
						insertBookArticle(dbpool, "CM", accSubVoucherHisSchema,
								intPrintPage, intPrintLine, dbBalanceSource,
								dbBalanceDest, iCenterCode, iBranchCode,
								iAccBookType, iAccBookCode, iYearMonth);
					} else {
						// 取前期余额
						BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
						// With no ledger row for this key in the month yet, the opening amounts
						// come from the month that BLAccMonthTrace.getPreYearMonth returns.
						String strPreYearMonth = blAccMonthTrace
								.getPreYearMonth(iYearMonth);
						String strArticleBalWhere = " CenterCode='"
								+ iCenterCode.trim() + "' AND AccBookType='"
								+ iAccBookType.trim() + "' AND AccBookCode='"
								+ iAccBookCode + "'" + " AND YearMonth='"
								+ strPreYearMonth.trim() + "' AND ItemCode='"
								+ accSubVoucherHisSchema.getItemCode().trim()
								+ "' AND DirectionIdx='"
								+ accSubVoucherHisSchema.getItemCode().trim()
								+ "/"
								+ accSubVoucherHisSchema.getDirectionIdx()
										.trim() + "' AND ArticleCode='1"
								+ "' AND DirectionOther='"
								+ accSubVoucherHisSchema.getDirecitonOther()
										.trim() + "' AND Currency='BWB'"; // 只取本币的余额
						// The GROUP BY is appended to the condition text passed to queryCMArtiSum,
						// which totals the previous month's rows for this key. As the note above
						// says, Currency='BWB' restricts that total to one currency.
						strArticleBalWhere += " GROUP BY CenterCode,AccBookType,AccBookCode,YearMonth,ItemCode,DirectionIdx,ArticleCode,DirectionOther,Currency ";
						BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
						blAccArticleBalance.queryCMArtiSum(dbpool,
								strArticleBalWhere, 0);
						if (blAccArticleBalance.getSize() > 0) {
							AccArticleBalanceSchema accArticleBalanceSchema = new AccArticleBalanceSchema();
							accArticleBalanceSchema = blAccArticleBalance
									.getArr(0);
							intPrintPage = 1;
							dbBalanceDest = Double.parseDouble(ChgData
									.chgStrZero(accArticleBalanceSchema
											.getBalanceDest().trim()));
							dbBalanceSource = Double.parseDouble(ChgData
									.chgStrZero(accArticleBalanceSchema
											.getBalanceSource().trim()));
							insertBookArticle(dbpool, "CM",
									accSubVoucherHisSchema, intPrintPage,
									intPrintLine, dbBalanceSource,
									dbBalanceDest, iCenterCode, iBranchCode,
									iAccBookType, iAccBookCode, iYearMonth);
						} else {
							// 没有期初数据
							intPrintPage = 1;
							// Both balances are zeroed explicitly; otherwise they would still hold
							// the amounts left by the previous voucher line, which may belong to
							// another key.
							dbBalanceDest = 0;
							dbBalanceSource = 0;
							insertBookArticle(dbpool, "CM",
									accSubVoucherHisSchema, intPrintPage,
									intPrintLine, dbBalanceSource,
									dbBalanceDest, iCenterCode, iBranchCode,
									iAccBookType, iAccBookCode, iYearMonth);
						}
					}
				}
			}
		}
	}

	/**
	 * Builds one AccBookArticle row from a voucher-history line and inserts it through the no-pool
	 * DBAccBookArticle.insert(). strFlag selects the article fields and the Flag: CM gives '1', CS
	 * '2', BM '3' and BS '4'. Any other flag leaves ArticleCode, ArticleName, DirectionOther and
	 * Flag unset. intPrintPage and intPrintLine describe the previous row, and the balances are
	 * the totals before this line.
	 */
	public void insertBookArticle(String strFlag,
			AccSubVoucherHisSchema accSubVoucherHisSchema, int intPrintPage,
			int intPrintLine, double dbBalanceSource, double dbBalanceDest,
			String iCenterCode, String iBranchCode, String iAccBookType,
			String iAccBookCode, String iYearMonth) throws UserException,
			Exception {
		try {
			String strDebitCredit = "";
			String strItemNameWhere = "";

			// Repeats the '00' clearing the gen*ArtiBook callers already did, so a direct caller
			// gets the same ItemCode + '/' composite.
			if (accSubVoucherHisSchema.getDirectionIdx().trim().equals("00")) {
				accSubVoucherHisSchema.setDirectionIdx("");
			}

			DBAccBookArticle dbAccBookArticle = new DBAccBookArticle();
			dbAccBookArticle.setCenterCode(iCenterCode.trim());
			dbAccBookArticle.setAccBookType(iAccBookType.trim());
			dbAccBookArticle.setAccBookCode(iAccBookCode.trim());
			dbAccBookArticle.setBranchCode(iBranchCode.trim());
			dbAccBookArticle.setItemCode(accSubVoucherHisSchema.getItemCode()
					.trim());
			// DirectionIdx is stored as ItemCode/DirectionIdx; for example, item 1001 with index
			// 02 gives '1001/02'. The gen*ArtiBook lookups build the same composite to find this
			// row later.
			dbAccBookArticle.setDirectionIdx(accSubVoucherHisSchema
					.getItemCode().trim()
					+ "/"
					+ accSubVoucherHisSchema.getDirectionIdx().trim());

			// 取科目名称
			String strItemName = "";
			// The item name is looked up by center, book type, book code and item code through
			// BLAccItemDefine.query(String), which takes no pool. The first match's name is used,
			// and the item code itself is used when nothing matches.
			strItemNameWhere = " CenterCode='" + iCenterCode.trim()
					+ "' AND AccBookType='" + iAccBookType.trim()
					+ "' AND AccBookCode='" + iAccBookCode.trim() + "'"
					+ " AND ItemCode='"
					+ accSubVoucherHisSchema.getItemCode().trim() + "'";
			BLAccItemDefine blAccItemDefine = new BLAccItemDefine();
			blAccItemDefine.query(strItemNameWhere);
			if (blAccItemDefine.getSize() > 0) {
				strItemName = blAccItemDefine.getArr(0).getItemName().trim();
			} else {
				strItemName = accSubVoucherHisSchema.getItemCode().trim();
			}
			dbAccBookArticle.setItemName(strItemName);

			// CM and BM rows fix ArticleCode and ArticleName at '1' and store the whole
			// DirecitonOther value. This matches the ArticleCode='1' term in the CM and BM
			// lookups.
			if (strFlag.equals("CM")) {
				dbAccBookArticle.setArticleCode("1");
				dbAccBookArticle.setArticleName("1");
				dbAccBookArticle.setDirectionOther(accSubVoucherHisSchema
						.getDirecitonOther().trim());
				dbAccBookArticle.setFlag("1");
			} else if (strFlag.equals("CS")) {
				// CS and BS expect the caller to have narrowed DirecitonOther to a single article
				// code. Element 0 of the split becomes ArticleCode and DirectionOther is fixed at
				// '1', which matches the DirectionOther='1' term in genCSArtiBook and
				// genBSArtiBook.
				String[] arrDirectionOther = Str.split(accSubVoucherHisSchema
						.getDirecitonOther().trim(), "/");
				dbAccBookArticle.setArticleCode(arrDirectionOther[0].trim());
				// 取辅助段名称
				String strArticleNameWhere = " ArticleCode='"
						+ arrDirectionOther[0].trim() + "'";
				BLAccArticleCode blAccArticleCode = new BLAccArticleCode();
				// The article name comes from the first BLAccArticleCode match; when nothing
				// matches, the code itself is used as the name.
				blAccArticleCode.query(strArticleNameWhere);
				String strArticleName = "";
				if (blAccArticleCode.getSize() > 0) {
					strArticleName = blAccArticleCode.getArr(0)
							.getArticleName().trim();
				} else {
					strArticleName = arrDirectionOther[0].trim();
				}
				dbAccBookArticle.setArticleName(strArticleName);
				dbAccBookArticle.setDirectionOther("1");
				dbAccBookArticle.setFlag("2");
			} else if (strFlag.equals("BM")) {
				dbAccBookArticle.setArticleCode("1");
				dbAccBookArticle.setArticleName("1");
				dbAccBookArticle.setDirectionOther(accSubVoucherHisSchema
						.getDirecitonOther().trim());
				dbAccBookArticle.setFlag("3");
			} else if (strFlag.equals("BS")) {
				// 取辅助段名称(BS)
				String[] arrDirectionOtherBS = Str.split(accSubVoucherHisSchema
						.getDirecitonOther().trim(), "/");
				dbAccBookArticle.setArticleCode(arrDirectionOtherBS[0].trim());
				String strArticleNameWhereBS = " ArticleCode='"
						+ arrDirectionOtherBS[0].trim() + "'";
				BLAccArticleCode blAccArticleCodeBS = new BLAccArticleCode();
				String strArticleNameBS = "";
				blAccArticleCodeBS.query(strArticleNameWhereBS);
				if (blAccArticleCodeBS.getSize() > 0) {
					strArticleNameBS = blAccArticleCodeBS.getArr(0)
							.getArticleName().trim();
				} else {
					strArticleNameBS = arrDirectionOtherBS[0].trim();
				}
				dbAccBookArticle.setArticleName(strArticleNameBS);
				dbAccBookArticle.setDirectionOther("1");
				dbAccBookArticle.setFlag("4");
			}
			// PrintDoor is always written as an empty string.
			dbAccBookArticle.setPrintDoor("");
			dbAccBookArticle.setYearMonth(iYearMonth.trim());
			if (intPrintLine == 0 && intPrintPage == 1) {
				intPrintLine = 1;
				intPrintPage = 1;
			} else if ((intPrintLine + 1) > 18) {
				intPrintLine = 1;
				intPrintPage++;
			} else {
				intPrintLine++;
			}
			dbAccBookArticle.setPrintPage(String.valueOf(intPrintPage));
			dbAccBookArticle.setPrintLine(String.valueOf(intPrintLine));
			// Currency, remark and the four amount strings are copied from the voucher line;
			// DebitDest and CreditDest go into Debit and Credit.
			dbAccBookArticle.setCurrency(accSubVoucherHisSchema.getCurrency()
					.trim());
			dbAccBookArticle.setRemark(accSubVoucherHisSchema.getRemark()
					.trim());
			dbAccBookArticle.setDebit(accSubVoucherHisSchema.getDebitDest()
					.trim());
			dbAccBookArticle.setCredit(accSubVoucherHisSchema.getCreditDest()
					.trim());
			dbAccBookArticle.setDebitSource(accSubVoucherHisSchema
					.getDebitSource().trim());
			dbAccBookArticle.setCreditSource(accSubVoucherHisSchema
					.getCreditSource().trim());

			// The running balances add this line's debit minus credit to the totals passed in.
			// Example: Balance 100 with DebitDest 30 and CreditDest 50 gives 80. BalanceSource
			// follows the same rule using the source amounts.
			dbBalanceDest += Double.parseDouble(ChgData
					.chgStrZero(accSubVoucherHisSchema.getDebitDest().trim()))
					- Double
							.parseDouble(ChgData
									.chgStrZero(accSubVoucherHisSchema
											.getCreditDest().trim()));
			dbBalanceSource += Double.parseDouble(ChgData
					.chgStrZero(accSubVoucherHisSchema.getDebitSource().trim()))
					- Double
							.parseDouble(ChgData
									.chgStrZero(accSubVoucherHisSchema
											.getCreditSource().trim()));
			// Only the sign of BalanceDest picks the label: positive gives '借', negative '贷' and
			// exactly 0.0 '平'. BalanceSource has no effect on it.
			if (dbBalanceDest > 0) {
				strDebitCredit = "借";
			} else if (dbBalanceDest < 0) {
				strDebitCredit = "贷";
			} else {
				strDebitCredit = "平";
			}

			dbAccBookArticle.setDebitCredit(strDebitCredit.trim());
			// String.valueOf on a double writes forms such as '80.0' or '-20.0'. The stored
			// balance keeps its sign even though DebitCredit also records the side.
			dbAccBookArticle.setBalance(String.valueOf(dbBalanceDest));
			dbAccBookArticle.setBalanceSource(String.valueOf(dbBalanceSource));
			dbAccBookArticle.setVoucherNo(accSubVoucherHisSchema.getVoucherNo()
					.trim());
			dbAccBookArticle
					.setVoucherDate(accSubVoucherHisSchema.getVoucherDate()
							.trim());
			// Inserted through the no-pool form of DBAccBookArticle.insert.
			dbAccBookArticle.insert();
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Builds the row the same way as the no-pool overload, but every lookup and the insert run on
	 * the supplied dbpool. For CS and BS, a name not found in BLAccArticleCode is then looked up
	 * in BLAccCenterArticle for this center, before falling back to the code itself.
	 */
	public void insertBookArticle(DbPool dbpool, String strFlag,
			AccSubVoucherHisSchema accSubVoucherHisSchema, int intPrintPage,
			int intPrintLine, double dbBalanceSource, double dbBalanceDest,
			String iCenterCode, String iBranchCode, String iAccBookType,
			String iAccBookCode, String iYearMonth) throws UserException,
			Exception {
		try {
			String strDebitCredit = "";
			String strItemNameWhere = "";

			if (accSubVoucherHisSchema.getDirectionIdx().trim().equals("00")) {
				accSubVoucherHisSchema.setDirectionIdx("");
			}

			DBAccBookArticle dbAccBookArticle = new DBAccBookArticle();
			dbAccBookArticle.setCenterCode(iCenterCode.trim());
			dbAccBookArticle.setAccBookType(iAccBookType.trim());
			dbAccBookArticle.setAccBookCode(iAccBookCode.trim());
			dbAccBookArticle.setBranchCode(iBranchCode.trim());
			dbAccBookArticle.setItemCode(accSubVoucherHisSchema.getItemCode()
					.trim());
			dbAccBookArticle.setDirectionIdx(accSubVoucherHisSchema
					.getItemCode().trim()
					+ "/"
					+ accSubVoucherHisSchema.getDirectionIdx().trim());

			// 取科目名称
			String strItemName = "";
			strItemNameWhere = " CenterCode='" + iCenterCode.trim()
					+ "' AND AccBookType='" + iAccBookType.trim()
					+ "' AND AccBookCode='" + iAccBookCode.trim() + "'"
					+ " AND ItemCode='"
					+ accSubVoucherHisSchema.getItemCode().trim() + "'";
			BLAccItemDefine blAccItemDefine = new BLAccItemDefine();
			// A limit of 0 skips the row-count check on the item-name lookup.
			blAccItemDefine.query(dbpool, strItemNameWhere, 0);
			if (blAccItemDefine.getSize() > 0) {
				strItemName = blAccItemDefine.getArr(0).getItemName().trim();
			} else {
				strItemName = accSubVoucherHisSchema.getItemCode().trim();
			}
			dbAccBookArticle.setItemName(strItemName);

			if (strFlag.equals("CM")) {
				dbAccBookArticle.setArticleCode("1");
				dbAccBookArticle.setArticleName("1");
				dbAccBookArticle.setDirectionOther(accSubVoucherHisSchema
						.getDirecitonOther().trim());
				dbAccBookArticle.setFlag("1");
			} else if (strFlag.equals("CS")) {
				String[] arrDirectionOther = Str.split(accSubVoucherHisSchema
						.getDirecitonOther().trim(), "/");
				dbAccBookArticle.setArticleCode(arrDirectionOther[0].trim());
				// 取辅助段名称
				// 先通过平台(表：AccArticleCode)取辅助段名称，若取不到再通过专用中心(表：AccCenterArticle)取辅助段名称
				String strArticleNameWhere = " ArticleCode='"
						+ arrDirectionOther[0].trim() + "'";
				BLAccArticleCode blAccArticleCode = new BLAccArticleCode();
				// The general article table is searched first. Only when it returns nothing does
				// the center-specific lookup below run.
				blAccArticleCode.query(dbpool, strArticleNameWhere, 0);
				String strArticleName = "";
				if (blAccArticleCode.getSize() > 0) {
					strArticleName = blAccArticleCode.getArr(0)
							.getArticleName().trim();
				} else {
					// This second condition adds CenterCode, so a name is taken only from this
					// center's entries. If none exists, the bare article code becomes the name.
					strArticleNameWhere = "CenterCode='" + iCenterCode.trim()
							+ "'" + " And ArticleCode='"
							+ arrDirectionOther[0].trim() + "'";
					BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle();
					blAccCenterArticle.query(dbpool, strArticleNameWhere, 0);
					if (blAccCenterArticle.getSize() > 0) {
						strArticleName = blAccCenterArticle.getArr(0)
								.getArticleName().trim();
					} else {
						strArticleName = arrDirectionOther[0].trim();
					}
				}
				dbAccBookArticle.setArticleName(strArticleName);
				dbAccBookArticle.setDirectionOther("1");
				dbAccBookArticle.setFlag("2");
			} else if (strFlag.equals("BM")) {
				dbAccBookArticle.setArticleCode("1");
				dbAccBookArticle.setArticleName("1");
				dbAccBookArticle.setDirectionOther(accSubVoucherHisSchema
						.getDirecitonOther().trim());
				dbAccBookArticle.setFlag("3");
			} else if (strFlag.equals("BS")) {
				// 取辅助段名称(BS)
				// 先通过平台(表：AccArticleCode)取辅助段名称，若取不到再通过专用中心(表：AccCenterArticle)取辅助段名称
				String[] arrDirectionOtherBS = Str.split(accSubVoucherHisSchema
						.getDirecitonOther().trim(), "/");
				dbAccBookArticle.setArticleCode(arrDirectionOtherBS[0].trim());
				String strArticleNameWhereBS = " ArticleCode='"
						+ arrDirectionOtherBS[0].trim() + "'";
				BLAccArticleCode blAccArticleCodeBS = new BLAccArticleCode();
				String strArticleNameBS = "";
				blAccArticleCodeBS.query(dbpool, strArticleNameWhereBS, 0);
				if (blAccArticleCodeBS.getSize() > 0) {
					strArticleNameBS = blAccArticleCodeBS.getArr(0)
							.getArticleName().trim();
				} else {
					strArticleNameWhereBS = "CenterCode='" + iCenterCode.trim()
							+ "'" + " And ArticleCode='"
							+ arrDirectionOtherBS[0].trim() + "'";
					BLAccCenterArticle blAccCenterArticleBS = new BLAccCenterArticle();
					blAccCenterArticleBS.query(dbpool, strArticleNameWhereBS, 0);
					if (blAccCenterArticleBS.getSize() > 0) {
						strArticleNameBS = blAccCenterArticleBS.getArr(0)
								.getArticleName().trim();
					} else {
						strArticleNameBS = arrDirectionOtherBS[0].trim();
					}
				}
				dbAccBookArticle.setArticleName(strArticleNameBS);
				dbAccBookArticle.setDirectionOther("1");
				dbAccBookArticle.setFlag("4");
			}
			dbAccBookArticle.setPrintDoor("");
			dbAccBookArticle.setYearMonth(iYearMonth.trim());
			if (intPrintLine == 0 && intPrintPage == 1) {
				intPrintLine = 1;
				intPrintPage = 1;
			} else if ((intPrintLine + 1) > 18) {
				intPrintLine = 1;
				intPrintPage++;
			} else {
				intPrintLine++;
			}
			dbAccBookArticle.setPrintPage(String.valueOf(intPrintPage));
			dbAccBookArticle.setPrintLine(String.valueOf(intPrintLine));
			dbAccBookArticle.setCurrency(accSubVoucherHisSchema.getCurrency()
					.trim());
			dbAccBookArticle.setRemark(accSubVoucherHisSchema.getRemark()
					.trim());
			dbAccBookArticle.setDebit(accSubVoucherHisSchema.getDebitDest()
					.trim());
			dbAccBookArticle.setCredit(accSubVoucherHisSchema.getCreditDest()
					.trim());
			dbAccBookArticle.setDebitSource(accSubVoucherHisSchema
					.getDebitSource().trim());
			dbAccBookArticle.setCreditSource(accSubVoucherHisSchema
					.getCreditSource().trim());
			// Same running-balance rule: the totals passed in plus this line's debit minus credit,
			// kept separately for the dest and source amounts.
			dbBalanceDest += Double.parseDouble(ChgData
					.chgStrZero(accSubVoucherHisSchema.getDebitDest().trim()))
					- Double
							.parseDouble(ChgData
									.chgStrZero(accSubVoucherHisSchema
											.getCreditDest().trim()));
			dbBalanceSource += Double.parseDouble(ChgData
					.chgStrZero(accSubVoucherHisSchema.getDebitSource().trim()))
					- Double
							.parseDouble(ChgData
									.chgStrZero(accSubVoucherHisSchema
											.getCreditSource().trim()));
			if (dbBalanceDest > 0) {
				strDebitCredit = "借";
			} else if (dbBalanceDest < 0) {
				strDebitCredit = "贷";
			} else {
				strDebitCredit = "平";
			}

			dbAccBookArticle.setDebitCredit(strDebitCredit.trim());
			dbAccBookArticle.setBalance(String.valueOf(dbBalanceDest));
			dbAccBookArticle.setBalanceSource(String.valueOf(dbBalanceSource));
			dbAccBookArticle.setVoucherNo(accSubVoucherHisSchema.getVoucherNo()
					.trim());
			dbAccBookArticle
					.setVoucherDate(accSubVoucherHisSchema.getVoucherDate()
							.trim());
			// Inserting on dbpool writes the row through the pool whose transaction the
			// gen*ArtiBook wrappers commit or roll back.
			dbAccBookArticle.insert(dbpool);
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 产生详单库存账
	 *
	 * @param iCenterCode
	 *            String
	 * @param iAccBookType
	 *            String
	 * @param iAccBookCode
	 *            String
	 * @param iYearMonth
	 *            String
	 * @throws UserException
	 * @throws Exception
	 */
	public void genCSArtiBook(String iCenterCode, String iAccBookType,
			String iAccBookCode, String iYearMonth) throws UserException,
			Exception {
		// Generates every CS row for the month in one transaction; any failure rolls back all rows
		// already inserted and rethrows.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			genCSArtiBook(dbpool, iCenterCode, iAccBookType, iAccBookCode,
					iYearMonth);
			dbpool.commitTransaction();
		} catch (UserException ue) {
			dbpool.rollbackTransaction();
			throw ue;
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 产生详单库存账
	 *
	 * @param dbpool
	 *            DbPool
	 * @param iCenterCode
	 *            String
	 * @param iAccBookType
	 *            String
	 * @param iAccBookCode
	 *            String
	 * @param iYearMonth
	 *            String
	 * @throws UserException
	 * @throws Exception
	 */
	public void genCSArtiBook(DbPool dbpool, String iCenterCode,
			String iAccBookType, String iAccBookCode, String iYearMonth)
			throws UserException, Exception {
		// Detail (CS) version of genCMArtiBook: the same voucher selection and the same three-way
		// search for an opening state, but one row is posted per article code found in
		// DirecitonOther.
		int intPrintPage = 0;
		int intPrintLine = 0;
		double dbBalanceDest = 0;
		double dbBalanceSource = 0;
		String iBranchCode = "ZZZZZZZZ";
		String strSubVoucherWhere = "";
		strSubVoucherWhere = " CenterCode='" + iCenterCode.trim()
				+ "' AND AccBookType='" + iAccBookType.trim()
				+ "' AND AccBookCode='" + iAccBookCode.trim() + "'"
				+ " AND YearMonth='" + iYearMonth.trim() + "'"
				+ " AND length(DirecitonOther)!='0'";

		strSubVoucherWhere += " ORDER BY ItemCode,DirectionIdx,DirecitonOther,VoucherNo ";
		BLAccSubVoucherHis blAccSubVoucherHis = new BLAccSubVoucherHis();
		blAccSubVoucherHis.query(dbpool, strSubVoucherWhere, 0);

		// There is no split-length test here. Every selected line is split, and each part posted
		// below becomes its own CS row.
		for (int i = 0; i < blAccSubVoucherHis.getSize(); i++) {
			AccSubVoucherHisSchema accSubVoucherHisSchema = new AccSubVoucherHisSchema();
			accSubVoucherHisSchema = blAccSubVoucherHis.getArr(i);

			if (accSubVoucherHisSchema.getDirectionIdx().trim().equals("00")) {
				accSubVoucherHisSchema.setDirectionIdx("");
			}

			String[] arrDirectionOther = Str.split(accSubVoucherHisSchema
					.getDirecitonOther().trim(), "/");
			// j stops one short of the part count, so the last part is never posted. Example:
			// parts [A, B, C] post rows for A and B; a line with a single part posts nothing.
			for (int j = 0; j < arrDirectionOther.length - 1; j++) {

				intPrintLine = 0;

				// 得到前期余额
				String strBookArticleWhere = " CenterCode='"
						+ iCenterCode.trim() + "' AND AccBookType='"
						+ iAccBookType.trim() + "' AND AccBookCode='"
						+ iAccBookCode.trim() + "' AND YearMonth='"
						+ iYearMonth.trim() + "' AND BranchCode='ZZZZZZZZ"
						+ "' AND ItemCode='"
						+ accSubVoucherHisSchema.getItemCode().trim()
						+ "' AND DirectionIdx='"
						+ accSubVoucherHisSchema.getItemCode().trim() + "/"
						+ accSubVoucherHisSchema.getDirectionIdx().trim()
						+ "' AND ArticleCode='" + arrDirectionOther[j].trim()
						+ "' AND DirectionOther='1'";

				// Keyed by the single article code in ArticleCode and DirectionOther '1', which is
				// the form insertBookArticle writes for CS rows.
				strBookArticleWhere += " ORDER BY PrintPage Desc,PrintLine Desc";
				BLAccBookArticle blAccBookArticle = new BLAccBookArticle();
				blAccBookArticle.query(dbpool, strBookArticleWhere, 0);

				// Replaces the history schema's DirecitonOther with this one part, so
				// insertBookArticle splits it again, takes element 0 and stores exactly this code.
				// The parts array was built before the loop, so later iterations still use the
				// original parts.
				accSubVoucherHisSchema.setDirecitonOther(arrDirectionOther[j]);

				if (blAccBookArticle.getSize() > 0) {
					// 已存在期初数据
					AccBookArticleSchema accBookArticleSchema = new AccBookArticleSchema();
					accBookArticleSchema = blAccBookArticle.getArr(0);
					intPrintPage = Integer.parseInt(ChgData
							.chgStrZero(accBookArticleSchema.getPrintPage()
									.trim()));
					intPrintLine = Integer.parseInt(ChgData
							.chgStrZero(accBookArticleSchema.getPrintLine()
									.trim()));
					dbBalanceDest = Double.parseDouble(ChgData
							.chgStrZero(accBookArticleSchema.getBalance()
									.trim()));
					dbBalanceSource = Double.parseDouble(ChgData
							.chgStrZero(accBookArticleSchema
									.getBalanceSource().trim()));
					insertBookArticle(dbpool, "CS", accSubVoucherHisSchema,
							intPrintPage, intPrintLine, dbBalanceSource,
							dbBalanceDest, iCenterCode, iBranchCode,
							iAccBookType, iAccBookCode, iYearMonth);
				} else {
					// 取前期余额
					BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
					String strPreYearMonth = blAccMonthTrace
							.getPreYearMonth(iYearMonth);
					// Previous-month totals for this article code. This condition and its GROUP BY
					// carry no Currency term, unlike the CM and BM balance queries.
					String strArticleBalWhere = " CenterCode='"
							+ iCenterCode.trim() + "' AND AccBookType='"
							+ iAccBookType.trim() + "' AND AccBookCode='"
							+ iAccBookCode + "'" + " AND YearMonth='"
							+ strPreYearMonth.trim() + "' AND ItemCode='"
							+ accSubVoucherHisSchema.getItemCode().trim()
							+ "' AND DirectionIdx='"
							+ accSubVoucherHisSchema.getItemCode().trim() + "/"
							+ accSubVoucherHisSchema.getDirectionIdx().trim()
							+ "' AND ArticleCode='"
							+ arrDirectionOther[j].trim()
							+ "' AND DirectionOther='1'";
					strArticleBalWhere += " GROUP BY CenterCode,AccBookType,AccBookCode,YearMonth,ItemCode,DirectionIdx,ArticleCode,DirectionOther ";
					BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
					blAccArticleBalance.queryCMArtiSum(dbpool,
							strArticleBalWhere, 0);
					if (blAccArticleBalance.getSize() > 0) {
						AccArticleBalanceSchema accArticleBalanceSchema = new AccArticleBalanceSchema();
						accArticleBalanceSchema = blAccArticleBalance.getArr(0);
						intPrintPage = 1;
						dbBalanceDest = Double
								.parseDouble(ChgData
										.chgStrZero(accArticleBalanceSchema
												.getBalanceDest().trim()));
						dbBalanceSource = Double
								.parseDouble(ChgData
										.chgStrZero(accArticleBalanceSchema
												.getBalanceSource().trim()));
						insertBookArticle(dbpool, "CS",
								accSubVoucherHisSchema, intPrintPage,
								intPrintLine, dbBalanceSource, dbBalanceDest,
								iCenterCode, iBranchCode, iAccBookType,
								iAccBookCode, iYearMonth);
					} else {
						// 没有期初数据
						intPrintPage = 1;
						// Zeroed so amounts left from another key or article code are not carried
						// into this row.
						dbBalanceDest = 0;
						dbBalanceSource = 0;
						insertBookArticle(dbpool, "CS",
								accSubVoucherHisSchema, intPrintPage,
								intPrintLine, dbBalanceSource, dbBalanceDest,
								iCenterCode, iBranchCode, iAccBookType,
								iAccBookCode, iYearMonth);
					}
				}
			}
		}
	}

	/**
	 * 产生机构资金往来科目库存账
	 *
	 * @param iCenterCode
	 *            String
	 * @param iBranchCode
	 *            String
	 * @param iAccBookType
	 *            String
	 * @param iAccBookCode
	 *            String
	 * @param iYearMonth
	 *            String
	 * @throws UserException
	 * @throws Exception
	 */
	public void genBMArtiBook(String iCenterCode, String iBranchCode,
			String iAccBookType, String iAccBookCode, String iYearMonth)
			throws UserException, Exception {
		// Branch-level generation in one transaction; a failure on any line rolls back the whole
		// month's BM rows and rethrows.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			genBMArtiBook(dbpool, iCenterCode, iBranchCode, iAccBookType,
					iAccBookCode, iYearMonth);
			dbpool.commitTransaction();
		} catch (UserException ue) {
			dbpool.rollbackTransaction();
			throw ue;
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 产生机构资金往来科目库存账
	 *
	 * @param dbpool
	 *            DbPool
	 * @param iCenterCode
	 *            String
	 * @param iBranchCode
	 *            String
	 * @param iAccBookType
	 *            String
	 * @param iAccBookCode
	 *            String
	 * @param iYearMonth
	 *            String
	 * @throws UserException
	 * @throws Exception
	 */
	public void genBMArtiBook(DbPool dbpool, String iCenterCode,
			String iBranchCode, String iAccBookType, String iAccBookCode,
			String iYearMonth) throws UserException, Exception {
		// Branch-level counterpart of genCMArtiBook. Rows are written with the caller's branch
		// code instead of 'ZZZZZZZZ', and both lookups below filter on that branch.
		int intPrintPage = 0;
		int intPrintLine = 0;
		double dbBalanceDest = 0;
		double dbBalanceSource = 0;
		String strSubVoucherWhere = "";
		// Voucher lines are selected through column f26 equal to the branch code, in addition to
		// center, book and month.
		strSubVoucherWhere = " CenterCode='" + iCenterCode.trim() + "' AND f26='"
				+ iBranchCode.trim() + "' AND AccBookType='"
				+ iAccBookType.trim() + "' AND AccBookCode='"
				+ iAccBookCode.trim() + "'" + " AND YearMonth='"
				+ iYearMonth.trim() + "'" + " AND length(DirecitonOther)!='0'";

		strSubVoucherWhere += " ORDER BY ItemCode,DirectionIdx,DirecitonOther,VoucherNo ";
		BLAccSubVoucherHis blAccSubVoucherHis = new BLAccSubVoucherHis();
		blAccSubVoucherHis.query(dbpool, strSubVoucherWhere, 0);

		// The try only rethrows whatever it catches, so exceptions reach the caller unchanged.
		try {
		if (blAccSubVoucherHis.getSize() > 0) {
			for (int i = 0; i < blAccSubVoucherHis.getSize(); i++) {
				AccSubVoucherHisSchema accSubVoucherHisSchema = new AccSubVoucherHisSchema();
				accSubVoucherHisSchema = blAccSubVoucherHis.getArr(i);
				if (accSubVoucherHisSchema.getDirectionIdx().trim()
						.equals("00")) {
					accSubVoucherHisSchema.setDirectionIdx("");
				}
				String[] arrDirectionOther = Str.split(
						accSubVoucherHisSchema.getDirecitonOther().trim(), "/");
				// As in genCMArtiBook, only values that do not split into exactly two parts are
				// posted, with the whole DirecitonOther kept as DirectionOther.
				if (arrDirectionOther.length != 2) {
					intPrintLine = 0;

					// 得到前期余额
					String strBookArticleWhere = " CenterCode='"
							+ iCenterCode.trim() + "' AND AccBookType='"
							+ iAccBookType.trim() + "' AND AccBookCode='"
							+ iAccBookCode.trim() + "' AND YearMonth='"
							+ iYearMonth.trim() + "' AND BranchCode='"
							+ iBranchCode.trim() + "' AND ItemCode='"
							+ accSubVoucherHisSchema.getItemCode().trim()
							+ "' AND DirectionIdx='"
							+ accSubVoucherHisSchema.getItemCode().trim() + "/"
							+ accSubVoucherHisSchema.getDirectionIdx().trim()
							+ "' AND ArticleCode='1"
							+ "' AND DirectionOther='"
							+ accSubVoucherHisSchema.getDirecitonOther().trim()
							+ "'";

					strBookArticleWhere += " ORDER BY PrintPage Desc"
							+ ",PrintLine Desc";
					BLAccBookArticle blAccBookArticle = new BLAccBookArticle();
					blAccBookArticle.query(dbpool, strBookArticleWhere, 0);
				
					// Continues from this branch's last row for the key: its page, line and
					// balances become the starting state.
					if (blAccBookArticle.getSize() > 0) {
						// 已存在期初数据
						AccBookArticleSchema accBookArticleSchema = new AccBookArticleSchema();
						accBookArticleSchema = blAccBookArticle.getArr(0);
						intPrintPage = Integer.parseInt(ChgData
								.chgStrZero(accBookArticleSchema.getPrintPage()
										.trim()));
						intPrintLine = Integer.parseInt(ChgData
								.chgStrZero(accBookArticleSchema.getPrintLine()
										.trim()));
						dbBalanceDest = Double.parseDouble(ChgData
								.chgStrZero(accBookArticleSchema.getBalance()
										.trim()));
						dbBalanceSource = Double.parseDouble(ChgData
								.chgStrZero(accBookArticleSchema
										.getBalanceSource().trim()));
						// BM rows receive Flag '3' in insertBookArticle. The branch code passed
						// here is also written to BranchCode.
						insertBookArticle(dbpool, "BM", accSubVoucherHisSchema,
								intPrintPage, intPrintLine, dbBalanceSource,
								dbBalanceDest, iCenterCode, iBranchCode,
								iAccBookType, iAccBookCode, iYearMonth);
					} else {
						// 取前期余额
						BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
						String strPreYearMonth = blAccMonthTrace
								.getPreYearMonth(iYearMonth);
						// Previous-month totals for this branch, key and currency 'BWB'. The GROUP
						// BY below adds BranchCode so each branch is totalled separately.
						String strArticleBalWhere = " CenterCode='"
								+ iCenterCode.trim() + "' AND BranchCode='"
								+ iBranchCode.trim() + "' AND AccBookType='"
								+ iAccBookType.trim() + "' AND AccBookCode='"
								+ iAccBookCode + "'" + " AND YearMonth='"
								+ strPreYearMonth.trim() + "' AND ItemCode='"
								+ accSubVoucherHisSchema.getItemCode().trim()
								+ "' AND DirectionIdx='"
								+ accSubVoucherHisSchema.getItemCode().trim() + "/"
								+ accSubVoucherHisSchema.getDirectionIdx().trim()
								+ "' AND ArticleCode='1"
								+ "' AND DirectionOther='"
								+ accSubVoucherHisSchema.getDirecitonOther().trim()
								+ "' AND Currency='BWB'";
					
						strArticleBalWhere += " GROUP BY CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth,ItemCode,DirectionIdx,ArticleCode,DirectionOther,Currency ";
						BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
						blAccArticleBalance.queryCMArtiSum(dbpool,
								strArticleBalWhere, 0);
						
						if (blAccArticleBalance.getSize() > 0) {
							AccArticleBalanceSchema accArticleBalanceSchema = new AccArticleBalanceSchema();
							accArticleBalanceSchema = blAccArticleBalance.getArr(0);
							intPrintPage = 1;
							dbBalanceDest = Double
									.parseDouble(ChgData
											.chgStrZero(accArticleBalanceSchema
													.getBalanceDest().trim()));
							dbBalanceSource = Double
									.parseDouble(ChgData
											.chgStrZero(accArticleBalanceSchema
													.getBalanceSource().trim()));
							insertBookArticle(dbpool, "BM",
									accSubVoucherHisSchema, intPrintPage,
									intPrintLine, dbBalanceSource, dbBalanceDest,
									iCenterCode, iBranchCode, iAccBookType,
									iAccBookCode, iYearMonth);
						} else {
							// 没有期初数据
							intPrintPage = 1;
							// Zeroed so the previous line's balances are not reused for a key that
							// has no opening amount.
							dbBalanceDest = 0;
							dbBalanceSource = 0;
							insertBookArticle(dbpool, "BM",
									accSubVoucherHisSchema, intPrintPage,
									intPrintLine, dbBalanceSource, dbBalanceDest,
									iCenterCode, iBranchCode, iAccBookType,
									iAccBookCode, iYearMonth);
						}
					}
				}
			}
		}
		}catch(UserException ue){
			throw ue;
		}catch(Exception e){
			throw e;
		}
	}

	/**
	 * Form without a branch parameter: BranchCode is fixed at 'ZZZZZZZZ', only CM and CS are
	 * handled, and Flag receives the text 'CM' or 'CS' rather than the digits the branch-aware
	 * overloads write. Lookups and the insert use no pool.
	 */
	public void insertBookArticle(String strFlag,
			AccSubVoucherHisSchema accSubVoucherHisSchema, int intPrintPage,
			int intPrintLine, double dbBalanceSource, double dbBalanceDest,
			String iCenterCode, String iAccBookType, String iAccBookCode,
			String iYearMonth) throws UserException,
			Exception {
		String strDebitCredit = "";
		String strItemNameWhere = "";

		if (accSubVoucherHisSchema.getDirectionIdx().trim().equals("00")) {
			accSubVoucherHisSchema.setDirectionIdx("");
		}

		DBAccBookArticle dbAccBookArticle = new DBAccBookArticle();
		dbAccBookArticle.setCenterCode(iCenterCode.trim());
		dbAccBookArticle.setAccBookType(iAccBookType.trim());
		dbAccBookArticle.setAccBookCode(iAccBookCode.trim());
		// BranchCode is always 'ZZZZZZZZ' in this form, whatever the caller's context.
		dbAccBookArticle.setBranchCode("ZZZZZZZZ");
		dbAccBookArticle.setItemCode(accSubVoucherHisSchema.getItemCode()
				.trim());
		dbAccBookArticle.setDirectionIdx(accSubVoucherHisSchema.getItemCode()
				.trim()
				+ "/" + accSubVoucherHisSchema.getDirectionIdx().trim());

		// 取科目名称
		strItemNameWhere = " CenterCode='" + iCenterCode.trim()
				+ "' AND AccBookType='" + iAccBookType.trim()
				+ "' AND AccBookCode='" + iAccBookCode.trim() + "'"
				+ " AND ItemCode='"
				+ accSubVoucherHisSchema.getItemCode().trim() + "'";
		BLAccItemDefine blAccItemDefine = new BLAccItemDefine();
		// The item name is read from the first row the lookup returns. The CS article name below
		// is likewise read from the first BLAccArticleCode row.
		blAccItemDefine.query(strItemNameWhere);
		dbAccBookArticle.setItemName(blAccItemDefine.getArr(0).getItemName()
				.trim());

		if (strFlag.equals("CM")) {
			dbAccBookArticle.setArticleCode("1");
			dbAccBookArticle.setArticleName("1");
			dbAccBookArticle.setDirectionOther(accSubVoucherHisSchema
					.getDirecitonOther().trim());
			// Any strFlag other than CM or CS leaves ArticleCode, ArticleName, DirectionOther and
			// Flag unset.
			dbAccBookArticle.setFlag("CM");
		} else if (strFlag.equals("CS")) {
			String[] arrDirectionOther = Str.split(accSubVoucherHisSchema
					.getDirecitonOther().trim(), "/");
			dbAccBookArticle.setArticleCode(arrDirectionOther[0].trim());
			// 取辅助段名称
			String strArticleNameWhere = " ArticleCode='"
					+ arrDirectionOther[0].trim() + "'";
			BLAccArticleCode blAccArticleCode = new BLAccArticleCode();
			blAccArticleCode.query(strArticleNameWhere);
			dbAccBookArticle.setArticleName(blAccArticleCode.getArr(0)
					.getArticleName().trim());
			dbAccBookArticle.setDirectionOther("1");
			dbAccBookArticle.setFlag("CS");
		}
		dbAccBookArticle.setPrintDoor("");
		dbAccBookArticle.setYearMonth(iYearMonth.trim());
		if (intPrintLine == 0 && intPrintPage == 1) {
			intPrintLine = 1;
			intPrintPage = 1;
		} else if ((intPrintLine + 1) > 18) {
			intPrintLine = 1;
			intPrintPage++;
		} else {
			intPrintLine++;
		}
		dbAccBookArticle.setPrintPage(String.valueOf(intPrintPage));
		dbAccBookArticle.setPrintLine(String.valueOf(intPrintLine));
		dbAccBookArticle.setCurrency(accSubVoucherHisSchema.getCurrency()
				.trim());
		dbAccBookArticle.setRemark(accSubVoucherHisSchema.getRemark().trim());
		dbAccBookArticle.setDebit(accSubVoucherHisSchema.getDebitDest().trim());
		dbAccBookArticle
				.setCredit(accSubVoucherHisSchema.getCreditDest().trim());
		dbAccBookArticle.setDebitSource(accSubVoucherHisSchema.getDebitSource()
				.trim());
		dbAccBookArticle.setCreditSource(accSubVoucherHisSchema
				.getCreditSource().trim());
		dbBalanceDest += Double.parseDouble(ChgData
				.chgStrZero(accSubVoucherHisSchema.getDebitDest().trim()))
				- Double.parseDouble(ChgData
						.chgStrZero(accSubVoucherHisSchema.getCreditDest()
								.trim()));
		dbBalanceSource += Double.parseDouble(ChgData
				.chgStrZero(accSubVoucherHisSchema.getDebitSource().trim()))
				- Double.parseDouble(ChgData
						.chgStrZero(accSubVoucherHisSchema.getCreditSource()
								.trim()));
		if (dbBalanceDest > 0) {
			strDebitCredit = "借";
		} else if (dbBalanceDest < 0) {
			strDebitCredit = "贷";
		} else {
			strDebitCredit = "平";
		}

		dbAccBookArticle.setDebitCredit(strDebitCredit.trim());
		dbAccBookArticle.setBalance(String.valueOf(dbBalanceDest));
		dbAccBookArticle.setBalanceSource(String.valueOf(dbBalanceSource));
		dbAccBookArticle.setVoucherNo(accSubVoucherHisSchema.getVoucherNo()
				.trim());
		dbAccBookArticle.setVoucherDate(accSubVoucherHisSchema.getVoucherDate()
				.trim());
		// Inserted through the no-pool DBAccBookArticle.insert.
		dbAccBookArticle.insert();

	}

	/**
	 * Same as the no-branch form above, except the item lookup and the insert use dbpool. The CS
	 * article-name lookup still goes through BLAccArticleCode.query(String) without the pool.
	 */
	public void insertBookArticle(DbPool dbpool, String strFlag,
			AccSubVoucherHisSchema accSubVoucherHisSchema, int intPrintPage,
			int intPrintLine, double dbBalanceSource, double dbBalanceDest,
			String iCenterCode, String iAccBookType, String iAccBookCode,
			String iYearMonth) throws UserException,
			Exception {
		String strDebitCredit = "";
		String strItemNameWhere = "";

		if (accSubVoucherHisSchema.getDirectionIdx().trim().equals("00")) {
			accSubVoucherHisSchema.setDirectionIdx("");
		}

		DBAccBookArticle dbAccBookArticle = new DBAccBookArticle();
		dbAccBookArticle.setCenterCode(iCenterCode.trim());
		dbAccBookArticle.setAccBookType(iAccBookType.trim());
		dbAccBookArticle.setAccBookCode(iAccBookCode.trim());
		dbAccBookArticle.setBranchCode("ZZZZZZZZ");
		dbAccBookArticle.setItemCode(accSubVoucherHisSchema.getItemCode()
				.trim());
		dbAccBookArticle.setDirectionIdx(accSubVoucherHisSchema.getItemCode()
				.trim()
				+ "/" + accSubVoucherHisSchema.getDirectionIdx().trim());

		// 取科目名称
		strItemNameWhere = " CenterCode='" + iCenterCode.trim()
				+ "' AND AccBookType='" + iAccBookType.trim()
				+ "' AND AccBookCode='" + iAccBookCode.trim() + "'"
				+ " AND ItemCode='"
				+ accSubVoucherHisSchema.getItemCode().trim() + "'";
		BLAccItemDefine blAccItemDefine = new BLAccItemDefine();
		// A limit of 0 skips the count check; the item name is taken from the first row returned.
		blAccItemDefine.query(dbpool, strItemNameWhere, 0);
		dbAccBookArticle.setItemName(blAccItemDefine.getArr(0).getItemName()
				.trim());

		if (strFlag.equals("CM")) {
			dbAccBookArticle.setArticleCode("1");
			dbAccBookArticle.setArticleName("1");
			dbAccBookArticle.setDirectionOther(accSubVoucherHisSchema
					.getDirecitonOther().trim());
			dbAccBookArticle.setFlag("CM");
		} else if (strFlag.equals("CS")) {
			String[] arrDirectionOther = Str.split(accSubVoucherHisSchema
					.getDirecitonOther().trim(), "/");
			dbAccBookArticle.setArticleCode(arrDirectionOther[0].trim());
			// 取辅助段名称
			String strArticleNameWhere = " ArticleCode='"
					+ arrDirectionOther[0].trim() + "'";
			BLAccArticleCode blAccArticleCode = new BLAccArticleCode();
			blAccArticleCode.query(strArticleNameWhere);
			dbAccBookArticle.setArticleName(blAccArticleCode.getArr(0)
					.getArticleName().trim());
			dbAccBookArticle.setDirectionOther("1");
			dbAccBookArticle.setFlag("CS");
		}
		dbAccBookArticle.setPrintDoor("");
		dbAccBookArticle.setYearMonth(iYearMonth.trim());
		if (intPrintLine == 0 && intPrintPage == 1) {
			intPrintLine = 1;
			intPrintPage = 1;
		} else if ((intPrintLine + 1) > 18) {
			intPrintLine = 1;
			intPrintPage++;
		} else {
			intPrintLine++;
		}
		dbAccBookArticle.setPrintPage(String.valueOf(intPrintPage));
		dbAccBookArticle.setPrintLine(String.valueOf(intPrintLine));
		dbAccBookArticle.setCurrency(accSubVoucherHisSchema.getCurrency()
				.trim());
		dbAccBookArticle.setRemark(accSubVoucherHisSchema.getRemark().trim());
		dbAccBookArticle.setDebit(accSubVoucherHisSchema.getDebitDest().trim());
		dbAccBookArticle
				.setCredit(accSubVoucherHisSchema.getCreditDest().trim());
		dbAccBookArticle.setDebitSource(accSubVoucherHisSchema.getDebitSource()
				.trim());
		dbAccBookArticle.setCreditSource(accSubVoucherHisSchema
				.getCreditSource().trim());
		dbBalanceDest += Double.parseDouble(ChgData
				.chgStrZero(accSubVoucherHisSchema.getDebitDest().trim()))
				- Double.parseDouble(ChgData
						.chgStrZero(accSubVoucherHisSchema.getCreditDest()
								.trim()));
		dbBalanceSource += Double.parseDouble(ChgData
				.chgStrZero(accSubVoucherHisSchema.getDebitSource().trim()))
				- Double.parseDouble(ChgData
						.chgStrZero(accSubVoucherHisSchema.getCreditSource()
								.trim()));
		if (dbBalanceDest > 0) {
			strDebitCredit = "借";
		} else if (dbBalanceDest < 0) {
			strDebitCredit = "贷";
		} else {
			strDebitCredit = "平";
		}

		dbAccBookArticle.setDebitCredit(strDebitCredit.trim());
		dbAccBookArticle.setBalance(String.valueOf(dbBalanceDest));
		dbAccBookArticle.setBalanceSource(String.valueOf(dbBalanceSource));
		dbAccBookArticle.setVoucherNo(accSubVoucherHisSchema.getVoucherNo()
				.trim());
		dbAccBookArticle.setVoucherDate(accSubVoucherHisSchema.getVoucherDate()
				.trim());
		dbAccBookArticle.insert(dbpool);

	}

	/**
	 * 产生机构上级往来科目库存账
	 *
	 * @param iCenterCode
	 *            String
	 * @param iBranchCode
	 *            String
	 * @param iAccBookType
	 *            String
	 * @param iAccBookCode
	 *            String
	 * @param iYearMonth
	 *            String
	 * @throws UserException
	 * @throws Exception
	 */
	public void genBSArtiBook(String iCenterCode, String iBranchCode,
			String iAccBookType, String iAccBookCode, String iYearMonth)
			throws UserException, Exception {
		// Branch-level detail generation in one transaction; any failure rolls back every BS row
		// inserted for the month.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			genBSArtiBook(dbpool, iCenterCode, iBranchCode, iAccBookType,
					iAccBookCode, iYearMonth);
			dbpool.commitTransaction();
		} catch (UserException ue) {
			dbpool.rollbackTransaction();
			throw ue;
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 产生机构上级往来科目库存账
	 *
	 * @param dbpool
	 *            DbPool
	 * @param iCenterCode
	 *            String
	 * @param iBranchCode
	 *            String
	 * @param iAccBookType
	 *            String
	 * @param iAccBookCode
	 *            String
	 * @param iYearMonth
	 *            String
	 * @throws UserException
	 * @throws Exception
	 */
	public void genBSArtiBook(DbPool dbpool, String iCenterCode,
			String iBranchCode, String iAccBookType, String iAccBookCode,
			String iYearMonth) throws UserException, Exception {
		// Branch-level counterpart of genCSArtiBook. Each of the first length-1 parts of
		// DirecitonOther becomes its own row with Flag '4', under the caller's branch code.
		int intPrintPage = 0;
		int intPrintLine = 0;
		double dbBalanceDest = 0;
		double dbBalanceSource = 0;
		String strSubVoucherWhere = "";
		// Voucher lines are limited to the branch through column f26, in addition to center, book
		// and month.
		strSubVoucherWhere = " CenterCode='" + iCenterCode.trim() + "' AND f26='"
				+ iBranchCode.trim() + "' AND AccBookType='"
				+ iAccBookType.trim() + "' AND AccBookCode='"
				+ iAccBookCode.trim() + "'" + " AND YearMonth='"
				+ iYearMonth.trim() + "'" + " AND length(DirecitonOther)!='0'";

		strSubVoucherWhere += " ORDER BY ItemCode,DirectionIdx,DirecitonOther,VoucherNo ";
		BLAccSubVoucherHis blAccSubVoucherHis = new BLAccSubVoucherHis();
		blAccSubVoucherHis.query(dbpool, strSubVoucherWhere, 0);

		if (blAccSubVoucherHis.getSize() > 0) {
			for (int i = 0; i < blAccSubVoucherHis.getSize(); i++) {
				AccSubVoucherHisSchema accSubVoucherHisSchema = new AccSubVoucherHisSchema();
				accSubVoucherHisSchema = blAccSubVoucherHis.getArr(i);
				if (accSubVoucherHisSchema.getDirectionIdx().trim()
						.equals("00")) {
					accSubVoucherHisSchema.setDirectionIdx("");
				}
				String[] arrDirectionOther = Str.split(
						accSubVoucherHisSchema.getDirecitonOther().trim(), "/");
				// As in genCSArtiBook, the last part is skipped. Example: parts [A, B] post only
				// A.
				for (int j = 0; j < arrDirectionOther.length - 1; j++) {

					intPrintLine = 0;
					// Narrowed before the lookup; the conditions below use arrDirectionOther[j]
					// directly, so the order of these steps does not change them.
					accSubVoucherHisSchema.setDirecitonOther(arrDirectionOther[j]);
					// 得到前期余额
					String strBookArticleWhere = " CenterCode='"
							+ iCenterCode.trim() + "' AND AccBookType='"
							+ iAccBookType.trim() + "' AND AccBookCode='"
							+ iAccBookCode.trim() + "' AND YearMonth='"
							+ iYearMonth.trim() + "' AND BranchCode='"
							+ iBranchCode.trim() + "' AND ItemCode='"
							+ accSubVoucherHisSchema.getItemCode().trim()
							+ "' AND DirectionIdx='"
							+ accSubVoucherHisSchema.getItemCode().trim() + "/"
							+ accSubVoucherHisSchema.getDirectionIdx().trim()
							+ "' AND ArticleCode='"
							+ arrDirectionOther[j].trim()
							+ "' AND DirectionOther='1'";

					strBookArticleWhere += " ORDER BY PrintPage Desc"
							+ ",PrintLine Desc";
					BLAccBookArticle blAccBookArticle = new BLAccBookArticle();
					blAccBookArticle.query(dbpool, strBookArticleWhere, 0);
				
					if (blAccBookArticle.getSize() > 0) {
						// 已存在期初数据
						AccBookArticleSchema accBookArticleSchema = new AccBookArticleSchema();
						accBookArticleSchema = blAccBookArticle.getArr(0);
						intPrintPage = Integer.parseInt(ChgData
								.chgStrZero(accBookArticleSchema.getPrintPage()
										.trim()));
						intPrintLine = Integer.parseInt(ChgData
								.chgStrZero(accBookArticleSchema.getPrintLine()
										.trim()));
						dbBalanceDest = Double.parseDouble(ChgData
								.chgStrZero(accBookArticleSchema.getBalance()
										.trim()));
						dbBalanceSource = Double.parseDouble(ChgData
								.chgStrZero(accBookArticleSchema
										.getBalanceSource().trim()));
						insertBookArticle(dbpool, "BS", accSubVoucherHisSchema,
								intPrintPage, intPrintLine, dbBalanceSource,
								dbBalanceDest, iCenterCode, iBranchCode,
								iAccBookType, iAccBookCode, iYearMonth);
					} else {
						// 取前期余额
						BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
						String strPreYearMonth = blAccMonthTrace
								.getPreYearMonth(iYearMonth);
						// Previous-month totals for this branch and article code, with
						// DirectionOther '1' and currency 'BWB', grouped per branch and currency.
						String strArticleBalWhere = " CenterCode='"
								+ iCenterCode.trim() + "' AND BranchCode='"
								+ iBranchCode.trim() + "' AND AccBookType='"
								+ iAccBookType.trim() + "' AND AccBookCode='"
								+ iAccBookCode + "'" + " AND YearMonth='"
								+ strPreYearMonth.trim() + "' AND ItemCode='"
								+ accSubVoucherHisSchema.getItemCode().trim()
								+ "' AND DirectionIdx='"
								+ accSubVoucherHisSchema.getItemCode().trim() + "/"
								+ accSubVoucherHisSchema.getDirectionIdx().trim()
								+ "' AND ArticleCode='" + arrDirectionOther[j].trim()
								+ "' AND DirectionOther='1'"
								+ "  AND Currency='BWB'";
						strArticleBalWhere += " GROUP BY CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth,ItemCode,DirectionIdx,ArticleCode,DirectionOther,Currency ";
						BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
						blAccArticleBalance.queryCMArtiSum(dbpool,
								strArticleBalWhere, 0);
						if (blAccArticleBalance.getSize() > 0) {
							AccArticleBalanceSchema accArticleBalanceSchema = new AccArticleBalanceSchema();
							accArticleBalanceSchema = blAccArticleBalance.getArr(0);
							intPrintPage = 1;
							dbBalanceDest = Double
									.parseDouble(ChgData
											.chgStrZero(accArticleBalanceSchema
													.getBalanceDest().trim()));
							dbBalanceSource = Double
									.parseDouble(ChgData
											.chgStrZero(accArticleBalanceSchema
													.getBalanceSource().trim()));
							insertBookArticle(dbpool, "BS",
									accSubVoucherHisSchema, intPrintPage,
									intPrintLine, dbBalanceSource, dbBalanceDest,
									iCenterCode, iBranchCode, iAccBookType,
									iAccBookCode, iYearMonth);
						} else {
							// 没有期初数据
							intPrintPage = 1;
							dbBalanceDest = 0;
							dbBalanceSource = 0;
							insertBookArticle(dbpool, "BS",
									accSubVoucherHisSchema, intPrintPage,
									intPrintLine, dbBalanceSource, dbBalanceDest,
									iCenterCode, iBranchCode, iAccBookType,
									iAccBookCode, iYearMonth);
						}
					}
				}
			}
		}
	}

	/**
	 * 得到总页数
	 *
	 * @param iWherePart
	 *            String
	 * @return int
	 * @throws Exception
	 */
	public int getPageNum(String iWherePart) throws Exception {
		// Opens a pool only for the count and closes it in finally; no transaction is needed
		// because nothing is written.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			int pageNum = getPageNum(dbpool, iWherePart);
			return pageNum;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 得到总页数
	 *
	 * @param iWherePart
	 *            String
	 * @return int
	 * @throws Exception
	 */
	public int getPageNum(DbPool dbpool, String iWherePart) throws Exception {
		try {
			int pageNum = 0;
			ResultSet resultSet;
			String strSQL = "";

			// Counts distinct page numbers, not rows. Pages 1, 2 and 4 return 3 even though page 3
			// is absent. No matching rows return 0.
			strSQL = " Select Count(DISTINCT PrintPage) From AccBookArticle Where "
					+ iWherePart;
			resultSet = dbpool.query(strSQL);

			// COUNT always yields one row, so next() succeeds whenever the query runs.
			if (resultSet.next()) {
				pageNum = resultSet.getInt(1);
			}

			resultSet.close();
			return pageNum;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 得到起始页
	 *
	 * @param iWherePart
	 *            String
	 * @return int
	 * @throws Exception
	 */
	public int getStartPageNum(String iWherePart) throws Exception {
		// Opens a pool only to read the lowest page number and closes it afterwards.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			int pageNum = getStartPageNum(dbpool, iWherePart);
			return pageNum;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 得到起始页
	 *
	 * @param iWherePart
	 *            String
	 * @return int
	 * @throws Exception
	 */
	public int getStartPageNum(DbPool dbpool, String iWherePart)
			throws Exception {
		try {
			int pageNum = 0;
			ResultSet resultSet;
			String strSQL = "";

			// MIN(DISTINCT ...) gives the same value as MIN. With no matching rows the SQL result
			// is NULL, and ResultSet.getInt returns 0 for it.
			strSQL = " Select min(DISTINCT PrintPage) From AccBookArticle Where "
					+ iWherePart;
			resultSet = dbpool.query(strSQL);

			if (resultSet.next()) {
				pageNum = resultSet.getInt(1);
			}

			resultSet.close();
			return pageNum;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 按条件汇总往来明细账的借贷发生额(有凭证号的记录)
	 *
	 * @param iWherePart
	 *            String
	 * @param iLimitCount
	 *            int
	 */
	public void gatherArticle(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		// Totals the Debit and Credit columns of ledger rows matching iWherePart into the instance
		// list, on a pool it opens and closes itself.
		String strSQL = "";
		DBAccBookArticle dbAccBookArticle = new DBAccBookArticle();
		AccBookArticleSchema accBookArticleSchema = null;
		ResultSet rs = null;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// The count runs on the same pool as the query. If it exceeds a positive limit, the
			// UserException carries its own message and is thrown before initArr, so the current
			// list is kept.
			if (iLimitCount > 0) {
				if (dbAccBookArticle.getCount(dbpool, iWherePart) > iLimitCount) {
					throw new UserException(-98, -1003,
							"BLAccBookArticle.gatherArticle", "超过了限制查询记录数");
				}
			}

			initArr();

			// Rows must have VoucherNo greater than '0'. iWherePart is appended after that test,
			// so a GROUP BY for DirectionIdx, ArticleCode and DirectionOther has to come at the
			// end of iWherePart.
			strSQL = " SELECT DirectionIdx,ArticleCode,DirectionOther,SUM(Debit) AS Debit,SUM(Credit) AS Credit FROM AccBookArticle WHERE VoucherNo>'0' AND "
					+ iWherePart;

			rs = dbpool.query(strSQL);

			while (rs.next()) {
				accBookArticleSchema = new AccBookArticleSchema();
				accBookArticleSchema.setDirectionIdx(rs.getString("DirectionIdx"));
				accBookArticleSchema.setArticleCode(rs.getString("ArticleCode"));
				accBookArticleSchema.setDirectionOther(rs.getString("DirectionOther"));
				accBookArticleSchema.setDebit(rs.getString("Debit"));
				accBookArticleSchema.setCredit(rs.getString("Credit"));
				// Appended in result order; only the five selected fields are set on each schema.
				this.setArr(accBookArticleSchema);
			}

			if (rs != null) {
				rs.close();
			}

		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 取第iNo个打印页的页号，页数不足时取最后一页的页号
	 *
	 * @param iWherePart
	 *            String
	 * @param iNo
	 *            int
	 * @return int
	 */
	public int getPageNo(String iWherePart, int iNo) throws Exception {
		// Opens a pool only for this lookup and closes it in finally.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			int pageNum = getPageNo(dbpool, iWherePart, iNo);
			return pageNum;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 取第iNo个打印页的页号，页数不足时取最后一页的页号
	 *
	 * @param iWherePart
	 *            String
	 * @param iNo
	 *            int
	 * @return int
	 */
	public int getPageNo(DbPool dbpool, String iWherePart, int iNo)
			throws Exception {
		try {
			int pageNum = 0;
			ResultSet resultSet;
			String strSQL = "";

			// Reads the distinct page numbers in ascending order and walks them with a 1-based
			// counter.
			strSQL = " Select DISTINCT PrintPage From AccBookArticle Where "
					+ iWherePart + " ORDER BY PrintPage";
			resultSet = dbpool.query(strSQL);
			int i = 0;
			// Stops at the iNo-th page. If there are fewer pages, or iNo is 0 or negative, the
			// loop runs to the end and the last page is returned. Example: pages 2, 3 and 5 with
			// iNo 2 give 3, and with iNo 7 give 5. No rows give 0.
			while (resultSet.next()) {
				i++;
				pageNum = resultSet.getInt(1);
				if (i == iNo) {
					break;
				}
			}

			resultSet.close();
			return pageNum;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 查询汇总余额 获取月份、本币与外币、科目、辅助段 之汇总数
	 *
	 * @param iWherePart
	 *            String
	 * @param iCurrency
	 *            String
	 * @param iCompFlag
	 *            String：等于1时按科目汇总，其它情况按方向段汇总
	 */
	public void querySumBalance(String iWherePart, String iCurrency,
			String iCompFlag) throws Exception {
		String strSQL = "";
		StringBuilder sql= new StringBuilder();
		// A iCompFlag of "1" groups by ItemCode. Any other value groups by DirectionIdx and
		// returns it under the alias ItemCode, so callers read it through getItemCode either way.
		if (iCompFlag.equals("1")) {
			// A currency other than '' or 'BWB' is matched with LIKE, so it may contain %
			// wildcards, and each row keeps its own Currency. '' or 'BWB' takes every currency,
			// adds their amounts together, and labels each group 'BWB'.
			if (!iCurrency.equals("") && !iCurrency.equals("BWB")) {
				sql.append("SELECT CenterCode,AccBookType,AccBookCode,BranchCode,");
				sql.append(" ItemCode,ArticleCode,ArticleName,YearMonth,Currency,");
				sql.append(" SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource,");
				sql.append(" SUM(Debit) AS Debit,SUM(Credit) AS Credit,");
				// Only rows whose Remark contains 本月合计 are summed. Balance is signed by
				// DebitCredit: '借' adds Balance, '贷' subtracts it, and any other label gives NULL,
				// which SUM skips. Example: '借' 100 and '贷' 30 give 70.
				sql.append(" SUM((case DebitCredit when '借' then Balance when '贷' then -Balance end)) AS Balance");
				sql.append(" FROM AccBookArticle WHERE ");
				sql.append(iWherePart);
				sql.append(" AND Currency LIKE '").append(iCurrency).append("' ");
				sql.append(" AND Remark LIKE '%本月合计%' ");
				sql.append("GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode, ");
				sql.append("ItemCode,ArticleCode,ArticleName,YearMonth,Currency ");
				sql.append("ORDER BY ItemCode,ArticleCode,YearMonth ");
				strSQL=sql.toString();
			} else {
				sql.append("SELECT CenterCode,AccBookType,AccBookCode,BranchCode,");
				sql.append(" ItemCode,ArticleCode,ArticleName,YearMonth,'BWB' AS Currency,");
				sql.append(" SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource,");
				sql.append(" SUM(Debit) AS Debit,SUM(Credit) AS Credit,");
				sql.append(" SUM((case DebitCredit when '借' then Balance when '贷' then -Balance end)) AS Balance");
				sql.append(" FROM AccBookArticle WHERE ");
				sql.append(iWherePart);
				sql.append(" AND Currency LIKE '%' ");
				sql.append(" AND Remark LIKE '%本月合计%' ");
				sql.append("GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode, ");
				sql.append("ItemCode,ArticleCode,ArticleName,YearMonth,'BWB' ");
				sql.append("ORDER BY ItemCode,ArticleCode,YearMonth ");
				strSQL=sql.toString();
			}
		} else {
			if (!iCurrency.equals("") && !iCurrency.equals("BWB")) {
				sql.append("SELECT CenterCode,AccBookType,AccBookCode,BranchCode,");
				sql.append(" DirectionIdx AS ItemCode,ArticleCode,ArticleName,YearMonth,Currency,");
				sql.append(" SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource,");
				sql.append(" SUM(Debit) AS Debit,SUM(Credit) AS Credit,");
				sql.append(" SUM((case DebitCredit when '借' then Balance when '贷' then -Balance end)) AS Balance");
				sql.append(" FROM AccBookArticle WHERE ");
				sql.append(iWherePart);
				sql.append(" AND Currency LIKE '").append(iCurrency).append("' ");
				sql.append(" AND Remark LIKE '%本月合计%' ");
				sql.append("GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode, ");
				sql.append("DirectionIdx,ArticleCode,ArticleName,YearMonth,Currency ");
				sql.append("ORDER BY ItemCode,ArticleCode,YearMonth ");
				strSQL=sql.toString();
			} else {
				sql.append("SELECT CenterCode,AccBookType,AccBookCode,BranchCode,");
				sql.append(" DirectionIdx AS ItemCode,ArticleCode,ArticleName,YearMonth,'BWB' AS Currency,");
				sql.append(" SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource,");
				sql.append(" SUM(Debit) AS Debit,SUM(Credit) AS Credit,");
				sql.append(" SUM((case DebitCredit when '借' then Balance when '贷' then -Balance end)) AS Balance");
				sql.append(" FROM AccBookArticle WHERE ");
				sql.append(iWherePart);
				sql.append(" AND Currency LIKE '%' ");
				sql.append(" AND Remark LIKE '%本月合计%' ");
				sql.append("GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode, ");
				sql.append("DirectionIdx,ArticleCode,ArticleName,YearMonth,'BWB' ");
				sql.append("ORDER BY ItemCode,ArticleCode,YearMonth ");
				strSQL=sql.toString();
			}
		}

		// The list is cleared before the pool opens, so a failed open or query leaves it empty
		// rather than holding earlier rows.
		initArr();
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			ResultSet resultSet = dbpool.query(strSQL);
			AccBookArticleSchema accBookArticleSchema = null;
			while (resultSet.next()) {
				accBookArticleSchema = new AccBookArticleSchema();
				accBookArticleSchema.setCenterCode(resultSet.getString("CenterCode"));
				accBookArticleSchema.setAccBookType(resultSet.getString("AccBookType"));
				accBookArticleSchema.setAccBookCode(resultSet.getString("AccBookCode"));
				accBookArticleSchema.setBranchCode(resultSet.getString("BranchCode"));
				accBookArticleSchema.setItemCode(resultSet.getString("ItemCode"));
				accBookArticleSchema.setArticleCode(resultSet.getString("ArticleCode"));
				accBookArticleSchema.setArticleName(resultSet.getString("ArticleName"));
				accBookArticleSchema.setCurrency(resultSet.getString("Currency"));
				accBookArticleSchema.setYearMonth(resultSet.getString("YearMonth"));
				// ResultSet.getDouble returns 0 for SQL NULL, so a group with no summable values
				// comes back as '0.0'. Amounts are stored as text by appending them to "".
				accBookArticleSchema.setDebitSource(resultSet.getDouble("DebitSource") + "");
				accBookArticleSchema.setCreditSource(resultSet.getDouble("CreditSource") + "");
				accBookArticleSchema.setDebit(resultSet.getDouble("Debit") + "");
				accBookArticleSchema.setCredit(resultSet.getDouble("Credit") + "");
				accBookArticleSchema.setBalance(resultSet.getDouble("Balance") + "");
				setArr(accBookArticleSchema);
			}
			resultSet.close();
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 查询汇总余额
	 *(方向段+辅助段+币种)
	 * @param iWherePart
	 *            String
	 * @param iCurrency
	 *            String
	 * @throws Exception
	 */
	public void querySumMulBalance(String iWherePart, String iCurrency) throws Exception {
		String strSQL = "";
		StringBuilder sql=new StringBuilder();
		// Groups by DirectionIdx (aliased as ItemCode), DirectionOther and currency, using the
		// same currency, 本月合计 and signed-Balance rules as querySumBalance. ArticleCode,
		// ArticleName and YearMonth are not selected, so those fields stay unset on each result.
		if (!iCurrency.equals("") && !iCurrency.equals("BWB")) {
			sql.append("SELECT CenterCode,AccBookType,AccBookCode,BranchCode,");
			sql.append(" DirectionIdx AS ItemCode,DirectionOther,Currency,");
			sql.append(" SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource,");
			sql.append(" SUM(Debit) AS Debit,SUM(Credit) AS Credit,");
			sql.append(" SUM((case DebitCredit when '借' then Balance when '贷' then -Balance end)) AS Balance");
			sql.append(" FROM AccBookArticle WHERE ");
			sql.append(iWherePart);
			sql.append(" AND Currency LIKE '").append(iCurrency).append("' ");
			sql.append(" AND Remark LIKE '%本月合计%' ");
			sql.append("GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode, ");
			sql.append("DirectionIdx,DirectionOther,Currency ");
			sql.append("ORDER BY ItemCode,DirectionOther ");
			strSQL=sql.toString();
		} else {
			sql.append("SELECT CenterCode,AccBookType,AccBookCode,BranchCode,");
			sql.append(" DirectionIdx AS ItemCode,DirectionOther,'BWB' AS Currency,");
			sql.append(" SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource,");
			sql.append(" SUM(Debit) AS Debit,SUM(Credit) AS Credit,");
			sql.append(" SUM((case DebitCredit when '借' then Balance when '贷' then -Balance end)) AS Balance");
			sql.append(" FROM AccBookArticle WHERE ");
			sql.append(iWherePart);
			sql.append(" AND Currency LIKE '%' ");
			sql.append(" AND Remark LIKE '%本月合计%' ");
			sql.append("GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode, ");
			sql.append("DirectionIdx,DirectionOther,'BWB' ");
			sql.append("ORDER BY ItemCode,DirectionOther ");
			strSQL=sql.toString();
		}

		initArr();
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			ResultSet resultSet = dbpool.query(strSQL);
			AccBookArticleSchema accBookArticleSchema = null;
			while (resultSet.next()) {
				accBookArticleSchema = new AccBookArticleSchema();
				accBookArticleSchema.setCenterCode(resultSet.getString("CenterCode"));
				accBookArticleSchema.setAccBookType(resultSet.getString("AccBookType"));
				accBookArticleSchema.setAccBookCode(resultSet.getString("AccBookCode"));
				accBookArticleSchema.setBranchCode(resultSet.getString("BranchCode"));
				accBookArticleSchema.setItemCode(resultSet.getString("ItemCode"));
				accBookArticleSchema.setDirectionOther(resultSet.getString("DirectionOther"));
				accBookArticleSchema.setCurrency(resultSet.getString("Currency"));
				accBookArticleSchema.setDebitSource(resultSet.getDouble("DebitSource") + "");
				accBookArticleSchema.setCreditSource(resultSet.getDouble("CreditSource") + "");
				accBookArticleSchema.setDebit(resultSet.getDouble("Debit") + "");
				accBookArticleSchema.setCredit(resultSet.getDouble("Credit") + "");
				accBookArticleSchema.setBalance(resultSet.getDouble("Balance") + "");
				setArr(accBookArticleSchema);
			}
			resultSet.close();
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 查询往来明细账的最大月份
	 *
	 * @param iWherePart
	 *            String
	 * @throws UserException
	 * @throws Exception
	 * @return String
	 */
	public String getMaxMonth(String iWherePart) throws UserException,
			Exception {
		// Opens its own pool for the lookup and returns whatever the pool-taking overload returns,
		// which may be null.
		String strSQL = "";
		String yearMonth = "";
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			yearMonth = getMaxMonth(dbpool, iWherePart);
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
		return yearMonth;
	}

	/**
	 * 查询往来明细账的最大月份
	 *
	 * @param dbpool
	 *            DbPool
	 * @param iWherePart
	 *            String
	 * @throws UserException
	 * @throws Exception
	 * @return String
	 */
	public String getMaxMonth(DbPool dbpool, String iWherePart)
			throws UserException, Exception {
		String strSQL = "";
		String yearMonth = "";

		// Only rows whose Flag begins with '0' count, and MAX compares YearMonth as stored. With
		// no match, getString returns null for the SQL NULL; accountOld checks for null or blank.
		strSQL = "SELECT MAX(YearMonth) FROM AccBookArticle"
				+ " WHERE " + iWherePart + " AND SUBSTR(Flag,1,1)='0'";

		ResultSet resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {
			yearMonth = resultSet.getString(1);
		}
		resultSet.close();
		return yearMonth;
	}

	/**
	 * 查询凭证的最大月份
	 *
	 * @param iWherePart
	 *            String
	 * @throws UserException
	 * @throws Exception
	 * @return String
	 */
	public String getMaxMonthFromVocher(String iWherePart)
			throws UserException, Exception {
		// This public method is named getMaxMonthFromVocher, while the pool overload it calls is
		// getMaxMonthFromVoucher. Callers must use each name as written.
		String strSQL = "";
		String yearMonth = "";
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			yearMonth = getMaxMonthFromVoucher(dbpool, iWherePart);
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
		return yearMonth;
	}

	/**
	 * 查询凭证的最大月份
	 *
	 * @param dbpool
	 *            DbPool
	 * @param iWherePart
	 *            String
	 * @throws UserException
	 * @throws Exception
	 * @return String
	 */
	public String getMaxMonthFromVoucher(DbPool dbpool, String iWherePart)
			throws UserException, Exception {
		String strSQL = "";
		String yearMonth = "";

		// Reads the voucher header table rather than the ledger and skips rows with VoucherFlag
		// '4'. With no match it returns null.
		strSQL = "SELECT MAX(YearMonth) FROM AccMainVoucher"
				+ " WHERE " + iWherePart
				+ " AND VoucherFlag!='4' ";

		ResultSet resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {
			yearMonth = resultSet.getString(1);
		}
		resultSet.close();
		return yearMonth;
	}

	/**
	 * 往来科目迭算帐（按照原来的透视帐＋科目＋方向段＋辅助段＋外币币种）
	 *
	 * @param iCenterCode
	 *            String 操作机构
	 * @param iAccBookType
	 *            String 帐套类别
	 * @param iAccBookCode
	 *            String 帐簿代码
	 * @throws UserException
	 * @throws Exception
	 */
	public void accountOld(String iCenterCode, String iAccBookType,
			String iAccBookCode) throws UserException, Exception {
		// The whole rebuild runs in one transaction. The deletion of the center's
		// AccArticleBalanceAll rows at the start of accountOld(dbpool, ...) is rolled back too if
		// any later step fails.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			accountOld(dbpool, iCenterCode, iAccBookType, iAccBookCode);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 往来科目迭算帐（按照原来的透视帐＋科目＋方向段＋辅助段＋外币币种）
	 *
	 * @param dbpool
	 *            DbPool
	 * @param iCenterCode
	 *            String 操作机构
	 * @param iAccBookType
	 *            String 帐套类别
	 * @param iAccBookCode
	 *            String 帐簿代码
	 * @throws UserException
	 * @throws Exception
	 */
	public void accountOld(DbPool dbpool, String iCenterCode,
			String iAccBookType, String iAccBookCode) throws UserException,
			Exception {
		double dblSumDebit = 0;
		double dblSumCredit = 0;
		String strCenterCode = "";
		String strCurrency = "";
		String strAccBookType = "";
		String strAccBookCode = "";
		String strVoucherFlag = "VoucherFlagInclude";
		String strYearMonth1 = "";
		String strYearMonth2 = "";
		String strItemCode = "";

		String strSessionWhere = "";
		String strWhere = "";
		String strWhereVoucher = "";
		String strWhereTemp = "";

		// strSessionWhere limits by center only and is used for the balance-table max-month
		// lookups. strWhere adds the book type and a prefix match on AccBookCode through LIKE with
		// a trailing %, so book 01 also matches 011.
		strSessionWhere = " CenterCode='" + iCenterCode + "'";

		strWhere = " CenterCode='" + iCenterCode + "' AND AccBookType='"
				+ iAccBookType + "'"
				+ " AND AccBookCode LIKE '" + iAccBookCode + "%'";

		BLAccArticleBalanceAll blAccArticleBalanceAll = new BLAccArticleBalanceAll();
		BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
		BLAccBookArticle blAccBookArticle = new BLAccBookArticle();

		AccBookArticleSchema accBookArticleSchema = null;

		try {
			// 1.清空本中心的所有往来科目流水帐
			blAccArticleBalanceAll.cancel(dbpool, " CenterCode='"
					+ iCenterCode + "'");
			// 2.查询所有往来帐的帐簿代码
			blAccArticleBalance.query(dbpool, strWhere, 0);

			// Each AccArticleBalance row is converted by evaluate and queued. save then writes the
			// whole batch, so the table is seeded with current balances before any ledger rows are
			// replayed.
			for (int i = 0; i < blAccArticleBalance.getSize(); i++) {
				blAccArticleBalanceAll.setArr(blAccArticleBalanceAll
						.evaluate(blAccArticleBalance.getArr(i)));
			}
			blAccArticleBalanceAll.save(dbpool);

			// 查询走帐的最大月份
			String maxYearMonth = blAccArticleBalanceAll
					.getMaxMonth(dbpool, strSessionWhere);
			// If the seeded table holds no month, the replay starts at getFirstMonth's month. That
			// month is also kept in strYearMonth1 for the same fallback inside the loop.
			if (maxYearMonth == null || maxYearMonth.trim().equals("")) {
				BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
				strYearMonth1 = blAccMonthTrace.getFirstMonth(dbpool,
						iCenterCode, iAccBookType, iAccBookCode);
				maxYearMonth = strYearMonth1;
			}

			// 查询记流水帐的最大月份
			String maxVoucherYearMonth = getMaxMonth(dbpool, strWhere);
			// This class's getMaxMonth reads ledger rows whose Flag starts with '0'. When there
			// are none, the replay covers only the starting month.
			if (maxVoucherYearMonth == null || maxVoucherYearMonth.trim().equals("")) {
				maxVoucherYearMonth = maxYearMonth;
			}

			BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
			// Months are compared as strings and advanced by getNextYearMonth at the end of the
			// body, not in the for header. They must share one fixed-width format for this order
			// to be chronological.
			for (String yearMonth = maxYearMonth; yearMonth
					.compareTo(maxVoucherYearMonth) <= 0;) {
				// 取出当前的最大月份
				maxYearMonth = blAccArticleBalanceAll
						.getMaxMonth(dbpool, strSessionWhere);
				// Re-read on every pass because the table changes as the loop runs. If no month is
				// found, strYearMonth1 is used, which holds a value only when the first lookup
				// also found nothing.
				if (maxYearMonth == null || maxYearMonth.trim().equals("")) {
					maxYearMonth = strYearMonth1;
				}

				// When the newest month in the balance table is not the loop month, transBalance
				// is called with that newest month and "12" before this month's rows are replayed.
				if (!yearMonth.equals(maxYearMonth)) {
					// 转下个月月末余额
					blAccArticleBalanceAll.transBalance(dbpool, iCenterCode,
							iAccBookType, iAccBookCode, maxYearMonth, "12");
				}

				// 4.取出资金往来明细帐
				strWhereVoucher = " CenterCode='" + iCenterCode + "'"
						+ " AND AccBookType='" + iAccBookType + "'"
						+ " AND AccBookCode LIKE '" + iAccBookCode + "%'"
						+ " AND YearMonth='" + yearMonth + "'"
						+ " AND YearMonth NOT LIKE '%JS'"
						+ " AND SUBSTR(Flag,1,1)='0'";
				// 5.逐条录入流水帐,形成记录
				blAccBookArticle.query(strWhereVoucher, 0);
				// Ledger rows are read by query(String,int), which takes no pool, while the
				// balance lookup and writes use dbpool. Each row is matched on the full key,
				// including BranchCode, DirectionOther and Currency.
				for (int j = 0; j < blAccBookArticle.getSize(); j++) {
					accBookArticleSchema = new AccBookArticleSchema();
					accBookArticleSchema = blAccBookArticle.getArr(j);

					strWhereTemp = " CenterCode='"
							+ accBookArticleSchema.getCenterCode().trim() + "'"
							+ " AND AccBookType='"
							+ accBookArticleSchema.getAccBookType().trim()
							+ "'"
							+ " AND AccBookCode='"
							+ accBookArticleSchema.getAccBookCode().trim()
							+ "'" + " AND BranchCode='"
							+ accBookArticleSchema.getBranchCode() + "'"
							+ " AND YearMonth='"
							+ accBookArticleSchema.getYearMonth() + "'"
							+ " AND ItemCode='"
							+ accBookArticleSchema.getItemCode() + "'"
							+ " AND DirectionIdx='"
							+ accBookArticleSchema.getDirectionIdx() + "'"
							+ " AND ArticleCode='"
							+ accBookArticleSchema.getArticleCode() + "'"
							+ " AND DirectionOther='"
							+ accBookArticleSchema.getDirectionOther() + "'"
							+ " AND Currency='"
							+ accBookArticleSchema.getCurrency() + "'";
					blAccArticleBalanceAll.query(dbpool, strWhereTemp);
					AccArticleBalanceAllSchema tempSchema = new AccArticleBalanceAllSchema();
					// When no balance row exists, the fresh schema created above supplies the
					// starting amounts, each passed through chgStrZero before parsing.
					if (blAccArticleBalanceAll.getSize() > 0) {
						tempSchema = blAccArticleBalanceAll.getArr(0);
					}

					DBAccArticleBalanceAll dbAccArticleBalanceAll = new DBAccArticleBalanceAll();
					dbAccArticleBalanceAll.setCenterCode(accBookArticleSchema
							.getCenterCode().trim());
					dbAccArticleBalanceAll.setAccBookType(accBookArticleSchema
							.getAccBookType().trim());
					dbAccArticleBalanceAll.setAccBookCode(accBookArticleSchema
							.getAccBookCode().trim());
					dbAccArticleBalanceAll.setBranchCode(accBookArticleSchema
							.getBranchCode());
					dbAccArticleBalanceAll.setYearMonth(accBookArticleSchema
							.getYearMonth());
					dbAccArticleBalanceAll.setItemCode(accBookArticleSchema
							.getItemCode().trim());

					dbAccArticleBalanceAll.setDirectionIdx(accBookArticleSchema
							.getDirectionIdx());
					dbAccArticleBalanceAll
							.setDirectionOther(accBookArticleSchema.getDirectionOther());

					dbAccArticleBalanceAll.setCurrency(accBookArticleSchema
							.getCurrency());

					// 本期原币借方发生额
					dbAccArticleBalanceAll.setDebitSource(""
							+ (Double.parseDouble(Str.chgStrZero(tempSchema
									.getDebitSource())) + Double
									.parseDouble(accBookArticleSchema
											.getDebitSource())));
					// 本期原币贷方发生额
					dbAccArticleBalanceAll.setCreditSource(""
							+ (Double.parseDouble(Str.chgStrZero(tempSchema
									.getCreditSource())) + Double
									.parseDouble(accBookArticleSchema
											.getCreditSource())));

					// 本季原币借方发生额
					dbAccArticleBalanceAll.setDebitSourceQuarter(""
							+ (Double.parseDouble(Str.chgStrZero(tempSchema
									.getDebitSourceQuarter())) + Double
									.parseDouble(accBookArticleSchema
											.getDebitSource())));
					// 本季原币贷方发生额
					dbAccArticleBalanceAll.setCreditSourceQuarter(""
							+ (Double.parseDouble(Str.chgStrZero(tempSchema
									.getCreditSourceQuarter())) + Double
									.parseDouble(accBookArticleSchema
											.getCreditSource())));

					// 本年原币借方发生额
					dbAccArticleBalanceAll.setDebitSourceYear(""
							+ (Double.parseDouble(Str.chgStrZero(tempSchema
									.getDebitSourceYear())) + Double
									.parseDouble(accBookArticleSchema
											.getDebitSource())));
					// 本年原币贷方发生额
					dbAccArticleBalanceAll.setCreditSourceYear(""
							+ (Double.parseDouble(Str.chgStrZero(tempSchema
									.getCreditSourceYear())) + Double
									.parseDouble(accBookArticleSchema
											.getCreditSource())));

					// The period, quarter and year columns all add the same posting. Example:
					// stored DebitDest 500 and DebitDestQuarter 900 with a row Debit of 120 give
					// 620 and 1020. The ledger amount is parsed directly, so empty or null text
					// there throws.
					double dbDebitDest1 = Double.parseDouble(ChgData
							.chgStrZero(tempSchema.getDebitDest().trim()))
							+ Double.parseDouble(accBookArticleSchema
									.getDebit());
					dbAccArticleBalanceAll.setDebitDest(String
							.valueOf(dbDebitDest1));
					double dbCreditDest1 = Double.parseDouble(ChgData
							.chgStrZero(tempSchema.getCreditDest().trim()))
							+ Double.parseDouble(accBookArticleSchema
									.getCredit());
					dbAccArticleBalanceAll.setCreditDest(String
							.valueOf(dbCreditDest1));

					dbAccArticleBalanceAll.setDebitDestQuarter(""
							+ (Double.parseDouble(Str.chgStrZero(tempSchema
									.getDebitDestQuarter())) + Double
									.parseDouble(accBookArticleSchema
											.getDebit())));
					dbAccArticleBalanceAll.setCreditDestQuarter(""
							+ (Double.parseDouble(Str.chgStrZero(tempSchema
									.getCreditDestQuarter())) + Double
									.parseDouble(accBookArticleSchema
											.getCredit())));

					dbAccArticleBalanceAll.setDebitDestYear(""
							+ (Double.parseDouble(Str.chgStrZero(tempSchema
									.getDebitDestYear())) + Double
									.parseDouble(accBookArticleSchema
											.getDebit())));
					dbAccArticleBalanceAll.setCreditDestYear(""
							+ (Double.parseDouble(Str.chgStrZero(tempSchema
									.getCreditDestYear())) + Double
									.parseDouble(accBookArticleSchema
											.getCredit())));

					// BalanceSource is the row's DebitSource minus CreditSource plus the stored
					// balance. Example: 120 minus 20 plus 300 gives 400. BalanceDest below applies
					// the same rule to Debit and Credit.
					double dbBalanceSource1 = Double.parseDouble(ChgData
							.chgStrZero(accBookArticleSchema.getDebitSource()
									.trim()))
							- Double.parseDouble(ChgData
									.chgStrZero(accBookArticleSchema
											.getCreditSource().trim()))
							+ Double.parseDouble(ChgData
									.chgStrZero(tempSchema.getBalanceSource()
											.trim()));
					dbAccArticleBalanceAll.setBalanceSource(""
							+ dbBalanceSource1);

					double dbBalanceDest1 = Double.parseDouble(ChgData
							.chgStrZero(accBookArticleSchema.getDebit().trim()))
							- Double.parseDouble(ChgData
									.chgStrZero(accBookArticleSchema
											.getCredit().trim()))
							+ Double.parseDouble(ChgData
									.chgStrZero(tempSchema.getBalanceDest()
											.trim()));
					dbAccArticleBalanceAll.setBalanceDest(String
							.valueOf(dbBalanceDest1));

					// Flag is copied from the matched balance row; on the insert path it comes
					// from the fresh schema.
					dbAccArticleBalanceAll
							.setFlag(tempSchema.getFlag().trim());

					// getSize still reflects the lookup made for this ledger row: an existing key
					// is updated and a new key is inserted.
					if (blAccArticleBalanceAll.getSize() > 0) {
						dbAccArticleBalanceAll.update(dbpool);
					} else {
						dbAccArticleBalanceAll.insert(dbpool);
					}
				}
				// Advancing here is the only way the loop ends, so the body must reach this line
				// on every pass.
				yearMonth = blAccMonthTrace.getNextYearMonth(yearMonth);
			}
		} catch (Exception e) {
			logger.error("accountOld(DbPool, String, String, String)", e);
			throw e;
		}
	}

	/**
	 * Runs account(dbpool, ...) in one transaction, so the deleted balance rows and the rebuilt
	 * ones are rolled back together if any step throws.
	 */
	public void account(String iCenterCode, String iAccBookType,
			String iAccBookCode, String iBeginYearMonth, String iEndYearMonth)
			throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			account(dbpool, iCenterCode, iAccBookType, iAccBookCode,
					iBeginYearMonth, iEndYearMonth);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 按起止月份重算往来科目透视帐，附辅助信息
	 *
	 * @param dbpool
	 *            DbPool
	 * @param iCenterCode
	 *            String
	 * @param iAccBookType
	 *            String
	 * @param iAccBookCode
	 *            String
	 * @param iBeginYearMonth
	 *            String
	 * @param iEndYearMonth
	 *            String
	 * @throws Exception
	 */
	public void account(DbPool dbpool, String iCenterCode,
			String iAccBookType, String iAccBookCode, String iBeginYearMonth,
			String iEndYearMonth) throws Exception {
		String strWhere = "";
		BLAccArticleBalanceAll blAccArticleBalanceAll = new BLAccArticleBalanceAll();
		BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
		try {
			// 1、删除所有往来帐(按照中心+开始年月)
			strWhere = " CenterCode='" + iCenterCode + "' AND YearMonth>='"
					+ iBeginYearMonth + "'";
			// Deletes this center's balance rows from iBeginYearMonth onward for every book type
			// and book code, because the condition names only center and month.
			blAccArticleBalanceAll.cancel(dbpool, strWhere);

			// 3、从分户帐生成透视帐
			BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
			// Seeds each month from iBeginYearMonth through iEndYearMonth, inclusive, with that
			// month's AccArticleBalance rows. initArr on both objects before each month stops save
			// from writing the previous month's rows again.
			for (String yearMonth = iBeginYearMonth; yearMonth
					.compareTo(iEndYearMonth) <= 0;) {
				blAccArticleBalanceAll.initArr();
				strWhere = " CenterCode='" + iCenterCode + "' AND YearMonth = '"
						+ yearMonth + "'";
				blAccArticleBalance.initArr();
				blAccArticleBalance.query(dbpool, strWhere, 0);
				AccArticleBalanceAllSchema allSchema = null;
				for (int i = 0; i < blAccArticleBalance.getSize(); i++) {
					allSchema = blAccArticleBalanceAll.evaluate(blAccArticleBalance.getArr(i));
					blAccArticleBalanceAll.setArr(allSchema);
				}
				blAccArticleBalanceAll.save(dbpool);
				yearMonth = blAccMonthTrace.getNextYearMonth(yearMonth);
			}

			strWhere = " CenterCode='" + iCenterCode
					+ "' AND YearMonth BETWEEN '" + iBeginYearMonth
					+ "' AND '" + iEndYearMonth + "'";
			// Looks for vouchers in the range in the voucher header table. If there are none, the
			// method returns after seeding and posts nothing.
			String maxVoucherYearMonth = getMaxMonthFromVoucher(dbpool, strWhere);
			if (maxVoucherYearMonth == null || maxVoucherYearMonth.trim().equals(""))
				return;

			// From here on, strWhere limits by center only, for the balance-table max-month
			// lookups.
			strWhere = " CenterCode='" + iCenterCode + "'";
			// 查询走帐的最大月份
			String maxYearMonth = blAccArticleBalanceAll.getMaxMonth(dbpool,
					strWhere);
			String strFirstYearMonth = "";
			if (maxYearMonth == null || maxYearMonth.trim().equals("")) {
				blAccMonthTrace = new BLAccMonthTrace();
				strFirstYearMonth = blAccMonthTrace.getFirstMonth(dbpool,
						iCenterCode, iAccBookType, iAccBookCode);
				maxYearMonth = strFirstYearMonth;
			}
			String yearMonth = maxYearMonth;
			blAccMonthTrace = new BLAccMonthTrace();
			// Starts at the newest month already in the balance table, or at getFirstMonth when it
			// is empty, and runs through the newest voucher month found above.
			while (yearMonth.compareTo(maxVoucherYearMonth) <= 0) {
				// 取出当前的最大月份
				maxYearMonth = blAccArticleBalanceAll.getMaxMonth(dbpool,
						strWhere);
				// strFirstYearMonth is set only when the first lookup found no month, so this
				// fallback is blank otherwise.
				if (maxYearMonth == null || maxYearMonth.trim().equals("")) {
					maxYearMonth = strFirstYearMonth;
				}
				if (!yearMonth.equals(maxYearMonth)) {
					// 转下个月月末余额
					blAccArticleBalanceAll.transBalance(dbpool, iCenterCode,
							iAccBookType, iAccBookCode, maxYearMonth, "12");
				}
				// 起始月份之前的月份只结转余额
				if (yearMonth.compareTo(iBeginYearMonth) < 0) {
					// Months before iBeginYearMonth get only the carry-forward step. The advance
					// must come before continue, or the loop would not move on.
					yearMonth = blAccMonthTrace.getNextYearMonth(yearMonth);
					continue;
				}
				// 4.取出资金往来明细帐
				String strWhereVoucher = " A.CenterCode='" + iCenterCode
						+ "' AND A.AccBookType='" + iAccBookType + "'"
						+ " AND A.AccBookCode LIKE '" + iAccBookCode + "'"
						+ " AND A.YearMonth='" + yearMonth + "'"
						+ " AND A.YearMonth NOT LIKE '%JS' " 
						+ " AND B.VoucherFlag!='4' AND DirectionOther IS NOT NULL ";
						  
				// The conditions use aliases A and B, with VoucherFlag on B. AccBookCode is
				// matched with LIKE but no % is appended, so it acts as equality unless the
				// caller's code contains a wildcard.
				BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
				blAccSubVoucher.querySumWithMainByArticle(dbpool, strWhereVoucher);
				// 5.逐条录入流水帐,形成记录
				AccSubVoucherSchema accSubVoucherSchema = null;
				for (int i = 0; i < blAccSubVoucher.getSize(); i++) {
					accSubVoucherSchema = new AccSubVoucherSchema();
					accSubVoucherSchema = blAccSubVoucher.getArr(i);
					// A DirectionIdx of '00' is looked up and stored as ItemCode + '/'; any other
					// value as ItemCode/DirectionIdx, so item 1002 with index 03 becomes
					// '1002/03'. The lookup has no BranchCode or ArticleCode term.
					String strWhereTemp = "";
					// 无方向段
					if (accSubVoucherSchema.getDirectionIdx().equals("00")) {
						strWhereTemp = " CenterCode='"
								+ accSubVoucherSchema.getCenterCode().trim()
								+ "'" + " AND AccBookType='"
								+ accSubVoucherSchema.getAccBookType().trim()
								+ "'" + " AND AccBookCode='"
								+ accSubVoucherSchema.getAccBookCode().trim()
								+ "'" + " AND YearMonth='"
								+ accSubVoucherSchema.getYearMonth() + "'"
								+ " AND ItemCode='"
								+ accSubVoucherSchema.getItemCode() + "'"
								+ " AND DirectionIdx='"
								+ accSubVoucherSchema.getItemCode() + "/'"
								+ " AND DirectionOther='"
								+ accSubVoucherSchema.getDirectionOther() + "'"
								+ " AND Currency='"
								+ accSubVoucherSchema.getCurrency()
										+ "'";
					}
					// 有方向段
					else {
						strWhereTemp = " CenterCode='"
								+ accSubVoucherSchema.getCenterCode().trim()
								+ "'" + " AND AccBookType='"
								+ accSubVoucherSchema.getAccBookType().trim()
								+ "'" + " AND AccBookCode='"
								+ accSubVoucherSchema.getAccBookCode().trim()
								+ "'" + " AND YearMonth='"
								+ accSubVoucherSchema.getYearMonth() + "'"
								+ " AND ItemCode='"
								+ accSubVoucherSchema.getItemCode() + "'"
								+ " AND DirectionIdx='"
								+ accSubVoucherSchema.getItemCode() + "/"
								+ accSubVoucherSchema.getDirectionIdx() + "'"
								+ " AND DirectionOther='"
								+ accSubVoucherSchema.getDirectionOther() + "'"
								+ " AND Currency='"
								+ accSubVoucherSchema.getCurrency()
										+ "'";
					}
					// The balance object is reused for each voucher row. Its list afterwards holds
					// only this row's match, which the getSize tests below depend on.
					blAccArticleBalanceAll.query(dbpool, strWhereTemp);
					AccArticleBalanceAllSchema accArticleBalanceSchema = new AccArticleBalanceAllSchema();
					if (blAccArticleBalanceAll.getSize() > 0)
						accArticleBalanceSchema = blAccArticleBalanceAll.getArr(0);

					DBAccArticleBalanceAll dbAccArticleBalanceAll = new DBAccArticleBalanceAll();
					dbAccArticleBalanceAll.setCenterCode(accSubVoucherSchema.getCenterCode().trim());
					dbAccArticleBalanceAll.setAccBookType(accSubVoucherSchema.getAccBookType().trim());
					dbAccArticleBalanceAll.setAccBookCode(accSubVoucherSchema.getAccBookCode().trim());
					// BranchCode is filled from the voucher's CenterCode, not from a branch field.
					dbAccArticleBalanceAll.setBranchCode(accSubVoucherSchema.getCenterCode().trim());
					dbAccArticleBalanceAll.setYearMonth(accSubVoucherSchema.getYearMonth());
					dbAccArticleBalanceAll.setItemCode(accSubVoucherSchema.getItemCode().trim());

					if (accSubVoucherSchema.getDirectionIdx().equals("00"))
						dbAccArticleBalanceAll.setDirectionIdx(accSubVoucherSchema.getItemCode() + "/");
					else
						dbAccArticleBalanceAll.setDirectionIdx(accSubVoucherSchema.getItemCode() + "/"
								+ accSubVoucherSchema.getDirectionIdx());
					dbAccArticleBalanceAll.setDirectionOther(accSubVoucherSchema.getDirectionOther());

					// F01 through F30 are copied straight from the voucher row onto the balance
					// row, on both the insert and the update path.
					dbAccArticleBalanceAll.setF01(accSubVoucherSchema.getF01());
					dbAccArticleBalanceAll.setF02(accSubVoucherSchema.getF02());
					dbAccArticleBalanceAll.setF03(accSubVoucherSchema.getF03());
					dbAccArticleBalanceAll.setF04(accSubVoucherSchema.getF04());
					dbAccArticleBalanceAll.setF05(accSubVoucherSchema.getF05());
					dbAccArticleBalanceAll.setF06(accSubVoucherSchema.getF06());
					dbAccArticleBalanceAll.setF07(accSubVoucherSchema.getF07());
					dbAccArticleBalanceAll.setF08(accSubVoucherSchema.getF08());
					dbAccArticleBalanceAll.setF09(accSubVoucherSchema.getF09());
					dbAccArticleBalanceAll.setF10(accSubVoucherSchema.getF10());
					dbAccArticleBalanceAll.setF11(accSubVoucherSchema.getF11());
					dbAccArticleBalanceAll.setF12(accSubVoucherSchema.getF12());
					dbAccArticleBalanceAll.setF13(accSubVoucherSchema.getF13());
					dbAccArticleBalanceAll.setF14(accSubVoucherSchema.getF14());
					dbAccArticleBalanceAll.setF15(accSubVoucherSchema.getF15());
					dbAccArticleBalanceAll.setF16(accSubVoucherSchema.getF16());
					dbAccArticleBalanceAll.setF17(accSubVoucherSchema.getF17());
					dbAccArticleBalanceAll.setF18(accSubVoucherSchema.getF18());
					dbAccArticleBalanceAll.setF19(accSubVoucherSchema.getF19());
					dbAccArticleBalanceAll.setF20(accSubVoucherSchema.getF20());
					dbAccArticleBalanceAll.setF21(accSubVoucherSchema.getF21());
					dbAccArticleBalanceAll.setF22(accSubVoucherSchema.getF22());
					dbAccArticleBalanceAll.setF23(accSubVoucherSchema.getF23());
					dbAccArticleBalanceAll.setF24(accSubVoucherSchema.getF24());
					dbAccArticleBalanceAll.setF25(accSubVoucherSchema.getF25());
					dbAccArticleBalanceAll.setF26(accSubVoucherSchema.getF26());
					dbAccArticleBalanceAll.setF27(accSubVoucherSchema.getF27());
					dbAccArticleBalanceAll.setF28(accSubVoucherSchema.getF28());
					dbAccArticleBalanceAll.setF29(accSubVoucherSchema.getF29());
					dbAccArticleBalanceAll.setF30(accSubVoucherSchema.getF30());
					dbAccArticleBalanceAll.setCurrency(accSubVoucherSchema.getCurrency());

					// 本期原币借方发生额
					dbAccArticleBalanceAll.setDebitSource(""
							+ (Double.parseDouble(Str.chgStrZero(accArticleBalanceSchema.getDebitSource()))
							+ Double.parseDouble(accSubVoucherSchema.getDebitSource())));
					// 本期原币贷方发生额
					dbAccArticleBalanceAll.setCreditSource(""
							+ (Double.parseDouble(Str.chgStrZero(accArticleBalanceSchema.getCreditSource()))
							+ Double.parseDouble(accSubVoucherSchema.getCreditSource())));

					// 本季原币借方发生额
					dbAccArticleBalanceAll.setDebitSourceQuarter(""
							+ (Double.parseDouble(Str.chgStrZero(accArticleBalanceSchema.getDebitSourceQuarter())) 
							+ Double.parseDouble(accSubVoucherSchema.getDebitSource())));
					// 本季原币贷方发生额
					dbAccArticleBalanceAll.setCreditSourceQuarter(""
							+ (Double.parseDouble(Str.chgStrZero(accArticleBalanceSchema.getCreditSourceQuarter())) 
							+ Double.parseDouble(accSubVoucherSchema.getCreditSource())));

					// 本年原币借方发生额
					dbAccArticleBalanceAll.setDebitSourceYear(""
							+ (Double.parseDouble(Str.chgStrZero(accArticleBalanceSchema.getDebitSourceYear()))
							+ Double.parseDouble(accSubVoucherSchema.getDebitSource())));
					// 本年原币贷方发生额
					dbAccArticleBalanceAll.setCreditSourceYear(""
							+ (Double.parseDouble(Str.chgStrZero(accArticleBalanceSchema.getCreditSourceYear()))
							+ Double.parseDouble(accSubVoucherSchema.getCreditSource())));

					// 本期本币借方发生额
					double dbDebitDest1 = Double.parseDouble(ChgData.chgStrZero(accArticleBalanceSchema.getDebitDest().trim()))
							+ Double.parseDouble(accSubVoucherSchema.getDebitDest());
					// The voucher amounts are parsed without chgStrZero, so empty or null text
					// there makes Double.parseDouble throw. Only the stored side goes through
					// chgStrZero.
					dbAccArticleBalanceAll.setDebitDest(String.valueOf(dbDebitDest1));
					double dbCreditDest1 = Double.parseDouble(ChgData.chgStrZero(accArticleBalanceSchema.getCreditDest().trim())) 
							+ Double.parseDouble(accSubVoucherSchema.getCreditDest());
					dbAccArticleBalanceAll.setCreditDest(String.valueOf(dbCreditDest1));

					// 本季本币借方发生额
					dbAccArticleBalanceAll.setDebitDestQuarter(""
							+ (Double.parseDouble(Str.chgStrZero(accArticleBalanceSchema.getDebitDestQuarter())) 
							+ Double.parseDouble(accSubVoucherSchema.getDebitDest())));
					// 本季本币贷方发生额
					dbAccArticleBalanceAll.setCreditDestQuarter(""
							+ (Double.parseDouble(Str.chgStrZero(accArticleBalanceSchema.getCreditDestQuarter())) 
							+ Double.parseDouble(accSubVoucherSchema.getCreditDest())));

					// 本年本币借方发生额
					dbAccArticleBalanceAll.setDebitDestYear(""
							+ (Double.parseDouble(Str.chgStrZero(accArticleBalanceSchema.getDebitDestYear()))
							+ Double.parseDouble(accSubVoucherSchema.getDebitDest())));
					// 本年本币贷方发生额
					dbAccArticleBalanceAll.setCreditDestYear(""
							+ (Double.parseDouble(Str.chgStrZero(accArticleBalanceSchema.getCreditDestYear()))
							+ Double.parseDouble(accSubVoucherSchema.getCreditDest())));

					// 原币余额
					double dbBalanceSource1 = Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitSource().trim()))
							- Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditSource().trim()))
							+ Double.parseDouble(ChgData.chgStrZero(accArticleBalanceSchema.getBalanceSource().trim()));
					dbAccArticleBalanceAll.setBalanceSource("" + dbBalanceSource1);
					// 本币余额
					double dbBalanceDest1 = Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitDest().trim()))
							- Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditDest().trim()))
							+ Double.parseDouble(ChgData.chgStrZero(accArticleBalanceSchema.getBalanceDest().trim()));
					// Example: a stored BalanceDest of 300 with DebitDest 50 and CreditDest 80
					// gives 270.
					dbAccArticleBalanceAll.setBalanceDest(String.valueOf(dbBalanceDest1));

					// Flag is copied from the matched balance row; for a new key it comes from the
					// fresh schema created above.
					dbAccArticleBalanceAll.setFlag(accArticleBalanceSchema.getFlag().trim());
					// An existing key is updated in place and a new key is inserted, all on dbpool
					// inside the caller's transaction.
					if (blAccArticleBalanceAll.getSize() > 0)
						dbAccArticleBalanceAll.update(dbpool);
					else
						dbAccArticleBalanceAll.insert(dbpool);
				}
				// Moving to the next month here ends the loop once it passes the newest voucher
				// month.
				yearMonth = blAccMonthTrace.getNextYearMonth(yearMonth);
			}
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Empty entry point; running the class does nothing.
	 */
	public static void main(String[] args) {
	}
}
