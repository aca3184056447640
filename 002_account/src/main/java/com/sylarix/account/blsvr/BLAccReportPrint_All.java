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
import com.sylarix.account.dbsvr.DBAccBook;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import java.sql.ResultSet;
import javax.naming.NamingException;
import com.sylarix.sysframework.common.datatype.DateTime;
import java.util.ArrayList;
import com.sylarix.account.schema.AccReportDataSchema;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import jxl.Workbook;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.VerticalAlignment;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Report query methods that build SQL for account balances and debit/credit
 * figures, run them through a database pool and return the formatted result.
 */
/**
 * Builds account report figures. The methods here query article balances for
 * debit, credit and year-to-date amounts, filtered by center or branch codes.
 */
/**
 * The report helpers here build SQL against account balance and voucher tables. Each has a variant
 * that uses a caller-owned DbPool and a variant that opens and closes its own pool.
 */
/**
 *
 * <p>Title:各种汇总报表打印服务 </p>
 * <p>Description:各种汇总报表打印服务 </p>
 */
// Builds balance queries for accounting article codes.
/**
 * This class computes trial-balance figures by summing debit and credit amounts per account item,
 * book, direction prefix and month, filtered by groups of article codes. Every value is returned
 * as a string.
 */
/**
 * Builds one summed-amount query per call and returns a single figure. The SQL text depends on
 * strDBType and on strKindCode. Only DB2 gets DB2 syntax; every other value gets Oracle syntax
 * with (+) outer joins and decode.
 */
// Builds the premium-summary SQL for the ZJBF report, runs it against the
// database pool and returns the resulting figure as a string.
/**
 * Builds summed balance queries over article-level balance tables; every caller-supplied value is
 * embedded in SQL only after passing through sqlLiteral.
 */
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
            strCenterCode = escapeSql(strCenterCode);
            strBranchCode = escapeSql(strBranchCode);
            strAccType = escapeSql(strAccType);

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


	/**
	 * 准备报表数据 参数：发生机构，分公司级别，帐簿型态，帐簿号码，期间（年月）
	 */
	public void prepareData(String strCenterCode,
			String strBranchCode, String strAccType, String strAccCode,
			String strYearMonth) throws Exception, SQLException,
			NamingException {

		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			prepareData(dbpool, strCenterCode, strBranchCode, strAccType,
					strAccCode, strYearMonth);
			dbpool.commitTransaction();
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
	 * 准备报表数据 参数：机构代码数组，机构标志，帐簿型态，帐簿号码，期间（年月）
	 */
	public void prepareData(String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strYearMonth) throws Exception, SQLException,
			NamingException {

		String strCenter = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();

			if (strCenterFlag.equals("1")) {
				for (int i = 0; i < strCenterCode.length; i++) {
					prepareData(dbpool, strCenterCode[i], strCenterCode[i],
							strAccType, strAccCode, strYearMonth);
				}

			}
			else if (strCenterFlag.equals("2")) {
				BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
				strCenter = blPrpDcompany.getCenterCode(dbpool,
						strCenterCode[0]);
				for (int i = 0; i < strCenterCode.length; i++) {
					prepareData(dbpool, strCenter, strCenterCode[i],
							strAccType, strAccCode, strYearMonth);
				}

			}
			else {
				throw new UserException(
						-98, -1167, "", "无效的centerflag");

			}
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
	 * 取资产的期末数值
	 */
	public String getFixedDepositEndData(String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strYearMonth) throws SQLException, UserException, Exception {
		String strData = "0";

		DbPool dbpool = new DbPool();
		try {

			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			strData = getFixedDepositEndData(dbpool, strCenterFlag, strAccType,
					strAccCode, strYearMonth);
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
	 * 取资产的期末数值
	 */
	public String getFixedDepositEndData(DbPool dbpool, String strCenterFlag,
			String strAccType, String strAccCode, String strYearMonth)
			throws SQLException, UserException, Exception {
		String strCenterCodeTmp = "";
		String strData = "";
		String strWherePart = "";
		String strYearMonthTmp = "";
		String strItemCode = "1002";
		String strDirectionIdx1 = ""; // 借贷方向
		BLAccReportSummary blAccReportSummary = new BLAccReportSummary();
		BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
		BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		try {
			// 借方选择："00"
			if (strDirectionIdx1.equals("")) {
				strDirectionIdx1 = "00";
			}

			/* 取得币别相同、存款性质为定期的银行账户列表 */
			DBAccBook dbAccBook = new DBAccBook();
			dbAccBook.getInfo(dbpool, strAccType, strAccCode);

			strWherePart = "Currency='" + dbAccBook.getCurrency().trim()
					+ "' AND SaveNature='2'";

			BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
			blAccBankAccount.query(dbpool, strWherePart, 0);
			if (blAccBankAccount.getSize() == 0) {
				return "0";
			}

			strData = "0";

			for (int i = 0; i < blAccBankAccount.getSize(); i++) {

				strDirectionIdx1 = "'"
						+ blAccBankAccount.getArr(i).getItemCode().substring(5)
						+ "'";

				// 查询“balance表”
				strWherePart = "AccBookType='" + strAccType + "' AND "
						+ "AccBookCode='" + strAccCode + "' AND " + "YearMonth='"
						+ strYearMonth + "' AND " + "ItemCode='" + strItemCode
						+ "' AND " + "CenterCode='"
						+ blAccBankAccount.getArr(i).getCenterCode() + "' AND "
						+ "DirectionIdx=" + strDirectionIdx1 + " "
						+ "ORDER BY BalanceKind DESC";

				blAccSumBalance.query(dbpool, strWherePart, 0);
				if (blAccSumBalance.getSize() > 0) {
					strData = ""
							+ (Double.parseDouble(strData) + Double
									.parseDouble(blAccSumBalance.getArr(0)
											.getBalanceDest()));
				}

				// 查询“Trace表”
				blAccSumBalTrace.query(dbpool, strWherePart, 0);
				if (blAccSumBalTrace.getSize() > 0) {
					strData = ""
							+ (Double.parseDouble(strData) + Double
									.parseDouble(blAccSumBalTrace.getArr(0)
											.getBalanceDest()));
				}
			}
		} catch (SQLException se) {
			throw se;

		} catch (Exception e) {

			throw e;
		}

		return Str.chgStrZero(strData);
	}
	
	 public String getDetailData(String strCenterCode,
	            String strAccType, String strAccCode,
	            String strItemCode, String strDirectionIdx, String strYearMonth) throws Exception, SQLException, NamingException {
	        String strData = "";
	        DbPool dbpool = new DbPool();
	        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
	        try {
	            strData = getDetailData(dbpool,strCenterCode,strAccType, strAccCode, strItemCode, strDirectionIdx, strYearMonth);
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

	    public String getDetailData(DbPool dbpool,String strCenterCode,
	            String strAccType, String strAccCode,
	            String strItemCode, String strDirectionIdx, String strYearMonth)
	            throws SQLException, UserException, Exception {
	        String strData = "";
	        String strWherePart = "";
	        String strDirectionIdx1 = strDirectionIdx; // 借贷方向
	        BLAccReportDetail blAccReportDetail = new BLAccReportDetail();

	        try {
	            // 借方选择："00"
	            if (strDirectionIdx1.equals("")) {
	                strDirectionIdx1 = "00";
	            }

	            // 不考虑存期
	            strWherePart = " CenterCode='"+strCenterCode+"' AND AccBookType='" + strAccType
	                    + "' AND " + "AccBookCode='" + strAccCode + "' AND "
	                    + "YearMonth='" + strYearMonth + "' AND " + "ItemCode='"
	                    + strItemCode + "' AND " + "DirectionIdx='"
	                    + strDirectionIdx1 + "' ORDER BY BalanceKind DESC";

	            blAccReportDetail.query(dbpool, strWherePart, 0);

	            if (blAccReportDetail.getSize() > 0) {
	                strData = blAccReportDetail.getArr(0).getBalanceDest();
	            }

	        } catch (SQLException se) {
	            if (logger.isDebugEnabled()) {
	                logger.debug("getDetailData(DbPool, String, String, String, String, String, String) - " + se.getMessage());
	            }
	            throw se;

	        } catch (Exception e) {
	            if (logger.isDebugEnabled()) {
	                logger.debug("getDetailData(DbPool, String, String, String, String, String, String) - " + e.getMessage());
	            }
	            throw e;
	        }
	        return Str.chgStrZero(strData);

	    }

	

	/**
	 * 取定期存款的年初值
	 */
	public String getFixedDepositBeginData(String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strYearMonth) throws SQLException, UserException, Exception {
		String strData = "0";

		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			strData = getFixedDepositBeginData(dbpool, strCenterFlag,
					strAccType, strAccCode, strYearMonth);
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
	 * 取定期存款的年初值
	 */
	public String getFixedDepositBeginData(DbPool dbpool, String strCenterFlag,
			String strAccType, String strAccCode, String strYearMonth)
			throws SQLException, UserException, Exception {
		String strCenterCodeTmp = "";
		String strNCYearMonth = ""; // 年初年月字符串
		String strData = "";
		String strWherePart = "";
		String strItemCode = "1002";
		String strDirectionIdx1 = ""; // 借贷方向
		BLAccReportSummary blAccReportSummary = new BLAccReportSummary();
		DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();
		BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
		BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();

		try {
			// 借方选择："00"
			if (strDirectionIdx1.equals("")) {
				strDirectionIdx1 = "00";
			}
			// 取得币别相同、存款性质为定期的银行账户列表
			DBAccBook dbAccBook = new DBAccBook();
			dbAccBook.getInfo(dbpool, strAccType, strAccCode);

			strWherePart = "Currency='" + dbAccBook.getCurrency().trim()
					+ "' AND SaveNature='2'";
			BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
			blAccBankAccount.query(dbpool, strWherePart, 0);
			if (blAccBankAccount.getSize() == 0) {
				return "0";
			}
			// 截取年初年月字符串
			strNCYearMonth = strYearMonth.substring(0, 4) + "01";
			strData = "0";
			for (int i = 0; i < blAccBankAccount.getSize(); i++) {
				strDirectionIdx1 = "'"
						+ blAccBankAccount.getArr(i).getItemCode().substring(5)
						+ "'";
				// 查询trace表
				strWherePart = "AccBookType='" + strAccType + "' AND "
						+ "AccBookCode='" + strAccCode + "' AND "
						+ "YearMonth='" + strNCYearMonth + "' AND "
						+ "BalanceKind='" + "2" + "' AND " + "ItemCode='"
						+ strItemCode + "' AND " + "CenterCode='"
						+ blAccBankAccount.getArr(i).getCenterCode()
						+ "' AND " + "DirectionIdx=" + strDirectionIdx1;
				blAccSumBalTrace.query(dbpool, strWherePart, 0);
				if (blAccSumBalTrace.getSize() > 0) {
					strData = ""
							+ (Double.parseDouble(strData) + Double
									.parseDouble(blAccSumBalTrace.getArr(0)
											.getBalanceDest()));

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
	 * 取专项的本期贷方余额（贷方减借方）
	 */
	public String getDFDataArticle(String[] strCenterCode, String strCenterFlag,
			String strAccBookType, String strAccBookCode, String strItemCode,
			String strArticleCode, String strYearMonth) throws Exception {

		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		String strData = "";
		try {
			strData = getDFDataArticle(dbpool, strCenterCode, strCenterFlag,
					strAccBookType, strAccBookCode, strItemCode, strArticleCode,
					strYearMonth);
			return strData;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 取专项的本期贷方余额（贷方减借方）
	 */
	public String getDFDataArticle(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccBookType, String strAccBookCode,
			String strItemCode, String strArticleCode, String strYearMonth)
			throws Exception {

		String strData = "";
		String strSQL = "";
		double doubleCredit = 0;
		double doubleDebit = 0;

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
			String iArticleCode = transArticleCode(strArticleCode);
			if (strCenterFlag.equals("1")) { // 取汇总数
				strSQL = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance Where CenterCode In "
						+ strTemp
						+ " AND "
						+ "AccBookType='"
						+ strAccBookType
						+ "' AND "
						+ "AccBookCode='"
						+ strAccBookCode
						+ "' AND "
						+ "YearMonth='"
						+ strYearMonth
						+ "' AND "
						+ "DirectionIdx like '"
						+ strItemCode
						+ "%' AND "
						+ iArticleCode + "= '" + strArticleCode + "'";
			} else if (strCenterFlag.equals("2")) { // 取本二级机构合计数

				strSQL = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance Where BranchCode In "
						+ strTemp
						+ " AND "
						+ "AccBookType='"
						+ strAccBookType
						+ "' AND "
						+ "AccBookCode='"
						+ strAccBookCode
						+ "' AND "
						+ "YearMonth='"
						+ strYearMonth
						+ "' AND "
						+ "DirectionIdx like '"
						+ strItemCode
						+ "%' AND "
						+ iArticleCode + " = '" + strArticleCode + "'";

			} else {
				throw new UserException(
						-98, -1167, "", "无效的centerflag");

			}
			ResultSet resultSet = dbpool.query(strSQL);
			if (resultSet.next()) {
				if (resultSet.getString("CreditDest") != null) {
					doubleCredit = resultSet.getDouble("CreditDest");
				}
				if (resultSet.getString("DebitDest") != null) {
					doubleDebit = resultSet.getDouble("DebitDest");
				}
				strData = "" + (doubleCredit - doubleDebit);

			}
			resultSet.close();
			return Str.chgStrZero(strData);

		} catch (Exception e) {

			throw e;
		}
	}

	/**
	 * 取专项的本年累计贷方余额（贷方减借方）
	 */
	public String getDFBNDataArticle(String[] strCenterCode,
			String strCenterFlag, String strAccBookType, String strAccBookCode,
			String strItemCode, String strArticleCode, String strYearMonth)
			throws Exception {

		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		String strData = "";
		try {
			strData = getDFBNDataArticle(dbpool, strCenterCode, strCenterFlag,
					strAccBookType, strAccBookCode, strItemCode, strArticleCode,
					strYearMonth);
			return strData;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 取专项的本年累计贷方余额（贷方减借方）
	 */
	public String getDFBNDataArticle(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccBookType, String strAccBookCode,
			String strItemCode, String strArticleCode, String strYearMonth)
			throws Exception {

		String strData = "";
		String strSQL = "";
		String strWherePart = "";
		String strYearMonthTmp = "";
		double doubleCredit = 0;
		double doubleDebit = 0;
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		String strFirstYearMonth = strYearMonth.substring(0, 4) + "01";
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
			String iArticleCode = transArticleCode(strArticleCode);
			if (strCenterFlag.equals("1")) { // 取汇总数

				strSQL = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance Where "
						+ "AccBookType='"
						+ strAccBookType
						+ "' AND "
						+ "AccBookCode='"
						+ strAccBookCode
						+ "' AND "
						+ "CenterCode In "
						+ strTemp
						+ " AND "
						+ "YearMonth BETWEEN '" + strFirstYearMonth + "' AND '"
						+ strYearMonth + "' AND " + "DirectionIdx like '"
						+ strItemCode + "%' AND " + iArticleCode + "= '"
						+ strArticleCode + "'";

			} else if (strCenterFlag.equals("2")) { // 取本二级机构合计数

				strSQL = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance Where "
						+ "AccBookType='"
						+ strAccBookType
						+ "' AND "
						+ "AccBookCode='"
						+ strAccBookCode
						+ "' AND "
						+ "BranchCode In "
						+ strTemp
						+ " AND "
						+ "YearMonth BETWEEN '" + strFirstYearMonth + "' AND '"
						+ strYearMonth + "' AND " + "DirectionIdx like '"
						+ strItemCode + "%' AND " + iArticleCode + " = '"
						+ strArticleCode + "'";

			} else {
				throw new UserException(
						-98, -1167, "", "无效的centerflag");

			}

			ResultSet resultSet = dbpool.query(strSQL);
			if (resultSet.next()) {
				if (resultSet.getString("CreditDest") != null) {
					doubleCredit = resultSet.getDouble("CreditDest");
				}
				if (resultSet.getString("DebitDest") != null) {
					doubleDebit = resultSet.getDouble("DebitDest");
				}
				strData = "" + (doubleCredit - doubleDebit);
			}

			resultSet.close();

			return Str.chgStrZero(strData);

		} catch (Exception e) {

			throw e;
		}
	}

	/**
	 * 取专项的本期借方余额（借方减贷方）
	 */
	public String getJFDataArticle(String[] strCenterCode, String strCenterFlag,
			String strAccBookType, String strAccBookCode, String strItemCode,
			String strArticleCode, String strYearMonth) throws Exception {

		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		String strData = "";
		try {
			strData = getJFDataArticle(dbpool, strCenterCode, strCenterFlag,
					strAccBookType, strAccBookCode, strItemCode, strArticleCode,
					strYearMonth);
			return strData;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();

		}
	}

	/**
	 * 取专项的本期借方余额（借方减贷方）
	 */
	public String getJFDataArticle(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccBookType, String strAccBookCode,
			String strItemCode, String strArticleCode, String strYearMonth)
			throws Exception {
		String strData = "";
		String strSQL = "";
		double doubleCredit = 0;
		double doubleDebit = 0;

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
			String iArticleCode = transArticleCode(strArticleCode);
			if (strCenterFlag.equals("1")) { // 取汇总数

				strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccArticleBalance Where CenterCode In "
						+ strTemp
						+ " AND "
						+ "AccBookType='"
						+ strAccBookType
						+ "' AND "
						+ "AccBookCode='"
						+ strAccBookCode
						+ "' AND "
						+ "YearMonth='"
						+ strYearMonth
						+ "' AND "
						+ "DirectionIdx like '"
						+ strItemCode
						+ "%' AND "
						+ iArticleCode + " = '" + strArticleCode + "'";

			} else if (strCenterFlag.equals("2")) { // 取本二级机构合计数

				strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccArticleBalance Where BranchCode In "
						+ strTemp
						+ " AND "
						+ "AccBookType='"
						+ strAccBookType
						+ "' AND "
						+ "AccBookCode='"
						+ strAccBookCode
						+ "' AND "
						+ "YearMonth='"
						+ strYearMonth
						+ "' AND "
						+ "DirectionIdx like '"
						+ strItemCode
						+ "%' AND "
						+ iArticleCode + " = '" + strArticleCode + "'";

			} else {
				throw new UserException(
						-98, -1167, "", "无效的CenterFlag");

			}

			ResultSet resultSet = dbpool.query(strSQL);
			if (resultSet.next()) {
				if (resultSet.getString("DebitDest") != null) {
					doubleDebit = resultSet.getDouble("DebitDest");
				}
				if (resultSet.getString("CreditDest") != null) {
					doubleCredit = resultSet.getDouble("CreditDest");
				}
				strData = "" + (doubleDebit - doubleCredit);

			}
			resultSet.close();

			return Str.chgStrZero(strData);

		} catch (Exception e) {

			throw e;
		}
	}

	/**
	 * 取专项的本年累计借方余额
	 */
	public String getJFBNDataArticle(String[] strCenterCode,
			String strCenterFlag, String strAccBookType, String strAccBookCode,
			String strItemCode, String strArticleCode, String strYearMonth)
			throws Exception {

		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		String strData = "";
		try {
			strData = getJFBNDataArticle(dbpool, strCenterCode, strCenterFlag,
					strAccBookType, strAccBookCode, strItemCode, strArticleCode,
					strYearMonth);
			return strData;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();

		}
	}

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

	/**
	 * Doubles every single quote so a value stays inside its quoted SQL literal, e.g. "a'b"
	 * becomes "a''b". Null is returned as null.
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Escapes each element into a new array, so the caller's array is left unchanged. A null array
	 * gives null.
	 */
	private static String[] escapeSql(String[] values) {
		if (values == null) {
			return null;
		}
		String[] escaped = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			escaped[i] = escapeSql(values[i]);
		}
		return escaped;
	}

	/**
	 * 打开数据源后调用 getDFData(DbPool, ...)，结束时关闭连接
	 */
	public String getDFData(String[] strCenterCode, String strCenterFlag,
			String strAccType, String strAccCode, String strItemCode,
			String strDirectionIdx, String strYearMonth) throws Exception,
			SQLException, NamingException {
		String strData = "";
		DbPool dbpool = new DbPool();

		// The data source name comes from the DDCCDATASOURCE property. If open throws, the try has
		// not yet been entered, so close is not called.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strData = getDFData(dbpool, strCenterCode, strCenterFlag,
					strAccType, strAccCode, strItemCode, strDirectionIdx,
					strYearMonth);

		} // end try
		catch (SQLException se) {

			throw se;
		} catch (UserException ue) {

			throw ue;
		} catch (Exception e) {

			throw e;
		} finally {
			// Runs on success and on every rethrown exception, so the pool opened above is always
			// closed once the call has started.
			dbpool.close();
		}
		return (strData);

	}

	/**
	 * 返回本年贷方净额（贷方累计减借方累计） 合并标志： 1-AccSumBalance 加 AccSumBalTrace
	 * 2-AccReportSummary
	 */
	public String getDFBNData(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strItemCode, String strDirectionIdx, String strYearMonth)
			throws SQLException, UserException, Exception {
		// Every value is escaped before it is concatenated into the WHERE clause. Add the same
		// step for any new parameter that goes into the SQL text.
		strCenterCode = escapeSql(strCenterCode);
		strAccType = escapeSql(strAccType);
		strAccCode = escapeSql(strAccCode);
		strItemCode = escapeSql(strItemCode);
		strDirectionIdx = escapeSql(strDirectionIdx);
		strYearMonth = escapeSql(strYearMonth);
		String strCenterCodeTmp = "";
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strYearMonthTmp = "";
		String strDirectionIdx1 = strDirectionIdx;
		ResultSet rs = null;
		BLAccReportSummary m_Report = new BLAccReportSummary();
		BLAccSumBalance m_SumBala = new BLAccSumBalance();
		BLAccSumBalTrace m_SumTrace = new BLAccSumBalTrace();
		BLAccMonthTrace m_MonthTrace = new BLAccMonthTrace();
		try {
			// 方向为空时按 00 处理
			if (strDirectionIdx1.equals("")) {
				strDirectionIdx1 = "00";
			}

			String strTemp = "";
			// Builds the IN list from the escaped center codes, e.g. {"A","B"} gives "('A','B') ".
			// Callers must pass at least one code: an empty array leaves only ") " here, and a
			// null array throws NullPointerException.
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strTemp = "('" + strCenterCode[i] + "'";
				} else {
					strTemp = strTemp + ",'" + strCenterCode[i] + "'";
				}
			}
			strTemp = strTemp + ") ";
			/*
			 * If the YearMonth is a closing period (JS), the Balance Kind is
			 * 6 instead of 3.
			 */
			if (strYearMonth.trim().substring(4, 6).equals("JS")) {
				strWherePart = " Where AccBookType='" + strAccType
						+ "' AND AccBookCode='" + strAccCode
						+ "' AND YearMonth='" + strYearMonth
						+ "' AND ItemCode='" + strItemCode + "' AND CenterCode"
						+ " In " + strTemp
						+ " AND BalanceKind='6' And DirectionIdx='"
						+ strDirectionIdx1 + "' ORDER BY BalanceKind DESC";

			} else {
				strWherePart = " Where AccBookType='" + strAccType
						+ "' AND AccBookCode='" + strAccCode
						+ "' AND YearMonth='" + strYearMonth
						+ "' AND ItemCode='" + strItemCode + "' AND CenterCode"
						+ " In " + strTemp
						+ " AND BalanceKind='3' And DirectionIdx='"
						+ strDirectionIdx1 + "' ORDER BY BalanceKind DESC";

			}
			// 处理SumBala/Report,应找出其Trace的对应数据.
			if (strCenterFlag.equals("1")) {
				strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,"
						+ "Sum(CreditDestYear) As CreditDestYear From AccSumBalance ";
				rs = dbpool.query(strWherePartTmp + strWherePart);

				// SUM with no matching rows still returns one row holding NULLs, and getDouble
				// reads SQL NULL as 0. So this branch normally runs and produces "0.0".
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDestYear");
					double dbCredit = rs.getDouble("CreditDestYear");
					// Double-to-string concatenation uses Double.toString, so large totals come
					// out in exponent form, e.g. 1.0E7 rather than 10000000.0. Callers that parse
					// the result must accept that format.
					strData = (dbCredit - dbDebit) + "";
				}
				// Guarantees strData holds a number before Double.parseDouble below. If it were
				// still "", parseDouble would throw NumberFormatException.
				if (strData == null || strData.trim().equals("")) {
					strData = "0.0";
				}
				strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,"
						+ "Sum(CreditDestYear) As CreditDestYear From AccSumBalTrace ";
				rs = dbpool.query(strWherePartTmp + strWherePart);

				// With flag 1 the Trace total is added to the Balance total. Example: Balance
				// credit 500, debit 200 gives 300.0; Trace credit 50, debit 80 gives -30; the
				// result is 270.0.
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDestYear");
					double dbCredit = rs.getDouble("CreditDestYear");
					strData = Double.parseDouble(strData)
							+ (dbCredit - dbDebit) + "";
				}
			} else if (strCenterFlag.equals("2")) {

				strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,"
						+ "Sum(CreditDestYear) As CreditDestYear "
						+ "From AccReportSummary ";
				rs = dbpool.query(strWherePartTmp + strWherePart);

				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDestYear");
					double dbCredit = rs.getDouble("CreditDestYear");
					strData = (dbCredit - dbDebit) + "";
				}
			}

			else {
				// center flag 有误
				throw new UserException(-98, -1167, "", "无效的centerflag");
			}

		} // end try
		catch (SQLException se) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						"getDFBNData(DbPool, String[], String, String, String, String, String, String) - "
								+ se.getMessage());
			}

			throw se;
		} catch (UserException ue) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						"getDFBNData(DbPool, String[], String, String, String, String, String, String) - "
								+ ue.getErrorMessage());
			}

			throw ue;
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						"getDFBNData(DbPool, String[], String, String, String, String, String, String) - "
								+ e.getMessage());
			}

			throw e;
		} finally {
			// Closes only the last ResultSet assigned to rs.
			if (rs != null) {
				rs.close();
			}
		}
		// Every return path passes the result through Str.chgStrZero.
		return (Str.chgStrZero(strData));

	}

	/**
	 * 打开数据源后调用 getDFBNData(DbPool, ...)，结束时关闭连接
	 */
	public String getDFBNData(String[] strCenterCode, String strCenterFlag,
			String strAccType, String strAccCode, String strItemCode,
			String strDirectionIdx, String strYearMonth) throws Exception,
			SQLException, NamingException {
		String strData = "";
		DbPool dbpool = new DbPool();

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strData = getDFBNData(dbpool, strCenterCode, strCenterFlag,
					strAccType, strAccCode, strItemCode, strDirectionIdx,
					strYearMonth);

		} // end try
		catch (SQLException se) {

			throw se;
		} catch (UserException ue) {

			throw ue;
		} catch (Exception e) {

			throw e;
		} finally {
			dbpool.close();
		}
		return (strData);

	}

	/**
	 * 返回本年借方净额（借方累计减贷方累计） 合并标志： 1-AccSumBalance 加 AccSumBalTrace
	 * 2-AccReportSummary
	 */
	public String getJFBNData(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strItemCode, String strDirectionIdx, String strYearMonth)
			throws SQLException, UserException, Exception {
		// Same escaping as getDFBNData. This method subtracts credit from debit, so for the same
		// rows its result is the negative of getDFBNData.
		strCenterCode = escapeSql(strCenterCode);
		strAccType = escapeSql(strAccType);
		strAccCode = escapeSql(strAccCode);
		strItemCode = escapeSql(strItemCode);
		strDirectionIdx = escapeSql(strDirectionIdx);
		strYearMonth = escapeSql(strYearMonth);
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strDirectionIdx1 = strDirectionIdx;

		ResultSet rs = null;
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
			// 方向为空时按 00 处理
			if (strDirectionIdx1.equals("")) {
				strDirectionIdx1 = "00";
			}

			/*
			 * If the YearMonth is a closing period (JS), the Balance Kind is
			 * 6 instead of 3.
			 */
			if (strYearMonth.trim().substring(4, 6).equals("JS")) {
				strWherePart = " Where AccBookType='" + strAccType
						+ "' AND AccBookCode='" + strAccCode
						+ "' AND YearMonth='" + strYearMonth
						+ "' AND ItemCode='" + strItemCode + "' AND CenterCode"
						+ " In " + strTemp
						+ " AND BalanceKind='6' And DirectionIdx='"
						+ strDirectionIdx1 + "' ORDER BY BalanceKind DESC";

			} else {
				strWherePart = " Where AccBookType='" + strAccType
						+ "' AND AccBookCode='" + strAccCode
						+ "' AND YearMonth='" + strYearMonth
						+ "' AND ItemCode='" + strItemCode + "' AND CenterCode"
						+ " In " + strTemp
						+ " AND BalanceKind='3' And DirectionIdx='"
						+ strDirectionIdx1 + "' ORDER BY BalanceKind DESC";
			}
			// 处理SumBala/Report,应找出其Trace的对应数据.
			if (strCenterFlag.equals("1")) {
				strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,"
						+ "Sum(CreditDestYear) As CreditDestYear From AccSumBalance ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDestYear");
					double dbCredit = rs.getDouble("CreditDestYear");
					strData = (dbDebit - dbCredit) + "";
				}

				if (strData == null || strData.trim().equals("")) {
					strData = "0.0";

				}
				strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,"
						+ "Sum(CreditDestYear) As CreditDestYear From AccSumBalTrace ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				// Example: Balance debit 500, credit 200 gives 300.0; Trace debit 80, credit 50
				// adds 30; the result is 330.0.
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDestYear");
					double dbCredit = rs.getDouble("CreditDestYear");
					strData = Double.parseDouble(strData)
							+ (dbDebit - dbCredit) + "";
				}
			} else if (strCenterFlag.equals("2")) {

				strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,"
						+ "Sum(CreditDestYear) As CreditDestYear "
						+ "From AccReportSummary ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDestYear");
					double dbCredit = rs.getDouble("CreditDestYear");
					strData = (dbDebit - dbCredit) + "";
				}
			}

			else {
				// center flag 有误
				throw new UserException(-98, -1167, "", "无效的centerflag");
			}

		} // end try
		catch (SQLException se) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						"getJFBNData(DbPool, String[], String, String, String, String, String, String) - "
								+ se.getMessage());
			}

			throw se;
		} catch (UserException ue) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						"getJFBNData(DbPool, String[], String, String, String, String, String, String) - "
								+ ue.getErrorMessage());
			}

			throw ue;
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						"getJFBNData(DbPool, String[], String, String, String, String, String, String) - "
								+ e.getMessage());
			}

			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}
		return (Str.chgStrZero(strData));

	}

	/**
	 * 打开数据源后调用 getJFBNData(DbPool, ...)，结束时关闭连接
	 */
	public String getJFBNData(String[] strCenterCode, String strCenterFlag,
			String strAccType, String strAccCode, String strItemCode,
			String strDirectionIdx, String strYearMonth) throws Exception,
			SQLException, NamingException {
		String strData = "";
		DbPool dbpool = new DbPool();

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strData = getJFBNData(dbpool, strCenterCode, strCenterFlag,
					strAccType, strAccCode, strItemCode, strDirectionIdx,
					strYearMonth);

		} // end try
		catch (SQLException se) {

			throw se;
		} catch (UserException ue) {

			throw ue;
		} catch (Exception e) {

			throw e;
		} finally {
			dbpool.close();
		}
		return (strData);

	}

	/**
	 * 返回本季度贷方净额（贷方累计减借方累计） 合并标志： 1-AccSumBalance 加 AccSumBalTrace
	 * 2-AccReportSummary
	 */
	public String getDFBJData(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strItemCode, String strDirectionIdx, String strYearMonth)
			throws SQLException, UserException, Exception {
		strCenterCode = escapeSql(strCenterCode);
		strAccType = escapeSql(strAccType);
		strAccCode = escapeSql(strAccCode);
		strItemCode = escapeSql(strItemCode);
		strDirectionIdx = escapeSql(strDirectionIdx);
		strYearMonth = escapeSql(strYearMonth);
		String strCenterCodeTmp = "";
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strYearMonthTmp = "";
		String strDirectionIdx1 = strDirectionIdx;
		ResultSet rs = null;
		BLAccReportSummary m_Report = new BLAccReportSummary();
		BLAccSumBalance m_SumBala = new BLAccSumBalance();
		BLAccSumBalTrace m_SumTrace = new BLAccSumBalTrace();
		BLAccMonthTrace m_MonthTrace = new BLAccMonthTrace();
		try {
			// 方向为空时按 00 处理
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
			/*
			 * If the YearMonth is a closing period (JS), the Balance Kind is
			 * 6 instead of 3.
			 */
			if (strYearMonth.trim().substring(4, 6).equals("JS")) {
				strWherePart = " Where AccBookType='" + strAccType
						+ "' AND AccBookCode='" + strAccCode
						+ "' AND YearMonth='" + strYearMonth
						+ "' AND ItemCode='" + strItemCode + "' AND CenterCode"
						+ " In " + strTemp
						+ " AND BalanceKind='6' And DirectionIdx='"
						+ strDirectionIdx1 + "' ORDER BY BalanceKind DESC";

			} else {
				strWherePart = " Where AccBookType='" + strAccType
						+ "' AND AccBookCode='" + strAccCode
						+ "' AND YearMonth='" + strYearMonth
						+ "' AND ItemCode='" + strItemCode + "' AND CenterCode"
						+ " In " + strTemp
						+ " AND BalanceKind='3' And DirectionIdx='"
						+ strDirectionIdx1 + "' ORDER BY BalanceKind DESC";

			}
			// 处理SumBala/Report,应找出其Trace的对应数据.
			if (strCenterFlag.equals("1")) {
				// The quarter methods use DebitDestQuarter and CreditDestQuarter with the same
				// filters, flags and fallbacks as the year methods.
				strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,"
						+ "Sum(CreditDestQuarter) As CreditDestQuarter From AccSumBalance ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {

					double dbDebit = rs.getDouble("DebitDestQuarter");
					double dbCredit = rs.getDouble("CreditDestQuarter");
					strData = (dbCredit - dbDebit) + "";
				}
				if (strData == null || strData.trim().equals("")) {
					strData = "0.0";
				}
				strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,"
						+ "Sum(CreditDestQuarter) As CreditDestQuarter From AccSumBalTrace ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDestQuarter");
					double dbCredit = rs.getDouble("CreditDestQuarter");
					// Example: Balance quarter credit 120, debit 20 gives 100.0; Trace credit 0,
					// debit 40 adds -40; the result is 60.0.
					strData = Double.parseDouble(strData)
							+ (dbCredit - dbDebit) + "";
				}
			} else if (strCenterFlag.equals("2")) {
				strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,"
						+ "Sum(CreditDestQuarter) As CreditDestQuarter "
						+ "From AccReportSummary ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDestQuarter");
					double dbCredit = rs.getDouble("CreditDestQuarter");
					strData = (dbCredit - dbDebit) + "";
				}
			} else {
				// center flag 有误
				throw new UserException(-98, -1167, "", "无效的centerflag");

			}
		} // end try
		catch (SQLException se) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						"getDFBJData(DbPool, String[], String, String, String, String, String, String) - "
								+ se.getMessage());
			}

			throw se;
		} catch (UserException ue) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						"getDFBJData(DbPool, String[], String, String, String, String, String, String) - "
								+ ue.getErrorMessage());
			}

			throw ue;
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						"getDFBJData(DbPool, String[], String, String, String, String, String, String) - "
								+ e.getMessage());
			}

			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}
		return (Str.chgStrZero(strData));

	}

	/**
	 * 打开数据源后调用 getDFBJData(DbPool, ...)，结束时关闭连接
	 */
	public String getDFBJData(String[] strCenterCode, String strCenterFlag,
			String strAccType, String strAccCode, String strItemCode,
			String strDirectionIdx, String strYearMonth) throws Exception,
			SQLException, NamingException {
		String strData = "";
		DbPool dbpool = new DbPool();

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// The pool is closed here after a successful call and again in finally, so on success
			// close runs twice.
			strData = getDFBJData(dbpool, strCenterCode, strCenterFlag,
					strAccType, strAccCode, strItemCode, strDirectionIdx,
					strYearMonth);
			dbpool.close();
		} // end try
		catch (SQLException se) {

			throw se;
		} catch (UserException ue) {

			throw ue;
		} catch (Exception e) {

			throw e;
		} finally {
			dbpool.close();
		}
		return (strData);

	}

	/**
	 * 返回本季度借方净额（借方累计减贷方累计） 合并标志： 1-AccSumBalance 加 AccSumBalTrace
	 * 2-AccReportSummary
	 */
	public String getJFBJData(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strItemCode, String strDirectionIdx, String strYearMonth)
			throws SQLException, UserException, Exception {
		strCenterCode = escapeSql(strCenterCode);
		strAccType = escapeSql(strAccType);
		strAccCode = escapeSql(strAccCode);
		strItemCode = escapeSql(strItemCode);
		strDirectionIdx = escapeSql(strDirectionIdx);
		strYearMonth = escapeSql(strYearMonth);
		String strCenterCodeTmp = "";
		String strData = "";

		String strWherePart = "";
		String strWherePartTmp = "";
		String strYearMonthTmp = "";
		String strDirectionIdx1 = strDirectionIdx;

		ResultSet rs = null;
		BLAccReportSummary m_Report = new BLAccReportSummary();
		BLAccSumBalance m_SumBala = new BLAccSumBalance();
		BLAccSumBalTrace m_SumTrace = new BLAccSumBalTrace();
		BLAccMonthTrace m_MonthTrace = new BLAccMonthTrace();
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

			// 方向为空时按 00 处理
			if (strDirectionIdx1.equals("")) {
				strDirectionIdx1 = "00";
			}

			/*
			 * If the YearMonth is a closing period (JS), the Balance Kind is
			 * 6 instead of 3.
			 */
			if (strYearMonth.trim().substring(4, 6).equals("JS")) {
				strWherePart = " Where AccBookType='" + strAccType
						+ "' AND AccBookCode='" + strAccCode
						+ "' AND YearMonth='" + strYearMonth
						+ "' AND ItemCode='" + strItemCode + "' AND CenterCode"
						+ " In " + strTemp
						+ " AND BalanceKind='6' And DirectionIdx='"
						+ strDirectionIdx1 + "' ORDER BY BalanceKind DESC";

			} else {
				strWherePart = " Where AccBookType='" + strAccType
						+ "' AND AccBookCode='" + strAccCode
						+ "' AND YearMonth='" + strYearMonth
						+ "' AND ItemCode='" + strItemCode + "' AND CenterCode"
						+ " In " + strTemp
						+ " AND BalanceKind='3' And DirectionIdx='"
						+ strDirectionIdx1 + "' ORDER BY BalanceKind DESC";

			}
			// 处理SumBala/Report,应找出其Trace的对应数据.
			if (strCenterFlag.equals("1")) {
				// Debit minus credit over the quarter columns, mirroring getDFBJData with the sign
				// reversed.
				strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,"
						+ "Sum(CreditDestQuarter) As CreditDestQuarter From AccSumBalance ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {

					double dbDebit = rs.getDouble("DebitDestQuarter");
					double dbCredit = rs.getDouble("CreditDestQuarter");
					strData = (dbDebit - dbCredit) + "";
				}
				if (strData == null || strData.trim().equals("")) {
					strData = "0.0";
				}
				strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,"
						+ "Sum(CreditDestQuarter) As CreditDestQuarter From AccSumBalTrace ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDestQuarter");
					double dbCredit = rs.getDouble("CreditDestQuarter");
					// Example: Balance quarter debit 90, credit 30 gives 60.0; Trace debit 10,
					// credit 25 adds -15; the result is 45.0.
					strData = Double.parseDouble(strData)
							+ (dbDebit - dbCredit) + "";
				}
			} else if (strCenterFlag.equals("2")) {
				strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,"
						+ "Sum(CreditDestQuarter) As CreditDestQuarter "
						+ "From AccReportSummary ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDestQuarter");

					double dbCredit = rs.getDouble("CreditDestQuarter");

					strData = (dbDebit - dbCredit) + "";
				}
			} else {
				// center flag 有误
				throw new UserException(-98, -1167, "", "无效的centerflag");

			}
		} // end try
		catch (SQLException se) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						"getJFBJData(DbPool, String[], String, String, String, String, String, String) - "
								+ se.getMessage());
			}

			throw se;
		} catch (UserException ue) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						"getJFBJData(DbPool, String[], String, String, String, String, String, String) - "
								+ ue.getErrorMessage());
			}

			throw ue;
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						"getJFBJData(DbPool, String[], String, String, String, String, String, String) - "
								+ e.getMessage());
			}

			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}
		return (Str.chgStrZero(strData));

	}

	/**
	 * 打开数据源后调用 getJFBJData(DbPool, ...)，结束时关闭连接
	 */
	public String getJFBJData(String[] strCenterCode, String strCenterFlag,
			String strAccType, String strAccCode, String strItemCode,
			String strDirectionIdx, String strYearMonth) throws Exception,
			SQLException, NamingException {
		String strData = "";
		DbPool dbpool = new DbPool();

		// Opens its own pool for one call. Use the DbPool overload to run several queries on one
		// connection.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strData = getJFBJData(dbpool, strCenterCode, strCenterFlag,
					strAccType, strAccCode, strItemCode, strDirectionIdx,
					strYearMonth);

		} // end try
		catch (SQLException se) {

			throw se;
		} catch (UserException ue) {

			throw ue;
		} catch (Exception e) {

			throw e;
		} finally {
			dbpool.close();
		}
		return (strData);

	}

    /**
     * 根据科目+辅助条件的方式获取收入、支出发生额
     * @param dbpool
     * @param strCenterCode
     * @param strCenterFlag
     * @param strAccType
     * @param strAccCode
     * @param strItemCode
     * @param strDirectionIdx
     * @param strArticleCode
     * @param strYearMonth
     * @return
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getItemArticleJFData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strItemCode, String strDirectionIdx, String strArticleCode, String strYearMonth) throws SQLException, UserException, Exception {
        String strCenterCodeTmp = "";
        String strData = "";
        double dbData = 0.0;
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";
        ResultSet rs = null;
        BLAccArticleBalance accArticleBalance = new BLAccArticleBalance();
        BLAccMonthTrace accMonthTrace = new BLAccMonthTrace();

        try {
            String strTemp = "";

            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + escapeSql(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + escapeSql(strCenterCode[i]) + "'";
                }
            }

            strTemp = strTemp + ") ";

            //准备where条件
            String iArticleCode = this.transArticleCode(strArticleCode);

            if (strArticleCode.equals("XZ0507")) {
                strWherePart = " Where AccBookType='" + escapeSql(strAccType) + "' AND AccBookCode='" + escapeSql(strAccCode) + "' AND " + "ItemCode='" + escapeSql(strItemCode) + "' AND DirectionIdx like'" + escapeSql(strDirectionIdx) + "%' AND YearMonth='" + escapeSql(strYearMonth) + "' AND " + iArticleCode +
                               "like '" + escapeSql(strArticleCode) + "%'";
            } else {
                strWherePart = " Where AccBookType='" + escapeSql(strAccType) + "' AND AccBookCode='" + escapeSql(strAccCode) + "' AND " + "ItemCode='" + escapeSql(strItemCode) + "' AND DirectionIdx like '" + escapeSql(strDirectionIdx) + "%' AND YearMonth='" + escapeSql(strYearMonth) + "' AND " + iArticleCode +
                               "= '" + escapeSql(strArticleCode) + "'";
            }

            if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND BranchCode In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "未知的centerflag");
            }

            strWherePartTmp = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);

            if (rs.next()) {
                strData = "" + (rs.getDouble("DebitDest") - rs.getDouble("CreditDest"));
            }

        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getItemArticleJFData(DbPool, String[], String, String, String, String, String, String, String) - " + se.getMessage());
            }

            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getItemArticleJFData(DbPool, String[], String, String, String, String, String, String, String) - " + e.getMessage());
            }

            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    public String getItemArticleJFData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strItemCode, String strDirectionIdx, String strArticleCode, String strYearMonth) throws Exception, SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            strData = this.getItemArticleJFData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strItemCode, strDirectionIdx, strArticleCode, strYearMonth);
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
     * 加载余额
     * @param strCenterCode
     * @param strCenterFlag
     * @param strAccType
     * @param strAccCode
     * @param strItemCode
     * @param strArticleCode
     * @param strYearMonth
     * @return
     * @throws Exception
     * @throws SQLException
     * @throws NamingException
     */
    public String getItemArticleBNData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strItemCode, String strArticleCode, String strYearMonth) throws Exception, SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            strData = this.getItemArticleBNData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strItemCode, strArticleCode, strYearMonth);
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

    public String getItemArticleBNData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strItemCode, String strArticleCode, String strYearMonth) throws SQLException, UserException, Exception {
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;

        try {
            String strTemp = "";

            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = " ('" + escapeSql(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + escapeSql(strCenterCode[i]) + "'";
                }
            }

            strTemp = strTemp + ") ";

            //准备where条件
            String iArticleCode = this.transArticleCode(strArticleCode);

            if (strArticleCode.equals("XZ0507")) {
                strWherePart = " Where AccBookType='" + escapeSql(strAccType) + "' AND AccBookCode='" + escapeSql(strAccCode) + "' AND DirectionIdx like '" + escapeSql(strItemCode) + "%' AND YearMonth='" + escapeSql(strYearMonth) + "' AND " + iArticleCode + " like '" + escapeSql(strArticleCode) +
                               "%'";
            } else {
                strWherePart = " Where AccBookType='" + escapeSql(strAccType) + "' AND AccBookCode='" + escapeSql(strAccCode) + "' AND YearMonth='" + escapeSql(strYearMonth) + "' AND " + iArticleCode + " LIKE '" + escapeSql(strArticleCode) + "%'" + "  AND DirectionIdx LIKE '" +
                               escapeSql(strItemCode) + "%'";
            }

            if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND BranchCode In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "未知的centerflag");
            }

            strWherePartTmp = "Select Sum(DebitDestYear)-SUM(CreditDestYear) As BalanceDest From AccArticleBalance ";

            rs = dbpool.query(strWherePartTmp + strWherePart);

            if (rs.next()) {
                strData = rs.getDouble("BalanceDest") + "";
            }
        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getItemArticleBNData(DbPool, String[], String, String, String, String, String, String) - " + se.getMessage());
            }

            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getItemArticleBNData(DbPool, String[], String, String, String, String, String, String) - " + e.getMessage());
            }

            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    public String getArticleData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strArticleCode, String strYearMonth) throws SQLException, UserException, Exception {
        String strCenterCodeTmp = "";
        String strData = "";
        double dbData = 0.0;
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";
        ResultSet rs = null;
        BLAccArticleBalance accArticleBalance = new BLAccArticleBalance();
        BLAccMonthTrace accMonthTrace = new BLAccMonthTrace();

        try {
            String strTemp = "";

            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + escapeSql(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + escapeSql(strCenterCode[i]) + "'";
                }
            }

            strTemp = strTemp + ") ";

            //准备where条件
            String iArticleCode = this.transArticleCode(strArticleCode);
            strWherePart = " Where AccBookType='" + escapeSql(strAccType) + "' AND AccBookCode='" + escapeSql(strAccCode) + "' AND YearMonth='" + escapeSql(strYearMonth) + "' AND " + iArticleCode + " ='" + escapeSql(strArticleCode) + "'";

            if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND BranchCode In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "未知的centerflag");
            }

            strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);

            if (rs.next()) {
                strData = rs.getString("BalanceDest");
            }

        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleData(DbPool, String[], String, String, String, String, String) - " + se.getMessage());
            }

            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleData(DbPool, String[], String, String, String, String, String) - " + e.getMessage());
            }

            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    public String getArticleData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strArticleCode, String strYearMonth) throws Exception, SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            strData = this.getArticleData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strArticleCode, strYearMonth);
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

    public String getArticleJFData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strArticleCode, String strYearMonth) throws SQLException, UserException, Exception {
        String strCenterCodeTmp = "";
        String strData = "";
        double dbData = 0.0;
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";
        ResultSet rs = null;
        BLAccArticleBalance accArticleBalance = new BLAccArticleBalance();
        BLAccMonthTrace accMonthTrace = new BLAccMonthTrace();

        try {
            String strTemp = "";

            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + escapeSql(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + escapeSql(strCenterCode[i]) + "'";
                }
            }

            strTemp = strTemp + ") ";

            //准备where条件
            String iArticleCode = this.transArticleCode(strArticleCode);
            strWherePart = " Where AccBookType='" + escapeSql(strAccType) + "' AND AccBookCode='" + escapeSql(strAccCode) + "' AND YearMonth='" + escapeSql(strYearMonth) + "' AND " + iArticleCode + "='" + escapeSql(strArticleCode) + "'";

            if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND BranchCode In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "未知的centerflag");
            }

            strWherePartTmp = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);

            if (rs.next()) {
                strData = "" + (rs.getDouble("DebitDest") - rs.getDouble("CreditDest"));
            }
        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleJFData(DbPool, String[], String, String, String, String, String) - " + se.getMessage());
            }

            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleJFData(DbPool, String[], String, String, String, String, String) - " + e.getMessage());
            }

            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    public String getArticleJFData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strArticleCode, String strYearMonth) throws Exception, SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            strData = this.getArticleJFData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strArticleCode, strYearMonth);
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

    public String getArticleDFData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strArticleCode, String strYearMonth) throws SQLException, UserException, Exception {
        String strCenterCodeTmp = "";
        String strData = "";
        double dbData = 0.0;
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";
        ResultSet rs = null;
        BLAccArticleBalance accArticleBalance = new BLAccArticleBalance();
        BLAccMonthTrace accMonthTrace = new BLAccMonthTrace();

        try {
            String strTemp = "";

            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + escapeSql(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + escapeSql(strCenterCode[i]) + "'";
                }
            }

            strTemp = strTemp + ") ";

            //准备where条件
            String iArticleCode = this.transArticleCode(strArticleCode);
            strWherePart = " Where AccBookType='" + escapeSql(strAccType) + "' AND AccBookCode='" + escapeSql(strAccCode) + "' AND YearMonth='" + escapeSql(strYearMonth) + "' AND " + iArticleCode + "='" + escapeSql(strArticleCode) + "'";

            if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND BranchCode In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "未知的centerflag");
            }

            strWherePartTmp = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);

            if (rs.next()) {
                strData = "" + (rs.getDouble("CreditDest") - rs.getDouble("DebitDest"));
            }
        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleDFData(DbPool, String[], String, String, String, String, String) - " + se.getMessage());
            }

            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleDFData(DbPool, String[], String, String, String, String, String) - " + e.getMessage());
            }

            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    public String getArticleDFData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strArticleCode, String strYearMonth) throws Exception, SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            strData = this.getArticleDFData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strArticleCode, strYearMonth);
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

    public String getArticleDFBNData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strArticleCode, String strYearMonth) throws SQLException, UserException, Exception {
        String strCenterCodeTmp = "";
        String strData = "";
        double dbData = 0.0;
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";
        ResultSet rs = null;
        BLAccArticleBalance accArticleBalance = new BLAccArticleBalance();
        BLAccMonthTrace accMonthTrace = new BLAccMonthTrace();

        try {
            String strTemp = "";

            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + escapeSql(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + escapeSql(strCenterCode[i]) + "'";
                }
            }

            strTemp = strTemp + ") ";

            //准备where条件
            String iArticleCode = this.transArticleCode(strArticleCode);

            strWherePart = " Where AccBookType='" + escapeSql(strAccType) + "' AND AccBookCode='" + escapeSql(strAccCode) + "' AND YearMonth='" + escapeSql(strYearMonth) + "' AND" + iArticleCode + "='" + escapeSql(strArticleCode) + "'";

            if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND BranchCode In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "未知的centerflag");
            }
            strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);

            if (rs.next()) {
                strData = "" + (rs.getDouble("CreditDestYear") - rs.getDouble("DebitDestYear"));
            }
        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleDFBNData(DbPool, String[], String, String, String, String, String) - " + se.getMessage());
            }

            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleDFBNData(DbPool, String[], String, String, String, String, String) - " + e.getMessage());
            }

            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    public String getArticleDFBNData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strArticleCode, String strYearMonth) throws Exception, SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            strData = this.getArticleDFBNData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strArticleCode, strYearMonth);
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
     * 加载本年借方发生额
     * @param dbpool
     * @param strCenterCode
     * @param strCenterFlag
     * @param strAccType
     * @param strAccCode
     * @param strArticleCode
     * @param strYearMonth
     * @return
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getArticleJFBNData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strArticleCode, String strYearMonth) throws SQLException, UserException, Exception {
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;

        try {
            String strTemp = "";

            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = " ('" + escapeSql(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + escapeSql(strCenterCode[i]) + "'";
                }
            }

            strTemp = strTemp + ") ";

            //准备where条件
            String iArticleCode = this.transArticleCode(strArticleCode);

            strWherePart = " Where AccBookType='" + escapeSql(strAccType) + "' AND AccBookCode='" + escapeSql(strAccCode) + "' AND YearMonth='" + escapeSql(strYearMonth) + "' AND " + iArticleCode + "='" + escapeSql(strArticleCode) + "'";

            if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND BranchCode In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "未知的centerflag");
            }
            strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";

            rs = dbpool.query(strWherePartTmp + strWherePart);

            if (rs.next()) {
                strData = "" + (rs.getDouble("DebitDestYear") - rs.getDouble("CreditDestYear"));
            }
        } catch (SQLException se) {
            logger.error("getArticleJFBNData(DbPool, String[], String, String, String, String, String)", se);

            throw se;
        } catch (Exception e) {
            logger.error("getArticleJFBNData(DbPool, String[], String, String, String, String, String)", e);

            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }

        return Str.chgStrZero(strData);
    }

    public String getArticleJFBNData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strArticleCode, String strYearMonth) throws Exception, SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            strData = this.getArticleJFBNData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strArticleCode, strYearMonth);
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
     * Single quotes are doubled so the value stays inside its SQL string literal. For example, O'K
     * becomes O''K.
     */
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 科目贷方本季期末余额
     */
    public String getArticleDFBJData(DbPool dbpool,
                                     String[] strCenterCode,
                                     String strCenterFlag,
                                     String strAccType,
                                     String strAccCode,
                                     String strArticleCode,
                                     String strYearMonth) throws
            SQLException, UserException, Exception {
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
            String strTemp = "";
            // This builds a parenthesised, quoted IN list from every code, in the order given. For
            // example, {"A","B"} gives ('A','B').
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0)
                    strTemp = "('" + quoteLiteral(strCenterCode[i]) + "'";
                else
                    strTemp = strTemp + ",'" + quoteLiteral(strCenterCode[i]) + "'";
            }
            strTemp = strTemp + ") ";
            // The result of transArticleCode is placed unquoted into the SQL as the column name
            // compared with strArticleCode.
            String iArticleCode = this.transArticleCode(strArticleCode);
            strWherePart = " Where AccBookType='" + quoteLiteral(strAccType) +
                    "' AND AccBookCode='" + quoteLiteral(strAccCode) + "' AND YearMonth='" + quoteLiteral(strYearMonth) + "'" +
                    " AND " + iArticleCode + "='" + quoteLiteral(strArticleCode) + "'";
            // Flag "1" filters on CenterCode and flag "2" filters on BranchCode. Any other value
            // throws UserException before a query runs.
            if (strCenterFlag.equals("1"))
                strWherePart += " AND CenterCode In " + strTemp;
            else if (strCenterFlag.equals("2"))
                strWherePart += " AND BranchCode In " + strTemp;
            else
                throw new UserException(-98, -1167, "", "未知的centerflag");
            // Both quarter sums are read from AccArticleBalance for the matching book, month and
            // article.
            strWherePartTmp = "Select Sum(CreditDestQuarter) As CreditDestQuarter,Sum(DebitDestQuarter) As DebitDestQuarter " +
                    "From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                // The credit balance is credit minus debit, so a debit-heavy result is negative.
                // For example, 500 credit and 800 debit give -300.0.
                strData = rs.getDouble("CreditDestQuarter")
                        - rs.getDouble("DebitDestQuarter") + "";

            }
        }
        catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleDFBJData(DbPool, String[], String, String, String, String, String) - "
                        + se.getMessage());
            }
            // The exception is only logged at debug level, then rethrown unchanged.
            throw se;
        }
        catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleDFBJData(DbPool, String[], String, String, String, String, String) - "
                        + e.getMessage());
            }
            throw e;
        }
        finally {
            // The result set is closed on every path. The caller's DbPool is left open for the
            // caller to close.
            if (rs != null)
                rs.close();
        }
        // An empty result, when no row was read, is passed to Str.chgStrZero.
        return Str.chgStrZero(strData);
    }

    public String getArticleDFBJData(String[] strCenterCode,
                                     String strCenterFlag,
                                     String strAccType,
                                     String strAccCode,
                                     String strArticleCode,
                                     String strYearMonth)
            throws Exception, SQLException, NamingException {
        String strData = "";
        // The pool is opened on the DDCCDATASOURCE data source and closed in finally once the
        // query has run. If open itself throws, close is not reached.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getArticleDFBJData(dbpool, strCenterCode, strCenterFlag,
                                         strAccType, strAccCode, strArticleCode,
                                         strYearMonth);

        }
        catch (SQLException se) {
            // Exceptions pass to the caller unchanged. The catch blocks only exist so that finally
            // closes the pool.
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
     * 科目借方本季期末余额
     */
    public String getArticleJFBJData(DbPool dbpool,
                                     String[] strCenterCode,
                                     String strCenterFlag,
                                     String strAccType,
                                     String strAccCode,
                                     String strArticleCode,
                                     String strYearMonth) throws
            SQLException, UserException, Exception {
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
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0)
                    strTemp = "('" + quoteLiteral(strCenterCode[i]) + "'";
                else
                    strTemp = strTemp + ",'" + quoteLiteral(strCenterCode[i]) + "'";
            }
            strTemp = strTemp + ") ";
            String iArticleCode = this.transArticleCode(strArticleCode);

            strWherePart = " Where AccBookType='" + quoteLiteral(strAccType) +
                    "' AND AccBookCode='" + quoteLiteral(strAccCode) + "' AND YearMonth='" + quoteLiteral(strYearMonth) + "'" +
                    " AND " + iArticleCode + "='" + quoteLiteral(strArticleCode) + "'";
            if (strCenterFlag.equals("1"))
                strWherePart += " AND CenterCode In " + strTemp;
            else if (strCenterFlag.equals("2"))
                strWherePart += " AND BranchCode In " + strTemp;
            else
                throw new UserException(-98, -1167, "", "未知的centerflag");
            strWherePartTmp = "Select Sum(CreditDestQuarter) As CreditDestQuarter,Sum(DebitDestQuarter) As DebitDestQuarter " +
                    "From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                // The debit balance is debit minus credit, the mirror of getArticleDFBJData.
                strData = rs.getDouble("DebitDestQuarter")
                        - rs.getDouble("CreditDestQuarter") + "";

            }

        }
        catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleJFBJData(DbPool, String[], String, String, String, String, String) - "
                        + se.getMessage());

            }
            throw se;
        }
        catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleJFBJData(DbPool, String[], String, String, String, String, String) - "
                        + e.getMessage());
            }
            throw e;
        }
        finally {
            if (rs != null)
                rs.close();
        }
        return Str.chgStrZero(strData);
    }

    public String getArticleJFBJData(String[] strCenterCode,
                                     String strCenterFlag,
                                     String strAccType,
                                     String strAccCode,
                                     String strArticleCode,
                                     String strYearMonth)
            throws Exception, SQLException, NamingException {
        String strData = "";
        // The pool is opened on DDCCDATASOURCE and closed in finally after the lookup.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getArticleJFBJData(dbpool, strCenterCode, strCenterFlag,
                                         strAccType, strAccCode, strArticleCode,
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
     * 保费收入
     */
    public String getPremiumData(DbPool dbpool, String[] strCenterCode, String strCenterFlag,
                                 String strAccType, String strAccCode, String strRiskCode,
                                 String strLimit, String strYearMonth) throws
            SQLException, UserException, Exception {
        String strData = "";
        String strSQL = "";
        String strSQL1 = "";
        String strStartYearMonth = "";
        String strEndYearMonth = "";
        ResultSet rs = null;
        double dbData = 0;
        int intYear = 0;
        int intMonth = 0;
        int intYearTmp = 0;
        int intMonthTmp = 0;
        try {
            // strYearMonth must be at least six characters in yyyyMM form after trimming. A
            // shorter or non-numeric value throws here.
            intYear = Integer.parseInt(strYearMonth.trim().substring(0, 4));
            intMonth = Integer.parseInt(strYearMonth.trim().substring(4, 6));
            intYearTmp = intYear;
            intMonthTmp = intMonth;
            if (strLimit.trim().equals("HALF")) { //近六个月
                // HALF covers the six months ending at strYearMonth. The start month is (m+7)%12,
                // with 0 read as 12. For example, 200503 gives a start of 200410, 200508 gives
                // 200503, and 200505 gives 200412.
                intMonthTmp = (intMonth + 12 - 5) % 12;
                if (intMonthTmp == 0)
                    intMonthTmp = 12;
                // The start year is one year back unless m/6 lifts it. Month 12 is handled
                // separately because 12/6 is 2, which would overshoot the year by one.
                if (intMonth == 12)
                    intYearTmp = intYear;
                else
                    intYearTmp = intYear - 1 + (intMonth) / 6;
                // Months below 10 are zero-padded so the yyyyMM strings compare correctly as text
                // in the SQL range.
                if (intMonthTmp < 10)
                    strStartYearMonth = intYearTmp + "" + "0" + intMonthTmp;
                else
                    strStartYearMonth = intYearTmp + "" + intMonthTmp;
                strEndYearMonth = strYearMonth;
            }
            else if (strLimit.trim().equals("HALF1")) {
                // HALF1 is just the requested month itself.
                strStartYearMonth = strYearMonth;
                strEndYearMonth = strYearMonth;
            }
            else if (strLimit.trim().equals("HALF2")) {
                // HALF2 through HALF6 each select a single month, 1 to 5 months before
                // strYearMonth. Start and end are equal. For HALF2, 200501 gives 200412.
                intMonthTmp = (intMonth + 12 - 1) % 12;
                if (intMonthTmp == 0)
                    intMonthTmp = 12;
                // The year steps back only when the subtraction wraps past January.
                if (intMonth >= 2)
                    intYearTmp = intYear;
                else
                    intYearTmp = intYear - 1;
                if (intMonthTmp < 10) {
                    strStartYearMonth = intYearTmp + "" + "0" + intMonthTmp;
                    strEndYearMonth = intYearTmp + "" + "0" + intMonthTmp;
                }
                else {
                    strStartYearMonth = intYearTmp + "" + intMonthTmp;
                    strEndYearMonth = intYearTmp + "" + intMonthTmp;
                }
            }
            else if (strLimit.trim().equals("HALF3")) {
                // HALF3 goes two months back. For example, 200502 gives 200412.
                intMonthTmp = (intMonth + 12 - 2) % 12;
                if (intMonthTmp == 0)
                    intMonthTmp = 12;
                if (intMonth >= 3)
                    intYearTmp = intYear;
                else
                    intYearTmp = intYear - 1;
                if (intMonthTmp < 10) {
                    strStartYearMonth = intYearTmp + "" + "0" + intMonthTmp;
                    strEndYearMonth = intYearTmp + "" + "0" + intMonthTmp;
                }
                else {
                    strStartYearMonth = intYearTmp + "" + intMonthTmp;
                    strEndYearMonth = intYearTmp + "" + intMonthTmp;
                }
            }
            else if (strLimit.trim().equals("HALF4")) {
                // HALF4 goes three months back. For example, 200503 gives 200412.
                intMonthTmp = (intMonth + 12 - 3) % 12;
                if (intMonthTmp == 0)
                    intMonthTmp = 12;
                if (intMonth >= 4)
                    intYearTmp = intYear;
                else
                    intYearTmp = intYear - 1;
                if (intMonthTmp < 10) {
                    strStartYearMonth = intYearTmp + "" + "0" + intMonthTmp;
                    strEndYearMonth = intYearTmp + "" + "0" + intMonthTmp;
                }
                else {
                    strStartYearMonth = intYearTmp + "" + intMonthTmp;
                    strEndYearMonth = intYearTmp + "" + intMonthTmp;
                }
            }

            else if (strLimit.trim().equals("HALF5")) {
                // HALF5 goes four months back. For example, 200504 gives 200412.
                intMonthTmp = (intMonth + 12 - 4) % 12;
                if (intMonthTmp == 0)
                    intMonthTmp = 12;
                if (intMonth >= 5)
                    intYearTmp = intYear;
                else
                    intYearTmp = intYear - 1;
                if (intMonthTmp < 10) {
                    strStartYearMonth = intYearTmp + "" + "0" + intMonthTmp;
                    strEndYearMonth = intYearTmp + "" + "0" + intMonthTmp;
                }
                else {
                    strStartYearMonth = intYearTmp + "" + intMonthTmp;
                    strEndYearMonth = intYearTmp + "" + intMonthTmp;
                }
            }

            else if (strLimit.trim().equals("HALF6")) {
                // HALF6 goes five months back. For example, 200505 gives 200412.
                intMonthTmp = (intMonth + 12 - 5) % 12;
                if (intMonthTmp == 0)
                    intMonthTmp = 12;
                if (intMonth >= 6)
                    intYearTmp = intYear;
                else
                    intYearTmp = intYear - 1;
                if (intMonthTmp < 10) {
                    strStartYearMonth = intYearTmp + "" + "0" + intMonthTmp;
                    strEndYearMonth = intYearTmp + "" + "0" + intMonthTmp;
                }
                else {
                    strStartYearMonth = intYearTmp + "" + intMonthTmp;
                    strEndYearMonth = intYearTmp + "" + intMonthTmp;
                }
            }

            else if (strLimit.trim().equals("ONE")) { //一年
                // ONE starts at (m+1)%12 of the previous year, or of the same year when m is 12.
                // For example, 200503 gives a start of 200404.
                intMonthTmp = (intMonth + 1) % 12;
                if (intMonthTmp == 0)
                    intMonthTmp = 12;
                intYearTmp = intYear - 1 + (intMonth) / 12;
                if (intMonthTmp < 10)
                    strStartYearMonth = intYearTmp + "" + "0" + intMonthTmp;
                else
                    strStartYearMonth = intYearTmp + "" + intMonthTmp;
                // ONE ends at (m+6)%12. The year stays one back until m reaches 7. For example,
                // 200503 ends at 200409 and 200512 runs from 200501 to 200506.
                intMonthTmp = (intMonth + 12 - 6) % 12;
                if (intMonthTmp == 0)
                    intMonthTmp = 12;
                intYearTmp = intYear - 1 + (intMonth) / 7;
                if (intMonthTmp < 10)
                    strEndYearMonth = intYearTmp + "" + "0" + intMonthTmp;
                else
                    strEndYearMonth = intYearTmp + "" + intMonthTmp;
            }

            else if (strLimit.trim().equals("TWO")) { //两年
                // TWO starts the month after m, two years back. For example, 200503 gives a start
                // of 200304.
                intMonthTmp = (intMonth + 1) % 12;
                if (intMonthTmp == 0)
                    intMonthTmp = 12;
                intYearTmp = intYear - 2 + (intMonth) / 12;
                if (intMonthTmp < 10)
                    strStartYearMonth = intYearTmp + "" + "0" + intMonthTmp;
                else
                    strStartYearMonth = intYearTmp + "" + intMonthTmp;
                // TWO ends at the same month one year back. For example, 200503 ends at 200403.
                intMonthTmp = intMonth;
                intYearTmp = intYear - 1;
                if (intMonthTmp < 10)
                    strEndYearMonth = intYearTmp + "" + "0" + intMonthTmp;
                else
                    strEndYearMonth = intYearTmp + "" + intMonthTmp;
            }

            else if (strLimit.trim().equals("MORE")) {
                // MORE has no lower bound: the empty start makes the query below use
                // VoucherYearMonth <= end, which is the same month two years back.
                strStartYearMonth = "";
                intMonthTmp = intMonth;
                intYearTmp = intYear - 2;
                if (intMonthTmp < 10)
                    strEndYearMonth = intYearTmp + "" + "0" + intMonthTmp;
                else
                    strEndYearMonth = intYearTmp + "" + intMonthTmp;

            }

            // Any window ending before 200312 returns "0" without querying. This check runs before
            // the centre flag is checked, so a bad flag goes unreported for such windows.
            if (strEndYearMonth.compareTo("200312") < 0)
                return "0";

            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0)
                    strTemp = "('" + quoteLiteral(strCenterCode[i]) + "'";
                else
                    strTemp = strTemp + ",'" + quoteLiteral(strCenterCode[i]) + "'";
            }
            strTemp = strTemp + ") ";
            //收费保费
            if (strCenterFlag.equals("1")) // Center
            {
                strSQL = " Select Sum(SumMoney) As SumMoney From AccRawVoucher Where AccBookCode='" +
                        quoteLiteral(strAccCode) + "'" +
                        " And AccBookType='" + quoteLiteral(strAccType) + "'" +
                        " And CenterCode In " + strTemp +
                        " And F01='" + quoteLiteral(strRiskCode) + "'" +
                        " And ReceiptType='R00'";
                strSQL1 = " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis Where AccBookCode='" +
                        quoteLiteral(strAccCode) + "'" +
                        " And AccBookType='" + quoteLiteral(strAccType) + "'" +
                        " And CenterCode In " + strTemp +
                        " And F01='" + quoteLiteral(strRiskCode) + "'" +
                        " And ReceiptType='R00'";
            }
            else if (strCenterFlag.equals("2")) // Branch
            {
                strSQL = " Select Sum(SumMoney) As SumMoney From AccRawVoucher Where AccBookCode='" +
                        quoteLiteral(strAccCode) + "'" +
                        " And AccBookType='" + quoteLiteral(strAccType) + "'" +
                        " And F26 In " + strTemp +
                        " And F01='" + quoteLiteral(strRiskCode) + "'" +
                        " And ReceiptType='R00'";
                strSQL1 = " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis Where AccBookCode='" +
                        quoteLiteral(strAccCode) + "'" +
                        " And AccBookType='" + quoteLiteral(strAccType) + "'" +
                        " And F26 In " + strTemp +
                        " And F01='" + quoteLiteral(strRiskCode) + "'" +
                        " And ReceiptType='R00'";
            }
            else {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }

            // With a start month the filter is an inclusive Between range. Without one, only the
            // upper bound applies.
            if (!strStartYearMonth.trim().equals("")) {
                strSQL += " And VoucherYearMonth Between '" + quoteLiteral(strStartYearMonth) +
                        "' And '" +
                        quoteLiteral(strEndYearMonth) + "'";
                strSQL1 += " And VoucherYearMonth Between '" + quoteLiteral(strStartYearMonth) +
                        "' And '" +
                        quoteLiteral(strEndYearMonth) + "'";
            }
            else {
                strSQL += " And VoucherYearMonth<='" + quoteLiteral(strEndYearMonth) + "'";
                strSQL1 += " And VoucherYearMonth<='" + quoteLiteral(strEndYearMonth) + "'";
            }
            // The live table and the history table are each summed separately, then combined with
            // Union All, which keeps both rows even when the two sums are equal.
            strSQL = strSQL + " Union All " + strSQL1;
            rs = dbpool.query(strSQL);
            // Each row the Union All returns is added to the total. A Sum over no matching rows comes
            // back as SQL NULL, which getDouble reads as 0.
            while (rs.next()) {
                dbData = dbData + rs.getDouble("SumMoney");
            }
            // The total is rounded to two decimals before it is turned into text.
            strData = Str.round(dbData, 2) + "";
            // The result set is closed here on success and in the catch blocks on failure.
            rs.close();

        }
        catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getPremiumData(DbPool, String[], String, String, String, String, String, String) - "
                        + se.getMessage());
            }
            if (rs != null)
                rs.close();
            throw se;
        }
        catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getPremiumData(DbPool, String[], String, String, String, String, String, String) - "
                        + e.getMessage());
            }
            if (rs != null)
                rs.close();
            throw e;
        }

        return Str.chgStrZero(strData);
    }

    public String getPremiumData(String[] strCenterCode, String strCenterFlag,
                                 String strAccType, String strAccCode,
                                 String strRiskCode,
                                 String strLimit, String strYearMonth) throws
            Exception, SQLException, NamingException {
        String strData = "";
        // The pool is opened on DDCCDATASOURCE and closed in finally after the premium query.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getPremiumData(dbpool, strCenterCode, strCenterFlag,
                                     strAccType, strAccCode,
                                     strRiskCode, strLimit,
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
     * 获得实收保费数据
     * @param dbpool DbPool
     * @param strCenterCode String[] 中心代码
     * @param strCenterFlag String 是否为银代保费,1=否,2=是
     * @param strAccType String 账簿类型
     * @param strAccCode String 账簿名称
     * @param strRiskCode String 险种代码
     * @param strLimit String 账龄级别
     * @param strYearMonth String 年月
     * @return String 返回实收保费信息（单位：元）
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getRealPayData(DbPool dbpool, String[] strCenterCode,
                                 String strCenterFlag, String strAccType, String strAccCode,
                                 String strRiskCode, String strLimit, String strYearMonth) throws
            SQLException, UserException, Exception {
        String strData = "";
        String strSQL = "";
        String strSQL1 = "";
        String strSQL2 = "";
        String strSQL3 = "";
        String strStartYearMonth = "";
        String strEndYearMonth = "";
        ResultSet rs = null;
        double dbData = 0d;
        int intYear = 0;
        int intMonth = 0;
        int intYearTmp = 0;
        int intMonthTmp = 0;
        try {
            //分析账龄，年月字符串
            intYear = Integer.parseInt(strYearMonth.trim().substring(0, 4)); //年
            intMonth = Integer.parseInt(strYearMonth.trim().substring(4, 6)); //月
            intYearTmp = intYear;
            intMonthTmp = intMonth;
            strCenterCode = escapeSql(strCenterCode);
            strAccType = escapeSql(strAccType);
            strAccCode = escapeSql(strAccCode);
            strRiskCode = escapeSql(strRiskCode);
            strYearMonth = escapeSql(strYearMonth);
            if (strLimit.trim().equals("HALF")) { //半年以下
                intMonthTmp = (intMonth + 12 - 5) % 12;
                if (intMonthTmp == 0) {
                    intMonthTmp = 12;
                };
                //向前取5个月
                if (intMonth == 12) {
                    intYearTmp = intYear;
                }
                else {
                    intYearTmp = intYear - 1 + intMonth / 6;
                }
                if (intMonthTmp < 10) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }
                else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                }
                strEndYearMonth = strYearMonth;
            }
            else if (strLimit.trim().equals("HALF1")) { //1月以内
                strStartYearMonth = strYearMonth;
                strEndYearMonth = strYearMonth;
            }
            else if (strLimit.trim().equals("HALF2")) { //1-2月
                //开始年月
                intMonthTmp = (intMonth + 12 - 1) % 12;
                if (intMonthTmp == 0) {
                    intMonthTmp = 12;
                };
                if (intMonth >= 2) {
                    intYearTmp = intYear;
                }
                else {
                    intYearTmp = intYear - 1;
                }
                if (intMonthTmp < 10) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }
                else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }
            else if (strLimit.trim().equals("HALF3")) { //2-3月
                //开始年月
                intMonthTmp = (intMonth + 12 - 2) % 12;
                if (intMonthTmp == 0) {
                    intMonthTmp = 12;
                };
                if (intMonth >= 3) {
                    intYearTmp = intYear;
                }
                else {
                    intYearTmp = intYear - 1;
                }
                if (intMonthTmp < 10) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }
                else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }
            else if (strLimit.trim().equals("HALF4")) { //3-4月
                //开始年月
                intMonthTmp = (intMonth + 12 - 3) % 12;
                if (intMonthTmp == 0) {
                    intMonthTmp = 12;
                };
                if (intMonth >= 4) {
                    intYearTmp = intYear;
                }
                else {
                    intYearTmp = intYear - 1;
                }
                if (intMonthTmp < 10) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }
                else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }
            else if (strLimit.trim().equals("HALF5")) { //4-5月
                //开始年月
                intMonthTmp = (intMonth + 12 - 4) % 12;
                if (intMonthTmp == 0) {
                    intMonthTmp = 12;
                };
                if (intMonth >= 5) {
                    intYearTmp = intYear;
                }
                else {
                    intYearTmp = intYear - 1;
                }
                if (intMonthTmp < 10) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }
                else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }
            else if (strLimit.trim().equals("HALF6")) { //5-6月
                //开始年月
                intMonthTmp = (intMonth + 12 - 5) % 12;
                if (intMonthTmp == 0) {
                    intMonthTmp = 12;
                };
                if (intMonth >= 6) {
                    intYearTmp = intYear;
                }
                else {
                    intYearTmp = intYear - 1;
                }
                if (intMonthTmp < 10) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }
                else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }
            else if (strLimit.trim().equals("ONE")) { //六个月以上，一年以下
                //开始年月
                intMonthTmp = (intMonth + 1) % 12;
                if (intMonthTmp == 0) {
                    intMonthTmp = 12;
                };
                intYearTmp = intYear - 1 + intMonth / 12;
                if (intMonthTmp < 10) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }
                else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                }
                //结束年月
                intMonthTmp = (intMonth + 12 - 6) % 12;
                if (intMonthTmp == 0) {
                    intMonthTmp = 12;
                };
                intYearTmp = intYear - 1 + intMonth / 7;
                if (intMonthTmp < 10) {
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }
                else {
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }
            else if (strLimit.trim().equals("TWO")) { //一年以上，两年以下
                //开始年月
                intMonthTmp = (intMonth + 1) % 12;
                if (intMonthTmp == 0) {
                    intMonthTmp = 12;
                };
                intYearTmp = intYear - 2 + intMonth / 12;
                if (intMonthTmp < 10) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }
                else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                }
                //结束年月
                intMonthTmp = intMonth;
                intYearTmp = intYear - 1;

                if (intMonthTmp < 10) {
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }
                else {
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }
            else if (strLimit.trim().equals("MORE")) { //两年以上
                //开始年月
                strStartYearMonth = "";
                //结束年月
                intMonthTmp = intMonth;
                intYearTmp = intYear - 2;
                if (intMonthTmp < 10) {
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }
                else {
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }

            //凭证生成年月不能小于2003年12月
            if (strEndYearMonth.compareTo("200312") < 0) {
                return "0";
            }

            //生成数据库查询字符串
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "(\'" + strCenterCode[i] + "\'";
                }
                else {
                    strTemp += ",\'" + strCenterCode[i] + "\'";
                }
            }
            strTemp += ") ";
            //获取实收保费
            if (strCenterFlag.equals("1")) {
                strSQL = " Select Sum(SumMoney) As SumMoney"
                        + " From AccRawVoucher"
                        + " Where AccBookCode=\'" + strAccCode + "\'"
                        + " And AccBookType=\'" + strAccType + "\'"
                        + " And CenterCode In " + strTemp
                        + " And F01=\'" + strRiskCode + "\'"
                        + " And ItemCode=\'1122\'";
                strSQL1 = " Select Sum(SumMoney) As SumMoney"
                        + " From AccRawVoucherHis"
                        + " Where AccBookCode=\'" + strAccCode + "\'"
                        + " And AccBookType=\'" + strAccType + "\'"
                        + " And CenterCode In " + strTemp
                        + " And F01=\'" + strRiskCode + "\'"
                        + " And ItemCode=\'1122\'";
                strSQL2 = " Select Distinct PolicyNo1 From AccRawVoucher Where AccBookType=\'" +
                          strAccType + "\'" +
                          " And CenterCode In " + strTemp +
                          " And F01=\'" + strRiskCode + "\'" +
                          " And ReceiptType=\'R00\'";
                strSQL3 = " Select Distinct PolicyNo1 From AccRawVoucherHis Where AccBookType=\'" + strAccType + "\'" +
                          " And CenterCode In " + strTemp +
                          " And F01=\'" + strRiskCode + "\'" +
                          " And ReceiptType=\'R00\'";
            }
            else if (strCenterFlag.equals("2")) {
                //银代保费
                strSQL =
                        " Select Sum(SumMoney) As SumMoney From AccRawVoucher Where AccBookCode=\'" + strAccCode + "\'" +
                        " And AccBookType=\'" + strAccType + "\'" +
                        " And F26 In " + strTemp +
                        " And F01=\'" + strRiskCode + "\'" + " And ItemCode=\'1122\'";
                strSQL1 =
                        " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis Where AccBookCode=\'" +
                        strAccCode + "\'" +
                        " And AccBookType=\'" + strAccType + "\'" +
                        " And F26 In " + strTemp +
                        " And F01=\'" + strRiskCode +
                        "\'" + " And ItemCode=\'1122\'";
                strSQL2 = " Select Distinct PolicyNo1 From AccRawVoucher Where AccBookType=\'" +
                          strAccType + "\'" + " And F26 In " + strTemp + " And F01=\'" +
                          strRiskCode + "\'" + " And ReceiptType=\'R00\'";
                strSQL3 = " Select Distinct PolicyNo1 From AccRawVoucherHis Where AccBookType=\'" + strAccType + "\'" + " And F26 In " + strTemp + " And F01=\'" + strRiskCode + "\'" + " And ReceiptType=\'R00\'";
            }
            strSQL += " And VoucherYearMonth<=\'" + strYearMonth.trim() + "\'";
            strSQL1 += " And VoucherYearMonth<=\'" + strYearMonth.trim() + "\'";
            //确定保单号的年月
            if (!strStartYearMonth.trim().equals("")) {
                strSQL2 += " And VoucherYearMonth Between '" + strStartYearMonth +
                        "'" +
                        " And '" + strEndYearMonth + "'";
                strSQL3 += " And VoucherYearMonth Between '" + strStartYearMonth + "'" +
                        " And '" + strEndYearMonth + "'";
            }
            else {
                strSQL2 += " And VoucherYearMonth<=\'" + strEndYearMonth + "\'";
                strSQL3 += " And VoucherYearMonth<=\'" + strEndYearMonth + "\'";
            }
            strSQL += " And (PolicyNo1 In (" + strSQL2 + " UNION " + strSQL3 +
                      "))";
            strSQL1 += " And (PolicyNo1 In (" + strSQL2 + " UNION " + strSQL3 +
                       "))";
            strSQL += " Union All " + strSQL1;


            rs = dbpool.query(strSQL);
            while (rs.next()) {
                dbData += rs.getDouble("SumMoney");
            }
            //实收保费结果（元）
            strData = "" + Str.round(dbData, 2);
            rs.close();
        }
        catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getRealPayData(DbPool, String[], String, String, String, String, String, String) - " + //$NON-NLS-1$
                             se.getMessage());
            }
            if (rs != null) {
                rs.close();
            }
            throw se;
        }
        catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getRealPayData(DbPool, String[], String, String, String, String, String, String) - " + //$NON-NLS-1$
                             e.getMessage());
            }
            if (rs != null) {
                rs.close();
            }
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 获得实收保费数据
     * @param strCenterCode String[] 中心代码
     * @param strCenterFlag String 是否为银代保费,1=否,2=是
     * @param strAccType String 账簿类型
     * @param strAccCode String 账簿名称
     * @param strRiskCode String 险种代码
     * @param strLimit String 账龄级别
     * @param strYearMonth String 年月
     * @throws Exception
     * @throws SQLException
     * @throws NamingException
     * @return String 返回实收保费信息（单位：元）
     */
    public String getRealPayData(String[] strCenterCode, String strCenterFlag,
                                 String strAccType, String strAccCode,
                                 String strRiskCode, String strLimit,
                                 String strYearMonth) throws Exception,
            SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getRealPayData(dbpool, strCenterCode, strCenterFlag,
                                     strAccType, strAccCode, strRiskCode,
                                     strLimit, strYearMonth);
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
     * 获得三期保费
     * @param dbpool DbPool
     * @param iArrCenterCode String[] 中心代码字符串数组
     * @param iCenterFlag String 是否为银代保费,1=否,2=是
     * @param iAccBookType String 账簿类型
     * @param iAccBookCode String 账簿名称
     * @param iRiskCode String 险种代码
     * @param iMonthCount int 起始月数
     * @param iYearMonth String 住处生成年月
     * @return String 三期保费（单位：元）
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getPremiumData(DbPool dbpool, String[] iArrCenterCode,
                                 String iCenterFlag, String iAccBookType,
                                 String iAccBookCode, String iRiskCode,
                                 int iMonthCount, String iYearMonth) throws
            SQLException, UserException, Exception {
        String strData = "";
        String strSQL = "";
        String strSQL1 = "";
        String strStartYearMonth = "";
        String strEndYearMonth = "";
        ResultSet rs = null;
        double dbData = 0d;
        int intYear = 0;
        int intMonth = 0;
        int intYearTmp = 0;
        int intMonthTmp = 0;
        try {
            //确定三期保费的月份范围
            intYear = Integer.parseInt(iYearMonth.trim().substring(0, 4)); //年
            intMonth = Integer.parseInt(iYearMonth.trim().substring(4, 6)); //月
            intYearTmp = intYear;
            intMonthTmp = intMonth;

            //年月计算特殊
            intMonthTmp = (intMonth + 12 - (iMonthCount % 12 - 1)) % 12; //月份
            if (intMonthTmp == 0) {
                intMonthTmp = 12;
            };
            if (intMonth >= iMonthCount % 12) {
                intYearTmp = intYear - iMonthCount / 12;
            }
            else {
                intYearTmp = intYear - (iMonthCount / 12 + 1);
            }
            if (intMonth == 12 && iMonthCount % 12 == 0) {
                intYearTmp = intYearTmp + 1;
            }
            if (intMonthTmp < 10) {
                strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
            }
            else {
                strStartYearMonth = "" + intYearTmp + intMonthTmp;
            }
            if (iMonthCount <= 6) { //三期保费
                strEndYearMonth = strStartYearMonth;
            }
            else if (iMonthCount == 12) { //一年
                intYearTmp = intYearTmp + (intMonthTmp + 4) / 12;
                intMonthTmp = (intMonthTmp + 5) % 12;
                if (intMonthTmp == 0) {
                    intMonthTmp = 12;
                };
                if (intMonthTmp < 10) {
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }
                else {
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }
            else if (iMonthCount == 24) { //两年
                intMonthTmp = intMonthTmp - 1; //月份
                if (intMonthTmp == 0) {
                    intMonthTmp = 12;
                }
                else {
                    intYearTmp = intYearTmp + 1;
                }
                if (intMonthTmp < 10) {
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }
                else {
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }
            else { //其他
                strEndYearMonth = strStartYearMonth;
                strStartYearMonth = "";
            }

            //凭证生成年月不能小于2003年12月
            if (strEndYearMonth.compareTo("200312") < 0) {
                return "0";
            }

            //生成数据库查询字符串
            iArrCenterCode = escapeSql(iArrCenterCode);
            iAccBookType = escapeSql(iAccBookType);
            iAccBookCode = escapeSql(iAccBookCode);
            iRiskCode = escapeSql(iRiskCode);
            String strTemp = "";
            for (int i = 0; i < iArrCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "(\'" + iArrCenterCode[i] + "\'";
                }
                else {
                    strTemp += ",\'" + iArrCenterCode[i] + "\'";
                }
            }
            strTemp += ") ";

            if (iCenterFlag.equals("1")) {
                strTemp = " AND CenterCode IN " + strTemp;
            }
            else if (iCenterFlag.equals("2")) {
                strTemp = " AND F26 IN " + strTemp;
            }
            else {
                throw new UserException( -98, -1167,
                                        "BLAccReportPrint.getPremiumData",
                                        "无效的centerflag:" + iCenterFlag);
            }
            //取得三期保费
            strSQL = " Select Sum(SumMoney) As SumMoney"
                     + " From AccRawVoucher"
                     + " Where AccBookCode=\'" + iAccBookCode + "\'"
                     + " And AccBookType=\'" + iAccBookType + "\'"
                     + strTemp
                     + " And F01=\'" + iRiskCode + "\'"
                     + " And ReceiptType=\'R00\'";
            strSQL1 = " Select Sum(SumMoney) As SumMoney"
                      + " From AccRawVoucherHis"
                      + " Where AccBookCode=\'" + iAccBookCode + "\'"
                      + " And AccBookType=\'" + iAccBookType + "\'"
                      + strTemp
                      + " And F01=\'" + iRiskCode + "\'"
                      + " And ReceiptType=\'R00\'";

            if (!strStartYearMonth.trim().equals("")) {
                strSQL += " And VoucherYearMonth Between '" + strStartYearMonth +
                        "'" +
                        " And '" + strEndYearMonth + "'";
                strSQL1 += " And VoucherYearMonth Between '" + strStartYearMonth +
                        "'" +
                        " And '" + strEndYearMonth + "'";
            }
            else {
                strSQL += " And VoucherYearMonth<=\'" + strEndYearMonth + "\'";
                strSQL1 += " And VoucherYearMonth<=\'" + strEndYearMonth + "\'";
            }

            strSQL += " UNION ALL " + strSQL1;

            rs = dbpool.query(strSQL);
            while (rs.next()) {
                dbData += rs.getDouble("SumMoney");
            }
            //三期保费金额（元）
            strData = "" + Str.round(dbData, 2);
            rs.close();
        }
        catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getPremiumData(DbPool, String[], String, String, String, String, int, String) - " + //$NON-NLS-1$
                             se.getMessage());
            }
            if (rs != null) {
                rs.close();
            }
            throw se;
        }
        catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getPremiumData(DbPool, String[], String, String, String, String, int, String) - " + //$NON-NLS-1$
                             e.getMessage());
            }
            if (rs != null) {
                rs.close();
            }
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 获得三期保费
     * @param strCenterCode String[] 中心代码字符串数组
     * @param strCenterFlag String 是否为银代保费,1=否,2=是
     * @param strAccType String 账簿类型
     * @param strAccCode String 账簿名称
     * @param strRiskCode String 险种代码
     * @param strLimit int 起始月数
     * @param strYearMonth String 住处生成年月
     * @throws Exception
     * @throws SQLException
     * @throws NamingException
     * @return String 三期保费（单位：元）
     */
    public String getPremiumData(String[] strCenterCode, String strCenterFlag,
                                 String strAccType, String strAccCode,
                                 String strRiskCode, int strLimit,
                                 String strYearMonth) throws Exception,
            SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getPremiumData(dbpool, strCenterCode, strCenterFlag,
                                     strAccType,
                                     strAccCode, strRiskCode, strLimit,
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
	 * 实收保费情况表数据组织 
	 * 实收保费合计  :统计期间内起始月份开始的累计保费
	 */
	public String getRealPayData(DbPool dbpool, 
								 String[] iArrCenterCode, 
								 String iCenterFlag, 
								 String iAccBookType, 
								 String iAccBookCode, 
								 String iRiskCode, 
								 int iMonthCount, 
								 String iYearMonth) 
								 throws SQLException,UserException,Exception 
	{
		String strData="";

		String strSQL="";
		String strSQL1="";
		String strSQL2="";
		String strSQL3="";
		
		String strStartYearMonth="";
		String strEndYearMonth="";
		ResultSet rs=null;
		double dbData=0;

		int intYear=0;
		int intMonth=0;
		int intYearTmp=0;
		int intMonthTmp=0;

		try
		{
			// 转换年月为数字
			intYear=Integer.parseInt(iYearMonth.trim().substring(0,4));
			intMonth=Integer.parseInt(iYearMonth.trim().substring(4,6));
			intYearTmp=intYear;	
			intMonthTmp=intMonth;

			// 按统计月数倒推起始年月
			intMonthTmp=(intMonth+12-((iMonthCount%12)-1))%12;
			if ( intMonthTmp==0 )
			{
				intMonthTmp=12;
			}
			// The year goes back by whole multiples of twelve months, plus one more year when the
			// month is smaller than the leftover months. For 200402 and a count of 3 the month is
			// 12 and the year is 2003, giving a start of 200312.
			if( intMonth>=iMonthCount%12 )
			{
				intYearTmp=intYear-iMonthCount/12;
			}
			else
			{
				intYearTmp=intYear-(iMonthCount/12+1);
			}
			if( intMonth==12 && iMonthCount%12==0 )
			{
				intYearTmp=intYearTmp+1;
			}

			if (intMonthTmp<10)
			{
				strStartYearMonth=""+intYearTmp+"0"+intMonthTmp;
			}
			else
			{
				strStartYearMonth=""+intYearTmp+intMonthTmp;
			}

			//计算结束月份，对于不同的统计期间计算方式不同。
			if ( iMonthCount<=6 )
			{
				strEndYearMonth=strStartYearMonth;
			}
			else
			if( iMonthCount==12 )
			{
				// This runs before the month is advanced below, so it reads the start month. A
				// start month of 8 or more rolls into the next year. For a start of 200309,
				// (9+4)/12=1 and (9+5)%12=2, so the end is 200402.
				intYearTmp=intYearTmp+(intMonthTmp+4)/12;
				intMonthTmp=(intMonthTmp+5)%12;
				if( intMonthTmp==0 )
				{
					intMonthTmp=12;
				}
				if( intMonthTmp<10 )
				{
					strEndYearMonth=""+intYearTmp+"0"+intMonthTmp;
				}
				else
				{
					strEndYearMonth=""+intYearTmp+intMonthTmp;
				}
			}
			else
			if( iMonthCount==24 )
			{
				// For 24 months the end is the month before the start month, one year later. A
				// start month of 1 stays in the same year at 12, so a start of 200401 gives an end
				// of 200412.
				intMonthTmp=intMonthTmp-1;
				if( intMonthTmp==0 )
				{
					intMonthTmp=12;
				}
				else
				{
					intYearTmp=intYearTmp+1;
				}
				if( intMonthTmp<10 )
				{
					strEndYearMonth=""+intYearTmp+"0"+intMonthTmp;
				}
				else
				{
					strEndYearMonth=""+intYearTmp+intMonthTmp;
				}
			}
			else
			{
				// Any other count keeps only an end month and clears the start. The receipt
				// queries below then take every month up to the end instead of a BETWEEN range.
				strEndYearMonth=strStartYearMonth;
				strStartYearMonth="";
			}
			// A plain string comparison is enough because both sides are six-digit yyyymm strings.
			// Periods that end before this month return "0" without querying.
			if( strEndYearMonth.compareTo("200312")<0 )
			{
				return "0";
			}

			//实收保费合计：统计期间内起始月份开始的累计保费
			String strTemp="";
			// Builds the quoted IN list from the center codes. An empty array leaves the list as
			// ") ", which is not a valid SQL list.
			for( int i=0; i<iArrCenterCode.length; i++ )
			{
				if( i== 0 )
				{
					strTemp="('"+escapeSql(iArrCenterCode[i])+"'";
				}
				else
				{
					strTemp += ",'"+escapeSql(iArrCenterCode[i])+"'";
				}
			}
			strTemp+=") ";
			// Any flag other than "1" or "2" leaves strTemp as a bare list. That list is then
			// appended to the SQL without a column, so the statement will not parse.
			if( iCenterFlag.equals("1") )
			{
				strTemp=" AND CenterCode IN "+ strTemp;
			}

			if( iCenterFlag.equals("2") )
			{
				strTemp=" AND F26 IN "+ strTemp;
			}


			//查询财务辅助平台在账期内缴费收据
			strSQL2=" Select DISTINCT PolicyNo1 From AccRawVoucher Where "
				  +"AccBookType='"+escapeSql(iAccBookType)+"'"
				  +strTemp
				  +" And F01='"+escapeSql(iRiskCode)+"'"
				  +" And ReceiptType='R00'";
			strSQL3=" Select DISTINCT PolicyNo1 From AccRawVoucherHis Where "
				  +"AccBookType='"+escapeSql(iAccBookType)+"'"
				  +strTemp
				  +" And F01='"+escapeSql(iRiskCode)+"'"
				  +" And ReceiptType='R00'";
			if(!strStartYearMonth.trim().equals("") )
			{
				strSQL2=strSQL2+" And VoucherYearMonth Between '"+strStartYearMonth+"'"
									+" And '"+strEndYearMonth+"'";
				strSQL3=strSQL3+" And VoucherYearMonth Between '"+strStartYearMonth+"'"
									+" And '"+strEndYearMonth+"'";
			}
			else
			{
				strSQL2=strSQL2+" And VoucherYearMonth<='"+strEndYearMonth+"'";
				strSQL3=strSQL3+" And VoucherYearMonth<='"+strEndYearMonth+"'";
			}

			//查询辅助平台流水表在账期内缴费收据对应的计算期间发生的借方
			strSQL2=strSQL2+ " UNION "+ strSQL3;

			// Amounts under item 1122 up to the requested month are summed for policies whose R00
			// receipts fall in the period. The live and history tables are summed separately.
			strSQL="SELECT SUM(A.SumMoney) AS SumMoney FROM AccRawVoucher A,("+strSQL2+") B"
				  +" WHERE A.PolicyNo1=B.PolicyNo1"
				  +" AND AccBookCode='"+escapeSql(iAccBookCode)+"'"
				  +" And AccBookType='"+escapeSql(iAccBookType)+"'"
				  +strTemp
				  +" And F01='"+escapeSql(iRiskCode)+"'"
				  +" And ItemCode='1122'"
				  +" And VoucherYearMonth<='"+escapeSql(iYearMonth.trim())+"'";
			strSQL1="SELECT SUM(A.SumMoney) AS SumMoney FROM AccRawVoucherHis A,("+strSQL2+") B"
				  +" WHERE A.PolicyNo1=B.PolicyNo1"
				  +" AND AccBookCode='"+escapeSql(iAccBookCode)+"'"
				  +" And AccBookType='"+escapeSql(iAccBookType)+"'"
				  +strTemp
				  +" And F01='"+escapeSql(iRiskCode)+"'"
				  +" And ItemCode='1122'"
				  +" And VoucherYearMonth<='"+escapeSql(iYearMonth.trim())+"'";

			// UNION ALL keeps both partial sums even when they are equal, so the loop below can
			// add the two rows.
			strSQL=strSQL+" UNION ALL "+ strSQL1;

			rs=dbpool.query(strSQL);
			while (rs.next())
			{
				// When no rows match, SUM returns NULL, and getDouble reads that as 0.
				dbData+=rs.getDouble("SumMoney");
			}
			rs.close();
			
			strData=""+ Str.round(dbData,2);

		}catch(SQLException se)
		{
			if(logger.isDebugEnabled()){
            	logger.debug("getRealPayData(DbPool, String[], String, String, String, String, int, String) - " + se.getMessage());
            }   
			throw se;
		}catch(Exception e)
		{
			if(logger.isDebugEnabled()){
				logger.debug("getRealPayData(DbPool, String[], String, String, String, String, int, String) - " + e.getMessage());
            }   
			throw e;
		}

		// Converts the result string through Str.chgStrZero before returning it.
		return Str.chgStrZero(strData);
	}
	/**
	 * Opens its own connection, delegates the work, and always closes the connection in finally.
	 */
	public String getRealPayData(String[] strCenterCode, String strCenterFlag, String strAccType,
			String strAccCode, String strRiskCode, int strLimit, String strYearMonth) throws Exception, SQLException, NamingException
	{
		String strData="";
		//连接数据库
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			//数据组织
			strData=getRealPayData(dbpool, strCenterCode, strCenterFlag, strAccType,
					strAccCode, strRiskCode, strLimit, strYearMonth);
		}catch(SQLException se)
		{
			throw se;
		}catch(UserException ue)
		{
			throw ue;
		}catch(Exception e)
		{
			throw e;
		}finally
		{
			//关闭数据库连接
			dbpool.close();
		}
		return strData;
	}
 	
  
  
  
    /**
     * Convenience form that opens its own connection and closes it after delegating.
     */
    public String getJFOnlyData(String[] strCenterCode, String strCenterFlag, String strAccType, 
  					String strAccCode, String strItemCode, String strDirectionIdx, String strYearMonth) throws SQLException,UserException,Exception
	{
		//连接数据库
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		String strData= "";
		try{
			strData=this.getJFOnlyData(dbpool, strCenterCode, strCenterFlag,strAccType, 
			strAccCode, strItemCode, strDirectionIdx, strYearMonth);
			return strData;
		}catch(UserException ue){
			throw ue;
		}catch(Exception e){
			throw e;
		}finally{
			//断开数据库连接
			dbpool.close();
		}
		
	} 
	
    /**
     * Debit-only total for the year to date: positive debits minus negative credits. For a debit
     * sum of 100 and a credit sum of -30, the result is 130.
     */
    public String getJFOnlyData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType, 
				String strAccCode, String strItemCode, String strDirectionIdx, String strYearMonth) throws SQLException,UserException,Exception
	{
		String strDFOnlyData="";
		String strWherePart="";
		String strAccYearMonth="";
		String strSQL="";
		double dbData=0;
		//计算期间开始月份：年份+01，因为报表需要显示本年度内的累计仅借方值
        String strBeginMonth = strYearMonth.substring(0,4)+"01";

		try
		{	
			String strTemp = "";
			for( int i=0; i<strCenterCode.length; i++ )
			{
				if( i== 0 )
				{
					strTemp="('"+ escapeSql(strCenterCode[i]) +"'";
				}
				else
				{
					strTemp += ",'"+ escapeSql(strCenterCode[i]) +"'";
				}
			}
			strTemp +=") ";

			//查询仅借方累计值
			//查询借方发生额
			strSQL="Select Sum(DebitDest) As DebitDest From AccSubVoucherHis Where AccBookCode='"+escapeSql(strAccCode)
				  +"' AND AccBookType='"+escapeSql(strAccType)+"' AND ItemCode='"+escapeSql(strItemCode)+"' "
				  +"AND DirectionIdx like '"+escapeSql(strDirectionIdx)+"%' AND DebitDest>0 "
                  +" AND YearMonth<='"+escapeSql(strYearMonth)+"' AND YearMonth>='"+escapeSql(strBeginMonth)+"'";
			// The flag is checked only after the SQL is built. An unknown flag throws
			// UserException before any query runs.
			if (strCenterFlag.equals("1"))
			{
				strSQL+=" AND CenterCode In "+ strTemp;
			}
			else
			if (strCenterFlag.equals("2"))
			{
				strSQL+=" AND F26 In "+ strTemp;
			}
			else
			{
				throw new UserException(-98,-1167,"",
						"无效的centerflag");
			}
			ResultSet resultSet=dbpool.query(strSQL);
			if(resultSet.next())
			{
				// Calling getString first skips NULL sums from empty matches, so dbData stays 0.
				if(resultSet.getString("DebitDest")!=null && !resultSet.getString("DebitDest").equals(""))
				{
					dbData = dbData + resultSet.getDouble("DebitDest");
				}
			}
			resultSet.close();

			//查询贷方发生额
			strSQL="Select Sum(CreditDest) As CreditDest From AccSubVoucherHis Where AccBookCode='"
				  +escapeSql(strAccCode)+"' AND AccBookType='"+escapeSql(strAccType)
				  +"' AND ItemCode='"+escapeSql(strItemCode)+"' AND DirectionIdx like '"
				  +escapeSql(strDirectionIdx)+"%' AND CreditDest<0 "
                  +" AND YearMonth<='"+escapeSql(strYearMonth)+"' AND YearMonth>='"+escapeSql(strBeginMonth)+"'";
			if (strCenterFlag.equals("1"))
			{
				strSQL+=" AND CenterCode In "+ strTemp;
			}
			else
			if (strCenterFlag.equals("2"))
			{
				strSQL+=" AND F26 In "+ strTemp;
			}
			else
			{
				throw new UserException(-98,-1167,"",
							"无效的centerflag");
			}
			resultSet=dbpool.query(strSQL);
			if(resultSet.next())
			{
				if(resultSet.getString("CreditDest")!=null && !resultSet.getString("CreditDest").equals(""))
				{
					// Subtracting a negative credit sum adds its magnitude to the total.
					dbData = dbData - resultSet.getDouble("CreditDest");
				}
			}
			resultSet.close();
		}
		catch(Exception e)
		{
			throw e;
		}
		// The raw double is returned without rounding and without going through chgStrZero, unlike
		// getRealPayData.
		return ""+dbData;
	}
	
    /**
     * Convenience form that opens its own connection and closes it after delegating.
     */
    public String getDFOnlyData(String[] strCenterCode, String strCenterFlag, String strAccType, 
  					String strAccCode, String strItemCode, String strDirectionIdx, String strYearMonth) throws SQLException,UserException,Exception
	{
		//连接数据库
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		String strData= "";
		try{
			strData=this.getDFOnlyData(dbpool, strCenterCode, strCenterFlag,strAccType, 
			strAccCode, strItemCode, strDirectionIdx, strYearMonth);
			return strData;
		}catch(UserException ue){
			throw ue;
		}catch(Exception e){
			throw e;
		}finally{
			//断开数据库连接
			dbpool.close();
		}
		
	} 
	
    /**
     * Credit-only total for the year to date, mirroring getJFOnlyData: negative debits are negated
     * and positive credits are added. Debits of -20 and credits of 50 give 70.
     */
    public String getDFOnlyData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType, 
				String strAccCode, String strItemCode, String strDirectionIdx, String strYearMonth) throws SQLException,UserException,Exception
	{
		String strDFOnlyData="";
		String strWherePart="";
		String strAccYearMonth="";
		String strSQL="";
		double dbData=0;
		//计算期间开始月份：年份+01，因为报表需要显示本年度内的累计仅贷方值
        String strBeginMonth = strYearMonth.substring(0,4)+"01";

		try
		{	
			String strTemp = "";
			for( int i=0; i<strCenterCode.length; i++ )
			{
				if( i== 0 )
				{
					strTemp="('"+ escapeSql(strCenterCode[i]) +"'";
				}
				else
				{
					strTemp += ",'"+ escapeSql(strCenterCode[i]) +"'";
				}
			}
			strTemp +=") ";
			
			//二级帐户借方发生额
			strSQL="Select Sum(DebitDest) As DebitDest From AccSubVoucherHis Where AccBookCode='"
				  +escapeSql(strAccCode)+"' AND AccBookType='"+escapeSql(strAccType)
				  +"' AND ItemCode='"+escapeSql(strItemCode)+"' AND DirectionIdx like '"
				  +escapeSql(strDirectionIdx)+"%' AND DebitDest<0 "
                  +"AND YearMonth<='"+ escapeSql(strYearMonth) +"' AND YearMonth>='"+escapeSql(strBeginMonth)+"'";
			if (strCenterFlag.equals("1"))
			{
				strSQL+=" AND CenterCode In "+ strTemp;
			}
			else
			if (strCenterFlag.equals("2"))
			{
				strSQL+=" AND F26 In "+ strTemp;
			}
			else
			{
				throw new UserException(-98,-1167,"",
						"无效的centerflag");
			}
			ResultSet resultSet=dbpool.query(strSQL);
			if(resultSet.next())
			{
				if( resultSet.getString("DebitDest")!=null && !resultSet.getString("DebitDest").equals("") )
				{
					// The debit sum is negative here, so subtracting it makes it positive.
					dbData = dbData - resultSet.getDouble("DebitDest");
				}
			}
			resultSet.close();

			//二级帐户贷方发生额
			strSQL="Select Sum(CreditDest) As CreditDest From AccSubVoucherHis Where AccBookCode='"
				  +escapeSql(strAccCode)+"' AND AccBookType='"+escapeSql(strAccType)
				  +"' AND ItemCode='"+escapeSql(strItemCode)+"' AND DirectionIdx like '"
				  +escapeSql(strDirectionIdx)+"%' AND CreditDest>0 "
                  +"AND YearMonth<='"+ escapeSql(strYearMonth) +"' AND YearMonth>='"+escapeSql(strBeginMonth)+"'";
			if (strCenterFlag.equals("1"))
			{
				strSQL+=" AND CenterCode In "+ strTemp;
			}
			else
			if (strCenterFlag.equals("2"))
			{
				strSQL+=" AND F26 In "+ strTemp;
			}
			else
			{
				throw new UserException(-98,-1167,"",
						"无效的centerflag");
			}
			resultSet=dbpool.query(strSQL);
			if(resultSet.next())
			{
				if( resultSet.getString("CreditDest")!=null && !resultSet.getString("CreditDest").equals("") )
				{
					dbData = dbData + resultSet.getDouble("CreditDest");
				}
			}
			resultSet.close();

		}
		catch(Exception e)
		{
			throw e;
		}
		return "" + dbData;
	}
	
	//获得二级帐户属性相关信息
	public String getArticleData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType,
			String strAccCode, String strItemCode, String strArticleCode, String strYearMonth) throws SQLException,UserException,Exception
	{
		String strCenterCodeTmp = "";
		String strData="";
		double dbData=0;
		String strWherePart="";
		String strWherePartTmp="";
		String strYearMonthTmp="";
		ResultSet rs=null;
		// These two objects are created here but never used in this method.
		BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		

		try
		{
			String strTemp = "";
			for( int i=0; i<strCenterCode.length; i++ )
			{
				if( i== 0 )
				{
					strTemp="('"+ escapeSql(strCenterCode[i]) +"'";
				}
				else
				{
					strTemp += ",'"+ escapeSql(strCenterCode[i]) +"'";
				}
			}
			strTemp +=") ";

			// The value from transArticleCode is put into the SQL as a column name without
			// escaping.
			String iArticleCode = transArticleCode(strArticleCode);

			strWherePart=" Where AccBookType='"+escapeSql(strAccType)+"'"
						+" AND AccBookCode='"+escapeSql(strAccCode)+"'"
						+" AND YearMonth='"+escapeSql(strYearMonth)+"'"
						+" AND "+iArticleCode+" LIKE '"+ escapeSql(strArticleCode) +"%'"
						+"  AND DirectionIdx LIKE '"+ escapeSql(strItemCode) +"%'";

			if (strCenterFlag.equals("1"))
			{
				strWherePart+=" AND CenterCode In "+ strTemp;
			}
			else
			if (strCenterFlag.equals("2"))
			{
				// Here flag "2" filters on BranchCode. The voucher queries above use F26 for the
				// same flag.
				strWherePart+=" AND BranchCode In "+ strTemp;
			}
			else
			{
				throw new UserException(-98,-1167,"",
						"未知的centerflag");
			}

			strWherePartTmp="Select Sum(BalanceDest) As BalanceDest From AccArticleBalance ";
			rs=dbpool.query(strWherePartTmp+strWherePart);	
			if(rs.next())
			{
				// If no row is returned, strData stays empty, and chgStrZero handles the empty
				// string on return.
				strData=""+rs.getDouble("BalanceDest");
			}
		}catch(SQLException se)
		{
			if(logger.isDebugEnabled()){
            	logger.debug("getArticleData(DbPool, String[], String, String, String, String, String, String) - " + se.getMessage());
            }   
			throw se;
		}catch(Exception e)
		{
			if(logger.isDebugEnabled()){
				logger.debug("getArticleData(DbPool, String[], String, String, String, String, String, String) - " + e.getMessage());
            }   
			throw e;
		}finally
		{
			// The result set is closed in finally, so it is released on the error paths as well.
			if(rs!=null)
			{
				rs.close();
			}

		}
		return Str.chgStrZero(strData);

	}
	
	/**
	 * Convenience form that opens its own connection and closes it after delegating.
	 */
	public String getArticleData(String[] strCenterCode, String strCenterFlag, String strAccType,
			String strAccCode, String strItemCode, String strArticleCode, String strYearMonth) throws Exception, SQLException, NamingException
	{
		String strData="";
		//连接数据库
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try
		{
			//数据组织
			strData=getArticleData(dbpool, strCenterCode, strCenterFlag, strAccType,
					strAccCode, strItemCode, strArticleCode, strYearMonth);
		}catch(SQLException se)
		{
			throw se;
		}catch(UserException ue)
		{
			throw ue;
		}catch(Exception e)
		{
			throw e;
		}finally
		{
			//关闭数据库连接
			dbpool.close();
		}
		return strData;
	}
	
	
	//获得年度累计帐户属性相关信息
	public String getArticleBNData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType,
			String strAccCode, String strItemCode, String strArticleCode, String strYearMonth) throws SQLException,UserException,Exception
	{
		String strCenterCodeTmp = "";
		String strData="";
		double dbData=0;
		String strWherePart="";
		String strWherePartTmp="";
		String strYearMonthTmp="";
		ResultSet rs=null;
		BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		

		try
		{
			String strTemp = "";
			for( int i=0; i<strCenterCode.length; i++ )
			{
				if( i== 0 )
				{
					strTemp="('"+ escapeSql(strCenterCode[i]) +"'";
				}
				else
				{
					strTemp += ",'"+ escapeSql(strCenterCode[i]) +"'";
				}
			}
			strTemp +=") ";

			String iArticleCode = transArticleCode(strArticleCode);

			strWherePart=" Where AccBookType='"+escapeSql(strAccType)+"'"
						+" AND AccBookCode='"+escapeSql(strAccCode)+"'"
						+" AND YearMonth='"+escapeSql(strYearMonth)+"'"
						+" AND "+iArticleCode+" LIKE '"+ escapeSql(strArticleCode) +"%'"
						+"  AND DirectionIdx LIKE '"+ escapeSql(strItemCode) +"%'";

			if (strCenterFlag.equals("1"))
			{
				strWherePart+=" AND CenterCode In "+ strTemp;
			}
			else
			if (strCenterFlag.equals("2"))
			{
				strWherePart+=" AND BranchCode In "+ strTemp;
			}
			else
			{
				throw new UserException(-98,-1167,"",
						"未知的centerflag");
			}

			// Both SUMs are NULL when nothing matches, so the difference is NULL and getDouble
			// returns 0.
			strWherePartTmp="Select Sum(DebitDestYear)-SUM(CreditDestYear) As BalanceDest From AccArticleBalance ";
			rs=dbpool.query(strWherePartTmp+strWherePart);	
			if(rs.next())
			{
				strData=""+rs.getDouble("BalanceDest");
			}
		}catch(SQLException se)
		{
			if(logger.isDebugEnabled()){
            	logger.debug("getArticleBNData(DbPool, String[], String, String, String, String, String, String) - " + se.getMessage());
            }   
			throw se;
		}catch(Exception e)
		{
			if(logger.isDebugEnabled()){
				logger.debug("getArticleBNData(DbPool, String[], String, String, String, String, String, String) - " + e.getMessage());
            }   
			throw e;
		}finally
		{
			if(rs!=null)
			{
				rs.close();
			}
		}
		return Str.chgStrZero(strData);

	}
	
	/**
	 * Convenience form that opens its own connection and closes it after delegating.
	 */
	public String getArticleBNData(String[] strCenterCode, String strCenterFlag, String strAccType,
			String strAccCode, String strItemCode, String strArticleCode, String strYearMonth) throws Exception, SQLException, NamingException
	{
		String strData="";
		//连接数据库
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try
		{
			//数据组织
			strData=getArticleBNData(dbpool, strCenterCode, strCenterFlag, strAccType,
					strAccCode, strItemCode, strArticleCode, strYearMonth);
		}catch(SQLException se)
		{
			throw se;
		}catch(UserException ue)
		{
			throw ue;
		}catch(Exception e)
		{
			throw e;
		}finally
		{
			//关闭数据库连接
			dbpool.close();
		}
		return strData;
	}

  /**
   * 获取核算单位本期发送额
   * @param dbpool DbPool
   * @param strCenterCode String[]：核算单位代码数组
   * @param strCenterFlag String：系统标志,1,DDCC 2:BDCC
   * @param strAccType String：账簿类型
   * @param strAccCode String：账簿代码
   * @param strItemCode String：科目代码
   * @param strArticleCode String：核算项代码
   * @param strYearMonth String：年期
   * @throws SQLException
   * @throws UserException
   * @throws Exception
   * @return String
   */
  public String getArticleBQData(DbPool dbpool, String[] strCenterCode,
                                 String strCenterFlag, String strAccType,
                                 String strAccCode, String strItemCode,
                                 String strArticleCode, String strYearMonth) throws
      SQLException, UserException, Exception {

    String strCenterCodeTmp = "";
    String strData = "";
    double dbData = 0.0;
    String strWherePart = "";
    String strWherePartTmp = "";
    String strYearMonthTmp = "";
    ResultSet rs = null;
    BLAccArticleBalance iBLAccArticleBalance = new BLAccArticleBalance();
    BLAccMonthTrace iBLAccMonthTrace = new BLAccMonthTrace();
    try {
      String strTemp = "";
      for (int i = 0; i < strCenterCode.length; i++) {
        if (i == 0) {
          // Builds the IN list, for example ('A','B'). The array should hold at least one code, or
          // the list is just ") ".
          strTemp = "('" + sqlLiteral(strCenterCode[i]) + "'";
        }
        else {
          strTemp = strTemp + ",'" + sqlLiteral(strCenterCode[i]) + "'";
        }
      }
      strTemp = strTemp + ") ";

      //入账值从核算项余额表取，核算项代码转换为对应的F字段
      String iArticleCode = transArticleCode(strArticleCode);
      // Each value is passed through sqlLiteral before being embedded in quotes. The article
      // column name comes from transArticleCode, and the match is a prefix match on both the
      // article code and DirectionIdx.
      strWherePart = " Where AccBookType='" + sqlLiteral(strAccType) +
          "' AND AccBookCode='" + sqlLiteral(strAccCode) +
          "' AND YearMonth='" + sqlLiteral(strYearMonth) +
          "' AND " + iArticleCode + " LIKE '" + sqlLiteral(strArticleCode) + "%'" +
          "  AND DirectionIdx LIKE '" + sqlLiteral(strItemCode) + "%'";
      // Flag 1 filters on CenterCode and flag 2 on BranchCode. Any other value raises a
      // UserException before a query is run.
      if (strCenterFlag.equals("1")) {
        strWherePart += " AND CenterCode In " + strTemp;
      }
      else if (strCenterFlag.equals("2")) {
        strWherePart += " AND BranchCode In " + strTemp;
      }
      else {
        throw new UserException( -98, -1167, "", "未知的centerflag");
      }
      // The current-period amount is the sum of debit minus credit over all matching article
      // balance rows.
      strWherePartTmp = "Select Sum(DebitDest-CreditDest) As BalanceDest From AccArticleBalance ";
      rs = dbpool.query(strWherePartTmp + strWherePart); //取本期入账数

      if (rs.next()) {
        // getDouble returns 0 for a NULL sum, so an empty match becomes "0.0".
        strData = "" + rs.getDouble("BalanceDest");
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
    }
    finally {
      if (rs != null) {
        rs.close();
      }
    }
    // Str.chgStrZero is applied to the result so that a caller still gets a numeric string when no
    // row was read and strData stayed empty.
    return Str.chgStrZero(strData);

  }

  /**
   * 获取核算单位本期发送额
   * @param strCenterCode String[]：核算单位代码数组
   * @param strCenterFlag String：系统标志,1,DDCC 2:BDCC
   * @param strAccType String：账簿类型
   * @param strAccCode String：账簿代码
   * @param strItemCode String：科目代码
   * @param strArticleCode String：核算项代码
   * @param strYearMonth String：年期
   * @throws SQLException
   * @throws NamingException
   * @throws Exception
   * @return String
   */

  public String getArticleBQData(String[] strCenterCode,
                                 String strCenterFlag, String strAccType,
                                 String strAccCode, String strItemCode,
                                 String strArticleCode, String strYearMonth) throws
      Exception, SQLException, NamingException {
        String strData = "";
 DbPool dbpool = new DbPool();
  // The pool is opened on the DDCC data source and always closed in finally, including when the
  // query throws.
  dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

    try {
        strData = getArticleBQData(dbpool, strCenterCode, strCenterFlag, strAccType,
                            strAccCode, strItemCode, strArticleCode, strYearMonth); //取本期入账数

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
 * 核算项代码转换为对应的查询字段名
 * @param iArticleCode String：核算项代码
 * @return String：字段名，无对应时返回空串
 */

  public String transArticleCode(String iArticleCode)
  {//核算项代码编码转换
    String ArticleCodeTmp = "";
    // Maps the article-code prefix to the column that holds it. The code must have at least 2
    // characters, or substring throws. The two-letter prefixes are tested first. Codes starting
    // with R or C share F22 with DW. A code with no matching prefix returns "".
    if (iArticleCode.substring(0, 2).equals("XZ"))  ArticleCodeTmp="F05";
    else if (iArticleCode.substring(0, 2).equals("XL")) ArticleCodeTmp="F05";
    else if (iArticleCode.substring(0, 2).equals("TZ")) ArticleCodeTmp="F08";
    else if (iArticleCode.substring(0, 2).equals("ZC")) ArticleCodeTmp="F12";
    else if (iArticleCode.substring(0, 2).equals("XJ")) ArticleCodeTmp="F15";
    else if (iArticleCode.substring(0, 2).equals("DW")) ArticleCodeTmp="F22";
    else if (iArticleCode.substring(0, 1).equals("R")) ArticleCodeTmp="F22";
    else if (iArticleCode.substring(0, 1).equals("C")) ArticleCodeTmp="F22";
    else if (iArticleCode.substring(0, 2).equals("YW")) ArticleCodeTmp="F27";
    else if (iArticleCode.substring(0, 2).equals("BM")) ArticleCodeTmp="F28";

    return ArticleCodeTmp;
  }

  /**
   * 将字符串值转换为SQL字符串常量内容（单引号加倍）
   * @param value String：原值
   * @return String
   */
  private static String sqlLiteral(String value) {
    // Doubling single quotes keeps a value inside its quoted SQL literal. For example, O'K becomes
    // O''K. A null input stays null.
    return value == null ? null : value.replace("'", "''");
  }
   /**
    * 取年初余额
    * @param strCenterFlag String：标志
    * @param strAccType String：账簿类型
    * @param strAccCode String：账簿代码
    * @param strItemCode String：科目代码
    * @param strDirectionIdx String：核算项组合代码
    * @param strYearMonth String：年期
    * @throws SQLException
    * @throws UserException
    * @throws Exception
    * @return String
    */

    public String getItemBalanceYearD(String strCenterFlag,
                                        String strAccType, String strAccCode,
                                        String strItemCode, String strDirectionIdx, String strYearMonth) throws
      SQLException, UserException, Exception {
        String strData = "";
        DbPool dbpool = new DbPool();
        // This overload owns the pool it opens and closes it in finally.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getItemBalanceYearD(dbpool,strCenterFlag, strAccType,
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




 /**
  * 取年初余额
  * @param dbpool DbPool
  * @param strCenterFlag String：标志
  * @param strAccType String：账簿类型
  * @param strAccCode String：账簿代码
  * @param strItemCode String：科目代码
  * @param strDirectionIdx String：核算项组合代码
  * @param strYearMonth String：年期
  * @throws SQLException
  * @throws UserException
  * @throws Exception
  * @return String
  */
  public String getItemBalanceYearD(DbPool dbpool, String strCenterFlag,
                                               String strAccType,
                                               String strAccCode, String strItemCode,
                                                String strDirectionIdx, String strYearMonth) throws
      SQLException, UserException, Exception {
    String strData = "";
    String strWherePart = "";
    String strWherePartTmp = "";
    ResultSet rs = null;
      try {

          // An empty combination code selects the item-level summary row, which is stored with
          // DirectionIdx "00".
          if (strDirectionIdx.equals("") )//则根据itemcode分级汇总取数；
              strDirectionIdx = "00";


          String strBalanceKind = "3";//返回 年累计金额
          // A year-month ending in "JS" marks a settlement adjustment. The lookup then switches to
          // balance kind 2 and to month 01 of the same year, because the year-to-date amount of
          // January is the opening balance. For example, "2013JS" is queried as "201301" with
          // BalanceKind='2'. The input must have at least 6 characters, or substring throws.
          if(strYearMonth.trim().substring(4, 6).equals("JS")){
           //结算调整 年累计金额即是年初数
           strBalanceKind = "2";
           strYearMonth = strYearMonth.trim().substring(0,4)+"01";
          }

        // The grouping and ordering by BalanceKind return at most one summed row, because the
        // filter fixes a single BalanceKind.
        strWherePart = " Where AccBookType='" + sqlLiteral(strAccType) +
                       "' AND AccBookCode='" + sqlLiteral(strAccCode) +
                       "' AND YearMonth='" + sqlLiteral(strYearMonth) +
                       "' AND ItemCode='" + sqlLiteral(strItemCode) +
                       "'  AND BalanceKind='" + strBalanceKind +"' And DirectionIdx='"+sqlLiteral(strDirectionIdx) +"'"+
                       "GROUP BY BalanceKind  ORDER BY BalanceKind DESC";

      if(strCenterFlag.equals("1")){
       // For settlement adjustments, items whose code starts with "4" get an opening balance of
       // zero and no query is run. Here strYearMonth was already rewritten to month 01 above, so
       // the "JS" suffix is checked on the rewritten value.
       if(strYearMonth.trim().substring(4, 6).equals("JS") && strItemCode.substring(0,1).equals("4")){
         //结算调整且科目以4开头 年初数置0
         strData = "0.0";
        }
        else{

        strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccSumBalance ";
        rs = dbpool.query(strWherePartTmp + strWherePart);
        if (rs.next()) {
            strData = rs.getString("BalanceDest");
        }
        rs.close();
        // When no rows match, SUM returns SQL NULL and getString yields null. This turns it into
        // "0.0" so that parseDouble below can add the trace amount.
        if(strData==null || strData.trim().equals("") )strData = 0.0+"";
          strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccSumBalTrace ";
          rs = dbpool.query(strWherePartTmp + strWherePart);
          if (rs.next()) {
              // The opening balance is the AccSumBalance total plus the AccSumBalTrace total for
              // the same conditions. getDouble returns 0 for a NULL sum.
              strData= ""+(rs.getDouble("BalanceDest")+Double.parseDouble(strData));
          }
          rs.close();
      }
      }else if(strCenterFlag.equals("2")) {
        // Flag 2 reads only AccReportSummary. There is no trace table to add, so a NULL sum is
        // left to chgStrZero.
        strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccReportSummary ";
        rs = dbpool.query(strWherePartTmp + strWherePart);
        if (rs.next()) {
            strData = rs.getString("BalanceDest");
        }
        rs.close();
      }else{
        // Any flag other than 1 or 2 is rejected.
        throw new UserException( -98, -1167, "", "无效的centerflag");
      }

    }
    catch (SQLException se) {
        logger.error("getItemBalanceYearD(DbPool, String[], String, String, String, String, String, String)", se);
        throw se;
    }
    catch (Exception e) {
        logger.error("getItemBalanceYearD(DbPool, String[], String, String, String, String, String, String)", e);
        throw e;
    }

    return Str.chgStrZero(strData);
  }

  public String getItemBalanceYearJSD(DbPool dbpool, String strCenterFlag,
                                               String strAccType,
                                               String strAccCode, String strItemCode,
                                                String strDirectionIdx, String strYearMonth,String sessionID) throws
      SQLException, UserException, Exception {
    String strData = "";
    String strWherePart = "";
    String strWherePartTmp = "";
    String strYearMonthTemp = strYearMonth;
     //年期统一转为当年12月取数
     strYearMonth = strYearMonth.substring(0,4)+"12";
    ResultSet rs = null;
    try {

        // An empty combination code selects the item-level summary row, stored as "00".
        if (strDirectionIdx.equals("") )//则根据itemcode分级汇总取数；
            strDirectionIdx = "00";


        String strBalanceKind = "3";//返回 年累计金额
        // This test runs on the value already rewritten to month 12.
        if(strYearMonth.trim().substring(4, 6).equals("JS")){
         //结算调整 年累计金额即是年初数
         strBalanceKind = "2";
                   strYearMonth = DateTime.current().getYear()+"01";
        }

      strWherePart = " Where AccBookType='" + sqlLiteral(strAccType) +
                     "' AND AccBookCode='" + sqlLiteral(strAccCode) +
                     "' AND YearMonth='" + sqlLiteral(strYearMonth) +
                     "' AND ItemCode='" + sqlLiteral(strItemCode) +
                     "' "+
                     "  AND BalanceKind='" + strBalanceKind +"' And DirectionIdx='"+sqlLiteral(strDirectionIdx) +"'"+
                     "GROUP BY BalanceKind  ORDER BY BalanceKind DESC";

    if(strCenterFlag.equals("1")){
     if(strYearMonth.trim().substring(4, 6).equals("JS") && strItemCode.substring(0,1).equals("4")){
       //结算调整且科目以4开头 年初数置0
       strData = "0.0";
      }
      else{

      strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccSumBalance ";
      rs = dbpool.query(strWherePartTmp + strWherePart);
      if (rs.next()) {
        strData = rs.getString("BalanceDest");
    }
      rs.close();
      // When the sum is NULL or no row is returned, fall back to "0.0" so the trace amount can be
      // added with parseDouble.
      if(strData==null || strData.trim().equals("") )strData = 0.0+"";
      strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccSumBalTrace ";
      rs = dbpool.query(strWherePartTmp + strWherePart);
      if (rs.next()) {
          // The final figure is the AccSumBalance total plus the AccSumBalTrace total.
          strData= ""+(rs.getDouble("BalanceDest")+Double.parseDouble(strData));
      }
      rs.close();
    }
    }else if(strCenterFlag.equals("2")) {
      strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccReportSummary ";
      rs = dbpool.query(strWherePartTmp + strWherePart);
      if (rs.next()) {
        strData = rs.getString("BalanceDest");
      }
      rs.close();
    } else {
      throw new UserException( -98, -1167, "", "无效的centerflag");
    }
    //再加上原年期的重分配本期发生额
    if(strDirectionIdx.equals("00"))strDirectionIdx = "";
    // The redistributed amount is taken for the caller's original year-month (strYearMonthTemp),
    // not for the December value used above.
    double dataBQ = Double.parseDouble(getItemBalanceJSBQD(dbpool,strCenterFlag,strAccType,strAccCode,strItemCode,strDirectionIdx,strYearMonthTemp,sessionID));
    // Add the redistributed current-period amount to the year total. For example, 1200.0 plus 35.5
    // gives "1235.5".
    strData = ""+(Double.parseDouble(strData)+dataBQ);

  }
  catch (SQLException se) {
      logger.error("getItemBalanceYearJSD(DbPool, String[], String, String, String, String, String, String)", se);
      throw se;
  }
  catch (Exception e) {
      logger.error("getItemBalanceYearJSD(DbPool, String[], String, String, String, String, String, String)", e);
      throw e;
  }

  return Str.chgStrZero(strData);
}

 /**
  * 取本期发生额（借方减贷方）
  * @param dbpool DbPool
  * @param strCenterFlag String：标志
  * @param strAccType String：账簿类型
  * @param strAccCode String：账簿代码
  * @param strItemCode String：科目代码
  * @param strDirectionIdx String：核算项组合代码
  * @param strYearMonth String：年期
  * @throws SQLException
  * @throws UserException
  * @throws Exception
  * @return String
  */
  public String getItemBalanceBQD(DbPool dbpool, String strCenterFlag,
                                         String strAccType,
                                         String strAccCode, String strItemCode,
                                         String strDirectionIdx, String strYearMonth) throws
      SQLException, UserException, Exception {
    String strData = "";
    String strWherePart = "";
    String strWherePartTmp = "";
    ResultSet rs = null;
      try {

          // An empty combination code selects the item-level summary row, stored as "00".
          if (strDirectionIdx.equals("") )//则根据itemcode分级汇总取数；
              strDirectionIdx = "00";

        String strBalanceKind = "3";//返回第三档
        // For settlement adjustments, the current-period amount comes from balance kind 6 instead
        // of kind 3, and the year-month keeps its "JS" suffix in the query.
        if(strYearMonth.trim().substring(4, 6).equals("JS")){
         //结算调整 取第六档

         strBalanceKind = "6";
        }

      strWherePart = " Where AccBookType='" + sqlLiteral(strAccType) +
                     "' AND AccBookCode='" + sqlLiteral(strAccCode) +
                     "' AND YearMonth='" + sqlLiteral(strYearMonth) +
                     "' AND ItemCode='" + sqlLiteral(strItemCode) +
                     "' "+
                     "  AND BalanceKind='" + strBalanceKind +"' AND DirectionIdx='"+sqlLiteral(strDirectionIdx) +"'"+
                     " GROUP BY BalanceKind  ORDER BY BalanceKind DESC";

    if(strCenterFlag.equals("1")){
      strWherePartTmp = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalance ";
      rs = dbpool.query(strWherePartTmp + strWherePart);
      if (rs.next()) {
          double dbDebit = rs.getDouble("DebitDest");
          double dbCredit = rs.getDouble("CreditDest");
          // getDouble maps a NULL sum to 0, so an empty match yields "0.0".
          strData = ""+(dbDebit-dbCredit);
      }
      rs.close();
      // A NULL sum from AccSumBalance has already become "0.0" through getDouble. This guard
      // covers the case where no row is returned.
      if(strData==null || strData.trim().equals("") ) strData = "0.0";
      strWherePartTmp = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalTrace ";
      rs = dbpool.query(strWherePartTmp + strWherePart);
      if (rs.next()) {
          double dbDebit = rs.getDouble("DebitDest");
          double dbCredit = rs.getDouble("CreditDest");
          // Under flag 1, the current-period amount is debit minus credit in AccSumBalance plus
          // debit minus credit in AccSumBalTrace.
          strData= ""+(Double.parseDouble(strData)+(dbDebit-dbCredit));
      }
    }else if(strCenterFlag.equals("2")) {
      // Under flag 2, only AccReportSummary is read.
      strWherePartTmp = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccReportSummary ";
      rs = dbpool.query(strWherePartTmp + strWherePart);
      if (rs.next()) {
          double dbDebit = rs.getDouble("DebitDest");
          double dbCredit = rs.getDouble("CreditDest");
          strData = ""+(dbDebit-dbCredit);
      }

    }else{
      throw new UserException( -98, -1167, "", "无效的centerflag");
    }

   }
  catch (SQLException se) {
      logger.error("getItemBalanceBQD(DbPool, String[], String, String, String, String, String, String)", se);
      throw se;
  }
  catch (Exception e) {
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
   * 取重分配本期发生额
   * @param dbpool DbPool
   * @param strCenterFlag String：系统标志,1,DDCC 2:BDCC
   * @param strAccType String：账簿类型
   * @param strAccCode String：账簿代码
   * @param strItemCode String：科目代码
   * @param strDirectionIdx String：三方核对的核算项组合代码
   * @param strYearMonth String：年期
   * @param sessionID String：会话号
   * @throws SQLException
   * @throws UserException
   * @throws Exception
   * @return String
   */

 public String getItemBalanceJSBQD(DbPool dbpool, String strCenterFlag,
                                         String strAccType,
                                         String strAccCode, String strItemCode,
                                         String strDirectionIdx, String strYearMonth, String sessionID) throws
     SQLException, UserException, Exception {
   String strData = "";
   String strWherePart = "";
   String strWherePartTmp = "";
   ResultSet rs = null;

         // This branch only declares a local variable and has no effect on the result.
         if (strItemCode.equals("6601")){
              String test = "";
         }

   try {

     // Temporary rows are scoped by sessionID, so only the redistribution data written for the
     // same session is summed. The LIKE on DirectionIdx with an empty code matches all
     // combinations of the item.
     strWherePart = " Where sessionID='" + sqlLiteral(sessionID) + "' and AccBookType='" + sqlLiteral(strAccType) + "' AND AccBookCode='" + sqlLiteral(strAccCode) +
                    "' AND ItemCode='" + sqlLiteral(strItemCode) +
                    "' AND DirectionIdx like'" + sqlLiteral(strDirectionIdx) + "%' AND YearMonth='" +
                    sqlLiteral(strYearMonth) + "'";

     strWherePartTmp = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccDetailBalTemp ";
     rs = dbpool.query(strWherePartTmp + strWherePart);
     if (rs.next()) {
         // Debit minus credit. For example, debit 500 and credit 120 give "380.0".
         strData = ""+(rs.getDouble("DebitDest")-rs.getDouble("CreditDest"));
     }

   }
   catch (SQLException se) {
     logger.error("getItemBalanceJSBQD(DbPool, String[], String, String, String, String, String, String)", se);
     throw se;
   }
   catch (Exception e) {
     logger.error("getItemBalanceJSBQD(DbPool, String[], String, String, String, String, String, String)", e);
     throw e;
   }
   finally {
     rs.close();
   }
   return Str.chgStrZero(strData);
 }

 /**
  * 取本年发生额（含重分配本期发生额）
  * @param dbpool DbPool
  * @param strCenterFlag String：系统标志,1,DDCC 2:BDCC
  * @param strAccType String：账簿类型
  * @param strAccCode String：账簿代码
  * @param strItemCode String：科目代码
  * @param strDirectionIdx String：三方核对的核算项组合代码
  * @param strYearMonth String：年期
  * @param sessionID String：会话号
  * @throws SQLException
  * @throws UserException
  * @throws Exception
  * @return String
  */

 public String getItemBalanceJSBND(DbPool dbpool, String strCenterFlag,
                                         String strAccType,
                                         String strAccCode, String strItemCode,
                                         String strDirectionIdx, String strYearMonth, String sessionID) throws
     SQLException, UserException, Exception {
   String strData = "";
   String strWherePart = "";
   String strWherePartTmp = "";
   ResultSet rs = null;
   //年期统一转为当年12月取数
   String yearMonghTemp = strYearMonth;
   // The year-to-date is read from the December row of the year. For example, "201305" becomes
   // "201312". The original value is kept in yearMonghTemp for the redistribution amount added at
   // the end.
   strYearMonth = strYearMonth.substring(0,4)+"12";
   try {

       // An empty combination code selects the item-level summary row, stored as "00".
       if (strDirectionIdx.equals("") )//则根据itemcode分级汇总取数；
           strDirectionIdx = "00";

     String strBalanceKind = "3";//返回第三档
     if(strYearMonth.trim().substring(4, 6).equals("JS")){
      //结算调整 取第六档

      strBalanceKind = "6";
     }

   strWherePart = " Where AccBookType='" + sqlLiteral(strAccType) +
                  "' AND AccBookCode='" + sqlLiteral(strAccCode) +
                  "' AND YearMonth='" + sqlLiteral(strYearMonth) +
                  "' AND ItemCode='" + sqlLiteral(strItemCode) +
                  "' "+
                  "  AND BalanceKind='" + strBalanceKind +"' And DirectionIdx='"+sqlLiteral(strDirectionIdx) +"'"+
                  "GROUP BY BalanceKind  ORDER BY BalanceKind DESC";

 if(strCenterFlag.equals("1")){
   // Under flag 1, the year columns DebitDestYear and CreditDestYear are summed instead of the
   // period columns.
   strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalance ";
   rs = dbpool.query(strWherePartTmp + strWherePart);
   if (rs.next()) {
       double dbDebit = rs.getDouble("DebitDestYear");
       double dbCredit = rs.getDouble("CreditDestYear");
       strData = ""+(dbDebit-dbCredit);
   }
   rs.close();
   if(strData==null || strData.trim().equals("") ) strData = "0.0";
   strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalTrace ";
   rs = dbpool.query(strWherePartTmp + strWherePart);
   if (rs.next()) {
       double dbDebit = rs.getDouble("DebitDestYear");
       double dbCredit = rs.getDouble("CreditDestYear");
       // The year amount is debit minus credit of the year columns in AccSumBalance plus the same
       // difference in AccSumBalTrace.
       strData= ""+(Double.parseDouble(strData)+(dbDebit-dbCredit));
   }
 }else if(strCenterFlag.equals("2")) {
   strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccReportSummary ";
   rs = dbpool.query(strWherePartTmp + strWherePart);
   if (rs.next()) {
       double dbDebit = rs.getDouble("DebitDestYear");
       double dbCredit = rs.getDouble("CreditDestYear");
       strData = ""+(dbDebit-dbCredit);
   }

 }else{
   throw new UserException( -98, -1167, "", "无效的centerflag");
 }
 //再加上原年期的重分配本期发生额
 if(strDirectionIdx.equals("00")) strDirectionIdx = "";
 double dataBQ = Double.parseDouble(getItemBalanceJSBQD(dbpool, strCenterFlag, strAccType,
                                        strAccCode, strItemCode, strDirectionIdx, yearMonghTemp, sessionID));
 // Add the redistributed current-period amount of the original year-month to the year total.
 strData = "" + (Double.parseDouble(strData) + dataBQ);
   }
  catch (SQLException se) {
      if (logger.isDebugEnabled()) {
          logger.debug(
              "getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - " +
              se.getMessage());
      }
      throw se;
    }
    catch (UserException ue) {
      if (logger.isDebugEnabled()) {
          logger.debug(
              "getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - " +
              ue.getErrorMessage());
      }
      throw ue;
    }
    catch (Exception e) {
      if (logger.isDebugEnabled()) {
          logger.debug(
              "getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - " +
              e.getMessage());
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
   * 取本年累计额
   * @param dbpool DbPool
   * @param strCenterFlag String：标志
   * @param strItemCode String：科目代码
   * @param strYearMonth String：年期
   * @throws SQLException
   * @throws UserException
   * @throws Exception
   * @return String
   */
   public String getItemBalanceFTBND(DbPool dbpool, String strCenterFlag,
                                          String strItemCode,
                                           String strYearMonth) throws
       SQLException, UserException, Exception {
     String strData = "";
     String strWherePart = "";
     String strWherePartTmp = "";
     ResultSet rs = null;
       try {

       //3：返回本年发生的额
       strWherePart = " Where flag <> '81' and itemkind In ('91','A91') And YearMonth='" + sqlLiteral(strYearMonth)
                    +
                    "' AND ItemCode='" + sqlLiteral(strItemCode) +
                    "'   ";
       strWherePartTmp = "Select Sum(balancedest3) as balancedest From  accitemarticlebalance";
       rs = dbpool.query(strWherePartTmp +strWherePart);
       if (rs.next()) {
           double dbDebit = rs.getDouble("balancedest");
           strData = ""+dbDebit;
       }
       // getDouble returns 0 for a NULL sum. This guard covers the case where no row is returned
       // at all.
       if(strData==null || strData.trim().equals("") ) strData = "0.0";

          }
          catch (SQLException se) {
            logger.error("getItemBalanceFTBND(DbPool, String[], String,  String, String)", se);
             throw se;
          }
          catch (Exception e) {
              logger.error("getItemBalanceFTBND(DbPool, String[], String,  String, String)", e);
              throw e;
          }finally{
           rs.close();
         }

         return Str.chgStrZero(strData);
     }

	/**
	 * Doubles each single quote so a value cannot end the SQL string literal it is placed in; null
	 * is returned as null, and string concatenation then writes the text null into the query.
	 */
	private static String escapeQuotes(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Sums balancedest3 from accitemarticlebalance for one item and period, for rows whose flag is
	 * not '81', whose itemkind is '99' and whose centercode differs from sharecomcode.
	 * strCenterFlag is accepted but does not change the query.
	 */
	public String getItemBalanceFTLCBND(DbPool dbpool, String strCenterFlag,
			String strItemCode, String strYearMonth) throws SQLException,
			UserException, Exception
	{
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		ResultSet rs = null;

		try
		{
			// 拼accitemarticlebalance的WherePart
			strWherePart = " Where flag <> '81' and itemkind ='99' And "
					+ "YearMonth='"
					+ escapeQuotes(strYearMonth)
					+ "' AND ItemCode='"
					+ escapeQuotes(strItemCode) + "' "
					+ " and centercode <> sharecomcode   ";

			// 查询sum(balancedest3) from accitemarticlebalance where 相应条件
			strWherePartTmp = "Select Sum(balancedest3) as balancedest From  accitemarticlebalance";
			// SUM without GROUP BY always returns one row, and that row holds SQL NULL when
			// nothing matches; getDouble reads NULL as 0, so no rows give "0.0".
			rs = dbpool.query(strWherePartTmp + strWherePart);
			if (rs.next())
			{
				double dbDebit = rs.getDouble("balancedest");
				// Double-to-string can give exponent form, for example 12345678.9 becomes
				// "1.23456789E7". Callers parse it back with Double.parseDouble, which accepts
				// that form.
				strData = dbDebit + "";
			}

			if (strData == null || strData.trim().equals(""))
			{
				strData = "0.0";
			}
		}
		catch (SQLException se)
		{
			logger
					.error(
							"getItemBalanceFTLCBND(DbPool, String[], String,  String, String)",
							se);
			throw se;
		}
		catch (Exception e)
		{
			logger
					.error(
							"getItemBalanceFTLCBND(DbPool, String[], String,  String, String)",
							e);
			throw e;
		}
		finally
		{
			rs.close();
		}

		return Str.chgStrZero(strData);
	}

	/**
	 * Same sum as getItemBalanceFTLCBND, but only over rows with flag '81' and with no condition
	 * on centercode against sharecomcode.
	 */
	public String getItemBalanceFTTZBND(DbPool dbpool, String strCenterFlag,
			String strItemCode, String strYearMonth) throws SQLException,
			UserException, Exception
	{
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		ResultSet rs = null;

		try
		{
			// 拼accitemarticlebalance的WherePart
			strWherePart = " Where flag = '81' and itemkind = '99' And "
					+ "YearMonth='"
					+ escapeQuotes(strYearMonth)
					+ "' AND ItemCode='"
					+ escapeQuotes(strItemCode) + "'    ";

			// 查询sum(balancedest3) from accitemarticlebalance where 相应条件
			strWherePartTmp = "Select Sum(balancedest3) as balancedest From  accitemarticlebalance";
			rs = dbpool.query(strWherePartTmp + strWherePart);
			if (rs.next())
			{
				double dbDebit = rs.getDouble("balancedest");
				strData = dbDebit + "";
			}

			if (strData == null || strData.trim().equals(""))
			{
				strData = "0.0";
			}
		}
		catch (SQLException se)
		{
			logger
					.error(
							"getItemBalanceFTTZBND(DbPool, String[], String,  String, String)",
							se);
			throw se;
		}
		catch (Exception e)
		{
			logger
					.error(
							"getItemBalanceFTTZBND(DbPool, String[], String,  String, String)",
							e);
			throw e;
		}
		finally
		{
			rs.close();
		}

		return Str.chgStrZero(strData);
	}

	/**
	 * 获得指定科目的本期发生额信息（本年累计减去上期累计）
	 * 
	 * @param dbpool
	 * @param strCenterFlag
	 *            取报表信息标志，1、取内部报表表；2、去外部报表表
	 * @param strItemCode
	 *            科目代码
	 * @param strYearMonth
	 *            会计期间
	 * @return 取得指定科目的本期发生额信息
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 */
	public String getItemBalanceFTBQD(DbPool dbpool, String strCenterFlag,
			String strItemCode, String strYearMonth) throws SQLException,
			UserException, Exception
	{
		String strData = "";
		String strLastMonthData = "0";
		String strLastMonth = "";
		com.sylarix.account.blsvr.BLAccMonthTrace blAccMonthTrace = new com.sylarix.account.blsvr.BLAccMonthTrace();

		// The previous period is worked out before the year-to-date query. It is only used when
		// the month is not "01".
		strLastMonth = blAccMonthTrace.getPreYearMonth(strYearMonth);

		// 获取年累计值
		strData = getItemBalanceFTBND(dbpool, strCenterFlag, strItemCode,
				strYearMonth);
	
		// 算出上期值
		if (!strYearMonth.substring(4, 6).equals("01"))
		{
			strLastMonthData = getItemBalanceFTBND(dbpool, strCenterFlag,
					strItemCode, strLastMonth);
		}

		// Period amount = this period's year-to-date minus last period's year-to-date. For
		// example, 500.0 for March minus 320.0 for February gives 180.0.
		strData = (Double.parseDouble(strData) - Double
				.parseDouble(strLastMonthData))
				+ "";

		return Str.chgStrZero(strData);
	}

	
	public String getItemBalanceFTLRBQD(DbPool dbpool, String strCenterFlag,
			String strItemCode, String strYearMonth) throws SQLException,
			UserException, Exception
	{
		String strData = "";
		String strLastMonthData = "0";
		String strLastMonth = "";
		com.sylarix.account.blsvr.BLAccMonthTrace blAccMonthTrace = new com.sylarix.account.blsvr.BLAccMonthTrace();

		strLastMonth = blAccMonthTrace.getPreYearMonth(strYearMonth);

		// 获取年累计值
		strData = getItemArticleBalanceFTBND(dbpool, strCenterFlag,
				strItemCode,null,new ArrayList(), strYearMonth,"LRBJ");
	
		// 算出上期值
		if (!strYearMonth.substring(4, 6).equals("01"))
		{
			strLastMonthData = getItemArticleBalanceFTBND(dbpool, strCenterFlag,
					strItemCode,null,new ArrayList(), strLastMonth,"LRBJ");
		}

		strData = (Double.parseDouble(strData) - Double
				.parseDouble(strLastMonthData))
				+ "";

		return Str.chgStrZero(strData);
	}
	/**
	 * 取指定科目的本期发生额（本年累计减去上期累计）
	 */
	public String getItemBalanceFTLCBQD(DbPool dbpool, String strCenterFlag,
			String strItemCode, String strYearMonth) throws SQLException,
			UserException, Exception
	{

		String strData = "";
		String strLastMonthData = "0";
		String strLastMonth = "";
		com.sylarix.account.blsvr.BLAccMonthTrace blAccMonthTrace = new com.sylarix.account.blsvr.BLAccMonthTrace();

		strLastMonth = blAccMonthTrace.getPreYearMonth(strYearMonth);

		// 获取年累计值
		strData = getItemBalanceFTLCBND(dbpool, strCenterFlag, strItemCode,
				strYearMonth);
		
		// 算出上期值
		if (!strYearMonth.substring(4, 6).equals("01"))
		{
			strLastMonthData = getItemBalanceFTLCBND(dbpool, strCenterFlag,
					strItemCode, strLastMonth);
		}

		strData = (Double.parseDouble(strData) - Double
				.parseDouble(strLastMonthData))
				+ "";

		return Str.chgStrZero(strData);
	}

	/**
	 * The period amount here comes from getItemBalanceFTTZBND, using the same month-difference
	 * rule.
	 */
	public String getItemBalanceFTTZBQD(DbPool dbpool, String strCenterFlag,
			String strItemCode, String strYearMonth) throws SQLException,
			UserException, Exception
	{

		String strData = "";
		String strLastMonthData = "0";
		String strLastMonth = "";
		
		com.sylarix.account.blsvr.BLAccMonthTrace blAccMonthTrace = new com.sylarix.account.blsvr.BLAccMonthTrace();

		strLastMonth = blAccMonthTrace.getPreYearMonth(strYearMonth);

		// 获取年累计值
		strData = getItemBalanceFTTZBND(dbpool, strCenterFlag, strItemCode,
				strYearMonth);
		
		// 算出上期值
		if (!strYearMonth.substring(4, 6).equals("01"))
		{
			strLastMonthData = getItemBalanceFTTZBND(dbpool, strCenterFlag,
					strItemCode, strLastMonth);
		}

		strData = (Double.parseDouble(strData) - Double
				.parseDouble(strLastMonthData))
				+ "";

		return Str.chgStrZero(strData);
	}
	
	/**
	 * 取指定科目的本年累计完结余额信息
	 * 
	 * @param dbpool
	 * @param strCenterFlag
	 *            取报表信息标志，1、取内部报表表；2、去外部报表表
	 * @param strAccType
	 *            账簿类型
	 * @param strAccCode
	 *            账簿代码
	 * @param strItemCode
	 *            科目代码
	 * @param strDirectionIdx
	 *            科目的借贷方向
	 * @param strYearMonth
	 *            会计期间
	 * @return 取得指定科目的本年累计完结余额的值，为数字字符串，借方数额为正，贷方数额为负[+DebitDestYear -CreditDestYear]
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 */
	public String getItemBalanceBND(DbPool dbpool, String strCenterFlag,
			String strAccType, String strAccCode, String strItemCode,
			String strDirectionIdx, String strYearMonth) throws SQLException,
			UserException, Exception
	{
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		ResultSet rs = null;
		String strBalanceKind="";

		try
		{
			// An empty direction becomes "00". A null strDirectionIdx throws here, before any
			// query runs.
			if (strDirectionIdx.equals(""))
			{
				strDirectionIdx = "00";
			}

			// 拼WherePart，BalanceKind默认为3，JS期间为6
			if(strYearMonth.trim().substring(4,6).equals("JS")){
				strBalanceKind ="6";
			}
			else{
				strBalanceKind ="3";
			}
			// GROUP BY on a column that is fixed by the WHERE clause makes the query return no row
			// at all when nothing matches. In that case rs.next() is false and strData stays
			// empty.
			strWherePart = " Where AccBookType='" + escapeQuotes(strAccType)
					+ "' AND AccBookCode='" + escapeQuotes(strAccCode) + "' AND "
					+ "YearMonth='" + escapeQuotes(strYearMonth) + "' AND ItemCode='"
					+ escapeQuotes(strItemCode) + "' " + " AND BalanceKind='"
					+ strBalanceKind + "' And DirectionIdx='" 
					+ escapeQuotes(strDirectionIdx) + "'" + "GROUP BY BalanceKind  ORDER BY BalanceKind DESC";

			// 计算DebitDestYear、CreditDestYear
			if (strCenterFlag.equals("1"))
			{
				// 查询AccSumBalance中的本年借贷方累计
				strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalance ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next())
				{
					double dbDebit = rs.getDouble("DebitDestYear");
					double dbCredit = rs.getDouble("CreditDestYear");
					// The result is signed, with debit positive and credit negative. For example,
					// debit 1000 and credit 400 give "600.0".
					strData = (dbDebit - dbCredit) + "";
				}
				rs.close();

				// Ensures the AccSumBalance part is numeric before the AccSumBalTrace part is
				// added to it.
				if (strData == null || strData.trim().equals(""))
				{
					strData = "0.0";
				}

				// 累加AccSumBalTrace中的本年借贷方累计
				strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalTrace ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next())
				{
					double dbDebit = rs.getDouble("DebitDestYear");
					double dbCredit = rs.getDouble("CreditDestYear");
					// The total is the AccSumBalance balance plus the AccSumBalTrace balance. For
					// example, 600.0 plus a trace of debit 80 and credit 30 gives 650.0.
					strData = "" + (Double.parseDouble(strData) + (dbDebit - dbCredit));
				}
			}
			else if (strCenterFlag.equals("2")){
				// With centerflag 2, only AccReportSummary is read. When no row matches, strData
				// stays "" and is passed unchanged to Str.chgStrZero.
				strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccReportSummary ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next())
				{
					double dbDebit = rs.getDouble("DebitDestYear");
					double dbCredit = rs.getDouble("CreditDestYear");
					strData = (dbDebit - dbCredit) + "";
				}
			}
			else
			{
				// Any centerflag other than "1" or "2" is rejected before any query runs.
				throw new UserException(-98, -1167, "", "无效的centerflag");
			}
		}
		catch (SQLException se)
		{
			if (logger.isDebugEnabled())
			{
				logger
						.debug(
								"getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - "
										+ se.getMessage());
			}
			throw se;
		}
		catch (UserException ue)
		{
			if (logger.isDebugEnabled())
			{
				logger
						.debug(
								"getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - "
										+ ue.getErrorMessage());
			}
			throw ue;
		}
		catch (Exception e)
		{
			if (logger.isDebugEnabled())
			{
				logger
						.debug(
								"getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - "
										+ e.getMessage());
			}
			throw e;
		}
		finally
		{
			// 释放资源
			if (rs != null)
			{
				rs.close();
			}
		}

		return Str.chgStrZero(strData);
	}
	/**
	 * 根据帐套类型取指定科目的本年累计完结余额信息
	 * 
	 * @param dbpool
	 * @param strCenterFlag
	 *            取报表信息标志，1、取内部报表表；2、去外部报表表
	 * @param strAccType
	 *            账簿类型
	 * @param strAccCode
	 *            账簿代码
	 * @param strItemCode
	 *            科目代码
	 * @param strDirectionIdx
	 *            科目的借贷方向
	 * @param strYearMonth
	 *            会计期间
	 * @param strFlag
	 *            帐套对应的机构标志（prpdcompany.flag）
	 * @return 取得指定科目的本年累计完结余额的值，为数字字符串，借方数额为正，贷方数额为负[+DebitDestYear -CreditDestYear]
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 */
	public String getItemBalanceBNDBYACCTYPE(DbPool dbpool, String strCenterFlag,
			String strAccType, String strAccCode, String strItemCode,
			String strDirectionIdx, String strYearMonth,String strFlag) throws SQLException,
			UserException, Exception
	{
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		ResultSet rs = null;
		String strBalanceKind="";

		try
		{
			if (strDirectionIdx.equals(""))
			{
				strDirectionIdx = "00";
			}


			if(strYearMonth.trim().substring(4,6).equals("JS")){
				strBalanceKind ="6";
			}
			else{
				strBalanceKind ="3";
			}
			// The same filter as getItemBalanceBND, but limited to rows whose centercode belongs
			// to a prpdcompany entry with centerflag '1' and flag equal to strFlag.
			strWherePart = " Where y.comcode=a.centercode and y.centerflag='1' and  a.AccBookType='" + escapeQuotes(strAccType)
					+ "' AND a.AccBookCode='" + escapeQuotes(strAccCode) + "' AND "
					+ "a.YearMonth='" + escapeQuotes(strYearMonth) + "' AND a.ItemCode='"
					+ escapeQuotes(strItemCode) + "' " + " "
					+ "  AND a.BalanceKind='"
					+ strBalanceKind + "' And a.DirectionIdx='" 
					+ escapeQuotes(strDirectionIdx) + "'"+" And y.flag='"+escapeQuotes(strFlag)+"'" + " GROUP BY a.BalanceKind  ORDER BY a.BalanceKind DESC";

			if (strCenterFlag.equals("1"))
			{

				strWherePartTmp = "Select Sum(a.DebitDestYear) As DebitDestYear,Sum(a.CreditDestYear) As CreditDestYear From AccSumBalance a,prpdcompany y";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next())
				{
					double dbDebit = rs.getDouble("DebitDestYear");
					double dbCredit = rs.getDouble("CreditDestYear");
					strData = (dbDebit - dbCredit) + "";
				}
				rs.close();

				if (strData == null || strData.trim().equals(""))
				{
					strData = "0.0";
				}

				// 累加AccSumBalTrace中的本年借贷方累计
				strWherePartTmp = "Select Sum(a.DebitDestYear) As DebitDestYear,Sum(a.CreditDestYear) As CreditDestYear From AccSumBalTrace a,prpdcompany y";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next())
				{
					double dbDebit = rs.getDouble("DebitDestYear");
					double dbCredit = rs.getDouble("CreditDestYear");
					strData = "" + (Double.parseDouble(strData) + (dbDebit - dbCredit));
				}
			}
			else if (strCenterFlag.equals("2")){
				strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccReportSummary ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next())
				{
					double dbDebit = rs.getDouble("DebitDestYear");
					double dbCredit = rs.getDouble("CreditDestYear");
					strData = (dbDebit - dbCredit) + "";
				}
			}
			else
			{
				throw new UserException(-98, -1167, "", "无效的centerflag");
			}
		}
		catch (SQLException se)
		{
			if (logger.isDebugEnabled())
			{
				logger
						.debug(
								"getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - "
										+ se.getMessage());
			}
			throw se;
		}
		catch (UserException ue)
		{
			if (logger.isDebugEnabled())
			{
				logger
						.debug(
								"getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - "
										+ ue.getErrorMessage());
			}
			throw ue;
		}
		catch (Exception e)
		{
			if (logger.isDebugEnabled())
			{
				logger
						.debug(
								"getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - "
										+ e.getMessage());
			}
			throw e;
		}
		finally
		{
			// 释放资源
			if (rs != null)
			{
				rs.close();
			}
		}

		return Str.chgStrZero(strData);
	}
	/**
	 * 取年初余额记录
	 */
	
	public String getItemBalanceYearS(DbPool dbpool, String iCenterFlag ,String iAccBookType,String iAccBookCode,
			String iItemCode,String iDirectionIdx,String iYearMonth,String iCurrency) throws Exception,SQLException,NamingException{
		// Escaping happens up front, so every later use, including the prefix tests below, sees
		// the escaped values.
		iAccBookType = escapeQuotes(iAccBookType);
		iAccBookCode = escapeQuotes(iAccBookCode);
		iItemCode = escapeQuotes(iItemCode);
		iDirectionIdx = escapeQuotes(iDirectionIdx);
		iYearMonth = escapeQuotes(iYearMonth);
		iCurrency = escapeQuotes(iCurrency);
		
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strBalanceKind ="";
		ResultSet rs = null;	
		
		try
		{
			if (iDirectionIdx.equals(""))
			{
				iDirectionIdx = "00";
			}
			
			//组合WherePart
			
			if(iYearMonth.trim().substring(4,6).equals("JS")){
				strBalanceKind ="6";
			}
			else{
				strBalanceKind ="3";
			}
			// DirectionIdx is matched as a prefix, so the default "00" matches every direction
			// code that starts with "00".
			strWherePart = " Where AccBookType='" + iAccBookType
					+ "' AND AccBookCode='" + iAccBookCode + "' AND "
					+ "YearMonth='" + iYearMonth + "' AND ItemCode='"
					+ iItemCode + "' AND Currency='"
					+ iCurrency + "' " + " "
					+ "  AND BalanceKind='"
					+ strBalanceKind + "' And DirectionIdx like '" 
					+ iDirectionIdx + "%'" + "GROUP BY  BalanceKind  ORDER BY BalanceKind DESC";
			
			if(iCenterFlag.equals("1")){
				
				//JS期间4开头的科目直接取0
				if(iYearMonth.trim().substring(4,6).equals("JS") && iItemCode.substring(0,1).equals("4")){
					strData = "0.0";
				}else{
				strWherePartTmp = "Select Sum(BalanceSource) As BalanceSource From AccSumBalance ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next())
				{
					// getString returns null when the sum is SQL NULL; the check below turns that
					// into "0.0".
					strData = rs.getString("BalanceSource");
				}
				rs.close();
				
				if(strData==null||strData.trim().equals("") ){
					strData = "0.0";
				}
							
				strWherePartTmp = "Select Sum(BalanceSource) As BalanceSource From AccSumBalTrace ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next())
				{
					// Adds the AccSumBalTrace opening balance to the AccSumBalance one. getDouble
					// reads NULL as 0.
					strData = (rs.getDouble("BalanceSource") + Double.parseDouble(strData)) + "";
				}
				rs.close();
				}
			}
			else if(iCenterFlag.equals("2")){
				
				//JS期间4开头的科目直接取0
				if(iYearMonth.trim().substring(4,6).equals("JS") && iItemCode.substring(0,1).equals("4")){
					strData = "0.0";
				}
			}
			else{
				throw new UserException(-98, -1167, "", "无效的centerflag");
			}			
		}
		catch (SQLException se) {
			logger.error("getItemBalanceYearS(DbPool, String[], String, String, String, String, String, String, String)", se);
			throw se;
		}
		catch (Exception e) {
			logger.error("getItemBalanceYearS(DbPool, String[], String, String, String, String, String, String, String)", e);
			throw e;
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * Period balance in source amounts: the sum of DebitSource minus the sum of CreditSource,
	 * taken over AccSumBalance and AccSumBalTrace.
	 */
	public String getItemBalanceBQS(DbPool dbpool, String iCenterFlag ,String iAccBookType,String iAccBookCode,
			String iItemCode,String iDirectionIdx,String iYearMonth,String iCurrency) throws Exception,SQLException,NamingException{
		iAccBookType = escapeQuotes(iAccBookType);
		iAccBookCode = escapeQuotes(iAccBookCode);
		iItemCode = escapeQuotes(iItemCode);
		iDirectionIdx = escapeQuotes(iDirectionIdx);
		iYearMonth = escapeQuotes(iYearMonth);
		iCurrency = escapeQuotes(iCurrency);
		
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strBalanceKind ="";
		ResultSet rs = null;	
		
		try
		{
			if (iDirectionIdx.equals(""))
			{
				iDirectionIdx = "00";
			}
			
			//组合WherePart
			
			if(iYearMonth.trim().substring(4,6).equals("JS")){
				strBalanceKind ="6";
			}
			else{
				strBalanceKind ="3";
			}
			strWherePart = " Where AccBookType='" + iAccBookType
					+ "' AND AccBookCode='" + iAccBookCode + "' AND "
					+ "YearMonth='" + iYearMonth + "' AND ItemCode='"
					+ iItemCode + "' AND Currency='"
					+ iCurrency + "' " + " "
					+ "  AND BalanceKind='"
					+ strBalanceKind + "' And DirectionIdx like '" 
					+ iDirectionIdx + "%'" + "GROUP BY  BalanceKind  ORDER BY BalanceKind DESC";
			
			if(iCenterFlag.equals("1")){
				
					// SUM minus SUM gives NULL when no rows match within the group, and that NULL
					// is mapped to "0.0" below.
					strWherePartTmp = "SELECT SUM(DebitSource)-SUM(CreditSource) AS BalanceSource FROM AccSumBalance ";
					rs = dbpool.query(strWherePartTmp + strWherePart);
					if (rs.next())
					{
					strData = rs.getString("BalanceSource");
					}
					rs.close();
					
					if(strData==null||strData.trim().equals("") ){
					strData = "0.0";
										}		
				
			
				strWherePartTmp = "SELECT SUM(DebitSource)-SUM(CreditSource) AS BalanceSource FROM AccSumBalTrace ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next())
				{
						strData = (rs.getDouble("BalanceSource") + Double.parseDouble(strData)) + "";
				}
				rs.close();
				
			}
			else if(iCenterFlag.equals("2")){
				
			}
			else{
				throw new UserException(-98, -1167, "", "无效的centerflag");
			}			
		}
		catch (SQLException se) {
			logger.error("getItemBalanceBQS(DbPool, String[], String, String, String, String, String, String, String)", se);
			throw se;
		}
		catch (Exception e) {
			logger.error("getItemBalanceBQS(DbPool, String[], String, String, String, String, String, String, String)", e);
			throw e;
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * Year-to-date source-amount balance: DebitSourceYear minus CreditSourceYear, summed over
	 * AccSumBalance and then AccSumBalTrace. For example, 900 minus 300 plus a trace of 50 gives
	 * 650.0.
	 */
	public String getItemBalanceBNS(DbPool dbpool, String iCenterFlag ,String iAccBookType,String iAccBookCode,
			String iItemCode,String iDirectionIdx,String iYearMonth,String iCurrency) throws Exception,SQLException,NamingException{
		iAccBookType = escapeQuotes(iAccBookType);
		iAccBookCode = escapeQuotes(iAccBookCode);
		iItemCode = escapeQuotes(iItemCode);
		iDirectionIdx = escapeQuotes(iDirectionIdx);
		iYearMonth = escapeQuotes(iYearMonth);
		iCurrency = escapeQuotes(iCurrency);
		
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strBalanceKind ="";
		ResultSet rs = null;	
		
		try
		{
			if (iDirectionIdx.equals(""))
			{
				iDirectionIdx = "00";
			}
			
			//组合WherePart
			
			if(iYearMonth.trim().substring(4,6).equals("JS")){
				strBalanceKind ="6";
			}
			else{
				strBalanceKind ="3";
			}
			strWherePart = " Where AccBookType='" + iAccBookType
					+ "' AND AccBookCode='" + iAccBookCode + "' AND "
					+ "YearMonth='" + iYearMonth + "' AND ItemCode='"
					+ iItemCode + "' AND Currency='"
					+ iCurrency + "' " + " "
					+ "  AND BalanceKind='"
					+ strBalanceKind + "' And DirectionIdx like '" 
					+ iDirectionIdx + "%'" + "GROUP BY  BalanceKind  ORDER BY BalanceKind DESC";
			
			if(iCenterFlag.equals("1")){
				
					strWherePartTmp = "SELECT SUM(DebitSourceYear)-SUM(CreditSourceYear) AS BalanceSource FROM AccSumBalance ";
					rs = dbpool.query(strWherePartTmp + strWherePart);
					if (rs.next())
					{
					strData = rs.getString("BalanceSource");
					}
					rs.close();
					
					if(strData==null||strData.trim().equals("") ){
					strData = "0.0";
										}		
				
			
				strWherePartTmp = "SELECT SUM(DebitSourceYear)-SUM(CreditSourceYear) AS BalanceSource FROM AccSumBalTrace ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next())
				{
						strData = (rs.getDouble("BalanceSource") + Double.parseDouble(strData)) + "";
				}
				rs.close();
				
			}
			else if(iCenterFlag.equals("2")){
				
			}
			else{
				throw new UserException(-98, -1167, "", "无效的centerflag");
			}			
		}
		catch (SQLException se) {
			logger.error("getItemBalanceBNS(DbPool, String[], String, String, String, String, String, String, String)", se);
			throw se;
		}
		catch (Exception e) {
			logger.error("getItemBalanceBNS(DbPool, String[], String, String, String, String, String, String, String)", e);
			throw e;
		}
		return Str.chgStrZero(strData);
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
    /**
     * 功能：得到本期发生贷方及借方余额
     * 描述：
     * 1.根据指定科目取值条件及指定的时间，从AccArticleBalance表根据
     * 科目取值条件中指定的辅助核算项取科目的期间余额数。
     * 2.借方数减贷方数
     * @param dbpool DbPool 连接池
     * @param strCenterFlag String 是否为核算中心 1是,0否
     * @param strAccType String 账薄类型[由界面传入]
     * @param strAccCode String 账薄号[由界面传入]
     * @param strItemCode String  科目
     * @param articleList ArrayList 辅助核算项取值条件
     * @param strYearMonth String 年月[传入的年月度期间（格式：YYYY-MM）]
     * @return String 期间余额数
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */

    public String getItemArticleBalanceBQD(DbPool dbpool,String strCenterFlag,String strAccType,
                                           String strAccCode,String strItemCode,String strDirectionIdx,
                                           ArrayList articleList,String strYearMonth ) throws SQLException,
                                                                                        UserException,Exception{
        String strData = "";
        String strArticleSQL = "";
        String strArticlePos = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;
        try{
            // Each list entry is one group of codes. Codes within a group are joined with OR, and
            // groups are joined with AND. For example, [[A1,A2],[B1]] becomes " (pA like 'A1%' or
            // pA like 'A2%' ) AND (pB like 'B1%' ) ", where pA and pB stand for the columns
            // returned by transArticleCode.
            for(int i=0;i<articleList.size();i++){
                // Quotes are doubled before the codes are placed inside like literals. The escaped
                // copy is also what transArticleCode and the "XZ0507" comparison receive.
                String[] arrArticleCode = escapeSqlLiterals((String[]) articleList.get(i));
                if(i==0){
                    for(int j=0;j<arrArticleCode.length;j++){
                        // The column name returned here is placed in the SQL as it is, without
                        // escaping.
                        strArticlePos = this.transArticleCode(arrArticleCode[j]);
                        if(j==0){
                            // Both branches build the same text, so a code equal to "XZ0507" is
                            // matched with the same prefix like as any other code.
                            if(arrArticleCode[j].equals("XZ0507")){
                                // Every code matches as a prefix through the trailing %. A "%" or
                                // "_" inside a code is still read as a wildcard, because only
                                // quotes are escaped.
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }else{
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }
                    }
                    // This closes the parenthesis opened by j==0. A group with zero codes adds
                    // only ") ", which leaves the SQL unbalanced.
                    strArticleSQL = strArticleSQL + ") ";
                }else{
                    strArticleSQL = strArticleSQL + " AND ";
                    for(int j=0;j<arrArticleCode.length;j++){
                        strArticlePos = this.transArticleCode(arrArticleCode[j]);
                        if(j==0){
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }else{
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }
                    }
                    strArticleSQL = strArticleSQL + ") ";
                }

            }
            // The article filter is always appended after a trailing " AND ", so articleList must
            // hold at least one non-empty code array; an empty list leaves the statement ending in
            // " AND " and the query fails.
            strWherePart = " Where AccBookType='"+escapeSqlLiteral(strAccType)+"' AND AccBookCode='"+escapeSqlLiteral(strAccCode)+"' AND ItemCode='"+escapeSqlLiteral(strItemCode)+"'"+
                           " AND DirectionIdx like'"+escapeSqlLiteral(strDirectionIdx)+"%' AND YearMonth='"+escapeSqlLiteral(strYearMonth)+"' AND " + strArticleSQL;


            // Both sums come back NULL when no row matches; getDouble then reads them as 0, so the
            // difference is 0.0.
            strWherePartTmp = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp+strWherePart);
            // An aggregate without GROUP BY returns exactly one row, so this branch runs even when
            // no balance rows match.
            if(rs.next()){
                // The result is debit minus credit as a double, joined onto a string. For example,
                // debit 150.5 and credit 50 give "100.5". Floating-point rounding may show in the
                // text.
                strData = "" + (rs.getDouble("DebitDest")-rs.getDouble("CreditDest"));
            }

        }catch(SQLException se){
           // The exception is logged and then rethrown unchanged, so the caller still decides how
           // to handle the failure.
           logger.error("getItemArticleBalanceBQD(DbPool, String[], String, String, String, String, String, ArrayList, String)",se);
            throw se;
        }catch(Exception e){
            logger.error("getItemArticleBalanceBQD(DbPool, String[], String, String, String, String, String, ArrayList, String)",e);
            throw e;
        }finally{
            // The result set is closed here on every path. The connection is left open for the
            // caller who owns dbpool.
            if(rs != null){
                rs.close();
            }
        }
        // strData stays "" only when next() returned false. The empty value is handed to
        // Str.chgStrZero to produce the returned text.
        return Str.chgStrZero(strData);
    }



    /**
     * 功能：交易试算平衡表期间发生贷方及借方发生贷方及借方余额
     * 描述：
     * 1.根据指定科目取值条件及指定的时间，从AccArticleBalTemp表根据
     * 科目取值条件中指定的辅助核算项取科目的期间余额数。
     * @param dbpool DbPool 连接池
     * @param strCenterFlag String 是否为核算中心 1是,0否
     * @param strAccType String 账薄类型[由界面传入]
     * @param strAccCode String 账薄号[由界面传入]
     * @param strItemCode String  科目
     * @param articleList ArrayList 辅助核算项取值条件
     * @param strYearMonth String 年月[传入的年月度期间（格式：YYYY-MM）]
     * @return String 期间余额数
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getItemArticleBalanceJSBQD(DbPool dbpool,String strCenterFlag,String strAccType,
                               String strAccCode,String strItemCode,String strDirectionIdx,
                               ArrayList articleList,String strYearMonth,String sessionID ) throws SQLException,
        UserException,Exception{
        String strData = "";
        String strArticleSQL = "";
        String strArticlePos = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;
        try{
            for(int i=0;i<articleList.size();i++){
                String[] arrArticleCode = escapeSqlLiterals((String[]) articleList.get(i));
                if(i==0){
                    for(int j=0;j<arrArticleCode.length;j++){
                        strArticlePos = this.transArticleCode(arrArticleCode[j]);
                        if(j==0){
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }else{
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }
                    }
                    strArticleSQL = strArticleSQL + ") ";
                }else{
                    strArticleSQL = strArticleSQL + " AND ";
                    for(int j=0;j<arrArticleCode.length;j++){
                        strArticlePos = this.transArticleCode(arrArticleCode[j]);
                        if(j==0){
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }else{
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }
                    }
                    strArticleSQL = strArticleSQL + ") ";
                }

            }
            // The sessionID condition limits the sum to rows written into AccArticleBalTemp for
            // this one session, so concurrent runs do not add up each other's rows.
            strWherePart = " Where sessionID='"+escapeSqlLiteral(sessionID)+"' and AccBookType='"+escapeSqlLiteral(strAccType)+"' AND AccBookCode='"+escapeSqlLiteral(strAccCode)+"' AND ItemCode='"+escapeSqlLiteral(strItemCode)+"'"+
                           " AND DirectionIdx like'"+escapeSqlLiteral(strDirectionIdx)+"%' AND YearMonth='" + escapeSqlLiteral(strYearMonth) + "' AND "+ strArticleSQL;


            // The same period debit minus credit sum as getItemArticleBalanceBQD, but it reads the
            // session-scoped AccArticleBalTemp table instead of AccArticleBalance.
            strWherePartTmp = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalTemp ";
            rs = dbpool.query(strWherePartTmp+strWherePart);
            if(rs.next()){
                strData = "" + (rs.getDouble("DebitDest")-rs.getDouble("CreditDest"));
            }
        }catch(SQLException se){
            logger.error("getItemArticleBalanceJSBQD(DbPool, String[], String, String, String, String, String, ArrayList, String)",se);
            throw se;
        }catch(Exception e){
           logger.error("getItemArticleBalanceJSBQD(DbPool, String[], String, String, String, String, String, ArrayList, String)",e);
           throw e;
        }finally{
            if(rs != null){
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }



    /**
     * 功能：交易试算平衡表本年累计发生借方和贷方发生额
     * 描述：
     * 1.根据指定科目取值条件及指定的时间，从AccArticleBalance表根据
     * 科目取值条件中指定的辅助核算项取科目的本年累计发生借方和贷方发生额。
     * @param dbpool DbPool 连接池
     * @param strCenterFlag String 是否为核算中心 1是,0否
     * @param strAccType String 账薄类型[由界面传入]
     * @param strAccCode String 账薄号[由界面传入]
     * @param strItemCode String  科目
     * @param articleList ArrayList 辅助核算项取值条件
     * @param strYearMonth String 年月[传入的年月度期间（格式：YYYY-MM）]
     * @return String 期间余额数
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getItemArticleBalanceBND(DbPool dbpool,String strCenterFlag,String strAccType,
                                          String strAccCode,String strItemCode,String strDirectionIdx,
                                          ArrayList articleList,String strYearMonth ) throws SQLException,
                                                                                      UserException,Exception{
        String strData = "";
        String strArticleSQL = "";
        String strArticlePos = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;
        try{
            for(int i=0;i<articleList.size();i++){
                String[] arrArticleCode = escapeSqlLiterals((String[]) articleList.get(i));
                if(i==0){
                    for(int j=0;j<arrArticleCode.length;j++){
                        strArticlePos = this.transArticleCode(arrArticleCode[j]);
                        if(j==0){
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }else{
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }
                    }
                    strArticleSQL = strArticleSQL + ") ";
                }else{
                    strArticleSQL = strArticleSQL + " AND ";
                    for(int j=0;j<arrArticleCode.length;j++){
                        strArticlePos = this.transArticleCode(arrArticleCode[j]);
                        if(j==0){
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }else{
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }
                    }
                    strArticleSQL = strArticleSQL + ") ";
                }

            }
            strWherePart = " Where AccBookType='"+escapeSqlLiteral(strAccType)+"' AND AccBookCode='"+escapeSqlLiteral(strAccCode)+"' AND ItemCode='"+escapeSqlLiteral(strItemCode)+"'"+
                           " AND DirectionIdx like'"+escapeSqlLiteral(strDirectionIdx)+"%' AND YearMonth='" + escapeSqlLiteral(strYearMonth) + "' AND "+ strArticleSQL;


            // This uses the year-to-date columns CreditDestYear and DebitDestYear instead of the
            // period columns. It still filters on the single YearMonth given, so it reads the
            // running totals stored in that month's row.
            strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp+strWherePart);
            if(rs.next()){
                // The result is year-to-date debit minus credit. For example, 1200 debit and 200
                // credit give "1000.0".
                strData = "" + (rs.getDouble("DebitDestYear")-rs.getDouble("CreditDestYear"));
            }

        }catch(SQLException se){
            logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",se);
            throw se;
        }catch(Exception e){
            logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",e);
            throw e;
        }finally{
            if(rs != null){
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }


    /**
     * 功能：交易试算平衡表本年累计发生借方和贷方发生额（公司）
     * 描述：
     * 1.根据指定科目取值条件及指定的时间，从AccArticleBalance表根据
     * 科目取值条件中指定的辅助核算项取科目的本年累计发生借方和贷方发生额，排除中心代码为0000000000的数据。
     * @param dbpool DbPool 连接池
     * @param strCenterFlag String 是否为核算中心 1是,0否
     * @param strAccType String 账薄类型[由界面传入]
     * @param strAccCode String 账薄号[由界面传入]
     * @param strItemCode String  科目
     * @param articleList ArrayList 辅助核算项取值条件
     * @param strYearMonth String 年月[传入的年月度期间（格式：YYYY-MM）]
     * @return String 期间余额数
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getItemArticleBalanceBNBNEXPROOTCOMD(DbPool dbpool,String strCenterFlag,String strAccType,
                                          String strAccCode,String strItemCode,String strDirectionIdx,
                                          ArrayList articleList,String strYearMonth ) throws SQLException,
                                                                                    UserException,Exception{
        String strData = "";
        String strArticleSQL = "";
        String strArticlePos = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;
        try{
            for(int i=0;i<articleList.size();i++){
                String[] arrArticleCode = escapeSqlLiterals((String[]) articleList.get(i));
                if(i==0){
                    for(int j=0;j<arrArticleCode.length;j++){
                        strArticlePos = this.transArticleCode(arrArticleCode[j]);
                        if(j==0){
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }else{
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }
                    }
                    strArticleSQL = strArticleSQL + ") ";
                }else{
                    strArticleSQL = strArticleSQL + " AND ";
                    for(int j=0;j<arrArticleCode.length;j++){
                        strArticlePos = this.transArticleCode(arrArticleCode[j]);
                        if(j==0){
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }else{
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }
                    }
                    strArticleSQL = strArticleSQL + ") ";
                }

            }

            strWherePart = " Where AccBookType='"+escapeSqlLiteral(strAccType)+"' AND AccBookCode='"+escapeSqlLiteral(strAccCode)+"' AND ItemCode='"+escapeSqlLiteral(strItemCode)+"'"+
                           " AND DirectionIdx like'"+escapeSqlLiteral(strDirectionIdx)+"%' AND YearMonth='"+ escapeSqlLiteral(strYearMonth) + "'"+
                           " AND centercode<>'0000000000'"+
                           " AND "+ strArticleSQL;

            strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp+strWherePart);
            if(rs.next()){
                strData = "" + (rs.getDouble("DebitDestYear")-rs.getDouble("CreditDestYear"));
            }
        }catch(SQLException se){
            // The log label names getItemArticleBalanceBND even though the failure happened in
            // this method.
            logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",se);
            throw se;
        }catch(Exception e){
            logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",e);
            throw e;
        }finally{
            if(rs != null){
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 功能：交易试算平衡表本年累计发生借方和贷方发生额
     * 描述：
     * 1.根据指定科目取值条件及指定的时间，从AccArticleBalance表根据
     * 科目取值条件中指定的辅助核算项以及险种是否与正常险种属性取科目的本年累计发生借方和贷方发生额。
     * @param dbpool DbPool 连接池
     * @param strCenterFlag String 是否为核算中心 1是,0否
     * @param strAccType String 账薄类型[由界面传入]
     * @param strAccCode String 账薄号[由界面传入]
     * @param strItemCode String  科目
     * @param articleList ArrayList 辅助核算项取值条件
     * @param strYearMonth String 年月[传入的年月度期间（格式：YYYY-MM）]
     * @return String 期间余额数
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getItemArticleBalanceZCXZBND(DbPool dbpool,String strCenterFlag,String strAccType,
                                          String strAccCode,String strItemCode,String strDirectionIdx,
                                          ArrayList articleList,String strYearMonth,String strZCFlag ) throws SQLException,
                                                                                                       UserException,Exception{
        String strData = "";
        String strArticleSQL = "";
        String strArticlePos = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;
        try{
            for(int i=0;i<articleList.size();i++){
                String[] arrArticleCode = escapeSqlLiterals((String[]) articleList.get(i));
                if(i==0){
                    for(int j=0;j<arrArticleCode.length;j++){
                        strArticlePos = this.transArticleCode(arrArticleCode[j]);
                        if(j==0){
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }else{
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }
                    }
                    strArticleSQL = strArticleSQL + ") ";
                }else{
                    strArticleSQL = strArticleSQL + " AND ";
                    for(int j=0;j<arrArticleCode.length;j++){
                        strArticlePos = this.transArticleCode(arrArticleCode[j]);
                        if(j==0){
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }else{
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }
                    }
                    strArticleSQL = strArticleSQL + ") ";
                }

            }
            // Unlike the other methods this fragment starts with " And", because the select text
            // below already carries its own Where clause for the join with prpdrisk.
            strWherePart = " And AccBookType='"+escapeSqlLiteral(strAccType)+"' AND AccBookCode='"+escapeSqlLiteral(strAccCode)+"' AND ItemCode='"+escapeSqlLiteral(strItemCode)+"'"+
                           " AND DirectionIdx like'"+escapeSqlLiteral(strDirectionIdx)+"%' AND YearMonth='"+ escapeSqlLiteral(strYearMonth) + "'";

            // Here an empty article list is allowed: the article filter is appended only when at
            // least one condition was built, so no dangling " AND " reaches the database.
            if(!"".equals(strArticleSQL)){
                 strWherePart = strWherePart + " AND " + strArticleSQL;
            }

            // prpdrisk is joined on the four characters of f05 starting at position 3. Only risk
            // rows with validstatus '1' take part.
            strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear " +
                              " From AccArticleBalance,prpdrisk k " +
                              " Where substr(f05,3,4)=k.riskcode And k.validstatus='1'";
            // A strZCFlag of "0" keeps rows with flag 'ZC', and "1" keeps every other flag,
            // including null. Any other value adds no flag filter and sums all matched risks. A
            // null strZCFlag throws NullPointerException here.
            if(strZCFlag.equals("0")){
              // 取正常险种
              strWherePartTmp = strWherePartTmp + " And k.flag='ZC'";
            }else if(strZCFlag.equals("1")){
              // 取非正常险种
              strWherePartTmp = strWherePartTmp + " And (k.flag<>'ZC' or k.flag is null)";
            }

            // Sums grow with the number of prpdrisk rows that match the same riskcode, so
            // duplicate valid risk codes would count a balance row more than once.
            rs = dbpool.query(strWherePartTmp+strWherePart);
            if(rs.next()){
                strData = "" + (rs.getDouble("DebitDestYear")-rs.getDouble("CreditDestYear"));
            }
        }catch(SQLException se){
            logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",se);
            throw se;
        }catch(Exception e){
            logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",e);
            throw e;
        }finally{
            if(rs != null){
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    /**
     * A single quote is doubled so the value cannot close the surrounding SQL literal, for example
     * O'Neil becomes O''Neil. A null value passes through as null, and concatenating it into the
     * SQL produces the literal text null.
     */
    private static String escapeSqlLiteral(String value){
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * This returns a new array and leaves the caller's array unchanged. A null input gives null,
     * so the .length access that follows in the caller then throws NullPointerException.
     */
    private static String[] escapeSqlLiterals(String[] values){
        if(values == null){
            return null;
        }
        String[] result = new String[values.length];
        for(int k=0;k<values.length;k++){
            result[k] = escapeSqlLiteral(values[k]);
        }
        return result;
    }
  
  private static String quoteSql(String value)
  {
    return value == null ? null : value.replace("'", "''");
  }
  
  /**
   * 自上年度起截止月累计
   * articleList中每个元素为科目代码数组，同一数组内的条件以or连接，不同数组之间以AND连接。
   * @param strAccType String
   * @param strAccCode String
   * @param strItemCode String
   * @param strDirectionIdx String
   * @param articleList ArrayList
   * @param strYearMonth String
   * @return String
   */
  public String getItemArticleBalanceZSBND(DbPool dbpool, String strCenterFlag, String strAccType, String strAccCode, String strItemCode, String strDirectionIdx, ArrayList articleList, String strYearMonth)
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
        String[] arrArticleCode = (String[])articleList.get(i);
        
        // The first group opens the clause and later groups are prefixed with " AND ", so codes
        // within one array are OR-ed and arrays are AND-ed, e.g. [[A,B],[C]] gives (A or B) AND
        // (C).
        if (i == 0)
        {
          for (int j = 0; j < arrArticleCode.length; j++)
          {
            strArticlePos = transArticleCode(arrArticleCode[j]);
            if (j == 0)
            {
            	// "XZ0507" is the one code matched by its own full prefix on its transArticleCode
            	// column rather than being reduced like other XZ/XL codes. It is concatenated
            	// without quoteSql, which is only harmless because the literal contains no quote.
            	if(arrArticleCode[j].equals("XZ0507")){
            		strArticleSQL = strArticleSQL + " (" + strArticlePos + " like '" + arrArticleCode[j] + "%' ";
            	} else if(arrArticleCode[j].substring(0, 2).equals("XL")){
            		strArticleSQL = strArticleSQL + " ( f05 like 'XZ" + quoteSql(arrArticleCode[j].substring(2,4))+ "%' ";
            	}else {
            		strArticleSQL = strArticleSQL + " (" + strArticlePos + " like '" + quoteSql(arrArticleCode[j]) + "%' ";
            	}
            }
            else {
            	if(arrArticleCode[j].equals("XZ0507")){
            		strArticleSQL = strArticleSQL + " or " + strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                }  else if(arrArticleCode[j].substring(0, 2).equals("XL")){
            		strArticleSQL = strArticleSQL + "  or f05 like 'XZ" + quoteSql(arrArticleCode[j].substring(2,4)) + "%' ";
            	}else {
            		strArticleSQL = strArticleSQL + " or " + strArticlePos + " like '" + quoteSql(arrArticleCode[j]) + "%' ";
            	}
            }
          }
          // The closing parenthesis is added only when something has been written, but a later
          // group with an empty array still produces " AND ) ", which is invalid SQL; every array
          // must hold at least one code.
          if (!"".equals(strArticleSQL)) {
            strArticleSQL = strArticleSQL + ") ";
          }
        }
        else
        {
          strArticleSQL = strArticleSQL + " AND ";
          for (int j = 0; j < arrArticleCode.length; j++)
          {
            strArticlePos = transArticleCode(arrArticleCode[j]);
            if (j == 0)
            {
            	if(arrArticleCode[j].equals("XZ0507")){
            		strArticleSQL = strArticleSQL + " (" + strArticlePos + " like '" + arrArticleCode[j] + "%' ";
            	} else if(arrArticleCode[j].substring(0, 2).equals("XL")){
            		strArticleSQL = strArticleSQL + " ( f05 like 'XZ" + quoteSql(arrArticleCode[j].substring(2,4)) + "%' ";
            	}else {
            		strArticleSQL = strArticleSQL + " (" + strArticlePos + " like '" + quoteSql(arrArticleCode[j]) + "%' ";
            	}
            }
            else {
            	if(arrArticleCode[j].equals("XZ0507")){
            		strArticleSQL = strArticleSQL + " or " + strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                }  else if(arrArticleCode[j].substring(0, 2).equals("XL")){
            		strArticleSQL = strArticleSQL + " or f05 like 'XZ" + quoteSql(arrArticleCode[j].substring(2, 4)) + "%' ";
            	}else {
            		strArticleSQL = strArticleSQL + " or " + strArticlePos + " like '" + quoteSql(arrArticleCode[j]) + "%' ";
            	}
            }
          }
          if (!"".equals(strArticleSQL)) {
            strArticleSQL = strArticleSQL + ") ";
          }
        }
      }
      // Every query keeps only f05 values that do not end in "00". If articleList is empty,
      // strArticleSQL is still empty here and the WHERE clause ends in a dangling "AND", so the
      // query fails; callers must pass at least one non-empty group.
      strArticleSQL = "  f05 not like '%00' AND "+strArticleSQL;
      // DirectionIdx is a prefix match, so an empty strDirectionIdx matches every direction.
      // strCenterFlag is not used in this method.
      strWherePart = " Where AccBookType='" + quoteSql(strAccType) + "' AND AccBookCode='" + quoteSql(strAccCode) + "' AND ItemCode='" + quoteSql(strItemCode) + "' AND DirectionIdx like'" + quoteSql(strDirectionIdx) + "%' AND YearMonth='" + quoteSql(strYearMonth) + "' AND " + strArticleSQL;
      strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
      
      // The statement is a single aggregate over AccArticleBalance, so at most one row comes back;
      // when no row matches, SUM yields SQL NULL and getDouble reads it as 0.0, giving "0.0".
      rs = dbpool.query(strWherePartTmp + strWherePart);
      if (rs.next()) {
        // The result is debit minus credit of the year-to-date columns, e.g. debit 500.0 and
        // credit 120.0 give "380.0".
        strData = "" + (rs.getDouble("DebitDestYear") - rs.getDouble("CreditDestYear"));
      }
    }
    catch (SQLException se)
    {
      // The logged method name does not match this method; search logs by that text, not by this
      // method's name.
      logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", se);
      throw se;
    }
    catch (Exception e)
    {
      logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", e);
      throw e;
    }
    finally
    {
      if (rs != null) {
        rs.close();
      }
    }
    return Str.chgStrZero(strData);
  }
  /**
   * 同getItemArticleBalanceZSBND，但不含centercode为0000000000的数据
   */
  public String getItemArticleBalanceZSBNZD(DbPool dbpool, String strCenterFlag, String strAccType, String strAccCode, String strItemCode, String strDirectionIdx, ArrayList articleList, String strYearMonth)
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
		        String[] arrArticleCode = (String[])articleList.get(i);
		        
		        if (i == 0)
		        {
		          for (int j = 0; j < arrArticleCode.length; j++)
		          {
		            strArticlePos = transArticleCode(arrArticleCode[j]);
		            if (j == 0)
		            {
		            	if(arrArticleCode[j].equals("XZ0507")){
		            		strArticleSQL = strArticleSQL + " (" + strArticlePos + " like '" + arrArticleCode[j] + "%' ";
		            	} else if(arrArticleCode[j].substring(0, 2).equals("XL")){
		            		strArticleSQL = strArticleSQL + " ( f05 like 'XZ" + quoteSql(arrArticleCode[j].substring(2,4))+ "%' ";
		            	}else {
		            		strArticleSQL = strArticleSQL + " (" + strArticlePos + " like '" + quoteSql(arrArticleCode[j]) + "%' ";
		            	}
		            }
		            else {
		            	if(arrArticleCode[j].equals("XZ0507")){
		            		strArticleSQL = strArticleSQL + " or " + strArticlePos + " like '" + arrArticleCode[j] + "%' ";
		                }  else if(arrArticleCode[j].substring(0, 2).equals("XL")){
		            		strArticleSQL = strArticleSQL + "  or f05 like 'XZ" + quoteSql(arrArticleCode[j].substring(2,4)) + "%' ";
		            	}else {
		            		strArticleSQL = strArticleSQL + " or " + strArticlePos + " like '" + quoteSql(arrArticleCode[j]) + "%' ";
		            	}
		            }
		          }
		          if (!"".equals(strArticleSQL)) {
		            strArticleSQL = strArticleSQL + ") ";
		          }
		        }
		        else
		        {
		          strArticleSQL = strArticleSQL + " AND ";
		          for (int j = 0; j < arrArticleCode.length; j++)
		          {
		            strArticlePos = transArticleCode(arrArticleCode[j]);
		            if (j == 0)
		            {
		            	if(arrArticleCode[j].equals("XZ0507")){
		            		strArticleSQL = strArticleSQL + " (" + strArticlePos + " like '" + arrArticleCode[j] + "%' ";
		            	} else if(arrArticleCode[j].substring(0, 2).equals("XL")){
		            		strArticleSQL = strArticleSQL + " ( f05 like 'XZ" + quoteSql(arrArticleCode[j].substring(2,4)) + "%' ";
		            	}else {
		            		strArticleSQL = strArticleSQL + " (" + strArticlePos + " like '" + quoteSql(arrArticleCode[j]) + "%' ";
		            	}
		            }
		            else {
		            	if(arrArticleCode[j].equals("XZ0507")){
		            		strArticleSQL = strArticleSQL + " or " + strArticlePos + " like '" + arrArticleCode[j] + "%' ";
		                }  else if(arrArticleCode[j].substring(0, 2).equals("XL")){
		            		strArticleSQL = strArticleSQL + " or f05 like 'XZ" + quoteSql(arrArticleCode[j].substring(2, 4)) + "%' ";
		            	}else {
		            		strArticleSQL = strArticleSQL + " or " + strArticlePos + " like '" + quoteSql(arrArticleCode[j]) + "%' ";
		            	}
		            }
		          }
		          if (!"".equals(strArticleSQL)) {
		            strArticleSQL = strArticleSQL + ") ";
		          }
		        }
		      }
		      strArticleSQL = "  f05 not like '%00' AND "+strArticleSQL;
		      // Identical to getItemArticleBalanceZSBND except for the extra
		      // centercode<>'0000000000' condition; keep the two in step when changing either.
		      strWherePart = " Where AccBookType='" + quoteSql(strAccType) + "' AND AccBookCode='" + quoteSql(strAccCode) + "' AND ItemCode='" + quoteSql(strItemCode) + "' AND DirectionIdx like'" + quoteSql(strDirectionIdx) + "%' AND YearMonth='" + quoteSql(strYearMonth) + "' and centercode<>'0000000000' AND " + strArticleSQL;
		      strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
		      
		      rs = dbpool.query(strWherePartTmp + strWherePart);
		      if (rs.next()) {
		        strData = "" + (rs.getDouble("DebitDestYear") - rs.getDouble("CreditDestYear"));
		      }
		    }
		    catch (SQLException se)
		    {
		      logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", se);
		      throw se;
		    }
		    catch (Exception e)
		    {
		      logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", e);
		      throw e;
		    }
		    finally
		    {
		      if (rs != null) {
		        rs.close();
		      }
		    }
		    return Str.chgStrZero(strData);
		  }
  
  /**
   * 本期金额：本月年度累计减去上月年度累计（一月时即为本月年度累计）
   * @param dbpool DbPool
   * @param strCenterFlag String
   * @param strItemCode String
   * @param strDirectionIdx String
   * @param articleList ArrayList
   * @param strYearMonth String
   * @return String
   */
  public String getItemArticleBalanceFTBQD(DbPool dbpool, String strCenterFlag, String strItemCode, String strDirectionIdx, ArrayList articleList, String strYearMonth)
    throws SQLException, UserException, Exception
  {
    String strData = "";
    String strLastMonthData = "0";
    String strLastMonth = "";
    BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
    // The previous month is computed before the try block, so a failure in getPreYearMonth is
    // thrown without being logged here.
    strLastMonth = blAccMonthTrace.getPreYearMonth(strYearMonth);
    try
    {
      // "FTH" is not "ALL", so both calls join prpdrisk and only rows with a matching risk code
      // are counted.
      strData = getItemArticleBalanceFTBND(dbpool, strCenterFlag, strItemCode, strDirectionIdx, articleList, strYearMonth,"FTH");
      // strYearMonth must be at least 6 characters with the month at positions 4-5, e.g. "202403".
      // In January the previous-month figure stays "0", so the period amount equals the
      // year-to-date amount.
      if (!strYearMonth.substring(4, 6).equals("01")) {
        strLastMonthData = getItemArticleBalanceFTBND(dbpool, strCenterFlag, strItemCode, strDirectionIdx, articleList, strLastMonth,"FTH");
      }
      // The period amount is this month's accumulated amount minus last month's, e.g. 900.0 -
      // 650.0 gives "250.0". Both values must be parseable doubles, which relies on the callee
      // returning a numeric string.
      strData = String.valueOf(Double.parseDouble(strData) - Double.parseDouble(strLastMonthData));
    }
    catch (Exception e)
    {
      logger.error("getItemArticleBalanceFTBQD(DbPool, String[], String,  String, ArrayList, String)", e);
      
      throw e;
    }
    return Str.chgStrZero(strData);
  }
  /**
   * 本期金额：本月年度累计减去上月年度累计（一月时即为本月年度累计）
   * @param dbpool DbPool
   * @param strCenterFlag String
   * @param strItemCode String
   * @param articleList ArrayList
   * @param strYearMonth String
   * @return String
   */
  public String getItemArticleBalanceFTTZBQD(DbPool dbpool, String strCenterFlag, String strItemCode, ArrayList articleList, String strYearMonth)
    throws SQLException, UserException, Exception
  {
    String strData = "";
    String strLastMonthData = "0";
    String strLastMonth = "";
    BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
    strLastMonth = blAccMonthTrace.getPreYearMonth(strYearMonth);
    try
    {
      // strCenterFlag is passed through unchanged; the month arithmetic below is the same as in
      // getItemArticleBalanceFTBQD.
      strData = getItemArticleBalanceFTTZBND(dbpool, strCenterFlag, strItemCode, articleList, strYearMonth);

      
      if (!strYearMonth.substring(4, 6).equals("01")) {
        strLastMonthData = getItemArticleBalanceFTTZBND(dbpool, strCenterFlag, strItemCode, articleList, strLastMonth);
      }
      strData = String.valueOf(Double.parseDouble(strData) - Double.parseDouble(strLastMonthData));
    }
    catch (Exception e)
    {
      logger.error("getItemArticleBalanceFTTZBQD(DbPool, String[], String,  String, ArrayList, String)", e);
      
      throw e;
    }
    return Str.chgStrZero(strData);
  }
  /**
   * 某年度累计金额
   * @param dbpool DbPool
   * @param strCenterFlag String
   * @param strYearMonth String
   * @param strResultType String 为ALL时不关联prpdrisk
   * @return String
   */
  public String getItemArticleBalanceFTBND(DbPool dbpool, String strCenterFlag, String strItemCode,
		  String strDirectionIdx, ArrayList articleList, String strYearMonth,String strResultType)
  throws SQLException, UserException, Exception
  {
    String strData = "";
    String strArticleSQL = "";
    String strXLSQL = "";
    String strZCSQL = "";
    String strWherePart = "";
    String strWherePartTmp = "";
    ResultSet rs = null;
    try
    {
      for (int i = 0; i < articleList.size(); i++)
      {
        String[] arrArticleCode = (String[])articleList.get(i);
        for (int j = 0; j < arrArticleCode.length; j++) {
          // Codes are sorted into three IN lists by prefix and length: 6-character "XZ" codes
          // contribute their last four characters to the risk-code list, e.g. "XZ0507" gives
          // '0507'; "XL" codes and 4-character "XZ" codes contribute two characters to the
          // class-code list; "ZC" codes are used whole against articlecode12. Codes matching none
          // of these are silently ignored, and the AND/OR grouping of articleList does not apply
          // here.
          if ((arrArticleCode[j].substring(0, 2).equals("XZ"))&&(arrArticleCode[j].length()==6)){
            // The opening "(" is written only with the first value; the matching ")" is appended
            // when the list is added to the WHERE clause, so an empty list adds no condition at
            // all.
            if (strArticleSQL.equals("")) {
              strArticleSQL = "('" + quoteSql(arrArticleCode[j].substring(2,6)) + "'";
            } else {
              strArticleSQL = strArticleSQL + ",'" + quoteSql(arrArticleCode[j].substring(2,6)) + "'";
            }
          } else if (arrArticleCode[j].substring(0, 2).equals("XL") || (arrArticleCode[j].substring(0, 2).equals("XZ")&&(arrArticleCode[j].length()==4))) {
	            if (strXLSQL.equals("")) {
	              strXLSQL = "('" + quoteSql(arrArticleCode[j].substring(2, 4)) + "'";
	            } else {
	              strXLSQL = strXLSQL + ",'" + quoteSql(arrArticleCode[j].substring(2, 4)) + "'";
	            }
	          } else if (arrArticleCode[j].substring(0, 2).equals("ZC")) {
	            if (strZCSQL.equals("")) {
	              strZCSQL = "('" + quoteSql(arrArticleCode[j]) + "'";
	            } else {
	              strZCSQL = strZCSQL + ",'" + quoteSql(arrArticleCode[j]) + "'";
	            }
	          }
        
      }
      }
      // Rows with flag '81' are always excluded and only itemkind '99' or 'A99' is summed.
      // strCenterFlag is not used.
      strWherePart = "  ce.flag <> '81' and ce.itemkind In ('99','A99') And ce.ItemCode='" + quoteSql(strItemCode) + "' AND ce.YearMonth='" + quoteSql(strYearMonth) + "'  ";
      
      if (!strArticleSQL.equals("")) {
        // The three lists are combined with AND, so a code in one list and a code in another must
        // both match the same row.
        strWherePart = strWherePart + " AND ce.riskcode in " + strArticleSQL + ")";
      }
      if (!strXLSQL.equals("")) {
        strWherePart = strWherePart + " AND ce.classcode in " + strXLSQL + ")";
      }
      if (!strZCSQL.equals("")) {
        strWherePart = strWherePart + " AND articlecode12 in " + strZCSQL + ")";
      }
      if (strDirectionIdx != null && !strDirectionIdx.equals("")) {
        strWherePart = strWherePart + " AND ce.DirectionIdx like '" + quoteSql(strDirectionIdx) + "%'";
      }
      // Only "ALL" skips the prpdrisk join; any other value, including null, counts only rows
      // whose riskcode exists in prpdrisk. strWherePart starts with spaces because the prefixes
      // end in "WHere" or "And" with no trailing space.
      if ("ALL".equals(strResultType)) {
        strWherePartTmp = "Select Sum(ce.balancedest3) as balancedest From  accitemarticlebalance ce WHere";
      }else {
        strWherePartTmp = "Select Sum(ce.balancedest3) as balancedest From  accitemarticlebalance ce,prpdrisk k where ce.riskcode=k.riskcode "+" And";
      }
      

      rs = dbpool.query(strWherePartTmp + strWherePart);
      if (rs.next()) {
        // With no matching rows the SUM is NULL and getDouble returns 0.0.
        strData = "" + rs.getDouble("balancedest");
      }
    }
    catch (SQLException se)
    {
      logger.error("getItemArticleBalanceFTBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", se);
      throw se;
    }
    catch (Exception e)
    {
      logger.error("getItemArticleBalanceFTBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", e);
      e.printStackTrace();
      throw e;
    }
    finally
    {
      if (rs != null)
      {
        rs.close();
        rs = null;
      }
    }
    return Str.chgStrZero(strData);
  }
  
  /**
   * 某年度累计金额，strResultType为ALL时不含sharecomcode为0000000000的数据
   * @param dbpool DbPool
   * @param strCenterFlag String
   * @param strYearMonth String
   * @param strResultType String 为ALL时不关联prpdrisk
   * @return String
   */
  public String getItemArticleBalanceFTBNZD(DbPool dbpool, String strCenterFlag, String strItemCode,
		  String strDirectionIdx, ArrayList articleList, String strYearMonth,String strResultType)
  throws SQLException, UserException, Exception
  {
    String strData = "";
    String strArticleSQL = "";
    String strXLSQL = "";
    String strZCSQL = "";
    String strWherePart = "";
    String strWherePartTmp = "";
    ResultSet rs = null;
    try
    {
      for (int i = 0; i < articleList.size(); i++)
      {
        String[] arrArticleCode = (String[])articleList.get(i);
        for (int j = 0; j < arrArticleCode.length; j++) {
          if ((arrArticleCode[j].substring(0, 2).equals("XZ"))&&(arrArticleCode[j].length()==6)){
            if (strArticleSQL.equals("")) {
              strArticleSQL = "('" + quoteSql(arrArticleCode[j].substring(2,6)) + "'";
            } else {
              strArticleSQL = strArticleSQL + ",'" + quoteSql(arrArticleCode[j].substring(2,6)) + "'";
            }
          } else if (arrArticleCode[j].substring(0, 2).equals("XL") || (arrArticleCode[j].substring(0, 2).equals("XZ")&&(arrArticleCode[j].length()==4))) {
	            if (strXLSQL.equals("")) {
	              strXLSQL = "('" + quoteSql(arrArticleCode[j].substring(2, 4)) + "'";
	            } else {
	              strXLSQL = strXLSQL + ",'" + quoteSql(arrArticleCode[j].substring(2, 4)) + "'";
	            }
	          } else if (arrArticleCode[j].substring(0, 2).equals("ZC")) {
	            if (strZCSQL.equals("")) {
	              strZCSQL = "('" + quoteSql(arrArticleCode[j]) + "'";
	            } else {
	              strZCSQL = strZCSQL + ",'" + quoteSql(arrArticleCode[j]) + "'";
	            }
	          }
        
      }
      }
      strWherePart = "  ce.flag <> '81' and ce.itemkind In ('99','A99') And ce.ItemCode='" + quoteSql(strItemCode) + "' AND ce.YearMonth='" + quoteSql(strYearMonth) + "'  ";
      
      if (!strArticleSQL.equals("")) {
        strWherePart = strWherePart + " AND ce.riskcode in " + strArticleSQL + ")";
      }
      if (!strXLSQL.equals("")) {
        strWherePart = strWherePart + " AND ce.classcode in " + strXLSQL + ")";
      }
      if (!strZCSQL.equals("")) {
        strWherePart = strWherePart + " AND articlecode12 in " + strZCSQL + ")";
      }
      if (strDirectionIdx != null && !strDirectionIdx.equals("")) {
        strWherePart = strWherePart + " AND ce.DirectionIdx like '" + quoteSql(strDirectionIdx) + "%'";
      }
      if ("ALL".equals(strResultType)) {
        // The sharecomcode exclusion applies only in the "ALL" branch; the joined branch below
        // counts sharecomcode '0000000000' rows just like getItemArticleBalanceFTBND.
        strWherePartTmp = "Select Sum(ce.balancedest3) as balancedest From  accitemarticlebalance ce WHere ce.sharecomcode <> '0000000000' and ";
      }else {
        strWherePartTmp = "Select Sum(ce.balancedest3) as balancedest From  accitemarticlebalance ce,prpdrisk k where ce.riskcode=k.riskcode "+" And";
      }
      

      rs = dbpool.query(strWherePartTmp + strWherePart);
      if (rs.next()) {
        strData = "" + rs.getDouble("balancedest");
      }
    }
    catch (SQLException se)
    {
      // The logged method name is that of getItemArticleBalanceFTBND, not this method.
      logger.error("getItemArticleBalanceFTBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", se);
      throw se;
    }
    catch (Exception e)
    {
      logger.error("getItemArticleBalanceFTBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", e);
      e.printStackTrace();
      throw e;
    }
    finally
    {
      if (rs != null)
      {
        rs.close();
        rs = null;
      }
    }
    return Str.chgStrZero(strData);
  }

    /**
     * 正式表 费用分摊及投资收益分摊后投资收益当月
     */
    public String getItemArticleBalanceFTTZSYBND(DbPool dbpool,
            String strCenterFlag, String strItemCode, String strDirectionIdx,
            ArrayList articleList, String strYearMonth, String strResultType)
            throws SQLException, UserException, Exception {
        String strData = "";

        // 查询条件
        String strArticleSQL = "";
        String strXLSQL = "";
        String strZCSQL = "";
        String strWherePart = "";
        String strWherePartTmp = "";

        ResultSet rs = null;
        try {
            for (int i = 0; i < articleList.size(); i++) {
                String[] arrArticleCode = (String[]) articleList.get(i);
                for (int j = 0; j < arrArticleCode.length; j++) {
                    if (arrArticleCode[j].substring(0, 2).equals("XZ")
                            && arrArticleCode[j].length() == 6) {
                        if (strArticleSQL.equals("")) {
                            strArticleSQL = "('"
                                    + arrArticleCode[j].substring(2, 6) + "'";
                        } else {
                            strArticleSQL = strArticleSQL
                                    + ",'"
                                    + arrArticleCode[j].substring(2, 6) + "'";
                        }
                    } else if (arrArticleCode[j].substring(0, 2).equals("XL")
                            || (arrArticleCode[j].substring(0, 2).equals("XZ") && arrArticleCode[j]
                                    .length() == 4)) {
                        if (strXLSQL.equals("")) {
                            strXLSQL = "('" + arrArticleCode[j].substring(2, 4)
                                    + "'";
                        } else {
                            strXLSQL = strXLSQL + ",'"
                                    + arrArticleCode[j].substring(2, 4) + "'";
                        }
                    } else {
                        if (arrArticleCode[j].substring(0, 2).equals("ZC")) {
                            if (strZCSQL.equals("")) {
                                strZCSQL = "('" + arrArticleCode[j] + "'";
                            } else {
                                strZCSQL = strZCSQL + ",'" + arrArticleCode[j]
                                        + "'";
                            }
                        }
                    }
                }
            }

            strWherePart = "  ce.flag = '81' and ce.itemkind In ('99','A99')  AND ce.YearMonth='"
                    + strYearMonth + "'  ";
            if (!strArticleSQL.equals("")) {
                strWherePart = strWherePart + " AND ce.riskcode in "
                        + strArticleSQL + ")";
            }
            if (!strXLSQL.equals("")) {
                strWherePart = strWherePart + " AND ce.classcode in " + strXLSQL
                        + ")";
            }
            if (!strZCSQL.equals("")) {
                strWherePart = strWherePart + " AND articlecode12 in "
                        + strZCSQL + ")";
            }
            if (strDirectionIdx != null && !strDirectionIdx.equals("")) {
            }
            if ("ALL".equals(strResultType)) {
                strWherePartTmp = "Select Sum(ce.balancedest3) as balancedest"
                        + " From  accitemarticlebalance ce" + " WHere ";
            } else {
                strWherePartTmp = "Select Sum(ce.balancedest3) as balancedest"
                        + " From  accitemarticlebalance ce,prpdrisk k where ce.riskcode=k.riskcode "
                        + " And";
            }
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                strData = "" + rs.getDouble("balancedest");
            }
        } catch (SQLException se) {
            logger
                    .error(
                            "getItemArticleBalanceFTBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                            se);
            throw se;
        } catch (Exception e) {
            logger
                    .error(
                            "getItemArticleBalanceFTBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                            e);
            e.printStackTrace();
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }

        return Str.chgStrZero(strData);
    }

    /**
     * 分公司内部
     */
    public String getItemArticleBalanceFTBNNZD(DbPool dbpool,
            String[] strCenterCode, String strCenterFlag, String strItemCode,
            String strDirectionIdx, ArrayList articleList, String strYearMonth,
            String strResultType) throws SQLException, UserException, Exception {
        String strData = "";

        // 查询条件
        String strArticleSQL = "";
        String strXLSQL = "";
        String strZCSQL = "";
        String strWherePart = "";
        String strWherePartTmp = "";

        ResultSet rs = null;
        try {
            // 机构
            String strCenterCodeSQL = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0)
                    strCenterCodeSQL = "('" + strCenterCode[i] + "'";
                else
                    strCenterCodeSQL = strCenterCodeSQL + ",'"
                            + strCenterCode[i] + "'";
            }
            strCenterCodeSQL = strCenterCodeSQL + ") ";

            for (int i = 0; i < articleList.size(); i++) {
                String[] arrArticleCode = (String[]) articleList.get(i);
                for (int j = 0; j < arrArticleCode.length; j++) {
                    if (arrArticleCode[j].substring(0, 2).equals("XZ")
                            && arrArticleCode[j].length() == 6) {
                        if (strArticleSQL.equals("")) {
                            strArticleSQL = "('"
                                    + arrArticleCode[j].substring(2, 6) + "'";
                        } else {
                            strArticleSQL = strArticleSQL
                                    + ",'"
                                    + arrArticleCode[j].substring(2, 6) + "'";
                        }
                    } else if (arrArticleCode[j].substring(0, 2).equals("XL")
                            || (arrArticleCode[j].substring(0, 2).equals("XZ") && arrArticleCode[j]
                                    .length() == 4)) {
                        if (strXLSQL.equals("")) {
                            strXLSQL = "('" + arrArticleCode[j].substring(2, 4)
                                    + "'";
                        } else {
                            strXLSQL = strXLSQL + ",'"
                                    + arrArticleCode[j].substring(2, 4) + "'";
                        }
                    } else {
                        if (arrArticleCode[j].substring(0, 2).equals("ZC")) {
                            if (strZCSQL.equals("")) {
                                strZCSQL = "('" + arrArticleCode[j] + "'";
                            } else {
                                strZCSQL = strZCSQL + ",'" + arrArticleCode[j]
                                        + "'";
                            }
                        }
                    }
                }
            }

            strWherePart = "  ce.flag <> '81' and ce.itemkind In ('99','A99') And ce.ItemCode='"
                    + strItemCode
                    + "' AND ce.YearMonth='"
                    + strYearMonth
                    + "' AND ce.CenterCode In " + strCenterCodeSQL;
            if (!strArticleSQL.equals("")) {
                strWherePart = strWherePart + " AND ce.riskcode in "
                        + strArticleSQL + ")";
            }
            if (!strXLSQL.equals("")) {
                strWherePart = strWherePart + " AND ce.classcode in " + strXLSQL
                        + ")";
            }
            if (!strZCSQL.equals("")) {
                strWherePart = strWherePart + " AND articlecode12 in "
                        + strZCSQL + ")";
            }

            if (strDirectionIdx == null || strDirectionIdx.equals("")) {

            } else {
                strWherePart = strWherePart + " AND ce.DirectionIdx like '"
                        + strDirectionIdx + "%'";
            }

            if ("LRBJ".equals(strResultType)) {
                strWherePart = strWherePart + " AND ce.ShareComcode not in "
                        + strCenterCodeSQL;
            } else if ("BJ".equals(strResultType)) {
                strWherePart = strWherePart + " AND ce.ShareComcode  in "
                        + strCenterCodeSQL;
            }

            if ("ALL".equals(strResultType)) {
                strWherePartTmp = "Select Sum(ce.balancedest3) as balancedest"
                        + " From  accitemarticlebalance ce"
                        + " WHere ce.sharecomcode <> '0000000000' and ";
            } else {
                strWherePartTmp = "Select Sum(ce.balancedest3) as balancedest"
                        + " From  accitemarticlebalance ce,prpdrisk k where ce.riskcode=k.riskcode "
                        + " And";
            }
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                strData = "" + rs.getDouble("balancedest");
            }
        } catch (SQLException se) {
            logger
                    .error(
                            "getItemArticleBalanceFTBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                            se);
            throw se;
        } catch (Exception e) {
            logger
                    .error(
                            "getItemArticleBalanceFTBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                            e);
            e.printStackTrace();
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }

        return Str.chgStrZero(strData);
    }

    /**
     * 获取投资累计收益按期间
     */
    public String getItemArticleBalanceFTTZBND(DbPool dbpool,
            String strCenterFlag, String strItemCode, ArrayList articleList,
            String strYearMonth) throws SQLException, UserException, Exception {
        String strData = "";

        // 查询条件
        String strArticleSQL = "";
        String strArticlePos = "";
        String strWherePart = "";
        String strWherePartTmp = "";

        ResultSet rs = null;
        try {
            for (int i = 0; i < articleList.size(); i++) {
                String[] arrArticleCode = (String[]) articleList.get(i);
                for (int j = 0; j < arrArticleCode.length; j++) {
                    if (!arrArticleCode[j].substring(0, 2).equals("XZ")) {
                        throw new UserException(-98, -1167, "",
                                "获取费用分摊后投资收益时，险种专项配置错误");
                    }
                    String arrArticleCodetemp = "";
                    if (arrArticleCode[j].length() > 2) {
                        arrArticleCodetemp = arrArticleCode[j].replace("\n", "")
                                .substring(2);
                        if (i == 0 && j == 0) {
                            strArticleSQL = " AND ( riskcode like '"
                                    + arrArticleCodetemp + "%'";
                        } else {
                            strArticleSQL = strArticleSQL
                                    + " or riskcode like '"
                                    + arrArticleCodetemp + "%'";
                        }
                    }
                }
            }

            if (!("".equals(strArticleSQL))) {
                strArticleSQL += ") ";
            }

            strWherePart = " Where flag = '81' and itemkind = '99' AND YearMonth='"
                    + strYearMonth + "' ";
            if (strArticleSQL != null && !"".equals(strArticleSQL)) {
                strWherePart += strArticleSQL;
            }
            if (strItemCode != null && !"".equals(strItemCode)) {
                strWherePart += " And ItemCode='"
                        + strItemCode.replace("\n", "") + "' ";
            }

            strWherePartTmp = "Select Sum(balancedest3) as balancedest"
                    + " From  accitemarticlebalance";

            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                strData = "" + rs.getDouble("balancedest");
            }
        } catch (SQLException se) {
            logger
                    .error(
                            "getItemArticleBalanceFTTZBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                            se);
            throw se;
        } catch (Exception e) {
            logger
                    .error(
                            "getItemArticleBalanceFTTZBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                            e);
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }

        return Str.chgStrZero(strData);
    }

    /**
     * 分公司送上级 本体系所有所有年初余额
     */
    public String getItemArticleBalanceJSBND(DbPool dbpool, String strCenterFlag,
            String strAccType, String strAccCode, String strItemCode,
            String strDirectionIdx, ArrayList articleList, String strYearMonth,
            String sessionID) throws SQLException, UserException, Exception {
        String strData = "";

        String strDataJSBQ = "";

        // 临时表查询条件
        String strArticleSQL = "";
        String strArticlePos = "";

        String strWherePart = "";
        String strWherePartTmp = "";

        String strYearMonth_12 = strYearMonth.substring(0, 4) + "12";

        ResultSet rs = null;
        try {
            for (int i = 0; i < articleList.size(); i++) {
                String[] arrArticleCode = (String[]) articleList.get(i);
                if (i == 0) {
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0) {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL = strArticleSQL + " ("
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            } else {
                                strArticleSQL = strArticleSQL + " ("
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            }
                        } else {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL = strArticleSQL + " or "
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            } else {
                                strArticleSQL = strArticleSQL + " or "
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            }
                        }
                    }
                    strArticleSQL = strArticleSQL + ") ";
                } else {
                    strArticleSQL = strArticleSQL + " AND ";
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0) {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL = strArticleSQL + " ("
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            } else {
                                strArticleSQL = strArticleSQL + " ("
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            }
                        } else {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL = strArticleSQL + " or "
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            } else {
                                strArticleSQL = strArticleSQL + " or "
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            }
                        }
                    }
                    strArticleSQL = strArticleSQL + ") ";
                }
            }

            strWherePart = " Where AccBookType='"
                    + strAccType
                    + "' AND AccBookCode='"
                    + strAccCode
                    + "' AND ItemCode='"
                    + strItemCode
                    + "' AND DirectionIdx like'"
                    + strDirectionIdx
                    + "%' AND YearMonth='"
                    + strYearMonth_12
                    + "' AND " + strArticleSQL;
            strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,"
                    + "Sum(DebitDestYear) As DebitDestYear" + " From AccArticleBalTemp ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                strData = ""
                        + (rs.getDouble("DebitDestYear") - rs
                                .getDouble("CreditDestYear"));
            }

            strDataJSBQ = this.getItemArticleBalanceJSBQD(dbpool, strCenterFlag,
                    strAccType, strAccCode, strItemCode, strDirectionIdx,
                    articleList, strYearMonth, sessionID);

            strData = ""
                    + (Double.parseDouble(strData) + Double
                            .parseDouble(strDataJSBQ));

        } catch (SQLException se) {
            logger.error(
                    "getItemArticleBalanceJSBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                    se);
            throw se;
        } catch (Exception e) {
            logger.error(
                    "getItemArticleBalanceJSBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                    e);
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }

        return Str.chgStrZero(strData);
    }

    /**
     * 本体系所有 当月 年初余额
     */
    public String getItemArticleBalanceYearS(DbPool dbpool, String strCenterFlag,
            String strAccType, String strAccCode, String strItemCode,
            String strDirectionIdx, ArrayList articleList, String strYearMonth,
            String iCurrency) throws SQLException, UserException, Exception {
        String strData = "";

        // 查询条件
        String strArticleSQL = "";
        String strArticlePos = "";

        String strWherePart = "";
        String strWherePartTmp = "";

        ResultSet rs = null;
        try {
            for (int i = 0; i < articleList.size(); i++) {
                String[] arrArticleCode = (String[]) articleList.get(i);
                if (i == 0) {
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0) {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL = strArticleSQL + " ("
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            } else {
                                strArticleSQL = strArticleSQL + " ("
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            }
                        } else {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL = strArticleSQL + " or "
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            } else {
                                strArticleSQL = strArticleSQL + " or "
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            }
                        }
                    }
                    strArticleSQL = strArticleSQL + ") ";
                } else {
                    strArticleSQL = strArticleSQL + " AND ";
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0) {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL = strArticleSQL + " ("
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            } else {
                                strArticleSQL = strArticleSQL + " ("
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            }
                        } else {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL = strArticleSQL + " or "
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            } else {
                                strArticleSQL = strArticleSQL + " or "
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            }
                        }
                    }
                    strArticleSQL = strArticleSQL + ") ";
                }
            }

            strWherePart = " Where AccBookType='" + strAccType
                    + "' AND AccBookCode='" + strAccCode + "' AND ItemCode='"
                    + strItemCode + "' AND DirectionIdx like '"
                    + strDirectionIdx + "%' AND YearMonth='" + strYearMonth
                    + "' AND Currency='" + iCurrency + "' AND " + strArticleSQL;
            strWherePartTmp = "Select Sum(BalanceSource) As BalanceSource"
                    + " From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                strData = rs.getString("BalanceSource");
            }

        } catch (SQLException se) {
            logger
                    .error(
                            "getItemArticleBalanceYearS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)",
                            se);
            throw se;
        } catch (Exception e) {
            logger
                    .error(
                            "getItemArticleBalanceYearS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)",
                            e);
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }

        return Str.chgStrZero(strData);
    }

    /**
     * 本体系所有 当期 本期数
     */
    public String getItemArticleBalanceBQS(DbPool dbpool, String strCenterFlag, String strAccType,
            String strAccCode, String strItemCode, String strDirectionIdx,
            ArrayList articleList, String strYearMonth, String iCurrency)
            throws SQLException, UserException, Exception {
        String strData = "";

        // 查询条件
        String strArticleSQL = "";
        String strArticlePos = "";

        String strWherePart = "";
        String strWherePartTmp = "";

        ResultSet rs = null;
        try {
            for (int i = 0; i < articleList.size(); i++) {
                String[] arrArticleCode = (String[]) articleList.get(i);
                if (i == 0) {
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0) {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL = strArticleSQL + " ("
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            } else {
                                strArticleSQL = strArticleSQL + " ("
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            }
                        } else {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL = strArticleSQL + " or "
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            } else {
                                strArticleSQL = strArticleSQL + " or "
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            }
                        }
                    }
                    strArticleSQL = strArticleSQL + ") ";
                } else {
                    strArticleSQL = strArticleSQL + " AND ";
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0) {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL = strArticleSQL + " ("
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            } else {
                                strArticleSQL = strArticleSQL + " ("
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            }
                        } else {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL = strArticleSQL + " or "
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            } else {
                                strArticleSQL = strArticleSQL + " or "
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            }
                        }
                    }
                    strArticleSQL = strArticleSQL + ") ";
                }
            }

            strWherePart = " Where AccBookType='"
                    + strAccType
                    + "' AND AccBookCode='"
                    + strAccCode
                    + "' AND ItemCode='"
                    + strItemCode
                    + "' AND DirectionIdx like'"
                    + strDirectionIdx
                    + "%' AND YearMonth='"
                    + strYearMonth
                    + "' AND Currency='"
                    + iCurrency + "' AND " + strArticleSQL;
            strWherePartTmp = "Select Sum(CreditSource) As CreditSource,"
                    + "Sum(DebitSource) As DebitSource" + " From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                strData = ""
                        + (rs.getDouble("DebitSource") - rs
                                .getDouble("CreditSource"));
            }

        } catch (SQLException se) {
            logger.error(
                    "getItemArticleBalanceBQS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)",
                    se);
            throw se;
        } catch (Exception e) {
            logger.error(
                    "getItemArticleBalanceBQS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)",
                    e);
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }

        return Str.chgStrZero(strData);
    }

    /**
     * 取某科目多组辅助项本年借方发生额减贷方发生额
     */
    public String getItemArticleBalanceBNS(DbPool dbpool, String strCenterFlag,
                                           String strAccType, String strAccCode, String strItemCode,
                                           String strDirectionIdx, ArrayList articleList, String strYearMonth, String iCurrency)
            throws SQLException, UserException, Exception {
        String strData = "";
        String strArticleSQL = "";
        String strArticlePos = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;
        try {
            for (int i = 0; i < articleList.size(); i++) {
                String[] arrArticleCode = (String[]) articleList.
                        get(i);
                if (i == 0) {
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0) {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL += " (" + strArticlePos +
                                        " like '" +
                                        arrArticleCode[j] + "%' ";
                            } else {
                                strArticleSQL += " (" + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                        } else {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL += " or " + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            } else {
                                strArticleSQL += " or " + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                        }
                    }
                    strArticleSQL += ") ";
                } else {
                    strArticleSQL += " AND ";
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0) {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL += " (" + strArticlePos +
                                        " like '" +
                                        arrArticleCode[j] + "%' ";
                            } else {
                                strArticleSQL += " (" + strArticlePos +
                                        " like '" +
                                        arrArticleCode[j] + "%' ";
                            }
                        } else {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL += " or " + strArticlePos +
                                        " like '" +
                                        arrArticleCode[j] + "%' ";
                            } else {
                                strArticleSQL += " or " + strArticlePos +
                                        " like '" +
                                        arrArticleCode[j] + "%' ";
                            }
                        }
                    }
                    strArticleSQL += ") ";
                }
            }
            strWherePart = " Where AccBookType='" + strAccType +
                    "' AND AccBookCode='" + strAccCode +
                    "' AND ItemCode='" + strItemCode +
                    "' AND DirectionIdx like'" + strDirectionIdx +
                    "%' AND YearMonth='" + strYearMonth + "' AND Currency='" +
                    iCurrency + "' AND " + strArticleSQL;
            strWherePartTmp =
                    "Select Sum(CreditSourceYear) As CreditSourceYear," +
                    "Sum(DebitSourceYear) As DebitSourceYear" +
                    " From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                strData = "" + (rs.getDouble("DebitSourceYear") -
                        rs.getDouble("CreditSourceYear"));
            }
        } catch (SQLException se) {
            logger.error("getItemArticleBalanceBNS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getItemArticleBalanceBNS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)", e);
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }


    /**
     * 取某科目某部门本期方向的余额
     */
    public String getDeptItemBalanceYearS(DbPool dbpool, String iCenterCode,
                                          String iAccBookType, String iAccBookCode,
                                          String iItemCode, String iDirectionIdx,
                                          String iArticleDept, String iYearMonth,
                                          String iCurrency) throws SQLException,
            UserException,
            Exception {

        String strData = "";   //返回结果
        StringBuffer sqlBuffer = new StringBuffer();    //sql缓存
        String strSQL = ""; //查询的sql
        try {
            String strArticlePos = transArticleCode(iArticleDept); //将辅助项编码转换为对应的数据库存储位置

            sqlBuffer.append(" Select Sum(BalanceSource) As BalanceSource                               ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + iAccBookType + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + iAccBookCode + "'                                 ");
            sqlBuffer.append(" AND ItemCode='" + iItemCode + "'                               ");
            sqlBuffer.append(" AND DirectionIdx like '" + iDirectionIdx + "%'                            ");
            sqlBuffer.append(" AND YearMonth='" + iYearMonth + "'                                        ");
            sqlBuffer.append(" AND Currency='" + iCurrency + "'                                             ");
            sqlBuffer.append(" AND " + strArticlePos + "= '" + iArticleDept + "'                          ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                strData = "" + (rs.getDouble("BalanceSource"));
            }
            rs.close();
        } catch (SQLException se) {
            logger.error("getDeptItemBalanceYearS(DbPool, String, String, String, String, String, String, String, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getDeptItemBalanceYearS(DbPool, String, String, String, String, String, String, String, String)", e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 取某科目某部门本期借发生额减贷发生额的发生额
     */
    public String getDeptItemBalanceBQS(DbPool dbpool, String iCenterCode,
                                        String iAccBookType, String iAccBookCode,
                                        String iItemCode, String iDirectionIdx,
                                        String iArticleDept, String iYearMonth,
                                        String iCurrency) throws SQLException,
            UserException,
            Exception {

        String strData = "";   //返回结果
        StringBuffer sqlBuffer = new StringBuffer();    //sql缓存
        String strSQL = ""; //查询的sql
        try {
            String strArticlePos = transArticleCode(iArticleDept); //将辅助项编码转换为对应的数据库存储位置

            sqlBuffer.append(" Select Sum(DebitSource) As DebitSource,Sum(CreditSource) As CreditSource ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + iAccBookType + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + iAccBookCode + "'                                 ");
            sqlBuffer.append(" AND ItemCode='" + iItemCode + "'                               ");
            sqlBuffer.append(" AND DirectionIdx like '" + iDirectionIdx + "%'                            ");
            sqlBuffer.append(" AND YearMonth='" + iYearMonth + "'                                        ");
            sqlBuffer.append(" AND Currency='" + iCurrency + "'                                             ");
            sqlBuffer.append(" AND " + strArticlePos + "= '" + iArticleDept + "'                          ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                strData = "" + (rs.getDouble("DebitSource") - rs.getDouble("CreditSource"));
            }
            rs.close();
        } catch (SQLException se) {
            logger.error("getDeptItemBalanceBQS(DbPool, String, String, String, String, String, String, String, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getDeptItemBalanceBQS(DbPool, String, String, String, String, String, String, String, String)", e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 取某科目某部门本年借方发生额减贷方发生额
     */
    public String getDeptItemBalanceBNS(DbPool dbpool, String iCenterCode,
                                        String iAccBookType, String iAccBookCode,
                                        String iItemCode, String iDirectionIdx,
                                        String iArticleDept, String iYearMonth,
                                        String iCurrency) throws SQLException,
            UserException,
            Exception {

        String strData = "";   //返回结果
        StringBuffer sqlBuffer = new StringBuffer();    //sql缓存
        String strSQL = ""; //查询的sql
        try {
            String strArticlePos = transArticleCode(iArticleDept); //将辅助项编码转换为对应的数据库存储位置

            sqlBuffer.append(" Select Sum(DebitSourceYear) As DebitSourceYear,Sum(CreditSourceYear) As CreditSourceYear ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + iAccBookType + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + iAccBookCode + "'                                 ");
            sqlBuffer.append(" AND ItemCode='" + iItemCode + "'                               ");
            sqlBuffer.append(" AND DirectionIdx like '" + iDirectionIdx + "%'                            ");
            sqlBuffer.append(" AND YearMonth='" + iYearMonth + "'                                        ");
            sqlBuffer.append(" AND Currency='" + iCurrency + "'                                             ");
            sqlBuffer.append(" AND " + strArticlePos + "= '" + iArticleDept + "'                          ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                strData = "" + (rs.getDouble("DebitSourceYear") - rs.getDouble("CreditSourceYear"));
            }
            rs.close();
        } catch (SQLException se) {
            logger.error("getDeptItemBalanceBNS(DbPool, String, String, String, String, String, String, String, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getDeptItemBalanceBNS(DbPool, String, String, String, String, String, String, String, String)", e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 取某部门某辅助项本期借方发生额减贷方发生额
     */
    public String getDeptArticleBalanceBQS(DbPool dbpool, String iCenterCode,
                                           String iAccBookType, String iAccBookCode,
                                           String iArticleDept, String iArticleCode,
                                           String iYearMonth, String iCurrency) throws SQLException,
            UserException,
            Exception {

        String strData = "";   //返回结果
        StringBuffer sqlBuffer = new StringBuffer();    //sql缓存
        String strSQL = ""; //查询的sql
        try {
            String strArticleDeptPos = transArticleCode(iArticleDept); //辅助部门的存储位置
            String strArticlePos = transArticleCode(iArticleCode); //辅助项的存储位置

            sqlBuffer.append(" Select Sum(DebitSource) As DebitSource,Sum(CreditSource) As CreditSource ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + iAccBookType + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + iAccBookCode + "'                                 ");
            sqlBuffer.append(" AND YearMonth='" + iYearMonth + "'                                        ");
            sqlBuffer.append(" AND Currency='" + iCurrency + "'                                             ");
            sqlBuffer.append(" AND " + strArticleDeptPos + "= '" + iArticleDept + "'                      ");
            sqlBuffer.append(" AND " + strArticlePos + " like '" + iArticleCode + "%'                     ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                strData = "" + (rs.getDouble("DebitSource") - rs.getDouble("CreditSource"));
            }
            rs.close();
        } catch (SQLException se) {
            logger.error("getDeptArticleBalanceBQS(DbPool, String, String, String, String, String, String, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getDeptArticleBalanceBQS(DbPool, String, String, String, String, String, String, String)", e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 取某部门某辅助项本年借方发生额减贷方发生额
     */
    public String getDeptArticleBalanceBNS(DbPool dbpool, String iCenterCode,
                                           String iAccBookType, String iAccBookCode,
                                           String iArticleDept, String iArticleCode,
                                           String iYearMonth, String iCurrency) throws SQLException,
            UserException,
            Exception {

        String strData = "";   //返回结果
        StringBuffer sqlBuffer = new StringBuffer();    //sql缓存
        String strSQL = ""; //查询的sql
        try {
            String strArticleDeptPos = transArticleCode(iArticleDept); //辅助部门的存储位置
            String strArticlePos = transArticleCode(iArticleCode); //辅助项的存储位置

            sqlBuffer.append(" Select Sum(DebitSourceYear) As DebitSourceYear,Sum(CreditSourceYear) As CreditSourceYear ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + iAccBookType + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + iAccBookCode + "'                                 ");
            sqlBuffer.append(" AND YearMonth='" + iYearMonth + "'                                        ");
            sqlBuffer.append(" AND Currency='" + iCurrency + "'                                             ");
            sqlBuffer.append(" AND " + strArticleDeptPos + "= '" + iArticleDept + "'                      ");
            sqlBuffer.append(" AND " + strArticlePos + " like '" + iArticleCode + "%'                     ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                strData = "" + (rs.getDouble("DebitSourceYear") - rs.getDouble("CreditSourceYear"));
            }
            rs.close();
        } catch (SQLException se) {
            logger.error("getDeptArticleBalanceBNS(DbPool, String, String, String, String, String, String, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getDeptArticleBalanceBNS(DbPool, String, String, String, String, String, String, String)", e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 取某科目某部门本期方向的折合余额
     */
    public String getDeptItemBalanceYearD(DbPool dbpool, String iCenterCode,
                                          String iAccBookType, String iAccBookCode,
                                          String iItemCode, String iDirectionIdx,
                                          String iArticleDept, String iYearMonth) throws SQLException,
            UserException,
            Exception {

        String strData = "";   //返回结果
        StringBuffer sqlBuffer = new StringBuffer();    //sql缓存
        String strSQL = ""; //查询的sql

        try {
            String strArticlePos = transArticleCode(iArticleDept); //将辅助项编码转换为对应的数据库存储位置

            sqlBuffer.append(" Select Sum(BalanceDest) As BalanceDest                                   ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + iAccBookType + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + iAccBookCode + "'                                 ");
            sqlBuffer.append(" AND ItemCode='" + iItemCode + "'                               ");
            sqlBuffer.append(" AND DirectionIdx like '" + iDirectionIdx + "%'                            ");
            sqlBuffer.append(" AND YearMonth='" + iYearMonth + "'                                        ");
            sqlBuffer.append(" AND " + strArticlePos + "= '" + iArticleDept + "'                          ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                strData = "" + (rs.getDouble("BalanceDest"));
            }
            rs.close();
        } catch (SQLException se) {
            logger.error("getDeptItemBalanceYearD(DbPool, String, String, String, String, String, String, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getDeptItemBalanceYearD(DbPool, String, String, String, String, String, String, String)", e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 取某科目某部门本期借方折合发生额减贷方方折合发生额
     */
    public String getDeptItemBalanceBQD(DbPool dbpool, String iCenterCode,
                                        String iAccBookType, String iAccBookCode,
                                        String iItemCode, String iDirectionIdx,
                                        String iArticleDept, String iYearMonth) throws SQLException,
            UserException,
            Exception {

        String strData = "";   //返回结果
        StringBuffer sqlBuffer = new StringBuffer();    //sql缓存
        String strSQL = ""; //查询的sql
        try {
            String strArticlePos = transArticleCode(iArticleDept); //将辅助项编码转换为对应的数据库存储位置

            sqlBuffer.append(" Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest         ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + iAccBookType + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + iAccBookCode + "'                                 ");
            sqlBuffer.append(" AND ItemCode='" + iItemCode + "'                               ");
            sqlBuffer.append(" AND DirectionIdx like '" + iDirectionIdx + "%'                            ");
            sqlBuffer.append(" AND YearMonth='" + iYearMonth + "'                                        ");
            sqlBuffer.append(" AND " + strArticlePos + "= '" + iArticleDept + "'                          ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                strData = "" + (rs.getDouble("DebitDest") - rs.getDouble("CreditDest"));
            }
            rs.close();
        } catch (SQLException se) {
            logger.error("getDeptItemBalanceBQD(DbPool, String, String, String, String, String, String, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getDeptItemBalanceBQD(DbPool, String, String, String, String, String, String, String)", e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 取某科目某部门本年借方折合发生额减贷方折合发生额
     */
    public String getDeptItemBalanceBND(DbPool dbpool, String iCenterCode,
                                        String iAccBookType, String iAccBookCode,
                                        String iItemCode, String iDirectionIdx,
                                        String iArticleDept, String iYearMonth) throws SQLException,
            UserException,
            Exception {

        String strData = "";   //返回结果
        StringBuffer sqlBuffer = new StringBuffer();    //sql缓存
        String strSQL = ""; //查询的sql
        try {
            String strArticlePos = transArticleCode(iArticleDept); //将辅助项编码转换为对应的数据库存储位置

            sqlBuffer.append(" Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + iAccBookType + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + iAccBookCode + "'                                 ");
            sqlBuffer.append(" AND ItemCode='" + iItemCode + "'                               ");
            sqlBuffer.append(" AND DirectionIdx like '" + iDirectionIdx + "%'                            ");
            sqlBuffer.append(" AND YearMonth='" + iYearMonth + "'                                        ");
            sqlBuffer.append(" AND " + strArticlePos + "= '" + iArticleDept + "'                          ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                strData = "" + (rs.getDouble("DebitDestYear") - rs.getDouble("CreditDestYear"));
            }
            rs.close();
        } catch (SQLException se) {
            logger.error("getDeptItemBalanceBND(DbPool, String, String, String, String, String, String, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getDeptItemBalanceBND(DbPool, String, String, String, String, String, String, String)", e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 取某部门某辅助项本期借方折合发生额减贷方方折合发生额
     */
    public String getDeptArticleBalanceBQD(DbPool dbpool, String iCenterCode,
                                           String iAccBookType, String iAccBookCode,
                                           String iArticleDept, String iArticleCode,
                                           String iYearMonth) throws SQLException,
            UserException,
            Exception {

        String strData = "";   //返回结果
        StringBuffer sqlBuffer = new StringBuffer();    //sql缓存
        String strSQL = ""; //查询的sql
        try {
            String strArticleDeptPos = transArticleCode(iArticleDept); //辅助部门的存储位置
            String strArticlePos = transArticleCode(iArticleCode); //辅助项的存储位置

            sqlBuffer.append(" Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest         ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + iAccBookType + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + iAccBookCode + "'                                 ");
            sqlBuffer.append(" AND YearMonth='" + iYearMonth + "'                                        ");
            sqlBuffer.append(" AND " + strArticleDeptPos + "= '" + iArticleDept + "'                      ");
            sqlBuffer.append(" AND " + strArticlePos + " like '" + iArticleCode + "%'                     ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                strData = "" + (rs.getDouble("DebitDest") - rs.getDouble("CreditDest"));
            }
            rs.close();
        } catch (SQLException se) {
            logger.error("getDeptArticleBalanceBQD(DbPool, String, String, String, String, String, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getDeptArticleBalanceBQD(DbPool, String, String, String, String, String, String)", e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 取某部门某辅助项本年借方折合发生额减贷方折合发生额
     */
    public String getDeptArticleBalanceBND(DbPool dbpool, String iCenterCode,
                                           String iAccBookType, String iAccBookCode,
                                           String iArticleDept, String iArticleCode,
                                           String iYearMonth) throws SQLException,
            UserException,
            Exception {

        String strData = "";   //返回结果
        StringBuffer sqlBuffer = new StringBuffer();    //sql缓存
        String strSQL = ""; //查询的sql
        try {
            String strArticleDeptPos = transArticleCode(iArticleDept); //辅助部门的存储位置
            String strArticlePos = transArticleCode(iArticleCode); //辅助项的存储位置

            sqlBuffer.append(" Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + iAccBookType + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + iAccBookCode + "'                                 ");
            sqlBuffer.append(" AND YearMonth='" + iYearMonth + "'                                        ");
            sqlBuffer.append(" AND " + strArticleDeptPos + "= '" + iArticleDept + "'                      ");
            sqlBuffer.append(" AND " + strArticlePos + " like '" + iArticleCode + "%'                     ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                strData = "" + (rs.getDouble("DebitDestYear") - rs.getDouble("CreditDestYear"));
            }
            rs.close();
        } catch (SQLException se) {
            logger.error("getDeptArticleBalanceBND(DbPool, String, String, String, String, String, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getDeptArticleBalanceBND(DbPool, String, String, String, String, String, String)", e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

	// 字符串常量中的单引号转义
	private static String escapeQuote(String value) {
		// Doubles each single quote so the value can sit inside a quoted SQL literal. A null input
		// stays null; concatenated into the SQL it becomes the text null.
		return value == null ? null : value.replace("'", "''");
	}

	// 获得部门专项本期发生额，入口参数包含：iItemCode,iDirectionIdx,iArticleCode,iArticleDept,iYearMonth
	public String getDeptItemArticleBalanceBQD(DbPool dbpool, String iCenterCode,
			String iAccBookType, String iAccBookCode, String iItemCode,
			String iDirectionIdx, String iArticleCode, String iArticleDept,
			String iYearMonth) throws SQLException, UserException, Exception {
		String strData = "";
		StringBuffer sqlBuffer = new StringBuffer();
		String strSQL = "";

		try {
			// The column names to filter on are taken from the codes themselves, so the department
			// and the article may match against different columns.
			String strArticleDeptPos = transArticleCode(iArticleDept);
			String strArticlePos = transArticleCode(iArticleCode);

			sqlBuffer
					.append(" Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest         ");
			sqlBuffer.append(" From AccArticleBalance                                                   ");
			sqlBuffer.append(" Where AccBookType='" + escapeQuote(iAccBookType) + "'                                 ");
			sqlBuffer.append(" AND AccBookCode='" + escapeQuote(iAccBookCode) + "'                                 ");
			
			sqlBuffer.append(" AND ItemCode='" + escapeQuote(iItemCode) + "'                               ");
			// The direction filter is a prefix match, so one direction value also covers every
			// longer direction index that starts with it.
			sqlBuffer.append(" AND DirectionIdx like '" + escapeQuote(iDirectionIdx)
					+ "%'                            ");
			sqlBuffer.append(" AND YearMonth='" + escapeQuote(iYearMonth)
					+ "'                                        ");
			// The department must match exactly, while the article code below is a prefix match
			// and also takes in its sub-articles.
			sqlBuffer.append(" AND " + strArticleDeptPos + "= '" + escapeQuote(iArticleDept)
					+ "'                      ");
			sqlBuffer.append(" AND " + strArticlePos + " like '" + escapeQuote(iArticleCode)
					+ "%'                     ");

			strSQL = sqlBuffer.toString();
			ResultSet rs = dbpool.query(strSQL);
			// The query sums the matching rows, so at most one row comes back. The period amount
			// is debit minus credit; with no row, strData stays empty.
			if (rs.next()) {
				// 本期发生额 = DebitDest - CreditDest
				strData = ""
						+ (rs.getDouble("DebitDest") - rs
								.getDouble("CreditDest"));
			}
			rs.close();
		} catch (SQLException se) {
			logger
					.error(
							"getDeptItemArticleBalanceBQD(DbPool, String, String, String, String, String, String, String, String)",
							se);
			throw se;
		} catch (Exception e) {
			logger
					.error(
							"getDeptItemArticleBalanceBQD(DbPool, String, String, String, String, String, String, String, String)",
							e);
			throw e;
		}
		// strData is empty when no row was read, and chgStrZero is applied to it before it is
		// returned.
		return Str.chgStrZero(strData);
	}

	// 获得部门专项本年累计发生额，入口参数包含：iItemCode,iDirectionIdx,iArticleCode,iArticleDept,iYearMonth
	public String getDeptItemArticleBalanceBND(DbPool dbpool, String iCenterCode,
			String iAccBookType, String iAccBookCode, String iItemCode,
			String iDirectionIdx, String iArticleCode, String iArticleDept,
			String iYearMonth) throws SQLException, UserException, Exception {
		String strData = "";
		StringBuffer sqlBuffer = new StringBuffer();
		String strSQL = "";

		try {
			String strArticleDeptPos = transArticleCode(iArticleDept);
			String strArticlePos = transArticleCode(iArticleCode);

			// This is the same filter as getDeptItemArticleBalanceBQD, but it sums the
			// year-to-date columns instead of the period columns.
			sqlBuffer
					.append(" Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear ");
			sqlBuffer.append(" From AccArticleBalance                                                   ");
			sqlBuffer.append(" Where AccBookType='" + escapeQuote(iAccBookType) + "'                                 ");
			sqlBuffer.append(" AND AccBookCode='" + escapeQuote(iAccBookCode) + "'                                 ");
			
			sqlBuffer.append(" AND ItemCode='" + escapeQuote(iItemCode) + "'                               ");
			sqlBuffer.append(" AND DirectionIdx like '" + escapeQuote(iDirectionIdx)
					+ "%'                            ");
			sqlBuffer.append(" AND YearMonth='" + escapeQuote(iYearMonth)
					+ "'                                        ");
			sqlBuffer.append(" AND " + strArticleDeptPos + "= '" + escapeQuote(iArticleDept)
					+ "'                      ");
			sqlBuffer.append(" AND " + strArticlePos + " like '" + escapeQuote(iArticleCode)
					+ "%'                     ");

			strSQL = sqlBuffer.toString();
			ResultSet rs = dbpool.query(strSQL);
			if (rs.next()) {
				strData = ""
						+ (rs.getDouble("DebitDestYear") - rs
								.getDouble("CreditDestYear"));
			}
			rs.close();
		} catch (SQLException se) {
			logger
					.error(
							"getDeptItemArticleBalanceBND(DbPool, String, String, String, String, String, String, String, String)",
							se);
			throw se;
		} catch (Exception e) {
			logger
					.error(
							"getDeptItemArticleBalanceBND(DbPool, String, String, String, String, String, String, String, String)",
							e);
			throw e;
		}
		return Str.chgStrZero(strData);
	}

	/*
	 * 功能:报表展现，执行全过程
	 * 入口参数：iArrCenterCode：centercode数组;iCenterFlag：机构标志;
	 * iReportCenterCode:AccReportMain中的BranchCode;iReportCode:报表编号;
	 * iReportType:报表类型;iReportVersion:版次;iYearMonth：数据日期
	 * iSessionId:sessionid
	 */
	public void printReport(String[] iArrCenterCode, String iCenterFlag,
			String iReportCenterCode, String iReportCode, String iReportType,
			String iReportVersion, String iYearMonth, String iSessionId)
			throws UserException, Exception {
		// This overload owns the connection and the transaction. The other overload expects its
		// caller to supply both.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			printReport(dbpool, iArrCenterCode, iCenterFlag, iReportCenterCode,
					iReportCode, iReportType, iReportVersion, iYearMonth,
					iSessionId);
			dbpool.commitTransaction();
		} catch (Exception e) {
			// Any failure rolls back all work done in the transaction and is then rethrown. The
			// pool is closed in every case.
			dbpool.rollbackTransaction();
			throw e;

		} finally {
			dbpool.close();
		}
	}

	public void printReport(DbPool dbpool, String[] iArrCenterCode,
			String iCenterFlag, String iReportCenterCode, String iReportCode,
			String iReportType, String iReportVersion, String iYearMonth,
			String iSessionId) throws UserException, Exception {
		try {
			BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
			BLAccReportData blAccReportData = new BLAccReportData();
			AccReportDataSchema accReportDataSchema = null;
			// iYearMonth must be at least six characters in the form yyyyMM; the first four become
			// the year and the next two the month, and the start date is always day 01.
			String strStartDate = iYearMonth.substring(0, 4) + "-"
					+ iYearMonth.substring(4, 6) + "-01";
			String strEndDate = blAccMonthTrace.getMonthEndDay(iYearMonth);

			// 第一步：读取报表定义信息
			BLAccReportMain blAccReportMain = new BLAccReportMain();
			String strSQL = " BranchCode='" + escapeQuote(iReportCenterCode)
					+ "' And ReportCode='" + escapeQuote(iReportCode) + "'"
					+ " And ReportType= '" + escapeQuote(iReportType) + "'"
					+ " And ReportVersion='" + escapeQuote(iReportVersion) + "'";
			blAccReportMain.query(dbpool, strSQL, 0);

			// Only the first matching report definition is used. The query must return at least
			// one row, or getArr(0) has nothing to read.
			String strReportFlag = blAccReportMain.getArr(0).getFlag();
			String strFilePath = blAccReportMain.getArr(0).getFilePath();
			String strFileName = blAccReportMain.getArr(0).getFileName();
			blAccReportMain.getArr(0).getHighs();
			blAccReportMain.getArr(0).getWidths();

			BLAccReportDefine blAccReportDefine = new BLAccReportDefine();
			String strDefineSQL = " BranchCode='" + escapeQuote(iReportCenterCode)
					+ "' And ReportCode='" + escapeQuote(iReportCode) + "'"
					+ " And ReportVersion='" + escapeQuote(iReportVersion) + "'"
					+ " Order by RowNumber,ColNumber";
			blAccReportDefine.query(dbpool, strDefineSQL, 0);

			// 第二步：查看模版报表，在模板文件夹获得对应报表文件并生成临时使用的报表模板，为下一步写入数据作准备
			File templetFile = new File(strFilePath + strFileName);
			if (!templetFile.exists()) {
				throw new UserException(-98, -1167,
						"BLAccReportPrint.printReport()", "报表模板文件"
								+ strFilePath + strFileName + "不存在！");
			}

			// 读取模板文件并写入与下载文件临时目录tempReportFile内
			FileInputStream fis = new FileInputStream(templetFile);// 模板文件读取流
			BufferedInputStream bis = new BufferedInputStream(fis);
			// 生成报表文件,设定下载文件临时存放地、文件名
			String strReportFileName = iSessionId + ".xls";
			setReportFileName(strReportFileName);
			// The temp directory sits under the template path and is joined with a backslash
			// separator.
			String strReportTempDir = strFilePath + "tempReportFile\\";
			File tempFileDir = new File(strReportTempDir);
			if (!tempFileDir.exists()) {
				tempFileDir.mkdir();
			}
			setReportFilePath(strReportTempDir);
			File reportFile = new File(strReportTempDir + strReportFileName);
			// Any earlier file for this session is deleted first, so the template copy starts from
			// an empty file.
			if (reportFile.exists()) {
				reportFile.delete();
			}
			reportFile.createNewFile();

			// 生成报表文件输出流
			FileOutputStream fos = new FileOutputStream(reportFile);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			// 通过缓冲区实现读取文件流写入报表文件中。
			byte[] buff = new byte[2048];
			int bytesRead;
			// The template is copied in 2048-byte chunks; read returns -1 at end of file, which
			// ends the loop.
			while (-1 != (bytesRead = bis.read(buff, 0, buff.length))) {
				bos.write(buff, 0, bytesRead);
			}
			// 关闭读写流
			if (bis != null) {
				bis.close();
			}
			if (bos != null) {
				bos.close();
			}

			// 第三步：判断是否需要对报表数据进行合并、调整
			boolean reDealDataFlag = false;
			// Merging and adjustment apply only to reports flagged 1, and only when more than one
			// center is being combined.
			if (strReportFlag.equals("1") && iArrCenterCode.length > 1) {
				reDealDataFlag = true;
			}

			// 第四步：读取报表数据
			if (iReportType.equals("03") || iReportType.equals("04")) {
				// 风险报表
				String strCenterSQL = " (";
				// This builds a quoted IN list, for example ('A','B'). An empty center array
				// yields ().
				for (int i = 0; i < iArrCenterCode.length; i++) {
					if (i == 0) {
						strCenterSQL = strCenterSQL + "'" + escapeQuote(iArrCenterCode[i])
								+ "'";
					} else {
						strCenterSQL = strCenterSQL + ",'" + escapeQuote(iArrCenterCode[i])
								+ "'";
					}
				}
				strCenterSQL = strCenterSQL + ") ";

				String reportDataSQL = "";

				reportDataSQL = reportDataSQL + " BranchCode in "
						+ strCenterSQL;

				// Risk reports match ReportCode by prefix, so they also take in sub-reports. The
				// other report types match the code exactly.
				reportDataSQL = reportDataSQL
						+ " AND ReportCode like '" + escapeQuote(iReportCode) + "%' ";

				reportDataSQL = reportDataSQL
						+ " AND ReportVersion='" + escapeQuote(iReportVersion) + "' ";

				reportDataSQL = reportDataSQL + " AND YearMonth='" + escapeQuote(iYearMonth)
						+ "' ";

				blAccReportData.getReportSumDataByRisk(reportDataSQL,
						iReportCode, 0);

				// When the query finds no data, the user is told to generate the report first, and
				// no Excel data is written.
				if (blAccReportData.getSize() == 0) {
					throw new UserException(-98, -1167,
							"BLAccReportPrint.printReport()", "报表"
									+ iReportCode + "无" + iYearMonth
									+ "报表数据，请先进行该报表生成");
				}

				// 风险报表特殊需要：报表数据重构/补充
				BLAccReportData blAccReportDataConv = null;

				blAccReportDataConv = convReportData(blAccReportMain,
						blAccReportDefine, blAccReportData, reDealDataFlag);
				writeExcelFile(blAccReportDataConv, reportFile);

			} else if (iReportType.equals("06")) {

				// 无限额业务报表
				String strCenterSQL = " (";
				for (int i = 0; i < iArrCenterCode.length; i++) {
					if (i == 0) {
						strCenterSQL = strCenterSQL + "'" + escapeQuote(iArrCenterCode[i])
								+ "'";
					} else {
						strCenterSQL = strCenterSQL + ",'" + escapeQuote(iArrCenterCode[i])
								+ "'";
					}
				}
				strCenterSQL = strCenterSQL + ") ";

				String reportDataSQL = "";

				reportDataSQL = reportDataSQL + " BranchCode in "
						+ strCenterSQL;

				reportDataSQL = reportDataSQL
						+ " AND ReportCode='" + escapeQuote(iReportCode) + "' ";

				reportDataSQL = reportDataSQL
						+ " AND ReportVersion='" + escapeQuote(iReportVersion) + "' ";

				reportDataSQL = reportDataSQL + " AND YearMonth='" + escapeQuote(iYearMonth)
						+ "' ";

				blAccReportData.getReportSumDataByArea(reportDataSQL,
						strEndDate, 0);

				if (blAccReportData.getSize() == 0) {
					throw new UserException(-98, -1167,
							"BLAccReportPrint.printReport()", "报表"
									+ iReportCode + "无" + iYearMonth
									+ "报表数据，请先进行该报表生成");
				}

				// 转换报表数据,添加合计及人员数据
				BLAccReportData blAccReportDataConv = null;

				blAccReportDataConv = convReportData(blAccReportMain,
						blAccReportDefine, blAccReportData, reDealDataFlag);
				writeExcelFile(blAccReportDataConv, reportFile);

			} else {

				// 财务报表
				String strCenterSQL = " (";
				for (int i = 0; i < iArrCenterCode.length; i++) {
					if (i == 0) {
						strCenterSQL = strCenterSQL + "'" + escapeQuote(iArrCenterCode[i])
								+ "'";
					} else {
						strCenterSQL = strCenterSQL + ",'" + escapeQuote(iArrCenterCode[i])
								+ "'";
					}
				}
				strCenterSQL = strCenterSQL + ") ";

				String reportDataSQL = "";
				reportDataSQL = reportDataSQL + " BranchCode in "
						+ strCenterSQL;
				reportDataSQL = reportDataSQL
						+ " AND ReportCode='" + escapeQuote(iReportCode) + "' ";
				reportDataSQL = reportDataSQL
						+ " AND ReportVersion='" + escapeQuote(iReportVersion) + "' ";
				reportDataSQL = reportDataSQL + " AND YearMonth='" + escapeQuote(iYearMonth)
						+ "' ";

				blAccReportData.getReportSumData(reportDataSQL, 0);

				// 整合报表机构名称信息后再一起写入
				int dataSize = blAccReportData.getSize();
				// This renaming runs before the empty check below; with no data the loop does
				// nothing.
				for (int i = 0; i < dataSize; i++) {
					AccReportDataSchema accReportDataSchemaTemp = blAccReportData
							.getArr(i);
					if ("1".equals(accReportDataSchemaTemp.getFlag())) {
						// 本级,或者非当前机构
						String strReportData = accReportDataSchemaTemp
								.getReportData();
						// Only label rows (flag 1) whose text has no "年" are replaced by the
						// center name. A single center gets the "（本级）" suffix; for several centers
						// the first center's name is used alone.
						if (strReportData.indexOf("年") < 0
								&& iArrCenterCode.length == 1) {
							// 支公司查看本级报表数据
							BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
							String centerName = blPrpDcompany.translateCode(
									iArrCenterCode[0], true);
							accReportDataSchemaTemp.setReportData(centerName
									+ "（本级）");
						} else if (strReportData.indexOf("年") < 0) {
							// 分公司查看合计数据
							BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
							String centerName = blPrpDcompany.translateCode(
									iArrCenterCode[0], true);
							accReportDataSchemaTemp.setReportData(centerName);
						}
					}
				}

				if (blAccReportData.getSize() == 0) {
					throw new UserException(-98, -1167,
							"BLAccReportPrint.printReport()", "报表"
									+ iReportCode + "无" + iYearMonth
									+ "报表数据，请先进行该报表生成");
				}

				if (reDealDataFlag) {
					// 数据处理需要逐条处理，定义规则、数据应该安排在一起
					if (blAccReportDefine.getSize() != blAccReportData.getSize()) {
						throw new UserException(
								-98,
								-1167,
								"BLAccReportPrint.printReport()",
								"汇总报表处理百分比函数出现错误：报表定义规则数量与报表数据数量不等");
					}
					reDealReportDate(blAccReportMain,
							blAccReportDefine, blAccReportData);
				}
				writeExcelFile(blAccReportData, reportFile);
			}
		} catch (Exception e) {
			logger
					.error(
							"printReport(DbPool, String[], String, String, String, String, String, String, String)",
							e);
			throw e;
		}
	}

	// 风险报表、无限额业务报表数据转换,按占位符分组合并数据并添加合计行(返回转换后的报表数据)
	public BLAccReportData convReportData(
			BLAccReportMain blAccReportMain, BLAccReportDefine blAccReportDefine,
			BLAccReportData blAccReportData, boolean iReDealFlag)
			throws UserException, Exception {

		String strAddDirection = "";
		// The merge step is given the direction and rate chosen here for each report type; any
		// other type keeps an empty direction and a rate of 0.
		int iAddRate = 0; // 风险报表为2，无限额报表为1
		boolean addPeopleFlag = false;// 添加人员因素标志

		// 第一步，获取报表属性
		String strReportType = blAccReportMain.getArr(0).getReportType();
		if (strReportType.equals("03") || strReportType.equals("04")) {
			// 风险报表
			strAddDirection = "2";
			iAddRate = 2;
		} else if (strReportType.equals("06")) {
			// 无限额报表
			strAddDirection = "1";
			iAddRate = 1;
			addPeopleFlag = true;
		}

		BLAccReportData blAccReportDataConv = new BLAccReportData();
		BLAccReportData blAccReportDataTemp = null;

		// 合计数据
		BLAccReportData blAccReportDataTotal = new BLAccReportData();

		AccReportDataSchema accReportDataSchemaTotal = null;
		AccReportDataSchema accReportDataSchema = null;
		AccReportDataSchema accReportDataSchemaConv = null;
		AccReportDataSchema accReportDataSchemaTemp = null;
		int elemSerialNumber = 0;

		int iBeginRowNum = 0; // 数据开始行号
		int totalColNumber = 0;
		String strTotalData = "";

		for (int i = 0; i < blAccReportData.getSize(); i++) {
			accReportDataSchema = blAccReportData.getArr(i);

			// Rows flagged 1 pass through unchanged. The definition at the same index is removed
			// as well, so the definitions stay in step with the rows still to be grouped.
			if (accReportDataSchema.getFlag().equals("1")) {
				// 原样拷贝过来
				accReportDataSchemaConv = new AccReportDataSchema();
				accReportDataSchemaConv.setSchema(accReportDataSchema);

				blAccReportDataConv.setArr(accReportDataSchemaConv);

				// 同步操作：报表定义同步删除
				blAccReportDefine.remove(i);
			} else {
				// 针对占位符写入进行检查
				if (accReportDataSchema.getFlag().equals("4")
						&& accReportDataSchema.getReportData().toUpperCase()
								.indexOf("PLACEHOLDER") >= 0) {

					accReportDataSchemaTemp = new AccReportDataSchema();
					accReportDataSchemaTemp.setSchema(accReportDataSchema);

					elemSerialNumber++;
					// The first group also seeds the total group: its placeholder row becomes the
					// "合计：" label row, and its data rows become the starting totals.
					if (elemSerialNumber == 1) {
						blAccReportDataTemp = new BLAccReportData();
						iBeginRowNum = Integer.parseInt(accReportDataSchema
								.getRowNumber());

						accReportDataSchemaTotal = new AccReportDataSchema();
						accReportDataSchemaTotal.setSchema(accReportDataSchema);
						accReportDataSchemaTotal.setReportData("合计：");
						blAccReportDataTotal.setArr(accReportDataSchemaTotal);
					} else {

						// Each new placeholder closes the previous group. That group is
						// re-processed if needed and merged with serial number elemSerialNumber -
						// 1.
						if (iReDealFlag) {
							// 数据处理需要逐条处理，定义规则、数据应该安排在一起
							reDealReportDate(blAccReportMain,
									blAccReportDefine, blAccReportDataTemp);// 数据处理

						}

						// 对blAccReportDataConv进行合并
						conChangedReportDate(blAccReportDataConv,
								blAccReportDataTemp, elemSerialNumber - 1,
								iAddRate, strAddDirection);

						blAccReportDataTemp = new BLAccReportData();
					}
					// totalColNumber counts data rows within the current group. Index 0 of the
					// total group is its label row, so the first data row adds into index 1.
					totalColNumber = 0;
					// 写入占位符
					accReportDataSchemaTemp.setReportData(accReportDataSchemaTemp.getReportVersion());
					blAccReportDataTemp.setArr(accReportDataSchemaTemp);
				} else {
					// 其他行 为每个单位的数据
					accReportDataSchemaTemp = new AccReportDataSchema();
					accReportDataSchemaTemp.setSchema(accReportDataSchema);
					blAccReportDataTemp.setArr(accReportDataSchemaTemp);

					if (elemSerialNumber == 1) {
						accReportDataSchemaTotal = new AccReportDataSchema();
						accReportDataSchemaTotal.setSchema(accReportDataSchema);
						blAccReportDataTotal.setArr(accReportDataSchemaTotal);
					} else {
						totalColNumber++;

						// Other flag-4 rows are not summed; only numeric rows are added into the
						// running total.
						if (!accReportDataSchema.getFlag().equals("4")) {
							// The values are parsed as doubles, so each row must be numeric text.
							// For example, "10" plus "2.5" gives "12.5".
							strTotalData = ""
									+ (Double.parseDouble(blAccReportDataTotal
											.getArr(totalColNumber)
											.getReportData()) + Double
											.parseDouble(accReportDataSchema
													.getReportData()));

							blAccReportDataTotal.getArr(totalColNumber)
									.setReportData(strTotalData);
						}
					}

				}
			}

		}

		// 最后一组数据
		if (blAccReportDataTemp != null) {

			if (iReDealFlag) {
				// 数据处理需要逐条处理，定义规则、数据应该安排在一起
				reDealReportDate(blAccReportMain,
						blAccReportDefine, blAccReportDataTemp);

			}

			// 对blAccReportDataConv进行合并
			conChangedReportDate(blAccReportDataConv, blAccReportDataTemp,
					elemSerialNumber, iAddRate, strAddDirection);
		}

		/**
		 * 
		 * 添加合计结果记录
		 *
		*/
		elemSerialNumber++;

		// 数据处理需要逐条处理，定义规则、数据应该安排在一起
		if (iReDealFlag) {
			reDealReportDate(blAccReportMain,
					blAccReportDefine, blAccReportDataTotal);
		}

		conChangedReportDate(blAccReportDataConv, blAccReportDataTotal,
				elemSerialNumber, iAddRate, strAddDirection);

		/**
		 * 
		 * 添加人员比例统计记录
		 *
		*/

		if (addPeopleFlag) {

			// Reports of type 06 also get a people-ratio row, built from the row number of the
			// first placeholder.
			elemSerialNumber++;

			BLAccReportData blAccReportDataPeople = null;
			blAccReportDataPeople = genPeopleDataRow(iBeginRowNum);

			// 对blAccReportDataConv进行合并
			conChangedReportDate(blAccReportDataConv, blAccReportDataPeople,
					elemSerialNumber, iAddRate, strAddDirection);
		}

		return blAccReportDataConv;
	}
	
	/**
	 * 重新处理报表数据 此处只做特殊项目中文方向的处理
	 * 
	 * @param blAccReportMain
	 *            BLAccReportMain
	 * @param blAccReportDefine
	 *            BLAccReportDefine
	 * @param blAccReportData
	 *            BLAccReportData
	 * @throws UserException
	 * @throws Exception
	 */
	public void reDealReportDate(BLAccReportMain blAccReportMain,
			BLAccReportDefine blAccReportDefine, BLAccReportData blAccReportData)
			throws UserException, Exception {
		/*--------------临时变量---------------------*/
		AccReportDataSchema accReportDataSchema = null;
		BLAccReportCreate blAccReportCreate = new BLAccReportCreate();
		
		// Highs and Widths are the grid size, so every RowNumber and ColumnNumber below must be a
		// zero-based index within it, or the array write throws.
		String strRowNum = blAccReportMain.getArr(0).getHighs();
		String strColNum = blAccReportMain.getArr(0).getWidths();
		String[][] arrReportData = new String[Integer.parseInt(strRowNum)][Integer
				.parseInt(strColNum)];

		// Every cell starts as "0.00" so that cells with no data row still parse as numbers for
		// the formula step.
		for (int iRow = 0; iRow < Integer.parseInt(strRowNum); iRow++) {
			for (int iCol = 0; iCol < Integer.parseInt(strColNum); iCol++) {
				arrReportData[iRow][iCol] = "0.00";
			}
		}
		int iRowNum = 0;
		int iColNum = 0;
		for (int i = 0; i < blAccReportData.getSize(); i++) {
			accReportDataSchema = blAccReportData.getArr(i);
			iRowNum = Integer.parseInt(accReportDataSchema.getRowNumber());
			iColNum = Integer.parseInt(accReportDataSchema.getColumnNumber());
			arrReportData[iRowNum][iColNum] = accReportDataSchema
					.getReportData();
		}

		/* 特殊处理 */
		for (int j = 0; j < blAccReportDefine.getSize(); j++) {
			// Only CheckFlag "3" items get a marker. The first of DIV, DVSM or SMDV found in
			// CheckText wins, in that order.
			if (blAccReportDefine.getArr(j).getCheckFlag().equals("3")) {
				String strCheckText = blAccReportDefine.getArr(j)
						.getCheckText();
				iRowNum = Integer.parseInt(blAccReportDefine.getArr(j)
						.getRowNumber());
				iColNum = Integer.parseInt(blAccReportDefine.getArr(j)
						.getColNumber());
				if (strCheckText.indexOf("DIV") >= 0) {
					arrReportData[iRowNum][iColNum] = "DIV";
					// This writes through index j of the define list into blAccReportData. It
					// assumes the data list is at least as long as the define list and in the same
					// order.
					blAccReportData.getArr(j).setReportData("DIV");
				} else if (strCheckText.indexOf("DVSM") >= 0) {
					arrReportData[iRowNum][iColNum] = "DVSM";
					blAccReportData.getArr(j).setReportData("DVSM");
				} else if (strCheckText.indexOf("SMDV") >= 0) {
					arrReportData[iRowNum][iColNum] = "SMDV";
					blAccReportData.getArr(j).setReportData("SMDV");
				}
			}
		}
		// 对取数项目进行处理
		blAccReportCreate.genAllFuncResult(blAccReportDefine, blAccReportData,
				arrReportData);
	}
	
	/**
	 * 
	 * @param blAccReportDataConv
	 *            转换后的BLAccReportData
	 * @param blAccReportDataTemp
	 *            要转换的BLAccReportData
	 * @param iPosSerial
	 * 
	 * @param iIncrementLen
	 *            每项单位需要移动的量
	 * @param strAddDirection
	 *            移动的方向 1-Row 2-Col
	 * @throws UserException
	 * @throws Exception
	 */
	public void conChangedReportDate(BLAccReportData blAccReportDataConv,
			BLAccReportData blAccReportDataTemp, int iPosSerial,
			int iIncrementLen, String strAddDirection) throws UserException,
			Exception {
		int addLength = 0;
		int realNumber = 0;
		// The shift is (iPosSerial - 1) * iIncrementLen, so serial 1 leaves positions unchanged.
		// For serial 3 with length 10, row 5 becomes row 25.
		addLength = (iPosSerial - 1) * iIncrementLen;
		for (int i = 0; i < blAccReportDataTemp.getSize(); i++) {
			// "1" shifts rows and "2" shifts columns. Any other direction copies nothing into
			// blAccReportDataConv.
			if (strAddDirection.equals("1")) {
				realNumber = Integer.parseInt(blAccReportDataTemp.getArr(i)
						.getRowNumber())
						+ addLength;
				// The schema held by blAccReportDataTemp is changed in place and the same object
				// is added to Conv, so Temp's coordinates change too. Calling this twice on the
				// same Temp shifts it twice.
				blAccReportDataTemp.getArr(i).setRowNumber("" + realNumber);
				blAccReportDataConv.setArr(blAccReportDataTemp.getArr(i));
			} else if (strAddDirection.equals("2")) {
				realNumber = Integer.parseInt(blAccReportDataTemp.getArr(i)
						.getColumnNumber())
						+ addLength;
				blAccReportDataTemp.getArr(i).setColumnNumber("" + realNumber);
				blAccReportDataConv.setArr(blAccReportDataTemp.getArr(i));
			}
		}
	}
	
	/**
	 * 将BLAccReportData写入EXCEL
	 * 
	 * @param blAccReportData
	 *            BLAccReportData
	 * @throws UserException
	 * @throws Exception
	 */
	public void writeExcelFile(BLAccReportData blAccReportData,
			File iReportFile) throws UserException, Exception {
		/*--------------临时变量---------------------*/
		AccReportDataSchema accReportDataSchema = new AccReportDataSchema();
		DecimalFormat decFormatter = new DecimalFormat("0.00");
		DecimalFormat df1 = new DecimalFormat("0.000000");
		int iRowNum = 0;
		int iColNum = 0;
		String strReportData = "";

		try {
			// The template is read and then rewritten into the same file. The write and close must
			// happen before rw is closed.
			Workbook rw = Workbook.getWorkbook(iReportFile);
			WritableWorkbook wwb = Workbook.createWorkbook(iReportFile, rw);
			// 设置单元格,要注意第一个工作表的行列数都是从0开始
			WritableSheet ws = wwb.getSheet(0);
		    //设定字体、字号和各种样式  
		    WritableFont newFont1 = new WritableFont(WritableFont.createFont("宋体"),10,WritableFont.NO_BOLD,false);  
			
		    // Flag "2" numbers use #,##0.00. Values whose magnitude is below 1e-10 use #,###
		    // instead, so zero shows as a blank cell rather than 0.00.
		    NumberFormat nf = new NumberFormat("#,##0.00");
		    WritableCellFormat wcfN = new WritableCellFormat(nf);   
		    wcfN.setBorder(Border.ALL, BorderLineStyle.THIN);
		    wcfN.setFont(newFont1);
		    
		    NumberFormat nfZero = new NumberFormat("#,###");
		    WritableCellFormat wcfNZero = new WritableCellFormat(nfZero);   
		    wcfNZero.setBorder(Border.ALL, BorderLineStyle.THIN);   
		    wcfNZero.setFont(newFont1);
		    
		    WritableCellFormat wcfNText = new WritableCellFormat(newFont1);   
		    wcfNText.setBorder(Border.NONE, BorderLineStyle.NONE);
		    wcfNText.setVerticalAlignment(VerticalAlignment.CENTRE);
		    wcfNText.setFont(newFont1);
		    
			// jxl cells take (column, row), the reverse of the schema's row/column order.
			for (int i = 0; i < blAccReportData.getSize(); i++) {
				accReportDataSchema = blAccReportData.getArr(i);
				iRowNum = Integer.parseInt(accReportDataSchema.getRowNumber());
				iColNum = Integer.parseInt(accReportDataSchema
						.getColumnNumber());
				strReportData = accReportDataSchema.getReportData();
				// Flag "2" and "3" entries must hold numeric text, or parseDouble throws and
				// nothing is written. Any other flag is written as plain text without a border.
				if (accReportDataSchema.getFlag().equals("2")) {
					jxl.write.Number labe3 = null;
					if (Math.abs(Double.parseDouble(strReportData)) < 1e-10) {
						labe3 = new jxl.write.Number(iColNum, iRowNum, Str.round(
								Double.parseDouble(strReportData),2),wcfNZero);
					} else {
						labe3 = new jxl.write.Number(iColNum, iRowNum, Str.round(
								Double.parseDouble(strReportData),2),wcfN);
					}
					ws.addCell(labe3);
				} else if (accReportDataSchema.getFlag().equals("3")) {
					// Flag "3" is a ratio shown as a percent string with six decimals. 0.1234
					// becomes "12.340000%".
					strReportData = df1.format(Str.round(Double.parseDouble(strReportData) * 100,6)) + "%";
					Label labe2 = new Label(iColNum, iRowNum, strReportData,wcfN);
					ws.addCell(labe2);
				} else {
					Label labe2 = new Label(iColNum, iRowNum, strReportData,wcfNText);
					ws.addCell(labe2);
				}				
			}
			// 写入工作表
			wwb.write();
			wwb.close();
			rw.close();
		} catch (Exception e) {
			logger.error("writeExcelFile(BLAccReportData, File)", e);
			throw e;
		}
	}

	/**
	 * 删除产生的临时文件
	 * @throws Exception 
	 */
	public void deleteTempReportFile() throws Exception{
		try {
			// Path and name are joined directly, so the path must end with a separator.
			// getReportFilePath and getReportFileName are not members here.
			String strFile = getReportFilePath().trim()+getReportFileName().trim();
			File delFile = new File(strFile);
			if (delFile.exists()) 
			{
				// The result of delete is ignored, so a file that cannot be removed goes
				// unreported.
				delFile.delete();
			}
		} catch (Exception e) {
			logger.error("deleteTempReportFile()",e);
			throw e;
		}
	}
	
	
	/**
	 * 生成单位负责人、财务负责人、复核、制表 行。
	 * 
	 */
	public BLAccReportData genPeopleDataRow(int iBeginRowNum)
			throws UserException, Exception {
		// This builds one signature row at iBeginRowNum with four labels in columns 0, 2, 4 and 6.
		// No Flag is set on these entries.
		BLAccReportData blAccReportData = new BLAccReportData();
		AccReportDataSchema accReportDataSchema = null;
		String[] arrPeopleName = { "单位负责人：", "财务负责人：", "复核：", "制表：" };
		String[] arrColNumber = { "0", "2", "4", "6" };
		for (int i = 0; i < arrPeopleName.length; i++) {
			accReportDataSchema = new AccReportDataSchema();
			accReportDataSchema.setRowNumber("" + iBeginRowNum);
			accReportDataSchema.setColumnNumber(arrColNumber[i]);
			accReportDataSchema.setReportData(arrPeopleName[i]);
			blAccReportData.setArr(accReportDataSchema);
		}
		return blAccReportData;
	}
	
	/**
	 * 获得QDBF计算所需要的数据
	 * 
	 * @param dbpool
	 * @param strAccCode
	 * @param strYearMonth
	 * @param strKindCode
	 * @param strType
	 * @return
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 */
	public String getQDBFInfoByChe(DbPool dbpool, String strCenterFlag,
			String strAccType, String strAccCode, String strYearMonth,
			String strKindCode, String strType) throws SQLException,
			UserException, Exception {
		/*--------------临时变量---------------------*/
		String strStartDate = "";
		String strEndDate = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		if(strType.equals("BN"))
		{
			// BN runs from January 1 to the last day of the month in strYearMonth (yyyyMM). The
			// deprecated Date constructor takes year-1900 and a zero-based month, so passing the
			// one-based month gives the first day of the next month.
			Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4)) - 1900,0, 1);
			Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4)) - 1900, Integer.parseInt(strYearMonth.substring(4, 6)), 1);
			strStartDate = sdf.format(startTemp);
			// Taking 86400000 ms (one day) off the first of the next month gives the month's last
			// day. For 202402 that is 2024-03-01 minus one day, 2024-02-29.
			strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000));
		} 
		else if(strType.equals("BQ"))
		{
			// BQ covers only the month itself. The month is decremented to zero-based for the
			// start, and the end is the next month's first day minus one day.
			Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4)) - 1900,Integer.parseInt(strYearMonth.substring(4, 6)) - 1, 1);
			Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4)) - 1900, Integer.parseInt(strYearMonth.substring(4, 6)), 1);
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000));
		}
		else if(strType.equals("NM"))
		{
			Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4)) - 1900,0, 1);
			Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4)) - 1900, Integer.parseInt(strYearMonth.substring(4, 6)), 1);
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000));
		}
		else if(strType.equals("SN"))
		{
			// SN shifts the year back one (1901 instead of 1900) and covers one month. For 202403
			// it gives 2023-03-01 to 2023-03-31, the same month of the prior year.
			Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4))-1901,Integer.parseInt(strYearMonth.substring(4, 6)) -1, 1);
			Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4)) - 1901, Integer.parseInt(strYearMonth.substring(4, 6)), 1);
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000));
		}
		else if(strType.equals("SMN"))
		{
			// SMN runs from January 1 of the prior year to the end of the same month in that year.
			// For 202403 it gives 2023-01-01 to 2023-03-31.
			Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4))-1901,0, 1);
			Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4)) -1901,Integer.parseInt(strYearMonth.substring(4, 6)),1);
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000));
		}
		/* 处理条件 */
		String strKindCodeWhere = "";
		if (strKindCode.equals("QDBFA")) {
			strKindCodeWhere = " AND c.KindCode  in('A','A1') ";
		} else if (strKindCode.equals("QDBFB")) {
			strKindCodeWhere = " AND c.KindCode in('B','B0','B1') ";
		} else if (strKindCode.equals("QDBFC")) {
			strKindCodeWhere = " AND c.KindCode in('C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
		} else if (strKindCode.equals("QDBFD")) {
			// QDBFD is everything outside the A, B and C sets above, and also excludes 'BZ'. These
			// lists must stay in step. Any other strKindCode adds no kind filter at all.
			strKindCodeWhere = " AND c.KindCode not in('A','A1','B','B0','B1','BZ','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
		}
		/*--------------临时变量---------------------*/
		String strResult = "";
		String sqlStatement = "";
		// strDBType is never set in this class, so a null value throws here. Anything other than
		// "DB2" takes the decode/(+) outer-join syntax branch.
		if (strDBType.equals("DB2")) {
			sqlStatement =
				" SELECT 'CNY',SUM(SumPremium) as sumpremium FROM  (( "
				+"SELECT 'CNY',SUM(c.Premium * decimal(case c.Currency when 'CNY' then '1' else char(COALESCE(d.ExchRate,1)) end,8,4) * decimal(case a.CoinsFlag when '1' then char(COALESCE(h.CoinsRate ,100)/100) else '1' end,8,4) " +
				") as SumPremium"
				+ " FROM  PrpCmainOrigin a left outer join PrpCcoins h on a.PolicyNo = h.PolicyNo,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d "
				+ " WHERE a.PolicyNo=b.PolicyNo "
				+ " AND (h.CoinsType = '1' OR h.CoinsType IS NULL) "
				+ " AND a.PolicyNo=c.PolicyNo "
				+ " AND ((a.UnderWriteEndDate BETWEEN '"
				+ strStartDate
				+ "' AND '"
				+ strEndDate
				+ "' AND a.UnderWriteEndDate >= a.StartDate) "
				+ " OR (a.StartDate BETWEEN '"
				+ strStartDate
				+ "' AND '"
				+ strEndDate
				+ "' AND a.StartDate > a.UnderWriteEndDate)) "
				+ " AND a.ClassCode IN ('05','06') "
				+ " AND a.UnderwriteFlag IN ('1','3') "
				+ strKindCodeWhere
				+ " AND d.ExchDate =  "
				+ "    (SELECT max(ExchDate) FROM PrpDExch g  "
				+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  "
				+ "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  "
				+ "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  "
				+ " AND d.BaseCurrency = c.Currency " + " AND d.ExchCurrency = 'CNY' "
				+ " )"
				+ " UNION ALL ("
				+ " SELECT 'CNY',SUM(c.chgPremium * decimal(case c.Currency when 'CNY' then '1' else char(COALESCE(d.ExchRate,1)) end,8,4 ) * decimal(case a.CoinsFlag when '1' then char(COALESCE(h.CoinsRate,100)/100) else '1' end,8,4 ) ) as SumPremium"
				+ " FROM  PrpPmain a left outer join PrpCcoins h on a.PolicyNo = h.PolicyNo,PrpCitemCar b,PrpPitemKind c,PrpDExch d,PrpPhead f"
				+ " WHERE f.EndorseNo=a.EndorseNo "
				+ " AND (h.CoinsType = '1' OR h.CoinsType IS NULL) "
				+ " AND f.PolicyNo=b.PolicyNo "
				+ " AND f.EndorseNo=c.EndorseNo "
				+ " AND ((f.UnderWriteEndDate BETWEEN '"
				+ strStartDate
				+ "' AND '"
				+ strEndDate
				+ "' AND f.UnderWriteEndDate >= f.ValidDate) "
				+ " OR (f.ValidDate BETWEEN '"
				+ strStartDate
				+ "' AND '"
				+ strEndDate
				+ "' AND f.ValidDate > f.UnderWriteEndDate)) "
				+ " AND a.ClassCode IN ('05','06') "
				+ " AND f.UnderwriteFlag IN ('1','3') "
				+ strKindCodeWhere
				+ " AND d.ExchDate =  "
				+ "    (SELECT max(ExchDate) FROM PrpDExch g  "
				+ "     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  "
				+ "            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  "
				+ "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  "
				+ " AND d.BaseCurrency = c.Currency " + " AND d.ExchCurrency = 'CNY' "
				+ " )" + ") TTT";
		} else {
			sqlStatement =
				" SELECT 'CNY',SUM(SumPremium) as sumpremium FROM  (( "
				+"SELECT 'CNY',SUM(c.Premium * decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) * decode(a.CoinsFlag,1,decode(h.CoinsRate,null,100,h.CoinsRate)/100,1) " +
				") as SumPremium"
				+ " FROM  PrpCmainOrigin a,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,PrpCcoins h "
				+ " WHERE a.PolicyNo=b.PolicyNo "
				+ " AND a.PolicyNo = h.PolicyNo(+) "
				+ " AND (h.CoinsType = '1' OR h.CoinsType IS NULL) "
				+ " AND a.PolicyNo=c.PolicyNo "
				+ " AND ((a.UnderWriteEndDate BETWEEN '"
				+ strStartDate
				+ "' AND '"
				+ strEndDate
				+ "' AND a.UnderWriteEndDate >= a.StartDate) "
				+ " OR (a.StartDate BETWEEN '"
				+ strStartDate
				+ "' AND '"
				+ strEndDate
				+ "' AND a.StartDate > a.UnderWriteEndDate)) "
				+ " AND a.ClassCode IN ('05','06') "
				+ " AND a.UnderwriteFlag IN ('1','3') "
				+ strKindCodeWhere
				+ " AND d.ExchDate =  "
				+ "    (SELECT max(ExchDate) FROM PrpDExch g  "
				+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  "
				+ "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  "
				+ "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  "
				+ " AND d.BaseCurrency = c.Currency " + " AND d.ExchCurrency = 'CNY' "
				+ " )"
				+ " UNION ALL ("
				+ " SELECT 'CNY',SUM(c.chgPremium * decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) * decode(a.CoinsFlag,1,decode(h.CoinsRate,null,100,h.CoinsRate)/100,1) ) as SumPremium"
				+ " FROM  PrpPmain a,PrpCitemCar b,PrpPitemKind c,PrpDExch d,PrpPhead f,PrpCcoins h"
				+ " WHERE f.EndorseNo=a.EndorseNo "
				+ " AND a.PolicyNo = h.PolicyNo(+) "
				+ " AND (h.CoinsType = '1' OR h.CoinsType IS NULL) "
				+ " AND f.PolicyNo=b.PolicyNo "
				+ " AND f.EndorseNo=c.EndorseNo "
				+ " AND ((f.UnderWriteEndDate BETWEEN '"
				+ strStartDate
				+ "' AND '"
				+ strEndDate
				+ "' AND f.UnderWriteEndDate >= f.ValidDate) "
				+ " OR (f.ValidDate BETWEEN '"
				+ strStartDate
				+ "' AND '"
				+ strEndDate
				+ "' AND f.ValidDate > f.UnderWriteEndDate)) "
				+ " AND a.ClassCode IN ('05','06') "
				+ " AND f.UnderwriteFlag IN ('1','3') "
				+ strKindCodeWhere
				+ " AND d.ExchDate =  "
				+ "    (SELECT max(ExchDate) FROM PrpDExch g  "
				+ "     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  "
				+ "            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  "
				+ "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  "
				+ " AND d.BaseCurrency = c.Currency " + " AND d.ExchCurrency = 'CNY' "
				+ " )" + ") ";			
		}
		try {
			ResultSet resultSet = dbpool.query(sqlStatement);
			// If more than one row comes back, only the last row's sum is kept. SUM over no rows
			// yields SQL NULL, which getDouble reads as 0.
			while (resultSet.next()) {
				strResult = "" + resultSet.getDouble("sumpremium");
			}
			resultSet.close();
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}
		// If the query returns no row, strResult stays empty and goes through chgStrZero.
		return Str.chgStrZero(strResult);
	}

  private static String escapeLiteral(String value)
  {
    return value.replace("'", "''");
  }

  public String getQDBFInfo(DbPool dbpool,String[] strCenterCode,String strCenterFlag,String strAccType,String strAccCode,String strYearMonth, String strKindCode,String strType) throws SQLException,UserException,Exception
  {
    String strStartDate="";
    String strEndDate="";
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    // strYearMonth must start with at least six digits in yyyyMM form; substring and parseInt
    // throw on shorter or non-numeric input. BN covers January 1 to the end of the month, and BQ
    // covers only the month itself.
    if(strType.equals("BN")) //本年
    {
      // 起期
      Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,0,1); //起始日期
      //止期
      Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      // The end date is the last day of the selected month: the month index from strYearMonth is
      // 1-based while Date takes a 0-based month, so the raw value points at the 1st of the next
      // month and one day is subtracted. For "202403" that gives 2024-04-01 minus a day, which
      // formats as 2024-03-31.
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000)); //86400000是一天
    }else if(strType.equals("BQ"))
    {
      // 起期
      Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6))-1,1); //起始日期
      //止期
      Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000)); //86400000是一天
    }else if(strType.equals("SN"))//上一年
    {
      // 起期
      Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,Integer.parseInt(strYearMonth.substring(4,6))-1,1); //起始日期
      //止期
      Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000)); //86400000是一天
    }else if(strType.equals("SMN"))
    {
      // 起期
      Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,0,1); //起始日期
      //止期
      Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000)); //86400000是一天
    }

    // An unmatched strKindCode leaves this empty, so no kind filter is applied. The D list
    // excludes every code in A, B and C plus 'BZ', so A through D never overlap.
    String strKindCodeWhere = "";
    if(strKindCode.equals("QDBFA"))
    {
      strKindCodeWhere = " AND c.KindCode  in('A','A1') ";
    }else if(strKindCode.equals("QDBFB"))
    {
      strKindCodeWhere = " AND c.KindCode in('B','B0','B1') ";
    }else if(strKindCode.equals("QDBFC"))
    {
      strKindCodeWhere = " AND c.KindCode in('C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
    }else if(strKindCode.equals("QDBFD"))
    {
      strKindCodeWhere = " AND c.KindCode not in('A','A1','B','B0','B1','BZ','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
    }

    String strResult = "";
    // This builds a parenthesised IN list from strCenterCode, and each element is quoted with
    // doubled single quotes. An empty array yields ") " alone, which is not a valid IN list. A
    // null element throws on equals.
    String strCenterCodeSQL="";
    for (int i=0;i<strCenterCode.length;i++) {
       if (i==0){
    	   // Code 31011300 always brings 31011391 into the list with it, so that both codes are
    	   // summed together.
    	   if(strCenterCode[i].equals("31011300")){
       		strCenterCodeSQL="('"+escapeLiteral(strCenterCode[i])+"','31011391'";
       	}else{
       		strCenterCodeSQL="('"+escapeLiteral(strCenterCode[i])+"'";
       	}
       }else{
       	if(strCenterCode[i].equals("31011300")){
       		strCenterCodeSQL=strCenterCodeSQL+",'"+escapeLiteral(strCenterCode[i])+"','31011391'";
       	}else{
       		strCenterCodeSQL=strCenterCodeSQL+",'"+escapeLiteral(strCenterCode[i])+"'";
       	}
       }
    }
    strCenterCodeSQL=strCenterCodeSQL+") ";

    String sqlStatement="";
    // The first branch sums policy premiums and the second sums endorsement premium changes.
    // Amounts in other currencies are converted to CNY using the latest rate dated before the
    // effective date, or by 1 when ExchRate is null. When CoinsFlag is '1', the amount is scaled
    // by CoinsRate/100, with a null rate counted as 100.
    sqlStatement = " SELECT 'CNY',SUM(SumPremium) as sumpremium FROM  (( SELECT 'CNY',"
        +"SUM(c.Premium * (case c.Currency  when 'CNY' then 1 else COALESCE(d.ExchRate,1) end ) * "
        +"( case a.CoinsFlag when '1' then COALESCE(h.CoinsRate,100)/100 else 1 end)"
        +" ) as SumPremium"
        +" FROM  PrpCmainOrigin a left outer join PrpCcoins h on a.PolicyNo = h.PolicyNo,"
        +"PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,PrpCcoins h "
        +" WHERE a.PolicyNo=b.PolicyNo "
        +" AND (h.CoinsType = '1' OR h.CoinsType IS NULL) "
        +" AND a.PolicyNo=c.PolicyNo "
        +" AND ((a.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND a.UnderWriteEndDate >= a.StartDate) "
        +" OR (a.StartDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND a.StartDate > a.UnderWriteEndDate)) "
        +" AND a.ClassCode IN ('05','06') "
        +" AND a.UnderwriteFlag IN ('1','3') "
        +strKindCodeWhere
        +" AND d.ExchDate =  "
        +"    (SELECT max(ExchDate) FROM PrpDExch g right outer join c on c.Currency=g.BaseCurrency "
        +"     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  "
        +"            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  "
        +"     AND g.ExchCurrency='CNY' ) "
        +" AND d.BaseCurrency = c.Currency "
        +" AND d.ExchCurrency = 'CNY' "
        +" AND a.ComCode in"+strCenterCodeSQL
        +" ) M UNION ALL ("
        +" SELECT 'CNY',SUM(c.chgPremium * "
        +"( case c.Currency when 'CNY' then 1 else "
        +"COALESCE(d.ExchRate,1) end"
        +") * "
        +"( case a.CoinsFlag when '1' then "
        +"COALESCE(h.CoinsRate,100)/100 else 1 end"
        +")"
        +" ) as SumPremium"
        +" FROM  PrpPmain a left outer join PrpCcoins h on a.PolicyNo = h.PolicyNo,"
        +"PrpCitemCar b,PrpPitemKind c,PrpDExch d,PrpPhead f "
        +" WHERE f.EndorseNo=a.EndorseNo "
        +" AND (h.CoinsType = '1' OR h.CoinsType IS NULL) "
        +" AND f.PolicyNo=b.PolicyNo "
        +" AND f.EndorseNo=c.EndorseNo "
        +" AND ((f.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND f.UnderWriteEndDate >= f.ValidDate) "
        +" OR (f.ValidDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND f.ValidDate > f.UnderWriteEndDate)) "
        +" AND a.ClassCode IN ('05','06') "
        +" AND f.UnderwriteFlag IN ('1','3') "
        +strKindCodeWhere
        +" AND d.ExchDate =  "
        +"    (SELECT max(ExchDate) FROM PrpDExch g right outer join c on c.Currency=g.BaseCurrency  "
        +"     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  "
        +"            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  "
        +"     AND g.ExchCurrency='CNY'  "
        +" AND d.BaseCurrency = c.Currency "
        +" AND d.ExchCurrency = 'CNY' "
        +" AND f.ComCode in"+strCenterCodeSQL
        +" )"
        +") ";
    try
    {
      ResultSet resultSet = dbpool.query(sqlStatement);
      // Only the last row read is kept. The outer query aggregates without GROUP BY, so a single
      // row is expected.
      while(resultSet.next())
      {
        // A SQL NULL sum is read by getDouble as 0, which becomes the string "0.0".
        strResult = ""+resultSet.getDouble("sumpremium");
      }
      resultSet.close();
    }catch(java.sql.SQLException se)
    {
      throw se;
    }catch(Exception e)
    {
      throw e;
    }
    // The value is passed through Str.chgStrZero before returning, so an empty result from no rows
    // is handled there.
    return Str.chgStrZero(strResult);
  }

  /**
   * Unlike getQDBFInfo, this method has no center-code filter, so it covers every ComCode. NM
   * computes the same range as BN.
   */
  public String getYJPKInfoByChe(DbPool dbpool,String strCenterFlag,String strAccType,String strAccCode,String strYearMonth,String strKindCode, String strType) throws SQLException,UserException,Exception
  {
    // 起期
    String strStartDate="";
    String strEndDate="";
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    if(strType.equals("BN")) //本年
    {
      // 起期
      Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,0,1); //起始日期
      //止期
      Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000)); //86400000是一天
    }else if(strType.equals("BQ"))
    {
      // 起期
      Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6))-1,1); //起始日期
      //止期
      Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000)); //86400000是一天
    }else if(strType.equals("NM"))
    {
      // 起期
      Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,0,1); //起始日期
      //止期
      Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000)); //86400000是一天
    }else if(strType.equals("SN"))//上一年
    {
      // 起期
      Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,Integer.parseInt(strYearMonth.substring(4,6))-1,1); //起始日期
      //止期
      Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000)); //86400000是一天
    }else if(strType.equals("SMN"))
    {
      // 起期
      Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,0,1); //起始日期
      //止期
      Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000)); //86400000是一天
    }

    String strKindCodeWhere = "";
    if(strKindCode.equals("YJPKA"))
    {
      strKindCodeWhere = " AND a.KindCode  in('A','A1') ";
    }else if(strKindCode.equals("YJPKB"))
    {
      strKindCodeWhere = " AND a.KindCode in('B','B0','B1') ";
    }else if(strKindCode.equals("YJPKC"))
    {
      strKindCodeWhere = " AND a.KindCode in('C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
    }else if(strKindCode.equals("YJPKD"))
    {
      strKindCodeWhere = " AND a.KindCode not in('A','A1','B','B0','B1','BZ','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
    }

    String strResult = "";
    String sqlStatement="";
    // Paid amounts are summed from the charge, loss and person-loss tables. The last two take
    // their currency from Currency4, and no currency conversion is applied. Each amount is scaled
    // by the coinsurance rate in the same way as premiums.
    sqlStatement = "SELECT 'CNY',SUM(a.SumPaid) as sumpaid FROM "
      +" ( SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
      +" A.Currency,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,"
      +" A.KindCode,SUM(A.chargeAmount* (case b.CoinsFlag when '1' then "
        +"COALESCE(p.CoinsRate,100)/100 else 1 end)"
      +")"
      +" AS SumPaid FROM PrpLcharge A left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,"
      +"PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F "
      +" WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo"
      +" And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo"
      +" AND F.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"'"
      +" AND (E.canceldate is null OR E.canceldate > '"+strEndDate+"')"
      +" AND F.UnderWriteFlag IN ('1','3')"
      +" AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
      +" And C.InsuredFlag='1'"
      +" And B.ClassCode IN ('05','06') AND SUBSTR(B.OthFlag,8,1) != 'N'"
      +" GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
      +" A.Currency,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode"
      +" UNION ALL "
      +" SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
      +" A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,"
      +" A.KindCode,SUM(A.SumRealpay* "
          +"(case b.CoinsFlag when '1' then "
        +"COALESCE(p.CoinsRate,100)/100 else 1 end "
        +")"
      +") AS SumPaid"
      +" FROM PrpLloss A left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,"
      +"PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F "
      +" WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo"
      +" And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo"
      +" AND F.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"'"
      +" AND (E.canceldate is null OR E.canceldate > '"+strEndDate+"')"
      +" AND F.UnderWriteFlag IN ('1','3')"
      +" AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
      +" And C.InsuredFlag='1'"
      +" And B.ClassCode IN ('05','06') AND SUBSTR(B.OthFlag,8,1) != 'N'"
      +" GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
      +" A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode  "
      +" UNION ALL "
      +" SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
      +" A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,"
      +" A.KindCode,SUM(A.SumRealpay* "
          +"(case b.CoinsFlag when '1' then "
        +"COALESCE(p.CoinsRate,100)/100 else 1 end "
        +")"
      +") AS SumPaid"
      +" FROM PrpLpersonLoss A left outer join  PrpCcoins p on a.PolicyNo = p.PolicyNo,"
      +"PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F "
      +" WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo"
      +" And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo"
      +" AND F.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"'"
      +" AND (E.canceldate is null OR E.canceldate > '"+strEndDate+"')"
      +" AND F.UnderWriteFlag IN ('1','3')"
      +" AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
      +" And C.InsuredFlag='1'"
      +" And B.ClassCode IN ('05','06') AND SUBSTR(B.OthFlag,8,1) != 'N'"
      +" GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
      +" A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode"
      +" ) a "
      +" WHERE 1=1 "
      +strKindCodeWhere;
    try
    {
      ResultSet resultSet = dbpool.query(sqlStatement);
      // The outer SUM returns at most one row, and a NULL sum reads as 0.
      while(resultSet.next())
      {
        strResult = ""+resultSet.getDouble("sumpaid");
      }
      resultSet.close();
    }catch(java.sql.SQLException se)
    {
      throw se;
    }catch(Exception e)
    {
      throw e;
    }
    return Str.chgStrZero(strResult);
  }

    /**
     * 得到保费定义下的保费合计
     *
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */

    public String getCBJEInfo(DbPool dbpool, String strCenterFlag, String strAccType,
                              String strAccCode, String strYearMonth, String strKindCode, String strType)
            throws SQLException, UserException, Exception {
        // These stay empty when strType is neither BN nor BQ. The queries are then built with
        // BETWEEN '' AND ''.
        String strStartDate = "";
        String strEndDate = "";
        // The pattern yields only digits and dashes, so the date strings can be concatenated into
        // SQL without escaping.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //累计是一年，当月为一月
        if (strType.equals("BN")) {
            // strYearMonth must begin with six digits in yyyyMM form. A shorter string throws
            // StringIndexOutOfBoundsException and non-digits throw NumberFormatException. This
            // deprecated Date constructor takes the year minus 1900, and BN always starts on the
            // first of January of that year.
            Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4)) - 1900, 0, 1);
            // The month argument is zero-based, so passing the one-based month gives the first day
            // of the following month. For month 12 it rolls over to January of the next year.
            // Subtracting one day then lands on the requested month's last day, for example the
            // 31st of December.
            Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4)) - 1900, Integer.parseInt(strYearMonth.substring(4, 6)), 1);
            strStartDate = sdf.format(startTemp);
            //结束日期月份顺加1，天顺减1
            strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000));
        }
        //累计是一个月，当月为一月
        else if (strType.equals("BQ")) {
            // BQ starts on the first day of the requested month. Subtracting 1 converts the
            // one-based month to the constructor's zero-based index, so "06" gives index 5.
            Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4)) - 1900, Integer.parseInt(strYearMonth.substring(4, 6)) - 1, 1);
            // This uses the same next-month-minus-one-day rule as BN, so February ends on the 28th
            // or 29th without a table of month lengths.
            Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4)) - 1900, Integer.parseInt(strYearMonth.substring(4, 6)), 1);
            strStartDate = sdf.format(startTemp);
            // 86400000 ms is one day, measured from local midnight. The subtraction assumes that
            // midnight is exactly one day after the previous one.
            strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000));
        }

        // If the query returns no rows, this stays empty and is passed as is to Str.chgStrZero.
        String strResult = "";
        String sqlStatement = "";
        String sqlriskcode = "";

        // Any value other than the exact string "DB2" falls through to the Oracle branch.
        if (strDBType.equals("DB2")) {
            // For kind codes of 6 or more characters, characters 4 and 5 give ClassCode. With 8
            // characters, the last four also filter RiskCode. For example, "ABCD0507" gives class
            // '05' and risk '0507'. Shorter codes other than the named ones leave sqlStatement
            // empty.
            if (strKindCode.length() >= 6) {
                if (strKindCode.length() == 8) {
                    // Quotes are doubled because the value is placed inside a SQL string literal.
                    sqlriskcode = " AND a.RiskCode  in ('" + escapeSqlLiteral(strKindCode.substring(4)) + "')";
                }
                //需要从保单层和批单层数据中统计，使用union all连接
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium" +
                        " FROM  ((SELECT e.circcomcode AS ComCode,'CNY', " +
                        " Sum(a.Sumamount * decimal( Case f.Currency1 When 'CNY' Then '1' Else  char(coalesce( b.Exchrate,1) ) End,8,4) * " +
                        "decimal( Case a.Coinsflag When '1' Then char((coalesce( c.Coinsrate,100) ) / 100) Else '1' End,8,4)) As Sumamount " +
                        /**
                         ---如果coinsflag=1,且prpccoins能关联到记录(根据policyno及coinstype)，
                         那么 折合系数 = (coinsrate)，涉及二个字段：coinsrate,coinstype

                         ---如果coinsflag=0,或者coinsflag=1但prpccoins中无对应数据，那么分保率=1
                         **/
                        " FROM  PrpCmainOrigin a left outer join PrpCcoins c on a.PolicyNo = c.PolicyNo ,PrpCmain d,statcomcodemapping e ,prpcfeeorigin f" +
                        " left outer join  PrpDExch b on f.Currency1=b.BaseCurrency " +
                        " WHERE    a.PolicyNo=d.PolicyNo " +
                        " AND a.PolicyNo=f.PolicyNo " +
                        " AND a.ClassCode ='" + escapeSqlLiteral(strKindCode.substring(4, 6)) + "'" + sqlriskcode +
                        " AND (c.CoinsType = '1' or c.CoinsType IS NULL) " +
                        " and a.UnderWriteFlag IN ('1','3') " +
                        " and a.UnderWriteEndDate IS NOT NULL AND SubStr(a.OthFlag,7,1) != 'N' " +
                " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.UnderWriteEndDate >= a.StartDate) " +
                " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.StartDate > a.UnderWriteEndDate)) " +
                        //默认的保单表没有转换汇率，所以需要从汇率表中获取汇率
                        " AND b.ExchDate = " +
                        "    (SELECT max(ExchDate) FROM PrpDExch g " +
                        "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR " +
                        "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) " +
                        "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) " +

                        " AND b.ExchCurrency = 'CNY' " +
                        " AND a.comcode = e.cciccomcode" +
                        " GROUP BY e.circcomcode ) " +

                "UNION ALL " +
                        " (Select e.Circcomcode As Comcode,'CNY',Sum(c.Chgamount * " +
                        " decimal(Case f.Currency1 When 'CNY' Then  '1' Else( char(coalesce( b.Exchrate,1))  ) End,8,4) * " +
                        "decimal( Case c.Coinsflag  When '1' Then  char((coalesce( d.Coinsrate,100) ) / 100) Else '1' End,8,4)) As Sumamount " +

                        /**
                         ---如果coinsflag=1,且prpccoins能关联到记录(根据policyno及coinstype),
                         那么 折合系数 = (coinsrate)，涉及二个字段：coinsrate,coinstype

                         ---如果coinsflag=0,或者coinsflag=1但prpccoins中无对应数据，那么分保率=1
                         **/
                        //默认的保单表没有转换汇率，所以需要从汇率表中获取汇率
                        " FROM  PrpPhead a left outer join PrpCcoins d on a.PolicyNo=d.Policyno, PrpPmain c,statcomcodemapping e ,PrpDExch b right outer join prppfee f on f.Currency1= b.BaseCurrency" +
                        " WHERE a.EndorseNo = c.EndorseNo " +
                        " and a.EndorseNo = f.EndorseNo " +
                        " AND c.ClassCode ='" + escapeSqlLiteral(strKindCode.substring(4, 6)) + "'" + sqlriskcode +
                        " AND b.ExchDate = " +
                        "    (SELECT max(ExchDate) FROM PrpDExch g " +
                        "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR " +
                        "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) " +
                        "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) " +

                        " and (d.CoinsType = '1' or d.CoinsType is null) " +
                " and ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.UnderWriteEndDate >= a.ValidDate) " +
                " OR (a.ValidDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.ValidDate > a.UnderWriteEndDate)) " +
                        " AND b.ExchCurrency = 'CNY' " +
                        " AND a.EndorType != 'DW2' " +
                        " and a.UnderWriteFlag in ('1','3') AND SubStr(c.OthFlag,7,1) != 'N'" +
                        " AND a.comcode = e.cciccomcode" +
                        " GROUP BY e.circcomcode)) TTT" +

                        " GROUP BY ComCode";
            }
            // "CBJE_SZ" is 7 characters long, so the length branch above has already built a
            // statement with class "_S". This assignment replaces it, which is why these
            // exact-name checks must stay after the length check.
            if (strKindCode.equals("CBJE_SZ")) {
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium" +
                        " FROM  (( SELECT e.circcomcode AS ComCode,'CNY',SUM(c.Amount * " +
                        //需要从保单层和批单层数据中统计所以加“批改加减对费用标的的影响折标保额”
                        " decimal(case c.Currency when 'CNY' then '1' else  char(COALESCE(d.ExchRate,1)) end ,8,4)) as SumAmount" +
                        " FROM  PrpCmainOrigin a,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,statcomcodemapping e " +
                        " WHERE a.PolicyNo=b.PolicyNo " +
                        " AND a.PolicyNo=c.PolicyNo " +
                        " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.UnderWriteEndDate >= a.StartDate) " +
                        " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.StartDate > a.UnderWriteEndDate)) " +
                        " AND a.ClassCode IN ('05','06') " +
                        //不管是不是自愿全单个案
                        " AND a.UnderwriteFlag IN ('1','3') " +

                        " AND c.KindCode in ('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4')" +
                        " AND SubStr(c.CalculateFlag,1,1) ='Y' " +

                        " AND d.ExchDate =  " +
                        "    (SELECT max(ExchDate) FROM PrpDExch g  " +
                        "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  " +
                        "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  " +
                        "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  " +
                        " AND d.BaseCurrency = c.Currency " +
                        " AND d.ExchCurrency = 'CNY' ";
                // Each policy row is mapped to its reporting company code through
                // statcomcodemapping before grouping. Rows with no mapping drop out of the inner
                // join.
                sqlStatement = sqlStatement +
                        " AND a.ComCode = e.cciccomcode" +
                        " GROUP BY e.circcomcode";
                // UNION ALL keeps identical rows from both halves. This lets the policy amount and
                // the endorsement change amount for the same company both reach the outer SUM.
                sqlStatement = sqlStatement +
                        " ) UNION ALL (";
                // This half sums endorsement change amounts (chgAmount), so endorsements that
                // reduce cover subtract from the total.
                sqlStatement = sqlStatement +
                        " SELECT e.circcomcode AS ComCode,'CNY',SUM(c.chgAmount * " +
                        "decimal(case c.Currency when 'CNY' then '1' else " +
                        "char(COALESCE(d.ExchRate,1)) end ,8,4) ) as SumAmount" +
                        //获取批改加减对费用标的的影响折标保额
                        " FROM  PrpPmain a,PrpCitemCar b,PrpPitemKind c,PrpDExch d,statcomcodemapping e ,PrpPhead f" +
                        " WHERE f.EndorseNo=a.EndorseNo " +
                        " AND f.PolicyNo=b.PolicyNo " +
                        " AND f.EndorseNo=c.EndorseNo " +
                        " AND ((f.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND f.UnderWriteEndDate >= f.ValidDate) " +
                        " OR (f.ValidDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND f.ValidDate > f.UnderWriteEndDate)) " +
                        " AND a.ClassCode IN ('05','06') " +
                        //不管是不是自愿全单个案
                        " AND f.UnderwriteFlag IN ('1','3') " +

                        " AND c.KindCode in ('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') " +
                        " AND SubStr(c.CalculateFlag,1,1) ='Y' " +

                        " AND d.ExchDate =  " +
                        "    (SELECT max(ExchDate) FROM PrpDExch g  " +
                        "     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  " +
                        "            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  " +
                        "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  " +
                        " AND d.BaseCurrency = c.Currency " +
                        " AND d.ExchCurrency = 'CNY' ";
                // The outer query re-groups by ComCode, because each half produces its own row per
                // company.
                sqlStatement = sqlStatement +
                        " AND f.ComCode = e.cciccomcode" +
                        " GROUP BY e.circcomcode)) TTT";
                sqlStatement = sqlStatement +
                        " GROUP BY ComCode ";
            }
            // "CBJE_JQX" is 8 characters long, so the length branch also ran and set RiskCode to
            // "JQX". This block overwrites that statement and fixes RiskCode at '0507'.
            if (strKindCode.equals("CBJE_JQX")) {
                //需要从保单层和批单层数据中统计所以加“批改加减对费用标的的影响折标保额”
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium" +
                        " FROM  ((SELECT scm.circcomcode AS ComCode,'CNY'," +
                        " SUM(cmo.SumAmount * decimal(case cmo.Currency when 'CNY' then '1' else char(COALESCE(dex.ExchRate,1)) end,8,4 ) " +
                        " * decimal(case cmo.CoinsFlag when '1' then char(COALESCE(cco.CoinsRate,100)/100) else '1' end,8,4) ) AS SumAmount " +

                        " FROM PrpCmainOrigin cmo left outer join PrpCcoins cco on cmo.PolicyNo = cco.PolicyNo,PrpCitemCar cc,PrpDExch dex,statcomcodemapping scm  " +
                        " WHERE cmo.PolicyNo=cc.PolicyNo  " +
                        " AND((cmo.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND cmo.UnderWriteEndDate >= cmo.StartDate) OR " +
                        "    (cmo.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND cmo.StartDate > cmo.UnderWriteEndDate)) " +

                        " AND cmo.ClassCode IN ('05','06') " +
                        " AND cmo.RiskCode = '0507' " +
                        " AND (cco.CoinsType = '1' OR cco.CoinsType IS NULL)" +
                        //不管是不是自愿全单个案
                        " AND cmo.UnderwriteFlag IN ('1','3') " +

                        //默认的保单表没有转换汇率，所以需要从汇率表中获取汇率
                        " AND dex.ExchDate = (SELECT max(ExchDate) FROM PrpDExch g " +
                        " WHERE ((g.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR " +
                        " (g.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) " +
                        " AND g.ExchCurrency='CNY' AND cmo.Currency=g.BaseCurrency) " +
                        " AND dex.BaseCurrency = cmo.Currency AND dex.ExchCurrency = 'CNY' " +

                        " AND cmo.ComCode = scm.cciccomcode " +
                        " GROUP BY scm.circcomcode) " +
                        " UNION ALL ";

                // The endorsement half takes the coinsurance row through PrpPhead.PolicyNo,
                // because PrpPmain is joined only by EndorseNo.
                sqlStatement = sqlStatement +
                        " (SELECT scm.circcomcode AS ComCode,'CNY'," +
                                " SUM(pm.ChgAmount * " +
                                "decimal(case pm.Currency when 'CNY' then '1' else " +
                                "char(COALESCE(dex.ExchRate,1))" +
                                " end ,8,4) * " +
                                " decimal(case pm.CoinsFlag when '1' then " +
                                "char(COALESCE(cco.CoinsRate,100)/100) else '1' end,8,4) ) AS SumAmount " +
                                //获取批改加减对费用标的的影响折标保额
                                " FROM PrpPmain pm,PrpCitemCar cc,PrpDExch dex,statcomcodemapping scm ,PrpPhead ph left outer join PrpCcoins cco on ph.PolicyNo = cco.PolicyNo " +
                                " WHERE ph.PolicyNo=cc.PolicyNo AND ph.EndorseNo = pm.EndorseNo " +
                                " AND ((ph.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND ph.UnderWriteEndDate >= ph.ValidDate) OR " +
                                "     (ph.ValidDate BETWEEN '" + strStartDate + "'AND '" + strEndDate + "' AND ph.ValidDate > ph.UnderWriteEndDate)) " +
                                " AND pm.ClassCode IN ('05','06') " +
                                " AND pm.RiskCode = '0507' " +
                                " AND (cco.CoinsType = '1' OR cco.CoinsType IS NULL) " +
                                //不管是不是自愿全单个案
                                " AND ph.UnderwriteFlag IN ('1','3') " +

                                //默认的保单表没有转换汇率，所以需要从汇率表中获取汇率
                                " AND dex.ExchDate = (SELECT max(ExchDate) FROM PrpDExch g " +
                                " WHERE ((g.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) " +
                                " OR (g.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate)) " +
                                " AND g.ExchCurrency='CNY' AND pm.Currency=g.BaseCurrency) " +
                                " AND dex.BaseCurrency = pm.Currency AND dex.ExchCurrency = 'CNY' " +

                                " AND ph.ComCode = scm.cciccomcode ";
                // The derived table must close both the inner parenthesis and the outer one before
                // the final GROUP BY.
                sqlStatement = sqlStatement +
                        " GROUP BY scm.circcomcode)) TTT";
                sqlStatement = sqlStatement +
                        " GROUP BY ComCode ";
            }
        } else { //默认认为Oracle数据库
            // The Oracle form mirrors the DB2 branch. decode replaces Case, and (+) marks the
            // optional side of an outer join.
            if (strKindCode.length() >= 6) {
                if (strKindCode.length() == 8) {
                    // This is the same 8-character rule as the DB2 branch: RiskCode is everything
                    // from index 4 on.
                    sqlriskcode = " AND a.RiskCode  in ('" + escapeSqlLiteral(strKindCode.substring(4)) + "')";
                }
                //需要从保单层和批单层数据中统计，使用union all连接
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium" +
                        " FROM  ((SELECT e.circcomcode AS ComCode,'CNY', " +
                        " SUM(a.sumAmount * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * decode(a.CoinsFlag,1,decode(c.CoinsRate,null,100,c.CoinsRate)/100,1)) AS  SumAmount " +
                        " FROM  PrpCmainOrigin a, PrpDExch b,PrpCcoins c,PrpCmain d,statcomcodemapping e ,prpcfeeorigin f WHERE a.PolicyNo = c.PolicyNo(+) " +
                        " AND a.PolicyNo=d.PolicyNo " +
                        " AND a.PolicyNo=f.PolicyNo " +
                        " AND a.ClassCode ='" + escapeSqlLiteral(strKindCode.substring(4, 6)) + "'" + sqlriskcode +
                        " AND f.Currency1=b.BaseCurrency(+) " +
                        /**
                         ---如果coinsflag=1,且prpccoins能关联到记录(根据policyno及coinstype)，
                         那么 折合系数 = (coinsrate)，涉及二个字段：coinsrate,coinstype

                         ---如果coinsflag=0,或者coinsflag=1但prpccoins中无对应数据，那么分保率=1
                         **/
                        " AND (c.CoinsType = '1' or c.CoinsType IS NULL) " +
                        " and a.UnderWriteFlag IN ('1','3') " +
                        " and a.UnderWriteEndDate IS NOT NULL AND SubStr(a.OthFlag,7,1) != 'N' " +
                " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.UnderWriteEndDate >= a.StartDate) " +
                " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.StartDate > a.UnderWriteEndDate)) " +
                        //默认的保单表没有转换汇率，所以需要从汇率表中获取汇率
                        " AND b.ExchDate = " +
                        "    (SELECT max(ExchDate) FROM PrpDExch g " +
                        "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR " +
                        "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) " +
                        "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) " +
                        " AND b.ExchCurrency = 'CNY' " +
                        " AND a.comcode = e.cciccomcode" +
                        " GROUP BY e.circcomcode ) " +

                "UNION ALL " +
                        " (SELECT e.circcomcode AS ComCode,'CNY',SUM(c.ChgAmount * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * decode(c.CoinsFlag,1,decode(d.CoinsRate,null,100,d.CoinsRate)/100,1)) AS SumAmount " +
                        //默认的保单表没有转换汇率，所以需要从汇率表中获取汇率
                        " FROM  PrpPhead a, PrpPmain c,PrpDExch b,PrpCcoins d,statcomcodemapping e ,prppfee f" +
                        " WHERE a.EndorseNo = c.EndorseNo " +
                        " and a.PolicyNo = d.PolicyNo(+) " +
                        " and a.EndorseNo = f.EndorseNo " +
                        " AND c.ClassCode ='" + escapeSqlLiteral(strKindCode.substring(4, 6)) + "'" + sqlriskcode +
                        " AND b.ExchDate = " +
                        "    (SELECT max(ExchDate) FROM PrpDExch g " +
                        "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR " +
                        "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) " +
                        "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) " +
                        " AND f.Currency1= b.BaseCurrency(+) " +
                        " and (d.CoinsType = '1' or d.CoinsType is null) " +
               " and ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.UnderWriteEndDate >= a.ValidDate) " +
               " OR (a.ValidDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.ValidDate > a.UnderWriteEndDate)) " +
                        " AND b.ExchCurrency = 'CNY' " +
                        " AND a.EndorType != 'DW2' " +
                        " and a.UnderWriteFlag in ('1','3') AND SubStr(c.OthFlag,7,1) != 'N'" +
                        " AND a.comcode = e.cciccomcode" +
                        " GROUP BY e.circcomcode)) " +
                        " GROUP BY ComCode";
            }
            // This overrides the statement built by the length branch, for the same reason as in
            // the DB2 branch.
            if (strKindCode.equals("CBJE_SZ")) {
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium" +
                        " FROM  (( SELECT e.circcomcode AS ComCode,'CNY',SUM(c.Amount * decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) ) as SumAmount" +
                        " FROM  PrpCmainOrigin a,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,statcomcodemapping e " +
                        " WHERE a.PolicyNo=b.PolicyNo " +
                        " AND a.PolicyNo=c.PolicyNo " +
                        " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.UnderWriteEndDate >= a.StartDate) " +
                        " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.StartDate > a.UnderWriteEndDate)) " +
                        " AND a.ClassCode IN ('05','06') " +
                        //不管是不是自愿全单个案
                        " AND a.UnderwriteFlag IN ('1','3') " +

                        " AND c.KindCode in ('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4')" +
                        " AND SubStr(c.CalculateFlag,0,1) ='Y' " +
                        " AND d.ExchDate =  " +
                                "    (SELECT max(ExchDate) FROM PrpDExch g  " +
                                "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  " +
                                "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  " +
                                "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  " +

                        " AND d.BaseCurrency = c.Currency " +
                        " AND d.ExchCurrency = 'CNY' ";
                // Company mapping and grouping are appended separately so the two halves keep the
                // same tail shape.
                sqlStatement = sqlStatement +
                        " AND a.ComCode = e.cciccomcode" +
                        " GROUP BY e.circcomcode";
                // This closes the policy-level subquery and opens the endorsement-level one.
                sqlStatement = sqlStatement +
                        " ) UNION ALL (";
                // Oracle treats the start position 0 in SubStr as 1, so CalculateFlag is tested on
                // its first character, as in the DB2 branch's SubStr(...,1,1).
                sqlStatement = sqlStatement +
                        " SELECT e.circcomcode AS ComCode,'CNY',SUM(c.chgAmount * decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) ) as SumAmount" +
                        //获取批改加减对费用标的的影响折标保额
                        " FROM  PrpPmain a,PrpCitemCar b,PrpPitemKind c,PrpDExch d,statcomcodemapping e ,PrpPhead f" +
                        " WHERE f.EndorseNo=a.EndorseNo " +
                        " AND f.PolicyNo=b.PolicyNo " +
                        " AND f.EndorseNo=c.EndorseNo " +
                        " AND ((f.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND f.UnderWriteEndDate >= f.ValidDate) " +
                        " OR (f.ValidDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND f.ValidDate > f.UnderWriteEndDate)) " +
                        " AND a.ClassCode IN ('05','06') " +
                        //不管是不是自愿全单个案
                        " AND f.UnderwriteFlag IN ('1','3') " +

                        " AND c.KindCode in ('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') " +
                        " AND SubStr(c.CalculateFlag,0,1) ='Y' " +

                        " AND d.ExchDate =  " +
                                "    (SELECT max(ExchDate) FROM PrpDExch g  " +
                                "     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  " +
                                "            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  " +
                                "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  " +
                        " AND d.BaseCurrency = c.Currency " +
                        " AND d.ExchCurrency = 'CNY' ";
                // Oracle accepts the unaliased derived table here, while the DB2 form names it
                // TTT.
                sqlStatement = sqlStatement +
                        " AND f.ComCode = e.cciccomcode" +
                        " GROUP BY e.circcomcode)) ";
                sqlStatement = sqlStatement +
                        " GROUP BY ComCode ";
            }
            // This overrides the length-branch statement. RiskCode is fixed at '0507' for both
            // halves.
            if (strKindCode.equals("CBJE_JQX")) {
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium FROM ((" +
                        "SELECT scm.circcomcode AS ComCode,'CNY',SUM(cmo.SumAmount * decode(cmo.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) * decode(cmo.CoinsFlag,1,decode(cco.CoinsRate,null,100,cco.CoinsRate)/100,1) ) AS SumAmount ";
                //需要从保单层和批单层数据中统计所以加“批改加减对费用标的的影响折标保额”
                sqlStatement = sqlStatement + " FROM PrpCmainOrigin cmo,PrpCitemCar cc,PrpDExch dex,statcomcodemapping scm ,PrpCcoins cco " +
                        " WHERE cmo.PolicyNo=cc.PolicyNo AND cmo.PolicyNo = cco.PolicyNo(+) " +
                        " AND((cmo.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND cmo.UnderWriteEndDate >= cmo.StartDate) OR " +
                        "    (cmo.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND cmo.StartDate > cmo.UnderWriteEndDate)) " +
                        " AND cmo.ClassCode IN ('05','06') " +
                        " AND cmo.RiskCode = '0507' " +
                        " AND (cco.CoinsType = '1' OR cco.CoinsType IS NULL)" +
                        //不管是不是自愿全单个案
                        " AND cmo.UnderwriteFlag IN ('1','3') " +

                        //默认的保单表没有转换汇率，所以需要从汇率表中获取汇率
                        " AND dex.ExchDate = (SELECT max(ExchDate) FROM PrpDExch g " +
                        " WHERE ((g.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR " +
                        " (g.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) " +
                        " AND g.ExchCurrency='CNY' AND cmo.Currency=g.BaseCurrency(+)) " +
                        " AND dex.BaseCurrency = cmo.Currency AND dex.ExchCurrency = 'CNY' " +

                        " AND cmo.ComCode = scm.cciccomcode " +
                        " GROUP BY scm.circcomcode) " +
                        " UNION ALL ";

                // The factor is the exchange rate times the coinsurance share. CNY amounts use
                // rate 1, and a missing rate also counts as 1. With CoinsFlag 1 and CoinsRate 40,
                // the amount is scaled by 0.4. A missing CoinsRate defaults to 100, which gives 1.
                sqlStatement = sqlStatement +
                        " (SELECT scm.circcomcode AS ComCode,'CNY'," +
" SUM(pm.ChgAmount * " +
"decode(pm.Currency,'CNY'," +
"1," +
"decode(dex.ExchRate" +
",null," +
"1," +
"dex.ExchRate" +
")" +
")" +
" *  decode(pm.CoinsFlag,1,decode(cco.CoinsRate,null,100,cco.CoinsRate)/100,1)" +
//获取批改加减对费用标的的影响折标保额
" ) AS SumAmount " +
                        " FROM PrpPmain pm,PrpCitemCar cc,PrpDExch dex,statcomcodemapping scm ,PrpCcoins cco,PrpPhead ph " +
                        " WHERE ph.PolicyNo=cc.PolicyNo AND ph.EndorseNo = pm.EndorseNo  AND ph.PolicyNo = cco.PolicyNo(+) " +
                        " AND ((ph.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND ph.UnderWriteEndDate >= ph.ValidDate) OR " +
                        "     (ph.ValidDate BETWEEN '" + strStartDate + "'AND '" + strEndDate + "' AND ph.ValidDate > ph.UnderWriteEndDate)) " +
                        " AND pm.ClassCode IN ('05','06') " +
                        " AND pm.RiskCode = '0507' " +
                        " AND (cco.CoinsType = '1' OR cco.CoinsType IS NULL) " +
                        //不管是不是自愿全单个案
                        " AND ph.UnderwriteFlag IN ('1','3') " +

                        //默认的保单表没有转换汇率，所以需要从汇率表中获取汇率
                        " AND dex.ExchDate = (SELECT max(ExchDate) FROM PrpDExch g " +
                        " WHERE ((g.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) " +
                        " OR (g.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate)) " +
                        " AND g.ExchCurrency='CNY' AND pm.Currency=g.BaseCurrency(+)) " +
                        " AND dex.BaseCurrency = pm.Currency AND dex.ExchCurrency = 'CNY' " +

                        " AND ph.ComCode = scm.cciccomcode ";
                // This closes the endorsement subquery and the union before the outer regrouping.
                sqlStatement = sqlStatement +
                        " GROUP BY scm.circcomcode)) ";
                sqlStatement = sqlStatement +
                        " GROUP BY ComCode ";
            }
        }
        // Only the exchange rate dated strictly before the effective date is used. The effective
        // date is UnderWriteEndDate when that is not earlier than the start or valid date;
        // otherwise it is that start or valid date. The same rule decides which of the two BETWEEN
        // tests places a row in the period.
        try {
            // An empty sqlStatement is still sent to the database here.
            ResultSet resultSet = dbpool.query(sqlStatement);
            // The query groups by ComCode and can return several rows. Each pass overwrites
            // strResult, so only the last row's sum is returned.
            while (resultSet.next()) {
                // getDouble returns 0 for a SQL NULL sum, so such a row yields "0.0" rather than
                // an empty string.
                strResult = "" + resultSet.getDouble("sumpremium");
            }
            // The result set is closed only when iteration finishes without an exception.
            resultSet.close();
        }
        catch (SQLException se) {
            // SQLException is rethrown unchanged so callers can still catch it by type.
            throw se;
        }
        catch (Exception e) {
            throw e;
        }
        // The empty-string case from a row-less result goes through Str.chgStrZero like any other
        // value.
        return Str.chgStrZero(strResult);
    }
	
	public String getZJBFInfo(DbPool dbpool,String strCenterFlag, String strAccType, String strAccCode, String strYearMonth,
			  String strKindCode, String strType) throws SQLException,UserException,Exception {	
		//按对账类型计算起止日期
        String strStartDate = "";
        String strEndDate = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // For any strType other than "BN" or "BQ", both dates stay empty and are still spliced
        // into the BETWEEN clauses below.
        if(strType.equals("BN")){/*按年对账*/
        	// A year ("BN") reconciliation runs from 1 January of the year in strYearMonth to the
        	// last day of its month. strYearMonth must hold at least six digits as yyyyMM, or
        	// substring/parseInt throws. For "202403" the range is 2024-01-01 to 2024-03-31.
        	Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4))-1900, 0, 1);//当年1月1日
        	// The Date constructor takes a zero-based month, so passing the one-based month
        	// unchanged gives the first day of the following month. For month 12 it rolls over to
        	// 1 January of the next year.
        	Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4))-1900, Integer.parseInt(strYearMonth.substring(4, 6))+0, 1);//次月第1天
            strStartDate = sdf.format(startTemp);
            // Subtracting one day (86400000 ms) from the first day of the next month gives the
            // month's last day without a days-per-month table. 2024-03-01 minus one day gives
            // 2024-02-29.
            strEndDate = sdf.format( new Date(endTemp.getTime()-86400000L));
        }else if(strType.equals("BQ")){/*按月对账*/
        	// A month ("BQ") reconciliation covers that month only. The one-based month minus one
        	// is the zero-based index, so "202403" starts at 2024-03-01 and ends at 2024-03-31.
        	Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4))-1900, Integer.parseInt(strYearMonth.substring(4, 6))-1, 1);//该月第1天
        	Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4))-1900, Integer.parseInt(strYearMonth.substring(4, 6))+0, 1);//次月第1天
            strStartDate = sdf.format(startTemp);
            strEndDate = sdf.format( new Date(endTemp.getTime()-86400000L));
        }
    	String strResult = ""; //保存最终的结果
	    //统计条件
	    String sqlStatement  = "";
	    // Policies and endorsements whose BusinessNature is one of these codes are left out of
	    // every branch.
	    String businessFlag = "'0','6','7','8'";  //业务性质标记
	    
	    String sqlriskcode="";//RiskCode条件
	    
	    // Two sets of SQL are kept. The DB2 text uses ANSI outer joins, CASE and decimal(...,8,4).
	    // The other text uses decode and (+) outer joins. Each filter change must be made in both.
	    if (strDBType.equals("DB2")){//DB2
	    	// Order matters here. "ZJBF_SZ" (7 chars) and "ZJBF_JQX" (8 chars) also pass this
	    	// length test, so this generic query is built for them too. The equality checks below
	    	// must come after it so they overwrite sqlStatement. Any other code shorter than 6
	    	// leaves sqlStatement empty.
	    	if(strKindCode.length()>=6){//普通险种
	    		// An 8-character kind code also narrows by RiskCode, using its last four
	    		// characters. Characters 5-6 always give ClassCode. Single quotes are doubled
	    		// because the pieces are pasted into the SQL literal.
	    		if(strKindCode.length()==8){//具体险种
	    			sqlriskcode = " AND a.RiskCode  in ('" + strKindCode.substring(4).replace("'", "''") + "')";
	    		}
			sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM ";
				  // Each premium is converted to CNY and scaled to the company's coinsurance
				  // share. CNY uses rate 1, and a missing exchange rate also falls back to 1. When
				  // CoinsFlag is '1', the share is CoinsRate/100, defaulting to 100%. Example:
				  // 1000 USD at rate 7.1 with a 40% share gives 1000*7.1*0.4 = 2840. Factors are
				  // cast to four decimal places.
				  sqlStatement += " ((SELECT e.circcomcode AS ComCode,'CNY',  " +
				  "SUM(f.Premium1 * decimal(case f.Currency1 when 'CNY' then '1' else char(COALESCE(b.ExchRate,1)) end,8,4 ) * " +
				  "decimal(case a.CoinsFlag when '1' then char(COALESCE(c.CoinsRate,100)/100) else '1' end,8,4)) AS  SumPremium ";
				  sqlStatement += " FROM  PrpCmainOrigin a left outer join PrpCcoins c on a.PolicyNo = c.PolicyNo, PrpCmain d,statcomcodemapping e ,prpcfeeorigin f left outer join PrpDExch b on f.Currency1=b.BaseCurrency ";
				  sqlStatement += " WHERE  ";
				  sqlStatement += " a.PolicyNo=d.PolicyNo  and a.PolicyNo=f.PolicyNo  and a.ClassCode ='" + strKindCode.substring(4,6).replace("'", "''") + "'" + sqlriskcode + " and a.BusinessNature NOT IN (" + businessFlag + ") ";
				  sqlStatement += " AND SubStr(a.OthFlag,8,1) != 'N' AND SubStr(a.OthFlag,7,1) != 'N'";
				  // With the outer join, a policy without coinsurance rows has a NULL CoinsType
				  // and is kept. Otherwise only CoinsType '1' rows are counted.
				  sqlStatement += " AND (c.CoinsType = '1' OR c.CoinsType IS NULL) ";
				  sqlStatement += " AND a.RiskCode != 'YAB0' ";
				  sqlStatement += " AND a.UnderWriteFlag IN ('1','3') ";
				  sqlStatement += " AND a.UnderWriteEndDate IS NOT NULL ";
				  // A policy falls into the period by the later of its underwrite-end date and
				  // start date. Each record is tested against exactly one of the two dates, so it
				  // lands in a single period.
				  sqlStatement += " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate +"'  "; 
				  sqlStatement += " AND a.UnderWriteEndDate >= a.StartDate) ";
				  sqlStatement += " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate +"' AND a.StartDate > a.UnderWriteEndDate)) ";
				  // The rate used is the latest one dated strictly before that same effective
				  // date, for the premium's currency into CNY.
				  sqlStatement += " AND b.ExchDate = ";
				  sqlStatement += "    (SELECT max(ExchDate) FROM PrpDExch g ";
				  sqlStatement += "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR ";
				  sqlStatement += "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) ";
				  sqlStatement += "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) ";
				  sqlStatement += " AND b.ExchCurrency = 'CNY' ";
				  sqlStatement += " AND a.ComCode = e.cciccomcode";
					sqlStatement +=" GROUP BY e.circcomcode ) ";
					// UNION ALL keeps rows from both sides, so a company appearing in both the
					// policy and the endorsement part is summed, not deduplicated.
					sqlStatement +=" UNION ALL ";
				  // The endorsement part adds ChgPremium1, the premium change, using the same
				  // currency and coinsurance scaling. Its effective date is the later of
				  // underwrite-end and ValidDate.
				  sqlStatement += " (SELECT e.circcomcode AS ComCode,'CNY',SUM(f.ChgPremium1 * ";
				  sqlStatement += "decimal(case f.Currency1 when 'CNY' then '1' else ";
				  sqlStatement += "char(COALESCE(b.ExchRate,1)) end,8,4) * ";
				  sqlStatement += "decimal( case c.CoinsFlag when '1' then ";
				  sqlStatement += "char(COALESCE(d.CoinsRate,100)/100) else '1' end,8,4)) AS SumPremium ";
				  sqlStatement += " FROM  PrpPhead a left outer join PrpCcoins d on a.PolicyNo = d.PolicyNo, PrpPmain c,statcomcodemapping e ,prppfee f left outer join PrpDExch b on f.Currency1= b.BaseCurrency ";
				  sqlStatement += " WHERE a.EndorseNo = c.EndorseNo ";
				  sqlStatement += " AND a.EndorseNo = f.EndorseNo ";
				  sqlStatement += " and c.ClassCode ='" + strKindCode.substring(4,6).replace("'", "''") + "'" + sqlriskcode + " and c.BusinessNature NOT IN (" + businessFlag + ") ";
				  sqlStatement += " AND b.ExchDate = ";
				  sqlStatement += "    (SELECT max(ExchDate) FROM PrpDExch g ";
				  sqlStatement += "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR ";
				  sqlStatement += "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) ";
				  sqlStatement += "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) ";
				  sqlStatement += " AND SubStr(c.OthFlag,8,1) != 'N' AND SubStr(c.OthFlag,7,1) != 'N' ";
				  sqlStatement += " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) ";
				  sqlStatement += " AND a.RiskCode != 'YAB0' ";
				  // Endorsements of type 'DW2' are counted in the other parts of this query.
				  sqlStatement += " AND a.EndorType != 'DW2' ";
				  sqlStatement += " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate +"' AND a.UnderWriteEndDate >= a.ValidDate) ";
				  sqlStatement += " OR (a.ValidDate BETWEEN '" + strStartDate + "' AND '" + strEndDate +"' AND a.ValidDate > a.UnderWriteEndDate)) ";
				  sqlStatement += " AND b.ExchCurrency = 'CNY' ";
				  sqlStatement += " AND a.UnderWriteFlag IN ('1','3') ";
				  sqlStatement += " AND a.ComCode = e.cciccomcode";
				  sqlStatement +=" GROUP BY e.circcomcode)";
				  // The outer query re-groups by the mapped company code so each company gets one
				  // total of policy plus endorsement premium.
				  sqlStatement += ") TTT";
				  sqlStatement += " GROUP BY ComCode ";
			}
	    	// Vehicle ("ZJBF_SZ") figures sum only the listed coverage KindCodes of class 05/06
	    	// policies from the car item tables. No coinsurance share is applied in this branch.
	    	if(strKindCode.equals("ZJBF_SZ")){
				  sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM ";//统计保费
				  sqlStatement += " (( SELECT e.circcomcode AS ComCode,'CNY',";//ComCode 为机构
				  sqlStatement += "SUM(c.Premium * decimal(case c.Currency when 'CNY' then '1' else char(COALESCE(d.ExchRate,1)) end,8,4) ) as SumPremium ";
				  sqlStatement += " FROM  PrpCmainOrigin a,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,statcomcodemapping e ";
				  sqlStatement += " WHERE a.PolicyNo=b.PolicyNo ";
				  sqlStatement += " AND a.PolicyNo=c.PolicyNo ";
				  sqlStatement += " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate +"' AND a.UnderWriteEndDate >= a.StartDate) ";
				  sqlStatement += " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate +"' AND a.StartDate > a.UnderWriteEndDate)) ";
				  sqlStatement += " AND a.ClassCode IN ('05','06') ";
				  sqlStatement += " AND a.UnderwriteFlag IN ('1','3') ";
				  sqlStatement += " AND c.KindCode In('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
				  sqlStatement += " and a.BusinessNature NOT IN (" + businessFlag + ") ";
				  sqlStatement += " AND d.ExchDate =  ";
				  sqlStatement += "    (SELECT max(ExchDate) FROM PrpDExch g  ";
				  sqlStatement += "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  ";
				  sqlStatement += "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  ";
				  sqlStatement += "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  ";
				  sqlStatement += " AND d.BaseCurrency = c.Currency ";
				  sqlStatement += " AND d.ExchCurrency = 'CNY' ";
				  sqlStatement += " AND a.ComCode = e.cciccomcode";
				  sqlStatement +=" GROUP BY e.circcomcode";
				  // The endorsement half takes its dates, underwrite flag and company from
				  // PrpPhead (f), not from PrpPmain.
				  sqlStatement +=" ) UNION ALL (";
				  //批单
				  sqlStatement += " SELECT e.circcomcode AS ComCode,'CNY',SUM(c.chgPremium * ";
				  sqlStatement += "decimal(case c.Currency when 'CNY' then '1' else ";
				  sqlStatement += "char(COALESCE(d.ExchRate,1)) end,8,4) ) as SumPremium";
				  sqlStatement += " FROM  PrpPmain a,PrpCitemCar b,PrpPitemKind c,PrpDExch d,statcomcodemapping e ,PrpPhead f";
				  sqlStatement += " WHERE f.EndorseNo=a.EndorseNo ";
				  sqlStatement += " AND f.PolicyNo=b.PolicyNo ";
				  sqlStatement += " AND f.EndorseNo=c.EndorseNo ";
				  sqlStatement += " AND ((f.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate +"' AND f.UnderWriteEndDate >= f.ValidDate) ";
				  sqlStatement += " OR (f.ValidDate BETWEEN '" + strStartDate + "' AND '" + strEndDate +"' AND f.ValidDate > f.UnderWriteEndDate)) ";
				  sqlStatement += " AND a.ClassCode IN ('05','06') ";
				  sqlStatement += " AND f.UnderwriteFlag IN ('1','3') ";
				  sqlStatement += " AND c.KindCode In('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
				  sqlStatement += " and a.BusinessNature NOT IN (" + businessFlag + ") ";
				  sqlStatement += " AND d.ExchDate =  ";
				  sqlStatement += "    (SELECT max(ExchDate) FROM PrpDExch g  ";
				  sqlStatement += "     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  ";
				  sqlStatement += "            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  ";
				  sqlStatement += "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  ";
				  sqlStatement += " AND d.BaseCurrency = c.Currency ";
				  sqlStatement += " AND d.ExchCurrency = 'CNY' ";
				  sqlStatement += " AND f.ComCode = e.cciccomcode";
				  sqlStatement +=" GROUP BY e.circcomcode)";
				  sqlStatement +=") TTT";
				  sqlStatement +=" GROUP BY ComCode ";
			}
	    	// The "ZJBF_JQX" branch counts only KindCode 'BZ' of RiskCode '0507'. Its date bounds
	    	// go through SYLARIX_to_date, while the other DB2 branches compare against plain
	    	// strings.
	    	if(strKindCode.equals("ZJBF_JQX")){
				  sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM ";//统计保费
				  sqlStatement += "(";
				  sqlStatement += "(SELECT scm.circcomcode AS ComCode,'CNY',SUM(cko.Premium * decimal(case cko.Currency when 'CNY' then '1' else char(COALESCE(dex.ExchRate,1)) end,8,4) ) as SumPremium ";
				  sqlStatement +=" FROM  PrpCmainOrigin cmo left outer join PrpCcoins cco on cmo.policyno=cco.policyno,PrpCitemCar cc,PrpCitemKindOrigin cko,PrpDExch dex,statcomcodemapping scm ";
				  sqlStatement +=" WHERE cmo.PolicyNo=cc.PolicyNo ";
				  sqlStatement +=" AND cc.PolicyNo =cko.PolicyNo ";
				  sqlStatement +=" AND cmo.comcode=scm.cciccomcode";
				  sqlStatement +=" AND ((cmo.UnderWriteEndDate BETWEEN SYLARIX_to_date('" + strStartDate + "','yyyy-mm-dd') AND SYLARIX_to_date('" + strEndDate +"','yyyy-mm-dd') AND cmo.UnderWriteEndDate >= cmo.StartDate) ";
				  sqlStatement +=" OR (cmo.StartDate BETWEEN SYLARIX_to_date('" + strStartDate + "','yyyy-mm-dd') AND SYLARIX_to_date('" + strEndDate +"','yyyy-mm-dd') AND cmo.StartDate >cmo.UnderWriteEndDate)) ";
				  sqlStatement +=" AND SubStr(cmo.OthFlag,8,1) != 'N' ";
				  sqlStatement +=" AND cmo.ClassCode IN ('05','06') ";
				  sqlStatement +=" AND cmo.RiskCode='0507' ";
				  sqlStatement +=" and cmo.BusinessNature NOT IN (" + businessFlag + ") ";
				  sqlStatement +=" AND cmo.UnderwriteFlag IN ('1','3') ";
				  sqlStatement +=" AND cmo.UnderWriteEndDate IS NOT NULL ";
				  sqlStatement +=" AND cko.KindCode ='BZ' ";
				  sqlStatement +=" AND dex.ExchDate = ";
				  sqlStatement +=" (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 ";
				  sqlStatement +=" WHERE ((dex1.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR ";
				  sqlStatement +=" (dex1.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) ";
				  sqlStatement +="  AND dex1.ExchCurrency='CNY' AND cko.Currency=dex1.BaseCurrency) ";
				  sqlStatement +=" AND dex.BaseCurrency =cko.Currency ";
				  sqlStatement +=" AND dex.ExchCurrency = 'CNY' ";
				  sqlStatement +=" AND cmo.ComCode = scm.cciccomcode ";
				  sqlStatement +=" GROUP BY scm.circcomcode ";
				  sqlStatement +=" ) ";
				  sqlStatement +=" UNION ALL ";
				  sqlStatement +="(Select scm.circcomcode AS ComCode,'CNY',";
				  sqlStatement += "SUM(pk.chgPremium * decimal(case pk.Currency when 'CNY' then '1' else char(COALESCE(dex.ExchRate,1)) end,8,4) ) as SumPremium";
				  // The endorsement half joins back to the original policy (cmo) only to apply the
				  // BusinessNature filter on the policy.
				  sqlStatement +=" FROM  PrpPmain cm,PrpCitemCar cc,PrpPitemKind pk,PrpDExch dex,statcomcodemapping scm ,PrpPhead ph,prpccoins cco right outer join PrpCmainOrigin cmo on cmo.policyno=cco.policyno";
				  sqlStatement +=" WHERE ph.EndorseNo=cm.EndorseNo ";
				  sqlStatement +=" AND ph.PolicyNo=cc.PolicyNo ";
				  sqlStatement +=" AND cmo.PolicyNo=cc.PolicyNo ";
				  sqlStatement +=" AND cm.policyNo=cmo.PolicyNo ";
				  sqlStatement +=" AND ph.EndorseNo=pk.EndorseNo ";
				  // The company comes from the endorsement head, so an endorsement is credited to
				  // the company on PrpPhead.
				  sqlStatement +=" AND ph.ComCode = scm.cciccomcode";
				  sqlStatement +=" AND ((ph.UnderWriteEndDate BETWEEN SYLARIX_to_date('" + strStartDate + "','yyyy-mm-dd') AND SYLARIX_to_date('" + strEndDate +"','yyyy-mm-dd') AND ph.UnderWriteEndDate >= ph.ValidDate)";
				  sqlStatement +=" OR (ph.ValidDate BETWEEN SYLARIX_to_date('" + strStartDate + "','yyyy-mm-dd') AND SYLARIX_to_date('" + strEndDate +"','yyyy-mm-dd') AND ph.ValidDate > ph.UnderWriteEndDate))";
				  sqlStatement +=" AND cm.ClassCode IN ('05','06') ";
				  sqlStatement +=" AND cm.RiskCode='0507' ";
				  sqlStatement +=" and cmo.BusinessNature NOT IN (" + businessFlag + ") ";
				  sqlStatement += " AND ph.UnderwriteFlag IN ('1','3') ";
				  sqlStatement += " AND ph.UnderWriteEndDate IS NOT NULL";
				  sqlStatement += " AND pk.KindCode ='BZ'";
				  sqlStatement += " AND dex.ExchDate = ";
				  sqlStatement +=" (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 ";
				  sqlStatement +=" WHERE ((dex1.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) OR ";
				  sqlStatement +="  (dex1.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate))";
				  sqlStatement += " AND dex1.ExchCurrency='CNY' AND pk.Currency=dex1.BaseCurrency)";
				  sqlStatement +=" AND dex.BaseCurrency = pk.Currency ";
				  sqlStatement +=" AND dex.ExchCurrency = 'CNY' ";
				  sqlStatement +=" GROUP BY scm.circcomcode)) TTT";
				  sqlStatement +=" GROUP BY ComCode";  
			}
	    }else{//非DB2
		    // This mirrors the DB2 generic query. The length rules and the overwrite by the
		    // "ZJBF_" branches below are the same.
		    if(strKindCode.length()>=6){
			    if(strKindCode.length()==8){//具体险种
			    	sqlriskcode = " AND a.RiskCode  in ('" + strKindCode.substring(4).replace("'", "''") + "')";
			    }
			sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM ";
					 sqlStatement += " ((SELECT e.circcomcode AS ComCode,'CNY',  " +
					 "SUM(f.Premium1 * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * " +
					 "decode(a.CoinsFlag,1,decode(c.CoinsRate,null,100,c.CoinsRate)/100,1)) AS  SumPremium ";
					 sqlStatement += " FROM  PrpCmainOrigin a, PrpDExch b,PrpCcoins c,PrpCmain d,statcomcodemapping e ,prpcfeeorigin f " +
					 "WHERE a.PolicyNo = c.PolicyNo(+) ";
					 sqlStatement += " and a.PolicyNo=d.PolicyNo  and a.PolicyNo=f.PolicyNo  and a.ClassCode ='" + strKindCode.substring(4,6).replace("'", "''") + "'" + sqlriskcode + " and a.BusinessNature NOT IN (" + businessFlag + ") ";
				    sqlStatement += " AND f.Currency1=b.BaseCurrency(+) ";
				    sqlStatement += " AND SubStr(a.OthFlag,8,1) != 'N' AND SubStr(a.OthFlag,7,1) != 'N'";
				    sqlStatement += " AND (c.CoinsType = '1' OR c.CoinsType IS NULL) ";
				    sqlStatement += " AND a.RiskCode != 'YAB0' ";
				    sqlStatement += " AND a.UnderWriteFlag IN ('1','3') ";
				    sqlStatement += " AND a.UnderWriteEndDate IS NOT NULL ";
				    sqlStatement += " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate +"'  "; 
				    sqlStatement += " AND a.UnderWriteEndDate >= a.StartDate) ";
				    sqlStatement += " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate +"' AND a.StartDate > a.UnderWriteEndDate)) ";
				    sqlStatement += " AND b.ExchDate = ";
				    sqlStatement += "    (SELECT max(ExchDate) FROM PrpDExch g ";
				    sqlStatement += "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR ";
				    sqlStatement += "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) ";
				    sqlStatement += "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) ";
				    sqlStatement += " AND b.ExchCurrency = 'CNY' ";
				    sqlStatement += " AND a.ComCode = e.cciccomcode";
					sqlStatement +=" GROUP BY e.circcomcode ) ";
					sqlStatement +=" UNION ALL ";
				    sqlStatement += " (SELECT e.circcomcode AS ComCode,'CNY',SUM(f.ChgPremium1 * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) " +
				    "* decode(c.CoinsFlag,1,decode(d.CoinsRate,null,100,d.CoinsRate)/100,1)) AS SumPremium ";
				    sqlStatement += " FROM  PrpPhead a, PrpPmain c,PrpDExch b,PrpCcoins d,statcomcodemapping e ,prppfee f";
				    sqlStatement += " WHERE a.EndorseNo = c.EndorseNo ";
				    sqlStatement += " AND a.PolicyNo = d.PolicyNo(+) ";
				    sqlStatement += " AND a.EndorseNo = f.EndorseNo ";
				    sqlStatement += " and c.ClassCode ='" + strKindCode.substring(4,6).replace("'", "''") + "'" + sqlriskcode + " and c.BusinessNature NOT IN (" + businessFlag + ") ";
				    sqlStatement += " AND b.ExchDate = ";
				    sqlStatement += "    (SELECT max(ExchDate) FROM PrpDExch g ";
				    sqlStatement += "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR ";
				    sqlStatement += "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) ";
				    sqlStatement += "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) ";
				    sqlStatement += " AND SubStr(c.OthFlag,8,1) != 'N' AND SubStr(c.OthFlag,7,1) != 'N' ";
				    sqlStatement += " AND f.Currency1= b.BaseCurrency(+) ";
				    sqlStatement += " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) ";
				    sqlStatement += " AND a.RiskCode != 'YAB0' ";
				    sqlStatement += " AND a.EndorType != 'DW2' ";
				    sqlStatement += " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate +"' AND a.UnderWriteEndDate >= a.ValidDate) ";
					sqlStatement += " OR (a.ValidDate BETWEEN '" + strStartDate + "' AND '" + strEndDate +"' AND a.ValidDate > a.UnderWriteEndDate)) ";
					sqlStatement += " AND b.ExchCurrency = 'CNY' ";
					sqlStatement += " AND a.UnderWriteFlag IN ('1','3') ";
					sqlStatement += " AND a.ComCode = e.cciccomcode";
					sqlStatement +=" GROUP BY e.circcomcode)";
					// The derived table has no alias in this variant, unlike "TTT" in the DB2
					// text.
					sqlStatement += ") ";
					sqlStatement += " GROUP BY ComCode ";
			}
		    if(strKindCode.equals("ZJBF_SZ")){
					sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM ";//统计保费
					sqlStatement += " (( SELECT e.circcomcode AS ComCode,'CNY',";//ComCode 为机构
					sqlStatement += "SUM(c.Premium * decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) ) as SumPremium ";
					sqlStatement += " FROM  PrpCmainOrigin a,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,statcomcodemapping e ";
					sqlStatement += " WHERE a.PolicyNo=b.PolicyNo ";
					sqlStatement += " AND a.PolicyNo=c.PolicyNo ";
					sqlStatement += " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate +"' AND a.UnderWriteEndDate >= a.StartDate) ";
					sqlStatement += " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate +"' AND a.StartDate > a.UnderWriteEndDate)) ";
					sqlStatement += " AND a.ClassCode IN ('05','06') ";
					sqlStatement += " AND a.UnderwriteFlag IN ('1','3') ";
					sqlStatement += " AND c.KindCode In('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
					sqlStatement += " and a.BusinessNature NOT IN (" + businessFlag + ") ";
					sqlStatement += " AND d.ExchDate =  ";
					sqlStatement += "    (SELECT max(ExchDate) FROM PrpDExch g  ";
					sqlStatement += "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  ";
					sqlStatement += "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  ";
					sqlStatement += "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  ";
					sqlStatement += " AND d.BaseCurrency = c.Currency ";
					sqlStatement += " AND d.ExchCurrency = 'CNY' ";
					sqlStatement += " AND a.ComCode = e.cciccomcode";
					sqlStatement +=" GROUP BY e.circcomcode";
					sqlStatement +=" ) UNION ALL (";
					//批单
					sqlStatement += " SELECT e.circcomcode AS ComCode,'CNY',SUM(c.chgPremium * ";
					sqlStatement += "decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) ) as SumPremium";
					sqlStatement += " FROM  PrpPmain a,PrpCitemCar b,PrpPitemKind c,PrpDExch d,statcomcodemapping e ,PrpPhead f";
					sqlStatement += " WHERE f.EndorseNo=a.EndorseNo ";
					sqlStatement += " AND f.PolicyNo=b.PolicyNo ";
					sqlStatement += " AND f.EndorseNo=c.EndorseNo ";
					sqlStatement += " AND ((f.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate +"' AND f.UnderWriteEndDate >= f.ValidDate) ";
					sqlStatement += " OR (f.ValidDate BETWEEN '" + strStartDate + "' AND '" + strEndDate +"' AND f.ValidDate > f.UnderWriteEndDate)) ";
					sqlStatement += " AND a.ClassCode IN ('05','06') ";
					sqlStatement += " AND f.UnderwriteFlag IN ('1','3') ";
					sqlStatement += " AND c.KindCode In('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
					sqlStatement += " and a.BusinessNature NOT IN (" + businessFlag + ") ";
					sqlStatement += " AND d.ExchDate =  ";
					sqlStatement += "    (SELECT max(ExchDate) FROM PrpDExch g  ";
					sqlStatement += "     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  ";
					sqlStatement += "            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  ";
					sqlStatement += "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  ";
					sqlStatement += " AND d.BaseCurrency = c.Currency ";
					sqlStatement += " AND d.ExchCurrency = 'CNY' ";
					sqlStatement += " AND f.ComCode = e.cciccomcode";
					sqlStatement +=" GROUP BY e.circcomcode)";
					sqlStatement +=") ";
					sqlStatement +=" GROUP BY ComCode ";
				}
		    if(strKindCode.equals("ZJBF_JQX")){
					sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM ";//统计保费
					sqlStatement += "(";
					sqlStatement += "(SELECT scm.circcomcode AS ComCode,'CNY',SUM(cko.Premium * decode(cko.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) ) as SumPremium ";
					 sqlStatement +=" FROM  PrpCmainOrigin cmo,PrpCitemCar cc,PrpCitemKindOrigin cko,PrpDExch dex,statcomcodemapping scm ,PrpCcoins cco";
					 sqlStatement +=" WHERE cmo.PolicyNo=cc.PolicyNo ";
					 sqlStatement +=" AND cc.PolicyNo =cko.PolicyNo ";
					 sqlStatement +=" AND cmo.comcode=scm.cciccomcode";
					 sqlStatement +=" AND cmo.policyno=cco.policyno(+)";
					 // These bounds use to_date with an explicit yyyy-mm-dd mask, matching the
					 // SimpleDateFormat pattern used to build them.
					 sqlStatement +=" AND ((cmo.UnderWriteEndDate BETWEEN to_date('" + strStartDate + "','yyyy-mm-dd') AND to_date('" + strEndDate +"','yyyy-mm-dd') AND cmo.UnderWriteEndDate >= cmo.StartDate) ";
					 sqlStatement +=" OR (cmo.StartDate BETWEEN to_date('" + strStartDate + "','yyyy-mm-dd') AND to_date('" + strEndDate +"','yyyy-mm-dd') AND cmo.StartDate >cmo.UnderWriteEndDate)) ";
					 sqlStatement +=" AND SubStr(cmo.OthFlag,8,1) != 'N' ";
					 sqlStatement +=" AND cmo.ClassCode IN ('05','06') ";
					 sqlStatement +=" AND cmo.RiskCode='0507' ";
					 sqlStatement +=" and cmo.BusinessNature NOT IN (" + businessFlag + ") ";
					 sqlStatement +=" AND cmo.UnderwriteFlag IN ('1','3') ";
					 sqlStatement +=" AND cmo.UnderWriteEndDate IS NOT NULL ";
					 sqlStatement +=" AND cko.KindCode ='BZ' ";
					 sqlStatement +=" AND dex.ExchDate = ";
					 sqlStatement +=" (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 ";
					 sqlStatement +=" WHERE ((dex1.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR ";
					 sqlStatement +=" (dex1.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) ";
					 sqlStatement +="  AND dex1.ExchCurrency='CNY' AND cko.Currency=dex1.BaseCurrency(+)) ";
					 sqlStatement +=" AND dex.BaseCurrency =cko.Currency ";
					 sqlStatement +=" AND dex.ExchCurrency = 'CNY' ";
					 sqlStatement +=" AND cmo.ComCode = scm.cciccomcode ";
					 sqlStatement +=" GROUP BY scm.circcomcode ";
					 sqlStatement +=" ) ";
					 sqlStatement +=" UNION ALL ";
					 sqlStatement +="(Select scm.circcomcode AS ComCode,'CNY',";
					 sqlStatement +="SUM(pk.chgPremium * decode(pk.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) ) as SumPremium";
					 sqlStatement +=" FROM  PrpPmain cm,PrpCitemCar cc,PrpPitemKind pk,PrpDExch dex,statcomcodemapping scm ,PrpPhead ph,PrpCmainOrigin cmo,prpccoins cco";
					 sqlStatement +=" WHERE ph.EndorseNo=cm.EndorseNo ";
					 sqlStatement +=" AND ph.PolicyNo=cc.PolicyNo ";
					 sqlStatement +=" AND cmo.PolicyNo=cc.PolicyNo ";
					 sqlStatement +=" AND cm.policyNo=cmo.PolicyNo ";
					 sqlStatement +=" AND ph.EndorseNo=pk.EndorseNo ";
					 sqlStatement +=" AND ph.ComCode = scm.cciccomcode";
					 sqlStatement +=" AND cmo.policyno=cco.policyno(+)";
					 sqlStatement +=" AND ((ph.UnderWriteEndDate BETWEEN to_date('" + strStartDate + "','yyyy-mm-dd') AND to_date('" + strEndDate +"','yyyy-mm-dd') AND ph.UnderWriteEndDate >= ph.ValidDate)";
					 sqlStatement +=" OR (ph.ValidDate BETWEEN to_date('" + strStartDate + "','yyyy-mm-dd') AND to_date('" + strEndDate +"','yyyy-mm-dd') AND ph.ValidDate > ph.UnderWriteEndDate))";
					 sqlStatement +=" AND cm.ClassCode IN ('05','06') ";
					 sqlStatement +=" AND cm.RiskCode='0507' ";
					 sqlStatement +=" and cmo.BusinessNature NOT IN (" + businessFlag + ") ";
					 sqlStatement += " AND ph.UnderwriteFlag IN ('1','3') ";
					 sqlStatement += " AND ph.UnderWriteEndDate IS NOT NULL";
					 sqlStatement += " AND pk.KindCode ='BZ'";
					 sqlStatement += " AND dex.ExchDate = ";
					 sqlStatement +=" (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 ";
					 sqlStatement +=" WHERE ((dex1.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) OR ";
					 sqlStatement +="  (dex1.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate))";
					 sqlStatement += " AND dex1.ExchCurrency='CNY' AND pk.Currency=dex1.BaseCurrency(+))";
					 sqlStatement +=" AND dex.BaseCurrency = pk.Currency ";
					 sqlStatement +=" AND dex.ExchCurrency = 'CNY' ";
					 sqlStatement +=" GROUP BY scm.circcomcode)) ";
					 sqlStatement +=" GROUP BY ComCode";
				}
		}
	  // Every exception is rethrown unchanged, so the caller sees the database or parsing error
	  // directly.
	  try {
	  //查询送入dbpool
	  
	  ResultSet resultSet = dbpool.query(sqlStatement);
	  // strResult is overwritten on each row, so with several companies only the last row's total
	  // is returned. With no rows it stays "" before the final conversion.
	  while(resultSet.next()) {
		 strResult = "" + resultSet.getDouble("sumpremium");
	  }
	  resultSet.close();
	  } catch (java.sql.SQLException se) {
		  throw se;
		} catch (Exception e) {
			throw e;
		}
		  // Str.chgStrZero receives the raw text, which is empty when the query returned nothing.
		  return Str.chgStrZero(strResult);
   }

	/**
	 * 取科目唯独,分类的余额
	 * 
	 * 
	 * @param dbpool
	 * @param strAccType
	 * @param strAccCode
	 * @param strItemCode
	 * @param strDirectionIdx
	 * @param strYearMonth
	 * @return the balance
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 */
	public String getItemArticleBalanceZSNTZBND(DbPool dbpool, String strCenterFlag, String strAccType,
			String strAccCode, String strItemCode, String strDirectionIdx, ArrayList articleList, String strYearMonth)
			throws SQLException, UserException, Exception {

		String strData = "", strArticleSQL = "", strArticlePos = "", strWherePart = "", strWherePartTmp = "";
		ResultSet rs = null;

		try {
			/****** Article ******/
			for (int i = 0; i < articleList.size(); i++) {
				String[] arrArticleCode = (String[]) articleList.get(i);
				// Codes within one inner array are OR-ed inside one parenthesised group; separate
				// arrays are AND-ed, e.g. [[A,B],[C]] gives (A or B) AND (C).
				if (i == 0) {
					for (int j = 0; j < arrArticleCode.length; j++) {
						strArticlePos = transArticleCode(arrArticleCode[j]);
						if (j == 0) {
							// XZ0507 is matched on its own mapped column with the full code, so it
							// skips the XL rewrite below even though other XZ codes would also
							// take the plain branch.
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL = strArticleSQL + " (" + strArticlePos
										+ " like '" + sqlLiteral(arrArticleCode[j]) + "%' ";
							} else {
								// An XL code is rewritten as an XZ prefix on f05 using characters
								// 2-3, e.g. XL05 becomes f05 like 'XZ05%'. Any code shorter than 2
								// characters throws here, and an XL code shorter than 4 throws on
								// the substring.
								if (arrArticleCode[j].substring(0, 2).equals("XL")) {
									strArticleSQL = strArticleSQL + " ( f05 like 'XZ"
											+ sqlLiteral(arrArticleCode[j].substring(2, 4)) + "%' ";
								} else {
									strArticleSQL = strArticleSQL + " (" + strArticlePos
											+ " like '" + sqlLiteral(arrArticleCode[j])
											+ "%' ";
								}
							}
						} else {
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL = strArticleSQL + " or " + strArticlePos
										+ " like '" + sqlLiteral(arrArticleCode[j]) + "%' ";
							} else {
								if (arrArticleCode[j].substring(0, 2).equals("XL")) {
									strArticleSQL = strArticleSQL + "  or f05 like 'XZ"
											+ sqlLiteral(arrArticleCode[j].substring(2, 4)) + "%' ";
								} else {
									strArticleSQL = strArticleSQL + " or " + strArticlePos
											+ " like '" + sqlLiteral(arrArticleCode[j])
											+ "%' ";
								}
							}
						}
					}
					if (!"".equals(strArticleSQL)) {
						strArticleSQL = strArticleSQL + ") ";
					}
				} else {
					// The AND is appended before checking the array, so an empty array after the
					// first leaves a dangling AND followed by ") ".
					strArticleSQL = strArticleSQL + " AND ";
					for (int j = 0; j < arrArticleCode.length; j++) {
						strArticlePos = transArticleCode(arrArticleCode[j]);
						if (j == 0) {
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL = strArticleSQL + " (" + strArticlePos
										+ " like '" + sqlLiteral(arrArticleCode[j]) + "%' ";
							} else {
								if (arrArticleCode[j].substring(0, 2).equals("XL")) {
									strArticleSQL = strArticleSQL + " ( f05 like 'XZ"
											+ sqlLiteral(arrArticleCode[j].substring(2, 4)) + "%' ";
								} else {
									strArticleSQL = strArticleSQL + " (" + strArticlePos
											+ " like '" + sqlLiteral(arrArticleCode[j])
											+ "%' ";
								}
							}
						} else {
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL = strArticleSQL + " or " + strArticlePos
										+ " like '" + sqlLiteral(arrArticleCode[j]) + "%' ";
							} else {
								if (arrArticleCode[j].substring(0, 2).equals("XL")) {
									strArticleSQL = strArticleSQL + " or f05 like 'XZ"
											+ sqlLiteral(arrArticleCode[j].substring(2, 4)) + "%' ";
								} else {
									strArticleSQL = strArticleSQL + " or " + strArticlePos
											+ " like '" + sqlLiteral(arrArticleCode[j])
											+ "%' ";
								}
							}
						}
					}
					if (!"".equals(strArticleSQL)) {
						strArticleSQL = strArticleSQL + ") ";
					}
				}
			}
			
			// Always prepended, so when articleList is empty the clause ends in a bare AND and the
			// query fails to parse.
			strArticleSQL = "  f05 not like '%00' AND " + strArticleSQL;

			strWherePart = " Where AccBookType='" + sqlLiteral(strAccType) + "' AND AccBookCode='" + sqlLiteral(strAccCode) +
			 "' AND ItemCode='" + sqlLiteral(strItemCode) + "' AND DirectionIdx like'" + sqlLiteral(strDirectionIdx) +
			 "%'  And Directionidx not Like '6601/53/%' and f28<>'BM0000001000'  AND YearMonth='" + sqlLiteral(strYearMonth) + "' AND " + strArticleSQL;

			strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
			rs = dbpool.query(strWherePartTmp + strWherePart);
			if (rs.next()) {
				// Result is debit minus credit; with no matching rows the sums are SQL NULL,
				// getDouble returns 0 and the string becomes "0.0".
				strData = "" + (rs.getDouble("DebitDestYear") - rs.getDouble("CreditDestYear"));
			}
		} catch (SQLException se) {
			logger
					.error(
							"getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",
							se);
			throw se;
		} catch (Exception e) {
			logger
					.error(
							"getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",
							e);
			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}
		// strData stays empty only if the aggregate returns no row; chgStrZero normalises that
		// case.
		return Str.chgStrZero(strData);
	}

	/**附图的凤凰图艺分险种再保分析
	 * 
	 * @param dbpool
	 * @param strItemCode
	 * @param strDirectionIdx
	 * @param strYearMonth
	 * @return the balance
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 */
	public String getItemArticleBalanceFTNTZBND(DbPool dbpool, String strCenterFlag, String strItemCode,
			String strDirectionIdx, ArrayList articleList, String strYearMonth, String strResultType)
			throws SQLException, UserException, Exception {

		String strData = "", strArticleSQL = "", strXLSQL= "";
		String strZCSQL = "";
		String strWherePart = "", strWherePartTmp = "";
		ResultSet rs = null;

		try {

			/****** Article ******/
			for (int i = 0; i < articleList.size(); i++) {
				String[] arrArticleCode = (String[]) articleList.get(i);
				for (int j = 0; j < arrArticleCode.length; j++) {
					// Six-character XZ codes filter by risk code (characters 2-5, e.g. XZ0507
					// gives '0507'); XL codes and four-character XZ codes filter by class code
					// (characters 2-3). Codes of other prefixes are ignored.
					if (arrArticleCode[j].substring(0, 2).equals("XZ") && arrArticleCode[j].length() == 6) {
						if (strArticleSQL.equals("")) {
							// Each IN list is opened here and closed only when appended to the
							// WHERE part, so the ")" there must stay paired with this "(".
							strArticleSQL = "('" + sqlLiteral(arrArticleCode[j].substring(2, 6)) + "'";
						} else {
							strArticleSQL = strArticleSQL + ",'" + sqlLiteral(arrArticleCode[j].substring(2, 6)) + "'";
						}
					} else if (arrArticleCode[j].substring(0, 2).equals("XL")
							|| (arrArticleCode[j].substring(0, 2).equals("XZ") && arrArticleCode[j].length() == 4)) {
						if (strXLSQL.equals("")) {
							strXLSQL = "('" + sqlLiteral(arrArticleCode[j].substring(2, 4)) + "'";
						} else {
							strXLSQL = strXLSQL + ",'" + sqlLiteral(arrArticleCode[j].substring(2, 4)) + "'";
						}
					} else if (arrArticleCode[j].substring(0, 2).equals("ZC")) {
						if (strZCSQL.equals("")) {
							strZCSQL = "('" + sqlLiteral(arrArticleCode[j]) + "'";
						} else {
							strZCSQL = strZCSQL + ",'" + sqlLiteral(arrArticleCode[j]) + "'";
						}
					}
				}
			}

			strWherePart = "   ce.Directionidx Not Like '6601/53/%' and ce.articlecode<>'BM0000001000' and  ce.flag <> '81' and ce.itemkind In ('99','A99') And ce.ItemCode='"
					+ sqlLiteral(strItemCode) + "' AND ce.YearMonth='" + sqlLiteral(strYearMonth) + "' ";

			if (!strArticleSQL.equals("")) {
				strWherePart += " AND ce.riskcode in " + strArticleSQL + ")";
			}
			if (!strXLSQL.equals("")) {
				strWherePart += " AND ce.classcode in " + strXLSQL + ")";
			}
			if (!strZCSQL.equals("")) {
				strWherePart += " AND articlecode12 in " + strZCSQL + ")";
			}
			// An empty or null direction index drops the filter entirely instead of matching a
			// prefix of "".
			if (strDirectionIdx == null || strDirectionIdx.equals("")) {

			} else {
				strWherePart += " AND ce.DirectionIdx like '" + sqlLiteral(strDirectionIdx) + "%'";
			}

			// Only "ALL" skips the join; any other value, including null, restricts rows to risk
			// codes present in prpdrisk. The trailing "WHere " and "And" rely on strWherePart
			// starting with a condition.
			if("ALL".equals(strResultType)){
				strWherePartTmp = "Select Sum(ce.balancedest3) as balancedest From  accitemarticlebalance ce "
				+ "WHere ";
			}else{
			   strWherePartTmp = "Select Sum(ce.balancedest3) as balancedest From  accitemarticlebalance ce,prpdrisk k"
				+ " where ce.riskcode=k.riskcode  And";
			}

			rs = dbpool.query(strWherePartTmp + strWherePart);
			if (rs.next()) {
				strData = "" + rs.getDouble("balancedest");
			}
		} catch (SQLException se) {
			logger
					.error(
							"getItemArticleBalanceFTNTZBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",
							se);
			throw se;
		} catch (Exception e) {
			logger
					.error(
							"getItemArticleBalanceFTNTZBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",
							e);
			e.printStackTrace();
			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}
		return Str.chgStrZero(strData);
	}
}
