/*
 * Holds a list of AccUseUnitBak rows in memory, loaded from the AccUseUnitBak table by query or
 * added by callers through setArr, and saves the list by inserting every element. Before replacing
 * the list, query compares the matching row count with a limit and throws UserException when it is
 * exceeded, leaving the old list intact. save() opens a pool on the DDCCDATASOURCE setting and
 * runs save(DbPool) inside a single transaction.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccUseUnitBak;
import com.sylarix.account.schema.AccUseUnitBakSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.util.Vector;

/**
 * <p>AccUseUnitBak 表的业务逻辑处理类</p>
 */
public class BLAccUseUnitBak
{
	/**
	 * Shared row list; the cast in getArr and save expects only AccUseUnitBakSchema elements.
	 */
	private Vector schemas = new Vector();

	public void initArr() throws Exception
	{
		schemas = new Vector();
	}

	public void setArr(AccUseUnitBakSchema iAccUseUnitBakSchema) throws Exception
	{
		try
		{
			schemas.add(iAccUseUnitBakSchema);
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	public AccUseUnitBakSchema getArr(int index) throws Exception
	{
		AccUseUnitBakSchema accUseUnitBakSchema = null;
		try
		{
			// An index outside 0 to size-1 makes get throw ArrayIndexOutOfBoundsException, which
			// is rethrown unchanged.
			accUseUnitBakSchema = (AccUseUnitBakSchema) schemas.get(index);
		}
		catch (Exception e)
		{
			throw e;
		}
		return accUseUnitBakSchema;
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
		query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(String iWherePart, int iLimitCount) throws com.sylarix.utility.error.UserException, Exception
	{
		String strSqlStatement = "";
		DBAccUseUnitBak dbAccUseUnitBak = new DBAccUseUnitBak();

		// The count check is skipped when the limit is zero or negative; for limit 100, 101
		// matching rows raise UserException.
		if ((iLimitCount > 0) && (dbAccUseUnitBak.getCount(iWherePart) > iLimitCount))
			throw new com.sylarix.utility.error.UserException(-98, -1003, "BLAccUseUnitBak.query");

		initArr();

		strSqlStatement = " SELECT * FROM AccUseUnitBak WHERE " + iWherePart;
		schemas = dbAccUseUnitBak.findByConditions(strSqlStatement);
	}

	public void query(DbPool dbpool, String iWherePart) throws com.sylarix.utility.error.UserException, Exception
	{
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws com.sylarix.utility.error.UserException, Exception
	{
		String strSqlStatement = "";
		DBAccUseUnitBak dbAccUseUnitBak = new DBAccUseUnitBak();

		// The count is taken through getCount(iWherePart) without dbpool; only the fetch below
		// uses the caller's pool.
		if ((iLimitCount > 0) && (dbAccUseUnitBak.getCount(iWherePart) > iLimitCount))
			throw new com.sylarix.utility.error.UserException(-98, -1003, "BLAccUseUnitBak.query");

		initArr();

		// The caller's condition is pasted after WHERE as-is, so an empty string produces an
		// incomplete statement.
		strSqlStatement = " SELECT * FROM AccUseUnitBak WHERE " + iWherePart;
		schemas = dbAccUseUnitBak.findByConditions(dbpool, strSqlStatement);
	}

	public void save(DbPool dbpool) throws Exception
	{
		DBAccUseUnitBak dbAccUseUnitBak = new DBAccUseUnitBak();

		for (int i = 0; i < schemas.size(); i++)
		{
			dbAccUseUnitBak.setSchema((AccUseUnitBakSchema) schemas.get(i));
			dbAccUseUnitBak.insert(dbpool);
		}
	}

	public void save() throws Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			dbpool.beginTransaction();
			// All inserts share this transaction, so one failing row rolls back the rows inserted
			// before it.
			save(dbpool);
			dbpool.commitTransaction();
		}
		catch (Exception e)
		{
			dbpool.rollbackTransaction();
			throw e;
		}
		finally
		{
			// Runs after either commit or rollback so the connection is released on every path.
			dbpool.close();
		}

	}

	public static void main(String[] args)
	{

	}

}
