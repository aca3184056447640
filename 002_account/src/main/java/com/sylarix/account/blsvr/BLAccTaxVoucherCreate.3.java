package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Builds the voucher lines that reverse (red-offset) the reserve tax accrued for 201401, and
 * checks whether a tax kind has already been accrued for a month.
 */
public class BLAccTaxVoucherCreate {

	/**
	 * Appends the reversal lines to blAccSubVoucher and returns that same object. The last
	 * argument must not be null. Each history row yields a debit and a credit line only when its
	 * amounts do not sum to zero and the looked-up rate is non-zero.
	 */
	public BLAccSubVoucher chong201401Premiumreserve(DbPool dbpool,
			String iAccBookCode, String iAccBookType, String iCenterCode,
			String strTaxKind, Hashtable hashtable, String strFreeRisk,
			String strDebititem, String strCredititem, String strTaxName,
			String VoucherDate,BLAccSubVoucher blAccSubVoucher) throws Exception {
	try {
		// 红冲201401月已计提的准备金
		ResultSet rs;
		String strItemCode = "";
		String strDirectionIdx = "";
		// The month is fixed. Both the history query and the YearMonth of every generated line use
		// it.
		String yearMonth = "201401";
		
		// 根据机构的flag确定冲回凭证使用的ZC代码
		String flag="";
		String sqlAccBookType = quoteSql(iAccBookType);
		String sqlAccBookCode = quoteSql(iAccBookCode);
		String sqlCenterCode = quoteSql(iCenterCode);
		String strSqlFlag = "select flag  from prpdcompany where prpdcompany.comcode = '" + sqlCenterCode + "' ";
				rs=dbpool.query(strSqlFlag);
				if (rs.next()) {
					if("1".equals(rs.getString("flag"))){
						flag="ZC00";
					}else if("2".equals(rs.getString("flag"))){
						flag="ZC01";
					}
					
				}
				rs.close();
		
			// SQL has no full outer join here, so one is built from a LEFT join UNION a RIGHT
			// join. The 6031 and 6541 sums are matched first, then the result is matched against
			// the 6032 sums in the same way. A row that has only one or two of the item codes
			// still survives. Rows are matched on center, book, month and direcitonother only.
			// Only rows whose F12 is ZC01 or ZC02 are kept.
			String strSQL="SELECT  * FROM  ( SELECT DISTINCT * FROM "+
			                      " (SELECT C.direcitonother,C.F05,C.F12,C.F28,C.CenterCode,C.YearMonth,C.AccBookType, C.AccBookCode,C.CreditDest6031,C.DebitDest6541,D.CreditDest6032 FROM "+ 
			                      " (SELECT DISTINCT direcitonother,F05,F12,F28,CenterCode,YearMonth,AccBookType, AccBookCode,CreditDest6031,DebitDest6541 FROM"+ 
			                      " (SELECT A.direcitonother,A.F05,A.F12,A.F28,A.CenterCode,A.YearMonth,A.AccBookType, A.AccBookCode,A.CreditDest6031,B.DebitDest6541 FROM "+
			                      " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother, F05,F12,F28,"+
			                      "SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "+ 
			                      " FROM AccSubVoucherHis "+
			                      " WHERE AccBookType='"+sqlAccBookType+"' AND AccBookCode='"+sqlAccBookCode+"' AND CenterCode = '"+sqlCenterCode+"' "+
			                      " AND YearMonth='"+yearMonth+"' AND ItemCode='6031'"+ 
			                      " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
			                      "F26,ItemCode,direcitonother,F05,F12,F28 ) A "+
			                      "left outer join "+
			                      " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother,"+
			                      "F05,F12,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541"+
			                      " FROM AccSubVoucherHis "+
			                      " WHERE AccBookType='"+sqlAccBookType+"' AND AccBookCode='"+sqlAccBookCode+"' AND CenterCode = '"+sqlCenterCode+"' "+
			                      " AND YearMonth='"+yearMonth+"' AND ItemCode='6541' "+
			                      "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
			                      "F26,ItemCode,direcitonother,F05,F12,F28 ) B "+
			                      "  on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "+
			                      " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "+
			                      " AND A.direcitonother=B.direcitonother"+
			                      " ) X UNION "+
			                      " ( SELECT B.direcitonother,B.F05,B.F12,B.F28,B.CenterCode,B.YearMonth,B.AccBookType,"+
			                      " B.AccBookCode,A.CreditDest6031,B.DebitDest6541 "+
			                      " FROM "+ 
			                      " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth, F26,ItemCode, direcitonother,"+
			                      " F05,F12,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "+ 
			                      " FROM AccSubVoucherHis "+
			                      " WHERE AccBookType='"+sqlAccBookType+"' AND AccBookCode='"+sqlAccBookCode+"' AND CenterCode = '"+sqlCenterCode+"' "+
			                      " AND YearMonth='"+yearMonth+"' AND ItemCode='6031'"+
			                      " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
			                      " F26,ItemCode,direcitonother,F05,F12,F28 ) A "+
			                      "right outer join "+
			                      " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother,"+
			                      " F05,F12,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "+
			                      " FROM AccSubVoucherHis "+
			                      " WHERE AccBookType='"+sqlAccBookType+"' AND AccBookCode='"+sqlAccBookCode+"' AND CenterCode = '"+sqlCenterCode+"' "+
			                      " AND YearMonth='"+yearMonth+"' AND ItemCode='6541' "+
			                      " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
			                      " F26,ItemCode,direcitonother,F05,F12,F28 ) B "+
			                      "  on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "+
			                      " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "+
			                      " AND A.direcitonother=B.direcitonother)) C "+
			                      "left outer join "+
			                      " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother,"+
			                      " F05,F12,F28,SUM((case ItemCode when '6032' then CreditDest end)-(case ItemCode when '6032' then DebitDest end)) AS CreditDest6032 "+
			                      " FROM AccSubVoucherHis "+
			                      " WHERE AccBookType='"+sqlAccBookType+"' AND AccBookCode='"+sqlAccBookCode+"' AND CenterCode = '"+sqlCenterCode+"' "+
			                      " AND YearMonth='"+yearMonth+"' AND ItemCode='6032'"+
			                      " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
			                      " F26,ItemCode,direcitonother,F05,F12,F28) D "+
			                      " on C.CenterCode=D.CenterCode AND C.AccBookType=D.AccBookType "+
			                      " AND C.AccBookCode=D.AccBookCode AND C.YearMonth=D.YearMonth "+
			                      " AND C.direcitonother=D.direcitonother "+
			                      " ) N UNION "+
			                      " (SELECT D.direcitonother,D.F05,D.F12,D.F28,D.CenterCode,D.YearMonth,D.AccBookType,"+
			                      " D.AccBookCode,C.CreditDest6031,C.DebitDest6541,D.CreditDest6032 "+
			                      " FROM "+ 
			                      " (SELECT DISTINCT direcitonother,F05,F12,F28,CenterCode,YearMonth,AccBookType,"+
			                      " AccBookCode,CreditDest6031,DebitDest6541 "+
			                      " FROM "+ 
			                      " (SELECT A.direcitonother,A.F05,A.F12,A.F28,A.CenterCode,A.YearMonth,A.AccBookType, "+
			                      " A.AccBookCode,A.CreditDest6031,B.DebitDest6541 "+
			                      " FROM "+ 
			                      " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother,"+
			                      " F05,F12,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "+
			                      " FROM AccSubVoucherHis "+
			                      " WHERE AccBookType='"+sqlAccBookType+"' AND AccBookCode='"+sqlAccBookCode+"' AND CenterCode = '"+sqlCenterCode+"' "+
			                      " AND YearMonth='"+yearMonth+"' AND ItemCode='6031' "+
			                      " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth, "+
			                      " F26,ItemCode,direcitonother,F05,F12,F28 ) A "+
			                      "left outer join "+
			                      " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother,"+
			                      " F05,F12,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "+
			                      " FROM AccSubVoucherHis "+
			                      " WHERE AccBookType='"+sqlAccBookType+"' AND AccBookCode='"+sqlAccBookCode+"' AND CenterCode = '"+sqlCenterCode+"' "+
			                      " AND YearMonth='"+yearMonth+" ' AND ItemCode='6541' "+
			                      " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
			                      " F26,ItemCode,direcitonother,F05,F12,F28 ) B "+
			                      " on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "+
			                      " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "+
			                      " AND A.direcitonother=B.direcitonother "+
			                      " ) M UNION "+
			                      " ( SELECT B.direcitonother,B.F05,B.F12,B.F28,B.CenterCode,B.YearMonth,B.AccBookType,"+
			                      " B.AccBookCode,A.CreditDest6031,B.DebitDest6541 "+
			                      " FROM "+ 
			                      "(SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother,"+
			                      " F05,F12,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "+
			                      " FROM AccSubVoucherHis "+
			                      " WHERE AccBookType='"+sqlAccBookType+"' AND AccBookCode='"+sqlAccBookCode+"' AND CenterCode = '"+sqlCenterCode+"' "+
			                      " AND YearMonth='"+yearMonth+"' AND ItemCode='6031' "+
			                      " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
			                      " F26,ItemCode,direcitonother,F05,F12,F28 ) A "+
			                      "right outer join "+
			                      " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother,"+
			                      " F05,F12,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "+
			                      " FROM AccSubVoucherHis "+
			                      " WHERE AccBookType='"+sqlAccBookType+"' AND AccBookCode='"+sqlAccBookCode+"' AND CenterCode = '"+sqlCenterCode+"' "+
			                      " AND YearMonth='"+yearMonth+"' AND ItemCode='6541' "+
			                      " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
			                      " F26,ItemCode,direcitonother,F05,F12,F28 ) B "+
			                      " on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "+
			                      " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "+
			                      " AND A.direcitonother=B.direcitonother)) C "+
			                      "right outer join "+
			                      " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother,"+
			                      " F05,F12,F28,SUM((case ItemCode when '6032' then CreditDest end)-(case ItemCode when '6032' then DebitDest end)) AS CreditDest6032 "+
			                      " FROM AccSubVoucherHis "+
			                      " WHERE AccBookType='"+sqlAccBookType+"' AND AccBookCode='"+sqlAccBookCode+"' AND CenterCode = '"+sqlCenterCode+"' "+
			                      " AND YearMonth='"+yearMonth+"' AND ItemCode='6032'  "+
			                      " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
			                      "F26,ItemCode,direcitonother,F05,F12,F28) D "+
			                      " on C.CenterCode=D.CenterCode AND C.AccBookType=D.AccBookType "+
			                      " AND C.AccBookCode=D.AccBookCode AND C.YearMonth=D.YearMonth "+
			                      " AND C.direcitonother=D.direcitonother) "+
			                      "  ) where f12 in ('ZC02' , 'ZC01') ";
		// Each row carries per-group sums of credit minus debit for items 6031, 6541 and 6032. A
		// column is NULL when that item has no row for the group.
		rs = dbpool.query(strSQL);
		Vector schemasTempZL = new Vector();
		AccSubVoucherSchema schema = null;
		// Each history row becomes two entries. The first keeps the original F12 and the amounts
		// as they are. The second uses the company's ZC code and negates all three amounts.
		while (rs.next()) {
			schema = new AccSubVoucherSchema();
			schema.setCenterCode(rs.getString("CenterCode"));
			schema.setYearMonth(rs.getString("YearMonth"));
			schema.setAccBookType(rs.getString("AccBookType"));
			schema.setAccBookCode(rs.getString("AccBookCode"));
			schema.setF05(rs.getString("F05"));
			
		     schema.setF12(rs.getString("F12"));
			// F28 must be non-null and at least two characters long, otherwise this throws.
			// Prefixing "BM" here lets line 261 strip exactly two characters.
			if ("BM".equals((rs.getString("F28")).substring(0, 2)))
				schema.setF28(rs.getString("F28"));
			else {		
			    schema.setF28("BM" + rs.getString("F28"));
			}

			// JDBC getDouble returns 0.0 for SQL NULL, so a missing side of the outer join counts
			// as zero instead of failing parseDouble.
			schema.setCreditDest("" + rs.getDouble("CreditDest6031"));
			schema.setDebitDest("" + rs.getDouble("DebitDest6541"));
			schema.setCreditSource("" + rs.getDouble("CreditDest6032"));
			schema.setDirectionOther(rs.getString("direcitonother"));
			
			if("".equals(schema.getF26())){
			  	schema.setF26(schema.getCenterCode());
			}
			
			schemasTempZL.add(schema);
			
			schema = new AccSubVoucherSchema();
			schema.setCenterCode(rs.getString("CenterCode"));
			schema.setYearMonth(rs.getString("YearMonth"));
			schema.setAccBookType(rs.getString("AccBookType"));
			schema.setAccBookCode(rs.getString("AccBookCode"));
			schema.setF05(rs.getString("F05"));
			
		    schema.setF12(flag);
			if ("BM".equals((rs.getString("F28")).substring(0, 2)))
				schema.setF28(rs.getString("F28"));
			else {		
				
			    schema.setF28("BM" + rs.getString("F28"));
			}

			// Negating gives the reversal copy. For example, 1000.0 becomes -1000.0. A NULL amount
			// becomes "-0.0", which still parses and adds as zero.
			schema.setCreditDest("" + -rs.getDouble("CreditDest6031"));
			schema.setDebitDest("" + -rs.getDouble("DebitDest6541"));
			schema.setCreditSource("" + -rs.getDouble("CreditDest6032"));
			schema.setDirectionOther(rs.getString("direcitonother"));
			
			if("".equals(schema.getF26())){
			  	schema.setF26(schema.getCenterCode());
			}
			
			schemasTempZL.add(schema);

		}
		rs.close();
		
		AccSubVoucherSchema accSubVoucherSchema = null;
		AccSubVoucherSchema tempSchema = null;
		String riskCode;
		String classCode;
		boolean bFreeFlag = false;
		double dblRate = 0;
		double dblFee = 0;
		// flag is not reset per row. Once premiumreserve overwrites it on line 243, later rows
		// keep the last value for every other tax kind.
		for (int j = 0; j < schemasTempZL.size(); j++) {
			tempSchema = new AccSubVoucherSchema();
			tempSchema = (AccSubVoucherSchema) schemasTempZL.get(j);
			// A row whose three amounts sum to zero is skipped, so no zero-value lines are
			// written.
			if (((Double.parseDouble(tempSchema.getCreditDest())
					+ Double.parseDouble(tempSchema.getCreditSource()) + Double
					.parseDouble(tempSchema.getDebitDest())) != 0)) {
				riskCode = tempSchema.getF05();
				// The rest of the loop, and the free-risk test, use the value returned by
				// strModify, not the raw F05. Its first two characters are the class code, so it
				// must be at least two characters long.
				riskCode = blAccSubVoucher.strModify(riskCode);
				classCode = riskCode.substring(0, 2);
				// 免税险种跳过计提
				if (strFreeRisk != null && strFreeRisk.indexOf(riskCode) != -1) {
					bFreeFlag = true;
				}
				// The flag is cleared at once so that one tax-free row does not carry over and
				// skip the rows after it.
				if (bFreeFlag) {
					bFreeFlag = false;
				} else {

					// For premiumreserve the rate and F12 follow the entry's own ZC code. That is
					// the original F12 for the first copy and the company code for the negated
					// copy.
					if ("premiumreserve".equals(strTaxKind))
						flag = tempSchema.getF12();

					// keyToTaxRate must return a parseable number, otherwise parseDouble throws. A
					// rate of 0 writes no lines for the row.
					dblRate = Double.parseDouble(keyToTaxRate(iCenterCode,
							classCode, riskCode, flag, hashtable));
					if (dblRate != 0) {
						// 借方分录
						accSubVoucherSchema = new AccSubVoucherSchema();
						accSubVoucherSchema.setVoucherDate(VoucherDate);
						// The item string is expected to be four characters of item code, one
						// separator character, then the direction index. It must be at least five
						// characters long, otherwise substring throws.
						strItemCode = strDebititem.substring(0, 4);// 科目代码
						accSubVoucherSchema.setItemCode(strItemCode);
						strDirectionIdx = strDebititem.substring(5);// 方向标识
						accSubVoucherSchema.setDirectionIdx(strDirectionIdx);
						accSubVoucherSchema.setRemark("红冲计提" + yearMonth
								+ strTaxName);

						accSubVoucherSchema.setCurrency("CNY");
						accSubVoucherSchema.setF05(riskCode);
						//将原表中的f28由BM开头的部分去掉。
						accSubVoucherSchema.setF28(tempSchema.getF28().substring(2));
						//将原表中的f12由ZC开头的部分去掉。
						accSubVoucherSchema.setF12(flag.substring(2));

						if ("salvation".equals(strTaxKind)
								|| "manager".equals(strTaxKind)
								|| "risk".equals(strTaxKind)
								|| "water".equals(strTaxKind)
								|| "premiumreserve".equals(strTaxKind)
								|| "stamp".equals(strTaxKind))
							accSubVoucherSchema.setF18("00");
						
						// F26沿用原凭证的机构
						accSubVoucherSchema.setF26(tempSchema.getF26());

						accSubVoucherSchema.setAccBookType(iAccBookType);
						accSubVoucherSchema.setAccBookCode(iAccBookCode);
						accSubVoucherSchema.setCenterCode(iCenterCode);
						accSubVoucherSchema.setYearMonth(yearMonth);
						accSubVoucherSchema.setExchangeRate("1.0");
						accSubVoucherSchema.setCreditSource("0.0");
						// The amount is rate × (6031 + 6032 + 6541 sums), rounded to four places
						// and then to two. For example, 0.05 × 1234.567 = 61.72835, which becomes
						// 61.7284 and then 61.73. For the negated copy the result is negative.
						accSubVoucherSchema.setDebitSource(""
								+ Str.round(
										Str.round(
												dblRate
														* (Double
																.parseDouble(tempSchema
																		.getCreditDest())
																+ Double.parseDouble(tempSchema
																		.getCreditSource()) + Double
																.parseDouble(tempSchema
																		.getDebitDest())),
												4), 2));
						accSubVoucherSchema.setCreditDest("0.0");
						accSubVoucherSchema.setDebitDest(""
								+ Str.round(
										Str.round(
												dblRate
														* (Double
																.parseDouble(tempSchema
																		.getCreditDest())
																+ Double.parseDouble(tempSchema
																		.getCreditSource()) + Double
																.parseDouble(tempSchema
																		.getDebitDest())),
												4), 2));
						// The credit line reuses this exact debit figure, so the two lines of a
						// row always balance.
						dblFee = Double.parseDouble(Str
								.chgStrZero(accSubVoucherSchema.getDebitDest()));
						blAccSubVoucher.setArr(accSubVoucherSchema);

						// 贷方分录
						accSubVoucherSchema = new AccSubVoucherSchema();
						accSubVoucherSchema.setVoucherDate(VoucherDate);
						strItemCode = strCredititem.substring(0, 4);// 科目代码
						accSubVoucherSchema.setItemCode(strItemCode);
						strDirectionIdx = strCredititem.substring(5);// 方向标识
						accSubVoucherSchema.setDirectionIdx(strDirectionIdx);
						accSubVoucherSchema.setRemark("红冲计提" + yearMonth
								+ strTaxName);

						accSubVoucherSchema.setCurrency("CNY");
						accSubVoucherSchema.setF05(riskCode);
						if ("premiumreserve".equals(strTaxKind))
							//将原表中的f12由ZC开头的部分去掉。
							accSubVoucherSchema.setF12(flag.substring(2));
						else
							accSubVoucherSchema.setF28(getReFirstComcode(
									dbpool, iCenterCode));
						
						accSubVoucherSchema.setF26(tempSchema.getF26());
						
						accSubVoucherSchema.setAccBookType(iAccBookType);
						accSubVoucherSchema.setAccBookCode(iAccBookCode);
						accSubVoucherSchema.setCenterCode(iCenterCode);
						accSubVoucherSchema.setYearMonth(yearMonth);
						accSubVoucherSchema.setExchangeRate("1.0");
						accSubVoucherSchema.setCreditSource("" + dblFee);
						accSubVoucherSchema.setDebitSource("0.0");
						accSubVoucherSchema.setCreditDest("" + dblFee);
						accSubVoucherSchema.setDebitDest("0.0");
						blAccSubVoucher.setArr(accSubVoucherSchema);
					}
				}

			}
		}
		return blAccSubVoucher;
	} catch (Exception e) {
		throw e;
	}
 }
	
