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

public class BLAccReportCreate_All {
    private static final Log logger = LogFactory.getLog(BLAccReportCreate_All.class);
    private String CenterCode = "";
    private String StartDate = "";
    private String EndDate = "";
    private String AccBookType = "";
    private String AccBookCode = "";
    private String[] arrArticleFlag = null;
    private String sessionID = null;
    private BLAccReportData blAccReportData = new BLAccReportData();
    private BLAccExchRate blAccExchRate = new BLAccExchRate();
    private String YearMonth = "";

    /**
     * 设置财务数据
     *
     * @param iBLAccReportData
     *            BLAccReportData
     */
    public void setBLAccReportData(BLAccReportData iBLAccReportData) throws
            Exception {
        blAccReportData = iBLAccReportData;
    }

    /**
     * 获取财务数据
     *
     * @return BLAccReportData
     */
    public BLAccReportData getBLAccReportData() {
        return blAccReportData;
    }

    public void setBLAccExchRate(BLAccExchRate iBLAccExchRate) {
        blAccExchRate = iBLAccExchRate;
    }

    public BLAccExchRate getBLAccExchRate() {
        return blAccExchRate;
    }

    /**
     * 设置账套类型
     * @param iAccBookType String 账套类型
     */
    public void setAccBookType(String iAccBookType) {

        this.AccBookType = iAccBookType;
    }

    /**
     * 获取账套类型
     * @return String 账套类型
     */
    public String getAccBookType() {

        return AccBookType;
    }

    /**
     * 设置账套代码
     * @param iAccBookCode String 账套代码
     */
    public void setAccBookCode(String iAccBookCode) {

        this.AccBookCode = iAccBookCode;
    }

    /**
     * 获取账套代码
     * @return String 账套代码
     */
    public String getAccBookCode() {

        return AccBookCode;
    }

    /**
     * 创建按照统一格式定义的报表
     * @param iArrCenterCode String[] 机构代码列表
     * @param iCenterFlag String 机构等级（报表版本）
     * @param iReportCode String 报表代码
     * @param iYearMonth String 年月
     * @throws UserException
     * @throws Exception
     */
    public void create(String[] iArrCenterCode, String iCenterFlag,
                       String iReportCode,
                       String iYearMonth) throws UserException, Exception {
        //计算报表机构代码
        CenterCode = blAccReportData.getReportCenterCode(iArrCenterCode, iCenterFlag);
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        StartDate = iYearMonth.substring(0, 4) + "-" + iYearMonth.substring(4, 6) +
                    "-01";
        EndDate = blAccMonthTrace.getMonthEndDay(iYearMonth);
        if (iReportCode.equals("C04")) {
            createC04(iArrCenterCode, iCenterFlag, iReportCode, iYearMonth);
        }
        blAccReportData.saveReport(this.CenterCode, iReportCode, iCenterFlag,
                                   StartDate, EndDate);
    }

