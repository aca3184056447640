package com.sylarix.account.blsvr;

import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.NamingException;

public class BLAccReportPrintAH {

    /**
     * Doubles single quotes so a value can sit inside a SQL string literal. A null value is
     * returned unchanged.
     */
    private static String quoteLiteral( String value ) {
        if ( value == null ) {
            return value;
        }
        return value.replace( "'", "''" );
    }

    /**
     * Sums the R00 voucher amounts of one class for the given centers, over the window that
     * strLimit selects relative to strYearMonth. strYearMonth must start with a six-digit yyyyMM.
     * The caller owns dbpool, and this method neither opens nor closes it.
     */
    public String getClassPremiumData( DbPool dbpool, 
        String[] strCenterCode, String strCenterFlag, 
        String strAccType, String strAccCode, String strClassCode, 
        String strLimit, 
        String strYearMonth ) throws SQLException, UserException, Exception {
        String strData = "";
        String strSQL = "";
        String strSQL1 = "";
        
        String strStartYearMonth="";
        String strEndYearMonth="";
        
        ResultSet rs = null;

        double dbData = 0d;
        int intYear=0;
        int intMonth=0;
        int intYearTmp=0;
        int intMonthTmp=0;
        
        // 计算起始年份和起始月份及结束年份和结束月份
        try {
            // Non-digit or short input throws here, and the catch below rethrows it.
            intYear = Integer.parseInt ( strYearMonth.trim().substring(0,4) );
            intMonth = Integer.parseInt ( strYearMonth.trim().substring(4,6) );
            intYearTmp = intYear;
            intMonthTmp = intMonth;
            // 算保费收入
            if ( strLimit.trim().equals("HALF" )) {
                // 最近6个月（含当月）
                intMonthTmp = (intMonth+12-5) % 12;
                if ( intMonthTmp == 0 ) {
                    intMonthTmp = 12;
                }
                if ( intMonth == 12 ) {
                    intYearTmp = intYear;
                } else {
                    // intMonth/6 is 1 for June through November, so the start stays in the current
                    // year only when going back five months does not cross January. For 202403 the
                    // start is month 10 of 2023, so HALF covers 202310 to 202403.
                    intYearTmp = intYear-1+intMonth/6;
                }
                if ( intMonthTmp < 10 ) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                } else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                }
                
                strEndYearMonth = strYearMonth;
            } else if ( strLimit.trim().equals("HALF1" ) ) {
                // 半年内的单个月份：当月
                strStartYearMonth = strYearMonth;
                strEndYearMonth = strYearMonth;
            } else if ( strLimit.trim().equals("HALF2" ) ) {
                // 半年内的单个月份：前推1个月
                intMonthTmp = (intMonth+12-1) % 12;
                if ( intMonthTmp == 0 ) {
                    intMonthTmp = 12;
                }
                if ( intMonth >= 2 ) {
                    intYearTmp = intYear;
                } else {
                    intYearTmp = intYear-1;
                }
                if ( intMonthTmp < 10 ) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                    strEndYearMonth = strStartYearMonth;
                } else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                    strEndYearMonth = strStartYearMonth;
                }
            } else if ( strLimit.trim().equals("HALF3" ) ) {
                // 半年内的单个月份：前推2个月
                intMonthTmp = (intMonth+12-2) % 12;
                if ( intMonthTmp == 0 ) {
                    intMonthTmp = 12;
                }
                if ( intMonth >= 3 ) {
                    intYearTmp = intYear;
                } else {
                    intYearTmp = intYear-1;
                }
                if ( intMonthTmp < 10 ) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                    strEndYearMonth = strStartYearMonth;
                } else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                    strEndYearMonth = strStartYearMonth;
                }
            } else if ( strLimit.trim().equals("HALF4" ) ) {
                // 半年内的单个月份：前推3个月
                intMonthTmp = (intMonth+12-3) % 12;
                if ( intMonthTmp == 0 ) {
                    intMonthTmp = 12;
                }
                if ( intMonth >= 4 ) {
                    intYearTmp = intYear;
                } else {
                    intYearTmp = intYear-1;
                }
                if ( intMonthTmp < 10 ) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                    strEndYearMonth = strStartYearMonth;
                } else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                    strEndYearMonth = strStartYearMonth;
                }
            } else if ( strLimit.trim().equals("HALF5" ) ) {
                // 半年内的单个月份：前推4个月
                intMonthTmp = (intMonth+12-4) % 12;
                if ( intMonthTmp == 0 ) {
                    intMonthTmp = 12;
                }
                if ( intMonth >= 5 ) {
                    intYearTmp = intYear;
                } else {
                    intYearTmp = intYear-1;
                }
                if ( intMonthTmp < 10 ) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                    strEndYearMonth = strStartYearMonth;
                } else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                    strEndYearMonth = strStartYearMonth;
                }
            } else if ( strLimit.trim().equals("HALF6" ) ) {
                // 半年内的单个月份：前推5个月
                intMonthTmp = (intMonth+12-5) % 12;
                if ( intMonthTmp == 0 ) {
                    intMonthTmp = 12;
                }
                if ( intMonth >= 6 ) {
                    intYearTmp = intYear;
                } else {
                    intYearTmp = intYear-1;
                }
                if ( intMonthTmp < 10 ) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                    strEndYearMonth = strStartYearMonth;
                } else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                    strEndYearMonth = strStartYearMonth;
                }
            } else if ( strLimit.trim().equals("ONE" ) ) {
                // 前推11个月至前推6个月
                intMonthTmp = (intMonth+1) % 12;
                if ( intMonthTmp == 0 ) {
                    intMonthTmp = 12;
                }
                // The year only stays current for December, because intMonth/12 is 1 just then.
                // For 202403 the start is month (3+1)%12=4 of 2023, giving 202304.
                intYearTmp = intYear-1+intMonth/12;
                if ( intMonthTmp < 10 ) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                } else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                }

                intMonthTmp = (intMonth+12-6) % 12;
                if ( intMonthTmp == 0 ) {
                    intMonthTmp = 12;
                }
                // intMonth/7 is 1 for July through December, so the end year stays current only
                // when going back six months does not cross January. For 202403 the end is month 9
                // of 2023, giving 202309, so ONE covers 202304 to 202309.
                intYearTmp = intYear-1+intMonth/7;
                if ( intMonthTmp < 10 ) {
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                } else {
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            } else if ( strLimit.trim().equals("TWO" ) ) {
                // 前推23个月至前推12个月
                intMonthTmp = (intMonth+1) % 12;
                if ( intMonthTmp == 0 ) {
                    intMonthTmp = 12;
                }
                // For 202403 TWO covers 202204 to 202303, the twelve months before the ONE range.
                intYearTmp = intYear-2+intMonth/12;
                if ( intMonthTmp < 10 ) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                } else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                }

                intMonthTmp = intMonth;
                intYearTmp = intYear-1;
                if ( intMonthTmp < 10 ) {
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                } else {
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            } else if ( strLimit.trim().equals("MORE" ) ) {
                // 前推24个月及以前的所有的保费收入
                strStartYearMonth = "";
                intMonthTmp = intMonth;
                intYearTmp = intYear-2;
                if ( intMonthTmp < 10 ) {
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                } else {
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }
            
            // This plain string comparison only orders months correctly because every value is six
            // digits, yyyyMM. A strLimit matching none of the branches leaves the end empty, so it
            // also returns "0" without querying.
            if ( strEndYearMonth.compareTo("200312") < 0 ) {
                // 如果结束年月小于200312则返回0
                return "0";
            }
            
            String strTemp = "";
            // Builds the IN list, quoting each center code the same way as the other literals.
            for ( int i=0;i<strCenterCode.length;i++ ) {
                if ( i == 0 ) {
                    strTemp = "('" + quoteLiteral( strCenterCode[i] ) + "'";
                } else {
                    strTemp = strTemp + ",'" + quoteLiteral( strCenterCode[i] ) + "'";
                }
            }
            strTemp = strTemp + ") ";
            // Flag "1" matches CenterCode and flag "2" matches F26. Any other flag is rejected
            // before a query is built.
            if ( strCenterFlag.equals("1") ) {
                strSQL = " Select Sum(SumMoney) As SumMoney From AccRawVoucher "
                    + "Where AccBookCode='" + quoteLiteral( strAccCode ) + "'"
                    + " And AccBookType='" + quoteLiteral( strAccType ) + "'"
                    + " And CenterCode In " + strTemp
                    + " And F01='" + quoteLiteral( strClassCode ) + "'"
                    + " And ReceiptType='R00'";
                
                strSQL1 = " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis "
                    + "Where AccBookCode='" + quoteLiteral( strAccCode ) + "'"
                    + " And AccBookType='" + quoteLiteral( strAccType ) + "'"
                    + " And CenterCode In " + strTemp
                    + " And F01='" + quoteLiteral( strClassCode ) + "'"
                    + " And ReceiptType='R00'";
            } else if ( strCenterFlag.equals("2") ) {
                strSQL = " Select Sum(SumMoney) As SumMoney From AccRawVoucher "
                    + "Where AccBookCode='" + quoteLiteral( strAccCode ) + "'"
                    + " And AccBookType='" + quoteLiteral( strAccType ) + "'"
                    + " And F26 In " + strTemp
                    + " And F01='" + quoteLiteral( strClassCode ) + "'"
                    + " And ReceiptType='R00'";
                
                strSQL1 = " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis "
                    + "Where AccBookCode='" + quoteLiteral( strAccCode ) + "'"
                    + " And AccBookType='" + quoteLiteral( strAccType ) + "'"
                    + " And F26 In " + strTemp
                    + " And F01='" + quoteLiteral( strClassCode ) + "'"
                    + " And ReceiptType='R00'";
            } else {
                throw new UserException( -98, -1167, "", "无效的centerflag" );
            }
            if ( !strStartYearMonth.trim().equals("") ) {
                strSQL = strSQL + " And VoucherYearMonth Between '" + quoteLiteral( strStartYearMonth ) + "'"
                    + " And '" + quoteLiteral( strEndYearMonth ) + "'";
                
                strSQL1 = strSQL1 + " And VoucherYearMonth Between '" + quoteLiteral( strStartYearMonth ) + "'"
                    + " And '" + quoteLiteral( strEndYearMonth ) + "'";
            } else {
                strSQL = strSQL + " And VoucherYearMonth<='" + quoteLiteral( strEndYearMonth ) + "'";
                
                strSQL1 = strSQL1 + " And VoucherYearMonth<='" + quoteLiteral( strEndYearMonth ) + "'";
            }
            
            // The current and history tables are each summed on their own. The loop below adds up
            // the rows of the combined result.
            strSQL = strSQL + " Union " + strSQL1;
            
            rs = dbpool.query( strSQL );
            while ( rs.next() ) {
                dbData = dbData + rs.getDouble("SumMoney");
            }
            // The total is rounded to two decimals. If no row matched, the result is 0.
            strData = "" + Str.round ( dbData, 2 );
            
            rs.close();
        } catch ( SQLException se ) {
            System.out.println(se.getMessage());
            // Closes the result set if the query got that far, then rethrows so the caller sees
            // the original error.
            if ( rs != null ) {
                rs.close();
            }
            throw se;
        } catch ( Exception e ) {
            System.out.println(e.getMessage());
            if ( rs != null ) {
                rs.close();
            }
            throw e;
        }
        return Str.chgStrZero( strData );
    }
    
    // 获取某会计帐套下，在某个机构范围内(机构或录入机构)，某险种在上X个月的保费收入数
    public String getClassPremiumData( 
        String[] strCenterCode, String strCenterFlag, 
        String strAccType, String strAccCode, String strClassCode, 
        String strLimit, 
        String strYearMonth ) throws Exception, SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        
        dbpool.open ( SysConst.getProperty("DDCCDATASOURCE") );
        try {
            strData = this.getClassPremiumData ( 
                dbpool, 
                strCenterCode, strCenterFlag, 
                strAccType, strAccCode, strClassCode, 
                strLimit, 
                strYearMonth );
            dbpool.close();
        } catch ( SQLException se ) {
            dbpool.close();
            System.out.println(se.getMessage());
            throw se;
        } catch ( UserException ue ) {
            dbpool.close();
            System.out.println(ue.getErrorMessage());
            throw ue;
        } catch ( Exception e ) {
            dbpool.close();
            System.out.println(e.getMessage());
            throw e;
        }
        return strData;
    }
}
