/*
 * Loads, edits and stores a list of AccReceiptManageSchema rows for the AccReceiptManage table,
 * with DBAccReceiptManage doing the SQL work. A query first checks how many rows match and throws
 * when a positive limit is exceeded. Only then does it swap in the fetched rows. Saving inserts
 * each held row, either within a transaction the caller already opened or within one that save()
 * opens on the DDCCDATASOURCE data source.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccReceiptManage;
import com.sylarix.account.schema.AccReceiptManageSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccReceiptManage{
	/**
	 * Every method shares this list. The query methods replace it outright rather than appending
	 * to it.
	 */
	private Vector schemas = new Vector();
	public BLAccReceiptManage() {
	}
	public void initArr() throws Exception {
		schemas = new Vector();
	}

	public void setArr(AccReceiptManageSchema iAccReceiptManageSchema) throws Exception {
		try {
			schemas.add(iAccReceiptManageSchema);
		}
		catch (Exception e) {
			throw e;
		}
	}

	public AccReceiptManageSchema getArr(int index) throws Exception {
		AccReceiptManageSchema accReceiptManageSchema = null;
		try {
			accReceiptManageSchema = (AccReceiptManageSchema) schemas.get(index);
			return accReceiptManageSchema;
		}
		catch (Exception e) {
			throw e;
		}
	}

    public void remove(int index) throws Exception {
        try {
            schemas.remove(index);
        }
        catch (Exception e) {
            throw e;
        }
    }
	public int getSize() throws Exception {
		return schemas.size();
	}

	public void query(String iWherePart) throws UserException, Exception {
		// Falls back to the QUERY_LIMIT_COUNT setting as the row limit; surrounding whitespace is
		// trimmed before parseInt.
		query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccReceiptManage dbAccReceiptManage = new DBAccReceiptManage();
		// Non-positive limits disable the check. Because the check precedes initArr, rejected
		// queries keep the previously held rows.
		if (iLimitCount > 0) {
			if (dbAccReceiptManage.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003, "BLAccReceiptManage.query");
			}
		}
		initArr();
		// The condition text is concatenated after WHERE unchanged, so the caller supplies
		// well-formed SQL, for example "1=1" to match everything.
		strSqlStatement = new StringBuffer(" SELECT * FROM AccReceiptManage WHERE ").append(iWherePart).toString();
		schemas = dbAccReceiptManage.findByConditions(strSqlStatement);
	}

	public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccReceiptManage dbAccReceiptManage = new DBAccReceiptManage();
		// Only the fetch below goes through dbpool; the count check calls getCount without the
		// pool.
		if (iLimitCount > 0) {
			if (dbAccReceiptManage.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003, "BLAccReceiptManage.query");
			}
		}
		initArr();
		strSqlStatement = new StringBuffer(" SELECT * FROM AccReceiptManage WHERE ").append(iWherePart).toString();
		schemas = dbAccReceiptManage.findByConditions(dbpool, strSqlStatement);
	}

	public void save(DbPool dbpool) throws Exception {
		DBAccReceiptManage dbAccReceiptManage = new DBAccReceiptManage();
		int i = 0;
		// One DB object is refilled for each row. An exception from insert stops the loop, and
		// rows inserted before it stay pending in the caller's transaction.
		for (i = 0; i < schemas.size(); i++) {
			dbAccReceiptManage.setSchema((AccReceiptManageSchema) schemas.get(i));
			dbAccReceiptManage.insert(dbpool);
		}
	}

	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			save(dbpool);
			dbpool.commitTransaction();
		}
		catch (Exception e) {
			// The rollback undoes every insert from this call, then the original exception is
			// rethrown. The pool is closed in finally either way.
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	public static void main(String[] args) {

	}
}
