/*
 * Reads and writes AccSealTrace rows by way of a Vector of schemas kept on the instance. query
 * checks the number of rows matching the where-part against a limit, empties the list and fills it
 * with the select result. save walks the list and inserts each record, either through a pool the
 * caller supplies or inside a transaction it opens on its own and always closes.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccSealTrace;
import com.sylarix.account.schema.AccSealTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccSealTrace {
	
	//返回Schema类型数据
    private Vector schemas  = new Vector();

    public BLAccSealTrace()
    {
    }

    public void initArr() throws Exception
    {
        // A new empty Vector rather than clear(), so a Vector handed out earlier is left
        // untouched.
        schemas = new Vector();
    }

    public void setArr(AccSealTraceSchema iAccSealTraceSchema)throws Exception
    {
        try{
            schemas.add(iAccSealTraceSchema);
        }
        catch(Exception e)
        {
            throw e;
        }
    }

    public AccSealTraceSchema getArr(int index)throws Exception
    {
        AccSealTraceSchema accSealTraceSchema = null;
        try{
        	// Throws ArrayIndexOutOfBoundsException for an index below 0 or at or above getSize().
        	accSealTraceSchema = (AccSealTraceSchema)schemas.get(index);
        }
        catch(Exception e)
        {
            throw e;
        }
        return accSealTraceSchema;
    }

    public void remove(int index) throws Exception
    {
        try{
            // Shifts later records down, so indexes taken before this call point one place further
            // on.
            schemas.remove(index);
        }
        catch(Exception e)
        {
            throw e;
        }

    }

    public int getSize() throws Exception
    {
        return schemas.size();
    }

    /**
     * 用户输入的查询条件，执行数据库查询操作
     * @param iWherePart String 除“select * from AccSealTrace where”以外的SQL
     * @exception UserException 用户自定义的异常对象
     * @exception Exception 所有子类的上一层异常对象
     */
    public void query(String iWherePart) throws UserException, Exception
    {
        // A property value of 0 or a negative number disables the row limit in the overload below.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    /**
     * 用户输入的查询条件，执行数据库查询操作
     * @param iWherePart String 除“select * from AccSealTrace where”以外的SQL
     * @param iLimitCount int 可以查询到的最大数据量（<=0表示不限制）
     * @exception UserException 用户自定义的异常对象
     * @exception Exception 所有子类的上一层异常对象
     */
    public void query(String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccSealTrace tDBAccSealTrace = new DBAccSealTrace();
        //从数据库中查询符合条件的数据
        if (iLimitCount > 0)
        {
            // getCount sees the same where-part as the select: a limit of 200 with 201 matches
            // throws, 200 matches pass.
            if (tDBAccSealTrace.getCount(iWherePart) > iLimitCount)
            {
                throw new UserException(-98, -1003, "BLAccSealTrace.query");
            }
        }
        // Cleared before the select, so if the select throws the list is empty, not left with old
        // rows.
        initArr();

        // The where-part is concatenated verbatim and must not start with WHERE.
        strSqlStatement = " SELECT * FROM AccSealTrace WHERE " + iWherePart;

        schemas = tDBAccSealTrace.findByConditions(strSqlStatement);
    }
    /**
     * 用户输入的查询条件，执行数据库查询操作
     * @param iWherePart String 除“select * from AccSealTrace where”以外的SQL
     * @exception UserException 用户自定义的异常对象
     * @exception Exception 所有子类的上一层异常对象
     */
    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception
    {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    /**
     * 用户输入的查询条件，执行数据库查询操作
     * @param iWherePart String 除“select * from AccSealTrace where”以外的SQL
     * @param iLimitCount int 可以查询到的最大数据量（<=0表示不限制）
     * @exception UserException 用户自定义的异常对象
     * @exception Exception 所有子类的上一层异常对象
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccSealTrace tDBAccSealTrace = new DBAccSealTrace();

        //从数据库中查询符合条件的数据
        if (iLimitCount > 0)
        {
            // The count runs without the pool; only the select below goes through it.
            if (tDBAccSealTrace.getCount(iWherePart) > iLimitCount)
            {
                throw new UserException(-98, -1003, "BLAccSealTrace.query");
            }
        }
        initArr();
        strSqlStatement = " SELECT * FROM AccSealTrace WHERE " + iWherePart;
        schemas = tDBAccSealTrace.findByConditions(dbpool, strSqlStatement);
    }

    /**
    * Function:  更新数据库中数据
    */
     public void save(DbPool dbpool) throws Exception
    {
    	DBAccSealTrace tDBAccSealTrace = new DBAccSealTrace();
        //将数据写入数据库
        int i = 0;
        for(i = 0; i < schemas.size(); i++)
        {
        	// Each record is loaded into the one reused DB object and inserted in list order; no
        	// commit happens here.
        	tDBAccSealTrace.setSchema((AccSealTraceSchema)schemas.get(i));
        	tDBAccSealTrace.insert(dbpool);
        }
    }

    /**
    * Function:  更新数据库中数据 事务包上
    */
    public void save() throws Exception
    {
        //为了配合事务处理，在这里准备一个局部的连接
        DbPool dbpool = new DbPool();
        // A connection of its own lets the whole list commit or roll back as one unit.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try{
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        }
        catch(Exception ex)
        {
            // Rolls back all inserts of this call, rethrows, and the finally block closes the pool
            // on both paths.
            dbpool.rollbackTransaction();
            throw ex;
        }
        finally{
            dbpool.close();
        }
    }

    public static void main(String[] args)
    {

    }
}
