/*
 * Holds a list of records for the AccFinalAccntTrace table, either appended through setArr or
 * replaced by query with the rows matching a caller-supplied WHERE fragment. save inserts the held
 * records in list order. The save overload without a DbPool opens one on DDCCDATASOURCE and runs
 * all inserts in one transaction. It rolls back and rethrows on any exception, and closes the pool
 * in finally.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccFinalAccntTrace;
import com.sylarix.account.schema.AccFinalAccntTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccFinalAccntTrace
{
	/**
	 * Each query swaps in a new vector, discarding whatever setArr added earlier.
	 */
	private Vector schemas = new Vector();
	public void initArr()throws Exception
	{
		schemas = new Vector();
	}
	public void setArr(AccFinalAccntTraceSchema iAccFinalAccntTraceSchema) throws Exception
	{
		try		{
			schemas.add(iAccFinalAccntTraceSchema);
		}catch(Exception e)		{
			throw e;
		}		return ;
	}
	public AccFinalAccntTraceSchema getArr(int index) throws Exception
	{
		AccFinalAccntTraceSchema accFinalAccntTraceSchema = null;
		try
		{
			accFinalAccntTraceSchema = (AccFinalAccntTraceSchema)schemas.get(index);
		}catch(Exception e)		{
			throw e;
		}		return accFinalAccntTraceSchema;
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
		// The limit is read from QUERY_LIMIT_COUNT and trimmed; a non-numeric value makes parseInt
		// throw before the count query.
		query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}public void query(String iWherePart, int iLimitCount) throws UserException,Exception
	{
		String strSqlStatement = "";
		DBAccFinalAccntTrace dbAccFinalAccntTrace = new DBAccFinalAccntTrace();
		// A limit of zero or less skips counting. With limit 50 and 51 matching rows,
		// UserException(-98, -1003) is thrown and the held list is left untouched.
		if(iLimitCount > 0)		{
			if (dbAccFinalAccntTrace.getCount(iWherePart) > iLimitCount)			{
				throw new UserException(-98, -1003, "BLAccFinalAccntTrace.query");
			}
		}
		initArr();
		// The caller's fragment is appended after WHERE unchanged, so it must form a whole
		// condition.
		strSqlStatement = " SELECT * FROM AccFinalAccntTrace WHERE "+iWherePart;
		this.schemas= dbAccFinalAccntTrace.findByConditions(strSqlStatement);
	}public void query(DbPool dbpool,String iWherePart) throws UserException,Exception
	{
		query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException,Exception
	{
		String strSqlStatement = "";
		DBAccFinalAccntTrace dbAccFinalAccntTrace = new DBAccFinalAccntTrace();
		if(iLimitCount > 0)		{
			if (dbAccFinalAccntTrace.getCount(iWherePart) > iLimitCount)			{
				throw new UserException(-98, -1003, "BLAccFinalAccntTrace.query");
			}
		}
		initArr();
		strSqlStatement = " SELECT * FROM AccFinalAccntTrace WHERE "+iWherePart;
		this.schemas= dbAccFinalAccntTrace.findByConditions(dbpool,strSqlStatement);
	}
	public void save(DbPool dbpool) throws Exception
	{
		DBAccFinalAccntTrace dbAccFinalAccntTrace = new DBAccFinalAccntTrace();
		int i = 0;
		// One DBAccFinalAccntTrace is reused for all records; the first failing insert ends the
		// loop and the exception reaches the caller.
		for(i=0; i<schemas.size();  i++)		{
			dbAccFinalAccntTrace.setSchema((AccFinalAccntTraceSchema)schemas.get(i));
			dbAccFinalAccntTrace.insert(dbpool);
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
