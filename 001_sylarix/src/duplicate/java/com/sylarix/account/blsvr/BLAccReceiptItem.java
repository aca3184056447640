/*
 * Keeps an in-memory list of AccReceiptItemSchema rows and moves it to and from the AccReceiptItem
 * table through DBAccReceiptItem. The query methods replace the list with the rows that match a
 * caller's condition, and refuse when more rows match than a limit allows. The save methods insert
 * every listed row. save(DbPool) runs inside the caller's transaction, while save() opens its own
 * pool and then commits or rolls back.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccReceiptItem;
import com.sylarix.account.schema.AccReceiptItemSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccReceiptItem{
	/**
	 * A raw Vector, so getArr and save cast each element back to AccReceiptItemSchema.
	 */
	private Vector schemas = new Vector();
	public BLAccReceiptItem() {
	}
	public void initArr() throws Exception {
		schemas = new Vector();
	}

	public void setArr(AccReceiptItemSchema iAccReceiptItemSchema) throws Exception {
		try {
			schemas.add(iAccReceiptItemSchema);
		}
		catch (Exception e) {
			throw e;
		}
	}

	public AccReceiptItemSchema getArr(int index) throws Exception {
		AccReceiptItemSchema accReceiptItemSchema = null;
		try {
			accReceiptItemSchema = (AccReceiptItemSchema) schemas.get(index);
			return accReceiptItemSchema;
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
		// The default limit is the QUERY_LIMIT_COUNT property, trimmed and then parsed; a
		// non-numeric value throws NumberFormatException before any database call.
		query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccReceiptItem dbAccReceiptItem = new DBAccReceiptItem();
		// A limit of zero or less skips the count entirely. The count runs before initArr, so an
		// over-limit UserException leaves the current list as it was. With a limit of 500, 501
		// matching rows throw and 500 rows load.
		if (iLimitCount > 0) {
			if (dbAccReceiptItem.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003, "BLAccReceiptItem.query");
			}
		}
		initArr();
		// iWherePart is placed verbatim after WHERE, so it must be a complete condition and not an
		// empty string.
		strSqlStatement = new StringBuffer(" SELECT * FROM AccReceiptItem WHERE ").append(iWherePart).toString();
		schemas = dbAccReceiptItem.findByConditions(strSqlStatement);
	}

	public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccReceiptItem dbAccReceiptItem = new DBAccReceiptItem();
		if (iLimitCount > 0) {
			if (dbAccReceiptItem.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003, "BLAccReceiptItem.query");
			}
		}
		initArr();
		strSqlStatement = new StringBuffer(" SELECT * FROM AccReceiptItem WHERE ").append(iWherePart).toString();
		schemas = dbAccReceiptItem.findByConditions(dbpool, strSqlStatement);
	}

	public void save(DbPool dbpool) throws Exception {
		DBAccReceiptItem dbAccReceiptItem = new DBAccReceiptItem();
		int i = 0;
		// Inserts in list order through one reused DB object. The first failing insert throws and
		// ends the loop, and commit or rollback is left to whoever owns the pool's transaction.
		for (i = 0; i < schemas.size(); i++) {
			dbAccReceiptItem.setSchema((AccReceiptItemSchema) schemas.get(i));
			dbAccReceiptItem.insert(dbpool);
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
			// Any failure in the inserts or in the commit rolls back the whole batch before the
			// error is rethrown. The finally block closes the pool on both paths.
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	public static void main(String[] args) {

	}
}
