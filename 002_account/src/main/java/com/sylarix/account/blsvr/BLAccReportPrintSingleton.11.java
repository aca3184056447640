package com.sylarix.account.blsvr;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccReportPrintSingleton {
    /**
     * Logger for this class
     */
    private static final Log logger = LogFactory.getLog(BLAccReportPrintSingleton.class);

    /**
     * 获取凭证某一年本期的合计数值
     * @param dbpool DbPool
     * @param strCenterCode String[] 保单中心代码
     * @param strCenterFlag String "1","2"
     * @param strAccType String 账簿类型
     * @param strAccCode String 账簿代码
     * @param strItemCode String 会计科目代码
     * @param strArticleCode String 辅助类别
     * @param strYearMonth String 会计年月
     * @return String 本期余额
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getArticleBQData(DbPool dbpool, String[] strCenterCode,
                                   String strCenterFlag, String strAccType,
                                   String strAccCode, String strItemCode,
                                   String strArticleCode, String strYearMonth)
            throws SQLException, UserException, Exception {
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
            // 生成SQL语句的保单中心列表部分
            String strTemp = "";
            // The opening parenthesis is written only when i == 0, so the array must hold at least
            // one code for the IN list to be well formed. Example: {"A","B"} gives ('A','B') .
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + escapeSql(strCenterCode[i]) + "'";
                } else {
                    strTemp += ",'" + escapeSql(strCenterCode[i]) + "'";
                }
            }

            strTemp += ") ";


            // The column name returned here is pasted into the SQL without quoting or escaping, so
            // it must only ever come from the fixed codes in transArticleCode. Its argument needs
            // at least two characters, or the substring call there throws.
            String iArticleCode = transArticleCode(strArticleCode);
            strWherePart = " Where AccBookType='" + escapeSql(strAccType) +
                           "' AND AccBookCode='" + escapeSql(strAccCode) +
                           "' AND YearMonth='" + escapeSql(strYearMonth) + "' AND " +
                           iArticleCode + " LIKE '" + escapeSql(strArticleCode) +
                           "%'" + "  AND DirectionIdx LIKE '" + escapeSql(strItemCode) +
                           "%'";

            // The same code list filters on CenterCode for flag "1" and on BranchCode for flag
            // "2". Any other flag aborts before a query is sent.
            if (strCenterFlag.equals("1")) {
                // 核算中心凭证
                strWherePart += " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                // 分公司凭证
                strWherePart += " AND BranchCode In " + strTemp;
            } else {
                throw new UserException( -98, -1167, "", "未知的centerflag");
            }

            // 从AccArticleBalance中取出当前期间的本期借方发生额及本期贷方发生额
            strWherePartTmp = "Select Sum(DebitDest-CreditDest) As BalanceDest " +
                              "From AccArticleBalance ";
            // An aggregate without GROUP BY always yields one row. SUM over no rows is SQL NULL,
            // and getDouble then returns 0.0, so strData becomes "0.0" rather than staying empty.
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                strData += "" + rs.getDouble("BalanceDest");
            }


        }
        catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        "getArticleBQData(DbPool, String[], String, String, String, String, String, String) - " +
                        se.getMessage());
            }

            throw se;
        }
        catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        "getArticleBQData(DbPool, String[], String, String, String, String, String, String) - " +
                        e.getMessage());
            }

            throw e;
        } finally {
            // Closing in finally releases the result set on both the success and the rethrow
            // paths.
            if (rs != null) {
                rs.close();
            }
        }

        return Str.chgStrZero(strData);
    }

    /**
     * 获取凭证某一年本期的合计数值
     * @param strCenterCode String[] 保单中心代码
     * @param strCenterFlag String "1","2"
     * @param strAccType String 账簿类型
     * @param strAccCode String 账簿代码
     * @param strItemCode String 会计科目代码
     * @param strArticleCode String 辅助类别
     * @param strYearMonth String 会计年月
     * @return String 本期余额
     * @throws Exception
     * @throws SQLException
     * @throws NamingException
     */
    public String getArticleBQData(String[] strCenterCode, String strCenterFlag,
                                   String strAccType, String strAccCode,
                                   String strItemCode, String strArticleCode,
                                   String strYearMonth) throws
            Exception, SQLException, NamingException {
        String strData = "";

        DbPool dbpool = new DbPool();
        // The pool is opened here and closed in the finally below, so the connection is released
        // even when the query throws.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            strData = getArticleBQData(dbpool, strCenterCode, strCenterFlag,
                                       strAccType,
                                       strAccCode, strItemCode, strArticleCode,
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
     * 翻译辅助类别KEY
     * @param iArticleCode String 辅助类别代码
     * @return String 辅助类别KEY
     */
    public String transArticleCode(String iArticleCode) {
        String ArticleCodeTmp = "";


        // Maps an article-code prefix to the balance column that holds it. Two-letter prefixes are
        // compared against the first two characters. "R" and "C" compare only the first character.
        // "DW", "R" and "C" all map to F22. An unmatched prefix returns an empty string.
        if ( (iArticleCode.substring(0, 2)).equals("XZ")) {
            ArticleCodeTmp = "F05";
        }
        else if ( (iArticleCode.substring(0, 2)).equals("TZ")) {
            ArticleCodeTmp = "F08";
        } else if ( (iArticleCode.substring(0, 2)).equals("XJ")) {
            ArticleCodeTmp = "F15";
        } else if ( (iArticleCode.substring(0, 2)).equals("DW")) {
            ArticleCodeTmp = "F22";
        } else if ( (iArticleCode.substring(0, 1)).equals("R")) {
            ArticleCodeTmp = "F22";
        } else if ( (iArticleCode.substring(0, 1)).equals("C")) {
            ArticleCodeTmp = "F22";
        } else if ( (iArticleCode.substring(0, 2)).equals("YW")) {
            ArticleCodeTmp = "F27";
        } else if ( (iArticleCode.substring(0, 2)).equals("BM")) {
            ArticleCodeTmp = "F28";
        }

        return ArticleCodeTmp;
    }

    /**
     * 转义SQL字符串常量中的单引号
     * @param value String 原始值
     * @return String 转义后的值
     */
    private static String escapeSql(String value) {
        // Doubles each single quote so the value stays inside its SQL string literal, e.g. O'Neil
        // becomes O''Neil. A null is returned unchanged and ends up concatenated as the text
        // "null".
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 取得科目当期余额
     * @param strCenterCode String[] 保单中心代码
     * @param strCenterFlag String "1","2"
     * @param strAccType String 账簿类型
     * @param strAccCode String 账簿代码
     * @param strItemCode String 会计科目代码
     * @param strDirectionIdx String 方向代码
     * @param strYearMonth String 会计年月
     * @return String 当期余额
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getItemBalanceYearD(String[] strCenterCode,
                                      String strCenterFlag, String strAccType,
                                      String strAccCode, String strItemCode,
                                      String strDirectionIdx,
                                      String strYearMonth) throws
            SQLException, UserException, Exception {
        return getItemBalaceData(strCenterCode,strCenterFlag,strAccType,strAccCode,strItemCode,strDirectionIdx,strYearMonth);
    }

    /**
     * 取得科目当期余额
     * @param dbpool DbPool
     * @param strCenterCode String[] 保单中心代码
     * @param strCenterFlag String "1","2"
     * @param strAccType String 账簿类型
     * @param strAccCode String 账簿代码
     * @param strItemCode String 会计科目代码
     * @param strDirectionIdx String 方向代码
     * @param strYearMonth String 会计年月
     * @return String 当期余额
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getItemBalanceYearD(DbPool dbpool, String[] strCenterCode,
                                      String strCenterFlag, String strAccType,
                                      String strAccCode, String strItemCode,
                                      String strDirectionIdx,
                                      String strYearMonth) throws
            SQLException, UserException, Exception {
        String strData = ""; // 当期金额
        String strWherePart = "";
        String strWherePartTmp = "";
        String strCenterCodeSQL = "";
        ResultSet rs = null;

        try {
            // An empty direction is stored as "00" because the balance tables are matched with an
            // exact DirectionIdx comparison.
            if (strDirectionIdx.equals("")) {
                strDirectionIdx = "00";
            }

            String strBalanceKind = "3"; // 默认取本年合计, 如果是结算日期则取期初数
            // The year-month must be at least six characters long. A value such as "2023JS"
            // selects BalanceKind 2 and is rewritten to "202301", the first month of that year.
            if ( (strYearMonth.trim()).substring(4, 6).equals("JS")) {
                strBalanceKind = "2";
                strYearMonth = (strYearMonth.trim()).substring(0, 4) + "01";
            }

            // 生成SQL语句的保单中心列表部分
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
                } else {
                    strCenterCodeSQL += ",'" + escapeSql(strCenterCode[i]) + "'";
                }
            }

            strCenterCodeSQL += ") ";

            // Only one BalanceKind is filtered, so GROUP BY BalanceKind yields at most one row.
            // When nothing matches there is no row, and strData keeps its previous value.
            strWherePart = " Where AccBookType='" + escapeSql(strAccType) +
                           "' AND AccBookCode='" + escapeSql(strAccCode) +
                           "' AND YearMonth='" + escapeSql(strYearMonth) + "' AND " +
                           "ItemCode='" + escapeSql(strItemCode) + "' AND CenterCode In " +
                           strCenterCodeSQL + "  AND BalanceKind='" +
                           strBalanceKind + "' And " + "DirectionIdx='" +
                           escapeSql(strDirectionIdx) + "'" + "GROUP BY BalanceKind  " +
                           "ORDER BY BalanceKind DESC";

            if (strCenterFlag.equals("1")) {

                // Item codes starting with "4" skip both queries and get 0.0 when this condition
                // holds.
                if ( (strYearMonth.trim()).substring(4, 6).equals("JS") &&
                    (strItemCode.substring(0, 1)).equals("4")) {
                    // 核算中心凭证
                    // 结算日期的损益类科目期初余额为年初的当期余额
                    strData = "0.0";
                } else {
                    // 从AccSumBalance中取出当前期间的期初余额
                    strWherePartTmp =
                            "Select Sum(BalanceDest) As BalanceDest " +
                            "From AccSumBalance ";
                    rs = dbpool.query(strWherePartTmp + strWherePart);
                    if (rs.next()) {
                        // getString returns null for a NULL sum, which the check below turns into
                        // "0.0" so that parseDouble can read it.
                        strData = rs.getString("BalanceDest");
                    }

                    if (strData == null || strData.trim().equals("")) {
                        strData = "0.0";
                    }

                    // 从AccSumBalTrace中取出当前期间的余额并累加
                    strWherePartTmp =
                            "Select Sum(BalanceDest) As BalanceDest " +
                            "From AccSumBalTrace ";
                    rs = dbpool.query(strWherePartTmp + strWherePart);
                    if (rs.next()) {
                        // The trace amount is added on top of the base amount. Example: base
                        // "100.0" plus a trace sum of 25.5 gives "125.5".
                        strData = "" +
                                  (rs.getDouble("BalanceDest") +
                                   (Double.parseDouble(strData)));
                    }

                    rs.close();
                }
            } else if (strCenterFlag.equals("2")) {
                // 分公司凭证
                strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest " +
                                  "From AccReportSummary ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    // For flag "2" no default is applied, so strData may be null when it reaches
                    // Str.chgStrZero.
                    strData = rs.getString("BalanceDest");
                }

                rs.close();

            } else {
                throw new UserException( -98, -1167, "", "无效的centerflag");
            }



        } catch (SQLException se) {
            logger.error(
                    "getItemBalanceYearD(DbPool, String[], String, String, String, String, String, String)",
                    se);

            throw se;
        } catch (Exception e) {
            logger.error(
                    "getItemBalanceYearD(DbPool, String[], String, String, String, String, String, String)",
                    e);

            throw e;
        }

        return Str.chgStrZero(strData);

    }

    /**
     * 取得科目结算的当期余额
     * @param dbpool DbPool
     * @param strCenterCode String[] 保单中心代码
     * @param strCenterFlag String "1","2"
     * @param strAccType String 账簿类型
     * @param strAccCode String 账簿代码
     * @param strItemCode String 会计科目代码
     * @param strDirectionIdx String 方向代码
     * @param strYearMonth String 会计年月
     * @param sessionID String
     * @return String 当期余额
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getItemBalanceYearJSD(DbPool dbpool, String[] strCenterCode,
                                        String strCenterFlag, String strAccType,
                                        String strAccCode,
                                        String strItemCode,
                                        String strDirectionIdx,
                                        String strYearMonth, String sessionID) throws
            SQLException, UserException, Exception {
        String strData = ""; // 当期金额
        String strWherePart = "";
        String strWherePartTmp = "";
        String strCenterCodeSQL = "";
        // The caller's year-month is kept so the session amount below is read for that month. The
        // balance queries use December of the same year instead.
        String strYearMonthTemp=strYearMonth;
        // Example: "202305" becomes "202312". The input needs at least four characters.
        strYearMonth=(strYearMonth.substring(0,4))+"12";
        ResultSet rs = null;

        try {
            if (strDirectionIdx.equals("")) {
                strDirectionIdx = "00";
            }

            String strBalanceKind = "3"; // 默认取本年合计, 如果是结算日期则取期初数
            if ( (strYearMonth.trim()).substring(4, 6).equals("JS")) {
                strBalanceKind = "2";
                strYearMonth = DateTime.current().getYear() + "01";
            }

            // 生成SQL语句的保单中心列表部分
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
                } else {
                    strCenterCodeSQL += ",'" + escapeSql(strCenterCode[i]) + "'";
                }
            }

            strCenterCodeSQL += ") ";

            strWherePart = " Where AccBookType='" + escapeSql(strAccType) +
                           "' AND AccBookCode='" + escapeSql(strAccCode) +
                           "' AND YearMonth='" + escapeSql(strYearMonth) + "' AND " +
                           "ItemCode='" + escapeSql(strItemCode) + "' AND CenterCode In " +
                           strCenterCodeSQL + "  AND BalanceKind='" +
                           strBalanceKind + "' And " + "DirectionIdx='" +
                           escapeSql(strDirectionIdx) + "'" + "GROUP BY BalanceKind  " +
                           "ORDER BY BalanceKind DESC";

            if (strCenterFlag.equals("1")) {

                if ( (strYearMonth.trim()).substring(4, 6).equals("JS") &&
                    (strItemCode.substring(0, 1)).equals("4")) {
                    // 核算中心凭证
                    // 结算日期的损益类科目期初余额为年初的当期余额
                    strData = "0.0";
                } else {
                    // 从AccSumBalance中取出当前期间的期初余额
                    strWherePartTmp =
                            "Select Sum(BalanceDest) As BalanceDest " +
                            "From AccSumBalance ";
                    rs = dbpool.query(strWherePartTmp + strWherePart);
                    if (rs.next()) {
                        strData = rs.getString("BalanceDest");
                    }

                    if (strData == null || strData.trim().equals("")) {
                        strData = "0.0";
                    }

                    // 从AccSumBalTrace中取出当前期间的余额并累加
                    strWherePartTmp =
                            "Select Sum(BalanceDest) As BalanceDest " +
                            "From AccSumBalTrace ";
                    rs = dbpool.query(strWherePartTmp + strWherePart);
                    if (rs.next()) {
                        strData = "" +
                                  (rs.getDouble("BalanceDest") +
                                   (Double.parseDouble(strData)));
                    }

                    rs.close();
                }
            } else if (strCenterFlag.equals("2")) {
                // 分公司凭证
                strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest " +
                                  "From AccReportSummary ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    strData = rs.getString("BalanceDest");
                }

                rs.close();

            } else {
                throw new UserException( -98, -1167, "", "无效的centerflag");
            }


            // 加上结算期间的本期发生额
            if (strDirectionIdx.equals("00")) {
                strDirectionIdx = "";
            }
            // Adds the session's temporary amounts for the original month to the year-end balance.
            // parseDouble throws if the returned text is not numeric.
            double dataBQ = Double.parseDouble(getItemBalanceJSBQD(dbpool,
                    strCenterCode, strCenterFlag, strAccType, strAccCode,
                    strItemCode, strDirectionIdx, strYearMonthTemp, sessionID));
            
            // Example: a balance of 500.0 plus a session amount of -20.0 gives "480.0".
            strData = "" + (Double.parseDouble(strData) + dataBQ);

        } catch (SQLException se) {
            logger.error(
                "getItemBalanceYearJSD(DbPool, String[], String, String, String, String, String, String)",
                    se);

            throw se;
        } catch (Exception e) {

            logger.error(
                "getItemBalanceYearJSD(DbPool, String[], String, String, String, String, String, String)",
                    e);

            throw e;
        }

        return Str.chgStrZero(strData);

    }

    /**
     * 取得科目本期余额
     * @param dbpool DbPool
     * @param strCenterCode String[] 保单中心代码
     * @param strCenterFlag String "1","2"
     * @param strAccType String 账簿类型
     * @param strAccCode String 账簿代码
     * @param strItemCode String 会计科目代码
     * @param strDirectionIdx String 方向代码
     * @param strYearMonth String 会计年月
     * @return String 本期余额
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getItemBalanceBQD(DbPool dbpool, String[] strCenterCode,
                                    String strCenterFlag, String strAccType,
                                    String strAccCode, String strItemCode,
                                    String strDirectionIdx,
                                    String strYearMonth) throws SQLException,
            UserException, Exception {
        String strData = ""; // 当期金额
        String strWherePart = "";
        String strWherePartTmp = "";
        String strCenterCodeSQL = "";
        ResultSet rs = null;

        try {
            // 生成SQL语句的保单中心列表部分
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
                } else {
                    strCenterCodeSQL += ",'" + escapeSql(strCenterCode[i]) + "'";
                }
            }

            strCenterCodeSQL += ") ";

            if (strDirectionIdx.equals("")) {
                strDirectionIdx = "00";
            }

            // BalanceKind 6 is used for a "JS" period. Otherwise BalanceKind 3 is used, and the
            // year-month text is kept as given.
            String strBalanceKind = "3"; // 默认取本年合计, 结算日期则取BalanceKind为6的数据
            if ( (strYearMonth.trim()).substring(4, 6).equals("JS")) {
                strBalanceKind = "6";
            }

            strWherePart = " Where AccBookType='" + escapeSql(strAccType) +
                           "' AND AccBookCode='" + escapeSql(strAccCode) +
                           "' AND YearMonth='" + escapeSql(strYearMonth) + "' AND " +
                           "ItemCode='" + escapeSql(strItemCode) + "' AND CenterCode In " +
                           strCenterCodeSQL + "  AND BalanceKind='" +
                           strBalanceKind + "' AND " + "DirectionIdx='" +
                           escapeSql(strDirectionIdx) + "' GROUP BY BalanceKind  " +
                           "ORDER BY BalanceKind DESC";

            if (strCenterFlag.equals("1")) {
                // 核算中心凭证
                // 从dbpool中取出当前期间的本期借方发生额及本期贷方发生额
                strWherePartTmp =
                        "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest " +
                        "From AccSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDest");
                    double dbCredit = rs.getDouble("CreditDest");

                    // The period amount is debit minus credit. Example: a debit of 300 and a
                    // credit of 120 gives "180.0".
                    strData = "" + (dbDebit - dbCredit);
                }

                if (strData == null || strData.trim().equals("")) {
                    strData = "0.0";
                }

                // 从AccSumBalTrace中取出当前期间的本期借方发生额及本期贷方发生额
                strWherePartTmp =
                        "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest " +
                        "From AccSumBalTrace ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                // The trace table's net amount is added to the AccSumBalance result, so both
                // tables contribute to the period figure.
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDest");
                    double dbCredit = rs.getDouble("CreditDest");

                    strData = "" +
                              (Double.parseDouble(strData) +
                               (dbDebit - dbCredit));
                }
            } else if (strCenterFlag.equals("2")) {
                // 分公司凭证
                // 从AccReportSummary中取出当前期间的本期借方发生额及本期贷方发生额
                strWherePartTmp =
                        "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest " +
                        "From AccReportSummary ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDest");
                    double dbCredit = rs.getDouble("CreditDest");

                    strData = "" + (dbDebit - dbCredit);
                }
            } else {
                throw new UserException( -98, -1167, "", "无效的centerflag");
            }

        } catch (SQLException se) {
            logger.error(
                    "getItemBalanceBQD(DbPool, String[], String, String, String, String, String, String)",
                    se);
            throw se;
        } catch (Exception e) {
            logger.error(
                    "getItemBalanceBQD(DbPool, String[], String, String, String, String, String, String)",
                    e);
            throw e;
        }
        
        finally {
        	// Only the last result set assigned to rs is closed here.
        	if (rs != null) {
        		rs.close();
        	}
        }

        return Str.chgStrZero(strData);

    }

    /**
     * 取得科目结算的本期余额
     * @param dbpool DbPool
     * @param strCenterCode String[] 保单中心代码
     * @param strCenterFlag String "1","2"
     * @param strAccType String 账簿类型
     * @param strAccCode String 账簿代码
     * @param strItemCode String 会计科目代码
     * @param strDirectionIdx String 方向代码
     * @param strYearMonth String 会计年月
     * @param sessionID String
     * @return String 本期余额
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getItemBalanceJSBQD(DbPool dbpool, String[] strCenterCode,
                                      String strCenterFlag, String strAccType,
                                      String strAccCode, String strItemCode,
                                      String strDirectionIdx,
                                      String strYearMonth, String sessionID) throws
            SQLException, UserException, Exception {
        String strData = ""; // 当期金额
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;
        
        if(strItemCode.equals("6601")){
        	String test = "";
        }

        try {
            String strCenterCodeSQL = "";

            // 生成SQL语句的保单中心列表部分
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
                } else {
                    strCenterCodeSQL += ",'" + escapeSql(strCenterCode[i]) + "'";
                }
            }

            strCenterCodeSQL += ") ";

            // sessionID limits the rows to those the caller's session put into AccDetailBalTemp.
            // DirectionIdx is matched as a prefix, unlike the exact match used in the balance
            // methods.
            strWherePart =
                    " Where sessionID='" + escapeSql(sessionID) + "' and AccBookType='" +
                    escapeSql(strAccType) + "' AND AccBookCode='" + escapeSql(strAccCode) +
                    "' AND ItemCode='"
                    + escapeSql(strItemCode) + "' AND DirectionIdx like'" + escapeSql(strDirectionIdx) + "%'" +
                    " AND YearMonth='" + escapeSql(strYearMonth) + "'";

            if (strCenterFlag.equals("1")) {
                // 核算中心凭证
                strWherePart += " AND CenterCode In " + strCenterCodeSQL;
            } else if (strCenterFlag.equals("2")) {
                // 分公司凭证
                strWherePart += " AND BranchCode In " + strCenterCodeSQL;

            } else {
                throw new UserException( -98, -1167, "", "未知的centerflag");
            }

            // 从AccDetailBalTemp中取出当前期间的本期借方发生额及本期贷方发生额
            strWherePartTmp =
                    "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest " +
                    "From AccDetailBalTemp ";
            // The sums have no GROUP BY, so exactly one row comes back. NULL sums read as 0.0,
            // giving "0.0" when the session has no rows.
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {

                strData = "" +
                          (rs.getDouble("DebitDest") -
                           rs.getDouble("CreditDest"));

            }

        } catch (SQLException se) {
            logger.error(
                    "getItemBalanceJSBQD(DbPool, String[], String, String, String, String, String, String)",
                    se);
            throw se;
        } catch (Exception e) {
            logger.error(
                    "getItemBalanceJSBQD(DbPool, String[], String, String, String, String, String, String)",
                    e);
            throw e;
        }

        finally {
            if (rs != null) {
                rs.close();
            }
        }

        return Str.chgStrZero(strData);

    }


    /**
     * 取得科目结算的本年余额
     * @param dbpool DbPool
     * @param strCenterCode String[] 保单中心代码
     * @param strCenterFlag String "1","2"
     * @param strAccType String 账簿类型
     * @param strAccCode String 账簿代码
     * @param strItemCode String 会计科目代码
     * @param strDirectionIdx String 方向代码
     * @param strYearMonth String 会计年月
     * @param sessionID String
     * @return String 本年余额
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */

    public String getItemBalanceJSBND(DbPool dbpool, String[] strCenterCode,
                                      String strCenterFlag, String strAccType,
                                      String strAccCode, String strItemCode,
                                      String strDirectionIdx,
                                      String strYearMonth, String sessionID) throws
            SQLException, UserException, Exception {
        String strData = ""; // 当期金额
        String strWherePart = "";
        String strWherePartTmp = "";
        String strCenterCodeSQL = "";
        ResultSet rs = null;
        // The original month is kept for the session lookup. The year figures are read from
        // December of the same year, e.g. "202307" becomes "202312".
        String yearMonghTemp=strYearMonth;
        strYearMonth=(strYearMonth.substring(0,4))+"12";
        try {

            // 生成SQL语句的保单中心列表部分
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
                } else {
                    strCenterCodeSQL += ",'" + escapeSql(strCenterCode[i]) + "'";
                }
            }

            strCenterCodeSQL += ") ";


            if (strDirectionIdx.equals("")) {
                strDirectionIdx = "00";
            }

            String strBalanceKind = "3"; // 默认取本年合计, 结算日期则取BalanceKind为6的数据
            if ( (strYearMonth.trim()).substring(4, 6).equals("JS")) {
                strBalanceKind = "6";
            }



            strWherePart = " Where AccBookType='" + escapeSql(strAccType) +
                           "' AND AccBookCode='" + escapeSql(strAccCode) +
                           "' AND YearMonth='" + escapeSql(strYearMonth) + "' AND " +
                           "ItemCode='" + escapeSql(strItemCode) + "' AND CenterCode In " +
                           strCenterCodeSQL + "  AND BalanceKind='" +
                           strBalanceKind + "' And " + "DirectionIdx='" +
                           escapeSql(strDirectionIdx) + "'" + "GROUP BY BalanceKind  " +
                           "ORDER BY BalanceKind DESC";


            if (strCenterFlag.equals("1")) {
                // 核算中心凭证
                // 从AccSumBalance中取出当前期间的本年借方发生额及本年贷方发生额
                strWherePartTmp =
                        "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear " +
                        "From AccSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestYear");
                    double dbCredit = rs.getDouble("CreditDestYear");

                    strData = "" + (dbDebit - dbCredit);
                }

                if (strData == null || strData.trim().equals("")) {
                    strData = "0.0";
                }
    
                // 从AccSumBalTrace中取出当前期间的本年借方发生额及本年贷方发生额
                strWherePartTmp =
                        "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear " +
                        "From AccSumBalTrace ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestYear");
                    double dbCredit = rs.getDouble("CreditDestYear");

                    // The AccSumBalTrace year net is added to the AccSumBalance year net.
                    strData = "" +
                              (Double.parseDouble(strData) +
                               (dbDebit - dbCredit));
                }
            } else if (strCenterFlag.equals("2")) {
                // 分公司凭证
                // 从AccReportSummary中取出当前期间的本年借方发生额及本年贷方发生额
                strWherePartTmp =
                        "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear " +
                        "From AccReportSummary ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestYear");
                    double dbCredit = rs.getDouble("CreditDestYear");

                    strData = "" + (dbDebit - dbCredit);
                }
            } else {
                throw new UserException( -98, -1167, "", "无效的centerflag");
            }

            //加结算日当日发生额
            if (strDirectionIdx.equals("00")) {
            	strDirectionIdx = "";
            }
            double dataBQ = Double.parseDouble(getItemBalanceJSBQD(dbpool,
                    strCenterCode, strCenterFlag, strAccType, strAccCode,
                    strItemCode, strDirectionIdx, yearMonghTemp, sessionID));
            // The year figure plus the session's amount for the original month. Example: 1000.0 +
            // 50.0 gives "1050.0".
            strData = "" + (Double.parseDouble(strData) + dataBQ);
        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        "getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - " +
                        se.getMessage());
            }

            throw se;
        } catch (UserException ue) {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        "getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - " +
                        ue.getErrorMessage());
            }

            throw ue;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        "getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - " +
                        e.getMessage());
            }

            throw e;
        } finally {
        	if (rs != null) {
        		rs.close();
        	}
        }

        return Str.chgStrZero(strData);
    }

}
