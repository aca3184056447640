package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBook;
import com.sylarix.account.dbsvr.DBAccDailyCarryFwd;
import com.sylarix.account.dbsvr.DBAccDailyPrintTemp;
import com.sylarix.account.dbsvr.DBAccSubVoucher;
import com.sylarix.account.schema.AccDailyPrintTempSchema;
import com.sylarix.account.schema.AccDailyRecSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Date;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds three result holders and the database type. dailyRecView writes into blAccDailyRec and
 * dailyQuery into blAccDailyPrintTemp, so the getters must be read on the same instance after
 * those calls.
 */
public class BLAccDailyAccount {
	//日记账子表
	private BLAccSubVoucherHis blAccSubVoucherHis;
	//日记账流水记录（将日记账、日记账流水记录、期初余额表的数据合并）
	private BLAccDailyRec blAccDailyRec;
	/**
	 * Read once in the constructor from the DBTYPE setting. dailyRecView compares it with "ORACLE"
	 * and "DB2" to pick the SQL syntax for the day before the earliest daily record.
	 */
	private String strDBType;//数据库类型

	/**
	 * The String-only wrappers log each failure here before they roll back. Of the DbPool forms,
	 * only createDaily also logs; the others only rethrow.
	 */
	private static final Log logger = LogFactory
			.getLog(BLAccDailyAccount.class);

	/**
	 * Creates the three holders before anything else, so the getters return usable objects even
	 * when no query has run yet.
	 */
	public BLAccDailyAccount() {
		//日记账子表
		this.blAccSubVoucherHis = new BLAccSubVoucherHis();
		//日记账流水记录（将日记账、日记账流水记录、期初余额表的数据合并）
		this.blAccDailyRec = new BLAccDailyRec();
		//日记账打印临时表
		this.blAccDailyPrintTemp = new BLAccDailyPrintTemp();
		try {
			// 获取数据库类型
			strDBType = SysConfig.getProperty("DBTYPE");
		} catch (UserException e) {
			// A UserException from reading DBTYPE is logged and then rethrown wrapped in a
			// RuntimeException, so construction fails instead of going on with strDBType unset.
			logger.error("BLAccDailyAccount()", e);
			throw new RuntimeException(e);
		}
	}

	//此方法用以前台显示日记账子表的数据
	public BLAccSubVoucherHis getBLAccSubVoucherHis() {
		return blAccSubVoucherHis;
	}

	//此方法用以前台显示日记账流水表的数据
	public BLAccDailyRec getBLAccDailyRec() {
		// Returns the field that dailyRecView refills. createDaily and dailyQuery each declare a
		// local BLAccDailyRec with the same name, so their queries do not change what this getter
		// returns.
		return blAccDailyRec;
	}

	/**
	 * Row count of the last dailyRecView result. It includes one "本日合计" day-total row after the
	 * detail rows of each day that has records.
	 */
	public int getSizeSub() throws Exception {
		return blAccDailyRec.getSize();
	}

	/**
	 * Index i follows the order in which dailyRecView appended rows: ascending days, detail rows
	 * by VoucherNo within a day, and the day-total row last.
	 */
	public AccDailyRecSchema getArrSub(int i) throws Exception {
		return blAccDailyRec.getArr(i);
	}

	/**
	 * Appends through the same setArr call that dailyRecView uses for each detail and total row,
	 * so a row added here lands after whatever the last view produced.
	 */
	public void setArrSub(AccDailyRecSchema s) throws Exception {
		blAccDailyRec.setArr(s);
	}

	//日记账打印临时表的数据
	public BLAccDailyPrintTemp getBLAccDailyPrintTemp() {
		// Holds the print rows that dailyQuery reads back from AccDailyPrintTemp just before it
		// empties that table. Once dailyQuery returns, these rows exist here and no longer in the
		// table.
		return blAccDailyPrintTemp;
	}

	/**
	 * Declared after its getter but assigned in the constructor like the other holders. Each
	 * dailyQuery call reloads it by querying AccDailyPrintTemp.
	 */
	private BLAccDailyPrintTemp blAccDailyPrintTemp; //打印临时表

	/**
	 * Number of print rows from the last dailyQuery. These are one "上期结转" opening row, the detail
	 * rows, and the "本期累计"/"本年累计" pairs written at month changes and after the last record.
	 */
	public int getSize() throws Exception {
		return blAccDailyPrintTemp.getSize();
	}

	/**
	 * Rows arrive ordered by PrintPage and then SerialNo, which is the order dailyQuery requests
	 * when it reads the temp table back.
	 */
	public AccDailyPrintTempSchema getArr(int i) throws Exception {
		return blAccDailyPrintTemp.getArr(i);
	}

	/**
	 * 生成日记账入口函数
	 * @param iItemType 科目类型
	 * @param iCenterCode 核算单位代码
	 * @param iBranchCode 使用机构
	 * @param iOperateCode   操作员代码
	 * @param iOperateBranch 操作员机构代码
	 * @param iAccBookType 账簿类型
	 * @param iAccBookCode 账簿代码
	 * @param iAccountCode 银行账号
	 * @param iCloseDateStart 生成日记账起始日期
	 * @param iCloseDateEnd 生成日记账截至日期
	 * @throws UserException
	 * @throws Exception
	 * @throws SQLException
	 */
	public void createDaily(String iItemType, String iCenterCode,
			String iBranchCode, String iOperateCode, String iOperateBranch,
			String iAccBookType, String iAccBookCode, String iAccountCode,
			String iCloseDateStart, String iCloseDateEnd) throws UserException,
			Exception, SQLException {
		// Owns the pool for one call. The DbPool form does all its reads and writes inside this
		// transaction, so a failure at any step undoes the cancelled and the newly inserted daily
		// records together.
		DbPool dbpool = new DbPool();
		try {
			// The open runs inside the try, so a failure to open also reaches the catch blocks and
			// the finally close.
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			dbpool.beginTransaction();
			createDaily(dbpool, iItemType, iCenterCode, iBranchCode,
					iOperateCode, iOperateBranch, iAccBookType, iAccBookCode,
					iAccountCode, iCloseDateStart, iCloseDateEnd);
			dbpool.commitTransaction();
		}catch (SQLException se) {
			logger.error("createDaily(String, String, String, String, String, String, String, String, String, String)", se);
	         // Rolls back before rethrowing, so the caller sees the original exception. The three
	         // catch blocks differ only in the type they rethrow.
	         dbpool.rollbackTransaction();
	         throw se;
	     }catch (UserException ue) {
			logger.error("createDaily(String, String, String, String, String, String, String, String, String, String)", ue);
	         dbpool.rollbackTransaction();
	         throw ue;
		} catch (Exception e) {
			logger.error("createDaily(String, String, String, String, String, String, String, String, String, String)", e);
			dbpool.rollbackTransaction();
			throw e;
		} finally {
	         // Closes the pool on every path, after either the commit or the rollback.
	         dbpool.close();
		}
	}

	/**
	 * 此方法主要完成日记账功能
	 * @param dbpool 连接池对像
	 * @param iItemType 科目类型
	 * @param iCenterCode 核算单位代码
	 * @param iBranchCode 使用机构
	 * @param iOperateCode   操作员代码
	 * @param iOperateBranch 操作员机构代码
	 * @param iAccBookType 账簿类型
	 * @param iAccBookCode 账簿代码
	 * @param iAccountCode 银行账号
	 * @param iCloseDateStart 生成日记账起始日期
	 * @param iCloseDateEnd 生成日记账截至日期
	 * @throws UserException
	 * @throws Exception
	 * @throws SQLException
	 */
	public void createDaily(DbPool dbpool, String iItemType,
			String iCenterCode, String iBranchCode, String iOperateCode,
			String iOperateBranch, String iAccBookType, String iAccBookCode,
			String iAccountCode, String iCloseDateStart, String iCloseDateEnd)
			throws UserException, Exception, SQLException {
		// Working variables. strWherePart is rebuilt several times: for the overlap check, for the
		// cancel window, and for the voucher query.
		String operateCenterCode = "";
		String strWherePart = "";
		String iItemCode = ""; //科目代码
		BLAccUserPurview blAccUserPurview = new BLAccUserPurview(); //系统使用者或岗位所拥有的权限
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		BLAccDailyCarryFwd blAccDailyCarryFwd = new BLAccDailyCarryFwd();
		BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
		// This local shadows the field of the same name and is used here only for cancel, so
		// getBLAccDailyRec is unaffected.
		BLAccDailyRec blAccDailyRec = new BLAccDailyRec();
		DBAccSubVoucher dbAccSubVoucher;
		Vector AccSubVoucherSet;
		try {
			String strDate = "";

			// Resolves the operator's branch to its center code. The value feeds only the
			// permission check below, not the records built later.
			operateCenterCode = blPrpDcompany.getCenterCode(dbpool,
					iOperateBranch); //根据核算单位机构代码得到相应的核算单位代码
			boolean flag = blAccUserPurview.checkPurview(dbpool,
					operateCenterCode, iOperateCode, iBranchCode, iAccBookType,
					iAccBookCode); //检查权限,如果没权限则返回false
			// Without permission the method stops before it touches any table.
			if (!flag)
				throw new UserException(-96, -1167,
						"BLAccSubVoucher.creatDaily()", "你无权进行此操作！");

			// With a start date, the check below refuses regeneration when a carry-forward row
			// already exists exactly on that date. Without a start date, it refuses whenever any
			// carry-forward row exists for the key. iCloseDateStart must not be null, because trim
			// is called on it first.
			if (!iCloseDateStart.trim().equals("")) { //判断是否输入日期范围,如果输入的是一个日期范围，则要看是否与以前手动结转的日记账有日期重叠。
				if (iCloseDateStart == null || "".equals(iCloseDateStart)) {
		    	strWherePart = " ItemType='" + quoteValue(iItemType) + "' AND CenterCode='"
	        			+ quoteValue(iCenterCode) + "' AND BranchCode='" + quoteValue(iBranchCode)
	        			+ "' AND AccBookType='" + quoteValue(iAccBookType)
	        			+ "' AND AccBookCode='" + quoteValue(iAccBookCode)
	        			+ "' AND CloseDate is null ";
		    } else {
		    	// Matches carry-forward rows of this item type, center, branch and book whose
		    	// CloseDate equals the start date. Each value passes through quoteValue, so a
		    	// quote inside an input stays within its SQL literal.
		    	strWherePart = " ItemType='" + quoteValue(iItemType) + "' AND CenterCode='"
						+ quoteValue(iCenterCode) + "' AND BranchCode='" + quoteValue(iBranchCode)
						+ "' AND AccBookType='" + quoteValue(iAccBookType)
						+ "' AND AccBookCode='" + quoteValue(iAccBookCode)
						+ "' AND CloseDate='" + quoteValue(iCloseDateStart) + "' ";
		    }

				// The account filter applies only to bank journals (ItemType "1") with a non-empty
				// account. iAccountCode must be non-null, because equals is called on it.
				if (iItemType.equals("1") && !iAccountCode.equals("")) //判断是否是生成银行期日记账
					strWherePart = strWherePart + " AND AccountCode='"
							+ quoteValue(iAccountCode) + "'";
				blAccDailyCarryFwd.query(dbpool, strWherePart, 0);
				// Any match means that start date has already been carried forward. The whole call
				// then fails, and the wrapper rolls back.
				if (blAccDailyCarryFwd.getSize() != 0)
					throw new UserException(-96, -1167,
							"BLAccDailyAccount.creatDaily()", iCloseDateStart
									+ "的日记帐已经结转，不能再生成日记帐！");
			} else { //判断是否是空或全部日期
				// No start date: the same key without any date filter, so every carry-forward row
				// of the key counts.
				strWherePart = " ItemType='" + quoteValue(iItemType) + "' AND CenterCode='"
						+ quoteValue(iCenterCode) + "' AND BranchCode='" + quoteValue(iBranchCode)
						+ "' AND AccBookType='" + quoteValue(iAccBookType)
						+ "' AND AccBookCode='" + quoteValue(iAccBookCode)
						+ "'";
				if (iItemType.equals("1") && !iAccountCode.equals("")) //判断是否是生成银行期日记账
					strWherePart = strWherePart + " AND AccountCode='"
							+ quoteValue(iAccountCode) + "'";
				// Descending order puts the latest CloseDate first. The message therefore names
				// the date the new range has to pass; for example, rows closed on day 10 and day
				// 12 of a month make it name day 12.
				strWherePart = strWherePart + " Order By CloseDate DESC";
				blAccDailyCarryFwd.query(dbpool, strWherePart, 0); //查询以前手动结转的日记账是否有日期范围大于生成日记账的起始日期范围
				if (blAccDailyCarryFwd.getSize() > 0) { //如果有这样的数据，则生成日记账的日期范围不正确
					String temp = blAccDailyCarryFwd.getArr(0).getCloseDate()
							.trim();
					throw new UserException(-96, -1167,
							"BLAccSubVoucher.creatDaily()", "生成日期必须大于" + temp);
				}
			}

			// "0" selects item code 1001, and every other item type selects 1002. That code is
			// later placed into the voucher SQL without quoteValue, because it is always one of
			// these two constants.
			if (iItemType.trim().equals("0")) { //得到科目代码
				iItemCode = "1001"; //输入的科目为现金
			} else {
				iItemCode = "1002"; //输入的科目为银行
			}

			//生成日记账
			strWherePart = "CenterCode='" + quoteValue(iCenterCode)
					+ "' AND AccBookType='" + quoteValue(iAccBookType)
					+ "' AND AccBookCode='" + quoteValue(iAccBookCode) + "' AND BranchCode='"
					+ quoteValue(iBranchCode) + "' AND ItemType='" + quoteValue(iItemType) + "' ";
			// Builds the window of existing daily data to cancel: item type, center, branch and
			// book, narrowed by CloseDate to the requested range and, for bank journals, by
			// account. An empty start or end leaves that side of the range open.
			if (!iCloseDateStart.trim().equals(""))
				strWherePart = strWherePart + " AND CloseDate >= '"
						+ quoteValue(iCloseDateStart) + "'";
			if (!iCloseDateEnd.trim().equals(""))
				strWherePart = strWherePart + " AND CloseDate <= '"
						+ quoteValue(iCloseDateEnd) + "'";
			if (iItemType.equals("1") && !iAccountCode.equals("")) //判断是否是生成银行期日记账
				strWherePart = strWherePart + " AND AccountCode='"
						+ quoteValue(iAccountCode) + "'";
			// Cancels the existing daily records in the window before new ones are generated, so
			// running createDaily again over the same range starts from the cancelled state.
			blAccDailyRec.cancel(dbpool, strWherePart);
			// The extra filter is appended after the daily-record cancel, so it narrows only the
			// carry-forward cancel: carry-forward rows in the window with BalanceKind '1' are left
			// alone.
			strWherePart = strWherePart + " AND BalanceKind <> '1' ";
			blAccDailyCarryFwd.cancel(dbpool, strWherePart);

			// A second condition string for the voucher query. It uses the A alias of the
			// main-voucher tables and VoucherDate instead of CloseDate. No account filter is added
			// here, so every voucher line of the item code in range is read.
			strWherePart = "A.AccBookCode='" + quoteValue(iAccBookCode)
					+ "' AND A.AccBookType='" + quoteValue(iAccBookType)
					+ "' AND A.CenterCode='" + quoteValue(iCenterCode)
					+ "' AND A.BranchCode='" + quoteValue(iBranchCode) + "'";
			if (!iCloseDateStart.trim().equals(""))
				strWherePart = strWherePart + " AND A.VoucherDate >= '"
						+ quoteValue(iCloseDateStart) + "'";
			if (!iCloseDateEnd.trim().equals(""))
				strWherePart = strWherePart + " AND A.VoucherDate <= '"
						+ quoteValue(iCloseDateEnd) + "'";

			String strSQL = "";
			// The first branch reads the history tables AccMainVoucherHis and AccSubVoucherHis. It
			// joins main to sub on center, book, year-month and voucher number, and matches the
			// main BranchCode to sub column F26. DirecitonOther is aliased to DirectionOther, so
			// both branches expose the same column names.
			strSQL = "SELECT * FROM ((SELECT B.CenterCode,B.AccBookType,B.AccBookCode,B.YearMonth,"
					+ "B.VoucherNo,B.SuffixNo,B.ItemCode,"
					+ "B.F01,B.F02,B.F03,B.F04,B.F05,B.F06,B.F07,B.F08,B.F09,B.F10,"
					+ "B.F11,B.F12,B.F13,B.F14,B.F15,B.F16,B.F17,B.F18,B.F19,B.F20,"
					+ "B.F21,B.F22,B.F23,B.F24,B.F25,B.F26,B.F27,B.F28,B.F29,B.F30,"
					+ "B.DirectionIdx,B.DirecitonOther AS DirectionOther,B.Remark,B.CheckNo,B.Currency,"
					+ "B.ExchangeRate,B.DebitSource,B.CreditSource,"
					+ "B.DebitDest,B.CreditDest,B.Flag,B.VoucherDate "
					+ "FROM AccMainVoucherHis A,AccSubVoucherHis B "
					+ "WHERE A.CenterCode=B.CenterCode AND A.BranchCode=B.F26 "
					+ "AND A.AccBookType=B.AccBookType AND A.AccBookCode=B.AccBookCode "
					+ "AND A.YearMonth=B.YearMonth AND A.VoucherNo=B.VoucherNo "
					+ "AND B.ItemCode = '"
					+ iItemCode
					+ "' AND "
					+ strWherePart
					+ " )";
			// The second branch reads the same columns from the current voucher tables and leaves
			// out main vouchers whose VoucherFlag is '4'. UNION ALL keeps duplicates, so a voucher
			// found in both sets contributes both of its lines.
			strSQL = strSQL
					+ "UNION ALL"
					+
					// 当前凭证表中的数据（不含VoucherFlag为4的凭证）
					"(SELECT B.CenterCode,B.AccBookType,B.AccBookCode,B.YearMonth,"
					+ "B.VoucherNo,B.SuffixNo,B.ItemCode,"
					+ "B.F01,B.F02,B.F03,B.F04,B.F05,B.F06,B.F07,B.F08,B.F09,B.F10,"
					+ "B.F11,B.F12,B.F13,B.F14,B.F15,B.F16,B.F17,B.F18,B.F19,B.F20,"
					+ "B.F21,B.F22,B.F23,B.F24,B.F25,B.F26,B.F27,B.F28,B.F29,B.F30,"
					+ "B.DirectionIdx,B.DirectionOther AS DirectionOther,B.Remark,B.CheckNo,B.Currency,"
					+ "B.ExchangeRate,B.DebitSource,B.CreditSource,"
					+ "B.DebitDest,B.CreditDest,B.Flag,B.VoucherDate "
					+ "FROM AccMainVoucher A,AccSubVoucher B "
					+ "WHERE A.CenterCode=B.CenterCode AND A.BranchCode=B.F26 "
					+ "AND A.AccBookType=B.AccBookType AND A.AccBookCode=B.AccBookCode "
					+ "AND A.YearMonth=B.YearMonth AND A.VoucherNo=B.VoucherNo "
					+ "AND B.ItemCode = '" + iItemCode + "' AND "
					+ strWherePart + "AND A.VoucherFlag !='4' " + "))";
			// The union is wrapped as derived table T, so a single ORDER BY VoucherNo applies
			// across both sources. That fixes the order in which the lines are handed on below.
			strSQL = strSQL + " T ORDER BY VoucherNo ";
			AccSubVoucherSet = new Vector();
			dbAccSubVoucher = new DBAccSubVoucher();
			// Each element is an AccSubVoucherSchema and is cast back in the loop. The Vector
			// created two lines up is replaced by this result.
			AccSubVoucherSet = dbAccSubVoucher.findByConditions(dbpool, strSQL);
			ChgDate idate = new ChgDate();
			// Today's date, formatted yyyy-MM-dd. It is passed unchanged to every insertDailyRec
			// call, so all records from one call share it.
			strDate = idate.getCurrentTime("yyyy-MM-dd");

			for (int i = 0; i < AccSubVoucherSet.size(); i++) {
				dbAccSubVoucher = new DBAccSubVoucher();
				dbAccSubVoucher.setSchema((AccSubVoucherSchema) AccSubVoucherSet
						.get(i));
				// Lines whose F30 equals "2" after trimming get no daily record. F30 must be
				// non-null, or trim throws and the whole call rolls back.
				if (!dbAccSubVoucher.getF30()
						.trim().equals("2")) { //如果不是冲销的数据就可以生成日记账
					// Forwards the journal key and the operator from the call's arguments, not
					// from the voucher line. Every generated record therefore gets the requested
					// center and branch.
					dbAccSubVoucher.insertDailyRec(dbpool, iItemType,
							iAccBookType, iAccBookCode, iBranchCode,
							iCenterCode, iOperateCode, iOperateBranch, strDate);
				}
			}
		} catch (SQLException se) {
			// Logs and rethrows without a rollback, because the transaction belongs to whoever
			// passed in dbpool.
			logger.error("createDaily(DbPool, String, String, String, String, String, String, String, String, String, String)", se);
			throw se;
		}catch (UserException ue) {
			logger.error("createDaily(DbPool, String, String, String, String, String, String, String, String, String, String)", ue);
			throw ue;
		} catch (Exception e) {
			logger.error("createDaily(DbPool, String, String, String, String, String, String, String, String, String, String)", e);
			throw e;
		}
	}

