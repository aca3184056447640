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
 * Report query methods that build SQL for account balances and debit/credit
 * figures, run them through a database pool and return the formatted result.
 */
public class BLAccReportPrint_All {
    private static final Log logger = LogFactory.getLog(BLAccReportPrint_All.class);

    public String getJFBNDataArticle(DbPool dbpool, String[] strCenterCode,
                                     String strCenterFlag, String strAccBookType,
                                     String strAccBookCode, String strItemCode,
                                     String strArticleCode, String strYearMonth
    ) throws Exception {

        String strData = "";
        String strSQL = "";
        String strWherePart = "";
        String strYearMonthTmp = "";

        double doubleCredit = 0 ;
        double doubleDebit = 0 ;

        BLAccMonthTrace BL_AccMonthTrace = new BLAccMonthTrace();

        String strFirstYearMonth = strYearMonth.substring(0,4) + "01";

        try{

            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + strCenterCode[i] + "'";
                } else {
                    strTemp += ",'" + strCenterCode[i] + "'";
                }
            }
            strTemp += ") ";

            String iArticleCode = transArticleCode(strArticleCode);

            //获得累计列数额,同步区间结点
            if( strCenterFlag.equals("1"))
            {
                strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccArticleBalance "
                          + "Where AccBookType='" + strAccBookType + "'"
                          + " AND AccBookCode='" + strAccBookCode + "'"
                          + " AND CenterCode In " + strTemp
                          + " AND YearMonth BETWEEN '" + strFirstYearMonth + "' AND '" + strYearMonth + "'"
                          + " AND DirectionIdx like '" + strItemCode + "%' AND " + iArticleCode + " = '" + strArticleCode + "'";
            }
            else if( strCenterFlag.equals("2"))
            {
                strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccArticleBalance "
                        + "Where AccBookType='" + strAccBookType + "'"
                        + " AND AccBookCode='" + strAccBookCode + "'"
                        + " AND BranchCode In " + strTemp
                        + " AND YearMonth BETWEEN '" + strFirstYearMonth + "' AND '" + strYearMonth + "'"
                        + " AND DirectionIdx like '" + strItemCode + "%' AND " + iArticleCode + " = '" + strArticleCode + "'";
            }

            else throw new UserException(-98, -1167, "", "无效的centerflag");

