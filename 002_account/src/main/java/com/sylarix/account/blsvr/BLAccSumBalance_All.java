/*
 * Reads and writes summary balance rows of the AccSumBalance table, and computes single balance
 * figures from it, from its trace table AccSumBalTrace, from the detail tables AccDetailBalance
 * and AccDetailBalTrace, and from AccArticleBalance. The query methods fill one shared Vector of
 * AccSumBalanceSchema rows, which callers then walk with getSize and getArr or write back through
 * save. Each query that passes its row-limit check empties or replaces that list first, so one
 * query's rows do not survive the next. The balance methods come in pairs: one opens a DbPool on
 * the DDCCDATASOURCE data source, delegates, and closes it; the other runs on a pool the caller
 * supplies. Every balance method branches on a center flag of "1" or "2", builds its SQL by string
 * concatenation, and either delegates to BLAccReportPrint or adds up single-value queries through
 * getRsValue, returning the total as text.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBook;
import com.sylarix.account.dbsvr.DBAccSumBalance;
import com.sylarix.account.schema.AccSumBalanceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Holds two pieces of state: the result list, schemas, and one BLAccReportPrint helper. The helper
 * serves the company-level ("1") path of getBalanceNC, getBalance, getBalanceMonth,
 * getBalanceYear, getFixedDepositNC and getFixedDeposit. The query methods reassign schemas and
 * the accessors read it, so indexes taken after one query point at different rows once another
 * query has run on the same instance. The balance and deposit methods never touch schemas.
 */
@SuppressWarnings("all")
public class BLAccSumBalance_All {
	// @Field
	private Vector schemas = new Vector();

	// @Field
	private BLAccReportPrint blAccReportPrint = new BLAccReportPrint();

	// @Constructor
	public BLAccSumBalance_All() {
	}

	// @Method
	public void initArr() throws Exception {
		// Swaps in a new empty Vector. Every query method calls this before loading rows. The
		// appending loaders (querySumYearMonth, queryBalance and querySumBal) depend on it so that
		// rows from an earlier query are not mixed into the new result.
		this.schemas = new Vector();
	}// end initArr

	// @Method
	public void setArr(AccSumBalanceSchema iAccSumBalanceSchema)
			throws Exception {
		try {
			// Appends at the end, so the list keeps the order in which the loaders read rows from
			// each ResultSet. Vector accepts null and duplicate entries as they are.
			schemas.add(iAccSumBalanceSchema);
		} catch (Exception e) {
			throw e; // Rethrow
		}
	}// end setArr

	// @Method
	public AccSumBalanceSchema getArr(int index) throws Exception {
		AccSumBalanceSchema accSumBalanceSchema = null;
		try {
			// The cast means an element of any other type in the list fails here with
			// ClassCastException. An index below zero, or at or beyond getSize(), makes Vector.get
			// throw ArrayIndexOutOfBoundsException, which the catch passes on unchanged.
			accSumBalanceSchema = (AccSumBalanceSchema) schemas.get(index);
			return accSumBalanceSchema;
		}

		catch (Exception e) {
			throw e; // Rethrow
		}
	}// end getArr

	// @Method
	public void remove(int index) throws Exception {
		try {
			// Removal shifts every later element down by one, so remove several rows from high
			// index to low. For example, removing index 0 and then index 1 from [a,b,c] leaves
			// [b], not [c].
			schemas.remove(index);
		} catch (Exception e) {
			throw e; // Rethrow
		}
	}// end remove

	// @Method
	public int getSize() throws Exception {
		// Counts the rows of the latest query plus any rows added through setArr. It is zero after
		// initArr or after a query that matched nothing.
		return schemas.size();
	}// end getSize

