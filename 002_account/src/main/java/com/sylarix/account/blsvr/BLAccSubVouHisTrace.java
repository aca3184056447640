/*
 * Holds a list of AccSubVouHisTrace records that a where-clause query fills or setArr appends to,
 * and writes the list back with save, which only inserts. Queries check a row count against a
 * limit before fetching and throw UserException when it is exceeded. The pool-less save runs the
 * inserts in its own transaction.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccSubVouHisTrace;
import com.sylarix.account.schema.AccSubVouHisTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * <p>Title: BLAccSubVouHisTrace</p>
 * <p>Description: 明细凭证历史追溯BL类</p>
 */

public class BLAccSubVouHisTrace
{
  /**
   * Replaced wholesale by each query and read back with a cast, so only AccSubVouHisTraceSchema
   * entries belong here.
   */
  private Vector schemas = new Vector();

  /**
   * 初始化schemas
   */
  public void initArr() throws Exception
  {
    schemas = new Vector();
  }

  /**
   * 添加一条记录
   * @param iAccSubVouHisTraceSchema AccSubVouHisTraceSchema
   */
  public void setArr(AccSubVouHisTraceSchema iAccSubVouHisTraceSchema) throws Exception
  {
    try
    {
      schemas.add(iAccSubVouHisTraceSchema);
    }
    catch (Exception e)
    {
      throw e;
    }
  }

  /**
   * 得到某条记录
   * @param index int
   */
  public AccSubVouHisTraceSchema getArr(int index) throws Exception
  {
    AccSubVouHisTraceSchema accSubVouHisTraceSchema = null;

    try
    {
      accSubVouHisTraceSchema = (AccSubVouHisTraceSchema) schemas.get(index);
      return accSubVouHisTraceSchema;
    }
    catch (Exception e)
    {
      throw e;
    }
  }

  /**
   * 删除一条记录
   * @param index int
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

  /**
   * 获知有多少条记录
   */
  public int getSize() throws Exception
  {
    return schemas.size();
  }

  /**
   * just run query
   */
  public void query(String iWherePart) throws UserException, Exception
  {
    // The limit comes from QUERY_LIMIT_COUNT. A limit of zero or less skips the count check; with
    // a limit of 100, a count of 101 throws UserException(-98, -1003) without touching the list.
    query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  /**
   * just run query
   */
  public void query(String iWherePart,int iLimitCount) throws UserException, Exception
  {
    String strSqlStatement = "";
    DBAccSubVouHisTrace dbAccSubVouHisTrace = new DBAccSubVouHisTrace();

	if (iLimitCount>0) 
    {
   	 	if (dbAccSubVouHisTrace.getCount(iWherePart)>iLimitCount)
   	 	{
   			UserException ex = new UserException(-98,-1003,"BLAccSubVouHisTrace.query");
   			throw ex;
   
    	}

    }

    initArr();
    strSqlStatement = " SELECT * FROM AccSubVouHisTrace WHERE " + iWherePart;
    schemas = dbAccSubVouHisTrace.findByConditions(strSqlStatement);
  }

  /**
   * just run query
   */
  public void query(DbPool dbpool, String iWherePart) throws UserException, Exception
  {
    query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  /**
   * just run query
   */
  public void query(DbPool dbpool, String iWherePart,int iLimitCount) throws UserException, Exception
  {
    String strSqlStatement = "";
    DBAccSubVouHisTrace dbAccSubVouHisTrace = new DBAccSubVouHisTrace();
	
    if (iLimitCount>0) 
    {
   	 	if (dbAccSubVouHisTrace.getCount(iWherePart)>iLimitCount)
   	 	{
   			UserException ex = new UserException(-98,-1003,"BLAccSubVouHisTrace.query");
   			throw ex;
    	}
    }
	
	
    initArr();
    strSqlStatement = " SELECT * FROM AccSubVouHisTrace WHERE " + iWherePart;
    // The count check runs without the caller's pool; only the fetch uses it, and its result
    // replaces the list.
    schemas = dbAccSubVouHisTrace.findByConditions(dbpool,strSqlStatement);
  }

  /**
   * just run save
   */
  public void save(DbPool dbpool) throws Exception
  {
    DBAccSubVouHisTrace dbAccSubVouHisTrace = new DBAccSubVouHisTrace();
    int i = 0;
    // Inserts each record in list order without committing; the caller's transaction decides
    // whether they persist.
    for (i = 0; i < schemas.size(); i++)
    {
      dbAccSubVouHisTrace.setSchema((AccSubVouHisTraceSchema) schemas.get(i));
      dbAccSubVouHisTrace.insert(dbpool);
    }
  }

  /**
   * a local version of save
   */
  public void save() throws Exception
  {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try
    {
      // A failure on any insert rolls back all inserts of this call, and the pool is closed in
      // every case.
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
