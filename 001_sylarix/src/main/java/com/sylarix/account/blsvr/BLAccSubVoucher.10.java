package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Builds the automatic sub-voucher lines for the insurance protection fund from the balances in
 * AccSubVoucher.
 */
public class BLAccSubVoucher
{
    /**
     * Builds the sub-voucher entries (items 4521 and 2211) for the insurance protection fund
     * of the given period: 1% of the summed 4101, 4102 and 4421 balances per DirectionOther.
     */
    public void autoCreateCorpus(String iAccBookType, String iAccBookCode,
            String iCenterCode, String iBranchCode, String iYearMonth) throws UserException, Exception
    {
        DbPool          dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String          strSQL1   = "";
        String          strSQL2   = "";
        String          strSQL = "";
        
        String[] arrItemArticle=null;

        // Single quotes are doubled so that each value stays inside its SQL string literal when it
        // is concatenated into the statements below.
        String          strAccBookType = quoteLiteral(iAccBookType);
        String          strAccBookCode = quoteLiteral(iAccBookCode);
        String          strCenterCode  = quoteLiteral(iCenterCode);
        String          strBranchCode  = quoteLiteral(iBranchCode);
        String          strYearMonth   = quoteLiteral(iYearMonth);
            
        try
        {
            // Null debit and credit amounts are zeroed before the query runs. Otherwise CreditDest
            // minus a null DebitDest inside DECODE would be null, and that row would drop out of
            // the SUM totals. Keep these updates ahead of the SELECT.
            strSQL1    = "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE "
                        + "DebitDest IS NULL  AND CenterCode='" + strCenterCode + "' AND "
                        + "YearMonth='" + strYearMonth + "'"
                        + " AND AccBookType='" + strAccBookType + "' AND AccBookCode='" + strAccBookCode + "'";
            strSQL2    = "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE "
	    				+ "CreditDest IS NULL  AND CenterCode='" + strCenterCode + "' AND "
	    				+ "YearMonth='" + strYearMonth + "'"
	    				+ " AND AccBookType='" + strAccBookType + "' AND AccBookCode='" + strAccBookCode + "' ";    

            updateBySQL(strSQL1);
            updateBySQL(strSQL2);

            
               // The nested query imitates a full outer join with Oracle (+) joins and UNION. It
               // first combines the 4101 and 4421 sums, then adds the 4102 sums, so a
               // DirectionOther key that appears under only one item still gives a row. Rows are
               // keyed by characters 10 to 16 of DirectionOther. The outer DISTINCT merges the
               // copies that the UNION branches produce when a key exists on both sides.
               strSQL = "SELECT DISTINCT * FROM  " +
               		 "(SELECT C.DirectionOther,C.F05,C.CenterCode,C.YearMonth,C.AccBookType, " +
               		 "C.AccBookCode,C.CreditDest4101,C.DebitDest4421,D.CreditDest4102 " +
               		 "FROM  (SELECT DISTINCT DirectionOther,F05,CenterCode,YearMonth,AccBookType, " +
               		 "AccBookCode,CreditDest4101,DebitDest4421 " +
               		 "FROM (SELECT A.DirectionOther,A.F05,A.CenterCode,A.YearMonth,A.AccBookType, " +
               		 "A.AccBookCode,A.CreditDest4101,B.DebitDest4421 " +
               		 "FROM  (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26," +
               		 "ItemCode, SUBSTR(DirectionOther,10,7) AS DirectionOther, F05," +
               		 "SUM(DECODE(ItemCode,'4101',CreditDest)-DECODE(ItemCode,'4101',DebitDest)) AS CreditDest4101  " +
               		 "FROM AccSubVoucher  " +
               		 "WHERE AccBookType='"+strAccBookType+"' AND AccBookCode='"+strAccBookCode+"' " +
               		 "AND CenterCode='"+strCenterCode+"' AND F26 LIKE '"+strBranchCode+"%' AND " +
               		 "YearMonth='"+strYearMonth+"' AND ItemCode='4101' " +
               		 "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode," +
               		 "SUBSTR(DirectionOther,10,7),F05 ) A, " +
               		 "(SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, " +
               		 "SUBSTR(DirectionOther,10,7) AS DirectionOther,F05," +
               		 "SUM(DECODE(ItemCode,'4421',CreditDest)-DECODE(ItemCode,'4421',DebitDest)) AS DebitDest4421 " +
               		 "FROM AccSubVoucher  " +
               		 "WHERE AccBookType='"+strAccBookType+"' AND AccBookCode='"+strAccBookCode+"' " +
               		 "AND CenterCode='"+strCenterCode+"' AND F26 LIKE '"+strBranchCode+"%' AND " +
               		 "YearMonth='"+strYearMonth+"' AND ItemCode='4421'  " +
               		 "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode," +
               		 "SUBSTR(DirectionOther,10,7),F05 ) B  " +
               		 "WHERE A.CenterCode=B.CenterCode(+) AND A.AccBookType=B.AccBookType(+) " +
               		 "AND A.AccBookCode=B.AccBookCode(+) AND A.YearMonth=B.YearMonth(+)  " +
               		 "AND A.DirectionOther=B.DirectionOther(+) )  " +
               		 "UNION " +
               		 "( SELECT B.DirectionOther,B.F05,B.CenterCode,B.YearMonth,B.AccBookType, " +
               		 "B.AccBookCode,A.CreditDest4101,B.DebitDest4421 " +
               		 "FROM (SELECT AccBookType,AccBookCode,CenterCode,YearMonth, F26,ItemCode, " +
               		 "SUBSTR(DirectionOther,10,7) AS DirectionOther, " +
               		 "F05,SUM(DECODE(ItemCode,'4101',CreditDest)-DECODE(ItemCode,'4101',DebitDest)) AS CreditDest4101  " +
               		 "FROM AccSubVoucher  " +
               		 "WHERE AccBookType='"+strAccBookType+"' AND AccBookCode='"+strAccBookCode+"'  " +
               		 "AND CenterCode='"+strCenterCode+"' AND F26 LIKE '"+strBranchCode+"%' AND  " +
               		 "YearMonth='"+strYearMonth+"' AND ItemCode='4101' " +
               		 "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth, " +
               		 "F26,ItemCode,SUBSTR(DirectionOther,10,7),F05 ) A,  " +
               		 "(SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, " +
               		 "SUBSTR(DirectionOther,10,7) AS DirectionOther, " +
               		 "F05,SUM(DECODE(ItemCode,'4421',CreditDest)-DECODE(ItemCode,'4421',DebitDest)) AS DebitDest4421  " +
               		 "FROM AccSubVoucher  " +
               		 "WHERE AccBookType='"+strAccBookType+"' AND AccBookCode='"+strAccBookCode+"'  " +
               		 "AND CenterCode='"+strCenterCode+"' AND F26 LIKE '"+strBranchCode+"%' AND  " +
               		 "YearMonth='"+strYearMonth+"' AND ItemCode='4421'  " +
               		 "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth, " +
               		 "F26,ItemCode,SUBSTR(DirectionOther,10,7),F05 ) B  " +
               		 "WHERE A.CenterCode(+)=B.CenterCode AND A.AccBookType(+)=B.AccBookType " +
               		 "AND A.AccBookCode(+)=B.AccBookCode AND A.YearMonth(+)=B.YearMonth  " +
               		 "AND A.DirectionOther(+)=B.DirectionOther)) C, " +
               		 "(SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, " +
               		 "SUBSTR(DirectionOther,10,7) AS DirectionOther, " +
               		 "F05,SUM(DECODE(ItemCode,'4102',CreditDest)-DECODE(ItemCode,'4102',DebitDest)) AS CreditDest4102  " +
               		 "FROM AccSubVoucher  " +
               		 "WHERE AccBookType='"+strAccBookType+"' AND AccBookCode='"+strAccBookCode+"' " +
               		 "AND CenterCode='"+strCenterCode+"' AND F26 LIKE '"+strBranchCode+"%' AND  " +
               		 "YearMonth='"+strYearMonth+"' AND ItemCode='4102' " +
               		 "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth, " +
               		 "F26,ItemCode,SUBSTR(DirectionOther,10,7),F05) D  " +
               		 "WHERE C.CenterCode=D.CenterCode(+) AND C.AccBookType=D.AccBookType(+)  " +
               		 "AND C.AccBookCode=D.AccBookCode(+) AND C.YearMonth=D.YearMonth(+)  " +
               		 "AND C.DirectionOther=D.DirectionOther(+) ) " +
               		 "UNION " +
               		 "(SELECT D.DirectionOther,D.F05,D.CenterCode,D.YearMonth,D.AccBookType, " +
               		 "D.AccBookCode,C.CreditDest4101,C.DebitDest4421,D.CreditDest4102 " +
               		 "FROM (SELECT DISTINCT DirectionOther,F05,CenterCode,YearMonth,AccBookType, " +
               		 "AccBookCode,CreditDest4101,DebitDest4421 " +
               		 "FROM (SELECT A.DirectionOther,A.F05,A.CenterCode,A.YearMonth,A.AccBookType, " +
               		 "A.AccBookCode,A.CreditDest4101,B.DebitDest4421 " +
               		 "FROM  (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, " +
               		 "SUBSTR(DirectionOther,10,7) AS DirectionOther, " +
               		 "F05,SUM(DECODE(ItemCode,'4101',CreditDest)-DECODE(ItemCode,'4101',DebitDest)) AS CreditDest4101  " +
               		 "FROM AccSubVoucher  " +
               		 "WHERE AccBookType='"+strAccBookType+"' AND AccBookCode='"+strAccBookCode+"'  " +
               		 "AND CenterCode='"+strCenterCode+"' AND F26 LIKE '"+strBranchCode+"%'  " +
               		 "AND YearMonth='"+strYearMonth+"' AND ItemCode='4101' " +
               		 "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,  " +
               		 "F26,ItemCode,SUBSTR(DirectionOther,10,7),F05) A,  " +
               		 "(SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, " +
               		 "SUBSTR(DirectionOther,10,7) AS DirectionOther,F05, " +
               		 "SUM(DECODE(ItemCode,'4421',CreditDest)-DECODE(ItemCode,'4421',DebitDest)) AS DebitDest4421  " +
               		 "FROM AccSubVoucher  " +
               		 "WHERE AccBookType='"+strAccBookType+"' AND AccBookCode='"+strAccBookCode+"'  " +
               		 "AND CenterCode='"+strCenterCode+"' AND F26 LIKE '"+strBranchCode+"%'  " +
               		 "AND YearMonth='"+strYearMonth+" ' AND ItemCode='4421'  " +
               		 "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,  " +
               		 "F26,ItemCode,SUBSTR(DirectionOther,10,7),F05 ) B  " +
               		 "WHERE A.CenterCode=B.CenterCode(+) AND A.AccBookType=B.AccBookType(+)  " +
               		 "AND A.AccBookCode=B.AccBookCode(+) AND A.YearMonth=B.YearMonth(+)  " +
               		 "AND A.DirectionOther=B.DirectionOther(+) )  " +
               		 "UNION " +
               		 "( SELECT B.DirectionOther,B.F05,B.CenterCode,B.YearMonth,B.AccBookType, " +
               		 "B.AccBookCode,A.CreditDest4101,B.DebitDest4421  " +
               		 "FROM (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, " +
               		 "SUBSTR(DirectionOther,10,7) AS DirectionOther, " +
               		 "F05,SUM(DECODE(ItemCode,'4101',CreditDest)-DECODE(ItemCode,'4101',DebitDest)) AS CreditDest4101  " +
               		 "FROM AccSubVoucher  " +
               		 "WHERE AccBookType='"+strAccBookType+"' AND AccBookCode='"+strAccBookCode+"' " +
               		 "AND CenterCode='"+strCenterCode+"' AND F26 LIKE '"+strBranchCode+"%' " +
               		 "AND YearMonth='"+strYearMonth+"' AND ItemCode='4101' " +
               		 "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,  " +
               		 "F26,ItemCode,SUBSTR(DirectionOther,10,7),F05 ) A,  " +
               		 "(SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, " +
               		 "SUBSTR(DirectionOther,10,7) AS DirectionOther, " +
               		 "F05,SUM(DECODE(ItemCode,'4421',CreditDest)-DECODE(ItemCode,'4421',DebitDest)) AS DebitDest4421  " +
               		 "FROM AccSubVoucher  " +
               		 "WHERE AccBookType='"+strAccBookType+"' AND AccBookCode='"+strAccBookCode+"' " +
               		 "AND CenterCode='"+strCenterCode+"' AND F26 LIKE '"+strBranchCode+"%' " +
               		 "AND YearMonth='"+strYearMonth+"' AND ItemCode='4421'  " +
               		 "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,  " +
               		 "F26,ItemCode,SUBSTR(DirectionOther,10,7),F05 ) B  " +
               		 "WHERE A.CenterCode(+)=B.CenterCode AND A.AccBookType(+)=B.AccBookType  " +
               		 "AND A.AccBookCode(+)=B.AccBookCode AND A.YearMonth(+)=B.YearMonth  " +
               		 "AND A.DirectionOther(+)=B.DirectionOther)) C,  " +
               		 "(SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, " +
               		 "SUBSTR(DirectionOther,10,7) AS DirectionOther, " +
               		 "F05,SUM(DECODE(ItemCode,'4102',CreditDest)-DECODE(ItemCode,'4102',DebitDest)) AS CreditDest4102  " +
               		 "FROM AccSubVoucher  " +
               		 "WHERE AccBookType='"+strAccBookType+"' AND AccBookCode='"+strAccBookCode+"' " +
               		 "AND CenterCode='"+strCenterCode+"' AND F26 LIKE '"+strBranchCode+"%' " +
               		 "AND YearMonth='"+strYearMonth+"' AND ItemCode='4102'  " +
               		 "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
               		 "F26,ItemCode,SUBSTR(DirectionOther,10,7),F05) D "+
               		 "WHERE C.CenterCode(+)=D.CenterCode AND C.AccBookType(+)=D.AccBookType  " +
               		 "AND C.AccBookCode(+)=D.AccBookCode AND C.YearMonth(+)=D.YearMonth  " +
               		 "AND C.DirectionOther(+)=D.DirectionOther) " ;
                        
            ResultSet       resultSet = dbpool.query(strSQL);
            AccSubVoucherSchema schema    = null;
            Vector          schemasTemp = new Vector();

            while (resultSet.next())
            {
                schema = new AccSubVoucherSchema();
                schema.setCenterCode(resultSet.getString("CenterCode"));
                schema.setYearMonth(resultSet.getString("YearMonth"));
                schema.setAccBookType(resultSet.getString("AccBookType"));
                schema.setAccBookCode(resultSet.getString("AccBookCode"));
                // An empty branch code is replaced by the center code of the first row read. That
                // value then stays in place for every later row, because iBranchCode itself is
                // reassigned. A null branch code throws here once any row exists.
                if(iBranchCode.equals("") )
                {
                 	iBranchCode=schema.getCenterCode();
                }
                schema.setF26(iBranchCode);
                schema.setF05(resultSet.getString("F05"));
                // getDouble returns 0 for an SQL NULL, so an item missing on one side of an outer
                // join counts as zero. The three sums are parked in unrelated fields: CreditDest
                // holds 4101, DebitDest holds 4421, and CreditSource holds 4102.
                schema.setCreditDest("" + resultSet.getDouble("CreditDest4101") );
                schema.setDebitDest("" + resultSet.getDouble("DebitDest4421") );
                schema.setCreditSource("" + resultSet.getDouble("CreditDest4102") );
                schema.setDirectionOther(resultSet.getString("DirectionOther"));
                schemasTemp.add(schema);
            }

            resultSet.close();
            
			AccSubVoucherSchema accSubVoucherSchema = null;
			AccSubVoucherSchema tempSchema = null;
			double dblFee01 = 0.00;    
 
			 for (int j = 0; j < schemasTemp.size(); j++)
             {	
                 tempSchema = new AccSubVoucherSchema();
                 tempSchema = (AccSubVoucherSchema) schemasTemp.get(j);
                 // Keys whose three sums total exactly zero are skipped, so no 4521 line with a
                 // zero amount is written. Nonzero items that cancel each other, such as 100 and
                 // -100, are skipped as well.
                 if (Double.parseDouble(tempSchema.getCreditDest())+ Double.parseDouble(tempSchema.getCreditSource()) + Double.parseDouble(tempSchema.getDebitDest())==0.0 ) continue;
				 
		          accSubVoucherSchema = new AccSubVoucherSchema();
		          accSubVoucherSchema.setItemCode("4521");
		          accSubVoucherSchema.setDirectionIdx("00");
		          accSubVoucherSchema.setRemark("计提"+iYearMonth+"保险保障基金");
		          accSubVoucherSchema.setCurrency("CNY");
		          accSubVoucherSchema.setExchangeRate("1.0");
		          accSubVoucherSchema.setCreditSource("0.0");
		          // The fund is 1% of the key's total. For example, 4101 = 50000, 4102 = 20000 and
		          // 4421 = 30000 give a sum of 100000, so the debit is 1000. The source and
		          // destination amounts are equal because the currency is fixed as CNY at a rate
		          // of 1.0.
		          accSubVoucherSchema.setDebitSource("" + 0.01*(Double.parseDouble(tempSchema.getCreditDest())+ Double.parseDouble(tempSchema.getCreditSource()) + Double.parseDouble(tempSchema.getDebitDest())));
		          accSubVoucherSchema.setCreditDest("0.0");
		          accSubVoucherSchema.setDebitDest("" + 0.01*(Double.parseDouble(tempSchema.getCreditDest())+ Double.parseDouble(tempSchema.getCreditSource()) + Double.parseDouble(tempSchema.getDebitDest())));
		         // This adds up the unscaled totals so that the single 2211 credit below equals
		         // the sum of all 4521 debits. With two keys of 100000 and 50000, the debits are
		         // 1000 and 500, and the credit is 0.01 × 150000 = 1500.
		         dblFee01 += Double.parseDouble(tempSchema.getCreditDest())+ Double.parseDouble(tempSchema.getCreditSource()) + Double.parseDouble(tempSchema.getDebitDest());           
		          setArr(accSubVoucherSchema);
		          // Only slots 0 and 1 are filled. The array is still sized 5, which
		          // setItemArticle receives as is.
		          arrItemArticle = new String[5];
		          arrItemArticle[0] = "4521";
		          // The first six characters of the seven-character DirectionOther key become the
		          // article code. A null key, or one shorter than six characters, throws here and
		          // reaches the rollback below.
		          arrItemArticle[1] = tempSchema.getDirectionOther().substring(0,6);
		          setItemArticle(arrItemArticle);				 
             }			
			
	         // The balancing 2211 credit is written only when at least one 4521 line was produced.
	         // The exact comparison works because the total is zero only when every row was
	         // skipped or the amounts cancelled exactly.
	         if(dblFee01 !=0.00)
	         { 
		          accSubVoucherSchema = new AccSubVoucherSchema();
		          accSubVoucherSchema.setItemCode("2211");
		          accSubVoucherSchema.setDirectionIdx("00");
		          accSubVoucherSchema.setRemark("计提"+iYearMonth+"保险保障基金");
		          accSubVoucherSchema.setCurrency("CNY");
		          accSubVoucherSchema.setExchangeRate("1.0");
		          accSubVoucherSchema.setDebitSource("0.0");
		          accSubVoucherSchema.setCreditSource("" + 0.01* dblFee01);
		          accSubVoucherSchema.setDebitDest("0.0");
		          accSubVoucherSchema.setCreditDest("" +0.01* dblFee01);
		          setArr(accSubVoucherSchema);
		          arrItemArticle = new String[5];
		          // The 2211 credit is one summary line with an empty article code, unlike the
		          // per-key 4521 debits.
		          arrItemArticle[0] = "2211";
		          arrItemArticle[1] = "";
		          setItemArticle(arrItemArticle);				            
	         }	      	               
		   }
    catch (UserException ue)
    {
      // Any failure rolls back the zeroing updates made on this pool before the exception is
      // rethrown.
      dbpool.rollbackTransaction();

      throw ue;
    }
    catch (Exception e)
    {
      dbpool.rollbackTransaction();
      throw e;
    }
    finally
    {
      // The pool is closed on every path, including after a rollback.
      dbpool.close();
    }
  }

    private static String quoteLiteral(String value)
    {
        // A null value passes through as null. The string concatenation in the SQL then renders it
        // as the text "null".
        return value == null ? null : value.replace("'", "''");
    }
}
