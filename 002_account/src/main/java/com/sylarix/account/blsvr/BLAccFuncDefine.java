/*
 * Holds a list of records for the AccFuncDefine table, added through setArr or replaced by query
 * with the rows matching a caller-supplied WHERE fragment. save inserts each held record. The save
 * overload without a DbPool opens one on DDCCDATASOURCE and wraps the inserts in a single
 * transaction. It rolls back and rethrows if any insert fails, and closes the pool in finally.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccFuncDefine;
import com.sylarix.account.schema.AccFuncDefineSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccFuncDefine
{
	/**
	 * Replaced wholesale by each query, so records set beforehand are lost.
	 */
	private Vector schemas = new Vector();
	public void initArr()throws Exception
	{
		schemas = new Vector();
	}
	public void setArr(AccFuncDefineSchema iAccFuncDefineSchema) throws Exception
	{
		try		{
			schemas.add(iAccFuncDefineSchema);
		}catch(Exception e)		{
			throw e;
		}		return ;
	}
	public AccFuncDefineSchema getArr(int index) throws Exception
	{
		AccFuncDefineSchema accFuncDefineSchema = null;
		try
		{
			accFuncDefineSchema = (AccFuncDefineSchema)schemas.get(index);
		}catch(Exception e)		{
			throw e;
		}		return accFuncDefineSchema;
	}
	public void remove(int index) throws Exception
	{
		try		{
			schemas.remove(index) ;
		}catch(Exception e)		{
			throw e;
		}		return ;
	}
	public int getSize() throws Exception
	{
		return  schemas.size();
	}
	public void query(String iWherePart) throws UserException,Exception
	{
		// A non-numeric QUERY_LIMIT_COUNT property makes parseInt throw before the database is
		// touched.
		query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}public void query(String iWherePart, int iLimitCount) throws UserException,Exception
	{
		String strSqlStatement = "";
		DBAccFuncDefine dbAccFuncDefine = new DBAccFuncDefine();
		// Counting happens only for a positive limit. With limit 200 and 201 matches,
		// UserException(-98, -1003) is thrown before initArr, keeping the old list.
		if(iLimitCount > 0)		{
			if (dbAccFuncDefine.getCount(iWherePart) > iLimitCount)			{
				throw new UserException(-98, -1003, "BLAccFuncDefine.query");
			}
		}
		initArr();
		// The fragment follows WHERE as given and must be a complete condition, for example 1=1 to
		// load every row.
		strSqlStatement = " SELECT * FROM AccFuncDefine WHERE "+iWherePart;
		this.schemas= dbAccFuncDefine.findByConditions(strSqlStatement);
	}public void query(DbPool dbpool,String iWherePart) throws UserException,Exception
	{
		query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException,Exception
	{
		String strSqlStatement = "";
		DBAccFuncDefine dbAccFuncDefine = new DBAccFuncDefine();
		if(iLimitCount > 0)		{
			if (dbAccFuncDefine.getCount(iWherePart) > iLimitCount)			{
				throw new UserException(-98, -1003, "BLAccFuncDefine.query");
			}
		}
		initArr();
		strSqlStatement = " SELECT * FROM AccFuncDefine WHERE "+iWherePart;
		this.schemas= dbAccFuncDefine.findByConditions(dbpool,strSqlStatement);
	}
	public void save(DbPool dbpool) throws Exception
	{
		DBAccFuncDefine dbAccFuncDefine = new DBAccFuncDefine();
		int i = 0;
		// Records are inserted in list order with one reused DBAccFuncDefine; a failing insert
		// stops the loop.
		for(i=0; i<schemas.size();  i++)		{
			dbAccFuncDefine.setSchema((AccFuncDefineSchema)schemas.get(i));
			dbAccFuncDefine.insert(dbpool);
		}
	}
	public void save() throws Exception
	{
		DbPool dbpool =new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try{
			dbpool.beginTransaction();
			save(dbpool);
			dbpool.commitTransaction();
		}catch(Exception e){
			dbpool.rollbackTransaction() ;
			throw e;
		}finally{
			dbpool.close();
		}
	}
	public static void main(String[] args)
	{
	}

}
