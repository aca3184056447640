package com.sylarix.account.blsvr;
import com.sylarix.account.dbsvr.DBAccMonthTrace;
import com.sylarix.account.dbsvr.DBAccReportSummary;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.SQLException;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccReportPrint_All {

    private static final Log logger = LogFactory.getLog(BLAccReportPrint_All.class.getName());

    private Vector schemas = new Vector();

    private String strDBType;

    //保存数据目录
    private String reportFilePath = "";

    //服务器文件名
    private String reportFileName = "";


    public BLAccReportPrint_All() {
        try {
            this.strDBType = SysConst.getProperty("DBTYPE");
        } catch (UserException e) {
            logger.error("BLAccReportPrint()", e);
            throw new RuntimeException(e);
        }
    }

    public void setReportFilePath(String strReportFilePath) {
        this.reportFilePath = strReportFilePath;
    }

    public String getReportFilePath() {
        return this.reportFilePath;
    }

    public void setReportFileName(String strReportFileName) {
        this.reportFileName = strReportFileName;
    }

    public String getReportFileName() {
        return this.reportFileName;
    }

    public void prepareData(DbPool dbpool, String strCenterCode, String strBranchCode, String strAccType, String strAccCode, String strYearMonth) throws SQLException, Exception {
        String strNCYearMonth = "";
        String strSNYearMonth = "";
        String strYearMonthJS = "";
        String strYearMonthTmp = "";
        String strWherePart = "";
        String strDirectionIdxTmp = "";
        String strDirectionIdx1 = "";
        String strSQL = "";
        boolean bFlag = false;
        int iCount = 0;
        int iAccBookCount = 0;
        int iAddress = 0;
        int i = 0;
        int j = 0;
        int m = 0;

        new Str();

        //账套信息
        BLAccBook blAccBook = new BLAccBook();
        DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
        BLAccDetailBalTrace blAccDetailBalTrace = new BLAccDetailBalTrace();
        BLAccReportSummary blAccReportSummary = new BLAccReportSummary();
        DBAccReportSummary dbAccReportSummary = new DBAccReportSummary();

        try {

            //上年同期、上年年末、上年决算的会计期
            strSNYearMonth = "" + (Integer.parseInt(strYearMonth.substring(0, 4)) - 1) + strYearMonth.substring(4, 6);
            strNCYearMonth = "" + (Integer.parseInt(strYearMonth.substring(0, 4)) - 1) + "12";
            strYearMonthJS = "" + (Integer.parseInt(strYearMonth.substring(0, 4)) - 1) + "JS";

            //删除数据
            if (!strBranchCode.trim().equals("")) {
                strSQL = "Delete From AccReportDetail Where F26='" + strBranchCode.trim() + "'" +
                        "And CenterCode='" + strCenterCode + "'";
            } else {
                strSQL = "Delete From AccReportDetail Where CenterCode='" + strCenterCode.trim() + "'";
            }
            dbpool.delete(strSQL);

            if (!strBranchCode.trim().equals("")) {
                //先删除汇总表中数据再进行汇总
                strSQL = "Delete From AccReportSummary Where CenterCode='" + strBranchCode.trim() + "'";
            } else {
                //先删除汇总表中数据再进行汇总
                strSQL = "Delete From AccReportSummary Where CenterCode In (Select ComCode From PrpDcompany Where CenterFlag = '1')";

            }
            dbpool.delete(strSQL);

            //查询全部账套
            strWherePart = " 1 = 1 ";
            blAccBook.query(dbpool, strWherePart, 0);
            iAccBookCount = blAccBook.getSize();

            if (iAccBookCount > 0) {
                for (m = 0; m < iAccBookCount; m++) {
                    strAccCode = blAccBook.getArr(m).getAccBookCode();

                    //在账套履历表中找最早启用的账套
                    strWherePart = " AccBookCode='" + strAccCode +
                            "' And AccBookType='" + strAccType +
                            "' And CenterCode='" + strCenterCode +
                            "' And (AccMonthStat='3' Or AccMonthStat='4')" +
                            " Order By YearMonth ASC";
                    blAccMonthTrace.initArr();
                    blAccMonthTrace.query(dbpool, strWherePart, 0);
                    if (blAccMonthTrace.getSize() > 0) {
                        strYearMonthTmp = blAccMonthTrace.getArr(0).getYearMonth().trim();
                        if (strYearMonthTmp.compareTo(strYearMonth) < 0) {
                            strYearMonth = strYearMonthTmp;
                        }
                        if (strYearMonthTmp.compareTo(strNCYearMonth) < 0) {
                            strNCYearMonth = strYearMonthTmp;
                        }
                        if (strYearMonthTmp.compareTo(strSNYearMonth) < 0) {
                            strSNYearMonth = strYearMonthTmp;
                        }

                        //将源数据当作初始数据
                        //科目余额表数据
                        if (!strBranchCode.trim().equals("")) {
                            strSQL = "Insert Into AccReportDetail" +
                                    " Select * From AccDetailBalance " +
                                    " Where CenterCode='" + strCenterCode + "' AND AccBookType='" + strAccType +
                                    "' And F26='" + strBranchCode + "'" +
                                    " AND AccBookCode='" + strAccCode +
                                    "' AND (YearMonth='" + strYearMonth +
                                    "' Or YearMonth='" + strNCYearMonth +
                                    "' Or YearMonth='" + strYearMonthJS +
                                    "' Or YearMonth='" + strSNYearMonth + "')";
                        } else {
                            strSQL = "Insert Into AccReportDetail" +
                                    " Select * From AccDetailBalance " +
                                    " Where CenterCode='" + strCenterCode +
                                    "' AND AccBookType='" + strAccType +
                                    "' AND AccBookCode='" + strAccCode +
                                    "' AND (YearMonth='" + strYearMonth +
                                    "' Or YearMonth='" + strNCYearMonth +
                                    "' Or YearMonth='" + strYearMonthJS +
                                    "' Or YearMonth='" + strSNYearMonth + "')";

                        }
                        dbpool.insert(strSQL);

                        //当期发生额历史表数据
                        if (!strBranchCode.trim().equals("")) {
                            strSQL = "Insert Into AccReportDetail" +
                                    " Select * From AccDetailBalTrace " +
                                    " Where CenterCode='" + strCenterCode + "' AND AccBookType='" + strAccType +
                                    "' AND AccBookCode='" + strAccCode +
                                    "' And F26='" + strBranchCode +
                                    "' AND (YearMonth='" + strYearMonth +
                                    "' Or YearMonth='" + strNCYearMonth +
                                    "' Or YearMonth='" + strYearMonthJS +
                                    "' Or YearMonth='" + strSNYearMonth + "')";
                        } else {
                            strSQL = "Insert Into AccReportDetail" +
                                    " Select * From AccDetailBalTrace " +
                                    " Where CenterCode='" + strCenterCode + "' AND AccBookType='" + strAccType +
                                    "' AND AccBookCode='" + strAccCode +
                                    "' AND (YearMonth='" + strYearMonth +
                                    "' Or YearMonth='" + strNCYearMonth +
                                    "' Or YearMonth='" + strYearMonthJS +
                                    "' Or YearMonth='" + strSNYearMonth + "')";

                        }
                        dbpool.insert(strSQL);

                        //按照方向、会计期、会计项目、科目取出源数据
                        if (!strBranchCode.trim().equals("")) {
                            strWherePart = " CenterCode='" + strCenterCode + "' AND AccBookType='" + strAccType +
                                    "' AND AccBookCode='" + strAccCode +
                                    "' AND F26='" + strBranchCode +
                                    "' AND (YearMonth='" + strYearMonth +
                                    "' Or YearMonth='" + strNCYearMonth +
                                    "' Or YearMonth='" + strYearMonthJS +
                                    "' Or YearMonth='" + strSNYearMonth +
                                    "') Order By AccBookType,AccBookCode,ItemCode,DirectionIdx";

                        } else {
                            strWherePart = " CenterCode='" + strCenterCode + "' AND AccBookType='" + strAccType +
                                    "' AND AccBookCode='" + strAccCode +
                                    "' AND (YearMonth='" + strYearMonth +
                                    "' Or YearMonth='" + strNCYearMonth +
                                    "' Or YearMonth='" + strYearMonthJS +
                                    "' Or YearMonth='" + strSNYearMonth +
                                    "') Order By AccBookType,AccBookCode,ItemCode,DirectionIdx";
                        }
                        blAccDetailBalance.query(dbpool, strWherePart, 0);
                        if (blAccDetailBalance.getSize() > 0) {
                            for (i = 0; i < blAccDetailBalance.getSize(); i++) {
                                blAccReportSummary = new BLAccReportSummary();

                                strDirectionIdxTmp = blAccDetailBalance.getArr(i).getDirectionIdx().trim();

                                if (strDirectionIdxTmp.equals("00")) {
                                    strDirectionIdxTmp = "";
                                }

                                bFlag = false;
                                while (!bFlag) {
                                    if (strDirectionIdxTmp.equals("")) {
                                        strDirectionIdx1 = "00";
                                    } else {
                                        strDirectionIdx1 = strDirectionIdxTmp;
                                    }

                                    //检查是否已经存在
                                    strWherePart = " CenterCode='" + blAccDetailBalance.getArr(i).getF26().trim() +
                                            "' AND AccBookType='" + blAccDetailBalance.getArr(i).getAccBookType().trim() +
                                            "' AND AccBookCode='" + blAccDetailBalance.getArr(i).getAccBookCode().trim() +
                                            "' AND YearMonth='" + blAccDetailBalance.getArr(i).getYearMonth().trim() +
                                            "' AND ItemCode='" + blAccDetailBalance.getArr(i).getItemCode().trim() +
                                            "' AND DirectionIdx='" + strDirectionIdx1 + "'";
                                    blAccReportSummary.query(dbpool, strWherePart, 0);
                                    if (blAccReportSummary.getSize() > 0) {
                                        dbAccReportSummary = new DBAccReportSummary();
                                        dbAccReportSummary.setCenterCode(blAccDetailBalance.getArr(i).getF26().trim());
                                        dbAccReportSummary.setAccBookType(blAccDetailBalance.getArr(i).getAccBookType().trim());
                                        dbAccReportSummary.setAccBookCode(blAccDetailBalance.getArr(i).getAccBookCode().trim());
                                        dbAccReportSummary.setYearMonth(blAccDetailBalance.getArr(i).getYearMonth().trim());
                                        dbAccReportSummary.setItemCode(blAccDetailBalance.getArr(i).getItemCode().trim());
                                        dbAccReportSummary.setDirectionIdx(strDirectionIdx1);
                                        dbAccReportSummary.setBalanceKind("3");
                                        dbAccReportSummary.setCurrency(blAccDetailBalance.getArr(i).getCurrency().trim());

                                        //外币
                                        dbAccReportSummary.setDebitSource("" + (Double.parseDouble(blAccDetailBalance.getArr(i).getDebitSource().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getDebitSource().trim())));
                                        dbAccReportSummary.setCreditSource("" + (Double.parseDouble(blAccDetailBalance.getArr(i).getCreditSource().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getCreditSource().trim())));
                                        dbAccReportSummary.setDebitSourceQuarter("" + (Double.parseDouble(blAccDetailBalance.getArr(i).getDebitSourceQuarter().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getDebitSourceQuarter().trim())));
                                        dbAccReportSummary.setCreditSourceQuarte("" + (Double.parseDouble(blAccDetailBalance.getArr(i).getCreditSourceQuarte().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getCreditSourceQuarte().trim())));
                                        dbAccReportSummary.setDebitSourceYear("" + (Double.parseDouble(blAccDetailBalance.getArr(i).getDebitSourceYear().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getDebitSourceYear().trim())));
                                        dbAccReportSummary.setCreditSourceYear("" + (Double.parseDouble(blAccDetailBalance.getArr(i).getCreditSourceYear().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getCreditSourceYear().trim())));

                                        //本位币
                                        dbAccReportSummary.setDebitDest("" + (Double.parseDouble(blAccDetailBalance.getArr(i).getDebitDest().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getDebitDest().trim())));
                                        dbAccReportSummary.setCreditDest("" + (Double.parseDouble(blAccDetailBalance.getArr(i).getCreditDest().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getCreditDest().trim())));
                                        dbAccReportSummary.setDebitDestQuarter("" + (Double.parseDouble(blAccDetailBalance.getArr(i).getDebitDestQuarter().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getDebitDestQuarter().trim())));
                                        dbAccReportSummary.setCreditDestQuarter("" + (Double.parseDouble(blAccDetailBalance.getArr(i).getCreditDestQuarter().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getCreditDestQuarter().trim())));
                                        dbAccReportSummary.setDebitDestYear("" + (Double.parseDouble(blAccDetailBalance.getArr(i).getDebitDestYear().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getDebitDestYear().trim())));
                                        dbAccReportSummary.setCreditDestYear("" + (Double.parseDouble(blAccDetailBalance.getArr(i).getCreditDestYear().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getCreditDestYear().trim())));
                                        dbAccReportSummary.setBalanceSource("" + (Double.parseDouble(blAccDetailBalance.getArr(i).getBalanceSource().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getBalanceSource().trim())));
                                        dbAccReportSummary.setBalanceDest("" + (Double.parseDouble(blAccDetailBalance.getArr(i).getBalanceDest().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getBalanceDest().trim())));

                                        dbAccReportSummary.update(dbpool);
                                    } else {
                                        dbAccReportSummary = new DBAccReportSummary();
                                        dbAccReportSummary.setCenterCode(blAccDetailBalance.getArr(i).getF26().trim());
                                        dbAccReportSummary.setAccBookType(blAccDetailBalance.getArr(i).getAccBookType().trim());
                                        dbAccReportSummary.setAccBookCode(blAccDetailBalance.getArr(i).getAccBookCode().trim());
                                        dbAccReportSummary.setYearMonth(blAccDetailBalance.getArr(i).getYearMonth().trim());
                                        dbAccReportSummary.setItemCode(blAccDetailBalance.getArr(i).getItemCode().trim());
                                        dbAccReportSummary.setDirectionIdx(strDirectionIdx1);
                                        dbAccReportSummary.setBalanceKind("3");
                                        dbAccReportSummary.setCurrency(blAccDetailBalance.getArr(i).getCurrency().trim());

                                        //外币
                                        dbAccReportSummary.setDebitSource(blAccDetailBalance.getArr(i).getDebitSource().trim());
                                        dbAccReportSummary.setCreditSource(blAccDetailBalance.getArr(i).getCreditSource().trim());
                                        dbAccReportSummary.setDebitSourceQuarter(blAccDetailBalance.getArr(i).getDebitSourceQuarter().trim());
                                        dbAccReportSummary.setCreditSourceQuarte(blAccDetailBalance.getArr(i).getCreditSourceQuarte().trim());
                                        dbAccReportSummary.setDebitSourceYear(blAccDetailBalance.getArr(i).getDebitSourceYear().trim());
                                        dbAccReportSummary.setCreditSourceYear(blAccDetailBalance.getArr(i).getCreditSourceYear().trim());

                                        //本位币
                                        dbAccReportSummary.setDebitDest(blAccDetailBalance.getArr(i).getDebitDest().trim());
                                        dbAccReportSummary.setCreditDest(blAccDetailBalance.getArr(i).getCreditDest().trim());
                                        dbAccReportSummary.setDebitDestQuarter(blAccDetailBalance.getArr(i).getDebitDestQuarter().trim());
                                        dbAccReportSummary.setCreditDestQuarter(blAccDetailBalance.getArr(i).getCreditDestQuarter().trim());
                                        dbAccReportSummary.setDebitDestYear(blAccDetailBalance.getArr(i).getDebitDestYear().trim());
                                        dbAccReportSummary.setCreditDestYear(blAccDetailBalance.getArr(i).getCreditDestYear().trim());

                                        dbAccReportSummary.setBalanceSource(blAccDetailBalance.getArr(i).getBalanceSource().trim());
                                        dbAccReportSummary.setBalanceDest(blAccDetailBalance.getArr(i).getBalanceDest().trim());

                                        dbAccReportSummary.insert(dbpool);
                                    }

                                    //处理DirectionIdx,如果是根目录,则退出循环
                                    if (strDirectionIdxTmp.equals("")) {
                                        bFlag = true;
                                        break;
                                    } else {
                                        iAddress = 0;
                                        iCount = 0;
                                        for (iAddress = 0; iAddress < strDirectionIdxTmp.length(); iAddress++) {
                                            if (strDirectionIdxTmp.charAt(iAddress) == '/') {
                                                iCount++;
                                            }
                                        }
                                        iCount--;
                                        if (iCount > 0) {
                                            iAddress = Str.getPos(strDirectionIdxTmp, "/", iCount);
                                            strDirectionIdxTmp = strDirectionIdxTmp.substring(0, iAddress + 1);
                                        } else {
                                            strDirectionIdxTmp = "";
                                        }
                                    }
                                }
                            }
                        }

                        //按照方向、会计期、会计项目、科目取出源数据
                        if (!strBranchCode.trim().equals("")) {
                            strWherePart = " CenterCode='" + strCenterCode + "' AND AccBookType='" + strAccType +
                                    "' AND AccBookCode='" + strAccCode +
                                    "' AND F26='" + strBranchCode +
                                    "' AND (YearMonth='" + strYearMonth +
                                    "' Or YearMonth='" + strNCYearMonth +
                                    "' Or YearMonth='" + strYearMonthJS +
                                    "' Or YearMonth='" + strSNYearMonth +
                                    "') Order By AccBookType,AccBookCode,ItemCode,DirectionIdx";
                        } else {
                            strWherePart = " CenterCode='" + strCenterCode + "' AND AccBookType='" + strAccType +
                                    "' AND AccBookCode='" + strAccCode +
                                    "' AND (YearMonth='" + strYearMonth +
                                    "' Or YearMonth='" + strNCYearMonth +
                                    "' Or YearMonth='" + strYearMonthJS +
                                    "' Or YearMonth='" + strSNYearMonth +
                                    "') Order By AccBookType,AccBookCode,ItemCode,DirectionIdx";
                        }
                        blAccDetailBalTrace.query(dbpool, strWherePart, 0);
                        if (blAccDetailBalTrace.getSize() > 0) {
                            for (i = 0; i < blAccDetailBalTrace.getSize(); i++) {
                                blAccReportSummary = new BLAccReportSummary();

                                strDirectionIdxTmp = blAccDetailBalTrace.getArr(i).getDirectionIdx().trim();

                                if (strDirectionIdxTmp.equals("00")) {
                                    strDirectionIdxTmp = "";
                                }

                                bFlag = false;
                                while (!bFlag) {
                                    if (strDirectionIdxTmp.equals("")) {
                                        strDirectionIdx1 = "00";
                                    } else {
                                        strDirectionIdx1 = strDirectionIdxTmp;
                                    }

                                    //检查是否已经存在
                                    strWherePart = " CenterCode='" + blAccDetailBalTrace.getArr(i).getF26().trim() +
                                            "' And AccBookType='" + blAccDetailBalTrace.getArr(i).getAccBookType().trim() +
                                            "' And AccBookCode='" + blAccDetailBalTrace.getArr(i).getAccBookCode().trim() +
                                            "' And YearMonth='" + blAccDetailBalTrace.getArr(i).getYearMonth().trim() +
                                            "' And ItemCode='" + blAccDetailBalTrace.getArr(i).getItemCode().trim() + "'" +
                                            " AND DirectionIdx='" + strDirectionIdx1 + "'";
                                    blAccReportSummary.query(dbpool, strWherePart, 0);
                                    if (blAccReportSummary.getSize() > 0) {
                                        dbAccReportSummary = new DBAccReportSummary();
                                        dbAccReportSummary.setCenterCode(blAccDetailBalTrace.getArr(i).getF26().trim());
                                        dbAccReportSummary.setAccBookType(blAccDetailBalTrace.getArr(i).getAccBookType().trim());
                                        dbAccReportSummary.setAccBookCode(blAccDetailBalTrace.getArr(i).getAccBookCode().trim());
                                        dbAccReportSummary.setYearMonth(blAccDetailBalTrace.getArr(i).getYearMonth().trim());
                                        dbAccReportSummary.setItemCode(blAccDetailBalTrace.getArr(i).getItemCode().trim());
                                        dbAccReportSummary.setDirectionIdx(strDirectionIdx1);
                                        dbAccReportSummary.setBalanceKind("3");
                                        dbAccReportSummary.setCurrency(blAccDetailBalTrace.getArr(i).getCurrency().trim());

                                        //外币
                                        dbAccReportSummary.setDebitSource("" + (Double.parseDouble(blAccDetailBalTrace.getArr(i).getDebitSource().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getDebitSource().trim())));
                                        dbAccReportSummary.setCreditSource("" + (Double.parseDouble(blAccDetailBalTrace.getArr(i).getCreditSource().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getCreditSource().trim())));
                                        dbAccReportSummary.setDebitSourceQuarter("" + (Double.parseDouble(blAccDetailBalTrace.getArr(i).getDebitSourceQuarter().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getDebitSourceQuarter().trim())));
                                        dbAccReportSummary.setCreditSourceQuarte("" + (Double.parseDouble(blAccDetailBalTrace.getArr(i).getCreditSourceQuarte().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getCreditSourceQuarte().trim())));
                                        dbAccReportSummary.setDebitSourceYear("" + (Double.parseDouble(blAccDetailBalTrace.getArr(i).getDebitSourceYear().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getDebitSourceYear().trim())));
                                        dbAccReportSummary.setCreditSourceYear("" + (Double.parseDouble(blAccDetailBalTrace.getArr(i).getCreditSourceYear().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getCreditSourceYear().trim())));

                                        //本位币
                                        dbAccReportSummary.setDebitDest("" + (Double.parseDouble(blAccDetailBalTrace.getArr(i).getDebitDest().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getDebitDest().trim())));
                                        dbAccReportSummary.setCreditDest("" + (Double.parseDouble(blAccDetailBalTrace.getArr(i).getCreditDest().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getCreditDest().trim())));
                                        dbAccReportSummary.setDebitDestQuarter("" + (Double.parseDouble(blAccDetailBalTrace.getArr(i).getDebitDestQuarter().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getDebitDestQuarter().trim())));
                                        dbAccReportSummary.setCreditDestQuarter("" + (Double.parseDouble(blAccDetailBalTrace.getArr(i).getCreditDestQuarter().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getCreditDestQuarter().trim())));
                                        dbAccReportSummary.setDebitDestYear("" + (Double.parseDouble(blAccDetailBalTrace.getArr(i).getDebitDestYear().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getDebitDestYear().trim())));
                                        dbAccReportSummary.setCreditDestYear("" + (Double.parseDouble(blAccDetailBalTrace.getArr(i).getCreditDestYear().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getCreditDestYear().trim())));
                                        dbAccReportSummary.setBalanceSource("" + (Double.parseDouble(blAccDetailBalTrace.getArr(i).getBalanceSource().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getBalanceSource().trim())));
                                        dbAccReportSummary.setBalanceDest("" + (Double.parseDouble(blAccDetailBalTrace.getArr(i).getBalanceDest().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getBalanceDest().trim())));

                                        dbAccReportSummary.update(dbpool);
                                    } else {
                                        dbAccReportSummary = new DBAccReportSummary();
                                        dbAccReportSummary.setCenterCode(blAccDetailBalTrace.getArr(i).getF26().trim());
                                        dbAccReportSummary.setAccBookType(blAccDetailBalTrace.getArr(i).getAccBookType().trim());
                                        dbAccReportSummary.setAccBookCode(blAccDetailBalTrace.getArr(i).getAccBookCode().trim());
                                        dbAccReportSummary.setYearMonth(blAccDetailBalTrace.getArr(i).getYearMonth().trim());
                                        dbAccReportSummary.setItemCode(blAccDetailBalTrace.getArr(i).getItemCode().trim());
                                        dbAccReportSummary.setDirectionIdx(strDirectionIdx1);
                                        dbAccReportSummary.setBalanceKind("3");
                                        dbAccReportSummary.setCurrency(blAccDetailBalTrace.getArr(i).getCurrency().trim());

                                        //外币
                                        dbAccReportSummary.setDebitSource(blAccDetailBalTrace.getArr(i).getDebitSource().trim());
                                        dbAccReportSummary.setCreditSource(blAccDetailBalTrace.getArr(i).getCreditSource().trim());
                                        dbAccReportSummary.setDebitSourceQuarter(blAccDetailBalTrace.getArr(i).getDebitSourceQuarter().trim());
                                        dbAccReportSummary.setCreditSourceQuarte(blAccDetailBalTrace.getArr(i).getCreditSourceQuarte().trim());
                                        dbAccReportSummary.setDebitSourceYear(blAccDetailBalTrace.getArr(i).getDebitSourceYear().trim());
                                        dbAccReportSummary.setCreditSourceYear(blAccDetailBalTrace.getArr(i).getCreditSourceYear().trim());

                                        //本位币
                                        dbAccReportSummary.setDebitDest(blAccDetailBalTrace.getArr(i).getDebitDest().trim());
                                        dbAccReportSummary.setCreditDest(blAccDetailBalTrace.getArr(i).getCreditDest().trim());
                                        dbAccReportSummary.setDebitDestQuarter(blAccDetailBalTrace.getArr(i).getDebitDestQuarter().trim());
                                        dbAccReportSummary.setCreditDestQuarter(blAccDetailBalTrace.getArr(i).getCreditDestQuarter().trim());
                                        dbAccReportSummary.setDebitDestYear(blAccDetailBalTrace.getArr(i).getDebitDestYear().trim());
                                        dbAccReportSummary.setCreditDestYear(blAccDetailBalTrace.getArr(i).getCreditDestYear().trim());

                                        dbAccReportSummary.setBalanceSource(blAccDetailBalTrace.getArr(i).getBalanceSource().trim());
                                        dbAccReportSummary.setBalanceDest(blAccDetailBalTrace.getArr(i).getBalanceDest().trim());

                                        dbAccReportSummary.insert(dbpool);
                                    }

                                    //处理DirectionIdx,如果是根目录,则退出循环
                                    if (strDirectionIdxTmp.equals("")) {
                                        bFlag = true;
                                        break;
                                    } else {
                                        iAddress = 0;
                                        iCount = 0;
                                        for (iAddress = 0; iAddress < strDirectionIdxTmp.length(); iAddress++) {
                                            if (strDirectionIdxTmp.charAt(iAddress) == '/') {
                                                iCount++;
                                            }
                                        }
                                        iCount--;
                                        if (iCount > 0) {
                                            iAddress = Str.getPos(strDirectionIdxTmp, "/", iCount);
                                            strDirectionIdxTmp = strDirectionIdxTmp.substring(0, iAddress + 1);
                                        } else {
                                            strDirectionIdxTmp = "";
                                        }
                                    }
                                }
                            }
                        }

                        //上年年末及决算期都没有履历时,按审核中的会计期逐期逐笔追加
                        strWherePart = " CenterCode='" + strCenterCode +
                                "' AND AccBookType='" + strAccType +
                                "' AND AccBookCode='" + strAccCode +
                                "' AND (YearMonth='" + strNCYearMonth +
                                "' OR YearMonth='" + strYearMonthJS + "')";
                        if (dbAccMonthTrace.getCount(dbpool, strWherePart) == 0) {
                            strWherePart = " CenterCode='" + strCenterCode +
                                    "' AND AccBookType='" + strAccType +
                                    "' AND AccBookCode='" + strAccCode +
                                    "' AND AccMonthStat='2'";
                            blAccMonthTrace.initArr();
                            blAccMonthTrace.query(dbpool, strWherePart, 0);
                            if (blAccMonthTrace.getSize() > 0) {
                                for (i = 0; i < blAccMonthTrace.getSize(); i++) {
                                    strWherePart = " CenterCode='" + strCenterCode +
                                            "' AND AccBookType='" + strAccType +
                                            "' AND AccBookCode='" + blAccMonthTrace.getArr(i).getAccBookCode().trim() +
                                            "' AND YearMonth='" + blAccMonthTrace.getArr(i).getYearMonth().trim() +
                                            "' Order By AccBookType,AccBookCode,ItemCode,DirectionIdx";
                                    blAccDetailBalTrace.query(dbpool, strWherePart, 0);
                                    if (blAccDetailBalTrace.getSize() > 0) {
                                        for (j = 0; j < blAccDetailBalTrace.getSize(); j++) {
                                            blAccReportSummary = new BLAccReportSummary();
                                            strDirectionIdxTmp = blAccDetailBalTrace.getArr(j).getDirectionIdx().trim();
                                            if (strDirectionIdxTmp.equals("00")) {
                                                strDirectionIdxTmp = "";
                                            }

                                            bFlag = false;
                                            while (!bFlag) {
                                                if (strDirectionIdxTmp.equals("")) {
                                                    strDirectionIdx1 = "00";
                                                } else {
                                                    strDirectionIdx1 = strDirectionIdxTmp;
                                                }
                                                //检查是否已经存在
                                                strWherePart = " CenterCode='" + blAccDetailBalTrace.getArr(j).getF26().trim() +
                                                        "' And AccBookType='" + blAccDetailBalTrace.getArr(j).getAccBookType().trim() +
                                                        "' And AccBookCode='" + blAccDetailBalTrace.getArr(j).getAccBookCode().trim() +
                                                        "' And YearMonth='" + blAccDetailBalTrace.getArr(j).getYearMonth().trim() +
                                                        "' And ItemCode='" + blAccDetailBalTrace.getArr(j).getItemCode().trim() + "'" +
                                                        " AND DirectionIdx='" + strDirectionIdx1 + "'" +
                                                        " And BalanceKind='1'";

                                                blAccReportSummary.query(dbpool, strWherePart, 0);
                                                if (blAccReportSummary.getSize() > 0) {
                                                    dbAccReportSummary = new DBAccReportSummary();
                                                    dbAccReportSummary.setCenterCode(blAccDetailBalTrace.getArr(j).getF26().trim());
                                                    dbAccReportSummary.setAccBookType(blAccDetailBalTrace.getArr(j).getAccBookType().trim());
                                                    dbAccReportSummary.setAccBookCode(blAccDetailBalTrace.getArr(j).getAccBookCode().trim());
                                                    dbAccReportSummary.setYearMonth(blAccDetailBalTrace.getArr(j).getYearMonth().trim());
                                                    dbAccReportSummary.setItemCode(blAccDetailBalTrace.getArr(j).getItemCode().trim());
                                                    dbAccReportSummary.setDirectionIdx(strDirectionIdx1);
                                                    dbAccReportSummary.setBalanceKind("1");
                                                    dbAccReportSummary.setCurrency(blAccDetailBalTrace.getArr(j).getCurrency().trim());

                                                    //外币
                                                    dbAccReportSummary.setDebitSource("" + (Double.parseDouble(blAccDetailBalTrace.getArr(j).getDebitSource().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getDebitSource().trim())));
                                                    dbAccReportSummary.setCreditSource("" + (Double.parseDouble(blAccDetailBalTrace.getArr(j).getCreditSource().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getCreditSource().trim())));
                                                    dbAccReportSummary.setDebitSourceQuarter("" + (Double.parseDouble(blAccDetailBalTrace.getArr(j).getDebitSourceQuarter().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getDebitSourceQuarter().trim())));
                                                    dbAccReportSummary.setCreditSourceQuarte("" + (Double.parseDouble(blAccDetailBalTrace.getArr(j).getCreditSourceQuarte().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getCreditSourceQuarte().trim())));
                                                    dbAccReportSummary.setDebitSourceYear("" + (Double.parseDouble(blAccDetailBalTrace.getArr(j).getDebitSourceYear().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getDebitSourceYear().trim())));
                                                    dbAccReportSummary.setCreditSourceYear("" + (Double.parseDouble(blAccDetailBalTrace.getArr(j).getCreditSourceYear().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getCreditSourceYear().trim())));

                                                    //本位币
                                                    dbAccReportSummary.setDebitDest("" + (Double.parseDouble(blAccDetailBalTrace.getArr(j).getDebitDest().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getDebitDest().trim())));
                                                    dbAccReportSummary.setCreditDest("" + (Double.parseDouble(blAccDetailBalTrace.getArr(j).getCreditDest().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getCreditDest().trim())));
                                                    dbAccReportSummary.setDebitDestQuarter("" + (Double.parseDouble(blAccDetailBalTrace.getArr(j).getDebitDestQuarter().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getDebitDestQuarter().trim())));
                                                    dbAccReportSummary.setCreditDestQuarter("" + (Double.parseDouble(blAccDetailBalTrace.getArr(j).getCreditDestQuarter().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getCreditDestQuarter().trim())));
                                                    dbAccReportSummary.setDebitDestYear("" + (Double.parseDouble(blAccDetailBalTrace.getArr(j).getDebitDestYear().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getDebitDestYear().trim())));
                                                    dbAccReportSummary.setCreditDestYear("" + (Double.parseDouble(blAccDetailBalTrace.getArr(j).getCreditDestYear().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getCreditDestYear().trim())));
                                                    dbAccReportSummary.setBalanceSource("" + (Double.parseDouble(blAccDetailBalTrace.getArr(j).getBalanceSource().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getBalanceSource().trim())));
                                                    dbAccReportSummary.setBalanceDest("" + (Double.parseDouble(blAccDetailBalTrace.getArr(j).getBalanceDest().trim()) + Double.parseDouble(blAccReportSummary.getArr(0).getBalanceDest().trim())));

                                                    dbAccReportSummary.update(dbpool);
                                                } else {
                                                    dbAccReportSummary = new DBAccReportSummary();
                                                    dbAccReportSummary.setCenterCode(blAccDetailBalTrace.getArr(j).getF26().trim());
                                                    dbAccReportSummary.setAccBookType(blAccDetailBalTrace.getArr(j).getAccBookType().trim());
                                                    dbAccReportSummary.setAccBookCode(blAccDetailBalTrace.getArr(j).getAccBookCode().trim());
                                                    dbAccReportSummary.setYearMonth(blAccDetailBalTrace.getArr(j).getYearMonth().trim());
                                                    dbAccReportSummary.setItemCode(blAccDetailBalTrace.getArr(j).getItemCode().trim());
                                                    dbAccReportSummary.setDirectionIdx(strDirectionIdx1);
                                                    dbAccReportSummary.setBalanceKind("1");
                                                    dbAccReportSummary.setCurrency(blAccDetailBalTrace.getArr(j).getCurrency().trim());
                                                    //外币
                                                    dbAccReportSummary.setDebitSource(blAccDetailBalTrace.getArr(j).getDebitSource().trim());
                                                    dbAccReportSummary.setCreditSource(blAccDetailBalTrace.getArr(j).getCreditSource().trim());
                                                    dbAccReportSummary.setDebitSourceQuarter(blAccDetailBalTrace.getArr(j).getDebitSourceQuarter().trim());
                                                    dbAccReportSummary.setCreditSourceQuarte(blAccDetailBalTrace.getArr(j).getCreditSourceQuarte().trim());
                                                    dbAccReportSummary.setDebitSourceYear(blAccDetailBalTrace.getArr(j).getDebitSourceYear().trim());
                                                    dbAccReportSummary.setCreditSourceYear(blAccDetailBalTrace.getArr(j).getCreditSourceYear().trim());
                                                    //本位币
                                                    dbAccReportSummary.setDebitDest(blAccDetailBalTrace.getArr(j).getDebitDest().trim());
                                                    dbAccReportSummary.setCreditDest(blAccDetailBalTrace.getArr(j).getCreditDest().trim());
                                                    dbAccReportSummary.setDebitDestQuarter(blAccDetailBalTrace.getArr(j).getDebitDestQuarter().trim());
                                                    dbAccReportSummary.setCreditDestQuarter(blAccDetailBalTrace.getArr(j).getCreditDestQuarter().trim());
                                                    dbAccReportSummary.setDebitDestYear(blAccDetailBalTrace.getArr(j).getDebitDestYear().trim());
                                                    dbAccReportSummary.setCreditDestYear(blAccDetailBalTrace.getArr(j).getCreditDestYear().trim());

                                                    dbAccReportSummary.setBalanceSource(blAccDetailBalTrace.getArr(j).getBalanceSource().trim());
                                                    dbAccReportSummary.setBalanceDest(blAccDetailBalTrace.getArr(j).getBalanceDest().trim());

                                                    dbAccReportSummary.insert(dbpool);
                                                }

                                                //处理DirectionIdx,如果是根目录,则退出循环
                                                if (strDirectionIdxTmp.equals("")) {
                                                    bFlag = true;
                                                    break;
                                                } else {
                                                    iAddress = 0;
                                                    iCount = 0;
                                                    for (iAddress = 0; iAddress < strDirectionIdxTmp.length(); iAddress++) {
                                                        if (strDirectionIdxTmp.charAt(iAddress) == '/') {
                                                            iCount++;
                                                        }
                                                    }
                                                    iCount--;
                                                    if (iCount > 0) {
                                                        iAddress = Str.getPos(strDirectionIdxTmp, "/", iCount);
                                                        strDirectionIdxTmp = strDirectionIdxTmp.substring(0, iAddress + 1);
                                                    } else {
                                                        strDirectionIdxTmp = "";
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                throw new UserException(-98, -1131, "BLAccReportPrint.prepareData()", "该核算单位还没有账套进行过初始化，请先初始化!");
                            }
                        }
                    }
                }
            }
        } catch (UserException ue) {
            if (logger.isDebugEnabled()) {
                logger.debug("prepareData(DbPool, String, String, String, String, String) - " + ue.getErrorMessage());
            }
            throw ue;
        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("prepareData(DbPool, String, String, String, String, String) - " + se.getMessage());
            }
            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("prepareData(DbPool, String, String, String, String, String) - " + e.getMessage());
            }
            throw e;
        }
    }


}
