/*
 * Loads and stores AccRuleDefine rows through an in-memory list of schemas. A query first checks
 * how many rows match against a limit and throws if there are too many, then replaces the list
 * with the rows read. save inserts every held record in list order, either on a caller's pool,
 * whose transaction the caller owns, or in a transaction it opens and commits or rolls back
 * itself.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccRuleDefine;
import com.sylarix.account.schema.AccRuleDefineSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccRuleDefine {
	//返回Schema类型数据
    private Vector schemas  = new Vector();

    public BLAccRuleDefine()
    {
    }

    public void initArr() throws Exception
    {
        schemas = new Vector();
    }

    public void setArr(AccRuleDefineSchema iAccRuleDefineSchema)throws Exception
    {
        try{
            schemas.add(iAccRuleDefineSchema);
        }
        catch(Exception e)
        {
            throw e;
        }
    }

    public AccRuleDefineSchema getArr(int index)throws Exception
    {
        AccRuleDefineSchema accRuleDefineSchema = null;
        try{
        	// An index outside 0 to getSize()-1 throws ArrayIndexOutOfBoundsException from
        	// Vector.get.
        	accRuleDefineSchema = (AccRuleDefineSchema)schemas.get(index);
        }
        catch(Exception e)
        {
            throw e;
        }
        return accRuleDefineSchema;
    }

    public void remove(int index) throws Exception
    {
        try{
            // Records after index move down one place and getSize() drops by one.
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
     * @param iWherePart String 除“select * from AccRuleDefine where”以外的SQL
     * @exception UserException 用户自定义的异常对象
     * @exception Exception 所有子类的上一层异常对象
     */
    public void query(String iWherePart) throws UserException, Exception
    {
        // QUERY_LIMIT_COUNT must parse as an integer after trimming, or parseInt throws before any
        // database work.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    /**
     * 用户输入的查询条件，执行数据库查询操作
     * @param iWherePart String 除“select * from AccRuleDefine where”以外的SQL
     * @param iLimitCount int 可以查询到的最大数据量（<=0表示不限制）
     * @exception UserException 用户自定义的异常对象
     * @exception Exception 所有子类的上一层异常对象
     */
    public void query(String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccRuleDefine tDBAccRuleDefine = new DBAccRuleDefine();
        //从数据库中查询符合条件的数据
        if (iLimitCount > 0)
        {
            // With a limit of 100, a count of 101 throws the UserException and a count of 100 goes
            // on to the select.
            if (tDBAccRuleDefine.getCount(iWherePart) > iLimitCount)
            {
                throw new UserException(-98, -1003, "BLAccRuleDefine.query");
            }
        }
        // Emptied before the select so a failing select leaves no stale rows behind.
        initArr();

        // The caller's text is appended as is after WHERE and must form a complete condition.
        strSqlStatement = " SELECT * FROM AccRuleDefine WHERE " + iWherePart;

        schemas = tDBAccRuleDefine.findByConditions(strSqlStatement);
    }
    /**
     * 用户输入的查询条件，执行数据库查询操作
     * @param iWherePart String 除“select * from AccRuleDefine where”以外的SQL
     * @exception UserException 用户自定义的异常对象
     * @exception Exception 所有子类的上一层异常对象
     */
    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception
    {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    /**
     * 用户输入的查询条件，执行数据库查询操作
     * @param iWherePart String 除“select * from AccRuleDefine where”以外的SQL
     * @param iLimitCount int 可以查询到的最大数据量（<=0表示不限制）
     * @exception UserException 用户自定义的异常对象
     * @exception Exception 所有子类的上一层异常对象
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccRuleDefine tDBAccRuleDefine = new DBAccRuleDefine();

        //从数据库中查询符合条件的数据
        if (iLimitCount > 0)
        {
            // Only the select below uses dbpool; the count is taken on its own.
            if (tDBAccRuleDefine.getCount(iWherePart) > iLimitCount)
            {
                throw new UserException(-98, -1003, "BLAccRuleDefine.query");
            }
        }
        initArr();
        strSqlStatement = " SELECT * FROM AccRuleDefine WHERE " + iWherePart;
        schemas = tDBAccRuleDefine.findByConditions(dbpool, strSqlStatement);
    }

    /**
    * Function:  更新数据库中数据
    */
     public void save(DbPool dbpool) throws Exception
    {
    	DBAccRuleDefine tDBAccRuleDefine = new DBAccRuleDefine();
        //将数据写入数据库
        int i = 0;
        for(i = 0; i < schemas.size(); i++)
        {
        	// setSchema then insert for each record, reusing one DB object; an empty list inserts
        	// nothing.
        	tDBAccRuleDefine.setSchema((AccRuleDefineSchema)schemas.get(i));
        	tDBAccRuleDefine.insert(dbpool);
        }
    }

    /**
    * Function:  更新数据库中数据 事务包上
    */
    public void save() throws Exception
    {
        //为了配合事务处理，在这里准备一个局部的连接
        DbPool dbpool = new DbPool();
        // The pool comes from the DDCCDATASOURCE property and is private to this call.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try{
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        }
        catch(Exception ex)
        {
            // Every insert of this call is undone before the exception is passed on, and finally
            // closes the pool either way.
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
