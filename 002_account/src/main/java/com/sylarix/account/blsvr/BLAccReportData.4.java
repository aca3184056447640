package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccReportData;
import com.sylarix.account.schema.AccReportDataSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.util.ArrayList;

public class BLAccReportData {

    private String CenterCode = ""; //公司代码

    /**
     * Doubles every single quote so a value can sit inside a quoted SQL literal; a null value
     * stays null and is concatenated as the text "null".
     */
    private static String sqlText(String value) {
        return value == null ? null : value.replaceAll("'", "''");
    }

    public String[] getFeeAllocItemName() throws UserException, Exception {
        String[] strItemName = {"机动车险", "企财险", "家财险",
                               "工程险", "货运险", "船舶险", "石油险",
                               "航空航天险", "核能险", "责任险", "法定责任险",
                               "保证保险", "综合保险", "农业保险", "投资型保险", "其他",
                               "财产险合计", "短期健康险", "意外险", "意健险合计", "合计"};
        return strItemName;
    }

    /**
     * This list adds 交强险 and 车险合计 after 机动车险 and has 23 names where the older list has 21, so
     * positions differ between the two lists.
     */
    public String[] getFeeAllocItemNameNew() throws UserException, Exception {
        String[] strItemName = {"机动车险", "交强险", "车险合计",
                               "企财险", "家财险", "工程险", "货运险", "船舶险",
                               "石油险", "航空航天险", "核能险", "责任险", "法定责任险",
                               "保证保险", "综合保险", "农业保险", "投资型保险", "其他",
                               "财产险合计", "短期健康险", "意外险", "意健险合计", "合计"};
        return strItemName;
    }

