package com.sylarix.account.blsvr;

import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Builds summed balance queries over article-level balance tables; every caller-supplied value is
 * embedded in SQL only after passing through sqlLiteral.
 */
public class BLAccReportPrint_All {
	private static final Log logger = LogFactory.getLog(BLAccReportPrint_All.class);

	/**
	 * 取科目唯独,分类的余额
	 * 
	 * 
	 * @param dbpool
	 * @param strAccType
	 * @param strAccCode
	 * @param strItemCode
	 * @param strDirectionIdx
	 * @param strYearMonth
	 * @return the balance
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 */
	public String getItemArticleBalanceZSNTZBND(DbPool dbpool, String strCenterFlag, String strAccType,
			String strAccCode, String strItemCode, String strDirectionIdx, ArrayList articleList, String strYearMonth)
			throws SQLException, UserException, Exception {

		String strData = "", strArticleSQL = "", strArticlePos = "", strWherePart = "", strWherePartTmp = "";
		ResultSet rs = null;

		try {
			/****** Article ******/
			for (int i = 0; i < articleList.size(); i++) {
				String[] arrArticleCode = (String[]) (String[]) articleList.get(i);
				// Codes within one inner array are OR-ed inside one parenthesised group; separate
				// arrays are AND-ed, e.g. [[A,B],[C]] gives (A or B) AND (C).
				if (i == 0) {
					for (int j = 0; j < arrArticleCode.length; j++) {
						strArticlePos = transArticleCode(arrArticleCode[j]);
						if (j == 0) {
							// XZ0507 is matched on its own mapped column with the full code, so it
							// skips the XL rewrite below even though other XZ codes would also
							// take the plain branch.
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL = strArticleSQL + " (" + strArticlePos
										+ " like '" + sqlLiteral(arrArticleCode[j]) + "%' ";
							} else {
								// An XL code is rewritten as an XZ prefix on f05 using characters
								// 2-3, e.g. XL05 becomes f05 like 'XZ05%'. Any code shorter than 2
								// characters throws here, and an XL code shorter than 4 throws on
								// the substring.
								if (arrArticleCode[j].substring(0, 2).equals("XL")) {
									strArticleSQL = strArticleSQL + " ( f05 like 'XZ"
											+ sqlLiteral(arrArticleCode[j].substring(2, 4)) + "%' ";
								} else {
									strArticleSQL = strArticleSQL + " (" + strArticlePos
											+ " like '" + sqlLiteral(arrArticleCode[j])
											+ "%' ";
								}
							}
						} else {
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL = strArticleSQL + " or " + strArticlePos
										+ " like '" + sqlLiteral(arrArticleCode[j]) + "%' ";
							} else {
								if (arrArticleCode[j].substring(0, 2).equals("XL")) {
									strArticleSQL = strArticleSQL + "  or f05 like 'XZ"
											+ sqlLiteral(arrArticleCode[j].substring(2, 4)) + "%' ";
								} else {
									strArticleSQL = strArticleSQL + " or " + strArticlePos
											+ " like '" + sqlLiteral(arrArticleCode[j])
											+ "%' ";
								}
							}
						}
					}
					if (!"".equals(strArticleSQL)) {
						strArticleSQL = strArticleSQL + ") ";
					}
				} else {
					// The AND is appended before checking the array, so an empty array after the
					// first leaves a dangling AND followed by ") ".
					strArticleSQL = strArticleSQL + " AND ";
					for (int j = 0; j < arrArticleCode.length; j++) {
						strArticlePos = transArticleCode(arrArticleCode[j]);
						if (j == 0) {
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL = strArticleSQL + " (" + strArticlePos
										+ " like '" + sqlLiteral(arrArticleCode[j]) + "%' ";
							} else {
								if (arrArticleCode[j].substring(0, 2).equals("XL")) {
									strArticleSQL = strArticleSQL + " ( f05 like 'XZ"
											+ sqlLiteral(arrArticleCode[j].substring(2, 4)) + "%' ";
								} else {
									strArticleSQL = strArticleSQL + " (" + strArticlePos
											+ " like '" + sqlLiteral(arrArticleCode[j])
											+ "%' ";
								}
							}
						} else {
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL = strArticleSQL + " or " + strArticlePos
										+ " like '" + sqlLiteral(arrArticleCode[j]) + "%' ";
							} else {
								if (arrArticleCode[j].substring(0, 2).equals("XL")) {
									strArticleSQL = strArticleSQL + " or f05 like 'XZ"
											+ sqlLiteral(arrArticleCode[j].substring(2, 4)) + "%' ";
								} else {
									strArticleSQL = strArticleSQL + " or " + strArticlePos
											+ " like '" + sqlLiteral(arrArticleCode[j])
											+ "%' ";
								}
							}
						}
					}
					if (!"".equals(strArticleSQL)) {
						strArticleSQL = strArticleSQL + ") ";
					}
				}
			}
			
			// Always prepended, so when articleList is empty the clause ends in a bare AND and the
			// query fails to parse.
			strArticleSQL = "  f05 not like '%00' AND " + strArticleSQL;

			strWherePart = " Where AccBookType='" + sqlLiteral(strAccType) + "' AND AccBookCode='" + sqlLiteral(strAccCode) +
			 "' AND ItemCode='" + sqlLiteral(strItemCode) + "' AND DirectionIdx like'" + sqlLiteral(strDirectionIdx) +
			 "%'  And Directionidx not Like '6601/53/%' and f28<>'BM0000001000'  AND YearMonth='" + sqlLiteral(strYearMonth) + "' AND " + strArticleSQL;

			strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
			rs = dbpool.query(strWherePartTmp + strWherePart);
			if (rs.next()) {
				// Result is debit minus credit; with no matching rows the sums are SQL NULL,
				// getDouble returns 0 and the string becomes "0.0".
				strData = "" + (rs.getDouble("DebitDestYear") - rs.getDouble("CreditDestYear"));
			}
		} catch (SQLException se) {
			logger
					.error(
							"getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",
							se);
			throw se;
		} catch (Exception e) {
			logger
					.error(
							"getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",
							e);
			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}
		// strData stays empty only if the aggregate returns no row; chgStrZero normalises that
		// case.
		return Str.chgStrZero(strData);
	}

	/**附图的凤凰图艺分险种再保分析
	 * 
	 * @param dbpool
	 * @param strItemCode
	 * @param strDirectionIdx
	 * @param strYearMonth
	 * @return the balance
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 */
	public String getItemArticleBalanceFTNTZBND(DbPool dbpool, String strCenterFlag, String strItemCode,
			String strDirectionIdx, ArrayList articleList, String strYearMonth, String strResultType)
			throws SQLException, UserException, Exception {

		String strData = "", strArticleSQL = "", strXLSQL= "";
		String strZCSQL = "";
		String strWherePart = "", strWherePartTmp = "";
		ResultSet rs = null;

		try {

			/****** Article ******/
			for (int i = 0; i < articleList.size(); i++) {
				String[] arrArticleCode = (String[]) (String[]) articleList.get(i);
				for (int j = 0; j < arrArticleCode.length; j++) {
					// Six-character XZ codes filter by risk code (characters 2-5, e.g. XZ0507
					// gives '0507'); XL codes and four-character XZ codes filter by class code
					// (characters 2-3). Codes of other prefixes are ignored.
					if (arrArticleCode[j].substring(0, 2).equals("XZ") && arrArticleCode[j].length() == 6) {
						if (strArticleSQL.equals("")) {
							// Each IN list is opened here and closed only when appended to the
							// WHERE part, so the ")" there must stay paired with this "(".
							strArticleSQL = "('" + sqlLiteral(arrArticleCode[j].substring(2, 6)) + "'";
						} else {
							strArticleSQL = strArticleSQL + ",'" + sqlLiteral(arrArticleCode[j].substring(2, 6)) + "'";
						}
					} else if (arrArticleCode[j].substring(0, 2).equals("XL")
							|| (arrArticleCode[j].substring(0, 2).equals("XZ") && arrArticleCode[j].length() == 4)) {
						if (strXLSQL.equals("")) {
							strXLSQL = "('" + sqlLiteral(arrArticleCode[j].substring(2, 4)) + "'";
						} else {
							strXLSQL = strXLSQL + ",'" + sqlLiteral(arrArticleCode[j].substring(2, 4)) + "'";
						}
					} else if (arrArticleCode[j].substring(0, 2).equals("ZC")) {
						if (strZCSQL.equals("")) {
							strZCSQL = "('" + sqlLiteral(arrArticleCode[j]) + "'";
						} else {
							strZCSQL = strZCSQL + ",'" + sqlLiteral(arrArticleCode[j]) + "'";
						}
					}
				}
			}

			strWherePart = "   ce.Directionidx Not Like '6601/53/%' and ce.articlecode<>'BM0000001000' and  ce.flag <> '81' and ce.itemkind In ('99','A99') And ce.ItemCode='"
					+ sqlLiteral(strItemCode) + "' AND ce.YearMonth='" + sqlLiteral(strYearMonth) + "' ";

			if (!strArticleSQL.equals("")) {
				strWherePart += " AND ce.riskcode in " + strArticleSQL + ")";
			}
			if (!strXLSQL.equals("")) {
				strWherePart += " AND ce.classcode in " + strXLSQL + ")";
			}
			if (!strZCSQL.equals("")) {
				strWherePart += " AND articlecode12 in " + strZCSQL + ")";
			}
			// An empty or null direction index drops the filter entirely instead of matching a
			// prefix of "".
			if (strDirectionIdx == null || strDirectionIdx.equals("")) {

			} else {
				strWherePart += " AND ce.DirectionIdx like '" + sqlLiteral(strDirectionIdx) + "%'";
			}

			// Only "ALL" skips the join; any other value, including null, restricts rows to risk
			// codes present in prpdrisk. The trailing "WHere " and "And" rely on strWherePart
			// starting with a condition.
			if("ALL".equals(strResultType)){
				strWherePartTmp = "Select Sum(ce.balancedest3) as balancedest From  accitemarticlebalance ce "
				+ "WHere ";
			}else{
			   strWherePartTmp = "Select Sum(ce.balancedest3) as balancedest From  accitemarticlebalance ce,prpdrisk k"
				+ " where ce.riskcode=k.riskcode  And";
			}

			rs = dbpool.query(strWherePartTmp + strWherePart);
			if (rs.next()) {
				strData = "" + rs.getDouble("balancedest");
			}
		} catch (SQLException se) {
			logger
					.error(
							"getItemArticleBalanceFTNTZBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",
							se);
			throw se;
		} catch (Exception e) {
			logger
					.error(
							"getItemArticleBalanceFTNTZBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",
							e);
			e.printStackTrace();
			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * Doubles single quotes so a value cannot close the surrounding literal; null passes through
	 * and would be concatenated as the text null.
	 */
	private static String sqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

}
