/*
 * Reads and writes rows of the AccDepSort table, using the fields inherited from AccDepSortSchema
 * as the row. Each value is quoted after sqlText doubles its single quotes. Each operation has a
 * form that runs on a DbPool the caller supplies, and a form that opens a pool on the
 * DDCCDATASOURCE data source, uses a transaction for writes and closes the pool. delete, update
 * and getInfo all filter on YearMonth, CenterCode and BranchCode. The getMaxYearMonth methods find
 * the latest YearMonth stored for a CenterCode and BranchCode pair, optionally capped at a given
 * month.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccDepSortSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * The object holds one row: insert and update write its fields, and getInfo overwrites them from
 * the first matching row.
 */
public class DBAccDepSort extends AccDepSortSchema
{
	/**
	 * All eleven columns, Sort included, are written as quoted string literals. A null field is
	 * stored as the text null inside quotes, because sqlText passes null through and string
	 * concatenation turns it into that word.
	 */
	public void insert(DbPool dbPool) throws Exception
	{
		String strSQL = 
			" Insert Into AccDepSort( CenterCode, BranchCode, YearMonth, DepArticleCode, DepArticleName, Sort, ClassCode, Flag, ClassCodeTemp,  ExceptionRiskCode,  ZCFlag) values(" +
			"'" + sqlText(getCenterCode()) + "'" + "," +
			"'" + sqlText(getBranchCode()) + "'" + "," + 
			"'" + sqlText(getYearMonth()) + "'" + "," +
			"'" + sqlText(getDepArticleCode()) + "'" + "," +
			"'" + sqlText(getDepArticleName()) + "'" + "," +
			"'" + sqlText(getSort()) + "'" + "," +
			"'" + sqlText(getClassCode()) + "'" + "," +
			"'" + sqlText(getFlag()) + "'" + "," +
			"'" + sqlText(getClassCodeTemp()) + "'" + "," +
			"'" + sqlText(getExceptionRiskCode()) + "'" + "," +
			"'" + sqlText(getZCFlag()) + "'" +
		")";
		dbPool.insert(strSQL);
	}

