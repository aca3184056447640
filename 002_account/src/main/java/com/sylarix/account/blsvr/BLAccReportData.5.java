package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccReportData;
import com.sylarix.account.schema.AccReportDataSchema;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.util.Collection;
import java.util.Iterator;

public class BLAccReportData
{
    /**
     * This is the book type passed to every BLAccReportPrint lookup in both methods. No parameter
     * overrides it.
     */
    private String AccBookType = "01";

    // Computes one report cell from a formula "accBookCode;dataType;expression"; a ratio row ("/n") yields a percentage
    public void getReportDataY(BLAccReportData iBLAccReportData, int index, int iWidth, String[] iArrCenterCode, String iCenterFlag, String iYearMonth, String iCheckText) throws UserException, Exception
    {
        // Every public method fills exactly one cell of iBLAccReportData, at position index. The
        // cell ends up holding either a number as text or the marker "SUM".
        BLAccReportPrint blAccReportPrint = new BLAccReportPrint();
        String strReportData = "";
        String[] arrExpress = null;
        boolean blnSum = false;
        // An empty formula skips all parsing, so strReportData stays empty. The cell then gets
        // whatever Str.chgStrZero returns for an empty string.
        if (!iCheckText.equals(""))
        {
            arrExpress = Str.split(iCheckText, ";");
            // A formula needs at least three ';'-separated parts: book code, data type and
            // expression. Any parts beyond the third are ignored.
            if (arrExpress.length < 3)
            {
                throw new UserException(-98, -1167, "BLAccReportData.getReportDataY", "报表取数计算公式有误：" + iCheckText);
            }
            String strAccBookCode = arrExpress[0].toString();
            String strDataType = arrExpress[1].toString();
            String strDirectionIdx = "";
            Collection collection = null;
            collection = parseExpression(arrExpress[2].toString());

            // The sections are tried in a fixed order: SUM, then REPORT, then SUM1, then ARTICLE.
            // Each section starts only if strNext holds its keyword when it is reached. A SUM loop
            // that stops on "SUM1" therefore flows straight into the SUM1 section.
            Iterator iterator = collection.iterator();
            double dblReportData = 0;
            int intRowNo = 0;
            // The column number must parse as an int, or this throws NumberFormatException. Row
            // references reuse this column, so "SUM" terms always sum down the same column.
            int intColNo = Integer.parseInt(iBLAccReportData.getArr(index).getColumnNumber());
            int intRate = 1;
            String strItemCode = "";
            String strNext = "";
            String strYearMonth = "";
            String strArticleCode = "";
            double dblTemp = 0;
            double dblDataTmp = 0;
            double dblExchRate = 1;

            if (iterator.hasNext())
            {
                strNext = (String) iterator.next();
                if (strNext.equals("SUM"))
                {
                    while (iterator.hasNext())
                    {
                        strNext = (String) iterator.next();
                        if (strNext.equals("SUM1"))
                        {
                            break;
                        }

                        // A "/n" term makes the total so far a ratio over row n and ends the SUM
                        // list. strNext still holds that term, so none of the later sections can
                        // start.
                        if (strNext.indexOf("/") >= 0)
                        {
                            intRowNo = Integer.parseInt(strNext.substring(strNext.indexOf("/") + 1));
                            dblTemp = 0;
                            // The cell for row r sits at (r-1)*iWidth + intColNo - 1. For example,
                            // row 3 in a 4-wide grid at column 2 is at 2*4+1 = 9. A reference past
                            // the end, or to a cell still marked "SUM", flags this cell as "SUM"
                            // and leaves it unresolved.
                            if (iBLAccReportData.getSize() > (intRowNo - 1) * iWidth + intColNo - 1 && !iBLAccReportData.getArr((intRowNo - 1) * iWidth + intColNo - 1).getReportData().equals("SUM"))
                            {
                                dblTemp = Double.parseDouble(iBLAccReportData.getArr((intRowNo - 1) * iWidth + intColNo - 1).getReportData());
                                // A zero divisor leaves the running total as it is, with no
                                // division and no scaling. Otherwise the result is a percentage.
                                // For example, 25 over a divisor of 200 gives 0.125*100 = 12.5.
                                if (dblTemp != 0)
                                {
                                    dblReportData /= dblTemp;
                                    dblReportData = dblReportData * 100;
                                }
                                // The value is rounded to 8 places first and then to 2.
                                dblReportData = Str.round(dblReportData, 8);
                                dblReportData = Str.round(dblReportData, 2);
                            }
                            else
                            {
                                blnSum = true;
                            }
                            break;
                        }

                        // A negative row number subtracts that row instead of adding it. For
                        // example, "-4" takes away row 4's value.
                        intRowNo = Integer.parseInt(strNext);
                        if (intRowNo < 0)
                        {
                            intRate = -1;
                        }
                        else
                        {
                            intRate = 1;
                        }
                        intRowNo = Math.abs(intRowNo);
                        if (iBLAccReportData.getSize() > (intRowNo - 1) * iWidth + intColNo - 1 && !iBLAccReportData.getArr((intRowNo - 1) * iWidth + intColNo - 1).getReportData().equals("SUM"))
                        {
                            dblReportData += intRate * Double.parseDouble(iBLAccReportData.getArr((intRowNo - 1) * iWidth + intColNo - 1).getReportData());
                        }
                        else
                        {
                            blnSum = true;
                        }
                    }
                }

                // REPORT always reads three more tokens, whether or not they exist, so a short
                // expression throws NoSuchElementException. The tokens go, in order, to the third,
                // sixth and seventh arguments of getInfo. Branch, version and period come from the
                // target cell itself.
                if (strNext.equals("REPORT"))
                {
                    DBAccReportData dbAccReportData = new DBAccReportData();
                    AccReportDataSchema schema = new AccReportDataSchema();
                    schema = iBLAccReportData.getArr(index);
                    dbAccReportData.getInfo(schema.getBranchCode(), schema.getReportVersion(), (String) iterator.next(), schema.getStartTime(), schema.getEndTime(), (String) iterator.next(), (String) iterator.next());
                    // The stored value is passed through Str.chgStrZero before parsing. The REPORT
                    // value replaces, rather than adds to, anything summed so far.
                    dblReportData = Double.parseDouble(Str.chgStrZero(dbAccReportData.getReportData()));
                    // If a token follows the REPORT arguments, it becomes strNext, so "SUM1" or
                    // "ARTICLE" can follow a REPORT value.
                    if (iterator.hasNext())
                    {
                        strNext = (String) iterator.next();
                    }
                }

                if (strNext.equals("SUM1"))
                {
                    strItemCode = "";
                    strDirectionIdx = "";
                    while (iterator.hasNext())
                    {
                        strNext = (String) iterator.next();
                        // The sign is taken from the first '-' (or '+') anywhere in the token, and
                        // everything after it is kept. A token with no sign counts as positive.
                        if (strNext.indexOf("-") >= 0)
                        {
                            intRate = -1;
                            strNext = strNext.substring(strNext.indexOf("-") + 1, strNext.length());
                        }
                        else if (strNext.indexOf("+") >= 0)
                        {
                            intRate = 1;
                            strNext = strNext.substring(strNext.indexOf("+") + 1, strNext.length());
                        }
                        else
                        {
                            intRate = 1;
                        }

                        // "FD" applies only to types "NC" and "NM" and ends the SUM1 list. Any
                        // tokens after it are never read.
                        if (strNext.equals("FD"))
                        {
                            if (strDataType.equals("NC"))
                            {
                                dblReportData += intRate * Double.parseDouble(blAccReportPrint.getFixedDepositBeginData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, iYearMonth));
                            }
                            if (strDataType.equals("NM"))
                            {
                                dblReportData += intRate * Double.parseDouble(blAccReportPrint.getFixedDepositEndData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, iYearMonth));
                            }
                            break;
                        }

                        // "item/direction" is split at the first '/'. A token that starts with '/'
                        // is not split and is used whole as the item code.
                        if (strNext.indexOf("/") > 0)
                        {
                            strItemCode = strNext.substring(0, strNext.indexOf("/"));
                            strDirectionIdx = strNext.substring(strNext.indexOf("/") + 1, strNext.length());
                        }
                        else
                        {
                            strItemCode = strNext;
                            strDirectionIdx = "";
                        }

                        // Each term adds a value to the running total. A data type that matches no
                        // branch adds nothing, and no error is raised.
                        if (strDataType.equals("NC"))
                        {
                            dblReportData += intRate * Double.parseDouble(blAccReportPrint.getNCData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strItemCode, strDirectionIdx, iYearMonth));
                        }
                        else if (strDataType.equals("NM"))
                        {
                            dblReportData += intRate * Double.parseDouble(blAccReportPrint.getData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strItemCode, strDirectionIdx, iYearMonth));
                        }
                        else if (strDataType.equals("BQ"))
                        {
                            dblReportData += intRate * Double.parseDouble(blAccReportPrint.getJFData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strItemCode, strDirectionIdx, iYearMonth));
                        }
                        else if (strDataType.equals("BN"))
                        {
                            dblReportData += intRate * Double.parseDouble(blAccReportPrint.getJFBNData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strItemCode, strDirectionIdx, iYearMonth));
                        }
                        else if (strDataType.equals("SQ"))
                        {
                            BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
                            // "SQ" reads the same figures as "NM", but for the month that
                            // BLAccMonthTrace.getPreYearMonth returns.
                            strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
                            dblReportData += intRate * Double.parseDouble(blAccReportPrint.getData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strItemCode, strDirectionIdx, strYearMonth));
                        }
                        else if (strDataType.equals("SN"))
                        {
                            // "SN" expects iYearMonth to start with a four-digit year. It lowers
                            // that year by one and keeps the rest of the string, then reads the
                            // "BN" figure for that month.
                            strYearMonth = String.valueOf(Integer.valueOf(iYearMonth.substring(0, 4)).intValue() - 1) + iYearMonth.substring(4);
                            dblReportData += intRate * Double.parseDouble(blAccReportPrint.getJFBNData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strItemCode, strDirectionIdx, strYearMonth));
                        }
                    }
                }

                if (strNext.equals("ARTICLE"))
                {
                    strArticleCode = "";
                    dblDataTmp = 0;
                    dblExchRate = 1;
                    // Article terms use only the "BQ" and "BN" types. Each term is multiplied by
                    // the rate from getExchRate before it is added.
                    while (iterator.hasNext())
                    {
                        strNext = (String) iterator.next();
                        if (strNext.indexOf("-") >= 0)
                        {
                            intRate = -1;
                            strNext = strNext.substring(strNext.indexOf("-") + 1, strNext.length());
                        }
                        else if (strNext.indexOf("+") >= 0)
                        {
                            intRate = 1;
                            strNext = strNext.substring(strNext.indexOf("+") + 1, strNext.length());
                        }
                        else
                        {
                            intRate = 1;
                        }

                        if (strDataType.equals("BQ"))
                        {
                            dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getArticleJFData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strNext, iYearMonth));
                        }
                        if (strDataType.equals("BN"))
                        {
                            dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getArticleJFBNData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strNext, iYearMonth));
                        }
                        dblExchRate = getExchRate(strAccBookCode, strAccBookCode);
                        dblReportData += dblDataTmp * dblExchRate;
                    }
                }
                // The result is always stored rounded to 2 places, even when a SUM ratio was
                // already rounded.
                strReportData = String.valueOf(Str.round(dblReportData, 2));
            }
        }
        // "SUM" takes priority over any partial total, and that total is then thrown away.
        if (blnSum)
        {
            iBLAccReportData.getArr(index).setReportData("SUM");
        }
        else
        {
            iBLAccReportData.getArr(index).setReportData(Str.chgStrZero(strReportData));
        }
    }


    // Computes one report cell from a formula "accBookCode;dataType;expression"; a ratio row ("/n") yields a plain quotient
    public void getReportDataJQ(BLAccReportData iBLAccReportData, int index, int iWidth, String[] iArrCenterCode, String iCenterFlag, String iYearMonth, String iCheckText) throws UserException, Exception
    {
        BLAccReportPrint blAccReportPrint = new BLAccReportPrint();
        String strReportData = "";
        String[] arrExpress = null;
        boolean blnSum = false;
        if (!iCheckText.equals(""))
        {
            arrExpress = Str.split(iCheckText, ";");
            if (arrExpress.length < 3)
            {

                throw new UserException(-98, -1167, "BLAccReportData.getReportDataJQ", "报表取数计算公式有误：" + iCheckText);
            }
            String strAccBookCode = arrExpress[0].toString();
            String strDataType = arrExpress[1].toString();
            String strDirectionIdx = "";
            Collection collection = null;
            collection = parseExpression(arrExpress[2].toString());

            Iterator iterator = collection.iterator();
            double dblReportData = 0;
            int intRowNo = 0;
            int intColNo = Integer.parseInt(iBLAccReportData.getArr(index).getColumnNumber());
            int intRate = 1;
            String strItemCode = "";
            String strNext = "";
            String strArticleCode = "";
            String strYearMonth = "";
            double dblTemp = 0;
            double dblDataTmp = 0;
            double dblExchRate = 1;

            if (iterator.hasNext())
            {
                strNext = (String) iterator.next();

                if (strNext.equals("SUM"))
                {
                    while (iterator.hasNext())
                    {
                        strNext = (String) iterator.next();
                        if (strNext.equals("SUM1"))
                        {
                            break;
                        }
                        // In this method a ratio term gives a plain quotient, not a percentage.
                        // The value is rounded to 4 places and then to 2 at the end of the
                        // section. For example, 25 over 200 gives 0.125.
                        if (strNext.indexOf("/") < 0)
                        {
                            intRowNo = Integer.parseInt(strNext);
                            if (intRowNo < 0)
                            {
                                intRate = -1;
                            }
                            else
                            {
                                intRate = 1;
                            }
                            intRowNo = Math.abs(intRowNo);
                            if (iBLAccReportData.getSize() > (intRowNo - 1) * iWidth + intColNo - 1 && !iBLAccReportData.getArr((intRowNo - 1) * iWidth + intColNo - 1).getReportData().equals("SUM"))
                            {
                                dblReportData += intRate * Double.parseDouble(iBLAccReportData.getArr((intRowNo - 1) * iWidth + intColNo - 1).getReportData());
                            }
                            else
                            {
                                blnSum = true;
                            }
                        }
                        else
                        {
                            intRowNo = Integer.parseInt(strNext.substring(strNext.indexOf("/") + 1));
                            dblTemp = 0;
                            if (iBLAccReportData.getSize() > (intRowNo - 1) * iWidth + intColNo - 1 && !iBLAccReportData.getArr((intRowNo - 1) * iWidth + intColNo - 1).getReportData().equals("SUM"))
                            {
                                dblTemp = Double.parseDouble(iBLAccReportData.getArr((intRowNo - 1) * iWidth + intColNo - 1).getReportData());
                                // A zero divisor leaves the total undivided here as well.
                                if (dblTemp != 0)
                                {
                                    dblReportData /= dblTemp;
                                }
                                dblReportData = Str.round(dblReportData, 4);
                            }
                            else
                            {
                                blnSum = true;
                            }
                            break;
                        }
                    }
                    // This rounding applies to every SUM result, with or without a ratio term.
                    dblReportData = Str.round(dblReportData, 2);
                }

                if (strNext.equals("REPORT"))
                {
                    DBAccReportData dbAccReportData = new DBAccReportData();
                    AccReportDataSchema schema = new AccReportDataSchema();
                    schema = iBLAccReportData.getArr(index);
                    dbAccReportData.getInfo(schema.getBranchCode(), schema.getReportVersion(), (String) iterator.next(), schema.getStartTime(), schema.getEndTime(), (String) iterator.next(), (String) iterator.next());
                    dblReportData = Double.parseDouble(Str.chgStrZero(dbAccReportData.getReportData()));
                    if (iterator.hasNext())
                    {
                        strNext = (String) iterator.next();
                    }
                }

                if (strNext.equals("SUM1"))
                {
                    strItemCode = "";
                    strDirectionIdx = "";
                    while (iterator.hasNext())
                    {
                        strNext = (String) iterator.next();
                        if (strNext.indexOf("-") >= 0)
                        {
                            intRate = -1;
                            strNext = strNext.substring(strNext.indexOf("-") + 1, strNext.length());
                        }
                        else if (strNext.indexOf("+") >= 0)
                        {
                            intRate = 1;
                            strNext = strNext.substring(strNext.indexOf("+") + 1, strNext.length());
                        }
                        else
                        {
                            intRate = 1;
                        }

                        if (strNext.equals("FD"))
                        {
                            if (strDataType.equals("NC"))
                            {
                                dblReportData += intRate * Double.parseDouble(blAccReportPrint.getFixedDepositBeginData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, iYearMonth));
                            }
                            if (strDataType.equals("NM"))
                            {
                                dblReportData += intRate * Double.parseDouble(blAccReportPrint.getFixedDepositEndData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, iYearMonth));
                            }
                            break;
                        }

                        if (strNext.indexOf("/") > 0)
                        {
                            strItemCode = strNext.substring(0, strNext.indexOf("/"));
                            strDirectionIdx = strNext.substring(strNext.indexOf("/") + 1, strNext.length());
                        }
                        else
                        {
                            strItemCode = strNext;
                            strDirectionIdx = "";
                        }

                        if (strDataType.equals("NC"))
                        {
                            dblReportData += intRate * Double.parseDouble(blAccReportPrint.getNCData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strItemCode, strDirectionIdx, iYearMonth));
                        }
                        else if (strDataType.equals("NM"))
                        {
                            dblReportData += intRate * Double.parseDouble(blAccReportPrint.getData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strItemCode, strDirectionIdx, iYearMonth));
                        }
                        else if (strDataType.equals("BQ"))
                        {
                            dblReportData += intRate * Double.parseDouble(blAccReportPrint.getJFData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strItemCode, strDirectionIdx, iYearMonth));
                        }
                        else if (strDataType.equals("BN"))
                        {
                            dblReportData += intRate * Double.parseDouble(blAccReportPrint.getJFBNData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strItemCode, strDirectionIdx, iYearMonth));
                        }
                        else if (strDataType.equals("SQ"))
                        {
                            BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
                            strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
                            dblReportData += intRate * Double.parseDouble(blAccReportPrint.getData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strItemCode, strDirectionIdx, strYearMonth));
                        }
                        else if (strDataType.equals("SN"))
                        {
                            strYearMonth = String.valueOf(Integer.valueOf(iYearMonth.substring(0, 4)).intValue() - 1) + iYearMonth.substring(4);
                            dblReportData += intRate * Double.parseDouble(blAccReportPrint.getJFBNData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strItemCode, strDirectionIdx, strYearMonth));
                        }
                    }
                }

                if (strNext.equals("ARTICLE"))
                {
                    strItemCode = "";
                    strArticleCode = "";
                    strDirectionIdx = "";
                    dblDataTmp = 0;
                    dblExchRate = 1;
                    int lastIndex = -1;
                    while (iterator.hasNext())
                    {
                        strNext = (String) iterator.next();
                        if (strNext.indexOf("-") >= 0)
                        {
                            intRate = -1;
                            strNext = strNext.substring(strNext.indexOf("-") + 1, strNext.length());
                        }
                        else if (strNext.indexOf("+") >= 0)
                        {
                            intRate = 1;
                            strNext = strNext.substring(strNext.indexOf("+") + 1, strNext.length());
                        }
                        else
                        {
                            intRate = 1;
                        }

                        // An article term may carry a prefix ending in its last '/'. The item code
                        // is then the first four characters, and the direction argument is the
                        // whole prefix including that '/'. The article code is whatever follows
                        // it. For example, "1002/01/A7" gives item "1002", prefix "1002/01/" and
                        // article "A7". A prefix shorter than four characters makes substring
                        // throw.
                        lastIndex = strNext.lastIndexOf("/");
                        // A term without a '/' keeps the item code and prefix from the previous
                        // term, or empty strings for the first term.
                        if (lastIndex > 0)
                        {
                            strItemCode = strNext.substring(0, 4);
                            strDirectionIdx = strNext.substring(0, lastIndex + 1);
                            strNext = strNext.substring(lastIndex + 1);
                        }
                        if (strDataType.equals("BQ"))
                        {
                            dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getItemArticleJFData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strItemCode, strDirectionIdx, strNext, iYearMonth));
                        }
                        if (strDataType.equals("SQ"))
                        {
                            BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
                            strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
                            dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getItemArticleJFData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strItemCode, strDirectionIdx, strNext, strYearMonth));
                        }
                        if (strDataType.equals("BN"))
                        {
                            dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getItemArticleBNData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strDirectionIdx, strNext, iYearMonth));
                        }
                        // "SL" parses the whole of iYearMonth as one integer and subtracts one
                        // from it. It does not move back by a year.
                        if (strDataType.equals("SL"))
                        {
                            strYearMonth = String.valueOf(Integer.valueOf(iYearMonth).intValue() - 1);
                            dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getItemArticleBNData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strDirectionIdx, strNext, strYearMonth));
                        }
                        // A data type that matches none of the branches reuses dblDataTmp from the
                        // previous term. For the first term that value is 0.
                        dblExchRate = getExchRate(strAccBookCode, strAccBookCode);
                        dblReportData += dblDataTmp * dblExchRate;
                    }
                }
                strReportData = String.valueOf(Str.round(dblReportData, 2));
            }
        }

        if (blnSum)
        {
            iBLAccReportData.getArr(index).setReportData("SUM");
        }
        else
        {
            iBLAccReportData.getArr(index).setReportData(Str.chgStrZero(strReportData));
        }
    }
}
