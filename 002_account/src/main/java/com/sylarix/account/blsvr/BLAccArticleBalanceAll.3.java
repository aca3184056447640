package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccArticleBalanceAllSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

public class BLAccArticleBalanceAll {

	// Builds the SQL for the article balance summary query, leaving out December rows,
	// and reads the rows back into schema objects.
	public void querySumCountModify(String iCenterCode, String iWherePart,
			String iItemCode, String iArticleCode, String iCurrency,
			String iCompFlag, String itemWherePart) throws Exception {
		String strF = "";
		String strSQL = "";
		itemWherePart = escapeLiteral(itemWherePart);
		iCurrency = escapeLiteral(iCurrency);

		if (!iArticleCode.equals("") && !iArticleCode.equals("%")) {
			strF = getFByArticle(iArticleCode);
			iArticleCode = escapeLiteral(iArticleCode);
			if (iCompFlag.equals("0")) {
				if (!iCurrency.equals("") && !iCurrency.equals("BWB")) {
					strSQL = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, "
							+ "DirectionIdx AS ItemCode,"
							+ strF
							+ " AS DirectionOther,Currency, "
							+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
							+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
	 						+ "SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
	 						+ "SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
							+ " FROM AccArticleBalance A,"
							+ "(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "
							+ iWherePart
							+ " AND DirectionIdx LIKE '"
							+ itemWherePart
							+ "%' AND "
							+ strF
							+ " LIKE '"
							+ iArticleCode
							+ "%' AND Currency LIKE '"
							+ iCurrency
							+ "' And substr(yearmonth,5,2)<>'12' ) B "
							+ " WHERE "
							+ iWherePart
							+ " AND DirectionIdx LIKE '"
							+ itemWherePart
							+ "%' AND "
							+ strF
							+ " LIKE '"
							+ iArticleCode
							+ "%' AND Currency LIKE '"
							+ iCurrency
							+ "' And substr(yearmonth,5,2)<>'12' "
							+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
							+ " DirectionIdx," + strF + ",Currency "
							+ " ORDER BY CenterCode,AccBookType,AccBookCode,BranchCode,"
							+ " DirectionIdx," + strF;
				} else {
					strSQL = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, "
							+ " DirectionIdx AS ItemCode,"
							+ strF
							+ " AS DirectionOther,'BWB' AS Currency, "
							+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
							+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
					 		+ "SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
					 		+ "SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
							+ " FROM AccArticleBalance A,"
							+ "(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "
							+ iWherePart
							+ " AND DirectionIdx LIKE '"
							+ itemWherePart
							+ "%' AND "
							+ strF
							+ " LIKE '"
							+ iArticleCode
							+ "%' AND Currency LIKE '%'   And substr(yearmonth,5,2)<>'12' ) B "
							+ " WHERE "
							+ iWherePart
							+ " AND DirectionIdx LIKE '"
							+ itemWherePart
							+ "%' AND "
							+ strF
							+ " LIKE '"
							+ iArticleCode
							+ "%' AND Currency LIKE '%'  And substr(yearmonth,5,2)<>'12'"
							+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
							+ " DirectionIdx," + strF + ",'BWB' "
							+ " ORDER BY CenterCode,AccBookType,AccBookCode,BranchCode,"
							+ " DirectionIdx," + strF;
				}
			} else
			{
				if (!iCurrency.equals("") && !iCurrency.equals("BWB")) {
					strSQL = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, "
							+ " ItemCode,"
							+ strF
							+ " AS DirectionOther,Currency, "
							+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
							+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
							+ " SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
							+ " SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
							+ " FROM AccArticleBalance A,"
							+ "(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "
							+ iWherePart
							+ " AND DirectionIdx LIKE '"
							+ itemWherePart
							+ "%' AND "
							+ strF
							+ " LIKE '"
							+ iArticleCode
							+ "%' AND Currency LIKE '"
							+ iCurrency
							+ "' And substr(yearmonth,5,2)<>'12') B "
							+ " WHERE "
							+ iWherePart
							+ " AND DirectionIdx LIKE '"
							+ itemWherePart
							+ "%' AND "
							+ strF
							+ " LIKE '"
							+ iArticleCode
							+ "%' AND Currency LIKE '"
							+ iCurrency
							+ "' And substr(yearmonth,5,2)<>'12' "
							+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
							+ " ItemCode," + strF + ",Currency "
							+ " ORDER BY CenterCode,AccBookType,AccBookCode,BranchCode,"
							+ " ItemCode," + strF;
				} else {
					strSQL = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, "
							+ " ItemCode,"
							+ strF
							+ " AS DirectionOther,'BWB' AS Currency, "
							+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
							+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
							+ " SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
							+ " SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
							+ " FROM AccArticleBalance A,"
							+ " (SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "
							+ iWherePart
							+ " AND DirectionIdx LIKE '"
							+ itemWherePart
							+ "%' AND "
							+ strF
							+ " LIKE '"
							+ iArticleCode
							+ "%' AND Currency LIKE '%' And substr(yearmonth,5,2)<>'12' ) B "
							+ " WHERE "
							+ iWherePart
							+ " AND DirectionIdx LIKE '"
							+ itemWherePart
							+ "%' AND "
							+ strF
							+ " LIKE '"
							+ iArticleCode
							+ "%' AND Currency LIKE '%' And substr(yearmonth,5,2)<>'12'"
							+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
							+ " ItemCode," + strF + ",'BWB' "
							+ " ORDER BY CenterCode,AccBookType,AccBookCode,BranchCode,"
							+ " ItemCode," + strF;
				}
			}
		} else // iArticleCode.equals("") || iArticleCode.equals("%")
		{
			// One query per article of the item, joined by UNION
			 BLAccItemArticle blAccItemArticle = getItemArticle(iCenterCode, iItemCode);
			if (blAccItemArticle.getSize() > 0) {
				strF = getFByArticle(blAccItemArticle.getArr(0).getArticleCode());
				String strSQL1 = "";
				if (iCompFlag.equals("0")) {
					if (!iCurrency.equals("") && !iCurrency.equals("BWB")) {
						strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, "
								+ "DirectionIdx AS ItemCode,"
								+ strF
								+ " AS DirectionOther,Currency, "
								+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
								+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
		 						+ "SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
		 						+ "SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
								+ " FROM AccArticleBalance A,"
								+ "(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ itemWherePart
								+ "%' AND "
								+ strF
								+ " IS NOT NULL AND Currency LIKE '"
								+ iCurrency
								+ "' And substr(yearmonth,5,2)<>'12' ) B "
								+ " WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ itemWherePart
								+ "%' AND "
								+ strF
								+ " IS NOT NULL "
								+ "  AND Currency LIKE '"
								+ iCurrency
								+ "'  And substr(yearmonth,5,2)<>'12'"
								+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
								+ " DirectionIdx," + strF + ",Currency ";
					} else {
						strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, "
								+ " DirectionIdx AS ItemCode,"
								+ strF
								+ " AS DirectionOther,'BWB' AS Currency, "
								+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
								+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
						 		+ "SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
						 		+ "SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
								+ " FROM AccArticleBalance A,"
								+ "(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ itemWherePart
								+ "%' AND "
								+ strF
								+ " IS NOT NULL AND Currency LIKE '%' And substr(yearmonth,5,2)<>'12') B "
								+ " WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ itemWherePart
								+ "%' AND "
								+ strF
								+ " IS NOT NULL "
								+ "  AND Currency LIKE '%' And substr(yearmonth,5,2)<>'12' "
								+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
								+ " DirectionIdx," + strF + ",'BWB' ";
					}
				} else {
					if (!iCurrency.equals("") && !iCurrency.equals("BWB")) {
						strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, "
								+ " ItemCode,"
								+ strF
								+ " AS DirectionOther,Currency, "
								+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
								+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
								+ " SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
								+ " SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
								+ " FROM AccArticleBalance A,"
								+ "(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ itemWherePart
								+ "%' AND "
								+ strF
								+ " IS NOT NULL AND Currency LIKE '"
								+ iCurrency
								+ "'  And substr(yearmonth,5,2)<>'12') B "
								+ " WHERE " + iWherePart
								+ " AND DirectionIdx LIKE '"
								+ itemWherePart + "%' AND "
								+ strF + " IS NOT NULL " + "  AND Currency LIKE '" + iCurrency
								+ "' And substr(yearmonth,5,2)<>'12' "
								+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
								+ " ItemCode," + strF + ",Currency ";
					} else {
						strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, "
								+ " ItemCode,"
								+ strF
								+ " AS DirectionOther,'BWB' AS Currency, "
								+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
								+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
								+ " SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
								+ " SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
								+ " FROM AccArticleBalance A,"
								+ "(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ itemWherePart
								+ "%' AND "
								+ strF
								+ " IS NOT NULL AND Currency LIKE '%' And substr(yearmonth,5,2)<>'12' ) B "
								+ " WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ itemWherePart
								+ "%' AND "
								+ strF
								+ " IS NOT NULL "
								+ "  AND Currency LIKE '%' And substr(yearmonth,5,2)<>'12'"
								+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
								+ " ItemCode," + strF + ",'BWB' ";
					}
				}
				strSQL = "( " + strSQL1;
			}
			for (int i = 1; i < blAccItemArticle.getSize(); i++) {
				strF = getFByArticle(blAccItemArticle.getArr(i).getArticleCode());
				String strSQL2 = "";
				if (iCompFlag.equals("0")) {
					if (!iCurrency.equals("") && !iCurrency.equals("BWB")) {
						strSQL2 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, "
								+ "DirectionIdx AS ItemCode,"
								+ strF
								+ " AS DirectionOther,Currency, "
								+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
								+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
		 						+ "SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "
		 						+ "SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "
								+ " FROM AccArticleBalance A2,"
								+ "(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ itemWherePart
								+ "%' AND "
								+ strF
								+ " IS NOT NULL AND Currency LIKE '"
								+ iCurrency
								+ "' And substr(yearmonth,5,2)<>'12' ) B2 "
								+ " WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ itemWherePart
								+ "%' AND "
								+ strF
								+ " IS NOT NULL "
								+ "  AND Currency LIKE '"
								+ iCurrency
								+ "' And substr(yearmonth,5,2)<>'12' "
								+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
								+ " DirectionIdx," + strF + ",Currency ";
					} else {
						strSQL2 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, "
								+ " DirectionIdx AS ItemCode,"
								+ strF
								+ " AS DirectionOther,'BWB' AS Currency, "
								+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
								+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
						 		+ "SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "
						 		+ "SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "
								+ " FROM AccArticleBalance A2,"
								+ "(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ itemWherePart
								+ "%' AND "
								+ strF
								+ " IS NOT NULL AND Currency LIKE '%'  And substr(yearmonth,5,2)<>'12') B2 "
								+ " WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ itemWherePart
								+ "%' AND "
								+ strF
								+ " IS NOT NULL "
								+ "  AND Currency LIKE '%'  And substr(yearmonth,5,2)<>'12'"
								+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
								+ " DirectionIdx," + strF + ",'BWB' ";
					}
				} else
				{
					if (!iCurrency.equals("") && !iCurrency.equals("BWB")) {
						strSQL2 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, "
								+ " ItemCode,"
								+ strF
								+ " AS DirectionOther,Currency, "
								+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
								+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
								+ " SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "
								+ " SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "
								+ " FROM AccArticleBalance A2,"
								+ "(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ itemWherePart
								+ "%' AND "
								+ strF
								+ " IS NOT NULL AND Currency LIKE '"
								+ iCurrency
								+ "' And substr(yearmonth,5,2)<>'12' ) B2"
								+ " WHERE " + iWherePart
								+ " AND DirectionIdx LIKE '"
								+ itemWherePart + "%' AND "
								+ strF + " IS NOT NULL " + "  AND Currency LIKE '" + iCurrency
								+ "' And substr(yearmonth,5,2)<>'12' "
								+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
								+ " ItemCode," + strF + ",Currency ";
					} else {
						strSQL2 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, "
								+ " ItemCode,"
								+ strF
								+ " AS DirectionOther,'BWB' AS Currency, "
								+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
								+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
								+ " SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "
								+ " SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "
								+ " FROM AccArticleBalance A2,"
								+ "(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ itemWherePart
								+ "%' AND "
								+ strF
								+ " IS NOT NULL AND Currency LIKE '%'  And substr(yearmonth,5,2)<>'12')  B2 "
								+ " WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ itemWherePart
								+ "%' AND "
								+ strF
								+ " IS NOT NULL "
								+ " AND Currency LIKE '%' And substr(yearmonth,5,2)<>'12'"
								+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
								+ " ItemCode," + strF + ",'BWB' ";
					}
				}
				strSQL = strSQL + ") UNION (" + strSQL2;
		}
		strSQL = strSQL + ")  ORDER BY CenterCode,AccBookType,AccBookCode,BranchCode,ItemCode";
		}

		initArr();
		DbPool dbpool = new DbPool();
		ResultSet resultSet = null;
		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			resultSet = dbpool.query(strSQL);
			for (AccArticleBalanceAllSchema accArticleBalanceAllSchema = null; resultSet
					.next();) {
				accArticleBalanceAllSchema = new AccArticleBalanceAllSchema();
				accArticleBalanceAllSchema.setCenterCode(resultSet.getString(
						"CenterCode"));
				accArticleBalanceAllSchema.setAccBookType(resultSet.getString(
						"AccBookType"));
				accArticleBalanceAllSchema.setAccBookCode(resultSet.getString(
						"AccBookCode"));
				accArticleBalanceAllSchema.setBranchCode(resultSet.getString(
						"BranchCode"));
				accArticleBalanceAllSchema.setItemCode(resultSet.getString(
						"ItemCode"));
				accArticleBalanceAllSchema.setDirectionOther(resultSet.
						getString("DirectionOther"));
				accArticleBalanceAllSchema.setCurrency(resultSet.getString(
						"Currency"));
				accArticleBalanceAllSchema.setDebitSource(
						resultSet.getDouble("DebitSource") + "");
				accArticleBalanceAllSchema.setCreditSource(
						resultSet.getDouble("CreditSource") + "");
				accArticleBalanceAllSchema.setDebitDest(
						resultSet.getDouble("DebitDest") + "");
				accArticleBalanceAllSchema.setCreditDest(
						resultSet.getDouble("CreditDest") + "");
				accArticleBalanceAllSchema.setBalanceSource(
						resultSet.getDouble("BalanceSource") + "");
				accArticleBalanceAllSchema.setBalanceDest(
						resultSet.getDouble("BalanceDest") + "");
				setArr(accArticleBalanceAllSchema);
			}
		} catch (Exception e) {
			throw e;
		} finally {
			if (resultSet != null) {
				resultSet.close();
			}
			if (dbpool != null) {
				dbpool.close();
			}
		}
	}

	// Doubles single quotes so the value stays inside its SQL string literal.
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

}
