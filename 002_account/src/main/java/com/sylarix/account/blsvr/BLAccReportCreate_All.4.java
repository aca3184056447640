package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccReportData;
import com.sylarix.account.schema.AccReportDataSchema;
import com.sylarix.account.util.Expression;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class BLAccReportCreate_All {

    private String AccBookType = "";
    private String AccBookCode = "";

    /**
     * This method computes one cell from a check text of the form "currency;valueType;formula".
     * Formula elements are replaced with balances fetched for the given centres and period, then
     * the result is evaluated. It throws UserException on a malformed check text or an empty
     * special part.
     */
    public String getReportData02JQ(DbPool tDbPool,
                                    AccReportDataSchema tAccReportDataSchema,
                                    String[] tArrCenterCode, String tCenterFlag,
                                    String tCalYearMonth,
                                    String cCheckText) throws
            UserException, Exception {
        String tReportData = "";
        BLAccReportPrint tBLAccReportPrint = new BLAccReportPrint();

        String[] tArrExpress = null;
        // An empty check text skips all work, and the method returns the zero-normalised empty
        // result.
        if (!cCheckText.equals(""))
        {
            //取数公式格式：币别;数据类型;公式
            tArrExpress = Str.split(cCheckText, ";");
            // The text must have at least currency, value type and formula, separated by ";".
            // Extra fields are ignored, and the currency is read but not used below.
            if (tArrExpress.length < 3)
            {
                throw new UserException( -98, -1167,
                        "BLAccReportData.getReportDataY",
                        "统账制折币报表取数计算公式有误：" + cCheckText);
            }

            String tCurrency = tArrExpress[0];
            String tArrValues = tArrExpress[1]; //类型可能是NC,NM,SM,BQ,BN,SQ,SL,SN
            String cArrFormula = tArrExpress[2];

            Collection tDiffPara = this.parseExpression(cArrFormula);

            Iterator tItt = tDiffPara.iterator();
            String tReportRowNumber = "";
            double tPara = 0;

            if (tItt.hasNext())
            {
                tReportRowNumber = (String) tItt.next();
                // A function element is returned as-is, without evaluating the rest of the
                // formula.
                if (isFunction(tReportRowNumber))
                {
                    return tReportRowNumber;
                }

                // The REPORT form needs four more tokens after the keyword: report code, version,
                // row and column. If fewer are present, next() throws NoSuchElementException.
                if (tReportRowNumber.equals("REPORT"))
                {
                    //取其他报表中已保存的数据
                    String elemReportReportCode = (String) tItt.next();
                    String elemReportReportVersion = (String) tItt.next();
                    String elemReportReportRowNumber = (String) tItt.next();
                    String elemReportReportColNumber = (String) tItt.next();
                    DBAccReportData tDBAccReportData = new DBAccReportData();
                    // A value saved in another report is read for the same branch and year-month
                    // as the report being built.
                    tDBAccReportData.getInfo(tAccReportDataSchema.getBranchCode(),
                                             elemReportReportVersion,
                                             elemReportReportCode,
                                             tAccReportDataSchema.getYearMonth(),
                                             elemReportReportRowNumber,
                                             elemReportReportColNumber);

                    // chgStrZero is applied before parsing so that an absent saved value can be
                    // parsed. The next token is consumed so that an EXPRESSION keyword can follow.
                    tPara = Double.parseDouble(Str.chgStrZero(tDBAccReportData.
                            getReportData()));

                    if (tItt.hasNext())
                    {
                        tReportRowNumber = (String) tItt.next();
                    }
                }

                // Only the EXPRESSION form produces a computed result. Any other leading token
                // returns the zero-normalised empty string.
                if (tReportRowNumber.equals("EXPRESSION"))
                {
                    String tDiffType = "";

                    String tiYearMonth = "";
                    String tItemCode = "";
                    String tDirectionIdx = "";

                    //逐个取出公式元素，取数后代回公式
                    while (tItt.hasNext())
                    {
                        tReportRowNumber = (String) tItt.next();

                        // Element types are "1" for item, "2" for special and "3" for item plus
                        // special. Other types fetch nothing but still get substituted.
                        tDiffType = this.diffElemType(tReportRowNumber);
                        if (tDiffType.equals("1")) //科目
                        {
                            //FD为银行定期存款
                            if (tReportRowNumber.equals("FD"))
                            {
                                // For FD only NC and NM are handled. Other value types leave tPara
                                // as the previous element's value.
                                if (tArrValues.equals("NC"))
                                {
                                    tPara = Double.parseDouble(tBLAccReportPrint.
                                            getFixedDepositBeginData(
                                                    tDbPool, tArrCenterCode,
                                                    tCenterFlag,
                                                    this.AccBookType,
                                                    this.AccBookCode,
                                                    tCalYearMonth));
                                }

                                if (tArrValues.equals("NM"))
                                {
                                    tPara = Double.parseDouble(tBLAccReportPrint.
                                            getFixedDepositEndData(
                                                    tDbPool, tArrCenterCode,
                                                    tCenterFlag,
                                                    this.AccBookType,
                                                    this.AccBookCode,
                                                    tCalYearMonth));
                                }
                            }
                            else
                            {
                                // A "/" after the first character splits the element into item
                                // code and direction. For example, "1001/02" gives item 1001 and
                                // direction 02. A "/" at position 0 is treated as having no
                                // direction.
                                if (tReportRowNumber.indexOf("/") > 0)
                                {
                                    tItemCode = tReportRowNumber.substring(0,
                                            tReportRowNumber.indexOf("/"));
                                    tDirectionIdx = tReportRowNumber.substring(
                                            tReportRowNumber.indexOf("/") + 1,
                                            tReportRowNumber.length());
                                }
                                else
                                {
                                    tItemCode = tReportRowNumber;
                                    tDirectionIdx = "";
                                }

                                if (tArrValues.equals("NC"))
                                {
                                    //NC取上一年年末，年月带JS
                                    tiYearMonth = "" +
                                                   (Integer.parseInt(tCalYearMonth.
                                            substring(0, 4)) - 1) + "JS";
                                    tPara = Double.parseDouble(tBLAccReportPrint.
                                            getItemBalanceYearD(
                                                    tDbPool, tArrCenterCode,
                                                    tCenterFlag,
                                                    this.AccBookType,
                                                    this.AccBookCode,
                                                    tItemCode, tDirectionIdx,
                                                    tiYearMonth));
                                }
                                else if (tArrValues.equals("NM"))
                                {
                                    tiYearMonth = tCalYearMonth;
                                    tPara = Double.parseDouble(tBLAccReportPrint.
                                            getItemBalanceYearD(
                                                    tDbPool, tArrCenterCode,
                                                    tCenterFlag,
                                                    this.AccBookType,
                                                    this.AccBookCode,
                                                    tItemCode, tDirectionIdx,
                                                    tiYearMonth));
                                }
                                else if (tArrValues.equals("SM"))
                                {
                                    BLAccMonthTrace tBLAccMonthTrace = new
                                            BLAccMonthTrace();
                                    tiYearMonth = tBLAccMonthTrace.getPreYearMonth(
                                            tCalYearMonth);
                                    tPara = Double.parseDouble(tBLAccReportPrint.
                                            getItemBalanceYearD(
                                                    tDbPool, tArrCenterCode,
                                                    tCenterFlag,
                                                    this.AccBookType,
                                                    this.AccBookCode,
                                                    tItemCode, tDirectionIdx,
                                                    tiYearMonth));
                                }
                                else if (tArrValues.equals("BQ"))
                                {
                                    tPara = Double.parseDouble(tBLAccReportPrint.
                                            getItemBalanceBQD(
                                                    tDbPool, tArrCenterCode,
                                                    tCenterFlag,
                                                    this.AccBookType,
                                                    this.AccBookCode,
                                                    tItemCode, tDirectionIdx,
                                                    tCalYearMonth));
                                }
                                else if (tArrValues.equals("BN"))
                                {
                                    tPara = Double.parseDouble(tBLAccReportPrint.
                                            getItemBalanceBND(
                                                    tDbPool, tArrCenterCode,
                                                    tCenterFlag,
                                                    this.AccBookType,
                                                    this.AccBookCode,
                                                    tItemCode, tDirectionIdx,
                                                    tCalYearMonth));
                                }
                                else if (tArrValues.equals("SQ"))
                                {
                                    //获取上一账期
                                    BLAccMonthTrace tBLAccMonthTrace = new
                                            BLAccMonthTrace();
                                    tiYearMonth = tBLAccMonthTrace.getPreYearMonth(
                                            tCalYearMonth);
                                    tPara = Double.parseDouble(tBLAccReportPrint.
                                            getItemBalanceBQD(
                                                    tDbPool, tArrCenterCode,
                                                    tCenterFlag,
                                                    this.AccBookType,
                                                    this.AccBookCode,
                                                    tItemCode, tDirectionIdx,
                                                    tiYearMonth));
                                }
                                else if (tArrValues.equals("SL"))
                                     //NC代表当年1月初
                                     //NM代表当前期末
                                     //SM代表当年上期末
                                     //BQ代表当年当期
                                     //SQ代表当年上期
                                     //BN 代表当年截止到当期末
                                     //SL代表上年同期（12月末）
                                     //SN代表上年同期
                                {
                                    // This subtracts 1 from the full yyyyMM number. 202405 gives
                                    // 202404, and a January period yields month 00.
                                    tiYearMonth = "" +
                                                   (Integer.parseInt(
                                                           tCalYearMonth) - 1);
                                    tPara = Double.parseDouble(tBLAccReportPrint.
                                            getItemBalanceBND(
                                                    tDbPool, tArrCenterCode,
                                                    tCenterFlag,
                                                    this.AccBookType,
                                                    this.AccBookCode,
                                                    tItemCode, tDirectionIdx,
                                                    tiYearMonth));
                                }
                                else if (tArrValues.equals("SN"))
                                {
                                    //SN为上年同期
                                    tiYearMonth = "" +
                                                   (Integer.parseInt(
                                                           tCalYearMonth.substring(
                                                                   0, 4)) - 1) +
                                                   tCalYearMonth.substring(4);
                                    tPara = Double.parseDouble(tBLAccReportPrint.
                                            getItemBalanceBND(
                                                    tDbPool, tArrCenterCode,
                                                    tCenterFlag,
                                                    this.AccBookType,
                                                    this.AccBookCode,
                                                    tItemCode, tDirectionIdx,
                                                    tiYearMonth));
                                }
                            }

                        }
                        else if (tDiffType.equals("2")) //专项
                        {
                            // The special codes are split on "," and only BQ and BN are supported
                            // for this type.
                            String[] strArray = Str.split(tReportRowNumber,
                                    ",");
                            if (tArrValues.equals("BQ"))
                            {
                                tPara = Double.parseDouble(tBLAccReportPrint.
                                        getArticleBalanceBQD(
                                                tDbPool, tArrCenterCode,
                                                tCenterFlag,
                                                this.AccBookType,
                                                this.AccBookCode,
                                                strArray,
                                                tCalYearMonth));
                            }
                            if (tArrValues.equals("BN"))
                            {
                                tPara = Double.parseDouble(tBLAccReportPrint.
                                        getArticleBalanceBND(
                                                tDbPool, tArrCenterCode,
                                                tCenterFlag,
                                                this.AccBookType,
                                                this.AccBookCode,
                                                strArray,
                                                tCalYearMonth));
                            }
                        }
                        else if (tDiffType.equals("3")) //科目+专项
                        {
                            String tairItemCode = "";
                            String tairDirectionIdx = "";
                            String tairArticleIdx = "";

                            int tPos = 0;
                            tPos = tReportRowNumber.lastIndexOf("/");
                            tairArticleIdx = "";
                            // When there is no "/" after the first character, the special part
                            // stays empty and the check below rejects the element.
                            if (tPos > 0) //最后一个/之后为专项
                            {
                                // The item code is taken as the first four characters whatever the
                                // separator positions are. tairDirectionIdx keeps everything up to
                                // and including the last "/", for example "4451/02/" from
                                // "4451/02/XZ0507", and the allocation branch compares against
                                // that exact form.
                                tairItemCode = tReportRowNumber.substring(0, 4);
                                tairDirectionIdx = tReportRowNumber.substring(0,
                                        tPos + 1);
                                tairArticleIdx = tReportRowNumber.substring(
                                        tPos + 1);
                            }

                            // An item+special element without a special part is a formula error,
                            // so it is thrown rather than evaluated as zero.
                            if (tairArticleIdx == null ||
                                tairArticleIdx.equals(""))
                            {
                                throw new UserException( -98, -1167,
                                        "BLAccReportData.getReportData02JQ",
                                        "统账制交强险报表取数计算公式有误，专项值不能为空：" +
                                        tReportRowNumber);
                            }

                            //专项表达式以'&&'分隔多组专项
                            ArrayList articleList = new ArrayList();
                            // Groups separated by "&&" each become a separate array of
                            // ","-separated codes. For example, "A,B&&C" gives [[A,B],[C]].
                            String[] tairArrArticleIdx = Str.split(tairArticleIdx,
                                    "&&");
                            for (int ti = 0; ti < tairArrArticleIdx.length;
                                         ti++)
                            {
                                articleList.add(Str.split(tairArrArticleIdx[ti],
                                        ","));
                            }

                            BLAccSumBalance tBLAccSumBalance = new
                                    BLAccSumBalance();

                            // The proportional split applies only for item 4451 with a single
                            // special code that contains XZ0507 and has no "&&" or ",". Any other
                            // combination falls through to the plain item-plus-special balance
                            // lookups below.
                            if (tairItemCode.equals("4451") &&
                                tairArticleIdx.indexOf("&&") < 0 &&
                                tairArticleIdx.indexOf(",") < 0 &&
                                tairArticleIdx.indexOf("XZ0507") >= 0)
                            {
                                //按专项在6031中占XZ0507的比例分摊科目4451的值
                                String tArticleFlag = "301";
                                String tIndex = "";
                                double tArticleSum = 0;
                                double tArticleValue = 0;

                                // tIndex stays "" for value types other than BN and SL, so the
                                // allocation and balance queries run with an empty period.
                                if (tArrValues.equals("BN"))
                                {
                                    tIndex = tCalYearMonth;
                                }
                                if (tArrValues.equals("SL"))
                                {
                                    // This decrements the whole yyyyMM integer. 202403 gives
                                    // 202402, but 202401 gives 202400, not the previous December.
                                    tIndex = String.valueOf(Integer.valueOf(
                                            tCalYearMonth).intValue() - 1);
                                }

                                BLAccFeeAlloc tBLAccFeeAlloc = new BLAccFeeAlloc();

                                double tTempSum = 0; //临时记录运算值，用于除

                                //分摊方式，01：直接 02：间接
                                if (tairDirectionIdx.equals("4451/02/"))
                                {
                                    tArticleSum = tBLAccFeeAlloc.
                                            getIndirctAllocFee(tDbPool,
                                            tArrCenterCode,
                                            tCenterFlag, this.AccBookType,
                                            this.AccBookCode, tIndex, "",
                                            tArticleFlag);
                                }
                                else if (tairDirectionIdx.equals("4451/01/"))
                                {
                                    tArticleSum = tBLAccFeeAlloc.
                                            getDirctAllocFee(tDbPool,
                                                             tArrCenterCode,
                                                             tCenterFlag,
                                                             this.AccBookType,
                                                             this.AccBookCode,
                                                             tIndex, "",
                                                             tArticleFlag);
                                }
                                //专项即为XZ0507时直接取分摊金额
                                if (tairArticleIdx.equals("XZ0507"))
                                {
                                    tPara = tArticleSum;
                                }
                                else
                                {
                                    //机构为00000000时取全部机构的余额
                                    if (tArrCenterCode[0].equals("00000000"))
                                    {
                                        tTempSum = Double.parseDouble(
                                                tBLAccSumBalance.getArticleBalYearAll(
                                                        tDbPool, tCenterFlag,
                                                        this.AccBookType,
                                                        this.AccBookCode,
                                                        "6031", "XZ0507", tIndex));

                                        tArticleValue = Double.parseDouble(
                                                tBLAccSumBalance.getArticleBalYearAll(
                                                        tDbPool, tCenterFlag,
                                                        this.AccBookType,
                                                        this.AccBookCode,
                                                        "6031", tairArticleIdx,
                                                        tIndex));

                                        // This guards the division. A zero total leaves tPara
                                        // unchanged rather than producing Infinity or NaN.
                                        if (tTempSum != 0)
                                        {
                                            // The allocated amount is scaled by this special
                                            // code's share of the XZ0507 total on item 6031. For
                                            // example, 1000 × 30 / 120 gives 250. When the XZ0507
                                            // total is 0 the division is skipped and tPara keeps
                                            // its previous value.
                                            tPara = tArticleSum * tArticleValue /
                                                    tTempSum;
                                        }
                                    }
                                    else
                                    {
                                        tTempSum = Double.parseDouble(
                                                tBLAccSumBalance.getArticleBalYear(
                                                        tDbPool, tArrCenterCode,
                                                        tCenterFlag,
                                                        this.AccBookType,
                                                        this.AccBookCode,
                                                        "6031", "XZ0507", tIndex));

                                        tArticleValue = Double.parseDouble(
                                                tBLAccSumBalance.getArticleBalYear(
                                                        tDbPool, tArrCenterCode,
                                                        tCenterFlag,
                                                        this.AccBookType,
                                                        this.AccBookCode,
                                                        "6031", tairArticleIdx,
                                                        tIndex));

                                        if (tTempSum != 0)
                                        {
                                            tPara = tArticleSum * tArticleValue /
                                                    tTempSum;
                                        }
                                    }
                                }
                            }
                            else
                            {
                                if (tArrValues.equals("NC"))
                                {
                                    tiYearMonth = "" +
                                                   (Integer.parseInt(
                                                           tCalYearMonth.
                                                           substring(0, 4)) -
                                            1) + "JS";
                                    tPara = Double.parseDouble(tBLAccReportPrint.
                                            getItemArticleBalanceYearD(
                                                    tDbPool, tArrCenterCode,
                                                    tCenterFlag,
                                                    this.AccBookType,
                                                    this.AccBookCode,
                                                    tairItemCode, tairDirectionIdx,
                                                    articleList,
                                                    tiYearMonth));
                                }
                                if (tArrValues.equals("NM"))
                                {
                                    tiYearMonth = tCalYearMonth;
                                    tPara = Double.parseDouble(tBLAccReportPrint.
                                            getItemArticleBalanceYearD(
                                                    tDbPool, tArrCenterCode,
                                                    tCenterFlag,
                                                    this.AccBookType,
                                                    this.AccBookCode,
                                                    tairItemCode, tairDirectionIdx,
                                                    articleList,
                                                    tiYearMonth));
                                }
                                if (tArrValues.equals("SM"))
                                {
                                    BLAccMonthTrace tBLAccMonthTrace = new
                                            BLAccMonthTrace();
                                    tiYearMonth = tBLAccMonthTrace.getPreYearMonth(
                                            tCalYearMonth);
                                    tPara = Double.parseDouble(tBLAccReportPrint.
                                            getItemArticleBalanceYearD(
                                                    tDbPool, tArrCenterCode,
                                                    tCenterFlag,
                                                    this.AccBookType,
                                                    this.AccBookCode,
                                                    tairItemCode, tairDirectionIdx,
                                                    articleList,
                                                    tiYearMonth));
                                }
                                if (tArrValues.equals("BQ"))
                                {
                                    tPara = Double.parseDouble(tBLAccReportPrint.
                                            getItemArticleBalanceBQD(
                                                    tDbPool, tArrCenterCode,
                                                    tCenterFlag,
                                                    this.AccBookType,
                                                    this.AccBookCode,
                                                    tairItemCode, tairDirectionIdx,
                                                    articleList,
                                                    tCalYearMonth));
                                }
                                if (tArrValues.equals("SQ"))
                                {
                                    BLAccMonthTrace tBLAccMonthTrace = new
                                            BLAccMonthTrace();
                                    tiYearMonth = tBLAccMonthTrace.getPreYearMonth(
                                            tCalYearMonth);
                                    tPara = Double.parseDouble(tBLAccReportPrint.
                                            getItemArticleBalanceBQD(
                                                    tDbPool, tArrCenterCode,
                                                    tCenterFlag,
                                                    this.AccBookType,
                                                    this.AccBookCode,
                                                    tairItemCode, tairDirectionIdx,
                                                    articleList,
                                                    tiYearMonth));
                                }
                                if (tArrValues.equals("BN"))
                                {
                                    tPara = Double.parseDouble(tBLAccReportPrint.
                                            getItemArticleBalanceBND(
                                                    tDbPool, tArrCenterCode,
                                                    tCenterFlag,
                                                    this.AccBookType,
                                                    this.AccBookCode,
                                                    tairItemCode, tairDirectionIdx,
                                                    articleList,
                                                    tCalYearMonth));
                                }
                                if (tArrValues.equals("SL"))
                                {
                                    tiYearMonth = String.valueOf(Integer.
                                            valueOf(tCalYearMonth).
                                            intValue() -
                                          1);
                                    tPara = Double.parseDouble(tBLAccReportPrint.
                                            getItemArticleBalanceBND(
                                                    tDbPool, tArrCenterCode,
                                                    tCenterFlag,
                                                    this.AccBookType,
                                                    this.AccBookCode,
                                                    tairItemCode, tairDirectionIdx,
                                                    articleList,
                                                    tiYearMonth));
                                }
                            }
                        }

                        //将已取数的元素在公式中替换为其值
                        int tCanberemove = tReportRowNumber.length();
                        // The element is located with the first indexOf match in the formula as
                        // rewritten so far. Earlier substituted values or a longer code that
                        // contains this one can match first, so the order of elements from
                        // parseExpression decides which text is replaced.
                        int tBeginPos = cArrFormula.indexOf(tReportRowNumber);
                        // Each element is swapped for String.valueOf(tPara) before the whole
                        // formula is evaluated. For example, "1001/1+2202/2" with a value of 150.5
                        // for 1001/1 becomes "150.5+2202/2". tPara is carried over from the
                        // previous element when no branch sets it, so an unmatched type or value
                        // code silently reuses the last number.
                        cArrFormula = cArrFormula.substring(0, tBeginPos) +
                                      String.valueOf(tPara) +
                                      cArrFormula.substring(tBeginPos +
                                tCanberemove,
                                cArrFormula.length());

                    }

                    //计算过程中处理取值公式
                    cArrFormula = convExpression(cArrFormula);

                    //公式运算
                    Expression tmpResult = new Expression(cArrFormula);
                    // The numeric result is stored as a string and normalised to zero on return.
                    tReportData = String.valueOf(tmpResult.valueOf());
                }
            }

        }
        return Str.chgStrZero(tReportData);
    }

}
