package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Builds monthly tax-adjustment vouchers for a set of centers inside one transaction and collects
 * HTML status text in the two message fields below.
 */
public class BLAccTaxVoucherCreate {

	/**
	 * Accumulates an HTML list of generated voucher numbers; it is never reset, so a second call
	 * on the same instance appends to the previous call's text.
	 */
	private String voucherNoMsg = "";

	/**
	 * Accumulates HTML describing taxes already accrued; like voucherNoMsg it is never reset
	 * between calls.
	 */
	private String voucherNoExistsMsg = "";

	/**
	 * Returns the "already accrued" text followed by the generated-voucher text. Any failure rolls
	 * back every update made here, including the null-to-zero updates, and the pool is always
	 * closed.
	 */
	public String autoCreateAllTaxAdJustManange(String iAccBookType,
			String iAccBookCode, String[] arrCenterCode, String[] arrBranchCode,
			String iYearMonth, String[] arrTaxRate,
			String OperatorCode, String OperatorBranch) throws UserException,
			Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		String strSQL1 = "", strSQL2 = "";
		String strSQL = "";
		// Unescaped copies are kept because createAllTaxAdJustInfo and getLastDayOfMonth take the
		// raw values; only the SQL strings built here use the escaped ones.
		String accBookType = iAccBookType;
		String accBookCode = iAccBookCode;
		String yearMonth = iYearMonth;
		// Doubling single quotes keeps values inside the quoted literals; a null argument stays
		// null and is concatenated as the text "null".
		iAccBookType = escapeSqlLiteral(iAccBookType);
		iAccBookCode = escapeSqlLiteral(iAccBookCode);
		iYearMonth = escapeSqlLiteral(iYearMonth);
		try {
			dbpool.beginTransaction();

			// Builds a quoted IN list such as ('A' , 'B') from arrCenterCode. An empty array
			// yields "()", which is not valid in an IN clause, so at least one center is required.
			String strWhereCom = "(";
			for (int i = 0; i < arrCenterCode.length; i++) {
				if (i == arrCenterCode.length - 1) {
					strWhereCom += "'" + escapeSqlLiteral(arrCenterCode[i]) + "'";
				} else {
					strWhereCom += "'" + escapeSqlLiteral(arrCenterCode[i]) + "' , ";
				}
			}
			strWhereCom += ")";

			// Nulls are zeroed first because later sums use CreditDest-DebitDest, and an SQL
			// difference with a null operand is null. Note that these updates touch AccSubVoucher
			// while the queries below read AccSubVoucherhis.
			strSQL1 = "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE DebitDest IS NULL  AND CenterCode in "
					+ strWhereCom
					+ " "
					+ " AND YearMonth='"
					+ iYearMonth
					+ "'"
					+ " AND AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "'";
			strSQL2 = "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE CreditDest IS NULL  AND CenterCode in "
					+ strWhereCom
					+ " "
					+ " AND YearMonth='"
					+ iYearMonth
					+ "'"
					+ " AND AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='" + iAccBookCode + "' ";
			// Both updates run inside the transaction, so they are undone if voucher creation
			// fails.
			dbpool.update(strSQL1);
			dbpool.update(strSQL2);

			// Net credit (credit minus debit) of item 6031 per center, month and analysis fields,
			// for the fixed months 201401 and 201406 and f12 = 'ZC01'. The source column is
			// spelled direcitonother and is aliased to DirectionOther.
			strSQL = " SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, "
					+ "direcitonother as DirectionOther,F05,F28,SUM(CreditDest-DebitDest) AS CreditDest "
					+ " FROM AccSubVoucherhis "
					+ " WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' AND CenterCode in "
					+ strWhereCom
					+ " "
					+ " AND YearMonth in ('201401','201406') and f12 in ('ZC01')"
					+ " AND ItemCode='6031'    "
					+ " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,"
					+ " direcitonother,F05,F28 "
					+ " ORDER BY ItemCode,direcitonother ";

			ResultSet resultSet = dbpool.query(strSQL);
			AccSubVoucherSchema schema = null;
			Vector schemasTempBase = new Vector();
			while (resultSet.next()) {
				schema = new AccSubVoucherSchema();
				schema.setCenterCode(resultSet.getString("CenterCode"));
				schema.setYearMonth(resultSet.getString("YearMonth"));
				schema.setAccBookType(resultSet.getString("AccBookType"));
				schema.setAccBookCode(resultSet.getString("AccBookCode"));
				schema.setF26(resultSet.getString("F26"));
				schema.setF05(resultSet.getString("F05"));
				schema.setF28(resultSet.getString("F28"));
				schema.setItemCode(resultSet.getString("ItemCode") + "");
				// getDouble returns 0 for SQL NULL, so a null sum becomes the string "0.0".
				schema.setCreditDest(resultSet.getDouble("CreditDest") + "");
				schema.setDirectionOther(resultSet.getString("DirectionOther"));
				// An empty F26 falls back to the center code. A null F26 is not replaced.
				if ("".equals(schema.getF26())) {
					schema.setF26(schema.getCenterCode());
				}
				schemasTempBase.add(schema);
			}
			resultSet.close();

			// Full outer combination of the 6031, 6541 and 6032 net sums per center, month, book
			// and DirectionOther, built from left and right joins combined with UNION. This lets a
			// key present under only one item still produce a row, with nulls for the missing
			// items. UNION and DISTINCT remove rows that come from both sides. For example, if
			// 6031 has keys K1 and K2 and 6541 has only K2, the result still holds K1 with a null
			// DebitDest6541.
			strSQL = "SELECT DISTINCT * FROM  (SELECT C.DirectionOther,C.F05,C.F12,C.F28,C.CenterCode,"
					+ "C.YearMonth,C.AccBookType, C.AccBookCode,C.CreditDest6031,C.DebitDest6541,D.CreditDest6032 "
					+ "FROM  (SELECT DISTINCT DirectionOther,F05,F12,F28,CenterCode,YearMonth,AccBookType, AccBookCode,"
					+ "CreditDest6031,DebitDest6541 FROM (SELECT A.DirectionOther,A.F05,A.F12,A.F28,A.CenterCode,A.YearMonth,A.AccBookType, A.AccBookCode,"
					+ "A.CreditDest6031,B.DebitDest6541 "
					+ "FROM  (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, "
					+ "direcitonother as DirectionOther, F05,F12,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031  FROM AccSubVoucherhis  "
					+ " WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' AND CenterCode in "
					+ strWhereCom
					+ " "
					+ " AND YearMonth in ('201401','201406')"
					+ " and f12 in ('ZC01') "
					+ " AND ItemCode='6031'"
					+ " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
					+ "F26,ItemCode,direcitonother,F05,F12,F28 ) A "
					+ "left outer join "
					+ " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, "
					+ "direcitonother as DirectionOther," + "F05,F12,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541"
					+ " FROM AccSubVoucherhis "
					+ " WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' AND CenterCode in "
					+ strWhereCom
					+ " "
					+ " AND YearMonth in ('201401','201406')"
					+ " and f12 in ('ZC01') "
					+ " AND ItemCode='6541' "
					+ "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
					+ "F26,ItemCode,direcitonother,F05,F12,F28 ) B "
					+ "  on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
					+ " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "
					+ " AND A.DirectionOther=B.DirectionOther"
					+ " ) X "
					+ "UNION "
					+ " ( SELECT B.DirectionOther,B.F05,B.F12,B.F28,B.CenterCode,B.YearMonth,B.AccBookType,"
					+ " B.AccBookCode,A.CreditDest6031,B.DebitDest6541 "
					+ " FROM "
					+ " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth, F26,ItemCode, direcitonother as DirectionOther,"
					+ " F05,F12,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031  FROM AccSubVoucherhis "
					+ " WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' AND CenterCode in "
					+ strWhereCom
					+ " "
					+ " AND YearMonth in ('201401','201406')"
					+ " and f12 in ('ZC01') "
					+ " AND ItemCode='6031'"
					+ " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
					+ " F26,ItemCode,direcitonother,F05,F12,F28 ) A "
					+ "right outer join "
					+ " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,direcitonother "
					+ " as DirectionOther,"
					+ " F05,F12,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541  FROM AccSubVoucherhis "
					+ " WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' AND CenterCode in "
					+ strWhereCom
					+ " "
					+ " AND YearMonth in ('201401','201406')"
					+ " and f12 in ('ZC01')"
					+ " AND ItemCode='6541' "
					+ " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
					+ " F26,ItemCode,direcitonother,F05,F12,F28 ) B "
					+ "  on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
					+ " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "
					+ " AND A.DirectionOther=B.DirectionOther)) C "
					+ "left outer join " // base on 6031 --> left
					+ " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother as DirectionOther,"
					+ " F05,F12,F28,SUM((case ItemCode when '6032' then CreditDest end)-(case ItemCode when '6032' then DebitDest end)) AS CreditDest6032  FROM AccSubVoucherhis "
					+ " WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' AND CenterCode in "
					+ strWhereCom
					+ " "
					+ " AND YearMonth in ('201401','201406')"
					+ " and f12 in ('ZC01') "
					+ " AND ItemCode='6032'"
					+ " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
					+ " F26,ItemCode,direcitonother,F05,F12,F28) D "
					+ " on C.CenterCode=D.CenterCode AND C.AccBookType=D.AccBookType "
					+ " AND C.AccBookCode=D.AccBookCode AND C.YearMonth=D.YearMonth "
					+ " AND C.DirectionOther=D.DirectionOther "
					+ " ) N "
					+ "UNION "
					+ " (SELECT D.DirectionOther,D.F05,D.F12,D.F28,D.CenterCode,D.YearMonth,D.AccBookType," // base on 6032
					+ " D.AccBookCode,C.CreditDest6031,C.DebitDest6541,D.CreditDest6032 "
					+ " FROM "
					+ " (SELECT DISTINCT DirectionOther,F05,F12,F28,CenterCode,YearMonth,AccBookType,"
					+ " AccBookCode,CreditDest6031,DebitDest6541 "
					+ " FROM "
					+ " (SELECT A.DirectionOther,A.F05,A.F12,A.F28,A.CenterCode,A.YearMonth,A.AccBookType, "
					+ " A.AccBookCode,A.CreditDest6031,B.DebitDest6541 "
					+ " FROM "
					+ " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother as DirectionOther,"
					+ " F05,F12,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031  FROM AccSubVoucherhis  "
					+ " WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' AND CenterCode in "
					+ strWhereCom
					+ " "
					+ " AND YearMonth  in ('201401','201406') and f12 in ('ZC01')  "
					+ " AND ItemCode='6031' "
					+ " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth, "
					+ " F26,ItemCode,direcitonother,F05,F12,F28 ) A "
					+ "left outer join "
					+ " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother as DirectionOther,"
					+ " F05,F12,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541  FROM AccSubVoucherhis "
					+ " WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' AND CenterCode in "
					+ strWhereCom
					+ " "
					+ " AND YearMonth in ('201401','201406') "
					+ " and f12 in ('ZC01') "
					+ "  AND ItemCode='6541' "
					+ " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
					+ " F26,ItemCode,direcitonother,F05,F12,F28 ) B "
					+ " on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
					+ " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "
					+ " AND A.DirectionOther=B.DirectionOther "
					+ " ) M "
					+ "UNION "
					+ " ( SELECT B.DirectionOther,B.F05,B.F12,B.F28,B.CenterCode,B.YearMonth,B.AccBookType,"
					+ " B.AccBookCode,A.CreditDest6031,B.DebitDest6541 "
					+ " FROM "
					+ "(SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother as DirectionOther,"
					+ " F05,F12,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031  FROM AccSubVoucherhis  "
					+ " WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' AND CenterCode in "
					+ strWhereCom
					+ " "
					+ " AND YearMonth in ('201401','201406') and f12 in ('ZC01') "
					+ " AND ItemCode='6031' "
					+ " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
					+ " F26,ItemCode,direcitonother,F05,F12,F28 ) A "
					+ "right outer join "
					+ " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,direcitonother as  DirectionOther,"
					+ " F05,F12,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541  FROM AccSubVoucherhis "
					+ " WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' AND CenterCode in "
					+ strWhereCom
					+ " "
					+ " AND YearMonth in ('201401','201406') and f12 in ('ZC01') "
					+ " AND ItemCode='6541' "
					+ " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
					+ " F26,ItemCode,direcitonother,F05,F12,F28 ) B "
					+ " on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
					+ " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "
					+ " AND A.DirectionOther=B.DirectionOther)) C "
					+ "right outer join "
					+ " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother as DirectionOther,"
					+ " F05,F12,F28,SUM((case ItemCode when '6032' then CreditDest end)-(case ItemCode when '6032' then DebitDest end)) AS CreditDest6032  FROM AccSubVoucherhis "
					+ " WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' AND CenterCode in "
					+ strWhereCom
					+ " "
					+ " AND YearMonth in ('201401','201406')"
					+ " and f12 in ('ZC01') "
					+ "  AND ItemCode='6032'  "
					+ " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
					+ "F26,ItemCode,direcitonother,F05,F12,F28) D "
					+ " on C.CenterCode=D.CenterCode AND C.AccBookType=D.AccBookType "
					+ " AND C.AccBookCode=D.AccBookCode AND C.YearMonth=D.YearMonth "
					+ " AND C.DirectionOther=D.DirectionOther) ";

			System.out.println("--zl----strSQL---------" + strSQL);
			resultSet = dbpool.query(strSQL);
			Vector schemasTempZL = new Vector();
			while (resultSet.next()) {
				schema = new AccSubVoucherSchema();
				schema.setCenterCode(resultSet.getString("CenterCode"));
				schema.setYearMonth(resultSet.getString("YearMonth"));
				schema.setAccBookType(resultSet.getString("AccBookType"));
				schema.setAccBookCode(resultSet.getString("AccBookCode"));
				schema.setF05(resultSet.getString("F05"));
				schema.setF12(resultSet.getString("F12"));
				// 加工单位编码
				if ("BM".equals(resultSet.getString("F28").substring(0, 2))) {
					schema.setF28(resultSet.getString("F28"));
				} else {
					schema.setF28("BM" + resultSet.getString("F28"));
				}

				// A null sum from an unmatched join side reads as 0.0, so missing items count as
				// zero amounts. CreditSource carries the 6032 sum.
				schema.setCreditDest(resultSet.getDouble("CreditDest6031") + "");
				schema.setDebitDest(resultSet.getDouble("DebitDest6541") + "");
				schema.setCreditSource(resultSet.getDouble("CreditDest6032")
						+ "");
				schema.setDirectionOther(resultSet.getString("DirectionOther"));
				// F26 is never set on these rows, so this check depends only on what the schema's
				// getter returns by default.
				if ("".equals(schema.getF26())) {
					schema.setF26(schema.getCenterCode());
				}
				schemasTempZL.add(schema);
			}
			resultSet.close();

			// The voucher date is taken from the raw yearMonth, not the escaped one.
			String VoucherDate = getLastDayOfMonth(yearMonth);
			createAllTaxAdJustInfo(accBookType, accBookCode, arrCenterCode,
					arrBranchCode, yearMonth, arrTaxRate, schemasTempBase,
					schemasTempZL, VoucherDate, OperatorCode, OperatorBranch,
					dbpool);
			// An empty message means no center produced a voucher, and a "none generated" notice
			// is shown instead.
			if (voucherNoMsg.length() <= 0) {
				voucherNoMsg = "<strong>所选核算单位未生成税金凭证！</strong>";
			} else {
				voucherNoMsg = "<strong>自动计提税金凭证完成，生成如下凭证：</strong>"
						+ voucherNoMsg;
			}
			if (voucherNoExistsMsg.length() > 0) {
				voucherNoExistsMsg = "<strong>以下税金或费用已经计提，不允许重复计提：</strong>"
						+ voucherNoExistsMsg + "<br><br>";
			}
			System.out.println("自动计提税金凭证完成信息====" + voucherNoMsg);
			// Commit happens only after every center has been processed, so vouchers are created
			// for all centers or for none.
			dbpool.commitTransaction();
		} catch (UserException ue) {
			ue.printStackTrace();
			dbpool.rollbackTransaction();
			throw ue;
		} catch (Exception e) {
			e.printStackTrace();
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
		return voucherNoExistsMsg + voucherNoMsg;
	}

