package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccReportData;
import com.sylarix.account.schema.AccReportDataSchema;
import com.sylarix.account.schema.AccReportDefineSchema;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccReportData {
    private static final Log logger = LogFactory.getLog(BLAccReportData.class);
    private String CenterCode="",CenterFlag="";
    private String AccBookType = "01";

    private String StartDate ="";
    private String EndDate ="";
    private com.sylarix.account.blsvr.BLAccExchRate blAccExchRate = new com.sylarix.account.blsvr.BLAccExchRate();

    /**
     * Computes one "ARG" cell as a percentage: the first listed row over the second listed row,
     * both in this cell's own column, times 100.
     */
    public void getReportDataArg(BLAccReportData iBLAccReportData,int index,int iWidth,String[] iArrCenterCode,
                                 String iCenterFlag,String iYearMonth,String iCheckText)
            throws UserException,Exception{

        BLAccReportPrint blAccReportPrint = new BLAccReportPrint();

        String strReportData = "";
        String[] arrExpress = null;
        boolean blnSum = false;
        boolean blnArg = false;
        double dblReportData = 0;
        // An empty check text leaves strReportData empty, and it is stored through Str.chgStrZero
        // like any other result.
        if(!iCheckText.equals("")){
            arrExpress = Str.split(iCheckText,";");
            // The check text must be "bookCode;dataType;expression". Fewer than three parts is
            // rejected before any cell is read.
            if(arrExpress.length<3) {
                throw new UserException(-98, -1167, "BLAccReportData.getReportDataY", "报表取数计算公式有误："+iCheckText);
            }
            String strAccBookCode = arrExpress[0];
            String strDataType = arrExpress[1];
            Collection collection = parseExpression(arrExpress[2]);
            Iterator iterator = collection.iterator();
            dblReportData = 0;
            int intColNo = 0,intRowNo = 0,intRate = 1;
            double dblTemp = 0;
            // Cells are held row by row, so row r, column c of a report w wide sits at
            // (r-1)*w+c-1. For example, width 5, row 3, column 2 gives index 11.
            intColNo = Integer.parseInt(iBLAccReportData.getArr(index).getColumnNumber());
            String strNext = "";
            if(iterator.hasNext()){
                strNext = (String)iterator.next();
                if(strNext.equals("ARG")){
                    if(iterator.hasNext()){
                        strNext = (String)iterator.next();
                        intRowNo = Integer.parseInt(strNext);
                        // A negative row number subtracts that row's value instead of adding it.
                        // The absolute value is still used to find the cell.
                        if(intRowNo<0) intRate = -1;
                        else intRate = 1;
                        intRowNo = Math.abs(intRowNo);
                        dblReportData += intRate*Double.parseDouble(iBLAccReportData.getArr((intRowNo-1)*iWidth+intColNo-1).getReportData());
                        dblTemp = 0;
                        strNext = (String)iterator.next();
                        intRowNo = Integer.parseInt(strNext);
                        if(intRowNo<0) intRate = -1;
                        else intRate = 1;
                        intRowNo = Math.abs(intRowNo);
                        dblTemp = intRate*Double.parseDouble(iBLAccReportData.getArr((intRowNo-1)*iWidth+intColNo-1).getReportData());
                        // When the divisor is zero the division is skipped and the first row's
                        // value is kept as it is.
                        if(dblTemp!=0) dblReportData = dblReportData/dblTemp*100;
                        // Rounding to 8 places first removes floating-point noise from the
                        // division before the 2-place rounding.
                        dblReportData = Str.round(Str.round(dblReportData,8),2);
                    }
                }
                strReportData = String.valueOf(Str.round(dblReportData,2));
            }
        }
        iBLAccReportData.getArr(index).setReportData(Str.chgStrZero(strReportData));
    }

    //把公式拆成函数名及其参数，其后加"SUM1"和逐项的科目（带+/-号）
    public Collection parseExpression(String iExpression)
            throws UserException,Exception{
        Collection collection = new ArrayList();
        int index = 0;
        String strItem = iExpression;
        if(iExpression.indexOf("SUM")>=0){
            collection.add("SUM");
            index = iExpression.indexOf(")");
            String[] arrColNo = Str.split(iExpression.substring(iExpression.indexOf("(")+1,index),",");
            for(int i=0;i<arrColNo.length;i++){
                collection.add(arrColNo[i]);
            }
            strItem = iExpression.substring(index+1,iExpression.length());

        }
        if(iExpression.indexOf("REPORT")>=0){
            collection.add("REPORT");
            index = iExpression.indexOf(")");
            String[] arrColNo = Str.split(iExpression.substring(iExpression.indexOf("(")+1,index),",");
            for(int i=0;i<arrColNo.length;i++){
                collection.add(arrColNo[i]);
            }
            strItem = iExpression.substring(index+1,iExpression.length());

        }
        if(iExpression.indexOf("ARTICLE")>=0){
            collection.add("ARTICLE");
            index = iExpression.indexOf(")");
            String[] arrColNo = Str.split(iExpression.substring(iExpression.indexOf("(")+1,index),",");
            for(int i=0;i<arrColNo.length;i++){
                collection.add(arrColNo[i]);
            }
            strItem = iExpression.substring(index+1,iExpression.length());

        }
        if(iExpression.indexOf("ARG")>=0){
            collection.add("ARG");
            index = iExpression.indexOf(")");
            String[] arrColNo = Str.split(iExpression.substring(iExpression.indexOf("(")+1,index),",");
            for(int i=0;i<arrColNo.length;i++){
                collection.add(arrColNo[i]);
            }
            strItem = iExpression.substring(index+1,iExpression.length());

        }
        // "SUM1" separates the function arguments from the signed account terms that follow it.
        if(strItem.length()>0) collection.add("SUM1");

        // Terms are cut off from the right at the last sign, so they come out in reverse order
        // with their sign kept. For example, "1001+2001-3001" yields "-3001", "+2001", "1001".
        while(strItem.length()>0){
            index = strItem.lastIndexOf("+");
            if(index<strItem.lastIndexOf("-")){
                index = strItem.lastIndexOf("-");
                collection.add(strItem.substring(index,strItem.length()));
                strItem = strItem.substring(0,index);
            }
            else if(index>strItem.lastIndexOf("-")){
                collection.add(strItem.substring(index,strItem.length()));
                strItem = strItem.substring(0,index);
            }
            //没有+-时，剩余部分整体作为一项
            else if(index==strItem.lastIndexOf("-")){
                collection.add(strItem);
                strItem = "";
            }
        }

        return collection;
    }

    //取两个账套之间的汇率
    public double getExchRate(String iAccBookCode1,String iAccBookCode2)
            throws UserException,Exception{
        String strBaseCurrency = "";
        String strExchCurrency = "";
        double dblExchRate = 1;

        // The same book on both sides needs no conversion and always gives 1.
        if(iAccBookCode1.equals(iAccBookCode2)) return dblExchRate;

        if (iAccBookCode1.equals("61")) {
            strBaseCurrency = "CNY";
        }
        if (iAccBookCode1.equals("62")) {
            strBaseCurrency = "HKD";
        }
        if (iAccBookCode1.equals("63")) {
            strBaseCurrency = "USD";
        }
        if (iAccBookCode1.equals("64")) {
            strBaseCurrency = "JPY";
        }
        if (iAccBookCode1.equals("65")) {
            strBaseCurrency = "EUR";
        }
        if (iAccBookCode2.equals("61")) {
            strExchCurrency = "CNY";
        }
        if (iAccBookCode2.equals("62")) {
            strExchCurrency = "HKD";
        }
        if (iAccBookCode2.equals("63")) {
            strExchCurrency = "USD";
        }
        if (iAccBookCode2.equals("64")) {
            strExchCurrency = "JPY";
        }
        if (iAccBookCode2.equals("65")) {
            strExchCurrency = "EUR";
        }

        // When several rows match, the last one wins. An unmatched book code leaves its currency
        // empty, and with no matching row the rate stays 1.
        for(int i=0;i<blAccExchRate.getSize();i++){
            if(blAccExchRate.getArr(i).getSourceCurrencyCode().equals(strBaseCurrency)&&
                    blAccExchRate.getArr(i).getDestCurrencyCode().equals(strExchCurrency)){
                dblExchRate = Double.parseDouble(blAccExchRate.getArr(i).getExchangeRate());
            }
        }

        return dblExchRate;
    }

    //取两种货币在期末日的汇率
    public double getExchRateCurr(String iBaseCurrency,String iExchCurrency)
            throws UserException,Exception{
        double dblExchRate = 1;
        if(!iBaseCurrency.equals(iExchCurrency)){
            // Rates are taken on EndDate, so createDept or createReportDept must have set it
            // before this call.
            dblExchRate = PubTools.getExchangeRate(iBaseCurrency,iExchCurrency,EndDate);
        }

        return dblExchRate;
    }
    /**
     * 取两种货币在期末日的汇率，取不到时经人民币汇率折算
     * @param iBaseCurrency String
     * @param iExchCurrency String
     * @return double
     */
    public double getExchRateCurrJJ(String iBaseCurrency,String iExchCurrency)
            throws UserException,Exception{
    	double dblExchRate = 1;
        if(!iBaseCurrency.equals(iExchCurrency)){
           
        	dblExchRate = PubTools.getExchangeRate(iBaseCurrency,iExchCurrency,EndDate);
       		// A rate of 0 means no direct rate was found. The rate is then crossed through CNY as
       		// base→CNY divided by exch→CNY. For example, 0.9 / 7.2 gives 0.125.
       		if(dblExchRate==0){
            	double dblExchRate1=PubTools.getExchangeRate(iBaseCurrency,"CNY",EndDate);
            	double dblExchRate2=PubTools.getExchangeRate(iExchCurrency,"CNY",EndDate);
            	// If the CNY rate of the target currency is also 0, the result stays 0.
            	if(dblExchRate2!=0){
            		dblExchRate=dblExchRate1/dblExchRate2;
            	}
            	
            }
        }
        return dblExchRate;
        
    }
    
    //按服务机构生成报表
    public void createDept(String[] iArrDeptCode,String iCenterCode,String[] iArrReportCode,String iYearMonth,String iAllFlag)
            throws UserException,Exception{
        String strReportCode = "";
        String strReportCodeA = "";
        // These fields are shared by every report generated below, and are written into each data
        // row and used as the rate date.
        CenterCode = iCenterCode;
        CenterFlag = "3";
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        // iYearMonth must have at least six characters, year then month. The start date is the
        // first day of that month.
        StartDate = iYearMonth.substring(0,4)+"-"+iYearMonth.substring(4,6)+"-01";
        EndDate = blAccMonthTrace.getMonthEndDay(iYearMonth);

        // Loads the type '4' exchange rates once, for use by getExchRate on every cell.
        blAccExchRate.query(" ExchangeType='4'",0);
        BLAccReportCreate blAccReportCreate = new BLAccReportCreate();
        blAccReportCreate.setBLAccReportData(this);

        // Swaps each "Z02" with any later "Z0202" in the array, so "Z0202" is generated before
        // "Z02". This reorders the caller's array.
        for(int  i=0;i<iArrReportCode.length;i++){
            if(iArrReportCode[i].equals("Z02")){
                strReportCode = iArrReportCode[i];
                for(int j=i+1;j<iArrReportCode.length;j++){
                    if(iArrReportCode[j].equals("Z0202")){
                        iArrReportCode[i] = iArrReportCode[j];
                        iArrReportCode[j] = strReportCode;
                    }
                }
            }
        }
        if(iAllFlag!=null&&iAllFlag.equals("1")){
            for(int  i=0;i<iArrReportCode.length;i++){
                strReportCode = iArrReportCode[i];
                if(strReportCode.equals("Y0203")) continue;
                if(strReportCode.equals("Z0203")) continue;
            }
            return;
        }

        boolean blnFlag = false;
        for(int j=0;j<iArrDeptCode.length;j++){
            // Every department is generated against the single given center code.
            String[] arrCenterCode = {iCenterCode};
            for(int  i=0;i<iArrReportCode.length;i++){
                strReportCode = iArrReportCode[i];
                //如果生成的是“Y0203”、“Z0203”
                if(strReportCode.equals("Y0203")||strReportCode.equals("Z0203")){
                    create0203ReportDept(iArrDeptCode[j],arrCenterCode,strReportCode,iYearMonth);
                    strReportCodeA = strReportCode;
                    blnFlag = true;
                    continue;
                }
                createReportDept(iArrDeptCode[j],arrCenterCode,strReportCode,iYearMonth);
            }
        }
    }

    //根据服务机构生成一张报表
    public void createReportDept(String iDeptCode,String[] iArrCenterCode,String iReportCode,String iYearMonth)
            throws UserException,Exception{
        // Report codes go into SQL text, so embedded quotes are doubled first.
        String strWhere = " ReportCode='"+quoteLiteral(iReportCode)+"'";
        BLAccReportMain blAccReportMain = new BLAccReportMain();
        blAccReportMain.query(strWhere);
        // Without a main-table definition there is no width, and cell indexes cannot be computed.
        if(blAccReportMain.getSize()==0)
            throw new UserException(-98, -1167, "BLAccReportData.createReport", "报表主表中没有该报表的定义"+iReportCode);
        int intWidth = Integer.parseInt(blAccReportMain.getArr(0).getWidths());
        int intHigh = Integer.parseInt(blAccReportMain.getArr(0).getHighs());
        //先取数，后计算（先其他，后SUM）
        strWhere = " ReportCode='"+quoteLiteral(iReportCode)+"' ORDER BY RowNumber,ColNumber";
        BLAccReportDefine blAccReportDefine = new BLAccReportDefine();
        AccReportDefineSchema accReportDefineSchema = null;
        blAccReportDefine.query(strWhere,0);
        if(blAccReportDefine.getSize()==0) {
            if(logger.isDebugEnabled()) {
                logger.debug("createReportDept(String, String[], String, String) - AccReportDefine没有报表的定义" + iReportCode);
            }
        }
        BLAccReportData blAccReportData = new BLAccReportData();
        AccReportDataSchema accReportDataSchema = null;
        // First pass: every cell is created and computed in grid order. A cell whose formula
        // references a not-yet-computed cell is marked "SUM".
        for(int i=0;i<blAccReportDefine.getSize();i++){
            accReportDefineSchema = blAccReportDefine.getArr(i);
            accReportDataSchema = new AccReportDataSchema();
            accReportDataSchema.setBranchCode(iDeptCode);
            accReportDataSchema.setReportCode(iReportCode);
            accReportDataSchema.setReportVersion(CenterFlag);
            accReportDataSchema.setStartTime(StartDate);
            accReportDataSchema.setEndTime(EndDate);
            accReportDataSchema.setRowNumber(accReportDefineSchema.getRowNumber());
            accReportDataSchema.setColumnNumber(accReportDefineSchema.getColNumber());
            blAccReportData.setArr(accReportDataSchema);

            if(AccBookType.equals("02")) {
                if(iReportCode.substring(0,1).equals("Y")){
                    getReportDataDept(blAccReportData,i,intWidth,iDeptCode,iArrCenterCode,iYearMonth,accReportDefineSchema.getCheckText());
                } else {
                    getReportDataDept(blAccReportData,i,intWidth,iDeptCode,iArrCenterCode,iYearMonth,accReportDefineSchema.getCheckText());
                }
            } else {
                getReportDataDept(blAccReportData,i,intWidth,iDeptCode,iArrCenterCode,iYearMonth,accReportDefineSchema.getCheckText());
            }
        }
        boolean flag = true;
        // Repeats passes until no cell is still "SUM", so chains of SUM cells resolve in any
        // order. Each pass recomputes only the marked cells.
        while(flag){
            flag = false;
            for(int i=0;i<blAccReportDefine.getSize();i++){
                if(blAccReportData.getArr(i).getReportData().equals("SUM")){
                    accReportDefineSchema = blAccReportDefine.getArr(i);
                    flag = true;
                    if(AccBookType.equals("02")) {
                        if(iReportCode.substring(0,1).equals("Y")){
                            getReportDataDept(blAccReportData,i,intWidth,iDeptCode,iArrCenterCode,iYearMonth,accReportDefineSchema.getCheckText());
                        } else {
                            getReportDataDept(blAccReportData,i,intWidth,iDeptCode,iArrCenterCode,iYearMonth,accReportDefineSchema.getCheckText());
                        }
                    } else {
                        getReportDataDept(blAccReportData,i,intWidth,iDeptCode,iArrCenterCode,iYearMonth,accReportDefineSchema.getCheckText());
                    }
                }
            }
        }
        // Saves only after every cell has a numeric value.
        blAccReportData.saveReport(iDeptCode, iReportCode,CenterFlag,StartDate,EndDate);
    }

    //把值中的单引号成对写出，作为SQL字符串常量的内容
    private static String quoteLiteral(String iValue) {
        if (iValue == null) return null;
        return iValue.replace("'", "''");
    }


    //按服务机构计算报表中一个单元格的数据，依赖未算出的单元格时记为"SUM"
    public void getReportDataDept(BLAccReportData iBLAccReportData,int index,int iWidth,String iDeptCode,String[] iArrCenterCode,String iYearMonth,String iCheckText)
            throws UserException,Exception{

        BLAccReportPrint blAccReportPrint = new BLAccReportPrint();
        String strCenterFlag = "1";
        String strReportData = "";
        String[] arrExpress = null;
        boolean blnSum = false;
        double dblReportData;
        if(!iCheckText.equals("")){
            arrExpress = Str.split(iCheckText,";");
            if(arrExpress.length<3) {
                throw new UserException(-98, -1167, "BLAccReportData.getReportDataY", "报表取数计算公式有误："+iCheckText);
            }
            String strAccBookCode = arrExpress[0];
            String strDataType = arrExpress[1];
            Collection collection = parseExpression(arrExpress[2]);
            Iterator iterator = collection.iterator();
            dblReportData = 0;
            int intColNo = 0,intRowNo = 0,intRate = 1;
            double dblTemp = 0;
            intColNo = Integer.parseInt(iBLAccReportData.getArr(index).getColumnNumber());
            String strNext = "";
            if(iterator.hasNext()){
                strNext = (String)iterator.next();
                if(strNext.equals("SUM")){
                    while (iterator.hasNext()){
                        strNext = (String)iterator.next();
                        if(strNext.equals("SUM1")) break;
                        // An argument like "/4" divides the running total by row 4 of this column
                        // and multiplies by 100. Nothing is read after it.
                        if(strNext.indexOf("/")>=0){
                            intRowNo = Integer.parseInt(strNext.substring(strNext.indexOf("/")+1));
                            dblTemp = 0;
                            // A reference beyond the cells built so far, or to a cell still marked
                            // "SUM", defers this cell to a later pass.
                            if((iBLAccReportData.getSize()>(intRowNo-1)*iWidth+intColNo-1)&&
                                    !iBLAccReportData.getArr((intRowNo-1)*iWidth+intColNo-1).getReportData().equals("SUM")){
                                dblTemp = Double.parseDouble(iBLAccReportData.getArr((intRowNo-1)*iWidth+intColNo-1).getReportData());
                                // A zero divisor leaves the total undivided.
                                if(dblTemp!=0) dblReportData = dblReportData/dblTemp*100;
                                dblReportData = Str.round(Str.round(dblReportData,8),2);
                            }
                            else blnSum = true;
                            break;
                        }
                        intRowNo = Integer.parseInt(strNext);
                        if(intRowNo<0) intRate = -1;
                        else intRate = 1;
                        intRowNo = Math.abs(intRowNo);
                        if((iBLAccReportData.getSize()>(intRowNo-1)*iWidth+intColNo-1)&&
                                !iBLAccReportData.getArr((intRowNo-1)*iWidth+intColNo-1).getReportData().equals("SUM")){
                            dblReportData += intRate*Double.parseDouble(iBLAccReportData.getArr((intRowNo-1)*iWidth+intColNo-1).getReportData());
                        }
                        else blnSum = true;
                    }
                }
                //处理REPORT函数
                if(strNext.equals("REPORT")){
                    DBAccReportData dbAccReportData = new DBAccReportData();
                    AccReportDataSchema schema = new AccReportDataSchema();
                    // The other report is looked up with this cell's branch, version and period.
                    // The next three tokens are used as the report code and the two position
                    // arguments.
                    schema = iBLAccReportData.getArr(index);

                    dbAccReportData.getInfo(schema.getBranchCode(),schema.getReportVersion()
                            ,(String)iterator.next(),schema.getStartTime(),schema.getEndTime(),(String)iterator.next(),(String)iterator.next());

                    // A missing value is read as zero.
                    dblReportData = Double.parseDouble(Str.chgStrZero(dbAccReportData.getReportData()));
                    //程序是按SUM1累加,为了不跳出循环,需要向后走一步
                    if(iterator.hasNext()) strNext = (String)iterator.next();
                }
                BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
                double dblDataTmp=0,dblExchRate=1;
                String strArticleCode = "";
                // The department's article code is "BM" plus the department code from its third
                // character on. For example, "D1234" gives "BM234". The department code must be at
                // least two characters long.
                String strArticleDept = "BM"+iDeptCode.substring(2);
                if(strNext.equals("SUM1")){
                    while (iterator.hasNext()){
                        strNext = (String)iterator.next();
                        // A term's sign chooses whether it is added or subtracted, and the sign is
                        // stripped before the account code is looked up.
                        if(strNext.indexOf("-")>=0){
                            intRate = -1;
                            strNext = strNext.substring(strNext.indexOf("-")+1,strNext.length());
                        }
                        else if(strNext.indexOf("+")>=0){
                            intRate = 1;
                            strNext = strNext.substring(strNext.indexOf("+")+1,strNext.length());
                        }
                        else intRate = 1;
                        // "BQ" reads the monthly balance and "BN" the year-to-date balance. Any
                        // other data type adds 0 for the term.
                        if(strDataType.equals("BQ")) dblDataTmp = intRate*Double.parseDouble(blAccSumBalance.getArticleBalMonth(iArrCenterCode,strCenterFlag,AccBookType,strAccBookCode,strNext,strArticleDept,iYearMonth));
                        if(strDataType.equals("BN")) dblDataTmp = intRate*Double.parseDouble(blAccSumBalance.getArticleBalYear(iArrCenterCode,strCenterFlag,AccBookType,strAccBookCode,strNext,strArticleDept,iYearMonth));
                        // The book is compared with itself, so this rate is always 1.
                        dblExchRate = getExchRate(strAccBookCode,strAccBookCode);
                        dblReportData += dblDataTmp*dblExchRate;
                    }
                }
                strReportData = String.valueOf(Str.round(dblReportData,2));
            }
        }

        // A cell that is still waiting is stored as the literal "SUM", which the pass loop in
        // createReportDept looks for.
        if(blnSum == true) iBLAccReportData.getArr(index).setReportData("SUM");
        else iBLAccReportData.getArr(index).setReportData(Str.chgStrZero(strReportData));
    }
}
