package com.sylarix.account.blsvr;
import com.sylarix.account.dbsvr.DBAccItemArticle;
import com.sylarix.account.dbsvr.DBAccItemDefine;
import com.sylarix.account.dbsvr.DBAccMainDirection;
import com.sylarix.account.dbsvr.DBAccSegmentValue;
import com.sylarix.account.dbsvr.DBAccSubDirection;
import com.sylarix.account.schema.AccArticleBalanceSchema;
import com.sylarix.account.schema.AccDetailBalanceSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

public class BLAccSubVoucher {

	/**
	 * Doubles single quotes so the value can sit inside a single-quoted SQL literal. A null input
	 * stays null.
	 */
	private static String quoteLiteral(String iValue){
		return iValue == null ? null : iValue.replace("'", "''");
	}

	/**
	 * adjustExchManage 月末调整汇兑损益
	 * 外币余额按月末汇率折算后与本位币余额的差额，生成对4303科目的调整分录
	 * @param iAccBookType
	 * @param iAccBookCode
	 * @param iCenterCode
	 * @param iBranchCode
	 * @param iYearMonth
	 * @throws UserException
	 * @throws Exception
	 */
	public void adjustExchManage(String iAccBookType,String iAccBookCode,String iCenterCode,String iBranchCode,
			String iYearMonth) throws UserException,Exception{
		String tBaseCurrency = "";
		String tBWB = "CNY";
		double tExchRate = 0.0;
		double tBalanceSource = 0.0;
		double tBalanceDest = 0.0;
		double tBalance = 0.0;
		double tBalanceExch = 0.0;
		String tRemark = iYearMonth + "月末调整汇兑损益";
		// Single quotes in every interpolated value are doubled before being placed inside SQL
		// literals.
		String tWhereCount = " CenterCode='" + quoteLiteral(iCenterCode) + "' AND BranchCode='" + quoteLiteral(iBranchCode)
			+ "' AND AccBookType='" + quoteLiteral(iAccBookType) + "' AND AccBookCode='" + quoteLiteral(iAccBookCode) + "' AND YearMonth='"
			+ quoteLiteral(iYearMonth) + "' AND VoucherFlag!='4' ";
		// iYearMonth is assumed to be six characters in yyyyMM form. A shorter value throws here.
		String tBeginDate = iYearMonth.substring(0,4) + "-" + iYearMonth.substring(4,6) + "-01";
		BLAccMonthTrace tBLAccMonthTrace = new BLAccMonthTrace();
		String tEndDate = tBLAccMonthTrace.getMonthEndDay(iYearMonth);
		//取本月非本位币的明细余额
		String tWhere = " AccBookType='" + quoteLiteral(iAccBookType) + "' AND AccBookCode='" + quoteLiteral(iAccBookCode) + "' AND CenterCode='"
			+ quoteLiteral(iCenterCode) + "' AND F26='" + quoteLiteral(iBranchCode) + "' AND YearMonth='" + quoteLiteral(iYearMonth)
			+ "' AND Currency!='CNY' AND Currency!='BWB'";
		BLAccDetailBalance tBLAccDetailBalance = new BLAccDetailBalance();
		tBLAccDetailBalance.query(tWhere,0);
		DBAccItemArticle tDBAccItemArticle = null;
		BLAccArticleBalance tBLAccArticleBalance = null;
		AccArticleBalanceSchema tAccArticleBalanceSchema = null;
		String tWhere01 = "";
		String tWhere02 = "";
		String tDirectionIdx01 = "";
		String tDirectionIdx02 = "";
		String[] tArrItemArticle = null;
		for(int i=0;i<tBLAccDetailBalance.getSize();i++){
			tWhere01 = " AccBookType='" + quoteLiteral(iAccBookType) + "' AND AccBookCode='" + quoteLiteral(iAccBookCode) + "' AND CenterCode='"
				+ quoteLiteral(iCenterCode) + "' AND ValidStatus='1' ";
			tWhere02 = " AccBookType='" + quoteLiteral(iAccBookType) + "' AND AccBookCode='" + quoteLiteral(iAccBookCode) + "' AND CenterCode='"
				+ quoteLiteral(iCenterCode) + "' AND YearMonth='" + quoteLiteral(iYearMonth) + "' ";
			tDirectionIdx01 = "";
			tDirectionIdx02 = "";
			AccDetailBalanceSchema tAccDetailBalanceSchema = new AccDetailBalanceSchema();
			tAccDetailBalanceSchema = tBLAccDetailBalance.getArr(i);
			tBaseCurrency = tAccDetailBalanceSchema.getCurrency();
			// The rate is taken at the last day of the month, from the line's currency to CNY.
			tExchRate = PubTools.getExchangeRate(tBaseCurrency,tBWB,tEndDate);
			tBalanceSource = Double.parseDouble(Str.chgStrZero(tAccDetailBalanceSchema.getBalanceSource()));
			tBalanceDest = Double.parseDouble(Str.chgStrZero(tAccDetailBalanceSchema.getBalanceDest()));
			// The product is rounded to 8 places before rounding to 2, presumably to keep floating
			// error from tipping the cent. For example, a rate of 6.8 times 100.005 gives 680.034,
			// then 680.03.
			tBalance = Str.round(tExchRate * tBalanceSource,8);
			tBalance = Str.round(tBalance,2);
			// The difference is the foreign balance revalued at the month-end rate minus the
			// booked base-currency balance. A positive value means the base balance is too low.
			tBalanceExch = Str.round(tBalance - tBalanceDest,2);
			//差额超过1分钱才调整
			if(tBalanceExch > 0.01 || tBalanceExch < -0.01){
				// A DirectionIdx of "00" means the item has no direction index. The article lookup
				// key is then the bare item code, and the article balance key is the item code
				// with a trailing slash.
				if(tAccDetailBalanceSchema.getDirectionIdx().equals("00")){
					tDirectionIdx01 = tAccDetailBalanceSchema.getItemCode();
					tDirectionIdx02 = tAccDetailBalanceSchema.getItemCode() + "/";
				}else{
					tDirectionIdx01 = tAccDetailBalanceSchema.getItemCode() + "/" + tAccDetailBalanceSchema.getDirectionIdx();
					tDirectionIdx02 = tAccDetailBalanceSchema.getItemCode() + "/" + tAccDetailBalanceSchema.getDirectionIdx();
				}
				tWhere01 = tWhere01 + " AND DirectionIdx='" + quoteLiteral(tDirectionIdx01) + "' ";
				tDBAccItemArticle = new DBAccItemArticle();
				int tCount = tDBAccItemArticle.getCount(tWhere01);
				// With no active item-article definition for this key, one adjusting pair is built
				// from the detail balance. Otherwise the adjustment is split across the article
				// balances of the same currency.
				if(tCount == 0){
					//科目无专项，按明细余额直接生成调整分录
					AccSubVoucherSchema tAccSubVoucherSchema1 = new AccSubVoucherSchema();
					AccSubVoucherSchema tAccSubVoucherSchema2 = new AccSubVoucherSchema();
					tAccSubVoucherSchema1.setAccBookType(tAccDetailBalanceSchema.getAccBookType());
					tAccSubVoucherSchema1.setAccBookCode(tAccDetailBalanceSchema.getAccBookCode());
					tAccSubVoucherSchema1.setCenterCode(tAccDetailBalanceSchema.getCenterCode());
					tAccSubVoucherSchema1.setYearMonth(tAccDetailBalanceSchema.getYearMonth());
					tAccSubVoucherSchema1.setRemark(tRemark);
					tAccSubVoucherSchema1.setItemCode(tAccDetailBalanceSchema.getItemCode());
					tAccSubVoucherSchema1.setDirectionIdx(tAccDetailBalanceSchema.getDirectionIdx());
					tAccSubVoucherSchema1.setDirectionOther("");
					tAccSubVoucherSchema1.setCurrency(tAccDetailBalanceSchema.getCurrency());
					tAccSubVoucherSchema1.setExchangeRate("" + tExchRate);
					tAccSubVoucherSchema2.setAccBookType(tAccDetailBalanceSchema.getAccBookType());
					tAccSubVoucherSchema2.setAccBookCode(tAccDetailBalanceSchema.getAccBookCode());
					tAccSubVoucherSchema2.setCenterCode(tAccDetailBalanceSchema.getCenterCode());
					tAccSubVoucherSchema2.setYearMonth(tAccDetailBalanceSchema.getYearMonth());
					tAccSubVoucherSchema2.setRemark(tRemark);
					tAccSubVoucherSchema2.setItemCode("4303");
					tAccSubVoucherSchema2.setDirectionIdx("00");
					// Only center 00000000 attaches the BM070000 segment to the 4303 line. Other
					// centers leave it blank.
					if(iCenterCode.equals("00000000")){
						tAccSubVoucherSchema2.setDirectionOther("BM070000/");
					}else{
						tAccSubVoucherSchema2.setDirectionOther("");
					}
					tAccSubVoucherSchema2.setCurrency(tBWB);
					tAccSubVoucherSchema2.setExchangeRate("1.0000");
					// Each adjustment is a balanced pair: the foreign-currency item line and an
					// offsetting line on item 4303 in the base currency. Only base-currency
					// amounts move on the item line, while 4303 carries equal source and
					// destination amounts.
					if(tBalanceExch > 0.0){
						tAccSubVoucherSchema1.setDebitDest("" + tBalanceExch);
						tAccSubVoucherSchema2.setCreditSource("" + tBalanceExch);
						tAccSubVoucherSchema2.setCreditDest("" + tBalanceExch);
					}else{
						// The amount is made positive so that both sides are posted as
						// non-negative values on the opposite columns.
						tBalanceExch *= -1.0;
						tAccSubVoucherSchema2.setDebitSource("" + tBalanceExch);
						tAccSubVoucherSchema2.setDebitDest("" + tBalanceExch);
						tAccSubVoucherSchema1.setCreditDest("" + tBalanceExch);
					}
					// Each setArr is followed by its setItemArticle, so articles stay aligned with
					// the line just appended. Changing this order would mismatch them.
					setArr(tAccSubVoucherSchema1);
					tArrItemArticle = new String[5];
					tArrItemArticle[0] = tDirectionIdx01;
					// Items 1001 and 1002 get the XJ09 article on the adjusting line. Other items
					// get none.
					if(!tAccDetailBalanceSchema.getItemCode().equals("1001") && !tAccDetailBalanceSchema.getItemCode().equals("1002")){
						tArrItemArticle[1] = "";
					}else{
						tArrItemArticle[1] = "XJ09";
					}
					setItemArticle(tArrItemArticle);
					setArr(tAccSubVoucherSchema2);
					tArrItemArticle = new String[5];
					tArrItemArticle[0] = "4303";
					if(iCenterCode.equals("00000000")){
						tArrItemArticle[1] = "BM070000";
					}else{
						tArrItemArticle[1] = "";
					}
					setItemArticle(tArrItemArticle);
				}else{
					//科目带专项，按专项余额逐条生成调整分录
					tWhere02 = tWhere02 + " AND DirectionIdx='" + quoteLiteral(tDirectionIdx02) + "' AND Currency='"
						+ quoteLiteral(tAccDetailBalanceSchema.getCurrency()) + "'";
					tBLAccArticleBalance = new BLAccArticleBalance();
					tBLAccArticleBalance.query(tWhere02);
					for(int j=0;j<tBLAccArticleBalance.getSize();j++){
						AccSubVoucherSchema tAccSubVoucherSchema1 = new AccSubVoucherSchema();
						AccSubVoucherSchema tAccSubVoucherSchema2 = new AccSubVoucherSchema();
						tAccArticleBalanceSchema = new AccArticleBalanceSchema();
						tAccArticleBalanceSchema = tBLAccArticleBalance.getArr(j);
						tBalanceSource = Double.parseDouble(Str.chgStrZero(tAccArticleBalanceSchema.getBalanceSource()));
						tBalanceDest = Double.parseDouble(Str.chgStrZero(tAccArticleBalanceSchema.getBalanceDest()));
						tBalance = Str.round(tExchRate * tBalanceSource,8);
						tBalance = Str.round(tBalance,2);
						// Unlike the plain-item branch, this difference is not re-rounded and has
						// no one-cent threshold, so every article balance row yields a pair of
						// lines, even one whose difference is zero.
						tBalanceExch = tBalance - tBalanceDest;
						tAccSubVoucherSchema1.setAccBookType(tAccDetailBalanceSchema.getAccBookType());
						tAccSubVoucherSchema1.setAccBookCode(tAccDetailBalanceSchema.getAccBookCode());
						tAccSubVoucherSchema1.setCenterCode(tAccDetailBalanceSchema.getCenterCode());
						tAccSubVoucherSchema1.setYearMonth(tAccDetailBalanceSchema.getYearMonth());
						tAccSubVoucherSchema1.setRemark(tRemark);
						tAccSubVoucherSchema1.setItemCode(tAccDetailBalanceSchema.getItemCode());
						tAccSubVoucherSchema1.setDirectionIdx(tAccDetailBalanceSchema.getDirectionIdx());
						String[] tArrItemArticleTmp = null;
						// Every segment of the split DirectionOther is written back with a
						// trailing slash, for example "A1/XJ03" becomes "A1/XJ09/".
						tArrItemArticleTmp = tAccArticleBalanceSchema.getDirectionOther().split("/");
						String tDirectionOtherNew = "";
						//现金流量专项统一替换为XJ09
						for(int k=0;k<tArrItemArticleTmp.length;k++){
							// A DirectionOther segment shorter than two characters makes
							// substring(0,2) throw, so every segment is expected to carry a code
							// prefix of at least two letters.
							if(tArrItemArticleTmp[k].substring(0,2).equals("XJ")){
								tArrItemArticleTmp[k] = "XJ09";
							}
							tDirectionOtherNew = tDirectionOtherNew + tArrItemArticleTmp[k] + "/";
						}
						tAccSubVoucherSchema1.setDirectionOther(tDirectionOtherNew);
						tAccSubVoucherSchema1.setCurrency(tAccDetailBalanceSchema.getCurrency());
						tAccSubVoucherSchema1.setExchangeRate("" + tExchRate);
						tAccSubVoucherSchema2.setAccBookType(tAccDetailBalanceSchema.getAccBookType());
						tAccSubVoucherSchema2.setAccBookCode(tAccDetailBalanceSchema.getAccBookCode());
						tAccSubVoucherSchema2.setCenterCode(tAccDetailBalanceSchema.getCenterCode());
						tAccSubVoucherSchema2.setYearMonth(tAccDetailBalanceSchema.getYearMonth());
						tAccSubVoucherSchema2.setRemark(tRemark);
						tAccSubVoucherSchema2.setItemCode("4303");
						tAccSubVoucherSchema2.setDirectionIdx("00");
						if(iCenterCode.equals("00000000")){
							tAccSubVoucherSchema2.setDirectionOther("BM070000/");
						}else{
							tAccSubVoucherSchema2.setDirectionOther("");
						}
						tAccSubVoucherSchema2.setCurrency(tBWB);
						tAccSubVoucherSchema2.setExchangeRate("1.0000");
						// A zero difference falls into the else branch and posts 0.0 debit and
						// credit amounts.
						if(tBalanceExch > 0.0){
							tAccSubVoucherSchema1.setDebitDest("" + tBalanceExch);
							tAccSubVoucherSchema2.setCreditSource("" + tBalanceExch);
							tAccSubVoucherSchema2.setCreditDest("" + tBalanceExch);
						}else{
							tBalanceExch *= -1.0;
							tAccSubVoucherSchema2.setDebitSource("" + tBalanceExch);
							tAccSubVoucherSchema2.setDebitDest("" + tBalanceExch);
							tAccSubVoucherSchema1.setCreditDest("" + tBalanceExch);
						}
						setArr(tAccSubVoucherSchema1);
						tArrItemArticle = new String[5];
						tArrItemArticle[0] = tDirectionIdx01;
						String[] tArrItemArticle01 = null;
						tArrItemArticle01 = tAccArticleBalanceSchema.getDirectionOther().split("/");
						for(int n=0;n<tArrItemArticle01.length;n++){
							if(tArrItemArticle01[n].substring(0,2).equals("XJ")){
								tArrItemArticle01[n] = "XJ09";
							}
							// Slot 0 holds the item code, so at most four DirectionOther segments
							// fit in the five-slot array; a fifth segment would overflow it.
							tArrItemArticle[n+1] = tArrItemArticle01[n];
						}
						setItemArticle(tArrItemArticle);
						setArr(tAccSubVoucherSchema2);
						tArrItemArticle = new String[5];
						tArrItemArticle[0] = "4303";
						if(iCenterCode.equals("00000000")){
							tArrItemArticle[1] = "BM070000";
						}else{
							tArrItemArticle[1] = "";
						}
						setItemArticle(tArrItemArticle);
					}
				}
			}
		}
		// After all pairs are appended, lines are combined and ordered. The item detail is then
		// rebuilt, so it reflects the merged lines.
		voucherComp("111");
		voucherOrder();
		initItemDetail();
		getItemDetail();
	}