    /**
     * 创建C04报表数据
     * @param iArrCenterCode 机构代码数组
     * @param iCenterFlag 机构等级
     * @param iReportCode 报表代码
     * @param iYearMonth 年月（YYYYMM）
     * @throws UserException
     * @throws Exception
     */
    public void createC04(String[] iArrCenterCode, String iCenterFlag,
                          String iReportCode, String iYearMonth) throws
            UserException, Exception {
        int[] arrMonthCount = new int[]
                {
                1, 2, 3, 4, 5, 6, 12, 24, 25, 0};
        String[] arrClassCode = new String[]
                {
                "QL", "J", "D", "Y", "C", "G", "Z", "A", "K", "N", "O", "E",
                "X", "B", "H", "I", "T", "S", "", "M", "", "SUM"}; //险种
        String[] arrAccBookCode = new String[]
                {
                "61", "63", "62", "65", "SUM"}; //核算对象
        int intColCount = 2 * arrAccBookCode.length;

        String accBookCode = "61";

        BLAccReportPrint blAccReportPrint = new BLAccReportPrint();
        AccReportDataSchema accReportDataSchema = null;
        double dblReportData = 0.0;
        String strReportData = "0";
        int intRowNo = 0;
        int intColNo = 0;
        int index = 0;
        for (int i = 0; i < arrMonthCount.length; i = i + 2) {
            for (int j = 0; j < arrClassCode.length; j++) {
                intRowNo = j + 1 + (i / 2) * arrClassCode.length;
                for (int ii = 0; ii < 2; ii++) {
                    for (int k = 0; k < arrAccBookCode.length; k++) {
                        intColNo = k + 1 + ii * arrAccBookCode.length;
                        dblReportData = 0.0;
                        if (arrClassCode[j].equals("SUM")) { //合计行：各险种行之和
                            for (int m = 0; m < (arrClassCode.length - 1); m++) {
                                index = (m +  1 +
                                         i / 2 * arrClassCode.length - 1) *
                                        intColCount +
                                        intColNo - 1;
                                dblReportData = dblReportData +
                                                Double.parseDouble(blAccReportData.getArr(index).getReportData());
                                dblReportData = Str.round(dblReportData, 2);
                            }
                        } else if (arrAccBookCode[k].equals("SUM")) { //合计列：各核算对象按汇率折算后相加
                            double dblExchRate = 0.0;
                            for (int m = 0; m < (arrAccBookCode.length - 1); m++) {
                                index =
                                        (intRowNo - 1) * intColCount +
                                        (m + 1 + ii * arrAccBookCode.length) -
                                        1;
                                dblExchRate = blAccReportData.getExchRate(
                                        arrAccBookCode[m], accBookCode);
                                dblReportData = dblReportData +
                                                Double.parseDouble(blAccReportData.getArr(index).getReportData()) * dblExchRate;
                                dblReportData = Str.round(Str.round(
                                        dblReportData, 10), 2);
                            }
                        }
                        else if (arrMonthCount[i + ii] == 0) { //汇总其余各时点的数据
                                for (int m = 0; m < (arrMonthCount.length - 1); m++) {
                                    index =
                                             (m / 2 * arrClassCode.length + intRowNo % arrClassCode.length - 1) *
                                             intColCount +
                                             (m % 2 * arrAccBookCode.length + intColNo % arrAccBookCode.length) - 1;
                                             dblReportData = dblReportData + Double.parseDouble(blAccReportData.getArr(index).getReportData());
                                                             dblReportData = Str.round(dblReportData, 2);

                                }
                        }
                         else { //各险种保费收入减去实赔
                            String strClassCode = arrClassCode[j];
                            for (int m = 0; m < strClassCode.length(); m++) {
                                dblReportData = dblReportData +
                                                Double.parseDouble(
                                        blAccReportPrint.getPremiumData(
                                                iArrCenterCode,
                                                iCenterFlag, AccBookType,
                                                arrAccBookCode[k],
                                                strClassCode.charAt(m) + "",
                                                arrMonthCount[i + ii],
                                                iYearMonth));
                                dblReportData = dblReportData -
                                                Double.parseDouble(
                                        blAccReportPrint.getRealPayData(
                                                iArrCenterCode,
                                                iCenterFlag, AccBookType,
                                                arrAccBookCode[k],
                                                strClassCode.charAt(m) + "",
                                                arrMonthCount[i + ii],
                                                iYearMonth));
                            }
                        }
                        accReportDataSchema = new AccReportDataSchema();
                        accReportDataSchema.setBranchCode(this.CenterCode);
                        accReportDataSchema.setReportCode(iReportCode);
                        accReportDataSchema.setReportVersion(iCenterFlag);
                        accReportDataSchema.setStartTime(StartDate);
                        accReportDataSchema.setEndTime(EndDate);
                        accReportDataSchema.setRowNumber(intRowNo + "");
                        accReportDataSchema.setColumnNumber(intColNo + "");
                        accReportDataSchema.setReportData(dblReportData + "");

                        blAccReportData.setArr(accReportDataSchema);
                    }
                }
            }
        }
    }

