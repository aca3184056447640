package com.sylarix.account.blsvr;

import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.NamingException;

/**
 * 报表打印：按险类、险种计算实际赔款，以及按科目取数。
 * 通过拼接SQL查询凭证表(AccRawVoucher)和历史凭证表(AccRawVoucherHis)。
 */
public class BLAccReportPrintAH {

	/**
	 * 按会计期间和险种查询实际赔款的准确数
	 * 
	 * @param dbpool
	 *            数据库连接池
	 * @param strCenterCode
	 *            机构代码数组
	 * @param strCenterFlag
	 *            机构标识(1-按统计机构 2-按业务机构)
	 * @param strAccType
	 *            账套类型
	 * @param strAccCode
	 *            账套代码
	 * @param strClassCode
	 *            险类代码/保单号码
	 * @param strLimit
	 *            连续或单独月
	 *            “ONE”为表示一年以内；“TWO”两年以内；“MORE”表示两年以上；
	 *            “HALF”表示半年累计；“HALF[n]”(1<=n<=6)表示半年第n月
	 * @param strYearMonth
	 *            会计期间
	 * @exception SQLException
	 *                sql执行或连接异常
	 * @exception UserException
	 *                自定义异常
	 * @exception Exception
	 *                上面没有抛出的异常
	 * @return 实际赔款的合计数
	 */
	public String getClassRealPayData(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strClassCode, String strLimit, String strYearMonth)
			throws SQLException, UserException, Exception {
		String strData = "";
		// 查询SQL
		String strSQL = ""; // 正确数
		String strSQL1 = ""; // 历史发票赔款正确数
		String strSQL2 = ""; // 先赔付后收款
		String strSQL3 = ""; // 先赔付后收款历史凭证
		String strStartYearMonth = "";
		String strEndYearMonth = "";
		// 查询结果
		ResultSet rs = null;
		double dbData = 0;
		// 年、月、暂存变量
		int intYear = 0;
		int intMonth = 0;
		int intYearTmp = 0;
		int intMonthTmp = 0;

		try {
			// The period must be a yyyyMM string of at least six characters. A shorter or
			// non-numeric value throws here, before any query runs.
			intYear = Integer.parseInt(strYearMonth.trim().substring(0, 4));
			intMonth = Integer.parseInt(strYearMonth.trim().substring(4, 6));
			// Single quotes are doubled before these values are joined into the SQL text. The
			// month arithmetic uses the already-parsed ints, so escaping does not affect it.
			strAccType = escapeSql(strAccType);
			strAccCode = escapeSql(strAccCode);
			strClassCode = escapeSql(strClassCode);
			strYearMonth = escapeSql(strYearMonth);
			intYearTmp = intYear;
			intMonthTmp = intMonth;

			// Each branch below sets a yyyyMM start and end window. The window only limits the
			// policy sub-queries, the R00 receipts. The claim sums themselves are always limited
			// to VoucherYearMonth <= strYearMonth.
			if (strLimit.trim().equals("HALF")) // 累计半年
			{
				// 起始月份为strYearMonth前5个月
				intMonthTmp = (intMonth + 12 - 5) % 12;
				if (intMonthTmp == 0)
					intMonthTmp = 12;

				// December divided by 6 would add 2 to the year, so December is handled
				// separately. 201412 gives 201407.
				if (intMonth == 12)
					intYearTmp = intYear;
				else
					intYearTmp = intYear - 1 + (intMonth / 6); // 起始年
				if (intMonthTmp < 10)
					strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				else
					strStartYearMonth = "" + intYearTmp + intMonthTmp;
				strEndYearMonth = strYearMonth;
			}
			// 半年的第一个月
			else if (strLimit.trim().equals("HALF1"))
			{
				// Each HALFn option selects a single month, n-1 months before the period. Start
				// and end are always equal.
				strStartYearMonth = strYearMonth;
				strEndYearMonth = strYearMonth;
			}
			// 半年的第二个月
			else if (strLimit.trim().equals("HALF2"))
			{
				// 截止月份为strYearMonth前1个月
				intMonthTmp = (intMonth + 12 - 1) % 12;
				if (intMonthTmp == 0)
					intMonthTmp = 12;

				if (intMonth >= 2)
					intYearTmp = intYear;
				else
					intYearTmp = intYear - 1; // 截止年
				if (intMonthTmp < 10) {
					strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				} else {
					strStartYearMonth = "" + intYearTmp + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
				}
			}
			// 半年的第三个月
			else if (strLimit.trim().equals("HALF3"))
			{
				// 截止月份为strYearMonth前2个月
				intMonthTmp = (intMonth + 12 - 2) % 12;
				if (intMonthTmp == 0)
					intMonthTmp = 12;

				if (intMonth >= 3)
					intYearTmp = intYear;
				else
					intYearTmp = intYear - 1; // 截止年
				if (intMonthTmp < 10) {
					strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				} else {
					strStartYearMonth = "" + intYearTmp + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
				}
			}
			// 半年的第四个月
			else if (strLimit.trim().equals("HALF4"))
			{
				// 截止月份为strYearMonth前3个月
				intMonthTmp = (intMonth + 12 - 3) % 12;
				if (intMonthTmp == 0)
					intMonthTmp = 12;
				if (intMonth >= 4)
					intYearTmp = intYear;
				else
					intYearTmp = intYear - 1; // 截止年
				if (intMonthTmp < 10) {
					strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				} else {
					strStartYearMonth = "" + intYearTmp + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
				}
			}
			// 半年的第五个月
			else if (strLimit.trim().equals("HALF5"))
			{
				// 截止月份为strYearMonth前4个月
				intMonthTmp = (intMonth + 12 - 4) % 12;
				if (intMonthTmp == 0)
					intMonthTmp = 12;
				if (intMonth >= 5)
					intYearTmp = intYear;
				else
					intYearTmp = intYear - 1; // 截止年
				if (intMonthTmp < 10) {
					strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				} else {
					strStartYearMonth = "" + intYearTmp + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
				}
			}
			// 半年的第六个月
			else if (strLimit.trim().equals("HALF6"))
			{

				// 截止月份为strYearMonth前5个月
				intMonthTmp = (intMonth + 12 - 5) % 12;
				if (intMonthTmp == 0)
					intMonthTmp = 12;
				if (intMonth >= 6)
					intYearTmp = intYear;
				else
					intYearTmp = intYear - 1; // 截止年
				if (intMonthTmp < 10) {
					strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				} else {
					strStartYearMonth = "" + intYearTmp + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
				}
			}
			// 一年以内
			else if (strLimit.trim().equals("ONE"))
			{
				// 起始月份为前一年strYearMonth后1个月
				intMonthTmp = (intMonth + 1) % 12;
				if (intMonthTmp == 0)
					intMonthTmp = 12;
				intYearTmp = intYear - 1 + (intMonth / 12); // 起始年
				if (intMonthTmp < 10)
					strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				else
					strStartYearMonth = "" + intYearTmp + intMonthTmp;
				// 截止月份为strYearMonth前6个月
				intMonthTmp = (intMonth + 12 - 6) % 12;
				if (intMonthTmp == 0)
					intMonthTmp = 12;
				intYearTmp = intYear - 1 + (intMonth / 7); // 截止年
				if (intMonthTmp < 10)
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				else
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
			}
			// 两年以内
			else if (strLimit.trim().equals("TWO"))
			{
				// 起始月份为两年前strYearMonth后1个月
				intMonthTmp = (intMonth + 1) % 12;
				if (intMonthTmp == 0)
					intMonthTmp = 12;
				intYearTmp = intYear - 2 + (intMonth / 12); // 起始年
				if (intMonthTmp < 10)
					strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				else
					strStartYearMonth = "" + intYearTmp + intMonthTmp;
				// 截止月份为前一年同月
				intMonthTmp = intMonth;
				intYearTmp = intYear - 1; // 截止年
				if (intMonthTmp < 10)
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				else
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
			}
			// 两年以上
			else if (strLimit.trim().equals("MORE"))
			{
				// 起始月份为空
				// 截止月份为strYearMonth前24个月
				strStartYearMonth = "";
				intMonthTmp = intMonth;
				intYearTmp = intYear - 2; // 截止年
				if (intMonthTmp < 10)
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				else
					strEndYearMonth = "" + intYearTmp + intMonthTmp;

			}

			// This is a plain string comparison. It is valid only because every end value is a
			// fixed-width yyyyMM string. If no strLimit branch matched, the end is "", which also
			// compares below and returns "0".
			if (strEndYearMonth.compareTo("200312") < 0) {
				// 如果结束月小于200312表示系统中数据从200312之前没有数据
				return "0";
			}

			// 拼接机构代码列表
			String strTemp = "";
			// This builds ('c1','c2',...). Each code is escaped separately because it is placed
			// inside its own quotes.
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strTemp = "('" + escapeSql(strCenterCode[i]) + "'";
				} else {
					strTemp += ",'" + escapeSql(strCenterCode[i]) + "'";
				}
			}
			strTemp += ") ";

