package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccOperateLog;
import com.sylarix.account.schema.AccOperateLogSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * Keeps AccOperateLog rows in memory and loads or inserts them; rows are never updated or deleted
 * here.
 */
public class BLAccOperateLog
{	  
  private Vector schemas = new Vector();	

	public void initArr() throws Exception {
    
		schemas = new Vector();
	}//end initArr	

	/**
  * setArr
  *  add one row into Vector "schemas"
  *
  */		
	public void setArr(AccOperateLogSchema iAccOperateLogSchema) throws Exception {
		try
		{
			schemas.add(iAccOperateLogSchema);
	    }
		catch(Exception e)
		{
			throw e;
		}
	}//end setArr	
	
	/**
  * getArr
	*	get one row from Vector "schemas"
	*	
	*/			
	public AccOperateLogSchema getArr(int index) throws Exception {
		AccOperateLogSchema accOperateLogSchema=null;
		try
		{
			accOperateLogSchema=(AccOperateLogSchema)schemas.get(index);
			return accOperateLogSchema;
	    }
		catch(Exception e)
		{
			throw e;
		}
	}//end getArr

	/**
  * remove
  *  remove one row from Vector "schemas"
  *
  */		
  public void remove(int index) throws Exception {
  	try
	{
		 schemas.remove(index);
    }
	catch(Exception e)
	{
		throw e;
	}
  }//end remove	 

	/**
 	 * getSize
	 *  get total rows of Vector "schemas"
	 *
	 */	
	public int getSize() throws Exception {
	 	return schemas.size();
	}//end getSize
	
	/**
	* query
	* get the data From accOperateLogSchema
	* 
	*/
	public void query(String iWherePart) throws UserException, Exception 
	{
		query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}//end query
	
	/**
	* query
	* get the data From accOperateLogSchema
	* 
	*/
	public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccOperateLog dbAccOperateLog = new DBAccOperateLog();
		// A limit of 0 or less skips the count. A match larger than the limit throws UserException
		// before the held rows change.
		if ( iLimitCount>0 && dbAccOperateLog.getCount(iWherePart) > iLimitCount)
		{
			throw new UserException(-98,-1003,"BLAccOperateLog.query");				
		}

		initArr();
		// The where part is used as given after WHERE, so it must be a complete condition.
		strSqlStatement= " SELECT * FROM AccOperateLog WHERE " + iWherePart;
		
	  schemas = dbAccOperateLog.findByConditions(strSqlStatement);
	}//end query
	
	/**
	* query
	* get the data From accOperateLogSchema
	* 
	*/
	public void query(DbPool dbpool,String iWherePart) throws UserException, Exception {
		query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}//end query
	
	/**
	* query
	* get the data From accOperateLogSchema by an Open DbPool
	* 
	*/
	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccOperateLog dbAccOperateLog = new DBAccOperateLog();
		if ( iLimitCount>0 && dbAccOperateLog.getCount(iWherePart) > iLimitCount)
		{
			throw new UserException(-98,-1003,"BLAccOperateLog.query");				
		}

		initArr();
		strSqlStatement= " SELECT * FROM AccOperateLog WHERE " + iWherePart;
		
	  // Reads through the caller's pool without opening or closing it.
	  schemas = dbAccOperateLog.findByConditions(dbpool,strSqlStatement);
	}//end query

	
	/**
  * save
  *  save data of schemas into DB
  *
  */	
	public void save(DbPool dbpool) throws Exception {
		DBAccOperateLog dbAccOperateLog = new DBAccOperateLog();
		int i =0;
    // Each row is inserted in list order inside the caller's transaction; an empty list writes
    // nothing.
    for(i=0;i<schemas.size();i++)
		{
			dbAccOperateLog.setSchema((AccOperateLogSchema)schemas.get(i));
			dbAccOperateLog.insert(dbpool);
		}//for		
	}

	/**
  * save
  *  save data of schemas into DB
  *
  */	
	public void save() throws Exception {
		DbPool dbpool=new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			// All inserts commit together or roll back together, and the pool is closed whether or
			// not they succeed.
			dbpool.beginTransaction();
			
			//Iterate schemas DB
			this.save(dbpool);
			
			dbpool.commitTransaction();
	    }
		catch(Exception e)
		{
			dbpool.rollbackTransaction();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}//end save	
	
	
	public static void main(String[] args) 
	{
	}
}
