package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccArticleBalance;
import com.sylarix.account.dbsvr.DBAccDetailBalance;
import com.sylarix.account.dbsvr.DBAccMainVoucher;
import com.sylarix.account.dbsvr.DBAccSubVoucher;
import com.sylarix.account.dbsvr.DBAccSubVoucherTemp;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgData;
import com.sylarix.utility.string.Str;

public class BLAccVoucher
{
  private BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher() ; 
  private BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher() ;
  private BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance() ;
        
  /* countVoucher()
   * 对凭证做计算
   */	
  public void countVoucher(DbPool dbpool, 
                           String iAccBookType, 
                           String iAccBookCode, 
                           String iYearMonth, 
                           String iCenterCode, 
                           String iBeginCode, 
                           String iEndCode, 
                           String iGenerateWay, 
                           String iGeneCode, 
                           String iGeneBranch, 
                           String iGeneDate)  throws UserException,Exception
  {
    String strWherePartTemp = "1=1" ;
    String strWherePart = "" ;
    String currency="";
    String strTemp = "" ;
    
    strWherePartTemp = new StringBuffer().
                append(strWherePartTemp).
                append(" AND AccBookType='").append(iAccBookType).
                append("' AND AccBookCode='").append(iAccBookCode).
                append("' AND CenterCode='").append(iCenterCode).append("' ").toString();
    
    String strWherePartTemp1 = new StringBuffer().
                 append(strWherePartTemp).
                 append(" AND YearMonth='").append(iYearMonth).
                 append("' ").toString();
    try
    {
      if (!iGenerateWay.equals("")) {
        strWherePart = new StringBuffer().append("GenerateWay='").append(iGenerateWay).append("' AND ").toString();
      }
      else {
        strWherePart = "GenerateWay!='6' AND " ;
      }
       
      if (!iBeginCode.trim().equals("") && !iEndCode.trim().equals("")) {
        strWherePart = new StringBuffer().append(strWherePart).append(strWherePartTemp1).
                append(" AND VoucherNo BETWEEN '").append(iBeginCode).
                append("' AND '").append(iEndCode).append("'").
                append(" AND VoucherFlag='3'").toString();
      }
      else {
        strWherePart = new StringBuffer().append(strWherePart).append(strWherePartTemp1).
                append(" AND VoucherFlag='3'").toString();
      }
      
      this.blAccMainVoucher.query(dbpool, strWherePart, 0);
      
      strTemp = "( " ;
      for(int i = 0 ; i< this.blAccMainVoucher.getSize(); i++)
      {
        this.blAccMainVoucher.getArr(i).setGeneBranch(iGeneBranch);
        this.blAccMainVoucher.getArr(i).setGeneCode(iGeneCode);
        this.blAccMainVoucher.getArr(i).setGeneDate(iGeneDate);
        this.blAccMainVoucher.getArr(i).setVoucherFlag("4");
        
        DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher(); 
        dbAccMainVoucher.setSchema(this.blAccMainVoucher.getArr(i));
        if(i==0)
          strTemp = new StringBuffer().append(strTemp).append("'").
                                       append(this.blAccMainVoucher.getArr(i).getVoucherNo()).
                                       append("' ").toString();
        else
          strTemp = new StringBuffer().append(strTemp).append(", '").
                                       append(this.blAccMainVoucher.getArr(i).getVoucherNo()).
                                       append("' ").toString();
        
        dbAccMainVoucher.insertHis(dbpool);
        dbAccMainVoucher.update(dbpool);
      }
      strTemp = new StringBuffer().append(strTemp).append(")").toString() ;
      
      strWherePart = new StringBuffer().append(strWherePartTemp1).append(" AND VoucherNo in ").append(strTemp).toString();
      
      blAccSubVoucher.query(dbpool, strWherePart, 0);
      
      for(int i = 0; i< blAccSubVoucher.getSize(); i++) {        	
        strWherePart = new StringBuffer().append(strWherePartTemp1).
                                      append(" AND VoucherNo='").append(blAccSubVoucher.getArr(i).getVoucherNo()).
                                      append("' ").toString();
                                      
        BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher() ;
        blAccMainVoucher.query(dbpool,strWherePart,0);
        
        if(blAccMainVoucher.getSize() == 0) 
        {
          throw new UserException(-98,-1167,"","从AccMainVoucher表中获取的记录数为0！");
        }
        String voucherDate = blAccMainVoucher.getArr(0).getVoucherDate() ;
        
        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
        dbAccSubVoucher.setSchema(blAccSubVoucher.getArr(i));
        dbAccSubVoucher.insertTemp(dbpool);
        dbAccSubVoucher.insertHis(dbpool,voucherDate,i);
      }
      
      new BLAccRawVoucher();
      
      if( (iBeginCode.trim().length() == 0 || iEndCode.trim().length() == 0 ))
      {
        strWherePart = new StringBuffer().append(strWherePartTemp).
                              append(" AND VoucherYearMonth='").append(iYearMonth).
                              append("' ").
                              append(" AND VoucherNo in ").append(strTemp).toString();
      }
      else 
      {
        strWherePart = new StringBuffer().append(strWherePartTemp).
                              append(" AND VoucherNo BETWEEN '").append(iBeginCode).
                              append("' AND '").append(iEndCode).append("'").
                              append(" AND VoucherYearMonth='").append(iYearMonth).
                              append("' ").
                              append(" AND VoucherNo in ").append(strTemp).toString();
      }
      
      String strSQL = new StringBuffer().
                          append("UPDATE AccRawVoucher SET VoucherFlag='4',").
                          append("GeneOper='").append(iGeneCode).append("',").
                          append("GeneUnit='").append(iGeneBranch).append("' ").
                          append("WHERE ").append(strWherePart).toString();
      dbpool.update(strSQL);
      //更新余额的相关信息
      /* 
       * 同时更新AccDetailBalance和AccSumBalance中的数据
       */
       strWherePart = "1=1";
      
       BLAccSubVoucherTemp blAccSubVoucherTemp = new BLAccSubVoucherTemp();
       blAccSubVoucherTemp.query(dbpool,strWherePart,0);
        
       for(int i = 0; i< blAccSubVoucherTemp.getSize(); i++)
       {
         String itemCode=blAccSubVoucherTemp.getArr(i).getItemCode().trim();
         strWherePart = new StringBuffer(
                              "1=1 And AccBookType='").
                              append(iAccBookType).append("' And AccBookCode='").
                              append(iAccBookCode).append("' And CenterCode='").
                              append(iCenterCode).append("' And ItemCode='").
                              append(itemCode.trim()).append("' And Flag in ('41','42')").toString();
      	 currency = blAccSubVoucherTemp.getArr(i).getCurrency();
      	 String str1DirectionIdx = blAccSubVoucherTemp.getArr(i).getDirectionIdx().trim();
      	 if(str1DirectionIdx.equals("")) str1DirectionIdx="00";
        strWherePart = new StringBuffer().append(strWherePartTemp1).
                append(" AND ItemCode='").append(blAccSubVoucherTemp.getArr(i).getItemCode().trim()).
                append("' AND DirectionIdx='").append(str1DirectionIdx).
                append("' AND Currency='").append(currency.trim()).
                append("' AND f26='").append(blAccSubVoucherTemp.getArr(i).getF26().trim()).
                append("' ").toString();
              
              
      //同时修改AccArticleBalance表中的数据
      String strDirectionOther = blAccSubVoucherTemp.getArr(i).getDirecitonOther().trim();
      if(!strDirectionOther.equals(""))
      {
      String[] arrDirectionOther = Str.split(strDirectionOther,"/");
        String strDirectionIdxTemp = blAccSubVoucherTemp.getArr(i).getDirectionIdx().trim();
        if(strDirectionIdxTemp.equals("00"))
          strDirectionIdxTemp = "";
        
        String strDirectionIdx = new StringBuffer().append(blAccSubVoucherTemp.getArr(i).getItemCode().trim())
                                                 .append("/").append(strDirectionIdxTemp).toString();
        String strArticleWhere = new StringBuffer().append(strWherePartTemp1).
                                 append(" AND ItemCode='").append(blAccSubVoucherTemp.getArr(i).getItemCode().trim()).
                                 append("'" ).toString();
        strArticleWhere = new StringBuffer().append(strArticleWhere).append(" AND DirectionIdx='").append(strDirectionIdx).append("'").toString();
        strArticleWhere = new StringBuffer().append(strArticleWhere).append(" AND Currency='").append(currency).append("'").toString();
        strArticleWhere = new StringBuffer().append(strArticleWhere).append(" AND BranchCode='")
                              .append(blAccSubVoucherTemp.getArr(i).getF26().trim()).append("'").toString();
        if(arrDirectionOther.length != 2)
        {
          for(int i1 = 0; i1 < arrDirectionOther.length ; i1++)
          {
            if(i1==arrDirectionOther.length-1) //最后一段：按整个DirectionOther记入ArticleCode='1'的记录
            {
              strArticleWhere =  new StringBuffer().append(strArticleWhere).append(" AND ArticleCode='1'").toString();
              strArticleWhere = new StringBuffer().append(strArticleWhere).append(" AND DirectionOther ='").append(strDirectionOther).append("'").toString();
      
              blAccArticleBalance.query(dbpool,strArticleWhere,0);
              if(blAccArticleBalance.getSize() == 0)
              {
                //仍要插入相关记录
                DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
                dbAccArticleBalance.setCenterCode(blAccSubVoucherTemp.getArr(i).getCenterCode().trim());
                dbAccArticleBalance.setAccBookType(blAccSubVoucherTemp.getArr(i).getAccBookType().trim());
                dbAccArticleBalance.setAccBookCode(blAccSubVoucherTemp.getArr(i).getAccBookCode().trim());
                dbAccArticleBalance.setBranchCode(blAccSubVoucherTemp.getArr(i).getF26().trim());
                dbAccArticleBalance.setYearMonth(blAccSubVoucherTemp.getArr(i).getYearMonth().trim());
                dbAccArticleBalance.setItemCode(blAccSubVoucherTemp.getArr(i).getItemCode().trim());
                if(blAccSubVoucherTemp.getArr(i).getDirectionIdx().trim().equals("00"))
                  dbAccArticleBalance.setDirectionIdx(new StringBuffer()
                                                            .append(blAccSubVoucherTemp.getArr(i).getItemCode().trim())
                                                            .append("/").toString());
                else
                  dbAccArticleBalance.setDirectionIdx(new StringBuffer()
                                                            .append(blAccSubVoucherTemp.getArr(i).getItemCode().trim())
                                                            .append("/").append(blAccSubVoucherTemp.getArr(i).getDirectionIdx().trim()).toString());                                          
                dbAccArticleBalance.setArticleCode("1");
                dbAccArticleBalance.setDirectionOther(blAccSubVoucherTemp.getArr(i).getDirecitonOther().trim());
                dbAccArticleBalance.setCurrency(currency);
                                      
                dbAccArticleBalance.setDebitSource(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
                dbAccArticleBalance.setCreditSource(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
                dbAccArticleBalance.setDebitSourceQuarter(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
                dbAccArticleBalance.setCreditSourceQuarte(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
                dbAccArticleBalance.setDebitSourceYear(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
                dbAccArticleBalance.setCreditSourceYear(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
                dbAccArticleBalance.setDebitDest(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
                dbAccArticleBalance.setCreditDest(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
                dbAccArticleBalance.setDebitDestQuarter(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
                dbAccArticleBalance.setCreditDestQuarter(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
                dbAccArticleBalance.setDebitDestYear(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
                dbAccArticleBalance.setCreditDestYear(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
                    
                double dbBalanceSourceI = Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()))
                                              - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                dbAccArticleBalance.setBalanceSource(String.valueOf(dbBalanceSourceI));
                    
                double dbBalanceDestI = Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()))
                                              - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
                dbAccArticleBalance.setBalanceDest(String.valueOf(dbBalanceDestI));
                    
                dbAccArticleBalance.setFlag("");
                dbAccArticleBalance.insert(dbpool);
              }
              else
              { 
                DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
                dbAccArticleBalance.setCenterCode(blAccArticleBalance.getArr(0).getCenterCode().trim());
                dbAccArticleBalance.setAccBookType(blAccArticleBalance.getArr(0).getAccBookType().trim());
                dbAccArticleBalance.setAccBookCode(blAccArticleBalance.getArr(0).getAccBookCode().trim());
                dbAccArticleBalance.setBranchCode(blAccArticleBalance.getArr(0).getBranchCode().trim());
                dbAccArticleBalance.setYearMonth(blAccArticleBalance.getArr(0).getYearMonth().trim());
                dbAccArticleBalance.setItemCode(blAccArticleBalance.getArr(0).getItemCode().trim());
                dbAccArticleBalance.setDirectionIdx(blAccArticleBalance.getArr(0).getDirectionIdx().trim());
                dbAccArticleBalance.setArticleCode(blAccArticleBalance.getArr(0).getArticleCode().trim());
                dbAccArticleBalance.setDirectionOther(blAccArticleBalance.getArr(0).getDirectionOther().trim());
                dbAccArticleBalance.setCurrency(blAccArticleBalance.getArr(0).getCurrency().trim());
                      
                double dbDebitSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSource().trim()))
                                            + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
                dbAccArticleBalance.setDebitSource(String.valueOf(dbDebitSourceU));
                double dbCreditSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSource().trim()))
                                             + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                dbAccArticleBalance.setCreditSource(String.valueOf(dbCreditSourceU));
                 
                double dbDebitSourceQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceQuarter().trim()))
                                                   + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
                dbAccArticleBalance.setDebitSourceQuarter(String.valueOf(dbDebitSourceQuarterU));                   
                double dbCreditSourceQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceQuarte().trim()))
                                                    + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                dbAccArticleBalance.setCreditSourceQuarte(String.valueOf(dbCreditSourceQuarterU));
                 
                double dbDebitSourceYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceYear().trim()))
                                                + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
                dbAccArticleBalance.setDebitSourceYear(String.valueOf(dbDebitSourceYearU));
                double dbCreditSourceYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceYear().trim()))
                                                 + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                dbAccArticleBalance.setCreditSourceYear(String.valueOf(dbCreditSourceYearU));
                           
                double dbDebitDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDest().trim()))
                                          + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
                dbAccArticleBalance.setDebitDest(String.valueOf(dbDebitDestU));
                double dbCreditDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDest().trim()))
                                           + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
                dbAccArticleBalance.setCreditDest(String.valueOf(dbCreditDestU));
                           
