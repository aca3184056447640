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
 * The report helpers here build SQL against account balance and voucher tables. Each has a variant
 * that uses a caller-owned DbPool and a variant that opens and closes its own pool.
 */
public class BLAccReportPrint_All {
    private static final Log logger = LogFactory.getLog(BLAccReportPrint_All.class);

    /**
     * Single quotes are doubled so the value stays inside its SQL string literal. For example, O'K
     * becomes O''K.
     */
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 科目贷方本季期末余额
     */
    public String getArticleDFBJData(DbPool dbpool,
                                     String[] strCenterCode,
                                     String strCenterFlag,
                                     String strAccType,
                                     String strAccCode,
                                     String strArticleCode,
                                     String strYearMonth) throws
            SQLException, UserException, Exception {
        String strCenterCodeTmp = "";
        String strData = "";
        double dbData = 0;
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";
        ResultSet rs = null;
        BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        try {
            String strTemp = "";
            // This builds a parenthesised, quoted IN list from every code, in the order given. For
            // example, {"A","B"} gives ('A','B').
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0)
                    strTemp = "('" + quoteLiteral(strCenterCode[i]) + "'";
                else
                    strTemp = strTemp + ",'" + quoteLiteral(strCenterCode[i]) + "'";
            }
            strTemp = strTemp + ") ";
            // The result of transArticleCode is placed unquoted into the SQL as the column name
            // compared with strArticleCode.
            String iArticleCode = this.transArticleCode(strArticleCode);
            strWherePart = " Where AccBookType='" + quoteLiteral(strAccType) +
                    "' AND AccBookCode='" + quoteLiteral(strAccCode) + "' AND YearMonth='" + quoteLiteral(strYearMonth) + "'" +
                    " AND " + iArticleCode + "='" + quoteLiteral(strArticleCode) + "'";
            // Flag "1" filters on CenterCode and flag "2" filters on BranchCode. Any other value
            // throws UserException before a query runs.
            if (strCenterFlag.equals("1"))
                strWherePart += " AND CenterCode In " + strTemp;
            else if (strCenterFlag.equals("2"))
                strWherePart += " AND BranchCode In " + strTemp;
            else
                throw new UserException(-98, -1167, "", "未知的centerflag");
            // Both quarter sums are read from AccArticleBalance for the matching book, month and
            // article.
            strWherePartTmp = "Select Sum(CreditDestQuarter) As CreditDestQuarter,Sum(DebitDestQuarter) As DebitDestQuarter " +
                    "From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                // The credit balance is credit minus debit, so a debit-heavy result is negative.
                // For example, 500 credit and 800 debit give -300.0.
                strData = rs.getDouble("CreditDestQuarter")
                        - rs.getDouble("DebitDestQuarter") + "";

            }
        }
        catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleDFBJData(DbPool, String[], String, String, String, String, String) - "
                        + se.getMessage());
            }
            // The exception is only logged at debug level, then rethrown unchanged.
            throw se;
        }
        catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleDFBJData(DbPool, String[], String, String, String, String, String) - "
                        + e.getMessage());
            }
            throw e;
        }
        finally {
            // The result set is closed on every path. The caller's DbPool is left open for the
            // caller to close.
            if (rs != null)
                rs.close();
        }
        // An empty result, when no row was read, is passed to Str.chgStrZero.
        return Str.chgStrZero(strData);
    }

    public String getArticleDFBJData(String[] strCenterCode,
                                     String strCenterFlag,
                                     String strAccType,
                                     String strAccCode,
                                     String strArticleCode,
                                     String strYearMonth)
            throws Exception, SQLException, NamingException {
        String strData = "";
        // The pool is opened on the DDCCDATASOURCE data source and closed in finally once the
        // query has run. If open itself throws, close is not reached.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getArticleDFBJData(dbpool, strCenterCode, strCenterFlag,
                                         strAccType, strAccCode, strArticleCode,
                                         strYearMonth);

        }
        catch (SQLException se) {
            // Exceptions pass to the caller unchanged. The catch blocks only exist so that finally
            // closes the pool.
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
     * 科目借方本季期末余额
     */
    public String getArticleJFBJData(DbPool dbpool,
                                     String[] strCenterCode,
                                     String strCenterFlag,
                                     String strAccType,
                                     String strAccCode,
                                     String strArticleCode,
                                     String strYearMonth) throws
            SQLException, UserException, Exception {
        String strCenterCodeTmp = "";
        String strData = "";
        double dbData = 0;
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";
        ResultSet rs = null;
        BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        try {
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0)
                    strTemp = "('" + quoteLiteral(strCenterCode[i]) + "'";
                else
                    strTemp = strTemp + ",'" + quoteLiteral(strCenterCode[i]) + "'";
            }
            strTemp = strTemp + ") ";
            String iArticleCode = this.transArticleCode(strArticleCode);

            strWherePart = " Where AccBookType='" + quoteLiteral(strAccType) +
                    "' AND AccBookCode='" + quoteLiteral(strAccCode) + "' AND YearMonth='" + quoteLiteral(strYearMonth) + "'" +
                    " AND " + iArticleCode + "='" + quoteLiteral(strArticleCode) + "'";
            if (strCenterFlag.equals("1"))
                strWherePart += " AND CenterCode In " + strTemp;
            else if (strCenterFlag.equals("2"))
                strWherePart += " AND BranchCode In " + strTemp;
            else
                throw new UserException(-98, -1167, "", "未知的centerflag");
            strWherePartTmp = "Select Sum(CreditDestQuarter) As CreditDestQuarter,Sum(DebitDestQuarter) As DebitDestQuarter " +
                    "From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                // The debit balance is debit minus credit, the mirror of getArticleDFBJData.
                strData = rs.getDouble("DebitDestQuarter")
                        - rs.getDouble("CreditDestQuarter") + "";

            }

        }
        catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleJFBJData(DbPool, String[], String, String, String, String, String) - "
                        + se.getMessage());

            }
            throw se;
        }
        catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleJFBJData(DbPool, String[], String, String, String, String, String) - "
                        + e.getMessage());
            }
            throw e;
        }
        finally {
            if (rs != null)
                rs.close();
        }
        return Str.chgStrZero(strData);
    }

    public String getArticleJFBJData(String[] strCenterCode,
                                     String strCenterFlag,
                                     String strAccType,
                                     String strAccCode,
                                     String strArticleCode,
                                     String strYearMonth)
            throws Exception, SQLException, NamingException {
        String strData = "";
        // The pool is opened on DDCCDATASOURCE and closed in finally after the lookup.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getArticleJFBJData(dbpool, strCenterCode, strCenterFlag,
                                         strAccType, strAccCode, strArticleCode,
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

    /**
     * 保费收入
     */
    public String getPremiumData(DbPool dbpool, String[] strCenterCode, String strCenterFlag,
                                 String strAccType, String strAccCode, String strRiskCode,
                                 String strLimit, String strYearMonth) throws
            SQLException, UserException, Exception {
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
        try {
            // strYearMonth must be at least six characters in yyyyMM form after trimming. A
            // shorter or non-numeric value throws here.
            intYear = Integer.parseInt(strYearMonth.trim().substring(0, 4));
            intMonth = Integer.parseInt(strYearMonth.trim().substring(4, 6));
            intYearTmp = intYear;
            intMonthTmp = intMonth;
            if (strLimit.trim().equals("HALF")) { //近六个月
                // HALF covers the six months ending at strYearMonth. The start month is (m+7)%12,
                // with 0 read as 12. For example, 200503 gives a start of 200410, 200508 gives
                // 200503, and 200505 gives 200412.
                intMonthTmp = (intMonth + 12 - 5) % 12;
                if (intMonthTmp == 0)
                    intMonthTmp = 12;
                // The start year is one year back unless m/6 lifts it. Month 12 is handled
                // separately because 12/6 is 2, which would overshoot the year by one.
                if (intMonth == 12)
                    intYearTmp = intYear;
                else
                    intYearTmp = intYear - 1 + (intMonth) / 6;
                // Months below 10 are zero-padded so the yyyyMM strings compare correctly as text
                // in the SQL range.
                if (intMonthTmp < 10)
                    strStartYearMonth = intYearTmp + "" + "0" + intMonthTmp;
                else
                    strStartYearMonth = intYearTmp + "" + intMonthTmp;
                strEndYearMonth = strYearMonth;
            }
            else if (strLimit.trim().equals("HALF1")) {
                // HALF1 is just the requested month itself.
                strStartYearMonth = strYearMonth;
                strEndYearMonth = strYearMonth;
            }
            else if (strLimit.trim().equals("HALF2")) {
                // HALF2 through HALF6 each select a single month, 1 to 5 months before
                // strYearMonth. Start and end are equal. For HALF2, 200501 gives 200412.
                intMonthTmp = (intMonth + 12 - 1) % 12;
                if (intMonthTmp == 0)
                    intMonthTmp = 12;
                // The year steps back only when the subtraction wraps past January.
                if (intMonth >= 2)
                    intYearTmp = intYear;
                else
                    intYearTmp = intYear - 1;
                if (intMonthTmp < 10) {
                    strStartYearMonth = intYearTmp + "" + "0" + intMonthTmp;
                    strEndYearMonth = intYearTmp + "" + "0" + intMonthTmp;
                }
                else {
                    strStartYearMonth = intYearTmp + "" + intMonthTmp;
                    strEndYearMonth = intYearTmp + "" + intMonthTmp;
                }
            }
            else if (strLimit.trim().equals("HALF3")) {
                // HALF3 goes two months back. For example, 200502 gives 200412.
                intMonthTmp = (intMonth + 12 - 2) % 12;
                if (intMonthTmp == 0)
                    intMonthTmp = 12;
                if (intMonth >= 3)
                    intYearTmp = intYear;
                else
                    intYearTmp = intYear - 1;
                if (intMonthTmp < 10) {
                    strStartYearMonth = intYearTmp + "" + "0" + intMonthTmp;
                    strEndYearMonth = intYearTmp + "" + "0" + intMonthTmp;
                }
                else {
                    strStartYearMonth = intYearTmp + "" + intMonthTmp;
                    strEndYearMonth = intYearTmp + "" + intMonthTmp;
                }
            }
            else if (strLimit.trim().equals("HALF4")) {
                // HALF4 goes three months back. For example, 200503 gives 200412.
                intMonthTmp = (intMonth + 12 - 3) % 12;
                if (intMonthTmp == 0)
                    intMonthTmp = 12;
                if (intMonth >= 4)
                    intYearTmp = intYear;
                else
                    intYearTmp = intYear - 1;
                if (intMonthTmp < 10) {
                    strStartYearMonth = intYearTmp + "" + "0" + intMonthTmp;
                    strEndYearMonth = intYearTmp + "" + "0" + intMonthTmp;
                }
                else {
                    strStartYearMonth = intYearTmp + "" + intMonthTmp;
                    strEndYearMonth = intYearTmp + "" + intMonthTmp;
                }
            }

            else if (strLimit.trim().equals("HALF5")) {
                // HALF5 goes four months back. For example, 200504 gives 200412.
                intMonthTmp = (intMonth + 12 - 4) % 12;
                if (intMonthTmp == 0)
                    intMonthTmp = 12;
                if (intMonth >= 5)
                    intYearTmp = intYear;
                else
                    intYearTmp = intYear - 1;
                if (intMonthTmp < 10) {
                    strStartYearMonth = intYearTmp + "" + "0" + intMonthTmp;
                    strEndYearMonth = intYearTmp + "" + "0" + intMonthTmp;
                }
                else {
                    strStartYearMonth = intYearTmp + "" + intMonthTmp;
                    strEndYearMonth = intYearTmp + "" + intMonthTmp;
                }
            }

            else if (strLimit.trim().equals("HALF6")) {
                // HALF6 goes five months back. For example, 200505 gives 200412.
                intMonthTmp = (intMonth + 12 - 5) % 12;
                if (intMonthTmp == 0)
                    intMonthTmp = 12;
                if (intMonth >= 6)
                    intYearTmp = intYear;
                else
                    intYearTmp = intYear - 1;
                if (intMonthTmp < 10) {
                    strStartYearMonth = intYearTmp + "" + "0" + intMonthTmp;
                    strEndYearMonth = intYearTmp + "" + "0" + intMonthTmp;
                }
                else {
                    strStartYearMonth = intYearTmp + "" + intMonthTmp;
                    strEndYearMonth = intYearTmp + "" + intMonthTmp;
                }
            }

            else if (strLimit.trim().equals("ONE")) { //一年
                // ONE starts at (m+1)%12 of the previous year, or of the same year when m is 12.
                // For example, 200503 gives a start of 200404.
                intMonthTmp = (intMonth + 1) % 12;
                if (intMonthTmp == 0)
                    intMonthTmp = 12;
                intYearTmp = intYear - 1 + (intMonth) / 12;
                if (intMonthTmp < 10)
                    strStartYearMonth = intYearTmp + "" + "0" + intMonthTmp;
                else
                    strStartYearMonth = intYearTmp + "" + intMonthTmp;
                // ONE ends at (m+6)%12. The year stays one back until m reaches 7. For example,
                // 200503 ends at 200409 and 200512 runs from 200501 to 200506.
                intMonthTmp = (intMonth + 12 - 6) % 12;
                if (intMonthTmp == 0)
                    intMonthTmp = 12;
                intYearTmp = intYear - 1 + (intMonth) / 7;
                if (intMonthTmp < 10)
                    strEndYearMonth = intYearTmp + "" + "0" + intMonthTmp;
                else
                    strEndYearMonth = intYearTmp + "" + intMonthTmp;
            }

            else if (strLimit.trim().equals("TWO")) { //两年
                // TWO starts the month after m, two years back. For example, 200503 gives a start
                // of 200304.
                intMonthTmp = (intMonth + 1) % 12;
                if (intMonthTmp == 0)
                    intMonthTmp = 12;
                intYearTmp = intYear - 2 + (intMonth) / 12;
                if (intMonthTmp < 10)
                    strStartYearMonth = intYearTmp + "" + "0" + intMonthTmp;
                else
                    strStartYearMonth = intYearTmp + "" + intMonthTmp;
                // TWO ends at the same month one year back. For example, 200503 ends at 200403.
                intMonthTmp = intMonth;
                intYearTmp = intYear - 1;
                if (intMonthTmp < 10)
                    strEndYearMonth = intYearTmp + "" + "0" + intMonthTmp;
                else
                    strEndYearMonth = intYearTmp + "" + intMonthTmp;
            }

            else if (strLimit.trim().equals("MORE")) {
                // MORE has no lower bound: the empty start makes the query below use
                // VoucherYearMonth <= end, which is the same month two years back.
                strStartYearMonth = "";
                intMonthTmp = intMonth;
                intYearTmp = intYear - 2;
                if (intMonthTmp < 10)
                    strEndYearMonth = intYearTmp + "" + "0" + intMonthTmp;
                else
                    strEndYearMonth = intYearTmp + "" + intMonthTmp;

            }

            // Any window ending before 200312 returns "0" without querying. This check runs before
            // the centre flag is checked, so a bad flag goes unreported for such windows.
            if (strEndYearMonth.compareTo("200312") < 0)
                return "0";

            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0)
                    strTemp = "('" + quoteLiteral(strCenterCode[i]) + "'";
                else
                    strTemp = strTemp + ",'" + quoteLiteral(strCenterCode[i]) + "'";
            }
            strTemp = strTemp + ") ";
            //收费保费
            if (strCenterFlag.equals("1")) // Center
            {
                strSQL = " Select Sum(SumMoney) As SumMoney From AccRawVoucher Where AccBookCode='" +
                        quoteLiteral(strAccCode) + "'" +
                        " And AccBookType='" + quoteLiteral(strAccType) + "'" +
                        " And CenterCode In " + strTemp +
                        " And F01='" + quoteLiteral(strRiskCode) + "'" +
                        " And ReceiptType='R00'";
                strSQL1 = " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis Where AccBookCode='" +
                        quoteLiteral(strAccCode) + "'" +
                        " And AccBookType='" + quoteLiteral(strAccType) + "'" +
                        " And CenterCode In " + strTemp +
                        " And F01='" + quoteLiteral(strRiskCode) + "'" +
                        " And ReceiptType='R00'";
            }
            else if (strCenterFlag.equals("2")) // Branch
            {
                strSQL = " Select Sum(SumMoney) As SumMoney From AccRawVoucher Where AccBookCode='" +
                        quoteLiteral(strAccCode) + "'" +
                        " And AccBookType='" + quoteLiteral(strAccType) + "'" +
                        " And F26 In " + strTemp +
                        " And F01='" + quoteLiteral(strRiskCode) + "'" +
                        " And ReceiptType='R00'";
                strSQL1 = " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis Where AccBookCode='" +
                        quoteLiteral(strAccCode) + "'" +
                        " And AccBookType='" + quoteLiteral(strAccType) + "'" +
                        " And F26 In " + strTemp +
                        " And F01='" + quoteLiteral(strRiskCode) + "'" +
                        " And ReceiptType='R00'";
            }
            else {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }

            // With a start month the filter is an inclusive Between range. Without one, only the
            // upper bound applies.
            if (!strStartYearMonth.trim().equals("")) {
                strSQL += " And VoucherYearMonth Between '" + quoteLiteral(strStartYearMonth) +
                        "' And '" +
                        quoteLiteral(strEndYearMonth) + "'";
                strSQL1 += " And VoucherYearMonth Between '" + quoteLiteral(strStartYearMonth) +
                        "' And '" +
                        quoteLiteral(strEndYearMonth) + "'";
            }
            else {
                strSQL += " And VoucherYearMonth<='" + quoteLiteral(strEndYearMonth) + "'";
                strSQL1 += " And VoucherYearMonth<='" + quoteLiteral(strEndYearMonth) + "'";
            }
            // The live table and the history table are each summed separately, then combined with
            // Union.
            strSQL = strSQL + " Union " + strSQL1;
            rs = dbpool.query(strSQL);
            // Each row the Union returns is added to the total. A Sum over no matching rows comes
            // back as SQL NULL, which getDouble reads as 0.
            while (rs.next()) {
                dbData = dbData + rs.getDouble("SumMoney");
            }
            // The total is rounded to two decimals before it is turned into text.
            strData = Str.round(dbData, 2) + "";
            // The result set is closed here on success and in the catch blocks on failure.
            rs.close();

        }
        catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getPremiumData(DbPool, String[], String, String, String, String, String, String) - "
                        + se.getMessage());
            }
            if (rs != null)
                rs.close();
            throw se;
        }
        catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getPremiumData(DbPool, String[], String, String, String, String, String, String) - "
                        + e.getMessage());
            }
            if (rs != null)
                rs.close();
            throw e;
        }

        return Str.chgStrZero(strData);
    }

    public String getPremiumData(String[] strCenterCode, String strCenterFlag,
                                 String strAccType, String strAccCode,
                                 String strRiskCode,
                                 String strLimit, String strYearMonth) throws
            Exception, SQLException, NamingException {
        String strData = "";
        // The pool is opened on DDCCDATASOURCE and closed in finally after the premium query.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getPremiumData(dbpool, strCenterCode, strCenterFlag,
                                     strAccType, strAccCode,
                                     strRiskCode, strLimit,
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
