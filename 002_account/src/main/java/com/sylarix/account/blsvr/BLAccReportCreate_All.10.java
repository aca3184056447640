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

/**
 * <h2>BLAccReportCreate_All class file</h2>
 * <p>
 * 报表生成业务规则类，包含部门报表取数公式的解析与计算。
 * </p>
 */
public class BLAccReportCreate_All
{
private String CenterCode = "";
private String AccBookType = "";

 /**
  * 按取数公式（币别;取数类型;取数表达式）生成部门报表的取数结果
  * @param dbpool 数据库连接池
  * @param iAccReportDataSchema 报表数据
  * @param iReportType 报表类型，01只取公式币别对应的账簿
  * @param iStrDeptCode 部门代码
  * @param iYearMonth 会计期间
  * @param iCheckText 取数公式
  * @exception UserException 外围传递的参数有误
  * @exception Exception 系统错误
  */
 public String getReportDataDept01(DbPool dbpool, AccReportDataSchema iAccReportDataSchema,
         String iReportType, String iStrDeptCode, String iYearMonth, String iCheckText)
         throws UserException, Exception
 { String strReportData = ""; // 报表取数结果
   String strAccBookCode = ""; // 账簿编码
   // Keeps the first two characters' place: "BM" replaces them, so a department code "0102"
   // becomes "BM02". A code shorter than two characters throws StringIndexOutOfBoundsException.
   String strArticleDept = "BM" + iStrDeptCode.substring(2); // 部门核算编码
   String[] arrExpress = null;       // 公式数组信息
   String[] arrAccBookCode = null;   // 账簿编码数组信息
   // 步骤1,获取部门账簿使用币别分布信息
   ArrayList allList = getCurrBookCodeMap(AccBookType);
   HashMap currBookCodeMap = (HashMap) allList.get(0); // <currCode, BookCode>
   HashMap bookCodeCurrMap = (HashMap) allList.get(1); // <BookCode, currCode>
   String[] arrBookCode = (String[]) allList.get(2); // 账簿编码集合
   BLAccReportPrint bLAccReportPrint = new BLAccReportPrint();

   // 2. 生成CheckText取数公式元素信息
   if (iCheckText.equals(""))
   { return Str.chgStrZero(strReportData); // 无取数公式时按零处理
   }
   arrExpress = Str.split(iCheckText, ";");
   // The formula must hold currency, data type and expression separated by ";"; fields after the
   // third are ignored.
   if (arrExpress.length < 3)
   { throw new UserException(-98, -1167, "BLAccReportData.getReportDataZ",
           "报表取数计算公式有误：" + iCheckText);
   }
   // 3. 公式币别，BWB表示本位币，按人民币处理
   String strCurrency = arrExpress[0];
   // The base-currency marker must be mapped to CNY before the currency-to-book lookup, otherwise
   // the lookup finds no book.
   if (strCurrency.equals("BWB"))
   {   strCurrency = "CNY";
   }

   // 币别转换为账簿编码
   strAccBookCode = (String) currBookCodeMap.get(strCurrency);
   if (iReportType.equals("01"))
   // 3.2.1 只取公式币别对应的账簿
   {   arrAccBookCode = new String[1];
       // If the formula currency has no book in the map this entry is null, and the lookups below
       // receive a null book code.
       arrAccBookCode[0] = strAccBookCode;
   }
   else
   // 3.2.2 取全部账簿，结果折算为公式币别
   {   arrAccBookCode = new String[arrBookCode.length];
       // The copy, rather than the shared array, is what this method iterates over for every
       // currency book.
       System.arraycopy(arrBookCode, 0, arrAccBookCode, 0, arrBookCode.length);
   }

   // 4. 取数类型：NC、NM、BQ、BN、SQ、SN、SL
   String strDataType = arrExpress[1];

   // 5. 解析取数表达式
   Collection collection = parseExpression(arrExpress[2]);
   Iterator iterator = collection.iterator();
   double dblReportData = 0.00;
   String strItemCode = "";
   String strDirectionIdx = "";
   double dblDataTmp = 0.00;
   int intRate = 1;    // 正负号：加号为1，减号为-1
   String strIndex = "";
   double dblExchRate = 1.00;

   // An empty parsed expression returns "0" through chgStrZero, the same as an empty formula.
   if (iterator.hasNext())
   { strIndex = (String) iterator.next();
       // A function token is returned as the report value itself, with no calculation.
       if (isFunction(strIndex))
       { return strIndex;
       }
       // 5.1 引用其他报表数据取数处理
       if (strIndex.equals("REPORT"))
       { DBAccReportData dbAccReportData = new DBAccReportData();
           // A REPORT reference must be followed by exactly these four tokens in this order; fewer
           // tokens throw NoSuchElementException.
           String strSourceReportCode = (String) iterator.next(); // 引用报表编码
           String strSourceReportVersion = (String) iterator.next(); // 引用报表版本号
           String strSourceReportRowNumber = (String) iterator.next(); // 引用至报表的行号
           String strSourceReportColNumber = (String) iterator.next(); // 引用至报表的列号
           dbAccReportData.getInfo(dbpool, iAccReportDataSchema.getBranchCode(), strSourceReportVersion,
                   strSourceReportCode, iAccReportDataSchema.getYearMonth(), strSourceReportRowNumber, strSourceReportColNumber);
           // The referenced cell's value becomes the starting total, and the SUM1, ARTICLE or
           // ITEMARTIC results after it are added on top.
           dblReportData = Double.parseDouble(Str.chgStrZero(dbAccReportData.getReportData()));

           // 读取下一个取数函数名
           if (iterator.hasNext())
           { strIndex = (String) iterator.next();
           }
       }
       // 5.2 科目余额取数处理
       if (strIndex.equals("SUM1"))
       {
       // Each token is one signed term; the sign applies only to that term, since intRate is reset
       // on every token.
       while (iterator.hasNext())
       {
           strIndex = (String) iterator.next();
           if (strIndex.indexOf("-") >= 0)
           { intRate = -1;
               // Everything up to and including the first "-" is dropped, so "-1001/J" gives the
               // term "1001/J" with sign -1.
               strIndex = strIndex.substring(strIndex.indexOf("-") + 1, strIndex.length());
           }
           else if (strIndex.indexOf("+") >= 0)
           { intRate = 1;
               strIndex = strIndex.substring(strIndex.indexOf("+") + 1, strIndex.length());
           }
           else
           { intRate = 1;
           }
           // Fixed-deposit terms are not supported for department reports and stop the whole
           // calculation.
           if (strIndex.equals("FD"))
           { throw new UserException(-98, -1167, "BLAccReportCreate.getReportDataDept01()",
                   "暂无部门报表生成定期存款取数处理方式！");
           }

           // 5.2.1 拆分科目代码与借贷方向
           if (strIndex.indexOf("/") > 0)
           { strItemCode = strIndex.substring(0, strIndex.indexOf("/"));
               // With a direction, for example "1001/J", the item is "1001" and the direction
               // index stays "1001/J". Without one, "1001" becomes "1001/" so the lookup always
               // gets a trailing slash.
               strDirectionIdx = strIndex;
           }
           else
           { strItemCode = strIndex;
               strDirectionIdx = strIndex + "/";
           }

           // 5.2.2 按账簿逐一取数并折算
           for (int i = 0; i < arrAccBookCode.length; i++)
           { if (strDataType.equals("NC"))
               { String strYearMonthNC = (Integer.parseInt(iYearMonth.substring(0, 4)) - 1) + "JS";
                   dblDataTmp = intRate * Double.parseDouble(bLAccReportPrint.getDeptItemBalanceYearD(dbpool, CenterCode, AccBookType, arrAccBookCode[i], strItemCode, strDirectionIdx,  strArticleDept, strYearMonthNC));
               }
               else if (strDataType.equals("NM"))
               { dblDataTmp = intRate * Double.parseDouble(bLAccReportPrint.getDeptItemBalanceYearD(dbpool, CenterCode, AccBookType, arrAccBookCode[i], strItemCode, strDirectionIdx,  strArticleDept, iYearMonth));
               }
               else if (strDataType.equals("BQ"))
               { dblDataTmp = intRate * Double.parseDouble(bLAccReportPrint.getDeptItemBalanceBQD(dbpool, CenterCode, AccBookType, arrAccBookCode[i], strItemCode, strDirectionIdx, strArticleDept, iYearMonth));
               }
               else if (strDataType.equals("BN"))
               { dblDataTmp = intRate * Double.parseDouble(bLAccReportPrint.getDeptItemBalanceBND(dbpool, CenterCode, AccBookType, arrAccBookCode[i], strItemCode, strDirectionIdx,  strArticleDept,  iYearMonth));
               }
               else if (strDataType.equals("SQ"))
               { BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
                   String strYearPreMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
                   dblDataTmp = intRate * Double.parseDouble(bLAccReportPrint.getDeptItemBalanceBQD(dbpool, CenterCode, AccBookType, arrAccBookCode[i], strItemCode, strDirectionIdx, strArticleDept, strYearPreMonth));
               }
               else if (strDataType.equals("SN"))
               { String strPreYearMonth = String.valueOf(Integer.valueOf(iYearMonth.substring(0, 4)).intValue() - 1) + iYearMonth.substring(4);
                   dblDataTmp = intRate * Double.parseDouble(bLAccReportPrint.getDeptItemBalanceBND(dbpool, CenterCode, AccBookType, arrAccBookCode[i], strItemCode, strDirectionIdx,  strArticleDept,  strPreYearMonth));
               }

               // 折算为公式币别
               dblExchRate = getExchRateCurr((String) bookCodeCurrMap.get(arrAccBookCode[i]), strCurrency);
               // An unmatched data type leaves dblDataTmp at the previous term's value, and that
               // value is added again.
               dblReportData = dblReportData + dblDataTmp * dblExchRate;
           }
       }
       }

       // 5.3 '辅助核算'取数处理
       if (strIndex.equals("ARTICLE"))
       { String strArticleCode = "";
         while (iterator.hasNext())
           {strIndex = (String) iterator.next();
            if (strIndex.indexOf("-") >= 0)
           { intRate = -1;
               strArticleCode = strIndex.substring(strIndex.indexOf("-") + 1, strIndex.length());
           }
           else if (strIndex.indexOf("+") >= 0)
           { intRate = 1;
               strArticleCode = strIndex.substring(strIndex.indexOf("+") + 1, strIndex.length());
           }
           else
           { intRate = 1;
               strArticleCode = strIndex;
           }

           // 按账簿逐一取数并折算
           for (int i = 0; i < arrAccBookCode.length; i++)
           {if (strDataType.equals("BQ"))
               { dblDataTmp = intRate * Double.parseDouble(bLAccReportPrint.getDeptArticleBalanceBQD(dbpool, CenterCode, AccBookType, arrAccBookCode[i], strArticleDept, strArticleCode, iYearMonth));
               }

               // Only BQ and BN are handled for auxiliary accounting; any other type reuses the
               // last dblDataTmp.
               if (strDataType.equals("BN"))
               { dblDataTmp = intRate * Double.parseDouble(bLAccReportPrint.getDeptArticleBalanceBND(dbpool, CenterCode, AccBookType, arrAccBookCode[i], strArticleDept,strArticleCode, iYearMonth));
               }

               // 折算为公式币别
               dblExchRate = getExchRateCurr((String) bookCodeCurrMap.get(arrAccBookCode[i]), strCurrency);
               dblReportData = dblReportData + dblDataTmp * dblExchRate;
           }
         }
       }

       // 5.4 科目＋核算维度取数
       if (strIndex.equals("ITEMARTIC"))
       {	String strArticle = "";
       		while (iterator.hasNext())
       {
           strIndex = (String) iterator.next();
           if (strIndex.indexOf("-") >= 0)
           { intRate = -1;
               strIndex = strIndex.substring(strIndex.indexOf("-") + 1, strIndex.length());
           }
           else if (strIndex.indexOf("+") >= 0)
           { intRate = 1;
               strIndex = strIndex.substring(strIndex.indexOf("+") + 1, strIndex.length());
           }
           else
           { intRate = 1;
           }
         	//最后一个“/”的位置
         	int index1 = strIndex.lastIndexOf("/");
         	// A term with no "/" keeps the item, direction and article of the previous term.
         	if (index1 > 0)
         	{ strItemCode = strIndex.substring(0, 4);
              // The direction index keeps everything up to and including the last "/", and the
              // article is what follows it. For "1001/J/A01" the direction index is "1001/J/" and
              // the article is "A01".
              strDirectionIdx = strIndex.substring(0, index1+1);
              strArticle = strIndex.substring(index1+1);
         	}

           // 按账簿逐一取数并折算
           for (int i = 0; i < arrAccBookCode.length; i++)
           { if (strDataType.equals("BQ"))
               {
                  dblDataTmp = intRate * Double.parseDouble(bLAccReportPrint.getDeptItemArticleBalanceBQD(dbpool, CenterCode, AccBookType, arrAccBookCode[i], strItemCode, strDirectionIdx, strArticle, strArticleDept, iYearMonth));
               }

               // SQ uses the current-period balance of the previous month.
               if (strDataType.equals("SQ")){
            	   BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
                   String strYearPreMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
            	   dblDataTmp = intRate*Double.parseDouble(bLAccReportPrint.getDeptItemArticleBalanceBQD(dbpool, CenterCode, AccBookType, arrAccBookCode[i], strItemCode, strDirectionIdx, strArticle, strArticleDept, strYearPreMonth));
               }

               if (strDataType.equals("BN"))
               {
                  dblDataTmp = intRate * Double.parseDouble(bLAccReportPrint.getDeptItemArticleBalanceBND(dbpool, CenterCode, AccBookType, arrAccBookCode[i], strItemCode, strDirectionIdx, strArticle, strArticleDept, iYearMonth));
               }
               // SL uses the year-to-date balance as of the previous month.
               if (strDataType.equals("SL"))
               {
            	   BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
                   String strYearPreMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
                  dblDataTmp = intRate * Double.parseDouble(bLAccReportPrint.getDeptItemArticleBalanceBND(dbpool, CenterCode, AccBookType, arrAccBookCode[i], strItemCode, strDirectionIdx, strArticle, strArticleDept, strYearPreMonth));
               }

               // 折算为公式币别
               dblExchRate = getExchRateCurr((String) bookCodeCurrMap.get(arrAccBookCode[i]), strCurrency);
               dblReportData = dblReportData + dblDataTmp * dblExchRate;
           }
       }
       }

       // Rounded to two decimals only once, after all terms and books have been added.
       strReportData = String.valueOf(Str.round(dblReportData, 2));
   }
   return Str.chgStrZero(strReportData);
}

