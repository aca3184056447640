/*
 * Moves rows of the AccBalanceTemp table to and from AccBalanceTempSchema objects through a DbPool
 * connection. Each operation comes in two forms: one takes the caller's DbPool and only runs SQL
 * on it, and the other opens its own pool on the data source named by the DDCCDATASOURCE property,
 * calls the first form and closes the pool. Writes build their SQL from this object's own getters,
 * with every value quoted and its single quotes doubled. Reads either load one matching row back
 * into this object or turn each row of a query into a new schema object gathered in a Vector.
 * Counting methods wrap a caller-supplied WHERE condition in a COUNT(*) query.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccBalanceTempSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * An instance holds the row data through the inherited schema getters and setters, and it also
 * runs the SQL that stores or loads that data, so the fields must be set before insert or update
 * is called.
 */
public class DBAccBalanceTemp extends AccBalanceTempSchema{
    public DBAccBalanceTemp()
    {
    }
    /**
     * Turns any value into text with String.valueOf and then doubles each single quote, so the
     * result can sit between quotes in a SQL literal; for example ab'c becomes ab''c. A null value
     * becomes the four letters null, and it is written as that text.
     */
    private static String escapeSql(Object value)
    {
        return String.valueOf(value).replace("'", "''");
    }
	/**
	 * Writes all twelve fields as one row in the column order listed, each as a quoted literal,
	 * including the amount columns, so the database must convert the text to numbers. It runs on
	 * the given pool and does not open, commit or close it, so the caller owns the transaction and
	 * can batch several writes.
	 */
	public void insert(DbPool DbPool_temp) throws Exception
	{
	    String strSQL = new StringBuffer(" Insert Into AccBalanceTemp( SessionId, ItemCode, DirectionIdx, DebitDest, CreditDest, DebitDestQuarter, CreditDestQuarter, DebitDestYear, CreditDestYear, BalanceDest, Flag, YearMonth ) values(")
	          .append("'")
	          .append(escapeSql(getSessionId())).append("'")
	          .append(",").append("'")
	          .append(escapeSql(getItemCode())).append("'")
	          .append(",").append("'")
	          .append(escapeSql(getDirectionIdx())).append("'")
	          .append(",").append("'")
	          .append(escapeSql(getDebitDest())).append("'")
	          .append(",").append("'")
	          .append(escapeSql(getCreditDest())).append("'")
	          .append(",").append("'")
	          .append(escapeSql(getDebitDestQuarter())).append("'")
	          .append(",").append("'")
	          .append(escapeSql(getCreditDestQuarter())).append("'")
	          .append(",").append("'")
	          .append(escapeSql(getDebitDestYear())).append("'")
	          .append(",").append("'")
	          .append(escapeSql(getCreditDestYear())).append("'")
	          .append(",").append("'")
	          .append(escapeSql(getBalanceDest())).append("'")
	          .append(",").append("'")
	          .append(escapeSql(getFlag())).append("'")
	          .append(",").append("'")
	          .append(escapeSql(getYearMonth())).append("'")
	          .append(")")
	          .toString();
	     DbPool_temp.insert(strSQL);	     
	}
	/**
	 * Runs insert(DbPool) in its own transaction: it commits on success, and on any exception it
	 * rolls back and rethrows, so the caller sees the original failure.
	 */
	public void insert() throws Exception
	{
		
		// 从数据库连接池中取1个连接
	    DbPool dbPool = new DbPool();
	    // The same property key is read by every self-managing method in this class, so all of
	    // them run against one configured data source.
	    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbPool.open(strDataSource);
        
        try {
            // The transaction has to begin before the write so that the rollback in the catch
            // block can undo a partial insert.
            dbPool.beginTransaction();
            this.insert(dbPool);
            dbPool.commitTransaction();
            dbPool.close();
        }
        catch (Exception ex) {
            dbPool.rollbackTransaction();
            dbPool.close();
            throw ex;
        }
        finally {
            // The finally block runs after both the try and the catch, so the pool is closed on
            // every path, even though close has already been called in those blocks.
            dbPool.close();
        }
	}
	/**
	 * Removes every row whose SessionId equals strReturn, so all rows stored under one session go
	 * in a single statement; the key is quoted and escaped in the same way as in insert.
	 */
	public void delete(DbPool DbPool_temp,String strReturn) throws Exception
	{
		String strSQL = new StringBuffer(" Delete From AccBalanceTemp Where SessionId = ")
	          .append("'").append(escapeSql(strReturn)).append("'")
	          .toString();
	     DbPool_temp.delete(strSQL);
	}
	
