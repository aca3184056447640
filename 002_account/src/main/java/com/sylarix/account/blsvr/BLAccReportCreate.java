package com.sylarix.account.blsvr;
import com.sylarix.account.schema.AccDetailBalanceSchema;
import com.sylarix.account.schema.AccReportDataSchema;
import com.sylarix.account.schema.AccReportDefineSchema;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import com.sylarix.account.dbsvr.DBAccReportData;
import com.sylarix.account.util.Expression;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.HashMap;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import com.sylarix.sysframework.common.util.StringUtils;
import java.sql.ResultSet;
import java.util.List;

public class BLAccReportCreate 
{
  private static final Log logger = LogFactory.getLog(BLAccReportCreate.class);

  // 报表参数
  private String CenterCode = "";// 报表的核算单位
  private String StartDate = ""; // 开始日期
  private String EndDate = ""; // 结束日期
  private String AccBookType = "";     //帐薄类型
  private String AccBookCode = "";     //账薄树形码
  private String[] arrArticleFlag = null;
  private String sessionID = null;

  private BLAccReportData blAccReportData = new BLAccReportData(); //针对创建表的内容
  private BLAccExchRate blAccExchRate = new BLAccExchRate();// 汇率信息
  private String YearMonth = ""; //年月

  public void setBLAccReportData(BLAccReportData iBLAccReportData)
      throws Exception 
  {
    blAccReportData = iBLAccReportData;
  }

  public BLAccReportData getBLAccReportData() 
  {
    return blAccReportData;
  }

  public void setBLAccExchRate(BLAccExchRate iBLAccExchRate) 
  {
    blAccExchRate = iBLAccExchRate;
  }

  public BLAccExchRate getBLAccExchRate() 
  {
    return blAccExchRate;
  }

  public void setAccBookType(String iAccBookType) 
  {
    AccBookType = iAccBookType;
  }

  public String getAccBookType() 
  {
    return AccBookType;
  }

  public void setAccBookCode(String iAccBookCode) 
  {
    AccBookCode = iAccBookCode;
  }

  public String getAccBookCode() 
  {
    return AccBookCode;
  }
  /**
   * 创建MAX核算单位的相关报表
   * 
   * @param iArrCenterCode
   *          被核算单位列表
   * @param iCenterFlag
   *          版本代码
   * @param iReportCode
   *          报表代码
   * @param iYearMonth
   *          日期(YYYYMM)
   * @throws UserException
   * @throws Exception
   */
  public void create(String[] iArrCenterCode, String iCenterFlag, String iReportCode, String iYearMonth)
      throws UserException, Exception 
  {
    // 报表的核算单位
    CenterCode = blAccReportData.getReportCenterCode(iArrCenterCode, iCenterFlag);
    BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
    // 开始日期=核算月第一天
    StartDate = iYearMonth.substring(0, 4) + "-"+ iYearMonth.substring(4, 6)+ "-01";
    // 结束日期=核算月最后一天
    EndDate = blAccMonthTrace.getMonthEndDay(iYearMonth);
    
    //报表编码为C04时创建C04报表
    if (iReportCode.equals("C04")) 
    {
      // Only C04 fills data here; any other code saves whatever blAccReportData already holds.
      createC04(iArrCenterCode, iCenterFlag, iReportCode, iYearMonth);
    }
    //存储数据
    blAccReportData.saveReport(CenterCode, iReportCode, iCenterFlag, StartDate,EndDate);
  }

  
  /**
   * 创建MAXC04报表，结果存放在blAccReportData中
   * 
   * @param iArrCenterCode
   *          被核算单位列表
   * @param iCenterFlag
   *          版本代码
   * @param iReportCode
   *          报表代码
   * @param iYearMonth
   *          日期(YYYYMM)
   * @throws UserException
   * @throws Exception
   */
  public void createC04(String[] iArrCenterCode, String iCenterFlag,
      String iReportCode, String iYearMonth) throws UserException, Exception 
  {
    /** 初始化公共变量 **/
    /** 核算月份:0表示不分月和全部月 **/
    int[] arrMonthCount =
    { 1, 2, 3, 4, 5, 6, 12, 24, 25, 0 };
    /** 业务种类列表 **/
    String[] arrClassCode =
    { "QL", "J", "D", "Y", "C", "G", "Z", "A", "K", "N", "O", "E", "X", "B",
        "H", "I", "T", "S", "", "M", "", "SUM" };
    /** 账簿代码列表 **/
    String[] arrAccBookCode =
    { "61", "63", "62", "65", "SUM" };
    /** 打印列数=2×账簿代码数量 **/
    int intColCount = 2 * arrAccBookCode.length;
    /** 账簿变量 **/
    String accBookCode = "61";// 列合计的结果账簿
    /** 统一方法变量 **/
    BLAccReportPrint blAccReportPrint = new BLAccReportPrint();
    // 报表数据对象
    AccReportDataSchema accReportDataSchema = null;
    double dblReportData = 0;
    String strReportData = "0";
    // 报表存储行号->RowNumber
    // 报表存储列号->ColumnNumber
    int intRowNo = 0, intColNo = 0;
    // 已存报表数据的下标
    int index = 0;

    /** 报表初始化开始 **/
    // 行循环开始(每次i循环处理两个核算月份)
    for (int i = 0; i < arrMonthCount.length; i = i + 2) 
    {
      //按业务种类循环
      for (int j = 0; j < arrClassCode.length; j++) 
      {
        // Each month pair gets its own block of 22 rows, one per class; the last row of a block is
        // the SUM row.
        intRowNo = j + 1 + (i / 2) * arrClassCode.length; // 行号
        // 列循环开始
        for (int ii = 0; ii < 2; ii++) 
        {
          for (int k = 0; k < arrAccBookCode.length; k++) 
          {
            // Each row holds two months side by side: columns 1-5 for the left month, 6-10 for the
            // right.
            intColNo = k + 1 + ii * arrAccBookCode.length; // 列号
            dblReportData = 0.0;
            /** 根据业务种类和账簿代码分别求出报表值 **/
            if (arrClassCode[j].equals("SUM"))// 行合计
            {
              // Stops before the last class, which is SUM itself, so the total never includes its
              // own cell.
              for (int m = 0; m < arrClassCode.length - 1; m++)
              //累加同一列中所有业务种类的数据
              {
                // Flat index of the cell in the same column for class m in this row block; cells
                // are stored row by row, intColCount per row. Example: i=2, m=0, col 3 gives
                // (22*10+3)-1 = 222.
                index =((m + 1 + (i / 2) * arrClassCode.length - 1)
                    * intColCount + intColNo)- 1;
                dblReportData += Double.parseDouble(blAccReportData.getArr(index).getReportData());
                dblReportData = Str.round(dblReportData, 2);
              }
            } 
            else if (arrAccBookCode[k].equals("SUM"))// 列合计
            {
              double dblExchRate = 0;
              for (int m = 0; m < arrAccBookCode.length - 1; m++) 
              {
                // Reads the four book columns of the same row and half, converting each to book 61
                // before adding; SUM is the last book so it comes after its inputs.
                index =((intRowNo - 1) * intColCount+ (m + 1 + ii * arrAccBookCode.length)) - 1;
                dblExchRate = blAccReportData.getExchRate(arrAccBookCode[m], accBookCode);//汇率转换到账簿61
                dblReportData += Double.parseDouble(blAccReportData.getArr(index).getReportData())* dblExchRate;
                // Rounds to 10 places first to drop floating noise from the rate product, then to
                // 2 for money.
                dblReportData = Str.round(Str.round(dblReportData, 10), 2);
              }
            } else {
              // The 0 month always sits in the right half of the last pair, so every monthly cell
              // it sums was stored earlier in the loop.
              if (arrMonthCount[i + ii] == 0)// 不分月项
              {
                for (int m = 0; m < arrMonthCount.length - 1; m++) 
                {
                  // For the all-months column, sums the nine monthly cells of the same class and
                  // book: m/2 picks the row block, m%2 picks the left or right half. Example with
                  // 22 classes and 5 books: row 1, col 1, m=3 gives ((1*22+1)-1)*10 + (5+1) - 1 =
                  // 225.
                  index =
                      ((m / 2 * arrClassCode.length + (intRowNo % arrClassCode.length) - 1)
                          * intColCount + (m % 2 * arrAccBookCode.length
                          + intColNo % arrAccBookCode.length)) - 1;
                  dblReportData += Double.parseDouble(blAccReportData.getArr(index).getReportData());
                  dblReportData = Str.round(dblReportData, 2);
                }
              } else // 其他普通项目
              {
                // 根据业务种类列表循环调用校验数据方法
                String strClassCode = arrClassCode[j];
                // A multi-letter class such as QL is summed letter by letter; an empty class code
                // adds nothing and stays 0.
                for (int m = 0; m < strClassCode.length(); m++) 
                {
                  dblReportData += Double.parseDouble(blAccReportPrint.getPremiumData(iArrCenterCode,
                      iCenterFlag, AccBookType,arrAccBookCode[k], "" + strClassCode.charAt(m),arrMonthCount[i + ii],iYearMonth));// 保费信息
                  dblReportData -= Double.parseDouble(blAccReportPrint.getRealPayData(iArrCenterCode,
                      iCenterFlag, AccBookType,arrAccBookCode[k], "" + strClassCode.charAt(m),arrMonthCount[i + ii],iYearMonth));// 实付信息
                }
              }
            }
            // 存放报表数据信息
            accReportDataSchema = new AccReportDataSchema();
            accReportDataSchema.setBranchCode(CenterCode);// 报表的核算单位
            accReportDataSchema.setReportCode(iReportCode);// 报表名称
            accReportDataSchema.setReportVersion(iCenterFlag);// 版本标志
            accReportDataSchema.setStartTime(StartDate);// 开始时间（日期）
            accReportDataSchema.setEndTime(EndDate);// 结束时间（日期）
            accReportDataSchema.setRowNumber(""+ intRowNo); // 行号
            accReportDataSchema.setColumnNumber("" + intColNo); // 列号
            accReportDataSchema.setReportData(""+ dblReportData); // 数据
            // Cells must be appended in row then column order, since the totals above find earlier
            // cells by position in this list.
            blAccReportData.setArr(accReportDataSchema);
          }
        }
      }
    }
  }

  /**
   * 汇率校验
   * 
   * @param iAccBookType
   * @param iAccBookCode
   * @param iArrCenterCode
   * @param iYearMonth
   * @throws UserException
   * @throws Exception
   */
  public void checkExch(String iAccBookType, String iAccBookCode,String[] iArrCenterCode, String iYearMonth)
      throws UserException, Exception 
  {
    String strWhere = ""; // 条件串
    String strBaseCurrency = "";// 外币
    String strBWB = "CNY";// 本位币
    double dblExchRate = 0, dblBalanceSource = 0, dblBalanceDest = 0,
        dblBalance = 0, dblBalanceExch = 0;
    // 月份辅助类
    BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
    // 结束时间（日期）
    String strEndDate = blAccMonthTrace.getMonthEndDay(iYearMonth);
    // 外币账户余额表类
    BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
    // 外币账户余额表信息
    AccDetailBalanceSchema detailSchema = null;

    // 依次校验所有被核算单位
    for (int i = 0; i < iArrCenterCode.length; i++) 
    {
      // 读取外币账户余额信息——获得适用的条件串
      // 账簿类型+账簿代码+核算单位+账簿核算单位+核算月份+币种+科目代码
      strWhere =
          " AccBookType='" + escapeLiteral(iAccBookType) + "' AND AccBookCode='"
              + escapeLiteral(iAccBookCode) + "' AND CenterCode='" + escapeLiteral(iArrCenterCode[i])
              + "' AND F26='" + escapeLiteral(iArrCenterCode[i]) + "' AND YearMonth='"
              + escapeLiteral(iYearMonth) + "' AND Currency!='CNY' AND Currency!='BWB'"
              + " AND (ItemCode LIKE '1%' OR ItemCode LIKE '2%') AND ItemCode!='2155' ";
      // Reused for every unit; each query replaces the previous result set.
      blAccDetailBalance.query(strWhere, 0);
      // 校验每行汇率相关信息
      for (int j = 0; j < blAccDetailBalance.getSize(); j++) 
      {
        detailSchema = new AccDetailBalanceSchema();
        // The freshly created schema is replaced at once by the row from the query result.
        detailSchema = blAccDetailBalance.getArr(j);
        // 获得外币币种(从账户余额表中获得) 
        strBaseCurrency = detailSchema.getCurrency();
        // 该外币币种对本位币种的汇率
        dblExchRate = PubTools.getExchangeRate(strBaseCurrency, strBWB, strEndDate);
        // 原币金额
        dblBalanceSource = Double.parseDouble(Str.chgStrZero(detailSchema.getBalanceSource()));
        // 本位币金额
        dblBalanceDest = Double.parseDouble(Str.chgStrZero(detailSchema.getBalanceDest()));
        // 汇率校验 基本算法：原币金额*汇率-本位币金额=0
        dblBalance = Str.round((dblExchRate * dblBalanceSource), 8); //先按8位精度计算
        // Rounds the converted amount to the two-place base currency precision before comparing
        // with the stored base amount.
        dblBalance = Str.round(dblBalance, 2); //转换成本位币的精度进行比较2位
        dblBalanceExch = Str.round((dblBalance - dblBalanceDest), 2);
        // A difference within one cent is accepted; anything larger stops the check for all
        // remaining units.
        if (dblBalanceExch > 0.01 || dblBalanceExch < -0.01) 
        {
          throw new UserException(-96, -1167,"BLAccReportData.checkExch()", "核算单位"
              + iArrCenterCode[i] + " 需要调整汇兑损益差 ");
        }
      }
    }
  }
  /**
   * 创建报表（自行管理事务）
   * 
   * @param iUserCenterCode
   *          用户核算单位
   * @param iAccBookType
   *          账簿类型
   * @param iAccBookCode
   *          账簿代码
   * @param iArrCenterCode
   *          被核算单位列表
   * @param iCenterFlag
   *          版本代码
   * @param iArrReportCenterCode
   *          报表核算单位列表
   * @param iArrReportCode
   *          报表代码列表
   * @param iArrReportType
   *          报表类型列表
   * @param iArrReportVersion
   *          报表版本列表
   * @param iYearMonth
   *          日期(YYYYMM)
   * @param sessionID
   * @throws UserException
   * @throws Exception
   */
  public void create(String iUserCenterCode, String iAccBookType,
                     String iAccBookCode, String[] iArrCenterCode,
                     String iCenterFlag, String[] iArrReportCenterCode,
                     String[] iArrReportCode, String[] iArrReportType,
                     String[] iArrReportVersion, String iYearMonth, String sessionID)
      throws UserException, Exception 
  {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try{
      // All reports for all units run in one transaction, so one failing report rolls back every
      // report in the call.
      dbpool.beginTransaction();
      create(dbpool, iUserCenterCode, iAccBookType, iAccBookCode,iArrCenterCode, iCenterFlag, iArrReportCenterCode,
          iArrReportCode, iArrReportType, iArrReportVersion,iYearMonth, sessionID);
      dbpool.commitTransaction();
    }catch(Exception e){
      // Rolls back, logs, and rethrows so the caller still sees the original failure.
      dbpool.rollbackTransaction();
      logger.error("create(String, String, String, String[], String, String[], String[], String[], String[], String)", e);
      throw e;
    }finally{
      dbpool.close();
    }
  }
  
  /**
   * Uses the caller's connection and transaction; it neither commits nor closes.
   */
  public void create(DbPool dbpool,
                     String iUserCenterCode, 
                     String iAccBookType,
                     String iAccBookCode, 
                     String[] iArrCenterCode,
                     String iCenterFlag, 
                     String[] iArrReportCenterCode,
                     String[] iArrReportCode, 
                     String[] iArrReportType,
                     String[] iArrReportVersion, 
                     String iYearMonth, 
                     String sessionID)
      throws UserException, Exception 
  {
    BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
    // Year-end runs pass a month part of JS and store empty start and end dates; otherwise the
    // month must be two digits.
    if(iYearMonth.substring(4, 6).equals("JS")){
      //年结的时候，取日期为空
      StartDate = "";
      EndDate = "";
    }
    else{
      // 开始日期=核算月第一天
      StartDate = iYearMonth.substring(0, 4) + "-"+ iYearMonth.substring(4, 6)+ "-01";
      // 结束日期=核算月最后一天
      EndDate = blAccMonthTrace.getMonthEndDay(iYearMonth);
    }

    // 汇率数据
    blAccExchRate.query(" ExchangeType='4'", 0);
    // 账簿类型
    AccBookType = iAccBookType;
    // 账簿代码
    AccBookCode = iAccBookCode;
    // 用户核算单位
    CenterCode = iUserCenterCode;
    this.sessionID = sessionID;
    YearMonth = iYearMonth;   //传入核算月份
    arrArticleFlag = getAiticleFlag(dbpool);  //辅助核算部分的信息
    // 声明变量：
    // 报表核算单位
    // 报表代码
    String strReportCenterCode = "", strReportCode = "", strReportType = "", strReportVersion = "";
  
    // 循环打印所有被核算单位的各个报表信息
    for (int j = 0; j < iArrCenterCode.length; j++) {
      for (int i = 0; i < iArrReportCode.length; i++) 
      {
        // Cleared per report so each save holds only that report's cells.
        blAccReportData.initArr();
        strReportCode = iArrReportCode[i];
        strReportCenterCode = iArrReportCenterCode[i];
        strReportType = iArrReportType[i];
        strReportVersion = iArrReportVersion[i];
        // 判断报表是否需要被生成
        if (strReportCenterCode.equals("99999999") //表示公共模板
            || strReportCenterCode.equals(iArrCenterCode[j])
            || strReportType.equals("06"))
        {
          // 根据报表类型的不同及统账制的不同进行不同的处理
          if (strReportType.equals("01") || strReportType.equals("02") || strReportType.equals("05")|| strReportType.equals("06"))
          {
            // 01=表内表间取数表；02=表外综合取数表；05历史比较表
            //生成报表所有相关的数据
            createReport(dbpool, iArrCenterCode[j], iCenterFlag,
                         strReportCenterCode, strReportCode, strReportType,
                         strReportVersion, iYearMonth);
          } 
          else if (strReportType.equals("03") || strReportType.equals("04")) //专用报表（数据处理）
          {
            createReportClass(dbpool, iArrCenterCode[j], iCenterFlag,
                              strReportCenterCode, strReportCode,
                              strReportType, strReportVersion, iYearMonth);
          } 
          else 
          {
            // An unknown report type aborts the whole run rather than skipping that report.
            throw new UserException(-98, -1167,
                                    "BLAccReportCreate.createReport()",
                                    "报表类型" + strReportType + "错误或无此报表类型处理方式！");
          }
          // 存储报表数据
          blAccReportData.saveReport(iArrCenterCode[j], strReportCode,
                                     strReportType, strReportVersion,
                                     StartDate, EndDate, iYearMonth);
          if (logger.isDebugEnabled()){
            logger.debug("create(DbPool, String, String, String, String[], String, String[], String[], String[], String[], String) - 核算单位" + iArrCenterCode[j] + "报表" + strReportCode + "生成成功！");
          }
        }
      }
    }
  }
  
  /**
   * 创建报表
   * 
   * @param dbpool
   *          数据库连接
   * @param iStrCenterCode
   *          报表的核算单位
   * @param iCenterFlag
   *          版本代码（版本标志）
   * @param iReportCenterCode
   *          报表模板的核算单位
   * @param iReportCode
   *          报表代码
   * @param iReportType
   *          报表类型
   * @param iReportVersion
   *          版本标志
   * @param iYearMonth
   *          日期(yyyyMM)
   * @throws UserException
   * @throws Exception
   */
  public void createReport(DbPool dbpool, 
                           String iStrCenterCode, 
                           String iCenterFlag,
                           String iReportCenterCode, 
                           String iReportCode, 
                           String iReportType,
                           String iReportVersion, 
                           String iYearMonth) 
               throws UserException, Exception 
  {
    // 变量声明
    String strSQL = "";
    String[][] arrReportData = null;    //用于存储内存中产生的数据.
    String[] arrCenterCode = { iStrCenterCode }; // 仅含报表核算单位的列表
    // 创建bl对象
    BLAccReportMain blAccReportMain = new BLAccReportMain();            // 模板信息
    BLAccReportData blAccReportDataTmp = new BLAccReportData(); // 报表内容
    BLAccReportDefine blAccReportDefine = new BLAccReportDefine();      // 模板定义
    // 创建schema项
    AccReportDefineSchema accReportDefineSchema = null;
    AccReportDataSchema accReportDataSchema = null;
    //创建sql需要的条件部分
    StringBuffer strBufferMain = new StringBuffer();
    strBufferMain.append(" BranchCode = '"+ escapeLiteral(iReportCenterCode) +"'     ");
    strBufferMain.append(" And ReportCode = '" + escapeLiteral(iReportCode) +"'       ");
    strBufferMain.append(" And ReportType = '" + escapeLiteral(iReportType) +"'       ");
    strBufferMain.append(" And ReportVersion = '"+escapeLiteral(iReportVersion) +"' ");
    strSQL = strBufferMain.toString();
    blAccReportMain.query(strSQL);
    if (blAccReportMain.getSize() == 0) 
    {
      throw new UserException(-98,-1167,"BLAccReportCreate.createReport()","AccReportMain中没有该报表的定义:"+ iReportCenterCode+"/"+iReportCode+"/"+iReportType+"/"+iReportVersion);
    }
    //针对模板获得列数、和行数
    int iReportWidths = Integer.parseInt(blAccReportMain.getArr(0).getWidths());  //列数
    int iReportHighs  = Integer.parseInt(blAccReportMain.getArr(0).getHighs());   //行数
    //创建模板大小的内存数据区，并且将所有的数值置为0
    arrReportData = new String[iReportHighs][iReportWidths];
    for(int iRow = 0; iRow < iReportHighs; iRow++){
      for(int iCol = 0; iCol < iReportWidths; iCol++){
        arrReportData[iRow][iCol] = "0.00";
      }
    }
    
    new BLAccFeeAlloc();
    // 读取模板定义配置的数据
    StringBuffer strBufferDefine = new StringBuffer();
    strBufferDefine.append(" BranchCode = '"+ escapeLiteral(iReportCenterCode) +"'     ");
    strBufferDefine.append(" And ReportCode = '" + escapeLiteral(iReportCode) +"'       ");
    strBufferDefine.append(" And ReportVersion = '"+escapeLiteral(iReportVersion) +"' ");
    // Ordered by row then column so later formula rows see earlier values already in the grid.
    strBufferDefine.append(" ORDER BY RowNumber,ColNumber             ");//主要为了按行计算
    strSQL = strBufferDefine.toString();
    blAccReportDefine.query(strSQL, 0);
    if (blAccReportDefine.getSize() == 0) 
    {
      throw new UserException(-98,-1167,"BLAccReportCreate.createReport()","AccReportDefine中没有该报表的定义:"
                                            + iReportCenterCode+"/"+iReportCode+"/"+iReportType+"/"+iReportVersion);
    }
    // 准备数据
    String strReportData = ""; // 临时变量（值）
    blAccReportDataTmp.initArr();
   // 按记录的顺序进行循环取数
   for (int i = 0; i < blAccReportDefine.getSize(); i++) 
    {
      // 读取项目数据信息
      accReportDefineSchema = blAccReportDefine.getArr(i);
      // 存放报表数据信息
      accReportDataSchema = new AccReportDataSchema();
      accReportDataSchema.setBranchCode(iStrCenterCode);        // 报表的核算单位
      accReportDataSchema.setReportCode(iReportCode);           // 报表名称
      accReportDataSchema.setReportVersion(iReportVersion);     // 版本代码
      accReportDataSchema.setStartTime(StartDate);              // 开始时间（日期）
      accReportDataSchema.setEndTime(EndDate);                  // 结束时间（日期）
      accReportDataSchema.setRowNumber(accReportDefineSchema.getRowNumber());   // 行号
      accReportDataSchema.setColumnNumber(accReportDefineSchema.getColNumber());// 列号
      accReportDataSchema.setFlag(accReportDefineSchema.getCheckFlag());        // 数据类型
      accReportDataSchema.setYearMonth(iYearMonth);             // 核算月份
      
      //因为报表中会有汇总的情况,这种类型的数据采用内存取的方法，所以必须增加到内存的计算中。
      //赋值
      if(accReportDefineSchema.getCheckFlag().equals("1") || accReportDefineSchema.getCheckFlag().equals("4"))
      {
        strReportData = getReportParamValue(accReportDefineSchema.getCheckFlag(), accReportDefineSchema.getCheckText());
      }
      else if(accReportDefineSchema.getCheckFlag().equals("2") || accReportDefineSchema.getCheckFlag().equals("3"))
      {
          //分别获得不同的报表
          if(AccBookType.equals("02") && iReportType.equals("01")) //表内表间
          {
            strReportData = getReportData02Y(dbpool, accReportDataSchema, arrCenterCode, iCenterFlag,
                                             iYearMonth, accReportDefineSchema.getCheckText());
          }
          else if(AccBookType.equals("02") && iReportType.equals("02"))//表外综合
          {
            strReportData = getReportData02Z(dbpool, accReportDataSchema, arrCenterCode, iCenterFlag,
                                             iYearMonth, accReportDefineSchema.getCheckText());
          }
          else if(AccBookType.equals("02") && (iReportType.equals("05") || iReportType.equals("06")))//05、06类报表
          {
            strReportData = getReportData02JQ(dbpool, accReportDataSchema, arrCenterCode, iCenterFlag,
                                              iYearMonth, accReportDefineSchema.getCheckText());
          }
          else if(AccBookType.equals("01")) //统账制
          {
            strReportData = getReportData01(dbpool, accReportDataSchema, iReportType, arrCenterCode,
                                            iCenterFlag, iYearMonth, accReportDefineSchema.getCheckText());
          }
          else 
          {
            throw new UserException(-98,-1167,"BLAccReportCreate.createReport()","无统账制且报表类型为"+iReportType
                                                  +"的报表数据处理方式！");
          }
      }
      else
      {
        throw new UserException(-98,-1167,"BLAccReportCreate.createReport()","无报表模板取值项类型为"+accReportDefineSchema.getCheckFlag()+"的数值处理方式！");
      }
      accReportDataSchema.setReportData(strReportData);
      blAccReportDataTmp.setArr(accReportDataSchema);
      //存入本地的计算的二维表
      arrReportData[Integer.parseInt(accReportDefineSchema.getRowNumber())][Integer.parseInt(accReportDefineSchema.getColNumber())]
             = strReportData;
    }
   //全部项目计算完成后，进行内存数据的全面计算,调用统一计算函数
    genAllFuncResult(blAccReportDefine, blAccReportDataTmp, arrReportData);
    
    // Results are copied into the shared report only after the whole template succeeds.
    for(int i = 0; i < blAccReportDataTmp.getSize(); i++){
      blAccReportData.setArr(blAccReportDataTmp.getArr(i));
    }
  }

  /**
   * 将字符串中的单引号转义为SQL字符串常量形式
   */
  private static String escapeLiteral(String value)
  {
    // Doubles single quotes so values cannot end the SQL string literal early.
    return value == null ? null : value.replace("'", "''");
  }

