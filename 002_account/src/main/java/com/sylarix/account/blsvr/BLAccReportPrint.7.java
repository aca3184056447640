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

public class BLAccReportPrint {
    private static final Log logger = LogFactory.getLog(BLAccReportPrint.class);

    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }


    /**
     * 获取实收保费(使用传入的数据连接)
     * 
     * @param pool
     * @param strCenterCode
     * @param strCenterFlag
     * @param strAccType
     * @param strAccCode
     * @param strRiskCode
     * @param strLimit
     * @param strYearMonth
     * @return
     * @throws SQLException,UserException,Exception
     */
    public String getRealPayData(DbPool pool, String[] strCenterCode,
    		String strCenterFlag, String strAccType, String strAccCode,
                String strRiskCode, String strLimit, String strYearMonth)
            throws SQLException, UserException, Exception {
        String strData = "";
        String strSQL = "", strSQL1 = "", strSQL2 = "", strSQL3 = "";
        String strStartYearMonth = "", strEndYearMonth = "";
        ResultSet rs = null;
		double dbData = 0.00;
		int intYear = 0, intMonth = 0, intYearTmp = 0, intMonthTmp = 0;
        try {
            //从年月中获取年份月份值
            intYearTmp = intYear = Integer.parseInt(strYearMonth.trim().substring(0, 4));
            intMonthTmp = intMonth = Integer
                    .parseInt(strYearMonth.trim().substring(4, 6));

            //起止月份计算
            if (strLimit.trim().equals("HALF")) {
                // HALF is a six-month window ending at the given month. The start month is five
                // months back, so (m + 7) % 12 with 0 mapped to 12. For example, 201303 gives a
                // start of 201210.
                intMonthTmp = (intMonth + 12 - 5) % 12;
                if (intMonthTmp == 0)
                    intMonthTmp = 12;
                //年度折算
                if (intMonth == 12) {
                    intYearTmp = intYear;
                } else {
                    // m / 6 is 1 only for months 6 to 11, which keeps the start in the same year.
                    // Months 1 to 5 roll back a year. Month 12 is handled above because 12 / 6 = 2
                    // would push the start a year ahead.
                    intYearTmp = intYear - 1 + intMonth / 6;
                }
                // The month is zero-padded so the value stays a six-character yyyyMM string. The
                // SQL compares these as strings, so 20139 would not sort correctly against 201310.
                if (intMonthTmp < 10) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                } else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                }
                // HALF ends at the month as given, not as rebuilt, so any whitespace in
                // strYearMonth is carried through here.
                strEndYearMonth = strYearMonth;
            } else if (strLimit.trim().equals("HALF1")) {
            	//当月
            	strStartYearMonth = strYearMonth;
            	strEndYearMonth = strYearMonth;
            } else if (strLimit.trim().equals("HALF2")) {
                   //前1个月
         	    intMonthTmp = (intMonth + 12 - 1) % 12;
                 // HALF2 to HALF6 each select one single month, 1 to 5 months back. For example,
                 // HALF2 on 201301 gives 201212 for both start and end.
                 if (intMonthTmp == 0)
                     intMonthTmp = 12;
             //年度折算
                 if (intMonth >= 2) {
                     intYearTmp = intYear;
                 } else {
                     intYearTmp = intYear - 1;
                 }
                 if (intMonthTmp < 10) {
                     strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                     strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                 } else {
                     strStartYearMonth = "" + intYearTmp + intMonthTmp;
                     strEndYearMonth = "" + intYearTmp + intMonthTmp;
                 }
           
            } else if (strLimit.trim().equals("HALF3")) {
                   //前2个月
          	    intMonthTmp = (intMonth + 12 - 2) % 12;
                  if (intMonthTmp == 0)
                      intMonthTmp = 12;
              //年度折算
                  if (intMonth >= 3) {
                      intYearTmp = intYear;
                  } else {
                      intYearTmp = intYear - 1;
                  }
                  if (intMonthTmp < 10) {
                      strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                      strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                  } else {
                      strStartYearMonth = "" + intYearTmp + intMonthTmp;
                      strEndYearMonth = "" + intYearTmp + intMonthTmp;
                  }
            
            } else if (strLimit.trim().equals("HALF4")) {
                   //前3个月
          	    intMonthTmp = (intMonth + 12 - 3) % 12;
                  if (intMonthTmp == 0)
                      intMonthTmp = 12;
              //年度折算
                  if (intMonth >= 4) {
                      intYearTmp = intYear;
                  } else {
                      intYearTmp = intYear - 1;
                  }
                  if (intMonthTmp < 10) {
                      strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                      strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                  } else {
                      strStartYearMonth = "" + intYearTmp + intMonthTmp;
                      strEndYearMonth = "" + intYearTmp + intMonthTmp;
                  }
            
            } else if (strLimit.trim().equals("HALF5")) {
                   //前4个月
          	    intMonthTmp = (intMonth + 12 - 4) % 12;
                  if (intMonthTmp == 0)
                      intMonthTmp = 12;
              //年度折算
                  if (intMonth >= 5) {
                      intYearTmp = intYear;
                  } else {
                      intYearTmp = intYear - 1;
                  }
                  if (intMonthTmp < 10) {
                      strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                      strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                  } else {
                      strStartYearMonth = "" + intYearTmp + intMonthTmp;
                      strEndYearMonth = "" + intYearTmp + intMonthTmp;
                  }
            
            } else if (strLimit.trim().equals("HALF6")) {
                   //前5个月
          	    intMonthTmp = (intMonth + 12 - 5) % 12;
                  if (intMonthTmp == 0)
                      intMonthTmp = 12;
              //年度折算
                  if (intMonth >= 6) {
                      intYearTmp = intYear;
                  } else {
                      intYearTmp = intYear - 1;
                  }
                  if (intMonthTmp < 10) {
                      strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                      strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                  } else {
                      strStartYearMonth = "" + intYearTmp + intMonthTmp;
                      strEndYearMonth = "" + intYearTmp + intMonthTmp;
                  }
            
            } else if (strLimit.trim().equals("ONE")) {
                //一年
                //开始月
                intMonthTmp = (intMonth + 1) % 12;
                // ONE runs from month m+1 of last year to month m+6 of last year, which is six
                // months before the given month. For example, 201303 gives 201204 to 201209.
                if (intMonthTmp == 0)
                    intMonthTmp = 12;
                // m / 12 is 1 only for December. Then (12+1)%12 = 1 and the start stays January of
                // the same year.
                intYearTmp = intYear - 1 + intMonth / 12;
                if (intMonthTmp < 10) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                } else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                }
                //结束月
                intMonthTmp = (intMonth + 12 - 6) % 12;
                if (intMonthTmp == 0)
                    intMonthTmp = 12;
                // m / 7 is 1 for months 7 to 12, where the end month (m+6)%12 wraps into the
                // current year. For example, 201307 ends at 201301.
                intYearTmp = intYear - 1 + intMonth / 7;
                if (intMonthTmp < 10) {
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                } else {
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            } else if (strLimit.trim().equals("TWO")) {
                //两年以下
                //开始月
                intMonthTmp = (intMonth + 1) % 12;
                // TWO covers the second year back. For example, 201303 gives 201104 to 201203.
                if (intMonthTmp == 0)
                    intMonthTmp = 12;
                intYearTmp = intYear - 2 + intMonth / 12;
                if (intMonthTmp < 10) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                } else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                }
                //结束月
                intMonthTmp = intMonth;
                intYearTmp = intYear - 1;
                if (intMonthTmp < 10) {
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                } else {
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            } else if (strLimit.trim().equals("MORE")) {
                //两年以上
                //开始月
                strStartYearMonth = "";
                //结束月
                intMonthTmp = intMonth;
                intYearTmp = intYear - 2;
                if (intMonthTmp < 10) {
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                } else {
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }

            //结束年月早于200312时返回0
            if (strEndYearMonth.compareTo("200312") < 0)
                return "0";

            //SQL语句生成
            String strTemp = "";
            // This builds the IN list, for example ('A','B'). Each code has its quotes doubled by
            // escapeSql, so the values stay inside their literals.
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + escapeSql(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + escapeSql(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            // Flag 1 filters on CenterCode and flag 2 filters on F26. Any other flag leaves the
            // SQL strings empty, so the query built below is not a complete statement.
            if (strCenterFlag.equals("1")) {
                strSQL = " Select Sum(SumMoney) As SumMoney From AccRawVoucher Where AccBookCode='"
                        + escapeSql(strAccCode)
                        + "'"
                        + " And AccBookType='"
                        + escapeSql(strAccType)
                        + "'"
                        + " And CenterCode In " + strTemp
                        + " And F01='" + escapeSql(strRiskCode) + "'"
                        + " And ItemCode='1122'"
                        ;
                //历史数据
                strSQL1 = " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis Where AccBookCode='"
                        + escapeSql(strAccCode)
                        + "'"
                        + " And AccBookType='"
                        + escapeSql(strAccType)
                        + "'"
                        + " And CenterCode In " + strTemp
                        + " And F01='" + escapeSql(strRiskCode) + "'"
                        + " And ItemCode='1122'"
                        ;
                //期间内保单
                strSQL2 = " Select Distinct PolicyNo1 From AccRawVoucher Where AccBookType='"
                        + escapeSql(strAccType)
                        + "'"
                        + " And CenterCode In " + strTemp
                        + " And F01='" + escapeSql(strRiskCode) + "'"
                        + " And ReceiptType='R00'"
                        ;

                //历史数据
                strSQL3 = " Select Distinct PolicyNo1 From AccRawVoucherHis Where AccBookType='"
                        + escapeSql(strAccType)
                        + "'"
                        + " And CenterCode In " + strTemp
                        + " And F01='" + escapeSql(strRiskCode) + "'"
                        + " And ReceiptType='R00'"
                        ;
            } else if (strCenterFlag.equals("2")) {
                strSQL = " Select Sum(SumMoney) As SumMoney From AccRawVoucher Where AccBookCode='"
                        + escapeSql(strAccCode)
                        + "'"
                        + " And AccBookType='"
                        + escapeSql(strAccType)
                        + "'"
                        + " And F26 In " + strTemp
                        + " And F01='" + escapeSql(strRiskCode) + "'" + " And ItemCode='1122'"
                        ;
                //历史数据
                strSQL1 = " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis Where AccBookCode='"
                        + escapeSql(strAccCode)
                        + "'"
                        + " And AccBookType='"
                        + escapeSql(strAccType)
                        + "'"
                        + " And F26 In " + strTemp
                        + " And F01='" + escapeSql(strRiskCode) + "'" + " And ItemCode='1122'"
                        ;
                //期间内保单
                strSQL2 = " Select Distinct PolicyNo1 From AccRawVoucher Where AccBookType='"
                        + escapeSql(strAccType)
                        + "'"
                        + " And F26 In " + strTemp
                        + " And F01='" + escapeSql(strRiskCode) + "'" + " And ReceiptType='R00'"
                        ;

                //历史数据
                strSQL3 = " Select Distinct PolicyNo1 From AccRawVoucherHis Where AccBookType='"
                        + escapeSql(strAccType)
                        + "'"
                        + " And F26 In " + strTemp
                        + " And F01='" + escapeSql(strRiskCode) + "'"
                        + " And ReceiptType='R00'"
                        ;
            }
            //日期部分
            //截止日期
            strSQL = strSQL + " And VoucherYearMonth<='" + escapeSql(strYearMonth.trim()) +
                     "'";
            strSQL1 = strSQL1 + " And VoucherYearMonth<='" + escapeSql(strYearMonth.trim()) +
                     "'";
            //保单起止年月
            if (!strStartYearMonth.trim().equals("")) {
                strSQL2 = strSQL2 + " And VoucherYearMonth Between '" +
                          escapeSql(strStartYearMonth)
                          + "'" + " And '" + escapeSql(strEndYearMonth) + "'";
                strSQL3 = strSQL3 + " And VoucherYearMonth Between '" +
                          escapeSql(strStartYearMonth)
                          + "'" + " And '" + escapeSql(strEndYearMonth) + "'";
            } else {
                strSQL2 = strSQL2 + " And VoucherYearMonth<='" + escapeSql(strEndYearMonth) +
                          "'";
                strSQL3 = strSQL3 + " And VoucherYearMonth<='" + escapeSql(strEndYearMonth) +
                          "'";
            }
            // Both the current and the history sums are restricted to policies found in either
            // table, because a policy may have moved to history while its money did not.
            strSQL = strSQL + " And (PolicyNo1 In (" + strSQL2 + " UNION " +
                     strSQL3 + "))";
            strSQL1 = strSQL1 + " And (PolicyNo1 In (" + strSQL2 + " UNION " +
                     strSQL3 + "))";
            // UNION ALL returns up to two rows, one per table, and the loop below adds them
            // together. A NULL sum from an empty table reads as 0 through getDouble.
            strSQL = strSQL + " Union All " + strSQL1;

            // 查询数据
            rs = pool.query(strSQL);
            while (rs.next()) {
                dbData = dbData + rs.getDouble("SumMoney");
            }
            strData = "" + Str.round(dbData, 2);
            rs.close();
        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getRealPayData(DbPool, String[], String, String, String, String, String, String) - "
                        + se.getMessage());
            }
            // The result set is closed here before rethrowing, so the caller's pool is not left
            // holding it. The pool itself belongs to the caller.
            if (rs != null) rs.close();
            throw (se);
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getRealPayData(DbPool, String[], String, String, String, String, String, String) - "
                        + e.getMessage());
            }
            if (rs != null) rs.close();
            throw (e);
        }

        return (Str.chgStrZero(strData));
    }

    /**
     * 获取实收保费(自行打开数据连接)
     * 
     * @param strCenterCode
     * @param strCenterFlag
     * @param strAccType
     * @param strAccCode
     * @param strRiskCode
     * @param strLimit
     * @param strYearMonth
     * @return
     * @throws Exception
     */
    public String getRealPayData(String[] strCenterCode,
    		String strCenterFlag, String strAccType, String strAccCode,
            String strRiskCode, String strLimit, String strYearMonth)
            throws Exception, SQLException, NamingException {
        String strData = "";

        // 数据连接
        DbPool pool = new DbPool();
        // This overload owns its connection. It opens the configured data source and always closes
        // it in finally, even on failure.
        pool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getRealPayData(pool, strCenterCode, strCenterFlag, strAccType,
        			strAccCode, strRiskCode, strLimit, strYearMonth);
        } catch (SQLException se) {
            throw (se);
        } catch (UserException ue) {
            throw (ue);
        } catch (Exception e) {
            throw (e);
        } finally {
            pool.close();
        }

        return strData;
    }

    /**
     * 获取保费收入(使用传入的数据连接)
     * 
     * @param pool
     * @param iArrCenterCode
     * @param iCenterFlag
     * @param iAccBookType
     * @param iAccBookCode
     * @param iRiskCode
     * @param iMonthCount
     * @param iYearMonth
     * @return
     * @throws SQLException,UserException,Exception
     */
    public String getPremiumData(DbPool pool, String[] iArrCenterCode,
                String iCenterFlag,
                String iAccBookType, String iAccBookCode, String iRiskCode,
                int iMonthCount, String iYearMonth)
            throws SQLException, UserException, Exception {

    	String strData = "";
        String strSQL = "", strSQL1 = "";
        String strStartYearMonth = "", strEndYearMonth = "";
        ResultSet rs = null;
		double dbData = 0.00;
		int intYear = 0, intMonth = 0, intYearTmp = 0, intMonthTmp = 0;
		
		try {
            //从年月中获取年份月份值
            intYearTmp = intYear = Integer.parseInt(iYearMonth.trim().
                    substring(0, 4));
            intMonthTmp = intMonth = Integer.parseInt(iYearMonth.trim().
                    substring(4, 6));

            //开始月份计算
            intMonthTmp = (intMonth + 12 - (iMonthCount % 12 - 1)) % 12;

            //月份不能为0
            if (intMonthTmp == 0) intMonthTmp = 12;

            //年度计算
            if (intMonth >= iMonthCount % 12) {
                intYearTmp = intYear - iMonthCount / 12;
            } else {
                intYearTmp = intYear - (iMonthCount / 12 + 1);
            }

            //赋值开始月
            if (intMonthTmp < 10) {
                strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
            } else {
                strStartYearMonth = "" + intYearTmp + intMonthTmp;
            }

            //计算结束月
            if (iMonthCount <= 6) {
                strEndYearMonth = strStartYearMonth;
            } else if (iMonthCount == 12) {
                // For 12 months, the end is five months after the start, with the year rolling
                // forward when start+5 passes December. For example, start 201204 gives end
                // 201209, the same window as ONE.
                intYearTmp = intYearTmp + (intMonthTmp + 4) / 12;
                intMonthTmp = (intMonthTmp + 5) % 12;
                if (intMonthTmp == 0) intMonthTmp = 12;
                if (intMonthTmp < 10) {
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                } else {
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            } else if (iMonthCount == 24) {
                // For 24 months, the end is the month before the start, one year later. For
                // example, start 201104 gives end 201203. A January start wraps to December of the
                // same year, for example 201101 to 201112.
                intMonthTmp = intMonthTmp - 1;
                if (intMonthTmp == 0) {
                    intMonthTmp = 12;
                } else {
                    intYearTmp = intYearTmp + 1;
                }
                if (intMonthTmp < 10) {
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                } else {
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            } else {
                // Any other count, such as 36, becomes an open-ended "up to start month" filter
                // with no lower bound.
                strEndYearMonth = strStartYearMonth;
                strStartYearMonth = "";
            }
            //结束年月早于200312时返回0
            if (strEndYearMonth.compareTo("200312") < 0) return "0";

            //SQL语句生成
            String strTemp = "";
            for (int i = 0; i < iArrCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + escapeSql(iArrCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + escapeSql(iArrCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            // Unlike getRealPayData, an unknown flag here raises a UserException instead of
            // producing broken SQL.
            if (iCenterFlag.equals("1")) {
                strTemp = " AND CenterCode IN " + strTemp;
            } else if (iCenterFlag.equals("2")) {
                strTemp = " AND F26 IN " + strTemp;
            } else  {
                //程序性故障
            	throw new UserException(-98,-1167,"BLAccReportPrint.getPremiumData","无效的centerflag:"+iCenterFlag);
            }

            //当前数据
            strSQL = " Select Sum(SumMoney) As SumMoney From AccRawVoucher Where AccBookCode='"
                    + escapeSql(iAccBookCode) + "'"
                    + " And AccBookType='" + escapeSql(iAccBookType) + "'"
                    + strTemp
                    + " And F01='" + escapeSql(iRiskCode) + "'"
                    + " And ReceiptType='R00'"
            ;
            //历史数据
            strSQL1 = " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis Where AccBookCode='"
            		+ escapeSql(iAccBookCode) + "'"
            		+ " And AccBookType='" + escapeSql(iAccBookType) + "'"
            		+ strTemp
            		+ " And F01='" + escapeSql(iRiskCode) + "'"
            		+ " And ReceiptType='R00'";

            //起止年月
            if (!strStartYearMonth.trim().equals("")) {
                strSQL += " And VoucherYearMonth Between '" +
                          strStartYearMonth
                          + "'" + " And '" + strEndYearMonth + "'";
                strSQL1 += " And VoucherYearMonth Between '" +
			            strStartYearMonth
			            + "'" + " And '" + strEndYearMonth + "'";
            } else {
                strSQL += " And VoucherYearMonth<='" + strEndYearMonth +
                          "'";
                strSQL1 += " And VoucherYearMonth<='" + strEndYearMonth +
                "'";
            }

            // The same policy filter is not applied here. This sums all R00 receipts in the window
            // from both the current and history tables.
            strSQL += " UNION ALL " + strSQL1;

            // 查询数据
            rs = pool.query(strSQL);
            while (rs.next()) {
                dbData = dbData + rs.getDouble("SumMoney");
            }
            strData = "" + Str.round(dbData, 2);
            rs.close();
        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getPremiumData(DbPool, String[], String, String, String, String, int, String) - "
                        + se.getMessage());
            }
            if (rs != null) rs.close();
            throw (se);
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getPremiumData(DbPool, String[], String, String, String, String, int, String) - "
                        + e.getMessage());
            }
            if (rs != null) rs.close();
            throw (e);
        }
        return (Str.chgStrZero(strData));
    }

    /**
     * 获取保费收入(自行打开数据连接)
     * 
     * @param iArrCenterCode
     * @param iCenterFlag
     * @param iAccBookType
     * @param iAccBookCode
     * @param iRiskCode
     * @param iMonthCount
     * @param iYearMonth
     * @return
     * @throws Exception
     */
    public String getPremiumData(String[] iArrCenterCode, String iCenterFlag,
                                 String iAccBookType, String iAccBookCode,
                                 String iRiskCode, int iMonthCount,
                                 String iYearMonth)
            throws Exception, SQLException, NamingException {
        String strData = "";

        // 数据连接
        DbPool pool = new DbPool();
        // This overload opens and closes its own connection around the pooled overload. The
        // finally block ensures it is closed on every path.
        pool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getPremiumData(pool, iArrCenterCode, iCenterFlag,
                                     iAccBookType, iAccBookCode, iRiskCode,
                                     iMonthCount, iYearMonth);
        } catch (SQLException se) {
            throw (se);
        } catch (UserException ue) {
            throw (ue);
        } catch (Exception e) {
            throw (e);
        } finally {
            pool.close();
        }
        return strData;
    }
}
