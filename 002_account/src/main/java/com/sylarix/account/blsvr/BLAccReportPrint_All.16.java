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

public class BLAccReportPrint_All {

	private static final Log logger = LogFactory
			.getLog(BLAccReportPrint_All.class);

	// 字符串常量中的单引号转义
	private static String escapeQuote(String value) {
		// Doubles each single quote so the value can sit inside a quoted SQL literal. A null input
		// stays null; concatenated into the SQL it becomes the text null.
		return value == null ? null : value.replace("'", "''");
	}

	// 获得部门专项本期发生额，入口参数包含：iItemCode,iDirectionIdx,iArticleCode,iArticleDept,iYearMonth
	public String getDeptItemArticleBalanceBQD(DbPool dbpool, String iCenterCode,
			String iAccBookType, String iAccBookCode, String iItemCode,
			String iDirectionIdx, String iArticleCode, String iArticleDept,
			String iYearMonth) throws SQLException, UserException, Exception {
		String strData = "";
		StringBuffer sqlBuffer = new StringBuffer();
		String strSQL = "";

		try {
			// The column names to filter on are taken from the codes themselves, so the department
			// and the article may match against different columns.
			String strArticleDeptPos = transArticleCode(iArticleDept);
			String strArticlePos = transArticleCode(iArticleCode);

			sqlBuffer
					.append(" Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest         ");
			sqlBuffer.append(" From AccArticleBalance                                                   ");
			sqlBuffer.append(" Where AccBookType='" + escapeQuote(iAccBookType) + "'                                 ");
			sqlBuffer.append(" AND AccBookCode='" + escapeQuote(iAccBookCode) + "'                                 ");
			
			sqlBuffer.append(" AND ItemCode='" + escapeQuote(iItemCode) + "'                               ");
			// The direction filter is a prefix match, so one direction value also covers every
			// longer direction index that starts with it.
			sqlBuffer.append(" AND DirectionIdx like '" + escapeQuote(iDirectionIdx)
					+ "%'                            ");
			sqlBuffer.append(" AND YearMonth='" + escapeQuote(iYearMonth)
					+ "'                                        ");
			// The department must match exactly, while the article code below is a prefix match
			// and also takes in its sub-articles.
			sqlBuffer.append(" AND " + strArticleDeptPos + "= '" + escapeQuote(iArticleDept)
					+ "'                      ");
			sqlBuffer.append(" AND " + strArticlePos + " like '" + escapeQuote(iArticleCode)
					+ "%'                     ");

			strSQL = sqlBuffer.toString();
			ResultSet rs = dbpool.query(strSQL);
			// The query sums the matching rows, so at most one row comes back. The period amount
			// is debit minus credit; with no row, strData stays empty.
			if (rs.next()) {
				// 本期发生额 = DebitDest - CreditDest
				strData = ""
						+ (rs.getDouble("DebitDest") - rs
								.getDouble("CreditDest"));
			}
			rs.close();
		} catch (SQLException se) {
			logger
					.error(
							"getDeptItemArticleBalanceBQD(DbPool, String, String, String, String, String, String, String, String)",
							se);
			throw se;
		} catch (Exception e) {
			logger
					.error(
							"getDeptItemArticleBalanceBQD(DbPool, String, String, String, String, String, String, String, String)",
							e);
			throw e;
		}
		// strData is empty when no row was read, and chgStrZero is applied to it before it is
		// returned.
		return Str.chgStrZero(strData);
	}