	/**
	 * 将字符串值转为SQL字符串字面量内容（单引号加倍，去除反斜杠转义作用）
	 */
	private static String quoteSql(String value) {
		// Null is passed through unchanged, so the caller's concatenation writes the text null
		// inside the quotes.
		if (value == null) {
			return null;
		}
		// Backslashes are doubled before quotes. Doing it the other way round would double the
		// backslashes that quote escaping adds. For example, O'Brien becomes O''Brien, and a\b
		// becomes a\\b.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * 分类报表生成（按险种组）
	 */
	public void createReportClass(DbPool dbpool, String iStrCenterCode,
			String iCenterFlag, String iReportCenterCode, String iReportCode,
			String iReportType, String iReportVersion, String iYearMonth)
			throws UserException, Exception {
		String strSQL = ""; // 生成sql语句
		String[][] arrReportData = null; // 二位报表（存放报表计算后的数据值）
		// A class report is built for a single center, wrapped as an array for the balance
		// queries.
		String[] arrCenterCode = new String[] { iStrCenterCode };

		BLAccReportMain blAccReportMain = new BLAccReportMain();
		BLAccReportDefine blAccReportDefine = new BLAccReportDefine();
		BLAccReportData blAccReportDataTmp = new BLAccReportData();
		AccReportDefineSchema accReportDefineSchema = null;
		AccReportDataSchema accReportDataSchema = null;

		// 获取报表的总行数和总列数
		StringBuffer strBufferMain = new StringBuffer();
		// Each value is escaped with quoteSql before it is placed into the quoted WHERE fragment.
		strBufferMain.append(" BranchCode = '" + quoteSql(iReportCenterCode) + "'     ");
		strBufferMain.append(" And ReportCode = '" + quoteSql(iReportCode) + "'       ");
		strBufferMain.append(" And ReportType = '" + quoteSql(iReportType) + "'       ");
		strBufferMain.append(" And ReportVersion = '" + quoteSql(iReportVersion) + "' ");

		strSQL = strBufferMain.toString();
		blAccReportMain.query(strSQL);
		if (blAccReportMain.getSize() == 0) {
			throw new UserException(-98, -1167,
					"BLAccReportCreate.createReport()",
					"AccReportMain中没有该报表的定义:" + iReportCenterCode + "/"
							+ iReportCode + "/" + iReportType + "/"
							+ iReportVersion);
		}
		// Widths and Highs must be numeric strings, or parseInt throws NumberFormatException.
		int iReportWidths = Integer.parseInt(blAccReportMain.getArr(0)
				.getWidths());
		int iReportHighs = Integer.parseInt(blAccReportMain.getArr(0)
				.getHighs());
		// 报表数据部分计算处理
		StringBuffer strBufferDefine = new StringBuffer();
		strBufferDefine.append(" BranchCode = '" + quoteSql(iReportCenterCode) + "'     ");
		strBufferDefine.append(" And ReportCode = '" + quoteSql(iReportCode) + "'       ");
		strBufferDefine.append(" And ReportVersion = '" + quoteSql(iReportVersion)
				+ "' ");
		// The rows are ordered by row and then column, so cells are filled in template order.
		strBufferDefine.append(" ORDER BY RowNumber,ColNumber             ");

		strSQL = strBufferDefine.toString();
		blAccReportDefine.query(strSQL, 0);
		if (blAccReportDefine.getSize() == 0) {
			throw new UserException(-98, -1167,
					"BLAccReportCreate.createReport()",
					"AccReportDefine中没有该报表的定义:" + iReportCenterCode + "/"
							+ iReportCode + "/" + iReportType + "/"
							+ iReportVersion);
		}

		BLAccFeeAlloc blAccFeeAlloc = new BLAccFeeAlloc();

		// 获取分类报表险种组信息
		BLAccRiskCodeGroup blAccRiskCodeGroup = new BLAccRiskCodeGroup();
		// Risk groups are loaded as of EndDate, so EndDate must be set before this call. With no
		// groups, the loop does nothing and no data is added.
		blAccRiskCodeGroup.genRiskGroupDetailInfo(dbpool, EndDate);

		String[] arrClassCode = null;
		String strGroupRiskCode = "";
		String strReportData = "";

		for (int j = 0; j < blAccRiskCodeGroup.getSize(); j++) {
			// The per-group buffer is cleared so each group's rows are copied into blAccReportData
			// once. Function results are computed against only this group's data.
			blAccReportDataTmp.initArr();

			// A fresh grid is built for each risk group. Cells the template does not define stay
			// "0.00", so the function items below read zero for them, not null.
			arrReportData = new String[iReportHighs][iReportWidths];
			// 对arrReportData中的每个元素初始化
			for (int iRow = 0; iRow < iReportHighs; iRow++) {
				for (int iCol = 0; iCol < iReportWidths; iCol++) {
					arrReportData[iRow][iCol] = "0.00";
				}
			}

			// 获取报表号码扩展属性和险种分类代码
			String strReportCodeExt = blAccRiskCodeGroup.getArr(j)
					.getRiskGroup();
			strGroupRiskCode = blAccRiskCodeGroup.getArr(j).getRiskCode();
			arrClassCode = Str.split(strGroupRiskCode, ",");

			// 对口径部分的数据进行计算处理
			for (int i = 0; i < blAccReportDefine.getSize(); i++) {
				accReportDefineSchema = blAccReportDefine.getArr(i);

				accReportDataSchema = new AccReportDataSchema();
				accReportDataSchema.setBranchCode(iStrCenterCode);
				// The stored report code is the base code with the risk group appended, so each
				// group is saved as its own report under the same branch and version.
				accReportDataSchema.setReportCode(iReportCode
						+ strReportCodeExt);
				accReportDataSchema.setReportVersion(iReportVersion);
				accReportDataSchema.setStartTime(StartDate);
				accReportDataSchema.setEndTime(EndDate);
				accReportDataSchema.setYearMonth(iYearMonth);
				accReportDataSchema.setRowNumber(accReportDefineSchema
						.getRowNumber());
				accReportDataSchema.setColumnNumber(accReportDefineSchema
						.getColNumber());
				accReportDataSchema.setFlag(accReportDefineSchema
						.getCheckFlag());

				// Flags 1 and 4 take parameter values. Flags 2 and 3 compute from balances. Any
				// other flag stops the whole report.
				if (accReportDefineSchema.getCheckFlag().equals("1")
						|| accReportDefineSchema.getCheckFlag().equals("4")) { // 参数取值
					strReportData = this.getReportParamValue(
							accReportDefineSchema.getCheckFlag(),
							accReportDefineSchema.getCheckText());
				} else if (accReportDefineSchema.getCheckFlag().equals("2")
						|| accReportDefineSchema.getCheckFlag().equals("3")) {
					// Within class reports, only book type 02 with report type 04 is computed.
					// Every other combination of flags 2 or 3 throws.
					if (AccBookType.equals("02") && iReportType.equals("03"))
						throw new UserException(-98, -1167,
								"BLAccReportCreate.createReportClass()",
								"分险类报表无统账制原币报表处理方式！");
					else if (AccBookType.equals("02") && iReportType.equals("04")) {
						strReportData = this.getReportDataClass02Z(dbpool,
								accReportDataSchema, arrCenterCode, iCenterFlag,
								iYearMonth, accReportDefineSchema
										.getCheckText(), arrClassCode);
					} else {
						throw new UserException(-98, -1167,
								"BLAccReportCreate.createReportClass()",
								"分险类报表暂无分账制报表处理方式！");
					}
				} else {
					throw new UserException(-98, -1167,
							"BLAccReportCreate.createReport()",
							"无报表模板取值项类型为"
									+ accReportDefineSchema.getCheckFlag()
									+ "的数值处理方式！");
				}
				accReportDataSchema.setReportData(strReportData);

				// 将数据值一次存入指定报表
				blAccReportDataTmp.setArr(accReportDataSchema);
				// Row and column numbers from the template are used directly as array indexes.
				// They must lie below the Highs and Widths of AccReportMain, or the assignment
				// throws.
				arrReportData[Integer.parseInt(accReportDefineSchema
						.getRowNumber())][Integer.parseInt(accReportDefineSchema
						.getColNumber())] = strReportData;
			}

			// 对所有的函数项目进行运算
			genAllFuncResult(blAccReportDefine, blAccReportDataTmp,
					arrReportData);

			// This step runs after genAllFuncResult, so the shared buffer receives the rows
			// including the computed function values.
			for (int i = 0; i < blAccReportDataTmp.getSize(); i++) {
				blAccReportData.setArr(blAccReportDataTmp.getArr(i));
			}
		}
	}

	/**
	 * 根据原币报表取数公式取原币数据值
	 */
	public String getReportData02Y(DbPool dbpool,
			AccReportDataSchema iAccReportDataSchema, String[] iArrCenterCode,
			String iCenterFlag, String iYearMonth, String iCheckText)
			throws UserException, Exception {
		BLAccSumBalance blAccSumBalance = new BLAccSumBalance(); // 从AccSum中取数
		BLAccReportPrint blAccReportPrint = new BLAccReportPrint(); // 报表取数类
		String strReportData = "";
		String[] arrExpress = null; // 公式包括币别、数据类型、公式
		String[] arrCurrency = null; // 币别
		if (!iCheckText.equals("")) {
			arrExpress = Str.split(iCheckText, ";");
			// The formula must hold at least currency;data type;expression. Parts after the third
			// are ignored.
			if (arrExpress.length < 3)
				throw new UserException(-98, -1167,
						"BLAccReportCreate.getReportData()", "报表取数计算公式有误："
								+ iCheckText);

			// 解析币别，第一个为折算目标币别
			String[] arrCurrencyAll = this.parseCurrencyAll(arrExpress[0]);
			if (arrCurrencyAll.length <= 0)
				throw new UserException(-98, -1167,
						"BLAccReportCreate.getReportData()", "报表取数计算公式无币别误："
								+ iCheckText);
			// The first currency is the target that every amount is converted into. With
			// "CNY,USD,HKD", USD and HKD are summed and each is converted to CNY. With only "CNY",
			// CNY itself is summed.
			String strCurrency = arrCurrencyAll[0];

			if (arrCurrencyAll.length == 1) {
				arrCurrency = new String[] { strCurrency };
			} else {
				arrCurrency = new String[arrCurrencyAll.length - 1];
				System.arraycopy(arrCurrencyAll, 1, arrCurrency, 0,
						arrCurrencyAll.length - 1);
			}

			// 获取数据类型
			String strDataType = arrExpress[1];
			// 获取公式
			String expression = arrExpress[2];
			// 公式表达式解析, Collection中格式:REPORT#rReportCode#rReportVersion#Row#Col
			// EXPRESSION#Item#Item......
			Collection collection = this.parseExpression(expression);

			Iterator iterator = collection.iterator();
			// 开始计算
			double dblReportData = 0;
			String strNext = "";
			// An empty parsed expression leaves strReportData empty, which chgStrZero then returns
			// as the final value.
			if (iterator.hasNext()) {
				strNext = (String) iterator.next();
				// 判断是函数
				if (this.isFunction(strNext)) {
					// A function item is returned as text without evaluation. It is resolved later
					// with the other function items on the grid.
					return strNext;
				}
				// 判断当前表达式是REPORT数据取数方式
				if (strNext.equals("REPORT")) {
					DBAccReportData dbAccReportData = new DBAccReportData();
					// The REPORT form needs exactly four more tokens after its tag: code, version,
					// row and column.
					String strSourceReportCode = (String) iterator.next();
					String strSourceReportVersion = (String) iterator.next();
					String strSourceReportRowNumber = (String) iterator.next();
					String strSourceReportColNumber = (String) iterator.next();
					dbAccReportData.getInfo(dbpool, iAccReportDataSchema
							.getBranchCode(), strSourceReportVersion,
							strSourceReportCode, iAccReportDataSchema
									.getYearMonth(), strSourceReportRowNumber,
							strSourceReportColNumber);
					// A missing or empty source value becomes zero through chgStrZero before
					// parsing.
					dblReportData = Double.parseDouble(Str
							.chgStrZero(dbAccReportData.getReportData()));
				}

				// 判断当前表达式是AccSum取数方式
				if (strNext.equals("EXPRESSION")) {
					String strElemType = "";
					String strItemCode = "";
					String strDirectionIdx = "";
					double dblDataTmp = 0;
					double dblExchRate = 1;
					while (iterator.hasNext()) {
						strNext = (String) iterator.next();
						dblReportData = 0; // each item is summed on its own

						strElemType = this.diffElemType(strNext);
						if (strElemType.equals("1")) { // 科目代码
							// FD is a fixed token for the fixed-deposit balance. Only NC and NM
							// have a source here, so other data types reuse dblDataTmp from the
							// previous pass.
							if (strNext.equals("FD")) {
								for (int i = 0; i < arrCurrency.length; i++){
									if (strDataType.equals("NC")){
										dblDataTmp = Double.parseDouble(blAccSumBalance.
												getFixedDepositNCS(dbpool, iArrCenterCode, iCenterFlag,
												AccBookType, AccBookCode, iYearMonth, arrCurrency[i]));
									}
									if (strDataType.equals("NM")) {
										dblDataTmp = Double.parseDouble(blAccSumBalance.
												getFixedDepositS(dbpool, iArrCenterCode, iCenterFlag,
												AccBookType, AccBookCode, iYearMonth, arrCurrency[i]));
									}
									dblExchRate = this.getExchRateCurr(arrCurrency[i], strCurrency);
									dblReportData += dblDataTmp * dblExchRate;
								}
							}else {
								// 非专项
								if (strNext.indexOf("/") > 0) {
									strItemCode = strNext.substring(0, strNext.indexOf("/"));
									strDirectionIdx = strNext.substring(strNext.indexOf("/") + 1, strNext.length());
								}else {
									strItemCode = strNext;
									strDirectionIdx = "";
								}
								for (int i = 0; i < arrCurrency.length; i++) {
									if (strDataType.equals("NC")) {
										// NC reads the prior year's closing period. For 202405 the
										// period is "2023JS".
										String strYearMonthNC= ""+(Integer.parseInt(iYearMonth.substring(0,4))-1)+"JS";
										dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceYearS(dbpool,
												iArrCenterCode, iCenterFlag,AccBookType, AccBookCode, strItemCode,
												strDirectionIdx, strYearMonthNC, arrCurrency[i]));
									}else if (strDataType.equals("NM")) {
										dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceYearS(dbpool,
												iArrCenterCode, iCenterFlag,AccBookType, AccBookCode, strItemCode,
												strDirectionIdx, iYearMonth, arrCurrency[i]));
									}else if (strDataType.equals("SM")) {
										BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
										// SM, SQ and SL look back to the previous period, using
										// BLAccMonthTrace to find it.
										String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
										dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceYearS(dbpool,
												iArrCenterCode, iCenterFlag,AccBookType, AccBookCode, strItemCode,
												strDirectionIdx, strYearMonth, arrCurrency[i]));
									}else if (strDataType.equals("BQ")) {
										dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceBQS(dbpool,
												iArrCenterCode, iCenterFlag,AccBookType, AccBookCode, strItemCode,
												strDirectionIdx, iYearMonth, arrCurrency[i]));
									}else if (strDataType.equals("BN")) {
										dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceBNS(dbpool,
												iArrCenterCode, iCenterFlag,AccBookType, AccBookCode, strItemCode,
												strDirectionIdx, iYearMonth, arrCurrency[i]));
									}else if (strDataType.equals("SQ")) {
										BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
										String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
										dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceBQS(dbpool,
												iArrCenterCode, iCenterFlag,AccBookType, AccBookCode, strItemCode,
												strDirectionIdx, strYearMonth, arrCurrency[i]));
									}else if (strDataType.equals("SL")) {
										BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
										String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
										dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceBNS(dbpool,
												iArrCenterCode, iCenterFlag,AccBookType, AccBookCode, strItemCode,
												strDirectionIdx, strYearMonth, arrCurrency[i]));
									}else if (strDataType.equals("SN")) {
										// SN uses the same month one year earlier. For 202405 this
										// gives 202305.
										String strYearMonth = String.valueOf(Integer.valueOf(iYearMonth.substring(0,4)).intValue() - 1)+iYearMonth.substring(4);
										dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceBNS(dbpool,
												iArrCenterCode, iCenterFlag,AccBookType, AccBookCode, strItemCode,
												strDirectionIdx, strYearMonth, arrCurrency[i]));
									}
									// Each currency's amount is converted with the rate to the
									// target currency and then added. The total builds up across
									// items and currencies alike.
									dblExchRate = this.getExchRateCurr(arrCurrency[i], strCurrency);
									dblReportData += dblDataTmp * dblExchRate;
								}
							}
						}else if (strElemType.equals("2")) { // 专项代码
							// An article token may list several comma-separated codes. They are
							// passed together in a single balance query.
							String[] arrArticleCode = Str.split(strNext, ",");
							for (int i = 0; i < arrCurrency.length; i++){
								if (strDataType.equals("BQ")){
									dblDataTmp = Double.parseDouble(blAccReportPrint.
											getArticleBalanceBQS(dbpool, iArrCenterCode, iCenterFlag,
											AccBookType, AccBookCode, arrArticleCode, iYearMonth, arrCurrency[i]));
								}
								if (strDataType.equals("BN")) {
									dblDataTmp = Double.parseDouble(blAccReportPrint.
											getArticleBalanceBNS(dbpool, iArrCenterCode, iCenterFlag,
											AccBookType, AccBookCode, arrArticleCode, iYearMonth, arrCurrency[i]));
								}
								dblExchRate = this.getExchRateCurr(arrCurrency[i], strCurrency);
								dblReportData += dblDataTmp * dblExchRate;
							}
						}else if (strElemType.equals("3")) { // 科目加专项
							String strArticleCode = "";
							int lastIndex = strNext.lastIndexOf("/");
							if (lastIndex > 0) {
								// For an item plus article, the item code is the first four
								// characters. The direction part keeps everything up to and
								// including the last slash.
								strItemCode = strNext.substring(0, 4);
								strDirectionIdx = strNext.substring(0, lastIndex + 1);
								strArticleCode = strNext.substring(lastIndex + 1);
							}
							// If the token has no slash after position 0, strArticleCode stays
							// empty and this check throws.
							if (strArticleCode == null || strArticleCode.equals("")) {
								throw new UserException(-98, -1167,"BLAccReportData.getReportData02Y",
										"统账制原币报表取数计算公式有误，专项值不能为空：" + strNext);
							}
							ArrayList articleList = new ArrayList();
							// 按"&&"拆分多组专项代码
							String[] arrArticle = Str.split(strArticleCode, "&&");
							for (int i = 0; i < arrArticle.length; i++) {
								articleList.add(Str.split(arrArticle[i], ","));
							}
							// Types without a branch here keep dblDataTmp from the previous
							// currency or item and add it again.
							for (int i = 0; i < arrCurrency.length; i++) {
								if (strDataType.equals("NC")) {
									String strNCYearMonth = ""+(Integer.parseInt(iYearMonth.substring(0,4))-1)+"JS";
									dblDataTmp = Double.parseDouble(blAccReportPrint.getItemArticleBalanceYearS(dbpool,
											iArrCenterCode, iCenterFlag,AccBookType, AccBookCode, strItemCode,
											strDirectionIdx, articleList, strNCYearMonth, arrCurrency[i]));
								}
								if (strDataType.equals("NM")) {
									dblDataTmp = Double.parseDouble(blAccReportPrint.getItemArticleBalanceYearS(dbpool,
											iArrCenterCode, iCenterFlag,AccBookType, AccBookCode, strItemCode,
											strDirectionIdx, articleList, iYearMonth, arrCurrency[i]));
								}
								if (strDataType.equals("SM")) {
									BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
									String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
									dblDataTmp = Double.parseDouble(blAccReportPrint.getItemArticleBalanceYearS(dbpool,
											iArrCenterCode, iCenterFlag,AccBookType, AccBookCode, strItemCode,
											strDirectionIdx, articleList, strYearMonth, arrCurrency[i]));
								}
								if (strDataType.equals("BQ")) {
									dblDataTmp = Double.parseDouble(blAccReportPrint.getItemArticleBalanceBQS(dbpool,
											iArrCenterCode, iCenterFlag,AccBookType, AccBookCode, strItemCode,
											strDirectionIdx, articleList, iYearMonth, arrCurrency[i]));
								}
								if (strDataType.equals("SQ")) {
									BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
									String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
									dblDataTmp = Double.parseDouble(blAccReportPrint.getItemArticleBalanceBQS(dbpool,
											iArrCenterCode, iCenterFlag,AccBookType, AccBookCode, strItemCode,
											strDirectionIdx, articleList, strYearMonth, arrCurrency[i]));
								}
								if (strDataType.equals("BN")) {
									dblDataTmp = Double.parseDouble(blAccReportPrint.getItemArticleBalanceBNS(dbpool,
											iArrCenterCode, iCenterFlag,AccBookType, AccBookCode, strItemCode,
											strDirectionIdx, articleList, iYearMonth, arrCurrency[i]));
								}
								if (strDataType.equals("SL")) {
									BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
									String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
									dblDataTmp = Double.parseDouble(blAccReportPrint.getItemArticleBalanceBNS(dbpool,
											iArrCenterCode, iCenterFlag,AccBookType, AccBookCode, strItemCode,
											strDirectionIdx, articleList, strYearMonth, arrCurrency[i]));
								}
								dblExchRate = this.getExchRateCurr(arrCurrency[i], strCurrency);
								dblReportData += dblDataTmp * dblExchRate;
							}
						}
						// 将表达式中已处理的项目替换为当前累计值
						int elementLen = strNext.length();
						// Each item is replaced by its own value (summed over the currencies), and only
						// at its first occurrence in the expression.
						int beginPos = expression.indexOf(strNext);
						expression = expression.substring(0, beginPos)
								+ String.valueOf(dblReportData)
								+ expression.substring(beginPos + elementLen,
										expression.length());
					}
					// Only the EXPRESSION form reaches the evaluator. Once every item is swapped
					// for a number, the string holds just numbers and the operators of the
					// original formula.
					expression = convExpression(expression);
					strReportData = String.valueOf(new Expression(expression).valueOf());
				}
			}
		}
		// An empty result is normalised through chgStrZero before it is returned.
		return Str.chgStrZero(strReportData);
	}

	/**
	 * 获取各数值和计算指标
	 */
	public String getReportData02Z(DbPool dbpool, AccReportDataSchema iAccReportDataSchema,
								   String[] iArrCenterCode,String iCenterFlag,String iYearMonth, String iCheckText)
			throws UserException, Exception {
		BLAccReportPrint blAccReportPrint = new BLAccReportPrint();
		String strReportData = "";
		String[] arrExpress = null;

		// A null iCheckText throws here; an empty one skips all work and the method returns the
		// normalised empty result.
		if (!iCheckText.equals("")) {
			// 拆分币种、取数标志、表达式及统计口径
			arrExpress = Str.split(iCheckText, ";");
			// The formula must carry at least currency, data type and expression, separated by
			// ';'. An optional fourth part overrides the caller's centre codes.
			if (arrExpress.length < 3) {
				throw new
					UserException(-98, -1167,
								  "BLAccReportData.getReportDataY",
								  "统账制折币报表取数计算公式有误：" + iCheckText);
			}

			String strCurrency = arrExpress[0]; // 币种
			String strDataType = arrExpress[1]; // 取数标志
			String expression = arrExpress[2]; // 表达式
			// 公式中维护了统计口径时，按统计口径重新取地市
			if (arrExpress.length > 3) {
				// 重新赋值地市
				String[] arrCenterCode = arrExpress[3].split(",");
				// "00" means every centre for the reporting month. Any value containing '%' is
				// resolved through the database. Any other value is used as the comma-separated
				// list itself.
				if("00".equals(arrExpress[3])) {
					arrCenterCode = this.getCenterCodeAll(iYearMonth);
				} else if(arrExpress[3].indexOf("%") >= 0){//按查询条件中选择的地市进行查询
					arrCenterCode = this.getCenterCodeByExpress(dbpool,
							arrCenterCode);
				}
				// From here on the centre list taken from the formula replaces the one the caller
				// passed in, for every lookup below.
				iArrCenterCode = arrCenterCode;
			}
			// Expressions starting with '7' bypass the token parser and are answered by a
			// dedicated query. An empty expression throws on the substring.
			if("7".equals(expression.substring(0,1))){
				return Str.chgStrZero(getJYXYDate(dbpool, expression, iYearMonth));
			}

			// Only the first token decides the path: a function name is returned as-is, "REPORT"
			// pulls a cell from another report, and "EXPRESSION" starts element-by-element
			// evaluation.
			Collection collection = parseExpression(expression);
			Iterator iterator = collection.iterator();
			// This value is shared across elements. If an element's data type matches none of the
			// branches below, the previous element's amount (or 0 for the first) is substituted
			// for it.
			double dblReportData = 0;
			String strNext = "";
			String strElemType = "";
			ArrayList articleList;
			String strItemCode = "";
			String strDirectionIdx = "";
			String strSourceReportCode = "";
			String strSourceReportVersion = "";
			String strSourceReportRowNumber = "";
			String strSourceReportColNumber = "";
			// Any first token other than these three leaves strReportData empty, so the method
			// returns the normalised empty value.
			if (iterator.hasNext()) {
				strNext = (String) iterator.next();

				// A function token is returned unevaluated, ignoring every later token.
				if (isFunction(strNext)) {
					return strNext;
				}

				if (strNext.equals("REPORT")) {
					// "REPORT" must be followed by exactly four tokens in this order: code,
					// version, row, column. Fewer tokens throw NoSuchElementException.
					strSourceReportCode = (String) iterator.next();
					strSourceReportVersion = (String) iterator.next();
					strSourceReportRowNumber = (String) iterator.next();
					strSourceReportColNumber = (String) iterator.next();
					DBAccReportData dbAccReportData = new
						DBAccReportData();
					// Branch and year-month come from the schema being filled, not from
					// iYearMonth.
					dbAccReportData.getInfo(iAccReportDataSchema.getBranchCode(),
											strSourceReportVersion,
											strSourceReportCode,
											iAccReportDataSchema.getYearMonth(),
											strSourceReportRowNumber,
											strSourceReportColNumber);
					// The stored cell text is passed through Str.chgStrZero before parsing, so it
					// reaches Double.parseDouble in normalised form.
					dblReportData = Double.parseDouble(Str.chgStrZero(dbAccReportData.
						getReportData()));

					// After a REPORT lookup, evaluation continues only if the next token is
					// "EXPRESSION". Otherwise the fetched cell value is never written to
					// strReportData.
					if (iterator.hasNext()) {
						strNext = (String) iterator.next();
					}
				}

				if (strNext.equals("EXPRESSION")) {
					// Every remaining token is one formula element. Its amount is looked up and
					// then written into the expression in place of the element text.
					while (iterator.hasNext()) {

						strNext = (String) iterator.next();
						// 判断查询元素的类型
						strElemType = diffElemType(strNext);
						// Type "1" elements are plain item codes or fixed keywords. Type "2"
						// elements are comma-separated auxiliary codes. Type "3" elements carry
						// special values after the last '/'.
						if (strElemType.equals("1")){
							// "FD" only supports NC and NM. Any other data type leaves the
							// previous amount in place.
							if(strNext.equals("FD")){//查询定期金额
								//判断期初或期末
								if(strDataType.equals("NC")){
									dblReportData = Double.parseDouble(
											blAccReportPrint.getFixedDepositBeginData(dbpool,
													iArrCenterCode,iCenterFlag, AccBookType, AccBookCode, iYearMonth));
								}
								if(strDataType.equals("NM")){
									dblReportData = Double.parseDouble(
											blAccReportPrint.getFixedDepositEndData(dbpool,
													iArrCenterCode,iCenterFlag, AccBookType, AccBookCode, iYearMonth));
								}

							}else if(strNext.equals("QDBFA")||strNext.equals("QDBFB")
									||strNext.equals("QDBFC")||strNext.equals("QDBFD")){
								// Each data type is passed straight through as the mode argument,
								// so only these five codes have any effect for QDBF elements.
								if(strDataType.equals("BN")){
									dblReportData =Double.parseDouble(
											blAccReportPrint.getQDBFInfoByChe(dbpool,iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, iYearMonth, strNext, "BN"));
								}
								if(strDataType.equals("BQ")){
									dblReportData =Double.parseDouble(
											blAccReportPrint.getQDBFInfoByChe(dbpool,iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, iYearMonth, strNext, "BQ"));
								}
								if(strDataType.equals("NM")){
									dblReportData =Double.parseDouble(
											blAccReportPrint.getQDBFInfoByChe(dbpool,iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, iYearMonth, strNext, "NM"));
								}
								if(strDataType.equals("SN")){
									dblReportData =Double.parseDouble(
											blAccReportPrint.getQDBFInfoByChe(dbpool,iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, iYearMonth, strNext, "SN"));
								}
								if(strDataType.equals("SNM")){
									dblReportData =Double.parseDouble(
											blAccReportPrint.getQDBFInfoByChe(dbpool,iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, iYearMonth, strNext, "SNM"));
								}
							}else if(strNext.equals("YJPKA")||strNext.equals("YJPKB")
									||strNext.equals("YJPKC")||strNext.equals("YJPKD")){
								if(strDataType.equals("BQ")){
									dblReportData =Double.parseDouble(
											blAccReportPrint.getYJPKInfoByChe(dbpool,iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, iYearMonth, strNext, "BQ"));
								}
								if(strDataType.equals("BN")){
									dblReportData =Double.parseDouble(
											blAccReportPrint.getYJPKInfoByChe(dbpool,iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, iYearMonth, strNext, "BN"));
								}
								if(strDataType.equals("NM")){
									dblReportData =Double.parseDouble(
											blAccReportPrint.getYJPKInfoByChe(dbpool,iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, iYearMonth, strNext, "NM"));
								}
								if(strDataType.equals("SN")){
									dblReportData =Double.parseDouble(
											blAccReportPrint.getYJPKInfoByChe(dbpool,iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, iYearMonth, strNext, "SN"));
								}
								if(strDataType.equals("SNM")){
									dblReportData =Double.parseDouble(
											blAccReportPrint.getYJPKInfoByChe(dbpool,iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, iYearMonth, strNext, "SNM"));
								}
							}else if(strNext.indexOf("CBJE")==0){
								if(strDataType.equals("BQ")){
									dblReportData = Double.parseDouble(
											blAccReportPrint.getCBJEInfo(dbpool,iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, iYearMonth, strNext, "BQ"));
								}
								if(strDataType.equals("BN")){
									dblReportData = Double.parseDouble(
											blAccReportPrint.getCBJEInfo(dbpool,iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, iYearMonth, strNext, "BN"));
								}
							}else if(strNext.indexOf("ZJBF")==0){
								if(strDataType.equals("BQ")){
									dblReportData = Double.parseDouble(
											blAccReportPrint.getZJBFInfo(dbpool,iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, iYearMonth, strNext, "BQ"));
								}
								if(strDataType.equals("BN")){
									dblReportData = Double.parseDouble(
											blAccReportPrint.getZJBFInfo(dbpool,iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, iYearMonth, strNext, "BN"));
								}
							}
							else { // 普通科目
								// 取数
								articleList = new ArrayList();
								// 判断查询元素是否带/
								if (strNext.indexOf("/") > 0) {
									// Example: "1001/2" gives item "1001" and direction "2".
									strItemCode = strNext.substring(0,
											strNext.indexOf("/"));
									strDirectionIdx = strNext.substring(
											strNext.indexOf("/") + 1,
											strNext.length());
								} else {
									strItemCode = strNext;
									strDirectionIdx = "";
								}
								// 科目期初取数
								if (strDataType.equals("NC")) {
									//去月份
									String strNCYearMonth = iYearMonth.substring(0,4)+"JS";
									dblReportData = Double.parseDouble(
											blAccReportPrint.getItemBalanceYearD(dbpool,iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, strItemCode, strDirectionIdx,
													strNCYearMonth));
								}
								// 科目期末取数
								else if (strDataType.equals("NM")) {
									// Every branch that checks substring(4,6) needs iYearMonth to
									// have at least six characters. A month part of "JS" selects
									// the year-end variant that also takes sessionID.
									if (iYearMonth.substring(4,6).equals("JS")) {
										dblReportData = Double.parseDouble(
												blAccReportPrint.
												getItemBalanceYearJSD(dbpool, iArrCenterCode,iCenterFlag,
															AccBookType,
															AccBookCode,
															strItemCode,
															strDirectionIdx,
															iYearMonth, sessionID));
									} else {
										dblReportData = Double.parseDouble(
												blAccReportPrint.
												getItemBalanceYearD(dbpool, iArrCenterCode,iCenterFlag,
															AccBookType,
															AccBookCode,
															strItemCode,
															strDirectionIdx,
															iYearMonth));
									}
								}
								// 科目上期末取数
								else if (strDataType.equals("SM")) {
									//根据编报月份获取上期时间
								     BLAccMonthTrace blAccMonthTrace=new BLAccMonthTrace();
									String strYearMonth =blAccMonthTrace.getPreYearMonth(iYearMonth);
									dblReportData = Double.parseDouble(
											blAccReportPrint.getItemBalanceYearD(dbpool, iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, strItemCode, strDirectionIdx,
													strYearMonth));
								}
								// 科目本期取数
								else if (strDataType.equals("BQ")) {
									if (iYearMonth.substring(4,6).equals("JS")) {
										dblReportData = Double.parseDouble(
												blAccReportPrint.
												getItemBalanceJSBQD(dbpool,iArrCenterCode, iCenterFlag,
																   AccBookType,
																   AccBookCode,
																   strItemCode,
																   strDirectionIdx,
																   iYearMonth, sessionID));
									} else {
										dblReportData = Double.parseDouble(
												blAccReportPrint.
												getItemBalanceBQD(dbpool,iArrCenterCode, iCenterFlag,
																  AccBookType,
																  AccBookCode,
																  strItemCode,
																  strDirectionIdx,
																  iYearMonth));
									}
								}
								else if (strDataType.equals("HFCBQ")) {
									dblReportData = Double.parseDouble(
											blAccReportPrint.getAccSubBalanceHFCBQD(dbpool,iArrCenterCode, iCenterFlag,
													   AccBookType,
													   AccBookCode,
													   strItemCode,
													   strDirectionIdx,
													   iYearMonth));
								}
								else if (strDataType.equals("HFCBN")) {
									dblReportData = Double.parseDouble(
											blAccReportPrint.getAccSubBalanceHFCBND(dbpool,iArrCenterCode, iCenterFlag,
													   AccBookType,
													   AccBookCode,
													   strItemCode,
													   strDirectionIdx,
													   iYearMonth));
								}
								// 科目本年取数
								else if (strDataType.equals("BN")) {
									if (iYearMonth.substring(4,6).equals("JS")) {
										dblReportData = Double.parseDouble(
												blAccReportPrint.
												getItemBalanceJSBND(dbpool, iArrCenterCode,iCenterFlag,
															AccBookType,
															AccBookCode,
															strItemCode,
															strDirectionIdx,
															iYearMonth, sessionID));
									} else {
										dblReportData = Double.parseDouble(
												blAccReportPrint.
												getItemBalanceBND(dbpool, iArrCenterCode,iCenterFlag,
														  AccBookType,
														  AccBookCode,
														  strItemCode,
														  strDirectionIdx,
														  iYearMonth));
									}
								}
								else if (strDataType.equals("NXBN")){
									// NXBN and SYXBN share one query and differ only in the
									// account-type flag, "2" versus "1".
									dblReportData = Double.parseDouble(
											blAccReportPrint.
											getItemBalanceBNDBYACCTYPE(dbpool, iArrCenterCode,iCenterFlag,
																	   AccBookType,
																	   AccBookCode,
																	   strItemCode,
																	   strDirectionIdx,
																	   iYearMonth, "2"));
								}
								else if (strDataType.equals("SYXBN")){
									dblReportData = Double.parseDouble(
											blAccReportPrint.
											getItemBalanceBNDBYACCTYPE(dbpool, iArrCenterCode,iCenterFlag,
																	   AccBookType,
																	   AccBookCode,
																	   strItemCode,
																	   strDirectionIdx,
																	   iYearMonth, "1"));
								}
								else if (strDataType.equals("FTBQ")) {
									dblReportData = Double.parseDouble(
											blAccReportPrint.getItemBalanceFTBQD(dbpool,iArrCenterCode, iCenterFlag,
									 strItemCode, iYearMonth));
								}
								else if (strDataType.equals("FTBN")) {
									dblReportData = Double.parseDouble(
											blAccReportPrint.getItemBalanceFTBND(dbpool,iArrCenterCode, iCenterFlag,
									 strItemCode, iYearMonth));
								}
								// 科目上期取数
								else if (strDataType.equals("SQ")) {
									//根据编报月份获取上期时间
								     BLAccMonthTrace blAccMonthTrace=new BLAccMonthTrace();
									String strYearMonth =blAccMonthTrace.getPreYearMonth(iYearMonth);
									dblReportData = Double.parseDouble(
											blAccReportPrint.getItemBalanceBQD(dbpool, iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, strItemCode, strDirectionIdx,
													strYearMonth));
								}else if (strDataType.equals("SL")) {
									// SL subtracts one from the whole yyyymm number. Example:
									// "202403" becomes "202402". This also requires iYearMonth to
									// be purely numeric.
									String strYearMonth =
											String.valueOf(Integer.valueOf(iYearMonth).intValue()-1 );
									dblReportData = Double.parseDouble(
											blAccReportPrint.getItemBalanceBND(dbpool, iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, strItemCode, strDirectionIdx,strYearMonth));
								}else if (strDataType.equals("SN")) {
									// SN keeps the month and moves the year back by one. Example:
									// "202403" becomes "202303", and "2024JS" becomes "2023JS".
									String strYearMonth =
											String.valueOf(Integer.valueOf(iYearMonth.substring(0,4)).intValue()-1 )+iYearMonth.substring(4);
									dblReportData = Double.parseDouble(
											blAccReportPrint.getItemBalanceBND(dbpool,iArrCenterCode, iCenterFlag,
													AccBookType, AccBookCode, strItemCode, strDirectionIdx,strYearMonth));
								}
								else if (strDataType.equals("FTTZBQ")){
									dblReportData = Double.parseDouble(
											blAccReportPrint.getItemBalanceFTTZBQD(dbpool,iArrCenterCode, iCenterFlag,
									   strItemCode, iYearMonth));
								}
								else if (strDataType.equals("FTTZBN")){
									dblReportData = Double.parseDouble(
											blAccReportPrint.getItemBalanceFTTZBND(dbpool,iArrCenterCode, iCenterFlag,
												strItemCode,
												iYearMonth));
								}
								else if (strDataType.equals("BNFZCXXZ")){
									// Here the auxiliary list is always empty, whereas the type
									// "3" branch passes the parsed special values.
									dblReportData = Double.parseDouble(
											blAccReportPrint.getItemArticleBalanceZCXZBND(dbpool,iArrCenterCode, iCenterFlag,
									   AccBookType, AccBookCode, strItemCode, strDirectionIdx, new ArrayList(),
									   iYearMonth, "1"));
								}
								else if (strDataType.equals("FTLRBQ")){
									dblReportData = Double.parseDouble(
											blAccReportPrint.getItemBalanceFTLRBQD(dbpool,iArrCenterCode, iCenterFlag,
													strItemCode, iYearMonth));
								}
								else if (strDataType.equals("FTLCBQ")){
									dblReportData = Double.parseDouble(
											blAccReportPrint.getItemBalanceFTLCBQD(dbpool,iArrCenterCode, iCenterFlag,
													strItemCode, iYearMonth));
								}
								else if (strDataType.equals("FTLRBN")){
									// articleList was just reset to an empty list for this
									// element, so no special-value filter is applied.
									dblReportData = Double.parseDouble(
											blAccReportPrint.getItemArticleBalanceFTBND(dbpool,iArrCenterCode, iCenterFlag,
													strItemCode, strDirectionIdx, articleList, iYearMonth, "LRBJ"));
								}else if (strDataType.equals("FTLCBN")){
									dblReportData = Double.parseDouble(
											blAccReportPrint.getItemBalanceFTLCBND(dbpool,iArrCenterCode, iCenterFlag,
													strItemCode, iYearMonth));
								}
							}
						}else if (strElemType.equals("2")) { // 辅助类型科目
							// 取数
							String[] arrArticleCode = Str.split(strNext, ",");
							// 科目本期取数
							if (strDataType.equals("BQ")) {
								if (iYearMonth.substring(4,6).equals("JS")) {
									dblReportData = Double.parseDouble(
											blAccReportPrint.
											getArticleBalanceJSBQD(dbpool,iArrCenterCode, iCenterFlag,
																   AccBookType,
																   AccBookCode,
																   arrArticleCode,
																   iYearMonth,
																   sessionID));
								} else {
									dblReportData = Double.parseDouble(
											blAccReportPrint.
											getArticleBalanceBQD(dbpool,iArrCenterCode, iCenterFlag,
																 AccBookType,
																 AccBookCode,
																 arrArticleCode,
																 iYearMonth));
								}
							}
							// 科目本年取数
							if (strDataType.equals("BN")) {
								if (iYearMonth.substring(4,6).equals("JS")) {
									dblReportData = Double.parseDouble(
											blAccReportPrint.
											getArticleBalanceJSBND(dbpool,iArrCenterCode, iCenterFlag,
																   AccBookType,
																   AccBookCode,
																   arrArticleCode,
																   iYearMonth,
																   sessionID));
								} else {
									dblReportData = Double.parseDouble(
											blAccReportPrint.
											getArticleBalanceBND(dbpool,iArrCenterCode, iCenterFlag,
																 AccBookType,
																 AccBookCode,
																 arrArticleCode,
																 iYearMonth));
								}
							}
						} else if (strElemType.equals("3")) { // 专项类型科目
							// 取数
							String strArticleCode ="";
							// 得到科目代码
							int lastIndex = strNext.lastIndexOf("/");
							if(lastIndex>0){
								strItemCode = strNext.substring(0, 4);
								// 得到科目方向及项目分类代码
								strDirectionIdx = strNext.substring(0, lastIndex + 1);
								// 得到专项值
								strArticleCode = strNext.substring(lastIndex + 1);
							}

							// With no '/' after position 0, the special value stays empty and the
							// element is rejected.
							if (strArticleCode == null || strArticleCode.equals("")) {
								throw new UserException(-98, -1167,"BLAccReportData.getReportData02JQ",
										  "统账制交强险报表取数计算公式有误，专项值不能为空："+strNext);
							}
							//专项值以“&&”分组，组内以“,”分隔
							articleList = new ArrayList();
							// Example: "A,B&&C" becomes the groups {A,B} and {C}.
							String[] arrArticle = Str.split(strArticleCode, "&&");
							for(int i=0;i<arrArticle.length;i++){
								articleList.add(Str.split(arrArticle[i], ","));
							}
							// 科目期初取数
							 if (strDataType.equals("NC")) {
								//去月份
								String strNCYearMonth = ""+(Integer.parseInt(iYearMonth.substring(0,4))-1)+"JS";
								dblReportData = Double.parseDouble(
										blAccReportPrint.getItemArticleBalanceYearD(dbpool, iArrCenterCode,iCenterFlag,
												AccBookType, AccBookCode, strItemCode, strDirectionIdx,
												articleList, strNCYearMonth));
							}
							//科目期末取数
							if(strDataType.equals("NM")){
								if (iYearMonth.substring(4,6).equals("JS")) {
									dblReportData = Double.parseDouble(
											blAccReportPrint.
													getItemArticleBalanceYearJSD(dbpool,iArrCenterCode, iCenterFlag,
															AccBookType, AccBookCode, strItemCode, strDirectionIdx,
															articleList, iYearMonth, sessionID));
								}else{
								dblReportData = Double.parseDouble(
										blAccReportPrint.getItemArticleBalanceYearD(dbpool,iArrCenterCode, iCenterFlag,
										AccBookType, AccBookCode, strItemCode, strDirectionIdx, articleList,
										iYearMonth));
								}
							}
							//科目上期末取数
							if(strDataType.equals("SQM")){
							// SQM subtracts one from the whole yyyymm number, so "202401" gives
							// "202400" rather than the previous December.
							String strYearMonth = String.valueOf(Integer.valueOf(iYearMonth).intValue()-1);
							dblReportData = Double.parseDouble(
									blAccReportPrint.getItemArticleBalanceYearD(dbpool,iArrCenterCode, iCenterFlag,
											AccBookType, AccBookCode, strItemCode, strDirectionIdx,
											articleList, strYearMonth));
							}
							//科目上期末取数
							if(strDataType.equals("SM")){
								//根据编报月份获取上期时间
							     BLAccMonthTrace blAccMonthTrace=new BLAccMonthTrace();
								String strYearMonth =blAccMonthTrace.getPreYearMonth(iYearMonth);
								dblReportData = Double.parseDouble(
										blAccReportPrint.getItemArticleBalanceYearD(dbpool,iArrCenterCode, iCenterFlag,
										   AccBookType, AccBookCode, strItemCode, strDirectionIdx,
										   articleList, strYearMonth));
							}
							// 科目本期取数
							 if (strDataType.equals("BQ")) {
								if (iYearMonth.substring(4,6).equals("JS")) {
									dblReportData = Double.parseDouble(
											blAccReportPrint.
											getItemArticleBalanceJSBQD(dbpool,iArrCenterCode, iCenterFlag,
																	   AccBookType,
																	   AccBookCode,
																	   strItemCode,
																	   strDirectionIdx,
																	   articleList,
																	   iYearMonth, sessionID));
								} else {
									dblReportData = Double.parseDouble(
											blAccReportPrint.
											getItemArticleBalanceBQD(dbpool,iArrCenterCode, iCenterFlag,
																	 AccBookType,
																	 AccBookCode,
																	 strItemCode,
																	 strDirectionIdx,
																	 articleList,
																	 iYearMonth));
								}
							}
							 if (strDataType.equals("FTBQ")) {
								 dblReportData = Double.parseDouble(
										 blAccReportPrint.getItemArticleBalanceFTBQD(dbpool,iArrCenterCode, iCenterFlag,
																					 strItemCode,
																					 strDirectionIdx,
																					 articleList,
																					 iYearMonth));
							}
							 if (strDataType.equals("FTBN")) {
								 dblReportData = Double.parseDouble(
										 blAccReportPrint.getItemArticleBalanceFTBND(dbpool, iArrCenterCode,iCenterFlag,
										 strItemCode,
										 strDirectionIdx,
										 articleList,
										 iYearMonth,"FTH"));
							}
							 if (strDataType.equals("FTQBN")) {
								 dblReportData = Double.parseDouble(
										blAccReportPrint.getItemArticleBalanceZSBND(dbpool,iArrCenterCode, iCenterFlag,
										AccBookType,
										AccBookCode,
										strItemCode,
										strDirectionIdx,
										articleList,
										iYearMonth));
							}
							 // FTHBN is the ZS year amount plus the FT year amount in "ALL" mode.
							 // The two results are summed as doubles.
							 if (strDataType.equals("FTHBN")) {
								 dblReportData = Double.parseDouble(
										blAccReportPrint.getItemArticleBalanceZSBND(dbpool,iArrCenterCode, iCenterFlag,
										AccBookType,
										AccBookCode,
										strItemCode,
										strDirectionIdx,
										articleList,
										iYearMonth))
										+Double.parseDouble(
										blAccReportPrint.getItemArticleBalanceFTBND(dbpool,iArrCenterCode, iCenterFlag,
										strItemCode,
										strDirectionIdx,
										articleList,
										iYearMonth,"ALL"));
							}
							 if (strDataType.equals("FTZSBN")) {
								 dblReportData = Double.parseDouble(
										 blAccReportPrint.getItemArticleBalanceZSBND(dbpool,iArrCenterCode, iCenterFlag,
										 AccBookType,
										 AccBookCode,
										 strItemCode,
										 strDirectionIdx,
										 articleList,
										 iYearMonth));
							}
							 if (strDataType.equals("FTTZSYBN")) {
								 dblReportData = Double.parseDouble(
										 blAccReportPrint.getItemArticleBalanceFTTZSYBND(dbpool,iArrCenterCode, iCenterFlag,strItemCode,strDirectionIdx,articleList,iYearMonth,"ALL"));
							}
							 if (strDataType.equals("FTHNTZBN")) {
								 dblReportData = Double.parseDouble(
										 blAccReportPrint.getItemArticleBalanceZSNTZBND(dbpool,iArrCenterCode, iCenterFlag,
										 AccBookType,
										 AccBookCode,
										 strItemCode,
										 strDirectionIdx,
										 articleList,
										 iYearMonth))
										 +Double.parseDouble(
												 blAccReportPrint.getItemArticleBalanceFTNTZBND(dbpool,iArrCenterCode, iCenterFlag,
												 strItemCode,
												 strDirectionIdx,
												 articleList,
												 iYearMonth,"ALL"));
							}
							 if (strDataType.equals("FTHZBN")) {
								 dblReportData = Double.parseDouble(blAccReportPrint.getItemArticleBalanceZSBNZD(dbpool,iArrCenterCode, iCenterFlag,
										AccBookType, AccBookCode, strItemCode, strDirectionIdx, articleList, iYearMonth))
									 +Double.parseDouble(blAccReportPrint.getItemArticleBalanceFTBNZD(dbpool,iArrCenterCode, iCenterFlag,
												strItemCode, strDirectionIdx, articleList, iYearMonth,"ALL"));
							}
							 if (strDataType.equals("FTGTBN")) {
								 dblReportData = Double.parseDouble(
										 blAccReportPrint.getItemArticleBalanceFTNTZBND(dbpool,iArrCenterCode, iCenterFlag,
												strItemCode,
												strDirectionIdx,
												articleList,
												iYearMonth,"ALL"));
							}
							 if (strDataType.equals("FTALLBN")) {
								 dblReportData = Double.parseDouble(
										 blAccReportPrint.getItemArticleBalanceFTBND(dbpool,iArrCenterCode, iCenterFlag,
												strItemCode,
												strDirectionIdx,
												articleList,
												iYearMonth,"ALL"));
							}
							 // The FT year queries differ only in the mode string: "ALL", "LRBJ",
							 // "BJ" or "FTH".
							 if (strDataType.equals("FTLRBN")) {
								 dblReportData = Double.parseDouble(
										 blAccReportPrint.getItemArticleBalanceFTBND(dbpool,iArrCenterCode, iCenterFlag,
												 strItemCode,
												 strDirectionIdx,
												 articleList,
												 iYearMonth,"LRBJ"));
							}
							 if (strDataType.equals("FTBJBN")) {
								 dblReportData = Double.parseDouble(
										 blAccReportPrint.getItemArticleBalanceFTBND(dbpool,iArrCenterCode, iCenterFlag,
												strItemCode,
												strDirectionIdx,
												articleList,
												iYearMonth,"BJ"));
							}
							// 科目上期取数
							 if (strDataType.equals("SQ")) {
								//根据编报月份获取上期时间
							     BLAccMonthTrace blAccMonthTrace=new BLAccMonthTrace();
								String strYearMonth =blAccMonthTrace.getPreYearMonth(iYearMonth);

								dblReportData = Double.parseDouble(
										blAccReportPrint.getItemArticleBalanceBQD(dbpool, iArrCenterCode,iCenterFlag,
										   AccBookType, AccBookCode, strItemCode, strDirectionIdx,
										   articleList, strYearMonth));
							}
							// 科目本年取数
							 if (strDataType.equals("BN")) {
								if (iYearMonth.substring(4,6).equals("JS")) {
									dblReportData = Double.parseDouble(
											blAccReportPrint.
											getItemArticleBalanceJSBND(dbpool,iArrCenterCode, iCenterFlag,
																   AccBookType,
																   AccBookCode,
																   strItemCode,
																   strDirectionIdx,
																   articleList,
																   iYearMonth,
																   sessionID));
								} else {
									dblReportData = Double.parseDouble(
											blAccReportPrint.
											getItemArticleBalanceBND(dbpool,iArrCenterCode, iCenterFlag,
																 AccBookType,
																 AccBookCode,
																 strItemCode,
																 strDirectionIdx,
																 articleList,
																 iYearMonth));
								}
							}
							 if (strDataType.equals("BNEXPROOTCOM")) {
								 dblReportData = Double.parseDouble(
										 blAccReportPrint.getItemArticleBalanceBNBNEXPROOTCOMD(dbpool,iArrCenterCode, iCenterFlag,
												 AccBookType, AccBookCode, strItemCode, strDirectionIdx, articleList, iYearMonth));
							}
							 if (strDataType.equals("BNZCXXZ")) {
								 dblReportData = Double.parseDouble(
										 blAccReportPrint.getItemArticleBalanceZCXZBND(dbpool,iArrCenterCode, iCenterFlag,
										 AccBookType, AccBookCode, strItemCode, strDirectionIdx, articleList, iYearMonth,"0"));
							}
							 if (strDataType.equals("BNFZCXXZ")) {
								 dblReportData = Double.parseDouble(
										 blAccReportPrint.getItemArticleBalanceZCXZBND(dbpool,iArrCenterCode, iCenterFlag,
										 AccBookType, AccBookCode, strItemCode, strDirectionIdx, articleList, iYearMonth, "1"));
							}
							 // 按编报年月减一取本年数
							 if (strDataType.equals("SL")) {
								 String strYearMonth =
											String.valueOf(Integer.valueOf(iYearMonth).intValue()-1 );
								 dblReportData = Double.parseDouble(
										 blAccReportPrint.getItemArticleBalanceBND(dbpool,iArrCenterCode, iCenterFlag,
												AccBookType,
												AccBookCode,
												strItemCode,
												strDirectionIdx,
												articleList,strYearMonth));
							 }
							// 上年同期本年取数
							 if (strDataType.equals("SN")) {
								 	String strYearMonth =
											String.valueOf(Integer.valueOf(iYearMonth.substring(0,4)).intValue()-1 )+iYearMonth.substring(4);
												dblReportData = Double.parseDouble(
														blAccReportPrint.getItemArticleBalanceBND(dbpool,iArrCenterCode, iCenterFlag,
															AccBookType,
															AccBookCode,
															strItemCode,
															strDirectionIdx,
															articleList,strYearMonth));
							 }
							 if (strDataType.equals("SNM")) {
								 	String strYearMonth =
											String.valueOf(Integer.valueOf(iYearMonth.substring(0,4)).intValue()-1 )+iYearMonth.substring(4);
												dblReportData = Double.parseDouble(
														blAccReportPrint.getItemArticleBalanceYearD(dbpool,iArrCenterCode, iCenterFlag,
															AccBookType,
															AccBookCode,
															strItemCode,
															strDirectionIdx,
															articleList,strYearMonth));
							 }
							 if (strDataType.equals("FTTZBQ")){
								 dblReportData = Double.parseDouble(
										 blAccReportPrint.getItemArticleBalanceFTTZBQD(dbpool,iArrCenterCode, iCenterFlag,
										strItemCode, articleList,iYearMonth));
							}
							 if (strDataType.equals("FTTZBN")){
								 dblReportData = Double.parseDouble(blAccReportPrint.getItemArticleBalanceFTTZBND(dbpool,iArrCenterCode, iCenterFlag,
										strItemCode,
										articleList,
										iYearMonth));
							}
						}

						//用查询得到的金额替换公式中的该元素（最后一次出现处）
						int elementLen = strNext.length();
						// Matching is plain substring search, so an element that is part of a
						// longer element or of an already substituted number can be hit instead.
						int beginPos = expression.indexOf(strNext);
						String numChars = "0123456789.";
						while (beginPos < expression.length()
								&& expression.indexOf(strNext, beginPos + 1) != -1) {
							char c = expression.charAt(beginPos + 1);
							for (int i = 0; i < numChars.length(); i++) {
								if (c == numChars.charAt(i)) {
									break;
								}
							}
							beginPos = expression.indexOf(strNext, beginPos + 1);
						}
						// If strNext no longer occurs in the expression, beginPos is -1 and
						// substring throws.
						String leftStr = expression.substring(0, beginPos);
						String rightStr = expression.substring(beginPos +
								elementLen,
								expression.length());
						// The amount is written in Java's default double form, for example 1200.0.
						String blReportDataStr = String.valueOf(dblReportData);
						// 转化为表达式形式
						expression = leftStr + blReportDataStr + rightStr;
					}
					// 转化为表达式形式
					expression = convExpression(expression);
					// 计算公式的值
					strReportData = String.valueOf(new Expression(expression).
												   valueOf());
				}
			}
		}

		// Every exit through this line passes the result through Str.chgStrZero, including the
		// empty result when nothing was evaluated.
		return Str.chgStrZero(strReportData);
	}
	
	public String getReportData02JQ(DbPool dbpool,AccReportDataSchema iAccReportDataSchema, String[] iArrCenterCode, 
	                                String iCenterFlag, String iYearMonth, String iCheckText) throws UserException, Exception {

		//报表项目余额获取/计算对象类声明
		BLAccReportPrint blAccReportPrint = new BLAccReportPrint();
		
		String strReportData = "";

		//数据值
		double dblReportData = 0;

		//计算表达式，初始值=取数公式
		String expression = "";

		String strCurrency = "";       //币种
		String strDataType = "";       //取数类型

		//余额年初计算截至年月
		String strNCYearMonth = "";

		//余额计算收集数组
		Collection elemElements;
		Iterator   elemIterator;
		
		String strReportCode    = "";   //报表编号
		String strReportVersion = "";   //报表版本
		String strReportColNumber = "";   //报表列号
		String strReportRowNumber = "";   //报表行号

		String elemName = "";          //续变量名称

		// iCheckText is "currency;dataType;expression". It must not be null, and an empty string
		// skips all work and yields chgStrZero("").
		if(!iCheckText.equals("")) {
			String[] arrExpress = Str.split(iCheckText, ";");
			// Tokens beyond the third are ignored. Only fewer than three is rejected.
			if(arrExpress.length < 3){
	    	throw new UserException(-98, -1167, "BLAccReportData.getReportDataY",
	                              "统账制折币报表取数计算公式有误：" + iCheckText);
			} else {
			  strCurrency = arrExpress[0];
			  strDataType = arrExpress[1];
			  expression  = arrExpress[2];
			}
			//解析计算表达式
			elemElements = parseExpression(expression);
			elemIterator = elemElements.iterator();
	
			if(elemIterator.hasNext()){
				elemName = (String)elemIterator.next();

				//判断是否函数，如果是函数直接返回
				if(isFunction(elemName)) {
					// A function element is returned as the raw element text, not a number, and
					// the remaining elements are never evaluated.
					return elemName;
				}

				if(elemName.equals("REPORT")){
				  //获取来源报表编号、版本、行号、列号
				  strReportCode = (String)elemIterator.next();
				  strReportVersion = (String)elemIterator.next();
				  strReportRowNumber = (String)elemIterator.next();
				  strReportColNumber  =  (String)elemIterator.next();
				  DBAccReportData dbAccReportData = new DBAccReportData();
				  dbAccReportData.getInfo(iAccReportDataSchema.getBranchCode(),strReportVersion,strReportCode,iAccReportDataSchema.getYearMonth(),strReportRowNumber,strReportColNumber);
				  // A missing or empty stored value is normalised by chgStrZero before parsing.
				  dblReportData = Double.parseDouble(Str.chgStrZero(dbAccReportData.getReportData()));
				  // After REPORT, evaluation continues only if the next token is EXPRESSION.
				  // Otherwise strReportData stays empty and the method returns chgStrZero of it,
				  // discarding the REPORT value.
				  if(elemIterator.hasNext()){
						elemName = (String)elemIterator.next();
					}
				}
				//表达式计算
				if(elemName.equals("EXPRESSION")){

					String strElemType = "";         //续变量类型
					String strItemCode = "";         //科目代码
					String strDirectionIdx = "";     //余额方向索引

					// dblReportData is not reset per element. An element whose type or data type
					// matches no branch is substituted with the value computed for the previous
					// element.
					while(elemIterator.hasNext()) {
						elemName = (String)elemIterator.next();
						
						//核算科目
						strElemType = diffElemType(elemName);
						if(strElemType.equals("1")) {
				  		//存放金融
				  		if(elemName.equals("FD")) {
						    // FD handles only NC and NM. Any other data type leaves dblReportData
						    // unchanged from the previous element.
						    if(strDataType.equals("NC")) {
						  		dblReportData = Double.parseDouble(blAccReportPrint.getFixedDepositBeginData(dbpool,iArrCenterCode, iCenterFlag, AccBookType, AccBookCode, iYearMonth));
						    }  		
						    if(strDataType.equals("NM")) {
						  		dblReportData = Double.parseDouble(blAccReportPrint.getFixedDepositEndData(dbpool,iArrCenterCode, iCenterFlag, AccBookType, AccBookCode, iYearMonth));
						    }  		
					  }else {
					  	//科目代码/借贷方向
					  	if(elemName.indexOf("/") > 0) {
				    		strItemCode = elemName.substring(0,elemName.indexOf("/"));
				    		strDirectionIdx = elemName.substring(elemName.indexOf("/")+1,elemName.length());
					  	}else {
					  	  strItemCode = elemName;
					  	  strDirectionIdx = "";
					  	}
				
				  		if(strDataType.equals("NC")) {
				  			// Opening balance reads the prior year's closing period. Example:
				  			// iYearMonth "202403" gives "2023JS".
				  			strNCYearMonth = iYearMonth.substring(0,4);
				  			strNCYearMonth = "" + (Integer.parseInt(strNCYearMonth)-1) + "JS";
				    		dblReportData = Double.parseDouble(blAccReportPrint.getItemBalanceYearD(dbpool,iArrCenterCode, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, strNCYearMonth));
				    	} else if(strDataType.equals("NM")) {
				  	  	dblReportData = Double.parseDouble(blAccReportPrint.getItemBalanceYearD(dbpool,iArrCenterCode, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, iYearMonth));
				  	  } else if(strDataType.equals("SM")) {
				  	  	BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
				  	  	String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
				  	  	dblReportData = Double.parseDouble(blAccReportPrint.getItemBalanceYearD(dbpool,iArrCenterCode, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, strYearMonth));
				  	  } else if(strDataType.equals("BQ")) {
				      	dblReportData = Double.parseDouble(blAccReportPrint.getItemBalanceBQD(dbpool,iArrCenterCode, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, iYearMonth));
				      } else if(strDataType.equals("BN")) {
				        dblReportData = Double.parseDouble(blAccReportPrint.getItemBalanceBND(dbpool,iArrCenterCode, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, iYearMonth));
				  	  } else if(strDataType.equals("SQ")) {
				  		//上一期数据
				      	BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
				  	  	String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
				      	dblReportData = Double.parseDouble(blAccReportPrint.getItemBalanceBQD(dbpool,iArrCenterCode, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, strYearMonth));
				      } else if(strDataType.equals("SL")) {
				    		//上一期数据
				      	String strYearMonth = String.valueOf(Integer.valueOf(iYearMonth).intValue()-1);
				        dblReportData = Double.parseDouble(blAccReportPrint.getItemBalanceBND(dbpool,iArrCenterCode, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, strYearMonth));
				  	  } else if(strDataType.equals("SN")) {
				        //上年同期数据
				      	String strYearMonth = String.valueOf(Integer.valueOf(iYearMonth.substring(0,4)).intValue()-1) + iYearMonth.substring(4); 
				        dblReportData = Double.parseDouble(blAccReportPrint.getItemBalanceBND(dbpool,iArrCenterCode, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, strYearMonth));
				  	  }
				  	}    //存放金融公式结束
					}else if(strElemType.equals("2")) {
						// Comma-separated article codes are passed together, and only BQ and BN
						// produce a value.
						String[] arrArticleCode = Str.split(elemName,",");
			  		if(strDataType.equals("BQ")) {
			    		dblReportData = Double.parseDouble(blAccReportPrint.getArticleBalanceBQD(dbpool, iArrCenterCode, iCenterFlag, AccBookType, AccBookCode, arrArticleCode, iYearMonth));
			    	}		
			  		if(strDataType.equals("BN")) {
			    		dblReportData = Double.parseDouble(blAccReportPrint.getArticleBalanceBND(dbpool, iArrCenterCode, iCenterFlag, AccBookType, AccBookCode, arrArticleCode, iYearMonth));
			    	}		
					}else if(strElemType.equals("3")) {
				  	String strArticleCode = "";       //专项代码
					  //科目代码/借贷方向/专项代码
					  int lastIndex = elemName.lastIndexOf("/");
					  if(lastIndex > 0) {
					    // Item code is always the first four characters, whatever precedes the
					    // first slash; strDirectionIdx keeps everything up to and including the
					    // last slash. Example: "4451/02/XZ0507" gives item "4451", direction
					    // "4451/02/", article "XZ0507".
					    strItemCode = elemName.substring(0,4);
					    strDirectionIdx = elemName.substring(0,lastIndex+1);
					    strArticleCode = elemName.substring(lastIndex+1);
					  }
					  
			    	// With no slash after the first character, the article code stays empty and
			    	// this throws.
			    	if(strArticleCode==null || strArticleCode.equals("")) {
			        throw new UserException(-98, -1167,"BLAccReportData.getReportData02JQ","统账制交强险报表取数计算公式有误，专项值不能为空：" + elemName);
					  }
			    	//多个专项，需要由专项取出各个专项代码
			    	ArrayList articleList = new ArrayList();
			    	String arrArticle[] = Str.split(strArticleCode,"&&");
			    	
			  		for(int i=0; i<arrArticle.length; i++) {
			  			articleList.add(Str.split(arrArticle[i],","));
			  		}
						BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
			    	// Fee allocation applies only to item 4451 with a single article code (no "&&"
			    	// or ","), and only when that code contains XZ0507. Every other element of
			    	// type 3 falls through to the article-balance lookups below.
			    	if(strItemCode.equals("4451") && strArticleCode.indexOf("&&")<0 && strArticleCode.indexOf(",")<0 && strArticleCode.indexOf("XZ0507")>=0) {
			      	String conYearMonth="";
			      	double db4451Fee = 0;
			      	// Only BN and SL set the allocation month. Any other data type leaves
			      	// conYearMonth empty, and the fee and 6031 balances are fetched with an empty
			      	// period.
			      	if(strDataType.equals("BN")) {
			        	conYearMonth = iYearMonth;
			      	}
			      	if(strDataType.equals("SL")) {
			      		conYearMonth = String.valueOf(Integer.valueOf(iYearMonth).intValue()-1);
			      	}
						BLAccFeeAlloc blAccFeeAlloc = new BLAccFeeAlloc();
			      	// When the direction is neither "4451/02/" nor "4451/01/", db4451Fee stays 0.
			      	if(strDirectionIdx.equals("4451/02/")) {
						  db4451Fee = blAccFeeAlloc.getIndirctAllocFee(dbpool, iArrCenterCode, iCenterFlag, AccBookType, AccBookCode,conYearMonth,"", "301");
			      	}else if(strDirectionIdx.equals("4451/01/")){
						  db4451Fee = blAccFeeAlloc.getDirctAllocFee(dbpool, iArrCenterCode, iCenterFlag, AccBookType, AccBookCode,conYearMonth,"", "301");
						} 
						//分配比例计算
			      	if(strArticleCode.equals("XZ0507")) {
			      	  dblReportData = db4451Fee;
			      	}else {
				  			double db0507all6031 = 0;
				  			double db0507div6031 = 0;

			  	    	// A first centre code of "00000000" switches to the all-centre balance
			  	    	// query, which takes no centre array.
			  	    	if(iArrCenterCode[0].equals("00000000")) {
				    	  db0507all6031 = Double.parseDouble(blAccSumBalance.getArticleBalYearAll(dbpool,iCenterFlag,AccBookType, AccBookCode, "6031", "XZ0507", conYearMonth));
				    	  db0507div6031 = Double.parseDouble(blAccSumBalance.getArticleBalYearAll(dbpool,iCenterFlag,AccBookType, AccBookCode, "6031", strArticleCode, conYearMonth));			      	  	
				    	  // The allocated share is fee * article's 6031 balance / XZ0507's 6031
				    	  // balance. Example: a fee of 1000 with balances 300 and 1200 gives 250.
				    	  // When the XZ0507 balance is 0, dblReportData keeps its previous value
				    	  // instead of being reset.
				    	  if(db0507all6031 != 0) {
				    		  dblReportData = db4451Fee * db0507div6031/db0507all6031;
				    	  }
			    	  	}else {
				    	  db0507all6031 = Double.parseDouble(blAccSumBalance.getArticleBalYear(dbpool,iArrCenterCode, iCenterFlag,AccBookType, AccBookCode, "6031", "XZ0507", conYearMonth));
				    	  db0507div6031 = Double.parseDouble(blAccSumBalance.getArticleBalYear(dbpool,iArrCenterCode, iCenterFlag,AccBookType, AccBookCode, "6031", strArticleCode, conYearMonth));			      	  	
				    	  if(db0507all6031 != 0) {
				    		  dblReportData = db4451Fee * db0507div6031/db0507all6031;
				    	  }
			    	  	}
			      }
			    }else {
			  		if(strDataType.equals("NC")) {
				  		strNCYearMonth = iYearMonth.substring(0,4);
				  		strNCYearMonth = "" + (Integer.parseInt(strNCYearMonth)-1) + "JS";
			    		dblReportData = Double.parseDouble(blAccReportPrint.getItemArticleBalanceYearD(dbpool,iArrCenterCode, iCenterFlag, AccBookType, AccBookCode,strItemCode, strDirectionIdx, articleList, strNCYearMonth));
				  	}
			    	if(strDataType.equals("NM")) {
			      	dblReportData = Double.parseDouble(blAccReportPrint.getItemArticleBalanceYearD(dbpool,iArrCenterCode, iCenterFlag, AccBookType, AccBookCode,strItemCode, strDirectionIdx, articleList, iYearMonth));
			    	}
			    	if(strDataType.equals("SM")) {
			    		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
			    		String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);			      	
			      	dblReportData = Double.parseDouble(blAccReportPrint.getItemArticleBalanceYearD(dbpool,iArrCenterCode, iCenterFlag, AccBookType, AccBookCode,strItemCode, strDirectionIdx, articleList, strYearMonth));
			    	}
			    	if(strDataType.equals("BQ")) {
			      	dblReportData = Double.parseDouble(blAccReportPrint.getItemArticleBalanceBQD(dbpool,iArrCenterCode, iCenterFlag, AccBookType, AccBookCode,strItemCode, strDirectionIdx, articleList, iYearMonth));
			    	}
			    	if(strDataType.equals("SQ")) {
			    		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
			    		String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);			      	
			      	dblReportData = Double.parseDouble(blAccReportPrint.getItemArticleBalanceBQD(dbpool,iArrCenterCode, iCenterFlag, AccBookType, AccBookCode,strItemCode, strDirectionIdx, articleList, strYearMonth));
			    	}
			    	if(strDataType.equals("BN")) {
			      	dblReportData = Double.parseDouble(blAccReportPrint.getItemArticleBalanceBND(dbpool,iArrCenterCode, iCenterFlag, AccBookType, AccBookCode,strItemCode, strDirectionIdx, articleList, iYearMonth));
			    	}
			    	if(strDataType.equals("SL")) {
			      	String strYearMonth = String.valueOf(Integer.valueOf(iYearMonth).intValue()-1);
			      	dblReportData = Double.parseDouble(blAccReportPrint.getItemArticleBalanceBND(dbpool,iArrCenterCode, iCenterFlag, AccBookType, AccBookCode,strItemCode, strDirectionIdx, articleList, strYearMonth));
			    	}
			    }
					}    //专项余额计算结束
			  
			    //用计算出的值替换表达式中的该元素
			    int elementLen = elemName.length();
				  // Only the first occurrence of the element text is replaced, so an element that
				  // also appears inside an earlier, longer element gets its value spliced into the
				  // wrong place. Elements are taken in iterator order, and each replacement
				  // changes the expression that later lookups search.
				  int beginPos = expression.indexOf(elemName);
			    expression = expression.substring(0,beginPos) + String.valueOf(dblReportData) + 
			                 expression.substring(beginPos+elementLen,expression.length());
				}
				// Evaluation happens only on the EXPRESSION path, after every element has been
				// replaced by its numeric value.
				expression = convExpression(expression);
				Expression expr = new Expression(expression); 
				strReportData = String.valueOf(expr.valueOf());
		
				}
		  }
		}
		return Str.chgStrZero(strReportData);
		
	}
