package com.sylarix.account.blsvr;
import com.sylarix.account.dbsvr.DBAccMainVoucher;
import com.sylarix.account.dbsvr.DBAccSubVoucher;
import com.sylarix.account.dbsvr.DBAccVoucherArticle;
import com.sylarix.account.schema.AccArticleBalanceSchema;
import com.sylarix.account.schema.AccDetailBalTraceSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;

public class BLAccFinalAccounts {

	/**
	 * Doubles every single quote so a value can sit inside a '...' SQL literal. null is returned
	 * as null and would appear as the text null in the concatenated SQL.
	 */
	private static String quoteSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 生成结转凭证
	 * @return 凭证号
	 */
	public String createProfitVoucher_bak(DbPool dbpool,String strAccbookType,String strBookcode,String strCenterCode,
			String strBranchCode,String strUserBranch,String strUserCode,String strYearMonthJS,
			String strVoucherType) throws UserException,SQLException,Exception{
		String strErrorMessage="";   	//错误信息
		String strWherePart="";			//查询的SQL语句中的Where部分
		String strItemPart="";			//科目代码的条件部分
		String strVoucherNo="";			//凭证号
		String strRemark="";			//摘要
		String strRemarkTmp="";			//摘要
		String strArticleCode="";		//核算项代码
		String strArticleCodeTmp="";	//临时的核算项代码
		String strVoucherDate="";		//凭证日期
		double dbExchageRate=0;//汇率
		double dbDebitSource=0;//借方原币
		double dbCreditSource=0;//贷方原币
		double dbTotalDebit=0;//总借方
		double dbDebitDest=0;//借方本币
		double dbTotalCredit=0;//总贷方
		double dbCreditDest=0;//贷方本币
		double dbSource=0;//原币
		double dbDest=0;//本币
		double dbTotalDebitSource=0;//借方原币
		double dbTotalCreditSource=0;//贷方原币
		double dbArticleBalanceDest=0;
		double dbArticleBalanceSource=0;
		boolean blFlag=false;           //是否生成了凭证
		boolean blBalFlag=false;   //是否与核算项余额平
		int iArticleCount=0;	  //核算项余额数据的条数
		int iArtiBalCount=0;	  //核算项余额数据的条数
		int iSuffixNo=0;        //凭证分录
		int iAddress=0;			//核算项代码在字符函数中的字节坐标
		int iArtiCountTmp=0;	//临时的核算项
		int iCount=0;
		int i=0,j=0;
		BLAccDetailBalTrace blAccDetailBalTrace=new BLAccDetailBalTrace();
		AccDetailBalTraceSchema accDetailBalTraceSchema=new AccDetailBalTraceSchema();
		DBAccMainVoucher dBAccMainVoucher=new DBAccMainVoucher();
		DBAccSubVoucher dBAccSubVoucher=new DBAccSubVoucher();
		BLAccSubVoucher blAccSubVoucher=new BLAccSubVoucher();
		DBAccVoucherArticle dBAccVoucherArticle=new DBAccVoucherArticle();
		BLAccVoucher blAccVoucher=new BLAccVoucher();
		BLAccArticleBalance blAccArticleBalance=new BLAccArticleBalance();
		BLAccItemArticle blAccItemArticle=new BLAccItemArticle();
		AccArticleBalanceSchema accArticleBalanceSchema=new AccArticleBalanceSchema();
   
		try{
			// strYearMonthJS must have at least 4 characters. Its first four give the year, and
			// the voucher is always dated December 31 of that year, whatever month is passed.
			strVoucherDate=strYearMonthJS.substring(0,4)+"-12-31";
			// Type 1 takes every item starting with '6', but keeps 6601 only for direction index
			// '6601/07/'. Type 2 takes 6601 with every other index, so types 1 and 2 never pick up
			// the same 6601 rows.
			if ("1".equals(strVoucherType)){    //损益类结转（除营业费用科目）
				strItemPart=" And SubStr(ItemCode,1,1)='6' And ((ItemCode = '6601' and directionidx = '6601/07/') or ItemCode <> '6601')";
				strRemarkTmp= "损益类科目余额结转";
				strErrorMessage="此决算月已经生成了损益类(除营业费用)结转凭证，不能再生成此类凭证了！";
			}else if ("2".equals(strVoucherType)){ //营业费用结转（当前损益）
				strItemPart=" And (ItemCode='6601' and directionidx <> '6601/07/')";
				strRemarkTmp= "损益类科目余额结转";
				strErrorMessage="此决算月已经生成了营业费用结转凭证，不能再生成此类凭证了！";
			}else if ("3".equals(strVoucherType)){								   //本年利润结转（本年利润）
				strItemPart=" And ItemCode='4103'";
				strRemarkTmp="本年利润余额结转";
				strErrorMessage="此决算月已经生成了本年利润结转凭证，不能再生成此类凭证了！";
			}else{
				// Any other type code stops here, before anything is written.
				throw new UserException(-13, -97, "BLAccFinalAccounts.createProfitVoucher()", "还没有实现此接口！");
			}
			
			//判断是否已经生成了此类凭证
			//本年利润此类不用判断
			if(!"3".equals(strVoucherType)){
				strWherePart=" CenterCode='"+quoteSql(strCenterCode.trim())+"'"+
							 " And AccBookType='"+quoteSql(strAccbookType.trim())+"'"+
							 " And AccBookCode='"+quoteSql(strBookcode.trim())+"'"+
							 " And YearMonth='"+quoteSql(strYearMonthJS.trim())+"'"+
							 " And F26='"+quoteSql(strBranchCode.trim())+"'"+
							 strItemPart;
				blAccSubVoucher.query(dbpool,strWherePart, 0);
				if (blAccSubVoucher.getSize()>0) throw new UserException(-13, -97, "BLAccFinalAccounts.createProfitVoucher()", strErrorMessage);
			}
			
			String strSQL="";//查询SQL语句

			//查询此核算帐薄的所有币种
			BLAccBookCurrency blAccBookCurrency=new BLAccBookCurrency();
			strWherePart=" CenterCode='"+quoteSql(strCenterCode.trim())+"'"+
						 " And AccBookType='"+quoteSql(strAccbookType.trim())+"'"+
						 " And AccBookCode='"+quoteSql(strBookcode.trim())+"'"+
						 " And BranchCode='"+quoteSql(strBranchCode.trim())+"'";
			blAccBookCurrency.query(dbpool,strWherePart);
			
			//生成凭证编号
 			strVoucherNo=blAccVoucher.formatVoucherNo(strYearMonthJS.substring(0,4)+"12",
 					blAccVoucher.createVoucherNum2(dbpool,strCenterCode,strBranchCode,strAccbookType, strBookcode,strYearMonthJS.substring(0,4)+"12","5"));

 			// 根据凭证号生成主凭证

 			this.trialAccMainVoucher(dbpool, strAccbookType, strBookcode, strCenterCode,
					strBranchCode, strUserBranch, strUserCode, strYearMonthJS, 
					strVoucherNo, strVoucherDate, "6");

			//设定分录号
			iSuffixNo=2;
			//依币种生成凭证
			for (int index=0;index<blAccBookCurrency.getSize();index++){
				if (!"3".equals(strVoucherType)){

					strWherePart=" CenterCode='"+quoteSql(strCenterCode.trim())+"'"+
								 " And AccBookType='"+quoteSql(strAccbookType.trim())+"'"+
								 " And AccBookCode='"+quoteSql(strBookcode.trim())+"'"+
								 " And YearMonth='"+quoteSql(strYearMonthJS.trim())+"'"+
								 " And Currency='"+quoteSql(blAccBookCurrency.getArr(index).getCurrencyCode())+"'"+
								 " And F26='"+quoteSql(strBranchCode.trim())+"'"+
								 " And BalanceDest<>0 "+strItemPart;
					//查询损益类科目上报时的数据
					blAccDetailBalTrace.query(dbpool,strWherePart,0);
	
					// If no trace rows with a non-zero balance exist for this currency, nothing is
					// added for it. It is then left to blFlag to report that no data was found.
					iCount=blAccDetailBalTrace.getSize();
					if (iCount>0){
						blFlag=true;
						//向凭证中添加数据
						dbTotalDebit=0;
						dbTotalCredit=0;
						dbTotalDebitSource=0;
						dbTotalCreditSource=0;
						String strDirectionIdx="";
						String strDirectionIdx1="";
						for (i=0;i<iCount;i++){
							dbArticleBalanceDest=0;
							dbArticleBalanceSource=0;
							dbDebitSource=0;
							dbCreditSource=0;
							dbDebitDest=0;
							dbCreditDest=0;
							accDetailBalTraceSchema=blAccDetailBalTrace.getArr(i);
							
							// Fresh instances are created for each trace row so that query results
							// from the previous row do not carry over.
							blAccItemArticle=new BLAccItemArticle();
							blAccArticleBalance=new BLAccArticleBalance();
	
							//借贷合计
							if (Double.parseDouble(accDetailBalTraceSchema.getBalanceDest())>0){
								dbTotalDebit+=Double.parseDouble(accDetailBalTraceSchema.getBalanceDest());
							}else{
								dbTotalCredit+=-1*Double.parseDouble(accDetailBalTraceSchema.getBalanceDest());
							}

							if (Double.parseDouble(accDetailBalTraceSchema.getBalanceSource())>0){
								dbTotalDebitSource+=Double.parseDouble(accDetailBalTraceSchema.getBalanceSource());
							}else{
								dbTotalCreditSource+=-1*Double.parseDouble(accDetailBalTraceSchema.getBalanceSource());
							}
							
							strDirectionIdx=accDetailBalTraceSchema.getDirectionIdx().trim();
							// Direction index "00" means the item has no subdivision, so the
							// article key becomes ItemCode+"/". Otherwise the key is
							// ItemCode+"/"+DirectionIdx.
							if (strDirectionIdx.equals("00")){
								strDirectionIdx=accDetailBalTraceSchema.getItemCode().trim();
								strDirectionIdx1=strDirectionIdx+"/";
							}else{
								strDirectionIdx=accDetailBalTraceSchema.getItemCode().trim()+"/"+
												accDetailBalTraceSchema.getDirectionIdx().trim();
								strDirectionIdx1=strDirectionIdx;
							}
							
							strWherePart=" CenterCode='"+quoteSql(strCenterCode.trim())+"'"+
								 " And AccBookType='"+quoteSql(strAccbookType.trim())+"'"+
								 " And AccBookCode='"+quoteSql(strBookcode.trim())+"'"+
								 " And YearMonth='"+quoteSql(strYearMonthJS.trim())+"'"+
								 " And BranchCode='"+quoteSql(strBranchCode.trim())+"'"+
								 " And Currency='"+quoteSql(accDetailBalTraceSchema.getCurrency().trim())+"'"+
								 " And ItemCode='"+quoteSql(accDetailBalTraceSchema.getItemCode().trim())+"'"+
								 " And DirectionIdx='"+quoteSql(strDirectionIdx1)+"'"+
								 " And Currency='"+quoteSql(accDetailBalTraceSchema.getCurrency().trim())+"'"+
								 " And BalanceDest<>0";
							blAccArticleBalance.query(dbpool,strWherePart,0);
							
							iArtiBalCount=blAccArticleBalance.getSize();
							
							//计算明细轧差数据
							for (j=0;j<iArtiBalCount;j++){
								accArticleBalanceSchema=blAccArticleBalance.getArr(j);
								dbArticleBalanceDest+=Double.parseDouble(accArticleBalanceSchema.getBalanceDest().trim());
								dbArticleBalanceSource+=Double.parseDouble(accArticleBalanceSchema.getBalanceSource().trim());
							}
							
							//轧差明细余额
							dbArticleBalanceDest=dbArticleBalanceDest-Double.parseDouble(accDetailBalTraceSchema.getBalanceDest());
							dbArticleBalanceSource=dbArticleBalanceSource-Double.parseDouble(accDetailBalTraceSchema.getBalanceSource());						
							
							blBalFlag=false;
							// Only the local-currency difference decides whether the extra line is
							// needed. A difference of 0.00001 or less is treated as zero.
							if (Math.abs(dbArticleBalanceDest)>0.00001) blBalFlag=true;
							
							String strArticleCodeTemp="";//核算代码
							//暂存凭证明细
							for (j=0;j<iArtiBalCount;j++){
								dbExchageRate=1;//汇率
								accArticleBalanceSchema=blAccArticleBalance.getArr(j);
								
								// strArticleCodeTemp is assigned but not read further in this
								// method.
								strArticleCodeTemp=accArticleBalanceSchema.getDirectionOther();
								
								//添加分录
								dBAccSubVoucher=new DBAccSubVoucher();
								dBAccSubVoucher.setAccBookCode(strBookcode);
								dBAccSubVoucher.setAccBookType(strAccbookType);
								dBAccSubVoucher.setCenterCode(strCenterCode);
								dBAccSubVoucher.setCurrency(accDetailBalTraceSchema.getCurrency());
								dBAccSubVoucher.setDirectionIdx(accDetailBalTraceSchema.getDirectionIdx());
								dBAccSubVoucher.setDirectionOther(accArticleBalanceSchema.getDirectionOther());
								dBAccSubVoucher.setF01(accArticleBalanceSchema.getF01());
								dBAccSubVoucher.setF02(accArticleBalanceSchema.getF02());
								dBAccSubVoucher.setF03(accArticleBalanceSchema.getF03());
								dBAccSubVoucher.setF04(accArticleBalanceSchema.getF04());
								dBAccSubVoucher.setF05(accArticleBalanceSchema.getF05());
								dBAccSubVoucher.setF06(accArticleBalanceSchema.getF06());
								dBAccSubVoucher.setF07(accArticleBalanceSchema.getF07());
								dBAccSubVoucher.setF08(accArticleBalanceSchema.getF08());
								dBAccSubVoucher.setF09(accArticleBalanceSchema.getF09());
								dBAccSubVoucher.setF10(accArticleBalanceSchema.getF10());
								dBAccSubVoucher.setF11(accArticleBalanceSchema.getF11());
								dBAccSubVoucher.setF12(accArticleBalanceSchema.getF12());
								dBAccSubVoucher.setF13(accArticleBalanceSchema.getF13());
								dBAccSubVoucher.setF14(accArticleBalanceSchema.getF14());
								dBAccSubVoucher.setF15(accArticleBalanceSchema.getF15());
								dBAccSubVoucher.setF16(accArticleBalanceSchema.getF16());
								dBAccSubVoucher.setF17(accArticleBalanceSchema.getF17());
								dBAccSubVoucher.setF18(accArticleBalanceSchema.getF18());
								dBAccSubVoucher.setF19(accArticleBalanceSchema.getF19());
								dBAccSubVoucher.setF20(accArticleBalanceSchema.getF20());
								dBAccSubVoucher.setF21(accArticleBalanceSchema.getF21());
								dBAccSubVoucher.setF22(accArticleBalanceSchema.getF22());
								dBAccSubVoucher.setF23(accArticleBalanceSchema.getF23());
								dBAccSubVoucher.setF24(accArticleBalanceSchema.getF24());
								dBAccSubVoucher.setF25(accArticleBalanceSchema.getF25());
								dBAccSubVoucher.setF26(accDetailBalTraceSchema.getF26());
								dBAccSubVoucher.setF27(accArticleBalanceSchema.getF27());
								dBAccSubVoucher.setF28(accArticleBalanceSchema.getF28());
								dBAccSubVoucher.setF29(accArticleBalanceSchema.getF29());
								dBAccSubVoucher.setF30(accArticleBalanceSchema.getF30());
								dBAccSubVoucher.setItemCode(accDetailBalTraceSchema.getItemCode());
								//借贷
								if (Double.parseDouble(accArticleBalanceSchema.getBalanceDest())>0) {
									strRemark=strRemarkTmp;
									dbCreditDest=Double.parseDouble(accArticleBalanceSchema.getBalanceDest());
									dbDebitDest=0;
									dbCreditSource=Double.parseDouble(accArticleBalanceSchema.getBalanceSource());
									dbDebitSource=0;
									// The rate is local amount over source amount, rounded to 5
									// places. For example, 700 local over 100 source gives 7.0.
									dbExchageRate=Str.round(dbCreditDest/dbCreditSource, 5);
								}else{
									strRemark=strRemarkTmp;
									dbDebitDest=-1*Double.parseDouble(accArticleBalanceSchema.getBalanceDest());
									dbCreditDest=0;	
									dbDebitSource=-1*Double.parseDouble(accArticleBalanceSchema.getBalanceSource());
									dbCreditSource=0;
									dbExchageRate=Str.round(dbDebitDest/dbDebitSource, 5); 
								}
								//设定汇率
								dBAccSubVoucher.setExchangeRate(""+dbExchageRate);
								//设定金额
								dBAccSubVoucher.setCreditDest(""+dbCreditDest);
								dBAccSubVoucher.setCreditSource(""+dbCreditSource);
								dBAccSubVoucher.setDebitDest(""+dbDebitDest);
								dBAccSubVoucher.setDebitSource(""+dbDebitSource);
								//摘要
								dBAccSubVoucher.setRemark(strRemark);
								//分录号
								dBAccSubVoucher.setSuffixNo(""+iSuffixNo);
								//凭证号
								dBAccSubVoucher.setVoucherNo(strVoucherNo);
								dBAccSubVoucher.setYearMonth(strYearMonthJS);
								//添加凭证明细
								dBAccSubVoucher.insert(dbpool);
								//分录号加1
								iSuffixNo+=1;
							}
									
							// The difference line takes F01–F25 and F27–F30 from the last article
							// row read in the loop above. Only F26 comes from the trace row.
							if (blBalFlag){
								//添加分录(轧差结果)
								dBAccSubVoucher=new DBAccSubVoucher();
								dBAccSubVoucher.setAccBookCode(strBookcode);
								dBAccSubVoucher.setAccBookType(strAccbookType);
								dBAccSubVoucher.setCenterCode(strCenterCode);
								dBAccSubVoucher.setCurrency(accDetailBalTraceSchema.getCurrency());
								dBAccSubVoucher.setDirectionIdx(accDetailBalTraceSchema.getDirectionIdx());
								dBAccSubVoucher.setDirectionOther(accDetailBalTraceSchema.getDirecitonOther());
								dBAccSubVoucher.setExchangeRate("1.00000");
								dBAccSubVoucher.setF01(accArticleBalanceSchema.getF01());
								dBAccSubVoucher.setF02(accArticleBalanceSchema.getF02());
								dBAccSubVoucher.setF03(accArticleBalanceSchema.getF03());
								dBAccSubVoucher.setF04(accArticleBalanceSchema.getF04());
								dBAccSubVoucher.setF05(accArticleBalanceSchema.getF05());
								dBAccSubVoucher.setF06(accArticleBalanceSchema.getF06());
								dBAccSubVoucher.setF07(accArticleBalanceSchema.getF07());
								dBAccSubVoucher.setF08(accArticleBalanceSchema.getF08());
								dBAccSubVoucher.setF09(accArticleBalanceSchema.getF09());
								dBAccSubVoucher.setF10(accArticleBalanceSchema.getF10());
								dBAccSubVoucher.setF11(accArticleBalanceSchema.getF11());
								dBAccSubVoucher.setF12(accArticleBalanceSchema.getF12());
								dBAccSubVoucher.setF13(accArticleBalanceSchema.getF13());
								dBAccSubVoucher.setF14(accArticleBalanceSchema.getF14());
								dBAccSubVoucher.setF15(accArticleBalanceSchema.getF15());
								dBAccSubVoucher.setF16(accArticleBalanceSchema.getF16());
								dBAccSubVoucher.setF17(accArticleBalanceSchema.getF17());
								dBAccSubVoucher.setF18(accArticleBalanceSchema.getF18());
								dBAccSubVoucher.setF19(accArticleBalanceSchema.getF19());
								dBAccSubVoucher.setF20(accArticleBalanceSchema.getF20());
								dBAccSubVoucher.setF21(accArticleBalanceSchema.getF21());
								dBAccSubVoucher.setF22(accArticleBalanceSchema.getF22());
								dBAccSubVoucher.setF23(accArticleBalanceSchema.getF23());
								dBAccSubVoucher.setF24(accArticleBalanceSchema.getF24());
								dBAccSubVoucher.setF25(accArticleBalanceSchema.getF25());
								dBAccSubVoucher.setF26(accDetailBalTraceSchema.getF26());
								dBAccSubVoucher.setF27(accArticleBalanceSchema.getF27());
								dBAccSubVoucher.setF28(accArticleBalanceSchema.getF28());
								dBAccSubVoucher.setF29(accArticleBalanceSchema.getF29());
								dBAccSubVoucher.setF30(accArticleBalanceSchema.getF30());
								
								dBAccSubVoucher.setItemCode(accDetailBalTraceSchema.getItemCode());

								//借贷
								if (dbArticleBalanceDest>0) {
									strRemark=strRemarkTmp;

									dbDebitDest=dbArticleBalanceDest;
									dbCreditDest=0;
									dbDebitSource=dbArticleBalanceSource;
									dbCreditSource=0;
									dbExchageRate=Str.round(dbDebitDest/dbDebitSource, 5);
								}else{
									strRemark=strRemarkTmp;
									dbCreditDest=-1*dbArticleBalanceDest;
									dbDebitDest=0;	
									dbCreditSource=-1*dbArticleBalanceSource;
									dbDebitSource=0;
									dbExchageRate=Str.round(dbCreditDest/dbCreditSource, 5); 
								}
								dBAccSubVoucher.setExchangeRate(""+dbExchageRate);
								//设定金额
								dBAccSubVoucher.setCreditDest(""+dbCreditDest);
								dBAccSubVoucher.setCreditSource(""+dbCreditSource);
								dBAccSubVoucher.setDebitDest(""+dbDebitDest);
								dBAccSubVoucher.setDebitSource(""+dbDebitSource);
								dBAccSubVoucher.setRemark(strRemark);
								dBAccSubVoucher.setSuffixNo(""+iSuffixNo);
								dBAccSubVoucher.setVoucherNo(strVoucherNo);
								dBAccSubVoucher.setYearMonth(strYearMonthJS);
								dBAccSubVoucher.insert(dbpool);
								iSuffixNo+=1;
							} // if
						}	// for
						//添加分录(合计,借方)
						if (dbTotalDebit!=0){
							dBAccSubVoucher=new DBAccSubVoucher();
							dBAccSubVoucher.setAccBookCode(strBookcode);
							dBAccSubVoucher.setAccBookType(strAccbookType);
							dBAccSubVoucher.setCenterCode(strCenterCode);
							dBAccSubVoucher.setCurrency(accDetailBalTraceSchema.getCurrency());
							dBAccSubVoucher.setDirectionIdx("00");
							dBAccSubVoucher.setF26(strBranchCode);
							dBAccSubVoucher.setItemCode("4103");
							dBAccSubVoucher.setCreditDest("0");
							dBAccSubVoucher.setCreditSource("0");
							// Rate example: a total of 700 local over 100 source gives 7.0.
							dbExchageRate=Str.round(dbTotalDebit/dbTotalDebitSource, 5);
							dBAccSubVoucher.setExchangeRate(""+dbExchageRate);
							
							dBAccSubVoucher.setDebitDest(""+(dbTotalDebit));
							dBAccSubVoucher.setDebitSource(""+(dbTotalDebitSource));
							dBAccSubVoucher.setRemark(strRemarkTmp);
							dBAccSubVoucher.setSuffixNo(""+iSuffixNo);
							dBAccSubVoucher.setVoucherNo(strVoucherNo);
							dBAccSubVoucher.setYearMonth(strYearMonthJS);
							dBAccSubVoucher.insert(dbpool);
							iSuffixNo+=1;
						}
						
						//添加分录(合计,贷方)
						if (dbTotalCredit!=0){
							dBAccSubVoucher=new DBAccSubVoucher();
							dBAccSubVoucher.setAccBookCode(strBookcode);
							dBAccSubVoucher.setAccBookType(strAccbookType);
							dBAccSubVoucher.setCenterCode(strCenterCode);
							dBAccSubVoucher.setCurrency(accDetailBalTraceSchema.getCurrency());
							dBAccSubVoucher.setDirectionIdx("00");
							dBAccSubVoucher.setF26(strBranchCode);
							dBAccSubVoucher.setItemCode("4103");
							dbExchageRate=Str.round(dbTotalCredit/dbTotalCreditSource, 5);
							dBAccSubVoucher.setExchangeRate(""+dbExchageRate);
							
							dBAccSubVoucher.setCreditDest(""+(dbTotalCredit));
							dBAccSubVoucher.setCreditSource(""+(dbTotalCreditSource));
							dBAccSubVoucher.setDebitDest("0");	
							dBAccSubVoucher.setDebitSource("0");

							dBAccSubVoucher.setRemark(strRemarkTmp);
							dBAccSubVoucher.setSuffixNo(""+iSuffixNo);
							dBAccSubVoucher.setVoucherNo(strVoucherNo);
							dBAccSubVoucher.setYearMonth(strYearMonthJS);
							dBAccSubVoucher.insert(dbpool);
							iSuffixNo+=1;
						}
					}	// if
				}else{ // 本年利润结转
					// Type 3 closes item 4103 into 4104/07/ for each currency. The net 4103 amount
					// is the movement already posted this month plus the reported trace balance.
					ResultSet rsTmp = null;
					//计算结果方向
					strSQL = "Select Sum(DebitSource)-Sum(CreditSource) As Source,Sum(DebitDest)-Sum(CreditDest) As Dest From AccSubVoucher  Where CenterCode='"+quoteSql(strCenterCode.trim())+"'"+
						   " And AccBookType='"+quoteSql(strAccbookType.trim())+"'"+
						   " And AccBookCode='"+quoteSql(strBookcode.trim())+"'"+
						   " And YearMonth='"+quoteSql(strYearMonthJS.trim())+"'"+
						   " And Currency='"+quoteSql(blAccBookCurrency.getArr(index).getCurrencyCode())+"'"+
						   " And F26='"+quoteSql(strBranchCode.trim())+"'"+
						   " And ItemCode='4103' Group By ItemCode";
					// Group By ItemCode with a single item yields at most one row. With no rows,
					// the amounts stay 0.
					rsTmp = dbpool.executeQuery(strSQL);
					dbSource=0;
					dbDest=0;
					while (rsTmp.next()){
						dbSource=rsTmp.getDouble("Source");
						dbDest=rsTmp.getDouble("Dest");
					}
					rsTmp.close();
					
					// Source and local amounts from the trace table are added onto the voucher
					// net, not substituted for it.
					strSQL="Select Sum(BalanceSource) As Source,Sum(BalanceDest) As Dest From AccDetailBalTrace  Where CenterCode='"+quoteSql(strCenterCode.trim())+"'"+
						   " And AccBookType='"+quoteSql(strAccbookType.trim())+"'"+
						   " And AccBookCode='"+quoteSql(strBookcode.trim())+"'"+
						   " And YearMonth='"+quoteSql(strYearMonthJS.trim())+"'"+
						   " And Currency='"+quoteSql(blAccBookCurrency.getArr(index).getCurrencyCode())+"'"+							
						   " And F26='"+quoteSql(strBranchCode.trim())+"'"+
						   " And ItemCode='4103' Group By ItemCode";
					rsTmp = dbpool.executeQuery(strSQL);
					while (rsTmp.next()){
						dbSource=dbSource+rsTmp.getDouble("Source");
						dbDest=dbDest+rsTmp.getDouble("Dest");
					}
					rsTmp.close();

					// Only the local-currency sign chooses the direction. When it is exactly 0, no
					// lines are written for this currency.
					if (dbDest>0){			//借方余额，亏损
						//添加分录
						dBAccSubVoucher=new DBAccSubVoucher();
						dBAccSubVoucher.setAccBookCode(strBookcode);
						dBAccSubVoucher.setAccBookType(strAccbookType);
						dBAccSubVoucher.setCenterCode(strCenterCode);
						dBAccSubVoucher.setCurrency(blAccBookCurrency.getArr(index).getCurrencyCode());
						dBAccSubVoucher.setDirectionIdx("00");
						dBAccSubVoucher.setF26(strBranchCode);
						dBAccSubVoucher.setItemCode("4103");

						// A debit balance on 4103 is cleared by crediting 4103 and debiting
						// 4104/07/ for the same amounts, so the pair balances.
						dBAccSubVoucher.setCreditDest(""+(dbDest));
						dBAccSubVoucher.setCreditSource(""+(dbSource));
						dbExchageRate=Str.round(dbDest/dbSource, 5);
						dBAccSubVoucher.setExchangeRate(""+dbExchageRate);
						dBAccSubVoucher.setDebitDest("0");	
						dBAccSubVoucher.setDebitSource("0");
						dBAccSubVoucher.setRemark(strRemarkTmp);
						dBAccSubVoucher.setSuffixNo(""+iSuffixNo);
						dBAccSubVoucher.setVoucherNo(strVoucherNo);
						dBAccSubVoucher.setYearMonth(strYearMonthJS);
						dBAccSubVoucher.insert(dbpool);
						iSuffixNo+=1;

						//结转利润（借方）
						dBAccSubVoucher=new DBAccSubVoucher();
						dBAccSubVoucher.setAccBookCode(strBookcode);
						dBAccSubVoucher.setAccBookType(strAccbookType);
						dBAccSubVoucher.setCenterCode(strCenterCode);
						dBAccSubVoucher.setCurrency(blAccBookCurrency.getArr(index).getCurrencyCode());
						dBAccSubVoucher.setF26(strBranchCode);
						dBAccSubVoucher.setItemCode("4104");
						dBAccSubVoucher.setDirectionIdx("07/");
						dBAccSubVoucher.setCreditDest("0");
						dBAccSubVoucher.setCreditSource("0");
						dbExchageRate=Str.round(dbDest/dbSource, 5);
						dBAccSubVoucher.setExchangeRate(""+dbExchageRate);
						dBAccSubVoucher.setDebitDest(""+(dbDest));
						dBAccSubVoucher.setDebitSource(""+(dbSource));
						dBAccSubVoucher.setRemark(strRemarkTmp);
						dBAccSubVoucher.setSuffixNo(""+iSuffixNo);
						dBAccSubVoucher.setVoucherNo(strVoucherNo);
						dBAccSubVoucher.setYearMonth(strYearMonthJS);
						dBAccSubVoucher.insert(dbpool);

						iSuffixNo+=1;
						blFlag=true;
					}else if (dbDest<0){	//贷方余额，盈利
						//结转利润（借方）
						dBAccSubVoucher=new DBAccSubVoucher();
						dBAccSubVoucher.setAccBookCode(strBookcode);
						dBAccSubVoucher.setAccBookType(strAccbookType);
						dBAccSubVoucher.setCenterCode(strCenterCode);
						dBAccSubVoucher.setCurrency(blAccBookCurrency.getArr(index).getCurrencyCode());
						dBAccSubVoucher.setDirectionIdx("00");
						dBAccSubVoucher.setF26(strBranchCode);
						dBAccSubVoucher.setItemCode("4103");
						dBAccSubVoucher.setCreditDest("0");	
						dBAccSubVoucher.setCreditSource("0");
						dbExchageRate=Str.round(dbDest/dbSource, 5);
						dBAccSubVoucher.setExchangeRate(""+dbExchageRate);
						dBAccSubVoucher.setDebitDest(""+(Str.round(-1*dbDest, 2)));
						dBAccSubVoucher.setDebitSource(""+(Str.round(-1*dbSource, 2)));
						dBAccSubVoucher.setRemark(strRemarkTmp);
						dBAccSubVoucher.setSuffixNo(""+iSuffixNo);
						dBAccSubVoucher.setVoucherNo(strVoucherNo);
						dBAccSubVoucher.setYearMonth(strYearMonthJS);
						dBAccSubVoucher.insert(dbpool);
						iSuffixNo+=1;
						//添加分录
						dBAccSubVoucher=new DBAccSubVoucher();
						dBAccSubVoucher.setAccBookCode(strBookcode);
						dBAccSubVoucher.setAccBookType(strAccbookType);
						dBAccSubVoucher.setCenterCode(strCenterCode);
						dBAccSubVoucher.setCurrency(blAccBookCurrency.getArr(index).getCurrencyCode());
						dBAccSubVoucher.setF26(strBranchCode);
						dBAccSubVoucher.setItemCode("4104");
						dBAccSubVoucher.setDirectionIdx("07/");
						dBAccSubVoucher.setCreditDest(""+(Str.round(-1*dbDest, 2)));
						dBAccSubVoucher.setCreditSource(""+(Str.round(-1*dbSource, 2)));
						dbExchageRate=Str.round(dbDest/dbSource, 5);
						dBAccSubVoucher.setExchangeRate(""+dbExchageRate);
						dBAccSubVoucher.setDebitDest("0");	
						dBAccSubVoucher.setDebitSource("0");
						dBAccSubVoucher.setRemark(strRemarkTmp);
						dBAccSubVoucher.setSuffixNo(""+iSuffixNo);
						dBAccSubVoucher.setVoucherNo(strVoucherNo);
						dBAccSubVoucher.setYearMonth(strYearMonthJS);
						dBAccSubVoucher.insert(dbpool);
						iSuffixNo+=1;
						blFlag=true;
					}
				}
			}
			
			// Raised when no currency produced any line. The main voucher and any inserts made
			// before this point have already been issued through dbpool.
			if (!blFlag) throw new UserException(-13, -97, "BLAccFinalAccounts.createProfitVoucher()","没有要生成此结转凭证的数据！");
			return(strVoucherNo);
		}
		catch(UserException ue){
			throw ue;
		}
		catch(SQLException se){
			throw se;
		}
		catch(Exception e){
			throw e;
		}
		
	}
}
