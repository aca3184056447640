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

    public void createReportClass(DbPool dbpool, String iStrCenterCode, String iCenterFlag, String iReportCenterCode, String iReportCode, String iReportType, String iReportVersion, String iYearMonth) throws UserException, Exception {
		String strSQL = "";
		String[][] arrReportData = null;
		String[] arrCenterCode = {iStrCenterCode};

		BLAccReportMain blAccReportMain = new BLAccReportMain();
		BLAccReportDefine blAccReportDefine = new BLAccReportDefine();
		BLAccReportData blAccReportDataTmp = new BLAccReportData();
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
			throw new UserException(-98, -1167, "BLAccReportCreate.createReport()", "AccReportMain中没有该报表的定义:" + iReportCenterCode + "/" + iReportCode + "/" + iReportType + "/" + iReportVersion);
		}
		int iReportWidths = Integer.parseInt(blAccReportMain.getArr(0).getWidths());
		int iReportHighs = Integer.parseInt(blAccReportMain.getArr(0).getHighs());

		// 根据报表编码查询报表的定义；
		StringBuffer strBufferDefine = new StringBuffer();
		strBufferDefine.append(" BranchCode = '" + iReportCenterCode + "'     ");
		strBufferDefine.append(" And ReportCode = '" + iReportCode + "'       ");
		strBufferDefine.append(" And ReportVersion = '" + iReportVersion + "' ");
		strBufferDefine.append(" ORDER BY RowNumber,ColNumber             ");
		strSQL = strBufferDefine.toString();
		blAccReportDefine.query(strSQL, 0);
		if (blAccReportDefine.getSize() == 0) {
			throw new UserException(-98, -1167, "BLAccReportCreate.createReport()", "AccReportDefine中没有该报表的定义:" + iReportCenterCode + "/" + iReportCode + "/" + iReportType + "/" + iReportVersion);
		}

		new BLAccFeeAlloc();
		BLAccRiskCodeGroup blAccRiskCodeGroup = new BLAccRiskCodeGroup();
		blAccRiskCodeGroup.genRiskGroupDetailInfo(dbpool, EndDate);
		String[] arrClassCode = null;
		String strGroupRiskCode = "";
		String strReportData = "";

		for (int j = 0; j < blAccRiskCodeGroup.getSize(); j++) {
		    blAccReportDataTmp.initArr();
		    arrReportData = new String[iReportHighs][iReportWidths];

			for (int iRow = 0; iRow < iReportHighs; iRow++) {
				for (int iCol = 0; iCol < iReportWidths; iCol++) {
					arrReportData[iRow][iCol] = "0.00";
				}
			}

			String strReportCodeExt = blAccRiskCodeGroup.getArr(j).getRiskGroup();
			strGroupRiskCode = blAccRiskCodeGroup.getArr(j).getRiskCode();

			arrClassCode = Str.split(strGroupRiskCode, ",");

			for (int i = 0; i < blAccReportDefine.getSize(); i++) {
				accReportDefineSchema = blAccReportDefine.getArr(i);

				accReportDataSchema = new AccReportDataSchema();
				accReportDataSchema.setBranchCode(iStrCenterCode);
				accReportDataSchema.setReportCode(iReportCode+strReportCodeExt);
				accReportDataSchema.setReportVersion(iReportVersion);
				accReportDataSchema.setStartTime(StartDate);
				accReportDataSchema.setEndTime(EndDate);
				accReportDataSchema.setYearMonth(iYearMonth);
				accReportDataSchema.setRowNumber(accReportDefineSchema.getRowNumber());
				accReportDataSchema.setColumnNumber(accReportDefineSchema.getColNumber());
				accReportDataSchema.setFlag(accReportDefineSchema.getCheckFlag());

				if (accReportDefineSchema.getCheckFlag().equals("1") || accReportDefineSchema.getCheckFlag().equals("4")) {
					strReportData = getReportParamValue(accReportDefineSchema.getCheckFlag(), accReportDefineSchema.getCheckText());
				} else if (accReportDefineSchema.getCheckFlag().equals("2") || accReportDefineSchema.getCheckFlag().equals("3")) {
					if(AccBookType.equals("02") && iReportType.equals("03")){
						throw new UserException(-98, -1167, "BLAccReportCreate.createReportClass()", "分险类报表无统账制原币报表处理方式！");
					}else if(AccBookType.equals("02") && iReportType.equals("04")){
						strReportData = getReportDataClass02Z(dbpool, accReportDataSchema, arrCenterCode, iCenterFlag, iYearMonth, accReportDefineSchema.getCheckText(), arrClassCode);
					}else{
						throw new UserException(-98, -1167, "BLAccReportCreate.createReportClass()", "分险类报表暂无分账制报表处理方式！");
					}
				}else {
					throw new UserException(-98, -1167, "BLAccReportCreate.createReport()", "无报表模板取值项类型为" + accReportDefineSchema.getCheckFlag() + "的数值处理方式！");
				}

				accReportDataSchema.setReportData(strReportData);
				blAccReportDataTmp.setArr(accReportDataSchema);

				arrReportData[Integer.parseInt(accReportDefineSchema.getRowNumber())][Integer.parseInt(accReportDefineSchema.getColNumber())] = strReportData;

			}
			// 生成函数计算的结果
			genAllFuncResult(blAccReportDefine, blAccReportDataTmp, arrReportData);
			for (int i = 0; i < blAccReportDataTmp.getSize(); i++) {
				blAccReportData.setArr(blAccReportDataTmp.getArr(i));
			}
		 }
	}

	/**
	 * getReportData02Y
	 * 统账制原币报表取数计算。
	 * @param dbpool
	 * @param iCenterFlag
	 * @param iYearMonth
	 * @param iCheckText
	 * @return
	 * @throws UserException
	 * @throws Exception
	 */
	public String getReportData02Y(DbPool dbpool, AccReportDataSchema iAccReportDataSchema, String iCenterFlag, String iYearMonth, String iCheckText) throws UserException, Exception {
		BLAccSumBalance_All blAccSumBalance = new BLAccSumBalance_All();
		BLAccReportPrint_All blAccReportPrint = new BLAccReportPrint_All();

		String strReportData = "";
		String[] arrExpress = null;
		String[] arrCurrency = null;

		if (!iCheckText.equals("")) {
			// 设置取数公式
			arrExpress = Str.split(iCheckText, ";");
			if(arrExpress.length<3){
				throw new UserException(-98, -1167, "BLAccReportCreate.getReportData()", "报表取数计算公式有误：" + iCheckText);
			}
			// 得到公式中的币别
			String[] arrCurrencyAll = parseCurrencyAll(arrExpress[0]);
			if (arrCurrencyAll.length <= 0) {
				throw new UserException(-98, -1167, "BLAccReportCreate.getReportData()", "报表取数计算公式无币别误：" + iCheckText);
			}
			// 获得本位币
			String strCurrency = arrCurrencyAll[0];
			// 得到所要计算的币别
			if (arrCurrencyAll.length == 1) {
				arrCurrency = new String[] {strCurrency};
			} else {
				arrCurrency = new String[arrCurrencyAll.length-1];
				System.arraycopy(arrCurrencyAll, 1, arrCurrency, 0, arrCurrencyAll.length-1);
			}
			// 得到数据来源标志,数据期间标志
			String strDataType = arrExpress[1];
			String expression = arrExpress[2];
			Collection collection = parseExpression(expression);

			Iterator iterator = collection.iterator();
			double dblReportData = 0d;
			String strNext = "";
			if (iterator.hasNext()) {
				strNext = (String) iterator.next();
				if (isFunction(strNext)){
					return strNext;
				}
				//判断是否直接取报表取数
				if (strNext.equals("REPORT")) {
					DBAccReportData dbAccReportData = new DBAccReportData();
					String strSourceReportCode = (String)iterator.next();
					String strSourceReportVersion = (String)iterator.next();
					String strSourceReportRowNumber = (String)iterator.next();
					String strSourceReportColNumber = (String)iterator.next();

					dbAccReportData.getInfo(dbpool, iAccReportDataSchema.getBranchCode(), strSourceReportVersion, strSourceReportCode, iAccReportDataSchema.getYearMonth(), strSourceReportRowNumber,strSourceReportColNumber);
					dblReportData = Double.parseDouble(Str.chgStrZero(dbAccReportData.getReportData()));
				}
				//判断是否为从科目中直接取数
				if (strNext.equals("EXPRESSION")) {
					String strElemType = "";
					String strItemCode = "";            //科目
					String strDirectionIdx = "";        //方向
					double dblDataTmp = 0d;
					double dblExchRate = 1d;

					while(iterator.hasNext()) {
						strNext = (String) iterator.next();
						dblReportData = 0; // each item is summed on its own
						strElemType = diffElemType(strNext);
						if (strElemType.equals("1")) {       //从科目中取数
							if (strNext.equals("FD")) {  //定期存款
								for (int i = 0; i < arrCurrency.length; i++) {
									if (strDataType.equals("NC")) {
										dblDataTmp = Double.parseDouble(blAccSumBalance.getFixedDepositNCS(dbpool, iCenterFlag, AccBookType, AccBookCode, iYearMonth, arrCurrency[i]));
									}
									if (strDataType.equals("NM")) {
										dblDataTmp = Double.parseDouble(blAccSumBalance.getFixedDepositS(dbpool, iCenterFlag, AccBookType, AccBookCode, iYearMonth, arrCurrency[i]));
									}
									dblExchRate = getExchRateCurr(arrCurrency[i], strCurrency);
									dblReportData += dblDataTmp * dblExchRate;
								}
							}else {
								if (strNext.indexOf("/") > 0){
									strItemCode = strNext.substring(0, strNext.indexOf("/"));
									strDirectionIdx = strNext.substring(strNext.indexOf("/") + 1, strNext.length());
								}
								else {
									 strItemCode = strNext;
									 strDirectionIdx = "";
								 }
								for (int i = 0; i < arrCurrency.length; i++) {
									if (strDataType.equals("NC")) {  //年初数
										String strYearMonthNC = "" + (Integer.parseInt(iYearMonth.substring(0, 4)) - 1) + "JS";
										dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceYearS(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, strYearMonthNC, arrCurrency[i]));
									}else if (strDataType.equals("NM")) {
										dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceYearS(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, iYearMonth, arrCurrency[i]));
									}else if (strDataType.equals("SM")) {
										BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
										String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
										dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceYearS(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, strYearMonth, arrCurrency[i]));
									}else if (strDataType.equals("BQ")) {
										dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceBQS(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, iYearMonth, arrCurrency[i]));
									}else if (strDataType.equals("BN")) {
										dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceBNS(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, iYearMonth, arrCurrency[i]));
									}else if (strDataType.equals("SQ")) {
										BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
										String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
										dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceBQS(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, strYearMonth, arrCurrency[i]));
									}else if (strDataType.equals("SL")) {
										BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
										String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
										dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceBNS(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, strYearMonth, arrCurrency[i]));
									}else if(strDataType.equals("SN")){  //上年同期
										String strYearMonth = String.valueOf(Integer.valueOf(iYearMonth.substring(0,4))-1)+iYearMonth.substring(4);
										dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceBNS(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, strYearMonth, arrCurrency[i]));
									}
									dblExchRate = getExchRateCurr(arrCurrency[i], strCurrency);
									dblReportData += dblDataTmp * dblExchRate;
								}
							}
						}else if (strElemType.equals("2")) { //从专项中取数
							String[] arrArticleCode = Str.split(strNext, ",");
							for (int i = 0; i < arrCurrency.length; i++) {
								if (strDataType.equals("BQ")) {
									dblDataTmp = Double.parseDouble(blAccReportPrint.getArticleBalanceBQS(dbpool, iCenterFlag, AccBookType, AccBookCode, arrArticleCode, iYearMonth, arrCurrency[i]));
								}
								if (strDataType.equals("BN")) {
									dblDataTmp = Double.parseDouble(blAccReportPrint.getArticleBalanceBNS(dbpool, iCenterFlag, AccBookType, AccBookCode, arrArticleCode, iYearMonth, arrCurrency[i]));
								}
								dblExchRate = getExchRateCurr(arrCurrency[i], strCurrency);
								dblReportData += dblDataTmp * dblExchRate;
							}
						}else if (strElemType.equals("3")) { //从科目的专项中取数
							String strArticleCode = "";         //专项信息
							int lastIndex = strNext.lastIndexOf("/");
							if (lastIndex > 0){
								strItemCode = strNext.substring(0, 4);  //按切割四位处理
								strDirectionIdx =strNext.substring(0, lastIndex + 1);
								strArticleCode = strNext.substring(lastIndex + 1);
							}
							if(strArticleCode == null || strArticleCode.equals("")){
								throw new UserException(-98, -1167, "BLAccReportData.getReportData02Y", "统账制原币报表取数计算公式有误，专项值不能为空："+strNext);
							}
							ArrayList articleList = new ArrayList();
							String[] arrArticle = Str.split(strArticleCode,"&&");
							for(int i=0; i<arrArticle.length; i++){
								articleList.add(Str.split(arrArticle[i], ","));
							}
							for (int i = 0; i < arrCurrency.length; i++) {
								if (strDataType.equals("NC")) {  //年初数
									String strNCYearMonth = "" + (Integer.parseInt(iYearMonth.substring(0, 4)) - 1) + "JS";
									dblDataTmp = Double.parseDouble(blAccReportPrint.getItemArticleBalanceYearS(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, articleList, strNCYearMonth, arrCurrency[i]));
								}
								if (strDataType.equals("NM")) {
									dblDataTmp = Double.parseDouble(blAccReportPrint.getItemArticleBalanceYearS(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, articleList, iYearMonth, arrCurrency[i]));
								}
								if (strDataType.equals("SM")) {
									BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
									String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
									dblDataTmp = Double.parseDouble(blAccReportPrint.getItemArticleBalanceYearS(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, articleList, strYearMonth, arrCurrency[i]));
								}
								if (strDataType.equals("BQ")) {
									dblDataTmp = Double.parseDouble(blAccReportPrint.getItemArticleBalanceBQS(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, articleList, iYearMonth, arrCurrency[i]));
								}
								if (strDataType.equals("SQ")) {
									BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
									String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
									dblDataTmp = Double.parseDouble(blAccReportPrint.getItemArticleBalanceBQS(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, articleList, strYearMonth, arrCurrency[i]));
								}
								if (strDataType.equals("BN")) {
									dblDataTmp = Double.parseDouble(blAccReportPrint.getItemArticleBalanceBNS(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, articleList, iYearMonth, arrCurrency[i]));
								}
								if (strDataType.equals("SL")) {  //上月数
									String strYearMonth = String.valueOf(Integer.valueOf(iYearMonth)-1);
									dblDataTmp = Double.parseDouble(blAccReportPrint.getItemArticleBalanceBNS(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, articleList, strYearMonth, arrCurrency[i]));
								}
								dblExchRate = getExchRateCurr(arrCurrency[i], strCurrency);
								dblReportData += dblDataTmp * dblExchRate;
							}
						}
						int elementLen = strNext.length();
						int beginPos = expression.indexOf(strNext);
						expression = expression.substring(0, beginPos) + String.valueOf(dblReportData) + expression.substring(beginPos + elementLen, expression.length());
					}
				expression = convExpression(expression);
				strReportData = String.valueOf(new Expression(expression).valueOf());
				}
			}
		}
		return Str.chgStrZero(strReportData);
	}
