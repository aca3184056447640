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

public class BLAccReportPrint_All {
	private static final Log logger = LogFactory
			.getLog(BLAccReportPrint_All.class);

	private String strDBType;
	
	/**
	 * 重新处理报表数据 此处只做特殊项目中文方向的处理
	 * 
	 * @param blAccReportMain
	 *            BLAccReportMain
	 * @param blAccReportDefine
	 *            BLAccReportDefine
	 * @param blAccReportData
	 *            BLAccReportData
	 * @throws UserException
	 * @throws Exception
	 */
	public void reDealReportDate(BLAccReportMain blAccReportMain,
			BLAccReportDefine blAccReportDefine, BLAccReportData blAccReportData)
			throws UserException, Exception {
		/*--------------临时变量---------------------*/
		AccReportDataSchema accReportDataSchema = null;
		BLAccReportCreate blAccReportCreate = new BLAccReportCreate();
		
		// Highs and Widths are the grid size, so every RowNumber and ColumnNumber below must be a
		// zero-based index within it, or the array write throws.
		String strRowNum = blAccReportMain.getArr(0).getHighs();
		String strColNum = blAccReportMain.getArr(0).getWidths();
		String[][] arrReportData = new String[Integer.parseInt(strRowNum)][Integer
				.parseInt(strColNum)];

		// Every cell starts as "0.00" so that cells with no data row still parse as numbers for
		// the formula step.
		for (int iRow = 0; iRow < Integer.parseInt(strRowNum); iRow++) {
			for (int iCol = 0; iCol < Integer.parseInt(strColNum); iCol++) {
				arrReportData[iRow][iCol] = "0.00";
			}
		}
		int iRowNum = 0;
		int iColNum = 0;
		for (int i = 0; i < blAccReportData.getSize(); i++) {
			accReportDataSchema = blAccReportData.getArr(i);
			iRowNum = Integer.parseInt(accReportDataSchema.getRowNumber());
			iColNum = Integer.parseInt(accReportDataSchema.getColumnNumber());
			arrReportData[iRowNum][iColNum] = accReportDataSchema
					.getReportData();
		}

		/* 特殊处理 */
		for (int j = 0; j < blAccReportDefine.getSize(); j++) {
			// Only CheckFlag "3" items get a marker. The first of DIV, DVSM or SMDV found in
			// CheckText wins, in that order.
			if (blAccReportDefine.getArr(j).getCheckFlag().equals("3")) {
				String strCheckText = blAccReportDefine.getArr(j)
						.getCheckText();
				iRowNum = Integer.parseInt(blAccReportDefine.getArr(j)
						.getRowNumber());
				iColNum = Integer.parseInt(blAccReportDefine.getArr(j)
						.getColNumber());
				if (strCheckText.indexOf("DIV") >= 0) {
					arrReportData[iRowNum][iColNum] = "DIV";
					// This writes through index j of the define list into blAccReportData. It
					// assumes the data list is at least as long as the define list and in the same
					// order.
					blAccReportData.getArr(j).setReportData("DIV");
				} else if (strCheckText.indexOf("DVSM") >= 0) {
					arrReportData[iRowNum][iColNum] = "DVSM";
					blAccReportData.getArr(j).setReportData("DVSM");
				} else if (strCheckText.indexOf("SMDV") >= 0) {
					arrReportData[iRowNum][iColNum] = "SMDV";
					blAccReportData.getArr(j).setReportData("SMDV");
				}
			}
		}
		// 对取数项目进行处理
		blAccReportCreate.genAllFuncResult(blAccReportDefine, blAccReportData,
				arrReportData);
	}
	
