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
 * Builds SQL aggregate queries over AccArticleBalance and returns the results as strings. Each
 * DbPool overload runs on the caller's open pool and leaves it open. Each overload without a pool
 * opens its own pool on the DDCCDATASOURCE data source and closes it again.
 */
public class BLAccReportPrintSingleton {
    private static final Log logger = LogFactory
            .getLog(BLAccReportPrintSingleton.class);

    /**
     * 转义字符串常量中的单引号
     */
    private static String sqlQuote(String value) {
        // Doubling each single quote keeps a value inside its SQL string literal. For example,
        // O'Brien becomes O''Brien. A null value passes through as null, and the concatenation
        // that follows then writes the text null between the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 获得台帐本年借方减贷方的余额(按科目方向与台帐代码模糊匹配)
     */
    public String getItemArticleBNData(DbPool dbpool, String[] strCenterCode,
            String strCenterFlag, String strAccType, String strAccCode,
            String strItemCode, String strArticleCode, String strYearMonth)
            throws SQLException, UserException, Exception {
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;
        try {
            String strTemp = "";
            // Builds the IN list from every code, each one quoted and escaped. For example,
            // {"A","B"} gives " ('A','B') ".
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = " ('" + sqlQuote(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + sqlQuote(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";

            // The column that the article code is matched against depends on the code itself, so
            // the column name is placed into the SQL unquoted.
            String iArticleCode = transArticleCode(strArticleCode);

            // Both branches add the same predicates and differ only in their order. The item code
            // and the article code are both prefix matches here, so one code can cover every row
            // whose code starts with it.
            if (strArticleCode.equals("XZ0507")) {
                strWherePart = " Where AccBookType='" + sqlQuote(strAccType)
                        + "' AND AccBookCode='" + sqlQuote(strAccCode)
                        + "' AND DirectionIdx like '" + sqlQuote(strItemCode)
                        + "%' AND YearMonth='" + sqlQuote(strYearMonth) + "' AND "
                        + iArticleCode + " like '" + sqlQuote(strArticleCode) + "%'";
            } else {
                strWherePart = " Where AccBookType='" + sqlQuote(strAccType)
                        + "' AND AccBookCode='" + sqlQuote(strAccCode)
                        + "' AND YearMonth='" + sqlQuote(strYearMonth) + "' AND "
                        + iArticleCode + " LIKE '" + sqlQuote(strArticleCode) + "%'"
                        + "  AND DirectionIdx LIKE '" + sqlQuote(strItemCode) + "%'";
            }
            // Only flag "1" (filter on CenterCode) and flag "2" (filter on BranchCode) are
            // accepted. Any other flag throws before the query runs. A null flag throws
            // NullPointerException.
            if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND BranchCode In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "未知的centerflag");
                
            }
            // 本年借方减贷方
            strWherePartTmp = "Select Sum(DebitDestYear)-SUM(CreditDestYear)"
                    + " As BalanceDest From AccArticleBalance ";

            rs = dbpool.query(strWherePartTmp + strWherePart);
            // SUM over no matching rows gives a single row with NULL. getDouble reads NULL as 0,
            // so the result is "0.0" rather than empty.
            if (rs.next()) {
                // The result is the year-to-date debit minus credit. For example, debits of 500
                // and credits of 200 give "300.0".
                strData = "" + rs.getDouble("BalanceDest");
            }
        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getItemArticleBNData(DbPool, String[], String, String, String, String, String, String) - " //$NON-NLS-1$
                        + se.getMessage());
            }
            // SQLException is rethrown unchanged so that callers can tell database errors apart
            // from the UserException for a bad flag.
            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getItemArticleBNData(DbPool, String[], String, String, String, String, String, String) - " //$NON-NLS-1$
                        + e.getMessage());
            }
            throw e;
        } finally {
            // The result set is closed on every path, but the pool stays open because the caller
            // owns it.
            if (rs != null) {
                rs.close();
            }
        }
        // strData stays "" when the query returns no row, and that value is passed to chgStrZero
        // as it is.
        return Str.chgStrZero(strData);
    }

    /**
     * 获得台帐余额
     */
    public String getArticleData(DbPool dbpool, String[] strCenterCode,
            String strCenterFlag, String strAccType, String strAccCode,
            String strArticleCode, String strYearMonth) throws SQLException, UserException,
            Exception {
        String strCenterCodeTmp = "";
        String strData = "";
        double dbData = 0.0;
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";
        ResultSet rs = null;

        BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

        try {

            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + sqlQuote(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + sqlQuote(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";

            String iArticleCode = transArticleCode(strArticleCode);
            // This uses an exact match on the article code and no item-code filter, unlike
            // getItemArticleBNData, which matches by prefix.
            strWherePart = " Where AccBookType='" + sqlQuote(strAccType)
                    + "' AND AccBookCode='" + sqlQuote(strAccCode) + "' AND YearMonth='"
                    + sqlQuote(strYearMonth) + "' AND " + iArticleCode + " ='"
                    + sqlQuote(strArticleCode) + "'";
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
                // getString keeps the database's own formatting of the sum. It gives null when no
                // rows match, and that null then goes to chgStrZero.
                strData = rs.getString("BalanceDest");
            }

        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleData(DbPool, String[], String, String, String, String, String) - " + se.getMessage()); //$NON-NLS-1$
            }
            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleData(DbPool, String[], String, String, String, String, String) - " + e.getMessage()); //$NON-NLS-1$
            }
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    /**
     * Convenience overload that owns its pool. The pool is closed in finally even when the query
     * throws.
     */
    public String getArticleData(String[] strCenterCode, String strCenterFlag,
            String strAccType, String strAccCode, String strArticleCode,
            String strYearMonth) throws Exception, SQLException,
            NamingException {
        String strData = "";

        DbPool dbpool = new DbPool();
        // If open fails, the exception escapes before the try block, so there is no pool to close.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getArticleData(dbpool, strCenterCode, strCenterFlag,
                    strAccType, strAccCode, strArticleCode, strYearMonth);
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
     * 获得台帐期末借方减贷方的金额
     */
    public String getArticleJFData(DbPool dbpool, String[] strCenterCode,String strCenterFlag,
            String strAccType, String strAccCode,String strArticleCode, String strYearMonth) throws SQLException, UserException, Exception {
        String strCenterCodeTmp = "";
        String strData = "";
        double dbData = 0.0;
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";
        ResultSet rs = null;
        BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

        try {

            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + sqlQuote(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + sqlQuote(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            String iArticleCode = transArticleCode(strArticleCode);
            strWherePart = " Where AccBookType='" + sqlQuote(strAccType)
                    + "' AND AccBookCode='" + sqlQuote(strAccCode) + "' AND YearMonth='"
                    + sqlQuote(strYearMonth) + "' AND " + iArticleCode + "='"
                    + sqlQuote(strArticleCode) + "'";
            if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND BranchCode In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "未知的centerflag");
                
            }
            // 期末借方减贷方
            strWherePartTmp = "Select Sum(CreditDest) As CreditDest,"
                    + "Sum(DebitDest) As DebitDest From AccArticleBalance ";

            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                // The result is the period-end debit minus credit. For example, debit 800 and
                // credit 300 give "500.0". NULL sums count as 0.
                strData = (rs.getDouble("DebitDest") - rs
                        .getDouble("CreditDest"))
                        + "";
            }

        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleJFData(DbPool, String[], String, String, String, String, String) - " + se.getMessage()); //$NON-NLS-1$
            }
            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleJFData(DbPool, String[], String, String, String, String, String) - " + e.getMessage()); //$NON-NLS-1$
            }
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    /**
     * Same pool ownership as the getArticleData overload without a pool: the pool is opened here
     * and closed in finally.
     */
    public String getArticleJFData(String[] strCenterCode,
            String strCenterFlag, String strAccType, String strAccCode,
            String strArticleCode, String strYearMonth) throws Exception,
            SQLException, NamingException {
        String strData = "";

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getArticleJFData(dbpool, strCenterCode, strCenterFlag,
                    strAccType, strAccCode, strArticleCode, strYearMonth);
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
     * 获得台帐期末贷方减借方的金额
     */
    public String getArticleDFData(DbPool dbpool, String[] strCenterCode,
            String strCenterFlag, String strAccType, String strAccCode,
            String strArticleCode, String strYearMonth) throws SQLException, UserException,
            Exception {
        String strCenterCodeTmp = "";
        String strData = "";
        double dbData = 0.0;
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";
        ResultSet rs = null;

        BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

        try {

            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + sqlQuote(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + sqlQuote(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            String iArticleCode = transArticleCode(strArticleCode);
            strWherePart = " Where AccBookType='" + sqlQuote(strAccType)
                    + "' AND AccBookCode='" + sqlQuote(strAccCode) + "' AND YearMonth='"
                    + sqlQuote(strYearMonth) + "' AND " + iArticleCode + "='"
                    + sqlQuote(strArticleCode) + "'";
            if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND BranchCode In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "未知的centerflag");
                
            }
            // 期末贷方减借方
            strWherePartTmp = "Select Sum(CreditDest) As CreditDest,"
                    + "Sum(DebitDest) As DebitDest From AccArticleBalance ";

            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                // The result is the period-end credit minus debit, which is the negation of
                // getArticleJFData for the same arguments. For example, credit 300 and debit 800
                // give "-500.0".
                strData = (rs.getDouble("CreditDest") - rs
                        .getDouble("DebitDest"))
                        + "";
            }
        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleDFData(DbPool, String[], String, String, String, String, String) - " + se.getMessage()); //$NON-NLS-1$
            }
            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleDFData(DbPool, String[], String, String, String, String, String) - " + e.getMessage()); //$NON-NLS-1$
            }
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    /**
     * Opens and closes its own pool around getArticleDFData.
     */
    public String getArticleDFData(String[] strCenterCode,
            String strCenterFlag, String strAccType, String strAccCode,
            String strArticleCode, String strYearMonth) throws Exception,
            SQLException, NamingException {
        String strData = "";

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getArticleDFData(dbpool, strCenterCode, strCenterFlag,
                    strAccType, strAccCode, strArticleCode, strYearMonth);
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
     * 获得台帐本年贷方减借方的金额
     */
    public String getArticleDFBNData(DbPool dbpool, String[] strCenterCode,
            String strCenterFlag, String strAccType, String strAccCode,
            String strArticleCode, String strYearMonth) throws SQLException, UserException,
            Exception {
        String strCenterCodeTmp = "";
        String strData = "";
        double dbData = 0.0;
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";

        ResultSet rs = null;

        BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

        try {

            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + sqlQuote(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + sqlQuote(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            String iArticleCode = transArticleCode(strArticleCode);
            strWherePart = " Where AccBookType='" + sqlQuote(strAccType)
                    + "' AND AccBookCode='" + sqlQuote(strAccCode) + "' AND YearMonth='"
                    + sqlQuote(strYearMonth) + "' AND " + iArticleCode + "='"
                    + sqlQuote(strArticleCode) + "'";
            if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND BranchCode In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "未知的centerflag");
                
            }
            // 获得本年贷方金额与借方金额
            strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,"
                    + "Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                // The result is the year-to-date credit minus debit. For example, credit 200 and
                // debit 500 give "-300.0".
                strData = (rs.getDouble("CreditDestYear") - rs
                        .getDouble("DebitDestYear"))
                        + "";
            }

        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleDFBNData(DbPool, String[], String, String, String, String, String) - " + se.getMessage()); //$NON-NLS-1$
            }
            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleDFBNData(DbPool, String[], String, String, String, String, String) - " + e.getMessage()); //$NON-NLS-1$
            }
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    /**
     * Opens and closes its own pool around the seven-argument getArticleDFBNData.
     */
    public String getArticleDFBNData(String[] strCenterCode,
            String strCenterFlag, String strAccType, String strAccCode,
            String strArticleCode, String strYearMonth) throws Exception,
            SQLException, NamingException {
        String strData = "";

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getArticleDFBNData(dbpool, strCenterCode, strCenterFlag,
                    strAccType, strAccCode, strArticleCode, strYearMonth);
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

    public String getArticleJFBNData(DbPool dbpool, String[] strCenterCode,
            String strCenterFlag, String strAccType, String strAccCode,
            String strArticleCode, String strYearMonth)
            throws SQLException, UserException, Exception {
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;
        try {
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = " ('" + sqlQuote(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + sqlQuote(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            String iArticleCode = transArticleCode(strArticleCode);
            strWherePart = " Where AccBookType='" + sqlQuote(strAccType)
                    + "' AND AccBookCode='" + sqlQuote(strAccCode) + "' AND YearMonth='"
                    + sqlQuote(strYearMonth) + "' AND " + iArticleCode + "='"
                    + sqlQuote(strArticleCode) + "'";
            if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND BranchCode In " + strTemp;
            } else {
            	throw new UserException(-98, -1167, "", "未知的centerflag");
            }
            // 本年借方减贷方
            strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,"
                    + "Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
            // This selects both year sums and subtracts them in Java, so the result matches
            // getItemArticleBNData when the filters are the same, apart from the exact article
            // match.
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                // The result is the year-to-date debit minus credit. For example, debit 500 and
                // credit 200 give "300.0".
                strData = (rs.getDouble("DebitDestYear") - rs.getDouble("CreditDestYear")) + "";
            }
        } catch (SQLException se) {
            // Unlike the sibling methods, this one logs failures at error level with the stack
            // trace before rethrowing them.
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

    /**
     * Opens and closes its own pool around the seven-argument getArticleJFBNData.
     */
    public String getArticleJFBNData(String[] strCenterCode,String strCenterFlag, String strAccType, String strAccCode,
            String strArticleCode, String strYearMonth) throws Exception, SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getArticleJFBNData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strArticleCode, strYearMonth);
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
     * 获得台帐借方余额
     */
    public String getArticleJFBNData(String[] strCenterCode,
            String strCenterFlag, String strAccType, String strAccCode,
            String strItemCode, String strArticleCode, String strDirectionIdx,
            String strYearMonth) throws Exception, SQLException,
            NamingException {

        // ARTICLECODE 不含 XJ 时按余额获取
        if (strArticleCode.indexOf("XJ") < 0) {
            return getArticleBalaceData(strCenterCode, strCenterFlag, strAccType,
                    strAccCode, strItemCode, strArticleCode, strDirectionIdx,
                    strYearMonth);
        }
        // 否则根据年汇总数据进行获取
        return getArticleBalaceYearData(strCenterCode, strCenterFlag, strAccType,
                strAccCode, strItemCode, strArticleCode, strDirectionIdx,
                strYearMonth);
    }

    /**
     * 获得台帐贷方余额(借方余额取反)
     */
    public String getArticleDFBNData(String[] strCenterCode,String strCenterFlag, String strAccType,
            String strAccCode,String strItemCode, String strArticleCode, String strDirectionIdx,
            String strYearMonth) throws Exception, SQLException,NamingException {

        // 根据ARTICLECODE是否含XJ进行判断
        if (strArticleCode.indexOf("XJ") < 0) {
            //得到借方余额
            String strJFData = this.getArticleBalaceData(strCenterCode,strCenterFlag, strAccType, strAccCode, strItemCode,
                    strArticleCode, strDirectionIdx, strYearMonth);
            // The credit-side figure is the debit figure with its sign flipped. For example,
            // "300.0" becomes "-300.0". parseDouble throws if the helper returns a non-numeric
            // string.
            return -1.0 * Double.parseDouble(strJFData) + "";
        }
        //得到按年汇总的借方余额
        String strJFData = this.getArticleBalaceYearData(strCenterCode,strCenterFlag, strAccType, strAccCode,strItemCode, strArticleCode, strDirectionIdx, strYearMonth);
        // The same sign flip applies to the yearly aggregate for "XJ" codes.
        return -1.0 * Double.parseDouble(strJFData) + "";
    }

    /**
     * 获得台帐本季度贷方减借方的余额
     */
    public String getArticleDFBJData(DbPool dbpool, String[] strCenterCode,
            String strCenterFlag, String strAccType, String strAccCode,
            String strArticleCode, String strYearMonth)
            throws SQLException, UserException, Exception {
        String strCenterCodeTmp = "";
        String strData = "";
        double dbData = 0.0;
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";

        ResultSet rs = null;

        BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

        try {

            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + sqlQuote(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + sqlQuote(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            String iArticleCode = transArticleCode(strArticleCode);
            strWherePart = " Where AccBookType='" + sqlQuote(strAccType)
                    + "' AND AccBookCode='" + sqlQuote(strAccCode) + "' AND YearMonth='"
                    + sqlQuote(strYearMonth) + "' AND " + iArticleCode + "='"
                    + sqlQuote(strArticleCode) + "'";
            if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND BranchCode In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "未知的centerflag");
                
            }
            // 本季度贷方减借方
            strWherePartTmp = "Select Sum(CreditDestQuarter) As CreditDestQuarter,"
                    + "Sum(DebitDestQuarter) As DebitDestQuarter From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                // The result is the quarter-to-date credit minus debit. For example, credit 900
                // and debit 400 give "500.0". NULL sums count as 0.
                strData = (rs.getDouble("CreditDestQuarter") - rs
                        .getDouble("DebitDestQuarter"))
                        + "";
            }
        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleDFBJData(DbPool, String[], String, String, String, String, String) - " + se.getMessage()); //$NON-NLS-1$
            }
            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleDFBJData(DbPool, String[], String, String, String, String, String) - " + e.getMessage()); //$NON-NLS-1$
            }
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        // As in the other DbPool overloads, the pool passed in is left open for the caller.
        return Str.chgStrZero(strData);
    }
}
