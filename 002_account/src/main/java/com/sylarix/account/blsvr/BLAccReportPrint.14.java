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
 * Each public method returns this year's cumulative debit minus credit from AccArticleBalance as a
 * string. Filters are built by string concatenation, so every literal value passes through
 * escapeSql first.
 */
public class BLAccReportPrint {
	/**
	 * Applog
	 */
	private static final Log logger = LogFactory
			.getLog(BLAccReportPrint.class);
	/**
	 * 取得本年度累计借方减贷方的余额（不含0000000000机构）
	 * @param articleList
	 *            每个元素为一组科目代码(String[])，组内为或关系，组间为与关系
	 */
	public String getItemArticleBalanceBNBNEXPROOTCOMD(DbPool dbpool,
			String[] strCenterCode, String strCenterFlag, String strAccType,
			String strAccCode, String strItemCode, String strDirectionIdx,
			ArrayList articleList, String strYearMonth) throws SQLException,
			UserException, Exception {
		String strData = "";
		String strArticleSQL = "";
		String strArticlePos = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		ResultSet rs = null;

		try {
			String strCenterCodeSQL = "";
			// This builds the IN list as "('c1','c2') ". The whole list is wrapped in parentheses
			// so it can follow "In" directly.
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
				} else {
					strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeSql(strCenterCode[i])
							+ "'";
				}
			}

			strCenterCodeSQL = strCenterCodeSQL + ") ";

			// Codes inside one group are joined with "or" in parentheses, and groups are joined
			// with " AND ". For example, [{"A","B"},{"C"}] gives "(posA like 'A%' or posB like
			// 'B%') AND (posC like 'C%')".
			for (int i = 0; i < articleList.size(); i++) {
				String arrArticleCode[] = (String[]) articleList.get(i);

				if (i == 0) {
					for (int j = 0; j < arrArticleCode.length; j++) {
						// The column each code is matched against comes from transArticleCode, so
						// codes in one group may test different columns.
						strArticlePos = transArticleCode(arrArticleCode[j]);
						if (j == 0) {// 第一项条件
							if (arrArticleCode[j].equals("XZ0507"))
							{
								strArticleSQL = strArticleSQL + " (" + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							} else {
								strArticleSQL = strArticleSQL + " (" + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}
						} else {
							if (arrArticleCode[j].equals("XZ0507"))
							{
								strArticleSQL = strArticleSQL + " or " + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							} else {
								strArticleSQL = strArticleSQL + " or " + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}
						}
					}
					strArticleSQL = strArticleSQL + ") ";
				} else {
					strArticleSQL = strArticleSQL + " AND ";
					for (int j = 0; j < arrArticleCode.length; j++) {
						strArticlePos = transArticleCode(arrArticleCode[j]);
						if (j == 0) {// 第一项条件
							if (arrArticleCode[j].equals("XZ0507"))
							{
								strArticleSQL = strArticleSQL + " (" + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							} else {
								strArticleSQL = strArticleSQL + " (" + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}
						} else {
							if (arrArticleCode[j].equals("XZ0507"))
							{
								strArticleSQL = strArticleSQL + " or " + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							} else {
								strArticleSQL = strArticleSQL + " or " + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}
						}
					}
					strArticleSQL = strArticleSQL + ") ";
				}
			}
			// 准备所有的where子句
			strWherePart = " Where AccBookType='" + escapeSql(strAccType)
					+ "' AND AccBookCode='" + escapeSql(strAccCode) + "' AND ItemCode='"
					+ escapeSql(strItemCode) + "' AND DirectionIdx like'"
					+ escapeSql(strDirectionIdx) + "%' AND YearMonth='" + escapeSql(strYearMonth)
					+ "'" + " AND centercode<>'0000000000' AND " + strArticleSQL;

