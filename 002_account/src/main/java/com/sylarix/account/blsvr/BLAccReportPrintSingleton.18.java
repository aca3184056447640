package com.sylarix.account.blsvr;
import com.sylarix.account.schema.AccReportDataSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import jxl.Workbook;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.VerticalAlignment;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Fills a copy of an Excel template with report cells and builds the SQL totals used for those
 * cells; strDBType picks the SQL dialect.
 */
public class BLAccReportPrintSingleton {
    private static final Log logger = LogFactory.getLog(BLAccReportPrintSingleton.class);
    
    private String strDBType;

	/**
	 * 将报表数据写入报表文件
	 * @param blAccReportData BLAccReportData 报表查询后的数据集合
	 * @param iReportFile File 报表模版
	 * @throws UserException UserException 异常
	 * @throws Exception Exception 异常
	 */
    
    public void writeExcelFile(BLAccReportData blAccReportData, File iReportFile) 
    					throws UserException, Exception {
    	AccReportDataSchema accReportDataSchema = new AccReportDataSchema();
    	DecimalFormat df0 = new DecimalFormat("0.00");
    	DecimalFormat df1 = new DecimalFormat("0.000000");
        int iRowNum=0;
        int iColNum=0;
        String strReportData="";
        try{ 
    		/*加载要修改的excel文件*/
        	Workbook rw = Workbook.getWorkbook(iReportFile);
            // Writes a writable copy of the template back over the same file. Nothing is saved
            // until write(), and close() must follow write().
            WritableWorkbook wwb = Workbook.createWorkbook(iReportFile,rw); 
    		WritableSheet ws= wwb.getSheet(0);
    		
    		//设置字体
    		WritableFont newFont1 = new WritableFont(WritableFont.createFont("宋体"), 10,WritableFont.NO_BOLD, false);

    		NumberFormat nf = new NumberFormat("#,##0.00");
    		WritableCellFormat wcfN = new WritableCellFormat(nf);
    		wcfN.setBorder(Border.ALL, BorderLineStyle.THIN);
    		wcfN.setFont(newFont1);
    		
    		NumberFormat nfZero = new NumberFormat("#,###");
    		WritableCellFormat wcfNZero = new WritableCellFormat(nfZero);
    		wcfNZero.setBorder(Border.ALL, BorderLineStyle.THIN);
    		wcfNZero.setFont(newFont1);
    		
    		WritableCellFormat wcfNText = new WritableCellFormat(newFont1);
    		wcfNText.setBorder(Border.NONE, BorderLineStyle.NONE);
    		wcfNText.setVerticalAlignment(VerticalAlignment.CENTRE);
    		wcfNText.setFont(newFont1);
    		
            for(int i=0; i<blAccReportData.getSize(); i++){
            	accReportDataSchema = blAccReportData.getArr(i);
            	// Row and column numbers are 0-based sheet positions stored as text. Note that jxl
            	// takes the column first.
            	iRowNum = Integer.parseInt(accReportDataSchema.getRowNumber());
            	iColNum = Integer.parseInt(accReportDataSchema.getColumnNumber());
            	strReportData = accReportDataSchema.getReportData();
                //按标志写入数值、百分比或文字
            	if(accReportDataSchema.getFlag().equals("2")){
            		//为0的数据单独处理
            		jxl.write.Number labe3 = null;
            		// A value this close to zero gets the "#,###" format, which Excel shows as a
            		// blank cell instead of 0.00.
            		if (Math.abs(Double.parseDouble(strReportData)) < 1E-10){
            			labe3 = new jxl.write.Number(iColNum,iRowNum,Str.round(Double.parseDouble(strReportData),2),wcfNZero);
            		} else {
            			labe3 = new jxl.write.Number(iColNum,iRowNum,Str.round(Double.parseDouble(strReportData),2),wcfN);
            		}
            		ws.addCell(labe3);
            	} else if(accReportDataSchema.getFlag().equals("3")){ //百分比
            		// The data is a fraction. 0.1234 becomes the text "12.340000%", written as a
            		// label rather than a number, so Excel does not treat it as numeric.
            		strReportData = df1.format(Str.round(Double.parseDouble(strReportData)*100,6)) + "%";
            		Label labe2 = new Label(iColNum,iRowNum,strReportData,wcfN);
            		ws.addCell(labe2);
            	} else {
            		// Any flag other than 2 or 3 is written as plain text with no border. A null
            		// flag throws here.
            		Label labe2 = new Label(iColNum,iRowNum,strReportData,wcfNText);
            		ws.addCell(labe2);
            	}
            	
            }
            wwb.write();
            wwb.close();
            rw.close();   
            
        }catch(Exception e){
            // Logged and rethrown. If the error happens before close(), the workbooks are left
            // open.
            logger.error("writeExcelFile(BLAccReportData, File)", e);
            throw e;
        }
    }
    