	/**
	 * 日记账查询
	 * @param iItemType 
	 * @param iCenterCode 
	 * @param iBranchCode 
	 * @param iAccBookType 
	 * @param iAccountCode 
	 * @param iAccBookCode 
	 * @param iCloseDateStart 
	 * @param iCloseDateEnd
	 * @param iOperateCode 
	 * @param iOperateBranch 
	 * @param iPrintLine 
	 * @throws UserException
	 * @throws Exception
	 */
	public void dailyQuery(String iItemType, String iCenterCode,
			String iBranchCode, String iAccBookType, String iAccountCode,
			String iAccBookCode, String iCloseDateStart,
			String iCloseDateEnd, String iOperateCode, String iOperateBranch,
			int iPrintLine) throws UserException, Exception {
		// Here open and beginTransaction run before the try, so an exception from them leaves the
		// method directly, without the rollback or close below.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		dbpool.beginTransaction();
		try {
			dailyQuery(dbpool, iItemType, iCenterCode, iBranchCode,
					iAccBookType, iAccountCode, iAccBookCode, iCloseDateStart, iCloseDateEnd,
					iOperateCode, iOperateBranch, iPrintLine);
			// A commit is needed even though this is a query: the DbPool form inserts into
			// AccDailyPrintTemp and then deletes all of its rows within this transaction.
			dbpool.commitTransaction();		
		}catch (UserException ue) {
			logger.error("dailyQuery(String, String, String, String, String, String, String, String, String, String, int)", ue);
	         dbpool.rollbackTransaction();
	         throw ue;
		} catch (Exception e) {
			logger.error("dailyQuery(String, String, String, String, String, String, String, String, String, String, int)", e);
			dbpool.rollbackTransaction();
			throw e;
		} finally {
	         dbpool.close();
		}
	}
	
