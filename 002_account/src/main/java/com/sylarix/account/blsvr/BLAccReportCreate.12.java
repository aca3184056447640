package com.sylarix.account.blsvr;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class BLAccReportCreate {

    /**
     * 取某月的最大日期.
     *
     * @param strYearMonth String
     * @param flag         int
     * @return String
     */
    public String getMonthLastDate(String strYearMonth, int flag) {
        String month = strYearMonth.substring(4, 6); //先确定月份
        String strYear = strYearMonth.substring(0, 4);
        // Year wrap is handled only for a result of 00 or 13, so flag is expected to be -1, 0 or
        // 1. For example, 202401 with -1 gives 2023-12-31.
        String reMonth = "" + (Integer.parseInt(month) + flag); //按给出的今后差异时期给出目的月份
        if (reMonth.length() == 1) {
            reMonth = "0" + reMonth;
        }
        if ("00".equals(reMonth)) {
            reMonth = "12";
            strYear = "" + (Integer.parseInt(strYear) - 1);
        }
        else if ("13".equals(reMonth)) {
            reMonth = "01";
            strYear = "" + (Integer.parseInt(strYear) + 1);
        }
        String reDate = "";
        // reMonth is always two digits here, so searching the comma list matches a whole month
        // code.
        if ("01,03,05,07,08,10,12".indexOf(reMonth) >= 0) {
            reDate = "31";
        }
        else if ("04,06,09,11".indexOf(reMonth) >= 0) {
            reDate = "30";
        }
        else {
            int iYear = Integer.parseInt(strYear);
            // Century years count as leap only when divisible by 400, so 2000 gives 29 and 1900
            // gives 28.
            if (iYear % 4 == 0 && iYear % 100 != 0 || iYear % 400 == 0 && iYear % 100 == 0) {
                reDate = "29";
            }
            else {
                reDate = "28";
            }
        }
        return strYear + "-" + reMonth + "-" + reDate;
    }

    public String getPreMonth(String yearMonth, int yearFlag, int monthFlag) {
        // The input is YYYYMM. For example, 202401 with monthFlag -1 becomes month 0 and rolls
        // back to 202312.
        int year = Integer.parseInt(yearMonth.substring(0, 4)) + yearFlag;
        int month = Integer.parseInt(yearMonth.substring(4, 6)) + monthFlag;
        // A monthFlag of 13 forces month 12 of the shifted year, whatever the input month.
        if (monthFlag == 13) {
            month = 12;
        }
        if (month == 0) {
            year--;
            month = 12;
        }
        else if (month == 13) {
            year++;
            month = 1;
        }
        // The month is zero-padded so the result stays in the six-digit YYYYMM form.
        if (month < 10) {
            return "" + year + "0" + month;
        }
        else {
            return "" + year + month;
        }
    }

    /**
     * getCenterCodeAll
     *
     * @return String[]
     * @throws Exception
     */
    //根据日结状态查询下面可用的所有最底层中心机构，不判断中心机构下是否要进行科目转换操作
    public String[] getCenterCodeAll(String yearmonth) throws Exception {
        //初始化报表记录数组
        String arrCenterCode[] = new String[500];
        //定义查询条件对象
        String strWhere = " CenterFlag='1' AND ValidStatus='1'   AND EXISTS (SELECT 'x' FROM AccMonthTrace WHERE AccMonthStat='2' AND YearMonth<'" + toSqlLiteral(yearmonth) + "' AND CenterCode=PrpDcompany.ComCode) Order by ComCode";
        try {
            //定义业务逻辑类的查询方式
            BLPrpDcompany blPrpDcompanyCenter = new BLPrpDcompany();
            blPrpDcompanyCenter.query(strWhere, 0);
            for (int i = 0; i < blPrpDcompanyCenter.getSize(); i++) {
                //数组中记录中心代码
                arrCenterCode[i] = blPrpDcompanyCenter.getArr(i).getComCode();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // The array always has 500 slots. Entries past the matched companies stay null, and after
        // an exception it may be all null.
        return arrCenterCode;
    }


    /**
     * 将含通配符（%）的中心代码展开为具体的中心机构代码，不含通配符的代码原样保留。
     *
     * @param dbpool
     * @param arrCenterCode
     * @return 展开后的中心机构代码
     * @throws Exception
     */
    public String[] getCenterCodeByExpress(DbPool dbpool, String[] arrCenterCode) throws Exception {
        String[] resultCenterCode = null;
        List centerCodeList = new ArrayList();
        ResultSet rs = null;
        String strWhere = "";
        try {
            for (int i = 0; i < arrCenterCode.length; i++) {
                // Codes containing % are expanded through LIKE against valid center companies.
                // Other codes are kept as given, and the output follows the input order.
                if (arrCenterCode[i].indexOf("%") > -1) {
                    strWhere = "Select comcode From prpdcompany where centerflag = '1' And ValidStatus='1' And comcode like '" + toSqlLiteral(arrCenterCode[i]) + "'";
                    rs = dbpool.query(strWhere);
                    while (rs.next()) {
                        centerCodeList.add(rs.getString("comcode"));
                    }
                }
                else {
                    centerCodeList.add(arrCenterCode[i]);
                }
            }

            resultCenterCode = new String[centerCodeList.size()];
            for (int i = 0; i < resultCenterCode.length; i++) {
                resultCenterCode[i] = (String) centerCodeList.get(i);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (rs != null)
                rs.close();
        }
        // Null is returned if any query fails.
        return resultCenterCode;
    }

    /**
     * Single quotes are doubled so the value can sit inside a quoted SQL literal. Null is returned
     * unchanged.
     */
    private static String toSqlLiteral(String value) {
        if (value == null) {
            return value;
        }
        return value.replaceAll("'", "''");
    }

    public static void main(String[] args) {

    }

}
