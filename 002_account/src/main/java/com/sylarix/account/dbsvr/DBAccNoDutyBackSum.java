/*
 * Reads and writes rows of the AccNoDutyBackSum table through DbPool, using the field values this
 * object inherits from its schema class. Each operation comes in two forms. One takes a caller's
 * DbPool, binds parameters or runs the given SQL, and leaves transaction control to the caller.
 * The other opens its own pool on the DDCCDATASOURCE data source, runs that first form, and closes
 * the pool; the write wrappers add begin, commit and rollback. Nine key columns (ClassCode,
 * RiskCode, Currency, CenterCode, BranchCode, YearMonth, AccBookType, AccBookCode, ComCode)
 * identify a row for getInfo, delete and update.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccNoDutyBackSumSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * One instance carries one row: insert and update read its inherited getters, and getInfo writes
 * into its setters.
 */
public class DBAccNoDutyBackSum extends AccNoDutyBackSumSchema {
 	public DBAccNoDutyBackSum() {	
	}	
	/**
	 * Binds fifteen values in the same order as the column list, so a column added to the SQL must
	 * be bound at the matching position. RetentionPremium is bound as a double and OperateDate as
	 * a date-time; all other values are bound as strings. Nothing is committed here; the caller's
	 * pool decides.
	 */
	public void insert(DbPool dbpool) throws Exception {
		String strSQL = " Insert Into AccNoDutyBackSum( ClassCode, RiskCode, DrawWay, Currency, RetentionPremium, CenterCode, BranchCode, YearMonth, AccBookType, AccBookCode, OperatorCode, OperateDate, MakeCom, ComCode, Flag)"
				      + " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		dbpool.prepareStatement(strSQL);		
		// Starts at 1 because prepared-statement parameters are numbered from one; each setter
		// call moves the counter to the next placeholder.
		int i=1;
		dbpool.setString(i++,getClassCode());
		dbpool.setString(i++,getRiskCode());
		dbpool.setString(i++,getDrawWay());
		dbpool.setString(i++,getCurrency());
		dbpool.setDouble(i++, getRetentionPremium());
		dbpool.setString(i++,getCenterCode());
		dbpool.setString(i++,getBranchCode());
		dbpool.setString(i++,getYearMonth());
		dbpool.setString(i++,getAccBookType());
		dbpool.setString(i++,getAccBookCode());
		dbpool.setString(i++,getOperatorCode());
		dbpool.setDateTime(i++,getOperateDate());
		dbpool.setString(i++,getMakeCom());
		dbpool.setString(i++,getComCode());
		dbpool.setString(i++,getFlag());
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}
		
	/**
	 * Runs the insert inside its own transaction. Any exception from opening the transaction or
	 * from the insert triggers a rollback, and the same exception is rethrown to the caller.
	 */
	public void insert() throws Exception {
		DbPool dbpool = new DbPool();
		String datasource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(datasource);		

		try {	
			dbpool.beginTransaction();
			insert(dbpool);	
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception e) { 
			dbpool.rollbackTransaction();
			dbpool.close(); 
			throw e;
		} finally {
			dbpool.close();
		}					
	}
	
	/**
	 * Removes the row whose nine key columns equal the arguments, bound in the order they appear
	 * in the WHERE clause. Nothing here checks how many rows were removed, so a key that matches
	 * no row still returns normally.
	 */
	public void delete(DbPool dbpool,String ClassCode ,String RiskCode ,String Currency ,String CenterCode ,String BranchCode ,String YearMonth ,String AccBookType ,String AccBookCode ,String ComCode) throws Exception {	
		String strSQL = " Delete From AccNoDutyBackSum Where ClassCode = ? And RiskCode = ? And Currency = ? And CenterCode = ? And BranchCode = ? And YearMonth = ? And AccBookType = ? And AccBookCode = ? And ComCode = ?";	
		dbpool.prepareStatement(strSQL);				
		int i=1;
		dbpool.setString(i++,ClassCode);
		dbpool.setString(i++,RiskCode);
		dbpool.setString(i++,Currency);
		dbpool.setString(i++,CenterCode);
		dbpool.setString(i++,BranchCode);
		dbpool.setString(i++,YearMonth);
		dbpool.setString(i++,AccBookType);
		dbpool.setString(i++,AccBookCode);
		dbpool.setString(i++,ComCode);
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();						
	}
	
