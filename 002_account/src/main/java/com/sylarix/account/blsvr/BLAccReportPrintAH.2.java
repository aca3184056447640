package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBook;
import com.sylarix.account.dbsvr.DBAccMonthTrace;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.NamingException;

/**
 * Report data for printing: fixed deposit opening and closing balances, detail balances, and
 * credit-minus-debit totals per article code. Each public method either opens its own
 * DDCCDATASOURCE pool or runs on a DbPool the caller passes in. All SQL is built by string
 * concatenation, with every quoted value passed through escapeQuote.
 */
public class BLAccReportPrintAH {

    /**
     *得到财务报表的数据
     * @param strCenterCode
     * @param strBranchCode
     * @param strAccType
     * @param strAccCode
     * @param strYearMonth
     * @throws Exception
     * @throws SQLException
     * @throws NamingException
     */
    public void prepareData(String strCenterCode, String strBranchCode,
                            String strAccType,String strAccCode,String strYearMonth) throws Exception, SQLException, NamingException {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // One transaction covers the whole preparation, so any exception rolls back everything
            // written before it is rethrown.
            dbpool.beginTransaction();
            prepareData(dbpool, strCenterCode, strBranchCode, strAccType, strAccCode,strYearMonth);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (SQLException se) {
            dbpool.rollbackTransaction();
            throw se;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 得到所有的报表数据
     * @param strCenterCode
     * @param strCenterFlag
     * @param strAccType
     * @param strAccCode
     * @param strYearMonth
     * @throws Exception
     * @throws SQLException
     * @throws NamingException
     */
    public void prepareData(String[] strCenterCode
            , String strCenterFlag,String strAccType,String strAccCode, String strYearMonth) throws Exception, SQLException, NamingException {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try{
            // Every code in the array runs in this single transaction. A failure on any one code
            // rolls back the work already done for the earlier codes.
            dbpool.beginTransaction();
            if (strCenterFlag.equals("1")){//中心代码
                for (int i = 0; i < strCenterCode.length; i++) {
                    // With flag "1" each entry is a center code, so it serves as both the center
                    // and the branch argument.
                    prepareData(dbpool, strCenterCode[i],strCenterCode[i],strAccType,strAccCode,strYearMonth);
                }
            }else if(strCenterFlag.equals("2")){//组织机构
                BLPrpDcompany blPrpDcompany = new BLPrpDcompany();

                for (int i = 0; i < strCenterCode.length; i++) {
                    // With flag "2" each entry is an organisation code. Its center is looked up
                    // first, and the original code is passed on as the branch.
                    String strCenter = blPrpDcompany.getCenterCode(dbpool,strCenterCode[i]);
                    prepareData(dbpool, strCenter,strCenterCode[i],
                                strAccType,strAccCode,strYearMonth);
                }
            }else{
                 // Any flag other than "1" or "2" is rejected before commit, so the transaction
                 // rolls back.
                 throw new UserException(-98, -1167, "", "无效的centerflag");
            }
            dbpool.commitTransaction();
            dbpool.close();
        }catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (SQLException se) {
            dbpool.rollbackTransaction();
            throw se;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }

    }
    /**
     * 定期存款期末数
     * @param strCenterCode
     * @param strCenterFlag
     * @param strAccType
     * @param strAccCode
     * @param strYearMonth
     * @throws java.sql.SQLException
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getFixedDepositEndData(String[] strCenterCode, String strCenterFlag,
                                         String strAccType, String strAccCode, String strYearMonth) throws SQLException,UserException, Exception {
        String strData = "0";
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            strData = getFixedDepositEndData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strYearMonth);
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

    /**
     * Closing fixed deposit balance, on item 1002, summed over every bank account matched by the
     * given centers. Each account adds its SumBalance figure and its SumBalTrace figure. For
     * example, 1000 plus 250 from one account and 500 from another give "1750.0".
     */
    public String getFixedDepositEndData(DbPool dbpool, String[] strCenterCode,String strCenterFlag,
                                         String strAccType, String strAccCode, String strYearMonth) throws SQLException,UserException,
            Exception {
        String strCenterCodeTmp = "";
        String strData = ""; //返回值
        String strWherePart = ""; //where条件
        String strYearMonthTmp = "";
        String strItemCode = "1002"; //定期存款科目
        String strDirectionIdx1 = "";
        BLAccReportSummary blAccReportSummary = new BLAccReportSummary();
        BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
        BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        try {
            /* 根据中心代码，年月份和科目代码获得余额表 */

            String strTemp = "";
            // The IN list is opened only when i is 0, so the array needs at least one code. For
            // example, {"A","B"} becomes ('A','B') .
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + escapeQuote(strCenterCode[i]) + "'";
                }else
                {
                    strTemp = strTemp + ",'" + escapeQuote(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";

          if (strDirectionIdx1.equals(""))
            strDirectionIdx1 = "00";
          DBAccBook dbAccBook = new DBAccBook();
          dbAccBook.getInfo(dbpool, strAccType,strAccCode);
          // Bank accounts are filtered by the currency of the given account book and SaveNature
          // '2'.
          strWherePart = "Currency='" + escapeQuote(dbAccBook.getCurrency().trim()) +"'"
              + " AND SaveNature='2'";
          if (strCenterFlag.equals("1")) //中心代码
          {
            // With flag "1" the codes are matched against CenterCode of the bank account. With
            // flag "2" they are matched against JuridicName.
            strWherePart += " AND CenterCode In "+strTemp;
          } else
          {
            if (strCenterFlag.equals("2")) //组织机构
            {
              strWherePart += " AND JuridicName In "+strTemp;
            } else
            {
              throw new UserException(-98, -1167, "", "无效的centerflag");
            }
          }

          BLAccBankAccount blAccBankAcc = new BLAccBankAccount();
          blAccBankAcc.query(dbpool, strWherePart, 0);

          // No matching bank account means there are no balance rows to read, so zero is returned
          // at once.
          if (blAccBankAcc.getSize() == 0) //无银行帐号对应，汇总数为零
          {
            return "0";
          }
          strData = "0";
            for (int i = 0; i < blAccBankAcc.getSize(); i++)
          {
              // The direction index is the bank code (trimmed), a slash, the account code and a
              // trailing slash. The surrounding quotes are part of this value, which is why the
              // WHERE clause below puts no quote after "DirectionIdx=". For example, bank "B1" and
              // account "123" give 'B1/123/'.
              strDirectionIdx1 = "'" + escapeQuote(blAccBankAcc.getArr(i).getBankCode().trim())
                                 + "/"
                                 + escapeQuote(blAccBankAcc.getArr(i).getAccountCode())
                                 + "/'";
              // The same WHERE text is used for both SumBalance and SumBalTrace. Each row is
              // matched on the bank account's own center, not on the codes passed in.
              strWherePart = "AccBookType='" + escapeQuote(strAccType) +
                             "' AND AccBookCode='" + escapeQuote(strAccCode) +
                             "' AND YearMonth='"
                             + escapeQuote(strYearMonth) + "' AND ItemCode='" + strItemCode
                             +
                             "' AND CenterCode='" +
                             escapeQuote(blAccBankAcc.getArr(i).getCenterCode())
                             +
                             "' AND DirectionIdx=" + strDirectionIdx1
                             +" ORDER BY BalanceKind DESC";
              // Rows are sorted by BalanceKind descending, so only the row with the highest kind
              // is used.
              blAccSumBalance.query(dbpool, strWherePart, 0);
              if (blAccSumBalance.getSize() > 0) {
                  //取结存余额
                  strData = "" + (Double.parseDouble(strData) + Double.parseDouble(blAccSumBalance.
                          getArr(0).getBalanceDest()));
              }
              //再加上SumBalTrace表中的余额（同样的条件）
              blAccSumBalTrace.query(dbpool, strWherePart, 0);

              if (blAccSumBalTrace.getSize() > 0) {
                  strData = "" + (Double.parseDouble(strData) + Double.parseDouble(blAccSumBalTrace.
                          getArr(0).getBalanceDest()));
              }
          }

        } catch (SQLException se) {
            throw se;
        } catch (Exception e) {
            throw e;
        }
        // A total is set only from parsed balances, so this is either "0" or a number written out
        // by Java.
        return Str.chgStrZero(strData);
    }

    /**
     * 取明细余额
     * @param dbpool
     * @param strCenterCode
     * @param strAccType
     * @param strAccCode
     * @param strItemCode
     * @param strDirectionIdx
     * @param strYearMonth
     * @throws java.sql.SQLException
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getDetailData(DbPool dbpool, String strCenterCode,
                                String strAccType,String strAccCode,
                                String strItemCode, String strDirectionIdx,
                                String strYearMonth) throws SQLException, UserException, Exception {
        // Stays empty when no detail row matches, and is then passed through Str.chgStrZero.
        String strData = "";
        String strWherePart = "";
        String strDirectionIdx1 = strDirectionIdx;

        BLAccReportDetail blAccReportDetail = new BLAccReportDetail();

        try {

            // An empty direction index is read as "00".
            if (strDirectionIdx1.equals(""))
                strDirectionIdx1 = "00";

            // Only the first row under BalanceKind DESC is used. Its BalanceDest is returned as
            // stored, with no summing.
            strWherePart = " CenterCode='" + escapeQuote(strCenterCode) +
                           "' AND AccBookType='" + escapeQuote(strAccType) +
                           "' AND AccBookCode='"+escapeQuote(strAccCode)+
                           "' AND YearMonth='" +
                           escapeQuote(strYearMonth) + "' AND ItemCode='" + escapeQuote(strItemCode) +
                           "' AND DirectionIdx='" + escapeQuote(strDirectionIdx1) +
                           "' ORDER BY BalanceKind DESC";
            blAccReportDetail.query(dbpool, strWherePart, 0);

            if (blAccReportDetail.getSize() > 0)
                strData = blAccReportDetail.getArr(0).getBalanceDest();

        } catch (SQLException se) {
            throw se;
        } catch (Exception e) {
            throw e;
        }

        return Str.chgStrZero(strData);
    }

    public String getDetailData(String strCenterCode, String strAccType, String strAccCode,
                                String strItemCode,
                                String strDirectionIdx,
                                String strYearMonth) throws Exception, SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getDetailData(dbpool, strCenterCode, strAccType, strAccCode, strItemCode, strDirectionIdx,
                                    strYearMonth);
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

    /**
     * 定期存款期初数
     * @param strCenterCode
     * @param strCenterFlag
     * @param strAccType
     * @param strAccCode
     * @param strYearMonth
     * @throws java.sql.SQLException
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getFixedDepositBeginData(String[] strCenterCode, String strCenterFlag,
            String strAccType, String strAccCode, String strYearMonth) throws SQLException,
            UserException, Exception {
        String strData = "0";
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            strData = getFixedDepositBeginData(dbpool, strCenterCode, strCenterFlag,
                                               strAccType, strAccCode, strYearMonth);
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

    /**
     * 定期存款期初数，取当年1月的期初余额之和
     * @param dbpool
     * @param strCenterCode
     * @param strCenterFlag
     * @param strAccType
     * @param strAccCode
     * @param strYearMonth
     * @throws UserException
     * @throws SQLException
     * @throws Exception
     * @return String
     */
    public String getFixedDepositBeginData(DbPool dbpool,String[] strCenterCode,String strCenterFlag
            ,String strAccType, String strAccCode,
                                           String strYearMonth) throws SQLException, UserException, Exception {
        // Opening fixed deposit balance. For each matched bank account, this reads the SumBalTrace
        // row with BalanceKind '2' for January of the year given, not for the month given.
        String strCenterCodeTmp = "";
        String strNCYearMonth = "";
        String strData = "";
        String strWherePart = "";
        String strItemCode = "1002";
        String strDirectionIdx1 = "";
        BLAccReportSummary blAccReportSummary = new BLAccReportSummary();
        DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();
        BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
        BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();
        try {


            // This default is always replaced inside the loop, because the loop runs only when at
            // least one bank account exists.
            if (strDirectionIdx1.equals(""))
                strDirectionIdx1 = "00";
            String strTemp = "";
            // Needs at least one center code, as in the closing-balance method.
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + escapeQuote(strCenterCode[i]) + "'";
                }else
                {
                    strTemp = strTemp + ",'" + escapeQuote(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";

            DBAccBook dbAccBook = new DBAccBook();
            dbAccBook.getInfo(dbpool, strAccType,strAccCode);
            strWherePart = "Currency='" + escapeQuote(dbAccBook.getCurrency().trim()) +"'"
                + " AND SaveNature='2'";
            if (strCenterFlag.equals("1")) //中心代码
            {
              strWherePart += " AND CenterCode In "+strTemp;
            } else
            {
              if (strCenterFlag.equals("2")) //组织机构
              {
                strWherePart += " AND JuridicName In "+strTemp;
              } else
              {
                throw new UserException(-98, -1167, "", "无效的centerflag");
              }
            }

            BLAccBankAccount blAccBankAcc = new BLAccBankAccount();
            blAccBankAcc.query(dbpool, strWherePart, 0);

            // With no bank account, the January lookup is skipped and zero is returned.
            if (blAccBankAcc.getSize() == 0) //无银行帐号对应，汇总数为零
            {
              return "0";
            }

            //裁剪至年初
            strNCYearMonth = strYearMonth.substring(0, 4) +"01" ;

            /* 取SumBalTrace表中的期初余额 */
            strData = "0";
            for (int i = 0; i < blAccBankAcc.getSize(); i++)
            {
                // Same quoted bank/account/ key as the closing balance, so the two figures line up
                // per account.
                strDirectionIdx1 = "'" + escapeQuote(blAccBankAcc.getArr(i).getBankCode().trim())
                                   + "/"
                                   + escapeQuote(blAccBankAcc.getArr(i).getAccountCode())
                                   + "/'";
                strWherePart = "AccBookType='" + escapeQuote(strAccType) +
                               "' AND AccBookCode='" + escapeQuote(strAccCode) +
                               "' AND YearMonth='" + escapeQuote(strNCYearMonth) +
                               "' AND BalanceKind='2' AND ItemCode='" +
                               strItemCode
                               +
                               "' AND CenterCode='" +
                               escapeQuote(blAccBankAcc.getArr(i).getCenterCode())
                               +
                               "' AND DirectionIdx=" + strDirectionIdx1;
                blAccSumBalTrace.query(dbpool, strWherePart, 0);
                if (blAccSumBalTrace.getSize() > 0) {
                    // Only SumBalTrace is read here, unlike the closing balance, which also reads
                    // SumBalance.
                    strData = "" + (Double.parseDouble(strData) +
                            Double.parseDouble(blAccSumBalTrace.getArr(0).
                                               getBalanceDest()));
                }
            }
        } catch (SQLException se) {
            throw se;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
        return Str.chgStrZero(strData);

    }

    /**
     * strCenterCode 为多个
     * 单个专项 贷方减借方
     * @param strCenterCode
     * @param strCenterFlag
     * @param strAccBookType
     * @param strAccBookCode
     * @param strItemCode
     * @param strArticleCode
     * @param strYearMonth
     * @throws Exception
     * @return String
     */

    public String getDFDataArticle(
            String[] strCenterCode,String strCenterFlag, String strAccBookType,
            String strAccBookCode,
            String strItemCode,
            String strArticleCode, String strYearMonth) throws Exception {

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";
        try {
            strData = getDFDataArticle(dbpool, strCenterCode,strCenterFlag,strAccBookType,
                    strAccBookCode,strItemCode,strArticleCode,strYearMonth);
            dbpool.close();
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return strData;
    }

    /**
     * strCenterCode 为多个
     * 多个专项 贷方减借方
     * @param strCenterCode
     * @param strCenterFlag
     * @param strAccBookType
     * @param strAccBookCode
     * @param strItemCode
     * @param strArticleCode
     * @param strYearMonth
     * @throws Exception
     * @return String
     */

    public String getDFDataArticle(
            String[] strCenterCode,String strCenterFlag, String strAccBookType,
            String strAccBookCode,
            String strItemCode,
            String[] strArticleCode, String strYearMonth) throws Exception {

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";
        try {
            strData = getDFDataArticle(dbpool, strCenterCode,strCenterFlag,strAccBookType,
                    strAccBookCode,strItemCode,strArticleCode,strYearMonth);
            dbpool.close();
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return strData;
    }
    /**
     * 单个专项 贷方减借方
     * @param dbpool
     * @param strCenterCode
     * @param strCenterFlag
     * @param strAccBookType
     * @param strAccBookCode
     * @param strItemCode
     * @param strArticleCode
     * @param strYearMonth
     * @throws Exception
     * @return String
     */
    public String getDFDataArticle(DbPool dbpool,String[] strCenterCode,
                                   String strCenterFlag, String strAccBookType,
                                   String strAccBookCode, String strItemCode,
                                   String strArticleCode, String strYearMonth) throws
            Exception {

        // Credit minus debit for one article code, for a single month, under every direction index
        // starting with strItemCode.
        String strData = "";
        String strSQL = "";
        double doubleCredit = 0;
        double doubleDebit = 0;
        try {
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + escapeQuote(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + escapeQuote(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";

            if (strCenterFlag.equals("1"))
            {
                 // LIKE with a trailing % also takes sub-items. For example, item "2171" also
                 // matches "217101".
                 strSQL = "Select Sum(CreditDest) As CreditDest," +
                         "Sum(DebitDest) As DebitDest" +
                         " From AccArticleBalance Where" +
                         " CenterCode In " + strTemp +
                         " AND AccBookType='" + escapeQuote(strAccBookType) + "'" +
                         " AND AccBookCode='" + escapeQuote(strAccBookCode) + "'" +
                         " AND YearMonth='" +  escapeQuote(strYearMonth) +"'" +
                         " AND DirectionIdx like '" + escapeQuote(strItemCode) + "%'" +
                         " AND ArticleCode = '" + escapeQuote(strArticleCode) + "'";
            } else if (strCenterFlag.equals("2"))
            {
                // With flag "2" the codes are matched against BranchCode instead of CenterCode.
                strSQL = "Select Sum(CreditDest) As CreditDest," +
                        "Sum(DebitDest) As DebitDest" +
                        " From AccArticleBalance Where" +
                        " BranchCode In " + strTemp +
                        " AND AccBookType='" + escapeQuote(strAccBookType) + "'" +
                        " AND AccBookCode='" + escapeQuote(strAccBookCode) + "'" +
                        " AND YearMonth='" +  escapeQuote(strYearMonth) +"'" +
                        " AND DirectionIdx like '" + escapeQuote(strItemCode) + "%'" +
                        " AND ArticleCode = '" + escapeQuote(strArticleCode) + "'";
            }else
            {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }

            // SUM with no WHERE clause matches still returns one row, but with NULL values.
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                // A NULL sum is checked through getString and leaves the side at 0. getDouble
                // alone would also give 0 and could not tell NULL apart from a real zero.
                if (rs.getString("CreditDest") != null)
                    doubleCredit = rs.getDouble("CreditDest");
                if (rs.getString("DebitDest") != null)
                    doubleDebit = rs.getDouble("DebitDest");
                // For example, credit 500 and debit 200 give "300.0". A negative result means
                // debit is larger.
                strData = "" +(doubleCredit - doubleDebit);
            }
            rs.close();
        } catch (Exception e) {
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * Same as the single-article version, but for several article codes joined into an IN list.
     * Both arrays need at least one entry.
     */
    public String getDFDataArticle(DbPool dbpool,String[] strCenterCode,
                                   String strCenterFlag, String strAccBookType,
                                   String strAccBookCode, String strItemCode,
                                   String[] strArticleCode, String strYearMonth) throws
            Exception {

        String strData = "";
        String strSQL = "";
        double doubleCredit = 0;
        double doubleDebit = 0;
        try {
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + escapeQuote(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + escapeQuote(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            String strArticleTemp = "";
            // Built the same way as the center list. For example, {"01","02"} becomes ('01','02')
            // .
            for (int i = 0; i < strArticleCode.length; i++) {
                if (i == 0) {
                    strArticleTemp = "('" + escapeQuote(strArticleCode[i]) + "'";
                } else {
                    strArticleTemp = strArticleTemp + ",'" + escapeQuote(strArticleCode[i]) + "'";
                }
            }
            strArticleTemp = strArticleTemp + ") ";

        if (strCenterFlag.equals("1"))
        {
             strSQL = "Select Sum(CreditDest) As CreditDest," +
                     "Sum(DebitDest) As DebitDest" +
                     " From AccArticleBalance Where" +
                     " CenterCode In " + strTemp +
                     " AND AccBookType='" + escapeQuote(strAccBookType) + "'" +
                     " AND AccBookCode='" + escapeQuote(strAccBookCode) + "'" +
                     " AND YearMonth='" +  escapeQuote(strYearMonth) +"'" +
                     " AND DirectionIdx like '" + escapeQuote(strItemCode) + "%'" +
                     " AND ArticleCode In " + strArticleTemp;
        } else if (strCenterFlag.equals("2"))
        {
            strSQL = "Select Sum(CreditDest) As CreditDest," +
                    "Sum(DebitDest) As DebitDest" +
                    " From AccArticleBalance Where" +
                    " BranchCode In " + strTemp +
                    " AND AccBookType='" + escapeQuote(strAccBookType) + "'" +
                    " AND AccBookCode='" + escapeQuote(strAccBookCode) + "'" +
                    " AND YearMonth='" +  escapeQuote(strYearMonth) +"'" +
                    " AND DirectionIdx like '" + escapeQuote(strItemCode) + "%'" +
                    " AND ArticleCode In " + strArticleTemp;

        }else
        {
            throw new UserException(-98, -1167, "", "无效的centerflag");
        }

            ResultSet rs = dbpool.query(strSQL);
            // NULL handling is the same as in the single-article method.
            if (rs.next()) {
                if (rs.getString("CreditDest") != null)
                    doubleCredit = rs.getDouble("CreditDest");
                if (rs.getString("DebitDest") != null)
                    doubleDebit = rs.getDouble("DebitDest");
                strData = "" +(doubleCredit - doubleDebit);
            }
            rs.close();
        } catch (Exception e) {
            throw e;
        }

        return Str.chgStrZero(strData);
    }

    /**
     * 单个专项 年初至本月 贷方减借方
     * @param strCenterCode
     * @param strCenterFlag
     * @param strAccBookType
     * @param strAccBookCode
     * @param strItemCode
     * @param strArticleCode
     * @param strYearMonth
     * @throws Exception
     * @return String
     */
    public String getDFBNDataArticle(
            String[] strCenterCode,String strCenterFlag, String strAccBookType,
            String strAccBookCode,
            String strItemCode, String strArticleCode,
            String strYearMonth) throws
            Exception{
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";
        try {
            strData = getDFBNDataArticle(dbpool,strCenterCode, strCenterFlag, strAccBookType,
                strAccBookCode, strItemCode, strArticleCode, strYearMonth);
            dbpool.close();
            return strData;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * strCenterCode 为多个
     * 多个专项 年初至本月 贷方减借方
     * @param strCenterCode
     * @param strCenterFlag
     * @param strAccBookType
     * @param strAccBookCode
     * @param strItemCode
     * @param strArticleCode
     * @param strYearMonth
     * @throws Exception
     * @return String
     */
    public String getDFBNDataArticle(
            String[] strCenterCode,String strCenterFlag, String strAccBookType,
            String strAccBookCode,
            String strItemCode, String[] strArticleCode,
            String strYearMonth) throws
            Exception{
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";
        try {
            strData = getDFBNDataArticle(dbpool,strCenterCode, strCenterFlag, strAccBookType,
                strAccBookCode, strItemCode, strArticleCode, strYearMonth);
            dbpool.close();
            return strData;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
    }
    /**
     * 单个专项 年初至本月 贷方减借方
     * @param dbpool
     * @param strCenterCode
     * @param strCenterFlag
     * @param strAccBookType
     * @param strAccBookCode
     * @param strItemCode
     * @param strArticleCode
     * @param strYearMonth
     * @throws Exception
     * @return String
     */
    public String getDFBNDataArticle(DbPool dbpool,
                                     String[] strCenterCode,
                                     String strCenterFlag, String strAccBookType,
                                     String strAccBookCode, String strItemCode,
                                     String strArticleCode,
                                     String strYearMonth) throws Exception {
        // Year-to-date credit minus debit for one article code, from January of the given year up
        // to and including the given month.
        String strData = "";
        String strSQL = "";
        String strWherePart = "";
        String strYearMonthTmp = "";
        double doubleCredit = 0;
        double doubleDebit = 0;
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        // Evaluated before the try block, so a strYearMonth shorter than four characters throws
        // here.
        String strFirstYearMonth = strYearMonth.substring(0, 4) +"01" ;
        try {

            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + escapeQuote(strCenterCode[i]) + "'";
                }else
                {
                    strTemp = strTemp + ",'" + escapeQuote(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";

            if (strCenterFlag.equals("1"))
            {
                // BETWEEN on YYYYMM text only works when both bounds are fixed-width six-character
                // strings. For example, '200601' to '200606' covers six months.
                strSQL =
                        "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest" +
                        " From AccArticleBalance Where AccBookType='" + escapeQuote(strAccBookType)  +
                        "' AND AccBookCode='" + escapeQuote(strAccBookCode)
                        + "' AND CenterCode In "
                        + strTemp +
                        " AND YearMonth BETWEEN '" + escapeQuote(strFirstYearMonth)
                        +"' AND '" + escapeQuote(strYearMonth) +"'" +
                        " AND DirectionIdx like '" + escapeQuote(strItemCode) + "%'"
                        + " AND ArticleCode = '" + escapeQuote(strArticleCode) + "'";
            } else if (strCenterFlag.equals("2"))
            {
                // With flag "2" this filters on BranchCode, as in the single-month query.
                strSQL =
                        "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest" +
                        " From AccArticleBalance Where AccBookType='" + escapeQuote(strAccBookType)  +
                        "' AND AccBookCode='" + escapeQuote(strAccBookCode)
                        + "' AND BranchCode In "
                        + strTemp +
                        " AND YearMonth BETWEEN '" + escapeQuote(strFirstYearMonth)
                        +"' AND '" + escapeQuote(strYearMonth) +"'" +
                        " AND DirectionIdx like '" + escapeQuote(strItemCode) + "%'"
                        + " AND ArticleCode = '" + escapeQuote(strArticleCode) + "'";
            }else
            {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }

            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                if (rs.getString("CreditDest") != null)
                    doubleCredit = rs.getDouble("CreditDest");
                if (rs.getString("DebitDest") != null)
                    doubleDebit = rs.getDouble("DebitDest");
                // The same NULL-safe difference as in the single-month version, summed over the
                // whole range.
                strData = "" +(doubleCredit - doubleDebit);
            }
            rs.close();
            return Str.chgStrZero(strData);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Doubles each single quote so the value stays inside its SQL literal. For example, O'Neil
     * becomes O''Neil. A null value returns null, and concatenation then writes it as the text
     * null.
     */
    private static String escapeQuote(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
