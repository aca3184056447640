/*
 * Manages a list of AccUserGrant rows: callers add, read and remove entries by index, query
 * refills the list from the AccUserGrant table, and save inserts every entry. query first counts
 * matches for the same condition and throws UserException when the count exceeds the limit, so a
 * rejected query leaves the list unchanged. save(DbPool) joins the caller's transaction; save()
 * opens its own pool, commits after all inserts, and rolls back if any insert fails.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccUserGrant;
import com.sylarix.account.schema.AccUserGrantSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.util.Vector;

/**
 * <p>AccUserGrant 表的业务逻辑处理类</p>
 */
public class BLAccUserGrant
{
	/**
	 * List shared by all methods; it is replaced rather than cleared, and the casts assume only
	 * AccUserGrantSchema elements.
	 */
	private Vector schemas = new Vector();

	public void initArr() throws Exception
	{
		schemas = new Vector();
	}

	public void setArr(AccUserGrantSchema iAccUserGrantSchema) throws Exception
	{
		try
		{
			schemas.add(iAccUserGrantSchema);
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	public AccUserGrantSchema getArr(int index) throws Exception
	{
		AccUserGrantSchema accUserGrantSchema = null;
		try
		{
			accUserGrantSchema = (AccUserGrantSchema) schemas.get(index);
		}
		catch (Exception e)
		{
			throw e;
		}
		return accUserGrantSchema;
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
		// QUERY_LIMIT_COUNT is read from SysConst and parsed after trimming surrounding spaces.
		query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(String iWherePart, int iLimitCount) throws com.sylarix.utility.error.UserException, Exception
	{
		String strSqlStatement = "";
		DBAccUserGrant dbAccUserGrant = new DBAccUserGrant();

		// A non-positive limit turns the check off; with limit 50, 50 matches load and 51 throw.
		if ((iLimitCount > 0) && (dbAccUserGrant.getCount(iWherePart) > iLimitCount))
			throw new com.sylarix.utility.error.UserException(-98, -1003, "BLAccUserGrant.query");

		// Reached only after the count check passes, so a rejected query keeps the old rows.
		initArr();

		strSqlStatement = " SELECT * FROM AccUserGrant WHERE " + iWherePart;
		schemas = dbAccUserGrant.findByConditions(strSqlStatement);
	}

	public void query(DbPool dbpool, String iWherePart) throws com.sylarix.utility.error.UserException, Exception
	{
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws com.sylarix.utility.error.UserException, Exception
	{
		String strSqlStatement = "";
		DBAccUserGrant dbAccUserGrant = new DBAccUserGrant();

		// The count uses getCount without dbpool, while findByConditions below uses the caller's
		// pool.
		if ((iLimitCount > 0) && (dbAccUserGrant.getCount(iWherePart) > iLimitCount))
			throw new com.sylarix.utility.error.UserException(-98, -1003, "BLAccUserGrant.query");

		initArr();

		strSqlStatement = " SELECT * FROM AccUserGrant WHERE " + iWherePart;
		schemas = dbAccUserGrant.findByConditions(dbpool, strSqlStatement);
	}

	public void save(DbPool dbpool) throws Exception
	{
		DBAccUserGrant dbAccUserGrant = new DBAccUserGrant();

		// Inserts follow list order and reuse one DB object by resetting its schema each time;
		// with an empty list nothing is written.
		for (int i = 0; i < schemas.size(); i++)
		{
			dbAccUserGrant.setSchema((AccUserGrantSchema) schemas.get(i));
			dbAccUserGrant.insert(dbpool);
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
			// Rolls back partial inserts before passing the exception on to the caller.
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
