package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccReportData;
import com.sylarix.account.schema.AccReportDataSchema;
import com.sylarix.sysframework.common.util.StringUtils;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

public class BLAccReportCreate
{
    private String CenterCode = "";
    private String AccBookType = "";

    //部门报表取数：按"币种;数据类型;公式"计算报表数据
    public String getReportDataDept01(DbPool dbpool, AccReportDataSchema iAccReportDataSchema,
                                      String iReportType, String iStrDeptCode, String iYearMonth,
                                      String iCheckText) throws UserException,Exception
    {
        String strReportData = "";
        String strAccBookCode = "";
        //以BM开头的部门代码
        String strArticleDept = "BM" + iStrDeptCode.substring(2);

        //////////////////////////////////////
        String[] arrExpress = null;
        String[] arrAccBookCode = null;
        ArrayList allList = getCurrBookCodeMap(AccBookType);
        HashMap currBookCodeMap = (HashMap)allList.get(0);
        HashMap bookCodeCurrMap = (HashMap)allList.get(1);
        String[] arrBookCode = (String[])allList.get(2);
        /////////////////////////////////////

        BLAccReportPrint blAccReportPrint = new BLAccReportPrint();
		if (!iCheckText.equals(""))
		{
            arrExpress = Str.split(iCheckText, ";");
            // The formula needs currency, data type and expression separated by ";". Extra fields
            // are ignored.
            if (arrExpress.length < 3)
                throw new UserException(-98, -1167,
                        "BLAccReportData.getReportDataZ", "报表取数计算公式有误："+iCheckText);
            //第一位为币种
            String strCurrency = arrExpress[0];
            // "BWB" is accepted as an alias for CNY when looking up the book.
            if(strCurrency.equals("BWB"))
                strCurrency = "CNY";

            // This is null if no book exists for the currency. For report type "01" the null is
            // then passed as the book code.
            strAccBookCode = (String)currBookCodeMap.get(strCurrency);
            // Report type "01" reads only the book of the requested currency. Any other type sums
            // across every book from getCurrBookCodeMap, which merges all currencies into the
            // requested one.
            if(iReportType.equals("01"))
            {
                arrAccBookCode = new String[1];
                arrAccBookCode[0] = strAccBookCode;
            }
            else
            {
                //外币的合并币种
                arrAccBookCode = new String[arrBookCode.length];
                System.arraycopy(arrBookCode, 0, arrAccBookCode, 0, arrBookCode.length);
            }

            //第二位为数据类型
            String strDataType = arrExpress[1];

            //第三位为公式
            Collection collection = parseExpression(arrExpress[2]);
            Iterator iterator = collection.iterator();
            double dblReportData = 0d;
            int intRate = 1;
            String strNext = "";
            if(iterator.hasNext())
            {
                strNext = (String)iterator.next();
                //如果是分析函数
                if(isFunction(strNext))
                {
                    // An analysis function is not evaluated here. The function text itself is
                    // returned as the report data.
                    return strNext;
                }
                if(strNext.equals("REPORT"))
                {
                    DBAccReportData dbAccReportData = new DBAccReportData();
                    // The REPORT form needs exactly four tokens after it: source report code,
                    // version, row and column. If any is missing, iterator.next() throws
                    // NoSuchElementException.
                    String strSourceReportCode = (String)iterator.next();
                    String strSourceReportVersion = (String)iterator.next();
                    String strSourceReportRowNumber = (String)iterator.next();
                    String strSourceReportColNumber = (String)iterator.next();
                    dbAccReportData.getInfo(dbpool,iAccReportDataSchema.getBranchCode(),strSourceReportVersion,strSourceReportCode,
                            iAccReportDataSchema.getYearMonth(),strSourceReportRowNumber,strSourceReportColNumber);
                    // An empty stored value is treated as zero before parsing.
                    dblReportData = Double.parseDouble(Str.chgStrZero(dbAccReportData.getReportData()));
                    if(iterator.hasNext())
                    {
                        strNext = (String)iterator.next();
                    }
                }
                // A REPORT value can be followed by SUM1, ARTICLE or ITEMARTIC terms, which are
                // added to it. Each branch checks strNext only after the previous branch has
                // drained the iterator, so at most one summing branch runs.
                if(strNext.equals("SUM1"))
                {
                    String strItemCode = "";
                    String strDirectionIdx = "";
                    double dblDataTmp = 0d;
                    double dblExchRate = 1d;
                    while(iterator.hasNext())
                    {
                        strNext = (String)iterator.next();
                        //get itemCode and directionIndex
                        if (strNext.indexOf("-") >= 0)
                        {
                            // The sign applies only to this term. The text before the sign is
                            // dropped, so "-1002/01" is read as item "1002/01" with a negated
                            // amount.
                            intRate = -1;
                            strNext = strNext.substring(strNext.indexOf("-")+1, strNext.length());
                        }
                        else if (strNext.indexOf("+") >= 0)
                        {
                            intRate = 1;
                            strNext = strNext.substring(strNext.indexOf("+")+1, strNext.length());
                        }
                        else
                            intRate = 1;
                        //定期存款暂不支持部门报表取数
                        if(strNext.equals("FD"))
                            throw new UserException(-98, -1167,
                                    "BLAccReportCreate.getReportDataDept01()", "暂无部门报表生成定期存款取数处理方式！");
                        // The slash must come after at least one character. Without one, "/" is
                        // appended, so the direction index always ends in a slash.
                        if(strNext.indexOf("/")>0)
                        {
                            strItemCode = strNext.substring(0,strNext.indexOf("/"));
                            strDirectionIdx = strNext;
                        }
                        else
                        {
                            strItemCode = strNext;
                            strDirectionIdx = strNext + "/";
                        }

                        for(int i=0;i<arrAccBookCode.length;i++)
                        {
                            // A data type not listed here leaves dblDataTmp at the previous term's
                            // value, and that value is added again.
                            if(strDataType.equals("NC"))
                            {
                                // NC reads the year-end balance of the previous year. For
                                // iYearMonth "202403" it queries "2023JS".
                                String strYearMonthNC = ""+(Integer.parseInt(iYearMonth.substring(0, 4)) - 1)+"JS";
                                dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getDeptItemBalanceYearD(dbpool, CenterCode,
                                        AccBookType, arrAccBookCode[i], strItemCode, strDirectionIdx, strArticleDept, strYearMonthNC));
                            }
                            else if(strDataType.equals("NM"))
                            {
                                dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getDeptItemBalanceYearD(dbpool, CenterCode,
                                        AccBookType, arrAccBookCode[i], strItemCode, strDirectionIdx, strArticleDept, iYearMonth));
                            }
                            else if(strDataType.equals("BQ"))
                            {
                                dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getDeptItemBalanceBQD(dbpool, CenterCode,
                                        AccBookType, arrAccBookCode[i], strItemCode, strDirectionIdx, strArticleDept, iYearMonth));
                            }
                            else if(strDataType.equals("BN"))
                            {
                                dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getDeptItemBalanceBND(dbpool, CenterCode,
                                        AccBookType, arrAccBookCode[i], strItemCode, strDirectionIdx, strArticleDept, iYearMonth));
                            }
                            else if(strDataType.equals("SQ"))
                            {
                                BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
                                String strYearPreMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
                                dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getDeptItemBalanceBQD(dbpool, CenterCode,
                                        AccBookType, arrAccBookCode[i], strItemCode, strDirectionIdx, strArticleDept, strYearPreMonth));
                            }
                            else if(strDataType.equals("SN"))
                            {
                                // SN shifts only the year and keeps the month. "202403" becomes
                                // "202303".
                                String strPreYearMonth = String.valueOf(Integer.valueOf(iYearMonth.substring(0, 4)).intValue() - 1) + iYearMonth.substring(4);
                                dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getDeptItemBalanceBND(dbpool, CenterCode,
                                        AccBookType, arrAccBookCode[i], strItemCode, strDirectionIdx, strArticleDept, strPreYearMonth));
                            }
                            // Each book's amount is converted from that book's currency into the
                            // requested currency before it is added. For a book in USD at rate 7.1
                            // (USD to CNY), 100 contributes 710 to a CNY figure.
                            dblExchRate = getExchRateCurr((String)bookCodeCurrMap.get(arrAccBookCode[i]), strCurrency);

