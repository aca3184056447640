package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.Vector;

public class BLAccSubVoucher {
	
//计提当月保险保障基金凭证
	public void autoCreateCorpus( String iAccBookType, String iAccBookCode, String iCenterCode, String iBranchCode, String iYearMonth ) throws UserException,Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open( SysConst.getProperty( "DDCCDATASOURCE" ) );
		String strSQL1 = "";
		String strSQL2 = "";
        String strSQL = "";
        String[] arrItemArticle = null;
        
		try
		{
			String remarkYearMonth = iYearMonth;
			// Only the values placed inside quoted literals are escaped by doubling single quotes.
			// The unescaped month is kept separately for the remark text.
			iCenterCode = escapeSqlString( iCenterCode );
			iYearMonth = escapeSqlString( iYearMonth );
			iAccBookType = escapeSqlString( iAccBookType );
			iAccBookCode = escapeSqlString( iAccBookCode );
			strSQL1 = "UPDATE AccSubVoucher"
				+ " SET DebitDest=0,DebitSource=0"
				+ " WHERE DebitDest IS NULL "
				+ " AND CenterCode='" + iCenterCode + "'"
				+ " AND YearMonth='" + iYearMonth + "'"
				+ " AND AccBookType='" + iAccBookType + "'"
				+ " AND AccBookCode='" + iAccBookCode + "'";
			strSQL2 = "UPDATE AccSubVoucher"
				+ " SET CreditDest=0,CreditSource=0"
				+ " WHERE CreditDest IS NULL "
				+ " AND CenterCode='" + iCenterCode + "'"
				+ " AND YearMonth='" + iYearMonth + "'"
				+ " AND AccBookType='" + iAccBookType + "'"
				+ " AND AccBookCode='" + iAccBookCode + "' ";
			// Both updates run before the summing query because credit minus debit in SQL yields
			// NULL when either side is NULL, which would drop that row's amount from the sums.
			updateBySQL( strSQL1 );
			updateBySQL( strSQL2 );

			// Each of the three items is summed per F05 and per a code cut from DirectionOther:
			// nine characters from position 10 when F05 starts with '0507', otherwise seven. Left
			// and right outer joins combined by UNION keep a code that appears under only some of
			// the items, so no amount drops out. The joins match on book, month and that code, not
			// on F05.
			strSQL    ="SELECT DISTINCT * FROM "
					+" (SELECT C.DirectionOther,C.F05,C.YearMonth,C.AccBookType,"
					+" C.AccBookCode,C.CreditDest6031,C.DebitDest6541,D.CreditDest6032 FROM "
					+" (SELECT DISTINCT DirectionOther,F05,YearMonth,AccBookType,"
					+" AccBookCode,CreditDest6031,DebitDest6541 FROM "
					+"(SELECT A.DirectionOther,A.F05,A.YearMonth,A.AccBookType,"
					+" A.AccBookCode,A.CreditDest6031,B.DebitDest6541 FROM "
					+" (SELECT AccBookType,AccBookCode,YearMonth,ItemCode,"
					+" (case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end) AS DirectionOther,"
					+" F05,"
					+"SUM((case ItemCode when '6031' then CreditDest end)-"
					+"(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "
					+" FROM AccSubVoucher "
					+" WHERE AccBookType='"+iAccBookType+"' AND AccBookCode='"+iAccBookCode+"' AND YearMonth='"+iYearMonth+"' AND ItemCode='6031'"
					+" GROUP BY AccBookType,AccBookCode,YearMonth," 
					+"ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end),F05 ) A " 
					+"left outer join " 
					+" (SELECT AccBookType,AccBookCode,YearMonth,ItemCode, (case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end) AS DirectionOther,"
					+"F05,SUM((case ItemCode when '6541' then CreditDest end)-" 
					+"(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541" 
					+" FROM AccSubVoucher "
					+" WHERE AccBookType='"+iAccBookType+"' AND AccBookCode='"+iAccBookCode+"' AND YearMonth='"+iYearMonth+"' AND ItemCode='6541' " 
					+"GROUP BY AccBookType,AccBookCode,YearMonth,"
					+"ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end),F05 ) B "
					+" on A.AccBookType=B.AccBookType "
					+" AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "
					+" AND A.DirectionOther=B.DirectionOther" 
					+" )S UNION "
					+" ( SELECT B.DirectionOther,B.F05,B.YearMonth,B.AccBookType,"
					+" B.AccBookCode,A.CreditDest6031,B.DebitDest6541 " 
					+" FROM " 
					+" (SELECT AccBookType,AccBookCode,YearMonth, ItemCode, (case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end) AS DirectionOther,"
					+" F05,SUM((case ItemCode when '6031' then CreditDest end)-" 
					+"(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "
					+" FROM AccSubVoucher "
					+" WHERE AccBookType='"+iAccBookType+"' AND AccBookCode='"+iAccBookCode+"' AND YearMonth='"+iYearMonth+"' AND ItemCode='6031'" 
					+" GROUP BY AccBookType,AccBookCode,YearMonth,"
					+" ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end),F05 ) A "
					+" right outer join  "		
					+" (SELECT AccBookType,AccBookCode,YearMonth,ItemCode, (case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end) AS DirectionOther,"
					+" F05,SUM((case ItemCode when '6541' then CreditDest end)-" 
					+"(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "
					+" FROM AccSubVoucher " 
					+" WHERE AccBookType='"+iAccBookType+"' AND AccBookCode='"+iAccBookCode+"' AND YearMonth='"+iYearMonth+"' AND ItemCode='6541' "
					+" GROUP BY AccBookType,AccBookCode,YearMonth,"
					+" ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end),F05 ) B "
					+"  on A.AccBookType=B.AccBookType "
					+" AND  A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "
					+" AND  A.DirectionOther=B.DirectionOther)) C "
					+"left outer join "		
					+" (SELECT AccBookType,AccBookCode,YearMonth,ItemCode, (case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end) AS DirectionOther,"
					+" F05,SUM((case ItemCode when '6032' then CreditDest end)-" 
					+"(case ItemCode when '6032' then DebitDest end)) AS CreditDest6032 "
					+" FROM AccSubVoucher "
					+" WHERE AccBookType='"+iAccBookType+"' AND AccBookCode='"+iAccBookCode+"' AND YearMonth='"+iYearMonth+"' AND ItemCode='6032'" 
					+" GROUP BY AccBookType,AccBookCode,YearMonth,"
					+" ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end),F05) D "
					+" on  C.AccBookType=D.AccBookType "
					+" AND C.AccBookCode=D.AccBookCode AND C.YearMonth=D.YearMonth "
					+" AND C.DirectionOther=D.DirectionOther "
					+" ) T UNION "
					+" (SELECT D.DirectionOther,D.F05,D.YearMonth,D.AccBookType,"
					+" D.AccBookCode,C.CreditDest6031,C.DebitDest6541,D.CreditDest6032 " 
					+" FROM "
					+" (SELECT DISTINCT DirectionOther,F05,YearMonth,AccBookType,"
					+" AccBookCode,CreditDest6031,DebitDest6541 "
					+" FROM "
					+" (SELECT A.DirectionOther,A.F05,A.YearMonth,A.AccBookType, "
					+" A.AccBookCode,A.CreditDest6031,B.DebitDest6541 " 
					+" FROM "
					+" (SELECT AccBookType,AccBookCode,YearMonth,ItemCode, (case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end) AS DirectionOther,"				
					+" F05,SUM((case ItemCode when '6031' then CreditDest end)-" 
					+"(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "
					+" FROM AccSubVoucher " 
					+" WHERE AccBookType='"+iAccBookType+"' AND AccBookCode='"+iAccBookCode+"' AND YearMonth='"+iYearMonth+"' AND ItemCode='6031' " 
					+" GROUP BY AccBookType,AccBookCode,YearMonth, " 
					+" ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end),F05) A "
					+"left outer join  "	
					+" (SELECT AccBookType,AccBookCode,YearMonth,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end) AS DirectionOther,"
					+" F05,SUM((case ItemCode when '6541' then CreditDest end)-" 
					+"(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "
					+" FROM AccSubVoucher " 
					+" WHERE AccBookType='"+iAccBookType+"' AND AccBookCode='"+iAccBookCode+"' AND YearMonth='"+iYearMonth+"' AND ItemCode='6541' " 
					+" GROUP BY AccBookType,AccBookCode,YearMonth,"
					+" ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end),F05 ) B " 
					+" on  A.AccBookType=B.AccBookType "
					+" AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth " 
					+" AND A.DirectionOther=B.DirectionOther " 
					+" )V UNION "
					+" ( SELECT B.DirectionOther,B.F05,B.YearMonth,B.AccBookType,"
					+" B.AccBookCode,A.CreditDest6031,B.DebitDest6541 "
					+" FROM "
					+"(SELECT AccBookType,AccBookCode,YearMonth,ItemCode, (case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end) AS DirectionOther,"
					+" F05,SUM((case ItemCode when '6031' then CreditDest end)-" 
					+"(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "
					+" FROM AccSubVoucher " 
					+" WHERE AccBookType='"+iAccBookType+"' AND AccBookCode='"+iAccBookCode+"' AND YearMonth='"+iYearMonth+"' AND ItemCode='6031' " 
					+" GROUP BY AccBookType,AccBookCode,YearMonth," 
					+" ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end),F05 ) A "
					+" right outer join  "		
					+" (SELECT AccBookType,AccBookCode,YearMonth,ItemCode, (case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end) AS DirectionOther,"
					+" F05,SUM((case ItemCode when '6541' then CreditDest end)-" 
					+"(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "
					+" FROM AccSubVoucher " 
					+" WHERE AccBookType='"+iAccBookType+"' AND AccBookCode='"+iAccBookCode+"' AND YearMonth='"+iYearMonth+"' AND ItemCode='6541' " 
					+" GROUP BY AccBookType,AccBookCode,YearMonth," 
					+" ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end),F05 ) B "
					+" on A.AccBookType=B.AccBookType "
					+" AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "
					+" AND A.DirectionOther=B.DirectionOther)) C "
					+"right outer join  "	
					+" (SELECT AccBookType,AccBookCode,YearMonth,ItemCode, (case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end) AS DirectionOther,"
					+" F05,SUM((case ItemCode when '6032' then CreditDest end)-" 
					+"(case ItemCode when '6032' then DebitDest end)) AS CreditDest6032 "
					+" FROM AccSubVoucher " 
					+" WHERE AccBookType='"+iAccBookType+"' AND AccBookCode='"+iAccBookCode+"' AND YearMonth='"+iYearMonth+"' AND ItemCode='6032' " 
					+" GROUP BY AccBookType,AccBookCode,YearMonth," 
					+"ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,9) else SUBSTR(DirectionOther,10,7) end),F05) D "
					+" on C.AccBookType=D.AccBookType "
					+" AND C.AccBookCode=D.AccBookCode AND C.YearMonth=D.YearMonth "
					+" AND C.DirectionOther=D.DirectionOther) ";
		
		   ResultSet resultSet = dbpool.query( strSQL );
		  
		   AccSubVoucherSchema schema = null;
		   Vector schemasTemp = new Vector();
		
		   while( resultSet.next() ){
			
			   schema = new AccSubVoucherSchema();			
			   schema.setCenterCode("0000000000");
			   schema.setYearMonth(resultSet.getString( "YearMonth" ));
			   schema.setAccBookType(resultSet.getString("AccBookType"));
			   schema.setAccBookCode(resultSet.getString( "AccBookCode" ));
			   // An empty branch code is replaced by the fixed center code the first time and then
			   // stays set, so every later row uses that same value.
			   if( iBranchCode.equals("") == true )
 		           iBranchCode = schema.getCenterCode();
			   schema.setF26( iBranchCode );
			   
			   schema.setF05(resultSet.getString("F05"));
			   schema.setCreditDest(resultSet.getDouble( "CreditDest6031" )+"");
			   schema.setDebitDest(resultSet.getDouble( "DebitDest6541" )+"");
			   schema.setCreditSource(resultSet.getDouble( "CreditDest6032" )+"");
               schema.setDirectionOther(resultSet.getString( "DirectionOther" ));                         
			   schemasTemp.add( schema );
	
		}
		resultSet.close();

		AccSubVoucherSchema accSubVoucherSchema = null;
		AccSubVoucherSchema tempSchema = null;
		double dblFee01 = 0;
		for(int j=0;j<schemasTemp.size();j++)
		{
			// The new instance is replaced at once by the stored one from the list.
			tempSchema = new AccSubVoucherSchema();
			tempSchema = (AccSubVoucherSchema) schemasTemp.get(j);
			
			// Rows whose three amounts add to zero produce no 6601 line, and a missing column
			// counts as zero here because getDouble returns 0 for SQL NULL.
			if((Double.parseDouble(tempSchema.getCreditDest())
					    +Double.parseDouble(tempSchema.getCreditSource())
						+Double.parseDouble(tempSchema.getDebitDest()))!=0)
			{
			//按1%计提，借方6601
			accSubVoucherSchema = new AccSubVoucherSchema();
			accSubVoucherSchema.setItemCode("6601");
			accSubVoucherSchema.setDirectionIdx("23");
			accSubVoucherSchema.setRemark("计提"+remarkYearMonth+"保险保障基金");
			accSubVoucherSchema.setCurrency("CNY");
			accSubVoucherSchema.setExchangeRate("1.0");
			accSubVoucherSchema.setCreditSource("0.0");
			// One percent of the row's three amounts, rounded to two places; for 6031 = 1000.00,
			// 6541 = -200.00 and 6032 = 55.50 the debit is round(0.01 * 855.50, 2) = 8.56.
			accSubVoucherSchema.setDebitSource(""+Str.round(0.01*(Double.parseDouble(tempSchema.getCreditDest())
																+Double.parseDouble(tempSchema.getCreditSource())
																+Double.parseDouble(tempSchema.getDebitDest())),2));
			accSubVoucherSchema.setCreditDest("0.0");
			accSubVoucherSchema.setDebitDest(accSubVoucherSchema.getDebitSource());
			
			// Only amounts actually booked to 6601 add to this total, which becomes the single
			// 2221 credit line.
			dblFee01 += Double.parseDouble(Str.chgStrZero(accSubVoucherSchema.getDebitDest()));
			setArr( accSubVoucherSchema );
			arrItemArticle = new String[5];
			arrItemArticle[0] = "6601";
			arrItemArticle[1] = tempSchema.getF05();
			setItemArticle( arrItemArticle );
			}
		}
		//贷方2221合计
		if(dblFee01 != 0 )
		{
			accSubVoucherSchema = new AccSubVoucherSchema();
			accSubVoucherSchema.setItemCode("2221");
			accSubVoucherSchema.setDirectionIdx("07");
			accSubVoucherSchema.setRemark("计提"+remarkYearMonth+"保险保障基金");
			accSubVoucherSchema.setCurrency("CNY");
			accSubVoucherSchema.setExchangeRate("1.0");
			accSubVoucherSchema.setDebitSource("0.0");
			accSubVoucherSchema.setCreditSource(dblFee01+"");
			accSubVoucherSchema.setDebitDest("0.0");
			accSubVoucherSchema.setCreditDest(dblFee01+"");
			setArr( accSubVoucherSchema );
			arrItemArticle = new String[5];
			arrItemArticle[0] = "2221";
			arrItemArticle[1] = "";
			setItemArticle( arrItemArticle );
		}
		
	}
	catch( UserException ue )
	{
		// Any failure, including one from the two zero-filling updates, rolls back the
		// connection's transaction before the exception is passed on unchanged.
		dbpool.rollbackTransaction();
		throw ue;
	}
	catch( Exception e )
	{
		dbpool.rollbackTransaction();
	    throw e;
	}
	finally
	{
		// The pool is closed on every path, after the rollback when there is an error.
		dbpool.close();
	}
}

	/**
	 * A null value stays null, so it is put into the SQL as the text null inside quotes.
	 */
	private static String escapeSqlString( String value )
	{
		if( value == null )
			return null;
		return value.replace( "'", "''" );
	}

}
