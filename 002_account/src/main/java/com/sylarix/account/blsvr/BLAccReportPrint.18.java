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

/**
 * <p/>
 * Title: BLAccReportPrint
 * </p>
 * <p/>
 * Description:账簿查询BL类
 * </p>
 */

public class BLAccReportPrint {
	// 日志出力Logger　
	private static final Log logger = LogFactory.getLog(BLAccReportPrint.class);

	/**
	 * 获取某个机构的发生额本年累计数据
	 * 
	 * @param dbpool
	 * @param iCenterCode
	 * @param iAccBookType
	 * @param iAccBookCode
	 * @param iArticleDept
	 * @param iArticleCode
	 * @param iYearMonth
	 * @return
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 */
	public String getDeptArticleBalanceBND(DbPool dbpool, String iCenterCode,
			String iAccBookType, String iAccBookCode, String iArticleDept,
			String iArticleCode, String iYearMonth) throws SQLException,
			UserException, Exception {
		String strData = "";

		StringBuffer sqlBuffer = new StringBuffer();
		String strSQL = "";

		try {
			String strArticleDeptPos = transArticleCode(iArticleDept);
			String strArticlePos = transArticleCode(iArticleCode);

			sqlBuffer
					.append(" Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear ");
			sqlBuffer.append(" From AccArticleBalance                                                   ");
			sqlBuffer.append(" Where AccBookType='" + escapeSqlLiteral(iAccBookType) + "'                                 ");
			sqlBuffer.append(" AND AccBookCode='" + escapeSqlLiteral(iAccBookCode) + "'                                 ");
			sqlBuffer.append(" AND YearMonth='" + escapeSqlLiteral(iYearMonth) + "'                                        ");
			// The column names come from transArticleCode and are concatenated unescaped, so only
			// that method decides which column is compared.
			sqlBuffer.append(" AND " + strArticleDeptPos + "= '" + escapeSqlLiteral(iArticleDept)
					+ "'                      ");
			// The article code is matched as a prefix through LIKE, so every code starting with
			// iArticleCode is summed; a % or _ inside the value still acts as a wildcard, because
			// only quotes are escaped.
			sqlBuffer.append(" AND " + strArticlePos + " like '" + escapeSqlLiteral(iArticleCode)
					+ "%'                     ");

			strSQL = sqlBuffer.toString();

			ResultSet rs = dbpool.query(strSQL);

			// An aggregate with no GROUP BY always returns one row, so this branch runs even when
			// nothing matches; SUM is then NULL and getDouble reads it as 0, giving "0.0".
			if (rs.next()) {
				// Year-to-date balance is debit minus credit, for example 1500.0 - 400.0 gives
				// "1100.0"; the result is a double string and may carry floating-point noise.
				strData = rs.getDouble("DebitDestYear")
						- rs.getDouble("CreditDestYear") + "";
			}

			rs.close();
		} catch (SQLException se) {
			logger
					.error(
							"getDeptArticleBalanceBND(DbPool, String, String, String, String, String, String)",
							se);
			throw se;
		} catch (Exception e) {
			logger
					.error(
							"getDeptArticleBalanceBND(DbPool, String, String, String, String, String, String)",
							e);
			throw e;
		}

		// chgStrZero normalises the result, which also covers the case of strData staying empty if
		// no row is read.
		return Str.chgStrZero(strData);
	}

