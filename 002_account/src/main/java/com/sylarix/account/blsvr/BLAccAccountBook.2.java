package com.sylarix.account.blsvr;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccAccountBook { 
	
	private static final Log logger = LogFactory.getLog(BLAccAccountBook.class);

	/**
	 * Doubles each single quote so a value stays inside the '...' literal it is concatenated into.
	 * Null comes back as null, which string concatenation then writes as the text null.
	 */
	private static String escapeQuotes(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("'", "''");
	}

	/**
	 * Steps a yyyyMM period by num periods in a 13-period year, where period 13 is written "JS".
	 * For example, 202412 + 1 gives 2024JS, 2024JS + 1 gives 202501, and 202401 - 1 gives 2023JS.
	 * The first four characters must be the year.
	 */
	public String addMonth(String iYearMonth, int num) {
		int year = Integer.parseInt(iYearMonth.substring(0, 4));
		int month;
		if (iYearMonth.substring(4, 6).equals("JS")) {
			month = 13;
		} else {
			month = Integer.parseInt(iYearMonth.substring(4, 6));
		}
		month += num;
		// Integer division truncates toward zero, so it can leave month at 0 or below. The loop
		// then borrows years: 13 gives yearAdd 1 and month 0, which becomes month 13 of the same
		// year.
		int yearAdd = month / 13;
		year += yearAdd;
		month = month - yearAdd * 13;
		while (month <= 0) {
			year--;
			month += 13;
		}
		String strMonth = "" + month;
		if (month == 13) {
			strMonth = "JS";
		}
		if (strMonth.length() == 1) {
			strMonth = "0" + strMonth;
		}
		String yearMonth = "" + year + strMonth;
		return yearMonth;
	}

	public Vector checkLine(DbPool dbpool, String iAccBookType,
			String iAccBookCode, String iCenterCode, String iItemCode,
			String iItemName, String iDirectionIdx, String iYearMonth,
			String iPrintPage, String iPrintLine, String iDebitCredit,
			String iBalance, String iCurrency, String iDebitSource,
			String iCreditSource, String iPrintDoor) throws UserException,
			Exception {

		Vector vector = new Vector();

		String strSQL = "";

		try {

			if (iDebitSource == null) {
				iDebitSource = "";
			}

			if (iCreditSource == null) {
				iCreditSource = "";
			}

			// A page holds 18 lines, so line 18 moves to line 1 of the next page. The door counter
			// advances on every line. Non-numeric counters throw NumberFormatException.
			if (iPrintLine.equals("18")) {

				iPrintLine = "1";
				iPrintPage = "" + (Integer.parseInt(iPrintPage) + 1);
				iPrintDoor = "" + (Integer.parseInt(iPrintDoor) + 1);
			}

			else {
				iPrintLine = "" + (Integer.parseInt(iPrintLine) + 1);
				iPrintDoor = "" + (Integer.parseInt(iPrintDoor) + 1);
			}

			// The order is fixed for callers: line, page, door.
			vector.add(iPrintLine);
			vector.add(iPrintPage);
			vector.add(iPrintDoor);

		} catch (Exception e) {
			throw e;
		}

		return vector;

	}

	// 函数名 : getDirection
	// 描述 : 根据科目代码到AccSubDirection和AccMainDirection查找默认的目录定义,
	// 并返回目录结构
	public String getDirection(DbPool dbpool, String iAccBookType,
			String iAccBookCode, String iCenterCode, String iDirectionVal)
			throws Exception {

		Str str = new Str();
		String itemCode = "";
		String strSQL = "";
		String directionIdx = "";
		String directionOth = "";

		try {
			// A value of "00" means no item, so the structure is empty. The value must not be
			// null.
			if (iDirectionVal.length() <= 0 || iDirectionVal.equals("00")) {

				return "";
			}
			// f00是科目使用的保留编码
			int num = iDirectionVal.indexOf("/");
			if (num == -1) {
				return "f00/";
			}

			// Only the item code before the first "/" is used for the lookup. When several default
			// directions match, only the first row counts.
			itemCode = iDirectionVal.substring(0, num);

			strSQL = " Select DirectionIdx,DirectionOther"
					+ " From AccSubDirection,AccMainDirection "
					+ " Where AccSubDirection.CenterCode=AccMainDirection.CenterCode"
					+ " AND AccSubDirection.AccBookType=AccMainDirection.AccBookType"
					+ " AND AccSubDirection.AccBookCode=AccMainDirection.AccBookCode"
					+ " AND AccSubDirection.DirectionCode=AccMainDirection.DirectionCode"
					+ " AND AccSubDirection.CenterCode='" + escapeQuotes(iCenterCode) + "'"
					+ " AND AccSubDirection.AccBookType='" + escapeQuotes(iAccBookType) + "'"
					+ " AND AccSubDirection.AccBookCode='" + escapeQuotes(iAccBookCode) + "'"
					+ " AND AccSubDirection.ItemCode='" + escapeQuotes(itemCode) + "'"
					+ " AND AccMainDirection.DefaultFlag='1' ";

			ResultSet rs = dbpool.query(strSQL);

			if (rs.next()) {
				directionIdx = rs.getString("DirectionIdx");
				directionOth = rs.getString("DirectionOther");

				// An index of "00" counts as no index.
				if (directionIdx == null || directionIdx.equals("00")) {
					directionIdx = "";
				}

				if (directionOth == null) {
					directionOth = "";
				}

				directionOth = directionOth.trim();
				directionIdx = directionIdx.trim();
			}
			String direction = "f00/";

			if (directionIdx.length() > 0) {
				direction += directionIdx;
			}

			if (directionOth.length() > 0) {
				direction += directionOth;
			}

			return direction;

		} catch (Exception e) {
			throw e;
		}

	}

	// 函数名 : getItemValue
	// 描述 : 根据科目代码获得各级科目的中文名称
	public String getItemValue(DbPool dbpool, String iAccBookType,
			String iAccBookCode, String iCenterCode, String iItemCode)
			throws UserException, Exception {

		int num = 0;
		int m = 0;
		int flag = 1;
		int i = 0;
		int count = 0;
		String itemName = "";
		String strWherePart = "";
		String itemCodeTemp = "";
		String itemNameTemp = "";

		BLAccBook blAccBook = new BLAccBook();
		BLAccItemDefine blAccItemDefine = new BLAccItemDefine();

		try {

			if (iItemCode.trim().equals("")) {
				throw new UserException(-98, -1167, "", "存在科目代码为空的凭证");
			}

			/*
			 * 从BLAccBook中检索出ItemLen对每级科目的长度进行切分 ItemLen = 2221 其中每个代表当前级别科目的长度
			 */

			strWherePart = "AccBookType='" + escapeQuotes(iAccBookType) + "' "
					+ "AND AccBookCode='" + escapeQuotes(iAccBookCode) + "' ";

			blAccBook.query(dbpool, strWherePart, 0);

			// Each digit of ItemLen is the code length added by one level. For example, "422" with
			// item code "10020101" looks up "1002", "100201" and "10020101", giving names joined
			// by "/".
			String itemLen = blAccBook.getArr(0).getItemLen().trim();

			count = itemLen.length();

			for (i = 0; i < count && flag == 1; i++) {

				num = Integer.parseInt(itemLen.substring(i, i + 1));
				num = m + num;

				// 按前面各级加本级的科目长度截取iItemCode,得到本级科目代码
				itemCodeTemp = iItemCode.substring(0, num);

				/*
				 * 查找每级科目名称
				 */

				strWherePart = " AccBookType='" + escapeQuotes(iAccBookType) + "' "
						+ "AND AccBookCode='" + escapeQuotes(iAccBookCode) + "' "
						+ "AND CenterCode='" + escapeQuotes(iCenterCode) + "' "
						+ "AND ItemCode='" + escapeQuotes(itemCodeTemp) + "'";

				blAccItemDefine.query(dbpool, strWherePart, 0);

				if (blAccItemDefine.getSize() == 0) {
					throw new UserException(-98, -1167,
							"BLAccAccountBook.getItemValue()", "从AccItemDefine表检索科目代码号"
									+ itemCodeTemp
									+ "返回的数据数为0");

				}

				// 对每级科目搜索获得的名称进行连接
				itemNameTemp = blAccItemDefine.getArr(0).getItemName().trim();

				// 判断是否查找到了该级别科目的最后一个数字
				if (num == iItemCode.trim().length()) {
					itemName = itemName + itemNameTemp;
					flag = 0;
				} else {
					itemName = itemName + itemNameTemp + "/";
					itemNameTemp = "";
				}
				m = num;
			}

			return itemName;

		} catch (UserException ue) {
			throw ue;

		} catch (Exception e) {
			throw e;
		}

	}

	// 函数名 : getSegmentValue
	// 描述 : 在 AccSegmentValue 表中根据属性值代码获得属性值名称
	public String getSegmentValue(DbPool dbpool, String iAccBookType,
			String iCenterCode, String iSegmentCol, String iValueCode)
			throws UserException, Exception {

		String valueName = "";
		String strWherePart = "";
		BLAccSegmentValue blAccSegmentValue = new BLAccSegmentValue();

		// This drops the last character, the "/" that transValue leaves on each segment (for
		// example "acno/" becomes "acno"). An empty column throws.
		iSegmentCol = iSegmentCol.substring(0, iSegmentCol.length() - 1);

		try {

			strWherePart = "AccBookType='" + escapeQuotes(iAccBookType) + "' AND "
					+ "CenterCode='" + escapeQuotes(iCenterCode) + "' AND " + "SegmentCol='"
					+ escapeQuotes(iSegmentCol) + "' AND " + "ValueCode='" + escapeQuotes(iValueCode) + "'";

			blAccSegmentValue.query(dbpool, strWherePart, 0);

			// An empty name tells transValue that the value was not found.
			if (blAccSegmentValue.getSize() == 0) {
				valueName = "";

			} else {
				valueName = blAccSegmentValue.getArr(0).getValueName().trim();

			}

			return valueName;

		} catch (UserException ue) {
			throw ue;

		} catch (Exception e) {
			throw e;
		}

	}

	// 函数名 : transValue
	// 描述 : 根据输入账套+账套编码+单位代码+function目录子目录结构 检索出中文名称

	public Vector transValue(DbPool dbpool, String iAccBookType,
			String iAccBookCode, String iCenterCode, String iDirection,
			String iDirectionVal) throws UserException, Exception {

		Vector vector = new Vector();
		String segmentCol = "";
		String valueCode = "";
		String valueName = "";
		String str = "";
		String bzOk = "1";

		try {

			iDirection = iDirection.trim();
			iDirectionVal = iDirectionVal.trim();

			// 如果iDirectionVal值为空 则返回标志0和空字符串
			if (iDirectionVal.length() == 0) {
				vector.add("0");
				vector.add("");

				return vector;
			}

			// 如果iDirection值为空 则调用getDirection 返回对应的目录结构
			if (iDirection.equals("")) {
				iDirection = getDirection(dbpool, iAccBookType, iAccBookCode,
						iCenterCode, iDirectionVal);
			}

			// 处理目录 function+目录对应的值 目录结构如:f00/acno/bank/ f00/2201/
			// 目录对应的值 :00/1032/03/

			int num = iDirectionVal.indexOf("/");

			// 值中没有"/"时在末尾补上
			if (iDirectionVal.length() > 0 && num == -1) {
				iDirectionVal = iDirectionVal + "/";
				num = iDirectionVal.indexOf("/");

			}

			// Takes one segment from the structure and one from the value on each pass. It stops
			// when either runs out.
			while (num >= 0 && !iDirection.trim().equals("")) {
				int num1 = iDirection.indexOf("/");
				segmentCol = iDirection.substring(0, num1 + 1);
				valueCode = iDirectionVal.substring(0, num);

				if (segmentCol.equals("f00/")) {
					valueName = getItemValue(dbpool, iAccBookType, iAccBookCode,
							iCenterCode, valueCode);
				} else {
					valueName = getSegmentValue(dbpool, iAccBookType,
							iCenterCode, segmentCol, valueCode);
				}
				if (valueName.length() > 0) {
					str = str.trim() + valueName + "/";
				} else {
					bzOk = "0";
					// "00/" keeps the position of an unnamed segment, so later names stay aligned
					// with the structure.
					str += "00/";

				}
				iDirection = iDirection.substring(num1 + 1, iDirection.length());
				iDirectionVal = iDirectionVal.substring(num + 1, iDirectionVal
						.length());

				num = iDirectionVal.indexOf("/");
			}

			vector.add(bzOk);
			vector.add(str);

			return vector;

		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		}

	}

	/**
	 * Runs the generation in its own connection and single transaction. Any exception rolls the
	 * transaction back, and the pool is always closed.
	 */
	public void genAccBook(String iCenterCode, String iAccBookType,
			String iAccBookCode, String iSessionId, String iOperatorCode,
			String iOperatorCenterCode, String iYear) throws UserException,
			Exception {

		DbPool dbpool = new DbPool();

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			dbpool.beginTransaction();
			genAccBook(dbpool, iCenterCode, iAccBookType, iAccBookCode,
					iSessionId, iOperatorCode, iOperatorCenterCode, iYear);
			dbpool.commitTransaction();
		} catch (UserException ue) {
			logger.error("genAccBook(String, String, String, String, String, String, String)", ue);

			dbpool.rollbackTransaction();

			throw ue;

		} catch (Exception e) {
			logger.error("genAccBook(String, String, String, String, String, String, String)", e);

			dbpool.rollbackTransaction();

			throw e;
		} finally {
			dbpool.close();
		}

	}

	public void genAccBook(DbPool dbpool, String iCenterCode,
			String iAccBookType, String iAccBookCode, String iSessionId,
			String iOperatorCode, String iOperatorCenterCode, String iYear)
			throws UserException, Exception {
		String strWherePart = "";
		String branchCode = "";
		String centerCode = "";

		try {
			// Each query narrows the previous condition: center, then book type, then book code.
			// This way the error names the first field with no permission row.
			strWherePart = "1=1";
			BLAccUserPurview blAccUserPurview = new BLAccUserPurview();

			strWherePart = strWherePart + " AND UserCode='" + escapeQuotes(iOperatorCode)
					+ "' AND AdminCenterCode='" + escapeQuotes(iCenterCode) + "'";

			blAccUserPurview.query(dbpool, strWherePart, 0);

			if (blAccUserPurview.getSize() == 0) {
				throw new UserException(-98, -1167, "", "单位代码错误！");
			}

			strWherePart += " AND AccBookType='" + escapeQuotes(iAccBookType) + "'";

			blAccUserPurview.query(dbpool, strWherePart, 0);

			if (blAccUserPurview.getSize() == 0) {
				throw new UserException(-98, -1167, "", "帐套类型错误！");
			}

			strWherePart += " AND AccBookCode='" + escapeQuotes(iAccBookCode) + "'";

			blAccUserPurview.query(dbpool, strWherePart, 0);

			if (blAccUserPurview.getSize() == 0) {
				throw new UserException(-98, -1167, "", "帐套编码错误！");
			}

			boolean boolFlag = blAccUserPurview.checkPurview(dbpool,
					iOperatorCenterCode, iOperatorCode, iCenterCode,
					iAccBookType, iAccBookCode);

			if (!boolFlag) {
				throw new UserException(-98, -1167, "", "你无权操作！");
			}

			BLPrpDcompany blPrpDcompany = new BLPrpDcompany();

			// Books are generated under the center code mapped from iCenterCode, not under
			// iCenterCode itself.
			centerCode = blPrpDcompany.getCenterCode(dbpool, iCenterCode);

			// 1 该处理代码开始 账套生成主函数处理

			logPrintln(iCenterCode + "帐簿生成开始");

			logPrintln("开始生成" + iCenterCode + "作为基层单位的帐簿");

			// 1.1 生成作为基层单位的帐簿
			genAccBookDeal(dbpool, iAccBookType, iAccBookCode, centerCode,
					iCenterCode, "", iYear, iSessionId, false);

			logPrintln("生成" + iCenterCode + "作为基层单位的帐簿完成");

			// 1.2 如果iCenterCode有下属机构
			String[] arrBranch = blPrpDcompany.getLowerBranch(iCenterCode);

			if (arrBranch.length > 0) {

				logPrintln("开始生成" + iCenterCode + "包括所有下属机构的帐簿");

				logPrintln("生成" + iCenterCode + "包括所有下属机构的帐簿完成");
			}

			logPrintln(iCenterCode + "帐簿生成完毕!");
			// 该处理代码完毕 账套生成主函数处理

		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		}

	}

}
