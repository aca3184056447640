package com.sylarix.account.blsvr;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccReportCreate_All {
    /** log */
    private static final Log logger = LogFactory.getLog(BLAccReportCreate_All.class);

    /** 公司代码 */
    private String CenterCode = "";

    /** 统计起期 */
    private String StartDate = "";

    /** 统计止期 */
    private String EndDate = "";

    /** 账本类型 */
    private String AccBookType = "";

    /** 账本代码 */
    private String AccBookCode = "";

    /** 报表数据类 */
    private BLAccReportData blAccReportData = new BLAccReportData();

    /** 汇率类 */
    private BLAccExchRate blAccExchRate = new BLAccExchRate();

    /**
       * 解析计算表达式，返回表达式类型及其元素
       * @param iExpression
       * @return Collection get(0)=表达式类型,get(1)~(size-1)=数学公式元素
       * @throws UserException
       * @throws Exception
       */
      public Collection parseExpression(String iExpression) throws UserException, Exception {
          Collection collection = new ArrayList();
          int index = 0;
          // The checks run in a fixed order and the first match decides the type, so an expression
          // that contains several keywords gets the earliest one. SUM, DIV, DVSM and SMDV return
          // only the type, and their operands are parsed later by parseSUMExpression or
          // parseDIVExpression.
          if (iExpression.indexOf("SUM") >= 0) {
              collection.add("SUM");
              return collection;
          }
          if (iExpression.indexOf("DIV") >= 0) {
              collection.add("DIV");
              return collection;
          }
          if (iExpression.indexOf("DVSM") >= 0) {
              collection.add("DVSM");
              return collection;
          }
          if (iExpression.indexOf("SMDV") >= 0) {
              collection.add("SMDV");
              return collection;
          }
          if (iExpression.indexOf("REPORT") >= 0) {
              collection.add("REPORT");
              index = iExpression.indexOf(")");
              // The column numbers are the comma-separated text between the first "(" and the
              // first ")". For example, REPORT(1,3) gives REPORT, 1, 3.
              String[] arrColNo = Str.split(iExpression.substring(iExpression.indexOf("(") + 1, index), ",");
              for (int i = 0; i < arrColNo.length; i++) {
                  collection.add(arrColNo[i]);
              }
              return collection;
          }
          // An empty expression returns an empty collection with no type entry, so get(0) is not
          // available to callers.
          if (iExpression.length() > 0) {
              collection.add("EXPRESSION");
              Collection itemCodes = new ArrayList();
              itemCodes.add(iExpression);
              // Each delimiter in turn re-splits every token from the previous pass. Operators and
              // brackets are dropped, and StringTokenizer skips empty tokens. For example,
              // A1+(B2-C3)*D4 gives EXPRESSION, A1, B2, C3, D4, so signs and precedence are lost.
              String[] delim = {"+", "-", "*", "%", "(", ")"};
              for (int i=0; i<delim.length; i++) {
                  Collection itemcodesTmp = new ArrayList(itemCodes);
                  itemCodes.clear();
                  Iterator it=itemcodesTmp.iterator();
                  while (it.hasNext()) {
                      StringTokenizer st = new StringTokenizer((String)it.next(), delim[i]);
                      while (st.hasMoreTokens()) {
                          itemCodes.add(st.nextToken());
                      }
                  }
              }
              collection.addAll(itemCodes);
          }
          return collection;
      }


    /**
     * 解析计算表达式，返回表达式类型及其元素
     * @param iExpression
     * @return Collection get(0)=表达式类型,get(1)~(size-1)=数学公式元素
     * @throws UserException
     * @throws Exception
     */
    public Collection parseExpression_bak(String iExpression) throws UserException, Exception {
        Collection collection = new ArrayList();
        String strBaseItem = "";
        int index = 0;
        String strItem = "";
        if (iExpression.indexOf("SUM") >= 0) {
            collection.add("SUM");
            return collection;
        }
        if (iExpression.indexOf("DIV") >= 0) {
            collection.add("DIV");
            return collection;
        }
        if (iExpression.indexOf("DVSM") >= 0) {
            collection.add("DVSM");
            return collection;
        }
        if (iExpression.indexOf("SMDV") >= 0) {
            collection.add("SMDV");
            return collection;
        }
        if (iExpression.indexOf("REPORT") >= 0) {
            collection.add("REPORT");
            index = iExpression.indexOf(")");
            String[] arrColNo = Str.split(iExpression.substring(iExpression.indexOf("(") + 1, index), ",");
            for (int i = 0; i < arrColNo.length; i++) {
                collection.add(arrColNo[i]);
            }
            strItem = iExpression.substring(index + 1, iExpression.length());
        }
        if (iExpression.indexOf("ARTICLE") >= 0) {
            collection.add("ARTICLE");
            index = iExpression.indexOf(")");
            strBaseItem = iExpression.substring(iExpression.indexOf("(") + 1, index);
            while (strBaseItem.length() > 0) {
                index = strBaseItem.lastIndexOf("+");
                if (index < strBaseItem.lastIndexOf("-")) {
                    index = strBaseItem.lastIndexOf("-");
                    collection.add(strBaseItem.substring(index, strBaseItem.length()));
                    strBaseItem = strBaseItem.substring(0, index);
                } else if (index > strBaseItem.lastIndexOf("-")) {
                    collection.add(strBaseItem.substring(index, strBaseItem.length()));
                    strBaseItem = strBaseItem.substring(0, index);
                } else if (index == strBaseItem.lastIndexOf("-")) {
                    collection.add(strBaseItem);
                    strBaseItem = "";
                }
            }
            return collection;
        }
        if (iExpression.indexOf("ITEMARTIC") >= 0) {
            collection.add("ITEMARTIC");
            index = iExpression.indexOf(")");
            strBaseItem = iExpression.substring(iExpression.indexOf("(") + 1, index);
            while (strBaseItem.length() > 0) {
                index = strBaseItem.lastIndexOf("+");
                if (index < strBaseItem.lastIndexOf("-")) {
                    index = strBaseItem.lastIndexOf("-");
                    collection.add(strBaseItem.substring(index, strBaseItem.length()));
                    strBaseItem = strBaseItem.substring(0, index);
                } else if (index > strBaseItem.lastIndexOf("-")) {
                    collection.add(strBaseItem.substring(index, strBaseItem.length()));
                    strBaseItem = strBaseItem.substring(0, index);
                } else if (index == strBaseItem.lastIndexOf("-")) {
                    collection.add(strBaseItem);
                    strBaseItem = "";
                }
            }
            return collection;
        }
        strItem = iExpression;
        if (strItem.length() > 0) {
            collection.add("SUM1");
        }
        while (strItem.length() > 0) {
            index = strItem.lastIndexOf("+");
            if (index < strItem.lastIndexOf("-")) {
                index = strItem.lastIndexOf("-");
                collection.add(strItem.substring(index, strItem.length()));
                strItem = strItem.substring(0, index);
            } else if (index > strItem.lastIndexOf("-")) {
                collection.add(strItem.substring(index, strItem.length()));
                strItem = strItem.substring(0, index);
            } else if (index == strItem.lastIndexOf("-")) {
                collection.add(strItem);
                strItem = "";
            }
        }
        return collection;
    }

    /**
     * 解析求和计算表达式 sum(a1：a3) 返回所有的栏目编号 带冒号的表示起始位置 如A10:B12，对应10，11，12的A，B列 共6个数据, 如只有一个单位的如A11返回都11行的A
     * @param iExpression
     * @return Collection
     * @throws UserException
     * @throws Exception
     */
    public Collection parseSUMExpression(String iExpression) throws UserException, Exception {

        Collection collection = new ArrayList();

        int index = 0;

        if (iExpression.indexOf("SUM") < 0 && iExpression.indexOf("SMDV") < 0) {
            throw new UserException(-98, -1167, "BLAccReportCreate.parseSUMExpression()",
                                    "计算公式<" + iExpression + ">不是求和SUM或SMDV表达式，无法进行解析！");
        }
        // Only the text between the first "(" and the first ")" is read. Nested brackets or a
        // second group are not parsed.
        index = iExpression.indexOf(")");
        String[] arrPosNo = Str.split(iExpression.substring(iExpression.indexOf("(") + 1, index), ",");
        for (int i = 0; i < arrPosNo.length; i++) {
            // Items without ":" are passed through unchanged. For example, SUM(A1,B3:B4) gives A1,
            // B3, B4.
            if (arrPosNo[i].indexOf(":") < 0) {
                collection.add(arrPosNo[i]);
            } else {
                String[] arrPosSerial = Str.split(arrPosNo[i], ":");
                String strBeginPos = arrPosSerial[0];
                String strEndPos = arrPosSerial[1];
                char colBeg = strBeginPos.toCharArray()[0];
                String rowBeg = strBeginPos.substring(1);
                char colEnd = strEndPos.toCharArray()[0];
                String rowEnd = strEndPos.substring(1);
                int iColNumberBegin = Character.getNumericValue(colBeg);
                int iColNumberEnd = Character.getNumericValue(colEnd);
                // Everything after the first character must be a plain integer row, or parseInt
                // throws NumberFormatException.
                int iRowBegin = Integer.parseInt(rowBeg);
                int iRowEnd = Integer.parseInt(rowEnd);
                // The column loop is outer, so output is column by column. For example, A10:B11
                // gives A10, A11, B10, B11. A range whose end is before its start adds nothing.
                for (int colNum = iColNumberBegin; colNum <= iColNumberEnd; colNum++) {
                    for (int rowNum = iRowBegin; rowNum <= iRowEnd; rowNum++) {
                        // Character.getNumericValue gives 10 for 'A' (and for 'a'), and adding 55
                        // turns it back into the upper-case letter, so 'a' ranges come out as 'A'.
                        // Only the first character is read as the column, so only single-letter
                        // columns are handled.
                        collection.add((char) (colNum + 55) + Integer.toString(rowNum));
                    }
                }
            }
        }

        return collection;
    }

    /**
     * 解析比率计算表达式 DIV(a/b) 返回以“/”分隔的栏目编号
     * @param iExpression
     * @return Collection
     * @throws UserException
     * @throws Exception
     */
    public Collection parseDIVExpression(String iExpression) throws UserException, Exception {

        Collection collection = new ArrayList();

        int index = 0;

        if (iExpression.indexOf("DIV") < 0 && iExpression.indexOf("DVSM") < 0) {
            throw new UserException(-98, -1167, "BLAccReportCreate.parseSUMExpression()",
                                    "计算公式<" + iExpression + ">不是DIV或DVSM表达式，无法进行解析！");
        }
        index = iExpression.indexOf(")");
        // The operands are split on "/". For example, DIV(A1/B2) gives A1, B2. Text outside the
        // first bracket pair is ignored.
        String[] arrPosNo = Str.split(iExpression.substring(iExpression.indexOf("(") + 1, index), "/");
        for (int i = 0; i < arrPosNo.length; i++) {
            collection.add(arrPosNo[i]);
        }
        return collection;
    }


    /**
       * 解析外币组合
       * @param istrCurrencyAll
       */
      public String[] parseCurrencyAll(String istrCurrencyAll) throws Exception, UserException {
          Collection arrayList = new ArrayList();
          String strZCurrency = "";  //转换成本位币外币
          // The currency after "=" is always put first, followed by the "+"-separated currencies
          // before it. For example, USD+HKD=CNY gives [CNY, USD, HKD], and a string with no "="
          // gives a one-element array.
          if (istrCurrencyAll.indexOf("=") < 0) {
              arrayList.add(istrCurrencyAll);
          } else {
              strZCurrency = istrCurrencyAll.substring(istrCurrencyAll.indexOf("=") + 1);
              arrayList.add(strZCurrency);
              String strYCurrency = istrCurrencyAll.substring(0, istrCurrencyAll.indexOf("="));
              String[] arrYCurrency = Str.split(strYCurrency, "+");
              for (int i = 0; i < arrYCurrency.length; i++) {
                  arrayList.add(arrYCurrency[i]);
              }
          }
          String[] arrCurrencyTemp = new String[arrayList.size()];
          return (String[]) arrayList.toArray(arrCurrencyTemp);
      }

    /**
     * 获取外币转换为外币兑率
     * @param iBaseCurrency String 源本位外币CNY
     * @param iExchCurrency String 源交易外币，有可能也是CNY
     * @throws UserException
     * @throws Exception
     * @return double
     */
    public double getExchRateCurr(String iBaseCurrency, String iExchCurrency) throws UserException, Exception {
        double dblExchRate = 1.0;
        // The rate is 1 when both currencies are the same. It is looked up as of EndDate, so
        // createDept must have set EndDate before this is called.
        if (!iBaseCurrency.equals(iExchCurrency)) {
            dblExchRate = PubTools.getExchangeRate(iBaseCurrency, iExchCurrency, EndDate);
        }
        // A zero direct rate falls back to a cross rate through CNY. For example, base-to-CNY 7.0
        // and exch-to-CNY 0.9 give 7.78. If the exch-to-CNY rate is also 0, the result stays 0.
        if (dblExchRate == 0) {
            double dblExchRate1 = PubTools.getExchangeRate(iBaseCurrency, "CNY", EndDate);
            double dblExchRate2 = PubTools.getExchangeRate(iExchCurrency, "CNY", EndDate);
            if (dblExchRate2 != 0) {
                dblExchRate = dblExchRate1 / dblExchRate2;
            }
        }
        return dblExchRate;
    }


    /**
     * 处理报表的4451BQ期间数
     *
     * 本期数等于 本期累计数 - 上月累计数（1月份直接取本期累计数）
     *
      * @param iArrCenterCode
      * @param iCenterFlag
      * @param iAccBookType
      * @param iAccBookCode
      * @param iYearMonth
      * @param iCurrency
      * @param iAccClassNo
      * @throws UserException
      * @throws Exception
      * @return double
      */
     public double getClassReport4451BQ(String[] iArrCenterCode, String iCenterFlag,
                                        String iAccBookType, String iAccBookCode,
                                        String iYearMonth, String iCurrency, String iAccClassNo) throws
             UserException, Exception {
         BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
         BLAccFeeAlloc blAccFeeAlloc = new BLAccFeeAlloc();
         String strPreYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth); //上个月yearmonth
         double dbPreFeeAll = 0;
         double dblThisFeeAll = 0;
         double dblThisFee = 0;
         // The book type and book code come from the fields set by createDept, not from the
         // iAccBookType and iAccBookCode parameters.
         dblThisFeeAll = blAccFeeAlloc.getAllocFee(iArrCenterCode, iCenterFlag,
             AccBookType, AccBookCode, iYearMonth, iCurrency, iAccClassNo);
         // iYearMonth must be yyyyMM, because characters 4 to 6 are taken as the month. In January
         // nothing is subtracted, so the period amount equals the cumulative amount. For example,
         // March 300 minus February 120 gives 180.
         if (!iYearMonth.substring(4, 6).equals("01")) {
             dbPreFeeAll = blAccFeeAlloc.getAllocFee(iArrCenterCode, iCenterFlag,
                 AccBookType, AccBookCode, strPreYearMonth, iCurrency, iAccClassNo);
         }
         dblThisFee = dblThisFeeAll - dbPreFeeAll;
         return dblThisFee;
     }



     /**
      * 生成科目部门报表 每个科目每个部门对应一个报表
      * @param iStrCenterCode 分公司代码
      * @param iAccBookType 账本类型
      * @param iAccBookCode 账本代码
      * @param iArrDeptCode 	级联部门数组
      * @param iArrReportCenterCode 	级联部门对应科目所属的公司数组
      * @param iArrReportCode 	级联科目数组
      * @param iArrReportType 报表类型数组
      * @param iArrReportVersion 	报表版本数组
      * @param iYearMonth 	界定月yyyyMM
      * @throws UserException 业务异常
      * @throws Exception 其它异常
      */
     public void createDept(String iStrCenterCode, String iAccBookType, String iAccBookCode,
                         String[] iArrDeptCode, String[] iArrReportCenterCode, String[] iArrReportCode,
                         String[] iArrReportType, String[] iArrReportVersion, String iYearMonth) throws
         UserException, Exception {
         DbPool dbpool = new DbPool();

         dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

         try {
           // All reports for all departments are written in one transaction. Any exception,
           // including an unknown report type, rolls back everything and is rethrown, and the
           // connection is closed on every path.
           dbpool.beginTransaction();
           createDept(dbpool, iStrCenterCode, iAccBookType, iAccBookCode, iArrDeptCode, 
                 iArrReportCenterCode, iArrReportCode, iArrReportType, iArrReportVersion,
                 iYearMonth);
           dbpool.commitTransaction();
         }
         catch (Exception e) {
           dbpool.rollbackTransaction();
           logger.error(
               "createDept(String, String, String, String[], String[], String[], String[], String[], String)",
               e);
           throw e;
         }
         finally {
           dbpool.close();
         }
       }
     
     /**
     * 生成科目部门报表 每个科目每个部门对应一个报表
     * @param dbpool dbpool 数据库连接池
     * @param iStrCenterCode 分公司代码
     * @param iAccBookType 账本类型
     * @param iAccBookCode 账本代码
     * @param iArrDeptCode 级联部门数组
     * @param iArrReportCenterCode 级联部门对应科目所属的公司数组
     * @param iArrReportCode 级联科目数组
     * @param iArrReportType 报表类型数组
     * @param iArrReportVersion 报表版本数组
     * @param iYearMonth 界定月yyyyMM
     * @throws UserException 业务异常
     * @throws Exception 其它异常
     */
    public void createDept(DbPool dbpool, String iStrCenterCode, String iAccBookType,
                           String iAccBookCode, String[] iArrDeptCode,String[] iArrReportCenterCode,
                           String[] iArrReportCode, String[] iArrReportType, String[] iArrReportVersion,
                           String iYearMonth) throws UserException, Exception {
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        // yyyyMM becomes yyyy-MM-01. These fields, together with the book and center codes below,
        // are shared state read by the other methods, so they must be set before the loops.
        StartDate = iYearMonth.substring(0, 4) + "-" + iYearMonth.substring(4, 6) + "-01";
        EndDate = blAccMonthTrace.getMonthEndDay(iYearMonth);
        // The exchange rates are queried once per call and reused for every department and report.
        blAccExchRate.query(" ExchangeType='4'", 0);
        AccBookType = iAccBookType;
        AccBookCode = iAccBookCode;
        CenterCode = iStrCenterCode;
        String strReportCenterCode = "";
        String strReportCode = "";
        String strReportType = "";
        String strReportVersion = "";
        for (int j = 0; j < iArrDeptCode.length; j++) {
            // The report arrays are parallel and are indexed by i, so they must all be at least as
            // long as iArrReportCode. Every report is processed for every department.
            for (int i = 0; i < iArrReportCode.length; i++) {
                // The report data is cleared before each report so that values from the previous
                // report or department are not carried into it.
                blAccReportData.initArr();
                strReportCode = iArrReportCode[i];
                strReportCenterCode = iArrReportCenterCode[i];
                strReportType = iArrReportType[i];
                strReportVersion = iArrReportVersion[i];
                // Only reports whose center code is 99999999 or equals the branch code are
                // generated and saved. All others are skipped without any error.
                if (strReportCenterCode.equals("99999999") || strReportCenterCode.equals(iStrCenterCode)) {
                  if (strReportType.equals("01") || strReportType.equals("02") || strReportType.equals("05")) {
                        createReportDept(dbpool, iArrDeptCode[j], strReportCenterCode, strReportCode, strReportType,
                            strReportVersion, iYearMonth);
                    }
                    else if (strReportType.equals("03") || strReportType.equals("04")) {
                        //03、04类型不生成报表数据，只保存
                    }
                    else {
                        throw new UserException(-98, -1167, "BLAccReportCreate.createDept()",
                                                "报表类型" + strReportType + "错误或无此报表类型处理方式！");
                    }
                    // Types 03 and 04 skip generation but are still saved here. Type 01, 02 and 05
                    // reports are saved after they are built.
                    blAccReportData.saveReport(iArrDeptCode[j], strReportCode, strReportType, 
                        strReportVersion, StartDate, EndDate, iYearMonth);
                }
            }
        }
    }

}
