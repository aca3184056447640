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

public class BLAccReportPrint
{
    //静态Log信息记录器初始化，供后面的Debug信息打印调用
    private static final Log logger = LogFactory.getLog(BLAccReportPrint.class);

    /**
     * 将字符串中的单引号转义为SQL字符串常量形式
     * @param value String 原始值
     * @return String
     */
    private static String sqlLiteral(String value)
    {
        return value == null ? null : value.replaceAll("'", "''");
    }

    /**
     * 进账数据提取(得到实与分析的实数)
     * @param dbpool DbPool 连接池用的对象
     * @param iArrCenterCode String[] 管理机构主码
     * @param iCenterFlag String 条件变量
     * @param iAccBookType String 会计类别
     * @param iAccBookCode String 会计主码
     * @param iRiskCode String N8位的险种码
     * @param iMonthCount int 月数
     * @param iYearMonth String N6位年月
     * @return String
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     * @exception SQLException 数据库操作异常
     * @exception UserException 用户异常
     * @exception Exception 异常
     */
    public  String getRealPayData(DbPool dbpool,  String[] iArrCenterCode,
                                  String iCenterFlag, String iAccBookType,
                                  String iAccBookCode,
                                  String iRiskCode, int iMonthCount,
                                  String iYearMonth) throws
            SQLException,
            UserException, Exception
    {
        String strData = "";
        String strSQL = "";
        String strSQL1 = "";
        String strSQL2 = "";
        String strSQL3 = "";
        String strStartYearMonth = "";
        String strEndYearMonth = "";
        ResultSet rs = null;
        double dbData = 0;
        int intYear = 0;
        int intMonth = 0;
        int intYearTmp = 0;
        int intMonthTmp = 0;

        try
        {
            // iYearMonth must hold at least six characters after trim, with a digit year and month
            // in front. Anything else throws StringIndexOutOfBounds or NumberFormat. That is
            // logged at debug level and rethrown by the catch blocks below.
            intYear = Integer.parseInt(iYearMonth.trim().substring(0, 4));
            intMonth = Integer.parseInt(iYearMonth.trim().substring(4, 6));

            intYearTmp = intYear;
            intMonthTmp = intMonth;
            // Shifts the month back by iMonthCount-1 months, kept in 1..12 with the fix just
            // below. Only iMonthCount%12 counts here; whole years are handled in the year step.
            // Example: 200406 with 6 months gives (6+12-5)%12 = 1, so January. With 12 months it
            // gives (6+12+1)%12 = 7.
            intMonthTmp = (intMonth + 12 - (iMonthCount%12 - 1))%12;
            if (intMonthTmp == 0)
            {
                intMonthTmp = 12;
            }


            // Moves back whole years, plus one more when the month shift wrapped past January.
            // Example: 200406 with 12 months gives 2003, so the window starts at 200307. 200402
            // with 3 months gives 2004-1 = 2003, and with month 12 from above the start is 200312.
            if (intMonth >= iMonthCount%12)
            {
                intYearTmp = intYear - iMonthCount/12;
            }
            else
            {
                intYearTmp = intYear - (iMonthCount/12 + 1);
            }

            if (intMonthTmp < 10)
            {
                strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
            }
            else
            {
                strStartYearMonth = "" + intYearTmp + intMonthTmp;
            }


            //月数不超过6时,以起始年月作为结束年月
            if (iMonthCount <=6)
            {
                strEndYearMonth = strStartYearMonth;
            }

            //月数为12
            else if (iMonthCount == 12)
            {
                // Ends the 12-month window six months after its start. The year goes up only when
                // start month + 5 passes 12. Example: start 200307 gives year 2003+(7+4)/12 = 2003
                // and month (7+5)%12 = 0, which becomes 12, so the end is 200312.
                intYearTmp = intYearTmp + (intMonthTmp + 5 - 1) / 12;
                intMonthTmp = (intMonthTmp + 5)%12;
                if (intMonthTmp == 0)
                    intMonthTmp = 12;

                if (intMonthTmp < 10)
                {
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }
                else
                {
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }

            //月数为24
            else if (iMonthCount == 24)
            {
                // Ends the 24-month window one month before the same month of the next year.
                // Example: start 200207 ends at 200306. A January start ends in December of the
                // same year, so the year is not raised.
                intMonthTmp = intMonthTmp - 1;
                if (intMonthTmp == 0)
                {
                    intMonthTmp = 12;
                }
                else
                {
                    intYearTmp = intYearTmp + 1;
                }

                if (intMonthTmp < 10)
                {
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }
                else
                {
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }

            //其他情况以起始年月作为结束年月，不限起始年月
            else
            {
                strEndYearMonth = strStartYearMonth;
                strStartYearMonth = "";
            }

            // This is a plain string compare. It orders correctly only because both sides are
            // six-digit yyyymm. Windows ending before 200312 return "0" without running any query.
            if(strEndYearMonth.compareTo("200312")<0)
            {
                //如果到年月小于200312,直接返回零
                return "0";
            }

            //构造传入的数组的to_string形式
            String strTemp = "";
            // Builds "('a','b') " for the IN lists, with each code quote-escaped. It is built once
            // and reused by every query in the method.
            for (int i = 0; i < iArrCenterCode.length; i++)
            {
              if (i == 0)
              {
                strTemp = "('" + sqlLiteral(iArrCenterCode[i]) + "'";
              }
              else
              {
                strTemp = strTemp + ",'" + sqlLiteral(iArrCenterCode[i]) + "'";
              }
            }
            strTemp = strTemp + ") ";


            //构造条件sql字串
            if (iCenterFlag.equals("1"))
            {
                strTemp = " AND CenterCode IN " + strTemp;
            }
            if (iCenterFlag.equals("2"))
            {
                strTemp = " AND F26 IN " + strTemp;
            }

            //取符合条件的保单号
            strSQL2 = " Select DISTINCT PolicyNo1 From AccRawVoucher Where " +
                        "AccBookType='" + sqlLiteral(iAccBookType) + "'" + strTemp +
                        " And F01='" + sqlLiteral(iRiskCode)  + "'" +
                        " And ReceiptType='R00'";

            strSQL3 = " Select DISTINCT PolicyNo1 From AccRawVoucherHis Where " +
                        "AccBookType='" + sqlLiteral(iAccBookType) + "'" + strTemp +
                        " And F01='" + sqlLiteral(iRiskCode) + "'" +
                        " And ReceiptType='R00'";

                        //如果存在开始年月
            if (!strStartYearMonth.trim().equals(""))
            {
                strSQL2 = strSQL2 + " And VoucherYearMonth Between '" +
                        strStartYearMonth + "'" + " And '" +
                        strEndYearMonth + "'";

                strSQL3 = strSQL3 + " And VoucherYearMonth Between '" +
                        strStartYearMonth + "'" + " And '" +
                        strEndYearMonth + "'";
            }
            else  //否则结束年月
            {
                //用结束年月构造where条件
                strSQL2 = strSQL2 + " And VoucherYearMonth<='" +
                        strEndYearMonth + "'";

                strSQL3 = strSQL3 + " And VoucherYearMonth<='" +
                        strEndYearMonth + "'";
            }

            //两个表进行 UNION
            strSQL2 = strSQL2 +
                    " UNION " + strSQL3;


            //当期数据与历史数据一块儿合起来
            strSQL =
                    "SELECT SUM(A.SumMoney) AS SumMoney FROM AccRawVoucher A,(" +
                    strSQL2 + ") B" +
                    " WHERE A.PolicyNo1=B.PolicyNo1" +
                    " AND AccBookCode='" + sqlLiteral(iAccBookCode) + "'" +
                    " And AccBookType='" + sqlLiteral(iAccBookType) + "'" + strTemp +
                    " And F01='" + sqlLiteral(iRiskCode) + "'" +
                     " And ItemCode='1122'" +
                     " And VoucherYearMonth<='" + sqlLiteral(iYearMonth.trim()) + "'";



            strSQL1 = "SELECT SUM(A.SumMoney) AS SumMoney FROM AccRawVoucherHis A,(" +
                    strSQL2 + ") B" +
                    " WHERE A.PolicyNo1=B.PolicyNo1" +
                    " AND AccBookCode='" + sqlLiteral(iAccBookCode) + "'" +
                    " And AccBookType='" + sqlLiteral(iAccBookType) + "'" + strTemp +
                    " And F01='" + sqlLiteral(iRiskCode) + "'" +
                    " And ItemCode='1122'" +
                    " And VoucherYearMonth<='" + sqlLiteral(iYearMonth.trim()) + "'";

            // UNION ALL keeps both sums even when they are equal. Plain UNION would collapse two
            // identical totals into one row and lose half the amount.
            strSQL = strSQL + " UNION ALL " + strSQL1;


            rs = dbpool.query(strSQL);
            // Expects two rows, one per table, and adds them. A SUM over no rows is SQL NULL,
            // which getDouble reads as 0.
            while (rs.next())
            {
                // Each row adds its amount, so the order of the two rows does not matter.
                dbData = dbData + rs.getDouble("SumMoney");
            }

            rs.close();
            // Rounds the combined total to two decimals before it is converted to text.
            strData = "" + (Str.round(dbData,2));

        }
        catch(SQLException se)
        {
          // The message is only logged at debug level. The original exception is rethrown so
          // callers still see the SQL error.
          if(logger.isDebugEnabled()) logger.debug("getRealPayData(DbPool, String[], String, String, String, String, int, String) - " + se.getMessage());
          throw se;
        }
        catch (Exception e)
        {
          if(logger.isDebugEnabled()) logger.debug("getRealPayData(DbPool, String[], String, String, String, String, int, String) - " + e.getMessage());
          throw e;
        }

        return Str.chgStrZero(strData);
    }

    /**
    * 进账数据提取(得到实与分析的实数) 创建一个连接管理器
    * @param tArrCenterCode String[] 管理机构主码
    * @param tCenterFlag String 条件变量
    * @param tAccBookType String 会计类别
    * @param tAccBookCode String 会计主码
    * @param tRiskCode String N8位的险种码
    * @param tMonthCount int 月数
    * @param tYearMonth String N6位年月
    * @return String
    * @throws SQLException
    * @throws UserException
    * @throws Exception
    * @throws NamingException
    * @exception SQLException 数据库操作异常
    * @exception UserException 用户异常
    * @exception Exception 异常
    */
   public  String getRealPayData(String[] tArrCenterCode,
                                 String tCenterFlag, String tAccBookType,
                                 String tAccBookCode,
                                 String tRiskCode, int tMonthCount,
                                 String tYearMonth) throws Exception,
                                 SQLException, NamingException
   {
       String strData = "";
       DbPool dbpool = new DbPool();

       // The pool is opened before the try, so if the open fails nothing reaches the finally and
       // close is not called for it.
       dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
       try
       {
           strData = getRealPayData(dbpool, tArrCenterCode,
                                    tCenterFlag,
                                    tAccBookType,
                                    tAccBookCode, tRiskCode,
                                    tMonthCount,
                                    tYearMonth);
       }
       catch (SQLException se)
       {
           throw se;
       }
       catch (UserException ue)
       {
           throw ue;
       }
       catch (Exception e)
       {
           throw e;
       }
       finally
       {
           // Closes the connection on success and on every exception. The exception is still
           // passed on to the caller.
           dbpool.close();
       }
       return strData;
   }

    /**
     * 借方中的借方 对客户而言是负
     * @param tCenterCode String[] 管理机构主码
     * @param tCenterFlag String tCenterCode数组标识
     * @param tAccBookType String 会计类别
     * @param tAccBookCode String 会计主码
     * @param tItemCode String 科目代码
     * @param tDirectionIdx String 明细方向的项目变量
     * @param tYearMonth String N6位年月
     * @return String
     * @throws SQLException
     * @throws UserException
     * @throws Exception UserException
     * @throws Exception Exception
     */
    public String getJFOnlyData(String[] tCenterCode,
                                String tCenterFlag,
                                String tAccBookType,
                                String tAccBookCode,
                                String tItemCode, String tDirectionIdx,
                                String tYearMonth) throws
            SQLException,
            UserException, Exception
    {
        String strData = "";
        DbPool dbpool = new DbPool();

        // Same ownership rule as the other wrappers. The pool is opened here and closed in the
        // finally, while the inner overload never closes it.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {

            strData = getJFOnlyData(dbpool, tCenterCode,
                                    tCenterFlag,
                                    tAccBookType,
                                    tAccBookCode, tItemCode,
                                    tDirectionIdx,
                                    tYearMonth);
        }
        catch (UserException ue)
        {
            throw ue;
        }
        catch (Exception e)
        {
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return strData;
    }
    public String getJFOnlyData(DbPool dbpool,String[] tCenterCode,
                                String tCenterFlag,
                                String tAccBookType,
                                String tAccBookCode,
                                String tItemCode, String tDirectionIdx,
                                String tYearMonth) throws
            SQLException, UserException, Exception
            {
                String strDFOnlyData = "";
                String strWherePart = "";
                String strAccYearMonth = "";
                String strSQL = "";
                double dbData = 0;
                String strBeginMonth="";
                // Start of the year for the year-to-date range. Example: 200406 gives 200401.
                // tYearMonth must have at least four characters.
                strBeginMonth=tYearMonth.substring(0,4)+"01";
                try
                {
                    //构造传入的数组的to_string形式
                    String strTemp = "";
                    for (int i = 0; i < tCenterCode.length; i++)
                    {
                        if (i == 0)
                        {
                            strTemp = "('" + sqlLiteral(tCenterCode[i]) + "'";
                        }
                        else
                        {
                            strTemp = strTemp + ",'" + sqlLiteral(tCenterCode[i]) + "'";
                        }
                    }
                    strTemp = strTemp + ") ";

                    //本年年初至所给年月的正借方发生额
                    strSQL =
                            "Select Sum(DebitDest) As DebitDest From AccSubVoucherHis" +
                           " Where AccBookCode='" + sqlLiteral(tAccBookCode) + "'" +
                            " AND AccBookType='" + sqlLiteral(tAccBookType) + "'" +
                            " AND ItemCode='" + sqlLiteral(tItemCode) + "'" +
                            " AND DirectionIdx like '" + sqlLiteral(tDirectionIdx) + "%'" +
                            " AND DebitDest>0 " +
                            " AND YearMonth<='" + sqlLiteral(tYearMonth) + "'" +
                            " AND YearMonth>='" + sqlLiteral(strBeginMonth) + "'";
                    //按centerflag加机构条件
                    if (tCenterFlag.equals("1"))
                    {
                        strSQL = strSQL + " AND CenterCode In " + strTemp;
                    }
                    else if (tCenterFlag.equals("2"))
                    {
                        strSQL = strSQL + " AND F26 In " + strTemp;
                    }
                    else
                    {
                        throw new UserException( -98, -1167, "", "无效的centerflag");
                    }

                    // A SUM query returns exactly one row, so a single next() is enough.
                    ResultSet resultSet = dbpool.query(strSQL);
                    if (resultSet.next())
                    {
                        // The null check skips the NULL that SUM returns when no rows match,
                        // leaving dbData unchanged.
                        if (resultSet.getString("DebitDest") != null &&
                                !resultSet.getString("DebitDest").equals(""))
                        {
                            dbData = dbData + resultSet.getDouble("DebitDest");
                        }
                    }
                    resultSet.close();
                    resultSet = null;


                    //本年年初至所给年月的负贷方发生额
                    strSQL =
                            "Select Sum(CreditDest) As CreditDest From AccSubVoucherHis" +
                           " Where AccBookCode='" + sqlLiteral(tAccBookCode) + "'" +
                            " AND AccBookType='" + sqlLiteral(tAccBookType) + "'" +
                            " AND ItemCode='" + sqlLiteral(tItemCode) + "'" +
                            " AND DirectionIdx like '" + sqlLiteral(tDirectionIdx) + "%'" +
                            " AND CreditDest<0 " +
                            " AND YearMonth<='" + sqlLiteral(tYearMonth) + "'" +
                            " AND YearMonth>='" + sqlLiteral(strBeginMonth) + "'";

                    //按centerflag加机构条件
                    if (tCenterFlag.equals("1"))
                    {
                        strSQL = strSQL + " AND CenterCode In " + strTemp;
                    }
                    else if (tCenterFlag.equals("2"))
                    {
                        strSQL = strSQL + " AND F26 In " + strTemp;
                    }
                    else
                    {
                        throw new UserException( -98, -1167, "", "无效的centerflag");
                    }

                    // The variable is reused for the credit query after the debit result set was
                    // closed above.
                    resultSet = dbpool.query(strSQL);
                    if (resultSet.next())
                    {
                        if (resultSet.getString("CreditDest") != null &&
                                !resultSet.getString("CreditDest").equals(""))
                        {
                            dbData = dbData - resultSet.getDouble("CreditDest");
                        }
                    }
                    resultSet.close();
                    resultSet = null;

                }
                catch (Exception e)
                {
                    throw e;
                }

                // The result is not rounded and keeps Java's double text form, for example "0.0"
                // or "130.0".
                return "" + dbData;
            }


    /**
     * 借方中的贷方 对客户而言是正
     * @param tCenterCode String[] 管理机构主码
     * @param tCenterFlag String tCenterCode数组标识
     * @param tAccBookType String 会计类别
     * @param tAccBookCode String 会计主码
     * @param tItemCode String 科目代码
     * @param tDirectionIdx String 明细方向的项目变量
     * @param tYearMonth String N6位年月
     * @return String
     * @throws SQLException
     * @throws UserException
     * @throws Exception UserException
     * @throws Exception Exception
     */
    public String getDFOnlyData(String[] tCenterCode,
                                String tCenterFlag,
                                String tAccBookType, String tAccBookCode,
                                String tItemCode, String tDirectionIdx,
                                String tYearMonth) throws
            SQLException,
            UserException, Exception
    {
        String strData = "";
        DbPool dbpool = new DbPool();

        // Same open and close pattern. A failed open propagates before the try is entered.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            strData = getDFOnlyData(dbpool, tCenterCode,
                                    tCenterFlag,
                                    tAccBookType,
                                    tAccBookCode, tItemCode,
                                    tDirectionIdx,
                                    tYearMonth);
        }
        catch (UserException ue)
        {
            throw ue;
        }
        catch (Exception e)
        {
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return strData;
    }

    public String getDFOnlyData(DbPool dbpool,String[] tCenterCode,
                                String tCenterFlag,
                                String tAccBookType, String tAccBookCode,
                                String tItemCode, String tDirectionIdx,
                                String tYearMonth) throws
            SQLException,
            UserException, Exception
    {
        String strDFOnlyData = "";
        String strWherePart = "";
        String strAccYearMonth = "";
        String strSQL = "";
        double dbData = 0;
        String strBeginMonth="";
        strBeginMonth=tYearMonth.substring(0,4)+"01";
        try
        {
            //构造传入的数组的to_string形式
            String strTemp = "";
            for (int i = 0; i < tCenterCode.length; i++)
            {
                if (i == 0)
                {
                    strTemp = "('" + sqlLiteral(tCenterCode[i]) + "'";
                }
                else
                {
                    strTemp = strTemp + ",'" + sqlLiteral(tCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            //本年年初至所给年月的负借方发生额
            strSQL =
                    "Select Sum(DebitDest) As DebitDest From AccSubVoucherHis" +
                    " Where AccBookCode='" + sqlLiteral(tAccBookCode) + "'" +
                    " AND AccBookType='" + sqlLiteral(tAccBookType) + "'" +
                    " AND ItemCode='" + sqlLiteral(tItemCode) + "'" +
                    " AND DirectionIdx like '" + sqlLiteral(tDirectionIdx) + "%'" +
                    " AND DebitDest<0 " +
                    "AND YearMonth<='" + sqlLiteral(tYearMonth) + "'" +
                    " AND YearMonth>='" + sqlLiteral(strBeginMonth) + "'";

            //按centerflag加机构条件
            if (tCenterFlag.equals("1"))
            {
                strSQL = strSQL + " AND CenterCode In " + strTemp;
            }
            else if (tCenterFlag.equals("2"))
            {
                strSQL = strSQL + " AND F26 In " + strTemp;
            }
            else
            {
                throw new UserException( -98, -1167, "", "无效的centerflag");
            }

            ResultSet resultSet = dbpool.query(strSQL);
            if (resultSet.next())
            {
                if (resultSet.getString("DebitDest") != null &&
                        !resultSet.getString("DebitDest").equals(""))
                {
                    // The sign is reversed because the summed debits are all negative.
                    dbData = dbData - resultSet.getDouble("DebitDest");
                }
            }
            resultSet.close();
            resultSet = null;
            //本年年初至所给年月的正贷方发生额
            strSQL = "Select Sum(CreditDest) As CreditDest From AccSubVoucherHis" +
                    " Where AccBookCode='" + sqlLiteral(tAccBookCode) + "'" +
                    " AND AccBookType='" + sqlLiteral(tAccBookType) + "'" +
                    " AND ItemCode='" + sqlLiteral(tItemCode) + "'" +
                    " AND DirectionIdx like '" + sqlLiteral(tDirectionIdx) + "%'" +
                    " AND CreditDest>0 " +
                    "AND YearMonth<='" + sqlLiteral(tYearMonth) + "'" +
                    " AND YearMonth>='" + sqlLiteral(strBeginMonth) + "'";

            //按centerflag加机构条件
            if (tCenterFlag.equals("1"))
            {
                strSQL = strSQL + " AND CenterCode In " + strTemp;
            }
            else if (tCenterFlag.equals("2"))
            {
                strSQL = strSQL + " AND F26 In " + strTemp;
            }
            else
            {
                throw new UserException( -98, -1167, "", "无效的centerflag");
            }

            resultSet = dbpool.query(strSQL);
            if (resultSet.next())
            {
                if (resultSet.getString("CreditDest") != null &&
                        !resultSet.getString("CreditDest").equals(""))
                {
                    dbData = dbData + resultSet.getDouble("CreditDest");
                }
            }
            resultSet.close();
            resultSet = null;

        }
        catch (Exception e)
        {
            throw e;
        }
        return "" + dbData;
    }



    /**
     * 得到科目辅助核算表的余额 AccArticleBalance
     * @param dbpool DbPool 连接池用的对象
     * @param strCenterCode String[] 管理机构主码
     * @param strCenterFlag String 条件变量
     * @param strAccType String 会计类别
     * @param strAccCode String 会计主码
     * @param strItemCode String 科目代码
     * @param strArticleCode String 业务代码
     * @param strYearMonth String N6位年月
     * @return String
     * @throws SQLException
     * @throws UserException
     * @throws Exception UserException
     * @throws Exception Exception
     */
    public String getArticleData(DbPool dbpool,
                                 String[] strCenterCode,
                                 String strCenterFlag, String strAccType,
                                 String strAccCode, String strItemCode,
                                 String strArticleCode, String strYearMonth) throws
            SQLException, UserException, Exception
    {
        String strCenterCodeTmp = "";
        String strData = "";
        double dbData = 0;
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";
        ResultSet rs = null;

        BLAccArticleBalance tBLAccArticleBalance = new
                BLAccArticleBalance();
        BLAccMonthTrace tBLAccMonthTrace = new BLAccMonthTrace();

        try
        {
            //构造传入的数组的to_string形式
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++)
            {
                if (i == 0)
                {
                    strTemp = "('" + sqlLiteral(strCenterCode[i]) + "'";
                }
                else
                {
                    strTemp = strTemp + ",'" + sqlLiteral(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";

            // The returned text is put into the SQL as a column name, not as a quoted value. It is
            // matched as a prefix against strArticleCode.
            String iArticleCode = transArticleCode(strArticleCode);

            // Reads a single month's balance row set (YearMonth equals the month, not a range).
            // strItemCode is matched as a prefix of DirectionIdx.
            strWherePart = " Where AccBookType='" + sqlLiteral(strAccType) + "' AND" +
                           " AccBookCode='" + sqlLiteral(strAccCode) + "' AND" +
                           " YearMonth='" + sqlLiteral(strYearMonth) + "' AND" +
                           " " + iArticleCode + " LIKE '" + sqlLiteral(strArticleCode) + "%'" +

                           "  AND DirectionIdx LIKE '" + sqlLiteral(strItemCode) + "%'";

            if (strCenterFlag.equals("1"))
            {
                strWherePart = strWherePart + " AND CenterCode In " +
                               strTemp;
            }
            else if (strCenterFlag.equals("2"))
            {
                strWherePart = strWherePart + " AND BranchCode In " +
                               strTemp;
            }
            else
            {
                throw new UserException( -98, -1167, "", "未知的centerflag");
            }

            strWherePartTmp =
                    "Select Sum(BalanceDest) As BalanceDest From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            // If no row comes back, strData stays "", and that empty value is what is passed to
            // chgStrZero.
            if (rs.next())
            {
                strData = "" + rs.getDouble("BalanceDest");
            }

        }
        catch(SQLException se)
        {
          if(logger.isDebugEnabled()) logger.debug("getArticleData(DbPool, String[], String, String, String, String, String, String) - " + se.getMessage());
          throw se;
        }
        catch (Exception e)
        {
          if(logger.isDebugEnabled()) logger.debug("getArticleData(DbPool, String[], String, String, String, String, String, String) - " + e.getMessage());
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

    /**
     * 得到科目辅助核算表的余额 AccArticleBalance 创建一个连接管理器
     * @param tCenterCode String[] 管理机构主码
     * @param tCenterFlag String 条件变量
     * @param tAccType String 会计类别
     * @param tAccCode String 会计主码
     * @param tItemCode String 科目代码
     * @param tArticleCode String 业务代码
     * @param tYearMonth String N6位年月
     * @return String
     * @throws SQLException
     * @throws UserException
     * @throws Exception UserException
     * @throws Exception Exception
     */
    public String getArticleData(String[] tCenterCode, String tCenterFlag,
                                 String tAccType,
                                 String tAccCode, String tItemCode,
                                 String tArticleCode, String tYearMonth) throws
            Exception,
            SQLException, NamingException
    {
        String strData = "";
        DbPool dbpool = new DbPool();

        // Same open and close pattern, with the data source taken from DDCCDATASOURCE.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            strData = getArticleData(dbpool, tCenterCode,
                                     tCenterFlag, tAccType,
                                     tAccCode, tItemCode,
                                     tArticleCode, tYearMonth);
        }
        catch (SQLException se)
        {
            throw se;
        }
        catch (UserException ue)
        {
            throw ue;
        }
        catch (Exception e)
        {
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return strData;
    }


    /**
    * 得到科目辅助核算表的本年借贷差额 AccArticleBalance
    * @param dbpool DbPool 连接池用的对象
    * @param strCenterCode String[] 管理机构主码
    * @param strCenterFlag String 条件变量
    * @param strAccType String 会计类别
    * @param strAccCode String 会计主码
    * @param strItemCode String 科目代码
    * @param strArticleCode String 业务代码
    * @param strYearMonth String N6位年月
    * @return String
    * @throws SQLException
    * @throws UserException
    * @throws Exception UserException
    * @throws Exception Exception
    */
   public String getArticleBNData(DbPool dbpool,
                                String[] strCenterCode,
                                String strCenterFlag, String strAccType,
                                String strAccCode, String strItemCode,
                                String strArticleCode, String strYearMonth) throws
           SQLException, UserException, Exception
   {
       String strCenterCodeTmp = "";
       String strData = "";
       double dbData = 0;
       String strWherePart = "";
       String strWherePartTmp = "";
       String strYearMonthTmp = "";
       ResultSet rs = null;

       BLAccArticleBalance tBLAccArticleBalance = new
               BLAccArticleBalance();
       BLAccMonthTrace tBLAccMonthTrace = new BLAccMonthTrace();

       try
       {
       //构造传入的数组的to_string形式
       String strTemp = "";
       for (int i = 0; i < strCenterCode.length; i++)
       {
           if (i == 0)
           {
               strTemp = "('" + sqlLiteral(strCenterCode[i]) + "'";
           }
           else
           {
               strTemp = strTemp + ",'" + sqlLiteral(strCenterCode[i]) + "'";
           }
       }
       strTemp = strTemp + ") ";

       String iArticleCode = transArticleCode(strArticleCode);

       strWherePart = " Where AccBookType='" + sqlLiteral(strAccType) + "' AND" +
                      " AccBookCode='" + sqlLiteral(strAccCode) + "' AND" +
                      " YearMonth='" + sqlLiteral(strYearMonth) + "' AND" +
                      " " + iArticleCode + " LIKE '" + sqlLiteral(strArticleCode) + "%'" +

                      "  AND DirectionIdx LIKE '" + sqlLiteral(strItemCode) + "%'";

       if (strCenterFlag.equals("1"))
       {
           strWherePart = strWherePart + " AND CenterCode In " +
                          strTemp;
       }
       else if (strCenterFlag.equals("2"))
       {
           strWherePart = strWherePart + " AND BranchCode In " +
                          strTemp;
       }
       else
       {
           throw new UserException( -98, -1167, "", "未知的centerflag");
       }

       // Yearly debit total minus yearly credit total for the month's rows. Example: 500 debit and
       // 200 credit give 300.
       strWherePartTmp =
               "Select Sum(DebitDestYear)-SUM(CreditDestYear) As BalanceDest From AccArticleBalance ";
       rs = dbpool.query(strWherePartTmp + strWherePart);
       if (rs.next())
       {
           strData = "" + rs.getDouble("BalanceDest");
       }

       }
       catch(SQLException se)
       {
         if(logger.isDebugEnabled()) logger.debug("getArticleBNData(DbPool, String[], String, String, String, String, String, String) - " + se.getMessage());
         throw se;
       }
       catch (Exception e)
       {
         if(logger.isDebugEnabled()) logger.debug("getArticleBNData(DbPool, String[], String, String, String, String, String, String) - " + e.getMessage());
         throw e;
       }
       finally
       {
           // Closes the result set on every path. The DbPool stays with the caller.
           if (rs != null)
           {
               rs.close();
           }
       }
       return Str.chgStrZero(strData);
   }



   /**
    * 得到科目辅助核算表的本年借贷差额 AccArticleBalance 创建一个连接管理器
    * @param tCenterCode String[] 管理机构主码
    * @param tCenterFlag String 条件变量
    * @param tAccType String 会计类别
    * @param tAccCode String 会计主码
    * @param tItemCode String 科目代码
    * @param tArticleCode String 业务代码
    * @param tYearMonth String N6位年月
    * @return String
    * @throws SQLException
    * @throws UserException
    * @throws Exception UserException
    * @throws Exception Exception
    */
   public String getArticleBNData(String[] tCenterCode, String tCenterFlag,
                                String tAccType,
                                String tAccCode, String tItemCode,
                                String tArticleCode, String tYearMonth) throws
           Exception,
           SQLException, NamingException
   {
       String strData = "";
       DbPool dbpool = new DbPool();

       // Same open and close pattern as the other wrappers.
       dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
       try
       {
           strData = getArticleBNData(dbpool, tCenterCode,
                                    tCenterFlag, tAccType,
                                    tAccCode, tItemCode,
                                    tArticleCode, tYearMonth);
       }
       catch (SQLException se)
       {
           throw se;
       }
       catch (UserException ue)
       {
           throw ue;
       }
       catch (Exception e)
       {
           throw e;
       }
       finally
       {
           dbpool.close();
       }
       return strData;
   }



}
