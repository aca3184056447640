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
 * Report helper that returns signed credit-side or debit-side accumulated amounts as strings. Each
 * public figure comes in two forms: one that uses a caller-supplied DbPool, and one that opens its
 * own pool on the DDCCDATASOURCE data source and always closes it in finally.
 */
public class BLAccReportPrint {
    private static final Log logger = LogFactory.getLog(BLAccReportPrint.class);

    /** 根据各种条件，找出符合的贷方科目的数值
	 * @param strCenterCode
	 * @param strCenterFlag 1:查询各个中心合计值 2：查询各个中心明细值
	 * @param strAccType 账套类型
	 * @param strAccCode 账套编码
	 * @param strItemCode 项目编码
	 * @param strDirectionIdx 分析顺序
	 * @param strYearMonth 会计日期
	 * @return String
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
    public String getDFData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode,
            String strItemCode, String strDirectionIdx, String strYearMonth) throws Exception, SQLException,
            NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        // The pool is opened before the try block. If opening fails, close is not reached and the
        // exception propagates directly.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getDFData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strItemCode,
                    strDirectionIdx, strYearMonth);

        } catch (SQLException se) {
            throw se;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        } finally {
            // The pool is closed whether the query succeeds or fails. This is what separates this
            // form from the DbPool overload, which leaves the pool open for its caller.
            dbpool.close();
        }
        return strData;
    }

    /** 根据各种条件，找出符合的贷方本年累计发生额
	 * @param strCenterCode
	 * @param strCenterFlag 1:查询各个中心合计值 2：查询各个中心明细值
	 * @param strAccType 账套类型
	 * @param strAccCode 账套编码
	 * @param strItemCode 项目编码
	 * @param strDirectionIdx 分析顺序
	 * @param strYearMonth 会计日期
	 * @return String
	 * @throws Exception
	 * @throws SQLException
	 */
    public String getDFBNData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType,
            String strAccCode, String strItemCode, String strDirectionIdx, String strYearMonth) throws SQLException,
            UserException, Exception {
        // Every value is escaped before it is concatenated into SQL, so this step must stay ahead
        // of the string building below. Each single quote is doubled, for example O'B becomes
        // O''B. Null values stay null. A null strDirectionIdx therefore reaches the equals("")
        // check and throws NullPointerException.
        strCenterCode = escapeSqlLiterals(strCenterCode);
        strAccType = escapeSqlLiteral(strAccType);
        strAccCode = escapeSqlLiteral(strAccCode);
        strItemCode = escapeSqlLiteral(strItemCode);
        strDirectionIdx = escapeSqlLiteral(strDirectionIdx);
        strYearMonth = escapeSqlLiteral(strYearMonth);
        String strCenterCodeTmp = "";
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";

        String strDirectionIdx1 = strDirectionIdx;
        ResultSet rs = null;
        BLAccReportSummary bl_summary = new BLAccReportSummary();
        BLAccSumBalance bl_balance = new BLAccSumBalance();
        BLAccSumBalTrace bl_balancetrace = new BLAccSumBalTrace();
        BLAccMonthTrace bl_trace = new BLAccMonthTrace();

        try {
            // An empty direction index is treated as "00". The check runs after escaping, which
            // leaves an empty string unchanged.
            if (strDirectionIdx1.equals("")) {
                strDirectionIdx1 = "00";
            }

            String strTemp = "";

            // 拼写SQL语句的机构条件
            for (int i = 0; i < strCenterCode.length; i++) {
                // Builds the IN list, for example {"A","B"} gives ('A','B') . The array must hold
                // at least one code for the list to open with "(".
                if (i == 0) {
                    strTemp = "('" + strCenterCode[i] + "'";
                } else {
                    strTemp = strTemp + ",'" + strCenterCode[i] + "'";
                }
            }
            strTemp = strTemp + ") ";

            // The period type is read from the fifth and sixth characters of the trimmed
            // YearMonth. When they are "JS", rows with BalanceKind '6' are selected; otherwise
            // rows with BalanceKind '3'. A YearMonth shorter than six characters after trimming
            // throws StringIndexOutOfBoundsException. That exception is logged and rethrown by the
            // generic catch.
            if (strYearMonth.trim().substring(4, 6).equals("JS")) {
                strWherePart = " Where AccBookType='" + strAccType + "' AND AccBookCode='" + strAccCode
                        + "' AND YearMonth='" + strYearMonth + "' AND ItemCode='" + strItemCode + "' AND CenterCode In "
                        + strTemp + " AND BalanceKind='6' And DirectionIdx='" + strDirectionIdx1
                        + "' ORDER BY BalanceKind DESC";

            } else {
                strWherePart = " Where AccBookType='" + strAccType + "' AND AccBookCode='" + strAccCode
                        + "' AND YearMonth='" + strYearMonth + "' AND ItemCode='" + strItemCode + "' AND CenterCode In "
                        + strTemp + " AND BalanceKind='3' And DirectionIdx='" + strDirectionIdx1
                        + "' ORDER BY BalanceKind DESC";
            }

            // Flag "1" sums two tables, AccSumBalance and then AccSumBalTrace, under the same
            // WHERE clause. Flag "2" reads only AccReportSummary. Any other flag raises
            // UserException. Both tables must keep the same column names, because one WHERE string
            // serves both queries.
            if (strCenterFlag.equals("1")) {
                strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                // An aggregate query without GROUP BY returns one row even when nothing matches.
                // JDBC getDouble reads SQL NULL as 0, so an empty match gives 0.0 here rather than
                // leaving strData empty.
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestYear");
                    double dbCredit = rs.getDouble("CreditDestYear");
                    // On the credit side the result is credit minus debit. For example, debit 300
                    // and credit 500 give "200.0".
                    strData = (dbCredit - dbDebit) + "";

                }
                // This fallback matters only if the first query returned no row at all. It ensures
                // that parseDouble below always gets a number.
                if (strData == null || strData.trim().equals("")) {
                    strData = "0.0";
                }
                strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalTrace ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestYear");
                    double dbCredit = rs.getDouble("CreditDestYear");
                    // The trace amount is added to the first result. Continuing the example, trace
                    // debit 50 and credit 20 give 200.0 + (20 - 50) = "170.0". The string
                    // round-trip goes through Double.toString, so the output may use exponent form
                    // for very large or very small values.
                    strData = (Double.parseDouble(strData) + (dbCredit - dbDebit)) + "";
                }
            } else if (strCenterFlag.equals("2")) {
                // For flag "2" only the summary table counts, and the sign rule is the same credit
                // minus debit.
                strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccReportSummary ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestYear");
                    double dbCredit = rs.getDouble("CreditDestYear");
                    strData = (dbCredit - dbDebit) + "";
                }
            } else {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }

        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getDFBNData(DbPool, String[], String, String, String, String, String, String) - "
                        + se.getMessage());
            }
            throw se;
        } catch (UserException ue) {
            if (logger.isDebugEnabled()) {
                logger.debug("getDFBNData(DbPool, String[], String, String, String, String, String, String) - "
                        + ue.getErrorMessage());
            }
            throw ue;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getDFBNData(DbPool, String[], String, String, String, String, String, String) - "
                        + e.getMessage());
            }
            throw e;
        } finally {
            // Only the last ResultSet assigned to rs is closed here.
            if (rs != null) {
                rs.close();
            }
        }
        // The final string is passed through Str.chgStrZero before it is returned.
        return Str.chgStrZero(strData);
    }

    /** 根据各种条件，找出符合的贷方本年累计发生额
	 * @param strCenterCode
	 * @param strCenterFlag 1:查询各个中心合计值 2：查询各个中心明细值
	 * @param strAccType 账套类型
	 * @param strAccCode 账套编码
	 * @param strItemCode 项目编码
	 * @param strDirectionIdx 分析顺序
	 * @param strYearMonth 会计日期
	 * @return String
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
    public String getDFBNData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode,
            String strItemCode, String strDirectionIdx, String strYearMonth) throws Exception, SQLException,
            NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        // The year figure for callers without a pool. The pool lives only for this one call.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            strData = getDFBNData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strItemCode,
                    strDirectionIdx, strYearMonth);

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

    /** 根据各种条件，找出符合的借方本年累计发生额
	 * @param strCenterCode
	 * @param strCenterFlag 1:查询各个中心合计值 2：查询各个中心明细值
	 * @param strAccType 账套类型
	 * @param strAccCode 账套编码
	 * @param strItemCode 项目编码
	 * @param strDirectionIdx 分析顺序
	 * @param strYearMonth 会计日期
	 * @return String
	 * @throws Exception
	 * @throws SQLException
	 */
    public String getJFBNData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType,
            String strAccCode, String strItemCode, String strDirectionIdx, String strYearMonth) throws SQLException,
            UserException, Exception {
        // Debit-side year-to-date figure. It shares the escaping, WHERE clause and table choice
        // with getDFBNData, but the sign is reversed.
        strCenterCode = escapeSqlLiterals(strCenterCode);
        strAccType = escapeSqlLiteral(strAccType);
        strAccCode = escapeSqlLiteral(strAccCode);
        strItemCode = escapeSqlLiteral(strItemCode);
        strDirectionIdx = escapeSqlLiteral(strDirectionIdx);
        strYearMonth = escapeSqlLiteral(strYearMonth);
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        String strDirectionIdx1 = strDirectionIdx;
        ResultSet rs = null;

        try {
            String strTemp = "";

            // 拼写SQL语句的机构条件
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + strCenterCode[i] + "'";
                } else {
                    strTemp = strTemp + ",'" + strCenterCode[i] + "'";
                }
            }
            strTemp = strTemp + ") ";
            // Here the default "00" is applied after the IN list is built. That order has no
            // effect, because the list does not use the direction index.
            if (strDirectionIdx1.equals("")) {
                strDirectionIdx1 = "00";
            }
            if (strYearMonth.trim().substring(4, 6).equals("JS")) {
                strWherePart = " Where AccBookType='" + strAccType + "' AND AccBookCode='" + strAccCode
                        + "' AND YearMonth='" + strYearMonth + "' AND ItemCode='" + strItemCode + "' AND CenterCode In "
                        + strTemp + " AND BalanceKind='6' And DirectionIdx='" + strDirectionIdx1
                        + "' ORDER BY BalanceKind DESC";

            } else {
                strWherePart = " Where AccBookType='" + strAccType + "' AND AccBookCode='" + strAccCode
                        + "' AND YearMonth='" + strYearMonth + "' AND ItemCode='" + strItemCode + "' AND CenterCode In "
                        + strTemp + " AND BalanceKind='3' And DirectionIdx='" + strDirectionIdx1
                        + "' ORDER BY BalanceKind DESC";
            }

            if (strCenterFlag.equals("1")) {
                strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestYear");
                    double dbCredit = rs.getDouble("CreditDestYear");
                    // On the debit side the result is debit minus credit. For example, debit 500
                    // and credit 300 give "200.0".
                    strData = (dbDebit - dbCredit) + "";
                }
                if (strData == null || strData.trim().equals("")) {
                    strData = "0.0";
                }
                strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalTrace ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestYear");
                    double dbCredit = rs.getDouble("CreditDestYear");
                    // The trace amount is added with the same debit-minus-credit sign, for example
                    // 200.0 + (50 - 20) = "230.0".
                    strData = (Double.parseDouble(strData) + (dbDebit - dbCredit)) + "";
                }
            } else if (strCenterFlag.equals("2")) {
                strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccReportSummary ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestYear");
                    double dbCredit = rs.getDouble("CreditDestYear");
                    strData = (dbDebit - dbCredit) + "";
                }
            } else {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }

        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getJFBNData(DbPool, String[], String, String, String, String, String, String) - "
                        + se.getMessage());
            }
            throw se;
        } catch (UserException ue) {
            if (logger.isDebugEnabled()) {
                logger.debug("getJFBNData(DbPool, String[], String, String, String, String, String, String) - "
                        + ue.getErrorMessage());
            }
            throw ue;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getJFBNData(DbPool, String[], String, String, String, String, String, String) - "
                        + e.getMessage());
            }
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    /** 根据各种条件，找出符合的借方科目的数值
	 * @param strCenterCode
	 * @param strCenterFlag 1:查询各个中心合计值 2：查询各个中心明细值
	 * @param strAccType 账套类型
	 * @param strAccCode 账套编码
	 * @param strItemCode 项目编码
	 * @param strDirectionIdx 分析顺序
	 * @param strYearMonth 会计日期
	 * @return String
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
    public String getJFBNData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode,
            String strItemCode, String strDirectionIdx, String strYearMonth) throws Exception, SQLException,
            NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        // The debit year figure with its own pool, which is closed in finally.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            strData = getJFBNData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strItemCode,
                    strDirectionIdx, strYearMonth);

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

    /** 根据各种条件，找出符合的贷方本季度累计发生额
	 * @param strCenterCode
	 * @param strCenterFlag 1:查询各个中心合计值 2：查询各个中心明细值
	 * @param strAccType 账套类型
	 * @param strAccCode 账套编码
	 * @param strItemCode 项目编码
	 * @param strDirectionIdx 分析顺序
	 * @param strYearMonth 会计日期
	 * @return String
	 * @throws Exception
	 * @throws SQLException
	 */
    public String getDFBJData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType,
            String strAccCode, String strItemCode, String strDirectionIdx, String strYearMonth) throws SQLException,
            UserException, Exception {
        // Credit-side quarter figure. It uses the same rules as the year figure, but reads the
        // DebitDestQuarter and CreditDestQuarter columns.
        strCenterCode = escapeSqlLiterals(strCenterCode);
        strAccType = escapeSqlLiteral(strAccType);
        strAccCode = escapeSqlLiteral(strAccCode);
        strItemCode = escapeSqlLiteral(strItemCode);
        strDirectionIdx = escapeSqlLiteral(strDirectionIdx);
        strYearMonth = escapeSqlLiteral(strYearMonth);
        String strCenterCodeTmp = "";
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";

        String strDirectionIdx1 = strDirectionIdx;
        ResultSet rs = null;
        BLAccReportSummary bl_summary = new BLAccReportSummary();
        BLAccSumBalance bl_balance = new BLAccSumBalance();
        BLAccSumBalTrace bl_balancetrace = new BLAccSumBalTrace();
        BLAccMonthTrace bl_trace = new BLAccMonthTrace();

        try {
            if (strDirectionIdx1.equals("")) {
                strDirectionIdx1 = "00";
            }

            String strTemp = "";

            // 拼写SQL语句的机构条件
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + strCenterCode[i] + "'";
                } else {
                    strTemp = strTemp + ",'" + strCenterCode[i] + "'";
                }
            }
            strTemp = strTemp + ") ";
            if (strYearMonth.trim().substring(4, 6).equals("JS")) {
                strWherePart = " Where AccBookType='" + strAccType + "' AND AccBookCode='" + strAccCode
                        + "' AND YearMonth='" + strYearMonth + "' AND ItemCode='" + strItemCode + "' AND CenterCode In "
                        + strTemp + " AND BalanceKind='6' And DirectionIdx='" + strDirectionIdx1
                        + "' ORDER BY BalanceKind DESC";

            } else {
                strWherePart = " Where AccBookType='" + strAccType + "' AND AccBookCode='" + strAccCode
                        + "' AND YearMonth='" + strYearMonth + "' AND ItemCode='" + strItemCode + "' AND CenterCode In "
                        + strTemp + " AND BalanceKind='3' And DirectionIdx='" + strDirectionIdx1
                        + "' ORDER BY BalanceKind DESC";
            }

            if (strCenterFlag.equals("1")) {
                strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestQuarter");
                    double dbCredit = rs.getDouble("CreditDestQuarter");
                    // The quarter amount uses credit minus debit, for example credit 80 and debit
                    // 30 give "50.0".
                    strData = (dbCredit - dbDebit) + "";
                }
                if (strData == null || strData.trim().equals("")) {
                    strData = "0.0";
                }
                strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccSumBalTrace ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestQuarter");
                    double dbCredit = rs.getDouble("CreditDestQuarter");
                    // AccSumBalTrace quarter amounts are added to the AccSumBalance result.
                    strData = (Double.parseDouble(strData) + (dbCredit - dbDebit)) + "";
                }
            } else if (strCenterFlag.equals("2")) {
                strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccReportSummary ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestQuarter");
                    double dbCredit = rs.getDouble("CreditDestQuarter");
                    strData = (dbCredit - dbDebit) + "";
                }
            } else {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }

        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getDFBJData(DbPool, String[], String, String, String, String, String, String) - "
                        + se.getMessage());
            }
            throw se;
        } catch (UserException ue) {
            if (logger.isDebugEnabled()) {
                logger.debug("getDFBJData(DbPool, String[], String, String, String, String, String, String) - "
                        + ue.getErrorMessage());
            }
            throw ue;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getDFBJData(DbPool, String[], String, String, String, String, String, String) - "
                        + e.getMessage());
            }
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    /** 根据各种条件，找出符合的贷方本季度累计发生额
	 * @param strCenterCode
	 * @param strCenterFlag 1:查询各个中心合计值 2：查询各个中心明细值
	 * @param strAccType 账套类型
	 * @param strAccCode 账套编码
	 * @param strItemCode 项目编码
	 * @param strDirectionIdx 分析顺序
	 * @param strYearMonth 会计日期
	 * @return String
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
    public String getDFBJData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode,
            String strItemCode, String strDirectionIdx, String strYearMonth) throws Exception, SQLException,
            NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            strData = getDFBJData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strItemCode,
                    strDirectionIdx, strYearMonth);
            // The pool is also closed inside the try, and finally closes it again on every path.
            dbpool.close();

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

    /** 根据各种条件，找出符合的借方本季度累计发生额
	 * @param strCenterCode
	 * @param strCenterFlag 1:查询各个中心合计值 2：查询各个中心明细值
	 * @param strAccType 账套类型
	 * @param strAccCode 账套编码
	 * @param strItemCode 项目编码
	 * @param strDirectionIdx 分析顺序
	 * @param strYearMonth 会计日期
	 * @return String
	 * @throws Exception
	 * @throws SQLException
	 */
    public String getJFBJData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType,
            String strAccCode, String strItemCode, String strDirectionIdx, String strYearMonth) throws SQLException,
            UserException, Exception {
        // Debit-side quarter figure. It uses the quarter columns with the debit-minus-credit sign.
        strCenterCode = escapeSqlLiterals(strCenterCode);
        strAccType = escapeSqlLiteral(strAccType);
        strAccCode = escapeSqlLiteral(strAccCode);
        strItemCode = escapeSqlLiteral(strItemCode);
        strDirectionIdx = escapeSqlLiteral(strDirectionIdx);
        strYearMonth = escapeSqlLiteral(strYearMonth);
        String strCenterCodeTmp = "";
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";

        String strDirectionIdx1 = strDirectionIdx;
        ResultSet rs = null;
        BLAccReportSummary bl_summary = new BLAccReportSummary();
        BLAccSumBalance bl_balance = new BLAccSumBalance();
        BLAccSumBalTrace bl_balancetrace = new BLAccSumBalTrace();
        BLAccMonthTrace bl_trace = new BLAccMonthTrace();

        try {
            String strTemp = "";

            // 拼写SQL语句的机构条件
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + strCenterCode[i] + "'";
                } else {
                    strTemp = strTemp + ",'" + strCenterCode[i] + "'";
                }
            }
            strTemp = strTemp + ") ";
            if (strDirectionIdx1.equals("")) {
                strDirectionIdx1 = "00";
            }
            if (strYearMonth.trim().substring(4, 6).equals("JS")) {
                strWherePart = " Where AccBookType='" + strAccType + "' AND AccBookCode='" + strAccCode
                        + "' AND YearMonth='" + strYearMonth + "' AND ItemCode='" + strItemCode + "' AND CenterCode In "
                        + strTemp + " AND BalanceKind='6' And DirectionIdx='" + strDirectionIdx1
                        + "' ORDER BY BalanceKind DESC";

            } else {
                strWherePart = " Where AccBookType='" + strAccType + "' AND AccBookCode='" + strAccCode
                        + "' AND YearMonth='" + strYearMonth + "' AND ItemCode='" + strItemCode + "' AND CenterCode In "
                        + strTemp + " AND BalanceKind='3' And DirectionIdx='" + strDirectionIdx1
                        + "' ORDER BY BalanceKind DESC";
            }

            if (strCenterFlag.equals("1")) {
                strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestQuarter");
                    double dbCredit = rs.getDouble("CreditDestQuarter");
                    // Debit minus credit, for example debit 80 and credit 30 give "50.0".
                    strData = (dbDebit - dbCredit) + "";
                }
                if (strData == null || strData.trim().equals("")) {
                    strData = "0.0";
                }
                strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccSumBalTrace ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestQuarter");
                    double dbCredit = rs.getDouble("CreditDestQuarter");
                    // The trace quarter amount is added with the same sign as the first query.
                    strData = (Double.parseDouble(strData) + (dbDebit - dbCredit)) + "";
                }
            } else if (strCenterFlag.equals("2")) {
                strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccReportSummary ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestQuarter");
                    double dbCredit = rs.getDouble("CreditDestQuarter");
                    strData = (dbDebit - dbCredit) + "";
                }
            } else {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }

        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getJFBJData(DbPool, String[], String, String, String, String, String, String) - "
                        + se.getMessage());
            }
            throw se;
        } catch (UserException ue) {
            if (logger.isDebugEnabled()) {
                logger.debug("getJFBJData(DbPool, String[], String, String, String, String, String, String) - "
                        + ue.getErrorMessage());
            }
            throw ue;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getJFBJData(DbPool, String[], String, String, String, String, String, String) - "
                        + e.getMessage());
            }
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    /** 根据各种条件，找出符合的借方科目的数值
	 * @param strCenterCode
	 * @param strCenterFlag 1:查询各个中心合计值 2：查询各个中心明细值
	 * @param strAccType 账套类型
	 * @param strAccCode 账套编码
	 * @param strItemCode 项目编码
	 * @param strDirectionIdx 分析顺序
	 * @param strYearMonth 会计日期
	 * @return String
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
    public String getJFBJData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode,
            String strItemCode, String strDirectionIdx, String strYearMonth) throws Exception, SQLException,
            NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        // The debit quarter figure with its own pool, which is closed in finally.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            strData = getJFBJData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strItemCode,
                    strDirectionIdx, strYearMonth);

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
     * Doubles single quotes so a value stays inside its quoted SQL literal. Null is passed through
     * unchanged.
     */
    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Returns a new array with each element escaped, and leaves the caller's array untouched. A
     * null array gives null, which the IN-list loop then rejects with NullPointerException.
     */
    private static String[] escapeSqlLiterals(String[] values) {
        if (values == null) {
            return null;
        }
        String[] result = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = escapeSqlLiteral(values[i]);
        }
        return result;
    }
}
