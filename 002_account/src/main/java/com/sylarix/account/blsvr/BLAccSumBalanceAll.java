/*
 * Holds rows of the AccSumBalanceAll table as AccSumBalanceAllSchema objects in one in-memory
 * list, and moves them between that list and the database. The query methods build SQL from a
 * caller's where fragment, run it through a DbPool, and refill the list with one schema per result
 * row. The report variants sum flows across months and take balances only from the latest month.
 * The posting methods take voucher entries, find the matching balance row for each direction
 * level, add the entry's debit and credit amounts to the month, quarter and year totals and to the
 * running balance, then update or insert it. Overloads that take a DbPool work inside the caller's
 * connection and transaction; the ones without it open DDCCDATASOURCE themselves, and save,
 * cancel, accountVoucher and deAccountVoucher wrap their work in begin/commit with rollback on
 * failure.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccSumBalanceAll;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.account.schema.AccSumBalTraceSchema;
import com.sylarix.account.schema.AccSumBalanceAllSchema;
import com.sylarix.account.schema.AccSumBalanceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgData;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The schemas Vector declared below is the only instance state: getArr, getSize and remove all
 * read whatever the last query or setArr calls left there. Every query method except
 * queryBalanceBWB clears or replaces it, and accountVoucherItem runs query on this same instance,
 * so read results before starting another query or posting.
 */
public class BLAccSumBalanceAll {
	private static final Log logger = LogFactory.getLog(BLAccSumBalanceAll.class);
	// @Field
	private Vector schemas = new Vector(); // 容器(向量类数组)

	// @Method
	/**
	 * 初始化Schema
	 * 
	 * @throws Exception
	 */
	public void initArr() throws Exception {
		// Swaps in a new empty Vector, dropping every held row; the report methods call this
		// before appending so rows from an earlier query never mix into the new result.
		schemas = new Vector();
	}