	/**
	 * Same transaction pattern as the no-argument insert: begin, delete, commit, or rollback and
	 * rethrow.
	 */
	public void delete(String ClassCode ,String RiskCode ,String Currency ,String CenterCode ,String BranchCode ,String YearMonth ,String AccBookType ,String AccBookCode ,String ComCode) throws Exception {
		DbPool dbpool = new DbPool();
		String datasource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(datasource);
		

		try {	
			dbpool.beginTransaction();
			delete(dbpool,ClassCode ,RiskCode ,Currency ,CenterCode ,BranchCode ,YearMonth ,AccBookType ,AccBookCode ,ComCode);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			dbpool.close(); 
			throw e;
		} finally {
			dbpool.close();
		}					
	}
	/**
	 * Writes all fifteen columns from the current getters into the row found by the nine key
	 * columns. The key values in the WHERE clause come from the same getters as the SET values. A
	 * key field cannot be moved to a new value this way: changing it on the object makes the
	 * update target a different row.
	 */
	public void update(DbPool dbpool) throws Exception {
		String strSQL = " Update AccNoDutyBackSum Set ClassCode = ?, RiskCode = ?, DrawWay = ?, Currency = ?, RetentionPremium =?, CenterCode = ?, BranchCode = ?, YearMonth = ?, AccBookType = ?, AccBookCode = ?, OperatorCode = ?, OperateDate = ?, MakeCom = ?, ComCode = ?, Flag = ? Where ClassCode = ? And RiskCode = ? And Currency = ? And CenterCode = ? And BranchCode = ? And YearMonth = ? And AccBookType = ? And AccBookCode = ? And ComCode = ?";
		dbpool.prepareStatement(strSQL);
		int i=1;
		dbpool.setString(i++,getClassCode());
		dbpool.setString(i++,getRiskCode());
		dbpool.setString(i++,getDrawWay());
		dbpool.setString(i++,getCurrency());
		dbpool.setDouble(i++, getRetentionPremium());
		dbpool.setString(i++,getCenterCode());
		dbpool.setString(i++,getBranchCode());
		dbpool.setString(i++,getYearMonth());
		dbpool.setString(i++,getAccBookType());
		dbpool.setString(i++,getAccBookCode());
		dbpool.setString(i++,getOperatorCode());
		dbpool.setDateTime(i++,getOperateDate());
		dbpool.setString(i++,getMakeCom());
		dbpool.setString(i++,getComCode());
		dbpool.setString(i++,getFlag());
		// The WHERE placeholders start here at position 16 and run through 24 for ComCode,
		// following the fifteen SET placeholders.
		dbpool.setString(i++,getClassCode());
		dbpool.setString(i++,getRiskCode());
		dbpool.setString(i++,getCurrency());
		dbpool.setString(i++,getCenterCode());
		dbpool.setString(i++,getBranchCode());
		dbpool.setString(i++,getYearMonth());
		dbpool.setString(i++,getAccBookType());
		dbpool.setString(i++,getAccBookCode());
		dbpool.setString(i++,getComCode());
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();		
	}

	/**
	 * Wraps update(dbpool) in its own transaction and rolls back on any exception before
	 * rethrowing.
	 */
	public void update() throws Exception {
		DbPool dbpool = new DbPool();
		String datasource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(datasource);
		

		try {
			dbpool.beginTransaction();
			update(dbpool);		
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			dbpool.close(); 
			throw e;
		} finally {
			dbpool.close();
		}					
	}
	
