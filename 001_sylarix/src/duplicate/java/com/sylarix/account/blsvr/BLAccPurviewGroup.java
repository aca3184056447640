/*
 * Holds a list of AccPurviewGroup schema records in memory, fills it from the AccPurviewGroup
 * table through DBAccPurviewGroup, and writes it back as inserts. query builds a SELECT from the
 * caller's WHERE clause, can refuse when more rows match than a positive limit, and replaces the
 * list with the rows found. save inserts each listed record in list order. The save that takes no
 * pool opens its own pool on DDCCDATASOURCE and runs every insert in one transaction, while
 * save(DbPool) leaves the transaction to the caller.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccPurviewGroup;
import com.sylarix.account.schema.AccPurviewGroupSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * <p>
 * Title: BLAccPurviewGroup.java
 * </p>
 * <p>
 * Description: 权限组别定义类
 * </p>
 * 
 */
public class BLAccPurviewGroup {
	/**
	 * This is the shared working list: setArr appends to it, remove drops one entry, query
	 * replaces it wholesale, and save inserts what it holds.
	 */
	private Vector schemas = new Vector();

	public BLAccPurviewGroup() {
	}

	public void initArr() throws Exception {
		schemas = new Vector();
	}

	public void setArr(AccPurviewGroupSchema iAccPurviewGroupSchema)
			throws Exception {
		try {
			schemas.add(iAccPurviewGroupSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	public AccPurviewGroupSchema getArr(int index) throws Exception {
		AccPurviewGroupSchema iAccPurviewGroupSchema = null;
		try {
			iAccPurviewGroupSchema = (AccPurviewGroupSchema) schemas.get(index);
			return iAccPurviewGroupSchema;
		} catch (Exception e) {
			throw e;
		}
	}

	public void remove(int index) throws Exception {
		try {
			// Vector.remove shifts later elements left, so after index 2 is removed, the former
			// index 3 is found at 2 and getSize drops by one.
			schemas.remove(index);
		} catch (Exception e) {
			throw e;
		}
	}

	public int getSize() throws Exception {
		return schemas.size();
	}

	/**
	 * 查询全部(IWherePart)
	 * 
	 * @param iWherePart
	 * @exception UserException
	 * 
	 */
	public void query(String iWherePart) throws UserException, Exception {
		// QUERY_LIMIT_COUNT is read, trimmed and parsed on every call; a non-numeric setting
		// throws NumberFormatException.
		query(iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	public void query(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccPurviewGroup dbAccPurviewGroup = new DBAccPurviewGroup();
		// Limits of zero or less disable the check. A match count above a positive limit throws,
		// and the earlier list stays as it was; for example, a limit of 200 rejects 201 rows but
		// accepts 200.
		if (iLimitCount > 0) {
			if (dbAccPurviewGroup.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003,
						"BLAccPurviewGroup.query");
			}
		}
		// The list is reset before the fetch, so a failed findByConditions leaves it empty rather
		// than holding the previous results.
		initArr();
		strSqlStatement = (new StringBuffer(
				" SELECT * FROM AccPurviewGroup WHERE ")).append(iWherePart)
				.toString();
		schemas = dbAccPurviewGroup.findByConditions(strSqlStatement);

		return;
	}

	public void query(DbPool dbpool, String iWherePart) throws UserException,
			Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 查询全部(DBPool,iWherePart)
	 * 
	 * @param dbpool
	 * @param iWherePart
	 * @exception UserException
	 * 
	 */
	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccPurviewGroup dbAccPurviewGroup = new DBAccPurviewGroup();
		if (iLimitCount > 0) {
			if (dbAccPurviewGroup.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003,
						"BLAccPurviewGroup.query");
			}
		}
		initArr();
		strSqlStatement = (new StringBuffer(
				" SELECT * FROM AccPurviewGroup WHERE ")).append(iWherePart)
				.toString();
		schemas = dbAccPurviewGroup.findByConditions(dbpool, strSqlStatement);
		return;
	}

	/**
	 * 数据保存(DBPool)
	 * 
	 * @param dbpool
	 * @exception Exception
	 * 
	 */
	public void save(DbPool dbpool) throws Exception {
		DBAccPurviewGroup dbAccPurviewGroup = new DBAccPurviewGroup();
		int i = 0;
		// Records are inserted in list order through one reused DB object, and each is loaded into
		// it by setSchema first.
		for (i = 0; i < schemas.size(); i++) {
			dbAccPurviewGroup.setSchema((AccPurviewGroupSchema) schemas
					.elementAt(i));
			dbAccPurviewGroup.insert(dbpool);
		}
	}

	/**
	 * 数据保存
	 * 
	 * @exception Exception
	 * 
	 */
	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// One transaction covers every insert, so any failure rolls them all back; the
			// exception then reaches the caller after the pool is closed in finally.
			dbpool.beginTransaction();
			save(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
		return;
	}

	public static void main(String args[]) {
	}
}
