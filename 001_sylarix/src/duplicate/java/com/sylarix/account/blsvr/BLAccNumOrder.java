/*
 * Holds a list of AccNumOrder schema records in memory and moves it between that list and the
 * AccNumOrder table through DBAccNumOrder. The query methods build a SELECT from a WHERE clause
 * the caller supplies. When a positive limit is given, they refuse if more rows match than that
 * limit, and otherwise replace the list with the rows found. save inserts every listed record, and
 * cancel deletes each listed record by its center code. The save and cancel methods that take no
 * pool open their own pool on DDCCDATASOURCE and run all the work in one transaction, while the
 * DbPool overloads leave the transaction to the caller.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccNumOrder;
import com.sylarix.account.schema.AccNumOrderSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.SQLException;
import java.util.Vector;

/**
 * <p>
 * Title: BLAccNumOrder.java
 * </p>
 * <p>
 * Description: 最大号段管理类
 * </p>
 * 
 */
public class BLAccNumOrder {
	/**
	 * This is the working list shared by every method: query replaces it, setArr and remove edit
	 * it, and save and cancel act on whatever it holds at that moment.
	 */
	private Vector schemas = new Vector();

	public BLAccNumOrder() {
	}

	public void initArr() throws Exception {
		schemas = new Vector();
	}

	public void setArr(AccNumOrderSchema iAccNumOrderSchema) throws Exception {
		try {
			schemas.add(iAccNumOrderSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	public AccNumOrderSchema getArr(int index) throws Exception {
		AccNumOrderSchema iAccNumOrderSchema = null;
		try {
			iAccNumOrderSchema = (AccNumOrderSchema) schemas.get(index);
			return iAccNumOrderSchema;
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

	/**
	 * 查询全部(IWherePart)
	 * 
	 * @param iWherePart
	 * @exception UserException
	 * 
	 */
	public void query(String iWherePart) throws UserException, Exception {
		// The limit comes from the QUERY_LIMIT_COUNT setting, with surrounding spaces trimmed; a
		// non-numeric value makes parseInt throw before any database work starts.
		query(iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	public void query(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccNumOrder dbAccNumOrder = new DBAccNumOrder();
		// A limit of zero or less skips the count. Otherwise a count above the limit fails: with a
		// limit of 500, a count of 501 throws, while exactly 500 passes.
		if (iLimitCount > 0) {
			if (dbAccNumOrder.getCount(iWherePart) > iLimitCount) {
				// This is thrown before initArr, so the list from the previous query is kept when
				// the limit is exceeded.
				throw new UserException(-98, -1003,
						"BLAccNumOrder.query");
			}
		}
		// The list is emptied before the fetch, so if findByConditions throws, the object holds no
		// rows rather than stale ones.
		initArr();
		// The clause is appended as given; for example, "1=1" yields SELECT * FROM AccNumOrder
		// WHERE 1=1, which matches every row.
		strSqlStatement = (new StringBuffer(" SELECT * FROM AccNumOrder WHERE ")).append(iWherePart).toString();
		schemas = dbAccNumOrder.findByConditions(strSqlStatement);
		return;
	}

	public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 查询全部(DBPool,iWherePart)
	 * 
	 * @param dbpool
	 * @param iWherePart
	 * @exception UserException
	 * 
	 */
	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccNumOrder dbAccNumOrder = new DBAccNumOrder();
		if (iLimitCount > 0) {
			if (dbAccNumOrder.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003, "BLAccNumOrder.query");
			}
		}
		initArr();
		strSqlStatement = (new StringBuffer(" SELECT * FROM AccNumOrder WHERE ")).append(iWherePart).toString();
		schemas = dbAccNumOrder.findByConditions(dbpool, strSqlStatement);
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
		// One DB object is reused: setSchema loads each record into it before its insert, inside
		// whatever transaction the caller opened on dbpool.
		DBAccNumOrder dbAccNumOrder = new DBAccNumOrder();
		int i = 0;
		for (i = 0; i < schemas.size(); i++) {
			dbAccNumOrder.setSchema((AccNumOrderSchema) schemas.elementAt(i));
			dbAccNumOrder.insert(dbpool);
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
			// All inserts share one transaction, so a failure on any record rolls back the ones
			// already inserted, and the exception is rethrown after the rollback.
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

	/**
	 * 数据删除
	 * 
	 * @exception Exception
	 * 
	 */
	public void cancel() throws Exception {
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
		return;
	}

	public void cancel(DbPool dbpool) throws SQLException, Exception {
		int intCount = 0;
		int i = 0;
		AccNumOrderSchema accNumOrderSchema = new AccNumOrderSchema();
		DBAccNumOrder dbAccNumOrder = new DBAccNumOrder();

		intCount = schemas.size();
		try {
			for (i = 0; i < intCount; i++) {
				accNumOrderSchema = (AccNumOrderSchema) schemas.get(i);
				// Each listed record is deleted by its center code alone; no other field of the
				// schema is passed to delete.
				dbAccNumOrder.delete(dbpool, accNumOrderSchema.getCenterCode());
			}
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 数据获取
	 * 
	 * @exception Exception
	 * 
	 */
	public void getData() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		getData(dbpool);
		dbpool.close();
	}

	/**
	 * 数据获取(DBPool)
	 * 
	 * @param dbpool
	 * @exception Exception
	 * 
	 */
	public void getData(DbPool dbpool) throws Exception {
		String strWherePart = "";

		// The clause "1=1" together with a limit of 0 skips the row-count check and loads every
		// row of the table into the list.
		strWherePart = "1=1";
		query(dbpool, strWherePart, 0);
	}

	public static void main(String args[]) {
	}
}
