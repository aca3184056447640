package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccArticleBalTemp;
import com.sylarix.account.dbsvr.DBAccDetailBalTemp;
import com.sylarix.account.dbsvr.DBAccMainVoucherHis;
import com.sylarix.account.dbsvr.DBAccSubVoucherHis;
import com.sylarix.account.schema.AccMainVoucherHisSchema;
import com.sylarix.account.schema.AccSubVoucherHisSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;

/**
 * Builds session-scoped balance rows from the voucher history tables for one book, center, branch,
 * month and voucher type.
 */
public class BLAccFinalAccounts
{

	/**
	 * For each main voucher and each of its sub vouchers, adds the amounts into one detail balance
	 * temp row and one article balance temp row, updating a row that already exists for the key or
	 * inserting a new one. None of the string arguments may be null, because each is trimmed
	 * before use.
	 */
	public void geneJustAccJSByHis(DbPool dbpool, String strAccBookType,
			String strAccBookCode, String strCenterCode,
			String strBranchCode, String strVoucherType,
			String strSessionId, String strYearMonth)
			throws UserException, SQLException, Exception
		{ /* 局部变量 */
		String strYearMonthJS = strYearMonth;
		String strWherePart = "";
		String strSQL = "";
		String strCurrentTime = "";
		String strArticleCode = "";
		ResultSet rs = null;
		int iArtiBalCount = 0;
		int iCount = 0;
		int i = 0;
		int j = 0;

		/* 新Biz类 */
		BLAccMainVoucherHis blAccMainVoucherhis = new BLAccMainVoucherHis();
		BLAccSubVoucherHis blAccSubVoucherHis = new BLAccSubVoucherHis();
		BLAccVoucherArticle blAccVoucherArticle = new BLAccVoucherArticle();

		 // These two DB objects are reused across all iterations. getInfo loads a matching row
		 // into them, and the insert branches replace them with fresh instances, so no values from
		 // an earlier key carry into a new row.
		 DBAccDetailBalTemp dbAccDetailBalTemp = new	DBAccDetailBalTemp();
		 DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();
		 DBAccSubVoucherHis dbAccSubVoucherHis = new DBAccSubVoucherHis();
		 DBAccArticleBalTemp dbAccArticleBalTemp = new DBAccArticleBalTemp();

		/*新模式*/
		AccMainVoucherHisSchema accMainVoucherHisSchema = new AccMainVoucherHisSchema();
		AccSubVoucherHisSchema accSubVoucherHisSchema = new AccSubVoucherHisSchema();
		try {

         // The result is not read anywhere in this method.
         strCurrentTime = getCurrentTime("yyyy-MM-dd");  //获取准确的时间

         /* 取会计主凭证信息（按照凭证号顺序）*/

			strWherePart = " AccBookType='" + quoteValue(strAccBookType.trim()) + "'"+
					" And AccBookCode='" + quoteValue(strAccBookCode.trim()) + "'" +
					" And CenterCode='" + quoteValue(strCenterCode.trim()) + "'" +
					" And BranchCode='" + quoteValue(strBranchCode.trim()) + "'" +
					" And YearMonth='" + quoteValue(strYearMonthJS.trim()) + "'" +
					" And VoucherType='" + quoteValue(strVoucherType.trim()) + "'" +
					" Order By VoucherNo" ;
			blAccMainVoucherhis.query(dbpool, strWherePart, 0);
			if (blAccMainVoucherhis.getSize() > 0) {

				for (i = 0; i < blAccMainVoucherhis.getSize(); i++) {
					/* 取会计分凭证 */
					accMainVoucherHisSchema = blAccMainVoucherhis.getArr(i);
					// Sub vouchers are matched on F26 rather than BranchCode against the branch
					// argument. The same F26 value is then part of the article balance key.
					strWherePart = " AccBookType='" + quoteValue(strAccBookType.trim()) + "'"+
							" And AccBookCode='" + quoteValue(strAccBookCode.trim()) + "'" +
							" And CenterCode='" + quoteValue(strCenterCode.trim()) + "'" +
							" And F26='" + quoteValue(strBranchCode.trim()) + "'" +
							" And YearMonth='" + quoteValue(strYearMonthJS.trim()) + "'" +
							" And VoucherNo='" + quoteValue(accMainVoucherHisSchema.getVoucherNo().trim()) + "'" ;
					blAccSubVoucherHis.query(dbpool, strWherePart, 0);
					if (blAccSubVoucherHis.getSize() > 0) {
						for (j = 0; j < blAccSubVoucherHis.getSize(); j++) {
							/* 取科目明细余额临时表 */
							accSubVoucherHisSchema = blAccSubVoucherHis
									.getArr(j);
							// The detail balance key is session, center, book type, book code,
							// month, item, direction index, currency and the main voucher's branch
							// code.
							iCount = dbAccDetailBalTemp.getInfo(dbpool,
									strSessionId, strCenterCode, strAccBookType,
									strAccBookCode, strYearMonthJS,
									 accSubVoucherHisSchema.getItemCode().trim(),
									 accSubVoucherHisSchema.getDirectionIdx().trim(),
									 accSubVoucherHisSchema.getCurrency(),  accMainVoucherHisSchema.getBranchCode().trim());
							// A return of 0 means a row for this key was found and loaded, so the
							// amounts are added onto it. Any other value means no such row exists
							// and a new one is built.
							if (iCount == 0) {
								//累加
								 dbAccDetailBalTemp.setDebitDest(String.valueOf(Double.parseDouble(
										 dbAccDetailBalTemp.getDebitDest())+Double.parseDouble(accSubVoucherHisSchema.getDebitDest())));
								 dbAccDetailBalTemp.setDebitDestQuarter(String.valueOf(Double.parseDouble(
										 dbAccDetailBalTemp.getDebitDestQuarter())+Double.parseDouble(accSubVoucherHisSchema.getDebitDest())));
								 dbAccDetailBalTemp.setDebitDestYear(String.valueOf(Double.parseDouble(
										 dbAccDetailBalTemp.getDebitDestYear())+Double.parseDouble(accSubVoucherHisSchema.getDebitDest())));
								 dbAccDetailBalTemp.setCreditDest(String.valueOf(Double.parseDouble(
										 dbAccDetailBalTemp.getCreditDest())+Double.parseDouble(accSubVoucherHisSchema.getCreditDest())));
								 dbAccDetailBalTemp.setCreditDestQuarter(String.valueOf(Double.parseDouble(
										 dbAccDetailBalTemp.getCreditDestQuarter())+Double.parseDouble(accSubVoucherHisSchema.getCreditDest())));
								 dbAccDetailBalTemp.setCreditDestYear(String.valueOf(Double.parseDouble(
										 dbAccDetailBalTemp.getCreditDestYear())+Double.parseDouble(accSubVoucherHisSchema.getCreditDest())));
								 dbAccDetailBalTemp.setDebitSource(String.valueOf(Double.parseDouble(
										 dbAccDetailBalTemp.getDebitSource())+Double.parseDouble(accSubVoucherHisSchema.getDebitSource())));
								 dbAccDetailBalTemp.setDebitSourceQuarter(String.valueOf(Double.parseDouble(
										 dbAccDetailBalTemp.getDebitSourceQuarter())+Double.parseDouble(accSubVoucherHisSchema.getDebitSource())));
								 dbAccDetailBalTemp.setDebitSourceYear(String.valueOf(Double.parseDouble(
										 dbAccDetailBalTemp.getDebitSourceYear())+Double.parseDouble(accSubVoucherHisSchema.getDebitSource())));
								 dbAccDetailBalTemp.setCreditSource(String.valueOf(Double.parseDouble(
										 dbAccDetailBalTemp.getCreditSource())+Double.parseDouble(accSubVoucherHisSchema.getCreditSource())));
								 dbAccDetailBalTemp.setCreditSourceQuarte(String.valueOf(Double.parseDouble(
										 dbAccDetailBalTemp.getCreditSourceQuarte())+Double.parseDouble(accSubVoucherHisSchema.getCreditSource())));
								 dbAccDetailBalTemp.setCreditSourceYear(String.valueOf(Double.parseDouble(
										 dbAccDetailBalTemp.getCreditSourceYear())+Double.parseDouble(accSubVoucherHisSchema.getCreditSource())));
								 // The running balance is debit minus credit on top of the stored
								 // balance. For example, with a stored balance of 100, a debit of
								 // 30 and a credit of 10, the new balance is 120.
								 dbAccDetailBalTemp.setBalanceDest(String.valueOf(Double.parseDouble(
										 dbAccDetailBalTemp.getBalanceDest())+Double.parseDouble(accSubVoucherHisSchema.getDebitDest())-
										 (Double.parseDouble(accSubVoucherHisSchema.getCreditDest()))));
								 dbAccDetailBalTemp.setBalanceSource(String.valueOf(Double.parseDouble(
										 dbAccDetailBalTemp.getBalanceSource())+Double.parseDouble(accSubVoucherHisSchema.getDebitSource())-
										 (Double.parseDouble(accSubVoucherHisSchema.getCreditSource()))));
				             // Written back at once, so a later sub voucher with the same key
				             // finds the updated totals in the table.
				             dbAccDetailBalTemp.update(dbpool);
							} else {
								// A new row copies the descriptive and F01–F30 fields from the sub
								// voucher that first hits the key. Later vouchers with the same
								// key only add amounts and never change these fields.
								dbAccDetailBalTemp = new DBAccDetailBalTemp();
								dbAccDetailBalTemp.setAccBookType(accSubVoucherHisSchema.getAccBookType());
								dbAccDetailBalTemp.setAccBookCode(accSubVoucherHisSchema.getAccBookCode());
								dbAccDetailBalTemp.setCenterCode(accSubVoucherHisSchema.getCenterCode());
								dbAccDetailBalTemp.setCurrency(accSubVoucherHisSchema.getCurrency());
								dbAccDetailBalTemp.setYearMonth(strYearMonthJS);
								dbAccDetailBalTemp.setItemCode(accSubVoucherHisSchema.getItemCode());
								dbAccDetailBalTemp.setDirectionIdx(accSubVoucherHisSchema.getDirectionIdx());
								dbAccDetailBalTemp.setDirectionOther(accSubVoucherHisSchema.getDirecitonOther());
								dbAccDetailBalTemp.setSessionId(strSessionId);
								dbAccDetailBalTemp.setF01(accSubVoucherHisSchema.getF01());
								dbAccDetailBalTemp.setF02(accSubVoucherHisSchema.getF02());
								dbAccDetailBalTemp.setF03(accSubVoucherHisSchema.getF03());
								dbAccDetailBalTemp.setF04(accSubVoucherHisSchema.getF04());
								dbAccDetailBalTemp.setF05(accSubVoucherHisSchema.getF05());
								dbAccDetailBalTemp.setF06(accSubVoucherHisSchema.getF06());
								dbAccDetailBalTemp.setF07(accSubVoucherHisSchema.getF07());
								dbAccDetailBalTemp.setF08(accSubVoucherHisSchema.getF08());
								dbAccDetailBalTemp.setF09(accSubVoucherHisSchema.getF09());
								dbAccDetailBalTemp.setF10(accSubVoucherHisSchema.getF10());
								dbAccDetailBalTemp.setF11(accSubVoucherHisSchema.getF11());
								dbAccDetailBalTemp.setF12(accSubVoucherHisSchema.getF12());
								dbAccDetailBalTemp.setF13(accSubVoucherHisSchema.getF13());
								dbAccDetailBalTemp.setF14(accSubVoucherHisSchema.getF14());
								dbAccDetailBalTemp.setF15(accSubVoucherHisSchema.getF15());
								dbAccDetailBalTemp.setF16(accSubVoucherHisSchema.getF16());
								dbAccDetailBalTemp.setF17(accSubVoucherHisSchema.getF17());
								dbAccDetailBalTemp.setF18(accSubVoucherHisSchema.getF18());
								dbAccDetailBalTemp.setF19(accSubVoucherHisSchema.getF19());
								dbAccDetailBalTemp.setF20(accSubVoucherHisSchema.getF20());
								dbAccDetailBalTemp.setF21(accSubVoucherHisSchema.getF21());
								dbAccDetailBalTemp.setF22(accSubVoucherHisSchema.getF22());
								dbAccDetailBalTemp.setF23(accSubVoucherHisSchema.getF23());
								dbAccDetailBalTemp.setF24(accSubVoucherHisSchema.getF24());
								dbAccDetailBalTemp.setF25(accSubVoucherHisSchema.getF25());
								dbAccDetailBalTemp.setF26(accSubVoucherHisSchema.getF26());
								dbAccDetailBalTemp.setF27(accSubVoucherHisSchema.getF27());
								dbAccDetailBalTemp.setF28(accSubVoucherHisSchema.getF28());
								dbAccDetailBalTemp.setF29(accSubVoucherHisSchema.getF29());
								dbAccDetailBalTemp.setF30(accSubVoucherHisSchema.getF30());
								
								// Amounts pass through Double so they are stored in Java's double
								// format, for example "50" becomes "50.0". A blank or non-numeric
								// amount throws NumberFormatException and aborts the whole run.
								dbAccDetailBalTemp.setDebitDest(String.valueOf(Double.parseDouble(
										accSubVoucherHisSchema.getDebitDest())));
								dbAccDetailBalTemp.setDebitDestQuarter(String.valueOf(Double.parseDouble(
										accSubVoucherHisSchema.getDebitDest())));
								dbAccDetailBalTemp.setDebitDestYear(String.valueOf(Double.parseDouble(
										accSubVoucherHisSchema.getDebitDest())));
								dbAccDetailBalTemp.setCreditDest(String.valueOf(Double.parseDouble(
										accSubVoucherHisSchema.getCreditDest())));
								dbAccDetailBalTemp.setCreditDestQuarter(String.valueOf(Double.parseDouble(
										accSubVoucherHisSchema.getCreditDest())));
								dbAccDetailBalTemp.setCreditDestYear(String.valueOf(Double.parseDouble(
										accSubVoucherHisSchema.getCreditDest())));
								dbAccDetailBalTemp.setDebitSource(String.valueOf(Double.parseDouble(
										accSubVoucherHisSchema.getDebitSource())));
								dbAccDetailBalTemp.setDebitSourceQuarter(String.valueOf(Double.parseDouble(
										accSubVoucherHisSchema.getDebitSource())));
								dbAccDetailBalTemp.setDebitSourceYear(String.valueOf(Double.parseDouble(
										accSubVoucherHisSchema.getDebitSource())));
								dbAccDetailBalTemp.setCreditSource(String.valueOf(Double.parseDouble(
										accSubVoucherHisSchema.getCreditSource())));
								dbAccDetailBalTemp.setCreditSourceQuarte(String.valueOf(Double.parseDouble(
										accSubVoucherHisSchema.getCreditSource())));
								dbAccDetailBalTemp.setCreditSourceYear(String.valueOf(Double.parseDouble(
										accSubVoucherHisSchema.getCreditSource())));
								// The opening balance of a new row is just this voucher's debit
								// minus credit. For example, a debit of 50 and a credit of 20
								// gives 30.0.
								dbAccDetailBalTemp.setBalanceDest(String.valueOf((Double.parseDouble(
										accSubVoucherHisSchema.getDebitDest())-((Double.parseDouble(accSubVoucherHisSchema.getCreditDest()))))));
								dbAccDetailBalTemp.setBalanceSource(String.valueOf((Double.parseDouble(
										accSubVoucherHisSchema.getDebitSource())-((Double.parseDouble(accSubVoucherHisSchema.getCreditSource()))))));
								
								 dbAccDetailBalTemp.insert(dbpool);
							} /* End IF iCount == 0 */
							String strItemCode =  accSubVoucherHisSchema.getItemCode();
							// A missing DirectionOther becomes "00" on the in-memory schema, so
							// that the lookup below and the insert that may follow use the same
							// key value.
							if(accSubVoucherHisSchema.getDirecitonOther()== null || accSubVoucherHisSchema.getDirecitonOther().trim().equals("")) {
								 accSubVoucherHisSchema.setDirecitonOther("00");
							}
							// The article key stores the direction index as item code, "/" and
							// direction index. The insert below must build it the same way, or
							// later lookups will never find the row.
							iCount = dbAccArticleBalTemp.getInfo(dbpool, strSessionId,accSubVoucherHisSchema.getCurrency(),
									accSubVoucherHisSchema.getDirecitonOther(),strItemCode+"/"+accSubVoucherHisSchema.getDirectionIdx(),
									strItemCode,strYearMonthJS,accSubVoucherHisSchema.getF26(),strAccBookCode,strAccBookType,strCenterCode);
							// As with the detail table, 0 means the row was found and the amounts
							// are accumulated onto it.
							if(iCount==0){
								//累加
								dbAccArticleBalTemp.setCreditDest(String.valueOf(Double.parseDouble(dbAccArticleBalTemp.getCreditDest())+Double.parseDouble(accSubVoucherHisSchema.getCreditDest())));
								dbAccArticleBalTemp.setDebitDest(String.valueOf(Double.parseDouble(dbAccArticleBalTemp.getDebitDest())+Double.parseDouble(accSubVoucherHisSchema.getDebitDest())));
								dbAccArticleBalTemp.setCreditDestQuarter(String.valueOf(Double.parseDouble(dbAccArticleBalTemp.getCreditDestQuarter())+Double.parseDouble(accSubVoucherHisSchema.getCreditDest())));
								dbAccArticleBalTemp.setDebitDestQuarter(String.valueOf(Double.parseDouble(dbAccArticleBalTemp.getDebitDestQuarter())+Double.parseDouble(accSubVoucherHisSchema.getDebitDest())));
								dbAccArticleBalTemp.setCreditDestYear(String.valueOf(Double.parseDouble(dbAccArticleBalTemp.getCreditDestYear())+Double.parseDouble(accSubVoucherHisSchema.getCreditDest())));
								dbAccArticleBalTemp.setDebitDestYear(String.valueOf(Double.parseDouble(dbAccArticleBalTemp.getDebitDestYear())+Double.parseDouble(accSubVoucherHisSchema.getDebitDest())));
								dbAccArticleBalTemp.setCreditSource(String.valueOf(Double.parseDouble(dbAccArticleBalTemp.getCreditSource())+Double.parseDouble(accSubVoucherHisSchema.getCreditSource())));
								dbAccArticleBalTemp.setDebitSource(String.valueOf(Double.parseDouble(dbAccArticleBalTemp.getDebitSource())+Double.parseDouble(accSubVoucherHisSchema.getDebitSource())));
								dbAccArticleBalTemp.setCreditSourceQuarte(String.valueOf(Double.parseDouble(dbAccArticleBalTemp.getCreditSourceQuarte())+Double.parseDouble(accSubVoucherHisSchema.getCreditSource())));
								dbAccArticleBalTemp.setDebitSourceQuarter(String.valueOf(Double.parseDouble(dbAccArticleBalTemp.getDebitSourceQuarter())+Double.parseDouble(accSubVoucherHisSchema.getDebitSource())));
								dbAccArticleBalTemp.setCreditSourceYear(String.valueOf(Double.parseDouble(dbAccArticleBalTemp.getCreditSourceYear())+Double.parseDouble(accSubVoucherHisSchema.getCreditSource())));
								dbAccArticleBalTemp.setDebitSourceYear(String.valueOf(Double.parseDouble(dbAccArticleBalTemp.getDebitSourceYear())+Double.parseDouble(accSubVoucherHisSchema.getDebitSource())));
								dbAccArticleBalTemp.setBalanceDest(String.valueOf(Double.parseDouble(dbAccArticleBalTemp.getBalanceDest())+Double.parseDouble(accSubVoucherHisSchema.getDebitDest())-Double.parseDouble(accSubVoucherHisSchema.getCreditDest())));
								dbAccArticleBalTemp.setBalanceSource(String.valueOf(Double.parseDouble(dbAccArticleBalTemp.getBalanceSource())+Double.parseDouble(accSubVoucherHisSchema.getDebitSource())-Double.parseDouble(accSubVoucherHisSchema.getCreditSource())));
								dbAccArticleBalTemp.update(dbpool);
							}else{
								// The branch stored here comes from the main voucher, while the
								// lookup key above uses the sub voucher's F26.
								dbAccArticleBalTemp = new DBAccArticleBalTemp();
								dbAccArticleBalTemp.setAccBookCode(strAccBookCode);
								dbAccArticleBalTemp.setAccBookType(strAccBookType);
								dbAccArticleBalTemp.setBranchCode(accMainVoucherHisSchema.getBranchCode());
								dbAccArticleBalTemp.setCenterCode(strCenterCode);
								dbAccArticleBalTemp.setCurrency(accSubVoucherHisSchema.getCurrency());
								dbAccArticleBalTemp.setDirectionIdx(accSubVoucherHisSchema.getItemCode()+"/"+accSubVoucherHisSchema.getDirectionIdx());
								dbAccArticleBalTemp.setDirectionOther(accSubVoucherHisSchema.getDirecitonOther());
								 dbAccArticleBalTemp.setItemCode(accSubVoucherHisSchema.getItemCode());
								 dbAccArticleBalTemp.setSessionId(strSessionId);
								 dbAccArticleBalTemp.setYearMonth(strYearMonthJS);
								 // The amounts are stored as the raw strings from the sub voucher,
								 // not reformatted through Double as in the detail table. Only the
								 // two balances below are computed.
								 dbAccArticleBalTemp.setCreditDest(accSubVoucherHisSchema.getCreditDest());
								 dbAccArticleBalTemp.setDebitDest(accSubVoucherHisSchema.getDebitDest());
								 dbAccArticleBalTemp.setCreditDestQuarter(accSubVoucherHisSchema.getCreditDest());
								 dbAccArticleBalTemp.setDebitDestQuarter(accSubVoucherHisSchema.getDebitDest());
								 dbAccArticleBalTemp.setCreditDestYear(accSubVoucherHisSchema.getCreditDest());
								 dbAccArticleBalTemp.setDebitDestYear(accSubVoucherHisSchema.getDebitDest());
								 dbAccArticleBalTemp.setCreditSource(accSubVoucherHisSchema.getCreditSource());
								 dbAccArticleBalTemp.setDebitSource(accSubVoucherHisSchema.getDebitSource());
								 dbAccArticleBalTemp.setCreditSourceQuarte(accSubVoucherHisSchema.getCreditSource());
								 dbAccArticleBalTemp.setDebitSourceQuarter(accSubVoucherHisSchema.getDebitSource());
								 dbAccArticleBalTemp.setCreditSourceYear(accSubVoucherHisSchema.getCreditSource());
								 dbAccArticleBalTemp.setDebitSourceYear(accSubVoucherHisSchema.getDebitSource());
								 //辅助核算信息，按代码前缀分别存入各字段
								 StringTokenizer strArticleCodeBuf = new StringTokenizer(accSubVoucherHisSchema.getDirecitonOther(),"/");
								 while(strArticleCodeBuf.hasMoreTokens()){
									strArticleCode = strArticleCodeBuf.nextToken();
									// The default "00" matches no prefix, so no F field is set for
									// it.
									if(strArticleCode.substring(0, 2).equals("XZ")){			//险种
										dbAccArticleBalTemp.setF05(strArticleCode);
									}else if(strArticleCode.substring(0, 2).equals("TZ")){	//团体险种
										dbAccArticleBalTemp.setF08(strArticleCode);
									}else if(strArticleCode.substring(0, 2).equals("XJ")){	//现金科目代码
										 dbAccArticleBalTemp.setF15(strArticleCode);
									}else if(strArticleCode.substring(0, 2).equals("DW")){						//对象代码
										 dbAccArticleBalTemp.setF22(strArticleCode);
									}else if(strArticleCode.substring(0, 1).equals("R")){						//对象代码
										 dbAccArticleBalTemp.setF22(strArticleCode);
									}else if(strArticleCode.substring(0, 1).equals("C")){						//对象代码
										 dbAccArticleBalTemp.setF22(strArticleCode);
									}else if(strArticleCode.substring(0, 2).equals("YW")){					//业务代码
										 dbAccArticleBalTemp.setF27(strArticleCode);
									 }else if(strArticleCode.substring(0, 2).equals("BM")){					//部门代码
									   dbAccArticleBalTemp.setF28(strArticleCode);
								 }

								 }
								 // The balances of a new article row are computed the same way as
								 // in the detail table: debit minus credit.
								 dbAccArticleBalTemp.setBalanceDest(String.valueOf(Double.parseDouble(
										 accSubVoucherHisSchema.getDebitDest())-Double.parseDouble(accSubVoucherHisSchema.getCreditDest())));
									  dbAccArticleBalTemp.setBalanceSource(String.valueOf(Double.parseDouble(
											  accSubVoucherHisSchema.getDebitSource())-Double.parseDouble(accSubVoucherHisSchema.getCreditSource())));
								  dbAccArticleBalTemp.insert(dbpool);
							}
						}
					}
				}
			}

      }
		catch (UserException ue) {
			throw ue;
		}
		catch (SQLException se) {
			throw se;
		}

		catch (Exception e) {
			throw e;
		}


	} /*End sub geneJustAccJSByHis*/

	/**
	 * Doubles each single quote so that the value stays inside its quoted SQL literal. A null
	 * value throws NullPointerException.
	 */
	private static String quoteValue(String value)
	{
		return value.replaceAll("'", "''");
	}


}
