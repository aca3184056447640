/*
 * Keeps a list of AccMainVoucher records in memory and moves them between callers and the database
 * through DBAccMainVoucher. Most query methods can first check how many rows a condition matches
 * against a limit. They then clear the list and replace it with the rows or grouped totals that
 * DBAccMainVoucher returns, which getSize and getArr read afterwards. save and cancel walk the
 * same list and insert or delete each record, either on a caller's DbPool or on one they open from
 * the DDCCDATASOURCE property inside their own transaction. getArticleVoucherCount leaves a
 * running sum in auxCount for getArticleVoucherAuxCount to read, and evaluate builds a
 * main-voucher record from a history one.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccMainVoucher;
import com.sylarix.account.dbsvr.DBAccMainVoucherHis;
import com.sylarix.account.dbsvr.DBAccMonthTrace;
import com.sylarix.account.schema.AccMainVoucherHisSchema;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class BLAccMainVoucher {
	/**
	 * Holds the records that save, cancel and cancelForEdit write and that the query methods fill;
	 * queries assign a whole new Vector rather than appending, so records added with setArr before
	 * a query are dropped.
	 */
	private Vector schemas = new Vector();

	/**
	 * Sum of AuxNumber built by getArticleVoucherCount and read by getArticleVoucherAuxCount; it
	 * lives as long as this object and is set back to 0 only when a call finds no rows.
	 */
	private int auxCount = 0;

	/**
	 * Drops the current records by assigning a fresh Vector; in the limited queries it runs after
	 * the count check, so a call rejected by the limit leaves the previous list in place.
	 */
	public void initArr() throws Exception {
		schemas = new Vector();
	}

	/**
	 * Appends one record at the end; save and cancel later process records in this insertion
	 * order.
	 */
	public void setArr(AccMainVoucherSchema iAccMainVoucherSchema)
			throws Exception {
		try {
			schemas.add(iAccMainVoucherSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Returns the record at a zero-based index; Vector.get throws ArrayIndexOutOfBoundsException
	 * outside 0 to getSize()-1, and the cast fails if something other than an AccMainVoucherSchema
	 * was stored.
	 */
	public AccMainVoucherSchema getArr(int index) throws Exception {
		AccMainVoucherSchema accMainVoucherSchema = null;
		try {
			accMainVoucherSchema = (AccMainVoucherSchema) schemas.get(index);
			return accMainVoucherSchema;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Removes by position, so every later record shifts down by one and indexes a caller already
	 * holds for those records no longer point at them.
	 */
	public void remove(int index) throws Exception {
		try {
			schemas.remove(index);
		} catch (Exception e) {
			throw e;
		}
	}

	public int getSize() throws Exception {
		return schemas.size();
	}

	/**
	 * 根据条件进行查询，并定义返回数据的最大记录数
	 * 
	 * @param iWherePart
	 *            Where条件
	 * @exception Exception
	 */
	public void query(String iWherePart) throws UserException, Exception {
		// Reads the row cap from the QUERY_LIMIT_COUNT property; surrounding spaces are trimmed
		// before parsing, and a non-numeric value ends in NumberFormatException before any
		// database work.
		query(iWherePart,
				Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT")
						.trim()));
	}

	/**
	 * iWherePart is appended as raw SQL after WHERE, so it must be a complete condition with any
	 * quoting already done by the caller.
	 */
	public void query(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();

		// A limit of zero or below skips the count, so every matching row is loaded. Example: with
		// a limit of 500, 501 matching rows raise the UserException and nothing is loaded, while
		// exactly 500 rows proceed to the select.
		if (iLimitCount > 0) {
			if (dbAccMainVoucher.getCount(iWherePart) > iLimitCount) {
				throw new UserException(
						-98, // 返回条数超过定义的数据量
						-1003, // 约定的错误级别,返回数据量过大
						"BLAccMainVoucher.query");
			}
		}

		initArr();

		strSqlStatement = new StringBuffer(
				" SELECT * FROM AccMainVoucher WHERE ").append(iWherePart)
				.toString();
		// The Vector returned by findByConditions becomes the list itself, so getSize and getArr
		// read exactly what that call produced.
		schemas = dbAccMainVoucher.findByConditions(strSqlStatement);
	}

	public void query(DbPool dbpool, String iWherePart)
			throws UserException, Exception {
		query(dbpool, iWherePart,
				Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT")
						.trim()));
	}

	/**
	 * Same steps as the pool-less variant but the select runs on the caller's DbPool; the count
	 * call takes only the condition text.
	 */
	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();

		if (iLimitCount > 0) {
			if (dbAccMainVoucher.getCount(iWherePart) > iLimitCount) {
				throw new UserException(
						-98, // 返回条数超过定义的数据量
						-1003, // 约定的错误级别,返回数据量过大
						"BLAccMainVoucher.query");
			}
		}

		initArr();

		strSqlStatement = new StringBuffer(
				" SELECT * FROM AccMainVoucher WHERE ").append(iWherePart)
				.toString();
		schemas = dbAccMainVoucher.findByConditions(dbpool, strSqlStatement);
	}

	/**
	 * 新增记录
	 * 
	 * @exception Exception
	 *                增加异常信息
	 */
	public void save(DbPool dbpool) throws Exception {
		// One DBAccMainVoucher is reused, loaded with each record through setSchema before its
		// insert; a failing insert stops the loop with earlier rows already inserted on the pool,
		// so the caller's transaction decides whether they stay.
		DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
		int i = 0;

		// 循环进行保存
		for (i = 0; i < schemas.size(); i++) {
			dbAccMainVoucher.setSchema((AccMainVoucherSchema) schemas.get(i));
			dbAccMainVoucher.insert(dbpool);
		}

	}

	/**
	 * Opens its own pool and wraps all inserts in one transaction: any failure rolls back every
	 * insert of this call before rethrowing, and the pool is closed in every case.
	 */
	public void save() throws Exception {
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
	 * 删除记录，采用事务进行处理
	 * 
	 * @exception Exception
	 *                删除异常信息
	 */
	public void cancel() throws Exception {
		// Same transaction pattern as save(): the deletions and the AccRawVoucher resets commit
		// together or roll back together.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			cancel(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * Deletes each listed voucher by its five-part key of center code, book type, book code,
	 * year-month and voucher number; for records whose GenerateWay is "1" it also sets the
	 * matching AccRawVoucher rows back to VoucherNo 0 and VoucherFlag '0'.
	 */
	public void cancel(DbPool dbpool) throws SQLException, Exception {
		int intCount = 0;
		AccMainVoucherSchema accMainVoucherSchema = null;
		DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();

		intCount = schemas.size();

		try {
			for (int i = 0; i < intCount; i++) {
				accMainVoucherSchema = new AccMainVoucherSchema();
				accMainVoucherSchema = (AccMainVoucherSchema) schemas.get(i);
				dbAccMainVoucher.delete(dbpool,
						accMainVoucherSchema.getCenterCode(),
						accMainVoucherSchema.getAccBookType(),
						accMainVoucherSchema.getAccBookCode(),
						accMainVoucherSchema.getYearMonth(),
						accMainVoucherSchema.getVoucherNo());
				// 更新AccRawVoucher表里的VoucherFlag为0，删除该记账凭证
				if (accMainVoucherSchema.getGenerateWay().equals("1")) {
					// The raw rows are matched on voucher number, year-month, center code and book
					// code only; book type is not part of this condition.
					String strSQL = new StringBuffer(
							"UPDATE AccRawVoucher SET VoucherNo=0,VoucherYearMonth='',VoucherFlag='0'  WHERE VoucherNo='")
							.append(accMainVoucherSchema.getVoucherNo())
							.append("' AND VoucherYearMonth='")
							.append(accMainVoucherSchema.getYearMonth())
							.append("' AND CenterCode='")
							.append(accMainVoucherSchema.getCenterCode())
							.append("' AND AccBookCode='")
							.append(accMainVoucherSchema.getAccBookCode())
							.append("'").toString();
					dbpool.update(strSQL);
				}
			}

		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 删除记录
	 * 
	 * @exception Exception
	 *                删除异常信息
	 */
	public void cancelForEdit(DbPool dbpool) throws SQLException, Exception {
		// Unlike cancel(DbPool), only AccMainVoucher rows are deleted and AccRawVoucher is left as
		// it is; there is no pool-less variant, so the caller owns the transaction.
		int intCount = 0;
		AccMainVoucherSchema accMainVoucherSchema = null;
		DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();

		intCount = schemas.size();

		try {
			for (int i = 0; i < intCount; i++) {
				accMainVoucherSchema = new AccMainVoucherSchema();
				accMainVoucherSchema = (AccMainVoucherSchema) schemas.get(i);
				dbAccMainVoucher.delete(dbpool,
						accMainVoucherSchema.getCenterCode(),
						accMainVoucherSchema.getAccBookType(),
						accMainVoucherSchema.getAccBookCode(),
						accMainVoucherSchema.getYearMonth(),
						accMainVoucherSchema.getVoucherNo());
			}

		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}

	}

	/**
	 * 根据条件进行查询，并定义返回数据的最大记录数
	 * 
	 * @param iWherePart
	 *            查询用的Where条件
	 * @param iWherePart1
	 *            统计记录数用的Where条件
	 * @exception Exception
	 */
	public void queryOrder(String iWherePart, String iWherePart1)
			throws UserException, Exception {
		// The cap is compared with the count taken for iWherePart1, while the rows themselves are
		// selected with iWherePart.
		queryOrder(iWherePart,
				Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT")
						.trim()), iWherePart1);
	}

	/**
	 * Two conditions are taken so the selected text may differ from the counted one; the check
	 * uses iWherePart1 and throws before initArr, so a rejected call keeps the previous list.
	 */
	public void queryOrder(String iWherePart, int iLimitCount, String iWherePart1)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();

		if (iLimitCount > 0) {
			if (dbAccMainVoucher.getCount(iWherePart1) > iLimitCount) {
				throw new UserException(
						-98, // 返回条数超过定义的数据量
						-1003, // 约定的错误级别,返回数据量过大
						"BLAccMainVoucher.query");
			}
		}

		initArr();

		strSqlStatement = new StringBuffer(
				" SELECT * FROM AccMainVoucher WHERE ").append(iWherePart)
				.toString();
		schemas = dbAccMainVoucher.findByConditions(strSqlStatement);
	}

	public void queryOrder(DbPool dbpool, String iWherePart, String iWherePart1)
			throws UserException, Exception {
		// Delegates to the four-argument query overload with the configured limit, which applies
		// the same count-then-select steps on the caller's pool.
		query(dbpool, iWherePart,
				Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT")
						.trim()), iWherePart1);
	}

	/**
	 * Pool-based counterpart of queryOrder: counts with iWherePart1 against the limit, then
	 * selects with iWherePart on the given pool.
	 */
	public void query(DbPool dbpool, String iWherePart, int iLimitCount, String iWherePart1)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();

		if (iLimitCount > 0) {
			if (dbAccMainVoucher.getCount(iWherePart1) > iLimitCount) {
				throw new UserException(
						-98, // 返回条数超过定义的数据量
						-1003, // 约定的错误级别,返回数据量过大
						"BLAccMainVoucher.query");
			}
		}

		initArr();

		strSqlStatement = new StringBuffer(
				" SELECT * FROM AccMainVoucher WHERE ").append(iWherePart)
				.toString();
		schemas = dbAccMainVoucher.findByConditions(dbpool, strSqlStatement);
	}

	/**
	 * 根据条件按中心代码、凭证类型、记账凭证类型、核算年月统计记账凭证数目
	 * 
	 * @param iWherePart
	 *            Where条件
	 * @exception Exception
	 */
	public void queryCenterSize(String iWherePart) throws UserException,
			Exception {
		queryCenterSize(iWherePart,
				Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT")
						.trim()));
	}

	public void queryCenterSize(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();

		if (iLimitCount > 0) {
			if (dbAccMainVoucher.getCount(iWherePart) > iLimitCount) {
				throw new UserException(
						-98, // 返回条数超过定义的数据量
						-1003, // 约定的错误级别,返回数据量过大
						"BLAccMainVoucher.queryCenterSize");
			}
		}

		initArr();

		// The select mixes Count(VoucherNo) with plain columns, so in standard SQL iWherePart has
		// to end with a GROUP BY over CenterCode, AccBookType, AccBookCode and YearMonth; each
		// resulting record's VoucherNo then holds the count for its group, not a voucher number.
		strSqlStatement = new StringBuffer(
				" SELECT Count(VoucherNo) as VoucherNo,CenterCode,AccBookType,AccBookCode,YearMonth FROM AccMainVoucher WHERE ")
				.append(iWherePart).toString();
		schemas = dbAccMainVoucher.findCenterSizeByConditions(strSqlStatement);
	}

	public void queryCenterSize(DbPool dbpool, String iWherePart)
			throws UserException, Exception {
		queryCenterSize(dbpool, iWherePart,
				Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT")
						.trim()));
	}

	public void queryCenterSize(DbPool dbpool, String iWherePart,
			int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();

		if (iLimitCount > 0) {
			if (dbAccMainVoucher.getCount(iWherePart) > iLimitCount) {
				throw new UserException(
						-98, // 返回条数超过定义的数据量
						-1003, // 约定的错误级别,返回数据量过大
						"BLAccMainVoucher.queryCenterSize");
			}
		}

		initArr();

		strSqlStatement = new StringBuffer(
				" SELECT Count(VoucherNo) as VoucherNo,CenterCode,AccBookType,AccBookCode,YearMonth FROM AccMainVoucher WHERE ")
				.append(iWherePart).toString();
		// Same grouped count as above, read through findCenterSizeByConditions on the caller's
		// pool.
		schemas = dbAccMainVoucher.findCenterSizeByConditions(dbpool,
				strSqlStatement);
	}

	/**
	 * 根据条件按中心代码、营销服务代码、凭证类型、记账凭证类型、核算年月统计记账凭证数目
	 * 
	 * @param iWherePart
	 *            Where条件
	 * @exception Exception
	 */
	public void queryBranchSize(String iWherePart) throws UserException,
			Exception {
		queryBranchSize(iWherePart,
				Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT")
						.trim()));
	}

	public void queryBranchSize(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();

		if (iLimitCount > 0) {
			if (dbAccMainVoucher.getCount(iWherePart) > iLimitCount) {
				throw new UserException(
						-98, // 返回条数超过定义的数据量
						-1003, // 约定的错误级别,返回数据量过大
						"BLAccMainVoucher.queryBranchSize");
			}
		}

		initArr();

		// Adds BranchCode to the selected columns, so the grouping must include it and totals
		// split one level finer than in queryCenterSize; VoucherNo again carries the per-group
		// count.
		strSqlStatement = new StringBuffer(
				" SELECT Count(VoucherNo) as VoucherNo,CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth FROM AccMainVoucher WHERE ")
				.append(iWherePart).toString();
		schemas = dbAccMainVoucher.findBranchSizeByConditions(strSqlStatement);
	}

	public void queryBranchSize(DbPool dbpool, String iWherePart)
			throws UserException, Exception {
		queryBranchSize(dbpool, iWherePart,
				Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT")
						.trim()));
	}

	public void queryBranchSize(DbPool dbpool, String iWherePart,
			int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();

		if (iLimitCount > 0) {
			if (dbAccMainVoucher.getCount(iWherePart) > iLimitCount) {
				throw new UserException(
						-98, // 返回条数超过定义的数据量
						-1003, // 约定的错误级别,返回数据量过大
						"BLAccMainVoucher.queryBranchSize");
			}
		}

		initArr();

		strSqlStatement = new StringBuffer(
				" SELECT Count(VoucherNo) as VoucherNo,CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth FROM AccMainVoucher WHERE ")
				.append(iWherePart).toString();
		// Same branch-level count, run on the caller's pool.
		schemas = dbAccMainVoucher.findBranchSizeByConditions(dbpool,
				strSqlStatement);
	}

	/**
	 * 根据filter条件查找该核算年月中的记账凭证数目
	 * 
	 * @param dbpool
	 *            DataBase Pool
	 * @param strCenterCode
	 *            营销服务部代码
	 * @param strAccBookType
	 *            凭证类型
	 * @param strAccBookCode
	 *            记账凭证类型
	 * @param strAccYearMonth
	 *            会计期间开始期间
	 * @param strAccYearMonthEnd
	 *            会计期间截至期间
	 * @exception Exception
	 */
	public int getVoucherCount(DbPool dbpool, String strCenterCode,
			String strAccBookType, String strAccBookCode,
			String strAccYearMonth, String strAccYearMonthEnd)
			throws Exception {
		int intCount = 0;
		DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();
		DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
		DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();
		// Looks up the month-trace record for the starting year-month only; its AccMonthStat
		// decides which table is counted for the whole range.
		dbAccMonthTrace.getInfo(dbpool, strCenterCode, strAccBookType,
				strAccBookCode, strAccYearMonth);

		String strSQL = "";
		String strAccMonthStat = dbAccMonthTrace.getAccMonthStat();
		// Builds a condition on center, book type, book code and an inclusive year-month range;
		// BETWEEN compares the values as strings, so both bounds need the same fixed-width format
		// as the stored YEARMONTH.
		String strWherePart = new StringBuffer(" CENTERCODE='").append(
				strCenterCode).append("' AND ACCBOOKTYPE='").append(
				strAccBookType).append("' AND ACCBOOKCODE='").append(
				strAccBookCode).append("'").append(" AND YEARMONTH BETWEEN '")
				.append(strAccYearMonth).append("' AND '").append(
						strAccYearMonthEnd).append("'").toString();

		// A status of "3", "4" or "6" counts AccMainVoucher rows; any other status, the history
		// table AccMainVoucherHis is counted instead.
		if (strAccMonthStat.equals("3") || strAccMonthStat.equals("4")
				|| strAccMonthStat.equals("6")) {
			intCount = dbAccMainVoucher.getCount(dbpool, strWherePart);
		} else {
			intCount = dbAccMainVoucherHis.getCount(dbpool, strWherePart);
		}

		return intCount;
	}

	/**
	 * Opens a pool from DDCCDATASOURCE just for this count and closes it whether the count
	 * succeeds or throws; no transaction is started.
	 */
	public int getVoucherCount(String strCenterCode, String strAccBookType,
			String strAccBookCode, String strAccYearMonth,
			String strAccYearMonthEnd) throws Exception {
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			intCount = getVoucherCount(dbpool, strCenterCode, strAccBookType,
					strAccBookCode, strAccYearMonth, strAccYearMonthEnd);
			dbpool.close();
		} catch (Exception exception) {
			dbpool.close();
			throw exception;
		} finally {
			dbpool.close();
		}
		return intCount;
	}

	/**
	 * 使用jdbc的statement执行SQL，并获得返回数据，做过滤处理后，把他们放到这个类的schema里
	 * 
	 * @param strSQL
	 *            SQL statment
	 * @exception SQLException
	 * @exception Exception
	 */
	public void queryVoucher(String strSQL) throws Exception, SQLException, NamingException{
		// Runs queryVoucher on a pool of its own, without a transaction, and closes the pool on
		// success or error before rethrowing.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			queryVoucher(dbpool, strSQL);
			dbpool.close();
		} catch (SQLException se) {
			dbpool.close();
			throw se;
		} catch (Exception e) {
			dbpool.close();
			throw e;
		}

	}

	/**
	 * strSQL is a complete statement handed to findByConditions unchanged, unlike query, which
	 * adds the SELECT itself; no row cap is checked.
	 */
	public void queryVoucher(DbPool dbpool, String strSQL) throws SQLException,Exception {
		ResultSet rs = null;
		int i = 0;
		int j = 0;
		DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();

		AccMainVoucherSchema schema = null;
		AccMainVoucherSchema tempSchema = null;

		try {

			schemas = dbAccMainVoucher.findByConditions(dbpool, strSQL);

			// 返回数据的过滤条件
			if (getSize() > 1) {
				// Keeps the first record for each five-part key and removes every later one with
				// the same key; getSize() is read again on each pass because removals shrink the
				// list.
				for (i = 0; i < getSize(); i++) {
					schema = new AccMainVoucherSchema();

					schema = getArr(i);

					for (j = i + 1; j < getSize(); j++) {
						tempSchema = new AccMainVoucherSchema();

						tempSchema = getArr(j);

						if (tempSchema.getAccBookType().equals(
								schema.getAccBookType())
								&& tempSchema.getAccBookCode().equals(
										schema.getAccBookCode())
								&& tempSchema.getCenterCode().equals(
										schema.getCenterCode())
								&& tempSchema.getYearMonth().equals(
										schema.getYearMonth())
								&& tempSchema.getVoucherNo().equals(
										schema.getVoucherNo())) {
							// Stepping j back after a removal re-examines the record that slid
							// into slot j. Example: with A, B, A2, C where A2 shares A's key, i=0
							// removes A2 at j=2, j drops to 1, the next check is C at index 2, and
							// the list ends as A, B, C.
							schemas.remove(j);
							j--;
						}
					}
				}
			}

		} catch (SQLException se) {
			// The message goes to standard output and the same exception is rethrown unchanged.
			System.out.println(se.getMessage());
			throw se;
		} catch (Exception e) {
			System.out.println(e.getMessage());
			throw e;
		}

	}

	/**
	 * 根据条件进行查询，并定义返回数据的最大记录数,返回的记录数是选定的中心代码、凭证类型、记账凭证类型、核算年月明细
	 * 
	 * @param iWherePart
	 *            Where条件
	 * @exception Exception
	 */

	public void queryCAuxNumber(String iWherePart) throws UserException,
			Exception {
		queryCAuxNumber(iWherePart,
				Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT")
						.trim()));
	}

	public void queryCAuxNumber(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();

		if (iLimitCount > 0) {
			if (dbAccMainVoucher.getCount(iWherePart) > iLimitCount) {
				throw new UserException(
						-98, // 返回条数超过定义的数据量
						-1003, // 约定的错误级别,返回数据量过大
						"BLAccMainVoucher.queryCAuxNumber");
			}
		}

		initArr();

		// Sums AuxNumber per group under the alias AuxNumber, so each returned record's AuxNumber
		// is a group total; as with the count queries, iWherePart must supply the matching GROUP
		// BY.
		strSqlStatement = new StringBuffer(
				" SELECT sum (AuxNumber) as AuxNumber,CenterCode,AccBookType,AccBookCode,YearMonth FROM AccMainVoucher WHERE ")
				.append(iWherePart).toString();
		schemas = dbAccMainVoucher.findCAuxNumberByConditions(strSqlStatement);
	}

	public void queryCAuxNumber(DbPool dbpool, String iWherePart)
			throws UserException, Exception {
		queryCAuxNumber(dbpool, iWherePart,
				Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT")
						.trim()));
	}

	public void queryCAuxNumber(DbPool dbpool, String iWherePart,
			int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();

		if (iLimitCount > 0) {
			if (dbAccMainVoucher.getCount(iWherePart) > iLimitCount) {
				throw new UserException(
						-98, // 返回条数超过定义的数据量
						-1003, // 约定的错误级别,返回数据量过大
						"BLAccMainVoucher.queryCAuxNumber");
			}
		}

		initArr();

		strSqlStatement = new StringBuffer(
				" SELECT sum (AuxNumber) as AuxNumber,CenterCode,AccBookType,AccBookCode,YearMonth FROM AccMainVoucher WHERE ")
				.append(iWherePart).toString();
		schemas = dbAccMainVoucher.findCAuxNumberByConditions(dbpool,
				strSqlStatement);
	}

	/**
	 * 根据条件进行查询，并定义返回数据的最大记录数,返回的记录数是按照选定的中心代码、营销服务代码、凭证类型、记账凭证类型、核算年月明细
	 * 
	 * @param iWherePart
	 *            Where条件
	 * @exception Exception
	 */

	public void queryBAuxNumber(String iWherePart) throws UserException,
			Exception {
		queryBAuxNumber(iWherePart,
				Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT")
						.trim()));
	}

	public void queryBAuxNumber(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();

		if (iLimitCount > 0) {
			if (dbAccMainVoucher.getCount(iWherePart) > iLimitCount) {
				throw new UserException(
						-98, // 返回条数超过定义的数据量
						-1003, // 约定的错误级别,返回数据量过大
						"BLAccMainVoucher.queryBAuxNumber");
			}
		}

		initArr();

		// Same sum with BranchCode added to the selected and grouped columns.
		strSqlStatement = new StringBuffer(
				" SELECT sum (AuxNumber) as AuxNumber,CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth FROM AccMainVoucher WHERE ")
				.append(iWherePart).toString();
		schemas = dbAccMainVoucher.findBAuxNumberByConditions(strSqlStatement);
	}

	public void queryBAuxNumber(DbPool dbpool, String iWherePart)
			throws UserException, Exception {
		queryBAuxNumber(dbpool, iWherePart,
				Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT")
						.trim()));
	}

	public void queryBAuxNumber(DbPool dbpool, String iWherePart,
			int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();

		if (iLimitCount > 0) {
			if (dbAccMainVoucher.getCount(iWherePart) > iLimitCount) {
				throw new UserException(
						-98, // 返回条数超过定义的数据量
						-1003, // 约定的错误级别,返回数据量过大
						"BLAccMainVoucher.queryBAuxNumber");
			}
		}

		initArr();

		strSqlStatement = new StringBuffer(
				" SELECT sum (AuxNumber) as AuxNumber,CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth FROM AccMainVoucher WHERE ")
				.append(iWherePart).toString();
		schemas = dbAccMainVoucher.findBAuxNumberByConditions(dbpool,
				strSqlStatement);
	}

	/**
	 * 查询与明细凭证关联的记账凭证数目，并累计辅助核算数量
	 * 
	 * @param iWherePart
	 *            Where条件
	 * @exception Exception
	 * @return int 记账凭证数目
	 */

	public int getArticleVoucherCount(String iWherePart) throws UserException,
			Exception {
		int voucherCount = 0;
		String strSQL = "";
		DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();

		try {
			// Clears the list, then fills it with the distinct main vouchers that have at least
			// one AccSubVoucher row with the same five-part key; iWherePart may refer to the
			// aliases A and B, and no row cap is applied.
			initArr();
			strSQL = new StringBuffer(
					"SELECT DISTINCT A.* FROM AccMainVoucher A,AccSubVoucher B WHERE A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth AND A.VoucherNo=B.VoucherNo AND ")
					.append(iWherePart).toString();
			schemas = dbAccMainVoucher.findByConditions(strSQL);
			voucherCount = getSize();
			// auxCount is set back to 0 only when nothing is found; otherwise each voucher's
			// AuxNumber is added to what earlier calls left. Example: two calls each finding
			// vouchers with AuxNumber 2 and 3 leave auxCount at 10. An AuxNumber that does not
			// parse as an int throws NumberFormatException partway, leaving a partial sum.
			if (voucherCount == 0) {
				auxCount = 0;
			}
			for (int i = 0; i < this.getSize(); i++) {
				auxCount = auxCount + Integer.parseInt(this.getArr(i).getAuxNumber());
			}
		} catch (Exception e) {
			throw e;
		}
		return voucherCount;
	}

	/**
	 * 根据SQL语句查询记录数
	 * 
	 * @param iSQL
	 *            SQL语句
	 * @exception Exception
	 * @return int return记录数
	 */
	public int getNoDutyVoucherCount(String iSQL) throws UserException,
			Exception {
		int voucherCount = 0;
		DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();

		try {
			// The list is emptied and stays empty; only the count produced from the full SQL text
			// in iSQL is returned.
			initArr();
			voucherCount = dbAccMainVoucher.findCountByConditions(iSQL);
		} catch (Exception e) {
			throw e;
		}
		return voucherCount;
	}

	/**
	 * 返回辅助核算数量
	 * 
	 * @return int returnSize 数量
	 */
	public int getArticleVoucherAuxCount() {
		// Returns the total left by getArticleVoucherCount calls on this object, or 0 if none has
		// run.
		return auxCount;
	}

	/**
	 * 根据传入的历史记账凭证信息生成记账凭证信息
	 * 
	 * @param iAccMainVoucherHisSchema
	 *            历史记账凭证信息
	 * @return AccMainVoucherSchema 记账凭证信息
	 */
	public AccMainVoucherSchema evaluate(
			AccMainVoucherHisSchema iAccMainVoucherHisSchema) throws Exception {
		// Copies the history fields one-to-one into a new record; nothing is written to the
		// database or added to the list, so a caller wanting it stored must pass it to setArr and
		// call save.
		AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();

		accMainVoucherSchema.setVoucherType(iAccMainVoucherHisSchema
				.getVoucherType());
		accMainVoucherSchema.setGenerateWay(iAccMainVoucherHisSchema
				.getGenerateWay());
		accMainVoucherSchema.setCenterCode(iAccMainVoucherHisSchema
				.getCenterCode());
		accMainVoucherSchema.setBranchCode(iAccMainVoucherHisSchema
				.getBranchCode());
		accMainVoucherSchema.setAccBookType(iAccMainVoucherHisSchema
				.getAccBookType());
		accMainVoucherSchema.setAccBookCode(iAccMainVoucherHisSchema
				.getAccBookCode());
		accMainVoucherSchema.setYearMonth(iAccMainVoucherHisSchema
				.getYearMonth());
		accMainVoucherSchema
				.setVoucherNo(iAccMainVoucherHisSchema.getVoucherNo());
		accMainVoucherSchema.setVoucherDate(iAccMainVoucherHisSchema
				.getVoucherDate());
		accMainVoucherSchema
				.setAuxNumber(iAccMainVoucherHisSchema.getAuxNumber());
		accMainVoucherSchema.setOperatorBranch(iAccMainVoucherHisSchema
				.getOperatorBranch());
		accMainVoucherSchema.setOperatorCode(iAccMainVoucherHisSchema
				.getOperatorCode());
		accMainVoucherSchema.setApproverBranch(iAccMainVoucherHisSchema
				.getApproverBranch());
		accMainVoucherSchema.setApproverCode(iAccMainVoucherHisSchema
				.getApproverCode());
		accMainVoucherSchema.setGeneBranch(iAccMainVoucherHisSchema
				.getGeneBranch());
		accMainVoucherSchema.setGeneCode(iAccMainVoucherHisSchema.getGeneCode());
		accMainVoucherSchema.setApproveDate(iAccMainVoucherHisSchema
				.getApproveDate());
		accMainVoucherSchema.setGeneDate(iAccMainVoucherHisSchema.getGeneDate());
		accMainVoucherSchema.setVoucherFlag(iAccMainVoucherHisSchema
				.getVoucherFlag());
		// ErrorReason is reset here rather than copied from the history record.
		accMainVoucherSchema.setErrorReason("");
		accMainVoucherSchema.setFlag(iAccMainVoucherHisSchema.getFlag());

		return accMainVoucherSchema;
	}

	public static void main(String[] args) {

	}
}
