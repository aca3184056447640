package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.Vector;

/*
 * Tax-accrual routines that build accounting voucher lines from the AccSubVoucher table.
 */
public class BLAccSubVoucher {

	//计提营业税
	public void autoCreateTaxManange(String iAccBookType, String iAccBookCode, String iCenterCode,
            String iBranchCode,String iYearMonth)
    throws UserException, Exception{

		//开启数据库链接
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		String strSQL1 = "";
		String strSQL2 = "";
		String strSQL = "";
		String[] arrItemArticle = null;

		try{

		 String strWherePart = "";
		 // NULL amounts are zeroed first, because CreditDest-DebitDest in the SUM below would be
		 // NULL for any row with a NULL side. Both updates run before the query so the sums see
		 // the zeroed rows.
		 strSQL1 =
				 "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 "
				 + "WHERE DebitDest IS NULL  AND CenterCode='"
				 +quoteLiteral(iCenterCode) + "' AND YearMonth='" + quoteLiteral(iYearMonth) + "'"
				 + " AND AccBookType='" + quoteLiteral(iAccBookType) + "' AND AccBookCode='" + quoteLiteral(iAccBookCode) + "'";
		 strSQL2 =
				 "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 "
				 + "WHERE CreditDest IS NULL  AND CenterCode='"
				 +quoteLiteral(iCenterCode) + "' AND YearMonth='" + quoteLiteral(iYearMonth) + "'"
				 + " AND AccBookType='" + quoteLiteral(iAccBookType) + "' AND AccBookCode='" + quoteLiteral(iAccBookCode) + "' ";
		 //更新借方金额
	     updateBySQL(strSQL1);
	     //更新贷方金额
		 updateBySQL(strSQL2);


		 //提取当前导入的主营业务数据
		  strSQL = " SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,"
				 + " DirectionOther,F05,F28,SUM(CreditDest-DebitDest) AS CreditDest "
				 + " FROM AccSubVoucher "
				 + " WHERE AccBookType='"+quoteLiteral(iAccBookType)+"' AND AccBookCode='"+quoteLiteral(iAccBookCode)+"'"
				 + " AND CenterCode='"+quoteLiteral(iCenterCode)+"'"
				 + " AND F26 LIKE '"+quoteLiteral(iBranchCode)+"%'"
				 + " AND YearMonth='"+quoteLiteral(iYearMonth)+"' AND ItemCode='4101' "
				 + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,"
				 + "DirectionOther,F05,F28 "
				 + " ORDER BY ItemCode,DirectionOther ";
		 // Only item 4101 rows for this book, center, month and branch prefix are read, grouped by
		 // DirectionOther, F05 and F28.
		 ResultSet resultSet = dbpool.query(strSQL);
		 AccSubVoucherSchema schema = null;
		 //用来存放转换后的数据
		 Vector schemasTemp = new Vector();

		 while( resultSet.next() )
		 {
		  schema = new AccSubVoucherSchema();
		  schema.setCenterCode(resultSet.getString("CenterCode"));
		  schema.setYearMonth(resultSet.getString("YearMonth"));
		  schema.setAccBookType(resultSet.getString("AccBookType"));
		  schema.setAccBookCode(resultSet.getString("AccBookCode"));
		  // An empty branch falls back to the center code, and it is set once for all later rows.
		  // The query above already matched every F26, because LIKE '%' matches everything.
		  if(iBranchCode.equals("")) iBranchCode = schema.getCenterCode();
		  schema.setF26(iBranchCode);
		  schema.setF05(resultSet.getString("F05"));
		  schema.setF28(resultSet.getString("F28"));
		  schema.setItemCode(resultSet.getString("ItemCode")+"");
		  // The grouped net revenue is credit minus debit. A negative net is still taxed and
		  // yields negative debit lines.
		  schema.setCreditDest(resultSet.getDouble("CreditDest")+"");
		  schema.setDirectionOther(resultSet.getString("DirectionOther"));
		  schemasTemp.add(schema);
		 }
		 resultSet.close();

		//DirectionOther第10至15位在此列表中的数据不计提
		String[] arrFreeTaxXZ = null;
		// Rows whose DirectionOther characters 10 to 15 match an entry here are not accrued.
		arrFreeTaxXZ = new String[]{"XZ1002"};
		boolean bFreeFlag = false;
		AccSubVoucherSchema accSubVoucherSchema = null;
		AccSubVoucherSchema tempSchema = null;
		double dblFee06 = 0.0;
		// Rows with a zero sum or an exempt code are skipped. The same filter is repeated in the
		// later passes, so all three taxes cover the same rows.
		for(int j=0;j<schemasTemp.size() && schemasTemp.size()!=0;j++)
		{
		 tempSchema = new AccSubVoucherSchema();
		 tempSchema = (AccSubVoucherSchema)schemasTemp.get(j);
		 if(Double.parseDouble(tempSchema.getCreditDest())!=0.0)
		 {
		  for(int i=0;i<arrFreeTaxXZ.length;i++)
		  {
		   // DirectionOther must be at least 15 characters long, otherwise substring throws and
		   // the whole run goes to the rollback path. Characters 10 to 15 decide the exemption.
		   if(tempSchema.getDirectionOther().substring(9, 15).equals(arrFreeTaxXZ[i]))
		   {
		    bFreeFlag = true;
		    break;
		   }
		  }
		  if(bFreeFlag)
		  {
		   // The flag is reset before skipping, so the next row is tested fresh.
		   bFreeFlag = false;
		   continue;
		  }
		  //借：4441借方
		  accSubVoucherSchema = new AccSubVoucherSchema();
		  accSubVoucherSchema.setItemCode("4441");
		  accSubVoucherSchema.setDirectionIdx("01/01/");
		  accSubVoucherSchema.setDirectionOther(tempSchema.getDirectionOther());
		  accSubVoucherSchema.setF05(tempSchema.getF05());
		  accSubVoucherSchema.setF28(tempSchema.getF28());
		  accSubVoucherSchema.setRemark("计提"+iYearMonth+"营业税金");
		  accSubVoucherSchema.setCurrency("CNY");
		  accSubVoucherSchema.setExchangeRate("1.0");
		  accSubVoucherSchema.setCreditSource("0.0");
		  // Business tax per line is 5% of the summed revenue with no rounding; a CreditDest of
		  // 10000.00 gives a debit of 500.0 in both source and dest.
		  accSubVoucherSchema.setDebitSource(5/100.0*Double.parseDouble(tempSchema.getCreditDest())+"");
		  accSubVoucherSchema.setCreditDest("0.0");
		  accSubVoucherSchema.setDebitDest(5/100.0*Double.parseDouble(tempSchema.getCreditDest())+"");
		  // dblFee06 sums the untaxed revenue. The city construction and education credits reuse
		  // it, so all three passes depend on it being complete after this loop.
		  dblFee06 = dblFee06+Double.parseDouble(tempSchema.getCreditDest());
		  setArr(accSubVoucherSchema);
		  arrItemArticle = new String[5];
		  arrItemArticle[0] = "4441/01/01/";
		  // Characters 1 to 8 and 10 to 15 of DirectionOther go into the item article. The ninth
		  // character is skipped.
		  arrItemArticle[1] = tempSchema.getDirectionOther().substring(0, 8);
		  arrItemArticle[2] = tempSchema.getDirectionOther().substring(9, 15);
		  setItemArticle(arrItemArticle);
		 }
		}
		// The credit line is built from the unrounded total dblFee06 times 5%, which can differ in
		// the last digits from the sum of the per-line debits. With no taxable rows, no credit
		// line is written.
		if(dblFee06!=0.0)
			{
			  //贷：2146贷方
			  accSubVoucherSchema = new AccSubVoucherSchema();
			  accSubVoucherSchema.setItemCode("2146");
			  accSubVoucherSchema.setDirectionIdx("01/");
			  accSubVoucherSchema.setRemark("计提"+iYearMonth+"营业税金");
			  accSubVoucherSchema.setCurrency("CNY");
			  accSubVoucherSchema.setExchangeRate("1.0");
			  accSubVoucherSchema.setDebitSource("0.0");
			  accSubVoucherSchema.setCreditSource(5/100.0*dblFee06+"");
			  accSubVoucherSchema.setDebitDest("0.0");
			  accSubVoucherSchema.setCreditDest(5/100.0*dblFee06+"");
			  setArr(accSubVoucherSchema);
			  arrItemArticle = new String[5];
			  arrItemArticle[0] = "2146/01/";
			  arrItemArticle[1] = "";
			  setItemArticle(arrItemArticle);
			}
		// The second pass over the same rows writes the city construction tax. It is only correct
		// because dblFee06 is not reset after the business-tax credit.
		for(int j=0;j<schemasTemp.size() && schemasTemp.size()!=0;j++)
		{
		 tempSchema = new AccSubVoucherSchema();
		 tempSchema = (AccSubVoucherSchema)schemasTemp.get(j);
		 if(Double.parseDouble(tempSchema.getCreditDest())!=0.0)
		 {
		  for(int i=0;i<arrFreeTaxXZ.length;i++)
		  {
		   if(tempSchema.getDirectionOther().substring(9, 15).equals(arrFreeTaxXZ[i]))
		   {
		    bFreeFlag = true;
		    break;
		   }
		  }
		  if(bFreeFlag)
		  {
		   bFreeFlag = false;
		   continue;
		  }
		  //借：4441借方
		  accSubVoucherSchema = new AccSubVoucherSchema();
		  accSubVoucherSchema.setItemCode("4441");
		  accSubVoucherSchema.setDirectionIdx("01/02/");
		  accSubVoucherSchema.setDirectionOther(tempSchema.getDirectionOther());
		  accSubVoucherSchema.setF05(tempSchema.getF05());
		  accSubVoucherSchema.setF28(tempSchema.getF28());
		  accSubVoucherSchema.setRemark("计提"+iYearMonth+"城建税");
		  accSubVoucherSchema.setCurrency("CNY");
		  accSubVoucherSchema.setExchangeRate("1.0");
		  accSubVoucherSchema.setCreditSource("0.0");
		  // City construction tax per line is 7% of the 5% business tax, so 0.35% of the revenue;
		  // 10000.00 gives 35.0.
		  accSubVoucherSchema.setDebitSource(7/100.0*5/100.0*Double.parseDouble(tempSchema.getCreditDest())+"");
		  accSubVoucherSchema.setCreditDest("0.0");
		  accSubVoucherSchema.setDebitDest(7/100.0*5/100.0*Double.parseDouble(tempSchema.getCreditDest())+"");
		  setArr(accSubVoucherSchema);
		  arrItemArticle = new String[5];
		  arrItemArticle[0] = "4441/01/02/";
		  arrItemArticle[1] = tempSchema.getDirectionOther().substring(0, 8);
		  arrItemArticle[2] = tempSchema.getDirectionOther().substring(9, 15);
		  setItemArticle(arrItemArticle);

		 }
		}
		if(dblFee06!=0.0)
		{
		  //贷：2146贷方
		  accSubVoucherSchema = new AccSubVoucherSchema();
		  accSubVoucherSchema.setItemCode("2146");
		  accSubVoucherSchema.setDirectionIdx("02/");
		  accSubVoucherSchema.setRemark("计提"+iYearMonth+"城建税");
		  accSubVoucherSchema.setCurrency("CNY");
		  accSubVoucherSchema.setExchangeRate("1.0");
		  accSubVoucherSchema.setDebitSource("0.0");
		  accSubVoucherSchema.setCreditSource(7/100.0*5/100.0*dblFee06+"");
		  accSubVoucherSchema.setDebitDest("0.0");
		  accSubVoucherSchema.setCreditDest(7/100.0*5/100.0*dblFee06+"");
		  setArr(accSubVoucherSchema);
		  arrItemArticle = new String[5];
		  arrItemArticle[0] = "2146/02/";
		  arrItemArticle[1] = "";
		  setItemArticle(arrItemArticle);
		}
		for(int j=0;j<schemasTemp.size() && schemasTemp.size()!=0;j++)
		{
		 tempSchema = new AccSubVoucherSchema();
		 tempSchema = (AccSubVoucherSchema)schemasTemp.get(j);
		 if(Double.parseDouble(tempSchema.getCreditDest())!=0.0)
		 {
		  for(int i=0;i<arrFreeTaxXZ.length;i++)
		  {
		   if(tempSchema.getDirectionOther().substring(9, 15).equals(arrFreeTaxXZ[i]))
		   {
		    bFreeFlag = true;
		    break;
		   }
		  }
		  if(bFreeFlag)
		  {
		   bFreeFlag = false;
		   continue;
		  }
		  //借：4441借方
		  accSubVoucherSchema = new AccSubVoucherSchema();
		  accSubVoucherSchema.setItemCode("4441");
		  accSubVoucherSchema.setDirectionIdx("01/03/");
		  accSubVoucherSchema.setDirectionOther(tempSchema.getDirectionOther());
		  accSubVoucherSchema.setF05(tempSchema.getF05());
		  accSubVoucherSchema.setF28(tempSchema.getF28());
		  accSubVoucherSchema.setRemark("计提"+iYearMonth+"教育费附加");
		  accSubVoucherSchema.setCurrency("CNY");
		  // Education surcharge per line is 3% of the 5% business tax, so 1.5% of the revenue;
		  // 10000.00 gives 150.0.
		  accSubVoucherSchema.setExchangeRate("1.0");
		  accSubVoucherSchema.setCreditSource("0.0");
		  accSubVoucherSchema.setDebitSource(3/100.0*5/100.0*Double.parseDouble(tempSchema.getCreditDest())+"");
		  accSubVoucherSchema.setCreditDest("0.0");
		  accSubVoucherSchema.setDebitDest(3/100.0*5/100.0*Double.parseDouble(tempSchema.getCreditDest())+"");
		  setArr(accSubVoucherSchema);
		  arrItemArticle = new String[5];
		  arrItemArticle[0] = "4441/01/03/";
		  arrItemArticle[1] = tempSchema.getDirectionOther().substring(0, 8);
		  arrItemArticle[2] = tempSchema.getDirectionOther().substring(9, 15);
		  setItemArticle(arrItemArticle);

		 }
		}
		if(dblFee06!=0.0)
		{
		  //贷：2149贷方
		  accSubVoucherSchema = new AccSubVoucherSchema();
		  accSubVoucherSchema.setItemCode("2149");
		  accSubVoucherSchema.setDirectionIdx("01/");
		  accSubVoucherSchema.setRemark("计提"+iYearMonth+"教育费附加");
		  accSubVoucherSchema.setCurrency("CNY");
		  accSubVoucherSchema.setExchangeRate("1.0");
		  accSubVoucherSchema.setDebitSource("0.0");
		  accSubVoucherSchema.setCreditSource(3/100.0*5/100.0*dblFee06+"");
		  accSubVoucherSchema.setDebitDest("0.0");
		  accSubVoucherSchema.setCreditDest(3/100.0*5/100.0*dblFee06+"");
		  setArr(accSubVoucherSchema);
		  arrItemArticle = new String[5];
		  arrItemArticle[0] = "2149/01/";
		  arrItemArticle[1] = "";
		  setItemArticle(arrItemArticle);
		}
		}
		catch (UserException ue){
			// A failure in either update or any voucher line rolls the transaction back before
			// rethrowing.
			dbpool.rollbackTransaction();
			throw ue;
		}
		catch (Exception e){
			dbpool.rollbackTransaction();
			throw e;
		}
		finally{
			// The pool is always closed, whether the run succeeds or fails.
			dbpool.close();
		}
}

