/*
 * Keeps an in-memory list of AccCurrCodeSchema rows and moves it between the caller and the
 * AccCurrCode table through DBAccCurrCode. A query runs a SELECT built from a caller-supplied
 * WHERE clause, rejects results over a row limit and replaces the list. Saving inserts every held
 * row. The no-argument forms open their own DbPool on DDCCDATASOURCE inside one transaction, while
 * the DbPool forms leave connection and transaction to the caller.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccCurrCode;
import com.sylarix.account.schema.AccCurrCodeSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccCurrCode {
	/**
	 * Replaced whole by query, and changed in place by setArr and remove.
	 */
	private Vector schemas = new Vector();

	public void initArr()
			throws Exception {
		schemas = new Vector();
	}

	public void setArr( AccCurrCodeSchema iAccCurrCodeSchema ) throws Exception {
		try {
		    schemas.add(iAccCurrCodeSchema);
		} catch (Exception e) {
		    throw e;
		}
	}

	public AccCurrCodeSchema getArr( int index ) throws Exception {
		AccCurrCodeSchema accCurrCodeSchema = null;
		try {
            accCurrCodeSchema = (AccCurrCodeSchema)schemas.get(index);
		    return accCurrCodeSchema;
		} catch (Exception e) {
		    throw e;
		}
	}

	public void remove( int index ) throws Exception {
		try {
		    schemas.remove(index);
		} catch (Exception e) {
		    throw e;
		}
	}

	public int getSize() throws Exception {
		return schemas.size();
	}

	public BLAccCurrCode(){
	}

	public void query(String iWherePart)throws UserException,Exception {
		query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(String iWherePart,int iLimitCount)throws UserException,Exception {
		String strSqlStatement = "";
		DBAccCurrCode dbAccCurrCode = new DBAccCurrCode();
		// Counting runs only for a positive limit. With a limit of 500 and 600 matches, the
		// UserException is thrown before the list changes, while a limit of 0 loads every match.
		if ((iLimitCount > 0) && (dbAccCurrCode.getCount(iWherePart) > iLimitCount)) throw new UserException(-98,-1003,"BLAccCurrCode.query");
		initArr();
		strSqlStatement = " SELECT * FROM AccCurrCode WHERE " + iWherePart;
		// Rows added by setArr before the query are dropped here, and if the find throws, the list
		// is left empty by initArr.
		schemas = dbAccCurrCode.findByConditions(strSqlStatement);
	}

	public void query(DbPool dbpool,String iWherePart) throws UserException,Exception { 
		query(dbpool,iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query( DbPool dbpool,String iWherePart, int iLimitCount)throws UserException,Exception {
		String strSqlStatement = "";
		DBAccCurrCode dbAccCurrCode = new DBAccCurrCode();
		if ((iLimitCount > 0) && (dbAccCurrCode.getCount(iWherePart) > iLimitCount)) throw new UserException(-98,-1003,"BLAccCurrCode.query");
		initArr();
		strSqlStatement = " SELECT * FROM AccCurrCode WHERE " + iWherePart;
		schemas = dbAccCurrCode.findByConditions( dbpool, strSqlStatement);
	}

	public void save( DbPool dbpool ) throws Exception {
		DBAccCurrCode dbAccCurrCode = new DBAccCurrCode();
		int i = 0;
		for (i = 0; i < schemas.size(); i++) {
			dbAccCurrCode.setSchema((AccCurrCodeSchema)schemas.get(i));
			// One DBAccCurrCode is reused for every row. A failing insert stops the loop, and
			// earlier inserts wait on the caller's commit or rollback.
			dbAccCurrCode.insert(dbpool);
		}
	}

	public void save( ) throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
		dbpool.beginTransaction();
		save(dbpool);
		dbpool.commitTransaction();
		}catch( Exception e) {
		    dbpool.rollbackTransaction();
		    throw e;
		}finally {
		    dbpool.close();
		}
	}

	public void saveAll()throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			DBAccCurrCode dbAccCurrCode = new DBAccCurrCode();
			dbpool.beginTransaction();
			// The delete and the inserts share one transaction, so a failed insert also undoes the
			// delete.
			dbAccCurrCode.deleteAll(dbpool,"CurrType");
			save(dbpool);
			dbpool.commitTransaction();
		}catch ( Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	public static void main (String args[])
    {
    }
}
