package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Builds protection-fund accrual entries from AccSubVoucher balances.
 */
public class BLAccSubVoucher{
	/*
	 * Accrues the insurance protection fund for one book, center, branch and month:
	 * one 4521 entry per DirectionOther at 1% of its 4101, 4102 and 4421 balances,
	 * and one 2211 entry for the total.
	 */
	public void autoCreateCorpusManage(String iAccBookType,String
            iAccBookCode,String iCenterCode,String iBranchCode,String
            iYearMonth)throws UserException,Exception {



        DbPool dbpool = new DbPool();

        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
      String strSQL1 = "";
      String strSQL2 = "";
      String strSQL = "";

        // single quotes doubled so the parameters stay inside the SQL literals
        String sqlAccBookType = iAccBookType == null ? null : iAccBookType.replace("'", "''");
        String sqlAccBookCode = iAccBookCode == null ? null : iAccBookCode.replace("'", "''");
        String sqlCenterCode = iCenterCode == null ? null : iCenterCode.replace("'", "''");
        String sqlBranchCode = iBranchCode == null ? null : iBranchCode.replace("'", "''");
        String sqlYearMonth = iYearMonth == null ? null : iYearMonth.replace("'", "''");

        String[] arrItemArticle = null;

        try {

            // Null debit and credit amounts are zeroed first, so the SUM(x - y) expressions in the
            // query do not turn NULL for rows where only one side was posted. This runs before the
            // select, and the order matters.
            strSQL1 = "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 " +
                      "WHERE DebitDest IS NULL  AND CenterCode='" +
                      sqlCenterCode + "' AND YearMonth='" + sqlYearMonth + "'" +
                      " AND AccBookType='" + sqlAccBookType +
                      "' AND AccBookCode='" + sqlAccBookCode + "'";

              strSQL2 = "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 " +
                        "WHERE CreditDest IS NULL  AND CenterCode='" +
                        sqlCenterCode + "' AND YearMonth='" + sqlYearMonth + "'" +
                        " AND AccBookType='" + sqlAccBookType +
                        "' AND AccBookCode='" + sqlAccBookCode + "' ";

              updateBySQL(strSQL1);
              updateBySQL(strSQL2);

            // Oracle-only SQL: (+) outer joins, DECODE and UNIONs emulate full outer joins among
            // the 4101, 4421 and 4102 per-DirectionOther sums, so a DirectionOther that has any
            // one of the three items still appears. Missing sums come back as NULL.
            strSQL = "SELECT DISTINCT * " +
                     "FROM " +
                     " (SELECT C.DirectionOther,C.F05,C.F28,C.CenterCode,C.YearMonth,C.AccBookType, " +
                     "C.AccBookCode,C.CreditDest4101,C.DebitDest4421,D.CreditDest4102 " +
                     "FROM  " +
                     " (SELECT DISTINCT DirectionOther,F05,F28,CenterCode,YearMonth," +
                     "AccBookType, AccBookCode,CreditDest4101,DebitDest4421 " +
                     "FROM " +
                     "(SELECT A.DirectionOther,A.F05,A.F28,A.CenterCode,A.YearMonth,A.AccBookType, " +
                     "A.AccBookCode,A.CreditDest4101,B.DebitDest4421 " +
                     "FROM  " +
                     " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26," +
                     "ItemCode, DirectionOther, F05,F28," +
                     "SUM(DECODE(ItemCode,'4101',CreditDest)-DECODE(ItemCode,'4101',DebitDest)) AS CreditDest4101 " +
                     " FROM AccSubVoucher " +
                     " WHERE AccBookType='" + sqlAccBookType +
                     "' AND AccBookCode='" + sqlAccBookCode +
                     "' AND CenterCode='" + sqlCenterCode +
                     "' AND F26 LIKE '" + sqlBranchCode + "%" +
                     "' AND YearMonth='" + sqlYearMonth + "'" +
                     " AND ItemCode='4101' " +
                     " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
                     "F26,ItemCode,DirectionOther,F05,F28 ) A," +
                     " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther," +
                     "F05,F28,SUM(DECODE(ItemCode,'4421',CreditDest)-DECODE(ItemCode,'4421',DebitDest)) AS DebitDest4421" +
                     " FROM AccSubVoucher " +
                     " WHERE AccBookType='" + sqlAccBookType +
                     "' AND AccBookCode='" + sqlAccBookCode +
                     "' AND CenterCode='" + sqlCenterCode +
                     "' AND F26 LIKE '" + sqlBranchCode + "%" +
                     "' AND YearMonth='" + sqlYearMonth + "'" +
                     " AND ItemCode='4421' " +
                     "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
                     "F26,ItemCode,DirectionOther,F05,F28 ) B " +
                     " WHERE A.CenterCode=B.CenterCode(+) AND A.AccBookType=B.AccBookType(+) " +
                     " AND A.AccBookCode=B.AccBookCode(+) AND A.YearMonth=B.YearMonth(+) " +
                     " AND A.DirectionOther=B.DirectionOther(+)" +
                     " )UNION " +
                     " ( SELECT B.DirectionOther,B.F05,B.F28,B.CenterCode,B.YearMonth,B.AccBookType," +
                     " B.AccBookCode,A.CreditDest4101,B.DebitDest4421 " +
                     " FROM " +
                     " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth, F26,ItemCode, DirectionOther," +
                     " F05,F28,SUM(DECODE(ItemCode,'4101',CreditDest)-DECODE(ItemCode,'4101',DebitDest)) AS CreditDest4101 " +
                     " FROM AccSubVoucher " +
                     " WHERE AccBookType='" + sqlAccBookType +
                     "' AND AccBookCode='" + sqlAccBookCode +
                     "' AND CenterCode='" + sqlCenterCode +
                     "' AND F26 LIKE '" + sqlBranchCode + "%" +
                     "' AND YearMonth='" + sqlYearMonth + "'" +
                     " AND ItemCode='4101'" +
                     " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
                     " F26,ItemCode,DirectionOther,F05,F28 ) A, " +
                     " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther," +
                     " F05,F28,SUM(DECODE(ItemCode,'4421',CreditDest)-DECODE(ItemCode,'4421',DebitDest)) AS DebitDest4421 " +
                     " FROM AccSubVoucher " +
                     " WHERE AccBookType='" + sqlAccBookType +
                     "' AND AccBookCode='" + sqlAccBookCode +
                     "' AND CenterCode='" + sqlCenterCode +
                     "' AND F26 LIKE '" + sqlBranchCode + "%" +
                     "' AND YearMonth='" + sqlYearMonth + "'" +
                     " AND ItemCode='4421' " +
                     " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
                     " F26,ItemCode,DirectionOther,F05,F28 ) B " +
                     " WHERE A.CenterCode(+)=B.CenterCode AND A.AccBookType(+)=B.AccBookType " +
                     " AND A.AccBookCode(+)=B.AccBookCode AND A.YearMonth(+)=B.YearMonth " +
                     " AND A.DirectionOther(+)=B.DirectionOther)) C," +
                     " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther," +
                     " F05,F28,SUM(DECODE(ItemCode,'4102',CreditDest)-DECODE(ItemCode,'4102',DebitDest)) AS CreditDest4102 " +
                     " FROM AccSubVoucher " +
                     " WHERE AccBookType='" + sqlAccBookType +
                     "' AND AccBookCode='" + sqlAccBookCode +
                     "' AND CenterCode='" + sqlCenterCode +
                     "' AND F26 LIKE '" + sqlBranchCode + "%" +
                     "' AND YearMonth='" + sqlYearMonth + "'" +
                     " AND ItemCode='4102'" +
                     " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
                     " F26,ItemCode,DirectionOther,F05,F28) D " +
                     " WHERE C.CenterCode=D.CenterCode(+) AND C.AccBookType=D.AccBookType(+) " +
                     " AND C.AccBookCode=D.AccBookCode(+) AND C.YearMonth=D.YearMonth(+) " +
                     " AND C.DirectionOther=D.DirectionOther(+) " +
                     " )UNION " +
                     " (SELECT D.DirectionOther,D.F05,D.F28,D.CenterCode,D.YearMonth,D.AccBookType," +
                     " D.AccBookCode,C.CreditDest4101,C.DebitDest4421,D.CreditDest4102 " +
                     " FROM " +
                     " (SELECT DISTINCT DirectionOther,F05,F28,CenterCode,YearMonth,AccBookType," +
                     " AccBookCode,CreditDest4101,DebitDest4421 " +
                     " FROM " +
                     " (SELECT A.DirectionOther,A.F05,A.F28,A.CenterCode,A.YearMonth,A.AccBookType, " +
                     " A.AccBookCode,A.CreditDest4101,B.DebitDest4421 " +
                     " FROM " +
                     " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther," +
                     " F05,F28,SUM(DECODE(ItemCode,'4101',CreditDest)-DECODE(ItemCode,'4101',DebitDest)) AS CreditDest4101 " +
                     " FROM AccSubVoucher " +
                     " WHERE AccBookType='" + sqlAccBookType +
                     "' AND AccBookCode='" + sqlAccBookCode +
                     "' AND CenterCode='" + sqlCenterCode +
                     "' AND F26 LIKE '" + sqlBranchCode + "%" +
                     "' AND YearMonth='" + sqlYearMonth + "'" +
                     " AND ItemCode='4101' " +
                     " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth, " +
                     " F26,ItemCode,DirectionOther,F05,F28 ) A, " +
                     " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther," +
                     " F05,F28,SUM(DECODE(ItemCode,'4421',CreditDest)-DECODE(ItemCode,'4421',DebitDest)) AS DebitDest4421 " +
                     " FROM AccSubVoucher " +
                     " WHERE AccBookType='" + sqlAccBookType +
                     "' AND AccBookCode='" + sqlAccBookCode +
                     "' AND CenterCode='" + sqlCenterCode +
                     "' AND F26 LIKE '" + sqlBranchCode + "%" +
                     "' AND YearMonth='" + sqlYearMonth + "'" +
                     " AND ItemCode='4421' " +
                     " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
                     " F26,ItemCode,DirectionOther,F05,F28 ) B " +
                     " WHERE A.CenterCode=B.CenterCode(+) AND A.AccBookType=B.AccBookType(+) " +
                     " AND A.AccBookCode=B.AccBookCode(+) AND A.YearMonth=B.YearMonth(+) " +
                     " AND A.DirectionOther=B.DirectionOther(+) " +
                     " )UNION " +
                     " ( SELECT B.DirectionOther,B.F05,B.F28,B.CenterCode,B.YearMonth,B.AccBookType," +
                     " B.AccBookCode,A.CreditDest4101,B.DebitDest4421 " +
                     " FROM  " +
                     "(SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther," +
                     " F05,F28,SUM(DECODE(ItemCode,'4101',CreditDest)-DECODE(ItemCode,'4101',DebitDest)) AS CreditDest4101 " +
                     " FROM AccSubVoucher " +
                     " WHERE AccBookType='" + sqlAccBookType +
                     "' AND AccBookCode='" + sqlAccBookCode +
                     "' AND CenterCode='" + sqlCenterCode +
                     "' AND F26 LIKE '" + sqlBranchCode + "%" +
                     "' AND YearMonth='" + sqlYearMonth + "'" +
                     " AND ItemCode='4101' " +
                     " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
                     " F26,ItemCode,DirectionOther,F05,F28 ) A, " +
                     " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther," +
                     " F05,F28,SUM(DECODE(ItemCode,'4421',CreditDest)-DECODE(ItemCode,'4421',DebitDest)) AS DebitDest4421 " +
                     " FROM AccSubVoucher " +
                     " WHERE AccBookType='" + sqlAccBookType +
                     "' AND AccBookCode='" + sqlAccBookCode +
                     "' AND CenterCode='" + sqlCenterCode +
                     "' AND F26 LIKE '" + sqlBranchCode + "%" +
                     "' AND YearMonth='" + sqlYearMonth + "'" +
                     " AND ItemCode='4421' " +
                     " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
                     " F26,ItemCode,DirectionOther,F05,F28 ) B " +
                     " WHERE A.CenterCode(+)=B.CenterCode AND A.AccBookType(+)=B.AccBookType " +
                     " AND A.AccBookCode(+)=B.AccBookCode AND A.YearMonth(+)=B.YearMonth " +
                     " AND A.DirectionOther(+)=B.DirectionOther)) C, " +
                     " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther," +
                     " F05,F28,SUM(DECODE(ItemCode,'4102',CreditDest)-DECODE(ItemCode,'4102',DebitDest)) AS CreditDest4102 " +
                     " FROM AccSubVoucher " +
                     " WHERE AccBookType='" + sqlAccBookType +
                     "' AND AccBookCode='" + sqlAccBookCode +
                     "' AND CenterCode='" + sqlCenterCode +
                     "' AND F26 LIKE '" + sqlBranchCode + "%" +
                     "' AND YearMonth='" + sqlYearMonth + "'" +
                     " AND ItemCode='4102' " +
                     " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
                     "F26,ItemCode,DirectionOther,F05,F28) D " +
                     " WHERE C.CenterCode(+)=D.CenterCode AND C.AccBookType(+)=D.AccBookType " +
                     " AND C.AccBookCode(+)=D.AccBookCode AND C.YearMonth(+)=D.YearMonth " +
                     " AND C.DirectionOther(+)=D.DirectionOther) ";
            ResultSet resultSet = dbpool.query(strSQL);

            AccSubVoucherSchema schema = null;
			
			/** 使用临时存储管理信息   */
            Vector schemasTemp = new Vector();
            // Rows are fully read into schemasTemp before processing, and the result set is closed
            // before any entries are written.
            while (resultSet.next()) {
                schema = new AccSubVoucherSchema();
                schema.setCenterCode(resultSet.getString("CenterCode"));
                schema.setYearMonth(resultSet.getString("YearMonth"));
                schema.setAccBookType(resultSet.getString("AccBookType"));
                schema.setAccBookCode(resultSet.getString("AccBookCode"));

                // An empty branch code is replaced by the first row's CenterCode and the parameter
                // keeps that value for all later rows, so every entry is filed under one branch. A
                // null branch code throws NullPointerException here once any row is returned.
                if (iBranchCode.equals(""))
                    iBranchCode = schema.getCenterCode();
                schema.setF26(iBranchCode);

                schema.setF05(resultSet.getString("F05"));
                schema.setF28(resultSet.getString("F28"));

                // getDouble returns 0 for a SQL NULL, so an item absent for a DirectionOther
                // counts as zero instead of making the parse below fail.
                schema.setCreditDest(new StringBuffer().append(resultSet.
                        getDouble("CreditDest4101")).toString());
                schema.setDebitDest(new StringBuffer().append(resultSet.getDouble(
                        "DebitDest4421")).toString());
                schema.setCreditSource(new StringBuffer().append(resultSet.getDouble("CreditDest4102")).
                                     toString());
              schema.setDirectionOther(resultSet.getString("DirectionOther"));
                schemasTemp.add(schema);
            }
            resultSet.close();

            AccSubVoucherSchema accSubVoucherSchema = null;
            AccSubVoucherSchema tempSchema = null;
            double dblFee01 = 0;

            // Each non-zero row produces one 4521 debit entry for its DirectionOther; setArr and
            // setItemArticle are called in pairs and in the same order for every entry.
            for (int j = 0; j < schemasTemp.size(); j++) {
                tempSchema=new AccSubVoucherSchema();
                tempSchema = (AccSubVoucherSchema) schemasTemp.get(j);


               // A row is skipped only when the three balances sum to exactly zero; positive and
               // negative balances that cancel also skip it, and a negative sum still produces an
               // entry with negative amounts.
               if (Double.parseDouble(tempSchema.getCreditDest())+ Double.parseDouble(tempSchema.getCreditSource())+ Double.parseDouble(tempSchema.getDebitDest()) != 0) {


                  accSubVoucherSchema = new AccSubVoucherSchema();

                  accSubVoucherSchema.setItemCode("4521");
                  accSubVoucherSchema.setDirectionIdx("00");
                  // The remark embeds the original iYearMonth, not the escaped copy, so quote
                  // characters appear as the caller gave them.
                  accSubVoucherSchema.setRemark(new StringBuffer("计提")
                                              .append(iYearMonth)
                                              .append("保险保障基金").toString());
                  accSubVoucherSchema.setCurrency("CNY");
                  accSubVoucherSchema.setExchangeRate("1.0");
                  accSubVoucherSchema.setCreditSource("0.0");
                  // Source and destination amounts are set equal, matching the exchange rate of
                  // 1.0 in CNY.
                  accSubVoucherSchema.setDebitSource(new StringBuffer()
                            .append(.01 *
                                    (Double.parseDouble(tempSchema.getCreditDest())+ Double.parseDouble(
                                            tempSchema.getCreditSource())+ Double.parseDouble(tempSchema.getDebitDest()))).toString());
                  accSubVoucherSchema.setCreditDest("0.0");
                  accSubVoucherSchema.setDebitDest(new StringBuffer()
                            .append(.01 *
                                    (Double.parseDouble(tempSchema.getCreditDest())+ Double.parseDouble(
                                            tempSchema.getCreditSource())+ Double.parseDouble(tempSchema.getDebitDest()))).toString());
                  // dblFee01 accumulates the unscaled base; the 1% rate is applied once to the
                  // total for the 2211 entry, so the credit side equals the sum of the 4521 debits
                  // up to floating-point rounding. Example: bases 1000 and 250 give 4521 debits of
                  // 10 and 2.5, and a 2211 credit of 0.01 * 1250 = 12.5.
                  dblFee01 = dblFee01 + (Double.parseDouble(tempSchema.getCreditDest())+ Double.parseDouble(tempSchema.getCreditSource())+ Double.parseDouble(tempSchema.getDebitDest())) ;
                  setArr(accSubVoucherSchema);
                
				 arrItemArticle = new String[5];
				  arrItemArticle[0] = "4521";
				  // DirectionOther must be at least 15 characters, or substring throws
				  // StringIndexOutOfBoundsException; characters 0-7 and 9-14 become the two
				  // article codes and the character at index 8 is dropped.
				  arrItemArticle[1] = (tempSchema.getDirectionOther()).substring(0,8);
                  arrItemArticle[2] = (tempSchema.getDirectionOther()).substring(9,15);
				  setItemArticle(arrItemArticle);

                }
			}//for

            if ( dblFee01 != 0) {

                accSubVoucherSchema = new AccSubVoucherSchema();

                accSubVoucherSchema.setItemCode("2211");
                accSubVoucherSchema.setDirectionIdx("00");
                accSubVoucherSchema.setRemark(new StringBuffer("计提")
                                              .append(iYearMonth)
                                              .append("保险保障基金").toString());
                accSubVoucherSchema.setCurrency("CNY");
                accSubVoucherSchema.setExchangeRate("1.0");
                accSubVoucherSchema.setDebitSource("0.0");
                // Total accrual is 1% of the combined base over all DirectionOther rows. It is
                // posted only when that base is non-zero, so an empty result set produces no
                // entries at all.
                accSubVoucherSchema.setCreditSource(new StringBuffer()
                            .append(.01 * dblFee01).toString());
                accSubVoucherSchema.setDebitDest("0.0");
                accSubVoucherSchema.setCreditDest(new StringBuffer()
                            .append(.01 * dblFee01).toString());
                setArr(accSubVoucherSchema);
                arrItemArticle = new String[5];
                arrItemArticle[0] = "2211";
                // The 2211 entry carries no article code, unlike the 4521 entries, which carry
                // two.
                arrItemArticle[1] = "";
                setItemArticle(arrItemArticle);

             }
		}
		catch (UserException ue) {
			// Any failure rolls back the pool's transaction, including the zeroing updates already
			// made through updateBySQL, and the original exception is rethrown.
			dbpool.rollbackTransaction();
			throw ue;
		}
		catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		}
		finally {
			// The pool is closed on every path, both after a normal return and after the rethrow.
			dbpool.close();
		}
	}


}