	/**
	 * Uses the same commit-or-rollback pattern as insert(), so the delete either completes for the
	 * whole session or is undone.
	 */
	public void delete(String strReturn) throws Exception
	{
		// 从数据库连接池中取1个连接
	    DbPool dbPool = new DbPool();
	    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbPool.open(strDataSource);
        
        try {
            dbPool.beginTransaction();
            this.delete(dbPool,strReturn);
            dbPool.commitTransaction();
            dbPool.close();
        }
        catch (Exception ex) {
            dbPool.rollbackTransaction();
            dbPool.close();
            throw ex;
        }
        finally {
            dbPool.close();
        }
	}
	/**
	 * Sets every column from this object's fields on the rows whose SessionId equals this object's
	 * SessionId. The key is written back with its own value, and every row of that session
	 * receives the same item, direction and amounts.
	 */
	public void update(DbPool DbPool_temp) throws Exception
	{
	    String strSQL = new StringBuffer(" Update AccBalanceTemp Set SessionId = ")
	          .append("'").append(escapeSql(getSessionId())).append("'")
	          .append(",")
	          .append(" ItemCode = ")
	          .append("'").append(escapeSql(getItemCode())).append("'")
	          .append(",")
	          .append(" DirectionIdx = ")
	          .append("'").append(escapeSql(getDirectionIdx())).append("'")
	          .append(",")
	          .append(" DebitDest = ")
	          .append("'").append(escapeSql(getDebitDest())).append("'")
	          .append(",")
	          .append(" CreditDest = ")
	          .append("'").append(escapeSql(getCreditDest())).append("'")
	          .append(",")
	          .append(" DebitDestQuarter = ")
	          .append("'").append(escapeSql(getDebitDestQuarter())).append("'")
	          .append(",")
	          .append(" CreditDestQuarter = ")
	          .append("'").append(escapeSql(getCreditDestQuarter())).append("'")
	          .append(",")
	          .append(" DebitDestYear = ")
	          .append("'").append(escapeSql(getDebitDestYear())).append("'")
	          .append(",")
	          .append(" CreditDestYear = ")
	          .append("'").append(escapeSql(getCreditDestYear())).append("'")
	          .append(",")
	          .append(" BalanceDest = ")
	          .append("'").append(escapeSql(getBalanceDest())).append("'")
	          .append(",")
	          .append(" Flag = ")
	          .append("'").append(escapeSql(getFlag())).append("'")
	          .append(",")
	          .append(" YearMonth = ")
	          .append("'").append(escapeSql(getYearMonth())).append("'")
	          .append(" Where SessionId = ")
	          .append("'").append(escapeSql(getSessionId())).append("'")
	          .toString();
	     DbPool_temp.update(strSQL);
	     
	}
	/**
	 * Runs update(DbPool) in its own transaction and rolls back on failure, like insert() and
	 * delete(String).
	 */
	public void update() throws Exception
	{
		
		// 从数据库连接池中取1个连接
	    DbPool dbPool = new DbPool();
	    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbPool.open(strDataSource);
        
        try {
            dbPool.beginTransaction();
            this.update(dbPool);
            dbPool.commitTransaction();
            dbPool.close();
        }
        catch (Exception ex) {
            dbPool.rollbackTransaction();
            dbPool.close();
            throw ex;
        }
        finally {
            dbPool.close();
        }
	}
	/**
	 * Loads the first row for session id returns into this object and returns 0, or returns 100
	 * when no row matches and leaves the fields as they were. Amount columns are read with
	 * getDouble and turned into text, so 12.5 becomes 12.5, 100 becomes 100.0, and a SQL NULL
	 * becomes 0.0, because getDouble yields 0 for NULL.
	 */
	public int getInfo(DbPool DbPool_temp,String returns) throws Exception
	{
		int intReturn=0;
		String strSQL = new StringBuffer(" Select * From AccBalanceTemp Where SessionId = ")
	          .append("'").append(escapeSql(returns)).append("'")
	          .toString();
	     ResultSet Result = DbPool_temp.query(strSQL);
	     // Only the first row is read even when the session holds several; the query has no ORDER
	     // BY, so the database decides which row that is.
	     if(Result.next()){
	       setSessionId(Result.getString("sessionId"));
	       setItemCode(Result.getString("itemCode"));
	       setDirectionIdx(Result.getString("directionIdx"));
	       setDebitDest(new StringBuffer().append(Result.getDouble("debitDest")).toString());
	       setCreditDest(new StringBuffer().append(Result.getDouble("creditDest")).toString());
	       setDebitDestQuarter(new StringBuffer().append(Result.getDouble("debitDestQuarter")).toString());
	       setCreditDestQuarter(new StringBuffer().append(Result.getDouble("creditDestQuarter")).toString());
	       setDebitDestYear(new StringBuffer().append(Result.getDouble("debitDestYear")).toString());
	       setCreditDestYear(new StringBuffer().append(Result.getDouble("creditDestYear")).toString());
	       setBalanceDest(new StringBuffer().append(Result.getDouble("balanceDest")).toString());
	       setFlag(Result.getString("flag"));
	       // JDBC matches column labels without regard to case, so the mixed spellings here and in
	       // the other readers still find their columns.
	       setYearMonth(Result.getString("YearMonth"));
	       intReturn=0;
	     }else{
	       intReturn=100;
	     }

	    
	     Result.close();
	     return intReturn;
	}
	/**
	 * Opens no transaction because it only reads. It passes on the 0 or 100 status code from the
	 * pooled form, so callers test for 100 to detect a missing session.
	 */
	public int getInfo(String returns) throws Exception
	{
		int intReturn=0;
		// 从数据库连接池中取1个连接
	    DbPool dbPool = new DbPool();
	    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbPool.open(strDataSource);
        
        try {
            
            intReturn = this.getInfo(dbPool,returns);
            dbPool.close();
        }
        catch (Exception ex) {
            
            dbPool.close();
            throw ex;
        }finally {
            dbPool.close();
        }
        return intReturn;
	}
	public void open(String strSQL)
	{
	}
	public void fetch(int x)
	{
	}
	public void close()
	{
	}
	/**
	 * Counts the rows that match strReturn, which is appended after WHERE as ready SQL text and is
	 * not escaped. For example Flag = '1' gives SELECT COUNT(*) FROM AccBalanceTemp WHERE Flag =
	 * '1'. The result is 0 if the query returns no row.
	 */
	public int getCount(DbPool DbPool_temp,String strReturn) throws Exception
	{
		int intReturn=0;
		String strSQL = new StringBuffer(" SELECT COUNT(*) FROM AccBalanceTemp WHERE ")
		.append(strReturn)
		.toString();
		ResultSet Result = DbPool_temp.query(strSQL);
		if(Result.next()){
			intReturn = Result.getInt( 1 );
			Result.close();
		}
		return intReturn;
	}
	/**
	 * Opens a pool for the count and closes it whether the query succeeds or throws.
	 */
	public int getCount(String strReturn) throws Exception
	{
		int intReturn=0;
		// 从数据库连接池中取1个连接
	    DbPool dbPool = new DbPool();
	    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
     dbPool.open(strDataSource);
     
     try {
         
         intReturn = this.getCount(dbPool,strReturn);
         dbPool.close();
     }
     catch (Exception ex) {
         
         dbPool.close();
         throw ex;
     }finally {
         dbPool.close();
     }
     return intReturn;
	}
	/**
	 * Counts the rows returned by an inner SELECT ItemCode with the caller's condition, wrapped as
	 * the derived table t. If the condition ends with GROUP BY ItemCode, the outer count is the
	 * number of groups: five rows that hold three item codes give 3. The alias t is needed because
	 * many databases reject an unnamed derived table.
	 */
	public int getSumCount(DbPool DbPool_temp,String strReturn) throws Exception
	{
		int intReturn=0;
		String strSQL = new StringBuffer(" SELECT COUNT(*) FROM ( SELECT ItemCode FROM AccBalanceTemp WHERE ")
		.append(strReturn).append(" ) t")
		.toString();
		ResultSet Result = DbPool_temp.query(strSQL);
		if(Result.next()){
			intReturn = Result.getInt( 1 );
			Result.close();
		}
		return intReturn;
	}
	/**
	 * Wraps getSumCount(DbPool, String) with its own pool, using the same open and close pattern
	 * as getCount(String).
	 */
	public int getSumCount(String strReturn) throws Exception
	{
		int intReturn=0;
		// 从数据库连接池中取1个连接
	    DbPool dbPool = new DbPool();
	    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
     dbPool.open(strDataSource);
     
     try {
         
         intReturn = this.getSumCount(dbPool,strReturn);
         dbPool.close();
     }
     catch (Exception ex) {
         
         dbPool.close();
         throw ex;
     }finally {
         dbPool.close();
     }
     return intReturn;
	}
	/**
	 * Only SQLException and NamingException are caught by name. Any other exception still passes
	 * through finally, which closes the pool, before it reaches the caller.
	 */
	public Vector findSumByConditions(String strReturn) throws Exception,SQLException, NamingException
    {
    	Vector vecReturn = new Vector();
    	// 从数据库连接池中取1个连接
    	 DbPool dbPool = new DbPool();
    	 String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
   	     dbPool.open(strDataSource);
   	     
   	     try {
   	         
   	    	 vecReturn = this.findSumByConditions(dbPool,strReturn);
   	         dbPool.close();
   	     }
   	     catch (SQLException ex) {
   	         
   	         dbPool.close();
   	         throw ex;
   	     }catch (NamingException ex) {
   	         
   	         dbPool.close();
   	         throw ex;
   	     }finally {
   	         dbPool.close();
   	     }
    	return vecReturn;
    }
	/**
	 * Runs strReturn as a complete query. Its result must expose columns labelled ItemCode, Flag,
	 * Debit, Credit and Balance, so summed columns need those aliases, for example SUM(DebitDest)
	 * AS Debit. These values are stored as text exactly as the driver returns them and are not
	 * passed through getDouble.
	 */
	public Vector findSumByConditions(DbPool DbPool_temp, String strReturn) throws SQLException, NamingException
    {
         Vector vecResults = new Vector();
         AccBalanceTempSchema mAccBalanceTempSchema = null;
         ResultSet Result = DbPool_temp.query(strReturn);
         
        // Each row produces a new schema object, and the Vector keeps the query's row order; it is
        // empty, not null, when nothing matches.
        while(Result.next()){
          	mAccBalanceTempSchema = new AccBalanceTempSchema();
        	mAccBalanceTempSchema.setItemCode(Result.getString("ItemCode"));
        	mAccBalanceTempSchema.setFlag(Result.getString("Flag"));
        	mAccBalanceTempSchema.setDebitDest(Result.getString("Debit"));
        	mAccBalanceTempSchema.setCreditDest(Result.getString("Credit"));
        	mAccBalanceTempSchema.setBalanceDest(Result.getString("Balance"));        	
        	vecResults.add(mAccBalanceTempSchema);
        }
        Result.close();
    	return vecResults;
    }
	
