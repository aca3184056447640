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
 * 报表打印service层
 */
public class BLAccReportPrintSingleton {
	private static final Log logger = LogFactory.getLog(BLAccReportPrintSingleton.class);

	/**
	 * 将字符串值中的单引号转义，用于拼接SQL字符串常量
	 */
	private static String sqlString(String value) {
		// Doubling each single quote keeps a value inside its SQL literal, so O'Neil becomes
		// 'O''Neil'. Null is returned as null and then concatenates as the text "null".
		return value == null ? null : value.replace("'", "''");
	}
	
	
	
	/**
	 * 作用：得到借方本年数（二期或三期）
	 */
    public String getJFBNData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strItemCode, String strDirectionIdx, String strYearMonth) throws SQLException, UserException, Exception {
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        String strDirectionIdx1 = strDirectionIdx;//创建传入参数的一个局部副本
        ResultSet rs = null;
        try {
            String strTemp = "";
            // An empty strCenterCode array leaves strTemp as "", so the clause becomes "CenterCode
            // In ) " and the query fails as a SQLException. Each code is quoted and joined, so
            // {"A","B"} gives "('A','B') ".
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" +sqlString(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + sqlString(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            // Blank, normalised to "00", is the only default for strDirectionIdx; a null
            // strDirectionIdx throws NullPointerException here.
            if (strDirectionIdx1.equals("")) {
                strDirectionIdx1 = "00";
            }
            // 年月第5、6位为JS时取BalanceKind为6的余额，否则取3
            if (strYearMonth.trim().substring(4,6).equals("JS")) {
                strWherePart = " Where " + "AccBookType='" + sqlString(strAccType) + "' AND AccBookCode='" + sqlString(strAccCode) + "' AND YearMonth='" + sqlString(strYearMonth) + "' AND ItemCode='" + sqlString(strItemCode) + "' AND CenterCode In " + strTemp + " AND BalanceKind='6' And DirectionIdx='" + sqlString(strDirectionIdx1) + "' ORDER BY BalanceKind DESC";
            } else {
                strWherePart = " Where " + "AccBookType='" + sqlString(strAccType) + "' AND AccBookCode='" + sqlString(strAccCode) + "' AND YearMonth='" + sqlString(strYearMonth) + "' AND ItemCode='" + sqlString(strItemCode) + "' AND CenterCode In " + strTemp + " AND BalanceKind='3' And DirectionIdx='" + sqlString(strDirectionIdx1) + "' ORDER BY BalanceKind DESC";
            }
            // 由科目余额表（AccSumBalance）取值
            if (strCenterFlag.equals("1")) {
                strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestYear");
                    double dbCredit = rs.getDouble("CreditDestYear");
                    // The result is debit minus credit. Against the Sum query the ResultSet always
                    // has one row, and getDouble reads a NULL sum as 0. For example, debit 500.0
                    // and credit 120.0 give "380.0".
                    strData = "" + (dbDebit - dbCredit);
                }
                // This makes strData parseable before the AccSumBalTrace amount is added to it.
                // Without it, an empty first result would make Double.parseDouble("") throw
                // NumberFormatException.
                if (strData == null || strData.trim().equals("")) {
                    strData = "0.0";
                }
                // Flag "1" totals AccSumBalance plus AccSumBalTrace under the same WHERE clause.
                // For example, 380.0 from the first table plus a trace net of -80.0 gives "300.0".
                strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalTrace ";
                // This reassigns rs, so the first ResultSet is never closed; only the last one is
                // closed in finally.
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestYear");
                    double dbCredit = rs.getDouble("CreditDestYear");
                    strData = "" + (Double.parseDouble(strData)+(dbDebit - dbCredit));
                }
            }
            // 由科目其他余额表（摘要科目余额表）取值
            else if (strCenterFlag.equals("2")) {
                strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccReportSummary ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestYear");
                    double dbCredit = rs.getDouble("CreditDestYear");
                    strData = "" + (dbDebit - dbCredit);
                }
            } else {
                // Any strCenterFlag other than "1" or "2" is rejected before a query runs. A null
                // flag throws NullPointerException instead.
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }
        } catch (SQLException se) {
        	if(logger.isDebugEnabled()){
        		logger.debug("getJFBNData(DbPool, String[], String, String, String, String, String, String) - "+ se.getMessage());
        	}
            throw se;
        } catch (UserException ue) {
        	if(logger.isDebugEnabled()){
        		logger.debug("getJFBNData(DbPool, String[], String, String, String, String, String, String) - "+ue.getErrorMessage());
        	}
            throw ue;
        } catch (Exception e) {
        	if(logger.isDebugEnabled()){
        		logger.debug("getJFBNData(DbPool, String[], String, String, String, String, String, String) - "+e.getMessage());
        	}
            throw e;
        }finally{
        	if (rs != null) {
        		rs.close();
        	}
        }
        // Str.chgStrZero shapes the final text. Its exact output for "" is set by that utility.
        return Str.chgStrZero(strData);
    }
	
	/**
	 * 作用：得到借方本年数（二期或三期）
	 */
    public String getJFBNData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strItemCode, String strDirectionIdx, String strYearMonth) throws Exception, SQLException, NamingException {
        return getItemBalaceYearData(strCenterCode, strCenterFlag, strAccType, strAccCode, strItemCode, strDirectionIdx, strYearMonth);
    }
    
    /**
	 * 作用：得到贷方本季数（二期或三期）
	 */
    public String getDFBJData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strItemCode, String strDirectionIdx, String strYearMonth) throws SQLException, UserException, Exception {
        String strCenterCodeTmp = "";
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";
        String strDirectionIdx1 = strDirectionIdx;//创建传入参数的一个局部副本
        ResultSet rs = null;
        BLAccReportSummary blAccReportSummary = new BLAccReportSummary();
        BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
        BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        try {
            if (strDirectionIdx1.equals("")) {
                strDirectionIdx1 = "00";
            }
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + sqlString(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + sqlString(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            // 年月第5、6位为JS时取BalanceKind为6的余额，否则取3
            if (strYearMonth.trim().substring(4,6).equals("JS")) {
                strWherePart = " Where " + "AccBookType='" + sqlString(strAccType) + "' AND AccBookCode='" + sqlString(strAccCode) + "' AND YearMonth='" + sqlString(strYearMonth) + "' AND ItemCode='" + sqlString(strItemCode) + "' AND CenterCode In " + strTemp + " AND BalanceKind='6' And DirectionIdx='" + sqlString(strDirectionIdx1) + "' ORDER BY BalanceKind DESC";
            } else {
                strWherePart = " Where " + "AccBookType='" + sqlString(strAccType) + "' AND AccBookCode='" + sqlString(strAccCode) + "' AND YearMonth='" + sqlString(strYearMonth) + "' AND ItemCode='" + sqlString(strItemCode) + "' AND CenterCode In " + strTemp + " AND BalanceKind='3' And DirectionIdx='" + sqlString(strDirectionIdx1) + "' ORDER BY BalanceKind DESC";
            }
            // 由科目余额表（AccSumBalance）取值
            if (strCenterFlag.equals("1")) {
                strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestQuarter");
                    double dbCredit = rs.getDouble("CreditDestQuarter");
                    // The sign is reversed from the debit methods: credit minus debit, so a credit
                    // balance of 300 against debit 100 returns "200.0".
                    strData = "" + (dbCredit - dbDebit);
                }
                if (strData == null || strData.trim().equals("")) {
                    strData = "0.0";
                }
                // Quarter columns replace the year columns here, but the trace addition works the
                // same way as in getJFBNData.
                strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccSumBalTrace ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestQuarter");
                    double dbCredit = rs.getDouble("CreditDestQuarter");
                    strData = "" + (Double.parseDouble(strData)+(dbCredit - dbDebit));
                }
            }
            // 由科目其他余额表（摘要科目余额表）取值
            else if (strCenterFlag.equals("2")) {
                strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccReportSummary ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestQuarter");
                    double dbCredit = rs.getDouble("CreditDestQuarter");
                    strData = "" + (dbCredit - dbDebit);
                }
            } else {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }
        } catch (SQLException se) {
        	if(logger.isDebugEnabled()){
        		logger.debug("getDFBJData(DbPool, String[], String, String, String, String, String, String) - "+ se.getMessage());
        	}
            throw se;
        } catch (UserException ue) {
        	if(logger.isDebugEnabled()){
        		logger.debug("getDFBJData(DbPool, String[], String, String, String, String, String, String) - "+ue.getErrorMessage());
        	}
            throw ue;
        } catch (Exception e) {
        	if(logger.isDebugEnabled()){
        		logger.debug("getDFBJData(DbPool, String[], String, String, String, String, String, String) - "+e.getMessage());
        	}
            throw e;
        }finally{
        	if (rs != null) {
        		rs.close();
        	}
        }
        return Str.chgStrZero(strData);
    }
    
    /**
	 * 作用：得到贷方本季数（二期或三期）
	 */
    public String getDFBJData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strItemCode, String strDirectionIdx, String strYearMonth) throws Exception, SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getDFBJData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strItemCode, strDirectionIdx, strYearMonth);
            // The explicit close means that on success close() runs twice, once here and once in
            // finally. Any change to DbPool.close must tolerate a second call.
            dbpool.close();
        } catch (SQLException se) {
            throw se;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }finally{
        	dbpool.close();
        }
        return strData;
    }
    
    /**
	 * 作用：得到借方本季数（二期或三期）
	 */
    public String getJFBJData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strItemCode, String strDirectionIdx, String strYearMonth) throws SQLException, UserException, Exception {
        String strCenterCodeTmp = "";
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";
        String strDirectionIdx1 = strDirectionIdx;//创建传入参数的一个局部副本
        ResultSet rs = null;
        BLAccReportSummary blAccReportSummary = new BLAccReportSummary();
        BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
        BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        try {
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + sqlString(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + sqlString(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            if (strDirectionIdx1.equals("")) {
                strDirectionIdx1 = "00";
            }
            // 年月第5、6位为JS时取BalanceKind为6的余额，否则取3
            if (strYearMonth.trim().substring(4,6).equals("JS")) {
                strWherePart = " Where " + "AccBookType='" + sqlString(strAccType) + "' AND AccBookCode='" + sqlString(strAccCode) + "' AND YearMonth='" + sqlString(strYearMonth) + "' AND ItemCode='" + sqlString(strItemCode) + "' AND CenterCode In " + strTemp + " AND BalanceKind='6' And DirectionIdx='" + sqlString(strDirectionIdx1) + "' ORDER BY BalanceKind DESC";
            } else {
                strWherePart = " Where " + "AccBookType='" + sqlString(strAccType) + "' AND AccBookCode='" + sqlString(strAccCode) + "' AND YearMonth='" + sqlString(strYearMonth) + "' AND ItemCode='" + sqlString(strItemCode) + "' AND CenterCode In " + strTemp + " AND BalanceKind='3' And DirectionIdx='" + sqlString(strDirectionIdx1) + "' ORDER BY BalanceKind DESC";
            }
            // 由科目余额表（AccSumBalance）取值
            if (strCenterFlag.equals("1")) {
                // This repeats getDFBJData with the opposite sign: debit minus credit of the
                // quarter columns.
                strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestQuarter");
                    double dbCredit = rs.getDouble("CreditDestQuarter");
                    strData = "" + (dbDebit - dbCredit);
                }
                if (strData == null || strData.trim().equals("")) {
                    strData = "0.0";
                }
                strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccSumBalTrace ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestQuarter");
                    double dbCredit = rs.getDouble("CreditDestQuarter");
                    strData = "" + (Double.parseDouble(strData)+(dbDebit - dbCredit));
                }
            }
            // 由科目其他余额表（摘要科目余额表）取值
            else if (strCenterFlag.equals("2")) {
                strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccReportSummary ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestQuarter");
                    double dbCredit = rs.getDouble("CreditDestQuarter");
                    strData = "" + (dbDebit - dbCredit);
                }
            } else {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }
        } catch (SQLException se) {
        	if(logger.isDebugEnabled()){
        		logger.debug("getJFBJData(DbPool, String[], String, String, String, String, String, String) - "+ se.getMessage());
        	}
            throw se;
        } catch (UserException ue) {
        	if(logger.isDebugEnabled()){
        		logger.debug("getJFBJData(DbPool, String[], String, String, String, String, String, String) - "+ue.getErrorMessage());
        	}
            throw ue;
        } catch (Exception e) {
        	if(logger.isDebugEnabled()){
        		logger.debug("getJFBJData(DbPool, String[], String, String, String, String, String, String) - "+e.getMessage());
        	}
            throw e;
        }finally{
        	if (rs != null) {
        		rs.close();
        	}
        }
        return Str.chgStrZero(strData);
    }
	
	 /**
	 * 作用：得到借方本季数（二期或三期）
	 */
     public String getJFBJData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strItemCode, String strDirectionIdx, String strYearMonth) throws Exception, SQLException, NamingException {
         String strData = "";
         DbPool dbpool = new DbPool();
         dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
         try {
             strData = getJFBJData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strItemCode, strDirectionIdx, strYearMonth);
         } catch (SQLException se) {
             throw se;
         } catch (UserException ue) {
             throw ue;
         } catch (Exception e) {
             throw e;
         }finally{
        	 dbpool.close();
         }
         return strData;
     }
     
     /**
 	 * 作用：得到借方本年累计数（二期或三期）
 	 */
         public String getItemArticleJFData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strItemCode, String strDirectionIdx, String strArticleCode, String strYearMonth) throws SQLException, UserException, Exception {
             String strCenterCodeTmp = "";
             String strData = "";
             double dbData = 0.00;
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
                         strTemp = "('" + sqlString(strCenterCode[i]) + "'";
                     } else {
                         strTemp = strTemp + ",'" + sqlString(strCenterCode[i]) + "'";
                     }
                 }
                 strTemp = strTemp + ") ";
                 // The returned text is spliced into the SQL as a column expression, and it is
                 // joined directly to "like" or "=". It must therefore end in a space or otherwise
                 // separate itself from the operator.
                 String iArticleCode = transArticleCode(strArticleCode);
                 // XZ0507按前缀模糊匹配，其余按专项代码精确匹配
                 if(strArticleCode.equals("XZ0507")){
	                	// DirectionIdx is matched as a prefix, and a blank value matches every
	                	// direction, unlike the "00" default in the balance methods.
	                	strWherePart = " Where " + "AccBookType='" + sqlString(strAccType) + "' AND AccBookCode='" + sqlString(strAccCode) + "' AND ItemCode='" + sqlString(strItemCode) + "' AND DirectionIdx like'" + sqlString(strDirectionIdx) + "%' AND YearMonth='" + sqlString(strYearMonth) + "' AND "+iArticleCode+"like '" + sqlString(strArticleCode) + "%'";
	                }else{
	                	strWherePart = " Where " + "AccBookType='" + sqlString(strAccType) + "' AND AccBookCode='" + sqlString(strAccCode) + "' AND ItemCode='" + sqlString(strItemCode) + "' AND DirectionIdx like '" + sqlString(strDirectionIdx) + "%' AND YearMonth='" + sqlString(strYearMonth) + "' AND "+iArticleCode+"= '" + sqlString(strArticleCode) + "'";
	                }
                 // 判断strCenterFlag
                 if (strCenterFlag.equals("1")) {
                     // The flag here chooses the column that the code list filters: CenterCode for
                     // "1" and BranchCode for "2".
                     strWherePart = strWherePart + " AND CenterCode In " + strTemp;
                 } else if (strCenterFlag.equals("2")) {
                     strWherePart = strWherePart + " AND BranchCode In " + strTemp;
                 } else {
                     // UserException is not caught separately in this method, so it is logged by
                     // the generic catch and rethrown unchanged.
                     throw new UserException(-98, -1167, "", "未知的centerflag");
                 }
                 strWherePartTmp = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance ";
                 rs = dbpool.query(strWherePartTmp + strWherePart);
                 if (rs.next()) {
                     // An empty table still yields one row of NULL sums, which read as 0 and give
                     // "0.0".
                     strData = "" + (rs.getDouble("DebitDest") - rs.getDouble("CreditDest"));
                 }
             } catch (SQLException se) {
            	 if(logger.isDebugEnabled()){
            		 logger.debug("getItemArticleJFData(DbPool, String[], String, String, String, String, String, String, String) - "+ se.getMessage());
            	 }
                 throw se;
             } catch (Exception e) {
            	 if(logger.isDebugEnabled()){
            		 logger.debug("getItemArticleJFData(DbPool, String[], String, String, String, String, String, String, String) - "+e.getMessage());
            	 }
                 throw e;
             }finally{
            	 if (rs != null) {
            		 rs.close();
            	 }
             }
             return Str.chgStrZero(strData);
         }             
         
         /**
     	 * 作用：得到借方本年累计数（二期或三期）
     	 */
             public String getItemArticleJFData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strItemCode, String strDirectionIdx, String strArticleCode, String strYearMonth) throws Exception, SQLException, NamingException {
                 String strData = "";
                 DbPool dbpool = new DbPool();
                 dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
                 try {
                     strData = getItemArticleJFData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strItemCode, strDirectionIdx, strArticleCode, strYearMonth);
                 } catch (SQLException se) {
                     throw se;
                 } catch (UserException ue) {
                     throw ue;
                 } catch (Exception e) {
                     throw e;
                 }finally{
                	 dbpool.close();
                 }
                 return strData;
             }	
             
             /**
            	 * 作用：得到借方本年累计数（二期或三期）
            	 */
                    public String getItemArticleBNData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strItemCode,String strArticleCode, String strYearMonth) throws Exception, SQLException, NamingException {
                        String strData = "";
                        DbPool dbpool = new DbPool();
                        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
                        try {
                            strData = getItemArticleBNData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strItemCode,strArticleCode , strYearMonth);
                        } catch (SQLException se) {
                            throw se;
                        } catch (UserException ue) {
                            throw ue;
                        } catch (Exception e) {
                            throw e;
                        }finally{
                        	dbpool.close();
                        }
                        return strData;
                    }	 
}
