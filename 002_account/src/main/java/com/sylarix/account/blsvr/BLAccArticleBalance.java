/*
 * Holds a working list of AccArticleBalance rows and moves it between callers and the database.
 * Callers either fill the list with setArr and then call save or saveOrUpdate, or call a query
 * method, which replaces the list so it can be read back with getSize and getArr. Most queries
 * first ask DBAccArticleBalance for a row count under the same condition and throw a UserException
 * when that count exceeds a limit, which by default comes from the QUERY_LIMIT_COUNT property. The
 * overloads of save, saveOrUpdate and queryTotalArticle that take no pool open their own pool on
 * DDCCDATASOURCE and close it afterwards. The overloads that take a pool leave transaction control
 * to the caller.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccArticleBalance;
import com.sylarix.account.schema.AccArticleBalanceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

public class BLAccArticleBalance {

	/**
	 * Shared working list of AccArticleBalanceSchema objects. Every query method replaces or
	 * clears it, and the save methods write out whatever it holds, so its contents always reflect
	 * the last call made.
	 */
	private Vector schemas = new Vector();

	public BLAccArticleBalance() {
	}

	/**
	 * Drops the current rows by swapping in a new empty Vector. The query methods call this only
	 * after their limit check passes, so a rejected query leaves the previous rows in place.
	 */
	public void initArr() throws Exception {
		schemas = new Vector();
	}

	/**
	 * 加入一个Schema到Vector
	 * 
	 * @param iAccArticleBalanceSchema
	 *            加入Vector的Schema
	 */
	public void setArr(AccArticleBalanceSchema iAccArticleBalanceSchema)
			throws Exception {
		// Appends at the end, so the new element's index is getSize()-1. The catch only rethrows
		// the exception.
		try {
			schemas.add(iAccArticleBalanceSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 替换指定位置的Schema
	 * 
	 * @param iAccArticleBalanceSchema
	 *            待保存Schema对象
	 * @param index
	 *            指定位置
	 */
	public void setArr(AccArticleBalanceSchema iAccArticleBalanceSchema,
			int index) throws Exception {
		try {
			// Index must be within 0..getSize()-1, otherwise ArrayIndexOutOfBoundsException
			// propagates. This method cannot grow the list.
			schemas.setElementAt(iAccArticleBalanceSchema, index);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 获取指定位置的Schema
	 * 
	 * @param index
	 *            指定位置
	 */
	public AccArticleBalanceSchema getArr(int index) throws Exception {
		AccArticleBalanceSchema accArticleBalanceSchema = null;
		try {
			// Throws ArrayIndexOutOfBoundsException for an index outside 0..getSize()-1.
			accArticleBalanceSchema = (AccArticleBalanceSchema) schemas
					.get(index);
		} catch (Exception e) {
			throw e;
		}

		return accArticleBalanceSchema;
	}

	/**
	 * 删除指定位置的Schema
	 * 
	 * @param index
	 *            指定位置
	 */
	public void remove(int index) throws Exception {
		try {
			// Later elements shift down by one, so any index a caller held for them is now one too
			// high.
			schemas.remove(index);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 返回Schema的数量
	 */
	public int getSize() throws Exception {
		return schemas.size();
	}

	/**
	 * 根据指定条件查询AccArticleBalance表
	 * 
	 * @param iWherePart
	 *            条件
	 */
	public void query(String iWherePart) throws UserException, Exception {
		// The property is trimmed and parsed on every call. A non-numeric value makes parseInt
		// throw NumberFormatException before the database is touched.
		query(iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 根据指定条件查询AccArticleBalance表
	 * 
	 * @param iWherePart
	 *            条件
	 * @param iLimitCount
	 *            查询结果最大记录数
	 */
	public void query(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();

		// The limit applies only when iLimitCount is positive, and 0 or a negative value disables
		// it. Example: with a limit of 1000 and 1500 matching rows, UserException(-98, -1003) is
		// thrown and the list is left unchanged.
		if (iLimitCount > 0
				&& dbAccArticleBalance.getCount(iWherePart) > iLimitCount)
			throw new UserException(-98, -1003,
					"BLAccArticleBalance.query");

		initArr();
		// iWherePart is appended verbatim after WHERE, so it must be a complete, non-empty SQL
		// condition.
		strSqlStatement = " SELECT * FROM AccArticleBalance"
				+ " WHERE " + iWherePart;
		// The list becomes whatever findByConditions returns, replacing the empty Vector set just
		// above.
		schemas = dbAccArticleBalance.findByConditions(strSqlStatement);
	}

	/**
	 * 根据指定条件查询AccArticleBalance表
	 * 
	 * @param dbpool
	 *            数据源
	 * @param iWherePart
	 *            条件
	 */
	public void query(DbPool dbpool, String iWherePart)
			throws UserException, Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 根据指定条件查询AccArticleBalance表
	 * 
	 * @param dbpool
	 *            数据源
	 * @param iWherePart
	 *            条件
	 * @param iLimitCount
	 *            查询结果最大记录数
	 */
	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();

		// Same limit rule as the overload without a pool, but the rows are fetched through the
		// supplied pool.
		if (iLimitCount > 0
				&& dbAccArticleBalance.getCount(iWherePart) > iLimitCount)
			throw new UserException(-98, -1003,
					"BLAccArticleBalance.query");

		initArr();
		strSqlStatement = " SELECT * FROM AccArticleBalance"
				+ " WHERE " + iWherePart;
		schemas = dbAccArticleBalance.findByConditions(dbpool,
				strSqlStatement);
	}

	/**
	 * 保存Vector里的Schema
	 */
	public void save(DbPool dbpool) throws Exception {
		// One DB object is reused, and setSchema is called before each insert so that each insert
		// writes the current element. An empty list writes nothing. The first failing insert
		// throws and stops the loop; earlier inserts are undone only if the caller rolls back.
		DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
		int i = 0;
		for (i = 0; i < schemas.size(); i++) {
			dbAccArticleBalance.setSchema((AccArticleBalanceSchema) schemas
					.get(i));
			dbAccArticleBalance.insert(dbpool);
		}
	}

	/**
	 * 保存Vector里的Schema
	 */
	public void save() throws Exception {
		// Opens a pool on DDCCDATASOURCE and runs every insert in one transaction, so all rows
		// commit together or all are rolled back. The pool is closed in every case.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			save(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 保存或更新Vector里的Schema：记录不存在则插入，已存在则累加余额后更新
	 */
	public void saveOrUpdate(DbPool dbpool) throws Exception {
		// Upserts each list element: a matching stored row gets its balances added to, and a
		// missing row is inserted.
		DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
		int i = 0;
		for (i = 0; i < schemas.size(); i++) {
			AccArticleBalanceSchema schema = new AccArticleBalanceSchema();
			schema = this.getArr(i);
			// getInfo searches by nine key fields and, when it finds a row, loads that row into
			// dbAccArticleBalance. The subsequent getters and update rely on this loaded row.
			int intReturn = dbAccArticleBalance.getInfo(dbpool, schema
					.getCurrency(), schema.getDirectionOther(), schema
					.getDirectionIdx(), schema.getItemCode(), schema
					.getYearMonth(), schema.getBranchCode(), schema
					.getAccBookCode(), schema.getAccBookType(), schema
					.getCenterCode());
			// 返回100表示记录不存在
			if (intReturn == 100) {
				// A return of 100 means no match, so the element is inserted unchanged. Any other
				// return value is treated as an existing row.
				dbAccArticleBalance.setSchema(schema);
				dbAccArticleBalance.insert(dbpool);
			} else {
				// BalanceSource and BalanceDest are summed as doubles and stored back as text.
				// Example: stored "100.5" plus incoming "20" gives "120.5". A null or non-numeric
				// string makes parseDouble throw, which aborts the whole loop.
				dbAccArticleBalance
						.setBalanceSource(""
								+ (Double
										.parseDouble(dbAccArticleBalance
												.getBalanceSource()) + Double
										.parseDouble(schema.getBalanceSource())));
				dbAccArticleBalance.setBalanceDest(""
						+ (Double.parseDouble(dbAccArticleBalance
								.getBalanceDest()) + Double.parseDouble(schema
								.getBalanceDest())));
				// Writes back the loaded row, with all stored fields except the two balances left
				// as they were.
				dbAccArticleBalance.update(dbpool);
			}

		}
	}

	/**
	 * Same transaction wrapping as save(): the whole list is upserted, or on failure everything is
	 * rolled back and the pool is closed.
	 */
	public void saveOrUpdate() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			saveOrUpdate(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 根据指定条件查询AccArticleBalance表
	 * 
	 * @param iWherePart
	 *            条件
	 */
	public void queryCMArtiSum(String iWherePart) throws UserException,
			Exception {
		// Uses the default limit from QUERY_LIMIT_COUNT.
		queryCMArtiSum(iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	public void queryCMArtiSum(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();

		// The limit is checked against getCount for the raw condition, before any grouping is
		// applied.
		if (iLimitCount > 0
				&& dbAccArticleBalance.getCount(iWherePart) > iLimitCount)
			throw new UserException(-98, -1003,
					"BLAccArticleBalance.queryCMArtiSum");

		initArr();

		// Plain columns are selected beside SUMs, but no GROUP BY is appended. For the SQL to be
		// valid, iWherePart must end with a GROUP BY that lists those columns, including Currency.
		strSqlStatement = " SELECT CenterCode,AccBookType,AccBookCode,YearMonth,"
				+ "ItemCode,DirectionIdx,ArticleCode,DirectionOther,Currency,"
				+ "Sum(DebitDest) as DebitDest,Sum(CreditDest) as CreditDest,Sum(DebitDestQuarter) as DebitDestQuarter,"
				+ "Sum(CreditDestQuarter) as CreditDestQuarter,Sum(DebitDestYear) as DebitDestYear,Sum(CreditDestYear) as CreditDestYear,"
				+ "Sum(BalanceSource) as BalanceSource,Sum(BalanceDest) as BalanceDest FROM AccArticleBalance WHERE "
				+ iWherePart;
		// findCMArtiSumByConditions turns the summed rows into schemas.
		schemas = dbAccArticleBalance.findCMArtiSumByConditions(strSqlStatement);
	}

	public void queryCMArtiSum(DbPool dbpool, String iWherePart)
			throws UserException, Exception {
		queryCMArtiSum(dbpool, iWherePart, Integer.parseInt(SysConst
				.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void queryCMArtiSum(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();

		if (iLimitCount > 0
				&& dbAccArticleBalance.getCount(iWherePart) > iLimitCount)
			throw new UserException(-98, -1003,
					"BLAccArticleBalance.queryCMArtiSum");

		initArr();

		// Unlike the overload without a pool, Currency is not selected. The caller's GROUP BY must
		// therefore omit it, and rows built here have no currency set.
		strSqlStatement = " SELECT CenterCode,AccBookType,AccBookCode,YearMonth,"
				+ "ItemCode,DirectionIdx,ArticleCode,DirectionOther,"
				+ "Sum(DebitDest) as DebitDest,Sum(CreditDest) as CreditDest,Sum(DebitDestQuarter) as DebitDestQuarter,"
				+ "Sum(CreditDestQuarter) as CreditDestQuarter,Sum(DebitDestYear) as DebitDestYear,Sum(CreditDestYear) as CreditDestYear,"
				+ "Sum(BalanceSource) as BalanceSource,Sum(BalanceDest) as BalanceDest FROM AccArticleBalance WHERE "
				+ iWherePart;
		AccArticleBalanceSchema accArticleBalanceSchema = null;
		// The query runs directly on the caller's pool, and each row is mapped here rather than in
		// the DB class.
		ResultSet resultSet = dbpool.query(strSqlStatement);

		while(resultSet.next()){
			accArticleBalanceSchema = new AccArticleBalanceSchema();

			// Columns are read by lower-case labels, relying on JDBC label lookup being
			// case-insensitive.
			accArticleBalanceSchema.setCenterCode(resultSet.getString("centerCode"));
			accArticleBalanceSchema.setAccBookType(resultSet.getString("accBookType"));
			accArticleBalanceSchema.setAccBookCode(resultSet.getString("accBookCode"));
			accArticleBalanceSchema.setYearMonth(resultSet.getString("yearMonth"));
			accArticleBalanceSchema.setItemCode(resultSet.getString("itemCode"));
			accArticleBalanceSchema.setDirectionIdx(resultSet.getString("directionIdx"));
			accArticleBalanceSchema.setArticleCode(resultSet.getString("articleCode"));
			accArticleBalanceSchema.setDirectionOther(resultSet.getString("directionOther"));
			// getDouble returns 0 for a SQL NULL sum, so an empty sum is stored as the text "0.0".
			accArticleBalanceSchema.setDebitDest(""+resultSet.getDouble("debitDest"));
			accArticleBalanceSchema.setCreditDest(""+resultSet.getDouble("creditDest"));
			accArticleBalanceSchema.setDebitDestQuarter(""+resultSet.getDouble("debitDestQuarter"));
			accArticleBalanceSchema.setCreditDestQuarter(""+resultSet.getDouble("creditDestQuarter"));
			accArticleBalanceSchema.setDebitDestYear(""+resultSet.getDouble("debitDestYear"));
			accArticleBalanceSchema.setCreditDestYear(""+resultSet.getDouble("creditDestYear"));
			accArticleBalanceSchema.setBalanceSource(""+resultSet.getDouble("balanceSource"));
			accArticleBalanceSchema.setBalanceDest(""+resultSet.getDouble("balanceDest"));
			// Appends to the list emptied by initArr, so rows keep the order the database returns.
			this.setArr(accArticleBalanceSchema);
		}
		resultSet.close();
	}

	/**
	 * 根据指定条件查询AccArticleBalance表
	 * 
	 * @param iWherePart
	 *            条件
	 */
	public void queryBMArtiSum(String iWherePart) throws UserException,
			Exception {
		// Uses the default limit from QUERY_LIMIT_COUNT.
		queryBMArtiSum(iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	public void queryBMArtiSum(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();

		if (iLimitCount > 0
				&& dbAccArticleBalance.getCount(iWherePart) > iLimitCount)
			throw new UserException(-98, -1003,
					"BLAccArticleBalance.queryBMArtiSum");

		initArr();

		// Same as queryCMArtiSum but adds BranchCode, so iWherePart must also include BranchCode
		// in its GROUP BY.
		strSqlStatement = " SELECT CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth,"
				+ "ItemCode,DirectionIdx,ArticleCode,DirectionOther,Currency,"
				+ "Sum(DebitDest) as DebitDest,Sum(CreditDest) as CreditDest,Sum(DebitDestQuarter) as DebitDestQuarter,"
				+ "Sum(CreditDestQuarter) as CreditDestQuarter,Sum(DebitDestYear) as DebitDestYear,Sum(CreditDestYear) as CreditDestYear,"
				+ "Sum(BalanceSource) as BalanceSource,Sum(BalanceDest) as BalanceDest FROM AccArticleBalance WHERE "
				+ iWherePart;
		// findBMArtiSumByConditions maps the result into the list.
		schemas = dbAccArticleBalance.findBMArtiSumByConditions(strSqlStatement);
	}

	public void queryBMArtiSum(DbPool dbpool, String iWherePart)
			throws UserException, Exception {
		queryBMArtiSum(dbpool, iWherePart, Integer.parseInt(SysConst
				.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void queryBMArtiSum(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();

		if (iLimitCount > 0
				&& dbAccArticleBalance.getCount(iWherePart) > iLimitCount)
			throw new UserException(-98, -1003,
					"BLAccArticleBalance.queryBMArtiSum");

		initArr();

		// As in the pooled CM variant, Currency is left out of both the select list and the
		// mapping.
		strSqlStatement = " SELECT CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth,"
				+ "ItemCode,DirectionIdx,ArticleCode,DirectionOther,"
				+ "Sum(DebitDest) as DebitDest,Sum(CreditDest) as CreditDest,Sum(DebitDestQuarter) as DebitDestQuarter,"
				+ "Sum(CreditDestQuarter) as CreditDestQuarter,Sum(DebitDestYear) as DebitDestYear,Sum(CreditDestYear) as CreditDestYear,"
				+ "Sum(BalanceSource) as BalanceSource,Sum(BalanceDest) as BalanceDest FROM AccArticleBalance WHERE "
				+ iWherePart;

		AccArticleBalanceSchema accArticleBalanceSchema = null;
		ResultSet resultSet = dbpool.query(strSqlStatement);

		while(resultSet.next()){
			accArticleBalanceSchema = new AccArticleBalanceSchema();

			accArticleBalanceSchema.setCenterCode(resultSet.getString("centerCode"));
			// BranchCode is read back here, which the CM mapping does not do.
			accArticleBalanceSchema.setBranchCode(resultSet.getString("branchCode"));
			accArticleBalanceSchema.setAccBookType(resultSet.getString("accBookType"));
			accArticleBalanceSchema.setAccBookCode(resultSet.getString("accBookCode"));
			accArticleBalanceSchema.setYearMonth(resultSet.getString("yearMonth"));
			accArticleBalanceSchema.setItemCode(resultSet.getString("itemCode"));
			accArticleBalanceSchema.setDirectionIdx(resultSet.getString("directionIdx"));
			accArticleBalanceSchema.setArticleCode(resultSet.getString("articleCode"));
			accArticleBalanceSchema.setDirectionOther(resultSet.getString("directionOther"));
			accArticleBalanceSchema.setDebitDest(""+resultSet.getDouble("debitDest"));
			accArticleBalanceSchema.setCreditDest(""+resultSet.getDouble("creditDest"));
			accArticleBalanceSchema.setDebitDestQuarter(""+resultSet.getDouble("debitDestQuarter"));
			accArticleBalanceSchema.setCreditDestQuarter(""+resultSet.getDouble("creditDestQuarter"));
			accArticleBalanceSchema.setDebitDestYear(""+resultSet.getDouble("debitDestYear"));
			accArticleBalanceSchema.setCreditDestYear(""+resultSet.getDouble("creditDestYear"));
			accArticleBalanceSchema.setBalanceSource(""+resultSet.getDouble("balanceSource"));
			accArticleBalanceSchema.setBalanceDest(""+resultSet.getDouble("balanceDest"));
			this.setArr(accArticleBalanceSchema);
		}
		resultSet.close();
	}

	/**
	 * 查找该账簿指定期间内各总级科目与专项的汇总信息
	 */
	public void queryTotalArticle(String strAccBookType, String strAccBookCode,
			String strYearMonth) throws Exception {
		// This is a read-only lookup, so no transaction is started. The pool is closed whether or
		// not the query fails.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			queryTotalArticle(dbpool, strAccBookType, strAccBookCode,
					strYearMonth);
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	public void queryTotalArticle(DbPool dbpool, String strAccBookType,
			String strAccBookCode, String strYearMonth) throws Exception {
		String strSQL = "";
		AccArticleBalanceSchema accArticleBalanceSchema = new AccArticleBalanceSchema();
		ResultSet resultSet = null;
		try {
			// Empties the existing Vector in place before loading.
			schemas.clear();

			// Joins accArticleCode on ArticleCode and groups by the first eight characters of
			// DirectionIdx (SQL substr is 1-based) together with ArticleCode. Example:
			// "12345678/01" groups under "12345678". The three filter values are escaped before
			// being placed inside quotes.
			strSQL = "select substr(A.DirectionIdx,1,8),B.ArticleCode,Sum(A.DebitDest),Sum(A.CreditDest),Sum(A.BalanceDest) from accarticlebalance A,accArticlecode B "
					+ " Where A.ArticleCode=B.ArticleCode  and yearmonth='"
					+ escapeSql(strYearMonth)
					+ "'"
					+ " and AccBookType='"
					+ escapeSql(strAccBookType)
					+ "'"
					+ " And AccBookCode='"
					+ escapeSql(strAccBookCode)
					+ "'"
					+ " Group By substr(A.DirectionIdx,1,8),B.ArticleCode"
					+ " order by substr(A.DirectionIdx,1,8),B.ArticleCode";

			resultSet = dbpool.query(strSQL);
			while (resultSet.next()) {
				// Rows whose truncated DirectionIdx is null form their own group and are skipped
				// here.
				if (resultSet.getString(1) != null) {
					accArticleBalanceSchema = new AccArticleBalanceSchema();
					accArticleBalanceSchema.setDirectionIdx(resultSet
							.getString(1));
					accArticleBalanceSchema.setArticleCode(resultSet
							.getString(2));
					// Sums are read with getString, so their text format is whatever the driver
					// produces, unlike the getDouble conversion used in the ArtiSum queries.
					accArticleBalanceSchema.setDebitDest(resultSet
							.getString(3));
					accArticleBalanceSchema.setCreditDest(resultSet
							.getString(4));
					accArticleBalanceSchema.setBalanceDest(resultSet
							.getString(5));
					schemas.add(accArticleBalanceSchema);
				}
			}
			resultSet.close();
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 转义SQL字符串字面量中的单引号
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote so the value stays inside its literal, for example a'b becomes
		// a''b. A null input stays null, and string concatenation then inserts the text null
		// between the quotes.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 科目汇总查询
	 * 
	 * @param iWherePart
	 *            条件
	 */
	public void querySumArticle(String iWherePart) throws Exception {
		// Uses the default limit from QUERY_LIMIT_COUNT.
		querySumArticle(iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 根据指定条件查询AccArticleBalance表
	 * 
	 * @param iWherePart
	 *            条件
	 * @param iLimitCount
	 *            查询结果最大记录数
	 */
	public void querySumArticle(String iWherePart, int iLimitCount)
			throws Exception {
		String strSQL = "";
		DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();

		// Same positive-only limit rule as query.
		if (iLimitCount > 0
				&& dbAccArticleBalance.getCount(iWherePart) > iLimitCount)
			throw new UserException(-98, -1003,
					"BLAccArticleBalance.query");

		initArr();
		// ItemCode is returned under the alias DirectionIdx, so the resulting schemas carry the
		// item code in their DirectionIdx field. GROUP BY and ORDER BY are appended here, so
		// iWherePart must be a plain condition, unlike in the ArtiSum queries. Results are ordered
		// by branch, month, item, article and DirectionOther.
		strSQL = " SELECT CenterCode,AccBookType,AccBookCode,BranchCode,YearMonth,ItemCode AS DirectionIdx,ArticleCode,DirectionOther,"
				+ " SUM(DebitDest) AS DebitDest,SUM(CreditDest) AS CreditDest,SUM(BalanceDest) AS BalanceDest FROM AccArticleBalance WHERE "
				+ iWherePart
				+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,YearMonth,ItemCode,ArticleCode,DirectionOther"
				+ " ORDER BY BranchCode,YearMonth,ItemCode,ArticleCode,DirectionOther";

		// findSumArticle maps the grouped rows and replaces the list.
		schemas = dbAccArticleBalance.findSumArticle(strSQL);
	}

	public static void main(String[] args) {
	}
}