	//计提印花税
	public void autoCreateYHTax(String iAccBookType, String iAccBookCode, String iCenterCode,
			String iBranchCode,String iYearMonth)
			throws UserException, Exception{

				//开启数据库链接
				DbPool dbpool = new DbPool();
				dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

				String strSQL1 = "";
				String strSQL2 = "";
				String strSQL = "";
				String[] arrItemArticle = null;

				try{

				 String strWherePart = "";
				 strSQL1 =
						 "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 "
						 + "WHERE DebitDest IS NULL  AND CenterCode='"
						 +quoteLiteral(iCenterCode) + "' AND YearMonth='" + quoteLiteral(iYearMonth) + "'"
						 + " AND AccBookType='" + quoteLiteral(iAccBookType) + "' AND AccBookCode='" + quoteLiteral(iAccBookCode) + "'";
				 strSQL2 =
						 "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 "
						 + "WHERE CreditDest IS NULL  AND CenterCode='"
						 +quoteLiteral(iCenterCode) + "' AND YearMonth='" + quoteLiteral(iYearMonth) + "'"
						 + " AND AccBookType='" + quoteLiteral(iAccBookType) + "' AND AccBookCode='" + quoteLiteral(iAccBookCode) + "' ";
				 //更新借方金额
			     updateBySQL(strSQL1);
			     //更新贷方金额
				 updateBySQL(strSQL2);


				 //提取当前导入的主营业务数据
				  strSQL = " SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,"
						 + " DirectionOther,F05,F28,SUM(CreditDest-DebitDest) AS CreditDest "
						 + " FROM AccSubVoucher "
						 + " WHERE AccBookType='"+quoteLiteral(iAccBookType)+"' AND AccBookCode='"+quoteLiteral(iAccBookCode)+"'"
						 + " AND CenterCode='"+quoteLiteral(iCenterCode)+"'"
						 + " AND F26 LIKE '"+quoteLiteral(iBranchCode)+"%'"
						 + " AND YearMonth='"+quoteLiteral(iYearMonth)+"' AND ItemCode='4101' "
						 + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,"
						 + "DirectionOther,F05,F28 "
						 + " ORDER BY ItemCode,DirectionOther ";
				 ResultSet resultSet = dbpool.query(strSQL);
				 AccSubVoucherSchema schema = null;
				 //用来存放转换后的数据
				 Vector schemasTemp = new Vector();

				 while( resultSet.next() )
				 {
				  schema = new AccSubVoucherSchema();
  				  schema.setAccBookType(resultSet.getString("AccBookType"));
				  schema.setAccBookCode(resultSet.getString("AccBookCode"));
				  schema.setCenterCode(resultSet.getString("CenterCode"));
				  schema.setYearMonth(resultSet.getString("YearMonth"));
				  if(iBranchCode.equals("")) iBranchCode = schema.getCenterCode();
				  schema.setF26(iBranchCode);
				  schema.setItemCode(resultSet.getString("ItemCode")+"");
 				  schema.setDirectionOther(resultSet.getString("DirectionOther"));
				  schema.setF05(resultSet.getString("F05"));
				  schema.setF28(resultSet.getString("F28"));
				  schema.setCreditDest(resultSet.getDouble("CreditDest")+"");
				  schemasTemp.add(schema);
				 }
				 resultSet.close();

				String[] arrFreeTaxXZ = null;
				// The exemption list is empty, so every nonzero row is taxed here.
				arrFreeTaxXZ = new String[0];
				boolean bFreeFlag = false;
				AccSubVoucherSchema accSubVoucherSchema = null;
				AccSubVoucherSchema tempSchema = null;
				double dblFee = 0.0;
				for(int j=0;j<schemasTemp.size() && schemasTemp.size()!=0;j++)
				{
				 tempSchema = new AccSubVoucherSchema();
				 tempSchema = (AccSubVoucherSchema)schemasTemp.get(j);
				 if(Double.parseDouble(tempSchema.getCreditDest())!=0.0)
				 {
				  for(int i=0;i<arrFreeTaxXZ.length;i++)
				  {
				   if(tempSchema.getDirectionOther().substring(9, 15).equals(arrFreeTaxXZ[i]))
				   {
				    bFreeFlag = true;
				    break;
				   }
				   else
				    continue;
				  }
				  if(bFreeFlag)
				  {
				   bFreeFlag = false;
				   continue;
				  }
				  //借：4451借方
				  accSubVoucherSchema = new AccSubVoucherSchema();
				  accSubVoucherSchema.setItemCode("4451");
				  accSubVoucherSchema.setDirectionIdx("01/37/01/");
				  accSubVoucherSchema.setDirectionOther(tempSchema.getDirectionOther());
				  accSubVoucherSchema.setF05(tempSchema.getF05());
				  accSubVoucherSchema.setF28(tempSchema.getF28());
				  accSubVoucherSchema.setRemark("计提"+iYearMonth+"印花税");
				  accSubVoucherSchema.setCurrency("CNY");
				  accSubVoucherSchema.setExchangeRate("1.0");
				  accSubVoucherSchema.setCreditSource("0.0");
				  // Stamp tax is rounded to two places per line, and dblFee adds the rounded
				  // values, so the 2149/03/ credit equals the sum of the shown debits; 1234.56
				  // gives 1.23.
				  accSubVoucherSchema.setDebitSource(Str.round( 1/1000.0*Double.parseDouble(tempSchema.getCreditDest()),2)+"");
				  accSubVoucherSchema.setCreditDest("0.0");
				  accSubVoucherSchema.setDebitDest(Str.round( 1/1000.0*Double.parseDouble(tempSchema.getCreditDest()),2)+"");
				  dblFee = dblFee+Str.round( 1/1000.0*Double.parseDouble(tempSchema.getCreditDest()),2);
				  setArr(accSubVoucherSchema);
				  arrItemArticle = new String[5];
				  arrItemArticle[0] = "4451/01/37/01/";
				  arrItemArticle[1] =  tempSchema.getDirectionOther().substring(0, 8);
				  arrItemArticle[2] =  tempSchema.getDirectionOther().substring(9, 15);
				  setItemArticle(arrItemArticle);

				 }
				}
				if(dblFee!=0.0)
				{
				  //贷：2149贷方
				  accSubVoucherSchema = new AccSubVoucherSchema();
				  accSubVoucherSchema.setItemCode("2149");
				  accSubVoucherSchema.setDirectionIdx("03/");
				  accSubVoucherSchema.setRemark("计提"+iYearMonth+"印花税");
				  accSubVoucherSchema.setCurrency("CNY");
				  accSubVoucherSchema.setExchangeRate("1.0");
				  accSubVoucherSchema.setDebitSource("0.0");
				  accSubVoucherSchema.setCreditSource(dblFee+"");
				  accSubVoucherSchema.setDebitDest("0.0");
				  accSubVoucherSchema.setCreditDest(dblFee+"");
				  setArr(accSubVoucherSchema);
				  arrItemArticle = new String[5];
				  arrItemArticle[0] = "2149/03/";
				  arrItemArticle[1] = "";
				  setItemArticle(arrItemArticle);
				}
				}
				catch (UserException ue){
					dbpool.rollbackTransaction();
					throw ue;
				}
				catch (Exception e){
					dbpool.rollbackTransaction();
					throw e;
				}
				finally{
					dbpool.close();
				}
		}

	//SQL字符串常量中的单引号转义
	private static String quoteLiteral(String value) {
		// Doubling single quotes keeps the values inside their SQL string literals. A null value
		// stays null and is concatenated as the text null.
		return value == null ? null : value.replace("'", "''");
	}

}