	/**
	 * Returns 0 and copies the first matching row into this object, or returns 100 and leaves the
	 * fields unchanged when no row matches. Columns are read by name, and RetentionPremium is
	 * handed to its setter as a string.
	 */
	public int getInfo(DbPool dbpool,String ClassCode ,String RiskCode ,String Currency ,String CenterCode ,String BranchCode ,String YearMonth ,String AccBookType ,String AccBookCode ,String ComCode) throws Exception {
		int intResult = 0;
		String strSQL = " Select * From AccNoDutyBackSum Where ClassCode = ? And RiskCode = ? And Currency = ? And CenterCode = ? And BranchCode = ? And YearMonth = ? And AccBookType = ? And AccBookCode = ? And ComCode = ?";
		
		dbpool.prepareStatement(strSQL);
		int i=1;
		dbpool.setString(i++,ClassCode);
		dbpool.setString(i++,RiskCode);
		dbpool.setString(i++,Currency);
		dbpool.setString(i++,CenterCode);
		dbpool.setString(i++,BranchCode);
		dbpool.setString(i++,YearMonth);
		dbpool.setString(i++,AccBookType);
		dbpool.setString(i++,AccBookCode);
		dbpool.setString(i++,ComCode);

		ResultSet rs = dbpool.executePreparedQuery();
		if (rs.next()) { 
			setClassCode(rs.getString("classCode"));
			setRiskCode(rs.getString("riskCode"));
			setDrawWay(rs.getString("drawWay"));
			setCurrency(rs.getString("currency"));
			setRetentionPremium(rs.getString("retentionPremium"));
			setCenterCode(rs.getString("centerCode"));
			setBranchCode(rs.getString("branchCode"));
			setYearMonth(rs.getString("yearMonth"));
			setAccBookType(rs.getString("accBookType"));
			setAccBookCode(rs.getString("accBookCode"));
			setOperatorCode(rs.getString("operatorCode"));
			// Concatenating with "" turns a null operateDate into the text "null" rather than a
			// null field; otherwise it gives the java.sql.Date string form, such as 2020-01-31.
			setOperateDate("" + rs.getDate("operateDate"));
			setMakeCom(rs.getString("makeCom"));
			setComCode(rs.getString("comCode"));
			setFlag(rs.getString("flag"));
			intResult = 0;
		} else {
			intResult = 100;	
		}
		rs.close();
		dbpool.closePreparedStatement();
		return intResult;
	}

	/**
	 * A read only, so no transaction is opened; the 0 or 100 code from the pool version is passed
	 * through unchanged.
	 */
	public int getInfo(String ClassCode ,String RiskCode ,String Currency ,String CenterCode ,String BranchCode ,String YearMonth ,String AccBookType ,String AccBookCode ,String ComCode) throws Exception {
		
		int intResult = 0;
		DbPool dbpool = new DbPool();
		String datasource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(datasource);
		

		try {	
			intResult = getInfo(dbpool,ClassCode ,RiskCode ,Currency ,CenterCode ,BranchCode ,YearMonth ,AccBookType ,AccBookCode ,ComCode);
			dbpool.close();
		} 
		catch (Exception e) {
			dbpool.close(); 
			throw e;
		} finally {
			dbpool.close();
		}	
		return intResult;
		
	}
	
	 public void open(String strSQL) {}
	    public void fetch(int num) {}
	    public void close() {}


	//通过dbpool连接提供count()方法，传递参数为dbpool连接和SQL语句的where
	 public int getCount(DbPool dbpool,String Where) throws Exception{
		int intCount=0;
		String strSQL=" SELECT COUNT(*) FROM AccNoDutyBackSum WHERE " + Where;
		 ResultSet rs = dbpool.query(strSQL);
		 if (rs.next()) {
			 intCount = rs.getInt(1);
			 rs.close();
		 }
		 return intCount;
	 }


