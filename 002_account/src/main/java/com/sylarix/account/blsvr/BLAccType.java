/*
 * Holds a list of AccTypeSchema records that is loaded from or written to the AccType table
 * through DBAccType. Each query replaces the list with the matching rows. Before loading, a query
 * can refuse a result whose row count is above a limit. Save inserts every held record, either on
 * a caller's pool or in its own transaction.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccType;
import com.sylarix.account.schema.AccTypeSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccType {
	/**
	 * Query replaces this list as a whole, while setArr appends one element to it.
	 */
	private Vector schemas = new Vector();

	public BLAccType() {
	}

	public void initArr() throws Exception {
		schemas = new Vector();
	}

	public void setArr(AccTypeSchema iAccTypeSchema) throws Exception {
		try {
			schemas.add(iAccTypeSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	public AccTypeSchema getArr(int index) throws Exception {
		AccTypeSchema accTypeSchema = null;
		try {
			accTypeSchema = (AccTypeSchema) schemas.get(index);
			return accTypeSchema;
		} catch (Exception e) {
			throw e;
		}
	}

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

	public void query(String iWherePart) throws UserException, Exception {
		// The default limit is read from the QUERY_LIMIT_COUNT property and then trimmed and
		// parsed, so a non-numeric value throws NumberFormatException.
		query(iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	public void query(String iWherePart, int iLimitCount) throws UserException,
			Exception {
		String strSqlStatement = "";
		DBAccType dbAccType = new DBAccType();

		// A limit of zero or less skips the count and loads every match. With a limit of 100 and
		// 150 matching rows, it throws before any row is read.
		if (iLimitCount > 0
				&& dbAccType.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003,
					"BLAccType.query");
		}

		// Clearing the list first means a failing select leaves it empty rather than holding the
		// previous result.
		initArr();

		// iWherePart follows WHERE exactly as given, with no escaping, so it must be a complete
		// condition.
		strSqlStatement += " SELECT * FROM AccType "
				+ " WHERE " + iWherePart;

		schemas = dbAccType.findByConditions(strSqlStatement);
	}

	public void query(DbPool dbpool, String iWherePart) throws UserException,
			Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccType dbAccType = new DBAccType();

		if (iLimitCount > 0
				&& dbAccType.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003,
					"BLAccType.query");
		}

		initArr();

		strSqlStatement += " SELECT * FROM AccType "
				+ " WHERE " + iWherePart;

		schemas = dbAccType.findByConditions(dbpool, strSqlStatement);
	}

	public void save(DbPool dbpool) throws Exception {
		DBAccType dbAccType = new DBAccType();
		int i = 0;

		// Issues one insert per element on the caller's pool and manages no transaction; an empty
		// list inserts nothing.
		for (i = 0; i < schemas.size(); i++) {
			dbAccType.setSchema((AccTypeSchema) schemas.get(i));
			dbAccType.insert(dbpool);
		}
	}

	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		// The inserts commit together, and the first failure rolls all of them back before the
		// exception is rethrown.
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

	public static void main(String[] args) {
		
	}
}
