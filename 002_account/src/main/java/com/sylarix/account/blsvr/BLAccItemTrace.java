/*
 * Keeps an in-memory list of AccItemTrace rows and moves it to and from the AccItemTrace table.
 * The query overloads count the rows matching a WHERE fragment, refuse when the count is above a
 * positive limit, and otherwise replace the list with the fetched rows. The list can be edited by
 * index before save inserts each entry in order. save runs either within a caller-supplied pool
 * and transaction or in its own transaction on the default data source, which it closes when done.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccItemTrace;
import com.sylarix.account.schema.AccItemTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccItemTrace
{
    /**
     * Row list shared by every method; query replaces it rather than appending to it.
     */
    private Vector schemas = new Vector();

    /**
     * 初始化集合
     */
    public void initArr() throws Exception
    {
        // Resets the list to empty; called by query once the limit guard passes.
        schemas = new Vector();
    }

    /**
     * 设置record
     */
    public void setArr(AccItemTraceSchema iAccItemTraceSchema) throws Exception
    {
        try
        {
            // Appends without checks, so a null or repeated schema is accepted here and inserted
            // later.
            schemas.add(iAccItemTraceSchema);
        } catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * 取出schema
     */
    public AccItemTraceSchema getArr(int index) throws Exception
    {
        AccItemTraceSchema accItemTraceSchema = null;
        try
        {
            // Each entry is cast to AccItemTraceSchema; an out-of-range index throws
            // ArrayIndexOutOfBoundsException, rethrown as is.
            accItemTraceSchema = (AccItemTraceSchema) schemas.get(index);
        } catch (Exception e)
        {
            throw e;
        }
        return accItemTraceSchema;
    }

    /**
     * 移除元素
     */
    public void remove(int index) throws Exception
    {
        try
        {
            // Following rows shift down one position.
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
        // The limit is parsed from the trimmed QUERY_LIMIT_COUNT property; a non-numeric value
        // throws NumberFormatException.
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
        DBAccItemTrace dbAccItemTrace = new DBAccItemTrace();
        // A limit of 0 or less skips the count; a limit of 200 with 250 matches throws
        // UserException and leaves the old rows in place.
        if (iLimitCount > 0 && dbAccItemTrace.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException(-98,
                                    -1003,
                                    "BLAccItemTrace.query");
        }
        // Cleared only after the guard, so a failed fetch leaves an empty list.
        initArr();
        // The caller's fragment is placed after WHERE as is; 1=1, for example, returns the whole
        // table.
        strSqlStatement = " SELECT * FROM AccItemTrace WHERE " + iWherePart;
        schemas = dbAccItemTrace.findByConditions(strSqlStatement);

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
        DBAccItemTrace dbAccItemTrace = new DBAccItemTrace();
        // The count is taken without the supplied pool; only the row fetch uses dbpool.
        if (iLimitCount > 0 && dbAccItemTrace.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException(-98,
                                    -1003,
                                    "BLAccItemTrace.query");
        }
        initArr();
        strSqlStatement = " SELECT * FROM AccItemTrace WHERE " + iWherePart;
        schemas = dbAccItemTrace.findByConditions(dbpool,strSqlStatement);

    }


    /**
     * 保存数据.
     * dbpool -- 指定数据库连接池
     * 数据库连接池.
     */
    public void save(DbPool dbpool) throws Exception
    {
        DBAccItemTrace dbAccItemTrace = new DBAccItemTrace();
        int i = 0;
        // Rows are inserted in list order, each loaded into the same DBAccItemTrace before its
        // insert.
        for (i = 0; i < schemas.size(); i++)
        {
            dbAccItemTrace.setSchema((AccItemTraceSchema) schemas.get(i));
            // Commit and rollback are left to whoever owns dbpool's transaction.
            dbAccItemTrace.insert(dbpool);
        }
    }

    /**
     * 保存数据.
     * 使用默认数据源,在事务中保存,出错时回滚.
     */
    public void save() throws Exception
    {
        DbPool dbpool = new DbPool();
        // Opening happens before the try, so an exception from open skips both rollback and close.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e)
        {
            // Undoes every insert from this call before rethrowing, so the table gets either all
            // rows or none.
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
