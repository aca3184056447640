package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.account.schema.AccTaxMonthTraceSchema;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Builds one accounting voucher for one accounting unit from the given tax-rate entries, and
 * writes one trace row for each tax kind it processed.
 */
public class BLAccTaxVoucherCreate{
  /**
   * This field is appended to on every call and never cleared here, so messages pile up across
   * calls on the same instance.
   */
  private String voucherNoMsg = "";//已生成凭证的提示信息
  
  /**
   * Each element of arrTaxRate is "kind-key". A key of "2" takes the reinsurance branch over
   * schemasTempZL; any other key takes the natural-risk branch over schemasTempBase. Every tax
   * kind's entries go into one shared voucher, which is saved once after the loop.
   */
  public void autoCreateTaxAdJustEachCom(DbPool dbpool, String iAccBookType, String iAccBookCode,
      String iCenterCode, String iYearMonth,String[] arrTaxRate,Vector schemasTempBase,Vector schemasTempZL,String VoucherDate,String OperatorCode,String OperatorBranch)throws UserException,Exception {
	    try {
	      double balance = 0;
	      DateTime dateTime = new DateTime(DateTime.current(), 16);
	      BLAccVoucher blAccVoucher = new BLAccVoucher();
	      new BLAccMainVoucher();   	  
	      AccMainVoucherSchema accMainVoucherSchema = null;
	      AccSubVoucherSchema accSubVoucherSchema = null;       
	      BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
	      AccTaxMonthTraceSchema accMonthTraceSchema = null;
	      BLAccTaxMonthTrace blAccTaxMonthTrace = new BLAccTaxMonthTrace();
	      
	      String strTaxRate = "";
	   	  for(int i = 0; i < arrTaxRate.length; i ++)//匹配税种
	      {
	    	  Vector schemasTemp = new Vector();   	    	  
	    	  strTaxRate = arrTaxRate[i];
	    	  // An entry without "-" gives indexOf -1, and substring(0, -1) throws
	    	  // StringIndexOutOfBoundsException.
	    	  String strTaxKind = strTaxRate.substring(0, strTaxRate.indexOf("-"));//取到本次税种
	    	  String strTaxKey = strTaxRate.substring(strTaxRate.indexOf("-") + 1, strTaxRate.length());//自然险或再保接受分入并且自留
	          //收集税种的科目、税率等参数
	          Hashtable hashtable = new Hashtable();
	          hashtable = taxRateCollection(dbpool, iCenterCode, iCenterCode, strTaxKind);	          
	          String strDebititem = (String)hashtable.get("strDebititem");//税金科目段
	          String strCredititem = (String)hashtable.get("strCredititem");//税附加科目段
	          String strFreeRisk = (String)hashtable.get("strFreeRisk");//不计提流水险种
	          String strTaxName = (String)hashtable.get("strTaxName");//税种名
	          String strYearMonth = (String)hashtable.get("strYearMonth");//所属年月
	          // From here the variable holds only the nested rate table that keyToTaxRate reads.
	          // The scalar settings were already read out above.
	          hashtable = (Hashtable)hashtable.get("keyToRateTable");
	          double dblRate = 0;
	          boolean checkFlag = false;
	          /**
	           * 判断要生成的凭证是否已经存在
	           */
	          checkFlag = checkExistsVoucher(dbpool, iAccBookCode, iAccBookType, iCenterCode, iYearMonth,
	                                         strTaxKind, strTaxName); 
	          //凭证已存在时不再生成该税种的凭证
	          if (!checkFlag) 
	          {
	        	  
	        	  String flag = "";
	        	  // The company flag is mapped to a segment code. If the row is missing or the
	        	  // flag is neither "1" nor "2", flag stays "", and the later flag.substring(2)
	        	  // needs at least two characters.
	        	  String strSqlFlag = "select flag  from prpdcompany where prpdcompany.comcode = '" + iCenterCode.replace("'", "''") + "' ";
	        	  ResultSet resultSet = dbpool.query(strSqlFlag);
	        	  if(resultSet.next())
	        	  {
	        		  if("1".equals(resultSet.getString("flag")))
	        		  {
	        			  flag = "ZC00";
	        		  }
	        		  else  if("2".equals(resultSet.getString("flag")))
	        		  {
	        			  flag = "ZC01";
	        		  }
	        	  }	
	        	  resultSet.close();
	        	  
	        	  
	        	  boolean bFreeFlag = false;           	  
	        	  accSubVoucherSchema = null;
	        	  AccSubVoucherSchema schemaTemp = null;
	        	  //要变的借方贷方明细分录
	        	  double dblFee = 0;
	        	  // The balance is reset for each tax kind, so each trace row holds only that
	        	  // kind's credit total.
	        	  balance = 0;
	        	  if("2".equals(strTaxKey))//再保接受
	        	  { 		
	        		  //2014年7月的 premiumreserve 单独处理
	        		  if("201407".equals(iYearMonth)&&"premiumreserve".equals(strTaxKind))
	        		  {
	        			  // The returned object replaces the accumulator. Every entry added after
	        			  // this call, and the final save, use that returned instance.
	        			  blAccSubVoucher = chong201407Premiumreserve(dbpool,iAccBookCode,iAccBookType,
	        					  iCenterCode,strTaxKind,hashtable,strFreeRisk,strDebititem,strCredititem,
	        					  strTaxName,VoucherDate,blAccSubVoucher);
	        		  }
	        		  if("premiumreserve".equals(strTaxKind))
	        		  {	        			  
	        			  for(int j = 0; j < schemasTempZL.size(); j ++)
	        			  {
	        				  schemaTemp = new AccSubVoucherSchema();
	        				  schemaTemp = (AccSubVoucherSchema)schemasTempZL.get(j);
	        				  // For premiumreserve, only rows whose F12 is "ZC01" or "ZC02" count.
	        				  // Other tax kinds use the whole ZL list, which is shared, not
	        				  // copied.
	        				  if("ZC01".equals(schemaTemp.getF12()) || "ZC02".equals(schemaTemp.getF12()))
	        				  {
	        					  schemasTemp.add(schemaTemp);
	        				  }	        				  
	        			  }
	        		  }
	        		  else
	        		  {
	        			  schemasTemp = schemasTempZL;	        		  
	        		  }
	        		  for(int j = 0; j < schemasTemp.size(); j ++)
	        		  {
	        			  schemaTemp = new AccSubVoucherSchema();
	        			  schemaTemp = (AccSubVoucherSchema)schemasTemp.get(j);
	        			  // The tax base is CreditDest + CreditSource + DebitDest. Rows where
	        			  // these sum to zero produce no entries. Each field must parse as a
	        			  // number, or NumberFormatException aborts the whole run.
	        			  if((Double.parseDouble(schemaTemp.getCreditDest()) 
	        					  + Double.parseDouble(schemaTemp.getCreditSource())+ Double.parseDouble(schemaTemp.getDebitDest())) != 0)
	        			  {
	        				  String f05 = schemaTemp.getF05();//原险种
	        				  String riskCode = blAccSubVoucher.strModify(f05);//修改后险种
	        				  String classCode = riskCode.substring(0, 2);//险类代码
	        				  // This is a substring test, so a risk code found anywhere inside the
	        				  // free-risk string is skipped.
	        				  if (strFreeRisk != null && strFreeRisk.indexOf(riskCode) != -1)//不计提险种
	        				  {
	        					  bFreeFlag = true;
	        				  }
	        				  // The flag is cleared right away so the next row starts unflagged.
	        				  if (bFreeFlag) 
	        				  {
	        					  bFreeFlag = false;
	        				  }
	        				  else
	        				  {
	        					  if("premiumreserve".equals(strTaxKind))
	        					  {
	        						  // For premiumreserve, the row's own F12 replaces the company
	        						  // flag. It stays in force for the later rows of this kind.
	        						  flag = schemaTemp.getF12();
	        					  }	        						
	        					  dblRate = Double.parseDouble(keyToTaxRate(iCenterCode, classCode, riskCode, flag,hashtable));	        				  
	        					  if (dblRate != 0) {
	        						  accSubVoucherSchema = new AccSubVoucherSchema();
						              accSubVoucherSchema.setVoucherDate(VoucherDate);
						              accSubVoucherSchema.setItemCode(strDebititem.
						                                              substring(0, 4));
						              accSubVoucherSchema.setDirectionIdx(strDebititem.
						                                                   substring(5));
						              accSubVoucherSchema.setRemark("计提" + iYearMonth + strTaxName);
						              accSubVoucherSchema.setCurrency("CNY");
						              accSubVoucherSchema.setF05(riskCode);
						              accSubVoucherSchema.setF28(schemaTemp.getF28().substring(2));
						              // flag.substring(2) keeps everything after the first two
						              // characters. For example, "ZC01" gives "01".
						              accSubVoucherSchema.setF12(flag.substring(2));						              
						              //默认为“00”
						              if ("salvation".equals(strTaxKind) 
						            		  || "manager".equals(strTaxKind) 
						            		  || "risk".equals(strTaxKind) 
						            		  || "water".equals(strTaxKind) 
						            		  || "premiumreserve".equals(strTaxKind)						            		  					    		            		 
						            		  || "stamp".equals(strTaxKind)
						            		  ){
						                  accSubVoucherSchema.setF18("00");
						              }						              					              
						              accSubVoucherSchema.setF26(schemaTemp.getF26());
						              accSubVoucherSchema.setAccBookType(iAccBookType);
						              accSubVoucherSchema.setAccBookCode(iAccBookCode);
						              accSubVoucherSchema.setCenterCode(iCenterCode);
						              accSubVoucherSchema.setYearMonth(iYearMonth);
						              accSubVoucherSchema.setExchangeRate("1.0");	
						              accSubVoucherSchema.setCreditSource(
						                  "0.0");
						              // The result is rounded to 4 places, then to 2. For example,
						              // rate 0.05 on a base of 1234.5678 gives 61.72839, then
						              // 61.7284, then 61.73.
						              accSubVoucherSchema.
						                  setDebitSource(
						                      "" + Str.round(Str.round(dblRate *
						                    		  ((Double.parseDouble(schemaTemp.getCreditDest()) + Double.parseDouble(schemaTemp.getCreditSource()) + Double.parseDouble(schemaTemp.getDebitDest()))) 
						                              , 4)
						                              , 2));
						              accSubVoucherSchema.setCreditDest(
						                  "0.0");
						              accSubVoucherSchema.
						                  setDebitDest(
						                      "" + Str.round(Str.round(dblRate *
						                    		  ((Double.parseDouble(schemaTemp.getCreditDest()) + Double.parseDouble(schemaTemp.getCreditSource()) + Double.parseDouble(schemaTemp.getDebitDest()))), 4)
						                              , 2));
						              // The fee is read back from the rounded debit string, so the
						              // credit entry matches the debit exactly.
						              dblFee =
						                  Double.parseDouble(Str.chgStrZero(accSubVoucherSchema.
						                  getDebitDest()));
						              blAccSubVoucher.setArr(accSubVoucherSchema);//add借项      	    	
						              //产生贷方分录
						              accSubVoucherSchema = new AccSubVoucherSchema();
						              accSubVoucherSchema.setVoucherDate(VoucherDate);
						              accSubVoucherSchema.setItemCode(strCredititem.
						                                              substring(0, 4));
						              accSubVoucherSchema.setDirectionIdx(
						                  strCredititem.substring(5));
						              accSubVoucherSchema.setRemark("计提" + iYearMonth + strTaxName);
						              accSubVoucherSchema.setCurrency("CNY");
						              accSubVoucherSchema.setF05(riskCode);
						              // For premiumreserve, the credit keeps the debit's F12. For
						              // other kinds, the credit goes to the result of
						              // getReFirstComcode.
						              if("premiumreserve".equals(strTaxKind))
						              {
						            	  //保持和借方一致
						            	  accSubVoucherSchema.setF12(flag.substring(2));
						              }
						              else
						              {
						            	  //到一级管理机构
						            	  accSubVoucherSchema.setF28(getReFirstComcode(dbpool, iCenterCode));
						              }
						              accSubVoucherSchema.setF26(schemaTemp.getF26());
						              accSubVoucherSchema.setAccBookType(iAccBookType);
						              accSubVoucherSchema.setAccBookCode(iAccBookCode);
						              accSubVoucherSchema.setCenterCode(iCenterCode);
						              accSubVoucherSchema.setYearMonth(iYearMonth);
						              accSubVoucherSchema.setExchangeRate("1.0");
						              // Source and destination amounts both equal the debit fee,
						              // which keeps each debit/credit pair balanced.
						              accSubVoucherSchema.setCreditSource("" + dblFee);
						              accSubVoucherSchema.setDebitSource(
						                  "0.0");
						              accSubVoucherSchema.setCreditDest(
						                  "" + dblFee);
						              accSubVoucherSchema.setDebitDest(
						                  "0.0");
						              blAccSubVoucher.setArr(accSubVoucherSchema);
						              // This adds up the credits of the current tax kind only. It
						              // ends up in the trace row.
						              balance += dblFee;	        					  
	        					  }	        					  
	        				  }
	        			  }
	        		  }
	        	  }
	        	  else
	        	  {
	        		  /**
	        		   * 以下为自然险凭证
	        		   */
	        		  schemasTemp = schemasTempBase;	        		  
	        		  // The size check repeats the loop bound. An empty list simply adds nothing.
	        		  for(int j = 0; j < schemasTemp.size() && schemasTemp.size() != 0; j ++)
	        		  {
	        			  schemaTemp = new AccSubVoucherSchema();
	        			  schemaTemp = (AccSubVoucherSchema)schemasTemp.get(j);
	        			  // The natural-risk branch uses only CreditDest as the base, unlike the
	        			  // three-field sum in the reinsurance branch.
	        			  if(Double.parseDouble(schemaTemp.getCreditDest()) != 0)
	        			  {
	        				  String f05 = schemaTemp.getF05();//原险种
	        				  String riskCode = blAccSubVoucher.strModify(f05);//修改后险种
	        				  String classCode = riskCode.substring(0, 2);//险类代码
	        				  if (strFreeRisk != null && strFreeRisk.indexOf(riskCode) != -1)//不计提险种
	        				  {
	        					  bFreeFlag = true;
	        				  }
	        				  if (bFreeFlag) 
	        				  {
	        					  bFreeFlag = false;
	        				  }
	        				  else
	        				  {	        					  
	        					  // Here flag is always the company-derived code, because this
	        					  // branch never replaces it with a row value.
	        					  dblRate = Double.parseDouble(keyToTaxRate(iCenterCode, classCode, riskCode, flag,hashtable));	        					  
	        					  if (dblRate != 0) {
	        						  accSubVoucherSchema = new AccSubVoucherSchema();
	        						  accSubVoucherSchema.setVoucherDate(VoucherDate);
						              accSubVoucherSchema.setItemCode(strDebititem.
						                                              substring(0, 4));
						              accSubVoucherSchema.setDirectionIdx(strDebititem.
						                                                   substring(5));
						              accSubVoucherSchema.setDirectionOther(schemaTemp.getDirectionOther());
						              accSubVoucherSchema.setF05(riskCode);
						              accSubVoucherSchema.setF28(schemaTemp.getF28().substring(2));
						              accSubVoucherSchema.setF12(flag.substring(2));						              
						              accSubVoucherSchema.setRemark("计提" + iYearMonth + strTaxName);
						              accSubVoucherSchema.setCurrency("CNY");
						              accSubVoucherSchema.setExchangeRate("1.0");
						              accSubVoucherSchema.setCreditSource("0.0");
						              //默认为“00”
						              if ("salvation".equals(strTaxKind) 
						            		  || "manager".equals(strTaxKind) 
						            		  || "risk".equals(strTaxKind) 
						            		  || "water".equals(strTaxKind)						            		  
						            		  || "stamp".equals(strTaxKind))
						              {
						                  accSubVoucherSchema.setF18("00");
						              }
						              accSubVoucherSchema.setF26(schemaTemp.getF26());
						              accSubVoucherSchema.setAccBookType(iAccBookType);
						              accSubVoucherSchema.setAccBookCode(iAccBookCode);
						              accSubVoucherSchema.setCenterCode(iCenterCode);
						              accSubVoucherSchema.setYearMonth(iYearMonth);	
						              //部分税种需从计税基础中扣除的金额，其余税种为 0
			    					   double excludeMoney = 0;			    					 
		    	    				  // For these five kinds, the excluded amount comes off the
		    	    				  // base before the rate is applied. For example, (1000 - 200)
		    	    				  // × 0.05 = 40.00.
		    	    				  if("sale".equals(strTaxKind) 
			    					   		|| "education".equals(strTaxKind)
			    					   		|| "placeeducation".equals(strTaxKind)
			    					   		|| "construct".equals(strTaxKind)
			    					   		|| "stamp".equals(strTaxKind))
			    					  {
			    						  excludeMoney = blAccSubVoucher.getExcludeMoney(iCenterCode,
			    								  iYearMonth,schemaTemp.getF05(),schemaTemp.getF28(),
			    								  flag,strTaxKind);			    					 
			    					  }
			    					  System.out.println("----------excludeMoney---------------" + excludeMoney);
						              accSubVoucherSchema.setDebitSource(
						                  "" + Str.round(Str.round(dblRate *
						                  		(Double.parseDouble(schemaTemp.getCreditDest()) - excludeMoney), 4)
						                              , 2));
						              accSubVoucherSchema.setCreditDest(
						                  "0.0");
						              accSubVoucherSchema.
						                  setDebitDest("" + accSubVoucherSchema.getDebitSource());
						              dblFee =
						                  Double.parseDouble(Str.chgStrZero(accSubVoucherSchema.
						                  getDebitDest()));	  
						              // Zero-fee lines are left out in this branch, while the
						              // reinsurance branch adds them even at zero. The check on
						              // the credit side below keeps the pairs matched.
						              if(dblFee != 0)     	    	  
						            	  blAccSubVoucher.setArr(accSubVoucherSchema);//add借项      	    	
						              //产生贷方分录
						              accSubVoucherSchema = new AccSubVoucherSchema();
						              accSubVoucherSchema.setVoucherDate(VoucherDate);
						              accSubVoucherSchema.setItemCode(strCredititem.
						                                              substring(0, 4));
						              accSubVoucherSchema.setDirectionIdx(
						                  strCredititem.substring(5));
						              accSubVoucherSchema.setDirectionOther(schemaTemp.getDirectionOther());
						              accSubVoucherSchema.setF05(riskCode);
						              //到一级管理机构
						              accSubVoucherSchema.setF28(getReFirstComcode(dbpool,iCenterCode));
						              accSubVoucherSchema.setRemark("计提" + iYearMonth + strTaxName);
						              accSubVoucherSchema.setCurrency("CNY");						              
						              accSubVoucherSchema.setExchangeRate("1.0");
						              accSubVoucherSchema.setF26(schemaTemp.getF26());
						              accSubVoucherSchema.setAccBookType(iAccBookType);
						              accSubVoucherSchema.setAccBookCode(iAccBookCode);
						              accSubVoucherSchema.setCenterCode(iCenterCode);
						              accSubVoucherSchema.setYearMonth(iYearMonth);
						              accSubVoucherSchema.setCreditSource("" + dblFee);
						              accSubVoucherSchema.setDebitSource("0.0");
						              accSubVoucherSchema.setCreditDest("" + dblFee);
						              accSubVoucherSchema.setDebitDest("0.0");
						              if(dblFee != 0)
						            	  blAccSubVoucher.setArr(accSubVoucherSchema);
						              balance += dblFee;	        					  
	        					  }	        					  
	        				  }
	        			  }
	        		  }
	        	  }	        	  
	        	  /**
	        	   * 产生凭证跟踪数据
	        	   */
	        	  accMonthTraceSchema = new AccTaxMonthTraceSchema();
	        	  // One trace row is written for each unprocessed tax kind, even when its balance
	        	  // is 0 and it added no entries.
	        	  accMonthTraceSchema.setCertiType("T");	        	  
				  accMonthTraceSchema.setSerialNo(1);
				  accMonthTraceSchema.setTaxKindCode(strTaxKind);
				  accMonthTraceSchema.setTaxKindName(strTaxName);
				  accMonthTraceSchema.setTaxKey(strTaxKey);
				  accMonthTraceSchema.setCreateDate(dateTime);
				  accMonthTraceSchema.setBalance(balance);
				  accMonthTraceSchema.setFlag("1");
				  accMonthTraceSchema.setItemCode(strCredititem);
				  accMonthTraceSchema.setTaxYearMonth(iYearMonth);
				  accMonthTraceSchema.setOperatorCode(OperatorCode);
				  accMonthTraceSchema.setYearMonth(iYearMonth);
				  accMonthTraceSchema.setCenterCode(iCenterCode);
				  accMonthTraceSchema.setAccBookCode(iAccBookCode);
				  accMonthTraceSchema.setAccBookType(iAccBookType);
				  blAccTaxMonthTrace.setArr(accMonthTraceSchema);
	          }
	      }
	      // The voucher and the trace rows are saved only if at least one entry exists. Otherwise
	      // the trace rows built above are never saved.
	      if(blAccSubVoucher.getSize() > 0)
	      {
		       for (int k = 0; k < blAccSubVoucher.getSize(); k++) {
		           // Suffix numbers run from 1 to n in the order entries were added, across all
		           // tax kinds.
		           blAccSubVoucher.getArr(k).setSuffixNo(""+ (k + 1));
		           blAccSubVoucher.createRawArticle(dbpool, blAccSubVoucher.getArr(k),"");
		       }	    
	
		       accMainVoucherSchema = new AccMainVoucherSchema();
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
		       // This needs iYearMonth to be at least 6 characters after trimming. A "JS" in
		       // positions 4–5 gives voucher type 6, and anything else gives type 1.
		       if (iYearMonth.trim().substring(4, 6).equals("JS")) {
		           accMainVoucherSchema.setVoucherType("6");
		       } else {
		           accMainVoucherSchema.setVoucherType("1");
		       }
		       blAccVoucher.getBLAccMainVoucher().setArr(accMainVoucherSchema);
		       // The entries are processed and ordered before the articles are generated from
		       // them, so this order must stay as is.
		       blAccSubVoucher.voucherComp("111");
		       blAccSubVoucher.voucherOrder();
		       blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);
		       blAccVoucher.setBLAccVoucherArticle(blAccSubVoucher.genVoucherArticle());
		       blAccVoucher.save(dbpool);
		       if(blAccTaxMonthTrace.getSize() > 0)
		       {
		    	   for(int i = 0; i < blAccTaxMonthTrace.getSize(); i ++)
		    	   {
		    		   // Every trace row gets the voucher number of the first main voucher, which
		    		   // is assigned during save, so this has to come after save.
		    		   blAccTaxMonthTrace.getArr(i).setVoucherNo(blAccVoucher.getBLAccMainVoucher().getArr(0).getVoucherNo());
		    	   }		    	   
		       }
		       //保存凭证跟踪数据
		       blAccTaxMonthTrace.save(dbpool);
		       voucherNoMsg += "<br>核算单位为" 
	           + blAccVoucher.getBLAccMainVoucher().getArr(0).getCenterCode()
	                      + "下的凭证："
	                      + blAccVoucher.getBLAccMainVoucher().getArr(0).getVoucherNo();
	      }
	    }
	    catch (Exception e) 
	    {
	    	e.printStackTrace();
	    	// The pool's transaction is rolled back, and the same exception is rethrown to the
	    	// caller.
	    	dbpool.rollbackTransaction();
	    	throw e;
	    }
  }
   
  

}