    /**
     * 核销汇兑损益差异
     * @param iAccBookType String
     * @param iArrCenterCode String[]
     * @param iYearMonth String yyyyMM
     * @throws UserException
     * @throws Exception
     */
    public void checkExch(String iAccBookType, String iAccBookCode,
                          String[] iArrCenterCode,
                          String iYearMonth) throws UserException, Exception {
        String strWhere = "";
        String strBaseCurrency = ""; //基准币币种
        String strBWB = "CNY"; //本位币币种
        double dblExchRate = 0.0; //使用汇率
        double dblBalanceSource = 0.0;
        double dblBalanceDest = 0.0;
        double dblBalance = 0.0;
        double dblBalanceExch = 0.0;
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        String strEndDate = blAccMonthTrace.getMonthEndDay(iYearMonth);
        BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
        AccDetailBalanceSchema detailSchema = null;

        for (int i = 0; i < iArrCenterCode.length; i++) {
            strWhere = " AccBookType='" + iAccBookType + "' AND AccBookCode='" +
                       iAccBookCode +
                       "' AND CenterCode='" + iArrCenterCode[i] + "' AND F26='" +
                       iArrCenterCode[i] + "' AND YearMonth='" + iYearMonth +
                       "' AND Currency!='CNY' AND Currency!='BWB'" +
                       " AND (ItemCode LIKE '1%' OR ItemCode LIKE '2%') AND ItemCode!='2155' ";
            blAccDetailBalance.query(strWhere, 0);
            for (int j = 0; j < blAccDetailBalance.getSize(); j++) {
                detailSchema = new AccDetailBalanceSchema();
                detailSchema = blAccDetailBalance.getArr(j);
                strBaseCurrency = detailSchema.getCurrency();
                dblExchRate = PubTools.getExchangeRate(strBaseCurrency, strBWB,
                                                       strEndDate);
                dblBalanceSource = Double.parseDouble(Str.chgStrZero(
                        detailSchema.getBalanceSource()));
                dblBalanceDest = Double.parseDouble(Str.chgStrZero(
                        detailSchema.getBalanceDest()));
                dblBalance = Str.round(dblExchRate * dblBalanceSource, 8);
                dblBalance = Str.round(dblBalance, 2);
                dblBalanceExch = Str.round(dblBalance - dblBalanceDest, 2);
                if (dblBalanceExch > 0.01 || dblBalanceExch < -0.01) {
                    throw new UserException(-96, -1167,
                                            "BLAccReportData.checkExch()",
                                            "核算单位" + iArrCenterCode[i] +
                                            " 需要调整汇兑损益差 ");
                }
            }
        }
    }

    /**
     * 创建基本报表数据
     * @param iArrCenterCode String[]
     * @param iCenterFlag String
     * @param iArrReportCode String[]
     * @param iYearMonth String
     * @throws UserException
     * @throws Exception
     */
    public void create(String iUserCenterCode,
                       String iAccBookType, String iAccBookCode,
                       String[] iArrCenterCode,
                       String iCenterFlag, String[] iArrReportCenterCode,
                       String[] iArrReportCode, String[] iArrReportType,
                       String[] iArrReportVersion, String iYearMonth,
                       String sessionID) throws
            UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            this.create(dbpool, iUserCenterCode, iAccBookType, iAccBookCode,
                        iArrCenterCode, iCenterFlag, iArrReportCenterCode,
                        iArrReportCode, iArrReportType, iArrReportVersion,
                        iYearMonth, sessionID);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            logger.error("create(String, String, String, String[], String, String[], String[], String[], String[], String)", e);
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 创建基本报表数据
     * @param dbpool DbPool
     * @param iUserCenterCode String
     * @param iAccBookType String
     * @param iAccBookCode String
     * @param iArrCenterCode String[]
     * @param iCenterFlag String
     * @param iArrReportCenterCode String[]
     * @param iArrReportCode String[]
     * @param iArrReportType String[]
     * @param iArrReportVersion String[]
     * @param iYearMonth String
     * @param sessionID String
     * @throws UserException
     * @throws Exception
     */
    public void create(DbPool dbpool, String iUserCenterCode,
                       String iAccBookType, String iAccBookCode,
                       String[] iArrCenterCode,
                       String iCenterFlag, String[] iArrReportCenterCode,
                       String[] iArrReportCode, String[] iArrReportType,
                       String[] iArrReportVersion, String iYearMonth,
                       String sessionID) throws
            UserException, Exception {
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        if (iYearMonth.substring(4, 6).equals("JS")) { //月份为JS时不设起止日期
            StartDate = "";
            EndDate = "";
        } else {
            StartDate = iYearMonth.substring(0, 4) + "-" + iYearMonth.substring(4, 6) +
                        "-01";

            EndDate = blAccMonthTrace.getMonthEndDay(iYearMonth);
        }

        //获取汇率
        blAccExchRate.query(" ExchangeType='4'", 0); //默认取汇率类别为4的汇率
        this.AccBookType = iAccBookType;
        this.AccBookCode = iAccBookCode;
        this.CenterCode=iUserCenterCode;
        this.sessionID = sessionID;
        this.YearMonth = iYearMonth;
        arrArticleFlag = getAiticleFlag(dbpool);
        String strReportCenterCode = "";
        String strReportCode = "";
        String strReportType = "";
        String strReportVersion = "";
        for (int i = 0; i < iArrReportCode.length; i++) {
            blAccReportData.initArr();
            strReportCode = iArrReportCode[i];
            strReportCenterCode = iArrReportCenterCode[i];
            strReportType = iArrReportType[i];
            strReportVersion = iArrReportVersion[i];

            if (strReportType.equals("01") || strReportType.equals("02") ||
                strReportType.equals("05") || strReportType.equals("06")) {
                //生成报表数据
                this.createReport(dbpool, iCenterFlag, strReportCenterCode,
                                  strReportCode, strReportType, strReportVersion,
                                  iYearMonth);
                //保存报表数据
                blAccReportData.saveReport("8888888888",
                                           strReportCode, strReportType,
                                           strReportVersion,
                                           StartDate, EndDate, iYearMonth);

                if(logger.isDebugEnabled()) {
                	logger.debug("create(DbPool, String, String, String, String[], String, String[], String[], String[], String[], String) - " + "总公司全辖数据报表" +
                                       strReportCode + "生成成功！");
                }
            } else if ((strReportType.equals("03") || strReportType.equals("04"))) {
                throw new UserException(-98, -1167,
                                        "BLAccReportCreate.createReport()",
                                        "报表类型" + strReportType +
                                        "错误或无此报表类型处理方式！");
            } else {
                throw new UserException(-98, -1167,
                                        "BLAccReportCreate.createReport()",
                                        "报表类型" + strReportType +
                                        "错误或无此报表类型处理方式！");
            }
        }
    }

