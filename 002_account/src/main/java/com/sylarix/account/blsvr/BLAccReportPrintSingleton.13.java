package com.sylarix.account.blsvr;

import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Each public method builds one aggregate query on AccArticleBalance from the same filters and
 * returns debit minus credit, or a single summed column, as a string.
 */
public class BLAccReportPrintSingleton
{

    /** start atom=私有属性和变量定义 */
    private static final Log logger = LogFactory.getLog(BLAccReportPrintSingleton.class);
    /** end */

    /**
     * start atom=查询科目期初余额本年度累计
     * @param dbpool
     * @param strCenterCode：科目全辖机构汇总代码或者科目本级机构代码
     * @param strCenterFlag： 全辖机构标记，1：科目全辖机构汇总代码 2：科目本级机构代码
     * @param strAccType：科目类型
     * @param strAccCode：科目代码
     * @param arrArticleCode：科目的所有要素代码
     * @param strYearMonth：本期期间，格式YYYYMM
     * @return String，本年度累计借方金额减本年度累计贷方金额
     */
    public String getArticleBalanceBND(DbPool dbpool, String[] strCenterCode,
                                              String strCenterFlag, String strAccType, String strAccCode,
                                              String[] arrArticleCode, String strYearMonth)
                            throws SQLException, UserException, Exception
    {
        String strArticleSQL = "";
        String strArticlePos = "";
        String strData = "";
        String strWherePart = ""; //where 字句
        String strWherePartTmp = ""; //where 字句
        ResultSet rs = null;
        try
        {
            String strCenterCodeSQL = "";
            // This builds a quoted, comma-separated IN list, e.g. {"A","B"} gives " ('A','B') ".
            // The array must hold at least one code, or the list is just ") " with no opening
            // parenthesis.
            for (int i = 0; i < strCenterCode.length; i++)
            {
                if (i == 0)
                    strCenterCodeSQL = " ('" + escapeQuotes(strCenterCode[i]) + "'";
                else
                    strCenterCodeSQL = strCenterCodeSQL + ",'" +
                                              escapeQuotes(strCenterCode[i]) + "'";
            }
            strCenterCodeSQL = strCenterCodeSQL + ") ";

            // The article codes are joined with OR inside one pair of parentheses so the group
            // binds as a whole before the AND filters. Each code is a prefix match on the column
            // expression from transArticleCode. An empty array leaves only ") ", so at least one
            // code is required.
            for (int i = 0; i < arrArticleCode.length; i++)
            {
                strArticlePos = transArticleCode(arrArticleCode[i]);
                if (i == 0)
                {
                    if (arrArticleCode[i].equals("XZ0507"))
                        strArticleSQL = strArticleSQL + " (" + strArticlePos +
                                        " like '" + escapeQuotes(arrArticleCode[i]) + "%' ";
                    else
                        strArticleSQL = strArticleSQL + " (" + strArticlePos +
                                        " like '" + escapeQuotes(arrArticleCode[i]) + "%' ";
                }
                else
                {
                    if (arrArticleCode[i].equals("XZ0507"))
                        strArticleSQL = strArticleSQL + " or " +
                                        strArticlePos + " like '" +
                                        escapeQuotes(arrArticleCode[i]) + "%' ";
                    else
                        strArticleSQL = strArticleSQL + " or " +
                                        strArticlePos + " like '" +
                                        escapeQuotes(arrArticleCode[i]) + "%' ";
                }
            }
            strArticleSQL = strArticleSQL + ") ";

            // Every value is quoted through escapeQuotes. A null value concatenates as the text
            // null inside the quotes rather than failing.
            strWherePart = " Where AccBookType='" + escapeQuotes(strAccType) +
                           "' AND AccBookCode='" + escapeQuotes(strAccCode) +
                           "' AND YearMonth='" + escapeQuotes(strYearMonth) +
                           "' AND " + strArticleSQL;

            // A null strCenterFlag throws NullPointerException here. Any value other than "1" or
            // "2" is rejected before a query is run.
            if (strCenterFlag.equals("1"))
                strWherePart = strWherePart + " AND CenterCode In " +
                               strCenterCodeSQL;
            else if (strCenterFlag.equals("2"))
                strWherePart = strWherePart + " AND BranchCode In " +
                               strCenterCodeSQL;
            else
                throw new UserException( -98, -1167, "", "未知的centerflag");

            strWherePartTmp =
                            "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            // An aggregate without GROUP BY returns one row. SUM over no matching rows is SQL
            // NULL, which getDouble reads as 0, so the result is then "0.0". Example: debit 500
            // and credit 200 give "300.0".
            if (rs.next())
            {
                strData = "" +
                    (rs.getDouble("DebitDestYear") -
                     rs.getDouble("CreditDestYear"));
            }

            // The result set is closed only on this path; an exception above leaves closing to the
            // pool.
            rs.close();
        }        
        catch (SQLException se)
        {
            logger.error("getArticleBalanceBND(DbPool, String[], String, String, String, String[], String)", se);
            throw se;
        }
        catch (Exception e)
        {
            logger.error("getArticleBalanceBND(DbPool, String[], String, String, String, String[], String)", e);
            throw e;
        }
        // strData stays "" if no row came back, and Str.chgStrZero receives it as is.
        return Str.chgStrZero(strData);
    }

