/*
 * Manages AccSegmentDefine rows through a list of schemas and looks up a segment flag for a code.
 * The query methods check the matching row count against a limit, then replace the list with the
 * rows read. save inserts each held record and saveWithCancel updates each one instead, both
 * either on a caller's pool or in a transaction of their own. getColByArticle first matches
 * SegmentCol against the first two characters of the code as a prefix, then falls back to the
 * whole code anywhere in SegmentCol, and returns the first row's SegmentFlag or an empty string.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccSegmentDefine;
import com.sylarix.account.schema.AccSegmentDefineSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * <p>Title: BLAccSegmentDefine</p>
 * <p>Description: 电子帐务系统段表定义</p>
 */
public class BLAccSegmentDefine
{
	//返回Schema类型数据
    private Vector schemas  = new Vector();

    public BLAccSegmentDefine()
    {
    }

    public void initArr() throws Exception
    {
        // A new empty Vector, so a Vector obtained before stays as it was.
        schemas = new Vector();
    }

    public void setArr(AccSegmentDefineSchema iAccSegmentDefineSchema)throws Exception
    {
        try{
            schemas.add(iAccSegmentDefineSchema);
        }
        catch(Exception e)
        {
            throw e;
        }
    }

    public AccSegmentDefineSchema getArr(int index)throws Exception
    {
        AccSegmentDefineSchema accSegmentDefineSchema = null;
        try{
        	// Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0 to
        	// getSize()-1.
        	accSegmentDefineSchema = (AccSegmentDefineSchema)schemas.get(index);
        }
        catch(Exception e)
        {
            throw e;
        }
        return accSegmentDefineSchema;
    }

