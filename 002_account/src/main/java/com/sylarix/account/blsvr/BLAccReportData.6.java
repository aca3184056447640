package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccReportData;
import com.sylarix.account.schema.AccReportDataSchema;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.util.Collection;
import java.util.Iterator;

public class BLAccReportData {
    private String AccBookType = "01";

    /**
     * Computes one report cell from its formula text and writes the result back into the same cell
     * of iBLAccReportData. The formula is "bookCode;dataType;expression". Cells are stored row by
     * row, so a cell in row r, column c of a report iWidths columns wide sits at index
     * (r-1)*iWidths + c-1. For example, row 3, column 2 with iWidths 5 is index 11.
     */
    public void getReportData(BLAccReportData iBLAccReportData, int index,
                              int iWidths, String[] iArrCenterCode,
                              String iCenterFlag, String iYearMonth,
                              String iCheckText) throws UserException, Exception {
        // 账簿类型为02时按另一套取数方式处理
        if (AccBookType.equals("02")) {
            getReportDataY(iBLAccReportData, index, iWidths, iArrCenterCode,
                           iCenterFlag, iYearMonth, iCheckText);
            return;
        }
        // Supplies the ledger queries. Each query returns a numeric string, and a non-numeric
        // result throws in parseDouble.
        BLAccReportPrint BLAccReportPrint = new BLAccReportPrint();
        String strReportData = "";
        String[] arrExpress = null;
        String[] arrAccBookCode = null;
        boolean blnSum = false;
        // An empty formula leaves strReportData empty, and Str.chgStrZero is applied to it when it
        // is stored.
        if (!iCheckText.equals("")) {
            arrExpress = Str.split(iCheckText, ";");

            // Fewer than three ';' fields cannot supply the book code, data type and expression.
            if (arrExpress.length < 3) {
                throw new UserException( -98, -1167,
                                        "BLAccReportData.getReportDataZ",
                                        "报表取数计算公式有误：" + iCheckText);
            }
            String strAccBookCode = arrExpress[0];
            String strDataType = arrExpress[1];

            Collection collection = parseExpression(arrExpress[2]);
            Iterator iterator = collection.iterator();
            double dblReportData = 0;
            int intColNo = Integer.parseInt(iBLAccReportData.getArr(index).
                                            getColumnNumber());
            int intRowNo = 0;
            // 初始方向
            int intRate = 1;
            String strNext = "";
            if (iterator.hasNext()) {
                strNext = (String) iterator.next();
                // 如果该单元格有合计行
                if (strNext.equals("SUM")) {
                    while (iterator.hasNext()) {
                        strNext = (String) iterator.next();
                        // 如果是SUM1，则合计结束
                        if (strNext.equals("SUM1")) {
                            break;
                        }
                        // 取得行号
                        intRowNo = Integer.parseInt(strNext);
                        // 轧差方向
                        if (intRowNo < 0) {
                            intRate = -1;
                        } else {
                            intRate = 1;
                        }
                        // 取得正整数
                        intRowNo = Math.abs(intRowNo);
                        // A referenced row is used only if its cell exists and no longer holds the
                        // "SUM" marker. Otherwise the total cannot be trusted yet, so the cell is
                        // flagged for a later pass instead of being summed.
                        if ((iBLAccReportData.getSize() >
                             (intRowNo - 1) * iWidths + intColNo - 1) &&
                            !iBLAccReportData.getArr( (intRowNo - 1) * iWidths +
                                intColNo - 1).getReportData().equals("SUM")) {
                            // 若方向为负，则轧差
                            dblReportData +=
                                    intRate *
                                    Double.parseDouble(iBLAccReportData.
                                    getArr( (intRowNo - 1) * iWidths +
                                           intColNo - 1).getReportData());
                        } else {
                            // Once this flag is set it stays set for the whole cell. The computed
                            // value is then discarded and the cell is stored as "SUM", so other
                            // totals that refer to it are deferred as well.
                            blnSum = true;
                        }
                    }

                }

                // 如果该单元格取同版本报表
                if (strNext.equals("REPORT")) {
                    DBAccReportData dbAccReportData = new DBAccReportData();
                    AccReportDataSchema schema = new AccReportDataSchema();
                    schema = iBLAccReportData.getArr(index);
                    // REPORT takes the next three tokens as arguments, in the order they appear. A
                    // formula with fewer tokens throws NoSuchElementException. The fetched value
                    // replaces the running total; an empty value counts as zero.
                    dbAccReportData.getInfo(schema.getBranchCode(),
                                            schema.getReportVersion(),
                                            (String) iterator.next(),
                                            schema.getStartTime(),
                                            schema.getEndTime(),
                                            (String) iterator.next(),
                                            (String) iterator.next());
                    dblReportData =
                            Double.parseDouble(Str.chgStrZero(dbAccReportData.
                            getReportData()));
                    // The token after the REPORT arguments decides whether SUM1 or ARTICLE terms
                    // follow.
                    if (iterator.hasNext())
                        strNext = (String) iterator.next();
                }
                // A report code beginning with "Y" reads only its own book. Any other code walks
                // the fixed book list in order and stops after the formula's book. So "62" sums
                // books 65 and 62, while a code not in the list sums all four. The report code
                // must not be empty, or substring throws.
                if (iBLAccReportData.getArr(index).getReportCode().substring(0, 1).equals("Y")) {
                    arrAccBookCode = new String[] {strAccBookCode};
                } else {
                    arrAccBookCode = new String[] {"65", "62", "63", "61"};
                }

                // SUM1之后为科目取数部分
                if (strNext.equals("SUM1")) {
                    String strItemCode = "";
                    String strDirectionIdx = "";
                    double dblDataTmp = 0;
                    double dblExchRate = 1;

                    // 如果该单元格为SUM1之后的内容
                    while (iterator.hasNext()) {
                        strNext = (String) iterator.next();
                        // The sign is detected anywhere in the token, and everything up to and
                        // including the first '-' or '+' is dropped. An item code that itself
                        // contains one of these characters would be cut short.
                        if (strNext.indexOf("-") >= 0) {
                            intRate = -1;
                            strNext = strNext.substring(strNext.indexOf("-") + 1,strNext.length());
                        } else if (strNext.indexOf("+") >= 0) {
                            intRate = 1;
                            strNext = strNext.substring(strNext.indexOf("+") + 1,strNext.length());
                        } else {
                            intRate = 1;
                        }
                        // 固定存款
                        if (strNext.equals("FD")) {
                            for (int i = 0; i < arrAccBookCode.length; i++) {
                                // 期初数
                                if (strDataType.equals("NC")) {
                                    dblDataTmp = intRate *
                                            Double.parseDouble(
                                            BLAccReportPrint.
                                            getFixedDepositBeginData(
                                            iArrCenterCode, iCenterFlag,
                                            AccBookType,
                                            arrAccBookCode[i], iYearMonth));
                                }

                                // 期末数
                                if (strDataType.equals("NM")) {
                                    dblDataTmp = intRate *
                                            Double.parseDouble(
                                            BLAccReportPrint.
                                            getFixedDepositEndData(
                                            iArrCenterCode, iCenterFlag,
                                            AccBookType,
                                            arrAccBookCode[i], iYearMonth));
                                }
                                // Each book's amount is converted to the formula's book by the
                                // rate from getExchRate before it is added. The break that follows
                                // is what limits the walk to books up to and including the target.
                                dblExchRate = getExchRate(arrAccBookCode[i],
                                       strAccBookCode);
                                dblReportData += dblDataTmp * dblExchRate;
                                if (strAccBookCode.equals(arrAccBookCode[i])) {
                                    break;
                                }
                            }
                            // This break leaves the whole term loop, so any terms written after FD
                            // are never read.
                            break;
                        }
                        // 取得科目编码
                        if (strNext.indexOf("/") > 0) {
                            strItemCode = strNext.substring(0,strNext.indexOf("/"));
                            strDirectionIdx = strNext.substring(strNext.indexOf("/") + 1,strNext.length());
                        } else {
                            strItemCode = strNext;
                            strDirectionIdx = "";
                        }

                        for (int i = 0; i < arrAccBookCode.length; i++) {
                            // 取期初数
                            if (strDataType.equals("NC")) {
                                dblDataTmp =
                                        intRate *
                                        Double.parseDouble(BLAccReportPrint.
                                        getNCData(iArrCenterCode, iCenterFlag,
                                                  AccBookType, arrAccBookCode[i],
                                                  strItemCode,
                                                  strDirectionIdx,
                                                  iYearMonth));
                            } else
                            // 取期末数
                            if (strDataType.equals("NM")) {
                                dblDataTmp =
                                        intRate *
                                        Double.parseDouble(BLAccReportPrint.
                                        getData(iArrCenterCode, iCenterFlag,
                                                AccBookType,
                                                arrAccBookCode[i], strItemCode,
                                                strDirectionIdx,
                                                iYearMonth));
                            } else
                            // 取借方本期发生额
                            if (strDataType.equals("BQ")) {
                                dblDataTmp =
                                        intRate *
                                        Double.parseDouble(BLAccReportPrint.
                                        getJFData(iArrCenterCode, iCenterFlag,
                                                  AccBookType,
                                                  arrAccBookCode[i], strItemCode,
                                                  strDirectionIdx,
                                                  iYearMonth));
                            } else
                            // 取借方本年累计
                            if (strDataType.equals("BN")) {
                                dblDataTmp =
                                        intRate *
                                        Double.parseDouble(BLAccReportPrint.
                                        getJFBNData(iArrCenterCode, iCenterFlag,
                                                    AccBookType,
                                                    arrAccBookCode[i], strItemCode,
                                                    strDirectionIdx,
                                                    iYearMonth));
                            } else
                            // 取上期期末数
                            if (strDataType.equals("SQ")) {
                                BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
                                // SQ reads the closing balance of the preceding period, as given
                                // by BLAccMonthTrace.
                                String strYearMonth = blAccMonthTrace.
                                        getPreYearMonth(iYearMonth);
                                dblDataTmp =
                                        intRate *
                                        Double.parseDouble(BLAccReportPrint.
                                        getData(iArrCenterCode, iCenterFlag,
                                                AccBookType,
                                                arrAccBookCode[i], strItemCode,
                                                strDirectionIdx,
                                                strYearMonth));
                            } else
                            // 取去年累计
                            if (strDataType.equals("SN")) {
                                // Same month of the previous year: the first four characters are
                                // taken as the year and reduced by one, and the rest is kept.
                                // iYearMonth must start with four digits.
                                String strYearMonth = String.valueOf(Integer.valueOf(
                                        iYearMonth.substring(0, 4)).intValue() -
                                        1) + iYearMonth.substring(4);
                                dblDataTmp =
                                        intRate *
                                        Double.parseDouble(BLAccReportPrint.
                                        getJFBNData(iArrCenterCode, iCenterFlag,
                                                    AccBookType,
                                                    arrAccBookCode[i], strItemCode,
                                                    strDirectionIdx,
                                                    strYearMonth));
                            }

                            dblExchRate = getExchRate(arrAccBookCode[i],
                                   strAccBookCode);
                            dblReportData += dblDataTmp * dblExchRate;
                            if (strAccBookCode.equals(arrAccBookCode[i])) {
                                break;
                            }
                        }
                    }
                }

                // 辅助核算取数
                if (strNext.equals("ARTICLE")) {
                    String strArticleCode = "";
                    double dblDataTmp = 0;
                    double dblExchRate = 1;

                    // 如果该单元格为ARTICLE之后的内容
                    while (iterator.hasNext()) {
                        strNext = (String) iterator.next();
                        if (strNext.indexOf("-") >= 0) {
                            intRate = -1;
                            strNext = strNext.substring(strNext.indexOf("-") +
                                    1, strNext.length());
                        } else if (strNext.indexOf("+") >= 0) {
                            intRate = 1;
                            strNext = strNext.substring(strNext.indexOf("+") +
                                    1, strNext.length());
                        } else {
                            intRate = 1;
                        }

                        // Auxiliary items support only BQ and BN. The book walk and the conversion
                        // rate follow the same rules as for item codes.
                        for (int i = 0; i < arrAccBookCode.length; i++) {
                            if (strDataType.equals("BQ")) {
                               dblDataTmp =
                                        intRate *
                                        Double.parseDouble(BLAccReportPrint.
                                        getArticleJFData(iArrCenterCode,
                                                iCenterFlag,
                                                AccBookType,
                                                arrAccBookCode[i], strNext,
                                                iYearMonth));
                            }
                            if (strDataType.equals("BN")) {
                                dblDataTmp =
                                        intRate *
                                        Double.parseDouble(BLAccReportPrint.
                                        getArticleJFBNData(iArrCenterCode,
                                                iCenterFlag,
                                                AccBookType,
                                                arrAccBookCode[i], strNext,
                                                iYearMonth));
                            }

                            dblExchRate = getExchRate(arrAccBookCode[i],
                                   strAccBookCode);
                            dblReportData += dblDataTmp * dblExchRate;
                            if (strAccBookCode.equals(arrAccBookCode[i])) {
                                break;
                            }
                        }
                    }
                }
                // 保留2位小数
                strReportData = String.valueOf(Str.round(dblReportData, 2));
            }
        }
        // A deferred cell holds the literal "SUM" rather than a number. Callers must evaluate
        // cells again until no cell holds "SUM"; otherwise that text reaches output or a later
        // parseDouble.
        if (blnSum) {
            iBLAccReportData.getArr(index).setReportData("SUM");
        } else
            iBLAccReportData.getArr(index).setReportData(Str.chgStrZero(
                    strReportData));
    }


