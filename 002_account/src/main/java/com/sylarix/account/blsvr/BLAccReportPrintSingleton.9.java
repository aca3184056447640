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

public class BLAccReportPrintSingleton {
    private static final Log logger = LogFactory
            .getLog(BLAccReportPrintSingleton.class);

    /**
     * Doubles single quotes so a value stays inside its quoted SQL literal. Null passes through
     * unchanged.
     */
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Sums SumMoney (ItemCode 1122) from the current and history voucher tables up to
     * strYearMonth. Only policies with an R00 receipt inside the window chosen by strLimit are
     * counted. Returns "0" when that window ends before 200312.
     */
    public String getRealPayData(DbPool dbpool,
                               String[] strCenterCode,
                               String   strCenterFlag,
                               String   strAccType,
                               String   strAccCode,
                               String   strRiskCode,
                               String   strLimit,
                               String   strYearMonth
                              ) throws SQLException, UserException,Exception
    {
        String strData = "";
        String strSQL = "";
        String strSQL1 = "";
        String strSQL2 = "";
        String strSQL3 = "";
        String strStartYearMonth = "";
        String strEndYearMonth = "";
        ResultSet rs = null;
        double dbData = 0;
        int intYear = 0;
        int intMonth = 0;
        int intYearTmp = 0;
        int intMonthTmp = 0;

        // strYearMonth must hold at least six characters in yyyymm form after trimming. Otherwise
        // substring or parseInt throws, and the exception is rethrown.
        try
        {
            //得到年
            intYear = Integer.parseInt(strYearMonth.trim().substring(0,4));
            //得到月
            intMonth = Integer.parseInt(strYearMonth.trim().substring(4,6));
    
            //默认的终止年、月为输入的年、月
            intYearTmp = intYear;
            intMonthTmp = intMonth;
            
            //统计半年内数据
            if(strLimit.trim().equals("HALF"))
            {
                // This is the month five months back, wrapped into 1..12. For 202403, (3+7)%12=10,
                // giving a window of 202310 to 202403.
                intMonthTmp=(intMonth+12-5)%12;
                // A remainder of 0 means December.
                if (intMonthTmp==0){intMonthTmp=12;}
                
                if(intMonth==12){
                    intYearTmp=intYear;
                }else{
                    // For months 1 to 5 the start falls in the previous year (m/6 is 0). For
                    // months 6 to 11 it stays in the same year. For 202405 the start is 202312,
                    // and for 202406 it is 202401.
                    intYearTmp=intYear-1+(intMonth/6);    
                }
                
                // Month is zero-padded so every value keeps the fixed yyyymm width. The string
                // comparisons and BETWEEN checks depend on that width.
                if (intMonthTmp<10){
            	  strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }else{
            	  strStartYearMonth = "" + intYearTmp + intMonthTmp;
                }
                
                strEndYearMonth = strYearMonth;
            }
            //统计单个月数据
            else if(strLimit.trim().equals("HALF1")) //查询月
            {
                strStartYearMonth = strYearMonth;
                strEndYearMonth = strYearMonth;
            }
            else if(strLimit.trim().equals("HALF2")) //查询月前一个月
            {
                // HALF2 to HALF6 each pick a single month, 1 to 5 months before the query month.
                // For 202401, (1+11)%12=0, which becomes 12, and the year drops to give 202312.
                intMonthTmp=(intMonth+12-1)%12;
                if (intMonthTmp==0){intMonthTmp=12;}
                
                // The year rolls back exactly when the subtraction crosses January.
                if (intMonth>=2)
                	intYearTmp = intYear;	
                else
                	intYearTmp = intYear - 1;

                if (intMonthTmp<10){
              	  strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
              	  strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }else{
              	  strStartYearMonth = "" + intYearTmp + intMonthTmp;
              	  strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }
            else if(strLimit.trim().equals("HALF3")) //查询月前二个月
            {
                intMonthTmp=(intMonth+12-2)%12;
                if (intMonthTmp==0){intMonthTmp=12;}
                
                if (intMonth>=3)
    	           intYearTmp = intYear;	
                else
    	           intYearTmp = intYear - 1;
                
                if (intMonthTmp<10){
              	  strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
              	  strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }else{
              	  strStartYearMonth = "" + intYearTmp + intMonthTmp;
              	  strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }
            else if(strLimit.trim().equals("HALF4")) //查询月前三个月
            {
                intMonthTmp=(intMonth+12-3)%12;
                if (intMonthTmp==0){intMonthTmp=12;}
                
                if (intMonth>=4)
     	           intYearTmp = intYear;	
                 else
     	           intYearTmp = intYear - 1;
                 
                 if (intMonthTmp<10){
               	  strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
               	  strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                 }else{
               	  strStartYearMonth = "" + intYearTmp + intMonthTmp;
               	  strEndYearMonth = "" + intYearTmp + intMonthTmp;
                 }
            }
            else if(strLimit.trim().equals("HALF5")) //查询月前四个月
            {
                intMonthTmp=(intMonth+12-4)%12;
                if (intMonthTmp==0){intMonthTmp=12;}
            	
                if (intMonth>=5)
        	      intYearTmp = intYear;	
                else
        	      intYearTmp = intYear - 1;
              
                if (intMonthTmp<10){
            	  strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
            	  strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }else{
            	  strStartYearMonth = "" + intYearTmp + intMonthTmp;
            	  strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }
            else if(strLimit.trim().equals("HALF6")) //查询月前五个月
            {
                intMonthTmp=(intMonth+12-5)%12;
                if (intMonthTmp==0){intMonthTmp=12;}
            
                if (intMonth>=6)
    	           intYearTmp = intYear;	
                else
    	           intYearTmp = intYear - 1;
                
                if (intMonthTmp<10){
              	  strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
              	  strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }else{
              	  strStartYearMonth = "" + intYearTmp + intMonthTmp;
              	  strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }
            //统计半年到一年的数据
            else if(strLimit.trim().equals("ONE")) 
            {
                //开始年月：一年前查询月的下一个月
            	intMonthTmp=(intMonth+1)%12;
                if (intMonthTmp==0){intMonthTmp=12;}
                
                // The start is the month after the query month, one year earlier. m/12 is 1 only
                // for December, so 202412 starts at 202501-1=202401. For 202403 the start is
                // 202304.
                intYearTmp = intYear-1+(intMonth/12);
            	
                if (intMonthTmp<10){
              	  strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }else{
              	  strStartYearMonth = "" + intYearTmp + intMonthTmp;
                }
                
                //结束年月：查询月前六个月
                intMonthTmp=(intMonth+12-6)%12;
                if (intMonthTmp==0) intMonthTmp=12;
                
                // The end is six months before the query month. m/7 keeps the same year from July
                // on. For 202403 the end is 202309, and for 202407 it is 202401.
                intYearTmp = intYear-1+(intMonth/7);
                
                if (intMonthTmp<10){
              	  strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }else{
              	  strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
           }
            
            //统计一到二年的数据
            else if(strLimit.trim().equals("TWO"))
            {
                // The start is the month after the query month, two years back. For 202403 the
                // window is 202204 to 202303.
                intMonthTmp=(intMonth+1)%12; //报表计算月+1的月
                if (intMonthTmp==0) intMonthTmp=12;
                
                intYearTmp = intYear-2+(intMonth/12);
                if (intMonthTmp<10){
              	  strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }else{
              	  strStartYearMonth = "" + intYearTmp + intMonthTmp;
                }
                
                intMonthTmp=intMonth;
                intYearTmp = intYear-1;
                
                if (intMonthTmp<10){
              	  strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }else{
              	  strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }
            //统计二年以上的数据
            else if(strLimit.trim().equals("MORE"))
            {
                // MORE has no lower bound. The empty start selects the "<=" branch further down.
                strStartYearMonth = "";
                intMonthTmp = intMonth;
                // For 202403 the end is 202203.
                intYearTmp = intYear-2;
                
                if (intMonthTmp<10){
              	  strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }else{
              	  strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }

            //结束年月早于200312时不统计实收
            if (strEndYearMonth.compareTo("200312") < 0)
            {
                return "0";
            }

            String strTemp = "";
            // Builds a quoted IN list such as ('a','b') from the centre codes.
            for(int i = 0; i < strCenterCode.length; i++)
            {
                if(i == 0)
                {
                    strTemp = "('" + escapeSql(strCenterCode[i]) + "'";
                }
                else
                {
                    strTemp += ",'" + escapeSql(strCenterCode[i]) + "'";
                }
            }
            strTemp += ") ";

            //机构部门标志:1-机构,2-部门
            if(strCenterFlag.equals("1"))
            {
                strSQL = " Select Sum(SumMoney) As SumMoney From AccRawVoucher Where AccBookCode='" + escapeSql(strAccCode)
                       + "'" + " And AccBookType='" + escapeSql(strAccType) + "'" + " And CenterCode In "
                       + strTemp + " And F01='" + escapeSql(strRiskCode) + "'" + " And ItemCode='1122'";
                strSQL1 = " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis Where AccBookCode='" + escapeSql(strAccCode)
                        + "'" + " And AccBookType='" + escapeSql(strAccType) + "'" + " And CenterCode In "
                        + strTemp + " And F01='" + escapeSql(strRiskCode) + "'" + " And ItemCode='1122'";
                strSQL2 = " Select Distinct PolicyNo1 From AccRawVoucher Where AccBookType='" + escapeSql(strAccType) + "'"
                        + " And CenterCode In " + strTemp + " And F01='" + escapeSql(strRiskCode)
                        + "'" + " And ReceiptType='R00'";
                strSQL3 = " Select Distinct PolicyNo1 From AccRawVoucherHis Where AccBookType='" + escapeSql(strAccType) + "'"
                        + " And CenterCode In " + strTemp + " And F01='" + escapeSql(strRiskCode)
                        + "'"  + " And ReceiptType='R00'";
            }
            else if(strCenterFlag.equals("2"))
            {
                strSQL = " Select Sum(SumMoney) As SumMoney From AccRawVoucher Where AccBookCode='" + escapeSql(strAccCode)
                       + "'" + " And AccBookType='" + escapeSql(strAccType) + "'" + " And F26 In "
                       + strTemp + " And F01='" + escapeSql(strRiskCode) + "'" + " And ItemCode='1122'";
                strSQL1 = " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis Where AccBookCode='" + escapeSql(strAccCode)
                        + "'" + " And AccBookType='" + escapeSql(strAccType) + "'" + " And F26 In "
                        + strTemp + " And F01='" + escapeSql(strRiskCode) + "'" + " And ItemCode='1122'";
                strSQL2 = " Select Distinct PolicyNo1 From AccRawVoucher Where AccBookType='" + escapeSql(strAccType) + "'"
                        + " And F26 In " + strTemp + " And F01='" + escapeSql(strRiskCode)
                        + "'" + " And ReceiptType='R00'";
                strSQL3 = " Select Distinct PolicyNo1 From AccRawVoucherHis Where AccBookType='" + escapeSql(strAccType) + "'"
                        + " And F26 In " + strTemp + " And F01='" + escapeSql(strRiskCode)
                        + "'" + " And ReceiptType='R00'";
            }

    		// Paid amounts are cumulative up to the query month. Only the policy subqueries are
    		// limited to the strLimit window.
    		strSQL += " And VoucherYearMonth<='" + escapeSql(strYearMonth.trim()) + "'";
    		strSQL1 += " And VoucherYearMonth<='" + escapeSql(strYearMonth.trim()) + "'";
            // An empty start means no lower bound, which only MORE produces.
            if (! strStartYearMonth.trim().equals(""))
            {
                strSQL2 += " And VoucherYearMonth Between '" + escapeSql(strStartYearMonth) + "'"
                    + " And '" + escapeSql(strEndYearMonth) + "'";
                
                strSQL3 += " And VoucherYearMonth Between '" + escapeSql(strStartYearMonth) + "'"
                + " And '" + escapeSql(strEndYearMonth) + "'";
            }
            else
            {
                strSQL2 += " And VoucherYearMonth<='" + escapeSql(strEndYearMonth) + "'";
                strSQL3 += " And VoucherYearMonth<='" + escapeSql(strEndYearMonth) + "'";
            }
            // The same policy list filters both the current and the history totals.
            strSQL += " And (PolicyNo1 In (" + strSQL2 + " UNION " + strSQL3 + "))";
            strSQL1 += " And (PolicyNo1 In (" + strSQL2 + " UNION " + strSQL3 + "))";

            strSQL += " Union " + strSQL1;

            rs = dbpool.query(strSQL);

            // The query returns one SumMoney row per table. A null sum reads as 0.0 through
            // getDouble.
            while(rs.next())
            {
                dbData += rs.getDouble("SumMoney");
            }
            // The total is rounded to two decimals.
            strData = "" + Str.round(dbData, 2);
            rs.close();
        }
        catch (SQLException se)
        {
            if(logger.isDebugEnabled()) logger.debug("getRealPayData(DbPool, String[], String, String, String, String, String, String) - " + se.getMessage());
            // The result set is closed here on failure before the exception is rethrown.
            if (rs != null) rs.close();
            throw se;
        }
        catch(Exception e)
        {
            if(logger.isDebugEnabled()) logger.debug("getRealPayData(DbPool, String[], String, String, String, String, String, String) - " + e.getMessage());
            if (rs != null) rs.close();
            throw e;
        }
        // The formatted total is passed through Str.chgStrZero before it is returned.
        return Str.chgStrZero(strData);
    }

    /**
     * Opens its own pool on the DDCCDATASOURCE data source. The finally block closes the pool on
     * both success and failure.
     */
    public String getRealPayData(String[] strCenterCode,
                               String   strCenterFlag,
                               String   strAccType,
                               String   strAccCode,
                               String   strRiskCode,
                               String   strLimit,
                               String   strYearMonth ) throws Exception,SQLException, NamingException
    {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        
        try
        {
            strData = getRealPayData(dbpool, strCenterCode,
                                     strCenterFlag,
                                     strAccType,
                                     strAccCode,
                                     strRiskCode,
                                     strLimit,
                                     strYearMonth);
        }
        catch (SQLException se)
        {
            throw se; 
        }
        catch (UserException ue)
        {
            throw ue;
        }
        catch (Exception e)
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
     * Sums SumMoney of R00 receipts from the current and history tables for a window derived from
     * iMonthCount. A count of 6 or less, 12 or 24 gives fixed windows. Any other count sums
     * everything up to a single cutoff month.
     */
    public String getPremiumData(DbPool dbpool, 
                               String[] iArrCenterCode,
                               String   iCenterFlag,
                               String   iAccBookType,
                               String   iAccBookCode,
                               String   iRiskCode,
                               int      iMonthCount,
                               String   iYearMonth
                              ) throws SQLException, UserException, Exception
    {
        String strData = "";
        String strSQL = "";
        String strSQL1 = "";
        String strStartYearMonth = "";
        String strEndYearMonth = "";
        ResultSet rs = null;
        double dbData = 0;
        int intYear = 0;
        int intMonth = 0;
        int intYearTmp = 0;
        int intMonthTmp = 0;

        try
        {
            //得到年
            intYear = Integer.parseInt(iYearMonth.trim().substring(0,4));
            //得到月
            intMonth = Integer.parseInt(iYearMonth.trim().substring(4,6));
            
            //默认的终止年、月为输入的年、月
            intYearTmp = intYear;
            intMonthTmp = intMonth;
            
            // The start is iMonthCount-1 months before the query month, with the month part taken
            // modulo 12. For 202403 and a count of 6, (3+12-5)%12=10, giving 202310. For a count
            // of 12 or 24, n%12 is 0, so the month becomes m+1.
            intMonthTmp = (intMonth + 12 - (iMonthCount%12 - 1))%12;
            if (intMonthTmp == 0)
            {
                intMonthTmp = 12;
            }
            // Whole years come off first, and one more year is taken when the month part crosses
            // January. For a count of 6 at 202403 the year becomes 2023. For a count of 12 at
            // 202403 the year becomes 2023, giving a start of 202304. For a count of 24 the start
            // is 202204.
            if (intMonth >= iMonthCount%12)
            {
                intYearTmp = intYear - iMonthCount/12;
            }
            else
            {
                intYearTmp = intYear - (iMonthCount/12 + 1);
            }

            //开始年月
            if (intMonthTmp < 10)
            {
                strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
            }
            else
            {
                strStartYearMonth = "" + intYearTmp + intMonthTmp;
            }

            //从开始年月得到结束年月
            //如果统计最近6个月或更短的时间，那么其开始年月等于结束年月
            if (iMonthCount <= 6)
            {
                strEndYearMonth = strStartYearMonth;
            }
            else if (iMonthCount == 12)
            {
                // For a count of 12 the end is five months after the start. A start of 202304
                // gives an end of 202309. A start of 202308 gives an end of 202401, because
                // (8+4)/12 carries the year.
                intYearTmp = intYearTmp + (intMonthTmp + 4)/12;
                intMonthTmp = (intMonthTmp + 5)%12;
                
                if (intMonthTmp == 0)
                {
                    intMonthTmp = 12;
                }
                
                if (intMonthTmp < 10)
                {
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }
                else
                {
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }
            else if (iMonthCount == 24)
            {
                // For a count of 24 the end is one month before the start, one year later. A start
                // of 202204 gives 202303. A start of 202201 becomes 202212, and the year is not
                // advanced in that case.
                intMonthTmp = intMonthTmp - 1;
                if (intMonthTmp == 0)
                {
                    intMonthTmp = 12;
                }
                else
                {
                    intYearTmp = intYearTmp + 1;
                }
                if (intMonthTmp < 10)
                {
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }
                else
                {
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }
            else
            {
                // Any other count turns the computed month into an upper bound with no lower
                // bound.
                strEndYearMonth = strStartYearMonth;
                strStartYearMonth = "";
            }

            //2003-12起开始统计保费收入
            if (strEndYearMonth.compareTo("200312") < 0)
            {
                return "0";
            }

            String strTemp = "";
            for(int i = 0; i < iArrCenterCode.length; i++)
            {
                if(i == 0)
                {
                    strTemp = "('" + escapeSql(iArrCenterCode[i]) + "'";
                }
                else
                {
                    strTemp += ",'" + escapeSql(iArrCenterCode[i]) + "'";
                }
            }
            strTemp += ") ";
            
            // Any flag other than 1 or 2 is rejected before SQL is built.
            if(iCenterFlag.equals("1"))
            {
                strTemp = " AND CenterCode IN " + strTemp;
            }
            else if(iCenterFlag.equals("2"))
            {
                strTemp = " AND F26 IN " + strTemp;
            }
            else
            {
                throw new UserException(-98, -1167, "BLAccReportPrint.getPremiumData", "无效的centerflag:" + iCenterFlag);
            }

            strSQL = " Select Sum(SumMoney) As SumMoney From AccRawVoucher Where AccBookCode='" + escapeSql(iAccBookCode)
                   + "'" + " And AccBookType='" + escapeSql(iAccBookType) + "'" + strTemp
                   + " And F01='" + escapeSql(iRiskCode) + "'" + " And ReceiptType='R00'";
            strSQL1 = " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis Where AccBookCode='" + escapeSql(iAccBookCode)
                    + "'" + " And AccBookType='" + escapeSql(iAccBookType) + "'" + strTemp 
                    + " And F01='" + escapeSql(iRiskCode) + "'" + " And ReceiptType='R00'";

            if (! strStartYearMonth.trim().equals(""))
            {
                strSQL += " And VoucherYearMonth Between '" + escapeSql(strStartYearMonth) + "'"
                    + " And '" + escapeSql(strEndYearMonth) + "'";
      	  	  
                strSQL1 += " And VoucherYearMonth Between '" + escapeSql(strStartYearMonth) + "'"
                + " And '" + escapeSql(strEndYearMonth) + "'";
            }
            else
            {
                strSQL += " And VoucherYearMonth<='" + escapeSql(strEndYearMonth) + "'";
      	  	  
                strSQL1 += " And VoucherYearMonth<='" + escapeSql(strEndYearMonth) + "'";
            }
            
            // UNION ALL keeps both table rows even when the two sums are equal.
            strSQL += " UNION ALL " + strSQL1;
            rs = dbpool.query(strSQL);
            while(rs.next())
            {
                dbData += rs.getDouble("SumMoney");
            }

            strData = "" + Str.round(dbData, 2);
            rs.close();
        }
        catch (SQLException se)
        {
            if(logger.isDebugEnabled()) logger.debug("getPremiumData(DbPool, String[], String, String, String, String, int, String) - " + se.getMessage());
            if (rs != null) rs.close();
            throw se;
        }
        catch(Exception e)
        {
            if(logger.isDebugEnabled()) logger.debug("getPremiumData(DbPool, String[], String, String, String, String, int, String) - " + e.getMessage());
            if (rs != null) rs.close();
            throw e;
        }
        return Str.chgStrZero(strData);
    }


    /**
     * Convenience overload that opens and always closes its own DDCCDATASOURCE pool. Here strLimit
     * is the month count.
     */
    public String getPremiumData( String[] strCenterCode, 
                             String   strCenterFlag,
                             String   strAccType,
                             String   strAccCode,
                             String   strRiskCode,
                             int      strLimit,
                             String   strYearMonth ) throws Exception,SQLException, NamingException
    {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            strData = getPremiumData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strRiskCode, strLimit, strYearMonth);
        }
 		catch (SQLException se)
        {
            throw se; 
        }
        catch (UserException ue)
        {
            throw ue;
        }
        catch (Exception e)
        {
            throw e;
        }
        finally
        {
        	dbpool.close();
        }
        return strData;
    }
}
