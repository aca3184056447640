/*
 * Holds a list of AccPurviewInfo schemas in memory, fills it from the AccPurviewInfo table using a
 * condition the caller supplies, and writes it back by inserting each entry. Each query first
 * optionally checks the matching row count against a limit, then replaces the whole list with what
 * DBAccPurviewInfo returns. save inserts every held entry, either inside a caller's DbPool or in
 * its own transaction. The index accessors delegate to Vector, so a bad index surfaces as that
 * class's exception.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccPurviewInfo;
import com.sylarix.account.schema.AccPurviewInfoSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccPurviewInfo
{
	/**
	 * Shared by all methods; initArr and every query replace this Vector with a new one rather
	 * than clearing it.
	 */
	private Vector schemas = new Vector();

	public void initArr()
		throws Exception
	{
		schemas = new Vector();
	}

	//插入
	public void setArr(AccPurviewInfoSchema iAccPurviewInfoSchema)
		throws Exception
	{
		try
		{
			schemas.add(iAccPurviewInfoSchema);
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	//返回
	public AccPurviewInfoSchema getArr(int index)
		throws Exception
	{
		AccPurviewInfoSchema accPurviewInfoSchema = null;

		try
		{
			accPurviewInfoSchema = (AccPurviewInfoSchema) schemas.get(index);
			return accPurviewInfoSchema;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	//删除
	public void remove(int index)
		throws Exception
	{
		try
		{
			schemas.remove(index);
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	public int getSize()
		throws Exception
	{
		return schemas.size();
	}

	public void query(String iWherePart)
		throws UserException, Exception
	{
		// The default limit is read from the QUERY_LIMIT_COUNT property; if that value is not
		// numeric, parseInt throws before any query runs.
		this.query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(String iWherePart, int iLimitCount)
		throws UserException, Exception
	{
		String strSqlStatement = "";

		DBAccPurviewInfo dbAccPurviewInfo = new DBAccPurviewInfo();

		// A limit of zero or less skips the count. When the count exceeds the limit, the
		// UserException is thrown before initArr runs, so the list keeps its previous contents.
		if (iLimitCount > 0)
		{
			if (dbAccPurviewInfo.getCount(iWherePart) > iLimitCount)
				throw new UserException( -98, -1003, "BLAccPurviewInfo.query");
		}

		// findByConditions replaces the list below anyway; resetting it first means a failing
		// fetch leaves an empty list rather than the previous rows.
		this.initArr();

		// iWherePart is appended verbatim after WHERE, so it must be a complete SQL condition, for
		// example PurviewNo='01'.
		strSqlStatement = new StringBuffer(" SELECT * FROM AccPurviewInfo WHERE ").append(iWherePart).toString();

		schemas = dbAccPurviewInfo.findByConditions(strSqlStatement);

		return;
	}

	public void query(DbPool dbpool, String iWherePart)
		throws UserException, Exception
	{
		this.query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
		throws UserException, Exception
	{
		String strSqlStatement = "";

		DBAccPurviewInfo dbAccPurviewInfo = new DBAccPurviewInfo();

		if (iLimitCount > 0)
		{

			if (dbAccPurviewInfo.getCount(iWherePart) > iLimitCount)
				throw new UserException( -98, -1003, "BLAccPurviewInfo.query");
		}

		this.initArr();

		strSqlStatement = new StringBuffer(" SELECT * FROM AccPurviewInfo WHERE ").append(iWherePart).toString();

		schemas = dbAccPurviewInfo.findByConditions(dbpool, strSqlStatement);

		return;
	}

	public void save(DbPool dbpool)
		throws Exception
	{
		DBAccPurviewInfo dbAccPurviewInfo = new DBAccPurviewInfo();

		int i = 0;

		// One DBAccPurviewInfo is reused: setSchema loads each entry before its insert, and every
		// insert runs in the caller's pool and transaction.
		for (i = 0; i < schemas.size(); i++)
		{
			dbAccPurviewInfo.setSchema((AccPurviewInfoSchema) schemas.get(i));

			dbAccPurviewInfo.insert(dbpool);
		}

	}

	public void save()
		throws Exception
	{
		DbPool dbpool = new DbPool();

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			// All inserts share one transaction. Any failure rolls back every row inserted so far
			// and rethrows, and the pool is closed either way.
			dbpool.beginTransaction();

			this.save(dbpool);

			dbpool.commitTransaction();

		}
		catch (Exception e)
		{
			dbpool.rollbackTransaction();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}

	public void queryOrder(String iWherePart, String iWherePart1)
		throws UserException, Exception
	{
		this.queryOrder(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()), iWherePart1);
	}

	public void queryOrder(String iWherePart, int iLimitCount, String iWherePart1)
		throws UserException, Exception
	{
		String strSqlStatement = "";

		DBAccPurviewInfo dbAccPurviewInfo = new DBAccPurviewInfo();

		if (iLimitCount > 0)
		{
			// Here the limit check counts rows matching iWherePart1, while the select below
			// filters on iWherePart.
			if (dbAccPurviewInfo.getCount(iWherePart1) > iLimitCount)
				throw new UserException( -98, -1003, "BLAccPurviewInfo.query");
		}

		this.initArr();

		// Only the PurviewNo and PruviewName columns are selected, not the whole row.
		strSqlStatement = new StringBuffer(" SELECT PurviewNo,PruviewName FROM AccPurviewInfo WHERE ").append(iWherePart).toString();

		schemas = dbAccPurviewInfo.findByConditions(strSqlStatement);

		return;
	}

	public void queryOrder(DbPool dbpool, String iWherePart, String iWherePart1)
		throws UserException, Exception
	{
		this.queryOrder(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()), iWherePart1);
	}

	public void queryOrder(DbPool dbpool, String iWherePart, int iLimitCount, String iWherePart1)
		throws UserException, Exception
	{
		String strSqlStatement = "";

		DBAccPurviewInfo dbAccPurviewInfo = new DBAccPurviewInfo();

		if (iLimitCount > 0)
		{

			if (dbAccPurviewInfo.getCount(iWherePart1) > iLimitCount)
				throw new UserException( -98, -1003, "BLAccPurviewInfo.query");
		}

		this.initArr();

		strSqlStatement = new StringBuffer(" SELECT PurviewNo,PruviewName FROM AccPurviewInfo WHERE ").append(iWherePart).toString();

		schemas = dbAccPurviewInfo.findByConditions(dbpool, strSqlStatement);

		return;
	}

	//测试
	public static void main(String[] args)
	{

	}
}
