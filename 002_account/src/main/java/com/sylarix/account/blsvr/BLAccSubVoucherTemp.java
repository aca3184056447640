/*
 * Holds a list of AccSubVoucherTempSchema rows in memory. The query methods replace that list with
 * rows read from the AccSubVoucherTemp table, but only after a row-count check against a limit
 * passes. The save methods insert every held row. The save() overload that takes no pool opens its
 * own connection on the DDCCDATASOURCE property and wraps all inserts in one transaction.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccSubVoucherTemp;
import com.sylarix.account.schema.AccSubVoucherTempSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

//程序名称：BLAccSubVoucherTemp
//程序功能：处理与业务无关的业务描述放置表BLAccSubVoucherTemp相关操作的BL类的主程序文件
public class BLAccSubVoucherTemp {
	//私有变量
	private Vector schemas = new Vector();
	public BLAccSubVoucherTemp() {
	}
	public void initArr() throws Exception //初始化内部数据变量VECTOR变量
	{
		// Swaps in a new empty Vector. Both query methods call this after the limit check, so a
		// rejected query leaves the earlier rows in place.
		schemas = new Vector();
	}
	public void setArr(AccSubVoucherTempSchema iAccSubVoucherTempSchema) throws Exception {
		try {
			schemas.addElement(iAccSubVoucherTempSchema);
		}
		catch (Exception e) {
			throw e;
		}
	}
	public AccSubVoucherTempSchema getArr(int index) throws Exception {
		AccSubVoucherTempSchema accSubVoucherTempSchema = null;
		try {
			accSubVoucherTempSchema = (AccSubVoucherTempSchema) schemas.get(index);
		}
		catch (Exception e) {
			throw e;
		}
		return accSubVoucherTempSchema;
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
	public void query( String iWherePart)
			throws UserException, Exception {
		// The limit comes from the QUERY_LIMIT_COUNT property, trimmed and parsed. A value that is
		// not a number makes parseInt throw NumberFormatException.
		query(iWherePart,
				Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccSubVoucherTemp dbAccSubVoucherTemp = new DBAccSubVoucherTemp();
		// A limit of zero or less skips the count. For example, with a limit of 500 and 501
		// matching rows, UserException(-98, -1003) is thrown before any rows are loaded.
		if (iLimitCount > 0) {
			if (dbAccSubVoucherTemp.getCount(iWherePart) > iLimitCount) {
				throw new UserException( -98, -1003, "BLAccSubVoucherTemp.query");
			}
		}

		initArr();

		// iWherePart is appended verbatim after WHERE, so it must be a complete condition without
		// the keyword.
		strSqlStatement = " SELECT * FROM AccSubVoucherTemp WHERE " +iWherePart;

		schemas = dbAccSubVoucherTemp.findByConditions(strSqlStatement);

	} //query

	//查询数据库，并返回查询结果;
	public void query(DbPool dbpool,
			String iWherePart)
			throws UserException, Exception {
		query(dbpool, iWherePart,
				Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	//查询数据库，并返回查询结果;
	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccSubVoucherTemp dbAccSubVoucherTemp = new DBAccSubVoucherTemp();
		if (iLimitCount > 0) {
			if (dbAccSubVoucherTemp.getCount(iWherePart) > iLimitCount) {
				throw new UserException( -98, -1003, "BLAccSubVoucherTemp.query");
			}
		}

		initArr();

		strSqlStatement = " SELECT * FROM AccSubVoucherTemp WHERE " +iWherePart;

		schemas = dbAccSubVoucherTemp.findByConditions(dbpool, strSqlStatement);

	} //query

	/**
	 * Inserts the held rows in list order through one reused DB object. Commit and rollback belong
	 * to the caller, and the first failing insert stops the loop.
	 */
	public void save(DbPool dbpool) throws Exception {
		DBAccSubVoucherTemp dbAccSubVoucherTemp = new DBAccSubVoucherTemp();
		int i = 0;
		for (i = 0; i < schemas.size();i++) {
			dbAccSubVoucherTemp.setSchema( (AccSubVoucherTempSchema) schemas.get(i));
			dbAccSubVoucherTemp.insert(dbpool);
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
			// Undoes every insert of this call before rethrowing. The finally block closes the
			// pool on both success and failure.
			dbpool.rollbackTransaction();
			throw e;
		}
		finally {
			dbpool.close();
		}
	} //save without Connection

	public static void main(String[] args) {

	}

}
