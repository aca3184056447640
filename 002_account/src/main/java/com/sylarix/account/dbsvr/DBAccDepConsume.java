/*
 * Reads and writes rows of the AccDepConsume table through DbPool, using the inherited
 * AccDepConsumeSchema fields to hold one row. Each data operation comes in two forms. One form
 * takes an already open DbPool and only builds and runs SQL. The other form opens the
 * DDCCDATASOURCE data source, calls the first form and closes the pool. The insert, delete and
 * update wrappers run inside a transaction that commits on success and rolls back and rethrows on
 * any exception; the read wrappers use no transaction. A row is identified by YEARMONTH,
 * CENTERCODE, BRANCHCODE and DEPARTICLECODE together, and string values go into the SQL as quoted
 * literals after quote doubles their single quotes.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.blsvr.BLAccDepConsume;
import com.sylarix.account.schema.AccDepConsumeSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * An instance holds one row's values through the inherited setters and getters: insert and update
 * read them, and getInfo fills them.
 */
public class DBAccDepConsume extends AccDepConsumeSchema {

	public DBAccDepConsume() {
	}

	/**
	 * Doubles each single quote so the value can sit inside a '...' SQL literal, so it's becomes
	 * it''s. Null is returned unchanged, and when callers concatenate it Java writes the text
	 * null, so a null field ends up as the quoted literal 'null'.
	 */
	private static String quote(String s) {
		return s == null ? null : s.replace("'", "''");
	}
	/**
	 * Runs one INSERT on the caller's pool without beginning or committing a transaction, so
	 * several calls can share one transaction the caller controls. OFFICEDMS and VEHICLEUSE are
	 * appended without quotes, so their values must already be valid SQL numeric text.
	 */
	public void insert(DbPool dbpool)
    throws Exception
    {
	       String strSQL = " Insert Into AccDepConsume("
               + " YEARMONTH,"
               + " CENTERCODE,"
               + " BRANCHCODE,"
               + " DEPARTICLECODE,"
               + " DEPARTICLENAME,"
               + " OFFICEDMS,"
               + " VEHICLEUSE,"
               + " FLAG)"
               + " values("
               + "'" + quote(getYearMonth()) + "'"
               + "," + "'" + quote(getCenterCode()) + "'"
               + "," + "'" + quote(getBranchCode()) + "'"
               + "," + "'" + quote(getDepArticleCode()) + "'"
               + "," + "'" + quote(getDepArticleName()) + "'"
               + "," +  getOfficeDms()
               + "," +  getVehicleUse()
               + "," + "'" + quote(getFLAG()) + "'"
               + ")";
       // Prints the full statement, including every value, to standard error before it runs.
       System.err.println(strSQL);
       dbpool.insert(strSQL);
    }

	    /**
	     * Uses a pool of its own, so this insert commits by itself and cannot join a transaction
	     * the caller already has open.
	     */
	    public void insert()
	        throws Exception
	    {
	        DbPool dbpool = new DbPool();
	        BLAccDepConsume accDepConsume = new BLAccDepConsume();
	        int i = 0;

	            // The pool is opened before the try, so if opening fails there is no transaction
	            // to roll back and the exception goes straight to the caller.
	            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
	            try
	            {
	            dbpool.beginTransaction();
	            insert(dbpool);
	            dbpool.commitTransaction();
	            dbpool.close();
	               }
	            catch(Exception e)
	            {
	            // A failure in begin, insert or commit undoes the work, and then the original
	            // exception is rethrown.
	            dbpool.rollbackTransaction();
	            dbpool.close();
	            throw e;
	            }
	            finally
	            {
	                dbpool.close();
	            }

	    }

	    /**
	     * Deletes rows that match all four key columns and leaves the transaction to the caller.
	     */
	    public void delete(DbPool dbpool, String YearMOnth, String CenterCode, String BranchCode, String DepArticleCode)
	        throws Exception
	    {
	        String strSQL = " Delete From ACCDEPCONSUME Where YEARMONTH = " + "'" + quote(YearMOnth) + "'"
	                      + " And CENTERCODE = " + "'" + quote(CenterCode) + "'"
	                      + " And BRANCHCODE = " + "'" + quote(BranchCode) + "'"
	                      + " And DEPARTICLECODE = " + "'" + quote(DepArticleCode) + "'";
	        dbpool.delete(strSQL);
	    }

