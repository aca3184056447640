package com.sylarix.account.blsvr;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccReportPrint_All
{
	private static final Log logger = LogFactory
			.getLog(BLAccReportPrint_All.class);

	/**
	 * Doubles each single quote so a value cannot end the SQL string literal it is placed in; null
	 * is returned as null, and string concatenation then writes the text null into the query.
	 */
	private static String escapeQuotes(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Sums balancedest3 from accitemarticlebalance for one item and period, for rows whose flag is
	 * not '81', whose itemkind is '99' and whose centercode differs from sharecomcode.
	 * strCenterFlag is accepted but does not change the query.
	 */
	public String getItemBalanceFTLCBND(DbPool dbpool, String strCenterFlag,
			String strItemCode, String strYearMonth) throws SQLException,
			UserException, Exception
	{
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		ResultSet rs = null;

		try
		{
			// 拼accitemarticlebalance的WherePart
			strWherePart = " Where flag <> '81' and itemkind ='99' And "
					+ "YearMonth='"
					+ escapeQuotes(strYearMonth)
					+ "' AND ItemCode='"
					+ escapeQuotes(strItemCode) + "' "
					+ " and centercode <> sharecomcode   ";

			// 查询sum(balancedest3) from accitemarticlebalance where 相应条件
			strWherePartTmp = "Select Sum(balancedest3) as balancedest From  accitemarticlebalance";
			// SUM without GROUP BY always returns one row, and that row holds SQL NULL when
			// nothing matches; getDouble reads NULL as 0, so no rows give "0.0".
			rs = dbpool.query(strWherePartTmp + strWherePart);
			if (rs.next())
			{
				double dbDebit = rs.getDouble("balancedest");
				// Double-to-string can give exponent form, for example 12345678.9 becomes
				// "1.23456789E7". Callers parse it back with Double.parseDouble, which accepts
				// that form.
				strData = dbDebit + "";
			}

			if (strData == null || strData.trim().equals(""))
			{
				strData = "0.0";
			}
		}
		catch (SQLException se)
		{
			logger
					.error(
							"getItemBalanceFTLCBND(DbPool, String[], String,  String, String)",
							se);
			throw se;
		}
		catch (Exception e)
		{
			logger
					.error(
							"getItemBalanceFTLCBND(DbPool, String[], String,  String, String)",
							e);
			throw e;
		}
		finally
		{
			rs.close();
		}

		return Str.chgStrZero(strData);
	}

	/**
	 * Same sum as getItemBalanceFTLCBND, but only over rows with flag '81' and with no condition
	 * on centercode against sharecomcode.
	 */
	public String getItemBalanceFTTZBND(DbPool dbpool, String strCenterFlag,
			String strItemCode, String strYearMonth) throws SQLException,
			UserException, Exception
	{
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		ResultSet rs = null;

		try
		{
			// 拼accitemarticlebalance的WherePart
			strWherePart = " Where flag = '81' and itemkind = '99' And "
					+ "YearMonth='"
					+ escapeQuotes(strYearMonth)
					+ "' AND ItemCode='"
					+ escapeQuotes(strItemCode) + "'    ";

			// 查询sum(balancedest3) from accitemarticlebalance where 相应条件
			strWherePartTmp = "Select Sum(balancedest3) as balancedest From  accitemarticlebalance";
			rs = dbpool.query(strWherePartTmp + strWherePart);
			if (rs.next())
			{
				double dbDebit = rs.getDouble("balancedest");
				strData = dbDebit + "";
			}

			if (strData == null || strData.trim().equals(""))
			{
				strData = "0.0";
			}
		}
		catch (SQLException se)
		{
			logger
					.error(
							"getItemBalanceFTTZBND(DbPool, String[], String,  String, String)",
							se);
			throw se;
		}
		catch (Exception e)
		{
			logger
					.error(
							"getItemBalanceFTTZBND(DbPool, String[], String,  String, String)",
							e);
			throw e;
		}
		finally
		{
			rs.close();
		}

		return Str.chgStrZero(strData);
	}

	/**
	 * 获得指定科目的本期发生额信息（本年累计减去上期累计）
	 * 
	 * @param dbpool
	 * @param strCenterFlag
	 *            取报表信息标志，1、取内部报表表；2、去外部报表表
	 * @param strItemCode
	 *            科目代码
	 * @param strYearMonth
	 *            会计期间
	 * @return 取得指定科目的本期发生额信息
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 */
	public String getItemBalanceFTBQD(DbPool dbpool, String strCenterFlag,
			String strItemCode, String strYearMonth) throws SQLException,
			UserException, Exception
	{
		String strData = "";
		String strLastMonthData = "0";
		String strLastMonth = "";
		com.sylarix.account.blsvr.BLAccMonthTrace blAccMonthTrace = new com.sylarix.account.blsvr.BLAccMonthTrace();

		// The previous period is worked out before the year-to-date query. It is only used when
		// the month is not "01".
		strLastMonth = blAccMonthTrace.getPreYearMonth(strYearMonth);

		// 获取年累计值
		strData = getItemBalanceFTBND(dbpool, strCenterFlag, strItemCode,
				strYearMonth);
	
		// 算出上期值
		if (!strYearMonth.substring(4, 6).equals("01"))
		{
			strLastMonthData = getItemBalanceFTBND(dbpool, strCenterFlag,
					strItemCode, strLastMonth);
		}

		// Period amount = this period's year-to-date minus last period's year-to-date. For
		// example, 500.0 for March minus 320.0 for February gives 180.0.
		strData = (Double.parseDouble(strData) - Double
				.parseDouble(strLastMonthData))
				+ "";

		return Str.chgStrZero(strData);
	}

	
	public String getItemBalanceFTLRBQD(DbPool dbpool, String strCenterFlag,
			String strItemCode, String strYearMonth) throws SQLException,
			UserException, Exception
	{
		String strData = "";
		String strLastMonthData = "0";
		String strLastMonth = "";
		com.sylarix.account.blsvr.BLAccMonthTrace blAccMonthTrace = new com.sylarix.account.blsvr.BLAccMonthTrace();

		strLastMonth = blAccMonthTrace.getPreYearMonth(strYearMonth);

		// 获取年累计值
		strData = getItemArticleBalanceFTBND(dbpool, strCenterFlag,
				strItemCode,null,new ArrayList(), strYearMonth,"LRBJ");
	
		// 算出上期值
		if (!strYearMonth.substring(4, 6).equals("01"))
		{
			strLastMonthData = getItemArticleBalanceFTBND(dbpool, strCenterFlag,
					strItemCode,null,new ArrayList(), strLastMonth,"LRBJ");
		}

		strData = (Double.parseDouble(strData) - Double
				.parseDouble(strLastMonthData))
				+ "";

		return Str.chgStrZero(strData);
	}
	/**
	 * 取指定科目的本期发生额（本年累计减去上期累计）
	 */
	public String getItemBalanceFTLCBQD(DbPool dbpool, String strCenterFlag,
			String strItemCode, String strYearMonth) throws SQLException,
			UserException, Exception
	{

		String strData = "";
		String strLastMonthData = "0";
		String strLastMonth = "";
		com.sylarix.account.blsvr.BLAccMonthTrace blAccMonthTrace = new com.sylarix.account.blsvr.BLAccMonthTrace();

		strLastMonth = blAccMonthTrace.getPreYearMonth(strYearMonth);

		// 获取年累计值
		strData = getItemBalanceFTLCBND(dbpool, strCenterFlag, strItemCode,
				strYearMonth);
		
		// 算出上期值
		if (!strYearMonth.substring(4, 6).equals("01"))
		{
			strLastMonthData = getItemBalanceFTLCBND(dbpool, strCenterFlag,
					strItemCode, strLastMonth);
		}

		strData = (Double.parseDouble(strData) - Double
				.parseDouble(strLastMonthData))
				+ "";

		return Str.chgStrZero(strData);
	}

	/**
	 * The period amount here comes from getItemBalanceFTTZBND, using the same month-difference
	 * rule.
	 */
	public String getItemBalanceFTTZBQD(DbPool dbpool, String strCenterFlag,
			String strItemCode, String strYearMonth) throws SQLException,
			UserException, Exception
	{

		String strData = "";
		String strLastMonthData = "0";
		String strLastMonth = "";
		
		com.sylarix.account.blsvr.BLAccMonthTrace blAccMonthTrace = new com.sylarix.account.blsvr.BLAccMonthTrace();

		strLastMonth = blAccMonthTrace.getPreYearMonth(strYearMonth);

		// 获取年累计值
		strData = getItemBalanceFTTZBND(dbpool, strCenterFlag, strItemCode,
				strYearMonth);
		
		// 算出上期值
		if (!strYearMonth.substring(4, 6).equals("01"))
		{
			strLastMonthData = getItemBalanceFTTZBND(dbpool, strCenterFlag,
					strItemCode, strLastMonth);
		}

		strData = (Double.parseDouble(strData) - Double
				.parseDouble(strLastMonthData))
				+ "";

		return Str.chgStrZero(strData);
	}
	
	/**
	 * 取指定科目的本年累计完结余额信息
	 * 
	 * @param dbpool
	 * @param strCenterFlag
	 *            取报表信息标志，1、取内部报表表；2、去外部报表表
	 * @param strAccType
	 *            账簿类型
	 * @param strAccCode
	 *            账簿代码
	 * @param strItemCode
	 *            科目代码
	 * @param strDirectionIdx
	 *            科目的借贷方向
	 * @param strYearMonth
	 *            会计期间
	 * @return 取得指定科目的本年累计完结余额的值，为数字字符串，借方数额为正，贷方数额为负[+DebitDestYear -CreditDestYear]
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 */
	public String getItemBalanceBND(DbPool dbpool, String strCenterFlag,
			String strAccType, String strAccCode, String strItemCode,
			String strDirectionIdx, String strYearMonth) throws SQLException,
			UserException, Exception
	{
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		ResultSet rs = null;
		String strBalanceKind="";

		try
		{
			// An empty direction becomes "00". A null strDirectionIdx throws here, before any
			// query runs.
			if (strDirectionIdx.equals(""))
			{
				strDirectionIdx = "00";
			}

			// 拼WherePart，BalanceKind默认为3，JS期间为6
			if(strYearMonth.trim().substring(4,6).equals("JS")){
				strBalanceKind ="6";
			}
			else{
				strBalanceKind ="3";
			}
			// GROUP BY on a column that is fixed by the WHERE clause makes the query return no row
			// at all when nothing matches. In that case rs.next() is false and strData stays
			// empty.
			strWherePart = " Where AccBookType='" + escapeQuotes(strAccType)
					+ "' AND AccBookCode='" + escapeQuotes(strAccCode) + "' AND "
					+ "YearMonth='" + escapeQuotes(strYearMonth) + "' AND ItemCode='"
					+ escapeQuotes(strItemCode) + "' " + " AND BalanceKind='"
					+ strBalanceKind + "' And DirectionIdx='" 
					+ escapeQuotes(strDirectionIdx) + "'" + "GROUP BY BalanceKind  ORDER BY BalanceKind DESC";

			// 计算DebitDestYear、CreditDestYear
			if (strCenterFlag.equals("1"))
			{
				// 查询AccSumBalance中的本年借贷方累计
				strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalance ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next())
				{
					double dbDebit = rs.getDouble("DebitDestYear");
					double dbCredit = rs.getDouble("CreditDestYear");
					// The result is signed, with debit positive and credit negative. For example,
					// debit 1000 and credit 400 give "600.0".
					strData = (dbDebit - dbCredit) + "";
				}
				rs.close();

				// Ensures the AccSumBalance part is numeric before the AccSumBalTrace part is
				// added to it.
				if (strData == null || strData.trim().equals(""))
				{
					strData = "0.0";
				}

				// 累加AccSumBalTrace中的本年借贷方累计
				strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalTrace ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next())
				{
					double dbDebit = rs.getDouble("DebitDestYear");
					double dbCredit = rs.getDouble("CreditDestYear");
					// The total is the AccSumBalance balance plus the AccSumBalTrace balance. For
					// example, 600.0 plus a trace of debit 80 and credit 30 gives 650.0.
					strData = "" + (Double.parseDouble(strData) + (dbDebit - dbCredit));
				}
			}
			else if (strCenterFlag.equals("2")){
				// With centerflag 2, only AccReportSummary is read. When no row matches, strData
				// stays "" and is passed unchanged to Str.chgStrZero.
				strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccReportSummary ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next())
				{
					double dbDebit = rs.getDouble("DebitDestYear");
					double dbCredit = rs.getDouble("CreditDestYear");
					strData = (dbDebit - dbCredit) + "";
				}
			}
			else
			{
				// Any centerflag other than "1" or "2" is rejected before any query runs.
				throw new UserException(-98, -1167, "", "无效的centerflag");
			}
		}
		catch (SQLException se)
		{
			if (logger.isDebugEnabled())
			{
				logger
						.debug(
								"getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - "
										+ se.getMessage());
			}
			throw se;
		}
		catch (UserException ue)
		{
			if (logger.isDebugEnabled())
			{
				logger
						.debug(
								"getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - "
										+ ue.getErrorMessage());
			}
			throw ue;
		}
		catch (Exception e)
		{
			if (logger.isDebugEnabled())
			{
				logger
						.debug(
								"getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - "
										+ e.getMessage());
			}
			throw e;
		}
		finally
		{
			// 释放资源
			if (rs != null)
			{
				rs.close();
			}
		}

		return Str.chgStrZero(strData);
	}
	/**
	 * 根据帐套类型取指定科目的本年累计完结余额信息
	 * 
	 * @param dbpool
	 * @param strCenterFlag
	 *            取报表信息标志，1、取内部报表表；2、去外部报表表
	 * @param strAccType
	 *            账簿类型
	 * @param strAccCode
	 *            账簿代码
	 * @param strItemCode
	 *            科目代码
	 * @param strDirectionIdx
	 *            科目的借贷方向
	 * @param strYearMonth
	 *            会计期间
	 * @param strFlag
	 *            帐套对应的机构标志（prpdcompany.flag）
	 * @return 取得指定科目的本年累计完结余额的值，为数字字符串，借方数额为正，贷方数额为负[+DebitDestYear -CreditDestYear]
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 */
	public String getItemBalanceBNDBYACCTYPE(DbPool dbpool, String strCenterFlag,
			String strAccType, String strAccCode, String strItemCode,
			String strDirectionIdx, String strYearMonth,String strFlag) throws SQLException,
			UserException, Exception
	{
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		ResultSet rs = null;
		String strBalanceKind="";

		try
		{
			if (strDirectionIdx.equals(""))
			{
				strDirectionIdx = "00";
			}


			if(strYearMonth.trim().substring(4,6).equals("JS")){
				strBalanceKind ="6";
			}
			else{
				strBalanceKind ="3";
			}
			// The same filter as getItemBalanceBND, but limited to rows whose centercode belongs
			// to a prpdcompany entry with centerflag '1' and flag equal to strFlag.
			strWherePart = " Where y.comcode=a.centercode and y.centerflag='1' and  a.AccBookType='" + escapeQuotes(strAccType)
					+ "' AND a.AccBookCode='" + escapeQuotes(strAccCode) + "' AND "
					+ "a.YearMonth='" + escapeQuotes(strYearMonth) + "' AND a.ItemCode='"
					+ escapeQuotes(strItemCode) + "' " + " "
					+ "  AND a.BalanceKind='"
					+ strBalanceKind + "' And a.DirectionIdx='" 
					+ escapeQuotes(strDirectionIdx) + "'"+" And y.flag='"+escapeQuotes(strFlag)+"'" + " GROUP BY a.BalanceKind  ORDER BY a.BalanceKind DESC";

			if (strCenterFlag.equals("1"))
			{

				strWherePartTmp = "Select Sum(a.DebitDestYear) As DebitDestYear,Sum(a.CreditDestYear) As CreditDestYear From AccSumBalance a,prpdcompany y";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next())
				{
					double dbDebit = rs.getDouble("DebitDestYear");
					double dbCredit = rs.getDouble("CreditDestYear");
					strData = (dbDebit - dbCredit) + "";
				}
				rs.close();

				if (strData == null || strData.trim().equals(""))
				{
					strData = "0.0";
				}

				// 累加AccSumBalTrace中的本年借贷方累计
				strWherePartTmp = "Select Sum(a.DebitDestYear) As DebitDestYear,Sum(a.CreditDestYear) As CreditDestYear From AccSumBalTrace a,prpdcompany y";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next())
				{
					double dbDebit = rs.getDouble("DebitDestYear");
					double dbCredit = rs.getDouble("CreditDestYear");
					strData = "" + (Double.parseDouble(strData) + (dbDebit - dbCredit));
				}
			}
			else if (strCenterFlag.equals("2")){
				strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccReportSummary ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next())
				{
					double dbDebit = rs.getDouble("DebitDestYear");
					double dbCredit = rs.getDouble("CreditDestYear");
					strData = (dbDebit - dbCredit) + "";
				}
			}
			else
			{
				throw new UserException(-98, -1167, "", "无效的centerflag");
			}
		}
		catch (SQLException se)
		{
			if (logger.isDebugEnabled())
			{
				logger
						.debug(
								"getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - "
										+ se.getMessage());
			}
			throw se;
		}
		catch (UserException ue)
		{
			if (logger.isDebugEnabled())
			{
				logger
						.debug(
								"getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - "
										+ ue.getErrorMessage());
			}
			throw ue;
		}
		catch (Exception e)
		{
			if (logger.isDebugEnabled())
			{
				logger
						.debug(
								"getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - "
										+ e.getMessage());
			}
			throw e;
		}
		finally
		{
			// 释放资源
			if (rs != null)
			{
				rs.close();
			}
		}

		return Str.chgStrZero(strData);
	}
	/**
	 * 取年初余额记录
	 */
	
	public String getItemBalanceYearS(DbPool dbpool, String iCenterFlag ,String iAccBookType,String iAccBookCode,
			String iItemCode,String iDirectionIdx,String iYearMonth,String iCurrency) throws Exception,SQLException,NamingException{
		// Escaping happens up front, so every later use, including the prefix tests below, sees
		// the escaped values.
		iAccBookType = escapeQuotes(iAccBookType);
		iAccBookCode = escapeQuotes(iAccBookCode);
		iItemCode = escapeQuotes(iItemCode);
		iDirectionIdx = escapeQuotes(iDirectionIdx);
		iYearMonth = escapeQuotes(iYearMonth);
		iCurrency = escapeQuotes(iCurrency);
		
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strBalanceKind ="";
		ResultSet rs = null;	
		
		try
		{
			if (iDirectionIdx.equals(""))
			{
				iDirectionIdx = "00";
			}
			
			//组合WherePart
			
			if(iYearMonth.trim().substring(4,6).equals("JS")){
				strBalanceKind ="6";
			}
			else{
				strBalanceKind ="3";
			}
			// DirectionIdx is matched as a prefix, so the default "00" matches every direction
			// code that starts with "00".
			strWherePart = " Where AccBookType='" + iAccBookType
					+ "' AND AccBookCode='" + iAccBookCode + "' AND "
					+ "YearMonth='" + iYearMonth + "' AND ItemCode='"
					+ iItemCode + "' AND Currency='"
					+ iCurrency + "' " + " "
					+ "  AND BalanceKind='"
					+ strBalanceKind + "' And DirectionIdx like '" 
					+ iDirectionIdx + "%'" + "GROUP BY  BalanceKind  ORDER BY BalanceKind DESC";
			
			if(iCenterFlag.equals("1")){
				
				//JS期间4开头的科目直接取0
				if(iYearMonth.trim().substring(4,6).equals("JS") && iItemCode.substring(0,1).equals("4")){
					strData = "0.0";
				}else{
				strWherePartTmp = "Select Sum(BalanceSource) As BalanceSource From AccSumBalance ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next())
				{
					// getString returns null when the sum is SQL NULL; the check below turns that
					// into "0.0".
					strData = rs.getString("BalanceSource");
				}
				rs.close();
				
				if(strData==null||strData.trim().equals("") ){
					strData = "0.0";
				}
							
				strWherePartTmp = "Select Sum(BalanceSource) As BalanceSource From AccSumBalTrace ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next())
				{
					// Adds the AccSumBalTrace opening balance to the AccSumBalance one. getDouble
					// reads NULL as 0.
					strData = (rs.getDouble("BalanceSource") + Double.parseDouble(strData)) + "";
				}
				rs.close();
				}
			}
			else if(iCenterFlag.equals("2")){
				
				//JS期间4开头的科目直接取0
				if(iYearMonth.trim().substring(4,6).equals("JS") && iItemCode.substring(0,1).equals("4")){
					strData = "0.0";
				}
			}
			else{
				throw new UserException(-98, -1167, "", "无效的centerflag");
			}			
		}
		catch (SQLException se) {
			logger.error("getItemBalanceYearS(DbPool, String[], String, String, String, String, String, String, String)", se);
			throw se;
		}
		catch (Exception e) {
			logger.error("getItemBalanceYearS(DbPool, String[], String, String, String, String, String, String, String)", e);
			throw e;
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * Period balance in source amounts: the sum of DebitSource minus the sum of CreditSource,
	 * taken over AccSumBalance and AccSumBalTrace.
	 */
	public String getItemBalanceBQS(DbPool dbpool, String iCenterFlag ,String iAccBookType,String iAccBookCode,
			String iItemCode,String iDirectionIdx,String iYearMonth,String iCurrency) throws Exception,SQLException,NamingException{
		iAccBookType = escapeQuotes(iAccBookType);
		iAccBookCode = escapeQuotes(iAccBookCode);
		iItemCode = escapeQuotes(iItemCode);
		iDirectionIdx = escapeQuotes(iDirectionIdx);
		iYearMonth = escapeQuotes(iYearMonth);
		iCurrency = escapeQuotes(iCurrency);
		
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strBalanceKind ="";
		ResultSet rs = null;	
		
		try
		{
			if (iDirectionIdx.equals(""))
			{
				iDirectionIdx = "00";
			}
			
			//组合WherePart
			
			if(iYearMonth.trim().substring(4,6).equals("JS")){
				strBalanceKind ="6";
			}
			else{
				strBalanceKind ="3";
			}
			strWherePart = " Where AccBookType='" + iAccBookType
					+ "' AND AccBookCode='" + iAccBookCode + "' AND "
					+ "YearMonth='" + iYearMonth + "' AND ItemCode='"
					+ iItemCode + "' AND Currency='"
					+ iCurrency + "' " + " "
					+ "  AND BalanceKind='"
					+ strBalanceKind + "' And DirectionIdx like '" 
					+ iDirectionIdx + "%'" + "GROUP BY  BalanceKind  ORDER BY BalanceKind DESC";
			
			if(iCenterFlag.equals("1")){
				
					// SUM minus SUM gives NULL when no rows match within the group, and that NULL
					// is mapped to "0.0" below.
					strWherePartTmp = "SELECT SUM(DebitSource)-SUM(CreditSource) AS BalanceSource FROM AccSumBalance ";
					rs = dbpool.query(strWherePartTmp + strWherePart);
					if (rs.next())
					{
					strData = rs.getString("BalanceSource");
					}
					rs.close();
					
					if(strData==null||strData.trim().equals("") ){
					strData = "0.0";
										}		
				
			
				strWherePartTmp = "SELECT SUM(DebitSource)-SUM(CreditSource) AS BalanceSource FROM AccSumBalTrace ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next())
				{
						strData = (rs.getDouble("BalanceSource") + Double.parseDouble(strData)) + "";
				}
				rs.close();
				
			}
			else if(iCenterFlag.equals("2")){
				
			}
			else{
				throw new UserException(-98, -1167, "", "无效的centerflag");
			}			
		}
		catch (SQLException se) {
			logger.error("getItemBalanceBQS(DbPool, String[], String, String, String, String, String, String, String)", se);
			throw se;
		}
		catch (Exception e) {
			logger.error("getItemBalanceBQS(DbPool, String[], String, String, String, String, String, String, String)", e);
			throw e;
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * Year-to-date source-amount balance: DebitSourceYear minus CreditSourceYear, summed over
	 * AccSumBalance and then AccSumBalTrace. For example, 900 minus 300 plus a trace of 50 gives
	 * 650.0.
	 */
	public String getItemBalanceBNS(DbPool dbpool, String iCenterFlag ,String iAccBookType,String iAccBookCode,
			String iItemCode,String iDirectionIdx,String iYearMonth,String iCurrency) throws Exception,SQLException,NamingException{
		iAccBookType = escapeQuotes(iAccBookType);
		iAccBookCode = escapeQuotes(iAccBookCode);
		iItemCode = escapeQuotes(iItemCode);
		iDirectionIdx = escapeQuotes(iDirectionIdx);
		iYearMonth = escapeQuotes(iYearMonth);
		iCurrency = escapeQuotes(iCurrency);
		
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strBalanceKind ="";
		ResultSet rs = null;	
		
		try
		{
			if (iDirectionIdx.equals(""))
			{
				iDirectionIdx = "00";
			}
			
			//组合WherePart
			
			if(iYearMonth.trim().substring(4,6).equals("JS")){
				strBalanceKind ="6";
			}
			else{
				strBalanceKind ="3";
			}
			strWherePart = " Where AccBookType='" + iAccBookType
					+ "' AND AccBookCode='" + iAccBookCode + "' AND "
					+ "YearMonth='" + iYearMonth + "' AND ItemCode='"
					+ iItemCode + "' AND Currency='"
					+ iCurrency + "' " + " "
					+ "  AND BalanceKind='"
					+ strBalanceKind + "' And DirectionIdx like '" 
					+ iDirectionIdx + "%'" + "GROUP BY  BalanceKind  ORDER BY BalanceKind DESC";
			
			if(iCenterFlag.equals("1")){
				
					strWherePartTmp = "SELECT SUM(DebitSourceYear)-SUM(CreditSourceYear) AS BalanceSource FROM AccSumBalance ";
					rs = dbpool.query(strWherePartTmp + strWherePart);
					if (rs.next())
					{
					strData = rs.getString("BalanceSource");
					}
					rs.close();
					
					if(strData==null||strData.trim().equals("") ){
					strData = "0.0";
										}		
				
			
				strWherePartTmp = "SELECT SUM(DebitSourceYear)-SUM(CreditSourceYear) AS BalanceSource FROM AccSumBalTrace ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next())
				{
						strData = (rs.getDouble("BalanceSource") + Double.parseDouble(strData)) + "";
				}
				rs.close();
				
			}
			else if(iCenterFlag.equals("2")){
				
			}
			else{
				throw new UserException(-98, -1167, "", "无效的centerflag");
			}			
		}
		catch (SQLException se) {
			logger.error("getItemBalanceBNS(DbPool, String[], String, String, String, String, String, String, String)", se);
			throw se;
		}
		catch (Exception e) {
			logger.error("getItemBalanceBNS(DbPool, String[], String, String, String, String, String, String, String)", e);
			throw e;
		}
		return Str.chgStrZero(strData);
	}
}
