package com.sylarix.account.blsvr;

import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccReportPrint_All {
    private static final Log logger = LogFactory.getLog(BLAccReportPrint_All.class);

    /**
     * 取某科目多组辅助项本年借方发生额减贷方发生额
     */
    public String getItemArticleBalanceBNS(DbPool dbpool, String strCenterFlag,
                                           String strAccType, String strAccCode, String strItemCode,
                                           String strDirectionIdx, ArrayList articleList, String strYearMonth, String iCurrency)
            throws SQLException, UserException, Exception {
        String strData = "";
        String strArticleSQL = "";
        String strArticlePos = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;
        try {
            for (int i = 0; i < articleList.size(); i++) {
                String[] arrArticleCode = (String[]) (String[]) articleList.
                        get(i);
                if (i == 0) {
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0) {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL += " (" + strArticlePos +
                                        " like '" +
                                        arrArticleCode[j] + "%' ";
                            } else {
                                strArticleSQL += " (" + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                        } else {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL += " or " + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            } else {
                                strArticleSQL += " or " + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                        }
                    }
                    strArticleSQL += ") ";
                } else {
                    strArticleSQL += " AND ";
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0) {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL += " (" + strArticlePos +
                                        " like '" +
                                        arrArticleCode[j] + "%' ";
                            } else {
                                strArticleSQL += " (" + strArticlePos +
                                        " like '" +
                                        arrArticleCode[j] + "%' ";
                            }
                        } else {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL += " or " + strArticlePos +
                                        " like '" +
                                        arrArticleCode[j] + "%' ";
                            } else {
                                strArticleSQL += " or " + strArticlePos +
                                        " like '" +
                                        arrArticleCode[j] + "%' ";
                            }
                        }
                    }
                    strArticleSQL += ") ";
                }
            }
            strWherePart = " Where AccBookType='" + strAccType +
                    "' AND AccBookCode='" + strAccCode +
                    "' AND ItemCode='" + strItemCode +
                    "' AND DirectionIdx like'" + strDirectionIdx +
                    "%' AND YearMonth='" + strYearMonth + "' AND Currency='" +
                    iCurrency + "' AND " + strArticleSQL;
            strWherePartTmp =
                    "Select Sum(CreditSourceYear) As CreditSourceYear," +
                    "Sum(DebitSourceYear) As DebitSourceYear" +
                    " From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                strData = "" + (rs.getDouble("DebitSourceYear") -
                        rs.getDouble("CreditSourceYear"));
            }
        } catch (SQLException se) {
            logger.error("getItemArticleBalanceBNS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getItemArticleBalanceBNS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)", e);
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }


    /**
     * 取某科目某部门本期方向的余额
     */
    public String getDeptItemBalanceYearS(DbPool dbpool, String iCenterCode,
                                          String iAccBookType, String iAccBookCode,
                                          String iItemCode, String iDirectionIdx,
                                          String iArticleDept, String iYearMonth,
                                          String iCurrency) throws SQLException,
            UserException,
            Exception {

        String strData = "";   //返回结果
        StringBuffer sqlBuffer = new StringBuffer();    //sql缓存
        String strSQL = ""; //查询的sql
        try {
            String strArticlePos = transArticleCode(iArticleDept); //将辅助项编码转换为对应的数据库存储位置

            sqlBuffer.append(" Select Sum(BalanceSource) As BalanceSource                               ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + iAccBookType + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + iAccBookCode + "'                                 ");
            sqlBuffer.append(" AND ItemCode='" + iItemCode + "'                               ");
            sqlBuffer.append(" AND DirectionIdx like '" + iDirectionIdx + "%'                            ");
            sqlBuffer.append(" AND YearMonth='" + iYearMonth + "'                                        ");
            sqlBuffer.append(" AND Currency='" + iCurrency + "'                                             ");
            sqlBuffer.append(" AND " + strArticlePos + "= '" + iArticleDept + "'                          ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                strData = "" + (rs.getDouble("BalanceSource"));
            }
            rs.close();
        } catch (SQLException se) {
            logger.error("getDeptItemBalanceYearS(DbPool, String, String, String, String, String, String, String, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getDeptItemBalanceYearS(DbPool, String, String, String, String, String, String, String, String)", e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 取某科目某部门本期借发生额减贷发生额的发生额
     */
    public String getDeptItemBalanceBQS(DbPool dbpool, String iCenterCode,
                                        String iAccBookType, String iAccBookCode,
                                        String iItemCode, String iDirectionIdx,
                                        String iArticleDept, String iYearMonth,
                                        String iCurrency) throws SQLException,
            UserException,
            Exception {

        String strData = "";   //返回结果
        StringBuffer sqlBuffer = new StringBuffer();    //sql缓存
        String strSQL = ""; //查询的sql
        try {
            String strArticlePos = transArticleCode(iArticleDept); //将辅助项编码转换为对应的数据库存储位置

            sqlBuffer.append(" Select Sum(DebitSource) As DebitSource,Sum(CreditSource) As CreditSource ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + iAccBookType + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + iAccBookCode + "'                                 ");
            sqlBuffer.append(" AND ItemCode='" + iItemCode + "'                               ");
            sqlBuffer.append(" AND DirectionIdx like '" + iDirectionIdx + "%'                            ");
            sqlBuffer.append(" AND YearMonth='" + iYearMonth + "'                                        ");
            sqlBuffer.append(" AND Currency='" + iCurrency + "'                                             ");
            sqlBuffer.append(" AND " + strArticlePos + "= '" + iArticleDept + "'                          ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                strData = "" + (rs.getDouble("DebitSource") - rs.getDouble("CreditSource"));
            }
            rs.close();
        } catch (SQLException se) {
            logger.error("getDeptItemBalanceBQS(DbPool, String, String, String, String, String, String, String, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getDeptItemBalanceBQS(DbPool, String, String, String, String, String, String, String, String)", e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 取某科目某部门本年借方发生额减贷方发生额
     */
    public String getDeptItemBalanceBNS(DbPool dbpool, String iCenterCode,
                                        String iAccBookType, String iAccBookCode,
                                        String iItemCode, String iDirectionIdx,
                                        String iArticleDept, String iYearMonth,
                                        String iCurrency) throws SQLException,
            UserException,
            Exception {

        String strData = "";   //返回结果
        StringBuffer sqlBuffer = new StringBuffer();    //sql缓存
        String strSQL = ""; //查询的sql
        try {
            String strArticlePos = transArticleCode(iArticleDept); //将辅助项编码转换为对应的数据库存储位置

            sqlBuffer.append(" Select Sum(DebitSourceYear) As DebitSourceYear,Sum(CreditSourceYear) As CreditSourceYear ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + iAccBookType + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + iAccBookCode + "'                                 ");
            sqlBuffer.append(" AND ItemCode='" + iItemCode + "'                               ");
            sqlBuffer.append(" AND DirectionIdx like '" + iDirectionIdx + "%'                            ");
            sqlBuffer.append(" AND YearMonth='" + iYearMonth + "'                                        ");
            sqlBuffer.append(" AND Currency='" + iCurrency + "'                                             ");
            sqlBuffer.append(" AND " + strArticlePos + "= '" + iArticleDept + "'                          ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                strData = "" + (rs.getDouble("DebitSourceYear") - rs.getDouble("CreditSourceYear"));
            }
            rs.close();
        } catch (SQLException se) {
            logger.error("getDeptItemBalanceBNS(DbPool, String, String, String, String, String, String, String, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getDeptItemBalanceBNS(DbPool, String, String, String, String, String, String, String, String)", e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 取某部门某辅助项本期借方发生额减贷方发生额
     */
    public String getDeptArticleBalanceBQS(DbPool dbpool, String iCenterCode,
                                           String iAccBookType, String iAccBookCode,
                                           String iArticleDept, String iArticleCode,
                                           String iYearMonth, String iCurrency) throws SQLException,
            UserException,
            Exception {

        String strData = "";   //返回结果
        StringBuffer sqlBuffer = new StringBuffer();    //sql缓存
        String strSQL = ""; //查询的sql
        try {
            String strArticleDeptPos = transArticleCode(iArticleDept); //辅助部门的存储位置
            String strArticlePos = transArticleCode(iArticleCode); //辅助项的存储位置

            sqlBuffer.append(" Select Sum(DebitSource) As DebitSource,Sum(CreditSource) As CreditSource ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + iAccBookType + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + iAccBookCode + "'                                 ");
            sqlBuffer.append(" AND YearMonth='" + iYearMonth + "'                                        ");
            sqlBuffer.append(" AND Currency='" + iCurrency + "'                                             ");
            sqlBuffer.append(" AND " + strArticleDeptPos + "= '" + iArticleDept + "'                      ");
            sqlBuffer.append(" AND " + strArticlePos + " like '" + iArticleCode + "%'                     ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                strData = "" + (rs.getDouble("DebitSource") - rs.getDouble("CreditSource"));
            }
            rs.close();
        } catch (SQLException se) {
            logger.error("getDeptArticleBalanceBQS(DbPool, String, String, String, String, String, String, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getDeptArticleBalanceBQS(DbPool, String, String, String, String, String, String, String)", e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 取某部门某辅助项本年借方发生额减贷方发生额
     */
    public String getDeptArticleBalanceBNS(DbPool dbpool, String iCenterCode,
                                           String iAccBookType, String iAccBookCode,
                                           String iArticleDept, String iArticleCode,
                                           String iYearMonth, String iCurrency) throws SQLException,
            UserException,
            Exception {

        String strData = "";   //返回结果
        StringBuffer sqlBuffer = new StringBuffer();    //sql缓存
        String strSQL = ""; //查询的sql
        try {
            String strArticleDeptPos = transArticleCode(iArticleDept); //辅助部门的存储位置
            String strArticlePos = transArticleCode(iArticleCode); //辅助项的存储位置

            sqlBuffer.append(" Select Sum(DebitSourceYear) As DebitSourceYear,Sum(CreditSourceYear) As CreditSourceYear ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + iAccBookType + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + iAccBookCode + "'                                 ");
            sqlBuffer.append(" AND YearMonth='" + iYearMonth + "'                                        ");
            sqlBuffer.append(" AND Currency='" + iCurrency + "'                                             ");
            sqlBuffer.append(" AND " + strArticleDeptPos + "= '" + iArticleDept + "'                      ");
            sqlBuffer.append(" AND " + strArticlePos + " like '" + iArticleCode + "%'                     ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                strData = "" + (rs.getDouble("DebitSourceYear") - rs.getDouble("CreditSourceYear"));
            }
            rs.close();
        } catch (SQLException se) {
            logger.error("getDeptArticleBalanceBNS(DbPool, String, String, String, String, String, String, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getDeptArticleBalanceBNS(DbPool, String, String, String, String, String, String, String)", e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 取某科目某部门本期方向的折合余额
     */
    public String getDeptItemBalanceYearD(DbPool dbpool, String iCenterCode,
                                          String iAccBookType, String iAccBookCode,
                                          String iItemCode, String iDirectionIdx,
                                          String iArticleDept, String iYearMonth) throws SQLException,
            UserException,
            Exception {

        String strData = "";   //返回结果
        StringBuffer sqlBuffer = new StringBuffer();    //sql缓存
        String strSQL = ""; //查询的sql

        try {
            String strArticlePos = transArticleCode(iArticleDept); //将辅助项编码转换为对应的数据库存储位置

            sqlBuffer.append(" Select Sum(BalanceDest) As BalanceDest                                   ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + iAccBookType + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + iAccBookCode + "'                                 ");
            sqlBuffer.append(" AND ItemCode='" + iItemCode + "'                               ");
            sqlBuffer.append(" AND DirectionIdx like '" + iDirectionIdx + "%'                            ");
            sqlBuffer.append(" AND YearMonth='" + iYearMonth + "'                                        ");
            sqlBuffer.append(" AND " + strArticlePos + "= '" + iArticleDept + "'                          ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                strData = "" + (rs.getDouble("BalanceDest"));
            }
            rs.close();
        } catch (SQLException se) {
            logger.error("getDeptItemBalanceYearD(DbPool, String, String, String, String, String, String, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getDeptItemBalanceYearD(DbPool, String, String, String, String, String, String, String)", e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 取某科目某部门本期借方折合发生额减贷方方折合发生额
     */
    public String getDeptItemBalanceBQD(DbPool dbpool, String iCenterCode,
                                        String iAccBookType, String iAccBookCode,
                                        String iItemCode, String iDirectionIdx,
                                        String iArticleDept, String iYearMonth) throws SQLException,
            UserException,
            Exception {

        String strData = "";   //返回结果
        StringBuffer sqlBuffer = new StringBuffer();    //sql缓存
        String strSQL = ""; //查询的sql
        try {
            String strArticlePos = transArticleCode(iArticleDept); //将辅助项编码转换为对应的数据库存储位置

            sqlBuffer.append(" Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest         ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + iAccBookType + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + iAccBookCode + "'                                 ");
            sqlBuffer.append(" AND ItemCode='" + iItemCode + "'                               ");
            sqlBuffer.append(" AND DirectionIdx like '" + iDirectionIdx + "%'                            ");
            sqlBuffer.append(" AND YearMonth='" + iYearMonth + "'                                        ");
            sqlBuffer.append(" AND " + strArticlePos + "= '" + iArticleDept + "'                          ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                strData = "" + (rs.getDouble("DebitDest") - rs.getDouble("CreditDest"));
            }
            rs.close();
        } catch (SQLException se) {
            logger.error("getDeptItemBalanceBQD(DbPool, String, String, String, String, String, String, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getDeptItemBalanceBQD(DbPool, String, String, String, String, String, String, String)", e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 取某科目某部门本年借方折合发生额减贷方折合发生额
     */
    public String getDeptItemBalanceBND(DbPool dbpool, String iCenterCode,
                                        String iAccBookType, String iAccBookCode,
                                        String iItemCode, String iDirectionIdx,
                                        String iArticleDept, String iYearMonth) throws SQLException,
            UserException,
            Exception {

        String strData = "";   //返回结果
        StringBuffer sqlBuffer = new StringBuffer();    //sql缓存
        String strSQL = ""; //查询的sql
        try {
            String strArticlePos = transArticleCode(iArticleDept); //将辅助项编码转换为对应的数据库存储位置

            sqlBuffer.append(" Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + iAccBookType + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + iAccBookCode + "'                                 ");
            sqlBuffer.append(" AND ItemCode='" + iItemCode + "'                               ");
            sqlBuffer.append(" AND DirectionIdx like '" + iDirectionIdx + "%'                            ");
            sqlBuffer.append(" AND YearMonth='" + iYearMonth + "'                                        ");
            sqlBuffer.append(" AND " + strArticlePos + "= '" + iArticleDept + "'                          ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                strData = "" + (rs.getDouble("DebitDestYear") - rs.getDouble("CreditDestYear"));
            }
            rs.close();
        } catch (SQLException se) {
            logger.error("getDeptItemBalanceBND(DbPool, String, String, String, String, String, String, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getDeptItemBalanceBND(DbPool, String, String, String, String, String, String, String)", e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 取某部门某辅助项本期借方折合发生额减贷方方折合发生额
     */
    public String getDeptArticleBalanceBQD(DbPool dbpool, String iCenterCode,
                                           String iAccBookType, String iAccBookCode,
                                           String iArticleDept, String iArticleCode,
                                           String iYearMonth) throws SQLException,
            UserException,
            Exception {

        String strData = "";   //返回结果
        StringBuffer sqlBuffer = new StringBuffer();    //sql缓存
        String strSQL = ""; //查询的sql
        try {
            String strArticleDeptPos = transArticleCode(iArticleDept); //辅助部门的存储位置
            String strArticlePos = transArticleCode(iArticleCode); //辅助项的存储位置

            sqlBuffer.append(" Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest         ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + iAccBookType + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + iAccBookCode + "'                                 ");
            sqlBuffer.append(" AND YearMonth='" + iYearMonth + "'                                        ");
            sqlBuffer.append(" AND " + strArticleDeptPos + "= '" + iArticleDept + "'                      ");
            sqlBuffer.append(" AND " + strArticlePos + " like '" + iArticleCode + "%'                     ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                strData = "" + (rs.getDouble("DebitDest") - rs.getDouble("CreditDest"));
            }
            rs.close();
        } catch (SQLException se) {
            logger.error("getDeptArticleBalanceBQD(DbPool, String, String, String, String, String, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getDeptArticleBalanceBQD(DbPool, String, String, String, String, String, String)", e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 取某部门某辅助项本年借方折合发生额减贷方折合发生额
     */
    public String getDeptArticleBalanceBND(DbPool dbpool, String iCenterCode,
                                           String iAccBookType, String iAccBookCode,
                                           String iArticleDept, String iArticleCode,
                                           String iYearMonth) throws SQLException,
            UserException,
            Exception {

        String strData = "";   //返回结果
        StringBuffer sqlBuffer = new StringBuffer();    //sql缓存
        String strSQL = ""; //查询的sql
        try {
            String strArticleDeptPos = transArticleCode(iArticleDept); //辅助部门的存储位置
            String strArticlePos = transArticleCode(iArticleCode); //辅助项的存储位置

            sqlBuffer.append(" Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + iAccBookType + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + iAccBookCode + "'                                 ");
            sqlBuffer.append(" AND YearMonth='" + iYearMonth + "'                                        ");
            sqlBuffer.append(" AND " + strArticleDeptPos + "= '" + iArticleDept + "'                      ");
            sqlBuffer.append(" AND " + strArticlePos + " like '" + iArticleCode + "%'                     ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                strData = "" + (rs.getDouble("DebitDestYear") - rs.getDouble("CreditDestYear"));
            }
            rs.close();
        } catch (SQLException se) {
            logger.error("getDeptArticleBalanceBND(DbPool, String, String, String, String, String, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getDeptArticleBalanceBND(DbPool, String, String, String, String, String, String)", e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

}
