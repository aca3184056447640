package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccSumBalTrace;
import com.sylarix.account.schema.AccDetailBalTempSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.SQLException;

/**
 * Posts balance totals of accounting detail rows into the summary balance
 * trace, by item, direction and period.
 */
public class BLAccFinalAccounts
{

	/**
     * 当日记账金额累计到余额分户账的处理
     * @param m_dbpool
	 * @param tBLAccDetailBalTemp
	 * @param m_strCenterCode
	 * @param m_strAccBookType
	 * @param m_strAccBookCode
	 * @param strYearMonthJS
	 * @param i
	 * @throws UserException
	 * @throws SQLException
	 * @throws Exception
	 */
	public  void justSumBalTraceJS(DbPool m_dbpool, BLAccDetailBalTemp tBLAccDetailBalTemp, String m_strCenterCode,String m_strAccBookType,String m_strAccBookCode,
			String strYearMonthJS,int i)
			throws UserException, SQLException, Exception
	{
		// Each call posts one detail row, the one at index i, to balance kind "6" for
		// strYearMonthJS. It posts once per level of its direction path.
		boolean blFlag = false;
		int iCount = 0;
		int iAddress = 0;
		AccDetailBalTempSchema tAccDetailBalTempSchema = tBLAccDetailBalTemp.getArr(i);

		DBAccSumBalTrace tDBAccSumBalTrace = new DBAccSumBalTrace();

		String strDirectionTmp = tAccDetailBalTempSchema.getDirectionIdx().trim();
		String strDirectionIdxTmp = "";
		
		// "00" is the root direction key. Mapping it to empty lets the loop below run only the
		// root pass.
		if (strDirectionTmp.equals("00")) 
		{
			strDirectionTmp = "";
		}
		// 更新本期累计余额分户账(月结余额)
		while (!blFlag) 
		{
			if (strDirectionTmp.equals("")) 
			{
				strDirectionIdxTmp = "00";
			}
			else 
			{
				strDirectionIdxTmp = strDirectionTmp;
			}
			iCount = tDBAccSumBalTrace.getInfo(m_dbpool,m_strCenterCode, m_strAccBookType, m_strAccBookCode, strYearMonthJS,tAccDetailBalTempSchema.getItemCode(), strDirectionIdxTmp, "6",tAccDetailBalTempSchema.getCurrency());
			
			// getInfo returns 0 when the row exists and loads it into this object. Any other value
			// means a new row must be inserted.
			if (iCount == 0) 
			{// 已经存在
				// Amounts are stored as strings and added as doubles. Non-numeric text in either
				// row throws NumberFormatException. Example: "100.5" plus "20" is stored as
				// "120.5".
				tDBAccSumBalTrace.setDebitDest("" + (Double.parseDouble(tDBAccSumBalTrace.getDebitDest()) + Double.parseDouble(tAccDetailBalTempSchema.getDebitDest())));
				tDBAccSumBalTrace.setDebitDestQuarter("" + (Double.parseDouble(tDBAccSumBalTrace.getDebitDestQuarter()) + Double.parseDouble(tAccDetailBalTempSchema.getDebitDest())));
				tDBAccSumBalTrace.setDebitDestYear("" + (Double.parseDouble(tDBAccSumBalTrace.getDebitDestYear()) + Double.parseDouble(tAccDetailBalTempSchema.getDebitDest())));
				tDBAccSumBalTrace.setCreditDest("" + (Double.parseDouble(tDBAccSumBalTrace.getCreditDest()) + Double.parseDouble(tAccDetailBalTempSchema.getCreditDest())));
				tDBAccSumBalTrace.setCreditDestQuarter("" + (Double.parseDouble(tDBAccSumBalTrace.getCreditDestQuarter()) + Double.parseDouble(tAccDetailBalTempSchema.getCreditDest())));
				tDBAccSumBalTrace.setCreditDestYear("" + (Double.parseDouble(tDBAccSumBalTrace.getCreditDestYear()) + Double.parseDouble(tAccDetailBalTempSchema.getCreditDest())));
				tDBAccSumBalTrace.setDebitSource("" + (Double.parseDouble(tDBAccSumBalTrace.getDebitSource()) + Double.parseDouble(tAccDetailBalTempSchema.getDebitSource())));
				tDBAccSumBalTrace.setDebitSourceQuarter("" + (Double.parseDouble(tDBAccSumBalTrace.getDebitSourceQuarter()) + Double.parseDouble(tAccDetailBalTempSchema.getDebitSource())));
				tDBAccSumBalTrace.setDebitSourceYear("" + (Double.parseDouble(tDBAccSumBalTrace.getDebitSourceYear()) + Double.parseDouble(tAccDetailBalTempSchema.getDebitSource())));
				tDBAccSumBalTrace.setCreditSource("" + (Double.parseDouble(tDBAccSumBalTrace.getCreditSource()) + Double.parseDouble(tAccDetailBalTempSchema.getCreditSource())));
				tDBAccSumBalTrace.setCreditSourceQuarte("" + (Double.parseDouble(tDBAccSumBalTrace.getCreditSourceQuarte()) + Double.parseDouble(tAccDetailBalTempSchema.getCreditSource())));
				tDBAccSumBalTrace.setCreditSourceYear("" + (Double.parseDouble(tDBAccSumBalTrace.getCreditSourceYear()) + Double.parseDouble(tAccDetailBalTempSchema.getCreditSource())));
				tDBAccSumBalTrace.setBalanceDest("" + (Double.parseDouble(tDBAccSumBalTrace.getBalanceDest()) + Double.parseDouble(tAccDetailBalTempSchema.getBalanceDest())));
				tDBAccSumBalTrace.setBalanceSource("" + (Double.parseDouble(tDBAccSumBalTrace.getBalanceSource()) + Double.parseDouble(tAccDetailBalTempSchema.getBalanceSource())));
				tDBAccSumBalTrace.update(m_dbpool);
			}
			else 
			{

				// A fresh object is built here so that no field loaded by a failed getInfo carries
				// into the insert.
				tDBAccSumBalTrace = new DBAccSumBalTrace();
				tDBAccSumBalTrace.setAccBookType(tAccDetailBalTempSchema.getAccBookType()); // 账簿类型
				tDBAccSumBalTrace.setAccBookCode(tAccDetailBalTempSchema.getAccBookCode());
				tDBAccSumBalTrace.setCenterCode(tAccDetailBalTempSchema.getCenterCode());
				tDBAccSumBalTrace.setCurrency(tAccDetailBalTempSchema.getCurrency());
				tDBAccSumBalTrace.setYearMonth(strYearMonthJS);
				tDBAccSumBalTrace.setItemCode(tAccDetailBalTempSchema.getItemCode());
				tDBAccSumBalTrace.setDirectionIdx(strDirectionIdxTmp);
				tDBAccSumBalTrace.setBalanceKind("6");
				tDBAccSumBalTrace.setDebitDest(tAccDetailBalTempSchema.getDebitDest());
				tDBAccSumBalTrace.setDebitDestQuarter(tAccDetailBalTempSchema.getDebitDest());
				tDBAccSumBalTrace.setDebitDestYear(tAccDetailBalTempSchema.getDebitDest());
				tDBAccSumBalTrace.setCreditDest(tAccDetailBalTempSchema.getCreditDest());
				tDBAccSumBalTrace.setCreditDestQuarter(tAccDetailBalTempSchema.getCreditDest());
				tDBAccSumBalTrace.setCreditDestYear(tAccDetailBalTempSchema.getCreditDest());
				tDBAccSumBalTrace.setDebitSource(tAccDetailBalTempSchema.getDebitSource());
				tDBAccSumBalTrace.setDebitSourceQuarter(tAccDetailBalTempSchema.getDebitSource());
				tDBAccSumBalTrace.setDebitSourceYear(tAccDetailBalTempSchema.getDebitSource());
				tDBAccSumBalTrace.setCreditSource(tAccDetailBalTempSchema.getCreditSource());
				tDBAccSumBalTrace.setCreditSourceQuarte(tAccDetailBalTempSchema.getCreditSource());
				tDBAccSumBalTrace.setCreditSourceYear(tAccDetailBalTempSchema.getCreditSource());
				tDBAccSumBalTrace.setBalanceDest(tAccDetailBalTempSchema.getBalanceDest());
				tDBAccSumBalTrace.setBalanceSource(tAccDetailBalTempSchema.getBalanceSource());
				tDBAccSumBalTrace.insert(m_dbpool);
			}
			// The root pass ("00") is always the last one. The whole direction chain is posted
			// bottom-up, and the same amounts go to every ancestor level.
			if (strDirectionTmp.trim().equals("")) 
			{
				blFlag = true;
			}
			else 
			{
				iAddress = 0;
				iCount = 0;
				for (; iAddress < strDirectionTmp.length(); iAddress++) 
				{
					if (strDirectionTmp.charAt(iAddress) == '/') 
					{
						iCount += 1;
					}
				}
				// Trims the direction path to its parent level. The first '/' is not counted, so a
				// path with N slashes keeps everything up to and including its (N-1)th slash. With
				// the count at one or below, the loop goes on to the root key "00". Example:
				// "A/B/C/" has four slashes, so it is cut to "A/B/", then to "A/", then to "", and
				// the last pass uses "00".
				if (--iCount > 0) 
				{
					iAddress = Str.getPos(strDirectionTmp, "/", iCount);
					strDirectionTmp = strDirectionTmp.substring(0, iAddress + 1);
				}
				else 
				{
					strDirectionTmp = "";
				}
			}
		}
	}

