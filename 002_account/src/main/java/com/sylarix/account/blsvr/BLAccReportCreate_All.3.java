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

/**
 * Computes all-branch report cell values from a fetch formula of the form
 * "currency;dataType;expression". Each element of the expression is replaced by a balance queried
 * through BLAccReportPrint_All, and the resulting arithmetic string is then evaluated.
 */
public class BLAccReportCreate_All {

    /**
     * AccBookType and AccBookCode start as empty strings, and sessionID starts as null. Nothing in
     * this class assigns them, so every query receives these initial values.
     */
    private String AccBookType = "";
    private String AccBookCode = "";
    private String sessionID = null;



    // 按取数公式"币种;数据类型;表达式"计算全辖报表数据
    public String getReportData02Z(DbPool dbpool,
            AccReportDataSchema iAccReportDataSchema, String iCenterFlag,
            String iYearMonth, String iCheckText) throws UserException, Exception {
        BLAccReportPrint_All blAccReportPrint = new BLAccReportPrint_All();
        String strReportData = "";
        String[] arrExpress = null;
        // An empty check text yields chgStrZero of the empty string and performs no queries.
        if (!iCheckText.equals("")) {
            arrExpress = Str.split(iCheckText, ";");
        } else {
            return Str.chgStrZero(strReportData);
        }
        // The formula needs exactly three ";"-separated parts. Fewer parts and more parts are both
        // rejected.
        if (arrExpress.length < 3) {
            throw new UserException(-98, -1167,
                    "BLAccReportData.getReportDataY",
                    "统账制折币报表取数计算公式有误："
                            + iCheckText);
        } else {
            String strCurrency = arrExpress[0];
            String strDataType = arrExpress[1];
            String expression = arrExpress[2];

            // Four or more parts belong to formulas that cannot be produced for the all-branch
            // report.
            if (arrExpress.length > 3) {
                throw new UserException(-98, -1167,
                        "BLAccReportData.getReportDataY",
                        "此类报表无法生成全辖数据报表");
            }
            // An expression starting with "7" skips element parsing entirely and is answered by
            // getJYXYDate. The expression must be non-empty here, or substring throws.
            if("7".equals(expression.substring(0, 1))){
            	return Str.chgStrZero(getJYXYDate(dbpool, expression, iYearMonth));
            }
            Collection collection = parseExpression(expression);
            Iterator iterator = collection.iterator();

            double dblReportData = 0;
            String strNext = "";
            // Only the first token decides the formula kind. A function name is returned
            // unevaluated, to be handled by the caller.
            if (iterator.hasNext()) {
                strNext = (String) iterator.next();
                if (isFunction(strNext)) {
                    return strNext;
                }
                // A REPORT formula needs four more tokens: report code, version, row and column.
                // Fewer tokens make iterator.next() throw. The value is looked up for the same
                // branch and year-month as the target cell.
                if (strNext.equals("REPORT")) { // 来自其它单位的报表数据
                    String strSourceReportCode = (String) iterator.next();
                    String strSourceReportVersion = (String) iterator.next();
                    String strSourceReportRowNumber = (String) iterator.next();
                    String strSourceReportColNumber = (String) iterator.next();
                    // 得到其它单位上报数据
                    DBAccReportData dbAccReportData = new DBAccReportData();
                    dbAccReportData.getInfo(iAccReportDataSchema.getBranchCode(),
                            strSourceReportVersion, strSourceReportCode,
                            iAccReportDataSchema.getYearMonth(),
                            strSourceReportRowNumber, strSourceReportColNumber);
                    // The stored value is normalised with chgStrZero before parsing, so that it
                    // parses as a number.
                    dblReportData = Double.parseDouble(Str.chgStrZero(dbAccReportData.getReportData()));
                    // After REPORT, an EXPRESSION token may follow. Otherwise the method returns
                    // without evaluating anything, and strReportData stays empty.
                    if (iterator.hasNext()) {
                        strNext = (String) iterator.next();
                    }
                }

                // Each remaining token is classified by diffElemType. Type 1 is an item code,
                // optionally followed by "/direction". Type 2 is a comma-separated list of special
                // items. Type 3 is an item with special-item groups. Any other type performs no
                // query.
                if (strNext.equals("EXPRESSION")) {
                    String strElemType = "";
                    String strItemCode = "";
                    String strDirectionIdx = "";

	                while(iterator.hasNext()){
	                	strNext = (String)iterator.next();
	                    strElemType = diffElemType(strNext);

	                	if(strElemType.equals("1")){
	                		// Named special elements (FD, QDBF*, YJPK*, CBJE*, ZJBF*) are checked
	                		// before the generic item path. An item code that equals one of these
	                		// names never reaches the balance queries.
	                		if(strNext.equals("FD")){
	                    		// FD supports only NC and NM. Any other data type leaves the
	                    		// previous value in place.
	                    		if(strDataType.equals("NC")){
	                    			dblReportData = Double.parseDouble(blAccReportPrint.getFixedDepositBeginData(dbpool,iCenterFlag,
	                			    		AccBookType,AccBookCode,iYearMonth));
	                			}
	                			if(strDataType.equals("NM")){
	                				dblReportData = Double.parseDouble(blAccReportPrint.getFixedDepositEndData(dbpool,iCenterFlag,
	                		    			AccBookType,AccBookCode,iYearMonth));
	                			}
	                    	}
	                		else if(strNext.equals("QDBFA") || strNext.equals("QDBFB")
	                				|| strNext.equals("QDBFC") || strNext.equals("QDBFD")){
	                			// The QDBF group accepts BN, BQ, NM, SN and SNM. The data type is
	                			// passed through unchanged.
	                			if(strDataType.equals("BN")){
	                				dblReportData = Double.parseDouble(
	                						blAccReportPrint.getQDBFInfoByChe(dbpool,iCenterFlag,AccBookType,
		                                    		  AccBookCode,iYearMonth,strNext,"BN"));
	                			}
	                			if(strDataType.equals("BQ")){
	                				dblReportData = Double.parseDouble(
	                						blAccReportPrint.getQDBFInfoByChe(dbpool,iCenterFlag,AccBookType,
		                                  		  AccBookCode,iYearMonth,strNext,"BQ"));
	                			}
	                			if(strDataType.equals("NM")){
	                				dblReportData = Double.parseDouble(
	                						blAccReportPrint.getQDBFInfoByChe(dbpool,iCenterFlag,AccBookType,
		                                  		  AccBookCode,iYearMonth,strNext,"NM"));
	                			}
	                			if(strDataType.equals("SN")){
	                				dblReportData = Double.parseDouble(
	                						blAccReportPrint.getQDBFInfoByChe(dbpool,iCenterFlag,AccBookType,
		                                  		  AccBookCode,iYearMonth,strNext,"SN"));
	                			}
	                			if(strDataType.equals("SNM")){
	                				dblReportData = Double.parseDouble(
	                						blAccReportPrint.getQDBFInfoByChe(dbpool,iCenterFlag,AccBookType,
		                                  		  AccBookCode,iYearMonth,strNext,"SNM"));
	                			}
	                		}
	                		else if(strNext.equals("YJPKA") || strNext.equals("YJPKB")
	                				|| strNext.equals("YJPKC") || strNext.equals("YJPKD")){
	                			if(strDataType.equals("BN")){
	                				dblReportData = Double.parseDouble(
	                						blAccReportPrint.getYJPKInfoByChe(dbpool,iCenterFlag,AccBookType,
		                                    		  AccBookCode,iYearMonth,strNext,"BN"));
	                			}
	                			if(strDataType.equals("BQ")){
	                				dblReportData = Double.parseDouble(
	                						blAccReportPrint.getYJPKInfoByChe(dbpool,iCenterFlag,AccBookType,
		                                  		  AccBookCode,iYearMonth,strNext,"BQ"));
	                			}
	                			if(strDataType.equals("NM")){
	                				dblReportData = Double.parseDouble(
	                						blAccReportPrint.getYJPKInfoByChe(dbpool,iCenterFlag,AccBookType,
		                                  		  AccBookCode,iYearMonth,strNext,"NM"));
	                			}
	                			if(strDataType.equals("SN")){
	                				dblReportData = Double.parseDouble(
	                						blAccReportPrint.getYJPKInfoByChe(dbpool,iCenterFlag,AccBookType,
		                                  		  AccBookCode,iYearMonth,strNext,"SN"));
	                			}
	                			if(strDataType.equals("SNM")){
	                				dblReportData = Double.parseDouble(
	                						blAccReportPrint.getYJPKInfoByChe(dbpool,iCenterFlag,AccBookType,
		                                  		  AccBookCode,iYearMonth,strNext,"SNM"));
	                			}
	                		}
	                		else if(strNext.indexOf("CBJE")==0){
	                			if(strDataType.equals("BQ"))
                                {
                                	dblReportData = Double.parseDouble(
                                			blAccReportPrint.getCBJEInfo(dbpool,iCenterFlag,AccBookType,AccBookCode,
                                				                                                                    iYearMonth,strNext,"BQ"));
                                }
                                if(strDataType.equals("BN"))
                                {
                                	dblReportData = Double.parseDouble(
                                			blAccReportPrint.getCBJEInfo(dbpool,iCenterFlag,AccBookType,AccBookCode,
                                				                                                                    iYearMonth,strNext,"BN"));
                                }
	                		}
	                		else if(strNext.indexOf("ZJBF")==0){
	                			if(strDataType.equals("BQ"))
                                {
                                	dblReportData = Double.parseDouble(
                                			blAccReportPrint.getZJBFInfo(dbpool,iCenterFlag,AccBookType,AccBookCode,
                                				                         iYearMonth,strNext,"BQ"));
                                }
                                if(strDataType.equals("BN"))
                                {
                                	dblReportData = Double.parseDouble(
                                			blAccReportPrint.getZJBFInfo(dbpool, iCenterFlag, AccBookType, AccBookCode,
                                				                         iYearMonth, strNext, "BN"));
                                }
	                		} else {

		                		// articleList stays empty. It is only passed to the FTLRBN query.
		                		ArrayList articleList = new ArrayList();
		                        // A "/" at position 0 is not treated as a direction separator, so
		                        // the whole token is used as the item code.
		                        if (strNext.indexOf("/") > 0) {
		                            strItemCode = strNext.substring(0, strNext.indexOf("/"));
		                            strDirectionIdx = strNext.substring(strNext.indexOf("/") + 1, strNext.length());
		                        } else {
		                            strItemCode = strNext;
		                            strDirectionIdx = "";
		                        }

		                        if (strDataType.equals("NC")) {
		                            // For type 1, NC reads the closing period of the same year.
		                            // For 202405 this gives "2024JS".
		                            String strNCYearMonth = iYearMonth.substring(0, 4) + "JS";
		                            dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getItemBalanceYearD(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode,strDirectionIdx, strNCYearMonth));
		                        } else if (strDataType.equals("NM")) {
		                            // A period whose month part is "JS" is a closing period.
		                            // Closing periods use the JS query variants, which also take
		                            // sessionID. Ordinary months use the plain variants.
		                            if (iYearMonth.substring(4, 6).equals("JS")){
		                            	dblReportData = Double.parseDouble(
		                            			blAccReportPrint.getItemBalanceYearJSD(dbpool, iCenterFlag, AccBookType, AccBookCode,strItemCode, strDirectionIdx,iYearMonth,sessionID));
		                            } else {
		                            	dblReportData = Double.parseDouble(
		                            			blAccReportPrint.getItemBalanceYearD(dbpool, iCenterFlag, AccBookType, AccBookCode,strItemCode, strDirectionIdx, iYearMonth));
		                            }
		                        } else if (strDataType.equals("SM")) {
		                            BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		                            // SM and SQ both use the preceding period as computed by
		                            // BLAccMonthTrace.
		                            String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
		                            dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getItemBalanceYearD(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, strYearMonth));
		                        } else if (strDataType.equals("BQ")) {
		                        	if (iYearMonth.substring(4, 6).equals("JS")) {
		                        		dblReportData = Double.parseDouble(
		                           			blAccReportPrint.getItemBalanceJSBQD(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx,iYearMonth,sessionID));
		                        	 } else {
		                                dblReportData = Double.parseDouble(
		                                		blAccReportPrint.getItemBalanceBQD(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, iYearMonth));
		                             }
		                        } else if (strDataType.equals("BN")) {
		                        	if (iYearMonth.substring(4, 6).equals("JS")) {
		                        		dblReportData = Double.parseDouble(
		                            			blAccReportPrint.getItemBalanceJSBND(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, iYearMonth, sessionID));
		                        	 } else {
		                                dblReportData = Double.parseDouble(
		                                		blAccReportPrint.getItemBalanceBND(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, iYearMonth));
		                             }
		                        } else if (strDataType.equals("NXBN")) {
		                            // NXBN and SYXBN share one query and differ only in the
		                            // account-type flag, "2" or "1".
		                            dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getItemBalanceBNDBYACCTYPE(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, iYearMonth,"2"));
		                        } else if (strDataType.equals("SYXBN")) {
		                            dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getItemBalanceBNDBYACCTYPE(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, iYearMonth,"1"));
		                        }else if(strDataType.equals("FTBQ")){
		                        	// The FT* data types query by item code and period only. Book
		                        	// type, book code and direction are not passed.
		                        	dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getItemBalanceFTBQD(dbpool, iCenterFlag, strItemCode, iYearMonth));
		                        }else if(strDataType.equals("FTBN")){
		                        	dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getItemBalanceFTBND(dbpool, iCenterFlag, strItemCode, iYearMonth));
		                        }else if (strDataType.equals("SQ")) {
		                            BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		                            String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
		                            dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getItemBalanceBQD(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, strYearMonth));
		                        } else if (strDataType.equals("SL")) {
		                            // SL subtracts 1 from the whole yyyymm number, so 202405
		                            // becomes 202404. iYearMonth must be all digits here, or
		                            // Integer.valueOf throws.
		                            String strYearMonth = String.valueOf(Integer.valueOf(iYearMonth).intValue() - 1);
		                            dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getItemBalanceBND(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, strYearMonth));
		                        } else if (strDataType.equals("SN")) {
		                            // SN keeps the month part and takes one off the year, so
		                            // 202405 becomes 202305 and "2024JS" becomes "2023JS".
		                            String strYearMonth = String.valueOf(Integer.valueOf(iYearMonth.substring(0,4)).intValue() - 1) + iYearMonth.substring(4);
		                            dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getItemBalanceBND(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, strYearMonth));
		                        }  else if(strDataType.equals("FTTZBQ")){
		                        	dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getItemBalanceFTTZBQD(dbpool, iCenterFlag, strItemCode, iYearMonth));
		                        }else if(strDataType.equals("FTTZBN")){
		                        	dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getItemBalanceFTTZBND(dbpool, iCenterFlag, strItemCode, iYearMonth));
		                        }else if(strDataType.equals("BNFZCXXZ")){
                        			// This type 1 branch passes a new empty list and flag "1", the
                        			// same flag as the type 3 BNFZCXXZ branch.
                        			dblReportData = Double.parseDouble(
                        			blAccReportPrint.getItemArticleBalanceZCXZBND(dbpool,iCenterFlag,AccBookType,
                        			AccBookCode,strItemCode,strDirectionIdx,new ArrayList(),iYearMonth,"1"));
                        		}
                        		else if(strDataType.equals("FTLRBQ")){
		                        	dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getItemBalanceFTLRBQD(dbpool, iCenterFlag, strItemCode, iYearMonth));
		                        }else if(strDataType.equals("FTLCBQ")){
		                        	dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getItemBalanceFTLCBQD(dbpool, iCenterFlag, strItemCode, iYearMonth));
		                        }else if(strDataType.equals("FTLRBN")){
		                        	dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getItemArticleBalanceFTBND(dbpool, iCenterFlag, strItemCode, strDirectionIdx, articleList,iYearMonth,"LRBJ"));
		                        }else if(strDataType.equals("FTLCBN")){
		                        	dblReportData = Double.parseDouble(
		                           	blAccReportPrint.getItemBalanceFTLCBND(dbpool, iCenterFlag, strItemCode, iYearMonth));
		                        }
		                    }
		                }
		                else if(strElemType.equals("2")){
		                    // For type 2, the token is split on "," into special-item codes. Only
		                    // BQ and BN are handled.
		                    String[] arrArticleCode = Str.split(strNext, ",");
		                    if (strDataType.equals("BQ")) {
		                    	if (iYearMonth.substring(4, 6).equals("JS")){
		                    		dblReportData = Double.parseDouble(
		                           			blAccReportPrint.getArticleBalanceJSBQD(dbpool, iCenterFlag, AccBookType, AccBookCode, arrArticleCode, iYearMonth,sessionID));
		                        }else{
		                            dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getArticleBalanceBQD(dbpool, iCenterFlag, AccBookType, AccBookCode, arrArticleCode, iYearMonth));
		                        }
		                    }
		                    if (strDataType.equals("BN")) {
		                    	if (iYearMonth.substring(4, 6).equals("JS")){
		                    		dblReportData = Double.parseDouble(
		                           			blAccReportPrint.getArticleBalanceJSBND(dbpool, iCenterFlag, AccBookType, AccBookCode, arrArticleCode, iYearMonth,sessionID));
		                        }else{
		                            dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getArticleBalanceBND(dbpool, iCenterFlag, AccBookType, AccBookCode, arrArticleCode, iYearMonth));
		                        }
		                    }
		                }
		                else if(strElemType.equals("3")){
		                	String strArticleCode = "";
		                	int lastIndex = strNext.lastIndexOf("/");
		                	if(lastIndex > 0){
		                		// For element type 3, the item code is always the first four
		                		// characters. The direction part is everything up to and including
		                		// the last "/", and the special-item part is what follows it. For
		                		// example, "1001/1/A,B&&C" gives item "1001", direction "1001/1/"
		                		// and special items "A,B&&C".
		                		strItemCode = strNext.substring(0,4);
		                		strDirectionIdx = strNext.substring(0,lastIndex+1);
		                		strArticleCode = strNext.substring(lastIndex+1);
		                	}
		                	// A type 3 element with no "/" after position 0, or with nothing after
		                	// its last "/", is rejected here rather than queried with an empty
		                	// special-item list.
		                	if(strArticleCode==null || strArticleCode.equals("")){
		                		throw new UserException(-98, -1167,"BLAccReportData.getReportData02JQ",
		                								"统账制交强险报表取数计算公式有误，专项值不能为空："+strNext);
		                	}
		                	ArrayList articleList = new ArrayList();
		                	// 专项组之间以"&&"分隔，组内以","分隔
		                	String[] arrArticle = Str.split(strArticleCode,"&&");
		                	// Builds one String[] per "&&" group. For example, "A,B&&C" becomes
		                	// [[A,B],[C]].
		                	for(int i=0;i<arrArticle.length;i++){
		                		articleList.add(Str.split(arrArticle[i],","));
		                	}
		                	if (strDataType.equals("NC")) {
		                    	// For type 3, NC uses the previous year's closing period. For
		                    	// 202405 this gives "2023JS". The type 1 NC branch below uses the
		                    	// same year instead ("2024JS").
		                    	String strNCYearMonth = "" + (Integer.parseInt(iYearMonth.substring(0, 4)) - 1) +"JS";
		                		dblReportData = Double.parseDouble(
		                				blAccReportPrint.getItemArticleBalanceYearD(dbpool,iCenterFlag,AccBookType,AccBookCode,
		                					strItemCode,strDirectionIdx,articleList,strNCYearMonth));
		                    }
		                	// The type 3 checks are independent if statements rather than an else
		                	// chain. They are mutually exclusive only because each compares
		                	// against a different literal.
		                	if (strDataType.equals("NM")) {
		                		if (iYearMonth.substring(4, 6).equals("JS")){
		                			dblReportData = Double.parseDouble(
		                					blAccReportPrint.getItemArticleBalanceYearJSD(dbpool,iCenterFlag,AccBookType,AccBookCode,
				                					strItemCode,strDirectionIdx,articleList,iYearMonth,sessionID));
		                		}else{
		                			dblReportData = Double.parseDouble(
		                					blAccReportPrint.getItemArticleBalanceYearD(dbpool,iCenterFlag,AccBookType,AccBookCode,
		                					strItemCode,strDirectionIdx,articleList,iYearMonth));
		                		}
		                    }
		                	if (strDataType.equals("SQM")) {
		                        // Same arithmetic as SL: 202405 becomes 202404, and the result is
		                        // read as a year-to-date balance.
		                        String strYearMonth = String.valueOf(Integer.valueOf(iYearMonth).intValue() - 1);
		                        dblReportData = Double.parseDouble(
		                        		blAccReportPrint.getItemArticleBalanceYearD(dbpool,iCenterFlag,AccBookType,AccBookCode,
		                            				strItemCode,strDirectionIdx,articleList,strYearMonth));
		                    }
		                	if (strDataType.equals("SM")) {
		                        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		                        String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
		                        dblReportData = Double.parseDouble(
		                        		blAccReportPrint.getItemArticleBalanceYearD(dbpool,iCenterFlag,AccBookType,AccBookCode,
	            				strItemCode,strDirectionIdx,articleList,strYearMonth));
		                    }
		                	if (strDataType.equals("BQ")) {
		                    	if (iYearMonth.substring(4, 6).equals("JS")){
		                    		dblReportData = Double.parseDouble(
		                           			blAccReportPrint.getItemArticleBalanceJSBQD(dbpool,iCenterFlag,AccBookType,AccBookCode,
		                     					strItemCode,strDirectionIdx,articleList,iYearMonth,sessionID));
		                        } else {
		                            dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getItemArticleBalanceBQD(dbpool,iCenterFlag,AccBookType,AccBookCode,
		                        				strItemCode,strDirectionIdx,articleList,iYearMonth));
		                        }
		                    }
		                	if(strDataType.equals("FTBQ")){
		                		dblReportData = Double.parseDouble(
	                            	   blAccReportPrint.getItemArticleBalanceFTBQD(dbpool,iCenterFlag,strItemCode,strDirectionIdx,
	                            	   						articleList,iYearMonth));
		                    }
		                	if(strDataType.equals("FTBN")){
		                		dblReportData = Double.parseDouble(
		                				blAccReportPrint.getItemArticleBalanceFTBND(dbpool,iCenterFlag,strItemCode,strDirectionIdx,
		                						articleList,iYearMonth,"FTH"));
		                    }
		                	if(strDataType.equals("FTQBN")){
		                		dblReportData = Double.parseDouble(
	                		    	   blAccReportPrint.getItemArticleBalanceZSBND(dbpool,iCenterFlag,AccBookType,AccBookCode,
		                        				strItemCode,strDirectionIdx,articleList,iYearMonth));
		                    }
		                	if(strDataType.equals("FTHBN")){
	                		    // FTHBN is the sum of two queries: the ZSBND balance plus the FT
	                		    // balance with scope "ALL".
	                		    dblReportData = Double.parseDouble(
	                		    	   blAccReportPrint.getItemArticleBalanceZSBND(dbpool,iCenterFlag,AccBookType,AccBookCode,
	                        				strItemCode,strDirectionIdx,articleList,iYearMonth))+
	                                Double.parseDouble(
	                                   blAccReportPrint.getItemArticleBalanceFTBND(dbpool,iCenterFlag,strItemCode,strDirectionIdx,
	                                		   articleList,iYearMonth,"ALL"));
		                    }
		                	if(strDataType.equals("FTZSBN")){
	                		    dblReportData = Double.parseDouble(
	                		    	   blAccReportPrint.getItemArticleBalanceZSBND(dbpool,iCenterFlag,AccBookType,AccBookCode,
	                        				strItemCode,strDirectionIdx,articleList,iYearMonth));
		                    }
		                	if(strDataType.equals("FTTZSYBN")){
	                		    dblReportData = Double.parseDouble(
	                		    	   blAccReportPrint.getItemArticleBalanceFTTZSYBND(dbpool,iCenterFlag,strItemCode,strDirectionIdx,
	                        				articleList,iYearMonth,"ALL"));
		                    }
		                	// FTHNTZBN adds the ZSNTZBND and FTNTZBND ("ALL") results. FTHZBN does
		                	// the same with the BNZD variants.
		                	if(strDataType.equals("FTHNTZBN")){
	                		    dblReportData = Double.parseDouble(
	                		    	   blAccReportPrint.getItemArticleBalanceZSNTZBND(dbpool,iCenterFlag,AccBookType,AccBookCode,
	                        				strItemCode,strDirectionIdx,articleList,iYearMonth))+
	                        		Double.parseDouble(
		                           blAccReportPrint.getItemArticleBalanceFTNTZBND(dbpool,iCenterFlag,strItemCode,strDirectionIdx,
		                        		   articleList,iYearMonth,"ALL"));
	                        }
		                	if(strDataType.equals("FTHZBN")){
	                		    dblReportData = Double.parseDouble(
	                		    	   blAccReportPrint.getItemArticleBalanceZSBNZD(dbpool,iCenterFlag,AccBookType,AccBookCode,
	                        				strItemCode,strDirectionIdx,articleList,iYearMonth))+
	                				Double.parseDouble(
	                				   blAccReportPrint.getItemArticleBalanceFTBNZD(dbpool,iCenterFlag,strItemCode,strDirectionIdx,
	                						   articleList,iYearMonth,"ALL"));
	                        }
		                	if(strDataType.equals("FTGTBN")){
	                		    dblReportData = Double.parseDouble(
	                		    	   blAccReportPrint.getItemArticleBalanceFTNTZBND(dbpool,iCenterFlag,strItemCode,strDirectionIdx,
	                        				articleList,iYearMonth,"ALL"));
	                        }
		                	if(strDataType.equals("FTALLBN")){
	                		    dblReportData = Double.parseDouble(
	                		    	   blAccReportPrint.getItemArticleBalanceFTBND(dbpool,iCenterFlag,strItemCode,strDirectionIdx,
	                        				articleList,iYearMonth,"ALL"));
	                        }
		                	if(strDataType.equals("FTLRBN")){
	                		    dblReportData = Double.parseDouble(
	                		    	   blAccReportPrint.getItemArticleBalanceFTBND(dbpool,iCenterFlag,strItemCode,strDirectionIdx,
	                        				articleList,iYearMonth,"LRBJ"));
	                        }
		                	if(strDataType.equals("FTBJBN")){
	                		    dblReportData = Double.parseDouble(
	                		    	   blAccReportPrint.getItemArticleBalanceFTBND(dbpool,iCenterFlag,strItemCode,strDirectionIdx,
	                        				articleList,iYearMonth,"BJ"));
	                        }
		                	if(strDataType.equals("SQ")){
                                BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
                                String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
		                		dblReportData = Double.parseDouble(
		                				blAccReportPrint.getItemArticleBalanceBQD(dbpool,iCenterFlag,AccBookType,AccBookCode,
		                						strItemCode,strDirectionIdx,articleList,strYearMonth));
		                    }
		                	if(strDataType.equals("BN")){
		                    	if (iYearMonth.substring(4, 6).equals("JS")){
		                    		dblReportData = Double.parseDouble(
		                    				blAccReportPrint.getItemArticleBalanceJSBND(dbpool,iCenterFlag,AccBookType,AccBookCode,
		                						strItemCode,strDirectionIdx,articleList,iYearMonth,sessionID));
		                        } else {
		                            dblReportData = Double.parseDouble(
		                            		blAccReportPrint.getItemArticleBalanceBND(dbpool,iCenterFlag,AccBookType,AccBookCode,
		                						strItemCode,strDirectionIdx,articleList,iYearMonth));
		                        }
		                    }
		                	if(strDataType.equals("BNEXPROOTCOM")){
		                		dblReportData = Double.parseDouble(
		                				blAccReportPrint.getItemArticleBalanceBNBNEXPROOTCOMD(dbpool,iCenterFlag,AccBookType,AccBookCode,
		                						strItemCode,strDirectionIdx,articleList,iYearMonth));
		                    }
		                	// BNZCXXZ and BNFZCXXZ call the same query and differ only in the
		                	// flag, "0" or "1".
		                	if(strDataType.equals("BNZCXXZ")){
		                		dblReportData = Double.parseDouble(
		                				blAccReportPrint.getItemArticleBalanceZCXZBND(dbpool,iCenterFlag,AccBookType,AccBookCode,
		                						strItemCode,strDirectionIdx,articleList,iYearMonth,"0"));
		                    }
		                	if(strDataType.equals("BNFZCXXZ")){
		                		dblReportData = Double.parseDouble(
		                				blAccReportPrint.getItemArticleBalanceZCXZBND(dbpool,iCenterFlag,AccBookType,AccBookCode,
		                						strItemCode,strDirectionIdx,articleList,iYearMonth,"1"));
		                    }
		                	if(strDataType.equals("SL")){
		                        String strYearMonth = String.valueOf(Integer.valueOf(iYearMonth).intValue() - 1);
		                        dblReportData = Double.parseDouble(
		                        		blAccReportPrint.getItemArticleBalanceBND(dbpool,iCenterFlag,AccBookType,AccBookCode,
		                						strItemCode,strDirectionIdx,articleList,strYearMonth));
		                    }
		                	if(strDataType.equals("SN")){
		                        // SN with special items shifts back one year the same way: 202405
		                        // becomes 202305.
		                        String strYearMonth = String.valueOf(Integer.valueOf(iYearMonth.substring(0,4)).intValue() - 1) + iYearMonth.substring(4);
		                        dblReportData = Double.parseDouble(
		                        		blAccReportPrint.getItemArticleBalanceBND(dbpool,iCenterFlag,AccBookType,AccBookCode,
		                    					strItemCode,strDirectionIdx,articleList,strYearMonth));
		                    }
		                	if(strDataType.equals("SNM")){
		                        // SNM uses the same year-back period as SN, but reads the
		                        // year-to-date balance instead of the year-to-date movement.
		                        String strYearMonth = String.valueOf(Integer.valueOf(iYearMonth.substring(0,4)).intValue() - 1) + iYearMonth.substring(4);
		                        dblReportData = Double.parseDouble(
		                        		blAccReportPrint.getItemArticleBalanceYearD(dbpool,iCenterFlag,AccBookType,AccBookCode,
		                					strItemCode,strDirectionIdx,articleList,strYearMonth));
		                    }
		                	if(strDataType.equals("FTTZBQ")){
		                		dblReportData = Double.parseDouble(
		                				blAccReportPrint.getItemArticleBalanceFTTZBQD(dbpool,iCenterFlag,strItemCode,articleList,iYearMonth));
		                    }
		                	if(strDataType.equals("FTTZBN")){
		                		dblReportData = Double.parseDouble(
		                				blAccReportPrint.getItemArticleBalanceFTTZBND(dbpool,iCenterFlag,strItemCode,articleList,iYearMonth));
		                    }
	                	}
	                	// 找到该元素在表达式中最后一次出现的位置，并以取得的数值替换
	                	int elementLen = strNext.length();
	                	// Finds the last occurrence of the element in the expression and
	                	// overwrites it with the fetched value. If "1001+1001" yields two "1001"
	                	// tokens, the first pass replaces the right-hand one and the second pass
	                	// replaces the left-hand one. Replacements already made are numbers, so
	                	// they are not matched again.
	                	int beginPos = expression.indexOf(strNext);
	                	String numChars = "0123456789.";
	                	char c;
	                	// The loop moves beginPos forward while a later occurrence of the same
	                	// text exists, so it stops on the last one. The character scan inside does
	                	// not change beginPos.
	                	while(beginPos<expression.length() && expression.indexOf(strNext,beginPos+1)!=-1){
		                	c = expression.charAt(beginPos+1);
		                	int i=0;
		                	for(i=0;i<numChars.length();i++){
		                		if(c!=numChars.charAt(i)){
		                			continue;
		                		}else{
		                			break;
		                		}
		                	}
	                		beginPos = expression.indexOf(strNext, beginPos+1);
	                	}
	                	
	                	// Splices in String.valueOf(dblReportData) in place of exactly elementLen
	                	// characters. The value comes from the most recent branch that matched. If
	                	// no branch matched this data type, the value from the previous element
	                	// (or from REPORT) is carried over.
	                	expression = expression.substring(0,beginPos)+
	                	 String.valueOf(dblReportData)+
	                	 expression.substring((beginPos+elementLen),expression.length());
	                	
	                }
	                // After every element has been replaced by a number, the text is normalised by
	                // convExpression and then evaluated arithmetically.
	                expression = convExpression(expression);
                	strReportData = String.valueOf(new Expression(expression).valueOf());
	            }	               
            }
		}
        // Paths that do not reach the evaluation step return chgStrZero of the empty string.
        return Str.chgStrZero(strReportData);
	}

}
