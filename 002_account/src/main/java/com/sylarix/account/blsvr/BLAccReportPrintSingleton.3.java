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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccReportPrintSingleton {
    private static final Log logger = LogFactory.getLog(BLAccReportPrintSingleton.class);

    public void prepareData(String strCenterCode, String strBranchCode,
                            String strAccType, String strAccCode,
                            String strYearMonth) throws
            Exception, SQLException, NamingException {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        //以事务形式执行相应计算过程
        try {
            dbpool.beginTransaction();
            this.prepareData(dbpool, strCenterCode, strBranchCode, strAccType,
                             strAccCode,
                             strYearMonth);
            dbpool.commitTransaction();
        }
        //发生异常，回滚事务，抛出
        catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        }
        catch (SQLException se) {
            dbpool.rollbackTransaction();
            throw se;
        }
        catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        }
        finally {
            dbpool.close();
        }
    }

    /**
     * 汇总统计数据的准备工作，按CenterCode/JuridicName循环 以事务模式
     * @param strCenterCode[] String[]
     * @param strCenterFlag String
     * @param strAccType String
     * @param strAccCode String
     * @param strYearMonth String
     * @throws Exception
     * @throws SQLException
     * @throws NamingException
     */
    public void prepareData(String[] strCenterCode, String strCenterFlag,
                            String strAccType, String strAccCode,
                            String strYearMonth) throws
            Exception, SQLException, NamingException {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        //以事务形式执行相应计算过程
        try {
            dbpool.beginTransaction();
            //表示按CenterCode处理
            if (strCenterFlag.equals("1")) {
                for (int i = 0; i < strCenterCode.length; i++)
                    this.prepareData(dbpool, strCenterCode[i],
                                     strCenterCode[i], strAccType,
                                     strAccCode, strYearMonth);
            } else if (strCenterFlag.equals("2")) {
                BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
                String strCenter = blPrpDcompany.getCenterCode(dbpool,
                        strCenterCode[0]);
                for (int i = 0; i < strCenterCode.length; i++)
                    this.prepareData(dbpool, strCenter,
                                     strCenterCode[i],
                                     strAccType, strAccCode, strYearMonth);
            } else
                throw new UserException(-98, -1167, "", "无效的centerflag");
            dbpool.commitTransaction();
            dbpool.close();
        }
        //发生异常，回滚事务，抛出
        catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        }
        catch (SQLException se) {
            dbpool.rollbackTransaction();
            throw se;
        }
        catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    //获取定期存款期末余额
    public String getFixedDepositEndData(String[] strCenterCode,
                                         String strCenterFlag,
                                         String strAccType, String strAccCode,
                                         String strYearMonth) throws
            SQLException, UserException, Exception {
        //定义变量
        String strData = "0"; //返回的结果字符串
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            strData = this.getFixedDepositEndData(dbpool, strCenterCode,
                    strCenterFlag,
                    strAccType, strAccCode, strYearMonth);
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

    //连接池 获取定期存款期末余额
    public String getFixedDepositEndData(DbPool dbpool, String[] strCenterCode,
                                         String strCenterFlag,
                                         String strAccType, String strAccCode,
                                         String strYearMonth) throws
            SQLException, UserException, Exception {
        //定义变量
        String strCenterCodeTmp = "";
        String strData = "", strWherePart = "";
        String strYearMonthTmp = "";
        String strItemCode =
                "1002", strDirectionIdx1 = "";
        BLAccReportSummary blAccReportSummary = new BLAccReportSummary();
        BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
        BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

        try {
            //形成ComCode的Where String
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0)
                    strTemp = "('" + strCenterCode[i] + "'";
                else
                    strTemp = strTemp + ",'" + strCenterCode[i] + "'";
            }
            strTemp = strTemp + ") ";

            //形成统计数据工作
            if (strDirectionIdx1.equals("")) {
                strDirectionIdx1 = "00";
            }

            //判断这个账本的信息是否存在
            DBAccBook dbAccBook = new DBAccBook();
            dbAccBook.getInfo(dbpool, strAccType, strAccCode);
            //取银行账户信息
            strWherePart = "Currency='" + dbAccBook.getCurrency().trim() +
                           "' AND SaveNature='2'";
            if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " +
                               strTemp;
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND JuridicName In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }

            BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
            blAccBankAccount.query(dbpool, strWherePart, 0);
            int iSize = blAccBankAccount.getSize();
            //如果取不到定期存款信息，则返回0
            if (iSize == 0) {
                return "0";
            } else {
                //如果存在定期存款信息，则遍历所有的定期存款信息，
                //取得定期存款信息在AccSumBalance表及其轨迹表中查询年月的余额记录，
                //相加求得最终的期末结果
                strData = "0";
                for (int i = 0; i < blAccBankAccount.getSize(); i++) {
                    strDirectionIdx1 = "'" + blAccBankAccount.getArr(i).getItemCode().substring(5);
                    //根据账本信息取AccSumBalance表中满足条件的记录
                    strWherePart = "AccBookType='" + strAccType +
                                   "' AND AccBookCode='" +
                                   strAccCode +
                                   "' AND YearMonth='" + strYearMonth +
                                   "' AND ItemCode='" + strItemCode +
                                   "' AND CenterCode='" +
                                   blAccBankAccount.getArr(i).getCenterCode() +
                                   "' AND DirectionIdx=" + strDirectionIdx1 +
                                   " ORDER BY BalanceKind DESC";
                    blAccSumBalance.query(dbpool, strWherePart, 0);
                    if (blAccSumBalance.getSize() > 0) {
                        strData =
                                (new Double(Double.parseDouble(strData) +
                                            Double.parseDouble(blAccSumBalance.getArr(0)
                                                .getBalanceDest()))).toString();
                    }
                    //根据账本信息取AccSumBalTrace表中满足条件的记录
                    blAccSumBalTrace.query(dbpool, strWherePart, 0);
                    if (blAccSumBalTrace.getSize() > 0) {
                        strData =
                                (new Double(Double.parseDouble(strData) +
                                            Double.parseDouble(blAccSumBalTrace.getArr(0)
                                                .getBalanceDest()))).toString();
                    }
                }
            }
        }
        catch (SQLException se) {
            throw se;
        }
        catch (Exception e) {
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    //连接池 获取余额明细表期末余额
    public String getDetailData(DbPool dbpool, String strCenterCode,
                                String strAccType,
                                String strAccCode,
                                String strItemCode, String strDirectionIdx,
                                String strYearMonth) throws
            SQLException, UserException, Exception {
        //定义变量
        String strData = "", strWherePart = "";
        String strDirectionIdx1 = strDirectionIdx;
        BLAccReportDetail blAccReportDetail = new BLAccReportDetail();

        try {
            if (strDirectionIdx1.equals("")) {
                strDirectionIdx1 = "00";
            }
            strWherePart = " CenterCode='" + strCenterCode +
                           "' AND AccBookType='" + strAccType +
                           "' AND AccBookCode='" + strAccCode +
                           "' AND YearMonth='" + strYearMonth +
                           "' AND ItemCode='" + strItemCode +
                           "' AND DirectionIdx='" + strDirectionIdx1 +
                           "' ORDER BY BalanceKind DESC";
            blAccReportDetail.query(dbpool, strWherePart, 0);
            if (blAccReportDetail.getSize() > 0) {
                strData = blAccReportDetail.getArr(0).getBalanceDest();
            }
        }
        catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        "getDetailData(DbPool, String, String, String, String, String, String) - " +
                        se.getMessage());
            }
            throw se;
        }
        catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        "getDetailData(DbPool, String, String, String, String, String, String) - " +
                        e.getMessage());
            }
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    //获取余额明细表期末余额
    public String getDetailData(String strCenterCode, String strAccType,
                                   String strAccCode,
                                   String strItemCode, String strDirectionIdx,
                                   String strYearMonth) throws
            Exception, SQLException, NamingException {
        //定义变量
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = this.getDetailData(dbpool, strCenterCode, strAccType,
                                         strAccCode, strItemCode, strDirectionIdx, strYearMonth);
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

    //获取定期存款期初余额
    public String getFixedDepositBeginData(String[] strCenterCode,
                                           String strCenterFlag,
                                           String strAccType,
                                           String strAccCode,
                                           String strYearMonth) throws
            SQLException, UserException, Exception {
        //定义变量
        String strData = "0"; //返回结果字符串
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            strData = this.getFixedDepositBeginData(dbpool, strCenterCode,
                    strCenterFlag, strAccType, strAccCode, strYearMonth);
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

    //连接池 获取定期存款期初余额
    public String getFixedDepositBeginData(DbPool dbpool,
                                           String[] strCenterCode,
                                           String strCenterFlag,
                                           String strAccType,
                                           String strAccCode,
                                           String strYearMonth) throws
            SQLException, UserException, Exception {
        //定义变量
        String strCenterCodeTmp = "";
        String strNCYearMonth = "";
        String strData = "", strWherePart = "";
        String strItemCode =
                "1002", strDirectionIdx1 = "";
        BLAccReportSummary blAccReportSummary = new BLAccReportSummary();
        DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();
        BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
        BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();

        try {
            //形成统计数据的Direction
            if (strDirectionIdx1.equals("")) {
                strDirectionIdx1 = "00";
            }
            //形成ComCode的Where String
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0)
                    strTemp = "('" + strCenterCode[i] + "'";
                else
                    strTemp = strTemp + ",'" + strCenterCode[i] + "'";
            }
            strTemp = strTemp + ") ";
            //判断这个账本的信息是否存在
            DBAccBook dbAccBook = new DBAccBook();
            dbAccBook.getInfo(dbpool, strAccType, strAccCode);
            //取银行账户信息
            strWherePart = "Currency='" + dbAccBook.getCurrency().trim() +
                           "' AND SaveNature='2'";
            BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
            blAccBankAccount.query(dbpool, strWherePart, 0);
            int iSize = blAccBankAccount.getSize();
            //如果取不到定期存款信息，则返回0
            if (iSize == 0) {
                return "0";
            } else {
                //初始期初开始时间：取本年第一个月
                strNCYearMonth = strYearMonth.substring(0, 4) + "01";
                strData = "0";
                for (int i = 0; i < blAccBankAccount.getSize(); i++) {
                    strDirectionIdx1 = "'" +
                                       blAccBankAccount.getArr(i).getItemCode().substring(5);
                    //根据账本信息取AccSumBalTrace表中满足条件的记录
                    strWherePart = "AccBookType='" + strAccType +
                                   "' AND AccBookCode='" +
                                   strAccCode +
                                   "' AND YearMonth='" + strNCYearMonth +
                                   "' AND BalanceKind='2" + "' AND ItemCode='" +
                                   strItemCode +
                                   "' AND CenterCode='" +
                                   blAccBankAccount.getArr(i).getCenterCode() +
                                   "' AND DirectionIdx=" + strDirectionIdx1;
                    blAccSumBalTrace.query(dbpool, strWherePart, 0);
                    if (blAccSumBalTrace.getSize() > 0) {
                        strData =
                                (new Double(Double.parseDouble(strData) +
                                            Double.parseDouble(blAccSumBalTrace.getArr(0)
                                                .getBalanceDest()))).toString();
                    }
                }
            }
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
        return Str.chgStrZero(strData);
    }

    //获取辅助余额表DF金额字段
    public String getDFDataArticle(String[] strCenterCode,
                                   String strCenterFlag, String strAccBookType,
                                   String strAccBookCode, String strItemCode,
                                   String strArticleCode,
                                   String strYearMonth) throws Exception {
        //定义变量
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";
        try {
            strData = this.getDFDataArticle(dbpool, strCenterCode,
                                            strCenterFlag, strAccBookType,
                                            strAccBookCode,
                                            strItemCode, strArticleCode,
                                            strYearMonth);

        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return strData;
    }
    //连接池 获取辅助余额表DF金额字段
    public String getDFDataArticle(DbPool dbpool, String[] strCenterCode,
                                   String strCenterFlag, String strAccBookType,
                                   String strAccBookCode, String strItemCode,
                                   String strArticleCode,
                                   String strYearMonth) throws Exception {
        //定义变量
        String strData = ""; //返回结果字符串
        String strSQL = ""; //运行的查询语句
        double doubleCredit = 0d;
        double doubleDebit = 0d;

        try {
            //形成ComCode的Where String
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0)
                    strTemp = "('" + strCenterCode[i] + "'";
                else
                    strTemp = strTemp + ",'" + strCenterCode[i] + "'";
            }
            strTemp = strTemp + ") ";
            //取辅助核算项对应的字段名
            String iArticleCode = this.transArticleCode(strArticleCode);
            //组织查询语句
            if (strCenterFlag.equals("1")) {
                strSQL = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance Where CenterCode In " +
                         strTemp + " AND AccBookType='" + strAccBookType +
                         "' AND AccBookCode='"
                         + strAccBookCode +
                         "' AND YearMonth='" + strYearMonth +
                         "' AND DirectionIdx like '" + strItemCode +
                         "%' AND " +
                         iArticleCode + "= '" + strArticleCode + "'";
            } else if (strCenterFlag.equals("2")) {
                strSQL = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance Where BranchCode In " +
                         strTemp + " AND AccBookType='" + strAccBookType +
                         "' AND AccBookCode='"
                         + strAccBookCode +
                         "' AND YearMonth='" + strYearMonth +
                         "' AND DirectionIdx like '" + strItemCode +
                         "%' AND " +
                         iArticleCode + " = '" + strArticleCode + "'";
            } else {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }
            ResultSet rsAccArticle = dbpool.query(strSQL);
            if (rsAccArticle.next()) {
                if (rsAccArticle.getString("CreditDest") != null)
                    doubleCredit = rsAccArticle.getDouble("CreditDest");
                if (rsAccArticle.getString("DebitDest") != null)
                    doubleDebit = rsAccArticle.getDouble("DebitDest");
                strData =
                        (new Double(doubleCredit - doubleDebit)).toString();
            }
        } catch (Exception e) {
            throw e;
        }
        return Str.chgStrZero(strData);
    }
    //获取辅助余额表本年累计DF金额字段
    public String getDFBNDataArticle(String[] strCenterCode,
                                     String strCenterFlag,
                                     String strAccBookType,
                                     String strAccBookCode, String strItemCode,
                                     String strArticleCode,
                                     String strYearMonth) throws Exception {
        //定义变量
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";
        try {
            strData = this.getDFBNDataArticle(dbpool, strCenterCode,
                                              strCenterFlag, strAccBookType,
                                              strAccBookCode,
                                              strItemCode, strArticleCode,
                                              strYearMonth);
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return strData;
    }
    //连接池 获取辅助余额表本年累计DF金额字段
    public String getDFBNDataArticle(DbPool dbpool, String[] strCenterCode,
                                     String strCenterFlag,
                                     String strAccBookType,
                                     String strAccBookCode, String strItemCode,
                                     String strArticleCode,
                                     String strYearMonth) throws Exception {
        //定义变量
        String strData = ""; //返回结果字符串
        String strSQL = "", strWherePart = ""; //运行的查询语句
        String strYearMonthTmp = "";
        double doubleCredit = 0d;
        double doubleDebit = 0d;
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        //取得年初的时间
        String strFirstYearMonth = strYearMonth.substring(0, 4) + "01";
        try {
            //形成ComCode的Where String
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0)
                    strTemp = "('" + strCenterCode[i] + "'";
                else
                    strTemp = strTemp + ",'" + strCenterCode[i] + "'";
            }
            strTemp = strTemp + ") ";
            //取辅助核算项对应的字段名
            String iArticleCode = this.transArticleCode(strArticleCode);
            //组织查询语句
            if (strCenterFlag.equals("1")) {
                strSQL = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance Where AccBookType='" +
                         strAccBookType + "' AND AccBookCode='" +
                         strAccBookCode +
                         "' AND CenterCode In " + strTemp +
                         " AND YearMonth BETWEEN '" + strFirstYearMonth +
                         "' AND '" + strYearMonth +
                         "' AND DirectionIdx like '" + strItemCode +
                         "%' AND " +
                         iArticleCode + "= '" + strArticleCode + "'";
            } else if (strCenterFlag.equals("2")) {
                strSQL = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance Where AccBookType='" +
                         strAccBookType + "' AND AccBookCode='" +
                         strAccBookCode +
                         "' AND BranchCode In " + strTemp +
                         " AND YearMonth BETWEEN '" + strFirstYearMonth +
                         "' AND '" + strYearMonth +
                         "' AND DirectionIdx like '" + strItemCode +
                         "%' AND " +
                         iArticleCode + " = '" + strArticleCode + "'";

            } else {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }
            ResultSet rsAccArticle = dbpool.query(strSQL);
            if (rsAccArticle.next()) {
                if (rsAccArticle.getString("CreditDest") != null)
                    doubleCredit = rsAccArticle.getDouble("CreditDest");
                if (rsAccArticle.getString("DebitDest") != null)
                    doubleDebit = rsAccArticle.getDouble("DebitDest");
                strData =
                        (new Double(doubleCredit - doubleDebit)).toString();
            }
        } catch (Exception e) {
            throw e;
        }
        return Str.chgStrZero(strData);
    }
    //获取辅助余额表JF金额字段
    public String getJFDataArticle(String[] strCenterCode,
                                   String strCenterFlag, String strAccBookType,
                                   String strAccBookCode, String strItemCode,
                                   String strArticleCode,
                                   String strYearMonth) throws Exception {
        //定义变量
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";
        try {
            strData = this.getJFDataArticle(dbpool, strCenterCode,
                                            strCenterFlag, strAccBookType,
                                            strAccBookCode,
                                            strItemCode, strArticleCode,
                                            strYearMonth);
        } catch (Exception e) {
            throw e;
        }finally {
            dbpool.close();
        }
        return strData;
    }

    //连接池 获取辅助余额表JF金额字段
    public String getJFDataArticle(DbPool dbpool, String[] strCenterCode,
                                   String strCenterFlag, String strAccBookType,
                                   String strAccBookCode, String strItemCode,
                                   String strArticleCode,
                                   String strYearMonth) throws Exception {
        //定义变量
        String strData = ""; //返回结果字符串
        String strSQL = ""; //运行的查询语句
        double doubleCredit = 0d;
        double doubleDebit = 0d;
        try {
            //形成ComCode的Where String
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0)
                    strTemp = "('" + strCenterCode[i] + "'";
                else
                    strTemp = strTemp + ",'" + strCenterCode[i] + "'";
            }
            strTemp = strTemp + ") ";
            //取辅助核算项对应的字段名
            String iArticleCode = this.transArticleCode(strArticleCode);
            //组织查询语句
            if (strCenterFlag.equals("1")) {
                strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccArticleBalance Where CenterCode In " +
                         strTemp + " AND AccBookType='" + strAccBookType +
                         "' AND AccBookCode='"
                         + strAccBookCode +
                         "' AND YearMonth='" + strYearMonth +
                         "' AND DirectionIdx like '" + strItemCode +
                         "%' AND " +
                         iArticleCode + " = '" + strArticleCode + "'";
            } else if (strCenterFlag.equals("2")) {
                strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccArticleBalance Where BranchCode In " +
                         strTemp + " AND AccBookType='" + strAccBookType +
                         "' AND AccBookCode='"
                         + strAccBookCode +
                         "' AND YearMonth='" + strYearMonth +
                         "' AND DirectionIdx like '" + strItemCode +
                         "%' AND " +
                         iArticleCode + " = '" + strArticleCode + "'";
            } else {
                throw new UserException(-98, -1167, "", "无效的CenterFlag");
            }

            ResultSet rsAccArticle = dbpool.query(strSQL);
            if (rsAccArticle.next()) {
                if (rsAccArticle.getString("DebitDest") != null)
                    doubleDebit = rsAccArticle.getDouble("DebitDest");
                if (rsAccArticle.getString("CreditDest") != null)
                    doubleCredit = rsAccArticle.getDouble("CreditDest");
                strData =
                        (new Double(doubleDebit - doubleCredit)).toString();
            }
        } catch (Exception e) {
            throw e;
        }
        return Str.chgStrZero(strData);
    }
    //获取辅助余额表本年累计JF金额字段
    public String getJFBNDataArticle(String[] strCenterCode,
                                     String strCenterFlag,
                                     String strAccBookType,
                                     String strAccBookCode, String strItemCode,
                                     String strArticleCode,
                                     String strYearMonth) throws Exception {
        //定义变量
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";

        try {
            strData = this.getJFBNDataArticle(dbpool, strCenterCode,
                                              strCenterFlag, strAccBookType,
                                              strAccBookCode,
                                              strItemCode, strArticleCode,
                                              strYearMonth);
        } catch (Exception e) {
            throw e;
        }finally {
            dbpool.close();
        }
        return strData;
    }

}
