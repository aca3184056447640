package com.sylarix.account.blsvr;

import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.NamingException;

/**
 * Report queries over voucher tables AccRawVoucher and AccRawVoucherHis. Periods are "yyyyMM"
 * strings, so string comparison in Java and in SQL orders them the same way as dates.
 */
public class BLAccReportPrintAH {

	/**
	 * 按分期方法获得实收数据
	 * 
	 * @param dbpool
	 *            DbPool 有效的DbPool对象，不能关闭pool
	 * @param strCenterCode
	 *            String[] 机构编码
	 * @param strCenterFlag
	 *            String centerflag (1:先机构字段后综合代码;
	 *            2:先综合代码字段后机构字段)
	 * @param strAccType
	 *            String 核算类型
	 * @param strAccCode
	 *            String 核算代码
	 * @param strRiskCode
	 *            String 险种代码
	 * @param strLimit
	 *            String 分期方法 (HALF, HALF1 至 HALF6, ONE, TWO, MORE)
	 * @param strYearMonth
	 *            String 核算年月
	 * @throws SQLException
	 *             java.sql.SQLException
	 * @return String 实收数据
	 */
	public String getRealPayData(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strRiskCode, String strLimit, String strYearMonth)
			throws SQLException, UserException, Exception {
		String strData = "";
		String strSQL = "";
		String strSQL1 = "";
		String strSQL2 = "";
		String strSQL3 = "";
		String strStartYearMonth = "";
		String strEndYearMonth = "";
		ResultSet rs = null;
		double dbData = 0.0;

		int intYear = 0;
		int intMonth = 0;
		int intYearTmp = 0;
		int intMonthTmp = 0;
		try {
			// strYearMonth must start with six digits "yyyyMM". Otherwise substring or parseInt
			// throws, and the exception is rethrown after being printed.
			intYear = Integer.parseInt(strYearMonth.trim().substring(0, 4));
			intMonth = Integer.parseInt(strYearMonth.trim().substring(4, 6));
			// 设默认值
			intYearTmp = intYear;
			intMonthTmp = intMonth;
			// The HALF window runs from five months back to the given month. For 202303 the start
			// is 202210 and the end is 202303. For 202306 it is 202301 to 202306.
			if (strLimit.trim().equals("HALF")) { // 半年
				intMonthTmp = (intMonth + 12 - 5) % 12;
				if (intMonthTmp == 0) {
					intMonthTmp = 12;
				}
				// In December the window stays inside the same year, 202307 to 202312. For other
				// months, intMonth / 6 adds the year back once the month reaches 6.
				if (intMonth == 12) {
					intYearTmp = intYear;
				} else {
					intYearTmp = (intYear - 1) + intMonth / 6;
				}

				if (intMonthTmp < 10)
					strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				else
					strStartYearMonth = "" + intYearTmp + intMonthTmp;

				strEndYearMonth = strYearMonth;
			} else if (strLimit.trim().equals("HALF1")) { // 1个月
				strStartYearMonth = strYearMonth;
				strEndYearMonth = strYearMonth;
			} else if (strLimit.trim().equals("HALF2")) { // 2个月
				intMonthTmp = (intMonth + 12 - 1) % 12;
				if (intMonthTmp == 0) {
					intMonthTmp = 12;
				}
				// The single month moves into the prior year when it would fall before January.
				// For 202301 the result is 202212.
				if (intMonth >= 2) {
					intYearTmp = intYear;
				} else {
					intYearTmp = intYear - 1;

				}
				if (intMonthTmp < 10) {
					strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				} else {
					strStartYearMonth = "" + intYearTmp + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
				}
			} else if (strLimit.trim().equals("HALF3")) { // 3个月
				intMonthTmp = (intMonth + 12 - 2) % 12;
				if (intMonthTmp == 0) {
					intMonthTmp = 12;
				}
				if (intMonth >= 3) {
					intYearTmp = intYear;
				} else {
					intYearTmp = intYear - 1;

				}

				if (intMonthTmp < 10) {
					strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				} else {
					strStartYearMonth = "" + intYearTmp + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
				}
			} else if (strLimit.trim().equals("HALF4")) { // 4个月
				intMonthTmp = (intMonth + 12 - 3) % 12;
				if (intMonthTmp == 0) {
					intMonthTmp = 12;
				}
				if (intMonth >= 4) {
					intYearTmp = intYear;
				} else {
					intYearTmp = intYear - 1;

				}

				if (intMonthTmp < 10) {
					strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				} else {
					strStartYearMonth = "" + intYearTmp + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
				}
			} else if (strLimit.trim().equals("HALF5")) { // 5个月
				intMonthTmp = (intMonth + 12 - 4) % 12;
				if (intMonthTmp == 0) {
					intMonthTmp = 12;
				}

				if (intMonth >= 5) {
					intYearTmp = intYear;
				} else {
					intYearTmp = intYear - 1;

				}
				if (intMonthTmp < 10) {
					strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				} else {
					strStartYearMonth = "" + intYearTmp + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
				}
			} else if (strLimit.trim().equals("HALF6")) { // 6个月
				intMonthTmp = (intMonth + 12 - 5) % 12;
				if (intMonthTmp == 0) {
					intMonthTmp = 12;
				}

				if (intMonth >= 6) {
					intYearTmp = intYear;
				} else {
					intYearTmp = intYear - 1;

				}
				if (intMonthTmp < 10) {
					strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				} else {
					strStartYearMonth = "" + intYearTmp + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
				}
			}
			else if (strLimit.trim().equals("ONE")) {
				intMonthTmp = (intMonth + 1) % 12;
				if (intMonthTmp == 0) {
					intMonthTmp = 12;
				}
				intYearTmp = intYear - 1 + intMonth / 12;
				if (intMonthTmp < 10) {
					strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				} else {
					strStartYearMonth = "" + intYearTmp + intMonthTmp;
				}
				intMonthTmp = (intMonth + 12 - 6) % 12;
				if (intMonthTmp == 0) {
					intMonthTmp = 12;
				}
				intYearTmp = intYear - 1 + intMonth / 7;
				if (intMonthTmp < 10) {
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				} else {
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
				}
			} else if (strLimit.trim().equals("TWO")) {
				intMonthTmp = (intMonth + 1) % 12;
				if (intMonthTmp == 0) {
					intMonthTmp = 12;
				}

				intYearTmp = intYear - 2 + intMonth / 12;
				if (intMonthTmp < 10) {
					strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				} else {
					strStartYearMonth = "" + intYearTmp + intMonthTmp;
				}

				intMonthTmp = intMonth;
				intYearTmp = intYear - 1;

				if (intMonthTmp < 10) {
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				} else {
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
				}
			} else if (strLimit.trim().equals("MORE")) {
				strStartYearMonth = "";
				intMonthTmp = intMonth;
				intYearTmp = intYear - 2;

				if (intMonthTmp < 10) {
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				} else {
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
				}
			}
			// 结束年月早于200312时不统计
			if (strEndYearMonth.compareTo("200312") < 0) {
				return "0";
			}
			// Single quotes are doubled because every value is pasted into the SQL inside quotes.
			strAccCode = escapeSqlText(strAccCode);
			strAccType = escapeSqlText(strAccType);
			strRiskCode = escapeSqlText(strRiskCode);
			strYearMonth = escapeSqlText(strYearMonth);
			strStartYearMonth = escapeSqlText(strStartYearMonth);
			strEndYearMonth = escapeSqlText(strEndYearMonth);
			// 组织机构编码String
			String strTemp = "";
			// The centre codes become a quoted SQL list such as ('a','b').
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strTemp = "('" + escapeSqlText(strCenterCode[i]) + "'";
				} else {
					strTemp += ",'" + escapeSqlText(strCenterCode[i]) + "'";
				}
			}
			strTemp = strTemp + ") ";
			// The flag picks which column holds the centre code: CenterCode for "1" or F26 for
			// "2".
			if (strCenterFlag.equals("1")) { // 先机构字段后综合代码
				strSQL = " Select Sum(SumMoney) As SumMoney From AccRawVoucher"
						+ " Where AccBookCode='" + strAccCode + "'"
						+ " And AccBookType='" + strAccType + "'"
						+ " And CenterCode In " + strTemp + " And F05='"
						+ strRiskCode + "'" + " And ItemCode='1122'";
				strSQL1 = " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis"
						+ " Where AccBookCode='" + strAccCode + "'"
						+ " And AccBookType='" + strAccType + "'"
						+ " And CenterCode In " + strTemp + " And F05='"
						+ strRiskCode + "'" + " And ItemCode='1122'";
				// These subqueries pick policies with an R00 receipt inside the period window,
				// from both the live and the history table.
				strSQL2 = " Select Distinct PolicyNo1 From AccRawVoucher Where AccBookType='"
						+ strAccType
						+ "'"
						+ " And CenterCode In "
						+ strTemp
						+ " And F05='" + strRiskCode + "'" + " And ReceiptType='R00'";
				strSQL3 = " Select Distinct PolicyNo1 From AccRawVoucherHis Where AccBookType='"
						+ strAccType
						+ "'"
						+ " And CenterCode In "
						+ strTemp
						+ " And F05='" + strRiskCode + "'" + " And ReceiptType='R00'";
			} else if (strCenterFlag.equals("2")) { // 先综合代码字段后机构字段
				strSQL = " Select Sum(SumMoney) As SumMoney From AccRawVoucher"
						+ " Where AccBookCode='" + strAccCode + "'"
						+ " And AccBookType='" + strAccType + "'"
						+ " And F26 In " + strTemp + " And F05='"
						+ strRiskCode + "'" + " And ItemCode='1122'";
				strSQL1 = " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis"
						+ " Where AccBookCode='" + strAccCode + "'"
						+ " And AccBookType='" + strAccType + "'"
						+ " And F26 In " + strTemp + " And F05='"
						+ strRiskCode + "'" + " And ItemCode='1122'";
				strSQL2 = " Select Distinct PolicyNo1 From AccRawVoucher Where AccBookType='"
						+ strAccType
						+ "'"
						+ " And F26 In "
						+ strTemp
						+ " And F05='" + strRiskCode + "'" + " And ReceiptType='R00'";
				strSQL3 = " Select Distinct PolicyNo1 From AccRawVoucherHis Where AccBookType='"
						+ strAccType
						+ "'"
						+ " And F26 In "
						+ strTemp
						+ " And F05='" + strRiskCode + "'" + " And ReceiptType='R00'";
			}
			// The amounts themselves are summed up to the given month, not limited to the window.
			// The window only chooses which policies count.
			strSQL = strSQL
					+ " And VoucherYearMonth<='" + strYearMonth.trim() + "'";
			strSQL1 = strSQL1
					+ " And VoucherYearMonth<='" + strYearMonth.trim() + "'";
			if (!strStartYearMonth.trim().equals("")) {
				strSQL2 = strSQL2 + " And VoucherYearMonth"
						+ " Between '" + strStartYearMonth + "'" + " And '"
						+ strEndYearMonth + "'";
				strSQL3 = strSQL3 + " And VoucherYearMonth"
						+ " Between '" + strStartYearMonth + "'" + " And '"
						+ strEndYearMonth + "'";
			} else {

				strSQL2 = strSQL2
						+ " And VoucherYearMonth<='" + strEndYearMonth + "'";
				strSQL3 = strSQL3
						+ " And VoucherYearMonth<='" + strEndYearMonth + "'";
			}
			strSQL = strSQL + " And (PolicyNo1 In (" + strSQL2 + " UNION "
					+ strSQL3 + "))";
			strSQL1 = strSQL1 + " And (PolicyNo1 In (" + strSQL2 + " UNION "
					+ strSQL3 + "))";
			// The live and history sums come back as separate rows and are added in Java below.
			// Plain Union removes duplicate rows, so two equal sums would appear as one row.
			strSQL = strSQL + " Union " + strSQL1;