    public void remove(int index) throws Exception
    {
        try{
            // Shifts the records after index down one place.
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
     * @param iWherePart String 除“select * from AccSegmentDefine where”以外的SQL
     * @exception UserException 用户自定义的异常对象
     * @exception Exception 所有子类的上一层异常对象
     */
    public void query(String iWherePart) throws UserException, Exception
    {
        // QUERY_LIMIT_COUNT must hold an integer after trimming; 0 or less means no limit.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 用户输入的查询条件，执行数据库查询操作
     * @param iWherePart String 除“select * from AccSegmentDefine where”以外的SQL
     * @param iLimitCount int 可以查询到的最大数据量（<=0表示不限制）
     * @exception UserException 用户自定义的异常对象
     * @exception Exception 所有子类的上一层异常对象
     */
    public void query(String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccSegmentDefine tDBAccSegmentDefine = new DBAccSegmentDefine();
        //从数据库中查询符合条件的数据
        if (iLimitCount > 0)
        {
            // Limit 50 with 51 matches throws; 50 matches go on to the select.
            if (tDBAccSegmentDefine.getCount(iWherePart) > iLimitCount)
            {
                throw new UserException(-98, -1003, "BLAccSegmentDefine.query");
            }
        }
        // Cleared first so a failing select leaves no rows of an earlier query.
        initArr();

        // The where-part follows WHERE verbatim and must be a whole condition.
        strSqlStatement = " SELECT * FROM AccSegmentDefine WHERE " + iWherePart;

        schemas = tDBAccSegmentDefine.findByConditions(strSqlStatement);
    }

    /**
     * 用户输入的查询条件，执行数据库查询操作
     * @param iWherePart String 除“select * from AccSegmentDefine where”以外的SQL
     * @exception UserException 用户自定义的异常对象
     * @exception Exception 所有子类的上一层异常对象
     */
    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception
    {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 用户输入的查询条件，执行数据库查询操作
     * @param iWherePart String 除“select * from AccSegmentDefine where”以外的SQL
     * @param iLimitCount int 可以查询到的最大数据量（<=0表示不限制）
     * @exception UserException 用户自定义的异常对象
     * @exception Exception 所有子类的上一层异常对象
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccSegmentDefine tDBAccSegmentDefine = new DBAccSegmentDefine();

        //从数据库中查询符合条件的数据
        if (iLimitCount > 0)
        {
            // getCount does not use dbpool; only the select does.
            if (tDBAccSegmentDefine.getCount(iWherePart) > iLimitCount)
            {
                throw new UserException(-98, -1003, "BLAccSegmentDefine.query");
            }
        }
        initArr();
        strSqlStatement = " SELECT * FROM AccSegmentDefine WHERE " + iWherePart;
        schemas = tDBAccSegmentDefine.findByConditions(dbpool, strSqlStatement);
    }

    /**
    * Function:  将数据插入数据库
    */
     public void save(DbPool dbpool) throws Exception
    {
    	DBAccSegmentDefine tDBAccSegmentDefine = new DBAccSegmentDefine();
        //将数据写入数据库
        int i = 0;
        for(i = 0; i < schemas.size(); i++)
        {
        	// One DB object is reloaded per record and inserted, in list order, without
        	// committing.
        	tDBAccSegmentDefine.setSchema((AccSegmentDefineSchema)schemas.get(i));
        	tDBAccSegmentDefine.insert(dbpool);
        }
    }

    /**
    * Function:  将数据插入数据库 事务包上
    */
    public void save() throws Exception
    {
        //为了配合事务处理，在这里准备一个局部的连接
        DbPool dbpool = new DbPool();
        // A pool of its own lets every insert commit or roll back as one unit.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        }
        catch(Exception ex)
        {
            // Rolls back all inserts of this call and rethrows; finally always closes the pool.
            dbpool.rollbackTransaction();
            throw ex;
        }
        finally
        {
            dbpool.close();
        }
    }

    /**
    * Function:  更新数据库中数据
    */
     public void saveWithCancel(DbPool dbpool) throws Exception
    {
    	DBAccSegmentDefine tDBAccSegmentDefine = new DBAccSegmentDefine();
        //将数据写入数据库
        int i = 0;
        for(i = 0; i < schemas.size(); i++)
        {
        	// Same walk as save but each record goes through update, so matching rows must already
        	// exist for it to change anything.
        	tDBAccSegmentDefine.setSchema((AccSegmentDefineSchema)schemas.get(i));
        	tDBAccSegmentDefine.update(dbpool);
        }
    }

    /**
    * Function:  更新数据库中数据 事务包上
    */
    public void saveWithCancel() throws Exception
    {
        //为了配合事务处理，在这里准备一个局部的连接
        DbPool dbpool = new DbPool();
        // The updates share this call's private transaction and are undone together on any
        // exception.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {
            dbpool.beginTransaction();
            saveWithCancel(dbpool);
            dbpool.commitTransaction();
        }
        catch(Exception ex)
        {
            dbpool.rollbackTransaction();
            throw ex;
        }
        finally
        {
            dbpool.close();
        }
    }

    /**
     * 根据编码查询AccSegmentDefine中对应的段标志
     * @param iArticleCode
     * @return 段标志，未找到时为空串
     * @throws Exception
     */
    public static String getColByArticle(String iArticleCode) throws Exception{
    	String strCol = "";
    	DbPool dbpool = new DbPool();
    	// Opens and closes its own pool; only reads happen, so no transaction is begun.
    	dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    	try{
    		strCol = getColByArticle(dbpool,iArticleCode);
    	}
    	catch(Exception ex)
    	{
    		throw ex;
    	}
    	finally
    	{
    		dbpool.close();
    	}
    	return strCol;
    }
    
    /**
     * 根据编码查询AccSegmentDefine中对应的段标志：先按前两位匹配，找不到再按完整编码匹配
     * @param dbpool
     * @param iArticleCode
     * @return 段标志，未找到时为空串
     * @throws Exception
     */
    public static String getColByArticle(DbPool dbpool,String iArticleCode) throws Exception{
    	String strCol = "";
    	String iArticleCodeShort = "";  //编码的前两位
    	String iWherePart = "";
    	// iArticleCode must hold at least two characters; a shorter string makes substring throw
    	// StringIndexOutOfBoundsException.
    	iArticleCodeShort = iArticleCode.substring(0, 2);
    	// Single quotes are doubled so the code stays inside the SQL literal; for "1001" the
    	// condition becomes SegmentCol like '10%'.
    	iWherePart = "SegmentCol like '" + iArticleCodeShort.replace("'", "''") + "%'";
    	BLAccSegmentDefine blAccSegmentDefine = new BLAccSegmentDefine();
    	// A limit of 0 skips the row count check, so any number of matches is read.
    	blAccSegmentDefine.query(dbpool, iWherePart, 0);
    	if(blAccSegmentDefine.getSize() > 0){
    		// Only the first row returned is used when several match.
    		strCol = blAccSegmentDefine.getArr(0).getSegmentFlag();
    	}
    	else
    	{
    		// Fallback when no prefix matches: the full code may appear anywhere in SegmentCol,
    		// e.g. SegmentCol like '%1001%'.
    		iWherePart = "SegmentCol like '%" + iArticleCode.replace("'", "''") + "%'";
    		// A fresh instance keeps the empty first result apart from this one.
    		blAccSegmentDefine = new BLAccSegmentDefine();
        	blAccSegmentDefine.query(dbpool, iWherePart, 0);
        	if(blAccSegmentDefine.getSize() > 0){
        		strCol = blAccSegmentDefine.getArr(0).getSegmentFlag();
        	}
    	}
    	// Empty string when neither pattern matches any row.
    	return strCol;
    }
    
    public static void main(String[] args)
    {
    	
    }
}
