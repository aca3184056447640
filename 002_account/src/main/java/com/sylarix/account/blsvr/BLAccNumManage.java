/*
 * Holds a list of AccNumManage rows and hands out sequential numbers for each key of number type,
 * center, branch, book type, book code and year-month. The query methods count matching rows
 * against a limit, then replace the list with the result of a SELECT built from a caller-supplied
 * WHERE fragment, and save inserts every held row. createNum first reuses an existing maxflag '0'
 * row by returning its number and deleting it. Failing that, it advances the maxflag '1' row that
 * holds the highest number, or inserts one starting at 1. The overloads without a pool open one
 * from the DDCCDATASOURCE property, run in one transaction, and roll back on any exception.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccNumManage;
import com.sylarix.account.schema.AccNumManageSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccNumManage
{	  
  /**
   * Untyped Vector of AccNumManageSchema; query swaps in a whole new instance, so rows added
   * through setArr before a query are discarded.
   */
  private Vector schemas = new Vector();	

	public void initArr() throws Exception {
    
		// Replaces the Vector rather than clearing it, so a Vector obtained earlier keeps its old
		// rows.
		schemas = new Vector();
	}//end initArr	

	/**
	* setArr
	*  add one row into Vector "schemas"
	*
	*/		
	public void setArr(AccNumManageSchema iAccNumManageSchema) throws Exception {
		try
		{
			schemas.add(iAccNumManageSchema);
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
	public AccNumManageSchema getArr(int index) throws Exception {
		AccNumManageSchema accNumManageSchema=null;
		try
		{
			// An index outside 0..size-1 makes Vector.get throw, and that exception is rethrown
			// unchanged.
			accNumManageSchema = (AccNumManageSchema)schemas.get(index);
			return accNumManageSchema;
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
	* get the data From accNumManageSchema
	* 
	*/
	public void query(String iWherePart) throws UserException, Exception 
	{
		// The trimmed QUERY_LIMIT_COUNT property must parse as an int, otherwise
		// NumberFormatException is thrown before any query runs.
		query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}//end query
	
	/**
	* query
	* get the data From accNumManageSchema
	* 
	*/
	public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccNumManage dbAccNumManage = new DBAccNumManage();
		// A limit of zero or less skips the count query entirely; with a limit of 500 and 501
		// matching rows, error -1003 is thrown and the current list is left untouched.
		if ( iLimitCount>0 && dbAccNumManage.getCount(iWherePart) > iLimitCount)
		{
			throw new UserException(-98,-1003,"BLAccNumManage.query");				
		}

		initArr();
		// iWherePart is appended verbatim, so it may carry trailing clauses; createNum relies on
		// this to add ORDER BY and FOR UPDATE.
		strSqlStatement= " SELECT * FROM AccNumManage WHERE " + iWherePart;
		
	  schemas = dbAccNumManage.findByConditions(strSqlStatement);
	}//end query
	
	/**
	* query
	* get the data From accNumManageSchema
	* 
	*/
	public void query(DbPool dbpool,String iWherePart) throws UserException, Exception {
		query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}//end query
	
	/**
	* query
	* get the data From accNumManageSchema by an Open DbPool
	* 
	*/
	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccNumManage dbAccNumManage = new DBAccNumManage();
		if ( iLimitCount>0 && dbAccNumManage.getCount(iWherePart) > iLimitCount)
		{
			throw new UserException(-98,-1003,"BLAccNumManage.query");				
		}

		initArr();
		strSqlStatement= " SELECT * FROM AccNumManage WHERE " + iWherePart;
		
	  schemas = dbAccNumManage.findByConditions(dbpool,strSqlStatement);
	}//end query

	
	/**
  * save
  *  save data of schemas into DB
  *
  */	
	public void save(DbPool dbpool) throws Exception {
		DBAccNumManage dbAccNumManage = new DBAccNumManage();
		int i =0;
    // One DB object is reused, with setSchema called before each insert; if an insert fails
    // partway, the earlier inserts are left to the caller's transaction.
    for(i=0;i<schemas.size();i++)
		{
			dbAccNumManage.setSchema((AccNumManageSchema)schemas.get(i));
			dbAccNumManage.insert(dbpool);
		}//for		
	}

	/**
  * save
  *  save data of schemas into DB
  *
  */	
	public void save() throws Exception {
		DbPool dbpool=new DbPool();
		// The pool is opened before the try, so a failure in open skips both rollback and close.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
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
	
	//生成单证号
	public String createNum(String strNumType,String strCenterCode,String strBranchCode,String strAccBookType,String strAccBookCode,String strYearMonth) throws UserException, Exception 
	{	
		String strNum = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		dbpool.beginTransaction();
		try
		{
			// Row locks taken by FOR UPDATE inside the pooled overload are held until this commit
			// or rollback.
			strNum = createNum(dbpool,strNumType,strCenterCode,strBranchCode,strAccBookType,strAccBookCode,strYearMonth);
			dbpool.commitTransaction();
		}
		catch(UserException ue)
		{
			dbpool.rollbackTransaction();
			throw ue;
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
		return strNum;
	}
	
	//生成唯一号码
	public String createNum(DbPool dbpool,String strNumType,String strCenterCode,String strBranchCode,String strAccBookType,String strAccBookCode,String strYearMonth) throws UserException, Exception 
	{	
		int     intReturn = 0;
		int     intCount = 0;
		String  strCurrentNo = "0";
		String  strCurrentNoOld = "0";
		String 	strFlag = ""; // init update delete
		String  strWhere = "";
		String 	strSQL = "";
		
		//类定义 
		DBAccNumManage dbAccNumManage = new DBAccNumManage();
		BLAccNumManage blAccNumManage = new BLAccNumManage();
		AccNumManageSchema accNumManageSchema = new AccNumManageSchema();
	
		try
		{
			// Only the number type is mandatory; a null or empty value aborts before any database
			// access.
			if( strNumType == null || "".equals(strNumType))
			{
				throw new UserException(-98,-1,"BLAccNumManage()","单号类型不明确,号生成失败!");
			}
	
			// Null key parts become a single space, so they match stored rows and quoteLiteral
			// never receives null.
			if( strCenterCode == null ) strCenterCode = " ";
			if( strBranchCode == null ) strBranchCode = " ";
			if( strAccBookType == null ) strAccBookType = " ";
			if( strAccBookCode == null ) strAccBookCode = " ";
			if( strYearMonth == null ) strYearMonth = " ";
			
			// Single quotes are doubled so values stay inside their literals, e.g. O'Neil becomes
			// O''Neil.
			String sqlNumType = quoteLiteral(strNumType);
			String sqlCenterCode = quoteLiteral(strCenterCode);
			String sqlBranchCode = quoteLiteral(strBranchCode);
			String sqlAccBookType = quoteLiteral(strAccBookType);
			String sqlAccBookCode = quoteLiteral(strAccBookCode);
			String sqlYearMonth = quoteLiteral(strYearMonth);
			
			strCurrentNo = "";
			strWhere = " NumType = '" + sqlNumType + "'"
								+" and centercode = '" + sqlCenterCode + "'"
								+" and branchcode = '" + sqlBranchCode + "'"
								+" and accbooktype = '" + sqlAccBookType + "'" 
								+" and accbookcode = '" + sqlAccBookCode + "'" 
								+" and yearmonth = '" + sqlYearMonth + "'" 
								+" and maxflag = '0' ";
								
			// Counts maxflag '0' rows for this key; a nonzero count takes the reuse branch instead
			// of advancing the counter.
			intCount = dbAccNumManage.getCount(dbpool,strWhere);	
			if( intCount == 0 )
			{
				strSQL = "NumType = '" + sqlNumType + "'"
								+" and centercode = '" + sqlCenterCode + "'"
								+" and branchcode = '" + sqlBranchCode + "'"
								+" and accbooktype = '" + sqlAccBookType + "'"
								+" and accbookcode = '" + sqlAccBookCode + "'"
								+" and yearmonth = '" + sqlYearMonth + "'"
								+" and maxflag = '1' order by CurrentNo desc for update ";
				// A limit of 0 skips the count check; the descending order puts the highest
				// CurrentNo first, and FOR UPDATE locks the rows.
				blAccNumManage.query(dbpool,strSQL,0);
				if(blAccNumManage.getSize()==0)
				{
					strFlag = "init" ;
					strCurrentNo = "1" ;
				}//未初始化过数据
				else
				{
					strFlag = "update" ;
					// The next number is the highest stored one plus one, e.g. "41" gives "42"; a
					// non-numeric CurrentNo throws NumberFormatException.
					strCurrentNo = "" + (Integer.parseInt(blAccNumManage.getArr(0).getCurrentNo())+1);
				}
			}//初始化过改数据
			else
			{	
				strSQL = "NumType = '" + sqlNumType + "'"
							 +" and centercode = '" + sqlCenterCode + "'"
							 +" and branchcode = '" + sqlBranchCode + "'"
							 +" and accbooktype = '" + sqlAccBookType + "'"
							 +" and accbookcode = '" + sqlAccBookCode + "'"
					 	   +" and yearmonth = '" + sqlYearMonth + "'"
							 +" and maxflag = '0' for update ";
				blAccNumManage.query(dbpool,strSQL,0); 
				// The first maxflag '0' row's number is returned as-is, and that row is deleted
				// below.
				strCurrentNo = blAccNumManage.getArr(0).getCurrentNo();
				strFlag = "delete" ;
			}
			
			//数据处理
			if( strFlag.equals("init") )
			{
				dbAccNumManage.setNumType(strNumType);
				dbAccNumManage.setCenterCode(strCenterCode);
				dbAccNumManage.setBranchCode(strBranchCode);
				dbAccNumManage.setAccBookType(strAccBookType);
				dbAccNumManage.setAccBookCode(strAccBookCode);
				dbAccNumManage.setYearMonth(strYearMonth);
				dbAccNumManage.setCurrentNo(strCurrentNo);
				dbAccNumManage.setMaxFlag("1");
				dbAccNumManage.setFlag("");
				// First use of a key stores CurrentNo "1" with maxflag '1', and that becomes the
				// number returned.
				dbAccNumManage.insert(dbpool);
			}
			else if( strFlag.equals("update") )
			{
				
				dbAccNumManage.setNumType(strNumType);
				dbAccNumManage.setCenterCode(strCenterCode);
				dbAccNumManage.setBranchCode(strBranchCode);
				dbAccNumManage.setAccBookType(strAccBookType);
				dbAccNumManage.setAccBookCode(strAccBookCode);
				dbAccNumManage.setYearMonth(strYearMonth);
				dbAccNumManage.setCurrentNo(strCurrentNo);
				dbAccNumManage.setMaxFlag("1");
				dbAccNumManage.setFlag("");
				// Writes the advanced number through update1 using the key fields set just above.
				dbAccNumManage.update1(dbpool);
			}
			else if( strFlag.equals("delete") )
			{
				// Removes exactly the maxflag '0' row whose number is being returned, so it cannot
				// be returned again.
				dbAccNumManage.delete(dbpool,strNumType,strCenterCode,strBranchCode,strAccBookType,strAccBookCode,strYearMonth,strCurrentNo,"0");
			}
		}
		catch(UserException ue)
		{
			throw ue;
		}
		catch(Exception e)
		{
			throw e;
		}
		// Returns the number as a string; the delete branch returns the stored text unchanged.
		return strCurrentNo;
	}
	
	private static String quoteLiteral(String value)
	{
		// replaceAll treats the pattern as a regex, and a single quote has no special meaning
		// there, so every occurrence is doubled.
		return value.replaceAll("'", "''");
	}
	
	public static void main(String[] args) 
	{
	}
}
