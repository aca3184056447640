package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccArticleBalance;
import com.sylarix.account.dbsvr.DBAccDetailBalance;
import com.sylarix.account.dbsvr.DBAccMainVoucher;
import com.sylarix.account.dbsvr.DBAccSubVoucher;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgData;
import java.util.HashMap;

public class BLAccVoucher
{
  private BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
  private BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
  private BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
  
	/**
	 * 盖章
	 * @param dbpool
	 * @param iAccBookType	账簿类型
	 * @param iAccBookCode	账簿代码
	 * @param iYearMonth	期间(年月)
	 * @param iCenterCode	业务管理代码
	 * @param iBeginCode	凭证开始编号
	 * @param iEndCode	凭证结束编号
	 * @param iGenerateWay	生成方式 (不可不传，可为"")
	 * @param iGeneCode	记帐人员
	 * @param iGeneBranch	记帐机构
	 * @param iGeneDate	记帐日期
	 * @param hashMap	
	 * @param iWLItem	
	 * @throws UserException
	 * @throws Exception
	 */
  public void countVoucher2(DbPool dbpool, String iAccBookType, String iAccBookCode, String iYearMonth, 
     String iCenterCode,String iBeginCode,String iEndCode, String iGenerateWay,
     String iGeneCode,String iGeneBranch,String iGeneDate,HashMap hashMap, String iWLItem)
     throws UserException,Exception
  {
    String strWherePartTemp = "";
    String strWherePart = "";
    
    String currency = "";
    
    String strTemp= "";
    double debitSource = 0.0;
    double debitDest = 0.0;
    double creditSource = 0.0;
    double creditDest = 0.0;
     
    /**
     * 因为iCenterCode 为 价值链不是记账号，所以在更新的时候需用CenterCode=价值链查询出的记账号
     */
    String iCenterCodeNew = "";
    
    strWherePartTemp = " uppercomcode = '"+iCenterCode+"' " +
    					"and centerflag = '1' " +
    					"and flag = '2' " +
    					"and validstatus = '1'";
    
    iCenterCodeNew = getComCodeByCondition(dbpool,strWherePartTemp);
    
    strWherePartTemp = " AccBookType='"+iAccBookType+"'"+
                       " AND AccBookCode='"+iAccBookCode+"'"+
                       " AND CenterCode='"+iCenterCode+"' ";
    
    String strWherePartTemp1 = strWherePartTemp+" AND YearMonth='"+iYearMonth+"' ";          

    try 
    {
      if (!iGenerateWay.equals("")) 
      {
        strWherePart = "GenerateWay='"+iGenerateWay+"' AND ";
      }
      else 
      {
        strWherePart = "GenerateWay!='6' AND ";
      }
        
		  
      if(iBeginCode.trim().equals("") || iEndCode.trim().equals(""))
      {
        strWherePart += strWherePartTemp1+ 
        			" AND VoucherFlag='3'" +
        			" and (flag!='8A' or flag is null) " ;
      }   
      else
      {
        strWherePart += strWherePartTemp1 + 
                        " AND VoucherNo BETWEEN '" + iBeginCode + "' AND '" + iEndCode + "'"+
        	        " AND VoucherFlag='3'"+		
                        " and  (flag!='8A' or flag is null)";
      }  
     updateItemForZY(dbpool,iAccBookType,iAccBookCode,iYearMonth,iCenterCode, iBeginCode, iEndCode,iGenerateWay,hashMap,iCenterCodeNew, iWLItem);
      
      blAccMainVoucher.queryForUpdate(dbpool,strWherePart,0);
      
        //首先对AccMainVoucher表中的数据进行更新/移行，并拼一个"( )"，例：( 'aa','bb')
        strTemp = "( ";    
        for(int i=0;i<blAccMainVoucher.getSize();i++)
        {
					//如果记录已经存在【盖章状态】，则不能用重复记账
        	if(blAccMainVoucher.getArr(i).getVoucherFlag().equals("4"))
        		throw new UserException(-98, -1167,"",blAccMainVoucher.getArr(i).getVoucherNo()+"已经记帐，不能重复记帐！");
        		            
          blAccMainVoucher.getArr(i).setGeneBranch(iGeneBranch);
          blAccMainVoucher.getArr(i).setGeneCode(iGeneCode);
          blAccMainVoucher.getArr(i).setGeneDate(iGeneDate);
          blAccMainVoucher.getArr(i).setVoucherFlag("4");
          
          //日志处理
          DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
          dbAccMainVoucher.setSchema(blAccMainVoucher.getArr(i));
          
          if (i==0)
          {
          	strTemp += "'"+blAccMainVoucher.getArr(i).getVoucherNo()+"' ";
          }
          else
          {
          	strTemp += ", '"+blAccMainVoucher.getArr(i).getVoucherNo()+"' ";
          }
          
          //将盖章事件插入His
          dbAccMainVoucher.insertHis(dbpool);
		      //AccMainVoucher中反映的是凭证的当前状态，这里使用了update
          dbAccMainVoucher.update(dbpool);
        }       
        strTemp += ")";
        strWherePart = strWherePartTemp1+" AND VoucherNo in "+ strTemp;
        
        
        blAccSubVoucher.query(dbpool,strWherePart,0);
        
        DBAccSubVoucher dbAccSubVoucher = null;
        for(int i=0;i<blAccSubVoucher.getSize();i++)
        {
        	strWherePart = strWherePartTemp1+" AND VoucherNo='"+blAccSubVoucher.getArr(i).getVoucherNo()+"' ";
			BLAccMainVoucher blAccMainVoucher=new BLAccMainVoucher();
			blAccMainVoucher.query(dbpool,strWherePart,0);
			if(blAccMainVoucher.getSize() == 0)
			throw new UserException(-98, -1167,"","从AccMainVoucher表中获取的记录数为0！");
			
			dbAccSubVoucher = new DBAccSubVoucher();
			dbAccSubVoucher.setSchema(blAccSubVoucher.getArr(i));
			dbAccSubVoucher.insertHis(dbpool,blAccMainVoucher.getArr(0).getVoucherDate(),i);
        }
        
        for(int i=0;i<blAccSubVoucher.getSize();i++)
        {
          currency = blAccSubVoucher.getArr(i).getCurrency();  
          
          strWherePart = strWherePartTemp1+" AND ItemCode='"+blAccSubVoucher.getArr(i).getItemCode().trim()+"'"+
                         " AND DirectionIdx='"+blAccSubVoucher.getArr(i).getDirectionIdx().trim()+"'"+
                         " AND Currency='"+currency.trim()+"'"+
                         " AND f26='"+blAccSubVoucher.getArr(i).getF26().trim()+"' ";
          
          String  strDirectionOther = blAccSubVoucher.getArr(i).getDirectionOther().trim();
          
     	  if(!(strDirectionOther.equals("") || strDirectionOther.equals("00")))
          {
              String strDirectionIdxTemp = blAccSubVoucher.getArr(i).getDirectionIdx().trim();
              if(strDirectionIdxTemp.equals("00"))
        	  {
        		  strDirectionIdxTemp = "";
        	  }
           
        	  String strDirectionIdx = blAccSubVoucher.getArr(i).getItemCode().trim()+"/"+strDirectionIdxTemp; 

              // AccArticleBalance
              String strArticleWhere = strWherePartTemp1 + " AND ItemCode='" + blAccSubVoucher.getArr(i).getItemCode() + "'"
                                                       + " AND DirectionIdx='" + strDirectionIdx + "'";
              
              strArticleWhere += " AND Currency='" + currency + "'";
              strArticleWhere += " AND BranchCode='" + blAccSubVoucher.getArr(i).getF26().trim() + "'";
              strArticleWhere += " AND DirectionOther ='" + strDirectionOther + "'";
              
              blAccArticleBalance.query(dbpool,strArticleWhere,0);
              
              
              if(blAccArticleBalance.getSize()==0)
        	  {
            	  DBAccArticleBalance dbAccArticleBalanceI = new DBAccArticleBalance();
                  
                  dbAccArticleBalanceI.setCenterCode(blAccSubVoucher.getArr(i).getCenterCode().trim());
                  dbAccArticleBalanceI.setAccBookType(blAccSubVoucher.getArr(i).getAccBookType().trim());
                  dbAccArticleBalanceI.setAccBookCode(blAccSubVoucher.getArr(i).getAccBookCode().trim());
                  dbAccArticleBalanceI.setBranchCode(blAccSubVoucher.getArr(i).getF26().trim());
                  dbAccArticleBalanceI.setYearMonth(blAccSubVoucher.getArr(i).getYearMonth().trim());
                  
                  dbAccArticleBalanceI.setItemCode(blAccSubVoucher.getArr(i).getItemCode().trim());
                  if(blAccSubVoucher.getArr(i).getDirectionIdx().trim().equals("00"))
                  {
                	  dbAccArticleBalanceI.setDirectionIdx(blAccSubVoucher.getArr(i).getItemCode().trim()+"/");
                  }
                  else
                  {
                	  dbAccArticleBalanceI.setDirectionIdx(blAccSubVoucher.getArr(i).getItemCode().trim()+"/"+blAccSubVoucher.getArr(i).getDirectionIdx().trim());
                  }  
                  dbAccArticleBalanceI.setDirectionOther(blAccSubVoucher.getArr(i).getDirectionOther().trim());
                  
                  dbAccArticleBalanceI.setF01(blAccSubVoucher.getArr(i).getF01());
                  dbAccArticleBalanceI.setF02(blAccSubVoucher.getArr(i).getF02());
                  dbAccArticleBalanceI.setF03(blAccSubVoucher.getArr(i).getF03());
                  dbAccArticleBalanceI.setF04(blAccSubVoucher.getArr(i).getF04());
                  dbAccArticleBalanceI.setF05(blAccSubVoucher.getArr(i).getF05());
                  dbAccArticleBalanceI.setF06(blAccSubVoucher.getArr(i).getF06());
                  dbAccArticleBalanceI.setF07(blAccSubVoucher.getArr(i).getF07());
                  dbAccArticleBalanceI.setF08(blAccSubVoucher.getArr(i).getF08());
                  dbAccArticleBalanceI.setF09(blAccSubVoucher.getArr(i).getF09());
                  dbAccArticleBalanceI.setF10(blAccSubVoucher.getArr(i).getF10());
                  dbAccArticleBalanceI.setF11(blAccSubVoucher.getArr(i).getF11());
                  dbAccArticleBalanceI.setF12(blAccSubVoucher.getArr(i).getF12());
                  dbAccArticleBalanceI.setF13(blAccSubVoucher.getArr(i).getF13());
                  dbAccArticleBalanceI.setF14(blAccSubVoucher.getArr(i).getF14());
                  dbAccArticleBalanceI.setF15(blAccSubVoucher.getArr(i).getF15());
                  dbAccArticleBalanceI.setF16(blAccSubVoucher.getArr(i).getF16());
                  dbAccArticleBalanceI.setF17(blAccSubVoucher.getArr(i).getF17());
                  dbAccArticleBalanceI.setF18(blAccSubVoucher.getArr(i).getF18());
                  dbAccArticleBalanceI.setF19(blAccSubVoucher.getArr(i).getF19());
                  dbAccArticleBalanceI.setF20(blAccSubVoucher.getArr(i).getF20());
                  dbAccArticleBalanceI.setF21(blAccSubVoucher.getArr(i).getF21());
                  dbAccArticleBalanceI.setF22(blAccSubVoucher.getArr(i).getF22());
                  dbAccArticleBalanceI.setF23(blAccSubVoucher.getArr(i).getF23());
                  dbAccArticleBalanceI.setF24(blAccSubVoucher.getArr(i).getF24());
                  dbAccArticleBalanceI.setF25(blAccSubVoucher.getArr(i).getF25());
                  dbAccArticleBalanceI.setF26(blAccSubVoucher.getArr(i).getF26());
                  dbAccArticleBalanceI.setF27(blAccSubVoucher.getArr(i).getF27());
                  dbAccArticleBalanceI.setF28(blAccSubVoucher.getArr(i).getF28());
                  dbAccArticleBalanceI.setF29(blAccSubVoucher.getArr(i).getF29());
                  dbAccArticleBalanceI.setF30(blAccSubVoucher.getArr(i).getF30());
                  
                  dbAccArticleBalanceI.setCurrency(currency);
                  
                  dbAccArticleBalanceI.setDebitSource(blAccSubVoucher.getArr(i).getDebitSource().trim());
                  dbAccArticleBalanceI.setCreditSource(blAccSubVoucher.getArr(i).getCreditSource().trim());
                  dbAccArticleBalanceI.setDebitSourceQuarter(blAccSubVoucher.getArr(i).getDebitSource().trim());
                  dbAccArticleBalanceI.setCreditSourceQuarte(blAccSubVoucher.getArr(i).getCreditSource().trim());
                  dbAccArticleBalanceI.setDebitSourceYear(blAccSubVoucher.getArr(i).getDebitSource().trim());
                  dbAccArticleBalanceI.setCreditSourceYear(blAccSubVoucher.getArr(i).getCreditSource().trim());
                  dbAccArticleBalanceI.setDebitDest(blAccSubVoucher.getArr(i).getDebitDest().trim());
                  dbAccArticleBalanceI.setCreditDest(blAccSubVoucher.getArr(i).getCreditDest().trim());
                  dbAccArticleBalanceI.setDebitDestQuarter(blAccSubVoucher.getArr(i).getDebitDest().trim());
                  dbAccArticleBalanceI.setCreditDestQuarter(blAccSubVoucher.getArr(i).getCreditDest().trim());
                  dbAccArticleBalanceI.setDebitDestYear(blAccSubVoucher.getArr(i).getDebitDest().trim());
                  dbAccArticleBalanceI.setCreditDestYear(blAccSubVoucher.getArr(i).getCreditDest().trim());
                  
                  double dbBalanceSourceI = Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitSource().trim()))
                                          - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditSource().trim()));
                  dbAccArticleBalanceI.setBalanceSource(String.valueOf(dbBalanceSourceI));
                
                  double dbBalanceDestI = Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitDest().trim()))
                                        - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditDest().trim()));
                  dbAccArticleBalanceI.setBalanceDest(String.valueOf(dbBalanceDestI));
                  
                  // Flag: ""-初始化状态
                  dbAccArticleBalanceI.setFlag("");
                  
                  dbAccArticleBalanceI.insert(dbpool);
               }
        	  else
        	  {
        		  DBAccArticleBalance dbAccArticleBalanceU = new DBAccArticleBalance();
				  dbAccArticleBalanceU.setSchema(blAccArticleBalance.getArr(0));
        		  // 发生额更新
        		  double dbDebitSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSource().trim())) 
					                    + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitSource().trim()));
        		  dbAccArticleBalanceU.setDebitSource(String.valueOf(dbDebitSourceU));
                  
        		  double dbCreditSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSource().trim())) 
					                     + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditSource().trim()));
        		  dbAccArticleBalanceU.setCreditSource(String.valueOf(dbCreditSourceU));
                  
        		  double dbDebitSourceQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceQuarter().trim())) 
					                           + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitSource().trim()));
        		  dbAccArticleBalanceU.setDebitSourceQuarter(String.valueOf(dbDebitSourceQuarterU));
                  
        		  double dbCreditSourceQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceQuarte().trim())) 
					                            + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditSource().trim()));
        		  dbAccArticleBalanceU.setCreditSourceQuarte(String.valueOf(dbCreditSourceQuarterU));
                  
        		  double dbDebitSourceYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceYear().trim())) 
					                        + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitSource().trim()));
        		  dbAccArticleBalanceU.setDebitSourceYear(String.valueOf(dbDebitSourceYearU));
                  
        		  double dbCreditSourceYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceYear().trim())) 
					                         + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditSource().trim()));
        		  dbAccArticleBalanceU.setCreditSourceYear(String.valueOf(dbCreditSourceYearU));
                  
        		  double dbDebitDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDest().trim())) 
					                  + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitDest().trim()));
        		  dbAccArticleBalanceU.setDebitDest(String.valueOf(dbDebitDestU));
                  
        		  double dbCreditDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDest().trim())) 
					                   + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditDest().trim()));
        		  dbAccArticleBalanceU.setCreditDest(String.valueOf(dbCreditDestU));
                  
        		  double dbDebitDestQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestQuarter().trim())) 
					                         + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitDest().trim()));
        		  dbAccArticleBalanceU.setDebitDestQuarter(String.valueOf(dbDebitDestQuarterU));
                  
        		  double dbCreditDestQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestQuarter().trim())) 
					                          + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditDest().trim()));
        		  dbAccArticleBalanceU.setCreditDestQuarter(String.valueOf(dbCreditDestQuarterU));
                  
        		  double dbDebitDestYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestYear().trim())) 
					                      + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitDest().trim()));
        		  dbAccArticleBalanceU.setDebitDestYear(String.valueOf(dbDebitDestYearU));
                  
        		  double dbCreditDestYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestYear().trim())) 
					                       + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditDest().trim()));
        		  dbAccArticleBalanceU.setCreditDestYear(String.valueOf(dbCreditDestYearU));
                  
        		  //余额更新
        		  double dbBalanceSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceSource().trim())) 
					                      + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitSource().trim()))
					                      - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditSource().trim()));
        		  dbAccArticleBalanceU.setBalanceSource(String.valueOf(dbBalanceSourceU));
                  
        		  double dbBalanceDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceDest().trim())) 
					                    + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitDest().trim()))
					                    - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditDest().trim()));
        		  dbAccArticleBalanceU.setBalanceDest(String.valueOf(dbBalanceDestU));
				  
				  dbAccArticleBalanceU.setFlag("");
                  
				  dbAccArticleBalanceU.update(dbpool);    
        	  } 
          }
          
          /**
           * 一级汇总处理
           */
          BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
          blAccDetailBalance.query(dbpool,strWherePart,0);
          if(blAccDetailBalance.getSize() == 0)
          {
            dbAccSubVoucher = new DBAccSubVoucher();
            dbAccSubVoucher.setSchema(blAccSubVoucher.getArr(i));
            dbAccSubVoucher.insertDetailBalance(dbpool,currency);
            
            blAccDetailBalance.query(dbpool,strWherePart,0);
          }
          debitSource = Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource());
          debitDest = Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest());
          creditSource = Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
          creditDest = Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());
        
          DBAccDetailBalance dbAccDetailBalance = new DBAccDetailBalance();
          dbAccDetailBalance.setSchema(blAccDetailBalance.getArr(0));
          dbAccDetailBalance.updateDetail(dbpool,debitSource,debitDest,creditSource,creditDest);
        }
        genSumBalance(dbpool,iAccBookType,iAccBookCode,iCenterCode,iYearMonth);
      }
      catch(UserException ue)
	    {
	      throw ue;
	    }
      catch(Exception e)
	    {
	        throw e;
	    } 
  }
  
}