	/**
	 * 生成所选中心数据
	 */
	public void createAllTaxAdJustInfo(String iAccBookType, String iAccBookCode,
			String[] arrCenterCode, String[] arrBranchCode,
			String iYearMonth, String[] arrTaxRate, Vector schemasTempBase,
			Vector schemasTempZL, String VoucherDate, String OperatorCode,
			String OperatorBranch, DbPool dbpool) throws Exception {

		try {

			new BLPrpDcompany();

			String iCenterCode = "";

			AccSubVoucherSchema tempSchema = null;
			// Each center scans the full lists, so the cost is centers multiplied by rows; rows
			// whose center is not in arrCenterCode are never used.
			for (int i = 0; i < arrCenterCode.length; i++) {
				iCenterCode = arrCenterCode[i];
				Vector schemasTempZL1 = new Vector();
				Vector schemasTempBase1 = new Vector();
				for (int j = 0; j < schemasTempBase.size(); j++) {
					// The new schema is discarded immediately because the next line overwrites it
					// with the list element.
					tempSchema = new AccSubVoucherSchema();
					tempSchema = (AccSubVoucherSchema) schemasTempBase.get(j);
					// iCenterCode comes first in this comparison, so a null array entry throws,
					// while a row with a null center simply does not match.
					if (iCenterCode.equals(tempSchema.getCenterCode())) {
						schemasTempBase1.add(tempSchema);
					}
				}
				for (int j = 0; j < schemasTempZL.size(); j++) {
					tempSchema = new AccSubVoucherSchema();
					tempSchema = (AccSubVoucherSchema) schemasTempZL.get(j);
					if (iCenterCode.equals(tempSchema.getCenterCode())) {
						schemasTempZL1.add(tempSchema);
					}
				}

				autoCreateTaxAdJustEachCom(dbpool,iAccBookType,iAccBookCode,
						iCenterCode,iYearMonth,arrTaxRate,schemasTempBase1, 
						schemasTempZL1,VoucherDate,OperatorCode,OperatorBranch);
			}

		} catch (Exception e) {
			e.printStackTrace();
			// This rolls back here and the caller rolls back again, so both rollback calls run on
			// the same failure.
			dbpool.rollbackTransaction();
			throw e;
		}

	}

	/**
	 * Doubles single quotes for use inside a quoted SQL literal. Null is returned unchanged.
	 */
	private static String escapeSqlLiteral(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("'", "''");
	}

}