	/**
	 * 删除临时的报表文件
	 * @throws Exception Exception 异常
	 */
    public void deleteTempReportFile() throws Exception{
    	try{
    		String strFile = this.getReportFilePath().trim() + 
    						 				 this.getReportFileName().trim();
    		File delFile = new File(strFile);
    		// A missing file is not an error. The result of delete() is ignored.
    		if(delFile.exists()) delFile.delete();
        }catch(Exception e){
            logger.error("deleteTempReportFile()", e);
            throw e;
        }
    }
    
	/**
	 * 生成报表中人员的数据列
	 * @param iBeginRowNum 开始行号
	 * @return BLAccReportData 
	 * @throws UserException UserException 异常
	 * @throws Exception Exception 异常
	 */
    public BLAccReportData genPeopleDataRow(int iBeginRowNum) 
    			throws UserException, Exception{
    	BLAccReportData blAccReportData = new BLAccReportData();
    	AccReportDataSchema accReportDataSchema = null;
    	// Builds four signature captions on one row at columns 0, 2, 4 and 6, leaving a blank
    	// column after each for the name.
    	String[] arrPeopleName = new String[]{"单位负责人：","财务负责人：","复核：","制表："};
    	String[] arrColNumber = new String[]{"0","2","4","6"};
    	for(int i=0; i<arrPeopleName.length; i++){
        	accReportDataSchema = new AccReportDataSchema();
        	accReportDataSchema.setRowNumber("" + iBeginRowNum);
        	accReportDataSchema.setColumnNumber(arrColNumber[i]);
        	accReportDataSchema.setReportData(arrPeopleName[i]);
        	blAccReportData.setArr(accReportDataSchema);    		
    	}
    	
    	return blAccReportData;
    }
    