			    // Flag 1 filters on CenterCode and flag 2 filters on F26. Any other flag leaves
			    // every query string empty.
			    if (strCenterFlag.equals("1")) {
			        // 按统计机构
			        strSQL = " Select Sum(SumMoney) As SumMoney "
			                + " From AccRawVoucher Where AccBookCode='"
			                + strAccCode + "'" + " And AccBookType='"
			                + strAccType + "'" + " And CenterCode In "
			                + strTemp + " And F01='" + strClassCode + "'"
			                + " And ItemCode='1122'";
			        strSQL1 = " Select Sum(SumMoney) As SumMoney "
			                + " From AccRawVoucherHis Where AccBookCode='"
			                + strAccCode + "'" + " And AccBookType='"
			                + strAccType + "'" + " And CenterCode In "
			                + strTemp + " And F01='" + strClassCode + "'"
			                + " And ItemCode='1122'";
			        strSQL2 = " Select Distinct PolicyNo1 From AccRawVoucher Where AccBookType='"
			                + strAccType
			                + "'"
			                + " And CenterCode In "
			                + strTemp
			                + " And ReceiptType='R00'";
			        // "L" means the total across all classes, so the policy sub-queries drop the
			        // F01 filter. The sum queries still compare F01 with "L".
			        if (!strClassCode.equals("L")) { // 不是总计数时，追加险类条件
			            strSQL2 = strSQL2 + " And F01='" + strClassCode + "'";
			        }
			        strSQL3 = " Select Distinct PolicyNo1 From AccRawVoucherHis Where AccBookType='"
			                + strAccType
			                + "'"
			                + " And CenterCode In "
			                + strTemp
			                + " And ReceiptType='R00'";
			        if (!strClassCode.equals("L")) {
			            strSQL3 = strSQL3 + " And F01='" + strClassCode + "'";
			        }
			    } else if (strCenterFlag.equals("2")) {
			        // 按业务机构
			        strSQL = " Select Sum(SumMoney) As SumMoney "
			                + " From AccRawVoucher Where AccBookCode='"
			                + strAccCode + "'" + " And AccBookType='"
			                + strAccType + "'" + " And F26 In " + strTemp
			                + " And F01='" + strClassCode + "'"
			                + " And ItemCode='1122'";
			        strSQL1 = " Select Sum(SumMoney) As SumMoney "
			                + " From AccRawVoucherHis Where AccBookCode='"
			                + strAccCode + "'" + " And AccBookType='"
			                + strAccType + "'" + " And F26 In " + strTemp
			                + " And F01='" + strClassCode + "'"
			                + " And ItemCode='1122'";
			        strSQL2 = " Select Distinct PolicyNo1 From AccRawVoucher Where AccBookType='"
			                + strAccType
			                + "'"
			                + " And F26 In "
			                + strTemp
			                + " And ReceiptType='R00'";
			        if (!strClassCode.equals("L")) {
			            strSQL2 = strSQL2 + " And F01='" + strClassCode + "'";
			        }
			        strSQL3 = " Select Distinct PolicyNo1 From AccRawVoucherHis Where AccBookType='"
			                + strAccType
			                + "'"
			                + " And F26 In "
			                + strTemp
			                + " And ReceiptType='R00'";
			        if (!strClassCode.equals("L")) {
			            strSQL3 = strSQL3 + " And F01='" + strClassCode + "'";
			        }
			    }
			    strSQL = strSQL + " And VoucherYearMonth<='"
			            + strYearMonth.trim() + "'";
			    strSQL1 = strSQL1 + " And VoucherYearMonth<='"
			            + strYearMonth.trim() + "'";
			    // A start month exists for every option except MORE. MORE keeps only an upper
			    // bound.
			    if (!strStartYearMonth.trim().equals("")) { // 起始月份不为空，追加时间条件
			        strSQL2 = strSQL2 + " And VoucherYearMonth Between '"
			                + strStartYearMonth + "'" + " And " + "'"
			                + strEndYearMonth + "'";
			        strSQL3 = strSQL3 + " And VoucherYearMonth Between '"
			                + strStartYearMonth + "'" + " And " + "'"
			                + strEndYearMonth + "'";
			    } else {
			        strSQL2 = strSQL2 + " And VoucherYearMonth<='"
			                + strEndYearMonth + "'";
			        strSQL3 = strSQL3 + " And VoucherYearMonth<='"
			                + strEndYearMonth + "'";
			    }
			    // Claims are counted only for policies that had an R00 receipt in the window,
			    // taken from either the current or the history voucher table.
			    strSQL = strSQL + " And (PolicyNo1 In (" + strSQL2 + " UNION "
			            + strSQL3 + "))";
			    strSQL1 = strSQL1 + " And (PolicyNo1 In (" + strSQL2
			            + " UNION " + strSQL3 + "))";
			    // This produces two rows, one from the current table and one from the history
			    // table. They are added together below.
			    strSQL = strSQL + " Union " + strSQL1;