	/**
     * 月结账后金额累计到余额分户账
     * @param m_dbpool
     * @param tBLAccDetailBalTemp
	 * @param m_strStartYearMonth
	 * @param m_strEndYearMonth
	 * @param m_strAccBookType
	 * @param m_strAccBookCode
	 * @param m_strCenterCode
	 * @param i
	 * @throws UserException
	 * @throws SQLException
	 * @throws Exception
	 */
	public  void justAccSumBalTraceJSAfter(DbPool m_dbpool, BLAccDetailBalTemp tBLAccDetailBalTemp,String m_strStartYearMonth,
			String m_strEndYearMonth,String m_strAccBookType,String m_strAccBookCode,String m_strCenterCode,int i)
			throws UserException, SQLException,Exception
	{
		String strWherePart = "";
		String strDirectionTmp = "";
		String strDirectionIdxTmp = "";
		int iCount = 0;
		int iCount1 = 0;
		int j = 0;
		int iAddress = 0;
		BLAccMonthTrace tBLAccMonthTrace = new BLAccMonthTrace();
		DBAccSumBalTrace tDBAccSumBalTrace = new DBAccSumBalTrace();
		DBAccSumBalTrace tDBAccSumBalTrace1 = new DBAccSumBalTrace();
		AccDetailBalTempSchema tAccDetailBalTempSchema = tBLAccDetailBalTemp.getArr(i);
		boolean blFlag = false;
		// Only items whose trimmed code begins with a character below '5' are carried forward, and
		// item "4103" is excluded. An empty item code throws at charAt(0).
		if (tAccDetailBalTempSchema.getItemCode().trim().charAt(0) < '5' && !tAccDetailBalTempSchema.getItemCode().trim().equals("4103")) 
		{
			// Year-months are walked as plain integers, so the start and end must share the yyyyMM
			// form. Across a year boundary, values such as 202213 are also tried. They match no
			// month-trace row, so they are skipped.
			for (j = Integer.parseInt(m_strStartYearMonth); j <= Integer.parseInt(m_strEndYearMonth); j++) 
			{
				blFlag = false;
				strWherePart = " AccBookType='" + quoteLiteral(m_strAccBookType.trim()) + "'" + " And AccBookCode='" + quoteLiteral(m_strAccBookCode.trim()) + "'" + " And CenterCode='" + quoteLiteral(m_strCenterCode.trim()) + "'"
						+ " And YearMonth='" + j + "' And AccMonthStat='5'";
				// Only months whose month trace has AccMonthStat '5' for this book and center get
				// the balance carried into them.
				tBLAccMonthTrace.query(m_dbpool,strWherePart, 0);
				if (tBLAccMonthTrace.getSize() > 0) 
				{
					tDBAccSumBalTrace = new DBAccSumBalTrace();
					tDBAccSumBalTrace1 = new DBAccSumBalTrace();
					// The direction path is reset for every month, and so is blFlag, because the
					// inner loop consumes the path.
					strDirectionTmp = tAccDetailBalTempSchema.getDirectionIdx().trim();
					if (strDirectionTmp.equals("00")) 
					{
						strDirectionTmp = "";
					}
					while (!blFlag) 
					{
						if (strDirectionTmp.equals("")) 
						{
							strDirectionIdxTmp = "00";
						}
						else 
						{
							strDirectionIdxTmp = strDirectionTmp;
						}
						iCount = tDBAccSumBalTrace.getInfo(m_dbpool,m_strCenterCode, m_strAccBookType, m_strAccBookCode, j + "",tAccDetailBalTempSchema.getItemCode(),
								strDirectionIdxTmp, "3",tAccDetailBalTempSchema.getCurrency());
						if (iCount == 0)
						{
							tDBAccSumBalTrace.setBalanceDest("" + (Double.parseDouble(tDBAccSumBalTrace.getBalanceDest()) + Double.parseDouble(tAccDetailBalTempSchema.getBalanceDest())));
							tDBAccSumBalTrace.setBalanceSource("" + (Double.parseDouble(tDBAccSumBalTrace.getBalanceSource()) + Double.parseDouble(tAccDetailBalTempSchema.getBalanceSource())));
							// Only the two balance fields are added for kind "3". The debit and
							// credit totals are left as they were.
							tDBAccSumBalTrace.update(m_dbpool);
						}
						else 
						{
							tDBAccSumBalTrace = new DBAccSumBalTrace();
							tDBAccSumBalTrace.setAccBookType(tAccDetailBalTempSchema.getAccBookType()); // 账簿类型
							tDBAccSumBalTrace.setAccBookCode(tAccDetailBalTempSchema.getAccBookCode()); // 帐簿代码
							tDBAccSumBalTrace.setCenterCode(tAccDetailBalTempSchema.getCenterCode());
							tDBAccSumBalTrace.setCurrency(tAccDetailBalTempSchema.getCurrency());
							tDBAccSumBalTrace.setYearMonth(j + ""); // 会计年月
							tDBAccSumBalTrace.setItemCode(tAccDetailBalTempSchema.getItemCode());
							tDBAccSumBalTrace.setDirectionIdx(strDirectionIdxTmp);
							tDBAccSumBalTrace.setBalanceKind("3");
							// All amount fields start at "0" so that the later update path can
							// parse them. After that, only the balances take the detail's values.
							tDBAccSumBalTrace.setDebitDest("0");
							tDBAccSumBalTrace.setDebitDestQuarter("0");
							tDBAccSumBalTrace.setDebitDestYear("0");
							tDBAccSumBalTrace.setCreditDest("0");
							tDBAccSumBalTrace.setCreditDestQuarter("0");
							tDBAccSumBalTrace.setCreditDestYear("0");
							tDBAccSumBalTrace.setDebitSource("0");
							tDBAccSumBalTrace.setDebitSourceQuarter("0");
							tDBAccSumBalTrace.setDebitSourceYear("0");
							tDBAccSumBalTrace.setCreditSource("0");
							tDBAccSumBalTrace.setCreditSourceQuarte("0");
							tDBAccSumBalTrace.setCreditSourceYear("0");
							tDBAccSumBalTrace.setBalanceDest("0");
							tDBAccSumBalTrace.setBalanceSource("0");
							tDBAccSumBalTrace.setBalanceDest(tAccDetailBalTempSchema.getBalanceDest());
							tDBAccSumBalTrace.setBalanceSource(tAccDetailBalTempSchema.getBalanceSource());
							tDBAccSumBalTrace.insert(m_dbpool);
						}
						String strCurrentYearMonth = j + "";
						// Assumes j has at least six digits in yyyyMM form. A January month also
						// posts the same balance to kind "2".
						if ("01".equals(strCurrentYearMonth.substring(4, 6))) 
						{ // 本月是否为年初
							iCount1 = tDBAccSumBalTrace1.getInfo(m_dbpool,m_strCenterCode, m_strAccBookType, m_strAccBookCode, j + "",tAccDetailBalTempSchema.getItemCode(),
									strDirectionIdxTmp, "2",tAccDetailBalTempSchema.getCurrency());
							if (iCount1 == 0)
							{ // 已经存在
								tDBAccSumBalTrace1.setBalanceDest("" + (Double.parseDouble(tDBAccSumBalTrace1.getBalanceDest()) + Double.parseDouble(tAccDetailBalTempSchema.getBalanceDest())));
								tDBAccSumBalTrace1.setBalanceSource("" + (Double.parseDouble(tDBAccSumBalTrace1.getBalanceSource()) + Double.parseDouble(tAccDetailBalTempSchema.getBalanceSource())));
								tDBAccSumBalTrace1.update(m_dbpool);
							}
							else 
							{
								// This resets the kind-"3" object, not tDBAccSumBalTrace1.
								// tDBAccSumBalTrace1 keeps whatever the failed getInfo left in it,
								// and every field is then set explicitly.
								tDBAccSumBalTrace = new DBAccSumBalTrace();
								tDBAccSumBalTrace1.setAccBookType(tAccDetailBalTempSchema.getAccBookType());// 账簿类型
								tDBAccSumBalTrace1.setAccBookCode(tAccDetailBalTempSchema.getAccBookCode());// 帐簿代码
								tDBAccSumBalTrace1.setCenterCode(tAccDetailBalTempSchema.getCenterCode());
								tDBAccSumBalTrace1.setCurrency(tAccDetailBalTempSchema.getCurrency());
								tDBAccSumBalTrace1.setYearMonth(j + ""); // 会计年月
								tDBAccSumBalTrace1.setItemCode(tAccDetailBalTempSchema.getItemCode());
								tDBAccSumBalTrace1.setDirectionIdx(strDirectionIdxTmp);
								tDBAccSumBalTrace1.setBalanceKind("2");
								tDBAccSumBalTrace1.setDebitDest("0");
								tDBAccSumBalTrace1.setDebitDestQuarter("0");
								tDBAccSumBalTrace1.setDebitDestYear("0");
								tDBAccSumBalTrace1.setCreditDest("0");
								tDBAccSumBalTrace1.setCreditDestQuarter("0");
								tDBAccSumBalTrace1.setCreditDestYear("0");
								tDBAccSumBalTrace1.setDebitSource("0");
								tDBAccSumBalTrace1.setDebitSourceQuarter("0");
								tDBAccSumBalTrace1.setDebitSourceYear("0");
								tDBAccSumBalTrace1.setCreditSource("0");
								tDBAccSumBalTrace1.setCreditSourceQuarte("0");
								tDBAccSumBalTrace1.setCreditSourceYear("0");
								tDBAccSumBalTrace1.setBalanceDest("0");
								tDBAccSumBalTrace1.setBalanceSource("0");
								tDBAccSumBalTrace1.setBalanceDest(tAccDetailBalTempSchema.getBalanceDest());
								tDBAccSumBalTrace1.setBalanceSource(tAccDetailBalTempSchema.getBalanceSource());
								tDBAccSumBalTrace1.insert(m_dbpool);
							}
						}
						// The same parent-trimming step as in the method above. Every level of the
						// direction path is posted for this month before the next month starts.
						if (strDirectionTmp.trim().equals("")) 
						{
							blFlag = true;
						}
						else 
						{
							iAddress = 0;
							iCount = 0;
							for (; iAddress < strDirectionTmp.length(); iAddress++) 
							{
								if (strDirectionTmp.charAt(iAddress) == '/') 
								{
									iCount += 1;
								}
							}
							if (--iCount > 0) 
							{
								iAddress = Str.getPos(strDirectionTmp, "/", iCount);
								strDirectionTmp = strDirectionTmp.substring(0, iAddress + 1);
							}
							else 
							{
								strDirectionTmp = "";
							}
						}
					}
				} // 判断是否为月结
			} // 循环月份
		} // 判断是否为余额科目
	}

	/**
	 * 将字符串中的单引号转义为SQL字面量形式
	 * @param value
	 * @return 转义后的字符串
	 */
	private static String quoteLiteral(String value)
	{
		// Doubles single quotes so that the values can be spliced into the where clause as
		// literals. A null value throws NullPointerException.
		return value.replace("'", "''");
	}
}
