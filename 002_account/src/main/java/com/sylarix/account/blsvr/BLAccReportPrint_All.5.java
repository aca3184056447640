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
 * Builds account report figures. The methods here query article balances for
 * debit, credit and year-to-date amounts, filtered by center or branch codes.
 */
public class BLAccReportPrint_All {
    private static final Log logger = LogFactory.getLog(BLAccReportPrint_All.class);

    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 根据科目+辅助条件的方式获取收入、支出发生额
     * @param dbpool
     * @param strCenterCode
     * @param strCenterFlag
     * @param strAccType
     * @param strAccCode
     * @param strItemCode
     * @param strDirectionIdx
     * @param strArticleCode
     * @param strYearMonth
     * @return
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getItemArticleJFData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strItemCode, String strDirectionIdx, String strArticleCode, String strYearMonth) throws SQLException, UserException, Exception {
        String strCenterCodeTmp = "";
        String strData = "";
        double dbData = 0.0;
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";
        ResultSet rs = null;
        BLAccArticleBalance accArticleBalance = new BLAccArticleBalance();
        BLAccMonthTrace accMonthTrace = new BLAccMonthTrace();

        try {
            String strTemp = "";

            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + escapeSql(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + escapeSql(strCenterCode[i]) + "'";
                }
            }

            strTemp = strTemp + ") ";

            //准备where条件
            String iArticleCode = this.transArticleCode(strArticleCode);

            if (strArticleCode.equals("XZ0507")) {
                strWherePart = " Where AccBookType='" + escapeSql(strAccType) + "' AND AccBookCode='" + escapeSql(strAccCode) + "' AND " + "ItemCode='" + escapeSql(strItemCode) + "' AND DirectionIdx like'" + escapeSql(strDirectionIdx) + "%' AND YearMonth='" + escapeSql(strYearMonth) + "' AND " + iArticleCode +
                               "like '" + escapeSql(strArticleCode) + "%'";
            } else {
                strWherePart = " Where AccBookType='" + escapeSql(strAccType) + "' AND AccBookCode='" + escapeSql(strAccCode) + "' AND " + "ItemCode='" + escapeSql(strItemCode) + "' AND DirectionIdx like '" + escapeSql(strDirectionIdx) + "%' AND YearMonth='" + escapeSql(strYearMonth) + "' AND " + iArticleCode +
                               "= '" + escapeSql(strArticleCode) + "'";
            }

            if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND BranchCode In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "未知的centerflag");
            }

            strWherePartTmp = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);

            if (rs.next()) {
                strData = "" + (rs.getDouble("DebitDest") - rs.getDouble("CreditDest"));
            }

        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getItemArticleJFData(DbPool, String[], String, String, String, String, String, String, String) - " + se.getMessage());
            }

            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getItemArticleJFData(DbPool, String[], String, String, String, String, String, String, String) - " + e.getMessage());
            }

            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    public String getItemArticleJFData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strItemCode, String strDirectionIdx, String strArticleCode, String strYearMonth) throws Exception, SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            strData = this.getItemArticleJFData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strItemCode, strDirectionIdx, strArticleCode, strYearMonth);
        } catch (SQLException se) {
            throw se;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return strData;
    }

    /**
     * 加载余额
     * @param strCenterCode
     * @param strCenterFlag
     * @param strAccType
     * @param strAccCode
     * @param strItemCode
     * @param strArticleCode
     * @param strYearMonth
     * @return
     * @throws Exception
     * @throws SQLException
     * @throws NamingException
     */
    public String getItemArticleBNData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strItemCode, String strArticleCode, String strYearMonth) throws Exception, SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            strData = this.getItemArticleBNData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strItemCode, strArticleCode, strYearMonth);
        } catch (SQLException se) {
            throw se;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return strData;
    }

    public String getItemArticleBNData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strItemCode, String strArticleCode, String strYearMonth) throws SQLException, UserException, Exception {
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;

        try {
            String strTemp = "";

            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = " ('" + escapeSql(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + escapeSql(strCenterCode[i]) + "'";
                }
            }

            strTemp = strTemp + ") ";

            //准备where条件
            String iArticleCode = this.transArticleCode(strArticleCode);

            if (strArticleCode.equals("XZ0507")) {
                strWherePart = " Where AccBookType='" + escapeSql(strAccType) + "' AND AccBookCode='" + escapeSql(strAccCode) + "' AND DirectionIdx like '" + escapeSql(strItemCode) + "%' AND YearMonth='" + escapeSql(strYearMonth) + "' AND " + iArticleCode + " like '" + escapeSql(strArticleCode) +
                               "%'";
            } else {
                strWherePart = " Where AccBookType='" + escapeSql(strAccType) + "' AND AccBookCode='" + escapeSql(strAccCode) + "' AND YearMonth='" + escapeSql(strYearMonth) + "' AND " + iArticleCode + " LIKE '" + escapeSql(strArticleCode) + "%'" + "  AND DirectionIdx LIKE '" +
                               escapeSql(strItemCode) + "%'";
            }

            if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND BranchCode In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "未知的centerflag");
            }

            strWherePartTmp = "Select Sum(DebitDestYear)-SUM(CreditDestYear) As BalanceDest From AccArticleBalance ";

            rs = dbpool.query(strWherePartTmp + strWherePart);

            if (rs.next()) {
                strData = rs.getDouble("BalanceDest") + "";
            }
        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getItemArticleBNData(DbPool, String[], String, String, String, String, String, String) - " + se.getMessage());
            }

            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getItemArticleBNData(DbPool, String[], String, String, String, String, String, String) - " + e.getMessage());
            }

            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    public String getArticleData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strArticleCode, String strYearMonth) throws SQLException, UserException, Exception {
        String strCenterCodeTmp = "";
        String strData = "";
        double dbData = 0.0;
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";
        ResultSet rs = null;
        BLAccArticleBalance accArticleBalance = new BLAccArticleBalance();
        BLAccMonthTrace accMonthTrace = new BLAccMonthTrace();

        try {
            String strTemp = "";

            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + escapeSql(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + escapeSql(strCenterCode[i]) + "'";
                }
            }

            strTemp = strTemp + ") ";

            //准备where条件
            String iArticleCode = this.transArticleCode(strArticleCode);
            strWherePart = " Where AccBookType='" + escapeSql(strAccType) + "' AND AccBookCode='" + escapeSql(strAccCode) + "' AND YearMonth='" + escapeSql(strYearMonth) + "' AND " + iArticleCode + " ='" + escapeSql(strArticleCode) + "'";

            if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND BranchCode In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "未知的centerflag");
            }

            strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);

            if (rs.next()) {
                strData = rs.getString("BalanceDest");
            }

        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleData(DbPool, String[], String, String, String, String, String) - " + se.getMessage());
            }

            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleData(DbPool, String[], String, String, String, String, String) - " + e.getMessage());
            }

            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    public String getArticleData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strArticleCode, String strYearMonth) throws Exception, SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            strData = this.getArticleData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strArticleCode, strYearMonth);
        } catch (SQLException se) {
            throw se;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }

        return strData;
    }

    public String getArticleJFData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strArticleCode, String strYearMonth) throws SQLException, UserException, Exception {
        String strCenterCodeTmp = "";
        String strData = "";
        double dbData = 0.0;
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";
        ResultSet rs = null;
        BLAccArticleBalance accArticleBalance = new BLAccArticleBalance();
        BLAccMonthTrace accMonthTrace = new BLAccMonthTrace();

        try {
            String strTemp = "";

            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + escapeSql(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + escapeSql(strCenterCode[i]) + "'";
                }
            }

            strTemp = strTemp + ") ";

            //准备where条件
            String iArticleCode = this.transArticleCode(strArticleCode);
            strWherePart = " Where AccBookType='" + escapeSql(strAccType) + "' AND AccBookCode='" + escapeSql(strAccCode) + "' AND YearMonth='" + escapeSql(strYearMonth) + "' AND " + iArticleCode + "='" + escapeSql(strArticleCode) + "'";

            if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND BranchCode In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "未知的centerflag");
            }

            strWherePartTmp = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);

            if (rs.next()) {
                strData = "" + (rs.getDouble("DebitDest") - rs.getDouble("CreditDest"));
            }
        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleJFData(DbPool, String[], String, String, String, String, String) - " + se.getMessage());
            }

            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleJFData(DbPool, String[], String, String, String, String, String) - " + e.getMessage());
            }

            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    public String getArticleJFData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strArticleCode, String strYearMonth) throws Exception, SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            strData = this.getArticleJFData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strArticleCode, strYearMonth);
        } catch (SQLException se) {
            throw se;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return strData;
    }

    public String getArticleDFData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strArticleCode, String strYearMonth) throws SQLException, UserException, Exception {
        String strCenterCodeTmp = "";
        String strData = "";
        double dbData = 0.0;
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";
        ResultSet rs = null;
        BLAccArticleBalance accArticleBalance = new BLAccArticleBalance();
        BLAccMonthTrace accMonthTrace = new BLAccMonthTrace();

        try {
            String strTemp = "";

            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + escapeSql(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + escapeSql(strCenterCode[i]) + "'";
                }
            }

            strTemp = strTemp + ") ";

            //准备where条件
            String iArticleCode = this.transArticleCode(strArticleCode);
            strWherePart = " Where AccBookType='" + escapeSql(strAccType) + "' AND AccBookCode='" + escapeSql(strAccCode) + "' AND YearMonth='" + escapeSql(strYearMonth) + "' AND " + iArticleCode + "='" + escapeSql(strArticleCode) + "'";

            if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND BranchCode In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "未知的centerflag");
            }

            strWherePartTmp = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);

            if (rs.next()) {
                strData = "" + (rs.getDouble("CreditDest") - rs.getDouble("DebitDest"));
            }
        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleDFData(DbPool, String[], String, String, String, String, String) - " + se.getMessage());
            }

            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleDFData(DbPool, String[], String, String, String, String, String) - " + e.getMessage());
            }

            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    public String getArticleDFData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strArticleCode, String strYearMonth) throws Exception, SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            strData = this.getArticleDFData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strArticleCode, strYearMonth);
        } catch (SQLException se) {
            throw se;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return strData;
    }

    public String getArticleDFBNData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strArticleCode, String strYearMonth) throws SQLException, UserException, Exception {
        String strCenterCodeTmp = "";
        String strData = "";
        double dbData = 0.0;
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";
        ResultSet rs = null;
        BLAccArticleBalance accArticleBalance = new BLAccArticleBalance();
        BLAccMonthTrace accMonthTrace = new BLAccMonthTrace();

        try {
            String strTemp = "";

            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + escapeSql(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + escapeSql(strCenterCode[i]) + "'";
                }
            }

            strTemp = strTemp + ") ";

            //准备where条件
            String iArticleCode = this.transArticleCode(strArticleCode);

            strWherePart = " Where AccBookType='" + escapeSql(strAccType) + "' AND AccBookCode='" + escapeSql(strAccCode) + "' AND YearMonth='" + escapeSql(strYearMonth) + "' AND" + iArticleCode + "='" + escapeSql(strArticleCode) + "'";

            if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND BranchCode In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "未知的centerflag");
            }
            strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);

            if (rs.next()) {
                strData = "" + (rs.getDouble("CreditDestYear") - rs.getDouble("DebitDestYear"));
            }
        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleDFBNData(DbPool, String[], String, String, String, String, String) - " + se.getMessage());
            }

            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleDFBNData(DbPool, String[], String, String, String, String, String) - " + e.getMessage());
            }

            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    public String getArticleDFBNData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strArticleCode, String strYearMonth) throws Exception, SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            strData = this.getArticleDFBNData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strArticleCode, strYearMonth);
        } catch (SQLException se) {
            throw se;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return strData;
    }

    /**
     * 加载本年借方发生额
     * @param dbpool
     * @param strCenterCode
     * @param strCenterFlag
     * @param strAccType
     * @param strAccCode
     * @param strArticleCode
     * @param strYearMonth
     * @return
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getArticleJFBNData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strArticleCode, String strYearMonth) throws SQLException, UserException, Exception {
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;

        try {
            String strTemp = "";

            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = " ('" + escapeSql(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + escapeSql(strCenterCode[i]) + "'";
                }
            }

            strTemp = strTemp + ") ";

            //准备where条件
            String iArticleCode = this.transArticleCode(strArticleCode);

            strWherePart = " Where AccBookType='" + escapeSql(strAccType) + "' AND AccBookCode='" + escapeSql(strAccCode) + "' AND YearMonth='" + escapeSql(strYearMonth) + "' AND " + iArticleCode + "='" + escapeSql(strArticleCode) + "'";

            if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND BranchCode In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "未知的centerflag");
            }
            strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";

            rs = dbpool.query(strWherePartTmp + strWherePart);

            if (rs.next()) {
                strData = "" + (rs.getDouble("DebitDestYear") - rs.getDouble("CreditDestYear"));
            }
        } catch (SQLException se) {
            logger.error("getArticleJFBNData(DbPool, String[], String, String, String, String, String)", se);

            throw se;
        } catch (Exception e) {
            logger.error("getArticleJFBNData(DbPool, String[], String, String, String, String, String)", e);

            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }

        return Str.chgStrZero(strData);
    }

    public String getArticleJFBNData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strArticleCode, String strYearMonth) throws Exception, SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            strData = this.getArticleJFBNData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strArticleCode, strYearMonth);
        } catch (SQLException se) {
            throw se;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return strData;
    }

}
