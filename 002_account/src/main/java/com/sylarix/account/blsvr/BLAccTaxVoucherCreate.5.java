package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Builds tax-payment vouchers from the tax kind entries and the sub-voucher
 * rows supplied by the caller, then saves them.
 */
public class BLAccTaxVoucherCreate
{


    //凭证号收集
    private String voucherNoMsg = "";

	/**生成缴税凭证
	@param dbpool DbPool 数据库连接
	@param iAccBookType String 账别
	@param iAccBookCode String 账套
	@param arrCenterCode String[] 要结转的CenterCode列表
	@param iCenterCode String 本次结转的CenterCode
	@param iYearMonth String 账务年月
	@param iTaxYearMonth String 税款所属年月
	@param arrTaxKindCode String[] 要生成的税种列表
	@param schemasTempBase Vector 待处理的分录
	@param VoucherDate String 凭证日期
	@param OperatorCode String 操作员
	@param OperatorBranch String 操作员机构
	*/
  public void autoCreateTaxPayVoucherWLCom(DbPool dbpool, String iAccBookType,
						   String iAccBookCode,
						   String[] arrCenterCode,
						   String iCenterCode,
						   String iYearMonth,
               String iTaxYearMonth,
						   String[] arrTaxKindCode,
						   Vector schemasTempBase,
						   String VoucherDate, String OperatorCode,String OperatorBranch
             ) throws Exception
  {
    try
    {

      BLAccVoucher blAccVoucher = new BLAccVoucher();
      BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
      BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();

      String strCenterCode = "";
      String strTaxKind = "";
      //初始化分录
      for (int i = 0; i < arrTaxKindCode.length; i++)
      {
        strTaxKind = arrTaxKindCode[i];
        // Each tax kind entry must look like "code-item". For example, "T1-2221-01" splits into
        // tax kind "T1", debit item "2221-01", item code "2221" and direction "01". An entry with
        // no '-', or with an item shorter than 5 characters, throws
        // StringIndexOutOfBoundsException.
        String strTaxKindCode = strTaxKind.substring(0, strTaxKind.indexOf("-"));
        String strTaxDebitItem = strTaxKind.substring(strTaxKind.indexOf("-") + 1,strTaxKind.length() );
        String itemcode = strTaxDebitItem.substring(0,4);
        String directionidx = strTaxDebitItem.substring(5);
        if ("".equals(directionidx)) directionidx = "00";


        AccSubVoucherSchema accSubVoucherSchema = null;
        AccSubVoucherSchema tempSchema = null;
        Vector schemasTemp = new Vector();
        for(int j = 0; j < schemasTempBase.size(); j ++){
          tempSchema = new AccSubVoucherSchema();
          tempSchema = (AccSubVoucherSchema)schemasTempBase.get(j);
          // A source row is picked only when its item code equals the first 4 characters and its
          // DirectionIdx equals the whole debit item string, not just the part after the item
          // code.
          if(itemcode.equals(tempSchema.getItemCode()))
            if(strTaxDebitItem.equals(tempSchema.getDirectionIdx()))
      	      schemasTemp.add(tempSchema);
        }
        double dblFee = 0;
        String riskCode="";
        for(int j=0; j < schemasTemp.size() && schemasTemp.size() !=0; j++){
          tempSchema = new AccSubVoucherSchema();
          tempSchema = (AccSubVoucherSchema)schemasTemp.get(j);
          // Rows with a zero CreditDest produce no lines. A null or non-numeric CreditDest throws
          // here and aborts the whole call.
          if(Double.parseDouble(tempSchema.getCreditDest()) != 0){


            String f05 = tempSchema.getF05();
            riskCode = blAccSubVoucher.strModify(f05);
      	  	riskCode.substring(0,2);

      	  	strCenterCode = tempSchema.getCenterCode();


      	  	Hashtable hashtable = new Hashtable();
            // The tax kind settings are looked up once per source row, keyed by that row's own
            // center code. Different rows can therefore resolve to different accounts.
            hashtable = taxKindCollection(dbpool,strCenterCode,iAccBookType,iAccBookCode,strTaxKindCode);

            String strDebititem = (String) hashtable.get("strDebititem");
            String strCredititem = (String) hashtable.get("strCredititem");
            String strBankititem = (String) hashtable.get("strBankititem");
            String strWLCenterCode = (String) hashtable.get("strWLCenterCode");
            String strTaxKindName = (String) hashtable.get("strTaxKindName");
            String strArticleCode09 = (String) hashtable.get("strArticleCode09");
            String strArticleCode15 = (String) hashtable.get("strArticleCode15");
      	  	
      	  	// Only rows whose looked-up WL center equals the center being processed produce
      	  	// voucher lines. All other rows are silently skipped.
      	  	if(strWLCenterCode.equals(iCenterCode))
      	    {
              //借方科目
              accSubVoucherSchema = new AccSubVoucherSchema();
              accSubVoucherSchema.setAccBookType(iAccBookType);
              accSubVoucherSchema.setAccBookCode(iAccBookCode);
              accSubVoucherSchema.setCenterCode(iCenterCode);
              accSubVoucherSchema.setYearMonth(iYearMonth);
              accSubVoucherSchema.setVoucherDate(VoucherDate);
              accSubVoucherSchema.setItemCode(strCredititem.substring(0,4));
              accSubVoucherSchema.setDirectionIdx(strCredititem.substring(5));
              accSubVoucherSchema.setF22(strCenterCode); 
              accSubVoucherSchema.setRemark("缴纳税金："+iTaxYearMonth+strTaxKindName);
              accSubVoucherSchema.setCurrency("CNY");
              accSubVoucherSchema.setExchangeRate("1.0");
              accSubVoucherSchema.setF26(tempSchema.getF26());
              accSubVoucherSchema.setCreditSource("0.0");
              // The amount is rounded to 4 places first and then to 2. The debit line carries the
              // source row's CreditDest, so a credit balance on the source becomes the payment
              // debit.
              accSubVoucherSchema
                .setDebitSource("" +
                                Str
                                .round(Str
                                       .round(Double
                                              .parseDouble(tempSchema
                                                  .getCreditDest()),4),2));
              accSubVoucherSchema.setCreditDest("0.0");
              accSubVoucherSchema.setDebitDest("" + accSubVoucherSchema.getDebitSource());
              dblFee=Double.parseDouble(Str.chgStrZero(accSubVoucherSchema.getDebitDest()) );
              // A line whose amount rounds to 0 is not added. The matching credit line below uses
              // the same dblFee, so both sides are either added or dropped together and the
              // voucher stays balanced.
              if(dblFee==0) { }  else	blAccSubVoucher.setArr(accSubVoucherSchema);

              //贷方科目
                  accSubVoucherSchema = new AccSubVoucherSchema();
                  accSubVoucherSchema.setVoucherDate(VoucherDate);
                  accSubVoucherSchema.setAccBookType(iAccBookType);
                  accSubVoucherSchema.setAccBookCode(iAccBookCode);
                  accSubVoucherSchema.setCenterCode(iCenterCode);
                  accSubVoucherSchema.setYearMonth(iYearMonth);
                  accSubVoucherSchema.setItemCode(strBankititem.substring(0,4));
                  accSubVoucherSchema.setDirectionIdx(strBankititem.substring(5));
                  // Both article codes must be at least 2 characters long. Their first 2
                  // characters are dropped.
                  accSubVoucherSchema.setF09(strArticleCode09.substring(2));
                  accSubVoucherSchema.setF15(strArticleCode15.substring(2));
                  accSubVoucherSchema.setF26(tempSchema.getF26());
                  // DirectionOther keeps the tax debit item so that the bank article lookup below
                  // can use it.
                  accSubVoucherSchema.setDirectionOther(strTaxDebitItem);
                  accSubVoucherSchema.setRemark("缴纳："+iTaxYearMonth+strTaxKindName);
                  accSubVoucherSchema.setCurrency("CNY");
                  accSubVoucherSchema.setExchangeRate("1.0");
                  accSubVoucherSchema.setCreditSource(dblFee+"");
                  accSubVoucherSchema.setDebitSource("0.0");
                  accSubVoucherSchema.setCreditDest(dblFee+"");
              accSubVoucherSchema.setDebitDest("0.0");
             
            	if(dblFee==0) {}
            	else	blAccSubVoucher.setArr(accSubVoucherSchema);
            }
      	  }
    }
  }

    //插入数据
    if (blAccSubVoucher.getSize() > 0) {
      //生成序号
      for (int k = 0; k < blAccSubVoucher.getSize(); k++)
      {
        // Suffix numbers run 1..n in insertion order and are assigned before the articles are
        // created.
        blAccSubVoucher.getArr(k).setSuffixNo("" + (k + 1));
    	// Lines on item "1002" build their article from the stored DirectionOther. Every other
    	// line uses an empty extra key.
    	if("1002".equals(blAccSubVoucher.getArr(k).getItemCode())){
    		blAccSubVoucher.createRawArticleByAutoTaxBank(dbpool, blAccSubVoucher.getArr(k),blAccSubVoucher.getArr(k).getDirectionOther());
    	}else{
    		blAccSubVoucher.createRawArticle(dbpool, blAccSubVoucher.getArr(k), "");
    	}
      }
      //增加凭证表
      AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
      accMainVoucherSchema.setAccBookType(iAccBookType);
      accMainVoucherSchema.setAccBookCode(iAccBookCode);
      accMainVoucherSchema.setYearMonth(iYearMonth);
      accMainVoucherSchema.setCenterCode(iCenterCode);
      accMainVoucherSchema.setBranchCode(iCenterCode);
      accMainVoucherSchema.setVoucherDate(VoucherDate);
      accMainVoucherSchema.setAuxNumber("0");
      accMainVoucherSchema.setOperatorCode(OperatorCode);
      accMainVoucherSchema.setGenerateWay("11");
      accMainVoucherSchema.setOperatorBranch(OperatorBranch);
      accMainVoucherSchema.setVoucherFlag("1");
      // Characters 4-5 of the year-month decide the voucher type: "JS" gives type 6, anything else
      // gives type 1. A year-month shorter than 6 characters throws.
      if ( (iYearMonth.trim().substring(4, 6)).equals("JS"))
      {
        accMainVoucherSchema.setVoucherType("6");
      }
      else
      {
        accMainVoucherSchema.setVoucherType("1");
      }

      blAccVoucher.getBLAccMainVoucher().setArr(accMainVoucherSchema);
      // Compacting and ordering run before the articles are generated, so the generated articles
      // follow the final line order.
      blAccSubVoucher.voucherComp("111");

      blAccSubVoucher.voucherOrder();
      blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);
      blAccVoucher.setBLAccVoucherArticle(blAccSubVoucher.genVoucherArticle());
      //提交数据库处理
      blAccVoucher.save(dbpool);
      // The voucher number is read only after save, which is where it becomes available on the
      // main voucher.
      this.voucherNoMsg += "<br>核算单位为" + blAccVoucher.getBLAccMainVoucher().getArr(0).getCenterCode()
          + "下的凭证：" + blAccVoucher.getBLAccMainVoucher().getArr(0).getVoucherNo();
    }
  }catch(Exception ex){
    // The exception is logged and rethrown unchanged, so the caller still sees the failure.
    ex.printStackTrace();
    throw ex;
  }
}
  /**
	 * 分张生成核税凭证
	 * @param dbpool
	 * @param iAccBookType
	 * @param iAccBookCode
	 * @param iCenterCode
	 * @param iYearMonth
	 * @param iTaxYearMonth
	 * @param arrTaxKindCode
	 * @param schemasTempBase
	 * @param VoucherDate 凭证日期
	 * @param OperatorCode
	 * @param OperatorBranch
	 * @throws UserException
	 * @throws Exception
	 */
  public void autoCreateTaxPayVoucherEachCom(DbPool dbpool, String iAccBookType,
			   String iAccBookCode,
			   String iCenterCode,
			   String iYearMonth,
       String iTaxYearMonth,
			   String[] arrTaxKindCode,
			   Vector schemasTempBase,
			   String VoucherDate, String OperatorCode,String OperatorBranch
     ) throws UserException, Exception
  {
  	  try{

  	      
	      BLAccVoucher blAccVoucher = new BLAccVoucher();
	      BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
	      BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
	      String strTaxKind = "";
	      String strTaxKindCode="";
	      String strDebititem="";
	      String strCredititem="";
	      String strBankititem="";
	      String strWLCenterCode="";
	      String strTaxKindName = "";
	      String strTaxKey="";
	      //初始化分录
	      for (int i = 0; i < arrTaxKindCode.length; i++)
	      {
	        strTaxKind = arrTaxKindCode[i];
	        // The same "code-item" format applies here. A malformed entry throws before any
	        // lookup.
	        strTaxKindCode = strTaxKind.substring(0, strTaxKind.indexOf("-"));
	        String strTaxDebitItem = strTaxKind.substring(strTaxKind.indexOf("-") + 1,strTaxKind.length() );
	        String itemcode = strTaxDebitItem.substring(0,4);
	        String directionidx = strTaxDebitItem.substring(5);
	        if ("".equals(directionidx)) directionidx = "00";
	        Hashtable<String,String> hashtable = new Hashtable<String,String>();
            // In this method the settings are looked up once per tax kind using the fixed center
            // code, not each row's own center. No WL-center filter is applied.
            hashtable = taxKindCollection(dbpool,iCenterCode,iAccBookType,iAccBookCode,strTaxKindCode);
            strDebititem = (String) hashtable.get("strDebititem");
            strCredititem = (String) hashtable.get("strCredititem");
            strBankititem = (String) hashtable.get("strBankititem");
            strWLCenterCode = (String) hashtable.get("strWLCenterCode");
            strTaxKindName = (String) hashtable.get("strTaxKindName");
            strTaxKey = (String) hashtable.get("strTaxKey");
            
            Vector schemasTemp = new Vector();
	        AccSubVoucherSchema accSubVoucherSchema = null;
	        AccSubVoucherSchema tempSchema = null;
	        for(int j = 0; j < schemasTempBase.size(); j ++){
	          tempSchema = new AccSubVoucherSchema();
	          tempSchema = (AccSubVoucherSchema)schemasTempBase.get(j);
	          if(itemcode.equals(tempSchema.getItemCode()))
	            if(strTaxDebitItem.equals(tempSchema.getDirectionIdx()))
	      	      schemasTemp.add(tempSchema);
	        }
	        double dblFee = 0;
	        double balance = 0;
	        String riskCode = "";
	        for(int j=0; j < schemasTemp.size() && schemasTemp.size() !=0; j++)
	        {
	          tempSchema = new AccSubVoucherSchema();
	          tempSchema = (AccSubVoucherSchema)schemasTemp.get(j);
	          if(Double.parseDouble(tempSchema.getCreditDest()) != 0){
	
	            String f05 = tempSchema.getF05();
	            riskCode = blAccSubVoucher.strModify(f05);
	      	  	riskCode.substring(0,2);
	      	  	
	      	  	//借方科目
	      	  	accSubVoucherSchema = new AccSubVoucherSchema();
	              accSubVoucherSchema.setAccBookType(iAccBookType);
	              accSubVoucherSchema.setAccBookCode(iAccBookCode);
	              accSubVoucherSchema.setCenterCode(iCenterCode);
	              accSubVoucherSchema.setYearMonth(iYearMonth);
	              accSubVoucherSchema.setVoucherDate(VoucherDate);//凭证日期
	              // The debit account comes from the configured debit item, not from the source
	              // row's item. The first 4 characters are the item code and characters from index
	              // 5 on are the direction.
	              accSubVoucherSchema.setItemCode(strDebititem.substring(0,4));
	              accSubVoucherSchema.setDirectionIdx(strDebititem.substring(5));
	              accSubVoucherSchema.setF05(riskCode);
	              // The source row's F28 must be at least 2 characters long. Its first 2
	              // characters are dropped.
	              accSubVoucherSchema.setF28(tempSchema.getF28().substring(2));
	              accSubVoucherSchema.setRemark("缴纳："+iTaxYearMonth+strTaxKindName);
	              accSubVoucherSchema.setCurrency("CNY");
	              accSubVoucherSchema.setExchangeRate("1.0");
	              accSubVoucherSchema.setF26(tempSchema.getF26());
	              accSubVoucherSchema.setCreditSource("0.0");
	              accSubVoucherSchema
	                .setDebitSource("" +
	                                Str
	                                .round(Str
	                                       .round(Double
	                                              .parseDouble(tempSchema
	                                                  .getCreditDest()),4),2));
	              accSubVoucherSchema.setCreditDest("0.0");
	              accSubVoucherSchema.setDebitDest("" + accSubVoucherSchema.getDebitSource());
	              dblFee=Double.parseDouble(Str.chgStrZero(accSubVoucherSchema.getDebitDest()) );
	              balance=Double.parseDouble(Str.chgStrZero(accSubVoucherSchema.getDebitDest()) );
	
	              // Zero-amount pairs are skipped as a unit, as in the other method, so debits and
	              // credits stay equal.
	              if(dblFee==0) { }  else	blAccSubVoucher.setArr(accSubVoucherSchema);
	
	              
	              //贷方科目
	              accSubVoucherSchema = new AccSubVoucherSchema();
	              accSubVoucherSchema.setVoucherDate(VoucherDate);
	              accSubVoucherSchema.setAccBookType(iAccBookType);
	              accSubVoucherSchema.setAccBookCode(iAccBookCode);
	              accSubVoucherSchema.setCenterCode(iCenterCode);
	              accSubVoucherSchema.setYearMonth(iYearMonth);
	              accSubVoucherSchema.setItemCode(strCredititem.substring(0,4));
	              accSubVoucherSchema.setDirectionIdx(strCredititem.substring(5));
	              accSubVoucherSchema.setRemark("缴纳："+iTaxYearMonth+strTaxKindName);
	              accSubVoucherSchema.setCurrency("CNY");
	              accSubVoucherSchema.setExchangeRate("1.0");
	              accSubVoucherSchema.setF26(tempSchema.getF26());                  
	              // The credit line records the configured WL center in F22. This is the reverse
	              // of the other method, where F22 holds the source row's center on the debit
	              // line.
	              accSubVoucherSchema.setF22(strWLCenterCode); 
	              accSubVoucherSchema.setCreditSource(dblFee+"");
	              accSubVoucherSchema.setDebitSource("0.0");
	              accSubVoucherSchema.setCreditDest(dblFee+"");
	              accSubVoucherSchema.setDebitDest("0.0");
	            
	            	if(dblFee==0) {}
	            	else	blAccSubVoucher.setArr(accSubVoucherSchema);
	          }
	        }
	      }
	
	      //插入数据
	      if (blAccSubVoucher.getSize() > 0) {
	        //生成序号
	        for (int k = 0; k < blAccSubVoucher.getSize(); k++)
	        {
	          // Every line here goes through the ordinary article creation. There is no special
	          // case for the bank item.
	          blAccSubVoucher.getArr(k).setSuffixNo("" + (k + 1));
	          blAccSubVoucher.createRawArticle(dbpool, blAccSubVoucher.getArr(k), "");
	        }
	        //增加凭证表
	        AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
	        accMainVoucherSchema.setAccBookType(iAccBookType);
	        accMainVoucherSchema.setAccBookCode(iAccBookCode);
	        accMainVoucherSchema.setYearMonth(iYearMonth);
	        accMainVoucherSchema.setCenterCode(iCenterCode);
	        accMainVoucherSchema.setBranchCode(iCenterCode);
	        accMainVoucherSchema.setVoucherDate(VoucherDate);
	        accMainVoucherSchema.setAuxNumber("0");
	        accMainVoucherSchema.setOperatorCode(OperatorCode);
	        accMainVoucherSchema.setGenerateWay("11");
	        accMainVoucherSchema.setOperatorBranch(OperatorBranch);
	        accMainVoucherSchema.setVoucherFlag("1");
	        // The same rule applies: "JS" in positions 4-5 gives type 6, otherwise type 1.
	        if ( (iYearMonth.trim().substring(4, 6)).equals("JS"))
	        {
	          accMainVoucherSchema.setVoucherType("6");
	        }
	        else
	        {
	          accMainVoucherSchema.setVoucherType("1");
	        }
	        blAccVoucher.getBLAccMainVoucher().setArr(accMainVoucherSchema);
	
	        blAccSubVoucher.voucherComp("111");
	
	        blAccSubVoucher.voucherOrder();
	
			blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);
	        blAccVoucher.setBLAccVoucherArticle(blAccSubVoucher.genVoucherArticle());
	
	        //提交数据库处理
	        blAccVoucher.save(dbpool);
	        this.voucherNoMsg += "<br>核算单位为"
	            + blAccVoucher.getBLAccMainVoucher().getArr(0).getCenterCode()
	            + "下的凭证：" + blAccVoucher.getBLAccMainVoucher().getArr(0).getVoucherNo();
	       // Balance flags are updated only after a successful save, and only when at least one
	       // line was produced. They are tagged with the new voucher number, so if no lines were
	       // produced nothing is flagged.
	       updateAccTaxBalanceFlag(dbpool, iAccBookType,  iAccBookCode, iCenterCode,iYearMonth,iTaxYearMonth,arrTaxKindCode,blAccVoucher.getBLAccMainVoucher().getArr(0).getVoucherNo());
	  
	      }
	  	}catch(Exception ex){
	  		ex.printStackTrace();
	  		throw ex;
	  }
  }

}