	/**
	 * 日记账查询
	 * @param dbpool 
	 * @param iItemType 
	 * @param iCenterCode 
	 * @param iBranchCode 
	 * @param iAccBookType 
	 * @param iAccountCode 
	 * @param iAccBookCode 
	 * @param iCloseDateStart 
	 * @param iCloseDateEnd
	 * @param iOperateCode 
	 * @param iOperateBranch 
	 * @param iPrintLine 
	 * @throws UserException
	 * @throws Exception
	 */
	public void dailyQuery(DbPool dbpool, String iItemType, String iCenterCode,
			String iBranchCode, String iAccBookType, String iAccountCode,
			String iAccBookCode, String iCloseDateStart,
			String iCloseDateEnd, String iOperateCode, String iOperateBranch,
			int iPrintLine) throws UserException, Exception {
		// Month and year accumulators for the "本期累计" and "本年累计" rows. The month sums reset at
		// every month change; the year debit and credit sums reset only when the year changes too.
		double sumDebitMonth = 0;
		double sumCreditMonth = 0;
		double sumBalanceMonth = 0;
		double sumDebitYear = 0;
		double sumCreditYear = 0;
		double sumBalanceYear = 0;
		// Opening figures taken from the carry-forward row found below. Only balanceChange is
		// written into the opening print row.
		double debitChange = 0.0;
		double creditChange = 0.0;
		double balanceChange = 0.0;
		double balanceTemp = 0.0;
		// intflag is the SerialNo of the next row written to AccDailyPrintTemp. It starts at 1 for
		// the opening row and grows by one for every row written, whether detail or total.
		int intflag = 1;
		// j counts processed records from 1, so j equals count exactly on the last record.
		int j = 1;
		// Page 0 holds the opening row, and detail rows start on page 1.
		int printPage = 0;
		int count = 0;

		String operateCenter = "";
		String strWherePart = "";
		String strSQL = "";
		String closeDateTemp = "";
		String changeDate = "";
		BLAccDailyCarryFwd blAccDailyCarryFwd = new BLAccDailyCarryFwd();
		BLAccDailyRec blAccDailyRec = new BLAccDailyRec();
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		BLAccUserPurview blAccUserPurview = new BLAccUserPurview();

		try {
			// dateDec returns the day before the start date as yyyy-MM-dd. An empty start date, or
			// one shorter than 8 characters, makes chageDate throw, so dailyQuery requires a start
			// date.
			String initDate = "";
			//查询的起始日期的前一天
			initDate = dateDec(iCloseDateStart);

			// On success dateDec returns a formatted date, so this branch looks for a
			// carry-forward row closed exactly on the day before the start.
			if (initDate != null && !"".equals(initDate)) {
				strWherePart = "CenterCode='" + iCenterCode
						+ "' AND BranchCode='" + iBranchCode
						+ "' AND AccBookType='" + iAccBookType
						+ "' AND AccBookCode='" + iAccBookCode
						+ "' AND ItemType='" + iItemType + "' AND CloseDate='"
						+ initDate + "'";
			} else {
				strWherePart = "CenterCode='" + iCenterCode
						+ "' AND BranchCode='" + iBranchCode
						+ "' AND AccBookType='" + iAccBookType
						+ "' AND AccBookCode='" + iAccBookCode
						+ "' AND ItemType='" + iItemType
						+ "' AND CloseDate is null";
			}
			// The account filter is added only when an account is given; null or blank keeps all
			// accounts of the item type.
			if (iAccountCode != null && !iAccountCode.trim().equals("")) {//判断是否为银行日记账
				strWherePart = strWherePart + " AND AccountCode='"
						+ iAccountCode + "'";
			}
			// Loads the carry-forward rows of the previous day into the local holder, which is
			// reused for every lookup that follows.
			blAccDailyCarryFwd.query(dbpool, strWherePart, 0);

			// Exactly one row on the previous day makes that day the opening date. Zero rows, or
			// more than one, fall through to the search below.
			if (blAccDailyCarryFwd.getSize() == 1) { //判断初始日期是否有结转数据
				changeDate = initDate;
			} else { //如果没有则取此前最近一次结转的日期，没有结转则取初始化数据的日期
				// Cash search: the latest BalanceKind '2' row before the previous day, or if none
				// exists, the earliest BalanceKind '1' row at any date. Neither query filters by
				// account.
				if (iItemType.trim().equals("0")) {
					strWherePart = "CenterCode='" + iCenterCode
							+ "' AND BranchCode='" + iBranchCode
							+ "' AND AccBookType='" + iAccBookType
							+ "' AND AccBookCode='" + iAccBookCode
							+ "' AND ItemType='" + iItemType
							+ "' AND CloseDate < '" + initDate
							+ "' AND BalanceKind='2' Order By CloseDate DESC ";
					blAccDailyCarryFwd.query(dbpool, strWherePart, 0);
					if (blAccDailyCarryFwd.getSize() == 0) {
						strWherePart = "CenterCode='" + iCenterCode
								+ "' AND BranchCode='" + iBranchCode
								+ "' AND AccBookType='" + iAccBookType
								+ "' AND AccBookCode='" + iAccBookCode
								+ "' AND ItemType='" + iItemType + "' "
								+ "AND BalanceKind='1' Order By CloseDate ";
						blAccDailyCarryFwd.query(dbpool, strWherePart, 0);
					}
				} else {
					// The bank search mirrors the cash search, but always filters by iAccountCode,
					// even when it is empty.
					strWherePart = "CenterCode='" + iCenterCode
							+ "' AND BranchCode='" + iBranchCode
							+ "' AND AccBookType='" + iAccBookType
							+ "' AND AccBookCode='" + iAccBookCode
							+ "' AND ItemType='" + iItemType + "' "
							+ "AND CloseDate < '" + initDate + "' "
							+ "AND AccountCode='" + iAccountCode
							+ "' AND BalanceKind='2' Order By CloseDate DESC ";
					blAccDailyCarryFwd.query(dbpool, strWherePart, 0);
					if (blAccDailyCarryFwd.getSize() == 0) {
						strWherePart = "CenterCode='" + iCenterCode
								+ "' AND BranchCode='" + iBranchCode
								+ "' AND AccBookType='" + iAccBookType
								+ "' AND AccBookCode='" + iAccBookCode
								+ "' AND ItemType='" + iItemType + "' "
								+ "AND AccountCode='" + iAccountCode
								+ "' AND BalanceKind='1' Order By CloseDate";
						blAccDailyCarryFwd.query(dbpool, strWherePart, 0);
					}
				}
				// With no candidate at all, the opening date stays empty, and the lookups below
				// use CloseDate is null instead of a date.
				if (blAccDailyCarryFwd.getSize() == 0) {
					changeDate = "";
				} else {
					// The first row is the wanted one in either query: DESC order gives the latest
					// '2' row, and ascending order gives the earliest '1' row.
					changeDate = blAccDailyCarryFwd.getArr(0).getCloseDate()
							.trim();
				}
			}
			// Loads the carry-forward row at the opening date. Its DebitSource, CreditSource and
			// BalanceSource must be numeric strings, because they are parsed after trim with no
			// blank check.
			if (iItemType.trim().equals("0")) { //判断是否是现金日记账
				if (changeDate != null && !"".equals(changeDate)) {
					strWherePart = "CenterCode='" + iCenterCode
							+ "' AND BranchCode='" + iBranchCode
							+ "' AND AccBookType='" + iAccBookType
							+ "' AND AccBookCode='" + iAccBookCode
							+ "' AND ItemType='" + iItemType
							+ "' AND CloseDate='" + changeDate + "'";
				} else {
					strWherePart = "CenterCode='" + iCenterCode
							+ "' AND BranchCode='" + iBranchCode
							+ "' AND AccBookType='" + iAccBookType
							+ "' AND AccBookCode='" + iAccBookCode
							+ "' AND ItemType='" + iItemType
							+ "' AND CloseDate is null";
				}

				blAccDailyCarryFwd.query(dbpool, strWherePart, 0);

				// If several rows share the date, only the first matching row is used.
				if (blAccDailyCarryFwd.getSize() > 0) { //计算初始余额
					debitChange = Double.parseDouble(blAccDailyCarryFwd
							.getArr(0).getDebitSource().trim());
					creditChange = Double.parseDouble(blAccDailyCarryFwd
							.getArr(0).getCreditSource().trim());
					balanceChange = Double.parseDouble(blAccDailyCarryFwd
							.getArr(0).getBalanceSource().trim());

				}
				if (changeDate != null && !"".equals(changeDate)) {
					strSQL = " Select sum(DebitSource),Sum(CreditSource) From AccDailyCarryFwd Where CenterCode='"
							+ iCenterCode
							+ "' AND BranchCode='"
							+ iBranchCode
							+ "' AND AccBookType='"
							+ iAccBookType
							+ "' AND AccBookCode='"
							+ iAccBookCode
							+ "' AND ItemType='"
							+ iItemType
							+ "' AND CloseDate < '" + changeDate + "'";
				} else {
					strSQL = " Select sum(DebitSource),Sum(CreditSource) From AccDailyCarryFwd Where CenterCode='"
							+ iCenterCode
							+ "' AND BranchCode='"
							+ iBranchCode
							+ "' AND AccBookType='"
							+ iAccBookType
							+ "' AND AccBookCode='"
							+ iAccBookCode
							+ "' AND ItemType='"
							+ iItemType
							+ "' AND CloseDate is NULL";
				}
				// Adds the summed DebitSource and CreditSource of the carry-forward rows closed
				// before the opening date to the opening debit and credit. A NULL sum reads as 0
				// through getDouble.
				ResultSet resultSet = dbpool.query(strSQL);
				if (resultSet.next()) {
					debitChange += resultSet.getDouble(1);
					creditChange += resultSet.getDouble(2);
				}
				resultSet.close();
			} else { //计算银行日记账初始余额
				// Same opening calculation for bank journals, with every query also restricted to
				// iAccountCode.
				if (changeDate != null && !"".equals(changeDate)) {
					strWherePart = "CenterCode='" + iCenterCode
							+ "' AND BranchCode='" + iBranchCode
							+ "' AND AccBookType='" + iAccBookType
							+ "' AND AccBookCode='" + iAccBookCode
							+ "' AND ItemType='" + iItemType + "' "
							+ "AND CloseDate='" + changeDate + "' "
							+ "AND AccountCode='" + iAccountCode + "'";
				} else {
					strWherePart = "CenterCode='" + iCenterCode
							+ "' AND BranchCode='" + iBranchCode
							+ "' AND AccBookType='" + iAccBookType
							+ "' AND AccBookCode='" + iAccBookCode
							+ "' AND ItemType='" + iItemType + "' "
							+ "AND CloseDate is null " + " AND AccountCode='"
							+ iAccountCode + "'";
				}
				blAccDailyCarryFwd.query(dbpool, strWherePart, 0);

				if (blAccDailyCarryFwd.getSize() > 0) {
					debitChange = Double.parseDouble(blAccDailyCarryFwd
							.getArr(0).getDebitSource().trim());
					creditChange = Double.parseDouble(blAccDailyCarryFwd
							.getArr(0).getCreditSource().trim());
					balanceChange = Double.parseDouble(blAccDailyCarryFwd
							.getArr(0).getBalanceSource().trim());
				}
				if (changeDate != null && !"".equals(changeDate)) {
					strSQL = " Select sum(DebitSource),Sum(CreditSource) From AccDailyCarryFwd Where CenterCode='"
							+ iCenterCode
							+ "' AND BranchCode='"
							+ iBranchCode
							+ "' AND AccBookType='"
							+ iAccBookType
							+ "' AND AccBookCode='"
							+ iAccBookCode
							+ "' AND ItemType='"
							+ iItemType
							+ "' AND CloseDate < '"
							+ changeDate
							+ "' AND AccountCode='"
							+ iAccountCode + "'";
				} else {
					strSQL = " Select sum(DebitSource),Sum(CreditSource) From AccDailyCarryFwd Where CenterCode='"
							+ iCenterCode
							+ "' AND BranchCode='"
							+ iBranchCode
							+ "' AND AccBookType='"
							+ iAccBookType
							+ "' AND AccBookCode='"
							+ iAccBookCode
							+ "' AND ItemType='"
							+ iItemType
							+ "' AND CloseDate is NULL "
							+ " AND AccountCode='" + iAccountCode + "'";
				}
				ResultSet resultSet = dbpool.query(strSQL);
				if (resultSet.next()) {
					debitChange += resultSet.getDouble(1);
					creditChange += resultSet.getDouble(2);
				}
				resultSet.close();
			} //if(iItemType.trim().equals("0"))的结束

			//写入上期结转行
			if (intflag == 1) {
				// intflag is still 1 here, so this writes the opening row as serial 1 on page 0,
				// carrying the opening balance. The positional VALUES list depends on the column
				// order of AccDailyPrintTemp.
				strSQL = "Insert Into AccDailyPrintTemp Values(" + intflag
						+ "," + printPage + ",'',NULL,'','','','上期结转','','',0,0," + balanceChange
						+ ",'','') ";
				dbpool.insert(strSQL);
				intflag++;
			}
			//分页打印查询数据
			printPage = 1;
			// Detail rows start on page 1. Only rows whose CloseDate lies in the inclusive
			// start–end range and whose BalanceSource is filled are printed; dailyCheck is the
			// step in this class that fills it.
			strWherePart = " CenterCode='" + iCenterCode + "' AND BranchCode='"
					+ iBranchCode + "' AND AccBookType='" + iAccBookType
					+ "' AND AccBookCode='" + iAccBookCode + "' AND ItemType='"
					+ iItemType + "' AND CloseDate >= '" + iCloseDateStart
					+ "' AND CloseDate <= '" + iCloseDateEnd + "'";
			strWherePart = strWherePart + " AND BalanceSource is not null ";
			// Unlike the opening lookup, the account filter here depends on ItemType "1" rather
			// than on whether an account was given.
			if (iItemType.trim().equals("1")) { //判断是否为银行日记账
				strWherePart = strWherePart + " AND AccountCode='"
						+ iAccountCode + "'";
			}
			// Sorting by CloseDate and then SerialNo makes the records arrive in date order, which
			// the month-change test below depends on.
			strWherePart = strWherePart + " Order By CloseDate,SerialNo ";
			blAccDailyRec.query(dbpool, strWherePart, 0);

			// count is fixed before the loop, so the test count == j can mark the last record.
			count = blAccDailyRec.getSize();
			for (int i = 0; i < blAccDailyRec.getSize(); i++) {

				// Null or blank amounts on the loaded rows become "0", so that every parseDouble
				// further down succeeds.
				if (blAccDailyRec.getArr(i).getDebitDest() == null
						|| blAccDailyRec.getArr(i).getDebitDest().trim()
								.equals("")) {
					blAccDailyRec.getArr(i).setDebitDest("0");
				}
				if (blAccDailyRec.getArr(i).getCreditDest() == null
						|| blAccDailyRec.getArr(i).getCreditDest().trim()
								.equals("")) {
					blAccDailyRec.getArr(i).setCreditDest("0");
				}
				if (blAccDailyRec.getArr(i).getBalanceDest() == null
						|| blAccDailyRec.getArr(i).getBalanceDest().trim()
								.equals("")) {
					blAccDailyRec.getArr(i).setBalanceDest("0");
				}
				if (blAccDailyRec.getArr(i).getDebitSource() == null
						|| blAccDailyRec.getArr(i).getDebitSource().trim()
								.equals("")) {
					blAccDailyRec.getArr(i).setDebitSource("0");
				}
				if (blAccDailyRec.getArr(i).getCreditSource() == null
						|| blAccDailyRec.getArr(i).getCreditSource().trim()
								.equals("")) {
					blAccDailyRec.getArr(i).setCreditSource("0");
				}
				if (blAccDailyRec.getArr(i).getBalanceSource() == null
						|| blAccDailyRec.getArr(i).getBalanceSource().trim()
								.equals("")) {
					blAccDailyRec.getArr(i).setBalanceSource("0");
				}
				// On the first record intflag is 2, because only the opening row has been written.
				// closeDateTemp therefore starts as that record's own date, and no month change is
				// detected for it.
				if (intflag == 2) {
					closeDateTemp = blAccDailyRec.getArr(i).getCloseDate()
							.trim();
				}
				// iPrintLine must be greater than 1, because a value of 1 makes the modulo divide
				// by zero. With 21, the page number rises when intflag is 20, 40, 60 and so on.
				// The test runs once per record, while intflag also counts the total rows written
				// in between.
				if (intflag % (iPrintLine - 1) == 0) {
					printPage++;

				}
				//月份变化时写入上月的本期累计、本年累计
				if (closeDateTemp.trim().length() > 7) {
					// closeDateTemp stays empty until the first record, and the length guard skips
					// the test then. After that, characters 5–6 (the month) of the previous and
					// current dates are compared.
					if (!closeDateTemp.substring(5, 7).equals(
							blAccDailyRec.getArr(i).getCloseDate().substring(5,
									7))) {
						// The balance before the current record, backed out from it as BalanceDest
						// plus CreditDest minus DebitDest. For example, BalanceDest 600,
						// CreditDest 100 and DebitDest 0 give 700 as the balance that closed the
						// previous month.
						sumBalanceYear = Double.parseDouble(blAccDailyRec
								.getArr(i).getBalanceDest())
								+ Double.parseDouble(blAccDailyRec.getArr(i)
										.getCreditDest())
								- Double.parseDouble(blAccDailyRec.getArr(i)
										.getDebitDest());
						sumBalanceMonth = Double.parseDouble(blAccDailyRec
								.getArr(i).getBalanceDest())
								+ Double.parseDouble(blAccDailyRec.getArr(i)
										.getCreditDest())
								- Double.parseDouble(blAccDailyRec.getArr(i)
										.getDebitDest());
						// Writes the previous month's "本期累计" row with the accumulated month debit
						// and credit and the balance just derived, on the page computed for the
						// current record.
						strSQL = " Insert Into AccDailyPrintTemp Values('"
								+ intflag
								+ "','"
								+ printPage
								+ "','"
								+ iItemType
								+ "','','','','','本期累计','','','"
								+ sumDebitMonth + "','" + sumCreditMonth
								+ "','" + sumBalanceMonth + "','','') ";
						dbpool.insert(strSQL);
				
						intflag++;

						// The "本年累计" row follows, with the running year sums, on the same page.
						strSQL = " Insert Into AccDailyPrintTemp Values('"
								+ intflag
								+ "','"
								+ printPage
								+ "','"
								+ iItemType
								+ "','','','','','本年累计','','','"
								+ sumDebitYear + "','" + sumCreditYear + "','"
								+ sumBalanceYear + "','','') ";
						dbpool.insert(strSQL);
						
						intflag++;
	
						// The year sums reset only when characters 0–3 differ as well, so a month
						// change within one year keeps accumulating them.
						if (!closeDateTemp.substring(0, 4).equals(
								blAccDailyRec.getArr(i).getCloseDate()
										.substring(0, 4))) {
							sumDebitYear = 0;
							sumCreditYear = 0;

						}
						// The month sums restart for the new month. The current record is added to
						// them only after its own print row is written.
						sumDebitMonth = 0;
						sumCreditMonth = 0;
					}
				}

				// Copies the daily record into a print-temp row. CloseDate, BalanceDest and Remark
				// are trimmed, so they must be non-null; the other copied fields may be null.
				DBAccDailyPrintTemp dbAccDailyPrintTemp = new DBAccDailyPrintTemp();
				//根据日记帐查询结果（借贷、余额），填充临时表
				dbAccDailyPrintTemp.setCloseDate(blAccDailyRec.getArr(i)
						.getCloseDate().trim());
				dbAccDailyPrintTemp.setBalanceDest(blAccDailyRec.getArr(i)
						.getBalanceDest().trim());
				dbAccDailyPrintTemp.setCheckNo(blAccDailyRec.getArr(i)
						.getCheckNo());
				dbAccDailyPrintTemp.setCheckType(blAccDailyRec.getArr(i)
						.getCheckType());
				dbAccDailyPrintTemp.setDebitDest(blAccDailyRec.getArr(i)
						.getDebitDest());
				dbAccDailyPrintTemp.setCreditDest(blAccDailyRec.getArr(i)
						.getCreditDest());
				dbAccDailyPrintTemp.setItemType(blAccDailyRec.getArr(i)
						.getItemType());
				dbAccDailyPrintTemp.setItemCode(blAccDailyRec.getArr(i)
						.getItemCode());
				dbAccDailyPrintTemp.setOperateCode(blAccDailyRec.getArr(i)
						.getOperateCode());
				dbAccDailyPrintTemp.setVoucherNo(blAccDailyRec.getArr(i)
						.getVoucherNo());
				dbAccDailyPrintTemp.setRemark(blAccDailyRec.getArr(i)
						.getRemark().trim());
				// PrintPage and SerialNo are set as strings from the counters, which places this
				// row after any total rows just written.
				dbAccDailyPrintTemp.setPrintPage(""+printPage);
				dbAccDailyPrintTemp.setSerialNo(""+intflag);

				// Inserts through the caller's pool, inside the same transaction as the opening
				// and total rows.
				dbAccDailyPrintTemp.insert(dbpool);

				// The month and year sums take each record's DebitDest and CreditDest, already
				// defaulted to "0" when blank. sumBalanceMonth adds the BalanceDest values.
				sumDebitMonth = sumDebitMonth
						+ Double.parseDouble(dbAccDailyPrintTemp.getDebitDest());
				sumCreditMonth = sumCreditMonth
						+ Double.parseDouble(dbAccDailyPrintTemp
								.getCreditDest());
				sumDebitYear = sumDebitYear
						+ Double.parseDouble(dbAccDailyPrintTemp.getDebitDest());
				sumCreditYear = sumCreditYear
						+ Double.parseDouble(dbAccDailyPrintTemp
								.getCreditDest());
				sumBalanceMonth = sumBalanceMonth
						+ Double.parseDouble(dbAccDailyPrintTemp
								.getBalanceDest());
				// Remembers this record's date for the month test on the next record.
				closeDateTemp = dbAccDailyPrintTemp.getCloseDate();
				intflag++;
				//最后一条记录后写入本期累计、本年累计
				if (closeDateTemp.substring(0, 4).equals(
						dbAccDailyPrintTemp.getCloseDate().substring(0, 4))) {
					if (closeDateTemp.substring(5, 7).equals(
							dbAccDailyPrintTemp.getCloseDate().substring(5, 7))) {
						// count == j holds only on the last record. There the closing month and
						// year rows are written, with the last record's BalanceDest as their
						// balance. For example, with three records j runs 1, 2, 3, and only the
						// third iteration writes them.
						if (count == j) {
							sumBalanceYear = sumBalanceYear + sumBalanceMonth;
							strSQL = " Insert Into AccDailyPrintTemp Values('"
									+ intflag
									+ "','"
									+ printPage
									+ "','"
									+ iItemType
									+ "','','','','','本期累计','','','"
									+ sumDebitMonth
									+ "','"
									+ sumCreditMonth
									+ "','"
									+ dbAccDailyPrintTemp.getBalanceDest()
									+ "','','') ";

							dbpool.insert(strSQL);
							intflag++;
							strSQL = " Insert Into AccDailyPrintTemp Values('"
									+ intflag
									+ "','"
									+ printPage
									+ "','"
									+ iItemType
									+ "','','','','','本年累计','','','"
									+ sumDebitYear
									+ "','"
									+ sumCreditYear
									+ "','"
									+ dbAccDailyPrintTemp.getBalanceDest()
									+ "','','') ";
							dbpool.insert(strSQL);
							intflag++;
						}
					}
				}
				j++;
			} //for循环结束
			
		//读取打印临时表
			strWherePart = "1=1 Order By PrintPage,SerialNo";
			// Reads back every row of AccDailyPrintTemp, not only this call's rows, into the
			// instance holder, in print order.
			blAccDailyPrintTemp.query(dbpool,strWherePart,0);
		//清空打印临时表
			strSQL = " Delete From AccDailyPrintTemp Where 1=1";
			// Empties the whole table after reading it, inside the same transaction. The rows then
			// remain only in blAccDailyPrintTemp.
			dbpool.delete(strSQL);

		} catch (UserException ue) {
			// Rethrows without logging or rollback; the String-only wrapper handles both.
			throw ue;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 此方法主要完成日记账复核功能
	 * @param iItemType 科目类型
	 * @param iCenterCode 核算单位代码
	 * @param iBranchCode 使用机构
	 * @param iAccBookType 
	 * @param iAccBookCode 
	 * @param iAccountCode 银行帐号
	 * @param iCurrency 
	 * @param iCarryFwdToDate 
	 * @param iDetailIdx 
	 * @param iOperateCode 操作员代码
	 * @param iOperateBranch 操作员机构代码
	 * @throws UserException
	 * @throws Exception
	 */
	public void dailyCheck(String iItemType, String iCenterCode,
			String iBranchCode, String iAccBookType, String iAccBookCode,
			String iAccountCode, String iCurrency, String iCarryFwdToDate, String iDetailIdx,
			String iOperateCode, String iOperateBranch)
			throws UserException, Exception {
		// Opens and begins before the try, as dailyQuery does. All days processed by the DbPool
		// form commit together, so a failure on a later day also rolls back the earlier days.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		dbpool.beginTransaction();
		try {
			dailyCheck(dbpool, iItemType, iCenterCode, iBranchCode,
					iAccBookType, iAccBookCode, iAccountCode, iCurrency,
					iCarryFwdToDate, iDetailIdx, iOperateCode, iOperateBranch);
			dbpool.commitTransaction();
		}  catch (UserException ue) {
			logger.error("dailyCheck(String, String, String, String, String, String, String, String, String, String, String)", ue);
			dbpool.rollbackTransaction();
	         throw ue;
		} catch (Exception e) {
			logger.error("dailyCheck(String, String, String, String, String, String, String, String, String, String, String)", e);
			dbpool.rollbackTransaction();
			throw e;
		} finally {
	         dbpool.close();
		}
	}
	
	/**
	 * 此方法主要完成日记账复核功能
	 * @param dbpool 连接池对像
	 * @param iItemType 科目类型
	 * @param iCenterCode 核算单位代码
	 * @param iBranchCode 使用机构
	 * @param iAccBookType 
	 * @param iAccBookCode 
	 * @param iAccountCode 银行帐号
	 * @param iCurrency 
	 * @param iCarryFwdToDate 
	 * @param iDetailIdx 
	 * @param iOperateCode 操作员代码
	 * @param iOperateBranch 操作员机构代码
	 * @throws UserException
	 * @throws Exception
	 * @throws SQLException
	 */
	public void dailyCheck(DbPool dbpool, String iItemType, String iCenterCode,
			String iBranchCode, String iAccBookType, String iAccBookCode,
			String iAccountCode, String iCurrency, String iCarryFwdToDate,String iDetailIdx, String iOperateCode,
			String iOperateBranch) throws UserException, Exception, SQLException {
		String operateCenter = "";
		String strWherePart = "";
		String balanceKind = "";
		String saveNature = "";
		String maxDate = "";
		String minDate = "";
		String strSql = "";
		String date = "";
		String startDate = "";
		String dateTemp = "";
		String monthStat = "";
		String centerCode = "";
		String accountCodeTemp = "";
		String currencyTemp = "";
		double balance1 = 0;
		double balance2 = 0;
		double currBalanceSource = 0;
		double currBalanceDest = 0;
		
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		BLAccUserPurview blAccUserPurview = new BLAccUserPurview();
		BLAccDailyCarryFwd blAccDailyCarryFwd = new BLAccDailyCarryFwd();
		DBAccDailyCarryFwd dbAccDailyCarryFwd = new DBAccDailyCarryFwd();
		DecimalFormat decFormat = new DecimalFormat("0.00");
		
		try {
			//权限校验
			if (logger.isDebugEnabled()) logger.debug("dailyCheck(DbPool, String, String, String, String, String, String, String, String, String, String, String) - 权限校验" );
			
			// Same permission check as in createDaily. Without permission, nothing is read or
			// written.
			operateCenter = blPrpDcompany.getCenterCode(dbpool, iOperateBranch);
			boolean flag = blAccUserPurview.checkPurview(dbpool, operateCenter, iOperateCode, iBranchCode, iAccBookType, iAccBookCode);
			if (!flag) {
				throw new UserException(-98, -1167, "", "你无权进行此操作！");
			}
			//其余校验
			if (logger.isDebugEnabled()) logger.debug("dailyCheck(DbPool, String, String, String, String, String, String, String, String, String, String, String) - 其余校验" );
			//初始化校验
			if (logger.isDebugEnabled()) logger.debug("dailyCheck(DbPool, String, String, String, String, String, String, String, String, String, String, String) - 初始化校验" );
			ChgDate chaDate = new ChgDate();
			// Today as yyyy-MM-dd. It becomes the OperateDate of each new carry-forward row and
			// the latest allowed first day to process.
			String today = chaDate.getCurrentTime("yyyy-MM-dd");
			
			// Finds the center code through the branch's book assignment with ValidStatus '1'.
			// Carry-forward rows written per group use this value, while the queries use
			// iCenterCode.
			strWherePart = "BranchCode='" + iBranchCode
										+ "' AND AccBookType='" + iAccBookType
										+ "' AND AccBookCode='" + iAccBookCode
										+ "' AND ValidStatus='1'";
			BLAccBookBranch blAccBookBranch = new BLAccBookBranch();
			blAccBookBranch.query(dbpool, strWherePart, 0);
			
			// Without a valid assignment the run stops here, before any check on journal data.
			if (blAccBookBranch.getSize() == 0) {
				throw new UserException(-98, -1167, "", "获取核算单位失败");
			}
			centerCode = blAccBookBranch.getArr(0).getCenterCode().trim();
			
			// An empty account is replaced by "ZZZ" for this LIKE pattern and reset to empty right
			// after the string is built, so the rest of the method still sees the empty value. The
			// same swap repeats around the account queries further down.
			if (iAccountCode.equals("")) {
				iAccountCode = "ZZZ";
			}
			strWherePart = " ItemType='" + iItemType + "' AND CenterCode='" + iCenterCode
										+ "' AND BranchCode='" + iBranchCode + "' AND AccBookType='" + iAccBookType
										+ "' AND AccBookCode='" + iAccBookCode
										+ "' AND AccountCode LIKE '" + iAccountCode + "'"
										+ " AND BalanceKind='4'";
			if (iAccountCode.equals("ZZZ")) {
				iAccountCode = "";
			}
			
			// Any BalanceKind '4' row for the key stops the run; the message asks the user to
			// finish that initialization first.
			blAccDailyCarryFwd.query(dbpool, strWherePart, 0);
			if (blAccDailyCarryFwd.getSize() > 0) {
				throw new UserException(-98, -1167, "", "尚有正在初始化日记账,请先进行日记账初始");
			}
			
			//获取存款性质
			if (logger.isDebugEnabled()) logger.debug("dailyCheck(DbPool, String, String, String, String, String, String, String, String, String, String, String) - 获取存款性质" );
			if (iAccountCode.equals("")) {
				iAccountCode = "ZZZ";
			}
			strWherePart = " ItemType='" + iItemType + "' AND CenterCode='" + iCenterCode
										+ "' AND BranchCode='" + iBranchCode + "' AND AccBookType='" + iAccBookType
										+ "' AND AccBookCode='" + iAccBookCode
										+ "' AND AccountCode LIKE '" + iAccountCode + "'";
			if (iAccountCode.equals("ZZZ")) {
				iAccountCode = "";
			}
			
			// Counts all carry-forward rows for the key and account pattern, whatever their
			// BalanceKind. Exactly one row selects '1' as the base kind and any other count
			// selects '2'. Zero rows also select '2' and then fail at the minDate check.
			blAccDailyCarryFwd.query(dbpool, strWherePart, 0);
			//只有一条结转记录时取初始数据，否则取复核生成的数据
			if (blAccDailyCarryFwd.getSize() == 1) {
				balanceKind = "1";
			} else {
				balanceKind = "2";
			}
			boolean getMinFlag = false;
			//指定了银行账号时查询该账号信息
			if (iAccountCode != null && !iAccountCode.trim().equals("*")
					&& !iAccountCode.trim().equals("%") && !iAccountCode.trim().equals("")
					&& iItemType.trim().equals("1")) {
				
				BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
				if (iAccountCode.equals("")) {
					strWherePart = " AccountCode='ZZZ'";
				} else {
					strWherePart = " AccountCode='" + iAccountCode.trim() + "'";
				}
				
				blAccBankAccount.query(dbpool, strWherePart, 0);
			}
	
			if (iAccountCode.equals("")) {
				iAccountCode = "ZZZ";
			}
			// Finds the latest CloseDate per account and currency for the base kind. The pattern
			// is iAccountCode, or "ZZZ" when it is empty.
			strSql = "Select AccountCode,Currency,Max(CloseDate) From AccDailyCarryFwd "
										+ "Where ItemType='" + iItemType + "' AND CenterCode='" + iCenterCode
										+ "' AND BranchCode='" + iBranchCode + "' AND AccBookType='" + iAccBookType
										+ "' AND AccBookCode='" + iAccBookCode 
										+ "' AND AccountCode LIKE '" + iAccountCode + "'"
										+ " AND BalanceKind='" + balanceKind + "'"
										+ " Group By AccountCode,Currency";
			if (iAccountCode.equals("ZZZ")) {
				iAccountCode = "";
			}
			ResultSet resultSet = dbpool.query(strSql);
			// Keeps the earliest of those latest dates: dateCompare(minDate, d) is true when
			// minDate is later, so minDate moves back. For example, accounts last closed on day 12
			// and day 10 give day 10, so processing resumes where the least advanced account
			// stopped.
			while (resultSet.next()) {
				accountCodeTemp = resultSet.getString(1).trim();
				currencyTemp = resultSet.getString(2).trim();

				if (maxDate.equals("")) {
					maxDate = resultSet.getDate(3) + "";
				}
				if (minDate.equals("")) {
					minDate = resultSet.getDate(3) + "";
				}
				if (resultSet.getDate(3) != null && dateCompare(minDate, resultSet.getDate(3) + "")) {
					minDate = resultSet.getDate(3) + "";
				}
			}
			resultSet.close();
			// No rows of the base kind means the journal was never initialized, and the run stops
			// with that message.
			if (minDate.equals("")) {
				throw new UserException(-98, -1167, "", "请进行日记账初始化");
			}
			//上期结转日期
			maxDate = minDate;
			//结转日期(复核日期)
			date = dateAdd(maxDate);
			//结转日期修正
			date = chageDate(date);
			ChgDate trtTool = new ChgDate();
			// date is the day after minDate, rewritten by chageDate into yyyy/MM/dd form. It must
			// not be later than today.
			if (dateCompare(date, today)) {
				throw new UserException(-98, -1167, "", "结转日期" + date + "不能大于本日");
			}
			//获取系统同步设置
			strWherePart = "1=1";
			BLAccSynConst blAccSynConst = new BLAccSynConst();
			
			blAccSynConst.query(dbpool, strWherePart, 0);
			// startDate is the first day to process and dateTemp is the last. Both are compared
			// with dateCompare, so both need year, month and day at the fixed positions.
			startDate = date;
			dateTemp = iCarryFwdToDate;
			// A startDate later than iCarryFwdToDate means the target day has already been carried
			// forward.
			if (dateCompare(startDate, dateTemp)) {
				throw new UserException(-98, -1167, "", dateTemp + "的日记帐已经结转！");
			}
			//检查结转期间内是否有未生成记帐的原始凭证
			strWherePart = "AccBookType='" + iAccBookType
										+ "' AND AccBookCode='" + iAccBookCode
										+ "' AND CenterCode='" + iCenterCode
										+ "' AND F26='" + iBranchCode + "'"
										+ " AND PolicyDate>='" + startDate + "'"
										+ " AND PolicyDate<='" + dateTemp + "'";
			// Any raw voucher in the processing range that still has VoucherFlag '0' blocks the
			// run. Cash journals look at PayWay values starting with '1'; bank journals look at
			// values starting with '2' plus the account.
			if (iItemType.equals("0")) {
				strWherePart = strWherePart + " AND PayWay like '1%'"
										+ " AND VoucherFlag='0'";
			} else {
				strWherePart = strWherePart + " AND PayWay like '2%' "
										+ " AND AccountCode='" + iAccountCode + "'"
										+ " AND VoucherFlag='0'";
			}
			BLAccRawVoucher blAccRawVoucher = new BLAccRawVoucher();
			blAccRawVoucher.query(dbpool, strWherePart, 0);
			
			if (blAccRawVoucher.getSize() > 0) {
				throw new UserException(-98, -1167, "", "还有未生成记帐的原始凭证，不能进行日记帐结转！");
			}
			//执行复核
			if (logger.isDebugEnabled()) logger.debug("dailyCheck(DbPool, String, String, String, String, String, String, String, String, String, String, String) - 生成日记帐(结转起始日期：" + startDate + "结转终止日期：" + dateTemp + ")");


			// date1 is one day ahead of date. When characters 8–9 of date1 are "01", date is the
			// last day of a month.
			String date1 = dateAdd(date);
			// k is 1 only on the first pass and grows with every pass, so the ledger check runs at
			// most once, and only when the first processed day ends a month.
			int k=1;
			// The loop has no condition of its own; it ends only through the return after a pass
			// or through an exception.
			for
				(boolean flag1=true;flag1;)
			{
				if (date1.substring(8, 10).equals("01") && k==1) {
					if (logger.isDebugEnabled()) logger.debug("dailyCheck(DbPool, String, String, String, String, String, String, String, String, String, String, String) - 总帐日记帐核对" );
					// checkDailyLedger compares the general-ledger and journal balances for date
					// and throws on a mismatch. This happens before any update is made.
					checkDailyLedger(dbpool, iAccBookType, iAccBookCode, iBranchCode, iCenterCode, iAccountCode, iItemType, date, balanceKind);
					k = k+1;
				}
				//未指定帐号、币别时按全部处理
				if (iAccountCode == null || iAccountCode.trim().equals("")) {
					iAccountCode = "%";
				}
				if (iCurrency == null || iCurrency.trim().equals("")) {
					iCurrency = "%";
				}
				if (iDetailIdx == null) {
					iDetailIdx = "";
				}
				//先取出上日余额
				if (logger.isDebugEnabled()) logger.debug("dailyCheck(DbPool, String, String, String, String, String, String, String, String, String, String, String) - 取出上日余额" );
				//当前处理的币别、帐户代码、详细标记
				String currency = "@";
				// "@" marks that no group has started yet. A record whose values differ from it
				// opens a group and loads that group's starting balance.
				String accountCode = "@";
				String detailIdx = "@";
				// Selects the day's records whose balance columns are both null, ordered by
				// account, currency and SerialNo, so that the records of each group arrive
				// together.
				if (date != null && !"".equals(date)) {
					strWherePart = "ItemType='" + iItemType
										+ "' AND CenterCode='" + iCenterCode
										+ "' AND BranchCode='" + iBranchCode
										+ "' AND AccBookType='" + iAccBookType
										+ "' AND AccBookCode='" + iAccBookCode
										+ "' AND CloseDate='" + date + "'"
										+ " AND AccountCode LIKE '" + iAccountCode + "'"
										+ " AND Currency LIKE '" + iCurrency + "'"
										+ " AND BalanceSource is null AND BalanceDest is null "
										+ " Order By AccountCode,Currency,SerialNo ";
				} else {
					strWherePart = "ItemType='" + iItemType
										+ "' AND CenterCode='" + iCenterCode
										+ "' AND BranchCode='" + iBranchCode
										+ "' AND AccBookType='" + iAccBookType
										+ "' AND AccBookCode='" + iAccBookCode
										+ "' AND CloseDate is null"
										+ "' AND AccountCode LIKE '" + iAccountCode + "'"
										+ " AND Currency LIKE '" + iCurrency + "'"
										+ " AND BalanceSource is null AND BalanceDest is null "
										+ " Order By AccountCode,Currency,SerialNo ";
				}
				
				//查询需要进行复核的记录列表
				BLAccDailyRec blAccDailyRec = new BLAccDailyRec();

				// A new holder on each pass, so records from the previous day do not mix in.
				blAccDailyRec.query(dbpool, strWherePart, 0);
						
				// Day totals across every record of the pass. They are not reset per group and are
				// written only into the last carry-forward row.
				double debitSource = 0.0;
				double debitDest = 0.0;
				double creditSource = 0.0;
				double creditDest = 0.0;

				for (int i = 0; i < blAccDailyRec.getSize(); i++) {
					// Null amounts default to "0" so the parsing below succeeds. Blank strings are
					// not defaulted here.
					if (blAccDailyRec.getArr(i).getDebitDest() == null) {
						blAccDailyRec.getArr(i).setDebitDest("0");
					}
					if (blAccDailyRec.getArr(i).getDebitSource() == null) {
						blAccDailyRec.getArr(i).setDebitSource("0");
					}
					if (blAccDailyRec.getArr(i).getCreditDest() == null) {
						blAccDailyRec.getArr(i).setCreditDest("0");
					}
					if (blAccDailyRec.getArr(i).getCreditSource() == null) {
						blAccDailyRec.getArr(i).setCreditSource("0");
					}
					
					// Key fields are set on the shared dbAccDailyCarryFwd for each record. When a
					// new group opens, setSchema below replaces them with the loaded row.
					dbAccDailyCarryFwd.setItemType(iItemType);
					dbAccDailyCarryFwd.setCenterCode(centerCode);
					dbAccDailyCarryFwd.setBranchCode(iBranchCode);
					dbAccDailyCarryFwd.setAccBookCode(iAccBookCode);
					dbAccDailyCarryFwd.setAccBookType(iAccBookType);
					dbAccDailyCarryFwd.setAccountCode(blAccDailyRec.getArr(i).getAccountCode().trim());
					dbAccDailyCarryFwd.setCurrency(blAccDailyRec.getArr(i).getCurrency().trim());
					// Cash records group by currency and DetailIdx; bank records group by account
					// and DetailIdx.
					if (iItemType.equals("0")) {
						//判断币别和详细标记是否有变化
						if (currency.equals(blAccDailyRec.getArr(i).getCurrency().trim())
								&& detailIdx.equals(blAccDailyRec.getArr(i).getDetailIdx().trim())) {
							// Within the same group, the movement fields of the pending row are
							// zeroed. The group's row is inserted when the next group starts.
							dbAccDailyCarryFwd.setDebitSource("0");
							dbAccDailyCarryFwd.setDebitDest("0");
							dbAccDailyCarryFwd.setCreditSource("0");
							dbAccDailyCarryFwd.setCreditDest("0");
						} else {
							// The write is skipped for the very first group, whose sentinels are
							// still "@". Otherwise the finished group's running balances are
							// stored for date with BalanceKind '2'.
							if (!currency.equals("@") || !detailIdx.equals("@")) {
							//存储期末余额
								dbAccDailyCarryFwd.setBalanceSource(""+currBalanceSource);
								dbAccDailyCarryFwd.setBalanceDest(""+currBalanceDest);
								dbAccDailyCarryFwd.setYearMonth(blAccDailyRec.getArr(i).getYearMonth().trim());
								dbAccDailyCarryFwd.setCloseDate(date);
								dbAccDailyCarryFwd.setOperateDate(today);
								dbAccDailyCarryFwd.setBalanceKind("2");
								dbAccDailyCarryFwd.setOperateCode(iOperateCode);
								dbAccDailyCarryFwd.setOperateBranch(iOperateBranch);
								dbAccDailyCarryFwd.insert(dbpool);						
							}
							
							//初始化新币别、详细标记的期初余额
							if (chageDate(maxDate) != null && !"".equals(chageDate(maxDate))) {
								// The new group's opening row comes from the previous day's
								// carry-forward (maxDate converted by chageDate). It is restricted
								// by account pattern only, and the first row in DESC order is
								// used.
								strWherePart = "ItemType='" + iItemType
										+ "' AND CenterCode='" + iCenterCode
										+ "' AND BranchCode='" + iBranchCode
										+ "' AND AccBookType='" + iAccBookType
										+ "' AND AccBookCode='" + iAccBookCode
										+ "' AND CloseDate='" + chageDate(maxDate) + "'"
										+ " AND AccountCode LIKE '" + iAccountCode + "'";
							} else {
								strWherePart = "ItemType='" + iItemType
										+ "' AND CenterCode='" + iCenterCode
										+ "' AND BranchCode='" + iBranchCode
										+ "' AND AccBookType='" + iAccBookType
										+ "' AND AccBookCode='" + iAccBookCode
										+ "' AND CloseDate is null"
										+ " AND AccountCode LIKE '" + iAccountCode + "'";
							}
							strWherePart = strWherePart + " Order By CloseDate DESC";
							blAccDailyCarryFwd.query(dbpool, strWherePart, 0);
							
							// A missing opening row aborts the whole run, with the WHERE text in
							// the message, and the wrapper rolls back every day done so far.
							if (blAccDailyCarryFwd.getSize() == 0) {
								throw new UserException(-98, -1167, "", "从AccDailyCarryFwd表中获取的数据数为0<br>strWherePart=" + strWherePart);
							}
							// The loaded row becomes the base of the group's next insert, with its
							// movements zeroed. Its balances become the group's starting running
							// balance.
							dbAccDailyCarryFwd.setSchema(blAccDailyCarryFwd.getArr(0));
							dbAccDailyCarryFwd.setDebitSource("0");
							dbAccDailyCarryFwd.setDebitDest("0");
							dbAccDailyCarryFwd.setCreditSource("0");
							dbAccDailyCarryFwd.setCreditDest("0");
							currency = blAccDailyRec.getArr(i).getCurrency().trim();
							detailIdx = blAccDailyRec.getArr(i).getDetailIdx().trim();
							accountCode = blAccDailyRec.getArr(i).getAccountCode().trim();

							currBalanceSource = Double.parseDouble(dbAccDailyCarryFwd.getBalanceSource().trim());
							currBalanceDest = Double.parseDouble(dbAccDailyCarryFwd.getBalanceDest().trim());
						}
					} else {
						//银行日记帐处理,判断帐户代码、详细标记是否有变化
						if (!accountCode.equals(blAccDailyRec.getArr(i).getAccountCode().trim())
							|| !detailIdx.equals(blAccDailyRec.getArr(i).getDetailIdx().trim())) {
						// Bank variant of the same steps. Here maxDate is used without chageDate,
						// and a new group is recognized by account and DetailIdx.
						if (!accountCode.equals("@") || !detailIdx.equals("@")) {
							//存储期末余额
							dbAccDailyCarryFwd.setBalanceSource(""+currBalanceSource);
							dbAccDailyCarryFwd.setBalanceDest(""+currBalanceDest);
							dbAccDailyCarryFwd.setYearMonth(blAccDailyRec.getArr(i).getYearMonth().trim());
							dbAccDailyCarryFwd.setCloseDate(date);
							dbAccDailyCarryFwd.setOperateDate(today);
							dbAccDailyCarryFwd.setBalanceKind("2");
							dbAccDailyCarryFwd.setOperateCode(iOperateCode);
							dbAccDailyCarryFwd.setOperateBranch(iOperateBranch);
							dbAccDailyCarryFwd.insert(dbpool);
						}
						//初始化新帐户、详细标记的期初余额
						if (maxDate != null && !"".equals(maxDate)) {
							strWherePart = "ItemType='" + iItemType
										+ "' AND CenterCode='" + iCenterCode
										+ "' AND BranchCode='" + iBranchCode
										+ "' AND AccBookType='" + iAccBookType
										+ "' AND AccBookCode='" + iAccBookCode
										+ "' AND CloseDate='" + maxDate + "'"
										+ " AND AccountCode LIKE '" + iAccountCode + "'";
						} else {
							strWherePart = "ItemType='" + iItemType
										+ "' AND CenterCode='" + iCenterCode
										+ "' AND BranchCode='" + iBranchCode
										+ "' AND AccBookType='" + iAccBookType
										+ "' AND AccBookCode='" + iAccBookCode
										+ "' AND CloseDate is null"
										+ "' AND AccountCode LIKE '" + iAccountCode + "'";
						}

						strWherePart = strWherePart + " Order By CloseDate DESC";
						blAccDailyCarryFwd.query(dbpool, strWherePart, 0);
						
						if (blAccDailyCarryFwd.getSize() == 0) {
							throw new UserException(-98, -1167, "", "从AccDailyCarryFwd表中获取的数据数为0<br>strWherePart=" + strWherePart);
						}
						dbAccDailyCarryFwd.setSchema(blAccDailyCarryFwd.getArr(0));
						dbAccDailyCarryFwd.setDebitSource("0");
						dbAccDailyCarryFwd.setDebitDest("0");
						dbAccDailyCarryFwd.setCreditSource("0");
						dbAccDailyCarryFwd.setCreditDest("0");
						detailIdx = blAccDailyRec.getArr(i).getDetailIdx().trim();
						accountCode = blAccDailyRec.getArr(i).getAccountCode().trim();

						currBalanceSource = Double.parseDouble(dbAccDailyCarryFwd.getBalanceSource().trim());
						currBalanceDest = Double.parseDouble(dbAccDailyCarryFwd.getBalanceDest().trim());
						}
					}
					//累计借贷发生额并计算当前余额
					debitSource = debitSource + Double.parseDouble(blAccDailyRec.getArr(i).getDebitSource().trim());
					creditSource = creditSource + Double.parseDouble(blAccDailyRec.getArr(i).getCreditSource().trim());
					debitDest = debitDest + Double.parseDouble(blAccDailyRec.getArr(i).getDebitDest().trim());
					creditDest = creditDest + Double.parseDouble(blAccDailyRec.getArr(i).getCreditDest().trim());
	
					// The running balance after this record is the previous balance plus debit
					// minus credit, in both columns. For example, a starting BalanceSource of 1000
					// with debit 200 and credit 50 gives 1150.
					currBalanceSource = currBalanceSource + Double.parseDouble(blAccDailyRec.getArr(i).getDebitSource().trim()) - Double.parseDouble(blAccDailyRec.getArr(i).getCreditSource().trim());
					currBalanceDest = currBalanceDest + Double.parseDouble(blAccDailyRec.getArr(i).getDebitDest().trim()) - Double.parseDouble(blAccDailyRec.getArr(i).getCreditDest().trim());
					// Writes the running balances to this record by SerialNo. Because the balances
					// are then filled, a later run's "balance is null" selection no longer picks
					// the record.
					strSql = " Update AccDailyRec Set BalanceSource='" + currBalanceSource
											+ "',BalanceDest='" + currBalanceDest + "'"
											+ " Where SerialNo=" + blAccDailyRec.getArr(i).getSerialNo().trim() + " ";


					dbpool.update(strSql);
					// Sets the first character of the voucher's Flag to '1' and keeps characters
					// 2–10 through substr and || concatenation. For example, "0000000000" becomes
					// "1000000000".
					strSql = " Update AccMainVoucher set Flag='1'||substr(Flag,2,9)"
										+ " Where CenterCode = '"+blAccDailyRec.getArr(i).getCenterCode()+"'"
										+ " And AccBookType = "+"'"+blAccDailyRec.getArr(i).getAccBookType()+"'"
										+ " And AccBookCode = "+"'"+blAccDailyRec.getArr(i).getAccBookCode()+"'"
										+ " And YearMonth = "+"'"+blAccDailyRec.getArr(i).getYearMonth()+"'"
										+ " And VoucherNo = "+"'"+blAccDailyRec.getArr(i).getVoucherNo()+"'";
					dbpool.update(strSql);

				}
				//最后一条帐需要保存
				if (!accountCode.equals("@") || !currency.equals("@") || !detailIdx.equals("@")) {
					//存储期末余额
					dbAccDailyCarryFwd.setAccBookCode(iAccBookCode);
					// Writes the last group's row with the last record's account, currency and
					// year-month, the final running balances, and the day's debit and credit
					// totals. It runs only when at least one record was processed, and sets the
					// center to iCenterCode.
					dbAccDailyCarryFwd.setAccBookType(iAccBookType);
					dbAccDailyCarryFwd.setCenterCode(iCenterCode);
					dbAccDailyCarryFwd.setBranchCode(iBranchCode);
					dbAccDailyCarryFwd.setItemType(iItemType);
					dbAccDailyCarryFwd.setAccountCode(blAccDailyRec.getArr(blAccDailyRec.getSize()-1).getAccountCode().trim());
					dbAccDailyCarryFwd.setCurrency(blAccDailyRec.getArr(blAccDailyRec.getSize()-1).getCurrency().trim());
					dbAccDailyCarryFwd.setBalanceSource(""+currBalanceSource);
					dbAccDailyCarryFwd.setBalanceDest(""+currBalanceDest);
					dbAccDailyCarryFwd.setYearMonth(blAccDailyRec.getArr(blAccDailyRec.getSize()-1).getYearMonth().trim());
					dbAccDailyCarryFwd.setCloseDate(date);
					dbAccDailyCarryFwd.setOperateDate(today);
					dbAccDailyCarryFwd.setOperateCode(iOperateCode);
					dbAccDailyCarryFwd.setBalanceKind("2");
					dbAccDailyCarryFwd.setDebitDest(""+debitDest);
					dbAccDailyCarryFwd.setDebitSource(""+debitSource);
					dbAccDailyCarryFwd.setCreditDest(""+creditDest);
					dbAccDailyCarryFwd.setCreditSource(""+creditSource);
					dbAccDailyCarryFwd.insert(dbpool);
				}
				//将所有未成功结转的帐户和日期生成期初余额
				accountCode = iAccountCode;
				// Carries unchanged balances forward. Every row closed on the previous day for the
				// account pattern is copied to date unless a row for that account and currency
				// already exists there.
				if (maxDate != null && !"".equals(maxDate)) {
					strWherePart = "ItemType='" + iItemType
											+ "' AND BranchCode='" + iBranchCode
											+ "' AND AccBookType='" + iAccBookType
											+ "' AND AccBookCode='" + iAccBookCode
											+ "' AND CloseDate='" + maxDate + "'"
											+ " AND AccountCode LIKE '" + accountCode + "'";
				} else {
					strWherePart = "ItemType='" + iItemType
										+ "' AND BranchCode='" + iBranchCode
										+ "' AND AccBookType='" + iAccBookType
										+ "' AND AccBookCode='" + iAccBookCode
										+ "' AND CloseDate is null"
										+ " AND AccountCode LIKE '" + accountCode + "'";
				}
				blAccDailyCarryFwd.query(dbpool, strWherePart, 0);
				for (int i = 0; i < blAccDailyCarryFwd.getSize(); i++) {
					int count = 0;
					if (date != null && !"".equals(date)) {
						strWherePart = "ItemType='" + iItemType
											+ "' AND BranchCode='" + iBranchCode
											+ "' AND AccBookType='" + iAccBookType
											+ "' AND AccBookCode='" + iAccBookCode
											+ "' AND CloseDate='" + date + "'"
											+ " AND AccountCode LIKE '" + blAccDailyCarryFwd.getArr(i).getAccountCode().trim() + "'"
											+ " AND Currency LIKE '" + blAccDailyCarryFwd.getArr(i).getCurrency().trim() + "'";
					} else {
						strWherePart = "ItemType='" + iItemType
											+ "' AND BranchCode='" + iBranchCode
											+ "' AND AccBookType='" + iAccBookType
											+ "' AND AccBookCode='" + iAccBookCode
											+ "' AND CloseDate is null"
											+ " AND AccountCode LIKE '" + blAccDailyCarryFwd.getArr(i).getAccountCode().trim() + "'"
											+ " AND Currency LIKE '" + blAccDailyCarryFwd.getArr(i).getCurrency().trim() + "'";
					}
					BLAccDailyCarryFwd blAccDailyCarryFwdTemp = new BLAccDailyCarryFwd();
					blAccDailyCarryFwdTemp.query(dbpool, strWherePart, 0);
					count = blAccDailyCarryFwdTemp.getSize();
					// A copied row keeps the previous balances, with zero movements and
					// BalanceKind '2', so accounts without records that day still get a closing
					// row.
					if (count <= 0) {
						dbAccDailyCarryFwd.setSchema(blAccDailyCarryFwd.getArr(i));
						dbAccDailyCarryFwd.setAccountCode(blAccDailyCarryFwd.getArr(i).getAccountCode());
						dbAccDailyCarryFwd.setCurrency(blAccDailyCarryFwd.getArr(i).getCurrency());
						dbAccDailyCarryFwd.setCloseDate(date);
						dbAccDailyCarryFwd.setOperateDate(today);
						dbAccDailyCarryFwd.setBalanceKind("2");
						dbAccDailyCarryFwd.setOperateCode(iOperateCode);
						dbAccDailyCarryFwd.setOperateBranch(iOperateBranch);
						dbAccDailyCarryFwd.setDebitSource("0");
						dbAccDailyCarryFwd.setCreditSource("0");
						dbAccDailyCarryFwd.setDebitDest("0");
						dbAccDailyCarryFwd.setCreditDest("0");
						dbAccDailyCarryFwd.insert(dbpool);
					}
				}
				//判断是否需要结转下一天 ，是否已经达到最后结转日期
				date = dateAdd(date);
				// Moves to the next day and returns once the date passes iCarryFwdToDate, so the
				// range is inclusive. For example, with the last close on day 10 and a target of
				// day 12, passes run for days 11 and 12, and the method returns when date reaches
				// day 13.
				if (dateCompare(date, dateTemp)) {
					return;
				}
				k = k+1;
				// maxDate advances together with date, so the next pass reads the day just written
				// as its opening balances.
				maxDate = dateAdd(maxDate);
			}
			
		}  catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * 此方法主要完成日期比较功能:第一个日期是否晚于第二个日期
	 * @param date1 第一个日期
	 * @param date2 第二个日期
	 * @return boolean
	 * @throws Exception
	 */
	public boolean dateCompare(String date1, String date2) throws Exception {
		// Blank strings compare as not later. The method returns true only when date1 is strictly
		// later, comparing year, then month, then day as integers; equal dates give false.
		if (date1.trim().equals("") || date2.trim().equals(""))
			return false;
		try {
			if (Integer.parseInt(date1.substring(0, 4)) > Integer.parseInt(date2
					.substring(0, 4))) {
				return true;
			} else if (Integer.parseInt(date1.substring(0, 4)) == Integer
					.parseInt(date2.substring(0, 4))) {
				// When the years are equal and date1's month is smaller, the equal-month test
				// fails and the method falls through to false.
				if (Integer.parseInt(date1.substring(5, 7)) > Integer.parseInt(date2
						.substring(5, 7))) {
					return true;
				} else if (Integer.parseInt(date1.substring(0, 4)) == Integer
						.parseInt(date2.substring(0, 4))
						&& Integer.parseInt(date1.substring(5, 7)) == Integer
								.parseInt(date2.substring(5, 7))) {
					// The day is parsed from position 8 to the end, so trailing text such as a
					// time part makes parseInt throw. For example, the same year and month with
					// days 10 and 09 give true.
					if (Integer.parseInt(date1.substring(8, date1.length())) > Integer
							.parseInt(date2.substring(8, date2.length()))) {
						return true;
					}
				}
			}
		}  catch (Exception e) {
			throw e;
		}
		return false;
	}
	
	/**
	 * 此方法主要完成日期加一操作
	 * @param idate 要加一的日期
	 * @return String
	 * @throws Exception
	 */
	public String dateAdd(String idate) throws Exception {
		try {
			// Parses idate with the library Date type and sets its DATE field to the current value
			// plus one. The result is then read back and reformatted by ChgDate.toFormat.
			Date rtnDate = new Date(idate);
			String strDate = "";
			rtnDate.set(Date.DATE, rtnDate.get(Date.DATE) + 1);
			strDate = rtnDate.getString(Date.YEAR + Date.MONTH + Date.DATE);
			strDate = new ChgDate().toFormat(strDate);
			return strDate;
		}  catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 此方法主要完成日期减一操作
	 * @param idate 要减一的日期
	 * @return String
	 * @throws Exception
	 */
	public String dateDec(String idate) throws Exception {
		try {
			// Normalizes the input to yyyy/MM/dd first, because the deprecated
			// java.util.Date(String) constructor used next parses that form.
			idate = chageDate(idate);

			java.util.Date date = new java.util.Date(idate);
			// Subtracts 86,400,000 ms, which is 24 hours, from the parsed local midnight. The
			// result is then printed as yyyy-MM-dd.
			long i = date.getTime() - 86400 * 1000;
			date = new java.util.Date(i);

			ChgDate chgDate = new ChgDate();
			String strDate = chgDate.toString(date, "yyyy-MM-dd");

			return strDate;
		}  catch (Exception e) {
			throw e;
		}
	}

	//将日期转换为yyyy/MM/dd格式
	public String chageDate(String idate) throws Exception {
		try {
			// Inputs shorter than 8 characters after trimming are rejected with an Exception.
			if (idate.trim().length() < 8)
				throw new Exception("日期格式出错！");
			// Character 4 decides the form. '/' returns the input unchanged; '-' needs at least 10
			// characters and is rebuilt as yyyy/MM/dd; anything else is read as compact yyyyMMdd,
			// so an 8-digit value becomes yyyy/MM/dd.
			String temp = idate.substring(4, 5);
			if (!temp.equals("/")) {
				if (temp.equals("-")) {
					if (idate.trim().length() < 10)
						throw new Exception("日期格式出错！标准日期格式为：yyyy-MM-dd！");
					idate = idate.substring(0, 4) + "/"
							+ idate.substring(5, 7) + "/"
							+ idate.substring(8, 10);
				} else {
					idate = idate.substring(0, 4) + "/" + idate.substring(4, 6)
							+ "/" + idate.substring(6, 8);
				}
			}
			return idate;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 取得总帐余额表中现金/银行帐户的余额
	 * @param iItemType 科目类型
	 * @param iCenterCode 核算单位代码
	 * @param iBranchCode 使用机构
	 * @param iDate 日期
	 * @return double
	 * @throws UserException
	 * @throws Exception
	 */
	public double queryData1(DbPool dbpool,String iItemType, String iCenterCode, String iBranchCode,
			String iAccBookType, String iAccBookCode,String iCurrency,
			String iAccountCode, String iDate) throws UserException, Exception {//查询总帐数据

		double balance1 = 0;
		String strSQL = "";
		try {

			// Cash reads item 1001; bank reads item 1002 for the account held in F29. Both sum
			// BalanceSource in AccDetailBalance for currency 'BWB' and the year-month built from
			// characters 0–3 and 5–6 of iDate.
			if (iItemType.equals("0")) {
			strSQL = "Select Sum(BalanceSource) From AccDetailBalance "
									+ "Where CenterCode='" + iCenterCode
									+ "' AND AccBookType='" + iAccBookType
									+ "' AND AccBookCode='" + iAccBookCode
									+ "' AND F26='" + iBranchCode
									+ "' AND Currency='BWB"
									+ "' AND YearMonth='" + iDate.substring(0, 4)
									+ iDate.substring(5, 7)
									+ "' AND ItemCode='1001'";
				ResultSet resultSet = dbpool.query(strSQL);
				if (resultSet.next()) {
					// A NULL sum, which is what happens when no row matches, leaves balance1 at 0.
					if (resultSet.getString(1) != null)
						balance1 = resultSet.getDouble(1);
					}
				resultSet.close();
			} else {

				strSQL = "Select Sum(BalanceSource) From AccDetailBalance "
										+ "Where CenterCode='" + iCenterCode
										+ "' AND AccBookType='" + iAccBookType
										+ "' AND AccBookCode='" + iAccBookCode
										+ "' AND F26='" + iBranchCode
										+ "' AND Currency='BWB"
										+ "' AND YearMonth='" + iDate.substring(0, 4)
										+ iDate.substring(5, 7)
										+ "' AND ItemCode='1002'"
										+ " AND F29='" + iAccountCode + "'";
				ResultSet resultSet = dbpool.query(strSQL);
				if (resultSet.next()) {
					if (resultSet.getString(1) != null) {
						balance1 = resultSet.getDouble(1);
					}
				}
				resultSet.close();
			}
			return balance1;
		}  catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 取得总帐余额轨迹表中现金/银行帐户的余额
	 * @param iItemType 科目类型
	 * @param iCenterCode 核算单位代码
	 * @param iBranchCode 使用机构
	 * @param iDate 日期
	 * @return double
	 * @throws UserException
	 * @throws Exception
	 */
	public double queryData2(DbPool dbpool, String iItemType, String iCenterCode, String iBranchCode,
			String iAccBookType, String iAccBookCode,String iCurrency,
			String iAccountCode, String iDate) throws UserException, Exception {
 		// The default year-month is the four-digit year followed by the two-digit month, in the
 		// yyyyMM form the trace table is queried with.
 		String yearMonth = iDate.substring(0,4) + iDate.substring(5, 7);
		double balance1 = 0;
		String strSQL = "";
		String strWherePart = "";
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

		try {
 			// Only month 12 consults AccMonthTrace; every other month uses the plain year-month.
 			if (iDate.substring(5, 7).equals("12")) {
				//根据AccBookType、AccBookCode查询AccMonthTrace表，看本年的年结账是否结成功，
				//如果结成功则取YearMonth=本年年份 + "JS"的数据，否则取YearMonth=本年年份+"12"的数据
				strWherePart = "CenterCode='" + iCenterCode + "' AND AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode + "' AND YearMonth='" + iDate.substring(0,4) + "JS" + "'";
				blAccMonthTrace.query(dbpool, strWherePart, 0);
				if (blAccMonthTrace.getSize() > 0 && blAccMonthTrace.getArr(0).getAccMonthStat().trim().equals("7")) {
					yearMonth = iDate.substring(0,4) + "JS";
				}
			}
			// Same cash/bank split and sums as queryData1, but read from AccDetailBalTrace with
			// the chosen year-month.
			if (iItemType.equals("0")) {
				strSQL = "Select Sum(BalanceSource) From AccDetailBalTrace Where CenterCode='" + iCenterCode + "' AND AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode
							+ "' AND F26='" + iBranchCode
							+ "' AND Currency='BWB"
							+ "' AND YearMonth='" + yearMonth
							+ "' AND ItemCode='1001'";
				ResultSet resultSet = dbpool.query(strSQL);
				if (resultSet.next()) {
					if (resultSet.getString(1) != null)
						balance1 = resultSet.getDouble(1);
				}
				resultSet.close();
			} else {
				strSQL = "Select Sum(BalanceSource) From AccDetailBalTrace Where CenterCode='" + iCenterCode + "' AND AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode
							+ "' AND F26='" + iBranchCode
							+ "' AND Currency='BWB"
							+ "' AND YearMonth='" + yearMonth
							+ "' AND ItemCode='1002'"
							+ " AND F29='" + iAccountCode
							+ "'";
				ResultSet resultSet = dbpool.query(strSQL);
				if (resultSet.next()) {
					if (resultSet.getString(1) != null)
						balance1 = resultSet.getDouble(1);
				}
				
				resultSet.close();
			}
			return balance1;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 取得日记账的总金额现金记帐/银行帐户的总金额
	 * @param iItemType 科目类型
	 * @param iCenterCode 核算单位代码
	 * @param iBranchCode 使用机构
	 * @param iDate 日期
	 * @return double
	 * @throws UserException
	 * @throws Exception
	 */
	public double queryData4(DbPool dbpool, String iItemType, String iCenterCode,
			String iBranchCode, String iAccBookType, String iAccBookCode,
			String iCurrency, String iAccountCode, String iDate)
			throws UserException, Exception {
		String yearMonth = iDate.substring(0,4) + iDate.substring(5, 7);
		String strSQL = "";
		String strWherePart = "";
		double total = 0;
		BLAccDailyCarryFwd blAccDailyCarryFwd = new BLAccDailyCarryFwd();

		try {
			
			if (iItemType.equals("0")) {
			// For each DetailIdx, finds the latest carry-forward date on or before iDate in the
			// given currency. The journal balance at iDate is that row's balance plus the later
			// movements.
			strSQL = "Select DetailIdx,Max(CloseDate) From AccDailyCarryFwd Where CenterCode='" + iCenterCode + "' AND ItemType='" + iItemType + "' " +
						"AND AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode + "' AND BranchCode='" + iBranchCode + "' AND Currency='" + iCurrency + "' " +
						"AND CloseDate <= '" + iDate + "' Group By DetailIdx ";
				ResultSet resultSet = dbpool.query(strSQL);
				while (resultSet.next()) {
					resultSet.getString(1);
					// getDate yields a java.sql.Date, whose string form is yyyy-MM-dd, and that
					// string is placed into the CloseDate conditions below.
					String dateTmp = "" + resultSet.getDate(2);
					if (dateTmp != null && !"".equals(dateTmp)) {
						strWherePart = "ItemType='" + iItemType
							+ "' AND CenterCode='" + iCenterCode
							+ "' AND BranchCode='" + iBranchCode
							+ "' AND AccBookType='" + iAccBookType
							+ "' AND AccBookCode='" + iAccBookCode
							+ "' AND Currency='" + iCurrency
							+ "' AND CloseDate='" + dateTmp + "'";
					} else {
						strWherePart = "ItemType='" + iItemType
							+ "' AND CenterCode='" + iCenterCode
							+ "' AND BranchCode='" + iBranchCode
							+ "' AND AccBookType='" + iAccBookType
							+ "' AND AccBookCode='" + iAccBookCode
							+ "' AND Currency='" + iCurrency
							+ "' AND CloseDate is null";
					}
					
					blAccDailyCarryFwd.query(dbpool, strWherePart, 0);
					// The opening amount is the BalanceSource of the first carry-forward row on
					// that date. The lookup is not filtered by DetailIdx.
					String balanceDest = blAccDailyCarryFwd.getArr(0).getBalanceSource().trim();
					
					// Sums the DebitDest and CreditDest of daily records strictly after that date
					// and up to and including iDate.
					strSQL = "Select sum(DebitDest),sum(CreditDest) from AccDailyRec " +
									"Where ItemType='" + iItemType
									+ "' AND CenterCode='" + iCenterCode
									+ "' AND BranchCode='" + iBranchCode
									+ "' AND AccBookType='" + iAccBookType
									+ "' AND AccBookCode='" + iAccBookCode
									+ "' AND Currency='" + iCurrency
									+ "' AND CloseDate > '" + dateTmp
									+ "' AND CloseDate <= '" + iDate + "'";
					ResultSet sumResultSet = dbpool.query(strSQL);
					double debitTotal = 0.0;
					double creditTotal = 0.0;
					// Both sums must be non-null to be used; otherwise both stay 0.
					if (sumResultSet.next() && 
								sumResultSet.getString(1) != null &&
								sumResultSet.getString(2) != null) {
						debitTotal = sumResultSet.getDouble(1);
						creditTotal = sumResultSet.getDouble(2);
					}
					sumResultSet.close();
							
					// For example, a carry-forward of 1000 with later debits of 300 and credits of
					// 100 adds 1200. The totals of several DetailIdx groups are added together.
					total = total + Double.parseDouble(balanceDest) + debitTotal - creditTotal;
				}
				resultSet.close();
			} else {
			// Bank variant, with every query restricted to iAccountCode.
			strSQL = "Select DetailIdx,Max(CloseDate) From AccDailyCarryFwd"
										+ " Where CenterCode='" + iCenterCode + "'"
										+ " AND ItemType='" + iItemType + "'"
										+ " AND AccBookType='" + iAccBookType + "'"
										+ " AND AccBookCode='" + iAccBookCode + "'"
										+ " AND BranchCode='" + iBranchCode + "'"
										+ " AND Currency='" + iCurrency + "'"
										+ " AND CloseDate <= '" + iDate + "'"
										+ " AND AccountCode='" + iAccountCode + "'"
										+ " Group By DetailIdx ";
				ResultSet resultSet = dbpool.query(strSQL);
				while (resultSet.next()) {
					resultSet.getString(1);
					String dateTmp = "" + resultSet.getDate(2);
					
					if (dateTmp != null && !"".equals(dateTmp)) {
						strWherePart = "ItemType='" + iItemType
							+ "' AND CenterCode='" + iCenterCode
							+ "' AND BranchCode='" + iBranchCode
							+ "' AND AccBookType='" + iAccBookType
							+ "' AND AccBookCode='" + iAccBookCode
							+ "' AND Currency='" + iCurrency
							+ "' AND CloseDate='" + dateTmp + "'"
							+ " AND AccountCode='" + iAccountCode + "'";
					} else {
						strWherePart = "ItemType='" + iItemType
							+ "' AND CenterCode='" + iCenterCode
							+ "' AND BranchCode='" + iBranchCode
							+ "' AND AccBookType='" + iAccBookType
							+ "' AND AccBookCode='" + iAccBookCode
							+ "' AND Currency='" + iCurrency
							+ "' AND CloseDate is null"
							+ " AND AccountCode='" + iAccountCode + "'";
					}
					
					blAccDailyCarryFwd.query(dbpool, strWherePart, 0);
					double balanceDest = Double.parseDouble(blAccDailyCarryFwd.getArr(0).getBalanceSource().trim());
					
					strSQL = "Select sum(DebitDest),sum(CreditDest) from AccDailyRec"
											+ " Where ItemType='" + iItemType
											+ "' AND CenterCode='" + iCenterCode
											+ "' AND BranchCode='" + iBranchCode
											+ "' AND AccBookType='" + iAccBookType
											+ "' AND AccBookCode='" + iAccBookCode
											+ "' AND Currency='" + iCurrency
											+ "' AND CloseDate > '" + dateTmp
											+ "' AND CloseDate <= '" + iDate + "'"
											+ " AND AccountCode='" + iAccountCode + "'";
					ResultSet sumResultSet = dbpool.query(strSQL);
					double debitTotal = 0.0;
					double creditTotal = 0.0;
					if (sumResultSet.next() && 
								sumResultSet.getString(1) != null &&
								sumResultSet.getString(2) != null) {
						debitTotal = sumResultSet.getDouble(1);
						creditTotal = sumResultSet.getDouble(2);
					}
					sumResultSet.close();
					total = total + balanceDest + debitTotal - creditTotal;
				}
				resultSet.close();
			} 
			
			return total;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 此方法主要完成确认现金存帐功能
	 * @param iCenterCode 
	 * @param iBranchCode 
	 * @param iAccBookCode 
	 * @param iAccBookType 
	 * @param iOperateCode 操作员代码
	 * @param iOperateBranch 操作员机构代码
	 * @throws UserException
	 * @throws Exception
	 */
	public void acceptCash(String iCenterCode, String iBranchCode, String iAccBookCode, String iAccBookType,
			String iOperateCode, String iOperateBranch) throws UserException, Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		dbpool.beginTransaction();
		try {
			acceptCash(dbpool, iCenterCode, iBranchCode, iAccBookCode, iAccBookType,
					iOperateCode, iOperateBranch);
			dbpool.commitTransaction();
		}  catch (UserException ue) {
			logger.error("acceptCash(String, String, String, String, String, String)", ue);
			dbpool.rollbackTransaction();
	        throw ue;
		} catch (Exception e) {
			logger.error("acceptCash(String, String, String, String, String, String)", e);
			dbpool.rollbackTransaction();
			throw e;
		} finally {
	         dbpool.close();
		}
	}

	/**
	 * 此方法主要完成确认现金存帐功能
	 * @param dbpool 连接池对像
	 * @param iCenterCode 
	 * @param iBranchCode 
	 * @param iAccBookCode 
	 * @param iAccBookType 
	 * @param iOperateCode 操作员代码
	 * @param iOperateBranch 操作员机构代码
	 * @throws UserException
	 * @throws Exception
	 */
	public void acceptCash(DbPool dbpool, String iCenterCode, String iBranchCode, String iAccBookCode,
			String iAccBookType, String iOperateCode, String iOperateBranch) throws UserException, Exception {
		String operateCenter = "";
		String strWherePart = "";
		String strSql = "";
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		BLAccUserPurview blAccUserPurview = new BLAccUserPurview();	
		BLAccDailyCarryFwd blAccDailyCarryFwd = new BLAccDailyCarryFwd();
	
		try {
			operateCenter = blPrpDcompany.getCenterCode(dbpool, iOperateBranch);
			boolean flag = blAccUserPurview.checkPurview(dbpool, operateCenter, iOperateCode, iBranchCode, iAccBookType, iAccBookCode);
			if (!flag) {
				throw new UserException(-98, -1167, "", "你无权进行此操作！");
			}
			int count = 0;
			// Requires at least one cash carry-forward row with BalanceKind '4' for the book,
			// center and branch.
			strWherePart = " ItemType='0' AND AccBookType='" + iAccBookType
										+ "' AND AccBookCode='" + iAccBookCode
										+ "' AND CenterCode='" + iCenterCode
										+ "' AND BranchCode='" + iBranchCode + "'"
										+ " AND BalanceKind='4' ";
			blAccDailyCarryFwd.query(dbpool, strWherePart, 0);
			count = blAccDailyCarryFwd.getSize();
			if (count == 0) {
				throw new UserException(-98, -1167, "", "没有要确认的日记账");
			}
	
	//对现金日记帐复核
			checkDailyLedger(dbpool, iAccBookType, iAccBookCode, iBranchCode, iCenterCode, "", "0", blAccDailyCarryFwd.getArr(0).getCloseDate(), "1");
			// The ledger check just above runs on the first such row's CloseDate before this
			// update, so a mismatch throws and nothing is changed. After that, every BalanceKind
			// '4' cash row for the key becomes '1' at once.
			strSql = " Update AccDailyCarryFwd set BalanceKind='1'"
									+ " Where ItemType='0' AND CenterCode='" + iCenterCode
									+ "' AND BranchCode='" + iBranchCode
									+ "' AND AccBookType='" + iAccBookType
									+ "' AND AccBookCode='" + iAccBookCode
									+ "' AND BalanceKind='4' ";
			dbpool.update(strSql);
		}   catch (UserException ue) {
	        throw ue;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 此方法主要完成确认银行对帐功能
	 * @param iCenterCode 
	 * @param iBranchCode 
	 * @param iAccBookCode 
	 * @param iAccBookType 
	 * @param iOperateCode 操作员代码
	 * @param iOperateBranch 操作员机构代码
	 * @param iAccountCode 帐号代码
	 * @throws UserException
	 * @throws Exception
	 */
	public void acceptBank(String iCenterCode, String iBranchCode, String iAccBookCode, String iAccBookType,
			String iOperateCode, String iOperateBranch, String iAccountCode) throws UserException, Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		dbpool.beginTransaction();
		try {
			acceptBank(dbpool, iCenterCode, iBranchCode, iAccBookCode, iAccBookType,
					iOperateCode, iOperateBranch, iAccountCode);
			dbpool.commitTransaction();
		}   catch (UserException ue) {
			logger.error("acceptBank(String, String, String, String, String, String, String)", ue);
	         dbpool.rollbackTransaction();
	         throw ue;
		} catch (Exception e) {
			logger.error("acceptBank(String, String, String, String, String, String, String)", e);
			dbpool.rollbackTransaction();
			throw e;
		} finally {
	         dbpool.close();
		}
	}
	
	/**
	 * 此方法主要完成确认银行对帐功能
	 * @param dbpool 连接池对像
	 * @param iCenterCode 
	 * @param iBranchCode 
	 * @param iAccBookCode 
	 * @param iAccBookType 
	 * @param iOperateCode 操作员代码
	 * @param iOperateBranch 操作员机构代码
	 * @param iAccountCode 帐号代码
	 * @throws UserException
	 * @throws Exception
	 */
	public void acceptBank(DbPool dbpool, String iCenterCode, String iBranchCode, String iAccBookCode,
			String iAccBookType, String iOperateCode, String iOperateBranch,
			String iAccountCode) throws UserException, Exception {
		String operateCenter = "";
		String strWherePart = "";
		String strSql = "";
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		BLAccUserPurview blAccUserPurview = new BLAccUserPurview();		
		BLAccDailyCarryFwd blAccDailyCarryFwd = new BLAccDailyCarryFwd();
	
		try {
			operateCenter = blPrpDcompany.getCenterCode(dbpool, iOperateBranch);
			boolean flag = blAccUserPurview.checkPurview(dbpool, operateCenter, iOperateCode, iBranchCode, iAccBookType, iAccBookCode);
			if (!flag) {
				throw new UserException(-98, -1167, "", "你无权进行此操作！");
			}
			// checkDailyBank runs first and throws if the statement and the journal disagree or if
			// the account is already confirmed. Later steps therefore run only for a balanced
			// account that has not been confirmed.
			checkDailyBank(dbpool, iCenterCode, iBranchCode, iAccBookCode, iAccBookType, iOperateCode, iOperateBranch, iAccountCode);
			int count =0;
			// Same requirement as acceptCash for BalanceKind '4' rows, narrowed to the account.
			strWherePart = " ItemType='1' AND AccBookType='" + iAccBookType
										+ "' AND AccBookCode='" + iAccBookCode
										+ "' AND CenterCode='" + iCenterCode
										+ "' AND BranchCode='" + iBranchCode
										+ "' AND AccountCode='" + iAccountCode
										+ "' AND BalanceKind='4' ";
			blAccDailyCarryFwd.query(dbpool, strWherePart, 0);
			count = blAccDailyCarryFwd.getSize();
			if (count == 0) {
				throw new UserException(-98, -1167, "", "没有要确认的日记账");
			}
			//对当前银行日记帐复核
			checkDailyLedger(dbpool, iAccBookType, iAccBookCode, iBranchCode, iCenterCode, iAccountCode, "1", blAccDailyCarryFwd.getArr(0).getCloseDate(),  "1");
			// The BalanceKind '4' rows of both AccDailyCarryFwd and AccBankCheck for the account
			// switch to '1' within the same transaction.
			strSql = " Update AccDailyCarryFwd set BalanceKind='1'"
									+ " Where ItemType='1' AND CenterCode='" + iCenterCode
									+ "' AND BranchCode='" + iBranchCode
									+ "' AND AccBookType='" + iAccBookType
									+ "' AND AccBookCode='" + iAccBookCode
									+ "' AND BalanceKind='4' "
									+ " AND AccountCode='" + iAccountCode + "' ";
			dbpool.update(strSql);
			strSql = " Update AccBankCheck set BalanceKind='1'"
									+ " Where CenterCode='" + iCenterCode
									+ "' AND BranchCode='" + iBranchCode
									+ "' AND AccountCode='" + iAccountCode
									+ "' AND BalanceKind='4' ";
			dbpool.update(strSql);
		}   catch (UserException ue) {
	        throw ue;
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * 此方法主要完成银行日记账确认检查功能
	 * @param dbpool 连接池对像
	 * @param iCenterCode 
	 * @param iBranchCode 
	 * @param iAccBookCode 
	 * @param iAccBookType 
	 * @param iOperateCode 操作员代码
	 * @param iOperateBranch 操作员机构代码
	 * @param iAccountCode 帐号代码
	 * @throws UserException
	 * @throws Exception
	 */
	public void checkDailyBank(DbPool dbpool, String iCenterCode, String iBranchCode, String iAccBookCode,
			String iAccBookType, String iOperateCode, String iOperateBranch,
			String iAccountCode) throws UserException, Exception {
		int count = 0;
		String strWherePart = "";
		BLAccDailyCarryFwd blAccDailyCarryFwd = new BLAccDailyCarryFwd();
		BLAccBankCheck blAccBankCheck = new BLAccBankCheck();
		DecimalFormat decFormat = new DecimalFormat("0.00");

		try {
			// The same center/branch/account condition is used first on AccBankCheck and then on
			// AccDailyCarryFwd. Each table needs at least one row for the account, in any book and
			// with any BalanceKind.
			strWherePart = "CenterCode='" + iCenterCode
										+ "' AND BranchCode='" + iBranchCode
										+ "' AND AccountCode='" + iAccountCode + "'";
			blAccBankCheck.query(dbpool, strWherePart, 0);
			count = blAccBankCheck.getSize();
			if (count == 0) {
				throw new UserException(-98, -1167, "", "未对此账号进行对账单初始化");
			}
			blAccDailyCarryFwd.query(dbpool, strWherePart, 0);
			count = blAccDailyCarryFwd.getSize();
			if (count == 0) {
				throw new UserException(-98, -1167, "", "未对此账号进行日记账初始化");
			}
			// Any BalanceKind '1' row for this account and book means the initial amount was
			// confirmed already.
			strWherePart = "CenterCode='" + iCenterCode
										+ "' AND BranchCode='" + iBranchCode
										+ "' AND AccountCode='" + iAccountCode
										+ "' AND AccBookType='" + iAccBookType
										+ "' AND AccBookCode='" + iAccBookCode
										+ "' AND BalanceKind='1'";
			blAccDailyCarryFwd.query(dbpool, strWherePart, 0);
			count = blAccDailyCarryFwd.getSize();
			if (count > 0) {
				throw new UserException(-98, -1167, "", "该银行日记帐初始额已经确认！");
			}
	
			double totalDaily = 0;
			double totalBank = 0;
			// getDaily and getBank apply the identical ReceFlag '0' adjustment, so the comparison
			// comes down to the carry-forward sum against the statement balance.
			totalDaily = getDaily(dbpool, iCenterCode, iBranchCode, iAccountCode);
			// The totals are compared as doubles with !=, so they must match exactly, although the
			// message shows them rounded to two decimals.
			totalBank = getBank(dbpool,  iCenterCode, iBranchCode, iAccountCode);
			if (totalDaily != totalBank) {
				//给出不等的具体金额
				throw new UserException(-98, -1167, "", "银行日记帐和对帐单帐务不等!<br>银行对帐单余额为："
												+ decFormat.format(totalBank) + "<br>银行日记帐余额为："
												+ decFormat.format(totalDaily));
			}
		}   catch (UserException ue) {
	        throw ue;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 取得日记账的总金额
	 * @param iCenterCode 
	 * @param iBranchCode 
	 * @param iAccountCode 帐号代码
	 * @return double
	 * @throws Exception
	 */
	public double getDaily(DbPool dbpool, String iCenterCode, String iBranchCode, String iAccountCode) throws Exception {
		double balanceDest = 0.0;
		double debit = 0.0;
		double credit = 0.0;
		String strSQL = "";
		
		try {
			// Sums the BalanceDest of the account's bank carry-forward rows with BalanceKind '1'
			// or '4', across all books.
			strSQL = " Select Sum(BalanceDest) from AccDailyCarryFwd Where ItemType='1'"
									+ " AND CenterCode='" + iCenterCode
									+ "' AND BranchCode='" + iBranchCode
									+ "' AND AccountCode='" + iAccountCode + "'"
									+ " AND BalanceKind in ('1','4') ";
			ResultSet resultSet = dbpool.query(strSQL);
			if (resultSet.next()) {
				balanceDest = resultSet.getDouble(1);
			}
			resultSet.close();
			// Adds the debits and subtracts the credits of statement lines with ReceFlag '0'. For
			// example, 5000 plus 200 minus 50 gives 5150.
			strSQL = " Select Sum(Debit),Sum(Credit) from AccBankCheck"
										+ " Where CenterCode='" + iCenterCode
										+ "' AND BranchCode='" + iBranchCode
										+ "' AND AccountCode='" + iAccountCode + "'"
										+ " AND ReceFlag='0' ";
			resultSet = dbpool.query(strSQL);
			if (resultSet.next()) {
				debit = resultSet.getDouble(1);
				credit = resultSet.getDouble(2);
			}
			resultSet.close();
			balanceDest = balanceDest + debit - credit;
			return balanceDest;
		}  catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * 取得银行对帐单的总金额
	 * @param iCenterCode 
	 * @param iBranchCode 
	 * @param iAccountCode 帐号代码
	 * @return double
	 * @throws Exception
	 */
	public double getBank(DbPool dbpool, String iCenterCode, String iBranchCode, String iAccountCode) throws Exception {
		double balance = 0.0;
		double debit = 0.0;
		double credit = 0.0;
		String strSQL = "";

		try {
			// Reads Balance from the first AccBankCheck row with BalanceKind '4'. Further rows are
			// ignored, and no row leaves 0.
			strSQL = " Select Balance from AccBankCheck"
										+ " Where CenterCode='" + iCenterCode
										+ "' AND BranchCode='" + iBranchCode
										+ "' AND AccountCode='" + iAccountCode + "'"
										+ " AND BalanceKind='4' ";
			ResultSet resultSet = dbpool.query(strSQL);
			if (resultSet.next()) {
				balance = resultSet.getDouble(1);
			}
			resultSet.close();
			strSQL = " Select Sum(Debit),Sum(Credit) from AccBankCheck"
										+ " Where CenterCode='" + iCenterCode
										+ "' AND BranchCode='" + iBranchCode
										+ "' AND AccountCode='" + iAccountCode
										+ "' AND ReceFlag='0' ";
			resultSet = dbpool.query(strSQL);
			if (resultSet.next()) {
				debit = resultSet.getDouble(1);
				credit = resultSet.getDouble(2);
			}

			resultSet.close();
			
			// Applies the same ReceFlag '0' debits and credits that getDaily adds.
			balance = balance + debit - credit;
			return balance;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 此方法主要完成现金或银行的总帐与日记账核对.
	 * @param dbpool 连接池对像
	 * @param iAccBookType 账簿类型
	 * @param iAccBookCode 账簿代码
	 * @param iBranchCode 使用机构
	 * @param iCenterCode 核算单位代码
	 * @param iAccountCode 银行帐号
	 * @param iItemType 科目类型
	 * @param date 结转时间
	 * @param balanceKind 结转类型
	 * @throws UserException
	 * @throws Exception
	 */
	public void checkDailyLedger(DbPool dbpool, String iAccBookType, String iAccBookCode, String iBranchCode,
			String iCenterCode, String iAccountCode, String iItemType, String date,
			String balanceKind) throws UserException, Exception {
		double balance1 = 0.0;
		double balance2 = 0.0;
		String strWherePart = "";
		String monthStat = "";
		String currency = "";
		
		BLAccDailyCarryFwd blAccDailyCarryFwd = new BLAccDailyCarryFwd();
		DecimalFormat dclFormat = new DecimalFormat("0.00");
		
		try {

			// Needs the AccMonthTrace row for the book and the year-month of date, taken from
			// characters 0–3 and 5–6; none aborts with an error.
			strWherePart = "CenterCode='" + iCenterCode
										+ "' AND AccBookType='" + iAccBookType
										+ "' AND AccBookCode='" + iAccBookCode
										+ "' AND YearMonth='" + date.substring(0,4) + date.substring(5,7) + "'";
			BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
			blAccMonthTrace.query(dbpool, strWherePart, 0);
            if(blAccMonthTrace.getSize() == 0){
            	throw new UserException(-98, -1167, "BLAccDailyAccount.checkDailyTotal()", "从AccMonthTrace表中获取的记录数为0");
            }
            // Status "3" or "4" reads the ledger from AccDetailBalance through queryData1; any
            // other status reads AccDetailBalTrace through queryData2.
            monthStat = blAccMonthTrace.getArr(0).getAccMonthStat().trim();
            if (iItemType.equals("0")) {
				// The currency comes from the book's info and is passed to queryData4, which
				// filters the journal rows by it.
				DBAccBook dbAccBook = new DBAccBook();
				dbAccBook.getInfo(dbpool, iAccBookType, iAccBookCode);
				currency = dbAccBook.getCurrency().trim();
				if (monthStat.equals("3") || monthStat.equals("4")) {
					balance1 = queryData1(dbpool, iItemType, iCenterCode, iBranchCode, iAccBookType,
							iAccBookCode, currency,	iAccountCode, date);
				} else {
					balance1 = queryData2(dbpool, iItemType, iCenterCode, iBranchCode, iAccBookType,
							iAccBookCode, currency,	iAccountCode, date);
				}
				
				balance2 = queryData4(dbpool, iItemType, iCenterCode, iBranchCode, iAccBookType,
						iAccBookCode, currency, iAccountCode, date);
				// 记录日志信息
				if (logger.isDebugEnabled()) logger.debug("checkDailyLedger(DbPool, String, String, String, String, String, String, String, String) - 现金:Balance1="+dclFormat.format(balance1)+";Balance2="+dclFormat.format(balance2) );
				// Compares the balances after formatting them to two decimals, so tiny floating
				// differences disappear. For example, 100.004 and 100.001 both print as "100.00"
				// and pass.
				if (!dclFormat.format(balance1).equals(dclFormat.format(balance2))) {
					throw new UserException(-98, -1167, "BLAccDailyAccount.checkDailyTotal()", date + "单位" + iBranchCode + "现金总帐同日记帐不符，不能结转日记帐！总帐金额为："
										+ dclFormat.format(balance1) + "日记帐金额为：" + dclFormat.format(balance2));
				}
				// 记录日志信息
				if (logger.isDebugEnabled()) logger.debug("checkDailyLedger(DbPool, String, String, String, String, String, String, String, String) - " + iBranchCode + "的现金OK！");
			} else {
				DBAccBook dbAccBook = new DBAccBook();
				dbAccBook.getInfo(dbpool, iAccBookType, iAccBookCode);
				currency = dbAccBook.getCurrency();
				
				// The bank branch follows the same status rule, adds the account to the lookups,
				// and reports the account in its message.
				if (monthStat.equals("3") || monthStat.equals("4")) {
					balance1 = queryData1(dbpool, iItemType, iCenterCode, iBranchCode, iAccBookType,
							iAccBookCode, currency, iAccountCode, date);
				} else {
					balance1 = queryData2(dbpool, iItemType, iCenterCode, iBranchCode, iAccBookType,
							iAccBookCode, currency, iAccountCode, date);
				}
				
				balance2 = queryData4(dbpool, iItemType, iCenterCode, iBranchCode, iAccBookType,
						iAccBookCode, currency, iAccountCode, date);
			//记录日志信息
				if (logger.isDebugEnabled()) logger.debug("checkDailyLedger(DbPool, String, String, String, String, String, String, String, String) - " + "AccountCode=" + iAccountCode + ";Balance1="+dclFormat.format(balance1)+";Balance2="+dclFormat.format(balance2) );
				if (!dclFormat.format(balance1).equals(dclFormat.format(balance2))) {
					throw new UserException(-98, -1167, "BLAccDailyAccount.checkDailyTotal()", date + "单位" + iBranchCode + "帐号为" + iAccountCode + "的银行存款总帐同日记帐不符，不能结转日记帐！总帐金额为："
										+ dclFormat.format(balance1) + "日记帐金额为："
										+ dclFormat.format(balance2));
				}
				//记录日志信息
				if (logger.isDebugEnabled()) logger.debug("checkDailyLedger(DbPool, String, String, String, String, String, String, String, String) - " + iBranchCode + "的AcccountCode为" + iAccountCode + "的银行存款OK！");
			}
		}  catch (UserException ue) {
	        throw ue;
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * 此方法主要完成所有日记账与总帐数核对功能.
	 * @param dbpool 连接池对像
	 * @param iAccBookType 账簿类型
	 * @param iAccBookCode 账簿代码
	 * @param iCenterCode 核算单位代码
	 * @param date 结转时间
	 * @throws UserException
	 * @throws Exception
	 */
	public void checkDailyLedgerSum(DbPool dbpool, String iAccBookType,
			String iAccBookCode, String iCenterCode, String date)
			throws UserException, Exception {
		String strWherePart = "";
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
		BLAccItemValidate blAccItemValidate = new BLAccItemValidate();

		try {
			//查询银行存款科目下的帐号
			strWherePart = "AccBookType='" + iAccBookType
										+ "' AND AccBookCode='" + iAccBookCode
										+ "' AND CenterCode='" + iCenterCode
										+ "' AND ItemCode='1002'";
			// Loads the account codes (F29) valid for item 1002 in the book once, for use with
			// every branch.
			blAccItemValidate.query(dbpool, strWherePart, 0);
			// getCenterBranch fills blPrpDcompany with the branches of the center.
			blPrpDcompany.getCenterBranch(dbpool, iCenterCode);
			// Each branch gets one cash check and then one check per bank account, so 3 branches
			// with 2 accounts make 9 calls. The first mismatch throws and skips the rest.
			for (int j = 0; j < blPrpDcompany.getSize(); j++) {				
//			对现金帐进行总帐日记帐核对
				checkDailyLedger(dbpool, iAccBookType, iAccBookCode,
						blPrpDcompany.getArr(j).getComCode(), iCenterCode, "", "0", date, "1");
				
//			对各银行帐进行总帐日记帐核对
				for (int i = 0; i < blAccItemValidate.getSize(); i++) {
					checkDailyLedger(dbpool, iAccBookType, iAccBookCode, blPrpDcompany.getArr(j).getComCode(),
							iCenterCode, blAccItemValidate.getArr(i).getF29(), "1", date, "1");
				}
			}
		} catch (UserException ue) {
	        throw ue;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Opens a pool without a transaction and fills this instance's daily-record holder through
	 * dailyRecView. Callers then read the result with getBLAccDailyRec or getArrSub.
	 */
	public void DailyView(String iAccBookType, String iAccBookCode,
			String iCenterCode, String iBranchCode, String iItemType,
			String iAccountCode, String iDate, String iDateEnd)
			throws UserException, Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dailyRecView(dbpool, iAccBookType, iAccBookCode, iCenterCode, iBranchCode, iItemType, iAccountCode, iDate, iDateEnd);
		} catch (UserException ue) {
	        throw ue;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	public void dailyRecView(DbPool dbpool, String iAccBookType, String iAccBookCode,
			String iCenterCode, String iBranchCode, String iItemType,
			String iAccountCode, String iDate, String iDateEnd)
			throws UserException, Exception {
		// Base key used by every query in this method. Cash journals match AccountCode 'ZZZ' and
		// ignore iAccountCode.
		String strWherePartTemp = " AccBookType='" + iAccBookType
									+ "' AND CenterCode='" + iCenterCode
									+ "' AND AccBookCode='" + iAccBookCode
									+ "' AND BranchCode='" + iBranchCode
									+ "' AND ItemType='" + iItemType + "'";
		if (iItemType.equals("0")) {
			strWherePartTemp = strWherePartTemp + " AND AccountCode='ZZZ'";
		} else {
			strWherePartTemp = strWherePartTemp + " AND AccountCode='" + iAccountCode + "'";
		}
		String strWherePart = "";
		// Without an end date, every record from iDate on is selected.
		if (iDateEnd != null && !"".equals(iDateEnd)) {
			strWherePart = strWherePartTemp + " AND CloseDate>='" + iDate + "' And CloseDate<='" + iDateEnd + "'";
		} else {
			strWherePart = strWherePartTemp + " AND CloseDate>='" + iDate + "'";
		}
		// This first load only proves that data exists and, without an end date, supplies the last
		// date. initArr clears the holder before the real rows are added.
		blAccDailyRec.query(dbpool, strWherePart, 0);
		if (blAccDailyRec.getSize() == 0) {
			throw new UserException(-98, -1167, "BLAccDailyAccount.dailyRecView()", "没有符合条件的数据！");
		}
		//未指定截止日期时查到最后一笔日记账的日期
		if (iDateEnd == null || "".equals(iDateEnd)) {
			// The end date becomes the latest CloseDate among the loaded rows, starting from
			// iDate.
			iDateEnd = iDate;
			for (int i = 0; i < blAccDailyRec.getSize(); i++) {
				if (dateCompare(blAccDailyRec.getArr(i).getCloseDate(), iDateEnd)) {
					iDateEnd = blAccDailyRec.getArr(i).getCloseDate();
				}
			}
		}
		//期初余额
		double dbbalance = 0.0;
		// Running balances for the two amount columns. They are seeded from the latest
		// carry-forward row and then advanced record by record.
		double dbbalancesource = 0.0;
		//期初借方
		double dbdebitBegin = 0.0;
		//期初贷方
		double dbcreditBegin = 0.0;
		//本日合计
		double dbdebit = 0.0;
		double dbcredit = 0.0;
		String maxDate = "";
		String strSQL = "";

		///////////期初余额  查询AccDailyCarryFwd里的期初余额////////////////
		if(iDate!=null&&!"".equals(iDate)){
			// The latest carry-forward date on or before iDate for the key.
			strSQL="SELECT MAX(CloseDate) AS CloseDate FROM AccDailyCarryFwd WHERE"+strWherePartTemp+" AND CloseDate<='"+iDate+"'";
		}else{
			strSQL="SELECT MAX(CloseDate) AS CloseDate FROM AccDailyCarryFwd WHERE"+strWherePartTemp;
		}

		String strSQL1 = "";

		ResultSet resultSet = dbpool.query(strSQL);
		// The null check keeps maxDate empty when no carry-forward row exists.
		if (resultSet.next() && resultSet.getDate("CloseDate") != null) {
			maxDate = "" + resultSet.getDate("CloseDate");
		}
		resultSet.close();

		if(maxDate!=null&&!"".equals(maxDate)){
			strWherePart=strWherePartTemp+" AND CloseDate='"+maxDate+"'";
		}else{
			strWherePart=strWherePartTemp+" AND CloseDate is null";
		}

		BLAccDailyCarryFwd blAccDailyCarryFwd = new BLAccDailyCarryFwd();
		blAccDailyCarryFwd.query(dbpool,strWherePart,0);
		// Seeds the running balances from that row, so both of its balance strings must be
		// numeric.
		if(blAccDailyCarryFwd.getSize() !=0){
			dbbalance=Double.parseDouble(blAccDailyCarryFwd.getArr(0).getBalanceDest());
			dbbalancesource=Double.parseDouble(blAccDailyCarryFwd.getArr(0).getBalanceSource());
			dbdebitBegin=Double.parseDouble(blAccDailyCarryFwd.getArr(0).getDebitDest());
			dbcreditBegin=Double.parseDouble(blAccDailyCarryFwd.getArr(0).getCreditDest());		
		}

		//没有起算日期时取日记账最小日期的前一天
		if (maxDate.equals("")) {
			// Without a carry-forward row, the starting point is the day before the earliest
			// record, written as Oracle or DB2 date arithmetic depending on strDBType.
			if (strDBType.equals("ORACLE")) {
				strSQL = "SELECT MIN(CloseDate)-1 AS CloseDate FROM AccDailyRec WHERE"
						+ strWherePartTemp;
			} else if (strDBType.equals("DB2")) {
				strSQL = "SELECT MIN(CloseDate)-1 days AS CloseDate FROM AccDailyRec WHERE"
						+ strWherePartTemp;
			}
			resultSet = dbpool.query(strSQL);
			if (resultSet.next()) {
				maxDate = "" + resultSet.getDate("CloseDate");
			}
			resultSet.close();
		}

		//取有效期初余额
		if(iDate != null&&!"".equals(iDate)){
			// Adds every movement strictly after maxDate and strictly before iDate, so the running
			// balance opens at the start of iDate. For example, a carry-forward of 1000 plus 250
			// of net movements in between opens at 1250.
			strSQL="Select Sum(DebitDest-CreditDest) AS Balance From AccDailyRec WHERE "+strWherePartTemp+" AND CloseDate>'"+maxDate+"' AND CloseDate<'"+iDate+"'";
		}else{
			strSQL="Select Sum(DebitDest-CreditDest) AS Balance From AccDailyRec WHERE "+strWherePartTemp+" AND CloseDate>'"+maxDate;
		}

		resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {
			dbbalance = dbbalance + resultSet.getDouble("Balance");
		}
		resultSet.close();
		//取原币期初余额
		if(iDate != null&&!"".equals(iDate)){
			strSQL1="Select Sum(DebitSource-CreditSource) AS BalanceSource From AccDailyRec WHERE "+strWherePartTemp+" AND CloseDate>'"+maxDate+"' AND CloseDate<'"+iDate+"'";
		}else{
			strSQL1="Select Sum(DebitSource-CreditSource) AS BalanceSource From AccDailyRec WHERE "+strWherePartTemp+" AND CloseDate>'"+maxDate;
		}
		ResultSet resultSet1 = dbpool.query(strSQL1);
		if (resultSet1.next()) {
			dbbalancesource = dbbalancesource + resultSet1.getDouble("BalanceSource");
		}
		resultSet1.close();
		//逐日生成日记账明细及本日合计
		blAccDailyRec.initArr();
		// Walks day by day from iDate to iDateEnd inclusive, because dateCompare stays false while
		// iDate is not later. Days without records add nothing.
		while (!dateCompare(iDate, iDateEnd)) {
			boolean bflag = true;
			if (iDate != null && !"".equals(iDate)) {
				strWherePart = strWherePartTemp + " AND CloseDate='" + iDate + "'";
			} else {
				strWherePart = strWherePartTemp + " AND CloseDate is null";
			}
			BLAccDailyRec blAccDailyRecTemp = new BLAccDailyRec();
			blAccDailyRecTemp.query(dbpool, strWherePart + " ORDER BY VoucherNo ", 0);
			int count = blAccDailyRecTemp.getSize();
			if (count > 0) { 
				// A carry-forward row on this day marks every detail row of the day with Flag "1";
				// otherwise the Flag is "0".
				blAccDailyCarryFwd.query(dbpool, strWherePart, 0);
				if (blAccDailyCarryFwd.getSize() != 0) {
					bflag = true;
				} else {
					bflag = false;
				}
				
				dbdebit = 0.0;
				dbcredit = 0.0;

				for	(int i = 0; i < count; i++) {
					AccDailyRecSchema accDailyRecSchema = new AccDailyRecSchema();
					accDailyRecSchema.setBranchCode(blAccDailyRecTemp.getArr(i).getBranchCode());
					accDailyRecSchema.setCenterCode(blAccDailyRecTemp.getArr(i).getCenterCode());
					accDailyRecSchema.setYearMonth(blAccDailyRecTemp.getArr(i).getYearMonth());
					accDailyRecSchema.setAccBookCode(blAccDailyRecTemp.getArr(i).getAccBookCode());
					accDailyRecSchema.setAccBookType(blAccDailyRecTemp.getArr(i).getAccBookType());
					accDailyRecSchema.setCurrency(blAccDailyRecTemp.getArr(i)	.getCurrency());
					accDailyRecSchema.setDebitDest(blAccDailyRecTemp.getArr(i).getDebitDest());
					accDailyRecSchema.setDebitSource(blAccDailyRecTemp.getArr(i).getDebitSource());
					accDailyRecSchema.setCreditDest(blAccDailyRecTemp.getArr(i).getCreditDest());
					accDailyRecSchema.setCreditSource(blAccDailyRecTemp.getArr(i).getCreditSource());
					accDailyRecSchema.setRemark(blAccDailyRecTemp.getArr(i).getRemark());
					accDailyRecSchema.setCloseDate(iDate);
					accDailyRecSchema.setVoucherNo(blAccDailyRecTemp.getArr(i).getVoucherNo());
					
					// Null or blank amounts leave the running balances unchanged.
					if (blAccDailyRecTemp.getArr(i).getDebitDest() != null
							&& !blAccDailyRecTemp.getArr(i).getDebitDest().equals("")) {
						dbbalance = dbbalance + Double.parseDouble(blAccDailyRecTemp.getArr(i).getDebitDest());
					}
					if (blAccDailyRecTemp.getArr(i).getCreditDest() != null
							&& !blAccDailyRecTemp.getArr(i).getCreditDest().equals("")) {
						dbbalance = dbbalance - Double.parseDouble(blAccDailyRecTemp.getArr(i).getCreditDest());
					}
					// Each detail row carries the balance after itself. For example, an opening of
					// 1000 and a debit of 200 give 1200; a following credit of 50 gives 1150.
					accDailyRecSchema.setBalanceDest(String.valueOf(dbbalance));
					
					if (blAccDailyRecTemp.getArr(i).getDebitSource() != null
							&& !blAccDailyRecTemp.getArr(i).getDebitSource().equals("")) {
						dbbalancesource = dbbalancesource + Double.parseDouble(blAccDailyRecTemp.getArr(i).getDebitSource());
					}
					
					if (blAccDailyRecTemp.getArr(i).getCreditSource() != null
							&& !blAccDailyRecTemp.getArr(i).getCreditSource().equals("")) {
						dbbalancesource = dbbalancesource - Double.parseDouble(blAccDailyRecTemp.getArr(i).getCreditSource());
					}
					accDailyRecSchema.setBalanceSource(String.valueOf(dbbalancesource));
					dbdebit = dbdebit + Double.parseDouble(blAccDailyRecTemp.getArr(i).getDebitDest());
					dbcredit = dbcredit + Double.parseDouble(blAccDailyRecTemp.getArr(i).getCreditDest());
					if (bflag) {
						accDailyRecSchema.setFlag("1");
					} else {
						accDailyRecSchema.setFlag("0");
					}
					
					blAccDailyRec.setArr(accDailyRecSchema);
				}
				
				//本日合计行
				AccDailyRecSchema accDailyRecSchema = new AccDailyRecSchema();
				// The "本日合计" day-total row holds the day's debit and credit sums and the balances
				// after the last record. Both its CloseDate and its DirectionIdx hold the day.
				accDailyRecSchema.setAccBookType(iAccBookType);
				accDailyRecSchema.setAccBookCode(iAccBookCode);
				accDailyRecSchema.setBranchCode(iBranchCode);
				accDailyRecSchema.setCenterCode(iCenterCode);

				accDailyRecSchema.setYearMonth(iDate.substring(0, 4)+iDate.substring(5, 7));
				accDailyRecSchema.setCloseDate(iDate);
				accDailyRecSchema.setDirectionIdx(iDate);
				accDailyRecSchema.setRemark("本日合计");
				accDailyRecSchema.setDebitDest(String.valueOf(dbdebit));
				accDailyRecSchema.setCreditDest(String.valueOf(dbcredit));
				accDailyRecSchema.setBalanceDest(String.valueOf(dbbalance));
				accDailyRecSchema.setBalanceSource(String.valueOf(dbbalancesource));
				blAccDailyRec.setArr(accDailyRecSchema);
				
			} //if(count>0) 的结束
			// dateAdd's output feeds the next dateCompare, which needs the year, month and day at
			// positions 0–3, 5–6 and 8 onward.
			iDate = dateAdd(iDate);
		 } //while循环结束
	}
	
	/**
	 * 此方法主要完成检查日记帐复核时，有无未生成记帐的原始凭证功能.
	 * @param iAccBookType 账簿类型
	 * @param iAccBookCode 账簿代码
	 * @param iCenterCode 核算单位代码
	 * @param iBranchCode 使用机构
	 * @param iDateEnd 生成日记帐截至日期
	 * @param iItemType 科目类型
	 * @throws Exception
	 */
	public int checkRawVoucher(String iAccBookType, String iAccBookCode,
			String iCenterCode, String iBranchCode, String iDateEnd,
			String iItemType, String iAccountCode) throws Exception {
		// Opens a pool without a transaction, returns the count from the DbPool form, and closes
		// the pool in finally.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		int intreturn = 0;
		
		try {
			intreturn = checkRawVoucher(dbpool, iAccBookType, iAccBookCode,
					iCenterCode, iBranchCode, iDateEnd, iItemType, iAccountCode);
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
		return intreturn;
	}

	/**
	 * 此方法主要完成检查日记帐复核时，有无未生成记帐的原始凭证功能.
	 * @param dbpool 连接池对像
	 * @param iAccBookType 账簿类型
	 * @param iAccBookCode 账簿代码
	 * @param iCenterCode 核算单位代码
	 * @param iBranchCode 使用机构
	 * @param iDateEnd 生成日记帐截至日期
	 * @param iItemType 科目类型
	 * @param iAccountCode 
	 * @throws Exception
	 */
	public int checkRawVoucher(DbPool dbpool, String iAccBookType
			, String iAccBookCode, String iCenterCode, String iBranchCode
			, String iDateEnd, String iItemType, String iAccountCode) throws Exception {
		String strWherePart = "";
		int intreturn = 0;

		try {  
			// Counts raw vouchers of the book and branch (F26) dated up to iDateEnd whose
			// VoucherFlag is '0'. Unlike dailyCheck, there is no lower date bound.
			strWherePart = "AccBookType='" + iAccBookType
										+ "' AND AccBookCode='" + iAccBookCode
										+ "' AND CenterCode='" + iCenterCode
										+ "' AND F26='" + iBranchCode + "'"
										+ " AND PolicyDate<='" + iDateEnd + "'";
	  		// Same PayWay split as in dailyCheck: values starting with '1' for cash, and values
	  		// starting with '2' plus the account for bank.
	  		if (iItemType.equals("0")) {
				strWherePart = strWherePart + " AND PayWay like '1%'"
										+ " AND VoucherFlag='0'";
			} else {
				strWherePart = strWherePart + " AND PayWay like '2%' "
										+ " AND AccountCode='" + iAccountCode + "'"
										+ " AND VoucherFlag='0'";
			}

			BLAccRawVoucher blAccRawVoucher = new BLAccRawVoucher();
			blAccRawVoucher.query(dbpool, strWherePart, 0);
			// Returns the count; zero means no such voucher was found.
			intreturn = blAccRawVoucher.getSize();
		}  catch (Exception e) {
			throw e;
		}
		return intreturn;
	}

	// 将值中的单引号转义为SQL字符串常量中的两个单引号
	private static String quoteValue(String value) {
		// Doubles each single quote so that a value stays one SQL string literal; for example,
		// "a'b" becomes "a''b". Null is returned as null and would then be concatenated as the
		// text null.
		return value == null ? null : value.replace("'", "''");
	}
}
