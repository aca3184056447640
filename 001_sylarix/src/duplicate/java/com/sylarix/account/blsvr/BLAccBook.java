/*
 * Keeps a working list of AccBook records and moves it between callers and the AccBook table
 * through DBAccBook. query refills the list from a WHERE clause after an optional count check
 * against a limit. save inserts each listed record, and saveWithCancel sends each one through
 * update instead. The no-pool forms open a pool on DDCCDATASOURCE, run the pooled form inside one
 * transaction, roll back and rethrow on any exception, and close the pool in finally.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBook;
import com.sylarix.account.schema.AccBookSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccBook
{
    /**
     * Working list shared by the accessors, query, save and saveWithCancel; query replaces it, and
     * setArr appends to it without a duplicate check.
     */
    private Vector schemas = new Vector();

    /**
     * 初始化Schemas
     * @param：无
     * @return：无
     **/
    public void initArr() throws Exception
    {
        schemas = new Vector();
    }

    /**
     * 设置Schemas
     * @param：AccBookSchema iAccBookSchema
     * @return：无
     **/
    public void setArr(AccBookSchema iAccBookSchema) throws Exception
    {
        try
        {
            schemas.add(iAccBookSchema);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * 获得Schemas
     * @param：int index
     * @return：AccBookSchema
     **/
    public AccBookSchema getArr(int index) throws Exception
    {
        AccBookSchema accBookSchema = null;
        try
        {
            accBookSchema = (AccBookSchema)schemas.get(index);
        }
        catch (Exception e)
        {
            throw e;
        }
        return accBookSchema;
    }

    /**
     * 删除Schemas
     * @param：int index
     * @return：无
     **/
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

    /**
     * 获得Schemas的大小
     * @param：无
     * @return：int
     **/
    public int getSize() throws Exception
    {
        return schemas.size();
    }

    /**
     * 查询操作
     *    该查询结果数量由系统配置指定
     * @param：String iWherePart 查询条件
     * @return：无
     **/
    public void query(String iWherePart) throws UserException,
            Exception
    {
        // Uses the trimmed QUERY_LIMIT_COUNT property as the limit; a non-numeric value throws
        // NumberFormatException before any database call.
        query(iWherePart,
              Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").
                               trim()));
    }

    /**
     * 查询操作
     *
     * @param：String iWherePart 查询条件
     *         int iLimitCount 查询结果数量
     * @return：无
     **/
    public void query(String iWherePart, int iLimitCount) throws
            UserException, Exception
    {
        String strSqlStatement = "";
        DBAccBook dbAccBook = new DBAccBook();
        // A limit of zero or less skips the count. With a limit of 200 and 201 matching rows,
        // UserException is thrown before initArr runs, so the existing list is kept.
        if (iLimitCount > 0)
        {
            if (dbAccBook.getCount(iWherePart) > iLimitCount)
            {
                throw new UserException( -98, -1003, "BLAccBook.query");
            }
        }
        this.initArr();

        //按照传入的条件组成Sql语句
        strSqlStatement = new StringBuffer(" SELECT * FROM AccBook WHERE ").
                          append(iWherePart).toString();
        // The condition is appended after WHERE unchanged, so callers supply complete SQL with
        // literals already quoted; the result replaces the list.
        schemas = dbAccBook.findByConditions(strSqlStatement);
    }

    /**
     * 查询操作
     *    该查询结果数量由系统配置指定
     * @param：DbPool dbpool 连接池
     *         String iWherePart 查询条件
     * @return：无
     **/
    public void query(DbPool dbpool, String iWherePart) throws UserException,
            Exception
    {
        query(dbpool,
              iWherePart,
              Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").
                               trim()));
    }

    /**
     * 查询操作
     *
     * @param：DbPool dbpool 连接池
     *         String iWherePart 查询条件
     *         int iLimitCount 查询结果数量
     * @return：无
     **/
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws
            UserException, Exception
    {
        String strSqlStatement = "";
        DBAccBook dbAccBook = new DBAccBook();
        if (iLimitCount > 0)
        {
            if (dbAccBook.getCount(iWherePart) > iLimitCount)
            {
                throw new UserException( -98, -1003, "BLAccBook.query");
            }
        }
        this.initArr();

        //按照传入的条件组成Sql语句
        strSqlStatement = new StringBuffer(" SELECT * FROM AccBook WHERE ").
                          append(iWherePart).toString();
        // Fetches on the caller's pool; the count check above is made without the pool.
        schemas = dbAccBook.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * 保存操作
     *
     * @param：DbPool dbpool 连接池
     * @return：无
     **/
    public void save(DbPool dbpool) throws Exception
    {
        DBAccBook dbAccBook = new DBAccBook();
        int i = 0;

        // One DBAccBook is reloaded with each record before its insert. An empty list inserts
        // nothing, and a failure ends the loop with the exception passed on.
        for (i = 0; i < schemas.size(); i++)
        {
            dbAccBook.setSchema( (AccBookSchema) (schemas.get(i)));
            dbAccBook.insert(dbpool);
        }
    }

    /**
     * 保存操作
     *
     * @param：无
     * @return：无
     **/
    public void save() throws Exception
    {
        DbPool dbpool = new DbPool();
        // Fresh pool and one transaction: every insert commits together, or any exception rolls
        // all of them back.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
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

    /**
     * 保存操作-注销
     *
     * @param：DbPool dbpool 连接池
     * @return：无
     **/
    public void saveWithCancel(DbPool dbpool) throws Exception
    {
        DBAccBook dbAccBook = new DBAccBook();
        AccBookSchema accBookSchema = new AccBookSchema();
        int i = 0;
        // Same walk as save(dbpool), but each record is written with update on the caller's pool
        // rather than inserted.
        for (i = 0; i < schemas.size(); i++)
        {
            accBookSchema = (AccBookSchema)(schemas.get(i));

            dbAccBook.setSchema( (AccBookSchema) (schemas.get(i)));
            dbAccBook.update(dbpool);
        }
    }

    /**
     * 保存操作-注销
     *
     * @param：无
     * @return：无
     **/
    public void saveWithCancel() throws Exception
    {

        // Same wrapper as save(): the updates commit together or roll back together, and the pool
        // is closed in finally.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {
            dbpool.beginTransaction();

            this.saveWithCancel(dbpool);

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


    /**
     * Has no body, so running the class does nothing.
     */
    public static void main(String[] args)
    {
    }
}