	    /**
	     * Deletes in a transaction of its own, committed here or rolled back if any step throws.
	     */
	    public void delete(String YearMOnth, String CenterCode, String BranchCode, String DepArticleCode)
	        throws Exception
	    {
	        DbPool dbpool = new DbPool();
	          dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
	            try
	            {
	            dbpool.beginTransaction();
	            delete(dbpool, YearMOnth, CenterCode, BranchCode, DepArticleCode);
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

	    /**
	     * The WHERE clause uses the same getters as the SET clause, so the key columns are written
	     * back with the values they already have. In effect only DEPARTICLENAME, OFFICEDMS,
	     * VEHICLEUSE and FLAG change, on the row the object's key points to, and a row cannot be
	     * moved to a new key this way.
	     */
	    public void update(DbPool dbpool)
	        throws Exception
	    {
	        String strSQL = " Update ACCDEPCONSUME Set YEARMONTH = " + "'" + quote(getYearMonth()) + "'"
	                      + "," + " CENTERCODE = " + "'" + quote(getCenterCode()) + "'"
	                      + "," + " BRANCHCODE = " + "'" + quote(getBranchCode()) + "'"
	                      + "," + " DEPARTICLECODE = " + "'" + quote(getDepArticleCode()) + "'"
	                      + "," + " DEPARTICLENAME = " + "'" + quote(getDepArticleName()) + "'"
	                      + "," + " OFFICEDMS = " + getOfficeDms()
	                      + "," + " VEHICLEUSE = " + getVehicleUse()
	                      + "," + " FLAG = " + "'" + quote(getFLAG()) + "'"
	                      + " Where YEARMONTH = " + "'" + quote(getYearMonth()) + "'"
	                      + " And CENTERCODE = " + "'" + quote(getCenterCode()) + "'"
	                      + " And BRANCHCODE = " + "'" + quote(getBranchCode()) + "'"
	                      + " And DEPARTICLECODE = " + "'" + quote(getDepArticleCode()) + "'";
	        dbpool.update(strSQL);
	    }

	    public void update()
	        throws Exception
	    {
	        DbPool dbpool = new DbPool();
	        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
	        try
	           {
	            dbpool.beginTransaction();
	            update(dbpool);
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

	    /**
	     * Copies the first row that matches the key into this object's fields and returns 0. If no
	     * row matches, it returns 100 and leaves the fields as they were. JDBC matches column
	     * labels without regard to case, so a label like yEARMONTH finds YEARMONTH.
	     */
	    public int getInfo(DbPool dbpool, String yEARMONTH, String cENTERCODE, String bRANCHCODE,
	                       String dEPARTICLECODE)
	        throws Exception
	    {
	        int intResult = 0;
	        String strSQL = " Select * From ACCDEPCONSUME Where YEARMONTH = " + "'" + quote(yEARMONTH) + "'"
	                      + " And CENTERCODE = " + "'" + quote(cENTERCODE) + "'"
	                      + " And BRANCHCODE = " + "'" + quote(bRANCHCODE) + "'"
	                      + " And DEPARTICLECODE = " + "'" + quote(dEPARTICLECODE) + "'";
	        ResultSet resultSet = dbpool.query(strSQL);
	        if(resultSet.next())
	        {
	            setYearMonth(resultSet.getString("yEARMONTH"));
	            setCenterCode(resultSet.getString("cENTERCODE"));
	            setBranchCode(resultSet.getString("bRANCHCODE"));
	            setDepArticleCode(resultSet.getString("dEPARTICLECODE"));
	            setDepArticleName(resultSet.getString("dEPARTICLENAME"));
	            setOfficeDms(resultSet.getString("oFFICEDMS"));
	            setVehicleUse(resultSet.getString("vEHICLEUSE"));
	            setFLAG(resultSet.getString("fLAG"));
	            intResult = 0;
	        }
	        else
	        {
	            intResult = 100;
	        }
	        resultSet.close();
	        return intResult;
	    }

	    /**
	     * This is a read-only lookup, so it uses no transaction; the pool is closed on every path
	     * before the status code is returned.
	     */
	    public int getInfo(String yEARMONTH, String cENTERCODE, String bRANCHCODE, String dEPARTICLECODE)
	    	        throws Exception
	    	    {
	    	        int intResult = 0;
	    	        DbPool dbpool = new DbPool();
	    	        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
	    	        dbpool.open(strDataSource);
	    	        try
	    	        {
	    	            intResult = getInfo(dbpool, yEARMONTH, cENTERCODE, bRANCHCODE, dEPARTICLECODE);
	    	            dbpool.close();
	    	        }
	    	        catch(Exception e)
	    	        {
	    	            dbpool.close();
	    	            throw e;
	    	        }
	    	        finally
	    	        {
	    	            dbpool.close();
	    	        }
	    	        return intResult;
	    	    }

	    public void open(String strSQL)
	    {
	    }

	    public void fetch(int index)
	    {
	    }

	    public void close()
	    {
	    }

	    /**
	     * strWhere is appended after WHERE exactly as given, so it must be a complete, non-empty
	     * condition such as YEARMONTH = '202403'. The count is the first column of the single
	     * COUNT row.
	     */
	    public int getCount(DbPool dbpool, String strWhere)
	        throws Exception
	    {
	        int intCount = 0;
	        String strSQL = " SELECT COUNT(*) FROM ACCDEPCONSUME WHERE " + strWhere;
	        ResultSet resultSet = dbpool.query(strSQL);
	        if(resultSet.next())
	        {
	            intCount = resultSet.getInt(1);
	            resultSet.close();
	        }
	        return intCount;
	    }

	    public int getCount(String strWhere)
	        throws Exception
	    {
	        int intCount = 0;
	        DbPool dbpool = new DbPool();
	        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
	        try
	        {
	            intCount = getCount(dbpool, strWhere);
	            dbpool.close();
	        }
	        catch(Exception e)
	        {
	            dbpool.close();
	            throw e;
	        }
	        finally
	        {
	            dbpool.close();
	        }
	        return intCount;
	    }

	    /**
	     * SQLException and NamingException have their own catch blocks. Any other exception still
	     * closes the pool through finally and is passed on to the caller.
	     */
	    public Vector findByConditions(String strSQL)
	        throws Exception, SQLException, NamingException
	    {
	        Vector vector = new Vector();
	        DbPool dbpool = new DbPool();
	        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
	        try
	        {
	            vector = findByConditions(dbpool, strSQL);
	            dbpool.close();
	        }
	        catch(SQLException e)
	        {
	            dbpool.close();
	            throw e;
	        }
	        catch(NamingException e)
	        {
	            dbpool.close();
	            throw e;
	        }
	        finally
	        {
	            dbpool.close();
	        }
	        return vector;
	    }

	    
		
	
/**
 * Works like findByConditions but maps three more columns, so the caller's query must also select
 * classcodetemp, zcflag and sort.
 */
public Vector findByConditions2(String strSQL)
		        throws Exception, SQLException, NamingException
		    {
		        Vector vector = new Vector();
		        DbPool dbpool = new DbPool();
		        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		        try
		        {
		            vector = findByConditions2(dbpool, strSQL);
		            dbpool.close();
		        }
		        catch(SQLException e)
		        {
		            dbpool.close();
		            throw e;
		        }
		        catch(NamingException e)
		        {
		            dbpool.close();
		            throw e;
		        }
		        finally
		        {
		            dbpool.close();
		        }
		        return vector;
		    }


	    /**
	     * Runs strSQL as given, and the query must return every column read below. Each row
	     * becomes a new AccDepConsumeSchema, kept in query order; an empty result gives an empty
	     * Vector.
	     */
	    public Vector findByConditions(DbPool dbpool, String strSQL)
	        throws SQLException, NamingException
	    {
	        Vector vector = new Vector();
	        AccDepConsumeSchema accDepConsumeSchema = null;
	        ResultSet resultSet = dbpool.query(strSQL);
	        while(resultSet.next())
	        {
	            accDepConsumeSchema = new AccDepConsumeSchema();
	            accDepConsumeSchema.setYearMonth(resultSet.getString("yEARMONTH"));
	            accDepConsumeSchema.setCenterCode(resultSet.getString("cENTERCODE"));
	            accDepConsumeSchema.setBranchCode(resultSet.getString("bRANCHCODE"));
	            accDepConsumeSchema.setDepArticleCode(resultSet.getString("dEPARTICLECODE"));
	            accDepConsumeSchema.setDepArticleName(resultSet.getString("dEPARTICLENAME"));
	            accDepConsumeSchema.setOfficeDms(resultSet.getString("oFFICEDMS"));
	            accDepConsumeSchema.setVehicleUse(resultSet.getString("vEHICLEUSE"));
	            accDepConsumeSchema.setFLAG(resultSet.getString("fLAG"));
	            vector.add(accDepConsumeSchema);
	        }

	        resultSet.close();
	        return vector;
	    }

	    public Vector findByConditions2(DbPool dbpool, String strSQL)
		        throws SQLException, NamingException
		    {
		        Vector vector = new Vector();
		        AccDepConsumeSchema accDepConsumeSchema = null;
		        ResultSet resultSet = dbpool.query(strSQL);
		        while(resultSet.next())
		        {
		            accDepConsumeSchema = new AccDepConsumeSchema();
		            accDepConsumeSchema.setYearMonth(resultSet.getString("yEARMONTH"));
		            accDepConsumeSchema.setCenterCode(resultSet.getString("cENTERCODE"));
		            accDepConsumeSchema.setBranchCode(resultSet.getString("bRANCHCODE"));
		            accDepConsumeSchema.setDepArticleCode(resultSet.getString("dEPARTICLECODE"));
		            accDepConsumeSchema.setDepArticleName(resultSet.getString("dEPARTICLENAME"));
		            accDepConsumeSchema.setOfficeDms(resultSet.getString("oFFICEDMS"));
		            accDepConsumeSchema.setVehicleUse(resultSet.getString("vEHICLEUSE"));
		            accDepConsumeSchema.setFLAG(resultSet.getString("fLAG"));
		            // These three columns are not among those insert writes, so the caller's SQL
		            // must supply them; if any is missing, getString throws SQLException.
		            accDepConsumeSchema.setClasscodeTemp(resultSet.getString("classcodetemp"));
		            accDepConsumeSchema.setZcflag(resultSet.getString("zcflag"));
		            accDepConsumeSchema.setSort(resultSet.getString("sort"));
		            vector.add(accDepConsumeSchema);
		        }
		        resultSet.close();
		        return vector;
		    }

	    /**
	     * 取的指定机构、指定会计年月之前(含当月)最大的会计年月
	     */
	    public String getMaxYearMonth(DbPool dbpool, String CenterCode, String BranchCode, String YearMonth)
		throws Exception {
	String maxYearMonth = "";
	// YEARMONTH is compared as text, so fixed-width values sort by date. With 202401 and 202403
	// stored and YearMonth 202402, the result is 202401.
	String strSQL = " SELECT max(YearMonth) FROM AccDepConsume WHERE CenterCode='" + quote(CenterCode)
	      + "' and BranchCode='" + quote(BranchCode) + "' and YearMonth<='" + quote(YearMonth) + "'" ;
	ResultSet resultSet = dbpool.query(strSQL);
	// MAX returns one row even when nothing matches, and its value is then SQL NULL, so the method
	// returns null, not the empty string it started with.
	if(resultSet.next()) {
	maxYearMonth = resultSet.getString(1);
	resultSet.close();
}
	return maxYearMonth;
}

	    /**
	     * Runs the same bounded lookup on a pool of its own and closes the pool before returning
	     * the year-month.
	     */
	    public String getMaxYearMonth(String CenterCode, String BranchCode, String YearMonth)
		throws Exception {
	String maxYearMonth = "";
	DbPool dbpool = new DbPool();
	dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
	try {
	maxYearMonth = getMaxYearMonth(dbpool, CenterCode, BranchCode,YearMonth );
	dbpool.close();
	} catch(Exception e) {
	dbpool.close();
	throw e;
	} finally {
	dbpool.close();
}
	return maxYearMonth;
}

	    /**
	     * 取指定机构最大的会计年月
	     */
	    public String getMaxYearMonth(DbPool dbpool, String CenterCode, String BranchCode)
	 	throws Exception {
	 String maxYearMonth = "";
	 // With no upper bound, this gives the latest YEARMONTH ever recorded for the center and
	 // branch, or null if they have no rows.
	 String strSQL = " SELECT max(YearMonth) FROM AccDepConsume WHERE CenterCode='" + quote(CenterCode)
	       + "' and BranchCode='" + quote(BranchCode) + "'" ;
	 ResultSet resultSet = dbpool.query(strSQL);
	 if(resultSet.next()) {
	 maxYearMonth = resultSet.getString(1);
	 resultSet.close();
	 }
	 return maxYearMonth;
	 }

	     public String getMaxYearMonth(String CenterCode, String BranchCode)
	 	throws Exception {
	 String maxYearMonth = "";
	 DbPool dbpool = new DbPool();
	 dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
	 try {
	 maxYearMonth = getMaxYearMonth(dbpool, CenterCode, BranchCode);
	 dbpool.close();
	 } catch(Exception e) {
	 dbpool.close();
	 throw e;
	 } finally {
	 dbpool.close();
	 }
	 return maxYearMonth;
	 }

	      
	    public static void main(String args[])
	    {
	    }
	}
