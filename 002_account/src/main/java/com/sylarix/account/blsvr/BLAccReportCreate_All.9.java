package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccReportData;
import com.sylarix.account.schema.AccReportDataSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.util.Collection;
import java.util.Iterator;

/**
 * Report-data calculation for department-level accounting reports.
 */
public class BLAccReportCreate_All
{
    private String CenterCode   = "";
    private String AccBookType  = "";
    private String AccBookCode  = "";

    /**
     * Evaluates one department report formula and returns its value as text, using the center and
     * account-book fields of this object as query keys.
     */
    public String getReportDataDept02Z(DbPool dbpool, AccReportDataSchema iAccReportDataSchema, String iStrDeptCode, String iYearMonth, String iCheckText) throws UserException, Exception {
        BLAccReportPrint blAccReportPrint = new BLAccReportPrint();
        // Department balances are looked up under the auxiliary code formed by prefixing the
        // department code with "BM".
        String strArticleDept = "BM" + iStrDeptCode;
        String strReportData = "";
        String[] arrExpress = null;
        if (!iCheckText.equals("")) {

            //公式格式：币种;取数类型;表达式
            arrExpress = Str.split(iCheckText, ";");
            // The formula must be "currency;data type;expression"; the currency field is read but
            // never used in the calculation.
            if (arrExpress.length < 3) {
                throw new UserException(-98, -1167, "BLAccReportData.getReportDataY", "统账制折币报表取数计算公式有误：" + iCheckText);
            }
            String strCurrency = arrExpress[0];
            String strDataType = arrExpress[1];
            Collection collection = parseExpression(arrExpress[2]);
            Iterator iterator = collection.iterator();
            double dblReportData = 0;
            int intRate = 1;
            String strNext = "";
            // An empty expression yields an empty result, which the final call converts to "0".
            if (iterator.hasNext()) {
                strNext = (String) iterator.next();
                //如果是函数，直接返回
                if (isFunction(strNext)) {
                    return strNext;
                }
                if (strNext.equals("REPORT")) //报表取值
                {
                    // REPORT must be followed by four tokens in the order code, version, row,
                    // column; fewer tokens make iterator.next() throw NoSuchElementException.
                    String strSourceReportCode = (String) iterator.next(); //报表编号
                    String strSourceReportVersion = (String) iterator.next(); //自定义版本号
                    String strSourceReportRowNumber = (String) iterator.next(); //行标识编码
                    String strSourceReportColNumber = (String) iterator.next(); //列标识编码
                    //取得源数据
                    DBAccReportData dbAccReportData = new DBAccReportData();
                    // Branch and period come from the target schema, so the source cell is read
                    // for the same branch and month as the report being built.
                    dbAccReportData.getInfo(iAccReportDataSchema.getBranchCode(),
                            strSourceReportVersion, strSourceReportCode,
                            iAccReportDataSchema.getYearMonth(),
                            strSourceReportRowNumber, strSourceReportColNumber);
                    // An empty source value is turned into "0" before parsing, so a missing cell
                    // counts as zero.
                    dblReportData = Double.parseDouble(Str.chgStrZero(dbAccReportData.
                            getReportData()));
                    //判断下一条规则是否存在
                    if (iterator.hasNext()) {
                        strNext = (String) iterator.next();
                    }
                }
                // The SUM1, ARTICLE and ITEMARTIC checks are separate ifs, but each loop consumes
                // every remaining token, so at most one of them runs.
                if (strNext.equals("SUM1")) //采用科目之间加减处理
                {
                    String strItemCode = "";
                    String strDirectionIdx = "";
                    while (iterator.hasNext()) {
                        strNext = (String) iterator.next();

                        //处理正负号
                        if (strNext.indexOf("-") >= 0) {
                            intRate = -1;
                            strNext = strNext.substring(strNext.indexOf("-") + 1,
                                    strNext.length());
                        } else if (strNext.indexOf("+") >= 0) {
                            intRate = 1;
                            strNext = strNext.substring(strNext.indexOf("+") + 1, strNext.length());
                        } else {
                            intRate = 1;
                        }

                        // Terms naming "FD" abort the whole calculation rather than being skipped.
                        if (strNext.equals("FD")) {
                            throw new UserException(-98, -1167, "BLAccReportCreate.getReportDataDept02Z()", "暂无部门报表生成定期存款取数处理方式！");
                        }
                        // A slash at index 0 is not treated as a direction separator; the whole
                        // term becomes the item code and a trailing slash is appended instead.
                        if (strNext.indexOf("/") > 0) {
                            strItemCode = strNext.substring(0, strNext.indexOf("/")); //取科目编号
                            strDirectionIdx = strNext; //取方向
                        } else {
                            strItemCode = strNext;
                            // Without an explicit direction the term gets a trailing slash, so the
                            // direction key always ends in "/", e.g. "1002" gives direction
                            // "1002/".
                            strDirectionIdx = strNext + "/";
                        }
                        // Data types other than NC, NM, BQ, BN, SQ and SN match no branch, and
                        // their terms add nothing to the total.
                        if (strDataType.equals("NC")) {
                            String strYearMonthNC = "" +
                                    (Integer.parseInt(iYearMonth.substring(0, 4)) - 1) + "JS";
                            dblReportData +=
                                    intRate *
                                    Double.parseDouble(
                                            blAccReportPrint.getDeptItemBalanceYearD(dbpool, CenterCode, AccBookType, AccBookCode, strItemCode, strDirectionIdx, strArticleDept, strYearMonthNC));
                        } else if (strDataType.equals("NM")) {
                            dblReportData +=
                                    intRate *
                                    Double.parseDouble(
                                            blAccReportPrint.getDeptItemBalanceYearD(dbpool, CenterCode, AccBookType, AccBookCode, strItemCode, strDirectionIdx, strArticleDept, iYearMonth));
                        } else if (strDataType.equals("BQ")) {
                            dblReportData +=
                                    intRate *
                                    Double.parseDouble(
                                            blAccReportPrint.getDeptItemBalanceBQD(dbpool, CenterCode, AccBookType, AccBookCode, strItemCode, strDirectionIdx, strArticleDept, iYearMonth));
                        } else if (strDataType.equals("BN")) {
                            dblReportData +=
                                    intRate *
                                    Double.parseDouble(
                                            blAccReportPrint.getDeptItemBalanceBND(dbpool, CenterCode, AccBookType, AccBookCode, strItemCode, strDirectionIdx, strArticleDept, iYearMonth));
                        }
                        //上期期末
                        else if (strDataType.equals("SQ")) {
                            BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
                            String strYearPreMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
                            dblReportData +=
                                    intRate *
                                    Double.parseDouble(
                                            blAccReportPrint.getDeptItemBalanceBQD(dbpool, CenterCode, AccBookType, AccBookCode, strItemCode, strDirectionIdx, strArticleDept, strYearPreMonth));
                        } else if (strDataType.equals("SN")) { //上年同期
                            // For "SN" the year is decremented and the rest kept, e.g. "202403"
                            // becomes "202303"; a non-numeric year prefix throws
                            // NumberFormatException.
                            String strPreYearMonth = String.valueOf(Integer.valueOf(iYearMonth.
                                    substring(0, 4)).intValue() - 1) +
                                                     iYearMonth.substring(4);
                            dblReportData +=
                                    intRate *
                                    Double.parseDouble(
                                            blAccReportPrint.getDeptItemBalanceBQD(dbpool, CenterCode, AccBookType, AccBookCode, strItemCode, strDirectionIdx, strArticleDept, strPreYearMonth));
                        }

                    }
                }
                if (strNext.equals("ARTICLE")) //采用辅助科目之间加减处理
                {
                    double dblDataTmp = 0;
                    String strArticleCode = "";
                    while (iterator.hasNext()) {
                        strNext = (String) iterator.next();

                        //处理正负号
                        if (strNext.indexOf("-") >= 0) {
                            intRate = -1;
                            strArticleCode = strNext.substring(strNext.indexOf("-") + 1,
                                    strNext.length());
                        } else if (strNext.indexOf("+") >= 0) {
                            intRate = 1;
                            strArticleCode = strNext.substring(strNext.indexOf("+") +
                                    1, strNext.length());
                        } else {
                            intRate = 1;
                            strArticleCode = strNext;
                        }

                        if (strDataType.equals("BQ")) {
                            dblDataTmp = intRate *
                                    Double.parseDouble(blAccReportPrint.getDeptArticleBalanceBQD(
                                            dbpool, CenterCode, AccBookType, AccBookCode,
                                            strArticleDept, strArticleCode, iYearMonth));
                        }
                        if (strDataType.equals("BN")) {
                            dblDataTmp = intRate *
                                    Double.parseDouble(blAccReportPrint.getDeptArticleBalanceBND(
                                            dbpool, CenterCode, AccBookType, AccBookCode,
                                            strArticleDept, strArticleCode, iYearMonth));
                        }
                        // dblDataTmp is only assigned for BQ and BN; any other data type leaves it
                        // unchanged, so every term adds zero or repeats the previous term's value.
                        dblReportData += dblDataTmp;
                    }
                }
                if (strNext.equals("ITEMARTIC")) //采用科目+辅助之间加减处理
                {
                    String strItemCode = "";
                    String strArticleCode = "";
                    String strDirectionIdx = "";
                    double dblDataTmp = 0;

                    while (iterator.hasNext()) {
                        strNext = (String) iterator.next();
                        //处理正负号
                        if (strNext.indexOf("-") >= 0) {
                            intRate = -1;
                            strNext = strNext.substring(strNext.indexOf("-") + 1,
                                    strNext.length());
                        } else if (strNext.indexOf("+") >= 0) {
                            intRate = 1;
                            strNext = strNext.substring(strNext.indexOf("+") + 1, strNext.length());
                        } else {
                            intRate = 1;
                        }

                        int lastIndex = strNext.lastIndexOf("/");
                        // A term with no slash, or one starting with a slash, leaves item,
                        // direction and article from the previous term, so the previous codes are
                        // queried again with this term's sign.
                        if (lastIndex > 0) {
                            // The item code is always the first four characters of the term,
                            // regardless of where the slash sits; a term shorter than four
                            // characters before the slash throws StringIndexOutOfBoundsException.
                            strItemCode = strNext.substring(0, 4); //取科目编号
                            // The direction keeps everything up to and including the last slash,
                            // and the article code is what follows it, e.g. "1002/J/A01" gives
                            // item "1002", direction "1002/J/" and article "A01".
                            strDirectionIdx = strNext.substring(0, lastIndex + 1);
                            strArticleCode = strNext.substring(lastIndex + 1);
                        }
//                        strDataType可能为：BQ、BN、SQ、SL
                        if (strDataType.equals("BQ")) {
                            dblDataTmp = intRate *
                                         Double.parseDouble(blAccReportPrint.
                                    getDeptItemArticleBalanceBQD(dbpool,
                                    CenterCode, AccBookType, AccBookCode,
                                    strItemCode, strDirectionIdx,
                                    strArticleCode,
                                    strArticleDept, iYearMonth));
                        }
                        if (strDataType.equals("SQ")) {
                            BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
                            String strYearPreMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
                            dblDataTmp = intRate *
                                    Double.parseDouble(blAccReportPrint.getDeptItemArticleBalanceBQD(dbpool,
                                    CenterCode, AccBookType, AccBookCode, strItemCode, strDirectionIdx,strArticleCode,
                                    strArticleDept, strYearPreMonth));
                        }
                        if (strDataType.equals("BN")) {
                            dblDataTmp = intRate *
                                         Double.parseDouble(blAccReportPrint.
                                    getDeptItemArticleBalanceBND(dbpool,
                                    CenterCode, AccBookType, AccBookCode,
                                    strItemCode, strDirectionIdx,
                                    strArticleCode,
                                    strArticleDept, iYearMonth));
                        }
                        if (strDataType.equals("SL")) {
                            BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
                            String strYearPreMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
                            dblDataTmp = intRate *
                                    Double.parseDouble(blAccReportPrint.getDeptItemArticleBalanceBND(dbpool,
                                    CenterCode, AccBookType, AccBookCode, strItemCode, strDirectionIdx,strArticleCode,
                                    strArticleDept, strYearPreMonth));
                        }

                        // dblDataTmp is only assigned for BQ, SQ, BN and SL; any other data type
                        // re-adds the last value, which starts at zero, so each term adds nothing.
                        dblReportData += dblDataTmp;
                    }//end of while
                }//end of itemartic

                // Totals are rounded to two decimals before being turned into text.
                strReportData = String.valueOf(Str.round(dblReportData, 2));
            }
        }
        // An empty result, from a blank formula or an empty expression, is returned as zero.
        return Str.chgStrZero(strReportData);
    }


