/*
 * Reads and writes rows of the AccDepServeHourRateSub table, using the fields inherited from
 * AccDepServeHourRateSubSchema as the row. Each statement is built as SQL text in which esc
 * doubles single quotes. Every operation has two forms. One runs on a DbPool the caller supplies,
 * so several calls can share a connection and a transaction. The other opens its own pool on the
 * DDCCDATASOURCE data source, wraps writes in a transaction and closes the pool. getInfo copies
 * columns into this object, while findByConditions copies them into new schema objects collected
 * in a Vector.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccDepServeHourRateSubSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * The object itself holds one row: setters fill the fields that insert and update write, and
 * getInfo overwrites them from the database.
 */
public class DBAccDepServeHourRateSub extends com.sylarix.account.schema.AccDepServeHourRateSubSchema
{
	/**
	 * Writes the twelve columns in the order of the column list. Text values are quoted, but the
	 * two rate values are appended bare, so they must already read as numbers in SQL. A null text
	 * field is stored as the word null in quotes, because esc turns null into that text.
	 */
	public void insert(DbPool dbPool) throws Exception
	{
		String strSQL = 
			" Insert Into AccDepServeHourRateSub( YearMonth, CenterCode, BranchCode, DepArticleCode1, DepArticleName1, DepArticleCode2, DepArticleName2, ServersRate, ServeRatRate, FLAG, classcode, articleCode) values(" +
			"'" + esc(getYearMonth()) + "'" + "," +
			"'" + esc(getCenterCode()) + "'" + "," +
			"'" + esc(getBranchCode()) + "'" + "," +
			"'" + esc(getDepArticleCode1()) + "'" + "," +
			"'" + esc(getDepArticleName1()) + "'" + "," +
			"'" + esc(getDepArticleCode2()) + "'" + "," +
			"'" + esc(getDepArticleName2()) + "'" + "," +
			getServersRate() + "," +
			getServeRatRate() + "," +
			"'" + esc(getFLAG()) + "'" + "," +
			"'" + esc(getClasscode()) + "'" + "," +
			"'" + esc(getArticleCode()) +"'" +
		")";
		dbPool.insert(strSQL);
	}

	/**
	 * Doubling each single quote keeps the value one SQL string literal, e.g. it's becomes it''s;
	 * any object is first turned to text with String.valueOf.
	 */
	private static String esc(Object o)
	{
		return String.valueOf(o).replace("'", "''");
	}

	public void insert() throws Exception
	{
		// Each call builds a new DbPool and reads the data source name from system properties
		// again.
		DbPool dbPool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbPool.open(strDataSource);
		try
		{
			// The insert runs between begin and commit so that a failure can be undone in the
			// catch block.
			dbPool.beginTransaction();
			insert(dbPool);
			dbPool.commitTransaction();
			dbPool.close();
		}
		catch(Exception ex)
		{
			// Roll back before closing, then rethrow so the caller still receives the original
			// exception.
			dbPool.rollbackTransaction();
			dbPool.close();
			throw ex;
		}
		finally
		{
			dbPool.close();
		}
	}
	/**
	 * Removes every row matching all five key values. classcode and articleCode are not in this
	 * condition, so rows that differ only in those columns are removed together.
	 */
	public void delete(DbPool dbPool, String tYearMonth,String tCenterCode,String tBranchCode,String tDepArticleCode1,String tDepArticleCode2) throws Exception
	{
		String strSQL=
			" Delete From AccDepServeHourRateSub Where YearMonth = " 
			+ "'" + esc(tYearMonth) + "'"
			+ " And CenterCode = "
			+ "'" + esc(tCenterCode) + "'"
			+ " And BranchCode = "
			+ "'" + esc(tBranchCode) + "'"
			+ " And DepArticleCode1 = "
			+ "'" + esc(tDepArticleCode1) + "'"
			+ " And DepArticleCode2 = "
			+ "'" + esc(tDepArticleCode2) + "'";
		dbPool.delete(strSQL);
	}
	public void delete(String tYearMonth,String tCenterCode,String tBranchCode,String tDepArticleCode1,String tDepArticleCode2) throws Exception
	{
		DbPool dbPool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbPool.open(strDataSource);
		try
		{
			dbPool.beginTransaction();
			delete(dbPool, tYearMonth,tCenterCode,tBranchCode,tDepArticleCode1,tDepArticleCode2);
			dbPool.commitTransaction();
			dbPool.close();
		}
		catch(Exception ex)
		{
			dbPool.rollbackTransaction();
			dbPool.close();
			throw ex;
		}
		finally
		{
			dbPool.close();
		}
	}