			// strCenterFlag picks which column the center codes filter, CenterCode for "1" and
			// BranchCode for "2". Any other value is rejected before the query runs.
			if (strCenterFlag.equals("1"))// CenterFlag = 1,按管理机构
			{
				strWherePart = strWherePart + " AND CenterCode In "
						+ strCenterCodeSQL;
			} else if (strCenterFlag.equals("2"))// CenterFlag = 2,按账务机构
			{
				strWherePart = strWherePart + " AND BranchCode In "
						+ strCenterCodeSQL;
			} else {
				throw new UserException(-98, -1167, "", "未知的centerflag");
			}

			// 累计数
			strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
			// An aggregate query with no WHERE matches still returns one row, with null sums.
			rs = dbpool.query(strWherePartTmp + strWherePart);

			// getDouble reads a SQL NULL as 0, so an empty match gives "0.0". With debit 500 and
			// credit 200, the result is "300.0".
			if (rs.next()) { // 累计的借方余额数
				strData = ""
						+ (rs.getDouble("DebitDestYear") - rs
								.getDouble("CreditDestYear"));
			}
		} catch (SQLException se) {
			logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", se);
			throw se;
		} catch (Exception e) {
			logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", e);
			throw e;
		} finally {
			// The result set is closed on both the success path and the error path.
			if (rs != null) {
				rs.close();
			}
		}
		// strData stays "" only when the query returns no row at all.
		return Str.chgStrZero(strData);
	}
	/**
	 * 取得本年度累计借方减贷方的余额，并按险种的ZC标志筛选
	 * @param articleList
	 *            每个元素为一组科目代码(String[])，组内为或关系，组间为与关系
	 * @param strZCFlag
	 *            0:只取flag为ZC的险种，1:只取flag不为ZC的险种，其他不筛选
	 */
	public String getItemArticleBalanceZCXZBND(DbPool dbpool,
			String[] strCenterCode, String strCenterFlag, String strAccType,
			String strAccCode, String strItemCode, String strDirectionIdx,
			ArrayList articleList, String strYearMonth, String strZCFlag)
			throws SQLException, UserException, Exception {
		String strData = "";
		String strArticleSQL = "";
		String strArticlePos = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		ResultSet rs = null;

		try {
			String strCenterCodeSQL = "";
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
				} else {
					strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeSql(strCenterCode[i])
							+ "'";
				}
			}

			strCenterCodeSQL = strCenterCodeSQL + ") ";

			// The grouping works as in the first method: OR within a group, AND between groups.
			for (int i = 0; i < articleList.size(); i++) {
				String arrArticleCode[] = (String[]) articleList.get(i);
				if (i == 0) {
					for (int j = 0; j < arrArticleCode.length; j++) {
						strArticlePos = transArticleCode(arrArticleCode[j]);

						if (j == 0) { // 第一项条件
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL = strArticleSQL + " (" + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							} else {
								strArticleSQL = strArticleSQL + " (" + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}
						} else {
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL = strArticleSQL + " or " + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							} else {
								strArticleSQL = strArticleSQL + " or " + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}
						}
					}
					strArticleSQL = strArticleSQL + ") ";
				} else {
					strArticleSQL = strArticleSQL + " AND ";
					for (int j = 0; j < arrArticleCode.length; j++) {
						strArticlePos = transArticleCode(arrArticleCode[j]);
						if (j == 0) { // 第一项条件
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL = strArticleSQL + " (" + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							} else {
								strArticleSQL = strArticleSQL + " (" + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}
						} else {
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL = strArticleSQL + " or " + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							} else {
								strArticleSQL = strArticleSQL + " or " + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}
						}
					}
					strArticleSQL = strArticleSQL + ") ";
				}
			}

			// 准备所有的where子句
			strWherePart = " And AccBookType='" + escapeSql(strAccType)
					+ "' AND AccBookCode='" + escapeSql(strAccCode) + "' AND ItemCode='"
					+ escapeSql(strItemCode) + "' AND DirectionIdx like'"
					+ escapeSql(strDirectionIdx) + "%' AND YearMonth='" + escapeSql(strYearMonth)
					+ "'";
			// The article filter is appended only when articleList produced some SQL, so an empty
			// list adds no dangling AND.
			if(!"".equals(strArticleSQL)){
				strWherePart = strWherePart + " AND " + strArticleSQL;
			}

			if (strCenterFlag.equals("1")) { // CenterFlag = 1,按管理机构
				strWherePart = strWherePart + " AND CenterCode In "
						+ strCenterCodeSQL;
			} else if (strCenterFlag.equals("2")) { // CenterFlag = 2,按账务机构
				strWherePart = strWherePart + " AND BranchCode In "
						+ strCenterCodeSQL;
			} else {
				throw new UserException(-98, -1167, "", "未知的centerflag");
			}

			// Characters 3 to 6 of f05 are joined to prpdrisk.riskcode. For example, f05 =
			// 'XZ0507' gives substr = '0507'. Only risks with validstatus '1' count.
			strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear "+
					" From AccArticleBalance,prpdrisk k "+
					" Where substr(f05,3,4)=k.riskcode And k.validstatus='1'";
			// Any strZCFlag other than "0" or "1" leaves the risk rows unfiltered by flag.
			if (strZCFlag.equals("0")) { //flag为ZC的险种
				strWherePartTmp += " And k.flag='ZC'";
			} else if(strZCFlag.equals("1")) { //flag不为ZC的险种
				// The null test is needed because flag<>'ZC' is not true for a null flag, so those
				// risks would otherwise drop out.
				strWherePartTmp += " And (k.flag<>'ZC' or k.flag is null)";
			}
			// 累计数
			rs = dbpool.query(strWherePartTmp + strWherePart);
			if (rs.next()) { // 累计的借方余额数
				strData = ""
						+ (rs.getDouble("DebitDestYear") - rs
								.getDouble("CreditDestYear"));
			}
		} catch (SQLException se) {
			logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", se);
			throw se;
		} catch (Exception e) {
			logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", e);
			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}
		return Str.chgStrZero(strData);
	}
	/**
	 * 取得本年度累计借方减贷方的余额，排除f05以00结尾的记录，XL开头的代码按f05的XZ代码匹配
	 * @param articleList
	 *            每个元素为一组科目代码(String[])，组内为或关系，组间为与关系
	 */
	public String getItemArticleBalanceZSBND(DbPool dbpool,String[] strCenterCode, String strCenterFlag, String strAccType,String strAccCode, String strItemCode, String strDirectionIdx,ArrayList articleList, String strYearMonth) throws SQLException,UserException, Exception {
		String strData = "";
		String strArticleSQL = "";
		String strArticlePos = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		ResultSet rs = null;

		try {
			String strCenterCodeSQL = "";
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
				} else {
					strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeSql(strCenterCode[i])+ "'";
				}
			}

			strCenterCodeSQL = strCenterCodeSQL + ") ";

			for (int i = 0; i < articleList.size(); i++) {
				String arrArticleCode[] = (String[]) articleList.get(i);
				// This method differs from the first in two ways. It has no
				// centercode<>'0000000000' exclusion, and it adds the f05 suffix rule below.
				if (i == 0) {
					for (int j = 0; j < arrArticleCode.length; j++) {
						strArticlePos = transArticleCode(arrArticleCode[j]);

						if (j == 0) { // 第一项条件
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL = strArticleSQL + " (" + strArticlePos+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}else if(arrArticleCode[j].substring(0, 2).equals("XL"))
							{
								strArticleSQL = strArticleSQL + " ( f05 like 'XZ" + escapeSql(arrArticleCode[j].substring(2, 4)) + "%' ";
							}
							else {
								strArticleSQL = strArticleSQL + " (" + strArticlePos+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}
						} else {
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL = strArticleSQL + " or " + strArticlePos+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							
							}else if(arrArticleCode[j].substring(0, 2).equals("XL"))
							{
								strArticleSQL = strArticleSQL + "  or f05 like 'XZ" + escapeSql(arrArticleCode[j].substring(2, 4)) + "%' ";
							}
							else {
								strArticleSQL = strArticleSQL + " or " + strArticlePos+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}
						}
					}
					if(!"".equals(strArticleSQL))
					{
						strArticleSQL = strArticleSQL + ") ";
					}
				} else {
					strArticleSQL = strArticleSQL + " AND ";
					for (int j = 0; j < arrArticleCode.length; j++) {
						strArticlePos = transArticleCode(arrArticleCode[j]);
						if (j == 0) { // 第一项条件
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL = strArticleSQL + " (" + strArticlePos+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}else if(arrArticleCode[j].substring(0, 2).equals("XL"))
							{
								strArticleSQL = strArticleSQL + " ( f05 like 'XZ" + escapeSql(arrArticleCode[j].substring(2, 4)) + "%' ";
							}
							else {
								strArticleSQL = strArticleSQL + " (" + strArticlePos+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}
						} else {
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL = strArticleSQL + " or " + strArticlePos+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}else if(arrArticleCode[j].substring(0, 2).equals("XL"))
							{
								strArticleSQL = strArticleSQL + " or f05 like 'XZ" + escapeSql(arrArticleCode[j].substring(2, 4)) + "%' ";
							}
							else {
								strArticleSQL = strArticleSQL + " or " + strArticlePos+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}
						}
					}
					if(!"".equals(strArticleSQL))
					{
						strArticleSQL = strArticleSQL + ") ";
					}
				}
			}
			// Rows whose f05 ends in "00" are always excluded. This condition is placed first so
			// the article groups follow it through an AND.
			strArticleSQL = "  f05 not like '%00' AND "+strArticleSQL;
			// 准备所有的where子句
			strWherePart = " Where AccBookType='" + escapeSql(strAccType)
					+ "' AND AccBookCode='" + escapeSql(strAccCode) + "' AND ItemCode='"
					+ escapeSql(strItemCode) + "' AND DirectionIdx like'"
					+ escapeSql(strDirectionIdx) + "%' AND YearMonth='" + escapeSql(strYearMonth)
					+ "' AND " + strArticleSQL;
			// As in the other methods, only "1" and "2" are accepted for strCenterFlag.
			if (strCenterFlag.equals("1")) { // CenterFlag = 1,按管理机构
				strWherePart = strWherePart + " AND CenterCode In "
						+ strCenterCodeSQL;
			} else if (strCenterFlag.equals("2")) { // CenterFlag = 2,按账务机构
				strWherePart = strWherePart + " AND BranchCode In "
						+ strCenterCodeSQL;
			} else {
				throw new UserException(-98, -1167, "", "未知的centerflag");
			}

			strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
			// 累计数
			rs = dbpool.query(strWherePartTmp + strWherePart);
			if (rs.next()) { // 累计的借方余额数
				strData = ""
						+ (rs.getDouble("DebitDestYear") - rs
								.getDouble("CreditDestYear"));
			}
		} catch (SQLException se) {
			logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", se);
			throw se;
		} catch (Exception e) {
			logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", e);
			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}
		return Str.chgStrZero(strData);
	}
	/**
	 * 取得本年度累计借方减贷方的余额（不含0000000000机构），排除f05以00结尾的记录，XL开头的代码按f05的XZ代码匹配
	 * @param articleList
	 *            每个元素为一组科目代码(String[])，组内为或关系，组间为与关系
	 */
	public String getItemArticleBalanceZSBNZD(DbPool dbpool,String[] strCenterCode, String strCenterFlag, String strAccType,String strAccCode, String strItemCode, String strDirectionIdx,ArrayList articleList, String strYearMonth)throws SQLException,UserException, Exception {
		String strData = "";
		String strArticleSQL = "";
		String strArticlePos = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		ResultSet rs = null;

		try {
			String strCenterCodeSQL = "";
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
				} else {
					strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeSql(strCenterCode[i])
							+ "'";
				}
			}

			strCenterCodeSQL = strCenterCodeSQL + ") ";

			// The grouping and the XL handling are the same as in getItemArticleBalanceZSBND.
			for (int i = 0; i < articleList.size(); i++) {
				String arrArticleCode[] = (String[]) articleList.get(i);
				if (i == 0) {
					for (int j = 0; j < arrArticleCode.length; j++) {
						strArticlePos = transArticleCode(arrArticleCode[j]);
						if (j == 0) { // 第一项条件
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL = strArticleSQL + " (" + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}else if(arrArticleCode[j].substring(0, 2).equals("XL"))
							{
								strArticleSQL = strArticleSQL + " ( f05 like 'XZ" + escapeSql(arrArticleCode[j].substring(2, 4)) + "%' ";
							}
							 else {
								strArticleSQL = strArticleSQL + " (" + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}
						} else {
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL = strArticleSQL + " or " + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}else if(arrArticleCode[j].substring(0, 2).equals("XL"))
							{
								strArticleSQL = strArticleSQL + "  or f05 like 'XZ" + escapeSql(arrArticleCode[j].substring(2, 4)) + "%' ";
							}
							else {
								strArticleSQL = strArticleSQL + " or " + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}
						}
					}
					if(!"".equals(strArticleSQL))
					{
						strArticleSQL = strArticleSQL + ") ";
					}
				} else {
					strArticleSQL = strArticleSQL + " AND ";
					for (int j = 0; j < arrArticleCode.length; j++) {
						strArticlePos = transArticleCode(arrArticleCode[j]);
						if (j == 0) { // 第一项条件
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL = strArticleSQL + " (" + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}else if(arrArticleCode[j].substring(0, 2).equals("XL"))
							{
								strArticleSQL = strArticleSQL + " ( f05 like 'XZ" + escapeSql(arrArticleCode[j].substring(2, 4)) + "%' ";
							}
							else {
								strArticleSQL = strArticleSQL + " (" + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}
						} else {
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL = strArticleSQL + " or " + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}else if(arrArticleCode[j].substring(0, 2).equals("XL"))
							{
								strArticleSQL = strArticleSQL + " or f05 like 'XZ" + escapeSql(arrArticleCode[j].substring(2, 4)) + "%' ";
							}
							else {
								strArticleSQL = strArticleSQL + " or " + strArticlePos
										+ " like '" + escapeSql(arrArticleCode[j]) + "%' ";
							}
						}
					}
					if(!"".equals(strArticleSQL))
					{
						strArticleSQL = strArticleSQL + ") ";
					}
				}
			}
			// The f05 suffix exclusion applies here as well, ahead of the article groups.
			strArticleSQL = "  f05 not like '%00' AND "+strArticleSQL;
			// 准备所有的where子句
			strWherePart = " Where AccBookType='" + escapeSql(strAccType)
					+ "' AND AccBookCode='" + escapeSql(strAccCode) + "' AND ItemCode='"
					+ escapeSql(strItemCode) + "' AND DirectionIdx like'"
					+ escapeSql(strDirectionIdx) + "%' AND YearMonth='" + escapeSql(strYearMonth)
					+ "' and centercode<>'0000000000' AND " + strArticleSQL;

			if (strCenterFlag.equals("1")) { // CenterFlag = 1,按管理机构
				strWherePart = strWherePart + " AND CenterCode In "
						+ strCenterCodeSQL;
			} else if (strCenterFlag.equals("2")) { // CenterFlag = 2,按账务机构
				strWherePart = strWherePart + " AND BranchCode In "
						+ strCenterCodeSQL;
			} else {
				throw new UserException(-98, -1167, "", "未知的centerflag");
			}

			strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
			// 累计数
			rs = dbpool.query(strWherePartTmp + strWherePart);

			if (rs.next()) { // 累计的借方余额数
				strData = ""
						+ (rs.getDouble("DebitDestYear") - rs
								.getDouble("CreditDestYear"));
			}
		} catch (SQLException se) {
			logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", se);
			throw se;
		} catch (Exception e) {
			logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", e);
			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}

		return Str.chgStrZero(strData);
	}

	/**
	 * 将字符串中的单引号转义，用于拼接SQL字符串常量
	 */
	private static String escapeSql(String value) {
		// Single quotes are doubled so that a value such as O'Neil becomes O''Neil inside a quoted
		// SQL literal. A null input is returned as null, and it becomes the text "null" once
		// concatenated.
		return value == null ? null : value.replace("'", "''");
	}
}
