/*
 * Holds a list of AccRiskZcCheckHis history records and moves them between that table and the
 * caller. The query methods count the matching rows against a limit, then replace the list with
 * the rows found. The save methods insert every held record, either on a caller's connection or
 * inside a transaction they open, commit or roll back themselves. saveHisByNew copies each record
 * of a BLAccRiskZcCheck into a new history record, appends it to the list and then inserts the
 * whole list, so the list should hold only records meant for insertion when it is called.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccRiskZcCheckHis;
import com.sylarix.account.schema.AccRiskZcCheckHisSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccRiskZcCheckHis {
	
	//日志
    private static final Log logger = LogFactory.getLog(BLAccRiskZcCheckHis.class);

    //返回Schema类型数据
    private Vector schemas  = new Vector();

    public BLAccRiskZcCheckHis()
    {
    }

    public void initArr() throws Exception
    {
        // Drops every held record by swapping in an empty Vector; a save after this inserts
        // nothing.
        schemas = new Vector();
    }

    public void setArr(AccRiskZcCheckHisSchema iAccRiskZcCheckHisSchema)throws Exception
    {
        try{
            schemas.add(iAccRiskZcCheckHisSchema);
        }
        catch(Exception e)
        {
            throw e;
        }
    }

    public AccRiskZcCheckHisSchema getArr(int index)throws Exception
    {
        AccRiskZcCheckHisSchema accRiskZcCheckHisSchema1 = null;
        try{
            // Vector.get throws ArrayIndexOutOfBoundsException when index is negative or not below
            // getSize(); the catch only rethrows it.
            accRiskZcCheckHisSchema1 = (AccRiskZcCheckHisSchema)schemas.get(index);
        }
        catch(Exception e)
        {
            throw e;
        }
        return accRiskZcCheckHisSchema1;
    }

    public void remove(int index) throws Exception
    {
        try{
            // Later records shift down one place, so removing while walking forward by index skips
            // the next record.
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
     * @param iWherePart String 除“select * from AccRiskZcCheckHis where”以外的SQL
     * @exception UserException 用户自定义的异常对象
     * @exception Exception 所有子类的上一层异常对象
     */
    public void query(String iWherePart) throws UserException, Exception
    {
        // The default limit is read from the QUERY_LIMIT_COUNT property, which must hold an
        // integer (spaces around it are trimmed); a value of 0 or less turns the count check off.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    /**
     * 用户输入的查询条件，执行数据库查询操作
     * @param iWherePart String 除“select * from AccRiskZcCheckHis where”以外的SQL
     * @param iLimitCount int 可以查询到的最大数据量（<=0表示不限制）
     * @exception UserException 用户自定义的异常对象
     * @exception Exception 所有子类的上一层异常对象
     */
    public void query(String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccRiskZcCheckHis tDBAccRiskZcCheckHis = new DBAccRiskZcCheckHis();
        //从数据库中查询符合条件的数据
        if (iLimitCount > 0)
        {
            // getCount runs over the same where-part: with a limit of 500, a match of 500 rows
            // passes and 501 rows throws before the list is touched.
            if (tDBAccRiskZcCheckHis.getCount(iWherePart) > iLimitCount)
            {
                throw new UserException(-98, -1003, "BLAccRiskZcCheckHis.query");
            }
        }
        // Clearing first means that if findByConditions throws, the list is left empty rather than
        // still holding an earlier query's rows.
        initArr();

        // iWherePart goes in verbatim after WHERE, so it must be a complete condition without its
        // own WHERE keyword.
        strSqlStatement = " SELECT * FROM AccRiskZcCheckHis WHERE " + iWherePart;

        schemas = tDBAccRiskZcCheckHis.findByConditions(strSqlStatement);
    }
    /**
     * 用户输入的查询条件，执行数据库查询操作
     * @param iWherePart String 除“select * from AccRiskZcCheckHis where”以外的SQL
     * @exception UserException 用户自定义的异常对象
     * @exception Exception 所有子类的上一层异常对象
     */
    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception
    {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    /**
     * 用户输入的查询条件，执行数据库查询操作
     * @param iWherePart String 除“select * from AccRiskZcCheckHis where”以外的SQL
     * @param iLimitCount int 可以查询到的最大数据量（<=0表示不限制）
     * @exception UserException 用户自定义的异常对象
     * @exception Exception 所有子类的上一层异常对象
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccRiskZcCheckHis tDBAccRiskZcCheckHis = new DBAccRiskZcCheckHis();

        //从数据库中查询符合条件的数据
        if (iLimitCount > 0)
        {
            // The count is taken without the passed pool; only the select below reads through it.
            if (tDBAccRiskZcCheckHis.getCount(iWherePart) > iLimitCount)
            {
                throw new UserException(-98, -1003, "BLAccRiskZcCheckHis.query");
            }
        }
        initArr();
        strSqlStatement = " SELECT * FROM AccRiskZcCheckHis WHERE " + iWherePart;
        schemas = tDBAccRiskZcCheckHis.findByConditions(dbpool, strSqlStatement);
    }

    /**
    * Function:  更新数据库中数据
    */
     public void save(DbPool dbpool) throws Exception
    {
         DBAccRiskZcCheckHis tDBAccRiskZcCheckHis = new DBAccRiskZcCheckHis();
        //将数据写入数据库
        int i = 0;
        for(i = 0; i < schemas.size(); i++)
        {
        	// One DB object is reused: setSchema loads each record in turn and insert writes it,
        	// so rows go in list order and nothing is committed here.
        	tDBAccRiskZcCheckHis.setSchema((AccRiskZcCheckHisSchema)schemas.get(i));
        	tDBAccRiskZcCheckHis.insert(dbpool);
        }
    }

    /**
    * Function:  更新数据库中数据 事务包上
    */
    public void save() throws Exception
    {
        //为了配合事务处理，在这里准备一个局部的连接
        DbPool dbpool = new DbPool();
        // The connection is private to this call, so all inserts of the list commit together or
        // not at all.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try{
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        }
        catch(Exception ex)
        {
            // A failed insert undoes every insert already made in this call before the exception
            // goes on; close in finally runs on both paths.
            dbpool.rollbackTransaction();
            throw ex;
        }
        finally{
            dbpool.close();
        }
    }
    
    /**
    * Function:  insert批量提交List表更新
    * @param iList
    */
    public void insertAll(List iList) throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        DBAccRiskZcCheckHis tDBAccRiskZcCheckHis = new DBAccRiskZcCheckHis();
        try{
            // The list is passed through as is and no transaction is begun here, unlike saveAll,
            // which runs on the caller's connection.
            tDBAccRiskZcCheckHis.insertAll(iList);
        }
        catch(Exception e)
        {
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }

    /**
     * 批量提交List表更新,传入事务连接
     * @param dbpool
     * @param iList
     * @throws Exception
     */
    public void saveAll(DbPool dbpool,List iList) throws Exception
    {
    	DBAccRiskZcCheckHis tDBAccRiskZcCheckHis = new DBAccRiskZcCheckHis();
        // Runs on the caller's connection, so commit and rollback are the caller's job.
        tDBAccRiskZcCheckHis.insertAll(dbpool, iList);
    }
    
    /**
     * 生成历史数据
     * @param blAccRiskZcCheck
     * @throws Exception
     */
    public void saveHisByNew(BLAccRiskZcCheck blAccRiskZcCheck) throws Exception{
    	
        //为了配合上面的事务处理和提交，这里准备一个事务连接
        DbPool dbpool = new DbPool();
        // One transaction covers the copy and insert, so a failure rolls back every history row
        // written by this call.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try{
            dbpool.beginTransaction();
            saveHisByNew(dbpool,blAccRiskZcCheck);
            dbpool.commitTransaction();
        }
        catch(Exception ex)
        {
            dbpool.rollbackTransaction();
            throw ex;
        }
        finally{
            dbpool.close();
        }
    	
    }
    
    /**
     * 将当前数据复制为历史数据并写入数据库
     * @param dbpool
     * @param blAccRiskZcCheck
     * @throws Exception
     */
   public void saveHisByNew(DbPool dbpool,BLAccRiskZcCheck blAccRiskZcCheck) throws Exception{
    	
	   // A null or empty source skips the copy, but save below still runs and inserts whatever the
	   // list already holds.
	   if( null != blAccRiskZcCheck && blAccRiskZcCheck.getSize() > 0)
	   {
		   for(int i=0 ;i < blAccRiskZcCheck.getSize(); i++)
		   {
			   // A new history record per source row; the eleven fields below are each read
			   // through getArr(i), and any field not listed is left as a new schema has it.
			   AccRiskZcCheckHisSchema accRiskZcCheckHisSchema = new AccRiskZcCheckHisSchema();
			   
			   //复制当前数据
			   accRiskZcCheckHisSchema.setCenterCode(blAccRiskZcCheck.getArr(i).getCenterCode());
			   accRiskZcCheckHisSchema.setYearMonth(blAccRiskZcCheck.getArr(i).getYearMonth());
			   accRiskZcCheckHisSchema.setRiskArticleCode(blAccRiskZcCheck.getArr(i).getRiskArticleCode());
			   accRiskZcCheckHisSchema.setRiskType(blAccRiskZcCheck.getArr(i).getRiskType());
			   accRiskZcCheckHisSchema.setZCArticleCode(blAccRiskZcCheck.getArr(i).getZCArticleCode());
			   accRiskZcCheckHisSchema.setZCType(blAccRiskZcCheck.getArr(i).getZCType());
			   accRiskZcCheckHisSchema.setSysIfContrl(blAccRiskZcCheck.getArr(i).getSysIfContrl());
			   accRiskZcCheckHisSchema.setPersonContrl(blAccRiskZcCheck.getArr(i).getPersonContrl());
			   accRiskZcCheckHisSchema.setRemark1(blAccRiskZcCheck.getArr(i).getRemark1());
			   accRiskZcCheckHisSchema.setRemark2(blAccRiskZcCheck.getArr(i).getRemark2());
			   accRiskZcCheckHisSchema.setRemark3(blAccRiskZcCheck.getArr(i).getRemark3());
			   
			   // Appended after any records already in the list; save then inserts old and new
			   // together.
			   setArr(accRiskZcCheckHisSchema);
		   }
	   }
	   
	 	// Inserts through the caller's pool; committing is left to the caller or to the
	 	// one-argument saveHisByNew.
	 	this.save(dbpool);
    }

    public static void main(String[] args)
    {

    }

}