    /**
     * This is the multi-currency variant. The formula is "bookCode;currency;dataType;expression".
     * Amounts are read per currency and converted to the formula's currency. Cell addressing and
     * SUM deferral work as in getReportData.
     */
    public void getReportData02(BLAccReportData iBLAccReportData, int index,
                                int iWidths, String[] iArrCenterCode,
                                String iCenterFlag, String iYearMonth,
                                String iCheckText) throws UserException,
            Exception {
        BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
        String strReportData = "";
        String[] arrExpress = null;
        String[] arrCurrency = null;
        boolean blnSum = false;
        if (!iCheckText.equals("")) {
            arrExpress = Str.split(iCheckText, ";");
            // Four fields are required here, because the currency is the second field.
            if (arrExpress.length < 4) {
                throw new UserException( -98, -1167,
                                        "BLAccReportData.getReportDataZ",
                                        "报表取数计算公式有误：" + iCheckText);
            }
            String strAccBookCode = arrExpress[0];
            String strCurrency = arrExpress[1];
            String strDataType = arrExpress[2];
            Collection collection = parseExpression(arrExpress[3]);
            Iterator iterator = collection.iterator();
            double dblReportData = 0;
            int intColNo = Integer.parseInt(iBLAccReportData.getArr(index).
                                            getColumnNumber());
            int intRowNo = 0;
            // 初始方向
            int intRate = 1;
            String strNext = "";
            if (iterator.hasNext()) {
                strNext = (String) iterator.next();
                // 如果该单元格有合计行
                if (strNext.equals("SUM")) {
                    while (iterator.hasNext()) {
                        strNext = (String) iterator.next();
                        // 如果是SUM1，则合计结束
                        if (strNext.equals("SUM1")) {
                            break;
                        }
                        // 取得行号
                        intRowNo = Integer.parseInt(strNext);
                        // 判断轧差方向
                        if (intRowNo < 0) {
                            intRate = -1;
                        } else {
                            intRate = 1;
                        }
                        // 取得正整数
                        intRowNo = Math.abs(intRowNo);
                        // Same bounds check and "SUM" deferral as in getReportData.
                        if ((iBLAccReportData.getSize() >
                             (intRowNo - 1) * iWidths + intColNo - 1) &&
                            !iBLAccReportData.getArr( (intRowNo - 1) * iWidths +
                                intColNo - 1).getReportData().equals("SUM")) {
                            // 所在方向为负数时，表示轧差
                            dblReportData +=
                                    intRate *
                                    Double.parseDouble(iBLAccReportData.
                                    getArr( (intRowNo - 1) * iWidths +
                                           intColNo - 1).getReportData());
                        } else {
                            // Marks the cell for re-evaluation once the referenced rows have
                            // numeric values.
                            blnSum = true;
                        }
                    }
                }
                // 如果该单元格取同版本报表
                if (strNext.equals("REPORT")) {
                    DBAccReportData dbAccReportData = new DBAccReportData();
                    AccReportDataSchema schema = new AccReportDataSchema();
                    schema = iBLAccReportData.getArr(index);
                    // Three tokens follow REPORT. The fetched value replaces the running total,
                    // and an empty value counts as zero.
                    dbAccReportData.getInfo(schema.getBranchCode(),
                                            schema.getReportVersion(),
                                            (String) iterator.next(),
                                            schema.getStartTime(),
                                            schema.getEndTime(),
                                            (String) iterator.next(),
                                            (String) iterator.next());
                    dblReportData =
                            Double.parseDouble(Str.chgStrZero(dbAccReportData.
                            getReportData()));
                    if (iterator.hasNext())
                        strNext = (String) iterator.next();
                }
                // Columns 1 to 4 read only the formula's currency. From column 5 on, the code
                // walks HKD then USD and stops after the formula's currency, so "HKD" reads HKD
                // alone and "USD" adds HKD converted plus USD.
                if (Integer.parseInt(iBLAccReportData.getArr(index).
                                     getColumnNumber()) < 5) {
                    arrCurrency = new String[] {strCurrency};
                } else {
                    arrCurrency = new String[] {"HKD", "USD"};
                }
                // SUM1之后为科目取数部分
                if (strNext.equals("SUM1")) {
                    String strItemCode = "";
                    String strDirectionIdx = "";
                    double dblDataTmp = 0;
                    double dblExchRate = 1;
                    // 如果该单元格为SUM1之后的内容
                    while (iterator.hasNext()) {
                        strNext = (String) iterator.next();
                        // The sign is taken from the first '-' or '+' anywhere in the token, and
                        // the text before it is dropped.
                        if (strNext.indexOf("-") >= 0) {
                            intRate = -1;
                            strNext = strNext.substring(strNext.indexOf("-") +
                                    1, strNext.length());
                        } else if (strNext.indexOf("+") >= 0) {
                            intRate = 1;
                            strNext = strNext.substring(strNext.indexOf("+") +
                                    1, strNext.length());
                        } else {
                            intRate = 1;
                        }
                        // 固定存款
                        if (strNext.equals("FD")) {
                            for (int i = 0; i < arrCurrency.length; i++) {
                                // 期初数
                                if (strDataType.equals("NC")) {
                                    dblDataTmp =
                                            intRate *
                                            Double.parseDouble(blAccSumBalance.
                                            getFixedDepositNCS( (iArrCenterCode),
                                                               iCenterFlag,
                                                               AccBookType,
                                                               strAccBookCode,
                                                               iYearMonth,
                                                               arrCurrency[i]));
                                }

                                // 期末数
                                if (strDataType.equals("NM")) {
                                    dblDataTmp =
                                            intRate *
                                            Double.parseDouble(blAccSumBalance.
                                            getFixedDepositS( (iArrCenterCode),
                                                             iCenterFlag,
                                                             AccBookType,
                                                             strAccBookCode,
                                                             iYearMonth,
                                                             arrCurrency[i]));
                                }
                                // Converts the currency being read into the formula's currency.
                                // The loop then stops once the formula's currency has been added.
                                dblExchRate = getExchRateCurr(arrCurrency[i],
                                        strCurrency);
                                dblReportData += dblDataTmp * dblExchRate;
                                if (strCurrency.equals(arrCurrency[i])) {
                                    break;
                                }
                            }
                            // FD ends the term loop, so terms after it are ignored.
                            break;
                        }

                        // 取得科目编码
                        if (strNext.indexOf("/") > 0) {
                            strItemCode = strNext.substring(0, strNext.indexOf("/"));
                            strDirectionIdx = strNext.substring(strNext.indexOf("/") + 1, strNext.length());
                        } else {
                            strItemCode = strNext;
                            strDirectionIdx = "";
                        }

                        for (int i = 0; i < arrCurrency.length; i++) {
                            // 取期初数
                            if (strDataType.equals("NC")) {
                                dblDataTmp =
                                        intRate *
                                        Double.parseDouble(blAccSumBalance.
                                                           getBalanceNCS(
                                        iArrCenterCode,
                                        iCenterFlag,
                                        AccBookType,
                                        strAccBookCode,
                                        strItemCode,
                                        strDirectionIdx,
                                        iYearMonth,
                                        arrCurrency[i]));
                            } else
                            // 取期末数
                            if (strDataType.equals("NM")) {
                                dblDataTmp =
                                        intRate *
                                        Double.parseDouble(blAccSumBalance.
                                                           getBalanceS(
                                        iArrCenterCode,
                                        iCenterFlag,
                                        AccBookType,
                                        strAccBookCode,
                                        strItemCode,
                                        strDirectionIdx,
                                        iYearMonth,
                                        arrCurrency[i]));
                            } else
                            // 取本期发生额
                            if (strDataType.equals("BQ")) {
                                dblDataTmp =
                                        intRate *
                                        Double.parseDouble(blAccSumBalance.
                                        getBalanceMonthS(
                                        iArrCenterCode,
                                        iCenterFlag,
                                        AccBookType,
                                        strAccBookCode,
                                        strItemCode,
                                        strDirectionIdx,
                                        iYearMonth,
                                        arrCurrency[i]));
                            } else
                            // 取本年累计
                            if (strDataType.equals("BN")) {
                                dblDataTmp =
                                        intRate *
                                        Double.parseDouble(blAccSumBalance.
                                        getBalanceYearS(
                                        iArrCenterCode,
                                        iCenterFlag,
                                        AccBookType,
                                        strAccBookCode,
                                        strItemCode,
                                        strDirectionIdx,
                                        iYearMonth,
                                        arrCurrency[i]));
                            } else
                            // 取上期数据
                            if (strDataType.equals("SQ")) {
                                BLAccMonthTrace blAccMonthTrace = new
                                        BLAccMonthTrace();
                                String strYearMonth = blAccMonthTrace.
                                        getPreYearMonth(iYearMonth);
                                // SQ calls the year-total lookup with the preceding period, as
                                // given by BLAccMonthTrace.
                                dblDataTmp =
                                        intRate *
                                        Double.parseDouble(blAccSumBalance.
                                        getBalanceYearS(
                                        iArrCenterCode,
                                        iCenterFlag,
                                        AccBookType,
                                        strAccBookCode,
                                        strItemCode,
                                        strDirectionIdx,
                                        strYearMonth,
                                        arrCurrency[i]));
                            } else
                            // 试算平衡表-本年累计:取去年累计
                            if (strDataType.equals("SN")) {
                                // The year is reduced by one with the month kept, and the year
                                // total for that period is read.
                                String strYearMonth = String.valueOf(Integer.valueOf(
                                        iYearMonth.substring(0, 4)).intValue() -
                                        1) + iYearMonth.substring(4);
                                dblDataTmp =
                                        intRate *
                                        Double.parseDouble(blAccSumBalance.
                                        getBalanceYearS(
                                        iArrCenterCode,
                                        iCenterFlag,
                                        AccBookType,
                                        strAccBookCode,
                                        strItemCode,
                                        strDirectionIdx,
                                        strYearMonth,
                                        arrCurrency[i]));
                            }

                            dblExchRate = getExchRateCurr(arrCurrency[i],
                                    strCurrency);
                            dblReportData += dblDataTmp * dblExchRate;
                            if (strCurrency.equals(arrCurrency[i])) {
                                break;
                            }
                        }
                    }
                    dblExchRate = getExchRateCurrJJ("HKD", "USD");
                    // 第5列起按港币兑美元汇率合并前面单元格的数据
                    if (Integer.parseInt(iBLAccReportData.getArr(index).
                                         getColumnNumber()) >= 5) {
                        // In SUM1 formulas from column 5 on, the walked total is overwritten by
                        // the cell four to the left plus the cell two to the left, converted at
                        // the HKD to USD rate. For example, column 5 uses columns 1 and 3. Those
                        // cells have lower indexes in the same row, so they must be computed
                        // first. Cells holding "SUM" would make parseDouble throw.
                        dblReportData =
                                Double.parseDouble(Str.chgStrZero(
                                iBLAccReportData.getArr(index - 4).
                                getReportData()))
                                + Double.parseDouble(Str.chgStrZero(
                                iBLAccReportData.getArr(index - 2).
                                getReportData())) * dblExchRate;
                    }
                }
                // 辅助核算取数
                if (strNext.equals("ARTICLE")) {
                    String strArticleCode = "";
                    double dblDataTmp = 0;
                    double dblExchRate = 1;

                    // 如果该单元格为ARTICLE之后的内容
                    while (iterator.hasNext()) {
                        strNext = (String) iterator.next();
                        if (strNext.indexOf("-") >= 0) {
                            intRate = -1;
                            strNext = strNext.substring(strNext.indexOf("-") +
                                    1, strNext.length());
                        } else if (strNext.indexOf("+") >= 0) {
                            intRate = 1;
                            strNext = strNext.substring(strNext.indexOf("+") +
                                    1, strNext.length());
                        } else {
                            intRate = 1;
                        }

                        // Auxiliary items handle only BQ and BN, walking currencies as above. The
                        // column-5 recombination is not applied here.
                        for (int i = 0; i < arrCurrency.length; i++) {
                            // 取本期发生额
                            if (strDataType.equals("BQ")) {
                               dblDataTmp =
                                        intRate *
                                        Double.parseDouble(blAccSumBalance.
                                getArticleBalMonthS(iArrCenterCode,
                                                    iCenterFlag, AccBookType,
                                                    strAccBookCode,
                                                    strNext,
                                                    iYearMonth, arrCurrency[i]));
                            }
                            if (strDataType.equals("BN")) {
                                dblDataTmp =
                                        intRate *
                                        Double.parseDouble(blAccSumBalance.
                                getArticleBalYearS(iArrCenterCode,
                                                   iCenterFlag, AccBookType,
                                                   strAccBookCode,
                                                   strNext,
                                                   iYearMonth, arrCurrency[i]));
                            }
                            dblExchRate = getExchRateCurr(arrCurrency[i],
                                    strCurrency);
                            dblReportData += dblDataTmp * dblExchRate;
                            if (strCurrency.equals(arrCurrency[i])) {
                                break;
                            }
                        }
                    }
                }
                // 保留2位小数
                strReportData = String.valueOf(Str.round(dblReportData, 2));
            }
        }
        if (blnSum) {
            iBLAccReportData.getArr(index).setReportData("SUM");
        } else
            iBLAccReportData.getArr(index).setReportData(Str.chgStrZero(
                    strReportData));
    }

}