	/**
	 * Wraps findByConditions(DbPool, String) with its own pool and has the same
	 * close-on-every-path structure as findSumByConditions(String).
	 */
	public Vector findByConditions(String strReturn) throws Exception,SQLException, NamingException
    {
    	Vector vecReturn = new Vector();
    	// 从数据库连接池中取1个连接
    	DbPool dbPool = new DbPool();
    	String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
   	    dbPool.open(strDataSource);
   	     
   	     try {
   	         
   	    	 vecReturn = this.findByConditions(dbPool,strReturn);
   	         dbPool.close();
   	     }
   	     catch (SQLException ex) {
   	         
   	         dbPool.close();
   	         throw ex;
   	     }catch (NamingException ex) {
   	         
   	         dbPool.close();
   	         throw ex;
   	     }finally {
   	         dbPool.close();
   	     }
    	return vecReturn;
    }
	/**
	 * Expects the query to return all twelve table columns, such as SELECT * with a condition. If
	 * any of the labels read below is missing, getString or getDouble throws SQLException and no
	 * partial list is returned.
	 */
	public Vector findByConditions(DbPool DbPool_temp, String strReturn) throws SQLException, NamingException
    {
         Vector vecResults = new Vector();
         AccBalanceTempSchema mAccBalanceTempSchema = null;
         ResultSet Result = DbPool_temp.query(strReturn);
         
        while(Result.next()){
          mAccBalanceTempSchema = new AccBalanceTempSchema();
        
       
        mAccBalanceTempSchema.setSessionId(Result.getString("sessionId"));
        mAccBalanceTempSchema.setItemCode(Result.getString("itemCode"));
        mAccBalanceTempSchema.setDirectionIdx(Result.getString("directionIdx"));
        mAccBalanceTempSchema.setDebitDest(new StringBuffer().append(Result.getDouble("debitDest")).toString());
        mAccBalanceTempSchema.setCreditDest(new StringBuffer().append(Result.getDouble("creditDest")).toString());
        mAccBalanceTempSchema.setDebitDestQuarter(new StringBuffer().append(Result.getDouble("debitDestQuarter")).toString());
        mAccBalanceTempSchema.setCreditDestQuarter(new StringBuffer().append(Result.getDouble("creditDestQuarter")).toString());
        mAccBalanceTempSchema.setDebitDestYear(new StringBuffer().append(Result.getDouble("debitDestYear")).toString());
        mAccBalanceTempSchema.setCreditDestYear(new StringBuffer().append(Result.getDouble("creditDestYear")).toString());
        mAccBalanceTempSchema.setBalanceDest(new StringBuffer().append(Result.getDouble("balanceDest")).toString());
        mAccBalanceTempSchema.setFlag(Result.getString("flag"));
        mAccBalanceTempSchema.setYearMonth(Result.getString("YearMonth"));
      	vecResults.add(mAccBalanceTempSchema);
        }
        
        Result.close();
    return vecResults;
    }
	/**
	 * Works like getSumCount, but the inner query selects ItemCode and DirectionIdx, so a
	 * condition that ends with GROUP BY on both columns counts item and direction pairs rather
	 * than items.
	 */
	public int getBalanceCount(DbPool DbPool_temp,String strReturn) throws Exception
	{
		int intReturn=0;
		String strSQL = new StringBuffer(" SELECT COUNT(*) FROM ( SELECT ItemCode,DirectionIdx FROM AccBalanceTemp WHERE ")
		.append(strReturn).append(" ) t")
		.toString();
		ResultSet Result = DbPool_temp.query(strSQL);
		if(Result.next()){
			intReturn = Result.getInt( 1 );
			Result.close();
		}
		return intReturn;
	}
	/**
	 * Wraps getBalanceCount(DbPool, String) with its own pool and the same open and close pattern
	 * as the other count methods.
	 */
	public int getBalanceCount(String strReturn) throws Exception
	{
		int intReturn=0;
		// 从数据库连接池中取1个连接
	    DbPool dbPool = new DbPool();
	    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
     dbPool.open(strDataSource);
     
     try {
         
         intReturn = this.getBalanceCount(dbPool,strReturn);
         dbPool.close();
     }
     catch (Exception ex) {
         
         dbPool.close();
         throw ex;
     }finally {
         dbPool.close();
     }
     return intReturn;
	}	
	/**
	 * Wraps findBalanceByConditions(DbPool, String) with its own pool and closes it on success, on
	 * either caught exception and in finally.
	 */
	public Vector findBalanceByConditions(String strReturn) throws Exception,SQLException, NamingException
	  {
	  	  Vector vecReturn = new Vector();
	    	// 从数据库连接池中取1个连接
	    	 DbPool dbPool = new DbPool();
	    	 String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
	   	     dbPool.open(strDataSource);
	   	     
	   	     try {
	   	         
	   	    	 vecReturn = this.findBalanceByConditions(dbPool,strReturn);
	   	         dbPool.close();
	   	     }
	   	     catch (SQLException ex) {
	   	         
	   	         dbPool.close();
	   	         throw ex;
	   	     }catch (NamingException ex) {
	   	         
	   	         dbPool.close();
	   	         throw ex;
	   	     }finally {
	   	         dbPool.close();
	   	     }
	    	return vecReturn;
	  }
    /**
     * Reads item, direction, all seven amount columns and yearMonth, but not SessionId or Flag, so
     * those two keep whatever a new AccBalanceTempSchema holds. Amounts go through getDouble, so
     * NULL becomes 0.0.
     */
    public Vector findBalanceByConditions(DbPool DbPool_temp, String strReturn) throws SQLException, NamingException
    {
         Vector vecResults = new Vector();
         AccBalanceTempSchema mAccBalanceTempSchema = null;
         ResultSet Result = DbPool_temp.query(strReturn);
         
        while(Result.next()){
          	mAccBalanceTempSchema = new AccBalanceTempSchema();
        
        	mAccBalanceTempSchema.setItemCode(Result.getString("itemCode"));
        	mAccBalanceTempSchema.setDirectionIdx(Result.getString("directionIdx"));
        	mAccBalanceTempSchema.setDebitDest(new StringBuffer().append(Result.getDouble("debitDest")).toString());        
        	mAccBalanceTempSchema.setCreditDest(new StringBuffer().append(Result.getDouble("creditDest")).toString());        
        	mAccBalanceTempSchema.setDebitDestQuarter(new StringBuffer().append(Result.getDouble("debitDestQuarter")).toString());
        	mAccBalanceTempSchema.setCreditDestQuarter(new StringBuffer().append(Result.getDouble("creditDestQuarter")).toString());
        	mAccBalanceTempSchema.setDebitDestYear(new StringBuffer().append(Result.getDouble("debitDestYear")).toString());
          	mAccBalanceTempSchema.setCreditDestYear(new StringBuffer().append(Result.getDouble("creditDestYear")).toString());
          	mAccBalanceTempSchema.setYearMonth(Result.getString("yearMonth"));
          	mAccBalanceTempSchema.setBalanceDest(new StringBuffer().append(Result.getDouble("balanceDest")).toString());
          	vecResults.add(mAccBalanceTempSchema);
        }
        Result.close();
    return vecResults;
    } 
	/**
	 * Unlike the earlier wrappers, this one closes the pool only in finally, and its catch block
	 * only rethrows, so every exception type is passed through unchanged after the close.
	 */
	public Vector findBalByConditions1(String sql) throws SQLException, NamingException,Exception
	{
		 DbPool dbPool = new DbPool();
		 String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
	     dbPool.open(strDataSource);
	     Vector vecReturn = new Vector();
		 try
		 {
	        vecReturn =findBalByConditions1(dbPool,sql);
		 }catch(Exception ex)
		 {
			 throw ex;
		 }finally
		 {
			dbPool.close();
		 }
		return vecReturn;
	}
    /**
     * Reads the same columns as findBalanceByConditions except yearMonth, so a query for this
     * method need not select that column.
     */
    public Vector findBalByConditions1(DbPool DbPool_temp, String strReturn) throws SQLException, NamingException
    {
         Vector vecResults = new Vector();
         AccBalanceTempSchema mAccBalanceTempSchema = null;
         ResultSet Result = DbPool_temp.query(strReturn);
         
        while(Result.next()){
          	mAccBalanceTempSchema = new AccBalanceTempSchema();
        
        	mAccBalanceTempSchema.setItemCode(Result.getString("itemCode"));
        	mAccBalanceTempSchema.setDirectionIdx(Result.getString("directionIdx"));
        	mAccBalanceTempSchema.setDebitDest(new StringBuffer().append(Result.getDouble("debitDest")).toString());        
        	mAccBalanceTempSchema.setCreditDest(new StringBuffer().append(Result.getDouble("creditDest")).toString());        
        	mAccBalanceTempSchema.setDebitDestQuarter(new StringBuffer().append(Result.getDouble("debitDestQuarter")).toString());
        	mAccBalanceTempSchema.setCreditDestQuarter(new StringBuffer().append(Result.getDouble("creditDestQuarter")).toString());
        	mAccBalanceTempSchema.setDebitDestYear(new StringBuffer().append(Result.getDouble("debitDestYear")).toString());
          	mAccBalanceTempSchema.setCreditDestYear(new StringBuffer().append(Result.getDouble("creditDestYear")).toString());
          	mAccBalanceTempSchema.setBalanceDest(new StringBuffer().append(Result.getDouble("balanceDest")).toString());
          	vecResults.add(mAccBalanceTempSchema);
        }
        Result.close();
    return vecResults;
    }
    /**
     * Has the same structure as findBalByConditions1(String): the pool is opened before the try
     * and closed once in finally.
     */
    public Vector findBalByConditions2(String sql) throws SQLException, NamingException,Exception
    {
    	 DbPool dbPool = new DbPool();
		 String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
	     dbPool.open(strDataSource);
	     Vector vecReturn = new Vector();
		 try
		 {
	        vecReturn =findBalByConditions2(dbPool,sql);
		 }catch(Exception ex)
		 {
			 throw ex;
		 }finally
		 {
			dbPool.close();
		 }
		return vecReturn;    	
    }
    /**
     * Reads only the item code and the three period amounts debitDest, creditDest and balanceDest,
     * so the quarter and year columns of each returned object are left unset.
     */
    public Vector findBalByConditions2(DbPool DbPool_temp, String strReturn) throws SQLException, NamingException
    {
         Vector vecResults = new Vector();
         AccBalanceTempSchema mAccBalanceTempSchema = null;
         ResultSet Result = DbPool_temp.query(strReturn);
         
        while(Result.next()){
          	mAccBalanceTempSchema = new AccBalanceTempSchema();
        
        	mAccBalanceTempSchema.setItemCode(Result.getString("itemCode"));
        	mAccBalanceTempSchema.setDebitDest(new StringBuffer().append(Result.getDouble("debitDest")).toString());        
        	mAccBalanceTempSchema.setCreditDest(new StringBuffer().append(Result.getDouble("creditDest")).toString());        
         	mAccBalanceTempSchema.setBalanceDest(new StringBuffer().append(Result.getDouble("balanceDest")).toString());
          	vecResults.add(mAccBalanceTempSchema);
        }
        Result.close();
    return vecResults;
    }
    /**
     * Wraps findBalByConditions(DbPool, String) and closes the pool in the try, in each named
     * catch and again in finally.
     */
    public Vector findBalByConditions(String sql) throws Exception, SQLException, NamingException 
	{
    	 DbPool dbPool = new DbPool();
    	 String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
   	     dbPool.open(strDataSource);
   	     Vector vecReturn = new Vector();
   	     try {
   	         
   	    	 vecReturn = this.findBalByConditions(dbPool,sql);
   	         dbPool.close();
   	     }
   	     catch (SQLException ex) {
   	         
   	         dbPool.close();
   	         throw ex;
   	     }catch (NamingException ex) {
   	         
   	         dbPool.close();
   	         throw ex;
   	     }finally {
   	         dbPool.close();
   	     }
    	return vecReturn;
    }
	/**
	 * Reads item, direction, flag and all seven amount columns, but not yearMonth or SessionId.
	 * The query must therefore supply a flag column, unlike the queries for findBalByConditions1.
	 */
	public Vector findBalByConditions(DbPool DbPool_temp, String strReturn) throws SQLException, NamingException
    {
         Vector vecResults = new Vector();
         AccBalanceTempSchema mAccBalanceTempSchema = null;
         ResultSet Result = DbPool_temp.query(strReturn);
         
        while(Result.next()){
          	mAccBalanceTempSchema = new AccBalanceTempSchema();
        
        	mAccBalanceTempSchema.setItemCode(Result.getString("itemCode"));
        	mAccBalanceTempSchema.setDirectionIdx(Result.getString("directionIdx"));
        	mAccBalanceTempSchema.setDebitDest(new StringBuffer().append(Result.getDouble("debitDest")).toString());        
        	mAccBalanceTempSchema.setCreditDest(new StringBuffer().append(Result.getDouble("creditDest")).toString());        
        	mAccBalanceTempSchema.setDebitDestQuarter(new StringBuffer().append(Result.getDouble("debitDestQuarter")).toString());
        	mAccBalanceTempSchema.setCreditDestQuarter(new StringBuffer().append(Result.getDouble("creditDestQuarter")).toString());
        	mAccBalanceTempSchema.setDebitDestYear(new StringBuffer().append(Result.getDouble("debitDestYear")).toString());
          	mAccBalanceTempSchema.setCreditDestYear(new StringBuffer().append(Result.getDouble("creditDestYear")).toString());
          	mAccBalanceTempSchema.setFlag(Result.getString("flag"));
         	mAccBalanceTempSchema.setBalanceDest(new StringBuffer().append(Result.getDouble("balanceDest")).toString());
          	vecResults.add(mAccBalanceTempSchema);
        }
        Result.close();
    return vecResults;
    }
	public static void main(String[] args) {
	}

}
