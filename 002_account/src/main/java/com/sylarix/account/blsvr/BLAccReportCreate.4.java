package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccReportData;
import com.sylarix.account.schema.AccReportDataSchema;
import com.sylarix.account.util.Expression;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class BLAccReportCreate {

	/**
	 * Both book fields start empty and are never assigned in this class, so every balance query
	 * receives empty book type and code.
	 */
	private String AccBookType = "";     //帐薄类型
	private String AccBookCode = "";     //账薄树形码
	
	public String getReportData02JQ(DbPool dbpool,AccReportDataSchema iAccReportDataSchema, String[] iArrCenterCode, 
	                                String iCenterFlag, String iYearMonth, String iCheckText) throws UserException, Exception {

		//报表项目余额获取/计算对象类声明
		BLAccReportPrint blAccReportPrint = new BLAccReportPrint();
		
		String strReportData = "";

		//数据值
		double dblReportData = 0;

		//计算表达式，初始值=取数公式
		String expression = "";

		String strCurrency = "";       //币种
		String strDataType = "";       //取数类型

		//余额年初计算截至年月
		String strNCYearMonth = "";

		//余额计算收集数组
		Collection elemElements;
		Iterator   elemIterator;
		
		String strReportCode    = "";   //报表编号
		String strReportVersion = "";   //报表版本
		String strReportColNumber = "";   //报表列号
		String strReportRowNumber = "";   //报表行号

		String elemName = "";          //续变量名称

		// iCheckText is "currency;dataType;expression". It must not be null, and an empty string
		// skips all work and yields chgStrZero("").
		if(!iCheckText.equals("")) {
			String[] arrExpress = Str.split(iCheckText, ";");
			// Tokens beyond the third are ignored. Only fewer than three is rejected.
			if(arrExpress.length < 3){
	    	throw new UserException(-98, -1167, "BLAccReportData.getReportDataY",
	                              "统账制折币报表取数计算公式有误：" + iCheckText);
			} else {
			  strCurrency = arrExpress[0];
			  strDataType = arrExpress[1];
			  expression  = arrExpress[2];
			}
			//解析计算表达式
			elemElements = parseExpression(expression);
			elemIterator = elemElements.iterator();
	
			if(elemIterator.hasNext()){
				elemName = (String)elemIterator.next();

				//判断是否函数，如果是函数直接返回
				if(isFunction(elemName)) {
					// A function element is returned as the raw element text, not a number, and
					// the remaining elements are never evaluated.
					return elemName;
				}

				if(elemName.equals("REPORT")){
				  //获取来源报表编号、版本、行号、列号
				  strReportCode = (String)elemIterator.next();
				  strReportVersion = (String)elemIterator.next();
				  strReportRowNumber = (String)elemIterator.next();
				  strReportColNumber  =  (String)elemIterator.next();
				  DBAccReportData dbAccReportData = new DBAccReportData();
				  dbAccReportData.getInfo(iAccReportDataSchema.getBranchCode(),strReportVersion,strReportCode,iAccReportDataSchema.getYearMonth(),strReportRowNumber,strReportColNumber);
				  // A missing or empty stored value is normalised by chgStrZero before parsing.
				  dblReportData = Double.parseDouble(Str.chgStrZero(dbAccReportData.getReportData()));
				  // After REPORT, evaluation continues only if the next token is EXPRESSION.
				  // Otherwise strReportData stays empty and the method returns chgStrZero of it,
				  // discarding the REPORT value.
				  if(elemIterator.hasNext()){
						elemName = (String)elemIterator.next();
					}
				}
				//表达式计算
				if(elemName.equals("EXPRESSION")){

					String strElemType = "";         //续变量类型
					String strItemCode = "";         //科目代码
					String strDirectionIdx = "";     //余额方向索引

					// dblReportData is not reset per element. An element whose type or data type
					// matches no branch is substituted with the value computed for the previous
					// element.
					while(elemIterator.hasNext()) {
						elemName = (String)elemIterator.next();
						
						//核算科目
						strElemType = diffElemType(elemName);
						if(strElemType.equals("1")) {
				  		//存放金融
				  		if(elemName.equals("FD")) {
						    // FD handles only NC and NM. Any other data type leaves dblReportData
						    // unchanged from the previous element.
						    if(strDataType.equals("NC")) {
						  		dblReportData = Double.parseDouble(blAccReportPrint.getFixedDepositBeginData(dbpool,iArrCenterCode, iCenterFlag, AccBookType, AccBookCode, iYearMonth));
						    }  		
						    if(strDataType.equals("NM")) {
						  		dblReportData = Double.parseDouble(blAccReportPrint.getFixedDepositEndData(dbpool,iArrCenterCode, iCenterFlag, AccBookType, AccBookCode, iYearMonth));
						    }  		
					  }else {
					  	//科目代码/借贷方向
					  	if(elemName.indexOf("/") > 0) {
				    		strItemCode = elemName.substring(0,elemName.indexOf("/"));
				    		strDirectionIdx = elemName.substring(elemName.indexOf("/")+1,elemName.length());
					  	}else {
					  	  strItemCode = elemName;
					  	  strDirectionIdx = "";
					  	}
				
				  		if(strDataType.equals("NC")) {
				  			// Opening balance reads the prior year's closing period. Example:
				  			// iYearMonth "202403" gives "2023JS".
				  			strNCYearMonth = iYearMonth.substring(0,4);
				  			strNCYearMonth = "" + (Integer.parseInt(strNCYearMonth)-1) + "JS";
				    		dblReportData = Double.parseDouble(blAccReportPrint.getItemBalanceYearD(dbpool,iArrCenterCode, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, strNCYearMonth));
				    	} else if(strDataType.equals("NM")) {
				  	  	dblReportData = Double.parseDouble(blAccReportPrint.getItemBalanceYearD(dbpool,iArrCenterCode, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, iYearMonth));
				  	  } else if(strDataType.equals("SM")) {
				  	  	BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
				  	  	String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
				  	  	dblReportData = Double.parseDouble(blAccReportPrint.getItemBalanceYearD(dbpool,iArrCenterCode, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, strYearMonth));
				  	  } else if(strDataType.equals("BQ")) {
				      	dblReportData = Double.parseDouble(blAccReportPrint.getItemBalanceBQD(dbpool,iArrCenterCode, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, iYearMonth));
				      } else if(strDataType.equals("BN")) {
				        dblReportData = Double.parseDouble(blAccReportPrint.getItemBalanceBND(dbpool,iArrCenterCode, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, iYearMonth));
				  	  } else if(strDataType.equals("SQ")) {
				  		//上一期数据
				      	BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
				  	  	String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
				      	dblReportData = Double.parseDouble(blAccReportPrint.getItemBalanceBQD(dbpool,iArrCenterCode, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, strYearMonth));
				      } else if(strDataType.equals("SL")) {
				    		//上一期数据
				      	String strYearMonth = String.valueOf(Integer.valueOf(iYearMonth).intValue()-1);
				        dblReportData = Double.parseDouble(blAccReportPrint.getItemBalanceBND(dbpool,iArrCenterCode, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, strYearMonth));
				  	  } else if(strDataType.equals("SN")) {
				        //上年同期数据
				      	String strYearMonth = String.valueOf(Integer.valueOf(iYearMonth.substring(0,4)).intValue()-1) + iYearMonth.substring(4); 
				        dblReportData = Double.parseDouble(blAccReportPrint.getItemBalanceBND(dbpool,iArrCenterCode, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, strYearMonth));
				  	  }
				  	}    //存放金融公式结束
					}else if(strElemType.equals("2")) {
						// Comma-separated article codes are passed together, and only BQ and BN
						// produce a value.
						String[] arrArticleCode = Str.split(elemName,",");
			  		if(strDataType.equals("BQ")) {
			    		dblReportData = Double.parseDouble(blAccReportPrint.getArticleBalanceBQD(dbpool, iArrCenterCode, iCenterFlag, AccBookType, AccBookCode, arrArticleCode, iYearMonth));
			    	}		
			  		if(strDataType.equals("BN")) {
			    		dblReportData = Double.parseDouble(blAccReportPrint.getArticleBalanceBND(dbpool, iArrCenterCode, iCenterFlag, AccBookType, AccBookCode, arrArticleCode, iYearMonth));
			    	}		
					}else if(strElemType.equals("3")) {
				  	String strArticleCode = "";       //专项代码
					  //科目代码/借贷方向/专项代码
					  int lastIndex = elemName.lastIndexOf("/");
					  if(lastIndex > 0) {
					    // Item code is always the first four characters, whatever precedes the
					    // first slash; strDirectionIdx keeps everything up to and including the
					    // last slash. Example: "4451/02/XZ0507" gives item "4451", direction
					    // "4451/02/", article "XZ0507".
					    strItemCode = elemName.substring(0,4);
					    strDirectionIdx = elemName.substring(0,lastIndex+1);
					    strArticleCode = elemName.substring(lastIndex+1);
					  }
					  
			    	// With no slash after the first character, the article code stays empty and
			    	// this throws.
			    	if(strArticleCode==null || strArticleCode.equals("")) {
			        throw new UserException(-98, -1167,"BLAccReportData.getReportData02JQ","统账制交强险报表取数计算公式有误，专项值不能为空：" + elemName);
					  }
			    	//多个专项，需要由专项取出各个专项代码
			    	ArrayList articleList = new ArrayList();
			    	String arrArticle[] = Str.split(strArticleCode,"&&");
			    	
			  		for(int i=0; i<arrArticle.length; i++) {
			  			articleList.add(Str.split(arrArticle[i],","));
			  		}
						BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
			    	// Fee allocation applies only to item 4451 with a single article code (no "&&"
			    	// or ","), and only when that code contains XZ0507. Every other element of
			    	// type 3 falls through to the article-balance lookups below.
			    	if(strItemCode.equals("4451") && strArticleCode.indexOf("&&")<0 && strArticleCode.indexOf(",")<0 && strArticleCode.indexOf("XZ0507")>=0) {
			      	String conYearMonth="";
			      	double db4451Fee = 0;
			      	// Only BN and SL set the allocation month. Any other data type leaves
			      	// conYearMonth empty, and the fee and 6031 balances are fetched with an empty
			      	// period.
			      	if(strDataType.equals("BN")) {
			        	conYearMonth = iYearMonth;
			      	}
			      	if(strDataType.equals("SL")) {
			      		conYearMonth = String.valueOf(Integer.valueOf(iYearMonth).intValue()-1);
			      	}
						BLAccFeeAlloc blAccFeeAlloc = new BLAccFeeAlloc();
			      	// When the direction is neither "4451/02/" nor "4451/01/", db4451Fee stays 0.
			      	if(strDirectionIdx.equals("4451/02/")) {
						  db4451Fee = blAccFeeAlloc.getIndirctAllocFee(dbpool, iArrCenterCode, iCenterFlag, AccBookType, AccBookCode,conYearMonth,"", "301");
			      	}else if(strDirectionIdx.equals("4451/01/")){
						  db4451Fee = blAccFeeAlloc.getDirctAllocFee(dbpool, iArrCenterCode, iCenterFlag, AccBookType, AccBookCode,conYearMonth,"", "301");
						} 
						//分配比例计算
			      	if(strArticleCode.equals("XZ0507")) {
			      	  dblReportData = db4451Fee;
			      	}else {
				  			double db0507all6031 = 0;
				  			double db0507div6031 = 0;

			  	    	// A first centre code of "00000000" switches to the all-centre balance
			  	    	// query, which takes no centre array.
			  	    	if(iArrCenterCode[0].equals("00000000")) {
				    	  db0507all6031 = Double.parseDouble(blAccSumBalance.getArticleBalYearAll(dbpool,iCenterFlag,AccBookType, AccBookCode, "6031", "XZ0507", conYearMonth));
				    	  db0507div6031 = Double.parseDouble(blAccSumBalance.getArticleBalYearAll(dbpool,iCenterFlag,AccBookType, AccBookCode, "6031", strArticleCode, conYearMonth));			      	  	
				    	  // The allocated share is fee * article's 6031 balance / XZ0507's 6031
				    	  // balance. Example: a fee of 1000 with balances 300 and 1200 gives 250.
				    	  // When the XZ0507 balance is 0, dblReportData keeps its previous value
				    	  // instead of being reset.
				    	  if(db0507all6031 != 0) {
				    		  dblReportData = db4451Fee * db0507div6031/db0507all6031;
				    	  }
			    	  	}else {
				    	  db0507all6031 = Double.parseDouble(blAccSumBalance.getArticleBalYear(dbpool,iArrCenterCode, iCenterFlag,AccBookType, AccBookCode, "6031", "XZ0507", conYearMonth));
				    	  db0507div6031 = Double.parseDouble(blAccSumBalance.getArticleBalYear(dbpool,iArrCenterCode, iCenterFlag,AccBookType, AccBookCode, "6031", strArticleCode, conYearMonth));			      	  	
				    	  if(db0507all6031 != 0) {
				    		  dblReportData = db4451Fee * db0507div6031/db0507all6031;
				    	  }
			    	  	}
			      }
			    }else {
			  		if(strDataType.equals("NC")) {
				  		strNCYearMonth = iYearMonth.substring(0,4);
				  		strNCYearMonth = "" + (Integer.parseInt(strNCYearMonth)-1) + "JS";
			    		dblReportData = Double.parseDouble(blAccReportPrint.getItemArticleBalanceYearD(dbpool,iArrCenterCode, iCenterFlag, AccBookType, AccBookCode,strItemCode, strDirectionIdx, articleList, strNCYearMonth));
				  	}
			    	if(strDataType.equals("NM")) {
			      	dblReportData = Double.parseDouble(blAccReportPrint.getItemArticleBalanceYearD(dbpool,iArrCenterCode, iCenterFlag, AccBookType, AccBookCode,strItemCode, strDirectionIdx, articleList, iYearMonth));
			    	}
			    	if(strDataType.equals("SM")) {
			    		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
			    		String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);			      	
			      	dblReportData = Double.parseDouble(blAccReportPrint.getItemArticleBalanceYearD(dbpool,iArrCenterCode, iCenterFlag, AccBookType, AccBookCode,strItemCode, strDirectionIdx, articleList, strYearMonth));
			    	}
			    	if(strDataType.equals("BQ")) {
			      	dblReportData = Double.parseDouble(blAccReportPrint.getItemArticleBalanceBQD(dbpool,iArrCenterCode, iCenterFlag, AccBookType, AccBookCode,strItemCode, strDirectionIdx, articleList, iYearMonth));
			    	}
			    	if(strDataType.equals("SQ")) {
			    		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
			    		String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);			      	
			      	dblReportData = Double.parseDouble(blAccReportPrint.getItemArticleBalanceBQD(dbpool,iArrCenterCode, iCenterFlag, AccBookType, AccBookCode,strItemCode, strDirectionIdx, articleList, strYearMonth));
			    	}
			    	if(strDataType.equals("BN")) {
			      	dblReportData = Double.parseDouble(blAccReportPrint.getItemArticleBalanceBND(dbpool,iArrCenterCode, iCenterFlag, AccBookType, AccBookCode,strItemCode, strDirectionIdx, articleList, iYearMonth));
			    	}
			    	if(strDataType.equals("SL")) {
			      	String strYearMonth = String.valueOf(Integer.valueOf(iYearMonth).intValue()-1);
			      	dblReportData = Double.parseDouble(blAccReportPrint.getItemArticleBalanceBND(dbpool,iArrCenterCode, iCenterFlag, AccBookType, AccBookCode,strItemCode, strDirectionIdx, articleList, strYearMonth));
			    	}
			    }
					}    //专项余额计算结束
			  
			    //用计算出的值替换表达式中的该元素
			    int elementLen = elemName.length();
				  // Only the first occurrence of the element text is replaced, so an element that
				  // also appears inside an earlier, longer element gets its value spliced into the
				  // wrong place. Elements are taken in iterator order, and each replacement
				  // changes the expression that later lookups search.
				  int beginPos = expression.indexOf(elemName);
			    expression = expression.substring(0,beginPos) + String.valueOf(dblReportData) + 
			                 expression.substring(beginPos+elementLen,expression.length());
				}
				// Evaluation happens only on the EXPRESSION path, after every element has been
				// replaced by its numeric value.
				expression = convExpression(expression);
				Expression expr = new Expression(expression); 
				strReportData = String.valueOf(expr.valueOf());
		
				}
		  }
		}
		return Str.chgStrZero(strReportData);
		
	}
}
