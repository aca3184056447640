package com.sylarix.account.blsvr;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.Vector;

public class BLAccSubVoucher	{

	/**
	 * Adds one line on account 4303 when rounded debit and credit totals differ and the voucher
	 * holds a non-CNY line. Parsing throws if any DebitDest or CreditDest is null or not a number.
	 */
	public void balanceSub() throws Exception {
		AccSubVoucherSchema accSubVoucherSchema = null;
		double dblSumDebit = 0;
		double dblSumCredit = 0;
		boolean blnFlag = false;

		for (int j = 0; j < getSize(); j++) {
			dblSumDebit = dblSumDebit + Double.parseDouble(getArr(j).getDebitDest());
			dblSumCredit = dblSumCredit + Double.parseDouble(getArr(j).getCreditDest());
		}

		dblSumDebit = Str.round(dblSumDebit, 2);
		dblSumCredit = Str.round(dblSumCredit, 2);
		// The sums are rounded to 2 places before comparing, so float noise from adding many
		// parsed amounts does not count as an imbalance.
		if (dblSumDebit != dblSumCredit) {
			String strCurrency = "CNY";
			// Only foreign-currency vouchers get an adjusting line; an all-CNY imbalance is left
			// as it is.
			for (int i = 1; i < getSize(); i++) {
				if (!getArr(i).getCurrency().equals(strCurrency)) {
					blnFlag = true;
					break;
				}
			}

			if (blnFlag) {
				accSubVoucherSchema = new AccSubVoucherSchema();
				// The adjusting line copies every field of the last line, then overrides currency,
				// rate, account and side, so voucher-level fields stay consistent.
				accSubVoucherSchema.setSchema(getArr(getSize()-1));
				accSubVoucherSchema.setCurrency("CNY");
				accSubVoucherSchema.setExchangeRate("1");
				accSubVoucherSchema.setItemCode("4303");
				accSubVoucherSchema.setDirectionIdx("00");
				accSubVoucherSchema.setRemark("调整汇兑损益差");

				// The difference goes on the side that is short. Debit 100.00 and credit 99.98
				// gives a credit line of 0.02, making both totals 100.00.
				if ((dblSumDebit - dblSumCredit) > 0) {
					accSubVoucherSchema.setDebitSource("0");
					accSubVoucherSchema.setDebitDest("0");
					accSubVoucherSchema.setCreditSource("" + (dblSumDebit - dblSumCredit));
					accSubVoucherSchema.setCreditDest("" + (dblSumDebit - dblSumCredit));
				}
				else {
					accSubVoucherSchema.setDebitSource("" + (dblSumCredit - dblSumDebit));
					accSubVoucherSchema.setDebitDest("" + (dblSumCredit - dblSumDebit));
					accSubVoucherSchema.setCreditSource("0");
					accSubVoucherSchema.setCreditDest("0");
				}
				setArr(accSubVoucherSchema);
				return;
			}
		}
	}

	/**
	* 自动计算营业税,附加税
	*/
	public void autoCreateTax(String iAccBookType, String iAccBookCode, String iCenterCode,String iBranchCode,
							  String iYearMonth) throws UserException, Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		/**
		  *	按照科目4101汇总凭证子表的贷方余额，据此计算营业税及附加税
		  */
		String strSQL1 = "";
		String strSQL2 = "";
		String strSQL = "";
		String strWherePart = "";
		String[] arrItemArticle = null;
		// Single quotes in the inputs are doubled because they are joined into SQL text.
		// iBranchCode is not used in SQL and is not escaped.
		String strAccBookType = escapeSQLValue(iAccBookType);
		String strAccBookCode = escapeSQLValue(iAccBookCode);
		String strCenterCode = escapeSQLValue(iCenterCode);
		String strYearMonth = escapeSQLValue(iYearMonth);