    /**
     * 按机构、险别和期间类型查询车险保费合计（含批改）
     */
	public String getQDBFInfoByChe(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strYearMonth , String strKindCode, String strType) throws SQLException, UserException,Exception  {
		String strStartDate="";
		String strEndDate="";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");		
		if(strType.equals("BN")){  // 本年
			// The range covers January 1 through the end of the given month. If strType matches no
			// branch, both dates stay empty and the query compares against ''.
			Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,0,1);
			// The month from strYearMonth is 1-based, but Date takes a 0-based month, so this is
			// the first day of the next month. For "202403" it gives 2024-04-01, and the line
			// below subtracts one day to get 2024-03-31. Month 12 rolls over to January of the
			// next year, so the end date is still December 31.
			Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6)),1);//需要加1
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new Date(endTemp.getTime() - 24 * 60 * 60 * 1000));
		}else if(strType.equals("BQ")){//本期
			Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6))-1,1);
			Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6)),1);//需要加1
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new Date(endTemp.getTime() - 24 * 60 * 60 * 1000));
		}else if(strType.equals("NM")){ //年满期
			Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,0,1);
			Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6)),1);//需要加1
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new Date(endTemp.getTime() - 24 * 60 * 60 * 1000));
		}else if(strType.equals("SN")){//上年同期

			// Subtracting 1901 instead of 1900 moves the same month back one year. For "202403"
			// the range is 2023-03-01 to 2023-03-31.
			Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,Integer.parseInt(strYearMonth.substring(4,6))-1,1);
			Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,Integer.parseInt(strYearMonth.substring(4,6)),1);//需要加1
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new Date(endTemp.getTime() - 24 * 60 * 60 * 1000));
		}else if(strType.equals("SMN")){//上年满期
			Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,0,1);
			Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,Integer.parseInt(strYearMonth.substring(4,6)),1);//需要加1
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new Date(endTemp.getTime() - 24 * 60 * 60 * 1000));
		}
		
		String strKindCodeWhere = "";
		//险别汇总代码对应的险别条件
		if ( strKindCode.equals("QDBFA") )//A+A1
		{
			strKindCodeWhere = " AND c.KindCode  in('A','A1') ";
		}
		else if ( strKindCode.equals("QDBFB") )//B+B0+B1
		{
			strKindCodeWhere = " AND c.KindCode in('B','B0','B1') ";
		}
		else if ( strKindCode.equals("QDBFC") )//C+C6+C7+D1+D2+D3+D4+H+K4+W+X4
		{
			strKindCodeWhere = " AND c.KindCode in('C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
		}
		else if ( strKindCode.equals("QDBFD") )//其它险种
		{
			// This is the complement of the three groups above, with BZ also left out. An unknown
			// strKindCode adds no kind filter at all.
			strKindCodeWhere = " AND c.KindCode not in('A','A1','B','B0','B1','BZ','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
		}
		
		String strResult="";
		String strCenterCodeSQL = "";
		for(int i=0;i<strCenterCode.length; i++){
			// Every code is quoted through quoteLiteral. Code 31011300 always brings 31011391
			// along with it. The array needs at least one code, because the opening "(" is only
			// written when i is 0.
			if(i == 0)
				if(strCenterCode[i].equals("31011300"))
					strCenterCodeSQL = "(" + quoteLiteral(strCenterCode[i]) + ",'31011391'";
				else
					strCenterCodeSQL = "(" + quoteLiteral(strCenterCode[i]);
			else
				if(strCenterCode[i].equals("31011300"))
					strCenterCodeSQL = strCenterCodeSQL + "," + quoteLiteral(strCenterCode[i]) + ",'31011391'";
				else
					strCenterCodeSQL = strCenterCodeSQL + "," + quoteLiteral(strCenterCode[i]);
		}
		strCenterCodeSQL = strCenterCodeSQL + ") ";
		String sqlStatement="";
		
		//外币保费按兑人民币汇率折算
		if ( strDBType.equals("DB2") ){
			sqlStatement=" SELECT 'CNY',SUM(SumPremium) as sumpremium FROM "					
							+" (( SELECT 'CNY',SUM(c.Premium * decimal(case c.Currency when 'CNY' then '1' else char(COALESCE(d.ExchRate,1)) end,8,4) * decimal(case a.CoinsFlag when '1' then char(COALESCE(h.CoinsRate ,100)/100) else '1' end,8,4) ) as SumPremium"
							+" FROM  PrpCmainOrigin a left outer join PrpCcoins h on a.PolicyNo = h.PolicyNo,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d "
							+" WHERE a.PolicyNo=b.PolicyNo "
							+" AND (h.CoinsType = '1' OR h.CoinsType IS NULL) "
							+" AND a.PolicyNo=c.PolicyNo "
							+" AND ((a.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND a.UnderWriteEndDate >= a.StartDate) "
							+" OR (a.StartDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND a.StartDate > a.UnderWriteEndDate)) "
							+" AND a.ClassCode IN ('05','06') "							
							+" AND a.UnderwriteFlag IN ('1','3') "
							+ strKindCodeWhere
							+" AND d.ExchDate =  "
							+"    (SELECT max(ExchDate) FROM PrpDExch g  "
							+"     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  "
							+"            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  "
							+"     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  "
							+" AND d.BaseCurrency = c.Currency "
							+" AND d.ExchCurrency = 'CNY' "
							+" AND a.ComCode in" + strCenterCodeSQL
							+" ) UNION ALL ("
						 //批改
							+" SELECT 'CNY',SUM(c.chgPremium * decimal(case c.Currency when 'CNY' then '1' else char(COALESCE(d.ExchRate,1)) end,8,4 ) * decimal(case a.CoinsFlag when '1' then char(COALESCE(h.CoinsRate,100)/100) else '1' end,8,4 ) ) as SumPremium" 
							+" FROM  PrpPmain a left outer join PrpCcoins h on a.PolicyNo = h.PolicyNo,PrpCitemCar b,PrpPitemKind c,PrpDExch d,PrpPhead f" 
							+" WHERE f.EndorseNo=a.EndorseNo "
							
							+" AND (h.CoinsType = '1' OR h.CoinsType IS NULL) "
							+" AND f.PolicyNo=b.PolicyNo "
							+" AND f.EndorseNo=c.EndorseNo "
							+" AND ((f.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND f.UnderWriteEndDate >= f.ValidDate) "
							+" OR (f.ValidDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND f.ValidDate > f.UnderWriteEndDate)) "
							+" AND a.ClassCode IN ('05','06') "
							+" AND f.UnderwriteFlag IN ('1','3') "
							+ strKindCodeWhere
							+" AND d.ExchDate =  "
							+"    (SELECT max(ExchDate) FROM PrpDExch g  "
							+"     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  "
							+"            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  "
							+"     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  "
							+" AND d.BaseCurrency = c.Currency "
							
							+" AND d.ExchCurrency = 'CNY' "
							+" AND f.ComCode in" + strCenterCodeSQL
							+" )"
							+") TTT";
		}else{ 
			sqlStatement=" SELECT 'CNY',SUM(SumPremium) as sumpremium FROM "					
							+" (( SELECT 'CNY',SUM(c.Premium * decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) * decode(a.CoinsFlag,1,decode(h.CoinsRate,null,100,h.CoinsRate)/100,1) ) as SumPremium"
							+" FROM  PrpCmainOrigin a,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,PrpCcoins h "
							+" WHERE a.PolicyNo=b.PolicyNo "
							+" AND a.PolicyNo = h.PolicyNo(+) "
							+" AND (h.CoinsType = '1' OR h.CoinsType IS NULL) "
							+" AND a.PolicyNo=c.PolicyNo "
							+" AND ((a.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND a.UnderWriteEndDate >= a.StartDate) "
							+" OR (a.StartDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND a.StartDate > a.UnderWriteEndDate)) "
							+" AND a.ClassCode IN ('05','06') "							
							+" AND a.UnderwriteFlag IN ('1','3') "
							+ strKindCodeWhere
							+" AND d.ExchDate =  "
							+"    (SELECT max(ExchDate) FROM PrpDExch g  "
							+"     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  "
							+"            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  "
							+"     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  "
							+" AND d.BaseCurrency = c.Currency "
							+" AND d.ExchCurrency = 'CNY' "
							+" AND a.ComCode in" + strCenterCodeSQL
							+" ) UNION ALL ("
						 //批改
							+" SELECT 'CNY',SUM(c.chgPremium * decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) * decode(a.CoinsFlag,1,decode(h.CoinsRate,null,100,h.CoinsRate)/100,1) ) as SumPremium" 
							+" FROM  PrpPmain a,PrpCitemCar b,PrpPitemKind c,PrpDExch d,PrpPhead f,PrpCcoins h" 
							+" WHERE f.EndorseNo=a.EndorseNo "
							+" AND a.PolicyNo = h.PolicyNo(+) "
							+" AND (h.CoinsType = '1' OR h.CoinsType IS NULL) "
							
							+" AND f.PolicyNo=b.PolicyNo "
							+" AND f.EndorseNo=c.EndorseNo "
							+" AND ((f.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND f.UnderWriteEndDate >= f.ValidDate) "
							+" OR (f.ValidDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND f.ValidDate > f.UnderWriteEndDate)) "
							+" AND a.ClassCode IN ('05','06') "
							+" AND f.UnderwriteFlag IN ('1','3') "
							+ strKindCodeWhere
							+" AND d.ExchDate =  "
							+"    (SELECT max(ExchDate) FROM PrpDExch g  "
							+"     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  "
							+"            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  "
							+"     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  "
							+" AND d.BaseCurrency = c.Currency "
							+" AND d.ExchCurrency = 'CNY' "
							+" AND f.ComCode in" + strCenterCodeSQL
							+" )"
							+") ";	
		}
		
		try{
			ResultSet resultSet = dbpool.query(sqlStatement);
			// Only one row comes back. If nothing matches, SUM is null, and getDouble returns 0.
			while (resultSet.next()){
				strResult = "" + resultSet.getDouble("sumpremium");
			} //end while

		}catch (SQLException se){  
			throw se;
		} catch(Exception e){
			throw e;
		} 
		return Str.chgStrZero(strResult);
		
	}	

	private static String quoteLiteral(String value) {
		// Doubles single quotes so a code stays inside its SQL literal. String.valueOf turns a
		// null code into the literal 'null'.
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}
	
}
