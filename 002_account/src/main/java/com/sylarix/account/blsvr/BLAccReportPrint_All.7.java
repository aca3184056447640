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

    private static final Log logger = LogFactory
            .getLog(BLAccReportPrint_All.class);

    /**
     * 获得实收保费数据
     * @param dbpool DbPool
     * @param strCenterCode String[] 中心代码
     * @param strCenterFlag String 是否为银代保费,1=否,2=是
     * @param strAccType String 账簿类型
     * @param strAccCode String 账簿名称
     * @param strRiskCode String 险种代码
     * @param strLimit String 账龄级别
     * @param strYearMonth String 年月
     * @return String 返回实收保费信息（单位：元）
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getRealPayData(DbPool dbpool, String[] strCenterCode,
                                 String strCenterFlag, String strAccType, String strAccCode,
                                 String strRiskCode, String strLimit, String strYearMonth) throws
            SQLException, UserException, Exception {
        String strData = "";
        String strSQL = "";
        String strSQL1 = "";
        String strSQL2 = "";
        String strSQL3 = "";
        String strStartYearMonth = "";
        String strEndYearMonth = "";
        ResultSet rs = null;
        double dbData = 0d;
        int intYear = 0;
        int intMonth = 0;
        int intYearTmp = 0;
        int intMonthTmp = 0;
        try {
            //分析账龄，年月字符串
            intYear = Integer.parseInt(strYearMonth.trim().substring(0, 4)); //年
            intMonth = Integer.parseInt(strYearMonth.trim().substring(4, 6)); //月
            intYearTmp = intYear;
            intMonthTmp = intMonth;
            if (strLimit.trim().equals("HALF")) { //半年以下
                intMonthTmp = (intMonth + 12 - 5) % 12;
                if (intMonthTmp == 0) {
                    intMonthTmp = 12;
                };
                //向前取5个月
                if (intMonth == 12) {
                    intYearTmp = intYear;
                }
                else {
                    intYearTmp = intYear - 1 + intMonth / 6;
                }
                if (intMonthTmp < 10) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }
                else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                }
                strEndYearMonth = strYearMonth;
            }
            else if (strLimit.trim().equals("HALF1")) { //1月以内
                strStartYearMonth = strYearMonth;
                strEndYearMonth = strYearMonth;
            }
            else if (strLimit.trim().equals("HALF2")) { //1-2月
                //开始年月
                intMonthTmp = (intMonth + 12 - 1) % 12;
                if (intMonthTmp == 0) {
                    intMonthTmp = 12;
                };
                if (intMonth >= 2) {
                    intYearTmp = intYear;
                }
                else {
                    intYearTmp = intYear - 1;
                }
                if (intMonthTmp < 10) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }
                else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }
            else if (strLimit.trim().equals("HALF3")) { //2-3月
                //开始年月
                intMonthTmp = (intMonth + 12 - 2) % 12;
                if (intMonthTmp == 0) {
                    intMonthTmp = 12;
                };
                if (intMonth >= 3) {
                    intYearTmp = intYear;
                }
                else {
                    intYearTmp = intYear - 1;
                }
                if (intMonthTmp < 10) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }
                else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }
            else if (strLimit.trim().equals("HALF4")) { //3-4月
                //开始年月
                intMonthTmp = (intMonth + 12 - 3) % 12;
                if (intMonthTmp == 0) {
                    intMonthTmp = 12;
                };
                if (intMonth >= 4) {
                    intYearTmp = intYear;
                }
                else {
                    intYearTmp = intYear - 1;
                }
                if (intMonthTmp < 10) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }
                else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }
            else if (strLimit.trim().equals("HALF5")) { //4-5月
                //开始年月
                intMonthTmp = (intMonth + 12 - 4) % 12;
                if (intMonthTmp == 0) {
                    intMonthTmp = 12;
                };
                if (intMonth >= 5) {
                    intYearTmp = intYear;
                }
                else {
                    intYearTmp = intYear - 1;
                }
                if (intMonthTmp < 10) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }
                else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }
            else if (strLimit.trim().equals("HALF6")) { //5-6月
                //开始年月
                intMonthTmp = (intMonth + 12 - 5) % 12;
                if (intMonthTmp == 0) {
                    intMonthTmp = 12;
                };
                if (intMonth >= 6) {
                    intYearTmp = intYear;
                }
                else {
                    intYearTmp = intYear - 1;
                }
                if (intMonthTmp < 10) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }
                else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }
            else if (strLimit.trim().equals("ONE")) { //六个月以上，一年以下
                //开始年月
                intMonthTmp = (intMonth + 1) % 12;
                if (intMonthTmp == 0) {
                    intMonthTmp = 12;
                };
                intYearTmp = intYear - 1 + intMonth / 12;
                if (intMonthTmp < 10) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }
                else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                }
                //结束年月
                intMonthTmp = (intMonth + 12 - 6) % 12;
                if (intMonthTmp == 0) {
                    intMonthTmp = 12;
                };
                intYearTmp = intYear - 1 + intMonth / 7;
                if (intMonthTmp < 10) {
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }
                else {
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }
            else if (strLimit.trim().equals("TWO")) { //一年以上，两年以下
                //开始年月
                intMonthTmp = (intMonth + 1) % 12;
                if (intMonthTmp == 0) {
                    intMonthTmp = 12;
                };
                intYearTmp = intYear - 2 + intMonth / 12;
                if (intMonthTmp < 10) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }
                else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                }
                //结束年月
                intMonthTmp = intMonth;
                intYearTmp = intYear - 1;

                if (intMonthTmp < 10) {
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }
                else {
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }
            else if (strLimit.trim().equals("MORE")) { //两年以上
                //开始年月
                strStartYearMonth = "";
                //结束年月
                intMonthTmp = intMonth;
                intYearTmp = intYear - 2;
                if (intMonthTmp < 10) {
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }
                else {
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }

            //凭证生成年月不能小于2003年12月
            if (strEndYearMonth.compareTo("200312") < 0) {
                return "0";
            }

            //生成数据库查询字符串
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "(\'" + strCenterCode[i] + "\'";
                }
                else {
                    strTemp += ",\'" + strCenterCode[i] + "\'";
                }
            }
            strTemp += ") ";
            //获取实收保费
            if (strCenterFlag.equals("1")) {
                strSQL = " Select Sum(SumMoney) As SumMoney"
                        + " From AccRawVoucher"
                        + " Where AccBookCode=\'" + strAccCode + "\'"
                        + " And AccBookType=\'" + strAccType + "\'"
                        + " And CenterCode In " + strTemp
                        + " And F01=\'" + strRiskCode + "\'"
                        + " And ItemCode=\'1122\'";
                strSQL1 = " Select Sum(SumMoney) As SumMoney"
                        + " From AccRawVoucherHis"
                        + " Where AccBookCode=\'" + strAccCode + "\'"
                        + " And AccBookType=\'" + strAccType + "\'"
                        + " And CenterCode In " + strTemp
                        + " And F01=\'" + strRiskCode + "\'"
                        + " And ItemCode=\'1122\'";
                strSQL2 = " Select Distinct PolicyNo1 From AccRawVoucher Where AccBookType=\'" +
                          strAccType + "\'" +
                          " And CenterCode In " + strTemp +
                          " And F01=\'" + strRiskCode + "\'" +
                          " And ReceiptType=\'R00\'";
                strSQL3 = " Select Distinct PolicyNo1 From AccRawVoucherHis Where AccBookType=\'" + strAccType + "\'" +
                          " And CenterCode In " + strTemp +
                          " And F01=\'" + strRiskCode + "\'" +
                          " And ReceiptType=\'R00\'";
            }
            else if (strCenterFlag.equals("2")) {
                //银代保费
                strSQL =
                        " Select Sum(SumMoney) As SumMoney From AccRawVoucher Where AccBookCode=\'" + strAccCode + "\'" +
                        " And AccBookType=\'" + strAccType + "\'" +
                        " And F26 In " + strTemp +
                        " And F01=\'" + strRiskCode + "\'" + " And ItemCode=\'1122\'";
                strSQL1 =
                        " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis Where AccBookCode=\'" +
                        strAccCode + "\'" +
                        " And AccBookType=\'" + strAccType + "\'" +
                        " And F26 In " + strTemp +
                        " And F01=\'" + strRiskCode +
                        "\'" + " And ItemCode=\'1122\'";
                strSQL2 = " Select Distinct PolicyNo1 From AccRawVoucher Where AccBookType=\'" +
                          strAccType + "\'" + " And F26 In " + strTemp + " And F01=\'" +
                          strRiskCode + "\'" + " And ReceiptType=\'R00\'";
                strSQL3 = " Select Distinct PolicyNo1 From AccRawVoucherHis Where AccBookType=\'" + strAccType + "\'" + " And F26 In " + strTemp + " And F01=\'" + strRiskCode + "\'" + " And ReceiptType=\'R00\'";
            }
            strSQL += " And VoucherYearMonth<=\'" + strYearMonth.trim() + "\'";
            strSQL1 += " And VoucherYearMonth<=\'" + strYearMonth.trim() + "\'";
            //确定保单号的年月
            if (!strStartYearMonth.trim().equals("")) {
                strSQL2 += " And VoucherYearMonth Between '" + strStartYearMonth +
                        "'" +
                        " And '" + strEndYearMonth + "'";
                strSQL3 += " And VoucherYearMonth Between '" + strStartYearMonth + "'" +
                        " And '" + strEndYearMonth + "'";
            }
            else {
                strSQL2 += " And VoucherYearMonth<=\'" + strEndYearMonth + "\'";
                strSQL3 += " And VoucherYearMonth<=\'" + strEndYearMonth + "\'";
            }
            strSQL += " And (PolicyNo1 In (" + strSQL2 + " UNION " + strSQL3 +
                      "))";
            strSQL1 += " And (PolicyNo1 In (" + strSQL2 + " UNION " + strSQL3 +
                       "))";
            strSQL += " Union " + strSQL1;


            rs = dbpool.query(strSQL);
            while (rs.next()) {
                dbData += rs.getDouble("SumMoney");
            }
            //实收保费结果（元）
            strData = "" + Str.round(dbData, 2);
            rs.close();
        }
        catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getRealPayData(DbPool, String[], String, String, String, String, String, String) - " + //$NON-NLS-1$
                             se.getMessage());
            }
            if (rs != null) {
                rs.close();
            }
            throw se;
        }
        catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getRealPayData(DbPool, String[], String, String, String, String, String, String) - " + //$NON-NLS-1$
                             e.getMessage());
            }
            if (rs != null) {
                rs.close();
            }
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 获得实收保费数据
     * @param strCenterCode String[] 中心代码
     * @param strCenterFlag String 是否为银代保费,1=否,2=是
     * @param strAccType String 账簿类型
     * @param strAccCode String 账簿名称
     * @param strRiskCode String 险种代码
     * @param strLimit String 账龄级别
     * @param strYearMonth String 年月
     * @throws Exception
     * @throws SQLException
     * @throws NamingException
     * @return String 返回实收保费信息（单位：元）
     */
    public String getRealPayData(String[] strCenterCode, String strCenterFlag,
                                 String strAccType, String strAccCode,
                                 String strRiskCode, String strLimit,
                                 String strYearMonth) throws Exception,
            SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getRealPayData(dbpool, strCenterCode, strCenterFlag,
                                     strAccType, strAccCode, strRiskCode,
                                     strLimit, strYearMonth);
        }
        catch (SQLException se) {
            throw se;
        }
        catch (UserException ue) {
            throw ue;
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            dbpool.close();
        }
        return strData;
    }

    /**
     * 获得三期保费
     * @param dbpool DbPool
     * @param iArrCenterCode String[] 中心代码字符串数组
     * @param iCenterFlag String 是否为银代保费,1=否,2=是
     * @param iAccBookType String 账簿类型
     * @param iAccBookCode String 账簿名称
     * @param iRiskCode String 险种代码
     * @param iMonthCount int 起始月数
     * @param iYearMonth String 住处生成年月
     * @return String 三期保费（单位：元）
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getPremiumData(DbPool dbpool, String[] iArrCenterCode,
                                 String iCenterFlag, String iAccBookType,
                                 String iAccBookCode, String iRiskCode,
                                 int iMonthCount, String iYearMonth) throws
            SQLException, UserException, Exception {
        String strData = "";
        String strSQL = "";
        String strSQL1 = "";
        String strStartYearMonth = "";
        String strEndYearMonth = "";
        ResultSet rs = null;
        double dbData = 0d;
        int intYear = 0;
        int intMonth = 0;
        int intYearTmp = 0;
        int intMonthTmp = 0;
        try {
            //确定三期保费的月份范围
            intYear = Integer.parseInt(iYearMonth.trim().substring(0, 4)); //年
            intMonth = Integer.parseInt(iYearMonth.trim().substring(4, 6)); //月
            intYearTmp = intYear;
            intMonthTmp = intMonth;

            //年月计算特殊
            intMonthTmp = (intMonth + 12 - (iMonthCount % 12 - 1)) % 12; //月份
            if (intMonthTmp == 0) {
                intMonthTmp = 12;
            };
            if (intMonth >= iMonthCount % 12) {
                intYearTmp = intYear - iMonthCount / 12;
            }
            else {
                intYearTmp = intYear - (iMonthCount / 12 + 1);
            }
            if (intMonthTmp < 10) {
                strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
            }
            else {
                strStartYearMonth = "" + intYearTmp + intMonthTmp;
            }
            if (iMonthCount <= 6) { //三期保费
                strEndYearMonth = strStartYearMonth;
            }
            else if (iMonthCount == 12) { //一年
                intYearTmp = intYearTmp + (intMonthTmp + 4) / 12;
                intMonthTmp = (intMonthTmp + 5) % 12;
                if (intMonthTmp == 0) {
                    intMonthTmp = 12;
                };
                if (intMonthTmp < 10) {
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }
                else {
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }
            else if (iMonthCount == 24) { //两年
                intMonthTmp = intMonthTmp - 1; //月份
                if (intMonthTmp == 0) {
                    intMonthTmp = 12;
                }
                else {
                    intYearTmp = intYearTmp + 1;
                }
                if (intMonthTmp < 10) {
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }
                else {
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }
            else { //其他
                strEndYearMonth = strStartYearMonth;
                strStartYearMonth = "";
            }

            //凭证生成年月不能小于2003年12月
            if (strEndYearMonth.compareTo("200312") < 0) {
                return "0";
            }

            //生成数据库查询字符串
            String strTemp = "";
            for (int i = 0; i < iArrCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "(\'" + iArrCenterCode[i] + "\'";
                }
                else {
                    strTemp += ",\'" + iArrCenterCode[i] + "\'";
                }
            }
            strTemp += ") ";

            if (iCenterFlag.equals("1")) {
                strTemp = " AND CenterCode IN " + strTemp;
            }
            else if (iCenterFlag.equals("2")) {
                strTemp = " AND F26 IN " + strTemp;
            }
            else {
                throw new UserException( -98, -1167,
                                        "BLAccReportPrint.getPremiumData",
                                        "无效的centerflag:" + iCenterFlag);
            }
            //取得三期保费
            strSQL = " Select Sum(SumMoney) As SumMoney"
                     + " From AccRawVoucher"
                     + " Where AccBookCode=\'" + iAccBookCode + "\'"
                     + " And AccBookType=\'" + iAccBookType + "\'"
                     + strTemp
                     + " And F01=\'" + iRiskCode + "\'"
                     + " And ReceiptType=\'R00\'";
            strSQL1 = " Select Sum(SumMoney) As SumMoney"
                      + " From AccRawVoucherHis"
                      + " Where AccBookCode=\'" + iAccBookCode + "\'"
                      + " And AccBookType=\'" + iAccBookType + "\'"
                      + strTemp
                      + " And F01=\'" + iRiskCode + "\'"
                      + " And ReceiptType=\'R00\'";

            if (!strStartYearMonth.trim().equals("")) {
                strSQL += " And VoucherYearMonth Between '" + strStartYearMonth +
                        "'" +
                        " And '" + strEndYearMonth + "'";
                strSQL1 += " And VoucherYearMonth Between '" + strStartYearMonth +
                        "'" +
                        " And '" + strEndYearMonth + "'";
            }
            else {
                strSQL += " And VoucherYearMonth<=\'" + strEndYearMonth + "\'";
                strSQL1 += " And VoucherYearMonth<=\'" + strEndYearMonth + "\'";
            }

            strSQL += " UNION ALL " + strSQL1;

            rs = dbpool.query(strSQL);
            while (rs.next()) {
                dbData += rs.getDouble("SumMoney");
            }
            //三期保费金额（元）
            strData = "" + Str.round(dbData, 2);
            rs.close();
        }
        catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getPremiumData(DbPool, String[], String, String, String, String, int, String) - " + //$NON-NLS-1$
                             se.getMessage());
            }
            if (rs != null) {
                rs.close();
            }
            throw se;
        }
        catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getPremiumData(DbPool, String[], String, String, String, String, int, String) - " + //$NON-NLS-1$
                             e.getMessage());
            }
            if (rs != null) {
                rs.close();
            }
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 获得三期保费
     * @param strCenterCode String[] 中心代码字符串数组
     * @param strCenterFlag String 是否为银代保费,1=否,2=是
     * @param strAccType String 账簿类型
     * @param strAccCode String 账簿名称
     * @param strRiskCode String 险种代码
     * @param strLimit int 起始月数
     * @param strYearMonth String 住处生成年月
     * @throws Exception
     * @throws SQLException
     * @throws NamingException
     * @return String 三期保费（单位：元）
     */
    public String getPremiumData(String[] strCenterCode, String strCenterFlag,
                                 String strAccType, String strAccCode,
                                 String strRiskCode, int strLimit,
                                 String strYearMonth) throws Exception,
            SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getPremiumData(dbpool, strCenterCode, strCenterFlag,
                                     strAccType,
                                     strAccCode, strRiskCode, strLimit,
                                     strYearMonth);
        }
        catch (SQLException se) {
            throw se;
        }
        catch (UserException ue) {
            throw ue;
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            dbpool.close();
        }
        return strData;
    }

}
