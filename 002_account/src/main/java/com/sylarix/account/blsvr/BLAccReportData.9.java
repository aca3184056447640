package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccReportData;
import com.sylarix.account.schema.AccReportDataSchema;
import com.sylarix.account.schema.AccReportDefineSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccReportData {
    private static final Log logger = LogFactory.getLog(BLAccReportData.class);
    private String CenterCode = "";
    private String CenterFlag = "";
    private String AccBookType = "01";
    private String StartDate = "";
    private String EndDate = "";


    public void create0203ReportDept(String iDeptCode,String[] iArrCenterCode,String iReportCode,String iYearMonth) throws UserException,Exception {

        String strWhere = " ReportCode='" + String.valueOf(iReportCode).replace("'", "''") + "'";
        BLAccReportMain blAccReportMain = new BLAccReportMain();
        blAccReportMain.query(strWhere);
        if(blAccReportMain.getSize()==0) throw new UserException(-98, -1167, "BLAccReportData.createReport", "报表主表中没有该报表的定义"+iReportCode);

        int intWidth = Integer.parseInt(blAccReportMain.getArr(0).getWidths());
        int intHigh = Integer.valueOf(blAccReportMain.getArr(0).getHighs()).intValue();

        strWhere = " ReportCode='" + String.valueOf(iReportCode).replace("'", "''") + "' ORDER BY RowNumber,ColNumber";
        BLAccReportDefine blAccReportDefine = new BLAccReportDefine();
        AccReportDefineSchema accReportDefineSchema = null;
        blAccReportDefine.query(strWhere,0);
        if(blAccReportDefine.getSize()==0 && logger.isDebugEnabled()) logger.debug("create0203ReportDept(String, String[], String, String) - AccReportDefine没有报表的定义"+iReportCode);

        //查询险种范围
        ArrayList arrClassCode = getClassCode();
        String[] strClassCode = null;
        int length = arrClassCode.size();

        for(int j=0;j<arrClassCode.size();j++) {

            // Each class code group gets its own container, so its cells are saved under a
            // separate report code.
            BLAccReportData blAccReportData = new BLAccReportData();
            strClassCode = (String[])(String[]) arrClassCode.get(j);

            //初始化数据
            String strReportCodeExt = "";
            // The suffix is a two-digit, 1-based position in the class code list: index 0 gives
            // "01" and index 9 gives "10"; past 99 entries it grows to three digits.
            if(j<9) strReportCodeExt = "0" + (j+1);
            else strReportCodeExt = (j+1) + "";


            AccReportDataSchema accReportDataSchema = null;
            for ( int i = 0 ; i < blAccReportDefine.getSize(); i++ ){
                accReportDefineSchema = blAccReportDefine.getArr(i);

                accReportDataSchema = new AccReportDataSchema();
                accReportDataSchema.setBranchCode(iDeptCode);
                accReportDataSchema.setReportCode(iReportCode + strReportCodeExt);
                accReportDataSchema.setReportVersion(CenterFlag);
                accReportDataSchema.setStartTime(StartDate);
                accReportDataSchema.setEndTime(EndDate);
                accReportDataSchema.setRowNumber(accReportDefineSchema.getRowNumber());
                accReportDataSchema.setColumnNumber(accReportDefineSchema.getColNumber());
                accReportDataSchema.setFlag(accReportDefineSchema.getFlag());

                blAccReportData.setArr(accReportDataSchema);

                getReportDataClassDept(blAccReportData,i,intWidth,iArrCenterCode,iDeptCode,iYearMonth,accReportDefineSchema.getCheckText(),strClassCode);
            }

            boolean flag=true;
            // Repeats full passes until no cell is left as "SUM", so cells that reference other
            // computed cells settle in dependency order; a formula that references itself,
            // directly or in a cycle, keeps this loop running forever.
            while (flag){
                flag = false;
                for ( int i = 0; i < blAccReportDefine.getSize(); i++ ){
                    // getArr(i) matches blAccReportDefine.getArr(i) only because one data row was
                    // added per definition row in the same order.
                    if(blAccReportData.getArr(i).getReportData().equals("SUM")){
                        accReportDefineSchema = blAccReportDefine.getArr(i);
                        flag = true;
                        getReportDataY(blAccReportData,i,intWidth,iArrCenterCode,iDeptCode,iYearMonth,accReportDefineSchema.getCheckText());
                    }
                }
            }
            // Saving must follow the resolving loop so that no "SUM" placeholder is persisted.
            blAccReportData.saveReport(iDeptCode,iReportCode+strReportCodeExt,CenterFlag,StartDate,EndDate);
            String[] arrRowNo = {"18","17","-24"};
            reportThisCal(iDeptCode,iReportCode+strReportCodeExt,CenterFlag,StartDate,EndDate,arrRowNo);
        }
        // Balancing and rate calculation run once after every per-class report exists, using the
        // base report code without a suffix.
        reportBalance(iDeptCode,iReportCode,CenterFlag,StartDate,EndDate);
        reportRateCal(iDeptCode,iReportCode,CenterFlag,StartDate,EndDate);
    }

    /**
     * 按部门和险种计算报表单元格的取数
     * @param iBLAccReportData BLAccReportData
     * @param index int
     * @param iWidth int
     * @param iArrCenterCode String[]
     * @param iDeptCode String
     * @param iYearMonth String
     * @param iCheckText String
     * @param iArrClassCode String[]
     * @throws UserException
     * @throws Exception
     */
    public void getReportDataClassDept(BLAccReportData iBLAccReportData,int index,int iWidth,String[] iArrCenterCode,String iDeptCode,String iYearMonth,String iCheckText,String[] iArrClassCode) throws UserException,Exception{

        BLAccReportPrint blAccReportPrint = new BLAccReportPrint();
        String strCenterFlag = "1";
        String strReportData = "";
        String[] arrExpress = null;
        boolean blnSum = false; //引用的单元格尚未计算
        if(!iCheckText.equals("")){
            arrExpress = Str.split(iCheckText,";");
            // A check text has at least three parts separated by ";": the account book code, the
            // data type (NC, NM, BQ or BN) and the expression.
            if(arrExpress.length<3) throw new UserException(-98, -1167, "BLAccReportData.getReportDataY", "报表取数计算公式有误："+iCheckText);
            String strAccBookCode = arrExpress[0];
            String strDataType = arrExpress[1];
            Collection collection = parseExpression(arrExpress[2]);
            Iterator iterator = collection.iterator();
            double dblReportData = 0;
            int intRowNo=0, intColNo = Integer.parseInt(iBLAccReportData.getArr(index).getColumnNumber());
            int intRate = 1;
            String strNext = "";
            if (iterator.hasNext()) {
                strNext = (String) iterator.next();
                if (strNext.equals("SUM")) {
                    while (iterator.hasNext()) {
                        strNext = (String) iterator.next();

                        //相加结束
                        if (strNext.equals("SUM1")) {
                            break;
                        } else if (strNext.indexOf("/") >= 0) {
                            //计算占指定行的百分比
                            intRowNo = Integer.parseInt(strNext.substring(strNext.indexOf("/") + 1));
                            double dblTemp = 0;
                            // The cell for row r in this column sits at (r - 1) * iWidth +
                            // intColNo - 1 in the row-major list; with width 4, row 3, column 2
                            // that is index 9.
                            if (iBLAccReportData.getSize() > (intRowNo - 1) * iWidth + intColNo - 1 &&
                                !iBLAccReportData.getArr((intRowNo - 1) * iWidth + intColNo - 1).getReportData().equals("SUM")) {
                                dblTemp = Double.parseDouble(iBLAccReportData.getArr((intRowNo - 1) * iWidth + intColNo - 1).getReportData());
                                // A zero divisor leaves the running sum unchanged instead of
                                // producing a percentage; rounding to 8 places before 2 keeps
                                // binary noise such as 12.344999999 from rounding down.
                                if (dblTemp != 0) dblReportData = (dblReportData / dblTemp) * 100;
                                dblReportData = Str.round(Str.round(dblReportData,8),2);
                                break;
                            } else {
                                // The referenced cell is not computed yet, so this cell is marked
                                // "SUM" and retried in a later pass of the caller's loop.
                                blnSum = true;
                                break;
                            }
                        } else {
                            // A negative row number subtracts that row's value: "-24" removes row
                            // 24, while "17" adds row 17.
                            intRowNo = Integer.parseInt(strNext);
                            if (intRowNo < 0) intRate = -1;
                            else intRate = 1;
                            intRowNo = Math.abs(intRowNo);
                            // A row beyond the list, or a cell still marked "SUM", cannot be added
                            // yet; the cell is flagged for another pass and the partial total is
                            // discarded.
                            if (iBLAccReportData.getSize() > (intRowNo - 1) * iWidth + intColNo - 1 &&
                                !iBLAccReportData.getArr((intRowNo - 1) * iWidth + intColNo - 1).getReportData().equals("SUM")) {
                                dblReportData = dblReportData + intRate * Double.parseDouble(iBLAccReportData.getArr((intRowNo - 1) * iWidth + intColNo - 1).getReportData());
                            } else {
                                blnSum = true;
                            }
                        }
                    }
                }
                if(strNext.equals("REPORT")) {
                    DBAccReportData dbAccReportData = new DBAccReportData();
                    AccReportDataSchema schema = new AccReportDataSchema();
                    schema = iBLAccReportData.getArr(index);

                    //REPORT;CLxxxxx;行;列
                    dbAccReportData.getInfo(schema.getBranchCode(),schema.getReportVersion(),
                                            (String) iterator.next(),  //ReportCode
                                            schema.getStartTime(),schema.getEndTime(),(String) iterator.next(),(String) iterator.next());
                    // A missing value from the other report is turned into zero before parsing.
                    dblReportData = Double.parseDouble(Str.chgStrZero(dbAccReportData.getReportData()));
                    if (iterator.hasNext())strNext = (String) iterator.next();
                }

                BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
                // The department article code replaces the first two characters of the department
                // code with "BM", so iDeptCode must have at least two characters.
                String strArticleDept = "BM"+iDeptCode.substring(2);
                if (strNext.equals("SUM1")) {
                    String strItemCode = "";
                    String strDirectionIdx = "";

                    while (iterator.hasNext()) {
                        strNext = (String) iterator.next();
                        // Only the first sign character counts: "-6031/1" subtracts item 6031 with
                        // direction 1.
                        if (strNext.indexOf("-") >= 0) {
                            intRate = -1;
                            strNext = strNext.substring(strNext.indexOf("-") + 1, strNext.length());
                        } else if (strNext.indexOf("+") >= 0) {
                            intRate = 1;
                            strNext = strNext.substring(strNext.indexOf("+") + 1, strNext.length());
                        } else {
                            intRate = 1;
                        }
                        if(strNext.indexOf("/")>0){
                            strItemCode = strNext.substring(0,strNext.indexOf("/"));
                            strDirectionIdx = strNext.substring(strNext.indexOf("/")+1,strNext.length());
                        }else {
                            strItemCode = strNext;
                            strDirectionIdx = "";
                        }
                        // Each item is summed once for every class code in the group; for NC the
                        // class code is not passed, so the same value is added once per class
                        // code.
                        for(int i=0;i<iArrClassCode.length;i++){
                            if (strDataType.equals("NC")) {
                                dblReportData = dblReportData + intRate *
                                        Double.parseDouble(blAccReportPrint.getNCData(iArrCenterCode, strCenterFlag, AccBookType,
                                                        strAccBookCode,strItemCode, strDirectionIdx,iYearMonth));
                            } else if (strDataType.equals("NM")) {
                                dblReportData = dblReportData + intRate *
                                        Double.parseDouble(blAccReportPrint.getArticleData(iArrCenterCode, strCenterFlag, AccBookType,
                                                        strAccBookCode,strItemCode + "/" + strDirectionIdx , "XZ" + iArrClassCode[i],iYearMonth));
                            } else if (strDataType.equals("BQ")) {
                                dblReportData = dblReportData + intRate *
                                        Double.parseDouble(blAccSumBalance.getArticleSBalMonth(iArrCenterCode,
                                                        strCenterFlag, AccBookType,strAccBookCode,
                                                        strItemCode + "/" + strDirectionIdx,
                                                        strArticleDept + "/" + "XZ"+iArrClassCode[i],iYearMonth));
                                // For item 4451, the department-wide 4451 amount is split across
                                // classes in proportion to each class's share of 6031. For
                                // example, 1000 * 300 / 1200 adds 250. When the 6031 total is
                                // zero, nothing is added.
                                if(strItemCode.equals("4451")){
                                    double dbl4451Month=0,dbl6031SumMonth=0,dbl6031=0;
                                    // In the monthly branch the sign is applied to the 4451
                                    // amount; the yearly branch below applies no sign.
                                    dbl4451Month = intRate * Double.parseDouble(blAccSumBalance.getArticleBalMonth(iArrCenterCode,
                                    strCenterFlag, AccBookType,strAccBookCode,
                                    strItemCode + "/02/" + strDirectionIdx,
                                    strArticleDept,iYearMonth));
                                    dbl6031SumMonth = Double.parseDouble(blAccSumBalance.getArticleBalMonth(iArrCenterCode,
                                      strCenterFlag, AccBookType,strAccBookCode,
                                      "6031",
                                      strArticleDept,iYearMonth));

                                    dbl6031 = Double.parseDouble(blAccSumBalance.getArticleSBalMonth(iArrCenterCode,
                                                                  strCenterFlag, AccBookType,strAccBookCode,
                                                                  "6031",
                                                                  strArticleDept + "/" + "XZ"+iArrClassCode[i],iYearMonth));
                                    if(dbl6031SumMonth!=0)
                                        dblReportData = dblReportData + Str.round(dbl4451Month*dbl6031/dbl6031SumMonth,2);
                                }
                            } else if (strDataType.equals("BN")) {
                                dblReportData = dblReportData + intRate * Double.parseDouble(blAccSumBalance.getArticleSBalYear(iArrCenterCode, strCenterFlag, AccBookType,
                                        strAccBookCode, strItemCode + "/" + strDirectionIdx,
                                        strArticleDept + "/" + "XZ"+iArrClassCode[i], iYearMonth));
                                if(strItemCode.equals("4451")){
                                    double dbl4451Year=0,dbl6031SumYear=0,dbl6031=0;
                                    dbl4451Year = Double.parseDouble(blAccSumBalance.getArticleBalYear(iArrCenterCode,
                                    strCenterFlag, AccBookType,strAccBookCode,
                                    strItemCode + "/02/" + strDirectionIdx,
                                    strArticleDept,iYearMonth));
                                    dbl6031SumYear = Double.parseDouble(blAccSumBalance.getArticleBalYear(iArrCenterCode,
                                      strCenterFlag, AccBookType,strAccBookCode,
                                      "6031",
                                      strArticleDept,iYearMonth));

                                    dbl6031 = Double.parseDouble(blAccSumBalance.getArticleSBalYear(iArrCenterCode,
                                                                  strCenterFlag, AccBookType,strAccBookCode,
                                                                  "6031",
                                                                  strArticleDept + "/" + "XZ"+iArrClassCode[i],iYearMonth));
                                    if(dbl6031SumYear!=0)
                                        dblReportData = dblReportData + Str.round(dbl4451Year*dbl6031/dbl6031SumYear,2);
                                }
                            }
                        }
                    }
                }
                if (strNext.equals("ARTICLE")) {
                    String strArticleCode = "";
                    double dblDataTmp = 0;
                    double dblExchRate = 1.00;
                    while (iterator.hasNext()) {
                        strNext = (String) iterator.next();
                        if (strNext.indexOf("-") >= 0) {
                            intRate = -1;
                            strNext = strNext.substring(strNext.indexOf("-") + 1, strNext.length());
                        } else if (strNext.indexOf("+") >= 0) {
                            intRate = 1;
                            strNext = strNext.substring(strNext.indexOf("+") + 1, strNext.length());
                        } else {
                            intRate = 1;
                        }

                        if (strDataType.equals("BQ")) {
                            //本期借方金额汇总
                            dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getArticleJFData(iArrCenterCode, strCenterFlag, AccBookType,
                                                           strAccBookCode, strNext, iYearMonth));
                        }
                        if (strDataType.equals("BN")) {
                            dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getArticleJFBNData(iArrCenterCode, strCenterFlag, AccBookType,
                                                           strAccBookCode, strNext, iYearMonth));
                        }
                        // The same account book code is passed as both currencies.
                        dblExchRate = getExchRate(strAccBookCode,strAccBookCode);
                        dblReportData = dblReportData + dblDataTmp * dblExchRate;
                    }

                }
                // The cell keeps the value rounded to two decimals; an empty result becomes zero
                // below.
                strReportData = String.valueOf(Str.round(dblReportData, 2));

            }
        }

        // "SUM" marks a cell that depends on cells not yet computed; the caller keeps passing over
        // it until it holds a number.
        if(blnSum) iBLAccReportData.getArr(index).setReportData("SUM");
        else iBLAccReportData.getArr(index).setReportData(Str.chgStrZero(strReportData));
    }

    /**
     * 计算所有部门的报表
     */
    public void create0203ReportAllDept(String[] iArrDeptCode,String iCenterCode,String iCenterFlag,String iReportCode,String iStartDate,String iEndDate) throws UserException,Exception {

        // The first department code is kept as the center code for this run, and the date range is
        // stored in fields that the per-report methods read.
        this.CenterCode = iArrDeptCode[0];
        this.StartDate = iStartDate;
        this.EndDate = iEndDate;

        create0203ReportAll(iArrDeptCode,iCenterFlag,iReportCode,iStartDate,iEndDate);
    }

    /**
     * 在给定机构中查找某月报表没有取数的机构
     * @param iArrCenterCode String[]
     * @param iReportCenterCode String
     * @param iReportCode String
     * @param iReportType String
     * @param iReportVersion String
     * @param iYearMonth String
     * @throws UserException
     * @throws Exception
     * @return ArrayList
     */
    public ArrayList getNoReportDataCenters(String[] iArrCenterCode,String iReportCenterCode,String iReportCode,String iReportType,String iReportVersion,String iYearMonth)throws UserException,Exception{

        ArrayList noDateList = new ArrayList();
        ArrayList hasDateList = new ArrayList();

        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        DbPool dbpool = new DbPool();

        StringBuffer sqlBuffer= new StringBuffer();

        String strSQL = "";

        try {

            // The connection opened here is closed in the finally block even when a query fails.
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

            //初始化机构代码SQL
            String strCenterCodeSQL ="(";
            for(int i =0 ;i<iArrCenterCode.length ;i++){
                // Center codes are quoted with single quotes doubled and joined into an IN list;
                // an empty array yields "()", which most databases reject.
                if(i ==0) strCenterCodeSQL = strCenterCodeSQL +"'"+ String.valueOf(iArrCenterCode[i]).replace("'", "''")+"'";
                else strCenterCodeSQL = strCenterCodeSQL + ",'" + String.valueOf(iArrCenterCode[i]).replace("'", "''")+"'";
            }

            strCenterCodeSQL = strCenterCodeSQL +")";

            sqlBuffer.append("Select DISTINCT BranchCode from AccReportData where");
            sqlBuffer.append(" BranchCode in " + strCenterCodeSQL);

            //03、04类报表按报表代码前缀匹配
            if(iReportType.equals("03")||iReportType.equals("04")){
                sqlBuffer.append(" And ReportCode like '" + String.valueOf(iReportCode).replace("'", "''") +"%'");
            }else {
                sqlBuffer.append(" And ReportCode= '" + String.valueOf(iReportCode).replace("'", "''")+"'");
            }
            sqlBuffer.append(" And YearMonth='" + String.valueOf(iYearMonth).replace("'", "''")+"'");
            strSQL = sqlBuffer.toString();

            ResultSet rs = dbpool.query(strSQL);
            while (rs.next()) {
                hasDateList.add(rs.getString("BranchCode"));
            }
            rs.close();

            // A center is reported only if it has a month trace for that month whose status is not
            // '2' and it has no report data for the month.
            strSQL = "Select Distinct CenterCode from AccMonthTrace where AccMonthStat<>'2' and  CenterCode in "+strCenterCodeSQL +" And YearMonth='"+ String.valueOf(iYearMonth).replace("'", "''")+"'";
            rs = dbpool.query(strSQL);

            while (rs.next()) {
                String strCenterCode = rs.getString("CenterCode");
                if (!hasDateList.contains(strCenterCode)) {
                    noDateList.add(strCenterCode);
                }
            }
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return noDateList;

    }


    public static void main(String[] args) {
    }
}
