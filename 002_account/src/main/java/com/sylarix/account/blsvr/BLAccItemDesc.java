/*
 * Keeps an in-memory list of AccItemDesc rows and moves it to and from the AccItemDesc table. The
 * query overloads replace the list with rows matching a caller-supplied WHERE fragment, once a
 * row-count guard passes. setArr, getArr and remove edit the list by position. save inserts every
 * held row, either inside a caller's pool and transaction or in a transaction of its own on the
 * default data source. The list is the only state, so a query discards anything added before it.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccItemDesc;
import com.sylarix.account.schema.AccItemDescSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccItemDesc
{
    /**
     * Rows in list order; getArr casts each entry to AccItemDescSchema, so any other type added
     * here fails on read.
     */
    private Vector schemas = new Vector();

    /**
     * 初始化集合
     */
    public void initArr() throws Exception
    {
        // Drops every held row; the query methods call this before loading.
        schemas = new Vector();
    }

    /**
     * 设置record
     */
    public void setArr(AccItemDescSchema iAccItemDescSchema) throws Exception
    {
        try
        {
            // Appends at the end with no null or duplicate check, so the same schema can be held,
            // and later inserted, twice.
            schemas.add(iAccItemDescSchema);
        } catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * 取出schema
     */
    public AccItemDescSchema getArr(int index) throws Exception
    {
        AccItemDescSchema accItemDescSchema = null;
        try
        {
            // An index outside 0..size-1 makes Vector.get throw ArrayIndexOutOfBoundsException,
            // which reaches the caller unchanged.
            accItemDescSchema = (AccItemDescSchema) schemas.get(index);
        } catch (Exception e)
        {
            throw e;
        }
        return accItemDescSchema;
    }

    /**
     * 移除元素
     */
    public void remove(int index) throws Exception
    {
        try
        {
            // Later rows shift down by one, so a forward loop that removes by index skips the row
            // after each removal.
            schemas.remove(index);
        } catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * 集合长度
     */
    public int getSize() throws Exception
    {
        return schemas.size();
    }

    /**
     * 数据查询.
     * iWherePart -- 查询条件
     * Where部分sql语句.
     */
    public void query(String iWherePart) throws UserException, Exception
    {
        // The limit is the QUERY_LIMIT_COUNT property, trimmed and parsed; a non-numeric value
        // throws NumberFormatException before the database is touched.
        query(iWherePart, Integer.parseInt(
                SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 数据查询.
     * iWherePart -- 查询条件
     * Where部分sql语句.
     */
    public void query(String iWherePart, int iLimitCount) throws UserException,
            Exception
    {
        String strSqlStatement = "";
        DBAccItemDesc dbAccItemDesc = new DBAccItemDesc();
        // With a limit of 500 and 600 matching rows, the UserException is thrown and the list
        // keeps its old contents; a limit of 0 or less skips the count query entirely.
        if (iLimitCount > 0 && dbAccItemDesc.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException(-98,
                                    -1003,
                                    "BLAccItemDesc.query");
        }
        // Cleared only after the guard passes; if the fetch below throws, the list is left empty.
        initArr();
        // iWherePart follows WHERE verbatim, so it must be a complete condition; for example 1=1
        // selects every row.
        strSqlStatement = " SELECT * FROM AccItemDesc WHERE " + iWherePart;
        schemas = dbAccItemDesc.findByConditions(strSqlStatement);

    }
    
    /**
     * 数据查询.
     * iWherePart -- 查询条件
     * Where部分sql语句.
     */
    public void query(DbPool dbpool,String iWherePart) throws UserException, Exception
    {
        query(dbpool, iWherePart, Integer.parseInt(
                SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 数据查询.
     * iWherePart -- 查询条件
     * Where部分sql语句.
     */
    public void query(DbPool dbpool,String iWherePart, int iLimitCount) throws UserException,
            Exception
    {
        String strSqlStatement = "";
        DBAccItemDesc dbAccItemDesc = new DBAccItemDesc();
        // The count goes through getCount without the given pool; only the row fetch below uses
        // dbpool.
        if (iLimitCount > 0 && dbAccItemDesc.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException(-98,
                                    -1003,
                                    "BLAccItemDesc.query");
        }
        initArr();
        strSqlStatement = " SELECT * FROM AccItemDesc WHERE " + iWherePart;
        schemas = dbAccItemDesc.findByConditions(dbpool,strSqlStatement);

    }


    /**
     * 保存数据.
     * dbpool -- 指定数据库连接池
     * 数据库连接池.
     */
    public void save(DbPool dbpool) throws Exception
    {
    	DBAccItemDesc dbAccItemDesc = new DBAccItemDesc();
        int i = 0;
        // Inserts in list order, reusing one DBAccItemDesc by loading each row's schema into it in
        // turn; an empty list inserts nothing.
        for (i = 0; i < schemas.size(); i++)
        {
            dbAccItemDesc.setSchema((AccItemDescSchema) schemas.get(i));
            // Nothing is committed or rolled back here, so the caller's transaction on dbpool
            // decides whether earlier inserts survive a later failure.
            dbAccItemDesc.insert(dbpool);
        }
    }

    /**
     * 保存数据.
     * 使用默认数据源,在事务中保存,出错时回滚.
     */
    public void save() throws Exception
    {
        DbPool dbpool = new DbPool();
        // The pool is opened before the try, so an exception from open propagates without rollback
        // or close.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e)
        {
            // Any failed insert undoes every row written by this call before the exception is
            // rethrown.
            dbpool.rollbackTransaction();
            throw e;
        } finally
        {
            dbpool.close();
        }
    }

    public static void main(String[] args)
    {

    }
}
