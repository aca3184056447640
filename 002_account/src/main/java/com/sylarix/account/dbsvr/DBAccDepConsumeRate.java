/*
 * Reads and writes AccDepConsumeRate rows, with the inherited AccDepConsumeRateSchema fields
 * holding one row. Each data operation has two forms: one takes an open DbPool and only builds and
 * runs SQL, and the other opens the DDCCDATASOURCE data source, calls the first and closes the
 * pool. The insert, delete and update wrappers run inside a transaction that commits on success
 * and rolls back and rethrows on failure; getInfo, getCount and findByConditions read without one.
 * Rows are keyed by YearMonth, CenterCode, BranchCode and DepArticleCode, and each string value is
 * quoted after escapeSql doubles its single quotes.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccDepConsumeRateSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * An instance carries one row's values: insert and update read them through the getters, and
 * getInfo fills them through the setters.
 */
public class DBAccDepConsumeRate extends AccDepConsumeRateSchema {

	public DBAccDepConsumeRate() {
	}

	/**
	 * replaceAll treats its pattern as a regex, but a lone quote and the replacement '' contain no
	 * special characters, so quotes are simply doubled and it's becomes it''s. Null is returned
	 * unchanged, and concatenating it gives the quoted literal 'null'.
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replaceAll("'", "''");
	}
	/**
	 * Runs one INSERT on the caller's pool without touching the transaction. OfficeDMSRate and
	 * VehicleUseRate are appended unquoted, so their values must already be valid SQL numeric
	 * text.
	 */
	public void insert(DbPool dbpool)
    throws Exception
    {
	       String strSQL = " Insert Into AccDepConsumeRate("
               + " YearMonth,"
               + " CenterCode,"
               + " BranchCode,"
               + " DepArticleCode,"
               + " DepArticleName,"
               + " OfficeDMSRate,"
               + " VehicleUseRate,"
               + " FLAG)"
               + " values("
               + "'" + escapeSql(getYearMonth()) + "'"
               + "," + "'" + escapeSql(getCenterCode()) + "'"
               + "," + "'" + escapeSql(getBranchCode()) + "'"
               + "," + "'" + escapeSql(getDepArticleCode()) + "'"
               + "," + "'" + escapeSql(getDepArticleName()) + "'"
               + "," +  getOfficeDMSRate()
               + "," +  getVehicleUseRate()
               + "," + "'" + escapeSql(getFLAG()) + "'"
               + ")";
       // Prints the statement, values included, to standard output after a fixed marker.
       System.out.println("=========AccDepConsumeRate========="+strSQL);
       dbpool.insert(strSQL);
    }