	/**
	 * 获取某个机构的某项目发生额本期数据
	 * 
	 * @param dbpool
	 * @param iCenterCode
	 * @param iAccBookType
	 * @param iAccBookCode
	 * @param iItemCode
	 * @param iDirectionIdx
	 * @param iArticleCode
	 * @param iArticleDept
	 * @param iYearMonth
	 * @return
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 */
	public String getDeptItemArticleBalanceBQD(DbPool dbpool,
			String iCenterCode, String iAccBookType, String iAccBookCode,
			String iItemCode, String iDirectionIdx, String iArticleCode,
			String iArticleDept, String iYearMonth) throws SQLException,
			UserException, Exception {
		String strData = "";

		StringBuffer sqlBuffer = new StringBuffer();
		String strSQL = "";

		try {
			String strArticleDeptPos = transArticleCode(iArticleDept);
			String strArticlePos = transArticleCode(iArticleCode);

			sqlBuffer.append(" Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest         ");
			sqlBuffer.append(" From AccArticleBalance                                                   ");
			sqlBuffer.append(" Where AccBookType='" + escapeSqlLiteral(iAccBookType) + "'                                 ");
			sqlBuffer.append(" AND AccBookCode='" + escapeSqlLiteral(iAccBookCode) + "'                                 ");
			sqlBuffer.append(" AND ItemCode='" + escapeSqlLiteral(iItemCode) + "'                               ");
			// DirectionIdx is also a prefix match, so an empty iDirectionIdx matches every
			// direction.
			sqlBuffer.append(" AND DirectionIdx like '" + escapeSqlLiteral(iDirectionIdx)
					+ "%'                            ");
			sqlBuffer.append(" AND YearMonth='" + escapeSqlLiteral(iYearMonth) + "'                                        ");
			sqlBuffer.append(" AND " + strArticleDeptPos + "= '" + escapeSqlLiteral(iArticleDept)
					+ "'                      ");
			sqlBuffer.append(" AND " + strArticlePos + " like '" + escapeSqlLiteral(iArticleCode)
					+ "%'                     ");

			strSQL = sqlBuffer.toString();

			ResultSet rs = dbpool.query(strSQL);

			if (rs.next()) {
				// The current-period figure uses DebitDest and CreditDest, while the BND methods
				// use the year-to-date columns; the rest of the filter is the same.
				strData = rs.getDouble("DebitDest") - rs.getDouble("CreditDest")
						+ "";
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

		return Str.chgStrZero(strData);
	}

	/**
	 * 获取某个机构的某项目发生额本年累计数据
	 * 
	 * @param dbpool
	 * @param iCenterCode
	 * @param iAccBookType
	 * @param iAccBookCode
	 * @param iItemCode
	 * @param iDirectionIdx
	 * @param iArticleCode
	 * @param iArticleDept
	 * @param iYearMonth
	 * @return
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 */
	public String getDeptItemArticleBalanceBND(DbPool dbpool,
			String iCenterCode, String iAccBookType, String iAccBookCode,
			String iItemCode, String iDirectionIdx, String iArticleCode,
			String iArticleDept, String iYearMonth) throws SQLException,
			UserException, Exception {
		String strData = "";

		StringBuffer sqlBuffer = new StringBuffer();
		String strSQL = "";

		try {
			String strArticleDeptPos = transArticleCode(iArticleDept);
			String strArticlePos = transArticleCode(iArticleCode);

			sqlBuffer
					.append(" Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear ");
			sqlBuffer.append(" From AccArticleBalance                                                   ");
			sqlBuffer.append(" Where AccBookType='" + escapeSqlLiteral(iAccBookType) + "'                                 ");
			sqlBuffer.append(" AND AccBookCode='" + escapeSqlLiteral(iAccBookCode) + "'                                 ");
			sqlBuffer.append(" AND ItemCode='" + escapeSqlLiteral(iItemCode) + "'                               ");
			sqlBuffer.append(" AND DirectionIdx like '" + escapeSqlLiteral(iDirectionIdx)
					+ "%'                            ");
			sqlBuffer.append(" AND YearMonth='" + escapeSqlLiteral(iYearMonth) + "'                                        ");
			sqlBuffer.append(" AND " + strArticleDeptPos + "= '" + escapeSqlLiteral(iArticleDept)
					+ "'                      ");
			sqlBuffer.append(" AND " + strArticlePos + " like '" + escapeSqlLiteral(iArticleCode)
					+ "%'                     ");

			strSQL = sqlBuffer.toString();

			ResultSet rs = dbpool.query(strSQL);

			if (rs.next()) {
				strData = rs.getDouble("DebitDestYear")
						- rs.getDouble("CreditDestYear") + "";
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

	/**
	 * 打印报表
	 * 
	 * @param iArrCenterCode
	 *            String[]
	 * @param iCenterFlag
	 *            String
	 * @param iReportCenterCode
	 *            String
	 * @param iReportCode
	 *            String
	 * @param iReportType
	 *            String
	 * @param iReportVersion
	 *            String
	 * @param iYearMonth
	 *            String
	 * @param iSessionId
	 *            String
	 * @throws UserException
	 * @throws Exception
	 */
	public void printReport(String[] iArrCenterCode, String iCenterFlag,
			String iReportCenterCode, String iReportCode, String iReportType,
			String iReportVersion, String iYearMonth, String iSessionId)
			throws UserException, Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			// One transaction wraps all the database work of the inner printReport, and any
			// exception rolls it back before being rethrown.
			dbpool.beginTransaction();
			
			printReport(dbpool, iArrCenterCode, iCenterFlag, iReportCenterCode,
					iReportCode, iReportType, iReportVersion, iYearMonth,
					iSessionId);
			
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			// The pool is closed in every case, including after a rollback.
			dbpool.close();
		}
	}// end of printReport

	public void printReport1(String[] iArrCenterCode, String iCenterFlag,
			String iReportCenterCode, String iReportCode, String iReportType,
			String iReportVersion, String iYearMonth, String iSessionId)
			throws UserException, Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			dbpool.beginTransaction();
			
			printReport1(dbpool, iArrCenterCode, iCenterFlag, iReportCenterCode,
					iReportCode, iReportType, iReportVersion, iYearMonth,
					iSessionId);
			
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}// end of printReport1

	/**
	 * 打印报表
	 * 
	 * @param dbpool
	 *            DbPool
	 * @param iArrCenterCode
	 *            String[]
	 * @param iCenterFlag
	 *            String
	 * @param iReportCenterCode
	 *            String
	 * @param iReportCode
	 *            String
	 * @param iReportType
	 *            String
	 * @param iReportVersion
	 *            String
	 * @param iYearMonth
	 *            String
	 * @param iSessionId
	 *            String
	 * @throws UserException
	 * @throws Exception
	 */
	public void printReport(DbPool dbpool, String[] iArrCenterCode,
			String iCenterFlag, String iReportCenterCode, String iReportCode,
			String iReportType, String iReportVersion, String iYearMonth,
			String iSessionId) throws UserException, Exception {

		// 参数说明：
		// iArrCenterCode:打印报表的机构代码
		// iReportCenterCode:拟打印报表的产生机构
		// iReportType:汇总方式
		// iYearMonth：及产生报表的年月

		try {
			BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

			// accReportData表
			BLAccReportData blAccReportData = new BLAccReportData();
			AccReportDataSchema accReportDataSchema = null;

			// 计算出当前期的月初月末日期
			String strStartDate = iYearMonth.substring(0, 4) + "-"
					+ iYearMonth.substring(4, 6) + "-01";
			String strEndDate = blAccMonthTrace.getMonthEndDay(iYearMonth);

			// 查询AccReportMain表获得相应的报表模板存放路径
			// accReportMain表
			BLAccReportMain blAccReportMain = new BLAccReportMain();
			String strSQL = " BranchCode='" + escapeSqlLiteral(iReportCenterCode) + "'"
					+ " And ReportCode='" + escapeSqlLiteral(iReportCode) + "'"
					+ " And ReportType= '" + escapeSqlLiteral(iReportType) + "'"
					+ " And ReportVersion='" + escapeSqlLiteral(iReportVersion) + "'";
			blAccReportMain.query(dbpool, strSQL, 0);
			// Only the first matching AccReportMain row is used, and getArr(0) fails if no row
			// matches the branch, code, type and version.
			String strReportFlag = blAccReportMain.getArr(0).getFlag();
			String strFilePath = blAccReportMain.getArr(0).getFilePath();
			String strFileName = blAccReportMain.getArr(0).getFileName();
			String strHighs = blAccReportMain.getArr(0).getHighs();
			String strWidths = blAccReportMain.getArr(0).getWidths();

			// 读取相应的模板结构定义的规则明细accReportDefine表
			BLAccReportDefine blAccReportDefine = new BLAccReportDefine();
			String strDefineSQL = " BranchCode='" + escapeSqlLiteral(iReportCenterCode) + "'"
					+ " And ReportCode='" + escapeSqlLiteral(iReportCode) + "'"
					+ " And ReportVersion='" + escapeSqlLiteral(iReportVersion) + "'"
					+ " Order by RowNumber,ColNumber";
			blAccReportDefine.query(dbpool, strDefineSQL, 0);

			// 报表模板文件不存在时报错
			File templetFile = new File(strFilePath + strFileName);

			if (!templetFile.exists()) {
				throw new UserException(
						-98,
						-1167,
						"BLAccReportPrint.printReport()",
						"报表模板文件" + strFilePath + strFileName + "不存在！");
			}

			FileInputStream fis = new FileInputStream(templetFile);
			BufferedInputStream bis = new BufferedInputStream(fis);

			// 模板文件存在同时读取成功后组织临时文件所存放的目录
			// 临时存放文件的信息：支持多人同时对同一张报表通过多组织多种级次进行打印
			String strReportFileName = iSessionId + ".xls";
			setReportFileName(strReportFileName);

			// The temporary folder uses a hard-coded backslash, so it builds the intended path
			// only on Windows.
			String strReportTempDir = strFilePath + "tempReportFile\\";
			File tempFileDir = new File(strReportTempDir);

			if (!tempFileDir.exists()) {
				// 如果该目录不存在需建立该目录
				tempFileDir.mkdir();
			}

			setReportFilePath(strReportTempDir);

			File reportFile = new File(strReportTempDir + strReportFileName);

			// Any earlier output for this session is deleted first, so the template copy starts
			// from an empty file.
			if (reportFile.exists()) {
				reportFile.delete();
			}

			reportFile.createNewFile();

			FileOutputStream fos = new FileOutputStream(reportFile);
			BufferedOutputStream bos = new BufferedOutputStream(fos);

			// 将本地资源文件写入
			int bytesRead = 0;
			byte[] buff = new byte[2048];

			// The template is copied byte for byte into the session file, and the data is later
			// written into this copy.
			while (-1 != (bytesRead = bis.read(buff, 0, buff.length))) {
				bos.write(buff, 0, bytesRead);
			} // end of while

			// 关闭并输出流
			if (bis != null) {
				bis.close();
			}

			if (bos != null) {
				bos.close();
			}

			// 到此为止本地的空报表模板文件准备完成，可以对其进行填充

			// 报表标志为1且打印多个机构时需重新处理报表数据
			boolean reDealDataFlag = false;

			// Reports flagged "1" need their data reprocessed only when more than one branch is
			// printed at once.
			if ((strReportFlag.equals("1")) && (iArrCenterCode.length > 1)) {
				reDealDataFlag = true;
			}

			// Types 03 and 04 match ReportCode as a prefix and sum by risk, while type 06 and all
			// other types match the code exactly.
			if ((iReportType.equals("03")) || (iReportType.equals("04"))) {
				// 所有级次汇总03、04
				// 构建下载的机构信息的SQL语句
				String strCenterSQL = " (";

				// This builds a quoted IN list such as ('A','B'); an empty iArrCenterCode yields
				// "()", which is invalid SQL.
				for (int i = 0; i < iArrCenterCode.length; i++) {
					if (i == 0) {
						strCenterSQL = strCenterSQL + "'" + escapeSqlLiteral(iArrCenterCode[i])
								+ "'";
					} else {
						strCenterSQL = strCenterSQL + ",'" + escapeSqlLiteral(iArrCenterCode[i])
								+ "'";
					}
				}

				strCenterSQL = strCenterSQL + ") ";

				// 按机构、报表代码前缀、版本和年月组织查询条件
				String reportDataSQL = "";
				reportDataSQL = reportDataSQL + " BranchCode in "
						+ strCenterSQL;
				reportDataSQL = reportDataSQL + " AND ReportCode like '"
						+ escapeSqlLiteral(iReportCode) + "%' ";
				reportDataSQL = reportDataSQL + " AND ReportVersion='"
						+ escapeSqlLiteral(iReportVersion) + "' ";
				reportDataSQL = reportDataSQL + " AND YearMonth='" + escapeSqlLiteral(iYearMonth)
						+ "' ";

				blAccReportData.getReportSumDataByRisk(reportDataSQL,
						iReportCode, 0);

				if (blAccReportData.getSize() == 0) {
					throw new UserException(-98,
							-1167,
							"BLAccReportPrint.printReport()", "报表" + iReportCode
									+ "无" + iYearMonth + "报表数据，请先进行该报表生成");
				}

				// 对生成的AccReportData进行组织，按照accReportDefine表中的规则进行填充
				BLAccReportData blAccReportDataConv = null;

				blAccReportDataConv = convReportData(blAccReportMain,
						blAccReportDefine, blAccReportData, reDealDataFlag);

				// 将结果写入报表文件
				writeExcelFile(blAccReportDataConv, reportFile);
			} else if (iReportType.equals("06")) {
				// 清单类报表，报表类型06
				String strCenterSQL = " (";

				for (int i = 0; i < iArrCenterCode.length; i++) {
					if (i == 0) {
						strCenterSQL = strCenterSQL + "'" + escapeSqlLiteral(iArrCenterCode[i])
								+ "'";
					} else {
						strCenterSQL = strCenterSQL + ",'" + escapeSqlLiteral(iArrCenterCode[i])
								+ "'";
					}
				}
				strCenterSQL = strCenterSQL + ") ";
				String reportDataSQL = "";
				reportDataSQL = reportDataSQL + " BranchCode in "
						+ strCenterSQL;
				reportDataSQL = reportDataSQL + " AND ReportCode='"
						+ escapeSqlLiteral(iReportCode) + "' ";
				reportDataSQL = reportDataSQL + " AND ReportVersion='"
						+ escapeSqlLiteral(iReportVersion) + "' ";
				reportDataSQL = reportDataSQL + " AND YearMonth='" + escapeSqlLiteral(iYearMonth)
						+ "' ";

				// List-type reports are summed by area as of the month-end date.
				blAccReportData.getReportSumDataByArea(reportDataSQL,
						strEndDate, 0);

				if (blAccReportData.getSize() == 0) {
					throw new UserException(-98,
							-1167,
							"BLAccReportPrint.printReport()", "报表" + iReportCode
									+ "无" + iYearMonth + "报表数据，请先进行该报表生成");
				}

				// 对生成的AccReportData进行组织，按照accReportDefine表中的规则进行填充
				BLAccReportData blAccReportDataConv = null;

				blAccReportDataConv = convReportData(blAccReportMain,
						blAccReportDefine, blAccReportData, reDealDataFlag);

				// 将结果写入报表文件
				writeExcelFile(blAccReportDataConv, reportFile);
			} else {
				// 其余报表类型的打印操作
				// 构建下载的机构信息的SQL语句
				String strCenterSQL = " (";

				for (int i = 0; i < iArrCenterCode.length; i++) {
					if (i == 0) {
						strCenterSQL = strCenterSQL + "'" + escapeSqlLiteral(iArrCenterCode[i])
								+ "'";
					} else {
						strCenterSQL = strCenterSQL + ",'" + escapeSqlLiteral(iArrCenterCode[i])
								+ "'";
					}
				}

				strCenterSQL = strCenterSQL + ") ";

				// 按机构、报表代码、版本和年月组织查询条件
				String reportDataSQL = "";
				reportDataSQL = reportDataSQL + " BranchCode in "
						+ strCenterSQL;
				reportDataSQL = reportDataSQL + " AND ReportCode='"
						+ escapeSqlLiteral(iReportCode) + "' ";
				reportDataSQL = reportDataSQL + " AND ReportVersion='"
						+ escapeSqlLiteral(iReportVersion) + "' ";
				reportDataSQL = reportDataSQL + " AND YearMonth='" + escapeSqlLiteral(iYearMonth)
						+ "' ";

				blAccReportData.getReportSumData(reportDataSQL, 0);

				// 对与直接下级机构对比报表，统一在前面加上机构名称
				int dataSize = blAccReportData.getSize();

				// Rows with flag "1" that lack the year marker get a branch-name heading. With one
				// branch the name is followed by "（本级）". With several branches only the first
				// code's name is used.
				for (int i = 0; i < dataSize; i++) {
					AccReportDataSchema accReportDataSchemaTemp = blAccReportData
							.getArr(i);

					if ("1".equals(accReportDataSchemaTemp.getFlag())) {
						String strReportData = accReportDataSchemaTemp
								.getReportData();

						// Text that contains "年" already holds a date heading and is left
						// unchanged.
						if ((strReportData.indexOf("年") < 0)
								&& (iArrCenterCode.length == 1)) {
							// 加上机构名称（纯机构名称）
							BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
							String centerName = blPrpDcompany.translateCode(
									iArrCenterCode[0], true);
							accReportDataSchemaTemp.setReportData(centerName
									+ "（本级）");
						} else if (strReportData.indexOf("年") < 0) {
							// 加上机构名称（纯机构名称）
							BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
							String centerName = blPrpDcompany.translateCode(
									iArrCenterCode[0], true);

							accReportDataSchemaTemp.setReportData(centerName);
						}
					} // end of if
				} // end of for

				if (blAccReportData.getSize() == 0) {
					throw new UserException(-98,
							-1167,
							"BLAccReportPrint.printReport()", "报表" + iReportCode
									+ "无" + iYearMonth + "报表数据，请先进行该报表生成");
				}

				// 需要重新处理时，先判断accReportDefine和accReportData的个数是否相等
				if (reDealDataFlag) {
					// 判断个数是否相等
					if (blAccReportDefine.getSize() != blAccReportData.getSize()) {
						throw new UserException(-98,
								-1167,
								"BLAccReportPrint.printReport()",
								"汇总报表处理百分比函数出现错误：报表定义规则数量与报表数据数量不等");
					}

					reDealReportDate(blAccReportMain, blAccReportDefine,
							blAccReportData);
				}

				// The other types write the summed data directly, without calling convReportData.
				writeExcelFile(blAccReportData, reportFile);
			}
		} catch (Exception e) {
			logger
					.error(
							"printReport(DbPool, String[], String, String, String, String, String, String, String)",
							e);
			throw e;
		}
	}// end of printReport

	/**
	 * 将字符串值转换为SQL字符串常量内容（单引号双写）
	 * 
	 * @param value
	 * @return
	 */
	private static String escapeSqlLiteral(String value) {
		// Null is passed through unchanged so callers see the same concatenation result they would
		// get without escaping.
		if (value == null) {
			return null;
		}
		// Doubling each single quote keeps a value inside its quoted SQL literal, so O'Brien
		// becomes O''Brien; a null value returns null and would be concatenated as the text
		// "null".
		return value.replace("'", "''");
	}
}
