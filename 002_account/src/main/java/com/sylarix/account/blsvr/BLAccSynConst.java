/*
 * Keeps a list of AccSynConst rows, filled either by a row-count-checked query on a
 * caller-supplied WHERE clause or by setArr, and save inserts all held rows. Methods without a
 * DbPool open the DDCCDATASOURCE source and manage their own transaction, while the DbPool
 * overloads run inside the caller's transaction.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccSynConst;
import com.sylarix.account.schema.AccSynConstSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * <p>Description: 同步数据常量保存表</p>
 */

public class BLAccSynConst
{
	/**
	 * 私有变量
	 */
	private Vector schemas = new Vector();
	/**
	 * 构造函数
	 */
	public BLAccSynConst()
	{
	}

	/**
	 * 初始化Schemas
	 * @throws Exception
	 */
	public void initArr() throws Exception
	{
		// Replaces the list with an empty one, so a save that follows inserts nothing.
		schemas = new Vector();
	}

	public void setArr(AccSynConstSchema iAccSynConstSchema) throws Exception
	{
		try
		{
			schemas.add(iAccSynConstSchema);
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	public AccSynConstSchema getArr(int index) throws Exception
	{
		AccSynConstSchema accSynConstSchema = null;

		try
		{
			accSynConstSchema = (AccSynConstSchema)schemas.get(index);
		}
		catch (Exception e)
		{
			throw e;
		}
		return accSynConstSchema;
	}
	/**
	 * Later rows shift down by one index.
	 */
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

	public void query(String iWherePart) throws UserException,Exception
	{
		// The limit comes from QUERY_LIMIT_COUNT, trimmed and parsed as an int; non-numeric text
		// throws NumberFormatException.
		query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 查询表AccSynConst
	 * @param iWherePart String
	 * @param iLimitCount int
	 * @throws UserException
	 * @throws Exception
	 */
	public void query(String iWherePart,int iLimitCount)
		throws UserException,Exception
	{
		String strSqlStatement = "";
		DBAccSynConst dbAccSynConst = new DBAccSynConst();

		//检查是否超过查询限制
		if (iLimitCount > 0)
		{
			// Counting first means a result over the limit throws before anything is fetched, and
			// the held list stays unchanged. A limit of zero or less turns the check off.
			if (dbAccSynConst.getCount(iWherePart) > iLimitCount)
			{
				throw new UserException(-98, -1003, "BLAccSynConst.query");
			}
		}

		initArr();
		strSqlStatement = " SELECT * FROM AccSynConst WHERE " + iWherePart;
		// The held list becomes the Vector returned here, dropping earlier rows.
		schemas = dbAccSynConst.findByConditions(strSqlStatement);

	}

	public void query(DbPool dbpool ,String iWherePart)
		throws UserException,Exception
	{
		query(dbpool ,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 执行查询语句
	 * @param dbpool DbPool
	 * @param iWherePart String
	 * @param iLimitCount int
	 * @throws UserException
	 * @throws Exception
	 */
	public void query(DbPool dbpool ,String iWherePart,int iLimitCount) throws
			UserException,Exception
	{
		String strSqlStatement = "";
		DBAccSynConst dbAccSynConst = new DBAccSynConst();

		//检查是否超过查询限制
		if (iLimitCount > 0)
		{
			// Only the fetch below uses dbpool; the count does not.
			if (dbAccSynConst.getCount(iWherePart) > iLimitCount)
			{
				throw new UserException(-98, -1003, "BLAccSynConst.query");
			}
		}

		initArr();
		strSqlStatement = " SELECT * FROM AccSynConst WHERE " + iWherePart;
		schemas = dbAccSynConst.findByConditions(dbpool ,strSqlStatement);

	}

	/**
	 * 保存数据到表AccSynConst
	 * @param dbpool DbPool
	 * @throws Exception
	 */
	public void save(DbPool dbpool) throws Exception {

        DBAccSynConst dbAccSynConst = new DBAccSynConst();
        int i = 0;
        for (i = 0; i < schemas.size(); i++)
        {
            dbAccSynConst.setSchema( (AccSynConstSchema) schemas.get(i));
            // Each row is inserted in list order on the caller's connection, without a commit.
            dbAccSynConst.insert(dbpool);
        }
}

    /**
     * 保存数据到表AccSynConst(打开数据源)
     * @throws Exception
     */
    public void save() throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {
            // One transaction makes the save all-or-nothing, and finally closes the connection
            // whether it commits or rolls back.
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
