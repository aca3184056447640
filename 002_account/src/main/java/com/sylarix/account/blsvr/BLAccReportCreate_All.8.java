package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccReportData;
import com.sylarix.account.schema.AccReportDataSchema;
import com.sylarix.account.schema.AccReportDefineSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.util.Collection;
import java.util.Iterator;

public class BLAccReportCreate_All
{
  //保存外部传入参数值
  private String CenterCode = "";
  private String StartDate = "";
  private String EndDate = "";
  private String AccBookType = "";
  private String AccBookCode = "";//账套备识

  //存放最终牲成的报表BLSet
  private BLAccReportData blAccReportData = new BLAccReportData();

  //牲成部门报表的函数
  public void createReportDept(DbPool dbpool,String iStrDeptCode,String iReportCenterCode,String iReportCode,
              String iReportType,String iReportVersion,String iYearMonth) throws UserException,Exception
  {

    //1、变量定义
    String strSQL = "";
    String[][] arrReportData = null;

    //2.1、查询、校验报表模板主表内容
    BLAccReportMain blAccReportMain = new BLAccReportMain();
    BLAccReportData blAccReportDataTmp = new BLAccReportData();
    BLAccReportDefine blAccReportDefine = new BLAccReportDefine();
    AccReportDefineSchema accReportDefineSchema = null;
    AccReportDataSchema accReportDataSchema = null;


    StringBuffer strBufferMain = new StringBuffer();
    strBufferMain.append(" BranchCode = '" + quoteSqlText(iReportCenterCode) + "'     ");
    strBufferMain.append(" And ReportCode = '" + quoteSqlText(iReportCode) + "'       ");
    strBufferMain.append(" And ReportType = '" + quoteSqlText(iReportType) + "'       ");
    strBufferMain.append(" And ReportVersion = '" + quoteSqlText(iReportVersion) + "' ");
    strSQL = strBufferMain.toString();
    blAccReportMain.query(strSQL);

    // Without a main definition the array size is unknown, so generation stops here.
    if (blAccReportMain.getSize() == 0)
    {
      throw new UserException(-98,
          -1167, "BLAccReportCreate.createReportDept()",
          "AccReportMain中没有该报表的定义:" + iReportCenterCode + "/" + iReportCode + "/" + iReportType + "/" + iReportVersion);
    }
    // Widths and Highs must be numeric text, or parseInt throws. Only the first matching main row
    // is used.
    int iReportWidths = Integer.parseInt(blAccReportMain.getArr(0).getWidths());
    int iReportHighs = Integer.parseInt(blAccReportMain.getArr(0).getHighs());

    //初始化存放报表内容的数组
    arrReportData = new String[iReportHighs][iReportWidths];
    for (int iRow = 0; iRow < iReportHighs; iRow++)
    {
      for (int iCol = 0; iCol < iReportWidths; iCol++)
      {
        arrReportData[iRow][iCol] = "0.00";
      }
    }

    //2.2、查询、校验报表模板定义表内容
    StringBuffer strBufferDefine = new StringBuffer();
    strBufferDefine.append(" BranchCode = '" + quoteSqlText(iReportCenterCode) + "'     ");
    strBufferDefine.append(" And ReportCode = '" + quoteSqlText(iReportCode) + "'       ");
    strBufferDefine.append(" And ReportVersion = '" + quoteSqlText(iReportVersion) + "' ");
    // The define rows are read in row-then-column order, so the collected data rows follow the
    // same order.
    strBufferDefine.append(" ORDER BY RowNumber,ColNumber             ");
    strSQL = strBufferDefine.toString();
    blAccReportDefine.query(strSQL, 0);

    // A report with no define rows is rejected rather than saved empty.
    if (blAccReportDefine.getSize() == 0)
    {
      throw new UserException(-98,
          -1167, "BLAccReportCreate.createReportDept()",
          "AccReportDefine中没有该报表的定义:" + iReportCenterCode + "/" + iReportCode + "/" + iReportType + "/" + iReportVersion);
    }

    //3.1、取值处理过程
    String strReportData = "";
    blAccReportDataTmp.initArr();
    for (int i = 0; i < blAccReportDefine.getSize(); i++)
    {
      accReportDefineSchema = blAccReportDefine.getArr(i);
      accReportDataSchema = new AccReportDataSchema();

      accReportDataSchema.setBranchCode(iStrDeptCode);
      accReportDataSchema.setReportCode(iReportCode);
      accReportDataSchema.setReportVersion(iReportVersion);
      accReportDataSchema.setStartTime(this.StartDate);
      accReportDataSchema.setEndTime(this.EndDate);
      accReportDataSchema.setYearMonth(iYearMonth);
      accReportDataSchema.setRowNumber(accReportDefineSchema.getRowNumber());
      accReportDataSchema.setColumnNumber(accReportDefineSchema.getColNumber());
      accReportDataSchema.setFlag(accReportDefineSchema.getCheckFlag());

      //3.1.1处理1、4值类型的模板，根据配置取值
      if (accReportDefineSchema.getCheckFlag().equals("1")
          || accReportDefineSchema.getCheckFlag().equals("4"))
      {
        strReportData = getReportParamValue(accReportDefineSchema.getCheckFlag(), accReportDefineSchema.getCheckText());
      }
      //3.1.2处理2、3值类型的模板，根据配置以下取值方式取值
      else if (accReportDefineSchema.getCheckFlag().equals("2")
               || accReportDefineSchema.getCheckFlag().equals("3"))
      {
        //按账套类型与报表类型分别取数
        if (AccBookType.equals("02") && iReportType.equals("01"))
        {
          strReportData = getReportDataDept02Y(dbpool,accReportDataSchema, iStrDeptCode,iYearMonth,accReportDefineSchema.getCheckText());
        }
        else if (AccBookType.equals("02") && iReportType.equals("02"))
        {
          strReportData = getReportDataDept02Z(dbpool,accReportDataSchema, iStrDeptCode,iYearMonth,accReportDefineSchema.getCheckText());
        }
        else if (AccBookType.equals("02") && iReportType.equals("05"))
        {
          strReportData = getReportDataDept02JQ(dbpool,accReportDataSchema, iStrDeptCode,iYearMonth,accReportDefineSchema.getCheckText());
        }
        else if (AccBookType.equals("01"))
        {
          strReportData = getReportDataDept01(dbpool,accReportDataSchema, iReportType,iStrDeptCode,iYearMonth,accReportDefineSchema.getCheckText());
        }
      }
      //3.1.3其它取值类型不支持
      else
      {
        // Any check flag other than 1 to 4 stops the whole report.
        throw new UserException(-98,
            -1167, "BLAccReportCreate.createReportDept()",
            "无报表模板取值项类型为" + accReportDefineSchema.getCheckFlag() + "的数值处理方式！");
      }

      //3.2保存部门报表内容
      accReportDataSchema.setReportData(strReportData);
      blAccReportDataTmp.setArr(accReportDataSchema);

      //3.3、将最终金额放入当前截面的报表数组中
      arrReportData[Integer.parseInt(accReportDefineSchema.getRowNumber())][Integer.parseInt(accReportDefineSchema.getColNumber())] = strReportData;
    }

    //4、报表交叉金额计算处理
    genAllFuncResult(blAccReportDefine, blAccReportDataTmp, arrReportData);

    //5、将最终生成的机构报表保存在this.blAccReportData
    for (int i = 0; i < blAccReportDataTmp.getSize(); i++)
    {
      // Rows are appended to the instance-level set, so repeated calls for several departments
      // build up in one result.
      this.blAccReportData.setArr(blAccReportDataTmp.getArr(i));
    }

  }
  /**
   * 按取数定义取某部门报表项的数值，在账套类型为02的账套中使用
   * 取数定义格式：币别;取数方式;公式，取数方式为NC、NM、BQ、BN、SQ、SN之一
   *
   * @param dbpool DbPool:数据库连接池
   * @param iAccReportDataSchema AccReportDataSchema:报表数据（包含主要定义）
   * @param iStrDeptCode String:部门代码
   * @param iYearMonth String:模板报表输出时间
   * @param iCheckText String:取数定义
   * @return String String:报表结果数据
   * @throws UserException
   * @throws Exception
   */
  public String getReportDataDept02Y(DbPool dbpool,AccReportDataSchema iAccReportDataSchema,
                                     String iStrDeptCode,String iYearMonth,String iCheckText) throws UserException,Exception
  {
    //查询需要的数据库信息
    BLAccReportPrint blAccReportPrint = new BLAccReportPrint();
    // Department figures are looked up under the department code with the "BM" prefix.
    String strArticleDept = "BM" + iStrDeptCode;

    String strReportData = "";
    String[] arrExpress = null;
    String[] arrCurrency = null;
    if (!iCheckText.equals(""))
    {
      arrExpress = Str.split(iCheckText, ";");
      // The definition needs at least three ';'-separated fields: currency, data type and formula.
      // Any extra fields are ignored.
      if (arrExpress.length < 3)
      {
        throw new UserException(-98,
            -1167, "BLAccReportCreate.getReportDataDept02Y()",
            "报表取数计算公式有误：" + iCheckText);
      }
      //准备币别及取数方式
      String[] arrCurrencyAll = parseCurrencyAll(arrExpress[0]);
      // A definition without any currency is rejected before any figures are fetched.
      if (arrCurrencyAll.length <= 0)
      {
        throw new UserException(-98,
            -1167, "BLAccReportCreate.getReportDataDept02Y()",
            "报表取数计算公式无币别误：" + iCheckText);
      }
      // The first parsed currency is the target currency. With one entry, it is both source and
      // target. Otherwise only the remaining entries are fetched. For example, [CNY, USD, HKD]
      // fetches USD and HKD and converts both to CNY.
      String strCurrency = arrCurrencyAll[0]; //币别
      if (arrCurrencyAll.length == 1)
      {
        arrCurrency = new String[]
            {
            strCurrency};
      }
      else
      {
        arrCurrency = new String[arrCurrencyAll.length - 1];
        System.arraycopy(arrCurrencyAll, 1, arrCurrency, 0, arrCurrencyAll.length - 1);
      }

      String strDataType = arrExpress[1]; //取数方式
      //解析公式
      Collection collection = parseExpression(arrExpress[2]);

      //初值化
      Iterator iterator = collection.iterator();
      double dblReportData = 0;
      int intRate = 1;

      String strNext = "";

      //配置全部项目组成处理
      if (iterator.hasNext()) //非空
      {
        strNext = (String) iterator.next(); //取第一个
        if (isFunction(strNext)) //函数处理方式
        {
          // A function token is returned unevaluated as the cell text. It then reaches the array
          // and the data row as that text.
          return strNext;
        }

        // REPORT reads exactly four more tokens: code, version, row and column. If there are
        // fewer, iterator.next() throws NoSuchElementException.
        if (strNext.equals("REPORT")) //若第一个为报表头：数据来自其它报表已生成的指定行列
        {
          DBAccReportData dbAccReportData = new DBAccReportData();
          //依次取REPORT后的内容
          String strSourceReportCode = (String) iterator.next(); //报表代码
          String strSourceReportVersion = (String) iterator.next(); //报表版本
          String strSourceReportRowNumber = (String) iterator.next(); //行号
          String strSourceReportColNumber = (String) iterator.next(); //列号

          // The source cell is looked up for the same branch and year-month as the cell being
          // built.
          dbAccReportData.getInfo(dbpool, iAccReportDataSchema.getBranchCode() //机构代码
              , strSourceReportVersion //报表版本号
              , strSourceReportCode //报表代码
              , iAccReportDataSchema.getYearMonth() //报表输出年月
              , strSourceReportRowNumber //行号
              , strSourceReportColNumber //列号
              );
          dblReportData = Double.parseDouble(Str.chgStrZero(dbAccReportData.getReportData()));

          // Moving to the next token lets a SUM1 or ARTICLE section add onto the value taken from
          // the other report.
          if (iterator.hasNext()) //若还能取到下个值
          {
            strNext = (String) iterator.next(); //取下一个
          }
        }

        // This uses strNext as it stands after the REPORT handling. So SUM1 can be first, or it
        // can follow a REPORT block.
        if (strNext.equals("SUM1")) //项目累加
        {
          String strItemCode = ""; //项目码
          String strDirectionIdx = ""; //项目币别方向索引
          double dblDataTmp = 0.00;
          double dblExchRate = 1.00;

          while (iterator.hasNext())
          {
            strNext = (String) iterator.next();
            // A '-' anywhere in the token makes the item negative, and only the text after the
            // first '-' is kept. '+' is tested only when no '-' is present. The sign is set again
            // for each item.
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
            else //指无符号
            {
              intRate = 1;
            }

            if (strNext.equals("FD")) //定期存款
            {
              throw new UserException(-98,
                  -1167, "BLAccReportCreate.getReportDataDept02Y()",
                  "暂无部门报表生成定期存款取数处理方式！");
            }
            else //1、指一个或多个项目，但支持币别与方向条件，故项目名称中带币别方向的，则只取指定的币别方向；无则全币别取数
            {
              // A '/' after the first character marks a currency/direction filter. The item code
              // is the text before it, and the whole token is passed as the direction index.
              // Without a '/', a trailing '/' is appended so the same lookup covers every
              // direction.
              if (strNext.indexOf("/") > 0) //有币别与方向过滤：现有币别不做过滤
              {
                strItemCode = strNext.substring(0, strNext.indexOf("/"));
                strDirectionIdx = strNext;
              }
              else //全币别取数、不过滤方向
              {
                strItemCode = strNext;
                strDirectionIdx = strNext + "/";
              }

              //取指定币别项目数据
              for (int i = 0; i < arrCurrency.length; i++)
              {
                //根据取数方式取相应值
                if (strDataType.equals("NC")) //取年初
                {
                  //转到上一年年末处理
                  String strYearMonthNC = "" + (Integer.parseInt(iYearMonth.substring(0, 4)) - 1) + "JS";
                  dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getDeptItemBalanceYearS(dbpool,this.CenterCode,this.AccBookType,this.AccBookCode,strItemCode, strDirectionIdx
                      , strArticleDept, strYearMonthNC,arrCurrency[i]));
                }
                else if (strDataType.equals("NM")) //取年末
                {
                  dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getDeptItemBalanceYearS(dbpool,this.CenterCode,this.AccBookType,this.AccBookCode,strItemCode, strDirectionIdx
                      , strArticleDept, iYearMonth,arrCurrency[i]));
                }
                else if (strDataType.equals("BQ")) //取本期
                {
                  dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getDeptItemBalanceBQS(dbpool,this.CenterCode ,this.AccBookType,this.AccBookCode,strItemCode, strDirectionIdx
                      , strArticleDept, iYearMonth,arrCurrency[i]));
                }
                else if (strDataType.equals("BN")) //取本年
                {
                  dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getDeptItemBalanceBNS(dbpool,this.CenterCode,this.AccBookType,this.AccBookCode,strItemCode, strDirectionIdx
                      , strArticleDept, iYearMonth,arrCurrency[i]));
                }
                else if (strDataType.equals("SQ")) //取上期
                {
                  //转到上一期统计方式：本期数统计
                  BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
                  // SQ takes the period figure of the preceding year-month, as computed by
                  // BLAccMonthTrace.
                  String strYearPreMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);

                  dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getDeptItemBalanceBQS(dbpool,this.CenterCode,this.AccBookType,this.AccBookCode,strItemCode, strDirectionIdx
                      , strArticleDept, strYearPreMonth,arrCurrency[i]));
                }
                else if (strDataType.equals("SN")) //取上年同期
                {
                  // SN keeps the month part and subtracts one from the year. For example, 200603
                  // becomes 200503. It then reads that month's period figure.
                  String strPreYearMonth = String.valueOf(Integer.valueOf(iYearMonth.substring(0, 4)).intValue() - 1) + iYearMonth.substring(4);
                  //取出上年同期的本期发生数
                  dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getDeptItemBalanceBQS(dbpool,this.CenterCode,this.AccBookType,this.AccBookCode,strItemCode, strDirectionIdx
                      , strArticleDept, strPreYearMonth,arrCurrency[i]));
                }
                // Each source-currency amount is multiplied by its rate to the target currency
                // before it is added.
                dblExchRate = getExchRateCurr(arrCurrency[i], strCurrency);
                dblReportData += dblDataTmp * dblExchRate;
              }
            }
          }
        }
        if (strNext.equals("ARTICLE")) //取部门的指定专项：与上述取值方式匹配
        {
          double dblDataTmp = 0.00;
          double dblExchRate = 1.00;

          String strArticleCode = "";

          while (iterator.hasNext())
          {
            strNext = (String) iterator.next();
            if (strNext.indexOf("-") >= 0)
            {
              intRate = -1;
              strArticleCode = strNext.substring(strNext.indexOf("-") + 1, strNext.length());
            }
            else if (strNext.indexOf("+") >= 0)
            {
              intRate = 1;
              strArticleCode = strNext.substring(strNext.indexOf("+") + 1, strNext.length());
            }
            else //指无符号
            {
              intRate = 1;
              strArticleCode = strNext;
            }

            //取指定币别项目数据
            for (int i = 0; i < arrCurrency.length; i++)
            {
              //根据取数方式取相应值
              if (strDataType.equals("BQ")) //取本期
              {
                dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getDeptArticleBalanceBQS(dbpool,this.CenterCode,this.AccBookType,this.AccBookCode,
                    strArticleDept, strArticleCode, iYearMonth, arrCurrency[i]));
              }
              if (strDataType.equals("BN")) //取本年
              {
                dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getDeptArticleBalanceBNS(dbpool,this.CenterCode,this.AccBookType,this.AccBookCode,
                    strArticleDept, strArticleCode, iYearMonth, arrCurrency[i]));
              }
              dblExchRate = getExchRateCurr(arrCurrency[i], strCurrency);
              dblReportData += dblDataTmp * dblExchRate;
            }
          }

        }

        //返回最终报表数值
        strReportData = String.valueOf(Str.round(dblReportData, 2));
      }
    }
    return Str.chgStrZero(strReportData);
  }

  //将字符串中的单引号成对转写，用于SQL字符串常量
  private static String quoteSqlText(String iValue)
  {
    // A null value is returned unchanged.
    if (iValue == null)
    {
      return iValue;
    }
    StringBuffer strBuffer = new StringBuffer(iValue.length() + 8);
    for (int i = 0; i < iValue.length(); i++)
    {
      char c = iValue.charAt(i);
      // Each single quote is written twice so that it stays literal inside the quoted SQL
      // constant. For example, ab'c becomes ab''c.
      if (c == '\'')
      {
        strBuffer.append('\'');
      }
      strBuffer.append(c);
    }
    return strBuffer.toString();
  }

}
