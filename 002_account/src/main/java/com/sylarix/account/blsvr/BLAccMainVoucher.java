/*
 * Keeps a list of AccMainVoucher records in memory and moves it to and from the database through
 * DBAccMainVoucher. Most queries first count the rows matching a caller-supplied condition and
 * reject the call when the count is over a limit. They then build a SELECT from that condition and
 * replace the list with the rows it returns. save inserts every record in the list and cancel
 * deletes them; the overloads without a pool open one on the DDCCDATASOURCE data source and wrap
 * the work in one transaction. The list has to be filled, by setArr or a query, before save or
 * cancel runs, since both walk it exactly as it stands.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccMainVoucher;
import com.sylarix.account.dbsvr.DBAccMainVoucherHis;
import com.sylarix.account.dbsvr.DBAccMonthTrace;
import com.sylarix.account.schema.AccMainVoucherHisSchema;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccMainVoucher 
{
	private static final Log logger = LogFactory.getLog(BLAccMainVoucher.class);
  /**
   * Every query overwrites this list of AccMainVoucherSchema records, and save, cancel and
   * cancelForEdit walk it; the getters index into it directly.
   */
  private Vector schemas = new Vector();
  /**
   * getArticleVoucherCount fills this running total of AuxNumber values and
   * getArticleVoucherAuxCount reads it back; it persists across calls on the same instance.
   */
  private int auxCount = 0;

  public BLAccMainVoucher() {
  }

  /**
   * Replaces the list with a fresh empty Vector, so earlier results are dropped rather than
   * cleared in place.
   */
  public void initArr() throws Exception{
	this.schemas = new Vector();
  }

  /**
   * Appends to the end of the list with no duplicate check, so the same key added twice will be
   * inserted twice by save.
   */
  public void setArr(AccMainVoucherSchema iAccMainVoucherSchema) throws Exception{
	try{
	  this.schemas.addElement(iAccMainVoucherSchema);
	}catch(Exception e){
	  throw e;
	}
  }

  /**
   * The index is zero-based; Vector.get throws ArrayIndexOutOfBoundsException for an index outside
   * 0..getSize()-1, and the cast fails if the list holds anything other than AccMainVoucherSchema.
   */
  public AccMainVoucherSchema getArr(int cntVector) throws Exception{
	AccMainVoucherSchema accMainVoucherSchema = null;
	try{
	  accMainVoucherSchema = (AccMainVoucherSchema)this.schemas.get(cntVector);
	  return accMainVoucherSchema;
	}catch(Exception e){
	  throw e;
	}
  }

  /**
   * Removing shifts every later element down one place, so a caller looping forward by index must
   * not step past the slot just vacated.
   */
  public void remove(int cntVector) throws Exception{
	try{
	  this.schemas.remove(cntVector);
	}catch(Exception e){
	  throw e;
	}
  }

  public int getSize() throws Exception{
	return this.schemas.size();
  }

  /**
   * Reads the default cap from the QUERY_LIMIT_COUNT property; a missing or non-numeric value
   * makes parseInt throw before any SQL runs.
   */
  public void query(String iWherePart)
  	throws UserException,Exception{
  	query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  /**
   * Counts first, then loads. With a limit of 500, a condition matching 501 rows throws
   * UserException and leaves the list untouched, while 500 rows are loaded; a limit of zero or
   * below skips the count. iWherePart is appended verbatim after WHERE, so it must be a complete
   * SQL condition.
   */
  public void query(String iWherePart,int iLimitCount)
  	throws UserException,Exception {
  	String strSqlStatement = "";
  	DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
  	if(iLimitCount>0 && dbAccMainVoucher.getCount(iWherePart)>iLimitCount)
			throw new UserException(-98,-1003,"BLAccMainVoucher.query");
		initArr();
		strSqlStatement = " SELECT * FROM AccMainVoucher WHERE "+iWherePart;
  	this.schemas = dbAccMainVoucher.findByConditions(strSqlStatement);
  }
  public void query(DbPool dbpool,String iWherePart)
  	throws UserException,Exception{
	    query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }
  /**
   * Follows the same flow as the pool-less version, but the row load runs on the caller's pool and
   * so shares its connection and transaction.
   */
  public void query(DbPool dbpool,String iWherePart,int iLimitCount) 
  	throws UserException,Exception{
  	String strSqlStatement = "";
  	DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
  	if(iLimitCount>0 && dbAccMainVoucher.getCount(iWherePart)>iLimitCount)
	  throw new UserException(-98,-1003,"BLAccMainVoucher.query");
	  initArr();
	  strSqlStatement = " SELECT * FROM AccMainVoucher WHERE "+iWherePart;
	  this.schemas = dbAccMainVoucher.findByConditions(dbpool,strSqlStatement);		
  }

  /**
   * Runs the same count check and then a plain SELECT on the given pool, just as query(dbpool,
   * ...) does.
   */
  public void queryForUpdate(DbPool dbpool,String iWherePart,int iLimitCount)
  	throws UserException,Exception{
	    String strSqlStatement = "";
  	 
	    DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();    	    	  	
	    if(iLimitCount>0 && dbAccMainVoucher.getCount(iWherePart)>iLimitCount)
		  throw new UserException(-98,-1003,"BLAccMainVoucher.queryForUpdate");	    
	    initArr();   	
	    String strSqlStatementSelect = " SELECT * FROM AccMainVoucher WHERE "+iWherePart;
	    this.schemas = dbAccMainVoucher.findByConditions(dbpool,strSqlStatementSelect);   	
  }

  /**
   * Inserts each listed record in list order through one reused DBAccMainVoucher whose schema is
   * swapped before each insert. It opens no transaction, so the caller's pool decides whether a
   * failure midway undoes earlier inserts; an empty list does nothing.
   */
  public void save(DbPool dbpool)
  	throws Exception{

  	DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
  	int i=0;
  	for(i=0; i<this.schemas.size(); i++)
  	{
	  dbAccMainVoucher.setSchema((AccMainVoucherSchema)this.schemas.get(i));
	  dbAccMainVoucher.insert(dbpool);
  	}
  }

  /**
   * Opens a pool on the DDCCDATASOURCE data source and runs save(dbpool) in one transaction. Any
   * failure rolls back all inserts of this call and is rethrown, and the pool is closed in every
   * case.
   */
  public void save()
  	throws Exception{
  	DbPool dbpool = new DbPool();
  	dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
  	try{
      
	  dbpool.beginTransaction();
	  this.save(dbpool);
	  dbpool.commitTransaction();
	}catch(Exception e){
	  dbpool.rollbackTransaction();
	  throw e;
	}finally{
	  dbpool.close();
	}
  }

  /**
   * Runs cancel(dbpool) in one transaction on a new pool; on failure the deletes and raw-voucher
   * updates are rolled back together before the exception is rethrown.
   */
  public void cancel()
    throws Exception{
	DbPool dbpool = new DbPool();
	dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
	try{
    
	  dbpool.beginTransaction();
	  this.cancel(dbpool);
	  dbpool.commitTransaction();
	  dbpool.close();
	}catch(Exception e){
	  dbpool.rollbackTransaction();
	  dbpool.close();
	  throw e;
	}finally{
	  dbpool.close();	
	}
  }

  /**
   * Deletes each listed voucher by its five-part key (center, book type, book code, year-month,
   * voucher number). For records whose GenerateWay is "1", it also resets the matching
   * AccRawVoucher rows on the same pool.
   */
  public void cancel(DbPool dbpool)
    throws SQLException,Exception{

	int intCount = 0;
	AccMainVoucherSchema accMainVoucherSchema = null;
	DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();

	intCount = this.schemas.size();
	try{
	  for(int i=0; i<intCount; i++)
	  {
		accMainVoucherSchema = new AccMainVoucherSchema();
		accMainVoucherSchema = (AccMainVoucherSchema)this.schemas.get(i);

		dbAccMainVoucher.delete(dbpool,accMainVoucherSchema.getCenterCode(),accMainVoucherSchema.getAccBookType(),
								accMainVoucherSchema.getAccBookCode(),accMainVoucherSchema.getYearMonth(),
								accMainVoucherSchema.getVoucherNo());

        //自动凭证,删除记录后,需要回写rawvoucher
        if(accMainVoucherSchema.getGenerateWay().equals("1"))
        {   
           // Raw rows are matched on voucher number, year-month, center and book code, each passed
           // through quoteLiteral. The update sets VoucherNo to 0, clears VoucherYearMonth and
           // sets VoucherFlag to '0'.
           String strSQL ="UPDATE AccRawVoucher SET VoucherNo=0,VoucherYearMonth='',VoucherFlag='0'  WHERE VoucherNo='" + quoteLiteral(accMainVoucherSchema.getVoucherNo())+"' AND VoucherYearMonth='"+ quoteLiteral(accMainVoucherSchema.getYearMonth()) +"' AND CenterCode='"+ quoteLiteral(accMainVoucherSchema.getCenterCode()) +"' AND AccBookCode='"+ quoteLiteral(accMainVoucherSchema.getAccBookCode()) +"'";
           dbpool.update(strSQL);
        }
	  }
	}catch(SQLException se){
	  throw se;
	}catch(Exception e){
	  throw e;
	}
  }

  /**
   * Only deletes each listed voucher by its five-part key, leaving AccRawVoucher untouched
   * whatever GenerateWay holds.
   */
  public void cancelForEdit(DbPool dbpool)
    throws SQLException,Exception{

	int intCount = 0;
	AccMainVoucherSchema accMainVoucherSchema = null;
	DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();

	intCount = this.schemas.size();
	try{
	  for(int i=0; i<intCount; i++)
	  {
		accMainVoucherSchema = new AccMainVoucherSchema();
		accMainVoucherSchema = (AccMainVoucherSchema)this.schemas.get(i);

		dbAccMainVoucher.delete(dbpool,accMainVoucherSchema.getCenterCode(),accMainVoucherSchema.getAccBookType(),
								accMainVoucherSchema.getAccBookCode(),accMainVoucherSchema.getYearMonth(),
								accMainVoucherSchema.getVoucherNo());

        
	  }
	}catch(SQLException se){
	  throw se;
	}catch(Exception e){
	  throw e;
	}
  }

  public void queryOrder(String iWherePart,String iWherePart1)
  	throws UserException,Exception{
    queryOrder(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()),iWherePart1);
  }

  /**
   * The limit check counts rows matching iWherePart1, while the SELECT is built from iWherePart,
   * so the two arguments play separate roles.
   */
  public void queryOrder(String iWherePart,int iLimitCount,String iWherePart1)
  	throws UserException,Exception {
  	String strSqlStatement = "";
  	DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
  	if(iLimitCount>0 && dbAccMainVoucher.getCount(iWherePart1)>iLimitCount)
			throw new UserException(-98,-1003,"BLAccMainVoucher.query");
		initArr();
		strSqlStatement = " SELECT * FROM AccMainVoucher WHERE "+iWherePart;
  	this.schemas = dbAccMainVoucher.findByConditions(strSqlStatement);
  }

  /**
   * Delegates to the four-argument query(dbpool, ...) with the configured limit, which counts by
   * iWherePart1 and loads by iWherePart on the given pool.
   */
  public void queryOrder(DbPool dbpool,String iWherePart,String iWherePart1)
  	throws UserException,Exception{
    query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()),iWherePart1);
  }

  public void query(DbPool dbpool,String iWherePart,int iLimitCount,String iWherePart1)
  	throws UserException,Exception{
  	String strSqlStatement = "";
  	DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
  	if(iLimitCount>0 && dbAccMainVoucher.getCount(iWherePart1)>iLimitCount)
	  throw new UserException(-98,-1003,"BLAccMainVoucher.query");
	  initArr();
	  strSqlStatement = " SELECT * FROM AccMainVoucher WHERE "+iWherePart;
	  this.schemas = dbAccMainVoucher.findByConditions(dbpool,strSqlStatement);
  }

  
  	/**
  	 * Loads current-table rows first, then appends history rows converted through evaluate, so
  	 * current records precede history records in the list. The count check here runs on the given
  	 * pool, and the history query receives the same condition and limit.
  	 */
  	public void queryWithHis(DbPool dbpool,String iWherePart,int iLimitCount)
  	throws UserException,Exception{
  	String strSqlStatement = "";
  	AccMainVoucherSchema schema = null;
  	DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
  	if(iLimitCount>0 && dbAccMainVoucher.getCount(dbpool,iWherePart)>iLimitCount)
	  throw new UserException(-98,-1003,"BLAccMainVoucher.query");
	  initArr();   
	  strSqlStatement = " SELECT * FROM AccMainVoucher WHERE "+iWherePart;
	  this.schemas = dbAccMainVoucher.findByConditions(dbpool,strSqlStatement);

	  //查询历史表
	  BLAccMainVoucherHis blAccMainVoucherHis = new BLAccMainVoucherHis();
	  blAccMainVoucherHis.query(dbpool,iWherePart,iLimitCount);
	  for(int i=0;i<blAccMainVoucherHis.getSize();i++)
	  {
	    schema = evaluate(blAccMainVoucherHis.getArr(i));
	    this.setArr(schema);
	  }
  	}

  
  public void queryCenterSize(String iWherePart)
  	throws UserException,Exception{
	queryCenterSize(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  /**
   * Loads grouped counts: COUNT(VoucherNo) is aliased as VoucherNo, so the count comes back under
   * that column name. Because the key columns sit beside an aggregate, iWherePart has to end with
   * a GROUP BY over CenterCode, AccBookType, AccBookCode and YearMonth.
   */
  public void queryCenterSize(String iWherePart,int iLimitCount)
	throws UserException,Exception{
	String strSqlStatement = "";
	DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
	if(iLimitCount>0 && dbAccMainVoucher.getCount(iWherePart)>iLimitCount)
	  throw new UserException(-98,-1003,"BLAccMainVoucher.queryCenterSize");
	initArr();
	strSqlStatement = " SELECT Count(VoucherNo) as VoucherNo,CenterCode,AccBookType,AccBookCode,YearMonth FROM AccMainVoucher WHERE "+iWherePart;
	this.schemas = dbAccMainVoucher.findCenterSizeByConditions(strSqlStatement);
  }


  public void queryCenterSize(DbPool dbpool,String iWherePart)
  	throws UserException,Exception{
	queryCenterSize(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  public void queryCenterSize(DbPool dbpool,String iWherePart,int iLimitCount)
	throws UserException,Exception{
	String strSqlStatement = "";
	DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
	if(iLimitCount>0 && dbAccMainVoucher.getCount(iWherePart)>iLimitCount)
	  throw new UserException(-98,-1003,"BLAccMainVoucher.queryCenterSize");
	initArr();
	strSqlStatement = " SELECT Count(VoucherNo) as VoucherNo,CenterCode,AccBookType,AccBookCode,YearMonth FROM AccMainVoucher WHERE "+iWherePart;
	this.schemas = dbAccMainVoucher.findCenterSizeByConditions(dbpool,strSqlStatement);
  }

  public void queryBranchSize(String iWherePart)
  throws UserException,Exception{
	queryBranchSize(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  /**
   * Works as queryCenterSize does, with BranchCode added to the selected columns, so the grouping
   * supplied in iWherePart must include it too.
   */
  public void queryBranchSize(String iWherePart,int iLimitCount)
  	throws UserException,Exception{
	String strSqlStatement = "";
	DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
	if(iLimitCount>0 && dbAccMainVoucher.getCount(iWherePart)>iLimitCount)
	  throw new UserException(-98,-1003,"BLAccMainVoucher.queryBranchSize");
	initArr();
	strSqlStatement = " SELECT Count(VoucherNo) as VoucherNo,CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth FROM AccMainVoucher WHERE "+iWherePart;
	this.schemas = dbAccMainVoucher.findBranchSizeByConditions(strSqlStatement);
  }

  public void queryBranchSize(DbPool dbpool,String iWherePart)
  	throws UserException,Exception{
	queryBranchSize(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  public void queryBranchSize(DbPool dbpool,String iWherePart,int iLimitCount)
  	throws UserException,Exception{
	String strSqlStatement = "";
	DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
	if(iLimitCount>0 && dbAccMainVoucher.getCount(iWherePart)>iLimitCount)
	  throw new UserException(-98,-1003,"BLAccMainVoucher.queryBranchSize");
	initArr();
	strSqlStatement = " SELECT Count(VoucherNo) as VoucherNo,CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth FROM AccMainVoucher WHERE "+iWherePart;
	this.schemas = dbAccMainVoucher.findBranchSizeByConditions(dbpool,strSqlStatement);
  }

  /**
   * Reads the month-trace record of the starting month only and picks one table from its state;
   * the count then spans the whole year-month range in that table. For example, state "4" counts
   * AccMainVoucher rows between strAccYearMonth and strAccYearMonthEnd, while state "5" counts
   * AccMainVoucherHis rows instead.
   */
  public int getVoucherCount(DbPool dbpool,String strCenterCode,
  	String strAccBookType,String strAccBookCode,String strAccYearMonth,String strAccYearMonthEnd)
  	throws Exception{

  	int intCount = 0;
  	DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();
  	DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
  	DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();
  	
  	dbAccMonthTrace.getInfo(dbpool,strCenterCode,strAccBookType,strAccBookCode,strAccYearMonth);
  	
  	String strSQL = "";
  	String strAccMonthStat = dbAccMonthTrace.getAccMonthStat();
  	// Every key value passes through quoteLiteral before being placed inside its quotes, and
  	// BETWEEN includes both the start and end months.
  	String strWherePart =" CENTERCODE='" + quoteLiteral(strCenterCode) + "' AND ACCBOOKTYPE='"
           						+ quoteLiteral(strAccBookType) + "' AND ACCBOOKCODE='" + quoteLiteral(strAccBookCode) + "'"
          						+" AND YEARMONTH BETWEEN '"+quoteLiteral(strAccYearMonth) + "' AND '"
           						+quoteLiteral(strAccYearMonthEnd) + "'";
  	//月份状态为3、4、6时统计当前表,否则统计历史表
  	if(strAccMonthStat.equals("3") || strAccMonthStat.equals("4") || strAccMonthStat.equals("6"))
  	{
  		intCount = dbAccMainVoucher.getCount(dbpool,strWherePart);
  	} else
  	{
  		intCount = dbAccMainVoucherHis.getCount(dbpool,strWherePart);
  	}
  	
  	return intCount;
  }


  /**
   * Runs the pool version on a fresh DDCCDATASOURCE pool with no transaction and closes the pool
   * before returning the count.
   */
  public int getVoucherCount(String strCenterCode,
  	String strAccBookType,String strAccBookCode,String strAccYearMonth,String strAccYearMonthEnd)
  	throws Exception{

  	int intCount = 0;
  	
  	DbPool dbpool = new DbPool();
	dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
	try
	{
		
	 intCount = getVoucherCount(dbpool,strCenterCode,strAccBookType,strAccBookCode,strAccYearMonth,strAccYearMonthEnd);
	 dbpool.close();
	
	}catch(Exception E){
	  dbpool.close();
	  throw E;
	}finally{
	  dbpool.close();	
	}
  	
  	return intCount;
  }

	/**
	 * strSQL here is a whole statement, not a condition; it runs on a fresh pool, which is closed
	 * afterwards whether or not the query fails.
	 */
	public void queryVoucher(String strSQL) throws Exception,SQLException,NamingException {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			queryVoucher(dbpool, strSQL);
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * queryVoucher(用于统计凭证数量)
	 *
	 * @param dbpool DbPool
	 * @param strSQL String
	 */
	public void queryVoucher(DbPool dbpool, String strSQL)
		throws SQLException, Exception {
	  ResultSet rs = null;
	  int i=0, j=0;
	  DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
	  AccMainVoucherSchema schema = null;
	  AccMainVoucherSchema tempSchema = null;
	  try {
	        // Loads rows from the caller's complete statement with no limit check. It then removes
	        // each later row whose five key fields equal those of an earlier row, keeping the
	        // first occurrence and the original order.
	        schemas = dbAccMainVoucher.findByConditions(dbpool,strSQL);
	        //去掉重复的凭证
	        if (getSize() > 1){
	        	for (i=0; i <getSize(); i++) {
		          schema = new AccMainVoucherSchema();
				  schema = getArr(i);
		          j=i+1;
		          while (j<getSize()){
		            tempSchema = new AccMainVoucherSchema();
					tempSchema = getArr(j);
		            // After a removal, j is decremented and then incremented, so it stays on the
		            // same index, which now holds the next row. Example: keys [A,B,A,A] at i=0
		            // remove index 2, recheck index 2, remove again, leaving [A,B].
		            if(tempSchema.getAccBookType().equals(schema.getAccBookType())
		              	&& tempSchema.getAccBookCode().equals(schema.getAccBookCode())
		              	&& tempSchema.getCenterCode().equals(schema.getCenterCode())
		    			&& tempSchema.getYearMonth().equals(schema.getYearMonth())
		    			&& tempSchema.getVoucherNo().equals(schema.getVoucherNo())) {
		               schemas.remove(j); 
		               j--;
		            }
		            j++;
		          }
	
	        }
	      }
	  }
	  catch (SQLException se) {
	    // Failures are logged only at debug level and then rethrown unchanged.
	    if (logger.isDebugEnabled()) {
	      logger.debug("queryVoucher(DbPool, String) - " + se.getMessage());
	    }
	    throw se;
	  }
	  catch (Exception e) {
	    if (logger.isDebugEnabled()) {
	      logger.debug("queryVoucher(DbPool, String) - " + e.getMessage());
	    }
	    throw e;
	  }
	}

	/**
	* queryCAuxNumber()
	* 查询<AccMainVoucher>表中集中式子募集网点辅助核算数量
	*/	
  public void queryCAuxNumber(String iWherePart)
  	throws UserException,Exception{
	queryCAuxNumber(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  /**
   * Loads AuxNumber sums per center, book type, book code and year-month; iWherePart must supply
   * the matching GROUP BY, and the limit check counts raw rows, not groups.
   */
  public void queryCAuxNumber(String iWherePart,int iLimitCount)
	throws UserException,Exception{
	String strSqlStatement = "";
	DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
	if(iLimitCount>0 && dbAccMainVoucher.getCount(iWherePart)>iLimitCount)
	  throw new UserException(-98,-1003,"BLAccMainVoucher.queryCAuxNumber");
	initArr();
	strSqlStatement = " SELECT sum (AuxNumber) as AuxNumber,CenterCode,AccBookType,AccBookCode,YearMonth FROM AccMainVoucher WHERE "+iWherePart;
	this.schemas = dbAccMainVoucher.findCAuxNumberByConditions(strSqlStatement);
  }


  public void queryCAuxNumber(DbPool dbpool,String iWherePart)
  	throws UserException,Exception{
	queryCAuxNumber(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  public void queryCAuxNumber(DbPool dbpool,String iWherePart,int iLimitCount)
	throws UserException,Exception{
	String strSqlStatement = "";
	DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
	if(iLimitCount>0 && dbAccMainVoucher.getCount(iWherePart)>iLimitCount)
	  throw new UserException(-98,-1003,"BLAccMainVoucher.queryCAuxNumber");
	initArr();
	strSqlStatement = " SELECT sum (AuxNumber) as AuxNumber,CenterCode,AccBookType,AccBookCode,YearMonth FROM AccMainVoucher WHERE "+iWherePart;
	this.schemas = dbAccMainVoucher.findCAuxNumberByConditions(dbpool,strSqlStatement);
  }

	/**
	* queryBAuxNumber()
	* 查询<AccMainVoucher>表中职能式子募集网点辅助核算数量
	*/	
  public void queryBAuxNumber(String iWherePart)
  throws UserException,Exception{
	queryBAuxNumber(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  /**
   * Adds BranchCode to the summed columns, so the grouping in iWherePart must include it as well.
   */
  public void queryBAuxNumber(String iWherePart,int iLimitCount)
  	throws UserException,Exception{
	String strSqlStatement = "";
	DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
	if(iLimitCount>0 && dbAccMainVoucher.getCount(iWherePart)>iLimitCount)
	  throw new UserException(-98,-1003,"BLAccMainVoucher.queryBAuxNumber");
	initArr();
	strSqlStatement = " SELECT sum (AuxNumber) as AuxNumber,CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth FROM AccMainVoucher WHERE "+iWherePart;
	this.schemas = dbAccMainVoucher.findBAuxNumberByConditions(strSqlStatement);
  }


  public void queryBAuxNumber(DbPool dbpool,String iWherePart)
  	throws UserException,Exception{
	queryBAuxNumber(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  public void queryBAuxNumber(DbPool dbpool,String iWherePart,int iLimitCount)
	throws UserException,Exception{
	String strSqlStatement = "";
	DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
	if(iLimitCount>0 && dbAccMainVoucher.getCount(iWherePart)>iLimitCount)
	  throw new UserException(-98,-1003,"BLAccMainVoucher.queryBAuxNumber");
	initArr();
	strSqlStatement = " SELECT sum (AuxNumber) as AuxNumber,CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth FROM AccMainVoucher WHERE "+iWherePart;
	this.schemas = dbAccMainVoucher.findBAuxNumberByConditions(dbpool,strSqlStatement);
  }

  /**
   * 返回：满足查询条件的凭证数，并累计其中辅助核算的数量
   * @param iWherePart String
   * @throws UserException
   * @throws Exception
   * @return int
   */
  public int getArticleVoucherCount(String iWherePart)
      throws UserException, Exception {
    int voucherCount = 0;
    String strSQL = "";
    DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();

    try {
      initArr();
      // The join keeps vouchers that have at least one AccSubVoucher row on the same five-part
      // key, and DISTINCT collapses vouchers with several sub rows into one, so the result counts
      // vouchers, not sub rows. iWherePart follows an AND, so it may refer to columns of A or B.
      strSQL = "SELECT DISTINCT A.* FROM AccMainVoucher A,AccSubVoucher B WHERE " +
                   "A.CenterCode=B.CenterCode AND " +
                  "A.AccBookType=B.AccBookType AND " +
                  "A.AccBookCode=B.AccBookCode AND " +
                  "A.YearMonth=B.YearMonth AND " +
                  "A.VoucherNo=B.VoucherNo AND " +
                  iWherePart;

      this.schemas = dbAccMainVoucher.findByConditions(strSQL);

      voucherCount = getSize();

      // auxCount is zeroed only when nothing matches; otherwise each call adds onto the existing
      // total. Example: starting from 0, two vouchers with AuxNumber "2" and "3" return 2 and
      // leave auxCount at 5.
      if(voucherCount == 0){
          auxCount = 0;
      }
      //计算余额凭证获取其中辅助核算的数量
      for(int i = 0;i<getSize();i++){
        // AuxNumber is a string, so an empty or non-numeric value makes parseInt throw
        // NumberFormatException, which propagates after the list has already been replaced.
        auxCount = auxCount + Integer.parseInt(getArr(i).getAuxNumber());
      }
      return voucherCount;
    }
    catch (Exception e) {
      throw e;
    }
  }

  /**
   * Clears the list and returns the count that findCountByConditions computes from the caller's
   * complete SQL; no rows are kept.
   */
  public int getNoDutyVoucherCount(String iSQL)
		throws UserException, Exception {
		int voucherCount = 0;
		DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
		try {
			initArr();
			voucherCount =dbAccMainVoucher.findCountByConditions(iSQL);

			return voucherCount;
		} catch (Exception e) {
			throw e;
		}
	}


  public int getArticleVoucherAuxCount(){
	return auxCount;
  }

  /**
   * Doubles each single quote so the value stays inside its SQL literal, e.g. ab'c becomes ab''c.
   * Null is returned as null, which string concatenation then writes as the text null.
   */
  private static String quoteLiteral(String value)
  {
	return value == null ? null : value.replaceAll("'", "''");
  }
  
  /**
   * Copies the history record field by field into a new current-table schema. ErrorReason is set
   * to empty rather than copied, and any field not set here keeps the schema's default.
   */
  public AccMainVoucherSchema evaluate(AccMainVoucherHisSchema iAccMainVoucherHisSchema) throws Exception
  {
  	AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
  	accMainVoucherSchema.setVoucherType(iAccMainVoucherHisSchema.getVoucherType());
  	accMainVoucherSchema.setGenerateWay(iAccMainVoucherHisSchema.getGenerateWay());
  	accMainVoucherSchema.setCenterCode(iAccMainVoucherHisSchema.getCenterCode());
  	accMainVoucherSchema.setBranchCode(iAccMainVoucherHisSchema.getBranchCode());
  	accMainVoucherSchema.setAccBookType(iAccMainVoucherHisSchema.getAccBookType());
  	accMainVoucherSchema.setAccBookCode(iAccMainVoucherHisSchema.getAccBookCode());
  	accMainVoucherSchema.setYearMonth(iAccMainVoucherHisSchema.getYearMonth());
  	accMainVoucherSchema.setVoucherNo(iAccMainVoucherHisSchema.getVoucherNo());
  	accMainVoucherSchema.setVoucherDate(iAccMainVoucherHisSchema.getVoucherDate());
  	accMainVoucherSchema.setAuxNumber(iAccMainVoucherHisSchema.getAuxNumber());
  	accMainVoucherSchema.setOperatorBranch(iAccMainVoucherHisSchema.getOperatorBranch());
  	accMainVoucherSchema.setOperatorCode(iAccMainVoucherHisSchema.getOperatorCode());
  	accMainVoucherSchema.setApproverBranch(iAccMainVoucherHisSchema.getApproverBranch());
  	accMainVoucherSchema.setApproverCode(iAccMainVoucherHisSchema.getApproverCode());
  	accMainVoucherSchema.setGeneBranch(iAccMainVoucherHisSchema.getGeneBranch());
  	accMainVoucherSchema.setGeneCode(iAccMainVoucherHisSchema.getGeneCode());
  	accMainVoucherSchema.setApproveDate(iAccMainVoucherHisSchema.getApproveDate());
  	accMainVoucherSchema.setGeneDate(iAccMainVoucherHisSchema.getGeneDate());
  	accMainVoucherSchema.setVoucherFlag(iAccMainVoucherHisSchema.getVoucherFlag());
  	accMainVoucherSchema.setErrorReason("");
  	accMainVoucherSchema.setFlag(iAccMainVoucherHisSchema.getFlag());
  	accMainVoucherSchema.setThirdVoucher(iAccMainVoucherHisSchema.getThirdVoucher());

	return accMainVoucherSchema;
  }
  
  public static void main(String[] args)
  {
  	
  }

}