    /**
     * 创建某一类型的财务报表数据
     * @param dbpool DbPool
     * @param iCenterFlag String
     * @param iReportCenterCode String 报表机构代码
     * @param iReportCode String
     * @param iReportType String
     * @param iReportVersion String
     * @param iYearMonth String
     * @throws UserException
     * @throws Exception
     */
    public void createReport(DbPool dbpool, String iCenterFlag,
                             String iReportCenterCode, String iReportCode,
                             String iReportType, String iReportVersion,
                             String iYearMonth) throws
            UserException, Exception {
        String strSQL = "";
        String[][] arrReportData = null;
        BLAccReportMain blAccReportMain = new BLAccReportMain();
        BLAccReportData blAccReportDataTmp = new BLAccReportData();
        BLAccReportDefine blAccReportDefine = new BLAccReportDefine();
        AccReportDefineSchema accReportDefineSchema = null;
        AccReportDataSchema accReportDataSchema = null;

        StringBuffer strBufferMain = new StringBuffer();
        strBufferMain.append(" BranchCode = '" + iReportCenterCode + "'     ");
        strBufferMain.append(" And ReportCode = '" + iReportCode + "'       ");
        strBufferMain.append(" And ReportType = '" + iReportType + "'       ");
        strBufferMain.append(" And ReportVersion = '" + iReportVersion + "' ");
        strSQL = strBufferMain.toString();
        blAccReportMain.query(strSQL);
        if (blAccReportMain.getSize() == 0) {
            throw new UserException(-98, -1167,
                                    "BLAccReportCreate.createReport()",
                                    "AccReportMain中没有该报表的定义:" +
                                    iReportCenterCode + "/" + iReportCode + "/" +
                                    iReportType + "/" + iReportVersion);
        }
        int iReportWidths = Integer.parseInt(blAccReportMain.getArr(0).getWidths()); //报表宽
        int iReportHighs = Integer.parseInt(blAccReportMain.getArr(0).getHighs()); //报表高
        //初始化内存中的报表数据数组
        arrReportData = new String[iReportHighs][iReportWidths];
        for (int iRow = 0; iRow < iReportHighs; iRow++) {
            for (int iCol = 0; iCol < iReportWidths; iCol++) {
                arrReportData[iRow][iCol] = "0.00";
            }
        }
        new BLAccFeeAlloc();
        StringBuffer strBufferDefine = new StringBuffer();
        strBufferDefine.append(" BranchCode = '" + iReportCenterCode + "'     ");
        strBufferDefine.append(" And ReportCode = '" + iReportCode + "'       ");
        strBufferDefine.append(" And ReportVersion = '" + iReportVersion + "' ");
        strBufferDefine.append(" ORDER BY RowNumber,ColNumber             ");
        strSQL = strBufferDefine.toString();
        blAccReportDefine.query(strSQL, 0);
        if (blAccReportDefine.getSize() == 0) {
            throw new UserException(-98, -1167,
                                    "BLAccReportCreate.createReport()",
                                    "AccReportDefine中没有该报表的定义:" +
                                    iReportCenterCode + "/" + iReportCode + "/" +
                                    iReportType + "/" + iReportVersion);
        }
        String strReportData = "";
        blAccReportDataTmp.initArr();
        for (int i = 0; i < blAccReportDefine.getSize(); i++) {
            accReportDefineSchema = blAccReportDefine.getArr(i);
            accReportDataSchema = new AccReportDataSchema();
            accReportDataSchema.setBranchCode("8888888888");
            accReportDataSchema.setReportCode(iReportCode);
            accReportDataSchema.setReportVersion(iReportVersion);
            accReportDataSchema.setStartTime(StartDate);
            accReportDataSchema.setEndTime(EndDate);
            accReportDataSchema.setRowNumber(accReportDefineSchema.getRowNumber());
            accReportDataSchema.setColumnNumber(accReportDefineSchema.getColNumber());
            accReportDataSchema.setFlag(accReportDefineSchema.getCheckFlag());
            accReportDataSchema.setYearMonth(iYearMonth);
            if (accReportDefineSchema.getCheckFlag().equals("1") ||
                accReportDefineSchema.getCheckFlag().equals("4")) { //取报表参数值
                strReportData = getReportParamValue(accReportDefineSchema.
                                                    getCheckFlag(),
                                                    accReportDefineSchema.
                                                    getCheckText());
            }
            else if (accReportDefineSchema.getCheckFlag().equals("2") ||
                     accReportDefineSchema.getCheckFlag().equals("3")) {
                if (this.AccBookType.equals("02") && iReportType.equals("01")) {
                    strReportData = getReportData02Y(dbpool, accReportDataSchema, iCenterFlag, iYearMonth, accReportDefineSchema.getCheckText());
                } else if (this.AccBookType.equals("02") &&
                         iReportType.equals("02")) {
                    strReportData = getReportData02Z(dbpool, accReportDataSchema, iCenterFlag, iYearMonth, accReportDefineSchema.getCheckText());
                } else if (this.AccBookType.equals("02") &&
                           (iReportType.equals("05") ||
                            iReportType.equals("06"))) {
                    throw new UserException(-98, -1167,
                                            "BLAccReportCreate.createReport()",
                                            "无统账制－折币报表-交强险报表处理方式！");
                }
                else if (this.AccBookType.equals("01")) {
                    throw new UserException(-98, -1167,
                                            "BLAccReportCreate.createReport()",
                                            "无分账制处理方式！");
                }
                else {
                    throw new UserException(-98, -1167,
                                            "BLAccReportCreate.createReport()",
                                            "无统账制且报表类型为" + iReportType + "的报表数据处理方式！");
                    }
            } else {
                throw new UserException(-98, -1167,
                                        "BLAccReportCreate.createReport()",
                                        "无报表模板取值项类型为" +
                                        accReportDefineSchema.getCheckFlag() +
                                        "的数值处理方式！");

            }
            accReportDataSchema.setReportData(strReportData);
            blAccReportDataTmp.setArr(accReportDataSchema);
            arrReportData[Integer.parseInt(accReportDefineSchema.getRowNumber())]
                    [Integer.parseInt(accReportDefineSchema.getColNumber())] =
                    strReportData;
        }
        //处理类型为“报表函数”的数值
        this.genAllFuncResult(blAccReportDefine, blAccReportDataTmp,
                              arrReportData);

        //生成最终计算结果
        for (int i = 0; i < blAccReportDataTmp.getSize(); i++) {
            blAccReportData.setArr(blAccReportDataTmp.getArr(i));
        }
    }

}