	//传递参数只有SQL语句中的where,创建并且操作连接
	public int getCount(String Where) throws Exception{
		int intCount=0;
		DbPool dbpool=new DbPool();
		String datasource = SysConst.getProperty("DDCCDATASOURCE");

		dbpool.open(datasource);
		try {
			intCount=getCount(dbpool,Where);
			dbpool.close();
		}catch(Exception e){
			dbpool.close();
			throw e;
		}finally {
			dbpool.close();
		}
		return intCount;
	}

	
	/**
	 * strSQL is a complete query run unchanged. Only SQLException and NamingException have their
	 * own catch blocks; any other exception still leaves through the finally block, which closes
	 * the pool.
	 */
	public Vector findByConditions(String strSQL) throws Exception, SQLException,NamingException
	{
	    Vector vData = new Vector();
	    DbPool dbpool = new DbPool();
	    String datasource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(datasource);
		
	    try
	    {
	    	vData = findByConditions(dbpool,strSQL);
	    	dbpool.close();
	     }
	    catch ( SQLException sqle )
	    {
	    	
	    	dbpool.close();
	      throw sqle;
	    }
	    catch ( NamingException ne )
	    {
		
		  dbpool.close();
	      throw ne;
	    }
		finally {
			
			dbpool.close();
		}
	    return vData;
	  }
	
	
	/**
	 * Builds a new schema object for every result row and returns them in row order; an empty
	 * result gives an empty Vector. Every field is read by column name, so the query must return
	 * all fifteen columns, for example a SELECT * on this table.
	 */
	public Vector findByConditions(DbPool dbpool,String strSQL)
		throws SQLException ,NamingException
	{  
	    Vector vData = new Vector();
	    AccNoDutyBackSumSchema schema = null;
	    ResultSet rs;

	    rs = dbpool.query(strSQL);
	        // load data
	    while (rs.next())
	    {
			schema = new AccNoDutyBackSumSchema();
			schema.setClassCode(rs.getString("classCode"));
			schema.setRiskCode(rs.getString("riskCode"));
			schema.setDrawWay(rs.getString("drawWay"));
			schema.setCurrency(rs.getString("currency"));
			schema.setRetentionPremium(rs.getString("retentionPremium"));
			schema.setCenterCode(rs.getString("centerCode"));
			schema.setBranchCode(rs.getString("branchCode"));
			schema.setYearMonth(rs.getString("yearMonth"));
			schema.setAccBookType(rs.getString("accBookType"));
			schema.setAccBookCode(rs.getString("accBookCode"));
			schema.setOperatorCode(rs.getString("operatorCode"));
			schema.setOperateDate("" + rs.getDate("operateDate"));
			schema.setMakeCom(rs.getString("makeCom"));
			schema.setComCode(rs.getString("comCode"));
			schema.setFlag(rs.getString("flag"));

			vData.add(schema);
	    }
	    rs.close();
	    return vData;
	}

	
	public Vector findSumByConditions(String strSQL) throws Exception, SQLException,NamingException
	{
	    Vector vData = new Vector();
	    
	    DbPool dbpool = new DbPool();
	    String datasource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(datasource);
		
	    try
	    {
	    	vData = findSumByConditions(dbpool,strSQL);
	    	dbpool.close(); 
	     }
	    catch ( SQLException sqle )
	    {
	    	
	    	dbpool.close(); 
	      throw sqle;
	    }
	    catch ( NamingException ne )
	    {
	    	
	    	dbpool.close(); 
	      throw ne;
	    }
		finally {
			
			dbpool.close();
		}
	    return vData;
	  }
	
	
	/**
	 * Maps only classCode, riskCode, currency and retentionPremium, so the query need return just
	 * those four columns. The other fields of each returned schema keep whatever a freshly
	 * constructed schema holds.
	 */
	public Vector findSumByConditions(DbPool dbpool,String strSQL)
	throws SQLException ,NamingException
	{  
	    Vector vData = new Vector();
	    AccNoDutyBackSumSchema schema = null;
	    ResultSet rs;

	    rs = dbpool.query(strSQL);
	        // load data
	    while (rs.next())
	    {
			schema = new AccNoDutyBackSumSchema();
			schema.setClassCode(rs.getString("classCode"));
			schema.setRiskCode(rs.getString("riskCode"));
			schema.setCurrency(rs.getString("currency"));
			schema.setRetentionPremium(rs.getString("retentionPremium"));
			vData.add(schema);
	    }
	    rs.close();
	    return vData;
	}
	
	
	  /**
	   * Passes strSQL unchanged to the pool's delete and runs within whatever transaction the
	   * caller has open on that pool.
	   */
	  public void deleteByConditions( DbPool dbpool , String strSQL ) throws Exception
	  {
	    dbpool.delete(strSQL);
	  }
	  
	  /**
	   * Runs the conditional delete in its own transaction, rolling back and rethrowing on any
	   * exception, so either the statement's effect is committed or none of it is.
	   */
	  public void deleteByConditions( String strSQL ) throws Exception
	  {
	     DbPool dbpool = new DbPool();
	     String datasource = SysConst.getProperty("DDCCDATASOURCE");
	     dbpool.open(datasource);
			
		     try
		     {
		    	dbpool.beginTransaction();
		     	deleteByConditions(dbpool,strSQL);
		     	dbpool.commitTransaction();
		     	dbpool.close();
		      }
		     catch ( Exception ex )
		     {
		       dbpool.rollbackTransaction();
		     	 dbpool.close();
		       throw ex;
		     }
		     finally {
		     	dbpool.close(); 
		     }
	    
	  }
	
	  
	public static void main(String[] args) {

	}
	
}
