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

public class BLAccReportPrint_All {
    private static final Log logger = LogFactory.getLog(BLAccReportPrint_All.class);
	/**
	 * 实收保费情况表数据组织 
	 * 实收保费合计  :统计期间内起始月份开始的累计保费
	 */
	public String getRealPayData(DbPool dbpool, 
								 String[] iArrCenterCode, 
								 String iCenterFlag, 
								 String iAccBookType, 
								 String iAccBookCode, 
								 String iRiskCode, 
								 int iMonthCount, 
								 String iYearMonth) 
								 throws SQLException,UserException,Exception 
	{
		String strData="";

		String strSQL="";
		String strSQL1="";
		String strSQL2="";
		String strSQL3="";
		
		String strStartYearMonth="";
		String strEndYearMonth="";
		ResultSet rs=null;
		double dbData=0;

		int intYear=0;
		int intMonth=0;
		int intYearTmp=0;
		int intMonthTmp=0;

		try
		{
			// 转换年月为数字
			intYear=Integer.parseInt(iYearMonth.trim().substring(0,4));
			intMonth=Integer.parseInt(iYearMonth.trim().substring(4,6));
			intYearTmp=intYear;	
			intMonthTmp=intMonth;

			// 按统计月数倒推起始年月
			intMonthTmp=(intMonth+12-((iMonthCount%12)-1))%12;
			if ( intMonthTmp==0 )
			{
				intMonthTmp=12;
			}
			// The year goes back by whole multiples of twelve months, plus one more year when the
			// month is smaller than the leftover months. For 200402 and a count of 3 the month is
			// 12 and the year is 2003, giving a start of 200312.
			if( intMonth>=iMonthCount%12 )
			{
				intYearTmp=intYear-iMonthCount/12;
			}
			else
			{
				intYearTmp=intYear-(iMonthCount/12+1);
			}

			if (intMonthTmp<10)
			{
				strStartYearMonth=""+intYearTmp+"0"+intMonthTmp;
			}
			else
			{
				strStartYearMonth=""+intYearTmp+intMonthTmp;
			}

			//计算结束月份，对于不同的统计期间计算方式不同。
			if ( iMonthCount<=6 )
			{
				strEndYearMonth=strStartYearMonth;
			}
			else
			if( iMonthCount==12 )
			{
				// This runs before the month is advanced below, so it reads the start month. A
				// start month of 8 or more rolls into the next year. For a start of 200309,
				// (9+4)/12=1 and (9+5)%12=2, so the end is 200402.
				intYearTmp=intYearTmp+(intMonthTmp+4)/12;
				intMonthTmp=(intMonthTmp+5)%12;
				if( intMonthTmp==0 )
				{
					intMonthTmp=12;
				}
				if( intMonthTmp<10 )
				{
					strEndYearMonth=""+intYearTmp+"0"+intMonthTmp;
				}
				else
				{
					strEndYearMonth=""+intYearTmp+intMonthTmp;
				}
			}
			else
			if( iMonthCount==24 )
			{
				// For 24 months the end is the month before the start month, one year later. A
				// start month of 1 stays in the same year at 12, so a start of 200401 gives an end
				// of 200412.
				intMonthTmp=intMonthTmp-1;
				if( intMonthTmp==0 )
				{
					intMonthTmp=12;
				}
				else
				{
					intYearTmp=intYearTmp+1;
				}
				if( intMonthTmp<10 )
				{
					strEndYearMonth=""+intYearTmp+"0"+intMonthTmp;
				}
				else
				{
					strEndYearMonth=""+intYearTmp+intMonthTmp;
				}
			}
			else
			{
				// Any other count keeps only an end month and clears the start. The receipt
				// queries below then take every month up to the end instead of a BETWEEN range.
				strEndYearMonth=strStartYearMonth;
				strStartYearMonth="";
			}
			// A plain string comparison is enough because both sides are six-digit yyyymm strings.
			// Periods that end before this month return "0" without querying.
			if( strEndYearMonth.compareTo("200312")<0 )
			{
				return "0";
			}

			//实收保费合计：统计期间内起始月份开始的累计保费
			String strTemp="";
			// Builds the quoted IN list from the center codes. An empty array leaves the list as
			// ") ", which is not a valid SQL list.
			for( int i=0; i<iArrCenterCode.length; i++ )
			{
				if( i== 0 )
				{
					strTemp="('"+escapeSql(iArrCenterCode[i])+"'";
				}
				else
				{
					strTemp += ",'"+escapeSql(iArrCenterCode[i])+"'";
				}
			}
			strTemp+=") ";
			// Any flag other than "1" or "2" leaves strTemp as a bare list. That list is then
			// appended to the SQL without a column, so the statement will not parse.
			if( iCenterFlag.equals("1") )
			{
				strTemp=" AND CenterCode IN "+ strTemp;
			}

			if( iCenterFlag.equals("2") )
			{
				strTemp=" AND F26 IN "+ strTemp;
			}


			//查询财务辅助平台在账期内缴费收据
			strSQL2=" Select DISTINCT PolicyNo1 From AccRawVoucher Where "
				  +"AccBookType='"+escapeSql(iAccBookType)+"'"
				  +strTemp
				  +" And F01='"+escapeSql(iRiskCode)+"'"
				  +" And ReceiptType='R00'";
			strSQL3=" Select DISTINCT PolicyNo1 From AccRawVoucherHis Where "
				  +"AccBookType='"+escapeSql(iAccBookType)+"'"
				  +strTemp
				  +" And F01='"+escapeSql(iRiskCode)+"'"
				  +" And ReceiptType='R00'";
			if(!strStartYearMonth.trim().equals("") )
			{
				strSQL2=strSQL2+" And VoucherYearMonth Between '"+strStartYearMonth+"'"
									+" And '"+strEndYearMonth+"'";
				strSQL3=strSQL3+" And VoucherYearMonth Between '"+strStartYearMonth+"'"
									+" And '"+strEndYearMonth+"'";
			}
			else
			{
				strSQL2=strSQL2+" And VoucherYearMonth<='"+strEndYearMonth+"'";
				strSQL3=strSQL3+" And VoucherYearMonth<='"+strEndYearMonth+"'";
			}

			//查询辅助平台流水表在账期内缴费收据对应的计算期间发生的借方
			strSQL2=strSQL2+ " UNION "+ strSQL3;

			// Amounts under item 1122 up to the requested month are summed for policies whose R00
			// receipts fall in the period. The live and history tables are summed separately.
			strSQL="SELECT SUM(A.SumMoney) AS SumMoney FROM AccRawVoucher A,("+strSQL2+") B"
				  +" WHERE A.PolicyNo1=B.PolicyNo1"
				  +" AND AccBookCode='"+escapeSql(iAccBookCode)+"'"
				  +" And AccBookType='"+escapeSql(iAccBookType)+"'"
				  +strTemp
				  +" And F01='"+escapeSql(iRiskCode)+"'"
				  +" And ItemCode='1122'"
				  +" And VoucherYearMonth<='"+escapeSql(iYearMonth.trim())+"'";
			strSQL1="SELECT SUM(A.SumMoney) AS SumMoney FROM AccRawVoucherHis A,("+strSQL2+") B"
				  +" WHERE A.PolicyNo1=B.PolicyNo1"
				  +" AND AccBookCode='"+escapeSql(iAccBookCode)+"'"
				  +" And AccBookType='"+escapeSql(iAccBookType)+"'"
				  +strTemp
				  +" And F01='"+escapeSql(iRiskCode)+"'"
				  +" And ItemCode='1122'"
				  +" And VoucherYearMonth<='"+escapeSql(iYearMonth.trim())+"'";

			// UNION ALL keeps both partial sums even when they are equal, so the loop below can
			// add the two rows.
			strSQL=strSQL+" UNION ALL "+ strSQL1;

			rs=dbpool.query(strSQL);
			while (rs.next())
			{
				// When no rows match, SUM returns NULL, and getDouble reads that as 0.
				dbData+=rs.getDouble("SumMoney");
			}
			rs.close();
			
			strData=""+ Str.round(dbData,2);

		}catch(SQLException se)
		{
			if(logger.isDebugEnabled()){
            	logger.debug("getRealPayData(DbPool, String[], String, String, String, String, int, String) - " + se.getMessage());
            }   
			throw se;
		}catch(Exception e)
		{
			if(logger.isDebugEnabled()){
				logger.debug("getRealPayData(DbPool, String[], String, String, String, String, int, String) - " + e.getMessage());
            }   
			throw e;
		}

		// Converts the result string through Str.chgStrZero before returning it.
		return Str.chgStrZero(strData);
	}
	/**
	 * Opens its own connection, delegates the work, and always closes the connection in finally.
	 */
	public String getRealPayData(String[] strCenterCode, String strCenterFlag, String strAccType,
			String strAccCode, String strRiskCode, int strLimit, String strYearMonth) throws Exception, SQLException, NamingException
	{
		String strData="";
		//连接数据库
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			//数据组织
			strData=getRealPayData(dbpool, strCenterCode, strCenterFlag, strAccType,
					strAccCode, strRiskCode, strLimit, strYearMonth);
		}catch(SQLException se)
		{
			throw se;
		}catch(UserException ue)
		{
			throw ue;
		}catch(Exception e)
		{
			throw e;
		}finally
		{
			//关闭数据库连接
			dbpool.close();
		}
		return strData;
	}
 	
  
  
  
    /**
     * Convenience form that opens its own connection and closes it after delegating.
     */
    public String getJFOnlyData(String[] strCenterCode, String strCenterFlag, String strAccType, 
  					String strAccCode, String strItemCode, String strDirectionIdx, String strYearMonth) throws SQLException,UserException,Exception
	{
		//连接数据库
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		String strData= "";
		try{
			strData=this.getJFOnlyData(dbpool, strCenterCode, strCenterFlag,strAccType, 
			strAccCode, strItemCode, strDirectionIdx, strYearMonth);
			return strData;
		}catch(UserException ue){
			throw ue;
		}catch(Exception e){
			throw e;
		}finally{
			//断开数据库连接
			dbpool.close();
		}
		
	} 
	
    /**
     * Debit-only total for the year to date: positive debits minus negative credits. For a debit
     * sum of 100 and a credit sum of -30, the result is 130.
     */
    public String getJFOnlyData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType, 
				String strAccCode, String strItemCode, String strDirectionIdx, String strYearMonth) throws SQLException,UserException,Exception
	{
		String strDFOnlyData="";
		String strWherePart="";
		String strAccYearMonth="";
		String strSQL="";
		double dbData=0;
		//计算期间开始月份：年份+01，因为报表需要显示本年度内的累计仅借方值
        String strBeginMonth = strYearMonth.substring(0,4)+"01";

		try
		{	
			String strTemp = "";
			for( int i=0; i<strCenterCode.length; i++ )
			{
				if( i== 0 )
				{
					strTemp="('"+ escapeSql(strCenterCode[i]) +"'";
				}
				else
				{
					strTemp += ",'"+ escapeSql(strCenterCode[i]) +"'";
				}
			}
			strTemp +=") ";

			//查询仅借方累计值
			//查询借方发生额
			strSQL="Select Sum(DebitDest) As DebitDest From AccSubVoucherHis Where AccBookCode='"+escapeSql(strAccCode)
				  +"' AND AccBookType='"+escapeSql(strAccType)+"' AND ItemCode='"+escapeSql(strItemCode)+"' "
				  +"AND DirectionIdx like '"+escapeSql(strDirectionIdx)+"%' AND DebitDest>0 "
                  +" AND YearMonth<='"+escapeSql(strYearMonth)+"' AND YearMonth>='"+escapeSql(strBeginMonth)+"'";
			// The flag is checked only after the SQL is built. An unknown flag throws
			// UserException before any query runs.
			if (strCenterFlag.equals("1"))
			{
				strSQL+=" AND CenterCode In "+ strTemp;
			}
			else
			if (strCenterFlag.equals("2"))
			{
				strSQL+=" AND F26 In "+ strTemp;
			}
			else
			{
				throw new UserException(-98,-1167,"",
						"无效的centerflag");
			}
			ResultSet resultSet=dbpool.query(strSQL);
			if(resultSet.next())
			{
				// Calling getString first skips NULL sums from empty matches, so dbData stays 0.
				if(resultSet.getString("DebitDest")!=null && !resultSet.getString("DebitDest").equals(""))
				{
					dbData = dbData + resultSet.getDouble("DebitDest");
				}
			}
			resultSet.close();

			//查询贷方发生额
			strSQL="Select Sum(CreditDest) As CreditDest From AccSubVoucherHis Where AccBookCode='"
				  +escapeSql(strAccCode)+"' AND AccBookType='"+escapeSql(strAccType)
				  +"' AND ItemCode='"+escapeSql(strItemCode)+"' AND DirectionIdx like '"
				  +escapeSql(strDirectionIdx)+"%' AND CreditDest<0 "
                  +" AND YearMonth<='"+escapeSql(strYearMonth)+"' AND YearMonth>='"+escapeSql(strBeginMonth)+"'";
			if (strCenterFlag.equals("1"))
			{
				strSQL+=" AND CenterCode In "+ strTemp;
			}
			else
			if (strCenterFlag.equals("2"))
			{
				strSQL+=" AND F26 In "+ strTemp;
			}
			else
			{
				throw new UserException(-98,-1167,"",
							"无效的centerflag");
			}
			resultSet=dbpool.query(strSQL);
			if(resultSet.next())
			{
				if(resultSet.getString("CreditDest")!=null && !resultSet.getString("CreditDest").equals(""))
				{
					// Subtracting a negative credit sum adds its magnitude to the total.
					dbData = dbData - resultSet.getDouble("CreditDest");
				}
			}
			resultSet.close();
		}
		catch(Exception e)
		{
			throw e;
		}
		// The raw double is returned without rounding and without going through chgStrZero, unlike
		// getRealPayData.
		return ""+dbData;
	}
	
    /**
     * Convenience form that opens its own connection and closes it after delegating.
     */
    public String getDFOnlyData(String[] strCenterCode, String strCenterFlag, String strAccType, 
  					String strAccCode, String strItemCode, String strDirectionIdx, String strYearMonth) throws SQLException,UserException,Exception
	{
		//连接数据库
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		String strData= "";
		try{
			strData=this.getDFOnlyData(dbpool, strCenterCode, strCenterFlag,strAccType, 
			strAccCode, strItemCode, strDirectionIdx, strYearMonth);
			return strData;
		}catch(UserException ue){
			throw ue;
		}catch(Exception e){
			throw e;
		}finally{
			//断开数据库连接
			dbpool.close();
		}
		
	} 
	
    /**
     * Credit-only total for the year to date, mirroring getJFOnlyData: negative debits are negated
     * and positive credits are added. Debits of -20 and credits of 50 give 70.
     */
    public String getDFOnlyData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType, 
				String strAccCode, String strItemCode, String strDirectionIdx, String strYearMonth) throws SQLException,UserException,Exception
	{
		String strDFOnlyData="";
		String strWherePart="";
		String strAccYearMonth="";
		String strSQL="";
		double dbData=0;
		//计算期间开始月份：年份+01，因为报表需要显示本年度内的累计仅贷方值
        String strBeginMonth = strYearMonth.substring(0,4)+"01";

		try
		{	
			String strTemp = "";
			for( int i=0; i<strCenterCode.length; i++ )
			{
				if( i== 0 )
				{
					strTemp="('"+ escapeSql(strCenterCode[i]) +"'";
				}
				else
				{
					strTemp += ",'"+ escapeSql(strCenterCode[i]) +"'";
				}
			}
			strTemp +=") ";
			
			//二级帐户借方发生额
			strSQL="Select Sum(DebitDest) As DebitDest From AccSubVoucherHis Where AccBookCode='"
				  +escapeSql(strAccCode)+"' AND AccBookType='"+escapeSql(strAccType)
				  +"' AND ItemCode='"+escapeSql(strItemCode)+"' AND DirectionIdx like '"
				  +escapeSql(strDirectionIdx)+"%' AND DebitDest<0 "
                  +"AND YearMonth<='"+ escapeSql(strYearMonth) +"' AND YearMonth>='"+escapeSql(strBeginMonth)+"'";
			if (strCenterFlag.equals("1"))
			{
				strSQL+=" AND CenterCode In "+ strTemp;
			}
			else
			if (strCenterFlag.equals("2"))
			{
				strSQL+=" AND F26 In "+ strTemp;
			}
			else
			{
				throw new UserException(-98,-1167,"",
						"无效的centerflag");
			}
			ResultSet resultSet=dbpool.query(strSQL);
			if(resultSet.next())
			{
				if( resultSet.getString("DebitDest")!=null && !resultSet.getString("DebitDest").equals("") )
				{
					// The debit sum is negative here, so subtracting it makes it positive.
					dbData = dbData - resultSet.getDouble("DebitDest");
				}
			}
			resultSet.close();

			//二级帐户贷方发生额
			strSQL="Select Sum(CreditDest) As CreditDest From AccSubVoucherHis Where AccBookCode='"
				  +escapeSql(strAccCode)+"' AND AccBookType='"+escapeSql(strAccType)
				  +"' AND ItemCode='"+escapeSql(strItemCode)+"' AND DirectionIdx like '"
				  +escapeSql(strDirectionIdx)+"%' AND CreditDest>0 "
                  +"AND YearMonth<='"+ escapeSql(strYearMonth) +"' AND YearMonth>='"+escapeSql(strBeginMonth)+"'";
			if (strCenterFlag.equals("1"))
			{
				strSQL+=" AND CenterCode In "+ strTemp;
			}
			else
			if (strCenterFlag.equals("2"))
			{
				strSQL+=" AND F26 In "+ strTemp;
			}
			else
			{
				throw new UserException(-98,-1167,"",
						"无效的centerflag");
			}
			resultSet=dbpool.query(strSQL);
			if(resultSet.next())
			{
				if( resultSet.getString("CreditDest")!=null && !resultSet.getString("CreditDest").equals("") )
				{
					dbData = dbData + resultSet.getDouble("CreditDest");
				}
			}
			resultSet.close();

		}
		catch(Exception e)
		{
			throw e;
		}
		return "" + dbData;
	}
	
	//获得二级帐户属性相关信息
	public String getArticleData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType,
			String strAccCode, String strItemCode, String strArticleCode, String strYearMonth) throws SQLException,UserException,Exception
	{
		String strCenterCodeTmp = "";
		String strData="";
		double dbData=0;
		String strWherePart="";
		String strWherePartTmp="";
		String strYearMonthTmp="";
		ResultSet rs=null;
		// These two objects are created here but never used in this method.
		BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		

		try
		{
			String strTemp = "";
			for( int i=0; i<strCenterCode.length; i++ )
			{
				if( i== 0 )
				{
					strTemp="('"+ escapeSql(strCenterCode[i]) +"'";
				}
				else
				{
					strTemp += ",'"+ escapeSql(strCenterCode[i]) +"'";
				}
			}
			strTemp +=") ";

			// The value from transArticleCode is put into the SQL as a column name without
			// escaping.
			String iArticleCode = transArticleCode(strArticleCode);

			strWherePart=" Where AccBookType='"+escapeSql(strAccType)+"'"
						+" AND AccBookCode='"+escapeSql(strAccCode)+"'"
						+" AND YearMonth='"+escapeSql(strYearMonth)+"'"
						+" AND "+iArticleCode+" LIKE '"+ escapeSql(strArticleCode) +"%'"
						+"  AND DirectionIdx LIKE '"+ escapeSql(strItemCode) +"%'";

			if (strCenterFlag.equals("1"))
			{
				strWherePart+=" AND CenterCode In "+ strTemp;
			}
			else
			if (strCenterFlag.equals("2"))
			{
				// Here flag "2" filters on BranchCode. The voucher queries above use F26 for the
				// same flag.
				strWherePart+=" AND BranchCode In "+ strTemp;
			}
			else
			{
				throw new UserException(-98,-1167,"",
						"未知的centerflag");
			}

			strWherePartTmp="Select Sum(BalanceDest) As BalanceDest From AccArticleBalance ";
			rs=dbpool.query(strWherePartTmp+strWherePart);	
			if(rs.next())
			{
				// If no row is returned, strData stays empty, and chgStrZero handles the empty
				// string on return.
				strData=""+rs.getDouble("BalanceDest");
			}
		}catch(SQLException se)
		{
			if(logger.isDebugEnabled()){
            	logger.debug("getArticleData(DbPool, String[], String, String, String, String, String, String) - " + se.getMessage());
            }   
			throw se;
		}catch(Exception e)
		{
			if(logger.isDebugEnabled()){
				logger.debug("getArticleData(DbPool, String[], String, String, String, String, String, String) - " + e.getMessage());
            }   
			throw e;
		}finally
		{
			// The result set is closed in finally, so it is released on the error paths as well.
			if(rs!=null)
			{
				rs.close();
			}

		}
		return Str.chgStrZero(strData);

	}
	
	/**
	 * Convenience form that opens its own connection and closes it after delegating.
	 */
	public String getArticleData(String[] strCenterCode, String strCenterFlag, String strAccType,
			String strAccCode, String strItemCode, String strArticleCode, String strYearMonth) throws Exception, SQLException, NamingException
	{
		String strData="";
		//连接数据库
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try
		{
			//数据组织
			strData=getArticleData(dbpool, strCenterCode, strCenterFlag, strAccType,
					strAccCode, strItemCode, strArticleCode, strYearMonth);
		}catch(SQLException se)
		{
			throw se;
		}catch(UserException ue)
		{
			throw ue;
		}catch(Exception e)
		{
			throw e;
		}finally
		{
			//关闭数据库连接
			dbpool.close();
		}
		return strData;
	}
	
	
	//获得年度累计帐户属性相关信息
	public String getArticleBNData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType,
			String strAccCode, String strItemCode, String strArticleCode, String strYearMonth) throws SQLException,UserException,Exception
	{
		String strCenterCodeTmp = "";
		String strData="";
		double dbData=0;
		String strWherePart="";
		String strWherePartTmp="";
		String strYearMonthTmp="";
		ResultSet rs=null;
		BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		

		try
		{
			String strTemp = "";
			for( int i=0; i<strCenterCode.length; i++ )
			{
				if( i== 0 )
				{
					strTemp="('"+ escapeSql(strCenterCode[i]) +"'";
				}
				else
				{
					strTemp += ",'"+ escapeSql(strCenterCode[i]) +"'";
				}
			}
			strTemp +=") ";

			String iArticleCode = transArticleCode(strArticleCode);

			strWherePart=" Where AccBookType='"+escapeSql(strAccType)+"'"
						+" AND AccBookCode='"+escapeSql(strAccCode)+"'"
						+" AND YearMonth='"+escapeSql(strYearMonth)+"'"
						+" AND "+iArticleCode+" LIKE '"+ escapeSql(strArticleCode) +"%'"
						+"  AND DirectionIdx LIKE '"+ escapeSql(strItemCode) +"%'";

			if (strCenterFlag.equals("1"))
			{
				strWherePart+=" AND CenterCode In "+ strTemp;
			}
			else
			if (strCenterFlag.equals("2"))
			{
				strWherePart+=" AND BranchCode In "+ strTemp;
			}
			else
			{
				throw new UserException(-98,-1167,"",
						"未知的centerflag");
			}

			// Both SUMs are NULL when nothing matches, so the difference is NULL and getDouble
			// returns 0.
			strWherePartTmp="Select Sum(DebitDestYear)-SUM(CreditDestYear) As BalanceDest From AccArticleBalance ";
			rs=dbpool.query(strWherePartTmp+strWherePart);	
			if(rs.next())
			{
				strData=""+rs.getDouble("BalanceDest");
			}
		}catch(SQLException se)
		{
			if(logger.isDebugEnabled()){
            	logger.debug("getArticleBNData(DbPool, String[], String, String, String, String, String, String) - " + se.getMessage());
            }   
			throw se;
		}catch(Exception e)
		{
			if(logger.isDebugEnabled()){
				logger.debug("getArticleBNData(DbPool, String[], String, String, String, String, String, String) - " + e.getMessage());
            }   
			throw e;
		}finally
		{
			if(rs!=null)
			{
				rs.close();
			}
		}
		return Str.chgStrZero(strData);

	}
	
	/**
	 * Convenience form that opens its own connection and closes it after delegating.
	 */
	public String getArticleBNData(String[] strCenterCode, String strCenterFlag, String strAccType,
			String strAccCode, String strItemCode, String strArticleCode, String strYearMonth) throws Exception, SQLException, NamingException
	{
		String strData="";
		//连接数据库
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try
		{
			//数据组织
			strData=getArticleBNData(dbpool, strCenterCode, strCenterFlag, strAccType,
					strAccCode, strItemCode, strArticleCode, strYearMonth);
		}catch(SQLException se)
		{
			throw se;
		}catch(UserException ue)
		{
			throw ue;
		}catch(Exception e)
		{
			throw e;
		}finally
		{
			//关闭数据库连接
			dbpool.close();
		}
		return strData;
	}

	//SQL字符串常量中的单引号转义
	private static String escapeSql(String value)
	{
		// Doubles single quotes so a value can sit inside a '...' literal. A null input returns
		// null, and concatenation then turns it into the text "null".
		return value == null ? null : value.replace("'", "''");
	}
}
