/*
 * Holds a list of AccNoDutyBackSum row schemas and reads or writes them for the caller. query
 * selects whole rows by a WHERE condition, while querySum hands a complete SQL statement to
 * findSumByConditions. save inserts the whole list in one transaction, and delete removes rows
 * without touching the list.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccNoDutyBackSum;
import com.sylarix.account.schema.AccNoDutyBackSumSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccNoDutyBackSum {
	/**
	 * Replaced by each query and querySum call. save inserts its current contents.
	 */
	private Vector schemas;

	public BLAccNoDutyBackSum() {
		schemas = new Vector();
	}

	public void initArr() throws Exception {
		schemas = new Vector();
	}

	public void setArr(AccNoDutyBackSumSchema iAccNoDutyBackSumSchema)
			throws Exception {
		try {
			schemas.add(iAccNoDutyBackSumSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	public AccNoDutyBackSumSchema getArr(int i) throws Exception {
		AccNoDutyBackSumSchema rSchema = null;
		try {
			rSchema = (AccNoDutyBackSumSchema) schemas.get(i);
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
		DBAccNoDutyBackSum dbAccNoDutyBackSum = new DBAccNoDutyBackSum();
		// A limit of zero or less skips the count query. Otherwise, exceeding the limit throws
		// UserException before the list is cleared.
		if (iLimitCount > 0
				&& dbAccNoDutyBackSum.getCount(iWherePart) > iLimitCount) {
			throw new UserException(
					-98,
					-1003,
					"BLAccNoDutyBackSum.query");
		}
		this.initArr();
		// iWherePart is appended verbatim after WHERE, so it must be a complete condition.
		strSqlStatement = new StringBuffer(" SELECT * FROM AccNoDutyBackSum WHERE ").append(iWherePart).toString();
		schemas = dbAccNoDutyBackSum.findByConditions(strSqlStatement);
	}

	public void query(DbPool dbpool, String iWherePart) throws UserException,
			Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * The row fetch uses the caller's pool, but the count check does not.
	 */
	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccNoDutyBackSum dbAccNoDutyBackSum = new DBAccNoDutyBackSum();
		if (iLimitCount > 0
				&& dbAccNoDutyBackSum.getCount(iWherePart) > iLimitCount) {
			throw new UserException(
					-98,
					-1003,
					"BLAccNoDutyBackSum.query");
		}
		this.initArr();
		strSqlStatement = new StringBuffer(" SELECT * FROM AccNoDutyBackSum WHERE ").append(iWherePart).toString();
		schemas = dbAccNoDutyBackSum.findByConditions(dbpool, strSqlStatement);
	}

	/**
	 * Opens no transaction itself. The caller's pool decides whether rows inserted before a
	 * failure are kept.
	 */
	public void save(DbPool dbpool) throws Exception {
		DBAccNoDutyBackSum dbAccNoDutyBackSum = new DBAccNoDutyBackSum();
		int i = 0;
		for (i = 0; i < schemas.size(); i++) {
			dbAccNoDutyBackSum.setSchema((AccNoDutyBackSumSchema) schemas
					.get(i));
			dbAccNoDutyBackSum.insert(dbpool);
		}
	}

	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		// Uses its own connection on DDCCDATASOURCE, committing all inserts together or rolling
		// all of them back.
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

	public void querySum(String strSQL) throws UserException, Exception {
		// Passes limit 0, so no count check runs.
		querySum(strSQL, 0);
	}

	public void querySum(String strSQL, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccNoDutyBackSum dbAccNoDutyBackSum = new DBAccNoDutyBackSum();
		if (iLimitCount > 0
				&& dbAccNoDutyBackSum.getCount(strSQL) > iLimitCount) {
			throw new UserException(
					-98,
					-1003,
					"BLAccNoDutyDrawSum.query");
		}
		this.initArr();
		// strSQL is the full statement here, not a WHERE fragment.
		schemas = dbAccNoDutyBackSum.findSumByConditions(strSQL);
	}

	public void delete(String iWherePart) throws Exception {
		String strSqlStatement = "";
		DBAccNoDutyBackSum dbAccNoDutyBackSum = new DBAccNoDutyBackSum();
		// Deletes in the table only. The in-memory list is left as it is.
		strSqlStatement = new StringBuffer(" DELETE FROM AccNoDutyBackSum WHERE ").append(iWherePart).toString();
		dbAccNoDutyBackSum.deleteByConditions(strSqlStatement);
	}

	public static void main(String[] args) {
	}

}