/**
 * Computes all-branch report cell values from a fetch formula of the form
 * "currency;dataType;expression". Each element of the expression is replaced by a balance queried
 * through BLAccReportPrint_All, and the resulting arithmetic string is then evaluated.
 */



    // 按取数公式"币种;数据类型;表达式"计算全辖报表数据
    public String getReportData02Z(DbPool dbpool,
            AccReportDataSchema iAccReportDataSchema, String iCenterFlag,
            String iYearMonth, String iCheckText) throws UserException, Exception {
        BLAccReportPrint_All blAccReportPrint = new BLAccReportPrint_All();
        String strReportData = "";
        String[] arrExpress = null;
        // An empty check text yields chgStrZero of the empty string and performs no queries.
        if (!iCheckText.equals("")) {
            arrExpress = Str.split(iCheckText, ";");
        } else {
            return Str.chgStrZero(strReportData);
        }
        // The formula needs exactly three ";"-separated parts. Fewer parts and more parts are both
        // rejected.
        if (arrExpress.length < 3) {
            throw new UserException(-98, -1167,
                    "BLAccReportData.getReportDataY",
                    "统账制折币报表取数计算公式有误："
                            + iCheckText);
        } else {
            String strCurrency = arrExpress[0];
            String strDataType = arrExpress[1];
            String expression = arrExpress[2];

            // Four or more parts belong to formulas that cannot be produced for the all-branch
            // report.
            if (arrExpress.length > 3) {
                throw new UserException(-98, -1167,
                        "BLAccReportData.getReportDataY",
                        "此类报表无法生成全辖数据报表");
            }
            // An expression starting with "7" skips element parsing entirely and is answered by
            // getJYXYDate. The expression must be non-empty here, or substring throws.
            if("7".equals(expression.substring(0, 1))){
            	return Str.chgStrZero(getJYXYDate(dbpool, expression, iYearMonth));
            }
            Collection collection = parseExpression(expression);
            Iterator iterator = collection.iterator();

            double dblReportData = 0;
            String strNext = "";
            // Only the first token decides the formula kind. A function name is returned
            // unevaluated, to be handled by the caller.
            if (iterator.hasNext()) {
                strNext = (String) iterator.next();
                if (isFunction(strNext)) {
                    return strNext;
                }
                // A REPORT formula needs four more tokens: report code, version, row and column.
                // Fewer tokens make iterator.next() throw. The value is looked up for the same
                // branch and year-month as the target cell.
                if (strNext.equals("REPORT")) { // 来自其它单位的报表数据
                    String strSourceReportCode = (String) iterator.next();
                    String strSourceReportVersion = (String) iterator.next();
                    String strSourceReportRowNumber = (String) iterator.next();
                    String strSourceReportColNumber = (String) iterator.next();
                    // 得到其它单位上报数据
                    DBAccReportData dbAccReportData = new DBAccReportData();
                    dbAccReportData.getInfo(iAccReportDataSchema.getBranchCode(),
                            strSourceReportVersion, strSourceReportCode,
                            iAccReportDataSchema.getYearMonth(),
                            strSourceReportRowNumber, strSourceReportColNumber);
                    // The stored value is normalised with chgStrZero before parsing, so that it
                    // parses as a number.
                    dblReportData = Double.parseDouble(Str.chgStrZero(dbAccReportData.getReportData()));
                    // After REPORT, an EXPRESSION token may follow. Otherwise the method returns
                    // without evaluating anything, and strReportData stays empty.
                    if (iterator.hasNext()) {
                        strNext = (String) iterator.next();
                    }
                }

                // Each remaining token is classified by diffElemType. Type 1 is an item code,
                // optionally followed by "/direction". Type 2 is a comma-separated list of special
                // items. Type 3 is an item with special-item groups. Any other type performs no
                // query.
                if (strNext.equals("EXPRESSION")) {
                    String strElemType = "";
                    String strItemCode = "";
                    String strDirectionIdx = "";

	                while(iterator.hasNext()){
	                	strNext = (String)iterator.next();
	                    strElemType = diffElemType(strNext);

	                	if(strElemType.equals("1")){
	                		// Named special elements (FD, QDBF*, YJPK*, CBJE*, ZJBF*) are checked
	                		// before the generic item path. An item code that equals one of these
	                		// names never reaches the balance queries.
	                		if(strNext.equals("FD")){
	                    		// FD supports only NC and NM. Any other data type leaves the
	                    		// previous value in place.
	                    		if(strDataType.equals("NC")){
	                    			dblReportData = Double.parseDouble(blAccReportPrint.getFixedDepositBeginData(dbpool,iCenterFlag,
	                			    		AccBookType,AccBookCode,iYearMonth));
	                			}
	                			if(strDataType.equals("NM")){
	                				dblReportData = Double.parseDouble(blAccReportPrint.getFixedDepositEndData(dbpool,iCenterFlag,
	                		    			AccBookType,AccBookCode,iYearMonth));
	                			}
	                    	}
	                		else if(strNext.equals("QDBFA") || strNext.equals("QDBFB")
	                				|| strNext.equals("QDBFC") || strNext.equals("QDBFD")){
	                			// The QDBF group accepts BN, BQ, NM, SN and SNM. The data type is
	                			// passed through unchanged.
	                			if(strDataType.equals("BN")){
	                				dblReportData = Double.parseDouble(
	                						blAccReportPrint.getQDBFInfoByChe(dbpool,iCenterFlag,AccBookType,
		                                    		  AccBookCode,iYearMonth,strNext,"BN"));
	                			}
	                			if(strDataType.equals("BQ")){
	                				dblReportData = Double.parseDouble(
	                						blAccReportPrint.getQDBFInfoByChe(dbpool,iCenterFlag,AccBookType,
		                                  		  AccBookCode,iYearMonth,strNext,"BQ"));
	                			}
	                			if(strDataType.equals("NM")){
	                				dblReportData = Double.parseDouble(
	                						blAccReportPrint.getQDBFInfoByChe(dbpool,iCenterFlag,AccBookType,
		                                  		  AccBookCode,iYearMonth,strNext,"NM"));
	                			}
	                			if(strDataType.equals("SN")){
	                				dblReportData = Double.parseDouble(
	                						blAccReportPrint.getQDBFInfoByChe(dbpool,iCenterFlag,AccBookType,
		                                  		  AccBookCode,iYearMonth,strNext,"SN"));
	                			}
	                			if(strDataType.equals("SNM")){
	                				dblReportData = Double.parseDouble(
	                						blAccReportPrint.getQDBFInfoByChe(dbpool,iCenterFlag,AccBookType,
		                                  		  AccBookCode,iYearMonth,strNext,"SNM"));
	                			}
	                		}
	                		else if(strNext.equals("YJPKA") || strNext.equals("YJPKB")
	                				|| strNext.equals("YJPKC") || strNext.equals("YJPKD")){
	                			if(strDataType.equals("BN")){
	                				dblReportData = Double.parseDouble(
	                						blAccReportPrint.getYJPKInfoByChe(dbpool,iCenterFlag,AccBookType,
		                                    		  AccBookCode,iYearMonth,strNext,"BN"));
	                			}
	                			if(strDataType.equals("BQ")){
	                				dblReportData = Double.parseDouble(
	                						blAccReportPrint.getYJPKInfoByChe(dbpool,iCenterFlag,AccBookType,
		                                  		  AccBookCode,iYearMonth,strNext,"BQ"));
	                			}
	                			if(strDataType.equals("NM")){
	                				dblReportData = Double.parseDouble(
	                						blAccReportPrint.getYJPKInfoByChe(dbpool,iCenterFlag,AccBookType,
		                                  		  AccBookCode,iYearMonth,strNext,"NM"));
	                			}
	                			if(strDataType.equals("SN")){
	                				dblReportData = Double.parseDouble(
	                						blAccReportPrint.getYJPKInfoByChe(dbpool,iCenterFlag,AccBookType,
		                                  		  AccBookCode,iYearMonth,strNext,"SN"));
	                			}
	                			if(strDataType.equals("SNM")){
	                				dblReportData = Double.parseDouble(
	                						blAccReportPrint.getYJPKInfoByChe(dbpool,iCenterFlag,AccBookType,
		                                  		  AccBookCode,iYearMonth,strNext,"SNM"));
	                			}
	                		}
	                		else if(strNext.indexOf("CBJE")==0){
	                			if(strDataType.equals("BQ"))
                                {
                                	dblReportData = Double.parseDouble(
                                			blAccReportPrint.getCBJEInfo(dbpool,iCenterFlag,AccBookType,AccBookCode,
                                				                                                                    iYearMonth,strNext,"BQ"));
                                }
                                if(strDataType.equals("BN"))
                                {
                                	dblReportData = Double.parseDouble(
                                			blAccReportPrint.getCBJEInfo(dbpool,iCenterFlag,AccBookType,AccBookCode,
                                				                                                                    iYearMonth,strNext,"BN"));
                                }
	                		}
	                		else if(strNext.indexOf("ZJBF")==0){
	                			if(strDataType.equals("BQ"))
                                {
                                	dblReportData = Double.parseDouble(
                                			blAccReportPrint.getZJBFInfo(dbpool,iCenterFlag,AccBookType,AccBookCode,
                                				                         iYearMonth,strNext,"BQ"));
                                }
                                if(strDataType.equals("BN"))
                                {
                                	dblReportData = Double.parseDouble(
                                			blAccReportPrint.getZJBFInfo(dbpool, iCenterFlag, AccBookType, AccBookCode,
                                				                         iYearMonth, strNext, "BN"));
                                }
	                		} else {

		                		// articleList stays empty. It is only passed to the FTLRBN query.
		                		ArrayList articleList = new ArrayList();
		                        // A "/" at position 0 is not treated as a direction separator, so
		                        // the whole token is used as the item code.
		                        if (strNext.indexOf("/") > 0) {
		                            strItemCode = strNext.substring(0, strNext.indexOf("/"));
		                            strDirectionIdx = strNext.substring(strNext.indexOf("/") + 1, strNext.length());
		                        } else {
		                            strItemCode = strNext;
		                            strDirectionIdx = "";
		                        }

		                        if (strDataType.equals("NC")) {
		                            // For type 1, NC reads the closing period of the same year.
		                            // For 202405 this gives "2024JS".
		                            String strNCYearMonth = iYearMonth.substring(0, 4) + "JS";
		                            dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getItemBalanceYearD(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode,strDirectionIdx, strNCYearMonth));
		                        } else if (strDataType.equals("NM")) {
		                            // A period whose month part is "JS" is a closing period.
		                            // Closing periods use the JS query variants, which also take
		                            // sessionID. Ordinary months use the plain variants.
		                            if (iYearMonth.substring(4, 6).equals("JS")){
		                            	dblReportData = Double.parseDouble(
		                            			blAccReportPrint.getItemBalanceYearJSD(dbpool, iCenterFlag, AccBookType, AccBookCode,strItemCode, strDirectionIdx,iYearMonth,sessionID));
		                            } else {
		                            	dblReportData = Double.parseDouble(
		                            			blAccReportPrint.getItemBalanceYearD(dbpool, iCenterFlag, AccBookType, AccBookCode,strItemCode, strDirectionIdx, iYearMonth));
		                            }
		                        } else if (strDataType.equals("SM")) {
		                            BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		                            // SM and SQ both use the preceding period as computed by
		                            // BLAccMonthTrace.
		                            String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
		                            dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getItemBalanceYearD(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, strYearMonth));
		                        } else if (strDataType.equals("BQ")) {
		                        	if (iYearMonth.substring(4, 6).equals("JS")) {
		                        		dblReportData = Double.parseDouble(
		                           			blAccReportPrint.getItemBalanceJSBQD(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx,iYearMonth,sessionID));
		                        	 } else {
		                                dblReportData = Double.parseDouble(
		                                		blAccReportPrint.getItemBalanceBQD(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, iYearMonth));
		                             }
		                        } else if (strDataType.equals("BN")) {
		                        	if (iYearMonth.substring(4, 6).equals("JS")) {
		                        		dblReportData = Double.parseDouble(
		                            			blAccReportPrint.getItemBalanceJSBND(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, iYearMonth, sessionID));
		                        	 } else {
		                                dblReportData = Double.parseDouble(
		                                		blAccReportPrint.getItemBalanceBND(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, iYearMonth));
		                             }
		                        } else if (strDataType.equals("NXBN")) {
		                            // NXBN and SYXBN share one query and differ only in the
		                            // account-type flag, "2" or "1".
		                            dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getItemBalanceBNDBYACCTYPE(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, iYearMonth,"2"));
		                        } else if (strDataType.equals("SYXBN")) {
		                            dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getItemBalanceBNDBYACCTYPE(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, iYearMonth,"1"));
		                        }else if(strDataType.equals("FTBQ")){
		                        	// The FT* data types query by item code and period only. Book
		                        	// type, book code and direction are not passed.
		                        	dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getItemBalanceFTBQD(dbpool, iCenterFlag, strItemCode, iYearMonth));
		                        }else if(strDataType.equals("FTBN")){
		                        	dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getItemBalanceFTBND(dbpool, iCenterFlag, strItemCode, iYearMonth));
		                        }else if (strDataType.equals("SQ")) {
		                            BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		                            String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
		                            dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getItemBalanceBQD(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, strYearMonth));
		                        } else if (strDataType.equals("SL")) {
		                            // SL subtracts 1 from the whole yyyymm number, so 202405
		                            // becomes 202404. iYearMonth must be all digits here, or
		                            // Integer.valueOf throws.
		                            String strYearMonth = String.valueOf(Integer.valueOf(iYearMonth).intValue() - 1);
		                            dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getItemBalanceBND(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, strYearMonth));
		                        } else if (strDataType.equals("SN")) {
		                            // SN keeps the month part and takes one off the year, so
		                            // 202405 becomes 202305 and "2024JS" becomes "2023JS".
		                            String strYearMonth = String.valueOf(Integer.valueOf(iYearMonth.substring(0,4)).intValue() - 1) + iYearMonth.substring(4);
		                            dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getItemBalanceBND(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, strYearMonth));
		                        }  else if(strDataType.equals("FTTZBQ")){
		                        	dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getItemBalanceFTTZBQD(dbpool, iCenterFlag, strItemCode, iYearMonth));
		                        }else if(strDataType.equals("FTTZBN")){
		                        	dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getItemBalanceFTTZBND(dbpool, iCenterFlag, strItemCode, iYearMonth));
		                        }else if(strDataType.equals("BNFZCXXZ")){
                        			// This type 1 branch passes a new empty list and flag "1", the
                        			// same flag as the type 3 BNFZCXXZ branch.
                        			dblReportData = Double.parseDouble(
                        			blAccReportPrint.getItemArticleBalanceZCXZBND(dbpool,iCenterFlag,AccBookType,
                        			AccBookCode,strItemCode,strDirectionIdx,new ArrayList(),iYearMonth,"1"));
                        		}
                        		else if(strDataType.equals("FTLRBQ")){
		                        	dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getItemBalanceFTLRBQD(dbpool, iCenterFlag, strItemCode, iYearMonth));
		                        }else if(strDataType.equals("FTLCBQ")){
		                        	dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getItemBalanceFTLCBQD(dbpool, iCenterFlag, strItemCode, iYearMonth));
		                        }else if(strDataType.equals("FTLRBN")){
		                        	dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getItemArticleBalanceFTBND(dbpool, iCenterFlag, strItemCode, strDirectionIdx, articleList,iYearMonth,"LRBJ"));
		                        }else if(strDataType.equals("FTLCBN")){
		                        	dblReportData = Double.parseDouble(
		                           	blAccReportPrint.getItemBalanceFTLCBND(dbpool, iCenterFlag, strItemCode, iYearMonth));
		                        }
		                    }
		                }
		                else if(strElemType.equals("2")){
		                    // For type 2, the token is split on "," into special-item codes. Only
		                    // BQ and BN are handled.
		                    String[] arrArticleCode = Str.split(strNext, ",");
		                    if (strDataType.equals("BQ")) {
		                    	if (iYearMonth.substring(4, 6).equals("JS")){
		                    		dblReportData = Double.parseDouble(
		                           			blAccReportPrint.getArticleBalanceJSBQD(dbpool, iCenterFlag, AccBookType, AccBookCode, arrArticleCode, iYearMonth,sessionID));
		                        }else{
		                            dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getArticleBalanceBQD(dbpool, iCenterFlag, AccBookType, AccBookCode, arrArticleCode, iYearMonth));
		                        }
		                    }
		                    if (strDataType.equals("BN")) {
		                    	if (iYearMonth.substring(4, 6).equals("JS")){
		                    		dblReportData = Double.parseDouble(
		                           			blAccReportPrint.getArticleBalanceJSBND(dbpool, iCenterFlag, AccBookType, AccBookCode, arrArticleCode, iYearMonth,sessionID));
		                        }else{
		                            dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getArticleBalanceBND(dbpool, iCenterFlag, AccBookType, AccBookCode, arrArticleCode, iYearMonth));
		                        }
		                    }
		                }
		                else if(strElemType.equals("3")){
		                	String strArticleCode = "";
		                	int lastIndex = strNext.lastIndexOf("/");
		                	if(lastIndex > 0){
		                		// For element type 3, the item code is always the first four
		                		// characters. The direction part is everything up to and including
		                		// the last "/", and the special-item part is what follows it. For
		                		// example, "1001/1/A,B&&C" gives item "1001", direction "1001/1/"
		                		// and special items "A,B&&C".
		                		strItemCode = strNext.substring(0,4);
		                		strDirectionIdx = strNext.substring(0,lastIndex+1);
		                		strArticleCode = strNext.substring(lastIndex+1);
		                	}
		                	// A type 3 element with no "/" after position 0, or with nothing after
		                	// its last "/", is rejected here rather than queried with an empty
		                	// special-item list.
		                	if(strArticleCode==null || strArticleCode.equals("")){
		                		throw new UserException(-98, -1167,"BLAccReportData.getReportData02JQ",
		                								"统账制交强险报表取数计算公式有误，专项值不能为空："+strNext);
		                	}
		                	ArrayList articleList = new ArrayList();
		                	// 专项组之间以"&&"分隔，组内以","分隔
		                	String[] arrArticle = Str.split(strArticleCode,"&&");
		                	// Builds one String[] per "&&" group. For example, "A,B&&C" becomes
		                	// [[A,B],[C]].
		                	for(int i=0;i<arrArticle.length;i++){
		                		articleList.add(Str.split(arrArticle[i],","));
		                	}
		                	if (strDataType.equals("NC")) {
		                    	// For type 3, NC uses the previous year's closing period. For
		                    	// 202405 this gives "2023JS". The type 1 NC branch below uses the
		                    	// same year instead ("2024JS").
		                    	String strNCYearMonth = "" + (Integer.parseInt(iYearMonth.substring(0, 4)) - 1) +"JS";
		                		dblReportData = Double.parseDouble(
		                				blAccReportPrint.getItemArticleBalanceYearD(dbpool,iCenterFlag,AccBookType,AccBookCode,
		                					strItemCode,strDirectionIdx,articleList,strNCYearMonth));
		                    }
		                	// The type 3 checks are independent if statements rather than an else
		                	// chain. They are mutually exclusive only because each compares
		                	// against a different literal.
		                	if (strDataType.equals("NM")) {
		                		if (iYearMonth.substring(4, 6).equals("JS")){
		                			dblReportData = Double.parseDouble(
		                					blAccReportPrint.getItemArticleBalanceYearJSD(dbpool,iCenterFlag,AccBookType,AccBookCode,
				                					strItemCode,strDirectionIdx,articleList,iYearMonth,sessionID));
		                		}else{
		                			dblReportData = Double.parseDouble(
		                					blAccReportPrint.getItemArticleBalanceYearD(dbpool,iCenterFlag,AccBookType,AccBookCode,
		                					strItemCode,strDirectionIdx,articleList,iYearMonth));
		                		}
		                    }
		                	if (strDataType.equals("SQM")) {
		                        // Same arithmetic as SL: 202405 becomes 202404, and the result is
		                        // read as a year-to-date balance.
		                        String strYearMonth = String.valueOf(Integer.valueOf(iYearMonth).intValue() - 1);
		                        dblReportData = Double.parseDouble(
		                        		blAccReportPrint.getItemArticleBalanceYearD(dbpool,iCenterFlag,AccBookType,AccBookCode,
		                            				strItemCode,strDirectionIdx,articleList,strYearMonth));
		                    }
		                	if (strDataType.equals("SM")) {
		                        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		                        String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
		                        dblReportData = Double.parseDouble(
		                        		blAccReportPrint.getItemArticleBalanceYearD(dbpool,iCenterFlag,AccBookType,AccBookCode,
	            				strItemCode,strDirectionIdx,articleList,strYearMonth));
		                    }
		                	if (strDataType.equals("BQ")) {
		                    	if (iYearMonth.substring(4, 6).equals("JS")){
		                    		dblReportData = Double.parseDouble(
		                           			blAccReportPrint.getItemArticleBalanceJSBQD(dbpool,iCenterFlag,AccBookType,AccBookCode,
		                     					strItemCode,strDirectionIdx,articleList,iYearMonth,sessionID));
		                        } else {
		                            dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getItemArticleBalanceBQD(dbpool,iCenterFlag,AccBookType,AccBookCode,
		                        				strItemCode,strDirectionIdx,articleList,iYearMonth));
		                        }
		                    }
		                	if(strDataType.equals("FTBQ")){
		                		dblReportData = Double.parseDouble(
	                            	   blAccReportPrint.getItemArticleBalanceFTBQD(dbpool,iCenterFlag,strItemCode,strDirectionIdx,
	                            	   						articleList,iYearMonth));
		                    }
		                	if(strDataType.equals("FTBN")){
		                		dblReportData = Double.parseDouble(
		                				blAccReportPrint.getItemArticleBalanceFTBND(dbpool,iCenterFlag,strItemCode,strDirectionIdx,
		                						articleList,iYearMonth,"FTH"));
		                    }
		                	if(strDataType.equals("FTQBN")){
		                		dblReportData = Double.parseDouble(
	                		    	   blAccReportPrint.getItemArticleBalanceZSBND(dbpool,iCenterFlag,AccBookType,AccBookCode,
		                        				strItemCode,strDirectionIdx,articleList,iYearMonth));
		                    }
		                	if(strDataType.equals("FTHBN")){
	                		    // FTHBN is the sum of two queries: the ZSBND balance plus the FT
	                		    // balance with scope "ALL".
	                		    dblReportData = Double.parseDouble(
	                		    	   blAccReportPrint.getItemArticleBalanceZSBND(dbpool,iCenterFlag,AccBookType,AccBookCode,
	                        				strItemCode,strDirectionIdx,articleList,iYearMonth))+
	                                Double.parseDouble(
	                                   blAccReportPrint.getItemArticleBalanceFTBND(dbpool,iCenterFlag,strItemCode,strDirectionIdx,
	                                		   articleList,iYearMonth,"ALL"));
		                    }
		                	if(strDataType.equals("FTZSBN")){
	                		    dblReportData = Double.parseDouble(
	                		    	   blAccReportPrint.getItemArticleBalanceZSBND(dbpool,iCenterFlag,AccBookType,AccBookCode,
	                        				strItemCode,strDirectionIdx,articleList,iYearMonth));
		                    }
		                	if(strDataType.equals("FTTZSYBN")){
	                		    dblReportData = Double.parseDouble(
	                		    	   blAccReportPrint.getItemArticleBalanceFTTZSYBND(dbpool,iCenterFlag,strItemCode,strDirectionIdx,
	                        				articleList,iYearMonth,"ALL"));
		                    }
		                	// FTHNTZBN adds the ZSNTZBND and FTNTZBND ("ALL") results. FTHZBN does
		                	// the same with the BNZD variants.
		                	if(strDataType.equals("FTHNTZBN")){
	                		    dblReportData = Double.parseDouble(
	                		    	   blAccReportPrint.getItemArticleBalanceZSNTZBND(dbpool,iCenterFlag,AccBookType,AccBookCode,
	                        				strItemCode,strDirectionIdx,articleList,iYearMonth))+
	                        		Double.parseDouble(
		                           blAccReportPrint.getItemArticleBalanceFTNTZBND(dbpool,iCenterFlag,strItemCode,strDirectionIdx,
		                        		   articleList,iYearMonth,"ALL"));
	                        }
		                	if(strDataType.equals("FTHZBN")){
	                		    dblReportData = Double.parseDouble(
	                		    	   blAccReportPrint.getItemArticleBalanceZSBNZD(dbpool,iCenterFlag,AccBookType,AccBookCode,
	                        				strItemCode,strDirectionIdx,articleList,iYearMonth))+
	                				Double.parseDouble(
	                				   blAccReportPrint.getItemArticleBalanceFTBNZD(dbpool,iCenterFlag,strItemCode,strDirectionIdx,
	                						   articleList,iYearMonth,"ALL"));
	                        }
		                	if(strDataType.equals("FTGTBN")){
	                		    dblReportData = Double.parseDouble(
	                		    	   blAccReportPrint.getItemArticleBalanceFTNTZBND(dbpool,iCenterFlag,strItemCode,strDirectionIdx,
	                        				articleList,iYearMonth,"ALL"));
	                        }
		                	if(strDataType.equals("FTALLBN")){
	                		    dblReportData = Double.parseDouble(
	                		    	   blAccReportPrint.getItemArticleBalanceFTBND(dbpool,iCenterFlag,strItemCode,strDirectionIdx,
	                        				articleList,iYearMonth,"ALL"));
	                        }
		                	if(strDataType.equals("FTLRBN")){
	                		    dblReportData = Double.parseDouble(
	                		    	   blAccReportPrint.getItemArticleBalanceFTBND(dbpool,iCenterFlag,strItemCode,strDirectionIdx,
	                        				articleList,iYearMonth,"LRBJ"));
	                        }
		                	if(strDataType.equals("FTBJBN")){
	                		    dblReportData = Double.parseDouble(
	                		    	   blAccReportPrint.getItemArticleBalanceFTBND(dbpool,iCenterFlag,strItemCode,strDirectionIdx,
	                        				articleList,iYearMonth,"BJ"));
	                        }
		                	if(strDataType.equals("SQ")){
                                BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
                                String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
		                		dblReportData = Double.parseDouble(
		                				blAccReportPrint.getItemArticleBalanceBQD(dbpool,iCenterFlag,AccBookType,AccBookCode,
		                						strItemCode,strDirectionIdx,articleList,strYearMonth));
		                    }
		                	if(strDataType.equals("BN")){
		                    	if (iYearMonth.substring(4, 6).equals("JS")){
		                    		dblReportData = Double.parseDouble(
		                    				blAccReportPrint.getItemArticleBalanceJSBND(dbpool,iCenterFlag,AccBookType,AccBookCode,
		                						strItemCode,strDirectionIdx,articleList,iYearMonth,sessionID));
		                        } else {
		                            dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getItemArticleBalanceBND(dbpool,iCenterFlag,AccBookType,AccBookCode,
		                						strItemCode,strDirectionIdx,articleList,iYearMonth));
		                        }
		                    }
		                	if(strDataType.equals("BNEXPROOTCOM")){
		                		dblReportData = Double.parseDouble(
		                				blAccReportPrint.getItemArticleBalanceBNBNEXPROOTCOMD(dbpool,iCenterFlag,AccBookType,AccBookCode,
		                						strItemCode,strDirectionIdx,articleList,iYearMonth));
		                    }
		                	// BNZCXXZ and BNFZCXXZ call the same query and differ only in the
		                	// flag, "0" or "1".
		                	if(strDataType.equals("BNZCXXZ")){
		                		dblReportData = Double.parseDouble(
		                				blAccReportPrint.getItemArticleBalanceZCXZBND(dbpool,iCenterFlag,AccBookType,AccBookCode,
		                						strItemCode,strDirectionIdx,articleList,iYearMonth,"0"));
		                    }
		                	if(strDataType.equals("BNFZCXXZ")){
		                		dblReportData = Double.parseDouble(
		                				blAccReportPrint.getItemArticleBalanceZCXZBND(dbpool,iCenterFlag,AccBookType,AccBookCode,
		                						strItemCode,strDirectionIdx,articleList,iYearMonth,"1"));
		                    }
		                	if(strDataType.equals("SL")){
		                        String strYearMonth = String.valueOf(Integer.valueOf(iYearMonth).intValue() - 1);
		                        dblReportData = Double.parseDouble(
		                        		blAccReportPrint.getItemArticleBalanceBND(dbpool,iCenterFlag,AccBookType,AccBookCode,
		                						strItemCode,strDirectionIdx,articleList,strYearMonth));
		                    }
		                	if(strDataType.equals("SN")){
		                        // SN with special items shifts back one year the same way: 202405
		                        // becomes 202305.
		                        String strYearMonth = String.valueOf(Integer.valueOf(iYearMonth.substring(0,4)).intValue() - 1) + iYearMonth.substring(4);
		                        dblReportData = Double.parseDouble(
		                        		blAccReportPrint.getItemArticleBalanceBND(dbpool,iCenterFlag,AccBookType,AccBookCode,
		                    					strItemCode,strDirectionIdx,articleList,strYearMonth));
		                    }
		                	if(strDataType.equals("SNM")){
		                        // SNM uses the same year-back period as SN, but reads the
		                        // year-to-date balance instead of the year-to-date movement.
		                        String strYearMonth = String.valueOf(Integer.valueOf(iYearMonth.substring(0,4)).intValue() - 1) + iYearMonth.substring(4);
		                        dblReportData = Double.parseDouble(
		                        		blAccReportPrint.getItemArticleBalanceYearD(dbpool,iCenterFlag,AccBookType,AccBookCode,
		                					strItemCode,strDirectionIdx,articleList,strYearMonth));
		                    }
		                	if(strDataType.equals("FTTZBQ")){
		                		dblReportData = Double.parseDouble(
		                				blAccReportPrint.getItemArticleBalanceFTTZBQD(dbpool,iCenterFlag,strItemCode,articleList,iYearMonth));
		                    }
		                	if(strDataType.equals("FTTZBN")){
		                		dblReportData = Double.parseDouble(
		                				blAccReportPrint.getItemArticleBalanceFTTZBND(dbpool,iCenterFlag,strItemCode,articleList,iYearMonth));
		                    }
	                	}
	                	// 找到该元素在表达式中最后一次出现的位置，并以取得的数值替换
	                	int elementLen = strNext.length();
	                	// Finds the last occurrence of the element in the expression and
	                	// overwrites it with the fetched value. If "1001+1001" yields two "1001"
	                	// tokens, the first pass replaces the right-hand one and the second pass
	                	// replaces the left-hand one. Replacements already made are numbers, so
	                	// they are not matched again.
	                	int beginPos = expression.indexOf(strNext);
	                	String numChars = "0123456789.";
	                	char c;
	                	// The loop moves beginPos forward while a later occurrence of the same
	                	// text exists, so it stops on the last one. The character scan inside does
	                	// not change beginPos.
	                	while(beginPos<expression.length() && expression.indexOf(strNext,beginPos+1)!=-1){
		                	c = expression.charAt(beginPos+1);
		                	int i=0;
		                	for(i=0;i<numChars.length();i++){
		                		if(c!=numChars.charAt(i)){
		                			continue;
		                		}else{
		                			break;
		                		}
		                	}
	                		beginPos = expression.indexOf(strNext, beginPos+1);
	                	}
	                	
	                	// Splices in String.valueOf(dblReportData) in place of exactly elementLen
	                	// characters. The value comes from the most recent branch that matched. If
	                	// no branch matched this data type, the value from the previous element
	                	// (or from REPORT) is carried over.
	                	expression = expression.substring(0,beginPos)+
	                	 String.valueOf(dblReportData)+
	                	 expression.substring((beginPos+elementLen),expression.length());
	                	
	                }
	                // After every element has been replaced by a number, the text is normalised by
	                // convExpression and then evaluated arithmetically.
	                expression = convExpression(expression);
                	strReportData = String.valueOf(new Expression(expression).valueOf());
	            }	               
            }
		}
        // Paths that do not reach the evaluation step return chgStrZero of the empty string.
        return Str.chgStrZero(strReportData);
	}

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
        String[] arrBookCode = (String[])allList.get(2);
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

	//计算报表函数值
	public void genAllFuncResult(BLAccReportDefine blAccReportDefine ,BLAccReportData blAccReportData,String[][] iArrReportData) throws UserException, Exception
	{
	  
		boolean existSUMFlag = true;
		boolean existDIVFlag = true;
		boolean existSMDVFlag = true;
		boolean existDVSMFlag = true;
		int iRowNumber = 0;
		int iColNumber = 0;
		String strCheckText = "";
		String[] arrCheckText = null;
		String strFuncText = "";
		String strFuncResult = "";

	  //反复计算，直到没有依赖未算出函数值的单元格
	  while(existSUMFlag || existDIVFlag || existSMDVFlag|| existDVSMFlag)
	  {
	  	existSUMFlag = false;
		  existDIVFlag = false;
		  existSMDVFlag = false; 
			existDVSMFlag = false;

			for(int i = 0;i<blAccReportDefine.getSize();i++)
	  	{
	  	  iRowNumber = Integer.parseInt(blAccReportDefine.getArr(i).getRowNumber());
	    	iColNumber = Integer.parseInt(blAccReportDefine.getArr(i).getColNumber());

	    	if(blAccReportData.getArr(i).getReportData().equals("SUM"))
	  	  {
		  	  strCheckText = blAccReportDefine.getArr(i).getCheckText();
			  	arrCheckText = Str.split(strCheckText,";");
			  	// Only the text after the last ";" in the check text is treated as the formula.
			  	strFuncText = arrCheckText[arrCheckText.length - 1];
	    		strFuncResult = caculateFuncResult(iArrReportData,strFuncText,"SUM");

		      if(strFuncResult.equals("SUM"))
				  	existSUMFlag = true;
				  	else
				  	{
				  	  blAccReportData.getArr(i).setReportData(strFuncResult);
		        	// The result is written back into the grid so that later cells in this pass,
		        	// and later passes, can read it as a number.
		        	iArrReportData[iRowNumber][iColNumber] = strFuncResult;
          }
	  	  }
	  	  if(blAccReportData.getArr(i).getReportData().equals("DIV"))
	  	  {
		  	  strCheckText = blAccReportDefine.getArr(i).getCheckText();
			  	arrCheckText = Str.split(strCheckText,";");
			  	strFuncText = arrCheckText[arrCheckText.length - 1];
	    		strFuncResult = caculateFuncResult(iArrReportData,strFuncText,"DIV");

          if(strFuncResult.equals("DIV"))
		  	  	existDIVFlag = true;
				  	else
				  	{
				  	  blAccReportData.getArr(i).setReportData(strFuncResult);
	          iArrReportData[iRowNumber][iColNumber] = strFuncResult;
				  	}
	      }				
        if(blAccReportData.getArr(i).getReportData().equals("SMDV"))
	  	  {
	  	  	strCheckText = blAccReportDefine.getArr(i).getCheckText();
			  	arrCheckText = Str.split(strCheckText,";");
			  	strFuncText = arrCheckText[arrCheckText.length - 1];
	    		strFuncResult = caculateFuncResult(iArrReportData,strFuncText,"SMDV");

          if(strFuncResult.equals("SMDV"))
				  	existSMDVFlag = true;
				  	else
				  	{
				  	  blAccReportData.getArr(i).setReportData(strFuncResult);
	          iArrReportData[iRowNumber][iColNumber] = strFuncResult;
				  	}
	      }				
        if(blAccReportData.getArr(i).getReportData().equals("DVSM"))
	  	  {
	  	  	strCheckText = blAccReportDefine.getArr(i).getCheckText();
			  	arrCheckText = Str.split(strCheckText,";");
			  	strFuncText = arrCheckText[arrCheckText.length - 1];
	    		strFuncResult = caculateFuncResult(iArrReportData,strFuncText,"DVSM");

          if(strFuncResult.equals("DVSM"))
				  	existDVSMFlag = true;
				  	else
				  	{
				  	  blAccReportData.getArr(i).setReportData(strFuncResult);
	          iArrReportData[iRowNumber][iColNumber] = strFuncResult;
				  	}
	      }				

	    }

	  }

	}

  /**
   * Evaluates one cell formula against the grid, or returns the flag itself when a referenced cell
   * still holds an unevaluated flag so the caller retries on a later pass. Cell references are a
   * column letter followed by a 1-based row number, for example "C12" maps to grid[11][2].
   */
  public String caculateFuncResult(String[][] iArrReportData,String iStrFuncText,String iFuncFlag) throws UserException, Exception
  {
  	String strResult = "";
  	String strElement = "";
  	double intRate = 1;
  	double dResult = 0;
  	int iRowNumber = 0;
	  int iColNumber = 0;

  	if(iFuncFlag.equals("SUM"))
    {
      Collection collecton = parseSUMExpression(iStrFuncText);

      for(Iterator iterator = collecton.iterator() ; iterator.hasNext() ; )
      {
      	strElement = (String)iterator.next();
      	// The sign is taken from the first "-" or "+" anywhere in the element, and everything
      	// before it is dropped. A "-" takes precedence even if a "+" appears earlier.
      	if(strElement.indexOf("-")>=0)
      	{
      		intRate = -1;
      	  strElement = strElement.substring(strElement.indexOf("-")+1);
      	}
      	else if(strElement.indexOf("+")>=0)
      	{
      		intRate = 1;
      	  strElement = strElement.substring(strElement.indexOf("+")+1);
      	}
      	else
      	{
      		intRate = 1;
      	}
        
        //单字母列号后接行号；AA至AN为双字母列号
      	if(strElement.length()==2)
      	{
          // Character.getNumericValue gives 10 for 'A' and 35 for 'Z', so subtracting 10 yields
          // the 0-based column index, for example 'C' becomes 2.
          iColNumber = Character.getNumericValue(strElement.toCharArray()[0])-10;
          // Row numbers in formulas are 1-based and the grid is 0-based, so "C12" reads row index
          // 11.
          iRowNumber = Integer.parseInt(strElement.substring(1))-1;
        }
        else if(strElement.substring(0,2).equals("AA"))	
        {
          iColNumber = 26; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
        }
        else if(strElement.substring(0,2).equals("AB"))	
        {
          iColNumber = 27; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
        }
        else if(strElement.substring(0,2).equals("AC"))	
        {
          iColNumber = 28; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
        }
        else if(strElement.substring(0,2).equals("AD"))	
        {
          iColNumber = 29; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
        }
        else if(strElement.substring(0,2).equals("AE"))	
        {
          iColNumber = 30; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
        }
        else if(strElement.substring(0,2).equals("AF"))	
        {
          iColNumber = 31; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
        }
        else if(strElement.substring(0,2).equals("AG"))	
        {
          iColNumber = 32; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
        }
        else if(strElement.substring(0,2).equals("AH"))	
        {
          iColNumber = 33; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
        }
        else if(strElement.substring(0,2).equals("AI"))	
        {
          iColNumber = 34; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
        }
        else if(strElement.substring(0,2).equals("AJ"))	
        {
          iColNumber = 35; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
        }
        else if(strElement.substring(0,2).equals("AK"))	
        {
          iColNumber = 36; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
        }
        else if(strElement.substring(0,2).equals("AL"))	
        {
          iColNumber = 37; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
        }
        else if(strElement.substring(0,2).equals("AM"))	
        {
          iColNumber = 38; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
        }
        else if(strElement.substring(0,2).equals("AN"))	
        {
          iColNumber = 39; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
        }
        else
        {
          iColNumber = Character.getNumericValue(strElement.toCharArray()[0])-10;
          iRowNumber = Integer.parseInt(strElement.substring(1))-1;
        }
        // A dependency that is still a formula flag aborts this evaluation with the flag, leaving
        // the cell unchanged so the outer loop can try again.
        if(isFunction(iArrReportData[iRowNumber][iColNumber]))
        	return "SUM";
      	dResult = dResult + Double.parseDouble(iArrReportData[iRowNumber][iColNumber])*intRate;
      }
    }
    else if(iFuncFlag.equals("DIV"))
    {
      // The first element is the dividend. Each following element divides the running result in
      // turn, so "A1/B1/C1" gives (A1/B1)/C1.
      Collection collecton = parseDIVExpression(iStrFuncText);
      Iterator iterator = collecton.iterator();

      //第一个元素为被除数
      if(iterator.hasNext())
      {
	        strElement = (String)iterator.next();
	        if(strElement.indexOf("-")>=0)
	        {
	        	intRate = -1;
	          strElement = strElement.substring(strElement.indexOf("-")+1);
	        }
	        else if(strElement.indexOf("+")>=0)
	        {
	        	intRate = 1;
	          strElement = strElement.substring(strElement.indexOf("+")+1);
	        }
	        else
	        {
	        	intRate = 1;
	        }

		      if(strElement.length()==2)
		      {
	          iColNumber = Character.getNumericValue(strElement.toCharArray()[0])-10;
	          iRowNumber = Integer.parseInt(strElement.substring(1))-1;
	        }
	        else if(strElement.substring(0,2).equals("AA"))	
	        {
	          iColNumber = 26; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
	        }
	        else if(strElement.substring(0,2).equals("AB"))	
	        {
	          iColNumber = 27; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
	        }
	        else if(strElement.substring(0,2).equals("AC"))	
	        {
	          iColNumber = 28; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
	        }
	        else if(strElement.substring(0,2).equals("AD"))	
	        {
	          iColNumber = 29; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
	        }
	        else if(strElement.substring(0,2).equals("AE"))	
	        {
	          iColNumber = 30; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
	        }
	        else if(strElement.substring(0,2).equals("AF"))	
	        {
	          iColNumber = 31; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
	        }
	        else if(strElement.substring(0,2).equals("AG"))	
	        {
	          iColNumber = 32; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
	        }
	        else if(strElement.substring(0,2).equals("AH"))	
	        {
	          iColNumber = 33; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
	        }
	        else if(strElement.substring(0,2).equals("AI"))	
	        {
	          iColNumber = 34; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
	        }
	        else if(strElement.substring(0,2).equals("AJ"))	
	        {
	          iColNumber = 35; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
	        }
	        else if(strElement.substring(0,2).equals("AK"))	
	        {
	          iColNumber = 36; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
	        }
	        else if(strElement.substring(0,2).equals("AL"))	
	        {
	          iColNumber = 37; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
	        }
	        else if(strElement.substring(0,2).equals("AM"))	
	        {
	          iColNumber = 38; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
	        }
	        else if(strElement.substring(0,2).equals("AN"))	
	        {
	          iColNumber = 39; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
	        }
					else
					{
		        iColNumber = Character.getNumericValue(strElement.toCharArray()[0])-10;
		        iRowNumber = Integer.parseInt(strElement.substring(1))-1;
		      }
	        if(isFunction(iArrReportData[iRowNumber][iColNumber]))
          	return "DIV";
      		dResult = Double.parseDouble(iArrReportData[iRowNumber][iColNumber])*intRate;
      }

      while(iterator.hasNext())
      {
        strElement = (String)iterator.next();
	      if(strElement.indexOf("-")>=0)
	      {
	       	intRate = -1;
	        strElement = strElement.substring(strElement.indexOf("-")+1);
	      }
	      else if(strElement.indexOf("+")>=0)
	      {
	     	 	intRate = 1;
	        strElement = strElement.substring(strElement.indexOf("+")+1);
	      }
	      else
	      {
	       	intRate = 1;
	      }
      	// Divisors in DIV, and every operand in SMDV and DVSM, only accept single-letter columns.
      	// Two-letter columns such as AA are parsed with the single-letter rule.
      	iColNumber = Character.getNumericValue(strElement.toCharArray()[0])-10;
      	iRowNumber = Integer.parseInt(strElement.substring(1))-1;
      	if(isFunction(iArrReportData[iRowNumber][iColNumber]))
        	return "DIV";
      	// A zero divisor is skipped rather than raising an error, so the running result passes
      	// through unchanged. For example, 10 / 0 stays 10.
      	if(Double.parseDouble(iArrReportData[iRowNumber][iColNumber])!=0)
      	{
      		dResult = dResult/(Double.parseDouble(iArrReportData[iRowNumber][iColNumber])*intRate);
      	}
      }
    }
    else if(iFuncFlag.equals("SMDV"))
    {
      // SMDV reuses the SUM parser and summation, so here it gives the same result as SUM. It
      // differs only in the flag it returns while waiting.
      Collection collecton = parseSUMExpression(iStrFuncText);

      for(Iterator iterator = collecton.iterator() ; iterator.hasNext(); )
      {
      	strElement = (String)iterator.next();
      	if(strElement.indexOf("-")>=0)
      	{
      		intRate = -1;
      	  strElement = strElement.substring(strElement.indexOf("-")+1);
      	}
      	else if(strElement.indexOf("+")>=0)
      	{
      		intRate = 1;
      	  strElement = strElement.substring(strElement.indexOf("+")+1);
      	}
      	else
      	{
      		intRate = 1;
      	}

        iColNumber = Character.getNumericValue(strElement.toCharArray()[0])-10;
        iRowNumber = Integer.parseInt(strElement.substring(1))-1;
        if(isFunction(iArrReportData[iRowNumber][iColNumber]))
        	return "SMDV";
      	dResult = dResult + Double.parseDouble(iArrReportData[iRowNumber][iColNumber])*intRate;
      }
    }
    else if(iFuncFlag.equals("DVSM"))
    {
      // DVSM reuses the DIV parser and the chained division.
      Collection collecton = parseDIVExpression(iStrFuncText);
      Iterator iterator = collecton.iterator();

      if(iterator.hasNext())
      {
      	strElement = (String)iterator.next();
      	if(strElement.indexOf("-")>=0)
      	{
      		intRate = -1;
      	  strElement = strElement.substring(strElement.indexOf("-")+1);
      	}
      	else if(strElement.indexOf("+")>=0)
      	{
      		intRate = 1;
      	  strElement = strElement.substring(strElement.indexOf("+")+1);
      	}
      	else
      	{
      		intRate = 1;
      	}

      	iColNumber = Character.getNumericValue(strElement.toCharArray()[0])-10;
      	iRowNumber = Integer.parseInt(strElement.substring(1))-1;
      	if(isFunction(iArrReportData[iRowNumber][iColNumber]))
        	return "DVSM";
      	dResult = Double.parseDouble(iArrReportData[iRowNumber][iColNumber])*intRate;
      }

      while(iterator.hasNext())
      {
	      strElement = (String)iterator.next();
	      if(strElement.indexOf("-")>=0)
	      {
	        intRate = -1;
	        strElement = strElement.substring(strElement.indexOf("-")+1);
	      }
	      else if(strElement.indexOf("+")>=0)
	      {
	      	intRate = 1;
	        strElement = strElement.substring(strElement.indexOf("+")+1);
	      }
	      else
	      {
	       	intRate = 1;
	      }

      	iColNumber = Character.getNumericValue(strElement.toCharArray()[0])-10;
      	iRowNumber = Integer.parseInt(strElement.substring(1))-1;
      	if(isFunction(iArrReportData[iRowNumber][iColNumber]))
        	return "DVSM";
      	if(Double.parseDouble(iArrReportData[iRowNumber][iColNumber])!=0)
      		dResult = dResult/(Double.parseDouble(iArrReportData[iRowNumber][iColNumber])*intRate);
      }
    }
    else
    {
    	// An unknown function flag is rejected instead of returning a value.
    	throw new UserException(-98,-1167,"BLAccReportCreate.caculateFuncResult()",
    													"无标识为"+iFuncFlag+"的函数计算方式！");
    }

    // The result is formatted with Double's default string form, for example "1500.0", or
    // scientific notation for large or small magnitudes.
    strResult = dResult+"";	
    return strResult;
  }

  /**
   * The four flag strings mark a cell whose formula has not been evaluated yet. Any other content
   * is expected to parse as a number.
   */
  boolean isFunction(String iStrReportData){
  	boolean isFunctionFlag = false;

    if(iStrReportData.equals("SUM")||iStrReportData.equals("DIV")||iStrReportData.equals("SMDV")||iStrReportData.equals("DVSM"))
    	isFunctionFlag = true;

    return isFunctionFlag;
  }
	//取报表参数项目的值
	public String getReportParamValue(String iStrCheckFlag ,String iStrCheckText) throws UserException, Exception
	{
		String strParamValue = "";
		BLPrpDcompany blPrpCompany = new BLPrpDcompany();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy年MM月dd日");
		SimpleDateFormat dateFormatYearMonth = new SimpleDateFormat("yyyy年MM月");
		Date oldDate;

		if(iStrCheckFlag.equals("1"))
		{
			if(iStrCheckText.toUpperCase().equals("CENTERNAME"))
			{
				strParamValue = blPrpCompany.translateCode(CenterCode,true);
			}
			else if(iStrCheckText.toUpperCase().equals("REPORTDATE"))
			{
				// With no end date, the year comes from the first four characters of YearMonth, so
				// YearMonth must hold at least four characters.
				if(EndDate.equals(""))
				{
					strParamValue = YearMonth.substring(0,4)+"年决算月";
				}
				else
				{
					// EndDate must be in yyyy-MM-dd form, otherwise parse throws.
					oldDate = dateFormat.parse(EndDate);
					strParamValue = dateFormat1.format(oldDate);
				}
			}
			else if(iStrCheckText.toUpperCase().equals("REPORTDATEMONTH"))
			{
				if(EndDate.equals(""))
				{
					strParamValue = YearMonth.substring(0,4)+"年决算月";
				}
				else
				{
					oldDate = dateFormat.parse(EndDate);
					strParamValue = dateFormatYearMonth.format(oldDate);
				}
			}
			else
			{
		     throw new UserException(-98,-1167,"BLAccReportCreate.getReportParamValue()","无参数项为"+
		     	iStrCheckText+"的参数取值处理方式！");
			}
		}
		else if(iStrCheckFlag.equals("4"))
		{
			strParamValue = iStrCheckText;
		}
	  return strParamValue;
	}

	/**
	 * Returns a list of three items: a map from currency to book code, a map from currency to
	 * itself, and an array of currencies in query order. If a currency appears more than once, the
	 * later book overwrites the earlier one in the maps, but the array keeps both.
	 */
	public ArrayList getCurrBookCodeMap(String strBookType) throws UserException, Exception
	{
		ArrayList allList = new ArrayList();
	  HashMap currBookCodeMap = new HashMap();
	  HashMap bookCodeCurrMap = new HashMap();
	  BLAccBook blAccBook = new BLAccBook();
	  // Single quotes are doubled so the book type stays inside the SQL string literal.
	  String strSQL = " AccBookType = '"+String.valueOf(strBookType).replace("'","''")+"' ";
	  blAccBook.query(strSQL,0);
	  String[] arrBookCode = new String[blAccBook.getSize()];

	  for(int i=0;i<blAccBook.getSize();i++)
	  {
	  	currBookCodeMap.put(blAccBook.getArr(i).getCurrency(),blAccBook.getArr(i).getAccBookCode());
	  	bookCodeCurrMap.put(blAccBook.getArr(i).getCurrency(),blAccBook.getArr(i).getCurrency());
	  	arrBookCode[i] = blAccBook.getArr(i).getCurrency();
	  }	 
	  allList.add(currBookCodeMap); 
	  allList.add(bookCodeCurrMap);
	  allList.add(arrBookCode); 
	  
	  return allList;
	}

	//取辅助核算项目
	public String[] getAiticleFlag(DbPool dbpool) throws UserException, Exception
	{
		ArrayList artiFlag = new ArrayList();
		BLAccSegmentDefine blAccSegmentDefine = new BLAccSegmentDefine();
	  String strSQL = " AccBookType='"+String.valueOf(AccBookType).replace("'","''")+"'";
	  blAccSegmentDefine.query(dbpool,strSQL,0);
	        
	  for(int i=0;i<blAccSegmentDefine.getSize();i++)
	  {
	  	artiFlag.add(blAccSegmentDefine.getArr(i).getSegmentCol());
	  }
	  String[] arrArticleFlag = new String[artiFlag.size()];

	  return (String[])artiFlag.toArray(arrArticleFlag);
	}

	//区别该元素类型
	public String diffElemType(String iElem) throws UserException, Exception
	{
		String strElemType = "1"; //1－科目
		String strArticleFlag = "";

    // This reads the arrArticleFlag field, which must be assigned before the call, because
    // getAiticleFlag only returns its result.
    for(int i=0;i<arrArticleFlag.length;i++)
    {
      strArticleFlag = arrArticleFlag[i];
    	if(iElem.indexOf(strArticleFlag)==0)//项目帐
    	{
    	  strElemType = "2";
    	  break;
    	}
    	else
			{
				if(iElem.indexOf(strArticleFlag)>0)//可能是科目加项目帐例如:5001+01+02
					strElemType = "3";
			}
    }

    return strElemType;
  }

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
/**
 * Report-data calculation for department-level accounting reports.
 */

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
/**
 * <h2>BLAccReportCreate_All class file</h2>
 * <p>
 * 报表生成业务规则类，包含部门报表取数公式的解析与计算。
 * </p>
 */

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

    /**
     * Returns the first column of the first row of the query chosen by expression, as a string. It
     * returns "" when the query finds no row and also when the query fails, because the catch
     * block swallows the exception. A null column value comes back as null. Any expression not
     * listed below leaves strSql as "", and that empty text is still handed to dbpool.query.
     */
    public String getJYXYDate(DbPool dbpool, String expression, String yearmonth)
    throws Exception{ //获取经营效益评价报表处理方法
        String strDate = "";

        // The method builds every date below from yearmonth by taking substrings, so this check
        // must run first. Only six digits are accepted: "202403" passes, while null, "2024-03" or
        // "20243" throw before any SQL is built. It does not check that the month lies in 01..12.
        if (yearmonth == null || !yearmonth.matches("\\d{6}")) {
            throw new IllegalArgumentException("yearmonth must be in yyyymm format: " + yearmonth);
        }

        //日期定义：
        String date = getMonthLastDate(yearmonth, 0); // 月底日期yyyy-mm-dd
        // Keeps the first eight characters of the month-end date ("yyyy-mm-") and appends "01".
        // For example, "2024-03-31" becomes "2024-03-01". This relies on the yyyy-mm-dd layout of
        // date.
        String firstDate = date.substring(0, 8)+"01"; // 月一号日期yyyy-mm-dd
        // A month in the yyyymm form, not a date. The report SQL compares it as text against
        // paymentmonth, so "2024-03-31" gives "202401".
        String firstMonth = date.substring(0, 4)+"01"; // yyyy01
        // The first four characters of the month-end date give the year, so "2024-03-31" becomes
        // "2024-01-01". The year-to-date ranges below start here.
        String firstYearDate = date.substring(0, 4)+"-01-01"; // 年一号日期yyyy-01-01

        String strOldYearMonth = getPreMonth(yearmonth, -1, 0); // 上一年同期yyyymm
        String strLastYearMonth = getPreMonth(yearmonth, -1, 13); // 上一年上期yyyymm
        // Needed only by the 7014 query, which uses it as the upper bound of every date range and
        // as the month-end that b subtracts from.
        String strLastYearMonthDate = getMonthLastDate(strLastYearMonth, 0); // 上一年上期月底日期yyyy-mm-dd
        String strPreYearMonth = getPreMonth(yearmonth, 0, -1); // 上期yyyymm
        // The end date used for the comparison period in 7002, 7004 and 7006. Every date-driven
        // condition in their bb subquery uses it in place of date.
        String strOldDate = getMonthLastDate(strOldYearMonth, 0); // 上一年同期月底日期yyyy-mm-dd

        String strSql = "";
        //保费收缴率
        StringBuffer strBufferSql7001  = new StringBuffer(1000); //应收金额
        StringBuffer strBufferSql7002  = new StringBuffer(1000); //环比
        StringBuffer strBufferSql7003  = new StringBuffer(1000); //同比
        StringBuffer strBufferSql7004  = new StringBuffer(1000); //到期车险保费收缴率
        StringBuffer strBufferSql7005  = new StringBuffer(1000); //逾期车险保费收缴率

        StringBuffer strBufferSql7006  = new StringBuffer(1000); //到期车险保费收缴率逾期超过一年
        StringBuffer strBufferSql7007  = new StringBuffer(1000); //不计免赔率 家庭自用车
        StringBuffer strBufferSql7008  = new StringBuffer(1000); //应收保费收缴率
        StringBuffer strBufferSql7009  = new StringBuffer(1000); //不计免赔率 非营运
        StringBuffer strBufferSql7010  = new StringBuffer(1000); //应收保费收缴率 非营运

        StringBuffer strBufferSql7011  = new StringBuffer(1000); // 赔款率 非营运车险付款金额
        StringBuffer strBufferSql7012  = new StringBuffer(1000); //车险案均赔款
        StringBuffer strBufferSql7013  = new StringBuffer(1000); //车险结案率
        StringBuffer strBufferSql7014  = new StringBuffer(1000); //应付赔款
        StringBuffer strBufferSql7015  = new StringBuffer(1000); //车险应付赔款
        StringBuffer strBufferSql7016  = new StringBuffer(1000); //平均结案时间 小额
        StringBuffer strBufferSql7017  = new StringBuffer(1000); //平均结案时间 中等
        StringBuffer strBufferSql7018  = new StringBuffer(1000); //平均结案时间 大额
        StringBuffer strBufferSql7019  = new StringBuffer(1000);
        StringBuffer strBufferSql7020  = new StringBuffer(1000); //已决赔款准确率
        StringBuffer strBufferSql7021  = new StringBuffer(1000); //已决赔款 非本期
        StringBuffer strBufferSql7022  = new StringBuffer(1000); //上年同期应收保费
        StringBuffer strBufferSql7023  = new StringBuffer(1000); //到期保费应收率 车险线上版(不剔除截止日的单子)
        StringBuffer strBufferSql7024  = new StringBuffer(1000); //还有多少车险旧单子没收回来

        // 应收金额算法
        strBufferSql7001.append(" select SUM(decode(a.riskcode,'YAB0',a.planfee,             ");
        // For riskcode YAB0 the full planfee counts as receivable. For all other risk codes the
        // receivable is planfee minus what had been paid by the report date. That paid amount is
        // realpayreffee minus any later payments in b. Example: planfee 1000, realpayreffee 800,
        // later payments 300 gives 1000 - (800 - 300) = 500.
        strBufferSql7001.append("  (a.planfee -(a.realpayreffee - nvl(b.payreffee, 0))))) as yingshou "); //应收金额
        strBufferSql7001.append("                  from prpjplanfee a,                                             ");
        strBufferSql7001.append("                       prpcmain    cm,                                            ");
        strBufferSql7001.append("                       (select rf.certino,                                        ");
        strBufferSql7001.append("                               rf.certitype,                                      ");
        strBufferSql7001.append("                               rf.payrefreason,                                   ");
        strBufferSql7001.append("                               sum(rf.payreffee) as payreffee                     ");
        strBufferSql7001.append("                          from prpjpayrefrec rf                                   ");
        // Payments dated after the report date are summed per certificate, type and reason. They
        // are added back below so that the figure reflects what was still unpaid at month end, not
        // today.
        strBufferSql7001.append("                         where rf.payrefdate > date '" + date + "'                    ");
        strBufferSql7001.append("                         group by rf.certino, rf.certitype, rf.payrefreason) b    ");
        strBufferSql7001.append("                 where a.policyno = cm.policyno                                   ");
        strBufferSql7001.append("                   and a.certitype in ('P', 'E')                                  ");
        // The (+) marks make b an outer join. Rows with no later payments keep nvl(b.payreffee,0)
        // = 0, so they are not dropped.
        strBufferSql7001.append("                   and a.certino = b.certino(+)                                   ");
        strBufferSql7001.append("                   and a.certitype = b.certitype(+)                               ");
        strBufferSql7001.append("                   and a.payrefreason = b.payrefreason(+)                         ");
        strBufferSql7001.append("                   and a.payrefreason in                                          ");
        strBufferSql7001.append("                       ('R10', 'R20', 'R30', 'P10', 'P30', 'P40', 'RS3', 'RS4',   ");
        strBufferSql7001.append("                        'RS5', 'RS6', 'PS3', 'PS4', 'PS5', 'PS6')                 ");
        // The date that decides the period is the later of the start or valid date and the
        // underwriting date. Start date is used for P rows and valid date for E rows. The window
        // runs from 2008-01-01 to the report date.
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
        // This is an age filter. Age is the report date minus the later of startdate and
        // underwritedate, in days. This query keeps ages of 90 days or less. 7004 keeps 90 to 365
        // days and 7005/7006 keep more than 365 days, so the 90-day and 365-day edges are shared
        // between the first two bands.
        strBufferSql7001.append("                    And ((a.startdate >= a.underwritedate And Date                ");
        strBufferSql7001.append("        '" + date + "' - a.Startdate <= 90) Or                                      ");
        strBufferSql7001.append("       (a.startdate < a.underwritedate And Date                                   ");
        strBufferSql7001.append("        '" + date + "' - a.underwritedate <= 90))                                   ");

        //环比
        strBufferSql7002.append(" select yingshouJN/yingshouQN  from                                                       ");
        // This numerator has no YAB0 decode, so it counts every risk code by the unpaid formula,
        // unlike 7001.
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
        strBufferSql7002.append("                     And ((a.startdate >= a.underwritedate And Date                           ");
        strBufferSql7002.append("         '" + strOldDate + "' - a.Startdate <= 90) Or                                                 ");
        strBufferSql7002.append("        (a.startdate < a.underwritedate And Date                                              ");
        strBufferSql7002.append("         '" + strOldDate + "' - a.underwritedate <= 90))) bb                                          ");
        strBufferSql7002.append("      where 1=1                                                                               ");

        //到期车险保费收缴率	“到期车险保费收缴率＝到期车险实收／到期车险应收”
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
        // Oracle BETWEEN is inclusive, so ages of exactly 90 and 365 days fall in this band.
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

        //逾期车险保费收缴率“逾期车险保费收缴率=逾期车险实收/逾期车险应收”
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
        // The strict > 365 here matches the inclusive upper bound of 7004, so the two bands do not
        // overlap at 365.
        strBufferSql7005.append("        '" + date + "' - a.Startdate > 365) Or                                      ");
        strBufferSql7005.append("       (a.startdate < a.underwritedate And Date                                   ");
        strBufferSql7005.append("        '" + date + "' - a.underwritedate > 365))                                   ");

      //逾期车险保费收缴率逾期超过一年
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

        //不计免赔率 自用
        strBufferSql7007.append(" select  1-sum(discount) / count(*) as rate                                                                                                                                     ");
        strBufferSql7007.append("  from (                                                                                                                                                                        ");
        strBufferSql7007.append("   select t.policyno as certino, avg(t.discount) as discount                                                                                                                    ");
        strBufferSql7007.append("          from prpcitemkind t                                                                                                                                                   ");
        strBufferSql7007.append("         where 1 = 1                                                                                                                                                            ");
        strBufferSql7007.append("           and  exists (select 1                                                                                                                                                ");
        strBufferSql7007.append("                  from prpcmain pc                                                                                                                                              ");
        strBufferSql7007.append("                 where t.policyno = pc.policyno                                                                                                                                 ");
        // A policy is dated by its startdate when that is exactly one day after underwriteenddate,
        // and by underwriteenddate otherwise. It must fall between 1 January and the report month
        // end.
        strBufferSql7007.append("                   and case pc.startdate - pc.underwriteenddate when 1 then pc.startdate else pc.underwriteenddate end between date '"+firstYearDate+"' and date '"+date+"'          ");
        strBufferSql7007.append("                   and pc.underwriteflag in ('1','3')                                                                                                                           ");
        strBufferSql7007.append("                   and pc.riskcode in ('0506','0576','0586'))                                                                                                                                    ");
        strBufferSql7007.append("           and t.policyno in                                                                                                                                                    ");
        strBufferSql7007.append("               (select c.policyno                                                                                                                                               ");
        strBufferSql7007.append("                  from prpcitemcar c                                                                                                                                            ");
        strBufferSql7007.append("                 where 1 = 1                                                                                                                                                    ");
        strBufferSql7007.append("                   and c.riskcode in ('0506','0576','0586')                                                                                                                                      ");
        strBufferSql7007.append("                   and c.carkindcode not in                                                                                                                                     ");
        strBufferSql7007.append("                       ('M0', 'M1', 'M2', 'J0', 'J1', 'J2', 'J3'))                                                                                                              ");
        strBufferSql7007.append("           and t.riskcode in ('0506','0576','0586')                                                                                                                                              ");
        strBufferSql7007.append("           and t.kindcode <> 'M'                                                                                                                                                ");
        strBufferSql7007.append("         group by t.policyno  )                                                                                                                                                  ");

        // 应收保费收缴率
        strBufferSql7008.append("select  ysbf / balance                                   ");
        strBufferSql7008.append("  from (select sum(ys) as ysbf                                ");
        strBufferSql7008.append("          from (select sum(ass.balancedest) as ys             ");
        strBufferSql7008.append("                  from accsumbaltrace ass                     ");
        strBufferSql7008.append("                 where ass.yearmonth = '" + yearmonth + "'               ");
        strBufferSql7008.append("                   and ass.itemcode = '1122'                  ");
        strBufferSql7008.append("                   and ass.directionidx = '00'                ");
        // Because of UNION ALL, a month present in both tables is counted twice. A branch with no
        // rows contributes NULL, which SUM ignores.
        strBufferSql7008.append("                union all                                     ");
        strBufferSql7008.append("                select sum(ass.balancedest) as ys             ");
        strBufferSql7008.append("                  from accsumbalance ass                      ");
        strBufferSql7008.append("                 where ass.yearmonth = '" + yearmonth + "'               ");
        strBufferSql7008.append("                   and ass.itemcode = '1122'                  ");
        strBufferSql7008.append("                   and ass.directionidx = '00')) a,           ");
        strBufferSql7008.append("       (select sum(bala) as balance                           ");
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

        //不计免赔率 非营运
        strBufferSql7009.append(" select  1-sum(discount) / count(*) as rate                                                                                                                                     ");
        strBufferSql7009.append("  from (                                                                                                                                                                        ");
        strBufferSql7009.append("   select t.policyno as certino, avg(t.discount) as discount                                                                                                                    ");
        strBufferSql7009.append("          from prpcitemkind t                                                                                                                                                   ");
        strBufferSql7009.append("         where 1 = 1                                                                                                                                                            ");
        strBufferSql7009.append("           and  exists (select 1                                                                                                                                                ");
        strBufferSql7009.append("                  from prpcmain pc                                                                                                                                              ");
        strBufferSql7009.append("                 where t.policyno = pc.policyno                                                                                                                                 ");
        strBufferSql7009.append("                   and case pc.startdate - pc.underwriteenddate when 1 then pc.startdate else pc.underwriteenddate end between date '"+firstYearDate+"' and date '"+date+"'            ");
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

        //应收保费收缴率	应收保费收缴率＝非营运车险保险费收入／非营运车险应收保费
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
        // The seventh character of OthFlag must not be 'N'. If OthFlag is shorter than seven
        // characters, SubStr gives NULL, != is then unknown, and the row is excluded.
        strBufferSql7010.append("                    AND SubStr(a.OthFlag, 7, 1) != 'N'                                      ");
        strBufferSql7010.append("                    AND a.UnderWriteEndDate IS NOT NULL                                     ");
        strBufferSql7010.append("                    AND ((a.UnderWriteEndDate BETWEEN date                                  ");
        strBufferSql7010.append("                         '" + firstYearDate + "' AND date                                              ");
        // A row counts in the period by its underwriting end date or by its start date, whichever
        // is later. The >= and > pair makes the two branches exclusive, so no row is counted
        // twice.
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
        strBufferSql7010.append("                    AND a.EndorType != 'DW2'                                                ");
        strBufferSql7010.append("                    AND SubStr(c.OthFlag, 7, 1) != 'N'                                      ");
        strBufferSql7010.append("                    AND ((a.UnderWriteEndDate BETWEEN date                                  ");
        strBufferSql7010.append("                         '" + firstYearDate + "' AND date                                              ");
        strBufferSql7010.append("                         '" + date + "' AND a.UnderWriteEndDate >= a.ValidDate) OR              ");
        strBufferSql7010.append("                        (a.ValidDate BETWEEN date '" + firstYearDate + "' AND date                     ");
        strBufferSql7010.append("                         '" + date + "' AND a.ValidDate > a.UnderWriteEndDate))                 ");
        strBufferSql7010.append("                    AND a.UnderWriteFlag in ('1', '3')))) b                                 ");
        strBufferSql7010.append(" where 1 = 1                                                                                ");


        // 赔款率 非营运车险付款金额
        strBufferSql7011.append("select sum(a.sumpaid)                                              ");
        strBufferSql7011.append("  from reserve.prplrprepare a                                      ");
        strBufferSql7011.append(" where a.payflag in ('27', '71')                                   ");
        // paymentmonth is compared as yyyymm text, from January of the report year to the report
        // month. This works only because both bounds are six-digit strings.
        strBufferSql7011.append("   and a.paymentmonth between '" + firstMonth + "' and '" + yearmonth + "'         ");
        strBufferSql7011.append("   and a.classcode ='05'                                           ");

        //车险案均赔款
        strBufferSql7012.append("select sum(sumpaid) / count(*) as 车险案均赔款    ");
        strBufferSql7012.append("  from prplcompensate p                        ");
        strBufferSql7012.append(" where p.riskcode like '05%'                   ");
        strBufferSql7012.append("   and p.underwriteflag = '1'                  ");
        strBufferSql7012.append("   and p.underwriteenddate <= date '" + date + "'  ");

        //车险结案率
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

        //车险应付赔款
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
        // A claim counts as outstanding when it is unclosed, or closed only after 1 January of the
        // report year, and is not cancelled before that day.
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
        // The amount already paid on those same open claims is subtracted so that only the unpaid
        // part of SumClaim remains.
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
        // The lower bound is January of the report year and the upper bound is strLastYearMonth.
        // When the upper bound is the earlier month, BETWEEN matches nothing and mqbf is NULL.
        strBufferSql7014.append("           and a.paymentmonth between '" + firstMonth + "' and '" + strLastYearMonth + "'                                                                                                                                            ");
        strBufferSql7014.append("           and a.policyno in                                                                                                                                                                           ");
        strBufferSql7014.append("               (select j.policyno                                                                                                                                                                      ");
        strBufferSql7014.append("                  from prpcmain j                                                                                                                                                                      ");
        strBufferSql7014.append("                 where 1 = 1                                                                                                                                                                           ");
        strBufferSql7014.append("                   and j.classcode = '05'                                                                                                                                                              ");
        strBufferSql7014.append("                   and Case(j.startdate - j.underwriteenddate) When 1 Then j.startdate Else j.underwriteenddate End between date '2008-01-01' and date '" + strLastYearMonthDate + "')) bb                               ");
        strBufferSql7014.append("                                                                                                                                                                                                       ");
        strBufferSql7014.append(" where 1 = 1                                                                                                                                                                                           ");

//      车险小额案件平均结案时间    <3000
        strBufferSql7016.append("select round(sum((b.handletime - a.submittime))/count(*), 2)                   ");
        strBufferSql7016.append("  from                                                                         ");
        strBufferSql7016.append("       (select l.businessno,                                                   ");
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
        strBufferSql7016.append(" where a.businessno = b.claimno                                                ");
        strBufferSql7016.append("   and lm.claimno = b.claimno                                                  ");
        // The bands are sumpaid < 3000 here, 3000..10000 inclusive for 7017 and > 10000 for 7018,
        // so every closed claim falls in exactly one band.
        strBufferSql7016.append("   and lm.sumpaid   < 3000                                                     ");
        strBufferSql7016.append("   and lm.riskcode like '05%'                                                  ");
        strBufferSql7016.append("   and lm.endcasedate is not null                                              ");
        strBufferSql7016.append("   and lm.endcasedate <= date '" + date + "'                                       ");

        //车险应付赔款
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
//      车险中等案件平均结案时间    3000 =< <= 10000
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
        strBufferSql7017.append("   and lm.sumpaid   between 3000 and  10000                                    ");
        strBufferSql7017.append("   and lm.riskcode like '05%'                                                  ");
        strBufferSql7017.append("   and lm.endcasedate is not null                                              ");
        strBufferSql7017.append("   and lm.endcasedate <= date '" + date + "'                                       ");

//      车险大额案件平均结案时间   赔款金额 >10000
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

        // 已决赔款准确率
        strBufferSql7020.append("select  aa.gssum/bb.yjsum  from                                                                                          ");
        strBufferSql7020.append("(                                                                                                                        ");
        // abs() keeps over- and under-estimates from cancelling each other.
        strBufferSql7020.append("select sum(abs(sumdutypaid-sumclaim)) as gssum  from                                                                     ");
        strBufferSql7020.append("(select cc.claimno,sum(dd.sumclaim) as sumclaim                                                                          ");
        strBufferSql7020.append("  from prplclaim cc,prplclaimloss dd                                                                                     ");
        strBufferSql7020.append(" where 1 = 1                                                                                                             ");
        strBufferSql7020.append("   and cc.riskcode like '05%'                                                                                            ");
        strBufferSql7020.append("   and cc.claimno=dd.claimno                                                                                             ");
        strBufferSql7020.append("   and cc.claimdate <= date'" + date + "'                                                                                  ");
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

        // 已决赔款 非本期
        strBufferSql7021.append("select sum(l.sumpaid)                                           ");
        strBufferSql7021.append("  from prplcompensate l, prplclaim m                            ");
        strBufferSql7021.append(" where l.underwriteflag in ('1', '3')                           ");
        strBufferSql7021.append("   and l.underwriteenddate between date '" + firstDate + "' and date   ");
        strBufferSql7021.append(" '" + date + "'                                                     ");
        strBufferSql7021.append("   and l.claimno = m.claimno                                    ");
        strBufferSql7021.append("   and m.damagestartdate < date '" + firstDate + "'                 ");

        // 上年同期应收保费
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

        //到期保费应收率 车险线上版(不剔除保费截止日的数据)
        strBufferSql7023.append("select sum(aaa.planfee-aaa.realpayreffee) ");
        strBufferSql7023.append("  from prpjplanfee aaa                    ");
        strBufferSql7023.append(" where aaa.othflag <> '01'                ");
        strBufferSql7023.append(" and aaa.certitype in ('P','E')           ");
        strBufferSql7023.append(" and aaa.planfee <> aaa.realpayreffee     ");
        strBufferSql7023.append(" and aaa.yearmonth ='" + yearmonth + "'       ");
        strBufferSql7023.append(" and aaa.enddate > date'"+ date +"'         ");
        //截至本期还有多少车险旧单子没收回来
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


        // This chain maps each report code to its SQL text. Every buffer above is built on every
        // call, whichever code is asked for. A code matches only when spelled exactly, since
        // equals is case- and whitespace-sensitive.
        if ("7001".equals(expression)){
            strSql = strBufferSql7001.toString();
        }else
        if ("7002".equals(expression)){
            strSql = strBufferSql7002.toString();
        }else
        if ("7003".equals(expression)){
            strSql = strBufferSql7003.toString();
        }else
        if ("7004".equals(expression)){
            strSql = strBufferSql7004.toString();
        }else
        if ("7005".equals(expression)){
            strSql = strBufferSql7005.toString();
        }else
        if ("7006".equals(expression)){
            strSql = strBufferSql7006.toString();
        }else
        if ("7007".equals(expression)){
            strSql = strBufferSql7007.toString();
        }else
        if ("7008".equals(expression)){
            strSql = strBufferSql7008.toString();
        }else
        if ("7009".equals(expression)){
            strSql = strBufferSql7009.toString();
        }else
        if ("7010".equals(expression)){
            strSql = strBufferSql7010.toString();
        }else
        if ("7011".equals(expression)){
            strSql = strBufferSql7011.toString();
        }else
        if ("7012".equals(expression)){
            strSql = strBufferSql7012.toString();
        }else
        if ("7013".equals(expression)){
            strSql = strBufferSql7013.toString();
        }else
        if ("7014".equals(expression)){
            strSql = strBufferSql7014.toString();
        }else
        if ("7015".equals(expression)){
            strSql = strBufferSql7015.toString();
        }else
        if ("7016".equals(expression)){
            strSql = strBufferSql7016.toString();
        }else
        if ("7017".equals(expression)){
            strSql = strBufferSql7017.toString();
        }else
        if ("7018".equals(expression)){
            strSql = strBufferSql7018.toString();
        }else
        if ("7019".equals(expression)){
            strSql = strBufferSql7019.toString();
        }else
        if ("7020".equals(expression)){
            strSql = strBufferSql7020.toString();
        }else
        if ("7021".equals(expression)){
            strSql = strBufferSql7021.toString();
        }else
        if ("7022".equals(expression)){
            strSql = strBufferSql7022.toString();
        }else
        if ("7023".equals(expression)){
            strSql = strBufferSql7023.toString();
        }else
        if ("7024".equals(expression)){
            strSql = strBufferSql7024.toString();
        }
        // Every query below returns a single aggregate row, so only the first row and column are
        // read.
        ResultSet resultSet ;


        try { //执行sql语句，获取处理结果
            // The guard avoids building the long SQL log string when debug is off.
            if (logger.isDebugEnabled())
                logger.debug("getJYXYDate(DbPool dbpool, String expression,String yearmonth)经营效益评价报表" + expression
                    + "的sql是"
                    + strSql);
            resultSet = dbpool.query(strSql);
            // An aggregate over no matching rows still returns one row whose value is NULL.
            // getString then gives null, not "", so callers must handle both.
            if (resultSet.next()) {
                strDate = (resultSet.getString(1));
            }
            // The ResultSet is closed only on the success path. If next or getString throws, it is
            // left open.
            resultSet.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDate;
    }

	/**
	 * flag=0 取yearMonth月的最后一天 flag=-1 取yearMonth前一月的最后一天
	 */
	public String getMonthLastDate(String yearMonth, int flag) {
		// Here year holds the two month digits and month holds the four year digits, so the result
		// reads as month-reMonth-reDate.
		String year = yearMonth.substring(4, 6);
		String month = yearMonth.substring(0, 4);
		String reMonth = "" + (Integer.parseInt(year) + flag);
		if (reMonth.length() == 1) {
			reMonth = "0" + reMonth;
		}
		// 跨年的情况
		if ("00".equals(reMonth)) {
			reMonth = "12";
			month = "" + (Integer.parseInt(month) - 1);
		} else if ("13".equals(reMonth)) {
			reMonth = "01";
			month = "" + (Integer.parseInt(month) + 1);
		}
		String reDate = "";
		// 大月的情况
		if ("01,03,05,07,08,10,12".indexOf(reMonth) >= 0) {
			reDate = "31";
		} // 小月的情况
		else if ("04,06,09,11".indexOf(reMonth) >= 0) {
			reDate = "30";
		} // 2月的情况(Feb)
		else {
			int iYear = Integer.parseInt(month);

			// This is the Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400.
			if (((iYear % 4) == 0) && (iYear % 100) != 0
					|| ((iYear % 400) == 0) && (iYear % 100) == 0) {
				reDate = "29";
			} else {
				reDate = "28";
			}
		}
		return month + "-" + reMonth + "-" + reDate;
	}

	/**
	 * 取得前月，参数为要取其前一月的月份
	 */
	public String getPreMonth(String yearMonth, int yearFlag, int monthFlag) {
		int year = Integer.parseInt(yearMonth.substring(0, 4)) + yearFlag;
		int month = Integer.parseInt(yearMonth.substring(4, 6)) + monthFlag;
		// A monthFlag of 13 forces December regardless of the input month.
		if (monthFlag == 13) {
			month = 12;
		} // 一年的第一月，前推到上一年
		// This wraps only by a single month, e.g. "202301", 0, -1 gives "202212".
		if (month == 0) {
			year = year - 1;
			month = 12;
		} // 超过十二月，推到下一年的一月
		else if (month == 13) {
			year = year + 1;
			month = 1;
		}
		if (month < 10) {
			return "" + year + "0" + month;
		} else {
			return "" + year + month;
		}
	}

	/**
	 * 取得在yearmonth之前有已结账月份的有效核算中心代码数组
	 */
	public String[] getCenterCodeAll(String yearmonth) throws Exception {
		// 存储机构代码的临时数组
		String[] arrCenterCode = new String[500];
		// 查询语句条件
		String strWhere = " CenterFlag='" + "1" + "'";
		strWhere = strWhere + " AND ValidStatus='" + "1" + "'";
		strWhere = strWhere
				+ "   AND EXISTS (SELECT 'x' FROM AccMonthTrace WHERE AccMonthStat='2' AND YearMonth<'"
				+ quoteLiteral(yearmonth) + "'"
				+ " AND CenterCode=PrpDcompany.ComCode) Order by ComCode";
		// 机构集合数组
		BLPrpDcompany blPrpDcompanyCenter;
		// 循环变量
		int i;
		try {
			blPrpDcompanyCenter = new BLPrpDcompany();
			blPrpDcompanyCenter.query(strWhere, 0);
			for (i = 0; i < blPrpDcompanyCenter.getSize(); i++) {
				arrCenterCode[i] = blPrpDcompanyCenter.getArr(i).getComCode();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrCenterCode;
	}

	/**
	 * 根据表达式和机构代码，把在该机构范围之内的所有下属机构都查出来。
	 * 
	 * @param arrCenterCode
	 *            机构代码表达式。如： '%111',返回所有以111为结束的机构
	 */
	public String[] getCenterCodeByExpress(DbPool dbpool, String[] arrCenterCode)
			throws Exception {
		String[] resultCenterCode = null;
		List centerCodeList = new ArrayList();
		ResultSet rs = null;
		String strWhere = "";
		try {
			for (int i = 0; i < arrCenterCode.length; i++) {
				// Entries with % are expanded through LIKE into matching valid centers. Other
				// entries pass through unchecked, and order and duplicates are kept.
				if (arrCenterCode[i].indexOf("%") > -1) {
					strWhere = "Select comcode From prpdcompany where centerflag = '1' And ValidStatus='1' And comcode like '"
							+ quoteLiteral(arrCenterCode[i]) + "'";
					rs = dbpool.query(strWhere);
					while (rs.next()) {
						centerCodeList.add(rs.getString("comcode"));
					}
				} else {
					centerCodeList.add(arrCenterCode[i]);
				}
			}
			resultCenterCode = new String[centerCodeList.size()];
			for (int i = 0; i < resultCenterCode.length; i++) {
				resultCenterCode[i] = (String) centerCodeList.get(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// On failure this returns null.
			return resultCenterCode;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}
		return resultCenterCode;
	}

	private static String quoteLiteral(String value) {
		if (value == null) {
			return null;
		}
		// Doubling single quotes keeps the value inside the SQL literal. A null value returns
		// null.
		return value.replaceAll("'", "''");
	}

	public static void main(String[] args) {
	}

}
