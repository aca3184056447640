package com.sylarix.account.blsvr;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;

public class BLAccReportPrintAH {

    /**
     * 查询科目及辅助科目的本年贷方发生额与借方发生额的差值（AccArticleBalance表）
     *
     * @param dbpool         数据库连接池
     * @param strCenterCode  中心机构代码
     * @param strCenterFlag  中心标志
     * @param strAccBookType 帐簿类别
     * @param strAccBookCode 帐簿编码
     * @param strItemCode    科目代码
     * @param strArticleCode 辅助科目
     * @param strYearMonth   查询日期
     * @return 本年贷方发生额减借方发生额的差值
     * @throws Exception 抛出异常
     */
    public String getDFBNDataArticle(DbPool dbpool,
                                     String[] strCenterCode,
                                     String strCenterFlag,
                                     String strAccBookType,
                                     String strAccBookCode, String strItemCode,
                                     String strArticleCode[],
                                     String strYearMonth)
            throws Exception {
        // Every string that is spliced into the SQL text is quote-escaped first. strCenterFlag is
        // only compared and never spliced, so it is left as given.
        strCenterCode = escapeQuotes(strCenterCode);
        strAccBookType = escapeQuotes(strAccBookType);
        strAccBookCode = escapeQuotes(strAccBookCode);
        strItemCode = escapeQuotes(strItemCode);
        strArticleCode = escapeQuotes(strArticleCode);
        strYearMonth = escapeQuotes(strYearMonth);
        String strData = ""; //保存查询出来的数据
        String strSQL = "";
        String strWherePart = ""; //查询条件子句
        String strYearMonthTmp = "";
        double doubleCredit = 0.0F; //保存本年贷方发生额
        double doubleDebit = 0.0F; //保存本年借方发生额
        BLAccMonthTrace bLAccMonthTrace = new BLAccMonthTrace();
        // The year range starts at month 01 of the requested year. For example, 202306 gives
        // 202301, and the query sums YearMonth from 202301 to 202306. The input needs at least
        // four characters or substring throws.
        String strFirstYearMonth = strYearMonth.substring(0, 4) + "01"; //查询年份的第一个月

        try {
            String strTemp = "";
            // This loop builds a parenthesised IN list, so {"A","B"} becomes ('A','B') . An empty
            // array skips the loop and leaves only ") ", which produces invalid SQL. The same
            // holds for the article loop below.
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + strCenterCode[i] + "'";
                } else {
                    strTemp = strTemp + ",'" + strCenterCode[i] + "'";
                }
            }
            strTemp = strTemp + ") ";
            String strArticleTemp = "";
            for (int i = 0; i < strArticleCode.length; i++) {
                if (i == 0) {
                    strArticleTemp = "('" + strArticleCode[i] + "'";
                } else {
                    strArticleTemp = strArticleTemp + ",'" + strArticleCode[i] +
                            "'";
                }
            }
            strArticleTemp = strArticleTemp + ") ";
            // Flag "1" filters on CenterCode and flag "2" on BranchCode. Any other value, null
            // excepted, throws UserException before any query runs. A null flag throws
            // NullPointerException instead.
            if (strCenterFlag.equals("1")) {
                strSQL = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest)" +
                        " As DebitDest From AccArticleBalance " +
                        "Where AccBookType='" + strAccBookType +
                        "' AND AccBookCode='" +
                        strAccBookCode + "' AND CenterCode In " + strTemp +
                        " AND YearMonth BETWEEN '" + strFirstYearMonth +
                        "' AND '" + strYearMonth +
                        "' AND DirectionIdx like '" +
                        strItemCode + "%' AND ArticleCode In " + strArticleTemp;


            } else if (strCenterFlag.equals("2")) {
                strSQL = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest)" +
                        " As DebitDest From AccArticleBalance " +
                        "Where AccBookType='" + strAccBookType +
                        "' AND AccBookCode='" +
                        strAccBookCode + "' AND BranchCode In " + strTemp +
                        " AND YearMonth BETWEEN '" + strFirstYearMonth +
                        "' AND '" + strYearMonth +
                        "' AND DirectionIdx like '" +
                        strItemCode + "%' AND ArticleCode In " + strArticleTemp;

            } else {
                throw new UserException(-98, -1167, "",
                        "无效的centerflag");
            }
            ResultSet resultSet = dbpool.query(strSQL);
            if (resultSet.next()) {

                // SUM over no matching rows returns one row holding NULL. Checking getString for
                // null keeps the 0.0 default, because getDouble would also read NULL as 0.
                if (resultSet.getString("CreditDest") != null) {
                    doubleCredit = resultSet.getDouble("CreditDest");
                }
                if (resultSet.getString("DebitDest") != null) {
                    doubleDebit = resultSet.getDouble("DebitDest");
                }
                // This is credit minus debit, the reverse of the getJF* methods. For example,
                // credit 500 and debit 200 gives "300.0". Concatenating a double yields text such
                // as "300.0" or "-1.0E7", and callers receive it as that string.
                strData = doubleCredit - doubleDebit + "";

            }
            resultSet.close();
            // If no row came back, strData is still "", and Str.chgStrZero turns that into the
            // value returned to callers.
            return Str.chgStrZero(strData);
        } catch (Exception e) {
            throw e;
        }
    }

    // 获得某辅助科目当月借贷方差额
    public String getJFDataArticle(String[] strCenterCode,
                                   String strCenterFlag,
                                   String strAccBookType,
                                   String strAccBookCode, String strItemCode,
                                   String strArticleCode,
                                   String strYearMonth)
            throws Exception {
        // Convenience overload that opens its own pool on the DDCCDATASOURCE data source and
        // always closes it.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";
        try {
            strData = getJFDataArticle(dbpool, strCenterCode, strCenterFlag,
                                       strAccBookType, strAccBookCode,
                                       strItemCode, strArticleCode, strYearMonth);
            // close() runs here and again in finally, so on success the pool is closed twice.
            // DbPool.close must tolerate being called a second time.
            dbpool.close();
            return strData;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
    }

    // 获得某辅助科目当月借贷方差额
    public String getJFDataArticle(String[] strCenterCode,
                                   String strCenterFlag,
                                   String strAccBookType,
                                   String strAccBookCode, String strItemCode,
                                   String strArticleCode[],
                                   String strYearMonth)
            throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";
        try {
            strData = getJFDataArticle(dbpool, strCenterCode, strCenterFlag,
                                       strAccBookType, strAccBookCode,
                                       strItemCode, strArticleCode, strYearMonth);
            dbpool.close();
            return strData;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
    }

    // 获得某辅助科目当月借贷方差额
    public String getJFDataArticle(DbPool dbpool, String[] strCenterCode,
                                   String strCenterFlag,
                                   String strAccBookType,
                                   String strAccBookCode, String strItemCode,
                                   String strArticleCode,
                                   String strYearMonth)
            throws Exception {
        // Current-month debit minus credit for one article code, taken from AccArticleBalance
        // where YearMonth equals the given month exactly.
        strCenterCode = escapeQuotes(strCenterCode);
        strAccBookType = escapeQuotes(strAccBookType);
        strAccBookCode = escapeQuotes(strAccBookCode);
        strItemCode = escapeQuotes(strItemCode);
        strArticleCode = escapeQuotes(strArticleCode);
        strYearMonth = escapeQuotes(strYearMonth);
        String strData = ""; //保存查询出来的数据
        String strSQL = "";
        double doubleCredit = 0.0F;
        double doubleDebit = 0.0F;
        try {
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + strCenterCode[i] + "'";
                } else {
                    strTemp = strTemp + ",'" + strCenterCode[i] + "'";
                }
            }
            strTemp = strTemp + ") ";
            // The single-code variant compares ArticleCode with =, while the array variants use
            // IN.
            if (strCenterFlag.equals("1")) {
                strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccArticleBalance Where CenterCode In " +
                        strTemp +
                        " AND AccBookType='" + strAccBookType + "' AND AccBookCode='" +
                        strAccBookCode + "' AND YearMonth='" + strYearMonth + "' AND DirectionIdx like '" +
                        strItemCode +
                        "%' AND ArticleCode = '" + strArticleCode + "'";


            } else if (strCenterFlag.equals("2")) {
                strSQL =
                        "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccArticleBalance Where BranchCode In " +
                        strTemp + " AND AccBookType='" +
                        strAccBookType + "' AND AccBookCode='" + strAccBookCode +
                        "' AND YearMonth='" + strYearMonth + "' AND DirectionIdx like '" +
                        strItemCode + "%' AND ArticleCode = '" +
                        strArticleCode + "'";

            } else {
                throw new UserException(-98, -1167, "",
                        "无效的CenterFlag");
            }
            ResultSet resultSet = dbpool.query(strSQL);
            if (resultSet.next()) {
                if (resultSet.getString("DebitDest") != null) {
                    doubleDebit = resultSet.getDouble("DebitDest");
                }
                if (resultSet.getString("CreditDest") != null) {
                    doubleCredit = resultSet.getDouble("CreditDest");
                }
                // Debit minus credit. For example, debit 800 and credit 300 gives "500.0".
                strData = doubleDebit - doubleCredit + "";

            }
            resultSet.close();
            return Str.chgStrZero(strData);
        } catch (Exception e) {
            throw e;
        }
    }

    // 获得某辅助科目当月借贷方差额
    public String getJFDataArticle(DbPool dbpool, String[] strCenterCode,
                                   String strCenterFlag,
                                   String strAccBookType,
                                   String strAccBookCode, String strItemCode,
                                   String strArticleCode[],
                                   String strYearMonth)
            throws Exception {
        // Same as the single-code version, but the article codes become an IN list. An empty
        // article array produces invalid SQL.
        strCenterCode = escapeQuotes(strCenterCode);
        strAccBookType = escapeQuotes(strAccBookType);
        strAccBookCode = escapeQuotes(strAccBookCode);
        strItemCode = escapeQuotes(strItemCode);
        strArticleCode = escapeQuotes(strArticleCode);
        strYearMonth = escapeQuotes(strYearMonth);
        String strData = ""; //保存查询出来的数据
        String strSQL = "";
        double doubleCredit = 0.0F;
        double doubleDebit = 0.0F;
        try {
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + strCenterCode[i] + "'";
                } else {
                    strTemp = strTemp + ",'" + strCenterCode[i] + "'";
                }
            }
            strTemp = strTemp + ") ";
            String strArticleTemp = "";
            for (int i = 0; i < strArticleCode.length; i++) {
                if (i == 0) {
                    strArticleTemp = "('" + strArticleCode[i] + "'";
                } else {
                    strArticleTemp = strArticleTemp + ",'" + strArticleCode[i] +
                            "'";
                }
            }
            strArticleTemp = strArticleTemp + ") ";
            if (strCenterFlag.equals("1")) {
                strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) " +
                        "As CreditDest From AccArticleBalance Where CenterCode" +
                        " In " +
                        strTemp + " AND AccBookType='" + strAccBookType +
                        "' AND AccBookCode='" +
                        strAccBookCode + "' AND YearMonth='" + strYearMonth +
                        "' AND DirectionIdx like '" +
                        strItemCode + "%' AND ArticleCode In " + strArticleTemp;


            } else if (strCenterFlag.equals("2")) {
                strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest)" +
                        " As CreditDest From AccArticleBalance Where BranchCode" +
                        " In " + strTemp + " AND AccBookType='" +
                        strAccBookType + "' AND AccBookCode='" + strAccBookCode +
                        "' AND YearMonth='" + strYearMonth + "' AND DirectionIdx" +
                        " like '" + strItemCode + "%' AND ArticleCode In " +
                        strArticleTemp;

            } else {
                throw new UserException(-98, -1167, "",
                        "无效的CenterFlag");
            }
            ResultSet resultSet = dbpool.query(strSQL);
            if (resultSet.next()) {
                if (resultSet.getString("DebitDest") != null) {
                    doubleDebit = resultSet.getDouble("DebitDest");
                }
                if (resultSet.getString("CreditDest") != null) {
                    doubleCredit = resultSet.getDouble("CreditDest");
                }
                strData = doubleDebit - doubleCredit + "";

            }
            resultSet.close();
            return Str.chgStrZero(strData);
        } catch (Exception e) {
            throw e;
        }
    }

    // 获得某辅助科目本年借贷方发生额差值
    public String getJFBNDataArticle(String[] strCenterCode,
                                     String strCenterFlag,
                                     String strAccBookType,
                                     String strAccBookCode, String strItemCode,
                                     String strArticleCode,
                                     String strYearMonth)
            throws Exception {
        // Opens and closes its own pool. The actual query is done by the dbpool overload.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";
        try {
            strData = getJFBNDataArticle(dbpool, strCenterCode, strCenterFlag,
                                         strAccBookType, strAccBookCode,
                                         strItemCode, strArticleCode, strYearMonth);
            dbpool.close();
            return strData;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
    }

    // 获得某辅助科目本年借贷方发生额差值
    public String getJFBNDataArticle(String[] strCenterCode,
                                     String strCenterFlag,
                                     String strAccBookType,
                                     String strAccBookCode, String strItemCode,
                                     String strArticleCode[],
                                     String strYearMonth)
            throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";
        try {
            strData = getJFBNDataArticle(dbpool, strCenterCode, strCenterFlag,
                                         strAccBookType, strAccBookCode,
                                         strItemCode, strArticleCode, strYearMonth);
            dbpool.close();
            return strData;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
    }

    // 获得某辅助科目本年借贷方发生额差值
    public String getJFBNDataArticle(DbPool dbpool, String[] strCenterCode,
                                     String strCenterFlag,
                                     String strAccBookType,
                                     String strAccBookCode, String strItemCode,
                                     String strArticleCode,
                                     String strYearMonth)
            throws Exception {
        // Year-to-date debit minus credit for one article code, covering month 01 of the year up
        // to strYearMonth.
        strCenterCode = escapeQuotes(strCenterCode);
        strAccBookType = escapeQuotes(strAccBookType);
        strAccBookCode = escapeQuotes(strAccBookCode);
        strItemCode = escapeQuotes(strItemCode);
        strArticleCode = escapeQuotes(strArticleCode);
        strYearMonth = escapeQuotes(strYearMonth);
        String strData = ""; //保存查询出来的数据
        String strSQL = "";
        String strWherePart = ""; //查询条件子句
        String strYearMonthTmp = "";
        double doubleCredit = 0.0F;
        double doubleDebit = 0.0F;
        BLAccMonthTrace bLAccMonthTrace = new BLAccMonthTrace();
        // The range runs from the year's month 01 to strYearMonth; 202312 gives 202301 to 202312.
        // A null strYearMonth throws NullPointerException here, before the try block.
        String strFirstYearMonth = strYearMonth.substring(0, 4) + "01"; //查询年份的第一个月
        try {
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + strCenterCode[i] + "'";
                } else {
                    strTemp = strTemp + ",'" + strCenterCode[i] + "'";
                }
            }
            strTemp = strTemp + ") ";
            if (strCenterFlag.equals("1")) {
                strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccArticleBalance Where AccBookType='" +
                        strAccBookType + "' AND AccBookCode='" +
                        strAccBookCode + "' AND CenterCode In " + strTemp +
                        " AND YearMonth BETWEEN '" + strFirstYearMonth +
                        "' AND '" + strYearMonth + "' AND DirectionIdx like '" +
                        strItemCode + "%' AND ArticleCode = '" +
                        strArticleCode + "'";
            } else if (strCenterFlag.equals("2")) {
                strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccArticleBalance Where AccBookType='" +
                        strAccBookType + "' AND AccBookCode='" + strAccBookCode +
                        "' AND BranchCode In " + strTemp +
                        " AND YearMonth BETWEEN '" + strFirstYearMonth + "' AND '" +
                        strYearMonth + "' AND DirectionIdx like '" + strItemCode +
                        "%' AND ArticleCode = '" + strArticleCode + "'";
            } else {
                throw new UserException(-98, -1167, "",
                        "无效的centerflag");
            }
            ResultSet resultSet = dbpool.query(strSQL);
            if (resultSet.next()) {
                if (resultSet.getString("DebitDest") != null) {
                    doubleDebit = resultSet.getDouble("DebitDest");
                }
                if (resultSet.getString("CreditDest") != null) {
                    doubleCredit = resultSet.getDouble("CreditDest");
                }
                strData = doubleDebit - doubleCredit + "";

            }
            resultSet.close();
            return Str.chgStrZero(strData);
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    // 获得某辅助科目本年借贷方发生额差值
    public String getJFBNDataArticle(DbPool dbpool, String[] strCenterCode,
                                     String strCenterFlag,
                                     String strAccBookType,
                                     String strAccBookCode, String strItemCode,
                                     String strArticleCode[],
                                     String strYearMonth)
            throws Exception {
        // Year-to-date debit minus credit, with several article codes combined through IN.
        strCenterCode = escapeQuotes(strCenterCode);
        strAccBookType = escapeQuotes(strAccBookType);
        strAccBookCode = escapeQuotes(strAccBookCode);
        strItemCode = escapeQuotes(strItemCode);
        strArticleCode = escapeQuotes(strArticleCode);
        strYearMonth = escapeQuotes(strYearMonth);
        String strData = ""; //保存查询出来的数据
        String strSQL = "";
        String strWherePart = ""; //查询条件子句
        String strYearMonthTmp = "";
        double doubleCredit = 0.0F;
        double doubleDebit = 0.0F;
        BLAccMonthTrace bLAccMonthTrace = new BLAccMonthTrace();
        // The year start is derived from the first four characters of strYearMonth, for example
        // 202405 to 202401.
        String strFirstYearMonth = strYearMonth.substring(0, 4) + "01"; //查询年份的第一个月
        try {
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + strCenterCode[i] + "'";
                } else {
                    strTemp = strTemp + ",'" + strCenterCode[i] + "'";
                }
            }
            strTemp = strTemp + ") ";
            String strArticleTemp = "";
            for (int i = 0; i < strArticleCode.length; i++) {
                if (i == 0) {
                    strArticleTemp = "('" + strArticleCode[i] + "'";
                } else {
                    strArticleTemp = strArticleTemp + ",'" + strArticleCode[i] +
                            "'";
                }
            }
            strArticleTemp = strArticleTemp + ") ";
            if (strCenterFlag.equals("1")) {
                strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccArticleBalance Where AccBookType='" +
                        strAccBookType + "' AND AccBookCode='" +
                        strAccBookCode + "' AND CenterCode In " + strTemp +
                        " AND YearMonth BETWEEN '" + strFirstYearMonth +
                        "' AND '" + strYearMonth +
                        "' AND DirectionIdx like '" +
                        strItemCode + "%' AND ArticleCode In " + strArticleTemp;
            } else if (strCenterFlag.equals("2")) {
                strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) " +
                        "As CreditDest From AccArticleBalance Where AccBookType" +
                        "='" + strAccBookType + "' AND AccBookCode='" +
                        strAccBookCode + "' AND BranchCode In " + strTemp +
                        " AND YearMonth BETWEEN '" + strFirstYearMonth + "' AND '" +
                        strYearMonth + "' AND DirectionIdx like '" + strItemCode +
                        "%' AND ArticleCode In " + strArticleTemp;
            } else {
                throw new UserException(-98, -1167, "",
                        "无效的centerflag");
            }
            ResultSet resultSet = dbpool.query(strSQL);
            if (resultSet.next()) {
                if (resultSet.getString("DebitDest") != null) {
                    doubleDebit = resultSet.getDouble("DebitDest");
                }
                if (resultSet.getString("CreditDest") != null) {
                    doubleCredit = resultSet.getDouble("CreditDest");
                }
                strData = doubleDebit - doubleCredit + "";

            }
            resultSet.close();
            return Str.chgStrZero(strData);
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 查询辅助科目的余额
     *
     * @param strCenterCode  中心机构代码
     * @param strCenterFlag  中心标志
     * @param strAccBookType 帐簿类别
     * @param strAccBookCode 帐簿编码
     * @param strItemCode    科目代码
     * @param strArticleCode 辅助科目
     * @param strYearMonth   查询年月
     * @return 查询辅助科目的余额
     * @throws Exception
     */
    public String getDataArticle(String[] strCenterCode,
                                 String strCenterFlag,
                                 String strAccBookType,
                                 String strAccBookCode, String strItemCode,
                                 String strArticleCode, String strYearMonth) throws
            Exception {
        // Opens and closes its own pool around the single-code balance query.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";
        try {
            strData = getDataArticle(dbpool, strCenterCode, strCenterFlag,
                                     strAccBookType, strAccBookCode, strItemCode,
                                     strArticleCode, strYearMonth);
            dbpool.close();
            return strData;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 查询辅助科目的余额
     *
     * @param dbpool         数据库连接池
     * @param strCenterCode  中心机构代码
     * @param strCenterFlag  中心标志
     * @param strAccBookType 帐簿类别
     * @param strAccBookCode 帐簿编码
     * @param strItemCode    科目代码
     * @param strArticleCode 辅助科目
     * @param strYearMonth   查询年月
     * @return 查询辅助科目的余额
     * @throws Exception
     */
    public String getDataArticle(DbPool dbpool, String[] strCenterCode,
                                 String strCenterFlag,
                                 String strAccBookType,
                                 String strAccBookCode, String strItemCode,
                                 String strArticleCode, String strYearMonth) throws
            Exception {
        // Sum of BalanceDest for one article code in exactly the given month. The stored balance
        // is returned as the database formats it, not as a computed difference.
        strCenterCode = escapeQuotes(strCenterCode);
        strAccBookType = escapeQuotes(strAccBookType);
        strAccBookCode = escapeQuotes(strAccBookCode);
        strItemCode = escapeQuotes(strItemCode);
        strArticleCode = escapeQuotes(strArticleCode);
        strYearMonth = escapeQuotes(strYearMonth);
        String strData = ""; //保存查询出来的数据
        String strSQL = "";
        String strWherePart = ""; //查询条件子句
        String strYearMonthTmp = "";
        BLAccMonthTrace bLAccMonthTrace = new BLAccMonthTrace();
        try {
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + strCenterCode[i] + "'";
                } else {
                    strTemp = strTemp + ",'" + strCenterCode[i] + "'";
                }
            }
            strTemp = strTemp + ") ";
            if (strCenterFlag.equals("1")) {
                strSQL = "Select Sum(BalanceDest) As BalanceDest From AccArticleBalance Where AccBookType='" +
                        strAccBookType + "' AND AccBookCode='" +
                        strAccBookCode + "' AND CenterCode In " + strTemp +
                        " AND YearMonth='" + strYearMonth + "' AND DirectionIdx like '" +
                        strItemCode + "%' AND ArticleCode = '" +
                        strArticleCode + "'";

            } else if (strCenterFlag.equals("2")) {
                strSQL = "Select Sum(BalanceDest) As BalanceDest From AccArticleBalance Where AccBookType='" +
                        strAccBookType + "' AND AccBookCode='" + strAccBookCode +
                        "' AND BranchCode In " + strTemp + " AND YearMonth='" +
                        strYearMonth + "' AND DirectionIdx like '" + strItemCode +
                        "%' AND ArticleCode = '" + strArticleCode + "'";
            } else {
                throw new UserException(-98, -1167, "",
                        "无效的centerflag");
            }

            ResultSet resultSet = dbpool.query(strSQL);
            if (resultSet.next()) {

                // A NULL sum, meaning no matching rows, leaves strData as "" for chgStrZero to
                // handle.
                if (resultSet.getString("BalanceDest") != null) {
                    strData = resultSet.getString("BalanceDest");

                }
            }
            resultSet.close();
            return Str.chgStrZero(strData);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 获得某科目某月的余额(月报表)
     */
    public String getData(DbPool dbpool, String[] strCenterCode,
                          String strCenterFlag,
                          String strAccType,
                          String strAccCode, String strItemCode,
                          String strDirectionIdx, String strYearMonth) throws
            SQLException, UserException, Exception {
        strCenterCode = escapeQuotes(strCenterCode);
        strAccType = escapeQuotes(strAccType);
        strAccCode = escapeQuotes(strAccCode);
        strItemCode = escapeQuotes(strItemCode);
        strDirectionIdx = escapeQuotes(strDirectionIdx);
        strYearMonth = escapeQuotes(strYearMonth);
        String strCenterCodeTmp = "";
        String strData = ""; //保存查询出来的数据
        String strWherePart = ""; //查询条件子句
        String strWherePartTmp = ""; //查询语句前半部分
        String strYearMonthTmp = "";
        String strDirectionIdx1 = strDirectionIdx;
        ResultSet rs = null;

        BLAccReportSummary bLAccReportSummary = new BLAccReportSummary();
        BLAccSumBalance bLAccSumBalance = new BLAccSumBalance();
        BLAccSumBalTrace bLAccSumBalTrace = new BLAccSumBalTrace();
        BLAccMonthTrace bLAccMonthTrace = new BLAccMonthTrace();

        try {
            try {
                // An empty direction index is replaced with "00" before the query. A null value
                // throws NullPointerException here.
                if (strDirectionIdx1.equals("")) {
                    strDirectionIdx1 = "00";
                }
                String strTemp = "";
                for (int i = 0; i < strCenterCode.length; i++) {
                    if (i == 0) {
                        strTemp = "('" + strCenterCode[i] + "'";
                    } else {
                        strTemp = strTemp + ",'" + strCenterCode[i] + "'";
                    }
                }
                strTemp = strTemp + ") ";
                // Characters 5 and 6 of the trimmed month are tested, so strYearMonth needs at
                // least six characters. For example, 2023JS takes the BalanceKind '6' branch,
                // while 202306 uses '3'.
                if (strYearMonth.trim().substring(4, 6).equals("JS")) {
                    // ItemCode and DirectionIdx are matched exactly here, unlike the prefix LIKE
                    // used in the article queries.
                    strWherePart = " Where AccBookType='" + strAccType +
                            "' AND AccBookCode='" + strAccCode + "' AND YearMonth='" + strYearMonth +
                            "' AND ItemCode='" + strItemCode + "' AND CenterCode In " + strTemp +
                            " AND BalanceKind='6' And DirectionIdx='" + strDirectionIdx1 +
                            "' ORDER BY BalanceKind DESC";

                } else {
                    strWherePart = " Where AccBookType='" + strAccType +
                            "' AND AccBookCode='" + strAccCode + "' AND YearMonth='" +
                            strYearMonth + "' AND ItemCode='" + strItemCode +
                            "' AND CenterCode In " + strTemp + " AND BalanceKind='3' And DirectionIdx='" +
                            strDirectionIdx1 + "' ORDER BY BalanceKind DESC";
                }
                if (strCenterFlag.equals("1")) {
                    strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccSumBalance ";
                    rs = dbpool.query(strWherePartTmp + strWherePart);
                    if (rs.next()) {
                        strData = rs.getString("BalanceDest");
                    }
                    rs.close();
                    // A NULL or empty sum becomes "0.0" so that parseDouble below does not fail.
                    if (strData == null || strData.trim().equals("")) {
                        strData = "0.0";
                    }
                    strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccSumBalTrace ";
                    rs = dbpool.query(strWherePartTmp + strWherePart);
                    if (rs.next()) {
                        // The AccSumBalTrace sum is added to the AccSumBalance sum. For example,
                        // 1000.0 plus 250.5 gives "1250.5". A NULL trace sum is read as 0.
                        strData = rs.getDouble("BalanceDest") +
                                Double.parseDouble(strData) + "";
                    }
                    rs.close();
                } else if (strCenterFlag.equals("2")) {
                    // This branch passes the raw sum through, and a NULL here is left for
                    // chgStrZero to handle.
                    strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccReportSummary ";
                    rs = dbpool.query(strWherePartTmp + strWherePart);
                    if (rs.next()) {
                        strData = rs.getString("BalanceDest");
                    }
                    rs.close();
                } else {
                    throw new UserException(-98, -1167, "",
                            "无效的centerflag");
                }
            } catch (SQLException se) {
                throw se;
            } catch (Exception e) {
                throw e;
            }
        } catch (Throwable e) {
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * Doubles each single quote so a value can sit inside a single-quoted SQL literal without
     * ending it early; for example O'Neil becomes O''Neil. Null is passed through unchanged, so a
     * null parameter still fails later wherever the caller dereferences it.
     */
    private static String escapeQuotes(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Array form of the quote doubling. It builds a new array and leaves the caller's array
     * untouched. A null array yields null, and each null element stays null.
     */
    private static String[] escapeQuotes(String[] values) {
        if (values == null) {
            return null;
        }
        String[] result = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = escapeQuotes(values[i]);
        }
        return result;
    }
}