	/**
	 * This accumulates across calls on the same instance. Messages from earlier checks remain in
	 * it.
	 */
	private String voucherNoExistsMsg = "";

	/**
	 * Doubles single quotes so a value stays inside a '...' SQL literal. A null input returns
	 * null, which string concatenation writes as the text null.
	 */
	private static String quoteSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * 计提过程中判断该月份本类税种凭证是否重复计提
	 */
	public boolean checkExistsVoucher(DbPool dbpool, String accBookCode,
			String accBookType, String centerCode, String yearMonth,
			String strTaxKind, String strTaxName) throws Exception {
		boolean checkFlag = false;
		BLAccTaxMonthTrace blAccTaxMonthTrace = new BLAccTaxMonthTrace();
		String iWherePart = "" + new StringBuilder().append("  accbooktype = '02'             ")
				.append("and accbookcode = '11'             ")
				.append("and certitype = 'T'                ").append("and serialno = 1                   ")
				.append("and flag = '1'                     ").append("and centercode = '").append(quoteSql(centerCode))
				.append("'   ").append("   and yearmonth = '").append(quoteSql(yearMonth)).append("'        ")
				.append("   and taxkindcode = '").append(quoteSql(strTaxKind)).append("'   ");
		try {
			blAccTaxMonthTrace.query(dbpool, iWherePart);
			if (blAccTaxMonthTrace.getSize() > 0) {
				checkFlag = true;
				// One message line is appended per matching voucher, so the same center and tax
				// kind can appear several times.
				for (int i = 0; i < blAccTaxMonthTrace.getSize(); i++) {
					voucherNoExistsMsg += "<br>核算单位：" + centerCode + strTaxName + "已计提，凭证号："
							+ blAccTaxMonthTrace.getArr(i).getVoucherNo();
				}

			}
			return checkFlag;
		} catch (Exception e) {
			throw e;
		}
	}
}
