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

public class BLAccReportCreate 
{
  private static final Log logger = LogFactory.getLog(BLAccReportCreate.class);

  // 报表参数
  private String CenterCode = "";// 报表的核算单位
  private String StartDate = ""; // 开始日期
  private String EndDate = ""; // 结束日期
  private String AccBookType = "";
  private String AccBookCode = "";
  private String[] arrArticleFlag = null;
  private String sessionID = null;

  private BLAccReportData blAccReportData = new BLAccReportData(); //针对创建表的内容
  private BLAccExchRate blAccExchRate = new BLAccExchRate();// 汇率信息
  private String YearMonth = "";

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

}
