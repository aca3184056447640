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

public class BLAccReportCreate_All {
    // 核算主体类型
    private String AccBookType = "";
    // 核算主体编码
    private String AccBookCode = "";

    /**
     * 取报表原始数据（返回字符）
     * @param dbpool DbPool
     * @param iAccReportDataSchema AccReportDataSchema
     * @param iReportType String：报表类型
     * @param iArrCenterCode String[]
     * @param iCenterFlag String
     * @param iYearMonth String
     * @param iCheckText String：校验公式
     * @return String：取报表原始数据
     * @throws UserException, Exception
     */
    public String getReportData01(DbPool dbpool, AccReportDataSchema iAccReportDataSchema, String iReportType, String[] iArrCenterCode, String iCenterFlag, String iYearMonth, String iCheckText) throws UserException, Exception {
        // 报表取数（返回字符）
        String strReportData = "";
        // 账簿编码
        String strAccBookCode = "";
        String[] arrExpress = null;
        String[] arrAccBookCode = null;
        // The book maps are loaded on every call, even when the check text is empty.
        ArrayList allList = getCurrBookCodeMap(AccBookType);
        HashMap currBookCodeMap = (HashMap)allList.get(0);
        HashMap bookCodeCurrMap = (HashMap)allList.get(1);
        // Index 0 maps currency to book code, 1 maps book code to currency, and 2 holds every book
        // code. Merged reports sum over all of them.
        String[] arrBookCode = (String[])(String[])allList.get(2);
        BLAccReportPrint blAccReportPrint = new BLAccReportPrint();

        // An empty check text skips all work and the method returns "0".
        if (!iCheckText.equals("")) {

            arrExpress = Str.split(iCheckText, ";");
            // The formula needs at least three ';'-separated parts: currency, data type and
            // expression. Parts beyond the third are ignored.
            if (arrExpress.length < 3) {
                throw new UserException(-98, -1167, "BLAccReportData.getReportDataZ", "\u62a5\u8868\u53d6\u6570\u8ba1\u7b97\u516c\u5f0f\u6709\u8bef\uff1a" + iCheckText);
            }
            // 币种
            String strCurrency = arrExpress[0];
            // "BWB" is treated as an alias for CNY, the book's base currency.
            if (strCurrency.equals("BWB")) {
                strCurrency = "CNY";
            }
            // If no book uses this currency, the lookup returns null. A single report then queries
            // with a null book code.
            strAccBookCode = (String)currBookCodeMap.get(strCurrency);
            // 单体报表：在特定的核算主体进行取数；合并报表：在所有此币种的核算主体进行取数
            if (iReportType.equals("01")) {   // 单体
                // A single report ("01") reads only the book for the formula currency. Every other
                // report type reads every book.
                arrAccBookCode = new String[]{strAccBookCode};
            } else {   // 合并
                arrAccBookCode = new String[arrBookCode.length];
                System.arraycopy(arrBookCode, 0, arrAccBookCode, 0, arrBookCode.length);
            }
            // 数据类型
            String strDataType = arrExpress[1];
            // 表达式
            String expression = arrExpress[2];
            // 解析表达式
            Collection collection = parseExpression(expression);
            // 构建迭代器
            Iterator iterator = collection.iterator();
            // Holds the value for a REPORT lookup, but that path never writes it to strReportData,
            // so a REPORT formula returns "0" after chgStrZero.
            double dblReportData = 0;
            String strNext = "";
            // 是否有元素
            if (iterator.hasNext()) {
                // 取数函数
                strNext = (String)iterator.next();
                // 是函数时直接返回
                if (this.isFunction(strNext)) {
                   // A function token is returned unevaluated as the report data, without applying
                   // chgStrZero.
                   return strNext;
                }
                // 取本表他项
                if (strNext.equals("REPORT")) {
                    DBAccReportData dbAccReportData = new DBAccReportData();
                    // The four tokens after REPORT are read in the order code, version, row,
                    // column. getInfo takes version before code. A formula with fewer than four
                    // tokens after REPORT throws NoSuchElementException.
                    String strSourceReportCode = (String)iterator.next();
                    String strSourceReportVersion = (String)iterator.next();
                    String strSourceReportRowNumber = (String)iterator.next();
                    String strSourceReportColNumber = (String)iterator.next();
                    // 获取指定报表指定位置原始数据
                    dbAccReportData.getInfo(dbpool,
                            iAccReportDataSchema.getBranchCode(),
                            strSourceReportVersion,
                            strSourceReportCode,
                            iAccReportDataSchema.getYearMonth(),
                            strSourceReportRowNumber,
                            strSourceReportColNumber);
                    // An empty stored value becomes zero through chgStrZero before parsing. Any
                    // other non-numeric text makes parseDouble throw NumberFormatException.
                    dblReportData = Double.parseDouble(Str.chgStrZero(dbAccReportData.getReportData()));
                }

                // 取表达式对应的取数结果
                if (strNext.equals("EXPRESSION")) {
                    // 取数对象类型
                    String strElemType = "";
                    // 科目代码
                    String strItemCode = "";
                    // 科目方向索引
                    String strDirectionIdx = "";
                    // 临时保存取数结果
                    double dblDataTmp = 0;
                    // 汇率
                    double dblExchRate = 1;
                    while (iterator.hasNext()) {
                        strNext = (String) iterator.next();
                        // 每个取数对象单独汇总
                        dblReportData = 0;
                        // 取数对象类型
                        strElemType = diffElemType(strNext);
                        // Element types 1, 2 and 3 come from diffElemType. A token of any other
                        // type leaves dblReportData at 0 and still gets substituted.
                        if (strElemType.equals("1")) {
                            //  strNext = 固证时
                            if (strNext.equals("FD")) {
                                // 遍历单体账簿
                                for (int i = 0; i < arrAccBookCode.length; i++) {
                                    // NC and NM are tested independently. For any other data type,
                                    // dblDataTmp keeps the value from the previous book or
                                    // element.
                                    if (strDataType.equals("NC")) {
                                        dblDataTmp = Double.parseDouble(blAccReportPrint.getFixedDepositBeginData(dbpool,iArrCenterCode, iCenterFlag, AccBookType, arrAccBookCode[i], iYearMonth));
                                    }
                                    if (strDataType.equals("NM")) {
                                        dblDataTmp = Double.parseDouble(blAccReportPrint.getFixedDepositEndData(dbpool,iArrCenterCode, iCenterFlag, AccBookType, arrAccBookCode[i], iYearMonth));
                                    }
                                    // 取得汇率
                                    dblExchRate = getExchRateCurr((String)bookCodeCurrMap.get(arrAccBookCode[i]) ,strCurrency);
                                    // 单体临时数据转换为[用户第i个单体账簿的币种(由于已经按核算主体类型取到相应的帐套，故指的是本位币)]币种的数据
                                    dblReportData += dblDataTmp * dblExchRate;
                                }
                            }else{
                                int i;
                                // 取科目余额
                                // 截取取数科目代码
                                if (strNext.indexOf("/")>0) {
                                    strItemCode = strNext.substring(0,strNext.indexOf("/"));
                                    // 截取取数科目方向
                                    strDirectionIdx = strNext.substring(strNext.indexOf("/")+1,strNext.length());
                                }else{
                                    strItemCode = strNext;
                                    strDirectionIdx = "";
                                }
                                // 遍历单体账簿
                                for (i = 0; i < arrAccBookCode.length; i++) {
                                    if (strDataType.equals("NC")) {   // 年初余额
                                        // 上年决算期
                                        String strNCYearMonth = "" + (Integer.parseInt(iYearMonth.substring(0,4)) - 1) + "JS";
                                        // 取年初余额
                                        dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceYearD(dbpool,iArrCenterCode, iCenterFlag, AccBookType, arrAccBookCode[i], strItemCode, strDirectionIdx, strNCYearMonth));
                                    }else if (strDataType.equals("NM")) {   // 年末余额
                                        // 取年末余额
                                        dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceYearD(dbpool,iArrCenterCode, iCenterFlag, AccBookType, arrAccBookCode[i], strItemCode, strDirectionIdx, iYearMonth));
                                    }else if (strDataType.equals("SM")) {   // 上年同月账面余额
                                        // 取报表账簿类对象
                                        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
                                        // 上年同月时点
                                        String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
                                        // 取上年同月账面余额
                                        dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceYearD(dbpool, iArrCenterCode, iCenterFlag, AccBookType, arrAccBookCode[i], strItemCode, strDirectionIdx, strYearMonth));
                                    }else if (strDataType.equals("BQ")) {   // 本期当量
                                        // If no data-type branch matches, dblDataTmp keeps its
                                        // last value and is still added with this book's rate.
                                        dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceBQD(dbpool,iArrCenterCode, iCenterFlag, AccBookType,arrAccBookCode[i],strItemCode, strDirectionIdx, iYearMonth));
                                    }else if (strDataType.equals("BN")) {  // 本期实际
                                        dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceBND(dbpool,iArrCenterCode, iCenterFlag, AccBookType,arrAccBookCode[i],strItemCode, strDirectionIdx, iYearMonth));
                                    }else if (strDataType.equals("SQ")) {  // 上期当量
                                        // 取报表账簿类对象
                                        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
                                        // 上期时点
                                        String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
                                        // 取上期当量
                                        dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceBQD(dbpool,iArrCenterCode, iCenterFlag, AccBookType,arrAccBookCode[i],strItemCode, strDirectionIdx, strYearMonth));
                                    }else if (strDataType.equals("SL")) {  // 上期实际
                                        // Subtracts one from the whole year-month number, so
                                        // "202403" gives "202402". For January, "202401" gives
                                        // "202400" rather than the previous December.
                                        String strYearMonth = String.valueOf(Integer.valueOf(iYearMonth).intValue() - 1);
                                        // 取上期实际
                                        dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceBND(dbpool,iArrCenterCode, iCenterFlag, AccBookType, arrAccBookCode[i],strItemCode, strDirectionIdx, strYearMonth));
                                    }else if (strDataType.equals("SN")) {  // 上年实际
                                        // Same month one year earlier. For example, "202403" gives
                                        // "202303".
                                        String strYearMonth = String.valueOf(Integer.valueOf(iYearMonth.substring(0,4)).intValue() - 1) + iYearMonth.substring(4);
                                        dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceBND(dbpool,iArrCenterCode, iCenterFlag, AccBookType,arrAccBookCode[i],strItemCode, strDirectionIdx, strYearMonth));
                                    }
                                    // 取得汇率
                                    dblExchRate = getExchRateCurr((String)bookCodeCurrMap.get(arrAccBookCode[i]) ,strCurrency);
                                    // 单体临时数据转换为[用户第i个单体账簿的币种(由于已经按核算主体类型取到相应的帐套，故指的是本位币)]币种的数据
                                    dblReportData += dblDataTmp * dblExchRate;
                                }
                            }
                        }else if (strElemType.equals("2")) {
                             // 专项分类
                            String[] arrArticleCode = Str.split(strNext,",");
                            for (int i = 0; i < arrAccBookCode.length; i++) {
                                // 取专项余额
                                if (strDataType.equals("BQ")) { // 本期当量
                                    dblDataTmp = Double.parseDouble(blAccReportPrint.getArticleBalanceBQD(dbpool,iArrCenterCode, iCenterFlag, AccBookType, arrAccBookCode[i], arrArticleCode, iYearMonth));
                                }
                                if (strDataType.equals("BN")) { // 本期实际
                                    dblDataTmp = Double.parseDouble(blAccReportPrint.getArticleBalanceBND(dbpool,iArrCenterCode, iCenterFlag, AccBookType, arrAccBookCode[i], arrArticleCode, iYearMonth));
                                }
                                // 取得汇率
                                dblExchRate = getExchRateCurr((String)bookCodeCurrMap.get(arrAccBookCode[i]),strCurrency);
                                // 单体临时数据转换为[用户第i个单体账簿的币种(由于已经按核算主体类型取到相应的帐套，故指的是本位币)]币种的数据
                                dblReportData += dblDataTmp * dblExchRate;
                            }
                        }else if (strElemType.equals("3")) {
                            // (科目+专项)分类
                            // 专项编码
                            String strArticleCode = "";
                            // 截取最后一个"/"（斜杠）号的位置
                            int lastIndex = (strNext).lastIndexOf("/");
                            // With no slash past index 0, the article code stays empty and the
                            // next check throws. The item and direction then keep values from an
                            // earlier element.
                            if (lastIndex > 0) {  // 有[大于0]时，存在专项编码
                                // The item code is always taken as the first four characters. This
                                // assumes four-character item codes in type-3 tokens.
                                strItemCode = strNext.substring(0,4);     // 科目
                                // Keeps the item, direction and trailing '/' up to the last slash.
                                // For example, "1122/1/A1,A2" gives "1122/1/".
                                strDirectionIdx = strNext.substring(0,lastIndex + 1);   // 科目/方向
                                strArticleCode = strNext.substring(lastIndex + 1);    // 专项编码
                            }
                            if (strArticleCode == null || strArticleCode.equals("")) {
                                throw new UserException(-98, -1167, "BLAccReportData.getReportData02Y", "\u5206\u8d26\u5236\u62a5\u8868\u53d6\u6570\u8ba1\u7b97\u516c\u5f0f\u6709\u8bef\uff0c\u4e13\u9879\u503c\u4e0d\u80fd\u4e3a\u7a7a\uff1a" + strNext);
                            }
                            ArrayList articleList = new ArrayList();
                            // Groups are separated by "&&" and codes within a group by ','. For
                            // example, "A1,A2&&B1" gives [[A1,A2],[B1]].
                            String[] arrArticle = Str.split(strArticleCode,"&&");
                            for (int i = 0; i < arrArticle.length; i++) {
                                articleList.add(Str.split(arrArticle[i],","));
                            }
                            // 科目与专项类
                            for (int i = 0; i < arrAccBookCode.length; i++) {  // 按所有或单个核算主体取数
                                if (strDataType.equals("BQ")) {
                                    // (科目、方向)+专项 本期当量
                                    dblDataTmp = Double.parseDouble(blAccReportPrint.getItemArticleBalanceBQD(dbpool,iArrCenterCode, iCenterFlag, AccBookType, arrAccBookCode[i], strItemCode, strDirectionIdx, articleList,iYearMonth));
                                }
                                if (strDataType.equals("SQ")) {
                                    // 报表账簿类对象
                                    BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
                                    // 上期时点
                                    String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
                                    // (科目、方向)+专项 上期当量
                                    dblDataTmp = Double.parseDouble(blAccReportPrint.getItemArticleBalanceBQD(dbpool,iArrCenterCode, iCenterFlag, AccBookType, arrAccBookCode[i], strItemCode, strDirectionIdx, articleList,strYearMonth));
                                }
                                if (strDataType.equals("BN")) { // (科目、方向)+专项 本期实际
                                    dblDataTmp = Double.parseDouble(blAccReportPrint.getItemArticleBalanceBND(dbpool,iArrCenterCode, iCenterFlag, AccBookType, arrAccBookCode[i], strItemCode, strDirectionIdx, articleList,iYearMonth));
                                }
                                if (strDataType.equals("SL")) { // (科目、方向)+专项 上期实际
                                    // The same plain year-month minus one as the "SL" case above.
                                    // A January period yields month "00".
                                    String strYearMonth = String.valueOf(Integer.valueOf(iYearMonth).intValue() - 1);
                                    dblDataTmp = Double.parseDouble(blAccReportPrint.getItemArticleBalanceBND(dbpool,iArrCenterCode, iCenterFlag, AccBookType, arrAccBookCode[i], strItemCode, strDirectionIdx, articleList,strYearMonth));
                                }
                                // 取得汇率
                                dblExchRate = getExchRateCurr((String) bookCodeCurrMap.get(arrAccBookCode[i]),strCurrency);
                                // 单体临时数据转换为[用户第i个单体账簿的币种(由于已经按核算主体类型取到相应的帐套，故指的是本位币)]币种的数据
                                dblReportData += dblDataTmp * dblExchRate;
                            }
                        }
                        int elementLen = strNext.length();
                        // Each pass rewrites the expression, so the element's position is searched
                        // again on every iteration. Offsets taken from the original expression
                        // would no longer line up.
                        int beginPos = expression.indexOf(strNext);
                        // Substitutes the computed value for the first occurrence of the element
                        // text in the expression. If an element's text also appears inside an
                        // earlier part of the expression, such as "1001" inside "10011", the wrong
                        // span is replaced. indexOf returning -1 makes substring throw.
                        expression = expression.substring(0,beginPos) + String.valueOf(dblReportData) + expression.substring(beginPos+elementLen,expression.length());
                    }
                    // Normalises the substituted text before evaluation. The class-report method
                    // evaluates without this step.
                    expression = this.convExpression(expression);
                    // The whole formula is evaluated numerically only after every element has been
                    // replaced by its amount.
                    strReportData = String.valueOf(new Expression(expression).valueOf());
                }
            }
        }
        return Str.chgStrZero(strReportData);
    }
    /**
     * 取分类报表科目、科目+专项代码
     * @param dbpool DbPool
     * @param iAccReportDataSchema AccReportDataSchema
     * @param iArrCenterCode String[]
     * @param iCenterFlag String
     * @param iYearMonth String
     * @param iCheckText String
     * @param iArrClassCode String[] ： 险种代码集
     * @return String ： 当前科目下所有险种计算得到的余额
     * @throws UserException, Exception
     */
    public String getReportDataClass02Z(DbPool dbpool, AccReportDataSchema iAccReportDataSchema, String[] iArrCenterCode, String iCenterFlag, String iYearMonth, String iCheckText, String[] iArrClassCode) throws UserException, Exception {
        // 公共查询函数(数据库接口类调取)
        BLAccReportPrint blAccReportPrint = new BLAccReportPrint();
        // 报表取数（返回字符）
        String strReportData = "";
        String[] arrExpress = null;
        // 险种科目或科目+专项编码定义
        String[] arrClassArticleCode = new String[iArrClassCode.length];
        // Each class code gets the prefix "XZ" to form its article code. For example, class "27"
        // becomes "XZ27".
        for (int k = 0; k < iArrClassCode.length; k++) {
            arrClassArticleCode[k] = "XZ" + iArrClassCode[k];
        }
        ArrayList articleClassList = new ArrayList();
        // All class article codes form a single group in the list, matching the list-of-arrays
        // layout built for type-3 tokens above.
        articleClassList.add(arrClassArticleCode);

        if (!iCheckText.equals("")) {

            arrExpress = Str.split(iCheckText, ";");
            if (arrExpress.length < 3) {
                throw new UserException(-98, -1167, "BLAccReportData.getReportDataClass02Z", "\u62a5\u8868\u53d6\u6570\u8ba1\u7b97\u516c\u5f0f\u6709\u8bef\uff1a" + iCheckText);
            }
            // 币种
            String strCurrency = arrExpress[0];
            // 数据类型
            String strDataType = arrExpress[1];
            // 表达式
            String expression = arrExpress[2];
            // 解析表达式
            Collection collection = this.parseExpression(expression);
            // 构建迭代器
            Iterator iterator = collection.iterator();
            double dblReportData = 0;
            String strNext = "";
            // 是否有元素
            if (iterator.hasNext()) {
                // 取数函数
                strNext = (String) iterator.next();
                // 是函数时直接返回
                if (this.isFunction(strNext)) {
                    return strNext;
                }
                // 取本表他项
                if (strNext.equals("REPORT")) {
                    DBAccReportData dbAccReportData = new DBAccReportData();
                    String strSourceReportCode = (String) iterator.next();
                    String strSourceReportVersion = (String) iterator.next();
                    String strSourceReportRowNumber = (String) iterator.next();
                    String strSourceReportColNumber = (String) iterator.next();
                    // 获取指定报表指定位置原始数据
                    dbAccReportData.getInfo(iAccReportDataSchema.getBranchCode(),
                                            strSourceReportVersion,
                                            strSourceReportCode,
                                            iAccReportDataSchema.getYearMonth(),
                                            strSourceReportRowNumber,
                                            strSourceReportColNumber);
                    dblReportData = Double.parseDouble(Str.chgStrZero(dbAccReportData.getReportData()));
                }

                // 取表达式对应的取数结果
                if (strNext.equals("EXPRESSION")) {
                    // 取数对象类型
                    String strElemType = "";
                    // 科目代码
                    String strItemCode = "";
                    // 科目方向索引
                    String strDirectionIdx = "";
                    while (iterator.hasNext()) {
                        strNext = (String) iterator.next();
                        // 取数对象类型
                        strElemType = this.diffElemType(strNext);
                        if (strElemType.equals("1")) {
                            //  strNext = 固证时
                            if (strNext.equals("FD")) {
                                if (strDataType.equals("NC")) {
                                    // Class reports read a single book, this.AccBookCode. No
                                    // currency conversion is applied.
                                    dblReportData = Double.parseDouble(blAccReportPrint.getFixedDepositBeginData(iArrCenterCode, iCenterFlag, this.AccBookType, this.AccBookCode, iYearMonth));
                                }
                                if (strDataType.equals("NM")) {
                                    dblReportData = Double.parseDouble(blAccReportPrint.getFixedDepositEndData(iArrCenterCode, iCenterFlag, this.AccBookType, this.AccBookCode, iYearMonth));
                                }
                            }else{
                                // 取科目余额
                                // 截取取数科目代码
                                if (strNext.indexOf("/")>0) {
                                    strItemCode = strNext.substring(0,strNext.indexOf("/"));
                                    // The direction index here keeps the full token, including the
                                    // item code. A bare item code gets a trailing '/'. For
                                    // example, "1122" becomes "1122/".
                                    strDirectionIdx = strNext;
                                }else{
                                    strItemCode = strNext;
                                    // 科目方向索引
                                    strDirectionIdx = strNext + "/";
                                }
                                // 科目代码为"4451"时，使用分类分拨费用类
                                if (strItemCode.equals("4451")) {
                                    if (strDataType.equals("BN")) {   // 本期实际
                                        // 内部费用摊回分析类对象
                                        BLAccFeeAlloc blAccFeeAlloc = new BLAccFeeAlloc();
                                        // 按报表代码第6位起的分类号取分拨费用
                                        dblReportData = blAccFeeAlloc.getAllocFee(iArrCenterCode, iCenterFlag, this.AccBookType, this.AccBookCode,
                                                                                  iYearMonth, "", "" + Integer.parseInt(iAccReportDataSchema.getReportCode().substring(5)));
                                    }
                                    if (strDataType.equals("BQ")) {   // 本期当量
                                        // 按报表代码第6位起的分类号取数
                                        dblReportData = getClassReport4451BQ(iArrCenterCode, iCenterFlag, this.AccBookType, this.AccBookCode,
                                                                             iYearMonth, "", "" + Integer.parseInt(iAccReportDataSchema.getReportCode().substring(5)));
                                    }
                                }else{
                                    if (strDataType.equals("NC")) {
                                        // 上年决算期
                                        String strNCYearMonth = "" + (Integer.parseInt(iYearMonth.substring(0,4)) - 1) + "JS";
                                        // 取年初余额
                                        dblReportData = Double.parseDouble(blAccReportPrint.getItemArticleBalanceYearD(dbpool,iArrCenterCode, iCenterFlag, this.AccBookType, this.AccBookCode, strItemCode, strDirectionIdx, articleClassList, strNCYearMonth));
                                    }else if (strDataType.equals("NM")) {   // 年末余额
                                        // 取年末余额
                                        dblReportData = Double.parseDouble(blAccReportPrint.getItemArticleBalanceYearD(dbpool,iArrCenterCode, iCenterFlag, this.AccBookType, this.AccBookCode, strItemCode, strDirectionIdx, articleClassList, iYearMonth));
                                    }else if (strDataType.equals("BQ")) {
                                        // 本期当量
                                        dblReportData = Double.parseDouble(blAccReportPrint.getItemArticleBalanceBQD(dbpool,iArrCenterCode, iCenterFlag,this.AccBookType,this.AccBookCode,strItemCode, strDirectionIdx, articleClassList,iYearMonth));
                                    }else if (strDataType.equals("BN")) {
                                        // 本期实际
                                        dblReportData = Double.parseDouble(blAccReportPrint.getItemArticleBalanceBND(dbpool,iArrCenterCode, iCenterFlag,this.AccBookType,this.AccBookCode, strItemCode, strDirectionIdx, articleClassList, iYearMonth));
                                    }
                                }
                            }
                        }else if (strElemType.equals("2")) {
                            // Class reports support only item and fixed-deposit elements.
                            // Article-only elements throw.
                            throw new UserException(-98, -1167, "BLAccReportData.getReportDataClass02Z", "\u5206\u9669\u7c7b\u62a5\u8868\u6682\u65e0\u4e13\u9879\u4f59\u989d\u53d6\u6570\u65b9\u5f0f\uff01");
                        }else if (strElemType.equals("3")) {
                              // (科目+专项)分类
                            throw new UserException(-98, -1167, "BLAccReportData.getReportDataClass02Z", "\u5206\u9669\u7c7b\u62a5\u8868\u6682\u65e0(\u79d1\u76ee+\u4e13\u9879)\u4f59\u989d\u53d6\u6570\u65b9\u5f0f\uff01");
                          }
                        int elementLen = strNext.length();
                        int beginPos = expression.indexOf(strNext);
                        // Same first-occurrence substitution as in getReportData01. The value
                        // written is whatever dblReportData holds, and this method never resets it
                        // per element. An element whose data type matches no branch therefore
                        // reuses the previous element's value.
                        expression = expression.substring(0,beginPos) + String.valueOf(dblReportData) + expression.substring(beginPos+elementLen,expression.length());
                      }
                      strReportData = String.valueOf(new Expression(expression).valueOf());
                    }
                 }
             }
        return Str.chgStrZero(strReportData);
    }

}