	// @Method
	public void query(String iWherePart) throws UserException, Exception {
		// Reads the row cap from the QUERY_LIMIT_COUNT property on every call. Blanks around the
		// value are trimmed. A null value fails at trim and a non-numeric one fails at
		// Integer.parseInt, both before any database work.
		query(iWherePart, Integer.parseInt(
				SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}// end query

	// @Method
	public void query(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		// One new DBAccSumBalance serves both the count and the fetch. No pool is passed, so that
		// class chooses the connection.
		DBAccSumBalance dbAccSumBalance = new DBAccSumBalance();

		// The cap applies only when iLimitCount is positive, and && short-circuits, so a zero or
		// negative limit skips the count query entirely. Example: with limit 500, 501 matching
		// rows throw and 500 rows pass. The throw happens before initArr, so the previous result
		// list stays in place.
		if (iLimitCount > 0
				&& dbAccSumBalance.getCount(iWherePart) > iLimitCount) {
			// Every capped query in this class raises these same two codes and the same
			// "BLAccSumBalance.query" tag, so the exception alone does not show which variant
			// refused.
			throw new UserException(-98, -1003,
					"BLAccSumBalance.query");
		}

		// The emptied list is then replaced wholesale by the Vector that findByConditions returns,
		// so the result holds exactly this query's rows.
		this.initArr();
		// iWherePart goes in as raw SQL after WHERE. It must be a complete, non-empty condition
		// such as AccBookCode='X', and it may carry trailing clauses such as ORDER BY.
		strSqlStatement = " SELECT * FROM AccSumBalance WHERE " + iWherePart;
		// render result from select statemnt to arraylist
		schemas = dbAccSumBalance.findByConditions(strSqlStatement);

	}// end query

	// @Method
	public void query(DbPool dbpool, String iWherePart)
			throws UserException, Exception {
		// Looks up the same default cap as the pool-less query, then works on the caller's pool.
		// This method does not open, commit or close that pool.
		query(
				dbpool,
				iWherePart,
				Integer.parseInt(
						SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}// end query

	// @Method
	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccSumBalance dbAccSumBalance = new DBAccSumBalance();

		// getCount is called without dbpool here, unlike the fetch below, which is the only step
		// handed the caller's pool.
		if (iLimitCount > 0
				&& dbAccSumBalance.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003,
					"BLAccSumBalance.query");
		}

		this.initArr();
		// Same SELECT as the pool-less variant; only the finder overload that takes dbpool
		// differs.
		strSqlStatement = " SELECT * FROM AccSumBalance WHERE " + iWherePart;
		// render result from select statemnt to arraylist
		schemas = dbAccSumBalance.findByConditions(dbpool, strSqlStatement);

	}// end query

	// @Method
	public void save(DbPool dbpool) throws Exception {
		// Reuses one DBAccSumBalance for every row: setSchema loads the next row's values before
		// each insert. This method runs no transaction of its own, so atomicity is whatever the
		// caller set up on dbpool. An empty list inserts nothing. The first insert that throws
		// ends the loop, and the inserts before it have already been issued.
		DBAccSumBalance dbAccSumBalance = new DBAccSumBalance();
		int i = 0;
		for (i = 0; i < schemas.size(); i++) {
			dbAccSumBalance.setSchema((AccSumBalanceSchema) schemas.get(i));
			dbAccSumBalance.insert(dbpool);
		}// end for
	}// end save

	// @Method
	public void save() throws Exception {
		// Opens its own pool on the DDCCDATASOURCE data source. If open throws, the exception
		// leaves before the try, so neither rollback nor close runs.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// All inserts share one transaction: the commit after the last insert makes them
			// visible together, and the rollback undoes every insert done so far.
			dbpool.beginTransaction();
			save(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e) {
			// Rolls back before rethrowing so that a partial batch is not kept. If
			// rollbackTransaction itself throws, that exception replaces the original one.
			dbpool.rollbackTransaction();
			throw e;
		}

		finally {
			// close runs on success and on failure, after the commit or the rollback.
			dbpool.close();
		}
	}// end save

	/**
	 * 按币种统计数据
	 * 
	 * @param iWherePart
	 * @throws UserException
	 * @throws Exception
	 */
	// @Method
	public void querySum(String iWherePart) throws UserException, Exception {
		// Pool-less, capped form of the per-item sum. The cap comes from QUERY_LIMIT_COUNT exactly
		// as in query.
		querySum(iWherePart, Integer.parseInt(
				SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}// end querySum


	/**
	 * Applies the same limit check as query, then selects item codes with summed DebitDest,
	 * CreditDest and BalanceDest. The count is taken over the rows that match iWherePart, not over
	 * the grouped result. So a cap of 100 can reject a query that would return only a handful of
	 * item groups.
	 */
	public void querySum(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccSumBalance dbAccSumBalance = new DBAccSumBalance();

		if (iLimitCount > 0
				&& dbAccSumBalance.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003,
					"BLAccSumBalance.query");
		}

		// The list is emptied, then replaced by the Vector that findSumByConditions builds from
		// the summed rows.
		this.initArr();
		// ItemCode is selected beside three sums, so iWherePart must end with a GROUP BY that
		// covers ItemCode for the statement to be valid SQL.
		strSqlStatement = " SELECT ItemCode,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest,sum(BalanceDest) as BalanceDest FROM AccSumBalance WHERE "
				+ iWherePart;

		// render result from select statemnt to arraylist
		schemas = dbAccSumBalance.findSumByConditions(strSqlStatement);

	}// end querySum


	/**
	 * Loads per-item, per-period, per-currency sums of the source and dest amounts from
	 * AccSumBalance into the list, on a connection of its own. Unlike the query and querySum
	 * families it has no row cap. iWherePart must supply the GROUP BY over ItemCode, YearMonth and
	 * Currency, because those columns are selected beside the sums.
	 */
	public void querySumYearMonth(String iWherePart) throws UserException,
			Exception {
		String strSQL = "";
		AccSumBalanceSchema schema = null;

		this.initArr();
		strSQL = " SELECT ItemCode,YearMonth,Currency,SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource,SUM(DebitDest) AS DebitDest,SUM(CreditDest) AS CreditDest,SUM(BalanceSource) AS BalanceSource,SUM(BalanceDest) AS BalanceDest FROM AccSumBalance WHERE "
				+ iWherePart;
		// Opens a pool of its own on DDCCDATASOURCE. The finally below closes it whether the loop
		// ends normally or throws.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {

			ResultSet rs = dbpool.query(strSQL);
			while (rs.next()) {
				// A fresh schema for each row. Reusing one object would leave every list element
				// pointing at the values of the last row.
				schema = new AccSumBalanceSchema();
				schema.setItemCode(rs.getString("ItemCode"));
				schema.setYearMonth(rs.getString("YearMonth"));
				schema.setCurrency(rs.getString("Currency"));
				// Amounts are stored as Double.toString text. For example, 1234.5 becomes "1234.5"
				// and a sum of 12345678 becomes "1.2345678E7". A NULL sum becomes "0.0", because
				// getDouble maps SQL NULL to 0.
				schema.setDebitSource(rs.getDouble("DebitSource") + "");
				schema.setDebitDest(rs.getDouble("DebitDest") + "");
				schema.setCreditSource(rs.getDouble("CreditSource") + "");
				schema.setCreditDest(rs.getDouble("CreditDest") + "");
				schema.setBalanceSource(rs.getDouble("BalanceSource") + "");
				schema.setBalanceDest(rs.getDouble("BalanceDest") + "");
				// Appends in ResultSet order. Without an ORDER BY in iWherePart, that order is
				// whatever the database returns.
				this.setArr(schema);
			}
			rs.close();
			dbpool.close();

		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}

	}// end querySumYearMonth

	// @Method
	public void querySum(DbPool dbpool, String iWherePart)
			throws UserException, Exception {
		// Pool form of the capped per-item sum, with the cap read from QUERY_LIMIT_COUNT.
		querySum(
				dbpool,
				iWherePart,
				Integer.parseInt(
						SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}// end querySum

	// @Method
	public void querySum(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccSumBalance dbAccSumBalance = new DBAccSumBalance();

		if (iLimitCount > 0
				&& dbAccSumBalance.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003,
					"BLAccSumBalance.query");
		}

		this.initArr();
		// Same selection as the pool-less querySum. Only the finder receives dbpool, and the pool
		// is left open for the caller.
		strSqlStatement = " SELECT ItemCode,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest,sum(BalanceDest) as BalanceDest FROM AccSumBalance WHERE "
				+ iWherePart;

		// render result from select statemnt to arraylist
		schemas = dbAccSumBalance.findSumByConditions(dbpool, strSqlStatement);

	}// end querySum

	// @Method
	public void queryBalance(String iWherePart) throws UserException, Exception {
		// Pool-less, capped form of the per-direction balance load, with the cap from
		// QUERY_LIMIT_COUNT.
		queryBalance(iWherePart, Integer.parseInt(
				SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}// end queryBalance

	// @Method
	public void queryBalance(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		// Checks the row cap as query does, then loads rows grouped by item, direction, currency
		// and period from AccSumBalance on a connection of its own. The rows are appended to the
		// emptied list.
		String strSQL = "";
		DBAccSumBalance dbAccSumBalance = new DBAccSumBalance();

		if (iLimitCount > 0
				&& dbAccSumBalance.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003,
					"BLAccSumBalance.query");
		}

		this.initArr();
		// iWherePart must supply a GROUP BY over ItemCode, DirectionIdx, Currency and YearMonth,
		// since those are selected beside the sums. Each schema receives those four columns and
		// the six plain Debit, Credit and Balance sums, source and dest.
		strSQL = " SELECT ItemCode,DirectionIdx,Currency,YearMonth,SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource,SUM(DebitSourceQuarter) AS DebitSourceQuarter,SUM(CreditSourceQuarte) AS CreditSourceQuarte,SUM(DebitSourceYear) AS DebitSourceYear,SUM(CreditSourceYear) AS CreditSourceYear,SUM(BalanceSource) AS BalanceSource,SUM(DebitDest) AS DebitDest,SUM(CreditDest) AS CreditDest,SUM(DebitDestQuarter) AS DebitDestQuarter,SUM(CreditDestQuarter) AS CreditDestQuarter,SUM(DebitDestYear) AS DebitDestYear,SUM(CreditDestYear) AS CreditDestYear,SUM(BalanceDest) AS BalanceDest FROM AccSumBalance WHERE "
				+ iWherePart;
		AccSumBalanceSchema schema = null;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {

			ResultSet rs = dbpool.query(strSQL);
			// One schema per row, filled by column name. Amounts become Double.toString text, as
			// in querySumYearMonth.
			while (rs.next()) {
				schema = new AccSumBalanceSchema();
				schema.setItemCode(rs.getString("ItemCode"));
				schema.setDirectionIdx(rs.getString("DirectionIdx"));
				schema.setCurrency(rs.getString("Currency"));
				schema.setYearMonth(rs.getString("YearMonth"));
				schema.setDebitSource(rs.getDouble("DebitSource") + "");
				schema.setDebitDest(rs.getDouble("DebitDest") + "");
				schema.setCreditSource(rs.getDouble("CreditSource") + "");
				schema.setCreditDest(rs.getDouble("CreditDest") + "");
				schema.setBalanceSource(rs.getDouble("BalanceSource") + "");
				schema.setBalanceDest(rs.getDouble("BalanceDest") + "");
				this.setArr(schema);
			}// end while
			rs.close();
			dbpool.close();

		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}// end queryBalance

	// @Method
	public void queryBalance(DbPool dbpool, String iWherePart)
			throws UserException, Exception {
		// Pool form of the capped per-direction balance load, with the default cap from
		// QUERY_LIMIT_COUNT.
		queryBalance(
				dbpool,
				iWherePart,
				Integer.parseInt(
						SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}// end queryBalance

	// @Method
	public void queryBalance(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccSumBalance dbAccSumBalance = new DBAccSumBalance();

		if (iLimitCount > 0
				&& dbAccSumBalance.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003,
					"BLAccSumBalance.query");
		}

		this.initArr();
		// Selects a narrower set than the pool-less form: ItemCode, DirectionIdx and the dest
		// sums, including quarter and year, with no Currency or YearMonth. So iWherePart's GROUP
		// BY must cover ItemCode and DirectionIdx. findBalanceByConditions builds the rows on the
		// caller's pool.
		strSqlStatement = " SELECT ItemCode,DirectionIdx,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest,sum(DebitDestQuarter) as DebitDestQuarter,sum(CreditDestQuarter) as CreditDestQuarter,sum(DebitDestYear) as DebitDestYear,sum(CreditDestYear) as CreditDestYear,sum(BalanceDest) as BalanceDest FROM AccSumBalance WHERE "
				+ iWherePart;

		// render result from select statemnt to arraylist
		schemas = dbAccSumBalance.findBalanceByConditions(
				dbpool, strSqlStatement);

	}// end queryBalance

	/**
	 * 按币种查询余额信息,分为原币、记账币 数据
	 * 
	 * @param iWherePart
	 * @param iCurrency   币种，为BWB或空时按本位币汇总
	 * @throws UserException
	 * @throws Exception
	 */
	public void querySumBal(String iWherePart, String iCurrency)
			throws UserException, Exception {
		String strSQL = "";

		// An empty iCurrency or "BWB" sums across all currencies, grouping by ItemCode only. Any
		// other code adds a Currency filter and groups by ItemCode and Currency. Example:
		// "AccBookCode='X'" with "USD" becomes "AccBookCode='X' AND Currency='USD' GROUP BY
		// ItemCode,Currency". A null iCurrency throws NullPointerException here.
		if (iCurrency.equals("BWB") || iCurrency.equals("")) {
			strSQL = "SELECT ItemCode,";
			// The GROUP BY is appended to the caller's condition, so iWherePart must not already
			// carry GROUP BY, ORDER BY or any other trailing clause.
			iWherePart += " GROUP BY ItemCode";
		} else {
			strSQL = "SELECT ItemCode,Currency,";
			iWherePart += " AND Currency='" + iCurrency
					+ "' GROUP BY ItemCode,Currency";
		}
		strSQL = strSQL
				+ "SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource,SUM(BalanceSource) AS BalanceSource,SUM(DebitDest) AS DebitDest,SUM(CreditDest) AS CreditDest,SUM(BalanceDest) AS BalanceDest ";

		// The trace query is built from the same select list and the same extended condition, so
		// both tables are filtered and grouped in the same way.
		String strSQLHis = strSQL + " FROM AccSumBalTrace WHERE "
				+ iWherePart;
		strSQL = strSQL + " FROM AccSumBalance WHERE " + iWherePart;

		initArr(); // 初始化

		// Both queries run on one pool opened here and closed in the finally. No transaction is
		// involved, since nothing is written.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {

			ResultSet rs = dbpool.query(strSQL);
			AccSumBalanceSchema accSumBalanceSchema = null;

			// Rows from AccSumBalance enter the list first, then rows from AccSumBalTrace. The two
			// sets are not merged, so one ItemCode can appear once from each table, and a caller
			// wanting a total must add the pair.
			while (rs.next()) {

				accSumBalanceSchema = new AccSumBalanceSchema();
				// Labels are read in lower case. JDBC matches column labels case-insensitively, so
				// "itemCode" finds the ItemCode column.
				accSumBalanceSchema.setItemCode(rs.getString("itemCode"));

				// In the all-currency mode the result has no Currency column, so the literal "BWB"
				// is stored instead of reading one.
				if (iCurrency.equals("BWB") || iCurrency.equals("")) {
					accSumBalanceSchema.setCurrency("BWB");
				} else
					accSumBalanceSchema.setCurrency(rs.getString("currency"));

				accSumBalanceSchema
						.setDebitSource(rs.getDouble("debitSource") + "");
				accSumBalanceSchema
						.setCreditSource(rs.getDouble("creditSource") + "");
				accSumBalanceSchema
						.setDebitDest(rs.getDouble("debitDest") + "");
				accSumBalanceSchema
						.setCreditDest(rs.getDouble("creditDest") + "");
				accSumBalanceSchema.setBalanceSource(rs.getDouble("balanceSource")
						+ "");
				accSumBalanceSchema.setBalanceDest(rs.getDouble("balanceDest")
						+ "");

				setArr(accSumBalanceSchema);
			}// end while

			// The first ResultSet is closed before the variable is reused for the trace query on
			// the same pool.
			rs.close();

			// 查询历史表数据
			rs = dbpool.query(strSQLHis);
			while (rs.next()) {

				accSumBalanceSchema = new AccSumBalanceSchema();
				accSumBalanceSchema.setItemCode(rs.getString("itemCode"));

				if (iCurrency.equals("BWB") || iCurrency.equals(""))
					accSumBalanceSchema.setCurrency("BWB");
				else
					accSumBalanceSchema.setCurrency(rs.getString("currency"));

				accSumBalanceSchema
						.setDebitSource(rs.getDouble("debitSource") + "");
				accSumBalanceSchema
						.setCreditSource(rs.getDouble("creditSource") + "");
				accSumBalanceSchema
						.setDebitDest(rs.getDouble("debitDest") + "");
				accSumBalanceSchema
						.setCreditDest(rs.getDouble("creditDest") + "");
				accSumBalanceSchema.setBalanceSource(rs.getDouble("balanceSource")
						+ "");
				accSumBalanceSchema.setBalanceDest(rs.getDouble("balanceDest")
						+ "");

				setArr(accSumBalanceSchema);
			}// end while

			rs.close();
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}

	}// end querySumBal

	/**
	 * 按币种查询余额信息,分为原币、记账币 数据
	 * 
	 * @param iWherePart
	 * @param iCurrency   币种，为BWB或空时按本位币汇总
	 * @throws UserException
	 * @throws Exception
	 */
	public void queryBalance(String iWherePart, String iCurrency)
			throws UserException, Exception {
		String strSQL = "";

		// Same currency switch as querySumBal, but the grouping also keeps DirectionIdx and
		// YearMonth, so each row is one item, direction and period, plus currency when one is
		// named. Example: iCurrency "" yields GROUP BY ItemCode,DirectionIdx,YearMonth, and every
		// row's currency is set to "BWB".
		if (iCurrency.equals("BWB") || iCurrency.equals("")) {
			strSQL = "SELECT ItemCode,DirectionIdx,YearMonth,";
			iWherePart += " GROUP BY ItemCode,DirectionIdx,YearMonth";
		} else {
			strSQL = "SELECT ItemCode,DirectionIdx,Currency,YearMonth,";
			iWherePart += " AND Currency='" + iCurrency
					+ "' GROUP BY ItemCode,DirectionIdx,Currency,YearMonth";
		}
		strSQL = strSQL
				+ "SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource,SUM(BalanceSource) AS BalanceSource,SUM(DebitDest) AS DebitDest,SUM(CreditDest) AS CreditDest,SUM(BalanceDest) AS BalanceDest ";

		// The trace query mirrors the current-table query, so the list can hold matching rows from
		// both tables.
		String strSQLHis = strSQL + " FROM AccSumBalTrace WHERE "
				+ iWherePart;
		strSQL = strSQL + " FROM AccSumBalance WHERE " + iWherePart;

		initArr(); // 初始化

		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {

			ResultSet rs = dbpool.query(strSQL);
			AccSumBalanceSchema accSumBalanceSchema = null;

			// Current-table rows are appended first and trace rows after. A caller that needs one
			// figure per item, direction and period must combine each matching pair itself.
			while (rs.next()) {

				accSumBalanceSchema = new AccSumBalanceSchema();
				accSumBalanceSchema.setItemCode(rs.getString("itemCode"));
				accSumBalanceSchema.setDirectionIdx(rs
						.getString("directionIdx"));
				if (iCurrency.equals("BWB") || iCurrency.equals(""))
					accSumBalanceSchema.setCurrency("BWB");
				else
					accSumBalanceSchema.setCurrency(rs.getString("currency"));

				// YearMonth is read in both currency modes, because it is in the select list
				// either way.
				accSumBalanceSchema.setYearMonth(rs
						.getString("YearMonth"));
				accSumBalanceSchema
						.setDebitSource(rs.getDouble("debitSource") + "");
				accSumBalanceSchema
						.setCreditSource(rs.getDouble("creditSource") + "");
				accSumBalanceSchema
						.setDebitDest(rs.getDouble("debitDest") + "");
				accSumBalanceSchema
						.setCreditDest(rs.getDouble("creditDest") + "");
				accSumBalanceSchema.setBalanceSource(rs.getDouble("balanceSource")
						+ "");
				accSumBalanceSchema.setBalanceDest(rs.getDouble("balanceDest")
						+ "");

				setArr(accSumBalanceSchema);
			}// end while

			rs.close();

			// 查询历史表数据
			rs = dbpool.query(strSQLHis);
			while (rs.next()) {

				accSumBalanceSchema = new AccSumBalanceSchema();
				accSumBalanceSchema.setItemCode(rs.getString("itemCode"));
				accSumBalanceSchema.setDirectionIdx(rs
						.getString("directionIdx"));
				if (iCurrency.equals("BWB") || iCurrency.equals(""))
					accSumBalanceSchema.setCurrency("BWB");
				else
					accSumBalanceSchema.setCurrency(rs.getString("currency"));

				accSumBalanceSchema.setYearMonth(rs
						.getString("YearMonth"));
				accSumBalanceSchema
						.setDebitSource(rs.getDouble("debitSource") + "");
				accSumBalanceSchema
						.setCreditSource(rs.getDouble("creditSource") + "");
				accSumBalanceSchema
						.setDebitDest(rs.getDouble("debitDest") + "");
				accSumBalanceSchema
						.setCreditDest(rs.getDouble("creditDest") + "");
				accSumBalanceSchema.setBalanceSource(rs.getDouble("balanceSource")
						+ "");
				accSumBalanceSchema.setBalanceDest(rs.getDouble("balanceDest")
						+ "");

				setArr(accSumBalanceSchema);
			}// end while

			rs.close();
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}

	}// end queryBalance

	/**
	 * 获取任何部分的余额---新会计
	 * 
	 * @param iArrCenterCode
	 *            中心
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iItemCode
	 *            科目代码
	 * @param iDirectionIdx
	 *            方向索引
	 * @param iYearMonth
	 *            会计期间
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getBalanceNC(String iArrCenterCode[], String iCenterFlag,
			String iAccBookType, String iAccBookCode, String iItemCode,
			String iDirectionIdx, String iYearMonth) throws Exception,
			SQLException, NamingException {
		// Opens a pool on DDCCDATASOURCE, delegates to the pool overload and closes the pool in
		// the finally. Both catch clauses rethrow unchanged, so callers see the same SQLException
		// or Exception that the inner call raised.
		String strBalance = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strBalance = getBalanceNC(dbpool, iArrCenterCode, iCenterFlag,
					iAccBookType, iAccBookCode, iItemCode, iDirectionIdx,
					iYearMonth);
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}

		finally {
			dbpool.close();
		}
		return strBalance;
	}// end getBalanceNC

	/**
	 * 获取任何部分的余额---新会计
	 * 
	 * @param dbpool
	 *            数据库连接池
	 * @param iArrCenterCode
	 *            中心
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iItemCode
	 *            科目代码
	 * @param iDirectionIdx
	 *            方向索引
	 * @param iYearMonth
	 *            会计期间
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getBalanceNC(DbPool dbpool, String iArrCenterCode[],
			String iCenterFlag, String iAccBookType, String iAccBookCode,
			String iItemCode, String iDirectionIdx, String iYearMonth)
			throws Exception, SQLException, NamingException {
		String strBalance = "";
		String strSQL = "";
		if (iCenterFlag.equals("1")) // 公司级别
		{
			// Flag "1" hands the whole calculation to BLAccReportPrint.getNCData with every
			// argument unchanged. The direction and center-code handling below applies only to
			// flag "2".
			strBalance = blAccReportPrint.getNCData(dbpool, iArrCenterCode,
					iCenterFlag, iAccBookType, iAccBookCode, iItemCode,
					iDirectionIdx, iYearMonth);
		} else if (iCenterFlag.equals("2")) // 分公司级别
		{
			// 获取分公司条件
			String strWhereBranch = "";
			// Builds a quoted SQL IN list from the codes in order: {"A","B"} gives "('A','B') ".
			// The array must hold at least one code, because with none only the closing
			// parenthesis is appended.
			for (int i = 0; i < iArrCenterCode.length; i++) {
				if (i == 0)
					strWhereBranch = "('" + iArrCenterCode[i] + "'";
				else
					strWhereBranch += ",'" + iArrCenterCode[i] + "'";
			} // end for
			strWhereBranch += ") ";

			// 获取期初余额
			String strYearMonthNC = (Integer.parseInt(iYearMonth.substring(0,
					4)) - 1)
					+ "JS";
			// The period used below is the prior year's "JS" entry: the first four characters of
			// iYearMonth parsed as an integer, minus one, then "JS". A period starting "1000"
			// reads "999JS". Direction "00" is turned into "", so the LIKE below becomes '%' and
			// matches every direction.
			if (iDirectionIdx.equals("00"))
				iDirectionIdx = "";

			// Filters detail trace rows by book, the prior-year period, item, F26 against the
			// branch list, and direction prefix. Only the trace table is read. For item codes
			// starting with "4" this SQL is built but not run and "0" is returned. An empty
			// iItemCode throws at substring.
			strSQL = "SELECT SUM(BalanceDest) AS BalanceDest FROM AccDetailBalTrace "
					+ "WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ strYearMonthNC
					+ "' AND ItemCode='"
					+ iItemCode
					+ "' AND F26 IN "
					+ strWhereBranch
					+ "  AND DirectionIdx LIKE '" + iDirectionIdx + "%'";
			
			// 科目代码以4开头时期初余额记为0
			if (iItemCode.substring(0, 1).equals("4"))
				strBalance = "0";
			else
				strBalance = getRsValue(dbpool, strSQL) + "";
		} else {
			// Any flag other than "1" or "2", including "", raises this UserException. A null flag
			// fails earlier, with NullPointerException at the first equals.
			throw new UserException(-98, -1167, "",
					"无效的centerflag:" + iCenterFlag);
		} // end else if
		return strBalance;
	}// end getBalanceNC

	/**
	 * 获取任何部分的余额
	 * 
	 * @param iArrCenterCode
	 *            中心
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iItemCode
	 *            科目代码
	 * @param iDirectionIdx
	 *            方向索引
	 * @param iYearMonth
	 *            会计期间
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getBalance(String iArrCenterCode[], String iCenterFlag,
			String iAccBookType, String iAccBookCode, String iItemCode,
			String iDirectionIdx, String iYearMonth) throws Exception,
			SQLException, NamingException {
		// Open, delegate and close wrapper around the pool form of getBalance. Each call costs one
		// pool open.
		String strBalance = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strBalance = getBalance(dbpool, iArrCenterCode, iCenterFlag,
					iAccBookType, iAccBookCode, iItemCode, iDirectionIdx,
					iYearMonth);
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}

		finally {
			dbpool.close();
		}
		return strBalance;
	}// end getBalance

	/**
	 * 获取任何部分的余额
	 * 
	 * @param dbpool
	 *            数据库连接池
	 * @param iArrCenterCode
	 *            中心
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iItemCode
	 *            科目代码
	 * @param iDirectionIdx
	 *            方向索引
	 * @param iYearMonth
	 *            会计期间
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getBalance(DbPool dbpool, String iArrCenterCode[],
			String iCenterFlag, String iAccBookType, String iAccBookCode,
			String iItemCode, String iDirectionIdx, String iYearMonth)
			throws Exception, SQLException, NamingException {
		String strBalance = "";
		String strSQL = "";
		if (iCenterFlag.equals("1")) // 公司级别
		{
			// Company level is delegated to BLAccReportPrint.getData with the raw arguments.
			strBalance = blAccReportPrint.getData(dbpool, iArrCenterCode,
					iCenterFlag, iAccBookType, iAccBookCode, iItemCode,
					iDirectionIdx, iYearMonth);
		} else if (iCenterFlag.equals("2")) // 分公司级别
		{
			// 获取分公司条件
			String strWhereBranch = "";
			// Same quoted IN list as in getBalanceNC. At least one center code is required.
			for (int i = 0; i < iArrCenterCode.length; i++) {
				if (i == 0)
					strWhereBranch = "('" + iArrCenterCode[i] + "'";
				else
					strWhereBranch += ",'" + iArrCenterCode[i] + "'";
			} // end for
			strWhereBranch += ") ";

			// "00" is widened to "", so DirectionIdx LIKE '%' covers all directions. Any other
			// value acts as a prefix, so "01" also matches "012".
			if (iDirectionIdx.equals("00"))
				iDirectionIdx = "";

			// The period balance is the sum of two parts: BalanceDest from AccDetailBalTrace plus
			// BalanceDest from AccDetailBalance, for the same period, book and branches. Example:
			// 100.0 in the trace table and 25.5 in the current table give "125.5". With no rows in
			// either table, both sums are NULL, getRsValue gives 0 twice, and the result is "0.0".
			double dblBalance = 0;
			strSQL = "SELECT SUM(BalanceDest) AS BalanceDest FROM AccDetailBalTrace "
					+ "WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "' AND ItemCode='"
					+ iItemCode
					+ "' AND F26 IN "
					+ strWhereBranch
					+ "  AND DirectionIdx LIKE '" + iDirectionIdx + "%'";
			dblBalance += getRsValue(dbpool, strSQL);

			strSQL = "SELECT SUM(BalanceDest) AS BalanceDest FROM AccDetailBalance "
					+ "WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "' AND ItemCode='"
					+ iItemCode
					+ "' AND F26 IN "
					+ strWhereBranch
					+ "  AND DirectionIdx LIKE '" + iDirectionIdx + "%'";
			dblBalance += getRsValue(dbpool, strSQL);
			// The double becomes text through Double.toString, with no rounding, so a large total
			// can come back in exponent form.
			strBalance = dblBalance + "";
		} else {
			throw new UserException(-98, -1167, "",
					"无效的centerflag:" + iCenterFlag);
		} // end else if
		return strBalance;
	}// end getBalance

	/**
	 * 获取任何部分的源币月度借方余额或月度贷方余额
	 * 
	 * @param iArrCenterCode
	 *            中心
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iItemCode
	 *            科目代码
	 * @param iDirectionIdx
	 *            方向索引
	 * @param iYearMonth
	 *            会计期间
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getBalanceMonth(String iArrCenterCode[], String iCenterFlag,
			String iAccBookType, String iAccBookCode, String iItemCode,
			String iDirectionIdx, String iYearMonth) throws Exception,
			SQLException, NamingException {
		// Pool-owning wrapper for the month-movement balance. It opens on DDCCDATASOURCE and
		// closes in the finally.
		String strBalance = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strBalance = getBalanceMonth(dbpool, iArrCenterCode, iCenterFlag,
					iAccBookType, iAccBookCode, iItemCode, iDirectionIdx,
					iYearMonth);
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}

		finally {
			dbpool.close();
		}
		return strBalance;
	}// end getBalanceMonth

	/**
	 * 获取任何部分的源币月度借方余额或月度贷方余额
	 * 
	 * @param dbpool
	 *            数据库连接池
	 * @param iArrCenterCode
	 *            中心
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iItemCode
	 *            科目代码
	 * @param iDirectionIdx
	 *            方向索引
	 * @param iYearMonth
	 *            会计期间
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getBalanceMonth(DbPool dbpool, String iArrCenterCode[],
			String iCenterFlag, String iAccBookType, String iAccBookCode,
			String iItemCode, String iDirectionIdx, String iYearMonth)
			throws Exception, SQLException, NamingException {
		String strBalance = "";
		String strSQL = "";
		if (iCenterFlag.equals("1")) // 公司级别
		{
			// Company level is delegated to BLAccReportPrint.getJFData.
			strBalance = blAccReportPrint.getJFData(dbpool, iArrCenterCode,
					iCenterFlag, iAccBookType, iAccBookCode, iItemCode,
					iDirectionIdx, iYearMonth);
		} else if (iCenterFlag.equals("2")) // 分公司级别
		{
			// 获取分公司条件
			String strWhereBranch = "";
			for (int i = 0; i < iArrCenterCode.length; i++) {
				if (i == 0)
					strWhereBranch = "('" + iArrCenterCode[i] + "'";
				else
					strWhereBranch += ",'" + iArrCenterCode[i] + "'";
			} // end for
			strWhereBranch += ") ";

			if (iDirectionIdx.equals("00"))
				iDirectionIdx = "";

			double dblBalance = 0;
			// The month movement is computed in SQL as SUM(DebitDest)-SUM(CreditDest) per table. A
			// table with no matching rows yields NULL, which counts as 0. Example: trace debits
			// 300 and credits 120 give 180, current debits 50 and credits 0 give 50, and the
			// result is "230.0".
			strSQL = "SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest FROM AccDetailBalTrace "
					+ "WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "' AND ItemCode='"
					+ iItemCode
					+ "' AND F26 IN "
					+ strWhereBranch
					+ "  AND DirectionIdx LIKE '" + iDirectionIdx + "%'";
			// Plain assignment starts the total from the trace part; the current-table part is
			// added next.
			dblBalance = getRsValue(dbpool, strSQL);

			strSQL = "SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest FROM AccDetailBalance "
					+ "WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "' AND ItemCode='"
					+ iItemCode
					+ "' AND F26 IN "
					+ strWhereBranch
					+ "  AND DirectionIdx LIKE '" + iDirectionIdx + "%'";
			dblBalance += getRsValue(dbpool, strSQL);
			strBalance = (dblBalance) + "";
		} else {
			throw new UserException(-98, -1167, "",
					"无效的centerflag:" + iCenterFlag);
		} // end else if
		return strBalance;
	}// end getBalanceMonth

	/**
	 * 获取任何部分的源币月度借方余额或月度贷方余额
	 * 
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iItemCode
	 *            科目代码
	 * @param iDirectionIdx
	 *            方向索引
	 * @param iYearMonth
	 *            会计期间
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getBalanceMonthAll(String iCenterFlag, String iAccBookType,
			String iAccBookCode, String iItemCode, String iDirectionIdx,
			String iYearMonth) throws Exception, SQLException, NamingException {
		// Pool-owning wrapper for getBalanceMonthAll. It takes no center codes, because that
		// method filters none.
		String strBalance = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strBalance = getBalanceMonthAll(dbpool, iCenterFlag, iAccBookType,
					iAccBookCode, iItemCode, iDirectionIdx, iYearMonth);
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}

		finally {
			dbpool.close();
		}
		return strBalance;
	}// end getBalanceMonthAll

	/**
	 * 获取任何部分的源币月度借方余额或月度贷方余额
	 * 
	 * @param dbpool
	 *            数据库连接池
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iItemCode
	 *            科目代码
	 * @param iDirectionIdx
	 *            方向索引
	 * @param iYearMonth
	 *            会计期间
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getBalanceMonthAll(DbPool dbpool, String iCenterFlag,
			String iAccBookType, String iAccBookCode, String iItemCode,
			String iDirectionIdx, String iYearMonth) throws Exception,
			SQLException, NamingException {
		String strBalance = "";
		String strSQL = "";
		if (iCenterFlag.equals("1")) // 公司级别
		{
			// Company level reads the summary tables with an exact DirectionIdx match and no
			// center filter, so "" becomes "00" before use.
			if (iDirectionIdx.equals(""))
				iDirectionIdx = "00";

			double dblBalance = 0;

			// BalanceKind defaults to "3" and becomes "6" when characters five and six of the
			// trimmed period are "JS". Example: "1000JS" selects "6" and "100003" selects "3". The
			// trimmed period must be at least six characters long or substring throws. The SQL
			// itself uses iYearMonth untrimmed.
			String strBalanceKind = "3";
			if (iYearMonth.trim().substring(4, 6).equals("JS")) {
				strBalanceKind = "6";
			}

			// Debit minus credit from AccSumBalTrace here, then the same from AccSumBalance below.
			// The two results are added.
			strSQL = "SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest FROM AccSumBalTrace "
					+ "WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "' AND ItemCode='"
					+ iItemCode
					+ "' AND BalanceKind='"
					+ strBalanceKind
					+ "'"
					+ "  AND DirectionIdx = '"
					+ iDirectionIdx
					+ "'";

			dblBalance = getRsValue(dbpool, strSQL);

			strSQL = "SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest FROM AccSumBalance "
					+ "WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "' AND ItemCode='"
					+ iItemCode
					+ "' AND BalanceKind='"
					+ strBalanceKind
					+ "'"
					+ "  AND DirectionIdx = '"
					+ iDirectionIdx
					+ "'";
			dblBalance += getRsValue(dbpool, strSQL);
			strBalance = (dblBalance) + "";
		} else if (iCenterFlag.equals("2")) // 分公司级别
		{

			// Branch level reads both detail tables with no F26 filter, so every branch of the
			// book is included. "00" again widens to a match-all prefix.
			if (iDirectionIdx.equals("00"))
				iDirectionIdx = "";

			double dblBalance = 0;
			strSQL = "SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest FROM AccDetailBalTrace "
					+ "WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "' AND ItemCode='"
					+ iItemCode
					+ "' AND DirectionIdx LIKE '" + iDirectionIdx + "%'";

			dblBalance = getRsValue(dbpool, strSQL);

			strSQL = "SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest FROM AccDetailBalance "
					+ "WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "' AND ItemCode='"
					+ iItemCode
					+ "' AND DirectionIdx LIKE '" + iDirectionIdx + "%'";
			dblBalance += getRsValue(dbpool, strSQL);
			strBalance = (dblBalance) + "";
		} else {
			throw new UserException(-98, -1167, "",
					"无效的centerflag:" + iCenterFlag);
		} // end else if
		return strBalance;
	}// end getBalanceMonthAll

	/**
	 * 获取任何部分的源币年度借方余额或年度贷方余额
	 * 
	 * @param iArrCenterCode
	 *            中心
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iItemCode
	 *            科目代码
	 * @param iDirectionIdx
	 *            方向索引
	 * @param iYearMonth
	 *            会计期间
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getBalanceYear(String iArrCenterCode[], String iCenterFlag,
			String iAccBookType, String iAccBookCode, String iItemCode,
			String iDirectionIdx, String iYearMonth) throws Exception,
			SQLException, NamingException {
		// Pool-owning wrapper for the year-to-date balance.
		String strBalance = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strBalance = getBalanceYear(dbpool, iArrCenterCode, iCenterFlag,
					iAccBookType, iAccBookCode, iItemCode, iDirectionIdx,
					iYearMonth);
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}

		finally {
			dbpool.close();
		}
		return strBalance;
	}// end getBalanceYear

	/**
	 * 获取任何部分的源币年度借方余额或年度贷方余额
	 * 
	 * @param dbpool
	 *            数据库连接池
	 * @param iArrCenterCode
	 *            中心
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iItemCode
	 *            科目代码
	 * @param iDirectionIdx
	 *            方向索引
	 * @param iYearMonth
	 *            会计期间
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getBalanceYear(DbPool dbpool, String iArrCenterCode[],
			String iCenterFlag, String iAccBookType, String iAccBookCode,
			String iItemCode, String iDirectionIdx, String iYearMonth)
			throws Exception, SQLException, NamingException {
		String strBalance = "";
		String strSQL = "";
		if (iCenterFlag.equals("1")) // 公司级别
		{
			// Company level is delegated to BLAccReportPrint.getJFBNData.
			strBalance = blAccReportPrint.getJFBNData(dbpool, iArrCenterCode,
					iCenterFlag, iAccBookType, iAccBookCode, iItemCode,
					iDirectionIdx, iYearMonth);
		} else if (iCenterFlag.equals("2")) // 分公司级别
		{
			// 获取分公司条件
			String strWhereBranch = "";
			for (int i = 0; i < iArrCenterCode.length; i++) {
				if (i == 0)
					strWhereBranch = "('" + iArrCenterCode[i] + "'";
				else
					strWhereBranch += ",'" + iArrCenterCode[i] + "'";
			} // end for
			strWhereBranch += ") ";

			if (iDirectionIdx.equals("00"))
				iDirectionIdx = "";

			double dblBalance = 0;
			// Uses the year-to-date columns DebitDestYear and CreditDestYear. Otherwise the
			// filters and the two-table sum match getBalanceMonth's branch path.
			strSQL = "SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest FROM AccDetailBalTrace "
					+ "WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "' AND ItemCode='"
					+ iItemCode
					+ "' AND F26 IN "
					+ strWhereBranch
					+ "  AND DirectionIdx LIKE '" + iDirectionIdx + "%'";
			dblBalance = getRsValue(dbpool, strSQL);

			strSQL = "SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest FROM AccDetailBalance "
					+ "WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "' AND ItemCode='"
					+ iItemCode
					+ "' AND F26 IN "
					+ strWhereBranch
					+ "  AND DirectionIdx LIKE '" + iDirectionIdx + "%'";
			dblBalance += getRsValue(dbpool, strSQL);
			strBalance = (dblBalance) + "";
		} else {
			throw new UserException(-98, -1167, "",
					"无效的centerflag:" + iCenterFlag);
		} // end else if
		return strBalance;
	}// end getBalanceYear

	/**
	 * 获取定期存款(1002)余额信息功能比现有管理报表扩展局部查询
	 * 
	 * @param iArrCenterCode
	 *            中心
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iYearMonth
	 *            会计期间
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getFixedDepositNC(String iArrCenterCode[], String iCenterFlag,
			String iAccBookType, String iAccBookCode, String iYearMonth)
			throws Exception, SQLException, NamingException {
		// Pool-owning wrapper for the prior-year fixed-deposit figure.
		String strBalance = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strBalance = getFixedDepositNC(dbpool, iArrCenterCode, iCenterFlag,
					iAccBookType, iAccBookCode, iYearMonth);
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}

		finally {
			dbpool.close();
		}
		return strBalance;
	}// end getFixedDepositNC

	/**
	 * 获取定期存款(1002)余额信息功能比现有管理报表扩展局部查询
	 * 
	 * @param dbpool
	 *            数据库连接池
	 * @param iArrCenterCode
	 *            中心
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iYearMonth
	 *            会计期间
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getFixedDepositNC(DbPool dbpool, String iArrCenterCode[],
			String iCenterFlag, String iAccBookType, String iAccBookCode,
			String iYearMonth) throws Exception, SQLException, NamingException {
		String strBalance = "";
		String strSQL = "";
		if (iCenterFlag.equals("1")) // 公司级别
		{
			// Company level is delegated to BLAccReportPrint.getFixedDepositBeginData with the
			// book and period as given.
			strBalance = blAccReportPrint.getFixedDepositBeginData(dbpool,
					iArrCenterCode, iCenterFlag, iAccBookType, iAccBookCode,
					iYearMonth);
		} else if (iCenterFlag.equals("2")) // 分公司级别
		{
			// 获取分公司条件
			String strWhereBranch = "";
			for (int i = 0; i < iArrCenterCode.length; i++) {
				if (i == 0)
					strWhereBranch = "('" + iArrCenterCode[i] + "'";
				else
					strWhereBranch += ",'" + iArrCenterCode[i] + "'";
			} // end for
			strWhereBranch += ") ";

			DBAccBook dbAccBook = new DBAccBook();
			// The account book is loaded first so that its currency can choose the bank accounts.
			// getCurrency() is trimmed, so it must not be null after getInfo.
			dbAccBook.getInfo(dbpool, iAccBookType, iAccBookCode);
			// 获取定期存款账户
			strSQL = " Currency='"
					+ dbAccBook.getCurrency().trim()
					+ "' AND SaveNature='2' AND JuridicName IN "
					+ strWhereBranch;

			// 计算扩展部分余额的局部查询
			double dblBalance = 0;
			// The item is fixed at "1002". The balance is summed per bank account: only accounts
			// that match the book currency, SaveNature '2' and JuridicName in the branch list
			// contribute.
			String strItemCode = "1002";
			String strYearMonthNC = (Integer.parseInt(iYearMonth.substring(0,
					4)) - 1)
					+ "JS";

			BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
			// The account filter is a WHERE fragment without the keyword, handed to
			// BLAccBankAccount.query with a limit of 0. The accounts it loads drive the loop
			// below.
			blAccBankAccount.query(dbpool, strSQL, 0);
			for (int i = 0; i < blAccBankAccount.getSize(); i++) {
				// The direction key is the trimmed bank code, a slash, the account code and a
				// slash: bank "B1 " and account "A9" give "B1/A9/". Only the bank code is trimmed.
				String strDirectionIdx = blAccBankAccount.getArr(i)
						.getBankCode().trim()
						+ "/" + blAccBankAccount.getArr(i).getAccountCode() + "/";
				// One exact-match query per account on the detail trace table, for the prior-year
				// "JS" period derived above. Each result is added to the running total, so N
				// accounts cost N queries.
				strSQL = "SELECT SUM(BalanceDest) AS BalanceDest FROM AccDetailBalTrace "
						+ "WHERE AccBookType='"
						+ iAccBookType
						+ "' AND AccBookCode='"
						+ iAccBookCode
						+ "' "
						+ "AND YearMonth='"
						+ strYearMonthNC
						+ "' AND F26 IN "
						+ strWhereBranch
						+ "  AND ItemCode='"
						+ strItemCode
						+ "' AND DirectionIdx='" + strDirectionIdx + "'";

				dblBalance += getRsValue(dbpool, strSQL);
			}// end for
			// The total is passed through Str.round with 2 and turned into text. With no matching
			// accounts the loop never runs and the total stays 0.
			strBalance = Str.round(dblBalance, 2) + "";
		} else {
			throw new UserException(-98, -1167, "",
					"无效的centerflag:" + iCenterFlag);
		} // end else if
		return strBalance;
	}// end getFixedDepositNC

	/**
	 * 获取定期存款(1002)余额信息功能比现有管理报表扩展局部查询
	 * 
	 * @param iArrCenterCode
	 *            中心
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iYearMonth
	 *            会计期间
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getFixedDeposit(String iArrCenterCode[], String iCenterFlag,
			String iAccBookType, String iAccBookCode, String iYearMonth)
			throws Exception, SQLException, NamingException {
		// Pool-owning wrapper for the current-period fixed-deposit figure.
		String strBalance = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strBalance = getFixedDeposit(dbpool, iArrCenterCode, iCenterFlag,
					iAccBookType, iAccBookCode, iYearMonth);
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}

		finally {
			dbpool.close();
		}
		return strBalance;
	}// end getFixedDeposit

	/**
	 * 获取定期存款(1002)余额信息功能比现有管理报表扩展局部查询
	 * 
	 * @param dbpool
	 *            数据库连接池
	 * @param iArrCenterCode
	 *            中心
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iYearMonth
	 *            会计期间
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getFixedDeposit(DbPool dbpool, String iArrCenterCode[],
			String iCenterFlag, String iAccBookType, String iAccBookCode,
			String iYearMonth) throws Exception, SQLException, NamingException {
		String strBalance = "";
		String strSQL = "";
		if (iCenterFlag.equals("1")) // 公司级别
		{
			// Company level is delegated to BLAccReportPrint.getFixedDepositEndData.
			strBalance = blAccReportPrint.getFixedDepositEndData(dbpool,
					iArrCenterCode, iCenterFlag, iAccBookType, iAccBookCode,
					iYearMonth);
		} else if (iCenterFlag.equals("2")) // 分公司级别
		{
			// 获取分公司条件
			String strWhereBranch = "";
			for (int i = 0; i < iArrCenterCode.length; i++) {
				if (i == 0)
					strWhereBranch = "('" + iArrCenterCode[i] + "'";
				else
					strWhereBranch += ",'" + iArrCenterCode[i] + "'";
			} // end for
			strWhereBranch += ") ";

			DBAccBook dbAccBook = new DBAccBook();
			// Same account selection as getFixedDepositNC: book currency, SaveNature '2' and
			// JuridicName in the branch list.
			dbAccBook.getInfo(dbpool, iAccBookType, iAccBookCode);
			// 获取定期存款账户
			strSQL = " Currency='"
					+ dbAccBook.getCurrency().trim()
					+ "' AND SaveNature='2' AND JuridicName IN "
					+ strWhereBranch;

			// 计算扩展部分余额的局部查询
			double dblBalance = 0;
			String strItemCode = "1002";

			BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
			blAccBankAccount.query(dbpool, strSQL, 0);
			// Each account adds two parts for the requested period itself: the trace balance, then
			// the current detail balance. Example: two accounts with 10 + 5 and 20 + 0 total 35,
			// rounded by Str.round with 2.
			for (int i = 0; i < blAccBankAccount.getSize(); i++) {
				String strDirectionIdx = blAccBankAccount.getArr(i)
						.getBankCode().trim()
						+ "/" + blAccBankAccount.getArr(i).getAccountCode() + "/";
				strSQL = "SELECT SUM(BalanceDest) AS BalanceDest FROM AccDetailBalTrace "
						+ "WHERE AccBookType='"
						+ iAccBookType
						+ "' AND AccBookCode='"
						+ iAccBookCode
						+ "' "
						+ "AND YearMonth='"
						+ iYearMonth
						+ "' AND F26 IN "
						+ strWhereBranch
						+ "  AND ItemCode='"
						+ strItemCode
						+ "' AND DirectionIdx='" + strDirectionIdx + "'";

				dblBalance += getRsValue(dbpool, strSQL);

				strSQL = "SELECT SUM(BalanceDest) AS BalanceDest FROM AccDetailBalance "
						+ "WHERE AccBookType='"
						+ iAccBookType
						+ "' AND AccBookCode='"
						+ iAccBookCode
						+ "' "
						+ "AND YearMonth='"
						+ iYearMonth
						+ "' AND F26 IN "
						+ strWhereBranch
						+ "  AND ItemCode='"
						+ strItemCode
						+ "' AND DirectionIdx='" + strDirectionIdx + "'";

				dblBalance += getRsValue(dbpool, strSQL);

			}// end for
			strBalance = Str.round(dblBalance, 2) + "";
		} else {
			throw new UserException(-98, -1167, "",
					"无效的centerflag:" + iCenterFlag);
		} // end else if
		return strBalance;
	}// end getFixedDeposit

	/**
	 * 获取任何部分的余额,多币种
	 * 
	 * @param iArrCenterCode
	 *            中心
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iItemCode
	 *            科目代码
	 * @param iDirectionIdx
	 *            方向索引
	 * @param iYearMonth
	 *            会计期间
	 * @param iCurrency
	 *            币种
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getBalanceNCS(String iArrCenterCode[], String iCenterFlag,
			String iAccBookType, String iAccBookCode, String iItemCode,
			String iDirectionIdx, String iYearMonth, String iCurrency)
			throws Exception, SQLException, NamingException {
		// Pool-owning wrapper for the currency-specific prior-year balance.
		String strBalance = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strBalance = getBalanceNCS(dbpool, iArrCenterCode, iCenterFlag,
					iAccBookType, iAccBookCode, iItemCode, iDirectionIdx,
					iYearMonth, iCurrency);
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}

		finally {
			dbpool.close();
		}
		return strBalance;
	}// end getBalanceNCS

	/**
	 * 获取任何部分的余额,多币种
	 * 
	 * @param iArrCenterCode
	 *            中心
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iItemCode
	 *            科目代码
	 * @param iDirectionIdx
	 *            方向索引
	 * @param iYearMonth
	 *            会计期间
	 * @param iCurrency
	 *            币种
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getBalanceNCS(DbPool dbpool, String iArrCenterCode[],
			String iCenterFlag, String iAccBookType, String iAccBookCode,
			String iItemCode, String iDirectionIdx, String iYearMonth,
			String iCurrency) throws Exception, SQLException, NamingException {
		String strBalance = "";
		String strSQL = "";

		// 获取分公司条件
		String strWhereBranch = "";
		// The IN list is built before the flag is checked, so both paths use it. The company path
		// matches it against CenterCode and the branch path against F26.
		for (int i = 0; i < iArrCenterCode.length; i++) {
			if (i == 0)
				strWhereBranch = "('" + iArrCenterCode[i] + "'";
			else
				strWhereBranch += ",'" + iArrCenterCode[i] + "'";
		} // end for
		strWhereBranch += ") ";

		// 获取期初余额
		String strYearMonthNC = (Integer.parseInt(iYearMonth.substring(0, 4)) - 1)
				+ "JS";

		if (iCenterFlag.equals("1")) // 公司级别
		{
			// Company level maps a blank direction to "00". It is still used with LIKE '00%', so
			// directions beginning with "00" also match.
			if (iDirectionIdx.equals(""))
				iDirectionIdx = "00";

			// Reads BalanceSource for iCurrency with BalanceKind '6', from AccSumBalTrace only,
			// for the prior-year "JS" period. Items starting with "4" return "0" without running
			// the query. An empty iItemCode throws at substring.
			strSQL = "SELECT SUM(BalanceSource) AS BalanceSource FROM AccSumBalTrace "
					+ "WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ strYearMonthNC
					+ "' AND ItemCode='"
					+ iItemCode
					+ "' AND CenterCode IN "
					+ strWhereBranch
					+ "  AND DirectionIdx LIKE '"
					+ iDirectionIdx
					+ "%'" + " AND Currency='" + iCurrency + "'" + " AND BalanceKind='6'";

			if (iItemCode.substring(0, 1).equals("4"))
				strBalance = "0";
			else
				strBalance = getRsValue(dbpool, strSQL) + "";

		} else if (iCenterFlag.equals("2")) // 分公司级别
		{
			// Branch level reads BalanceDest from AccDetailBalTrace without filtering by
			// iCurrency, so the currency argument affects only the company path.
			if (iDirectionIdx.equals("00"))
				iDirectionIdx = "";

			// 获取"月= 定义期- 1" 期末余额
			strSQL = "SELECT SUM(BalanceDest) AS BalanceDest FROM AccDetailBalTrace "
					+ "WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ strYearMonthNC
					+ "' AND ItemCode='"
					+ iItemCode
					+ "' AND F26 IN "
					+ strWhereBranch
					+ "  AND DirectionIdx LIKE '" + iDirectionIdx + "%'";

			// 科目代码以4开头时期初余额记为0
			if (iItemCode.substring(0, 1).equals("4"))
				strBalance = "0";
			else
				strBalance = getRsValue(dbpool, strSQL) + "";
		} else {
			throw new UserException(-98, -1167, "",
					"无效的centerflag:" + iCenterFlag);
		} // end else if

		return strBalance;
	}// end getBalanceNCS

	/**
	 * 获取任何部分的源币余额,多币种
	 * 
	 * @param iArrCenterCode
	 *            中心
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iItemCode
	 *            科目代码
	 * @param iDirectionIdx
	 *            方向索引
	 * @param iYearMonth
	 *            会计期间
	 * @param iCurrency
	 *            币种
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getBalanceS(String iArrCenterCode[], String iCenterFlag,
			String iAccBookType, String iAccBookCode, String iItemCode,
			String iDirectionIdx, String iYearMonth, String iCurrency)
			throws Exception, SQLException, NamingException {
		// Pool-owning wrapper for the currency-specific period balance.
		String strBalance = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strBalance = getBalanceS(dbpool, iArrCenterCode, iCenterFlag,
					iAccBookType, iAccBookCode, iItemCode, iDirectionIdx,
					iYearMonth, iCurrency);
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}

		finally {
			dbpool.close();
		}
		return strBalance;
	}// end getBalanceS

	/**
	 * 获取任何部分的源币余额,多币种
	 * 
	 * @param iArrCenterCode
	 *            中心
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iItemCode
	 *            科目代码
	 * @param iDirectionIdx
	 *            方向索引
	 * @param iYearMonth
	 *            会计期间
	 * @param iCurrency
	 *            币种
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getBalanceS(DbPool dbpool, String iArrCenterCode[],
			String iCenterFlag, String iAccBookType, String iAccBookCode,
			String iItemCode, String iDirectionIdx, String iYearMonth,
			String iCurrency) throws Exception, SQLException, NamingException {
		String strBalance = "";
		String strSQL = "";

		// 获取分公司条件
		String strWhereBranch = "";
		for (int i = 0; i < iArrCenterCode.length; i++) {
			if (i == 0)
				strWhereBranch = "('" + iArrCenterCode[i] + "'";
			else
				strWhereBranch += ",'" + iArrCenterCode[i] + "'";
		} // end for
		strWhereBranch += ") ";

		// The total starts at 0, and each path fills it from two single-value queries.
		double dblBalance = 0;
		if (iCenterFlag.equals("1")) // 公司级别
		{
			// Company level reads BalanceSource for iCurrency from both summary tables. It uses an
			// exact direction, with "" mapped to "00", and picks BalanceKind "3" or "6" from the
			// period as in getBalanceMonthAll.
			if (iDirectionIdx.equals(""))
				iDirectionIdx = "00";

			String strBalanceKind = "3";
			if (iYearMonth.trim().substring(4, 6).equals("JS")) {
				strBalanceKind = "6";
			}

			strSQL = "SELECT SUM(BalanceSource) AS BalanceSource FROM AccSumBalTrace "
					+ "WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "' AND ItemCode='"
					+ iItemCode
					+ "' AND CenterCode IN "
					+ strWhereBranch
					+ " AND Currency='"
					+ iCurrency
					+ "'" + " AND BalanceKind='" + strBalanceKind + "'"
					+ "  AND DirectionIdx = '" + iDirectionIdx + "'";
			
			dblBalance = getRsValue(dbpool, strSQL);

			strSQL = "SELECT SUM(BalanceSource) AS BalanceSource FROM AccSumBalance "
					+ "WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "' AND ItemCode='"
					+ iItemCode
					+ "' AND CenterCode IN "
					+ strWhereBranch
					+ "  AND Currency='"
					+ iCurrency
					+ "'"
					+ " AND BalanceKind='"
					+ strBalanceKind
					+ "'"
					+ "  AND DirectionIdx = '" + iDirectionIdx + "'";
		
			dblBalance += getRsValue(dbpool, strSQL);

			strBalance = dblBalance + "";
		} else if (iCenterFlag.equals("2")) // 分公司级别
		{
			// Branch level sums BalanceDest from both detail tables over the F26 branches.
			// iCurrency is not used here.
			if (iDirectionIdx.equals("00"))
				iDirectionIdx = "";

			strSQL = "SELECT SUM(BalanceDest) AS BalanceDest FROM AccDetailBalTrace "
					+ "WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "' AND ItemCode='"
					+ iItemCode
					+ "' AND F26 IN "
					+ strWhereBranch
					+ "  AND DirectionIdx LIKE '" + iDirectionIdx + "%'";

			dblBalance = getRsValue(dbpool, strSQL);

			strSQL = "SELECT SUM(BalanceDest) AS BalanceDest FROM AccDetailBalance "
					+ "WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "' AND ItemCode='"
					+ iItemCode
					+ "' AND F26 IN "
					+ strWhereBranch
					+ "  AND DirectionIdx LIKE '" + iDirectionIdx + "%'";
			dblBalance += getRsValue(dbpool, strSQL);

			strBalance = dblBalance + "";
		} else {
			throw new UserException(-98, -1167, "",
					"无效的centerflag:" + iCenterFlag);
		} // end else if
		return strBalance;
	}// end getBalanceS

	/**
	 * 获取任何部分的源币月度借方余额或月度贷方余额,多币种
	 * 
	 * @param iArrCenterCode
	 *            中心
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iItemCode
	 *            科目代码
	 * @param iDirectionIdx
	 *            方向索引
	 * @param iYearMonth
	 *            会计期间
	 * @param iCurrency
	 *            币种
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getBalanceMonthS(String iArrCenterCode[], String iCenterFlag,
			String iAccBookType, String iAccBookCode, String iItemCode,
			String iDirectionIdx, String iYearMonth, String iCurrency)
			throws Exception, SQLException, NamingException {
		// Pool-owning wrapper for the currency-specific month movement.
		String strBalance = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strBalance = getBalanceMonthS(dbpool, iArrCenterCode, iCenterFlag,
					iAccBookType, iAccBookCode, iItemCode, iDirectionIdx,
					iYearMonth, iCurrency);
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}

		finally {
			dbpool.close();
		}
		return strBalance;
	}// end getBalanceMonthS

	/**
	 * 获取任何部分的源币月度借方余额或月度贷方余额,多币种
	 * 
	 * @param iArrCenterCode
	 *            中心
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iItemCode
	 *            科目代码
	 * @param iDirectionIdx
	 *            方向索引
	 * @param iYearMonth
	 *            会计期间
	 * @param iCurrency
	 *            币种
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getBalanceMonthS(DbPool dbpool, String iArrCenterCode[],
			String iCenterFlag, String iAccBookType, String iAccBookCode,
			String iItemCode, String iDirectionIdx, String iYearMonth,
			String iCurrency) throws Exception, SQLException, NamingException {
		String strBalance = "";
		String strSQL = "";

		// 获取分公司条件
		String strWhereBranch = "";
		for (int i = 0; i < iArrCenterCode.length; i++) {
			if (i == 0)
				strWhereBranch = "('" + iArrCenterCode[i] + "'";
			else
				strWhereBranch += ",'" + iArrCenterCode[i] + "'";
		} // end for
		strWhereBranch += ") ";

		double dblBalance = 0;
		if (iCenterFlag.equals("1")) // 公司级别
		{
			if (iDirectionIdx.equals(""))
				iDirectionIdx = "00";

			String strBalanceKind = "3";
			if (iYearMonth.trim().substring(4, 6).equals("JS")) {
				strBalanceKind = "6";
			}

			// Company level subtracts SUM(CreditSource) from SUM(DebitSource) for iCurrency, so
			// the figure is in the source amounts. The branch path below uses the Dest columns
			// instead.
			strSQL = "SELECT SUM(DebitSource)-SUM(CreditSource) AS BalanceSource FROM AccSumBalTrace "
					+ "WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "' AND ItemCode='"
					+ iItemCode
					+ "' AND CenterCode IN "
					+ strWhereBranch
					+ "  AND Currency='"
					+ iCurrency
					+ "'"
					+ "  AND BalanceKind='"
					+ strBalanceKind
					+ "'"
					+ "  AND DirectionIdx = '" + iDirectionIdx + "'";
			dblBalance = getRsValue(dbpool, strSQL);

			strSQL = "SELECT SUM(DebitSource)-SUM(CreditSource) AS BalanceSource FROM AccSumBalance "
					+ "WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "' AND ItemCode='"
					+ iItemCode
					+ "' AND CenterCode IN "
					+ strWhereBranch
					+ "  AND Currency='"
					+ iCurrency
					+ "'"
					+ "  AND BalanceKind='"
					+ strBalanceKind
					+ "'"
					+ "  AND DirectionIdx = '" + iDirectionIdx + "'";
			dblBalance += getRsValue(dbpool, strSQL);
			strBalance = dblBalance + "";
		} else if (iCenterFlag.equals("2")) // 分公司级别
		{
			if (iDirectionIdx.equals("00"))
				iDirectionIdx = "";

			// Branch level takes the Dest month movement from both detail tables, with no currency
			// filter.
			strSQL = "SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest FROM AccDetailBalTrace "
					+ "WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "' AND ItemCode='"
					+ iItemCode
					+ "' AND F26 IN "
					+ strWhereBranch
					+ "  AND DirectionIdx LIKE '" + iDirectionIdx + "%'";
			dblBalance = getRsValue(dbpool, strSQL);

			strSQL = "SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest FROM AccDetailBalance "
					+ "WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "' AND ItemCode='"
					+ iItemCode
					+ "' AND F26 IN "
					+ strWhereBranch
					+ "  AND DirectionIdx LIKE '" + iDirectionIdx + "%'";
			dblBalance += getRsValue(dbpool, strSQL);

			strBalance = dblBalance + "";
		} else {
			throw new UserException(-98, -1167, "",
					"无效的centerflag:" + iCenterFlag);
		} // end else if
		return strBalance;
	}// end getBalanceMonthS

	/**
	 * 获取任何部分的源币年度借方余额或年度贷方余额,多币种
	 * 
	 * @param iArrCenterCode
	 *            中心
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iItemCode
	 *            科目代码
	 * @param iDirectionIdx
	 *            方向索引
	 * @param iYearMonth
	 *            会计期间
	 * @param iCurrency
	 *            币种
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getBalanceYearS(String iArrCenterCode[], String iCenterFlag,
			String iAccBookType, String iAccBookCode, String iItemCode,
			String iDirectionIdx, String iYearMonth, String iCurrency)
			throws Exception, SQLException, NamingException {
		// Pool-owning wrapper for the currency-specific year-to-date movement.
		String strBalance = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strBalance = getBalanceYearS(dbpool, iArrCenterCode, iCenterFlag,
					iAccBookType, iAccBookCode, iItemCode, iDirectionIdx,
					iYearMonth, iCurrency);
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}

		finally {
			dbpool.close();
		}
		return strBalance;
	}// end getBalanceYearS

	/**
	 * 获取任何部分的源币年度借方余额或年度贷方余额,多币种
	 * 
	 * @param iArrCenterCode
	 *            中心
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iItemCode
	 *            科目代码
	 * @param iDirectionIdx
	 *            方向索引
	 * @param iYearMonth
	 *            会计期间
	 * @param iCurrency
	 *            币种
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getBalanceYearS(DbPool dbpool, String iArrCenterCode[],
			String iCenterFlag, String iAccBookType, String iAccBookCode,
			String iItemCode, String iDirectionIdx, String iYearMonth,
			String iCurrency) throws Exception, SQLException, NamingException {
		String strBalance = "";
		String strSQL = "";

		// 获取分公司条件
		String strWhereBranch = "";
		for (int i = 0; i < iArrCenterCode.length; i++) {
			if (i == 0)
				strWhereBranch = "('" + iArrCenterCode[i] + "'";
			else
				strWhereBranch += ",'" + iArrCenterCode[i] + "'";
		} // end for
		strWhereBranch += ") ";

		double dblBalance = 0;
		if (iCenterFlag.equals("1")) // 公司级别
		{
			if (iDirectionIdx.equals(""))
				iDirectionIdx = "00";

			String strBalanceKind = "3";
			if (iYearMonth.trim().substring(4, 6).equals("JS")) {
				strBalanceKind = "6";
			}

			// Same as getBalanceMonthS's company path, but on the year-to-date source columns.
			strSQL = "SELECT SUM(DebitSourceYear)-SUM(CreditSourceYear) AS BalanceSource FROM AccSumBalTrace "
					+ "WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "' AND ItemCode='"
					+ iItemCode
					+ "' AND CenterCode IN "
					+ strWhereBranch
					+ "  AND Currency='"
					+ iCurrency
					+ "'"
					+ "  AND BalanceKind='"
					+ strBalanceKind
					+ "'"
					+ "  AND DirectionIdx = '" + iDirectionIdx + "'";
			dblBalance = getRsValue(dbpool, strSQL);

			strSQL = "SELECT SUM(DebitSourceYear)-SUM(CreditSourceYear) AS BalanceSource FROM AccSumBalance "
					+ "WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "' AND ItemCode='"
					+ iItemCode
					+ "' AND CenterCode IN "
					+ strWhereBranch
					+ "  AND Currency='"
					+ iCurrency
					+ "'"
					+ "  AND BalanceKind='"
					+ strBalanceKind
					+ "'"
					+ "  AND DirectionIdx = '" + iDirectionIdx + "'";
			dblBalance += getRsValue(dbpool, strSQL);
			strBalance = dblBalance + "";
		} else if (iCenterFlag.equals("2")) // 分公司级别
		{
			if (iDirectionIdx.equals("00"))
				iDirectionIdx = "";

			// Branch level takes the year-to-date Dest movement from both detail tables over F26
			// branches, with no currency filter.
			strSQL = "SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest FROM AccDetailBalTrace "
					+ "WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "' AND ItemCode='"
					+ iItemCode
					+ "' AND F26 IN "
					+ strWhereBranch
					+ "  AND DirectionIdx LIKE '" + iDirectionIdx + "%'";
			dblBalance = getRsValue(dbpool, strSQL);

			strSQL = "SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest FROM AccDetailBalance "
					+ "WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "' AND ItemCode='"
					+ iItemCode
					+ "' AND F26 IN "
					+ strWhereBranch
					+ "  AND DirectionIdx LIKE '" + iDirectionIdx + "%'";
			dblBalance += getRsValue(dbpool, strSQL);

			strBalance = dblBalance + "";
		} else {
			throw new UserException(-98, -1167, "",
					"无效的centerflag:" + iCenterFlag);
		} // end else if
		return strBalance;
	}// end getBalanceYearS

	/**
	 * 获取任何部分的源币年度借方余额或年度贷方余额
	 * 
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iItemCode
	 *            科目代码
	 * @param iDirectionIdx
	 *            方向索引
	 * @param iYearMonth
	 *            会计期间
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getBalanceYearAll(String iCenterFlag, String iAccBookType,
			String iAccBookCode, String iItemCode, String iDirectionIdx,
			String iYearMonth) throws Exception, SQLException, NamingException {
		// Pool-owning wrapper for getBalanceYearAll, which needs no center codes.
		String strBalance = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strBalance = getBalanceYearAll(dbpool, iCenterFlag, iAccBookType,
					iAccBookCode, iItemCode, iDirectionIdx, iYearMonth);
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}

		finally {
			dbpool.close();
		}
		return strBalance;
	}// end getBalanceYearAll

	/**
	 * 获取任何部分的源币年度借方余额或年度贷方余额
	 * 
	 * @param dbpool
	 *            数据库连接池
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iItemCode
	 *            科目代码
	 * @param iDirectionIdx
	 *            方向索引
	 * @param iYearMonth
	 *            会计期间
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getBalanceYearAll(DbPool dbpool, String iCenterFlag,
			String iAccBookType, String iAccBookCode, String iItemCode,
			String iDirectionIdx, String iYearMonth) throws Exception,
			SQLException, NamingException {
		String strBalance = "";
		String strSQL = "";
		double dblBalance = 0;
		if (iCenterFlag.equals("1")) // 公司级别
		{
			if (iDirectionIdx.equals(""))
				iDirectionIdx = "00";

			String strBalanceKind = "3";
			if (iYearMonth.trim().substring(4, 6).equals("JS")) {
				strBalanceKind = "6";
			}

			// Company level takes the year-to-date Dest movement from both summary tables, with no
			// center or currency filter, an exact direction, and BalanceKind chosen by the period.
			strSQL = "SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest FROM AccSumBalTrace "
					+ "WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "' AND ItemCode='"
					+ iItemCode
					+ "'"
					+ " AND BalanceKind='"
					+ strBalanceKind
					+ "'"
					+ "  AND DirectionIdx = '" + iDirectionIdx + "'";
			dblBalance = getRsValue(dbpool, strSQL);
			strSQL = "SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest FROM AccSumBalance "
					+ "WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "' AND ItemCode='"
					+ iItemCode
					+ "'"
					+ " AND BalanceKind='"
					+ strBalanceKind
					+ "'"
					+ "  AND DirectionIdx = '" + iDirectionIdx + "'";
			dblBalance += getRsValue(dbpool, strSQL);
			strBalance = dblBalance + "";
		} else if (iCenterFlag.equals("2")) // 分公司级别
		{
			if (iDirectionIdx.equals("00"))
				iDirectionIdx = "";

			// Branch level computes the same difference from both detail tables across all F26
			// values, with the direction as a prefix.
			strSQL = "SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest FROM AccDetailBalTrace "
					+ "WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "' AND ItemCode='"
					+ iItemCode
					+ "' AND DirectionIdx LIKE '" + iDirectionIdx + "%'";
			dblBalance = getRsValue(dbpool, strSQL);

			strSQL = "SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest FROM AccDetailBalance "
					+ "WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "' AND ItemCode='"
					+ iItemCode
					+ "' AND DirectionIdx LIKE '" + iDirectionIdx + "%'";
			dblBalance += getRsValue(dbpool, strSQL);

			strBalance = dblBalance + "";
		} else {
			throw new UserException(-98, -1167, "",
					"无效的centerflag:" + iCenterFlag);
		} // end else if
		return strBalance;
	}// end getBalanceYearAll

	/**
	 * 获取定期存款(1002)余额信息功能比现有管理报表扩展局部查询
	 * 
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iYearMonth
	 *            会计期间
	 * @param iCurrency
	 *            币种
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getFixedDepositNCS(String iCenterFlag, String iAccBookType,
			String iAccBookCode, String iYearMonth, String iCurrency)
			throws Exception, SQLException, NamingException {
		// Pool-owning wrapper for the currency-specific prior-year deposit figure. It takes no
		// center codes.
		String strBalance = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strBalance = getFixedDepositNCS(dbpool, iCenterFlag, iAccBookType,
					iAccBookCode, iYearMonth, iCurrency);
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}

		finally {
			dbpool.close();
		}
		return strBalance;
	}// end getFixedDepositNCS

	/**
	 * 获取定期存款(1002)余额信息功能比现有管理报表扩展局部查询
	 * 
	 * @param dbpool
	 *            数据库连接池
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iYearMonth
	 *            会计期间
	 * @param iCurrency
	 *            币种
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getFixedDepositNCS(DbPool dbpool, String iCenterFlag,
			String iAccBookType, String iAccBookCode, String iYearMonth,
			String iCurrency) throws Exception, SQLException, NamingException {
		String strBalance = "";
		String strSQL = "";

		// 计算扩展部分余额的局部查询
		double dblBalance = 0;
		BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
		// Accounts are chosen by iCurrency and SaveNature '2' only, with no branch filter. They
		// are loaded before the flag check, so an invalid flag still costs this query before the
		// UserException.
		strSQL = " Currency='" + iCurrency + "' AND SaveNature='2' ";
		blAccBankAccount.query(dbpool, strSQL, 0);

		String strItemCode = "1002";
		// The prior-year "JS" period as elsewhere, so iYearMonth must begin with four digits.
		String strYearMonthNC = (Integer.parseInt(iYearMonth.substring(0, 4)) - 1)
				+ "JS";

		if (iCenterFlag.equals("1")) // 公司级别
		{
			for (int i = 0; i < blAccBankAccount.getSize(); i++) {
				// The direction key comes from BLAccBankAccount.getAccountIdx for the account and
				// its center code, not from the bank/account string used in getFixedDepositNC.
				// That means one extra call per account.
				String strDirectionIdx = blAccBankAccount.getAccountIdx(dbpool,
						blAccBankAccount.getArr(i).getAccountCode(),
						blAccBankAccount.getArr(i).getCenterCode());

				// Company level adds BalanceSource in iCurrency, with BalanceKind '6', from
				// AccSumBalTrace for each account key.
				strSQL = "SELECT SUM(BalanceSource) AS BalanceSource FROM AccSumBalTrace "
						+ "WHERE AccBookType='"
						+ iAccBookType
						+ "' AND AccBookCode='"
						+ iAccBookCode
						+ "' "
						+ "AND YearMonth='"
						+ strYearMonthNC
						+ "'  AND Currency='"
						+ iCurrency
						+ "'"
						+ "  AND BalanceKind='6'"
						+ "  AND ItemCode='"
						+ strItemCode
						+ "' AND DirectionIdx='"
						+ strDirectionIdx + "'";
				dblBalance += getRsValue(dbpool, strSQL);
			}// end for
			strBalance = Str.round(dblBalance, 2) + "";
		} else if (iCenterFlag.equals("2")) // 分公司级别
		{
			for (int i = 0; i < blAccBankAccount.getSize(); i++) {
				String strDirectionIdx = blAccBankAccount.getAccountIdx(dbpool,
						blAccBankAccount.getArr(i).getAccountCode(),
						blAccBankAccount.getArr(i).getCenterCode());

				// Branch level adds BalanceDest from AccDetailBalTrace for each account key.
				// Beyond the account choice there is no branch or currency filter.
				strSQL = "SELECT SUM(BalanceDest) AS BalanceDest FROM AccDetailBalTrace "
						+ "WHERE AccBookType='"
						+ iAccBookType
						+ "' AND AccBookCode='"
						+ iAccBookCode
						+ "' "
						+ "AND YearMonth='"
						+ strYearMonthNC
						+ "'  AND ItemCode='"
						+ strItemCode
						+ "' AND DirectionIdx='"
						+ strDirectionIdx + "'";

				dblBalance += getRsValue(dbpool, strSQL);
			}// end for
			strBalance = Str.round(dblBalance, 2) + "";
		} else {
			throw new UserException(-98, -1167, "",
					"无效的centerflag:" + iCenterFlag);
		} // end else if
		return strBalance;
	}// end getFixedDepositNCS

	/**
	 * 获取定期存款(1002)余额信息功能比现有管理报表扩展局部查询
	 * 
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iYearMonth
	 *            会计期间
	 * @param iCurrency
	 *            币种
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getFixedDepositS(String iCenterFlag, String iAccBookType,
			String iAccBookCode, String iYearMonth, String iCurrency)
			throws Exception, SQLException, NamingException {
		// Pool-owning wrapper for the currency-specific current-period deposit figure.
		String strBalance = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strBalance = getFixedDepositS(dbpool, iCenterFlag, iAccBookType,
					iAccBookCode, iYearMonth, iCurrency);
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}

		finally {
			dbpool.close();
		}
		return strBalance;
	}// end getFixedDepositS

	/**
	 * 获取定期存款(1002)余额信息功能比现有管理报表扩展局部查询
	 * 
	 * @param dbpool
	 *            数据库连接池
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iYearMonth
	 *            会计期间
	 * @param iCurrency
	 *            币种
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getFixedDepositS(DbPool dbpool, String iCenterFlag,
			String iAccBookType, String iAccBookCode, String iYearMonth,
			String iCurrency) throws Exception, SQLException, NamingException {
		String strBalance = "";
		String strSQL = "";

		// 扩展部分余额的局部查询
		strSQL = " Currency='" + iCurrency + "' AND SaveNature='2'  ";
		// Same account selection as getFixedDepositNCS. The requested period itself is read, not
		// the prior year.
		BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
		blAccBankAccount.query(dbpool, strSQL, 0);

		// 计算扩展部分余额的局部查询
		double dblBalance = 0;
		String strItemCode = "1002";
		if (iCenterFlag.equals("1")) // 公司级别
		{
			for (int i = 0; i < blAccBankAccount.getSize(); i++) {
				String strDirectionIdx = blAccBankAccount.getAccountIdx(dbpool,
						blAccBankAccount.getArr(i).getAccountCode(),
						blAccBankAccount.getArr(i).getCenterCode());

				// Company level adds BalanceSource from AccSumBalTrace and AccSumBalance for each
				// account. Unlike the NCS form there is no BalanceKind filter, so rows of every
				// kind for that key are summed.
				strSQL = "SELECT SUM(BalanceSource) AS BalanceSource FROM AccSumBalTrace "
						+ "WHERE AccBookType='"
						+ iAccBookType
						+ "' AND AccBookCode='"
						+ iAccBookCode
						+ "' "
						+ "AND YearMonth='"
						+ iYearMonth
						+ "'  AND ItemCode='"
						+ strItemCode
						+ "' AND Currency='"
						+ iCurrency
						+ "'"
						+ " AND DirectionIdx='"
						+ strDirectionIdx + "'";

				dblBalance += getRsValue(dbpool, strSQL);

				strSQL = "SELECT SUM(BalanceSource) AS BalanceSource FROM AccSumBalance "
						+ "WHERE AccBookType='"
						+ iAccBookType
						+ "' AND AccBookCode='"
						+ iAccBookCode
						+ "' "
						+ "AND YearMonth='"
						+ iYearMonth
						+ "'  AND ItemCode='"
						+ strItemCode
						+ "' AND Currency='"
						+ iCurrency
						+ "'"
						+ " AND DirectionIdx='"
						+ strDirectionIdx + "'";

				dblBalance += getRsValue(dbpool, strSQL);

			}// end for
			strBalance = Str.round(dblBalance, 2) + "";
		} else if (iCenterFlag.equals("2")) // 分公司级别
		{
			for (int i = 0; i < blAccBankAccount.getSize(); i++) {
				String strDirectionIdx = blAccBankAccount.getAccountIdx(dbpool,
						blAccBankAccount.getArr(i).getAccountCode(),
						blAccBankAccount.getArr(i).getCenterCode());

				// Branch level adds BalanceDest from both detail tables for each account key.
				strSQL = "SELECT SUM(BalanceDest) AS BalanceDest FROM AccDetailBalTrace "
						+ "WHERE AccBookType='"
						+ iAccBookType
						+ "' AND AccBookCode='"
						+ iAccBookCode
						+ "' "
						+ "AND YearMonth='"
						+ iYearMonth
						+ "'  AND ItemCode='"
						+ strItemCode
						+ "' AND DirectionIdx='"
						+ strDirectionIdx + "'";

				dblBalance += getRsValue(dbpool, strSQL);

				strSQL = "SELECT SUM(BalanceDest) AS BalanceDest FROM AccDetailBalance "
						+ "WHERE AccBookType='"
						+ iAccBookType
						+ "' AND AccBookCode='"
						+ iAccBookCode
						+ "' "
						+ "AND YearMonth='"
						+ iYearMonth
						+ "'  AND ItemCode='"
						+ strItemCode
						+ "' AND DirectionIdx='"
						+ strDirectionIdx + "'";

				dblBalance += getRsValue(dbpool, strSQL);
			}// end for
			strBalance = Str.round(dblBalance, 2) + "";
		} else {
			throw new UserException(-98, -1167, "",
					"无效的centerflag:" + iCenterFlag);
		} // end else if
		return strBalance;
	}// end getFixedDepositS

	/**
	 * 获取任何部分的源币月度借方余额或月度贷方余额客户或部门或个人
	 * 
	 * @param iArrCenterCode
	 *            中心
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iArticleCode
	 *            辅助代码
	 * @param iYearMonth
	 *            会计期间
	 * @param iCurrency
	 *            币种
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getArticleBalMonthS(String iArrCenterCode[],
			String iCenterFlag, String iAccBookType, String iAccBookCode,
			String iArticleCode, String iYearMonth, String iCurrency)
			throws Exception, SQLException, NamingException {
		// Pool-owning wrapper for the currency-specific article month movement.
		String strBalance = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strBalance = getArticleBalMonthS(dbpool, iArrCenterCode,
					iCenterFlag, iAccBookType, iAccBookCode, iArticleCode,
					iYearMonth, iCurrency);
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}

		finally {
			dbpool.close();
		}
		return strBalance;
	}// end getArticleBalMonthS

	/**
	 * 获取任何部分的源币月度借方余额或月度贷方余额客户或部门或个人
	 * 
	 * @param dbpool
	 *            数据库连接池
	 * @param iArrCenterCode
	 *            中心
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iArticleCode
	 *            辅助代码
	 * @param iYearMonth
	 *            会计期间
	 * @param iCurrency
	 *            币种
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getArticleBalMonthS(DbPool dbpool, String iArrCenterCode[],
			String iCenterFlag, String iAccBookType, String iAccBookCode,
			String iArticleCode, String iYearMonth, String iCurrency)
			throws Exception, SQLException, NamingException {
		String strBalance = "";
		String strSQL = "";

		// 获取分部条件
		String strWhereBranch = "";
		for (int i = 0; i < iArrCenterCode.length; i++) {
			if (i == 0)
				strWhereBranch = "('" + iArrCenterCode[i] + "'";
			else
				strWhereBranch += ",'" + iArrCenterCode[i] + "'";
		} // end for
		strWhereBranch += ") ";

		double dblBalance = 0;
		// transArticleCode yields the name that is spliced into the SQL as the column to match. It
		// runs before the flag check, so it is called even for an invalid flag.
		String ArticleCodeTmp = transArticleCode(iArticleCode);

		if (iCenterFlag.equals("1")) // 公司级别
		{
			// Company level matches the article column by prefix (LIKE code%), CenterCode against
			// the list, and Currency exactly. It returns DebitSource minus CreditSource from
			// AccArticleBalance alone; no trace table is read.
			strSQL = "SELECT SUM(DebitSource)-SUM(CreditSource) AS BalanceSource FROM "
					+ "AccArticleBalance WHERE AccBookType='"
					+ iAccBookType
					+ "' "
					+ "AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "' AND "
					+ ArticleCodeTmp
					+ " LIKE '"
					+ iArticleCode
					+ "%'"
					+ " AND CenterCode IN "
					+ strWhereBranch + "  AND Currency='" + iCurrency + "'";
			
			dblBalance = getRsValue(dbpool, strSQL);

			strBalance = dblBalance + "";
		} else if (iCenterFlag.equals("2")) // 分公司级别
		{
			// Branch level differs only in filtering BranchCode instead of CenterCode.
			strSQL = "SELECT SUM(DebitSource)-SUM(CreditSource) AS BalanceSource FROM "
					+ "AccArticleBalance WHERE AccBookType='"
					+ iAccBookType
					+ "' "
					+ "AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "' AND "
					+ ArticleCodeTmp
					+ " LIKE '"
					+ iArticleCode
					+ "%'"
					+ " AND BranchCode IN "
					+ strWhereBranch
					+ "  AND Currency='"
					+ iCurrency
					+ "'";
			dblBalance = getRsValue(dbpool, strSQL);

			strBalance = dblBalance + "";
		} else {
			throw new UserException(-98, -1167, "",
					"无效的centerflag:" + iCenterFlag);
		} // end else if
		return strBalance;
	}// end getArticleBalMonthS

	/**
	 * 获取任何部分的单边源币月度借方余额或月度贷方余额客户或部门或个人
	 * 
	 * @param iArrCenterCode
	 *            中心
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iItemCode
	 *            科目代码
	 * @param iArticleCode
	 *            辅助代码
	 * @param iYearMonth
	 *            会计期间
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getArticleBalMonth(String iArrCenterCode[],
			String iCenterFlag, String iAccBookType, String iAccBookCode,
			String iItemCode, String iArticleCode, String iYearMonth)
			throws Exception, SQLException, NamingException {
		// Pool-owning wrapper for the article month movement filtered by item.
		String strBalance = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strBalance = getArticleBalMonth(dbpool, iArrCenterCode,
					iCenterFlag, iAccBookType, iAccBookCode, iItemCode,
					iArticleCode, iYearMonth);
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}

		finally {
			dbpool.close();
		}
		return strBalance;
	}// end getArticleBalMonth

	/**
	 * 获取任何部分的单边源币月度借方余额或月度贷方余额客户或部门或个人
	 * 
	 * @param dbpool
	 *            数据库连接池
	 * @param iArrCenterCode
	 *            中心
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iItemCode
	 *            科目代码
	 * @param iArticleCode
	 *            辅助代码
	 * @param iYearMonth
	 *            会计期间
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getArticleBalMonth(DbPool dbpool, String iArrCenterCode[],
			String iCenterFlag, String iAccBookType, String iAccBookCode,
			String iItemCode, String iArticleCode, String iYearMonth)
			throws Exception, SQLException, NamingException {
		String strBalance = "";
		String strSQL = "";

		// 获取分部条件
		String strWhereBranch = "";
		for (int i = 0; i < iArrCenterCode.length; i++) {
			if (i == 0)
				strWhereBranch = "('" + iArrCenterCode[i] + "'";
			else
				strWhereBranch += ",'" + iArrCenterCode[i] + "'";
		} // end for
		strWhereBranch += ") ";

		double dblBalance = 0;
		String ArticleCodeTmp = transArticleCode(iArticleCode);

		if (iCenterFlag.equals("1")) // 公司级别
		{
			// Company level takes the Dest month movement for rows whose DirectionIdx starts with
			// iItemCode and whose article column starts with iArticleCode. Example: item "1122"
			// also matches directions beginning "11220".
			strSQL = "SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest FROM "
					+ "AccArticleBalance WHERE AccBookType='"
					+ iAccBookType
					+ "' "
					+ "AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "'"
					+ " AND "
					+ ArticleCodeTmp
					+ " LIKE '"
					+ iArticleCode
					+ "%'"
					+ " AND DirectionIdx LIKE '"
					+ iItemCode
					+ "%'"
					+ " AND CenterCode IN "
					+ strWhereBranch;
			dblBalance = getRsValue(dbpool, strSQL);

			strBalance = dblBalance + "";
		} else if (iCenterFlag.equals("2")) // 分公司级别
		{
			// Branch level matches the article column exactly (= code) rather than by prefix, so
			// "C1" does not match "C10" here, while the company path would match it.
			strSQL = "SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest FROM "
					+ "AccArticleBalance WHERE AccBookType='"
					+ iAccBookType
					+ "' "
					+ "AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "' AND DirectionIdx LIKE '"
					+ iItemCode
					+ "%'"
					+ " AND "
					+ ArticleCodeTmp
					+ " = '"
					+ iArticleCode
					+ "'"
					+ " AND BranchCode IN " + strWhereBranch;
			dblBalance = getRsValue(dbpool, strSQL);

			strBalance = dblBalance + "";
		} else {
			throw new UserException(-98, -1167, "",
					"无效的centerflag:" + iCenterFlag);
		} // end else if
		return strBalance;
	}// end getArticleBalMonth

	/**
	 * 获取任何部分的单边源币月度借方余额或月度贷方余额客户或部门或个人
	 * 
	 * @param iArrCenterCode
	 *            中心
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iItemCode
	 *            科目代码
	 * @param iArticleCode
	 *            辅助代码
	 * @param iYearMonth
	 *            会计期间
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getArticleSBalMonth(String iArrCenterCode[],
			String iCenterFlag, String iAccBookType, String iAccBookCode,
			String iItemCode, String iArticleCode, String iYearMonth)
			throws Exception, SQLException, NamingException {
		// Pool-owning wrapper for the DirectionOther-based month movement.
		String strBalance = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strBalance = getArticleSBalMonth(dbpool, iArrCenterCode,
					iCenterFlag, iAccBookType, iAccBookCode, iItemCode,
					iArticleCode, iYearMonth);
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}

		finally {
			dbpool.close();
		}
		return strBalance;
	}// end getArticleSBalMonth

	/**
	 * 获取任何部分的单边源币月度借方余额或月度贷方余额客户或部门或个人
	 * 
	 * @param dbpool
	 *            数据库连接池
	 * @param iArrCenterCode
	 *            中心
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iItemCode
	 *            科目代码
	 * @param iArticleCode
	 *            辅助代码
	 * @param iYearMonth
	 *            会计期间
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getArticleSBalMonth(DbPool dbpool, String iArrCenterCode[],
			String iCenterFlag, String iAccBookType, String iAccBookCode,
			String iItemCode, String iArticleCode, String iYearMonth)
			throws Exception, SQLException, NamingException {
		String strBalance = "";
		String strSQL = "";

		// 获取分部条件
		String strWhereBranch = "";
		for (int i = 0; i < iArrCenterCode.length; i++) {
			if (i == 0)
				strWhereBranch = "('" + iArrCenterCode[i] + "'";
			else
				strWhereBranch += ",'" + iArrCenterCode[i] + "'";
		} // end for
		strWhereBranch += ") ";

		// No transArticleCode lookup here: at both levels the article code is matched by prefix
		// against DirectionOther.
		double dblBalance = 0;

		if (iCenterFlag.equals("1")) // 公司级别
		{
			// Company level takes the Dest month movement with item and DirectionOther prefixes
			// and CenterCode in the list.
			strSQL = "SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest FROM "
					+ "AccArticleBalance WHERE AccBookType='"
					+ iAccBookType
					+ "' "
					+ "AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "'"
					+ " AND DirectionOther LIKE '"
					+ iArticleCode
					+ "%'"
					+ " AND DirectionIdx LIKE '"
					+ iItemCode
					+ "%'"
					+ " AND CenterCode IN "
					+ strWhereBranch;
			dblBalance = getRsValue(dbpool, strSQL);

			strBalance = dblBalance + "";
		} else if (iCenterFlag.equals("2")) // 分公司级别
		{
			// Branch level uses the same prefixes, with BranchCode in the list.
			strSQL = "SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest FROM "
					+ "AccArticleBalance WHERE AccBookType='"
					+ iAccBookType
					+ "' "
					+ "AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "' AND DirectionIdx LIKE '"
					+ iItemCode
					+ "%'"
					+ " AND DirectionOther LIKE '"
					+ iArticleCode
					+ "%'"
					+ " AND BranchCode IN " + strWhereBranch;
			dblBalance = getRsValue(dbpool, strSQL);

			strBalance = dblBalance + "";
		} else {
			throw new UserException(-98, -1167, "",
					"无效的centerflag:" + iCenterFlag);
		} // end else if
		return strBalance;
	}// end getArticleSBalMonth

	/**
	 * 获取任何部分的源币年度借方余额或年度贷方余额客户或部门或个人
	 * 
	 * @param iArrCenterCode
	 *            中心
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iArticleCode
	 *            辅助代码
	 * @param iYearMonth
	 *            会计期间
	 * @param iCurrency
	 *            币种
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getArticleBalYearS(String iArrCenterCode[],
			String iCenterFlag, String iAccBookType, String iAccBookCode,
			String iArticleCode, String iYearMonth, String iCurrency)
			throws Exception, SQLException, NamingException {
		// Pool-owning wrapper for the currency-specific article year-to-date movement.
		String strBalance = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strBalance = getArticleBalYearS(dbpool, iArrCenterCode,
					iCenterFlag, iAccBookType, iAccBookCode, iArticleCode,
					iYearMonth, iCurrency);
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}

		finally {
			dbpool.close();
		}
		return strBalance;
	}// end getArticleBalYearS

	/**
	 * 获取任何部分的源币年度借方余额或年度贷方余额客户或部门或个人
	 * 
	 * @param dbpool
	 *            数据库连接池
	 * @param iArrCenterCode
	 *            中心
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iArticleCode
	 *            辅助代码
	 * @param iYearMonth
	 *            会计期间
	 * @param iCurrency
	 *            币种
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getArticleBalYearS(DbPool dbpool, String iArrCenterCode[],
			String iCenterFlag, String iAccBookType, String iAccBookCode,
			String iArticleCode, String iYearMonth, String iCurrency)
			throws Exception, SQLException, NamingException {
		String strBalance = "";
		String strSQL = "";

		// 获取分部条件
		String strWhereBranch = "";
		for (int i = 0; i < iArrCenterCode.length; i++) {
			if (i == 0)
				strWhereBranch = "('" + iArrCenterCode[i] + "'";
			else
				strWhereBranch += ",'" + iArrCenterCode[i] + "'";
		} // end for
		strWhereBranch += ") ";

		double dblBalance = 0;
		String ArticleCodeTmp = transArticleCode(iArticleCode);
		if (iCenterFlag.equals("1")) // 公司级别
		{
			// Year-to-date source movement for iCurrency. += onto 0 makes the total equal to this
			// single query's value.
			strSQL = "SELECT SUM(DebitSourceYear)-SUM(CreditSourceYear) AS BalanceSource FROM "
					+ "AccArticleBalance WHERE AccBookType='"
					+ iAccBookType
					+ "' "
					+ "AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "'"
					+ " AND "
					+ ArticleCodeTmp
					+ " LIKE '"
					+ iArticleCode
					+ "%'"
					+ " AND CenterCode IN "
					+ strWhereBranch
					+ "  AND Currency='" + iCurrency + "'";
			dblBalance += getRsValue(dbpool, strSQL);

			strBalance = dblBalance + "";
		} else if (iCenterFlag.equals("2")) // 分公司级别
		{
			// Branch level uses BranchCode instead of CenterCode, with the same prefix and
			// currency filters.
			strSQL = "SELECT SUM(DebitSourceYear)-SUM(CreditSourceYear) AS BalanceSource FROM "
					+ "AccArticleBalance WHERE AccBookType='"
					+ iAccBookType
					+ "' "
					+ "AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "'"
					+ " AND "
					+ ArticleCodeTmp
					+ " LIKE '"
					+ iArticleCode
					+ "%'"
					+ " AND BranchCode IN "
					+ strWhereBranch
					+ "  AND Currency='" + iCurrency + "'";
			dblBalance += getRsValue(dbpool, strSQL);

			strBalance = dblBalance + "";
		} else {
			throw new UserException(-98, -1167, "",
					"无效的centerflag:" + iCenterFlag);
		} // end else if
		return strBalance;
	}// end getArticleBalYearS

	/**
	 * 获取任何部分的单边源币年度借方余额或年度贷方余额客户或部门或个人
	 * 
	 * @param iArrCenterCode
	 *            中心
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iItemCode
	 *            科目代码
	 * @param iArticleCode
	 *            辅助代码
	 * @param iYearMonth
	 *            会计期间
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getArticleBalYear(String iArrCenterCode[],
			String iCenterFlag, String iAccBookType, String iAccBookCode,
			String iItemCode, String iArticleCode, String iYearMonth)
			throws Exception, SQLException, NamingException {
		// Pool-owning wrapper for the article year-to-date movement filtered by item.
		String strBalance = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strBalance = getArticleBalYear(dbpool, iArrCenterCode,
					iCenterFlag, iAccBookType, iAccBookCode, iItemCode,
					iArticleCode, iYearMonth);
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}

		finally {
			dbpool.close();
		}
		return strBalance;
	}// end getArticleBalYear

	/**
	 * 获取任何部分的单边源币年度借方余额或年度贷方余额客户或部门或个人
	 * 
	 * @param dbpool
	 *            数据库连接池
	 * @param iArrCenterCode
	 *            中心
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iItemCode
	 *            科目代码
	 * @param iArticleCode
	 *            辅助代码
	 * @param iYearMonth
	 *            会计期间
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getArticleBalYear(DbPool dbpool, String iArrCenterCode[],
			String iCenterFlag, String iAccBookType, String iAccBookCode,
			String iItemCode, String iArticleCode, String iYearMonth)
			throws Exception, SQLException, NamingException {
		String strBalance = "";
		String strSQL = "";

		// 获取分部条件
		String strWhereBranch = "";
		for (int i = 0; i < iArrCenterCode.length; i++) {
			if (i == 0)
				strWhereBranch = "('" + iArrCenterCode[i] + "'";
			else
				strWhereBranch += ",'" + iArrCenterCode[i] + "'";
		} // end for
		strWhereBranch += ") ";

		double dblBalance = 0;
		String ArticleCodeTmp = transArticleCode(iArticleCode);
		if (iCenterFlag.equals("1")) // 公司级别
		{
			// Company level takes the year-to-date Dest movement with item and article-column
			// prefixes and CenterCode in the list.
			strSQL = "SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest FROM "
					+ "AccArticleBalance WHERE AccBookType='"
					+ iAccBookType
					+ "' "
					+ "AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "'"
					+ " AND DirectionIdx LIKE '"
					+ iItemCode
					+ "%'"
					+ " AND "
					+ ArticleCodeTmp
					+ " LIKE '"
					+ iArticleCode
					+ "%'"
					+ " AND CenterCode IN "
					+ strWhereBranch;
			dblBalance += getRsValue(dbpool, strSQL);

			strBalance = dblBalance + "";
		} else if (iCenterFlag.equals("2")) // 分公司级别
		{
			// Branch level uses exact article equality, as getArticleBalMonth does.
			strSQL = "SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest FROM "
					+ "AccArticleBalance WHERE AccBookType='"
					+ iAccBookType
					+ "' "
					+ "AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "'"
					+ " AND DirectionIdx LIKE '"
					+ iItemCode
					+ "%'"
					+ " AND "
					+ ArticleCodeTmp
					+ " = '"
					+ iArticleCode
					+ "'"
					+ " AND BranchCode IN " + strWhereBranch;
			dblBalance += getRsValue(dbpool, strSQL);

			strBalance = dblBalance + "";
		} else {
			throw new UserException(-98, -1167, "",
					"无效的centerflag:" + iCenterFlag);
		} // end else if
		return strBalance;
	}// end getArticleBalYear

	/**
	 * 获取任何部分的单边源币年度借方余额或年度贷方余额客户或部门或个人
	 * 
	 * @param iArrCenterCode
	 *            中心
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iItemCode
	 *            科目代码
	 * @param iArticleCode
	 *            辅助代码
	 * @param iYearMonth
	 *            会计期间
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getArticleSBalYear(String iArrCenterCode[],
			String iCenterFlag, String iAccBookType, String iAccBookCode,
			String iItemCode, String iArticleCode, String iYearMonth)
			throws Exception, SQLException, NamingException {
		// Pool-owning wrapper for the DirectionOther-based year-to-date movement.
		String strBalance = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strBalance = getArticleSBalYear(dbpool, iArrCenterCode,
					iCenterFlag, iAccBookType, iAccBookCode, iItemCode,
					iArticleCode, iYearMonth);
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}

		finally {
			dbpool.close();
		}
		return strBalance;
	}// end getArticleSBalYear

	/**
	 * 获取任何部分的单边源币年度借方余额或年度贷方余额客户或部门或个人
	 * 
	 * @param dbpool
	 *            数据库连接池
	 * @param iArrCenterCode
	 *            中心
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iItemCode
	 *            科目代码
	 * @param iArticleCode
	 *            辅助代码
	 * @param iYearMonth
	 *            会计期间
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getArticleSBalYear(DbPool dbpool, String iArrCenterCode[],
			String iCenterFlag, String iAccBookType, String iAccBookCode,
			String iItemCode, String iArticleCode, String iYearMonth)
			throws Exception, SQLException, NamingException {
		String strBalance = "";
		String strSQL = "";

		// 获取分部条件
		String strWhereBranch = "";
		for (int i = 0; i < iArrCenterCode.length; i++) {
			if (i == 0)
				strWhereBranch = "('" + iArrCenterCode[i] + "'";
			else
				strWhereBranch += ",'" + iArrCenterCode[i] + "'";
		} // end for
		strWhereBranch += ") ";

		double dblBalance = 0;

		if (iCenterFlag.equals("1")) // 公司级别
		{
			// Matches DirectionOther by prefix instead of the mapped article column, on the
			// year-to-date Dest columns.
			strSQL = "SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest FROM "
					+ "AccArticleBalance WHERE AccBookType='"
					+ iAccBookType
					+ "' "
					+ "AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "'"
					+ " AND DirectionIdx LIKE '"
					+ iItemCode
					+ "%'"
					+ " AND DirectionOther LIKE '"
					+ iArticleCode
					+ "%'"
					+ " AND CenterCode IN "
					+ strWhereBranch;
			dblBalance += getRsValue(dbpool, strSQL);

			strBalance = dblBalance + "";
		} else if (iCenterFlag.equals("2")) // 分公司级别
		{
			// Branch level uses the same two prefixes, with BranchCode in the list.
			strSQL = "SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest FROM "
					+ "AccArticleBalance WHERE AccBookType='"
					+ iAccBookType
					+ "' "
					+ "AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "'"
					+ " AND DirectionIdx LIKE '"
					+ iItemCode
					+ "%'"
					+ " AND DirectionOther LIKE '"
					+ iArticleCode
					+ "%'"
					+ " AND BranchCode IN " + strWhereBranch;
			dblBalance += getRsValue(dbpool, strSQL);

			strBalance = dblBalance + "";
		} else {
			throw new UserException(-98, -1167, "",
					"无效的centerflag:" + iCenterFlag);
		} // end else if
		return strBalance;
	}// end getArticleSBalYear

	/**
	 * 获取任何部分的源币月度借方余额或月度贷方余额客户或部门或个人或科目
	 * 
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iItemCode
	 *            科目代码
	 * @param iArticleCode
	 *            辅助代码
	 * @param iYearMonth
	 *            会计期间
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getArticleBalMonthAll(String iCenterFlag,
			String iAccBookType, String iAccBookCode, String iItemCode,
			String iArticleCode, String iYearMonth) throws Exception,
			SQLException, NamingException {
		// Pool-owning wrapper for getArticleBalMonthAll, which takes no center codes.
		String strBalance = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strBalance = getArticleBalMonthAll(dbpool, iCenterFlag,
					iAccBookType, iAccBookCode, iItemCode, iArticleCode,
					iYearMonth);
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}

		finally {
			dbpool.close();
		}
		return strBalance;
	}// end getArticleBalMonthAll

	/**
	 * 获取任何部分的源币月度借方余额或月度贷方余额客户或部门或个人或科目
	 * 
	 * @param dbpool
	 *            数据库连接池
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iItemCode
	 *            科目代码
	 * @param iArticleCode
	 *            辅助代码
	 * @param iYearMonth
	 *            会计期间
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getArticleBalMonthAll(DbPool dbpool, String iCenterFlag,
			String iAccBookType, String iAccBookCode, String iItemCode,
			String iArticleCode, String iYearMonth) throws Exception,
			SQLException, NamingException {
		String strBalance = "";
		String strSQL = "";

		double dblBalance = 0;
		String ArticleCodeTmp = transArticleCode(iArticleCode);
		// Both flags run the same SQL with no center or branch filter. The flag only decides
		// whether a UserException is thrown.
		if (iCenterFlag.equals("1")) // 公司级别
		{
			strSQL = "SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest FROM "
					+ "AccArticleBalance WHERE AccBookType='"
					+ iAccBookType
					+ "' "
					+ "AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "'"
					+ " AND DirectionIdx LIKE '"
					+ iItemCode
					+ "%'"
					+ " AND "
					+ ArticleCodeTmp
					+ " LIKE '" + iArticleCode + "%'";
			dblBalance = getRsValue(dbpool, strSQL);

			strBalance = dblBalance + "";
		} else if (iCenterFlag.equals("2")) // 分公司级别
		{
			strSQL = "SELECT SUM(DebitDest)-SUM(CreditDest) AS BalanceDest FROM "
					+ "AccArticleBalance WHERE AccBookType='"
					+ iAccBookType
					+ "' "
					+ "AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "'"
					+ " AND DirectionIdx LIKE '"
					+ iItemCode
					+ "%'"
					+ " AND "
					+ ArticleCodeTmp
					+ " LIKE '" + iArticleCode + "%'";
			dblBalance = getRsValue(dbpool, strSQL);

			strBalance = dblBalance + "";
		} else {
			throw new UserException(-98, -1167, "",
					"无效的centerflag:" + iCenterFlag);
		} // end else if
		return strBalance;
	}// end getArticleBalMonthAll

	/**
	 * 获取任何部分的源币年度借方余额或年度贷方余额客户或部门或个人或科目
	 * 
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iItemCode
	 *            科目代码
	 * @param iArticleCode
	 *            辅助代码
	 * @param iYearMonth
	 *            会计期间
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getArticleBalYearAll(String iCenterFlag,
			String iAccBookType, String iAccBookCode, String iItemCode,
			String iArticleCode, String iYearMonth) throws Exception,
			SQLException, NamingException {
		// Pool-owning wrapper for getArticleBalYearAll, which takes no center codes.
		String strBalance = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strBalance = getArticleBalYearAll(dbpool, iCenterFlag,
					iAccBookType, iAccBookCode, iItemCode, iArticleCode,
					iYearMonth);
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}

		finally {
			dbpool.close();
		}
		return strBalance;
	}// end getArticleBalYearAll

	/**
	 * 获取任何部分的源币年度借方余额或年度贷方余额客户或部门或个人或科目
	 * 
	 * @param dbpool
	 *            数据库连接池
	 * @param iCenterFlag
	 *            当前节点标志
	 * @param iAccBookType
	 *            账簿类型
	 * @param iAccBookCode
	 *            账簿编码
	 * @param iItemCode
	 *            科目代码
	 * @param iArticleCode
	 *            辅助代码
	 * @param iYearMonth
	 *            会计期间
	 * @return
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getArticleBalYearAll(DbPool dbpool, String iCenterFlag,
			String iAccBookType, String iAccBookCode, String iItemCode,
			String iArticleCode, String iYearMonth) throws Exception,
			SQLException, NamingException {
		String strBalance = "";
		String strSQL = "";

		double dblBalance = 0;
		String ArticleCodeTmp = transArticleCode(iArticleCode);
		if (iCenterFlag.equals("1")) // 公司级别
		{
			strSQL = "SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceDest FROM "
					+ "AccArticleBalance WHERE AccBookType='"
					+ iAccBookType
					+ "' "
					+ "AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "'"
					+ " AND DirectionIdx LIKE '"
					+ iItemCode
					+ "%'"
					+ " AND "
					+ ArticleCodeTmp
					+ " LIKE '" + iArticleCode + "%'";
			dblBalance += getRsValue(dbpool, strSQL);

			strBalance = dblBalance + "";
		} else if (iCenterFlag.equals("2")) // 分公司级别
		{
			// This alias, BalanceSource, differs from the company path's BalanceDest. getRsValue
			// reads column 1 by position, so the alias has no effect on the result.
			strSQL = "SELECT SUM(DebitDestYear)-SUM(CreditDestYear) AS BalanceSource FROM "
					+ "AccArticleBalance WHERE AccBookType='"
					+ iAccBookType
					+ "' "
					+ "AND AccBookCode='"
					+ iAccBookCode
					+ "' "
					+ "AND YearMonth='"
					+ iYearMonth
					+ "'"
					+ " AND DirectionIdx LIKE '"
					+ iItemCode
					+ "%'"
					+ " AND "
					+ ArticleCodeTmp
					+ " LIKE '" + iArticleCode + "%'";
			dblBalance += getRsValue(dbpool, strSQL);

			strBalance = dblBalance + "";
		} else {
			throw new UserException(-98, -1167, "",
					"无效的centerflag:" + iCenterFlag);
		} // end else if
		return strBalance;
	}// end getArticleBalYearAll

	/**
	 * 辅助功能
	 * 
	 * @param iSQL
	 *            SQL语句
	 */
	// @Method
	private double getRsValue(DbPool dbpool, String iSQL) throws SQLException,
			Exception {
		double dblReturn = 0;
		ResultSet rs = null;
		// Runs the statement on the given pool and reads only the first column of the first row.
		// Any further rows are ignored.
		rs = dbpool.query(iSQL);
		// No row yields 0, and a NULL aggregate also yields 0, because ResultSet.getDouble returns
		// 0 for SQL NULL. Callers therefore cannot tell "no data" from a zero balance.
		if (rs.next()) {
			dblReturn = rs.getDouble(1);
		}
		rs.close();
		return dblReturn;
	}// end getRsValue

	/** 辅助代码转换 */
	public String transArticleCode(String iArticleCode) throws Exception {
		String ArticleCodeTmp = "";
		// A new BLAccArticleBalanceAll is made on each call. Its getFByArticle result goes into
		// the callers' SQL where a column name belongs, so it must name a column of
		// AccArticleBalance.
		BLAccArticleBalanceAll blAccArticleBalanceAll = new BLAccArticleBalanceAll();
		ArticleCodeTmp = blAccArticleBalanceAll.getFByArticle(iArticleCode);
		return ArticleCodeTmp;
	}

	/**
	 * Empty entry point; running the class does nothing.
	 */
	public static void main(String[] args) {
	}// end main
}// end class BLAccSumBalance_All
