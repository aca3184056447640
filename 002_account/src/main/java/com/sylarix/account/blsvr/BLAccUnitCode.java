/*
 * Keeps an in-memory list of AccUnitCode rows, filled by callers through setArr or loaded from the
 * AccUnitCode table by query, and writes the list back by inserting each row in turn. Each query
 * counts matching rows first and rejects an oversized result before replacing the list, so a
 * successful query discards anything added earlier. save(DbPool) leaves transaction control to the
 * caller, while save() opens its own connection and wraps all inserts in one transaction.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccUnitCode;
import com.sylarix.account.schema.AccUnitCodeSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.util.Vector;

/**
 * <p>AccUnitCode 表的业务逻辑处理类</p>
 */
public class BLAccUnitCode
{
	/**
	 * Untyped list shared by every method; getArr and save cast each element to AccUnitCodeSchema.
	 */
	private Vector schemas = new Vector();

	public void initArr() throws Exception
	{
		schemas = new Vector();
	}

	public void setArr(AccUnitCodeSchema iAccUnitCodeSchema) throws Exception
	{
		try
		{
			schemas.add(iAccUnitCodeSchema);
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	public AccUnitCodeSchema getArr(int index) throws Exception
	{
		AccUnitCodeSchema accUnitCodeSchema = null;
		try
		{
			accUnitCodeSchema = (AccUnitCodeSchema) schemas.get(index);
		}
		catch (Exception e)
		{
			throw e;
		}
		return accUnitCodeSchema;
	}

	public void remove(int index) throws Exception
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

	public int getSize() throws Exception
	{
		return schemas.size();
	}

	public void query(String iWherePart) throws com.sylarix.utility.error.UserException, Exception
	{
		// The limit comes from the QUERY_LIMIT_COUNT property, trimmed and parsed, so a
		// non-numeric setting throws NumberFormatException before any database access.
		query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(String iWherePart, int iLimitCount) throws com.sylarix.utility.error.UserException, Exception
	{
		String strSqlStatement = "";
		DBAccUnitCode dbAccUnitCode = new DBAccUnitCode();

		// A limit of zero or less skips the check; with limit 500, 501 matches throw UserException
		// and leave the list untouched, while exactly 500 passes.
		if ((iLimitCount > 0) && (dbAccUnitCode.getCount(iWherePart) > iLimitCount))
			throw new com.sylarix.utility.error.UserException(-98, -1003, "BLAccUnitCode.query");

		initArr();

		// iWherePart is appended verbatim after WHERE, so it must be a complete condition such as
		// "1=1".
		strSqlStatement = " SELECT * FROM AccUnitCode WHERE " + iWherePart;
		schemas = dbAccUnitCode.findByConditions(strSqlStatement);
	}

	public void query(DbPool dbpool, String iWherePart) throws com.sylarix.utility.error.UserException, Exception
	{
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws com.sylarix.utility.error.UserException, Exception
	{
		String strSqlStatement = "";
		DBAccUnitCode dbAccUnitCode = new DBAccUnitCode();

		if ((iLimitCount > 0) && (dbAccUnitCode.getCount(iWherePart) > iLimitCount))
			throw new com.sylarix.utility.error.UserException(-98, -1003, "BLAccUnitCode.query");

		initArr();

		strSqlStatement = " SELECT * FROM AccUnitCode WHERE " + iWherePart;
		schemas = dbAccUnitCode.findByConditions(dbpool, strSqlStatement);
	}

	public void save(DbPool dbpool) throws Exception
	{
		DBAccUnitCode dbAccUnitCode = new DBAccUnitCode();

		// Rows are inserted in list order through one reused DB object; an empty list inserts
		// nothing, and a failure stops the loop.
		for (int i = 0; i < schemas.size(); i++)
		{
			dbAccUnitCode.setSchema((AccUnitCodeSchema) schemas.get(i));
			dbAccUnitCode.insert(dbpool);
		}
	}

	public void save() throws Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			dbpool.beginTransaction();
			save(dbpool);
			dbpool.commitTransaction();
		}
		catch (Exception e)
		{
			// Undoes rows inserted before the failure, then rethrows the original exception.
			dbpool.rollbackTransaction();
			throw e;
		}
		finally
		{
			dbpool.close();
		}

	}

	public static void main(String[] args)
	{

	}

}