                double dbDebitDestQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestQuarter().trim()))
                                                 + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
                dbAccArticleBalance.setDebitDestQuarter(String.valueOf(dbDebitDestQuarterU));
                double dbCreditDestQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestQuarter().trim()))
                                                  + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
                dbAccArticleBalance.setCreditDestQuarter(String.valueOf(dbCreditDestQuarterU));
                  
                double dbDebitDestYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestYear().trim()))
                                               + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
                dbAccArticleBalance.setDebitDestYear(String.valueOf(dbDebitDestYearU));
                double dbCreditDestYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestYear().trim()))
                                                + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
                dbAccArticleBalance.setCreditDestYear(String.valueOf(dbCreditDestYearU));
                             
                double dbBalanceSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceSource().trim()))
                                              + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()))
                                              - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                dbAccArticleBalance.setBalanceSource(String.valueOf(dbBalanceSourceU));
                double dbBalanceDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceDest().trim()))
                                              + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()))
                                              - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
                dbAccArticleBalance.setBalanceDest(String.valueOf(dbBalanceDestU));
                      
                dbAccArticleBalance.setFlag("");
                dbAccArticleBalance.update(dbpool);
              }
            }
            else
            {
              String strWhereOther = "" ;
              strWhereOther = new StringBuffer().append(" AND ArticleCode='").append(arrDirectionOther[i1]).append("'").toString();
              strWhereOther = new StringBuffer().append(strWhereOther).append(" AND DirectionOther ='1'").toString();
              blAccArticleBalance.query(dbpool,new StringBuffer().append(strArticleWhere).append(strWhereOther).toString(),0);
        
              if(blAccArticleBalance.getSize() == 0)
              {
                //仍要插入相关记录
                DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
                dbAccArticleBalance.setCenterCode(blAccSubVoucherTemp.getArr(i).getCenterCode().trim());
                dbAccArticleBalance.setAccBookType(blAccSubVoucherTemp.getArr(i).getAccBookType().trim());
                dbAccArticleBalance.setAccBookCode(blAccSubVoucherTemp.getArr(i).getAccBookCode().trim());
                dbAccArticleBalance.setBranchCode(blAccSubVoucherTemp.getArr(i).getF26().trim());
                dbAccArticleBalance.setYearMonth(blAccSubVoucherTemp.getArr(i).getYearMonth().trim());
                dbAccArticleBalance.setItemCode(blAccSubVoucherTemp.getArr(i).getItemCode().trim());
                if(blAccSubVoucherTemp.getArr(i).getDirectionIdx().trim().equals("00"))
                    dbAccArticleBalance.setDirectionIdx(new StringBuffer()
                                                            .append(blAccSubVoucherTemp.getArr(i).getItemCode().trim())
                                                            .append("/").toString());
                else
                    dbAccArticleBalance.setDirectionIdx(new StringBuffer()
                                                            .append(blAccSubVoucherTemp.getArr(i).getItemCode().trim())
                                                            .append("/").append(blAccSubVoucherTemp.getArr(i)
                                                            .getDirectionIdx().trim()).toString());                                          
                dbAccArticleBalance.setDirectionOther("1");
                dbAccArticleBalance.setArticleCode(arrDirectionOther[i1].trim());
                dbAccArticleBalance.setCurrency(currency);
                                      
                dbAccArticleBalance.setDebitSource(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
                dbAccArticleBalance.setCreditSource(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
                dbAccArticleBalance.setDebitSourceQuarter(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
                dbAccArticleBalance.setCreditSourceQuarte(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
                dbAccArticleBalance.setDebitSourceYear(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
                dbAccArticleBalance.setCreditSourceYear(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
                dbAccArticleBalance.setDebitDest(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
                dbAccArticleBalance.setCreditDest(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
                dbAccArticleBalance.setDebitDestQuarter(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
                dbAccArticleBalance.setCreditDestQuarter(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
                dbAccArticleBalance.setDebitDestYear(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
                dbAccArticleBalance.setCreditDestYear(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
                    
                double dbBalanceSourceI = Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()))
                                              - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                dbAccArticleBalance.setBalanceSource(String.valueOf(dbBalanceSourceI));
                    
                double dbBalanceDestI = Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()))
                                              - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
                dbAccArticleBalance.setBalanceDest(String.valueOf(dbBalanceDestI));
                    
                dbAccArticleBalance.setFlag("");
                dbAccArticleBalance.insert(dbpool);
              }
              else
              {
                DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
                dbAccArticleBalance.setCenterCode(blAccArticleBalance.getArr(0).getCenterCode().trim());
                dbAccArticleBalance.setAccBookType(blAccArticleBalance.getArr(0).getAccBookType().trim());
                dbAccArticleBalance.setAccBookCode(blAccArticleBalance.getArr(0).getAccBookCode().trim());
                dbAccArticleBalance.setBranchCode(blAccArticleBalance.getArr(0).getBranchCode().trim());
                dbAccArticleBalance.setYearMonth(blAccArticleBalance.getArr(0).getYearMonth().trim()); 
                dbAccArticleBalance.setItemCode(blAccArticleBalance.getArr(0).getItemCode().trim());
                dbAccArticleBalance.setDirectionIdx(blAccArticleBalance.getArr(0).getDirectionIdx().trim());
                dbAccArticleBalance.setArticleCode(blAccArticleBalance.getArr(0).getArticleCode().trim());
                dbAccArticleBalance.setDirectionOther(blAccArticleBalance.getArr(0).getDirectionOther().trim());
                dbAccArticleBalance.setCurrency(blAccArticleBalance.getArr(0).getCurrency().trim());
                      
                double dbDebitSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSource().trim()))
                                            + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
                dbAccArticleBalance.setDebitSource(String.valueOf(dbDebitSourceU));
                double dbCreditSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSource().trim()))
                                             + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                dbAccArticleBalance.setCreditSource(String.valueOf(dbCreditSourceU));
                 
                double dbDebitSourceQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceQuarter().trim()))
                                                   + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
                dbAccArticleBalance.setDebitSourceQuarter(String.valueOf(dbDebitSourceQuarterU));                   
                double dbCreditSourceQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceQuarte().trim()))
                                                    + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                dbAccArticleBalance.setCreditSourceQuarte(String.valueOf(dbCreditSourceQuarterU));
                 
                double dbDebitSourceYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceYear().trim()))
                                                + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
                dbAccArticleBalance.setDebitSourceYear(String.valueOf(dbDebitSourceYearU));
                double dbCreditSourceYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceYear().trim()))
                                                 + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                dbAccArticleBalance.setCreditSourceYear(String.valueOf(dbCreditSourceYearU));
                           
                double dbDebitDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDest().trim()))
                                          + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
                dbAccArticleBalance.setDebitDest(String.valueOf(dbDebitDestU));
                double dbCreditDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDest().trim()))
                                           + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
                dbAccArticleBalance.setCreditDest(String.valueOf(dbCreditDestU));
                           
                double dbDebitDestQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestQuarter().trim()))
                                                 + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
                dbAccArticleBalance.setDebitDestQuarter(String.valueOf(dbDebitDestQuarterU));
                double dbCreditDestQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestQuarter().trim()))
                                                  + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
                dbAccArticleBalance.setCreditDestQuarter(String.valueOf(dbCreditDestQuarterU));
                  
                double dbDebitDestYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestYear().trim()))
                                               + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
                dbAccArticleBalance.setDebitDestYear(String.valueOf(dbDebitDestYearU));
                double dbCreditDestYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestYear().trim()))
                                                + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
                dbAccArticleBalance.setCreditDestYear(String.valueOf(dbCreditDestYearU));
                             
                double dbBalanceSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceSource().trim()))
                                              + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()))
                                              - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                dbAccArticleBalance.setBalanceSource(String.valueOf(dbBalanceSourceU));
                double dbBalanceDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceDest().trim()))
                                              + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()))
                                              - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
                dbAccArticleBalance.setBalanceDest(String.valueOf(dbBalanceDestU));
                      
                dbAccArticleBalance.setFlag("");
                dbAccArticleBalance.update(dbpool);
              }
            }
          }
        }
        else
        {
          strArticleWhere =  new StringBuffer().append(strArticleWhere).append(" AND ArticleCode='").append(arrDirectionOther[0]).append("'").toString();
          strArticleWhere = new StringBuffer().append(strArticleWhere).append(" AND DirectionOther ='1'").toString();
          blAccArticleBalance.query(dbpool,strArticleWhere,0);
        
          if(blAccArticleBalance.getSize() == 0)
          {
            //仍要插入相关记录
            DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
            dbAccArticleBalance.setCenterCode(blAccSubVoucherTemp.getArr(i).getCenterCode().trim());
            dbAccArticleBalance.setAccBookType(blAccSubVoucherTemp.getArr(i).getAccBookType().trim());
            dbAccArticleBalance.setAccBookCode(blAccSubVoucherTemp.getArr(i).getAccBookCode().trim());
            dbAccArticleBalance.setBranchCode(blAccSubVoucherTemp.getArr(i).getF26().trim());
            dbAccArticleBalance.setYearMonth(blAccSubVoucherTemp.getArr(i).getYearMonth().trim());
            dbAccArticleBalance.setItemCode(blAccSubVoucherTemp.getArr(i).getItemCode().trim());
            if(blAccSubVoucherTemp.getArr(i).getDirectionIdx().trim().equals("00"))
              dbAccArticleBalance.setDirectionIdx(new StringBuffer()
                                                            .append(blAccSubVoucherTemp.getArr(i).getItemCode().trim())
                                                            .append("/").toString());
            else
              dbAccArticleBalance.setDirectionIdx(new StringBuffer()
                                                            .append(blAccSubVoucherTemp.getArr(i).getItemCode().trim())
                                                            .append("/").append(blAccSubVoucherTemp.getArr(i).getDirectionIdx().trim()).toString());                                          
            dbAccArticleBalance.setArticleCode(arrDirectionOther[0]);
            dbAccArticleBalance.setDirectionOther("1");
            dbAccArticleBalance.setCurrency(currency);
                                  
            dbAccArticleBalance.setDebitSource(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
            dbAccArticleBalance.setCreditSource(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
            dbAccArticleBalance.setDebitSourceQuarter(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
            dbAccArticleBalance.setCreditSourceQuarte(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
            dbAccArticleBalance.setDebitSourceYear(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
            dbAccArticleBalance.setCreditSourceYear(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
            dbAccArticleBalance.setDebitDest(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
            dbAccArticleBalance.setCreditDest(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
            dbAccArticleBalance.setDebitDestQuarter(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
            dbAccArticleBalance.setCreditDestQuarter(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
            dbAccArticleBalance.setDebitDestYear(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
            dbAccArticleBalance.setCreditDestYear(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
            
            double dbBalanceSourceI = Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()))
                                            - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
            dbAccArticleBalance.setBalanceSource(String.valueOf(dbBalanceSourceI));
            
            double dbBalanceDestI = Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()))
                                            - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
            dbAccArticleBalance.setBalanceDest(String.valueOf(dbBalanceDestI));
            
            dbAccArticleBalance.setFlag("");
            dbAccArticleBalance.insert(dbpool);
          }
          else
          {
            DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
            dbAccArticleBalance.setCenterCode(blAccArticleBalance.getArr(0).getCenterCode().trim());
            dbAccArticleBalance.setAccBookType(blAccArticleBalance.getArr(0).getAccBookType().trim());
            dbAccArticleBalance.setAccBookCode(blAccArticleBalance.getArr(0).getAccBookCode().trim());
            dbAccArticleBalance.setBranchCode(blAccArticleBalance.getArr(0).getBranchCode().trim());
            dbAccArticleBalance.setYearMonth(blAccArticleBalance.getArr(0).getYearMonth().trim());
            dbAccArticleBalance.setItemCode(blAccArticleBalance.getArr(0).getItemCode().trim());
            dbAccArticleBalance.setDirectionIdx(blAccArticleBalance.getArr(0).getDirectionIdx().trim());
            dbAccArticleBalance.setArticleCode(blAccArticleBalance.getArr(0).getArticleCode().trim());
            dbAccArticleBalance.setDirectionOther(blAccArticleBalance.getArr(0).getDirectionOther().trim());
            dbAccArticleBalance.setCurrency(blAccArticleBalance.getArr(0).getCurrency().trim());
                  
            double dbDebitSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSource().trim()))
                                        + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
            dbAccArticleBalance.setDebitSource(String.valueOf(dbDebitSourceU));
            double dbCreditSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSource().trim()))
                                         + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
            dbAccArticleBalance.setCreditSource(String.valueOf(dbCreditSourceU));
             
            double dbDebitSourceQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceQuarter().trim()))
                                               + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
            dbAccArticleBalance.setDebitSourceQuarter(String.valueOf(dbDebitSourceQuarterU));                   
            double dbCreditSourceQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceQuarte().trim()))
                                                + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
            dbAccArticleBalance.setCreditSourceQuarte(String.valueOf(dbCreditSourceQuarterU));
             
            double dbDebitSourceYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceYear().trim()))
                                            + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
            dbAccArticleBalance.setDebitSourceYear(String.valueOf(dbDebitSourceYearU));
            double dbCreditSourceYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceYear().trim()))
                                             + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
            dbAccArticleBalance.setCreditSourceYear(String.valueOf(dbCreditSourceYearU));
                       
            double dbDebitDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDest().trim()))
                                      + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
            dbAccArticleBalance.setDebitDest(String.valueOf(dbDebitDestU));
            double dbCreditDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDest().trim()))
                                       + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
            dbAccArticleBalance.setCreditDest(String.valueOf(dbCreditDestU));
                       
            double dbDebitDestQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestQuarter().trim()))
                                             + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
            dbAccArticleBalance.setDebitDestQuarter(String.valueOf(dbDebitDestQuarterU));
            double dbCreditDestQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestQuarter().trim()))
                                              + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
            dbAccArticleBalance.setCreditDestQuarter(String.valueOf(dbCreditDestQuarterU));
              
            double dbDebitDestYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestYear().trim()))
                                           + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
            dbAccArticleBalance.setDebitDestYear(String.valueOf(dbDebitDestYearU));
            double dbCreditDestYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestYear().trim()))
                                            + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
            dbAccArticleBalance.setCreditDestYear(String.valueOf(dbCreditDestYearU));
                         
            double dbBalanceSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceSource().trim()))
                                          + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()))
                                          - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
            dbAccArticleBalance.setBalanceSource(String.valueOf(dbBalanceSourceU));
            double dbBalanceDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceDest().trim()))
                                          + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()))
                                          - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
            dbAccArticleBalance.setBalanceDest(String.valueOf(dbBalanceDestU));
                       
            dbAccArticleBalance.setFlag("");
            dbAccArticleBalance.update(dbpool);
          }
        }
      }
          
      BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
      blAccDetailBalance.query(dbpool,strWherePart,0);
        
      double balanceSource = 0 ;
      double balanceDest = 0 ;
      if(blAccDetailBalance.getSize() == 0 )
      {
        DBAccSubVoucherTemp dbAccSubVoucherTemp = new DBAccSubVoucherTemp();
        dbAccSubVoucherTemp.setSchema(blAccSubVoucherTemp.getArr(i));
        dbAccSubVoucherTemp.insertDetailBalance(dbpool,currency);
            
        blAccDetailBalance.query(dbpool,strWherePart,0);
      }
      else
      {
        balanceSource = Double.parseDouble(blAccDetailBalance.getArr(0).getBalanceSource());
        balanceDest = Double.parseDouble(blAccDetailBalance.getArr(0).getBalanceDest());
      }
          
      double debitSource = Double.parseDouble(blAccSubVoucherTemp.getArr(i).getDebitSource());
      double debitDest = Double.parseDouble(blAccSubVoucherTemp.getArr(i).getDebitDest());
      double creditSource = Double.parseDouble(blAccSubVoucherTemp.getArr(i).getCreditSource());
      double creditDest = Double.parseDouble(blAccSubVoucherTemp.getArr(i).getCreditDest());
          
      DBAccDetailBalance dbAccDetailBalance = new DBAccDetailBalance(); 
      dbAccDetailBalance.setSchema(blAccDetailBalance.getArr(0));
      dbAccDetailBalance.updateDetail(dbpool,debitSource,debitDest,creditSource,creditDest);
    }
    this.genSumBalance(dbpool, iAccBookType, iAccBookCode, iCenterCode, iYearMonth);
            
    DBAccSubVoucherTemp dbAccSubVoucherTemp = new DBAccSubVoucherTemp() ;
    dbAccSubVoucherTemp.delete(dbpool);
  }
  catch(UserException ue){
    throw ue;
  }
  catch(Exception e){
    throw e;
  }				
  }
  }