	/**
	 * 
	 * @param blAccReportDataConv
	 *            转换后的BLAccReportData
	 * @param blAccReportDataTemp
	 *            要转换的BLAccReportData
	 * @param iPosSerial
	 * 
	 * @param iIncrementLen
	 *            每项单位需要移动的量
	 * @param strAddDirection
	 *            移动的方向 1-Row 2-Col
	 * @throws UserException
	 * @throws Exception
	 */
	public void conChangedReportDate(BLAccReportData blAccReportDataConv,
			BLAccReportData blAccReportDataTemp, int iPosSerial,
			int iIncrementLen, String strAddDirection) throws UserException,
			Exception {
		int addLength = 0;
		int realNumber = 0;
		// The shift is (iPosSerial - 1) * iIncrementLen, so serial 1 leaves positions unchanged.
		// For serial 3 with length 10, row 5 becomes row 25.
		addLength = (iPosSerial - 1) * iIncrementLen;
		for (int i = 0; i < blAccReportDataTemp.getSize(); i++) {
			// "1" shifts rows and "2" shifts columns. Any other direction copies nothing into
			// blAccReportDataConv.
			if (strAddDirection.equals("1")) {
				realNumber = Integer.parseInt(blAccReportDataTemp.getArr(i)
						.getRowNumber())
						+ addLength;
				// The schema held by blAccReportDataTemp is changed in place and the same object
				// is added to Conv, so Temp's coordinates change too. Calling this twice on the
				// same Temp shifts it twice.
				blAccReportDataTemp.getArr(i).setRowNumber("" + realNumber);
				blAccReportDataConv.setArr(blAccReportDataTemp.getArr(i));
			} else if (strAddDirection.equals("2")) {
				realNumber = Integer.parseInt(blAccReportDataTemp.getArr(i)
						.getColumnNumber())
						+ addLength;
				blAccReportDataTemp.getArr(i).setColumnNumber("" + realNumber);
				blAccReportDataConv.setArr(blAccReportDataTemp.getArr(i));
			}
		}
	}
	
	/**
	 * 将BLAccReportData写入EXCEL
	 * 
	 * @param blAccReportData
	 *            BLAccReportData
	 * @throws UserException
	 * @throws Exception
	 */
	public void writeExcelFile(BLAccReportData blAccReportData,
			File iReportFile) throws UserException, Exception {
		/*--------------临时变量---------------------*/
		AccReportDataSchema accReportDataSchema = new AccReportDataSchema();
		DecimalFormat decFormatter = new DecimalFormat("0.00");
		DecimalFormat df1 = new DecimalFormat("0.000000");
		int iRowNum = 0;
		int iColNum = 0;
		String strReportData = "";

		try {
			// The template is read and then rewritten into the same file. The write and close must
			// happen before rw is closed.
			Workbook rw = Workbook.getWorkbook(iReportFile);
			WritableWorkbook wwb = Workbook.createWorkbook(iReportFile, rw);
			// 设置单元格,要注意第一个工作表的行列数都是从0开始
			WritableSheet ws = wwb.getSheet(0);
		    //设定字体、字号和各种样式  
		    WritableFont newFont1 = new WritableFont(WritableFont.createFont("宋体"),10,WritableFont.NO_BOLD,false);  
			
		    // Flag "2" numbers use #,##0.00. Values whose magnitude is below 1e-10 use #,###
		    // instead, so zero shows as a blank cell rather than 0.00.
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
		    
			// jxl cells take (column, row), the reverse of the schema's row/column order.
			for (int i = 0; i < blAccReportData.getSize(); i++) {
				accReportDataSchema = blAccReportData.getArr(i);
				iRowNum = Integer.parseInt(accReportDataSchema.getRowNumber());
				iColNum = Integer.parseInt(accReportDataSchema
						.getColumnNumber());
				strReportData = accReportDataSchema.getReportData();
				// Flag "2" and "3" entries must hold numeric text, or parseDouble throws and
				// nothing is written. Any other flag is written as plain text without a border.
				if (accReportDataSchema.getFlag().equals("2")) {
					jxl.write.Number labe3 = null;
					if (Math.abs(Double.parseDouble(strReportData)) < 1e-10) {
						labe3 = new jxl.write.Number(iColNum, iRowNum, Str.round(
								Double.parseDouble(strReportData),2),wcfNZero);
					} else {
						labe3 = new jxl.write.Number(iColNum, iRowNum, Str.round(
								Double.parseDouble(strReportData),2),wcfN);
					}
					ws.addCell(labe3);
				} else if (accReportDataSchema.getFlag().equals("3")) {
					// Flag "3" is a ratio shown as a percent string with six decimals. 0.1234
					// becomes "12.340000%".
					strReportData = df1.format(Str.round(Double.parseDouble(strReportData) * 100,6)) + "%";
					Label labe2 = new Label(iColNum, iRowNum, strReportData,wcfN);
					ws.addCell(labe2);
				} else {
					Label labe2 = new Label(iColNum, iRowNum, strReportData,wcfNText);
					ws.addCell(labe2);
				}				
			}
			// 写入工作表
			wwb.write();
			wwb.close();
			rw.close();
		} catch (Exception e) {
			logger.error("writeExcelFile(BLAccReportData, File)", e);
			throw e;
		}
	}

