package com.sylarix.account.blsvr;
import com.sylarix.account.dbsvr.DBAccMonthTrace;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.NamingException;

/**
 * Report queries over the accounting summary tables. Each figure comes in two forms: one overload
 * takes an open DbPool and leaves closing to the caller, and the other opens its own pool on the
 * DDCCDATASOURCE data source and closes it.
 */
public class BLAccReportPrintAH {

	/**
	 * 功能：打开数据库池后查询数据<p>
	 * @param strCenterCode--中心代码
	 * @param strCenterFlag--查询那一个流程（评估或实际）
	 * @param strAccType--帐簿类别
	 * @param strAccCode--帐簿代码
	 * @param strItemCode--科目代码
	 * @param strDirectionIdx--方向索引（可选）
	 * @param strYearMonth--年月（2, 4, 6, 8）
	 * @return 该中心在该流程及该年月的数据
	 */
	public String getData(String[] strCenterCode, String strCenterFlag,
	 		String strAccType,String strAccCode,String strItemCode, 
			String strDirectionIdx,String strYearMonth)
			throws Exception, SQLException, NamingException
	{
		String strData = "";
		DbPool dbpool = new DbPool();
		// The pool is opened before the try block, so a failure to open propagates without
		// reaching the close calls. Once opened, the finally block closes it on every path.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			strData = getData(dbpool, strCenterCode, strCenterFlag,
								strAccType, strAccCode, strItemCode, strDirectionIdx, strYearMonth);
			dbpool.close();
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
	/**
	 * 功能：查询期初净发生额（取上一年的结算数据）<p>
	 * 需要的表：AccSumBalTrace、AccReportSummary<p>
	 * @param dbpool--数据库池对象
	 * @param strCenterCode--中心代码
	 * @param strCenterFlag--查询那一个流程（评估或实际）
	 * @param strAccType--帐簿类别
	 * @param strAccCode--帐簿代码
	 * @param strItemCode--科目代码
	 * @param strDirectionIdx--方向索引（可选）
	 * @param strYearMonth--年月（2, 4, 6, 8）
	 * @return 该中心在该流程及该年月的期初净发生额
	 */
	public String getNCData(DbPool dbpool, String[] strCenterCode, String strCenterFlag,
	 		String strAccType,String strAccCode,String strItemCode,
			String strDirectionIdx,String strYearMonth)
			throws SQLException, UserException, Exception
	{
		String strCenterCodeTmp = "";
		String strNCYearMonth = "";
		String strData = "";
		double dbData = 0;
		String strWherePart = "";
		String strWherePartTmp="";
		String strDirectionIdx1=strDirectionIdx;
		ResultSet rs = null;
		BLAccReportSummary balRSTmp = new BLAccReportSummary();
		DBAccMonthTrace dbAccMonTraceTmp = new DBAccMonthTrace();
		BLAccSumBalance balSBTmp = new BLAccSumBalance();
		BLAccSumBalTrace balSBTraceTmp = new BLAccSumBalTrace();
		try
		{
			String strTemp = "";
			for(int i=0;i<strCenterCode.length;i++)
			{
				// This builds the SQL IN list, for example ("A","B") from two center codes, with
				// each code quote-escaped. At least one code is needed: an empty array leaves only
				// ") " and the statement cannot be parsed. A null array throws
				// NullPointerException.
				if (i==0){strTemp="('"+quoteSql(strCenterCode[i])+"'";}
				else{strTemp=strTemp+",'"+quoteSql(strCenterCode[i])+"'";}
			}
			strTemp=strTemp+") ";
			// An empty direction index defaults to "00". A null direction index throws
			// NullPointerException here.
			if (strDirectionIdx1.equals("")){strDirectionIdx1="00";}
			// 期初数取上一年的结算年月，如 "2003JS"
			strNCYearMonth = "" + (Integer.parseInt(strYearMonth.substring(0, 4)) - 1) + "JS";
			strWherePart=" Where AccBookType='"+quoteSql(strAccType)+"' AND AccBookCode='"+
				quoteSql(strAccCode)+"' AND YearMonth='"+strNCYearMonth+
				"' AND ItemCode='"+quoteSql(strItemCode)+"' AND CenterCode In "+strTemp+
				" AND BalanceKind='6' AND DirectionIdx='"+quoteSql(strDirectionIdx1)+"' "+
				"Order By BalanceKind DESC";
			// Only "1" (actual flow) and "2" (evaluation flow) are accepted; any other flag,
			// including "", ends in UserException. A null flag throws NullPointerException.
			if (strCenterFlag.equals("1"))//实际流程
			{
				strWherePartTmp="Select Sum(BalanceDest) As BalanceDest From AccSumBalTrace ";
				rs=dbpool.query(strWherePartTmp+strWherePart);
				if(rs.next())
				{
					// SUM with no matching rows yields SQL NULL, so getString returns null here.
					// That null, or "" when no row is returned, goes to Str.chgStrZero.
					strData=rs.getString("BalanceDest");
				}
				rs.close();
			}
			else if(strCenterFlag.equals("2"))//评估流程
			{
				// The evaluation flow rebuilds the filter with BalanceKind 3 against
				// AccReportSummary. The actual flow keeps BalanceKind 6 against AccSumBalTrace,
				// and both use the same previous-year "JS" period.
				strWherePart=" Where AccBookType='"+quoteSql(strAccType)+"' AND AccBookCode='"+
					quoteSql(strAccCode)+"' AND YearMonth='"+strNCYearMonth+
					"' AND ItemCode='"+quoteSql(strItemCode)+"' AND CenterCode In "+strTemp+
					" AND BalanceKind='3' AND DirectionIdx='"+quoteSql(strDirectionIdx1)+"' "+
					"Order By BalanceKind DESC";
				strWherePartTmp="Select Sum(BalanceDest) As BalanceDest From AccReportSummary ";
				rs=dbpool.query(strWherePartTmp+strWherePart);
				if (rs.next()){strData=rs.getString("BalanceDest");}
				rs.close();
			}
			else//非法的参数
			{
				// The codes -98/-1167 identify an invalid centerflag to callers that inspect
				// UserException.
				throw new UserException(-98,-1167,"","无效的centerflag");
			}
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
			
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * 功能：打开数据库池后查询期初净发生额<p>
	 * @param strCenterCode--中心代码
	 * @param strCenterFlag--查询那一个流程（评估或实际）
	 * @param strAccType--帐簿类别
	 * @param strAccCode--帐簿代码
	 * @param strItemCode--科目代码
	 * @param strDirectionIdx--方向索引（可选）
	 * @param strYearMonth--年月（2, 4, 6, 8）
	 * @return 该中心在该流程及该年月的期初净发生额
	 */
	public String getNCData(String[] strCenterCode, String strCenterFlag,
	 		String strAccType,String strAccCode,String strItemCode, 
			String strDirectionIdx,String strYearMonth)
			throws Exception, SQLException, NamingException
	{
		String strData = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			// This delegates to the DbPool overload. The close inside the try block and the close
			// in the finally block both run on success.
			strData = getNCData(dbpool, strCenterCode, strCenterFlag,
							strAccType, strAccCode, strItemCode, strDirectionIdx, strYearMonth);
			dbpool.close();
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
	
	
	/**
	 * 功能：查询本期借转发生额<p>
	 * @param dbpool--数据库池对象
	 * @param strCenterCode--中心代码
	 * @param strCenterFlag--查询那一个流程（评估或实际）
	 * @param strAccType--帐簿类别
	 * @param strAccCode--帐簿代码
	 * @param strItemCode--科目代码
	 * @param strDirectionIdx--方向索引（可选）
	 * @param strYearMonth--年月（2, 4, 6, 8）
	 * @return 该中心在该流程及该年月的本期借转发生额
	 */
	public String getJFData(DbPool dbpool, String[] strCenterCode, String strCenterFlag,
                            String strAccType, String strAccCode, String strItemCode,
                            String strDirectionIdx, String strYearMonth)throws SQLException, UserException, Exception {
		String strCenterCodeTmp = "";
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strYearMonthTmp = "";
		String strDirectionIdx1=strDirectionIdx;
		ResultSet rs = null;
		BLAccReportSummary balRSTmp = new BLAccReportSummary();
		BLAccSumBalance balSBTmp = new BLAccSumBalance();
		BLAccSumBalTrace balSBTraceTmp = new BLAccSumBalTrace();
		BLAccMonthTrace dbAccMonTraceTmp = new BLAccMonthTrace();
		try
		{
			String strTemp = "";
			for(int i=0;i<strCenterCode.length;i++)
			{
				if (i==0){strTemp="('"+quoteSql(strCenterCode[i])+"'";}
				else{strTemp=strTemp+",'"+quoteSql(strCenterCode[i])+"'";}
			}
			strTemp=strTemp+") ";
			if (strDirectionIdx1.equals("")){strDirectionIdx1="00";}
			// The trimmed strYearMonth must have at least six characters, or substring(4,6) throws
			// StringIndexOutOfBoundsException. "2004JS" selects settlement rows with BalanceKind
			// 6, while "200406" selects BalanceKind 3. The YearMonth filter below uses the
			// untrimmed value.
			if (strYearMonth.trim().substring(4,6).equals("JS"))//取结算的数据
			{
				strWherePart=" Where AccBookType='"+quoteSql(strAccType)+"' AND AccBookCode='"+
					quoteSql(strAccCode)+"' AND YearMonth='"+quoteSql(strYearMonth)+
					"' AND ItemCode='"+quoteSql(strItemCode)+"' AND CenterCode In "+strTemp+
					" AND BalanceKind='6' AND DirectionIdx='"+quoteSql(strDirectionIdx1)+"' "+
                    "ORDER BY BalanceKind DESC";
			}
			else//取非结算数据
			{
				strWherePart=" Where AccBookType='"+quoteSql(strAccType)+"' AND AccBookCode='"+
					quoteSql(strAccCode)+"' AND YearMonth='"+quoteSql(strYearMonth)+
					"' AND ItemCode='"+quoteSql(strItemCode)+"' AND CenterCode In "+strTemp+
					" AND BalanceKind='3' AND DirectionIdx='"+quoteSql(strDirectionIdx1)+"' "+
                    "ORDER BY BalanceKind DESC";
			}
			// Flag "1" combines two tables, while flag "2" reads AccReportSummary alone. Any other
			// value throws UserException before a query runs.
			if (strCenterFlag.equals("1"))//实际流程
			{
				strWherePartTmp="Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalance ";
				rs=dbpool.query(strWherePartTmp+strWherePart);
				if(rs.next())
				{
					double dbDebit=rs.getDouble("DebitDest");					
					double dbCredit=rs.getDouble("CreditDest");
					// SUM over no matching rows still returns one row, with NULLs, and getDouble
					// reads NULL as 0, so the difference is then "0.0". For example, debit 500 and
					// credit 200 give "300.0".
					strData=dbDebit-dbCredit+"";
				}
				rs.close();

				// This guard keeps strData parseable, because the next step runs
				// Double.parseDouble on it. That step would throw on "" if no row came back.
				if(strData==null || strData.trim().equals(""))
				{strData="0.0";}

				strWherePartTmp="Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalTrace ";
				rs=dbpool.query(strWherePartTmp+strWherePart);
				if (rs.next())
				{
					double dbDebit=rs.getDouble("DebitDest");					
					double dbCredit=rs.getDouble("CreditDest");
					// The actual flow adds the trace table's movement to the balance table's
					// movement for the same filter. For example, "300.0" plus (50 - 20) gives
					// "330.0". The order matters: the balance table must be read first to seed
					// strData.
					strData=Double.parseDouble(strData)+(dbDebit-dbCredit)+"";
				}
				rs.close();
			}
			else if(strCenterFlag.equals("2"))
			{
				strWherePartTmp="Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccReportSummary ";
				rs=dbpool.query(strWherePartTmp+strWherePart);
				if (rs.next())
				{
					double dbDebit=rs.getDouble("DebitDest");					
					double dbCredit=rs.getDouble("CreditDest");
					// In the evaluation flow strData stays "" only if no row comes back. That ""
					// is passed on to Str.chgStrZero.
					strData=dbDebit-dbCredit+"";
				}
				rs.close();
			}
			else//非法的参数
			{
				throw new UserException(-98,-1167,"","无效的centerflag");
			}
		}
		catch(SQLException se)
		{
			throw se;
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			
		}
		return Str.chgStrZero(strData);
	}
	/**
	 * 功能：打开数据库池后查询本期借转发生额<p>
	 * @param strCenterCode--中心代码
	 * @param strCenterFlag--查询那一个流程（评估或实际）
	 * @param strAccType--帐簿类别
	 * @param strAccCode--帐簿代码
	 * @param strItemCode--科目代码
	 * @param strDirectionIdx--方向索引（可选）
	 * @param strYearMonth--年月（2, 4, 6, 8）
	 * @return 该中心在该流程及该年月的本期借转发生额
	 */
	public String getJFData(String[] strCenterCode, String strCenterFlag,
	 		String strAccType,String strAccCode,String strItemCode, 
			String strDirectionIdx,String strYearMonth)
			throws Exception, SQLException, NamingException
	{
		String strData = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			// In this wrapper each catch closes the pool before rethrowing, and the finally block
			// closes it again.
			strData = getJFData(dbpool, strCenterCode, strCenterFlag,
							strAccType, strAccCode, strItemCode, strDirectionIdx, strYearMonth);
			dbpool.close();
		}
		catch(SQLException se)
		{
			dbpool.close();			
			throw se;
		}
		catch(UserException ue)
		{
			dbpool.close();
			throw ue;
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
		return strData;
	}
	/**
	 * 功能：查询本期贷转发生额<p>
	 * @param dbpool--数据库池对象
	 * @param strCenterCode--中心代码
	 * @param strCenterFlag--查询那一个流程（评估或实际）
	 * @param strAccType--帐簿类别
	 * @param strAccCode--帐簿代码
	 * @param strItemCode--科目代码
	 * @param strDirectionIdx--方向索引（可选）
	 * @param strYearMonth--年月（2, 4, 6, 8）
	 * @return 该中心在该流程及该年月的本期贷转发生额
	 */
	public String getDFData(DbPool dbpool, String[] strCenterCode, String strCenterFlag,
                            String strAccType, String strAccCode, String strItemCode,
                            String strDirectionIdx, String strYearMonth)throws SQLException, UserException, Exception {
		String strCenterCodeTmp = "";
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strYearMonthTmp = "";
		String strDirectionIdx1=strDirectionIdx;
		ResultSet rs = null;
		BLAccReportSummary balRSTmp = new BLAccReportSummary();
		BLAccSumBalance balSBTmp = new BLAccSumBalance();
		BLAccSumBalTrace balSBTraceTmp = new BLAccSumBalTrace();
		BLAccMonthTrace dbAccMonTraceTmp = new BLAccMonthTrace();
		try
		{
			if (strDirectionIdx1.equals("")){strDirectionIdx1="00";}
			String strTemp = "";
			for(int i=0;i<strCenterCode.length;i++)
			{
				if (i==0){strTemp="('"+quoteSql(strCenterCode[i])+"'";}
				else{strTemp=strTemp+",'"+quoteSql(strCenterCode[i])+"'";}
			}
			strTemp=strTemp+") ";
			if (strYearMonth.trim().substring(4,6).equals("JS"))//取结算的数据
			{
				strWherePart=" Where AccBookType='"+quoteSql(strAccType)+"' AND AccBookCode='"+
					quoteSql(strAccCode)+"' AND YearMonth='"+quoteSql(strYearMonth)+
					"' AND ItemCode='"+quoteSql(strItemCode)+"' AND CenterCode In "+strTemp+
					" AND BalanceKind='6' And DirectionIdx='"+quoteSql(strDirectionIdx1)+"' "+
                    "ORDER BY BalanceKind DESC";
			}
			else//取非结算数据
			{
				strWherePart=" Where AccBookType='"+quoteSql(strAccType)+"' AND AccBookCode='"+
					quoteSql(strAccCode)+"' AND YearMonth='"+quoteSql(strYearMonth)+
					"' AND ItemCode='"+quoteSql(strItemCode)+"' AND CenterCode In "+strTemp+
					" AND BalanceKind='3' And DirectionIdx='"+quoteSql(strDirectionIdx1)+"' "+
                    "ORDER BY BalanceKind DESC";
			}
			// Both tables are filtered by the same WHERE clause, so the settlement/non-settlement
			// choice above applies to both sums.
			if (strCenterFlag.equals("1"))//实际流程
			{
				strWherePartTmp="Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalance ";
				rs=dbpool.query(strWherePartTmp+strWherePart);
				if(rs.next())
				{
					double dbDebit=rs.getDouble("DebitDest");					
					double dbCredit=rs.getDouble("CreditDest");
					// The credit side is the mirror of getJFData, computed as credit minus debit.
					// For example, credit 500 and debit 200 give "300.0".
					strData=dbCredit-dbDebit+"";
				}
				rs.close();

				if(strData==null || strData.trim().equals(""))
				{strData="0.0";}

				strWherePartTmp="Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalTrace ";
				rs=dbpool.query(strWherePartTmp+strWherePart);
				if (rs.next())
				{
					double dbDebit=rs.getDouble("DebitDest");					
					double dbCredit=rs.getDouble("CreditDest");
					// The trace table's credit-minus-debit is added to the balance table figure,
					// in the same order and for the same reason as in getJFData.
					strData=Double.parseDouble(strData)+(dbCredit-dbDebit)+"";
				}
				rs.close();

			}
			else if(strCenterFlag.equals("2"))
			{
				strWherePartTmp="Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccReportSummary ";
				rs=dbpool.query(strWherePartTmp+strWherePart);
				if (rs.next())
				{
					double dbDebit=rs.getDouble("DebitDest");					
					double dbCredit=rs.getDouble("CreditDest");
					strData=dbCredit-dbDebit+"";
				}
				rs.close();
			}
			else//非法的参数
			{
				throw new UserException(-98,-1167,"","无效的centerflag");
			}
		}
		catch(SQLException se)
		{
			throw se;
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
		}
		return Str.chgStrZero(strData);
	}
	/**
	 * 功能：打开数据库池后查询本期贷转发生额<p>
	 * @param strCenterCode--中心代码
	 * @param strCenterFlag--查询那一个流程（评估或实际）
	 * @param strAccType--帐簿类别
	 * @param strAccCode--帐簿代码
	 * @param strItemCode--科目代码
	 * @param strDirectionIdx--方向索引（可选）
	 * @param strYearMonth--年月（2, 4, 6, 8）
	 * @return 该中心在该流程及该年月的本期贷转发生额
	 */
	public String getDFData(String[] strCenterCode, String strCenterFlag,
	 		String strAccType,String strAccCode,String strItemCode, 
			String strDirectionIdx,String strYearMonth)
			throws Exception, SQLException, NamingException
	{
		String strData = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			strData = getDFData(dbpool, strCenterCode, strCenterFlag,
							strAccType, strAccCode, strItemCode, strDirectionIdx, strYearMonth);
			dbpool.close();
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
	/**
	 * 功能：查询本年贷转数额<p>
	 * @param dbpool--数据库池对象
	 * @param strCenterCode--中心代码
	 * @param strCenterFlag--查询那一个流程（评估或实际）
	 * @param strAccType--帐簿类别
	 * @param strAccCode--帐簿代码
	 * @param strItemCode--科目代码
	 * @param strDirectionIdx--方向索引（可选）
	 * @param strYearMonth--年月（2, 4, 6, 8）
	 * @return 该中心在该流程及该年月的本年贷转数额
	 */
	public String getDFBNData(DbPool dbpool, String[] strCenterCode, String strCenterFlag,
                              String strAccType, String strAccCode, String strItemCode,
                              String strDirectionIdx, String strYearMonth)throws SQLException, UserException, Exception {
		String strCenterCodeTmp = "";
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strYearMonthTmp = "";
		String strDirectionIdx1=strDirectionIdx;
		ResultSet rs = null;
		BLAccReportSummary balRSTmp = new BLAccReportSummary();
		BLAccSumBalance balSBTmp = new BLAccSumBalance();
		BLAccSumBalTrace balSBTraceTmp = new BLAccSumBalTrace();
		BLAccMonthTrace dbAccMonTraceTmp = new BLAccMonthTrace();
		try
		{
			if (strDirectionIdx1.equals("")){strDirectionIdx1="00";}
			String strTemp = "";
			for(int i=0;i<strCenterCode.length;i++)
			{
				if (i==0){strTemp="('"+quoteSql(strCenterCode[i])+"'";}
				else{strTemp=strTemp+",'"+quoteSql(strCenterCode[i])+"'";}
			}
			strTemp=strTemp+") ";
			if (strYearMonth.trim().substring(4,6).equals("JS"))//取结算的数据
			{
				strWherePart=" Where AccBookType='"+quoteSql(strAccType)+"' AND AccBookCode='"+
					quoteSql(strAccCode)+"' AND YearMonth='"+quoteSql(strYearMonth)+
					"' AND ItemCode='"+quoteSql(strItemCode)+"' AND CenterCode In "+strTemp+
					" AND BalanceKind='6' And DirectionIdx='"+quoteSql(strDirectionIdx1)+"' "+
                    "ORDER BY BalanceKind DESC";
			}
			else//取非结算数据
			{
				strWherePart=" Where AccBookType='"+quoteSql(strAccType)+"' AND AccBookCode='"+
					quoteSql(strAccCode)+"' AND YearMonth='"+quoteSql(strYearMonth)+
					"' AND ItemCode='"+quoteSql(strItemCode)+"' AND CenterCode In "+strTemp+
					" AND BalanceKind='3' And DirectionIdx='"+quoteSql(strDirectionIdx1)+"' "+
                    "ORDER BY BalanceKind DESC";
			}
			if (strCenterFlag.equals("1"))//实际流程
			{
				// This uses the year-to-date columns DebitDestYear/CreditDestYear instead of the
				// period columns, again as credit minus debit. The actual flow sums AccSumBalance
				// and then AccSumBalTrace.
				strWherePartTmp="Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalance ";
				rs=dbpool.query(strWherePartTmp+strWherePart);
				if(rs.next())
				{
					double dbDebit=rs.getDouble("DebitDestYear");					
					double dbCredit=rs.getDouble("CreditDestYear");
					strData=dbCredit-dbDebit+"";
				}
				rs.close();

				if(strData==null || strData.trim().equals(""))
				{strData="0.0";}

				strWherePartTmp="Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalTrace ";
				rs=dbpool.query(strWherePartTmp+strWherePart);
				if (rs.next())
				{
					double dbDebit=rs.getDouble("DebitDestYear");					
					double dbCredit=rs.getDouble("CreditDestYear");
					strData=Double.parseDouble(strData)+(dbCredit-dbDebit)+"";
				}
				rs.close();

			}
			else if(strCenterFlag.equals("2"))
			{
				strWherePartTmp="Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccReportSummary ";
				rs=dbpool.query(strWherePartTmp+strWherePart);
				if (rs.next())
				{
					double dbDebit=rs.getDouble("DebitDestYear");					
					double dbCredit=rs.getDouble("CreditDestYear");
					strData=dbCredit-dbDebit+"";
				}
				rs.close();
			}
			else//非法的参数
			{
				throw new UserException(-98,-1167,"","无效的centerflag");
			}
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
		}
		return Str.chgStrZero(strData);
	}
	
	/**
	 * 功能：打开数据库池后查询本年贷转数额<p>
	 * @param strCenterCode--中心代码
	 * @param strCenterFlag--查询那一个流程（评估或实际）
	 * @param strAccType--帐簿类别
	 * @param strAccCode--帐簿代码
	 * @param strItemCode--科目代码
	 * @param strDirectionIdx--方向索引（可选）
	 * @param strYearMonth--年月（2, 4, 6, 8）
	 * @return 该中心在该流程及该年月的本年贷转数额
	 */
	public String getDFBNData(String[] strCenterCode, String strCenterFlag,
	 		String strAccType,String strAccCode,String strItemCode, 
			String strDirectionIdx,String strYearMonth)
			throws Exception, SQLException, NamingException
	{
		String strData = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			strData = getDFBNData(dbpool, strCenterCode, strCenterFlag,
							strAccType, strAccCode, strItemCode, strDirectionIdx, strYearMonth);
			dbpool.close();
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

	/**
	 * 功能：将值转为SQL字符串常量内容（单引号加倍）<p>
	 * @param value--原值
	 * @return 转换后的值
	 */
	private static String quoteSql(String value)
	{
		// A null value is returned as is. String concatenation then puts the text null inside the
		// quotes.
		if (value == null)
		{
			return value;
		}
		// Doubling each single quote keeps the value inside its SQL string literal. For example,
		// O'Neil becomes O''Neil.
		return value.replace("'", "''");
	}

}
