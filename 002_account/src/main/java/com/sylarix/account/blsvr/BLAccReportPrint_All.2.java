package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBook;
import com.sylarix.account.dbsvr.DBAccMonthTrace;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccReportPrint_All {
	private static final Log logger = LogFactory.getLog(BLAccReportPrint_All.class);

	/**
	 * 准备报表数据 参数：发生机构，分公司级别，帐簿型态，帐簿号码，期间（年月）
	 */
	public void prepareData(String strCenterCode,
			String strBranchCode, String strAccType, String strAccCode,
			String strYearMonth) throws Exception, SQLException,
			NamingException {

		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			prepareData(dbpool, strCenterCode, strBranchCode, strAccType,
					strAccCode, strYearMonth);
			dbpool.commitTransaction();
		} catch (UserException ue) {
			dbpool.rollbackTransaction();
			throw ue;
		} catch (SQLException se) {
			dbpool.rollbackTransaction();
			throw se;
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}

	}

	/**
	 * 准备报表数据 参数：机构代码数组，机构标志，帐簿型态，帐簿号码，期间（年月）
	 */
	public void prepareData(String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strYearMonth) throws Exception, SQLException,
			NamingException {

		String strCenter = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();

			if (strCenterFlag.equals("1")) {
				for (int i = 0; i < strCenterCode.length; i++) {
					prepareData(dbpool, strCenterCode[i], strCenterCode[i],
							strAccType, strAccCode, strYearMonth);
				}

			}
			else if (strCenterFlag.equals("2")) {
				BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
				strCenter = blPrpDcompany.getCenterCode(dbpool,
						strCenterCode[0]);
				for (int i = 0; i < strCenterCode.length; i++) {
					prepareData(dbpool, strCenter, strCenterCode[i],
							strAccType, strAccCode, strYearMonth);
				}

			}
			else {
				throw new UserException(
						-98, -1167, "", "无效的centerflag");

			}
			dbpool.commitTransaction();
			dbpool.close();
		} catch (UserException ue) {
			dbpool.rollbackTransaction();
			throw ue;
		} catch (SQLException se) {
			dbpool.rollbackTransaction();
			throw se;
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}

	}

	/**
	 * 取资产的期末数值
	 */
	public String getFixedDepositEndData(String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strYearMonth) throws SQLException, UserException, Exception {
		String strData = "0";

		DbPool dbpool = new DbPool();
		try {

			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			strData = getFixedDepositEndData(dbpool, strCenterFlag, strAccType,
					strAccCode, strYearMonth);
		} catch (SQLException se) {
			throw se;
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}

		return strData;

	}

	/**
	 * 取资产的期末数值
	 */
	public String getFixedDepositEndData(DbPool dbpool, String strCenterFlag,
			String strAccType, String strAccCode, String strYearMonth)
			throws SQLException, UserException, Exception {
		String strCenterCodeTmp = "";
		String strData = "";
		String strWherePart = "";
		String strYearMonthTmp = "";
		String strItemCode = "1002";
		String strDirectionIdx1 = ""; // 借贷方向
		BLAccReportSummary blAccReportSummary = new BLAccReportSummary();
		BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
		BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		try {
			// 借方选择："00"
			if (strDirectionIdx1.equals("")) {
				strDirectionIdx1 = "00";
			}

			/* 取得币别相同、存款性质为定期的银行账户列表 */
			DBAccBook dbAccBook = new DBAccBook();
			dbAccBook.getInfo(dbpool, strAccType, strAccCode);

			strWherePart = "Currency='" + dbAccBook.getCurrency().trim()
					+ "' AND SaveNature='2'";

			BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
			blAccBankAccount.query(dbpool, strWherePart, 0);
			if (blAccBankAccount.getSize() == 0) {
				return "0";
			}

			strData = "0";

			for (int i = 0; i < blAccBankAccount.getSize(); i++) {

				strDirectionIdx1 = "'"
						+ blAccBankAccount.getArr(i).getItemCode().substring(5)
						+ "'";

				// 查询“balance表”
				strWherePart = "AccBookType='" + strAccType + "' AND "
						+ "AccBookCode='" + strAccCode + "' AND " + "YearMonth='"
						+ strYearMonth + "' AND " + "ItemCode='" + strItemCode
						+ "' AND " + "CenterCode='"
						+ blAccBankAccount.getArr(i).getCenterCode() + "' AND "
						+ "DirectionIdx=" + strDirectionIdx1 + " "
						+ "ORDER BY BalanceKind DESC";

				blAccSumBalance.query(dbpool, strWherePart, 0);
				if (blAccSumBalance.getSize() > 0) {
					strData = ""
							+ (Double.parseDouble(strData) + Double
									.parseDouble(blAccSumBalance.getArr(0)
											.getBalanceDest()));
				}

				// 查询“Trace表”
				blAccSumBalTrace.query(dbpool, strWherePart, 0);
				if (blAccSumBalTrace.getSize() > 0) {
					strData = ""
							+ (Double.parseDouble(strData) + Double
									.parseDouble(blAccSumBalTrace.getArr(0)
											.getBalanceDest()));
				}
			}
		} catch (SQLException se) {
			throw se;

		} catch (Exception e) {

			throw e;
		}

		return Str.chgStrZero(strData);
	}
	
	 public String getDetailData(String strCenterCode,
	            String strAccType, String strAccCode,
	            String strItemCode, String strDirectionIdx, String strYearMonth) throws Exception, SQLException, NamingException {
	        String strData = "";
	        DbPool dbpool = new DbPool();
	        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
	        try {
	            strData = getDetailData(dbpool,strCenterCode,strAccType, strAccCode, strItemCode, strDirectionIdx, strYearMonth);
	        } catch (SQLException se) {
	            throw se;
	        } catch (UserException ue) {
	            throw ue;
	        } catch (Exception e) {
	            throw e;
	        } finally {
	            dbpool.close();

	        }

	        return strData;
	    }

	    public String getDetailData(DbPool dbpool,String strCenterCode,
	            String strAccType, String strAccCode,
	            String strItemCode, String strDirectionIdx, String strYearMonth)
	            throws SQLException, UserException, Exception {
	        String strData = "";
	        String strWherePart = "";
	        String strDirectionIdx1 = strDirectionIdx; // 借贷方向
	        BLAccReportDetail blAccReportDetail = new BLAccReportDetail();

	        try {
	            // 借方选择："00"
	            if (strDirectionIdx1.equals("")) {
	                strDirectionIdx1 = "00";
	            }

	            // 不考虑存期
	            strWherePart = " CenterCode='"+strCenterCode+"' AND AccBookType='" + strAccType
	                    + "' AND " + "AccBookCode='" + strAccCode + "' AND "
	                    + "YearMonth='" + strYearMonth + "' AND " + "ItemCode='"
	                    + strItemCode + "' AND " + "DirectionIdx='"
	                    + strDirectionIdx1 + "' ORDER BY BalanceKind DESC";

	            blAccReportDetail.query(dbpool, strWherePart, 0);

	            if (blAccReportDetail.getSize() > 0) {
	                strData = blAccReportDetail.getArr(0).getBalanceDest();
	            }

	        } catch (SQLException se) {
	            if (logger.isDebugEnabled()) {
	                logger.debug("getDetailData(DbPool, String, String, String, String, String, String) - " + se.getMessage());
	            }
	            throw se;

	        } catch (Exception e) {
	            if (logger.isDebugEnabled()) {
	                logger.debug("getDetailData(DbPool, String, String, String, String, String, String) - " + e.getMessage());
	            }
	            throw e;
	        }
	        return Str.chgStrZero(strData);

	    }

	

	/**
	 * 取定期存款的年初值
	 */
	public String getFixedDepositBeginData(String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strYearMonth) throws SQLException, UserException, Exception {
		String strData = "0";

		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			strData = getFixedDepositBeginData(dbpool, strCenterFlag,
					strAccType, strAccCode, strYearMonth);
		} catch (SQLException se) {
			throw se;
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}

		return strData;

	}

	/**
	 * 取定期存款的年初值
	 */
	public String getFixedDepositBeginData(DbPool dbpool, String strCenterFlag,
			String strAccType, String strAccCode, String strYearMonth)
			throws SQLException, UserException, Exception {
		String strCenterCodeTmp = "";
		String strNCYearMonth = ""; // 年初年月字符串
		String strData = "";
		String strWherePart = "";
		String strItemCode = "1002";
		String strDirectionIdx1 = ""; // 借贷方向
		BLAccReportSummary blAccReportSummary = new BLAccReportSummary();
		DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();
		BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
		BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();

		try {
			// 借方选择："00"
			if (strDirectionIdx1.equals("")) {
				strDirectionIdx1 = "00";
			}
			// 取得币别相同、存款性质为定期的银行账户列表
			DBAccBook dbAccBook = new DBAccBook();
			dbAccBook.getInfo(dbpool, strAccType, strAccCode);

			strWherePart = "Currency='" + dbAccBook.getCurrency().trim()
					+ "' AND SaveNature='2'";
			BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
			blAccBankAccount.query(dbpool, strWherePart, 0);
			if (blAccBankAccount.getSize() == 0) {
				return "0";
			}
			// 截取年初年月字符串
			strNCYearMonth = strYearMonth.substring(0, 4) + "01";
			strData = "0";
			for (int i = 0; i < blAccBankAccount.getSize(); i++) {
				strDirectionIdx1 = "'"
						+ blAccBankAccount.getArr(i).getItemCode().substring(5)
						+ "'";
				// 查询trace表
				strWherePart = "AccBookType='" + strAccType + "' AND "
						+ "AccBookCode='" + strAccCode + "' AND "
						+ "YearMonth='" + strNCYearMonth + "' AND "
						+ "BalanceKind='" + "2" + "' AND " + "ItemCode='"
						+ strItemCode + "' AND " + "CenterCode='"
						+ blAccBankAccount.getArr(i).getCenterCode()
						+ "' AND " + "DirectionIdx=" + strDirectionIdx1;
				blAccSumBalTrace.query(dbpool, strWherePart, 0);
				if (blAccSumBalTrace.getSize() > 0) {
					strData = ""
							+ (Double.parseDouble(strData) + Double
									.parseDouble(blAccSumBalTrace.getArr(0)
											.getBalanceDest()));

				}

			}
		} catch (SQLException se) {
			throw se;

		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		}

		return Str.chgStrZero(strData);
	}

	/**
	 * 取专项的本期贷方余额（贷方减借方）
	 */
	public String getDFDataArticle(String[] strCenterCode, String strCenterFlag,
			String strAccBookType, String strAccBookCode, String strItemCode,
			String strArticleCode, String strYearMonth) throws Exception {

		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		String strData = "";
		try {
			strData = getDFDataArticle(dbpool, strCenterCode, strCenterFlag,
					strAccBookType, strAccBookCode, strItemCode, strArticleCode,
					strYearMonth);
			return strData;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 取专项的本期贷方余额（贷方减借方）
	 */
	public String getDFDataArticle(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccBookType, String strAccBookCode,
			String strItemCode, String strArticleCode, String strYearMonth)
			throws Exception {

		String strData = "";
		String strSQL = "";
		double doubleCredit = 0;
		double doubleDebit = 0;

		try {

			String strTemp = "";
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strTemp = "('" + strCenterCode[i] + "'";
				} else {
					strTemp = strTemp + ",'" + strCenterCode[i] + "'";
				}
			}
			strTemp = strTemp + ") ";
			String iArticleCode = transArticleCode(strArticleCode);
			if (strCenterFlag.equals("1")) { // 取汇总数
				strSQL = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance Where CenterCode In "
						+ strTemp
						+ " AND "
						+ "AccBookType='"
						+ strAccBookType
						+ "' AND "
						+ "AccBookCode='"
						+ strAccBookCode
						+ "' AND "
						+ "YearMonth='"
						+ strYearMonth
						+ "' AND "
						+ "DirectionIdx like '"
						+ strItemCode
						+ "%' AND "
						+ iArticleCode + "= '" + strArticleCode + "'";
			} else if (strCenterFlag.equals("2")) { // 取本二级机构合计数

				strSQL = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance Where BranchCode In "
						+ strTemp
						+ " AND "
						+ "AccBookType='"
						+ strAccBookType
						+ "' AND "
						+ "AccBookCode='"
						+ strAccBookCode
						+ "' AND "
						+ "YearMonth='"
						+ strYearMonth
						+ "' AND "
						+ "DirectionIdx like '"
						+ strItemCode
						+ "%' AND "
						+ iArticleCode + " = '" + strArticleCode + "'";

			} else {
				throw new UserException(
						-98, -1167, "", "无效的centerflag");

			}
			ResultSet resultSet = dbpool.query(strSQL);
			if (resultSet.next()) {
				if (resultSet.getString("CreditDest") != null) {
					doubleCredit = resultSet.getDouble("CreditDest");
				}
				if (resultSet.getString("DebitDest") != null) {
					doubleDebit = resultSet.getDouble("DebitDest");
				}
				strData = "" + (doubleCredit - doubleDebit);

			}
			resultSet.close();
			return Str.chgStrZero(strData);

		} catch (Exception e) {

			throw e;
		}
	}

	/**
	 * 取专项的本年累计贷方余额（贷方减借方）
	 */
	public String getDFBNDataArticle(String[] strCenterCode,
			String strCenterFlag, String strAccBookType, String strAccBookCode,
			String strItemCode, String strArticleCode, String strYearMonth)
			throws Exception {

		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		String strData = "";
		try {
			strData = getDFBNDataArticle(dbpool, strCenterCode, strCenterFlag,
					strAccBookType, strAccBookCode, strItemCode, strArticleCode,
					strYearMonth);
			return strData;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 取专项的本年累计贷方余额（贷方减借方）
	 */
	public String getDFBNDataArticle(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccBookType, String strAccBookCode,
			String strItemCode, String strArticleCode, String strYearMonth)
			throws Exception {

		String strData = "";
		String strSQL = "";
		String strWherePart = "";
		String strYearMonthTmp = "";
		double doubleCredit = 0;
		double doubleDebit = 0;
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		String strFirstYearMonth = strYearMonth.substring(0, 4) + "01";
		try {

			String strTemp = "";
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strTemp = "('" + strCenterCode[i] + "'";
				} else {
					strTemp = strTemp + ",'" + strCenterCode[i] + "'";
				}
			}
			strTemp = strTemp + ") ";
			String iArticleCode = transArticleCode(strArticleCode);
			if (strCenterFlag.equals("1")) { // 取汇总数

				strSQL = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance Where "
						+ "AccBookType='"
						+ strAccBookType
						+ "' AND "
						+ "AccBookCode='"
						+ strAccBookCode
						+ "' AND "
						+ "CenterCode In "
						+ strTemp
						+ " AND "
						+ "YearMonth BETWEEN '" + strFirstYearMonth + "' AND '"
						+ strYearMonth + "' AND " + "DirectionIdx like '"
						+ strItemCode + "%' AND " + iArticleCode + "= '"
						+ strArticleCode + "'";

			} else if (strCenterFlag.equals("2")) { // 取本二级机构合计数

				strSQL = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance Where "
						+ "AccBookType='"
						+ strAccBookType
						+ "' AND "
						+ "AccBookCode='"
						+ strAccBookCode
						+ "' AND "
						+ "BranchCode In "
						+ strTemp
						+ " AND "
						+ "YearMonth BETWEEN '" + strFirstYearMonth + "' AND '"
						+ strYearMonth + "' AND " + "DirectionIdx like '"
						+ strItemCode + "%' AND " + iArticleCode + " = '"
						+ strArticleCode + "'";

			} else {
				throw new UserException(
						-98, -1167, "", "无效的centerflag");

			}

			ResultSet resultSet = dbpool.query(strSQL);
			if (resultSet.next()) {
				if (resultSet.getString("CreditDest") != null) {
					doubleCredit = resultSet.getDouble("CreditDest");
				}
				if (resultSet.getString("DebitDest") != null) {
					doubleDebit = resultSet.getDouble("DebitDest");
				}
				strData = "" + (doubleCredit - doubleDebit);
			}

			resultSet.close();

			return Str.chgStrZero(strData);

		} catch (Exception e) {

			throw e;
		}
	}

	/**
	 * 取专项的本期借方余额（借方减贷方）
	 */
	public String getJFDataArticle(String[] strCenterCode, String strCenterFlag,
			String strAccBookType, String strAccBookCode, String strItemCode,
			String strArticleCode, String strYearMonth) throws Exception {

		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		String strData = "";
		try {
			strData = getJFDataArticle(dbpool, strCenterCode, strCenterFlag,
					strAccBookType, strAccBookCode, strItemCode, strArticleCode,
					strYearMonth);
			return strData;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();

		}
	}

	/**
	 * 取专项的本期借方余额（借方减贷方）
	 */
	public String getJFDataArticle(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccBookType, String strAccBookCode,
			String strItemCode, String strArticleCode, String strYearMonth)
			throws Exception {
		String strData = "";
		String strSQL = "";
		double doubleCredit = 0;
		double doubleDebit = 0;

		try {

			String strTemp = "";
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strTemp = "('" + strCenterCode[i] + "'";
				} else {
					strTemp = strTemp + ",'" + strCenterCode[i] + "'";
				}
			}
			strTemp = strTemp + ") ";
			String iArticleCode = transArticleCode(strArticleCode);
			if (strCenterFlag.equals("1")) { // 取汇总数

				strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccArticleBalance Where CenterCode In "
						+ strTemp
						+ " AND "
						+ "AccBookType='"
						+ strAccBookType
						+ "' AND "
						+ "AccBookCode='"
						+ strAccBookCode
						+ "' AND "
						+ "YearMonth='"
						+ strYearMonth
						+ "' AND "
						+ "DirectionIdx like '"
						+ strItemCode
						+ "%' AND "
						+ iArticleCode + " = '" + strArticleCode + "'";

			} else if (strCenterFlag.equals("2")) { // 取本二级机构合计数

				strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccArticleBalance Where BranchCode In "
						+ strTemp
						+ " AND "
						+ "AccBookType='"
						+ strAccBookType
						+ "' AND "
						+ "AccBookCode='"
						+ strAccBookCode
						+ "' AND "
						+ "YearMonth='"
						+ strYearMonth
						+ "' AND "
						+ "DirectionIdx like '"
						+ strItemCode
						+ "%' AND "
						+ iArticleCode + " = '" + strArticleCode + "'";

			} else {
				throw new UserException(
						-98, -1167, "", "无效的CenterFlag");

			}

			ResultSet resultSet = dbpool.query(strSQL);
			if (resultSet.next()) {
				if (resultSet.getString("DebitDest") != null) {
					doubleDebit = resultSet.getDouble("DebitDest");
				}
				if (resultSet.getString("CreditDest") != null) {
					doubleCredit = resultSet.getDouble("CreditDest");
				}
				strData = "" + (doubleDebit - doubleCredit);

			}
			resultSet.close();

			return Str.chgStrZero(strData);

		} catch (Exception e) {

			throw e;
		}
	}

	/**
	 * 取专项的本年累计借方余额
	 */
	public String getJFBNDataArticle(String[] strCenterCode,
			String strCenterFlag, String strAccBookType, String strAccBookCode,
			String strItemCode, String strArticleCode, String strYearMonth)
			throws Exception {

		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		String strData = "";
		try {
			strData = getJFBNDataArticle(dbpool, strCenterCode, strCenterFlag,
					strAccBookType, strAccBookCode, strItemCode, strArticleCode,
					strYearMonth);
			return strData;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();

		}
	}
	
}