    /**
     * 保存报表数据
     * @param iCenterCode 机构代码
     * @param iReportCode 报表代码
     * @param iReportVersion 版本代码
     * @param iStartDate 开始日期
     * @param iEndDate 结束日期
     * @exception UserException 业务异常
     * @exception Exception 系统异常
     */
    public void saveReport(String iCenterCode, String iReportCode, String
                           iReportVersion, String iStartDate, String iEndDate) throws
            UserException, Exception {
        String strWhere = "";
        DbPool dbpool = new DbPool();

        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // The where clause names exactly the period's stored rows for this branch, report and
            // version. cancel and save share one transaction, so the delete and the insert commit
            // or roll back together.
            strWhere = " BranchCode='" + sqlText(iCenterCode) +
                       "' AND ReportCode='" + sqlText(iReportCode) +
                       "' AND ReportVersion='" + sqlText(iReportVersion) +
                       "' AND StartTime='" + sqlText(iStartDate) +
                       "' AND EndTime='" + sqlText(iEndDate) + "'";
            // The transaction starts only after the connection is open, and the connection is
            // closed in every case.
            dbpool.beginTransaction();
            this.cancel(dbpool, strWhere);
            this.save(dbpool);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 保存报表数据
     * @param iStrCenter 机构代码
     * @param iStrReportCode 报表代码
     * @param iStrReportVersion 版本代码
     * @param iStartDate 开始日期
     * @param iEndDate 结束日期
     * @param iYearMonth 统计月份
     * @exception UserException 业务异常
     * @exception Exception 系统异常
     */
    public void saveReport(String iStrCenter,
                           String iStrReportCode,
                           String iStrReportType,
                           String iStrReportVersion,
                           String iStartDate,
                           String iEndDate,
                           String iYearMonth) throws
            UserException, Exception {
        String strWhere = "";
        DbPool dbpool = new DbPool();
        StringBuffer strBuffer = new StringBuffer();

        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strBuffer.append(" BranchCode='" + sqlText(iStrCenter) + "'  ");
            // Report types "03" and "04" match every report code that begins with iStrReportCode.
            // Other types must match the code exactly.
            if (iStrReportType.equals("03") || iStrReportType.equals("04")) {
                strBuffer.append(" And ReportCode like '" + sqlText(iStrReportCode) +
                                 "%' ");
            } else {
                strBuffer.append(" And ReportCode = '" + sqlText(iStrReportCode) + "' ");
            }
            strBuffer.append(" And ReportVersion='" +
                             sqlText(iStrReportVersion) + "' ");
            // This overload keys the rows by YearMonth rather than by start and end dates.
            strBuffer.append(" And YearMonth='" + sqlText(iYearMonth) + "' ");

            strWhere = strBuffer.toString();
            dbpool.beginTransaction();
            this.cancel(dbpool, strWhere);
            this.save(dbpool);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 批量保存报表数据
     * @param dbpool 数据库连接
     * @param iCenterCode 机构代码数组
     * @param iArrReportCode 报表代码数组
     * @param iArrReportType 报表类型数组
     * @param iArrReportVersion 版本代码数组
     * @param iStartDate 开始日期
     * @param iEndDate 结束日期
     * @exception UserException 业务异常
     * @exception Exception 系统异常
     */
    public void saveReport(DbPool dbpool,
                           String[] iCenterCode,
                           String[] iArrReportCode,
                           String[] iArrReportType,
                           String[] iArrReportVersion,
                           String iStartDate,
                           String iEndDate) throws UserException, Exception {
        // The caller owns the connection and the transaction, so nothing is committed or rolled
        // back here. iArrReportType and iArrReportVersion must be at least as long as
        // iArrReportCode.
        try {
            // This builds a quoted, comma-separated list of branch codes for the IN clause.
            String strCenterCodeSQL = "(";
            for (int k = 0; k < iCenterCode.length; k++) {
                if (k == 0) {
                    strCenterCodeSQL += "'" + sqlText(iCenterCode[k]) + "'";
                } else {
                    strCenterCodeSQL += ",'" + sqlText(iCenterCode[k]) + "'";
                }
            }
            strCenterCodeSQL += ")";
            String strReportSQL = "(";
            // Each report code becomes a bracketed condition paired with its own version, and the
            // conditions are joined with OR. Types "03" and "04" use a prefix match.
            for (int i = 0; i < iArrReportCode.length; i++) {
                if (iArrReportType[i].equals("03") ||
                    iArrReportType[i].equals("04")) {
                    if (i == 0) {
                        strReportSQL +=
                                " (ReportCode like '" + sqlText(iArrReportCode[i]) +
                                "%' And ReportVersion='" +
                                sqlText(iArrReportVersion[i]) + "')";
                    } else {
                        strReportSQL +=
                                " or (ReportCode like '" + sqlText(iArrReportCode[i]) +
                                "%' And ReportVersion='" +
                                sqlText(iArrReportVersion[i]) + "')";
                    }
                } else {
                    if (i == 0) {
                        strReportSQL +=
                                " (ReportCode='" + sqlText(iArrReportCode[i]) +
                                "' And ReportVersion='" +
                                sqlText(iArrReportVersion[i]) + "')";
                    } else {
                        strReportSQL +=
                                " or (ReportCode='" + sqlText(iArrReportCode[i]) +
                                "' And ReportVersion='" +
                                sqlText(iArrReportVersion[i]) + "')";
                    }
                }
            }
            strReportSQL += ")";
            // The branch list and the report conditions are combined with AND and limited to the
            // given start and end dates.
            String strSQL = " BranchCode in " + strCenterCodeSQL +
                            " And " + strReportSQL;
            strSQL += " And StartTime='" +
                      sqlText(iStartDate) + "' And EndTime='" + sqlText(iEndDate) + "'";
            this.cancel(dbpool, strSQL);
            this.save(dbpool);
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }



    /**
     * 保存报表余额
     * @param iReportCode 报表代码
     * @param iWidth 报表数据栏数
     * @param iHeight 报表数据行数
     * @param iBLAccReportData 报表数据BLSet
     * @exception UserException 业务异常
     * @exception Exception 系统异常
     */
    public void reportBalance(String iReportCode, int iWidth, int iHeight,
                              BLAccReportData iBLAccReportData) throws
            UserException, Exception {
        double dblBalance = 0;
        double dblReportData = 0;
        DBAccReportData dbAccReportData = null;
        AccReportDataSchema schema = null;
        int[] arrRowNo = null;
        if (iReportCode.equals("Z01")) {
            // Row numbers are 1-based, and iHeight stands for the last row.
            arrRowNo = new int[] {
                    98, 99, 100, iHeight};
            for (int i = 1; i <= iWidth; i++) {
                // Cells are stored row by row, and cell (row r, column c), both 1-based, is at
                // index (r-1)*iWidth + c-1. For example, row 3 column 2 with iWidth 4 is index 9.
                // For each column, the balance is the value in row iHeight/2 minus the value in
                // the last row.
                dblBalance = Double.parseDouble(iBLAccReportData.getArr((iHeight /
                        2 - 1) * iWidth + i - 1).getReportData()) -
                             Double.parseDouble(iBLAccReportData.getArr( (iHeight -
                        1) * iWidth + i - 1).getReportData());
                // The balance is rounded to 2 decimals before it is spread, so every target cell
                // moves by the same rounded amount.
                dblBalance = Str.round(dblBalance, 2);
                // The same balance is added to rows 98, 99, 100 and the last row. Because the last
                // row is included, its new value equals the old row iHeight/2 value.
                for (int j = 0; j < arrRowNo.length; j++) {
                    dblReportData = Double.parseDouble(iBLAccReportData.getArr( (
                            arrRowNo[j] - 1) * iWidth + i - 1).getReportData());
                    dblReportData += dblBalance;
                    iBLAccReportData.getArr( (arrRowNo[j] - 1) * iWidth + i - 1).setReportData("" +
                            Str.
                            round(dblReportData, 2));
                }
            }
        }

        if (iReportCode.equals("Z02")) {
            int intRowNo = 99;
            arrRowNo = new int[] {
                    30, 34, 37, 39};
            for (int i = 2; i <= iWidth; i += 2) {
                // 38*iWidth + i - 1 is row 39, column i. Only even columns (2, 4, ...) are
                // adjusted.
                schema = iBLAccReportData.getArr(38 * iWidth + i - 1);
                dbAccReportData = new DBAccReportData();
                dbAccReportData.getInfo(schema.getBranchCode(),
                                        schema.getReportVersion(),
                                        "Z01",
                                        schema.getStartTime(),
                                        schema.getEndTime(),
                                        "" + intRowNo,
                                        schema.getColumnNumber());
                // The balance is Z01 row 99 (same branch, version, period and column, read from
                // the database) minus row 39 here. It is added to rows 30, 34, 37 and 39, which
                // brings row 39 into line with Z01 row 99.
                dblBalance = Double.parseDouble(dbAccReportData.getReportData()) -
                             Double.parseDouble(iBLAccReportData.getArr(38 * iWidth + i - 1).getReportData());
                dblBalance = Str.round(dblBalance, 2);
                for (int j = 0; j < arrRowNo.length; j++) {
                    dblReportData = Double.parseDouble(iBLAccReportData.
                            getArr( (arrRowNo[j] - 1) * iWidth + i - 1).getReportData());
                    dblReportData += dblBalance;
                    iBLAccReportData.getArr( (arrRowNo[j] - 1) * iWidth + i - 1).setReportData("" +
                            Str.round(dblReportData, 2));
                }
            }
        }
    }


    /**
     * 保存报表余额
     * @param iCenterCode 公司代码
     * @param iReportCode 报表代码
     * @param iCenterFlag 版本
     * @param iStartDate 统计开始日期
     * @param iEndDate 统计结束日期
     * @exception Exception 系统异常
     * @exception UserException 业务异常
     */
    public void reportBalance(String iCenterCode,
                              String iReportCode,
                              String iCenterFlag,
                              String iStartDate,
                              String iEndDate) throws
            UserException, Exception {
        double dblBalance = 0;
        double dblReportData = 0;
        DBAccReportData dbAccReportData = null;
        AccReportDataSchema schema = null;
        int[] arrRowNo = null;
        int[] arrColNo = null;
        String strWhere = "";

        if (iReportCode.equals("Z0203")) {
            int intRowNo = 18;
            int intRowNo1 = 17;
            // Under version "A", the total is read from row 25 instead of row 18.
            if (iCenterFlag.equals("A")) { //如果合并口径，承保保费栏次修改。
                intRowNo = 25;
            }
            arrColNo = new int[] {1, 2};
            for (int i = 0; i < arrColNo.length; i++) {
                strWhere = " BranchCode='" + sqlText(iCenterCode) +
                           "' AND ReportCode LIKE '" + sqlText(iReportCode) +
                           "%' AND ReportVersion='" + sqlText(iCenterFlag) +
                           "' AND StartTime='" + sqlText(iStartDate) +
                           "' AND EndTime='" + sqlText(iEndDate) +
                           "' AND RowNumber='" + intRowNo +
                           "' AND ColumnNumber='" + arrColNo[i] +
                           "'" + " ORDER BY ReportCode";
                // The list is cleared before each column's query, so results from column 1 do not
                // carry over into column 2.
                this.initArr();
                this.query(strWhere, 0);

                dblReportData = 0;
                String strReportCode = "";
                int index = 0;
                // This loop sums every record except the last one. index stays 0 unless the check
                // inside the loop picks another record.
                for (int j = 0; j < this.getSize() - 1; j++) {
                    if ( ( (Double.parseDouble(getArr(j).getReportData()) != 0) &&
                          !strReportCode.equals(""))) {
                        strReportCode = getArr(j).getReportCode();
                        index = j;
                    }
                    dblReportData += Double.parseDouble(getArr(j).getReportData());
                }
                // The balance is the total minus the sum of its parts, rounded to 2 decimals.
                // Nothing is written when the balance is zero.
                dblBalance = Double.parseDouble(getArr(this.getSize() - 1).getReportData()) -
                             dblReportData;
                dblBalance = Str.round(dblBalance, 2);

                if (dblBalance != 0) {
                    dbAccReportData = new DBAccReportData();
                    // The balance is added to row intRowNo of the chosen record and to row
                    // intRowNo1 (17) of the same report code. It is then subtracted from row
                    // intRowNo1+7 (24), so the sum of those three adjustments is the balance
                    // itself.
                    dbAccReportData.setSchema(getArr(index));
                    dbAccReportData.setReportData("" +
                                                  (dblBalance +
                                                   Double.parseDouble(
                            dbAccReportData.getReportData())));
                    dbAccReportData.update();

                    // dbAccReportData still holds the chosen record, so getReportCode() keeps all
                    // three updates on that one report code.
                    dbAccReportData.getInfo(iCenterCode,
                                            iCenterFlag,
                                            dbAccReportData.getReportCode(),
                                            iStartDate,
                                            iEndDate,
                                            "" + intRowNo1,
                                            "" + arrColNo[i]);
                    dbAccReportData.setReportData("" +
                                                  (dblBalance +
                                                   Double.parseDouble(
                            dbAccReportData.getReportData())));
                    dbAccReportData.update();

                    dbAccReportData.getInfo(iCenterCode,
                                            iCenterFlag,
                                            dbAccReportData.getReportCode(),
                                            iStartDate,
                                            iEndDate,
                                            "" + (intRowNo1 + 7),
                                            "" + arrColNo[i]);
                    dbAccReportData.setReportData("" +
                                                  (Double.parseDouble(
                            dbAccReportData.getReportData()) -
                                                   dblBalance));
                    dbAccReportData.update();
                }
            }
        }

    }

    /**
     * 保存报表余额(本期)
     * @param iCenterCode 公司代码
     * @param iReportCode 报表代码
     * @param iReportVersion 版本
     * @param iStartDate 统计开始日期
     * @param iEndDate 统计结束日期
     * @param iArrRowNo 行号
     * @exception Exception 系统异常
     * @exception UserException 业务异常
     */
    public void reportThisCal(String iCenterCode,
                              String iReportCode,
                              String iReportVersion,
                              String iStartDate,
                              String iEndDate,
                              String[] iArrRowNo) throws UserException, Exception {

        // iStartDate is read as yyyy-MM-dd. For example, "2006-07-15" gives "200607".
        String strYearMonth = iStartDate.substring(0, 4) +
                              iStartDate.substring(5, 7);
        ArrayList arrClassCode = this.getClassCode();
        String[] strClassCode = null;

        arrClassCode.size();

        int intRowNo = 2;
        int intRowNo1 = 25;
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        DBAccReportData dbAccReportData = new DBAccReportData();

        String strPreYearMonth = blAccMonthTrace.getPreYearMonth(strYearMonth);
        // The previous period runs from the first day of the previous month to the month end
        // returned by getMonthEndDay.
        String strPreStartDate = strPreYearMonth.substring(0, 4) + "-" +
                                 strPreYearMonth.substring(4, 6) + "-" + "01";
        String strPreEndDate = blAccMonthTrace.getMonthEndDay(strPreYearMonth);

        double dblPreFee = 0d;
        double dblThisFee = 0d;
        double dblBalance = 0d;
        String strReportCodeExt = "";
        // Lookups here use the CenterCode field, not the iCenterCode parameter. The block runs
        // only when getInfo returns 0 for the previous month's row iArrRowNo[0], column 2.
        if (dbAccReportData.getInfo(CenterCode,
                                    iReportVersion,
                                    iReportCode + strReportCodeExt,
                                    strPreStartDate,
                                    strPreEndDate,
                                    iArrRowNo[0],
                                    "2") == 0) {

            dblPreFee = Double.parseDouble(dbAccReportData.getReportData());

            dbAccReportData.
                    getInfo(CenterCode,
                            iReportVersion,
                            iReportCode + strReportCodeExt,
                            iStartDate,
                            iEndDate,
                            iArrRowNo[0],
                            "2");

            dblThisFee = Double.parseDouble(dbAccReportData.getReportData());

            dbAccReportData.
                    getInfo(CenterCode,
                            iReportVersion,
                            iReportCode + strReportCodeExt,
                            iStartDate,
                            iEndDate,
                            iArrRowNo[0],
                            "1");
            // Column 2 holds a running figure, so this month's amount is this period's column 2
            // minus the previous period's column 2. The balance is how far stored column 1 is from
            // that amount. For example, previous 100, current 150 and column 1 at 45 give a column
            // 1 of 50 and a balance of 5.
            dblBalance = dblThisFee - dblPreFee -
                         Double.parseDouble(dbAccReportData.getReportData());

            dbAccReportData.setColumnNumber("1");
            // Column 1 of row iArrRowNo[0] is overwritten with the derived monthly amount.
            dbAccReportData.setReportData("" + (dblThisFee - dblPreFee));
            dbAccReportData.update();
        }

        // The balance stays 0 when the previous month's row was not found, so the rows below are
        // then left unchanged.
        if (dblBalance != 0) {
            // Rows after the first each receive the balance in column 1. A negative row number
            // means the balance is subtracted from that row instead of added.
            for (int i = 1; i < iArrRowNo.length; i++) {
                int intFlag = 1;
                if (Integer.parseInt(iArrRowNo[i]) < 0) {
                    intFlag = -1;
                    // The caller's array element is rewritten as positive in place. A second call
                    // with the same array therefore adds the balance to that row instead of
                    // subtracting it.
                    iArrRowNo[i] = "" + (Integer.parseInt(iArrRowNo[i]) * -1);
                }
                dbAccReportData.
                        getInfo(CenterCode,
                                iReportVersion,
                                iReportCode + strReportCodeExt,
                                iStartDate,
                                iEndDate,
                                iArrRowNo[i],
                                "1");
                dbAccReportData.
                        setReportData("" +
                                      (Double.parseDouble(
                                dbAccReportData.getReportData()) + intFlag*dblBalance));
                dbAccReportData.update();
            }
        }
    }

    /**
     * 公式计算功能(保存)
     * @param iCenterCode 公司代码
     * @param iReportCode 报表代码
     * @param iCenterFlag 版本
     * @param iStartDate 统计开始日期
     * @param iEndDate 统计结束日期
     * @exception Exception 系统异常
     * @exception UserException 业务异常
     */
    public void reportRateCal(String iCenterCode,
                              String iReportCode,
                              String iCenterFlag,
                              String iStartDate,
                              String iEndDate) throws
            UserException, Exception {
        double dblBalance = 0;
        double dblReportData = 0;
        DBAccReportData dbAccReportData = null;
        AccReportDataSchema schema = null;
        int[] arrRowNo = null;
        int[] arrColNo = null;
        String strWhere = "";

        if (iReportCode.equals("Z0203")) {
            arrColNo = new int[] {1, 2};

            // Each entry is {target row, left row, operator, right row}. Entries run in list
            // order, so a formula can read a row that an earlier entry has just written, as row 27
            // reads rows 25 and 26.
            ArrayList arrExpress = new ArrayList(); //申明数组，用于记录公式中行号
            if (iCenterCode.equals("AAAAAAAAAAAA")) { //总公司计算公式
                arrExpress.add(new String[] {"27", "10", "/", "1"}); //本月/本年成数/比例:本月赔款(赔付税,第10行)/本月已决赔款(第1行)
                arrExpress.add(new String[] {"28", "17", "/", "1"}); //本年/本年成数/比例:本年已决赔款(赔付税,第17行)/本年已决赔款(第1行)
                arrExpress.add(new String[] {"29", "27", "+", "28"}); //上年/ 本月/本年成数/比例:本月/本年成数/比例（第27行）+本年/本年成数/比例（第28行）
            }
            else { //分公司计算公式
                arrExpress.add(new String[] {"25", "10", "/", "1"});
                arrExpress.add(new String[] {"26", "17", "/", "1"});
                arrExpress.add(new String[] {"27", "25", "+", "26"});
                arrExpress.add(new String[] {"30", "28", "/", "1"});
                arrExpress.add(new String[] {"31", "29", "/", "1"});
                arrExpress.add(new String[] {"32", "25", "-", "30"});
                arrExpress.add(new String[] {"33", "26", "-", "30"});
            }
            String strReportCode = "";
            // 200606之后的期间按新险种顺序取报表代码
            ArrayList arrClassCode = null;
            // The start date's yyyyMM decides which list of class codes applies. For example,
            // "2006-07-01" gives 200607, which selects the new list.
            if ((Integer.parseInt(iStartDate.substring(0, 4) +
                                  iStartDate.substring(5, 7))) > 200606) {
                arrClassCode = this.getClassCodeNew();
            } else {
                arrClassCode = this.getClassCode();
            }
            DBAccReportData dbAccReportData1 = null;
            DBAccReportData dbAccReportData2 = null;
            double dblData1 = 0;
            double dblData2 = 0;
            for (int j = 0; j < arrClassCode.size(); j++) {
                String strReportCodeExt = "";
                if ((Integer.parseInt(iStartDate.substring(0, 4) +
                                      iStartDate.substring(5, 7))) > 200606) {
                    // The new mapping is j 0..2 → "01".."03", j 3 → "0301", j 4..9 → "04".."09",
                    // and j 10 or more → j itself. For example, j=4 gives "04" and j=12 gives
                    // "12".
                    if (j < 3) {
                        strReportCodeExt = "0" + (j + 1);
                    }

                    else if (j == 3) {
                        strReportCodeExt = "0301";
                    }

                    else if (j < 10) {
                        strReportCodeExt = "0" + j;
                    }

                    else {
                        strReportCodeExt = String.valueOf(j);
                    }
                } else {
                    // The old mapping is j+1, padded to two digits. For example, j=0 gives "01"
                    // and j=9 gives "10".
                    if (j < 9) {
                        strReportCodeExt = "0" + (j + 1);
                    }

                    else {
                        strReportCodeExt = "" + (j + 1);
                    }
                }

                strReportCode = iReportCode + strReportCodeExt;
                for (int i = 0; i < arrExpress.size(); i++) {
                    String[] arrData = (String[]) arrExpress.get(i);
                    // Both columns of a target row are written before the next formula runs,
                    // because the column loop is inside the formula loop.
                    for (int k = 0; k < arrColNo.length; k++) {
                        dbAccReportData = new DBAccReportData();
                        dbAccReportData.getInfo(iCenterCode,
                                                iCenterFlag,
                                                strReportCode,
                                                iStartDate,
                                                iEndDate,
                                                arrData[0],
                                                "" + arrColNo[k]);
                        dbAccReportData1 = new DBAccReportData();
                        dbAccReportData1.getInfo(iCenterCode,
                                                 iCenterFlag,
                                                 strReportCode,
                                                 iStartDate,
                                                 iEndDate,
                                                 arrData[1],
                                                 "" + arrColNo[k]);
                        dblData1 = Double.parseDouble(Str.chgStrZero(
                                dbAccReportData1.getReportData()));
                        dbAccReportData2 = new DBAccReportData();
                        dbAccReportData2.getInfo(iCenterCode,
                                                 iCenterFlag,
                                                 strReportCode,
                                                 iStartDate,
                                                 iEndDate,
                                                 arrData[3],
                                                 "" + arrColNo[k]);
                        dblData2 = Double.parseDouble(Str.chgStrZero(
                                dbAccReportData2.getReportData()));
                        //总公司,本月/本年成数(险种)=上年/本年已决赔款+当年/本年(已决赔款(赔付税*)
                        if (iCenterCode.equals("AAAAAAAAAAAAA") &&
                            arrData[0].equals("28")) {
                            dbAccReportData1 = new DBAccReportData();
                            dbAccReportData1.getInfo(iCenterCode,
                                                     iCenterFlag,
                                                     strReportCode,
                                                     iStartDate,
                                                     iEndDate,
                                                     "25",
                                                     "" + arrColNo[k]);
                            dblData1 +=
                                    Double.parseDouble(Str.chgStrZero(dbAccReportData1.getReportData())) ;
                        }
                        if (arrData[2].equals("+")) {
                            dbAccReportData.setReportData("" + (dblData1 + dblData2));
                        }
                        else if (arrData[2].equals("-")) {
                            dbAccReportData.setReportData("" + (dblData1 - dblData2));
                        }
                        else if (arrData[2].equals("*")) {
                            dbAccReportData.setReportData("" + (dblData1 * dblData2));
                        }
                        else {
                            // A division result is stored as a percentage. For example, 30 / 120
                            // gives 25. When the divisor is 0, the target keeps the value it was
                            // loaded with, and it is still saved with flag "1".
                            if (dblData2 != 0) {
                                dbAccReportData.setReportData("" +
                                        (dblData1 / dblData2 * 100));
                            }
                        }
                        // Every computed cell is marked with flag "1" whether or not its value
                        // changed.
                        dbAccReportData.setFlag("1");
                        dbAccReportData.update();
                    }
                }
            }
        }
    }

}
