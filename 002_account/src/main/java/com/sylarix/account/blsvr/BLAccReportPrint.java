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
import java.text.SimpleDateFormat;
import java.util.Date;

public class BLAccReportPrint {

    private static final Log logger = LogFactory.getLog(BLAccReportPrint.class);
    private Vector schemas = new Vector();
    private String reportFilePath = "";
    private String reportFileName = "";
    // Database type, read from the DBTYPE property in the constructor.
    private String strDBType;

    public BLAccReportPrint() {
        try {

            strDBType = SysConst.getProperty("DBTYPE");
        } catch (UserException e) {
            logger.error("BLAccReportPrint()", e);
            throw new RuntimeException(e);
        }

    }

    public void setReportFilePath(String strReportFilePath) {
        this.reportFilePath = strReportFilePath;
    }

    public String getReportFilePath() {
        return reportFilePath;
    }

    public void setReportFileName(String strReportFileName) {
        this.reportFileName = strReportFileName;
    }

    public String getReportFileName() {
        return reportFileName;
    }

    public void prepareData(DbPool dbpool, String strCenterCode, String strBranchCode,
                            String strAccType, String strAccCode,
                            String strYearMonth) throws SQLException, Exception {
        String strNCYearMonth = ""; // December of the previous year
        String strSNYearMonth = "";  // Same-period last year
        String strYearMonthJS = ""; // The "JS" period of the previous year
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

        BLAccBook blAccBook = new BLAccBook(); // Account books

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
            strSNYearMonth = "" + (Integer.parseInt(strYearMonth.substring(0, 4)) - 1) +
                    strYearMonth.substring(4, 6);
            strNCYearMonth = "" + (Integer.parseInt(strYearMonth.substring(0, 4)) - 1) + "12";

            strYearMonthJS = "" + (Integer.parseInt(strYearMonth.substring(0, 4)) - 1) + "JS";

            if (!strBranchCode.trim().equals(""))  // Branch code given
            {
                strSQL = "Delete From AccReportDetail Where F26='" + strBranchCode.trim() + "'" +
                        "And CenterCode='" + strCenterCode + "'";

            } else {
                strSQL = "Delete From AccReportDetail Where CenterCode='" + strCenterCode.trim() + "'";

            }
            dbpool.delete(strSQL);

            if (!strBranchCode.trim().equals("")) // Branch code given
            {
                strSQL = "Delete From AccReportSummary Where CenterCode='" + strBranchCode.trim() + "'";

            } else {
                strSQL = "Delete From AccReportSummary Where CenterCode In " +
                        "(Select ComCode From PrpDcompany Where CenterFlag = '1')";

            }
            dbpool.delete(strSQL);

            strWherePart = " 1 = 1 ";
            blAccBook.query(dbpool, strWherePart, 0);
            iAccBookCount = blAccBook.getSize();
            if (iAccBookCount > 0) {
                for (m = 0; m < iAccBookCount; m++) {
                    strAccCode = blAccBook.getArr(m).getAccBookCode();

                    strWherePart =
                            " AccBookCode='" + strAccCode + "' And AccBookType='" + strAccType +
                            "' And CenterCode='" + strCenterCode + "' And (AccMonthStat='3' Or AccMonthStat='4')" +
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

                        if (!strBranchCode.trim().equals("")) // Branch code given
                        {
                            strSQL =
                                    "Insert Into AccReportDetail Select * From AccDetailBalance " +
                                    " Where CenterCode='" + strCenterCode + "' AND AccBookType='" +
                                    strAccType + "' And F26='" + strBranchCode + "'" +
                                    " AND AccBookCode='" + strAccCode + "' AND (YearMonth='" +
                                    strYearMonth + "' Or YearMonth='" + strNCYearMonth +
                                    "' Or YearMonth='" + strYearMonthJS + "' Or YearMonth='" +
                                    strSNYearMonth + "')";

                        } else {
                            strSQL =
                                    "Insert Into AccReportDetail Select * From AccDetailBalance " +
                                    " Where CenterCode='" + strCenterCode + "' AND AccBookType='" +
                                    strAccType + "' AND AccBookCode='" + strAccCode + "' " +
                                    "AND (YearMonth='" + strYearMonth +
                                    "' Or YearMonth='" + strNCYearMonth + "' " +
                                    "Or YearMonth='" + strYearMonthJS + "' Or YearMonth='" + strSNYearMonth + "')";

                        }
                        dbpool.insert(strSQL);

                        if (!strBranchCode.trim().equals("")) // Branch code given
                        {
                            strSQL =
                                    "Insert Into AccReportDetail Select * From AccDetailBalTrace " +
                                    " Where CenterCode='" + strCenterCode + "' AND AccBookType='" + strAccType +
                                    "' AND AccBookCode='" + strAccCode + "' And F26='" + strBranchCode + "'" +
                                    " AND (YearMonth='" +
                                    strYearMonth + "' Or YearMonth='" + strNCYearMonth + "' Or " +
                                    "YearMonth='" + strYearMonthJS + "' Or YearMonth='" + strSNYearMonth +
                                    "')";

                        } else {
                            strSQL =
                                    "Insert Into AccReportDetail Select * From AccDetailBalTrace " +
                                    " Where CenterCode='" + strCenterCode + "' AND AccBookType='" + strAccType +
                                    "' AND AccBookCode='" + strAccCode + "' " +
                                    "AND (YearMonth='" + strYearMonth + "' Or YearMonth='" + strNCYearMonth +
                                    "' Or YearMonth='" + strYearMonthJS + "' Or YearMonth='" + strSNYearMonth +
                                    "')";

                        }
                        dbpool.insert(strSQL);

                        if (!strBranchCode.trim().equals("")) // Branch code given
                        {
                            strWherePart =
                                    " CenterCode='" + strCenterCode + "' AND AccBookType='" + strAccType +
                                    "' AND AccBookCode='" + strAccCode + "' AND F26='" + strBranchCode +
                                    "' AND (YearMonth='" + strYearMonth + "' Or YearMonth='" + strNCYearMonth + "'" +
                                    " Or YearMonth='" + strYearMonthJS + "' Or YearMonth='" + strSNYearMonth + "')" +
                                    " Order By AccBookType,AccBookCode,ItemCode,DirectionIdx";

                        } else {
                            strWherePart =
                                    " CenterCode='" + strCenterCode + "' AND AccBookType='" + strAccType +
                                    "' AND AccBookCode='" + strAccCode + "' AND (YearMonth='" + strYearMonth +
                                    "' Or YearMonth='" + strNCYearMonth + "' Or YearMonth='" + strYearMonthJS +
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

                                    strWherePart =
                                            " CenterCode='" + blAccDetailBalance.getArr(i).getF26().trim() +
                                            "' AND AccBookType='" + blAccDetailBalance.getArr(i).getAccBookType().trim() +
                                            "' AND AccBookCode='" + blAccDetailBalance.getArr(i).getAccBookCode().trim() +
                                            "' AND YearMonth='" + blAccDetailBalance.getArr(i).getYearMonth().trim() +
                                            "' AND ItemCode='" + blAccDetailBalance.getArr(i).getItemCode().trim() +
                                            "' AND DirectionIdx='" +
                                            strDirectionIdx1 + "'";


                                    blAccReportSummary.query(dbpool, strWherePart, 0);
                                    if (blAccReportSummary.getSize() > 0) {
                                        dbAccReportSummary = new DBAccReportSummary();

                                        dbAccReportSummary.setCenterCode(blAccDetailBalance.getArr(i).getF26().trim());
                                        dbAccReportSummary.setAccBookType(blAccDetailBalance.getArr(i).getAccBookType().trim());
                                        dbAccReportSummary.setAccBookCode(blAccDetailBalance.getArr(i).getAccBookCode().trim());
                                        dbAccReportSummary.setYearMonth(blAccDetailBalance.getArr(i).getYearMonth().trim());
                                        dbAccReportSummary.setItemCode(blAccDetailBalance.getArr(i).getItemCode().
                                                                               trim());
                                        dbAccReportSummary.setDirectionIdx(strDirectionIdx1);
                                        dbAccReportSummary.setBalanceKind("3");
                                        dbAccReportSummary.setCurrency(blAccDetailBalance.getArr(i).getCurrency().
                                                                               trim());
                                        dbAccReportSummary.setDebitSource(
                                                "" + (Double.parseDouble(
                                                        blAccDetailBalance.getArr(i).
                                                        getDebitSource().
                                                        trim()) +
                                                      Double.parseDouble(
                                                              blAccReportSummary.getArr(0).
                                                              getDebitSource().
                                                              trim())));
                                        dbAccReportSummary.setCreditSource(
                                                "" + (Double.parseDouble(
                                                        blAccDetailBalance.getArr(i).
                                                        getCreditSource().
                                                        trim()) +
                                                      Double.parseDouble(
                                                              blAccReportSummary.getArr(0).
                                                              getCreditSource().
                                                              trim())));
                                        dbAccReportSummary.setDebitSourceQuarter(
                                                "" + (Double.parseDouble(
                                                        blAccDetailBalance.getArr(i).
                                                        getDebitSourceQuarter().
                                                        trim()) +
                                                      Double.parseDouble(
                                                              blAccReportSummary.getArr(
                                                                      0).
                                                              getDebitSourceQuarter().
                                                              trim())));
                                        dbAccReportSummary.setCreditSourceQuarte(
                                                "" + (Double.parseDouble(
                                                        blAccDetailBalance.getArr(i).
                                                        getCreditSourceQuarte().
                                                        trim()) +
                                                      Double.parseDouble(
                                                              blAccReportSummary.getArr(
                                                                      0).
                                                              getCreditSourceQuarte().
                                                              trim())));

                                        dbAccReportSummary.setDebitSourceYear(
                                                "" + (Double.parseDouble(
                                                        blAccDetailBalance.getArr(i).
                                                        getDebitSourceYear().
                                                        trim()) +
                                                      Double.parseDouble(
                                                              blAccReportSummary.getArr(0).
                                                              getDebitSourceYear().
                                                              trim())));
                                        dbAccReportSummary.setCreditSourceYear(
                                                "" + (Double.parseDouble(
                                                        blAccDetailBalance.getArr(i).
                                                        getCreditSourceYear().
                                                        trim()) +
                                                      Double.parseDouble(
                                                              blAccReportSummary.getArr(0).
                                                              getCreditSourceYear().
                                                              trim())));

                                        dbAccReportSummary.setDebitDest(
                                                "" + (Double.parseDouble(
                                                        blAccDetailBalance.getArr(i).
                                                        getDebitDest().
                                                        trim()) +
                                                      Double.parseDouble(
                                                              blAccReportSummary.getArr(0).
                                                              getDebitDest().
                                                              trim())));
                                        dbAccReportSummary.setCreditDest(
                                                "" + (Double.parseDouble(
                                                        blAccDetailBalance.getArr(i).
                                                        getCreditDest().
                                                        trim()) +
                                                      Double.parseDouble(
                                                              blAccReportSummary.getArr(0).
                                                              getCreditDest().
                                                              trim())));
                                        dbAccReportSummary.setDebitDestQuarter(
                                                "" + (Double.parseDouble(
                                                        blAccDetailBalance.getArr(i).
                                                        getDebitDestQuarter().
                                                        trim()) +
                                                      Double.parseDouble(
                                                              blAccReportSummary.getArr(
                                                                      0).
                                                              getDebitDestQuarter().
                                                              trim())));
                                        dbAccReportSummary.setCreditDestQuarter(
                                                "" + (Double.parseDouble(
                                                        blAccDetailBalance.getArr(i).
                                                        getCreditDestQuarter().
                                                        trim()) +
                                                      Double.parseDouble(
                                                              blAccReportSummary.getArr(
                                                                      0).
                                                              getCreditDestQuarter().
                                                              trim())));
                                        dbAccReportSummary.setDebitDestYear(
                                                "" + (Double.parseDouble(
                                                        blAccDetailBalance.getArr(i).
                                                        getDebitDestYear().
                                                        trim()) +
                                                      Double.parseDouble(
                                                              blAccReportSummary.getArr(0).
                                                              getDebitDestYear().
                                                              trim())));
                                        dbAccReportSummary.setCreditDestYear(
                                                "" + (Double.parseDouble(
                                                        blAccDetailBalance.getArr(i).
                                                        getCreditDestYear().
                                                        trim()) +
                                                      Double.parseDouble(
                                                              blAccReportSummary.getArr(0).
                                                              getCreditDestYear().
                                                              trim())));
                                        dbAccReportSummary.setBalanceSource(
                                                "" + (Double.parseDouble(
                                                        blAccDetailBalance.getArr(i).
                                                        getBalanceSource().
                                                        trim()) +
                                                      Double.parseDouble(
                                                              blAccReportSummary.getArr(0).
                                                              getBalanceSource().
                                                              trim())));
                                        dbAccReportSummary.setBalanceDest(
                                                "" + (Double.parseDouble(
                                                        blAccDetailBalance.getArr(i).
                                                        getBalanceDest().
                                                        trim()) +
                                                      Double.parseDouble(
                                                              blAccReportSummary.getArr(0).
                                                              getBalanceDest().
                                                              trim())));


                                        dbAccReportSummary.update(dbpool);
                                    } else {
                                        dbAccReportSummary = new DBAccReportSummary();

                                        dbAccReportSummary.setCenterCode(blAccDetailBalance.getArr(i).getF26().trim());
                                        dbAccReportSummary.setAccBookType(blAccDetailBalance.getArr(i).getAccBookType().trim());
                                        dbAccReportSummary.setAccBookCode(blAccDetailBalance.getArr(i).getAccBookCode().trim());
                                        dbAccReportSummary.setYearMonth(blAccDetailBalance.getArr(i).getYearMonth().trim());
                                        dbAccReportSummary.setItemCode(blAccDetailBalance.getArr(i).getItemCode().
                                                                               trim());
                                        dbAccReportSummary.setDirectionIdx(strDirectionIdx1);
                                        dbAccReportSummary.setBalanceKind("3");
                                        dbAccReportSummary.setCurrency(blAccDetailBalance.getArr(i).getCurrency().
                                                                               trim());
                                        dbAccReportSummary.setDebitSource(blAccDetailBalance.getArr(i).
                                                                                  getDebitSource().trim());
                                        dbAccReportSummary.setCreditSource(blAccDetailBalance.getArr(i).
                                                                                   getCreditSource().trim());
                                        dbAccReportSummary.setDebitSourceQuarter(blAccDetailBalance.getArr(i).
                                                                                         getDebitSourceQuarter().
                                                                                         trim());
                                        dbAccReportSummary.setCreditSourceQuarte(blAccDetailBalance.getArr(i).
                                                                                         getCreditSourceQuarte().
                                                                                         trim());
                                        dbAccReportSummary.setDebitSourceYear(blAccDetailBalance.getArr(i).
                                                                                      getDebitSourceYear().trim());
                                        dbAccReportSummary.setCreditSourceYear(blAccDetailBalance.getArr(i).
                                                                                       getCreditSourceYear().trim());
                                        dbAccReportSummary.setDebitDest(blAccDetailBalance.getArr(i).getDebitDest().
                                                                                trim());
                                        dbAccReportSummary.setCreditDest(blAccDetailBalance.getArr(i).getCreditDest().
                                                                                 trim());
                                        dbAccReportSummary.setDebitDestQuarter(blAccDetailBalance.getArr(i).
                                                                                       getDebitDestQuarter().trim());
                                        dbAccReportSummary.setCreditDestQuarter(blAccDetailBalance.getArr(i).
                                                                                        getCreditDestQuarter().trim());
                                        dbAccReportSummary.setDebitDestYear(blAccDetailBalance.getArr(i).
                                                                                    getDebitDestYear().trim());
                                        dbAccReportSummary.setCreditDestYear(blAccDetailBalance.getArr(i).
                                                                                     getCreditDestYear().trim());
                                        dbAccReportSummary.setBalanceSource(blAccDetailBalance.getArr(i).
                                                                                    getBalanceSource().trim());
                                        dbAccReportSummary.setBalanceDest(blAccDetailBalance.getArr(i).
                                                                                  getBalanceDest().trim());


                                        dbAccReportSummary.insert(dbpool);
                                    }

                                    if (strDirectionIdxTmp.equals("")) {
                                        bFlag = true;
                                    } else {
                                        iAddress = 0;
                                        iCount = 0;
                                        while (iAddress < strDirectionIdxTmp.length()) {
                                            if (strDirectionIdxTmp.charAt(iAddress) == '/') {
                                                iCount++;
                                            }
                                            iAddress++;
                                        }
                                        if (--iCount > 0) {
                                            iAddress = Str.getPos(strDirectionIdxTmp, "/", iCount);
                                            strDirectionIdxTmp = strDirectionIdxTmp.substring(0, iAddress + 1);
                                        } else {
                                            strDirectionIdxTmp = "";
                                        }
                                    }
                                }
                            }
                        }

                        if (!strBranchCode.trim().equals("")) // Branch code given
                        {
                            strWherePart =
                                    " CenterCode='" +
                                    strCenterCode + "' AND AccBookType='" +
                                    strAccType + "' AND AccBookCode='" +
                                    strAccCode + "' AND F26='" + strBranchCode + "' AND (YearMonth='" +
                                    strYearMonth + "' Or YearMonth='" + strNCYearMonth + "'" +
                                    " Or YearMonth='" + strYearMonthJS + "' Or YearMonth='" + strSNYearMonth +
                                    "')" +
                                    " Order By AccBookType,AccBookCode,ItemCode,DirectionIdx";

                        } else {
                            strWherePart =
                                    " CenterCode='" +
                                    strCenterCode + "' AND AccBookType='" +
                                    strAccType + "' AND AccBookCode='" +
                                    strAccCode + "' AND (YearMonth='" + strYearMonth + "' Or YearMonth='" +
                                    strNCYearMonth + "' " +
                                    "Or YearMonth='" + strYearMonthJS + "' Or YearMonth='" + strSNYearMonth +
                                    "') " +
                                    "Order By AccBookType,AccBookCode,ItemCode,DirectionIdx";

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

                                    strWherePart =
                                            " CenterCode='" + blAccDetailBalTrace.getArr(i).getF26().trim() +
                                            "' And AccBookType='" + blAccDetailBalTrace.getArr(i).getAccBookType().trim() +
                                            "' And AccBookCode='" + blAccDetailBalTrace.getArr(i).getAccBookCode().trim() +
                                            "' And YearMonth='" + blAccDetailBalTrace.getArr(i).getYearMonth().trim() +
                                            "' And ItemCode='" + blAccDetailBalTrace.getArr(i).getItemCode().trim() +
                                            "' AND DirectionIdx='" +
                                            strDirectionIdx1 + "'";


                                    blAccReportSummary.query(dbpool,
                                                             strWherePart,
                                                             0);
                                    if (blAccReportSummary.getSize() > 0) {
                                        dbAccReportSummary = new DBAccReportSummary();

                                        dbAccReportSummary.setCenterCode(blAccDetailBalTrace.getArr(i).getF26().trim());
                                        dbAccReportSummary.setAccBookType(blAccDetailBalTrace.getArr(i)
                                                                                  .getAccBookType().trim());
                                        dbAccReportSummary.setAccBookCode(blAccDetailBalTrace.getArr(i)
                                                                                  .getAccBookCode().
                                                                                  trim());
                                        dbAccReportSummary.setYearMonth(blAccDetailBalTrace.getArr(i).getYearMonth().
                                                                                trim());
                                        dbAccReportSummary.setItemCode(blAccDetailBalTrace.getArr(i).getItemCode().
                                                                               trim());
                                        dbAccReportSummary.setDirectionIdx(strDirectionIdx1);
                                        dbAccReportSummary.setBalanceKind("3");
                                        dbAccReportSummary.setCurrency(blAccDetailBalTrace.getArr(i).getCurrency().
                                                                               trim());
                                        dbAccReportSummary.setDebitSource("" +
                                                (Double.parseDouble(
                                                        blAccDetailBalTrace.
                                                        getArr(i).
                                                        getDebitSource().
                                                        trim()) +
                                                 Double.parseDouble(
                                                         blAccReportSummary.getArr(0).
                                                         getDebitSource().
                                                         trim())));
                                        dbAccReportSummary.setCreditSource("" +
                                                (Double.parseDouble(
                                                        blAccDetailBalTrace.
                                                        getArr(i).
                                                        getCreditSource().
                                                        trim()) +
                                                 Double.parseDouble(
                                                         blAccReportSummary.getArr(0).
                                                         getCreditSource().
                                                         trim())));
                                        dbAccReportSummary.setDebitSourceQuarter("" +
                                                (Double.parseDouble(
                                                        blAccDetailBalTrace.
                                                        getArr(i).
                                                        getDebitSourceQuarter().
                                                        trim()) +
                                                 Double.parseDouble(
                                                         blAccReportSummary.getArr(0).
                                                         getDebitSourceQuarter().
                                                         trim())));
                                        dbAccReportSummary.setCreditSourceQuarte("" +
                                                (Double.parseDouble(
                                                        blAccDetailBalTrace.
                                                        getArr(i).
                                                        getCreditSourceQuarte().
                                                        trim()) +
                                                 Double.parseDouble(
                                                         blAccReportSummary.getArr(0).
                                                         getCreditSourceQuarte().
                                                         trim())));

                                        dbAccReportSummary.setDebitSourceYear("" +
                                                (Double.parseDouble(
                                                        blAccDetailBalTrace.
                                                        getArr(i).
                                                        getDebitSourceYear().
                                                        trim()) +
                                                 Double.parseDouble(
                                                         blAccReportSummary.getArr(0).
                                                         getDebitSourceYear().
                                                         trim())));
                                        dbAccReportSummary.setCreditSourceYear("" +
                                                (Double.parseDouble(
                                                        blAccDetailBalTrace.
                                                        getArr(i).
                                                        getCreditSourceYear().
                                                        trim()) +
                                                 Double.parseDouble(
                                                         blAccReportSummary.getArr(0).
                                                         getCreditSourceYear().
                                                         trim())));

                                        dbAccReportSummary.setDebitDest("" +
                                                (Double.parseDouble(
                                                        blAccDetailBalTrace.
                                                        getArr(i).
                                                        getDebitDest().
                                                        trim()) +
                                                 Double.parseDouble(
                                                         blAccReportSummary.getArr(0).
                                                         getDebitDest().
                                                         trim())));
                                        dbAccReportSummary.setCreditDest("" +
                                                (Double.parseDouble(
                                                        blAccDetailBalTrace.
                                                        getArr(i).
                                                        getCreditDest().
                                                        trim()) +
                                                 Double.parseDouble(
                                                         blAccReportSummary.getArr(0).
                                                         getCreditDest().
                                                         trim())));
                                        dbAccReportSummary.setDebitDestQuarter("" +
                                                (Double.parseDouble(
                                                        blAccDetailBalTrace.
                                                        getArr(i).
                                                        getDebitDestQuarter().
                                                        trim()) +
                                                 Double.parseDouble(
                                                         blAccReportSummary.getArr(0).
                                                         getDebitDestQuarter().
                                                         trim())));
                                        dbAccReportSummary.setCreditDestQuarter("" +
                                                (Double.parseDouble(
                                                        blAccDetailBalTrace.
                                                        getArr(i).
                                                        getCreditDestQuarter().
                                                        trim()) +
                                                 Double.parseDouble(
                                                         blAccReportSummary.getArr(0).
                                                         getCreditDestQuarter().
                                                         trim())));
                                        dbAccReportSummary.setDebitDestYear("" +
                                                (Double.parseDouble(
                                                        blAccDetailBalTrace.
                                                        getArr(i).
                                                        getDebitDestYear().
                                                        trim()) +
                                                 Double.parseDouble(
                                                         blAccReportSummary.getArr(0).
                                                         getDebitDestYear().
                                                         trim())));
                                        dbAccReportSummary.setCreditDestYear("" +
                                                (Double.parseDouble(
                                                        blAccDetailBalTrace.
                                                        getArr(i).
                                                        getCreditDestYear().
                                                        trim()) +
                                                 Double.parseDouble(
                                                         blAccReportSummary.getArr(0).
                                                         getCreditDestYear().
                                                         trim())));
                                        dbAccReportSummary.setBalanceSource("" +
                                                (Double.parseDouble(
                                                        blAccDetailBalTrace.
                                                        getArr(i).
                                                        getBalanceSource().
                                                        trim()) +
                                                 Double.parseDouble(
                                                         blAccReportSummary.getArr(0).
                                                         getBalanceSource().
                                                         trim())));
                                        dbAccReportSummary.setBalanceDest("" +
                                                (Double.parseDouble(
                                                        blAccDetailBalTrace.
                                                        getArr(i).
                                                        getBalanceDest().
                                                        trim()) +
                                                 Double.parseDouble(
                                                         blAccReportSummary.getArr(0).
                                                         getBalanceDest().
                                                         trim())));

                                        dbAccReportSummary.update(dbpool);
                                    } else {
                                        dbAccReportSummary = new DBAccReportSummary();

                                        dbAccReportSummary.setCenterCode(blAccDetailBalTrace.getArr(i).getF26().trim());
                                        dbAccReportSummary.setAccBookType(blAccDetailBalTrace.getArr(i).getAccBookType().trim());
                                        dbAccReportSummary.setAccBookCode(blAccDetailBalTrace.getArr(i).getAccBookCode().trim());
                                        dbAccReportSummary.setYearMonth(blAccDetailBalTrace.getArr(i).getYearMonth().
                                                                                trim());
                                        dbAccReportSummary.setItemCode(blAccDetailBalTrace.getArr(i).getItemCode().
                                                                               trim());
                                        dbAccReportSummary.setDirectionIdx(strDirectionIdx1);
                                        dbAccReportSummary.setBalanceKind("3");
                                        dbAccReportSummary.setCurrency(blAccDetailBalTrace.getArr(i).getCurrency().
                                                                               trim());
                                        dbAccReportSummary.setDebitSource(blAccDetailBalTrace.getArr(i).getDebitSource().
                                                                                  trim());
                                        dbAccReportSummary.setCreditSource(blAccDetailBalTrace.getArr(i).getCreditSource().
                                                                                   trim());
                                        dbAccReportSummary.setDebitSourceQuarter(blAccDetailBalTrace.getArr(i).
                                                                                         getDebitSourceQuarter().trim());
                                        dbAccReportSummary.setCreditSourceQuarte(blAccDetailBalTrace.getArr(i).
                                                                                         getCreditSourceQuarte().trim());
                                        dbAccReportSummary.setDebitSourceYear(blAccDetailBalTrace.getArr(i).
                                                                                      getDebitSourceYear().trim());
                                        dbAccReportSummary.setCreditSourceYear(blAccDetailBalTrace.getArr(i).
                                                                                       getCreditSourceYear().trim());
                                        dbAccReportSummary.setDebitDest(blAccDetailBalTrace.getArr(i).getDebitDest().
                                                                                trim());
                                        dbAccReportSummary.setCreditDest(blAccDetailBalTrace.getArr(i).getCreditDest().
                                                                                 trim());
                                        dbAccReportSummary.setDebitDestQuarter(blAccDetailBalTrace.getArr(i).
                                                                                       getDebitDestQuarter().trim());
                                        dbAccReportSummary.setCreditDestQuarter(blAccDetailBalTrace.getArr(i).
                                                                                        getCreditDestQuarter().trim());
                                        dbAccReportSummary.setDebitDestYear(blAccDetailBalTrace.getArr(i).
                                                                                    getDebitDestYear().trim());
                                        dbAccReportSummary.setCreditDestYear(blAccDetailBalTrace.getArr(i).
                                                                                     getCreditDestYear().trim());
                                        dbAccReportSummary.setBalanceSource(blAccDetailBalTrace.getArr(i).
                                                                                    getBalanceSource().trim());
                                        dbAccReportSummary.setBalanceDest(blAccDetailBalTrace.getArr(i).
                                                                                  getBalanceDest().trim());

                                        dbAccReportSummary.insert(dbpool);
                                    }

                                    if (strDirectionIdxTmp.equals("")) {
                                        bFlag = true;
                                    } else {
                                        iAddress = 0;
                                        iCount = 0;
                                        while (iAddress < strDirectionIdxTmp.length()) {
                                            if (strDirectionIdxTmp.charAt(iAddress) == '/') {
                                                iCount++;
                                            }
                                            iAddress++;
                                        }
                                        if (--iCount > 0) {
                                            iAddress = Str.getPos(strDirectionIdxTmp,
                                                    "/", iCount);
                                            strDirectionIdxTmp = strDirectionIdxTmp.
                                                    substring(0,
                                                            iAddress + 1);
                                        } else {
                                            strDirectionIdxTmp = "";
                                        }
                                    }
                                }
                            }
                        }
                        strWherePart =
                                " CenterCode='" +
                                strCenterCode + "' AND AccBookType='" +
                                strAccType + "' AND AccBookCode='" +
                                strAccCode + "' AND (YearMonth='" + strNCYearMonth + "' OR YearMonth='" +
                                strYearMonthJS + "')";

                        if (dbAccMonthTrace.getCount(dbpool,
                                                     strWherePart) == 0) {
                            strWherePart =
                                    " CenterCode='" +
                                    strCenterCode + "' AND AccBookType='" +
                                    strAccType + "' AND AccBookCode='" +
                                    strAccCode + "' AND AccMonthStat='2'";

                            blAccMonthTrace.initArr();
                            blAccMonthTrace.query(dbpool,
                                                  strWherePart,
                                                  0);
                            if (blAccMonthTrace.getSize() > 0) {
                                for (i = 0;
                                     i < blAccMonthTrace.getSize();
                                     i++) {
                                    strWherePart =
                                            " CenterCode='" +
                                            strCenterCode + "' AND AccBookType='" +
                                            strAccType +
                                            "' AND AccBookCode='" +
                                            blAccMonthTrace.getArr(i).getAccBookCode().trim() + "' AND YearMonth='" +
                                            blAccMonthTrace.getArr(i).getYearMonth().trim() +
                                            "' Order By AccBookType,AccBookCode,ItemCode,DirectionIdx";

                                    blAccDetailBalTrace.query(dbpool,
                                            strWherePart,
                                            0);
                                    if (blAccDetailBalTrace.getSize() > 0) {
                                        for (j = 0;
                                             j <
                                             blAccDetailBalTrace.getSize();
                                             j++) {
                                            blAccReportSummary = new
                                                    BLAccReportSummary();

                                            strDirectionIdxTmp = blAccDetailBalTrace.getArr(j).getDirectionIdx().trim();
                                            if (strDirectionIdxTmp.equals("00")) {
                                                strDirectionIdxTmp = "";
                                            }

                                            bFlag = false;
                                            while (!bFlag) {
                                                if (strDirectionIdxTmp.equals("")) {
                                                    strDirectionIdx1 = "00";
                                                } else {
                                                    strDirectionIdx1 =
                                                            strDirectionIdxTmp;
                                                }

                                                strWherePart =
                                                        " CenterCode='" +
                                                        blAccDetailBalTrace.getArr(j).getF26().trim() +
                                                        "' And AccBookType='" + blAccDetailBalTrace.getArr(j).getAccBookType().
                                                        trim() + "' And AccBookCode='" +
                                                        blAccDetailBalTrace.getArr(j).getAccBookCode().trim() +
                                                        "' And YearMonth='" + blAccDetailBalTrace.getArr(j).getYearMonth().trim() +
                                                        "' And ItemCode='" + blAccDetailBalTrace.getArr(j).getItemCode().trim() +
                                                        "' AND DirectionIdx='" + strDirectionIdx1 + "' And BalanceKind='1'";

                                                blAccReportSummary.query(
                                                        dbpool, strWherePart, 0);
                                                if (blAccReportSummary.
                                                    getSize() > 0) {
                                                    dbAccReportSummary = new
                                                            DBAccReportSummary();

                                                    dbAccReportSummary.setCenterCode(
                                                            blAccDetailBalTrace.
                                                            getArr(j).getF26().
                                                            trim());
                                                    dbAccReportSummary.setAccBookType(
                                                            blAccDetailBalTrace.
                                                            getArr(j).
                                                            getAccBookType().
                                                            trim());
                                                    dbAccReportSummary.setAccBookCode(
                                                            blAccDetailBalTrace.
                                                            getArr(j).
                                                            getAccBookCode().
                                                            trim());
                                                    dbAccReportSummary.setYearMonth(
                                                            blAccDetailBalTrace.
                                                            getArr(j).
                                                            getYearMonth().
                                                            trim());
                                                    dbAccReportSummary.setItemCode(
                                                            blAccDetailBalTrace.
                                                            getArr(j).getItemCode().
                                                            trim());
                                                    dbAccReportSummary.
                                                            setDirectionIdx(
                                                            strDirectionIdx1);
                                                    dbAccReportSummary.
                                                            setBalanceKind("1");
                                                    dbAccReportSummary.
                                                            setCurrency(
                                                            blAccDetailBalTrace.
                                                            getArr(j).getCurrency().
                                                            trim());
                                                    dbAccReportSummary.
                                                            setDebitSource("" +
                                                            (Double.parseDouble(
                                                                    blAccDetailBalTrace.
                                                                    getArr(j).
                                                                    getDebitSource().
                                                                    trim()) +
                                                             Double.parseDouble(
                                                                     blAccReportSummary.
                                                                     getArr(0).
                                                                     getDebitSource().
                                                                     trim())));
                                                    dbAccReportSummary.
                                                            setCreditSource("" +
                                                            (Double.parseDouble(
                                                                    blAccDetailBalTrace.
                                                                    getArr(j).
                                                                    getCreditSource().
                                                                    trim()) +
                                                             Double.parseDouble(
                                                                     blAccReportSummary.
                                                                     getArr(0).
                                                                     getCreditSource().
                                                                     trim())));
                                                    dbAccReportSummary.
                                                            setDebitSourceQuarter(
                                                            "" +
                                                            (Double.parseDouble(
                                                                    blAccDetailBalTrace.
                                                                    getArr(j).
                                                                    getDebitSourceQuarter().
                                                                    trim()) +
                                                             Double.parseDouble(
                                                                     blAccReportSummary.
                                                                     getArr(0).
                                                                     getDebitSourceQuarter().
                                                                     trim())));
                                                    dbAccReportSummary.
                                                            setCreditSourceQuarte(
                                                            "" +
                                                            (Double.parseDouble(
                                                                    blAccDetailBalTrace.
                                                                    getArr(j).
                                                                    getCreditSourceQuarte().
                                                                    trim()) +
                                                             Double.parseDouble(
                                                                     blAccReportSummary.
                                                                     getArr(0).
                                                                     getCreditSourceQuarte().
                                                                     trim())));

                                                    dbAccReportSummary.
                                                            setDebitSourceYear(
                                                            "" +
                                                            (Double.parseDouble(
                                                                    blAccDetailBalTrace.
                                                                    getArr(j).
                                                                    getDebitSourceYear().
                                                                    trim()) +
                                                             Double.parseDouble(
                                                                     blAccReportSummary.
                                                                     getArr(0).
                                                                     getDebitSourceYear().
                                                                     trim())));
                                                    dbAccReportSummary.
                                                            setCreditSourceYear(
                                                            "" +
                                                            (Double.parseDouble(
                                                                    blAccDetailBalTrace.
                                                                    getArr(j).
                                                                    getCreditSourceYear().
                                                                    trim()) +
                                                             Double.parseDouble(
                                                                     blAccReportSummary.
                                                                     getArr(0).
                                                                     getCreditSourceYear().
                                                                     trim())));

                                                    dbAccReportSummary.
                                                            setDebitDest("" +
                                                            (Double.parseDouble(
                                                                    blAccDetailBalTrace.
                                                                    getArr(j).
                                                                    getDebitDest().
                                                                    trim()) +
                                                             Double.parseDouble(
                                                                     blAccReportSummary.
                                                                     getArr(0).
                                                                     getDebitDest().
                                                                     trim())));
                                                    dbAccReportSummary.
                                                            setCreditDest("" +
                                                            (Double.parseDouble(
                                                                    blAccDetailBalTrace.
                                                                    getArr(j).
                                                                    getCreditDest().
                                                                    trim()) +
                                                             Double.parseDouble(
                                                                     blAccReportSummary.
                                                                     getArr(0).
                                                                     getCreditDest().
                                                                     trim())));
                                                    dbAccReportSummary.
                                                            setDebitDestQuarter(
                                                            "" +
                                                            (Double.parseDouble(
                                                                    blAccDetailBalTrace.
                                                                    getArr(j).
                                                                    getDebitDestQuarter().
                                                                    trim()) +
                                                             Double.parseDouble(
                                                                     blAccReportSummary.
                                                                     getArr(0).
                                                                     getDebitDestQuarter().
                                                                     trim())));
                                                    dbAccReportSummary.
                                                            setCreditDestQuarter(
                                                            "" +
                                                            (Double.parseDouble(
                                                                    blAccDetailBalTrace.
                                                                    getArr(j).
                                                                    getCreditDestQuarter().
                                                                    trim()) +
                                                             Double.parseDouble(
                                                                     blAccReportSummary.
                                                                     getArr(0).
                                                                     getCreditDestQuarter().
                                                                     trim())));
                                                    dbAccReportSummary.
                                                            setDebitDestYear(
                                                            "" +
                                                            (Double.parseDouble(
                                                                    blAccDetailBalTrace.
                                                                    getArr(j).
                                                                    getDebitDestYear().
                                                                    trim()) +
                                                             Double.parseDouble(
                                                                     blAccReportSummary.
                                                                     getArr(0).
                                                                     getDebitDestYear().
                                                                     trim())));
                                                    dbAccReportSummary.
                                                            setCreditDestYear(
                                                            "" +
                                                            (Double.parseDouble(
                                                                    blAccDetailBalTrace.
                                                                    getArr(j).
                                                                    getCreditDestYear().
                                                                    trim()) +
                                                             Double.parseDouble(
                                                                     blAccReportSummary.
                                                                     getArr(0).
                                                                     getCreditDestYear().
                                                                     trim())));
                                                    dbAccReportSummary.
                                                            setBalanceSource(
                                                            "" +
                                                            (Double.parseDouble(
                                                                    blAccDetailBalTrace.
                                                                    getArr(j).
                                                                    getBalanceSource().
                                                                    trim()) +
                                                             Double.parseDouble(
                                                                     blAccReportSummary.
                                                                     getArr(0).
                                                                     getBalanceSource().
                                                                     trim())));
                                                    dbAccReportSummary.
                                                            setBalanceDest(
                                                            "" +
                                                            (Double.parseDouble(
                                                                    blAccDetailBalTrace.
                                                                    getArr(j).
                                                                    getBalanceDest().
                                                                    trim()) +
                                                             Double.parseDouble(
                                                                     blAccReportSummary.
                                                                     getArr(0).
                                                                     getBalanceDest().
                                                                     trim())));

                                                    dbAccReportSummary.update(
                                                            dbpool);
                                                } else {
                                                    dbAccReportSummary = new
                                                            DBAccReportSummary();

                                                    dbAccReportSummary.setCenterCode(
                                                            blAccDetailBalTrace.
                                                            getArr(j).getF26().
                                                            trim());
                                                    dbAccReportSummary.setAccBookType(
                                                            blAccDetailBalTrace.
                                                            getArr(j).
                                                            getAccBookType().
                                                            trim());
                                                    dbAccReportSummary.setAccBookCode(
                                                            blAccDetailBalTrace.
                                                            getArr(j).
                                                            getAccBookCode().
                                                            trim());
                                                    dbAccReportSummary.setYearMonth(
                                                            blAccDetailBalTrace.
                                                            getArr(j).
                                                            getYearMonth().
                                                            trim());
                                                    dbAccReportSummary.setItemCode(
                                                            blAccDetailBalTrace.
                                                            getArr(j).getItemCode().
                                                            trim());
                                                    dbAccReportSummary.
                                                            setDirectionIdx(
                                                            strDirectionIdx1);
                                                    dbAccReportSummary.
                                                            setBalanceKind("1");
                                                    dbAccReportSummary.
                                                            setCurrency(
                                                            blAccDetailBalTrace.
                                                            getArr(j).getCurrency().
                                                            trim());
                                                    dbAccReportSummary.
                                                            setDebitSource(
                                                            blAccDetailBalTrace.
                                                            getArr(j).getDebitSource().
                                                            trim());
                                                    dbAccReportSummary.
                                                            setCreditSource(
                                                            blAccDetailBalTrace.
                                                            getArr(j).getCreditSource().
                                                            trim());
                                                    dbAccReportSummary.
                                                            setDebitSourceQuarter(
                                                            blAccDetailBalTrace.
                                                            getArr(j).
                                                            getDebitSourceQuarter().
                                                            trim());
                                                    dbAccReportSummary.
                                                            setCreditSourceQuarte(
                                                            blAccDetailBalTrace.
                                                            getArr(j).
                                                            getCreditSourceQuarte().
                                                            trim());
                                                    dbAccReportSummary.
                                                            setDebitSourceYear(
                                                            blAccDetailBalTrace.
                                                            getArr(j).
                                                            getDebitSourceYear().
                                                            trim());
                                                    dbAccReportSummary.
                                                            setCreditSourceYear(
                                                            blAccDetailBalTrace.
                                                            getArr(j).
                                                            getCreditSourceYear().
                                                            trim());
                                                    dbAccReportSummary.
                                                            setDebitDest(
                                                            blAccDetailBalTrace.
                                                            getArr(j).getDebitDest().
                                                            trim());
                                                    dbAccReportSummary.
                                                            setCreditDest(
                                                            blAccDetailBalTrace.
                                                            getArr(j).getCreditDest().
                                                            trim());
                                                    dbAccReportSummary.
                                                            setDebitDestQuarter(
                                                            blAccDetailBalTrace.
                                                            getArr(j).
                                                            getDebitDestQuarter().
                                                            trim());
                                                    dbAccReportSummary.
                                                            setCreditDestQuarter(
                                                            blAccDetailBalTrace.
                                                            getArr(j).
                                                            getCreditDestQuarter().
                                                            trim());
                                                    dbAccReportSummary.
                                                            setDebitDestYear(
                                                            blAccDetailBalTrace.
                                                            getArr(j).
                                                            getDebitDestYear().
                                                            trim());
                                                    dbAccReportSummary.
                                                            setCreditDestYear(
                                                            blAccDetailBalTrace.
                                                            getArr(j).
                                                            getCreditDestYear().
                                                            trim());
                                                    dbAccReportSummary.
                                                            setBalanceSource(
                                                            blAccDetailBalTrace.
                                                            getArr(j).
                                                            getBalanceSource().
                                                            trim());
                                                    dbAccReportSummary.
                                                            setBalanceDest(
                                                            blAccDetailBalTrace.
                                                            getArr(j).getBalanceDest().
                                                            trim());

                                                    dbAccReportSummary.insert(
                                                            dbpool);
                                                }

                                                if (strDirectionIdxTmp.
                                                        equals("")) {
                                                    bFlag = true;
                                                } else {
                                                    iAddress = 0;
                                                    iCount = 0;
                                                    while (iAddress <
                                                           strDirectionIdxTmp.
                                                           length()) {
                                                        if (strDirectionIdxTmp.
                                                                charAt(iAddress) ==
                                                            '/') {
                                                            iCount++;
                                                        }
                                                        iAddress++;
                                                    }
                                                    if (--iCount > 0) {
                                                        iAddress = Str.getPos(
                                                                strDirectionIdxTmp,
                                                                "/",
                                                                iCount);
                                                        strDirectionIdxTmp =
                                                                strDirectionIdxTmp.
                                                                substring(0,
                                                                iAddress + 1);
                                                    } else {
                                                        strDirectionIdxTmp =
                                                                "";
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                throw
                                        new UserException(-98, -1131,
                                        "BLAccReportPrint.prepareData()",
                                        "该核算单位还没有账套进行过初始化，请先初始化!");
                            }
                        }
                    }
                }
            }
        } catch (UserException ue) {
            if (logger.isDebugEnabled()) {
                logger.debug("prepareData(DbPool, String, String, String, String, String) - "
                             + ue.getErrorMessage());
            }
            throw ue;
        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("prepareData(DbPool, String, String, String, String, String) - "
                             + se.getMessage());
            }
            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("prepareData(DbPool, String, String, String, String, String) - "
                             + e.getMessage());
            }
            throw e;
        }
    }

    /**
     * Doubles each single quote so the value can sit inside a '...' SQL literal; a null passes
     * through unchanged as null.
     */
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

   /**
    * 实现了对相关数据的前操作。这些操作包括：<br>
    * 零月汇总数据、月汇总数据、期和期初数据的计算以及文本报表的计算等。 
    * @param strCenterCode          业务大类代码（中心、机构、理赔站、收付费单位分公司）
    * @param strBranchCode          业务小类代码（同上）
    * @param strAccType             账簿大类
    * @param strAccCode             账簿小类
    * @param strYearMonth           期间(yyyymm)
    * @throws SQLException         数据库异常类
    * @throws Exception            异常类
    * @throws NamingException      名字查询出错
    */     
    public void prepareData(String strCenterCode, String strBranchCode, 
                            String strAccType, String strAccCode, String strYearMonth) 
                            throws Exception,SQLException,NamingException {

        // The pool is opened before the try block, so if opening fails no rollback or close is
        // attempted.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            // All work runs in one transaction. Any failure rolls back everything written by the
            // inner prepareData, and the pool is always closed in finally.
            dbpool.beginTransaction();
            prepareData(dbpool,strCenterCode,strBranchCode,strAccType,strAccCode,strYearMonth);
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
        }finally{
        	dbpool.close();
        }
    }

    /**
    * 实现了对相关数据的前操作。这些操作包括：<br>
    * 零月汇总数据、月汇总数据、期和期初数据的计算以及文本报表的计算等。 
    * @param strCenterCode          业务大类代码（中心、机构、理赔站、收付费单位分公司）
    * @param strCenterFlag             业务大类flag  1 - 按中心, 2 - 按机构
    * @param strAccType             账簿大类
    * @param strAccCode             账簿小类
    * @param strYearMonth           期间(yyyymm)
    * @throws SQLException         数据库异常类
    * @throws Exception            异常类
    * @throws NamingException      名字查询出错
    */     
     public void prepareData(String[] strCenterCode,String strCenterFlag, 
                            String strAccType, String strAccCode, String strYearMonth) 
                            throws Exception,SQLException,NamingException {

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            // All codes in the array share one transaction, so a failure on any code undoes the
            // work for the others too.
            dbpool.beginTransaction();
            // With flag "1", each code is passed as both centre and branch. With flag "2", the
            // centre is looked up only from the first code, so every branch in the array is
            // treated as belonging to that one centre.
            if(strCenterFlag.equals("1")){
               	for(int i = 0;i<strCenterCode.length;i++){
                  prepareData(dbpool,strCenterCode[i],strCenterCode[i],strAccType,strAccCode,strYearMonth);
                }
               
            }else if(strCenterFlag.equals("2")){
                BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
                String strCenter = blPrpDcompany.getCenterCode(dbpool,strCenterCode[0]);
	            for(int i = 0;i<strCenterCode.length;i++){
	               prepareData(dbpool,strCenter,strCenterCode[i],strAccType,strAccCode,strYearMonth);
                }
            }else{
            	// An unknown flag throws before commit, so work already done in this transaction
            	// is rolled back.
            	throw new UserException(-98,-1167,"","无效的centerflag");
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
        }finally{
        	dbpool.close();
        }
    }
     /**
     * 获得期末定期存款的数据,使用外界连接池 <br>
     * 这里把期末数据（本币或原币）计算出来，并返回（可能为负数）
     * @param  strCenterCode        中心、机构代码
     * @param  strCenterFlag        中心、机构FLAG
     * @param  strAccType             账簿类型
     * @param  strAccCode             账簿编码
     * @param  strYearMonth         期间名
     * @return 期末数据(本币或原币)
     * @throws SQLException         数据库异常类
     * @throws Exception            异常类
     */
     public String getFixedDepositEndData(String[] strCenterCode,String strCenterFlag,
                                            String strAccType,
                                            String strAccCode,
                                            String strYearMonth)
            throws  SQLException, UserException,Exception {

        String strData = "0";
        DbPool dbpool = new DbPool();
        try{
        	// Here open is inside the try block, so close in finally runs even when opening fails.
        	dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
	        strData = getFixedDepositEndData(dbpool,strCenterCode,strCenterFlag,strAccType,strAccCode,strYearMonth);
        }catch (SQLException se) {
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
     * 获得期末定期存款的数据,使用连接池 <br>
     * 这里把期末数据（本币或原币）计算出来，并返回（可能为负数）
     * @param  dbpool                连接池
     * @param  strCenterCode        中心、机构代码
     * @param  strCenterFlag        中心、机构FLAG
     * @param  strAccType             账簿类型
     * @param  strAccCode             账簿编码
     * @param  strYearMonth         期间名
     * @return 期末数据(本币或原币)
     * @throws SQLException         数据库异常类
     * @throws Exception            异常类
     */
   public String getFixedDepositEndData(DbPool dbpool,String[] strCenterCode,String strCenterFlag,
   										  String strAccType,
                                          String strAccCode,
                                          String strYearMonth)
            throws  SQLException, UserException,Exception {

        String strCenterCodeTmp = "";
        String strData = "";
        //账户表数据的查询条件

        String strWherePart = "";
        String strYearMonthTmp = "";
        //银行账户的科目编码
        String strItemCode = "1002";
        //银行账户的科目号
        String strDirectionIdx1 = "";
        BLAccReportSummary blAccReportSummary = new BLAccReportSummary();
        BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
        BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

        try
        {
        	//取中心或机构的条件
        	  String strTemp="";
            // Builds the SQL IN list from the codes, e.g. {"A","B"} gives "('A','B') ". At least
            // one code is expected, since the opening parenthesis is only written for the first
            // element.
            for(int i=0;i<strCenterCode.length;i++){
                  if(i==0)
                  {strTemp="('"+escapeSql(strCenterCode[i])+"'";}
                  else
                  {strTemp=strTemp+",'"+escapeSql(strCenterCode[i])+"'";}
              }
            strTemp = strTemp + ") ";
        	
            // strDirectionIdx1 is always "" at this point, so it becomes "00". The loop below then
            // overwrites it for every bank account.
            if(strDirectionIdx1.equals(""))
                strDirectionIdx1="00";

            // 首先根据账簿的币别信息去银行账号表查询银行账号和银行科目
            DBAccBook dbAccBook = new DBAccBook();
            dbAccBook.getInfo(dbpool,strAccType,strAccCode);
            // The book's currency must be non-null, because it is trimmed before use. Only
            // accounts with SaveNature '2' are selected.
            strWherePart = "Currency='" + escapeSql(dbAccBook.getCurrency().trim()) + "' AND SaveNature='2'";
            // Flag "1" filters bank accounts by CenterCode and flag "2" by JuridicName. Any other
            // flag throws before a query is run.
            if(strCenterFlag.equals("1")){
            	strWherePart = strWherePart + " AND CenterCode In "+strTemp;
            }else if (strCenterFlag.equals("2")){
	        	strWherePart = strWherePart + " AND JuridicName In "+strTemp;
            }else{
	        	throw new UserException(-98,-1167,"","无效的centerflag");
            }	

            BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
            blAccBankAccount.query(dbpool,strWherePart,0);
            //如果没有查到数据
            if (blAccBankAccount.getSize() == 0)
                return "0";
            else
                strData = "0";

            //取得银行科目下维护的所有基金部门为条件的余额数据

            for(int i=0; i < blAccBankAccount.getSize(); i++) {
                    // 取出银行账户的科目号
                    strDirectionIdx1 = "'" + blAccBankAccount.getArr(i).getItemCode().substring(5);
                    // 从零月汇总表中去定期存款借方原币期末余额
                    // 排序是为了分开始数据和期末数据, 按期末从大到小
                    strWherePart = "AccBookType='" + escapeSql(strAccType)+ "'"
                                   + " AND AccBookCode='" + escapeSql(strAccCode) + "'"
                                   + " AND YearMonth='" + escapeSql(strYearMonth) + "'"
                                   + " AND ItemCode='"  + strItemCode  + "'"
                                   + " AND CenterCode='" + escapeSql(blAccBankAccount.getArr(i).getCenterCode())  + "'"
                                   + " AND DirectionIdx=" + strDirectionIdx1
                                   + " ORDER BY BalanceKind DESC";
                    // Rows are ordered by BalanceKind descending and only the first row is taken,
                    // so each account contributes its highest-kind balance from the zero-month
                    // summary table.
                    blAccSumBalance.query(dbpool,strWherePart,0);
                    if(blAccSumBalance.getSize()>0)
                            strData =  "" + (Double.parseDouble(strData) + Double.parseDouble(blAccSumBalance.getArr(0).getBalanceDest()));
                    // 从月汇总表中去定期存款借方原币期末余额
                    // 排序是为了分开始数据和期末数据, 按期末从大到小
                    blAccSumBalTrace.query(dbpool,strWherePart,0);
                    // The same condition is reused against the monthly trace table, and that first
                    // row is added too. The running total is kept as a string, e.g. "0" + 100.5 +
                    // 20 gives "120.5".
                    if(blAccSumBalTrace.getSize()>0)
                    	 strData =  "" + (Double.parseDouble(strData) + Double.parseDouble(blAccSumBalTrace.getArr(0).getBalanceDest()));
            	}
	        }catch (SQLException se){
	            throw se;
	        }catch (Exception e) {
	            throw e;
	        }
        return Str.chgStrZero(strData);
    }
    
     /**
     * @param dbpool        dbpool  数据源
     * @param strCenterCode        String
     * @param strAccType           String
     * @param strAccCode           String
     * @param strSubCode           String
     * @param strDirectionIdx      String
     * @param strYearMonth         String
     * @return String
     * @throws SQLException        SQLException
     * @throws UserException       UserException
     * @throws Exception           Exception
     */
    public String getDetailData(DbPool dbpool,String strCenterCode,
                                String strAccType,
                                String strAccCode,String strSubCode,String strDirectionIdx,
                                String strYearMonth)
                                throws SQLException,UserException,Exception {

        String strData = "";
        //账户表数据的查询条件
        String strWherePart = "";
        //取得报表科目明细科目,如果为""则返回00
        String strDirectionIdx1 = strDirectionIdx;
        BLAccReportDetail blAccReportDetail = new BLAccReportDetail();

        try {
            // An empty direction index is treated as "00", matching the default used by the
            // deposit lookups.
            if(strDirectionIdx1.equals(""))
                strDirectionIdx1 = "00";

            strWherePart = " CenterCode='"  + escapeSql(strCenterCode) + "'"
                            + " AND AccBookType='"  + escapeSql(strAccType)    + "'"
                            + " AND AccBookCode='"  + escapeSql(strAccCode)  + "'"
                            + " AND YearMonth='"    + escapeSql(strYearMonth)  + "'"
                            + " AND ItemCode='"   + escapeSql(strSubCode)    + "'"
                            + " AND DirectionIdx='"   + escapeSql(strDirectionIdx1)   + "'"
                            + " ORDER BY BalanceKind DESC";

            blAccReportDetail.query(dbpool,strWherePart,0);

            // 按BalanceKind从大到小取第一条的余额
			if(blAccReportDetail.getSize()>0)
                strData = blAccReportDetail.getArr(0).getBalanceDest();
        } catch (SQLException se) {
			logger.debug("getDetailData(DbPool, String, String, String, String, String, String) - " + se.getMessage());
            throw se;
        } catch (Exception e) {
			logger.debug("getDetailData(DbPool, String, String, String, String, String, String) - " + e.getMessage());
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    
     /**
     * @param strCenterCode         strCenterCode
     * @param strAccType            strAccType
     * @param strAccCode            strAccCode
     * @param strSubCode            strSubCode
     * @param strDirectionIdx       strDirectionIdx
     * @param strYearMonth          strYearMonth
     * @return                      String
     * @throws Exception            Exception
     * @throws SQLException         SQLException
     * @throws NamingException      NamingException
     */
   public String getDetailData(String strCenterCode,String strAccType,String strAccCode,String strSubCode,
                                String strDirectionIdx,String strYearMonth)
                                throws Exception,SQLException,NamingException {

        String strData = "";
        DbPool dbpool = new DbPool();
        
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {

             strData = getDetailData(dbpool,strCenterCode,strAccType,strAccCode,strSubCode,strDirectionIdx,strYearMonth);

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
     * 获得期初定期存款的数据,使用外界连接池 <br>
     * 这里把期初数据（本币或原币）计算出来，并返回（可能为负数）
     * @param  strCenterCode        中心、机构代码
     * @param  strCenterFlag        中心、机构FLAG(1-中心，2-机构)
     * @param  strAccType             账簿类型
     * @param  strAccCode             账簿编码
     * @param  strYearMonth         期间名
     * @return 期初数据(本币或原币)
     * @throws SQLException         数据库异常类
     * @throws UserException        自定异常
     * @throws Exception            异常类
     */
         
    public String getFixedDepositBeginData(String[] strCenterCode,String strCenterFlag,
    										 String strAccType,
                                             String strAccCode,
                                             String strYearMonth)
            throws SQLException, UserException,Exception {
                                             
    	String strData = "0";
        DbPool dbpool = new DbPool();
        try{
        	dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
	        strData = getFixedDepositBeginData(dbpool,strCenterCode,strCenterFlag,strAccType,strAccCode,strYearMonth);
	    }catch (SQLException se) {
	        throw se;
	    }catch (UserException se) {
	        throw se;
	    }catch (Exception se) {
	        throw se;
	    }finally{
	    	dbpool.close();
	    }
        return strData;
    }
    
    /**
     * 获得期初定期存款的数据,使用连接池 <br>
     * 这里把期初数据（本币或原币）计算出来，并返回（可能为负数）
     * @param  dbpool                连接池
     * @param  strCenterCode        中心、机构代码
     * @param  strCenterFlag        中心、机构FLAG(1-中心，2-机构)
     * @param  strAccType             账簿类型
     * @param  strAccCode             账簿编码
     * @param  strYearMonth         期间名
     * @return 期初数据(本币或原币)
     * @throws SQLException         数据库异常类
     * @throws UserException        自定异常
     * @throws Exception            异常类
     */
        
    public String getFixedDepositBeginData(DbPool dbpool,String[] strCenterCode,String strCenterFlag,
    										 String strAccType,
                                             String strAccCode,
                                             String strYearMonth)
            throws SQLException, UserException ,Exception {

        String strCenterCodeTmp = "";		//中心、机构代码
        String strNCYearMonth = "";         // 年初期间(yyyy01)
        String strData = "";                // 返回值
        //账户表数据的查询条件
        String strWherePart = "";

        //银行账户的科目编码
        String strItemCode = "1002";
        //银行账户的科目号
        String strDirectionIdx1 = "";
        BLAccReportSummary blAccReportSummary = new BLAccReportSummary();
        DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();
        BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
        BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();

        try {
            if(strDirectionIdx1.equals(""))
                strDirectionIdx1 = "00";
                
            //取中心或机构的条件
      	    String strTemp="";
            for(int i=0;i<strCenterCode.length;i++){
                  if(i==0)
                  {strTemp="('"+escapeSql(strCenterCode[i])+"'";}
                  else
                  {strTemp=strTemp+",'"+escapeSql(strCenterCode[i])+"'";}
              }
            strTemp = strTemp + ") ";

            // 首先根据账簿的币别信息去银行账号表查询银行账号和银行科目
            DBAccBook dbAccBook = new DBAccBook();
            dbAccBook.getInfo(dbpool,strAccType,strAccCode);
            // Here the bank account lookup filters only by currency and SaveNature, not by
            // strCenterFlag.
            strWherePart = "Currency='" + escapeSql(dbAccBook.getCurrency().trim()) + "' AND SaveNature='2'";
            BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
            blAccBankAccount.query(dbpool,strWherePart,0);
            //如果没有查到数据
            if (blAccBankAccount.getSize() == 0)
                return "0";

            // The year-start period is the first four characters of strYearMonth plus "01", so
            // strYearMonth must be at least four characters, in yyyymm form.
            strNCYearMonth = strYearMonth.substring(0,4) + "01";
            strData = "0";
            for(int j=0; j < blAccBankAccount.getSize(); j++){
            		// 取出银行账户的科目号
                    strDirectionIdx1 = "'" + blAccBankAccount.getArr(j).getItemCode().substring(5);
            		//从月汇总表中去定期存款借方原币期初余额
                    strWherePart = "AccBookType='"  + escapeSql(strAccType) + "'"
                                    + " AND AccBookCode='"  + escapeSql(strAccCode) + "'"
                                    + " AND YearMonth='"    + escapeSql(strNCYearMonth) + "'"
                                    + " AND BalanceKind='"  + "2" + "'"
                                    + " AND ItemCode='"   + strItemCode + "'"
                                    + " AND CenterCode='"   + escapeSql(blAccBankAccount.getArr(j).getCenterCode()) + "'"
                                    + " AND DirectionIdx="  + strDirectionIdx1;
                                    
                    blAccSumBalTrace.query(dbpool,strWherePart,0);
                    if(blAccSumBalTrace.getSize()>0)
                            strData =  "" + (Double.parseDouble(strData) + Double.parseDouble(blAccSumBalTrace.getArr(0).getBalanceDest()));
            }
        }catch (SQLException se) {
            throw se;
        }catch (UserException se) {
            throw se;
        }catch (Exception e) {
            throw e;
        }
        return Str.chgStrZero(strData);
    }
    
     /**
     * 取得直接式定期存款借方原币期末余额调用此方法以取数
     * @param   strCenterCode      中心机构代码数组
     * @param   strCenterFlag      中心机构标志
     * @param   strAccBookType     账簿类型
     * @param   strAccBookCode     账簿编码
     * @param   strItemCode        银行存款科目代码
     * @param   strArticleCode     辅助核算类别
     * @param   strYearMonth      期间年月
     * @return	定期存款借方原币期末余额(如：100.00)
     * @throws  Exception      异常类
     */
    public String getDFDataArticle(String[] strCenterCode,String strCenterFlag,String strAccBookType,
                                   String strAccBookCode,
                                   String strItemCode,String strArticleCode,String strYearMonth)
            throws Exception {
        // The pool is opened before the try block, so a failure to open skips close.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";
        try {
            strData = getDFDataArticle(dbpool,strCenterCode,strCenterFlag,strAccBookType,strAccBookCode,strItemCode,strArticleCode,strYearMonth);
        }catch (Exception e) {
            throw e;
        }finally{
        	dbpool.close();
        }
        return strData;
    }

   /**
     * 取得直接式定期存款借方原币期末余额
     * @param dbpool               连接池
     * @param   strCenterCode      中心机构代码数组
     * @param   strCenterFlag      中心机构标志
     * @param   strAccBookType     账簿类型
     * @param   strAccBookCode     账簿编码
     * @param   strItemCode        银行存款科目代码
     * @param   strArticleCode     辅助核算类别
     * @param   strYearMonth       期间年月
     * @return	定期存款借方原币期末余额(如：100.00)
     * @throws  Exception          Exception
     */
    public String getDFDataArticle(DbPool dbpool,String[] strCenterCode,String strCenterFlag,String strAccBookType,
                                   String strAccBookCode,
                                   String strItemCode,String strArticleCode,String strYearMonth)
            throws Exception {

        String strData = "";
        String strSQL = "";
        double doubleCredit = 0;
        double doubleDebit = 0;

        try {
        	String strTemp="";
            for(int i=0;i<strCenterCode.length;i++){
                  if(i==0)
                  {strTemp="('"+escapeSql(strCenterCode[i])+"'";}
                  else
                  {strTemp=strTemp+",'"+escapeSql(strCenterCode[i])+"'";}
              }
            strTemp = strTemp + ") ";
            
            //转换电脑代码
            String iArticleCode = transArticleCode(strArticleCode);
            if(strCenterFlag.equals("1")){
	            strSQL = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest"
	                    + " From AccArticleBalance Where CenterCode In "+strTemp
	                    + " AND AccBookType='" + escapeSql(strAccBookType)+ "' AND AccBookCode='" + escapeSql(strAccBookCode)
	                    + "' AND YearMonth='" + escapeSql(strYearMonth)+ "'"
	                    + " AND DirectionIdx like '" + escapeSql(strItemCode) + "%' AND "+iArticleCode+"= '"
	                    + escapeSql(strArticleCode) + "'";
            }else if(strCenterFlag.equals("2")){
	            strSQL = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest"
	                    + " From AccArticleBalance Where BranchCode In "+strTemp
	                    + " AND AccBookType='" + escapeSql(strAccBookType)+ "' AND AccBookCode='" + escapeSql(strAccBookCode)
	                    + "' AND YearMonth='" + escapeSql(strYearMonth)+ "'"
	                    + " AND DirectionIdx like '" + escapeSql(strItemCode) + "%' AND "+iArticleCode+" = '"
	                    + escapeSql(strArticleCode)+ "'";
            }else{
	        	throw new UserException(-98,-1167,"","无效的centerflag");
            }
            
            
            // The aggregate query returns at most one row. The result set is closed only when no
            // exception occurs before this point.
            ResultSet resultSet = dbpool.query(strSQL);
            if (resultSet.next())
            {
                // SUM returns NULL when no row matches. The null checks leave the amount at 0
                // instead of reading NULL as a number.
                if(resultSet.getString("CreditDest")!=null)
                    doubleCredit = resultSet.getDouble("CreditDest");

                if(resultSet.getString("DebitDest")!=null)
                    doubleDebit = resultSet.getDouble("DebitDest");

                // The result is credit minus debit, e.g. credit 300 and debit 100 give "200.0". If
                // no row is returned, strData stays "".
                strData= "" + (doubleCredit-doubleDebit);
            }

            resultSet.close();
            return Str.chgStrZero(strData);
        }catch (Exception e) {
            throw e;
        }
    }

    /**
     * 取得直接式定期存款借方累计数
     * @param   strCenterCode      中心机构代码数组
     * @param   strCenterFlag      中心机构标志
     * @param   strAccBookType     账簿类型
     * @param   strAccBookCode     账簿编码
     * @param   strItemCode        银行存款科目代码
     * @param   strArticleCode     辅助核算类别
     * @param   strYearMonth       期间年月
     * @return	定期存款借方累计(如：100.00)
     * @throws  Exception      异常类
     */
    public String getDFBNDataArticle(String[] strCenterCode,String strCenterFlag,String strAccBookType,
                                   String strAccBookCode,
                                   String strItemCode,String strArticleCode,String strYearMonth)
            throws Exception {
        // The pool is opened before the try block, so a failure to open skips close.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";
        try {
            strData = getDFBNDataArticle(dbpool,strCenterCode,strCenterFlag,strAccBookType,strAccBookCode,strItemCode,strArticleCode,strYearMonth);
        }catch (Exception e) {
            throw e;
        }finally{
        	dbpool.close();
        }
        return strData;
    }

    /**
     * 取得直接式定期存款借方累计数
     * @param dbpool               连接池
     * @param   strCenterCode      中心机构代码数组
     * @param   strCenterFlag      中心机构标志
     * @param   strAccBookType     账簿类型
     * @param   strAccBookCode     账簿编码
     * @param   strItemCode        银行存款科目代码
     * @param   strArticleCode     辅助核算类别
     * @param   strYearMonth       期间年月
     * @return	定期存款借方累计(如：100.00)
     * @throws  Exception          Exception
     */
    public String getDFBNDataArticle(DbPool dbpool,String[] strCenterCode,String strCenterFlag,String strAccBookType,
                                   String strAccBookCode,
                                   String strItemCode,String strArticleCode,String strYearMonth)
            throws Exception {

        String strData = "";
        String strSQL = "";
        String strWherePart = "";
        String strYearMonthTmp = "";
        double doubleCredit = 0;
        double doubleDebit = 0;
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        // The first period of the year is derived the same way as in the period-begin lookup, e.g.
        // a period ending "...05" of a year becomes that year's "...01".
        String strFirstYearMonth = strYearMonth.substring(0,4) +"01";

        try {
             String strTemp="";
            for(int i=0;i<strCenterCode.length;i++){
                  if(i==0)
                  {strTemp="('"+escapeSql(strCenterCode[i])+"'";}
                  else
                  {strTemp=strTemp+",'"+escapeSql(strCenterCode[i])+"'";}
              }
            strTemp = strTemp + ") ";
            //转换电脑代码
            String iArticleCode = transArticleCode(strArticleCode);

            if(strCenterFlag.equals("1")){
	            strSQL = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest"
	                    + " From AccArticleBalance Where AccBookType='" + escapeSql(strAccBookType)+ "' AND AccBookCode='" + escapeSql(strAccBookCode)
	                    + "' AND CenterCode In "+strTemp+" AND YearMonth BETWEEN '" + escapeSql(strFirstYearMonth)+ "' AND '" + escapeSql(strYearMonth)+ "'"
	                    + " AND DirectionIdx like '" + escapeSql(strItemCode) + "%' AND "+iArticleCode+"= '"
	                    + escapeSql(strArticleCode) + "'";
            }else if(strCenterFlag.equals("2")){
	            strSQL = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest"
	                    + " From AccArticleBalance Where AccBookType='" + escapeSql(strAccBookType)+ "' AND AccBookCode='" + escapeSql(strAccBookCode)
	                    + "' AND BranchCode In "+strTemp+" AND YearMonth BETWEEN '" + escapeSql(strFirstYearMonth)+ "' AND '" + escapeSql(strYearMonth)+ "'"
	                    + " AND DirectionIdx like '" + escapeSql(strItemCode) + "%' AND "+iArticleCode+" = '"
	                    + escapeSql(strArticleCode)+ "'";
            }else{
	        	throw new UserException(-98,-1167,"","无效的centerflag");
            }

            ResultSet resultSet = dbpool.query(strSQL);
            if (resultSet.next())
            {
                if(resultSet.getString("CreditDest")!=null)
                    doubleCredit = resultSet.getDouble("CreditDest");

                if(resultSet.getString("DebitDest")!=null)
                    doubleDebit = resultSet.getDouble("DebitDest");

                strData= "" + (doubleCredit-doubleDebit);
            }

            resultSet.close();
            return Str.chgStrZero(strData);

        }catch (Exception e) {
            throw e;
        }
        }

    
 /**
     * 取得借方金额 辅助核算类别 调用此方法以取数
     * 通过辅助核算类别查询,传进来的参数为辅助核算项目的内码
     * @param   strCenterCode      中心机构代码数组
     * @param   strCenterFlag      中心机构标志
     * @param   strAccBookType     账簿类型
     * @param   strAccBookCode     账簿编码
     * @param   strItemCode        银行存款科目代码
     * @param   strArticleCode     辅助核算类别
     * @param   strYearMonth       期间年月
     * @return	原币借方金额(如：100.00)
     * @throws  Exception     异常类
     */
    public String getJFDataArticle(String[] strCenterCode,String strCenterFlag,String strAccBookType,
                                   String strAccBookCode,
                                   String strItemCode,String strArticleCode,String strYearMonth)
            throws Exception {
        // The pool is opened before the try block, so a failure to open skips close.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";
        try {
            strData = getJFDataArticle(dbpool,strCenterCode,strCenterFlag,strAccBookType,strAccBookCode,strItemCode,strArticleCode,strYearMonth);
        }catch (Exception e) {
            throw e;
        }finally{
        	dbpool.close();
        }
        return strData;
    }

    /**
     * 取得借方金额 辅助核算类别
     * 通过辅助核算类别查询,传进来的参数为辅助核算项目的内码
     * @param dbpool               连接池
     * @param   strCenterCode      中心机构代码数组
     * @param   strCenterFlag      中心机构标志
     * @param   strAccBookType     账簿类型
     * @param   strAccBookCode     账簿编码
     * @param   strItemCode        银行存款科目代码
     * @param   strArticleCode     辅助核算类别
     * @param   strYearMonth       期间年月
     * @return	原币借方金额(如：100.00)
     * @throws  Exception          Exception
     */
    public String getJFDataArticle(DbPool dbpool,String[] strCenterCode,String strCenterFlag,String strAccBookType,
                                   String strAccBookCode,
                                   String strItemCode,String strArticleCode,String strYearMonth)
            throws Exception {

        String strData = "";
        String strSQL = "";
        double doubleCredit = 0;
        double doubleDebit = 0;
        try {
        	//取中心或机构的条件
        	String strTemp="";
            for(int i=0;i<strCenterCode.length;i++){
                  if(i==0)
                  {strTemp="('"+escapeSql(strCenterCode[i])+"'";}
                  else
                  {strTemp=strTemp+",'"+escapeSql(strCenterCode[i])+"'";}
              }
            strTemp = strTemp + ") ";
        	//转换电脑代码
            String iArticleCode = transArticleCode(strArticleCode);

            if(strCenterFlag.equals("1")){
	            strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest"
	                    + " From AccArticleBalance Where CenterCode In "+strTemp+" AND AccBookType='"
	                    + escapeSql(strAccBookType)+ "' AND AccBookCode='" + escapeSql(strAccBookCode)+ "' "
	                    + "AND YearMonth='" + escapeSql(strYearMonth)+ "' AND DirectionIdx like '" + escapeSql(strItemCode) + "%' AND "+iArticleCode+" = '"
	                    + escapeSql(strArticleCode) + "'";
            }else if(strCenterFlag.equals("2")){
	            strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest"
	                    + " From AccArticleBalance Where BranchCode In "+strTemp+" AND AccBookType='"
	                    + escapeSql(strAccBookType)+ "' AND AccBookCode='" + escapeSql(strAccBookCode)+ "' "
	                    + "AND YearMonth='" + escapeSql(strYearMonth)+ "' AND DirectionIdx like '" + escapeSql(strItemCode) + "%' AND "+iArticleCode+" = '"
		                    + escapeSql(strArticleCode) + "'";
            }else{
	        	throw new UserException(-98,-1167,"","无效的CenterFlag");
            }

            ResultSet resultSet = dbpool.query(strSQL);
            if (resultSet.next())
            {
                if(resultSet.getString("DebitDest")!=null)
                    doubleDebit = resultSet.getDouble("DebitDest");

                if(resultSet.getString("CreditDest")!=null)
                    doubleCredit = resultSet.getDouble("CreditDest");

                // This is debit minus credit, the opposite sign to getDFDataArticle and
                // getDFBNDataArticle.
                strData= "" + (doubleDebit-doubleCredit);
            }
            resultSet.close();
            return Str.chgStrZero(strData);
        }catch (Exception e) {
            throw e;
        }
    }

    /**
     * 取得借方累计数 辅助核算类别
     * @param   strCenterCode      中心机构代码数组
     * @param   strCenterFlag      中心机构标志
     * @param   strAccBookType     账簿类型
     * @param   strAccBookCode     账簿编码
     * @param   strItemCode        银行存款科目代码
     * @param   strArticleCode     辅助核算类别
     * @param   strYearMonth       期间年月
     * @return	借方累计(如：100.00)
     * @throws  Exception     异常类
     */
    public String getJFBNDataArticle(String[] strCenterCode,String strCenterFlag,String strAccBookType,
                                   String strAccBookCode,
                                   String strItemCode,String strArticleCode,String strYearMonth)
            throws Exception {
        // Opens its own pool and delegates to the dbpool overload, closing the pool even when that
        // overload throws.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";
        try {
            strData = getJFBNDataArticle(dbpool,strCenterCode,strCenterFlag,strAccBookType,strAccBookCode,strItemCode,strArticleCode,strYearMonth);
        }catch (Exception e) {
            throw e;
        }finally{
        	dbpool.close();
        }
        return strData;
    }

	/**
	 * 取辅助核算本年累计借贷差额（本年01月至 strYearMonth 的借方减贷方）
	 */
	public String getJFBNDataArticle(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccBookType, String strAccBookCode,
			String strItemCode, String strArticleCode, String strYearMonth)
			throws Exception {
		// 初始化参数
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
					strTemp = "('" + escapeSql(strCenterCode[i]) + "'";
				} else {
					strTemp = strTemp + ",'" + escapeSql(strCenterCode[i]) + "'";
				}
			}
			strTemp = strTemp + ") ";

			String iArticleCode = transArticleCode(strArticleCode);

			if (strCenterFlag.equals("1")) {
				strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccArticleBalance Where AccBookType='"
						+ escapeSql(strAccBookType)
						+ "' AND AccBookCode='"
						+ escapeSql(strAccBookCode)
						+ "' AND CenterCode In "
						+ strTemp
						+ " AND YearMonth BETWEEN '"
						+ escapeSql(strFirstYearMonth)
						+ "' AND '"
						+ escapeSql(strYearMonth)
						+ "' AND DirectionIdx like '"
						+ escapeSql(strItemCode)
						+ "%'"
						+ " AND "
						+ iArticleCode + " = '" + escapeSql(strArticleCode) + "'";
			} else if (strCenterFlag.equals("2")) {

				strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccArticleBalance Where AccBookType='"
						+ escapeSql(strAccBookType)
						+ "' AND AccBookCode='"
						+ escapeSql(strAccBookCode)
						+ "' AND BranchCode In "
						+ strTemp
						+ " AND YearMonth BETWEEN '"
						+ escapeSql(strFirstYearMonth)
						+ "' AND '"
						+ escapeSql(strYearMonth)
						+ "' AND DirectionIdx like '"
						+ escapeSql(strItemCode)
						+ "%'"
						+ " AND "
						+ iArticleCode + " = '" + escapeSql(strArticleCode) + "'";

			} else {
				throw new com.sylarix.utility.error.UserException(
						-98, -1167, "", "无效的centerflag");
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

		} catch (Exception e) {
			throw e;
		}

		return Str.chgStrZero(strData);
	}

	public String getDataArticle(String[] strCenterCode, String strCenterFlag,
			String strAccBookType, String strAccBookCode, String strItemCode,
			String strArticleCode, String strYearMonth) throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		String strData = "";
		try {
			strData = getDataArticle(dbpool, strCenterCode, strCenterFlag,
					strAccBookType, strAccBookCode, strItemCode,
					strArticleCode, strYearMonth);
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
		return strData;
	}

	/**
	 * 取辅助核算余额，与 getData() 不同,不查上月数据和 transtrace。只取当月底数据
	 */
	public String getDataArticle(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccBookType, String strAccBookCode,
			String strItemCode, String strArticleCode, String strYearMonth)
			throws Exception {
		// 初始化参数
		String strData = "";
		String strSQL = "";
		String strWherePart = "";
		String strYearMonthTmp = "";
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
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

			String iArticleCode = transArticleCode(strArticleCode);

			if (strCenterFlag.equals("1")) {
				strSQL = "Select Sum(BalanceDest) As BalanceDest From AccArticleBalance Where AccBookType='"
						+ escapeSql(strAccBookType)
						+ "' AND AccBookCode='"
						+ escapeSql(strAccBookCode)
						+ "' AND CenterCode In "
						+ strTemp
						+ " AND YearMonth='"
						+ escapeSql(strYearMonth)
						+ "' AND DirectionIdx like '"
						+ escapeSql(strItemCode)
						+ "%'"
						+ " AND "
						+ iArticleCode + " = '" + escapeSql(strArticleCode) + "'";
			} else if (strCenterFlag.equals("2")) {

				strSQL = "Select Sum(BalanceDest) As BalanceDest From AccArticleBalance Where AccBookType='"
						+ escapeSql(strAccBookType)
						+ "' AND AccBookCode='"
						+ escapeSql(strAccBookCode)
						+ "' AND BranchCode In "
						+ strTemp
						+ " AND YearMonth='"
						+ escapeSql(strYearMonth)
						+ "' AND DirectionIdx like '"
						+ escapeSql(strItemCode)
						+ "%'"
						+ " AND "
						+ iArticleCode + " = '" + escapeSql(strArticleCode) + "'";

			} else {
				throw new com.sylarix.utility.error.UserException(
						-98, -1167, "", "无效的centerflag");
			}

			ResultSet resultSet = dbpool.query(strSQL);

			if (resultSet.next()) {

				if (resultSet.getString("BalanceDest") != null) {
					strData = resultSet.getString("BalanceDest");
				}
			}

			resultSet.close();

		} catch (Exception e) {
			throw e;
		}

		return Str.chgStrZero(strData);
	}

	/**
	 * 取余额
	 * 
	 * @param strYearMonth
	 *            yyyyMM 或 yyyyJS
	 */

	public String getData(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strItemCode, String strDirectionIdx, String strYearMonth)
			throws SQLException, UserException, Exception {
		// 初始化参数
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strDirectionIdx1 = strDirectionIdx;

		ResultSet rs = null;
		try {
			if (strDirectionIdx1.equals("")) {
				strDirectionIdx1 = "00";
			}

			String strTemp = "";
			for (int i = 0; i < strCenterCode.length; i++) {

				if (i == 0) {
					strTemp = "('" + escapeSql(strCenterCode[i]) + "'";
				} else {
					strTemp = strTemp + ",'" + escapeSql(strCenterCode[i]) + "'";
				}
			}
			strTemp = strTemp + ") ";

			if (strYearMonth.trim().substring(4, 6).equals("JS")) {
				strWherePart = " Where AccBookType='" + escapeSql(strAccType)
						+ "' AND AccBookCode='" + escapeSql(strAccCode)
						+ "' AND YearMonth='" + escapeSql(strYearMonth)
						+ "' AND ItemCode='" + escapeSql(strItemCode)
						+ "' AND CenterCode In " + strTemp
						+ " AND BalanceKind='6' And DirectionIdx='"
						+ escapeSql(strDirectionIdx1) + "' ORDER BY BalanceKind DESC";
			} else {
				strWherePart = " Where AccBookType='" + escapeSql(strAccType)
						+ "' AND AccBookCode='" + escapeSql(strAccCode)
						+ "' AND YearMonth='" + escapeSql(strYearMonth)
						+ "' AND ItemCode='" + escapeSql(strItemCode)
						+ "' AND CenterCode In " + strTemp
						+ " AND BalanceKind='3' And DirectionIdx='"
						+ escapeSql(strDirectionIdx1) + "' ORDER BY BalanceKind DESC";
			}

			if (strCenterFlag.equals("1")) {
				strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccSumBalance ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					strData = rs.getString("BalanceDest");
				}
				if ((strData == null) || (strData.trim().equals(""))) {
					strData = "0.0";
				}

				strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccSumBalTrace ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					strData = (rs.getDouble("BalanceDest") + Double
							.parseDouble(strData))
							+ "";
				}
			} else if (strCenterFlag.equals("2")) {
				strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccReportSummary ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					strData = rs.getString("BalanceDest");
				}
			} else {
				throw new com.sylarix.utility.error.UserException(
						-98, -1167, "", "无效的centerflag");
			}
		} catch (SQLException se) {
			if (logger.isDebugEnabled()) {
				logger.debug("getData(DbPool, String[], String, String, String, String, String, String) - "
						+ se.getMessage());
			}

			throw se;
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("getData(DbPool, String[], String, String, String, String, String, String) - "
						+ e.getMessage());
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
	 * 取余额
	 * 
	 * @param strCenterCode
	 *            String[]
	 * @param strCenterFlag
	 *            String
	 * @param strAccType
	 *            String
	 * @param strAccCode
	 *            String
	 * @param strItemCode
	 *            String
	 * @param strDirectionIdx
	 *            String
	 * @param strYearMonth
	 *            String
	 * @return String
	 * @throws SQLException
	 * @throws Exception
	 */
	public String getData(String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strItemCode, String strDirectionIdx, String strYearMonth)
			throws Exception, SQLException, NamingException {
		String strData = "";

		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strData = getData(dbpool, strCenterCode, strCenterFlag,
					strAccType, strAccCode, strItemCode, strDirectionIdx,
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

	// 取余额 NC年取数(本年年初数)
	/**
	 * 
	 * @param dbpool
	 *            DbPool
	 * @param strCenterCode
	 *            String[]
	 * @param strCenterFlag
	 *            String
	 * @param strAccType
	 *            String
	 * @param strAccCode
	 *            String
	 * @param strItemCode
	 *            String
	 * @param strDirectionIdx
	 *            String
	 * @param strYearMonth
	 *            String
	 * @return String
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 */
	public String getNCData(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strItemCode, String strDirectionIdx, String strYearMonth)
			throws SQLException, UserException, Exception {
		// 初始化参数
		String strNCYearMonth = "";
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		ResultSet rs = null;

		try {
			// 当前中心
			String strTemp = "";
			for (int i = 0; i < strCenterCode.length; i++) {

				if (i == 0) {
					strTemp = "('" + escapeSql(strCenterCode[i]) + "'";
				} else {
					strTemp = strTemp + ",'" + escapeSql(strCenterCode[i]) + "'";
				}
			}
			strTemp = strTemp + ") ";

			if (strDirectionIdx.equals(""))
				strDirectionIdx = "00";

			// 取上年 JS 期余额
			strNCYearMonth = ""
					+ (Integer.parseInt(strYearMonth.substring(0, 4)) - 1)
					+ "JS";

			strWherePart = " Where AccBookType='" + escapeSql(strAccType)
					+ "' AND AccBookCode='" + escapeSql(strAccCode) + "' AND YearMonth='"
					+ strNCYearMonth + "' AND ItemCode='" + escapeSql(strItemCode)
					+ "' AND CenterCode In " + strTemp
					+ " AND BalanceKind='6' AND DirectionIdx='"
					+ escapeSql(strDirectionIdx) + "' Order By BalanceKind DESC";

			if (strCenterFlag.equals("1")) {
				strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccSumBalTrace ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					strData = rs.getString("BalanceDest");
				}
			} else if (strCenterFlag.equals("2")) {
				strWherePart = " Where AccBookType='" + escapeSql(strAccType)
						+ "' AND AccBookCode='" + escapeSql(strAccCode)
						+ "' AND YearMonth='" + strNCYearMonth
						+ "' AND ItemCode='" + escapeSql(strItemCode)
						+ "' AND CenterCode In " + strTemp
						+ " AND BalanceKind='3' AND DirectionIdx='"
						+ escapeSql(strDirectionIdx) + "' Order By BalanceKind DESC";

				strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccReportSummary ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					strData = rs.getString("BalanceDest");
				}
			} else {
				throw new com.sylarix.utility.error.UserException(
						-98, -1167, "", "无效的centerflag");
			}

		} catch (SQLException se) {
			if (logger.isDebugEnabled()) {
				logger.debug("getNCData(DbPool, String[], String, String, String, String, String, String) - "
						+ se.getMessage());
			}

			throw se;
		} catch (UserException ue) {

			if (logger.isDebugEnabled()) {
				logger.debug("getNCData(DbPool, String[], String, String, String, String, String, String) - "
						+ ue.getErrorMessage());
			}

			throw ue;
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("getNCData(DbPool, String[], String, String, String, String, String, String) - "
						+ e.getMessage());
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
	 * 
	 * @param strCenterCode
	 *            String[]
	 * @param strCenterFlag
	 *            String
	 * @param strAccType
	 *            String
	 * @param strAccCode
	 *            String
	 * @param strItemCode
	 *            String
	 * @param strDirectionIdx
	 *            String
	 * @param strYearMonth
	 *            String
	 * @return String
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public String getNCData(String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strItemCode, String strDirectionIdx, String strYearMonth)
			throws Exception, SQLException, NamingException {
		String strData = "";

		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strData = getNCData(dbpool, strCenterCode, strCenterFlag,
					strAccType, strAccCode, strItemCode, strDirectionIdx,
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

	// 取JF
	/**
	 * 
	 * @param dbpool
	 *            DbPool
	 * @param strCenterCode
	 *            String[]
	 * @param strCenterFlag
	 *            String
	 * @param strAccType
	 *            String
	 * @param strAccCode
	 *            String
	 * @param strItemCode
	 *            String
	 * @param strDirectionIdx
	 *            String
	 * @param strYearMonth
	 *            String
	 * @return String
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 */
	public String getJFData(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strItemCode, String strDirectionIdx, String strYearMonth)
			throws SQLException, UserException, Exception {
		// 初始化参数
		String strCenterCodeTmp = "";
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strYearMonthTmp = "";
		String strDirectionIdx1 = strDirectionIdx;
		ResultSet rs = null;
		BLAccReportSummary blAccReportSummary = new BLAccReportSummary();
		BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
		BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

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

			if (strDirectionIdx1.equals(""))
				strDirectionIdx1 = "00";

			if (strYearMonth.trim().substring(4, 6).equals("JS")) {
				strWherePart = " Where AccBookType='" + escapeSql(strAccType)
						+ "' AND AccBookCode='" + escapeSql(strAccCode)
						+ "' AND YearMonth='" + escapeSql(strYearMonth)
						+ "' AND ItemCode='" + escapeSql(strItemCode)
						+ "' AND CenterCode In " + strTemp
						+ " AND BalanceKind='6' AND DirectionIdx='"
						+ escapeSql(strDirectionIdx1) + "' ORDER BY BalanceKind DESC";
			} else {
				strWherePart = " Where AccBookType='" + escapeSql(strAccType)
						+ "' AND AccBookCode='" + escapeSql(strAccCode)
						+ "' AND YearMonth='" + escapeSql(strYearMonth)
						+ "' AND ItemCode='" + escapeSql(strItemCode)
						+ "' AND CenterCode In " + strTemp
						+ " AND BalanceKind='3' AND DirectionIdx='"
						+ escapeSql(strDirectionIdx1) + "' ORDER BY BalanceKind DESC";
			}

			if (strCenterFlag.equals("1")) {
				strWherePartTmp = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalance ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDest");
					double dbCredit = rs.getDouble("CreditDest");
					strData = (dbDebit - dbCredit) + "";
				}
				rs.close();
				if ((strData == null) || (strData.trim().equals(""))) {
					strData = "0.0";
				}

				strWherePartTmp = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalTrace ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDest");
					double dbCredit = rs.getDouble("CreditDest");
					strData = (Double.parseDouble(strData) + (dbDebit - dbCredit))
							+ "";
				}
			} else if (strCenterFlag.equals("2")) {

				strWherePartTmp = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccReportSummary ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDest");
					double dbCredit = rs.getDouble("CreditDest");
					strData = (dbDebit - dbCredit) + "";
				}
			} else {
				throw new com.sylarix.utility.error.UserException(
						-98, -1167, "", "无效的centerflag");
			}
		} catch (SQLException se) {
			if (logger.isDebugEnabled()) {
				logger.debug("getJFData(DbPool, String[], String, String, String, String, String, String) - "
						+ se.getMessage());
			}

			throw se;
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("getJFData(DbPool, String[], String, String, String, String, String, String) - "
						+ e.getMessage());
			}

			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}
		return Str.chgStrZero(strData);
	}

	public String getJFData(String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strItemCode, String strDirectionIdx, String strYearMonth)
			throws Exception, SQLException, NamingException {
		String strData = "";

		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strData = getJFData(dbpool, strCenterCode, strCenterFlag,
					strAccType, strAccCode, strItemCode, strDirectionIdx,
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

	// 取DF值

	/**
	 * 
	 * @param dbpool
	 *            DbPool
	 * @param strCenterCode
	 *            String[]
	 * @param strCenterFlag
	 *            String
	 * @param strAccType
	 *            String
	 * @param strAccCode
	 *            String
	 * @param strItemCode
	 *            String
	 * @param strDirectionIdx
	 *            String
	 * @param strYearMonth
	 *            String
	 * @return String
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 */
	public String getDFData(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strItemCode, String strDirectionIdx, String strYearMonth)
			throws SQLException, UserException, Exception {
		// 初始化参数
		String strCenterCodeTmp = "";
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strYearMonthTmp = "";
		String strDirectionIdx1 = strDirectionIdx;

		ResultSet rs = null;
		BLAccReportSummary blAccReportSummary = new BLAccReportSummary();
		BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
		BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

		try {
			if (strDirectionIdx1.equals(""))
				strDirectionIdx1 = "00";

			String strTemp = "";
			for (int i = 0; i < strCenterCode.length; i++) {

				if (i == 0) {
					strTemp = "('" + escapeSql(strCenterCode[i]) + "'";
				} else {
					strTemp = strTemp + ",'" + escapeSql(strCenterCode[i]) + "'";
				}
			}
			strTemp = strTemp + ") ";

			if (strYearMonth.trim().substring(4, 6).equals("JS")) {
				strWherePart = " Where AccBookType='" + escapeSql(strAccType)
						+ "' AND AccBookCode='" + escapeSql(strAccCode)
						+ "' AND YearMonth='" + escapeSql(strYearMonth)
						+ "' AND ItemCode='" + escapeSql(strItemCode)
						+ "' AND CenterCode In " + strTemp
						+ " AND BalanceKind='6' And DirectionIdx='"
						+ escapeSql(strDirectionIdx1) + "' ORDER BY BalanceKind DESC";
			} else {
				strWherePart = " Where AccBookType='" + escapeSql(strAccType)
						+ "' AND AccBookCode='" + escapeSql(strAccCode)
						+ "' AND YearMonth='" + escapeSql(strYearMonth)
						+ "' AND ItemCode='" + escapeSql(strItemCode)
						+ "' AND CenterCode In " + strTemp
						+ " AND BalanceKind='3' And DirectionIdx='"
						+ escapeSql(strDirectionIdx1) + "' ORDER BY BalanceKind DESC";
			}

			if (strCenterFlag.equals("1")) {
				strWherePartTmp = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalance ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDest");
					double dbCredit = rs.getDouble("CreditDest");
					strData = (dbCredit - dbDebit) + "";
				}
				if ((strData == null) || (strData.trim().equals(""))) {
					strData = "0.0";
				}

				strWherePartTmp = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalTrace ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDest");
					double dbCredit = rs.getDouble("CreditDest");
					strData = (Double.parseDouble(strData) + (dbCredit - dbDebit))
							+ "";
				}

			} else if (strCenterFlag.equals("2")) {

				strWherePartTmp = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccReportSummary ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDest");
					double dbCredit = rs.getDouble("CreditDest");
					strData = (dbCredit - dbDebit) + "";
				}
			} else {
				throw new com.sylarix.utility.error.UserException(
						-98, -1167, "", "无效的centerflag");
			}
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}
		return Str.chgStrZero(strData);
	}

    /** 根据各种条件，找出符合的贷方科目的数值
	 * @param strCenterCode
	 * @param strCenterFlag 1:查询各个中心合计值 2：查询各个中心明细值
	 * @param strAccType 账套类型
	 * @param strAccCode 账套编码
	 * @param strItemCode 项目编码
	 * @param strDirectionIdx 分析顺序
	 * @param strYearMonth 会计日期
	 * @return String
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
    public String getDFData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode,
            String strItemCode, String strDirectionIdx, String strYearMonth) throws Exception, SQLException,
            NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        // The pool is opened before the try block. If opening fails, close is not reached and the
        // exception propagates directly.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getDFData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strItemCode,
                    strDirectionIdx, strYearMonth);

        } catch (SQLException se) {
            throw se;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        } finally {
            // The pool is closed whether the query succeeds or fails. This is what separates this
            // form from the DbPool overload, which leaves the pool open for its caller.
            dbpool.close();
        }
        return strData;
    }

    /** 根据各种条件，找出符合的贷方本年累计发生额
	 * @param strCenterCode
	 * @param strCenterFlag 1:查询各个中心合计值 2：查询各个中心明细值
	 * @param strAccType 账套类型
	 * @param strAccCode 账套编码
	 * @param strItemCode 项目编码
	 * @param strDirectionIdx 分析顺序
	 * @param strYearMonth 会计日期
	 * @return String
	 * @throws Exception
	 * @throws SQLException
	 */
    public String getDFBNData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType,
            String strAccCode, String strItemCode, String strDirectionIdx, String strYearMonth) throws SQLException,
            UserException, Exception {
        // Every value is escaped before it is concatenated into SQL, so this step must stay ahead
        // of the string building below. Each single quote is doubled, for example O'B becomes
        // O''B. Null values stay null. A null strDirectionIdx therefore reaches the equals("")
        // check and throws NullPointerException.
        strCenterCode = escapeSqlLiterals(strCenterCode);
        strAccType = escapeSqlLiteral(strAccType);
        strAccCode = escapeSqlLiteral(strAccCode);
        strItemCode = escapeSqlLiteral(strItemCode);
        strDirectionIdx = escapeSqlLiteral(strDirectionIdx);
        strYearMonth = escapeSqlLiteral(strYearMonth);
        String strCenterCodeTmp = "";
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";

        String strDirectionIdx1 = strDirectionIdx;
        ResultSet rs = null;
        BLAccReportSummary bl_summary = new BLAccReportSummary();
        BLAccSumBalance bl_balance = new BLAccSumBalance();
        BLAccSumBalTrace bl_balancetrace = new BLAccSumBalTrace();
        BLAccMonthTrace bl_trace = new BLAccMonthTrace();

        try {
            // An empty direction index is treated as "00". The check runs after escaping, which
            // leaves an empty string unchanged.
            if (strDirectionIdx1.equals("")) {
                strDirectionIdx1 = "00";
            }

            String strTemp = "";

            // 拼写SQL语句的机构条件
            for (int i = 0; i < strCenterCode.length; i++) {
                // Builds the IN list, for example {"A","B"} gives ('A','B') . The array must hold
                // at least one code for the list to open with "(".
                if (i == 0) {
                    strTemp = "('" + strCenterCode[i] + "'";
                } else {
                    strTemp = strTemp + ",'" + strCenterCode[i] + "'";
                }
            }
            strTemp = strTemp + ") ";

            // The period type is read from the fifth and sixth characters of the trimmed
            // YearMonth. When they are "JS", rows with BalanceKind '6' are selected; otherwise
            // rows with BalanceKind '3'. A YearMonth shorter than six characters after trimming
            // throws StringIndexOutOfBoundsException. That exception is logged and rethrown by the
            // generic catch.
            if (strYearMonth.trim().substring(4, 6).equals("JS")) {
                strWherePart = " Where AccBookType='" + strAccType + "' AND AccBookCode='" + strAccCode
                        + "' AND YearMonth='" + strYearMonth + "' AND ItemCode='" + strItemCode + "' AND CenterCode In "
                        + strTemp + " AND BalanceKind='6' And DirectionIdx='" + strDirectionIdx1
                        + "' ORDER BY BalanceKind DESC";

            } else {
                strWherePart = " Where AccBookType='" + strAccType + "' AND AccBookCode='" + strAccCode
                        + "' AND YearMonth='" + strYearMonth + "' AND ItemCode='" + strItemCode + "' AND CenterCode In "
                        + strTemp + " AND BalanceKind='3' And DirectionIdx='" + strDirectionIdx1
                        + "' ORDER BY BalanceKind DESC";
            }

            // Flag "1" sums two tables, AccSumBalance and then AccSumBalTrace, under the same
            // WHERE clause. Flag "2" reads only AccReportSummary. Any other flag raises
            // UserException. Both tables must keep the same column names, because one WHERE string
            // serves both queries.
            if (strCenterFlag.equals("1")) {
                strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                // An aggregate query without GROUP BY returns one row even when nothing matches.
                // JDBC getDouble reads SQL NULL as 0, so an empty match gives 0.0 here rather than
                // leaving strData empty.
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestYear");
                    double dbCredit = rs.getDouble("CreditDestYear");
                    // On the credit side the result is credit minus debit. For example, debit 300
                    // and credit 500 give "200.0".
                    strData = (dbCredit - dbDebit) + "";

                }
                // This fallback matters only if the first query returned no row at all. It ensures
                // that parseDouble below always gets a number.
                if (strData == null || strData.trim().equals("")) {
                    strData = "0.0";
                }
                strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalTrace ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestYear");
                    double dbCredit = rs.getDouble("CreditDestYear");
                    // The trace amount is added to the first result. Continuing the example, trace
                    // debit 50 and credit 20 give 200.0 + (20 - 50) = "170.0". The string
                    // round-trip goes through Double.toString, so the output may use exponent form
                    // for very large or very small values.
                    strData = (Double.parseDouble(strData) + (dbCredit - dbDebit)) + "";
                }
            } else if (strCenterFlag.equals("2")) {
                // For flag "2" only the summary table counts, and the sign rule is the same credit
                // minus debit.
                strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccReportSummary ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestYear");
                    double dbCredit = rs.getDouble("CreditDestYear");
                    strData = (dbCredit - dbDebit) + "";
                }
            } else {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }

        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getDFBNData(DbPool, String[], String, String, String, String, String, String) - "
                        + se.getMessage());
            }
            throw se;
        } catch (UserException ue) {
            if (logger.isDebugEnabled()) {
                logger.debug("getDFBNData(DbPool, String[], String, String, String, String, String, String) - "
                        + ue.getErrorMessage());
            }
            throw ue;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getDFBNData(DbPool, String[], String, String, String, String, String, String) - "
                        + e.getMessage());
            }
            throw e;
        } finally {
            // Only the last ResultSet assigned to rs is closed here.
            if (rs != null) {
                rs.close();
            }
        }
        // The final string is passed through Str.chgStrZero before it is returned.
        return Str.chgStrZero(strData);
    }

    /** 根据各种条件，找出符合的贷方本年累计发生额
	 * @param strCenterCode
	 * @param strCenterFlag 1:查询各个中心合计值 2：查询各个中心明细值
	 * @param strAccType 账套类型
	 * @param strAccCode 账套编码
	 * @param strItemCode 项目编码
	 * @param strDirectionIdx 分析顺序
	 * @param strYearMonth 会计日期
	 * @return String
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
    public String getDFBNData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode,
            String strItemCode, String strDirectionIdx, String strYearMonth) throws Exception, SQLException,
            NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        // The year figure for callers without a pool. The pool lives only for this one call.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            strData = getDFBNData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strItemCode,
                    strDirectionIdx, strYearMonth);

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

    /** 根据各种条件，找出符合的借方本年累计发生额
	 * @param strCenterCode
	 * @param strCenterFlag 1:查询各个中心合计值 2：查询各个中心明细值
	 * @param strAccType 账套类型
	 * @param strAccCode 账套编码
	 * @param strItemCode 项目编码
	 * @param strDirectionIdx 分析顺序
	 * @param strYearMonth 会计日期
	 * @return String
	 * @throws Exception
	 * @throws SQLException
	 */
    public String getJFBNData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType,
            String strAccCode, String strItemCode, String strDirectionIdx, String strYearMonth) throws SQLException,
            UserException, Exception {
        // Debit-side year-to-date figure. It shares the escaping, WHERE clause and table choice
        // with getDFBNData, but the sign is reversed.
        strCenterCode = escapeSqlLiterals(strCenterCode);
        strAccType = escapeSqlLiteral(strAccType);
        strAccCode = escapeSqlLiteral(strAccCode);
        strItemCode = escapeSqlLiteral(strItemCode);
        strDirectionIdx = escapeSqlLiteral(strDirectionIdx);
        strYearMonth = escapeSqlLiteral(strYearMonth);
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        String strDirectionIdx1 = strDirectionIdx;
        ResultSet rs = null;

        try {
            String strTemp = "";

            // 拼写SQL语句的机构条件
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + strCenterCode[i] + "'";
                } else {
                    strTemp = strTemp + ",'" + strCenterCode[i] + "'";
                }
            }
            strTemp = strTemp + ") ";
            // Here the default "00" is applied after the IN list is built. That order has no
            // effect, because the list does not use the direction index.
            if (strDirectionIdx1.equals("")) {
                strDirectionIdx1 = "00";
            }
            if (strYearMonth.trim().substring(4, 6).equals("JS")) {
                strWherePart = " Where AccBookType='" + strAccType + "' AND AccBookCode='" + strAccCode
                        + "' AND YearMonth='" + strYearMonth + "' AND ItemCode='" + strItemCode + "' AND CenterCode In "
                        + strTemp + " AND BalanceKind='6' And DirectionIdx='" + strDirectionIdx1
                        + "' ORDER BY BalanceKind DESC";

            } else {
                strWherePart = " Where AccBookType='" + strAccType + "' AND AccBookCode='" + strAccCode
                        + "' AND YearMonth='" + strYearMonth + "' AND ItemCode='" + strItemCode + "' AND CenterCode In "
                        + strTemp + " AND BalanceKind='3' And DirectionIdx='" + strDirectionIdx1
                        + "' ORDER BY BalanceKind DESC";
            }

            if (strCenterFlag.equals("1")) {
                strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestYear");
                    double dbCredit = rs.getDouble("CreditDestYear");
                    // On the debit side the result is debit minus credit. For example, debit 500
                    // and credit 300 give "200.0".
                    strData = (dbDebit - dbCredit) + "";
                }
                if (strData == null || strData.trim().equals("")) {
                    strData = "0.0";
                }
                strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalTrace ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestYear");
                    double dbCredit = rs.getDouble("CreditDestYear");
                    // The trace amount is added with the same debit-minus-credit sign, for example
                    // 200.0 + (50 - 20) = "230.0".
                    strData = (Double.parseDouble(strData) + (dbDebit - dbCredit)) + "";
                }
            } else if (strCenterFlag.equals("2")) {
                strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccReportSummary ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestYear");
                    double dbCredit = rs.getDouble("CreditDestYear");
                    strData = (dbDebit - dbCredit) + "";
                }
            } else {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }

        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getJFBNData(DbPool, String[], String, String, String, String, String, String) - "
                        + se.getMessage());
            }
            throw se;
        } catch (UserException ue) {
            if (logger.isDebugEnabled()) {
                logger.debug("getJFBNData(DbPool, String[], String, String, String, String, String, String) - "
                        + ue.getErrorMessage());
            }
            throw ue;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getJFBNData(DbPool, String[], String, String, String, String, String, String) - "
                        + e.getMessage());
            }
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    /** 根据各种条件，找出符合的借方科目的数值
	 * @param strCenterCode
	 * @param strCenterFlag 1:查询各个中心合计值 2：查询各个中心明细值
	 * @param strAccType 账套类型
	 * @param strAccCode 账套编码
	 * @param strItemCode 项目编码
	 * @param strDirectionIdx 分析顺序
	 * @param strYearMonth 会计日期
	 * @return String
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
    public String getJFBNData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode,
            String strItemCode, String strDirectionIdx, String strYearMonth) throws Exception, SQLException,
            NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        // The debit year figure with its own pool, which is closed in finally.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            strData = getJFBNData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strItemCode,
                    strDirectionIdx, strYearMonth);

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

    /** 根据各种条件，找出符合的贷方本季度累计发生额
	 * @param strCenterCode
	 * @param strCenterFlag 1:查询各个中心合计值 2：查询各个中心明细值
	 * @param strAccType 账套类型
	 * @param strAccCode 账套编码
	 * @param strItemCode 项目编码
	 * @param strDirectionIdx 分析顺序
	 * @param strYearMonth 会计日期
	 * @return String
	 * @throws Exception
	 * @throws SQLException
	 */
    public String getDFBJData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType,
            String strAccCode, String strItemCode, String strDirectionIdx, String strYearMonth) throws SQLException,
            UserException, Exception {
        // Credit-side quarter figure. It uses the same rules as the year figure, but reads the
        // DebitDestQuarter and CreditDestQuarter columns.
        strCenterCode = escapeSqlLiterals(strCenterCode);
        strAccType = escapeSqlLiteral(strAccType);
        strAccCode = escapeSqlLiteral(strAccCode);
        strItemCode = escapeSqlLiteral(strItemCode);
        strDirectionIdx = escapeSqlLiteral(strDirectionIdx);
        strYearMonth = escapeSqlLiteral(strYearMonth);
        String strCenterCodeTmp = "";
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";

        String strDirectionIdx1 = strDirectionIdx;
        ResultSet rs = null;
        BLAccReportSummary bl_summary = new BLAccReportSummary();
        BLAccSumBalance bl_balance = new BLAccSumBalance();
        BLAccSumBalTrace bl_balancetrace = new BLAccSumBalTrace();
        BLAccMonthTrace bl_trace = new BLAccMonthTrace();

        try {
            if (strDirectionIdx1.equals("")) {
                strDirectionIdx1 = "00";
            }

            String strTemp = "";

            // 拼写SQL语句的机构条件
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + strCenterCode[i] + "'";
                } else {
                    strTemp = strTemp + ",'" + strCenterCode[i] + "'";
                }
            }
            strTemp = strTemp + ") ";
            if (strYearMonth.trim().substring(4, 6).equals("JS")) {
                strWherePart = " Where AccBookType='" + strAccType + "' AND AccBookCode='" + strAccCode
                        + "' AND YearMonth='" + strYearMonth + "' AND ItemCode='" + strItemCode + "' AND CenterCode In "
                        + strTemp + " AND BalanceKind='6' And DirectionIdx='" + strDirectionIdx1
                        + "' ORDER BY BalanceKind DESC";

            } else {
                strWherePart = " Where AccBookType='" + strAccType + "' AND AccBookCode='" + strAccCode
                        + "' AND YearMonth='" + strYearMonth + "' AND ItemCode='" + strItemCode + "' AND CenterCode In "
                        + strTemp + " AND BalanceKind='3' And DirectionIdx='" + strDirectionIdx1
                        + "' ORDER BY BalanceKind DESC";
            }

            if (strCenterFlag.equals("1")) {
                strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestQuarter");
                    double dbCredit = rs.getDouble("CreditDestQuarter");
                    // The quarter amount uses credit minus debit, for example credit 80 and debit
                    // 30 give "50.0".
                    strData = (dbCredit - dbDebit) + "";
                }
                if (strData == null || strData.trim().equals("")) {
                    strData = "0.0";
                }
                strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccSumBalTrace ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestQuarter");
                    double dbCredit = rs.getDouble("CreditDestQuarter");
                    // AccSumBalTrace quarter amounts are added to the AccSumBalance result.
                    strData = (Double.parseDouble(strData) + (dbCredit - dbDebit)) + "";
                }
            } else if (strCenterFlag.equals("2")) {
                strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccReportSummary ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestQuarter");
                    double dbCredit = rs.getDouble("CreditDestQuarter");
                    strData = (dbCredit - dbDebit) + "";
                }
            } else {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }

        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getDFBJData(DbPool, String[], String, String, String, String, String, String) - "
                        + se.getMessage());
            }
            throw se;
        } catch (UserException ue) {
            if (logger.isDebugEnabled()) {
                logger.debug("getDFBJData(DbPool, String[], String, String, String, String, String, String) - "
                        + ue.getErrorMessage());
            }
            throw ue;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getDFBJData(DbPool, String[], String, String, String, String, String, String) - "
                        + e.getMessage());
            }
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    /** 根据各种条件，找出符合的贷方本季度累计发生额
	 * @param strCenterCode
	 * @param strCenterFlag 1:查询各个中心合计值 2：查询各个中心明细值
	 * @param strAccType 账套类型
	 * @param strAccCode 账套编码
	 * @param strItemCode 项目编码
	 * @param strDirectionIdx 分析顺序
	 * @param strYearMonth 会计日期
	 * @return String
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
    public String getDFBJData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode,
            String strItemCode, String strDirectionIdx, String strYearMonth) throws Exception, SQLException,
            NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            strData = getDFBJData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strItemCode,
                    strDirectionIdx, strYearMonth);
            // The pool is also closed inside the try, and finally closes it again on every path.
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

    /** 根据各种条件，找出符合的借方本季度累计发生额
	 * @param strCenterCode
	 * @param strCenterFlag 1:查询各个中心合计值 2：查询各个中心明细值
	 * @param strAccType 账套类型
	 * @param strAccCode 账套编码
	 * @param strItemCode 项目编码
	 * @param strDirectionIdx 分析顺序
	 * @param strYearMonth 会计日期
	 * @return String
	 * @throws Exception
	 * @throws SQLException
	 */
    public String getJFBJData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType,
            String strAccCode, String strItemCode, String strDirectionIdx, String strYearMonth) throws SQLException,
            UserException, Exception {
        // Debit-side quarter figure. It uses the quarter columns with the debit-minus-credit sign.
        strCenterCode = escapeSqlLiterals(strCenterCode);
        strAccType = escapeSqlLiteral(strAccType);
        strAccCode = escapeSqlLiteral(strAccCode);
        strItemCode = escapeSqlLiteral(strItemCode);
        strDirectionIdx = escapeSqlLiteral(strDirectionIdx);
        strYearMonth = escapeSqlLiteral(strYearMonth);
        String strCenterCodeTmp = "";
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";

        String strDirectionIdx1 = strDirectionIdx;
        ResultSet rs = null;
        BLAccReportSummary bl_summary = new BLAccReportSummary();
        BLAccSumBalance bl_balance = new BLAccSumBalance();
        BLAccSumBalTrace bl_balancetrace = new BLAccSumBalTrace();
        BLAccMonthTrace bl_trace = new BLAccMonthTrace();

        try {
            String strTemp = "";

            // 拼写SQL语句的机构条件
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + strCenterCode[i] + "'";
                } else {
                    strTemp = strTemp + ",'" + strCenterCode[i] + "'";
                }
            }
            strTemp = strTemp + ") ";
            if (strDirectionIdx1.equals("")) {
                strDirectionIdx1 = "00";
            }
            if (strYearMonth.trim().substring(4, 6).equals("JS")) {
                strWherePart = " Where AccBookType='" + strAccType + "' AND AccBookCode='" + strAccCode
                        + "' AND YearMonth='" + strYearMonth + "' AND ItemCode='" + strItemCode + "' AND CenterCode In "
                        + strTemp + " AND BalanceKind='6' And DirectionIdx='" + strDirectionIdx1
                        + "' ORDER BY BalanceKind DESC";

            } else {
                strWherePart = " Where AccBookType='" + strAccType + "' AND AccBookCode='" + strAccCode
                        + "' AND YearMonth='" + strYearMonth + "' AND ItemCode='" + strItemCode + "' AND CenterCode In "
                        + strTemp + " AND BalanceKind='3' And DirectionIdx='" + strDirectionIdx1
                        + "' ORDER BY BalanceKind DESC";
            }

            if (strCenterFlag.equals("1")) {
                strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestQuarter");
                    double dbCredit = rs.getDouble("CreditDestQuarter");
                    // Debit minus credit, for example debit 80 and credit 30 give "50.0".
                    strData = (dbDebit - dbCredit) + "";
                }
                if (strData == null || strData.trim().equals("")) {
                    strData = "0.0";
                }
                strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccSumBalTrace ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestQuarter");
                    double dbCredit = rs.getDouble("CreditDestQuarter");
                    // The trace quarter amount is added with the same sign as the first query.
                    strData = (Double.parseDouble(strData) + (dbDebit - dbCredit)) + "";
                }
            } else if (strCenterFlag.equals("2")) {
                strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccReportSummary ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestQuarter");
                    double dbCredit = rs.getDouble("CreditDestQuarter");
                    strData = (dbDebit - dbCredit) + "";
                }
            } else {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }

        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getJFBJData(DbPool, String[], String, String, String, String, String, String) - "
                        + se.getMessage());
            }
            throw se;
        } catch (UserException ue) {
            if (logger.isDebugEnabled()) {
                logger.debug("getJFBJData(DbPool, String[], String, String, String, String, String, String) - "
                        + ue.getErrorMessage());
            }
            throw ue;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getJFBJData(DbPool, String[], String, String, String, String, String, String) - "
                        + e.getMessage());
            }
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    /** 根据各种条件，找出符合的借方科目的数值
	 * @param strCenterCode
	 * @param strCenterFlag 1:查询各个中心合计值 2：查询各个中心明细值
	 * @param strAccType 账套类型
	 * @param strAccCode 账套编码
	 * @param strItemCode 项目编码
	 * @param strDirectionIdx 分析顺序
	 * @param strYearMonth 会计日期
	 * @return String
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
    public String getJFBJData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode,
            String strItemCode, String strDirectionIdx, String strYearMonth) throws Exception, SQLException,
            NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        // The debit quarter figure with its own pool, which is closed in finally.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            strData = getJFBJData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strItemCode,
                    strDirectionIdx, strYearMonth);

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
     * Doubles single quotes so a value stays inside its quoted SQL literal. Null is passed through
     * unchanged.
     */
    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Returns a new array with each element escaped, and leaves the caller's array untouched. A
     * null array gives null, which the IN-list loop then rejects with NullPointerException.
     */
    private static String[] escapeSqlLiterals(String[] values) {
        if (values == null) {
            return null;
        }
        String[] result = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = escapeSqlLiteral(values[i]);
        }
        return result;
    }

	/**
	 * Doubles every single quote so a value can sit inside a quoted SQL literal; for example
	 * O'Neil becomes O''Neil. A null value stays null.
	 */
	private static String escapeQuotes(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Escapes each element into a new array, so the caller's array is left unchanged. A null array
	 * gives null, and an empty array gives an empty array.
	 */
	private static String[] escapeQuotes(String[] values) {
		if (values == null)
			return null;
		String[] result = new String[values.length];
		for (int i = 0; i < values.length; i++)
			result[i] = escapeQuotes(values[i]);
		return result;
	}
	
	
	public String getItemArticleJFData(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strItemCode, String strDirectionIdx, String strArticleCode,
			String strYearMonth) throws SQLException, UserException,Exception
	{
		// Every parameter that is spliced into a quoted literal is escaped first, because the
		// query is built by string concatenation. strCenterFlag is only compared and is never
		// spliced, so it is not escaped.
		strCenterCode = escapeQuotes(strCenterCode);
		strAccType = escapeQuotes(strAccType);
		strAccCode = escapeQuotes(strAccCode);
		strItemCode = escapeQuotes(strItemCode);
		strDirectionIdx = escapeQuotes(strDirectionIdx);
		strArticleCode = escapeQuotes(strArticleCode);
		strYearMonth = escapeQuotes(strYearMonth);
		String strCenterCodeTmp = "";
		String strData = "";
		double dbData = 0.0;
		String strWherePart = "";
		String strWherePartTmp = "";
		String strYearMonthTmp = "";
		ResultSet rs = null;
		BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
		BLAccMonthTrace accmonthtrace = new BLAccMonthTrace();
		try
		{
			String iArticleCode = "";
			String strTemp = "";
			// Builds the IN list from the center codes, so {"A","B"} becomes ('A','B'). An empty
			// array leaves strTemp as ") ", and a null array throws before any query runs.
			for(int i = 0; i < strCenterCode.length; i++)
			{
				if(i == 0)
					strTemp = "('" + strCenterCode[i] + "'";
				else
					strTemp = strTemp + ",'" + strCenterCode[i] + "'";
				
			}
			strTemp = strTemp + ") ";
			// The returned text is placed directly before the comparison operator, so it becomes
			// part of the SQL itself, not a quoted value.
			iArticleCode=transArticleCode(strArticleCode);
			// XZ0507 matches as a prefix with LIKE, which also takes its sub-codes. Every other
			// article code must match exactly.
			if (strArticleCode.equals("XZ0507"))
			strWherePart = " Where AccBookType='" + strAccType + "'" + " AND AccBookCode='"
						+ strAccCode + "'" + " AND ItemCode='" + strItemCode + "'" + " AND DirectionIdx like'"+strDirectionIdx 
							+ "%' AND YearMonth='" + strYearMonth + "'" + " AND "+iArticleCode+"like '"+strArticleCode+"%'" ;
			
			else 
				strWherePart = " Where AccBookType='" + strAccType + "'" + " AND AccBookCode='"
				+ strAccCode + "'" + " AND ItemCode='" + strItemCode + "'" + " AND DirectionIdx like '"+strDirectionIdx 
					+ "%' AND YearMonth='" + strYearMonth + "'" + " AND "+iArticleCode+"= '"+strArticleCode+"'" ;
			// Flag 1 filters on CenterCode and flag 2 on BranchCode. Any other value throws before
			// a query is sent. A null flag throws a NullPointerException.
			if(strCenterFlag.equals("1"))
			{
				strWherePart = strWherePart + " AND CenterCode In " + strTemp;
			}
			else if(strCenterFlag.equals("2"))
				strWherePart = strWherePart + " AND BranchCode In " + strTemp;
			else
				throw new UserException(-98,-1167,"","未知的centerflag");
			
			// The SELECT and the WHERE text are kept apart so the same filter can be reused. They
			// are joined only at query time.
			strWherePartTmp = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance ";
			rs = dbpool.query(strWherePartTmp + strWherePart);
			// An aggregate query with no matching rows still returns one row, with null sums.
			// getDouble reads those nulls as 0, so the result is 0.0.
			if(rs.next())
			{
				// Debit minus credit; for example 150.0 debit and 40.0 credit give "110.0".
				strData ="" + (rs.getDouble("DebitDest") - rs.getDouble("CreditDest"));
			}
		}
		catch(SQLException se)
		{
			if (logger.isDebugEnabled()) {
				logger
						.debug(
								"getItemArticleJFData(DbPool, String[], String, String, String, String, String, String, String) - "
										+ se.getMessage());
			}
			// The exception is only logged at debug level and is then rethrown unchanged, so
			// callers see the original failure.
			throw se;
		}
		catch(Exception e)
		{
			if (logger.isDebugEnabled()) {
				logger
						.debug(
								"getItemArticleJFData(DbPool, String[], String, String, String, String, String, String, String) - "
										+ e.getMessage());
			}
			throw e;
		}
		finally
		{
			// The result set is closed here, but the pool is not. The caller that passed dbpool
			// remains responsible for closing it.
			if(rs != null)
				rs.close();
		}
		// The raw text is passed through Str.chgStrZero before it is returned.
		return Str.chgStrZero(strData);
	}

	
	/**************************************************************************
	 * 返回科目明细的借方减贷方金额
	 **************************************************************************/
	public String getItemArticleJFData(String[] strCenterCode,String strCenterFlag, String strAccType,
			String strAccCode, String strItemCode, String strDirectionIdx, String strArticleCode, String strYearMonth) throws Exception, SQLException, NamingException{
		// Opens its own pool on the DDCCDATASOURCE data source and always closes it in finally,
		// even when the query fails.
		String strData = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try{
			strData = getItemArticleJFData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strItemCode, strDirectionIdx, strArticleCode, strYearMonth);
		}
		catch(SQLException se){
			throw se;
		}
		catch(UserException ue){
			throw ue;
		}
		catch(Exception e){
			throw e;
		}
		finally{
			dbpool.close();
		}
		return strData;
	}
	
	/**************************************************************************
	 * 返回科目明细的年累计借方减贷方金额
	 **************************************************************************/
	public String getItemArticleBNData(String[] strCenterCode,String strCenterFlag, String strAccType,String strAccCode, String strItemCode,String strArticleCode,
			String strYearMonth) throws Exception, SQLException, NamingException
	{
		// Same connection handling as the other convenience overloads: it opens DDCCDATASOURCE and
		// closes it in finally.
		String strData = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));	
		try{
			strData = getItemArticleBNData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strItemCode, strArticleCode, strYearMonth);			
		}
		catch(SQLException se){
			throw se;
		}
		catch(UserException ue){
			throw ue;
		}
		catch(Exception e){
			throw e;
		}
		finally{
			dbpool.close();
		}
		return strData;
	}
	
	/**************************************************************************
	 * 返回科目明细的年累计借方减贷方金额
	 **************************************************************************/
	public String getItemArticleBNData(DbPool dbpool, String[] strCenterCode,String strCenterFlag, String strAccType,String strAccCode, String strItemCode, String strArticleCode,
			String strYearMonth) throws SQLException, UserException,Exception
	{
		// The year-to-date variant takes no direction index. In this variant, strItemCode is the
		// value matched against DirectionIdx as a prefix.
		strCenterCode = escapeQuotes(strCenterCode);
		strAccType = escapeQuotes(strAccType);
		strAccCode = escapeQuotes(strAccCode);
		strItemCode = escapeQuotes(strItemCode);
		strArticleCode = escapeQuotes(strArticleCode);
		strYearMonth = escapeQuotes(strYearMonth);
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		ResultSet rs = null;
		try
		{
			String strTemp = "";
			// The leading space in " (" is harmless, because the IN keyword before it already ends
			// with a space.
			for(int i = 0; i < strCenterCode.length; i++)
			{
				if(i == 0)
					strTemp = " ('" + strCenterCode[i] + "'";
				else
					strTemp = strTemp + ",'" + strCenterCode[i] + "'";
			}
			strTemp = strTemp + ") ";			 
			String iArticleCode=transArticleCode(strArticleCode);
			// Both branches match the article code with LIKE as a prefix. Only the order of the
			// conditions differs between them.
			if (strArticleCode.equals("XZ0507"))
				strWherePart = " Where AccBookType='" + strAccType + "' AND AccBookCode='" + strAccCode  + "' AND DirectionIdx like '" + strItemCode + "%'"
						+ " AND YearMonth='" + strYearMonth+"'"+" AND "+iArticleCode+" like '"+strArticleCode+"%'" ;
			else
				strWherePart = " Where AccBookType='" + strAccType + "' AND AccBookCode='" + strAccCode + "' AND YearMonth='" + strYearMonth+"' AND "+iArticleCode+" LIKE '"+strArticleCode+"%'"
				+	"  AND DirectionIdx LIKE '" + strItemCode + "%'";
			
			// Only flags 1 and 2 are accepted. Any other value raises the same UserException as
			// the other methods.
			if(strCenterFlag.equals("1"))
			{
				strWherePart = strWherePart + " AND CenterCode In " + strTemp;
			}
			else if(strCenterFlag.equals("2"))
				strWherePart = strWherePart + " AND BranchCode In " + strTemp;
			else
				throw new UserException(-98, -1167, "", "未知的centerflag");
			// The subtraction happens in SQL, so only one column comes back. If no rows match, the
			// difference is null and getDouble turns it into 0.
			strWherePartTmp = "Select Sum(DebitDestYear)-SUM(CreditDestYear) As BalanceDest From AccArticleBalance ";
			rs = dbpool.query(strWherePartTmp + strWherePart);
			// If no row is returned, strData stays "" before the final conversion.
			if(rs.next())strData = "" + rs.getDouble("BalanceDest");			
		}
		catch(SQLException se)
		{
			if (logger.isDebugEnabled()) {
				logger
						.debug(
								"getItemArticleBNData(DbPool, String[], String, String, String, String, String, String) - "
										+ se.getMessage());
			}
			throw se;
		}
		catch(Exception e)
		{
			if (logger.isDebugEnabled()) {
				logger
						.debug(
								"getItemArticleBNData(DbPool, String[], String, String, String, String, String, String) - "
										+ e.getMessage());
			}
			throw e;
		}
		finally
		{
			if(rs != null)
				rs.close();
		}
		return Str.chgStrZero(strData);
	}
		

	/**************************************************************************
	 * 返回余额合计
	 **************************************************************************/
	public String getArticleData(DbPool dbpool, String[] strCenterCode,String strCenterFlag, String strAccType,String strAccCode, String strArticleCode,
			String strYearMonth) throws SQLException, UserException,Exception
	{
		// Returns the summed BalanceDest for one exact article code in one month, across the
		// selected centers or branches.
		strCenterCode = escapeQuotes(strCenterCode);
		strAccType = escapeQuotes(strAccType);
		strAccCode = escapeQuotes(strAccCode);
		strArticleCode = escapeQuotes(strArticleCode);
		strYearMonth = escapeQuotes(strYearMonth);
		String strCenterCodeTmp = "";
		String strData = "";
		double dbData = 0.0;
		String strWherePart = "";
		String strWherePartTmp = "";
		String strYearMonthTmp = "";
		ResultSet rs = null;
		BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
		BLAccMonthTrace accmonthtrace = new BLAccMonthTrace();
		try
		{
			String iArticleCode = "";
			String strTemp = "";
			for(int i = 0; i < strCenterCode.length; i++)
			{
				if(i == 0)
					strTemp = "('" + strCenterCode[i] + "'";
				else
					strTemp = strTemp + ",'" + strCenterCode[i] + "'";
			}
			strTemp = strTemp + ") ";			 
			iArticleCode=transArticleCode(strArticleCode);
			// The article code is compared with = here, so XZ0507 gets no prefix match in this
			// method.
			strWherePart = " Where AccBookType='" + strAccType + "'" + " AND AccBookCode='" + strAccCode + "'" + " AND YearMonth='" + strYearMonth + "'"+ " AND "+iArticleCode+" ='"+strArticleCode+"'" ;
			
			if(strCenterFlag.equals("1"))
			{
				strWherePart = strWherePart + " AND CenterCode In " + strTemp;
			}
			else if(strCenterFlag.equals("2"))
				strWherePart = strWherePart + " AND BranchCode In " + strTemp;
			else
				throw new UserException(-98, -1167, "", "未知的centerflag");
			
			// Unlike the other methods, this one reads the sum as a string. A sum over no rows
			// comes back null rather than "0.0".
			strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccArticleBalance ";
			rs = dbpool.query(strWherePartTmp + strWherePart);
			if(rs.next())
			{
				// getString keeps the database's own number text, with no double conversion
				// applied.
				strData = rs.getString("BalanceDest");
			}
		}
		catch(SQLException se)
		{
			if (logger.isDebugEnabled()) {
				logger
						.debug(
								"getArticleData(DbPool, String[], String, String, String, String, String) - "
										+ se.getMessage());
			}
			throw se;
		}
		catch(Exception e)
		{
			if (logger.isDebugEnabled()) {
				logger
						.debug(
								"getArticleData(DbPool, String[], String, String, String, String, String) - "
										+ e.getMessage());
			}
			throw e;
		}
		finally
		{
			if(rs != null)
				rs.close();
		}
		// A null or "" strData, coming from null sums or no row, reaches Str.chgStrZero as is.
		return Str.chgStrZero(strData);
	}
	
	/**************************************************************************
	 * 返回余额合计
	 **************************************************************************/
	public String getArticleData(String[] strCenterCode,String strCenterFlag, String strAccType,String strAccCode, String strArticleCode,
			String strYearMonth) throws Exception, SQLException, NamingException
	{
		// Opens DDCCDATASOURCE, delegates to the pool-taking overload, and closes the pool
		// whatever happens.
		String strData = "";
		DbPool dbpool = new DbPool();	
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));		
		try
		{
			strData = getArticleData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strArticleCode, strYearMonth);
		}
		catch(SQLException se)
		{
			throw se;
		}
		catch(UserException ue)
		{
			throw ue;
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			dbpool.close();
		}
		return strData;
	}
	
	
	/**************************************************************************
	 * 返回借方减贷方金额
	 **************************************************************************/
	public String getArticleJFData(DbPool dbpool, String[] strCenterCode,String strCenterFlag, String strAccType,String strAccCode, String strArticleCode,
			String strYearMonth) throws SQLException, UserException,Exception
	{
		// Debit minus credit for the month, with an exact match on the article code.
		strCenterCode = escapeQuotes(strCenterCode);
		strAccType = escapeQuotes(strAccType);
		strAccCode = escapeQuotes(strAccCode);
		strArticleCode = escapeQuotes(strArticleCode);
		strYearMonth = escapeQuotes(strYearMonth);
		String strCenterCodeTmp = "";
		String strData          = "";
		double dbData           = 0.0;
		String strWherePart     = "";
		String strWherePartTmp  = "";
		String strYearMonthTmp  = "";
		ResultSet rs            = null;
		BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
		BLAccMonthTrace accmonthtrace = new BLAccMonthTrace();
		try
		{
			String iArticleCode = "";
			String strTemp = "";
			for(int i = 0; i < strCenterCode.length; i++)
			{
				if(i == 0)
					strTemp = "('" + strCenterCode[i] + "'";
				else
					strTemp = strTemp + ",'" + strCenterCode[i] + "'";
			}
			strTemp = strTemp + ") ";			 
			iArticleCode = transArticleCode(strArticleCode);
			strWherePart = " Where AccBookType='" + strAccType + "'" + " AND AccBookCode='" + strAccCode + "'" + " AND YearMonth='"
				+ strYearMonth + "'" + " AND "+iArticleCode+"='"+strArticleCode+"'";
			
			if(strCenterFlag.equals("1"))
			{
				strWherePart = strWherePart + " AND CenterCode In " + strTemp;	
			}
			else if(strCenterFlag.equals("2"))
				strWherePart = strWherePart + " AND BranchCode In " + strTemp;
			else
				throw new UserException(-98,-1167,"","未知的centerflag");
			
			// Both sums are read and the subtraction is done in Java, so a null sum counts as 0.
			strWherePartTmp = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance ";
			rs = dbpool.query(strWherePartTmp + strWherePart);
			
			if(rs.next())
			{				    
				// For example, debit 80.5 and credit 100.0 give "-19.5".
				strData = "" + ( rs.getDouble("DebitDest") - rs.getDouble("CreditDest") );
			}
			
		}
		catch(SQLException se)
		{
			if (logger.isDebugEnabled()) {
				logger
						.debug(
								"getArticleJFData(DbPool, String[], String, String, String, String, String) - "
										+ se.getMessage());
			}
			throw se;
		}
		catch(Exception e)
		{
			if (logger.isDebugEnabled()) {
				logger
						.debug(
								"getArticleJFData(DbPool, String[], String, String, String, String, String) - "
										+ e.getMessage());
			}
			throw e;
		}
		finally
		{
			if(rs != null)
				rs.close();
		}
		return Str.chgStrZero(strData);
	}
	
	/**************************************************************************
	 * 返回借方减贷方金额
	 **************************************************************************/
	public String getArticleJFData(String[] strCenterCode,String strCenterFlag, String strAccType,String strAccCode, String strArticleCode,
			String strYearMonth) throws Exception, SQLException, NamingException{
		// Each call opens and closes its own pool, so a report that needs several figures should
		// use the pool-taking overload.
		String strData = "";
		DbPool dbpool = new DbPool();	
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));		
		try{
			strData = getArticleJFData(dbpool,strCenterCode,strCenterFlag,strAccType,strAccCode,strArticleCode,strYearMonth);
		}
		catch(SQLException se){
			throw se;
		}
		catch(UserException ue){
			throw ue;
		}
		catch(Exception e){
			throw e;
		}
		finally{
			dbpool.close();
		}
		return strData;
	}

	
	/**************************************************************************
	 * 返回贷方减借方金额
	 **************************************************************************/
	public String getArticleDFData(DbPool dbpool, String[] strCenterCode,String strCenterFlag, String strAccType,String strAccCode, String strArticleCode,
			String strYearMonth) throws SQLException, UserException,Exception
	{
		// Credit minus debit is the mirror of getArticleJFData with the same filter, so the two
		// results always sum to zero for the same arguments.
		strCenterCode = escapeQuotes(strCenterCode);
		strAccType = escapeQuotes(strAccType);
		strAccCode = escapeQuotes(strAccCode);
		strArticleCode = escapeQuotes(strArticleCode);
		strYearMonth = escapeQuotes(strYearMonth);
		String strCenterCodeTmp = "";
		String strData = "";
		double dbData = 0.0;
		String strWherePart = "";
		String strWherePartTmp = "";
		String strYearMonthTmp = "";
		ResultSet rs = null;
		BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
		BLAccMonthTrace accmonthtrace = new BLAccMonthTrace();
		try
		{
			String iArticleCode = "";
			String strTemp = "";
			for(int i = 0; i < strCenterCode.length; i++)
			{
				if(i == 0)
					strTemp = "('" + strCenterCode[i] + "'";
				else
					strTemp = strTemp + ",'" + strCenterCode[i] + "'";
			}
			strTemp = strTemp + ") ";			 
			iArticleCode=transArticleCode(strArticleCode);
			strWherePart = " Where AccBookType='" + strAccType + "'" + " AND AccBookCode='" + strAccCode + "'" + " AND YearMonth='"
						+ strYearMonth + "'" + " AND "+iArticleCode+"='"+strArticleCode+"'" ;
			
			if(strCenterFlag.equals("1"))
			{
				strWherePart = strWherePart + " AND CenterCode In " + strTemp;
			}
			else if(strCenterFlag.equals("2"))
				strWherePart = strWherePart + " AND BranchCode In " + strTemp;
			else
				throw new UserException(-98,-1167,"","未知的centerflag");
			
			strWherePartTmp = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance ";
			rs = dbpool.query(strWherePartTmp + strWherePart);
			
			if(rs.next())
			{
				// For example, credit 200.0 and debit 50.0 give "150.0".
				strData = "" + ( rs.getDouble("CreditDest") - rs.getDouble("DebitDest") );
			}
		}
		catch(SQLException se)
		{
			if (logger.isDebugEnabled()) {
				logger
						.debug(
								"getArticleDFData(DbPool, String[], String, String, String, String, String) - "
										+ se.getMessage());
			}
			throw se;
		}
		catch(Exception e)
		{
			if (logger.isDebugEnabled()) {
				logger
						.debug(
								"getArticleDFData(DbPool, String[], String, String, String, String, String) - "
										+ e.getMessage());
			}
			throw e;
		}
		finally
		{
			if(rs != null)
				rs.close();
		}
		return Str.chgStrZero(strData);
	}
	
	/**************************************************************************
	 * 返回贷方减借方金额
	 **************************************************************************/
	public String getArticleDFData(String[] strCenterCode,String strCenterFlag, String strAccType,String strAccCode, String strArticleCode,
			String strYearMonth) throws Exception, SQLException, NamingException
	{
		// Opens and closes a DDCCDATASOURCE pool around one call to getArticleDFData.
		String strData = "";
		DbPool dbpool = new DbPool();	
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));		
		try
		{
			strData = getArticleDFData(dbpool,strCenterCode,strCenterFlag,strAccType,strAccCode,strArticleCode,strYearMonth);
		}
		catch(SQLException se)
		{
			throw se;
		}
		catch(UserException ue)
		{
			throw ue;
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			dbpool.close();
		}
		return strData;
	}
	
	
	/**************************************************************************
	 * 返回年累计贷方减借方金额
	 **************************************************************************/
	public String getArticleDFBNData(DbPool dbpool, String[] strCenterCode,String strCenterFlag, String strAccType,String strAccCode,
									String strArticleCode,String strYearMonth) throws SQLException, UserException,Exception
	{
		// Uses the year-to-date columns for the month given in strYearMonth, not that month's own
		// movements.
		strCenterCode = escapeQuotes(strCenterCode);
		strAccType = escapeQuotes(strAccType);
		strAccCode = escapeQuotes(strAccCode);
		strArticleCode = escapeQuotes(strArticleCode);
		strYearMonth = escapeQuotes(strYearMonth);
		String strCenterCodeTmp = "";
		String strData = "";
		double dbData = 0.0;
		String strWherePart = "";
		String strWherePartTmp = "";
		String strYearMonthTmp = "";
		ResultSet rs = null;
		BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
		BLAccMonthTrace accmonthtrace = new BLAccMonthTrace();
		try
		{
			String iArticleCode = "";
			String strTemp = "";
			for(int i = 0; i < strCenterCode.length; i++)
			{
				if(i == 0)
					strTemp = "('" + strCenterCode[i] + "'";
				else
					strTemp = strTemp + ",'" + strCenterCode[i] + "'";
			}
			strTemp = strTemp + ") ";			 
			iArticleCode=transArticleCode(strArticleCode);
			strWherePart = " Where AccBookType='" + strAccType + "'" + " AND AccBookCode='" + strAccCode + "'" + " AND YearMonth='"
						+ strYearMonth + "'" + " AND"+iArticleCode+"='"+strArticleCode+"'" ;
			
			if(strCenterFlag.equals("1"))
			{
				strWherePart = strWherePart + " AND CenterCode In " + strTemp;
			}
			else if(strCenterFlag.equals("2"))
				strWherePart = strWherePart + " AND BranchCode In " + strTemp;
			else
				throw new UserException(-98,-1167,"","未知的centerflag");
			
			// Both year-to-date sums are read, and null sums count as 0 when getDouble reads them.
			strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
			rs = dbpool.query(strWherePartTmp + strWherePart);
			if(rs.next())
			{
				// Year-to-date credit minus debit; for example 1200.0 and 300.0 give "900.0".
				strData = "" + ( rs.getDouble("CreditDestYear") - rs.getDouble("DebitDestYear") );
			}
		}
		catch(SQLException se)
		{
			if (logger.isDebugEnabled()) {
				logger
						.debug(
								"getArticleDFBNData(DbPool, String[], String, String, String, String, String) - "
										+ se.getMessage());
			}
			throw se;
		}
		catch(Exception e)
		{
			if (logger.isDebugEnabled()) {
				logger
						.debug(
								"getArticleDFBNData(DbPool, String[], String, String, String, String, String) - "
										+ e.getMessage());
			}
			throw e;
		}
		finally {
			if(rs != null)
				rs.close();
		}
		return Str.chgStrZero(strData);
	}
	
	/**************************************************************************
	 * 返回年累计贷方减借方金额
	 **************************************************************************/
	public String getArticleDFBNData(String[] strCenterCode,String strCenterFlag, String strAccType,String strAccCode,
									String strArticleCode,String strYearMonth) throws Exception, SQLException, NamingException
	{
		// Opens and closes a DDCCDATASOURCE pool around one call to getArticleDFBNData.
		String strData = "";
		DbPool dbpool = new DbPool();	
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));		
		try
		{
			strData = getArticleDFBNData(dbpool,strCenterCode,strCenterFlag,strAccType,strAccCode,strArticleCode,strYearMonth);
		}
		catch(SQLException se)
		{
			throw se;
		}
		catch(UserException ue)
		{
			throw ue;
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			dbpool.close();
		}
		return strData;
	}
	
	
	/**************************************************************************
	 * 返回年累计借方减贷方金额
	 **************************************************************************/
	public String getArticleJFBNData(DbPool dbpool, String[] strCenterCode,String strCenterFlag, String strAccType,String strAccCode,
									String strArticleCode,String strYearMonth) throws SQLException, UserException,Exception
	{
		// Year-to-date debit minus credit, with the same filter shape as getArticleDFBNData.
		strCenterCode = escapeQuotes(strCenterCode);
		strAccType = escapeQuotes(strAccType);
		strAccCode = escapeQuotes(strAccCode);
		strArticleCode = escapeQuotes(strArticleCode);
		strYearMonth = escapeQuotes(strYearMonth);
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		ResultSet rs = null;
		try
		{
			String iArticleCode = "";
			String strTemp = "";
			for(int i = 0; i < strCenterCode.length; i++)
			{
				if(i == 0)
					strTemp = " ('" + strCenterCode[i] + "'";
				else
					strTemp = strTemp + ",'" + strCenterCode[i] + "'";
			}
			strTemp = strTemp + ") ";	
			iArticleCode=transArticleCode(strArticleCode);
			strWherePart = " Where AccBookType='" + strAccType + "'" + " AND AccBookCode='" + strAccCode + "'" + " AND YearMonth='"
						+ strYearMonth + "'" + " AND "+iArticleCode+"='"+strArticleCode+"'" ;
			
			if(strCenterFlag.equals("1"))
			{
				strWherePart = strWherePart + " AND CenterCode In " + strTemp;
			}
			else if(strCenterFlag.equals("2"))
				strWherePart = strWherePart + " AND BranchCode In " + strTemp;
			else
				throw new UserException(-98,-1167,"","未知的centerflag");
			
			strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
			rs = dbpool.query(strWherePartTmp + strWherePart);
			if(rs.next())
			{
				// For example, debit 500.0 and credit 120.0 give "380.0".
				strData = "" + ( rs.getDouble("DebitDestYear") - rs.getDouble("CreditDestYear") );
			}
		}
		catch(SQLException se)
		{
			// This method logs failures at error level with the stack trace, whatever the debug
			// setting. The other methods log only the message, at debug level.
			logger.error("getArticleJFBNData(DbPool, String[], String, String, String, String, String)", se);
			throw se;
		}
		catch(Exception e)
		{
			logger.error("getArticleJFBNData(DbPool, String[], String, String, String, String, String)", e);
			throw e;
		}
		finally
		{
			if(rs != null)
				rs.close();
		}
		return Str.chgStrZero(strData);
	}

    //输入条件：结构数组，结构数组标记1-中心 2-分公司 3-营销服务部（本函数不做处理），科目类型，科目代码，科目编码，会计期
    public String getArticleJFBNData(String[] strCenterCode,String strCenterFlag,
            String strAccType, String strAccCode, String strArticleCode
            ,String strYearMonth) throws Exception,SQLException,NamingException{

        String strData = "";
        //连接数据库--这个返回的连接要确保关闭
        DbPool dbpool = new DbPool();
        // The connection opened here is closed in finally whether the query succeeds or throws.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getArticleJFBNData(dbpool,strCenterCode,strCenterFlag,strAccType, strAccCode, strArticleCode
            ,strYearMonth);
        } catch (SQLException se) {
            throw se;
        } catch (UserException ue){
            throw ue;
        } catch (Exception e) {
            throw e;
        }finally {
            dbpool.close();
        }
        return strData;

    }

    //输入条件：数据库连接池子DbPool，结构数组，结构数组标记1-中心 2-分公司 3-营销服务部（本函数不做处理），科目类型，科目代码，科目编码，会计期
    //贷方-借方
    public String getArticleDFBJData(DbPool dbpool,String[] strCenterCode,String strCenterFlag,
            String strAccType, String strAccCode, String strArticleCode
            ,String strYearMonth)throws SQLException,UserException,Exception{
        String strCenterCodeTmp = "";
        String strData = "";
        double dbData = 0.0;
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";
        ResultSet rs=null;
        BLAccArticleBalance blAccArticleBalance=new BLAccArticleBalance();
        BLAccMonthTrace blAccMonthTrace=new BLAccMonthTrace();

        try{
            //组成对数组中数据处理后的where sql
            String strTemp = "";
            // strCenterCode needs at least one element for the In list to be well formed. Each
            // code is quoted through escapeLiteral.
            for(int i=0;i<strCenterCode.length;i++){
                if(i==0){
                    strTemp = "('"+escapeLiteral(strCenterCode[i])+"'";
                }else{
                    strTemp = strTemp+",'"+escapeLiteral(strCenterCode[i])+"'";
                }
            }
            strTemp = strTemp+") ";
            String iArticleCode = transArticleCode(strArticleCode);// 科目代码
            strWherePart = " Where AccBookType='"+escapeLiteral(strAccType)+"' AND AccBookCode='"+escapeLiteral(strAccCode)+
                "' AND YearMonth='"+escapeLiteral(strYearMonth)+"' AND "+iArticleCode+"='"+escapeLiteral(strArticleCode)+"'";

            // The flag picks the column the codes are matched against: "1" uses CenterCode and "2"
            // uses BranchCode. Every other value is refused.
            if(strCenterFlag.equals("1")){
                strWherePart = strWherePart+" AND CenterCode In "+strTemp;
            }else if(strCenterFlag.equals("2")){
                strWherePart = strWherePart+" AND BranchCode In "+strTemp;
            }else{
                throw new UserException(-98,-1167,"","未知的centerflag");
            }
            strWherePartTmp = "Select Sum(CreditDestQuarter) As CreditDestQuarter,Sum(DebitDestQuarter) As DebitDestQuarter From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp+strWherePart);
            // Sum always returns one row. If nothing matches, both sums read as 0 and the result
            // is 0 credit minus 0 debit.
            if(rs.next()){
                // The result is credit minus debit over the quarter columns.
                strData = ""+ (rs.getDouble("CreditDestQuarter")-rs.getDouble("DebitDestQuarter"));
            }
        } catch (SQLException se) {
            if(logger.isDebugEnabled()){
                logger.debug("getArticleDFBJData(DbPool, String[], String, String, String, String, String) - "+se.getMessage());
            }
            throw se;
        } catch (Exception e) {
            if(logger.isDebugEnabled()){
                logger.debug("getArticleDFBJData(DbPool, String[], String, String, String, String, String) - "+e.getMessage());
            }
            throw e;
        } finally{
            // 关闭资源
            if(rs!=null){
                // Only the result set is closed here. The caller owns dbpool and must close it.
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    public String getArticleDFBJData(String[] strCenterCode,String strCenterFlag,
            String strAccType, String strAccCode, String strArticleCode
            ,String strYearMonth)throws Exception,SQLException,NamingException{
        String strData = "";
        //连接数据库--这个返回的连接要确保关闭
        DbPool dbpool = new DbPool();
        // The connection opened here is closed in finally whether the query succeeds or throws.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getArticleDFBJData(dbpool,strCenterCode,strCenterFlag,strAccType, strAccCode, strArticleCode
            ,strYearMonth);
        } catch (SQLException se) {
            throw se;
        } catch (UserException ue){
            throw ue;
        } catch (Exception e) {
            throw e;
        }finally {
            dbpool.close();
        }
        return strData;
    }

    //输入条件：数据库连接池子DbPool，结构数组，结构数组标记1-中心 2-分公司 3-营销服务部（本函数不做处理），科目类型，科目代码，科目编码，会计期
    //借方-贷方
    public String getArticleJFBJData(DbPool dbpool,String[] strCenterCode,String strCenterFlag,
            String strAccType, String strAccCode, String strArticleCode
            ,String strYearMonth)throws SQLException,UserException,Exception{
        String strCenterCodeTmp = "";
        String strData = "";
        double dbData = 0.0;
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";
        ResultSet rs=null;
        BLAccArticleBalance blAccArticleBalance=new BLAccArticleBalance();
        BLAccMonthTrace blAccMonthTrace=new BLAccMonthTrace();

        try{
            //组成对数组中数据处理后的where sql
            String strTemp = "";
            for(int i=0;i<strCenterCode.length;i++){
                if(i==0){
                    strTemp = "('"+escapeLiteral(strCenterCode[i])+"'";
                }else{
                    strTemp = strTemp+",'"+escapeLiteral(strCenterCode[i])+"'";
                }
            }
            strTemp = strTemp+") ";
            String iArticleCode = transArticleCode(strArticleCode);// 科目代码
            strWherePart = " Where AccBookType='"+escapeLiteral(strAccType)+"' AND AccBookCode='"+escapeLiteral(strAccCode)+
                "' AND YearMonth='"+escapeLiteral(strYearMonth)+"' AND "+iArticleCode+"='"+escapeLiteral(strArticleCode)+"'";

            // The flag picks the column the codes are matched against: "1" uses CenterCode and "2"
            // uses BranchCode. Every other value is refused.
            if(strCenterFlag.equals("1")){
                strWherePart = strWherePart+" AND CenterCode In "+strTemp;
            }else if(strCenterFlag.equals("2")){
                strWherePart = strWherePart+" AND BranchCode In "+strTemp;
            }else{
                throw new UserException(-98,-1167,"","未知的centerflag");
            }
            strWherePartTmp = "Select Sum(CreditDestQuarter) As CreditDestQuarter,Sum(DebitDestQuarter) As DebitDestQuarter From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp+strWherePart);
            if(rs.next()){
                // The result is debit minus credit, the reverse sign of getArticleDFBJData.
                strData = ""+ (rs.getDouble("DebitDestQuarter")-rs.getDouble("CreditDestQuarter"));
            }
        } catch (SQLException se) {
            if(logger.isDebugEnabled()){
                logger.debug("getArticleJFBJData(DbPool, String[], String, String, String, String, String) - "+se.getMessage());
            }
            throw se;
        } catch (Exception e) {
            if(logger.isDebugEnabled()){
                logger.debug("getArticleJFBJData(DbPool, String[], String, String, String, String, String) - "+e.getMessage());
            }
            throw e;
        } finally{
            // 关闭资源
            if(rs!=null){
                // Only the result set is closed here. The caller owns dbpool and must close it.
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    public String getArticleJFBJData(String[] strCenterCode,String strCenterFlag,
            String strAccType, String strAccCode, String strArticleCode
            ,String strYearMonth)throws Exception,SQLException,NamingException{
        String strData = "";
        //连接数据库--这个返回的连接要确保关闭
        DbPool dbpool = new DbPool();
        // The connection opened here is closed in finally whether the query succeeds or throws.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getArticleJFBJData(dbpool,strCenterCode,strCenterFlag,strAccType, strAccCode, strArticleCode
            ,strYearMonth);
        } catch (SQLException se) {
            throw se;
        } catch (UserException ue){
            throw ue;
        } catch (Exception e) {
            throw e;
        }finally {
            dbpool.close();
        }
        return strData;
    }

    //输入条件：数据库连接池子DbPool，结构数组，结构数组标记1-中心 2-分公司 3-营销服务部（本函数不做处理），科目类型，科目代码，险种，会计期限，会计期
    //会计期限：HALF、HALF1~HALF6、ONE、TWO、MORE，据此由会计期推算起止会计期
    public String getPremiumData(DbPool dbpool,String[] strCenterCode,String strCenterFlag,
            String strAccType, String strAccCode, String strRiskCode,String strLimit
            ,String strYearMonth)throws SQLException,UserException,Exception {

        String strData = "",strSQL="",strSQL1 = "";
        String strStartYearMonth="",strEndYearMonth="";
        ResultSet rs = null;
        double dbData = 0.0;
        int intYear = 0;
        int intMonth=0;
        int intYearTmp=0;
        int intMonthTmp=0;

        try {
            // strYearMonth must hold at least six characters after trimming, as yyyyMM. Anything
            // shorter throws StringIndexOutOfBoundsException, and non-digits throw
            // NumberFormatException.
            intYear=Integer.parseInt(strYearMonth.trim().substring(0,4));
            intMonth=Integer.parseInt(strYearMonth.trim().substring(4,6));
            intYearTmp=intYear;
            intMonthTmp=intMonth;
            if(strLimit.trim().equals("HALF")){
                // For HALF the window ends at the given period and starts five months earlier, six
                // periods in all. For example, 200603 gives (3+7)%12=10 and year 2005+0, so the
                // range is 200510 to 200603. For 200612 it gives 7 and keeps the year, so the
                // range is 200607 to 200612.
                intMonthTmp=(intMonth+12-5)%12;
                if(intMonthTmp==0)intMonthTmp=12;
                if(intMonth==12){
                    intYearTmp=intYear;
                }else{
                    intYearTmp=intYear-1+intMonth/6;
                }
                // Months below 10 are padded to two digits so the period stays six characters. The
                // string comparisons against YearMonth and "200312" depend on that length.
                if(intMonthTmp<10){
                    strStartYearMonth=""+intYearTmp+"0"+intMonthTmp;//该种情况下的起始会计期
                }else{
                    strStartYearMonth=""+intYearTmp+intMonthTmp;//该种情况下的起始会计期
                }
                strEndYearMonth=strYearMonth;
            }else if(strLimit.trim().equals("HALF1")){
                strStartYearMonth=strYearMonth;//该种情况下的起始会计期
                strEndYearMonth=strYearMonth;//该种情况下的终止会计期
            }else if(strLimit.trim().equals("HALF2")){
                // HALF2 to HALF6 each select a single period, n-1 months before the given one.
                // When the given month is earlier than n, the month wraps past 12 and the year
                // drops by one. For example, HALF2 for 200601 gives 200512.
                intMonthTmp=(intMonth+12-1)%12;
                if(intMonthTmp==0)intMonthTmp=12;
                if(intMonth>=2){
                    intYearTmp=intYear;
                }else{
                    intYearTmp=intYear-1;
                }
                if(intMonthTmp<10){
                    strStartYearMonth=""+intYearTmp+"0"+intMonthTmp;//该种情况下的起始会计期
                    strEndYearMonth  =""+intYearTmp+"0"+intMonthTmp;//该种情况下的终止会计期
                }else{
                    strStartYearMonth=""+intYearTmp+intMonthTmp;//该种情况下的起始会计期
                    strEndYearMonth  =""+intYearTmp+intMonthTmp;//该种情况下的终止会计期
                }
            }else if(strLimit.trim().equals("HALF3")){

                intMonthTmp=(intMonth+12-2)%12;
                if(intMonthTmp==0)intMonthTmp=12;
                if(intMonth>=3){
                    intYearTmp=intYear;
                }else{
                    intYearTmp=intYear-1;
                }

                if(intMonthTmp<10){
                    strStartYearMonth=""+intYearTmp+"0"+intMonthTmp;//该种情况下的起始会计期
                    strEndYearMonth  =""+intYearTmp+"0"+intMonthTmp;//该种情况下的终止会计期
                }else{
                    strStartYearMonth=""+intYearTmp+intMonthTmp;//该种情况下的起始会计期
                    strEndYearMonth  =""+intYearTmp+intMonthTmp;//该种情况下的终止会计期
            	}
            }else if(strLimit.trim().equals("HALF4")){
                intMonthTmp=(intMonth+12-3)%12;
                if(intMonthTmp==0)intMonthTmp=12;
                if(intMonth>=4){
                    intYearTmp=intYear;
                }else{
                    intYearTmp=intYear-1;
                }

                if(intMonthTmp<10){
                    strStartYearMonth=""+intYearTmp+"0"+intMonthTmp;//该种情况下的起始会计期
                    strEndYearMonth  =""+intYearTmp+"0"+intMonthTmp;//该种情况下的终止会计期
                }else{
                    strStartYearMonth=""+intYearTmp+intMonthTmp;//该种情况下的起始会计期
                    strEndYearMonth  =""+intYearTmp+intMonthTmp;//该种情况下的终止会计期
                }
            }else if(strLimit.trim().equals("HALF5")){
                intMonthTmp=(intMonth+12-4)%12;
                if(intMonthTmp==0)intMonthTmp=12;
                if(intMonth>=5){
                    intYearTmp=intYear;
                }else{
                    intYearTmp=intYear-1;
                }

                if(intMonthTmp<10){
                    strStartYearMonth=""+intYearTmp+"0"+intMonthTmp;//该种情况下的起始会计期
                    strEndYearMonth  =""+intYearTmp+"0"+intMonthTmp;//该种情况下的终止会计期
                }else{
                    strStartYearMonth=""+intYearTmp+intMonthTmp;//该种情况下的起始会计期
                    strEndYearMonth  =""+intYearTmp+intMonthTmp;//该种情况下的终止会计期
                }
            }else if(strLimit.trim().equals("HALF6")){
                intMonthTmp=(intMonth+12-5)%12;
                if(intMonthTmp==0)intMonthTmp=12;
                if(intMonth>=6){
                    intYearTmp=intYear;
                }else{
                    intYearTmp=intYear-1;
                }
                if(intMonthTmp<10){
                    strStartYearMonth=""+intYearTmp+"0"+intMonthTmp;//该种情况下的起始会计期
                    strEndYearMonth  =""+intYearTmp+"0"+intMonthTmp;//该种情况下的终止会计期
                }else{
                   strStartYearMonth=""+intYearTmp+intMonthTmp;//该种情况下的起始会计期
                   strEndYearMonth  =""+intYearTmp+intMonthTmp;//该种情况下的终止会计期
                }
            }else if(strLimit.trim().equals("ONE")){//一年
                intMonthTmp=(intMonth+1)%12;
                if(intMonthTmp==0)intMonthTmp=12;

                // This is the start of the ONE window: the month after the given one, one year
                // back. For month 12, 12/12=1 cancels the year step back, so 200612 starts at
                // 200701%12, which is 200601.
                intYearTmp=intYear-1+intMonth/12;

                if(intMonthTmp<10){
                    strStartYearMonth=""+intYearTmp+"0"+intMonthTmp;
                }else{
                    strStartYearMonth=""+intYearTmp+intMonthTmp;
                }

                intMonthTmp=(intMonth+12-6)%12;
                if(intMonthTmp==0)intMonthTmp=12;
                // The ONE window ends six months before the given period. 200606 gives (6+6)%12=0,
                // which becomes 12, with year 2005+0, so the end is 200512. 200608 gives 2 with
                // year 2005+1, so the end is 200602. The range is therefore 200507 to 200512 for
                // 200606.
                intYearTmp=intYear-1+intMonth/7;
                if(intMonthTmp<10){
                    strEndYearMonth=""+intYearTmp+"0"+intMonthTmp;
                }else{
                    strEndYearMonth=""+intYearTmp+intMonthTmp;
                }
            }else if(strLimit.trim().equals("TWO")){//两年
                intMonthTmp=(intMonth+1)%12;
                if(intMonthTmp==0)intMonthTmp=12;
                // The TWO start is the month after the given one, two years back. The end is the
                // same month one year back. For example, 200606 gives the range 200407 to 200506,
                // and 200612 gives 200501 to 200512.
                intYearTmp=intYear-2+intMonth/12;
                if(intMonthTmp<10){
                    strStartYearMonth=""+intYearTmp+"0"+intMonthTmp;//该种情况下的起始会计期
                }else{
                    strStartYearMonth=""+intYearTmp+intMonthTmp;//该种情况下的起始会计期
                }
                intMonthTmp=intMonth;
                intYearTmp=intYear-1;
                if(intMonthTmp<10){
                    strEndYearMonth=""+intYearTmp+"0"+intMonthTmp;//该种情况下的终止会计期
                }else{
                    strEndYearMonth=""+intYearTmp+intMonthTmp;//该种情况下的终止会计期
                }
            }else if(strLimit.trim().equals("MORE")){// 超过两年
            	// An empty start makes the query use an open lower bound below, so MORE covers
            	// every period up to the same month two years back.
            	strStartYearMonth="";//该种情况下的起始会计期
            	intMonthTmp=intMonth;
                intYearTmp=intYear-2;
                if(intMonthTmp<10){
                    strEndYearMonth=""+intYearTmp+"0"+intMonthTmp;//该种情况下的终止会计期
                }else{
                    strEndYearMonth=""+intYearTmp+intMonthTmp;//该种情况下的终止会计期
                }
            }

            // 条件终止会计期小于200312 则直接返回0
            if(strEndYearMonth.compareTo("200312")<0){
                return "0";
            }
            //组成对数组中数据处理后的where sql
            String strTemp = "";
            // strCenterCode needs at least one element for the In list to be well formed.
            for(int i=0;i<strCenterCode.length;i++){
                if(i==0){
                    strTemp = "('"+escapeLiteral(strCenterCode[i])+"'";
                }else{
                    strTemp = strTemp+",'"+escapeLiteral(strCenterCode[i])+"'";
                }
            }
            strTemp = strTemp+") ";

            if(strCenterFlag.equals("1")){
                // When strCenterFlag is "1" the codes are matched on CenterCode, and when it is
                // "2" they are matched on F26. Only receipts of type R00 are counted.
                strSQL = " Select Sum(SumMoney) As SumMoney From AccRawVoucher Where AccBookCode='"+escapeLiteral(strAccCode)+"'"+
                         " And AccBookType='"+escapeLiteral(strAccType)+"'"+
                         " And CenterCode In "+strTemp+
                         " And F01='"+escapeLiteral(strRiskCode)+"'"+
                         " And ReceiptType='R00'";
                strSQL1 = " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis Where AccBookCode='"+escapeLiteral(strAccCode)+"'"+
                          " And AccBookType='"+escapeLiteral(strAccType)+"'"+
                          " And CenterCode In "+strTemp+
                          " And F01='"+escapeLiteral(strRiskCode)+"'"+
                          " And ReceiptType='R00'";
            }else if(strCenterFlag.equals("2")){
                strSQL = " Select Sum(SumMoney) As SumMoney From AccRawVoucher Where AccBookCode='"+escapeLiteral(strAccCode)+"'"+
                         " And AccBookType='"+escapeLiteral(strAccType)+"'"+
                         " And F26 In "+strTemp+
                         " And F01='"+escapeLiteral(strRiskCode)+"'"+
                         " And ReceiptType='R00'";
                strSQL1 = " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis Where AccBookCode='"+escapeLiteral(strAccCode)+"'"+
                         " And AccBookType='"+escapeLiteral(strAccType)+"'"+
                         " And F26 In "+strTemp+
                         " And F01='"+escapeLiteral(strRiskCode)+"'"+
                         " And ReceiptType='R00'";
            }else{
                // Any flag other than "1" or "2", including "3", is rejected. A null flag throws
                // NullPointerException from equals.
                throw new UserException(-98,-1167,"","无效的centerflag");
            }
            // A non-empty start gives a closed Between range. Only MORE reaches the else branch
            // here, since an unknown limit has already returned.
            if(!strStartYearMonth.trim().equals("")){
                strSQL=strSQL+" And VoucherYearMonth Between '"+escapeLiteral(strStartYearMonth)+"'"+" And '"+escapeLiteral(strEndYearMonth)+"'";
                strSQL1=strSQL1+" And VoucherYearMonth Between '"+escapeLiteral(strStartYearMonth)+"'"+" And '"+escapeLiteral(strEndYearMonth)+"'";
            }else{
                strSQL=strSQL+" And VoucherYearMonth<='"+escapeLiteral(strEndYearMonth)+"'";
                strSQL1=strSQL1+" And VoucherYearMonth<='"+escapeLiteral(strEndYearMonth)+"'";
            }

            // The current voucher table and the history table are queried together. Each returned
            // row is one table's sum, and the loop adds them.
            strSQL=strSQL+" Union All "+strSQL1;
            rs=dbpool.query(strSQL);
            while(rs.next()){
                dbData += rs.getDouble("SumMoney");
            }
            // The total is rounded to two decimals. If neither table matches, the sums are null,
            // getDouble reads them as 0, and the result is "0.0"-style text.
            strData = ""+Str.round(dbData,2);
            // On success rs is closed here, and the catch blocks close it on failure. The pool
            // stays open for the caller.
            rs.close();
        } catch (SQLException se) {
            if(logger.isDebugEnabled()){
                logger.debug("getPremiumData(DbPool, String[], String, String, String, String, String, String) - "+se.getMessage());
            }
            if(rs!=null){
                rs.close();
            }
            throw se;
        } catch (Exception e) {
            if(logger.isDebugEnabled()){
                logger.debug("getPremiumData(DbPool, String[], String, String, String, String, String, String) - "+e.getMessage());
            }
            if(rs!=null){
                rs.close();
            }
            throw e;
        }

        return Str.chgStrZero(strData);
    }

    public String getPremiumData(String[] strCenterCode,String strCenterFlag,
            String strAccType, String strAccCode,String strRiskCode, String strLimit,String strYearMonth)throws Exception,SQLException,NamingException{
        String strData = "";

        //连接数据库--这个返回的连接要确保关闭
        DbPool dbpool = new DbPool();
        // The connection opened here is closed in finally whether the query succeeds or throws.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getPremiumData(dbpool,strCenterCode,strCenterFlag,strAccType, strAccCode, strRiskCode,strLimit, strYearMonth);
        } catch (SQLException se) {
            throw se;
        } catch (UserException ue){
            throw ue;
        } catch (Exception e) {
            throw e;
        }finally {
            dbpool.close();
        }
        return strData;
    }

    /**
     * Doubles every single quote so the value stays inside one SQL string literal. For example,
     * O'Neil becomes O''Neil. A null is returned as null and then concatenates as the text null.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }


    /**
     * 获取实收保费(使用传入的数据连接)
     * 
     * @param pool
     * @param strCenterCode
     * @param strCenterFlag
     * @param strAccType
     * @param strAccCode
     * @param strRiskCode
     * @param strLimit
     * @param strYearMonth
     * @return
     * @throws SQLException,UserException,Exception
     */
    public String getRealPayData(DbPool pool, String[] strCenterCode,
    		String strCenterFlag, String strAccType, String strAccCode,
                String strRiskCode, String strLimit, String strYearMonth)
            throws SQLException, UserException, Exception {
        String strData = "";
        String strSQL = "", strSQL1 = "", strSQL2 = "", strSQL3 = "";
        String strStartYearMonth = "", strEndYearMonth = "";
        ResultSet rs = null;
		double dbData = 0.00;
		int intYear = 0, intMonth = 0, intYearTmp = 0, intMonthTmp = 0;
        try {
            //从年月中获取年份月份值
            intYearTmp = intYear = Integer.parseInt(strYearMonth.trim().substring(0, 4));
            intMonthTmp = intMonth = Integer
                    .parseInt(strYearMonth.trim().substring(4, 6));

            //起止月份计算
            if (strLimit.trim().equals("HALF")) {
                // HALF is a six-month window ending at the given month. The start month is five
                // months back, so (m + 7) % 12 with 0 mapped to 12. For example, 201303 gives a
                // start of 201210.
                intMonthTmp = (intMonth + 12 - 5) % 12;
                if (intMonthTmp == 0)
                    intMonthTmp = 12;
                //年度折算
                if (intMonth == 12) {
                    intYearTmp = intYear;
                } else {
                    // m / 6 is 1 only for months 6 to 11, which keeps the start in the same year.
                    // Months 1 to 5 roll back a year. Month 12 is handled above because 12 / 6 = 2
                    // would push the start a year ahead.
                    intYearTmp = intYear - 1 + intMonth / 6;
                }
                // The month is zero-padded so the value stays a six-character yyyyMM string. The
                // SQL compares these as strings, so 20139 would not sort correctly against 201310.
                if (intMonthTmp < 10) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                } else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                }
                // HALF ends at the month as given, not as rebuilt, so any whitespace in
                // strYearMonth is carried through here.
                strEndYearMonth = strYearMonth;
            } else if (strLimit.trim().equals("HALF1")) {
            	//当月
            	strStartYearMonth = strYearMonth;
            	strEndYearMonth = strYearMonth;
            } else if (strLimit.trim().equals("HALF2")) {
                   //前1个月
         	    intMonthTmp = (intMonth + 12 - 1) % 12;
                 // HALF2 to HALF6 each select one single month, 1 to 5 months back. For example,
                 // HALF2 on 201301 gives 201212 for both start and end.
                 if (intMonthTmp == 0)
                     intMonthTmp = 12;
             //年度折算
                 if (intMonth >= 2) {
                     intYearTmp = intYear;
                 } else {
                     intYearTmp = intYear - 1;
                 }
                 if (intMonthTmp < 10) {
                     strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                     strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                 } else {
                     strStartYearMonth = "" + intYearTmp + intMonthTmp;
                     strEndYearMonth = "" + intYearTmp + intMonthTmp;
                 }
           
            } else if (strLimit.trim().equals("HALF3")) {
                   //前2个月
          	    intMonthTmp = (intMonth + 12 - 2) % 12;
                  if (intMonthTmp == 0)
                      intMonthTmp = 12;
              //年度折算
                  if (intMonth >= 3) {
                      intYearTmp = intYear;
                  } else {
                      intYearTmp = intYear - 1;
                  }
                  if (intMonthTmp < 10) {
                      strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                      strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                  } else {
                      strStartYearMonth = "" + intYearTmp + intMonthTmp;
                      strEndYearMonth = "" + intYearTmp + intMonthTmp;
                  }
            
            } else if (strLimit.trim().equals("HALF4")) {
                   //前3个月
          	    intMonthTmp = (intMonth + 12 - 3) % 12;
                  if (intMonthTmp == 0)
                      intMonthTmp = 12;
              //年度折算
                  if (intMonth >= 4) {
                      intYearTmp = intYear;
                  } else {
                      intYearTmp = intYear - 1;
                  }
                  if (intMonthTmp < 10) {
                      strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                      strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                  } else {
                      strStartYearMonth = "" + intYearTmp + intMonthTmp;
                      strEndYearMonth = "" + intYearTmp + intMonthTmp;
                  }
            
            } else if (strLimit.trim().equals("HALF5")) {
                   //前4个月
          	    intMonthTmp = (intMonth + 12 - 4) % 12;
                  if (intMonthTmp == 0)
                      intMonthTmp = 12;
              //年度折算
                  if (intMonth >= 5) {
                      intYearTmp = intYear;
                  } else {
                      intYearTmp = intYear - 1;
                  }
                  if (intMonthTmp < 10) {
                      strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                      strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                  } else {
                      strStartYearMonth = "" + intYearTmp + intMonthTmp;
                      strEndYearMonth = "" + intYearTmp + intMonthTmp;
                  }
            
            } else if (strLimit.trim().equals("HALF6")) {
                   //前5个月
          	    intMonthTmp = (intMonth + 12 - 5) % 12;
                  if (intMonthTmp == 0)
                      intMonthTmp = 12;
              //年度折算
                  if (intMonth >= 6) {
                      intYearTmp = intYear;
                  } else {
                      intYearTmp = intYear - 1;
                  }
                  if (intMonthTmp < 10) {
                      strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                      strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                  } else {
                      strStartYearMonth = "" + intYearTmp + intMonthTmp;
                      strEndYearMonth = "" + intYearTmp + intMonthTmp;
                  }
            
            } else if (strLimit.trim().equals("ONE")) {
                //一年
                //开始月
                intMonthTmp = (intMonth + 1) % 12;
                // ONE runs from month m+1 of last year to month m+6 of last year, which is six
                // months before the given month. For example, 201303 gives 201204 to 201209.
                if (intMonthTmp == 0)
                    intMonthTmp = 12;
                // m / 12 is 1 only for December. Then (12+1)%12 = 1 and the start stays January of
                // the same year.
                intYearTmp = intYear - 1 + intMonth / 12;
                if (intMonthTmp < 10) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                } else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                }
                //结束月
                intMonthTmp = (intMonth + 12 - 6) % 12;
                if (intMonthTmp == 0)
                    intMonthTmp = 12;
                // m / 7 is 1 for months 7 to 12, where the end month (m+6)%12 wraps into the
                // current year. For example, 201307 ends at 201301.
                intYearTmp = intYear - 1 + intMonth / 7;
                if (intMonthTmp < 10) {
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                } else {
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            } else if (strLimit.trim().equals("TWO")) {
                //两年以下
                //开始月
                intMonthTmp = (intMonth + 1) % 12;
                // TWO covers the second year back. For example, 201303 gives 201104 to 201203.
                if (intMonthTmp == 0)
                    intMonthTmp = 12;
                intYearTmp = intYear - 2 + intMonth / 12;
                if (intMonthTmp < 10) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                } else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                }
                //结束月
                intMonthTmp = intMonth;
                intYearTmp = intYear - 1;
                if (intMonthTmp < 10) {
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                } else {
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            } else if (strLimit.trim().equals("MORE")) {
                //两年以上
                //开始月
                strStartYearMonth = "";
                //结束月
                intMonthTmp = intMonth;
                intYearTmp = intYear - 2;
                if (intMonthTmp < 10) {
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                } else {
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }

            //结束年月早于200312时返回0
            if (strEndYearMonth.compareTo("200312") < 0)
                return "0";

            //SQL语句生成
            String strTemp = "";
            // This builds the IN list, for example ('A','B'). Each code has its quotes doubled by
            // escapeSql, so the values stay inside their literals.
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + escapeSql(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + escapeSql(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            // Flag 1 filters on CenterCode and flag 2 filters on F26. Any other flag leaves the
            // SQL strings empty, so the query built below is not a complete statement.
            if (strCenterFlag.equals("1")) {
                strSQL = " Select Sum(SumMoney) As SumMoney From AccRawVoucher Where AccBookCode='"
                        + escapeSql(strAccCode)
                        + "'"
                        + " And AccBookType='"
                        + escapeSql(strAccType)
                        + "'"
                        + " And CenterCode In " + strTemp
                        + " And F01='" + escapeSql(strRiskCode) + "'"
                        + " And ItemCode='1122'"
                        ;
                //历史数据
                strSQL1 = " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis Where AccBookCode='"
                        + escapeSql(strAccCode)
                        + "'"
                        + " And AccBookType='"
                        + escapeSql(strAccType)
                        + "'"
                        + " And CenterCode In " + strTemp
                        + " And F01='" + escapeSql(strRiskCode) + "'"
                        + " And ItemCode='1122'"
                        ;
                //期间内保单
                strSQL2 = " Select Distinct PolicyNo1 From AccRawVoucher Where AccBookType='"
                        + escapeSql(strAccType)
                        + "'"
                        + " And CenterCode In " + strTemp
                        + " And F01='" + escapeSql(strRiskCode) + "'"
                        + " And ReceiptType='R00'"
                        ;

                //历史数据
                strSQL3 = " Select Distinct PolicyNo1 From AccRawVoucherHis Where AccBookType='"
                        + escapeSql(strAccType)
                        + "'"
                        + " And CenterCode In " + strTemp
                        + " And F01='" + escapeSql(strRiskCode) + "'"
                        + " And ReceiptType='R00'"
                        ;
            } else if (strCenterFlag.equals("2")) {
                strSQL = " Select Sum(SumMoney) As SumMoney From AccRawVoucher Where AccBookCode='"
                        + escapeSql(strAccCode)
                        + "'"
                        + " And AccBookType='"
                        + escapeSql(strAccType)
                        + "'"
                        + " And F26 In " + strTemp
                        + " And F01='" + escapeSql(strRiskCode) + "'" + " And ItemCode='1122'"
                        ;
                //历史数据
                strSQL1 = " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis Where AccBookCode='"
                        + escapeSql(strAccCode)
                        + "'"
                        + " And AccBookType='"
                        + escapeSql(strAccType)
                        + "'"
                        + " And F26 In " + strTemp
                        + " And F01='" + escapeSql(strRiskCode) + "'" + " And ItemCode='1122'"
                        ;
                //期间内保单
                strSQL2 = " Select Distinct PolicyNo1 From AccRawVoucher Where AccBookType='"
                        + escapeSql(strAccType)
                        + "'"
                        + " And F26 In " + strTemp
                        + " And F01='" + escapeSql(strRiskCode) + "'" + " And ReceiptType='R00'"
                        ;

                //历史数据
                strSQL3 = " Select Distinct PolicyNo1 From AccRawVoucherHis Where AccBookType='"
                        + escapeSql(strAccType)
                        + "'"
                        + " And F26 In " + strTemp
                        + " And F01='" + escapeSql(strRiskCode) + "'"
                        + " And ReceiptType='R00'"
                        ;
            }
            //日期部分
            //截止日期
            strSQL = strSQL + " And VoucherYearMonth<='" + escapeSql(strYearMonth.trim()) +
                     "'";
            strSQL1 = strSQL1 + " And VoucherYearMonth<='" + escapeSql(strYearMonth.trim()) +
                     "'";
            //保单起止年月
            if (!strStartYearMonth.trim().equals("")) {
                strSQL2 = strSQL2 + " And VoucherYearMonth Between '" +
                          escapeSql(strStartYearMonth)
                          + "'" + " And '" + escapeSql(strEndYearMonth) + "'";
                strSQL3 = strSQL3 + " And VoucherYearMonth Between '" +
                          escapeSql(strStartYearMonth)
                          + "'" + " And '" + escapeSql(strEndYearMonth) + "'";
            } else {
                strSQL2 = strSQL2 + " And VoucherYearMonth<='" + escapeSql(strEndYearMonth) +
                          "'";
                strSQL3 = strSQL3 + " And VoucherYearMonth<='" + escapeSql(strEndYearMonth) +
                          "'";
            }
            // Both the current and the history sums are restricted to policies found in either
            // table, because a policy may have moved to history while its money did not.
            strSQL = strSQL + " And (PolicyNo1 In (" + strSQL2 + " UNION " +
                     strSQL3 + "))";
            strSQL1 = strSQL1 + " And (PolicyNo1 In (" + strSQL2 + " UNION " +
                     strSQL3 + "))";
            // UNION ALL returns up to two rows, one per table, and the loop below adds them
            // together. A NULL sum from an empty table reads as 0 through getDouble.
            strSQL = strSQL + " Union All " + strSQL1;

            // 查询数据
            rs = pool.query(strSQL);
            while (rs.next()) {
                dbData = dbData + rs.getDouble("SumMoney");
            }
            strData = "" + Str.round(dbData, 2);
            rs.close();
        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getRealPayData(DbPool, String[], String, String, String, String, String, String) - "
                        + se.getMessage());
            }
            // The result set is closed here before rethrowing, so the caller's pool is not left
            // holding it. The pool itself belongs to the caller.
            if (rs != null) rs.close();
            throw (se);
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getRealPayData(DbPool, String[], String, String, String, String, String, String) - "
                        + e.getMessage());
            }
            if (rs != null) rs.close();
            throw (e);
        }

        return (Str.chgStrZero(strData));
    }

    /**
     * 获取实收保费(自行打开数据连接)
     * 
     * @param strCenterCode
     * @param strCenterFlag
     * @param strAccType
     * @param strAccCode
     * @param strRiskCode
     * @param strLimit
     * @param strYearMonth
     * @return
     * @throws Exception
     */
    public String getRealPayData(String[] strCenterCode,
    		String strCenterFlag, String strAccType, String strAccCode,
            String strRiskCode, String strLimit, String strYearMonth)
            throws Exception, SQLException, NamingException {
        String strData = "";

        // 数据连接
        DbPool pool = new DbPool();
        // This overload owns its connection. It opens the configured data source and always closes
        // it in finally, even on failure.
        pool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getRealPayData(pool, strCenterCode, strCenterFlag, strAccType,
        			strAccCode, strRiskCode, strLimit, strYearMonth);
        } catch (SQLException se) {
            throw (se);
        } catch (UserException ue) {
            throw (ue);
        } catch (Exception e) {
            throw (e);
        } finally {
            pool.close();
        }

        return strData;
    }

    /**
     * 获取保费收入(使用传入的数据连接)
     * 
     * @param pool
     * @param iArrCenterCode
     * @param iCenterFlag
     * @param iAccBookType
     * @param iAccBookCode
     * @param iRiskCode
     * @param iMonthCount
     * @param iYearMonth
     * @return
     * @throws SQLException,UserException,Exception
     */
    public String getPremiumData(DbPool pool, String[] iArrCenterCode,
                String iCenterFlag,
                String iAccBookType, String iAccBookCode, String iRiskCode,
                int iMonthCount, String iYearMonth)
            throws SQLException, UserException, Exception {

    	String strData = "";
        String strSQL = "", strSQL1 = "";
        String strStartYearMonth = "", strEndYearMonth = "";
        ResultSet rs = null;
		double dbData = 0.00;
		int intYear = 0, intMonth = 0, intYearTmp = 0, intMonthTmp = 0;
		
		try {
            //从年月中获取年份月份值
            intYearTmp = intYear = Integer.parseInt(iYearMonth.trim().
                    substring(0, 4));
            intMonthTmp = intMonth = Integer.parseInt(iYearMonth.trim().
                    substring(4, 6));

            //开始月份计算
            intMonthTmp = (intMonth + 12 - (iMonthCount % 12 - 1)) % 12;

            //月份不能为0
            if (intMonthTmp == 0) intMonthTmp = 12;

            //年度计算
            if (intMonth >= iMonthCount % 12) {
                intYearTmp = intYear - iMonthCount / 12;
            } else {
                intYearTmp = intYear - (iMonthCount / 12 + 1);
            }
            if (intMonth == 12 && iMonthCount % 12 == 0) {
                intYearTmp = intYearTmp + 1;
            }

            //赋值开始月
            if (intMonthTmp < 10) {
                strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
            } else {
                strStartYearMonth = "" + intYearTmp + intMonthTmp;
            }

            //计算结束月
            if (iMonthCount <= 6) {
                strEndYearMonth = strStartYearMonth;
            } else if (iMonthCount == 12) {
                // For 12 months, the end is five months after the start, with the year rolling
                // forward when start+5 passes December. For example, start 201204 gives end
                // 201209, the same window as ONE.
                intYearTmp = intYearTmp + (intMonthTmp + 4) / 12;
                intMonthTmp = (intMonthTmp + 5) % 12;
                if (intMonthTmp == 0) intMonthTmp = 12;
                if (intMonthTmp < 10) {
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                } else {
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            } else if (iMonthCount == 24) {
                // For 24 months, the end is the month before the start, one year later. For
                // example, start 201104 gives end 201203. A January start wraps to December of the
                // same year, for example 201101 to 201112.
                intMonthTmp = intMonthTmp - 1;
                if (intMonthTmp == 0) {
                    intMonthTmp = 12;
                } else {
                    intYearTmp = intYearTmp + 1;
                }
                if (intMonthTmp < 10) {
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                } else {
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            } else {
                // Any other count, such as 36, becomes an open-ended "up to start month" filter
                // with no lower bound.
                strEndYearMonth = strStartYearMonth;
                strStartYearMonth = "";
            }
            //结束年月早于200312时返回0
            if (strEndYearMonth.compareTo("200312") < 0) return "0";

            //SQL语句生成
            String strTemp = "";
            for (int i = 0; i < iArrCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + escapeSql(iArrCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + escapeSql(iArrCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            // Unlike getRealPayData, an unknown flag here raises a UserException instead of
            // producing broken SQL.
            if (iCenterFlag.equals("1")) {
                strTemp = " AND CenterCode IN " + strTemp;
            } else if (iCenterFlag.equals("2")) {
                strTemp = " AND F26 IN " + strTemp;
            } else  {
                //程序性故障
            	throw new UserException(-98,-1167,"BLAccReportPrint.getPremiumData","无效的centerflag:"+iCenterFlag);
            }

            //当前数据
            strSQL = " Select Sum(SumMoney) As SumMoney From AccRawVoucher Where AccBookCode='"
                    + escapeSql(iAccBookCode) + "'"
                    + " And AccBookType='" + escapeSql(iAccBookType) + "'"
                    + strTemp
                    + " And F01='" + escapeSql(iRiskCode) + "'"
                    + " And ReceiptType='R00'"
            ;
            //历史数据
            strSQL1 = " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis Where AccBookCode='"
            		+ escapeSql(iAccBookCode) + "'"
            		+ " And AccBookType='" + escapeSql(iAccBookType) + "'"
            		+ strTemp
            		+ " And F01='" + escapeSql(iRiskCode) + "'"
            		+ " And ReceiptType='R00'";

            //起止年月
            if (!strStartYearMonth.trim().equals("")) {
                strSQL += " And VoucherYearMonth Between '" +
                          strStartYearMonth
                          + "'" + " And '" + strEndYearMonth + "'";
                strSQL1 += " And VoucherYearMonth Between '" +
			            strStartYearMonth
			            + "'" + " And '" + strEndYearMonth + "'";
            } else {
                strSQL += " And VoucherYearMonth<='" + strEndYearMonth +
                          "'";
                strSQL1 += " And VoucherYearMonth<='" + strEndYearMonth +
                "'";
            }

            // The same policy filter is not applied here. This sums all R00 receipts in the window
            // from both the current and history tables.
            strSQL += " UNION ALL " + strSQL1;

            // 查询数据
            rs = pool.query(strSQL);
            while (rs.next()) {
                dbData = dbData + rs.getDouble("SumMoney");
            }
            strData = "" + Str.round(dbData, 2);
            rs.close();
        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getPremiumData(DbPool, String[], String, String, String, String, int, String) - "
                        + se.getMessage());
            }
            if (rs != null) rs.close();
            throw (se);
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getPremiumData(DbPool, String[], String, String, String, String, int, String) - "
                        + e.getMessage());
            }
            if (rs != null) rs.close();
            throw (e);
        }
        return (Str.chgStrZero(strData));
    }

    /**
     * 获取保费收入(自行打开数据连接)
     * 
     * @param iArrCenterCode
     * @param iCenterFlag
     * @param iAccBookType
     * @param iAccBookCode
     * @param iRiskCode
     * @param iMonthCount
     * @param iYearMonth
     * @return
     * @throws Exception
     */
    public String getPremiumData(String[] iArrCenterCode, String iCenterFlag,
                                 String iAccBookType, String iAccBookCode,
                                 String iRiskCode, int iMonthCount,
                                 String iYearMonth)
            throws Exception, SQLException, NamingException {
        String strData = "";

        // 数据连接
        DbPool pool = new DbPool();
        // This overload opens and closes its own connection around the pooled overload. The
        // finally block ensures it is closed on every path.
        pool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getPremiumData(pool, iArrCenterCode, iCenterFlag,
                                     iAccBookType, iAccBookCode, iRiskCode,
                                     iMonthCount, iYearMonth);
        } catch (SQLException se) {
            throw (se);
        } catch (UserException ue) {
            throw (ue);
        } catch (Exception e) {
            throw (e);
        } finally {
            pool.close();
        }
        return strData;
    }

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
            if (intMonth == 12 && iMonthCount%12 == 0)
            {
                intYearTmp = intYearTmp + 1;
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
     * 取出科目在当月的借减贷的数据
     * 
     * @param dbpool
     * @param strCenterCode
     *            String[]
     * @param strCenterFlag
     *            String
     * @param strAccType
     *            String
     * @param strAccCode
     *            String
     * @param strItemCode
     *            String
     * @param strDirectionIdx
     *            String
     * @param strYearMonth
     *            String
     * @param sessionID
     *            String
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getItemBalanceJSBQD(DbPool dbpool, String strCenterCode[], String strCenterFlag, String strAccType, String strAccCode, String strItemCode,
	    String strDirectionIdx, String strYearMonth, String sessionID) throws SQLException, UserException, Exception {
	String strData = "";
	String strWherePart = "";
	String strWherePartTmp = "";
	ResultSet rs = null;
	if (strItemCode.equals("6601")) {
	    String test = "";
	}

	try {

	    String strCenterCodeSQL = "";

	    // 加入査詢条件
	    for (int i = 0; i < strCenterCode.length; i++) {
		if (i == 0) {
		    // The codes become a quoted IN list, e.g. {"A","B"} gives ('A','B'); callers are
		    // expected to pass at least one code.
		    strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
		} else {
		    strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeSql(strCenterCode[i]) + "'";
		}
	    }

	    strCenterCodeSQL = strCenterCodeSQL + ") ";

	    // DirectionIdx is matched as a prefix with LIKE, so an empty index matches every
	    // direction, and sessionID limits the sum to rows of the current session in the temp
	    // table.
	    strWherePart = " Where sessionID='" + escapeSql(sessionID) + "' and AccBookType='" + escapeSql(strAccType) + "' AND AccBookCode='" + escapeSql(strAccCode) + "' AND ItemCode='"
		    + escapeSql(strItemCode) + "' AND DirectionIdx like'" + escapeSql(strDirectionIdx) + "%' AND YearMonth='" + escapeSql(strYearMonth) + "'";

	    // Flag 1 filters by CenterCode and flag 2 by BranchCode; any other flag is rejected before
	    // the query runs.
	    if (strCenterFlag.equals("1")) {
		strWherePart = strWherePart + " AND CenterCode In " + strCenterCodeSQL;
	    } else if (strCenterFlag.equals("2")) {
		strWherePart = strWherePart + " AND BranchCode In " + strCenterCodeSQL;
	    } else {
		throw new UserException(-98, -1167, "", "未知的centerflag");
	    }

	    // 査詢AccDetailBalTemp
	    strWherePartTmp = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccDetailBalTemp ";
	    rs = dbpool.query(strWherePartTmp + strWherePart);

	    // 借減貸
	    if (rs.next()) {
		// Debit minus credit, e.g. debit 1200 and credit 800 give "400.0".
		strData = "" + (rs.getDouble("DebitDest") - rs.getDouble("CreditDest"));
	    }
	} catch (SQLException se) {
	    logger.error("getItemBalanceJSBQD(DbPool, String[], String, String, String, String, String, String)", se);
	    throw se;
	} catch (Exception e) {
	    logger.error("getItemBalanceJSBQD(DbPool, String[], String, String, String, String, String, String)", e);
	    throw e;
	} finally {
	    // The result set is closed on every path, including when the query or the flag check
	    // throws.
	    if (rs != null) {
		rs.close();
	    }
	}

	return Str.chgStrZero(strData);
    }

    /**
     * 取科目本年累計借減貸余額,再加上本期借減貸的數據
     * strYearMonth的合法性需要在調用方進行判斷
     * 
     * @param dbpool
     * @param strCenterCode
     *            String[]
     * @param strCenterFlag
     *            String
     * @param strAccType
     *            String
     * @param strAccCode
     *            String
     * @param strItemCode
     *            String
     * @param strDirectionIdx
     *            String
     * @param strYearMonth
     *            String
     * @param sessionID
     *            String
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getItemBalanceJSBND(DbPool dbpool, String strCenterCode[], String strCenterFlag, String strAccType, String strAccCode, String strItemCode,
	    String strDirectionIdx, String strYearMonth, String sessionID) throws SQLException, UserException, Exception {
	String strData = "";
	String strWherePart = "";
	String strWherePartTmp = "";
	String strCenterCodeSQL = "";
	ResultSet rs = null;
	// Keeps the caller's month, because strYearMonth is overwritten below and the current-period
	// part must still use the real month.
	String yearMonghTemp = strYearMonth;

	// The yearly figure is read from the December row of that year, e.g. 202305 becomes 202312;
	// strYearMonth needs at least four characters here.
	strYearMonth = strYearMonth.substring(0, 4) + "12"; // 取查詢月那年的12月

	try {

	    // 加入査詢条件
	    for (int i = 0; i < strCenterCode.length; i++) {
		if (i == 0) {
		    strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
		} else {
		    strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeSql(strCenterCode[i]) + "'";
		}
	    }

	    strCenterCodeSQL = strCenterCodeSQL + ") ";

	    // The summary tables are matched exactly on DirectionIdx, so an empty index is stored as
	    // "00" there.
	    if (strDirectionIdx.equals("")) {
		strDirectionIdx = "00";
	    }

	    String strBalanceKind = "3"; // 3-累計 6-結算
	    if (strYearMonth.trim().substring(4, 6).equals("JS")) {
		strBalanceKind = "6";
	    }
	    // Where子句

	    strWherePart = " Where AccBookType='" + escapeSql(strAccType) + "' AND AccBookCode='" + escapeSql(strAccCode) + "' AND YearMonth='" + escapeSql(strYearMonth)
		    + "' AND ItemCode='" + escapeSql(strItemCode) + "' AND CenterCode In " + strCenterCodeSQL + "  AND BalanceKind='" + strBalanceKind + "' And DirectionIdx='"
		    + escapeSql(strDirectionIdx) + "'GROUP BY BalanceKind  ORDER BY BalanceKind DESC";
	    // Flag 1 adds AccSumBalance and AccSumBalTrace; flag 2 reads AccReportSummary only; any
	    // other flag throws UserException.
	    if (strCenterFlag.equals("1")) { // 集中版

		// 査詢AccSumBalance
		strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalance ";

		rs = dbpool.query(strWherePartTmp + strWherePart);

		// 借減貸
		if (rs.next()) {
		    double dbDebit = rs.getDouble("DebitDestYear");
		    double dbCredit = rs.getDouble("CreditDestYear");
		    strData = ("" + (dbDebit - dbCredit));
		}
		// Closed before rs is reused for the next query; the finally block only sees the last
		// result set.
		rs.close();

		// Gives the trace step a number to add to when AccSumBalance had no rows.
		if (strData == null || strData.trim().equals("")) {
		    strData = "0.0";
		}

		// 査詢AccSumBalTrace
		strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalTrace ";

		rs = dbpool.query(strWherePartTmp + strWherePart);

		// 借減貸并累加
		if (rs.next()) {
		    double dbDebit = rs.getDouble("DebitDestYear");
		    double dbCredit = rs.getDouble("CreditDestYear");
		    // Running total: balance debit minus credit plus trace debit minus credit, e.g. 300 +
		    // (50 - 20) = 330.
		    strData = ("" + (Double.parseDouble(strData) + (dbDebit - dbCredit)));
		}
	    } else if (strCenterFlag.equals("2")) { // 分中心版

		// 査詢AccReportSummary
		strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccReportSummary ";

		rs = dbpool.query(strWherePartTmp + strWherePart);

		// 借減貸
		if (rs.next()) {
		    double dbDebit = rs.getDouble("DebitDestYear");
		    double dbCredit = rs.getDouble("CreditDestYear");
		    strData = ("" + (dbDebit - dbCredit));
		}
	    } else {
		throw new UserException(-98, -1167, "", "无效的centerflag");
	    }

	    // 加上本期借減貸的數據
	    if (strDirectionIdx.equals("00")) {
		strDirectionIdx = "";
	    }
	    // The current-period figure is taken for the caller's original month from AccDetailBalTemp
	    // for this session.
	    double dataBQ = Double.parseDouble(getItemBalanceJSBQD(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strItemCode, strDirectionIdx,
		    yearMonghTemp, sessionID));
	    // Yearly balance plus current period, e.g. 330 + 400 = 730.
	    strData = ("" + (Double.parseDouble(strData) + dataBQ));

	} catch (SQLException se) {
	    // All three handlers rethrow the same exception after logging, so callers see the original
	    // type.
	    if (logger.isDebugEnabled()) {
		logger.debug("getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - " + se.getMessage());
	    }
	    throw se;
	} catch (UserException ue) {
	    if (logger.isDebugEnabled()) {
		logger.debug("getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - " + ue.getErrorMessage());
	    }
	    throw ue;
	} catch (Exception e) {
	    if (logger.isDebugEnabled()) {
		logger.debug("getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - " + e.getMessage());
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
     * 從accitemarticlebalance表中取科目的余額合計(itemkind為91或A91)
     * 
     * @param dbpool
     * @param strCenterCode
     *            String[]
     * @param strCenterFlag
     *            String
     * @param strItemCode
     *            String
     * @param strYearMonth
     *            String
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getItemBalanceFTBND(DbPool dbpool, String strCenterCode[], String strCenterFlag, String strItemCode, String strYearMonth)
	    throws SQLException, UserException, Exception {
	String strData = "";
	String strWherePart = "";
	String strWherePartTmp = "";
	String strCenterCodeSQL = "";
	ResultSet rs = null;

	try {

	    // 加入査詢条件
	    for (int i = 0; i < strCenterCode.length; i++) {
		if (i == 0) {
		    strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
		} else {
		    strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeSql(strCenterCode[i]) + "'";
		}
	    }

	    strCenterCodeSQL = strCenterCodeSQL + ") ";

	    // Where子句
	    strWherePart = " Where flag <> '81' and itemkind In ('91','A91') And YearMonth='" + escapeSql(strYearMonth) + "' AND ItemCode='" + escapeSql(strItemCode)
		    + "' AND CenterCode In " + strCenterCodeSQL + "   ";

	    strWherePartTmp = "Select Sum(balancedest3) as balancedest From  accitemarticlebalance";
	    rs = dbpool.query(strWherePartTmp + strWherePart);

	    // 得到余額
	    if (rs.next()) {
		double dbDebit = rs.getDouble("balancedest");
		strData = dbDebit + "";
	    }
	    // Fallback so the result always parses as a number for the month-difference methods.
	    if (strData == null || strData.trim().equals("")) {
		strData = "0.0";
	    }

	} catch (SQLException se) {
	    logger.error("getItemBalanceFTBND(DbPool, String[], String,  String, String)", se);
	    throw se;
	} catch (Exception e) {
	    logger.error("getItemBalanceFTBND(DbPool, String[], String,  String, String)", e);
	    throw e;
	} finally {
	    if (rs != null) {
		rs.close();
	    }
	}

	return Str.chgStrZero(strData);
    }

    /**
     * 從accitemarticlebalance表中取科目內部交易的余額合計(按sharecomcode,不含本中心)
     * 
     * @param dbpool
     * @param strCenterCode
     *            String[]
     * @param strCenterFlag
     *            String
     * @param strItemCode
     *            String
     * @param strYearMonth
     *            String
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getItemBalanceFTLCBND(DbPool dbpool, String strCenterCode[], String strCenterFlag, String strItemCode, String strYearMonth)
	    throws SQLException, UserException, Exception {
	String strData = "";
	String strWherePart = "";
	String strWherePartTmp = "";
	String strCenterCodeSQL = "";
	ResultSet rs = null;

	try {

	    // 加入査詢条件
	    for (int i = 0; i < strCenterCode.length; i++) {
		if (i == 0) {
		    strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
		} else {
		    strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeSql(strCenterCode[i]) + "'";
		}
	    }

	    strCenterCodeSQL = strCenterCodeSQL + ") ";

	    // Where子句
	    strWherePart = " Where flag <> '81' and itemkind ='99' And YearMonth='" + escapeSql(strYearMonth) + "' AND ItemCode='" + escapeSql(strItemCode) + "' AND sharecomcode In "
		    + strCenterCodeSQL + " and centercode <> sharecomcode   ";

	    strWherePartTmp = "Select Sum(balancedest3) as balancedest From  accitemarticlebalance";
	    rs = dbpool.query(strWherePartTmp + strWherePart);

	    // 得到余額
	    if (rs.next()) {
		double dbDebit = rs.getDouble("balancedest");
		strData = dbDebit + "";
	    }
	    if (strData == null || strData.trim().equals("")) {
		strData = "0.0";
	    }

	} catch (SQLException se) {
	    logger.error("getItemBalanceFTLCBND(DbPool, String[], String,  String, String)", se);
	    throw se;
	} catch (Exception e) {
	    logger.error("getItemBalanceFTLCBND(DbPool, String[], String,  String, String)", e);
	    throw e;
	} finally {
	    if (rs != null) {
		rs.close();
	    }
	}

	return Str.chgStrZero(strData);
    }

    /**
     * 從accitemarticlebalance表中取科目的余額合計(flag為81)
     * 
     * @param dbpool
     * @param strCenterCode
     *            String[]
     * @param strCenterFlag
     *            String
     * @param strItemCode
     *            String
     * @param strYearMonth
     *            String
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getItemBalanceFTTZBND(DbPool dbpool, String strCenterCode[], String strCenterFlag, String strItemCode, String strYearMonth)
	    throws SQLException, UserException, Exception {
	String strData = "";
	String strWherePart = "";
	String strWherePartTmp = "";
	String strCenterCodeSQL = "";
	ResultSet rs = null;

	try {

	    // 加入査詢条件
	    for (int i = 0; i < strCenterCode.length; i++) {
		if (i == 0) {
		    strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
		} else {
		    strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeSql(strCenterCode[i]) + "'";
		}
	    }

	    strCenterCodeSQL = strCenterCodeSQL + ") ";

	    // Where子句
	    strWherePart = " Where flag = '81' and itemkind = '99' And YearMonth='" + escapeSql(strYearMonth) + "' AND ItemCode='" + escapeSql(strItemCode) + "' AND CenterCode In "
		    + strCenterCodeSQL + "   ";

	    strWherePartTmp = "Select Sum(balancedest3) as balancedest From  accitemarticlebalance";
	    rs = dbpool.query(strWherePartTmp + strWherePart);

	    // 得到余額
	    if (rs.next()) {
		double dbDebit = rs.getDouble("balancedest");
		strData = dbDebit + "";
	    }
	    if (strData == null || strData.trim().equals("")) {
		strData = "0.0";
	    }

	} catch (SQLException se) {
	    logger.error("getItemBalanceFTTZBND(DbPool, String[], String,  String, String)", se);
	    throw se;
	} catch (Exception e) {
	    logger.error("getItemBalanceFTTZBND(DbPool, String[], String,  String, String)", e);
	    throw e;
	} finally {
	    if (rs != null) {
		rs.close();
	    }
	}

	return Str.chgStrZero(strData);
    }

    /**
     * 取本月余額減去上月余額(1月不減)
     * strYearMonth的合法性需要在調用方進行判斷
     * 
     * @param dbpool
     * @param strCenterCode
     *            String[]
     * @param strCenterFlag
     *            String
     * @param strItemCode
     *            String
     * @param strYearMonth
     *            String
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getItemBalanceFTBQD(DbPool dbpool, String strCenterCode[], String strCenterFlag, String strItemCode, String strYearMonth)
	    throws SQLException, UserException, Exception {
	String strData = "";
	String strLastMonthData = "0";
	String strLastMonth = "";
	BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
	// The previous month is only used when the month is not 01.
	strLastMonth = blAccMonthTrace.getPreYearMonth(strYearMonth);

	strData = getItemBalanceFTBND(dbpool, strCenterCode, strCenterFlag, strItemCode, strYearMonth);
	// Balances are year-to-date, so January is taken as is; other months subtract the previous
	// month, e.g. 202305 value 500 minus 202304 value 300 gives 200. strYearMonth needs at least
	// six characters.
	if (!strYearMonth.substring(4, 6).equals("01")) {
	    strLastMonthData = getItemBalanceFTBND(dbpool, strCenterCode, strCenterFlag, strItemCode, strLastMonth);
	}
	// The string results from getItemBalanceFTBND are parsed back to numbers for the subtraction.
	strData = (Double.parseDouble(strData) - Double.parseDouble(strLastMonthData)) + "";
	return Str.chgStrZero(strData);
    }

    /**
     * 取本月余額減去上月余額(LRBJ,1月不減)
     * strYearMonth的合法性需要在調用方進行判斷
     * 
     * @param dbpool
     * @param strCenterCode
     *            String[]
     * @param strCenterFlag
     *            String
     * @param strItemCode
     *            String
     * @param strYearMonth
     *            String
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getItemBalanceFTLRBQD(DbPool dbpool, String strCenterCode[], String strCenterFlag, String strItemCode, String strYearMonth)
	    throws SQLException, UserException, Exception {
	String strData = "";
	String strLastMonthData = "0";
	String strLastMonth = "";
	BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
	strLastMonth = blAccMonthTrace.getPreYearMonth(strYearMonth);

	// Both months use the LRBJ variant with no article code and an empty list, so the two figures
	// are directly comparable.
	strData = getItemArticleBalanceFTBND(dbpool, strCenterCode, strCenterFlag, strItemCode, null, new ArrayList<>(), strYearMonth, "LRBJ");
	// January is not reduced, as in getItemBalanceFTBQD.
	if (!strYearMonth.substring(4, 6).equals("01")) {
	    strLastMonthData = getItemArticleBalanceFTBND(dbpool, strCenterCode, strCenterFlag, strItemCode, null, new ArrayList<>(), strLastMonth, "LRBJ");
	}
	strData = (Double.parseDouble(strData) - Double.parseDouble(strLastMonthData)) + "";
	return Str.chgStrZero(strData);
    }

    /**
     * 取內部交易本月余額減去上月余額(1月不減)
     * strYearMonth的合法性需要在調用方進行判斷
     * 
     * @param dbpool
     * @param strCenterCode
     *            String[]
     * @param strCenterFlag
     *            String
     * @param strItemCode
     *            String
     * @param strYearMonth
     *            String
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getItemBalanceFTLCBQD(DbPool dbpool, String strCenterCode[], String strCenterFlag, String strItemCode, String strYearMonth)
	    throws SQLException, UserException, Exception {
	String strData = "";
	String strLastMonthData = "0";
	String strLastMonth = "";
	BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
	strLastMonth = blAccMonthTrace.getPreYearMonth(strYearMonth);

	// Internal-transaction figures from getItemBalanceFTLCBND, excluding each center's own rows.
	strData = getItemBalanceFTLCBND(dbpool, strCenterCode, strCenterFlag, strItemCode, strYearMonth);
	if (!strYearMonth.substring(4, 6).equals("01")) {
	    strLastMonthData = getItemBalanceFTLCBND(dbpool, strCenterCode, strCenterFlag, strItemCode, strLastMonth);
	}
	strData = (Double.parseDouble(strData) - Double.parseDouble(strLastMonthData)) + "";
	return Str.chgStrZero(strData);
    }

    /**
     * 取本月余額減去上月余額(flag為81,1月不減)
     * strYearMonth的合法性需要在調用方進行判斷
     * 
     * @param dbpool
     * @param strCenterCode
     *            String[]
     * @param strCenterFlag
     *            String
     * @param strItemCode
     *            String
     * @param strYearMonth
     *            String
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getItemBalanceFTTZBQD(DbPool dbpool, String strCenterCode[], String strCenterFlag, String strItemCode, String strYearMonth)
	    throws SQLException, UserException, Exception {
	String strData = "";
	String strLastMonthData = "0";
	String strLastMonth = "";
	BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
	strLastMonth = blAccMonthTrace.getPreYearMonth(strYearMonth);

	// Flag 81 figures from getItemBalanceFTTZBND; the difference follows the same January rule.
	strData = getItemBalanceFTTZBND(dbpool, strCenterCode, strCenterFlag, strItemCode, strYearMonth);
	if (!strYearMonth.substring(4, 6).equals("01")) {
	    strLastMonthData = getItemBalanceFTTZBND(dbpool, strCenterCode, strCenterFlag, strItemCode, strLastMonth);
	}
	strData = (Double.parseDouble(strData) - Double.parseDouble(strLastMonthData)) + "";
	return Str.chgStrZero(strData);
    }

    /**
     * 取科目本年累計借減貸余額
     * strYearMonth的合法性需要在調用方進行判斷
     * 
     * @param dbpool
     * @param strCenterCode
     *            String[]
     * @param strCenterFlag
     *            String
     * @param strAccType
     *            String
     * @param strAccCode
     *            String
     * @param strItemCode
     *            String
     * @param strDirectionIdx
     *            String
     * @param strYearMonth
     *            String
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getItemBalanceBND(DbPool dbpool, String strCenterCode[], String strCenterFlag, String strAccType, String strAccCode, String strItemCode,
	    String strDirectionIdx, String strYearMonth) throws SQLException, UserException, Exception {
	String strData = "";
	String strWherePart = "";
	String strWherePartTmp = "";
	String strCenterCodeSQL = "";
	ResultSet rs = null;

	try {

	    // 加入査詢条件
	    for (int i = 0; i < strCenterCode.length; i++) {
		if (i == 0) {
		    strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
		} else {
		    strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeSql(strCenterCode[i]) + "'";
		}
	    }

	    strCenterCodeSQL = strCenterCodeSQL + ") ";

	    // Same exact-match rule as getItemBalanceJSBND: an empty index is stored as "00".
	    if (strDirectionIdx.equals("")) {
		strDirectionIdx = "00";
	    }

	    // Balance kind 3 is cumulative and 6 is settlement; a month whose characters 5 and 6 are
	    // JS selects kind 6, and the month needs at least six characters.
	    String strBalanceKind = "3"; // 3-累計 6-結算
	    if (strYearMonth.trim().substring(4, 6).equals("JS")) {
		strBalanceKind = "6";
	    }
	    // Where子句

	    strWherePart = " Where AccBookType='" + escapeSql(strAccType) + "' AND AccBookCode='" + escapeSql(strAccCode) + "' AND YearMonth='" + escapeSql(strYearMonth)
		    + "' AND ItemCode='" + escapeSql(strItemCode) + "' AND CenterCode In " + strCenterCodeSQL + "  AND BalanceKind='" + strBalanceKind + "' And DirectionIdx='"
		    + escapeSql(strDirectionIdx) + "'GROUP BY BalanceKind  ORDER BY BalanceKind DESC";
	    // Flag 1 adds AccSumBalance and AccSumBalTrace; flag 2 reads AccReportSummary only; any
	    // other flag throws UserException.
	    if (strCenterFlag.equals("1")) { // 集中版

		// 査詢AccSumBalance
		strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalance ";

		rs = dbpool.query(strWherePartTmp + strWherePart);

		// 借減貸
		if (rs.next()) {
		    double dbDebit = rs.getDouble("DebitDestYear");
		    double dbCredit = rs.getDouble("CreditDestYear");
		    strData = ("" + (dbDebit - dbCredit));
		}
		// Closed before rs is reused; the finally block closes whichever result set is current.
		rs.close();

		// With GROUP BY and no matching rows no row comes back, so a zero is set before the trace
		// amount is added.
		if (strData == null || strData.trim().equals("")) {
		    strData = "0.0";
		}

		// 査詢AccSumBalTrace
		strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalTrace ";

		rs = dbpool.query(strWherePartTmp + strWherePart);

		// 借減貸并累加
		if (rs.next()) {
		    double dbDebit = rs.getDouble("DebitDestYear");
		    double dbCredit = rs.getDouble("CreditDestYear");
		    // Balance plus trace, e.g. balance debit 1000 and credit 400 with trace debit 50 and
		    // credit 20 give 630.0.
		    strData = ("" + (Double.parseDouble(strData) + (dbDebit - dbCredit)));
		}
	    } else if (strCenterFlag.equals("2")) { // 分中心版

		// 査詢AccReportSummary
		strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccReportSummary ";

		rs = dbpool.query(strWherePartTmp + strWherePart);

		// 借減貸
		if (rs.next()) {
		    double dbDebit = rs.getDouble("DebitDestYear");
		    double dbCredit = rs.getDouble("CreditDestYear");
		    strData = ("" + (dbDebit - dbCredit));
		}
	    } else {
		throw new UserException(-98, -1167, "", "无效的centerflag");
	    }

	} catch (SQLException se) {
	    if (logger.isDebugEnabled()) {
		logger.debug("getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - " + se.getMessage());
	    }
	    throw se;
	} catch (UserException ue) {
	    if (logger.isDebugEnabled()) {
		logger.debug("getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - " + ue.getErrorMessage());
	    }
	    throw ue;
	} catch (Exception e) {
	    if (logger.isDebugEnabled()) {
		logger.debug("getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - " + e.getMessage());
	    }
	    throw e;
	} finally {
	    // Also runs when the flag check throws, in which case rs may still be null.
	    if (rs != null) {
		rs.close();
	    }
	}

	return Str.chgStrZero(strData);
    }

	/**
	 * 取科目余额(BND)
	 * 
	 * @param dbpool
	 *            数据库连接池
	 * @param strCenterCode
	 *            机构代码数组
	 * @param strCenterFlag
	 *            treecode级别标志
	 * @param strAccType
	 *            账簿类型
	 * @param strAccCode
	 *            账簿代码
	 * @param strItemCode
	 *            科目代码
	 * @param strDirectionIdx
	 *            方向序号
	 * @param strYearMonth
	 *            年月
	 * @param strFlag
	 *            机构表标志
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 * @return 科目余额
	 */
	public String getItemBalanceBNDBYACCTYPE(DbPool dbpool,
			String[] strCenterCode, String strCenterFlag, String strAccType,
			String strAccCode, String strItemCode, String strDirectionIdx,
			String strYearMonth, String strFlag) throws SQLException,
			UserException, Exception {
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strCenterCodeSQL = "";
		ResultSet rs = null;
		try {
			// Produces an IN list in the form ('A','B'). An empty array makes the list just ") ",
			// which is invalid SQL, so callers must pass at least one code.
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strCenterCodeSQL = "('" + escapeQuotes(strCenterCode[i]) + "'";
				} else {
					strCenterCodeSQL = strCenterCodeSQL + ",'"
							+ escapeQuotes(strCenterCode[i]) + "'";
				}
			}
			strCenterCodeSQL = strCenterCodeSQL + ") ";
			// An empty direction index means "00". A null value throws before the query is ever
			// built.
			if (strDirectionIdx.equals("")) {
				strDirectionIdx = "00";
			}
			String strBalanceKind = "3";
			// Characters 5-6 of the trimmed year-month select the balance kind: "JS" there reads
			// rows with BalanceKind '6', and anything else reads kind '3'. A value shorter than
			// six characters throws StringIndexOutOfBoundsException, which the generic catch logs
			// and rethrows.
			if (strYearMonth.trim().substring(4, 6).equals("JS")) {
				strBalanceKind = "6";
			}

			strWherePart = " Where y.comcode=a.centercode and y.centerflag='1' and "
					+ " a.AccBookType='"
					+ escapeQuotes(strAccType)
					+ "' AND a.AccBookCode='"
					+ escapeQuotes(strAccCode)
					+ "' AND a.YearMonth='"
					+ escapeQuotes(strYearMonth)
					+ "' AND a.ItemCode='"
					+ escapeQuotes(strItemCode)
					+ "' AND a.CenterCode In "
					+ strCenterCodeSQL
					+ "  AND a.BalanceKind='"
					+ strBalanceKind
					+ "' And a.DirectionIdx='"
					+ escapeQuotes(strDirectionIdx)
					+ "' And y.flag='"
					+ escapeQuotes(strFlag)
					+ "' GROUP BY a.BalanceKind  ORDER BY a.BalanceKind DESC";
			// The summary row is Sum(Debit) - Sum(Credit), so a positive result means a debit
			// balance.
			if (strCenterFlag.equals("1")) // treecode级别
			{

				strWherePartTmp = "Select Sum(a.DebitDestYear) As DebitDestYear,Sum(a.CreditDestYear) As CreditDestYear From AccSumBalance a,prpdcompany y";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDestYear");
					double dbCredit = rs.getDouble("CreditDestYear");
					strData = "" + (dbDebit - dbCredit);
				}
				rs.close();

				// This step is needed before the trace query because the next addition calls
				// Double.parseDouble(strData), and that call fails on "". The first query sets
				// strData only when it returns a row.
				if (strData == null || strData.trim().equals("")) {
					strData = "0.0";
				}

				// The treecode balance adds two tables: AccSumBalance plus AccSumBalTrace, both
				// filtered by the same where clause. For example, 100.0 from the first and -20.0
				// from the second give "80.0".
				strWherePartTmp = "Select Sum(a.DebitDestYear) As DebitDestYear,Sum(a.CreditDestYear) As CreditDestYear From AccSumBalTrace a,prpdcompany y";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDestYear");
					double dbCredit = rs.getDouble("CreditDestYear");
					strData = "" + (Double.parseDouble(strData) + (dbDebit - dbCredit));
				}
			} else if (strCenterFlag.equals("2")) // branch级别
			{
				// On the branch path, strWherePart is reused but it refers to the aliases a and y.
				// This query reads only AccReportSummary.
				strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccReportSummary ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					double dbDebit = rs.getDouble("DebitDestYear");
					double dbCredit = rs.getDouble("CreditDestYear");
					strData = "" + (dbDebit - dbCredit);
				}
			} else {
				// Any center flag other than "1" or "2" is rejected with this user error code.
				throw new UserException(-98, -1167, "", "无效的centerflag");
			}
		} catch (SQLException se) {
			if (logger.isDebugEnabled()) {
				logger.debug("getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - "
						+ se.getMessage());
			}
			throw se;
		} catch (UserException ue) {
			if (logger.isDebugEnabled()) {
				logger.debug("getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - "
						+ ue.getErrorMessage());
			}
			throw ue;
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - "
						+ e.getMessage());
			}
			throw e;
		} finally {
			// The finally block closes the result set even when an exception escapes. On the
			// normal path it closes the already-closed set a second time.
			if (rs != null) {
				rs.close();
			}
		}
		// Str.chgStrZero receives "" when the treecode or branch query returns no row, and
		// receives the computed difference otherwise.
		return Str.chgStrZero(strData);
	}

	/**
	 * 取科目余额(年初)
	 * @throws Exception
	 * @throws NamingException
	 */
	public String getItemBalanceYearS(DbPool dbpool, String[] iArrCenterCode,
			String iCenterFlag, String iAccBookType, String iAccBookCode,
			String iItemCode, String iDirectionIdx, String iYearMonth,
			String iCurrency) throws Exception, SQLException, NamingException {
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strCenterCodeSQL = "";
		ResultSet rs = null;
		try {

			if (iDirectionIdx.equals("")) {
				iDirectionIdx = "00";
			}
			for (int i = 0; i < iArrCenterCode.length; i++) {
				if (i == 0) {
					strCenterCodeSQL = "('" + escapeQuotes(iArrCenterCode[i]) + "'";
				} else {
					strCenterCodeSQL = strCenterCodeSQL + ",'"
							+ escapeQuotes(iArrCenterCode[i]) + "'";
				}
			}
			strCenterCodeSQL = strCenterCodeSQL + ") ";

			String strBalanceKind = "3";
			if (iYearMonth.trim().substring(4, 6).equals("JS")) {
				strBalanceKind = "6";
			}

			strWherePart = " Where "
					+ "AccBookType='"
					+ escapeQuotes(iAccBookType)
					+ "' AND AccBookCode='"
					+ escapeQuotes(iAccBookCode)
					+ "' AND YearMonth='"
					+ escapeQuotes(iYearMonth)
					+ "' AND ItemCode='"
					+ escapeQuotes(iItemCode)
					+ "' AND Currency='"
					+ escapeQuotes(iCurrency)
					+ "' AND CenterCode In "
					+ strCenterCodeSQL
					+ "  AND BalanceKind='"
					+ strBalanceKind
					+ "' And DirectionIdx like '"
					+ escapeQuotes(iDirectionIdx)
					+ "%'GROUP BY  BalanceKind  ORDER BY BalanceKind DESC";
			if (iCenterFlag.equals("1")) // treecode级别
			{
				// At a "JS" period, items whose code starts with "4" always have a year-start
				// balance of 0.0, and no query is made for them.
				if (iYearMonth.trim().substring(4, 6).equals("JS")
						&& iItemCode.substring(0, 1).equals("4")) {
					strData = "0.0";
				} else {
					strWherePartTmp = "Select Sum(BalanceSource) As BalanceSource From AccSumBalance ";
					rs = dbpool.query(strWherePartTmp + strWherePart);
					if (rs.next()) {
						strData = rs.getString("BalanceSource");
					}
					rs.close();
					// SUM over no matching rows returns SQL NULL, so getString yields null.
					// Defaulting to "0.0" here keeps the parseDouble that follows working.
					if (strData == null || strData.trim().equals("")) {
						strData = "0.0";
					}

					strWherePartTmp = "Select Sum(BalanceSource) As BalanceSource From AccSumBalTrace ";
					rs = dbpool.query(strWherePartTmp + strWherePart);
					if (rs.next()) {
						strData = ""
								+ (rs.getDouble("BalanceSource") + Double
										.parseDouble(strData));
					}
					rs.close();
				}
			} else if (iCenterFlag.equals("2")) // branch级别
			{
				// The branch level only handles the "JS" item-4 case. Every other case leaves ""
				// for chgStrZero.
				if (iYearMonth.trim().substring(4, 6).equals("JS")
						&& iItemCode.substring(0, 1).equals("4")) {
					strData = "0.0";
				}
			} else {
				throw new UserException(-98, -1167, "", "无效的centerflag");
			}
		} catch (SQLException se) {
			logger
					.error(
							"getItemBalanceYearS(DbPool, String[], String, String, String, String, String, String, String)",
							se);
			throw se;
		} catch (Exception e) {
			logger
					.error(
							"getItemBalanceYearS(DbPool, String[], String, String, String, String, String, String, String)",
							e);
			throw e;
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * 取科目余额(本期数)
	 * 
	 * @throws Exception
	 * @throws NamingException
	 */
	public String getItemBalanceBQS(DbPool dbpool, String[] iArrCenterCode,
			String iCenterFlag, String iAccBookType, String iAccBookCode,
			String iItemCode, String iDirectionIdx, String iYearMonth,
			String iCurrency) throws Exception, SQLException, NamingException {
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strCenterCodeSQL = "";
		ResultSet rs = null;
		try {

			if (iDirectionIdx.equals("")) {
				iDirectionIdx = "00";
			}
			for (int i = 0; i < iArrCenterCode.length; i++) {
				if (i == 0) {
					strCenterCodeSQL = "('" + escapeQuotes(iArrCenterCode[i]) + "'";
				} else {
					strCenterCodeSQL = strCenterCodeSQL + ",'"
							+ escapeQuotes(iArrCenterCode[i]) + "'";
				}
			}
			strCenterCodeSQL = strCenterCodeSQL + ") ";

			String strBalanceKind = "3";
			if (iYearMonth.trim().substring(4, 6).equals("JS")) {
				strBalanceKind = "6";
			}

			strWherePart = " Where "
					+ "AccBookType='"
					+ escapeQuotes(iAccBookType)
					+ "' AND AccBookCode='"
					+ escapeQuotes(iAccBookCode)
					+ "' AND YearMonth='"
					+ escapeQuotes(iYearMonth)
					+ "' AND ItemCode='"
					+ escapeQuotes(iItemCode)
					+ "' AND Currency='"
					+ escapeQuotes(iCurrency)
					+ "' AND CenterCode In "
					+ strCenterCodeSQL
					+ "  AND BalanceKind='"
					+ strBalanceKind
					+ "' And DirectionIdx like '"
					+ escapeQuotes(iDirectionIdx)
					+ "%'GROUP BY  BalanceKind  ORDER BY BalanceKind DESC";
			if (iCenterFlag.equals("1")) // treecode级别
			{
				// The current-period balance is debit minus credit, computed in SQL. When no row
				// is found, the result is NULL, which is handled below.
				strWherePartTmp = "SELECT SUM(DebitSource)-SUM(CreditSource) AS BalanceSource FROM AccSumBalance ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					strData = rs.getString("BalanceSource");
				}
				rs.close();
				if (strData == null || strData.trim().equals("")) {
					strData = "0.0";
				}

				strWherePartTmp = "SELECT SUM(DebitSource)-SUM(CreditSource) AS BalanceSource FROM AccSumBalTrace ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					strData = ""
							+ (rs.getDouble("BalanceSource") + Double
									.parseDouble(strData));
				}
				rs.close();

			} else if (iCenterFlag.equals("2")) // branch级别
			{

			} else {
				throw new UserException(-98, -1167, "", "无效的centerflag");
			}
		} catch (SQLException se) {
			logger
					.error(
							"getItemBalanceBQS(DbPool, String[], String, String, String, String, String, String, String)",
							se);
			throw se;
		} catch (Exception e) {
			logger
					.error(
							"getItemBalanceBQS(DbPool, String[], String, String, String, String, String, String, String)",
							e);
			throw e;
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * 取科目余额(本年数)
	 * 
	 * @throws Exception
	 * @throws NamingException
	 */
	public String getItemBalanceBNS(DbPool dbpool, String[] iArrCenterCode,
			String iCenterFlag, String iAccBookType, String iAccBookCode,
			String iItemCode, String iDirectionIdx, String iYearMonth,
			String iCurrency) throws Exception, SQLException, NamingException {
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strCenterCodeSQL = "";
		ResultSet rs = null;
		try {

			if (iDirectionIdx.equals("")) {
				iDirectionIdx = "00";
			}
			for (int i = 0; i < iArrCenterCode.length; i++) {
				if (i == 0) {
					strCenterCodeSQL = "('" + escapeQuotes(iArrCenterCode[i]) + "'";
				} else {
					strCenterCodeSQL = strCenterCodeSQL + ",'"
							+ escapeQuotes(iArrCenterCode[i]) + "'";
				}
			}
			strCenterCodeSQL = strCenterCodeSQL + ") ";

			String strBalanceKind = "3";
			if (iYearMonth.trim().substring(4, 6).equals("JS")) {
				strBalanceKind = "6";
			}

			strWherePart = " Where "
					+ "AccBookType='"
					+ escapeQuotes(iAccBookType)
					+ "' AND AccBookCode='"
					+ escapeQuotes(iAccBookCode)
					+ "' AND YearMonth='"
					+ escapeQuotes(iYearMonth)
					+ "' AND ItemCode='"
					+ escapeQuotes(iItemCode)
					+ "' AND Currency='"
					+ escapeQuotes(iCurrency)
					+ "' AND CenterCode In "
					+ strCenterCodeSQL
					+ "  AND BalanceKind='"
					+ strBalanceKind
					+ "' And DirectionIdx like '"
					+ escapeQuotes(iDirectionIdx)
					+ "%'GROUP BY  BalanceKind  ORDER BY BalanceKind DESC";
			if (iCenterFlag.equals("1")) // treecode级别
			{
				// The year-to-date figure uses the *Year columns. Apart from that, it follows the
				// same two-table sum as getItemBalanceBQS.
				strWherePartTmp = "SELECT SUM(DebitSourceYear)-SUM(CreditSourceYear) AS BalanceSource FROM AccSumBalance ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					strData = rs.getString("BalanceSource");
				}
				rs.close();
				if (strData == null || strData.trim().equals("")) {
					strData = "0.0";
				}

				strWherePartTmp = "SELECT SUM(DebitSourceYear)-SUM(CreditSourceYear) AS BalanceSource FROM AccSumBalTrace ";
				rs = dbpool.query(strWherePartTmp + strWherePart);
				if (rs.next()) {
					strData = ""
							+ (rs.getDouble("BalanceSource") + Double
									.parseDouble(strData));
				}
				rs.close();

			} else if (iCenterFlag.equals("2")) // branch级别
			{

			} else {
				throw new UserException(-98, -1167, "", "无效的centerflag");
			}
		} catch (SQLException se) {
			logger
					.error(
							"getItemBalanceBNS(DbPool, String[], String, String, String, String, String, String, String)",
							se);
			throw se;
		} catch (Exception e) {
			logger
					.error(
							"getItemBalanceBNS(DbPool, String[], String, String, String, String, String, String, String)",
							e);
			throw e;
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * 取辅助对象余额(BQD)
	 * 
	 * @param dbpool
	 *            数据库连接池
	 * @param strCenterCode
	 *            机构代码数组
	 * @param strCenterFlag
	 *            treecode级别标志
	 * @param strAccType
	 *            账簿类型
	 * @param strAccCode
	 *            账簿代码
	 * @param arrArticleCode
	 *            辅助对象编码数组
	 * @param strYearMonth
	 *            年月
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 * @return 辅助对象余额
	 */
	public String getArticleBalanceBQD(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String[] arrArticleCode, String strYearMonth) throws SQLException,
			UserException, Exception {
		String strArticleSQL = "";
		String strArticlePos = "";
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		ResultSet rs = null;
		try {

			String strCenterCodeSQL = "";
			// 得到机构代码字串
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strCenterCodeSQL = " ('" + escapeQuotes(strCenterCode[i]) + "'";
				} else {
					strCenterCodeSQL = strCenterCodeSQL + ",'"
							+ escapeQuotes(strCenterCode[i]) + "'";
				}
			}
			strCenterCodeSQL = strCenterCodeSQL + ") ";

			// 得到辅助对象字串
			for (int i = 0; i < arrArticleCode.length; i++) {
				// transArticleCode supplies the column name, which is put into the SQL without
				// escaping.
				strArticlePos = transArticleCode(arrArticleCode[i]);
				if (i == 0) {
					// Only the first code gets an exact "=" match unless it is "XZ0507". Every
					// later code is matched by prefix, whatever its value.
					if (arrArticleCode[i].equals("XZ0507")) {
						strArticleSQL = strArticleSQL + " (" + strArticlePos
								+ " like '" + escapeQuotes(arrArticleCode[i]) + "%' ";
					} else {
						strArticleSQL = strArticleSQL + " (" + strArticlePos
								+ " = '" + escapeQuotes(arrArticleCode[i]) + "' ";
					}
				} else {
					if (arrArticleCode[i].equals("XZ0507")) {
						strArticleSQL = strArticleSQL + " or " + strArticlePos
								+ " like '" + escapeQuotes(arrArticleCode[i]) + "%' ";
					} else {
						strArticleSQL = strArticleSQL + " or " + strArticlePos
								+ " like '" + escapeQuotes(arrArticleCode[i]) + "%' ";
					}
				}
			}
			// Closes the OR group opened by the first code. An empty code array leaves only ") "
			// here, which breaks the SQL.
			strArticleSQL = strArticleSQL + ") ";

			// 按辅助对象分类汇总
			strWherePart = " Where " + "AccBookType='" + escapeQuotes(strAccType)
					+ "' AND AccBookCode='" + escapeQuotes(strAccCode) + "' AND YearMonth='"
					+ escapeQuotes(strYearMonth) + "' AND " + strArticleSQL;

			// The treecode level filters on CenterCode and the branch level filters on BranchCode,
			// using the same IN list.
			if (strCenterFlag.equals("1")) // treecode级别
			{
				strWherePart = strWherePart + " AND CenterCode In "
						+ strCenterCodeSQL;
			} else if (strCenterFlag.equals("2")) // branch级
			{
				strWherePart = strWherePart + " AND BranchCode In "
						+ strCenterCodeSQL;
			} else {
				throw new UserException(-98, -1167, "", "未知的centerflag");
			}
			strWherePartTmp = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance ";
			rs = dbpool.query(strWherePartTmp + strWherePart);
			// This returns debit minus credit. An aggregate with no rows gives NULL, and getDouble
			// reads it as 0, so the result is "0.0".
			if (rs.next()) {
				strData = ""
						+ (rs.getDouble("DebitDest") - rs
								.getDouble("CreditDest"));
			}
			rs.close();
		} catch (SQLException se) {
			logger
					.error(
							"getArticleBalanceBQD(DbPool, String[], String, String, String, String[], String)",
							se);
			throw se;
		} catch (Exception e) {
			logger
					.error(
							"getArticleBalanceBQD(DbPool, String[], String, String, String, String[], String)",
							e);
			throw e;
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * 取辅助对象余额(JS_BQD)
	 * 
	 * @param dbpool
	 *            数据库连接池
	 * @param strCenterCode
	 *            机构代码数组
	 * @param strCenterFlag
	 *            treecode级别标志
	 * @param strAccType
	 *            账簿类型
	 * @param strAccCode
	 *            账簿代码
	 * @param arrArticleCode
	 *            辅助对象编码数组
	 * @param strYearMonth
	 *            年月
	 * @param sessionID
	 *            会话号
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 * @return 辅助对象余额
	 */
	public String getArticleBalanceJSBQD(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String[] arrArticleCode, String strYearMonth, String sessionID)
			throws SQLException, UserException, Exception {
		String strArticleSQL = "";
		String strArticlePos = "";
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		ResultSet rs = null;
		try {
			String strCenterCodeSQL = "";
			// 得到机构代码字串
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strCenterCodeSQL = " ('" + escapeQuotes(strCenterCode[i]) + "'";
				} else {
					strCenterCodeSQL = strCenterCodeSQL + ",'"
							+ escapeQuotes(strCenterCode[i]) + "'";
				}
			}
			strCenterCodeSQL = strCenterCodeSQL + ") ";
			// 得到辅助对象字串
			for (int i = 0; i < arrArticleCode.length; i++) {
				// Builds the same article filter as getArticleBalanceBQD.
				strArticlePos = transArticleCode(arrArticleCode[i]);
				if (i == 0) {
					if (arrArticleCode[i].equals("XZ0507")) {
						strArticleSQL = strArticleSQL + " (" + strArticlePos
								+ " like '" + escapeQuotes(arrArticleCode[i]) + "%' ";
					} else {
						strArticleSQL = strArticleSQL + " (" + strArticlePos
								+ " = '" + escapeQuotes(arrArticleCode[i]) + "' ";
					}
				} else {
					if (arrArticleCode[i].equals("XZ0507")) {
						strArticleSQL = strArticleSQL + " or " + strArticlePos
								+ " like '" + escapeQuotes(arrArticleCode[i]) + "%' ";
					} else {
						strArticleSQL = strArticleSQL + " or " + strArticlePos
								+ " like '" + escapeQuotes(arrArticleCode[i]) + "%' ";
					}
				}
			}
			strArticleSQL = strArticleSQL + ") ";
			// 按辅助对象分类汇总
			strWherePart = " Where " + "sessionID='" + escapeQuotes(sessionID)
					+ "' and AccBookType='" + escapeQuotes(strAccType)
					+ "' AND AccBookCode='" + escapeQuotes(strAccCode) + "' AND YearMonth='"
					+ escapeQuotes(strYearMonth) + "' AND " + strArticleSQL;

			if (strCenterFlag.equals("1")) // treecode级别
			{
				strWherePart = strWherePart + " AND CenterCode In "
						+ strCenterCodeSQL;
			} else if (strCenterFlag.equals("2")) // branch级
			{
				strWherePart = strWherePart + " AND BranchCode In "
						+ strCenterCodeSQL;
			} else {
				throw new UserException(-98, -1167, "", "未知的centerflag");
			}
			strWherePartTmp = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalTemp ";
			rs = dbpool.query(strWherePartTmp + strWherePart);
			if (rs.next()) {
				strData = ""
						+ (rs.getDouble("DebitDest") - rs
								.getDouble("CreditDest"));
			}
			rs.close();
		} catch (SQLException se) {
			logger
					.error(
							"getArticleBalanceJSBQD(DbPool, String[], String, String, String, String[], String)",
							se);
			throw se;
		} catch (Exception e) {
			logger
					.error(
							"getArticleBalanceJSBQD(DbPool, String[], String, String, String, String[], String)",
							e);
			throw e;
		}
		return Str.chgStrZero(strData);
	}

	//本年累计借贷差额（本币）
	public String getArticleBalanceBND(DbPool dbpool,
			String[] strCenterCode, String strCenterFlag,
			String strAccType, String strAccCode,
			String[] arrArticleCode, String strYearMonth)
					throws SQLException, UserException, Exception {

		String strArticleSQL = "";
		String strArticlePos = "";
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		ResultSet rs = null;

		try {
			//拼CenterCode字符串
			String strCenterCodeSQL = "";
			int i;
			// strCenterCode must hold at least one code. With an empty array the list is only ")
			// ", and the IN clause it produces cannot be parsed.
			for (i=0; i < strCenterCode.length; i++) {
				if (i==0) {
					strCenterCodeSQL = " ('" + sqlLiteral(strCenterCode[i]) + "'";
				} else {
					strCenterCodeSQL += ",'" + sqlLiteral(strCenterCode[i]) + "'";
				}
			}
			strCenterCodeSQL += ") ";


			// arrArticleCode must be non-empty for the same reason. Each code becomes a prefix
			// match on the column chosen by transArticleCode, and all of them are OR-ed inside one
			// pair of parentheses. For example, A and B give (pos like 'A%' or pos like 'B%').
			for(i = 0; i < arrArticleCode.length; i++){
				strArticlePos = transArticleCode(arrArticleCode[i]);
				if(i==0){
					if(arrArticleCode[i].equals("XZ0507")){
						strArticleSQL += " (" + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[i]) +"%' ";
					}else{
						strArticleSQL += " (" + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[i]) +"%' ";
					}
				}else{
					if(arrArticleCode[i].equals("XZ0507")){
						strArticleSQL += " or " + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[i]) +"%' ";
					}else{
						strArticleSQL += " or " + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[i]) +"%' ";
					}
				}
			}
			strArticleSQL += ") ";

			strWherePart = " Where AccBookType='"+ sqlLiteral(strAccType) +"' AND AccBookCode='"+ sqlLiteral(strAccCode) +"' AND YearMonth='"+ sqlLiteral(strYearMonth) +"' AND "+ strArticleSQL;

			// Only "1" (filter on CenterCode) and "2" (filter on BranchCode) are accepted. Any
			// other flag throws before a query runs, and a null flag throws NullPointerException.
			if(strCenterFlag.equals("1")){
				strWherePart = strWherePart +" AND CenterCode In "+ strCenterCodeSQL;
			}else if(strCenterFlag.equals("2")){
				strWherePart = strWherePart +" AND BranchCode In "+ strCenterCodeSQL;
			}else{
				throw new UserException(-98, -1167, "", "未知的centerflag");
			}

			strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
			rs = dbpool.query(strWherePartTmp + strWherePart);
			// The SUM query always returns one row. When no rows match, both sums are SQL NULL,
			// and getDouble reads them as 0, so the result is "0.0". The difference is debit minus
			// credit, e.g. 150.0 - 30.5 gives "119.5".
			if(rs.next()){
				strData = (rs.getDouble("DebitDestYear") - rs.getDouble("CreditDestYear")) +"";
			}
			// This close runs only on success. An exception thrown before it leaves rs open,
			// because this method has no finally block.
			rs.close();
		} catch(SQLException se) {
			logger.error( "getArticleBalanceBND(DbPool, String[], String, String, String, String[], String)", se);
			throw se;
		} catch (Exception e) {
			logger.error( "getArticleBalanceBND(DbPool, String[], String, String, String, String[], String)", e);
			throw e;
		}

		return Str.chgStrZero(strData);
	}

	//本年12月的本年累计借贷差额（本币），加上季度的结果
	public String getArticleBalanceJSBND(DbPool dbpool,
			String[] strCenterCode, String strCenterFlag,
			String strAccType, String strAccCode,
			String[] arrArticleCode, String strYearMonth, String sessionID)
					throws SQLException, UserException, Exception {

		String strArticleSQL = "";
		String strArticlePos = "";
		double result = 0.00;
		String strWherePart = "";
		String strWherePartTmp = "";
		// strYearMonth must have at least four characters, or substring throws. The first four are
		// taken as the year and "12" is appended, so a value like YYYYMM always turns into that
		// year's December.
		String strYearMonth_12 = strYearMonth.substring(0, 4) +"12";
		ResultSet rs = null;

		try {
			//拼CenterCode字符串
			String strCenterCodeSQL = "";
			int i;
			for (i=0; i < strCenterCode.length; i++) {
				if (i==0) {
					strCenterCodeSQL = " ('" + sqlLiteral(strCenterCode[i]) + "'";
				} else {
					strCenterCodeSQL += ",'" + sqlLiteral(strCenterCode[i]) + "'";
				}
			}
			strCenterCodeSQL += ") ";


			for(i = 0; i < arrArticleCode.length; i++){
				strArticlePos = transArticleCode(arrArticleCode[i]);
				if(i==0){
					if(arrArticleCode[i].equals("XZ0507")){
						strArticleSQL += " (" + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[i]) +"%' ";
					}else{
						strArticleSQL += " (" + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[i]) +"%' ";
					}
				}else{
					if(arrArticleCode[i].equals("XZ0507")){
						strArticleSQL += " or " + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[i]) +"%' ";
					}else{
						strArticleSQL += " or " + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[i]) +"%' ";
					}
				}
			}
			strArticleSQL += ") ";

			strWherePart = " Where AccBookType='"+ sqlLiteral(strAccType) +"' AND AccBookCode='"+ sqlLiteral(strAccCode) +"' AND YearMonth='"+ sqlLiteral(strYearMonth_12) +"' AND "+ strArticleSQL;

			if(strCenterFlag.equals("1")){
				strWherePart = strWherePart +" AND CenterCode In "+ strCenterCodeSQL;
			}else if(strCenterFlag.equals("2")){
				strWherePart = strWherePart +" AND BranchCode In "+ strCenterCodeSQL;
			}else{
				throw new UserException(-98, -1167, "", "未知的centerflag");
			}

			strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
			rs = dbpool.query(strWherePartTmp + strWherePart);
			// This sum is read from the December row of the year, whatever month the caller
			// passed.
			if(rs.next()){
				result = rs.getDouble("DebitDestYear") - rs.getDouble("CreditDestYear");
			}

			//加上季度的
			String strData = this.getArticleBalanceJSBQD(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, arrArticleCode, strYearMonth, sessionID);
			// parseDouble throws on a null or non-numeric string, so the quarter result must be a
			// plain number. The exception is logged and rethrown below.
			result += Double.parseDouble(strData);
		} catch(SQLException se) {
			logger.error( "getArticleBalanceJSBND(DbPool, String[], String, String, String, String[], String)", se);
			throw se;
		} catch (Exception e) {
			logger.error( "getArticleBalanceJSBND(DbPool, String[], String, String, String, String[], String)", e);
			throw e;
		} finally {
			// rs holds only the first query's result set, so only that result set is closed here.
			if (rs != null) {
				rs.close();
			}
		}

		return Str.chgStrZero(result +"");
	}

	//本期借贷差额（原币）
	public String getArticleBalanceBQS(DbPool dbpool,
			String[] strCenterCode, String strCenterFlag,
			String strAccType, String strAccCode,
			String[] arrArticleCode, String strYearMonth, String iCurrency)
					throws SQLException, UserException, Exception {

		String strArticleSQL = "";
		String strArticlePos = "";
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		ResultSet rs = null;

		try {
			//拼CenterCode字符串
			String strCenterCodeSQL = "";
			int i;
			for (i=0; i < strCenterCode.length; i++) {
				if (i==0) {
					strCenterCodeSQL = " ('" + sqlLiteral(strCenterCode[i]) + "'";
				} else {
					strCenterCodeSQL += ",'" + sqlLiteral(strCenterCode[i]) + "'";
				}
			}
			strCenterCodeSQL += ") ";


			for(i = 0; i < arrArticleCode.length; i++){
				strArticlePos = transArticleCode(arrArticleCode[i]);
				if(i==0){
					if(arrArticleCode[i].equals("XZ0507")){
						strArticleSQL += " (" + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[i]) +"%' ";
					}else{
						strArticleSQL += " (" + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[i]) +"%' ";
					}
				}else{
					if(arrArticleCode[i].equals("XZ0507")){
						strArticleSQL += " or " + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[i]) +"%' ";
					}else{
						strArticleSQL += " or " + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[i]) +"%' ";
					}
				}
			}
			strArticleSQL += ") ";

			// Same filter as the yearly native-currency query, plus a match on Currency, so
			// amounts of different currencies are never summed together.
			strWherePart = " Where AccBookType='"+ sqlLiteral(strAccType) +"' AND AccBookCode='"+ sqlLiteral(strAccCode) +"' AND YearMonth='"+ sqlLiteral(strYearMonth) +"' AND Currency='"+ sqlLiteral(iCurrency) +"' AND "+ strArticleSQL;

			if(strCenterFlag.equals("1")){
				strWherePart = strWherePart +" AND CenterCode In "+ strCenterCodeSQL;
			}else if(strCenterFlag.equals("2")){
				strWherePart = strWherePart +" AND BranchCode In "+ strCenterCodeSQL;
			}else{
				throw new UserException(-98, -1167, "", "未知的centerflag");
			}

			// Reads the period-only source-currency columns (CreditSource and DebitSource), not
			// the year-to-date ones.
			strWherePartTmp = "Select Sum(CreditSource) As CreditSource,Sum(DebitSource) As DebitSource From AccArticleBalance ";
			rs = dbpool.query(strWherePartTmp + strWherePart);
			if(rs.next()){
				strData = (rs.getDouble("DebitSource") - rs.getDouble("CreditSource")) +"";
			}
		} catch(SQLException se) {
			logger.error( "getArticleBalanceBQS(DbPool, String[], String, String, String, String[], String, String)", se);
			throw se;
		} catch (Exception e) {
			logger.error( "getArticleBalanceBQS(DbPool, String[], String, String, String, String[], String, String)", e);
			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}

		return Str.chgStrZero(strData);
	}

	//本年累计借贷差额（原币）
	public String getArticleBalanceBNS(DbPool dbpool,
			String[] strCenterCode, String strCenterFlag,
			String strAccType, String strAccCode,
			String[] arrArticleCode, String strYearMonth, String iCurrency)
					throws SQLException, UserException, Exception {

		String strArticleSQL = "";
		String strArticlePos = "";
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		ResultSet rs = null;

		try {
			//拼CenterCode字符串
			String strCenterCodeSQL = "";
			int i;
			for (i=0; i < strCenterCode.length; i++) {
				if (i==0) {
					strCenterCodeSQL = " ('" + sqlLiteral(strCenterCode[i]) + "'";
				} else {
					strCenterCodeSQL += ",'" + sqlLiteral(strCenterCode[i]) + "'";
				}
			}
			strCenterCodeSQL += ") ";


			for(i = 0; i < arrArticleCode.length; i++){
				strArticlePos = transArticleCode(arrArticleCode[i]);
				if(i==0){
					if(arrArticleCode[i].equals("XZ0507")){
						strArticleSQL += " (" + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[i]) +"%' ";
					}else{
						strArticleSQL += " (" + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[i]) +"%' ";
					}
				}else{
					if(arrArticleCode[i].equals("XZ0507")){
						strArticleSQL += " or " + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[i]) +"%' ";
					}else{
						strArticleSQL += " or " + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[i]) +"%' ";
					}
				}
			}
			strArticleSQL += ") ";

			strWherePart = " Where AccBookType='"+ sqlLiteral(strAccType) +"' AND AccBookCode='"+ sqlLiteral(strAccCode) +"' AND YearMonth='"+ sqlLiteral(strYearMonth) +"' AND Currency='"+ sqlLiteral(iCurrency) +"' AND "+ strArticleSQL;

			if(strCenterFlag.equals("1")){
				strWherePart = strWherePart +" AND CenterCode In "+ strCenterCodeSQL;
			}else if(strCenterFlag.equals("2")){
				strWherePart = strWherePart +" AND BranchCode In "+ strCenterCodeSQL;
			}else{
				throw new UserException(-98, -1167, "", "未知的centerflag");
			}

			// Reads the year-to-date source-currency columns, with the same Currency restriction
			// as the period method.
			strWherePartTmp = "Select Sum(CreditSourceYear) As CreditSourceYear,Sum(DebitSourceYear) As DebitSourceYear From AccArticleBalance ";
			rs = dbpool.query(strWherePartTmp + strWherePart);
			if(rs.next()){
				strData = (rs.getDouble("DebitSourceYear") - rs.getDouble("CreditSourceYear")) +"";
			}
		} catch(SQLException se) {
			logger.error( "getArticleBalanceBNS(DbPool, String[], String, String, String, String[], String, String)", se);
			throw se;
		} catch (Exception e) {
			logger.error( "getArticleBalanceBNS(DbPool, String[], String, String, String, String[], String, String)", e);
			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}

		return Str.chgStrZero(strData);
	}

	//科目余额（本币），每组专项之间为 AND，组内为 OR
	public String getItemArticleBalanceYearD(DbPool dbpool,
			String[] strCenterCode, String strCenterFlag,
			String strAccType, String strAccCode, String strItemCode,
			String strDirectionIdx, ArrayList articleList,
			String strYearMonth)
					throws SQLException, UserException, Exception {

		String strData = "";
		String strArticleSQL = "";
		String strArticlePos = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String[] arrArticleCode = null;
		ResultSet rs = null;

		try {
			//拼CenterCode字符串
			String strCenterCodeSQL = "";
			int i,j;
			for (i=0; i < strCenterCode.length; i++) {
				if (i==0) {
					strCenterCodeSQL = " ('" + sqlLiteral(strCenterCode[i]) + "'";
				} else {
					strCenterCodeSQL += ",'" + sqlLiteral(strCenterCode[i]) + "'";
				}
			}
			strCenterCodeSQL += ") ";


			// Each element of articleList must be a String[]; any other type throws
			// ClassCastException. Codes inside one array are OR-ed, and the arrays are joined with
			// AND. For example, [[A,B],[C]] gives (A or B) AND (C). An empty articleList leaves
			// the WHERE clause ending in "AND " with nothing after it.
			for(i = 0; i < articleList.size(); i++){
				arrArticleCode = (String[])articleList.get(i);
				if(i==0){
					for(j = 0; j < arrArticleCode.length; j++){
						strArticlePos = transArticleCode(arrArticleCode[j]);
						if(j==0){
							if(arrArticleCode[j].equals("XZ0507")){
								strArticleSQL += " (" + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[j]) +"%' ";
							}else{
								strArticleSQL += " (" + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[j]) +"%' ";
							}
						}else{
							if(arrArticleCode[j].equals("XZ0507")){
								strArticleSQL += " or " + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[j]) +"%' ";
							}else{
								strArticleSQL += " or " + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[j]) +"%' ";
							}
						}
					}
					strArticleSQL += ") ";
				}else{
					// This AND sits between groups only. The first group gets no leading
					// connector, so the clause stays well formed.
					strArticleSQL += " AND ";

					for(j = 0; j < arrArticleCode.length; j++){
						strArticlePos = transArticleCode(arrArticleCode[j]);
						if(j==0){
							if(arrArticleCode[j].equals("XZ0507")){
								strArticleSQL += " (" + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[j]) +"%' ";
							}else{
								strArticleSQL += " (" + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[j]) +"%' ";
							}
						}else{
							if(arrArticleCode[j].equals("XZ0507")){
								strArticleSQL += " or " + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[j]) +"%' ";
							}else{
								strArticleSQL += " or " + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[j]) +"%' ";
							}
						}
					}
					strArticleSQL += ") ";
				}
			}
			// DirectionIdx is a prefix match, so a short strDirectionIdx selects every index that
			// begins with it. ItemCode must match exactly.
			strWherePart = " Where AccBookType='"+ sqlLiteral(strAccType) +"' AND AccBookCode='"+ sqlLiteral(strAccCode) +"' AND ItemCode='"+ sqlLiteral(strItemCode) +"' AND DirectionIdx like '"+ sqlLiteral(strDirectionIdx) +"%' AND YearMonth='"+ sqlLiteral(strYearMonth) +"' AND "+ strArticleSQL;

			if(strCenterFlag.equals("1")){
				strWherePart = strWherePart +" AND CenterCode In "+ strCenterCodeSQL;
			}else if(strCenterFlag.equals("2")){
				strWherePart = strWherePart +" AND BranchCode In "+ strCenterCodeSQL;
			}else{
				throw new UserException(-98, -1167, "", "未知的centerflag");
			}

			strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccArticleBalance ";
			rs = dbpool.query(strWherePartTmp + strWherePart);
			// The sum is read as text, not as a double. When no rows match, SUM yields NULL and
			// strData becomes null, not "0".
			if(rs.next()){
				strData = rs.getString("BalanceDest");
			}
		} catch(SQLException se) {
			logger.error( "getItemArticleBalanceYearD(DbPool, String[], String, String, String, String, String, ArrayList, String)", se);
			throw se;
		} catch (Exception e) {
			logger.error( "getItemArticleBalanceYearD(DbPool, String[], String, String, String, String, String, ArrayList, String)", e);
			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}

		// Every public method returns through Str.chgStrZero. The yearly native-currency, period
		// and yearly source-currency methods pass a numeric string built from a double, and
		// strData stays "" only if rs.next() returns false.
		return Str.chgStrZero(strData);
	}

    /**
     * 得到科目的本年借方累计发生额估计
     * @param dbpool DbPool
     * @param strCenterCode String[]
     * @param strCenterFlag String
     * @param strAccType String
     * @param strAccCode String
     * @param strItemCode String
     * @param strDirectionIdx String
     * @param articleList ArrayList
     * @param strYearMonth String
     * @param sessionID String
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getItemArticleBalanceYearJSD(DbPool dbpool, String[] strCenterCode,
                                             String strCenterFlag, String strAccType,
                                             String strAccCode, String strItemCode,
                                             String strDirectionIdx, ArrayList
                                             articleList,
                                             String strYearMonth,String sessionID) throws SQLException, UserException,
            Exception {
        String strData = "0.0"; //估算的结果
        String strArticleSQL = ""; //往来段的条件
        String strArticlePos = ""; //往来的位置
        String strWherePart = ""; //WHERE部分
        String strWherePartTmp = ""; //SQL临时部分
        String strDataJS = ""; //估算的结果
        String strYearMonthTemp = strYearMonth;
        //取得该年的12月
        strYearMonth = strYearMonth.substring(0, 4) + "12";

        ResultSet rs = null;
        try {
            String strCenterCodeSQL = ""; //机构条件
            //机构条件
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strCenterCodeSQL = " ('" + strCenterCode[i] + "'";
                }
                else {
                    strCenterCodeSQL += ",'" + strCenterCode[i] + "'";
                }
            }
            strCenterCodeSQL += ") ";
            //往来段的条件
            for (int i = 0; i < articleList.size(); i++) {
                String arrArticleCode[] = (String[]) articleList.
                        get(i);
                //如果是第一个
                if (i == 0) {
                    //如果ARTICLECOUNT大于2，即往来段２以后，每段应该用or来连接
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                         if (j == 0) {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL += " (" + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                            else {
                                strArticleSQL += " (" + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                        }
                        else {
                             if (arrArticleCode[j].equals("XZ0507")) {
                                 strArticleSQL += " or " + strArticlePos +
                                         " like '" + arrArticleCode[j] +
                                         "%' ";
                             }
                             else {
                                 strArticleSQL += " or " + strArticlePos +
                                         " like '" + arrArticleCode[j] +
                                         "%' ";
                             }
                        }
                    }
                    strArticleSQL += ") ";
                }
                else {
                    strArticleSQL += " AND ";
                    //如果ARTICLECOUNT大于2，即往来段２以后，每段应该用or来
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0) {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL += " (" + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                            else {
                                strArticleSQL += " (" + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                        }
                        else {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL += " or " + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                            else {
                                strArticleSQL += " or " + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                        }
                    }
                    strArticleSQL += ") ";
                }
            }

            //WHERE部分
            strWherePart = " Where AccBookType='" + strAccType +
                           "' AND AccBookCode='" + strAccCode +
                           "' AND ItemCode='" + strItemCode +
                           "' AND DirectionIdx like '" + strDirectionIdx +
                           "%' AND YearMonth='" + strYearMonth +
                           "' AND " + strArticleSQL;
            if (strCenterFlag.equals("1")) {
                strWherePart += " AND CenterCode In " + strCenterCodeSQL;
            }
            else if (strCenterFlag.equals("2")) {
                strWherePart += " AND BranchCode In " + strCenterCodeSQL;
            }
            else {
                throw new UserException( -98, -1167, "", "未知的centerflag");
            }

            strWherePartTmp =
                    "Select Sum(BalanceDest) As BalanceDest From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                strData = Str.chgStrZero(rs.getString("BalanceDest"));
            }
            strDataJS = this.getItemArticleBalanceJSBQD(dbpool, strCenterCode,
                    strCenterFlag, strAccType, strAccCode, strItemCode,
                    strDirectionIdx, articleList, strYearMonth, sessionID);
            strData = (Double.parseDouble(strData) + Double.parseDouble(strDataJS))+"";
        }
        catch (SQLException se) {
            logger.error(
                    "getItemArticleBalanceYearJSD(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                            se);
            throw se;
        }
        catch (Exception e) {
            logger.error(
                    "getItemArticleBalanceYearJSD(DbPool, String[], String, String, String, String, String, ArrayList, String)",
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
     * 得到科目的本年借方累计发生额
     * @param dbpool DbPool
     * @param strCenterCode String[]
     * @param strCenterFlag String
     * @param strAccType String
     * @param strAccCode String
     * @param strItemCode String
     * @param strDirectionIdx String
     * @param articleList ArrayList
     * @param strYearMonth String
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getItemArticleBalanceBND(DbPool dbpool, String[] strCenterCode,
                                          String strCenterFlag, String strAccType,
                                          String strAccCode, String strItemCode,
                                          String strDirectionIdx, ArrayList
                                          articleList,
                                          String strYearMonth) throws SQLException, UserException,
            Exception {
        String strData = ""; //结果
        String strArticleSQL = ""; //往来段的条件
        String strArticlePos = ""; //往来的位置
        String strWherePart = ""; //WHERE部分
        String strWherePartTmp = ""; //SQL的一部分

        ResultSet rs = null;
        try {
            String strCenterCodeSQL = ""; //机构条件

            //机构条件
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strCenterCodeSQL = "('" + strCenterCode[i] + "'";
                }
                else {
                    strCenterCodeSQL += ",'" + strCenterCode[i] + "'";
                }
            }
            strCenterCodeSQL += ") ";

            //往来段的条件
            for (int i = 0; i < articleList.size(); i++) {
                String arrArticleCode[] = (String[]) articleList.
                        get(i);
                //如果是第一个
                if (i == 0) {
                    //如果ARTICLECOUNT大于2，即往来段２以后，每段应该用or来连接
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0) {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL += " (" + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                            else {
                                strArticleSQL += " (" + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                        }
                        else {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL += " or " + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                            else {
                                strArticleSQL += " or " + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                        }
                    }
                    strArticleSQL += ") ";
                }
                else {
                    strArticleSQL += " AND ";
                    //如果ARTICLECOUNT大于2，即往来段２以后，每段应该用or来
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0) {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL += " (" + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                            else {
                                strArticleSQL += " (" + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                        }
                        else {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL += " or " + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                            else {
                                strArticleSQL += " or " + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                        }
                    }
                    strArticleSQL += ") ";
                }
            }

            //WHERE部分
            strWherePart = " Where AccBookType='" + strAccType +
                           "' AND AccBookCode='" + strAccCode +
                           "' AND ItemCode='" + strItemCode +
                           "' AND DirectionIdx like'" + strDirectionIdx +
                           "%' AND YearMonth='" + strYearMonth +
                           "' AND " + strArticleSQL;
            if (strCenterFlag.equals("1")) {
                strWherePart += " AND CenterCode In " + strCenterCodeSQL;
            }
            else if (strCenterFlag.equals("2")) {
                strWherePart += " AND BranchCode In " + strCenterCodeSQL;
            }
            else {
                throw new UserException( -98, -1167, "", "未知的centerflag");
            }

            strWherePartTmp =
                    "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                strData = rs.getDouble("DebitDestYear") -
                          rs.getDouble("CreditDestYear") + "";
            }
        }
        catch (SQLException se) {
            logger.error(
                    "getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                   se);
            throw se;
        }
        catch (Exception e) {
            logger.error(
                    "getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",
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
     * 得到科目的本期借方累计发生额
     * @param dbpool DbPool
     * @param strCenterCode String[]
     * @param strCenterFlag String
     * @param strAccType String
     * @param strAccCode String
     * @param strItemCode String
     * @param strDirectionIdx String
     * @param articleList ArrayList
     * @param strYearMonth String
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getItemArticleBalanceBQD(DbPool dbpool, String[] strCenterCode,
                                          String strCenterFlag, String strAccType,
                                          String strAccCode, String strItemCode,
                                          String strDirectionIdx, ArrayList
                                          articleList,
                                          String strYearMonth) throws SQLException, UserException,
            Exception {
        String strData = ""; //估算的结果
        String strArticleSQL = ""; //往来段的条件
        String strArticlePos = ""; //往来的位置
        String strWherePart = ""; //WHERE部分
        String strWherePartTmp = ""; //SQL的一部分

        ResultSet rs = null;
        try {
            String strCenterCodeSQL = ""; //机构条件

            //机构条件
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strCenterCodeSQL = "('" + strCenterCode[i] + "'";
                }
                else {
                    strCenterCodeSQL += ",'" + strCenterCode[i] + "'";
                }
            }
            strCenterCodeSQL += ") ";

            //往来段的条件
            for (int i = 0; i < articleList.size(); i++) {
                String arrArticleCode[] = (String[]) articleList.
                        get(i);
                //如果是第一个
                if (i == 0) {
                    //如果ARTICLECOUNT大于2，即往来段２以后，每段应该用or来连接
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0) {
                           if (arrArticleCode[j].equals("XZ0507")) {
                               strArticleSQL += " (" + strArticlePos +
                                       " like '" + arrArticleCode[j] +
                                       "%' ";
                           }
                           else {
                               strArticleSQL += " (" + strArticlePos +
                                       " like '" + arrArticleCode[j] +
                                       "%' ";
                           }
                        }
                        else {
                             if (arrArticleCode[j].equals("XZ0507")) {
                                 strArticleSQL += " or " + strArticlePos +
                                         " like '" + arrArticleCode[j] +
                                         "%' ";
                             }
                             else {
                                 strArticleSQL += " or " + strArticlePos +
                                         " like '" + arrArticleCode[j] +
                                         "%' ";
                             }
                        }
                    }
                    strArticleSQL += ") ";
                }
                else {
                    strArticleSQL += " AND ";
                    //如果ARTICLECOUNT大于2，即往来段２以后，每段应该用or来
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0) {
                           if (arrArticleCode[j].equals("XZ0507")) {
                               strArticleSQL += " (" + strArticlePos +
                                       " like '" + arrArticleCode[j] +
                                       "%' ";
                           }
                           else {
                               strArticleSQL += " (" + strArticlePos +
                                       " like '" + arrArticleCode[j] +
                                       "%' ";
                           }
                        }
                        else {
                           if (arrArticleCode[j].equals("XZ0507")) {
                               strArticleSQL += " or " + strArticlePos +
                                       " like '" + arrArticleCode[j] +
                                       "%' ";
                           }
                           else {
                               strArticleSQL += " or " + strArticlePos +
                                       " like '" + arrArticleCode[j] +
                                       "%' ";
                           }
                        }
                    }
                    strArticleSQL += ") ";
                }
            }

            //WHERE部分
            strWherePart = " Where AccBookType='" + strAccType +
                           "' AND AccBookCode='" + strAccCode +
                           "' AND ItemCode='" + strItemCode +
                           "' AND DirectionIdx like'" + strDirectionIdx +
                           "%' AND YearMonth='" + strYearMonth +
                           "' AND " + strArticleSQL;
            if (strCenterFlag.equals("1")) {
                strWherePart += " AND CenterCode In " + strCenterCodeSQL;
            }
            else if (strCenterFlag.equals("2")) {
                strWherePart += " AND BranchCode In " + strCenterCodeSQL;
            }
            else {
                throw new UserException( -98, -1167, "", "未知的centerflag");
            }

            strWherePartTmp =
                    "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                strData = rs.getDouble("DebitDest") -
                          rs.getDouble("CreditDest") + "";
            }
        }
        catch (SQLException se) {
            logger.error(
                    "getItemArticleBalanceBQD(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                    se);
            throw se;
        }
        catch (Exception e) {
            logger.error(
                    "getItemArticleBalanceBQD(DbPool, String[], String, String, String, String, String, ArrayList, String)",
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
      * 得到科目的本期借方累计发生额(暂存表)
      * @param dbpool DbPool
      * @param strCenterCode String[]
      * @param strCenterFlag String
      * @param strAccType String
      * @param strAccCode String
      * @param strItemCode String
      * @param strDirectionIdx String
      * @param articleList ArrayList
      * @param strYearMonth String
      * @param sessionID String
      * @throws SQLException
      * @throws UserException
      * @throws Exception
      * @return String
      */
     public String getItemArticleBalanceJSBQD(DbPool dbpool, String[] strCenterCode,
                                           String strCenterFlag, String strAccType,
                                           String strAccCode, String strItemCode,
                                           String strDirectionIdx, ArrayList
                                           articleList,
                                           String strYearMonth,String sessionID) throws SQLException,
             UserException,
             Exception {
         String strData = ""; //估算的结果
         String strArticleSQL = ""; //往来段的条件
         String strArticlePos = ""; //往来段位置
         String strWherePart = ""; //WHERE部分
         String strWherePartTmp = ""; //SQL的一部分

         ResultSet rs = null;
         try {
             String strCenterCodeSQL = ""; //机构条件

             //机构条件
             for (int i = 0; i < strCenterCode.length; i++) {
                 if (i == 0) {
                     strCenterCodeSQL = "('" + strCenterCode[i] + "'";
                 }
                 else {
                     strCenterCodeSQL += ",'" + strCenterCode[i] + "'";
                 }
             }
             strCenterCodeSQL += ") ";

             //往来段的条件
             for (int i = 0; i < articleList.size(); i++) {
                 String arrArticleCode[] = (String[]) articleList.
                         get(i);
                 //如果是第一个
                 if (i == 0) {
                     //如果ARTICLECOUNT大于2，即往来段２以后，每段应该用or来连接
                     for (int j = 0; j < arrArticleCode.length; j++) {
                         strArticlePos = transArticleCode(arrArticleCode[j]);
                         if (j == 0) {
                          if (arrArticleCode[j].equals("XZ0507")) {
                              strArticleSQL += " (" + strArticlePos +
                                      " like '" + arrArticleCode[j] +
                                      "%' ";
                          }
                          else {
                              strArticleSQL += " (" + strArticlePos +
                                      " like '" + arrArticleCode[j] +
                                      "%' ";
                          }
                         }
                         else {
                              if (arrArticleCode[j].equals("XZ0507")) {
                                  strArticleSQL += " or " + strArticlePos +
                                          " like '" + arrArticleCode[j] +
                                          "%' ";
                              }
                              else {
                                  strArticleSQL += " or " + strArticlePos +
                                          " like '" + arrArticleCode[j] +
                                          "%' ";
                              }
                         }
                     }
                     strArticleSQL += ") ";
                 }
                 else {
                     strArticleSQL += " AND ";
                     //如果ARTICLECOUNT大于2，即往来段２以后，每段应该用or来
                     for (int j = 0; j < arrArticleCode.length; j++) {
                         strArticlePos = transArticleCode(arrArticleCode[j]);
                         if (j == 0) {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL += " (" + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                            else {
                                strArticleSQL += " (" + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                         }
                         else {
                             if (arrArticleCode[j].equals("XZ0507")) {
                                 strArticleSQL += " or " + strArticlePos +
                                         " like '" + arrArticleCode[j] +
                                         "%' ";
                             }
                             else {
                                 strArticleSQL += " or " + strArticlePos +
                                         " like '" + arrArticleCode[j] +
                                         "%' ";
                             }
                         }
                     }
                     strArticleSQL += ") ";
                 }
             }

             //WHERE部分
             strWherePart = " Where sessionID='"+sessionID+"' and AccBookType='" + strAccType +
                            "' AND AccBookCode='" + strAccCode +
                            "' AND ItemCode='" + strItemCode +
                            "' AND DirectionIdx like'" + strDirectionIdx +
                            "%' AND YearMonth='" + strYearMonth +
                            "' AND " + strArticleSQL;
             if (strCenterFlag.equals("1")) {
                 strWherePart += " AND CenterCode In " + strCenterCodeSQL;
             }
             else if (strCenterFlag.equals("2")) {
                 strWherePart += " AND BranchCode In " + strCenterCodeSQL;
             }
             else {
                 throw new UserException( -98, -1167, "", "未知的centerflag");
             }

             strWherePartTmp =
                     "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalTemp ";
             rs = dbpool.query(strWherePartTmp + strWherePart);
             if (rs.next()) {
                 strData = rs.getDouble("DebitDest") -
                           rs.getDouble("CreditDest") + "";
             }
         }
         catch (SQLException se) {
             logger.error(
                     "getItemArticleBalanceJSBQD(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                    se);
             throw se;
         }
         catch (Exception e) {
             logger.error(
                     "getItemArticleBalanceJSBQD(DbPool, String[], String, String, String, String, String, ArrayList, String)",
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
	 * 取得本年度累计借方减贷方的余额（不含0000000000机构）
	 * @param articleList
	 *            每个元素为一组科目代码(String[])，组内为或关系，组间为与关系
	 */
	public String getItemArticleBalanceBNBNEXPROOTCOMD(DbPool dbpool,
			String[] strCenterCode, String strCenterFlag, String strAccType,
			String strAccCode, String strItemCode, String strDirectionIdx,
			ArrayList articleList, String strYearMonth) throws SQLException,
			UserException, Exception {
		String strData = "";
		String strArticleSQL = "";
		String strArticlePos = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		ResultSet rs = null;

		try {
			String strCenterCodeSQL = "";
			// This builds the IN list as "('c1','c2') ". The whole list is wrapped in parentheses
			// so it can follow "In" directly.
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
				} else {
					strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeSql(strCenterCode[i])
							+ "'";
				}
			}

			strCenterCodeSQL = strCenterCodeSQL + ") ";

			// Codes inside one group are joined with "or" in parentheses, and groups are joined
			// with " AND ". For example, [{"A","B"},{"C"}] gives "(posA like 'A%' or posB like
			// 'B%') AND (posC like 'C%')".
			for (int i = 0; i < articleList.size(); i++) {
				String arrArticleCode[] = (String[]) articleList.get(i);

				if (i == 0) {
					for (int j = 0; j < arrArticleCode.length; j++) {
						// The column each code is matched against comes from transArticleCode, so
						// codes in one group may test different columns.
						strArticlePos = transArticleCode(arrArticleCode[j]);
						if (j == 0) {// 第一项条件
							if (arrArticleCode[j].equals("XZ0507"))
							{
								strArticleSQL = strArticleSQL + " (" + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							} else {
								strArticleSQL = strArticleSQL + " (" + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}
						} else {
							if (arrArticleCode[j].equals("XZ0507"))
							{
								strArticleSQL = strArticleSQL + " or " + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							} else {
								strArticleSQL = strArticleSQL + " or " + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}
						}
					}
					strArticleSQL = strArticleSQL + ") ";
				} else {
					strArticleSQL = strArticleSQL + " AND ";
					for (int j = 0; j < arrArticleCode.length; j++) {
						strArticlePos = transArticleCode(arrArticleCode[j]);
						if (j == 0) {// 第一项条件
							if (arrArticleCode[j].equals("XZ0507"))
							{
								strArticleSQL = strArticleSQL + " (" + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							} else {
								strArticleSQL = strArticleSQL + " (" + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}
						} else {
							if (arrArticleCode[j].equals("XZ0507"))
							{
								strArticleSQL = strArticleSQL + " or " + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							} else {
								strArticleSQL = strArticleSQL + " or " + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}
						}
					}
					strArticleSQL = strArticleSQL + ") ";
				}
			}
			// 准备所有的where子句
			strWherePart = " Where AccBookType='" + escapeSql(strAccType)
					+ "' AND AccBookCode='" + escapeSql(strAccCode) + "' AND ItemCode='"
					+ escapeSql(strItemCode) + "' AND DirectionIdx like'"
					+ escapeSql(strDirectionIdx) + "%' AND YearMonth='" + escapeSql(strYearMonth)
					+ "'" + " AND centercode<>'0000000000' AND " + strArticleSQL;

			// strCenterFlag picks which column the center codes filter, CenterCode for "1" and
			// BranchCode for "2". Any other value is rejected before the query runs.
			if (strCenterFlag.equals("1"))// CenterFlag = 1,按管理机构
			{
				strWherePart = strWherePart + " AND CenterCode In "
						+ strCenterCodeSQL;
			} else if (strCenterFlag.equals("2"))// CenterFlag = 2,按账务机构
			{
				strWherePart = strWherePart + " AND BranchCode In "
						+ strCenterCodeSQL;
			} else {
				throw new UserException(-98, -1167, "", "未知的centerflag");
			}

			// 累计数
			strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
			// An aggregate query with no WHERE matches still returns one row, with null sums.
			rs = dbpool.query(strWherePartTmp + strWherePart);

			// getDouble reads a SQL NULL as 0, so an empty match gives "0.0". With debit 500 and
			// credit 200, the result is "300.0".
			if (rs.next()) { // 累计的借方余额数
				strData = ""
						+ (rs.getDouble("DebitDestYear") - rs
								.getDouble("CreditDestYear"));
			}
		} catch (SQLException se) {
			logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", se);
			throw se;
		} catch (Exception e) {
			logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", e);
			throw e;
		} finally {
			// The result set is closed on both the success path and the error path.
			if (rs != null) {
				rs.close();
			}
		}
		// strData stays "" only when the query returns no row at all.
		return Str.chgStrZero(strData);
	}
	/**
	 * 取得本年度累计借方减贷方的余额，并按险种的ZC标志筛选
	 * @param articleList
	 *            每个元素为一组科目代码(String[])，组内为或关系，组间为与关系
	 * @param strZCFlag
	 *            0:只取flag为ZC的险种，1:只取flag不为ZC的险种，其他不筛选
	 */
	public String getItemArticleBalanceZCXZBND(DbPool dbpool,
			String[] strCenterCode, String strCenterFlag, String strAccType,
			String strAccCode, String strItemCode, String strDirectionIdx,
			ArrayList articleList, String strYearMonth, String strZCFlag)
			throws SQLException, UserException, Exception {
		String strData = "";
		String strArticleSQL = "";
		String strArticlePos = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		ResultSet rs = null;

		try {
			String strCenterCodeSQL = "";
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
				} else {
					strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeSql(strCenterCode[i])
							+ "'";
				}
			}

			strCenterCodeSQL = strCenterCodeSQL + ") ";

			// The grouping works as in the first method: OR within a group, AND between groups.
			for (int i = 0; i < articleList.size(); i++) {
				String arrArticleCode[] = (String[]) articleList.get(i);
				if (i == 0) {
					for (int j = 0; j < arrArticleCode.length; j++) {
						strArticlePos = transArticleCode(arrArticleCode[j]);

						if (j == 0) { // 第一项条件
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL = strArticleSQL + " (" + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							} else {
								strArticleSQL = strArticleSQL + " (" + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}
						} else {
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL = strArticleSQL + " or " + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							} else {
								strArticleSQL = strArticleSQL + " or " + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}
						}
					}
					strArticleSQL = strArticleSQL + ") ";
				} else {
					strArticleSQL = strArticleSQL + " AND ";
					for (int j = 0; j < arrArticleCode.length; j++) {
						strArticlePos = transArticleCode(arrArticleCode[j]);
						if (j == 0) { // 第一项条件
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL = strArticleSQL + " (" + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							} else {
								strArticleSQL = strArticleSQL + " (" + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}
						} else {
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL = strArticleSQL + " or " + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							} else {
								strArticleSQL = strArticleSQL + " or " + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}
						}
					}
					strArticleSQL = strArticleSQL + ") ";
				}
			}

			// 准备所有的where子句
			strWherePart = " And AccBookType='" + escapeSql(strAccType)
					+ "' AND AccBookCode='" + escapeSql(strAccCode) + "' AND ItemCode='"
					+ escapeSql(strItemCode) + "' AND DirectionIdx like'"
					+ escapeSql(strDirectionIdx) + "%' AND YearMonth='" + escapeSql(strYearMonth)
					+ "'";
			// The article filter is appended only when articleList produced some SQL, so an empty
			// list adds no dangling AND.
			if(!"".equals(strArticleSQL)){
				strWherePart = strWherePart + " AND " + strArticleSQL;
			}

			if (strCenterFlag.equals("1")) { // CenterFlag = 1,按管理机构
				strWherePart = strWherePart + " AND CenterCode In "
						+ strCenterCodeSQL;
			} else if (strCenterFlag.equals("2")) { // CenterFlag = 2,按账务机构
				strWherePart = strWherePart + " AND BranchCode In "
						+ strCenterCodeSQL;
			} else {
				throw new UserException(-98, -1167, "", "未知的centerflag");
			}

			// Characters 3 to 6 of f05 are joined to prpdrisk.riskcode. For example, f05 =
			// 'XZ0507' gives substr = '0507'. Only risks with validstatus '1' count.
			strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear "+
					" From AccArticleBalance,prpdrisk k "+
					" Where substr(f05,3,4)=k.riskcode And k.validstatus='1'";
			// Any strZCFlag other than "0" or "1" leaves the risk rows unfiltered by flag.
			if (strZCFlag.equals("0")) { //flag为ZC的险种
				strWherePartTmp += " And k.flag='ZC'";
			} else if(strZCFlag.equals("1")) { //flag不为ZC的险种
				// The null test is needed because flag<>'ZC' is not true for a null flag, so those
				// risks would otherwise drop out.
				strWherePartTmp += " And (k.flag<>'ZC' or k.flag is null)";
			}
			// 累计数
			rs = dbpool.query(strWherePartTmp + strWherePart);
			if (rs.next()) { // 累计的借方余额数
				strData = ""
						+ (rs.getDouble("DebitDestYear") - rs
								.getDouble("CreditDestYear"));
			}
		} catch (SQLException se) {
			logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", se);
			throw se;
		} catch (Exception e) {
			logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", e);
			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}
		return Str.chgStrZero(strData);
	}
	/**
	 * 取得本年度累计借方减贷方的余额，排除f05以00结尾的记录，XL开头的代码按f05的XZ代码匹配
	 * @param articleList
	 *            每个元素为一组科目代码(String[])，组内为或关系，组间为与关系
	 */
	public String getItemArticleBalanceZSBND(DbPool dbpool,String[] strCenterCode, String strCenterFlag, String strAccType,String strAccCode, String strItemCode, String strDirectionIdx,ArrayList articleList, String strYearMonth) throws SQLException,UserException, Exception {
		String strData = "";
		String strArticleSQL = "";
		String strArticlePos = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		ResultSet rs = null;

		try {
			String strCenterCodeSQL = "";
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
				} else {
					strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeSql(strCenterCode[i])+ "'";
				}
			}

			strCenterCodeSQL = strCenterCodeSQL + ") ";

			for (int i = 0; i < articleList.size(); i++) {
				String arrArticleCode[] = (String[]) articleList.get(i);
				// This method differs from the first in two ways. It has no
				// centercode<>'0000000000' exclusion, and it adds the f05 suffix rule below.
				if (i == 0) {
					for (int j = 0; j < arrArticleCode.length; j++) {
						strArticlePos = transArticleCode(arrArticleCode[j]);

						if (j == 0) { // 第一项条件
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL = strArticleSQL + " (" + strArticlePos+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}else if(arrArticleCode[j].substring(0, 2).equals("XL"))
							{
								strArticleSQL = strArticleSQL + " ( f05 like 'XZ" + escapeSql(arrArticleCode[j].substring(2, 4)) + "%' ";
							}
							else {
								strArticleSQL = strArticleSQL + " (" + strArticlePos+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}
						} else {
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL = strArticleSQL + " or " + strArticlePos+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							
							}else if(arrArticleCode[j].substring(0, 2).equals("XL"))
							{
								strArticleSQL = strArticleSQL + "  or f05 like 'XZ" + escapeSql(arrArticleCode[j].substring(2, 4)) + "%' ";
							}
							else {
								strArticleSQL = strArticleSQL + " or " + strArticlePos+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}
						}
					}
					if(!"".equals(strArticleSQL))
					{
						strArticleSQL = strArticleSQL + ") ";
					}
				} else {
					strArticleSQL = strArticleSQL + " AND ";
					for (int j = 0; j < arrArticleCode.length; j++) {
						strArticlePos = transArticleCode(arrArticleCode[j]);
						if (j == 0) { // 第一项条件
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL = strArticleSQL + " (" + strArticlePos+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}else if(arrArticleCode[j].substring(0, 2).equals("XL"))
							{
								strArticleSQL = strArticleSQL + " ( f05 like 'XZ" + escapeSql(arrArticleCode[j].substring(2, 4)) + "%' ";
							}
							else {
								strArticleSQL = strArticleSQL + " (" + strArticlePos+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}
						} else {
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL = strArticleSQL + " or " + strArticlePos+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}else if(arrArticleCode[j].substring(0, 2).equals("XL"))
							{
								strArticleSQL = strArticleSQL + " or f05 like 'XZ" + escapeSql(arrArticleCode[j].substring(2, 4)) + "%' ";
							}
							else {
								strArticleSQL = strArticleSQL + " or " + strArticlePos+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}
						}
					}
					if(!"".equals(strArticleSQL))
					{
						strArticleSQL = strArticleSQL + ") ";
					}
				}
			}
			// Rows whose f05 ends in "00" are always excluded. This condition is placed first so
			// the article groups follow it through an AND.
			strArticleSQL = "  f05 not like '%00' AND "+strArticleSQL;
			// 准备所有的where子句
			strWherePart = " Where AccBookType='" + escapeSql(strAccType)
					+ "' AND AccBookCode='" + escapeSql(strAccCode) + "' AND ItemCode='"
					+ escapeSql(strItemCode) + "' AND DirectionIdx like'"
					+ escapeSql(strDirectionIdx) + "%' AND YearMonth='" + escapeSql(strYearMonth)
					+ "' AND " + strArticleSQL;
			// As in the other methods, only "1" and "2" are accepted for strCenterFlag.
			if (strCenterFlag.equals("1")) { // CenterFlag = 1,按管理机构
				strWherePart = strWherePart + " AND CenterCode In "
						+ strCenterCodeSQL;
			} else if (strCenterFlag.equals("2")) { // CenterFlag = 2,按账务机构
				strWherePart = strWherePart + " AND BranchCode In "
						+ strCenterCodeSQL;
			} else {
				throw new UserException(-98, -1167, "", "未知的centerflag");
			}

			strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
			// 累计数
			rs = dbpool.query(strWherePartTmp + strWherePart);
			if (rs.next()) { // 累计的借方余额数
				strData = ""
						+ (rs.getDouble("DebitDestYear") - rs
								.getDouble("CreditDestYear"));
			}
		} catch (SQLException se) {
			logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", se);
			throw se;
		} catch (Exception e) {
			logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", e);
			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}
		return Str.chgStrZero(strData);
	}
	/**
	 * 取得本年度累计借方减贷方的余额（不含0000000000机构），排除f05以00结尾的记录，XL开头的代码按f05的XZ代码匹配
	 * @param articleList
	 *            每个元素为一组科目代码(String[])，组内为或关系，组间为与关系
	 */
	public String getItemArticleBalanceZSBNZD(DbPool dbpool,String[] strCenterCode, String strCenterFlag, String strAccType,String strAccCode, String strItemCode, String strDirectionIdx,ArrayList articleList, String strYearMonth)throws SQLException,UserException, Exception {
		String strData = "";
		String strArticleSQL = "";
		String strArticlePos = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		ResultSet rs = null;

		try {
			String strCenterCodeSQL = "";
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
				} else {
					strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeSql(strCenterCode[i])
							+ "'";
				}
			}

			strCenterCodeSQL = strCenterCodeSQL + ") ";

			// The grouping and the XL handling are the same as in getItemArticleBalanceZSBND.
			for (int i = 0; i < articleList.size(); i++) {
				String arrArticleCode[] = (String[]) articleList.get(i);
				if (i == 0) {
					for (int j = 0; j < arrArticleCode.length; j++) {
						strArticlePos = transArticleCode(arrArticleCode[j]);
						if (j == 0) { // 第一项条件
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL = strArticleSQL + " (" + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}else if(arrArticleCode[j].substring(0, 2).equals("XL"))
							{
								strArticleSQL = strArticleSQL + " ( f05 like 'XZ" + escapeSql(arrArticleCode[j].substring(2, 4)) + "%' ";
							}
							 else {
								strArticleSQL = strArticleSQL + " (" + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}
						} else {
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL = strArticleSQL + " or " + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}else if(arrArticleCode[j].substring(0, 2).equals("XL"))
							{
								strArticleSQL = strArticleSQL + "  or f05 like 'XZ" + escapeSql(arrArticleCode[j].substring(2, 4)) + "%' ";
							}
							else {
								strArticleSQL = strArticleSQL + " or " + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}
						}
					}
					if(!"".equals(strArticleSQL))
					{
						strArticleSQL = strArticleSQL + ") ";
					}
				} else {
					strArticleSQL = strArticleSQL + " AND ";
					for (int j = 0; j < arrArticleCode.length; j++) {
						strArticlePos = transArticleCode(arrArticleCode[j]);
						if (j == 0) { // 第一项条件
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL = strArticleSQL + " (" + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}else if(arrArticleCode[j].substring(0, 2).equals("XL"))
							{
								strArticleSQL = strArticleSQL + " ( f05 like 'XZ" + escapeSql(arrArticleCode[j].substring(2, 4)) + "%' ";
							}
							else {
								strArticleSQL = strArticleSQL + " (" + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}
						} else {
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL = strArticleSQL + " or " + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}else if(arrArticleCode[j].substring(0, 2).equals("XL"))
							{
								strArticleSQL = strArticleSQL + " or f05 like 'XZ" + escapeSql(arrArticleCode[j].substring(2, 4)) + "%' ";
							}
							else {
								strArticleSQL = strArticleSQL + " or " + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}
						}
					}
					if(!"".equals(strArticleSQL))
					{
						strArticleSQL = strArticleSQL + ") ";
					}
				}
			}
			// The f05 suffix exclusion applies here as well, ahead of the article groups.
			strArticleSQL = "  f05 not like '%00' AND "+strArticleSQL;
			// 准备所有的where子句
			strWherePart = " Where AccBookType='" + escapeSql(strAccType)
					+ "' AND AccBookCode='" + escapeSql(strAccCode) + "' AND ItemCode='"
					+ escapeSql(strItemCode) + "' AND DirectionIdx like'"
					+ escapeSql(strDirectionIdx) + "%' AND YearMonth='" + escapeSql(strYearMonth)
					+ "' and centercode<>'0000000000' AND " + strArticleSQL;

			if (strCenterFlag.equals("1")) { // CenterFlag = 1,按管理机构
				strWherePart = strWherePart + " AND CenterCode In "
						+ strCenterCodeSQL;
			} else if (strCenterFlag.equals("2")) { // CenterFlag = 2,按账务机构
				strWherePart = strWherePart + " AND BranchCode In "
						+ strCenterCodeSQL;
			} else {
				throw new UserException(-98, -1167, "", "未知的centerflag");
			}

			strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
			// 累计数
			rs = dbpool.query(strWherePartTmp + strWherePart);

			if (rs.next()) { // 累计的借方余额数
				strData = ""
						+ (rs.getDouble("DebitDestYear") - rs
								.getDouble("CreditDestYear"));
			}
		} catch (SQLException se) {
			logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", se);
			throw se;
		} catch (Exception e) {
			logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", e);
			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}

		return Str.chgStrZero(strData);
	}

    /**
     * 本期数：本月累计减上月累计（1月不减）
     */
    public String getItemArticleBalanceFTBQD(DbPool dbpool,
                                             String[] strCenterCode,
                                             String strCenterFlag,
                                             String strItemCode, String strDirectionIdx,
                                             ArrayList articleList,
                                             String strYearMonth)
            throws SQLException, UserException, Exception {
        String strData = "";
        String strLastMonthData = "0";
        String strLastMonth = "";

        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        strLastMonth = blAccMonthTrace.getPreYearMonth(strYearMonth);

        try {

            strData = this.getItemArticleBalanceFTBND(dbpool,
                    strCenterCode, strCenterFlag, strItemCode, strDirectionIdx,
                    articleList, strYearMonth, "FTH");
            // Only the first of two subtractions is skipped in January, where the figure is
            // already year-to-date and strLastMonthData stays "0". strYearMonth must be yyyyMM, at
            // least six characters, or substring throws. Example: 202403 cumulative 500.0 minus
            // 202402 cumulative 320.0 gives "180.0".
            if (!strYearMonth.substring(4, 6).equals("01")) {
                strLastMonthData = getItemArticleBalanceFTBND(dbpool, strCenterCode, strCenterFlag, strItemCode, strDirectionIdx, articleList, strLastMonth, "FTH");
            }
            
            // Concatenating the double with "" gives Java's text form, so whole amounts still
            // carry ".0" and large ones may come out in exponent form.
            strData = ((Double.parseDouble(strData) - Double
                    .parseDouble(strLastMonthData))) + "";

        } catch (Exception e) {
            logger
                    .error("getItemArticleBalanceFTBQD(DbPool, String[], String,  String, ArrayList, String)", e);
            throw e;
        }

        return Str.chgStrZero(strData);
    }

    /**
     * 本期数：本月累计减上月累计（1月不减）
     */
    public String getItemArticleBalanceFTTZBQD(DbPool dbpool,
                                               String[] strCenterCode,
                                               String strCenterFlag,
                                               String strItemCode,
                                               ArrayList articleList,
                                               String strYearMonth)
            throws SQLException, UserException, Exception {
        String strData = "";
        String strLastMonthData = "0";
        String strLastMonth = "";

        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        strLastMonth = blAccMonthTrace.getPreYearMonth(strYearMonth);

        try {

            strData = this.getItemArticleBalanceFTTZBND(dbpool,
                    strCenterCode,
                    strCenterFlag,
                    strItemCode,
                    articleList,
                    strYearMonth);
            
            // Same January rule as getItemArticleBalanceFTBQD: a month ending in "01" keeps
            // strLastMonthData at "0", so the current cumulative figure is returned unchanged.
            if (!strYearMonth.substring(4, 6).equals("01")) {
                strLastMonthData = this.getItemArticleBalanceFTTZBND(dbpool, strCenterCode, strCenterFlag, strItemCode, articleList, strLastMonth);
            }
            strData = ((Double.parseDouble(strData) - Double.parseDouble(strLastMonthData))) + "";

        } catch (Exception e) {
            logger.error("getItemArticleBalanceFTTZBQD(DbPool, String[], String,  String, ArrayList, String)", e);
            throw e;
        }

        return Str.chgStrZero(strData);//为null返回0 

    }

    // 汇总 balancedest3（flag 非 81）
    public String getItemArticleBalanceFTBND(DbPool dbpool, String[] strCenterCode, String strCenterFlag,
                                             String strItemCode, String strDirectionIdx, ArrayList articleList,
                                             String strYearMonth, String strResultType)
            throws SQLException, UserException, Exception {
        String strData = "";
        String strArticleSQL = "";
        String strXLSQL = "";
        String strZCSQL = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;
        try {
            String strCenterCodeSQL = "";
            // strCenterCode must hold at least one code. An empty array leaves only ") ", which
            // gives "CenterCode In ) " with no opening parenthesis.
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strCenterCodeSQL = "('" + sqlText(strCenterCode[i]) + "'";
                } else {
                    strCenterCodeSQL = strCenterCodeSQL + ",'" + sqlText(strCenterCode[i]) + "'";
                }
            }
            strCenterCodeSQL = strCenterCodeSQL + ") ";
            // Codes from every array in articleList go into the same three IN lists. Each list is
            // left open and closed with ")" when it is appended below.
            for (int i = 0; i < articleList.size(); i++) {
                String[] arrArticleCode = (String[]) articleList.get(i);
                for (int j = 0; j < arrArticleCode.length; j++) {
                    // Each code needs at least two characters, or substring(0, 2) throws. A null
                    // element throws too. "XZ" plus four characters filters riskcode by the last
                    // four, for example XZ0301 gives '0301'.
                    if (arrArticleCode[j].substring(0, 2).equals("XZ") && arrArticleCode[j].length() == 6) {
                        if (strArticleSQL.equals("")) {
                            strArticleSQL = "('" + sqlText(arrArticleCode[j].substring(2, 6)) + "'";
                        } else {
                            strArticleSQL = strArticleSQL + ",'" + sqlText(arrArticleCode[j].substring(2, 6)) + "'";
                        }
                    } else if (arrArticleCode[j].substring(0, 2).equals("XL")
                            || (arrArticleCode[j].substring(0, 2).equals("XZ") && arrArticleCode[j].length() == 4)) {
                        if (strXLSQL.equals("")) {
                            strXLSQL = "('" + sqlText(arrArticleCode[j].substring(2, 4)) + "'";
                        } else {
                            strXLSQL = strXLSQL + ",'" + sqlText(arrArticleCode[j].substring(2, 4)) + "'";
                        }
                    } else if (arrArticleCode[j].substring(0, 2).equals("ZC")) {
                        if (strZCSQL.equals("")) {
                            strZCSQL = "('" + sqlText(arrArticleCode[j]) + "'";
                        } else {
                            strZCSQL = strZCSQL + ",'" + sqlText(arrArticleCode[j]) + "'";
                        }
                    }
                }
            }
            strWherePart = "  ce.flag <> '81' and ce.itemkind In ('99','A99') And ce.ItemCode='" + sqlText(strItemCode) + "'" +
                    " AND ce.YearMonth='" + sqlText(strYearMonth) + "'" +
                    " AND ce.CenterCode In " + strCenterCodeSQL;

            // Each list adds its filter only when non-empty, so an empty articleList sums every
            // risk for the item, month and centers.
            if (!strArticleSQL.equals("")) {
                strWherePart = strWherePart + " AND ce.riskcode in " + strArticleSQL + ")";
            }
            if (!strXLSQL.equals("")) {
                strWherePart = strWherePart + " AND ce.classcode in " + strXLSQL + ")";
            }
            if (!strZCSQL.equals("")) {
                strWherePart = strWherePart + " AND articlecode12 in " + strZCSQL + ")";
            }

            // DirectionIdx is a prefix match: "1" also selects "10", "12" and so on. A null or
            // empty value adds no direction filter.
            if (strDirectionIdx != null && !strDirectionIdx.equals("")) {
                strWherePart += " AND ce.DirectionIdx like '" + sqlText(strDirectionIdx) + "%'";
            }
            
            // LRBJ keeps rows whose ShareComcode is outside the selected centers, and BJ keeps
            // those inside. Any other type adds no ShareComcode filter. Both reuse the same quoted
            // center list.
            if("LRBJ".equals(strResultType)){
            	strWherePart = strWherePart + " AND ce.ShareComcode not in "+strCenterCodeSQL;
            }else if("BJ".equals(strResultType)){
            	strWherePart = strWherePart + " AND ce.ShareComcode  in "+strCenterCodeSQL;
            }
            
            // ALL reads the balance table alone. Every other type joins prpdrisk, so only rows
            // whose riskcode exists there are summed. The where part starts with spaces, so it
            // joins directly after "WHere" or "And".
            if("ALL".equals(strResultType)){
            	strWherePartTmp =
                    "Select Sum(ce.balancedest3) as balancedest From " +
                    " accitemarticlebalance ce WHere";
            }else{
            	strWherePartTmp =
                    "Select Sum(ce.balancedest3) as balancedest From " +
                    " accitemarticlebalance ce,prpdrisk k where ce.riskcode=k.riskcode  And";
            }

            
            rs = dbpool.query(strWherePartTmp + strWherePart);

            // An aggregate query returns one row even when nothing matches. SUM is then SQL NULL,
            // and getDouble reads it as 0, so the result text is "0.0".
            if (rs.next()) {
                strData = rs.getDouble("balancedest") + "";
            }
        } catch (SQLException se) {
            logger.error("getItemArticleBalanceFTBND" +
                    "(DbPool, String[], String, String, String, String, " +
                    "String, ArrayList, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getItemArticleBalanceFTBND" +
                    "(DbPool, String[], String, String, String, String, " +
                    "String, ArrayList, String)", e);
            e.printStackTrace();
            throw e;
        } finally {
            // The result set is closed even when the query or read throws. Exceptions are logged
            // and rethrown unchanged.
            if (rs != null)rs.close();
        }

        return Str.chgStrZero(strData);
    }
    
    // 汇总 balancedest3（flag 非 81，ALL 时排除共保方 0000000000）
    public String getItemArticleBalanceFTBNZD(DbPool dbpool, String[] strCenterCode, String strCenterFlag,
                                             String strItemCode, String strDirectionIdx, ArrayList articleList,
                                             String strYearMonth, String strResultType)
    throws SQLException, UserException, Exception {
		String strData = "";
		String strArticleSQL = "";
		String strXLSQL = "";
		String strZCSQL = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		ResultSet rs = null;
		try {
			String strCenterCodeSQL = "";
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strCenterCodeSQL = "('" + sqlText(strCenterCode[i]) + "'";
				} else {
					strCenterCodeSQL = strCenterCodeSQL + ",'" + sqlText(strCenterCode[i])
							+ "'";
				}
			}
			strCenterCodeSQL = strCenterCodeSQL + ") ";
			for (int i = 0; i < articleList.size(); i++) {
				String[] arrArticleCode = (String[]) articleList
						.get(i);
				for (int j = 0; j < arrArticleCode.length; j++) {
					if (arrArticleCode[j].substring(0, 2).equals("XZ")
							&& arrArticleCode[j].length() == 6) {
						if (strArticleSQL.equals("")) {
							strArticleSQL = "('"
									+ sqlText(arrArticleCode[j].substring(2, 6)) + "'";
						} else {
							strArticleSQL = strArticleSQL + ",'"
									+ sqlText(arrArticleCode[j].substring(2, 6)) + "'";
						}
					} else if (arrArticleCode[j].substring(0, 2).equals("XL")
							|| (arrArticleCode[j].substring(0, 2).equals("XZ") && arrArticleCode[j]
									.length() == 4)) {
						if (strXLSQL.equals("")) {
							strXLSQL = "('"
									+ sqlText(arrArticleCode[j].substring(2, 4)) + "'";
						} else {
							strXLSQL = strXLSQL + ",'"
									+ sqlText(arrArticleCode[j].substring(2, 4)) + "'";
						}
					} else if (arrArticleCode[j].substring(0, 2).equals("ZC")) {
						if (strZCSQL.equals("")) {
							strZCSQL = "('" + sqlText(arrArticleCode[j]) + "'";
						} else {
							strZCSQL = strZCSQL + ",'" + sqlText(arrArticleCode[j]) + "'";
						}
					}
				}
			}
			strWherePart = "  ce.flag <> '81' and ce.itemkind In ('99','A99') And ce.ItemCode='"
					+ sqlText(strItemCode)
					+ "'"
					+ " AND ce.YearMonth='"
					+ sqlText(strYearMonth)
					+ "'"
					+ " AND ce.CenterCode In " + strCenterCodeSQL;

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
				strWherePart += " AND ce.DirectionIdx like '" + sqlText(strDirectionIdx)
						+ "%'";
			}

			if ("LRBJ".equals(strResultType)) {
				strWherePart = strWherePart + " AND ce.ShareComcode not in "
						+ strCenterCodeSQL;
			} else if ("BJ".equals(strResultType)) {
				strWherePart = strWherePart + " AND ce.ShareComcode  in "
						+ strCenterCodeSQL;
			}

			// The ALL prefix ends in "and " because it already holds its own condition. The where
			// part must follow without a leading AND.
			if ("ALL".equals(strResultType)) {
				strWherePartTmp = "Select Sum(ce.balancedest3) as balancedest From "
						+ " accitemarticlebalance ce WHere ce.sharecomcode <> '0000000000' and ";
			} else {
				strWherePartTmp = "Select Sum(ce.balancedest3) as balancedest From "
						+ " accitemarticlebalance ce,prpdrisk k where ce.riskcode=k.riskcode  And";
			}

			rs = dbpool.query(strWherePartTmp + strWherePart);

			if (rs.next()) {
				strData = rs.getDouble("balancedest") + "";
			}
		} catch (SQLException se) {
			logger.error("getItemArticleBalanceFTBND"
					+ "(DbPool, String[], String, String, String, String, "
					+ "String, ArrayList, String)", se);
			throw se;
		} catch (Exception e) {
			logger.error("getItemArticleBalanceFTBND"
					+ "(DbPool, String[], String, String, String, String, "
					+ "String, ArrayList, String)", e);
			e.printStackTrace();
			throw e;
		} finally {
			if (rs != null)
				rs.close();
		}

		return Str.chgStrZero(strData);
	}

    // 汇总 balancedest3（flag 为 81，不按科目和方向过滤）
    public String getItemArticleBalanceFTTZSYBND(DbPool dbpool, String[] strCenterCode, String strCenterFlag,
                                                 String strItemCode, String strDirectionIdx, ArrayList articleList,
                                                 String strYearMonth, String strResultType)
            throws SQLException, UserException, Exception {
        String strData = "";
        String strArticleSQL = "";
        String strXLSQL = "";
        String strZCSQL = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;
        try {
            String strCenterCodeSQL = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strCenterCodeSQL = "('" + sqlText(strCenterCode[i]) + "'";
                } else {
                    strCenterCodeSQL = strCenterCodeSQL + ",'" + sqlText(strCenterCode[i]) + "'";
                }
            }
            strCenterCodeSQL = strCenterCodeSQL + ") ";
            for (int i = 0; i < articleList.size(); i++) {
                String[] arrArticleCode = (String[]) articleList.get(i);
                for (int j = 0; j < arrArticleCode.length; j++) {
                    if (arrArticleCode[j].substring(0, 2).equals("XZ") && arrArticleCode[j].length() == 6) {
                        if (strArticleSQL.equals("")) {
                            strArticleSQL = "('" + sqlText(arrArticleCode[j].substring(2, 6)) + "'";
                        } else {
                            strArticleSQL = strArticleSQL + ",'" + sqlText(arrArticleCode[j].substring(2, 6)) + "'";
                        }
                    } else if (arrArticleCode[j].substring(0, 2).equals("XL")
                            || (arrArticleCode[j].substring(0, 2).equals("XZ") && arrArticleCode[j].length() == 4)) {
                        if (strXLSQL.equals("")) {
                            strXLSQL = "('" + sqlText(arrArticleCode[j].substring(2, 4)) + "'";
                        } else {
                            strXLSQL = strXLSQL + ",'" + sqlText(arrArticleCode[j].substring(2, 4)) + "'";
                        }
                    } else if (arrArticleCode[j].substring(0, 2).equals("ZC")) {
                        if (strZCSQL.equals("")) {
                            strZCSQL = "('" + sqlText(arrArticleCode[j]) + "'";
                        } else {
                            strZCSQL = strZCSQL + ",'" + sqlText(arrArticleCode[j]) + "'";
                        }
                    }
                }
            }
            // flag must equal '81' here, the opposite of the other sums. strItemCode and
            // strDirectionIdx do not enter this query.
            strWherePart = "  ce.flag = '81' and ce.itemkind In ('99','A99') " +
                    " AND ce.YearMonth='" + sqlText(strYearMonth) + "'" +
                    " AND ce.CenterCode In " + strCenterCodeSQL;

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
            }
            
            if("LRBJ".equals(strResultType)){
            	strWherePart = strWherePart + " AND ce.ShareComcode not in "+strCenterCodeSQL;
            }else if("BJ".equals(strResultType)){
            	strWherePart = strWherePart + " AND ce.ShareComcode  in "+strCenterCodeSQL;
            }
            
            // The ALL prefix ends right after "WHere ", so the where part supplies the first
            // condition.
            if("ALL".equals(strResultType)){
            	strWherePartTmp =
                    "Select Sum(ce.balancedest3) as balancedest From " +
                    " accitemarticlebalance ce WHere ";
            }else{
            	strWherePartTmp =
                    "Select Sum(ce.balancedest3) as balancedest From " +
                    " accitemarticlebalance ce,prpdrisk k where ce.riskcode=k.riskcode  And";
            }

            
            rs = dbpool.query(strWherePartTmp + strWherePart);

            if (rs.next()) {
                strData = rs.getDouble("balancedest") + "";
            }
        } catch (SQLException se) {
            logger.error("getItemArticleBalanceFTBND" +
                    "(DbPool, String[], String, String, String, String, " +
                    "String, ArrayList, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getItemArticleBalanceFTBND" +
                    "(DbPool, String[], String, String, String, String, " +
                    "String, ArrayList, String)", e);
            e.printStackTrace();
            throw e;
        } finally {
            if (rs != null)rs.close();
        }

        return Str.chgStrZero(strData);
    }
    
	// 汇总 balancedest3（flag 非 81，ALL 时排除共保方 0000000000）
    public String getItemArticleBalanceFTBNNZD(DbPool dbpool, String[] strCenterCode, String strCenterFlag,
            String strItemCode, String strDirectionIdx, ArrayList articleList,
            String strYearMonth, String strResultType)
			throws SQLException, UserException, Exception {
			String strData = "";
			String strArticleSQL = "";
			String strXLSQL = "";
			String strZCSQL = "";
			String strWherePart = "";
			String strWherePartTmp = "";
			ResultSet rs = null;
			
			try {
			String strCenterCodeSQL = "";
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strCenterCodeSQL = "('" + sqlText(strCenterCode[i]) + "'";
				} else {
					strCenterCodeSQL = strCenterCodeSQL + ",'" + sqlText(strCenterCode[i])+ "'";
				}
			}
			strCenterCodeSQL = strCenterCodeSQL + ") ";
			
			//险类细分
		
			for (int i = 0; i < articleList.size(); i++) {
				String[] arrArticleCode = (String[]) articleList.get(i);
				for (int j = 0; j < arrArticleCode.length; j++) {
					if (arrArticleCode[j].substring(0, 2).equals("XZ")
							&& arrArticleCode[j].length() == 6) {//险种
						if (strArticleSQL.equals("")) {
							strArticleSQL = "('"+ sqlText(arrArticleCode[j].substring(2, 6)) + "'";
						} else {
							strArticleSQL = strArticleSQL + ",'"+ sqlText(arrArticleCode[j].substring(2, 6)) + "'";
						}
					} else if (arrArticleCode[j].substring(0, 2).equals("XL")|| (arrArticleCode[j].substring(0, 2).equals("XZ") && arrArticleCode[j].length() == 4)) {//险类
						if (strXLSQL.equals("")) {
							strXLSQL = "('"+ sqlText(arrArticleCode[j].substring(2, 4)) + "'";
						} else {
							strXLSQL = strXLSQL + ",'"+ sqlText(arrArticleCode[j].substring(2, 4)) + "'";
						}
					}else if (arrArticleCode[j].substring(0, 2).equals("ZC")) {//责任
						if (strZCSQL.equals("")) {
							strZCSQL = "('" + sqlText(arrArticleCode[j]) + "'";
						} else {
							strZCSQL = strZCSQL + ",'" + sqlText(arrArticleCode[j]) + "'";
						}
					}
				}
			}
			strWherePart = "  ce.flag <> '81' and ce.itemkind In ('99','A99') And ce.ItemCode='" + sqlText(strItemCode)
			+ "'"+ " AND ce.YearMonth='" + sqlText(strYearMonth) + "'"+ " AND ce.CenterCode In " + strCenterCodeSQL;
			
			if (!strArticleSQL.equals("")) {
				strWherePart = strWherePart + " AND ce.riskcode in "+ strArticleSQL + ")";
			}
			if (!strXLSQL.equals("")) {
				strWherePart = strWherePart + " AND ce.classcode in " + strXLSQL + ")";
			}
			if (!strZCSQL.equals("")) {
				strWherePart = strWherePart + " AND articlecode12 in " + strZCSQL+ ")";
			}
			
			if (strDirectionIdx != null && !strDirectionIdx.equals("")) {
				strWherePart += " AND ce.DirectionIdx like '" + sqlText(strDirectionIdx)+ "%'";
			}
			
			if ("LRBJ".equals(strResultType)) {
				strWherePart = strWherePart + " AND ce.ShareComcode not in "
						+ strCenterCodeSQL;
			} else if ("BJ".equals(strResultType)) {
				strWherePart = strWherePart + " AND ce.ShareComcode  in "
						+ strCenterCodeSQL;
			}
			
			// ALL skips the prpdrisk join. Rows whose riskcode has no prpdrisk entry are therefore
			// counted only under ALL.
			if ("ALL".equals(strResultType)) {//总计
				strWherePartTmp = "Select Sum(ce.balancedest3) as balancedest From "
						+ " accitemarticlebalance ce WHere ce.sharecomcode <> '0000000000' and ";
			} else {
				strWherePartTmp = "Select Sum(ce.balancedest3) as balancedest From "
						+ " accitemarticlebalance ce,prpdrisk k where ce.riskcode=k.riskcode  And";
			}
			
			rs = dbpool.query(strWherePartTmp + strWherePart);
			if (rs.next()) {
				strData = rs.getDouble("balancedest") + "";
			}
			} catch (SQLException se) {
			logger.error("getItemArticleBalanceFTBND"
			+ "(DbPool, String[], String, String, String, String, "
			+ "String, ArrayList, String)", se);
			throw se;
			} catch (Exception e) {
			logger.error("getItemArticleBalanceFTBND"
			+ "(DbPool, String[], String, String, String, String, "
			+ "String, ArrayList, String)", e);
			e.printStackTrace();
			throw e;
			} finally {
			if (rs != null)
				rs.close();
			}
			return Str.chgStrZero(strData);
	}

    /**
     * Doubles each single quote so a value stays inside its '...' literal. For example, A'B
     * becomes A''B. A null input returns null, which string concatenation then writes as the text
     * null.
     */
    private static String sqlText(String value) {
        return value == null ? null : value.replaceAll("'", "''");
    }

	/**
	 * Escapes each element into a new array and leaves the caller's array unchanged. A null array
	 * gives null.
	 */
	private static String[] escapeSql(String[] values) {
		if (values == null) {
			return null;
		}
		String[] result = new String[values.length];
		for (int k = 0; k < values.length; k++) {
			result[k] = escapeSql(values[k]);
		}
		return result;
	}
    /**
	 * 取得费用分摊后投资收益金额（accitemarticlebalance中balancedest3的合计）
	 */
	public String getItemArticleBalanceFTTZBND(DbPool dbpool,
	                                      String[] strCenterCode,
	                                      String strCenterFlag,
	                                      String strItemCode,
	                                      ArrayList articleList,
	                                      String strYearMonth
	                                      ) throws SQLException, UserException, Exception {
	   String strData = "";// 余额数据
	   String strArticleSQL = "";// 要素SQL部分
	   String strArticlePos = "";

	   String strWherePart = "";// where部分
	   String strWherePartTmp = "";
	   ResultSet rs = null;
	   try {

		   String strCenterCodeSQL = "";//机构代码SQl
	       //取得机构代码
		   for (int i = 0; i < strCenterCode.length; i++) {
			   // Builds the list for the IN clause, e.g. {"01","02"} becomes ('01','02'). Every
			   // code is escaped before it is quoted.
			   if (i == 0)
				   strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
			   else
				   strCenterCodeSQL += ",'" + escapeSql(strCenterCode[i]) + "'";
		   }
		   // If strCenterCode is empty, the list stays "" and no CenterCode filter is added at
		   // all.
		   if(strCenterCodeSQL!=null&&!"".equals(strCenterCodeSQL))
			   strCenterCodeSQL += ") ";

		   //取得成本要素
	       for (int i = 0; i < articleList.size(); i++) {

	           // Each entry in articleList must be a String[]. Any other element type fails the
	           // cast with ClassCastException.
	           String[] arrArticleCode = (String[]) articleList.get(i);

	           for (int j = 0; j < arrArticleCode.length; j++) {

	        	   //险种专项代码须以XZ开头
	        	   if(arrArticleCode[j].length() >= 2 && !arrArticleCode[j].substring(0, 2).equals("XZ"))
	        		   throw new UserException(-98, -1167, "", "获取费用分摊后投资收益时，险种专项配置错误");

	        	   String arrArticleCodetemp ="";
	        	   // A code of exactly "XZ" passes the check but adds no condition.
	        	   if(arrArticleCode[j].length()>2) {
		        		// Newlines are removed before the "XZ" prefix is stripped, so "XZ0507\n"
		        		// becomes "0507" and matches riskcode like '0507%'.
		        		arrArticleCodetemp = arrArticleCode[j].replace("\n", "").substring(2);
			           // Only the very first code opens the group. Every later code, across all
			           // list entries, is ORed into that same group.
			           if (i == 0 && j == 0) {

			        	   strArticleSQL =  " AND ( riskcode like '" + escapeSql(arrArticleCodetemp)+ "%'";

			           } else {
			        	   strArticleSQL += " or riskcode like '" + escapeSql(arrArticleCodetemp) + "%'";

			           }
	        	   }
	           }
	       }

	           // The group is closed only if at least one condition was written. This keeps the
	           // parentheses balanced when no code applies.
	           if(!"".equals(strArticleSQL))
	        	   strArticleSQL +=") ";

	        // Rows are always limited to flag '81', itemkind '99' and the one requested month.
	        strWherePart = " Where flag = '81' and itemkind = '99' AND YearMonth='" +
			               escapeSql(strYearMonth) + "' ";
	        if(strArticleSQL!=null&&!"".equals(strArticleSQL))
	        strWherePart +=strArticleSQL;

	       // The item code is applied only when it is given. Newlines are removed before it is
	       // escaped.
	       if(strItemCode!=null&&!"".equals(strItemCode))
		        strWherePart+=" And ItemCode='" + escapeSql(strItemCode.replace("\n", ""))+"' ";
	        if(strCenterCodeSQL!=null&&!"".equals(strCenterCodeSQL))
		     strWherePart += " AND CenterCode In " + strCenterCodeSQL;


	      // Sums balancedest3 over all rows that match, with no GROUP BY, so the query returns one
	      // row.
	      strWherePartTmp =
	                "Select "+"Sum(balancedest3) as balancedest" + " From  accitemarticlebalance";
	        rs = dbpool.query(strWherePartTmp + strWherePart);

			if (rs.next()) {

		            // With no matching rows the SUM is SQL NULL, and getDouble reads it as 0, so
		            // strData becomes "0.0".
		            strData = rs.getDouble("balancedest") + "";
		     }

		     }  catch (SQLException se) {
			   logger.error("getItemArticleBalanceFTTZBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", se);
			throw se;
			} catch (Exception e) {
			   logger.error("getItemArticleBalanceFTTZBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", e);
			   throw e;

		      } finally {
		          // Only the ResultSet is closed here. The DbPool connection belongs to the
		          // caller.
		          if (rs != null) {
		          rs.close();
		    }
			}

	   // The result passes through Str.chgStrZero before it is returned.
	   return Str.chgStrZero(strData);
	}  /**
	 * 取得计税收益本年借贷差额（含计税本期余额）
	 */
	public String getItemArticleBalanceJSBND(DbPool dbpool,
	                                      String[] strCenterCode,
	                                      String strCenterFlag,
	                                      String strAccType,
	                                      String strAccCode,
	                                      String strItemCode,
	                                      String strDirectionIdx,
	                                      ArrayList articleList,
	                                      String strYearMonth,
	                                      String sessionID
	                                      ) throws SQLException, UserException, Exception {

	   String strData = "";// 余额数据
	   String strDataJSBQ = "";// 计税本期余额数据
	   String strArticleSQL = "";// 要素SQL部分
	   String strArticlePos = "";

	   String strWherePart = "";// where部分
	   String strWherePartTmp = "";
	   // Forces the month to December of the same year, e.g. "202405" becomes "202412".
	   // strYearMonth needs at least four characters, or substring throws before the try block.
	   String strYearMonth_12=strYearMonth.substring(0,4)+"12";
	   ResultSet rs = null;
	   try {

		   String strCenterCodeSQL = "";//机构代码SQl
	       //取得机构代码
		   for (int i = 0; i < strCenterCode.length; i++) {
			   if (i == 0)
				   strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
			   else
				   strCenterCodeSQL += ",'" + escapeSql(strCenterCode[i]) + "'";
		   }
		   strCenterCodeSQL += ") ";

		   //取得成本要素
	       for (int i = 0; i < articleList.size(); i++) {

	           // The codes are escaped before transArticleCode sees them and before they go into
	           // LIKE literals.
	           String[] arrArticleCode = escapeSql((String[]) articleList.get(i));

	           // Codes within one list entry are ORed in parentheses, and separate entries are
	           // joined with AND. For example, [{"A","B"},{"C"}] gives (pos like 'A%' or pos like
	           // 'B%') AND (pos like 'C%').
	           if (i == 0) {

	               for (int j = 0; j < arrArticleCode.length; j++) {

	                   // transArticleCode picks the column each code is matched against, so codes
	                   // in one group can target different columns.
	                   strArticlePos = transArticleCode(arrArticleCode[j]);

	                   if (j == 0) {
	                       if (arrArticleCode[j].equals("XZ0507")) {
	                           strArticleSQL += " (" + strArticlePos + " like '" +
	                                   arrArticleCode[j] + "%' ";
	                       } else {
	                           strArticleSQL += " (" + strArticlePos + " like '" +
	                                   arrArticleCode[j] + "%' ";

	                       }
	                   } else if (arrArticleCode[j].equals("XZ0507")) {
	                       strArticleSQL += " or " + strArticlePos +
	                               " like '" + arrArticleCode[j] + "%' ";
	                   } else {
	                       strArticleSQL += " or " + strArticlePos +
	                       " like '" + arrArticleCode[j] + "%' ";

	                   }
	               }

	               strArticleSQL += ") ";

	           } else {
	        	   strArticleSQL += " AND ";

	               for (int j = 0; j < arrArticleCode.length; j++) {

	                   strArticlePos = transArticleCode(arrArticleCode[j]);

	                   if (j == 0) {
	                       if (arrArticleCode[j].equals("XZ0507")) {
	                           strArticleSQL += " (" + strArticlePos + " like '" +
	                                   arrArticleCode[j] + "%' ";
	                       } else {
	                           strArticleSQL += " (" + strArticlePos + " like '" +
	                                   arrArticleCode[j] + "%' ";

	                       }
	                   } else if (arrArticleCode[j].equals("XZ0507")) {
	                       strArticleSQL += " or " + strArticlePos +
	                               " like '" + arrArticleCode[j] + "%' ";
	                   } else {
	                       strArticleSQL += " or " + strArticlePos +
	                       " like '" + arrArticleCode[j] + "%' ";

	                   }
	               }

	               strArticleSQL += ") ";

	           }

	       }

	        // strArticleSQL is appended after a bare AND. With an empty articleList the WHERE
	        // clause ends in "AND" followed by the center filter.
	        strWherePart = " Where AccBookType='" +
	                       escapeSql(strAccType) + "' AND AccBookCode='" + escapeSql(strAccCode) +
	                       "' AND ItemCode='" + escapeSql(strItemCode) + "' AND DirectionIdx like'" +
	                       escapeSql(strDirectionIdx) + "%' AND YearMonth='" +
	                       escapeSql(strYearMonth_12) + "' AND " + strArticleSQL;

	       // Flag "1" filters on CenterCode and flag "2" on BranchCode. Any other value throws a
	       // UserException, and a null flag throws NullPointerException.
	       if (strCenterFlag.equals("1")){

			            strWherePart = strWherePart + " AND CenterCode In " +
			                                      strCenterCodeSQL; // 统计机构

				     } else if (strCenterFlag.equals("2")) {

			         strWherePart = strWherePart + " AND BranchCode In " +
			                                      strCenterCodeSQL; // 统计分公司

		         } else
		     {
		         throw new UserException(-98, -1167, "",
		                                 "未知的centerflag");
		     }
	      // Reads the year-to-date debit and credit totals from AccArticleBalTemp for the December
	      // month computed above.
	      strWherePartTmp =
	                "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalTemp ";

	        rs = dbpool.query(strWherePartTmp + strWherePart);

			if (rs.next()) {
					            // The sign convention is debit minus credit, e.g. debit 500 and
					            // credit 120 give 380.0.
					            strData = rs.getDouble("DebitDestYear") -
	                                      rs.getDouble("CreditDestYear") + "";
	           }
		     //取得计税本期余额
	       strDataJSBQ = getItemArticleBalanceJSBQD(dbpool, strCenterCode,
	    		   strCenterFlag,strAccType,strAccCode, strItemCode,
	                                               strDirectionIdx, articleList, strYearMonth,sessionID);
	       // Adds the result of getItemArticleBalanceJSBQD for the original month to the year-end
	       // difference. Both values must parse as doubles, or NumberFormatException is rethrown.
	       strData = Double.parseDouble(strData) + Double.parseDouble(strDataJSBQ) + "";

	     } catch (SQLException se) {
	            logger.error("getItemArticleBalanceJSBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", se);
		            throw se;
		} catch (Exception e) {
		            logger.error("getItemArticleBalanceJSBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", e);
		            throw e;
		 } finally {
	         if (rs != null) {
	             rs.close();
	         }
		}

	   return Str.chgStrZero(strData);
	}

	/**
	 * 计算科目的年初余额
	 * @param dbpool DbPool
	 * @param strCenterCode String[]
	 * @param strCenterFlag String
	 * @param strAccType String
	 * @param strAccCode String
	 * @param strItemCode String
	 * @param strDirectionIdx String
	 * @param articleList ArrayList
	 * @param strYearMonth String
	 * @param iCurrency String
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 * @return String
	 */
	public String getItemArticleBalanceYearS(DbPool dbpool,
	                                      String[] strCenterCode,
	                                      String strCenterFlag,
	                                      String strAccType,
	                                      String strAccCode,
	                                      String strItemCode,
	                                      String strDirectionIdx,
	                                      ArrayList articleList,
	                                      String strYearMonth,
	                                      String iCurrency) throws SQLException,
	        UserException, Exception {

	    // Same filter building as getItemArticleBalanceJSBND, except that this method also filters
	    // on Currency and uses the month as given.
	    String strData = "";// 余额数据
	    String strArticleSQL = "";// 要素SQL部分
	    String strArticlePos = "";

	    String strWherePart = "";// where部分
	    String strWherePartTmp = "";
	    ResultSet rs = null;
	    try {

	        String strCenterCodeSQL = "";//机构代码SQl
	        //取得机构代码
	        for (int i = 0; i < strCenterCode.length; i++) {
	            if (i == 0) {
	                strCenterCodeSQL = " (" + "'" + escapeSql(strCenterCode[i]) + "'";
	            } else {
	                strCenterCodeSQL += "," + "'" + escapeSql(strCenterCode[i]) + "'";
	            }
	        }
	        // The closing parenthesis is always appended, even when strCenterCode is empty.
	        strCenterCodeSQL += ") ";

	        //取得成本要素
	        for (int i = 0; i < articleList.size(); i++) {

	            String[] arrArticleCode = escapeSql((String[]) articleList.get(i));

	            if (i == 0) {

	                for (int j = 0; j < arrArticleCode.length; j++) {

	                    strArticlePos = transArticleCode(arrArticleCode[j]);

	                    if (j == 0) {
	                        if (arrArticleCode[j].equals("XZ0507")) {
	                            strArticleSQL += " (" + strArticlePos +
	                                    " like '" + arrArticleCode[j] + "%' ";
	                        } else {
	                            strArticleSQL += " (" + strArticlePos +
	                                    " like '" + arrArticleCode[j] + "%' ";

	                        }
	                    } else if (arrArticleCode[j].equals("XZ0507")) {
	                        strArticleSQL += " or " + strArticlePos + " like '" +
	                                arrArticleCode[j] + "%' ";
	                    } else {
	                        strArticleSQL += " or " + strArticlePos + " like '" +
	                                arrArticleCode[j] + "%' ";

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
	                                    " like '" + arrArticleCode[j] + "%' ";
	                        } else {
	                            strArticleSQL += " (" + strArticlePos +
	                                    " like '" + arrArticleCode[j] + "%' ";

	                        }
	                    } else if (arrArticleCode[j].equals("XZ0507")) {
	                        strArticleSQL += " or " + strArticlePos + " like '" +
	                                arrArticleCode[j] + "%' ";
	                    } else {
	                        strArticleSQL += " or " + strArticlePos + " like '" +
	                                arrArticleCode[j] + "%' ";

	                    }
	                }

	                strArticleSQL += ") ";

	            }

	        }

	        strWherePart = " Where AccBookType='" +
	                       escapeSql(strAccType) + "' AND AccBookCode='" + escapeSql(strAccCode) +
	                       "' AND ItemCode='" + escapeSql(strItemCode) +
	                       "' AND DirectionIdx like '" +
	                       escapeSql(strDirectionIdx) + "%' AND YearMonth='" +
	                       escapeSql(strYearMonth) + "' AND Currency='" + escapeSql(iCurrency) +
	                       "' AND " + strArticleSQL;

	        // Same centerflag rule as above: "1" means CenterCode, "2" means BranchCode, and
	        // anything else throws.
	        if (strCenterFlag.equals("1")) {

	            strWherePart = strWherePart + " AND CenterCode In " +
	                           strCenterCodeSQL; // 统计机构

	        } else if (strCenterFlag.equals("2")) {

	            strWherePart = strWherePart + " AND BranchCode In " +
	                           strCenterCodeSQL; // 统计分公司

	        } else
	{
	    throw new UserException(-98, -1167, "",
	                            "未知的centerflag");
	}
	// Sums BalanceSource from AccArticleBalance for the one month and currency requested.
	strWherePartTmp =
	"Select Sum(BalanceSource) As BalanceSource From AccArticleBalance ";
	rs = dbpool.query(strWherePartTmp + strWherePart);

	if (rs.next()) {
	// Read with getString, so a sum over no rows stays null instead of becoming 0.0, and that null
	// goes to Str.chgStrZero.
	strData = rs.getString("BalanceSource");
	}

	} catch (SQLException se) {
	logger.error("getItemArticleBalanceYearS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)", se);
	throw se;
	} catch (Exception e) {
	logger.error("getItemArticleBalanceYearS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)", e);
	throw e;
	} finally {
	if (rs != null) {
	rs.close();
	}
	}

	return Str.chgStrZero(strData);
	}

	/**
	 * 取得当期的借贷差额
	 * @param dbpool DbPool
	 * @param strCenterCode String[]
	 * @param strCenterFlag String
	 * @param strAccType String
	 * @param strAccCode String
	 * @param strItemCode String
	 * @param strDirectionIdx String
	 * @param articleList ArrayList
	 * @param strYearMonth String
	 * @param iCurrency String
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 * @return String
	 */
	public String getItemArticleBalanceBQS(DbPool dbpool,
	                                      String[] strCenterCode,
	                                      String strCenterFlag,
	                                      String strAccType,
	                                      String strAccCode,
	                                      String strItemCode,
	                                      String strDirectionIdx,
	                                      ArrayList articleList,
	                                      String strYearMonth,
	                                      String iCurrency) throws SQLException,
	        UserException, Exception {

	    String strData = "";// 余额数据
	    String strArticleSQL = "";// 要素SQL部分
	    String strArticlePos = "";

	    String strWherePart = "";// where部分
	    String strWherePartTmp = "";
	    ResultSet rs = null;
	    try {

	        String strCenterCodeSQL = "";//机构代码SQl
	        //取得机构代码
	        for (int i = 0; i < strCenterCode.length; i++) {
	            if (i == 0) {
	                strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
	            } else {
	                strCenterCodeSQL += ",'" + escapeSql(strCenterCode[i]) + "'";
	            }
	        }
	        strCenterCodeSQL += ") ";

	        //取得成本要素
	        for (int i = 0; i < articleList.size(); i++) {

	            String[] arrArticleCode = escapeSql((String[]) articleList.get(i));

	            if (i == 0) {

	                for (int j = 0; j < arrArticleCode.length; j++) {

	                    strArticlePos = transArticleCode(arrArticleCode[j]);

	                    if (j == 0) {
	                        if (arrArticleCode[j].equals("XZ0507")) {
	                            strArticleSQL += " (" + strArticlePos +
	                                    " like '" + arrArticleCode[j] + "%' ";
	                        } else {
	                            strArticleSQL += " (" + strArticlePos +
	                                    " like '" + arrArticleCode[j] + "%' ";

	                        }
	                    } else if (arrArticleCode[j].equals("XZ0507")) {
	                        strArticleSQL += " or " + strArticlePos + " like '" +
	                                arrArticleCode[j] + "%' ";
	                    } else {
	                        strArticleSQL += " or " + strArticlePos + " like '" +
	                                arrArticleCode[j] + "%' ";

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
	                                    " like '" + arrArticleCode[j] + "%' ";
	                        } else {
	                            strArticleSQL += " (" + strArticlePos +
	                                    " like '" + arrArticleCode[j] + "%' ";

	                        }
	                    } else if (arrArticleCode[j].equals("XZ0507")) {
	                        strArticleSQL += " or " + strArticlePos + " like '" +
	                                arrArticleCode[j] + "%' ";
	                    } else {
	                        strArticleSQL += " or " + strArticlePos + " like '" +
	                                arrArticleCode[j] + "%' ";

	                    }
	                }

	                strArticleSQL += ") ";

	            }

	        }

	        // Filters match getItemArticleBalanceYearS, but this method reads the period debit and
	        // credit columns instead of the balance.
	        strWherePart = " Where AccBookType='" +
	                       escapeSql(strAccType) + "' AND AccBookCode='" + escapeSql(strAccCode) +
	                       "' AND ItemCode='" + escapeSql(strItemCode) +
	                       "' AND DirectionIdx like'" +
	                       escapeSql(strDirectionIdx) + "%' AND YearMonth='" +
	                       escapeSql(strYearMonth) + "' AND Currency='" + escapeSql(iCurrency) +
	                       "' AND " + strArticleSQL;

	        if (strCenterFlag.equals("1")) {

	            strWherePart = strWherePart + " AND CenterCode In " +
	                           strCenterCodeSQL; // 统计机构

	        } else if (strCenterFlag.equals("2")) {

	            strWherePart = strWherePart + " AND BranchCode In " +
	                           strCenterCodeSQL; // 统计分公司

	        } else
	{
	    throw new UserException(-98, -1167, "",
	                            "未知的centerflag");
	}
	// Reads the source-currency debit and credit totals for the period from AccArticleBalance.
	strWherePartTmp =
	"Select Sum(CreditSource) As CreditSource,Sum(DebitSource) As DebitSource From AccArticleBalance ";
	rs = dbpool.query(strWherePartTmp + strWherePart);

	if (rs.next()) {
	// Debit minus credit, e.g. debit 1000 and credit 1500 give -500.0. With no matching rows both
	// values read as 0, so the result is "0.0".
	strData = rs.getDouble("DebitSource") - rs.getDouble("CreditSource") +
	"";
	}

	} catch (SQLException se) {
	logger.error("getItemArticleBalanceBQS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)", se);
	throw se;
	} catch (Exception e) {
	logger.error("getItemArticleBalanceBQS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)", e);
	throw e;
	} finally {
	if (rs != null) {
	rs.close();
	}
	}

	return Str.chgStrZero(strData);
	}

	// 转义字符串常量中的单引号
	private static String quote(String value) {
		// Doubles each single quote so the value stays inside one SQL string literal, e.g. a'b
		// becomes a''b. A null value is returned as null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Returns a new array of the same length with every element escaped by quote; the input array
	 * is not modified.
	 */
	private static String[] quoteAll(String[] values) {
		String[] quoted = new String[values.length];
		for (int k = 0; k < values.length; k++) {
			quoted[k] = quote(values[k]);
		}
		return quoted;
	}



	// 获取一个财务/管理科目同核算对象组合当年累计余额
	public String getItemArticleBalanceBNS(DbPool dbpool,String[] strCenterCode,String strCenterFlag, String strAccType,
									   	   String strAccCode, String strItemCode,String strDirectionIdx, ArrayList articleList,
									   	   String strYearMonth, String iCurrency) throws SQLException, UserException,Exception {
		String strData          = "";
		String strArticleSQL = "";
		String strArticlePos = "";
		String strWherePart  = "";
		String strWherePartTmp = "";
		ResultSet rs         = null;
				
		try {
			// 机构循环生成条件
			String strCenterCodeSQL = "";
			// Builds the IN list from the codes in order, e.g. {"01","02"} gives ('01','02')
			// followed by a space.
			for(int i = 0;i < strCenterCode.length;i++){
				if(i == 0){
					strCenterCodeSQL = "('" +  quote(strCenterCode[i]) + "'";
				}else{
					strCenterCodeSQL = strCenterCodeSQL + ",'" +  quote(strCenterCode[i]) + "'";
				}
			}
			strCenterCodeSQL = strCenterCodeSQL + ") ";
			
			// 生成核算对象条件
			for(int i = 0;i < articleList.size();i++){
				// Each list element is one group of codes. Codes inside a group are joined with
				// OR, and the groups are joined with AND.
				String[] arrArticleCode = quoteAll((String[])articleList.get(i));
				// For example [[A,B],[C]] gives (posA like 'A%' or posB like 'B%' ) AND (posC like
				// 'C%' ), where each pos is the column expression returned by transArticleCode for
				// that code.
				if(i == 0){
					for(int j = 0;j < arrArticleCode.length;j++){
						// The column to test is chosen per code, so codes in one group may be
						// matched against different columns.
						strArticlePos = transArticleCode(arrArticleCode[j]);
						if(j == 0){

							if (arrArticleCode[j].equals("XZ0507")){
								
								strArticleSQL = strArticleSQL + " (" + strArticlePos + " like '"
												+ arrArticleCode[j] + "%' ";
							} else {
							
							
							strArticleSQL = strArticleSQL + " (" + strArticlePos + " like '"
											+ arrArticleCode[j] + "%' ";						
							}
						}else{

							if (arrArticleCode[j].equals("XZ0507")){
								
								strArticleSQL = strArticleSQL + " or " + strArticlePos + " like '"
												+ arrArticleCode[j] + "%' ";	
							} else {							
							
							    strArticleSQL = strArticleSQL + " or " + strArticlePos + " like '"
												+ arrArticleCode[j] + "%' ";
							}												
						}												
					}
					// Closes the OR group opened when j was 0.
					strArticleSQL = strArticleSQL + ") ";					
				}else{
					// The AND is written before the group, so no trailing AND follows the last
					// group.
					strArticleSQL = strArticleSQL + " AND ";
					for(int j = 0;j < arrArticleCode.length;j++){
						strArticlePos = transArticleCode(arrArticleCode[j]);
						if(j == 0){
							if (arrArticleCode[j].equals("XZ0507")){
								
								strArticleSQL = strArticleSQL + " (" + strArticlePos + " like '"
									+ arrArticleCode[j] + "%' ";
							} else {
															
							strArticleSQL = strArticleSQL + " (" + strArticlePos + " like '"
											+ arrArticleCode[j] + "%' ";}}
						else{
							
							if (arrArticleCode[j].equals("XZ0507")){
								
								strArticleSQL = strArticleSQL + " or " + strArticlePos + " like '"
												+ arrArticleCode[j] + "%' ";	
							} else {
							
							    strArticleSQL = strArticleSQL + " or " + strArticlePos + " like '"
												+ arrArticleCode[j] + "%' ";}						
						}						
					}
					strArticleSQL = strArticleSQL + ") ";										
				}
			}
			
			// The article condition is appended last, so everything above must end with " AND ".
			strWherePart = " Where AccBookType='" + quote(strAccType) + "' AND AccBookCode='"+quote(strAccCode)+"'"+
						   " AND ItemCode='" + quote(strItemCode) + "' AND DirectionIdx like'"+quote(strDirectionIdx)+"%'"+
						   " AND YearMonth='" + quote(strYearMonth) + "'" +
						   " AND Currency='" + quote(iCurrency) + "'"+" AND " +
						   strArticleSQL;
					
					
			// Flag "1" filters by CenterCode and flag "2" by BranchCode; both use the same IN
			// list. Any other value throws before the query runs. A null flag throws
			// NullPointerException here.
			if(strCenterFlag.equals("1")){
				strWherePart = strWherePart + " AND CenterCode In " + strCenterCodeSQL;	
			}else if(strCenterFlag.equals("2")){
				strWherePart = strWherePart + " AND BranchCode In " + strCenterCodeSQL;	
			}else{
				throw new UserException(-98,
						-1167,
						"", "未知的centerflag");
			}
			// Both sums use the year-to-date columns, which makes this a year-to-date figure for
			// the single YearMonth given.
			strWherePartTmp = "Select Sum(CreditSourceYear) As CreditSourceYear,Sum(DebitSourceYear) As DebitSourceYear From AccArticleBalance ";
			
			rs       = dbpool.query(strWherePartTmp+strWherePart);
			// An aggregate without GROUP BY returns one row even when nothing matches. getDouble
			// then reads SQL NULL as 0, so the result is 0 rather than empty.
			if(rs.next()){
				// The balance is debit minus credit, e.g. debit 500.0 and credit 120.0 give
				// "380.0".
				strData = "" + (rs.getDouble("DebitSourceYear") - rs.getDouble("CreditSourceYear"));
			}
		} catch (SQLException se) {
			logger.error("getItemArticleBalanceBNS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)", se);
			// The exception is logged and then rethrown unchanged, so callers still see the
			// original SQLException.
			throw se;
		} catch (Exception e) {
			logger.error("getItemArticleBalanceBNS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)", e);
			throw e;
		} finally {
			// rs stays null when the query was never reached
			if (rs != null) {
				rs.close();
			}
		}
		// strData is still "" only when no row was read.
		return Str.chgStrZero(strData);
	}
	

	

	// 获取一个科目下辅助项余额(原币)
	public String getDeptItemBalanceYearS(DbPool dbpool,String iCenterCode, String iAccBookType,String iAccBookCode,String iItemCode, String iDirectionIdx, String iArticleDept,String iYearMonth, String iCurrency) throws SQLException, UserException,Exception {

		String strData          = "";
		StringBuffer sqlBuffer  = new StringBuffer();
		String strSQL           = "";

		try{
			// 生成strArticlePos
			String strArticlePos = transArticleCode(iArticleDept);
			sqlBuffer.append(" Select Sum(BalanceSource) As BalanceSource                               ");
			sqlBuffer.append(" From AccArticleBalance                                                   ");
			sqlBuffer.append(" Where AccBookType='" + quote(iAccBookType) + "'                                 ");
			sqlBuffer.append(" AND AccBookCode='" + quote(iAccBookCode) + "'                                 ");
			sqlBuffer.append(" AND ItemCode='" + quote(iItemCode) + "'                               ");
			sqlBuffer.append(" AND DirectionIdx like '"+quote(iDirectionIdx)+"%'                            ");
			sqlBuffer.append(" AND YearMonth='" + quote(iYearMonth) + "'                                        ");
			sqlBuffer.append(" AND Currency='"+quote(iCurrency)+"'                                             ");
			// Equality is used here, not LIKE, so only this exact department matches.
			sqlBuffer.append(" AND "+strArticlePos+"= '"+quote(iArticleDept)+"'                          ");
			
			strSQL  = sqlBuffer.toString();
			ResultSet rs = dbpool.query(strSQL);
			if(rs.next()){
				// The stored balance column is summed directly instead of debit minus credit. A
				// SUM over no rows reads as 0.
				strData = rs.getDouble("BalanceSource")+"";
			}
			
			rs.close();
		}catch (SQLException se) {
			logger.error("getDeptItemBalanceYearS(DbPool, String, String, String, String, String, String, String, String)", se);
			throw se;
		}catch(Exception e){
			logger.error("getDeptItemBalanceYearS(DbPool, String, String, String, String, String, String, String, String)", e);
			throw e;
		}    	
		return Str.chgStrZero(strData);
	}
	
	// 获取一个科目下辅助项本期余额(原币)
	public String getDeptItemBalanceBQS(DbPool dbpool,String iCenterCode, String iAccBookType,String iAccBookCode,String iItemCode, String iDirectionIdx, String iArticleDept,String iYearMonth, String iCurrency) throws SQLException, UserException,Exception {

		String strData          = "";
		StringBuffer sqlBuffer  = new StringBuffer();
		String strSQL           = "";

		try{
			// 生成strArticlePos
			String strArticlePos = transArticleCode(iArticleDept);
			sqlBuffer.append(" Select Sum(DebitSource) As DebitSource,Sum(CreditSource) As CreditSource ");
			sqlBuffer.append(" From AccArticleBalance                                                   ");
			sqlBuffer.append(" Where AccBookType='" + quote(iAccBookType) + "'                                 ");
			sqlBuffer.append(" AND AccBookCode='" + quote(iAccBookCode) + "'                                 ");
			sqlBuffer.append(" AND ItemCode='" + quote(iItemCode) + "'                               ");
			sqlBuffer.append(" AND DirectionIdx like '"+quote(iDirectionIdx)+"%'                            ");
			sqlBuffer.append(" AND YearMonth='" + quote(iYearMonth) + "'                                        ");
			sqlBuffer.append(" AND Currency='"+quote(iCurrency)+"'                                             ");
			sqlBuffer.append(" AND "+strArticlePos+"= '"+quote(iArticleDept)+"'                          ");
			
			strSQL  = sqlBuffer.toString();
			ResultSet rs = dbpool.query(strSQL);
			if(rs.next()){
				// For example, period debit 200 and credit 50 give "150.0".
				strData = (rs.getDouble("DebitSource") - rs.getDouble("CreditSource"))+"";
			}
			
			rs.close();
		}catch (SQLException se) {
			logger.error("getDeptItemBalanceBQS(DbPool, String, String, String, String, String, String, String, String)", se);
			throw se;
		}catch(Exception e){
			logger.error("getDeptItemBalanceBQS(DbPool, String, String, String, String, String, String, String, String)", e);
			throw e;
		}    	
		return Str.chgStrZero(strData);
	}
	// 获取一个科目下辅助项本年累计余额(原币)
	public String getDeptItemBalanceBNS(DbPool dbpool,String iCenterCode, String iAccBookType,String iAccBookCode,String iItemCode, String iDirectionIdx, String iArticleDept,String iYearMonth, String iCurrency) throws SQLException, UserException,Exception {

		String strData          = "";
		StringBuffer sqlBuffer  = new StringBuffer();
		String strSQL           = "";

		try{
			// 生成strArticlePos
			String strArticlePos = transArticleCode(iArticleDept);
			sqlBuffer.append(" Select Sum(DebitSourceYear) As DebitSourceYear,Sum(CreditSourceYear) As CreditSourceYear ");
			sqlBuffer.append(" From AccArticleBalance                                                   ");
			sqlBuffer.append(" Where AccBookType='" + quote(iAccBookType) + "'                                 ");
			sqlBuffer.append(" AND AccBookCode='" + quote(iAccBookCode) + "'                                 ");
			sqlBuffer.append(" AND ItemCode='" + quote(iItemCode) + "'                               ");
			sqlBuffer.append(" AND DirectionIdx like '"+quote(iDirectionIdx)+"%'                            ");
			sqlBuffer.append(" AND YearMonth='" + quote(iYearMonth) + "'                                        ");
			sqlBuffer.append(" AND Currency='"+quote(iCurrency)+"'                                             ");
			sqlBuffer.append(" AND "+strArticlePos+"= '"+quote(iArticleDept)+"'                          ");
			
			strSQL  = sqlBuffer.toString();
			ResultSet rs = dbpool.query(strSQL);
			if(rs.next()){
				// The year-to-date debit minus the year-to-date credit; an empty match reads as 0.
				strData = (rs.getDouble("DebitSourceYear") - rs.getDouble("CreditSourceYear"))+"";
			}
			
			rs.close();
		}catch (SQLException se) {
			logger.error("getDeptItemBalanceBNS(DbPool, String, String, String, String, String, String, String, String)", se);
			throw se;
		}catch(Exception e){
			logger.error("getDeptItemBalanceBNS(DbPool, String, String, String, String, String, String, String, String)", e);
			throw e;
		}    	
		return Str.chgStrZero(strData);
	}
	
	// 获取一个科目核算对象本期余额(原币)
	public String getDeptArticleBalanceBQS(DbPool dbpool,String iCenterCode, String iAccBookType,String iAccBookCode,String iArticleDept,String iArticleCode,String iYearMonth, String iCurrency) throws SQLException, UserException,Exception {
		
		String strData          = "";
		StringBuffer sqlBuffer  = new StringBuffer();
		String strSQL           = "";

		try{
			// 生成strArticlePos
			String strArticleDeptPos = transArticleCode(iArticleDept);
			String strArticlePos = transArticleCode(iArticleCode);
			sqlBuffer.append(" Select Sum(DebitSource) As DebitSource,Sum(CreditSource) As CreditSource ");
			sqlBuffer.append(" From AccArticleBalance                                                   ");
			sqlBuffer.append(" Where AccBookType='" + quote(iAccBookType) + "'                                 ");
			sqlBuffer.append(" AND AccBookCode='" + quote(iAccBookCode) + "'                                 ");
			// There is no ItemCode or DirectionIdx filter, so rows from every item in the book
			// that match the department and article are summed.
			sqlBuffer.append(" AND YearMonth='" + quote(iYearMonth) + "'                                        ");
			sqlBuffer.append(" AND Currency='"+quote(iCurrency)+"'                                             ");
			sqlBuffer.append(" AND "+strArticleDeptPos+"= '"+quote(iArticleDept)+"'                      ");
			// The article code is a prefix match, so child codes under it are included, e.g. 'AB%'
			// matches AB01 and AB02.
			sqlBuffer.append(" AND "+strArticlePos+" like '"+quote(iArticleCode)+"%'                     ");
			
			strSQL  = sqlBuffer.toString();
			ResultSet rs = dbpool.query(strSQL);
			if(rs.next()){
				// The period debit minus the period credit in source currency.
				strData = (rs.getDouble("DebitSource") - rs.getDouble("CreditSource"))+"";
			}
			rs.close();
		}catch (SQLException se) {
			logger.error("getDeptArticleBalanceBQS(DbPool, String, String, String, String, String, String, String)", se);
			throw se;
		}catch(Exception e){
			logger.error("getDeptArticleBalanceBQS(DbPool, String, String, String, String, String, String, String)", e);
			throw e;
		}
		return Str.chgStrZero(strData);
	}
    // 获取一个科目核算对象本年累计余额(原币)
	public String getDeptArticleBalanceBNS(DbPool dbpool,String iCenterCode, String iAccBookType,String iAccBookCode,String iArticleDept,String iArticleCode,String iYearMonth, String iCurrency) throws SQLException, UserException,Exception {
		
		String strData          = "";
		StringBuffer sqlBuffer  = new StringBuffer();
		String strSQL           = "";

		try{
			// 生成strArticlePos
			String strArticleDeptPos = transArticleCode(iArticleDept);
			String strArticlePos = transArticleCode(iArticleCode);
			sqlBuffer.append(" Select Sum(DebitSourceYear) As DebitSourceYear,Sum(CreditSourceYear) As CreditSourceYear ");
			sqlBuffer.append(" From AccArticleBalance                                                   ");
			sqlBuffer.append(" Where AccBookType='" + quote(iAccBookType) + "'                                 ");
			sqlBuffer.append(" AND AccBookCode='" + quote(iAccBookCode) + "'                                 ");
			sqlBuffer.append(" AND YearMonth='" + quote(iYearMonth) + "'                                        ");
			sqlBuffer.append(" AND Currency='"+quote(iCurrency)+"'                                             ");
			sqlBuffer.append(" AND "+strArticleDeptPos+"= '"+quote(iArticleDept)+"'                      ");
			sqlBuffer.append(" AND "+strArticlePos+" like '"+quote(iArticleCode)+"%'                     ");
			
			strSQL  = sqlBuffer.toString();
			ResultSet rs = dbpool.query(strSQL);
			if(rs.next()){
				// The year-to-date debit minus the year-to-date credit; an empty match reads as 0.
				strData = (rs.getDouble("DebitSourceYear") - rs.getDouble("CreditSourceYear"))+"";
			}
			rs.close();
		}catch (SQLException se) {
			logger.error("getDeptArticleBalanceBNS(DbPool, String, String, String, String, String, String, String)", se);
			throw se;
		}catch(Exception e){
			logger.error("getDeptArticleBalanceBNS(DbPool, String, String, String, String, String, String, String)", e);
			throw e;
		}
		return Str.chgStrZero(strData);
	}
	
	//  获取一个科目下辅助项余额(本位币)
	public String getDeptItemBalanceYearD(DbPool dbpool,String iCenterCode, String iAccBookType,String iAccBookCode,String iItemCode, String iDirectionIdx, String iArticleDept,String iYearMonth) throws SQLException, UserException,Exception {

		String strData          = "";
		StringBuffer sqlBuffer  = new StringBuffer();
		String strSQL           = "";

		try{
			// 生成strArticlePos
			String strArticlePos = transArticleCode(iArticleDept);
			sqlBuffer.append(" Select Sum(BalanceDest) As BalanceDest                                   ");
			sqlBuffer.append(" From AccArticleBalance                                                   ");
			sqlBuffer.append(" Where AccBookType='" + quote(iAccBookType) + "'                                 ");
			sqlBuffer.append(" AND AccBookCode='" + quote(iAccBookCode) + "'                                 ");
			sqlBuffer.append(" AND ItemCode='" + quote(iItemCode) + "'                               ");
			sqlBuffer.append(" AND DirectionIdx like '"+quote(iDirectionIdx)+"%'                            ");
			sqlBuffer.append(" AND YearMonth='" + quote(iYearMonth) + "'                                        ");
			// Without a Currency condition, each matching row's BalanceDest counts once, whatever
			// its currency.
			sqlBuffer.append(" AND "+strArticlePos+"= '"+quote(iArticleDept)+"'                          ");
			strSQL  = sqlBuffer.toString();
			ResultSet rs = dbpool.query(strSQL);
			if(rs.next()){
				// The base-currency balance is summed directly, not computed as debit minus
				// credit.
				strData = rs.getDouble("BalanceDest")+"";
			}
			rs.close();
		}catch (SQLException se) {
			logger.error("getDeptItemBalanceYearD(DbPool, String, String, String, String, String, String, String)", se);
			throw se;
		}catch(Exception e){
			logger.error("getDeptItemBalanceYearD(DbPool, String, String, String, String, String, String, String)", e);
			throw e;
		}    	
		return Str.chgStrZero(strData);
	}
	
	// 获取一个科目下辅助项本期余额(本位币)
	public String getDeptItemBalanceBQD(DbPool dbpool,String iCenterCode, String iAccBookType,String iAccBookCode,String iItemCode, String iDirectionIdx, String iArticleDept,String iYearMonth) throws SQLException, UserException,Exception {

		String strData          = "";
		StringBuffer sqlBuffer  = new StringBuffer();
		String strSQL           = "";

		try{
			// 生成strArticlePos
			String strArticlePos = transArticleCode(iArticleDept);
			sqlBuffer.append(" Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest         ");
			sqlBuffer.append(" From AccArticleBalance                                                   ");
			sqlBuffer.append(" Where AccBookType='" + quote(iAccBookType) + "'                                 ");
			sqlBuffer.append(" AND AccBookCode='" + quote(iAccBookCode) + "'                                 ");
			sqlBuffer.append(" AND ItemCode='" + quote(iItemCode) + "'                               ");
			sqlBuffer.append(" AND DirectionIdx like '"+quote(iDirectionIdx)+"%'                            ");
			sqlBuffer.append(" AND YearMonth='" + quote(iYearMonth) + "'                                        ");
			sqlBuffer.append(" AND "+strArticlePos+"= '"+quote(iArticleDept)+"'                          ");
			strSQL  = sqlBuffer.toString();
			ResultSet rs = dbpool.query(strSQL);
			if(rs.next()){
				// The period base-currency debit minus credit, e.g. 300 and 100 give "200.0".
				strData = (rs.getDouble("DebitDest") - rs.getDouble("CreditDest"))+"";
			}
			rs.close();
		}catch (SQLException se) {
			logger.error("getDeptItemBalanceBQD(DbPool, String, String, String, String, String, String, String)", se);
			throw se;
		}catch(Exception e){
			logger.error("getDeptItemBalanceBQD(DbPool, String, String, String, String, String, String, String)", e);
			throw e;
		}    	
		return Str.chgStrZero(strData);
	}
	
	// 获取一个科目下辅助项本年累计余额(本位币)
	public String getDeptItemBalanceBND(DbPool dbpool,String iCenterCode, String iAccBookType,String iAccBookCode,String iItemCode, String iDirectionIdx, String iArticleDept,String iYearMonth) throws SQLException, UserException,Exception {

		String strData          = "";
		StringBuffer sqlBuffer  = new StringBuffer();
		String strSQL           = "";

		try{
			// 生成strArticlePos
			String strArticlePos = transArticleCode(iArticleDept);
			sqlBuffer.append(" Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear ");
			sqlBuffer.append(" From AccArticleBalance                                                   ");
			sqlBuffer.append(" Where AccBookType='" + quote(iAccBookType) + "'                                 ");
			sqlBuffer.append(" AND AccBookCode='" + quote(iAccBookCode) + "'                                 ");
			sqlBuffer.append(" AND ItemCode='" + quote(iItemCode) + "'                               ");
			sqlBuffer.append(" AND DirectionIdx like '"+quote(iDirectionIdx)+"%'                            ");
			sqlBuffer.append(" AND YearMonth='" + quote(iYearMonth) + "'                                        ");
			sqlBuffer.append(" AND "+strArticlePos+"= '"+quote(iArticleDept)+"'                          ");
			strSQL  = sqlBuffer.toString();
			ResultSet rs = dbpool.query(strSQL);
			if(rs.next()){
				// The year-to-date base-currency debit minus credit.
				strData = (rs.getDouble("DebitDestYear") - rs.getDouble("CreditDestYear"))+"";
			}
			rs.close();
		}catch (SQLException se) {
			logger.error("getDeptItemBalanceBND(DbPool, String, String, String, String, String, String, String)", se);
			throw se;
		}catch(Exception e){
			logger.error("getDeptItemBalanceBND(DbPool, String, String, String, String, String, String, String)", e);
			throw e;
		}    	
		return Str.chgStrZero(strData);
	}
	
	// 获取一个科目核算对象本期余额(本位币)
	public String getDeptArticleBalanceBQD(DbPool dbpool,String iCenterCode, String iAccBookType,String iAccBookCode,String iArticleDept,String iArticleCode,String iYearMonth) throws SQLException, UserException,Exception {
		
		String strData          = "";
		StringBuffer sqlBuffer  = new StringBuffer();
		String strSQL           = "";

		try{
			// 生成strArticlePos
			String strArticleDeptPos = transArticleCode(iArticleDept);
			String strArticlePos = transArticleCode(iArticleCode);
			sqlBuffer.append(" Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest         ");
			sqlBuffer.append(" From AccArticleBalance                                                   ");
			sqlBuffer.append(" Where AccBookType='" + quote(iAccBookType) + "'                                 ");
			sqlBuffer.append(" AND AccBookCode='" + quote(iAccBookCode) + "'                                 ");
			sqlBuffer.append(" AND YearMonth='" + quote(iYearMonth) + "'                                        ");
			sqlBuffer.append(" AND "+strArticleDeptPos+"= '"+quote(iArticleDept)+"'                      ");
			sqlBuffer.append(" AND "+strArticlePos+" like '"+quote(iArticleCode)+"%'                     ");
			strSQL  = sqlBuffer.toString();

			ResultSet rs = dbpool.query(strSQL);
			if(rs.next()){
				// The period base-currency debit minus credit; an empty match reads as 0.
				strData = (rs.getDouble("DebitDest") - rs.getDouble("CreditDest"))+"";
			}
			rs.close();
		}catch (SQLException se) {
			logger.error("getDeptArticleBalanceBQD(DbPool, String, String, String, String, String, String)", se);
			throw se;
		}catch(Exception e){
			logger.error("getDeptArticleBalanceBQD(DbPool, String, String, String, String, String, String)", e);
			throw e;
		}
		return Str.chgStrZero(strData);		
	}

	/**
	 * 获取某个机构的发生额本年累计数据
	 * 
	 * @param dbpool
	 * @param iCenterCode
	 * @param iAccBookType
	 * @param iAccBookCode
	 * @param iArticleDept
	 * @param iArticleCode
	 * @param iYearMonth
	 * @return
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 */
	public String getDeptArticleBalanceBND(DbPool dbpool, String iCenterCode,
			String iAccBookType, String iAccBookCode, String iArticleDept,
			String iArticleCode, String iYearMonth) throws SQLException,
			UserException, Exception {
		String strData = "";

		StringBuffer sqlBuffer = new StringBuffer();
		String strSQL = "";

		try {
			String strArticleDeptPos = transArticleCode(iArticleDept);
			String strArticlePos = transArticleCode(iArticleCode);

			sqlBuffer
					.append(" Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear ");
			sqlBuffer.append(" From AccArticleBalance                                                   ");
			sqlBuffer.append(" Where AccBookType='" + escapeSqlLiteral(iAccBookType) + "'                                 ");
			sqlBuffer.append(" AND AccBookCode='" + escapeSqlLiteral(iAccBookCode) + "'                                 ");
			sqlBuffer.append(" AND YearMonth='" + escapeSqlLiteral(iYearMonth) + "'                                        ");
			// The column names come from transArticleCode and are concatenated unescaped, so only
			// that method decides which column is compared.
			sqlBuffer.append(" AND " + strArticleDeptPos + "= '" + escapeSqlLiteral(iArticleDept)
					+ "'                      ");
			// The article code is matched as a prefix through LIKE, so every code starting with
			// iArticleCode is summed; a % or _ inside the value still acts as a wildcard, because
			// only quotes are escaped.
			sqlBuffer.append(" AND " + strArticlePos + " like '" + escapeSqlLiteral(iArticleCode)
					+ "%'                     ");

			strSQL = sqlBuffer.toString();

			ResultSet rs = dbpool.query(strSQL);

			// An aggregate with no GROUP BY always returns one row, so this branch runs even when
			// nothing matches; SUM is then NULL and getDouble reads it as 0, giving "0.0".
			if (rs.next()) {
				// Year-to-date balance is debit minus credit, for example 1500.0 - 400.0 gives
				// "1100.0"; the result is a double string and may carry floating-point noise.
				strData = rs.getDouble("DebitDestYear")
						- rs.getDouble("CreditDestYear") + "";
			}

			rs.close();
		} catch (SQLException se) {
			logger
					.error(
							"getDeptArticleBalanceBND(DbPool, String, String, String, String, String, String)",
							se);
			throw se;
		} catch (Exception e) {
			logger
					.error(
							"getDeptArticleBalanceBND(DbPool, String, String, String, String, String, String)",
							e);
			throw e;
		}

		// chgStrZero normalises the result, which also covers the case of strData staying empty if
		// no row is read.
		return Str.chgStrZero(strData);
	}

	/**
	 * 获取某个机构的某项目发生额本期数据
	 * 
	 * @param dbpool
	 * @param iCenterCode
	 * @param iAccBookType
	 * @param iAccBookCode
	 * @param iItemCode
	 * @param iDirectionIdx
	 * @param iArticleCode
	 * @param iArticleDept
	 * @param iYearMonth
	 * @return
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 */
	public String getDeptItemArticleBalanceBQD(DbPool dbpool,
			String iCenterCode, String iAccBookType, String iAccBookCode,
			String iItemCode, String iDirectionIdx, String iArticleCode,
			String iArticleDept, String iYearMonth) throws SQLException,
			UserException, Exception {
		String strData = "";

		StringBuffer sqlBuffer = new StringBuffer();
		String strSQL = "";

		try {
			String strArticleDeptPos = transArticleCode(iArticleDept);
			String strArticlePos = transArticleCode(iArticleCode);

			sqlBuffer.append(" Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest         ");
			sqlBuffer.append(" From AccArticleBalance                                                   ");
			sqlBuffer.append(" Where AccBookType='" + escapeSqlLiteral(iAccBookType) + "'                                 ");
			sqlBuffer.append(" AND AccBookCode='" + escapeSqlLiteral(iAccBookCode) + "'                                 ");
			sqlBuffer.append(" AND ItemCode='" + escapeSqlLiteral(iItemCode) + "'                               ");
			// DirectionIdx is also a prefix match, so an empty iDirectionIdx matches every
			// direction.
			sqlBuffer.append(" AND DirectionIdx like '" + escapeSqlLiteral(iDirectionIdx)
					+ "%'                            ");
			sqlBuffer.append(" AND YearMonth='" + escapeSqlLiteral(iYearMonth) + "'                                        ");
			sqlBuffer.append(" AND " + strArticleDeptPos + "= '" + escapeSqlLiteral(iArticleDept)
					+ "'                      ");
			sqlBuffer.append(" AND " + strArticlePos + " like '" + escapeSqlLiteral(iArticleCode)
					+ "%'                     ");

			strSQL = sqlBuffer.toString();

			ResultSet rs = dbpool.query(strSQL);

			if (rs.next()) {
				// The current-period figure uses DebitDest and CreditDest, while the BND methods
				// use the year-to-date columns; the rest of the filter is the same.
				strData = rs.getDouble("DebitDest") - rs.getDouble("CreditDest")
						+ "";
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

		return Str.chgStrZero(strData);
	}

	/**
	 * 获取某个机构的某项目发生额本年累计数据
	 * 
	 * @param dbpool
	 * @param iCenterCode
	 * @param iAccBookType
	 * @param iAccBookCode
	 * @param iItemCode
	 * @param iDirectionIdx
	 * @param iArticleCode
	 * @param iArticleDept
	 * @param iYearMonth
	 * @return
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 */
	public String getDeptItemArticleBalanceBND(DbPool dbpool,
			String iCenterCode, String iAccBookType, String iAccBookCode,
			String iItemCode, String iDirectionIdx, String iArticleCode,
			String iArticleDept, String iYearMonth) throws SQLException,
			UserException, Exception {
		String strData = "";

		StringBuffer sqlBuffer = new StringBuffer();
		String strSQL = "";

		try {
			String strArticleDeptPos = transArticleCode(iArticleDept);
			String strArticlePos = transArticleCode(iArticleCode);

			sqlBuffer
					.append(" Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear ");
			sqlBuffer.append(" From AccArticleBalance                                                   ");
			sqlBuffer.append(" Where AccBookType='" + escapeSqlLiteral(iAccBookType) + "'                                 ");
			sqlBuffer.append(" AND AccBookCode='" + escapeSqlLiteral(iAccBookCode) + "'                                 ");
			sqlBuffer.append(" AND ItemCode='" + escapeSqlLiteral(iItemCode) + "'                               ");
			sqlBuffer.append(" AND DirectionIdx like '" + escapeSqlLiteral(iDirectionIdx)
					+ "%'                            ");
			sqlBuffer.append(" AND YearMonth='" + escapeSqlLiteral(iYearMonth) + "'                                        ");
			sqlBuffer.append(" AND " + strArticleDeptPos + "= '" + escapeSqlLiteral(iArticleDept)
					+ "'                      ");
			sqlBuffer.append(" AND " + strArticlePos + " like '" + escapeSqlLiteral(iArticleCode)
					+ "%'                     ");

			strSQL = sqlBuffer.toString();

			ResultSet rs = dbpool.query(strSQL);

			if (rs.next()) {
				strData = rs.getDouble("DebitDestYear")
						- rs.getDouble("CreditDestYear") + "";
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

	/**
	 * 打印报表
	 * 
	 * @param iArrCenterCode
	 *            String[]
	 * @param iCenterFlag
	 *            String
	 * @param iReportCenterCode
	 *            String
	 * @param iReportCode
	 *            String
	 * @param iReportType
	 *            String
	 * @param iReportVersion
	 *            String
	 * @param iYearMonth
	 *            String
	 * @param iSessionId
	 *            String
	 * @throws UserException
	 * @throws Exception
	 */
	public void printReport(String[] iArrCenterCode, String iCenterFlag,
			String iReportCenterCode, String iReportCode, String iReportType,
			String iReportVersion, String iYearMonth, String iSessionId)
			throws UserException, Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			// One transaction wraps all the database work of the inner printReport, and any
			// exception rolls it back before being rethrown.
			dbpool.beginTransaction();
			
			printReport(dbpool, iArrCenterCode, iCenterFlag, iReportCenterCode,
					iReportCode, iReportType, iReportVersion, iYearMonth,
					iSessionId);
			
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			// The pool is closed in every case, including after a rollback.
			dbpool.close();
		}
	}// end of printReport

	public void printReport1(String[] iArrCenterCode, String iCenterFlag,
			String iReportCenterCode, String iReportCode, String iReportType,
			String iReportVersion, String iYearMonth, String iSessionId)
			throws UserException, Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			dbpool.beginTransaction();
			
			printReport1(dbpool, iArrCenterCode, iCenterFlag, iReportCenterCode,
					iReportCode, iReportType, iReportVersion, iYearMonth,
					iSessionId);
			
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}// end of printReport1

	/**
	 * 打印报表
	 * 
	 * @param dbpool
	 *            DbPool
	 * @param iArrCenterCode
	 *            String[]
	 * @param iCenterFlag
	 *            String
	 * @param iReportCenterCode
	 *            String
	 * @param iReportCode
	 *            String
	 * @param iReportType
	 *            String
	 * @param iReportVersion
	 *            String
	 * @param iYearMonth
	 *            String
	 * @param iSessionId
	 *            String
	 * @throws UserException
	 * @throws Exception
	 */
	public void printReport(DbPool dbpool, String[] iArrCenterCode,
			String iCenterFlag, String iReportCenterCode, String iReportCode,
			String iReportType, String iReportVersion, String iYearMonth,
			String iSessionId) throws UserException, Exception {

		// 参数说明：
		// iArrCenterCode:打印报表的机构代码
		// iReportCenterCode:拟打印报表的产生机构
		// iReportType:汇总方式
		// iYearMonth：及产生报表的年月

		try {
			BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

			// accReportData表
			BLAccReportData blAccReportData = new BLAccReportData();
			AccReportDataSchema accReportDataSchema = null;

			// 计算出当前期的月初月末日期
			String strStartDate = iYearMonth.substring(0, 4) + "-"
					+ iYearMonth.substring(4, 6) + "-01";
			String strEndDate = blAccMonthTrace.getMonthEndDay(iYearMonth);

			// 查询AccReportMain表获得相应的报表模板存放路径
			// accReportMain表
			BLAccReportMain blAccReportMain = new BLAccReportMain();
			String strSQL = " BranchCode='" + escapeSqlLiteral(iReportCenterCode) + "'"
					+ " And ReportCode='" + escapeSqlLiteral(iReportCode) + "'"
					+ " And ReportType= '" + escapeSqlLiteral(iReportType) + "'"
					+ " And ReportVersion='" + escapeSqlLiteral(iReportVersion) + "'";
			blAccReportMain.query(dbpool, strSQL, 0);
			// Only the first matching AccReportMain row is used, and getArr(0) fails if no row
			// matches the branch, code, type and version.
			String strReportFlag = blAccReportMain.getArr(0).getFlag();
			String strFilePath = blAccReportMain.getArr(0).getFilePath();
			String strFileName = blAccReportMain.getArr(0).getFileName();
			String strHighs = blAccReportMain.getArr(0).getHighs();
			String strWidths = blAccReportMain.getArr(0).getWidths();

			// 读取相应的模板结构定义的规则明细accReportDefine表
			BLAccReportDefine blAccReportDefine = new BLAccReportDefine();
			String strDefineSQL = " BranchCode='" + escapeSqlLiteral(iReportCenterCode) + "'"
					+ " And ReportCode='" + escapeSqlLiteral(iReportCode) + "'"
					+ " And ReportVersion='" + escapeSqlLiteral(iReportVersion) + "'"
					+ " Order by RowNumber,ColNumber";
			blAccReportDefine.query(dbpool, strDefineSQL, 0);

			// 报表模板文件不存在时报错
			File templetFile = new File(strFilePath + strFileName);

			if (!templetFile.exists()) {
				throw new UserException(
						-98,
						-1167,
						"BLAccReportPrint.printReport()",
						"报表模板文件" + strFilePath + strFileName + "不存在！");
			}

			FileInputStream fis = new FileInputStream(templetFile);
			BufferedInputStream bis = new BufferedInputStream(fis);

			// 模板文件存在同时读取成功后组织临时文件所存放的目录
			// 临时存放文件的信息：支持多人同时对同一张报表通过多组织多种级次进行打印
			String strReportFileName = iSessionId + ".xls";
			setReportFileName(strReportFileName);

			// The temporary folder uses a hard-coded backslash, so it builds the intended path
			// only on Windows.
			String strReportTempDir = strFilePath + "tempReportFile\\";
			File tempFileDir = new File(strReportTempDir);

			if (!tempFileDir.exists()) {
				// 如果该目录不存在需建立该目录
				tempFileDir.mkdir();
			}

			setReportFilePath(strReportTempDir);

			File reportFile = new File(strReportTempDir + strReportFileName);

			// Any earlier output for this session is deleted first, so the template copy starts
			// from an empty file.
			if (reportFile.exists()) {
				reportFile.delete();
			}

			reportFile.createNewFile();

			FileOutputStream fos = new FileOutputStream(reportFile);
			BufferedOutputStream bos = new BufferedOutputStream(fos);

			// 将本地资源文件写入
			int bytesRead = 0;
			byte[] buff = new byte[2048];

			// The template is copied byte for byte into the session file, and the data is later
			// written into this copy.
			while (-1 != (bytesRead = bis.read(buff, 0, buff.length))) {
				bos.write(buff, 0, bytesRead);
			} // end of while

			// 关闭并输出流
			if (bis != null) {
				bis.close();
			}

			if (bos != null) {
				bos.close();
			}

			// 到此为止本地的空报表模板文件准备完成，可以对其进行填充

			// 报表标志为1且打印多个机构时需重新处理报表数据
			boolean reDealDataFlag = false;

			// Reports flagged "1" need their data reprocessed only when more than one branch is
			// printed at once.
			if ((strReportFlag.equals("1")) && (iArrCenterCode.length > 1)) {
				reDealDataFlag = true;
			}

			// Types 03 and 04 match ReportCode as a prefix and sum by risk, while type 06 and all
			// other types match the code exactly.
			if ((iReportType.equals("03")) || (iReportType.equals("04"))) {
				// 所有级次汇总03、04
				// 构建下载的机构信息的SQL语句
				String strCenterSQL = " (";

				// This builds a quoted IN list such as ('A','B'); an empty iArrCenterCode yields
				// "()", which is invalid SQL.
				for (int i = 0; i < iArrCenterCode.length; i++) {
					if (i == 0) {
						strCenterSQL = strCenterSQL + "'" + escapeSqlLiteral(iArrCenterCode[i])
								+ "'";
					} else {
						strCenterSQL = strCenterSQL + ",'" + escapeSqlLiteral(iArrCenterCode[i])
								+ "'";
					}
				}

				strCenterSQL = strCenterSQL + ") ";

				// 按机构、报表代码前缀、版本和年月组织查询条件
				String reportDataSQL = "";
				reportDataSQL = reportDataSQL + " BranchCode in "
						+ strCenterSQL;
				reportDataSQL = reportDataSQL + " AND ReportCode like '"
						+ escapeSqlLiteral(iReportCode) + "%' ";
				reportDataSQL = reportDataSQL + " AND ReportVersion='"
						+ escapeSqlLiteral(iReportVersion) + "' ";
				reportDataSQL = reportDataSQL + " AND YearMonth='" + escapeSqlLiteral(iYearMonth)
						+ "' ";

				blAccReportData.getReportSumDataByRisk(reportDataSQL,
						iReportCode, 0);

				if (blAccReportData.getSize() == 0) {
					throw new UserException(-98,
							-1167,
							"BLAccReportPrint.printReport()", "报表" + iReportCode
									+ "无" + iYearMonth + "报表数据，请先进行该报表生成");
				}

				// 对生成的AccReportData进行组织，按照accReportDefine表中的规则进行填充
				BLAccReportData blAccReportDataConv = null;

				blAccReportDataConv = convReportData(blAccReportMain,
						blAccReportDefine, blAccReportData, reDealDataFlag);

				// 将结果写入报表文件
				writeExcelFile(blAccReportDataConv, reportFile);
			} else if (iReportType.equals("06")) {
				// 清单类报表，报表类型06
				String strCenterSQL = " (";

				for (int i = 0; i < iArrCenterCode.length; i++) {
					if (i == 0) {
						strCenterSQL = strCenterSQL + "'" + escapeSqlLiteral(iArrCenterCode[i])
								+ "'";
					} else {
						strCenterSQL = strCenterSQL + ",'" + escapeSqlLiteral(iArrCenterCode[i])
								+ "'";
					}
				}
				strCenterSQL = strCenterSQL + ") ";
				String reportDataSQL = "";
				reportDataSQL = reportDataSQL + " BranchCode in "
						+ strCenterSQL;
				reportDataSQL = reportDataSQL + " AND ReportCode='"
						+ escapeSqlLiteral(iReportCode) + "' ";
				reportDataSQL = reportDataSQL + " AND ReportVersion='"
						+ escapeSqlLiteral(iReportVersion) + "' ";
				reportDataSQL = reportDataSQL + " AND YearMonth='" + escapeSqlLiteral(iYearMonth)
						+ "' ";

				// List-type reports are summed by area as of the month-end date.
				blAccReportData.getReportSumDataByArea(reportDataSQL,
						strEndDate, 0);

				if (blAccReportData.getSize() == 0) {
					throw new UserException(-98,
							-1167,
							"BLAccReportPrint.printReport()", "报表" + iReportCode
									+ "无" + iYearMonth + "报表数据，请先进行该报表生成");
				}

				// 对生成的AccReportData进行组织，按照accReportDefine表中的规则进行填充
				BLAccReportData blAccReportDataConv = null;

				blAccReportDataConv = convReportData(blAccReportMain,
						blAccReportDefine, blAccReportData, reDealDataFlag);

				// 将结果写入报表文件
				writeExcelFile(blAccReportDataConv, reportFile);
			} else {
				// 其余报表类型的打印操作
				// 构建下载的机构信息的SQL语句
				String strCenterSQL = " (";

				for (int i = 0; i < iArrCenterCode.length; i++) {
					if (i == 0) {
						strCenterSQL = strCenterSQL + "'" + escapeSqlLiteral(iArrCenterCode[i])
								+ "'";
					} else {
						strCenterSQL = strCenterSQL + ",'" + escapeSqlLiteral(iArrCenterCode[i])
								+ "'";
					}
				}

				strCenterSQL = strCenterSQL + ") ";

				// 按机构、报表代码、版本和年月组织查询条件
				String reportDataSQL = "";
				reportDataSQL = reportDataSQL + " BranchCode in "
						+ strCenterSQL;
				reportDataSQL = reportDataSQL + " AND ReportCode='"
						+ escapeSqlLiteral(iReportCode) + "' ";
				reportDataSQL = reportDataSQL + " AND ReportVersion='"
						+ escapeSqlLiteral(iReportVersion) + "' ";
				reportDataSQL = reportDataSQL + " AND YearMonth='" + escapeSqlLiteral(iYearMonth)
						+ "' ";

				blAccReportData.getReportSumData(reportDataSQL, 0);

				// 对与直接下级机构对比报表，统一在前面加上机构名称
				int dataSize = blAccReportData.getSize();

				// Rows with flag "1" that lack the year marker get a branch-name heading. With one
				// branch the name is followed by "（本级）". With several branches only the first
				// code's name is used.
				for (int i = 0; i < dataSize; i++) {
					AccReportDataSchema accReportDataSchemaTemp = blAccReportData
							.getArr(i);

					if ("1".equals(accReportDataSchemaTemp.getFlag())) {
						String strReportData = accReportDataSchemaTemp
								.getReportData();

						// Text that contains "年" already holds a date heading and is left
						// unchanged.
						if ((strReportData.indexOf("年") < 0)
								&& (iArrCenterCode.length == 1)) {
							// 加上机构名称（纯机构名称）
							BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
							String centerName = blPrpDcompany.translateCode(
									iArrCenterCode[0], true);
							accReportDataSchemaTemp.setReportData(centerName
									+ "（本级）");
						} else if (strReportData.indexOf("年") < 0) {
							// 加上机构名称（纯机构名称）
							BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
							String centerName = blPrpDcompany.translateCode(
									iArrCenterCode[0], true);

							accReportDataSchemaTemp.setReportData(centerName);
						}
					} // end of if
				} // end of for

				if (blAccReportData.getSize() == 0) {
					throw new UserException(-98,
							-1167,
							"BLAccReportPrint.printReport()", "报表" + iReportCode
									+ "无" + iYearMonth + "报表数据，请先进行该报表生成");
				}

				// 需要重新处理时，先判断accReportDefine和accReportData的个数是否相等
				if (reDealDataFlag) {
					// 判断个数是否相等
					if (blAccReportDefine.getSize() != blAccReportData.getSize()) {
						throw new UserException(-98,
								-1167,
								"BLAccReportPrint.printReport()",
								"汇总报表处理百分比函数出现错误：报表定义规则数量与报表数据数量不等");
					}

					reDealReportDate(blAccReportMain, blAccReportDefine,
							blAccReportData);
				}

				// The other types write the summed data directly, without calling convReportData.
				writeExcelFile(blAccReportData, reportFile);
			}
		} catch (Exception e) {
			logger
					.error(
							"printReport(DbPool, String[], String, String, String, String, String, String, String)",
							e);
			throw e;
		}
	}// end of printReport

	/**
	 * 报表数据转换成输出布局，写EXCEL文件。
	 * <p>
	 * 主要参与者schema: <br>
	 * AccReportDataSchema，报表数据文件<br>
	 * AccReportMainSchema，报表主信息文件<br>
	 * AccReportDefineSchema，报表定义文件<br>
	 * <p>
	 * 
	 * @param dbpool
	 *        连接池
	 * @param iArrCenterCode
	 *        机构中心代码数组
	 * @param iCenterFlag
	 *        中心标志
	 * @param iReportCenterCode
	 *        报表机构中心代码
	 * @param iReportCode
	 *        报表代码
	 * @param iReportType
	 *        报表类型
	 * @param iReportVersion
	 *        报表版本
	 * @param iYearMonth
	 *        年月
	 * @param iSessionId
	 *        客户端的SessionId，用作报表文件名
	 * @throws UserException
	 * @throws Exception
	 */
	public void printReport1(DbPool dbpool, String[] iArrCenterCode,
			String iCenterFlag, String iReportCenterCode, String iReportCode,
			String iReportType, String iReportVersion, String iYearMonth,
			String iSessionId) throws UserException, Exception {
		try {
			BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

			BLAccReportData blAccReportData = new BLAccReportData();
			AccReportDataSchema accReportDataSchema = null;

			// iYearMonth must be at least 6 characters in yyyyMM form, or substring throws. The
			// start date for "202403" is "2024-03-01".
			String strStartDate = iYearMonth.substring(0, 4) + "-"
					+ iYearMonth.substring(4, 6) + "-01";
			String strEndDate = blAccMonthTrace.getMonthEndDay(iYearMonth);

			// 查询主信息文件
			BLAccReportMain blAccReportMain = new BLAccReportMain();

			String strSQL = " BranchCode='" + escapeSQLValue(iReportCenterCode)
					+ "' And ReportCode='" + escapeSQLValue(iReportCode) + "'"
					+ " And ReportType= '" + escapeSQLValue(iReportType)
					+ "' And ReportVersion='" + escapeSQLValue(iReportVersion) + "'";
			// Only the first matching main record is used. If nothing matches, getArr(0) fails
			// before any file is touched.
			blAccReportMain.query(dbpool, strSQL, 0);
			String strReportFlag = blAccReportMain.getArr(0).getFlag();
			String strFilePath = blAccReportMain.getArr(0).getFilePath();
			String strFileName = blAccReportMain.getArr(0).getFileName();
			blAccReportMain.getArr(0).getHighs();
			blAccReportMain.getArr(0).getWidths();
			// 查询报表定义信息
			BLAccReportDefine blAccReportDefine = new BLAccReportDefine();
			String strDefineSQL = " BranchCode='" + escapeSQLValue(iReportCenterCode)
					+ "' And ReportCode='" + escapeSQLValue(iReportCode) + "'"
					+ " And ReportVersion='" + escapeSQLValue(iReportVersion) + "'"
					+ " Order by RowNumber,ColNumber";
			blAccReportDefine.query(dbpool, strDefineSQL, 0);

			// 根据报表主信息文件中的位置和名称，生成报表Excel文件，准备写入查询到的报表数据
			File templetFile = new File(strFilePath + strFileName);
			if (!templetFile.exists()) { // 检验报表文件在指定文件路径下是否存在
				throw new UserException(-98, -1167,
						"BLAccReportPrint.printReport()", "报表模板文件"
								+ strFilePath + strFileName + "不存在！");
			}
			FileInputStream fis = new FileInputStream(templetFile);
			BufferedInputStream bis = new BufferedInputStream(fis); // 用流备份生成新的文件
			// 存放在服务器临时目录中
			String strReportFileName = iSessionId + ".xls";
			setReportFileName(strReportFileName); // 设置报表Excel文件名

			// The copied file goes under a "tempReportFile\\" folder inside the template's path,
			// named after the session. The template itself is never written to.
			String strReportTempDir = strFilePath + "tempReportFile\\";
			File tempFileDir = new File(strReportTempDir);
			if (!tempFileDir.exists()) {
				tempFileDir.mkdir();
			}

			setReportFilePath(strReportTempDir); // 设置报表Excel文件路径
			File reportFile = new File(strReportTempDir + strReportFileName);
			// An earlier file for the same session is removed, so every run starts from a fresh
			// copy of the template.
			if (reportFile.exists()) {
				reportFile.delete(); // 删除旧的文件
			}
			reportFile.createNewFile(); // 生成一个新的文件
			FileOutputStream fos = new FileOutputStream(reportFile);
			BufferedOutputStream bos = new BufferedOutputStream(fos);

			byte[] buff = new byte[2048];
			int bytesRead;
			while (-1 != (bytesRead = bis.read(buff, 0, buff.length))) {
				bos.write(buff, 0, bytesRead);
			}
			// Both streams must be closed, which flushes the buffered output, before jxl reopens
			// the copy in writeExcelFile.
			if (bis != null) {
				bis.close();
			}
			if (bos != null) {
				bos.close();
			}

			// 确定是否需要重新处理报表数据， true表示需要重新处理，false表示不需要重新处理
			boolean reDealDataFlag = false;
			// Formulas are worked out again only when report flag "1" is set and two or more
			// centres are summed. Values summed across branches would make ratios and totals wrong
			// if they were not recomputed.
			if (strReportFlag.equals("1") && iArrCenterCode.length > 1) { // 报表标志为1，并且多机构中心汇总
				reDealDataFlag = true;
			}

			// Types 03 and 04 match ReportCode by prefix with LIKE, so every report under that
			// code is gathered and laid out side by side.
			if (iReportType.equals("03") || iReportType.equals("04")) { // 03/04报表输出布局转变
				String strCenterSQL = " (";
				for (int i = 0; i < iArrCenterCode.length; i++) {
					if (i == 0) {
						strCenterSQL += "'" + escapeSQLValue(iArrCenterCode[i]) + "'";
					} else {
						strCenterSQL += ",'" + escapeSQLValue(iArrCenterCode[i]) + "'";
					}
				}
				strCenterSQL += ") ";
				String reportDataSQL = "";
				reportDataSQL += " BranchCode in " + strCenterSQL;
				// The '%' is added after escaping, so it stays a LIKE wildcard. A '%' or '_'
				// inside the code is not escaped.
				reportDataSQL += " AND ReportCode like '" + escapeSQLValue(iReportCode) + "%' ";
				reportDataSQL += " AND ReportVersion='" + escapeSQLValue(iReportVersion) + "' ";
				reportDataSQL += " AND YearMonth='" + escapeSQLValue(iYearMonth) + "' ";
				// 按报表代码前缀汇总报表数据
				blAccReportData.getReportSumDataByRisk(reportDataSQL,
						iReportCode, 0);
				if (blAccReportData.getSize() == 0) { // 报表数据没有
					throw new UserException(-98, -1167,
							"BLAccReportPrint.printReport()", "报表" + iReportCode
									+ "无" + iYearMonth + "报表数据，请先进行该报表生成");
				}

				BLAccReportData blAccReportDataConv = null;
				blAccReportDataConv = convReportData(blAccReportMain,
						blAccReportDefine, blAccReportData, reDealDataFlag);
				writeExcelFile(blAccReportDataConv, reportFile);
			} else if (iReportType.equals("06")) { // 06报表输出布局转变
				String strCenterSQL = " (";
				for (int i = 0; i < iArrCenterCode.length; i++) {
					if (i == 0) {
						strCenterSQL += "'" + escapeSQLValue(iArrCenterCode[i]) + "'";
					} else {
						strCenterSQL += ",'" + escapeSQLValue(iArrCenterCode[i]) + "'";
					}
				}
				strCenterSQL += ") ";
				String reportDataSQL = "";
				reportDataSQL += " BranchCode in " + strCenterSQL;
				reportDataSQL += " AND ReportCode='" + escapeSQLValue(iReportCode) + "' ";
				reportDataSQL += " AND ReportVersion='" + escapeSQLValue(iReportVersion) + "' ";
				reportDataSQL += " AND YearMonth='" + escapeSQLValue(iYearMonth) + "' ";
				blAccReportData.getReportSumDataByArea(reportDataSQL,
						strEndDate, 0);
				if (blAccReportData.getSize() == 0) { // 报表数据没有
					throw new UserException(-98, -1167,
							"BLAccReportPrint.printReport()", "报表" + iReportCode
									+ "无" + iYearMonth + "报表数据，请先进行该报表生成");
				}

				BLAccReportData blAccReportDataConv = null;
				blAccReportDataConv = convReportData(blAccReportMain,
						blAccReportDefine, blAccReportData, reDealDataFlag);
				writeExcelFile(blAccReportDataConv, reportFile);
			} else { // 其他报表不做布局转变
				String strCenterSQL = " (";
				for (int i = 0; i < iArrCenterCode.length; i++) {
					if (i == 0) {
						strCenterSQL += "'" + escapeSQLValue(iArrCenterCode[i]) + "'";
					} else {
						strCenterSQL += ",'" + escapeSQLValue(iArrCenterCode[i]) + "'";
					}
				}
				strCenterSQL += ") ";
				String reportDataSQL = "";
				reportDataSQL += " BranchCode in " + strCenterSQL;
				reportDataSQL += " AND ReportCode='" + escapeSQLValue(iReportCode) + "' ";
				reportDataSQL += " AND ReportVersion='" + escapeSQLValue(iReportVersion) + "' ";
				reportDataSQL += " AND YearMonth='" + escapeSQLValue(iYearMonth) + "' ";
				// 汇总报表数据
				blAccReportData.getReportSumData(reportDataSQL, 0);

				int dataSize = blAccReportData.getSize();
				for (int i = 0; i < dataSize; i++) {
					AccReportDataSchema accReportDataSchemaTemp = blAccReportData
							.getArr(i);
					// Flag "1" text without "年" is replaced with the name of company code
					// "0000000000". This applies only on the path where layout is not transformed.
					if ("1".equals(accReportDataSchemaTemp.getFlag())) {
						String strReportData = accReportDataSchemaTemp
								.getReportData();
						if (strReportData.indexOf("年") < 0) {
							// 不含“年”的标记数据替换为机构代码0000000000对应的名称
							BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
							String centerName = blPrpDcompany.translateCode(
									"0000000000", true);
							accReportDataSchemaTemp.setReportData(centerName);
						}
					}
				}

				// This empty check runs after the label loop. The loop does nothing when the list
				// is empty, so the order does no harm.
				if (blAccReportData.getSize() == 0) { // 报表数据没有
					throw new UserException(-98, -1167,
							"BLAccReportPrint.printReport()", "报表" + iReportCode
									+ "无" + iYearMonth + "报表数据，请先进行该报表生成");
				}

				if (reDealDataFlag) { // 重新处理报表数据
					// 报表定义规则条数须与报表数据条数相等
					if (blAccReportDefine.getSize() != blAccReportData.getSize()) {
						throw new UserException(-98, -1167,
								"BLAccReportPrint.printReport()",
								"汇总报表处理百分比函数出现错误：报表定义规则数量与报表数据数量不等");
					}
					reDealReportDate(blAccReportMain, blAccReportDefine,
							blAccReportData);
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

	/**
	 * 报表数据转换成输出布局，揉合标记记录，并生成合计栏数据
	 * <p>
	 * 主要参与者schema: <br>
	 * AccReportDataSchema，报表数据文件<br>
	 * AccReportMainSchema，报表主信息文件<br>
	 * AccReportDefineSchema，报表定义文件<br>
	 * <p>
	 * 
	 * @param blAccReportMain
	 *        报表主信息文件
	 * @param blAccReportDefine
	 *        报表定义文件
	 * @param blAccReportData
	 *        报表数据文件
	 * @param iReDealFlag
	 *        重新处理报表数据标志， true表示需要重新处理，false表示不需要重新处理
	 * @return 布局转变后的报表数据
	 * @throws UserException
	 * @throws Exception
	 */
	public BLAccReportData convReportData(BLAccReportMain blAccReportMain,
			BLAccReportDefine blAccReportDefine,
			BLAccReportData blAccReportData, boolean iReDealFlag)
			throws UserException, Exception {

		// 确定本次记录是揉合上次记录成一行还是一列
		String strAddDirection = "";
		int iAddRate = 0;
		boolean addPeopleFlag = false;
		String strReportType = blAccReportMain.getArr(0).getReportType();
		if (strReportType.equals("03") || strReportType.equals("04")) { // 按列递增
			strAddDirection = "2";
			iAddRate = 2;
		} else if (strReportType.equals("06")) { // 按行递增，并追加人员信息行
			strAddDirection = "1";
			iAddRate = 1;
			addPeopleFlag = true;
		}

		BLAccReportData blAccReportDataConv = new BLAccReportData(); // 布局转变后的部分报表数据
		BLAccReportData blAccReportDataTemp = null; // 中间暂存表数据
		BLAccReportData blAccReportDataTotal = new BLAccReportData(); // 合计栏数据
		AccReportDataSchema accReportDataSchemaTotal = null;
		AccReportDataSchema accReportDataSchema = null;
		AccReportDataSchema accReportDataSchemaConv = null;
		AccReportDataSchema accReportDataSchemaTemp = null;
		int elemSerialNumber = 0; // 行/列递增基数
		int iBeginRowNum = 0; // 第一条占位记录所在行
		int totalColNumber = 0; // 合计栏列数计数
		String strTotalData = "";

		for (int i = 0; i < blAccReportData.getSize(); i++) {
			accReportDataSchema = blAccReportData.getArr(i);

			// Flag "1" rows are copied as they stand and their definition entry at index i is
			// removed. This keeps later reDealReportDate calls from pairing them with formula
			// definitions.
			if (accReportDataSchema.getFlag().equals("1")) {
				// 标记数据原样放入转变后的数据中
				accReportDataSchemaConv = new AccReportDataSchema();
				accReportDataSchemaConv.setSchema(accReportDataSchema);
				blAccReportDataConv.setArr(accReportDataSchemaConv);
				// This removes from the definition list while its indexes are still read against
				// the data list. Each removal shifts later definitions down by one position
				// relative to index i.
				blAccReportDefine.remove(i); // 删除此类报表定义
			} else if (accReportDataSchema.getFlag().equals("4")
					&& accReportDataSchema.getReportData().toUpperCase()
							.indexOf("PLACEHOLDER") >= 0) {
				// 遇到占位记录，开始新的一组数据，行/列进行递增
				accReportDataSchemaTemp = new AccReportDataSchema();
				accReportDataSchemaTemp.setSchema(accReportDataSchema);

				// elemSerialNumber counts placeholder rows. A group only begins at a placeholder,
				// so a non-placeholder row before any placeholder finds blAccReportDataTemp still
				// null.
				elemSerialNumber += 1;
				if (elemSerialNumber == 1) {
					blAccReportDataTemp = new BLAccReportData();
					// The first placeholder's row is kept as the base row for the staff rows that
					// genPeopleDataRow adds to type 06 reports.
					iBeginRowNum = Integer.parseInt(accReportDataSchema
							.getRowNumber());

					// 塞入第一次记录的合计栏
					accReportDataSchemaTotal = new AccReportDataSchema();
					accReportDataSchemaTotal.setSchema(accReportDataSchema);
					// The total group is a copy of the first group, with its placeholder text
					// changed to a "合计：" label. Later groups are added cell by cell onto this
					// copy.
					accReportDataSchemaTotal.setReportData("合计：");
					blAccReportDataTotal.setArr(accReportDataSchemaTotal);
				} else {
					// 重新计算上一组数据的公式
					if (iReDealFlag) {
						reDealReportDate(blAccReportMain, blAccReportDefine,
								blAccReportDataTemp);
					}

					// 上一组数据进行布局转变
					conChangedReportDate(blAccReportDataConv,
							blAccReportDataTemp, elemSerialNumber - 1,
							iAddRate, strAddDirection);
					blAccReportDataTemp = new BLAccReportData();
				}
				// The column counter for the total restarts at 0 for each group. Then the k-th
				// non-placeholder row of every group adds into the total entry at index k. Entry 0
				// is the placeholder label.
				totalColNumber = 0;
				// The placeholder text is replaced with the record's ReportVersion value. That
				// value is what is printed in the header cell of each group.
				accReportDataSchemaTemp.setReportData(accReportDataSchemaTemp
						.getReportVersion());
				blAccReportDataTemp.setArr(accReportDataSchemaTemp);
			} else {
				accReportDataSchemaTemp = new AccReportDataSchema();
				accReportDataSchemaTemp.setSchema(accReportDataSchema);
				blAccReportDataTemp.setArr(accReportDataSchemaTemp);

				// The first group's cells are copied as the starting totals. Because of this, the
				// first group must not be added again below.
				if (elemSerialNumber == 1) {// 第一组数据作为合计栏初值
					accReportDataSchemaTotal = new AccReportDataSchema();
					accReportDataSchemaTotal.setSchema(accReportDataSchema);
					blAccReportDataTotal.setArr(accReportDataSchemaTotal);
				} else {
					totalColNumber += 1;
					if (!accReportDataSchema.getFlag().equals("4")) {
						// Flag "4" cells are text and are not summed. Every other cell must parse
						// as a double in both the total and the current group. A group with more
						// cells than the first group goes past the end of the total list.
						strTotalData = "" + (Double.parseDouble(blAccReportDataTotal.getArr(totalColNumber).getReportData())+ Double.parseDouble(accReportDataSchema.getReportData()));
						blAccReportDataTotal.getArr(totalColNumber).setReportData(strTotalData);
					}
				}
			}
		}

		// 最后一次数据处理
		if (blAccReportDataTemp != null) {
			if (iReDealFlag) {
				reDealReportDate(blAccReportMain, blAccReportDefine,
						blAccReportDataTemp);
			}
			conChangedReportDate(blAccReportDataConv, blAccReportDataTemp,
					elemSerialNumber, iAddRate, strAddDirection);
		}

		// 合计栏数据布局转变，需要时重新计算公式
		elemSerialNumber += 1;
		if (iReDealFlag) { // 重新处理报表数据
			reDealReportDate(blAccReportMain, blAccReportDefine,
					blAccReportDataTotal);
		}
		conChangedReportDate(blAccReportDataConv, blAccReportDataTotal,
				elemSerialNumber, iAddRate, strAddDirection);

		// 人员报表，进行人员信息导入
		if (addPeopleFlag) {
			elemSerialNumber += 1;
			// 根据起始行生成人员信息行
			BLAccReportData blAccReportDataPeople = genPeopleDataRow(iBeginRowNum);
			conChangedReportDate(blAccReportDataConv, blAccReportDataPeople,
					elemSerialNumber, iAddRate, strAddDirection);
		}

		return blAccReportDataConv;
	}

	/**
	 * 对布局未转变的报表数据进行处理，主要是合计栏数据和百分比的重新处理
	 * 
	 * @param blAccReportMain
	 * @param blAccReportDefine
	 * @param blAccReportData
	 * @throws UserException
	 * @throws Exception
	 */
	public void reDealReportDate(BLAccReportMain blAccReportMain,
			BLAccReportDefine blAccReportDefine,
			BLAccReportData blAccReportData) throws UserException, Exception {
		AccReportDataSchema accReportDataSchema = null; // 当前报表数据
		BLAccReportCreate blAccReportCreate = new BLAccReportCreate();

		// 首先转换报表数据为二维数组，用于对合计栏、百分比的计算处理
		String strRowNum = blAccReportMain.getArr(0).getHighs(); // 当前报表行数
		String strColNum = blAccReportMain.getArr(0).getWidths(); // 当前报表列数
		// Highs and Widths set the grid size. A row or column number outside that size throws
		// ArrayIndexOutOfBoundsException. Cells that are not filled default to "0.00".
		String strArrReportData[][] = new String[Integer.parseInt(strRowNum)][Integer
				.parseInt(strColNum)]; // 当前报表数据二维数组
		for (int iRow = 0; iRow < Integer.parseInt(strRowNum); iRow++) {
			for (int iCol = 0; iCol < Integer.parseInt(strColNum); iCol++) {
				strArrReportData[iRow][iCol] = "0.00";
			}
		}

		int iRowNum = 0;
		int iColNum = 0;
		for (int i = 0; i < blAccReportData.getSize(); i++) {
			accReportDataSchema = blAccReportData.getArr(i);
			iRowNum = Integer.parseInt(accReportDataSchema.getRowNumber());
			iColNum = Integer.parseInt(accReportDataSchema.getColumnNumber());
			strArrReportData[iRowNum][iColNum] = accReportDataSchema
					.getReportData();
		}

		// Definition j writes its function marker into data entry j, which assumes both lists are
		// in the same row/column order. The define query's Order by RowNumber,ColNumber gives that
		// order.
		for (int j = 0; j < blAccReportDefine.getSize(); j++) {
			if (blAccReportDefine.getArr(j).getCheckFlag().equals("3")) {
				String strCheckText = blAccReportDefine.getArr(j)
						.getCheckText();

				iRowNum = Integer.parseInt(blAccReportDefine.getArr(j)
						.getRowNumber());
				iColNum = Integer.parseInt(blAccReportDefine.getArr(j)
						.getColNumber());
				// The checks are done in order, DIV first. A CheckText containing both DIV and
				// another marker is treated as DIV.
				if (strCheckText.indexOf("DIV") >= 0) {
					strArrReportData[iRowNum][iColNum] = "DIV";
					blAccReportData.getArr(j).setReportData("DIV");
				} else if (strCheckText.indexOf("DVSM") >= 0) {
					strArrReportData[iRowNum][iColNum] = "DVSM";
					blAccReportData.getArr(j).setReportData("DVSM");
				} else if (strCheckText.indexOf("SMDV") >= 0) {
					strArrReportData[iRowNum][iColNum] = "SMDV";
					blAccReportData.getArr(j).setReportData("SMDV");
				}
			}
		}

		blAccReportCreate.genAllFuncResult(blAccReportDefine, blAccReportData,
				strArrReportData);
	}

	/**
	 * 将布局未转变报表数据按转变后布局进行数据项转变
	 * 
	 * @param blAccReportDataConv
	 *        已经形成新布局中的数据正式存放集合
	 * @param blAccReportDataTemp
	 *        布局未改变所得到的报表数据
	 * @param iPosSerial
	 *        行/列的递增基数，记录笔数
	 * @param iIncrementLen
	 *        地址递增长度，即每条数据需要布局的栏的长度
	 * @param strAddDirection
	 *        递增方向，1为按行递增，2为按列递增
	 * @throws UserException
	 * @throws Exception
	 */
	public void conChangedReportDate(BLAccReportData blAccReportDataConv,
			BLAccReportData blAccReportDataTemp, int iPosSerial,
			int iIncrementLen, String strAddDirection) throws UserException,
			Exception {
		// Each group is shifted by (iPosSerial - 1) * iIncrementLen, so group 1 keeps its template
		// position. With a step of 2 by columns, group 3 moves by 4 columns; a cell defined at
		// column 5 lands at column 9.
		int addLength = (iPosSerial - 1) * iIncrementLen;
		int realNumber = 0;
		for (int i = 0; i < blAccReportDataTemp.getSize(); i++) {
			if (strAddDirection.equals("1")) {
				realNumber = Integer.parseInt(blAccReportDataTemp.getArr(i)
						.getRowNumber())
						+ addLength;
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
	 * 写EXCEL文件
	 * <p>
	 * 
	 * @param blAccReportData
	 *        报表数据
	 * @param iReportFile
	 *        报表EXCEL文件
	 * @throws UserException
	 * @throws Exception
	 */
	public void writeExcelFile(BLAccReportData blAccReportData, File iReportFile)
			throws UserException, Exception {
		AccReportDataSchema accReportDataSchema = new AccReportDataSchema();
		DecimalFormat df = new DecimalFormat("0.00"); // 返回结果数据格式为0.00
		DecimalFormat df1 = new DecimalFormat("0.000000"); // 百分比处理有6位小数

		int iRowNum = 0;
		int iColNum = 0;
		String strReportData = "";

		try {
			// 读取模板文件
			Workbook rw = Workbook.getWorkbook(iReportFile);
			// 写生成文件
			WritableWorkbook wwb = Workbook.createWorkbook(iReportFile, rw);
			WritableSheet ws = wwb.getSheet(0);

			WritableFont newFont1 = new WritableFont(WritableFont
					.createFont("宋体"), 10, WritableFont.NO_BOLD, false);
			WritableCellFormat wcfN = null;

			NumberFormat nf = new NumberFormat("#,##0.00");
			wcfN = new WritableCellFormat(nf);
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

			for (int i = 0; i < blAccReportData.getSize(); i++) {
				accReportDataSchema = blAccReportData.getArr(i);
				iRowNum = Integer.parseInt(accReportDataSchema.getRowNumber());
				iColNum = Integer.parseInt(accReportDataSchema
						.getColumnNumber());
				strReportData = accReportDataSchema.getReportData();

				if (accReportDataSchema.getFlag().equals("2")) {
					jxl.write.Number labe3 = null;

					// A value whose absolute size is below 1E-10 is counted as zero and uses the
					// "#,###" format. That shows an empty cell instead of 0.00.
					if (Math.abs(Double.parseDouble(strReportData)) < 1E-10) {
						labe3 = new jxl.write.Number(iColNum, iRowNum, Str.round(Double
								.parseDouble(strReportData), 2), wcfNZero);
					} else {
						labe3 = new jxl.write.Number(iColNum, iRowNum, Str.round(Double
								.parseDouble(strReportData), 2), wcfN);
					}
					ws.addCell(labe3);
				} else if (accReportDataSchema.getFlag().equals("3")) { // 百分比
					// Flag "3" values are ratios. 0.1234 is written as the text "12.340000%", not
					// as a number.
					strReportData = df1.format(Str.round(Double
							.parseDouble(strReportData) * 100, 6))
							+ "%";
					Label labe2 = new Label(iColNum, iRowNum, strReportData, wcfN);
					ws.addCell(labe2);
				} else {
					Label labe2 = new Label(iColNum, iRowNum, strReportData, wcfNText);
					ws.addCell(labe2);
				}
			}

			// Cells only reach the file when write() is called. close() must follow before the
			// template workbook is closed.
			wwb.write();
			wwb.close();
			rw.close();
		} catch (Exception e) {
			logger.error("writeExcelFile(BLAccReportData, File)", e);
			throw e;
		}
	}

	/**
	 * 将字符串值中的单引号转义，用于拼入SQL字符串常量
	 */
	private static String escapeSQLValue(String value) {
		// Single quotes are doubled so a value stays one SQL string literal. O'Brien becomes
		// O''Brien.
		return value == null ? null : value.replace("'", "''");
	}
	/**
	* 删除报表临时文件
	*/
	public void deleteTempReportFile()throws Exception
	{
		try
		{
			// Path and name are joined with no separator, so the report path must end with one.
			String strFile = this.getReportFilePath().trim() + this.getReportFileName() .trim();
			
			File delFile = new File( strFile );
			// A file that does not exist is not an error. The result of delete() is not checked,
			// so a failed delete passes silently.
			if( delFile.exists() ) delFile.delete();
		}
		catch(Exception e)
		{
			// The error is logged here and then rethrown to the caller.
			logger.error("deleteTempReportFile()",e);
			throw e;
		}
	}
	/**
	 * 生成人员信息行，如:单位负责人:	财务负责人:	复核:	制表:
	 */
	public BLAccReportData genPeopleDataRow(int iBeginRowNum)throws UserException,Exception
	{
		BLAccReportData blAccReportData = new BLAccReportData();
		AccReportDataSchema accReportDataSchema = null;

		String[] arrPeopleName = {"单位负责人：","财务负责人：","复核：","制表："}; //人员名称初始化
		// The four labels go on the same row at columns 0, 2, 4 and 6, which leaves one column
		// free between each pair. The two arrays must stay the same length.
		String[] arrColNumber={"0","2","4","6"};
		for( int i = 0; i<arrPeopleName.length; i++)//遍历人员信息并标注
		{
			accReportDataSchema = new AccReportDataSchema();
			// Every label shares the row number passed in by the caller.
			accReportDataSchema.setRowNumber(iBeginRowNum + "");
			accReportDataSchema.setColumnNumber(arrColNumber[i]);
			accReportDataSchema.setReportData(arrPeopleName[i]);

			blAccReportData.setArr(accReportDataSchema);
		}
		return blAccReportData;
	}
	
	/**
	取得财务会计报表所需的车险保费信息
	*/
	public String getQDBFInfoByChe(DbPool dbpool,String[] strCenterCode,
								   String strCenterFlag, String strAccType,
								   String strAccCode,String strYearMonth,
								   String strKindCode,String strType)
					throws SQLException, UserException, Exception
	{
		// If strType matches none of the branches, both dates stay empty strings and go into the
		// SQL as they are.
		String strStartDate = "",strEndDate = "";
		java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd");
		if(strType.equals("BN"))  //月报本年累计
		{
			// Date months are zero-based, so the month taken from the yyyyMM string points at the
			// first day of the following month; one day (86400000 ms) is then subtracted. For
			// 202403 this gives 2024-01-01 to 2024-03-31.
			java.util.Date startTemp = new java.util.Date(Integer.parseInt(strYearMonth.substring(0,4))-1900, 0,1);
			java.util.Date endTemp = new java.util.Date(Integer.parseInt(strYearMonth.substring(0,4))-1900, Integer.parseInt(strYearMonth.substring(4,6)),1);
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new java.util.Date(endTemp.getTime()-86400000));
		}
		else if(strType.equals("BQ"))  //月报本月数
		{
			// Here the start is the first day of the given month, so 202403 gives 2024-03-01 to
			// 2024-03-31.
			java.util.Date startTemp = new java.util.Date(Integer.parseInt(strYearMonth.substring(0,4))-1900, Integer.parseInt(strYearMonth.substring(4,6))-1,1);
			java.util.Date endTemp = new java.util.Date(Integer.parseInt(strYearMonth.substring(0,4))-1900, Integer.parseInt(strYearMonth.substring(4,6)),1);
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new java.util.Date(endTemp.getTime()-86400000));
		}
		else if(strType.equals("NM"))  //年报本年累计
		{
			java.util.Date startTemp = new java.util.Date(Integer.parseInt(strYearMonth.substring(0,4))-1900, 0,1);
			java.util.Date endTemp = new java.util.Date(Integer.parseInt(strYearMonth.substring(0,4))-1900, Integer.parseInt(strYearMonth.substring(4,6)),1);
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new java.util.Date(endTemp.getTime()-86400000));
		}
		else if(strType.equals("SN"))  //季报本季数
		{
			java.util.Date startTemp = new java.util.Date(Integer.parseInt(strYearMonth.substring(0,4))-1901, Integer.parseInt(strYearMonth.substring(4,6))-1,1);
			java.util.Date endTemp = new java.util.Date(Integer.parseInt(strYearMonth.substring(0,4))-1901, Integer.parseInt(strYearMonth.substring(4,6)),1);
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new java.util.Date(endTemp.getTime()-86400000));
		}
		else if(strType.equals("SMN"))  //季报本年累计
		{
			java.util.Date startTemp = new java.util.Date(Integer.parseInt(strYearMonth.substring(0,4))-1901, 0,1);
			java.util.Date endTemp = new java.util.Date(Integer.parseInt(strYearMonth.substring(0,4))-1901, Integer.parseInt(strYearMonth.substring(4,6)),1);
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new java.util.Date(endTemp.getTime()-86400000));
		}
		// Any other kind code adds no kind filter, so every kind is summed. QDBFD excludes BZ as
		// well as the A, B and C groups, so BZ falls in none of the four groups.
		String strKindCodeWhere = "";
		if(strKindCode.equals("QDBFA"))    //车损险
			strKindCodeWhere = " AND c.KindCode  in('A','A1') ";
		else if(strKindCode.equals("QDBFB"))    //三者险
			strKindCodeWhere = " AND c.KindCode in('B','B0','B1') ";
		else if(strKindCode.equals("QDBFC"))    //保证险
			strKindCodeWhere = " AND c.KindCode in('C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
		else if(strKindCode.equals("QDBFD"))    //其他
			strKindCodeWhere = " AND c.KindCode not in('A','A1','B','B0','B1','BZ','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
			
		String strResult = "";
		String strCenterCodeSQL = "";
		//将映射后的出单中心映射回去
		for(int i = 0; i < strCenterCode.length; i++)
		{
			// The first code opens the IN list and later codes add a comma in front. The closing
			// bracket is added after the loop.
			if(i == 0)
			{
				// Center code 31011300 also brings in 31011391, so both are counted under the
				// mapped center.
				if(strCenterCode[i].equals("31011300"))
					strCenterCodeSQL = "('" + escapeLiteral(strCenterCode[i]) + "','31011391'";
				else
					strCenterCodeSQL = "('" + escapeLiteral(strCenterCode[i]) + "'";
			}
			else
			{
				if(strCenterCode[i].equals("31011300"))
					strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeLiteral(strCenterCode[i]) + "','31011391'";
				else
					strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeLiteral(strCenterCode[i]) + "'";
			}
		}
		strCenterCodeSQL = strCenterCodeSQL + ") ";
		String sqlStatement = "";
		// Policy premiums and endorsement premium changes are added together. UNION ALL keeps both
		// partial sums even when they are equal, where UNION would merge them into one.
		if(strDBType.equals("DB2"))
			sqlStatement =" SELECT 'CNY',SUM(SumPremium) as sumpremium FROM  "
						+ "(( SELECT 'CNY',SUM(c.Premium * decimal(case c.Currency when 'CNY' then '1' else char(COALESCE(d.ExchRate,1)) end,8,4) * decimal(case a.CoinsFlag when '1' then char(COALESCE(h.CoinsRate ,100)/100) else '1' end,8,4) ) as SumPremium"
						+ " FROM  PrpCmainOrigin a left outer join PrpCcoins h on a.PolicyNo = h.PolicyNo,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d "
						+ " WHERE a.PolicyNo=b.PolicyNo " + " AND (" + "h.CoinsType = '1' OR h.CoinsType IS NULL"
						+ ") "
						+ " AND a.PolicyNo=c.PolicyNo " + " AND ((a.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND a.UnderWriteEndDate >= a.StartDate) "
						+ " OR (a.StartDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND a.StartDate > a.UnderWriteEndDate)) "
						+ " AND a.ClassCode IN ('05','06') "
						+ " AND a.UnderwriteFlag IN ('1','3') "
						+ strKindCodeWhere
						+ " AND d.ExchDate =  " + "    (SELECT max(ExchDate) FROM PrpDExch g  "
						+"     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  "
						+ "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  "
						+ "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  "
						+ " AND d.BaseCurrency = c.Currency "
						+ " AND d.ExchCurrency = 'CNY' "
						+ " AND a.ComCode in" + strCenterCodeSQL +" ) UNION ALL ("
						+ " SELECT 'CNY',SUM(c.chgPremium * decimal(case c.Currency when 'CNY' then '1' else char(COALESCE(d.ExchRate,1)) end,8,4 ) * decimal(case a.CoinsFlag when '1' then char(COALESCE(h.CoinsRate,100)/100) else '1' end,8,4 ) ) as SumPremium"
						+ " FROM  PrpPmain a left outer join PrpCcoins h on a.PolicyNo = h.PolicyNo,PrpCitemCar b,PrpPitemKind c,PrpDExch d,PrpPhead f"
						+ " WHERE f.EndorseNo=a.EndorseNo "
						+ " AND (" + "h.CoinsType = '1' OR h.CoinsType IS NULL) "
						+ " AND f.PolicyNo=b.PolicyNo "
						+ " AND f.EndorseNo=c.EndorseNo "
						+ " AND ((f.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND f.UnderWriteEndDate >= f.ValidDate) "
						+ " OR (f.ValidDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND f.ValidDate > f.UnderWriteEndDate)) "
						+ " AND a.ClassCode IN ('05','06') "
						+ " AND f.UnderwriteFlag IN ('1','3') "
						+ strKindCodeWhere
						+ " AND d.ExchDate =  " + "    (SELECT max(ExchDate) FROM PrpDExch g  "
						+ "     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  "
						+ "            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  "
						+ "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  "
						+ " AND d.BaseCurrency = c.Currency "
						+ " AND d.ExchCurrency = 'CNY' "
						+ " AND f.ComCode in"+strCenterCodeSQL +" )"
						+ ") TTT";
		else
			sqlStatement = " SELECT 'CNY',SUM(SumPremium) as sumpremium FROM  "
						+ "(( SELECT 'CNY',SUM(c.Premium * decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) * decode(a.CoinsFlag,1,decode(h.CoinsRate,null,100,h.CoinsRate)/100,1) ) as SumPremium"
						+ " FROM  PrpCmainOrigin a,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,PrpCcoins h "
						+ " WHERE a.PolicyNo=b.PolicyNo " + " AND a.PolicyNo = h.PolicyNo(+) " + " AND (" + "h.CoinsType = '1' OR h.CoinsType IS NULL"
						+ ") "
						+ " AND a.PolicyNo=c.PolicyNo " + " AND ((a.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND a.UnderWriteEndDate >= a.StartDate) "
						+ " OR (a.StartDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND a.StartDate > a.UnderWriteEndDate)) "
						+ " AND a.ClassCode IN ('05','06') "
						+ " AND a.UnderwriteFlag IN ('1','3') "
						+ strKindCodeWhere
						+ " AND d.ExchDate =  " + "    (SELECT max(ExchDate) FROM PrpDExch g  "
						+"     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  "
						+ "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  "
						+ "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  "
						+ " AND d.BaseCurrency = c.Currency "
						+ " AND d.ExchCurrency = 'CNY' "
						+ " AND a.ComCode in" + strCenterCodeSQL +" ) UNION ALL ("
						+ " SELECT 'CNY',SUM(c.chgPremium * decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) * decode(a.CoinsFlag,1,decode(h.CoinsRate,null,100,h.CoinsRate)/100,1) ) as SumPremium"
						+ " FROM  PrpPmain a,PrpCitemCar b,PrpPitemKind c,PrpDExch d,PrpPhead f,PrpCcoins h"
						+ " WHERE f.EndorseNo=a.EndorseNo "
						+ " AND a.PolicyNo = h.PolicyNo(+) "
						+ " AND (" + "h.CoinsType = '1' OR h.CoinsType IS NULL) "
						+ " AND f.PolicyNo=b.PolicyNo "
						+ " AND f.EndorseNo=c.EndorseNo "
						+ " AND ((f.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND f.UnderWriteEndDate >= f.ValidDate) "
						+ " OR (f.ValidDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND f.ValidDate > f.UnderWriteEndDate)) "
						+ " AND a.ClassCode IN ('05','06') "
						+ " AND f.UnderwriteFlag IN ('1','3') "
						+ strKindCodeWhere
						+ " AND d.ExchDate =  " + "    (SELECT max(ExchDate) FROM PrpDExch g  "
						+ "     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  "
						+ "            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  "
						+ "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  "
						+ " AND d.BaseCurrency = c.Currency "
						+ " AND d.ExchCurrency = 'CNY' "
						+ " AND f.ComCode in"+strCenterCodeSQL +" )"
						+ ") ";
		// Exceptions are rethrown unchanged. The result set is closed only when the loop finishes
		// without an error.
		try
		{
			ResultSet resultSet = dbpool.query(sqlStatement);
			// The outer query is a single SUM, so at most one row comes back. Only the last row's
			// value is kept.
			while(resultSet.next())
				strResult = "" + resultSet.getDouble("sumpremium");
				
			resultSet.close();
		}
		catch(SQLException se)
		{
			throw se;
		}
		catch(Exception e)
		{
			throw e;
		}
		return Str.chgStrZero(strResult);
	}

	
	// 车险签单保费
	public String getQDBFInfo(DbPool dbpool, String strCenterCode[],
							  String strCenterFlag, String strAccType, String strAccCode,
							  String strYearMonth, String strKindCode, String strType)
			throws SQLException, UserException, Exception {
		// strYearMonth must start with yyyyMM. A shorter value makes substring throw, and
		// non-digits make parseInt throw. If strType matches no branch, both dates keep their
		// initial value.
		String strStartDate = "";
		String strEndDate = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// -----------------日期计算----------------//
		if (strType.equals("BN")) {
			// 本年累计
			Date startTemp = new Date(
					Integer.parseInt(strYearMonth.substring(0, 4)) - 1900, 0, 1);
			// The month parsed from the string is 1-based, but Date takes a 0-based month, so this
			// is the first day of the following month. For 202403 it is 2024-04-01.
			Date endTemp = new Date((Integer.parseInt(strYearMonth.substring(0,
					4)) - 1900), Integer.parseInt(strYearMonth.substring(4, 6)),
					1);
			strStartDate = sdf.format(startTemp);
			// Stepping back one day from the first of the next month gives the last day of the
			// reporting month. For 202403 that is 2024-03-31. For 202412, month 12 rolls over to
			// 2025-01-01, so the end date is 2024-12-31.
			strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000));
		} else if (strType.equals("BQ")) {
			// 本期
			Date startTemp = new Date((Integer.parseInt(strYearMonth.substring(
					0, 4)) - 1900), Integer.parseInt(strYearMonth.substring(4, 6)) - 1, 1);
			Date endTemp = new Date((Integer.parseInt(strYearMonth.substring(0,
					4)) - 1900), Integer.parseInt(strYearMonth.substring(4, 6)),
					1);
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000));
		} else if (strType.equals("SN")) {
			// 上年同期
			Date startTemp = new Date((Integer.parseInt(strYearMonth.substring(
					0, 4)) - 1901), Integer.parseInt(strYearMonth.substring(4, 6)) - 1, 1);
			// Subtracting 1901 instead of 1900 shifts the same month back one year. For 202403 the
			// range is 2023-03-01 to 2023-03-31.
			Date endTemp = new Date((Integer.parseInt(strYearMonth.substring(0,
					4)) - 1901), Integer.parseInt(strYearMonth.substring(4, 6)),
					1);
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000));
		} else if (strType.equals("SMN")) {
			// 上年累计
			Date startTemp = new Date(
					Integer.parseInt(strYearMonth.substring(0, 4)) - 1901, 0, 1);
			Date endTemp = new Date((Integer.parseInt(strYearMonth.substring(0,
					4)) - 1901), Integer.parseInt(strYearMonth.substring(4, 6)),
					1);
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000));
		}
		String strKindCodeWhere = "";
		// The A, B and C groups list explicit codes. Any other strKindCode adds no kind filter, so
		// all kinds are summed.
		if (strKindCode.equals("QDBFA")) {
			strKindCodeWhere = " AND c.KindCode  in('A','A1') ";
		} else if (strKindCode.equals("QDBFB")) {
			strKindCodeWhere = " AND c.KindCode in('B','B0','B1') ";
		} else if (strKindCode.equals("QDBFC")) {
			strKindCodeWhere = " AND c.KindCode in('C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
		} else if (strKindCode.equals("QDBFD")) { // 车险-其他车险
			// The other group excludes every code in groups A to C and also BZ, so BZ is never
			// counted in any of the four groups.
			strKindCodeWhere = " AND c.KindCode not in('A','A1','B','B0','B1','BZ','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
		}
		String strResult = "";
		String strCenterCodeSQL = "";
		// Builds the IN list for the centre codes. Every code goes through quoteLiteral so it
		// stays one SQL literal.
		for (int i = 0; i < strCenterCode.length; i++) {
			if (i == 0) {
				// 31011300 always brings 31011391 into the list with it, so both are reported
				// together.
				if (strCenterCode[i].equals("31011300")) {
					strCenterCodeSQL = "(" + quoteLiteral(strCenterCode[i])
							+ "," + "'31011391'";
				} else {
					strCenterCodeSQL = "(" + quoteLiteral(strCenterCode[i]);
				}

			} else {
				if (strCenterCode[i].equals("31011300")) {
					strCenterCodeSQL = strCenterCodeSQL + ","
							+ quoteLiteral(strCenterCode[i]) + "," + "'31011391'";
				} else {
					strCenterCodeSQL = strCenterCodeSQL + ","
							+ quoteLiteral(strCenterCode[i]);
				}

			}
		}
		// Closes the parenthesis opened for the first code.
		strCenterCodeSQL = strCenterCodeSQL + ") ";
		String sqlStatement = "";
		// Adds original policy premium to endorsement premium change through UNION ALL, so equal
		// rows from the two sources are both kept. Foreign currency is converted with the exchange
		// rate, and a missing rate counts as 1. Coinsured policies (CoinsFlag 1) are scaled by
		// CoinsRate percent, and a missing rate counts as 100, which means the full amount.
		sqlStatement = " SELECT 'CNY',SUM(SumPremium) as sumpremium"
				+ " FROM "
				+ " ((" 
				// 得到保单主表相关信息
				+ " SELECT 'CNY',SUM(c.Premium * (case c.Currency "
				+ " when 'CNY' then 1 else COALESCE(d.ExchRate,1)"
				+ " end ) * ( case a.CoinsFlag when '1' then COALESCE(h.CoinsRate,100)/100 else 1 end) ) as SumPremium"
				+ " FROM  PrpCmainOrigin a left outer join PrpCcoins h on a.PolicyNo = h.PolicyNo,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,PrpCcoins h ";
		// A policy is dated by UnderWriteEndDate when underwriting ends on or after the start
		// date, otherwise by StartDate. This way each policy falls into exactly one period.
		sqlStatement += " WHERE a.PolicyNo=b.PolicyNo "
				+
				" AND (h.CoinsType = '1' OR h.CoinsType IS NULL) "
				+ " AND a.PolicyNo=c.PolicyNo " + " AND ((a.UnderWriteEndDate BETWEEN '"
				+ strStartDate + "' AND '" + strEndDate
				+ "' AND a.UnderWriteEndDate >= a.StartDate) "
				+ " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '"
				+ strEndDate + "' AND a.StartDate > a.UnderWriteEndDate)) "
				+ " AND a.ClassCode IN ('05','06') " +
				" AND a.UnderwriteFlag IN ('1','3') " + strKindCodeWhere
				// 只取投保日期内汇率最新一条
				+ " AND d.ExchDate =  "
				+ "    (SELECT max(ExchDate) FROM PrpDExch g right outer join c on c.Currency=g.BaseCurrency "
				+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  "
				+ "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  "
				+ "     AND g.ExchCurrency='CNY' ) "
				+ " AND d.BaseCurrency = c.Currency "
				+ " AND d.ExchCurrency = 'CNY' "
				+ " AND a.ComCode in" + strCenterCodeSQL
				+ " ) M UNION ALL ("
				+ " SELECT 'CNY',SUM(c.chgPremium * "
				+ "( case c.Currency when 'CNY' then 1 else "
				+ "COALESCE(d.ExchRate,1) "
				+ "end"
				+ ") * "
				+ "( case a.CoinsFlag when '1' then "
				+ "COALESCE(h.CoinsRate,100)/100 else 1 end)"
				+ " ) as SumPremium"
				+ " FROM  PrpPmain a left outer join PrpCcoins h on a.PolicyNo = h.PolicyNo,PrpCitemCar b,PrpPitemKind c,PrpDExch d,PrpPhead f "
				+ " WHERE f.EndorseNo=a.EndorseNo " + " AND (h.CoinsType = '1' OR h.CoinsType IS NULL) "
				+ " AND f.PolicyNo=b.PolicyNo "
				+ " AND f.EndorseNo=c.EndorseNo "
				+ " AND ((f.UnderWriteEndDate BETWEEN '" + strStartDate
				+ "' AND '" + strEndDate
				+ "' AND f.UnderWriteEndDate >= f.ValidDate) "
				+ " OR (f.ValidDate BETWEEN '" + strStartDate + "' AND '"
				+ strEndDate + "' AND f.ValidDate > f.UnderWriteEndDate)) "
				+ " AND a.ClassCode IN ('05','06') " +
				" AND f.UnderwriteFlag IN ('1','3') " + strKindCodeWhere
				// 只取投保日期内汇率最新一条
				+ " AND d.ExchDate =  "
				+ "    (SELECT max(ExchDate) FROM PrpDExch g right outer join c on c.Currency=g.BaseCurrency  "
				+ "     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  "
				+ "            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  "
				+ "     AND g.ExchCurrency='CNY'  "
				+ " AND d.BaseCurrency = c.Currency "
				+ " AND d.ExchCurrency = 'CNY' "
				+ " AND f.ComCode in" + strCenterCodeSQL
				+ " )" + ") ";
		try {
			ResultSet resultSet = dbpool.query(sqlStatement);
			// The outer SUM yields a single row, so the value read last is the total.
			while (resultSet.next()) {
				strResult = "" + resultSet.getDouble("sumpremium");
			}
			resultSet.close();
		}catch (SQLException se) {
			throw se;
		}catch (Exception e) {
			throw e;
		}
		// An empty result, when no row was read, is passed on to Str.chgStrZero like any other
		// value.
		return Str.chgStrZero(strResult);
	}

	// 车险已决赔款
	public String getYJPKInfoByChe(DbPool dbpool, String strCenterCode[],
								   String strCenterFlag, String strAccType, String strAccCode,
								   String strYearMonth, String strKindCode, String strType)
			throws SQLException, UserException, Exception {
		// Same period rules as the premium method. NM computes the same range as BN.
		String strStartDate = "";
		String strEndDate = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		// -----------------日期计算----------------//
		if (strType.equals("BN")) {
			// 本年累计
			Date startTemp = new Date(
					Integer.parseInt(strYearMonth.substring(0, 4)) - 1900, 0, 1);
			Date endTemp = new Date((Integer.parseInt(strYearMonth.substring(0,
					4)) - 1900), Integer.parseInt(strYearMonth.substring(4, 6)),
					1);
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000));
		} else if (strType.equals("BQ")) {
			// 本期
			Date startTemp = new Date((Integer.parseInt(strYearMonth.substring(
					0, 4)) - 1900), Integer.parseInt(strYearMonth.substring(4, 6)) - 1, 1);
			Date endTemp = new Date((Integer.parseInt(strYearMonth.substring(0,
					4)) - 1900), Integer.parseInt(strYearMonth.substring(4, 6)),
					1);
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000));
		} else if (strType.equals("NM")) {
			// 当前累计
			Date startTemp = new Date(
					Integer.parseInt(strYearMonth.substring(0, 4)) - 1900, 0, 1);
			// Current cumulative: from January 1 to the end of the reporting month, the same as
			// BN.
			Date endTemp = new Date((Integer.parseInt(strYearMonth.substring(0,
					4)) - 1900), Integer.parseInt(strYearMonth.substring(4, 6)),
					1);
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000));
		} else if (strType.equals("SN")) {
			// 上年同期
			Date startTemp = new Date((Integer.parseInt(strYearMonth.substring(
					0, 4)) - 1901), Integer.parseInt(strYearMonth.substring(4, 6)) - 1, 1);
			Date endTemp = new Date((Integer.parseInt(strYearMonth.substring(0,
					4)) - 1901), Integer.parseInt(strYearMonth.substring(4, 6)),
					1);
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000));
		} else if (strType.equals("SMN")) {
			// 上年累计
			Date startTemp = new Date(
					Integer.parseInt(strYearMonth.substring(0, 4)) - 1901, 0, 1);
			Date endTemp = new Date((Integer.parseInt(strYearMonth.substring(0,
					4)) - 1901), Integer.parseInt(strYearMonth.substring(4, 6)),
					1);
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000));
		}
		String strKindCodeWhere = "";
		// The filter applies to the outer query's KindCode. Any unknown strKindCode sums all
		// kinds.
		if (strKindCode.equals("YJPKA")) {
			strKindCodeWhere = " AND a.KindCode  in('A','A1') ";
		} else if (strKindCode.equals("YJPKB")) {
			strKindCodeWhere = " AND a.KindCode in('B','B0','B1') ";
		} else if (strKindCode.equals("YJPKC")) {
			strKindCodeWhere = " AND a.KindCode in('C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
		} else if (strKindCode.equals("YJPKD")) { // 车险-其他车险
			strKindCodeWhere = " AND a.KindCode not in('A','A1','B','B0','B1','BZ','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
		}
		String strResult = "";
		String strCenterCodeSQL = "";
		// Same centre list rules as in the premium method, including the 31011391 companion code.
		for (int i = 0; i < strCenterCode.length; i++) {
			if (i == 0) {
				if (strCenterCode[i].equals("31011300")) {
					strCenterCodeSQL = "(" + quoteLiteral(strCenterCode[i])
							+ "," + "'31011391'";
				} else {
					strCenterCodeSQL = "(" + quoteLiteral(strCenterCode[i]);
				}

			} else {
				if (strCenterCode[i].equals("31011300")) {
					strCenterCodeSQL = strCenterCodeSQL + ","
							+ quoteLiteral(strCenterCode[i]) + "," + "'31011391'";
				} else {
					strCenterCodeSQL = strCenterCodeSQL + ","
							+ quoteLiteral(strCenterCode[i]);
				}

			}
		}
		strCenterCodeSQL = strCenterCodeSQL + ") ";
		String sqlStatement = "";
		// Paid claims are summed from charges, property losses and personal losses, dated by the
		// compensation's UnderWriteEndDate. A claim cancelled on or before the period end is left
		// out. Coinsured shares are scaled by CoinsRate, and a missing rate counts as 100. The
		// inner GROUP BY keeps ComCode and KindCode so the outer WHERE can filter on them.
		sqlStatement = "SELECT 'CNY',SUM(a.SumPaid) as sumpaid"
				+ " FROM  ("

				+ " SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature, A.Currency,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,"
				+ " A.KindCode,SUM(A.chargeAmount* (case b.CoinsFlag when '1' then COALESCE(p.CoinsRate,100)/100 else 1 end)) AS SumPaid"
				+ " FROM PrpLcharge A left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F "
				+ " WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo"
				+ " And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo"
				+ " AND F.UnderWriteEndDate BETWEEN '" + strStartDate
				+ "' AND '" + strEndDate + "'"
				+ " AND (E.canceldate is null OR E.canceldate > '" + strEndDate + "')"
				+ " AND F.UnderWriteFlag IN ('1','3')"
				+ " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
				+ " And C.InsuredFlag='1'"
				+ " And B.ClassCode IN ('05','06') AND SUBSTR(B.OthFlag,8,1) != 'N'"
				+ " GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
				+ " A.Currency,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode"
				+ " UNION ALL "
				+ " SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
				+ " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,"
				+ " A.KindCode,SUM(A.SumRealpay* "
				+ "(case b.CoinsFlag when '1' then "
				+ "COALESCE(p.CoinsRate,100)/100 else 1 end )) AS SumPaid"
				+ " FROM PrpLloss A left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F "
				+ " WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo"
				+ " And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo"
				+ " AND F.UnderWriteEndDate BETWEEN '" + strStartDate
				+ "' AND '" + strEndDate + "'"
				+ " AND (E.canceldate is null OR E.canceldate > '" + strEndDate + "')"
				+ " AND F.UnderWriteFlag IN ('1','3')"
				+ " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
				+ " And C.InsuredFlag='1'"
				+ " And B.ClassCode IN ('05','06') AND SUBSTR(B.OthFlag,8,1) != 'N'"
				+ " GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
				+ " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode  "
				+ " UNION ALL "
				+ " SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
				+ " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,"
				+ " A.KindCode,SUM(A.SumRealpay* "
				+ "(case b.CoinsFlag when '1' then "
				+ "COALESCE(p.CoinsRate,100)/100 else 1 end )) AS SumPaid"
				+ " FROM PrpLpersonLoss A left outer join  PrpCcoins p on a.PolicyNo = p.PolicyNo,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F "
				+ " WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo"
				+ " And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo"
				+ " AND F.UnderWriteEndDate BETWEEN '" + strStartDate
				+ "' AND '" + strEndDate + "'"
				+ " AND (E.canceldate is null OR E.canceldate > '" + strEndDate + "')"
				+ " AND F.UnderWriteFlag IN ('1','3')"
				+ " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
				+ " And C.InsuredFlag='1'"
				+ " And B.ClassCode IN ('05','06') AND SUBSTR(B.OthFlag,8,1) != 'N'"
				+ " GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
				+ " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode"
				+ " ) a "
				+ " WHERE a.ComCode in "
				+ strCenterCodeSQL
				+ strKindCodeWhere;
		try {
			ResultSet resultSet = dbpool.query(sqlStatement);
			while (resultSet.next()) {
				strResult = "" + resultSet.getDouble("sumpaid");
			}
			resultSet.close();
		}catch (SQLException se) {
			throw se;
		}catch (Exception e) {
			throw e;
		}
		return Str.chgStrZero(strResult);
	}

	/**
	 * Doubles each single quote so that a code such as O'X becomes 'O''X' and cannot close the
	 * literal early.
	 */
	private static String quoteLiteral(String value) {
		return "'" + value.replace("'", "''") + "'";
	}

    // Builds the premium total query for the given centres and period, runs it and
    // returns the summed premium.
    public String getCBJEInfo(DbPool dbpool, String strCenterCode[], String strCenterFlag,
                              String strAccType, String strAccCode, String strYearMonth,
                              String strKindCode, String strType) throws SQLException, UserException,
                                                                  Exception {
        String strStartDate = "";
        String strEndDate = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        if (strType.equals("BN")) { //本年累计, 入参strYearMonth 年月为当前月
            // The deprecated Date constructor takes the year minus 1900 and a zero-based month, so
            // month 0 is January. This start date is the first day of the year.
            Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4)) - 1900, 0, 1);
            // The month number from the string is passed as it is. Because the constructor's month
            // is zero-based, this gives the first day of the next month. Month 12 rolls over to
            // January of the next year.
            Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4)) - 1900,
                    Integer.parseInt(strYearMonth.substring(4, 6)), 1);
            strStartDate = sdf.format(startTemp);
            // Taking one day off the next month's first day gives the last day of the month asked
            // for. For "202403" the range is 2024-01-01 to 2024-03-31.
            strEndDate = sdf.format(new Date(endTemp.getTime() - (60 * 60 * 24 * 1000)));
        } else if (strType.equals("BQ")) { //本期, 入参strYearMonth 年月为当前月
            // Subtracting 1 turns the month into the constructor's zero-based month. For "202403"
            // this gives 2024-03-01, and line 37 gives 2024-03-31 as the end.
            Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4)) - 1900,
                    Integer.parseInt(strYearMonth.substring(4, 6)) - 1, 1);
            Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4)) - 1900,
                    Integer.parseInt(strYearMonth.substring(4, 6)), 1);
            strStartDate = sdf.format(startTemp);
            strEndDate = sdf.format(new Date(endTemp.getTime() - (60 * 60 * 24 * 1000)));
        }

        String strResult = "";
        //控制查询范围
        String strCenterCodeSQL = "";
        // Builds a quoted IN list such as ('A','B'. Line 60 closes it. Each code is escaped before
        // it is placed inside quotes.
        for (int i = 0; i < strCenterCode.length; i++) {
            if (i == 0) {
                // When this code appears, '31011391' is added to the list right after it. This
                // happens whether the code comes first or later in the array.
                if (strCenterCode[i].equals("31011300")) {
                    strCenterCodeSQL = "('" + escapeSqlLiteral(strCenterCode[i]) + "','31011391'";
                } else {
                    strCenterCodeSQL = "('" + escapeSqlLiteral(strCenterCode[i]) + "'";
                }
            } else {
                if (strCenterCode[i].equals("31011300")) {
                    strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeSqlLiteral(strCenterCode[i]) +
                                       "','31011391'";
                } else {
                    strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeSqlLiteral(strCenterCode[i]) +
                                       "'";
                }
            }
        }
        strCenterCodeSQL = strCenterCodeSQL + ") ";
        String sqlStatement = "";
        String sqlriskcode = "";

        // strDBType must be set before this call, or equals throws a NullPointerException. "DB2"
        // gets ANSI outer joins with decimal/char casts. Any other value gets Oracle syntax, with
        // (+) outer joins and decode.
        if (strDBType.equals("DB2")) {
            // This generic query applies to any kind code of 6 or more characters. Characters 4-5
            // are the class code. The checks for "CBJE_SZ" (7 characters) and "CBJE_JQX" (8
            // characters) come later. They also pass this length test and then overwrite the
            // statement built here, so their order after this block must be kept.
            if (strKindCode.length() >= 6) {
                // An 8-character code also filters on the risk code, taken from character 4 to the
                // end. "CBJE_JQX" would set this too, but its own statement below does not use
                // sqlriskcode.
                if (strKindCode.length() == 8) {
                    sqlriskcode = " AND a.RiskCode  in ('" +
                                  escapeSqlLiteral(strKindCode.substring(4)) + "')";
                }
                // Unions policy amounts from PrpCmainOrigin with endorsement change amounts from
                // PrpPhead/PrpPmain, then sums them again per ComCode. A record falls in the
                // period by its underwrite end date when that is on or after its start or valid
                // date. Otherwise it falls in by that start or valid date.
                sqlStatement =
                        " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium FROM  " +
                        "((SELECT e.circcomcode AS ComCode,'CNY',  Sum(a.Sumamount * " +
                        "decimal( Case f.Currency1 When 'CNY' Then '1' Else  " +
                        "char(coalesce( b.Exchrate,1) ) End,8,4) * decimal( Case a.Coinsflag " +
                        "When '1' Then char((coalesce( c.Coinsrate,100) ) / 100) Else '1' End,8,4)) As Sumamount " +
                        " FROM  PrpCmainOrigin a left outer join PrpCcoins c on a.PolicyNo = c.PolicyNo ,PrpCmain d,statcomcodemapping e ,prpcfeeorigin f left outer join  PrpDExch b on f.Currency1=b.BaseCurrency " +
                        " WHERE   " +
                        " a.PolicyNo=d.PolicyNo " +
                        " AND a.PolicyNo=f.PolicyNo " +
                        " AND a.ClassCode ='" + escapeSqlLiteral(strKindCode.substring(4, 6)) +
                        "'" + sqlriskcode +
                        " AND (c.CoinsType = '1' or c.CoinsType IS NULL) " +
                        " and a.UnderWriteFlag IN ('1','3') " +
                        " and a.UnderWriteEndDate IS NOT NULL AND SubStr(a.OthFlag,7,1) != 'N' " +
                        " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND a.UnderWriteEndDate >= a.StartDate) " +
                        " OR (a.StartDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND a.StartDate > a.UnderWriteEndDate)) " +
                        " AND b.ExchDate = " +
                        "    (SELECT max(ExchDate) FROM PrpDExch g " +
                        "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR " +
                        "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) " +
                        "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) " +
                        " AND b.ExchCurrency = 'CNY' " +
                        " AND a.comcode = e.cciccomcode" +
                        " AND a.comcode in " + strCenterCodeSQL +
                        " GROUP BY e.circcomcode ) " +
                        "UNION ALL " +
                        " (Select e.Circcomcode As Comcode,'CNY',Sum(c.Chgamount *  " +
                        "decimal(Case f.Currency1 When 'CNY' Then  " +
                        "'1' Else( char(coalesce( b.Exchrate,1))  ) End,8,4) * " +
                        "decimal( Case c.Coinsflag  " +
                        "When '1' Then  char((coalesce( d.Coinsrate,100) ) / 100) Else '1' End,8,4)) As Sumamount " +
                        " FROM  PrpPhead a left outer join PrpCcoins d on a.PolicyNo=d.Policyno, PrpPmain c,statcomcodemapping e ,PrpDExch b right outer join prppfee f on f.Currency1= b.BaseCurrency" +
                        " WHERE a.EndorseNo = c.EndorseNo " +
                        " and a.EndorseNo = f.EndorseNo " +
                        " AND c.ClassCode ='" + escapeSqlLiteral(strKindCode.substring(4, 6)) +
                        "'" + sqlriskcode +
                        " AND b.ExchDate = " +
                        "    (SELECT max(ExchDate) FROM PrpDExch g " +
                        "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR " +
                        "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) " +
                        "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) " +
                        " and (d.CoinsType = '1' or d.CoinsType is null) " +
                        " and ((a.UnderWriteEndDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND a.UnderWriteEndDate >= a.ValidDate) " +
                        " OR (a.ValidDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND a.ValidDate > a.UnderWriteEndDate)) " +
                        " AND b.ExchCurrency = 'CNY' " +
                        " AND a.EndorType != 'DW2' " +
                        " and a.UnderWriteFlag in ('1','3') AND SubStr(c.OthFlag,7,1) != 'N'" +
                        " AND a.comcode = e.cciccomcode" +
                        " AND a.comcode in " + strCenterCodeSQL +
                        " GROUP BY e.circcomcode)) TTT" +
                        " GROUP BY ComCode";
            }

            // This car-related total uses only items whose CalculateFlag starts with 'Y' and whose
            // KindCode is in the fixed list. The amounts are converted to CNY but are not scaled
            // for coinsurance.
            if (strKindCode.equals("CBJE_SZ")) {
                sqlStatement =
                        " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium FROM " +
                        " (( SELECT e.circcomcode AS ComCode,'CNY',SUM(c.Amount * " +
                        " decimal(case c.Currency when 'CNY' then '1' else " +
                        " char(COALESCE(d.ExchRate,1)) end ,8,4)) as SumAmount" +
                        " FROM  PrpCmainOrigin a,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,statcomcodemapping e " +
                        " WHERE a.PolicyNo=b.PolicyNo " +
                        " AND a.PolicyNo=c.PolicyNo " +
                        " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND a.UnderWriteEndDate >= a.StartDate) " +
                        " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" +
                        strEndDate +
                        "' AND a.StartDate > a.UnderWriteEndDate)) " +
                        " AND a.ClassCode IN ('05','06') " +
                        " AND a.UnderwriteFlag IN ('1','3') " +
                        " AND c.KindCode in ('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4')" +
                        " AND SubStr(c.CalculateFlag,1,1) ='Y' " +
                        " AND d.ExchDate =  " +
                        "    (SELECT max(ExchDate) FROM PrpDExch g  " +
                        "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  " +
                        "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  " +
                        "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  " +
                        " AND d.BaseCurrency = c.Currency " +
                        " AND d.ExchCurrency = 'CNY' " +
                        " AND a.ComCode = e.cciccomcode" +
                        " AND a.ComCode in " + strCenterCodeSQL +
                        " GROUP BY e.circcomcode" +
                        " ) UNION ALL (" +
                        " SELECT e.circcomcode AS ComCode,'CNY',SUM(c.chgAmount * " +
                        "decimal(case c.Currency when 'CNY' then '1' else " +
                        "char(COALESCE(d.ExchRate,1)) end ,8,4) ) as SumAmount" +
                        " FROM  PrpPmain a,PrpCitemCar b,PrpPitemKind c,PrpDExch d,statcomcodemapping e ,PrpPhead f" +
                        " WHERE f.EndorseNo=a.EndorseNo " +
                        " AND f.PolicyNo=b.PolicyNo " +
                        " AND f.EndorseNo=c.EndorseNo " +
                        " AND ((f.UnderWriteEndDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND f.UnderWriteEndDate >= f.ValidDate) " +
                        " OR (f.ValidDate BETWEEN '" + strStartDate + "' AND '" +
                        strEndDate +
                        "' AND f.ValidDate > f.UnderWriteEndDate)) " +
                        " AND a.ClassCode IN ('05','06') " +
                        " AND f.UnderwriteFlag IN ('1','3') " +
                        " AND c.KindCode in ('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') " +
                        " AND SubStr(c.CalculateFlag,1,1) ='Y' " +
                        " AND d.ExchDate =  " +
                        "    (SELECT max(ExchDate) FROM PrpDExch g  " +
                        "     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  " +
                        "            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  " +
                        "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  " +
                        " AND d.BaseCurrency = c.Currency " +
                        " AND d.ExchCurrency = 'CNY' " +
                        " AND f.ComCode = e.cciccomcode" +
                        " AND f.ComCode in " + strCenterCodeSQL +
                        " GROUP BY e.circcomcode)) TTT" +
                        " GROUP BY ComCode ";
            }

            // This total uses only risk code '0507' in classes '05' and '06'. It applies the same
            // currency conversion and coinsurance scaling as the generic query.
            if (strKindCode.equals("CBJE_JQX")) {
                sqlStatement =
                        " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium FROM  ((SELECT scm.circcomcode AS ComCode,'CNY'," +
                        " SUM(cmo.SumAmount * decimal(case cmo.Currency when 'CNY' then '1' else" +
                        " char(COALESCE(dex.ExchRate,1)) end,8,4 ) " +
                        " * decimal(case cmo.CoinsFlag when '1' then" +
                        " char(COALESCE(cco.CoinsRate,100)/100) else '1' end,8,4) ) AS SumAmount " +
                        " FROM PrpCmainOrigin cmo left outer join PrpCcoins cco on cmo.PolicyNo = cco.PolicyNo,PrpCitemCar cc,PrpDExch dex,statcomcodemapping scm  " +
                        " WHERE cmo.PolicyNo=cc.PolicyNo  " +
                        " AND((cmo.UnderWriteEndDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND cmo.UnderWriteEndDate >= cmo.StartDate) OR " +
                        "    (cmo.StartDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND cmo.StartDate > cmo.UnderWriteEndDate)) " +
                        " AND cmo.ClassCode IN ('05','06') " +
                        " AND cmo.RiskCode = '0507' " +
                        " AND (cco.CoinsType = '1' OR cco.CoinsType IS NULL)" +
                        " AND cmo.UnderwriteFlag IN ('1','3') " +
                        " AND dex.ExchDate = (SELECT max(ExchDate) FROM PrpDExch g " +
                        " WHERE ((g.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR " +
                        " (g.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) " +
                        " AND g.ExchCurrency='CNY' AND cmo.Currency=g.BaseCurrency) " +
                        " AND dex.BaseCurrency = cmo.Currency" +
                        " AND dex.ExchCurrency = 'CNY' " +
                        " AND cmo.ComCode = scm.cciccomcode " +
                        " and cmo.comcode in" + strCenterCodeSQL +
                        " GROUP BY scm.circcomcode) " +
                        " UNION ALL " +
                        " (SELECT scm.circcomcode AS ComCode,'CNY'," +
                        " SUM(pm.ChgAmount * " +
                        "decimal(case pm.Currency when 'CNY' then '1' else " +
                        "char(COALESCE(dex.ExchRate,1)) end ,8,4) * " +
                        " decimal(case pm.CoinsFlag when '1' then " +
                        "char(COALESCE(cco.CoinsRate,100)/100) else '1' end,8,4) ) AS SumAmount " +
                        " FROM PrpPmain pm,PrpCitemCar cc,PrpDExch dex,statcomcodemapping scm ,PrpPhead ph left outer join PrpCcoins cco on ph.PolicyNo = cco.PolicyNo " +
                        " WHERE ph.PolicyNo=cc.PolicyNo AND ph.EndorseNo = pm.EndorseNo " +
                        " AND ((ph.UnderWriteEndDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND ph.UnderWriteEndDate >= ph.ValidDate) OR " +
                        "     (ph.ValidDate BETWEEN '" + strStartDate +
                        "'AND '" + strEndDate +
                        "' AND ph.ValidDate > ph.UnderWriteEndDate)) " +
                        " AND pm.ClassCode IN ('05','06') " +
                        " AND pm.RiskCode = '0507' " +
                        " AND (cco.CoinsType = '1' OR cco.CoinsType IS NULL) " +
                        " AND ph.UnderwriteFlag IN ('1','3') " +
                        " AND dex.ExchDate = (SELECT max(ExchDate) FROM PrpDExch g " +
                        " WHERE ((g.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) " +
                        " OR (g.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate)) " +
                        " AND g.ExchCurrency='CNY' AND pm.Currency=g.BaseCurrency) " +
                        " AND dex.BaseCurrency = pm.Currency" +
                        " AND dex.ExchCurrency = 'CNY' " +
                        " AND ph.ComCode = scm.cciccomcode " +
                        " and ph.comcode in " + strCenterCodeSQL +
                        " GROUP BY scm.circcomcode)) TTT" +
                        " GROUP BY ComCode ";
            }


        } else {
            // This branch holds the same three queries in Oracle syntax. decode(x,null,1,x) plays
            // the part of COALESCE in the DB2 branch.
            if (strKindCode.length() >= 6) {
                if (strKindCode.length() == 8) {
                    // The risk code filter works the same way as in the DB2 branch. Only an
                    // 8-character kind code adds it.
                    sqlriskcode = " AND a.RiskCode  in ('" +
                                  escapeSqlLiteral(strKindCode.substring(4)) + "')";
                }
                // This is the same logic as the DB2 generic query. Outer joins to PrpCcoins and
                // PrpDExch are written with (+). Endorsements of type 'DW2' are left out of the
                // endorsement half, as in DB2.
                sqlStatement =
                        " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium FROM  " +
                        "((SELECT e.circcomcode AS ComCode,'CNY',  SUM(a.sumAmount * " +
                        "decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * " +
                        "decode(a.CoinsFlag,1,decode(c.CoinsRate,null,100,c.CoinsRate)/100,1)) " +
                        "AS  SumAmount " +
                        " FROM  PrpCmainOrigin a, PrpDExch b,PrpCcoins c,PrpCmain d,statcomcodemapping e ,prpcfeeorigin f" +
                        " WHERE a.PolicyNo = c.PolicyNo(+) " +
                        " AND a.PolicyNo=d.PolicyNo " +
                        " AND a.PolicyNo=f.PolicyNo " +
                        " AND a.ClassCode ='" + escapeSqlLiteral(strKindCode.substring(4, 6)) +
                        "'" + sqlriskcode +
                        " AND f.Currency1=b.BaseCurrency(+) " +
                        " AND (c.CoinsType = '1' or c.CoinsType IS NULL) " +
                        " and a.UnderWriteFlag IN ('1','3') " +
                        " and a.UnderWriteEndDate IS NOT NULL AND SubStr(a.OthFlag,7,1) != 'N' " +
                        " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND a.UnderWriteEndDate >= a.StartDate) " +
                        " OR (a.StartDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND a.StartDate > a.UnderWriteEndDate)) " +
                        " AND b.ExchDate = " +
                        "    (SELECT max(ExchDate) FROM PrpDExch g " +
                        "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR " +
                        "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) " +
                        "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) " +
                        " AND b.ExchCurrency = 'CNY' " +
                        " AND a.comcode = e.cciccomcode" +
                        " AND a.comcode in " + strCenterCodeSQL +
                        " GROUP BY e.circcomcode ) " +
                        "UNION ALL " +
                        " (SELECT e.circcomcode AS ComCode,'CNY',SUM(c.ChgAmount * " +
                        "decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * " +
                        "decode(c.CoinsFlag,1,decode(d.CoinsRate,null,100,d.CoinsRate)/100,1)) " +
                        "AS SumAmount " +
                        " FROM  PrpPhead a, PrpPmain c,PrpDExch b,PrpCcoins d,statcomcodemapping e ,prppfee f" +
                        " WHERE a.EndorseNo = c.EndorseNo " +
                        " and a.PolicyNo = d.PolicyNo(+) " +
                        " and a.EndorseNo = f.EndorseNo " +
                        " AND c.ClassCode ='" + escapeSqlLiteral(strKindCode.substring(4, 6)) +
                        "'" + sqlriskcode +
                        " AND b.ExchDate = " +
                        "    (SELECT max(ExchDate) FROM PrpDExch g " +
                        "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR " +
                        "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) " +
                        "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) " +
                        " AND f.Currency1= b.BaseCurrency(+) " +
                        " and (d.CoinsType = '1' or d.CoinsType is null) " +
                        " and ((a.UnderWriteEndDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND a.UnderWriteEndDate >= a.ValidDate) " +
                        " OR (a.ValidDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND a.ValidDate > a.UnderWriteEndDate)) " +
                        " AND b.ExchCurrency = 'CNY' " +
                        " AND a.EndorType != 'DW2' " +
                        " and a.UnderWriteFlag in ('1','3') AND SubStr(c.OthFlag,7,1) != 'N'" +
                        " AND a.comcode = e.cciccomcode" +
                        " AND a.comcode in " + strCenterCodeSQL +
                        " GROUP BY e.circcomcode)) " +
                        " GROUP BY ComCode";
            }

            // This mirrors the DB2 "CBJE_SZ" query, but tests CalculateFlag with SubStr(...,0,1).
            // Oracle treats a start position of 0 as 1.
            if (strKindCode.equals("CBJE_SZ")) {
                sqlStatement =
                        " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium FROM " +
                        " (( SELECT e.circcomcode AS ComCode,'CNY',SUM(c.Amount * " +
                        "decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) " +
                        ") as SumAmount" +
                        " FROM  PrpCmainOrigin a,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,statcomcodemapping e " +
                        " WHERE a.PolicyNo=b.PolicyNo " +
                        " AND a.PolicyNo=c.PolicyNo " +
                        " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND a.UnderWriteEndDate >= a.StartDate) " +
                        " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" +
                        strEndDate +
                        "' AND a.StartDate > a.UnderWriteEndDate)) " +
                        " AND a.ClassCode IN ('05','06') " +
                        " AND a.UnderwriteFlag IN ('1','3') " +
                        " AND c.KindCode in ('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4')" +
                        " AND SubStr(c.CalculateFlag,0,1) ='Y' " +
                        " AND d.ExchDate =  " +
                        "    (SELECT max(ExchDate) FROM PrpDExch g  " +
                        "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  " +
                        "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  " +
                        "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  " +
                        " AND d.BaseCurrency = c.Currency " +
                        " AND d.ExchCurrency = 'CNY' " +
                        " AND a.ComCode = e.cciccomcode" +
                        " AND a.ComCode in " + strCenterCodeSQL +
                        " GROUP BY e.circcomcode" +
                        " ) UNION ALL (" +
                        " SELECT e.circcomcode AS ComCode,'CNY',SUM(c.chgAmount * " +
                        "decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) " +
                        ") as SumAmount" +
                        " FROM  PrpPmain a,PrpCitemCar b,PrpPitemKind c,PrpDExch d,statcomcodemapping e ,PrpPhead f" +
                        " WHERE f.EndorseNo=a.EndorseNo " +
                        " AND f.PolicyNo=b.PolicyNo " +
                        " AND f.EndorseNo=c.EndorseNo " +
                        " AND ((f.UnderWriteEndDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND f.UnderWriteEndDate >= f.ValidDate) " +
                        " OR (f.ValidDate BETWEEN '" + strStartDate + "' AND '" +
                        strEndDate +
                        "' AND f.ValidDate > f.UnderWriteEndDate)) " +
                        " AND a.ClassCode IN ('05','06') " +
                        " AND f.UnderwriteFlag IN ('1','3') " +
                        " AND c.KindCode in ('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') " +
                        " AND SubStr(c.CalculateFlag,0,1) ='Y' " +
                        " AND d.ExchDate =  " +
                        "    (SELECT max(ExchDate) FROM PrpDExch g  " +
                        "     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  " +
                        "            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  " +
                        "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  " +
                        " AND d.BaseCurrency = c.Currency " +
                        " AND d.ExchCurrency = 'CNY' " +
                        " AND f.ComCode = e.cciccomcode" +
                        " AND f.ComCode in " + strCenterCodeSQL +
                        " GROUP BY e.circcomcode)) " +
                        " GROUP BY ComCode ";
            }

            // This mirrors the DB2 "CBJE_JQX" query, with the joins to PrpCcoins written in (+)
            // form.
            if (strKindCode.equals("CBJE_JQX")) {
                sqlStatement =
                        " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium FROM ((SELECT scm.circcomcode AS ComCode,'CNY',SUM(cmo.SumAmount" +
                        " * decode(cmo.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate))" +
                        " * decode(cmo.CoinsFlag,1,decode(cco.CoinsRate,null,100,cco.CoinsRate)/100,1) ) AS SumAmount " +
                        " FROM PrpCmainOrigin cmo,PrpCitemCar cc,PrpDExch dex,statcomcodemapping scm ,PrpCcoins cco " +
                        " WHERE cmo.PolicyNo=cc.PolicyNo" +
                        " AND cmo.PolicyNo = cco.PolicyNo(+) " +
                        " AND((cmo.UnderWriteEndDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND cmo.UnderWriteEndDate >= cmo.StartDate) OR " +
                        "    (cmo.StartDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND cmo.StartDate > cmo.UnderWriteEndDate)) " +
                        " AND cmo.ClassCode IN ('05','06') " +
                        " AND cmo.RiskCode = '0507' " +
                        " AND (cco.CoinsType = '1' OR cco.CoinsType IS NULL)" +
                        " AND cmo.UnderwriteFlag IN ('1','3') " +
                        " AND dex.ExchDate = (SELECT max(ExchDate) FROM PrpDExch g " +
                        " WHERE ((g.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR " +
                        " (g.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) " +
                        " AND g.ExchCurrency='CNY' AND cmo.Currency=g.BaseCurrency(+)) " +
                        " AND dex.BaseCurrency = cmo.Currency" +
                        " AND dex.ExchCurrency = 'CNY' " +
                        " AND cmo.ComCode = scm.cciccomcode " +
                        " and cmo.comcode in" + strCenterCodeSQL +
                        " GROUP BY scm.circcomcode) " +
                        " UNION ALL " +
                        " (SELECT scm.circcomcode AS ComCode,'CNY'," +
                        " SUM(pm.ChgAmount * decode(pm.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate))" +
                        " *  decode(pm.CoinsFlag,1,decode(cco.CoinsRate,null,100,cco.CoinsRate)/100,1) ) AS SumAmount " +
                        " FROM PrpPmain pm,PrpCitemCar cc,PrpDExch dex,statcomcodemapping scm ,PrpCcoins cco,PrpPhead ph " +
                        " WHERE ph.PolicyNo=cc.PolicyNo AND ph.EndorseNo = pm.EndorseNo " +
                        " AND ph.PolicyNo = cco.PolicyNo(+) " +
                        " AND ((ph.UnderWriteEndDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND ph.UnderWriteEndDate >= ph.ValidDate) OR " +
                        "     (ph.ValidDate BETWEEN '" + strStartDate +
                        "'AND '" + strEndDate +
                        "' AND ph.ValidDate > ph.UnderWriteEndDate)) " +
                        " AND pm.ClassCode IN ('05','06') " +
                        " AND pm.RiskCode = '0507' " +
                        " AND (cco.CoinsType = '1' OR cco.CoinsType IS NULL) " +
                        " AND ph.UnderwriteFlag IN ('1','3') " +
                        " AND dex.ExchDate = (SELECT max(ExchDate) FROM PrpDExch g " +
                        " WHERE ((g.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) " +
                        " OR (g.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate)) " +
                        " AND g.ExchCurrency='CNY' AND pm.Currency=g.BaseCurrency(+)) " +
                        " AND dex.BaseCurrency = pm.Currency" +
                        " AND dex.ExchCurrency = 'CNY' " +
                        " AND ph.ComCode = scm.cciccomcode " +
                        " and ph.comcode in " + strCenterCodeSQL +
                        " GROUP BY scm.circcomcode)) " +
                        " GROUP BY ComCode ";
            }
        }
        // If no kind code matched, sqlStatement is still empty when it is sent.
        try {
            ResultSet resultSet = dbpool.query(sqlStatement);
            // Only the last row's value is kept. If the query returns several ComCode groups, the
            // earlier sums are overwritten and are not added together.
            while (resultSet.next()) {
                // getDouble returns 0 for SQL NULL. Appending "" turns the number into text such
                // as "1234.5".
                strResult = resultSet.getDouble("sumpremium") + "";
            }
            resultSet.close();
        } catch (SQLException se) {
            throw se;
        } catch (Exception e) {
            throw e;
        }
        // strResult is still empty when the query returned no rows.
        return Str.chgStrZero(strResult);
    }

    /**
     * strYearMonth must start with a four-digit year and a two-digit month, as in 202403. Shorter
     * or non-numeric input makes substring or parseInt throw before any SQL is built. strType "BN"
     * means year to date and "BQ" means the single month. strDBType must be set before the call,
     * because it is compared without a null check.
     */
    public String getZJBFInfo(DbPool dbpool, String[] strCenterCode,
            String strCenterFlag, String strAccType, String strAccCode,
            String strYearMonth, String strKindCode, String strType)
            throws SQLException, UserException, Exception {

        // Both dates stay at their initial value unless strType is exactly "BN" or "BQ". Every
        // query below pastes them into its date window as they are.
        String strStartDate = "";
        String strEndDate = "";
        // The pattern yyyy-MM-dd matches the 'yyyy-mm-dd' masks passed to the to_date calls in the
        // compulsory-insurance queries. It is also the literal form compared directly against the
        // date columns elsewhere.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // 期初和期末的日期计算
        if (strType.equals("BN"))
        {
            // This is January 1 of the requested year. The deprecated Date constructor takes the
            // year minus 1900 and a zero-based month, so 0 means January.
            @SuppressWarnings("deprecation")
            Date startTemp = new Date(Integer.parseInt(strYearMonth
                    .substring(0, 4)) - 1900, 0, 1);

            // The month digits are passed as a zero-based month index, so this lands on the first
            // day of the following month. For 202403, index 3 gives 2024-04-01. For month 12, the
            // month rolls over to January 1 of the next year.
            @SuppressWarnings("deprecation")
            Date endTemp = new Date(Integer.parseInt(strYearMonth
                    .substring(0, 4)) - 1900, Integer.parseInt(strYearMonth
                    .substring(4, 6)), 1);

            // Subtracting one day from the first of the next month gives the last day of the
            // requested month. For 202403 the window is 2024-01-01 to 2024-03-31, and for 202412
            // it ends on 2024-12-31.
            strStartDate = sdf.format(startTemp);
            strEndDate = sdf.format(new Date(endTemp.getTime() - 24 * 60 * 60
                    * 1000));
        } else if (strType.equals("BQ")) {
            // The month index is reduced by one here, so this is the first day of the requested
            // month itself. For 202403 this gives 2024-03-01.
            @SuppressWarnings("deprecation")
            Date startTemp = new Date(Integer.parseInt(strYearMonth
                    .substring(0, 4)) - 1900, Integer.parseInt(strYearMonth
                    .substring(4, 6)) - 1, 1);
            // As in the year-to-date case, this is the first day of the next month. It is stepped
            // back one day below, so 202403 gives the window 2024-03-01 to 2024-03-31.
            @SuppressWarnings("deprecation")
            Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,
                    4)) - 1900, Integer.parseInt(strYearMonth.substring(4, 6)),
                    1);

            strStartDate = sdf.format(startTemp);
            strEndDate = sdf.format(new Date(endTemp.getTime() - 24 * 60 * 60
                    * 1000));
        }

        // Holds the figure read back from the database. It stays at its initial value when the
        // query returns no rows.
        String strResult = "";

        // Collects the center codes as a parenthesised SQL IN list, for example ('A','B') . Each
        // element must be non-null, because equals is called on it.
        String strCenterCodeSQL = "";
        for (int i = 0; i < strCenterCode.length; i++) {
            // Only the escaped copy is written into SQL. The comparison below still uses the raw
            // value.
            String strCode = escapeLiteral(strCenterCode[i]);
            if (i == 0) {
                // Code 31011300 always brings 31011391 into the list with it. Both offices are
                // therefore summed whenever the first is requested.
                if (strCenterCode[i].equals("31011300"))
                    strCenterCodeSQL = "('" + strCode + "','31011391'";
                else
                    strCenterCodeSQL = "('" + strCode + "'";

            } else {
                // Later codes are appended after a comma, and the same paired code is added here
                // as well. A code listed twice appears twice, which does not change the result of
                // an IN test.
                if (strCenterCode[i].equals("31011300"))
                    strCenterCodeSQL = strCenterCodeSQL + ",'"
                            + strCode + "','31011391'";
                else
                    strCenterCodeSQL = strCenterCodeSQL + ",'"
                            + strCode + "'";
            }
        }
        // The closing parenthesis and trailing space are added after the loop. Every query then
        // uses the list directly after "ComCode in".
        strCenterCodeSQL = strCenterCodeSQL + ") ";

        String sqlStatement = "";
        // These business-nature codes are excluded by every query below, in both the policy part
        // and the endorsement part.
        String businessFlag = "'0','6','7','8'";
        String sqlriskcode = "";
        // Only the exact text "DB2" selects the DB2 syntax. Any other value falls through to the
        // Oracle syntax.
        if (strDBType.equals("DB2")) {
            // A kind code of six or more characters carries a two-character class code at
            // positions 5 and 6. "ZJBF_SZ" (7 characters) and "ZJBF_JQX" (8 characters) also pass
            // this test and build this statement first. The checks that follow then replace it, so
            // they must stay after this block.
            if (strKindCode.length() >= 6) {
                // 如果险种长度等于8，按险种代码过滤
                if (strKindCode.length() == 8) {
                    // For an 8-character code, the last four characters are used as the risk code,
                    // and the first two of those four are used as the class code. A 7-character
                    // code filters by class only.
                    sqlriskcode = " AND a.RiskCode  in ('"
                            + escapeLiteral(strKindCode.substring(4)) + "')";
                }
                // The policy part sums premium converted to CNY and weighted by coinsurance share.
                // A non-CNY currency uses the rate found below, or 1 if the rate is null. When
                // CoinsFlag is '1', the share is CoinsRate/100, defaulting to 100, which means the
                // full premium. DB2 needs the char-to-decimal(8,4) casts to multiply these mixed
                // case results.
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM  "
                    + "((SELECT e.circcomcode AS ComCode,'CNY',  "
                        + "SUM(f.Premium1 * decimal(case f.Currency1 when 'CNY' then '1' "
                        + "else char(COALESCE(b.ExchRate,1)) end,8,4 ) * decimal(case a.CoinsFlag when '1' "
                        + "then char(COALESCE(c.CoinsRate,100)/100) else '1' end,8,4)) AS  SumPremium"
                        + "  FROM  PrpCmainOrigin a "
                        + "left outer join PrpCcoins c on a.PolicyNo = c.PolicyNo, PrpCmain d,statcomcodemapping e ,prpcfeeorigin f "
                        + "left outer join PrpDExch b on f.Currency1=b.BaseCurrency "
                        + " WHERE   a.PolicyNo=d.PolicyNo  and a.PolicyNo=f.PolicyNo "
                        + " and a.ClassCode ='"
                        + escapeLiteral(strKindCode.substring(4, 6))
                        + "'"
                        + sqlriskcode
                        + " and a.BusinessNature NOT IN ("
                        + businessFlag
                        + ") "
                        + " AND SubStr(a.OthFlag,8,1) != 'N' AND SubStr(a.OthFlag,7,1) != 'N'"
                        + " AND (c.CoinsType = '1' OR c.CoinsType IS NULL) "
                        + " AND a.RiskCode != 'YAB0' "
                        + " AND a.UnderWriteFlag IN ('1','3') "
                        + " AND a.UnderWriteEndDate IS NOT NULL "
                        + " AND ((a.UnderWriteEndDate BETWEEN '"
                        + strStartDate
                        + "' AND '"
                        + strEndDate
                        + "'  "
                        + " AND a.UnderWriteEndDate >= a.StartDate) "
                        + " OR (a.StartDate BETWEEN '"
                        + strStartDate
                        + "' AND '"
                        + strEndDate
                        + "' AND a.StartDate > a.UnderWriteEndDate)) "
                        + " AND b.ExchDate = "
                        + "    (SELECT max(ExchDate) FROM PrpDExch g "
                        + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR "
                        + "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) "
                        + "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) "
                        + " AND b.ExchCurrency = 'CNY' "
                        + " AND a.ComCode = e.cciccomcode"
                        + " AND a.ComCode in " + strCenterCodeSQL
                        + " GROUP BY e.circcomcode ) "
                        + " UNION ALL "
                        + " (SELECT e.circcomcode AS ComCode,'CNY',SUM(f.ChgPremium1 * "
                        + "decimal(case f.Currency1 when 'CNY' then '1' else "
                        + "char(COALESCE(b.ExchRate,1)) end,8,4) * "
                        + "decimal( case c.CoinsFlag when '1' then "
                        + "char(COALESCE(d.CoinsRate,100)/100) else '1' end,8,4)) AS SumPremium "
                        + " FROM  PrpPhead a left outer join PrpCcoins d on a.PolicyNo = d.PolicyNo, PrpPmain c,"
                        + "statcomcodemapping e ,prppfee f left outer join PrpDExch b on f.Currency1= b.BaseCurrency "
                        + " WHERE a.EndorseNo = c.EndorseNo "
                        + " AND a.EndorseNo = f.EndorseNo "
                        + " and c.ClassCode ='"
                        + escapeLiteral(strKindCode.substring(4, 6))
                        + "'"
                        + sqlriskcode
                        + " and c.BusinessNature NOT IN ("
                        + businessFlag
                        + ") "
                        + " AND b.ExchDate = "
                        + "    (SELECT max(ExchDate) FROM PrpDExch g "
                        + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR "
                        + "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) "
                        + "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) "
                        + " AND SubStr(c.OthFlag,8,1) != 'N' AND SubStr(c.OthFlag,7,1) != 'N' "
                        + " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) "
                        + " AND a.RiskCode != 'YAB0' "
                        + " AND a.EndorType != 'DW2' "
                        + " AND ((a.UnderWriteEndDate BETWEEN '"
                        + strStartDate
                        + "' AND '"
                        + strEndDate
                        + "' AND a.UnderWriteEndDate >= a.ValidDate) "
                        + " OR (a.ValidDate BETWEEN '"
                        + strStartDate
                        + "' AND '"
                        + strEndDate
                        + "' AND a.ValidDate > a.UnderWriteEndDate)) "
                        + " AND b.ExchCurrency = 'CNY' "
                        + " AND a.UnderWriteFlag IN ('1','3') "
                        + " AND a.ComCode = e.cciccomcode"
                        + " AND a.ComCode in "
                        + strCenterCodeSQL
                        + " GROUP BY e.circcomcode)"
                        + ") TTT"
                        + " GROUP BY ComCode ";
            }
            /** 机动车辆的主险和附加险 */
            if (strKindCode.equals("ZJBF_SZ")) {
                // For motor classes 05 and 06, this sums only the listed main and additional cover
                // kind codes across policies and endorsements. There is no coinsurance weighting
                // here, unlike the generic query. Endorsement dates and office come from PrpPhead
                // (alias f).
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM  (( "
                    + "SELECT e.circcomcode AS ComCode,'CNY',SUM(c.Premium * decimal(case c.Currency when 'CNY' then '1' "
                        + "else char(COALESCE(d.ExchRate,1)) end,8,4) ) as SumPremium "
                        + "FROM  PrpCmainOrigin a,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,statcomcodemapping e "
                        + " WHERE a.PolicyNo=b.PolicyNo  AND a.PolicyNo=c.PolicyNo  AND "
                        + "((a.UnderWriteEndDate BETWEEN '"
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
                        + " AND c.KindCode In('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') "
                        + " and a.BusinessNature NOT IN (" + businessFlag
                        + ") " + " AND d.ExchDate =  "
                        + "    (SELECT max(ExchDate) FROM PrpDExch g  "
                        + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  "
                        + "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  "
                        + "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  "
                        + " AND d.BaseCurrency = c.Currency "
                        + " AND d.ExchCurrency = 'CNY' "
                        + " AND a.ComCode = e.cciccomcode" + " AND a.ComCode in "
                        + strCenterCodeSQL + " GROUP BY e.circcomcode"
                        + " ) UNION ALL ("
                        + " SELECT e.circcomcode AS ComCode,'CNY',SUM(c.chgPremium * "
                        + "decimal(case c.Currency when 'CNY' then '1' else "
                        + "char(COALESCE(d.ExchRate,1)) end,8,4) ) as SumPremium"
                        + " FROM  PrpPmain a,PrpCitemCar b,PrpPitemKind c,PrpDExch d,statcomcodemapping e ,PrpPhead f"
                        + " WHERE f.EndorseNo=a.EndorseNo "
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
                        + " AND c.KindCode In('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') "
                        + " and a.BusinessNature NOT IN (" + businessFlag
                        + ") " + " AND d.ExchDate =  "
                        + "    (SELECT max(ExchDate) FROM PrpDExch g  "
                        + "     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  "
                        + "            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  "
                        + "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  "
                        + " AND d.BaseCurrency = c.Currency "
                        + " AND d.ExchCurrency = 'CNY' " + " AND f.ComCode = e.cciccomcode"
                        + " AND f.ComCode in " + strCenterCodeSQL
                        + " GROUP BY e.circcomcode)) TTT"
                        + " GROUP BY ComCode ";
            }
            /** 机动车辆的交强险 */
            if (strKindCode.equals("ZJBF_JQX")) {
                // Compulsory motor cover is restricted to risk 0507 and kind BZ. The policy part
                // also requires position 8 of OthFlag to differ from 'N'. Dates go through
                // SYLARIX_to_date with the same yyyy-mm-dd mask that sdf produced.
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM (" +
                        "(SELECT scm.circcomcode AS ComCode,'CNY'," +
                        "SUM(cko.Premium * decimal(case cko.Currency when 'CNY' then '1' else " +
                        "char(COALESCE(dex.ExchRate,1)) end,8,4) ) as SumPremium " +
                        "FROM  PrpCmainOrigin cmo left outer join PrpCcoins cco on cmo.policyno=cco.policyno," +
                        "PrpCitemCar cc,PrpCitemKindOrigin cko,PrpDExch dex,statcomcodemapping scm  " +
                        "WHERE cmo.PolicyNo=cc.PolicyNo  AND cc.PolicyNo =cko.PolicyNo  AND cmo.comcode=scm.cciccomcode " +
                        "AND ((cmo.UnderWriteEndDate BETWEEN SYLARIX_to_date('" + strStartDate +
                        "','yyyy-mm-dd') AND SYLARIX_to_date('" + strEndDate +
                        "','yyyy-mm-dd') AND cmo.UnderWriteEndDate >= cmo.StartDate) " +
                        " OR (cmo.StartDate BETWEEN SYLARIX_to_date('" + strStartDate +
                        "','yyyy-mm-dd') AND SYLARIX_to_date('" + strEndDate +
                        "','yyyy-mm-dd') AND cmo.StartDate >cmo.UnderWriteEndDate)) " +
                        " AND SubStr(cmo.OthFlag,8,1) != 'N' " +
                        " AND cmo.ClassCode IN ('05','06') " +
                        " AND cmo.RiskCode='0507' " +
                        " and cmo.BusinessNature NOT IN (" +businessFlag +") " +
                        " AND cmo.UnderwriteFlag IN ('1','3') " +
                        " AND cmo.UnderWriteEndDate IS NOT NULL " +
                        " AND cko.KindCode ='BZ' " +
                        " AND dex.ExchDate = " +
                        " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 " +
                        " WHERE ((dex1.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR " +
                        " (dex1.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) " +
                        "  AND dex1.ExchCurrency='CNY' AND cko.Currency=dex1.BaseCurrency) " +
                        " AND dex.BaseCurrency =cko.Currency " +
                        " AND dex.ExchCurrency = 'CNY' " +
                        " AND cmo.ComCode = scm.cciccomcode " +
                        " AND cmo.ComCode in "+strCenterCodeSQL+
                        " GROUP BY scm.circcomcode " +
                        " ) " +
                        " UNION ALL " +
                        "(Select scm.circcomcode AS ComCode,'CNY',SUM(pk.chgPremium * " +
                        "decimal(case pk.Currency when 'CNY' then '1' else " +
                        "char(COALESCE(dex.ExchRate,1)) end,8,4) ) as SumPremium" +
                        " FROM  PrpPmain cm,PrpCitemCar cc,PrpPitemKind pk,PrpDExch dex,statcomcodemapping scm ," +
                        "PrpPhead ph,prpccoins cco right outer join PrpCmainOrigin cmo on cmo.policyno=cco.policyno" +
                        " WHERE ph.EndorseNo=cm.EndorseNo " +
                        " AND ph.PolicyNo=cc.PolicyNo " +
                        " AND cmo.PolicyNo=cc.PolicyNo " +
                        " AND cm.policyNo=cmo.PolicyNo " +
                        " AND ph.EndorseNo=pk.EndorseNo " +
                        " AND ph.ComCode = scm.cciccomcode"+
                        " AND ((ph.UnderWriteEndDate BETWEEN SYLARIX_to_date('" + strStartDate +
                        "','yyyy-mm-dd') AND SYLARIX_to_date('" + strEndDate +
                        "','yyyy-mm-dd') AND ph.UnderWriteEndDate >= ph.ValidDate)" +
                        " OR (ph.ValidDate BETWEEN SYLARIX_to_date('" + strStartDate +
                        "','yyyy-mm-dd') AND SYLARIX_to_date('" + strEndDate +
                        "','yyyy-mm-dd') AND ph.ValidDate > ph.UnderWriteEndDate))" +
                        " AND cm.ClassCode IN ('05','06') " +
                        " AND cm.RiskCode='0507' " +
                        " and cmo.BusinessNature NOT IN (" +businessFlag +") " +
                        " AND ph.UnderwriteFlag IN ('1','3') " +
                        " AND ph.UnderWriteEndDate IS NOT NULL" +
                        " AND pk.KindCode ='BZ'" +
                        " AND dex.ExchDate = "+ " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 " +
                        " WHERE ((dex1.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) OR "+
                        "  (dex1.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate))" +
                        " AND dex1.ExchCurrency='CNY' AND pk.Currency=dex1.BaseCurrency)"+
                        " AND dex.BaseCurrency = pk.Currency " +
                        " AND dex.ExchCurrency = 'CNY' " +
                        " AND cmo.ComCode in "+strCenterCodeSQL
                        +" GROUP BY scm.circcomcode)) TTT"
                        +" GROUP BY ComCode";
            }
        } else // ORACLE
        {
            // This is the Oracle counterpart of the DB2 block above, with the same length rules.
            // Here too, "ZJBF_SZ" and "ZJBF_JQX" pass the length test and are replaced by the
            // checks that follow.
            if (strKindCode.length() >= 6) {
                // 如果险种长度等于8，按险种代码过滤
                if (strKindCode.length() == 8) {
                    // The risk code is the last four characters of an 8-character kind code.
                    sqlriskcode = " AND a.RiskCode  in ('"
                            + escapeLiteral(strKindCode.substring(4)) + "')";
                }
                // This is the same calculation as the DB2 generic query. decode replaces the CASE
                // and COALESCE expressions, and (+) marks the outer-joined side, so missing
                // coinsurance and exchange rows still qualify where the later filters allow it.
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM  "
                    + "((SELECT e.circcomcode AS ComCode,'CNY',  "
                        + "SUM(f.Premium1 * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * decode(a.CoinsFlag,1,decode(c.CoinsRate,null,100,c.CoinsRate)/100,1)) AS  SumPremium"
                        + "  FROM  PrpCmainOrigin a, PrpDExch b,PrpCcoins c,PrpCmain d,statcomcodemapping e ,prpcfeeorigin f "
                        + "WHERE a.PolicyNo = c.PolicyNo(+)  and a.PolicyNo=d.PolicyNo  and a.PolicyNo=f.PolicyNo "
                        + " and a.ClassCode ='"
                        + escapeLiteral(strKindCode.substring(4, 6))
                        + "'"
                        + sqlriskcode
                        + " and a.BusinessNature NOT IN ("
                        + businessFlag
                        + ") "
                        + " AND f.Currency1=b.BaseCurrency(+) "
                        + " AND SubStr(a.OthFlag,8,1) != 'N' AND SubStr(a.OthFlag,7,1) != 'N'"
                        + " AND (c.CoinsType = '1' OR c.CoinsType IS NULL) "
                        + " AND a.RiskCode != 'YAB0' "
                        + " AND a.UnderWriteFlag IN ('1','3') "
                        + " AND a.UnderWriteEndDate IS NOT NULL "
                        + " AND ((a.UnderWriteEndDate BETWEEN '"
                        + strStartDate
                        + "' AND '"
                        + strEndDate
                        + "'  "
                        + " AND a.UnderWriteEndDate >= a.StartDate) "
                        + " OR (a.StartDate BETWEEN '"
                        + strStartDate
                        + "' AND '"
                        + strEndDate
                        + "' AND a.StartDate > a.UnderWriteEndDate)) "
                        + " AND b.ExchDate = "
                        + "    (SELECT max(ExchDate) FROM PrpDExch g "
                        + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR "
                        + "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) "
                        + "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) "
                        + " AND b.ExchCurrency = 'CNY' "
                        + " AND a.ComCode = e.cciccomcode"
                        + " AND a.ComCode in " + strCenterCodeSQL
                        + " GROUP BY e.circcomcode ) "
                        + " UNION ALL "
                        + " (SELECT e.circcomcode AS ComCode,'CNY',SUM(f.ChgPremium1 * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * decode(c.CoinsFlag,1,decode(d.CoinsRate,null,100,d.CoinsRate)/100,1)) AS SumPremium "
                        + " FROM  PrpPhead a, PrpPmain c,PrpDExch b,PrpCcoins d,statcomcodemapping e ,prppfee f "
                        + "WHERE a.EndorseNo = c.EndorseNo "
                        + " AND a.PolicyNo = d.PolicyNo(+) "
                        + " AND a.EndorseNo = f.EndorseNo "
                        + " and c.ClassCode ='"
                        + escapeLiteral(strKindCode.substring(4, 6))
                        + "'"
                        + sqlriskcode
                        + " and c.BusinessNature NOT IN ("
                        + businessFlag
                        + ") "
                        + " AND b.ExchDate = "
                        + "    (SELECT max(ExchDate) FROM PrpDExch g "
                        + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR "
                        + "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) "
                        + "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) "
                        + " AND SubStr(c.OthFlag,8,1) != 'N' AND SubStr(c.OthFlag,7,1) != 'N' "
                        + " AND f.Currency1= b.BaseCurrency(+) "
                        + " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) "
                        + " AND a.RiskCode != 'YAB0' "
                        + " AND a.EndorType != 'DW2' "
                        + " AND ((a.UnderWriteEndDate BETWEEN '"
                        + strStartDate
                        + "' AND '"
                        + strEndDate
                        + "' AND a.UnderWriteEndDate >= a.ValidDate) "
                        + " OR (a.ValidDate BETWEEN '"
                        + strStartDate
                        + "' AND '"
                        + strEndDate
                        + "' AND a.ValidDate > a.UnderWriteEndDate)) "
                        + " AND b.ExchCurrency = 'CNY' "
                        + " AND a.UnderWriteFlag IN ('1','3') "
                        + " AND a.ComCode = e.cciccomcode"
                        + " AND a.ComCode in "
                        + strCenterCodeSQL
                        + " GROUP BY e.circcomcode)"
                        + ") "
                        + " GROUP BY ComCode ";
            }
            /** 机动车辆的主险和附加险 */
            if (strKindCode.equals("ZJBF_SZ")) {
                // This is the Oracle form of the motor main and additional cover query, with the
                // same kind code list and date rules as the DB2 version.
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM  (( "
                    + "SELECT e.circcomcode AS ComCode,'CNY',SUM(c.Premium * decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) ) as SumPremium "
                            + "FROM  PrpCmainOrigin a,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,statcomcodemapping e "
                            + " WHERE a.PolicyNo=b.PolicyNo  AND a.PolicyNo=c.PolicyNo  AND "
                            + "((a.UnderWriteEndDate BETWEEN '"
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
                            + " AND c.KindCode In('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') "
                            + " and a.BusinessNature NOT IN (" + businessFlag
                            + ") " + " AND d.ExchDate =  "
                            + "    (SELECT max(ExchDate) FROM PrpDExch g  "
                            + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  "
                            + "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  "
                            + "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  "
                            + " AND d.BaseCurrency = c.Currency "
                            + " AND d.ExchCurrency = 'CNY' "
                            + " AND a.ComCode = e.cciccomcode"
                            + " AND a.ComCode in "
                            + strCenterCodeSQL
                            + " GROUP BY e.circcomcode"
                            + " ) UNION ALL ("
                            + " SELECT e.circcomcode AS ComCode,'CNY',SUM(c.chgPremium * decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) ) as SumPremium"
                            + " FROM  PrpPmain a,PrpCitemCar b,PrpPitemKind c,PrpDExch d,statcomcodemapping e ,PrpPhead f"
                            + " WHERE f.EndorseNo=a.EndorseNo "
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
                            + " AND c.KindCode In('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') "
                            + " and a.BusinessNature NOT IN (" + businessFlag
                            + ") " + " AND d.ExchDate =  "
                            + "    (SELECT max(ExchDate) FROM PrpDExch g  "
                            + "     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  "
                            + "            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  "
                            + "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  "
                            + " AND d.BaseCurrency = c.Currency "
                            + " AND d.ExchCurrency = 'CNY' "
                            + " AND f.ComCode = e.cciccomcode"
                            + " AND f.ComCode in "
                            + strCenterCodeSQL
                            + " GROUP BY e.circcomcode)) "
                            + " GROUP BY ComCode ";
            }
            /** 机动车辆的交强险 */
            if (strKindCode.equals("ZJBF_JQX")) {
                // This is the Oracle form of the compulsory motor query. Dates are parsed with
                // to_date using the yyyy-mm-dd mask that matches the sdf output.
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM ("
                    +"(SELECT scm.circcomcode AS ComCode,'CNY',"
                    +"SUM(cko.Premium * decode(cko.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) ) as SumPremium "
                    +"FROM  PrpCmainOrigin cmo,PrpCitemCar cc,PrpCitemKindOrigin cko,PrpDExch dex,statcomcodemapping scm ,PrpCcoins cco "
                    +"WHERE cmo.PolicyNo=cc.PolicyNo  AND cc.PolicyNo =cko.PolicyNo  AND cmo.comcode=scm.cciccomcode "
                    +"AND cmo.policyno=cco.policyno(+) "
                    +"AND ((cmo.UnderWriteEndDate BETWEEN to_date('" + strStartDate +
                        "','yyyy-mm-dd') AND to_date('" + strEndDate +
                        "','yyyy-mm-dd') AND cmo.UnderWriteEndDate >= cmo.StartDate) " +
                        " OR (cmo.StartDate BETWEEN to_date('" + strStartDate +
                        "','yyyy-mm-dd') AND to_date('" + strEndDate +
                        "','yyyy-mm-dd') AND cmo.StartDate >cmo.UnderWriteEndDate)) " +
                        " AND SubStr(cmo.OthFlag,8,1) != 'N' " +
                        " AND cmo.ClassCode IN ('05','06') " +
                        " AND cmo.RiskCode='0507' " +
                        " and cmo.BusinessNature NOT IN (" +businessFlag +") " +
                        " AND cmo.UnderwriteFlag IN ('1','3') " +
                        " AND cmo.UnderWriteEndDate IS NOT NULL " +
                        " AND cko.KindCode ='BZ' " +
                        " AND dex.ExchDate = " +
                        " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 " +
                        " WHERE ((dex1.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR " +
                        " (dex1.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) " +
                        "  AND dex1.ExchCurrency='CNY' AND cko.Currency=dex1.BaseCurrency(+)) " +
                        " AND dex.BaseCurrency =cko.Currency " +
                        " AND dex.ExchCurrency = 'CNY' " +
                        " AND cmo.ComCode = scm.cciccomcode " +
                        " AND cmo.ComCode in "+strCenterCodeSQL+
                        " GROUP BY scm.circcomcode " +
                        " ) " +
                        " UNION ALL " +
                        "(Select scm.circcomcode AS ComCode,'CNY',SUM(pk.chgPremium * " +
                        "decode(pk.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) ) as SumPremium" +
                        " FROM  PrpPmain cm,PrpCitemCar cc,PrpPitemKind pk,PrpDExch dex,statcomcodemapping scm ," +
                        "PrpPhead ph,PrpCmainOrigin cmo,prpccoins cco" +
                        " WHERE ph.EndorseNo=cm.EndorseNo " +
                        " AND ph.PolicyNo=cc.PolicyNo " +
                        " AND cmo.PolicyNo=cc.PolicyNo " +
                        " AND cm.policyNo=cmo.PolicyNo " +
                        " AND ph.EndorseNo=pk.EndorseNo " +
                        " AND ph.ComCode = scm.cciccomcode" +
                        " AND cmo.policyno=cco.policyno(+)" +
                        " AND ((ph.UnderWriteEndDate BETWEEN to_date('" + strStartDate +
                        "','yyyy-mm-dd') AND to_date('" + strEndDate +
                        "','yyyy-mm-dd') AND ph.UnderWriteEndDate >= ph.ValidDate)" +
                        " OR (ph.ValidDate BETWEEN to_date('" + strStartDate +
                        "','yyyy-mm-dd') AND to_date('" + strEndDate +
                        "','yyyy-mm-dd') AND ph.ValidDate > ph.UnderWriteEndDate))" +
                        " AND cm.ClassCode IN ('05','06') " +
                        " AND cm.RiskCode='0507' " +
                        " and cmo.BusinessNature NOT IN (" +businessFlag +") " +
                        " AND ph.UnderwriteFlag IN ('1','3') " +
                        " AND ph.UnderWriteEndDate IS NOT NULL" +
                        " AND pk.KindCode ='BZ'" +
                        " AND dex.ExchDate = "+ " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 " +
                        " WHERE ((dex1.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) OR "+
                        "  (dex1.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate))" +
                        " AND dex1.ExchCurrency='CNY' AND pk.Currency=dex1.BaseCurrency(+))"+
                        " AND dex.BaseCurrency = pk.Currency " +
                        " AND dex.ExchCurrency = 'CNY' " +
                        " AND cmo.ComCode in "+strCenterCodeSQL
                        +" GROUP BY scm.circcomcode)) "
                        +" GROUP BY ComCode";
            }
        }

        // SQLException and other exceptions leave the method unchanged, through the declared
        // throws clause.
        try {
            // The statement text is used exactly as assembled above. The pool both runs it and
            // supplies the result set.
            ResultSet resultSet = dbpool.query(sqlStatement);

            // Each row overwrites the previous value, so only the last grouped office's sum is
            // returned. Under JDBC, a SQL NULL sum reads as 0.0.
            while (resultSet.next()) {
                strResult = "" + resultSet.getDouble("sumpremium");
            }
            resultSet.close();
        } catch (SQLException se) {
            throw se;
        } catch (Exception e) {
            throw e;
        }
        // The text is passed through Str.chgStrZero before it is returned, including when no row
        // was read.
        return Str.chgStrZero(strResult);
    }


    //按账套、科目、专项条件汇总AccArticleBalance的本年借贷差额
    public String getItemArticleBalanceZSNTZBND(DbPool dbpool,
                                           String[] strCenterCode,String strCenterFlag,
                                           String strAccType, String strAccCode,
                                           String strItemCode,String strDirectionIdx,
                                           ArrayList articleList,String strYearMonth)
    throws SQLException, UserException, Exception{

        String strData = "";
        String strArticleSQL = "";
        String strArticlePos = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;
        try{
            // Every caller value is quote-escaped before any SQL is built, so each one stays
            // inside its quoted literal; the array overload returns a new array and leaves the
            // caller's array untouched.
            strCenterCode = escapeSql(strCenterCode);
            strAccType = escapeSql(strAccType);
            strAccCode = escapeSql(strAccCode);
            strItemCode = escapeSql(strItemCode);
            strDirectionIdx = escapeSql(strDirectionIdx);
            strYearMonth = escapeSql(strYearMonth);
            String strCenterCodeSQL = "";
            // Builds a quoted IN list, e.g. {"01","02"} gives "('01','02') ". An empty array
            // leaves only ") ", so at least one code is expected.
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strCenterCodeSQL = "('" + strCenterCode[i] + "'";
                } else {
                    strCenterCodeSQL += ",'" + strCenterCode[i] + "'";
                }
            }
            strCenterCodeSQL += ") ";

            String[] arrArticleCode;
            // Each element of articleList is one group of codes. Codes inside a group are joined
            // with OR, and groups are joined with AND, e.g. [[A,B],[C]] gives (A or B) AND (C).
            for (int i = 0; i < articleList.size(); i++) {
                // Every code needs at least two characters for the prefix test below, and "XL"
                // codes need at least four.
                arrArticleCode = escapeSql((String[]) articleList.get(i));
                if (i == 0) {
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = this.transArticleCode(arrArticleCode[j]); //转换
                        if (j == 0) {
                            // "XZ0507" is tested before the "XL" prefix and filters on the column
                            // chosen by transArticleCode, like any other non-"XL" code.
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL += " (" + strArticlePos + " like '" +
                                        arrArticleCode[j] + "%' ";
                            }else if(arrArticleCode[j].substring(0,2).equals("XL")){
                                strArticleSQL += " ( f05 like 'XZ" + arrArticleCode[j].substring(2,4) + "%' ";
                            }else{
                                strArticleSQL += " (" + strArticlePos + " like '" +
                                        arrArticleCode[j] + "%' ";
                            }                            
                        } else {
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL += " or " + strArticlePos + " like '" +
                                        arrArticleCode[j] + "%' ";
                            }else if(arrArticleCode[j].substring(0,2).equals("XL")){
                                strArticleSQL += "  or f05 like 'XZ" + arrArticleCode[j].substring(2,4) + "%' ";
                            }else{
                                strArticleSQL += " or " + strArticlePos + " like '" +
                                        arrArticleCode[j] + "%' ";
                            }                            
                        }
                    }
                    // Closes the parenthesis opened by the first code of the group. An empty group
                    // adds nothing here.
                    if (!"".equals(strArticleSQL)) {
                        strArticleSQL += ") ";
                    }
                } else {
                    // This AND is added even when the group turns out empty.
                    strArticleSQL += " AND ";
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = this.transArticleCode(arrArticleCode[j]); //转换
                        if (j == 0) {
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL += " (" + strArticlePos + " like '" +
                                         arrArticleCode[j] + "%' ";                               
                            }else if(arrArticleCode[j].substring(0,2).equals("XL")){
                                strArticleSQL +=" ( f05 like 'XZ" + arrArticleCode[j].substring(2,4) + "%' ";
                            }else{
                                strArticleSQL += " (" + strArticlePos + " like '" +
                                        arrArticleCode[j] + "%' ";
                            }                          
                        } else {
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL += " or " + strArticlePos + " like '" +
                                        arrArticleCode[j] + "%' ";
                            }else if(arrArticleCode[j].substring(0,2).equals("XL")){
                                strArticleSQL += " or f05 like 'XZ" + arrArticleCode[j].substring(2,4) + "%' ";
                            }else{
                                strArticleSQL += " or " + strArticlePos + " like '" +
                                        arrArticleCode[j] + "%' ";
                            }                           
                        }
                    }
                    if (!"".equals(strArticleSQL)) {
                        strArticleSQL += ") ";
                    }
                }
            }
             // Rows whose f05 ends in "00" are always excluded, whatever codes are given.
             strArticleSQL= "  f05 not like '%00' AND "+strArticleSQL;
            strWherePart = " Where AccBookType='"
                    + strAccType + "' AND AccBookCode='" + strAccCode + "' AND ItemCode='" +
                    strItemCode + "' AND " + "DirectionIdx like'" +
                    strDirectionIdx + "%'  And Directionidx not Like '6601/53/%' and f28<>'BM0000001000' "
                    + " AND YearMonth='" + strYearMonth + "' AND " +
                    strArticleSQL;

            // The flag chooses the column the unit list applies to: "1" for CenterCode, "2" for
            // BranchCode. Any other value, including null, fails.
            if (strCenterFlag.equals("1")) {
                strWherePart += " AND CenterCode In " + strCenterCodeSQL;
            } else if (strCenterFlag.equals("2")) {
                strWherePart += " AND BranchCode In " + strCenterCodeSQL;
            } else {
                throw new UserException(-98,-1167,"","未知的centerflag");
            }

             strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,"
                    +
                    "Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
             rs = dbpool.query(strWherePartTmp + strWherePart);

            // The sums give one row. The result is debit minus credit, e.g. 500 and 200 give
            // "300.0". If no row is read, strData stays "".
            if (rs.next()) {
                strData = rs.getDouble("DebitDestYear") - rs.getDouble("CreditDestYear") + "";
            }

        } catch (SQLException se) {
            logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", e);
            throw e;
        } finally{
            if(rs!=null){
                rs.close();
            }
        }
        // An empty or missing value is passed through Str.chgStrZero before it is returned.
        return Str.chgStrZero(strData);
    }
   
    //按险种、险类、再保方式等条件汇总accitemarticlebalance的balancedest3
    public String getItemArticleBalanceFTNTZBND(DbPool dbpool,
                                                String[] strCenterCode,
                                                String strCenterFlag,
                                                String strItemCode,
                                                String strDirectionIdx,
                                                ArrayList articleList,
                                                String strYearMonth, String strResultType)
            throws SQLException, UserException, Exception {

        String strData = "";
        String strArticleSQL = "";
        String strXLSQL = "";
        String strZCSQL = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        java.sql.ResultSet rs = null;
        try {
            strCenterCode = escapeSql(strCenterCode);
            strItemCode = escapeSql(strItemCode);
            strDirectionIdx = escapeSql(strDirectionIdx);
            strYearMonth = escapeSql(strYearMonth);
            String strCenterCodeSQL = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strCenterCodeSQL = "('" + strCenterCode[i] + "'";
                } else {
                    strCenterCodeSQL += ",'" + strCenterCode[i] + "'";
                }
            }
            strCenterCodeSQL += ") ";

            String[] arrArticleCode;
            // Unlike the method above, group boundaries are ignored here. All codes from all
            // groups are merged into three IN lists by prefix, and codes with any other prefix are
            // dropped.
            for (int i = 0; i < articleList.size(); i++) {
                arrArticleCode = escapeSql((String[]) articleList.get(i));
                for (int j = 0; j < arrArticleCode.length; j++) {

                    // A six-character "XZ" code is matched on riskcode by its last four
                    // characters, e.g. "XZ0507" gives '0507'.
                    if (arrArticleCode[j].substring(0, 2).equals("XZ") &&
                        arrArticleCode[j].length() == 6) {
                        if (strArticleSQL.equals("")) {
                            strArticleSQL = "('" +
                                            arrArticleCode[j].substring(2, 6) +
                                            "'";
                        } else {
                            strArticleSQL += ",'" +
                                             arrArticleCode[j].substring(2, 6) +
                                             "'";
                        }
                    } else if (arrArticleCode[j].substring(0, 2).equals("XL") ||
                               (arrArticleCode[j].substring(0, 2).equals("XZ") &&
                                arrArticleCode[j].length() == 4)) {
                        if (strXLSQL.equals("")) {
                            strXLSQL = "('" +
                                       arrArticleCode[j].substring(2, 4) + "'";
                        } else {
                            strXLSQL += ",'" +
                                        arrArticleCode[j].substring(2, 4) + "'";
                        }
                    } else if (arrArticleCode[j].substring(0, 2).equals("ZC")) {
                        if (strZCSQL.equals("")) {
                            strZCSQL = "('" + arrArticleCode[j] + "'";
                        } else {
                            strZCSQL += ",'" + arrArticleCode[j] + "'";
                        }
                    }
                }
            }
          

            // This text becomes the tail of a WHERE clause. It has no leading keyword, because
            // either form of strWherePartTmp already ends with "WHere " or "And".
            strWherePart =
                    "   ce.Directionidx Not Like '6601/53/%' and ce.articlecode<>'BM0000001000' and "+
                    " ce.flag <> '81' and ce.itemkind In ('99','A99') And " +
                    "ce.ItemCode='" + strItemCode + "' AND ce.YearMonth='" + strYearMonth + "'" +                    
                    " AND ce.CenterCode In " +strCenterCodeSQL;                 
            
            // Each list is closed here with ")". An empty list adds no filter at all, so it does
            // not match nothing.
            if (!strArticleSQL.equals("")) { //风险
                strWherePart += " AND ce.riskcode in " + strArticleSQL +
                        ")";
            }
            if (!strXLSQL.equals("")) { //险类
                strWherePart += " AND ce.classcode in " + strXLSQL + ")";
            }
            if (!strZCSQL.equals("")) { //再保方式
                strWherePart += " AND articlecode12 in " + strZCSQL + ")";
            }

            // A null or empty direction index adds no DirectionIdx filter.
            if (strDirectionIdx == null || strDirectionIdx.equals("")) {
              //不做处理
            } else {
                 strWherePart += " AND ce.DirectionIdx like '" +
                strDirectionIdx + "%'";
           }
            // "LRBJ" keeps rows shared to units outside the center list, and "BJ" keeps those
            // inside it. Other result types add no ShareComcode filter.
            if ("LRBJ".equals(strResultType)) {
                strWherePart +=  " AND ce.ShareComcode not in " + strCenterCodeSQL;
            }else if ("BJ".equals(strResultType)) {
                strWherePart +=  " AND ce.ShareComcode  in "+ strCenterCodeSQL;                   
            }
            // "ALL" reads the balance table alone. Every other result type joins prpdrisk on
            // riskcode, which leaves out rows with no matching risk.
            if("ALL".equals(strResultType)){
                strWherePartTmp = "Select Sum(ce.balancedest3) as balancedest From  accitemarticlebalance ce WHere ";
            }
            else{
                strWherePartTmp = "Select Sum(ce.balancedest3) as balancedest From  accitemarticlebalance ce,prpdrisk k where ce.riskcode=k.riskcode "+
                        " And";
            }

            rs = dbpool.query(strWherePartTmp + strWherePart);

                        // The sum gives one row. If no row is read, strData stays "" before
                        // Str.chgStrZero is applied.
                        if (rs.next()) {
                            strData = rs.getDouble("balancedest") + "";
                        }

        } catch (SQLException se) {
            logger.error("getItemArticleBalanceFTNTZBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getItemArticleBalanceFTNTZBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", e);
            e.printStackTrace();
            throw e;
        }
        finally{
            if(rs!=null){
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

}
