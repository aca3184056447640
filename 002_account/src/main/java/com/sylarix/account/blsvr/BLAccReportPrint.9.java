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

/**
 * Report queries over the account balance tables. Each query method builds an IN list of
 * institution codes. Every string value goes through escapeQuotes before it is put into the SQL
 * text.
 */
public class BLAccReportPrint {
    private static final Log logger = LogFactory.getLog(BLAccReportPrint.class);

    /**
     * 根据若干个机构、账簿类型、账簿编码、科目编码、往来辅助段、年月份，查询该年月下往来科目的借贷方差额合计
     * @param dbpool 数据库连接池
     * @param strCenterCode 机构编码 String[]
     * @param strCenterFlag 中心标志, 1为中心,2为分公司
     * @param strAccType 账簿类型
     * @param strAccCode 账簿编码
     * @param strItemCode 科目编码
     * @param strArticleCode 往来辅助段
     * @param strYearMonth 查询月份
     * @return String 返回借方减贷方的合计
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getArticleBQData(DbPool dbpool, String[] strCenterCode,
                                   String strCenterFlag,
                                   String strAccType,
                                   String strAccCode,
                                   String strItemCode, String strArticleCode,
                                   String strYearMonth) throws SQLException,
        UserException, Exception {
        String strCenterCodeTmp = "";
        String strData = ""; //返回结果
        double dbData = 0;
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";
        ResultSet rs = null;
        BLAccArticleBalance articleBalance = new BLAccArticleBalance();
        BLAccMonthTrace bLAccMonthTrace = new BLAccMonthTrace();
        try {
            String strTemp = ""; //拼成 ('x','y') 的形式
            // Builds the IN list from the codes in order. For {"01","02"} the result is
            // "('01','02') ".
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + escapeQuotes(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + escapeQuotes(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            //按往来辅助段前缀取对应的辅助段字段
            String iArticleCode = transArticleCode(strArticleCode);
            strWherePart = " Where AccBookType='" + escapeQuotes(strAccType) +
                "' AND AccBookCode='" +
                escapeQuotes(strAccCode) +
                "' AND YearMonth='" + escapeQuotes(strYearMonth) + "' AND " + iArticleCode +
                " LIKE '" +
                escapeQuotes(strArticleCode) + "%'" + "  AND DirectionIdx LIKE '" +
                escapeQuotes(strItemCode) +
                "%'";
            // Flag "1" filters on CenterCode and flag "2" filters on BranchCode. Any other flag
            // raises UserException before a query runs.
            if (strCenterFlag.equals("1")) { //中心
                strWherePart += " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) { //分公司
                strWherePart += " AND BranchCode In " + strTemp;
            } else {
                throw new UserException( -98, -1167, "",
                                        "未知的centerflag");
            }
            // A single SUM row gives debit minus credit over all matching rows.
            strWherePartTmp = "Select Sum(DebitDest-CreditDest) As BalanceDest From AccArticleBalance ";

            rs = dbpool.query(strWherePartTmp + strWherePart); //借方减贷方合计
            if (rs.next()) {
                // getDouble returns 0 for a SQL NULL sum, so when no rows match the result becomes
                // "0.0".
                strData = "" + rs.getDouble("BalanceDest");
            }
        }catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleBQData(DbPool, String[], String, String, String, String, String, String) - " +
                             se.getMessage());
            }
            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleBQData(DbPool, String[], String, String, String, String, String, String) - " +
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

    /**
     * 取若干个机构、账簿类型、账簿编码、科目编码、往来辅助段、年月份下往来科目的借贷方差额合计
     */
    public String getArticleBQData(String[] strBranchCode,
                                   String strBranchFlag,
                                   String strAccType,
                                   String strAccCode, String strItemCode,
                                   String strArticleCode, String strYearMonth) throws
        Exception, SQLException, NamingException {
        String strData = ""; //返回结果
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
        	strData = this.getArticleBQData(dbpool, strBranchCode,
                                            strBranchFlag, strAccType,
                                            strAccCode, strItemCode,
                                            strArticleCode, strYearMonth);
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
     * 根据往来辅助段编码的前缀返回对应的辅助段字段名
     * @param iArticleCode String
     * @return String
     */
    public String transArticleCode(String iArticleCode) {
        String ArticleCodeTmp = "";
        // substring(0, 2) throws on codes shorter than two characters, and on null input.
        if (iArticleCode.substring(0, 2).equals("XZ")) {
            ArticleCodeTmp = "F05";
        } else if (iArticleCode.substring(0, 2).equals("XL")) {
            ArticleCodeTmp = "F05";
        } else if (iArticleCode.substring(0, 2).equals("TZ")) {
            ArticleCodeTmp = "F08";
        } else if (iArticleCode.substring(0, 2).equals("ZC")) {
            ArticleCodeTmp = "F12";
        } else if (iArticleCode.substring(0, 2).equals("XJ")) {
            ArticleCodeTmp = "F15";
        } else if (iArticleCode.substring(0, 2).equals("DW")) {
            ArticleCodeTmp = "F22";
        } else if (iArticleCode.substring(0, 1).equals("R")) {
            ArticleCodeTmp = "F22";
        } else if (iArticleCode.substring(0, 1).equals("C")) {
            ArticleCodeTmp = "F22";
        } else if (iArticleCode.substring(0, 2).equals("YW")) {
            ArticleCodeTmp = "F27";
        } else if (iArticleCode.substring(0, 2).equals("BM")) {
            ArticleCodeTmp = "F28";
        }
        return ArticleCodeTmp;
    }

    /**
     * 获得指定月份某个科目的余额合计，自行打开并关闭数据库连接
     * @return String
     */
    public String getItemBalanceYearD(String[] strBranchCode,
                                       String strBranchFlag,
                                       String strAccType,
                                       String strAccCode, String strItemCode,
                                       String strDirectionIdx,
                                       String strYearMonth) throws SQLException,
        UserException, Exception {
        String strData = ""; //返回结果
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
        	strData = this.getItemBalanceYearD(dbpool, strBranchCode, strBranchFlag,
                strAccType, strAccCode,
                strItemCode, strDirectionIdx,
                strYearMonth);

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
     * 获得指定月份某个科目的余额合计
     * @return String
     */
    public String getItemBalanceYearD(DbPool dbpool,
                                       String[] strBranchCode,
                                       String strBranchFlag,
                                       String strAccType,
                                       String strAccCode, String strItemCode,
                                       String strDirectionIdx,
                                       String strYearMonth) throws SQLException,
        UserException, Exception {
        String strData = ""; //返回结果
        String strWherePart = "";
        String strWherePartTmp = "";
        String strBranchCodeSQL = "";
        ResultSet rs = null;
        try {
            // An empty direction index is queried as "00".
            if (strDirectionIdx.equals("")) {
                strDirectionIdx = "00";
            }
            // BalanceKind 3 is the normal monthly row. Kind 2 is used only for the JS form of the
            // month.
            String strBalanceKind = "3";
            //月份为JS时改取本年01月、BalanceKind为'2'的数据
            if (strYearMonth.trim().substring(4, 6).equals("JS")) {
                strBalanceKind = "2";
                strYearMonth = strYearMonth.trim().substring(0, 4) + "01";
            }

            for (int i = 0; i < strBranchCode.length; i++) {
                if (i == 0) {
                    strBranchCodeSQL = "('" + escapeQuotes(strBranchCode[i]) + "'";
                } else {
                    strBranchCodeSQL += ",'" + escapeQuotes(strBranchCode[i]) + "'";
                }
            }
            strBranchCodeSQL += ") ";

            strWherePart = " Where AccBookType='" + escapeQuotes(strAccType) +
                "' AND AccBookCode='" +
                escapeQuotes(strAccCode) +
                "' AND YearMonth='" + escapeQuotes(strYearMonth) + "' AND ItemCode='" +
                escapeQuotes(strItemCode) + "' AND CenterCode In " +
                strBranchCodeSQL + "  AND BalanceKind='" +strBalanceKind +"' And DirectionIdx='"+escapeQuotes(strDirectionIdx)+"'" +
                "GROUP BY BalanceKind  ORDER BY BalanceKind DESC";

            if (strBranchFlag.equals("1")) { //中心
                //科目以4开头且月份为JS时取0
            		if (strYearMonth.trim().substring(4, 6).equals("JS") &&
                        strItemCode.substring(0, 1).equals("4")) {
            			strData = "0.0";

            		} else {
            			//accsumbalance
            			strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccSumBalance ";
            			// The AccSumBalance total is read as a string. A NULL sum is turned into
            			// "0.0" below so that parseDouble can add the trace total.
            			rs = dbpool.query(strWherePartTmp + strWherePart);
            			if (rs.next()) {
            				strData = rs.getString("BalanceDest");
            			}
            			rs.close();
            			//查询结果可能为空
            			if (strData==null || strData.trim().equals("")) strData = "0.0";

            			//再加上 accsumbaltrace 里的余额
            			strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccSumBalTrace ";
            			rs = dbpool.query(strWherePartTmp + strWherePart);
            			if (rs.next()) {
            				// The AccSumBalTrace sum is added to the first total. getDouble gives
            				// 0 for a NULL sum, so an empty trace table leaves the first total
            				// unchanged.
            				strData = ""+(rs.getDouble("BalanceDest") + Double.parseDouble(strData));
            			}
            			rs.close();
            		}
        	} else if (strBranchFlag.equals("2")) { //分公司
            	//在 AccReportSummary 里
                strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccReportSummary ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    // For a branch, a NULL sum stays null here and is passed to Str.chgStrZero.
                    strData = rs.getString("BalanceDest");
                }
                rs.close();
            } else {
                throw new UserException( -98, -1167, "", "无效的centerflag");
            }

        } catch (SQLException se) {
            logger.error("getItemBalanceYearD(DbPool, String[], String, String, String, String, String, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getItemBalanceYearD(DbPool, String[], String, String, String, String, String, String)", e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }



    /**
     * 取查询年12月的科目余额，再加上getItemBalanceJSBQD的结果
     * @param dbpool 数据库连接池
     * @param strCenterCode 机构编码 String[]
     * @param strCenterFlag 中心标志, 1为中心,2为分公司
     * @param strAccType 账簿类型
     * @param strAccCode 账簿编码
     * @param strItemCode 科目编码
     * @param strDirectionIdx 方向索引，为空时按00查询
     * @param strYearMonth 查询月份
     * @param sessionID 会话id
     * @return String
     */
    public String getItemBalanceYearJSD(DbPool dbpool,
                                         String[] strCenterCode,
                                         String strCenterFlag,
                                         String strAccType,
                                         String strAccCode,
                                         String strItemCode,
                                         String strDirectionIdx,
                                         String strYearMonth,
                                         String sessionID) throws
        SQLException,UserException, Exception {
        String strData = ""; //返回结果
        String strWherePart = "";
        String strWherePartTmp = "";
        String strCenterCodeSQL = "";
        // The original month is kept for the getItemBalanceJSBQD call. For example, "202305" is
        // queried here as "202312", and getItemBalanceJSBQD still receives "202305".
        String strYearMonthTemp=strYearMonth;
        // Needs at least 4 characters, or substring throws.
        strYearMonth=strYearMonth.substring(0, 4)+"12";
        ResultSet rs = null;
        try {
            if (strDirectionIdx.equals("")) {
                strDirectionIdx = "00";
            }
            String strBalanceKind = "3";
            //月份为JS时改取当年01月、BalanceKind为'2'的数据
            if (strYearMonth.trim().substring(4, 6).equals("JS")) {
                strBalanceKind = "2";
                strYearMonth = DateTime.current().getYear() + "01";
            }

            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strCenterCodeSQL = "('" + escapeQuotes(strCenterCode[i]) + "'";
                } else {
                    strCenterCodeSQL += ",'" + escapeQuotes(strCenterCode[i]) + "'";
                }
            }
            strCenterCodeSQL += ") ";

            strWherePart = " Where AccBookType='" + escapeQuotes(strAccType) +
                "' AND AccBookCode='" +
                escapeQuotes(strAccCode) +
                "' AND YearMonth='" + escapeQuotes(strYearMonth) + "' AND ItemCode='" +
                escapeQuotes(strItemCode) + "' AND CenterCode In " +
                strCenterCodeSQL + "  AND BalanceKind='" +strBalanceKind +"' And DirectionIdx='"+escapeQuotes(strDirectionIdx)+"'" +
                "GROUP BY BalanceKind  ORDER BY BalanceKind DESC";

            if (strCenterFlag.equals("1")) { //中心
                //科目以4开头且月份为JS时取0
            		if (strYearMonth.trim().substring(4, 6).equals("JS") &&
                        strItemCode.substring(0, 1).equals("4")) {
            			strData = "0.0";

            		} else {
            			//accsumbalance
            			strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccSumBalance ";
            			rs = dbpool.query(strWherePartTmp + strWherePart);
            			if (rs.next()) {
            				strData = rs.getString("BalanceDest");
            			}
            			rs.close();
            			//查询结果可能为空
            			if (strData==null || strData.trim().equals("")) strData = "0.0";

            			//再加上 accsumbaltrace 里的余额
            			strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccSumBalTrace ";
            			rs = dbpool.query(strWherePartTmp + strWherePart);
            			if (rs.next()) {
            				strData = ""+(rs.getDouble("BalanceDest") + Double.parseDouble(strData));
            			}
            			rs.close();
            		}
        	} else if (strCenterFlag.equals("2")) { //分公司
            	//在 AccReportSummary 里
                strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccReportSummary ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    strData = rs.getString("BalanceDest");
                }
                rs.close();
            } else {
                throw new UserException( -98, -1167, "", "无效的centerflag");
            }
            //加上getItemBalanceJSBQD按原查询月份取得的数
            if (strDirectionIdx.equals("00")){
            		strDirectionIdx="";
            }
            double dataBQ=Double.parseDouble(this.getItemBalanceJSBQD(dbpool,
					strCenterCode, strCenterFlag, strAccType,
					strAccCode, strItemCode, strDirectionIdx, strYearMonthTemp,
					sessionID));
            // strData must parse as a number at this point. A branch query with a NULL sum leaves
            // it null, and parseDouble then throws.
            strData = "" + ((Double.parseDouble(strData))+dataBQ);

        } catch (SQLException se) {
            logger.error("getItemBalanceYearJSD(DbPool, String[], String, String, String, String, String, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getItemBalanceYearJSD(DbPool, String[], String, String, String, String, String, String)", e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }
	
    /**
     * 获得指定月份某个科目的借方减贷方合计
     * @param pDbPool DbPool 数据库连接池
     * @param strBranchCode 机构编码 String[]
     * @param strBranchFlag 中心标志, 1为中心,2为分公司
     * @param strAccType 账簿类型
     * @param strAccCode 账簿编码
     * @param strItemCode 科目编码
     * @param strDirectionIdx 方向索引，为空时按00查询
     * @param strYearMonth 查询月份
     * @return String
     */
    public String getItemBalanceBQD(DbPool pDbPool,
                                     String[] strBranchCode,
                                     String strBranchFlag, String strAccType,
                                     String strAccCode, String strItemCode,
                                     String strDirectionIdx,
                                     String strYearMonth) throws
        SQLException, UserException,Exception {
        String strData = ""; //返回结果
        String strWherePart = "";
        String strWherePartTmp = "";
        String strBranchCodeSQL = "";
        ResultSet rs = null;
        try {
            for (int i = 0; i < strBranchCode.length; i++) {
                if (i == 0) {
                    strBranchCodeSQL = "('" + escapeQuotes(strBranchCode[i]) + "'";
                } else {
                    strBranchCodeSQL += ",'" + escapeQuotes(strBranchCode[i]) + "'";
                }
            }
            strBranchCodeSQL = strBranchCodeSQL + ") ";
            if (strDirectionIdx.equals("")) {
                strDirectionIdx = "00";
            }
            String strBalanceKind = "3";
            //月份为JS时BalanceKind取'6'
            if (strYearMonth.trim().substring(4, 6).equals("JS")) {
                strBalanceKind = "6";
            }
            strWherePart = " Where AccBookType='" + escapeQuotes(strAccType) +
                "' AND AccBookCode='" +
                escapeQuotes(strAccCode) +
                "' AND YearMonth='" + escapeQuotes(strYearMonth) + "' AND ItemCode='" +
                escapeQuotes(strItemCode) + "' AND CenterCode In " +
                strBranchCodeSQL + "  AND BalanceKind='" +strBalanceKind +"' AND DirectionIdx='"+escapeQuotes(strDirectionIdx)+"' GROUP BY BalanceKind  ORDER BY BalanceKind DESC";


          if (strBranchFlag.equals("1")) { //中心 在 AccSumBalance里
              strWherePartTmp =
                  "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalance ";
              rs = pDbPool.query(strWherePartTmp + strWherePart);
              if (rs.next()) {
                  double dbDebit = rs.getDouble("DebitDest");
                  double dbCredit = rs.getDouble("CreditDest");
                  // Debit and credit are summed separately and subtracted in Java. A NULL sum
                  // reads as 0.
                  strData = ""+(dbDebit - dbCredit);
              }
              rs.close();
              //查询结果可能为空
              if (strData==null || strData.trim().equals("")) strData = "0.0";

              //再从 accsumbaltrace 里查
              strWherePartTmp =
                  "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalTrace ";
              rs = pDbPool.query(strWherePartTmp + strWherePart);
              if (rs.next()) {
                  double dbDebit = rs.getDouble("DebitDest");
                  double dbCredit = rs.getDouble("CreditDest");
                  // The trace table's debit minus credit is added to the AccSumBalance result.
                  strData = "" + (Double.parseDouble(strData) +
                                  (dbDebit - dbCredit));
              }
          } else if (strBranchFlag.equals("2")) { //分公司 在 AccReportSummary 里
              strWherePartTmp =
                  "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccReportSummary ";
              rs = pDbPool.query(strWherePartTmp + strWherePart);

              if (rs.next()) {
                  double dbDebit = rs.getDouble("DebitDest");
                  double dbCredit = rs.getDouble("CreditDest");
                  strData = ""+(dbDebit - dbCredit);
              }
          } else {
              throw new UserException( -98, -1167, "", "无效的centerflag");
          }

        } catch (SQLException se) {
            logger.error("getItemBalanceBQD(DbPool, String[], String, String, String, String, String, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getItemBalanceBQD(DbPool, String[], String, String, String, String, String, String)", e);
            throw e;
        }finally{
          if (rs != null) {
              rs.close();
          }
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 从凭证历史表取指定月份的借方减贷方合计
     * @param pDbPool DbPool 数据库连接池
     * @param strBranchCode 机构编码 String[]
     * @param strBranchFlag 中心标志, 仅支持1（中心）
     * @param strAccType 账簿类型
     * @param strAccCode 账簿编码
     * @param strItemCode 科目编码
     * @param strDirectionIdx 方向索引前缀
     * @param strYearMonth 查询月份
     * @return String
     */
    public String getAccSubBalanceHFCBQD(DbPool pDbPool,
                                     String[] strBranchCode,
                                     String strBranchFlag, String strAccType,
                                     String strAccCode, String strItemCode,
                                     String strDirectionIdx,
                                     String strYearMonth) throws
        SQLException, UserException,Exception {
        String strData = ""; //返回结果
        String strWherePart = "";
        String strWherePartTmp = "";
        String strBranchCodeSQL = "";
        ResultSet rs = null;
        try {
            for (int i = 0; i < strBranchCode.length; i++) {
                if (i == 0) {
                    strBranchCodeSQL = "('" + escapeQuotes(strBranchCode[i]) + "'";
                } else {
                    strBranchCodeSQL += ",'" + escapeQuotes(strBranchCode[i]) + "'";
                }
            }
            strBranchCodeSQL = strBranchCodeSQL + ") ";
            // The direction index is used as a LIKE prefix. An empty value matches every direction
            // index.
            if (strDirectionIdx.equals("")) {
                strDirectionIdx = "";
            }
            // Excludes lines whose main voucher at the same center has flag 8A, and keeps only
            // lines where f18 is FY02.
            strWherePart = " Where sub.AccBookType='" + escapeQuotes(strAccType) +
                "' AND sub.AccBookCode='" +
                escapeQuotes(strAccCode) +
                "' AND sub.YearMonth='" + escapeQuotes(strYearMonth) + "' AND sub.ItemCode='" +
                escapeQuotes(strItemCode) + "' " +
                "AND sub.CenterCode In " + strBranchCodeSQL +
                "  AND  sub.DirectionIdx like '" + escapeQuotes(strDirectionIdx) +
                "%' and not exists (select 1 from accmainvoucherhis accm where accm.centercode=sub.centercode and sub.voucherno=accm.voucherno and accm.flag='8A') and sub.f18='FY02' ";

          if (strBranchFlag.equals("1")) { //中心 在 accsubvoucherhis 里汇总
        	  strWherePartTmp =
        		  "Select Sum(sub.DebitDest) As DebitDest,Sum(sub.CreditDest) As CreditDest From accsubvoucherhis sub   ";
        	  rs = pDbPool.query(strWherePartTmp + strWherePart);

              if (rs.next()) {
                  double dbDebit = rs.getDouble("DebitDest");
                  double dbCredit = rs.getDouble("CreditDest");
                  strData = ""+(dbDebit - dbCredit);
              } 
              rs.close(); 
              //查询结果可能为空
              if (strData==null || strData.trim().equals("")) strData = "0.0";

          } else { 
              if (rs != null) {
                  rs.close();
              }
              throw new UserException( -98, -1167, "", "无效的机构，此报表仅供合肥理赔中心使用！");
          }

        } catch (SQLException se) {
            logger.error("getAccSubBalanceHFCBQD(DbPool, String[], String, String, String, String, String, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getAccSubBalanceHFCBQD(DbPool, String[], String, String, String, String, String, String)", e);
            throw e;
        }finally{
          if (rs != null) {
              rs.close();
          }
        }
        return Str.chgStrZero(strData);
    }
    /**
     * 从凭证历史表取本年01月至查询月份的借方减贷方累计
     * @param pDbPool DbPool 数据库连接池
     * @param strBranchCode 机构编码 String[]
     * @param strBranchFlag 中心标志, 仅支持1（中心）
     * @param strAccType 账簿类型
     * @param strAccCode 账簿编码
     * @param strItemCode 科目编码
     * @param strDirectionIdx 方向索引前缀
     * @param strYearMonth 查询月份
     * @return String
     */
    public String getAccSubBalanceHFCBND(DbPool pDbPool,
                                     String[] strBranchCode,
                                     String strBranchFlag, String strAccType,
                                     String strAccCode, String strItemCode,
                                     String strDirectionIdx,
                                     String strYearMonth) throws
        SQLException, UserException,Exception {
        String strData = ""; //返回结果
        String strWherePart = "";
        String strWherePartTmp = "";
        String strBranchCodeSQL = "";
        ResultSet rs = null;
        try {
            for (int i = 0; i < strBranchCode.length; i++) {
                if (i == 0) {
                    strBranchCodeSQL = "('" + escapeQuotes(strBranchCode[i]) + "'";
                } else {
                    strBranchCodeSQL += ",'" + escapeQuotes(strBranchCode[i]) + "'";
                }
            }
            strBranchCodeSQL = strBranchCodeSQL + ") ";
            if (strDirectionIdx.equals("")) {
                strDirectionIdx = "";
            }
            //月份为JS时累计到本年12月
            if (strYearMonth.trim().substring(4, 6).equals("JS")) {
                strYearMonth = strYearMonth.trim().substring(0, 4) + "12";
            }
            strWherePart = " Where sub.AccBookType='" + escapeQuotes(strAccType) +
                "' AND sub.AccBookCode='" +
                escapeQuotes(strAccCode) +
                "' AND sub.YearMonth between '" + escapeQuotes(strYearMonth.substring(0, 4))
                +"01' and '"+escapeQuotes(strYearMonth)+"' "+
                "AND sub.ItemCode='" +
                escapeQuotes(strItemCode) + "' " +
                "AND sub.CenterCode In " + strBranchCodeSQL +
                "  AND  sub.DirectionIdx like '" + escapeQuotes(strDirectionIdx) +
                "%' and not exists (select 1 from accmainvoucherhis accm where accm.centercode=sub.centercode and sub.voucherno=accm.voucherno and accm.flag='8A') and sub.f18='FY02' ";

          if (strBranchFlag.equals("1")) { //中心 在 accsubvoucherhis 里汇总
        	  strWherePartTmp =
        		  "Select Sum(sub.DebitDest) As DebitDest,Sum(sub.CreditDest) As CreditDest From accsubvoucherhis sub   ";
        	  rs = pDbPool.query(strWherePartTmp + strWherePart);

              if (rs.next()) {
                  double dbDebit = rs.getDouble("DebitDest");
                  double dbCredit = rs.getDouble("CreditDest");
                  strData = ""+(dbDebit - dbCredit);
              } 
              rs.close(); 
              //查询结果可能为空
              if (strData==null || strData.trim().equals("")) strData = "0.0";

          } else {    
              if (rs != null) {
                  rs.close();
              }
              throw new UserException( -98, -1167, "", "无效的机构，此报表仅供合肥理赔中心使用！");
          }

        } catch (SQLException se) {
            logger.error("getAccSubBalanceHFCBND(DbPool, String[], String, String, String, String, String, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getAccSubBalanceHFCBND(DbPool, String[], String, String, String, String, String, String)", e);
            throw e;
        }finally{
          if (rs != null) {
              rs.close();
          }
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 将值中的单引号转义后用于SQL字符串常量
     * @param value String
     * @return String
     */
    private static String escapeQuotes(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
