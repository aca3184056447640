package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccReportData;
import com.sylarix.account.schema.AccReportDataSchema;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Fills report cells from their fill-in formulas, writing the result back into the cell held by
 * the passed BLAccReportData.
 */
public class BLAccReportData
{
    private static final Log logger = LogFactory.getLog(BLAccReportData.class);

    /**
     * Book type passed to every BLAccReportPrint lookup. getClassReportData checks it against "02"
     * before doing anything else.
     */
    private String AccBookType = "01";

    /**
     * 根据填列公式取报表单元格数据
     * 
     * @param iBLAccReportData
     *            BLAccReportData
     * @param index
     *            int
     * @param iWidth
     *            int
     * @param iArrCenterCode
     *            String[]
     * @param iCenterFlag
     *            String
     * @param iYearMonth
     *            String
     * @param iCheckText
     *            String
     * @param ClassCode
     *            String
     * @exception UserException
     * @exception Exception
     */
    public void getClassReportData(BLAccReportData iBLAccReportData, int index,
            int iWidth, String iArrCenterCode[], String iCenterFlag,
            String iYearMonth, String iCheckText, String ClassCode)
            throws UserException, Exception
    {
        // With book type "02" the whole computation is handed to getReportDataY, and none of the
        // steps below run.
        if (AccBookType.equals("02"))
        {
            getReportDataY(iBLAccReportData, index, iWidth, iArrCenterCode,
                    iCenterFlag, iYearMonth, iCheckText);
            return;
        }

        BLAccReportPrint blAccReportPrint = new BLAccReportPrint();
        String strReportData = "";
        String strExpress[] = null;
        String tAccBookCode[] = null;
        boolean blnSum = false;

        // An empty formula leaves strReportData as "". The cell is then written with
        // Str.chgStrZero of that value.
        if (!iCheckText.equals(""))
        {

            // The formula must have at least three ';'-separated parts: book code, data type and
            // the expression. Anything shorter is rejected.
            strExpress = Str.split(iCheckText, ";");

            // 格式：账套;取数类型;取数表达式
            if (strExpress.length < 3)
            {
                throw new UserException(-98, -1167, "BLAccReportData.getReportDataZ", "报表取数计算公式有误：" + iCheckText);
            }

            String AccBookCode1 = strExpress[0];
            String strDataType = strExpress[1];
            Collection hashResult;

            hashResult = parseExpression(strExpress[2]);

            Iterator itrResult = hashResult.iterator();
            double dblReportData = 0;
            // The column number must parse as an int, otherwise NumberFormatException is thrown.
            // It is used with iWidth to address other cells in the same column.
            int intColNo = Integer.parseInt(iBLAccReportData.getArr(index)
                    .getColumnNumber());
            int intRowNo;
            int intRate = 1;
            String strNext = "";

            // The tokens are tested one after another with plain ifs, not else-ifs. A SUM list
            // ended by "SUM1" therefore goes straight on into the SUM1 branch with the same
            // running total. A REPORT token can do the same when it is followed by SUM1.
            if (itrResult.hasNext())
            {
                strNext = (String) itrResult.next();

                // 表内列和
                if (strNext.equals("SUM"))
                {
                    // Each token up to "SUM1" is a row number in this column. A negative row
                    // number subtracts that row's value instead of adding it.
                    intRowNo = 0;
                    while (itrResult.hasNext())
                    {
                        strNext = (String) itrResult.next();
                        if (strNext.equals("SUM1"))
                        {
                            break;
                        }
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

                        // Cells are stored row by row, so the cell's position is (row-1)*iWidth +
                        // col-1. For example, with width 4, row 3 and column 2 the position is
                        // 2*4+1 = 9. A target beyond the array, or one still marked "SUM", cannot
                        // be added. In that case the whole cell is flagged as "SUM" instead of
                        // getting a number.
                        if ((iBLAccReportData.getSize() > ((intRowNo - 1)
                                * iWidth + intColNo - 1))
                                && (!iBLAccReportData.getArr(
                                        (intRowNo - 1) * iWidth + intColNo - 1)
                                        .getReportData().equals("SUM")))
                        {
                            dblReportData += (intRate * Double
                                    .parseDouble(iBLAccReportData.getArr(
                                            (intRowNo - 1) * iWidth + intColNo
                                                    - 1).getReportData()));
                        }
                        else
                        {
                            blnSum = true;
                        }
                    }
                }

                if (strNext.equals("REPORT"))
                {
                    DBAccReportData blAccReportData = new DBAccReportData();
                    AccReportDataSchema schema = new AccReportDataSchema();
                    schema = iBLAccReportData.getArr(index);
                    // A REPORT reference uses the next three tokens, in order: the report code,
                    // then the two values that follow the start and end time. If fewer than three
                    // tokens remain, next() throws.
                    blAccReportData.getInfo(schema.getBranchCode(), schema
                            .getReportVersion(), // 机构代码、报表版别
                            (String) itrResult.next(),
                            schema.getStartTime(), schema.getEndTime(), // 起止时间
                            (String) itrResult.next(), (String) itrResult
                                    .next());

                    dblReportData = Double.parseDouble(Str
                            .chgStrZero(blAccReportData.getReportData()));
                    // An optional token after the REPORT reference, such as "SUM1", lets ledger
                    // data be added on top of the value read from the other report.
                    if (itrResult.hasNext())
                    {
                        strNext = (String) itrResult.next();
                    }

                }

                // 报表中总账取数处理
                if (iBLAccReportData.getArr(index).getReportCode().substring(0,
                        1).equals("Y"))
                {
                    // 报表代码以Y开头时只取指定账套
                    tAccBookCode = new String[1];
                    tAccBookCode[0] = AccBookCode1;

                }
                else
                {
                    // 否则依次汇总以下四个账套
                    tAccBookCode = new String[4];
                    // This order matters. Summing stops at the book named in the formula. For
                    // example, book "62" totals 65 and 62 only. A book that is not in this list
                    // gets all four books added.
                    tAccBookCode[0] = "65";
                    tAccBookCode[1] = "62";
                    tAccBookCode[2] = "63";
                    tAccBookCode[3] = "61";
                }

                // SUM1 items are ledger accounts, written as "item" or "item/direction". Each item
                // may carry a sign.
                if (strNext.equals("SUM1"))
                {
                    String strItemCode = "";
                    String strDirectionIdx = "";
                    double dblDataTmp = 0;
                    double dblExchRate = 1;

                    while (itrResult.hasNext())
                    {
                        strNext = (String) itrResult.next();

                        // The sign is taken from the first '-' or '+' anywhere in the token, and
                        // only the text after it is kept. A '-' is checked first, so it wins over
                        // a '+'.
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

                        // "FD" is the fixed-deposit total. It ends the item list, so any tokens
                        // after it are not read.
                        if (strNext.equals("FD"))
                        { // 定期存款
                            for (int i = 0; i < tAccBookCode.length; i++)
                            {
                                if (strDataType.equals("NC"))
                                {
                                    dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getFixedDepositBeginData(iArrCenterCode, iCenterFlag, AccBookType, tAccBookCode[i], iYearMonth));
                                }

                                if (strDataType.equals("NM"))
                                {
                                    dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getFixedDepositEndData(iArrCenterCode, iCenterFlag, AccBookType, tAccBookCode[i], iYearMonth));
                                }

                                // Each book's amount is converted with the rate between that book
                                // and the formula's book before it is added.
                                dblExchRate = getExchRate(tAccBookCode[i], AccBookCode1);
                                dblReportData += dblDataTmp * dblExchRate;

                                // 取到指定账套后停止汇总
                                if (AccBookCode1.equals(tAccBookCode[i]))
                                {
                                    break;
                                }
                            }

                            break;
                        }
                        // 以第一个"/"分隔科目代码和方向标志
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

                        for (int i = 0; i < tAccBookCode.length; i++)
                        {
                            if (strDataType.equals("NC"))
                            {
                                dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getNCData(iArrCenterCode, iCenterFlag, AccBookType, tAccBookCode[i], strItemCode, strDirectionIdx, iYearMonth));
                            }
                            else if (strDataType.equals("NM"))
                            { // 结余
                                dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getData(iArrCenterCode, iCenterFlag, AccBookType, tAccBookCode[i], strItemCode, strDirectionIdx, iYearMonth));
                            }
                            else if (strDataType.equals("BQ"))
                            { // 本期发生额
                                dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getJFData(iArrCenterCode, iCenterFlag, AccBookType, tAccBookCode[i], strItemCode, strDirectionIdx, iYearMonth));
                            }
                            else if (strDataType.equals("BN"))
                            { // 本年累计
                                dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getJFBNData(iArrCenterCode, iCenterFlag, AccBookType, tAccBookCode[i], strItemCode, strDirectionIdx, iYearMonth));
                            }
                            else if (strDataType.equals("SN"))
                            { // 上年同期
                                // Same period last year: the first four characters are treated as
                                // the year and reduced by one, and the rest is kept unchanged.
                                // iYearMonth must start with a four-digit year.
                                String strLastYearMonth = String.valueOf(Integer.valueOf(iYearMonth.substring(0, 4)).intValue() - 1) + iYearMonth.substring(4);
                                dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getJFData(iArrCenterCode, iCenterFlag, AccBookType, tAccBookCode[i], strItemCode, strDirectionIdx, strLastYearMonth));
                            }

                            dblExchRate = getExchRate(tAccBookCode[i], AccBookCode1);
                            dblReportData += dblDataTmp * dblExchRate;

                            // 取到指定账套后停止汇总
                            if (AccBookCode1.equals(tAccBookCode[i]))
                            {
                                break;
                            }
                        }
                    }
                }

                // ARTICLE items are sub-ledger codes. Only the BQ and BN data types are read here.
                if (strNext.equals("ARTICLE"))
                {
                    String strArticleCode = "";
                    double dblDataTmp = 0;
                    double dblExchRate = 1;

                    while (itrResult.hasNext())
                    {
                        strNext = (String) itrResult.next();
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

                        for (int i = 0; i < tAccBookCode.length; i++)
                        {
                            if (strDataType.equals("BQ"))
                            { // 本期发生额
                                dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getArticleJFData(iArrCenterCode,
                                        iCenterFlag, AccBookType, tAccBookCode[i], strNext, iYearMonth));

                            }
                            if (strDataType.equals("BN"))
                            { // 本年累计

                                dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getArticleJFBNData(iArrCenterCode,
                                        iCenterFlag, AccBookType, tAccBookCode[i], strNext, iYearMonth));
                            }

                            dblExchRate = getExchRate(tAccBookCode[i], AccBookCode1);
                            dblReportData += dblDataTmp * dblExchRate;
                            // 取到指定账套后停止汇总
                            if (AccBookCode1.equals(tAccBookCode[i]))
                            {
                                break;
                            }
                        }
                    }

                }
                // The result is rounded to two decimal places before it is stored as text.
                strReportData = String.valueOf(Str.round(dblReportData, 2)); // 格式化
                                                                                // 2
                                                                                // 位小数点
            }

        }

        // A "SUM" marker takes the place of any partial total, so a cell never shows an incomplete
        // sum.
        if (blnSum)
        {
            iBLAccReportData.getArr(index).setReportData("SUM"); // 报表填列数字
        }
        else
        {
            iBLAccReportData.getArr(index).setReportData(
                    Str.chgStrZero(strReportData)); // 报表填列数字
        }

    }

    // 按类别代码取报表单元格数据
    public void getReportDataClass(BLAccReportData iBLAccReportData, int index,
            int iWidth, String iArrCenterCode[], String iCenterFlag,
            String iYearMonth, String iCheckText, String iArrClassCode[])
            throws UserException, Exception
    {
        BLAccReportPrint blAccReportPrint = new BLAccReportPrint();
        String strReportData;
        String strExpress[];
        strReportData = "";
        strExpress = null;
        boolean blnSum = false;

        // An empty formula stores Str.chgStrZero("") straight away and returns.
        if (iCheckText.equals(""))
        {
            iBLAccReportData.getArr(index)
                    .setReportData(Str.chgStrZero(strReportData));
            return;
        }
        strExpress = Str.split(iCheckText, ";");

        // 格式：账套;取数类型;取数表达式
        if (strExpress.length < 3)
        {
            throw new UserException(-98, -1167, "BLAccReportData.getReportDataY",
                    "报表取数计算公式有误：" + iCheckText);
        }

        String AccBookCode = strExpress[0];
        String strDataType = strExpress[1];
        // 解析取数表达式
        Collection hashResult;

        hashResult = parseExpression(strExpress[2]);

        Iterator itrResult = hashResult.iterator();
        double dblReportData = 0;
        int intColNo = Integer.parseInt(iBLAccReportData.getArr(index)
                .getColumnNumber());
        int intRate = 1;
        String strNext = "";

        if (itrResult.hasNext())
        {
            strNext = (String) itrResult.next();

            if (strNext.equals("SUM"))
            {
                int intRowNo = 0;
                while (itrResult.hasNext())
                {
                    strNext = (String) itrResult.next();
                    if (strNext.equals("SUM1"))
                    {
                        break;
                    }

                    // A "x/row" token turns the total so far into a percentage of that row's cell,
                    // and then stops reading the list. For example, 50 against 200 gives 25.00. A
                    // zero divisor leaves the total unchanged. A missing divisor, or one marked
                    // "SUM", flags the cell as "SUM".
                    if (strNext.indexOf("/") >= 0)
                    {
                        intRowNo = Integer.parseInt(strNext.substring(strNext
                                .indexOf("/") + 1));
                        double dblTemp = 0;
                        if ((iBLAccReportData.getSize() > ((intRowNo - 1)
                                * iWidth + intColNo - 1))
                                && (!iBLAccReportData.getArr(
                                        (intRowNo - 1) * iWidth + intColNo - 1)
                                        .getReportData().equals("SUM")))
                        {
                            dblTemp = Double.parseDouble(iBLAccReportData.getArr(
                                    (intRowNo - 1) * iWidth + intColNo - 1)
                                    .getReportData());
                            if (dblTemp != 0)
                            {
                                dblReportData = (dblReportData / dblTemp) * 100;
                            }
                            // The value is rounded to eight places first and then to two.
                            dblReportData = Str.round(dblReportData, 8);
                            dblReportData = Str.round(dblReportData, 2);
                            if (logger.isDebugEnabled())
                                logger.debug("getReportDataClass(BLAccReportData, int, int, String[], String, String, String, String[]) - "
                                        + "-----------------------" + intColNo);
                            break;
                        }
                        else
                        {
                            blnSum = true;
                            break;
                        }
                    }
                    else
                    {
                        // Plain row tokens are handled the same way as in getClassReportData, with
                        // a negative row number subtracting.
                        intRowNo = Integer.parseInt(strNext);
                    }

                    if (intRowNo < 0)
                    {
                        intRate = -1;
                    }
                    else
                    {
                        intRate = 1;
                    }
                    intRowNo = Math.abs(intRowNo);

                    if ((iBLAccReportData.getSize() > ((intRowNo - 1) * iWidth
                            + intColNo - 1))
                            && (!iBLAccReportData.getArr(
                                    (intRowNo - 1) * iWidth + intColNo - 1)
                                    .getReportData().equals("SUM")))
                    {
                        dblReportData += (intRate * Double
                                .parseDouble(iBLAccReportData.getArr(
                                        (intRowNo - 1) * iWidth + intColNo - 1)
                                        .getReportData()));
                    }
                    else
                    {
                        blnSum = true;
                    }
                }
            }

            if (strNext.equals("REPORT"))
            {
                DBAccReportData blAccReportData = new DBAccReportData();
                AccReportDataSchema schema = new AccReportDataSchema();
                schema = iBLAccReportData.getArr(index);
                // The three REPORT tokens are read in the same order as in getClassReportData.
                blAccReportData.getInfo(schema.getBranchCode(), schema
                        .getReportVersion(), (String) itrResult.next(), schema
                        .getStartTime(), schema.getEndTime(), (String) itrResult
                        .next(), (String) itrResult.next());

                dblReportData = Double.parseDouble(Str.chgStrZero(
                        blAccReportData.getReportData()));
                if (itrResult.hasNext())
                {
                    strNext = (String) itrResult.next();
                }

            }

            if (strNext.equals("SUM1"))
            {
                String strItemCode = "";
                String strDirectionIdx = "";

                while (itrResult.hasNext())
                {
                    strNext = (String) itrResult.next();
                    if (strNext.indexOf("-") >= 0)
                    {
                        intRate = -1;
                        strNext = strNext.substring(
                                strNext.indexOf("-") + 1, strNext.length());
                    }
                    else if (strNext.indexOf("+") >= 0)
                    {
                        intRate = 1;
                        strNext = strNext.substring(
                                strNext.indexOf("+") + 1, strNext.length());
                    }
                    else
                    {
                        intRate = 1;
                    }

                    // In this method the fixed-deposit total is read only for the formula's own
                    // book. There is no conversion rate.
                    if (strNext.equals("FD"))
                    { // 定期存款
                        if (strDataType.equals("NC"))
                        {
                            dblReportData += intRate
                                    * Double.parseDouble(blAccReportPrint
                                            .getFixedDepositBeginData(
                                                    iArrCenterCode, iCenterFlag,
                                                    AccBookType, AccBookCode,
                                                    iYearMonth));
                        }

                        if (strDataType.equals("NM"))
                        {
                            dblReportData += intRate
                                    * Double.parseDouble(blAccReportPrint
                                            .getFixedDepositEndData(
                                                    iArrCenterCode,
                                                    iCenterFlag, AccBookType,
                                                    AccBookCode, iYearMonth));
                        }
                        break;
                    }
                    else if (strNext.indexOf("/") > 0)
                    {
                        strItemCode = strNext.substring(0, strNext.indexOf("/"));

                        strDirectionIdx = strNext.substring(strNext
                                .indexOf("/") + 1, strNext.length());
                    }
                    else
                    {
                        strItemCode = strNext;
                        strDirectionIdx = "";
                    }

                    // Each account is added once for every class code, so an empty class-code
                    // array adds nothing.
                    for (int i = 0; i < iArrClassCode.length; i++)
                    {
                        // Account "4451" is handled separately. Its value comes from the fee
                        // allocation and replaces the running total instead of being added to it.
                        // The allocation index is the report code from the sixth character on,
                        // read as an int. For example, "ABCDE012" gives "12". The report code must
                        // therefore be longer than five characters, and everything after the fifth
                        // character must be digits.
                        if (strItemCode.equals("4451"))
                        {
                            BLAccFeeAlloc blAccFeeAlloc = new BLAccFeeAlloc();
                            dblReportData = blAccFeeAlloc.getAllocFee(
                                    iArrCenterCode, iCenterFlag, AccBookType,
                                    AccBookCode, iYearMonth, "", ""
                                            + Integer.parseInt(iBLAccReportData
                                                    .getArr(index)
                                                    .getReportCode().substring(
                                                            5,
                                                            iBLAccReportData
                                                                    .getArr(
                                                                            index)
                                                                    .getReportCode()
                                                                    .length())));

                            break;
                        }
                        else
                        {
                            if (strDataType.equals("NC"))
                            {
                                dblReportData += intRate
                                        * Double.parseDouble(blAccReportPrint
                                                .getNCData(iArrCenterCode,
                                                        iCenterFlag, AccBookType,
                                                        AccBookCode, strItemCode,
                                                        strDirectionIdx,
                                                        iYearMonth));
                            }
                            else if (strDataType.equals("NM"))
                            { // 结余
                                // Balance, current-period and year-to-date amounts are looked up
                                // by "item/direction" together with the class code prefixed by
                                // "XZ".
                                dblReportData += intRate
                                        * Double.parseDouble(blAccReportPrint
                                                .getArticleData(
                                                        iArrCenterCode,
                                                        iCenterFlag, AccBookType,
                                                        AccBookCode,
                                                        strItemCode + "/"
                                                                + strDirectionIdx,
                                                        "XZ" + iArrClassCode[i],
                                                        iYearMonth));
                            }
                            else if (strDataType.equals("BQ"))
                            { // 本期发生额
                                dblReportData += intRate
                                        * Double.parseDouble(blAccReportPrint
                                                .getArticleBQData(
                                                        iArrCenterCode,
                                                        iCenterFlag, AccBookType,
                                                        AccBookCode,
                                                        strItemCode + "/"
                                                                + strDirectionIdx,
                                                        "XZ" + iArrClassCode[i],
                                                        iYearMonth));
                                if (strItemCode.equals("4451"))
                                {
                                }
                            }
                            else if (strDataType.equals("BN")){ // 本年累计
                                dblReportData += intRate
                                        * Double.parseDouble(blAccReportPrint
                                                .getArticleBNData(
                                                        iArrCenterCode,
                                                        iCenterFlag, AccBookType,
                                                        AccBookCode,
                                                        strItemCode + "/"
                                                                + strDirectionIdx,
                                                        "XZ" + iArrClassCode[i],
                                                        iYearMonth));
                                if (strItemCode.equals("4451"))
                                {
                                }
                            }

                        }
                    }
                }
            }

            if (strNext.equals("ARTICLE"))
            {
                String strArticleCode = "";
                double dblDataTmp = 0;
                double dblExchRate = 1;

                while (itrResult.hasNext())
                {
                    strNext = (String) itrResult.next();
                    if (strNext.indexOf("-") >= 0)
                    {
                        intRate = -1;
                        strNext = strNext.substring(
                                strNext.indexOf("-") + 1, strNext.length());
                    }
                    else if (strNext.indexOf("+") >= 0)
                    {
                        intRate = 1;
                        strNext = strNext.substring(
                                strNext.indexOf("+") + 1, strNext.length());
                    }
                    else
                    {
                        intRate = 1;
                    }

                    if (strDataType.equals("BQ"))
                    { // 本期发生额
                        dblDataTmp = intRate
                                * Double.parseDouble(blAccReportPrint
                                        .getArticleJFData(iArrCenterCode,
                                                iCenterFlag, AccBookType,
                                                AccBookCode, strNext,
                                                iYearMonth));
                    }
                    if (strDataType.equals("BN"))
                    { // 本年累计

                        dblDataTmp = intRate
                                * Double.parseDouble(blAccReportPrint
                                        .getArticleJFBNData(iArrCenterCode,
                                                iCenterFlag, AccBookType,
                                                AccBookCode, strNext,
                                                iYearMonth));
                    }

                    // The rate is requested between the formula's book and itself.
                    dblExchRate = getExchRate(AccBookCode,
                            AccBookCode);
                    dblReportData += dblDataTmp * dblExchRate;

                }

            }
            // The total is rounded to two decimal places here as well.
            strReportData = String.valueOf(Str.round(dblReportData, 2));
        }

        // The "SUM" flag has priority over any computed number.
        if (blnSum)
        {
            iBLAccReportData.getArr(index).setReportData("SUM");
        }
        else
        {
            iBLAccReportData.getArr(index)
                    .setReportData(Str.chgStrZero(strReportData));
        }
    }
}
