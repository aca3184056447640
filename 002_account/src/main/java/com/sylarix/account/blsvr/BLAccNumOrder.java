package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccNumOrder;
import com.sylarix.account.schema.AccNumOrderSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.SQLException;
import java.util.Vector;

/**
 * Keeps AccNumOrder rows in memory; loads and inserts them, and deletes by center code.
 */
public class BLAccNumOrder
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
	public void setArr(AccNumOrderSchema iAccNumOrderSchema) throws Exception {
		try
		{
			schemas.add(iAccNumOrderSchema);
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
	public AccNumOrderSchema getArr(int index) throws Exception {
		AccNumOrderSchema accNumOrderSchema=null;
		try
		{
			accNumOrderSchema=(AccNumOrderSchema)schemas.get(index);
			return accNumOrderSchema;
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
	* get the data From accNumOrderSchema
	* 
	*/
	public void query(String iWherePart) throws UserException, Exception 
	{
		query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}//end query
	
	/**
	* query
	* get the data From accNumOrderSchema
	* 
	*/
	public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccNumOrder dbAccNumOrder = new DBAccNumOrder();
		// A limit of 0 or less skips the count. Otherwise, more matches than the limit throws
		// UserException before the held rows change.
		if ( iLimitCount>0 && dbAccNumOrder.getCount(iWherePart) > iLimitCount)
		{
			throw new UserException(-98,-1003,"BLAccNumOrder.query");				
		}
		initArr();
		// The condition is appended as given after WHERE, so it must be a complete condition.
		strSqlStatement= " SELECT * FROM AccNumOrder WHERE " + iWherePart;
		
	  schemas = dbAccNumOrder.findByConditions(strSqlStatement);
	}//end query
	
	/**
	* query
	* get the data From accNumOrderSchema
	* 
	*/
	public void query(DbPool dbpool,String iWherePart) throws UserException, Exception {
		query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}//end query
	
	/**
	* query
	* get the data From accNumOrderSchema by an Open DbPool
	* 
	*/
	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccNumOrder dbAccNumOrder = new DBAccNumOrder();
		if ( iLimitCount>0 && dbAccNumOrder.getCount(iWherePart) > iLimitCount)
		{
			throw new UserException(-98,-1003,"BLAccNumOrder.query");				
		}
		initArr();
		strSqlStatement= " SELECT * FROM AccNumOrder WHERE " + iWherePart;
		
	  schemas = dbAccNumOrder.findByConditions(dbpool,strSqlStatement);
	}//end query

	
	/**
  * save
  *  save data of schemas into DB
  *
  */	
	public void save(DbPool dbpool) throws Exception {
		DBAccNumOrder dbAccNumOrder = new DBAccNumOrder();
		int i=0;
    // Inserts in list order inside the caller's transaction; an empty list inserts nothing.
    for(i=0;i<schemas.size();i++)
		{
			dbAccNumOrder.setSchema((AccNumOrderSchema)schemas.get(i));
			dbAccNumOrder.insert(dbpool);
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
			// One transaction covers all inserts, so a failure rolls back every row of this call.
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

	public void cancel() throws Exception
	{
		DbPool dbpool=new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			// All deletes run in one transaction and roll back together on failure.
			dbpool.beginTransaction();
			//撤销
			this.cancel(dbpool);	
			
			dbpool.commitTransaction();
			dbpool.close();			
		}
		catch(Exception e)
		{
			dbpool.rollbackTransaction();			
			dbpool.close();
			throw e;
		}
		finally
		{
			dbpool.close();		
		}
	}
	
	//按中心代码删除 schemas 中的记录
	public void cancel(DbPool dbpool) throws SQLException, Exception 
	{		
		int    intCount = 0;
		AccNumOrderSchema accNumOrderSchema = new AccNumOrderSchema();
		DBAccNumOrder   dbAccNumOrder = new DBAccNumOrder();
		
		intCount = this.schemas.size();
		
		try
		{
				for(int i=0;i<intCount;i++)
				{
					accNumOrderSchema = (AccNumOrderSchema)this.schemas.get(i);
					dbAccNumOrder.delete(dbpool,accNumOrderSchema.getCenterCode());		
				}
		}
		catch(java.sql.SQLException se)
		{
			throw se;
		}
		catch(Exception e)
		{
			throw e;
		}
	}
		
	/**
  * getData
  *  load all rows from DB into schemas
  *
  */	
	public void getData() throws Exception 
	{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		// Uses its own pool and starts no transaction.
		getData(dbpool);
		dbpool.close();

	}
	
	/**
  * getData
  *  load all rows from DB into schemas by an Open DbPool
  *
  */	
	public void getData(DbPool dbpool) throws Exception 
	{
		String strWherePart = "";
		// "1=1" matches every row, and limit 0 skips the QUERY_LIMIT_COUNT check, so the whole
		// table loads whatever its size.
		strWherePart = "1=1";
		
		query(dbpool,strWherePart,0);
	}
	public static void main(String[] args) 
	{
	}
}