	/**
	 * evaluate 用明细余额信息生成凭证分录行
	 * @param iAccDetailBalanceSchema
	 * @return
	 * @throws Exception
	 */
	public AccSubVoucherSchema evaluate(AccDetailBalanceSchema iAccDetailBalanceSchema) throws Exception{
		AccSubVoucherSchema tAccSubVoucherSchema = new AccSubVoucherSchema();
		tAccSubVoucherSchema.setCenterCode(iAccDetailBalanceSchema.getCenterCode());
		tAccSubVoucherSchema.setAccBookType(iAccDetailBalanceSchema.getAccBookType());
		tAccSubVoucherSchema.setAccBookCode(iAccDetailBalanceSchema.getAccBookCode());
		tAccSubVoucherSchema.setYearMonth(iAccDetailBalanceSchema.getYearMonth());
		tAccSubVoucherSchema.setItemCode(iAccDetailBalanceSchema.getItemCode());
		tAccSubVoucherSchema.setF01(iAccDetailBalanceSchema.getF01());
		tAccSubVoucherSchema.setF02(iAccDetailBalanceSchema.getF02());
		tAccSubVoucherSchema.setF03(iAccDetailBalanceSchema.getF03());
		tAccSubVoucherSchema.setF04(iAccDetailBalanceSchema.getF04());
		tAccSubVoucherSchema.setF05(iAccDetailBalanceSchema.getF05());
		tAccSubVoucherSchema.setF06(iAccDetailBalanceSchema.getF06());
		tAccSubVoucherSchema.setF07(iAccDetailBalanceSchema.getF07());
		tAccSubVoucherSchema.setF08(iAccDetailBalanceSchema.getF08());
		tAccSubVoucherSchema.setF09(iAccDetailBalanceSchema.getF09());
		tAccSubVoucherSchema.setF10(iAccDetailBalanceSchema.getF10());
		tAccSubVoucherSchema.setF11(iAccDetailBalanceSchema.getF11());
		tAccSubVoucherSchema.setF12(iAccDetailBalanceSchema.getF12());
		tAccSubVoucherSchema.setF13(iAccDetailBalanceSchema.getF13());
		tAccSubVoucherSchema.setF14(iAccDetailBalanceSchema.getF14());
		tAccSubVoucherSchema.setF15(iAccDetailBalanceSchema.getF15());
		tAccSubVoucherSchema.setF16(iAccDetailBalanceSchema.getF16());
		tAccSubVoucherSchema.setF17(iAccDetailBalanceSchema.getF17());
		tAccSubVoucherSchema.setF18(iAccDetailBalanceSchema.getF18());
		tAccSubVoucherSchema.setF19(iAccDetailBalanceSchema.getF19());
		tAccSubVoucherSchema.setF20(iAccDetailBalanceSchema.getF20());
		tAccSubVoucherSchema.setF21(iAccDetailBalanceSchema.getF21());
		tAccSubVoucherSchema.setF22(iAccDetailBalanceSchema.getF22());
		tAccSubVoucherSchema.setF23(iAccDetailBalanceSchema.getF23());
		tAccSubVoucherSchema.setF24(iAccDetailBalanceSchema.getF24());
		tAccSubVoucherSchema.setF25(iAccDetailBalanceSchema.getF25());
		tAccSubVoucherSchema.setF26(iAccDetailBalanceSchema.getF26());
		tAccSubVoucherSchema.setF27(iAccDetailBalanceSchema.getF27());
		tAccSubVoucherSchema.setF28(iAccDetailBalanceSchema.getF28());
		tAccSubVoucherSchema.setF29(iAccDetailBalanceSchema.getF29());
		tAccSubVoucherSchema.setF30(iAccDetailBalanceSchema.getF30());
		tAccSubVoucherSchema.setDirectionIdx(iAccDetailBalanceSchema.getDirectionIdx());
		tAccSubVoucherSchema.setCurrency(iAccDetailBalanceSchema.getCurrency());
		return tAccSubVoucherSchema;
	}

