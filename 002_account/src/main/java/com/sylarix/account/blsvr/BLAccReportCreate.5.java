package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccReportData;
import com.sylarix.account.schema.AccReportDataSchema;
import com.sylarix.account.util.Expression;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Builds report cell values from a formula text of the form "currency;dataType;expression",
 * reading balances from the ledger books and folding each value back into the expression before it
 * is evaluated.
 */
public class BLAccReportCreate
{
    /**
     * Both fields start empty and nothing in this class assigns them, so every query below
     * receives whatever was set on them beforehand.
     */
    private String AccBookType = "";
    private String AccBookCode = "";

    //按计算公式取报表单元数据，按账簿币别折算后汇总
    public String getReportData01(DbPool dbpool,
                                  AccReportDataSchema iAccReportDataSchema,
                                  String iReportType,
                                  String[] iArrCenterCode,
                                  String iCenterFlag, String iYearMonth,
                                  String iCheckText) throws
            UserException, Exception
    {
        // Stays empty when iCheckText is empty or the expression yields no tokens, and that empty
        // value is passed through chgStrZero on return.
        String strReportData = "";
        String strAccBookCode = "";
        String[] arrExpress = null;
        String[] arrAccBookCode = null;

        // The list is read by position: 0 maps currency to book code, 1 maps book code to
        // currency, and 2 holds the array of all book codes. The order must match
        // getCurrBookCodeMap.
        ArrayList allList = getCurrBookCodeMap(this.AccBookType);
        HashMap currBookCodeMap = (HashMap) allList.get(0);
        HashMap bookCodeCurrMap = (HashMap) allList.get(1);
        String arrBookCode[] = (String[]) (String[]) allList.get(2);

        BLAccReportPrint blAccReportPrint = new BLAccReportPrint();
        if (!iCheckText.equals(""))
        {
            arrExpress = Str.split(iCheckText, ";");
            // At least three ";"-separated parts are required: currency, data type and expression.
            // Extra parts are ignored.
            if (arrExpress.length < 3)
            {
                throw new UserException( -98, -1167, "BLAccReportData.getReportDataZ",
                                        "报表取数计算公式有误：" + iCheckText);
            }
            String strCurrency = arrExpress[0];

            // The "BWB" currency is looked up under the "CNY" key of the currency map, but
            // strCurrency itself is also changed, so the exchange-rate target becomes "CNY" too.
            if (strCurrency.equals("BWB"))
            {
                strCurrency = "CNY";
            }
            strAccBookCode = (String) currBookCodeMap.get(strCurrency);

            // Report type "01" reads only the book that holds the formula currency. Any other type
            // reads every book from the map and converts each one.
            if (iReportType.equals("01")) //集中
            {
                arrAccBookCode = new String[1];
                arrAccBookCode[0] = strAccBookCode;
            }
            else //分级
            {
                arrAccBookCode = new String[arrBookCode.length];
                // The array is copied so the loop works on its own array rather than the one held
                // in allList.
                System.arraycopy(arrBookCode, 0, arrAccBookCode, 0,
                                 arrBookCode.length);
            }
            String strDataType = arrExpress[1];
            String expression = arrExpress[2];

            // The token order from parseExpression drives everything below. The first token
            // selects the mode (a function, "REPORT" or "EXPRESSION"), and the remaining tokens
            // are the factors.
            Collection collection = parseExpression(expression);

            //处理计算公式详细内容
            Iterator iterator = collection.iterator();
            double dblReportData = 0;
            double dblDataTmp = 0;
            String strNext = "";
            if (iterator.hasNext())
            {
                strNext = (String) iterator.next();
                if (isFunction(strNext))
                {
                    // A function token is returned as raw text, so no book is read and no
                    // expression is evaluated.
                    return strNext;
                }
                if (strNext.equals("REPORT"))
                {
                    DBAccReportData dbAccReportData = new DBAccReportData();
                    // "REPORT" must be followed by exactly four tokens in this order: report code,
                    // version, row and column. If a token is missing, iterator.next() throws
                    // NoSuchElementException.
                    String strSourceReportCode = (String) iterator.next();
                    String strSourceReportVersion = (String) iterator.next();
                    String strSourceReportRowNumber = (String) iterator.next();
                    String strSourceReportColNumber = (String) iterator.next();
                    dbAccReportData.getInfo(dbpool, iAccReportDataSchema.getBranchCode(),
                                            strSourceReportVersion,
                                            strSourceReportCode,
                                            iAccReportDataSchema.getYearMonth(),
                                            strSourceReportRowNumber,
                                            strSourceReportColNumber);
                    // The value from the source report only sets dblReportData. strReportData is
                    // not assigned on this path.
                    dblReportData = Double.parseDouble(Str.chgStrZero(
                            dbAccReportData.
                            getReportData()));
                }

                if (strNext.equals("EXPRESSION"))
                {
                    String strElemType = "";
                    String strItemCode = "";
                    String strDirectionIdx = "";
                    // Reset to 1 only once. Each book loop below overwrites it before use.
                    double dblExchRate = 1;
                    while (iterator.hasNext()) //循环取各计算因子
                    {
                        strNext = (String) iterator.next();
                        strElemType = diffElemType(strNext);
                        if (strElemType.equals("1")) //会计科目
                        {
                            //定期

                            if (strNext.equals("FD"))
                            {
                                //循环取各账簿的定期信息
                                for (int i = 0; i < arrAccBookCode.length; i++)
                                {
                                    // The fixed-deposit branch handles only the NC and NM data
                                    // types. For any other type, dblDataTmp keeps its previous
                                    // value.
                                    if (strDataType.equals("NC"))
                                    {
                                        dblDataTmp = Double.parseDouble(
                                                blAccReportPrint.
                                                getFixedDepositBeginData(dbpool,
                                                iArrCenterCode, iCenterFlag,
                                                AccBookType,
                                                arrAccBookCode[i], iYearMonth));

                                    }
                                    if (strDataType.equals("NM"))
                                    {
                                        dblDataTmp = Double.parseDouble(
                                                blAccReportPrint.
                                                getFixedDepositEndData(
                                                        dbpool, iArrCenterCode,
                                                        iCenterFlag,
                                                        AccBookType,
                                                        arrAccBookCode[i],
                                                        iYearMonth));
                                    }
                                    // Each book's amount is converted from that book's currency
                                    // into the formula currency before it is added. That is how
                                    // the totals of several books in different currencies can be
                                    // summed.
                                    dblExchRate = this.getExchRateCurr((String)
                                            bookCodeCurrMap.get(arrAccBookCode[
                                            i]),
                                            strCurrency);
                                    dblReportData += dblDataTmp * dblExchRate;
                                }
                            }

                            else //借贷余额
                            {
                                // The value must be greater than 0, so a token that starts with
                                // "/" is treated as a plain item code with no direction.
                                if (strNext.indexOf("/") > 0)
                                {
                                    // "1122/D" splits into item "1122" and direction "D". With no
                                    // "/", the direction is empty.
                                    strItemCode = strNext.substring(0,
                                            strNext.indexOf("/"));
                                    strDirectionIdx = strNext.substring(strNext.
                                            indexOf("/") + 1, strNext.length());
                                }
                                else
                                {
                                    strItemCode = strNext;
                                    strDirectionIdx = "";
                                }
                                //循环取各账簿的信息
                                for (int i = 0; i < arrAccBookCode.length; i++)
                                {
                                    //年初数
                                    String strNCYearMonth = "";
                                    if (strDataType.equals("NC"))
                                    {
                                        // The opening balance is read from the prior year's
                                        // closing period. The key is the year minus one followed
                                        // by "JS", so "YYYYMM" becomes "(YYYY-1)JS". The first
                                        // four characters must be numeric.
                                        strNCYearMonth = "" +
                                                (Integer.parseInt(iYearMonth.
                                                substring(0, 4)) - 1) + "JS";
                                        dblDataTmp = Double.parseDouble(
                                                blAccReportPrint.
                                                getItemBalanceYearD(dbpool,
                                                iArrCenterCode, iCenterFlag,
                                                AccBookType,
                                                arrAccBookCode[i], strItemCode,
                                                strDirectionIdx, strNCYearMonth));
                                    }

                                    //年末数
                                    else if (strDataType.equals("NM"))
                                    {
                                        dblDataTmp = Double.parseDouble(
                                                blAccReportPrint.
                                                getItemBalanceYearD(dbpool,
                                                iArrCenterCode, iCenterFlag,
                                                AccBookType,
                                                arrAccBookCode[i], strItemCode,
                                                strDirectionIdx, iYearMonth));
                                    }
                                    else if (strDataType.equals("SM"))
                                    {
                                        BLAccMonthTrace blAccMonthTrace = new
                                                BLAccMonthTrace();
                                        // SM reads the year balance at the period that
                                        // getPreYearMonth returns, rather than at iYearMonth.
                                        String strYearMonth = blAccMonthTrace.
                                                getPreYearMonth(iYearMonth);

                                        dblDataTmp = Double.parseDouble(
                                                blAccReportPrint.
                                                getItemBalanceYearD(dbpool,
                                                iArrCenterCode, iCenterFlag,
                                                AccBookType,
                                                arrAccBookCode[i], strItemCode,
                                                strDirectionIdx,
                                                strYearMonth));
                                    }
                                    //本期数
                                    else if (strDataType.equals("BQ"))
                                    {
                                        dblDataTmp = Double.parseDouble(
                                                blAccReportPrint.
                                                getItemBalanceBQD(dbpool,
                                                iArrCenterCode, iCenterFlag,
                                                AccBookType,
                                                arrAccBookCode[i], strItemCode,
                                                strDirectionIdx, iYearMonth));
                                    }
                                    //年度累计数
                                    else if (strDataType.equals("BN"))
                                    {
                                        dblDataTmp = Double.parseDouble(
                                                blAccReportPrint.getItemBalanceBND(
                                                        dbpool, iArrCenterCode,
                                                        iCenterFlag,
                                                        AccBookType,
                                                        arrAccBookCode[i],
                                                        strItemCode,
                                                        strDirectionIdx,
                                                        iYearMonth));
                                    }
                                    //上期数
                                    else if (strDataType.equals("SQ"))
                                    {
                                        BLAccMonthTrace blAccMonthTrace = new
                                                BLAccMonthTrace();
                                        String strYearMonth = blAccMonthTrace.
                                                getPreYearMonth(iYearMonth);

                                        dblDataTmp = Double.parseDouble(
                                                blAccReportPrint.
                                                getItemBalanceBQD(dbpool,
                                                iArrCenterCode, iCenterFlag,
                                                AccBookType,
                                                arrAccBookCode[i], strItemCode,
                                                strDirectionIdx,
                                                strYearMonth));
                                    }
                                    //上期累计数
                                    else if (strDataType.equals("SL"))
                                    {
                                        // The whole year-month is treated as an integer and
                                        // reduced by one, with no year rollover logic. For
                                        // example, 200512 becomes 200511.
                                        String strYearMonth = String.valueOf(
                                                Integer.valueOf(iYearMonth).
                                                intValue() -
                                                1);
                                        dblDataTmp = Double.parseDouble(
                                                blAccReportPrint.getItemBalanceBND(
                                                        dbpool, iArrCenterCode,
                                                        iCenterFlag,
                                                        AccBookType,
                                                        arrAccBookCode[i],
                                                        strItemCode,
                                                        strDirectionIdx,
                                                        strYearMonth));
                                    }

                                    //上年本期数
                                    else if (strDataType.equals("SN"))
                                    {
                                        // Takes the same month of the previous year. Only the year
                                        // part changes: 200512 becomes 200412.
                                        String strYearMonth = String.valueOf(
                                                Integer.valueOf(
                                                        iYearMonth.substring(0, 4)).
                                                intValue() -
                                                1) + iYearMonth.substring(4);

                                        dblDataTmp = Double.parseDouble(
                                                blAccReportPrint.getItemBalanceBND(
                                                        dbpool, iArrCenterCode,
                                                        iCenterFlag,
                                                        AccBookType,
                                                        arrAccBookCode[i],
                                                        strItemCode,
                                                        strDirectionIdx,
                                                        strYearMonth));
                                    }

                                    dblExchRate = this.getExchRateCurr((String)
                                            bookCodeCurrMap.get(arrAccBookCode[
                                            i]), strCurrency);
                                    dblReportData += dblDataTmp * dblExchRate;
                                }
                            }
                        }

                        //专项余额
                        else if (strElemType.equals("2"))
                        {
                            // A type-2 token is a comma list of article codes that is passed to
                            // the query as one array.
                            String[] arrArticleCode = Str.split(strNext, ",");

                            for (int i = 0; i < arrAccBookCode.length; i++)
                            {
                                // Only BQ and BN are handled. For any other data type, dblDataTmp
                                // keeps its previous value.
                                if (strDataType.equals("BQ"))
                                {
                                    dblDataTmp = Double.parseDouble(blAccReportPrint.
                                            getArticleBalanceBQD(dbpool, iArrCenterCode,
                                            iCenterFlag, AccBookType,
                                            arrAccBookCode[i],
                                            arrArticleCode, iYearMonth));

                                }
                                if (strDataType.equals("BN"))
                                {
                                    dblDataTmp = Double.parseDouble(blAccReportPrint.
                                            getArticleBalanceBND(dbpool, iArrCenterCode,
                                            iCenterFlag, AccBookType,
                                            arrAccBookCode[i],
                                            arrArticleCode, iYearMonth));
                                }
                                dblExchRate = this.getExchRateCurr((String)
                                        bookCodeCurrMap.get(arrAccBookCode[i]),
                                        strCurrency);
                                dblReportData += dblDataTmp * dblExchRate;
                            }
                        }

                        //（科目+专项）借方或贷方余额
                        else if (strElemType.equals("3"))
                        {
                            String strArticleCode = "";
                            int lastIndex = strNext.lastIndexOf("/");
                            if (lastIndex > 0)
                            {
                                // The item code is always the first four characters. The direction
                                // index keeps everything up to and including the last "/", and the
                                // article part is what follows it. For example, "1122/D/01,02&&06"
                                // gives item "1122", direction "1122/D/" and article "01,02&&06".
                                strItemCode = strNext.substring(0, 4);
                                strDirectionIdx = strNext.substring(0, lastIndex + 1);
                                strArticleCode = strNext.substring(lastIndex + 1);
                            }
                        // This check also rejects tokens with no "/" after position 0, because
                        // strArticleCode then stays empty.
                        if ( (strArticleCode == null) || (strArticleCode.equals("")))
                        {
                            throw new UserException( -98, -1167, "BLAccReportData.getReportData02Y",
                                                    "分账制报表取数计算公式有误，专项值不能为空：" +
                                                    strNext);
                        }

                            ArrayList articleList = new ArrayList();
                            // "&&" separates article groups and "," separates the values within a
                            // group. "01,02&&06" becomes [[01,02],[06]].
                            String[] arrArticle = Str.split(strArticleCode, "&&"); //[01,02,06]

                            for (int i = 0; i < arrArticle.length; i++)
                            {
                                String[] arrArticleItem = Str.split(arrArticle[i], ",");
                                articleList.add(arrArticleItem);
                            }
                            for (int i = 0; i < arrAccBookCode.length; i++)
                            {
                                // Only BQ, SQ, BN and SL are read here.
                                if (strDataType.equals("BQ"))
                                {
                                    dblDataTmp = Double.parseDouble(
                                            blAccReportPrint.
                                            getItemArticleBalanceBQD(dbpool,
                                            iArrCenterCode, iCenterFlag,
                                            AccBookType, arrAccBookCode[i],
                                            strItemCode, strDirectionIdx,
                                            articleList, iYearMonth));
                                }
                                if (strDataType.equals("SQ"))
                                {
                                    BLAccMonthTrace blAccMonthTrace = new
                                            BLAccMonthTrace();
                                    String strYearMonth = blAccMonthTrace.
                                            getPreYearMonth(
                                            iYearMonth);
                                    dblDataTmp = Double.parseDouble(
                                            blAccReportPrint.
                                            getItemArticleBalanceBQD(dbpool,
                                            iArrCenterCode, iCenterFlag,
                                            AccBookType, arrAccBookCode[i],
                                            strItemCode, strDirectionIdx,
                                            articleList, strYearMonth));

                                }

                                if (strDataType.equals("BN"))
                                {
                                    dblDataTmp = Double.parseDouble(
                                            blAccReportPrint.
                                            getItemArticleBalanceBND(dbpool,
                                            iArrCenterCode, iCenterFlag,
                                            AccBookType, arrAccBookCode[i],
                                            strItemCode, strDirectionIdx,
                                            articleList, iYearMonth));

                                }

                                if (strDataType.equals("SL"))
                                {
                                    String strYearMonth = String.valueOf(
                                            Integer.valueOf(iYearMonth).
                                            intValue() -
                                            1);
                                    dblDataTmp = Double.parseDouble(
                                            blAccReportPrint.getItemArticleBalanceBND(
                                                    dbpool, iArrCenterCode,
                                                    iCenterFlag,
                                                    AccBookType,
                                                    arrAccBookCode[i],
                                                    strItemCode,
                                                    strDirectionIdx,
                                                    articleList,
                                                    strYearMonth));

                                }

                                dblExchRate = this.getExchRateCurr((String)
                                        bookCodeCurrMap.get(arrAccBookCode[i]),
                                        strCurrency);
                                dblReportData += dblDataTmp * dblExchRate;
                            }
                        }
                        //刷新计算公式内容，每循环取一个计算因子并置入计算式
                        int elementLen = strNext.length();
                        // indexOf finds the first occurrence of the token text. If one token is a
                        // prefix of another factor that appears earlier in the expression, the
                        // substitution lands at that earlier position.
                        int beginPos = expression.indexOf(strNext);
                        expression = expression.substring(0, beginPos) +
                                     String.valueOf(dblReportData) +
                                     expression.substring(beginPos + elementLen,
                                expression.length());
                    } //while

                    //计算单元值
                    expression = convExpression(expression);
                    // Once all factors have been substituted, the text should contain only numbers
                    // and operators for Expression to evaluate.
                    Expression exp = new Expression(expression);
                    strReportData = String.valueOf(exp.valueOf());
                }
            }
        }

        return Str.chgStrZero(strReportData);
    }

