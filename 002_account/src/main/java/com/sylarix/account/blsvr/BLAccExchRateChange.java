/*
 * Holds a list of records for the AccExchRateChange table, filled one at a time by setArr or
 * replaced by query with the rows matching a caller-supplied WHERE fragment. save writes every
 * held record as an insert. The save overload without a DbPool opens one on DDCCDATASOURCE and
 * runs the inserts in a single transaction. It rolls back and rethrows on failure, and closes the
 * pool in finally.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccExchRateChange;
import com.sylarix.account.schema.AccExchRateChangeSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccExchRateChange
{
	/**
	 * query replaces this vector with the loaded result, so records added through setArr
	 * beforehand are dropped.
	 */
	private Vector schemas = new Vector();
	public void initArr()throws Exception
	{
		schemas = new Vector();
	}
	public void setArr(AccExchRateChangeSchema iAccExchRateChangeSchema) throws Exception
	{
		try		{
			schemas.add(iAccExchRateChangeSchema);
		}catch(Exception e)		{
			throw e;
		}		return ;
	}
	public AccExchRateChangeSchema getArr(int index) throws Exception
	{
		AccExchRateChangeSchema accExchRateChangeSchema = null;
		try
		{
			accExchRateChangeSchema = (AccExchRateChangeSchema)schemas.get(index);
		}catch(Exception e)		{
			throw e;
		}		return accExchRateChangeSchema;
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
		// A non-numeric QUERY_LIMIT_COUNT makes parseInt throw before any database access.
		query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}public void query(String iWherePart, int iLimitCount) throws UserException,Exception
	{
		String strSqlStatement = "";
		DBAccExchRateChange dbAccExchRateChange = new DBAccExchRateChange();
		// The count check runs only for a positive limit. With limit 100 and 101 matching rows,
		// UserException(-98, -1003) is thrown before the held list is reset.
		if(iLimitCount > 0)		{
			if (dbAccExchRateChange.getCount(iWherePart) > iLimitCount)			{
				throw new UserException(-98, -1003, "BLAccExchRateChange.query");
			}
		}
		initArr();
		// The fragment must be a complete condition such as 1=1, since it is appended after WHERE
		// as given.
		strSqlStatement = " SELECT * FROM AccExchRateChange WHERE "+iWherePart;
		this.schemas= dbAccExchRateChange.findByConditions(strSqlStatement);
	}public void query(DbPool dbpool,String iWherePart) throws UserException,Exception
	{
		query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException,Exception
	{
		String strSqlStatement = "";
		DBAccExchRateChange dbAccExchRateChange = new DBAccExchRateChange();
		if(iLimitCount > 0)		{
			if (dbAccExchRateChange.getCount(iWherePart) > iLimitCount)			{
				throw new UserException(-98, -1003, "BLAccExchRateChange.query");
			}
		}
		initArr();
		strSqlStatement = " SELECT * FROM AccExchRateChange WHERE "+iWherePart;
		this.schemas= dbAccExchRateChange.findByConditions(dbpool,strSqlStatement);
	}
	public void save(DbPool dbpool) throws Exception
	{
		DBAccExchRateChange dbAccExchRateChange = new DBAccExchRateChange();
		int i = 0;
		// A failing insert stops the loop; earlier inserts are committed or rolled back by the
		// caller.
		for(i=0; i<schemas.size();  i++)		{
			dbAccExchRateChange.setSchema((AccExchRateChangeSchema)schemas.get(i));
			dbAccExchRateChange.insert(dbpool);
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
