/*
 * Holds a list of AccSystemTrans rows that is loaded by query or filled by setArr, and writes them
 * to the table with save. query checks the matching row count against a limit before fetching and
 * then swaps in the fetched Vector. Overloads without a DbPool open the DDCCDATASOURCE source and
 * commit or roll back on their own.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccSystemTrans;
import com.sylarix.account.schema.AccSystemTransSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * <p>Description: 系统级结算转换科目日志表</p>
 */

public class BLAccSystemTrans
{
	/**
	 * 私有变量
	 */
	private Vector schemas = new Vector();
	/**
	 * 构造函数
	 */
	public BLAccSystemTrans()
	{
	}

	/**
	 * 初始化Schemas
	 * @throws Exception
	 */
	public void initArr() throws Exception
	{
		// Drops all held rows by swapping in an empty Vector.
		schemas = new Vector();
	}

	public void setArr(AccSystemTransSchema iAccSystemTransSchema) throws Exception
	{
		try
		{
			schemas.add(iAccSystemTransSchema);
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	public AccSystemTransSchema getArr(int index) throws Exception
	{
		AccSystemTransSchema accSystemTransSchema = null;

		try
		{
			// Vector.get throws ArrayIndexOutOfBoundsException when index is outside 0 to
			// getSize()-1.
			accSystemTransSchema = (AccSystemTransSchema)schemas.get(index);
		}
		catch (Exception e)
		{
			throw e;
		}
		return accSystemTransSchema;
	}

	public void remove(int index) throws Exception
	{
		try
		{
			// Removing shifts every later row down one index.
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

	/**
	 * 查询
	 * @param iWherePart String
	 * @throws UserException
	 * @throws Exception
	 */
	public void query(String iWherePart) throws UserException,Exception
	{
		// The default limit is QUERY_LIMIT_COUNT, trimmed then parsed, so a non-numeric value
		// throws NumberFormatException before any SQL runs.
		query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 查询（打开数据源）
	 * @param iWherePart String
	 * @param iLimitCount int
	 * @throws UserException
	 * @throws Exception
	 */
	public void query(String iWherePart,int iLimitCount) throws UserException,Exception
	{
		String strSqlStatement = "";
		DBAccSystemTrans dbAccSystemTrans = new DBAccSystemTrans();

		//检查是否超过查询限制
		if (iLimitCount > 0)
		{
			// With a limit of 100 and 150 matching rows this throws and fetches nothing. A limit
			// of zero or less skips counting.
			if (dbAccSystemTrans.getCount(iWherePart) > iLimitCount)
			{
				throw new UserException(-98, -1003, "BLAccSystemTrans.query");
			}
		}

		initArr();
		strSqlStatement = " SELECT * FROM AccSystemTrans WHERE " + iWherePart;
		// The fetched Vector replaces the held list, so rows added earlier through setArr are
		// lost.
		schemas = dbAccSystemTrans.findByConditions(strSqlStatement);

	}

	/**
	 * 查询
	 * @param dbpool DbPool
	 * @param iWherePart String
	 * @throws UserException
	 * @throws Exception
	 */
	public void query(DbPool dbpool ,String iWherePart)
		throws UserException,Exception
	{
		query(dbpool ,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(DbPool dbpool ,String iWherePart,int iLimitCount) throws
			UserException,Exception
	{
		String strSqlStatement = "";
		DBAccSystemTrans dbAccSystemTrans = new DBAccSystemTrans();

		//检查是否超过查询限制
		if (iLimitCount > 0)
		{
			if (dbAccSystemTrans.getCount(iWherePart) > iLimitCount)
			{
				throw new UserException(-98, -1003, "BLAccSystemTrans.query");
			}
		}

		initArr();
		strSqlStatement = " SELECT * FROM AccSystemTrans WHERE " + iWherePart;
		// Only this fetch runs on the caller's dbpool; the count above does not.
		schemas = dbAccSystemTrans.findByConditions(dbpool ,strSqlStatement);
	}

	/**
	 * 保存数据到表AccSystemTrans
	 * @param dbpool DbPool
	 * @throws Exception
	 */
	public void save(DbPool dbpool) throws Exception {

        DBAccSystemTrans dbAccSystemTrans = new DBAccSystemTrans();
        int i = 0;
        for (i = 0; i < schemas.size(); i++)
        {
            dbAccSystemTrans.setSchema( (AccSystemTransSchema) schemas.get(i));
            // Inserts in list order with no commit, leaving the outcome to the caller's
            // transaction.
            dbAccSystemTrans.insert(dbpool);
        }
}

    /**
     * 保存数据到表AccSystemTrans(打开数据源)
     * @throws Exception
     */
    public void save() throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {
            // A failure on any insert rolls back all inserts made in this call.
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
            // Runs after both commit and rollback, so the connection is always released.
            dbpool.close();
        }
    }

	public static void main(String[] args)
	{
	}

}
