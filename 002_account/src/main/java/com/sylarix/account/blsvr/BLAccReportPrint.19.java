package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccReportDataSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DecimalFormat;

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
 * 报表打印业务处理类，将报表打印到excel文件，分别包括：查询报表数据，报表数据转换成输出布局，写EXCEL文件。<br>
 */
public class BLAccReportPrint {
	private static final Log logger = LogFactory.getLog(BLAccReportPrint.class);

	/**
	 * 报表数据转换成输出布局，写EXCEL文件。
	 * <p>
	 * 主要参与者schema: <br>
	 * AccReportDataSchema，报表数据文件<br>
	 * AccReportMainSchema，报表主信息文件<br>
	 * AccReportDefineSchema，报表定义文件<br>
	 * <p>
	 * 
	 * @param dbpool
	 *        连接池
	 * @param iArrCenterCode
	 *        机构中心代码数组
	 * @param iCenterFlag
	 *        中心标志
	 * @param iReportCenterCode
	 *        报表机构中心代码
	 * @param iReportCode
	 *        报表代码
	 * @param iReportType
	 *        报表类型
	 * @param iReportVersion
	 *        报表版本
	 * @param iYearMonth
	 *        年月
	 * @param iSessionId
	 *        客户端的SessionId，用作报表文件名
	 * @throws UserException
	 * @throws Exception
	 */
	public void printReport1(DbPool dbpool, String[] iArrCenterCode,
			String iCenterFlag, String iReportCenterCode, String iReportCode,
			String iReportType, String iReportVersion, String iYearMonth,
			String iSessionId) throws UserException, Exception {
		try {
			BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

			BLAccReportData blAccReportData = new BLAccReportData();
			AccReportDataSchema accReportDataSchema = null;

			// iYearMonth must be at least 6 characters in yyyyMM form, or substring throws. The
			// start date for "202403" is "2024-03-01".
			String strStartDate = iYearMonth.substring(0, 4) + "-"
					+ iYearMonth.substring(4, 6) + "-01";
			String strEndDate = blAccMonthTrace.getMonthEndDay(iYearMonth);

			// 查询主信息文件
			BLAccReportMain blAccReportMain = new BLAccReportMain();

			String strSQL = " BranchCode='" + escapeSQLValue(iReportCenterCode)
					+ "' And ReportCode='" + escapeSQLValue(iReportCode) + "'"
					+ " And ReportType= '" + escapeSQLValue(iReportType)
					+ "' And ReportVersion='" + escapeSQLValue(iReportVersion) + "'";
			// Only the first matching main record is used. If nothing matches, getArr(0) fails
			// before any file is touched.
			blAccReportMain.query(dbpool, strSQL, 0);
			String strReportFlag = blAccReportMain.getArr(0).getFlag();
			String strFilePath = blAccReportMain.getArr(0).getFilePath();
			String strFileName = blAccReportMain.getArr(0).getFileName();
			blAccReportMain.getArr(0).getHighs();
			blAccReportMain.getArr(0).getWidths();
			// 查询报表定义信息
			BLAccReportDefine blAccReportDefine = new BLAccReportDefine();
			String strDefineSQL = " BranchCode='" + escapeSQLValue(iReportCenterCode)
					+ "' And ReportCode='" + escapeSQLValue(iReportCode) + "'"
					+ " And ReportVersion='" + escapeSQLValue(iReportVersion) + "'"
					+ " Order by RowNumber,ColNumber";
			blAccReportDefine.query(dbpool, strDefineSQL, 0);

			// 根据报表主信息文件中的位置和名称，生成报表Excel文件，准备写入查询到的报表数据
			File templetFile = new File(strFilePath + strFileName);
			if (!templetFile.exists()) { // 检验报表文件在指定文件路径下是否存在
				throw new UserException(-98, -1167,
						"BLAccReportPrint.printReport()", "报表模板文件"
								+ strFilePath + strFileName + "不存在！");
			}
			FileInputStream fis = new FileInputStream(templetFile);
			BufferedInputStream bis = new BufferedInputStream(fis); // 用流备份生成新的文件
			// 存放在服务器临时目录中
			String strReportFileName = iSessionId + ".xls";
			setReportFileName(strReportFileName); // 设置报表Excel文件名

			// The copied file goes under a "tempReportFile\\" folder inside the template's path,
			// named after the session. The template itself is never written to.
			String strReportTempDir = strFilePath + "tempReportFile\\";
			File tempFileDir = new File(strReportTempDir);
			if (!tempFileDir.exists()) {
				tempFileDir.mkdir();
			}

			setReportFilePath(strReportTempDir); // 设置报表Excel文件路径
			File reportFile = new File(strReportTempDir + strReportFileName);
			// An earlier file for the same session is removed, so every run starts from a fresh
			// copy of the template.
			if (reportFile.exists()) {
				reportFile.delete(); // 删除旧的文件
			}
			reportFile.createNewFile(); // 生成一个新的文件
			FileOutputStream fos = new FileOutputStream(reportFile);
			BufferedOutputStream bos = new BufferedOutputStream(fos);

			byte[] buff = new byte[2048];
			int bytesRead;
			while (-1 != (bytesRead = bis.read(buff, 0, buff.length))) {
				bos.write(buff, 0, bytesRead);
			}
			// Both streams must be closed, which flushes the buffered output, before jxl reopens
			// the copy in writeExcelFile.
			if (bis != null) {
				bis.close();
			}
			if (bos != null) {
				bos.close();
			}

			// 确定是否需要重新处理报表数据， true表示需要重新处理，false表示不需要重新处理
			boolean reDealDataFlag = false;
			// Formulas are worked out again only when report flag "1" is set and two or more
			// centres are summed. Values summed across branches would make ratios and totals wrong
			// if they were not recomputed.
			if (strReportFlag.equals("1") && iArrCenterCode.length > 1) { // 报表标志为1，并且多机构中心汇总
				reDealDataFlag = true;
			}

			// Types 03 and 04 match ReportCode by prefix with LIKE, so every report under that
			// code is gathered and laid out side by side.
			if (iReportType.equals("03") || iReportType.equals("04")) { // 03/04报表输出布局转变
				String strCenterSQL = " (";
				for (int i = 0; i < iArrCenterCode.length; i++) {
					if (i == 0) {
						strCenterSQL += "'" + escapeSQLValue(iArrCenterCode[i]) + "'";
					} else {
						strCenterSQL += ",'" + escapeSQLValue(iArrCenterCode[i]) + "'";
					}
				}
				strCenterSQL += ") ";
				String reportDataSQL = "";
				reportDataSQL += " BranchCode in " + strCenterSQL;
				// The '%' is added after escaping, so it stays a LIKE wildcard. A '%' or '_'
				// inside the code is not escaped.
				reportDataSQL += " AND ReportCode like '" + escapeSQLValue(iReportCode) + "%' ";
				reportDataSQL += " AND ReportVersion='" + escapeSQLValue(iReportVersion) + "' ";
				reportDataSQL += " AND YearMonth='" + escapeSQLValue(iYearMonth) + "' ";
				// 按报表代码前缀汇总报表数据
				blAccReportData.getReportSumDataByRisk(reportDataSQL,
						iReportCode, 0);
				if (blAccReportData.getSize() == 0) { // 报表数据没有
					throw new UserException(-98, -1167,
							"BLAccReportPrint.printReport()", "报表" + iReportCode
									+ "无" + iYearMonth + "报表数据，请先进行该报表生成");
				}

				BLAccReportData blAccReportDataConv = null;
				blAccReportDataConv = convReportData(blAccReportMain,
						blAccReportDefine, blAccReportData, reDealDataFlag);
				writeExcelFile(blAccReportDataConv, reportFile);
			} else if (iReportType.equals("06")) { // 06报表输出布局转变
				String strCenterSQL = " (";
				for (int i = 0; i < iArrCenterCode.length; i++) {
					if (i == 0) {
						strCenterSQL += "'" + escapeSQLValue(iArrCenterCode[i]) + "'";
					} else {
						strCenterSQL += ",'" + escapeSQLValue(iArrCenterCode[i]) + "'";
					}
				}
				strCenterSQL += ") ";
				String reportDataSQL = "";
				reportDataSQL += " BranchCode in " + strCenterSQL;
				reportDataSQL += " AND ReportCode='" + escapeSQLValue(iReportCode) + "' ";
				reportDataSQL += " AND ReportVersion='" + escapeSQLValue(iReportVersion) + "' ";
				reportDataSQL += " AND YearMonth='" + escapeSQLValue(iYearMonth) + "' ";
				blAccReportData.getReportSumDataByArea(reportDataSQL,
						strEndDate, 0);
				if (blAccReportData.getSize() == 0) { // 报表数据没有
					throw new UserException(-98, -1167,
							"BLAccReportPrint.printReport()", "报表" + iReportCode
									+ "无" + iYearMonth + "报表数据，请先进行该报表生成");
				}

				BLAccReportData blAccReportDataConv = null;
				blAccReportDataConv = convReportData(blAccReportMain,
						blAccReportDefine, blAccReportData, reDealDataFlag);
				writeExcelFile(blAccReportDataConv, reportFile);
			} else { // 其他报表不做布局转变
				String strCenterSQL = " (";
				for (int i = 0; i < iArrCenterCode.length; i++) {
					if (i == 0) {
						strCenterSQL += "'" + escapeSQLValue(iArrCenterCode[i]) + "'";
					} else {
						strCenterSQL += ",'" + escapeSQLValue(iArrCenterCode[i]) + "'";
					}
				}
				strCenterSQL += ") ";
				String reportDataSQL = "";
				reportDataSQL += " BranchCode in " + strCenterSQL;
				reportDataSQL += " AND ReportCode='" + escapeSQLValue(iReportCode) + "' ";
				reportDataSQL += " AND ReportVersion='" + escapeSQLValue(iReportVersion) + "' ";
				reportDataSQL += " AND YearMonth='" + escapeSQLValue(iYearMonth) + "' ";
				// 汇总报表数据
				blAccReportData.getReportSumData(reportDataSQL, 0);

				int dataSize = blAccReportData.getSize();
				for (int i = 0; i < dataSize; i++) {
					AccReportDataSchema accReportDataSchemaTemp = blAccReportData
							.getArr(i);
					// Flag "1" text without "年" is replaced with the name of company code
					// "0000000000". This applies only on the path where layout is not transformed.
					if ("1".equals(accReportDataSchemaTemp.getFlag())) {
						String strReportData = accReportDataSchemaTemp
								.getReportData();
						if (strReportData.indexOf("年") < 0) {
							// 不含“年”的标记数据替换为机构代码0000000000对应的名称
							BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
							String centerName = blPrpDcompany.translateCode(
									"0000000000", true);
							accReportDataSchemaTemp.setReportData(centerName);
						}
					}
				}

				// This empty check runs after the label loop. The loop does nothing when the list
				// is empty, so the order does no harm.
				if (blAccReportData.getSize() == 0) { // 报表数据没有
					throw new UserException(-98, -1167,
							"BLAccReportPrint.printReport()", "报表" + iReportCode
									+ "无" + iYearMonth + "报表数据，请先进行该报表生成");
				}

				if (reDealDataFlag) { // 重新处理报表数据
					// 报表定义规则条数须与报表数据条数相等
					if (blAccReportDefine.getSize() != blAccReportData.getSize()) {
						throw new UserException(-98, -1167,
								"BLAccReportPrint.printReport()",
								"汇总报表处理百分比函数出现错误：报表定义规则数量与报表数据数量不等");
					}
					reDealReportDate(blAccReportMain, blAccReportDefine,
							blAccReportData);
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

	/**
	 * 报表数据转换成输出布局，揉合标记记录，并生成合计栏数据
	 * <p>
	 * 主要参与者schema: <br>
	 * AccReportDataSchema，报表数据文件<br>
	 * AccReportMainSchema，报表主信息文件<br>
	 * AccReportDefineSchema，报表定义文件<br>
	 * <p>
	 * 
	 * @param blAccReportMain
	 *        报表主信息文件
	 * @param blAccReportDefine
	 *        报表定义文件
	 * @param blAccReportData
	 *        报表数据文件
	 * @param iReDealFlag
	 *        重新处理报表数据标志， true表示需要重新处理，false表示不需要重新处理
	 * @return 布局转变后的报表数据
	 * @throws UserException
	 * @throws Exception
	 */
	public BLAccReportData convReportData(BLAccReportMain blAccReportMain,
			BLAccReportDefine blAccReportDefine,
			BLAccReportData blAccReportData, boolean iReDealFlag)
			throws UserException, Exception {

		// 确定本次记录是揉合上次记录成一行还是一列
		String strAddDirection = "";
		int iAddRate = 0;
		boolean addPeopleFlag = false;
		String strReportType = blAccReportMain.getArr(0).getReportType();
		if (strReportType.equals("03") || strReportType.equals("04")) { // 按列递增
			strAddDirection = "2";
			iAddRate = 2;
		} else if (strReportType.equals("06")) { // 按行递增，并追加人员信息行
			strAddDirection = "1";
			iAddRate = 1;
			addPeopleFlag = true;
		}

		BLAccReportData blAccReportDataConv = new BLAccReportData(); // 布局转变后的部分报表数据
		BLAccReportData blAccReportDataTemp = null; // 中间暂存表数据
		BLAccReportData blAccReportDataTotal = new BLAccReportData(); // 合计栏数据
		AccReportDataSchema accReportDataSchemaTotal = null;
		AccReportDataSchema accReportDataSchema = null;
		AccReportDataSchema accReportDataSchemaConv = null;
		AccReportDataSchema accReportDataSchemaTemp = null;
		int elemSerialNumber = 0; // 行/列递增基数
		int iBeginRowNum = 0; // 第一条占位记录所在行
		int totalColNumber = 0; // 合计栏列数计数
		String strTotalData = "";

		for (int i = 0; i < blAccReportData.getSize(); i++) {
			accReportDataSchema = blAccReportData.getArr(i);

			// Flag "1" rows are copied as they stand and their definition entry at index i is
			// removed. This keeps later reDealReportDate calls from pairing them with formula
			// definitions.
			if (accReportDataSchema.getFlag().equals("1")) {
				// 标记数据原样放入转变后的数据中
				accReportDataSchemaConv = new AccReportDataSchema();
				accReportDataSchemaConv.setSchema(accReportDataSchema);
				blAccReportDataConv.setArr(accReportDataSchemaConv);
				// This removes from the definition list while its indexes are still read against
				// the data list. Each removal shifts later definitions down by one position
				// relative to index i.
				blAccReportDefine.remove(i); // 删除此类报表定义
			} else if (accReportDataSchema.getFlag().equals("4")
					&& accReportDataSchema.getReportData().toUpperCase()
							.indexOf("PLACEHOLDER") >= 0) {
				// 遇到占位记录，开始新的一组数据，行/列进行递增
				accReportDataSchemaTemp = new AccReportDataSchema();
				accReportDataSchemaTemp.setSchema(accReportDataSchema);

				// elemSerialNumber counts placeholder rows. A group only begins at a placeholder,
				// so a non-placeholder row before any placeholder finds blAccReportDataTemp still
				// null.
				elemSerialNumber += 1;
				if (elemSerialNumber == 1) {
					blAccReportDataTemp = new BLAccReportData();
					// The first placeholder's row is kept as the base row for the staff rows that
					// genPeopleDataRow adds to type 06 reports.
					iBeginRowNum = Integer.parseInt(accReportDataSchema
							.getRowNumber());

					// 塞入第一次记录的合计栏
					accReportDataSchemaTotal = new AccReportDataSchema();
					accReportDataSchemaTotal.setSchema(accReportDataSchema);
					// The total group is a copy of the first group, with its placeholder text
					// changed to a "合计：" label. Later groups are added cell by cell onto this
					// copy.
					accReportDataSchemaTotal.setReportData("合计：");
					blAccReportDataTotal.setArr(accReportDataSchemaTotal);
				} else {
					// 重新计算上一组数据的公式
					if (iReDealFlag) {
						reDealReportDate(blAccReportMain, blAccReportDefine,
								blAccReportDataTemp);
					}

					// 上一组数据进行布局转变
					conChangedReportDate(blAccReportDataConv,
							blAccReportDataTemp, elemSerialNumber - 1,
							iAddRate, strAddDirection);
					blAccReportDataTemp = new BLAccReportData();
				}
				// The column counter for the total restarts at 0 for each group. Then the k-th
				// non-placeholder row of every group adds into the total entry at index k. Entry 0
				// is the placeholder label.
				totalColNumber = 0;
				// The placeholder text is replaced with the record's ReportVersion value. That
				// value is what is printed in the header cell of each group.
				accReportDataSchemaTemp.setReportData(accReportDataSchemaTemp
						.getReportVersion());
				blAccReportDataTemp.setArr(accReportDataSchemaTemp);
			} else {
				accReportDataSchemaTemp = new AccReportDataSchema();
				accReportDataSchemaTemp.setSchema(accReportDataSchema);
				blAccReportDataTemp.setArr(accReportDataSchemaTemp);

				// The first group's cells are copied as the starting totals. Because of this, the
				// first group must not be added again below.
				if (elemSerialNumber == 1) {// 第一组数据作为合计栏初值
					accReportDataSchemaTotal = new AccReportDataSchema();
					accReportDataSchemaTotal.setSchema(accReportDataSchema);
					blAccReportDataTotal.setArr(accReportDataSchemaTotal);
				} else {
					totalColNumber += 1;
					if (!accReportDataSchema.getFlag().equals("4")) {
						// Flag "4" cells are text and are not summed. Every other cell must parse
						// as a double in both the total and the current group. A group with more
						// cells than the first group goes past the end of the total list.
						strTotalData = "" + (Double.parseDouble(blAccReportDataTotal.getArr(totalColNumber).getReportData())+ Double.parseDouble(accReportDataSchema.getReportData()));
						blAccReportDataTotal.getArr(totalColNumber).setReportData(strTotalData);
					}
				}
			}
		}

		// 最后一次数据处理
		if (blAccReportDataTemp != null) {
			if (iReDealFlag) {
				reDealReportDate(blAccReportMain, blAccReportDefine,
						blAccReportDataTemp);
			}
			conChangedReportDate(blAccReportDataConv, blAccReportDataTemp,
					elemSerialNumber, iAddRate, strAddDirection);
		}

		// 合计栏数据布局转变，需要时重新计算公式
		elemSerialNumber += 1;
		if (iReDealFlag) { // 重新处理报表数据
			reDealReportDate(blAccReportMain, blAccReportDefine,
					blAccReportDataTotal);
		}
		conChangedReportDate(blAccReportDataConv, blAccReportDataTotal,
				elemSerialNumber, iAddRate, strAddDirection);

		// 人员报表，进行人员信息导入
		if (addPeopleFlag) {
			elemSerialNumber += 1;
			// 根据起始行生成人员信息行
			BLAccReportData blAccReportDataPeople = genPeopleDataRow(iBeginRowNum);
			conChangedReportDate(blAccReportDataConv, blAccReportDataPeople,
					elemSerialNumber, iAddRate, strAddDirection);
		}

		return blAccReportDataConv;
	}

	/**
	 * 对布局未转变的报表数据进行处理，主要是合计栏数据和百分比的重新处理
	 * 
	 * @param blAccReportMain
	 * @param blAccReportDefine
	 * @param blAccReportData
	 * @throws UserException
	 * @throws Exception
	 */
	public void reDealReportDate(BLAccReportMain blAccReportMain,
			BLAccReportDefine blAccReportDefine,
			BLAccReportData blAccReportData) throws UserException, Exception {
		AccReportDataSchema accReportDataSchema = null; // 当前报表数据
		BLAccReportCreate blAccReportCreate = new BLAccReportCreate();

		// 首先转换报表数据为二维数组，用于对合计栏、百分比的计算处理
		String strRowNum = blAccReportMain.getArr(0).getHighs(); // 当前报表行数
		String strColNum = blAccReportMain.getArr(0).getWidths(); // 当前报表列数
		// Highs and Widths set the grid size. A row or column number outside that size throws
		// ArrayIndexOutOfBoundsException. Cells that are not filled default to "0.00".
		String strArrReportData[][] = new String[Integer.parseInt(strRowNum)][Integer
				.parseInt(strColNum)]; // 当前报表数据二维数组
		for (int iRow = 0; iRow < Integer.parseInt(strRowNum); iRow++) {
			for (int iCol = 0; iCol < Integer.parseInt(strColNum); iCol++) {
				strArrReportData[iRow][iCol] = "0.00";
			}
		}

		int iRowNum = 0;
		int iColNum = 0;
		for (int i = 0; i < blAccReportData.getSize(); i++) {
			accReportDataSchema = blAccReportData.getArr(i);
			iRowNum = Integer.parseInt(accReportDataSchema.getRowNumber());
			iColNum = Integer.parseInt(accReportDataSchema.getColumnNumber());
			strArrReportData[iRowNum][iColNum] = accReportDataSchema
					.getReportData();
		}

		// Definition j writes its function marker into data entry j, which assumes both lists are
		// in the same row/column order. The define query's Order by RowNumber,ColNumber gives that
		// order.
		for (int j = 0; j < blAccReportDefine.getSize(); j++) {
			if (blAccReportDefine.getArr(j).getCheckFlag().equals("3")) {
				String strCheckText = blAccReportDefine.getArr(j)
						.getCheckText();

				iRowNum = Integer.parseInt(blAccReportDefine.getArr(j)
						.getRowNumber());
				iColNum = Integer.parseInt(blAccReportDefine.getArr(j)
						.getColNumber());
				// The checks are done in order, DIV first. A CheckText containing both DIV and
				// another marker is treated as DIV.
				if (strCheckText.indexOf("DIV") >= 0) {
					strArrReportData[iRowNum][iColNum] = "DIV";
					blAccReportData.getArr(j).setReportData("DIV");
				} else if (strCheckText.indexOf("DVSM") >= 0) {
					strArrReportData[iRowNum][iColNum] = "DVSM";
					blAccReportData.getArr(j).setReportData("DVSM");
				} else if (strCheckText.indexOf("SMDV") >= 0) {
					strArrReportData[iRowNum][iColNum] = "SMDV";
					blAccReportData.getArr(j).setReportData("SMDV");
				}
			}
		}

		blAccReportCreate.genAllFuncResult(blAccReportDefine, blAccReportData,
				strArrReportData);
	}

	/**
	 * 将布局未转变报表数据按转变后布局进行数据项转变
	 * 
	 * @param blAccReportDataConv
	 *        已经形成新布局中的数据正式存放集合
	 * @param blAccReportDataTemp
	 *        布局未改变所得到的报表数据
	 * @param iPosSerial
	 *        行/列的递增基数，记录笔数
	 * @param iIncrementLen
	 *        地址递增长度，即每条数据需要布局的栏的长度
	 * @param strAddDirection
	 *        递增方向，1为按行递增，2为按列递增
	 * @throws UserException
	 * @throws Exception
	 */
	public void conChangedReportDate(BLAccReportData blAccReportDataConv,
			BLAccReportData blAccReportDataTemp, int iPosSerial,
			int iIncrementLen, String strAddDirection) throws UserException,
			Exception {
		// Each group is shifted by (iPosSerial - 1) * iIncrementLen, so group 1 keeps its template
		// position. With a step of 2 by columns, group 3 moves by 4 columns; a cell defined at
		// column 5 lands at column 9.
		int addLength = (iPosSerial - 1) * iIncrementLen;
		int realNumber = 0;
		for (int i = 0; i < blAccReportDataTemp.getSize(); i++) {
			if (strAddDirection.equals("1")) {
				realNumber = Integer.parseInt(blAccReportDataTemp.getArr(i)
						.getRowNumber())
						+ addLength;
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
	 * 写EXCEL文件
	 * <p>
	 * 
	 * @param blAccReportData
	 *        报表数据
	 * @param iReportFile
	 *        报表EXCEL文件
	 * @throws UserException
	 * @throws Exception
	 */
	public void writeExcelFile(BLAccReportData blAccReportData, File iReportFile)
			throws UserException, Exception {
		AccReportDataSchema accReportDataSchema = new AccReportDataSchema();
		DecimalFormat df = new DecimalFormat("0.00"); // 返回结果数据格式为0.00
		DecimalFormat df1 = new DecimalFormat("0.000000"); // 百分比处理有6位小数

		int iRowNum = 0;
		int iColNum = 0;
		String strReportData = "";

		try {
			// 读取模板文件
			Workbook rw = Workbook.getWorkbook(iReportFile);
			// 写生成文件
			WritableWorkbook wwb = Workbook.createWorkbook(iReportFile, rw);
			WritableSheet ws = wwb.getSheet(0);

			WritableFont newFont1 = new WritableFont(WritableFont
					.createFont("宋体"), 10, WritableFont.NO_BOLD, false);
			WritableCellFormat wcfN = null;

			NumberFormat nf = new NumberFormat("#,##0.00");
			wcfN = new WritableCellFormat(nf);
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

			for (int i = 0; i < blAccReportData.getSize(); i++) {
				accReportDataSchema = blAccReportData.getArr(i);
				iRowNum = Integer.parseInt(accReportDataSchema.getRowNumber());
				iColNum = Integer.parseInt(accReportDataSchema
						.getColumnNumber());
				strReportData = accReportDataSchema.getReportData();

				if (accReportDataSchema.getFlag().equals("2")) {
					jxl.write.Number labe3 = null;

					// A value whose absolute size is below 1E-10 is counted as zero and uses the
					// "#,###" format. That shows an empty cell instead of 0.00.
					if (Math.abs(Double.parseDouble(strReportData)) < 1E-10) {
						labe3 = new jxl.write.Number(iColNum, iRowNum, Str.round(Double
								.parseDouble(strReportData), 2), wcfNZero);
					} else {
						labe3 = new jxl.write.Number(iColNum, iRowNum, Str.round(Double
								.parseDouble(strReportData), 2), wcfN);
					}
					ws.addCell(labe3);
				} else if (accReportDataSchema.getFlag().equals("3")) { // 百分比
					// Flag "3" values are ratios. 0.1234 is written as the text "12.340000%", not
					// as a number.
					strReportData = df1.format(Str.round(Double
							.parseDouble(strReportData) * 100, 6))
							+ "%";
					Label labe2 = new Label(iColNum, iRowNum, strReportData, wcfN);
					ws.addCell(labe2);
				} else {
					Label labe2 = new Label(iColNum, iRowNum, strReportData, wcfNText);
					ws.addCell(labe2);
				}
			}

			// Cells only reach the file when write() is called. close() must follow before the
			// template workbook is closed.
			wwb.write();
			wwb.close();
			rw.close();
		} catch (Exception e) {
			logger.error("writeExcelFile(BLAccReportData, File)", e);
			throw e;
		}
	}

	/**
	 * 将字符串值中的单引号转义，用于拼入SQL字符串常量
	 */
	private static String escapeSQLValue(String value) {
		// Single quotes are doubled so a value stays one SQL string literal. O'Brien becomes
		// O''Brien.
		return value == null ? null : value.replace("'", "''");
	}

}
