/*
 * Keeps a working list of AccBankRateTrace records and moves it between callers and the
 * AccBankRateTrace table through DBAccBankRateTrace. query refills the list from a WHERE clause
 * once an optional count limit passes, and save inserts each listed record. No method here updates
 * or deletes stored rows. The database methods come in a form using a caller's DbPool and a form
 * that opens its own pool on DDCCDATASOURCE and manages the transaction.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBankRateTrace;
import com.sylarix.account.schema.AccBankRateTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

///////////////////////////////////////////////////
//Function : 银行利率轨迹
///////////////////////////////////////////////////
public class BLAccBankRateTrace
{
   /**
    * Working list shared by the accessors, query and save; each query replaces it with the fetched
    * rows.
    */
   private Vector schemas= new Vector();
   /**
   * 初始化Schemas
   * @param：无
   * @return：无
   **/
   public void initArr() throws Exception
   {
   	  schemas= new Vector();
   }
   /**
   * 设置Schemas
   * @param：AccBankRateTraceSchema iAccBankRateTraceSchema
   * @return：无
   **/
   public void setArr(AccBankRateTraceSchema iAccBankRateTraceSchema) throws Exception
   {
	   try{
	   	  schemas.add(iAccBankRateTraceSchema);
       }catch( Exception e ) { throw e; }
   }
   
       /**
   * 获得Schemas
   * @param：int index
   * @return：AccBankRateTraceSchema
   **/
   public AccBankRateTraceSchema getArr(int index) throws Exception
   {
	   AccBankRateTraceSchema accBankRateTraceSchema=null;
	   try{
	   	 accBankRateTraceSchema=(AccBankRateTraceSchema)schemas.get(index);
       }catch( Exception e ) { throw e; }
       return accBankRateTraceSchema;
   }

   /**
   * 删除Schemas
   * @param：int index
   * @return：无
   **/
   public void remove(int index) throws Exception
   {
	   try{
	   	 schemas.remove(index);
       }catch( Exception e ) { throw e; }
   }
   
   /**
   * 获得Schemas的大小
   * @param：无
   * @return：int
   **/
   public int getSize() throws Exception
   {
      return schemas.size();
   }
   
   /**
   * 查询操作
   *    该查询结果数量由系统配置指定
   * @param：String iWherePart 查询条件
   * @return：无
   **/
   public void query(String iWherePart) throws UserException, Exception
   {
       // The limit is read from the QUERY_LIMIT_COUNT property on every call; a non-numeric value
       // throws NumberFormatException.
       query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
   }
   
   /**
   * 查询操作
   *
   * @param：String iWherePart 查询条件
   *         int iLimitCount 查询结果数量
   * @return：无
   **/
   public void query(String iWherePart,int iLimitCount) throws UserException, Exception
   {
       String strSqlStatement = "";
       DBAccBankRateTrace dbAccBankRateTrace = new DBAccBankRateTrace();
       // A limit of zero or less skips counting. Otherwise more matching rows than the limit
       // throws UserException before initArr, keeping the earlier list.
       if (iLimitCount > 0)
       {
       	 if (dbAccBankRateTrace.getCount(iWherePart) > iLimitCount)
	     {
           throw new UserException (-98,-1003,"BLAccBankRateTrace.query");
         }
       }
       this.initArr();
	   //按照传入的条件组成Sql语句
       strSqlStatement = new StringBuffer(" SELECT * FROM AccBankRateTrace WHERE ").append(iWherePart).toString();
	   // The condition is appended unchanged after WHERE, so it must be complete SQL with quoted
	   // literals.
	   schemas = dbAccBankRateTrace.findByConditions(strSqlStatement);
   }
    
   /**
   * 查询操作
   *    该查询结果数量由系统配置指定
   * @param：DbPool dbpool 连接池
   *         String iWherePart 查询条件 
   * @return：无
   **/
   public void query(DbPool dbpool,String iWherePart) throws UserException, Exception
   {
       query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
   }
   
   /**
   * 查询操作
   *
   * @param：DbPool dbpool 连接池
   *         String iWherePart 查询条件 
   *         int iLimitCount 查询结果数量
   * @return：无
   **/
   public void query(DbPool dbpool, String iWherePart,int iLimitCount) throws UserException, Exception
   {
       String strSqlStatement = "";
       DBAccBankRateTrace dbAccBankRateTrace = new DBAccBankRateTrace();
       if (iLimitCount > 0)
       {
       	 if (dbAccBankRateTrace.getCount(iWherePart) > iLimitCount)
	     {
           throw new UserException (-98,-1003,"BLAccBankRateTrace.query");
         }
       }
       this.initArr();
  	   
	   //按照传入的条件组成Sql语句
       strSqlStatement = new StringBuffer(" SELECT * FROM AccBankRateTrace WHERE ").append(iWherePart).toString();
	   // Fetches on the caller's pool, while the count above is taken without it.
	   schemas = dbAccBankRateTrace.findByConditions(dbpool, strSqlStatement);  
   }

   /**
   * 保存操作
   *
   * @param：DbPool dbpool 连接池
   * @return：无
   **/
   public void save(DbPool dbpool) throws Exception
   {
	   	   DBAccBankRateTrace dbAccBankRateTrace = new DBAccBankRateTrace();
	       int i=0;
	       // Inserts the records in list order through one reused DBAccBankRateTrace. The first
	       // failing insert ends the loop and the exception reaches the caller.
	       for (i=0;i<schemas.size();i++ )
	       {
	       	   dbAccBankRateTrace.setSchema((AccBankRateTraceSchema)(schemas.get(i)));
	       	   dbAccBankRateTrace.insert(dbpool);
           }
   }

   /**
    * 保存操作
    *
    * @param：无
    * @return：无
    **/
  public void save() throws Exception
  {
  
     DbPool dbpool = new DbPool();
	 // Wraps the inserts in one transaction on a fresh pool, rolling back on any exception; the
	 // pool is closed in finally.
	 dbpool.open( SysConst.getProperty("DDCCDATASOURCE"));
	
     try
	   {
		   dbpool.beginTransaction();
		   
		    this.save(dbpool);
		   
		   dbpool.commitTransaction();
	   }
	   catch ( Exception e )
	   {
	      dbpool.rollbackTransaction();
	      throw e;
	   }
	  finally
	   {
		   dbpool.close();
	   }
  
  }
  
  
   /**
    * Has no body, so running the class does nothing.
    */
   public static void main(String[] args)
   {
   }
}