    /**
     * Evaluates a department report formula the same way as getReportDataDept02Z, with identical
     * parsing, data types and rounding; a change to one usually needs the same change in the
     * other.
     */
    public String getReportDataDept02JQ(DbPool dbpool, AccReportDataSchema iAccReportDataSchema,
                                        String iStrDeptCode, String iYearMonth,
                                        String iCheckText) throws
            UserException, Exception {
        BLAccReportPrint blAccReportPrint = new BLAccReportPrint();
        String strArticleDept = "BM" + iStrDeptCode;
        String strReportData = "";
        String[] arrExpress = null;
        if (!iCheckText.equals("")) {
            //公式格式：币种;取数类型;表达式
            arrExpress = Str.split(iCheckText, ";");
            if (arrExpress.length < 3) {
                throw new UserException(-98, -1167,
                                        "BLAccReportData.getReportDataY",
                                        "统账制折币报表取数计算公式有误：" + iCheckText);
            }
            String strCurrency = arrExpress[0];
            String strDataType = arrExpress[1];
            Collection collection = parseExpression(arrExpress[2]);
            Iterator iterator = collection.iterator();
            double dblReportData = 0;
            int intRate = 1;
            String strNext = "";
            if (iterator.hasNext()) {
                strNext = (String) iterator.next();
                //如果是函数，直接返回
                if (isFunction(strNext)) {
                    return strNext;
                }
                if (strNext.equals("REPORT")) { //报表取值
                    String strSourceReportCode = (String) iterator.next();
                    String strSourceReportVersion = (String) iterator.next();
                    String strSourceReportRowNumber = (String) iterator.next();
                    String strSourceReportColNumber = (String) iterator.next();
                    //取得源数据
                    DBAccReportData dbAccReportData = new DBAccReportData();
                    dbAccReportData.getInfo(iAccReportDataSchema.getBranchCode(),
                                            strSourceReportVersion,
                                            strSourceReportCode,
                                            iAccReportDataSchema.getYearMonth(),
                                            strSourceReportRowNumber,
                                            strSourceReportColNumber);
                    dblReportData = Double.parseDouble(Str.chgStrZero(dbAccReportData.
                    getReportData()));
                    //判断下一条规则是否存在
                    if (iterator.hasNext()) {
                        strNext = (String) iterator.next();
                    }
                }
                if (strNext.equals("SUM1")) { //采用科目之间加减处理
                    String strItemCode = "";
                    String strDirectionIdx = "";
                    while (iterator.hasNext()) {
                        strNext = (String) iterator.next();

                        //处理正负号
                        if (strNext.indexOf("-") >= 0) {
                            intRate = -1;
                            strNext = strNext.substring(strNext.indexOf("-") + 1,
                            strNext.length());
                        } else if (strNext.indexOf("+") >= 0) {
                            intRate = 1;
                            strNext = strNext.substring(strNext.indexOf("+") + 1,
                            strNext.length());
                        } else {
                            intRate = 1;
                        }

                        if (strNext.equals("FD")) {
                            throw new UserException(-98, -1167,
                                                    "BLAccReportCreate.getReportDataDept02JQ()",
                                                    "暂无部门报表生成定期存款取数处理方式！");
                        }
                        if (strNext.indexOf("/") > 0) {
                            strItemCode = strNext.substring(0, strNext.indexOf("/")); //取科目编号
                            strDirectionIdx = strNext; //取方向
                        } else {
                            strItemCode = strNext;
                            strDirectionIdx = strNext + "/";
                        }
                        if (strDataType.equals("NC")) {
                            // Same period rule as getReportDataDept02Z: "202403" gives "2023JS".
                            String strYearMonthNC = "" +
                            (Integer.parseInt(iYearMonth.substring(0, 4)) - 1) +
                            "JS";
                            dblReportData +=
                            intRate *
                            Double.parseDouble(
                                    blAccReportPrint.getDeptItemBalanceYearD(dbpool,
                                    CenterCode, AccBookType, AccBookCode,
                                    strItemCode,
                                    strDirectionIdx, strArticleDept,
                                    strYearMonthNC));
                        } else if (strDataType.equals("NM")) {
                            dblReportData +=
                            intRate *
                            Double.parseDouble(
                                    blAccReportPrint.getDeptItemBalanceYearD(dbpool,
                                    CenterCode, AccBookType, AccBookCode,
                                    strItemCode,
                                    strDirectionIdx, strArticleDept, iYearMonth));
                        } else if (strDataType.equals("BQ")) {
                            dblReportData +=
                            intRate *
                            Double.parseDouble(
                                    blAccReportPrint.getDeptItemBalanceBQD(dbpool,
                                    CenterCode, AccBookType, AccBookCode,
                                    strItemCode,
                                    strDirectionIdx, strArticleDept, iYearMonth));
                        } else if (strDataType.equals("BN")) {
                            dblReportData +=
                            intRate *
                            Double.parseDouble(
                                    blAccReportPrint.getDeptItemBalanceBND(dbpool,
                                    CenterCode, AccBookType, AccBookCode,
                                    strItemCode,
                                    strDirectionIdx, strArticleDept, iYearMonth));
                        }
                        //上期期末
                        else if (strDataType.equals("SQ")) {
                            BLAccMonthTrace blAccMonthTrace = new
                            BLAccMonthTrace();
                            String strYearPreMonth = blAccMonthTrace.
                            getPreYearMonth(iYearMonth);
                            dblReportData +=
                            intRate *
                            Double.parseDouble(
                                    blAccReportPrint.getDeptItemBalanceBQD(dbpool,
                                    CenterCode, AccBookType, AccBookCode,
                                    strItemCode,
                                    strDirectionIdx, strArticleDept,
                                    strYearPreMonth));
                        } else if (strDataType.equals("SN")) { //上年同期
                            // Same-period-last-year, e.g. "202403" becomes "202303".
                            String strPreYearMonth = String.valueOf(Integer.
                                    valueOf(iYearMonth.substring(0, 4)).intValue() -
                                    1) +
                                    iYearMonth.substring(4);
                            dblReportData +=
                            intRate *
                            Double.parseDouble(
                                    blAccReportPrint.getDeptItemBalanceBQD(dbpool,
                                    CenterCode, AccBookType, AccBookCode,
                                    strItemCode,
                                    strDirectionIdx, strArticleDept,
                                    strPreYearMonth));
                        }

                    }
                }
                if (strNext.equals("ARTICLE")) { //采用辅助科目之间加减处理
                    double dblDataTmp = 0;
                    String strArticleCode = "";
                    while (iterator.hasNext()) {
                        strNext = (String) iterator.next();

                        //处理正负号
                        if (strNext.indexOf("-") >= 0) {
                            intRate = -1;
                            strArticleCode = strNext.substring(strNext.indexOf("-") +
                                    1, strNext.length());
                        } else if (strNext.indexOf("+") >= 0) {
                            intRate = 1;
                            strArticleCode = strNext.substring(strNext.indexOf("+") +
                                    1, strNext.length());
                        } else {
                            intRate = 1;
                            strArticleCode = strNext;
                        }

                        if (strDataType.equals("BQ")) {
                            dblDataTmp = intRate *
                            Double.parseDouble(
                                    blAccReportPrint.getDeptArticleBalanceBQD(dbpool,
                                    CenterCode, AccBookType, AccBookCode,
                                    strArticleDept, strArticleCode, iYearMonth));
                        }
                        if (strDataType.equals("BN")) {
                            dblDataTmp = intRate *
                            Double.parseDouble(
                                    blAccReportPrint.getDeptArticleBalanceBND(dbpool,
                                    CenterCode, AccBookType, AccBookCode,
                                    strArticleDept, strArticleCode, iYearMonth));
                        }
                        // Only BQ and BN assign dblDataTmp; other types repeat the last value or
                        // add zero.
                        dblReportData += dblDataTmp;
                    }
                }
                if (strNext.equals("ITEMARTIC")) { //采用科目+辅助之间加减处理
                    String strItemCode = "";
                    String strArticleCode = "";
                    String strDirectionIdx = "";
                    double dblDataTmp = 0;
                    while (iterator.hasNext()) {
                        strNext = (String) iterator.next();
                        //处理正负号
                        if (strNext.indexOf("-") >= 0) {
                            intRate = -1;
                            strNext = strNext.substring(strNext.indexOf("-") + 1,
                            strNext.length());
                        } else if (strNext.indexOf("+") >= 0) {
                            intRate = 1;
                            strNext = strNext.substring(strNext.indexOf("+") + 1,
                            strNext.length());
                        } else {
                            intRate = 1;
                        }

                        int lastIndex = strNext.lastIndexOf("/");
                        // With no usable slash the previous term's codes are reused under this
                        // term's sign.
                        if (lastIndex > 0) {
                            // Item code is always the first four characters; the direction keeps
                            // up to the last slash and the article follows it.
                            strItemCode = strNext.substring(0, 4); //取科目编号
                            strDirectionIdx = strNext.substring(0, lastIndex + 1);
                            strArticleCode = strNext.substring(lastIndex + 1);
                        }
//	                        strDataType可能为：BQ、BN、SQ、SL
                        if (strDataType.equals("BQ")) {
                            dblDataTmp = intRate *
                            Double.parseDouble(
                                    blAccReportPrint.getDeptItemArticleBalanceBQD(dbpool,
                                    CenterCode, AccBookType, AccBookCode,
                                    strItemCode, strDirectionIdx,
                                    strArticleCode,
                                    strArticleDept, iYearMonth));
                        }
                        if (strDataType.equals("SQ")) {
                            BLAccMonthTrace blAccMonthTrace = new
                            BLAccMonthTrace();
                            String strYearPreMonth = blAccMonthTrace.
                            getPreYearMonth(iYearMonth);
                            dblDataTmp = intRate *
                            Double.parseDouble(
                                    blAccReportPrint.getDeptItemArticleBalanceBQD(
                                            dbpool, CenterCode, AccBookType,
                                    AccBookCode, strItemCode, strDirectionIdx,
                                    strArticleCode,
                                    strArticleDept, strYearPreMonth));
                        }
                        if (strDataType.equals("BN")) {
                            dblDataTmp = intRate *
                            Double.parseDouble(
                                    blAccReportPrint.getDeptItemArticleBalanceBND(
                                            dbpool, CenterCode, AccBookType,
                                    AccBookCode, strItemCode, strDirectionIdx,
                                    strArticleCode,
                                    strArticleDept, iYearMonth));
                        }
                        if (strDataType.equals("SL")) {
                            BLAccMonthTrace blAccMonthTrace = new
                            BLAccMonthTrace();
                            String strYearPreMonth = blAccMonthTrace.
                            getPreYearMonth(iYearMonth);
                            dblDataTmp = intRate *
                            Double.parseDouble(
                                    blAccReportPrint.getDeptItemArticleBalanceBND(
                                            dbpool, CenterCode, AccBookType,
                                    AccBookCode, strItemCode, strDirectionIdx,
                                    strArticleCode,
                                    strArticleDept, strYearPreMonth));
                        }

                        // Only BQ, SQ, BN and SL assign dblDataTmp; other types repeat the last
                        // value or add zero.
                        dblReportData += dblDataTmp;
                    } //end of while
                } //end of itemartic

                strReportData = String.valueOf(Str.round(dblReportData, 2));
            }

        }
        // A blank formula or empty expression is returned as zero.
        return Str.chgStrZero(strReportData);
    }
}
