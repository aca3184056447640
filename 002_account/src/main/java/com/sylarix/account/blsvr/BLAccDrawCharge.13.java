package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccPolicyRate;
import com.sylarix.account.schema.AccArticleBalanceSchema;
import com.sylarix.account.schema.AccItemArticleBalanceClaimfySchema;
import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.account.schema.AccPolicyRateNewFYSchema;
import com.sylarix.account.schema.AccPolicyRateNewSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.SQLException;
import java.util.List;

public class BLAccDrawCharge {

/**
* 新XS
*/
private void drawOtherDataNewXS(DbPool dbpool,String centercode, String strYearMonth  )   throws SQLException, Exception
{
BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();

StringBuffer strSql = new StringBuffer();


StringBuffer stringBuffer = new StringBuffer();

//理赔后的科目
BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();

stringBuffer.append( "       centercode = '"+centercode+"'                             "  );
stringBuffer.append( "       and  yearmonth = '"+strYearMonth+"'                                  ");
stringBuffer.append( "        and Balancedest <>0                                                "  );
stringBuffer.append( "        and directionidx in                                                "  );
stringBuffer.append( "            ('6601/02/', '6601/03/', '6601/04/', '6601/06/',               "  );
stringBuffer.append(
		"             '6601/06/01/', '6601/06/02/', " +
		"'6601/06/03/', '6601/06/04/',   " );
stringBuffer.append( "             '6601/07/', '6601/16/01/', '6601/16/02/', '6601/16/03/',      "  );
stringBuffer.append( "             '6601/17/01/', '6601/17/02/', '6601/17/03/', '6601/18/01/',   "  );
stringBuffer.append( "           '6601/18/99/', '6601/19/','6601/20/', '6601/22/',"
						+" '6601/22/01/',");
stringBuffer.append( "             '6601/22/02/', '6601/22/03/', '6601/22/04/', '6601/22/99/',   "  );
stringBuffer.append( "             '6601/23/', '6601/24/', '6601/28/02/', '6601/29/',            "  );
stringBuffer.append( "             '6601/30/', '6601/31/', '6601/32/', '6601/33/', '6601/34/',   "  );
stringBuffer.append( "             '6601/35/', '6601/35/01/', '6601/35/02/', '6601/35/99/',      "  );
stringBuffer.append( "             '6601/36/', '6601/37/', '6601/38/', '6601/39/', '6601/40/',   "  );
stringBuffer.append( "             '6601/41/', '6601/42/', '6601/43/', '6601/44/', '6601/45/',   "  );
stringBuffer.append( "             '6601/47/', '6601/48/', '6601/50/', '6601/51/',               "  );
stringBuffer.append( "             '6601/51/01/', '6601/51/02/', " +
		"'6601/99/','6601/05/','6601/52/' )");


// 新XS （不区分投非投、车损/非车型）包括交商
stringBuffer.append(
		"        and f28 is not null    and directionother  Like '%FY01%'        ");


// Rows are limited to ZC99 with f05 ending in 00; the FY02 rows are handled by drawDataNewFY.
stringBuffer.append( "        and f05 like '%00' and f12='ZC99'                                " );

blAccArticleBalance.query(stringBuffer.toString());
//
// 获取当月 ratekind 为 3 的计提费率
//
DBAccPolicyRate dbAccPolicyRate = new DBAccPolicyRate();

strSql.append( "   centercode = '"+centercode+"'                                             ") ;
strSql.append( "  and  yearmonth = '"+strYearMonth+"'    and ratekind='3'                     ") ;


// The filter asks for ratekind 3 for this center and month.
List list = dbAccPolicyRate.findByConditionsZC99( dbpool,strSql.toString()  ) ;


// 根据费率进行计提
AccArticleBalanceSchema  accArticleBalanceSchema = new AccArticleBalanceSchema();
AccPolicyRateNewSchema accPolicyRateNewSchema = new AccPolicyRateNewSchema();
for (int i = 0; i < blAccArticleBalance.getSize(); i++)
  {

  accArticleBalanceSchema = blAccArticleBalance.getArr(i);

  double balanceSum = 0;
  double balance = 0;
  double balanceZC00 = 0;
  double balanceZC01For31 = 0;
  double balanceZC01For32 = 0;
  double balanceZC02 = 0;
  double balanceZC01For3149 = 0;
  double   balanceZC00For28   =   0;




  // BalanceDest must parse as a number; null or non-numeric text throws and stops the whole month
  // for this center.
  balance = Double.parseDouble( accArticleBalanceSchema.getBalanceDest() );


  // Only the first rate row is used, and it is the same for every balance row. An empty rate list
  // makes get(0) throw IndexOutOfBoundsException as soon as one balance row exists.
  accPolicyRateNewSchema = (AccPolicyRateNewSchema) list.get(0);



  //
  //取得分提费率
  //
  double rateZC00 = accPolicyRateNewSchema.getRateZC00();
  double rateZC01For31 = accPolicyRateNewSchema.getRateZC01For31();
  double rateZC01For32 = accPolicyRateNewSchema.getRateZC01For32();
  double rateZC02 = accPolicyRateNewSchema.getRateZC02();
  double rateZC01For3149 = accPolicyRateNewSchema.getRateZC01For3149();
	   double   rateZC00For28   =   accPolicyRateNewSchema.getRateZC00For28();

  AccItemArticleBalanceSchema  schemaTmp   =   new   AccItemArticleBalanceSchema();

  schemaTmp.setYearMonth(strYearMonth);
  schemaTmp.setCenterCode(accArticleBalanceSchema.getCenterCode());
  schemaTmp.setBranchCode(accArticleBalanceSchema.getBranchCode());
  schemaTmp.setItemCode(accArticleBalanceSchema.getItemCode());
  // Article code comes from f28; the query only returns rows where f28 is set.
  schemaTmp.setArticleCode(accArticleBalanceSchema.getF28());

  schemaTmp.setCarSort("00");

  schemaTmp.setBalanceDest1("0.00");
  schemaTmp.setBalanceDest2("0.00");

  // Each share is the balance times a percentage rate, rounded to two places. For example, 1234.56
  // at 12.5 gives 154.32.
  balanceZC01For31 = Str.round( (balance * rateZC01For31) / 100.0, 2 );
  balanceZC01For32 = Str.round( (balance * rateZC01For32) / 100.0, 2 );
  balanceZC02 = Str.round( (balance * rateZC02) / 100.0, 2 );
  balanceZC01For3149 = Str.round( (balance * rateZC01For3149) / 100.0, 2 );
		balanceZC00For28   =     Str.round( (balance   *   rateZC00For28)   /   100.0,   2   );
  //因为有舍位。
  //
  balanceZC00 = balance - balanceZC01For31 - balanceZC01For32 - balanceZC02 - balanceZC01For3149-balanceZC00For28;

  schemaTmp.setBalanceDest4("0.00");
  schemaTmp.setBalanceDest5("0.00");
  schemaTmp.setBalanceDest6("0.00");

  // Flag 71, data source M and item kind 71 mark every row written by this path; the FY path uses
  // flag 42 and item kind 40.
  schemaTmp.setFlag("71");
  schemaTmp.setDataFrom("M");
  schemaTmp.setDirectionidx(accArticleBalanceSchema.getDirectionIdx());

  // Six rows are written for each balance row, ZC00 included, even when a share is zero. The
  // branches differ only in class code, risk code, article code 12 and amount.
  for ( int k = 0; k < 6; k++ )
  {

  if (k == 0)
   {

     AccItemArticleBalanceSchema  schemaTmp0  =  new  AccItemArticleBalanceSchema();
     // Each row starts as a copy of the shared template, so per-branch fields never leak into the
     // template or into the next branch.
     schemaTmp0.setSchema(schemaTmp);
     schemaTmp0.setClassCode("31");
     schemaTmp0.setItemKind("71");
     schemaTmp0.setRiskCode("3100");
     schemaTmp0.setBalanceDest3(String.valueOf(balanceZC01For31));
     schemaTmp0.setArticleCode12("ZC01");
     blAccItemArticleBalance.setArr(schemaTmp0);
   }

   else if (k == 1)
   {
     AccItemArticleBalanceSchema  schemaTmp1  =  new  AccItemArticleBalanceSchema();
     schemaTmp1.setSchema(schemaTmp);
     schemaTmp1.setClassCode("32");
     schemaTmp1.setItemKind("71");
     schemaTmp1.setRiskCode("3200");
     schemaTmp1.setBalanceDest3(String.valueOf(balanceZC01For32));
     schemaTmp1.setArticleCode12("ZC01");
     blAccItemArticleBalance.setArr(schemaTmp1);
   }
   else if (k == 2)
   {
     AccItemArticleBalanceSchema  schemaTmp2  =  new  AccItemArticleBalanceSchema();
     schemaTmp2.setSchema(schemaTmp);
     schemaTmp2.setClassCode("00");
     schemaTmp2.setItemKind("71");
     schemaTmp2.setRiskCode("0000");
     schemaTmp2.setBalanceDest3(String.valueOf(balanceZC02));
     schemaTmp2.setArticleCode12("ZC02");
     blAccItemArticleBalance.setArr(schemaTmp2);
   }

   else if (k == 3)
   {
     AccItemArticleBalanceSchema  schemaTmp3  =  new  AccItemArticleBalanceSchema();
     schemaTmp3.setSchema(schemaTmp);
     schemaTmp3.setClassCode("31");
     schemaTmp3.setItemKind("71");
     schemaTmp3.setRiskCode("3149");
     schemaTmp3.setBalanceDest3(String.valueOf(balanceZC01For3149));
     schemaTmp3.setArticleCode12("ZC01");
     blAccItemArticleBalance.setArr(schemaTmp3);
   }

   else if (k==4){
			 AccItemArticleBalanceSchema	schemaTmp4		=	new	AccItemArticleBalanceSchema();
			 schemaTmp4.setSchema(schemaTmp);
			 schemaTmp4.setClassCode("28");
			 schemaTmp4.setItemKind("71");
			 schemaTmp4.setRiskCode("2800");
			 schemaTmp4.setBalanceDest3(String.valueOf(balanceZC00For28));
			 schemaTmp4.setArticleCode12("ZC00");
			 blAccItemArticleBalance.setArr(schemaTmp4);
		 }
   else if (k == 5)
   {
     AccItemArticleBalanceSchema  schemaTmp5  =  new  AccItemArticleBalanceSchema();
     schemaTmp5.setSchema(schemaTmp);
     schemaTmp5.setClassCode("00");
     schemaTmp5.setItemKind("71");
     schemaTmp5.setRiskCode("0000");
     schemaTmp5.setBalanceDest3(String.valueOf(balanceZC00));

     schemaTmp5.setArticleCode12("ZC00");
     blAccItemArticleBalance.setArr(schemaTmp5);
   }
  }
}
///////////////////////////////////////////////
blAccItemArticleBalance.saveAll(dbpool);
}

/**
* （公共部分）7、电子处理公共部分信息抽取
*
 */
private void drawElectronClaimfyDataPublicZC99(DbPool dbpool,String strYearMonth)   throws SQLException, Exception {

		BLPrpDcompany blPrpDcompany=new BLPrpDcompany();
		// Only active center companies with flag 1 are included.
		String strWherePart=" CenterFlag IN ('1') AND ValidStatus='1' and flag='1'  order by comcode ";
		blPrpDcompany.query(dbpool, strWherePart, 0);


		try
		{
			for ( int i = 0; i < blPrpDcompany.getSize(); i++ )
			{
				String centercode=blPrpDcompany.getArr(i).getComCode();

		 		// Centers are processed in comcode order. Any failure rolls back the pooled
		 		// transaction and rethrows, so a later center's error also undoes the work of
		 		// earlier ones that share the transaction.
		 		drawDataNewFY(dbpool, centercode,strYearMonth);

			}
		}

		catch (UserException ue)
		{
			dbpool.rollbackTransaction();
			// UserException is printed before rethrow; other exceptions are rethrown without
			// printing.
			ue.printStackTrace();
			throw ue;
		}
		catch (Exception e)
		{
			dbpool.rollbackTransaction();
			throw e;
		}

	}



/**
 * 新FY
 */
private void drawDataNewFY(DbPool dbpool, String centercode , String strYearMonth  )   throws SQLException, Exception
{

  BLAccItemArticleBalanceClaimfy blAccItemArticleBalanceClaimfy = new BLAccItemArticleBalanceClaimfy();

  StringBuffer strSql = new StringBuffer();
  StringBuffer stringBuffer = new StringBuffer();
  //理赔后的科目
  BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();

  //查询条件
  strSql.append("              centercode = '"+centercode+"'                            "  );
  strSql.append("        and    yearmonth = '"+strYearMonth+"'                           "  );
  strSql.append("               and Balancedest <>0                                         "  );
  strSql.append("               and f28 is not null                                         "  );
  strSql.append("               and itemcode ='6601'                                    "  );
  strSql.append("               and f18 = 'FY02'                                            "  );
  //
  strSql.append("               and f05 like '%0000' and f05 not like 'XZX%' and f12 = 'ZC99'                         "  );

  blAccArticleBalance.query(strSql.toString());
  //
  // 获取当月的计提费率
  //
  DBAccPolicyRate dbAccPolicyRate = new DBAccPolicyRate();
  stringBuffer.append( "   centercode = '"+centercode+"'                                             ") ;
  stringBuffer.append( "  and  yearmonth = '"+strYearMonth+"'                                            ") ;
  List list = dbAccPolicyRate.findByConditionsFYZC99( dbpool,stringBuffer.toString()  ) ;


  //
  // 根据费率进行计提
  //
  AccArticleBalanceSchema  accArticleBalanceSchema = new AccArticleBalanceSchema();
  AccPolicyRateNewFYSchema accPolicyRateNewfySchema = new AccPolicyRateNewFYSchema();




  for (int i = 0; i < blAccArticleBalance.getSize(); i++)
  {

	accArticleBalanceSchema = blAccArticleBalance.getArr(i);

	double balanceSum = 0;
	double balance = 0;
	double balanceZC00 = 0;
	double balanceZC01For31 = 0;
	double balanceZC01For32 = 0;
	double balanceZC02 = 0;
	double balanceZC01For3149 = 0;


	balance =     Double.parseDouble( accArticleBalanceSchema.getBalanceDest() );

	// As in the XS path, the first rate row serves every balance row, and an empty list throws
	// here.
	accPolicyRateNewfySchema = (AccPolicyRateNewFYSchema)list.get(0);

	//
	// 取得分提费率
	//
	double rateZC00 = accPolicyRateNewfySchema.getRateZC00();
	double rateZC01For31 = accPolicyRateNewfySchema.getRateZC01For31();
	double rateZC01For32 = accPolicyRateNewfySchema.getRateZC01For32();
	double rateZC02 = accPolicyRateNewfySchema.getRateZC02();
	double rateZC01For3149 = accPolicyRateNewfySchema.getRateZC01For3149();


	//传递条件
	AccItemArticleBalanceClaimfySchema  schemaTmp   =   new   AccItemArticleBalanceClaimfySchema();
	schemaTmp.setYearMonth(strYearMonth);
	schemaTmp.setCenterCode(accArticleBalanceSchema.getCenterCode());
	schemaTmp.setBranchCode(accArticleBalanceSchema.getBranchCode());
	schemaTmp.setItemCode(accArticleBalanceSchema.getItemCode());
	schemaTmp.setArticleCode(accArticleBalanceSchema.getF28());
	schemaTmp.setCarSort("00");
	schemaTmp.setItemKind("40");
	schemaTmp.setBalanceDest1("0.00");
	schemaTmp.setBalanceDest2("0.00");

	balanceZC01For31 = Str.round( (balance * rateZC01For31) / 100.0, 2 );
	balanceZC01For32 = Str.round( (balance * rateZC01For32) / 100.0, 2 );
	balanceZC02 = Str.round( (balance * rateZC02) / 100.0, 2 );
	balanceZC01For3149 = Str.round( (balance * rateZC01For3149) / 100.0, 2 );

	// Zero balances write nothing. The query already filters Balancedest <> 0, so this only
	// catches values that parse to zero.
	if (balance == 0.0){
	 continue;
	}else{
	 balanceZC00 = balance - balanceZC01For31 - balanceZC01For32 - balanceZC02 - balanceZC01For3149;
	}

	schemaTmp.setBalanceDest4("0.00");
	schemaTmp.setBalanceDest5("0.00");
	schemaTmp.setBalanceDest6("0.00");
	schemaTmp.setFlag("42");
	schemaTmp.setDataFrom("M");
	schemaTmp.setDirectionidx(accArticleBalanceSchema.getDirectionIdx());


   // Five shares are built here; unlike the XS path there is no class 28 share. A share is added
   // only when its test is non-zero, so zero amounts leave no row.
   for ( int k = 0; k < 5; k++ )
  {

   	if (k == 0)
   	{
   	 AccItemArticleBalanceClaimfySchema  schemaTmp0  =  new  AccItemArticleBalanceClaimfySchema();
   	 schemaTmp0.setSchema(schemaTmp);
	 schemaTmp0.setClassCode("31");
	 schemaTmp0.setItemKind("40");
	 // 非总公司时，机构和条目代码归集到对应的 9900 代码下
	 if("0000000000".equals(centercode)) {
	   schemaTmp0.setCenterCode(schemaTmp.getCenterCode());
	   schemaTmp0.setArticleCode(accArticleBalanceSchema.getF28());
	 }else {
	   // The center code needs at least six characters and f28 at least eight, or substring throws
	   // StringIndexOutOfBoundsException.
	   schemaTmp0.setCenterCode(schemaTmp.getCenterCode().substring(0,6)+"9900");
	   schemaTmp0.setArticleCode(accArticleBalanceSchema.getF28().substring(0,8)+"9900");
	 }
	 schemaTmp0.setRiskCode("3100");
	 schemaTmp0.setBalanceDest3(String.valueOf(balanceZC01For31));
	 schemaTmp0.setArticleCode12("ZC01");
	 if(balanceZC01For31!=0.0){
	   blAccItemArticleBalanceClaimfy.setArr(schemaTmp0);
	 }

	 }
	 else if (k == 1)
	 {
	   AccItemArticleBalanceClaimfySchema  schemaTmp1  =  new  AccItemArticleBalanceClaimfySchema();
	   schemaTmp1.setSchema(schemaTmp);
	   schemaTmp1.setClassCode("32");
	   if("0000000000".equals(centercode)) {
					   schemaTmp1.setCenterCode(schemaTmp.getCenterCode());
					   schemaTmp1.setArticleCode(accArticleBalanceSchema.getF28());
				   }
	   else {
	   		 schemaTmp1.setCenterCode(schemaTmp.getCenterCode().substring(0,6)+"9900");
			 schemaTmp1.setArticleCode(accArticleBalanceSchema.getF28().substring(0,8)+"9900");

	   }
	   schemaTmp1.setItemKind("40");
	   schemaTmp1.setRiskCode("3200");
	   schemaTmp1.setBalanceDest3(String.valueOf(balanceZC01For32));
	   schemaTmp1.setArticleCode12("ZC01");
	   if(rateZC01For32!=0.0){
	   blAccItemArticleBalanceClaimfy.setArr(schemaTmp1);
	   }
	 }
	 else if (k == 2)
	 {
	   AccItemArticleBalanceClaimfySchema  schemaTmp2  =  new  AccItemArticleBalanceClaimfySchema();
	   schemaTmp2.setSchema(schemaTmp);
	   // The ZC02 and ZC00 shares keep the template's center and article codes for every center;
	   // only the class 31 and 32 shares are rolled up to 9900.
	   schemaTmp2.setClassCode("00");
	   schemaTmp2.setItemKind("40");
	   schemaTmp2.setRiskCode("0000");
	   schemaTmp2.setBalanceDest3(String.valueOf(balanceZC02));
	   schemaTmp2.setArticleCode12("ZC02");
		 if(balanceZC02!=0.0){
	   blAccItemArticleBalanceClaimfy.setArr(schemaTmp2);
		 }
	 }
	 else if (k == 3)
	 {
	   AccItemArticleBalanceClaimfySchema  schemaTmp3  =  new  AccItemArticleBalanceClaimfySchema();
	   schemaTmp3.setSchema(schemaTmp);
	   schemaTmp3.setClassCode("31");
	   if("0000000000".equals(centercode)) {
		  schemaTmp3.setCenterCode(schemaTmp.getCenterCode());
		  schemaTmp3.setArticleCode(accArticleBalanceSchema.getF28());

		   }
       else {
	    schemaTmp3.setCenterCode(schemaTmp.getCenterCode().substring(0,6)+"9900");
		schemaTmp3.setArticleCode(accArticleBalanceSchema.getF28().substring(0,8)+"9900");

       }
	   schemaTmp3.setItemKind("40");
	   schemaTmp3.setRiskCode("3149");
	   schemaTmp3.setArticleCode(accArticleBalanceSchema.getF28().substring(0,8)+"9900");
	   schemaTmp3.setBalanceDest3(String.valueOf(balanceZC01For3149));
	   schemaTmp3.setArticleCode12("ZC01");
	   if(balanceZC01For3149!=0.0){
	     blAccItemArticleBalanceClaimfy.setArr(schemaTmp3);
	   }
	 }
	 else if (k == 4)
	 {
	   AccItemArticleBalanceClaimfySchema  schemaTmp4  =  new  AccItemArticleBalanceClaimfySchema();
	   schemaTmp4.setSchema(schemaTmp);
	   schemaTmp4.setClassCode("00");
	   schemaTmp4.setItemKind("40");
	   schemaTmp4.setRiskCode("0000");
	   schemaTmp4.setBalanceDest3(String.valueOf(balanceZC00));
	   schemaTmp4.setArticleCode12("ZC00");
	   if(balanceZC00!=0.0){
		blAccItemArticleBalanceClaimfy.setArr(schemaTmp4);
	   }
	 }
	}
     }

// Nothing is saved until every balance row for this center is processed, so an exception part way
// through leaves no rows from this call.
blAccItemArticleBalanceClaimfy.saveAll(dbpool);
}


}