    //分险类报表按计算公式取报表单元数据
    public String getReportDataClass02Z(DbPool dbpool,
                                        AccReportDataSchema
                                        iAccReportDataSchema,
                                        String[] iArrCenterCode,
                                        String iCenterFlag, String iYearMonth,
                                        String iCheckText,
                                        String[] iArrClassCode) throws
            UserException, Exception
    {
        BLAccReportPrint blAccReportPrint = new BLAccReportPrint();
        String strReportData = "";
        String[] arrExpress = null;

        // Each class code gets the "XZ" prefix, so "B02" becomes the article value "XZB02".
        String[] arrClassArticleCode = new String[iArrClassCode.length];
        for (int k = 0; k < iArrClassCode.length; k++)
        {
            arrClassArticleCode[k] = "XZ" + iArrClassCode[k]; //专项值：XZB02
        }
        // All class articles form a single group, matching the list-of-arrays shape used for
        // article filters in getReportData01.
        ArrayList articleClassList = new ArrayList();
        articleClassList.add(arrClassArticleCode);

        if (!iCheckText.equals(""))
        {
            arrExpress = Str.split(iCheckText, ";");

            if (arrExpress.length < 3)
            {
                throw new UserException( -98, -1167,
                                        "BLAccReportData.getReportDataClass02Z",
                                        "报表取数计算公式有误：" + iCheckText);
            }

            // No "BWB" mapping and no currency conversion are done here. The currency part is read
            // but not used.
            String strCurrency = arrExpress[0];

            String strDataType = arrExpress[1];
            String expression = arrExpress[2];

            Collection collection = parseExpression(expression);

            //处理计算公式详细内容
            Iterator iterator = collection.iterator();
            double dblReportData = 0;

            String strNext = "";
            if (iterator.hasNext())
            {
                strNext = (String) iterator.next();
                if (isFunction(strNext))
                {
                    return strNext;
                }
                if (strNext.equals("REPORT"))
                {
                    DBAccReportData dbAccReportData = new DBAccReportData();
                    String strSourceReportCode = (String) iterator.next();
                    String strSourceReportVersion = (String) iterator.next();
                    String strSourceReportRowNumber = (String) iterator.next();
                    String strSourceReportColNumber = (String) iterator.next();
                    // This getInfo call takes no pool argument, unlike the one in getReportData01.
                    dbAccReportData.getInfo(iAccReportDataSchema.getBranchCode(),
                                            strSourceReportVersion,
                                            strSourceReportCode,
                                            iAccReportDataSchema.getYearMonth(),
                                            strSourceReportRowNumber,
                                            strSourceReportColNumber);

                    dblReportData = Double.parseDouble(Str.chgStrZero(
                            dbAccReportData.
                            getReportData()));
                }

                if (strNext.equals("EXPRESSION"))
                {
                    String strElemType = "";
                    String strItemCode = "";
                    String strDirectionIdx = "";

                    while (iterator.hasNext()) //循环取各计算因子
                    {
                        strNext = (String) iterator.next();
                        strElemType = diffElemType(strNext);

                        //会计科目
                        if (strElemType.equals("1"))
                        {
                            //定期
                            if (strNext.equals("FD"))
                            {
                                // Fixed deposits are read from the single book in the AccBookCode
                                // field. There is no per-book loop or exchange rate in this
                                // method.
                                if (strDataType.equals("NC"))
                                {
                                    dblReportData = Double.parseDouble(
                                            blAccReportPrint.
                                            getFixedDepositBeginData(
                                                    iArrCenterCode,
                                                    iCenterFlag, AccBookType,
                                                    AccBookCode,
                                                    iYearMonth));
                                }
                                if (strDataType.equals("NM"))
                                {
                                    dblReportData = Double.parseDouble(
                                            blAccReportPrint.
                                            getFixedDepositEndData(
                                                    iArrCenterCode,
                                                    iCenterFlag, AccBookType,
                                                    AccBookCode,
                                                    iYearMonth));
                                }
                            }

                            else //借贷余额
                            {
                                if (strNext.indexOf("/") > 0)
                                {
                                    strItemCode = strNext.substring(0,
                                            strNext.indexOf("/"));
                                    // Here the direction index is the whole token including the
                                    // item code, and a bare item code gets a trailing "/", so the
                                    // value always contains "/". This differs from the split used
                                    // in getReportData01.
                                    strDirectionIdx = strNext;
                                }
                                else
                                {
                                    strItemCode = strNext;
                                    strDirectionIdx = strNext + "/";
                                }

                                //特殊处理
                                if (strItemCode.equals("4451"))
                                {
                                    //年度累计数
                                    if (strDataType.equals("BN"))
                                    {
                                        BLAccFeeAlloc blAccFeeAlloc = new
                                                BLAccFeeAlloc();
                                        // The report code from index 5 is parsed as an integer, so
                                        // leading zeros are dropped: "xxxxx007" becomes "7". A
                                        // report code shorter than six characters, or with
                                        // non-digits after index 5, throws an exception.
                                        dblReportData = blAccFeeAlloc.
                                                getAllocFee(iArrCenterCode,
                                                iCenterFlag, AccBookType,
                                                AccBookCode, iYearMonth, "",
                                                "" +
                                                Integer.parseInt(
                                                        iAccReportDataSchema.
                                                        getReportCode().
                                                        substring(5)));
                                    }
                                    //本期数
                                    if (strDataType.equals("BQ"))
                                    {
                                        dblReportData = getClassReport4451BQ(
                                                iArrCenterCode, iCenterFlag,
                                                AccBookType, AccBookCode,
                                                iYearMonth, "",
                                                "" +
                                                Integer.parseInt(
                                                        iAccReportDataSchema.
                                                        getReportCode().
                                                        substring(5)));
                                    }
                                }
                                //依据险类专项
                                else
                                {
                                    //年初数
                                    String strNCYearMonth = "";
                                    // Every non-4451 item is filtered by the class articles, so
                                    // results cover only the requested insurance classes.
                                    if (strDataType.equals("NC"))
                                    {
                                        strNCYearMonth = "" +
                                                (Integer.parseInt(iYearMonth.
                                                substring(0, 4)) - 1) + "JS";
                                        dblReportData = Double.parseDouble(
                                                blAccReportPrint.
                                                getItemArticleBalanceYearD(
                                                        dbpool,
                                                        iArrCenterCode,
                                                        iCenterFlag,
                                                        AccBookType,
                                                        AccBookCode,
                                                        strItemCode,
                                                        strDirectionIdx,
                                                        articleClassList,
                                                        strNCYearMonth));
                                    }
                                    //年末数
                                    else if (strDataType.equals("NM"))
                                    {
                                        dblReportData = Double.parseDouble(
                                                blAccReportPrint.
                                                getItemArticleBalanceYearD(
                                                        dbpool,
                                                        iArrCenterCode,
                                                        iCenterFlag,
                                                        AccBookType,
                                                        AccBookCode,
                                                        strItemCode,
                                                        strDirectionIdx,
                                                        articleClassList,
                                                        iYearMonth));
                                    }

                                    //本期数
                                    else if (strDataType.equals("BQ"))
                                    {
                                        dblReportData = Double.parseDouble(
                                                blAccReportPrint.
                                                getItemArticleBalanceBQD(dbpool,
                                                iArrCenterCode,
                                                iCenterFlag,
                                                AccBookType,
                                                AccBookCode, strItemCode,
                                                strDirectionIdx,
                                                articleClassList, iYearMonth));
                                    }
                                    //年度累计数
                                    else if (strDataType.equals("BN"))
                                    {
                                        dblReportData = Double.parseDouble(
                                                blAccReportPrint.
                                                getItemArticleBalanceBND(dbpool,
                                                iArrCenterCode,
                                                iCenterFlag,
                                                AccBookType,
                                                AccBookCode, strItemCode,
                                                strDirectionIdx,
                                                articleClassList, iYearMonth));
                                    }
                                }
                            }
                        }
                        else if (strElemType.equals("2"))
                        {
                            // Article-only factors are rejected for class reports. Any formula
                            // that contains one fails as a whole.
                            throw new UserException( -98, -1167,
                                                    "BLAccReportData.getReportDataClass02Z",
                                                    "分险类报表暂无专项余额取数方式！");

                        }
                        else if (strElemType.equals("3"))
                        {
                            // Item-plus-article factors are likewise rejected for class reports.
                            throw new UserException( -98, -1167,
                                                    "BLAccReportData.getReportDataClass02Z",
                                                    "分险类报表暂无(科目+专项)余额取数方式！");

                        }
                        //刷新计算公式内容，每循环取一个计算因子并置入计算式
                        int elementLen = strNext.length();
                        // Every factor, including 4451 and fixed deposits, writes the current
                        // dblReportData into the first match of its token text.
                        int beginPos = expression.indexOf(strNext);
                        expression = expression.substring(0, beginPos) +
                                     String.valueOf(dblReportData) +
                                     expression.substring(beginPos + elementLen,
                                expression.length());
                    } //while

                    //计算单元值
                    Expression exp = new Expression(expression);
                    strReportData = String.valueOf(exp.valueOf());
                }
            }
        }
        return Str.chgStrZero(strReportData);
    }

}
