package com.sylarix.account.blsvr;
import com.sylarix.account.schema.AccReportDataSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccReportPrintSingleton {
	private static final Log logger = LogFactory
			.getLog(BLAccReportPrintSingleton.class);
   
	/**
	 * 获取非项目科目项基础余额
	 * 
	 * @param dbpool 数据库连接
	 * @param iCenterCode 中心代码
	 * @param iAccBookType 账簿类别
	 * @param iAccBookCode 账簿代码
	 * @param iItemCode 科目代码
	 * @param iDirectionIdx 方向指数
	 * @param iArticleCode 项目代码
	 * @param iArticleDept 项目部门
	 * @param iYearMonth 年月
	 * @return 期初余额
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 */
	public String getDeptItemArticleBalanceBND(DbPool dbpool, String iCenterCode,
			String iAccBookType, String iAccBookCode, String iItemCode,
			String iDirectionIdx, String iArticleCode, String iArticleDept,
			String iYearMonth) throws SQLException, UserException, Exception {
		String strData = ""; // 待返回的字符串：金额
		StringBuffer sqlBuffer = new StringBuffer(); // SQL语句
		String strSQL = ""; // SQL语句
		try {
			String strArticleDeptPos = transArticleCode(iArticleDept); // 项目部门对应为ArticleCode1/2/3/4/5
			String strArticlePos = transArticleCode(iArticleCode); // 项目对应为ArticleCode1/2/3/4/5

			sqlBuffer
					.append(" Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear ");

			sqlBuffer.append(" From AccArticleBalance                                                   ");
			sqlBuffer.append(" Where AccBookType='" + escapeSql(iAccBookType)
					+ "'                                 ");
			sqlBuffer.append(" AND AccBookCode='" + escapeSql(iAccBookCode)
					+ "'                                 ");
			sqlBuffer.append(" AND ItemCode='" + escapeSql(iItemCode)
					+ "'                               ");
			// DirectionIdx and the article code match as prefixes. A blank value matches every
			// row.
			sqlBuffer.append(" AND DirectionIdx like '" + escapeSql(iDirectionIdx)
					+ "%'                            ");
			sqlBuffer.append(" AND YearMonth='" + escapeSql(iYearMonth)
					+ "'                                        ");
			// The column name comes from transArticleCode and is joined in unquoted. Only the
			// values are escaped.
			sqlBuffer.append(" AND " + strArticleDeptPos + "= '" + escapeSql(iArticleDept)
					+ "'                      ");
			sqlBuffer.append(" AND " + strArticlePos + " like '" + escapeSql(iArticleCode)
					+ "%'                     ");
			strSQL = sqlBuffer.toString();
			ResultSet rs = dbpool.query(strSQL); // 返回的结果集
			// The SUM query returns one row even when nothing matches. The balance is debit minus
			// credit for the destination year, e.g. 500.0 - 120.0 gives "380.0".
			if (rs.next()) {
				strData = ""
						+ (rs.getDouble("DebitDestYear") - rs
								.getDouble("CreditDestYear"));
			}
			rs.close(); // 释放数据库资源
		} catch (SQLException se) {
			logger.error(
					"getDeptItemArticleBalanceBND(DbPool, String, String, String, String, String, String, String, String)",
					se);
			throw se;
		} catch (Exception e) {
			logger.error(
					"getDeptItemArticleBalanceBND(DbPool, String, String, String, String, String, String, String, String)",
					e);
			throw e;
		}
		// chgStrZero normalises the result when no row was read and strData stays empty.
		return Str.chgStrZero(strData);
	}
	
	public void printReport(String[] iArrCenterCode, String iCenterFlag,
			String iReportCenterCode, String iReportCode, String iReportType,
			String iReportVersion, String iYearMonth, String iSessionId)
			throws UserException, Exception {
		// This overload owns the connection. All the work runs in one transaction, which is rolled
		// back on any exception, and the pool is closed in every case.
		DbPool dbpool = new DbPool(); // 数据库连接池
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction(); // 开启事务
			printReport(dbpool, iArrCenterCode, iCenterFlag, iReportCenterCode,
					iReportCode, iReportType, iReportVersion, iYearMonth,
					iSessionId);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 按照报表号、报表版本号把生成的报表数据放到Excel报表中，供打印或者下载！
	 * 
	 * @param dbpool 数据库连接
	 * @param iArrCenterCode 机构号数组
	 * @param iCenterFlag 是否需要分机构标识：0不需要，1需要
	 * @param iReportCenterCode 机构号
	 * @param iReportCode 报表号
	 * @param iReportType 报表类型
	 * @param iReportVersion 报表版本号
	 * @param iYearMonth 年月
	 * @param iSessionId 编程的随机数（供下载保存文件之用）
	 * @throws UserException 抛出自定义异常
	 * @throws Exception 抛出异常
	 */
	public void printReport(DbPool dbpool, String[] iArrCenterCode,
			String iCenterFlag, String iReportCenterCode, String iReportCode,
			String iReportType, String iReportVersion, String iYearMonth,
			String iSessionId) throws UserException, Exception {
		try {

			BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace(); // “月结数据处理”业务逻辑对象
			BLAccReportData blAccReportData = new BLAccReportData();
			AccReportDataSchema accReportDataSchema = null; // [单条]报表数据
			// iYearMonth must be at least six characters in YYYYMM form, e.g. "202403" gives
			// "2024-03-01". Shorter input throws StringIndexOutOfBoundsException.
			String strStartDate = iYearMonth.substring(0, 4) + "-"
					+ iYearMonth.substring(4, 6) + "-01"; // 开始时间（格式为：YYYY-mm-dd）
			String strEndDate = blAccMonthTrace.getMonthEndDay(iYearMonth); // 结束时间（格式为：YYYY-mm-dd）
			
			// 获取报表基本信息（模板文件路径）
			BLAccReportMain blAccReportMain = new BLAccReportMain(); // “报表数据生成”业务逻辑对象
			
			String strSQL = " BranchCode='" + escapeSql(iReportCenterCode)
					+ "' And ReportCode='" + escapeSql(iReportCode) + "'" + " And ReportType= '"
					+ escapeSql(iReportType) + "' And ReportVersion='" + escapeSql(iReportVersion)
					+ "'";
			blAccReportMain.query(dbpool, strSQL, 0);
			// Only the first matching report-main row is used. No match makes getArr(0) fail.
			String strReportFlag = blAccReportMain.getArr(0).getFlag();//获取是否汇总报表标志
			String strFilePath = blAccReportMain.getArr(0).getFilePath(); // 文件路径
			String strFileName = blAccReportMain.getArr(0).getFileName(); // 文件名
			String strHigh = blAccReportMain.getArr(0).getHighs();
			String strWidth = blAccReportMain.getArr(0).getWidths();
			
			// 获取模板文件formula规则
			BLAccReportDefine blAccReportDefine = new BLAccReportDefine();
			String strDefineSQL = " BranchCode='" + escapeSql(iReportCenterCode)
					+ "' And ReportCode='" + escapeSql(iReportCode) + "'"
					+ " And ReportVersion='" + escapeSql(iReportVersion) + "'"
					+ " Order by RowNumber,ColNumber"; // 结果排序
			
			blAccReportDefine.query(dbpool, strDefineSQL, 0);
			
			// 读取模板文件流
			File templetFile = new File(strFilePath + strFileName);
			// The template must already exist, and the check runs before any output file is
			// created.
			if (!templetFile.exists()) {
				throw new UserException(-98, -1167,
						"BLAccReportPrint.printReport()", "报表模板文件"
								+ strFilePath + strFileName + "不存在！");
			}
			FileInputStream fis = new FileInputStream(templetFile);
			BufferedInputStream bis = new BufferedInputStream(fis);
			
			
			// 编程的随机数（供下载保存文件之用）
			String strReportFileName = iSessionId + ".xls"; // 生成的附表（以编程的随机数做名称，去除原始文件名！）
			setReportFileName(strReportFileName);

			// 目标报表要保存的路径地址
			String strReportTempDir = strFilePath + "tempReportFile\\";
			File tempFileDir = new File(strReportTempDir);
			if (!tempFileDir.exists()) {
				tempFileDir.mkdir(); // 创建目录
			}
			setReportFilePath(strReportTempDir);
			File reportFile = new File(strReportTempDir + strReportFileName);
			// A file with the same session name is replaced, so repeated prints in one session
			// overwrite each other.
			if (reportFile.exists()) {
				reportFile.delete();
			}
			reportFile.createNewFile();

			// 写入时的流
			FileOutputStream fos = new FileOutputStream(reportFile);
			BufferedOutputStream bos = new BufferedOutputStream(fos);

			// 把模板文件的内容拷贝到报表文件
			byte buff[] = new byte[2048];
			int bytesRead;
			// Copies the template byte for byte. The report cells are written into the copy
			// afterwards.
			while (-1 != (bytesRead = bis.read(buff, 0, buff.length))) {
				bos.write(buff, 0, bytesRead); // 将指定 byte 数组中从偏移量 off 开始的 len
												// 个字节写入此缓冲的输出流
			}
			if (bis != null)
				bis.close();
			if (bos != null)
				bos.close();

			// 下面把生成报表的数据输入到模板文件中
			// 1.获取该报表生成的所有数据
			boolean reDealDataFlag=false;
			// Percentage formulas are recomputed only for summary reports ("1") printed across
			// more than one centre.
			if(strReportFlag.equals("1")&&iArrCenterCode.length>1){
				reDealDataFlag=true;
			}
            if(iReportType.equals("03")||iReportType.equals("04")){
            	String strCenterSQL = " (";
    			// Builds an IN list like ('A','B'). An empty iArrCenterCode gives "()", which is
    			// not valid SQL.
    			for (int i = 0; i < iArrCenterCode.length; i++) {
    				if (i == 0) {
    					strCenterSQL = strCenterSQL + "'" + escapeSql(iArrCenterCode[i]) + "'";
    				} else {
    					strCenterSQL = strCenterSQL + ",'" + escapeSql(iArrCenterCode[i]) + "'";
    				}
    			}
    			strCenterSQL = strCenterSQL + ") ";
    			   
                String reportDataSQL = "";
    			reportDataSQL = reportDataSQL + " BranchCode in " + strCenterSQL;
    			// Types 03/04 match the report code as a prefix so that related sub-report codes
    			// are summed together by risk.
    			reportDataSQL = reportDataSQL + " AND ReportCode like '"+escapeSql(iReportCode)+"%' ";
    			reportDataSQL = reportDataSQL + " AND ReportVersion='" + escapeSql(iReportVersion)
    					+ "' ";
    			reportDataSQL = reportDataSQL + " AND YearMonth='" + escapeSql(iYearMonth) + "' ";
    			
    			blAccReportData.getReportSumDataByRisk(reportDataSQL,iReportCode,0);//按险种分类进行汇总
    			
    			if (blAccReportData.getSize() == 0) {
    				throw new UserException(-98, -1167,
    						"BLAccReportPrint.printReport()", "报表" + iReportCode + "无"
    								+ iYearMonth + "报表数据，请先进行该报表生成");
    			}
    			
    			BLAccReportData blAccReportDataConv = null;
    			blAccReportDataConv = convReportData(blAccReportMain,blAccReportDefine,blAccReportData,reDealDataFlag);
    			
    			// 最后要以数据流的形式插入到Excel文件中
    			writeExcelFile(blAccReportDataConv, reportFile); 
            }else if(iReportType.equals("06")){
    			String strCenterSQL = " (";
    			for (int i = 0; i < iArrCenterCode.length; i++) {
    				if (i == 0) {
    					strCenterSQL = strCenterSQL + "'" + escapeSql(iArrCenterCode[i]) + "'";
    				} else {
    					strCenterSQL = strCenterSQL + ",'" + escapeSql(iArrCenterCode[i]) + "'";
    				}
    			}
    			strCenterSQL = strCenterSQL + ") ";

    			String reportDataSQL = "";
    			reportDataSQL = reportDataSQL + " BranchCode in " + strCenterSQL;
    			reportDataSQL = reportDataSQL + " AND ReportCode='" + escapeSql(iReportCode)
    					+ "' ";
    			reportDataSQL = reportDataSQL + " AND ReportVersion='" + escapeSql(iReportVersion)
    					+ "' ";
    			reportDataSQL = reportDataSQL + " AND YearMonth='" + escapeSql(iYearMonth) + "' ";

    			blAccReportData.getReportSumDataByArea(reportDataSQL,strEndDate,0);//按地区层次分类
    			
    			if (blAccReportData.getSize() == 0) {
    				throw new UserException(-98, -1167,
    						"BLAccReportPrint.printReport()", "报表" + iReportCode + "无"
    								+ iYearMonth + "报表数据，请先进行该报表生成");
    			}
    			
    			BLAccReportData blAccReportDataConv = null;
    			blAccReportDataConv = convReportData(blAccReportMain,blAccReportDefine,blAccReportData,reDealDataFlag);
    			
    			// 最后要以数据流的形式插入到Excel文件中
                writeExcelFile(blAccReportDataConv, reportFile); 
            }else{
            	String strCenterSQL = " (";
    			for (int i = 0; i < iArrCenterCode.length; i++) {
    				if (i == 0) {
    					strCenterSQL = strCenterSQL + "'" + escapeSql(iArrCenterCode[i]) + "'";
    				} else {
    					strCenterSQL = strCenterSQL + ",'" + escapeSql(iArrCenterCode[i]) + "'";
    				}
    			}
    			strCenterSQL = strCenterSQL + ") ";

    			String reportDataSQL = "";
    			reportDataSQL = reportDataSQL + " BranchCode in " + strCenterSQL;
    			reportDataSQL = reportDataSQL + " AND ReportCode='" + escapeSql(iReportCode)
    					+ "' ";
    			reportDataSQL = reportDataSQL + " AND ReportVersion='" + escapeSql(iReportVersion)
    					+ "' ";
    			reportDataSQL = reportDataSQL + " AND YearMonth='" + escapeSql(iYearMonth) + "' ";

    			blAccReportData.getReportSumData(reportDataSQL, 0);
                
    			//处理flag为1（标题）的数据：标题中不含“年”字时，替换为机构名称
    			int dataSize=blAccReportData.getSize();
    			for(int i=0;i<dataSize;i++){
    				AccReportDataSchema accReportDataSchemaTemp=blAccReportData.getArr(i);
    				if("1".equals(accReportDataSchemaTemp.getFlag())){
    					String strReportData=accReportDataSchemaTemp.getReportData();
    					// Title rows without "年" are renamed to the first centre's name. A single
    					// centre also gets "（本级）" appended.
    					if(strReportData.indexOf("年")<0&&iArrCenterCode.length==1){
    					    BLPrpDcompany blPrpDcompany=new BLPrpDcompany();
    					    String centerName=blPrpDcompany.translateCode(iArrCenterCode[0], true);
    					    accReportDataSchemaTemp.setReportData(centerName+"（本级）");
    					}else if(strReportData.indexOf("年")<0){
    					    BLPrpDcompany blPrpDcompany=new BLPrpDcompany();
    					    String centerName=blPrpDcompany.translateCode(iArrCenterCode[0], true);
    					    accReportDataSchemaTemp.setReportData(centerName);
    					}
    				}
    			}
    			

    			// This check comes after the title loop, which does nothing on empty data, so the
    			// order is harmless.
    			if (blAccReportData.getSize() == 0) {
    				throw new UserException(-98, -1167,
    						"BLAccReportPrint.printReport()", "报表" + iReportCode + "无"
    								+ iYearMonth + "报表数据，请先进行该报表生成");
    			}
    			
    			if(reDealDataFlag){
    				// reDealReportDate pairs defines and data by index, so the counts must match.
    				if(blAccReportDefine.getSize()!=blAccReportData.getSize()){
    					throw new UserException(-98, -1167,
    		    						"BLAccReportPrint.printReport()", "汇总报表处理百分比函数出现错误：报表定义规则数量与报表数据数量不等");
    				}
    				//报表处理百分比函数的真实数据
    				reDealReportDate(blAccReportMain,blAccReportDefine,blAccReportData);
    			}
    			
    			// 最后要以数据流的形式插入到Excel文件中
                writeExcelFile(blAccReportData, reportFile);  
            }
			

		} catch (Exception e) {
			logger.error("printReport(DbPool, String[], String, String, String, String, String, String, String)", e);
			throw e;
		}
	}
	
	/* 报表转换函数 */
	public BLAccReportData convReportData(BLAccReportMain blAccReportMain, BLAccReportDefine blAccReportDefine,BLAccReportData blAccReportData, boolean iReDealFlag) throws UserException, Exception{
		
		/* 报表导入的方向,1表示会纵向导入,2表示横向导入 */
		String strAddDirection="";
		/* 报表增加的单位长度,根据不同类型,有不同的长度 */
		int iAddRate=0;
		/* 是否增加特殊人数行标志， true表示增加，false不增加 */
		boolean addPeopleFlag=false;
		
		/* 判断报表的类型和横纵向 */
		String strReportType=blAccReportMain.getArr(0).getReportType();
		// Types 03/04 grow across, two columns per element. Type 06 grows down, one row per
		// element, and gets an extra people row. Any other type leaves iAddRate at 0, so groups
		// overlap in place.
		if(strReportType.equals("03")||strReportType.equals("04")){
			strAddDirection="2";
			iAddRate=2;
		}else if(strReportType.equals("06")){
			strAddDirection="1";
			iAddRate=1;
			addPeopleFlag=true;
		}
		
		BLAccReportData blAccReportDataConv=new BLAccReportData();
		BLAccReportData blAccReportDataTemp=null;
		BLAccReportData blAccReportDataTotal=new BLAccReportData();
		
		AccReportDataSchema accReportDataSchemaTotal=null;
		
		AccReportDataSchema accReportDataSchema=null;
		AccReportDataSchema accReportDataSchemaConv = null;
		AccReportDataSchema accReportDataSchemaTemp = null;
		
		int iElemSerialNumber=0;/* 要素序列号 */
		int iBeginRowNum=0;/* 要素标题所在的行号 */
		int iTotalColNumber=0;
		String strTotalData="";
		
		/* 下面的循环，对数据进行预处理 */
		for (int i = 0; i < blAccReportData.getSize(); i++) {
			accReportDataSchema = blAccReportData.getArr(i);
			
			/*
			 * flag=1的数据直接放入转换结果，
			 * 并从报表定义中去掉相应的对象
			 * */
			if (accReportDataSchema.getFlag().equals("1")) {
				accReportDataSchemaConv = new AccReportDataSchema();
				accReportDataSchemaConv.setSchema(accReportDataSchema);
				blAccReportDataConv.setArr(accReportDataSchemaConv);
				// Removes the define at the data index i, so later indexes in blAccReportDefine
				// shift by one while i keeps counting data rows. Later data and define entries no
				// longer line up by position.
				blAccReportDefine.remove(i);
			} else if (accReportDataSchema.getFlag().equals("4")&&accReportDataSchema.getReportData().toUpperCase().indexOf("PLACEHOLDER")>=0) {
				
				accReportDataSchemaTemp = new AccReportDataSchema();
				accReportDataSchemaTemp.setSchema(accReportDataSchema);
				// Each "4" row whose data contains PLACEHOLDER starts a new element group. The
				// previous group is flushed only when the next one starts, and the last group is
				// flushed after the loop.
				iElemSerialNumber=iElemSerialNumber+1;
				if (iElemSerialNumber==1) {
					blAccReportDataTemp = new BLAccReportData();
					iBeginRowNum=Integer.parseInt(accReportDataSchema.getRowNumber());
					
					accReportDataSchemaTotal = new AccReportDataSchema();
					accReportDataSchemaTotal.setSchema(accReportDataSchema);
					accReportDataSchemaTotal.setReportData("合计：");
					blAccReportDataTotal.setArr(accReportDataSchemaTotal);
				} else {
					if(iReDealFlag){
						// 报表数据特殊处理
						reDealReportDate(blAccReportMain,blAccReportDefine,blAccReportDataTemp);
					}
					
					// 在这里为数据修改坐标
					conChangedReportDate(blAccReportDataConv,blAccReportDataTemp,iElemSerialNumber-1,iAddRate,strAddDirection);
					blAccReportDataTemp = new BLAccReportData();
				}

				iTotalColNumber=0;
				// The cell text becomes the schema's ReportVersion value, not the placeholder
				// text.
				accReportDataSchemaTemp.setReportData(accReportDataSchemaTemp.getReportVersion());
				blAccReportDataTemp.setArr(accReportDataSchemaTemp);
				
			} else {
				// Assumes a PLACEHOLDER row came before. Otherwise blAccReportDataTemp is still
				// null and setArr fails.
				accReportDataSchemaTemp = new AccReportDataSchema();
				accReportDataSchemaTemp.setSchema(accReportDataSchema);
				blAccReportDataTemp.setArr(accReportDataSchemaTemp);
				
				// The first group's cells become the starting values of the total row. Later
				// groups add into that row by position.
				if(iElemSerialNumber==1){
					accReportDataSchemaTotal = new AccReportDataSchema();
					accReportDataSchemaTotal.setSchema(accReportDataSchema);
					blAccReportDataTotal.setArr(accReportDataSchemaTotal);
				}else{
					
					// Position 0 of blAccReportDataTotal is the "合计：" title, so data cells start
					// at 1. This relies on every group having the same cell count and order as the
					// first group.
					iTotalColNumber=iTotalColNumber+1;
					// Non-"4" cells are summed as doubles. Text that isn't numeric throws
					// NumberFormatException.
					if(!accReportDataSchema.getFlag().equals("4")){
						strTotalData = ""
							+ (Double.parseDouble(blAccReportDataTotal.getArr(iTotalColNumber).getReportData()) + Double
								.parseDouble(accReportDataSchema.getReportData()));
		                blAccReportDataTotal.getArr(iTotalColNumber).setReportData(strTotalData);
		            }
				}
			}
		}
		//添加最后一个要素的数据数据
		if(blAccReportDataTemp!=null){
			if(iReDealFlag){
				// 报表数据特殊处理
				reDealReportDate(blAccReportMain,blAccReportDefine,blAccReportDataTemp);
			}
			conChangedReportDate(blAccReportDataConv,blAccReportDataTemp,iElemSerialNumber,iAddRate,strAddDirection);
		}
		
		//添加合计数据
		iElemSerialNumber=iElemSerialNumber+1;
		
		
		if(iReDealFlag){
			// 报表数据特殊处理
			reDealReportDate(blAccReportMain,blAccReportDefine,blAccReportDataTotal);
		}
		conChangedReportDate(blAccReportDataConv,blAccReportDataTotal,iElemSerialNumber,iAddRate,strAddDirection);
		
		if(addPeopleFlag){
			iElemSerialNumber=iElemSerialNumber+1;
			BLAccReportData blAccReportDataPeople=genPeopleDataRow(iBeginRowNum);
			conChangedReportDate(blAccReportDataConv,blAccReportDataPeople,iElemSerialNumber,iAddRate,strAddDirection);
		}
		
		return blAccReportDataConv;
		
	}
	
	//如果是汇总报表，就需要处理f(20,32)这种格式的函数，根据里面的数值，算出百分比，写到公式中
	public void reDealReportDate(BLAccReportMain blAccReportMain, BLAccReportDefine blAccReportDefine,BLAccReportData blAccReportData) throws UserException, Exception{
		
		AccReportDataSchema accReportDataSchema = null;
		
		// 生成所有的函数处理结果并存入属性数组
		BLAccReportCreate blAccReportCreate = new BLAccReportCreate();
		// 得到报表的行数和列数
		String strRowNum = blAccReportMain.getArr(0).getHighs();
		String strColNum = blAccReportMain.getArr(0).getWidths();
		// 下面的二维数组用来存储和传输报表数据
		String[][] arrReportData = new String[Integer.parseInt(strRowNum)][Integer
				.parseInt(strColNum)];
		// 初始化二维数组
		for (int iRow = 0; iRow < Integer.parseInt(strRowNum); iRow++) {
			for (int iCol = 0; iCol < Integer.parseInt(strColNum); iCol++) {
				// Unset cells default to "0.00", so formulas see zero for missing data.
				arrReportData[iRow][iCol] = "0.00";
			}
		}
		int iRowNum = 0;// 当前数据的行号
		int iColNum = 0;// 当前数据的列号
		// 把所有数据存入二维数组中方面调用
		for (int i = 0; i < blAccReportData.getSize(); i++) {
			accReportDataSchema = blAccReportData.getArr(i);
			iRowNum = Integer.parseInt(accReportDataSchema.getRowNumber());
			iColNum = Integer.parseInt(accReportDataSchema.getColumnNumber());
			arrReportData[iRowNum][iColNum] = accReportDataSchema.getReportData();
		}
		
		// 校验标志为3的函数，按其中含有的DIV、DVSM、SMDV，把对应单元格标记为该字符串
		for (int j = 0; j < blAccReportDefine.getSize(); j++) {
			// The define at j also indexes blAccReportData at j. This assumes both lists are in
			// the same order and of equal size, which printReport checks only for the non-03/04/06
			// path.
			if (blAccReportDefine.getArr(j).getCheckFlag().equals("3")) {
				String strCheckText = blAccReportDefine.getArr(j).getCheckText(); // 函数
				iRowNum = Integer.parseInt(blAccReportDefine.getArr(j).getRowNumber());// 函数行号
				iColNum = Integer.parseInt(blAccReportDefine.getArr(j).getColNumber()); // 函数列号
				// DIV is tested first, so a formula containing both DIV and DVSM is marked DIV.
				if (strCheckText.indexOf("DIV") >= 0) {
					arrReportData[iRowNum][iColNum] = "DIV";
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
		// 计算所有函数返回的结果存入报表中
		// 调用blAccReportCreate中的genAllFuncResult（）方法
		blAccReportCreate.genAllFuncResult(blAccReportDefine, blAccReportData, arrReportData);

	}
	
	public void conChangedReportDate(BLAccReportData blAccReportDataConv,BLAccReportData blAccReportDataTemp,int iPosSerial,int iIncrementLen,String strAddDirection) throws UserException, Exception{
		// Shifts each cell by (iPosSerial-1)*iIncrementLen along one axis, e.g. serial 3 with rate
		// 2 moves column 5 to column 9. The schemas are mutated in place and the same objects are
		// added to blAccReportDataConv. A direction other than "1" or "2" adds nothing.
		int addLength=(iPosSerial-1)*iIncrementLen;
		int realNumber=0;
		
		for (int i = 0; i < blAccReportDataTemp.getSize(); i++) { 
		   if (strAddDirection.equals("1")) {
				realNumber =Integer.parseInt(blAccReportDataTemp.getArr(i).getRowNumber()) + addLength;
                blAccReportDataTemp.getArr(i).setRowNumber(""+realNumber);
                blAccReportDataConv.setArr(blAccReportDataTemp.getArr(i));
            } else if (strAddDirection.equals("2")){
            	realNumber =Integer.parseInt(blAccReportDataTemp.getArr(i).getColumnNumber()) + addLength;
                blAccReportDataTemp.getArr(i).setColumnNumber(""+realNumber);
                blAccReportDataConv.setArr(blAccReportDataTemp.getArr(i));
            }
		}
	}

	/* SQL字符串常量中的单引号转义 */
	private static String escapeSql(String value) {
		// Doubling single quotes keeps values inside the SQL literals. A null value stays null and
		// is joined in as the text "null".
		return value == null ? null : value.replace("'", "''");
	}

	
}
