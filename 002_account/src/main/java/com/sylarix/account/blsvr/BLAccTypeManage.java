/*
 * Keeps an in-memory list of AccTypeManageSchema records and moves them to and from the
 * AccTypeManage table through DBAccTypeManage. The query overloads differ only in whether
 * DBAccTypeManage gets a caller's pool. Overloads without a limit take it from the
 * QUERY_LIMIT_COUNT property. Save writes the list as inserts, either on a given pool or inside a
 * transaction it opens itself.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccTypeManage;
import com.sylarix.account.schema.AccTypeManageSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccTypeManage {
	/**
	 * Elements are AccTypeManageSchema; getArr casts them back, and a query overwrites the whole
	 * list.
	 */
	private Vector schemas = new Vector();

	public BLAccTypeManage() {
	}

	public void initArr() throws Exception {
		schemas = new Vector();
	}

	public void setArr(AccTypeManageSchema iAccTypeManageSchema) throws Exception {
		try {
			schemas.add(iAccTypeManageSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	public AccTypeManageSchema getArr(int index) throws Exception {
		AccTypeManageSchema accTypeManageSchema = null;
		try {
			accTypeManageSchema = (AccTypeManageSchema) schemas.get(index);
			return accTypeManageSchema;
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
		// The limit property is trimmed and parsed on every call, so a missing or non-numeric
		// value makes the query throw before the database is touched.
		query(iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	public void query(String iWherePart, int iLimitCount) throws UserException,
			Exception {
		String strSqlStatement = "";
		DBAccTypeManage dbAccTypeManage = new DBAccTypeManage();

		if (iLimitCount > 0
				&& dbAccTypeManage.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003,
					"BLAccTypeManage.query");
		}

		initArr();

		strSqlStatement += " SELECT * FROM AccTypeManage "
				+ " WHERE " + iWherePart;

		schemas = dbAccTypeManage.findByConditions(strSqlStatement);
	}

	public void query(DbPool dbpool, String iWherePart) throws UserException,
			Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccTypeManage dbAccTypeManage = new DBAccTypeManage();

		// The count runs only when the limit is positive. For example, a limit of 50 with 51
		// matching rows raises a UserException, while a limit of 0 loads all 51.
		if (iLimitCount > 0
				&& dbAccTypeManage.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003,
					"BLAccTypeManage.query");
		}

		// Emptied before the select, so if findByConditions throws, the list is left empty and not
		// stale.
		initArr();

		// The caller's condition is appended verbatim after WHERE.
		strSqlStatement += " SELECT * FROM AccTypeManage "
				+ " WHERE " + iWherePart;

		schemas = dbAccTypeManage.findByConditions(dbpool, strSqlStatement);
	}

	/**
	 * Inserts the elements in list order on the supplied pool. Committing, rolling back and
	 * closing are left to the caller.
	 */
	public void save(DbPool dbpool) throws Exception {
		DBAccTypeManage dbAccTypeManage = new DBAccTypeManage();
		int i = 0;

		for (i = 0; i < schemas.size(); i++) {
			dbAccTypeManage.setSchema((AccTypeManageSchema) schemas.get(i));
			dbAccTypeManage.insert(dbpool);
		}
	}

	/**
	 * Opens a pool on the DDCCDATASOURCE data source, commits all inserts at once or rolls back on
	 * any exception, and always closes the pool.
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

	public static void main(String[] args) {
		
	}
}