	/**
	 * 添加Schema
	 * 
	 * @param iAccSumBalanceAllSchema
	 * @throws Exception
	 */
	public void setArr(AccSumBalanceAllSchema iAccSumBalanceAllSchema)
			throws Exception {
		try {
			// Appends to the end, so indexes follow insertion order; the same object may be added
			// twice. The catch only rethrows, so any exception reaches the caller unchanged.
			schemas.add(iAccSumBalanceAllSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 按下标取Schema
	 * 
	 * @param index
	 * @return AccSumBalanceAllSchema
	 * @throws Exception
	 */
	public AccSumBalanceAllSchema getArr(int index) throws Exception {
		AccSumBalanceAllSchema accSumBalanceAllSchema = null;
		try {
			// The index must lie in 0..getSize()-1, or Vector.get throws
			// ArrayIndexOutOfBoundsException; the cast throws ClassCastException if any other type
			// of object was stored in the list.
			accSumBalanceAllSchema = (AccSumBalanceAllSchema) schemas.get(index);
		} catch (Exception e) {
			throw e;
		}
		return accSumBalanceAllSchema;
	}

	/**
	 * removeSchema
	 * 
	 * @param index
	 * @throws Exception
	 */
	public void remove(int index) throws Exception {
		try {
			// Removal shifts later elements down by one, so deleting several rows inside an
			// ascending index loop skips the element after each removed one; loop from the end
			// instead.
			schemas.remove(index);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * getSize
	 * 
	 * @return int
	 * @throws Exception
	 */
	public int getSize() throws Exception {
		// transBalance uses this as its loop bound, and accountVoucherItem uses it as the
		// found/not-found test after each lookup.
		return schemas.size();
	}

	/**
	 * query
	 * 
	 * @param iWherePart
	 *            String
	 * @throws UserException
	 *             catches logic and data access exceptions wrapped as
	 *             UserException
	 * @throws Exception
	 *             all others as Exception
	 */
	public void query(String iWherePart) throws UserException, Exception {
		// Reads the row cap from the QUERY_LIMIT_COUNT property, trims it and parses it with
		// Integer.parseInt; a non-numeric value throws NumberFormatException before any SQL runs.
		query(iWherePart, Integer.parseInt(SysConst
				.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * query
	 * 
	 * @param iWherePart
	 *            String
	 * @throws UserException
	 *             catches logic and data access exceptions wrapped as
	 *             UserException
	 * @throws Exception
	 *             all others as Exception
	 */
	public void query(String iWherePart, int iLimitCount) throws UserException,
			Exception {
		// @@局部变量
		String strSqlStatement = ""; // sql 语句
		DBAccSumBalanceAll dbAccSumBalanceAll = new DBAccSumBalanceAll();
		// The count check runs before initArr, so when the cap is exceeded the UserException (-98,
		// -1003) leaves the current list untouched. Example: with cap 500, a count of 501 throws
		// and a count of 500 passes. A cap of 0 or less skips the count query entirely because of
		// the short-circuit &&.
		if (iLimitCount > 0
				&& dbAccSumBalanceAll.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98,
					-1003,
					"BLAccSumBalanceAll.query");
		}
		initArr();
		// iWherePart is appended verbatim after WHERE, so it must be a complete condition with its
		// literals already quoted; an empty string would leave a bare WHERE.
		strSqlStatement = " SELECT * FROM AccSumBalanceAll WHERE "
				+ iWherePart;
		// The list becomes the Vector returned by findByConditions; the initArr above matters only
		// when findByConditions throws, leaving the list empty instead of holding stale rows.
		schemas = dbAccSumBalanceAll.findByConditions(strSqlStatement);		
	}

	/**
	 * query
	 * 
	 * @param dbpool
	 *            DbPool
	 * @param iWherePart
	 *            String
	 * @throws UserException
	 *             catches logic and data access exceptions wrapped as
	 *             UserException
	 * @throws Exception
	 *             all others as Exception
	 */
	public void query(DbPool dbpool, String iWherePart) throws UserException,
			Exception {
		// Same cap lookup as the pool-less overload; the count and the select both run on the
		// caller's dbpool, which this method neither opens nor closes.
		query(dbpool, iWherePart, Integer.parseInt(SysConst
				.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * query
	 * 
	 * @param dbpool
	 *            DbPool
	 * @param iWherePart
	 *            String
	 * @throws UserException
	 *             catches logic and data access exceptions wrapped as
	 *             UserException
	 * @throws Exception
	 *             all others as Exception
	 */
	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		// @@局部变量
		String strSqlStatement = ""; // sql 语句
		DBAccSumBalanceAll dbAccSumBalanceAll = new DBAccSumBalanceAll();

		// accountVoucherItem reaches this overload through query(dbpool, where), so a match count
		// above the cap aborts a posting with this same UserException.
		if (iLimitCount > 0
				&& dbAccSumBalanceAll.getCount(dbpool, iWherePart) > iLimitCount) {
			throw new UserException(-98,
					-1003,
					"BLAccSumBalanceAll.query");
		}
		initArr();
		strSqlStatement = " SELECT * FROM AccSumBalanceAll WHERE "
				+ iWherePart;
		// Replaces the list wholesale, dropping rows from any earlier query on this instance.
		schemas = dbAccSumBalanceAll.findByConditions(dbpool, strSqlStatement);		
	}

	/**
	 * save
	 * 
	 * @throws Exception
	 */
	public void save(DbPool iDbPool) throws Exception {
		// One DBAccSumBalanceAll is reused: setSchema loads each element before its insert, so
		// every insert writes the fields of the current element only. No transaction is begun
		// here; the caller's pool decides commit or rollback, and a failing insert stops the loop
		// with earlier inserts still pending in that transaction.
		DBAccSumBalanceAll dbAccSumBalanceAll = new DBAccSumBalanceAll();
		int i = 0;		
		// Rows are inserted in list order; an empty list inserts nothing and returns normally.
		for (i = 0; i < schemas.size(); i++) {
			dbAccSumBalanceAll.setSchema((AccSumBalanceAllSchema)
					schemas.get(i));
			dbAccSumBalanceAll.insert(iDbPool);
		}
	}

	/**
	 * save
	 * 
	 * @throws Exception
	 */
	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		// Opens its own connection on DDCCDATASOURCE; nothing is written outside the transaction
		// begun next.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			save(dbpool);
			// Commit comes only after every row was inserted, so a failure on row 3 of 5 also
			// rolls back rows 1 and 2.
			dbpool.commitTransaction();
		} catch (Exception e) {			
			// Rolls back, then rethrows the original exception; the finally block closes the
			// connection on both the success and failure paths.
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * cancel
	 * 
	 * @throws Exception
	 *             all others as Exception
	 */
	public void cancel(DbPool dbpool, String iWherePart) throws Exception {
		String strSqlStatement = ""; // sql 语句
		// Deletes every AccSumBalanceAll row matching iWherePart, independently of the in-memory
		// list, which keeps its contents; the where part must be a non-empty condition.
		strSqlStatement = " DELETE FROM AccSumBalanceAll WHERE "
				+ iWherePart;
		// Runs on the caller's pool with no transaction of its own, so the delete stands only if
		// the caller commits.
		dbpool.delete(strSqlStatement);
	}

	/**
	 * cancel
	 * 
	 * @throws Exception
	 *             all others as Exception
	 */
	public void cancel(String iWherePart) throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));		
		try {
			dbpool.beginTransaction();
			// The delete runs in a fresh transaction and is committed only if dbpool.delete
			// returns normally; otherwise it is rolled back and the exception rethrown.
			cancel(dbpool, iWherePart);
			dbpool.commitTransaction();
		} catch (Exception e) {			
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * evaluate
	 * 
	 * @param iAccSumBalanceSchema
	 *            AccSumBalanceSchema
	 * @param iSessionId
	 *            String
	 * @throws Exception
	 *             all others as Exception
	 */
	public AccSumBalanceAllSchema evaluate(AccSumBalanceSchema iAccSumBalanceSchema,
			String iSessionId) throws Exception {
		// Builds a new schema from the balance row without adding it to the list; the caller
		// decides whether to pass it to setArr. Every copied field except Currency and
		// CreditDestYear goes through trim, so each of those getters must return a non-null value
		// or trim throws NullPointerException.
		AccSumBalanceAllSchema schema = new AccSumBalanceAllSchema();
		schema.setCenterCode(iAccSumBalanceSchema.getCenterCode ().trim());
		schema.setAccBookType(iAccSumBalanceSchema.getAccBookType().trim());
		schema.setAccBookCode(iAccSumBalanceSchema.getAccBookCode().trim());
		schema.setYearMonth(iAccSumBalanceSchema.getYearMonth().trim());
		schema.setItemCode(iAccSumBalanceSchema.getItemCode().trim());
		schema.setDirectionIdx(iAccSumBalanceSchema.getDirectionIdx().trim());
		schema.setBalanceKind(iAccSumBalanceSchema.getBalanceKind().trim());
		schema.setCurrency(iAccSumBalanceSchema.getCurrency());
		schema.setDebitSource(iAccSumBalanceSchema.getDebitSource().trim());
		schema.setCreditSource(iAccSumBalanceSchema.getCreditSource().trim());
		schema.setDebitSourceQuarter(iAccSumBalanceSchema.getDebitSourceQuarter().trim());
		schema.setCreditSourceQuarter(iAccSumBalanceSchema.getCreditSourceQuarte().trim());
		schema.setDebitSourceYear(iAccSumBalanceSchema.getDebitSourceYear().trim());
		schema.setCreditSourceYear(iAccSumBalanceSchema.getCreditSourceYear().trim());
		schema.setDebitDest(iAccSumBalanceSchema.getDebitDest().trim());
		schema.setCreditDest(iAccSumBalanceSchema.getCreditDest().trim());
		schema.setDebitDestQuarter(iAccSumBalanceSchema.getDebitDestQuarter().trim());
		schema.setCreditDestQuarter(iAccSumBalanceSchema.getCreditDestQuarter().trim());
		schema.setDebitDestYear(iAccSumBalanceSchema.getDebitDestYear().trim());
		// CreditDestYear, like Currency above, is copied without trim, so surrounding spaces in
		// those two values survive into the new schema.
		schema.setCreditDestYear(iAccSumBalanceSchema.getCreditDestYear());
		schema.setBalanceSource(iAccSumBalanceSchema.getBalanceSource().trim());
		schema.setBalanceDest(iAccSumBalanceSchema.getBalanceDest().trim());
		schema.setFlag(iAccSumBalanceSchema.getFlag().trim());		
        return schema;
	}
	
	/**
	 * evaluate
	 * 
	 * @param iAccSumBalTraceSchema
	 *            AccSumBalTraceSchema
	 * @param iSessionId
	 *            String
	 * @throws Exception
	 *             all others as Exception
	 */
	public AccSumBalanceAllSchema evaluate(AccSumBalTraceSchema iAccSumBalTraceSchema,
			String iSessionId) throws Exception {
		// Same field-for-field copy as the AccSumBalanceSchema overload, with the same trimming
		// pattern, taking the values from a trace row instead; the returned schema is not added to
		// the list.
		AccSumBalanceAllSchema schema = new AccSumBalanceAllSchema();
		schema.setCenterCode(iAccSumBalTraceSchema.getCenterCode().trim());
		schema.setAccBookType(iAccSumBalTraceSchema.getAccBookType().trim());
		schema.setAccBookCode(iAccSumBalTraceSchema.getAccBookCode().trim());
		schema.setYearMonth(iAccSumBalTraceSchema.getYearMonth().trim());
		schema.setItemCode(iAccSumBalTraceSchema.getItemCode().trim());
		schema.setDirectionIdx(iAccSumBalTraceSchema.getDirectionIdx().trim());
		schema.setBalanceKind(iAccSumBalTraceSchema.getBalanceKind().trim());
		schema.setCurrency(iAccSumBalTraceSchema.getCurrency());
		schema.setDebitSource(iAccSumBalTraceSchema.getDebitSource().trim());
		schema.setCreditSource(iAccSumBalTraceSchema.getCreditSource().trim());
		schema.setDebitSourceQuarter(iAccSumBalTraceSchema.getDebitSourceQuarter().trim());
		schema.setCreditSourceQuarter(iAccSumBalTraceSchema.getCreditSourceQuarte().trim());
		schema.setDebitSourceYear(iAccSumBalTraceSchema.getDebitSourceYear().trim());
		schema.setCreditSourceYear(iAccSumBalTraceSchema.getCreditSourceYear().trim());
		schema.setDebitDest(iAccSumBalTraceSchema.getDebitDest().trim());
		schema.setCreditDest(iAccSumBalTraceSchema.getCreditDest().trim());
		schema.setDebitDestQuarter(iAccSumBalTraceSchema.getDebitDestQuarter().trim());
		schema.setCreditDestQuarter(iAccSumBalTraceSchema.getCreditDestQuarter().trim());
		schema.setDebitDestYear(iAccSumBalTraceSchema.getDebitDestYear().trim());
		schema.setCreditDestYear(iAccSumBalTraceSchema.getCreditDestYear());
		schema.setBalanceSource(iAccSumBalTraceSchema.getBalanceSource().trim());
		schema.setBalanceDest(iAccSumBalTraceSchema.getBalanceDest().trim());
		schema.setFlag(iAccSumBalTraceSchema.getFlag().trim());		
        return schema;
	}
	
	/**
	 * 取余额年月，未传入年月时取满足条件的最大年月
	 * 
	 * @param iWherePart
	 *            String
	 * @param iYearMonth
	 *            String
	 * @return String
	 * @throws Exception
	 *             all others as Exception
	 */
	public String dealBalance(String iWherePart,String iYearMonth) throws UserException, Exception {
		String strSQL = "";
		String yearMonth="";
		// Opens its own DDCCDATASOURCE connection only for the month lookup; the finally block
		// closes it whether or not the lookup succeeds.
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			
			// iYearMonth must be non-null. An empty string asks the database for the latest
			// YearMonth among rows matching iWherePart; any other value is returned unchanged.
			// Example: passing "200906" returns "200906" without a query being run.
			if(iYearMonth.equals("")) {
			// MAX without GROUP BY yields exactly one row even when nothing matches, and getString
			// then returns null, so callers can receive null rather than an empty string.
			strSQL = "SELECT MAX(YearMonth) FROM AccSumBalanceAll WHERE "+iWherePart;
				ResultSet resultSet = dbpool.query(strSQL);
				if(resultSet.next()) { 
					yearMonth = resultSet.getString(1);
					resultSet.close();					
				}
			} else {
				yearMonth = iYearMonth;
			}
			
			strSQL = "UPDATE AccSumBalanceAll SET BalanceSource=0,BalanceDest=0,DebitDestYear=0,CreditDestYear=0 WHERE YearMonth<'"+yearMonth+"' AND "+iWherePart;
		} catch (UserException ue) {			
			dbpool.rollbackTransaction();
            throw ue;
		} catch (Exception e) {			
			dbpool.rollbackTransaction();
            throw e;
		} finally {
			dbpool.close();
		}
		
		return yearMonth;
	}

	/**
	 * 取余额年月，未传入年月时取满足条件的最大年月
	 * 
	 * @param dbpool DbPool
	 * @param iWherePart String
	 * @param iYearMonth String
	 * @return String
	 * @throws Exception
	 *             all others as Exception
	 */
	public String dealBalance(DbPool dbpool, String iWherePart,
			String iYearMonth) throws UserException, Exception {
		String strSQL = "";
		String yearMonth = "";

		// Same month resolution as the pool-less overload, but on the caller's connection, which
		// stays open afterwards; the MAX lookup is the only statement issued.
		if (iYearMonth.equals("")) {
			strSQL = "SELECT MAX(YearMonth) FROM AccSumBalanceAll WHERE "
					+ iWherePart;
			ResultSet resultSet = dbpool.query(strSQL);
			if (resultSet.next()) {
				yearMonth = resultSet.getString(1);
			}
			resultSet.close();
		} else {
			yearMonth = iYearMonth;
		}

		return yearMonth;
	}

	/**
	 * Carries one month's AccSumBalanceAll rows for a book into the next month. It loads every row
	 * for the center, book type, book code and month on the caller's pool, rewrites each in memory
	 * with the next YearMonth and zeroed monthly flows, zeroes quarter flows at quarter-end months
	 * and year flows when the month equals strFinalMonth, then inserts them all with save(dbpool).
	 * The balance columns are left as loaded, so the new month opens with the old month's closing
	 * balances.
	 */
	public void transBalance(DbPool dbpool, String strCenterCode,
			String strAccType, String strAccCode, String strYearMonth,
			String strFinalMonth) throws UserException, SQLException, Exception {

		String strWhere = "";
		String strNextYearMonth = "";
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		// BLAccMonthTrace.getNextYearMonth supplies the target month once, before the query, so
		// the same value is stamped on every carried row.
		strNextYearMonth = blAccMonthTrace.getNextYearMonth(strYearMonth);
		// Each key value passes through escapeLiteral, so a quote inside a code is doubled instead
		// of ending the literal; a center code A'B becomes 'A''B' in the condition.
		strWhere = " CenterCode='" + escapeLiteral(strCenterCode) + "'" + " AND AccBookType='"
				+ escapeLiteral(strAccType) + "'" + " AND AccBookCode='" + escapeLiteral(strAccCode) + "'"
				+ " AND YearMonth='" + escapeLiteral(strYearMonth) + "'";
		// A limit of 0 skips the row-count check, so every row of the month is loaded however many
		// there are; the list is replaced by the result.
		query(dbpool, strWhere, 0);

		// getArr(i) returns the stored object itself, so the setters below change the list
		// elements in place, and save later inserts those changed elements.
		for (int i = 0; i < getSize(); i++) {
			getArr(i).setYearMonth(strNextYearMonth);
			getArr(i).setDebitDest("0");
			getArr(i).setDebitSource("0");
			getArr(i).setCreditDest("0");
			getArr(i).setCreditSource("0");
			// substring(4, 6) takes the fifth and sixth characters, so strYearMonth must be at
			// least six characters long. For "200906" it yields "06", a quarter-end month, so the
			// four quarter fields are reset to "0" as well.
			if (strYearMonth.substring(4, 6).equals("03")
					|| strYearMonth.substring(4, 6).equals("06")
					|| strYearMonth.substring(4, 6).equals("09")
					|| strYearMonth.substring(4, 6).equals("12")) {
				getArr(i).setDebitDestQuarter("0");
				getArr(i).setDebitSourceQuarter("0");
				getArr(i).setCreditDestQuarter("0");
				getArr(i).setCreditSourceQuarter("0");
			}
			// strFinalMonth is compared with the same two characters. With strFinalMonth "12",
			// "200912" also zeroes the year-to-date fields, while "200911" carries them forward
			// unchanged.
			if (strYearMonth.substring(4, 6).equals(strFinalMonth)) {
				getArr(i).setDebitDestYear("0");
				getArr(i).setDebitSourceYear("0");
				getArr(i).setCreditDestYear("0");
				getArr(i).setCreditSourceYear("0");
			}
		}
		// Inserts every adjusted row as a new record; the source month's rows in the database stay
		// as they were, because only the loaded objects were changed.
		save(dbpool);
	}

	/**
	 * queryBalance 根据传过来的查询条件取差异方向的余额数据
	 * 
	 * @param iWherePart
	 *            String
	 * @throws UserException
	 *             catches logic and data access exceptions wrapped as
	 *             UserException
	 * @throws Exception
	 *             all others as Exception
	 */
	public void queryBalance(String iWherePart) throws UserException,
			Exception {
		// Applies the QUERY_LIMIT_COUNT cap and then delegates; the two-argument overload
		// describes how rows are loaded.
		queryBalance(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * queryBalance 根据传过来的查询条件取差异方向的余额数据
	 * 
	 * @param iWherePart
	 *            String
	 * @throws UserException
	 *             catches logic and data access exceptions wrapped as
	 *             UserException
	 * @throws Exception
	 *             all others as Exception
	 */
	public void queryBalance(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSQL = ""; // sql 语句
		DBAccSumBalanceAll dbAccSumBalanceAll = new DBAccSumBalanceAll();
		// getCount uses the same where part, so the cap limits the number of detail rows matched,
		// not the number of aggregated rows returned.
		if (iLimitCount > 0
				&& dbAccSumBalanceAll.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98,
					-1003, "BLAccSumBalance.query");
		}
		initArr();
		// Each SUM covers every row matching iWherePart across all matched months, so
		// BalanceSource and BalanceDest here are totals of stored balances rather than one month's
		// closing balance.
		strSQL = " SELECT ItemCode,DirectionIdx,Currency,YearMonth,"
				+ "SUM(DebitSource) AS DebitSource,"
				+ "SUM(CreditSource) AS CreditSource,"
				+ "SUM(DebitSourceQuarter) AS DebitSourceQuarter,"
				+ "SUM(CreditSourceQuarter) AS CreditSourceQuarter,"
				+ "SUM(DebitSourceYear) AS DebitSourceYear,"
				+ "SUM(CreditSourceYear) AS CreditSourceYear,"
				+ "SUM(BalanceSource) AS BalanceSource,"
				+ "SUM(DebitDest) AS DebitDest,"
				+ "SUM(CreditDest) AS CreditDest,"
				+ "SUM(DebitDestQuarter) AS DebitDestQuarter,"
				+ "SUM(CreditDestQuarter) AS CreditDestQuarter,"
				+ "SUM(DebitDestYear) AS DebitDestYear,"
				+ "SUM(CreditDestYear) AS CreditDestYear,"
				+ "SUM(BalanceDest) AS BalanceDest"
				+ " FROM AccSumBalanceAll WHERE " + iWherePart;
		AccSumBalanceAllSchema schema = null;
		DbPool dbpool = new DbPool();
		// Opens its own DDCCDATASOURCE connection; the finally block below closes it even when the
		// query throws.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			ResultSet rs = dbpool.query(strSQL);
			// Each result row becomes one new schema, appended with setArr in the order the
			// database returns them, since the statement has no ORDER BY.
			while (rs.next()) {
				schema = new AccSumBalanceAllSchema();
				schema.setItemCode(rs.getString("ItemCode"));
				schema.setDirectionIdx(rs.getString("DirectionIdx"));
				schema.setCurrency(rs.getString("Currency"));
				schema.setYearMonth(rs.getString("YearMonth"));
				// getDouble returns 0 for SQL NULL, so a group with no values is stored as "0.0";
				// a sum of 1250.5 is stored as "1250.5" by concatenating the double with an empty
				// string.
				schema.setDebitSource(rs.getDouble("DebitSource") + "");
				schema.setDebitDest(rs.getDouble("DebitDest") + "");
				schema.setCreditSource(rs.getDouble("CreditSource") + "");
				schema.setCreditDest(rs.getDouble("CreditDest") + "");
				schema.setBalanceSource(rs.getDouble("BalanceSource") + "");
				schema.setBalanceDest(rs.getDouble("BalanceDest") + "");
				setArr(schema);
			}
			rs.close();
			dbpool.close();
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 根据币别、查询条件查询科目的信息(按按币别查，继承超级查询) 
	 * 
	 * @param iWherePart 查询条件
	 * @param iCurrency  币别
	 * @throws  Exception 异常信息
	 */
	public void queryBalance(String iWherePart, String iCurrency)
			throws Exception {
		// Quotes in iCurrency are doubled before it is spliced into LIKE literals; iWherePart is
		// not escaped and must already be valid SQL. A null iCurrency stays null, and the equals
		// call below then throws NullPointerException.
		iCurrency = escapeLiteral(iCurrency);
		String strSQL = "";
		// An empty currency or "BWB" selects the combined view: every currency passes LIKE '%',
		// and the output Currency is the literal 'BWB', so amounts in different currencies add
		// into one row per CenterCode, ItemCode and DirectionIdx.
		if (iCurrency.equals("") || iCurrency.equals("BWB")) {
			// Flow columns sum over all matched months, but each balance column goes through
			// DECODE on YearMonth: a row adds to the balance only when its month equals the latest
			// YearMonth in AccSumBalanceAll for the same condition, or the earliest YearMonth
			// found in accsumbalance; other rows add 0. Example: months 200904 to 200906 with
			// BalanceDest 100, 140 and 170, none being that earliest month, give BalanceDest 170
			// while DebitDest adds all three months.
			strSQL = " SELECT CenterCode,ItemCode,DirectionIdx,'BWB' AS Currency,"
					+ " SUM(DebitSource) AS DebitSource,"
					+ "SUM(CreditSource) AS CreditSource,"
					+ " SUM(DebitDest) AS DebitDest,"
					+ "SUM(CreditDest) AS CreditDest,"
					+ " SUM(DECODE(YearMonth,"
					+ "(SELECT MAX(YearMonth) FROM AccSumBalanceAll WHERE "
					+ iWherePart
					+ " AND Currency LIKE '%')"
					+ ",BalanceDest,"
					+ "(Select Min(yearmonth) From accsumbalance where "
					+ iWherePart
					+ "),"
					+ "Balancedest,0)) AS BalanceDest, "
					+ " SUM(DECODE(YearMonth,"
					+ "(SELECT MAX(YearMonth) FROM AccSumBalanceAll WHERE "
					+ iWherePart
					+ " AND Currency LIKE '%')"
					+ ",BalanceSource,"
					+ "(Select Min(yearmonth) From accsumbalance where "
					+ iWherePart
					+ " ),"
					+ "Balancedest,0)) AS BalanceSource "
					+ " FROM Accsumbalanceall"
					+ " WHERE "
					+ iWherePart
					+ " AND Currency LIKE '%'"
					+ " GROUP BY CenterCode,ItemCode,DirectionIdx,'BWB'"
					+ " ORDER BY ItemCode,DirectionIdx ";

		} else {

			// A specific currency keeps its own code in the output and limits both the rows and
			// the latest-month subqueries to Currency LIKE that value; since Currency is in GROUP
			// BY, a pattern such as X% returns a separate row per matching currency.
			strSQL = " SELECT CenterCode,ItemCode,DirectionIdx,Currency, "
					+ "SUM(DebitSource) AS DebitSource,"
					+ "SUM(CreditSource) AS CreditSource, "
					+ "SUM(DebitDest) AS DebitDest,"
					+ "SUM(CreditDest) AS CreditDest, "
					+ "SUM(DECODE(YearMonth,"
					+ "(SELECT MAX(YearMonth) FROM AccSumBalanceAll WHERE "
					+ iWherePart + " AND Currency LIKE '" + iCurrency + "')"
					+ ",BalanceDest,"
					+ "(Select Min(yearmonth) From accsumbalance where "
					+ iWherePart
					+ "),"
					+ "Balancedest,0)) AS BalanceDest, "
					+ " SUM(DECODE(YearMonth,"
					+ "(SELECT MAX(YearMonth) FROM AccSumBalanceAll WHERE "
					+ iWherePart + " AND Currency LIKE '" + iCurrency + "')"
					+ ",BalanceSource,"
					+ "(Select Min(yearmonth) From accsumbalance where "
					+ iWherePart + "),"
					+ "Balancedest,0)) AS BalanceSource "
					+ " FROM Accsumbalanceall" + " WHERE " + iWherePart
					+ " AND Currency LIKE '" + iCurrency + "'"
					+ " GROUP BY CenterCode,ItemCode,DirectionIdx,Currency "
					+ " ORDER BY ItemCode,DirectionIdx ";
		}
		// The list is cleared only after the SQL text is built, and one schema per group is
		// appended in ItemCode, DirectionIdx order.
		initArr();
		DbPool dbpool = new DbPool();
		try {
			// The connection is opened inside try, so the finally block still runs close if open
			// itself throws.
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			ResultSet resultSet = dbpool.query(strSQL);
			AccSumBalanceAllSchema accSumBalanceAllSchema = null;
			while (resultSet.next()) {
				accSumBalanceAllSchema = new AccSumBalanceAllSchema();
				accSumBalanceAllSchema.setCenterCode(resultSet
						.getString("CenterCode"));
				accSumBalanceAllSchema
						.setItemCode(resultSet.getString("ItemCode"));
				accSumBalanceAllSchema.setDirectionIdx(resultSet
						.getString("DirectionIdx"));
				accSumBalanceAllSchema.setCurrency(resultSet
						.getString("Currency"));
				accSumBalanceAllSchema.setDebitSource(resultSet
						.getDouble("DebitSource")
						+ "");
				accSumBalanceAllSchema.setCreditSource(resultSet
						.getDouble("CreditSource")
						+ "");
				accSumBalanceAllSchema.setDebitDest(resultSet
						.getDouble("DebitDest")
						+ "");
				accSumBalanceAllSchema.setCreditDest(resultSet
						.getDouble("CreditDest")
						+ "");
				accSumBalanceAllSchema.setBalanceSource(resultSet
						.getDouble("BalanceSource")
						+ "");
				accSumBalanceAllSchema.setBalanceDest(resultSet
						.getDouble("BalanceDest") + "");
				setArr(accSumBalanceAllSchema);
			}
			resultSet.close();
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 根据币别、查询条件查询科目的信息(按按币别查，不继承超级查询)
	 * 
	 * @param iWherePart
	 *            String
	 * @param iCurrency
	 *            String
	 * @throws Exception
	 *             all others as Exception
	 */
	public void queryBalanceCount(String iWherePart, String iCurrency) throws Exception {
		// Unlike queryBalance, this reads AccSumBalance and Accsumbaltrace rather than
		// AccSumBalanceAll and combines them with UNION ALL, so identical rows in the two tables
		// are both counted.
		iCurrency = escapeLiteral(iCurrency);
		String strSQL = "";
		// The test is the reverse of queryBalance's: a real currency code takes this first branch,
		// while an empty value or "BWB" falls to the combined branch below.
		if (!iCurrency.equals("") && !iCurrency.equals("BWB")) {
			strSQL = "select CenterCode,ItemCode,DirectionIdx, Currency,SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource, SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest,";
			// The month for balances comes from a nested DECODE: when the trimmed AccSumBalance
			// maximum compares equal to '', the maximum from Accsumbaltrace is used, otherwise the
			// AccSumBalance maximum. Only rows of that month add their BalanceSource, while all
			// months add to the flow sums.
			strSQL = strSQL
					+ "  SUM(DECODE(YearMonth,  "
					+ " DECODE(trim((SELECT MAX(YearMonth) FROM AccSumBalance WHERE "
					+ iWherePart
					+ "  AND Currency LIKE '"
					+ iCurrency
					+ "')),'', "
					+ " (SELECT MAX(YearMonth) FROM Accsumbaltrace WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '"
					+ iCurrency
					+ "'), "
					+ "  (SELECT MAX(YearMonth) FROM AccSumBalance WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '"
					+ iCurrency
					+ "') "
					+ " ),BalanceSource,0)) AS BalanceSource ,";
			strSQL = strSQL
					+ "  SUM(DECODE(YearMonth,  "
					+ "DECODE(trim((SELECT MAX(YearMonth) FROM AccSumBalance WHERE "
					+ iWherePart
					+ "  AND Currency LIKE '"
					+ iCurrency
					+ "')),'', "
					+ " (SELECT MAX(YearMonth) FROM Accsumbaltrace WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '"
					+ iCurrency
					+ "'), "
					+ "  (SELECT MAX(YearMonth) FROM AccSumBalance WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '"
					+ iCurrency
					+ "') "
					+ " ),BalanceDest,0)) AS BalanceDest  ";
			strSQL = strSQL + "from ( ";
			strSQL = strSQL
					+ " (SELECT  CenterCode,ItemCode,DirectionIdx, Currency, "
					+ " DebitSource,CreditSource, DebitDest,CreditDest, BalanceDest, BalanceSource, "
					+ " YearMonth FROM Accsumbalance" + " WHERE " + iWherePart
					+ " AND Currency LIKE '" + iCurrency + "') ";
			strSQL = strSQL + "union all ";
			// Trace rows with Balancekind '2' are left out of the union, so only AccSumBalance
			// rows and the other trace kinds feed the sums.
			strSQL = strSQL
					+ " (SELECT  CenterCode,ItemCode,DirectionIdx, Currency, "
					+ " DebitSource,CreditSource, DebitDest,CreditDest, BalanceDest, BalanceSource, "
					+ " YearMonth FROM Accsumbaltrace " + " WHERE "
					+ iWherePart + " And Balancekind <> '2' "
					+ " AND Currency LIKE '" + iCurrency + "') ";
			// Grouping by itemcode, DirectionIdx, CenterCode and Currency keeps each currency in
			// its own row; results are ordered by ItemCode, then DirectionIdx.
			strSQL = strSQL
					+ ") T group by itemcode, DirectionIdx,CenterCode,Currency ORDER BY ItemCode,DirectionIdx ";
		} else {
			// Combined branch: the inner selects omit Currency and the outer select labels every
			// group 'BWB', so all currencies add together per center, item and direction.
			strSQL = "select CenterCode,ItemCode,DirectionIdx,'BWB' AS Currency,SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource, SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest,";
			strSQL = strSQL
					+ "  SUM(DECODE(YearMonth,  "
					+ " DECODE(trim((SELECT MAX(YearMonth) FROM AccSumBalance WHERE "
					+ iWherePart
					+ "  AND Currency LIKE '%')),'', "
					+ " (SELECT MAX(YearMonth) FROM Accsumbaltrace WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '%'), "
					+ "  (SELECT MAX(YearMonth) FROM AccSumBalance WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '%') "
					+ " ),BalanceSource,0)) AS BalanceSource ,";
			strSQL = strSQL
					+ "  SUM(DECODE(YearMonth,  "
					+ "DECODE(trim((SELECT MAX(YearMonth) FROM AccSumBalance WHERE "
					+ iWherePart
					+ "  AND Currency LIKE '%')),'', "
					+ " (SELECT MAX(YearMonth) FROM Accsumbaltrace WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '%'), "
					+ "  (SELECT MAX(YearMonth) FROM AccSumBalance WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '%') "
					+ " ),BalanceDest,0)) AS BalanceDest  ";
			strSQL = strSQL + "from ( ";
			strSQL = strSQL
					+ " (SELECT  CenterCode,ItemCode,DirectionIdx, "
					+ " DebitSource,CreditSource, DebitDest,CreditDest, BalanceDest, BalanceSource, "
					+ " YearMonth FROM Accsumbalance" + " WHERE " + iWherePart
					+ " AND Currency LIKE '%') ";
			strSQL = strSQL + "union all ";
			strSQL = strSQL
					+ " (SELECT  CenterCode,ItemCode,DirectionIdx, "
					+ " DebitSource,CreditSource, DebitDest,CreditDest, BalanceDest, BalanceSource, "
					+ " YearMonth FROM Accsumbaltrace " + " WHERE "
					+ iWherePart + " And Balancekind <> '2' "
					+ " AND Currency LIKE '%') ";

			strSQL = strSQL
					+ ") T group by itemcode, DirectionIdx,CenterCode ORDER BY ItemCode,DirectionIdx ";
		}

		// Each grouped row becomes one schema carrying CenterCode, ItemCode, DirectionIdx,
		// Currency and the six amounts; YearMonth is not set on these rows.
		initArr();
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			ResultSet resultSet = dbpool.query(strSQL);
			AccSumBalanceAllSchema accSumBalanceAllSchema = null;
			while (resultSet.next()) {
				accSumBalanceAllSchema = new AccSumBalanceAllSchema();
				accSumBalanceAllSchema.setCenterCode(resultSet
						.getString("CenterCode"));
				accSumBalanceAllSchema
						.setItemCode(resultSet.getString("ItemCode"));
				accSumBalanceAllSchema.setDirectionIdx(resultSet
						.getString("DirectionIdx"));
				accSumBalanceAllSchema.setCurrency(resultSet
						.getString("Currency"));
				accSumBalanceAllSchema.setDebitSource(resultSet
						.getDouble("DebitSource")
						+ "");
				accSumBalanceAllSchema.setCreditSource(resultSet
						.getDouble("CreditSource")
						+ "");
				accSumBalanceAllSchema.setDebitDest(resultSet
						.getDouble("DebitDest")
						+ "");
				accSumBalanceAllSchema.setCreditDest(resultSet
						.getDouble("CreditDest")
						+ "");
				accSumBalanceAllSchema.setBalanceSource(resultSet
						.getDouble("BalanceSource")
						+ "");
				accSumBalanceAllSchema.setBalanceDest(resultSet
						.getDouble("BalanceDest") + "");
				setArr(accSumBalanceAllSchema);
			}
			resultSet.close();
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 根据币别、查询条件查询科目的信息(按按币别查，继承超级查询，且分机构) 
	 * 
	 * @param iWherePart 查询条件
	 * @param iCurrency  币别
	 * @param iIsBranch  是否分机构
	 * @throws  Exception 异常信息
	 */
	public void queryBalanceAll(String iWherePart, String iCurrency,
			String iIsBranch) throws Exception {
		// Builds two aggregates over AccSumBalanceAll with the same filters: strSQL1 keeps one row
		// per center, and strSQL2 collapses all centers into rows whose CenterCode is the constant
		// '99999999'. Balance columns take only rows from the latest matching YearMonth, while
		// flows sum over every matched month.
		iCurrency = escapeLiteral(iCurrency);
		String strSQL = "";
		String strSQL1 = "";
		String strSQL2 = "";
		if (iCurrency.equals("") || iCurrency.equals("BWB")) {
			strSQL1 = " SELECT CenterCode,ItemCode,DirectionIdx,'BWB' AS Currency,"
					+ " SUM(DebitSource) AS DebitSource,"
					+ "SUM(CreditSource) AS CreditSource,"
					+ " SUM(DebitDest) AS DebitDest,"
					+ "SUM(CreditDest) AS CreditDest,"
					+ " SUM(DECODE(YearMonth,"
					+ "(SELECT MAX(YearMonth) FROM AccSumBalanceAll WHERE "
					+ iWherePart
					+ " AND Currency LIKE '%')"
					+ ",BalanceDest,0)) AS BalanceDest, "
					+ " SUM(DECODE(YearMonth,"
					+ "(SELECT MAX(YearMonth) FROM AccSumBalanceAll WHERE "
					+ iWherePart
					+ " AND Currency LIKE '%')"
					+ ",BalanceSource,0)) AS BalanceSource "
					+ " FROM Accsumbalanceall"
					+ " WHERE "
					+ iWherePart
					+ " AND Currency LIKE '%'"
					+ " GROUP BY CenterCode,ItemCode,DirectionIdx,'BWB'";
			// Putting the constant in place of CenterCode, and grouping without CenterCode, sums
			// all centers together for each ItemCode, DirectionIdx and currency label.
			strSQL2 = " SELECT '99999999' AS CenterCode,ItemCode,DirectionIdx,'BWB' AS Currency,"
					+ " SUM(DebitSource) AS DebitSource,"
					+ "SUM(CreditSource) AS CreditSource,"
					+ " SUM(DebitDest) AS DebitDest,"
					+ "SUM(CreditDest) AS CreditDest,"
					+ " SUM(DECODE(YearMonth,"
					+ "(SELECT MAX(YearMonth) FROM AccSumBalanceAll WHERE "
					+ iWherePart
					+ " AND Currency LIKE '%')"
					+ ",BalanceDest,0)) AS BalanceDest, "
					+ " SUM(DECODE(YearMonth,"
					+ "(SELECT MAX(YearMonth) FROM AccSumBalanceAll WHERE "
					+ iWherePart
					+ " AND Currency LIKE '%')"
					+ ",BalanceSource,0)) AS BalanceSource "
					+ " FROM Accsumbalanceall"
					+ " WHERE "
					+ iWherePart
					+ " AND Currency LIKE '%'"
					+ " GROUP BY '99999999',ItemCode,DirectionIdx,'BWB'";
		} else {

			strSQL1 = " SELECT CenterCode,ItemCode,DirectionIdx,Currency, "
					+ "SUM(DebitSource) AS DebitSource,"
					+ "SUM(CreditSource) AS CreditSource, "
					+ "SUM(DebitDest) AS DebitDest,"
					+ "SUM(CreditDest) AS CreditDest, "
					+ "SUM(DECODE(YearMonth,"
					+ "(SELECT MAX(YearMonth) FROM AccSumBalanceAll WHERE "
					+ iWherePart
					+ " AND Currency LIKE '"
					+ iCurrency
					+ "')"
					+ ",BalanceDest,0)) AS BalanceDest, "
					+ " SUM(DECODE(YearMonth,"
					+ "(SELECT MAX(YearMonth) FROM AccSumBalanceAll WHERE "
					+ iWherePart
					+ " AND Currency LIKE '"
					+ iCurrency
					+ "')"
					+ ",BalanceSource,0)) AS BalanceSource "
					+ " FROM Accsumbalanceall" + " WHERE " + iWherePart
					+ " AND Currency LIKE '" + iCurrency + "'"
					+ " GROUP BY CenterCode,ItemCode,DirectionIdx,Currency ";
			strSQL2 = " SELECT '99999999' AS CenterCode,ItemCode,DirectionIdx,Currency, "
					+ "SUM(DebitSource) AS DebitSource,"
					+ "SUM(CreditSource) AS CreditSource, "
					+ "SUM(DebitDest) AS DebitDest,"
					+ "SUM(CreditDest) AS CreditDest, "
					+ "SUM(DECODE(YearMonth,"
					+ "(SELECT MAX(YearMonth) FROM AccSumBalanceAll WHERE "
					+ iWherePart
					+ " AND Currency LIKE '"
					+ iCurrency
					+ "')"
					+ ",BalanceDest,0)) AS BalanceDest, "
					+ " SUM(DECODE(YearMonth,"
					+ "(SELECT MAX(YearMonth) FROM AccSumBalanceAll WHERE "
					+ iWherePart
					+ " AND Currency LIKE '"
					+ iCurrency
					+ "')"
					+ ",BalanceSource,0)) AS BalanceSource "
					+ " FROM Accsumbalanceall" + " WHERE " + iWherePart
					+ " AND Currency LIKE '" + iCurrency + "'"
					+ " GROUP BY '99999999',ItemCode,DirectionIdx,Currency ";
		}
		// Only the exact string "1" adds the per-center rows; any other value returns just the
		// '99999999' totals, and a null value throws NullPointerException on equals. UNION also
		// removes exact duplicate rows between the two halves.
		if (iIsBranch.equals("1")) {
			strSQL = "(" + strSQL1 + ") UNION (" + strSQL2 + ")"
					+ " ORDER BY ItemCode,DirectionIdx,CenterCode ";
		} else {
			strSQL = strSQL2 + " ORDER BY ItemCode,DirectionIdx,CenterCode ";
		}

		initArr();
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			ResultSet resultSet = dbpool.query(strSQL);
			AccSumBalanceAllSchema accSumBalanceAllSchema = null;
			// Rows are appended in the sorted order, so with iIsBranch "1" the per-center rows and
			// the total row for each ItemCode and DirectionIdx sit next to each other, ordered by
			// CenterCode.
			while (resultSet.next()) {
				accSumBalanceAllSchema = new AccSumBalanceAllSchema();
				accSumBalanceAllSchema.setCenterCode(resultSet
						.getString("CenterCode"));
				accSumBalanceAllSchema
						.setItemCode(resultSet.getString("ItemCode"));
				accSumBalanceAllSchema.setDirectionIdx(resultSet
						.getString("DirectionIdx"));
				accSumBalanceAllSchema.setCurrency(resultSet
						.getString("Currency"));
				accSumBalanceAllSchema.setDebitSource(resultSet
						.getDouble("DebitSource")
						+ "");
				accSumBalanceAllSchema.setCreditSource(resultSet
						.getDouble("CreditSource")
						+ "");
				accSumBalanceAllSchema.setDebitDest(resultSet
						.getDouble("DebitDest")
						+ "");
				accSumBalanceAllSchema.setCreditDest(resultSet
						.getDouble("CreditDest")
						+ "");
				accSumBalanceAllSchema.setBalanceSource(resultSet
						.getDouble("BalanceSource")
						+ "");
				accSumBalanceAllSchema.setBalanceDest(resultSet
						.getDouble("BalanceDest") + "");
				setArr(accSumBalanceAllSchema);
			}
			resultSet.close();
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 根据币别、查询条件查询科目的信息(按按币别查，不继承超级查询，且分机构) 
	 * 
	 * @param iWherePart 查询条件
	 * @param iCurrency  币别
	 * @param iIsBranch  是否分机构
	 * @throws  Exception 异常信息
	 */
	public void queryBalanceAllCount(String iWherePart, String iCurrency,
			String iIsBranch) throws Exception {
		// Same per-center and total split as queryBalanceAll, but each half sums over a UNION ALL
		// of AccSumBalance and Accsumbaltrace, and the month used for balances comes from the
		// DECODE fallback between those two tables. No Balancekind filter is applied to the trace
		// rows here.
		iCurrency = escapeLiteral(iCurrency);
		String strSQL = "";
		String strSQL1 = "";
		String strSQL2 = "";
		if (!iCurrency.equals("") && !iCurrency.equals("BWB")) {
			strSQL1 = "select CenterCode,ItemCode,DirectionIdx,Currency,SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource, SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest,";
			strSQL1 = strSQL1
					+ "  SUM(DECODE(YearMonth,  "
					+ " DECODE(trim((SELECT MAX(YearMonth) FROM AccSumBalance WHERE "
					+ iWherePart
					+ "  AND Currency LIKE '"
					+ iCurrency
					+ "')),'', "
					+ " (SELECT MAX(YearMonth) FROM Accsumbaltrace WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '"
					+ iCurrency
					+ "'), "
					+ "  (SELECT MAX(YearMonth) FROM AccSumBalance WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '"
					+ iCurrency
					+ "') "
					+ " ),BalanceSource,0)) AS BalanceSource ,";
			strSQL1 = strSQL1
					+ "  SUM(DECODE(YearMonth,  "
					+ "DECODE(trim((SELECT MAX(YearMonth) FROM AccSumBalance WHERE "
					+ iWherePart
					+ "  AND Currency LIKE '"
					+ iCurrency
					+ "')),'', "
					+ " (SELECT MAX(YearMonth) FROM Accsumbaltrace WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '"
					+ iCurrency
					+ "'), "
					+ "  (SELECT MAX(YearMonth) FROM AccSumBalance WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '"
					+ iCurrency
					+ "') "
					+ " ),BalanceDest,0)) AS BalanceDest  ";
			strSQL1 = strSQL1 + "from ( ";
			strSQL1 = strSQL1 + " (SELECT  CenterCode,ItemCode,DirectionIdx, Currency,"
					+ " DebitSource,CreditSource, DebitDest,CreditDest, BalanceDest, BalanceSource, "
					+ " YearMonth FROM Accsumbalance" + " WHERE " + iWherePart
					+ " AND Currency LIKE '" + iCurrency + "') ";
			strSQL1 = strSQL1 + "union all ";
			strSQL1 = strSQL1 + " (SELECT  CenterCode,ItemCode,DirectionIdx, Currency,"
					+ " DebitSource,CreditSource, DebitDest,CreditDest, BalanceDest, BalanceSource, "
					+ " YearMonth FROM Accsumbaltrace " + " WHERE "
					+ iWherePart + " AND Currency LIKE '" + iCurrency + "') ";
			// The per-center half groups by item, direction, center and currency.
			strSQL1 = strSQL1
					+ ") T group by itemcode, DirectionIdx,CenterCode,Currency  ";

			strSQL2 = "select '99999999' AS CenterCode,ItemCode,DirectionIdx,Currency,SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource, SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest,";
			strSQL2 = strSQL2
					+ "  SUM(DECODE(YearMonth,  "
					+ " DECODE(trim((SELECT MAX(YearMonth) FROM AccSumBalance WHERE "
					+ iWherePart
					+ "  AND Currency LIKE '"
					+ iCurrency
					+ "')),'', "
					+ " (SELECT MAX(YearMonth) FROM Accsumbaltrace WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '"
					+ iCurrency
					+ "'), "
					+ "  (SELECT MAX(YearMonth) FROM AccSumBalance WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '"
					+ iCurrency
					+ "') "
					+ " ),BalanceSource,0)) AS BalanceSource ,";
			strSQL2 = strSQL2
					+ "  SUM(DECODE(YearMonth,  "
					+ "DECODE(trim((SELECT MAX(YearMonth) FROM AccSumBalance WHERE "
					+ iWherePart
					+ "  AND Currency LIKE '"
					+ iCurrency
					+ "')),'', "
					+ " (SELECT MAX(YearMonth) FROM Accsumbaltrace WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '"
					+ iCurrency
					+ "'), "
					+ "  (SELECT MAX(YearMonth) FROM AccSumBalance WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '"
					+ iCurrency
					+ "') "
					+ " ),BalanceDest,0)) AS BalanceDest  ";
			strSQL2 = strSQL2 + "from ( ";
			strSQL2 = strSQL2 + " (SELECT  CenterCode,ItemCode,DirectionIdx, Currency,"
					+ " DebitSource,CreditSource, DebitDest,CreditDest, BalanceDest, BalanceSource, "
					+ " YearMonth FROM Accsumbalance" + " WHERE " + iWherePart
					+ " AND Currency LIKE '" + iCurrency + "') ";
			strSQL2 = strSQL2 + "union all ";
			strSQL2 = strSQL2 + " (SELECT  CenterCode,ItemCode,DirectionIdx, Currency,"
					+ " DebitSource,CreditSource, DebitDest,CreditDest, BalanceDest, BalanceSource, "
					+ " YearMonth FROM Accsumbaltrace " + " WHERE "
					+ iWherePart + " AND Currency LIKE '" + iCurrency + "') ";
			// The totals half lists the constant '99999999' in GROUP BY; a constant does not split
			// groups, so centers are summed together per item, direction and currency.
			strSQL2 = strSQL2
					+ ") T group by itemcode, DirectionIdx,'99999999',Currency ";
		} else {
			strSQL1 = "select CenterCode,ItemCode,DirectionIdx,'BWB' AS Currency,SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource, SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest,";
			strSQL1 = strSQL1
					+ "  SUM(DECODE(YearMonth,  "
					+ " DECODE(trim((SELECT MAX(YearMonth) FROM AccSumBalance WHERE "
					+ iWherePart
					+ "  AND Currency LIKE '%')),'', "
					+ " (SELECT MAX(YearMonth) FROM Accsumbaltrace WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '%'), "
					+ "  (SELECT MAX(YearMonth) FROM AccSumBalance WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '%') "
					+ " ),BalanceSource,0)) AS BalanceSource ,";
			strSQL1 = strSQL1
					+ "  SUM(DECODE(YearMonth,  "
					+ "DECODE(trim((SELECT MAX(YearMonth) FROM AccSumBalance WHERE "
					+ iWherePart
					+ "  AND Currency LIKE '%')),'', "
					+ " (SELECT MAX(YearMonth) FROM Accsumbaltrace WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '%'), "
					+ "  (SELECT MAX(YearMonth) FROM AccSumBalance WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '%') "
					+ " ),BalanceDest,0)) AS BalanceDest  ";
			strSQL1 = strSQL1 + "from ( ";
			strSQL1 = strSQL1 + " (SELECT  CenterCode,ItemCode,DirectionIdx, "
					+ " DebitSource,CreditSource, DebitDest,CreditDest, BalanceDest, BalanceSource, "
					+ " YearMonth FROM Accsumbalance" + " WHERE " + iWherePart
					+ " AND Currency LIKE '%') ";
			strSQL1 = strSQL1 + "union all ";
			strSQL1 = strSQL1 + " (SELECT  CenterCode,ItemCode,DirectionIdx, "
					+ " DebitSource,CreditSource, DebitDest,CreditDest, BalanceDest, BalanceSource, "
					+ " YearMonth FROM Accsumbaltrace " + " WHERE "
					+ iWherePart + " AND Currency LIKE '%') ";

			// Without Currency in the inner selects, this grouping ignores currency, and the
			// output label is 'BWB'.
			strSQL1 = strSQL1
					+ ") T group by itemcode, DirectionIdx,CenterCode  ";
			strSQL2 = "select '99999999' AS CenterCode,ItemCode,DirectionIdx,'BWB' AS Currency,SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource, SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest,";
			strSQL2 = strSQL2
					+ "  SUM(DECODE(YearMonth,  "
					+ " DECODE(trim((SELECT MAX(YearMonth) FROM AccSumBalance WHERE "
					+ iWherePart
					+ "  AND Currency LIKE '%')),'', "
					+ " (SELECT MAX(YearMonth) FROM Accsumbaltrace WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '%'), "
					+ "  (SELECT MAX(YearMonth) FROM AccSumBalance WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '%') "
					+ " ),BalanceSource,0)) AS BalanceSource ,";
			strSQL2 = strSQL2
					+ "  SUM(DECODE(YearMonth,  "
					+ "DECODE(trim((SELECT MAX(YearMonth) FROM AccSumBalance WHERE "
					+ iWherePart
					+ "  AND Currency LIKE '%')),'', "
					+ " (SELECT MAX(YearMonth) FROM Accsumbaltrace WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '%'), "
					+ "  (SELECT MAX(YearMonth) FROM AccSumBalance WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '%') "
					+ " ),BalanceDest,0)) AS BalanceDest  ";
			strSQL2 = strSQL2 + "from ( ";
			strSQL2 = strSQL2 + " (SELECT  CenterCode,ItemCode,DirectionIdx, "
					+ " DebitSource,CreditSource, DebitDest,CreditDest, BalanceDest, BalanceSource, "
					+ " YearMonth FROM Accsumbalance" + " WHERE " + iWherePart
					+ " AND Currency LIKE '%') ";
			strSQL2 = strSQL2 + "union all ";
			strSQL2 = strSQL2 + " (SELECT  CenterCode,ItemCode,DirectionIdx, "
					+ " DebitSource,CreditSource, DebitDest,CreditDest, BalanceDest, BalanceSource, "
					+ " YearMonth FROM Accsumbaltrace " + " WHERE "
					+ iWherePart + " AND Currency LIKE '%') ";

			// Totals for the combined view: one row per item and direction, summed over every
			// center and currency.
			strSQL2 = strSQL2
					+ ") T group by itemcode, DirectionIdx,'99999999' ";
		}
		// Same switch on the exact value "1" as in queryBalanceAll; "0", "" and any other value
		// return only the totals.
		if (iIsBranch.equals("1")) {
			strSQL = "(" + strSQL1 + ") UNION (" + strSQL2 + ")"
					+ " ORDER BY ItemCode,DirectionIdx,CenterCode ";
		} else {
			strSQL = strSQL2 + " ORDER BY ItemCode,DirectionIdx,CenterCode ";
		}

		initArr();
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			ResultSet resultSet = dbpool.query(strSQL);
			AccSumBalanceAllSchema accSumBalanceAllSchema = null;
			while (resultSet.next()) {
				accSumBalanceAllSchema = new AccSumBalanceAllSchema();
				accSumBalanceAllSchema.setCenterCode(resultSet
						.getString("CenterCode"));
				accSumBalanceAllSchema
						.setItemCode(resultSet.getString("ItemCode"));
				accSumBalanceAllSchema.setDirectionIdx(resultSet
						.getString("DirectionIdx"));
				accSumBalanceAllSchema.setCurrency(resultSet
						.getString("Currency"));
				accSumBalanceAllSchema.setDebitSource(resultSet
						.getDouble("DebitSource")
						+ "");
				accSumBalanceAllSchema.setCreditSource(resultSet
						.getDouble("CreditSource")
						+ "");
				accSumBalanceAllSchema.setDebitDest(resultSet
						.getDouble("DebitDest")
						+ "");
				accSumBalanceAllSchema.setCreditDest(resultSet
						.getDouble("CreditDest")
						+ "");
				accSumBalanceAllSchema.setBalanceSource(resultSet
						.getDouble("BalanceSource")
						+ "");
				accSumBalanceAllSchema.setBalanceDest(resultSet
						.getDouble("BalanceDest") + "");
				setArr(accSumBalanceAllSchema);
			}
			resultSet.close();
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 根据币别、查询条件按机构和科目汇总查询余额信息(继承超级查询)
	 * 
	 * @param  iWherePart 查询条件
	 * @param  iCurrency  币别
	 * @throws  Exception 异常信息
	 */
	public void querySumBalance(String iWherePart, String iCurrency)
			throws Exception {
		// Per-center totals by item only: DirectionIdx is neither selected nor grouped, so rows of
		// every direction level of an item add into one row. Ordering is by ItemCode alone, so the
		// centers within an item come back in database order.
		iCurrency = escapeLiteral(iCurrency);
		String strSQL = "";
		if (iCurrency.equals("") || iCurrency.equals("BWB")) {
			strSQL = " SELECT CenterCode,ItemCode,'BWB' AS Currency,"
					+ " SUM(DebitSource) AS DebitSource,"
					+ "SUM(CreditSource) AS CreditSource,"
					+ " SUM(DebitDest) AS DebitDest,"
					+ "SUM(CreditDest) AS CreditDest,"
					+ " SUM(DECODE(YearMonth,"
					+ "(SELECT MAX(YearMonth) FROM AccSumBalanceAll WHERE "
					+ iWherePart
					+ " AND Currency LIKE '%')"
					+ ",BalanceDest,0)) AS BalanceDest, "
					+ " SUM(DECODE(YearMonth,"
					+ "(SELECT MAX(YearMonth) FROM AccSumBalanceAll WHERE "
					+ iWherePart + " AND Currency LIKE '%')"
					+ ",BalanceSource,0)) AS BalanceSource "
					+ " FROM Accsumbalanceall" + " WHERE " + iWherePart
					+ " AND Currency LIKE '%'"
					+ " GROUP BY CenterCode,ItemCode,'BWB'"
					+ " ORDER BY ItemCode ";
		} else {
			// With a specific currency, flows and latest-month balances are limited to that
			// currency, and Currency stays in the grouping.
			strSQL = " SELECT CenterCode,ItemCode,Currency, "
					+ "SUM(DebitSource) AS DebitSource,"
					+ "SUM(CreditSource) AS CreditSource, "
					+ "SUM(DebitDest) AS DebitDest,"
					+ "SUM(CreditDest) AS CreditDest, "
					+ "SUM(DECODE(YearMonth,"
					+ "(SELECT MAX(YearMonth) FROM AccSumBalanceAll WHERE "
					+ iWherePart + " AND Currency LIKE '" + iCurrency + "')"
					+ ",BalanceDest,0)) AS BalanceDest, "
					+ " SUM(DECODE(YearMonth,"
					+ "(SELECT MAX(YearMonth) FROM AccSumBalanceAll WHERE "
					+ iWherePart + " AND Currency LIKE '" + iCurrency + "')"
					+ ",BalanceSource,0)) AS BalanceSource "
					+ " FROM Accsumbalanceall" + " WHERE " + iWherePart
					+ " AND Currency LIKE '" + iCurrency + "'"
					+ " GROUP BY CenterCode,ItemCode,Currency "
					+ " ORDER BY ItemCode ";
		}

		initArr();
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			ResultSet resultSet = dbpool.query(strSQL);
			AccSumBalanceAllSchema accSumBalanceAllSchema = null;
			while (resultSet.next()) {
				accSumBalanceAllSchema = new AccSumBalanceAllSchema();
				accSumBalanceAllSchema.setCenterCode(resultSet
						.getString("CenterCode"));
				accSumBalanceAllSchema
						.setItemCode(resultSet.getString("ItemCode"));
				accSumBalanceAllSchema.setCurrency(resultSet
						.getString("Currency"));
				accSumBalanceAllSchema.setDebitSource(resultSet
						.getDouble("DebitSource")
						+ "");
				accSumBalanceAllSchema.setCreditSource(resultSet
						.getDouble("CreditSource")
						+ "");
				accSumBalanceAllSchema.setDebitDest(resultSet
						.getDouble("DebitDest")
						+ "");
				accSumBalanceAllSchema.setCreditDest(resultSet
						.getDouble("CreditDest")
						+ "");
				accSumBalanceAllSchema.setBalanceSource(resultSet
						.getDouble("BalanceSource")
						+ "");
				accSumBalanceAllSchema.setBalanceDest(resultSet
						.getDouble("BalanceDest") + "");
				setArr(accSumBalanceAllSchema);
			}
			resultSet.close();
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 根据币别、查询条件查询科目的信息，按科目查(按币别查)
	 * 
	 * @param iWherePart
	 *            String
	 * @param iCurrency
	 *            String
	 * @throws Exception
	 *             all others as Exception
	 */
	public void querySumBalanceCount(String iWherePart, String iCurrency) throws Exception {
		// Item-level totals per center, like querySumBalance, but read from the UNION ALL of
		// AccSumBalance and Accsumbaltrace, with the DECODE fallback between the two tables
		// choosing which month's balances count.
		iCurrency = escapeLiteral(iCurrency);
		String strSQL = "";

		if (iCurrency.equals("") || iCurrency.equals("BWB")) {
			strSQL = "select CenterCode,ItemCode,'BWB' AS Currency,SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource, SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest,";
			strSQL = strSQL
					+ "  SUM(DECODE(YearMonth,  "
					+ " DECODE(trim((SELECT MAX(YearMonth) FROM AccSumBalance WHERE "
					+ iWherePart
					+ "  AND Currency LIKE '%')),'', "
					+ " (SELECT MAX(YearMonth) FROM Accsumbaltrace WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '%'), "
					+ "  (SELECT MAX(YearMonth) FROM AccSumBalance WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '%') "
					+ " ),BalanceSource,0)) AS BalanceSource ,";
			strSQL = strSQL
					+ "  SUM(DECODE(YearMonth,  "
					+ "DECODE(trim((SELECT MAX(YearMonth) FROM AccSumBalance WHERE "
					+ iWherePart
					+ "  AND Currency LIKE '%')),'', "
					+ " (SELECT MAX(YearMonth) FROM Accsumbaltrace WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '%'), "
					+ "  (SELECT MAX(YearMonth) FROM AccSumBalance WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '%') "
					+ " ),BalanceDest,0)) AS BalanceDest  ";
			strSQL = strSQL + "from ( ";
			strSQL = strSQL
					+ " (SELECT  CenterCode,ItemCode, "
					+ " DebitSource,CreditSource, DebitDest,CreditDest, BalanceDest, BalanceSource, "
					+ " YearMonth FROM Accsumbalance" + " WHERE " + iWherePart
					+ " AND Currency LIKE '%') ";
			strSQL = strSQL + "union all ";
			strSQL = strSQL
					+ " (SELECT  CenterCode,ItemCode, "
					+ " DebitSource,CreditSource, DebitDest,CreditDest, BalanceDest, BalanceSource, "
					+ " YearMonth FROM Accsumbaltrace " + " WHERE "
					+ iWherePart + " AND Currency LIKE '%') ";

			// Grouped by itemcode and CenterCode only, so all currencies and directions merge into
			// one 'BWB' row per item and center.
			strSQL = strSQL
					+ ") T group by itemcode, CenterCode ORDER BY ItemCode ";
		} else {
			strSQL = "select CenterCode,ItemCode, Currency,SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource, SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest,";
			strSQL = strSQL
					+ "  SUM(DECODE(YearMonth,  "
					+ " DECODE(trim((SELECT MAX(YearMonth) FROM AccSumBalance WHERE "
					+ iWherePart
					+ "  AND Currency LIKE '"
					+ iCurrency
					+ "')),'', "
					+ " (SELECT MAX(YearMonth) FROM Accsumbaltrace WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '"
					+ iCurrency
					+ "'), "
					+ "  (SELECT MAX(YearMonth) FROM AccSumBalance WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '"
					+ iCurrency
					+ "') "
					+ " ),BalanceSource,0)) AS BalanceSource ,";
			strSQL = strSQL
					+ "  SUM(DECODE(YearMonth,  "
					+ "DECODE(trim((SELECT MAX(YearMonth) FROM AccSumBalance WHERE "
					+ iWherePart
					+ "  AND Currency LIKE '"
					+ iCurrency
					+ "')),'', "
					+ " (SELECT MAX(YearMonth) FROM Accsumbaltrace WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '"
					+ iCurrency
					+ "'), "
					+ "  (SELECT MAX(YearMonth) FROM AccSumBalance WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '"
					+ iCurrency
					+ "') "
					+ " ),BalanceDest,0)) AS BalanceDest  ";
			strSQL = strSQL + "from ( ";
			strSQL = strSQL + " (SELECT  CenterCode,ItemCode, Currency, "
					+ " DebitSource,CreditSource, DebitDest,CreditDest, BalanceDest, BalanceSource, "
					+ " YearMonth FROM Accsumbalance" + " WHERE " + iWherePart
					+ " AND Currency LIKE '" + iCurrency + "') ";
			strSQL = strSQL + "union all ";
			strSQL = strSQL + " (SELECT  CenterCode,ItemCode, Currency, "
					+ " DebitSource,CreditSource, DebitDest,CreditDest, BalanceDest, BalanceSource, "
					+ " YearMonth FROM Accsumbaltrace " + " WHERE "
					+ iWherePart + " AND Currency LIKE '" + iCurrency + "') ";
			// Specific-currency grouping adds Currency, giving one row per item, center and
			// currency.
			strSQL = strSQL
					+ ") T group by itemcode, CenterCode,Currency ORDER BY ItemCode ";
		}

		initArr();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			ResultSet resultSet = dbpool.query(strSQL);
			AccSumBalanceAllSchema accSumBalanceAllSchema = null;
			while (resultSet.next()) {
				accSumBalanceAllSchema = new AccSumBalanceAllSchema();
				accSumBalanceAllSchema.setCenterCode(resultSet
						.getString("CenterCode"));
				accSumBalanceAllSchema
						.setItemCode(resultSet.getString("ItemCode"));
				accSumBalanceAllSchema.setCurrency(resultSet
						.getString("Currency"));
				accSumBalanceAllSchema.setDebitSource(resultSet
						.getDouble("DebitSource")
						+ "");
				accSumBalanceAllSchema.setCreditSource(resultSet
						.getDouble("CreditSource")
						+ "");
				accSumBalanceAllSchema.setDebitDest(resultSet
						.getDouble("DebitDest")
						+ "");
				accSumBalanceAllSchema.setCreditDest(resultSet
						.getDouble("CreditDest")
						+ "");
				accSumBalanceAllSchema.setBalanceSource(resultSet
						.getDouble("BalanceSource")
						+ "");
				accSumBalanceAllSchema.setBalanceDest(resultSet
						.getDouble("BalanceDest") + "");
				setArr(accSumBalanceAllSchema);
			}
			resultSet.close();
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 按机构、科目、年度查询汇总余额表中的本月及本年累计发生额和余额
	 * 
	 * @param iAccBookType
	 *            String
	 * @param iAccBookCode
	 *            String
	 * @param iItemCode
	 *            String-- 科目
	 * @param iCenterCode
	 *            String
	 * @param iYear
	 *            String
	 */
	public void querySumAccount(String iAccBookType, String iAccBookCode,
			String iItemCode, String iCenterCode, String iYear)
			throws Exception {
		// Item, center and year are escaped before use. iItemCode is matched with LIKE, so a value
		// such as 1001% also matches every code starting with 1001, while a plain code matches
		// only itself.
		iItemCode = escapeLiteral(iItemCode);
		iCenterCode = escapeLiteral(iCenterCode);
		iYear = escapeLiteral(iYear);
		String strSQL = "";
		// Produces two rows per matching month and item: Flag '0' with that month's DebitDest and
		// CreditDest, and Flag '1' with DebitDestYear and CreditDestYear under the same column
		// names; both carry the month's BalanceDest. Only DirectionIdx '00' rows are read, and
		// SUBSTR(YearMonth,1,4) picks the year, so iYear "2009" matches "200901" through "200912".
		// UNION drops exact duplicates, but the differing Flag keeps each pair apart.
		strSQL = "Select * from "
				+ "((SELECT CenterCode,YearMonth,ItemCode, Currency,DebitDest,CreditDest,BalanceDest,'0' AS Flag " +

				" FROM AccSumBalanceAll  WHERE CenterCode='" + iCenterCode
				+

				"' AND ItemCode LIKE '" + iItemCode + "'" + " AND SUBSTR(YearMonth,1,4)='" + iYear + "'" + " AND DirectionIdx='00') "
				+

				" UNION "
				+

				"(SELECT CenterCode,YearMonth,ItemCode,"
				+

				" Currency,DebitDestYear AS DebitDest,CreditDestYear AS CreditDest,BalanceDest,'1' AS Flag "
				+

				" FROM AccSumBalanceAll " +

				" WHERE CenterCode='" + iCenterCode + "' AND ItemCode LIKE '" + iItemCode + "' AND SUBSTR(YearMonth,1,4)='" + iYear + "' AND DirectionIdx='00'))"
				+

				" ORDER BY ItemCode,YearMonth,Flag ";
		initArr();
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			ResultSet resultSet = dbpool.query(strSQL);
			AccSumBalanceAllSchema accSumBalanceAllSchema = null;
			// Rows arrive ordered by ItemCode, YearMonth, then Flag, so for each month the monthly
			// row ('0') comes just before the year-to-date row ('1'), and callers can pair them by
			// index.
			while (resultSet.next()) {
				accSumBalanceAllSchema = new AccSumBalanceAllSchema();
				accSumBalanceAllSchema.setCenterCode(resultSet
						.getString("CenterCode"));
				accSumBalanceAllSchema.setYearMonth(resultSet
						.getString("YearMonth"));
				accSumBalanceAllSchema.setItemCode(resultSet
						.getString("ItemCode"));
				accSumBalanceAllSchema.setCurrency(resultSet
						.getString("Currency"));
				accSumBalanceAllSchema.setDebitDest(resultSet
						.getDouble("DebitDest")
						+ "");
				accSumBalanceAllSchema.setCreditDest(resultSet
						.getDouble("CreditDest")
						+ "");
				accSumBalanceAllSchema.setBalanceDest(resultSet
						.getDouble("BalanceDest")
						+ "");
				// Flag is kept on the schema as the marker that tells the monthly row from the
				// year-to-date row, since both use DebitDest and CreditDest.
				accSumBalanceAllSchema.setFlag(resultSet
						.getString("Flag"));
				setArr(accSumBalanceAllSchema);
			}
			resultSet.close();
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * querySumAccountCount 按机构、科目、年度查询余额轨迹表中的本月及本年累计发生额和余额
	 * 
	 * @param iAccBookType
	 *            String
	 * @param iAccBookCode
	 *            String
	 * @param iItemCode
	 *            String-- 科目
	 * @param iCenterCode
	 *            String
	 * @param iYear
	 *            String
	 */
	public void querySumAccountCount(String iAccBookType, String iAccBookCode,
			String iItemCode, String iCenterCode, String iYear)
			throws Exception {
		// Same pairing as querySumAccount, but read from accsumbaltrace; the first half renames
		// the monthly DebitDest and CreditDest to DebitDestYear and CreditDestYear so both halves
		// share column names.
		iItemCode = escapeLiteral(iItemCode);
		iCenterCode = escapeLiteral(iCenterCode);
		iYear = escapeLiteral(iYear);
		String strSQL = "";

		strSQL = "Select * from "
				+ "(SELECT CenterCode,YearMonth,ItemCode, Currency,DebitDest AS DebitDestYear,CreditDest AS CreditDestYear,BalanceDest,'0' AS Flag " +

				" FROM accsumbaltrace  WHERE CenterCode='" + iCenterCode
				+

				"' AND ItemCode LIKE '" + iItemCode + "'" + " AND SUBSTR(YearMonth,1,4)='" + iYear + "'" + " AND DirectionIdx='00' "
				+

				" UNION "
				+

				" SELECT CenterCode,YearMonth,ItemCode,"
				+

				" Currency,DebitDestYear,CreditDestYear,BalanceDest,'1' AS Flag "
				+

				" FROM accsumbaltrace " +

				" WHERE CenterCode='" + iCenterCode + "' AND ItemCode LIKE '" + iItemCode + "' AND SUBSTR(YearMonth,1,4)='" + iYear + "' AND DirectionIdx='00' )"
				+

				" ORDER BY ItemCode,YearMonth,Flag ";
		initArr();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		ResultSet resultSet = null;
		try {
			resultSet = dbpool.query(strSQL);
			AccSumBalanceAllSchema accSumBalanceAllSchema = null;
			while (resultSet.next()) {
				accSumBalanceAllSchema = new AccSumBalanceAllSchema();
				accSumBalanceAllSchema.setCenterCode(resultSet
						.getString("CenterCode"));
				accSumBalanceAllSchema.setYearMonth(resultSet
						.getString("YearMonth"));
				accSumBalanceAllSchema.setItemCode(resultSet
						.getString("ItemCode"));
				accSumBalanceAllSchema.setCurrency(resultSet
						.getString("Currency"));
				// Both rows of a pair store the value read as DebitDestYear in DebitDest; the Flag
				// set below tells whether it is the monthly or the year-to-date amount.
				accSumBalanceAllSchema.setDebitDest(resultSet
						.getDouble("DebitDestYear")
						+ "");
				accSumBalanceAllSchema.setCreditDest(resultSet
						.getDouble("CreditDestYear")
						+ "");
				accSumBalanceAllSchema.setBalanceDest(resultSet
						.getDouble("BalanceDest")
						+ "");
				accSumBalanceAllSchema.setFlag(resultSet
						.getString("Flag"));
				setArr(accSumBalanceAllSchema);
			}
		} catch (Exception e) {
			throw e;
		} finally {
			// The result set is closed in finally only if the query returned one, then the
			// connection is closed; this also covers an exception raised while reading rows.
			if (resultSet != null) {
				resultSet.close();
			}
			dbpool.close();
		}
	}

	/**
	 * 根据币别、查询条件查询科目的信息，按科目查(按币别查)且分机构
	 * 
	 * @param iWherePart
	 *            String
	 * @param iCurrency
	 *            String
	 * @param iIsBranch
	 *            String
	 * @throws Exception
	 *             all others as Exception
	 */
	public void querySumBalanceAll(String iWherePart, String iCurrency,
			String iIsBranch) throws Exception {
		// Item-level version of queryBalanceAll over AccSumBalanceAll: DirectionIdx is dropped
		// from the select and the grouping, per-center rows come from strSQL1, and all-center
		// totals under CenterCode '99999999' come from strSQL2.
		iCurrency = escapeLiteral(iCurrency);
		String strSQL = "";
		String strSQL1 = "";
		String strSQL2 = "";
		// The test is written as "neither empty nor BWB", the reverse of queryBalanceAll's form,
		// with the same outcome: real currency codes take this branch.
		if (!iCurrency.equals("") && !iCurrency.equals("BWB")) {
			strSQL1 = " SELECT CenterCode,ItemCode,Currency, "
					+ "SUM(DebitSource) AS DebitSource,"
					+ "SUM(CreditSource) AS CreditSource, "
					+ "SUM(DebitDest) AS DebitDest,"
					+ "SUM(CreditDest) AS CreditDest, "
					+ "SUM(DECODE(YearMonth,"
					+ "(SELECT MAX(YearMonth) FROM AccSumBalanceAll WHERE "
					+ iWherePart + " AND Currency LIKE '" + iCurrency + "')"
					+ ",BalanceDest,0)) AS BalanceDest, "
					+ " SUM(DECODE(YearMonth,"
					+ "(SELECT MAX(YearMonth) FROM AccSumBalanceAll WHERE "
					+ iWherePart + " AND Currency LIKE '" + iCurrency + "')"
					+ ",BalanceSource,0)) AS BalanceSource " + " FROM Accsumbalanceall" + " WHERE " + iWherePart
					+ " AND Currency LIKE '" + iCurrency + "'" + " GROUP BY CenterCode,ItemCode,Currency ";
			strSQL2 = " SELECT '99999999' AS CenterCode,ItemCode,Currency, "
					+ "SUM(DebitSource) AS DebitSource,"
					+ "SUM(CreditSource) AS CreditSource, "
					+ "SUM(DebitDest) AS DebitDest,"
					+ "SUM(CreditDest) AS CreditDest, "
					+ "SUM(DECODE(YearMonth,"
					+ "(SELECT MAX(YearMonth) FROM AccSumBalanceAll WHERE "
					+ iWherePart + " AND Currency LIKE '" + iCurrency + "')"
					+ ",BalanceDest,0)) AS BalanceDest, "
					+ " SUM(DECODE(YearMonth,"
					+ "(SELECT MAX(YearMonth) FROM AccSumBalanceAll WHERE "
					+ iWherePart + " AND Currency LIKE '" + iCurrency + "')"
					+ ",BalanceSource,0)) AS BalanceSource "
					+ " FROM Accsumbalanceall" + " WHERE " + iWherePart
					+ " AND Currency LIKE '" + iCurrency + "'"
					+ " GROUP BY '99999999',ItemCode,Currency ";
		} else {
			strSQL1 = " SELECT CenterCode,ItemCode,'BWB' AS Currency, "
					+ "SUM(DebitSource) AS DebitSource,"
					+ "SUM(CreditSource) AS CreditSource, "
					+ "SUM(DebitDest) AS DebitDest,"
					+ "SUM(CreditDest) AS CreditDest, "
					+ "SUM(DECODE(YearMonth,"
					+ "(SELECT MAX(YearMonth) FROM AccSumBalanceAll WHERE "
					+ iWherePart
					+ " AND Currency LIKE '%')"
					+ ",BalanceDest,0)) AS BalanceDest, "
					+ " SUM(DECODE(YearMonth,"
					+ "(SELECT MAX(YearMonth) FROM AccSumBalanceAll WHERE "
					+ iWherePart
					+ " AND Currency LIKE '%')"
					+ ",BalanceSource,0)) AS BalanceSource "
					+ " FROM Accsumbalanceall" + " WHERE " + iWherePart
					+ " AND Currency LIKE '%'"
					+ " GROUP BY CenterCode,ItemCode,'BWB'";
			strSQL2 = " SELECT '99999999' AS CenterCode,ItemCode,'BWB' AS Currency, "
					+ "SUM(DebitSource) AS DebitSource,"
					+ "SUM(CreditSource) AS CreditSource, "
					+ "SUM(DebitDest) AS DebitDest,"
					+ "SUM(CreditDest) AS CreditDest, "
					+ "SUM(DECODE(YearMonth,"
					+ "(SELECT MAX(YearMonth) FROM AccSumBalanceAll WHERE "
					+ iWherePart
					+ " AND Currency LIKE '%')"
					+ ",BalanceDest,0)) AS BalanceDest, "
					+ " SUM(DECODE(YearMonth,"
					+ "(SELECT MAX(YearMonth) FROM AccSumBalanceAll WHERE "
					+ iWherePart
					+ " AND Currency LIKE '%')"
					+ ",BalanceSource,0)) AS BalanceSource "
					+ " FROM Accsumbalanceall" + " WHERE " + iWherePart
					+ " AND Currency LIKE '%'"
					+ " GROUP BY '99999999',ItemCode,'BWB'";
		}
		// With iIsBranch "1", the per-center rows are merged with the totals and ordered by
		// ItemCode, then CenterCode; any other value returns only the totals.
		if (iIsBranch.equals("1")) {
			strSQL = "(" + strSQL1 + ") UNION (" + strSQL2 + ")" + " ORDER BY ItemCode,CenterCode ";
		} else {
			strSQL = strSQL2 + " ORDER BY ItemCode,CenterCode ";
		}

		initArr();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			ResultSet resultSet = dbpool.query(strSQL);
			AccSumBalanceAllSchema accSumBalanceAllSchema = null;
			while (resultSet.next()) {
				accSumBalanceAllSchema = new AccSumBalanceAllSchema();
				accSumBalanceAllSchema.setCenterCode(resultSet
						.getString("CenterCode"));
				accSumBalanceAllSchema
						.setItemCode(resultSet.getString("ItemCode"));
				accSumBalanceAllSchema.setCurrency(resultSet
						.getString("Currency"));
				accSumBalanceAllSchema.setDebitSource(resultSet
						.getDouble("DebitSource")
						+ "");
				accSumBalanceAllSchema.setCreditSource(resultSet
						.getDouble("CreditSource")
						+ "");
				accSumBalanceAllSchema.setDebitDest(resultSet
						.getDouble("DebitDest")
						+ "");
				accSumBalanceAllSchema.setCreditDest(resultSet
						.getDouble("CreditDest")
						+ "");
				accSumBalanceAllSchema.setBalanceSource(resultSet
						.getDouble("BalanceSource")
						+ "");
				accSumBalanceAllSchema.setBalanceDest(resultSet
						.getDouble("BalanceDest") + "");
				setArr(accSumBalanceAllSchema);
			}
			resultSet.close();
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 根据币别、查询条件查询科目的信息，按科目查(按币别查)且分机构
	 * 
	 * @param iWherePart
	 *            String
	 * @param iCurrency
	 *            String
	 * @param iIsBranch
	 *            String
	 * @throws Exception
	 *             all others as Exception
	 */
	public void querySumBalanceAllCount(String iWherePart, String iCurrency,
			String iIsBranch) throws Exception {
		// Item-level per-center and total report over the UNION ALL of AccSumBalance and
		// Accsumbaltrace, using the same DECODE fallback for the balance month and the same
		// strSQL1/strSQL2 split as the other branch reports.
		iCurrency = escapeLiteral(iCurrency);
		String strSQL = "";
		String strSQL1 = "";
		String strSQL2 = "";
		if (!iCurrency.equals("") && !iCurrency.equals("BWB")) {
			strSQL1 = "select CenterCode,ItemCode,'BWB' AS Currency,SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource, SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest,";
			strSQL1 = strSQL1
					+ "  SUM(DECODE(YearMonth,  "
					+ " DECODE(trim((SELECT MAX(YearMonth) FROM AccSumBalance WHERE "
					+ iWherePart
					+ "  AND Currency LIKE '"
					+ iCurrency
					+ "')),'', "
					+ " (SELECT MAX(YearMonth) FROM Accsumbaltrace WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '"
					+ iCurrency
					+ "'), "
					+ "  (SELECT MAX(YearMonth) FROM AccSumBalance WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '"
					+ iCurrency
					+ "') "
					+ " ),BalanceSource,0)) AS BalanceSource ,";
			strSQL1 = strSQL1
					+ "  SUM(DECODE(YearMonth,  "
					+ "DECODE(trim((SELECT MAX(YearMonth) FROM AccSumBalance WHERE "
					+ iWherePart
					+ "  AND Currency LIKE '"
					+ iCurrency
					+ "')),'', "
					+ " (SELECT MAX(YearMonth) FROM Accsumbaltrace WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '"
					+ iCurrency
					+ "'), "
					+ "  (SELECT MAX(YearMonth) FROM AccSumBalance WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '"
					+ iCurrency
					+ "') "
					+ " ),BalanceDest,0)) AS BalanceDest  ";
			strSQL1 = strSQL1 + "from ( ";
			strSQL1 = strSQL1 + " (SELECT  CenterCode,ItemCode, "
					+ " DebitSource,CreditSource, DebitDest,CreditDest, BalanceDest, BalanceSource, "
					+ " YearMonth FROM Accsumbalance" + " WHERE " + iWherePart
					+ " AND Currency LIKE '" + iCurrency + "') ";
			strSQL1 = strSQL1 + "union all ";
			strSQL1 = strSQL1 + " (SELECT  CenterCode,ItemCode, "
					+ " DebitSource,CreditSource, DebitDest,CreditDest, BalanceDest, BalanceSource, "
					+ " YearMonth FROM Accsumbaltrace " + " WHERE "
					+ iWherePart + " AND Currency LIKE '" + iCurrency + "') ";
			// The per-center half groups by itemcode and CenterCode, so directions merge into one
			// row per item and center.
			strSQL1 = strSQL1
					+ ") T group by itemcode, CenterCode  ";

			strSQL2 = "select '99999999' AS CenterCode,ItemCode,'BWB' AS Currency,SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource, SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest,";
			strSQL2 = strSQL2
					+ "  SUM(DECODE(YearMonth,  "
					+ " DECODE(trim((SELECT MAX(YearMonth) FROM AccSumBalance WHERE "
					+ iWherePart
					+ "  AND Currency LIKE '"
					+ iCurrency
					+ "')),'', "
					+ " (SELECT MAX(YearMonth) FROM Accsumbaltrace WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '"
					+ iCurrency
					+ "'), "
					+ "  (SELECT MAX(YearMonth) FROM AccSumBalance WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '"
					+ iCurrency
					+ "') "
					+ " ),BalanceSource,0)) AS BalanceSource ,";
			strSQL2 = strSQL2
					+ "  SUM(DECODE(YearMonth,  "
					+ "DECODE(trim((SELECT MAX(YearMonth) FROM AccSumBalance WHERE "
					+ iWherePart
					+ "  AND Currency LIKE '"
					+ iCurrency
					+ "')),'', "
					+ " (SELECT MAX(YearMonth) FROM Accsumbaltrace WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '"
					+ iCurrency
					+ "'), "
					+ "  (SELECT MAX(YearMonth) FROM AccSumBalance WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '"
					+ iCurrency
					+ "') "
					+ " ),BalanceDest,0)) AS BalanceDest  ";
			strSQL2 = strSQL2 + "from ( ";
			strSQL2 = strSQL2 + " (SELECT  CenterCode,ItemCode, "
					+ " DebitSource,CreditSource, DebitDest,CreditDest, BalanceDest, BalanceSource, "
					+ " YearMonth FROM Accsumbalance" + " WHERE " + iWherePart
					+ " AND Currency LIKE '" + iCurrency + "') ";
			strSQL2 = strSQL2 + "union all ";
			strSQL2 = strSQL2 + " (SELECT  CenterCode,ItemCode, "
					+ " DebitSource,CreditSource, DebitDest,CreditDest, BalanceDest, BalanceSource, "
					+ " YearMonth FROM Accsumbaltrace " + " WHERE "
					+ iWherePart + " AND Currency LIKE '" + iCurrency + "') ";
			// The totals half groups by itemcode alone, summing every center and direction into
			// one row per item.
			strSQL2 = strSQL2 + ") T group by itemcode  ";
		} else {
			strSQL1 = "select CenterCode,ItemCode,'BWB' AS Currency,SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource, SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest,";
			strSQL1 = strSQL1
					+ "  SUM(DECODE(YearMonth,  "
					+ " DECODE(trim((SELECT MAX(YearMonth) FROM AccSumBalance WHERE "
					+ iWherePart
					+ "  AND Currency LIKE '%')),'', "
					+ " (SELECT MAX(YearMonth) FROM Accsumbaltrace WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '%'), "
					+ "  (SELECT MAX(YearMonth) FROM AccSumBalance WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '%') "
					+ " ),BalanceSource,0)) AS BalanceSource ,";
			strSQL1 = strSQL1
					+ "  SUM(DECODE(YearMonth,  "
					+ "DECODE(trim((SELECT MAX(YearMonth) FROM AccSumBalance WHERE "
					+ iWherePart
					+ "  AND Currency LIKE '%')),'', "
					+ " (SELECT MAX(YearMonth) FROM Accsumbaltrace WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '%'), "
					+ "  (SELECT MAX(YearMonth) FROM AccSumBalance WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '%') "
					+ " ),BalanceDest,0)) AS BalanceDest  ";
			strSQL1 = strSQL1 + "from ( ";
			strSQL1 = strSQL1 + " (SELECT  CenterCode,ItemCode, "
					+ " DebitSource,CreditSource, DebitDest,CreditDest, BalanceDest, BalanceSource, "
					+ " YearMonth FROM Accsumbalance" + " WHERE " + iWherePart
					+ " AND Currency LIKE '%') ";
			strSQL1 = strSQL1 + "union all ";
			strSQL1 = strSQL1 + " (SELECT  CenterCode,ItemCode, "
					+ " DebitSource,CreditSource, DebitDest,CreditDest, BalanceDest, BalanceSource, "
					+ " YearMonth FROM Accsumbaltrace " + " WHERE "
					+ iWherePart + " AND Currency LIKE '%') ";
			strSQL1 = strSQL1
					+ ") T group by itemcode, CenterCode  ";

			strSQL2 = "select '99999999' AS CenterCode,ItemCode,'BWB' AS Currency,SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource, SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest,";
			strSQL2 = strSQL2
					+ "  SUM(DECODE(YearMonth,  "
					+ " DECODE(trim((SELECT MAX(YearMonth) FROM AccSumBalance WHERE "
					+ iWherePart
					+ "  AND Currency LIKE '%')),'', "
					+ " (SELECT MAX(YearMonth) FROM Accsumbaltrace WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '%'), "
					+ "  (SELECT MAX(YearMonth) FROM AccSumBalance WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '%') "
					+ " ),BalanceSource,0)) AS BalanceSource ,";
			strSQL2 = strSQL2
					+ "  SUM(DECODE(YearMonth,  "
					+ "DECODE(trim((SELECT MAX(YearMonth) FROM AccSumBalance WHERE "
					+ iWherePart
					+ "  AND Currency LIKE '%')),'', "
					+ " (SELECT MAX(YearMonth) FROM Accsumbaltrace WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '%'), "
					+ "  (SELECT MAX(YearMonth) FROM AccSumBalance WHERE  "
					+ iWherePart
					+ "   AND Currency LIKE '%') "
					+ " ),BalanceDest,0)) AS BalanceDest  ";
			strSQL2 = strSQL2 + "from ( ";
			strSQL2 = strSQL2 + " (SELECT  CenterCode,ItemCode, "
					+ " DebitSource,CreditSource, DebitDest,CreditDest, BalanceDest, BalanceSource, "
					+ " YearMonth FROM Accsumbalance" + " WHERE " + iWherePart
					+ " AND Currency LIKE '%') ";
			strSQL2 = strSQL2 + "union all ";
			strSQL2 = strSQL2 + " (SELECT  CenterCode,ItemCode, "
					+ " DebitSource,CreditSource, DebitDest,CreditDest, BalanceDest, BalanceSource, "
					+ " YearMonth FROM Accsumbaltrace " + " WHERE "
					+ iWherePart + " AND Currency LIKE '%') ";
			strSQL2 = strSQL2 + ") T group by itemcode  ";
		}
		// Same switch on the exact value "1": per-center rows plus totals, or totals only.
		if (iIsBranch.equals("1")) {
			strSQL = "(" + strSQL1 + ") UNION (" + strSQL2 + ")"
					+ " ORDER BY ItemCode,CenterCode ";
		} else {
			strSQL = strSQL2 + " ORDER BY ItemCode,CenterCode ";
		}
		initArr();
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			ResultSet resultSet = dbpool.query(strSQL);
			AccSumBalanceAllSchema accSumBalanceAllSchema = null;
			while (resultSet.next()) {
				accSumBalanceAllSchema = new AccSumBalanceAllSchema();
				accSumBalanceAllSchema.setCenterCode(resultSet
						.getString("CenterCode"));
				accSumBalanceAllSchema
						.setItemCode(resultSet.getString("ItemCode"));
				accSumBalanceAllSchema.setCurrency(resultSet
						.getString("Currency"));
				accSumBalanceAllSchema.setDebitSource(resultSet
						.getDouble("DebitSource")
						+ "");
				accSumBalanceAllSchema.setCreditSource(resultSet
						.getDouble("CreditSource")
						+ "");
				accSumBalanceAllSchema.setDebitDest(resultSet
						.getDouble("DebitDest")
						+ "");
				accSumBalanceAllSchema.setCreditDest(resultSet
						.getDouble("CreditDest")
						+ "");
				accSumBalanceAllSchema.setBalanceSource(resultSet
						.getDouble("BalanceSource")
						+ "");
				accSumBalanceAllSchema.setBalanceDest(resultSet
						.getDouble("BalanceDest") + "");
				setArr(accSumBalanceAllSchema);
			}
			resultSet.close();
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 根据配置好的查询条件返回满足条件的汇总的科目余额本年累计信息,按机构
	 * 
	 * @param dbpool
	 *            DBPool
	 * @param iWherePart
	 *            String
	 * @throws Exception
	 *             all others as Exception
	 */
	public void queryBalanceBWB(DbPool dbpool, String iWherePart)
			throws Exception {
		// Runs on the caller's pool and neither opens nor closes it. Unlike the other report
		// methods it does not call initArr, so rows are appended after whatever the list already
		// holds; call initArr first for a fresh result.
		String strSQL = ""; // sql 语句
		// Groups by center, book type, book code, month, item and direction, with currency
		// labelled 'BWB', so all currencies of one month add together. YearMonth is part of the
		// grouping, so each output row covers a single month and no latest-month filter is needed.
		strSQL = " SELECT CenterCode,AccBookType,AccBookCode,YearMonth,ItemCode,"
				+ "DirectionIdx,'BWB' AS Currency, SUM(DebitDest) AS DebitDest,SUM(CreditDest) AS CreditDest, "
				+ "SUM(DebitDestQuarter) AS DebitDestQuarter,SUM(CreditDestQuarter) AS CreditDestQuarter, "
				+ "SUM(DebitDestYear) AS DebitDestYear,SUM(CreditDestYear) AS CreditDestYear, "
				+ "SUM(BalanceDest) AS BalanceDest "
				+ "FROM Accsumbalanceall WHERE "
				+ iWherePart
				+ " GROUP BY CenterCode,AccBookType,AccBookCode,YearMonth,ItemCode,DirectionIdx,'BWB'";
		ResultSet resultSet = dbpool.query(strSQL);
		AccSumBalanceAllSchema accSumBalanceAllSchema = null;
		while (resultSet.next()) {
			accSumBalanceAllSchema = new AccSumBalanceAllSchema();		
			accSumBalanceAllSchema.setCenterCode(resultSet
					.getString("CenterCode"));
			accSumBalanceAllSchema.setAccBookType(resultSet
					.getString("AccBookType"));
			accSumBalanceAllSchema.setAccBookCode(resultSet
					.getString("AccBookCode"));
			accSumBalanceAllSchema.setYearMonth(resultSet.getString("YearMonth"));
			accSumBalanceAllSchema.setItemCode(resultSet.getString("ItemCode"));
			accSumBalanceAllSchema.setDirectionIdx(resultSet
					.getString("DirectionIdx"));
			accSumBalanceAllSchema
					.setCurrency(resultSet.getString("Currency"));
			accSumBalanceAllSchema.setDebitDest(resultSet
					.getDouble("DebitDest")
					+ "");
			accSumBalanceAllSchema.setCreditDest(resultSet
					.getDouble("CreditDest")
					+ "");
			accSumBalanceAllSchema.setDebitDestQuarter(resultSet
					.getDouble("DebitDestQuarter")
					+ "");
			accSumBalanceAllSchema.setCreditDestQuarter(resultSet
					.getDouble("CreditDestQuarter")
					+ "");
			accSumBalanceAllSchema.setDebitDestYear(resultSet
					.getDouble("DebitDestYear")
					+ "");
			accSumBalanceAllSchema.setCreditDestYear(resultSet
					.getDouble("CreditDestYear")
					+ "");
			accSumBalanceAllSchema.setBalanceDest(resultSet
					.getDouble("BalanceDest")
					+ "");
			
			setArr(accSumBalanceAllSchema);
		}
		// Only the result set is closed here; the pool remains open for the caller's further work.
		resultSet.close();
	}

	/**
	 *
	 * @param iBLAccSubVoucher BLAccSubVoucher
	 * @throws UserException catches logic and data access exceptions wrapped
	 *                       as UserException
	 * @throws Exception all others as Exception
	 */
	public void accountVoucher(BLAccSubVoucher iBLAccSubVoucher) throws
					UserException, Exception {
		// Opens its own connection and wraps both summary and article posting in one transaction,
		// so a failure in either rolls back both.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			accountVoucher(dbpool, iBLAccSubVoucher);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}
	
	/**
	 *
	 * @param iBLAccSubVoucher BLAccSubVoucher
	 * @throws UserException catches logic and data access exceptions wrapped
	 *                       as UserException
	 * @throws Exception all others as Exception
	 */
	public void deAccountVoucher(BLAccSubVoucher iBLAccSubVoucher) throws
					UserException, Exception {
	    // Same transaction wrapper for the reversal. The voucher entries passed in are negated in
	    // memory by the pool overload, and they stay negated even when the transaction rolls back.
	    DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			deAccountVoucher(dbpool, iBLAccSubVoucher);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}
	
	/**
	 * 反计账
	 * @param dbpool DbPool
	 * @param iBLAccSubVoucher BLAccSubVoucher
	 * @throws UserException catches logic and data access exceptions wrapped
	 *                       as UserException
	 * @throws Exception all others as Exception
	 */
	public void deAccountVoucher(DbPool dbpool, BLAccSubVoucher iBLAccSubVoucher) throws UserException,Exception {
				
		// Negates DebitSource, DebitDest, CreditSource and CreditDest of every entry in place,
		// then posts them through accountVoucher, so each amount is subtracted from the balances
		// it was once added to. Example: DebitDest "500" becomes "-500.0", and a balance of 1500
		// after posting drops back to 1000. The caller's voucher objects keep the negated values,
		// so reversing the same object twice posts the original amounts again.
		for (int i = 0; i < iBLAccSubVoucher.getSize(); i++) {
			iBLAccSubVoucher.getArr(i).
					setDebitSource("" + (-1.0 * Double.parseDouble(Str.chgStrZero(iBLAccSubVoucher.getArr(i).getDebitSource()))));
			iBLAccSubVoucher.getArr(i).
					setDebitDest("" + (-1.0 * Double.parseDouble(Str.chgStrZero(iBLAccSubVoucher.getArr(i).getDebitDest()))));
			iBLAccSubVoucher.getArr(i).
					setCreditSource("" + (-1.0 * Double.parseDouble(Str.chgStrZero(iBLAccSubVoucher.getArr(i).getCreditSource()))));
			iBLAccSubVoucher.getArr(i).
					setCreditDest("" + (-1.0 * Double.parseDouble(Str.chgStrZero(iBLAccSubVoucher.getArr(i).getCreditDest()))));
		}
		// The reversal goes through the normal posting path, so month, quarter and year totals,
		// and article balances, are all reduced by the same amounts.
		accountVoucher(dbpool, iBLAccSubVoucher);
	}
	
	/**
	 * 记账
	 * @param dbpool DBPool
	 * @param iBLAccSubVoucher BLAccSubVoucher
	 * @throws UserException catches logic and data access exceptions wrapped
	 *                       as UserException
	 * @throws Exception all others as Exception
	 */
	public void accountVoucher(DbPool dbpool, BLAccSubVoucher iBLAccSubVoucher)
            throws UserException,	Exception {
		//记汇总余额
		accountVoucherItem(dbpool, iBLAccSubVoucher);

		//记辅助余额
		BLAccArticleBalanceAll blAccArticleBalanceAll = new BLAccArticleBalanceAll();
		// Article balances are posted on the same pool after the summary rows, so both belong to
		// the caller's transaction; an exception from either leaves the commit or rollback to the
		// caller.
		blAccArticleBalanceAll.accountVoucherArticle(dbpool, iBLAccSubVoucher);
	}

	/**
	 * 将形成的余额写入导盘汇总账户余额表
	 * 
	 * @param dbpool DBPool
	 * @param iBLAccSubVoucher BLAccSubVoucher
	 * @throws UserException catches logic and data access exceptions wrapped
	 *                       as UserException
	 * @throws Exception all others as Exception
	 */
	public void accountVoucherItem(DbPool dbpool, BLAccSubVoucher iBLAccSubVoucher)
					throws UserException, Exception {
		// Posts each voucher entry to AccSumBalanceAll once per direction level, inside the
		// caller's transaction. For each level it loads the matching row through query(dbpool,
		// ...), which replaces this object's list, adds the entry's amounts to the loaded totals,
		// and writes the result back with update or insert. The list contents do not survive this
		// call.
		AccSubVoucherSchema schema = null;
		String strWherePart = "";

		//应该按照分录条数插入或修改汇总余额表
		for (int j = 0; j < iBLAccSubVoucher.getSize(); j++) {

			schema = iBLAccSubVoucher.getArr(j);
			// 得到方向分段
			String strSegment = schema.getDirectionIdx().trim();
			// A blank DirectionIdx is treated as the top level "00" before it is split into
			// levels.
			if (strSegment.equals("")) {
				strSegment = "00";
			}

			// The number of pieces from Str.split sets how many levels get posted. strSegment is
			// shortened on each pass, so later prefixes are cut from the previous prefix rather
			// than from the full DirectionIdx.
			String[] arrSegmentSum = Str.split(strSegment, "/");
			int intLevel = arrSegmentSum.length;
			// 由底向上汇总
			for (int k = 0; k < intLevel; k++) {
				// intPos counts down from intLevel-1 to 0; with three pieces the passes use intPos
				// 2, 1 and 0, and the last pass always posts to "00".
				int intPos = intLevel - k - 1;
				if (intPos == 0) {
					strSegment = "00";
				} else {
					int intPosition = Str.getPos(strSegment, "/", intPos);
					// Keeps the text up to and including the character at the index Str.getPos
					// returns for the intPos-th "/" search.
					strSegment = strSegment.substring(0, intPosition + 1);
				}
				// The key covers center, book type, book code, month, item, direction level and
				// currency, each escaped. One entry therefore touches one row per level, and
				// entries in different currencies update separate rows.
				strWherePart = " CenterCode='" + escapeLiteral(schema.getCenterCode().trim()) + "'" 
						+ " AND AccBookType='" + escapeLiteral(schema.getAccBookType().trim()) + "'" 
						+ " AND AccBookCode='" + escapeLiteral(schema.getAccBookCode().trim()) +"'" +
					" AND YearMonth='" + escapeLiteral(schema.getYearMonth()) + "'" + " AND ItemCode='" + escapeLiteral(schema.getItemCode()) + "'" +
					" AND DirectionIdx='"	+ escapeLiteral(strSegment) + "'" + " AND Currency='" + escapeLiteral(schema.getCurrency()) + "'";
				// Uses the QUERY_LIMIT_COUNT cap and replaces the list; only element 0 is read
				// below, so any further rows matching the key are ignored.
				query(dbpool, strWherePart);
				// When nothing matched, a new empty schema is the base that the entry's amounts
				// are added to.
				AccSumBalanceAllSchema tempSchema = new AccSumBalanceAllSchema(); 
				if (getSize() > 0) {
					tempSchema =getArr(0);
				}
				
				DBAccSumBalanceAll dbAccSumBalanceAll = new DBAccSumBalanceAll();
				dbAccSumBalanceAll.setCenterCode(schema.getCenterCode().trim());
				dbAccSumBalanceAll.setAccBookType(schema.getAccBookType().trim());
				dbAccSumBalanceAll.setAccBookCode(schema.getAccBookCode().trim());
				dbAccSumBalanceAll.setYearMonth(schema.getYearMonth());
				dbAccSumBalanceAll.setItemCode(schema.getItemCode().trim());
				dbAccSumBalanceAll.setDirectionIdx(strSegment);
				// Every row this method writes, whether updated or inserted, gets BalanceKind "3".
				dbAccSumBalanceAll.setBalanceKind("3");
				dbAccSumBalanceAll.
						setCurrency(schema.getCurrency());
				
				// Each total is the stored value plus the entry's amount. The stored side goes
				// through chgStrZero, but the entry amounts are parsed directly, so each entry's
				// DebitSource and CreditSource must be numeric strings or Double.parseDouble
				// throws NumberFormatException.
				dbAccSumBalanceAll.
						setDebitSource("" + (Double.parseDouble(Str.chgStrZero(tempSchema.getDebitSource())) + Double.parseDouble(schema.getDebitSource())));
				dbAccSumBalanceAll.
						setCreditSource("" + (Double.parseDouble(Str.chgStrZero(tempSchema.getCreditSource())) + Double.parseDouble(schema.getCreditSource())));

				//季度
				dbAccSumBalanceAll.
						setDebitSourceQuarter("" + (Double.parseDouble(Str.chgStrZero(tempSchema.getDebitSourceQuarter())) + Double.parseDouble(schema.getDebitSource())));
				// Quarter and year totals receive the same amount as the month totals, so an entry
				// of 200 raises the month, quarter and year debit totals by 200 each; transBalance
				// is what resets them at period ends.
				dbAccSumBalanceAll.
						setCreditSourceQuarter(""	+ (Double.parseDouble(Str.chgStrZero(tempSchema.getCreditSourceQuarter())) + +Double.parseDouble(schema.getCreditSource())));
				//年度
				dbAccSumBalanceAll.
					        setDebitSourceYear("" + (Double.parseDouble(Str.chgStrZero(tempSchema.getDebitSourceYear())) + Double.parseDouble(schema.getDebitSource())));
					dbAccSumBalanceAll.
						setCreditSourceYear(""+ (Double.parseDouble(Str.chgStrZero(tempSchema.getCreditSourceYear())) + +Double.parseDouble(schema.getCreditSource())));					

				// Dest amounts follow the same rule; example: a stored DebitDest of 1000.0 plus an
				// entry of 250 gives "1250.0" through String.valueOf.
				double dbDebitDest1 = Double.parseDouble(ChgData.chgStrZero(tempSchema.getDebitDest().trim()))
						+ Double.parseDouble(schema.getDebitDest());
				dbAccSumBalanceAll.setDebitDest(String.valueOf(dbDebitDest1));
				double dbCreditDest1 = Double.parseDouble(ChgData.chgStrZero(tempSchema.getCreditDest().trim()))
						+ Double.parseDouble(schema.getCreditDest());
				dbAccSumBalanceAll.setCreditDest(String.valueOf(dbCreditDest1));

				dbAccSumBalanceAll.
						setDebitDestQuarter("" + (Double.parseDouble(Str.chgStrZero(tempSchema.getDebitDestQuarter())) + Double.parseDouble(schema.getDebitDest())));
				dbAccSumBalanceAll.
						setCreditDestQuarter(""	+ (Double.parseDouble(Str.chgStrZero(tempSchema.getCreditDestQuarter())) + +Double.parseDouble(schema.getCreditDest())));
	              //年度
				dbAccSumBalanceAll.
						setDebitDestYear("" + (Double.parseDouble(Str.chgStrZero(tempSchema.getDebitDestYear())) + Double.parseDouble(schema.getDebitDest())));
				dbAccSumBalanceAll.
						setCreditDestYear(""+ (Double.parseDouble(Str.chgStrZero(tempSchema.getCreditDestYear())) + +Double.parseDouble(schema.getCreditDest())));	

				//金额
				double dbBalanceSource1 = Double.parseDouble(ChgData.chgStrZero(schema.getDebitSource().trim())) -
					Double.parseDouble(ChgData.chgStrZero(schema.getCreditSource().trim()))
					+ Double.parseDouble(ChgData.chgStrZero(tempSchema.getBalanceSource().trim()));
				// The running balance is the stored balance plus debit minus credit. Example:
				// stored BalanceSource 800 with an entry debit of 300 and credit of 100 gives
				// 1000.0; a credit-only entry of 50 on a zero balance gives -50.0, so credit
				// balances are negative. BalanceDest below is derived the same way from the Dest
				// amounts.
				dbAccSumBalanceAll.setBalanceSource(dbBalanceSource1 + "");

				double dbBalanceDest1 = Double.parseDouble(ChgData.chgStrZero(schema.getDebitDest().trim())) -
					Double.parseDouble(ChgData.chgStrZero(schema.getCreditDest().trim()))
					+ Double.parseDouble(ChgData.chgStrZero(tempSchema.getBalanceDest().trim()));
				dbAccSumBalanceAll.setBalanceDest(String.valueOf(dbBalanceDest1));

				// Flag is carried over from the stored row; for a new row it comes from the empty
				// schema, and trim requires getFlag to return non-null.
				dbAccSumBalanceAll.setFlag(tempSchema.getFlag().trim());
				// Nothing between the lookup and here changes the list, so update runs exactly
				// when a row was found for this key and level, and insert otherwise.
				if (getSize() > 0) {
					dbAccSumBalanceAll.update(dbpool);
				} else {
					dbAccSumBalanceAll.insert(dbpool);
				}
			}
		}
	}

	/**
	 * 根据配置好的科目信息和币别和凭证号返回满足条件的科目余额 
	 * 币别不为空时继承超级查询，查询科目的信息
	 * 
	 * @param istrSql
	 *            String
	 * @param strWherePartPerv
	 *            String
	 * @param iCurrency
	 *            String
	 * @param ithirdVoucher
	 *            String
	 * @throws Exception
	 *             all others as Exception
	 */
	public void queryBalanceByThirdVoucher(String istrSql,String strWherePartPerv, String iCurrency, String ithirdVoucher) throws Exception {
		// Sums voucher entries rather than stored balances. Current entries come from
		// accmainvoucher/accsubvoucher filtered by istrSql, and historical ones from the his
		// tables filtered by strWherePartPerv; both are joined on voucher number, book, month and
		// center and limited to headers with thirdvoucher '1'. Both conditions are spliced in
		// verbatim and must use the aliases a and s.
		String strSQL = "";
//			 @@构建sql语句
		if (!iCurrency.equals("") && !iCurrency.equals("BWB")) {
			strSQL = "SELECT Centercode,ItemCode,DirectionIdx,Currency, "
					+ "SUM(DebitSource) AS DebitSource,"
					+ "SUM(CreditSource) AS CreditSource, "
					+ "SUM(DebitDest) AS DebitDest,"
					+ "SUM(CreditDest) AS CreditDest "
					+ "FROM ("; 

				strSQL = strSQL + " (SELECT s.CenterCode,s.ItemCode,s.DirectionIdx,'BWB' AS Currency,"
					+ " s.DebitSource,s.CreditSource,"
					+ " s.DebitDest,s.CreditDest"
					+ " FROM accmainvoucher a ,accsubvoucher s"
					+ " WHERE "
					+ istrSql + " AND s.Currency LIKE '%'" 
					+ " AND a.thirdvoucher = '1' AND a.voucherno = s.voucherno"
					+ " AND a.accbookcode=s.accbookcode AND a.accbooktype=s.accbooktype"
					+ " AND a.yearmonth=s.yearmonth AND a.centercode=s.centercode)";
				// UNION ALL keeps duplicates, so an entry present in both the current and the
				// history tables is counted twice in the sums.
				strSQL = strSQL + " union all ";
				strSQL = strSQL + " (SELECT s.CenterCode,s.ItemCode,s.DirectionIdx,'BWB' AS Currency,"
					+ " s.DebitSource,s.CreditSource,"
					+ " s.DebitDest,s.CreditDest"
					+ " FROM accmainvoucherhis a ,accsubvoucherhis s"
					+ " WHERE "
					+ strWherePartPerv + " AND s.Currency LIKE '%'" 
					+ " AND a.thirdvoucher = '1' AND a.voucherno = s.voucherno"
					+ " AND a.accbookcode=s.accbookcode AND a.accbooktype=s.accbooktype"
					+ " AND a.yearmonth=s.yearmonth AND a.centercode=s.centercode)";
				strSQL = strSQL
				+ ") GROUP BY CenterCode,ItemCode,DirectionIdx,Currency"
				+ " ORDER BY ItemCode,DirectionIdx";
		} else {
			strSQL = "SELECT Centercode,ItemCode,DirectionIdx,'BWB' AS Currency, "
					+ "SUM(DebitSource) AS DebitSource,"
					+ "SUM(CreditSource) AS CreditSource, "
					+ "SUM(DebitDest) AS DebitDest,"
					+ "SUM(CreditDest) AS CreditDest "
					+ "FROM ("; 

				strSQL = strSQL + " (SELECT s.CenterCode,s.ItemCode,s.DirectionIdx,'BWB' AS Currency,"
					+ " s.DebitSource,s.CreditSource,"
					+ " s.DebitDest,s.CreditDest"
					+ " FROM accmainvoucher a ,accsubvoucher s"
					+ " WHERE "
					+ istrSql + " AND s.Currency LIKE '%'" 
					+ " AND a.thirdvoucher = '1' AND a.voucherno = s.voucherno"
					+ " AND a.accbookcode=s.accbookcode AND a.accbooktype=s.accbooktype"
					+ " AND a.yearmonth=s.yearmonth AND a.centercode=s.centercode)";
				strSQL = strSQL + " union all ";
				strSQL = strSQL + " (SELECT s.CenterCode,s.ItemCode,s.DirectionIdx,'BWB' AS Currency,"
					+ " s.DebitSource,s.CreditSource,"
					+ " s.DebitDest,s.CreditDest"
					+ " FROM accmainvoucherhis a ,accsubvoucherhis s"
					+ " WHERE "
					+ strWherePartPerv + " AND s.Currency LIKE '%'" 
					+ " AND a.thirdvoucher = '1' AND a.voucherno = s.voucherno"
					+ " AND a.accbookcode=s.accbookcode AND a.accbooktype=s.accbooktype"
					+ " AND a.yearmonth=s.yearmonth AND a.centercode=s.centercode)";
				strSQL = strSQL 
						+ ") GROUP BY CenterCode,ItemCode,DirectionIdx,Currency"
						+ " ORDER BY ItemCode,DirectionIdx";
		}
		
		initArr();
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			ResultSet resultSet = dbpool.query(strSQL);
			AccSumBalanceAllSchema accSumBalanceAllSchema = null;
			while (resultSet.next()) {
				accSumBalanceAllSchema = new AccSumBalanceAllSchema();
				accSumBalanceAllSchema.setCenterCode(resultSet
						.getString("CenterCode"));
				accSumBalanceAllSchema
						.setItemCode(resultSet.getString("ItemCode"));
				accSumBalanceAllSchema.setDirectionIdx(resultSet
						.getString("DirectionIdx"));
				accSumBalanceAllSchema.setCurrency(resultSet
						.getString("Currency"));
				accSumBalanceAllSchema.setDebitSource(resultSet
						.getDouble("DebitSource")
						+ "");
				accSumBalanceAllSchema.setCreditSource(resultSet
						.getDouble("CreditSource")
						+ "");
				accSumBalanceAllSchema.setDebitDest(resultSet
						.getDouble("DebitDest")
						+ "");
				accSumBalanceAllSchema.setCreditDest(resultSet
						.getDouble("CreditDest")
						+ "");

				//处理余额
				if (0.0 == resultSet.getDouble("DebitDest")) {
					// The balance is derived from the summed Dest figures. When DebitDest sums to
					// exactly 0.0, both balances are set to minus CreditDest; otherwise both take
					// DebitDest and the credit total is not subtracted. Example: debit 0 with
					// credit 300 gives -300.0, and debit 200 with credit 50 gives 200.0.
					accSumBalanceAllSchema.setBalanceSource((resultSet.getDouble("CreditDest") * -1) + "");
					accSumBalanceAllSchema.setBalanceDest((resultSet.getDouble("CreditDest") * -1) + "");
				} else {
					accSumBalanceAllSchema.setBalanceSource(resultSet.getDouble("DebitDest") + "");
					accSumBalanceAllSchema.setBalanceDest(resultSet.getDouble("DebitDest") + "");
				}

				setArr(accSumBalanceAllSchema);
			}
			resultSet.close();
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}
	
	/**
	 * 根据凭证号返回满足条件的流水记录（按币别和ThirdVoucher分，不继承继承超级查询)
	 * 
	 * @param istrSql
	 *            String
	 * @param iCurrency
	 *            String
	 * @param ithirdVoucher
	 *            String
	 * @throws Exception
	 *             all others as Exception
	 */
	public void queryBalanceCountByThirdVoucher(String istrSql,String iCurrency, String ithirdVoucher) throws Exception {
		// Reads history tables only: it sums accsubvoucherhis entries whose header in
		// accmainvoucherhis has voucherflag '4' and thirdvoucher '1', matched on voucher number,
		// book, center and month. istrSql must use the aliases s and m.
		String strSQL = "";

		// With a specific currency the groups are split per currency, but the row filter stays
		// Currency LIKE '%', so every currency is read; the else branch labels all groups 'BWB'.
		if (!iCurrency.equals("") && !iCurrency.equals("BWB")) {
			strSQL = "select s.CenterCode,s.ItemCode,s.DirectionIdx,Currency,"
					+ "SUM(s.DebitSource) AS DebitSource,"
					+ "SUM(s.CreditSource) AS CreditSource, "
					+ "SUM(s.DebitDest) AS DebitDest, "
					+ "SUM(s.CreditDest) AS CreditDest";
			strSQL = strSQL
					+ " FROM accsubvoucherhis s ,accmainvoucherhis m "
					+ " WHERE "
					+ istrSql 
					+ " AND m.voucherflag='4' and m.thirdvoucher='1' and m.voucherno = s.voucherno and s.accbooktype=m.accbooktype and s.accbookcode=m.accbookcode and s.centercode=m.centercode and s.yearmonth=m.yearmonth AND s.Currency LIKE '%' ";
			strSQL = strSQL
					+ " group by s.itemcode, s.DirectionIdx,s.CenterCode,s.Currency ORDER BY s.ItemCode,s.DirectionIdx ";
		} else {
			strSQL = "select s.CenterCode,s.ItemCode,s.DirectionIdx,'BWB' AS Currency,"
					+ "SUM(s.DebitSource) AS DebitSource,"
					+ "SUM(s.CreditSource) AS CreditSource, "
					+ "SUM(s.DebitDest) AS DebitDest, "
					+ "SUM(s.CreditDest) AS CreditDest";
			strSQL = strSQL
					+ " FROM accsubvoucherhis s ,accmainvoucherhis m "
					+ " WHERE "
					+ istrSql 
					+ " AND m.voucherflag='4' and m.thirdvoucher='1' and m.voucherno = s.voucherno and s.accbooktype=m.accbooktype and s.accbookcode=m.accbookcode and s.centercode=m.centercode and s.yearmonth=m.yearmonth AND s.Currency LIKE '%' ";
			strSQL = strSQL
					+ " group by s.itemcode, s.DirectionIdx,s.CenterCode ORDER BY s.ItemCode,s.DirectionIdx ";
		}

		initArr();
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			ResultSet resultSet = dbpool.query(strSQL);
			AccSumBalanceAllSchema accSumBalanceAllSchema = null;
			while (resultSet.next()) {
				accSumBalanceAllSchema = new AccSumBalanceAllSchema();
				accSumBalanceAllSchema.setCenterCode(resultSet
						.getString("CenterCode"));
				accSumBalanceAllSchema
						.setItemCode(resultSet.getString("ItemCode"));
				accSumBalanceAllSchema.setDirectionIdx(resultSet
						.getString("DirectionIdx"));
				accSumBalanceAllSchema.setCurrency(resultSet
						.getString("Currency"));
				accSumBalanceAllSchema.setDebitSource(resultSet
						.getDouble("DebitSource")
						+ "");
				accSumBalanceAllSchema.setCreditSource(resultSet
						.getDouble("CreditSource")
						+ "");
				accSumBalanceAllSchema.setDebitDest(resultSet
						.getDouble("DebitDest")
						+ "");
				accSumBalanceAllSchema.setCreditDest(resultSet
						.getDouble("CreditDest")
						+ "");

				//处理余额
				if (0.0 == resultSet.getDouble("DebitDest")) {
					// Same balance rule as queryBalanceByThirdVoucher: a zero debit total gives a
					// negated credit balance, otherwise the debit total is used.
					accSumBalanceAllSchema.setBalanceSource((resultSet.getDouble("CreditDest") * -1) + "");
					accSumBalanceAllSchema.setBalanceDest((resultSet.getDouble("CreditDest") * -1) + "");
				} else {
					accSumBalanceAllSchema.setBalanceSource(resultSet.getDouble("DebitDest") + "");
					accSumBalanceAllSchema.setBalanceDest(resultSet.getDouble("DebitDest") + "");
				}

				setArr(accSumBalanceAllSchema);
			}
			resultSet.close();
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}
	
	/**
	 * 将值中的单引号转义，用于拼入SQL字符串常量
	 */
	private static String escapeLiteral(String value) {
		// Doubles each single quote so the value stays inside one SQL string literal: A'B becomes
		// A''B. Null is returned as null, and callers that then call equals on the result throw
		// NullPointerException. Only quotes are changed, so % and _ keep their LIKE meaning
		// wherever the value is used with LIKE.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 测试函数
	 */
	public static void main(String[] args) {
	}
}