	    /**
	     * Uses a pool of its own, so the insert commits alone and cannot join a caller's
	     * transaction.
	     */
	    public void insert()
	        throws Exception
	    {
	        DbPool dbpool = new DbPool();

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
	            // If begin, insert or commit fails, the work is rolled back and the same exception
	            // is rethrown.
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
	     * Removes rows that match all four key columns; committing is up to the caller.
	     */
	    public void delete(DbPool dbpool, String YearMonth, String CenterCode, String BranchCode, String DepArticleCode)
	        throws Exception
	    {
	        String strSQL = " Delete From AccDepConsumeRate Where YearMonth = " + "'" + escapeSql(YearMonth) + "'"
	                      + " And CenterCode = " + "'" + escapeSql(CenterCode) + "'"
	                      + " And BranchCode = " + "'" + escapeSql(BranchCode) + "'"
	                      + " And DepArticleCode = " + "'" + escapeSql(DepArticleCode) + "'";
	        dbpool.delete(strSQL);
	    }

	    /**
	     * Deletes inside its own transaction, which is committed here or rolled back if any step
	     * throws.
	     */
	    public void delete(String YearMonth, String CenterCode, String BranchCode, String DepArticleCode)
	        throws Exception
	    {
	        DbPool dbpool = new DbPool();
	          dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
	            try
	            {
	            dbpool.beginTransaction();
	            delete(dbpool, YearMonth, CenterCode, BranchCode, DepArticleCode);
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
	     * The key columns appear in both SET and WHERE with the same values, so only
	     * DepArticleName, the two rates and FLAG actually change, and a row's key cannot be
	     * changed through this method.
	     */
	    public void update(DbPool dbpool)
	        throws Exception
	    {
	        String strSQL = " Update AccDepConsumeRate Set YearMonth = " + "'" + escapeSql(getYearMonth()) + "'"
	                      + "," + " CenterCode = " + "'" + escapeSql(getCenterCode()) + "'"
	                      + "," + " BranchCode = " + "'" + escapeSql(getBranchCode()) + "'"
	                      + "," + " DepArticleCode = " + "'" + escapeSql(getDepArticleCode()) + "'"
	                      + "," + " DepArticleName = " + "'" + escapeSql(getDepArticleName()) + "'"
	                      + "," + " OfficeDMSRate = " + getOfficeDMSRate()
	                      + "," + " VehicleUseRate = " + getVehicleUseRate()
	                      + "," + " FLAG = " + "'" + escapeSql(getFLAG()) + "'"
	                      + " Where YearMonth = " + "'" + escapeSql(getYearMonth()) + "'"
	                      + " And CenterCode = " + "'" + escapeSql(getCenterCode()) + "'"
	                      + " And BranchCode = " + "'" + escapeSql(getBranchCode()) + "'"
	                      + " And DepArticleCode = " + "'" + escapeSql(getDepArticleCode()) + "'";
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
	     * Fills this object from the first matching row and returns 0, or returns 100 with the
	     * fields unchanged when nothing matches. JDBC ignores case in column labels, so yearMonth
	     * matches YearMonth.
	     */
	    public int getInfo(DbPool dbpool, String YearMonth, String CenterCode, String BranchCode,
	                       String DepArticleCode)
	        throws Exception
	    {
	        int intResult = 0;
	        String strSQL = " Select * From AccDepConsumeRate Where YearMonth = " + "'" + escapeSql(YearMonth) + "'"
	                      + " And CenterCode = " + "'" + escapeSql(CenterCode) + "'"
	                      + " And BranchCode = " + "'" + escapeSql(BranchCode) + "'"
	                      + " And DepArticleCode = " + "'" + escapeSql(DepArticleCode) + "'";
	        ResultSet resultSet = dbpool.query(strSQL);
	        if(resultSet.next())
	        {
	            setYearMonth(resultSet.getString("yearMonth"));
	            setCenterCode(resultSet.getString("centerCode"));
	            setBranchCode(resultSet.getString("branchCode"));
	            setDepArticleCode(resultSet.getString("depArticleCode"));
	            setDepArticleName(resultSet.getString("depArticleName"));
	            setOfficeDMSRate(resultSet.getString("officeDMSRate"));
	            setVehicleUseRate(resultSet.getString("vehicleUseRate"));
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
	     * A read-only lookup with no transaction; the pool is closed on every path before the code
	     * is returned.
	     */
	    public int getInfo(String YearMonth, String CenterCode, String BranchCode, String DepArticleCode)
	    	        throws Exception
	    	    {
	    	        int intResult = 0;
	    	        DbPool dbpool = new DbPool();
	    	        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
	    	        dbpool.open(strDataSource);
	    	        try
	    	        {
	    	            intResult = getInfo(dbpool,YearMonth , CenterCode, BranchCode, DepArticleCode);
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

	    
	    /**
	     * These three bodies are empty, so calling them touches no pool or result set.
	     */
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
	     * strWhere follows WHERE as given and must be a full, non-empty condition, for example
	     * CenterCode = '01' to count that center's rows.
	     */
	    public int getCount(DbPool dbpool, String strWhere)
	        throws Exception
	    {
	        int intCount = 0;
	        String strSQL = " SELECT COUNT(*) FROM AccDepConsumeRate WHERE " + strWhere;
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
	     * Only SQLException and NamingException are caught by name; any other exception still
	     * closes the pool through finally and propagates.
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
	     * Runs strSQL as given. The query must return every column mapped below; each row becomes
	     * a new AccDepConsumeRateSchema in query order, and no rows gives an empty Vector.
	     */
	    public Vector findByConditions(DbPool dbpool, String strSQL)
	        throws SQLException, NamingException
	    {
	        Vector vector = new Vector();
	        AccDepConsumeRateSchema accDepConsumeSchema = null;
	        ResultSet resultSet = dbpool.query(strSQL);
	        while(resultSet.next())
	        {
	            accDepConsumeSchema = new AccDepConsumeRateSchema();
	            accDepConsumeSchema.setYearMonth(resultSet.getString("yearMonth"));
	            accDepConsumeSchema.setCenterCode(resultSet.getString("centerCode"));
	            accDepConsumeSchema.setBranchCode(resultSet.getString("branchCode"));
	            accDepConsumeSchema.setDepArticleCode(resultSet.getString("depArticleCode"));
	            accDepConsumeSchema.setDepArticleName(resultSet.getString("depArticleName"));
	            accDepConsumeSchema.setOfficeDMSRate(resultSet.getString("officeDMSRate"));
	            accDepConsumeSchema.setVehicleUseRate(resultSet.getString("vehicleUseRate"));
	            accDepConsumeSchema.setFLAG(resultSet.getString("fLAG"));
	            vector.add(accDepConsumeSchema);
	        }
	        resultSet.close();
	        return vector;
	    }

	    public static void main(String args[])
	    {
	    }
	}