	/**
	 * 删除产生的临时文件
	 * @throws Exception 
	 */
	public void deleteTempReportFile() throws Exception{
		try {
			// Path and name are joined directly, so the path must end with a separator.
			// getReportFilePath and getReportFileName are not members here.
			String strFile = getReportFilePath().trim()+getReportFileName().trim();
			File delFile = new File(strFile);
			if (delFile.exists()) 
			{
				// The result of delete is ignored, so a file that cannot be removed goes
				// unreported.
				delFile.delete();
			}
		} catch (Exception e) {
			logger.error("deleteTempReportFile()",e);
			throw e;
		}
	}
	
	
	/**
	 * 生成单位负责人、财务负责人、复核、制表 行。
	 * 
	 */
	public BLAccReportData genPeopleDataRow(int iBeginRowNum)
			throws UserException, Exception {
		// This builds one signature row at iBeginRowNum with four labels in columns 0, 2, 4 and 6.
		// No Flag is set on these entries.
		BLAccReportData blAccReportData = new BLAccReportData();
		AccReportDataSchema accReportDataSchema = null;
		String[] arrPeopleName = { "单位负责人：", "财务负责人：", "复核：", "制表：" };
		String[] arrColNumber = { "0", "2", "4", "6" };
		for (int i = 0; i < arrPeopleName.length; i++) {
			accReportDataSchema = new AccReportDataSchema();
			accReportDataSchema.setRowNumber("" + iBeginRowNum);
			accReportDataSchema.setColumnNumber(arrColNumber[i]);
			accReportDataSchema.setReportData(arrPeopleName[i]);
			blAccReportData.setArr(accReportDataSchema);
		}
		return blAccReportData;
	}
	