	// 获得部门专项本年累计发生额，入口参数包含：iItemCode,iDirectionIdx,iArticleCode,iArticleDept,iYearMonth
	public String getDeptItemArticleBalanceBND(DbPool dbpool, String iCenterCode,
			String iAccBookType, String iAccBookCode, String iItemCode,
			String iDirectionIdx, String iArticleCode, String iArticleDept,
			String iYearMonth) throws SQLException, UserException, Exception {
		String strData = "";
		StringBuffer sqlBuffer = new StringBuffer();
		String strSQL = "";

		try {
			String strArticleDeptPos = transArticleCode(iArticleDept);
			String strArticlePos = transArticleCode(iArticleCode);

			// This is the same filter as getDeptItemArticleBalanceBQD, but it sums the
			// year-to-date columns instead of the period columns.
			sqlBuffer
					.append(" Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear ");
			sqlBuffer.append(" From AccArticleBalance                                                   ");
			sqlBuffer.append(" Where AccBookType='" + escapeQuote(iAccBookType) + "'                                 ");
			sqlBuffer.append(" AND AccBookCode='" + escapeQuote(iAccBookCode) + "'                                 ");
			
			sqlBuffer.append(" AND ItemCode='" + escapeQuote(iItemCode) + "'                               ");
			sqlBuffer.append(" AND DirectionIdx like '" + escapeQuote(iDirectionIdx)
					+ "%'                            ");
			sqlBuffer.append(" AND YearMonth='" + escapeQuote(iYearMonth)
					+ "'                                        ");
			sqlBuffer.append(" AND " + strArticleDeptPos + "= '" + escapeQuote(iArticleDept)
					+ "'                      ");
			sqlBuffer.append(" AND " + strArticlePos + " like '" + escapeQuote(iArticleCode)
					+ "%'                     ");

			strSQL = sqlBuffer.toString();
			ResultSet rs = dbpool.query(strSQL);
			if (rs.next()) {
				strData = ""
						+ (rs.getDouble("DebitDestYear") - rs
								.getDouble("CreditDestYear"));
			}
			rs.close();
		} catch (SQLException se) {
			logger
					.error(
							"getDeptItemArticleBalanceBND(DbPool, String, String, String, String, String, String, String, String)",
							se);
			throw se;
		} catch (Exception e) {
			logger
					.error(
							"getDeptItemArticleBalanceBND(DbPool, String, String, String, String, String, String, String, String)",
							e);
			throw e;
		}
		return Str.chgStrZero(strData);
	}