	/*按科目方向拼接各分录行的辅助项代码和名称，放入明细辅助项*/
	public void setSegmentCol() throws Exception{
		new DBAccItemDefine();
		DBAccMainDirection tDBAccMainDirection = new DBAccMainDirection();
		DBAccSubDirection tDBAccSubDirection = new DBAccSubDirection();
		DBAccSegmentValue tDBAccSegmentValue = new DBAccSegmentValue();
		AccSubVoucherSchema mAccSubVoucherSchema = new AccSubVoucherSchema();

    String oItemDirection="";
    String tmpDirection="";
    String tmpDirection2="";
    String oItemCodeName="";
    String oItemCode="";
    String itemDetail[]=new String[2];
    int tIndex=0;
	try{ 
	for(int i=0;i<getSize();i++){
    mAccSubVoucherSchema=getArr(i);
    oItemCode=mAccSubVoucherSchema.getItemCode();
    oItemCodeName="";
	tmpDirection=tDBAccMainDirection.getDirectionCode(mAccSubVoucherSchema.getAccBookType(),mAccSubVoucherSchema.getAccBookCode(),
        mAccSubVoucherSchema.getCenterCode(),"1");
    tDBAccSubDirection.getInfo(mAccSubVoucherSchema.getAccBookType(),mAccSubVoucherSchema.getAccBookCode(),
        mAccSubVoucherSchema.getCenterCode(),tmpDirection,
        mAccSubVoucherSchema.getItemCode());
         	
	//k=0取DirectionIdx，k=1取DirectionOther
	for(int k=0;k<2;k++){
	  	
	if(k==0){
		tmpDirection2=tDBAccSubDirection.getDirectionIdx();
		// "00" stands for no direction index, so it is treated as empty and contributes nothing.
		if(tmpDirection2.equals("00"))
			tmpDirection2="";
	}
	if(k==1){ 
		tmpDirection2=tDBAccSubDirection.getDirectionOther();
	}
    // The direction string is a list of "Fnn/" tokens. Each pass takes the number after the first
    // character up to the slash and consumes that token, so a string without a trailing slash
    // loses its last token.
    while (true)
    {
    	//对字符串中的数字进行分解
      	tIndex=tmpDirection2.indexOf("/");
      	if(tIndex<0)
      		break;
      	int mEnd=tmpDirection2.length();
      	// The first character is skipped, for example "F07/" gives 7. A non-numeric token throws
      	// NumberFormatException.
      	int Fno=Integer.parseInt(tmpDirection2.substring(1,tIndex));
      	switch(Fno)
      	{
      		case 1:
              oItemDirection=mAccSubVoucherSchema.getF01();
              break;	
          	case 2:
              oItemDirection=mAccSubVoucherSchema.getF02();	
          	break;
          	case 3:	
              oItemDirection=mAccSubVoucherSchema.getF03();	
          	break;	
          	case 4:
              oItemDirection=mAccSubVoucherSchema.getF04();
          	break; 	
          	case 5:
            	oItemDirection=mAccSubVoucherSchema.getF05();
          	break;	  
          	case 6:
            	oItemDirection=mAccSubVoucherSchema.getF06();
          	break;	
          	case 7:
            	oItemDirection=mAccSubVoucherSchema.getF07();
          	break;	
          	case 8:	
            	oItemDirection=mAccSubVoucherSchema.getF08();
      		break;	
          	case 9:
            	oItemDirection=mAccSubVoucherSchema.getF09();
          	break;	
          	case 10:
            	oItemDirection=mAccSubVoucherSchema.getF10();	
          	break;	
          	case 11:
              oItemDirection=mAccSubVoucherSchema.getF11();
          	break; 	
          	case 12:	
            	oItemDirection=mAccSubVoucherSchema.getF12();
          	break;
          	case 13:
            	oItemDirection=mAccSubVoucherSchema.getF13();	
      		break;	  
          	case 14:
            	oItemDirection=mAccSubVoucherSchema.getF14();
          	break; 	
          	case 15:	
            	oItemDirection=mAccSubVoucherSchema.getF15();
          	break;	  
          	case 16:
            	oItemDirection=mAccSubVoucherSchema.getF16();	
          	break;	  
          	case 17:
          		oItemDirection=mAccSubVoucherSchema.getF17();
          	break;	  
          	case 18:	
            	oItemDirection=mAccSubVoucherSchema.getF18();
          	break; 	
          	case 19:
            	oItemDirection=mAccSubVoucherSchema.getF19();
          	break; 	
          	case 20:
            	oItemDirection=mAccSubVoucherSchema.getF20();	
          	break;	 
          	case 21:
            	oItemDirection=mAccSubVoucherSchema.getF21();
          	break;	  
          	case 22:	
            	oItemDirection=mAccSubVoucherSchema.getF22();
          	break; 	
          	case 23:	
            	oItemDirection=mAccSubVoucherSchema.getF23();
          	break; 	
          	case 24:	
            	oItemDirection=mAccSubVoucherSchema.getF24();
          	break; 	
          	case 25:	
            	oItemDirection=mAccSubVoucherSchema.getF25();
          	break;	  
          	case 26:	
            	oItemDirection=mAccSubVoucherSchema.getF26();
          	break; 	
          	case 27:	
            	oItemDirection=mAccSubVoucherSchema.getF27();
          	break;	 
          	case 28:	
            	oItemDirection=mAccSubVoucherSchema.getF28();
          	break; 	
          	case 29:	
            	oItemDirection=mAccSubVoucherSchema.getF29();
          	break; 	
          	case 30:	
            	oItemDirection=mAccSubVoucherSchema.getF30();
          	break; 		
      	}
      	// A number outside 1 to 30 leaves oItemDirection at the previous token's value, since it
      	// is not reset per token. Empty field values are skipped in both the code and the name
      	// path.
      	if(!oItemDirection.trim().equals("")){
        	oItemCode=oItemCode.trim()+"/"+oItemDirection.trim();
        	tDBAccSegmentValue.getInfo(mAccSubVoucherSchema.getAccBookType(),
        	mAccSubVoucherSchema.getCenterCode(),mAccSubVoucherSchema.getItemCode(),
        	tmpDirection2.substring(0,tIndex),oItemDirection);
        	oItemCodeName=oItemCodeName.trim()+"/"+tDBAccSegmentValue.getValueName().trim(); 
      	}
      	tmpDirection2=tmpDirection2.substring(tIndex+1,mEnd); 
    }
	}
	// A trailing slash is added only when at least one segment was appended, so a line with no
	// directions keeps its bare item code and an empty name.
	if(oItemCode.indexOf("/")>=0) {
		oItemCode=oItemCode.trim()+"/";
		oItemCodeName=oItemCodeName.trim()+"/";
	}
    itemDetail[0]=oItemCode;
    itemDetail[1]=oItemCodeName;
    setItemDetail(i,itemDetail);
  }
	}catch(Exception e){
    throw e;
  	} 
   }
	
}