	/**
	 * Rewrites every column of the row found by the current values of its seven key fields. SET
	 * and WHERE read the same getters, so a key cannot be changed this way: after setYearMonth
	 * with a new month, the WHERE looks for the new month, not the stored one.
	 */
	public void update(DbPool dbPool) throws Exception
	{
		String strSQL =
			" Update AccDepServeHourRateSub Set " +
			" YearMonth = " + "'" + esc(getYearMonth()) + "'" + "," +
			" CenterCode = " + "'" + esc(getCenterCode()) + "'" + "," +
			" BranchCode = " + "'" + esc(getBranchCode()) + "'" + "," +
			" DepArticleCode1 = " + "'" + esc(getDepArticleCode1()) + "'" + "," +
			" DepArticleName1 = " + "'" + esc(getDepArticleName1()) + "'" + "," +
			" DepArticleCode2 = " + "'" + esc(getDepArticleCode2()) + "'" + "," +
			" DepArticleName2 = " + "'" + esc(getDepArticleName2()) + "'" + "," +
			" ServersRate = " + (getServersRate()) + "," +
			" ServeRatRate = " + (getServeRatRate()) + "," +
			" FLAG = " + "'" + esc(getFLAG()) + "'" + "," +
			" classcode = " + "'" + esc(getClasscode()) + "'" + "," +
			" articleCode = " + "'" + esc(getArticleCode()) +"'" +
			" Where YearMonth = " + "'" + esc(getYearMonth()) + "'" +  
			" And CenterCode = " + "'" + esc(getCenterCode()) + "'" + 
			" And BranchCode = " + "'" + esc(getBranchCode()) + "'" + 
			" And DepArticleCode1 = " + "'" + esc(getDepArticleCode1()) + "'" +
			" And DepArticleCode2 = " + "'" + esc(getDepArticleCode2()) + "'" +
			" And classcode = " + "'" + esc(getClasscode()) + "'" +
			" And articleCode = " + "'" + esc(getArticleCode()) +"'" ;
		dbPool.update(strSQL);
	}

	public void update() throws Exception
	{
		DbPool dbPool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbPool.open(strDataSource);
		try
		{
			dbPool.beginTransaction();
			update(dbPool);
			dbPool.commitTransaction();
			dbPool.close();
		}
		catch(Exception ex)
		{
			dbPool.rollbackTransaction();
			dbPool.close();
			throw ex;
		}
		finally
		{
			dbPool.close();
		}
	}

	/**
	 * Copies the first row matching the five keys into this object and returns 0. When nothing
	 * matches it returns 100 and leaves the fields as they were. Column labels differ in case from
	 * the column list; JDBC matches labels without regard to case.
	 */
	public int getInfo(DbPool dbPool, String tYearMonth,String tCenterCode,String tBranchCode,String tDepArticleCode1,String tDepArticleCode2,String tClassCode,String tArticleCode) throws Exception
	{
		int intResult = 0;
		String strSQL = 
			" Select * From AccDepServeHourRateSub Where YearMonth = "
			+ "'" + esc(tYearMonth) + "'"
			+ " And CenterCode = "
			+ "'" + esc(tCenterCode) + "'"
			+ " And BranchCode = "
			+ "'" + esc(tBranchCode) + "'"
			+ " And DepArticleCode1 = "
			+ "'" + esc(tDepArticleCode1)+ "'"
			+ " And DepArticleCode2 = "
			+ "'" + esc(tDepArticleCode2) + "'";

		ResultSet rsResult = dbPool.query(strSQL);

		if(rsResult.next())
		{
			setYearMonth(rsResult.getString("yearMonth"));
			setCenterCode(rsResult.getString("centerCode"));
			setBranchCode(rsResult.getString("branchCode"));
			setDepArticleCode1(rsResult.getString("depArticleCode1"));
			setDepArticleName1(rsResult.getString("depArticleName1"));
			setDepArticleCode2(rsResult.getString("depArticleCode2"));
			setDepArticleName2(rsResult.getString("depArticleName2"));
			setServersRate(rsResult.getString("ServersRate"));
			setServeRatRate(rsResult.getString("ServeRatRate"));
			setFLAG(rsResult.getString("fLAG"));
			setClasscode(rsResult.getString("classcode"));
			setArticleCode(rsResult.getString("articleCode"));
			intResult = 0;
		}
		else
			intResult = 100;
		rsResult.close();
		return intResult;
	}