	/**
	 * 获得QDBF计算所需要的数据
	 * 
	 * @param dbpool
	 * @param strAccCode
	 * @param strYearMonth
	 * @param strKindCode
	 * @param strType
	 * @return
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 */
	public String getQDBFInfoByChe(DbPool dbpool, String strCenterFlag,
			String strAccType, String strAccCode, String strYearMonth,
			String strKindCode, String strType) throws SQLException,
			UserException, Exception {
		/*--------------临时变量---------------------*/
		String strStartDate = "";
		String strEndDate = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		if(strType.equals("BN"))
		{
			// BN runs from January 1 to the last day of the month in strYearMonth (yyyyMM). The
			// deprecated Date constructor takes year-1900 and a zero-based month, so passing the
			// one-based month gives the first day of the next month.
			Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4)) - 1900,0, 1);
			Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4)) - 1900, Integer.parseInt(strYearMonth.substring(4, 6)), 1);
			strStartDate = sdf.format(startTemp);
			// Taking 86400000 ms (one day) off the first of the next month gives the month's last
			// day. For 202402 that is 2024-03-01 minus one day, 2024-02-29.
			strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000));
		} 
		else if(strType.equals("BQ"))
		{
			// BQ covers only the month itself. The month is decremented to zero-based for the
			// start, and the end is the next month's first day minus one day.
			Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4)) - 1900,Integer.parseInt(strYearMonth.substring(4, 6)) - 1, 1);
			Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4)) - 1900, Integer.parseInt(strYearMonth.substring(4, 6)), 1);
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000));
		}
		else if(strType.equals("NM"))
		{
			Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4)) - 1900,0, 1);
			Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4)) - 1900, Integer.parseInt(strYearMonth.substring(4, 6)), 1);
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000));
		}
		else if(strType.equals("SN"))
		{
			// SN shifts the year back one (1901 instead of 1900) and covers one month. For 202403
			// it gives 2023-03-01 to 2023-03-31, the same month of the prior year.
			Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4))-1901,Integer.parseInt(strYearMonth.substring(4, 6)) -1, 1);
			Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4)) - 1901, Integer.parseInt(strYearMonth.substring(4, 6)), 1);
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000));
		}
		else if(strType.equals("SMN"))
		{
			// SMN runs from January 1 of the prior year to the end of the same month in that year.
			// For 202403 it gives 2023-01-01 to 2023-03-31.
			Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4))-1901,0, 1);
			Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4)) -1901,Integer.parseInt(strYearMonth.substring(4, 6)),1);
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000));
		}
		/* 处理条件 */
		String strKindCodeWhere = "";
		if (strKindCode.equals("QDBFA")) {
			strKindCodeWhere = " AND c.KindCode  in('A','A1') ";
		} else if (strKindCode.equals("QDBFB")) {
			strKindCodeWhere = " AND c.KindCode in('B','B0','B1') ";
		} else if (strKindCode.equals("QDBFC")) {
			strKindCodeWhere = " AND c.KindCode in('C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
		} else if (strKindCode.equals("QDBFD")) {
			// QDBFD is everything outside the A, B and C sets above, and also excludes 'BZ'. These
			// lists must stay in step. Any other strKindCode adds no kind filter at all.
			strKindCodeWhere = " AND c.KindCode not in('A','A1','B','B0','B1','BZ','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
		}
		/*--------------临时变量---------------------*/
		String strResult = "";
		String sqlStatement = "";
		// strDBType is never set in this class, so a null value throws here. Anything other than
		// "DB2" takes the decode/(+) outer-join syntax branch.
		if (strDBType.equals("DB2")) {
			sqlStatement =
				" SELECT 'CNY',SUM(SumPremium) as sumpremium FROM  (( "
				+"SELECT 'CNY',SUM(c.Premium * decimal(case c.Currency when 'CNY' then '1' else char(COALESCE(d.ExchRate,1)) end,8,4) * decimal(case a.CoinsFlag when '1' then char(COALESCE(h.CoinsRate ,100)/100) else '1' end,8,4) " +
				") as SumPremium"
				+ " FROM  PrpCmainOrigin a left outer join PrpCcoins h on a.PolicyNo = h.PolicyNo,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d "
				+ " WHERE a.PolicyNo=b.PolicyNo "
				+ " AND (h.CoinsType = '1' OR h.CoinsType IS NULL) "
				+ " AND a.PolicyNo=c.PolicyNo "
				+ " AND ((a.UnderWriteEndDate BETWEEN '"
				+ strStartDate
				+ "' AND '"
				+ strEndDate
				+ "' AND a.UnderWriteEndDate >= a.StartDate) "
				+ " OR (a.StartDate BETWEEN '"
				+ strStartDate
				+ "' AND '"
				+ strEndDate
				+ "' AND a.StartDate > a.UnderWriteEndDate)) "
				+ " AND a.ClassCode IN ('05','06') "
				+ " AND a.UnderwriteFlag IN ('1','3') "
				+ strKindCodeWhere
				+ " AND d.ExchDate =  "
				+ "    (SELECT max(ExchDate) FROM PrpDExch g  "
				+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  "
				+ "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  "
				+ "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  "
				+ " AND d.BaseCurrency = c.Currency " + " AND d.ExchCurrency = 'CNY' "
				+ " )"
				+ " UNION ALL ("
				+ " SELECT 'CNY',SUM(c.chgPremium * decimal(case c.Currency when 'CNY' then '1' else char(COALESCE(d.ExchRate,1)) end,8,4 ) * decimal(case a.CoinsFlag when '1' then char(COALESCE(h.CoinsRate,100)/100) else '1' end,8,4 ) ) as SumPremium"
				+ " FROM  PrpPmain a left outer join PrpCcoins h on a.PolicyNo = h.PolicyNo,PrpCitemCar b,PrpPitemKind c,PrpDExch d,PrpPhead f"
				+ " WHERE f.EndorseNo=a.EndorseNo "
				+ " AND (h.CoinsType = '1' OR h.CoinsType IS NULL) "
				+ " AND f.PolicyNo=b.PolicyNo "
				+ " AND f.EndorseNo=c.EndorseNo "
				+ " AND ((f.UnderWriteEndDate BETWEEN '"
				+ strStartDate
				+ "' AND '"
				+ strEndDate
				+ "' AND f.UnderWriteEndDate >= f.ValidDate) "
				+ " OR (f.ValidDate BETWEEN '"
				+ strStartDate
				+ "' AND '"
				+ strEndDate
				+ "' AND f.ValidDate > f.UnderWriteEndDate)) "
				+ " AND a.ClassCode IN ('05','06') "
				+ " AND f.UnderwriteFlag IN ('1','3') "
				+ strKindCodeWhere
				+ " AND d.ExchDate =  "
				+ "    (SELECT max(ExchDate) FROM PrpDExch g  "
				+ "     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  "
				+ "            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  "
				+ "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  "
				+ " AND d.BaseCurrency = c.Currency " + " AND d.ExchCurrency = 'CNY' "
				+ " )" + ") TTT";
		} else {
			sqlStatement =
				" SELECT 'CNY',SUM(SumPremium) as sumpremium FROM  (( "
				+"SELECT 'CNY',SUM(c.Premium * decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) * decode(a.CoinsFlag,1,decode(h.CoinsRate,null,100,h.CoinsRate)/100,1) " +
				") as SumPremium"
				+ " FROM  PrpCmainOrigin a,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,PrpCcoins h "
				+ " WHERE a.PolicyNo=b.PolicyNo "
				+ " AND a.PolicyNo = h.PolicyNo(+) "
				+ " AND (h.CoinsType = '1' OR h.CoinsType IS NULL) "
				+ " AND a.PolicyNo=c.PolicyNo "
				+ " AND ((a.UnderWriteEndDate BETWEEN '"
				+ strStartDate
				+ "' AND '"
				+ strEndDate
				+ "' AND a.UnderWriteEndDate >= a.StartDate) "
				+ " OR (a.StartDate BETWEEN '"
				+ strStartDate
				+ "' AND '"
				+ strEndDate
				+ "' AND a.StartDate > a.UnderWriteEndDate)) "
				+ " AND a.ClassCode IN ('05','06') "
				+ " AND a.UnderwriteFlag IN ('1','3') "
				+ strKindCodeWhere
				+ " AND d.ExchDate =  "
				+ "    (SELECT max(ExchDate) FROM PrpDExch g  "
				+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  "
				+ "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  "
				+ "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  "
				+ " AND d.BaseCurrency = c.Currency " + " AND d.ExchCurrency = 'CNY' "
				+ " )"
				+ " UNION ALL ("
				+ " SELECT 'CNY',SUM(c.chgPremium * decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) * decode(a.CoinsFlag,1,decode(h.CoinsRate,null,100,h.CoinsRate)/100,1) ) as SumPremium"
				+ " FROM  PrpPmain a,PrpCitemCar b,PrpPitemKind c,PrpDExch d,PrpPhead f,PrpCcoins h"
				+ " WHERE f.EndorseNo=a.EndorseNo "
				+ " AND a.PolicyNo = h.PolicyNo(+) "
				+ " AND (h.CoinsType = '1' OR h.CoinsType IS NULL) "
				+ " AND f.PolicyNo=b.PolicyNo "
				+ " AND f.EndorseNo=c.EndorseNo "
				+ " AND ((f.UnderWriteEndDate BETWEEN '"
				+ strStartDate
				+ "' AND '"
				+ strEndDate
				+ "' AND f.UnderWriteEndDate >= f.ValidDate) "
				+ " OR (f.ValidDate BETWEEN '"
				+ strStartDate
				+ "' AND '"
				+ strEndDate
				+ "' AND f.ValidDate > f.UnderWriteEndDate)) "
				+ " AND a.ClassCode IN ('05','06') "
				+ " AND f.UnderwriteFlag IN ('1','3') "
				+ strKindCodeWhere
				+ " AND d.ExchDate =  "
				+ "    (SELECT max(ExchDate) FROM PrpDExch g  "
				+ "     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  "
				+ "            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  "
				+ "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  "
				+ " AND d.BaseCurrency = c.Currency " + " AND d.ExchCurrency = 'CNY' "
				+ " )" + ") ";			
		}
		try {
			ResultSet resultSet = dbpool.query(sqlStatement);
			// If more than one row comes back, only the last row's sum is kept. SUM over no rows
			// yields SQL NULL, which getDouble reads as 0.
			while (resultSet.next()) {
				strResult = "" + resultSet.getDouble("sumpremium");
			}
			resultSet.close();
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}
		// If the query returns no row, strResult stays empty and goes through chgStrZero.
		return Str.chgStrZero(strResult);
	}

}
