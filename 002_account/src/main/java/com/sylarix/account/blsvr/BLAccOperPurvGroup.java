package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccOperPurvGroup;
import com.sylarix.account.schema.AccOperPurvGroupSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * Keeps AccOperPurvGroup rows in memory and loads or inserts them; it has no update or delete.
 */
public class BLAccOperPurvGroup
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
	public void setArr(AccOperPurvGroupSchema iAccOperPurvGroupSchema) throws Exception {
		try
		{
			schemas.add(iAccOperPurvGroupSchema);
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
	public AccOperPurvGroupSchema getArr(int index) throws Exception {
		AccOperPurvGroupSchema accOperPurvGroupSchema=null;
		try
		{
			accOperPurvGroupSchema=(AccOperPurvGroupSchema)schemas.get(index);
			return accOperPurvGroupSchema;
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
	* get the data From accOperPurvGroupSchema
	* 
	*/
	public void query(String iWherePart) throws UserException, Exception 
	{
		// QUERY_LIMIT_COUNT must parse as an int after trimming, or this throws before any query.
		query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}//end query
	
	/**
	* query
	* get the data From accOperPurvGroupSchema
	* 
	*/
	public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccOperPurvGroup dbAccOperPurvGroup = new DBAccOperPurvGroup();
		// A limit of 0 or less skips the count. Above the limit, UserException is thrown and the
		// held rows stay as they were.
		if ( iLimitCount>0 && dbAccOperPurvGroup.getCount(iWherePart) > iLimitCount)
		{
			throw new UserException(-98,-1003,"BLAccOperPurvGroup.query");				
		}

		// Once past the check, previous rows are dropped even if the select then fails.
		initArr();
		strSqlStatement= " SELECT * FROM AccOperPurvGroup WHERE " + iWherePart;
		
	  schemas = dbAccOperPurvGroup.findByConditions(strSqlStatement);
	}//end query
	
	/**
	* query
	* get the data From accOperPurvGroupSchema
	* 
	*/
	public void query(DbPool dbpool,String iWherePart) throws UserException, Exception {
		query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}//end query
	
	/**
	* query
	* get the data From accOperPurvGroupSchema by an Open DbPool
	* 
	*/
	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccOperPurvGroup dbAccOperPurvGroup = new DBAccOperPurvGroup();
		if ( iLimitCount>0 && dbAccOperPurvGroup.getCount(iWherePart) > iLimitCount)
		{
			throw new UserException(-98,-1003,"BLAccOperPurvGroup.query");				
		}

		initArr();
		strSqlStatement= " SELECT * FROM AccOperPurvGroup WHERE " + iWherePart;
		
	  // Uses the caller's pool; opening, committing and closing stay with the caller.
	  schemas = dbAccOperPurvGroup.findByConditions(dbpool,strSqlStatement);
	}//end query

	
	/**
  * save
  *  save data of schemas into DB
  *
  */	
	public void save(DbPool dbpool) throws Exception {
		DBAccOperPurvGroup dbAccOperPurvGroup = new DBAccOperPurvGroup();
		int i =0;
    // Inserts in list order with no transaction here; the caller decides commit or rollback.
    for(i=0;i<schemas.size();i++)
		{
			dbAccOperPurvGroup.setSchema((AccOperPurvGroupSchema)schemas.get(i));
			dbAccOperPurvGroup.insert(dbpool);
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
			// One transaction covers the whole list, so a failing insert undoes the earlier ones.
			// The pool closes on every path.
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
