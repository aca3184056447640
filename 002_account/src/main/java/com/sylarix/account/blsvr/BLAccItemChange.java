/*
 * Keeps a list of AccItemChangeSchema rows in memory, loads it from the AccItemChange table with a
 * caller-supplied WHERE clause, and inserts every held row back. query compares the matching row
 * count with a limit before fetching. save(DbPool) writes inside the caller's transaction, while
 * save() opens the DDCCDATASOURCE pool, commits, rolls back on any exception and closes the pool.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccItemChange;
import com.sylarix.account.schema.AccItemChangeSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * <p>科目变更信息装载类</p>
 */

public class BLAccItemChange
{
	/**
	 * The index order here is the order used by getArr and remove; initArr and each query replace
	 * the Vector with a new one.
	 */
	private Vector schemas = new Vector();

	public BLAccItemChange()
	{
	}

	//初始化数组
	public void initArr() throws Exception
	{
		schemas = new Vector();
	}

	//将一个位置元素添加到数组的末尾
	public void setArr(AccItemChangeSchema iAccItemChangeSchema) throws
			Exception
	{
		try
		{
			schemas.add(iAccItemChangeSchema);
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	//取出数组中索引为index的一个位置元素
	public AccItemChangeSchema getArr(int index) throws Exception
	{
		AccItemChangeSchema accItemChangeSchema = null;

		try
		{
			accItemChangeSchema = (AccItemChangeSchema) schemas.get(index);
		}
		catch (Exception e)
		{
			throw e;
		}

		return accItemChangeSchema;
	}

	//删除数组中索引值为index的一个位置元素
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

	//取数组的大小
	public int getSize() throws Exception
	{
		return schemas.size();
	}

	/**
	 * < br>方法名称: query< br>功能描述: 查询信息< br>输入参数: String iWherePart< br>输出参数: 无< br>返回值: void< br>
	 */
	public void query(String iWherePart) throws UserException, Exception
	{
		// QUERY_LIMIT_COUNT must parse as an int after trimming, or NumberFormatException is
		// thrown before any database work.
		query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}
	
	/**
	 * < br>方法名称: query< br>功能描述: 查询信息< br>输入参数: String iWherePart< br>输出参数: 无< br>返回值: void< br>
	 */
	public void query(String iWherePart, int iLimitCount) throws UserException, Exception
	{
		String strSqlStatement = "";
	    DBAccItemChange dbAccItemChange = new DBAccItemChange();

	    //得到查询记录总数，判断是否超过最大上限
	    if (iLimitCount > 0)
	    {
	        // A limit of 0 or less skips the count; a count above the limit aborts with -1003 and
	        // leaves the previous rows in place.
	        if (dbAccItemChange.getCount(iWherePart) > iLimitCount)
	        {
	            throw new UserException(-98,-1003,"BLAccItemChange.query");
	        }
	    }

		initArr();

		// iWherePart is inserted verbatim, so callers must quote and escape values themselves.
		strSqlStatement = " SELECT * FROM AccItemChange WHERE " + iWherePart;
		schemas = dbAccItemChange.findByConditions(strSqlStatement);
		
	}
	
	/**
	 * < br>方法名称: query< br>功能描述: 查询信息< br>输入参数: DbPool dbpool, String iWherePart< br>输出参数: 无< br>返回值: void< br>
	 */
	public void query(DbPool dbpool, String iWherePart) throws UserException, Exception
	{
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
	{
		String strSqlStatement = "";
	    DBAccItemChange dbAccItemChange = new DBAccItemChange();

	    //得到查询记录总数，判断是否超过最大上限
	    if (iLimitCount > 0)
	    {
	        // The count is not given the caller's pool; only the fetch below uses it.
	        if (dbAccItemChange.getCount(iWherePart) > iLimitCount)
	        {
	            throw new UserException(-98,-1003,"BLAccItemChange.query");
	        }
	    }
		initArr();

		strSqlStatement = " SELECT * FROM AccItemChange WHERE " + iWherePart;
		schemas = dbAccItemChange.findByConditions(dbpool, strSqlStatement);
		
	}

	/**
	 * Inserts every held row through one reused DB object and commits nothing. A failing insert
	 * stops the loop and leaves the outcome to the caller's transaction.
	 */
	public void save(DbPool dbpool) throws Exception
	{
		 DBAccItemChange dbAccItemChange = new DBAccItemChange();
		 int i = 0;
		 for (i = 0; i < schemas.size(); i++)
		 {
		     dbAccItemChange.setSchema((AccItemChangeSchema)schemas.get(i));
		     dbAccItemChange.insert(dbpool);
		 }
	}

	public void save() throws Exception
	{

		DbPool dbpool = new DbPool();
		// Opened before the try, so a failed open is thrown without a rollback or close.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try
		{
			dbpool.beginTransaction();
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
			dbpool.close();
		}
	}


	public static void main(String[] args)
	{
	}

}
