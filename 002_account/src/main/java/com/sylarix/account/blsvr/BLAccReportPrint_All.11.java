package com.sylarix.account.blsvr;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

// Builds balance queries for accounting article codes.
public class BLAccReportPrint_All
{
    private static final Log logger = LogFactory
            .getLog(BLAccReportPrint_All.class);

    /**
     * Doubles each single quote so a value cannot close the SQL literal it is placed in, e.g. O'K
     * becomes O''K. A null input returns null, and string concatenation then writes the text null
     * inside the quotes.
     */
    private static String escapeSql(String value)
    {
        return value == null ? null : value.replace("'", "''");
    }

    //=========账户本期发生额（基础调用）
    public String getArticleBalanceBQD(DbPool dbpool, String strCenterFlag,
                                       String strAccType, String strAccCode,
                                       String[] arrArticleCode,
                                       String strYearMonth)
            throws SQLException, UserException, Exception
    {
        String strArticleSQL = "";
        String strArticlePos = "";
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;

        try
        {
            // Builds one parenthesised OR group, one condition per code. The first code opens the
            // parenthesis and each later code adds an or. An empty array leaves only the closing
            // parenthesis, so the WHERE clause ends in AND ) with nothing to match.
            for (int i = 0; i < arrArticleCode.length; i++)
            {
                strArticlePos = transArticleCode(arrArticleCode[i]);
                // Only the first code is compared with = unless it is XZ0507. Every later code is
                // matched as a prefix with like, so a later code also selects longer codes that
                // start with it. Keep this asymmetry in mind before reordering arrArticleCode.
                if (i == 0)
                {
                    if (arrArticleCode[i].equals("XZ0507"))
                    {
                        strArticleSQL = strArticleSQL
                                + " ("
                                + strArticlePos
                                + " like '" + escapeSql(arrArticleCode[i]) + "%' ";
                    }
                    else
                    {
                        strArticleSQL = strArticleSQL
                                + " ("
                                + strArticlePos
                                + " = '" + escapeSql(arrArticleCode[i]) + "' ";
                    }
                }
                else
                {
                    if (arrArticleCode[i].equals("XZ0507"))
                    {
                        strArticleSQL = strArticleSQL
                                + " or "
                                + strArticlePos
                                + " like '" + escapeSql(arrArticleCode[i]) + "%' ";
                    }
                    else
                    {
                        strArticleSQL = strArticleSQL
                                + " or "
                                + strArticlePos
                                + " like '" + escapeSql(arrArticleCode[i]) + "%' ";
                    }
                }
            } //end for (i = 0; i < arrArticleCode.length; i++)
            // Closes the group opened for i == 0. The group must stay in parentheses so its ORs do
            // not bind against the AND conditions around them.
            strArticleSQL = strArticleSQL + ") ";

            strWherePart = " Where AccBookType='" + escapeSql(strAccType) + "'" +
                           " AND AccBookCode='" + escapeSql(strAccCode) + "'" +
                           " AND YearMonth='" + escapeSql(strYearMonth) + "'" +
                           " AND " + strArticleSQL;
            strWherePartTmp = "Select Sum(CreditDest) As CreditDest,"
                              + "Sum(DebitDest) As DebitDest"
                              + " From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            // A SUM with no GROUP BY returns one row even when nothing matches. The sums are then
            // SQL NULL, which getDouble reads as 0, giving "0.0".
            if (rs.next())
            {
                // The balance is debit minus credit. For example, a debit of 150.0 and a credit of
                // 40.5 give "109.5". Double's text form switches to exponent notation from 10^7,
                // so 12345678.0 becomes "1.2345678E7".
                strData = "" + (rs.getDouble("DebitDest") -
                                rs.getDouble("CreditDest"));
            }
            rs.close();
        }
        catch (SQLException se)
        {
            logger.error(
                    "getArticleBalanceBQD(DbPool, String[], String, String, String, String[], String)",
                    se);
            throw se;
        }
        catch (Exception e)
        {
            logger.error(
                    "getArticleBalanceBQD(DbPool, String[], String, String, String, String[], String)",
                    e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    //=========账户本期发生额（基础调用）（计算过程）
    public String getArticleBalanceJSBQD(DbPool dbpool, String strCenterFlag,
                                         String strAccType, String strAccCode,
                                         String[] arrArticleCode,
                                         String strYearMonth, String sessionID)
            throws SQLException, UserException, Exception
    {
        String strArticleSQL = "";
        String strArticlePos = "";
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;

        try
        {
            for (int i = 0; i < arrArticleCode.length; i++)
            {
                strArticlePos = transArticleCode(arrArticleCode[i]);
                if (i == 0)
                {
                    if (arrArticleCode[i].equals("XZ0507"))
                    {
                        strArticleSQL = strArticleSQL
                                + " ("
                                + strArticlePos
                                + " like '" + escapeSql(arrArticleCode[i]) + "%' ";
                    }
                    else
                    {
                        strArticleSQL = strArticleSQL
                                + " ("
                                + strArticlePos
                                + " = '" + escapeSql(arrArticleCode[i]) + "' ";
                    }
                }
                else
                {
                    if (arrArticleCode[i].equals("XZ0507"))
                    {
                        strArticleSQL = strArticleSQL
                                + " or "
                                + strArticlePos
                                + " like '" + escapeSql(arrArticleCode[i]) + "%' ";
                    }
                    else
                    {
                        strArticleSQL = strArticleSQL
                                + " or "
                                + strArticlePos
                                + " like '" + escapeSql(arrArticleCode[i]) + "%' ";
                    }
                }
            } //end for (i = 0; i < arrArticleCode.length; i++)
            strArticleSQL = strArticleSQL + ") ";

            // sessionID comes first in the filter. Without it, rows that other sessions left in
            // the temp table would be summed in.
            strWherePart = " Where sessionID='" + escapeSql(sessionID) + "' and " +
                           "AccBookType='" + escapeSql(strAccType) + "'" +
                           " AND AccBookCode='" + escapeSql(strAccCode) + "'" +
                           " AND YearMonth='" + escapeSql(strYearMonth) + "'" +
                           " AND " + strArticleSQL;
            strWherePartTmp = "Select Sum(CreditDest) As CreditDest,"
                              + "Sum(DebitDest) As DebitDest"
                              + " From AccArticleBalTemp ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next())
            {
                strData = "" + (rs.getDouble("DebitDest") -
                                rs.getDouble("CreditDest"));
            }
            rs.close();
        }
        catch (SQLException se)
        {
            logger.error(
                    "getArticleBalanceJSBQD(DbPool, String[], String, String, String, String[], String)",
                    se);
            throw se;
        }
        catch (Exception e)
        {
            logger.error(
                    "getArticleBalanceJSBQD(DbPool, String[], String, String, String, String[], String)",
                    e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    //=========账户本年累计发生额（基础调用）
    public String getArticleBalanceBND(DbPool dbpool, String strCenterFlag,
                                       String strAccType, String strAccCode,
                                       String[] arrArticleCode,
                                       String strYearMonth)
            throws SQLException, UserException, Exception
    {
        String strArticleSQL = "";
        String strArticlePos = "";
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;

        try
        {
            for (int i = 0; i < arrArticleCode.length; i++)
            {
                strArticlePos = transArticleCode(arrArticleCode[i]);
                if (i == 0)
                {
                    if (arrArticleCode[i].equals("XZ0507"))
                    {
                        strArticleSQL = strArticleSQL
                                + " ("
                                + strArticlePos
                                + " like '" + escapeSql(arrArticleCode[i]) + "%' ";
                    }
                    else
                    {
                        // In this method both branches build the same like condition, so XZ0507
                        // gets no special treatment.
                        strArticleSQL = strArticleSQL
                                + " ("
                                + strArticlePos
                                + " like '" + escapeSql(arrArticleCode[i]) + "%' ";
                    }
                }
                else
                {
                    if (arrArticleCode[i].equals("XZ0507"))
                    {
                        strArticleSQL = strArticleSQL
                                + " or "
                                + strArticlePos
                                + " like '" + escapeSql(arrArticleCode[i]) + "%' ";
                    }
                    else
                    {
                        strArticleSQL = strArticleSQL
                                + " or "
                                + strArticlePos
                                + " like '" + escapeSql(arrArticleCode[i]) + "%' ";
                    }
                }
            } //end for (i = 0; i < arrArticleCode.length; i++)
            strArticleSQL = strArticleSQL + ") ";

            strWherePart = " Where AccBookType='" + escapeSql(strAccType) + "'" +
                           " AND AccBookCode='" + escapeSql(strAccCode) + "'" +
                           " AND YearMonth='" + escapeSql(strYearMonth) + "'" +
                           " AND " + strArticleSQL;
            strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,"
                              + "Sum(DebitDestYear) As DebitDestYear"
                              + " From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next())
            {
                strData = "" + (rs.getDouble("DebitDestYear") -
                                rs.getDouble("CreditDestYear"));
            }
            rs.close();
        }
        catch (SQLException se)
        {
            logger.error(
                    "getArticleBalanceBND(DbPool, String[], String, String, String, String[], String)",
                    se);
            throw se;
        }
        catch (Exception e)
        {
            logger.error(
                    "getArticleBalanceBND(DbPool, String[], String, String, String, String[], String)",
                    e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    //=========账户本年累计发生额（基础调用）（计算过程）
    public String getArticleBalanceJSBND(DbPool dbpool, String strCenterFlag,
                                         String strAccType, String strAccCode,
                                         String[] arrArticleCode,
                                         String strYearMonth, String sessionID)
            throws SQLException, UserException, Exception
    {
        String strArticleSQL = "";
        String strArticlePos = "";
        double result = 0;
        String strWherePart = "";
        String strWherePartTmp = "";
        // Keeps the first four characters and forces the month to 12. For example, a month value
        // of 200705 queries 200712. This runs before the try block, so a null or shorter-than-four
        // value fails without being logged.
        String strYearMonth_12 = strYearMonth.substring(0, 4) + "12";
        ResultSet rs = null;

        try
        {
            //计算时带入的月份是12月
            for (int i = 0; i < arrArticleCode.length; i++)
            {
                strArticlePos = transArticleCode(arrArticleCode[i]);
                if (i == 0)
                {
                    if (arrArticleCode[i].equals("XZ0507"))
                    {
                        strArticleSQL = strArticleSQL
                                + " ("
                                + strArticlePos
                                + " like '" + escapeSql(arrArticleCode[i]) + "%' ";
                    }
                    else
                    {
                        strArticleSQL = strArticleSQL
                                + " ("
                                + strArticlePos
                                + " like '" + escapeSql(arrArticleCode[i]) + "%' ";
                    }
                }
                else
                {
                    if (arrArticleCode[i].equals("XZ0507"))
                    {
                        strArticleSQL = strArticleSQL
                                + " or "
                                + strArticlePos
                                + " like '" + escapeSql(arrArticleCode[i]) + "%' ";
                    }
                    else
                    {
                        strArticleSQL = strArticleSQL
                                + " or "
                                + strArticlePos
                                + " like '" + escapeSql(arrArticleCode[i]) + "%' ";
                    }
                }
            } //end for (i = 0; i < arrArticleCode.length; i++)
            strArticleSQL = strArticleSQL + ") ";

            strWherePart = " Where AccBookType='" + escapeSql(strAccType) + "'" +
                           " AND AccBookCode='" + escapeSql(strAccCode) + "'" +
                           " AND YearMonth='" + escapeSql(strYearMonth_12) + "'" +
                           " AND " + strArticleSQL;
            strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,"
                              + "Sum(DebitDestYear) As DebitDestYear"
                              + " From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next())
            {
                // Left at 0 when no row comes back, so the sum below still works.
                result = (rs.getDouble("DebitDestYear") -
                          rs.getDouble("CreditDestYear"));
            }

            //本年累计加上计算过程中的本期发生额
            String strData = getArticleBalanceJSBQD(dbpool, strCenterFlag,
                    strAccType, strAccCode,
                    arrArticleCode, strYearMonth, sessionID);
            result = result + Double.parseDouble(strData);
        }
        catch (SQLException se)
        {
            logger.error(
                    "getArticleBalanceJSBND(DbPool, String[], String, String, String, String[], String)",
                    se);
            throw se;
        }
        catch (Exception e)
        {
            logger.error(
                    "getArticleBalanceJSBND(DbPool, String[], String, String, String, String[], String)",
                    e);
            throw e;
        }
        finally
        {
            if (rs != null)
            {
                rs.close();
            }
        }
        return Str.chgStrZero(result + "");
    }

    //=========账户本期发生（基础调用）－外币本期发生
    public String getArticleBalanceBQS(DbPool dbpool, String strCenterFlag,
                                       String strAccType, String strAccCode,
                                       String[] arrArticleCode,
                                       String strYearMonth, String iCurrency)
            throws SQLException, UserException, Exception
    {
        String strArticleSQL = "";
        String strArticlePos = "";
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;

        try
        {
            for (int i = 0; i < arrArticleCode.length; i++)
            {
                strArticlePos = transArticleCode(arrArticleCode[i]);
                if (i == 0)
                {
                    if (arrArticleCode[i].equals("XZ0507"))
                    {
                        strArticleSQL = strArticleSQL
                                + " ("
                                + strArticlePos
                                + " like '" + escapeSql(arrArticleCode[i]) + "%' ";
                    }
                    else
                    {
                        strArticleSQL = strArticleSQL
                                + " ("
                                + strArticlePos
                                + " like '" + escapeSql(arrArticleCode[i]) + "%' ";
                    }
                }
                else
                {
                    if (arrArticleCode[i].equals("XZ0507"))
                    {
                        strArticleSQL = strArticleSQL
                                + " or "
                                + strArticlePos
                                + " like '" + escapeSql(arrArticleCode[i]) + "%' ";
                    }
                    else
                    {
                        strArticleSQL = strArticleSQL
                                + " or "
                                + strArticlePos
                                + " like '" + escapeSql(arrArticleCode[i]) + "%' ";
                    }
                }
            } //end for (i = 0; i < arrArticleCode.length; i++)
            strArticleSQL = strArticleSQL + ") ";

            strWherePart = " Where AccBookType='" + escapeSql(strAccType) + "'" +
                           " AND AccBookCode='" + escapeSql(strAccCode) + "'" +
                           " AND YearMonth='" + escapeSql(strYearMonth) + "'" +
                           " AND Currency='" + escapeSql(iCurrency) + "'" +
                           " AND " + strArticleSQL;
            strWherePartTmp = "Select Sum(CreditSource) As CreditSource,"
                              + "Sum(DebitSource) As DebitSource"
                              + " From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next())
            {
                strData = "" + (rs.getDouble("DebitSource") -
                                rs.getDouble("CreditSource"));
            }
        }
        catch (SQLException se)
        {
            logger.error(
                    "getArticleBalanceBQS(DbPool, String[], String, String, String, String[], String, String)",
                    se);
            throw se;
        }
        catch (Exception e)
        {
            logger.error(
                    "getArticleBalanceBQS(DbPool, String[], String, String, String, String[], String, String)",
                    e);
            throw e;
        }
        finally
        {
            if (rs != null)
            {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    //=========账户本年累计发生额（基础调用）－外币本年累计发生额
    public String getArticleBalanceBNS(DbPool dbpool, String strCenterFlag,
                                       String strAccType, String strAccCode,
                                       String[] arrArticleCode,
                                       String strYearMonth, String iCurrency)
            throws SQLException, UserException, Exception
    {
        String strArticleSQL = "";
        String strArticlePos = "";
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;

        try
        {
            for (int i = 0; i < arrArticleCode.length; i++)
            {
                strArticlePos = transArticleCode(arrArticleCode[i]);
                if (i == 0)
                {
                    if (arrArticleCode[i].equals("XZ0507"))
                    {
                        strArticleSQL = strArticleSQL
                                + " ("
                                + strArticlePos
                                + " like '" + escapeSql(arrArticleCode[i]) + "%' ";
                    }
                    else
                    {
                        strArticleSQL = strArticleSQL
                                + " ("
                                + strArticlePos
                                + " like '" + escapeSql(arrArticleCode[i]) + "%' ";
                    }
                }
                else
                {
                    if (arrArticleCode[i].equals("XZ0507"))
                    {
                        strArticleSQL = strArticleSQL
                                + " or "
                                + strArticlePos
                                + " like '" + escapeSql(arrArticleCode[i]) + "%' ";
                    }
                    else
                    {
                        strArticleSQL = strArticleSQL
                                + " or "
                                + strArticlePos
                                + " like '" + escapeSql(arrArticleCode[i]) + "%' ";
                    }
                }
            } //end for (i = 0; i < arrArticleCode.length; i++)
            strArticleSQL = strArticleSQL + ") ";

            strWherePart = " Where AccBookType='" + escapeSql(strAccType) + "'" +
                           " AND AccBookCode='" + escapeSql(strAccCode) + "'" +
                           " AND YearMonth='" + escapeSql(strYearMonth) + "'" +
                           " AND Currency='" + escapeSql(iCurrency) + "'" +
                           " AND " + strArticleSQL;
            strWherePartTmp = "Select Sum(CreditSourceYear) As CreditSourceYear,"
                              + "Sum(DebitSourceYear) As DebitSourceYear"
                              + " From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next())
            {
                strData = "" + (rs.getDouble("DebitSourceYear") -
                                rs.getDouble("CreditSourceYear"));
            }
        }
        catch (SQLException se)
        {
            logger.error(
                    "getArticleBalanceBNS(DbPool, String[], String, String, String, String[], String, String)",
                    se);
            throw se;
        }
        catch (Exception e)
        {
            logger.error(
                    "getArticleBalanceBNS(DbPool, String[], String, String, String, String[], String, String)",
                    e);
            throw e;
        }
        finally
        {
            if (rs != null)
            {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    //=========科目本年累计借方
    public String getItemArticleBalanceYearD(DbPool dbpool,
                                             String strCenterFlag,
                                             String strAccType,
                                             String strAccCode,
                                             String strItemCode,
                                             String strDirectionIdx,
                                             ArrayList articleList,
                                             String strYearMonth)
            throws SQLException, UserException, Exception
    {
        String strData = "";
        String strArticleSQL = "";
        String strArticlePos = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;

        try
        {
            for (int i = 0; i < articleList.size(); i++)
            {
                // Each element must be a String[]. Any other element type makes the cast throw
                // ClassCastException.
                String[] arrArticleCode = (String[]) articleList.get(i);

                if (i == 0)
                {
                    for (int j = 0; j < arrArticleCode.length; j++)
                    {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0)
                        {
                            if (arrArticleCode[j].equals("XZ0507"))
                            {
                                strArticleSQL = strArticleSQL
                                        + " ("
                                        + strArticlePos
                                        + " like '" + escapeSql(arrArticleCode[j]) + "%' ";
                            }
                            else
                            {
                                strArticleSQL = strArticleSQL
                                        + " ("
                                        + strArticlePos
                                        + " like '" + escapeSql(arrArticleCode[j]) + "%' ";
                            }
                        }
                        else
                        {
                            if (arrArticleCode[j].equals("XZ0507"))
                            {
                                strArticleSQL = strArticleSQL
                                        + " or "
                                        + strArticlePos
                                        + " like '" + escapeSql(arrArticleCode[j]) + "%' ";
                            }
                            else
                            {
                                strArticleSQL = strArticleSQL
                                        + " or "
                                        + strArticlePos
                                        + " like '" + escapeSql(arrArticleCode[j]) + "%' ";
                            }
                        }
                    } //end for (j = 0; j < arrArticleCode.length; j++)
                    strArticleSQL = strArticleSQL + ") ";
                }
                else
                {
                    // Each later group must also hold, so adding arrays only narrows the rows
                    // matched.
                    strArticleSQL = strArticleSQL + " AND ";
                    for (int j = 0; j < arrArticleCode.length; j++)
                    {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0)
                        {
                            if (arrArticleCode[j].equals("XZ0507"))
                            {
                                strArticleSQL = strArticleSQL
                                        + " ("
                                        + strArticlePos
                                        + " like '" + escapeSql(arrArticleCode[j]) + "%' ";
                            }
                            else
                            {
                                strArticleSQL = strArticleSQL
                                        + " ("
                                        + strArticlePos
                                        + " like '" + escapeSql(arrArticleCode[j]) + "%' ";
                            }
                        }
                        else
                        {
                            if (arrArticleCode[j].equals("XZ0507"))
                            {
                                strArticleSQL = strArticleSQL
                                        + " or "
                                        + strArticlePos
                                        + " like '" + escapeSql(arrArticleCode[j]) + "%' ";
                            }
                            else
                            {
                                strArticleSQL = strArticleSQL
                                        + " or "
                                        + strArticlePos
                                        + " like '" + escapeSql(arrArticleCode[j]) + "%' ";
                            }
                        }
                    } //end for (j = 0; j < arrArticleCode.length; j++)
                    strArticleSQL = strArticleSQL + ") ";
                }
            }

            strWherePart = " Where AccBookType='" + escapeSql(strAccType) + "'" +
                           " AND AccBookCode='" + escapeSql(strAccCode) + "'" +
                           " AND ItemCode='" + escapeSql(strItemCode) + "'" +
                           " AND DirectionIdx like '" + escapeSql(strDirectionIdx) + "%'" +  //按前几位匹配
                           " AND YearMonth='" + escapeSql(strYearMonth) + "'" +
                           " AND " + strArticleSQL;
            strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest"
                              + " From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next())
            {
                // The raw text of the sum. It is null when no row matches, and null is what gets
                // handed to Str.chgStrZero.
                strData = rs.getString("BalanceDest");
            }
        }
        catch (SQLException se)
        {
            logger.error(
                    "getItemArticleBalanceYearD(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                    se);
            throw se;
        }
        catch (Exception e)
        {
            logger.error(
                    "getItemArticleBalanceYearD(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                    e);
            throw e;
        }
        finally
        {
            if (rs != null)
            {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }
    
    //=========科目本年累计借方(计算过程)
    public String getItemArticleBalanceYearJSD(DbPool dbpool,
                                             String strCenterFlag,
                                             String strAccType,
                                             String strAccCode,
                                             String strItemCode,
                                             String strDirectionIdx,
                                             ArrayList articleList,
                                             String strYearMonth,
                                             String sessionID)
            throws SQLException, UserException, Exception
    {
        // Starts at "0.0" so the parseDouble below has a number to read even if no row is
        // returned.
        String strData = "0.0";
        String strArticleSQL = "";
        String strArticlePos = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        String strDataJS = "";
        String strYearMonthTemp = strYearMonth;
        
        //计算时，带入的月份都是12月
        strYearMonth = strYearMonth.substring(0, 4) + "12";
        
        ResultSet rs = null;

        try
        {
            for (int i = 0; i < articleList.size(); i++)
            {
                String[] arrArticleCode = (String[]) articleList.get(i);

                if (i == 0)
                {
                    for (int j = 0; j < arrArticleCode.length; j++)
                    {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0)
                        {
                            if (arrArticleCode[j].equals("XZ0507"))
                            {
                                strArticleSQL = strArticleSQL
                                        + " ("
                                        + strArticlePos
                                        + " like '" + escapeSql(arrArticleCode[j]) + "%' ";
                            }
                            else
                            {
                                strArticleSQL = strArticleSQL
                                        + " ("
                                        + strArticlePos
                                        + " like '" + escapeSql(arrArticleCode[j]) + "%' ";
                            }
                        }
                        else
                        {
                            if (arrArticleCode[j].equals("XZ0507"))
                            {
                                strArticleSQL = strArticleSQL
                                        + " or "
                                        + strArticlePos
                                        + " like '" + escapeSql(arrArticleCode[j]) + "%' ";
                            }
                            else
                            {
                                strArticleSQL = strArticleSQL
                                        + " or "
                                        + strArticlePos
                                        + " like '" + escapeSql(arrArticleCode[j]) + "%' ";
                            }
                        }
                    } //end for (j = 0; j < arrArticleCode.length; j++)
                    strArticleSQL = strArticleSQL + ") ";
                }
                else
                {
                    strArticleSQL = strArticleSQL + " AND ";
                    for (int j = 0; j < arrArticleCode.length; j++)
                    {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0)
                        {
                            if (arrArticleCode[j].equals("XZ0507"))
                            {
                                strArticleSQL = strArticleSQL
                                        + " ("
                                        + strArticlePos
                                        + " like '" + escapeSql(arrArticleCode[j]) + "%' ";
                            }
                            else
                            {
                                strArticleSQL = strArticleSQL
                                        + " ("
                                        + strArticlePos
                                        + " like '" + escapeSql(arrArticleCode[j]) + "%' ";
                            }
                        }
                        else
                        {
                            if (arrArticleCode[j].equals("XZ0507"))
                            {
                                strArticleSQL = strArticleSQL
                                        + " or "
                                        + strArticlePos
                                        + " like '" + escapeSql(arrArticleCode[j]) + "%' ";
                            }
                            else
                            {
                                strArticleSQL = strArticleSQL
                                        + " or "
                                        + strArticlePos
                                        + " like '" + escapeSql(arrArticleCode[j]) + "%' ";
                            }
                        }
                    } //end for (j = 0; j < arrArticleCode.length; j++)
                    strArticleSQL = strArticleSQL + ") ";
                }
            }

            strWherePart = " Where AccBookType='" + escapeSql(strAccType) + "'" +
                           " AND AccBookCode='" + escapeSql(strAccCode) + "'" +
                           " AND ItemCode='" + escapeSql(strItemCode) + "'" +
                           " AND DirectionIdx like '" + escapeSql(strDirectionIdx) + "%'" +  //按前几位匹配
                           " AND YearMonth='" + escapeSql(strYearMonth) + "'" +
                           " AND " + strArticleSQL;
            strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest"
                              + " From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next())
            {
                // Passed through Str.chgStrZero before it is parsed below.
                strData = Str.chgStrZero(rs.getString("BalanceDest"));
            }

            //本年累计加上计算过程中的本期发生额
            strDataJS = getItemArticleBalanceJSBQD(dbpool, strCenterFlag,
                    strAccType, strAccCode,
                    strItemCode, strDirectionIdx,
                    articleList, strYearMonth, sessionID);
            // Both parts are parsed as doubles. For example, "800.0" plus "120.5" gives "920.5".
            // Text that is not numeric throws NumberFormatException, which the Exception handler
            // logs and rethrows.
            strData = Double.parseDouble(strData) + Double.parseDouble(strDataJS) + "";

        }
        catch (SQLException se)
        {
            logger.error(
                    "getItemArticleBalanceYearJSD(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                    se);
            throw se;
        }
        catch (Exception e)
        {
            logger.error(
                    "getItemArticleBalanceYearJSD(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                    e);
            throw e;
        }
        finally
        {
            if (rs != null)
            {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

}