			rs = dbpool.query(strSQL);
			while (rs.next()) {
				dbData = dbData + rs.getDouble("SumMoney");
			}

			// A SUM over no rows reads as 0 through getDouble, so an empty result gives 0.0.
			strData = "" + Str.round(dbData, 2);
			rs.close();
		} catch (SQLException se) {
			System.out.println(se.getMessage());
			if (rs != null) {
				rs.close();
			}
			throw se;
		} catch (Exception e) {
			System.out.println(e.getMessage());
			if (rs != null) {
				rs.close();
			}
			throw e;
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * 按分期方法获得实收数据
	 * 
	 * @param strCenterCode
	 *            String[] 机构编码
	 * @param strCenterFlag
	 *            String centerflag (1:先机构字段后综合代码;
	 *            2:先综合代码字段后机构字段)
	 * @param strAccType
	 *            String 核算类型
	 * @param strAccCode
	 *            String 核算代码
	 * @param strRiskCode
	 *            String 险种代码
	 * @param strLimit
	 *            String 分期方法
	 * @param strYearMonth
	 *            String 核算年月
	 * @throws SQLException
	 *             java.sql.SQLException
	 * @return String 实收数据
	 */
	public String getRealPayData(String[] strCenterCode, String strCenterFlag,
			String strAccType, String strAccCode, String strRiskCode,
			String strLimit, String strYearMonth) throws Exception,
			SQLException, NamingException {
		// This overload opens and closes its own pool from the DDCCDATASOURCE setting. The pool is
		// closed on both success and failure.
		String strData = "";
		// 连接数据库
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strData = getRealPayData(dbpool, strCenterCode, strCenterFlag,
					strAccType, strAccCode, strRiskCode, strLimit, strYearMonth);
			dbpool.close();

			return strData;
		} catch (SQLException se) {
			dbpool.close();
			System.out.println(se.getMessage());
			throw se;
		} catch (UserException ue) {
			dbpool.close();
			System.out.println(ue.getErrorMessage());
			throw ue;
		} catch (Exception e) {
			dbpool.close();
			System.out.println(e.getMessage());
			throw e;
		}
	}

	/**
	 * 获得记账日期特定时间段的保费收入数据
	 * 
	 * @param dbpool
	 *            DbPool
	 * @param iArrCenterCode
	 *            String[] 机构编码
	 * @param iCenterFlag
	 *            String centerflag (1:先机构字段后综合代码; 2:先综合代码字段后机构字段)
	 * @param iAccBookType
	 *            String 核算类型
	 * @param iAccBookCode
	 *            String 核算代码
	 * @param iRiskCode
	 *            String 险种代码
	 * @param iMonthCount
	 *            int 查询月份数
	 * @param iYearMonth
	 *            String 核算年月
	 * @exception Exception
	 *                数据库操作时发生的各种自定义异常
	 * @return String 保费收入数据
	 */
	public String getPremiumData(DbPool dbpool, String[] iArrCenterCode,
			String iCenterFlag, String iAccBookType, String iAccBookCode,
			String iRiskCode, int iMonthCount, String iYearMonth)
			throws SQLException, UserException, Exception {

		String strData = "";
		String strSQL = "";
		String strSQL1 = "";
		String strStartYearMonth = "";
		String strEndYearMonth = "";
		ResultSet rs = null;
		double dbData = 0.0;

		int intYear = 0;
		int intMonth = 0;
		int intYearTmp = 0;
		int intMonthTmp = 0;
		try {
			intYear = Integer.parseInt(iYearMonth.trim().substring(0, 4));
			intMonth = Integer.parseInt(iYearMonth.trim().substring(4, 6));
			// 设默认值
			intYearTmp = intYear;
			intMonthTmp = intMonth;

			// 1、确定起始月份
			intMonthTmp = (intMonth + 12 - (iMonthCount % 12 - 1)) % 12;
			if (intMonthTmp == 0) {
				intMonthTmp = 12;
			}

			// This moves the start back whole years, plus one more when the months cross January.
			// For count 12 at 202303 the start is 202204. For count 3 at 202303 it is 202301.
			if (intMonth >= (iMonthCount % 12)) {
				intYearTmp = intYear - iMonthCount / 12;
			} else {
				intYearTmp = intYear - (iMonthCount / 12 + 1);
			}

			if (intMonthTmp < 10)
				strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
			else
				strStartYearMonth = "" + intYearTmp + intMonthTmp;

			// 2、6个月以内：结束月份等于起始月份
			if (iMonthCount <= 6) {
				strEndYearMonth = strStartYearMonth;
			}

			// 3、12个月
			else if (iMonthCount == 12) {
				// yearMonth+5再处理
				intYearTmp = intYearTmp + (intMonthTmp + 4) / 12;
				intMonthTmp = (intMonthTmp + 5) % 12;
				if (intMonthTmp == 0) {
					intMonthTmp = 12;
				}

				if (intMonthTmp < 10) {
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				} else {
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
				}
			}
			// 4、24个月
			else if (iMonthCount == 24) {
				intMonthTmp = intMonthTmp - 1;
				if (intMonthTmp == 0) {
					intMonthTmp = 12;
				} else
					intYearTmp = intYearTmp + 1;
				if (intMonthTmp < 10) {
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				} else {
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
				}
			} else {
				strEndYearMonth = strStartYearMonth;
				strStartYearMonth = "";
			}
			// 结束年月早于200312时不统计
			if (strEndYearMonth.compareTo("200312") < 0) {
				return "0";
			}

			iAccBookCode = escapeSqlText(iAccBookCode);
			iAccBookType = escapeSqlText(iAccBookType);
			iRiskCode = escapeSqlText(iRiskCode);
			strStartYearMonth = escapeSqlText(strStartYearMonth);
			strEndYearMonth = escapeSqlText(strEndYearMonth);
			// 组织机构编码String
			String strTemp = "";
			for (int i = 0; i < iArrCenterCode.length; i++) {
				if (i == 0) {
					strTemp = "('" + escapeSqlText(iArrCenterCode[i]) + "'";
				} else {
					strTemp += ",'" + escapeSqlText(iArrCenterCode[i]) + "'";
				}
			}
			strTemp = strTemp + ") ";
			// Any flag other than "1" or "2" is rejected before querying.
			if (iCenterFlag.equals("1")) { // 先机构字段后综合代码
				strTemp = " AND CenterCode IN " + strTemp;
			} else if (iCenterFlag.equals("2")) { // 先综合代码字段后机构字段
				strTemp = " AND F26 IN " + strTemp;
			} else {
				// CenterFlag有误
				throw new UserException(-98, -1167,
						"BLAccReportPrintAH.getPremiumData",
						"\u65e0\u6548\u7684centerflag:" + iCenterFlag);
			}

			// Premium is matched on F01 with R00 receipts, limited by voucher month alone.
			strSQL = " Select Sum(SumMoney) As SumMoney"
					+ " From AccRawVoucher" + " Where AccBookCode='"
					+ iAccBookCode + "'" + " And AccBookType='" + iAccBookType + "'"
					+ strTemp
					+ " And F01='" + iRiskCode + "'" + " And ReceiptType='R00'";
			strSQL1 = " Select Sum(SumMoney) As SumMoney"
					+ " From AccRawVoucherHis" + " Where AccBookCode='"
					+ iAccBookCode + "'" + " And AccBookType='" + iAccBookType + "'"
					+ strTemp
					+ " And F01='" + iRiskCode + "'" + " And ReceiptType='R00'";
			if (!strStartYearMonth.trim().equals("")) {
				strSQL = strSQL + " And VoucherYearMonth" + " Between '"
						+ strStartYearMonth + "'" + " And '" + strEndYearMonth
						+ "'";
				strSQL1 = strSQL1 + " And VoucherYearMonth" + " Between '"
						+ strStartYearMonth + "'" + " And '" + strEndYearMonth
						+ "'";
			} else {

				strSQL = strSQL + " And VoucherYearMonth<='" + strEndYearMonth
						+ "'";
				strSQL1 = strSQL1 + " And VoucherYearMonth<='" + strEndYearMonth
						+ "'";
			}
			// UNION ALL keeps both sums even when they are equal, so neither table's total is
			// lost.
			strSQL = strSQL + " UNION ALL " + strSQL1;

			rs = dbpool.query(strSQL);
			while (rs.next()) {
				dbData = dbData + rs.getDouble("SumMoney");
			}
			strData = "" + Str.round(dbData, 2);
			rs.close();
		} catch (SQLException se) {
			System.out.println(se.getMessage());
			if (rs != null) {
				rs.close();
			}
			throw se;
		} catch (Exception e) {
			System.out.println(e.getMessage());
			if (rs != null) {
				rs.close();
			}
			throw e;
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * 获得记账日期特定时间段的保费收入数据
	 * 
	 * @param strCenterCode
	 *            String[] 机构编码
	 * @param strCenterFlag
	 *            String centerflag (1:先机构字段后综合代码; 2:先综合代码字段后机构字段)
	 * @param strAccType
	 *            String 核算类型
	 * @param strAccCode
	 *            String 核算代码
	 * @param strRiskCode
	 *            String 险种代码
	 * @param strLimit
	 *            int 查询月份数
	 * @param strYearMonth
	 *            String 核算年月
	 * @exception Exception
	 *                数据库操作时发生的各种自定义异常
	 * @return String 保费收入数据
	 */
	public String getPremiumData(String[] strCenterCode, String strCenterFlag,
			String strAccType, String strAccCode, String strRiskCode,
			int strLimit, String strYearMonth) throws Exception,
			SQLException, NamingException {
		String strData = "";
		// 连接数据库
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strData = getPremiumData(dbpool, strCenterCode, strCenterFlag,
					strAccType, strAccCode, strRiskCode, strLimit, strYearMonth);
			dbpool.close();

			return strData;
		} catch (SQLException se) {
			dbpool.close();
			System.out.println(se.getMessage());
			throw se;
		} catch (UserException ue) {
			dbpool.close();
			System.out.println(ue.getErrorMessage());
			throw ue;
		} catch (Exception e) {
			dbpool.close();
			System.out.println(e.getMessage());
			throw e;
		}
	}

	/**
	 * Doubling single quotes keeps a value inside its SQL string literal. Null passes through
	 * unchanged.
	 */
	private static String escapeSqlText(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("'", "''");
	}

}