	/**
	 * Reading needs no transaction, so this form only opens the pool, passes the status code
	 * through and closes the pool.
	 */
	public int getInfo(String tYearMonth,String tCenterCode,String tBranchCode,String tDepArticleCode1,String tDepArticleCode2,String tClassCode,String tArticleCode) throws Exception
	{
		int intResult = 0;
		DbPool dbPool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbPool.open(strDataSource);
		try
		{
			intResult = getInfo(dbPool, tYearMonth,tCenterCode,tBranchCode,tDepArticleCode1,tDepArticleCode2,tClassCode,tArticleCode);
			dbPool.close();
		}
		catch(Exception ex)
		{
			dbPool.close();
			throw ex;
		}
		finally
		{
			dbPool.close();
		}
		return intResult;
	}

	public void open(String strSQL)
	{
	}

	public void fetch(int intCount)
	{
	}

	public void close()
	{
	}

	/**
	 * strWhere is appended after WHERE exactly as given, so it must be a complete condition with
	 * its own quoting, e.g. CenterCode = '01'. COUNT(*) always returns one row, so the result is 0
	 * only when no rows match.
	 */
	public int getCount(DbPool dbPool, String strWhere) throws Exception
	{
		int intResult = 0;
		String strSQL = " SELECT COUNT(*) FROM AccDepServeHourRateSub WHERE " + strWhere;

		ResultSet rsResult = dbPool.query(strSQL);
		if(rsResult.next())
		{
			intResult = rsResult.getInt(1);
			rsResult.close();
		}

		return intResult;
	}

	public int getCount(String strWhere) throws Exception
	{
		int intResult = 0;
		DbPool dbPool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbPool.open(strDataSource);
		try
		{
			intResult = getCount(dbPool, strWhere);
			dbPool.close();
		}
		catch(Exception ex)
		{
			dbPool.close();
			throw ex;
		}
		finally
		{
			dbPool.close();
		}
		return intResult;
	}
	
	/**
	 * Only SQLException and NamingException get their own catch; any other exception still passes
	 * through the finally block, which closes the pool.
	 */
	public Vector findByConditions(String strCondition)throws Exception,SQLException, NamingException
	{
		Vector vResult = new Vector();
		DbPool dbPool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbPool.open(strDataSource);
		try
		{
			vResult = findByConditions(dbPool, strCondition);
			dbPool.close();
		}
		catch(SQLException se)
		{
			dbPool.close();
			throw se;
		}
		catch(NamingException ne)
		{
			dbPool.close();
			throw ne;
		}
		finally
		{
			dbPool.close();
		}
		return vResult;
	}
	
	/**
	 * strCondition is run as the whole query, not as a WHERE fragment, so it must be a full SELECT
	 * that returns the twelve columns read below. No rows gives an empty Vector, not null.
	 */
	public Vector findByConditions(DbPool dbPool, String strCondition)throws SQLException, NamingException
	{
		Vector vResult = new Vector();
		AccDepServeHourRateSubSchema dbAccDepServeHourRate = null;

		ResultSet rsResult = dbPool.query(strCondition);

		while(rsResult.next())
		{
			// A fresh object is needed for each row; reusing one would leave every Vector entry
			// showing the last row.
			dbAccDepServeHourRate = new AccDepServeHourRateSubSchema();
			dbAccDepServeHourRate.setYearMonth(rsResult.getString("yearMonth"));
			dbAccDepServeHourRate.setCenterCode(rsResult.getString("centerCode"));
			dbAccDepServeHourRate.setBranchCode(rsResult.getString("branchCode"));
			dbAccDepServeHourRate.setDepArticleCode1(rsResult.getString("depArticleCode1"));
			dbAccDepServeHourRate.setDepArticleName1(rsResult.getString("depArticleName1"));
			dbAccDepServeHourRate.setDepArticleCode2(rsResult.getString("depArticleCode2"));
			dbAccDepServeHourRate.setDepArticleName2(rsResult.getString("depArticleName2"));
			dbAccDepServeHourRate.setServersRate(rsResult.getString("ServersRate"));
			dbAccDepServeHourRate.setServeRatRate(rsResult.getString("ServeRatRate"));
			dbAccDepServeHourRate.setFLAG(rsResult.getString("fLAG"));
			dbAccDepServeHourRate.setClasscode(rsResult.getString("classcode"));
			dbAccDepServeHourRate.setArticleCode(rsResult.getString("articleCode"));
			vResult.add(dbAccDepServeHourRate);
		}

		rsResult.close();
		return vResult;
	}
	
	public static void main(String args[])
	{
	}
}
