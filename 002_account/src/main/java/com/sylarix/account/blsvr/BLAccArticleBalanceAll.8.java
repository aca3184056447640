package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccArticleBalanceAll;
import com.sylarix.account.schema.AccArticleBalanceAllSchema;
import com.sylarix.account.schema.AccItemArticleSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.account.util.AccountLogger;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgData;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;

public class BLAccArticleBalanceAll {

	/**
	 * 设置多科目、多专项统汇的余额
	 *
	 * @param iWherePart
	 *            String
	 * @param iArticleCode1
	 *            String
	 * @param iArticleCode2
	 *            String
	 * @param iCurrency
	 *            String
	 * @throws Exception
	 */
	public void querySumMulBalanceCount(String iWherePart,
			String iArticleCode1, String iArticleCode2, String iCurrency) throws Exception {

		String strSQL = "";
		String strF1 = "";
		String strF2 = "";

		// 获取科目编码对应的专款代码栏和专项代码栏
		strF1 = this.getFByArticle(iArticleCode1);
		strF2 = this.getFByArticle(iArticleCode2);
		iArticleCode1 = escapeLiteral(iArticleCode1);
		iArticleCode2 = escapeLiteral(iArticleCode2);
		iCurrency = escapeLiteral(iCurrency);
		if ((!iCurrency.equals("")) && (!iCurrency.equals("BWB"))) {
			strSQL = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode,"
					+ " DirectionIdx AS ItemCode,"
					+ strF1
					+ " AS ArticleCode1,"
					+ strF2
					+ " AS ArticleCode2,"
					+ "Currency, "
					+ "SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource, "
					+ "SUM(DebitDest) AS DebitDest,SUM(CreditDest) AS CreditDest, "
					+ "SUM(DECODE(YearMonth,(SELECT MAX(YearMonth) FROM AccArticleBalance "
					+ "WHERE " + iWherePart + " AND DirectionOther "
					+ "LIKE '%" + iArticleCode1 + "%' AND DirectionOther "
					+ "LIKE '%" + iArticleCode2 + "%' "
					+ "AND Currency LIKE '" + iCurrency + "' "
					+ "),BalanceDest,0)) AS BalanceDest "
					+ "FROM AccArticleBalance " + "WHERE " + iWherePart
					+ " AND DirectionOther LIKE '%" + iArticleCode1 + "%'"
					+ " AND DirectionOther LIKE '%" + iArticleCode2 + "%' "
					+ "AND Currency LIKE '" + iCurrency + "' "
					+ "GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode, "
					+ "DirectionIdx," + strF1 + "," + strF2 + ",Currency "
					+ "ORDER BY ItemCode," + strF1 + "," + strF2;
		} else {
			strSQL = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode,"
					+ " DirectionIdx AS ItemCode,"
					+ strF1
					+ " AS ArticleCode1,"
					+ strF2
					+ " AS ArticleCode2,"
					+ "'BWB' AS Currency, "
					+ "SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource, "
					+ "SUM(DebitDest) AS DebitDest,SUM(CreditDest) AS CreditDest, "
					+ "SUM(DECODE(YearMonth,(SELECT MAX(YearMonth) FROM AccArticleBalance "
					+ "WHERE " + iWherePart + " AND DirectionOther "
					+ "LIKE '%" + iArticleCode1 + "%' AND DirectionOther "
					+ "LIKE '%" + iArticleCode2 + "%' "
					+ "AND Currency LIKE '%' "
					+ "),BalanceDest,0)) AS BalanceDest "
					+ "FROM AccArticleBalance " + "WHERE " + iWherePart
					+ " AND DirectionOther LIKE '%" + iArticleCode1 + "%'"
					+ " AND DirectionOther LIKE '%" + iArticleCode2 + "%' "
					+ "AND Currency LIKE '%' "
					+ "GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode, "
					+ "DirectionIdx," + strF1 + "," + strF2 + ",'BWB' "
					+ "ORDER BY ItemCode," + strF1 + "," + strF2;

		}

		this.initArr();

		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		ResultSet resultSet = null;
		try {
			resultSet = dbpool.query(strSQL);
			AccArticleBalanceAllSchema accArticleBalanceAllSchema = null;
			while (resultSet.next()) {
				accArticleBalanceAllSchema = new AccArticleBalanceAllSchema();
				accArticleBalanceAllSchema.setCenterCode(resultSet
						.getString("CenterCode"));
				accArticleBalanceAllSchema.setAccBookType(resultSet
						.getString("AccBookType"));
				accArticleBalanceAllSchema.setAccBookCode(resultSet
						.getString("AccBookCode"));
				accArticleBalanceAllSchema.setBranchCode(resultSet
						.getString("BranchCode"));
				accArticleBalanceAllSchema.setItemCode(resultSet
						.getString("ItemCode"));
				accArticleBalanceAllSchema.setF01(resultSet
						.getString("ArticleCode1"));
				accArticleBalanceAllSchema.setF02(resultSet
						.getString("ArticleCode2"));
				accArticleBalanceAllSchema.setCurrency(resultSet
						.getString("Currency"));
				accArticleBalanceAllSchema.setDebitSource(resultSet
						.getDouble("DebitSource") + "");
				accArticleBalanceAllSchema.setCreditSource(resultSet
						.getDouble("CreditSource") + "");
				accArticleBalanceAllSchema.setDebitDest(resultSet
						.getDouble("DebitDest") + "");
				accArticleBalanceAllSchema.setCreditDest(resultSet
						.getDouble("CreditDest") + "");
				accArticleBalanceAllSchema.setBalanceDest(resultSet
						.getDouble("BalanceDest") + "");
				this.setArr(accArticleBalanceAllSchema);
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
	/**
	 * 根据科目编码获取专款代码栏和专项代码栏
	 *
	 * @param iArticleCode
	 *            String
	 * @throws Exception
	 * @return String
	 */
	public String getFByArticle(String iArticleCode) throws Exception {
		String strF = "";

		String iArticleCodeShort = "";
		String iWherePart = "";
		BLAccSegmentDefine blAccSegmentDefine = null;

		// 先按科目编码的前两位查找段定义
		iArticleCodeShort = iArticleCode.substring(0, 2);
		iWherePart = "SegmentCol like '%" + escapeLiteral(iArticleCodeShort) + "%'";
		blAccSegmentDefine = new BLAccSegmentDefine();
		blAccSegmentDefine.query(iWherePart);
		if (blAccSegmentDefine.getSize() > 0) {
			strF = blAccSegmentDefine.getArr(0).getSegmentFlag();
		} else {
			// 找不到时按完整科目编码查找
			iWherePart = "SegmentCol like '%" + escapeLiteral(iArticleCode) + "%'";
			blAccSegmentDefine = new BLAccSegmentDefine();
			blAccSegmentDefine.query(iWherePart);
			if (blAccSegmentDefine.getSize() > 0) {
				strF = blAccSegmentDefine.getArr(0).getSegmentFlag();
			}
		}
		return strF;
	}

	/**
	 * 根据中心编码以及科目查询专项代码集合
	 *
	 * @param iCenterCode
	 * @param iItemCode
	 * @return BLAccItemArticle
	 * @throws Exception
	 */
	private BLAccItemArticle getItemArticle(String iCenterCode, String iItemCode)
			throws Exception {
		BLAccItemArticle blAccItemArticle = new BLAccItemArticle();
		AccItemArticleSchema schema = null;
		String strSQL = "SELECT DISTINCT ArticleCode FROM AccItemArticle WHERE CenterCode='"+escapeLiteral(iCenterCode)+"' AND DirectionIdx LIKE '"+escapeLiteral(iItemCode)+"%'";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			ResultSet rs = dbpool.query(strSQL);
			while(rs.next()){
				schema = new AccItemArticleSchema();
				schema.setArticleCode(rs.getString(1));
				blAccItemArticle.setArr(schema);
			}
			rs.close();
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
		return blAccItemArticle;
	}

	/**
	 * 根据中心编码以及科目查询专项代码集合
	 *
	 * @param dbpool
	 * @param iCenterCode
	 * @param iItemCode
	 * @return BLAccItemArticle
	 * @throws Exception
	 */
	private BLAccItemArticle getItemArticle(DbPool dbpool, String iCenterCode,
			String iItemCode) throws Exception {
		BLAccItemArticle blAccItemArticle = new BLAccItemArticle();
		AccItemArticleSchema schema = null;
		String strSQL = "SELECT DISTINCT ArticleCode FROM AccItemArticle WHERE CenterCode='"+escapeLiteral(iCenterCode)+"' AND DirectionIdx LIKE '"+escapeLiteral(iItemCode)+"%'";
		ResultSet rs = dbpool.query(strSQL);
		while(rs.next()){
			schema = new AccItemArticleSchema();
			schema.setArticleCode(rs.getString(1));
			blAccItemArticle.setArr(schema);
		}
		rs.close();
		return blAccItemArticle;
	}

	/**
	 * 记账结算科目余额
	 * @param ccdbpool
	 * @param iBLAccSubVoucher
	 * @throws UserException
	 * @throws Exception
	 */
	public void accountVoucherArticle(DbPool ccdbpool, BLAccSubVoucher iBLAccSubVoucher) throws UserException, Exception {
		String strWhereTemp = "";
		String strDirectionIdx = "";

		AccSubVoucherSchema accSubVoucherSchema = null;
		DBAccArticleBalanceAll dbAccArticleBalanceAll = null;

		for (int i = 0; i < iBLAccSubVoucher.getSize(); i++) {
			accSubVoucherSchema = new AccSubVoucherSchema();
			accSubVoucherSchema = iBLAccSubVoucher.getArr(i);
			if (accSubVoucherSchema.getDirectionOther() == null || accSubVoucherSchema.getDirectionOther().trim().equals("")) {
				continue;
			}
			//结算科目要在专款、专项余额表中与其下的所有方向分别记账
			if (accSubVoucherSchema.getDirectionIdx().equals("00")) {
				strDirectionIdx = accSubVoucherSchema.getItemCode() + "/";
			} else {
				strDirectionIdx = accSubVoucherSchema.getItemCode() + "/" + accSubVoucherSchema.getDirectionIdx();
			}
			strWhereTemp =
				" CenterCode='" + escapeLiteral(accSubVoucherSchema.getCenterCode().trim()) + "'"
				+ " AND AccBookType='" + escapeLiteral(accSubVoucherSchema.getAccBookType().trim()) + "'"
				+ " AND AccBookCode='" + escapeLiteral(accSubVoucherSchema.getAccBookCode().trim()) + "'"
				+ " AND YearMonth='" + escapeLiteral(accSubVoucherSchema.getYearMonth()) + "'"
				+ " AND ItemCode='" + escapeLiteral(accSubVoucherSchema.getItemCode()) + "'"
				+ " AND DirectionIdx='" + escapeLiteral(strDirectionIdx) + "'"
				+ " AND DirectionOther='" + escapeLiteral(accSubVoucherSchema.getDirectionOther()) + "'"
				+ " AND Currency='" + escapeLiteral(accSubVoucherSchema.getCurrency()) + "'";
			this.query(ccdbpool, strWhereTemp); // 从[未结专项金额统汇表]汇总查询数据
			AccountLogger.printData(" 未记帐凭证的科目发生额记帐在未记帐专项余额表中 SELECT * FROM AccArticleBalanceAll WHERE " + strWhereTemp);

			AccArticleBalanceAllSchema accArticleBalanceSchema = new AccArticleBalanceAllSchema();
			if (this.getSize() > 0) {
				accArticleBalanceSchema = this.getArr(0);
			}
			dbAccArticleBalanceAll = new DBAccArticleBalanceAll();
			dbAccArticleBalanceAll.setCenterCode(accSubVoucherSchema.getCenterCode().trim());
			dbAccArticleBalanceAll.setAccBookType(accSubVoucherSchema.getAccBookType().trim());
			dbAccArticleBalanceAll.setAccBookCode(accSubVoucherSchema.getAccBookCode().trim());
			dbAccArticleBalanceAll.setBranchCode(accSubVoucherSchema.getCenterCode().trim());
			dbAccArticleBalanceAll.setYearMonth(accSubVoucherSchema.getYearMonth());
			dbAccArticleBalanceAll.setItemCode(accSubVoucherSchema.getItemCode().trim());
			if (accSubVoucherSchema.getDirectionIdx().equals("00")) {
			  dbAccArticleBalanceAll.setDirectionIdx(accSubVoucherSchema.getItemCode() + "/");
			} else {
			  dbAccArticleBalanceAll.setDirectionIdx(accSubVoucherSchema.getItemCode() + "/" + accSubVoucherSchema.getDirectionIdx());
			}

			dbAccArticleBalanceAll.setDirectionOther(accSubVoucherSchema.getDirectionOther());
			dbAccArticleBalanceAll.setF01(accSubVoucherSchema.getF01());
			dbAccArticleBalanceAll.setF02(accSubVoucherSchema.getF02());
			dbAccArticleBalanceAll.setF03(accSubVoucherSchema.getF03());
			dbAccArticleBalanceAll.setF04(accSubVoucherSchema.getF04());
			dbAccArticleBalanceAll.setF05(accSubVoucherSchema.getF05());
			dbAccArticleBalanceAll.setF06(accSubVoucherSchema.getF06());
			dbAccArticleBalanceAll.setF07(accSubVoucherSchema.getF07());
			dbAccArticleBalanceAll.setF08(accSubVoucherSchema.getF08());
			dbAccArticleBalanceAll.setF09(accSubVoucherSchema.getF09());
			dbAccArticleBalanceAll.setF10(accSubVoucherSchema.getF10());
			dbAccArticleBalanceAll.setF11(accSubVoucherSchema.getF11());
			dbAccArticleBalanceAll.setF12(accSubVoucherSchema.getF12());
			dbAccArticleBalanceAll.setF13(accSubVoucherSchema.getF13());
			dbAccArticleBalanceAll.setF14(accSubVoucherSchema.getF14());
			dbAccArticleBalanceAll.setF15(accSubVoucherSchema.getF15());
			dbAccArticleBalanceAll.setF16(accSubVoucherSchema.getF16());
			dbAccArticleBalanceAll.setF17(accSubVoucherSchema.getF17());
			dbAccArticleBalanceAll.setF18(accSubVoucherSchema.getF18());
			dbAccArticleBalanceAll.setF19(accSubVoucherSchema.getF19());
			dbAccArticleBalanceAll.setF20(accSubVoucherSchema.getF20());
			dbAccArticleBalanceAll.setF21(accSubVoucherSchema.getF21());
			dbAccArticleBalanceAll.setF22(accSubVoucherSchema.getF22());
			dbAccArticleBalanceAll.setF23(accSubVoucherSchema.getF23());
			dbAccArticleBalanceAll.setF24(accSubVoucherSchema.getF24());
			dbAccArticleBalanceAll.setF25(accSubVoucherSchema.getF25());
			dbAccArticleBalanceAll.setF26(accSubVoucherSchema.getF26());
			dbAccArticleBalanceAll.setF27(accSubVoucherSchema.getF27());
			dbAccArticleBalanceAll.setF28(accSubVoucherSchema.getF28());
			dbAccArticleBalanceAll.setF29(accSubVoucherSchema.getF29());
			dbAccArticleBalanceAll.setF30(accSubVoucherSchema.getF30());

			dbAccArticleBalanceAll.setCurrency(accSubVoucherSchema.getCurrency());
			dbAccArticleBalanceAll.setDebitSource(
				Double.parseDouble(Str.chgStrZero(accArticleBalanceSchema.
													 getDebitSource())) +
				Double.parseDouble(accSubVoucherSchema.getDebitSource()) + "");
			dbAccArticleBalanceAll.setCreditSource(
				Double.parseDouble(Str.chgStrZero(accArticleBalanceSchema.getCreditSource())) +
				Double.parseDouble(accSubVoucherSchema.getCreditSource()) + "");
			dbAccArticleBalanceAll.setDebitSourceQuarter(
				Double.parseDouble(Str.chgStrZero(accArticleBalanceSchema.getDebitSourceQuarter())) +
				Double.parseDouble(accSubVoucherSchema.getDebitSource()) + "");
			dbAccArticleBalanceAll.setCreditSourceQuarter(
				Double.parseDouble(Str.chgStrZero(accArticleBalanceSchema.getCreditSourceQuarter())) +
				Double.parseDouble(accSubVoucherSchema.getCreditSource()) + "");
			dbAccArticleBalanceAll.setDebitSourceYear(
				Double.parseDouble(Str.chgStrZero(accArticleBalanceSchema.getDebitSourceYear())) +
				Double.parseDouble(accSubVoucherSchema.getDebitSource()) + "");
			dbAccArticleBalanceAll.setCreditSourceYear(
				Double.parseDouble(Str.chgStrZero(accArticleBalanceSchema.getCreditSourceYear())) +
				Double.parseDouble(accSubVoucherSchema.getCreditSource()) + "");

			// 借贷方向表示借方和贷方发生额记正数
			double dbDebitDest1 = Double.parseDouble(ChgData.chgStrZero(
						accArticleBalanceSchema.getDebitDest().trim())) +
					Double.parseDouble(accSubVoucherSchema.getDebitDest());
			dbAccArticleBalanceAll.setDebitDest(String.valueOf(dbDebitDest1));
			double dbCreditDest1 = Double.parseDouble(ChgData.chgStrZero(
						accArticleBalanceSchema.getCreditDest().trim())) +
					Double.parseDouble(accSubVoucherSchema.getCreditDest());
			dbAccArticleBalanceAll.setCreditDest(String.valueOf(dbCreditDest1));

			dbAccArticleBalanceAll.setDebitDestQuarter(
				Double.parseDouble(Str.chgStrZero(accArticleBalanceSchema.getDebitDestQuarter())) +
				Double.parseDouble(accSubVoucherSchema.getDebitDest()) + "");
			dbAccArticleBalanceAll.setCreditDestQuarter(
				Double.parseDouble(Str.chgStrZero(accArticleBalanceSchema.getCreditDestQuarter())) +
				Double.parseDouble(accSubVoucherSchema.getCreditDest()) + "");
			dbAccArticleBalanceAll.setDebitDestYear(
				Double.parseDouble(Str.chgStrZero(accArticleBalanceSchema.getDebitDestYear())) +
				Double.parseDouble(accSubVoucherSchema.getDebitDest()) + "");
			dbAccArticleBalanceAll.setCreditDestYear(
				Double.parseDouble(Str.chgStrZero(accArticleBalanceSchema.getCreditDestYear())) +
				Double.parseDouble(accSubVoucherSchema.getCreditDest()) + "");
			double dbBalanceSource1 = Double.parseDouble(ChgData.chgStrZero(
						 accSubVoucherSchema.getDebitSource().trim())) -
				 Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.
													   getCreditSource().trim())) +
					 Double.parseDouble(ChgData.chgStrZero(
							 accArticleBalanceSchema.getBalanceSource().trim()));
			dbAccArticleBalanceAll.setBalanceSource(dbBalanceSource1 + "");
			double dbBalanceDest1 = Double.parseDouble(ChgData.chgStrZero(
						accSubVoucherSchema.getDebitDest().trim())) -
				 Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.
													   getCreditDest().trim())) +
					 Double.parseDouble(ChgData.chgStrZero(
							 accArticleBalanceSchema.getBalanceDest().trim()));
			dbAccArticleBalanceAll.setBalanceDest(String.valueOf(dbBalanceDest1));
			dbAccArticleBalanceAll.setFlag(accArticleBalanceSchema.getFlag().trim());
			if (this.getSize() > 0) {
				dbAccArticleBalanceAll.update(ccdbpool);
			} else {
				dbAccArticleBalanceAll.insert(ccdbpool);
			}
		} // End For
	}

	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	public static void main(String[] args) {
	}
}
