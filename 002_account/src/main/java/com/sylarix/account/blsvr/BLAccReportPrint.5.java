package com.sylarix.account.blsvr;

import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Builds account report queries and reads balance figures for articles and items.
 */
public class BLAccReportPrint  {
	private static final Log logger = LogFactory.getLog(BLAccReportPrint.class);

	/**
	 * Doubles every single quote so a value can sit inside a quoted SQL literal; for example
	 * O'Neil becomes O''Neil. A null value stays null.
	 */
	private static String escapeQuotes(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Escapes each element into a new array, so the caller's array is left unchanged. A null array
	 * gives null, and an empty array gives an empty array.
	 */
	private static String[] escapeQuotes(String[] values) {
		if (values == null)
			return null;
		String[] result = new String[values.length];
		for (int i = 0; i < values.length; i++)
			result[i] = escapeQuotes(values[i]);
		return result;
	}
	
	
	public String getItemArticleJFData(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strItemCode, String strDirectionIdx, String strArticleCode,
			String strYearMonth) throws SQLException, UserException,Exception
	{
		// Every parameter that is spliced into a quoted literal is escaped first, because the
		// query is built by string concatenation. strCenterFlag is only compared and is never
		// spliced, so it is not escaped.
		strCenterCode = escapeQuotes(strCenterCode);
		strAccType = escapeQuotes(strAccType);
		strAccCode = escapeQuotes(strAccCode);
		strItemCode = escapeQuotes(strItemCode);
		strDirectionIdx = escapeQuotes(strDirectionIdx);
		strArticleCode = escapeQuotes(strArticleCode);
		strYearMonth = escapeQuotes(strYearMonth);
		String strCenterCodeTmp = "";
		String strData = "";
		double dbData = 0.0;
		String strWherePart = "";
		String strWherePartTmp = "";
		String strYearMonthTmp = "";
		ResultSet rs = null;
		BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
		BLAccMonthTrace accmonthtrace = new BLAccMonthTrace();
		try
		{
			String iArticleCode = "";
			String strTemp = "";
			// Builds the IN list from the center codes, so {"A","B"} becomes ('A','B'). An empty
			// array leaves strTemp as ") ", and a null array throws before any query runs.
			for(int i = 0; i < strCenterCode.length; i++)
			{
				if(i == 0)
					strTemp = "('" + strCenterCode[i] + "'";
				else
					strTemp = strTemp + ",'" + strCenterCode[i] + "'";
				
			}
			strTemp = strTemp + ") ";
			// The returned text is placed directly before the comparison operator, so it becomes
			// part of the SQL itself, not a quoted value.
			iArticleCode=transArticleCode(strArticleCode);
			// XZ0507 matches as a prefix with LIKE, which also takes its sub-codes. Every other
			// article code must match exactly.
			if (strArticleCode.equals("XZ0507"))
			strWherePart = " Where AccBookType='" + strAccType + "'" + " AND AccBookCode='"
						+ strAccCode + "'" + " AND ItemCode='" + strItemCode + "'" + " AND DirectionIdx like'"+strDirectionIdx 
							+ "%' AND YearMonth='" + strYearMonth + "'" + " AND "+iArticleCode+"like '"+strArticleCode+"%'" ;
			
			else 
				strWherePart = " Where AccBookType='" + strAccType + "'" + " AND AccBookCode='"
				+ strAccCode + "'" + " AND ItemCode='" + strItemCode + "'" + " AND DirectionIdx like '"+strDirectionIdx 
					+ "%' AND YearMonth='" + strYearMonth + "'" + " AND "+iArticleCode+"= '"+strArticleCode+"'" ;
			// Flag 1 filters on CenterCode and flag 2 on BranchCode. Any other value throws before
			// a query is sent. A null flag throws a NullPointerException.
			if(strCenterFlag.equals("1"))
			{
				strWherePart = strWherePart + " AND CenterCode In " + strTemp;
			}
			else if(strCenterFlag.equals("2"))
				strWherePart = strWherePart + " AND BranchCode In " + strTemp;
			else
				throw new UserException(-98,-1167,"","未知的centerflag");
			
			// The SELECT and the WHERE text are kept apart so the same filter can be reused. They
			// are joined only at query time.
			strWherePartTmp = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance ";
			rs = dbpool.query(strWherePartTmp + strWherePart);
			// An aggregate query with no matching rows still returns one row, with null sums.
			// getDouble reads those nulls as 0, so the result is 0.0.
			if(rs.next())
			{
				// Debit minus credit; for example 150.0 debit and 40.0 credit give "110.0".
				strData ="" + (rs.getDouble("DebitDest") - rs.getDouble("CreditDest"));
			}
		}
		catch(SQLException se)
		{
			if (logger.isDebugEnabled()) {
				logger
						.debug(
								"getItemArticleJFData(DbPool, String[], String, String, String, String, String, String, String) - "
										+ se.getMessage());
			}
			// The exception is only logged at debug level and is then rethrown unchanged, so
			// callers see the original failure.
			throw se;
		}
		catch(Exception e)
		{
			if (logger.isDebugEnabled()) {
				logger
						.debug(
								"getItemArticleJFData(DbPool, String[], String, String, String, String, String, String, String) - "
										+ e.getMessage());
			}
			throw e;
		}
		finally
		{
			// The result set is closed here, but the pool is not. The caller that passed dbpool
			// remains responsible for closing it.
			if(rs != null)
				rs.close();
		}
		// The raw text is passed through Str.chgStrZero before it is returned.
		return Str.chgStrZero(strData);
	}

	
	/**************************************************************************
	 * 返回科目明细的借方减贷方金额
	 **************************************************************************/
	public String getItemArticleJFData(String[] strCenterCode,String strCenterFlag, String strAccType,
			String strAccCode, String strItemCode, String strDirectionIdx, String strArticleCode, String strYearMonth) throws Exception, SQLException, NamingException{
		// Opens its own pool on the DDCCDATASOURCE data source and always closes it in finally,
		// even when the query fails.
		String strData = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try{
			strData = getItemArticleJFData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strItemCode, strDirectionIdx, strArticleCode, strYearMonth);
		}
		catch(SQLException se){
			throw se;
		}
		catch(UserException ue){
			throw ue;
		}
		catch(Exception e){
			throw e;
		}
		finally{
			dbpool.close();
		}
		return strData;
	}
	