		try {
			// Null amounts are set to 0 first because CreditDest-DebitDest in the query below
			// yields NULL if either side is null, which would drop that line from the SUM.
			strSQL1 = "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE DebitDest IS NULL "
					 + " AND CenterCode='" + strCenterCode + "' AND YearMonth='" + strYearMonth
					 + "'" + " AND AccBookType='" + strAccBookType + "' AND AccBookCode='" + strAccBookCode
					 + "'";

			strSQL2 = "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE CreditDest IS NULL "
					 + " AND CenterCode='" + strCenterCode + "' AND YearMonth='" + strYearMonth
					 + "'" + " AND AccBookType='" + strAccBookType + "' AND AccBookCode='" + strAccBookCode
					 + "' ";

			updateBySQL(strSQL1);
			updateBySQL(strSQL2);

			// Sums credit minus debit of account 4101 per indicator (F05) for the book and month,
			// so each row is the net credit balance that becomes the tax base. F05 is carried into
			// DirectionOther of the new rows.
			strSQL = " SELECT AccBookType,AccBookCode,YearMonth,ItemCode, DirectionOther,F05,"
				   + "SUM(CreditDest-DebitDest) AS CreditDest "
					+ " FROM AccSubVoucher "
					+ " WHERE AccBookType='" + strAccBookType + "' AND AccBookCode='" + strAccBookCode
					+ "' AND YearMonth='" + strYearMonth
					+ "' AND ItemCode='4101' "
					+ " GROUP BY AccBookType,AccBookCode,YearMonth,ItemCode,"
					+ "DirectionOther,F05 "
					+ " ORDER BY ItemCode,DirectionOther ";

			ResultSet resultSet = dbpool.query(strSQL);
			AccSubVoucherSchema schema = null;
			Vector schemasTemp = new Vector();
			while (resultSet.next()) {
				schema = new AccSubVoucherSchema();
				// The center code is fixed for generated rows, whatever iCenterCode was passed.
				schema.setCenterCode("31024000");
				schema.setYearMonth(resultSet.getString("YearMonth"));
				schema.setAccBookType(resultSet.getString("AccBookType"));
				schema.setAccBookCode(resultSet.getString("AccBookCode"));

				// 录入机构为空时取中心代码
				if (iBranchCode.equals(""))
					iBranchCode = schema.getCenterCode();

				schema.setF26(iBranchCode);
				schema.setItemCode("" + resultSet.getString("ItemCode"));
				schema.setCreditDest("" + resultSet.getDouble("CreditDest"));
				schema.setDirectionOther(resultSet.getString("F05"));
				schemasTemp.add(schema);
			}
			resultSet.close();

			/**
				*	根据税率表取对应的税率，未配置时取默认税率
			 */
			//营业税
			BLAccTaxRate blAccTaxRate = new BLAccTaxRate();
			double dblSalesRate = 0;
			double dblConstructRate = 0;
			double dblEducationRate = 0;
			double dblRiverRate = 0;

			// Only rates still open (EndYearMonth null) that began on or before the month apply;
			// when several match, the first row returned is used.
			String strWhereRate = " AccBookType='" + strAccBookType + "' AND AccBookCode='" + strAccBookCode + "'"
				+ " AND BeginYearMonth<='" + strYearMonth + "' AND EndYearMonth IS NULL ";

			//营业税
			blAccTaxRate.query(strWhereRate + " AND TaxKind='sales' ");
			if (blAccTaxRate.getSize() > 0) {
				// Configured rates are rounded to 2 places, so a rate finer than 0.01 cannot be
				// stored here.
				dblSalesRate = Str.round(Double.parseDouble(blAccTaxRate.getArr(0).getTaxRate()), 2);
			}
			else {
				// Defaults apply when no rate is configured: sales 0.05, construct 0.07, education
				// 0.03, river 0.01.
				dblSalesRate = 0.05;
			}

			//城建税
			blAccTaxRate.query(strWhereRate + " AND TaxKind='construct' ");
			if (blAccTaxRate.getSize() > 0) {
				dblConstructRate = Str.round(Double.parseDouble(blAccTaxRate.getArr(0).getTaxRate()), 2);
			}
			else {
				dblConstructRate = 0.07;
			}

			//教育费附加
			blAccTaxRate.query(strWhereRate + " AND TaxKind='education' ");
			if (blAccTaxRate.getSize() > 0) {
				dblEducationRate = Str.round(Double.parseDouble(blAccTaxRate.getArr(0).getTaxRate()), 2);
			}
			else {
				dblEducationRate = 0.03;
			}

			//河道费
			blAccTaxRate.query(strWhereRate + " AND TaxKind='river' ");
			if (blAccTaxRate.getSize() > 0) {
				dblRiverRate = Str.round(Double.parseDouble(blAccTaxRate.getArr(0).getTaxRate()), 2);
			}
			else {
				dblRiverRate = 0.01;
			}
			// 免税的指标列表
			String[] arrFreeTaxXZ = null;
			arrFreeTaxXZ = new String[]{"XZ3101", "XZ3102", "XZ3103", "XZ3104", "XZ3105", "XZ3106", "XZ3107", "XZ3108",
									   "XZ3109", "XZ3110", "XZ3111", "XZ3112", "XZ3113", "XZ3114", "XZ3115", "XZ3120",
									   "XZ3199", "XZ3201", "XZ3202", "XZ3203", "XZ3204", "XZ3205", "XZ3206", "XZ3207",
									   "XZ3208", "XZ3209", "XZ3210", "XZ3211", "XZ3212", "XZ3213", "XZ3215", "XZ3216",
									   "XZ3217", "XZ3299", "XZ3117","XZ3118" };
			boolean bFreeFlag = false;

			// **********************************************************************************
			// 营业税费与地方税保存-凭证子表
			// **********************************************************************************
			AccSubVoucherSchema accSubVoucherSchema = null;
			AccSubVoucherSchema tempSchema = null;
			double dblFee06 = 0.00;

			// 营业税
			for (int j = 0; j < schemasTemp.size()&&schemasTemp.size()!=0; j++) {
				tempSchema = new AccSubVoucherSchema();
				tempSchema = (AccSubVoucherSchema) schemasTemp.get(j);
				// A zero net balance produces no line, so no zero-amount debit lines are written.
				if (Double.parseDouble(tempSchema.getCreditDest()) == 0) continue;
				// 免税策略的指标
				for (int i = 0; i < arrFreeTaxXZ.length; i++) {
					// 符合免税规则的指标列表
					if (tempSchema.getDirectionOther().equals(arrFreeTaxXZ[i])) {
						// Indicators in the exempt list get no tax line in any of the four taxes.
						bFreeFlag = true;
						break;
					}
				}
				if (bFreeFlag) {
					// The flag is shared by all loops and must be cleared before the next row, or
					// every later row would also be skipped.
					bFreeFlag = false;
					continue;
				}
				// 借方
				accSubVoucherSchema = new AccSubVoucherSchema();
				accSubVoucherSchema.setItemCode("4441");
				accSubVoucherSchema.setDirectionIdx("01/");
				accSubVoucherSchema.setRemark("计提" + iYearMonth + "营业税金");
				accSubVoucherSchema.setCurrency("CNY");
				accSubVoucherSchema.setExchangeRate("1.0");
				accSubVoucherSchema.setCreditSource("0.0");
				// Each debit is rounded on its own and the credit total is the sum of the rounded
				// debits, so debit and credit of this tax always match exactly.
				accSubVoucherSchema.setDebitSource(""+Str.round(dblSalesRate * Double.parseDouble(tempSchema.getCreditDest()),2));
				accSubVoucherSchema.setCreditDest("0.0");
				accSubVoucherSchema.setDebitDest(accSubVoucherSchema.getDebitSource());
				dblFee06 += Double.parseDouble(accSubVoucherSchema.getDebitDest());
				setArr(accSubVoucherSchema);

				// Each line gets a matching article entry; index 0 is account and direction, index
				// 1 the indicator, or empty for the summary credit line.
				arrItemArticle = new String[5];
				arrItemArticle[0] = "4441/01/";
				arrItemArticle[1] = tempSchema.getDirectionOther();
				setItemArticle(arrItemArticle);
			}

			// 贷方
			if (dblFee06 != 0) {
				accSubVoucherSchema = new AccSubVoucherSchema();
				accSubVoucherSchema.setItemCode("2146");
				accSubVoucherSchema.setDirectionIdx("01/");
				accSubVoucherSchema.setRemark("计提" + iYearMonth + "营业税金");
				accSubVoucherSchema.setCurrency("CNY");
				accSubVoucherSchema.setExchangeRate("1.0");
				accSubVoucherSchema.setDebitSource("0.0");
				accSubVoucherSchema.setCreditSource("" + dblFee06);
				accSubVoucherSchema.setDebitDest("0.0");
				accSubVoucherSchema.setCreditDest("" + dblFee06);
				setArr(accSubVoucherSchema);

				arrItemArticle = new String[5];
				arrItemArticle[0] = "2146/01/";
				arrItemArticle[1] = "";
				setItemArticle(arrItemArticle);
			}

			// 城建费
			dblFee06 = 0.00;
			for (int j = 0; j < schemasTemp.size()&&schemasTemp.size()!=0; j++) {
				tempSchema = new AccSubVoucherSchema();
				tempSchema = (AccSubVoucherSchema) schemasTemp.get(j);
				if (Double.parseDouble(tempSchema.getCreditDest()) == 0) continue;
				// 免税策略的指标
				for (int i = 0; i < arrFreeTaxXZ.length; i++) {
					// 符合免税规则的指标列表
					if (tempSchema.getDirectionOther().equals(arrFreeTaxXZ[i])) {
						bFreeFlag = true;
						break;
					}
				}
				if (bFreeFlag) {
					bFreeFlag = false;
					continue;
				}

				// 借方
				accSubVoucherSchema = new AccSubVoucherSchema();
				accSubVoucherSchema.setItemCode("4441");
				accSubVoucherSchema.setDirectionIdx("02/");
				accSubVoucherSchema.setRemark("计提" + iYearMonth + "城建税");
				accSubVoucherSchema.setCurrency("CNY");
				accSubVoucherSchema.setExchangeRate("1.0");
				accSubVoucherSchema.setCreditSource("0.0");
				// The surcharge base is the sales tax, not the revenue, so the rate is applied on
				// top of the sales rate; with defaults 10000.00 of revenue gives 10000 × 0.05 ×
				// 0.07 = 35.00.
				accSubVoucherSchema.setDebitSource("" + Str.round(dblConstructRate * dblSalesRate * Double.parseDouble(tempSchema.getCreditDest()),2));
				accSubVoucherSchema.setCreditDest("0.0");
				accSubVoucherSchema.setDebitDest(accSubVoucherSchema.getDebitSource());
				dblFee06 += Double.parseDouble(accSubVoucherSchema.getDebitDest());
				setArr(accSubVoucherSchema);

				arrItemArticle = new String[5];
				arrItemArticle[0] = "4441/02/";
				arrItemArticle[1] = tempSchema.getDirectionOther();
				setItemArticle(arrItemArticle);
			}
			if (dblFee06 != 0) {
				accSubVoucherSchema = new AccSubVoucherSchema();
				accSubVoucherSchema.setItemCode("2146");
				accSubVoucherSchema.setDirectionIdx("02/");
				accSubVoucherSchema.setRemark("计提" + iYearMonth + "城建税");
				accSubVoucherSchema.setCurrency("CNY");
				accSubVoucherSchema.setExchangeRate("1.0");
				accSubVoucherSchema.setDebitSource("0.0");
				accSubVoucherSchema.setCreditSource("" + dblFee06);
				accSubVoucherSchema.setDebitDest("0.0");
				accSubVoucherSchema.setCreditDest(accSubVoucherSchema.getCreditSource());
				setArr(accSubVoucherSchema);

				arrItemArticle = new String[5];
				arrItemArticle[0] = "2146/02/";
				arrItemArticle[1] = "";
				setItemArticle(arrItemArticle);
			}
			// 教育费
			dblFee06 = 0.00;
			for (int j = 0; j < schemasTemp.size()&&schemasTemp.size()!=0; j++) {
				tempSchema = new AccSubVoucherSchema();
				tempSchema = (AccSubVoucherSchema) schemasTemp.get(j);
				if (Double.parseDouble(tempSchema.getCreditDest()) == 0) continue;
				// 免税策略的指标
				for (int i = 0; i < arrFreeTaxXZ.length; i++) {
					// 符合免税规则的指标列表
					if (tempSchema.getDirectionOther().equals(arrFreeTaxXZ[i])) {
						bFreeFlag = true;
						break;
					}
				}
				if (bFreeFlag) {
					bFreeFlag = false;
					continue;
				}

				// 借方
				accSubVoucherSchema = new AccSubVoucherSchema();
				accSubVoucherSchema.setItemCode("4441");
				accSubVoucherSchema.setDirectionIdx("03/");
				accSubVoucherSchema.setRemark("计提" + iYearMonth + "教育费附加");
				accSubVoucherSchema.setCurrency("CNY");
				accSubVoucherSchema.setExchangeRate("1.0");
				accSubVoucherSchema.setCreditSource("0.0");
				accSubVoucherSchema.setDebitSource("" + Str.round(dblEducationRate * dblSalesRate * Double.parseDouble(tempSchema.getCreditDest()),2));
				accSubVoucherSchema.setCreditDest("0.0");
				accSubVoucherSchema.setDebitDest(accSubVoucherSchema.getDebitSource());
				dblFee06 += Double.parseDouble(accSubVoucherSchema.getDebitDest());
				setArr(accSubVoucherSchema);

				arrItemArticle = new String[5];
				arrItemArticle[0] = "4441/03/";
				arrItemArticle[1] = tempSchema.getDirectionOther();
				setItemArticle(arrItemArticle);
			}
			if (dblFee06 != 0) {
				accSubVoucherSchema = new AccSubVoucherSchema();
				accSubVoucherSchema.setItemCode("2146");
				accSubVoucherSchema.setDirectionIdx("03/");
				accSubVoucherSchema.setRemark("计提" + iYearMonth + "教育费附加");
				accSubVoucherSchema.setCurrency("CNY");
				accSubVoucherSchema.setExchangeRate("1.0");
				accSubVoucherSchema.setDebitSource("0.0");
				accSubVoucherSchema.setCreditSource("" + dblFee06);
				accSubVoucherSchema.setDebitDest("0.0");
				accSubVoucherSchema.setCreditDest(accSubVoucherSchema.getCreditSource());
				setArr(accSubVoucherSchema);

				arrItemArticle = new String[5];
				arrItemArticle[0] = "2149/01/";
				arrItemArticle[1] = "";
				setItemArticle(arrItemArticle);
			}

			// 河道费
			dblFee06 = 0.00;
			for (int j = 0; j < schemasTemp.size()&&schemasTemp.size()!=0; j++) {
				tempSchema = new AccSubVoucherSchema();
				tempSchema = (AccSubVoucherSchema) schemasTemp.get(j);
				if (Double.parseDouble(tempSchema.getCreditDest()) == 0) continue;
				// 免税策略的指标
				for (int i = 0; i < arrFreeTaxXZ.length; i++) {
					// 符合免税规则的指标列表
					if (tempSchema.getDirectionOther().equals(arrFreeTaxXZ[i])) {
						bFreeFlag = true;
						break;
					}
				}
				if (bFreeFlag) {
					bFreeFlag = false;
					continue;
				}
				// 借方
				accSubVoucherSchema = new AccSubVoucherSchema();
				accSubVoucherSchema.setItemCode("4441");
				accSubVoucherSchema.setDirectionIdx("04/");
				accSubVoucherSchema.setRemark("计提" + iYearMonth + "河道税");
				accSubVoucherSchema.setCurrency("CNY");
				accSubVoucherSchema.setExchangeRate("1.0");
				accSubVoucherSchema.setCreditSource("0.0");
				accSubVoucherSchema.setDebitSource("" + Str.round(dblRiverRate * dblSalesRate * Double.parseDouble(tempSchema.getCreditDest()),2));
				accSubVoucherSchema.setCreditDest("0.0");
				accSubVoucherSchema.setDebitDest(accSubVoucherSchema.getDebitSource());
				dblFee06 += Double.parseDouble(accSubVoucherSchema.getDebitDest());
				setArr(accSubVoucherSchema);

				arrItemArticle = new String[5];
				arrItemArticle[0] = "4441/04/";
				arrItemArticle[1] = tempSchema.getDirectionOther();
				setItemArticle(arrItemArticle);
			}
			if (dblFee06 != 0) {
				accSubVoucherSchema = new AccSubVoucherSchema();
				accSubVoucherSchema.setItemCode("2146");
				accSubVoucherSchema.setDirectionIdx("04/");
				accSubVoucherSchema.setRemark("计提" + iYearMonth + "河道税");
				accSubVoucherSchema.setCurrency("CNY");
				accSubVoucherSchema.setExchangeRate("1.0");
				accSubVoucherSchema.setDebitSource("0.0");
				accSubVoucherSchema.setCreditSource("" + dblFee06);
				accSubVoucherSchema.setDebitDest("0.0");
				accSubVoucherSchema.setCreditDest("" + dblFee06);
				setArr(accSubVoucherSchema);

				arrItemArticle = new String[5];
				arrItemArticle[0] = "2146/04/";
				arrItemArticle[1] = "";
				setItemArticle(arrItemArticle);
			}
		}
		catch (UserException ue) {
			dbpool.rollbackTransaction();
			throw ue;
		}
		catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		}
		finally {
			dbpool.close();
		}
	}

	/**
	 * Returns null for null, which then appears in the SQL as the text null inside quotes.
	 */
	private static String escapeSQLValue(String value) {
		return value == null ? null : value.replaceAll("'", "''");
	}

}