			    rs = dbpool.query(strSQL);
			    while (rs.next()) {
			        // A SUM over no matching rows gives SQL NULL, which getDouble reads as 0. An
			        // empty result therefore adds nothing.
			        dbData += rs.getDouble("SumMoney");
			    }
			    strData = "" + Str.round(dbData, 2);
			    rs.close();
		}
		catch (SQLException se) {
			System.out.println(se.getMessage());
			if (rs != null)
				rs.close();
			throw se;
		} catch (Exception e) {
			System.out.println(e.getMessage());
			if (rs != null)
				rs.close();
			throw e;
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * 按会计期间和险种查询实际赔款的准确数
	 * 
	 * @param strCenterCode
	 *            机构代码数组
	 * @param strCenterFlag
	 *            机构标识(1-按统计机构 2-按业务机构)
	 * @param strAccType
	 *            账套类型
	 * @param strAccCode
	 *            账套代码
	 * @param strClassCode
	 *            险类代码/保单号码
	 * @param strLimit
	 *            连续或单独月
	 *            “ONE”为表示一年以内；“TWO”两年以内；“MORE”表示两年以上；
	 *            “HALF”表示半年累计；“HALF[n]”(1<=n<=6)表示半年第n月
	 * @param strYearMonth
	 *            会计期间
	 * @exception Exception
	 *                异常
	 * @exception SQLException
	 *                SQL异常
	 * @exception NamingException
	 *                命名异常
	 * @return 实际赔款的合计数
	 */
	public String getClassRealPayData(String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strClassCode, String strLimit, String strYearMonth)
			throws Exception, SQLException, NamingException {
		String strData = "";
		// Every exit path closes this pool, including the rethrown exceptions.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			strData = getClassRealPayData(dbpool, strCenterCode,
					strCenterFlag, strAccType, strAccCode, strClassCode,
					strLimit, strYearMonth);
			dbpool.close();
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
		return strData;
	}

	/**
	 * 按会计期间和险种查询实际赔款的准确数(按月数计算期间)
	 * 
	 * @param dbpool
	 *            数据库连接池
	 * @param iArrCenterCode
	 *            机构代码数组
	 * @param iCenterFlag
	 *            机构标识(1-按统计机构 2-按业务机构)
	 * @param iAccBookType
	 *            账套类型
	 * @param iAccBookCode
	 *            账套代码
	 * @param iRiskCode
	 *            险类代码/保单号码
	 * @param iMonthCount
	 *            月数：不超过6为单独月份；12为一年以内；24为两年以内；其他为截至该月的累计
	 * @param iYearMonth
	 *            会计期间
	 * @exception SQLException
	 *                sql执行或连接异常
	 * @exception UserException
	 *                自定义异常
	 * @exception Exception
	 *                上面没有抛出的异常
	 * @return 实际赔款的合计数
	 */
	public String getRealPayData(DbPool dbpool, String[] iArrCenterCode,
			String iCenterFlag, String iAccBookType, String iAccBookCode,
			String iRiskCode, int iMonthCount, String iYearMonth)
			throws SQLException, UserException, Exception {
		String strData = "";
		// 查询SQL
		String strSQL = ""; // 正确数
		String strSQL1 = ""; // 历史发票赔款正确数
		String strSQL2 = ""; // 先赔付后收款
		String strSQL3 = ""; // 先赔付后收款历史凭证
		String strStartYearMonth = "";
		String strEndYearMonth = "";
		// 查询结果
		ResultSet rs = null;

		double dbData = 0;
		// 年、月、暂存变量
		int intYear = 0;
		int intMonth = 0;
		int intYearTmp = 0;
		int intMonthTmp = 0;

		try {
			intYear = Integer.parseInt(iYearMonth.trim().substring(0, 4));
			intMonth = Integer.parseInt(iYearMonth.trim().substring(4, 6));
			iAccBookType = escapeSql(iAccBookType);
			iAccBookCode = escapeSql(iAccBookCode);
			iRiskCode = escapeSql(iRiskCode);
			iYearMonth = escapeSql(iYearMonth);
			intYearTmp = intYear;
			intMonthTmp = intMonth;
			// The start month is the period minus (count%12 - 1). For count 3 with 201406,
			// (6+12-2)%12 = 4, giving 201404. For count 12 or 24, count%12 is 0, so the start is
			// the month after the period.
			intMonthTmp = (intMonth + 12 - (iMonthCount % 12 - 1)) % 12;
			if (intMonthTmp == 0)
				intMonthTmp = 12;
			// For count 12 with 201406, 6 >= 0, so the year is 2014-1 and the start is 201307. For
			// count 3 with 201402, 2 < 3, so the year is 2013 and the start is 201312.
			if (intMonth >= iMonthCount % 12)
				intYearTmp = intYear - iMonthCount / 12;
			else
				intYearTmp = intYear - (iMonthCount / 12 + 1);
			if (intMonthTmp < 10)
				strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
			else
				strStartYearMonth = "" + intYearTmp + intMonthTmp;

			// Counts up to 6 select a single month, the same way HALFn does.
			if (iMonthCount <= 6)// 6个月范围内返回同一个月
			{
				strEndYearMonth = strStartYearMonth;
			} else {
				if (iMonthCount == 12)// 12个月时，计算结束月份
				{

					// Adding 5 to the start month gives the end, six months before the period. For
					// start 201307, the year stays 2013 because (7+4)/12 = 0, and (7+5)%12 = 0
					// becomes 12, giving 201312.
					intYearTmp += (intMonthTmp + 4) / 12;
					intMonthTmp = (intMonthTmp + 5) % 12;
					if (intMonthTmp == 0)
						intMonthTmp = 12;

					if (intMonthTmp < 10) {
						strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
					} else {
						strEndYearMonth = "" + intYearTmp + intMonthTmp;
					}
				} else {
					if (iMonthCount == 24) {
						// For count 24, the end is the period month one year back. For start
						// 201207, decrementing gives 6 and the year becomes 2013, so the end is
						// 201306. A January start rolls back to December of the same year.
						if (--intMonthTmp == 0) {
							intMonthTmp = 12;
						} else {
							intYearTmp++;
						}
						if (intMonthTmp < 10) {
							strEndYearMonth = "" + intYearTmp + "0"
									+ intMonthTmp;
						} else {
							strEndYearMonth = "" + intYearTmp + intMonthTmp;
						}
					} else {
						// 其他月数：无起始月，只限截止月
						strEndYearMonth = strStartYearMonth;
						strStartYearMonth = "";
					}
				}
			}

			if (strEndYearMonth.compareTo("200312") < 0) {
				// 如果结束月小于200312表示系统中数据从200312之前没有数据
				return "0";
			}

			// 拼接机构代码条件
			String strTemp = "";
			for (int i = 0; i < iArrCenterCode.length; i++) {
				if (i == 0) {
					strTemp = "('" + escapeSql(iArrCenterCode[i]) + "'";
				} else {
					strTemp += ",'" + escapeSql(iArrCenterCode[i]) + "'";
				}
			}
			strTemp += ") ";

			// The organisation filter is built once as an AND clause. It is reused by both
			// sub-queries and both sum queries.
			if (iCenterFlag.equals("1")) {
				// 按统计机构
				strTemp = " AND CenterCode IN " + strTemp;
			}
			if (iCenterFlag.equals("2")) {
				// 按业务机构
				strTemp = " AND F26 IN " + strTemp;

			}

			strSQL2 = " Select DISTINCT PolicyNo1 From AccRawVoucher Where AccBookType='"
					+ iAccBookType
					+ "'"
					+ strTemp
					+ " And F01='"
					+ iRiskCode
					+ "'"
					+ " And ReceiptType='R00'"
			;
			strSQL3 = " Select DISTINCT PolicyNo1 From AccRawVoucherHis Where AccBookType='"
					+ iAccBookType
					+ "'"
					+ strTemp
					+ " And F01='"
					+ iRiskCode
					+ "'"
					+ " And ReceiptType='R00'"
			;
			if (!strStartYearMonth.trim().equals("")) { // 起始月份不为空，追加时间条件
				strSQL2 = strSQL2 + " And VoucherYearMonth Between '"
						+ strStartYearMonth + "'" + " And " + "'"
						+ strEndYearMonth + "'";
				strSQL3 = strSQL3 + " And VoucherYearMonth Between '"
						+ strStartYearMonth + "'" + " And " + "'"
						+ strEndYearMonth + "'";
			} else {
				strSQL2 = strSQL2 + " And VoucherYearMonth<='" + strEndYearMonth
						+ "'";
				strSQL3 = strSQL3 + " And VoucherYearMonth<='" + strEndYearMonth
						+ "'";
			}
			// The policy list is the union of R00 policies from the current and history tables. It
			// is joined to each voucher table as derived table B.
			strSQL2 = strSQL2 + " UNION " + strSQL3;
			strSQL = "SELECT SUM(A.SumMoney) AS SumMoney FROM AccRawVoucher A,("
					+ strSQL2
					+ ") B"
					+ " WHERE A.PolicyNo1=B.PolicyNo1"
					+ " AND AccBookCode='"// 账套
					+ iAccBookCode
					+ "'"
					+ " And AccBookType='"
					+ iAccBookType
					+ "'" + strTemp + " And F01='" + iRiskCode + "'"// 险种条件
					+ " And ItemCode='1122'" + " And VoucherYearMonth<='"
					+ iYearMonth.trim() + "'";
			strSQL1 = "SELECT SUM(A.SumMoney) AS SumMoney FROM AccRawVoucherHis A,("
					+ strSQL2
					+ ") B"
					+ " WHERE A.PolicyNo1=B.PolicyNo1"
					+ " AND AccBookCode='"
					+ iAccBookCode
					+ "'"
					+ " And AccBookType='"
					+ iAccBookType
					+ "'"
					+ strTemp
					+ " And F01='"
					+ iRiskCode
					+ "'"// 险种条件
					+ " And ItemCode='1122'"
					+ " And VoucherYearMonth<='"
					+ iYearMonth.trim()
					+ "'";

			// UNION ALL keeps both sum rows even when the two totals are equal, so neither amount
			// is lost when they are added below.
			strSQL = strSQL + " UNION ALL " + strSQL1;
			rs = dbpool.query(strSQL);
			while (rs.next()) {
				dbData += rs.getDouble("SumMoney");
			}
			rs.close();
			strData = "" + Str.round(dbData, 2);
		} catch (SQLException se) {
			System.out.println(se.getMessage());
			throw se;
		} catch (Exception e) {
			System.out.println(e.getMessage());
			throw e;
		}

		return Str.chgStrZero(strData);
	}

	/**
	 * 按会计期间和险种查询实际赔款的准确数(按月数计算期间)
	 * 
	 * @param strCenterCode
	 *            机构代码数组
	 * @param strCenterFlag
	 *            机构标识(1-按统计机构 2-按业务机构)
	 * @param strAccType
	 *            账套类型
	 * @param strAccCode
	 *            账套代码
	 * @param strRiskCode
	 *            险类代码/保单号码
	 * @param strLimit
	 *            月数：不超过6为单独月份；12为一年以内；24为两年以内；其他为截至该月的累计
	 * @param strYearMonth
	 *            会计期间
	 * @exception Exception
	 *                异常
	 * @exception SQLException
	 *                SQL异常
	 * @exception NamingException
	 *                命名异常
	 * @return 实际赔款的合计数
	 */
	public String getRealPayData(String[] strCenterCode, String strCenterFlag,
			String strAccType, String strAccCode, String strRiskCode,
			int strLimit, String strYearMonth) throws Exception, SQLException,
			NamingException {
		String strData = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			strData = getRealPayData(dbpool, strCenterCode, strCenterFlag,
					strAccType, strAccCode, strRiskCode, strLimit, strYearMonth);
			dbpool.close();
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
		return strData;
	}

	/**
	 * 获取操作利润的各个数据(自行打开和关闭数据库连接)
	 * 
	 * @param strCenterCode
	 *            机构代码数组
	 * @param strCenterFlag
	 *            机构标识(1-按统计机构 2-按业务机构)
	 * @param strAccType
	 *            账套类型
	 * @param strAccCode
	 *            账套代码
	 * @param strItemCode
	 *            科目代码
	 * @param strDirectionIdx
	 *            方向标志 0 - 借； 1 - 贷
	 * @param strYearMonth
	 *            会计期间
	 * @exception SQLException
	 *                sql执行或连接异常
	 * @exception UserException
	 *                自定义异常
	 * @exception Exception
	 *                上面没有抛出的异常
	 * @return 查询结果的合计数
	 */
	public String getJFOnlyData(String[] strCenterCode, String strCenterFlag,
			String strAccType, String strAccCode, String strItemCode,
			String strDirectionIdx, String strYearMonth) throws SQLException,
			UserException, Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		String strData = "";

		try {
			strData = getJFOnlyData(dbpool, strCenterCode, strCenterFlag,
					strAccType, strAccCode, strItemCode, strDirectionIdx,
					strYearMonth);
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		} finally {
			// The pool is closed in finally, so it is released whether or not the inner call
			// throws.
			dbpool.close();
		}
		return strData;
	}

	/**
	 * 将字符串中的单引号转义为SQL字符串常量中的两个单引号
	 */
	private static String escapeSql(String value) {
		// A null value passes through unchanged. It then appears as the text null in the
		// concatenated SQL.
		if (value == null) {
			return null;
		}
		return value.replace("'", "''");
	}

}