	/**************************************************************************
	 * 返回科目明细的年累计借方减贷方金额
	 **************************************************************************/
	public String getItemArticleBNData(String[] strCenterCode,String strCenterFlag, String strAccType,String strAccCode, String strItemCode,String strArticleCode,
			String strYearMonth) throws Exception, SQLException, NamingException
	{
		// Same connection handling as the other convenience overloads: it opens DDCCDATASOURCE and
		// closes it in finally.
		String strData = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));	
		try{
			strData = getItemArticleBNData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strItemCode, strArticleCode, strYearMonth);			
		}
		catch(SQLException se){
			throw se;
		}
		catch(UserException ue){
			throw ue;
		}
		catch(Exception e){
			throw e;
		}
		finally{
			dbpool.close();
		}
		return strData;
	}
	
	/**************************************************************************
	 * 返回科目明细的年累计借方减贷方金额
	 **************************************************************************/
	public String getItemArticleBNData(DbPool dbpool, String[] strCenterCode,String strCenterFlag, String strAccType,String strAccCode, String strItemCode, String strArticleCode,
			String strYearMonth) throws SQLException, UserException,Exception
	{
		// The year-to-date variant takes no direction index. In this variant, strItemCode is the
		// value matched against DirectionIdx as a prefix.
		strCenterCode = escapeQuotes(strCenterCode);
		strAccType = escapeQuotes(strAccType);
		strAccCode = escapeQuotes(strAccCode);
		strItemCode = escapeQuotes(strItemCode);
		strArticleCode = escapeQuotes(strArticleCode);
		strYearMonth = escapeQuotes(strYearMonth);
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		ResultSet rs = null;
		try
		{
			String strTemp = "";
			// The leading space in " (" is harmless, because the IN keyword before it already ends
			// with a space.
			for(int i = 0; i < strCenterCode.length; i++)
			{
				if(i == 0)
					strTemp = " ('" + strCenterCode[i] + "'";
				else
					strTemp = strTemp + ",'" + strCenterCode[i] + "'";
			}
			strTemp = strTemp + ") ";			 
			String iArticleCode=transArticleCode(strArticleCode);
			// Both branches match the article code with LIKE as a prefix. Only the order of the
			// conditions differs between them.
			if (strArticleCode.equals("XZ0507"))
				strWherePart = " Where AccBookType='" + strAccType + "' AND AccBookCode='" + strAccCode  + "' AND DirectionIdx like '" + strItemCode + "%'"
						+ " AND YearMonth='" + strYearMonth+"'"+" AND "+iArticleCode+" like '"+strArticleCode+"%'" ;
			else
				strWherePart = " Where AccBookType='" + strAccType + "' AND AccBookCode='" + strAccCode + "' AND YearMonth='" + strYearMonth+"' AND "+iArticleCode+" LIKE '"+strArticleCode+"%'"
				+	"  AND DirectionIdx LIKE '" + strItemCode + "%'";
			
			// Only flags 1 and 2 are accepted. Any other value raises the same UserException as
			// the other methods.
			if(strCenterFlag.equals("1"))
			{
				strWherePart = strWherePart + " AND CenterCode In " + strTemp;
			}
			else if(strCenterFlag.equals("2"))
				strWherePart = strWherePart + " AND BranchCode In " + strTemp;
			else
				throw new UserException(-98, -1167, "", "未知的centerflag");
			// The subtraction happens in SQL, so only one column comes back. If no rows match, the
			// difference is null and getDouble turns it into 0.
			strWherePartTmp = "Select Sum(DebitDestYear)-SUM(CreditDestYear) As BalanceDest From AccArticleBalance ";
			rs = dbpool.query(strWherePartTmp + strWherePart);
			// If no row is returned, strData stays "" before the final conversion.
			if(rs.next())strData = "" + rs.getDouble("BalanceDest");			
		}
		catch(SQLException se)
		{
			if (logger.isDebugEnabled()) {
				logger
						.debug(
								"getItemArticleBNData(DbPool, String[], String, String, String, String, String, String) - "
										+ se.getMessage());
			}
			throw se;
		}
		catch(Exception e)
		{
			if (logger.isDebugEnabled()) {
				logger
						.debug(
								"getItemArticleBNData(DbPool, String[], String, String, String, String, String, String) - "
										+ e.getMessage());
			}
			throw e;
		}
		finally
		{
			if(rs != null)
				rs.close();
		}
		return Str.chgStrZero(strData);
	}
		

	/**************************************************************************
	 * 返回余额合计
	 **************************************************************************/
	public String getArticleData(DbPool dbpool, String[] strCenterCode,String strCenterFlag, String strAccType,String strAccCode, String strArticleCode,
			String strYearMonth) throws SQLException, UserException,Exception
	{
		// Returns the summed BalanceDest for one exact article code in one month, across the
		// selected centers or branches.
		strCenterCode = escapeQuotes(strCenterCode);
		strAccType = escapeQuotes(strAccType);
		strAccCode = escapeQuotes(strAccCode);
		strArticleCode = escapeQuotes(strArticleCode);
		strYearMonth = escapeQuotes(strYearMonth);
		String strCenterCodeTmp = "";
		String strData = "";
		double dbData = 0.0;
		String strWherePart = "";
		String strWherePartTmp = "";
		String strYearMonthTmp = "";
		ResultSet rs = null;
		BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
		BLAccMonthTrace accmonthtrace = new BLAccMonthTrace();
		try
		{
			String iArticleCode = "";
			String strTemp = "";
			for(int i = 0; i < strCenterCode.length; i++)
			{
				if(i == 0)
					strTemp = "('" + strCenterCode[i] + "'";
				else
					strTemp = strTemp + ",'" + strCenterCode[i] + "'";
			}
			strTemp = strTemp + ") ";			 
			iArticleCode=transArticleCode(strArticleCode);
			// The article code is compared with = here, so XZ0507 gets no prefix match in this
			// method.
			strWherePart = " Where AccBookType='" + strAccType + "'" + " AND AccBookCode='" + strAccCode + "'" + " AND YearMonth='" + strYearMonth + "'"+ " AND "+iArticleCode+" ='"+strArticleCode+"'" ;
			
			if(strCenterFlag.equals("1"))
			{
				strWherePart = strWherePart + " AND CenterCode In " + strTemp;
			}
			else if(strCenterFlag.equals("2"))
				strWherePart = strWherePart + " AND BranchCode In " + strTemp;
			else
				throw new UserException(-98, -1167, "", "未知的centerflag");
			
			// Unlike the other methods, this one reads the sum as a string. A sum over no rows
			// comes back null rather than "0.0".
			strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccArticleBalance ";
			rs = dbpool.query(strWherePartTmp + strWherePart);
			if(rs.next())
			{
				// getString keeps the database's own number text, with no double conversion
				// applied.
				strData = rs.getString("BalanceDest");
			}
		}
		catch(SQLException se)
		{
			if (logger.isDebugEnabled()) {
				logger
						.debug(
								"getArticleData(DbPool, String[], String, String, String, String, String) - "
										+ se.getMessage());
			}
			throw se;
		}
		catch(Exception e)
		{
			if (logger.isDebugEnabled()) {
				logger
						.debug(
								"getArticleData(DbPool, String[], String, String, String, String, String) - "
										+ e.getMessage());
			}
			throw e;
		}
		finally
		{
			if(rs != null)
				rs.close();
		}
		// A null or "" strData, coming from null sums or no row, reaches Str.chgStrZero as is.
		return Str.chgStrZero(strData);
	}
	
	/**************************************************************************
	 * 返回余额合计
	 **************************************************************************/
	public String getArticleData(String[] strCenterCode,String strCenterFlag, String strAccType,String strAccCode, String strArticleCode,
			String strYearMonth) throws Exception, SQLException, NamingException
	{
		// Opens DDCCDATASOURCE, delegates to the pool-taking overload, and closes the pool
		// whatever happens.
		String strData = "";
		DbPool dbpool = new DbPool();	
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));		
		try
		{
			strData = getArticleData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strArticleCode, strYearMonth);
		}
		catch(SQLException se)
		{
			throw se;
		}
		catch(UserException ue)
		{
			throw ue;
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			dbpool.close();
		}
		return strData;
	}
	
	
	/**************************************************************************
	 * 返回借方减贷方金额
	 **************************************************************************/
	public String getArticleJFData(DbPool dbpool, String[] strCenterCode,String strCenterFlag, String strAccType,String strAccCode, String strArticleCode,
			String strYearMonth) throws SQLException, UserException,Exception
	{
		// Debit minus credit for the month, with an exact match on the article code.
		strCenterCode = escapeQuotes(strCenterCode);
		strAccType = escapeQuotes(strAccType);
		strAccCode = escapeQuotes(strAccCode);
		strArticleCode = escapeQuotes(strArticleCode);
		strYearMonth = escapeQuotes(strYearMonth);
		String strCenterCodeTmp = "";
		String strData          = "";
		double dbData           = 0.0;
		String strWherePart     = "";
		String strWherePartTmp  = "";
		String strYearMonthTmp  = "";
		ResultSet rs            = null;
		BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
		BLAccMonthTrace accmonthtrace = new BLAccMonthTrace();
		try
		{
			String iArticleCode = "";
			String strTemp = "";
			for(int i = 0; i < strCenterCode.length; i++)
			{
				if(i == 0)
					strTemp = "('" + strCenterCode[i] + "'";
				else
					strTemp = strTemp + ",'" + strCenterCode[i] + "'";
			}
			strTemp = strTemp + ") ";			 
			iArticleCode = transArticleCode(strArticleCode);
			strWherePart = " Where AccBookType='" + strAccType + "'" + " AND AccBookCode='" + strAccCode + "'" + " AND YearMonth='"
				+ strYearMonth + "'" + " AND "+iArticleCode+"='"+strArticleCode+"'";
			
			if(strCenterFlag.equals("1"))
			{
				strWherePart = strWherePart + " AND CenterCode In " + strTemp;	
			}
			else if(strCenterFlag.equals("2"))
				strWherePart = strWherePart + " AND BranchCode In " + strTemp;
			else
				throw new UserException(-98,-1167,"","未知的centerflag");
			
			// Both sums are read and the subtraction is done in Java, so a null sum counts as 0.
			strWherePartTmp = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance ";
			rs = dbpool.query(strWherePartTmp + strWherePart);
			
			if(rs.next())
			{				    
				// For example, debit 80.5 and credit 100.0 give "-19.5".
				strData = "" + ( rs.getDouble("DebitDest") - rs.getDouble("CreditDest") );
			}
			
		}
		catch(SQLException se)
		{
			if (logger.isDebugEnabled()) {
				logger
						.debug(
								"getArticleJFData(DbPool, String[], String, String, String, String, String) - "
										+ se.getMessage());
			}
			throw se;
		}
		catch(Exception e)
		{
			if (logger.isDebugEnabled()) {
				logger
						.debug(
								"getArticleJFData(DbPool, String[], String, String, String, String, String) - "
										+ e.getMessage());
			}
			throw e;
		}
		finally
		{
			if(rs != null)
				rs.close();
		}
		return Str.chgStrZero(strData);
	}
	
	/**************************************************************************
	 * 返回借方减贷方金额
	 **************************************************************************/
	public String getArticleJFData(String[] strCenterCode,String strCenterFlag, String strAccType,String strAccCode, String strArticleCode,
			String strYearMonth) throws Exception, SQLException, NamingException{
		// Each call opens and closes its own pool, so a report that needs several figures should
		// use the pool-taking overload.
		String strData = "";
		DbPool dbpool = new DbPool();	
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));		
		try{
			strData = getArticleJFData(dbpool,strCenterCode,strCenterFlag,strAccType,strAccCode,strArticleCode,strYearMonth);
		}
		catch(SQLException se){
			throw se;
		}
		catch(UserException ue){
			throw ue;
		}
		catch(Exception e){
			throw e;
		}
		finally{
			dbpool.close();
		}
		return strData;
	}

	
	/**************************************************************************
	 * 返回贷方减借方金额
	 **************************************************************************/
	public String getArticleDFData(DbPool dbpool, String[] strCenterCode,String strCenterFlag, String strAccType,String strAccCode, String strArticleCode,
			String strYearMonth) throws SQLException, UserException,Exception
	{
		// Credit minus debit is the mirror of getArticleJFData with the same filter, so the two
		// results always sum to zero for the same arguments.
		strCenterCode = escapeQuotes(strCenterCode);
		strAccType = escapeQuotes(strAccType);
		strAccCode = escapeQuotes(strAccCode);
		strArticleCode = escapeQuotes(strArticleCode);
		strYearMonth = escapeQuotes(strYearMonth);
		String strCenterCodeTmp = "";
		String strData = "";
		double dbData = 0.0;
		String strWherePart = "";
		String strWherePartTmp = "";
		String strYearMonthTmp = "";
		ResultSet rs = null;
		BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
		BLAccMonthTrace accmonthtrace = new BLAccMonthTrace();
		try
		{
			String iArticleCode = "";
			String strTemp = "";
			for(int i = 0; i < strCenterCode.length; i++)
			{
				if(i == 0)
					strTemp = "('" + strCenterCode[i] + "'";
				else
					strTemp = strTemp + ",'" + strCenterCode[i] + "'";
			}
			strTemp = strTemp + ") ";			 
			iArticleCode=transArticleCode(strArticleCode);
			strWherePart = " Where AccBookType='" + strAccType + "'" + " AND AccBookCode='" + strAccCode + "'" + " AND YearMonth='"
						+ strYearMonth + "'" + " AND "+iArticleCode+"='"+strArticleCode+"'" ;
			
			if(strCenterFlag.equals("1"))
			{
				strWherePart = strWherePart + " AND CenterCode In " + strTemp;
			}
			else if(strCenterFlag.equals("2"))
				strWherePart = strWherePart + " AND BranchCode In " + strTemp;
			else
				throw new UserException(-98,-1167,"","未知的centerflag");
			
			strWherePartTmp = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance ";
			rs = dbpool.query(strWherePartTmp + strWherePart);
			
			if(rs.next())
			{
				// For example, credit 200.0 and debit 50.0 give "150.0".
				strData = "" + ( rs.getDouble("CreditDest") - rs.getDouble("DebitDest") );
			}
		}
		catch(SQLException se)
		{
			if (logger.isDebugEnabled()) {
				logger
						.debug(
								"getArticleDFData(DbPool, String[], String, String, String, String, String) - "
										+ se.getMessage());
			}
			throw se;
		}
		catch(Exception e)
		{
			if (logger.isDebugEnabled()) {
				logger
						.debug(
								"getArticleDFData(DbPool, String[], String, String, String, String, String) - "
										+ e.getMessage());
			}
			throw e;
		}
		finally
		{
			if(rs != null)
				rs.close();
		}
		return Str.chgStrZero(strData);
	}
	
	/**************************************************************************
	 * 返回贷方减借方金额
	 **************************************************************************/
	public String getArticleDFData(String[] strCenterCode,String strCenterFlag, String strAccType,String strAccCode, String strArticleCode,
			String strYearMonth) throws Exception, SQLException, NamingException
	{
		// Opens and closes a DDCCDATASOURCE pool around one call to getArticleDFData.
		String strData = "";
		DbPool dbpool = new DbPool();	
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));		
		try
		{
			strData = getArticleDFData(dbpool,strCenterCode,strCenterFlag,strAccType,strAccCode,strArticleCode,strYearMonth);
		}
		catch(SQLException se)
		{
			throw se;
		}
		catch(UserException ue)
		{
			throw ue;
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			dbpool.close();
		}
		return strData;
	}
	
	
	/**************************************************************************
	 * 返回年累计贷方减借方金额
	 **************************************************************************/
	public String getArticleDFBNData(DbPool dbpool, String[] strCenterCode,String strCenterFlag, String strAccType,String strAccCode,
									String strArticleCode,String strYearMonth) throws SQLException, UserException,Exception
	{
		// Uses the year-to-date columns for the month given in strYearMonth, not that month's own
		// movements.
		strCenterCode = escapeQuotes(strCenterCode);
		strAccType = escapeQuotes(strAccType);
		strAccCode = escapeQuotes(strAccCode);
		strArticleCode = escapeQuotes(strArticleCode);
		strYearMonth = escapeQuotes(strYearMonth);
		String strCenterCodeTmp = "";
		String strData = "";
		double dbData = 0.0;
		String strWherePart = "";
		String strWherePartTmp = "";
		String strYearMonthTmp = "";
		ResultSet rs = null;
		BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
		BLAccMonthTrace accmonthtrace = new BLAccMonthTrace();
		try
		{
			String iArticleCode = "";
			String strTemp = "";
			for(int i = 0; i < strCenterCode.length; i++)
			{
				if(i == 0)
					strTemp = "('" + strCenterCode[i] + "'";
				else
					strTemp = strTemp + ",'" + strCenterCode[i] + "'";
			}
			strTemp = strTemp + ") ";			 
			iArticleCode=transArticleCode(strArticleCode);
			strWherePart = " Where AccBookType='" + strAccType + "'" + " AND AccBookCode='" + strAccCode + "'" + " AND YearMonth='"
						+ strYearMonth + "'" + " AND"+iArticleCode+"='"+strArticleCode+"'" ;
			
			if(strCenterFlag.equals("1"))
			{
				strWherePart = strWherePart + " AND CenterCode In " + strTemp;
			}
			else if(strCenterFlag.equals("2"))
				strWherePart = strWherePart + " AND BranchCode In " + strTemp;
			else
				throw new UserException(-98,-1167,"","未知的centerflag");
			
			// Both year-to-date sums are read, and null sums count as 0 when getDouble reads them.
			strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
			rs = dbpool.query(strWherePartTmp + strWherePart);
			if(rs.next())
			{
				// Year-to-date credit minus debit; for example 1200.0 and 300.0 give "900.0".
				strData = "" + ( rs.getDouble("CreditDestYear") - rs.getDouble("DebitDestYear") );
			}
		}
		catch(SQLException se)
		{
			if (logger.isDebugEnabled()) {
				logger
						.debug(
								"getArticleDFBNData(DbPool, String[], String, String, String, String, String) - "
										+ se.getMessage());
			}
			throw se;
		}
		catch(Exception e)
		{
			if (logger.isDebugEnabled()) {
				logger
						.debug(
								"getArticleDFBNData(DbPool, String[], String, String, String, String, String) - "
										+ e.getMessage());
			}
			throw e;
		}
		finally {
			if(rs != null)
				rs.close();
		}
		return Str.chgStrZero(strData);
	}
	
	/**************************************************************************
	 * 返回年累计贷方减借方金额
	 **************************************************************************/
	public String getArticleDFBNData(String[] strCenterCode,String strCenterFlag, String strAccType,String strAccCode,
									String strArticleCode,String strYearMonth) throws Exception, SQLException, NamingException
	{
		// Opens and closes a DDCCDATASOURCE pool around one call to getArticleDFBNData.
		String strData = "";
		DbPool dbpool = new DbPool();	
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));		
		try
		{
			strData = getArticleDFBNData(dbpool,strCenterCode,strCenterFlag,strAccType,strAccCode,strArticleCode,strYearMonth);
		}
		catch(SQLException se)
		{
			throw se;
		}
		catch(UserException ue)
		{
			throw ue;
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			dbpool.close();
		}
		return strData;
	}
	
	
	/**************************************************************************
	 * 返回年累计借方减贷方金额
	 **************************************************************************/
	public String getArticleJFBNData(DbPool dbpool, String[] strCenterCode,String strCenterFlag, String strAccType,String strAccCode,
									String strArticleCode,String strYearMonth) throws SQLException, UserException,Exception
	{
		// Year-to-date debit minus credit, with the same filter shape as getArticleDFBNData.
		strCenterCode = escapeQuotes(strCenterCode);
		strAccType = escapeQuotes(strAccType);
		strAccCode = escapeQuotes(strAccCode);
		strArticleCode = escapeQuotes(strArticleCode);
		strYearMonth = escapeQuotes(strYearMonth);
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		ResultSet rs = null;
		try
		{
			String iArticleCode = "";
			String strTemp = "";
			for(int i = 0; i < strCenterCode.length; i++)
			{
				if(i == 0)
					strTemp = " ('" + strCenterCode[i] + "'";
				else
					strTemp = strTemp + ",'" + strCenterCode[i] + "'";
			}
			strTemp = strTemp + ") ";	
			iArticleCode=transArticleCode(strArticleCode);
			strWherePart = " Where AccBookType='" + strAccType + "'" + " AND AccBookCode='" + strAccCode + "'" + " AND YearMonth='"
						+ strYearMonth + "'" + " AND "+iArticleCode+"='"+strArticleCode+"'" ;
			
			if(strCenterFlag.equals("1"))
			{
				strWherePart = strWherePart + " AND CenterCode In " + strTemp;
			}
			else if(strCenterFlag.equals("2"))
				strWherePart = strWherePart + " AND BranchCode In " + strTemp;
			else
				throw new UserException(-98,-1167,"","未知的centerflag");
			
			strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
			rs = dbpool.query(strWherePartTmp + strWherePart);
			if(rs.next())
			{
				// For example, debit 500.0 and credit 120.0 give "380.0".
				strData = "" + ( rs.getDouble("DebitDestYear") - rs.getDouble("CreditDestYear") );
			}
		}
		catch(SQLException se)
		{
			// This method logs failures at error level with the stack trace, whatever the debug
			// setting. The other methods log only the message, at debug level.
			logger.error("getArticleJFBNData(DbPool, String[], String, String, String, String, String)", se);
			throw se;
		}
		catch(Exception e)
		{
			logger.error("getArticleJFBNData(DbPool, String[], String, String, String, String, String)", e);
			throw e;
		}
		finally
		{
			if(rs != null)
				rs.close();
		}
		return Str.chgStrZero(strData);
	}
	
}
