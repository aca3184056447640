package com.sylarix.account.blsvr;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

public class BLAccTaxVoucherCreate {

    /**
     * Doubles single quotes so a value can be placed inside a single-quoted SQL literal. A null
     * input stays null, and the string concatenation then writes the text "null" into the query.
     */
    private static String sqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

     /**
      * Builds reversal postings for the 201401 provisional accrual from the 201401 and 201406
      * history rows of items 6031, 6541 and 6032. Each nonzero row whose risk is not excluded and
      * whose rate is nonzero adds one debit line and one credit line to blAccSubVoucher. That same
      * object is returned.
      */
     public BLAccSubVoucher chong201407Premiumreserve(DbPool dbpool, String iAccBookCode,
                                                     String iAccBookType, String iCenterCode, String strTaxKind,
                                                     Hashtable hashtable, String strFreeRisk, String strDebititem,
                                                     String strCredititem,String strTaxName ,String VoucherDate,BLAccSubVoucher blAccSubVoucher) throws Exception {
        try {
			/*红冲2014年1月份的暂计提数：
				查询2014年1月和2014年6月的暂计提辅助金额信息，
				按负数金额根据计提信息重新计提*/

        	String iYearMonth ="201401";

			String sqlAccBookType = sqlLiteral(iAccBookType);
			String sqlAccBookCode = sqlLiteral(iAccBookCode);
			String sqlCenterCode = sqlLiteral(iCenterCode);

			String flag= "";
			// The company flag maps "1" to ZC00 and "2" to ZC01. Any other value, or no row,
			// leaves flag empty.
			String strSqlFlag =
			"select flag  from prpdcompany where prpdcompany.comcode = '" +sqlCenterCode + "' ";
			ResultSet resultSet = dbpool.query(strSqlFlag);
			if (resultSet.next()) {
				if( "1".equals(resultSet.getString("flag") ) ){
					flag="ZC00";
				} else if( "2".equals(resultSet.getString("flag") ) ){
					flag="ZC01";
				}
			}
			resultSet.close();

			  // The query combines the 6031, 6541 and 6032 balances per center, book, month and
			  // direcitonother using left and right outer joins and UNION. A key present under
			  // only some items still yields a row, with NULL for the missing amounts. Only rows
			  // with F12 'ZC01' are returned.
			  String strSQL = "SELECT "
				                  + " * "
				                  + " FROM "
				                  + " ( SELECT DISTINCT * FROM "
				                  +" (SELECT C.direcitonother,C.F05,C.F12,C.F28,C.CenterCode,C.YearMonth,C.AccBookType, "
							      +" C.AccBookCode,C.CreditDest6031,C.DebitDest6541,D.CreditDest6032 FROM "
							      +" (SELECT DISTINCT direcitonother,F05,F12,F28,CenterCode,YearMonth,AccBookType, "
							      +" AccBookCode,CreditDest6031,DebitDest6541 FROM "
							      +" (SELECT A.direcitonother,A.F05,A.F12,A.F28,A.CenterCode,A.YearMonth,A.AccBookType, "
							      +" A.AccBookCode,A.CreditDest6031,B.DebitDest6541 FROM "
							      +" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother, "
							      +" F05,F12,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "
							      +" FROM AccSubVoucherHis "
							      +" WHERE AccBookType='" + sqlAccBookType +  "' AND AccBookCode='" + sqlAccBookCode + "' "
							      +" AND CenterCode = '" + sqlCenterCode + "' "
							      + " AND YearMonth in ('201401','201406') "
							      +" AND ItemCode='6031'"
							      +" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
							      +"F26,ItemCode,direcitonother,F05,F12,F28 ) A "
							      +"left outer join "
							      +" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother,"
							      +"F05,F12,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541"
							      +" FROM AccSubVoucherHis "
							      +" WHERE AccBookType='" + sqlAccBookType +  "' AND AccBookCode='" + sqlAccBookCode + "' AND CenterCode = '" + sqlCenterCode + "' "
							      + " AND YearMonth in ('201401','201406')"
							      +" AND ItemCode='6541' "
							      +"GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
							        "F26,ItemCode,direcitonother,F05,F12,F28 ) B "
							       +" "
							       +" on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
							       +" AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "
							       +" AND A.direcitonother=B.direcitonother"
							       +" ) X UNION "
							       +" ( SELECT B.direcitonother,B.F05,B.F12,B.F28,B.CenterCode,B.YearMonth,B.AccBookType,"
							       +" B.AccBookCode,A.CreditDest6031,B.DebitDest6541 "
							       +" FROM "
							       +" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth, F26,ItemCode, direcitonother,"
							       +" F05,F12,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "
							       +" FROM AccSubVoucherHis "
							       +" WHERE AccBookType='" + sqlAccBookType +  "' AND AccBookCode='" + sqlAccBookCode + "' AND CenterCode = '" + sqlCenterCode + "' "
							       + " AND YearMonth in ('201401','201406') "
							       +" AND ItemCode='6031'"
							       +" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
							        " F26,ItemCode,direcitonother,F05,F12,F28 ) A "
							       +"right outer join "
							       +" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother,"
							       +" F05,F12,F28,0 AS DebitDest6541 "
							       +" FROM AccSubVoucherHis "
							       +" WHERE AccBookType='" + sqlAccBookType +  "' AND AccBookCode='" + sqlAccBookCode + "' AND CenterCode = '" + sqlCenterCode + "' "
							       + " AND YearMonth in ('201401','201406') "
							       +" AND ItemCode='6541' "
							       +" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
							       +" F26,ItemCode,direcitonother,F05,F12,F28 ) B "
							       +" "
							       +" on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
							       +" AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "
							       +" AND A.direcitonother=B.direcitonother)) C "
							       +"left outer join "
							       +" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother,"
							       +" F05,F12,F28,SUM((case ItemCode when '6032' then CreditDest end)-(case ItemCode when '6032' then DebitDest end)) AS CreditDest6032 "
							       +" FROM AccSubVoucherHis "
							       +" WHERE AccBookType='" + sqlAccBookType +  "' AND AccBookCode='" + sqlAccBookCode + "' AND CenterCode = '" + sqlCenterCode + "' "
							       + " AND YearMonth in ('201401','201406') "
							       +" AND ItemCode='6032'"
							       +" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
							       +" F26,ItemCode,direcitonother,F05,F12,F28) D "
							       +" "
							       +" on C.CenterCode=D.CenterCode AND C.AccBookType=D.AccBookType "
							       +" AND C.AccBookCode=D.AccBookCode AND C.YearMonth=D.YearMonth "
							       + " AND C.direcitonother=D.direcitonother "
							       +" ) N UNION "
							       +" (SELECT D.direcitonother,D.F05,D.F12,D.F28,D.CenterCode,D.YearMonth,D.AccBookType,"
							       +" D.AccBookCode,C.CreditDest6031,C.DebitDest6541,D.CreditDest6032 "
							       +" FROM "
							       +" (SELECT DISTINCT direcitonother,F05,F12,F28,CenterCode,YearMonth,AccBookType,"
							       +" AccBookCode,CreditDest6031,DebitDest6541 "
							       +" FROM "
							       +" (SELECT A.direcitonother,A.F05,A.F12,A.F28,A.CenterCode,A.YearMonth,A.AccBookType, "
							       +" A.AccBookCode,A.CreditDest6031,B.DebitDest6541 "
							       +" FROM "
							       +" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother,"
							       +" F05,F12,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "
							       +" FROM AccSubVoucherHis "
							       +" WHERE AccBookType='" + sqlAccBookType +  "' AND AccBookCode='" + sqlAccBookCode + "' AND CenterCode = '" + sqlCenterCode + "' "
							       + " AND YearMonth in ('201401','201406') "
							       +" AND ItemCode='6031' "
							       +" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth, "
							       +" F26,ItemCode,direcitonother,F05,F12,F28 ) A "
							       +"left outer join "
							       +" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother,"
							       +" F05,F12,F28,0 AS DebitDest6541 "
							       +" FROM AccSubVoucherHis "
							       +" WHERE AccBookType='" + sqlAccBookType +  "' AND AccBookCode='" + sqlAccBookCode + "' AND CenterCode = '" + sqlCenterCode + "' "
							       + " AND YearMonth in ('201401','201406') "
							       +"  AND ItemCode='6541' "
							       +" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
							       +" F26,ItemCode,direcitonother,F05,F12,F28 ) B "
							       +" "
							       +" on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
							       +" AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "
							       +" AND A.direcitonother=B.direcitonother "
							       +" ) M UNION "
							       +" ( SELECT B.direcitonother,B.F05,B.F12,B.F28,B.CenterCode,B.YearMonth,B.AccBookType,"
							       +" B.AccBookCode,A.CreditDest6031,B.DebitDest6541 "
							       +" FROM "
							       +"(SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother,"
							       +" F05,F12,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "
							       +" FROM AccSubVoucherHis "
							       +" WHERE AccBookType='" + sqlAccBookType +  "' AND AccBookCode='" + sqlAccBookCode + "' AND CenterCode = '" + sqlCenterCode + "' "
							       + " AND YearMonth in ('201401','201406') "
							       +" AND ItemCode='6031' "
							       +" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
							       +" F26,ItemCode,direcitonother,F05,F12,F28 ) A "
							       +"right outer join "
							       +" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother,"
							       +" F05,F12,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "
							       +" FROM AccSubVoucherHis "
							       +" WHERE AccBookType='" + sqlAccBookType +  "' AND AccBookCode='" + sqlAccBookCode + "' AND CenterCode = '" + sqlCenterCode + "' "
							       + " AND YearMonth in ('201401','201406') "
							       +" AND ItemCode='6541' "
							       +" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
							       +" F26,ItemCode,direcitonother,F05,F12,F28 ) B "
							       +" "
							       +" on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
							       +" AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "
							       +" AND A.direcitonother=B.direcitonother)) C "
							       +"right outer join "
							       +" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother,"
							       +" F05,F12,F28,SUM((case ItemCode when '6032' then CreditDest end)-(case ItemCode when '6032' then DebitDest end)) AS CreditDest6032 "
							       +" FROM AccSubVoucherHis "
							       +" WHERE AccBookType='" + sqlAccBookType +  "' AND AccBookCode='" + sqlAccBookCode + "' AND CenterCode = '" + sqlCenterCode + "' "
							       + " AND YearMonth in ('201401','201406') "
							       +" AND ItemCode='6032'  "
							       +" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
							       +"F26,ItemCode,direcitonother,F05,F12,F28) D "
							       +" "
							       +" on C.CenterCode=D.CenterCode AND C.AccBookType=D.AccBookType "
							       +" AND C.AccBookCode=D.AccBookCode AND C.YearMonth=D.YearMonth "
							       +" AND C.direcitonother=D.direcitonother)"
							       +" "
							       +"  ) where f12 in ('ZC01') "

				                  + "";

	        // Each history row becomes one sign-reversed schema, with its amounts kept as strings.
	        resultSet = dbpool.query(strSQL);
	        Vector schemasTempZL = new Vector();
	        AccSubVoucherSchema schema = null;
	        while (resultSet.next()) {
	                schema = new AccSubVoucherSchema();
	                schema.setCenterCode(resultSet.getString("CenterCode"));
	                schema.setYearMonth(resultSet.getString("YearMonth"));
	                schema.setAccBookType(resultSet.getString("AccBookType"));
	                schema.setAccBookCode(resultSet.getString("AccBookCode"));
	                schema.setF05(resultSet.getString("F05"));
	                schema.setF12(resultSet.getString("F12"));
	                // F28 must be non-null and at least two characters long, or this line throws.
	                // Values that already start with "BM" are kept as they are. Any other value
	                // gets the prefix, so every stored F28 carries it. Line 279 relies on that
	                // when it strips two characters.
	                if("BM".equals(resultSet.getString("F28").substring(0,2))){
	                schema.setF28(resultSet.getString("F28"));
	                }else{
	                	schema.setF28("BM"+resultSet.getString("F28"));
	                }
	                // getDouble returns 0 for a SQL NULL, so a side missing from the outer joins
	                // counts as a zero amount, not a null.
	                schema.setCreditDest("" + resultSet.getDouble("CreditDest6031"));
	                schema.setDebitDest("" + resultSet.getDouble("DebitDest6541"));
	                schema.setCreditSource("" + resultSet.getDouble("CreditDest6032"));
	                schema.setDirectionOther(resultSet.getString("direcitonother"));

	                // F26 falls back to the center code when it is empty.
	                if ("".equals(schema.getF26())) {
						schema.setF26(schema.getCenterCode());
					}

	                schema = new AccSubVoucherSchema();
	                schema.setCenterCode(resultSet.getString("CenterCode"));
	                schema.setYearMonth(resultSet.getString("YearMonth"));
	                schema.setAccBookType(resultSet.getString("AccBookType"));
	                schema.setAccBookCode(resultSet.getString("AccBookCode"));
	                schema.setF05(resultSet.getString("F05"));
	                schema.setF12(flag);
	                if("BM".equals(resultSet.getString("F28").substring(0,2))){
		                schema.setF28(resultSet.getString("F28"));
	                }else{
	                	schema.setF28("BM"+resultSet.getString("F28"));
	                }
	                //计提按照负数的数量计提一份，和正数一样的操作
	                schema.setCreditDest("" + (-1*resultSet.getDouble("CreditDest6031")));
	                schema.setDebitDest("" + (-1*resultSet.getDouble("DebitDest6541")));
	                schema.setCreditSource("" + (-1*resultSet.getDouble("CreditDest6032")));
	                schema.setDirectionOther(resultSet.getString("direcitonother"));
	                if ("".equals(schema.getF26())) {
						schema.setF26(schema.getCenterCode());
					}

	                schemasTempZL.add(schema);
	        }
			resultSet.close();

		       AccSubVoucherSchema accSubVoucherSchema = null;
					 AccSubVoucherSchema tempSchema = null;

					 String riskCode = "";
					 String classCode = "";
					 boolean bFreeFlag = false;
					 // dblFee carries the debit amount of the current row to its matching credit
					 // line.
					 double dblRate = 0, dblFee = 0;

					 for (int j = 0; j < schemasTempZL.size(); j++) {
						 tempSchema = new AccSubVoucherSchema();
						 tempSchema =(AccSubVoucherSchema) schemasTempZL.get(j);

						 // Rows whose three amounts sum to exactly zero would post nothing, so
						 // they are skipped before any rate lookup. The test is an exact double
						 // comparison. A sum such as 0.1 + 0.2 - 0.3 is not zero and is not
						 // skipped.
						 if ((Double.parseDouble(tempSchema.getCreditDest())
								 + Double.parseDouble(tempSchema.getCreditSource())
								 + Double.parseDouble(tempSchema.getDebitDest())) !=
										 0) {
							 String f05=tempSchema.getF05();
							 riskCode = blAccSubVoucher.strModify(f05);
							 // riskCode must have at least two characters, because its first two
							 // form the class code used in the rate key.
							 classCode = riskCode.substring(0, 2);
							 // This is a plain substring test on the free-risk list. A riskCode
							 // that appears anywhere inside strFreeRisk is excluded. The flag is
							 // reset right away, so one exclusion does not carry over to later
							 // rows.
							 if (strFreeRisk != null && strFreeRisk.indexOf(riskCode) != -1) {
								 bFreeFlag = true;
							 }
							 if (bFreeFlag) {
								 bFreeFlag = false;
								 continue;
							 } else {
								 // For premiumreserve, each row's own F12 replaces the company
								 // flag, and the variable is overwritten. For other tax kinds,
								 // flag keeps the value from the prpdcompany lookup for every row.
								 if("premiumreserve".equals(strTaxKind)) {
									 flag=tempSchema.getF12();//保费准备金：使用明细中的F12作为扣税主体
								 }
								 // keyToTaxRate must return a parseable number. A zero rate makes
								 // the row post nothing.
								 dblRate = Double.parseDouble(keyToTaxRate(iCenterCode, classCode,
										 riskCode, flag, hashtable));
								 if (dblRate != 0) {
									 //计提金额=费用准备金*税率 借方科目
									 accSubVoucherSchema = new AccSubVoucherSchema();
									 accSubVoucherSchema.setVoucherDate(VoucherDate);
									 // strDebititem is expected as a 4-character item code, a
									 // one-character separator, then the direction index from
									 // position 5 on.
									 accSubVoucherSchema.setItemCode(strDebititem.substring(0, 4));
									 accSubVoucherSchema.setDirectionIdx(strDebititem.substring(5));
									 accSubVoucherSchema.setRemark("红冲计提"+iYearMonth+strTaxName);
									 accSubVoucherSchema.setCurrency("CNY");
                                     accSubVoucherSchema.setF05(riskCode);
									 accSubVoucherSchema.setF28(tempSchema.getF28().substring(2));
									 // flag must hold at least two characters here. An empty flag,
									 // left when prpdcompany has no row or a flag other than
									 // "1"/"2", makes this substring throw.
									 accSubVoucherSchema.setF12(flag.substring(2));
									 if ("salvation".equals(strTaxKind) ||
											 "manager" .equals(strTaxKind) ||
											 "risk" .equals(strTaxKind) ||
											 "water" .equals(strTaxKind) ||
											 "premiumreserve" .equals(strTaxKind) ||
											 "stamp" .equals(strTaxKind)
											 ) {
										accSubVoucherSchema.setF18("00"); //费用挂账项目默认"00"
									 }
									 accSubVoucherSchema.setF26(tempSchema.getF26());
									 accSubVoucherSchema.setAccBookType(iAccBookType);
									 accSubVoucherSchema.setAccBookCode(iAccBookCode);
									 accSubVoucherSchema.setCenterCode(iCenterCode);
									 // Both posted lines are dated to the fixed reversal month,
									 // not to the month of the source row.
									 accSubVoucherSchema.setYearMonth(iYearMonth);
									 accSubVoucherSchema.setExchangeRate("1.0");
									 accSubVoucherSchema.setCreditSource("0.0");
									 // The amount is rate times the summed amounts, rounded to 4
									 // places and then to 2. For example, rate 0.05 on -1234.567
									 // gives -61.72835, which rounds to -61.7284 and then to
									 // -61.73. The debit-side Source and Dest columns hold the
									 // same value.
									 accSubVoucherSchema.setDebitSource("" + Str.round(Str.round(dblRate *
											 (Double.parseDouble(tempSchema.
													 getCreditDest()) +
													 Double.parseDouble(tempSchema.
															 getCreditSource()) +
															 Double.parseDouble(tempSchema.
																	 getDebitDest())), 4),
																	 2));
									 accSubVoucherSchema.setCreditDest("0.0");
									 accSubVoucherSchema.setDebitDest("" + Str.round(Str.round(dblRate *
											 (Double.parseDouble(tempSchema.
													 getCreditDest()) +
													 Double.parseDouble(tempSchema.
															 getCreditSource()) +
															 Double.parseDouble(tempSchema.
																	 getDebitDest())), 4),
																	 2));
									 // The posted debit amount is read back here, so the credit
									 // line matches it exactly and the voucher balances.
									 dblFee = Double.parseDouble(Str.chgStrZero(accSubVoucherSchema.
											 getDebitDest()));
									 blAccSubVoucher.setArr(accSubVoucherSchema);
									 //计提金额=费用准备金*税率 贷方科目
									 accSubVoucherSchema = new AccSubVoucherSchema();

									 accSubVoucherSchema.setVoucherDate(VoucherDate);
									 // strCredititem uses the same layout: a 4-character item
									 // code, a separator, then the direction index.
									 accSubVoucherSchema.setItemCode(strCredititem.substring(0, 4));
									 accSubVoucherSchema.setDirectionIdx(strCredititem.substring(5));
									 accSubVoucherSchema.setRemark("红冲计提"+iYearMonth+strTaxName);
									 accSubVoucherSchema.setCurrency("CNY");
									 accSubVoucherSchema.setF05(riskCode);

									 // The premiumreserve credit line carries F12 and no F28.
									 // Other tax kinds carry F28 from getReFirstComcode instead.
									 if ("premiumreserve".equals(strTaxKind)) {
										 accSubVoucherSchema.setF12(flag.substring(2));
									 } else {
									 accSubVoucherSchema.setF28(getReFirstComcode(dbpool,
											 iCenterCode));
									 }
									 accSubVoucherSchema.setF26(tempSchema.getF26());
									 accSubVoucherSchema.setAccBookType(iAccBookType);
									 accSubVoucherSchema.setAccBookCode(iAccBookCode);
									 accSubVoucherSchema.setCenterCode(iCenterCode);
									 accSubVoucherSchema.setYearMonth(iYearMonth);
									 accSubVoucherSchema.setExchangeRate("1.0");
									 // The credit side repeats dblFee in both Source and Dest,
									 // with zero debits, mirroring the debit line above.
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

	        } catch(Exception e) {
	            throw e;
        }
	}

    /**
     * Delegates to prepareTaxDrawBalance using only the tax month, the center codes, the tax kind
     * and the operator fields. The other parameters are not used here. Exceptions are printed and
     * then rethrown to the caller.
     */
    public Vector getCreateTaxDrawVoucherList(String accBookType,
                                              String accBookCode,
                                              String[] arrCenterCode,
                                              String[] arrBranchCode,
                                              String yearMonth,
                                              String iTaxYearMonth,
                                              String strTaxKindCode,
                                              String OperatorCode, String OperatorBranch
        ) throws Exception {
        Vector vector = new Vector();
        try {
            vector = this.prepareTaxDrawBalance(iTaxYearMonth, arrCenterCode,
                                                strTaxKindCode, OperatorCode,
                                                OperatorBranch);
            return vector;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }
}