	public void insert() throws Exception
	{
		DbPool dbPool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbPool.open(strDataSource);
		try
		{
			// The insert sits inside a transaction so that the catch block can roll it back.
			dbPool.beginTransaction();
			insert(dbPool);
			dbPool.commitTransaction();
			dbPool.close();
		}
		catch(Exception ex)
		{
			// Roll back before closing, then rethrow the same exception to the caller.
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
	 * Removes all rows for the month, center code and branch code together, whatever their
	 * DepArticleCode or ClassCode, so one call clears the whole set for that triple.
	 */
	public void delete(DbPool dbPool, String tYearMonth,String tCenterCode,String tBranchCode) throws Exception
	{
		String strSQL = 
			" Delete From AccDepSort Where YearMonth = " + "'" + sqlText(tYearMonth) + "'" +
			" AND CenterCode = " + "'" + sqlText(tCenterCode) + "'" +
			" AND BranchCode = " + "'" + sqlText(tBranchCode) + "'";
		dbPool.delete(strSQL);
	}

	/**
	 * Same three-key delete, committed only if it returns without an exception.
	 */
	public void delete(String tYearMonth,String tCenterCode,String tBranchCode) throws Exception
	{
		DbPool dbPool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbPool.open(strDataSource);
		try
		{
			dbPool.beginTransaction();
			delete(dbPool, tYearMonth, tCenterCode, tBranchCode);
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
	 * Sets every column on all rows that share the current YearMonth, CenterCode and BranchCode.
	 * If several rows exist for that triple, they all receive this object's DepArticleCode, Sort
	 * and other values. The key columns are written back with the same values the WHERE clause
	 * matched, so they never change here.
	 */
	public void update(DbPool dbPool) throws Exception
	{
		String strSQL =
			" Update AccDepSort Set " +
			" YearMonth = " + "'" + sqlText(getYearMonth()) + "'" + "," +			   
			" CenterCode = " + "'" + sqlText(getCenterCode()) + "'" + "," +
			" BranchCode = " + "'" + sqlText(getBranchCode()) + "'" + "," + 
			" DepArticleCode = " + "'" + sqlText(getDepArticleCode()) + "'" + "," +
			" DepArticleName = " + "'" + sqlText(getDepArticleName()) + "'" + "," +
			" Sort = " + "'" + sqlText(getSort()) + "'" + "," +
			" ClassCode = " + "'" + sqlText(getClassCode()) + "'" + "," +
			" Flag = " + "'" + sqlText(getFlag()) + "'" + "," +
			" ClassCodeTemp = " + "'" + sqlText(getClassCodeTemp()) + "'" + "," +
			" ExceptionRiskCode = " + "'" + sqlText(getExceptionRiskCode()) + "'" + "," +
			" ZCFlag = " + "'" + sqlText(getZCFlag()) + "'" +
			" Where YearMonth = " + "'" + sqlText(getYearMonth()) + "'" +
			" AND CenterCode = " + "'" + sqlText(getCenterCode()) + "'" +
			" AND BranchCode = " + "'" + sqlText(getBranchCode()) + "'";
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
	 * Copies the first row for the three keys into this object and returns 0; when no row matches
	 * it returns 100 and leaves the fields untouched. With several rows for one triple and no
	 * ORDER BY, the database decides which row comes first.
	 */
	public int getInfo(DbPool dbPool, String tYearMonth,String tCenterCode,String tBranchCode) throws Exception
	{
		int intResult = 0;
		String strSQL = 
			" Select * From AccDepSort Where YearMonth = " + "'" + sqlText(tYearMonth) +"'" +
			" AND CenterCode = " + "'" + sqlText(tCenterCode) + "'" +
			" AND BranchCode = " + "'" + sqlText(tBranchCode) + "'";

		ResultSet rsResult = dbPool.query(strSQL);

		if(rsResult.next())
		{
			setYearMonth(rsResult.getString("YearMonth"));
			setCenterCode(rsResult.getString("CenterCode"));
			setBranchCode(rsResult.getString("BranchCode"));
			setDepArticleCode(rsResult.getString("DepArticleCode"));
			setDepArticleName(rsResult.getString("DepArticleName"));
			setSort(rsResult.getString("Sort"));
			setClassCode(rsResult.getString("ClassCode"));
			setFlag(rsResult.getString("flag"));
			setClassCodeTemp(rsResult.getString("classCodeTemp"));
			setExceptionRiskCode(rsResult.getString("exceptionRiskCode"));
			setZCFlag(rsResult.getString("ZCFlag"));
			intResult = 0;
		}
		else
			intResult = 100;
		rsResult.close();
		return intResult;
	}

	/**
	 * Reading needs no transaction; this form only opens and closes its own pool around the
	 * lookup.
	 */
	public int getInfo(String tYearMonth,String tCenterCode,String tBranchCode) throws Exception
	{
		int intResult = 0;
		DbPool dbPool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbPool.open(strDataSource);
		try
		{
			intResult = getInfo(dbPool, tYearMonth,tCenterCode,tBranchCode);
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
	 * strWhere follows WHERE exactly as given and must carry its own quoting. COUNT(*) always
	 * yields one row, so 0 means no matching rows.
	 */
	public int getCount(DbPool dbPool, String strWhere) throws Exception
	{
		int intResult = 0;
		String strSQL = " SELECT COUNT(*) FROM AccDepSort WHERE " + strWhere;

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
	 * Besides the two explicitly caught exceptions, any other exception also reaches the finally
	 * block, which closes the pool.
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
	 * strCondition is executed as the complete query, so it must be a SELECT that returns the
	 * eleven columns read below. Each row becomes its own AccDepSortSchema in result order; no
	 * rows gives an empty Vector.
	 */
	public Vector findByConditions(DbPool dbPool, String strCondition)throws SQLException, NamingException
	{
		Vector vResult = new Vector();
		AccDepSortSchema dbAccDepSort = null;

		ResultSet rsResult = dbPool.query(strCondition);

		while(rsResult.next())
		{
			// A new object for each row keeps each Vector entry separate; one shared object would
			// make every entry show the last row.
			dbAccDepSort = new AccDepSortSchema();
			dbAccDepSort.setYearMonth(rsResult.getString("YearMonth"));
			dbAccDepSort.setCenterCode(rsResult.getString("CenterCode"));
			dbAccDepSort.setBranchCode(rsResult.getString("BranchCode"));
			dbAccDepSort.setDepArticleCode(rsResult.getString("DepArticleCode"));
			dbAccDepSort.setDepArticleName(rsResult.getString("DepArticleName"));
			dbAccDepSort.setSort(rsResult.getString("Sort"));
			dbAccDepSort.setClassCode(rsResult.getString("ClassCode"));
			dbAccDepSort.setFlag(rsResult.getString("flag"));
			dbAccDepSort.setClassCodeTemp(rsResult.getString("classCodeTemp"));
			dbAccDepSort.setExceptionRiskCode(rsResult.getString("exceptionRiskCode"));
			dbAccDepSort.setZCFlag(rsResult.getString("ZCFlag"));
			vResult.add(dbAccDepSort);
		}

		rsResult.close();
		return vResult;
	}	
	
	/*根据管理机构和险种查询最大计算月*/
	public String getMaxYearMonth(DbPool dbPool,String CenterCode,String BranchCode) throws Exception
	{
		// The empty starting value is overwritten even when no row matches. MAX without GROUP BY
		// always returns one row, and with no matching data that row holds SQL NULL, so the method
		// returns null.
		String MaxYearMonth="";
		String strSQL=" SELECT max(YearMonth) FROM AccDepSort WHERE CenterCode='"+sqlText(CenterCode)+"' and BranchCode='"+sqlText(BranchCode)+"'";
		ResultSet rsResult = dbPool.query(strSQL);
		if(rsResult.next())
		{
			MaxYearMonth = rsResult.getString(1);
			rsResult.close();
		}
		return MaxYearMonth;
	}
	

	/*根据管理机构，险种，及当前计算月查询最大计算月*/
	public String getMaxYearMonth(DbPool dbPool,String CenterCode,String BranchCode,String yearmonth) throws Exception
	{
		String MaxYearMonth="";
		// The bound is inclusive: with stored months A < B < C and yearmonth equal to B, the
		// result is B itself; with yearmonth below A, the result is null.
		String strSQL=" SELECT max(YearMonth) FROM AccDepSort WHERE CenterCode='"+sqlText(CenterCode)+"' and BranchCode='"+sqlText(BranchCode)+"'"
		+ " and yearmonth <= '"+sqlText(yearmonth)+"'";
		ResultSet rsResult = dbPool.query(strSQL);
		if(rsResult.next())
		{
			MaxYearMonth = rsResult.getString(1);
			rsResult.close();
		}
		return MaxYearMonth;
	}	
	
	
	
	
	/*根据管理机构，险种，及当前计算月查询最大计算月*/
	public String getMaxYearMonth(String CenterCode,String BranchCode,String yearmonth) throws Exception
	{
		// Opens its own pool for the capped lookup and closes it on every path.
		String MaxYearMonth="";
		DbPool dbPool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbPool.open(strDataSource);
		try
		{
			MaxYearMonth = getMaxYearMonth(dbPool,CenterCode,BranchCode,yearmonth);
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
		return MaxYearMonth;
	}		
	
	
	
	/*根据管理机构和险种查询最大计算月*/
	public String getMaxYearMonth(String CenterCode,String BranchCode) throws Exception
	{
		// Opens its own pool for the uncapped lookup and closes it on every path.
		String MaxYearMonth="";
		DbPool dbPool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbPool.open(strDataSource);
		try
		{
			MaxYearMonth = getMaxYearMonth(dbPool,CenterCode,BranchCode);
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
		return MaxYearMonth;
	}
	
	
	/**
	 * Returns null for null input, so a caller's concatenation produces the text null; any other
	 * value is converted with toString and its single quotes doubled, e.g. it's becomes it''s.
	 */
	private static String sqlText(Object value)
	{
		return value == null ? null : value.toString().replace("'", "''");
	}

	public static void main(String args[])
	{
	}
}