            ResultSet rs = null;
            rs = dbpool.query(strSQL);
            if (rs.next()) {
                if( rs.getString("DebitDest") != null)
                    doubleDebit = rs.getDouble("DebitDest");
                if( rs.getString("CreditDest") != null)
                    doubleCredit = rs.getDouble("CreditDest");
                strData = doubleDebit-doubleCredit + "";
            }
            rs.close();
            return Str.chgStrZero(strData);
        }
        catch (Exception se) {
            throw se;
        }


    }

    public String getDataArticle(String[] strCenterCode, String strCenterFlag, String strAccBookType,
                                 String strAccBookCode, String strItemCode, String strArticleCode,
                                 String strYearMonth) throws Exception {
    	DbPool dbpool = new DbPool();

        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    	
        String strData = "";
        try {
            strData = getDataArticle(dbpool, strCenterCode, strCenterFlag, strAccBookType,
                                     strAccBookCode, strItemCode, strArticleCode,
                                     strYearMonth);
        } catch (Exception se) {
            throw se;
        }finally{
            dbpool.close();
        }

        return strData;
    }
    /**
     * 根据辅助帐编码得到报表数据（不带JS）<br>
     * 单中心传入单中心编码，多中心传入集团编码
     */
    public String getDataArticle(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccBookType,
                                 String strAccBookCode, String strItemCode, String strArticleCode,
                                 String strYearMonth) throws Exception {

        String strData = "";
        String strSQL = "";
        String strWherePart = "";
        String strYearMonthTmp = "";

        BLAccMonthTrace BL_AccMonthTrace = new BLAccMonthTrace();
        try{

            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + strCenterCode[i] + "'";
                } else {
                    strTemp += ",'" + strCenterCode[i] + "'";
                }
            }
            strTemp += ") ";

            String iArticleCode = transArticleCode(strArticleCode);

            //准备Sql
            if( strCenterFlag.equals("1"))
            {
                strSQL = "Select Sum(BalanceDest) As BalanceDest From AccArticleBalance "
                          + "Where AccBookType='" + strAccBookType + "'"
                          + " AND AccBookCode='" + strAccBookCode + "'"
                          + " AND CenterCode In " + strTemp
                          + " AND YearMonth='" + strYearMonth + "'"
                          + " AND DirectionIdx like '" + strItemCode + "%' AND "
                          + iArticleCode + " = '" + strArticleCode + "'";
            }
            else if( strCenterFlag.equals("2"))
            {
                strSQL = "Select Sum(BalanceDest) As BalanceDest From AccArticleBalance "
                        + "Where AccBookType='" + strAccBookType + "'"
                        + " AND AccBookCode='" + strAccBookCode + "'"
                        + " AND BranchCode In " + strTemp
                        + " AND YearMonth='" + strYearMonth + "'"
                        + " AND DirectionIdx like '" + strItemCode + "%' AND "
                        + iArticleCode + " = '" + strArticleCode + "'";
            }
            else throw new UserException(-98, -1167, "", "无效的centerflag");

            ResultSet rs = null;
            rs = dbpool.query(strSQL);
            if (rs.next()) {
                if(rs.getString("BalanceDest") != null)
                {
                    strData = rs.getString("BalanceDest");

                }
            }
            rs.close();
            return Str.chgStrZero(strData);
        }
        catch (Exception se) {
            throw se;
        }
    }

    public String getData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType,
                          String strAccCode, String strItemCode, String strDirectionIdx,
                          String strYearMonth) throws SQLException, UserException,
            Exception {

        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        String strDirectionIdx1 = strDirectionIdx;

        ResultSet rs = null;

        try {

            if (strDirectionIdx1.equals("")) strDirectionIdx1 = "00";

            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + strCenterCode[i] + "'";
                } else {
                    strTemp += ",'" + strCenterCode[i] + "'";
                }
            }
            strTemp += ") ";

            if (strYearMonth.trim().substring(4, 6).equals("JS")) // 期初
            {
                strWherePart = " Where AccBookType='" + strAccType + "' AND AccBookCode='" + strAccCode + "' AND YearMonth='" + strYearMonth + "' AND ItemCode='" + strItemCode + "' AND CenterCode In " + strTemp + " AND BalanceKind='6' And DirectionIdx='" + strDirectionIdx1 + "' ORDER BY BalanceKind DESC";
            } else // 正常月份同步
            {
                strWherePart = " Where AccBookType='" + strAccType + "' AND AccBookCode='" + strAccCode + "' AND YearMonth='" + strYearMonth + "' AND ItemCode='" + strItemCode + "' AND CenterCode In " + strTemp + " AND BalanceKind='3' And DirectionIdx='" + strDirectionIdx1 + "' ORDER BY BalanceKind DESC";
            }

            if (strCenterFlag.equals("1")) {
                //先看看科目汇总表
                strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                        strData = rs.getString("BalanceDest");
                }
                if(strData == null || strData.trim().equals("") ) strData = "0.0";

                //再看看科目汇总交易轨迹
                strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccSumBalTrace ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    strData = (rs.getDouble("BalanceDest") + Double.parseDouble(strData)) + "";
                }


            } else if (strCenterFlag.equals("2")) {
                strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccReportSummary ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                        strData = rs.getString("BalanceDest");
                }

            } else
                throw new UserException(-98, -1167, "", "无效的centerflag");


        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getData(DbPool, String[], String, String, String, String, String, String) - " + se.getMessage());
            }
            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getData(DbPool, String[], String, String, String, String, String, String) - " + e.getMessage());
            }
            throw e;
        } finally {
            if (rs != null) rs.close();

        }

        return Str.chgStrZero(strData);
    }

    public String getData(String[] strCenterCode, String strCenterFlag, String strAccType,
                          String strAccCode, String strItemCode, String strDirectionIdx,
                          String strYearMonth) throws Exception, SQLException, NamingException {
        String strData = "";

    	DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    	
        try {

            strData = getData(dbpool,strCenterCode, strCenterFlag, strAccType,strAccCode, strItemCode, strDirectionIdx,strYearMonth);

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

    public String getNCData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType,
                            String strAccCode, String strItemCode, String strDirectionIdx,
                            String strYearMonth) throws SQLException, UserException, Exception {
        String strNCYearMonth = "";

        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";

        ResultSet rs = null;
        try {
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + strCenterCode[i] + "'";
                } else {
                    strTemp += ",'" + strCenterCode[i] + "'";
                }
            }
            strTemp += ") ";

            if (strDirectionIdx.equals("")) strDirectionIdx = "00";

            strNCYearMonth = "" + (Integer.parseInt(strYearMonth.substring(0, 4)) - 1);
            strNCYearMonth += "JS"; // 取去年年初

            strWherePart = " Where AccBookType='" + strAccType + "'"
                    + " AND AccBookCode='" + strAccCode + "'"
                    + " AND YearMonth='" + strNCYearMonth + "'"
                    + " AND ItemCode='" + strItemCode + "'"
                    + " AND CenterCode In " + strTemp
                    + " AND BalanceKind='6'"
                    + " AND DirectionIdx='" + strDirectionIdx + "'" +
                    " Order By BalanceKind DESC";

            if( strCenterFlag.equals("1"))
            {
                strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccSumBalTrace ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    strData = rs.getString("BalanceDest");
                }
            }
            else if( strCenterFlag.equals("2"))
            {
                // 先看月报汇总表
                strWherePart = " Where AccBookType='" + strAccType + "'"
                        + " AND AccBookCode='" + strAccCode + "'"
                        + " AND YearMonth='" + strNCYearMonth + "'"
                        + " AND ItemCode='" + strItemCode + "'"
                        + " AND CenterCode In " + strTemp
                        + " AND BalanceKind='3'"
                        + " AND DirectionIdx='" + strDirectionIdx + "'" +
                        " Order By BalanceKind DESC";

                strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccReportSummary ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    strData = rs.getString("BalanceDest");
            }
            }
            else throw new UserException(-98, -1167, "", "无效的centerflag");
        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getNCData(DbPool, String[], String, String, String, String, String, String) - " + se.getMessage());
            }

            throw se;
        } catch (UserException ue) {
            if (logger.isDebugEnabled()) {
                logger.debug("getNCData(DbPool, String[], String, String, String, String, String, String) - " + ue.getErrorMessage());
            }

            throw ue;
        }  catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getNCData(DbPool, String[], String, String, String, String, String, String) - " + e.getMessage());
            }

            throw e;
        }
        finally {

            if (rs != null) rs.close();

        }

        return Str.chgStrZero(strData);
    }

    public String getNCData(String[] strCenterCode, String strCenterFlag, String strAccType,
                            String strAccCode, String strItemCode, String strDirectionIdx,
                            String strYearMonth) throws Exception, SQLException, NamingException {
        String strData = "";

    	DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        	
        try {
            strData = getNCData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode,
                                strItemCode, strDirectionIdx, strYearMonth);
        } catch( SQLException se )  {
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


    public String getJFData(DbPool dbpool, String[] strCenterCode, String strCenterFlag,
                            String strAccType, String strAccCode, String strItemCode,
                            String strDirectionIdx,
                            String strYearMonth
    ) throws SQLException, UserException, Exception {
        String strCenterCodeTmp = "";

        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";

        String strDirectionIdx1 = strDirectionIdx;

        ResultSet rs = null;

        BLAccReportSummary BL_AccReportSummary = new BLAccReportSummary();
        BLAccSumBalance BL_AccSumBalance = new BLAccSumBalance();
        BLAccSumBalTrace BL_AccSumBalTrace = new BLAccSumBalTrace();
        BLAccMonthTrace BL_AccMonthTrace = new BLAccMonthTrace();

        try {
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + strCenterCode[i] + "'";
                } else {
                    strTemp += ",'" + strCenterCode[i] + "'";
                }
            }
            strTemp += ") ";

            if (strDirectionIdx1.equals("")) strDirectionIdx1 = "00";

            if (strYearMonth.trim().substring(4, 6).equals("JS")) // 期初
            {
                strWherePart = " Where AccBookType='" + strAccType +
                               "' AND AccBookCode='" + strAccCode +
                               "' AND YearMonth='" + strYearMonth +
                               "' AND ItemCode='" + strItemCode +
                               "' AND CenterCode In " + strTemp +
                               " AND BalanceKind='6'" +
                               " AND DirectionIdx='" + strDirectionIdx1 +
                               "' ORDER BY BalanceKind DESC";
            } else // 正常月份同步
            {
                strWherePart = " Where AccBookType='" + strAccType +
                               "' AND AccBookCode='" + strAccCode +
                               "' AND YearMonth='" + strYearMonth +
                               "' AND ItemCode='" + strItemCode +
                               "' AND CenterCode In " + strTemp +
                               " AND BalanceKind='3'" +
                               " AND DirectionIdx='" + strDirectionIdx1 +
                               "' ORDER BY BalanceKind DESC";
            }

            if( strCenterFlag.equals("1"))
            {
                strWherePartTmp = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDest");
                    double dbCredit = rs.getDouble("CreditDest");
                    strData = (dbDebit-dbCredit) + "";
                }
                rs.close();
                if(strData == null || strData.trim().equals("") ) strData = "0.0";

                strWherePartTmp = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalTrace ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDest");
                    double dbCredit = rs.getDouble("CreditDest");
                    strData = (Double.parseDouble(strData) + (dbDebit-dbCredit)) + "";
                }

            }
            else if( strCenterFlag.equals("2"))
            {

                        strWherePartTmp = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccReportSummary ";
                        rs = dbpool.query(strWherePartTmp + strWherePart);
                        if (rs.next()) {
                            double dbDebit = rs.getDouble("DebitDest");
                            double dbCredit = rs.getDouble("CreditDest");
                            strData = (dbDebit-dbCredit) + "";
                    }

            }
            else throw new UserException(-98, -1167, "", "无效的centerflag");
        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getJFData(DbPool, String[], String, String, String, String, String, String) - " + se.getMessage());
            }

            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getJFData(DbPool, String[], String, String, String, String, String, String) - " + e.getMessage());
            }

            throw e;
        }

        finally {

            if (rs != null) rs.close();

        }

        return Str.chgStrZero(strData);
    }

    public String getJFData(String[] strCenterCode, String strCenterFlag, String strAccType,
                            String strAccCode, String strItemCode, String strDirectionIdx,
                            String strYearMonth
    ) throws Exception, SQLException, NamingException {
        String strData = "";

    	DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    	
        try {
            strData = getJFData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode,
                                strItemCode, strDirectionIdx, strYearMonth);
        } catch( SQLException se )  {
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


    public String getDFData(DbPool dbpool, String[] strCenterCode, String strCenterFlag,
                            String strAccType, String strAccCode, String strItemCode,
                            String strDirectionIdx,
                            String strYearMonth)
            throws SQLException, UserException, Exception {

        String strCenterCodeTmp = "";

        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";

        String strDirectionIdx1 = strDirectionIdx;

        ResultSet rs = null;

        BLAccReportSummary BL_AccReportSummary = new BLAccReportSummary();
        BLAccSumBalance BL_AccSumBalance = new BLAccSumBalance();
        BLAccSumBalTrace BL_AccSumBalTrace = new BLAccSumBalTrace();
        BLAccMonthTrace BL_AccMonthTrace = new BLAccMonthTrace();

        try {

            if (strDirectionIdx1.equals("")) strDirectionIdx1 = "00";


            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + strCenterCode[i] + "'";
                } else {
                    strTemp += ",'" + strCenterCode[i] + "'";
                }
            }
            strTemp += ") ";


            if (strYearMonth.trim().substring(4, 6).equals("JS")) // 期初
            {

                 strWherePart = " Where AccBookType='" + strAccType + "' AND AccBookCode='" + strAccCode + "' AND YearMonth='" + strYearMonth + "' AND ItemCode='" + strItemCode + "' AND CenterCode In " + strTemp + " AND BalanceKind='6' And DirectionIdx='" + strDirectionIdx1 + "' ORDER BY BalanceKind DESC";
            } else // 正常月份同步
            {


                    strWherePart = " Where AccBookType='" + strAccType + "' AND AccBookCode='" + strAccCode + "' AND YearMonth='" + strYearMonth + "' AND ItemCode='" + strItemCode + "' AND CenterCode In " + strTemp + " AND BalanceKind='3' And DirectionIdx='" + strDirectionIdx1 + "' ORDER BY BalanceKind DESC";

            }

            if( strCenterFlag.equals("1"))
            {
                //先看看科目汇总表

                strWherePartTmp = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDest");
                    double dbCredit = rs.getDouble("CreditDest");
                    strData = (dbCredit-dbDebit) + "";
                }
                if (strData == null || strData.trim().equals(""))strData = "0.0";


                //再看看科目汇总交易轨迹
                strWherePartTmp = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalTrace ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDest");
                    double dbCredit = rs.getDouble("CreditDest");
                    strData = (Double.parseDouble(strData) + (dbCredit-dbDebit)) + "";
                }

            }
            else if( strCenterFlag.equals("2"))
            {
                strWherePartTmp = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccReportSummary ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDest");
                    double dbCredit = rs.getDouble("CreditDest");
                    strData = (dbCredit-dbDebit) + "";
                }


            }
            else throw new UserException(-98, -1167, "", "无效的centerflag");
        }
        catch (SQLException se) {
            throw se;
        }


        catch (Exception e) {
            throw e;
        }
        finally{

            if (rs != null) rs.close();
        }

        return Str.chgStrZero(strData);
    }

}