/**
 * Builds report cell values from a formula text of the form "currency;dataType;expression",
 * reading balances from the ledger books and folding each value back into the expression before it
 * is evaluated.
 */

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
        String arrBookCode[] = (String[]) allList.get(2);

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
                        dblReportData = 0; // each item is summed on its own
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
/**
 * Builds report cell values: it resolves SUM, DIV, SMDV and DVSM formula cells against the report
 * grid, fills header parameters and looks up books and auxiliary segments for a book type.
 */

	/**
	 * 计算需要动态函数计算结果的单元
	 * @param iArrReportData String[][]
	 */
	public void genAllFuncResult(BLAccReportDefine blAccReportDefine,BLAccReportData blAccReportData,String[][] iArrReportData) throws
	UserException, Exception {
		boolean existSUMFlag = true;
		boolean existDIVFlag = true;
		boolean existSMDVFlag = true;
		boolean existDVSMFlag = true;
		String strCheckText = "";
		String[] arrCheckText = null;
		String strFuncText = "";
		String strFuncResult = "";

		//判断是否还存在函数数据
		while (existSUMFlag || existDIVFlag||existSMDVFlag || existDVSMFlag) {
			//根据最新的数据计算结果
			existSUMFlag = false;
			existDIVFlag = false;
			existSMDVFlag = false;
			existDVSMFlag = false;
			for (int i = 0; i < blAccReportDefine.getSize(); i++) {
				int iRowNumber = Integer.parseInt(blAccReportDefine.getArr(i).
								getRowNumber());
				int iColNumber = Integer.parseInt(blAccReportDefine.getArr(i).
								getColNumber());

				//处理SUM函数
				if (blAccReportData.getArr(i).getReportData().equals("SUM")) {
					strCheckText = blAccReportDefine.getArr(i).getCheckText();
					arrCheckText = Str.split(strCheckText, ";");
					// Only the text after the last semicolon of the check text is taken as the
					// formula; earlier segments are ignored here.
					strFuncText = arrCheckText[arrCheckText.length - 1];
					strFuncResult = caculateFuncResult(iArrReportData,
							strFuncText, "SUM");

					if (strFuncResult.equals("SUM")) {
						existSUMFlag = true;
					}
					else {
						blAccReportData.getArr(i).setReportData(strFuncResult);
						// The result is written to both the data object and the grid, so later
						// cells in this same pass already see the computed value instead of the
						// marker.
						iArrReportData[iRowNumber][iColNumber] = strFuncResult;
					}
				}

				//处理DIV函数
				if (blAccReportData.getArr(i).getReportData().equals("DIV")
					) {
					strCheckText = blAccReportDefine.getArr(i).getCheckText();
					arrCheckText = Str.split(strCheckText, ";");
					strFuncText = arrCheckText[arrCheckText.length - 1];
					strFuncResult = caculateFuncResult(iArrReportData,
							strFuncText, "DIV");
					if (strFuncResult.equals("DIV")) {
						existDIVFlag = true;
					}
					else {
						blAccReportData.getArr(i).setReportData(strFuncResult);
						iArrReportData[iRowNumber][iColNumber] = strFuncResult;
					}
				}
				//处理SMDV函数
				if (blAccReportData.getArr(i).getReportData().equals("SMDV")
					) {
					strCheckText = blAccReportDefine.getArr(i).getCheckText();
					arrCheckText = Str.split(strCheckText, ";");
					strFuncText = arrCheckText[arrCheckText.length - 1];
					strFuncResult = caculateFuncResult(iArrReportData,
							strFuncText, "SMDV");

					if (strFuncResult.equals("SMDV")) {
						existSMDVFlag = true;
					}
					else {
						blAccReportData.getArr(i).setReportData(strFuncResult);
						iArrReportData[iRowNumber][iColNumber] = strFuncResult;
					}
				}
				//处理DVSM函数
				if (blAccReportData.getArr(i).getReportData().equals("DVSM")) {
					strCheckText = blAccReportDefine.getArr(i).getCheckText();
					arrCheckText = Str.split(strCheckText, ";");
					strFuncText = arrCheckText[arrCheckText.length - 1];
					strFuncResult = caculateFuncResult(iArrReportData,
							strFuncText, "DVSM");

					if (strFuncResult.equals("DVSM")) {
						existDVSMFlag = true;
					}
					else {
						blAccReportData.getArr(i).setReportData(strFuncResult);
						iArrReportData[iRowNumber][iColNumber] = strFuncResult;
					}
				}

			} //end of for i
		} //end of while
	}

	/**
	 * 计算函数的结果，如果引用的单元仍为函数则返回函数标识，否则返回计算结果
	 * @param iArrReportData String[][]
	 * @param iStrFuncText String
	 * @param iFuncFlag String ("SUM"、"DIV"、"SMDV"、"DVSM")
	 * @return String
	 */
	public String caculateFuncResult(String[][] iArrReportData,
					   String iStrFuncText, String iFuncFlag) throws
			UserException, Exception {
		String strResult = "";
		String strElement = "";
		double intRate = 1; //正负号
		double dResult = 0;
		int iRowNumber = 0; //对应坐标的纵坐标
		int iColNumber = 0; //对应坐标的横坐标

		if (iFuncFlag.equals("SUM")) {
			Collection collecton = parseSUMExpression(iStrFuncText); //处理存录公式信息
			//获得公式中的每一个元素，并计算
			for (Iterator iterator = collecton.iterator(); iterator.hasNext(); ) {
				strElement = (String) iterator.next();
				//解析符号
				if (strElement.indexOf("-") >= 0) {
					// A minus anywhere in the element makes it negative, and everything before the
					// sign is dropped; an element without a sign counts as positive.
					intRate = -1;
					strElement = strElement.substring(strElement.indexOf("-") + 1);
				} else if (strElement.indexOf("+") >= 0) {
					intRate = 1;
					strElement = strElement.substring(strElement.indexOf("+") + 1);
				} else {
					intRate = 1;
				}
				//解析公式
				
				if(strElement.length()==2){
					// A two-character reference is a single column letter plus a one-digit row.
					// Character.getNumericValue maps 'A' to 10, so subtracting 10 gives a
					// zero-based column: "C5" gives column 2 and row 4.
					iColNumber = Character.getNumericValue(strElement.toCharArray()[0]) - 10;
					iRowNumber = Integer.parseInt(strElement.substring(1)) - 1; //对应坐标的纵坐标
				}
				else{
					
				
				// Two-letter column prefixes AA to AN map to columns 26 to 39, continuing after Z
				// at 25: "AB12" gives column 27 and row 11.
				if (strElement.substring(0,2).equals("AA")) {
					iColNumber = 26;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AB")) {
					iColNumber = 27;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AC")) {
					iColNumber = 28;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AD")) {
					iColNumber = 29;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AE")) {
					iColNumber = 30;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AF")) {
					iColNumber = 31;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AG")) {
					iColNumber = 32;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AH")) {
					iColNumber = 33;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AI")) {
					iColNumber = 34;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AJ")) {
					iColNumber = 35;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AK")) {
					iColNumber = 36;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AL")) {
					iColNumber = 37;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AM")) {
					iColNumber = 38;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AN")) {
					iColNumber = 39;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else {
					
					//解析行列纵座标
					iColNumber = Character.getNumericValue(strElement.toCharArray()[0]) - 10;
					iRowNumber = Integer.parseInt(strElement.substring(1)) - 1; //对应坐标的纵坐标
				}
				}
				
				//对于函数一律返回SUM标识
				if (isFunction(iArrReportData[iRowNumber][iColNumber])) {
					return "SUM";
				} else {
					dResult += Double.parseDouble(iArrReportData[iRowNumber][iColNumber]) *
							intRate;
				}
			}
		} else if (iFuncFlag.equals("DIV")) {
			Collection collecton = parseDIVExpression(iStrFuncText);
			//获得公式中的每一个元素，并计算
			Iterator iterator = collecton.iterator();
			if (iterator.hasNext()) {
				strElement = (String) iterator.next();
				//解析符号
				if (strElement.indexOf("-") >= 0) {
					intRate = -1;
					strElement = strElement.substring(strElement.indexOf("-") + 1);
				} else if (strElement.indexOf("+") >= 0) {
					intRate = 1;
					strElement = strElement.substring(strElement.indexOf("+") + 1);
				} else {
					intRate = 1;
				}
				//解析公式
				if(strElement.length()==2)
					{
					iColNumber = Character.getNumericValue(strElement.toCharArray()[0]) - 10;
					iRowNumber = Integer.parseInt(strElement.substring(1)) - 1; //对应坐标的纵坐标
					
				}
				else
					{if (strElement.substring(0,2).equals("AA")){
					iColNumber = 26;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AB")) {
					
					iColNumber = 27;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AC")) {
					iColNumber = 28;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AD")) {
					iColNumber = 29;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AE")) {
					iColNumber = 30;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AF")) {
					iColNumber = 31;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AG")) {
					iColNumber = 32;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AH")) {
					iColNumber = 33;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AI")) {
					iColNumber = 34;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AJ")) {
					iColNumber = 35;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AK")) {
					iColNumber = 36;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AL")) {
					iColNumber = 37;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AM")) {
					iColNumber = 38;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AN")) {
					iColNumber = 39;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else {
					//解析行列纵座标
				iColNumber = Character.getNumericValue(strElement.toCharArray()[0]) - 10;
				iRowNumber = Integer.parseInt(strElement.substring(1)) - 1;
				}
				}
				
				if (isFunction(iArrReportData[iRowNumber][iColNumber])) {
					return "DIV";
				} else {
					// The first operand is the dividend, and each later operand divides the
					// running result in turn: "A1/B1/C1" with 100, 4 and 5 gives 5.
					dResult = Double.parseDouble(iArrReportData[iRowNumber][iColNumber] ) *
							intRate;
				}

				//从第2项开始依次用被除数去除除数
				while (iterator.hasNext()) {
					strElement = (String) iterator.next();
					//解析符号
					if (strElement.indexOf("-") >= 0) {
						intRate = -1;
						strElement = strElement.substring(strElement.indexOf("-") + 1);
					} else if (strElement.indexOf("+") >= 0) {
						intRate = 1;
						strElement = strElement.substring(strElement.indexOf("+") + 1);
					} else {
						intRate = 1;
					}
					// Operands after the first are read only as one column letter plus row digits.
					iColNumber = Character.getNumericValue(strElement.toCharArray()[0]) - 10;
					iRowNumber = Integer.parseInt(strElement.substring(1)) - 1;
					if (isFunction(iArrReportData[iRowNumber][iColNumber])) {
						return "DIV";
					} else {
					   //除数为0则不管
						if(Double.parseDouble(iArrReportData[iRowNumber][iColNumber]) != 0){
							dResult /= Double.parseDouble(iArrReportData[iRowNumber][
									iColNumber]) *
									intRate;
						}
					}
				}
			}
		} else if (iFuncFlag.equals("SMDV")) {
			Collection collecton = parseSUMExpression(iStrFuncText); //处理存录公式信息
			//获得公式中的每一个元素，并计算
			for (Iterator iterator = collecton.iterator(); iterator.hasNext(); ) {
				strElement = (String) iterator.next();
				//解析符号
				if (strElement.indexOf("-") >= 0) {
					intRate = -1;
					strElement = strElement.substring(strElement.indexOf("-") + 1);
				} else if (strElement.indexOf("+") >= 0) {
					intRate = 1;
					strElement = strElement.substring(strElement.indexOf("+") + 1);
				} else {
					intRate = 1;
				}
				//解析公式
				iColNumber = Character.getNumericValue(strElement.toCharArray()[0]) - 10;
				iRowNumber = Integer.parseInt(strElement.substring(1)) - 1; //对应坐标的纵坐标

				if (isFunction(iArrReportData[iRowNumber][iColNumber])) {
					return "SMDV";
				} else {
					dResult += Double.parseDouble(iArrReportData[iRowNumber][iColNumber]) *
							intRate;
				}
			}
		} else if (iFuncFlag.equals("DVSM")) {
			Collection collecton = parseDIVExpression(iStrFuncText);
			//获得公式中的每一个元素，并计算
			Iterator iterator = collecton.iterator();
			if (iterator.hasNext()) {
				strElement = (String) iterator.next();
				//解析符号
				if (strElement.indexOf("-") >= 0) {
					intRate = -1;
					strElement = strElement.substring(strElement.indexOf("-") + 1);
				} else if (strElement.indexOf("+") >= 0) {
					intRate = 1;
					strElement = strElement.substring(strElement.indexOf("+") + 1);
				} else {
					intRate = 1;
				}
				//解析公式
				iColNumber = Character.getNumericValue(strElement.toCharArray()[0]) - 10;
				iRowNumber = Integer.parseInt(strElement.substring(1)) - 1; //对应坐标的纵坐标

				if (isFunction(iArrReportData[iRowNumber][iColNumber])) {
					return "DVSM";
				} else {
					dResult = Double.parseDouble(iArrReportData[iRowNumber][iColNumber] ) *
							intRate;
				}

				//从第2项开始依次用被除数去除除数
				while (iterator.hasNext()) {
					strElement = (String) iterator.next();
					//解析符号
					if (strElement.indexOf("-") >= 0) {
						intRate = -1;
						strElement = strElement.substring(strElement.indexOf("-") + 1);
					} else if (strElement.indexOf("+") >= 0) {
						intRate = 1;
						strElement = strElement.substring(strElement.indexOf("+") + 1);
					} else {
						intRate = 1;
					}
					iColNumber = Character.getNumericValue(strElement.toCharArray()[0]) - 10;
					iRowNumber = Integer.parseInt(strElement.substring(1)) - 1;
					if (isFunction(iArrReportData[iRowNumber][iColNumber])) {
						return "DVSM";
					} else {
					   //除数为0则不管
						if(Double.parseDouble(iArrReportData[iRowNumber][iColNumber]) != 0){
							dResult /= Double.parseDouble(iArrReportData[iRowNumber][
									iColNumber]) *
									intRate;
						}
					}
				}
			}
		}
		else {
			// Any flag other than SUM, DIV, SMDV or DVSM is rejected.
			throw new UserException( -98, -1167,
					"BLAccReportCreate.caculateFuncResult()",
					"无标识为" + iFuncFlag + "的函数计算方式！");
		}

		// A double is converted to text with Java's default formatting, so 3 becomes "3.0".
		strResult = "" + dResult;
		return strResult;
	}

	/**
	 * A cell counts as a function while it still holds one of the four markers; any other content
	 * is expected to parse as a number.
	 */
	boolean isFunction(String iStrReportData) {
		boolean isFunctionFlag = false;

		if (iStrReportData.equals("SUM") || iStrReportData.equals("DIV") ||
			iStrReportData.equals("SMDV") || iStrReportData.equals("DVSM")) {
			isFunctionFlag = true;
		}
		return isFunctionFlag;
	}


	/**
	 * 获取报表表头的参数值
	 * @param iStrCheckFlag String
	 * @param iStrCheckText String
	 * @return String
	 */
	public String getReportParamValue(String iStrCheckFlag,String iStrCheckText) throws
			UserException, Exception {
		String strParamValue = "";
		BLPrpDcompany blPrpCompany = new BLPrpDcompany();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy年MM月dd日");
		SimpleDateFormat dateFormatYearMonth = new SimpleDateFormat("yyyy年MM月");

		//处理标识为1的参数
		if (iStrCheckFlag.equals("1")) {
			//获取机构名称
			if (iStrCheckText.toUpperCase().equals("CENTERNAME")) {
				strParamValue = blPrpCompany.translateCode(CenterCode,true);
			}
			//获取报表日期
			else if (iStrCheckText.toUpperCase().equals("REPORTDATE")) {
				// With no end date, the header shows the first four characters of YearMonth
				// followed by the year-end label instead of a formatted date.
				if(EndDate.equals(""))
					strParamValue = YearMonth.substring(0,4) + "年决算月";
				else{
					// EndDate must be in yyyy-MM-dd form; anything else makes the parse throw.
					Date oldDate = dateFormat.parse(EndDate);
					strParamValue = dateFormat1.format(oldDate);
				}
			}
			//获取月份
			else if (iStrCheckText.toUpperCase().equals("REPORTDATEMONTH")) {
				if(EndDate.equals(""))
					strParamValue = YearMonth.substring(0,4) + "年决算月";
				else{
					Date oldDate = dateFormat.parse(EndDate);
					strParamValue = dateFormatYearMonth.format(oldDate);
				}
			} else {
				// Any other parameter name under flag 1 is rejected with an exception.
				throw new UserException( -98, -1167,
						"BLAccReportCreate.getReportParamValue()",
						"无参数项为" + iStrCheckText + "的参数取值处理方式！");
			}

		}
		//处理标识为4的参数，直接返回
		else if(iStrCheckFlag.equals("4")){
			// Flag 4 returns the check text unchanged, and any other flag returns an empty string.
			strParamValue = iStrCheckText;
		}

		return strParamValue;
	}

	 /**
	  * 获得指定账套类型下币别对应的账簿代码
	  * @param strBookType String
	  * @return ArrayList
	  */
	public ArrayList getCurrBookCodeMap(String strBookType)throws UserException,
			Exception {
		ArrayList allList = new ArrayList();
		HashMap currBookCodeMap = new HashMap();
		HashMap BookCodeCurrMap = new HashMap();
		BLAccBook blAccBook = new BLAccBook();
		//转义单引号，防止SQL注入
		String strSQL = " AccBookType = '" + (strBookType == null ? null : strBookType.replace("'", "''")) + "' ";
		blAccBook.query(strSQL, 0);
		String[] arrBookCode = new String[blAccBook.getSize()];
		for (int i = 0; i < blAccBook.getSize(); i++) {
			// This map is keyed by currency, so if two books share a currency only the last one
			// read is kept.
			currBookCodeMap.put(blAccBook.getArr(i).getCurrency(), blAccBook.getArr(i).getAccBookCode());
			BookCodeCurrMap.put(blAccBook.getArr(i).getCurrency(),blAccBook.getArr(i).getCurrency());
			// The array holds currencies in query order, including duplicates, and its length
			// equals the number of books found.
			arrBookCode[i]=blAccBook.getArr(i).getCurrency();
		}
		// The returned list always has three entries in this order: currency to book code,
		// currency to currency, and the currency array.
		allList.add(currBookCodeMap);
		allList.add(BookCodeCurrMap);
		allList.add(arrBookCode);
		return allList;
	}

	 /**
	  * 根据账簿类型获得辅助段信息
	  * @param dbpool DbPool
	  * @return String[]
	  */
	public String[] getAiticleFlag(DbPool dbpool)throws UserException,
			Exception {
		ArrayList artiFlag = new ArrayList();
		BLAccSegmentDefine blAccSegmentDefine = new BLAccSegmentDefine();
		//转义单引号，防止SQL注入
		String strSQL = " AccBookType='" + (AccBookType == null ? null : AccBookType.replace("'", "''")) + "'";
		blAccSegmentDefine.query(dbpool,strSQL,0);
		for (int i = 0; i < blAccSegmentDefine.getSize(); i++) {
			artiFlag.add(blAccSegmentDefine.getArr(i).getSegmentCol());
		}
		// The result keeps the query order of the segment columns and is empty when none are
		// defined.
		String[] arrArticleFlag = new String[artiFlag.size()];
		arrArticleFlag = (String[])artiFlag.toArray(arrArticleFlag);
		return arrArticleFlag;
	}

	 /**
	  * 判断元素的类型
	  * 1：前面无辅助段信息
	  * 2：前面只有辅助段信息
	  * 3：前面同时存在辅助段信息和其他数据项
	  * @param iElem String
	  * @return String
	  */
	public String diffElemType(String iElem)throws UserException,
			Exception {
		String strElemType = "1";
		String strArticleFlag = "";
		// This relies on the arrArticleFlag field having been set beforehand; the loop reads it
		// directly.
		for(int i=0;i<arrArticleFlag.length;i++){
			strArticleFlag = arrArticleFlag[i];
			// A flag found at position 0 ends the search with type 2, while a flag found later
			// only sets type 3 and the search continues, so a later leading match still gives type
			// 2.
			if(iElem.indexOf(strArticleFlag) == 0){
				strElemType = "2";
				break;
			}
			else if(iElem.indexOf(strArticleFlag) > 0){
				strElemType = "3";
			}
		}
		return strElemType;
	}

    /**
     * 解析计算公式：首元素为公式类型，其后为解析出的单元格或项目
     */
    public Collection parseExpression(String iExpression) throws UserException,Exception
    {
        Collection collection               = new ArrayList();

        int index    = 0;

        //判断是否是执行累加公式,如是则放入类型
        if (iExpression.indexOf("SUM")>=0 )
        {
            collection.add("SUM");
            return collection;
        }
        //判断是否是执行除法公式,如是则放入类型
        if (iExpression.indexOf("DIV")>=0 )
        {
            collection.add("DIV");
            return collection;
        }
        //判断是否是执行除法公式,如是则放入类型
        if (iExpression.indexOf("DVSM")>=0 )
        {
            collection.add("DVSM");
            return collection;
        }
        //判断是否是执行累加后除法公式,如是则放入类型
        if (iExpression.indexOf("SMDV")>=0 )
        {
            collection.add("SMDV");
            return collection;
        }

        //REPORT表达式：首元素为"REPORT"，后跟括号中以","分隔的各项
        if (iExpression.indexOf("REPORT")>=0 )
        {
            collection.add("REPORT");
            index  = iExpression.indexOf(")");
            String[] arrColNo = Str.split(iExpression.substring(iExpression.indexOf("(")+1,index ), ",");
            for (int i =0;i<arrColNo.length;i++)
            {
                collection.add(arrColNo[i]);
            }
            return collection;
        }
        //一般表达式：按运算符和括号拆分出各项
        if (iExpression.length()>0)
        {
           collection.add("EXPRESSION");
           Collection itemcodes = new ArrayList();
           itemcodes.add(iExpression);
           String delim[] = {"+","-","*","%","(",")"};
           for (int i=0;i<delim.length;i++)
           {
              //复制后清空itemcodes，再加入按当前分隔符拆分的结果
              Collection ItemcodesTmp = new ArrayList(itemcodes);
              itemcodes.clear();
              Iterator it = ItemcodesTmp.iterator();
              while(it.hasNext())
              {
                  StringTokenizer st = new StringTokenizer((String)it.next(),delim[i]);
                  while(st.hasMoreTokens())
                  {
                     itemcodes.add(st.nextToken());
                  }
              }
           }
           collection.addAll(itemcodes);
        }

        return collection;
    }

    public Collection parseExpression_bak(String iExpression) throws UserException,Exception
    {
        Collection collection               = new ArrayList();

        String strBaseItem = "";
        int index          = 0;
        String strItem     = "";

        //判断是否是执行累加公式,如是则放入类型
        if (iExpression.indexOf("SUM")>=0 )
        {
            collection.add("SUM");
            return collection;
        }
        //判断是否是执行除法公式,如是则放入类型
        if (iExpression.indexOf("DIV")>=0 )
        {
            collection.add("DIV");
            return collection;
        }
        //判断是否是执行除法公式,如是则放入类型
        if (iExpression.indexOf("DVSM")>=0 )
        {
            collection.add("DVSM");
            return collection;
        }
        //判断是否是执行累加后除法公式,如是则放入类型
        if (iExpression.indexOf("SMDV")>=0 )
        {
            collection.add("SMDV");
            return collection;
        }

        if (iExpression.indexOf("REPORT")>=0 )
        {
            collection.add("REPORT");
            index  = iExpression.indexOf(")");
            String[] arrColNo = Str.split(iExpression.substring(iExpression.indexOf("(")+1,index ), ",");
            for (int i =0;i<arrColNo.length;i++)
            {
                collection.add(arrColNo[i]);
            }
            strItem = iExpression.substring(index+1,iExpression.length());
        }

        //ARTICLE表达式：从后向前按"+"、"-"拆分括号中的各项
        if (iExpression.indexOf("ARTICLE")>=0 )
        {
            collection.add("ARTICLE");
            index = iExpression.indexOf(")");
            strBaseItem = iExpression.substring(iExpression.indexOf("(")+1,index );
            while (strBaseItem.length()>0)
            {
                index = strBaseItem.lastIndexOf("+");
                if (index<strBaseItem.lastIndexOf("-") )
                {
                    index = strBaseItem.lastIndexOf("-");
                    collection.add(strBaseItem.substring(index,strBaseItem.length()));
                    strBaseItem = strBaseItem.substring(0,index);
                }
                else if (index > strBaseItem.lastIndexOf("-") )
                {
                    collection.add(strBaseItem.substring(index,strBaseItem.length()));
                    strBaseItem = strBaseItem.substring(0,index);
                }
                else if (index ==strBaseItem.lastIndexOf("-") )
                {
                    collection.add( strBaseItem);
                    strBaseItem = "";
                }
            }
            return collection;
        }
        //ITEMARTIC表达式：拆分方式同ARTICLE
        if (iExpression.indexOf("ITEMARTIC")>=0 )
        {
            collection.add("ITEMARTIC");
            index = iExpression.indexOf(")");
            strBaseItem = iExpression.substring(iExpression.indexOf("(")+1,index );
            while (strBaseItem.length()>0)
            {
                index = strBaseItem.lastIndexOf("+");
                if (index<strBaseItem.lastIndexOf("-") )
                {
                    index = strBaseItem.lastIndexOf("-");
                    collection.add(strBaseItem.substring(index,strBaseItem.length()));
                    strBaseItem = strBaseItem.substring(0,index);
                }
                else if (index > strBaseItem.lastIndexOf("-") )
                {
                    collection.add(strBaseItem.substring(index,strBaseItem.length()));
                    strBaseItem = strBaseItem.substring(0,index);
                }
                else if (index ==strBaseItem.lastIndexOf("-") )
                {
                    collection.add( strBaseItem);
                    strBaseItem = "";
                }
            }
            return collection;
        }

        strItem=iExpression;
        //其余表达式作为SUM1类型，按"+"、"-"拆分
        if (strItem.length()>0)
        {
           collection.add("SUM1");
        }
        while (strItem.length()>0)
        {
           index = strItem.lastIndexOf("+");
           if (index<strItem.lastIndexOf("-") )
           {
              index = strItem.lastIndexOf("-");
              collection.add(strItem.substring(index,strItem.length()));
              strItem = strItem.substring(0,index);
           }
           else if (index > strItem.lastIndexOf("-") )
           {
              collection.add(strItem.substring(index,strItem.length()));
              strItem = strItem.substring(0,index);
           }
           else if (index ==strItem.lastIndexOf("-") )
           {
              collection.add(strItem);
              strItem = "";
           }
        }

        return collection;
    }

    public Collection parseSUMExpression(String iExpression) throws UserException,Exception
    {
        Collection collection               = new ArrayList();

        int index = 0;

        if ( iExpression.indexOf("SUM")<0   &&  iExpression.indexOf("SMDV")<0 )
        {
            throw new UserException(-98,-1167, "BLAccReportCreate.parseSUMExpression()", "计算公式<"+iExpression+">不是求和SUM或SMDV表达式，无法进行解析！");
        }
        index  = iExpression.indexOf(")");
        String[] arrPosNo = Str.split(iExpression.substring(iExpression.indexOf("(")+1,index ), ",");
        for (int i =0;i<arrPosNo.length;i++)
        {
            if (arrPosNo[i].indexOf(":")<0)
            {
              collection.add(arrPosNo[i]);
            }
            else
            {
              String[] arrPosSerial = Str.split(arrPosNo[i], ":");
              String strBeginPos = arrPosSerial[0];
              String strEndPos   = arrPosSerial[1];
              char colBeg = strBeginPos.toCharArray()[0];
              String  rowBeg   = strBeginPos.substring(1);
              char colEnd = strEndPos.toCharArray()[0];
              String  rowEnd   = strEndPos.substring(1);
              int iColNumberBegin=Character.getNumericValue(colBeg);
              int iColNumberEnd  =Character.getNumericValue(colEnd);
              int iRowBegin=Integer.parseInt(rowBeg);
              int iRowEnd  =Integer.parseInt(rowEnd);
              //将区域展开为其中的各单元格（列字母+行号）
              for (int colNum =iColNumberBegin; colNum<=iColNumberEnd; colNum++)
              {
                for (int rowNum =iRowBegin; rowNum<=iRowEnd; rowNum++)
                {
                      collection.add( ((char)(0x37+colNum))+Integer.toString(rowNum) );
                }
               }
            }
        }

        return collection;
    }

    public Collection parseDIVExpression(String iExpression) throws UserException,Exception
    {
        Collection collection               = new ArrayList();

        int index = 0;

        if ( iExpression.indexOf("DIV")<0   &&  iExpression.indexOf("DVSM")<0 )
        {
            throw new UserException(-98,-1167, "BLAccReportCreate.parseSUMExpression()", "计算公式<"+iExpression+">不是DIV或DVSM表达式，无法进行解析！");
        }
        index  = iExpression.indexOf(")");
        String[] arrPosNo = Str.split(iExpression.substring(iExpression.indexOf("(")+1,index ), "/");

        for (int i =0;i<arrPosNo.length;i++)
        {
            collection.add(arrPosNo[i]);
        }
        return collection;
    }

    /**
     * 拆分"币种+币种=币种"形式的币种串
     * 首元素为"="后面的币种，其后为"="前以"+"分隔的各币种；无"="时仅含原串
     * @param istrCurrencyAll String
     * @return String[]
     */
    public  String[] parseCurrencyAll(String istrCurrencyAll ) throws Exception,UserException
    {
    	Collection arrayList               = new ArrayList();

        if (istrCurrencyAll.indexOf("=")<0 )
        {
          arrayList.add(istrCurrencyAll);
        }
        else
        {
          //取=后的币种
          String strZCurrency = istrCurrencyAll.substring(istrCurrencyAll.indexOf("=")+1 );
          arrayList.add(strZCurrency);

          String strYCurrency = istrCurrencyAll.substring(0,istrCurrencyAll.indexOf("=") );
          String[] arrYCurrency = Str.split(strYCurrency,"+");
          for (int i =0;i<arrYCurrency.length;i++)
          {
            arrayList.add(arrYCurrency[i]);
          }
        }

        String[] arrCurrencyTemp = new String[arrayList.size()];
        arrCurrencyTemp = (String[]) arrayList.toArray(arrCurrencyTemp);

    	return arrCurrencyTemp;
    }

    public double getExchRateCurr(String iBaseCurrency,String iExchCurrency) throws UserException,Exception
    {
    	double dblExchRate = 1;
        if (!iBaseCurrency.equals(iExchCurrency ) )
        {
          dblExchRate = PubTools.getExchangeRate(iBaseCurrency,iExchCurrency,EndDate);
        }
        //无直接汇率时经CNY折算
        if (dblExchRate==0)
        {
          double dblExchRate1 = PubTools.getExchangeRate(iBaseCurrency,"CNY",EndDate);
          double dblExchRate2 = PubTools.getExchangeRate(iExchCurrency,"CNY",EndDate);
          if (dblExchRate2 !=0)
          {
          	dblExchRate = dblExchRate1/dblExchRate2;
          }
        }
        return dblExchRate;
    }

 	public double getClassReport4451BQ(String [] iArrCenterCode,String iCenterFlag,String iAccBookType,
 		String iAccBookCode, String iYearMonth,String iCurrency, String iAccClassNo) throws UserException,Exception
 	{
    	BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
    	BLAccFeeAlloc blAccFeeAlloc = new BLAccFeeAlloc();
    	String strPreYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
    	double dbPreFeeAll = 0;
    	double dblThisFeeAll = 0;
        double dblThisFee = 0;

    	dblThisFeeAll = blAccFeeAlloc.getAllocFee(iArrCenterCode,iCenterFlag,AccBookType,
  			AccBookCode, iYearMonth,iCurrency, iAccClassNo);
    	//非一月时减去上月累计，得本期金额
    	if (!iYearMonth.substring(4,6).equals("01"))
    	{
    		dbPreFeeAll = blAccFeeAlloc.getAllocFee(iArrCenterCode,iCenterFlag,AccBookType,
      			AccBookCode, strPreYearMonth,iCurrency, iAccClassNo);
    	}
    	dblThisFee = dblThisFeeAll - dbPreFeeAll;

    	return dblThisFee;
    }

    /**
     * 在一个事务中为各部门生成各报表
     */
    public void createDept(String iStrCenterCode,String iAccBookType,String iAccBookCode,
                         String[] iArrDeptCode,String[] iArrReportCenterCode,String[] iArrReportCode,
                         String[] iArrReportType,String[] iArrReportVersion,
                         String iYearMonth) throws UserException,Exception
    {
    	DbPool dbpool = new DbPool();
    	dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
        	dbpool.beginTransaction();
            createDept(dbpool,iStrCenterCode,iAccBookType,iAccBookCode,
        		iArrDeptCode,iArrReportCenterCode,
        		iArrReportCode,iArrReportType,iArrReportVersion,iYearMonth);

            dbpool.commitTransaction();
        }
        catch (Exception e)
        {
        	dbpool.rollbackTransaction();
            logger.error("createDept(String, String, String, String[], String[], String[], String[], String[], String)", e);
        	throw e;
        }
        finally
        {
            dbpool.close();
        }
    }
    public void createDept(DbPool dbpool,String iStrCenterCode,String iAccBookType,String iAccBookCode,
            				String[] iArrDeptCode, String[] iArrReportCenterCode,String[] iArrReportCode,
                         	String[] iArrReportType,String[] iArrReportVersion,
                         	String iYearMonth) throws UserException,Exception
    {
    	BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

        //解析其中的年月、并计算起始、结束日期
        StartDate = iYearMonth.substring(0,4) + "-" + iYearMonth.substring(4,6) + "-01";
        EndDate   = blAccMonthTrace.getMonthEndDay(iYearMonth);

        blAccExchRate.query(" ExchangeType='4'",0);

		AccBookType         = iAccBookType;
		AccBookCode         = iAccBookCode;
	    CenterCode          = iStrCenterCode;

        String strReportCenterCode = "";
        String strReportCode = "";
        String strReportType = "";
        String strReportVersion = "";

        for (int j=0;j<iArrDeptCode.length;j++)
        {
            for (int i=0;i<iArrReportCode.length;i++)
            {
				blAccReportData.initArr();

                strReportCode       = iArrReportCode[i];
                strReportCenterCode = iArrReportCenterCode[i];
                strReportType       = iArrReportType[i];
                strReportVersion    = iArrReportVersion[i];

                //只处理总公司级统一或本中心单独定义的报表
                if (strReportCenterCode.equals("99999999") || strReportCenterCode.equals(iStrCenterCode))
                {
                    if ( strReportType.equals("01") || strReportType.equals("02") ||  strReportType.equals("05") )
                    {
					    createReportDept(dbpool,iArrDeptCode[j],strReportCenterCode,strReportCode,strReportType,strReportVersion,iYearMonth);
				    }
			        else if ( strReportType.equals("03") || strReportType.equals("04") )
				    {
				        //03、04类报表此处不生成数据
				    }
				    else
				    {
				        throw new UserException(-98,-1167, "BLAccReportCreate.createDept()", "报表类型"+strReportType+"错误或无此报表类型处理方式！");
				    }
				    blAccReportData.saveReport(iArrDeptCode[j],strReportCode,strReportType,strReportVersion,StartDate,EndDate,iYearMonth);
                }
            }
        }

    }

    /**
     * 按报表定义为指定部门生成一张报表的数据
     */
    public void createReportDept(DbPool dbpool,String iStrDeptCode,String iReportCenterCode,String iReportCode,
                             String iReportType,String iReportVersion,String iYearMonth) throws UserException,Exception
    {
        String strSQL = "";
        String[][] arrReportData = null;

	    BLAccReportMain  blAccReportMain  = new BLAccReportMain();
        BLAccReportData  blAccReportDataTmp  = new BLAccReportData();
        BLAccReportDefine blAccReportDefine = new BLAccReportDefine();
        AccReportDefineSchema accReportDefineSchema = null;
        AccReportDataSchema   accReportDataSchema   = null ;

        StringBuffer strBufferMain = new StringBuffer();
        strBufferMain.append(" BranchCode = '"+iReportCenterCode+"'     ");
        strBufferMain.append(" And ReportCode = '"+iReportCode+"'       ");
        strBufferMain.append(" And ReportType = '"+iReportType+"'       ");
        strBufferMain.append(" And ReportVersion = '"+iReportVersion+"' ");
        strSQL = strBufferMain.toString();

        blAccReportMain.query(strSQL);
        if ( blAccReportMain.getSize()==0 )
        {
            throw new UserException(-98,-1167, "BLAccReportCreate.createReportDept()", "AccReportMain中没有该报表的定义:"+iReportCenterCode+"/"+iReportCode+"/"+iReportType+"/"+iReportVersion);
        }

        int iReportWidths = Integer.parseInt(blAccReportMain.getArr(0).getWidths());
        int iReportHighs  = Integer.parseInt(blAccReportMain.getArr(0).getHighs());

        arrReportData = new String[iReportHighs][iReportWidths];
        for(int iRow = 0;iRow <iReportHighs; iRow++ )
        {
            for (int iCol = 0; iCol < iReportWidths; iCol ++)
            {
                arrReportData[iRow][iCol]="0.00";
            }
        }

        StringBuffer strBufferDefine = new StringBuffer();
        strBufferDefine.append(" BranchCode = '"+iReportCenterCode+"'     ");
        strBufferDefine.append(" And ReportCode = '"+iReportCode+"'       ");
        strBufferDefine.append(" And ReportVersion = '"+iReportVersion+"' ");
        strBufferDefine.append(" ORDER BY RowNumber,ColNumber             ");
        strSQL = strBufferDefine.toString();

        blAccReportDefine.query( strSQL, 0);
        if ( blAccReportDefine.getSize()==0 )
        {
            throw new UserException(-98,-1167, "BLAccReportCreate.createReportDept()", "AccReportDefine中没有该报表的定义:"+iReportCenterCode+"/"+iReportCode+"/"+iReportType+"/"+iReportVersion);
        }

        String strReportData ="";
        //Element根据行号和列号的顺序进行排列
        //取得的值先放入临时对象中
        blAccReportDataTmp.initArr();
        for (int i =0;i<blAccReportDefine.getSize();i++)
        {
           accReportDefineSchema = blAccReportDefine.getArr(i);

           accReportDataSchema = new AccReportDataSchema();
           accReportDataSchema.setBranchCode(iStrDeptCode);
           accReportDataSchema.setReportCode(iReportCode);
           accReportDataSchema.setReportVersion(iReportVersion);
           accReportDataSchema.setStartTime(StartDate);
           accReportDataSchema.setEndTime(EndDate);
           accReportDataSchema.setYearMonth(iYearMonth);
           accReportDataSchema.setRowNumber(accReportDefineSchema.getRowNumber());
           accReportDataSchema.setColumnNumber(accReportDefineSchema.getColNumber());
           accReportDataSchema.setFlag(accReportDefineSchema.getCheckFlag());

           if ( accReportDefineSchema.getCheckFlag().equals("1")||accReportDefineSchema.getCheckFlag().equals("4") )
           {
               //参数
               strReportData = getReportParamValue(accReportDefineSchema.getCheckFlag(),accReportDefineSchema.getCheckText() );
           }
           else if ( accReportDefineSchema.getCheckFlag().equals("2") ||accReportDefineSchema.getCheckFlag().equals("3") )
           {
               //按账套类型和报表类型取数
               if (AccBookType.equals("02")&&iReportType.equals("01") )
               {
                  strReportData = getReportDataDept02Y(dbpool,accReportDataSchema,iStrDeptCode,iYearMonth,accReportDefineSchema.getCheckText() );
               }
               else if (AccBookType.equals("02")&&iReportType.equals("02") )
               {
                  strReportData = getReportDataDept02Z(dbpool,accReportDataSchema,iStrDeptCode,iYearMonth,accReportDefineSchema.getCheckText() );
               }
               else if (AccBookType.equals("02") && iReportType.equals("05") )
               {
                  strReportData = getReportDataDept02JQ(dbpool,accReportDataSchema,iStrDeptCode,iYearMonth,accReportDefineSchema.getCheckText() );
               }
               else if (AccBookType.equals("01") )
               {
                  strReportData = getReportDataDept01(dbpool,accReportDataSchema,iReportType,iStrDeptCode,iYearMonth,accReportDefineSchema.getCheckText() );
               }
           }
           else
           {
              throw new UserException(-98,-1167, "BLAccReportCreate.createReportDept()", "无报表模板取值项类型为"+accReportDefineSchema.getCheckFlag()+"的数值处理方式！");
           }
           accReportDataSchema.setReportData(strReportData);
		   blAccReportDataTmp.setArr(accReportDataSchema );

          //将取得的值按行号、列号放入报表数组
          arrReportData[Integer.parseInt(accReportDefineSchema.getRowNumber())][
              Integer.parseInt(accReportDefineSchema.getColNumber()) ] = strReportData;
       }

       //计算报表中的公式项
       genAllFuncResult(blAccReportDefine,blAccReportDataTmp,arrReportData);

	   for(int i=0;i<blAccReportDataTmp.getSize();i++)
	   {
	   	   blAccReportData.setArr(blAccReportDataTmp.getArr(i));
	   }
    }
/**
 * Computes department-level report cells from a formula of the form currency;dataType;expression.
 * CenterCode, AccBookType and AccBookCode are passed to every balance query and start as empty
 * strings; nothing shown here assigns them.
 */

    /**
     * 部门报表按币别取数，各币别取数结果按汇率折合到公式首个币别后累加
     *
     * @param dbpool DbPool
     * @param iAccReportDataSchema AccReportDataSchema
     * @param iStrDeptCode String
     * @param iYearMonth String
     * @param iCheckText String 取数公式：币别;数据类型;表达式
     * @return String
     * @throws UserException
     * @throws Exception
     */
    public String getReportDataDept02Y(DbPool dbpool, AccReportDataSchema iAccReportDataSchema, String iStrDeptCode,
    	String iYearMonth, String iCheckText) throws
  			UserException, Exception {

    	BLAccReportPrint blAccReportPrint = new BLAccReportPrint();

    	String strArticleDept = "BM" + iStrDeptCode;
    	String strReportData = "";
    	double dblReportData = 0;

    	String strCurrency="";
    	String[] arrCurrency=null;
		String[] arrExpress=null;
		String[] arrCurrencyAll=null;

    	// An empty formula skips all work, and the method returns Str.chgStrZero of an empty
    	// string.
    	if (!iCheckText.equals("")) {
			arrExpress=Str.split(iCheckText,";");
			if(arrExpress.length<3)
				throw new UserException( -98, -1167, "BLAccReportCreate.getReportDataDept02Y()",
                         "报表取数计算公式有误："+iCheckText);
			// The first currency in the list is the target currency. If there are more, the
			// remaining ones are the currencies that are queried. For example, "CNY,USD,HKD"
			// queries USD and HKD and converts both into CNY. A single currency is both queried
			// and used as the target.
			arrCurrencyAll=this.parseCurrencyAll(arrExpress[0]);
			if(arrCurrencyAll.length<=0)
				throw new UserException( -98, -1167, "BLAccReportCreate.getReportDataDept02Y()",
                         "报表取数计算公式无币别误："+iCheckText);
			strCurrency=arrCurrencyAll[0];
			if(arrCurrencyAll.length==1){
				arrCurrency=new String[]{strCurrency};
			}else{
				// The first entry is dropped here so the target currency is never queried twice,
				// once as itself and once as a source.
				arrCurrency=new String[arrCurrencyAll.length-1];
				System.arraycopy(arrCurrencyAll,1,arrCurrency,0,arrCurrencyAll.length-1);
			}
			String strDataType=arrExpress[1];
			Collection collection=parseExpression(arrExpress[2]);
			Iterator iterator=collection.iterator();
			// intRate holds the sign of the current term. It is reset for every term from a
			// leading "-" or "+", and no prefix means +1.
			int intRate=1;
			String strNext="";
			// Only the first token decides the mode. A system function is returned as is, and
			// REPORT seeds the total, after which the next token may select SUM1 or ARTICLE.
			if(iterator.hasNext()){
				 //REPORT取报表中的数据赋值给dblReportData，余下的内容累加到dblReportData上。
				 strNext=(String)iterator.next();
				 //遇到系统函数直接返回
				 if(isFunction(strNext))
				 	return strNext;
				 //取程序处理自己内部的报表数据函数
				 if(strNext.equals("REPORT")){
					DBAccReportData dbAccReportData = new DBAccReportData();
					// REPORT must be followed by four tokens in the order code, version, row,
					// column. If fewer are present, iterator.next() throws NoSuchElementException.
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
					// A missing or empty stored cell is read as zero through chgStrZero, so the
					// REPORT seed becomes 0 rather than a parse failure.
					dblReportData = Double.parseDouble(Str.
													 chgStrZero(
							dbAccReportData.getReportData()));
					//下一个参数
					if(iterator.hasNext())
						strNext=(String)iterator.next();
				 }
				 if(strNext.equals("SUM1")){
					 String strItemCode="";
					 String strDirectionIdx="";
			         double dblDataTmp = 0;
			         //保存汇率
			         double dblExchRate=1;
					 while(iterator.hasNext()){
						 strNext = (String) iterator.next();
						 // The sign is found anywhere in the token with indexOf, and everything up
						 // to and including the sign is discarded. "-" is tested before "+", so a
						 // token that contains both is treated as negative.
						 if (strNext.indexOf("-") >= 0) {
							 intRate = -1;
							 strNext = strNext.substring(strNext.indexOf("-") +1,strNext.length());
						 }else if (strNext.indexOf("+") >= 0) {
							 intRate = 1;
							 strNext = strNext.substring(strNext.indexOf("+") +1,strNext.length());
						 }else{
							 intRate = 1;
						 }
						 //如果是定期存款科目，报错
						 if(strNext.equals("FD")){
						 	throw new UserException( -98, -1167, "BLAccReportCreate.getReportDataDept02Y()","暂无部门报表生成定期存款取数处理方式！");
						 }
						 // "/" must come after at least one character to split off an item code.
						 // Without it, the direction index becomes the item code plus "/"; for
						 // example, "1001" gives item "1001" and index "1001/".
						 if(strNext.indexOf("/") > 0) {
							strItemCode = strNext.substring(0,strNext.indexOf("/"));
							strDirectionIdx = strNext;
						 } else {
							strItemCode = strNext;
							 strDirectionIdx = strNext + "/";
						 }
						 // Each term is queried once for every source currency, and each result is
						 // added separately after conversion.
						 for(int i=0;i<arrCurrency.length;i++){
							  // NC reads the closing "JS" balance of the prior year. For example,
							  // iYearMonth "201905" gives "2018JS". The first four characters of
							  // iYearMonth must be a numeric year.
							  if(strDataType.equals("NC")){
								   //取会计年度前一年的JS余额，这里只取年
								   String strYearMonthNC = "" + 
										   (Integer.parseInt(iYearMonth.substring(0,4))-1)
										    + "JS";
								   dblDataTmp = intRate * Double.
											   parseDouble(blAccReportPrint.
														  getDeptItemBalanceYearS(
									dbpool, CenterCode,
									AccBookType, AccBookCode,
									strItemCode, strDirectionIdx,
									strArticleDept, strYearMonthNC,
									arrCurrency[i]));
							  }else if(strDataType.equals("NM")){
								  //取年累计借贷方余额
								  dblDataTmp = intRate * Double.
											   parseDouble(blAccReportPrint.
														  getDeptItemBalanceYearS(
									dbpool, CenterCode,
									AccBookType, AccBookCode,
									strItemCode, strDirectionIdx,
									strArticleDept, iYearMonth,
									arrCurrency[i]));
							  }else if(strDataType.equals("BQ")){
								  //取本期借贷方余额
								  dblDataTmp = intRate * Double.
											   parseDouble(blAccReportPrint.
														  getDeptItemBalanceBQS(
									dbpool, CenterCode,
									AccBookType, AccBookCode,
									strItemCode, strDirectionIdx,
									strArticleDept, iYearMonth,
									arrCurrency[i]));
							  }else if(strDataType.equals("BN")){
								  //取本年累计借贷方合计
								  dblDataTmp = intRate * Double.
											   parseDouble(blAccReportPrint.
														  getDeptItemBalanceBNS(
									dbpool, CenterCode,
									AccBookType, AccBookCode,
									strItemCode, strDirectionIdx,
									strArticleDept, iYearMonth,
									arrCurrency[i]));
							  } else if(strDataType.equals("SQ")) { //取上期借贷方余额
									BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
									String strYearPreMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
									dblDataTmp = intRate * Double.
											   parseDouble(blAccReportPrint.
														  getDeptItemBalanceBQS(
									dbpool, CenterCode,
									AccBookType, AccBookCode,
									strItemCode, strDirectionIdx,
									strArticleDept, strYearPreMonth,
									arrCurrency[i]));
						      } else if(strDataType.equals("SN")) { //取去年借贷方余额
						      // SN uses the same month of the previous year. For example, "201905"
						      // gives "201805".
						      String strPreYearMonth = "" + (Integer.valueOf
						      (iYearMonth.substring(0,4)).intValue() - 1)
						      + iYearMonth.substring(4);
						      dblDataTmp = intRate * Double.
								      parseDouble(blAccReportPrint.
								      getDeptItemBalanceBQS(dbpool,
								      CenterCode, AccBookType, AccBookCode,
								      strItemCode,
								      strDirectionIdx, strArticleDept,
								      strPreYearMonth, arrCurrency[i]));
							  }
							  //乘以原币汇率
							  dblExchRate=this.getExchRateCurr(arrCurrency[i],strCurrency);
							  dblReportData += dblDataTmp*dblExchRate;
						     }
					 }
				 }
				 // The ARTICLE terms are auxiliary accounting codes for the department. Only BQ
				 // and BN refresh dblDataTmp; any other type re-adds the last value.
				 if(strNext.equals("ARTICLE")){
						double dblDataTmp = 0;
						//保存汇率
						double dblExchRate=1;
						String strArticleCode = "";
					 while(iterator.hasNext()){
						 strNext = (String) iterator.next();
					     if(strNext.indexOf("-") >= 0) {
					    	intRate = -1;
					     	strArticleCode = strNext.substring(
								   strNext.indexOf("-") + 1,strNext.length());
					     } else if(strNext.indexOf("+") >= 0) {
					    	intRate = 1;
					     	strArticleCode = strNext.substring(
						    			   strNext.indexOf("+") + 1,strNext.length());
					     } else {
					    	intRate = 1;
					    	strArticleCode = strNext;
					     }
						 for(int i=0;i<arrCurrency.length;i++){
								 if(strDataType.equals("BQ")) { //取指定辅助核算本期借贷方余额
										dblDataTmp = intRate * Double.
										   parseDouble(blAccReportPrint.
													   getDeptArticleBalanceBQS(
										dbpool, CenterCode,
										AccBookType, AccBookCode,
										strArticleDept, strArticleCode, iYearMonth,
										arrCurrency[i]));
								 }
								 if(strDataType.equals("BN")) { //取指定辅助核算本年借贷方余额
										dblDataTmp = intRate * Double.
										   parseDouble(blAccReportPrint.
													   getDeptArticleBalanceBNS(
										dbpool, CenterCode,
										AccBookType, AccBookCode,
										strArticleDept, strArticleCode, iYearMonth,
										arrCurrency[i]));
								 }
								  //乘以原币汇率
								  dblExchRate=this.getExchRateCurr(arrCurrency[i],strCurrency);
								  dblReportData += dblDataTmp*dblExchRate;
							 }
					 }
				}
				// The total is rounded to 2 decimals only after every term and currency has been
				// added, so rounding does not compound.
				strReportData = String.valueOf(Str.round(dblReportData, 2));
			}
    	}
		return Str.chgStrZero(strReportData);
    }

    /**
     * 部门报表按折币取数，取数结果直接累加
     *
     * @param dbpool DbPool
     * @param iAccReportDataSchema AccReportDataSchema
     * @param iStrDeptCode String
     * @param iYearMonth String
     * @param iCheckText String 取数公式：币别;数据类型;表达式
     * @return String
     * @throws UserException
     * @throws Exception
     */
    public String getReportDataDept02Z(DbPool dbpool, AccReportDataSchema iAccReportDataSchema, String iStrDeptCode,
    	String iYearMonth, String iCheckText) throws
  			UserException, Exception {

    	// This differs from getReportDataDept02Y in that the D-variant queries already return
    	// converted amounts. Because of that, arrExpress[0] is kept as a single currency and no
    	// exchange rate is applied.
    	BLAccReportPrint blAccReportPrint = new BLAccReportPrint();

    	String strArticleDept = "BM" + iStrDeptCode;
    	String strReportData = "";
    	String[] arrExpress=null;
    	double dblReportData = 0;
    	String strCurrency="";
    	if (!iCheckText.equals("")) {
			arrExpress=Str.split(iCheckText,";");
			if(arrExpress.length<3)
				throw new UserException( -98, -1167, "BLAccReportData.getReportDataY",
                         "统账制折币报表取数计算公式有误："+iCheckText);
			strCurrency=arrExpress[0];
			String strDataType=arrExpress[1];
			Collection collection=parseExpression(arrExpress[2]);
			Iterator iterator=collection.iterator();
			int intRate=1;
			String strNext="";
			if(iterator.hasNext()){
				 //REPORT取报表中的数据赋值给dblReportData，余下的内容累加到dblReportData上。
				 strNext=(String)iterator.next();
				 //遇到系统函数直接返回
				 if(isFunction(strNext))
				 	return strNext;
				 //取程序处理自己内部的报表数据函数
				 if(strNext.equals("REPORT")){
					String strSourceReportCode = (String) iterator.next();
					String strSourceReportVersion = (String) iterator.next();
					String strSourceReportRowNumber = (String) iterator.next();
					String strSourceReportColNumber = (String) iterator.next();
					DBAccReportData dbAccReportData = new DBAccReportData();
					// This REPORT lookup passes no dbpool, unlike getReportDataDept02Y.
					dbAccReportData.getInfo(
											   iAccReportDataSchema.getBranchCode(),
				   							   strSourceReportVersion,
				   							   strSourceReportCode,
				   							   iAccReportDataSchema.getYearMonth(),
				   							   strSourceReportRowNumber,
				   							   strSourceReportColNumber);

					dblReportData = Double.parseDouble(Str.
							   chgStrZero(
								   dbAccReportData.getReportData()));
					if(iterator.hasNext())
						strNext=(String)iterator.next();
				 }
				 if(strNext.equals("SUM1")){
					 String strItemCode="";
					 String strDirectionIdx="";
					 while(iterator.hasNext()){
						 strNext = (String) iterator.next();
						 if (strNext.indexOf("-") >= 0) {
							 intRate = -1;
							 strNext = strNext.substring(strNext.indexOf("-") +1,strNext.length());
						 }else if (strNext.indexOf("+") >= 0) {
							 intRate = 1;
							 strNext = strNext.substring(strNext.indexOf("+") +1,strNext.length());
						 }else{
							 intRate = 1;
						 }
						 //如果是定期存款科目，报错
						 if(strNext.equals("FD")){
						 	throw new UserException( -98, -1167, "BLAccReportCreate.getReportDataDept02Z()","暂无部门报表生成定期存款取数处理方式！");
						 }
						 if(strNext.indexOf("/") > 0) {
							strItemCode = strNext.substring(0,strNext.indexOf("/"));
							strDirectionIdx = strNext;
						 } else {
							strItemCode = strNext;
							 strDirectionIdx = strNext + "/";
						 }
						 // No temporary value is used here, so an unknown data type adds nothing
						 // for this term.
						 if(strDataType.equals("NC")){
						        //取会计年度前一年的JS余额，这里只取年
								String strYearMonthNC = "" + 
										   (Integer.parseInt(iYearMonth.substring(0,4))-1)
										    + "JS";
							    dblReportData += intRate * Double.
													  parseDouble(blAccReportPrint.
																 getDeptItemBalanceYearD(
									dbpool, CenterCode, AccBookType, AccBookCode,
									strItemCode, strDirectionIdx,
									strArticleDept, strYearMonthNC));
						 } else if(strDataType.equals("NM")){
								  //取年累计借贷方余额
								  dblReportData += intRate * Double.
												  parseDouble(blAccReportPrint.
															 getDeptItemBalanceYearD(
									dbpool, CenterCode, AccBookType, AccBookCode,
									strItemCode, strDirectionIdx,
									strArticleDept, iYearMonth));
                         } else if(strDataType.equals("BQ")){
								  //取本期借贷方余额
								  dblReportData += intRate * Double.
												  parseDouble(blAccReportPrint.
															 getDeptItemBalanceBQD(
									dbpool, CenterCode, AccBookType, AccBookCode,
									strItemCode, strDirectionIdx,
									strArticleDept, iYearMonth));
						 } else if(strDataType.equals("BN")){
								  //取本年累计借贷方合计
								  dblReportData += intRate * Double.
												  parseDouble(blAccReportPrint.
															 getDeptItemBalanceBND(
									dbpool, CenterCode, AccBookType, AccBookCode,
									strItemCode, strDirectionIdx,
									strArticleDept, iYearMonth));
						 } else if(strDataType.equals("SQ")) { //取上期借贷方余额
									BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
									String strYearPreMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
									dblReportData += intRate * Double.
												  parseDouble(blAccReportPrint.
															 getDeptItemBalanceBQD(
									dbpool, CenterCode, AccBookType, AccBookCode,
									strItemCode, strDirectionIdx,
									strArticleDept, strYearPreMonth));
					      } else if(strDataType.equals("SN")) { //取去年借贷方余额
						      String strPreYearMonth = "" + (Integer.valueOf
						      (iYearMonth.substring(0,4)).intValue() - 1)
						      + iYearMonth.substring(4);
						      dblReportData += intRate * Double.
									   parseDouble(blAccReportPrint.
												  getDeptItemBalanceBQD(
								  	dbpool, CenterCode, AccBookType, AccBookCode,
										    		     strItemCode, strDirectionIdx,
		                                strArticleDept, strPreYearMonth));
						 }

				     }
				 }
				 if(strNext.equals("ARTICLE")){
						double dblDataTmp = 0;
						String strArticleCode = "";
					 while(iterator.hasNext()){
						 strNext = (String) iterator.next();
					     if(strNext.indexOf("-") >= 0) {
					    	intRate = -1;
					     	strArticleCode = strNext.substring(
								   strNext.indexOf("-") + 1,strNext.length());
					     } else if(strNext.indexOf("+") >= 0) {
					    	intRate = 1;
					     	strArticleCode = strNext.substring(
						    			   strNext.indexOf("+") + 1,strNext.length());
					     } else {
					    	intRate = 1;
					    	strArticleCode = strNext;
					     }
							 // In ARTICLE mode only BQ and BN set dblDataTmp. For any other type,
							 // the previous term's signed value is added again.
							 if(strDataType.equals("BQ")) { //取指定辅助核算本期借贷方余额
									dblDataTmp = intRate * Double.
									   parseDouble(blAccReportPrint.
												   getDeptArticleBalanceBQD(
									dbpool, CenterCode,
									AccBookType, AccBookCode,
									strArticleDept, strArticleCode, iYearMonth));
							 }
							 if(strDataType.equals("BN")) { //取指定辅助核算本年借贷方余额
									dblDataTmp = intRate * Double.
									   parseDouble(blAccReportPrint.
												   getDeptArticleBalanceBND(
									dbpool, CenterCode,
									AccBookType, AccBookCode,
									strArticleDept, strArticleCode, iYearMonth));
							 }
							  dblReportData += dblDataTmp;
					 }
				}
				// ITEMARTIC terms take the form item/.../article. The last "/" separates off the
				// article code, and the direction index keeps everything up to and including that
				// "/".
				if(strNext.equals("ITEMARTIC")){
							 String strItemCode = "";
							 String strArticleCode = "";
							 String strDirectionIdx = "";
							 double dblDataTmp = 0;
							 int intIndex;
					         while (iterator.hasNext()) {
					             strNext = (String) iterator.next();
								 if (strNext.indexOf("-") >= 0) {
									 intRate = -1;
									 strNext = strNext.substring(strNext.indexOf("-") +1,strNext.length());
								 }else if (strNext.indexOf("+") >= 0) {
									 intRate = 1;
									 strNext = strNext.substring(strNext.indexOf("+") +1,strNext.length());
								 }else{
									 intRate = 1;
								 }
					          intIndex = strNext.lastIndexOf("/");
							  // If there is no "/" after the first character, the codes from the
							  // previous term are reused. The item code is always the first 4
							  // characters, so a token shorter than 4 before the last "/" throws
							  // StringIndexOutOfBoundsException.
							  if(intIndex > 0) {
								strItemCode = strNext.substring(0,4);
								strDirectionIdx = strNext.substring(0,intIndex + 1);
								strArticleCode = strNext.substring(intIndex + 1);
							  }
							  if(strDataType.equals("BQ")) { //取指定辅助核算本期借贷方余额
								  dblDataTmp = intRate *
											Double.parseDouble(blAccReportPrint.getDeptItemArticleBalanceBQD(
								  dbpool, CenterCode, AccBookType, AccBookCode,
								  strItemCode, strDirectionIdx,
								  strArticleCode, strArticleDept, iYearMonth));
							  }
							  if(strDataType.equals("SQ")) { //取指定辅助核算上期借贷方余额
								  BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
								  String strYearPreMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
								  dblDataTmp = intRate *
											Double.parseDouble(blAccReportPrint.getDeptItemArticleBalanceBQD(
								  dbpool, CenterCode, AccBookType, AccBookCode,
								  strItemCode, strDirectionIdx,
								  strArticleCode, strArticleDept, strYearPreMonth));
							  }
							  if(strDataType.equals("BN")) { //取指定辅助核算本年借贷方余额
								  dblDataTmp = intRate  *
											   Double.parseDouble(blAccReportPrint.getDeptItemArticleBalanceBND(
										  dbpool, CenterCode, AccBookType, AccBookCode,
										  strItemCode, strDirectionIdx,
										  strArticleCode, strArticleDept, iYearMonth));
							  }
							  // SL reads the year-to-date balance as of the previous month, which
							  // is BND at getPreYearMonth.
							  if(strDataType.equals("SL")) { //取指定辅助核算上期的本年借贷方余额
								  BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
								  String strYearPreMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
								  dblDataTmp = intRate *
											   Double.parseDouble(blAccReportPrint.getDeptItemArticleBalanceBND(
										  dbpool, CenterCode, AccBookType, AccBookCode,
										  strItemCode, strDirectionIdx,
										  strArticleCode, strArticleDept, strYearPreMonth));
							  }
							  // A data type that is not BQ, SQ, BN or SL leaves dblDataTmp
							  // unchanged, so the previous term's value is added again.
							  dblReportData += dblDataTmp;
					      }
				      }
				strReportData = String.valueOf(Str.round(dblReportData, 2));
			}
    	}
		return Str.chgStrZero(strReportData);
    }
/**
 * 根据模版设置的取数公式，新增报表数据
 */



    /**
     * 取数类型：JQ 部门直接从科目代码段直接取数
     */
    public String getReportDataDept02JQ(DbPool dbpool,
		AccReportDataSchema iAccReportDataSchema, String iStrDeptCode,
		String iYearMonth, String iCheckText)
		throws UserException, Exception {
	    BLAccReportPrint blAccReportPrint = new BLAccReportPrint();
        // Department auxiliary code used by every lookup, for example dept "01" gives "BM01".
        String strArticleDept = "BM" + iStrDeptCode;
	    String strReportData = "";
	    String[] arrExpress = null;
	
	    if (!iCheckText.equals("")) {
	        arrExpress = Str.split(iCheckText, ";");
	
	        // 计算有错误
	        if (arrExpress.length < 3) {
	            // A formula needs at least currency, data type and expression, separated by ";".
	            // Anything after the third field is ignored.
	            throw new UserException(
	                    -98,
	                    -1167,
	                    "BLAccReportData.getReportDataY",
	                    "统账制折币报表取数计算公式有误：" + iCheckText);
	        }
	
	        // The currency field is parsed but not used by any lookup in this method.
	        String strCurrency = arrExpress[0];	            // 币种
	        String strDataType = arrExpress[1];	            // 科目数据类型，如 NC、NM、BQ、BN、SQ、SN、SL
	        String strExpress = arrExpress[2];
	        
	        Collection collection = parseExpression(strExpress);
	        Iterator iterator = collection.iterator();
	
	        double dblReportData = 0; // 存放临时取数结果
	        String strData;
	        // This is the sign multiplier, 1 or -1. Each token sets it again.
	        int intRate = 1;
	
	        // Only the first token chooses the branch. An empty expression leaves the result
	        // empty, and the method then returns "0".
	        if(iterator.hasNext()) {
	            strData = (String)iterator.next();
	
	            // 函数处理
	            if(isFunction(strData)) {
	                // A function token is returned as written, without evaluation, rounding or the
	                // zero conversion applied at the end.
	                return strData;
	            }
	
	            // 取其他报表数据
	            if (strData.equals("REPORT")) {
	                // REPORT must be followed by four tokens: code, version, row and column. If
	                // fewer are present, next() throws NoSuchElementException.
	                String strSourceReportCode = (String)iterator.next();
	                String strSourceReportVersion = (String)iterator.next(); //使用对应的模板版本
	                // 获取对应的报表行列
	                String strSourceReportRowNumber = (String)iterator.next();
	                String strSourceReportColNumber = (String)iterator.next();
	
	                DBAccReportData dbAccReportData = new DBAccReportData();
	                // Branch and year-month come from the target schema, so the source report is
	                // read for the same branch and period.
	                dbAccReportData.getInfo(iAccReportDataSchema.getBranchCode(),strSourceReportVersion,
	            		strSourceReportCode,iAccReportDataSchema.getYearMonth(),strSourceReportRowNumber,strSourceReportColNumber);
	                // An empty source value is converted to "0" before parsing, so a missing cell
	                // adds zero.
	                dblReportData = Double.parseDouble(Str.chgStrZero(dbAccReportData.getReportData()));
	                
	                // After a REPORT lookup the next token can start a SUM1, ARTICLE or ITEMARTIC
	                // section, and that section adds onto the value read from the other report. If
	                // there is no next token, strData still holds the column number, so no section
	                // below matches.
	                if(iterator.hasNext()) {
	                    strData = (String)iterator.next();
	                }
	            }
	            
	            // 取科目数据相加处理
	            if (strData.equals("SUM1")) {
	            	String strItemCode = "";
	            	String strDirectionIdx = "";
	                while(iterator.hasNext()) {
	                    strData = (String)iterator.next();
	
	                    // Only the first "-" or "+" is checked, and everything after it becomes
	                    // the code. A "-" is looked for before a "+". The sign applies only to
	                    // this token.
	                    if (strData.indexOf("-") >= 0) {  // 判断后面其他元素是否取反
	                        intRate = -1;
	                        strData = strData.substring(strData.indexOf("-") + 1,strData.length());
	                    } else if (strData.indexOf("+") >= 0) {
	                        intRate = 1;
	                        strData = strData.substring(strData.indexOf("+") + 1,strData.length());
	                    } else {
	                        intRate = 1;
	                    }

	                    // Fixed-deposit tokens are rejected here rather than ignored, so a
	                    // template using FD fails the whole cell.
	                    if (strData.equals("FD")) { //FD:定期存款数据暂不支持部门报表取数
	                        throw new UserException(
	                            -98,
	                            -1167,
	                            "BLAccReportCreate.getReportDataDept02JQ()",
	                            "暂无部门报表生成定期存款取数处理方式！");
	                        }
	
                    	if (strData.indexOf("/") > 0){// 带方向判断的科目号
                            strItemCode = strData.substring(0,strData.indexOf("/"));
                            strDirectionIdx = strData;
                    	} else {
                            strItemCode = strData;
                    		// A code with no direction still gets a trailing slash, so "1002"
                    		// becomes "1002/". A slash at position 0 does not count as a
                    		// direction, because the test is > 0.
                    		strDirectionIdx = strData + "/";
                    	}
	
	                    // Data types not listed here add nothing for that token.
	                    if (strDataType.equals("NC")) {
                    		// NC reads the previous year's closing balance. For example, "202405"
                    		// gives "2023JS".
                    		String strYearMonthNC = "" + (Integer.parseInt(iYearMonth.substring(0,4))-1) + "JS";
		                	dblReportData += intRate * Double.parseDouble(
		                			blAccReportPrint.getDeptItemBalanceYearD(dbpool,CenterCode,
		    		                		AccBookType,AccBookCode,strItemCode,strDirectionIdx,strArticleDept,strYearMonthNC));
	                    } else if (strDataType.equals("NM")) {
		                	dblReportData += intRate * Double.parseDouble(
		                			blAccReportPrint.getDeptItemBalanceYearD(dbpool,CenterCode,
		    		                		AccBookType,AccBookCode,strItemCode,strDirectionIdx,strArticleDept,iYearMonth));
	                    } else if (strDataType.equals("BQ")) {
		                	dblReportData += intRate * Double.parseDouble(
		                			blAccReportPrint.getDeptItemBalanceBQD(dbpool,CenterCode,
		    		                		AccBookType,AccBookCode,strItemCode,strDirectionIdx,strArticleDept,iYearMonth));
	                    } else if (strDataType.equals("BN")) {
		                	dblReportData += intRate * Double.parseDouble(
		                			blAccReportPrint.getDeptItemBalanceBND(dbpool,CenterCode,
		    		                		AccBookType,AccBookCode,strItemCode,strDirectionIdx,strArticleDept,iYearMonth));
	                    } else if (strDataType.equals("SQ")) {
	                    	// SQ is the current-period balance of the previous month.
	                    	BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
	                    	String strYearPreMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
		                	dblReportData += intRate * Double.parseDouble(
		                			blAccReportPrint.getDeptItemBalanceBQD(dbpool,CenterCode,
		    		                		AccBookType,AccBookCode,strItemCode,strDirectionIdx,strArticleDept,strYearPreMonth));
	                    } else if (strDataType.equals("SN")) {
	                    	// SN uses the same month one year earlier. For example, "202405" gives
	                    	// "202305".
	                    	String strPreYearMonth = String.valueOf(Integer.valueOf(iYearMonth.substring(0,4)).intValue()-1) + iYearMonth.substring(4);
		                	dblReportData += intRate * Double.parseDouble(
		                			blAccReportPrint.getDeptItemBalanceBQD(dbpool,CenterCode,
		    		                		AccBookType,AccBookCode,strItemCode,strDirectionIdx,strArticleDept,strPreYearMonth));
	                    }
	                }
	            }
	            
	            // 取科目的辅助核算数据相加
	            if (strData.equals("ARTICLE")) { //辅助核算使用汇总取法
	                double dblDataTmp = 0;
	                String strArticleCode = "";
	                while(iterator.hasNext()) {
	                    strData = (String)iterator.next();
	
	                    if (strData.indexOf("-") >= 0) {  // 判断后面其他元素是否取反
	                        intRate = -1;
	                        strArticleCode = strData.substring(strData.indexOf("-") + 1,strData.length());
	                    } else if (strData.indexOf("+") >= 0) {
	                        intRate = 1;
	                        strArticleCode = strData.substring(strData.indexOf("+") + 1,strData.length());
	                    } else {
	                        intRate = 1;
	                        strArticleCode = strData;
	                    }
	
                		if (strDataType.equals("BQ")) {
		                	dblDataTmp = intRate * Double.parseDouble(
		                		blAccReportPrint.getDeptArticleBalanceBQD(dbpool,CenterCode,
		        		                AccBookType,AccBookCode,strArticleDept,strArticleCode,iYearMonth));
		                }
                		if (strDataType.equals("BN")) {
		                	dblDataTmp = intRate * Double.parseDouble(
		                		blAccReportPrint.getDeptArticleBalanceBND(dbpool,CenterCode,
		        		                AccBookType,AccBookCode,strArticleDept,strArticleCode,iYearMonth));
		                }
		                dblReportData = dblReportData + dblDataTmp;
	                }
	            }
	            
	            // 取科目加辅助核算
	            if (strData.equals("ITEMARTIC")) { //科目与辅助核算使用1对1精确取法
		            String strItemCode = "";
		            String strArticleCode = "";
		            String strDirectionIdx = "";
	                double dblDataTmp = 0;
	                while(iterator.hasNext()) {
	                	strData = (String)iterator.next();
	
	                    if (strData.indexOf("-") >= 0) {  // 判断后面其他元素是否取反
	                    	intRate = -1;
	                    	strData = strData.substring(strData.indexOf("-") + 1,strData.length());
	                    } else if (strData.indexOf("+") >= 0) {
	                    	intRate = 1;
	                    	strData = strData.substring(strData.indexOf("+") + 1,strData.length());
	                    } else {
	                    	intRate = 1;
	                    }

	                    int lastIndex = strData.lastIndexOf("/");
	                    if (lastIndex > 0){// 带方向判断的科目号
	                    	strItemCode = strData.substring(0,4);
	                    	// The item code is always the first four characters, and the direction
	                    	// index keeps everything up to and including the last slash. For
	                    	// example, "1002/01/A001" gives item "1002", direction "1002/01/" and
	                    	// article "A001".
	                    	strDirectionIdx = strData.substring(0,lastIndex+1);
	                    	strArticleCode = strData.substring(lastIndex+1);
	                    }

	                    if (strDataType.equals("BQ")) {
		                	dblDataTmp = intRate * Double.parseDouble(
		                			blAccReportPrint.getDeptItemArticleBalanceBQD(dbpool,CenterCode,
		    		                		AccBookType,AccBookCode,strItemCode,strDirectionIdx,strArticleCode,
		    		                		strArticleDept,iYearMonth));
		                }
	                    if (strDataType.equals("SQ")) {
	                    	BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
	                    	String strYearPreMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
		                	dblDataTmp = intRate * Double.parseDouble(
		                			blAccReportPrint.getDeptItemArticleBalanceBQD(dbpool,CenterCode,
		    		                		AccBookType,AccBookCode,strItemCode,strDirectionIdx,strArticleCode,
		    		                		strArticleDept,strYearPreMonth));
		                }
                        if (strDataType.equals("BN")) {
		                	dblDataTmp = intRate * Double.parseDouble(
		                			blAccReportPrint.getDeptItemArticleBalanceBND(dbpool,CenterCode,
		    		                		AccBookType,AccBookCode,strItemCode,strDirectionIdx,strArticleCode,
		    		                		strArticleDept,iYearMonth));
                        }
	                    // SL is the year-to-date balance up to the previous month.
	                    if (strDataType.equals("SL")) {
	                    	BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
	                    	String strYearPreMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
		                	dblDataTmp = intRate * Double.parseDouble(
		                			blAccReportPrint.getDeptItemArticleBalanceBND(dbpool,CenterCode,
		    		                		AccBookType,AccBookCode,strItemCode,strDirectionIdx,strArticleCode,
		    		                		strArticleDept,strYearPreMonth));
		                }
	                    dblReportData = dblReportData + dblDataTmp;
	                }
	            }
	            
	            // The result is rounded to two decimals, for example 12.345 becomes 12.35 under
	            // half-up rounding.
	            strReportData = String.valueOf(Str.round(dblReportData,2));
	        }
        }
        // An empty check text or an empty result comes back as "0".
        return Str.chgStrZero(strReportData);
    }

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
/**
 * Builds the SQL for the operating-performance evaluation report figures and runs the query
 * selected by an expression code from 7001 to 7024. Each code yields one scalar, returned as text.
 */

	/**
	 * Returns the first column of the first row of the selected query, or "" if the query fails or
	 * returns no row. Returns null if that column is SQL NULL. A failure in building or running
	 * the query never reaches the caller. It is printed and swallowed. Only the date helpers
	 * called before the try block can throw out of this method.
	 */
	public String getJYXYDate(DbPool dbpool,String expression,String yearmonth) throws Exception {
		String strDate = "";
		// All later dates are derived from this string by position, so it must be in yyyy-MM-dd
		// form. It is embedded as an SQL date literal. For example, "2009-06-30" gives firstDate
		// "2009-06-01", firstMonth "200901" and firstYearDate "2009-01-01".
		String date = getMonthLastDate(yearmonth,0);
		// The first 8 characters are "yyyy-MM-". Appending "01" gives the first day of the same
		// month, for example "2009-06-30" becomes "2009-06-01".
		String firstDate = date.substring(0, 8) + "01";
		// This is the year plus "01", a yyyyMM month key compared against paymentmonth as text.
		// For example, "2009-06-30" becomes "200901", so month ranges run from January of the
		// report year.
		String firstMonth = date.substring(0, 4) + "01";
		// This is the first day of the report's year, for example "2009-01-01", used as the lower
		// bound of year-to-date ranges.
		String firstYearDate = date.substring(0, 4) + "-01-01";
		// The arguments differ from the other getPreMonth calls. The results feed strOldDate, the
		// comparison-period cut-off in the JN/QN ratio queries, and the extra 6031 balance row in
		// 7008.
		String strOldYearMonth = getPreMonth(yearmonth, -1, 0);
		// This month key is also turned into a month-end date below. Query 7014 uses both forms,
		// so they must refer to the same month.
		String strLastYearMonth = getPreMonth(yearmonth, -1, 13);
		String strLastYearMonthDate = getMonthLastDate(strLastYearMonth,0);
		// Only query 7022 uses this month key, for its 2603 balances.
		String strPreYearMonth=getPreMonth(yearmonth,0,-1);
		// This is the month-end date of strOldYearMonth. It replaces date in the QN half of
		// queries 7002, 7004 and 7006, so the same age bucket is measured at a second cut-off.
		String strOldDate = getMonthLastDate(strOldYearMonth,0);
		// Quotes are doubled only after every substring and derivation step. Escaping earlier
		// would shift the character positions those steps rely on. Every value concatenated into
		// the SQL below must pass through escapeLiteral, because all of them are placed inside
		// single-quoted literals.
		date = escapeLiteral(date);
		firstDate = escapeLiteral(firstDate);
		firstMonth = escapeLiteral(firstMonth);
		firstYearDate = escapeLiteral(firstYearDate);
		strOldYearMonth = escapeLiteral(strOldYearMonth);
		strLastYearMonth = escapeLiteral(strLastYearMonth);
		strLastYearMonthDate = escapeLiteral(strLastYearMonthDate);
		strPreYearMonth = escapeLiteral(strPreYearMonth);
		strOldDate = escapeLiteral(strOldDate);
		// yearmonth is escaped last because getMonthLastDate and getPreMonth above must see the
		// raw value.
		yearmonth = escapeLiteral(yearmonth);
		String strSql = "";
		// Every query buffer is filled on every call, whichever expression is requested. Only one
		// of them is executed.
		StringBuffer strBufferSql7001 = new StringBuffer(1000);
		StringBuffer strBufferSql7002 = new StringBuffer(1000);
		StringBuffer strBufferSql7003 = new StringBuffer(1000);
		StringBuffer strBufferSql7004 = new StringBuffer(1000);
		StringBuffer strBufferSql7005 = new StringBuffer(1000);
		StringBuffer strBufferSql7006 = new StringBuffer(1000);
		StringBuffer strBufferSql7007 = new StringBuffer(1000);
		StringBuffer strBufferSql7008 = new StringBuffer(1000);
		StringBuffer strBufferSql7009 = new StringBuffer(1000);
		StringBuffer strBufferSql7010 = new StringBuffer(1000);
		StringBuffer strBufferSql7011 = new StringBuffer(1000);
		StringBuffer strBufferSql7012 = new StringBuffer(1000);
		StringBuffer strBufferSql7013 = new StringBuffer(1000);
		StringBuffer strBufferSql7014 = new StringBuffer(1000);
		StringBuffer strBufferSql7015 = new StringBuffer(1000);
		StringBuffer strBufferSql7016 = new StringBuffer(1000);
		StringBuffer strBufferSql7017 = new StringBuffer(1000);
		StringBuffer strBufferSql7018 = new StringBuffer(1000);
		StringBuffer strBufferSql7019 = new StringBuffer(1000);
		StringBuffer strBufferSql7020 = new StringBuffer(1000);
		StringBuffer strBufferSql7021 = new StringBuffer(1000);
		StringBuffer strBufferSql7022 = new StringBuffer(1000);
		StringBuffer strBufferSql7023 = new StringBuffer(1000);
		StringBuffer strBufferSql7024 = new StringBuffer(1000);
		
		// Query 7001 sums the amount still receivable as of date, for plan-fee rows aged 90 days
		// or less. Risk YAB0 counts the full planfee. Other risks count planfee less the amount
		// already settled by date.
		strBufferSql7001.append(" select SUM(decode(a.riskcode,'YAB0',a.planfee,             ");
		// realpayreffee includes settlements made after date. Adding back b.payreffee, the
		// settlements dated after date, restates the paid amount as of date. nvl treats plan rows
		// with no later settlement as 0.
		strBufferSql7001.append("  (a.planfee -(a.realpayreffee - nvl(b.payreffee, 0))))) as yingshou ");
		strBufferSql7001.append("                  from prpjplanfee a,                                             ");
		strBufferSql7001.append("                       prpcmain    cm,                                            ");
		strBufferSql7001.append("                       (select rf.certino,                                        ");
		strBufferSql7001.append("                               rf.certitype,                                      ");
		strBufferSql7001.append("                               rf.payrefreason,                                   ");
		strBufferSql7001.append("                               sum(rf.payreffee) as payreffee                     ");
		strBufferSql7001.append("                          from prpjpayrefrec rf                                   ");
		// The filter is strictly after date, so settlements on date itself stay counted as paid.
		strBufferSql7001.append("                         where rf.payrefdate > date '" + date + "'                    ");
		strBufferSql7001.append("                         group by rf.certino, rf.certitype, rf.payrefreason) b    ");
		strBufferSql7001.append("                 where a.policyno = cm.policyno                                   ");
		strBufferSql7001.append("                   and a.certitype in ('P', 'E')                                  ");
		// These (+) outer joins keep plan rows that have no later settlement. Changing them to
		// inner joins would drop those rows from the sum.
		strBufferSql7001.append("                   and a.certino = b.certino(+)                                   ");
		strBufferSql7001.append("                   and a.certitype = b.certitype(+)                               ");
		strBufferSql7001.append("                   and a.payrefreason = b.payrefreason(+)                         ");
		strBufferSql7001.append("                   and a.payrefreason in                                          ");
		strBufferSql7001.append("                       ('R10', 'R20', 'R30', 'P10', 'P30', 'P40', 'RS3', 'RS4',   ");
		strBufferSql7001.append("                        'RS5', 'RS6', 'PS3', 'PS4', 'PS5', 'PS6')                 ");
		// The effective date is startdate, or validdate for certitype 'E', when it falls after
		// underwritedate. Otherwise it is underwritedate. That effective date must lie between the
		// fixed start 2008-01-01 and date.
		strBufferSql7001.append("                   and ((a.certitype = 'P' and                                    ");
		strBufferSql7001.append("                       (a.startdate > a.underwritedate and                        ");
		strBufferSql7001.append("                       a.startdate between date '2008-01-01' and date             ");
		strBufferSql7001.append("                        '" + date + "' or (a.startdate <= a.underwritedate and        ");
		strBufferSql7001.append("                        a.underwritedate between date                             ");
		strBufferSql7001.append("                         '2008-01-01' and date '" + date + "'))) or                   ");
		strBufferSql7001.append("                       ((a.certitype = 'E' and                                    ");
		strBufferSql7001.append("                       (a.validdate > a.underwritedate and                        ");
		strBufferSql7001.append("                       a.validdate between date '2008-01-01' and date             ");
		strBufferSql7001.append("                        '" + date + "' or (a.validdate <= a.underwritedate and        ");
		strBufferSql7001.append("                        a.underwritedate between date                             ");
		strBufferSql7001.append("                         '2008-01-01' and date '" + date + "')))))                    ");
		// This is the age bucket. Days from the effective start to date must be at most 90. Oracle
		// date subtraction gives days. Queries 7004 and 7005 use the 90 to 365 and over-365
		// buckets.
		strBufferSql7001.append("                    And ((a.startdate >= a.underwritedate And Date                ");
		strBufferSql7001.append("        '" + date + "' - a.Startdate <= 90) Or                                      ");
		strBufferSql7001.append("       (a.startdate < a.underwritedate And Date                                   ");
		strBufferSql7001.append("        '" + date + "' - a.underwritedate <= 90))                                   "); 
		// Query 7002 is the ratio of the 0 to 90 day receivable at date (JN) to the same measure
		// at strOldDate (QN). A zero or NULL QN gives an error, caught below, or a NULL result.
		strBufferSql7002.append(" select yingshouJN/yingshouQN  from                                                       ");
		strBufferSql7002.append(" (select SUM(a.planfee -                                                                      ");
		strBufferSql7002.append("                            (a.realpayreffee - nvl(b.payreffee, 0))) as yingshouJN            ");
		strBufferSql7002.append("                   from prpjplanfee a,                                                        ");
		strBufferSql7002.append("                        prpcmain    cm,                                                       ");
		strBufferSql7002.append("                        (select rf.certino,                                                   ");
		strBufferSql7002.append("                                rf.certitype,                                                 ");
		strBufferSql7002.append("                                rf.payrefreason,                                              ");
		strBufferSql7002.append("                                sum(rf.payreffee) as payreffee                                ");
		strBufferSql7002.append("                           from prpjpayrefrec rf                                              ");
		strBufferSql7002.append("                          where rf.payrefdate > date '" + date + "'                             ");
		strBufferSql7002.append("                          group by rf.certino, rf.certitype, rf.payrefreason) b               ");
		strBufferSql7002.append("                  where a.policyno = cm.policyno                                              ");
		strBufferSql7002.append("                    and a.certitype in ('P', 'E')                                             ");
		strBufferSql7002.append("                    and a.certino = b.certino(+)                                              ");
		strBufferSql7002.append("                    and a.certitype = b.certitype(+)                                          ");
		strBufferSql7002.append("                    and a.payrefreason = b.payrefreason(+)                                    ");
		strBufferSql7002.append("                    and a.payrefreason in                                                     ");
		strBufferSql7002.append("                        ('R10', 'R20', 'R30', 'P10', 'P30', 'P40', 'RS3', 'RS4',              ");
		strBufferSql7002.append("                         'RS5', 'RS6', 'PS3', 'PS4', 'PS5', 'PS6')                            ");
		strBufferSql7002.append("                    and ((a.certitype = 'P' and                                               ");
		strBufferSql7002.append("                        (a.startdate > a.underwritedate and                                   ");
		strBufferSql7002.append("                        a.startdate between date '2008-01-01' and date                        ");
		strBufferSql7002.append("                         '" + date + "' or (a.startdate <= a.underwritedate and                 ");
		strBufferSql7002.append("                         a.underwritedate between date                                        ");
		strBufferSql7002.append("                          '2008-01-01' and date '" + date + "'))) or                            ");
		strBufferSql7002.append("                        ((a.certitype = 'E' and                                               ");
		strBufferSql7002.append("                        (a.validdate > a.underwritedate and                                   ");
		strBufferSql7002.append("                        a.validdate between date '2008-01-01' and date                        ");
		strBufferSql7002.append("                         '" + date + "' or (a.validdate <= a.underwritedate and                 ");
		strBufferSql7002.append("                         a.underwritedate between date                                        ");
		strBufferSql7002.append("                          '2008-01-01' and date '" + date + "')))))                             ");
		strBufferSql7002.append("                     And ((a.startdate >= a.underwritedate And Date                           ");
		strBufferSql7002.append("         '" + date + "' - a.Startdate <= 90) Or                                                 ");
		strBufferSql7002.append("        (a.startdate < a.underwritedate And Date                                              ");
		// aa and bb are single-row aggregates. The comma join with "where 1=1" is a cross join of
		// two one-row results, giving exactly one row.
		strBufferSql7002.append("         '" + date + "' - a.underwritedate <= 90))) aa,                                         ");
		strBufferSql7002.append("         (select SUM(a.planfee -                                                              ");
		strBufferSql7002.append("                            (a.realpayreffee - nvl(b.payreffee, 0))) as yingshouQN            ");
		strBufferSql7002.append("                   from prpjplanfee a,                                                        ");
		strBufferSql7002.append("                        prpcmain    cm,                                                       ");
		strBufferSql7002.append("                        (select rf.certino,                                                   ");
		strBufferSql7002.append("                                rf.certitype,                                                 ");
		strBufferSql7002.append("                                rf.payrefreason,                                              ");
		strBufferSql7002.append("                                sum(rf.payreffee) as payreffee                                ");
		strBufferSql7002.append("                           from prpjpayrefrec rf                                              ");
		// The QN half repeats the JN half with strOldDate in place of date everywhere, including
		// the settlement cut-off and the age arithmetic. Any change to one half must be mirrored
		// in the other, or the ratio compares different populations.
		strBufferSql7002.append("                          where rf.payrefdate > date '" + strOldDate + "'                             ");
		strBufferSql7002.append("                          group by rf.certino, rf.certitype, rf.payrefreason) b               ");
		strBufferSql7002.append("                  where a.policyno = cm.policyno                                              ");
		strBufferSql7002.append("                    and a.certitype in ('P', 'E')                                             ");
		strBufferSql7002.append("                    and a.certino = b.certino(+)                                              ");
		strBufferSql7002.append("                    and a.certitype = b.certitype(+)                                          ");
		strBufferSql7002.append("                    and a.payrefreason = b.payrefreason(+)                                    ");
		strBufferSql7002.append("                    and a.payrefreason in                                                     ");
		strBufferSql7002.append("                        ('R10', 'R20', 'R30', 'P10', 'P30', 'P40', 'RS3', 'RS4',              ");
		strBufferSql7002.append("                         'RS5', 'RS6', 'PS3', 'PS4', 'PS5', 'PS6')                            ");
		strBufferSql7002.append("                    and ((a.certitype = 'P' and                                               ");
		strBufferSql7002.append("                        (a.startdate > a.underwritedate and                                   ");
		strBufferSql7002.append("                        a.startdate between date '2008-01-01' and date                        ");
		strBufferSql7002.append("                         '" + strOldDate + "' or (a.startdate <= a.underwritedate and                 ");
		strBufferSql7002.append("                         a.underwritedate between date                                        ");
		strBufferSql7002.append("                          '2008-01-01' and date '" + strOldDate + "'))) or                            ");
		strBufferSql7002.append("                        ((a.certitype = 'E' and                                               ");
		strBufferSql7002.append("                        (a.validdate > a.underwritedate and                                   ");
		strBufferSql7002.append("                        a.validdate between date '2008-01-01' and date                        ");
		strBufferSql7002.append("                         '" + strOldDate + "' or (a.validdate <= a.underwritedate and                 ");
		strBufferSql7002.append("                         a.underwritedate between date                                        ");
		strBufferSql7002.append("                          '2008-01-01' and date '" + strOldDate + "')))))                             ");
		// The QN age is measured from strOldDate, not from date. This keeps each half's bucket
		// relative to its own cut-off.
		strBufferSql7002.append("                     And ((a.startdate >= a.underwritedate And Date                           ");
		strBufferSql7002.append("         '" + strOldDate + "' - a.Startdate <= 90) Or                                                 ");
		strBufferSql7002.append("        (a.startdate < a.underwritedate And Date                                              ");
		strBufferSql7002.append("         '" + strOldDate + "' - a.underwritedate <= 90))) bb                                          ");
		strBufferSql7002.append("      where 1=1                                                                               ");
		// Query 7004 has the same JN/QN ratio shape as 7002, for the bucket aged 90 to 365 days.
		strBufferSql7004.append(" select yingshouJN/yingshouQN  from                                                       ");
		strBufferSql7004.append(" (select SUM(a.planfee -                                                                      ");
		strBufferSql7004.append("                            (a.realpayreffee - nvl(b.payreffee, 0))) as yingshouJN            ");
		strBufferSql7004.append("                   from prpjplanfee a,                                                        ");
		strBufferSql7004.append("                        prpcmain    cm,                                                       ");
		strBufferSql7004.append("                        (select rf.certino,                                                   ");
		strBufferSql7004.append("                                rf.certitype,                                                 ");
		strBufferSql7004.append("                                rf.payrefreason,                                              ");
		strBufferSql7004.append("                                sum(rf.payreffee) as payreffee                                ");
		strBufferSql7004.append("                           from prpjpayrefrec rf                                              ");
		strBufferSql7004.append("                          where rf.payrefdate > date '" + date + "'                             ");
		strBufferSql7004.append("                          group by rf.certino, rf.certitype, rf.payrefreason) b               ");
		strBufferSql7004.append("                  where a.policyno = cm.policyno                                              ");
		strBufferSql7004.append("                    and a.certitype in ('P', 'E')                                             ");
		strBufferSql7004.append("                    and a.certino = b.certino(+)                                              ");
		strBufferSql7004.append("                    and a.certitype = b.certitype(+)                                          ");
		strBufferSql7004.append("                    and a.payrefreason = b.payrefreason(+)                                    ");
		strBufferSql7004.append("                    and a.payrefreason in                                                     ");
		strBufferSql7004.append("                        ('R10', 'R20', 'R30', 'P10', 'P30', 'P40', 'RS3', 'RS4',              ");
		strBufferSql7004.append("                         'RS5', 'RS6', 'PS3', 'PS4', 'PS5', 'PS6')                            ");
		strBufferSql7004.append("                    and ((a.certitype = 'P' and                                               ");
		strBufferSql7004.append("                        (a.startdate > a.underwritedate and                                   ");
		strBufferSql7004.append("                        a.startdate between date '2008-01-01' and date                        ");
		strBufferSql7004.append("                         '" + date + "' or (a.startdate <= a.underwritedate and                 ");
		strBufferSql7004.append("                         a.underwritedate between date                                        ");
		strBufferSql7004.append("                          '2008-01-01' and date '" + date + "'))) or                            ");
		strBufferSql7004.append("                        ((a.certitype = 'E' and                                               ");
		strBufferSql7004.append("                        (a.validdate > a.underwritedate and                                   ");
		strBufferSql7004.append("                        a.validdate between date '2008-01-01' and date                        ");
		strBufferSql7004.append("                         '" + date + "' or (a.validdate <= a.underwritedate and                 ");
		strBufferSql7004.append("                         a.underwritedate between date                                        ");
		strBufferSql7004.append("                          '2008-01-01' and date '" + date + "')))))                             ");
		strBufferSql7004.append("                     And ((a.startdate >= a.underwritedate And Date                           ");
		// BETWEEN is inclusive, so an age of exactly 90 falls in both this bucket and the 0 to 90
		// bucket of 7001 and 7002, and exactly 365 falls only here. Keep this in mind if the
		// buckets are meant to add up.
		strBufferSql7004.append("         '" + date + "' - a.Startdate between 90 and 365) Or                                                 ");
		strBufferSql7004.append("        (a.startdate < a.underwritedate And Date                                              ");
		strBufferSql7004.append("         '" + date + "' - a.underwritedate between 90 and 365))) aa,                                         ");
		strBufferSql7004.append("         (select SUM(a.planfee -                                                              ");
		strBufferSql7004.append("                            (a.realpayreffee - nvl(b.payreffee, 0))) as yingshouQN            ");
		strBufferSql7004.append("                   from prpjplanfee a,                                                        ");
		strBufferSql7004.append("                        prpcmain    cm,                                                       ");
		strBufferSql7004.append("                        (select rf.certino,                                                   ");
		strBufferSql7004.append("                                rf.certitype,                                                 ");
		strBufferSql7004.append("                                rf.payrefreason,                                              ");
		strBufferSql7004.append("                                sum(rf.payreffee) as payreffee                                ");
		strBufferSql7004.append("                           from prpjpayrefrec rf                                              ");
		strBufferSql7004.append("                          where rf.payrefdate > date '" + strOldDate + "'                             ");
		strBufferSql7004.append("                          group by rf.certino, rf.certitype, rf.payrefreason) b               ");
		strBufferSql7004.append("                  where a.policyno = cm.policyno                                              ");
		strBufferSql7004.append("                    and a.certitype in ('P', 'E')                                             ");
		strBufferSql7004.append("                    and a.certino = b.certino(+)                                              ");
		strBufferSql7004.append("                    and a.certitype = b.certitype(+)                                          ");
		strBufferSql7004.append("                    and a.payrefreason = b.payrefreason(+)                                    ");
		strBufferSql7004.append("                    and a.payrefreason in                                                     ");
		strBufferSql7004.append("                        ('R10', 'R20', 'R30', 'P10', 'P30', 'P40', 'RS3', 'RS4',              ");
		strBufferSql7004.append("                         'RS5', 'RS6', 'PS3', 'PS4', 'PS5', 'PS6')                            ");
		strBufferSql7004.append("                    and ((a.certitype = 'P' and                                               ");
		strBufferSql7004.append("                        (a.startdate > a.underwritedate and                                   ");
		strBufferSql7004.append("                        a.startdate between date '2008-01-01' and date                        ");
		strBufferSql7004.append("                         '" + strOldDate + "' or (a.startdate <= a.underwritedate and                 ");
		strBufferSql7004.append("                         a.underwritedate between date                                        ");
		strBufferSql7004.append("                          '2008-01-01' and date '" + strOldDate + "'))) or                            ");
		strBufferSql7004.append("                        ((a.certitype = 'E' and                                               ");
		strBufferSql7004.append("                        (a.validdate > a.underwritedate and                                   ");
		strBufferSql7004.append("                        a.validdate between date '2008-01-01' and date                        ");
		strBufferSql7004.append("                         '" + strOldDate + "' or (a.validdate <= a.underwritedate and                 ");
		strBufferSql7004.append("                         a.underwritedate between date                                        ");
		strBufferSql7004.append("                          '2008-01-01' and date '" + strOldDate + "')))))                             ");
		strBufferSql7004.append("                     And ((a.startdate >= a.underwritedate And Date                           ");
		strBufferSql7004.append("         '" + strOldDate + "' - a.Startdate between 90 and 365) Or                                                 ");
		strBufferSql7004.append("        (a.startdate < a.underwritedate And Date                                              ");
		strBufferSql7004.append("         '" + strOldDate + "' - a.underwritedate between 90 and 365))) bb                                          ");
		strBufferSql7004.append("      where 1=1                                                                               ");
		// Query 7005 has the same shape as 7001, with the YAB0 full-planfee rule, for receivables
		// aged more than 365 days.
		strBufferSql7005.append(" select SUM(decode(a.riskcode,'YAB0',a.planfee,                                   ");
		strBufferSql7005.append("  (a.planfee -(a.realpayreffee - nvl(b.payreffee, 0))))) as yingshou              ");
		strBufferSql7005.append("                  from prpjplanfee a,                                             ");
		strBufferSql7005.append("                       prpcmain    cm,                                            ");
		strBufferSql7005.append("                       (select rf.certino,                                        ");
		strBufferSql7005.append("                               rf.certitype,                                      ");
		strBufferSql7005.append("                               rf.payrefreason,                                   ");
		strBufferSql7005.append("                               sum(rf.payreffee) as payreffee                     ");
		strBufferSql7005.append("                          from prpjpayrefrec rf                                   ");
		strBufferSql7005.append("                         where rf.payrefdate > date '" + date + "'                    ");
		strBufferSql7005.append("                         group by rf.certino, rf.certitype, rf.payrefreason) b    ");
		strBufferSql7005.append("                 where a.policyno = cm.policyno                                   ");
		strBufferSql7005.append("                   and a.certitype in ('P', 'E')                                  ");
		strBufferSql7005.append("                   and a.certino = b.certino(+)                                   ");
		strBufferSql7005.append("                   and a.certitype = b.certitype(+)                               ");
		strBufferSql7005.append("                   and a.payrefreason = b.payrefreason(+)                         ");
		strBufferSql7005.append("                   and a.payrefreason in                                          ");
		strBufferSql7005.append("                       ('R10', 'R20', 'R30', 'P10', 'P30', 'P40', 'RS3', 'RS4',   ");
		strBufferSql7005.append("                        'RS5', 'RS6', 'PS3', 'PS4', 'PS5', 'PS6')                 ");
		strBufferSql7005.append("                   and ((a.certitype = 'P' and                                    ");
		strBufferSql7005.append("                       (a.startdate > a.underwritedate and                        ");
		strBufferSql7005.append("                       a.startdate between date '2008-01-01' and date             ");
		strBufferSql7005.append("                        '" + date + "' or (a.startdate <= a.underwritedate and        ");
		strBufferSql7005.append("                        a.underwritedate between date                             ");
		strBufferSql7005.append("                         '2008-01-01' and date '" + date + "'))) or                   ");
		strBufferSql7005.append("                       ((a.certitype = 'E' and                                    ");
		strBufferSql7005.append("                       (a.validdate > a.underwritedate and                        ");
		strBufferSql7005.append("                       a.validdate between date '2008-01-01' and date             ");
		strBufferSql7005.append("                        '" + date + "' or (a.validdate <= a.underwritedate and        ");
		strBufferSql7005.append("                        a.underwritedate between date                             ");
		strBufferSql7005.append("                         '2008-01-01' and date '" + date + "')))))                    ");
		strBufferSql7005.append("                    And ((a.startdate >= a.underwritedate And Date                ");
		strBufferSql7005.append("        '" + date + "' - a.Startdate > 365) Or                                      ");
		strBufferSql7005.append("       (a.startdate < a.underwritedate And Date                                   ");
		strBufferSql7005.append("        '" + date + "' - a.underwritedate > 365))                                   ");
		// Query 7006 is the JN/QN ratio for the bucket aged over 365 days. Unlike 7005, it has no
		// YAB0 special case, so YAB0 rows count planfee less the settled amount here.
		strBufferSql7006.append(" select yingshouJN/yingshouQN  from                                                       ");
		strBufferSql7006.append(" (select SUM(a.planfee -                                                                      ");
		strBufferSql7006.append("                            (a.realpayreffee - nvl(b.payreffee, 0))) as yingshouJN            ");
		strBufferSql7006.append("                   from prpjplanfee a,                                                        ");
		strBufferSql7006.append("                        prpcmain    cm,                                                       ");
		strBufferSql7006.append("                        (select rf.certino,                                                   ");
		strBufferSql7006.append("                                rf.certitype,                                                 ");
		strBufferSql7006.append("                                rf.payrefreason,                                              ");
		strBufferSql7006.append("                                sum(rf.payreffee) as payreffee                                ");
		strBufferSql7006.append("                           from prpjpayrefrec rf                                              ");
		strBufferSql7006.append("                          where rf.payrefdate > date '" + date + "'                             ");
		strBufferSql7006.append("                          group by rf.certino, rf.certitype, rf.payrefreason) b               ");
		strBufferSql7006.append("                  where a.policyno = cm.policyno                                              ");
		strBufferSql7006.append("                    and a.certitype in ('P', 'E')                                             ");
		strBufferSql7006.append("                    and a.certino = b.certino(+)                                              ");
		strBufferSql7006.append("                    and a.certitype = b.certitype(+)                                          ");
		strBufferSql7006.append("                    and a.payrefreason = b.payrefreason(+)                                    ");
		strBufferSql7006.append("                    and a.payrefreason in                                                     ");
		strBufferSql7006.append("                        ('R10', 'R20', 'R30', 'P10', 'P30', 'P40', 'RS3', 'RS4',              ");
		strBufferSql7006.append("                         'RS5', 'RS6', 'PS3', 'PS4', 'PS5', 'PS6')                            ");
		strBufferSql7006.append("                    and ((a.certitype = 'P' and                                               ");
		strBufferSql7006.append("                        (a.startdate > a.underwritedate and                                   ");
		strBufferSql7006.append("                        a.startdate between date '2008-01-01' and date                        ");
		strBufferSql7006.append("                         '" + date + "' or (a.startdate <= a.underwritedate and                 ");
		strBufferSql7006.append("                         a.underwritedate between date                                        ");
		strBufferSql7006.append("                          '2008-01-01' and date '" + date + "'))) or                            ");
		strBufferSql7006.append("                        ((a.certitype = 'E' and                                               ");
		strBufferSql7006.append("                        (a.validdate > a.underwritedate and                                   ");
		strBufferSql7006.append("                        a.validdate between date '2008-01-01' and date                        ");
		strBufferSql7006.append("                         '" + date + "' or (a.validdate <= a.underwritedate and                 ");
		strBufferSql7006.append("                         a.underwritedate between date                                        ");
		strBufferSql7006.append("                          '2008-01-01' and date '" + date + "')))))                             ");
		strBufferSql7006.append("                     And ((a.startdate >= a.underwritedate And Date                           ");
		strBufferSql7006.append("         '" + date + "' - a.Startdate > 365) Or                                                 ");
		strBufferSql7006.append("        (a.startdate < a.underwritedate And Date                                              ");
		strBufferSql7006.append("         '" + date + "' - a.underwritedate > 365))) aa,                                         ");
		strBufferSql7006.append("         (select SUM(a.planfee -                                                              ");
		strBufferSql7006.append("                            (a.realpayreffee - nvl(b.payreffee, 0))) as yingshouQN            ");
		strBufferSql7006.append("                   from prpjplanfee a,                                                        ");
		strBufferSql7006.append("                        prpcmain    cm,                                                       ");
		strBufferSql7006.append("                        (select rf.certino,                                                   ");
		strBufferSql7006.append("                                rf.certitype,                                                 ");
		strBufferSql7006.append("                                rf.payrefreason,                                              ");
		strBufferSql7006.append("                                sum(rf.payreffee) as payreffee                                ");
		strBufferSql7006.append("                           from prpjpayrefrec rf                                              ");
		strBufferSql7006.append("                          where rf.payrefdate > date '" + strOldDate + "'                             ");
		strBufferSql7006.append("                          group by rf.certino, rf.certitype, rf.payrefreason) b               ");
		strBufferSql7006.append("                  where a.policyno = cm.policyno                                              ");
		strBufferSql7006.append("                    and a.certitype in ('P', 'E')                                             ");
		strBufferSql7006.append("                    and a.certino = b.certino(+)                                              ");
		strBufferSql7006.append("                    and a.certitype = b.certitype(+)                                          ");
		strBufferSql7006.append("                    and a.payrefreason = b.payrefreason(+)                                    ");
		strBufferSql7006.append("                    and a.payrefreason in                                                     ");
		strBufferSql7006.append("                        ('R10', 'R20', 'R30', 'P10', 'P30', 'P40', 'RS3', 'RS4',              ");
		strBufferSql7006.append("                         'RS5', 'RS6', 'PS3', 'PS4', 'PS5', 'PS6')                            ");
		strBufferSql7006.append("                    and ((a.certitype = 'P' and                                               ");
		strBufferSql7006.append("                        (a.startdate > a.underwritedate and                                   ");
		strBufferSql7006.append("                        a.startdate between date '2008-01-01' and date                        ");
		strBufferSql7006.append("                         '" + strOldDate + "' or (a.startdate <= a.underwritedate and                 ");
		strBufferSql7006.append("                         a.underwritedate between date                                        ");
		strBufferSql7006.append("                          '2008-01-01' and date '" + strOldDate + "'))) or                            ");
		strBufferSql7006.append("                        ((a.certitype = 'E' and                                               ");
		strBufferSql7006.append("                        (a.validdate > a.underwritedate and                                   ");
		strBufferSql7006.append("                        a.validdate between date '2008-01-01' and date                        ");
		strBufferSql7006.append("                         '" + strOldDate + "' or (a.validdate <= a.underwritedate and                 ");
		strBufferSql7006.append("                         a.underwritedate between date                                        ");
		strBufferSql7006.append("                          '2008-01-01' and date '" + strOldDate + "')))))                             ");
		strBufferSql7006.append("                     And ((a.startdate >= a.underwritedate And Date                           ");
		strBufferSql7006.append("         '" + strOldDate + "' - a.Startdate > 365) Or                                                 ");
		strBufferSql7006.append("        (a.startdate < a.underwritedate And Date                                              ");
		strBufferSql7006.append("         '" + strOldDate + "' - a.underwritedate > 365))) bb                                          ");
		strBufferSql7006.append("      where 1=1                                                                               ");
		// Query 7007 averages each policy's mean discount across policies, then returns 1 minus
		// that average. For example, policies averaging 0.9 and 0.7 give 1 - 1.6/2 = 0.2.
		strBufferSql7007.append(" select  1-sum(discount) / count(*) as rate                                                                                                                                     ");
		strBufferSql7007.append("  from (                                                                                                                                                                        ");
		// Discounts are averaged per policy first, so a policy with many item kinds weighs the
		// same as one with a single kind.
		strBufferSql7007.append("   select t.policyno as certino, avg(t.discount) as discount                                                                                                                    ");
		strBufferSql7007.append("          from prpcitemkind t                                                                                                                                                   ");
		strBufferSql7007.append("         where 1 = 1                                                                                                                                                            ");
		strBufferSql7007.append("           and  exists (select 1                                                                                                                                                ");
		strBufferSql7007.append("                  from prpcmain pc                                                                                                                                              ");
		strBufferSql7007.append("                 where t.policyno = pc.policyno                                                                                                                                 ");
		// The effective date is startdate when it is exactly one day after underwriteenddate,
		// otherwise underwriteenddate. It must fall in the report year up to date.
		strBufferSql7007.append("                   and case pc.startdate - pc.underwriteenddate when 1 then pc.startdate else pc.underwriteenddate end between date '" + firstYearDate + "' and date '" + date + "'          ");
		strBufferSql7007.append("                   and pc.underwriteflag in ('1','3')                                                                                                                           ");
		// The risk-code list is repeated in three places in this query, and all three must match.
		// Query 7009 is the same query for a different code list.
		strBufferSql7007.append("                   and pc.riskcode in ('0506','0576','0586'))                                                                                                                                    ");
		strBufferSql7007.append("           and t.policyno in                                                                                                                                                    ");
		strBufferSql7007.append("               (select c.policyno                                                                                                                                               ");
		strBufferSql7007.append("                  from prpcitemcar c                                                                                                                                            ");
		strBufferSql7007.append("                 where 1 = 1                                                                                                                                                    ");
		strBufferSql7007.append("                   and c.riskcode in ('0506','0576','0586')                                                                                                                                      ");
		strBufferSql7007.append("                   and c.carkindcode not in                                                                                                                                     ");
		// Policies are excluded if any of their car rows has one of these carkindcode values,
		// because the filter applies to the policy list.
		strBufferSql7007.append("                       ('M0', 'M1', 'M2', 'J0', 'J1', 'J2', 'J3'))                                                                                                              ");
		strBufferSql7007.append("           and t.riskcode in ('0506','0576','0586')                                                                                                                                              ");
		strBufferSql7007.append("           and t.kindcode <> 'M'                                                                                                                                                ");
		strBufferSql7007.append("         group by t.policyno  )                                                                                                                                                  ");
		// Query 7008 divides the item 1122 balance for yearmonth by a rolling figure for item
		// 6031. That figure is yearmonth plus strLastYearMonth minus strOldYearMonth, all from
		// direction index 00.
		strBufferSql7008.append("select  ysbf / balance                                   ");
		strBufferSql7008.append("  from (select sum(ys) as ysbf                                ");
		// Both accsumbaltrace and accsumbalance are summed with UNION ALL, so a month present in
		// both tables is counted twice. The figure relies on each month's rows being in only one
		// of them.
		strBufferSql7008.append("          from (select sum(ass.balancedest) as ys             ");
		strBufferSql7008.append("                  from accsumbaltrace ass                     ");
		strBufferSql7008.append("                 where ass.yearmonth = '" + yearmonth + "'               ");
		strBufferSql7008.append("                   and ass.itemcode = '1122'                  ");
		strBufferSql7008.append("                   and ass.directionidx = '00'                ");
		strBufferSql7008.append("                union all                                     ");
		strBufferSql7008.append("                select sum(ass.balancedest) as ys             ");
		strBufferSql7008.append("                  from accsumbalance ass                      ");
		strBufferSql7008.append("                 where ass.yearmonth = '" + yearmonth + "'               ");
		strBufferSql7008.append("                   and ass.itemcode = '1122'                  ");
		strBufferSql7008.append("                   and ass.directionidx = '00')) a,           ");
		strBufferSql7008.append("       (select sum(bala) as balance                           ");
		// The 6031 balances are negated so that they come out positive. The strOldYearMonth term
		// below is not negated because it is subtracted.
		strBufferSql7008.append("          from (select sum(-ass.balancedest) as bala          ");
		strBufferSql7008.append("                  from accsumbaltrace ass                     ");
		strBufferSql7008.append("                 where ass.yearmonth = '" + yearmonth + "'               ");
		strBufferSql7008.append("                   and ass.itemcode = '6031'                  ");
		strBufferSql7008.append("                   and ass.directionidx = '00'                ");
		strBufferSql7008.append("                union all                                     ");
		strBufferSql7008.append("                select sum(-ass.balancedest) as bala          ");
		strBufferSql7008.append("                  from accsumbalance ass                      ");
		strBufferSql7008.append("                 where ass.yearmonth = '" + yearmonth + "'               ");
		strBufferSql7008.append("                   and ass.itemcode = '6031'                  ");
		strBufferSql7008.append("                   and ass.directionidx = '00'                ");
		strBufferSql7008.append("                union all                                     ");
		strBufferSql7008.append("                select sum(-ass.balancedest) as bala          ");
		strBufferSql7008.append("                  from accsumbaltrace ass                     ");
		// This term reads only accsumbaltrace, while the yearmonth terms also read accsumbalance.
		strBufferSql7008.append("                 where ass.yearmonth = '" + strLastYearMonth + "'               ");
		strBufferSql7008.append("                   and ass.itemcode = '6031'                  ");
		strBufferSql7008.append("                   and ass.directionidx = '00'                ");
		strBufferSql7008.append("                union all                                     ");
		strBufferSql7008.append("                select sum(ass.balancedest) as bala           ");
		strBufferSql7008.append("                  from accsumbaltrace ass                     ");
		strBufferSql7008.append("                 where ass.yearmonth = '" + strOldYearMonth + "'               ");
		strBufferSql7008.append("                   and ass.itemcode = '6031'                  ");
		strBufferSql7008.append("                   and ass.directionidx = '00')) b            ");
		strBufferSql7008.append(" where 1 = 1                                                 ");
		// Query 7009 has the same discount-rate logic as 7007, for risk codes 0507, 0577 and 0587.
		strBufferSql7009.append(" select  1-sum(discount) / count(*) as rate                                                                                                                                     ");
		strBufferSql7009.append("  from (                                                                                                                                                                        ");
		strBufferSql7009.append("   select t.policyno as certino, avg(t.discount) as discount                                                                                                                    ");
		strBufferSql7009.append("          from prpcitemkind t                                                                                                                                                   ");
		strBufferSql7009.append("         where 1 = 1                                                                                                                                                            ");
		strBufferSql7009.append("           and  exists (select 1                                                                                                                                                ");
		strBufferSql7009.append("                  from prpcmain pc                                                                                                                                              ");
		strBufferSql7009.append("                 where t.policyno = pc.policyno                                                                                                                                 ");
		strBufferSql7009.append("                   and case pc.startdate - pc.underwriteenddate when 1 then pc.startdate else pc.underwriteenddate end between date '" + firstYearDate + "' and date '" + date + "'            ");
		strBufferSql7009.append("                   and pc.underwriteflag in ('1','3')                                                                                                                           ");
		strBufferSql7009.append("                   and pc.riskcode in ('0507','0577','0587'))                                                                                                                                    ");
		strBufferSql7009.append("           and t.policyno in                                                                                                                                                    ");
		strBufferSql7009.append("               (select c.policyno                                                                                                                                               ");
		strBufferSql7009.append("                  from prpcitemcar c                                                                                                                                            ");
		strBufferSql7009.append("                 where 1 = 1                                                                                                                                                    ");
		strBufferSql7009.append("                   and c.riskcode in ('0507','0577','0587')                                                                                                                                      ");
		strBufferSql7009.append("                   and c.carkindcode not in                                                                                                                                     ");
		strBufferSql7009.append("                       ('M0', 'M1', 'M2', 'J0', 'J1', 'J2', 'J3'))                                                                                                              ");
		strBufferSql7009.append("           and t.riskcode in ('0507','0577','0587')                                                                                                                                              ");
		strBufferSql7009.append("           and t.kindcode <> 'M'                                                                                                                                                ");
		strBufferSql7009.append("         group by t.policyno   )                                                                                                                                                 ");
		// Query 7010 divides the negated 6031 article balance for yearmonth, excluding f05 values
		// starting XZ05, by year-to-date sum amounts from policies plus endorsement changes
		// outside class 05.
		strBufferSql7010.append("select  bf / fe                                                                        ");
		strBufferSql7010.append("  from (select sum(-atc.balancesource) as bf                                                ");
		strBufferSql7010.append("          from accarticlebalance atc                                                        ");
		strBufferSql7010.append("         where atc.yearmonth = '" + yearmonth + "'                                                     ");
		strBufferSql7010.append("           and atc.itemcode = '6031'                                                        ");
		strBufferSql7010.append("           and atc.f05 not like 'XZ05%') a                                                  ");
		strBufferSql7010.append("                                                                                            ");
		strBufferSql7010.append("      ,                                                                                     ");
		strBufferSql7010.append("       (SELECT SUM(SumAmount) as fe                                                         ");
		strBufferSql7010.append("          FROM ((SELECT SUM(a.sumAmount) AS SumAmount                                       ");
		strBufferSql7010.append("                   FROM PrpCmainOrigin a,                                                   ");
		strBufferSql7010.append("                        PrpCcoins      c,                                                   ");
		strBufferSql7010.append("                        PrpCmain       d,                                                   ");
		strBufferSql7010.append("                        prpcfeeorigin  f                                                    ");
		strBufferSql7010.append("                  WHERE a.PolicyNo = c.PolicyNo(+)                                          ");
		strBufferSql7010.append("                    AND a.PolicyNo = d.PolicyNo                                             ");
		strBufferSql7010.append("                    AND a.PolicyNo = f.PolicyNo                                             ");
		strBufferSql7010.append("                    and a.classcode <> '05'                                                 ");
		strBufferSql7010.append("                    AND a.UnderWriteFlag IN ('1', '3')                                      ");
		// The 7th character of OthFlag must not be 'N'. A NULL OthFlag makes SubStr NULL, and the
		// row is dropped.
		strBufferSql7010.append("                    AND SubStr(a.OthFlag, 7, 1) != 'N'                                      ");
		strBufferSql7010.append("                    AND a.UnderWriteEndDate IS NOT NULL                                     ");
		// A policy counts in the period of its later date. That is underwriteenddate when it is on
		// or after startdate, otherwise startdate. So each policy falls on one date only.
		strBufferSql7010.append("                    AND ((a.UnderWriteEndDate BETWEEN date                                  ");
		strBufferSql7010.append("                         '" + firstYearDate + "' AND date                                              ");
		strBufferSql7010.append("                         '" + date + "' AND a.UnderWriteEndDate >= a.StartDate) OR              ");
		strBufferSql7010.append("                        (a.StartDate BETWEEN date '" + firstYearDate + "' AND date                     ");
		strBufferSql7010.append("                         '" + date + "' AND a.StartDate > a.UnderWriteEndDate)))                ");
		strBufferSql7010.append("                UNION ALL                                                                   ");
		strBufferSql7010.append("                (SELECT SUM(c.ChgAmount) AS SumAmount                                       ");
		strBufferSql7010.append("                   FROM PrpPhead a, PrpPmain c, PrpCcoins d, prppfee f                      ");
		strBufferSql7010.append("                  WHERE a.EndorseNo = c.EndorseNo                                           ");
		strBufferSql7010.append("                    AND a.PolicyNo = d.PolicyNo(+)                                          ");
		strBufferSql7010.append("                    AND a.EndorseNo = f.EndorseNo                                           ");
		strBufferSql7010.append("                    and a.classcode <> '05'                                                 ");
		// Endorsements of type DW2 are excluded from the change amounts.
		strBufferSql7010.append("                    AND a.EndorType != 'DW2'                                                ");
		strBufferSql7010.append("                    AND SubStr(c.OthFlag, 7, 1) != 'N'                                      ");
		strBufferSql7010.append("                    AND ((a.UnderWriteEndDate BETWEEN date                                  ");
		strBufferSql7010.append("                         '" + firstYearDate + "' AND date                                              ");
		strBufferSql7010.append("                         '" + date + "' AND a.UnderWriteEndDate >= a.ValidDate) OR              ");
		strBufferSql7010.append("                        (a.ValidDate BETWEEN date '" + firstYearDate + "' AND date                     ");
		strBufferSql7010.append("                         '" + date + "' AND a.ValidDate > a.UnderWriteEndDate))                 ");
		strBufferSql7010.append("                    AND a.UnderWriteFlag in ('1', '3')))) b                                 ");
		strBufferSql7010.append(" where 1 = 1                                                                                ");
		// Query 7011 sums sumpaid for class 05 with payflag 27 or 71, from January of the report
		// year through yearmonth. The comparison is on yyyyMM text, so it relies on paymentmonth
		// using that exact format.
		strBufferSql7011.append("select sum(a.sumpaid)                                              ");
		strBufferSql7011.append("  from reserve.prplrprepare a                                      ");
		strBufferSql7011.append(" where a.payflag in ('27', '71')                                   ");
		strBufferSql7011.append("   and a.paymentmonth between '" + firstMonth + "' and '" + yearmonth + "'         ");
		strBufferSql7011.append("   and a.classcode ='05'                                           ");
		// Query 7012 is the mean sumpaid per compensation row with underwriteflag 1, up to date.
		// It counts rows, not claims, so a claim with several compensations is counted more than
		// once.
		strBufferSql7012.append("select sum(sumpaid) / count(*) as 车险案均赔款    ");
		strBufferSql7012.append("  from prplcompensate p                        ");
		strBufferSql7012.append(" where p.riskcode like '05%'                   ");
		strBufferSql7012.append("   and p.underwriteflag = '1'                  ");
		strBufferSql7012.append("   and p.underwriteenddate <= date '" + date + "'  ");
		// Query 7013 divides claims closed by date by claims reported by date, both for risk codes
		// starting 05.
		strBufferSql7013.append("select  ja / la                                    ");
		strBufferSql7013.append("  from (select count(*) as la                           ");
		strBufferSql7013.append("          from prplclaim c                              ");
		strBufferSql7013.append("         where c.riskcode like '05%'                    ");
		strBufferSql7013.append("           and c.claimdate <= date '" + date + "') a,       ");
		strBufferSql7013.append("       (select count(*) as ja                           ");
		strBufferSql7013.append("          from prplclaim c                              ");
		strBufferSql7013.append("         where c.riskcode  like '05%'                   ");
		strBufferSql7013.append("           and c.endcasedate is not null                ");
		strBufferSql7013.append("           and c.endcasedate <= date '" + date + "') b      ");
		strBufferSql7013.append(" where 1 = 1                                            ");
		// Query 7014 is the year-to-date version of 7015 measured at strLastYearMonth. Paid plus
		// outstanding claims are divided by sumpaid in the reserve table, for class 05 policies
		// effective from 2008-01-01 to strLastYearMonthDate.
		strBufferSql7014.append("select  yfpk / mqbf   from (select sum(balance) as yfpk                                                                                                                                           ");
		strBufferSql7014.append("                            from (select sum(sumpaid) as balance                                                                                                                                       ");
		strBufferSql7014.append("                                    from prplcompensate l                                                                                                                                              ");
		strBufferSql7014.append("                                   where l.underwriteflag in ('1', '3')                                                                                                                                ");
		strBufferSql7014.append("                                     and l.underwriteenddate between date                                                                                                                              ");
		strBufferSql7014.append("                                   '2008-01-01'                                                                                                                                                        ");
		strBufferSql7014.append("                                     and date                                                                                                                                                          ");
		strBufferSql7014.append("                                   '" + strLastYearMonthDate + "'                                                                                                                                                        ");
		strBufferSql7014.append("                                     and l.riskcode like '05%'                                                                                                                                         ");
		strBufferSql7014.append("                                     and l.policyno in                                                                                                                                                 ");
		strBufferSql7014.append("                                         (select j.policyno                                                                                                                                            ");
		strBufferSql7014.append("                                            from prpcmain j                                                                                                                                            ");
		strBufferSql7014.append("                                           where 1 = 1                                                                                                                                                 ");
		strBufferSql7014.append("                                             and j.classcode = '05'                                                                                                                                    ");
		strBufferSql7014.append("                                             and Case(j.startdate -                                                                                                                                    ");
		strBufferSql7014.append("                                                      j.underwriteenddate) When 1 Then j.startdate Else j.underwriteenddate End between date '2008-01-01' and date '" + strLastYearMonthDate + "')                       ");
		strBufferSql7014.append("                                  union all                                                                                                                                                            ");
		strBufferSql7014.append("                                  select sum(sumclaim) as balance                                                                                                                                      ");
		strBufferSql7014.append("                                    FROM ((SELECT SUM(a.SumClaim) AS SumClaim                                                                                                                          ");
		strBufferSql7014.append("                                             FROM prpLclaim a,                                                                                                                                         ");
		strBufferSql7014.append("                                                  PrpCcoins e,                                                                                                                                         ");
		strBufferSql7014.append("                                                  prpcmain  f                                                                                                                                          ");
		// A claim is outstanding if it is unclosed and uncancelled, or was closed or cancelled
		// after firstYearDate. This cut-off is the start of the report year, while the claim-date
		// cut-off is strLastYearMonthDate.
		strBufferSql7014.append("                                            WHERE (a.EndCaseDate IS NULL OR                                                                                                                            ");
		strBufferSql7014.append("                                                  a.EndCaseDate > date                                                                                                                                 ");
		strBufferSql7014.append("                                                   '" + firstYearDate + "')                                                                                                                                       ");
		strBufferSql7014.append("                                              AND a.ClaimDate between date                                                                                                                             ");
		strBufferSql7014.append("                                            '2008-01-01'                                                                                                                                               ");
		strBufferSql7014.append("                                              and date                                                                                                                                                 ");
		strBufferSql7014.append("                                            '" + strLastYearMonthDate + "'                                                                                                                                               ");
		strBufferSql7014.append("                                              AND (a.canceldate is null OR                                                                                                                             ");
		strBufferSql7014.append("                                                  a.canceldate > date                                                                                                                                  ");
		strBufferSql7014.append("                                                   '" + firstYearDate + "')                                                                                                                                       ");
		strBufferSql7014.append("                                              AND a.PolicyNo = e.PolicyNo(+)                                                                                                                           ");
		strBufferSql7014.append("                                              AND a.policyno = f.policyno                                                                                                                              ");
		strBufferSql7014.append("                                              and a.riskcode like '05%'                                                                                                                                ");
		strBufferSql7014.append("                                              and a.policyno in                                                                                                                                        ");
		strBufferSql7014.append("                                                  (select j.policyno                                                                                                                                   ");
		strBufferSql7014.append("                                                     from prpcmain j                                                                                                                                   ");
		strBufferSql7014.append("                                                    where 1 = 1                                                                                                                                        ");
		strBufferSql7014.append("                                                      and j.classcode = '05'                                                                                                                           ");
		strBufferSql7014.append("                                                      and Case(j.startdate -                                                                                                                           ");
		strBufferSql7014.append("                                                               j.underwriteenddate) When 1 Then j.startdate Else j.underwriteenddate End between date '2008-01-01' and date '" + strLastYearMonthDate + "'))             ");
		strBufferSql7014.append("                                          UNION ALL                                                                                                                                                    ");
		// Compensation already paid is subtracted from the outstanding sumclaim so it is not
		// counted both here and in the paid branch.
		strBufferSql7014.append("                                          (SELECT SUM((-1) * d.sumpaid) AS SumClaim                                                                                                                    ");
		strBufferSql7014.append("                                             FROM prpLclaim      a,                                                                                                                                    ");
		strBufferSql7014.append("                                                  prplcompensate d,                                                                                                                                    ");
		strBufferSql7014.append("                                                  PrpCcoins      e                                                                                                                                     ");
		strBufferSql7014.append("                                            WHERE (a.EndCaseDate IS NULL OR                                                                                                                            ");
		strBufferSql7014.append("                                                  a.EndCaseDate > date                                                                                                                                 ");
		strBufferSql7014.append("                                                   '" + firstYearDate + "')                                                                                                                                       ");
		strBufferSql7014.append("                                              AND a.PolicyNo = e.PolicyNo(+)                                                                                                                           ");
		strBufferSql7014.append("                                                                                                                                                                                                       ");
		strBufferSql7014.append("                                              AND a.ClaimDate between date                                                                                                                             ");
		strBufferSql7014.append("                                            '2008-01-01'                                                                                                                                               ");
		strBufferSql7014.append("                                              and date                                                                                                                                                 ");
		strBufferSql7014.append("                                            '" + strLastYearMonthDate + "'                                                                                                                                               ");
		strBufferSql7014.append("                                              AND d.UnderWriteFlag IN                                                                                                                                  ");
		strBufferSql7014.append("                                                  ('1', '3')                                                                                                                                           ");
		strBufferSql7014.append("                                              AND d.UnderWriteEndDate <= date                                                                                                                          ");
		strBufferSql7014.append("                                            '" + strLastYearMonthDate + "'                                                                                                                                               ");
		strBufferSql7014.append("                                              AND a.PolicyNo = e.PolicyNo(+)                                                                                                                           ");
		strBufferSql7014.append("                                                                                                                                                                                                       ");
		strBufferSql7014.append("                                              AND a.claimno = d.claimno                                                                                                                                ");
		strBufferSql7014.append("                                              and a.riskcode like '05%'                                                                                                                                ");
		strBufferSql7014.append("                                              and a.policyno in                                                                                                                                        ");
		strBufferSql7014.append("                                                  (select j.policyno                                                                                                                                   ");
		strBufferSql7014.append("                                                     from prpcmain j                                                                                                                                   ");
		strBufferSql7014.append("                                                    where 1 = 1                                                                                                                                        ");
		strBufferSql7014.append("                                                      and j.classcode = '05'                                                                                                                           ");
		strBufferSql7014.append("                                                      and Case(j.startdate -                                                                                                                           ");
		strBufferSql7014.append("                                                               j.underwriteenddate) When 1 Then j.startdate Else j.underwriteenddate End between date '2008-01-01' and date '" + strLastYearMonthDate + "'))))) aa,      ");
		strBufferSql7014.append("                                                                                                                                                                                                       ");
		strBufferSql7014.append("       (select sum(a.sumpaid) as mqbf                                                                                                                                                                  ");
		strBufferSql7014.append("          from reserve.prplrprepare a                                                                                                                                                                  ");
		strBufferSql7014.append("         where a.payflag in ('27', '71')                                                                                                                                                               ");
		// The month range runs from January of the report's year to strLastYearMonth, in yyyyMM
		// text.
		strBufferSql7014.append("           and a.paymentmonth between '" + firstMonth + "' and '" + strLastYearMonth + "'                                                                                                                                            ");
		strBufferSql7014.append("           and a.policyno in                                                                                                                                                                           ");
		strBufferSql7014.append("               (select j.policyno                                                                                                                                                                      ");
		strBufferSql7014.append("                  from prpcmain j                                                                                                                                                                      ");
		strBufferSql7014.append("                 where 1 = 1                                                                                                                                                                           ");
		strBufferSql7014.append("                   and j.classcode = '05'                                                                                                                                                              ");
		strBufferSql7014.append("                   and Case(j.startdate - j.underwriteenddate) When 1 Then j.startdate Else j.underwriteenddate End between date '2008-01-01' and date '" + strLastYearMonthDate + "')) bb                               ");
		strBufferSql7014.append("                                                                                                                                                                                                       ");
		strBufferSql7014.append(" where 1 = 1                                                                                                                                                                                           ");
		// Query 7016 is the mean days, to 2 decimals, from the 'certi' node submit to the 'endca'
		// node handling, for closed 05-risk claims with sumpaid under 3000. Queries 7017 and 7018
		// cover 3000 to 10000 and over 10000.
		strBufferSql7016.append("select round(sum((b.handletime - a.submittime))/count(*), 2)                   ");
		strBufferSql7016.append("  from                                                                         ");
		strBufferSql7016.append("       (select l.businessno,                                                   ");
		// submittime and handletime are stored as text. to_date fails, and the method returns "",
		// if any selected row has a value that does not parse.
		strBufferSql7016.append("               to_date(l.submittime, 'yyyy-MM-dd HH24:mi:ss') as submittime    ");
		strBufferSql7016.append("          from swflog l                                                        ");
		strBufferSql7016.append("         where l.nodetype = 'certi'                                            ");
		strBufferSql7016.append("           and l.riskcode like '05%'                                           ");
		strBufferSql7016.append("           and l.nodestatus = '4') a,                                          ");
		strBufferSql7016.append("       (select l.businessno as claimno,                                        ");
		strBufferSql7016.append("               to_date(l.handletime, 'yyyy-MM-dd HH24:mi:ss') as handletime    ");
		strBufferSql7016.append("          from swflog l                                                        ");
		strBufferSql7016.append("         where l.nodetype = 'endca'                                            ");
		strBufferSql7016.append("           and l.riskcode like '05%'                                           ");
		strBufferSql7016.append("           and l.nodestatus = '4') b,                                          ");
		strBufferSql7016.append("       prplclaim lm                                                            ");
		// Each claim must have exactly one finished node of each type. Extra log rows multiply the
		// join and skew the average.
		strBufferSql7016.append(" where a.businessno = b.claimno                                                ");
		strBufferSql7016.append("   and lm.claimno = b.claimno                                                  ");
		strBufferSql7016.append("   and lm.sumpaid   < 3000                                                     ");
		strBufferSql7016.append("   and lm.riskcode like '05%'                                                  ");
		strBufferSql7016.append("   and lm.endcasedate is not null                                              ");
		strBufferSql7016.append("   and lm.endcasedate <= date '" + date + "'                                       ");
		// Query 7015 is paid compensation plus outstanding claim amount, both year-to-date at
		// date, divided by year-to-date sumpaid in the reserve table. All three are limited to
		// class 05 policies effective in the report year.
		strBufferSql7015.append("select  ypf / mqbf  from (select sum(balance) as ypf                                                                                                                                     ");
		strBufferSql7015.append("                           from (select sum(sumpaid) as balance                                                                                                                               ");
		strBufferSql7015.append("                                   from prplcompensate l                                                                                                                                      ");
		strBufferSql7015.append("                                  where l.underwriteflag in ('1', '3')                                                                                                                        ");
		strBufferSql7015.append("                                    and l.underwriteenddate between date                                                                                                                      ");
		strBufferSql7015.append("                                  '" + firstYearDate + "'                                                                                                                                                ");
		strBufferSql7015.append("                                    and date                                                                                                                                                  ");
		strBufferSql7015.append("                                  '" + date + "'                                                                                                                                                ");
		strBufferSql7015.append("                                    and l.classcode = '05'                                                                                                                                    ");
		strBufferSql7015.append("                                    and l.policyno in                                                                                                                                         ");
		strBufferSql7015.append("                                        (select j.policyno                                                                                                                                    ");
		strBufferSql7015.append("                                           from prpcmain j                                                                                                                                    ");
		strBufferSql7015.append("                                          where 1 = 1                                                                                                                                         ");
		strBufferSql7015.append("                                            and j.classcode = '05'                                                                                                                            ");
		strBufferSql7015.append("                                            and Case(j.startdate -                                                                                                                            ");
		strBufferSql7015.append("                                                     j.underwriteenddate) When 1 Then j.startdate Else j.underwriteenddate End between date '" + firstYearDate + "' and date '" + date + "')               ");
		strBufferSql7015.append("                                 union all                                                                                                                                                    ");
		strBufferSql7015.append("                                 select sum(sumclaim) as balance                                                                                                                              ");
		strBufferSql7015.append("                                   FROM ((SELECT SUM(a.SumClaim) AS SumClaim                                                                                                                  ");
		strBufferSql7015.append("                                            FROM prpLclaim a,                                                                                                                                 ");
		strBufferSql7015.append("                                                 PrpCcoins e,                                                                                                                                 ");
		strBufferSql7015.append("                                                 prpcmain  f                                                                                                                                  ");
		strBufferSql7015.append("                                           WHERE 1 = 1                                                                                                                                        ");
		strBufferSql7015.append("                                             and a.policyno in                                                                                                                                ");
		strBufferSql7015.append("                                                 (select j.policyno                                                                                                                           ");
		strBufferSql7015.append("                                                    from prpcmain j                                                                                                                           ");
		strBufferSql7015.append("                                                   where 1 = 1                                                                                                                                ");
		strBufferSql7015.append("                                                     and j.classcode = '05'                                                                                                                   ");
		strBufferSql7015.append("                                                     and Case(j.startdate -                                                                                                                   ");
		strBufferSql7015.append("                                                              j.underwriteenddate) When 1 Then j.startdate Else j.underwriteenddate End between date '" + firstYearDate + "' and date '" + date + "')      ");
		// Outstanding here is measured at date, not at the start of the year as in 7014.
		strBufferSql7015.append("                                             and (a.EndCaseDate IS NULL OR                                                                                                                    ");
		strBufferSql7015.append("                                                 a.EndCaseDate > date                                                                                                                         ");
		strBufferSql7015.append("                                                  '" + date + "')                                                                                                                               ");
		strBufferSql7015.append("                                             AND a.ClaimDate between date                                                                                                                     ");
		strBufferSql7015.append("                                           '" + firstYearDate + "'                                                                                                                                       ");
		strBufferSql7015.append("                                             and date                                                                                                                                         ");
		strBufferSql7015.append("                                           '" + date + "'                                                                                                                                       ");
		strBufferSql7015.append("                                             AND (a.canceldate is null OR                                                                                                                     ");
		strBufferSql7015.append("                                                 a.canceldate > date                                                                                                                          ");
		strBufferSql7015.append("                                                  '" + date + "')                                                                                                                               ");
		strBufferSql7015.append("                                             AND a.PolicyNo = e.PolicyNo(+)                                                                                                                   ");
		strBufferSql7015.append("                                             AND a.policyno = f.policyno                                                                                                                      ");
		strBufferSql7015.append("                                             and a.classcode = '05') UNION ALL                                                                                                                ");
		// Compensation paid by date is subtracted from sumclaim so the paid branch and this branch
		// do not double count.
		strBufferSql7015.append("                                         (SELECT SUM((-1) * d.sumpaid) AS SumClaim                                                                                                            ");
		strBufferSql7015.append("                                            FROM prpLclaim      a,                                                                                                                            ");
		strBufferSql7015.append("                                                 prplcompensate d,                                                                                                                            ");
		strBufferSql7015.append("                                                 PrpCcoins      e                                                                                                                             ");
		strBufferSql7015.append("                                           WHERE 1 = 1                                                                                                                                        ");
		strBufferSql7015.append("                                             And a.policyno in                                                                                                                                ");
		strBufferSql7015.append("                                                 (select j.policyno                                                                                                                           ");
		strBufferSql7015.append("                                                    from prpcmain j                                                                                                                           ");
		strBufferSql7015.append("                                                   where 1 = 1                                                                                                                                ");
		strBufferSql7015.append("                                                     and j.classcode = '05'                                                                                                                   ");
		strBufferSql7015.append("                                                     and Case(j.startdate -                                                                                                                   ");
		strBufferSql7015.append("                                                              j.underwriteenddate) When 1 Then j.startdate Else j.underwriteenddate End between date '" + firstYearDate + "' and date '" + date + "')      ");
		strBufferSql7015.append("                                             AND (a.EndCaseDate IS NULL OR                                                                                                                    ");
		strBufferSql7015.append("                                                 a.EndCaseDate > date                                                                                                                         ");
		strBufferSql7015.append("                                                  '" + date + "')                                                                                                                               ");
		strBufferSql7015.append("                                             AND a.PolicyNo = e.PolicyNo(+)                                                                                                                   ");
		strBufferSql7015.append("                                             AND a.ClaimDate between date                                                                                                                     ");
		strBufferSql7015.append("                                           '" + firstYearDate + "'                                                                                                                                       ");
		strBufferSql7015.append("                                             and date                                                                                                                                         ");
		strBufferSql7015.append("                                           '" + date + "'                                                                                                                                       ");
		strBufferSql7015.append("                                             AND d.UnderWriteFlag IN ('1', '3')                                                                                                               ");
		strBufferSql7015.append("                                             AND d.UnderWriteEndDate <= date                                                                                                                  ");
		strBufferSql7015.append("                                           '" + date + "'                                                                                                                                       ");
		strBufferSql7015.append("                                             AND a.PolicyNo = e.PolicyNo(+)                                                                                                                   ");
		strBufferSql7015.append("                                             AND a.claimno = d.claimno                                                                                                                        ");
		strBufferSql7015.append("                                             and a.classcode = '05')))) aa,                                                                                                                   ");
		strBufferSql7015.append("                                                                                                                                                                                              ");
		strBufferSql7015.append("       (select sum(a.sumpaid) as mqbf                                                                                                                                                         ");
		strBufferSql7015.append("          from reserve.prplrprepare a                                                                                                                                                         ");
		strBufferSql7015.append("         where a.payflag in ('27', '71')                                                                                                                                                      ");
		strBufferSql7015.append("           and a.paymentmonth between '" + firstMonth + "' and '" + yearmonth + "'                                                                                                                                   ");
		strBufferSql7015.append("           and a.policyno in                                                                                                                                                                  ");
		strBufferSql7015.append("               (select j.policyno                                                                                                                                                             ");
		strBufferSql7015.append("                  from prpcmain j                                                                                                                                                             ");
		strBufferSql7015.append("                 where 1 = 1                                                                                                                                                                  ");
		strBufferSql7015.append("                   and j.classcode = '05'                                                                                                                                                     ");
		strBufferSql7015.append("                   and Case(j.startdate - j.underwriteenddate) When 1 Then j.startdate Else j.underwriteenddate End between date '" + firstYearDate + "' and date '" + date + "')) bb                      ");
		strBufferSql7015.append("                                                                                                                                                                                              ");
		strBufferSql7015.append(" where 1 = 1                                                                                                                                                                                  ");
		strBufferSql7017.append("select round(sum((b.handletime - a.submittime))/count(*), 2)                   ");
		strBufferSql7017.append("  from                                                                         ");
		strBufferSql7017.append("       (select l.businessno,                                                   ");
		strBufferSql7017.append("               to_date(l.submittime, 'yyyy-MM-dd HH24:mi:ss') as submittime    ");
		strBufferSql7017.append("          from swflog l                                                        ");
		strBufferSql7017.append("         where l.nodetype = 'certi'                                            ");
		strBufferSql7017.append("           and l.riskcode like '05%'                                           ");
		strBufferSql7017.append("           and l.nodestatus = '4') a,                                          ");
		strBufferSql7017.append("       (select l.businessno as claimno,                                        ");
		strBufferSql7017.append("               to_date(l.handletime, 'yyyy-MM-dd HH24:mi:ss') as handletime    ");
		strBufferSql7017.append("          from swflog l                                                        ");
		strBufferSql7017.append("         where l.nodetype = 'endca'                                            ");
		strBufferSql7017.append("           and l.riskcode like '05%'                                           ");
		strBufferSql7017.append("           and l.nodestatus = '4') b,                                          ");
		strBufferSql7017.append("       prplclaim lm                                                            ");
		strBufferSql7017.append(" where a.businessno = b.claimno                                                ");
		strBufferSql7017.append("   and lm.claimno = b.claimno                                                  ");
		// BETWEEN is inclusive, so 3000 falls here and not in 7016, and 10000 falls here and not
		// in 7018.
		strBufferSql7017.append("   and lm.sumpaid   between 3000 and  10000                                    ");
		strBufferSql7017.append("   and lm.riskcode like '05%'                                                  ");
		strBufferSql7017.append("   and lm.endcasedate is not null                                              ");
		strBufferSql7017.append("   and lm.endcasedate <= date '" + date + "'                                       ");
		strBufferSql7018.append("select round(sum((b.handletime - a.submittime))/count(*), 2)                   ");
		strBufferSql7018.append("  from                                                                         ");
		strBufferSql7018.append("       (select l.businessno,                                                   ");
		strBufferSql7018.append("               to_date(l.submittime, 'yyyy-MM-dd HH24:mi:ss') as submittime    ");
		strBufferSql7018.append("          from swflog l                                                        ");
		strBufferSql7018.append("         where l.nodetype = 'certi'                                            ");
		strBufferSql7018.append("           and l.riskcode like '05%'                                           ");
		strBufferSql7018.append("           and l.nodestatus = '4') a,                                          ");
		strBufferSql7018.append("       (select l.businessno as claimno,                                        ");
		strBufferSql7018.append("               to_date(l.handletime, 'yyyy-MM-dd HH24:mi:ss') as handletime    ");
		strBufferSql7018.append("          from swflog l                                                        ");
		strBufferSql7018.append("         where l.nodetype = 'endca'                                            ");
		strBufferSql7018.append("           and l.riskcode like '05%'                                           ");
		strBufferSql7018.append("           and l.nodestatus = '4') b,                                          ");
		strBufferSql7018.append("       prplclaim lm                                                            ");
		strBufferSql7018.append(" where a.businessno = b.claimno                                                ");
		strBufferSql7018.append("   and lm.claimno = b.claimno                                                  ");
		strBufferSql7018.append("   and lm.sumpaid   >  10000                                                   ");
		strBufferSql7018.append("   and lm.riskcode like '05%'                                                  ");
		strBufferSql7018.append("   and lm.endcasedate is not null                                              ");
		strBufferSql7018.append("   and lm.endcasedate <= date '" + date + "'                                       ");

		// Query 7020 divides the sum of absolute per-claim differences between paid and estimated
		// loss by total paid, for 05-risk claims closed by date.
		strBufferSql7020.append("select  aa.gssum/bb.yjsum  from                                                                                          ");
		strBufferSql7020.append("(                                                                                                                        ");
		// abs makes over- and under-estimates add up rather than cancel out.
		strBufferSql7020.append("select sum(abs(sumdutypaid-sumclaim)) as gssum  from                                                                     ");
		strBufferSql7020.append("(select cc.claimno,sum(dd.sumclaim) as sumclaim                                                                          ");
		strBufferSql7020.append("  from prplclaim cc,prplclaimloss dd                                                                                     ");
		strBufferSql7020.append(" where 1 = 1                                                                                                             ");
		strBufferSql7020.append("   and cc.riskcode like '05%'                                                                                            ");
		strBufferSql7020.append("   and cc.claimno=dd.claimno                                                                                             ");
		strBufferSql7020.append("   and cc.claimdate <= date'" + date + "'                                                                                  ");
		// endcasedate <= date also excludes open claims, because NULL fails the comparison.
		strBufferSql7020.append("   and cc.endcasedate <= date'" + date + "'                                                                                ");
		strBufferSql7020.append("   and cc.claimno in                                                                                                     ");
		strBufferSql7020.append("       (select l.claimno                                                                                                 ");
		strBufferSql7020.append("          from prplcompensate l                                                                                          ");
		strBufferSql7020.append("         where l.underwriteflag in ('1', '3')                                                                            ");
		strBufferSql7020.append("           and l.underwriteenddate <= date'" + date + "')                                                                  ");
		strBufferSql7020.append("           group by cc.claimno                                                                                           ");
		strBufferSql7020.append("           ) a,                                                                                                          ");
		strBufferSql7020.append("(select pl.claimno,sum(pl.sumpaid) as sumdutypaid                                                                        ");
		strBufferSql7020.append("  from prplcompensate pl                                                                                                 ");
		strBufferSql7020.append(" where pl.riskcode like '05%'                                                                                            ");
		strBufferSql7020.append("   and pl.underwriteflag in ('1', '3')                                                                                   ");
		strBufferSql7020.append("   and pl.underwriteenddate <= date'" + date + "'                                                                          ");
		strBufferSql7020.append("   and exists (select 'x' from prplclaim cl where cl.claimno=pl.claimno and cl.endcasedate <= date'" + date + "')          ");
		strBufferSql7020.append("group by pl.claimno                                                                                                      ");
		strBufferSql7020.append(") b                                                                                                                      ");
		strBufferSql7020.append("where a.claimno = b.claimno                                                                                              ");
		strBufferSql7020.append(")aa,                                                                                                                     ");
		strBufferSql7020.append("(                                                                                                                        ");
		strBufferSql7020.append("select sum(pl.sumpaid) as yjsum                                                                                          ");
		strBufferSql7020.append("  from prplcompensate pl                                                                                                 ");
		strBufferSql7020.append(" where pl.riskcode like '05%'                                                                                            ");
		strBufferSql7020.append("   and pl.underwriteflag in ('1', '3')                                                                                   ");
		strBufferSql7020.append("   and pl.underwriteenddate <= date '" + date + "'                                                                         ");
		strBufferSql7020.append("   and exists (select 'x'                                                                                                ");
		strBufferSql7020.append("          from prplclaim cl                                                                                              ");
		strBufferSql7020.append("         where cl.claimno = pl.claimno                                                                                   ");
		strBufferSql7020.append("           and cl.endcasedate <= date '" + date + "')                                                                      ");
		strBufferSql7020.append(")bb                                                                                                                      ");
		strBufferSql7020.append("where 1=1                                                                                                                ");
		// Query 7021 is compensation approved in the report month for claims whose damage started
		// before that month.
		strBufferSql7021.append("select sum(l.sumpaid)                                           ");
		strBufferSql7021.append("  from prplcompensate l, prplclaim m                            ");
		strBufferSql7021.append(" where l.underwriteflag in ('1', '3')                           ");
		strBufferSql7021.append("   and l.underwriteenddate between date '" + firstDate + "' and date   ");
		strBufferSql7021.append(" '" + date + "'                                                     ");
		strBufferSql7021.append("   and l.claimno = m.claimno                                    ");
		strBufferSql7021.append("   and m.damagestartdate < date '" + firstDate + "'                 ");
		// Query 7022 is the negated item 2603 balance for strPreYearMonth. It adds both balance
		// tables, so a month present in both is counted twice.
		strBufferSql7022.append("select sum(balance)                               ");
		strBufferSql7022.append("  from (select sum(-ass.balancedest) as balance   ");
		strBufferSql7022.append("          from accsumbalance ass                  ");
		strBufferSql7022.append("         where ass.yearmonth = '" + strPreYearMonth + "'           ");
		strBufferSql7022.append("           and ass.itemcode = '2603'              ");
		strBufferSql7022.append("           and ass.directionidx = '00'            ");
		strBufferSql7022.append("        union all                                 ");
		strBufferSql7022.append("        select sum(-ass.balancedest) as balance   ");
		strBufferSql7022.append("          from accsumbaltrace ass                 ");
		strBufferSql7022.append("         where ass.yearmonth = '" + strPreYearMonth + "'           ");
		strBufferSql7022.append("           and ass.itemcode = '2603'              ");
		strBufferSql7022.append("           and ass.directionidx = '00')           ");
		strBufferSql7022.append(" where 1 = 1                                      ");
		// Query 7023 is the unpaid planfee for yearmonth rows with othflag other than 01 whose
		// enddate is after date.
		strBufferSql7023.append("select sum(aaa.planfee-aaa.realpayreffee) ");
		strBufferSql7023.append("  from prpjplanfee aaa                    ");
		strBufferSql7023.append(" where aaa.othflag <> '01'                ");
		strBufferSql7023.append(" and aaa.certitype in ('P','E')           ");
		strBufferSql7023.append(" and aaa.planfee <> aaa.realpayreffee     ");
		strBufferSql7023.append(" and aaa.yearmonth ='" + yearmonth + "'       ");
		strBufferSql7023.append(" and aaa.enddate > date'" + date + "'         ");
		// Query 7024 is the unpaid planfee on the same effective-date rule as 7001, from
		// 2008-01-01 to date, with enddate after date and no age bucket.
		strBufferSql7024.append("select sum(a.planfee - a.realpayreffee)                                      ");
		strBufferSql7024.append("  from prpjplanfee a                                                         ");
		strBufferSql7024.append(" where a.othflag <> '01'                                                     ");
		strBufferSql7024.append("   and a.certitype in ('P', 'E')                                             ");
		strBufferSql7024.append("   and a.planfee <> a.realpayreffee                                          ");
		strBufferSql7024.append("   and ((a.certitype = 'P' and                                               ");
		strBufferSql7024.append("       (a.startdate > a.underwritedate and a.startdate between date          ");
		strBufferSql7024.append("        '2008-01-01' and date                                                ");
		strBufferSql7024.append("        '" + date + "' or                                                        ");
		strBufferSql7024.append("        (a.startdate <= a.underwritedate and a.underwritedate between date   ");
		strBufferSql7024.append("         '2008-01-01' and date '" + date + "'))) or                              ");
		strBufferSql7024.append("       ((a.certitype = 'E' and                                               ");
		strBufferSql7024.append("       (a.validdate > a.underwritedate and a.validdate between date          ");
		strBufferSql7024.append("        '2008-01-01' and date                                                ");
		strBufferSql7024.append("        '" + date + "' or                                                        ");
		strBufferSql7024.append("        (a.validdate <= a.underwritedate and                                 ");
		strBufferSql7024.append("        a.underwritedate between date '2008-01-01' and date '" + date + "')))))  ");
		strBufferSql7024.append("   and a.enddate > date '" + date + "'                                        ");
		



		// Codes are matched exactly. An unmatched or null expression leaves strSql as "", and that
		// is still sent to the pool. Any resulting error is swallowed, so the method returns "".
		if ("7001".equals(expression)) {
			strSql = strBufferSql7001.toString();
		} else if ("7002".equals(expression)) {
			strSql = strBufferSql7002.toString();
		} else if ("7003".equals(expression)) {
			strSql = strBufferSql7003.toString();
		} else if ("7004".equals(expression)) {
			strSql = strBufferSql7004.toString();
		} else if ("7005".equals(expression)) {
			strSql = strBufferSql7005.toString();
		} else if ("7006".equals(expression)) {
			strSql = strBufferSql7006.toString();
		} else if ("7007".equals(expression)) {
			strSql = strBufferSql7007.toString();
		} else if ("7008".equals(expression)) {
			strSql = strBufferSql7008.toString();
		} else if ("7009".equals(expression)) {
			strSql = strBufferSql7009.toString();
		} else if ("7010".equals(expression)) {
			strSql = strBufferSql7010.toString();
		} else if ("7011".equals(expression)) {
			strSql = strBufferSql7011.toString();
		} else if ("7012".equals(expression)) {
			strSql = strBufferSql7012.toString();
		} else if ("7013".equals(expression)) {
			strSql = strBufferSql7013.toString();
		} else if ("7014".equals(expression)) {
			strSql = strBufferSql7014.toString();
		} else if ("7015".equals(expression)) {
			strSql = strBufferSql7015.toString();
		} else if ("7016".equals(expression)) {
			strSql = strBufferSql7016.toString();
		} else if ("7017".equals(expression)) {
			strSql = strBufferSql7017.toString();
		} else if ("7018".equals(expression)) {
			strSql = strBufferSql7018.toString();
		} else if ("7019".equals(expression)) {
			strSql = strBufferSql7019.toString();
		} else if ("7020".equals(expression)) {
			strSql = strBufferSql7020.toString();
		} else if ("7021".equals(expression)) {
			strSql = strBufferSql7021.toString();
		} else if ("7022".equals(expression)) {
			strSql = strBufferSql7022.toString();
		} else if ("7023".equals(expression)) {
			strSql = strBufferSql7023.toString();
		} else if ("7024".equals(expression)) {
			strSql = strBufferSql7024.toString();
		}
		// Everything in this block is caught. A SQL error, a zero divisor or a bad to_date gives
		// "" rather than an exception.
		try {
			if (logger.isDebugEnabled()) {
				logger.debug("getJYXYDate(DbPool dbpool, String expression,String yearmonth)经营效益评价报表" + expression + "的sql是" + strSql);
			}
			// Each query yields at most one row, either a bare aggregate or a cross join of
			// one-row aggregates, so only the first row is read.
			ResultSet resultSet = dbpool.query(strSql);
			if (resultSet.next()) {
				strDate = resultSet.getString(1);
			}
			// The close is skipped if next or getString throws.
			resultSet.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		return strDate;
	}

    /**
     * 取某月的最大日期.
     *
     * @param strYearMonth String
     * @param flag         int
     * @return String
     */
    public String getMonthLastDate(String strYearMonth, int flag) {
        String month = strYearMonth.substring(4, 6); //先确定月份
        String strYear = strYearMonth.substring(0, 4);
        // Year wrap is handled only for a result of 00 or 13, so flag is expected to be -1, 0 or
        // 1. For example, 202401 with -1 gives 2023-12-31.
        String reMonth = "" + (Integer.parseInt(month) + flag); //按给出的今后差异时期给出目的月份
        if (reMonth.length() == 1) {
            reMonth = "0" + reMonth;
        }
        if ("00".equals(reMonth)) {
            reMonth = "12";
            strYear = "" + (Integer.parseInt(strYear) - 1);
        }
        else if ("13".equals(reMonth)) {
            reMonth = "01";
            strYear = "" + (Integer.parseInt(strYear) + 1);
        }
        String reDate = "";
        // reMonth is always two digits here, so searching the comma list matches a whole month
        // code.
        if ("01,03,05,07,08,10,12".indexOf(reMonth) >= 0) {
            reDate = "31";
        }
        else if ("04,06,09,11".indexOf(reMonth) >= 0) {
            reDate = "30";
        }
        else {
            int iYear = Integer.parseInt(strYear);
            // Century years count as leap only when divisible by 400, so 2000 gives 29 and 1900
            // gives 28.
            if (iYear % 4 == 0 && iYear % 100 != 0 || iYear % 400 == 0 && iYear % 100 == 0) {
                reDate = "29";
            }
            else {
                reDate = "28";
            }
        }
        return strYear + "-" + reMonth + "-" + reDate;
    }

    public String getPreMonth(String yearMonth, int yearFlag, int monthFlag) {
        // The input is YYYYMM. For example, 202401 with monthFlag -1 becomes month 0 and rolls
        // back to 202312.
        int year = Integer.parseInt(yearMonth.substring(0, 4)) + yearFlag;
        int month = Integer.parseInt(yearMonth.substring(4, 6)) + monthFlag;
        // A monthFlag of 13 forces month 12 of the shifted year, whatever the input month.
        if (monthFlag == 13) {
            month = 12;
        }
        if (month == 0) {
            year--;
            month = 12;
        }
        else if (month == 13) {
            year++;
            month = 1;
        }
        // The month is zero-padded so the result stays in the six-digit YYYYMM form.
        if (month < 10) {
            return "" + year + "0" + month;
        }
        else {
            return "" + year + month;
        }
    }

    /**
     * getCenterCodeAll
     *
     * @return String[]
     * @throws Exception
     */
    //根据日结状态查询下面可用的所有最底层中心机构，不判断中心机构下是否要进行科目转换操作
    public String[] getCenterCodeAll(String yearmonth) throws Exception {
        //初始化报表记录数组
        String arrCenterCode[] = new String[500];
        //定义查询条件对象
        String strWhere = " CenterFlag='1' AND ValidStatus='1'   AND EXISTS (SELECT 'x' FROM AccMonthTrace WHERE AccMonthStat='2' AND YearMonth<'" + toSqlLiteral(yearmonth) + "' AND CenterCode=PrpDcompany.ComCode) Order by ComCode";
        try {
            //定义业务逻辑类的查询方式
            BLPrpDcompany blPrpDcompanyCenter = new BLPrpDcompany();
            blPrpDcompanyCenter.query(strWhere, 0);
            for (int i = 0; i < blPrpDcompanyCenter.getSize(); i++) {
                //数组中记录中心代码
                arrCenterCode[i] = blPrpDcompanyCenter.getArr(i).getComCode();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // The array always has 500 slots. Entries past the matched companies stay null, and after
        // an exception it may be all null.
        return arrCenterCode;
    }


    /**
     * 将含通配符（%）的中心代码展开为具体的中心机构代码，不含通配符的代码原样保留。
     *
     * @param dbpool
     * @param arrCenterCode
     * @return 展开后的中心机构代码
     * @throws Exception
     */
    public String[] getCenterCodeByExpress(DbPool dbpool, String[] arrCenterCode) throws Exception {
        String[] resultCenterCode = null;
        List centerCodeList = new ArrayList();
        ResultSet rs = null;
        String strWhere = "";
        try {
            for (int i = 0; i < arrCenterCode.length; i++) {
                // Codes containing % are expanded through LIKE against valid center companies.
                // Other codes are kept as given, and the output follows the input order.
                if (arrCenterCode[i].indexOf("%") > -1) {
                    strWhere = "Select comcode From prpdcompany where centerflag = '1' And ValidStatus='1' And comcode like '" + toSqlLiteral(arrCenterCode[i]) + "'";
                    rs = dbpool.query(strWhere);
                    while (rs.next()) {
                        centerCodeList.add(rs.getString("comcode"));
                    }
                }
                else {
                    centerCodeList.add(arrCenterCode[i]);
                }
            }

            resultCenterCode = new String[centerCodeList.size()];
            for (int i = 0; i < resultCenterCode.length; i++) {
                resultCenterCode[i] = (String) centerCodeList.get(i);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (rs != null)
                rs.close();
        }
        // Null is returned if any query fails.
        return resultCenterCode;
    }

    /**
     * Single quotes are doubled so the value can sit inside a quoted SQL literal. Null is returned
     * unchanged.
     */
    private static String toSqlLiteral(String value) {
        if (value == null) {
            return value;
        }
        return value.replaceAll("'", "''");
    }

    public static void main(String[] args) {

    }

}