 /**
  * <h3> 表达式转入的科目代码</h3>
  * @param expression 传入的计算表达式
  * @return Collection 保存所有表达式中出现的科目代码
  * @exception UserException ,Exception
  */
 public Collection expresToItemcodes(String expression) throws UserException, Exception
 {
  Collection itemcodes = new ArrayList();
  // The whole expression is the starting fragment; each pass re-splits every fragment from the
  // previous pass.
  itemcodes.add(expression);

  String delim[] =
      {
      "+", "-", "*", "%", "(", ")"};

  //依次按各运算符拆分已得到的全部片段
  for (int i = 0; i < delim.length; i++)
  {
   // The fragments are copied first because the original list is cleared and refilled while the
   // copy is being read.
   Collection itemcodes1 = new ArrayList(itemcodes);
   itemcodes.clear();
   Iterator it = itemcodes1.iterator();
   while (it.hasNext())
   {
    // Delimiters are dropped and empty pieces are skipped, so "1001+(2001)" yields "1001" and
    // "2001".
    StringTokenizer st = new StringTokenizer( (String) it.next(), delim[i]);
    while (st.hasMoreTokens())
    {
     itemcodes.add(st.nextToken());
    }
   }
  }
  return itemcodes;
 }


 /**
  * 合并表达式中连续的正负号，并将%替换为/
  * @param expression 传入的计算表达式
  * @return String: 处理后的计算表达式
  */
 public String convExpression(String expression)
 {
  // Repeats until no sign pair remains, because one replacement can create a new pair. For example
  // "+--" becomes "-" after the first pass turns it into "--+"... and so on until a single sign is
  // left.
  while (expression.indexOf("+-") >= 0 || expression.indexOf("-+") >= 0 ||
         expression.indexOf("--") >= 0 || expression.indexOf("++") >= 0)
  {
   if (expression.indexOf("+-") >= 0)
   {
    expression = StringUtils.replace(expression, "+-", "-");
   }
   if (expression.indexOf("-+") >= 0)
   {
    expression = StringUtils.replace(expression, "-+", "-");
   }
   if (expression.indexOf("--") >= 0)
   {
    // Two minus signs cancel to a plus.
    expression = StringUtils.replace(expression, "--", "+");
   }
   if (expression.indexOf("++") >= 0)
   {
    expression = StringUtils.replace(expression, "++", "+");
   }
  }
  // "%" stands for division in formulas and is turned into "/" only after the signs are merged.
  expression = StringUtils.replace(expression, "%", "/");
  return expression;
 }

}