	/*
	 * 功能:报表展现，执行全过程
	 * 入口参数：iArrCenterCode：centercode数组;iCenterFlag：机构标志;
	 * iReportCenterCode:AccReportMain中的BranchCode;iReportCode:报表编号;
	 * iReportType:报表类型;iReportVersion:版次;iYearMonth：数据日期
	 * iSessionId:sessionid
	 */
	public void printReport(String[] iArrCenterCode, String iCenterFlag,
			String iReportCenterCode, String iReportCode, String iReportType,
			String iReportVersion, String iYearMonth, String iSessionId)
			throws UserException, Exception {
		// This overload owns the connection and the transaction. The other overload expects its
		// caller to supply both.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			printReport(dbpool, iArrCenterCode, iCenterFlag, iReportCenterCode,
					iReportCode, iReportType, iReportVersion, iYearMonth,
					iSessionId);
			dbpool.commitTransaction();
		} catch (Exception e) {
			// Any failure rolls back all work done in the transaction and is then rethrown. The
			// pool is closed in every case.
			dbpool.rollbackTransaction();
			throw e;

		} finally {
			dbpool.close();
		}
	}

	public void printReport(DbPool dbpool, String[] iArrCenterCode,
			String iCenterFlag, String iReportCenterCode, String iReportCode,
			String iReportType, String iReportVersion, String iYearMonth,
			String iSessionId) throws UserException, Exception {
		try {
			BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
			BLAccReportData blAccReportData = new BLAccReportData();
			AccReportDataSchema accReportDataSchema = null;
			// iYearMonth must be at least six characters in the form yyyyMM; the first four become
			// the year and the next two the month, and the start date is always day 01.
			String strStartDate = iYearMonth.substring(0, 4) + "-"
					+ iYearMonth.substring(4, 6) + "-01";
			String strEndDate = blAccMonthTrace.getMonthEndDay(iYearMonth);

			// 第一步：读取报表定义信息
			BLAccReportMain blAccReportMain = new BLAccReportMain();
			String strSQL = " BranchCode='" + escapeQuote(iReportCenterCode)
					+ "' And ReportCode='" + escapeQuote(iReportCode) + "'"
					+ " And ReportType= '" + escapeQuote(iReportType) + "'"
					+ " And ReportVersion='" + escapeQuote(iReportVersion) + "'";
			blAccReportMain.query(dbpool, strSQL, 0);

			// Only the first matching report definition is used. The query must return at least
			// one row, or getArr(0) has nothing to read.
			String strReportFlag = blAccReportMain.getArr(0).getFlag();
			String strFilePath = blAccReportMain.getArr(0).getFilePath();
			String strFileName = blAccReportMain.getArr(0).getFileName();
			blAccReportMain.getArr(0).getHighs();
			blAccReportMain.getArr(0).getWidths();

			BLAccReportDefine blAccReportDefine = new BLAccReportDefine();
			String strDefineSQL = " BranchCode='" + escapeQuote(iReportCenterCode)
					+ "' And ReportCode='" + escapeQuote(iReportCode) + "'"
					+ " And ReportVersion='" + escapeQuote(iReportVersion) + "'"
					+ " Order by RowNumber,ColNumber";
			blAccReportDefine.query(dbpool, strDefineSQL, 0);

			// 第二步：查看模版报表，在模板文件夹获得对应报表文件并生成临时使用的报表模板，为下一步写入数据作准备
			File templetFile = new File(strFilePath + strFileName);
			if (!templetFile.exists()) {
				throw new UserException(-98, -1167,
						"BLAccReportPrint.printReport()", "报表模板文件"
								+ strFilePath + strFileName + "不存在！");
			}

			// 读取模板文件并写入与下载文件临时目录tempReportFile内
			FileInputStream fis = new FileInputStream(templetFile);// 模板文件读取流
			BufferedInputStream bis = new BufferedInputStream(fis);
			// 生成报表文件,设定下载文件临时存放地、文件名
			String strReportFileName = iSessionId + ".xls";
			setReportFileName(strReportFileName);
			// The temp directory sits under the template path and is joined with a backslash
			// separator.
			String strReportTempDir = strFilePath + "tempReportFile\\";
			File tempFileDir = new File(strReportTempDir);
			if (!tempFileDir.exists()) {
				tempFileDir.mkdir();
			}
			setReportFilePath(strReportTempDir);
			File reportFile = new File(strReportTempDir + strReportFileName);
			// Any earlier file for this session is deleted first, so the template copy starts from
			// an empty file.
			if (reportFile.exists()) {
				reportFile.delete();
			}
			reportFile.createNewFile();

			// 生成报表文件输出流
			FileOutputStream fos = new FileOutputStream(reportFile);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			// 通过缓冲区实现读取文件流写入报表文件中。
			byte[] buff = new byte[2048];
			int bytesRead;
			// The template is copied in 2048-byte chunks; read returns -1 at end of file, which
			// ends the loop.
			while (-1 != (bytesRead = bis.read(buff, 0, buff.length))) {
				bos.write(buff, 0, bytesRead);
			}
			// 关闭读写流
			if (bis != null) {
				bis.close();
			}
			if (bos != null) {
				bos.close();
			}

			// 第三步：判断是否需要对报表数据进行合并、调整
			boolean reDealDataFlag = false;
			// Merging and adjustment apply only to reports flagged 1, and only when more than one
			// center is being combined.
			if (strReportFlag.equals("1") && iArrCenterCode.length > 1) {
				reDealDataFlag = true;
			}

			// 第四步：读取报表数据
			if (iReportType.equals("03") || iReportType.equals("04")) {
				// 风险报表
				String strCenterSQL = " (";
				// This builds a quoted IN list, for example ('A','B'). An empty center array
				// yields ().
				for (int i = 0; i < iArrCenterCode.length; i++) {
					if (i == 0) {
						strCenterSQL = strCenterSQL + "'" + escapeQuote(iArrCenterCode[i])
								+ "'";
					} else {
						strCenterSQL = strCenterSQL + ",'" + escapeQuote(iArrCenterCode[i])
								+ "'";
					}
				}
				strCenterSQL = strCenterSQL + ") ";

				String reportDataSQL = "";

				reportDataSQL = reportDataSQL + " BranchCode in "
						+ strCenterSQL;

				// Risk reports match ReportCode by prefix, so they also take in sub-reports. The
				// other report types match the code exactly.
				reportDataSQL = reportDataSQL
						+ " AND ReportCode like '" + escapeQuote(iReportCode) + "%' ";

				reportDataSQL = reportDataSQL
						+ " AND ReportVersion='" + escapeQuote(iReportVersion) + "' ";

				reportDataSQL = reportDataSQL + " AND YearMonth='" + escapeQuote(iYearMonth)
						+ "' ";

				blAccReportData.getReportSumDataByRisk(reportDataSQL,
						iReportCode, 0);

				// When the query finds no data, the user is told to generate the report first, and
				// no Excel data is written.
				if (blAccReportData.getSize() == 0) {
					throw new UserException(-98, -1167,
							"BLAccReportPrint.printReport()", "报表"
									+ iReportCode + "无" + iYearMonth
									+ "报表数据，请先进行该报表生成");
				}

				// 风险报表特殊需要：报表数据重构/补充
				BLAccReportData blAccReportDataConv = null;

				blAccReportDataConv = convReportData(blAccReportMain,
						blAccReportDefine, blAccReportData, reDealDataFlag);
				writeExcelFile(blAccReportDataConv, reportFile);

			} else if (iReportType.equals("06")) {

				// 无限额业务报表
				String strCenterSQL = " (";
				for (int i = 0; i < iArrCenterCode.length; i++) {
					if (i == 0) {
						strCenterSQL = strCenterSQL + "'" + escapeQuote(iArrCenterCode[i])
								+ "'";
					} else {
						strCenterSQL = strCenterSQL + ",'" + escapeQuote(iArrCenterCode[i])
								+ "'";
					}
				}
				strCenterSQL = strCenterSQL + ") ";

				String reportDataSQL = "";

				reportDataSQL = reportDataSQL + " BranchCode in "
						+ strCenterSQL;

				reportDataSQL = reportDataSQL
						+ " AND ReportCode='" + escapeQuote(iReportCode) + "' ";

				reportDataSQL = reportDataSQL
						+ " AND ReportVersion='" + escapeQuote(iReportVersion) + "' ";

				reportDataSQL = reportDataSQL + " AND YearMonth='" + escapeQuote(iYearMonth)
						+ "' ";

				blAccReportData.getReportSumDataByArea(reportDataSQL,
						strEndDate, 0);

				if (blAccReportData.getSize() == 0) {
					throw new UserException(-98, -1167,
							"BLAccReportPrint.printReport()", "报表"
									+ iReportCode + "无" + iYearMonth
									+ "报表数据，请先进行该报表生成");
				}

				// 转换报表数据,添加合计及人员数据
				BLAccReportData blAccReportDataConv = null;

				blAccReportDataConv = convReportData(blAccReportMain,
						blAccReportDefine, blAccReportData, reDealDataFlag);
				writeExcelFile(blAccReportDataConv, reportFile);

			} else {

				// 财务报表
				String strCenterSQL = " (";
				for (int i = 0; i < iArrCenterCode.length; i++) {
					if (i == 0) {
						strCenterSQL = strCenterSQL + "'" + escapeQuote(iArrCenterCode[i])
								+ "'";
					} else {
						strCenterSQL = strCenterSQL + ",'" + escapeQuote(iArrCenterCode[i])
								+ "'";
					}
				}
				strCenterSQL = strCenterSQL + ") ";

				String reportDataSQL = "";
				reportDataSQL = reportDataSQL + " BranchCode in "
						+ strCenterSQL;
				reportDataSQL = reportDataSQL
						+ " AND ReportCode='" + escapeQuote(iReportCode) + "' ";
				reportDataSQL = reportDataSQL
						+ " AND ReportVersion='" + escapeQuote(iReportVersion) + "' ";
				reportDataSQL = reportDataSQL + " AND YearMonth='" + escapeQuote(iYearMonth)
						+ "' ";

				blAccReportData.getReportSumData(reportDataSQL, 0);

				// 整合报表机构名称信息后再一起写入
				int dataSize = blAccReportData.getSize();
				// This renaming runs before the empty check below; with no data the loop does
				// nothing.
				for (int i = 0; i < dataSize; i++) {
					AccReportDataSchema accReportDataSchemaTemp = blAccReportData
							.getArr(i);
					if ("1".equals(accReportDataSchemaTemp.getFlag())) {
						// 本级,或者非当前机构
						String strReportData = accReportDataSchemaTemp
								.getReportData();
						// Only label rows (flag 1) whose text has no "年" are replaced by the
						// center name. A single center gets the "（本级）" suffix; for several centers
						// the first center's name is used alone.
						if (strReportData.indexOf("年") < 0
								&& iArrCenterCode.length == 1) {
							// 支公司查看本级报表数据
							BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
							String centerName = blPrpDcompany.translateCode(
									iArrCenterCode[0], true);
							accReportDataSchemaTemp.setReportData(centerName
									+ "（本级）");
						} else if (strReportData.indexOf("年") < 0) {
							// 分公司查看合计数据
							BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
							String centerName = blPrpDcompany.translateCode(
									iArrCenterCode[0], true);
							accReportDataSchemaTemp.setReportData(centerName);
						}
					}
				}

				if (blAccReportData.getSize() == 0) {
					throw new UserException(-98, -1167,
							"BLAccReportPrint.printReport()", "报表"
									+ iReportCode + "无" + iYearMonth
									+ "报表数据，请先进行该报表生成");
				}

				if (reDealDataFlag) {
					// 数据处理需要逐条处理，定义规则、数据应该安排在一起
					if (blAccReportDefine.getSize() != blAccReportData.getSize()) {
						throw new UserException(
								-98,
								-1167,
								"BLAccReportPrint.printReport()",
								"汇总报表处理百分比函数出现错误：报表定义规则数量与报表数据数量不等");
					}
					reDealReportDate(blAccReportMain,
							blAccReportDefine, blAccReportData);
				}
				writeExcelFile(blAccReportData, reportFile);
			}
		} catch (Exception e) {
			logger
					.error(
							"printReport(DbPool, String[], String, String, String, String, String, String, String)",
							e);
			throw e;
		}
	}

	// 风险报表、无限额业务报表数据转换,按占位符分组合并数据并添加合计行(返回转换后的报表数据)
	public BLAccReportData convReportData(
			BLAccReportMain blAccReportMain, BLAccReportDefine blAccReportDefine,
			BLAccReportData blAccReportData, boolean iReDealFlag)
			throws UserException, Exception {

		String strAddDirection = "";
		// The merge step is given the direction and rate chosen here for each report type; any
		// other type keeps an empty direction and a rate of 0.
		int iAddRate = 0; // 风险报表为2，无限额报表为1
		boolean addPeopleFlag = false;// 添加人员因素标志

		// 第一步，获取报表属性
		String strReportType = blAccReportMain.getArr(0).getReportType();
		if (strReportType.equals("03") || strReportType.equals("04")) {
			// 风险报表
			strAddDirection = "2";
			iAddRate = 2;
		} else if (strReportType.equals("06")) {
			// 无限额报表
			strAddDirection = "1";
			iAddRate = 1;
			addPeopleFlag = true;
		}

		BLAccReportData blAccReportDataConv = new BLAccReportData();
		BLAccReportData blAccReportDataTemp = null;

		// 合计数据
		BLAccReportData blAccReportDataTotal = new BLAccReportData();

		AccReportDataSchema accReportDataSchemaTotal = null;
		AccReportDataSchema accReportDataSchema = null;
		AccReportDataSchema accReportDataSchemaConv = null;
		AccReportDataSchema accReportDataSchemaTemp = null;
		int elemSerialNumber = 0;

		int iBeginRowNum = 0; // 数据开始行号
		int totalColNumber = 0;
		String strTotalData = "";

		for (int i = 0; i < blAccReportData.getSize(); i++) {
			accReportDataSchema = blAccReportData.getArr(i);

			// Rows flagged 1 pass through unchanged. The definition at the same index is removed
			// as well, so the definitions stay in step with the rows still to be grouped.
			if (accReportDataSchema.getFlag().equals("1")) {
				// 原样拷贝过来
				accReportDataSchemaConv = new AccReportDataSchema();
				accReportDataSchemaConv.setSchema(accReportDataSchema);

				blAccReportDataConv.setArr(accReportDataSchemaConv);

				// 同步操作：报表定义同步删除
				blAccReportDefine.remove(i);
			} else {
				// 针对占位符写入进行检查
				if (accReportDataSchema.getFlag().equals("4")
						&& accReportDataSchema.getReportData().toUpperCase()
								.indexOf("PLACEHOLDER") >= 0) {

					accReportDataSchemaTemp = new AccReportDataSchema();
					accReportDataSchemaTemp.setSchema(accReportDataSchema);

					elemSerialNumber++;
					// The first group also seeds the total group: its placeholder row becomes the
					// "合计：" label row, and its data rows become the starting totals.
					if (elemSerialNumber == 1) {
						blAccReportDataTemp = new BLAccReportData();
						iBeginRowNum = Integer.parseInt(accReportDataSchema
								.getRowNumber());

						accReportDataSchemaTotal = new AccReportDataSchema();
						accReportDataSchemaTotal.setSchema(accReportDataSchema);
						accReportDataSchemaTotal.setReportData("合计：");
						blAccReportDataTotal.setArr(accReportDataSchemaTotal);
					} else {

						// Each new placeholder closes the previous group. That group is
						// re-processed if needed and merged with serial number elemSerialNumber -
						// 1.
						if (iReDealFlag) {
							// 数据处理需要逐条处理，定义规则、数据应该安排在一起
							reDealReportDate(blAccReportMain,
									blAccReportDefine, blAccReportDataTemp);// 数据处理

						}

						// 对blAccReportDataConv进行合并
						conChangedReportDate(blAccReportDataConv,
								blAccReportDataTemp, elemSerialNumber - 1,
								iAddRate, strAddDirection);

						blAccReportDataTemp = new BLAccReportData();
					}
					// totalColNumber counts data rows within the current group. Index 0 of the
					// total group is its label row, so the first data row adds into index 1.
					totalColNumber = 0;
					// 写入占位符
					accReportDataSchemaTemp.setReportData(accReportDataSchemaTemp.getReportVersion());
					blAccReportDataTemp.setArr(accReportDataSchemaTemp);
				} else {
					// 其他行 为每个单位的数据
					accReportDataSchemaTemp = new AccReportDataSchema();
					accReportDataSchemaTemp.setSchema(accReportDataSchema);
					blAccReportDataTemp.setArr(accReportDataSchemaTemp);

					if (elemSerialNumber == 1) {
						accReportDataSchemaTotal = new AccReportDataSchema();
						accReportDataSchemaTotal.setSchema(accReportDataSchema);
						blAccReportDataTotal.setArr(accReportDataSchemaTotal);
					} else {
						totalColNumber++;

						// Other flag-4 rows are not summed; only numeric rows are added into the
						// running total.
						if (!accReportDataSchema.getFlag().equals("4")) {
							// The values are parsed as doubles, so each row must be numeric text.
							// For example, "10" plus "2.5" gives "12.5".
							strTotalData = ""
									+ (Double.parseDouble(blAccReportDataTotal
											.getArr(totalColNumber)
											.getReportData()) + Double
											.parseDouble(accReportDataSchema
													.getReportData()));

							blAccReportDataTotal.getArr(totalColNumber)
									.setReportData(strTotalData);
						}
					}

				}
			}

		}

		// 最后一组数据
		if (blAccReportDataTemp != null) {

			if (iReDealFlag) {
				// 数据处理需要逐条处理，定义规则、数据应该安排在一起
				reDealReportDate(blAccReportMain,
						blAccReportDefine, blAccReportDataTemp);

			}

			// 对blAccReportDataConv进行合并
			conChangedReportDate(blAccReportDataConv, blAccReportDataTemp,
					elemSerialNumber, iAddRate, strAddDirection);
		}

		/**
		 * 
		 * 添加合计结果记录
		 *
		*/
		elemSerialNumber++;

		// 数据处理需要逐条处理，定义规则、数据应该安排在一起
		if (iReDealFlag) {
			reDealReportDate(blAccReportMain,
					blAccReportDefine, blAccReportDataTotal);
		}

		conChangedReportDate(blAccReportDataConv, blAccReportDataTotal,
				elemSerialNumber, iAddRate, strAddDirection);

		/**
		 * 
		 * 添加人员比例统计记录
		 *
		*/

		if (addPeopleFlag) {

			// Reports of type 06 also get a people-ratio row, built from the row number of the
			// first placeholder.
			elemSerialNumber++;

			BLAccReportData blAccReportDataPeople = null;
			blAccReportDataPeople = genPeopleDataRow(iBeginRowNum);

			// 对blAccReportDataConv进行合并
			conChangedReportDate(blAccReportDataConv, blAccReportDataPeople,
					elemSerialNumber, iAddRate, strAddDirection);
		}

		return blAccReportDataConv;
	}
}
