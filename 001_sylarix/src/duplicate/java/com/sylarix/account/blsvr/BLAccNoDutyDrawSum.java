/*
 * Holds a list of AccNoDutyDrawSum row schemas and moves them between the caller and the table.
 * query selects whole rows by a WHERE condition, while querySum passes a complete SQL statement to
 * findSumByConditions. save inserts every listed row in one transaction, and delete removes rows
 * directly.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccNoDutyDrawSum;
import com.sylarix.account.schema.AccNoDutyDrawSumSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccNoDutyDrawSum {
	/**
	 * Replaced by each query and querySum call. save writes whatever it holds at that moment.
	 */
	private Vector schemas;

	public BLAccNoDutyDrawSum() {
		schemas = new Vector();
	}

	public void initArr() throws Exception {
		schemas = new Vector();
	}

	public void setArr(AccNoDutyDrawSumSchema iAccNoDutyDrawSumSchema)
			throws Exception {
		try {
			schemas.add(iAccNoDutyDrawSumSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	public AccNoDutyDrawSumSchema getArr(int i) throws Exception {
		AccNoDutyDrawSumSchema rSchema = null;
		try {
			rSchema = (AccNoDutyDrawSumSchema) schemas.get(i);
		} catch (Exception e) {
			throw e;
		}
		return rSchema;
	}

	public void remove(int i) throws Exception {
		try {
			schemas.remove(i);
		} catch (Exception e) {
			throw e;
		}
	}

	public int getSize() throws Exception {
		return schemas.size();
	}

	public void query(String iWherePart) throws UserException, Exception {
		query(iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	public void query(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccNoDutyDrawSum dbAccNoDutyDrawSum = new DBAccNoDutyDrawSum();
		// A limit of zero or less skips the count query. Otherwise, more matching rows than the
		// limit throws UserException and leaves the list unchanged.
		if (iLimitCount > 0
				&& dbAccNoDutyDrawSum.getCount(iWherePart) > iLimitCount) {
			throw new UserException(
					-98,
					-1003,
					"BLAccNoDutyDrawSum.query");
		}
		this.initArr();
		// iWherePart is appended verbatim after WHERE, so it must be a complete condition.
		strSqlStatement = new StringBuffer(" SELECT * FROM AccNoDutyDrawSum WHERE ").append(iWherePart).toString();
		schemas = dbAccNoDutyDrawSum.findByConditions(strSqlStatement);
	}

	public void query(DbPool dbpool, String iWherePart) throws UserException,
			Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * The row fetch runs on the caller's pool, but the count check does not.
	 */
	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccNoDutyDrawSum dbAccNoDutyDrawSum = new DBAccNoDutyDrawSum();
		if (iLimitCount > 0
				&& dbAccNoDutyDrawSum.getCount(iWherePart) > iLimitCount) {
			throw new UserException(
					-98,
					-1003,
					"BLAccNoDutyDrawSum.query");
		}
		this.initArr();
		strSqlStatement = new StringBuffer(" SELECT * FROM AccNoDutyDrawSum WHERE ").append(iWherePart).toString();
		schemas = dbAccNoDutyDrawSum.findByConditions(dbpool, strSqlStatement);
	}

	public void querySum(String strSQL) throws UserException, Exception {
		// Passes limit 0, so every result of strSQL is loaded without a count check.
		querySum(strSQL, 0);
	}

	public void querySum(String strSQL, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccNoDutyDrawSum dbAccNoDutyDrawSum = new DBAccNoDutyDrawSum();
		if (iLimitCount > 0
				&& dbAccNoDutyDrawSum.getCount(strSQL) > iLimitCount) {
			throw new UserException(
					-98,
					-1003,
					"BLAccNoDutyDrawSum.query");
		}
		this.initArr();
		// strSQL is run as given, so it must be a full SELECT rather than a WHERE fragment.
		schemas = dbAccNoDutyDrawSum.findSumByConditions(strSQL);
	}

	/**
	 * Opens no transaction itself. On a failed insert, earlier rows stay in the caller's
	 * transaction.
	 */
	public void save(DbPool dbpool) throws Exception {
		DBAccNoDutyDrawSum dbAccNoDutyDrawSum = new DBAccNoDutyDrawSum();
		int i = 0;
		for (i = 0; i < schemas.size(); i++) {
			dbAccNoDutyDrawSum.setSchema((AccNoDutyDrawSumSchema) schemas
					.get(i));
			dbAccNoDutyDrawSum.insert(dbpool);
		}
	}

	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		// Opens its own DDCCDATASOURCE connection, so all inserts commit together or are rolled
		// back.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			this.save(dbpool);
			dbpool.commitTransaction();

		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	public void delete(String iWherePart) throws Exception {
		String strSqlStatement = "";
		DBAccNoDutyDrawSum dbAccNoDutyDrawSum = new DBAccNoDutyDrawSum();
		// Deletes in the table only, without changing the in-memory list.
		strSqlStatement = new StringBuffer(" DELETE FROM AccNoDutyDrawSum WHERE ").append(iWherePart).toString();
		dbAccNoDutyDrawSum.deleteByConditions(strSqlStatement);
	}

	public static void main(String[] args) {
	}

}