                            dblReportData += dblDataTmp * dblExchRate;
                        }
                    }
                }
                if(strNext.equals("ARTICLE"))
                {
                    double dblDataTmp = 0d;
                    double dblExchRate = 1d;
                    String strArticleCode = "";
                    while(iterator.hasNext())
                    {
                        strNext = (String)iterator.next();
                        //get articleCode
                        if (strNext.indexOf("-") >= 0)
                        {
                            intRate = -1;
                            strArticleCode = strNext.substring(strNext.indexOf("-")+1, strNext.length());
                        }
                        else if (strNext.indexOf("+") >= 0)
                        {
                            intRate = 1;
                            strArticleCode = strNext.substring(strNext.indexOf("+")+1, strNext.length());
                        }
                        else
                        {
                            intRate = 1;
                            strArticleCode = strNext;
                        }
                        for(int i=0;i<arrAccBookCode.length;i++)
                        {
                            // In this branch only BQ and BN load a value. Other data types re-add
                            // the last dblDataTmp, or add 0 if none was loaded yet.
                            if(strDataType.equals("BQ"))
                            {
                                dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getDeptArticleBalanceBQD(dbpool, CenterCode,
                                        AccBookType, arrAccBookCode[i], strArticleDept, strArticleCode, iYearMonth));
                            }
                            if(strDataType.equals("BN"))
                            {
                                dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getDeptArticleBalanceBND(dbpool, CenterCode,
                                        AccBookType, arrAccBookCode[i], strArticleDept, strArticleCode, iYearMonth));
                            }
                            dblExchRate = getExchRateCurr((String)bookCodeCurrMap.get(arrAccBookCode[i]), strCurrency);

                            dblReportData += dblDataTmp * dblExchRate;
                        }
                    }
                }
                if(strNext.equals("ITEMARTIC"))
                {
                    String strItemCode = "";
                    String strArticleCode = "";
                    String strDirectionIdx = "";

                    double dblExchRate = 1d;
                    double dblDataTmp = 0d;
                    while(iterator.hasNext())
                    {
                        strNext = (String)iterator.next();
                        //get itemCode and directionIndex
                        if (strNext.indexOf("-") >= 0)
                        {
                            intRate = -1;
                            strNext = strNext.substring(strNext.indexOf("-")+1, strNext.length());
                        }
                        else if (strNext.indexOf("+") >= 0)
                        {
                            intRate = 1;
                            strNext = strNext.substring(strNext.indexOf("+")+1, strNext.length());
                        }
                        else
                            intRate = 1;
                        int lastIndex = strNext.lastIndexOf("/");
                        if(lastIndex > 0)
                        {
                            // The item code is always the first four characters, whatever comes
                            // before the last slash. For "1002/01/A1" that gives item "1002",
                            // direction "1002/01/" and article "A1". A term with no slash keeps
                            // the values from the previous term.
                            strItemCode = strNext.substring(0,4);
                            strDirectionIdx = strNext.substring(0,lastIndex+1);
                            strArticleCode = strNext.substring(lastIndex+1);
                        }

                        for(int i=0;i<arrAccBookCode.length;i++)
                        {
                            // ITEMARTIC supports BQ, SQ, BN and SL. SQ and SL use the same queries
                            // as BQ and BN, but for the month before iYearMonth.
                            if(strDataType.equals("BQ"))
                            {
                                dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getDeptItemArticleBalanceBQD(dbpool, CenterCode,
                                        AccBookType, arrAccBookCode[i], strItemCode, strDirectionIdx, strArticleCode, strArticleDept, iYearMonth));
                            }
                            if(strDataType.equals("SQ"))
                            {
                                BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
                                String strYearPreMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
                                dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getDeptItemArticleBalanceBQD(dbpool, CenterCode,
                                        AccBookType, arrAccBookCode[i], strItemCode, strDirectionIdx, strArticleCode, strArticleDept, strYearPreMonth));
                            }
                            if(strDataType.equals("BN"))
                            {
                                dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getDeptItemArticleBalanceBND(dbpool, CenterCode,
                                        AccBookType, arrAccBookCode[i], strItemCode, strDirectionIdx, strArticleCode, strArticleDept, iYearMonth));
                            }
                            if(strDataType.equals("SL"))
                            {
                                BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
                                String strYearPreMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
                                dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getDeptItemArticleBalanceBND(dbpool, CenterCode,
                                        AccBookType, arrAccBookCode[i], strItemCode, strDirectionIdx, strArticleCode, strArticleDept, strYearPreMonth));
                            }
                            dblExchRate = getExchRateCurr((String)bookCodeCurrMap.get(arrAccBookCode[i]), strCurrency);

                            dblReportData += dblDataTmp * dblExchRate;
                        }
                    }
                }
                // The result is rounded to two decimals. If the first token matches no known
                // keyword, it stays as the rounded 0.
                strReportData = String.valueOf(Str.round(dblReportData, 2));
            }//end if
		}
        // An empty iCheckText skips all calculation, and the empty result is passed through
        // Str.chgStrZero.
        return Str.chgStrZero(strReportData);
    }

    /**
     * 从表达式中分解出科目代码数组
     * @param expression String
     * @throws UserException
     * @throws Exception
     * @return Collection
     */
    public Collection expresToItemcodes(String expression) throws UserException ,
        Exception
    {
        // Empty pieces are dropped because StringTokenizer skips adjacent delimiters. An empty
        // expression gives an empty collection.
        Collection itemcodes = new ArrayList();
        itemcodes.add(expression);
        String[] delim = new String[]
            {"+", "-", "*", "%", "(", ")"};
        for (int i = 0; i < delim.length; i++)
        {
            // Every piece produced by the earlier delimiters is split again by the current one, so
            // the order of delim does not affect the result. For "1002+(2241-1001)" the result is
            // 1002, 2241 and 1001.
            Collection itemcodesTmp = new ArrayList(itemcodes);
            itemcodes.clear();
            for (Iterator it = itemcodesTmp.iterator(); it.hasNext(); )
            {
                StringTokenizer st = new StringTokenizer( (String) it.next(),
                        delim[i]);
                while (st.hasMoreTokens())
                {
                    String tmp = st.nextToken();
                    itemcodes.add(tmp);
                }
            }
        }
        return itemcodes;
    }


     //把表达式中类似+---++--这样的串转为+或-
     public String convExpression(String expression)
     {
         // One pass can create new pairs. For example "+--" becomes "-" then "+-" shrinks later,
         // so passes repeat until no pair of signs remains. "+---++--" ends as a single "-".
         while (true)
         {
             if (expression.indexOf("+-") >= 0 ||
                 expression.indexOf("-+") >= 0 ||
                 expression.indexOf("--") >= 0 ||
                 expression.indexOf("++") >= 0)
             {
                 if (expression.indexOf("+-") >= 0) //+-=-
                 {
                     expression = StringUtils.replace(expression, "+-", "-");
                 }
                 if (expression.indexOf("-+") >= 0) //-+=-
                 {
                     expression = StringUtils.replace(expression, "-+", "-");
                 }
                 if (expression.indexOf("--") >= 0) //--=+
                 {
                     expression = StringUtils.replace(expression, "--", "+");
                 }
                 if (expression.indexOf("++") >= 0) //++=+
                 {
                     expression = StringUtils.replace(expression, "++", "+");
                 }
             }
             else
                 break;
         } //end while

         // 公式中的"%"都用"/"代替
         expression = StringUtils.replace(expression, "%", "/");
         // Every "%" has been turned into "/" before the expression is returned, so later code
         // only sees "/" for division.
         return expression;
     }
}
