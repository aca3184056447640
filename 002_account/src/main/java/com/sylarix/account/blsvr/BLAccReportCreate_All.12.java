package com.sylarix.account.blsvr;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class BLAccReportCreate_All {

	/**
	 * flag=0 取yearMonth月的最后一天 flag=-1 取yearMonth前一月的最后一天
	 */
	public String getMonthLastDate(String yearMonth, int flag) {
		// Here year holds the two month digits and month holds the four year digits, so the result
		// reads as month-reMonth-reDate.
		String year = yearMonth.substring(4, 6);
		String month = yearMonth.substring(0, 4);
		String reMonth = "" + (Integer.parseInt(year) + flag);
		if (reMonth.length() == 1) {
			reMonth = "0" + reMonth;
		}
		// 跨年的情况
		if ("00".equals(reMonth)) {
			reMonth = "12";
			month = "" + (Integer.parseInt(month) - 1);
		} else if ("13".equals(reMonth)) {
			reMonth = "01";
			month = "" + (Integer.parseInt(month) + 1);
		}
		String reDate = "";
		// 大月的情况
		if ("01,03,05,07,08,10,12".indexOf(reMonth) >= 0) {
			reDate = "31";
		} // 小月的情况
		else if ("04,06,09,11".indexOf(reMonth) >= 0) {
			reDate = "30";
		} // 2月的情况(Feb)
		else {
			int iYear = Integer.parseInt(month);

			// This is the Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400.
			if (((iYear % 4) == 0) && (iYear % 100) != 0
					|| ((iYear % 400) == 0) && (iYear % 100) == 0) {
				reDate = "29";
			} else {
				reDate = "28";
			}
		}
		return month + "-" + reMonth + "-" + reDate;
	}

	/**
	 * 取得前月，参数为要取其前一月的月份
	 */
	public String getPreMonth(String yearMonth, int yearFlag, int monthFlag) {
		int year = Integer.parseInt(yearMonth.substring(0, 4)) + yearFlag;
		int month = Integer.parseInt(yearMonth.substring(4, 6)) + monthFlag;
		// A monthFlag of 13 forces December regardless of the input month.
		if (monthFlag == 13) {
			month = 12;
		} // 一年的第一月，前推到上一年
		// This wraps only by a single month, e.g. "202301", 0, -1 gives "202212".
		if (month == 0) {
			year = year - 1;
			month = 12;
		} // 超过十二月，推到下一年的一月
		else if (month == 13) {
			year = year + 1;
			month = 1;
		}
		if (month < 10) {
			return "" + year + "0" + month;
		} else {
			return "" + year + month;
		}
	}

	/**
	 * 取得在yearmonth之前有已结账月份的有效核算中心代码数组
	 */
	public String[] getCenterCodeAll(String yearmonth) throws Exception {
		// 存储机构代码的临时数组
		String[] arrCenterCode = new String[500];
		// 查询语句条件
		String strWhere = " CenterFlag='" + "1" + "'";
		strWhere = strWhere + " AND ValidStatus='" + "1" + "'";
		strWhere = strWhere
				+ "   AND EXISTS (SELECT 'x' FROM AccMonthTrace WHERE AccMonthStat='2' AND YearMonth<'"
				+ quoteLiteral(yearmonth) + "'"
				+ " AND CenterCode=PrpDcompany.ComCode) Order by ComCode";
		// 机构集合数组
		BLPrpDcompany blPrpDcompanyCenter;
		// 循环变量
		int i;
		try {
			blPrpDcompanyCenter = new BLPrpDcompany();
			blPrpDcompanyCenter.query(strWhere, 0);
			for (i = 0; i < blPrpDcompanyCenter.getSize(); i++) {
				arrCenterCode[i] = blPrpDcompanyCenter.getArr(i).getComCode();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrCenterCode;
	}

	/**
	 * 根据表达式和机构代码，把在该机构范围之内的所有下属机构都查出来。
	 * 
	 * @param arrCenterCode
	 *            机构代码表达式。如： '%111',返回所有以111为结束的机构
	 */
	public String[] getCenterCodeByExpress(DbPool dbpool, String[] arrCenterCode)
			throws Exception {
		String[] resultCenterCode = null;
		List centerCodeList = new ArrayList();
		ResultSet rs = null;
		String strWhere = "";
		try {
			for (int i = 0; i < arrCenterCode.length; i++) {
				// Entries with % are expanded through LIKE into matching valid centers. Other
				// entries pass through unchecked, and order and duplicates are kept.
				if (arrCenterCode[i].indexOf("%") > -1) {
					strWhere = "Select comcode From prpdcompany where centerflag = '1' And ValidStatus='1' And comcode like '"
							+ quoteLiteral(arrCenterCode[i]) + "'";
					rs = dbpool.query(strWhere);
					while (rs.next()) {
						centerCodeList.add(rs.getString("comcode"));
					}
				} else {
					centerCodeList.add(arrCenterCode[i]);
				}
			}
			resultCenterCode = new String[centerCodeList.size()];
			for (int i = 0; i < resultCenterCode.length; i++) {
				resultCenterCode[i] = (String) centerCodeList.get(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// On failure this returns null.
			return resultCenterCode;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}
		return resultCenterCode;
	}

	private static String quoteLiteral(String value) {
		if (value == null) {
			return null;
		}
		// Doubling single quotes keeps the value inside the SQL literal. A null value returns
		// null.
		return value.replaceAll("'", "''");
	}

	public static void main(String[] args) {
	}
}