    /**
     * end atom=查询科目期初余额本年度累计
     */

    /**
     * start atom=查询本期累计到期初余额（包括12月份)
     * @param dbpool
     * @param strCenterCode：科目全辖机构汇总代码或者科目本级机构代码
     * @param strCenterFlag： 全辖机构标记，1：科目全辖机构汇总代码 2：科目本级机构代码
     * @param strAccType：科目类型
     * @param strAccCode：科目代码
     * @param arrArticleCode：科目的所有要素代码
     * @param strYearMonth：本期期间，格式YYYYMM
     * @return String，借方减贷方的累计金额
     */
    public String getArticleBalanceJSBND(DbPool dbpool, String[] strCenterCode,
                                                String strCenterFlag, String strAccType, String strAccCode,
                                                String[] arrArticleCode, String strYearMonth, String sessionID)
                            throws SQLException, UserException, Exception
    {
        String strArticleSQL = "";
        String strArticlePos = "";
        double d_data_a = 0,d_data_b=0;
        String strWherePart = ""; //where 字句
        String strWherePartTmp = ""; //where 字句
        // strYearMonth must have at least four characters. Its first four are kept and "12" is
        // appended, so the December row of the same year is read.
        String strYearMonth_12 = strYearMonth.substring(0, 4) + "12";
        ResultSet rs = null;
        try
        {

            String strCenterCodeSQL = "";
            for (int i = 0; i < strCenterCode.length; i++)
            {
                if (i == 0)
                    strCenterCodeSQL = " ('" + escapeQuotes(strCenterCode[i]) + "'";
                else
                    strCenterCodeSQL = strCenterCodeSQL + ",'" +
                                              escapeQuotes(strCenterCode[i]) + "'";
            }
            strCenterCodeSQL = strCenterCodeSQL + ") ";

            for (int i = 0; i < arrArticleCode.length; i++)
            {
                strArticlePos = transArticleCode(arrArticleCode[i]);
                if (i == 0)
                {
                    if (arrArticleCode[i].equals("XZ0507"))
                        strArticleSQL = strArticleSQL + " (" + strArticlePos +
                                        " like '" + escapeQuotes(arrArticleCode[i]) + "%' ";
                    else
                        strArticleSQL = strArticleSQL + " (" + strArticlePos +
                                        " like '" + escapeQuotes(arrArticleCode[i]) + "%' ";
                }
                else
                {
                    if (arrArticleCode[i].equals("XZ0507"))
                        strArticleSQL = strArticleSQL + " or " +
                                        strArticlePos + " like '" +
                                        escapeQuotes(arrArticleCode[i]) + "%' ";
                    else
                        strArticleSQL = strArticleSQL + " or " +
                                        strArticlePos + " like '" +
                                        escapeQuotes(arrArticleCode[i]) + "%' ";
                }
            }
            strArticleSQL = strArticleSQL + ") ";

            strWherePart = " Where AccBookType='" + escapeQuotes(strAccType) +
                           "' AND AccBookCode='" + escapeQuotes(strAccCode) +
                           "' AND YearMonth='" + escapeQuotes(strYearMonth_12) +
                           "' AND " + strArticleSQL;

            if (strCenterFlag.equals("1"))
                strWherePart = strWherePart + " AND CenterCode In " +
                               strCenterCodeSQL;
            else if (strCenterFlag.equals("2"))
                strWherePart = strWherePart + " AND BranchCode In " +
                               strCenterCodeSQL;
            else
                throw new UserException( -98, -1167, "", "未知的centerflag");

            strWherePartTmp =
                            "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
            // This reads the year-to-date columns of the December row, so d_data_a is that row's
            // cumulative debit minus credit.
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next())
            {
                d_data_a = rs.getDouble("DebitDestYear") -
                    rs.getDouble("CreditDestYear");
            }
            rs.close();

            // The period figure from getArticleBalanceJSBQD is added after the December figure.
            // sessionID is only passed through to that call.
            String strData = getArticleBalanceJSBQD(dbpool, strCenterCode, strCenterFlag,
                          strAccType, strAccCode, arrArticleCode, strYearMonth, sessionID);

            // A non-numeric, empty or null result from getArticleBalanceJSBQD throws here, and the
            // exception is logged and rethrown below.
            d_data_b = Double.parseDouble(strData);
            d_data_a = d_data_a + d_data_b;

        }        
        catch (SQLException se)
        {
            logger.error("getArticleBalanceJSBND(DbPool, String[], String, String, String, String[], String)", se);
            throw se;

        }
        catch (Exception e)
        {
            logger.error("getArticleBalanceJSBND(DbPool, String[], String, String, String, String[], String)", e);
            throw e;
        }
        // The double is turned into text by concatenation, so a whole amount such as 300 comes out
        // as "300.0".
        return Str.chgStrZero(d_data_a + "");
    }

    /**
     * end atom=查询本期累计到期初余额（包括12月份)
     */

    /**
     * start atom=查询截止本期原币累计公式：借-贷
     * @param dbpool
     * @param strCenterCode：科目全辖机构汇总代码或者科目本级机构代码
     * @param strCenterFlag： 全辖机构标记，1：科目全辖机构汇总代码 2：科目本级机构代码
     * @param strAccType：科目类型
     * @param strAccCode：科目代码
     * @param arrArticleCode：科目的所有要素代码
     * @param strYearMonth：本期期间，格式YYYYMM
     * @param iCurrency：币种
     * @return String
     */
    public String getArticleBalanceBQS(DbPool dbpool, String[] strCenterCode,
                                               String strCenterFlag, String strAccType, String strAccCode,
                                               String[] arrArticleCode, String strYearMonth, String iCurrency)
                            throws SQLException, UserException, Exception
    {
        String strArticleSQL = "";
        String strArticlePos = "";
        String strData = "";
        String strWherePart = ""; //where 字句
        String strWherePartTmp = ""; //where 字句
        ResultSet rs = null;
        try
        {
            String strCenterCodeSQL = "";
            for (int i = 0; i < strCenterCode.length; i++)
            {
                if (i == 0)
                    strCenterCodeSQL = " ('" + escapeQuotes(strCenterCode[i]) + "'";
                else
                    strCenterCodeSQL = strCenterCodeSQL + ",'" +
                                              escapeQuotes(strCenterCode[i]) + "'";
            }
            strCenterCodeSQL = strCenterCodeSQL + ") ";

            for (int i = 0; i < arrArticleCode.length; i++)
            {
                strArticlePos = transArticleCode(arrArticleCode[i]);
                if (i == 0)
                {
                    if (arrArticleCode[i].equals("XZ0507"))
                        strArticleSQL = strArticleSQL + " (" + strArticlePos +
                                        " like '" + escapeQuotes(arrArticleCode[i]) + "%' ";
                    else
                        strArticleSQL = strArticleSQL + " (" + strArticlePos +
                                        " like '" + escapeQuotes(arrArticleCode[i]) + "%' ";
                }
                else
                {
                    if (arrArticleCode[i].equals("XZ0507"))
                        strArticleSQL = strArticleSQL + " or " +
                                        strArticlePos + " like '" +
                                        escapeQuotes(arrArticleCode[i]) + "%' ";
                    else
                        strArticleSQL = strArticleSQL + " or " +
                                        strArticlePos + " like '" +
                                        escapeQuotes(arrArticleCode[i]) + "%' ";
                }
            }
            strArticleSQL = strArticleSQL + ") ";

            // Unlike the year-to-date queries, this one also filters on Currency and sums the
            // original-currency period columns.
            strWherePart = " Where AccBookType='" + escapeQuotes(strAccType) +
                           "' AND AccBookCode='" + escapeQuotes(strAccCode) +
                           "' AND YearMonth='" + escapeQuotes(strYearMonth) +
                           "' AND Currency='" + escapeQuotes(iCurrency) +
                           "' AND " + strArticleSQL;

            if (strCenterFlag.equals("1"))
                strWherePart = strWherePart + " AND CenterCode In " +
                               strCenterCodeSQL;
            else if (strCenterFlag.equals("2"))
                strWherePart = strWherePart + " AND BranchCode In " +
                               strCenterCodeSQL;
            else
                throw new UserException( -98, -1167, "", "未知的centerflag");

            strWherePartTmp =
                            "Select Sum(CreditSource) As CreditSource,Sum(DebitSource) As DebitSource From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next())
            {
                strData = "" +
                    (rs.getDouble("DebitSource") -
                     rs.getDouble("CreditSource"));
            }

        }        
        catch (SQLException se)
        {
            logger.error("getArticleBalanceBQS(DbPool, String[], String, String, String, String[], String, String)", se);
            throw se;
        }
        catch (Exception e)
        {
            logger.error("getArticleBalanceBQS(DbPool, String[], String, String, String, String[], String, String)", e);
            throw e;
        }
        finally
        {
            // The finally block closes the result set on both the normal and the exception path.
            if (rs != null)
                rs.close();
        }
        return Str.chgStrZero(strData);
    }

    /**
     * end atom=查询截止本期原币累计公式：借-贷
     */

    /**
     * start atom=查询原币本年度累计
     * @param dbpool
     * @param strCenterCode：科目全辖机构汇总代码或者科目本级机构代码
     * @param strCenterFlag： 全辖机构标记，1：科目全辖机构汇总代码 2：科目本级机构代码
     * @param strAccType：科目类型
     * @param strAccCode：科目代码
     * @param arrArticleCode：科目的所有要素代码
     * @param strYearMonth：本期期间，格式YYYYMM
     * @param iCurrency：币种
     * @return String
     */
    public String getArticleBalanceBNS(DbPool dbpool, String[] strCenterCode,
                                               String strCenterFlag, String strAccType, String strAccCode,
                                               String[] arrArticleCode, String strYearMonth, String iCurrency)
                            throws SQLException, UserException, Exception
    {
        String strArticleSQL = "";
        String strArticlePos = "";
        String strData = "";
        String strWherePart = ""; //where 字句
        String strWherePartTmp = ""; //where 字句
        ResultSet rs = null;
        try
        {

            String strCenterCodeSQL = "";
            for (int i = 0; i < strCenterCode.length; i++)
            {
                if (i == 0)
                    strCenterCodeSQL = " ('" + escapeQuotes(strCenterCode[i]) + "'";
                else
                    strCenterCodeSQL = strCenterCodeSQL + ",'" +
                                              escapeQuotes(strCenterCode[i]) + "'";
            }
            strCenterCodeSQL = strCenterCodeSQL + ") ";

            for (int i = 0; i < arrArticleCode.length; i++)
            {
                strArticlePos = transArticleCode(arrArticleCode[i]);
                if (i == 0)
                {
                    if (arrArticleCode[i].equals("XZ0507"))
                        strArticleSQL = strArticleSQL + " (" + strArticlePos +
                                        " like '" + escapeQuotes(arrArticleCode[i]) + "%' ";
                    else
                        strArticleSQL = strArticleSQL + " (" + strArticlePos +
                                        " like '" + escapeQuotes(arrArticleCode[i]) + "%' ";
                }
                else
                {
                    if (arrArticleCode[i].equals("XZ0507"))
                        strArticleSQL = strArticleSQL + " or " +
                                        strArticlePos + " like '" +
                                        escapeQuotes(arrArticleCode[i]) + "%' ";
                    else
                        strArticleSQL = strArticleSQL + " or " +
                                        strArticlePos + " like '" +
                                        escapeQuotes(arrArticleCode[i]) + "%' ";
                }
            }
            strArticleSQL = strArticleSQL + ") ";

            strWherePart = " Where AccBookType='" + escapeQuotes(strAccType) +
                           "' AND AccBookCode='" + escapeQuotes(strAccCode) +
                           "' AND YearMonth='" + escapeQuotes(strYearMonth) +
                           "' AND Currency='" + escapeQuotes(iCurrency) +
                           "' AND " + strArticleSQL;

            if (strCenterFlag.equals("1"))
                strWherePart = strWherePart + " AND CenterCode In " +
                               strCenterCodeSQL;
            else if (strCenterFlag.equals("2"))
                strWherePart = strWherePart + " AND BranchCode In " +
                               strCenterCodeSQL;
            else
                throw new UserException( -98, -1167, "", "未知的centerflag");

            strWherePartTmp =
                            "Select Sum(CreditSourceYear) As CreditSourceYear,Sum(DebitSourceYear) As DebitSourceYear From AccArticleBalance ";
            // The original-currency year-to-date columns are summed for the single period
            // strYearMonth in the given currency.
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next())
            {
                strData = "" +
                    (rs.getDouble("DebitSourceYear") -
                     rs.getDouble("CreditSourceYear"));
            }

        }        
        catch (SQLException se)
        {
            logger.error("getArticleBalanceBNS(DbPool, String[], String, String, String, String[], String, String)", se);
            throw se;
        }
        catch (Exception e)
        {
            logger.error("getArticleBalanceBNS(DbPool, String[], String, String, String, String[], String, String)", e);
            throw e;
        }
        finally
        {
            if (rs != null)
                rs.close();
        }
        return Str.chgStrZero(strData);
    }

    /**
     * end atom=查询原币本年度累计
     */

    /**
     * start atom=查询专项设计本年度累计借方金额
     * @param dbpool DbPool
     * @param strCenterCode
     * @param strCenterFlag
     * @param strAccType
     * @param strAccCode
     * @param strYearMonth
     * @return String
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getItemArticleBalanceYearD(DbPool dbpool, String[] strCenterCode,
                                                      String strCenterFlag, String strAccType, String strAccCode,
                                                      String strItemCode, String strDirectionIdx, ArrayList articleList,
                                                      String strYearMonth) throws SQLException, UserException, Exception
    {
        String strData = "";
        String strArticleSQL = "";
        String strArticlePos = "";
        String strWherePart = ""; //where 字句
        String strWherePartTmp = ""; //where 字句
        ResultSet rs = null;
        try
        {
            String strCenterCodeSQL = "";
            for (int i = 0; i < strCenterCode.length; i++)
            {
                if ( i == 0)
                {
                    strCenterCodeSQL = " ('"+escapeQuotes(strCenterCode[i])+"'";
                }
                else
                {
                    strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeQuotes(strCenterCode[i]) + "'";
                }
            }
            strCenterCodeSQL = strCenterCodeSQL + ") ";

            // Each element of articleList must be a String[], or the cast throws
            // ClassCastException. Codes inside one array are joined with OR, and the arrays are
            // joined with AND. Example: [{a,b},{c}] gives (a OR b) AND (c). An empty list leaves
            // strArticleSQL empty, so the WHERE clause ends in a dangling AND.
            for (int i = 0; i < articleList.size(); i++)
            {
                String[] arrArticleCode = (String[]) (String[]) articleList.
                                          get(i);
                if (i == 0)
                {
                    for (int j = 0; j < arrArticleCode.length; j++)
                    {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0)
                        {
                            if (arrArticleCode[j].equals("XZ0507"))
                                strArticleSQL = strArticleSQL + " (" +
                                    strArticlePos + " like '" + escapeQuotes(arrArticleCode[j]) +
                                    "%' ";
                            else
                                strArticleSQL = strArticleSQL + " (" +
                                    strArticlePos + " like '" + escapeQuotes(arrArticleCode[j]) +
                                    "%' ";
                        }
                        else
                        {
                            if (arrArticleCode[j].equals("XZ0507"))
                                strArticleSQL = strArticleSQL + " or " +
                                    strArticlePos + " like '" + escapeQuotes(arrArticleCode[j]) +
                                    "%' ";
                            else
                                strArticleSQL = strArticleSQL + " or " +
                                    strArticlePos + " like '" + escapeQuotes(arrArticleCode[j]) +
                                    "%' ";
                        }
                    }
                    strArticleSQL = strArticleSQL + ") ";
                }
                else
                {
                    // AND is added before every group after the first, so the groups follow on
                    // without a leading connector.
                    strArticleSQL = strArticleSQL + " AND ";
                    for (int j = 0; j < arrArticleCode.length; j++)
                    {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0)
                        {
                            if (arrArticleCode[j].equals("XZ0507"))
                                strArticleSQL = strArticleSQL + " (" +
                                    strArticlePos + " like '" + escapeQuotes(arrArticleCode[j]) +
                                    "%' ";
                            else
                                strArticleSQL = strArticleSQL + " (" +
                                    strArticlePos + " like '" + escapeQuotes(arrArticleCode[j]) +
                                    "%' ";
                        }
                        else
                        {
                            if (arrArticleCode[j].equals("XZ0507"))
                                strArticleSQL = strArticleSQL + " or " +
                                    strArticlePos + " like '" + escapeQuotes(arrArticleCode[j]) +
                                    "%' ";
                            else
                                strArticleSQL = strArticleSQL + " or " +
                                    strArticlePos + " like '" + escapeQuotes(arrArticleCode[j]) +
                                    "%' ";
                        }
                    }
                    strArticleSQL = strArticleSQL + ") ";
                }
            }

            strWherePart = " Where AccBookType='" + escapeQuotes(strAccType) +
                "' AND AccBookCode='" + escapeQuotes(strAccCode) +
                "' AND ItemCode='" + escapeQuotes(strItemCode) +
                "' AND DirectionIdx like '" + escapeQuotes(strDirectionIdx) + "%" +
                "' AND YearMonth='" + escapeQuotes(strYearMonth) +
                "' AND " + strArticleSQL;

             if (strCenterFlag.equals("1"))
             strWherePart = strWherePart + " AND CenterCode In " + strCenterCodeSQL;
             else if (strCenterFlag.equals("2"))
             strWherePart = strWherePart + " AND BranchCode In " + strCenterCodeSQL;
             else
                 throw new UserException(-98,-1167,"","未知的centerflag");

             strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccArticleBalance ";
             rs = dbpool.query(strWherePartTmp+strWherePart);
             if (rs.next())
             {
                 // getString returns null when the sum is SQL NULL, and that null, not "", is what
                 // reaches Str.chgStrZero.
                 strData = rs.getString("BalanceDest");
             }
        }        
        catch (SQLException se)
        {
            // Errors are logged with the method signature and rethrown unchanged, so callers still
            // see the original exception type.
            logger.error("getItemArticleBalanceYearD(DbPool, String[], String, String, String, String, String, ArrayList, String)", se);
            throw se;
        }
        catch (Exception e)
        {
            logger.error("getItemArticleBalanceYearD(DbPool, String[], String, String, String, String, String, ArrayList, String)", e);
            throw e;
        }
        finally
        {
            if (rs != null)
                rs.close();
        }
        return Str.chgStrZero(strData);

    }

    /**
     * 将字符串中的单引号转为SQL字符串常量中的写法
     * @param value 原始值
     * @return String
     */
    private static String escapeQuotes(String value)
    {
        // A null value returns null so callers can concatenate it unchanged. Otherwise each single
        // quote is doubled so the value stays inside its SQL string literal, e.g. O'B becomes
        // O''B.
        if (value == null)
            return null;
        return value.replaceAll("'", "''");
    }
}
