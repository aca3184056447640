package com.sylarix.account.blsvr;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Report figures for account-book printing, each returned as a string. Every public overload
 * without a DbPool opens its own connection and closes it before returning.
 */
public class BLAccReportPrintSingleton {
    private static final Log logger = LogFactory.getLog(BLAccReportPrintSingleton.class);

    /**
     * Opens a pool on the DDCCDATASOURCE data source and delegates to the DbPool overload. The
     * finally block closes the pool on success and on every exception path.
     */
    public String getArticleDFBJData(String[] strCenterCode, String strCenterFlag,
                                     String strAccType, String strAccCode,
                                     String strArticleCode,String strYearMonth) throws
            Exception, SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getArticleDFBJData(dbpool, strCenterCode, strCenterFlag, strAccType,
                                         strAccCode, strArticleCode,  strYearMonth);
        } catch (SQLException se) {
            throw se;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        } finally {
            // The pool is released here whether the query succeeded or threw, so callers never
            // close it themselves.
            dbpool.close();
        }
        return strData;
    }

    /**
     * Same connection handling as getArticleDFBJData: open, delegate, and always close in finally.
     */
    public String getArticleJFBJData(String[] strCenterCode, String strCenterFlag,
                                     String strAccType, String strAccCode,
                                     String strArticleCode,String strYearMonth) throws
            Exception, SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getArticleJFBJData(dbpool, strCenterCode, strCenterFlag, strAccType,
                                         strAccCode, strArticleCode, strYearMonth);
        } catch (SQLException se) {
            throw se;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return strData;
    }

    /**
     * Returns debit minus credit of the destination-quarter sums in AccArticleBalance, filtered by
     * book, period, article code and a list of center or branch codes. The caller owns the pool,
     * and this method does not close it.
     */
    public String getArticleJFBJData(DbPool dbpool, String[] strCenterCode,
                                     String strCenterFlag, String strAccType,
                                     String strAccCode, String strArticleCode,
                                     String strYearMonth) throws
            SQLException, UserException, Exception {
        String strData = "";
        double dbData = 0.0d;
        String strCenterCodeTmp = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";
        ResultSet rs = null;
        BLAccArticleBalance tBLAccArticleBalance = new
                BLAccArticleBalance();
        BLAccMonthTrace tBLAccMonthTrace = new BLAccMonthTrace();
        try {
            String strTemp = "";
            // Builds a SQL IN list such as ('A','B') from the codes, with each code's quotes
            // doubled. The array needs at least one element for the list to open with "(".
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + quoteLiteral(strCenterCode[i]) + "'";
                } else {
                    strTemp += ",'" + quoteLiteral(strCenterCode[i]) + "'";
                }
            }
            strTemp += ") ";

            String iArticleCode = transArticleCode(strArticleCode);
            strWherePart = " Where AccBookType='" + quoteLiteral(strAccType) +
                           "' AND AccBookCode='" + quoteLiteral(strAccCode) +
                           "' AND YearMonth='" + quoteLiteral(strYearMonth) + "' AND " +
                           iArticleCode + "='" + quoteLiteral(strArticleCode) + "'";
            // Flag "1" filters on CenterCode and "2" on BranchCode. Any other value is rejected
            // before a query is sent.
            if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND BranchCode In " + strTemp;
            } else {
                throw new UserException( -98, -1167, "", "未知的centerflag");
            }
            strWherePartTmp =
                    "Select Sum(CreditDestQuarter) As CreditDestQuarter,Sum(DebitDestQuarter) As DebitDestQuarter From AccArticleBalance ";
            rs =  dbpool.query(strWherePartTmp + strWherePart);
            // An aggregate with no matching rows still returns one row, and getDouble reads its
            // SQL NULL sums as 0. For example, a debit sum of 500 and a credit sum of 120 give
            // "380.0".
            if(rs.next()){
            	strData = (rs.getDouble("DebitDestQuarter") -
                            rs.getDouble("CreditDestQuarter")) +"";
            }
        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        "getArticleJFBJData(DbPool, String[], String, String, String, String, String) - " +
                        se.getMessage());
            }
            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        "getArticleJFBJData(DbPool, String[], String, String, String, String, String) - " +
                        e.getMessage());
            }
            throw e;
        }finally{
        	// Only the ResultSet is closed here. The pool belongs to the caller.
        	if (rs != null) {
        		rs.close();
        	}
        }

        return Str.chgStrZero(strData);
    }
    
    /**
     * Opens its own pool, delegates to the DbPool overload and always closes the pool.
     */
    public String getPremiumData(String[] strCenterCode, String strCenterFlag,
            String strAccType, String strAccCode,
            String strRiskCode, String strLimit,
            String strYearMonth) throws
Exception, SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
				strData = getPremiumData(dbpool,strCenterCode,strCenterFlag,strAccType,
				strAccCode,strRiskCode,strLimit,strYearMonth);
        } catch (SQLException se) {
        	throw se;
        } catch (UserException ue) {
        	throw ue;
        } catch (Exception e) {
        	throw e;
        } finally {
        	dbpool.close();
        }
        return strData;
    }
    
    /**
     * Sums SumMoney of R00 vouchers for one risk code, across both current and history voucher
     * tables, over a yyyyMM window derived from strYearMonth and strLimit. strYearMonth must start
     * with six digits in yyyyMM form, or parsing throws.
     */
    public String getPremiumData(DbPool dbpool, String[] strCenterCode,
                                     String strCenterFlag, String strAccType,
                                     String strAccCode, String strRiskCode,
                                     String strLimit,
                                     String strYearMonth) throws
            SQLException, UserException, Exception {
        String strData = "";
        String strSQL = "";
        String strSQL1 = "";
        String strStartYearMonth = "";
        String strEndYearMonth = "";
        ResultSet rs = null;
        double dbData = 0.00 ;
        int intYear = 0 ;
        int intMonth = 0 ;
        int intYearTmp = 0 ;
        int intMonthTmp = 0 ;
        try {
        		// substring(0,4) is the year and substring(4,6) the month, for example 202403
        		// gives 2024 and 3.
        		intYear = Integer.parseInt(strYearMonth.trim().substring(0,4));
        		intMonth = Integer.parseInt(strYearMonth.trim().substring(4,6));
        		intYearTmp = intYear ;
        		intMonthTmp = intMonth ;
        		// Work out the voucher month range (yyyyMM) for the requested period
        		if(strLimit.trim().equals("HALF")){
	        			// HALF starts the window five months back and ends it at the requested
	        			// month. For example, month 3 gives (3+7)%12 = 10 and year intYear-1+0, so
	        			// 202403 spans 202310 to 202403. Month 8 gives 3 in the same year.
	        			intMonthTmp = (intMonth + 12 - 5)%12;
	        			if(intMonthTmp==0) intMonthTmp=12;
	        			
						if(intMonth == 12){
							intYearTmp = intYear ;
						}else{
							intYearTmp = intYear-1+intMonth/6 ;
						}
						// Months below 10 are zero-padded so the value stays six characters and
						// compares correctly as a string.
						if(intMonthTmp < 10) {
		        			strStartYearMonth = intYearTmp+"0"+intMonthTmp ;
	        			}else{
	        				strStartYearMonth = intYearTmp+""+intMonthTmp ;
	        			}
						strEndYearMonth = strYearMonth;
        			}else{
        				// HALF1 is just the requested month itself.
        				if(strLimit.trim().equals("HALF1")){
		    					strStartYearMonth = strYearMonth ;
		    					strEndYearMonth = strYearMonth ;
        				}else{
        					if(strLimit.trim().equals("HALF2")){
        						// HALF2 to HALF6 each pick a single month 1 to 5 months back, with
        						// the start equal to the end. For HALF2, 202401 gives month 12 of
        						// the previous year, 202312.
        						intMonthTmp = (intMonth + 12 - 1)%12;
	        					if(intMonthTmp == 0) {
	        						intMonthTmp=12;
	        					}
	        					if(intMonth>=2) {
	        						intYearTmp=intYear;
	        					}else {
	        						intYearTmp=intYear - 1;
	        					}
			    				if(intMonthTmp < 10){
			    					strStartYearMonth = intYearTmp+"0"+intMonthTmp ;
			    					strEndYearMonth = intYearTmp+"0"+intMonthTmp ;
			    				}else{
			    					strStartYearMonth = intYearTmp+""+intMonthTmp ;
			    					strEndYearMonth = intYearTmp+""+intMonthTmp ;
			    				}
        					}else{
        						// HALF3 goes two months back: 202402 gives 202312 and 202405 gives
        						// 202403.
        						if(strLimit.trim().equals("HALF3")){
        							intMonthTmp = (intMonth + 12 - 2)%12;
		        					if(intMonthTmp == 0) {
		        						intMonthTmp=12;
		        					}
		        					if(intMonth>=3) {
		        						intYearTmp=intYear;
		        					}else {
		        						intYearTmp=intYear - 1;
		        					}
				    				if(intMonthTmp < 10){
				    					strStartYearMonth = intYearTmp+"0"+intMonthTmp ;
				    					strEndYearMonth = intYearTmp+"0"+intMonthTmp ;
				    				}else{
				    					strStartYearMonth = intYearTmp+""+intMonthTmp ;
				    					strEndYearMonth = intYearTmp+""+intMonthTmp ;
				    				}
        						}else{
        							// HALF4 goes three months back, so 202403 gives 202312.
        							if(strLimit.trim().equals("HALF4")){
        								intMonthTmp = (intMonth + 12 - 3)%12;
			        					if(intMonthTmp == 0) {
			        						intMonthTmp=12;
			        					}
			        					if(intMonth>=4) {
			        						intYearTmp=intYear;
			        					}else {
			        						intYearTmp=intYear - 1;
			        					}
					    				if(intMonthTmp < 10){
					    					strStartYearMonth = intYearTmp+"0"+intMonthTmp ;
					    					strEndYearMonth = intYearTmp+"0"+intMonthTmp ;
					    				}else{
					    					strStartYearMonth = intYearTmp+""+intMonthTmp ;
					    					strEndYearMonth = intYearTmp+""+intMonthTmp ;
					    				}
        							}else{
        								// HALF5 goes four months back, so 202404 gives 202312.
        								if(strLimit.trim().equals("HALF5")){
        									intMonthTmp = (intMonth + 12 - 4)%12;
		        							if(intMonthTmp == 0){
		        								intMonthTmp=12;
		        							}
				        					if(intMonth>=5) {
				        						intYearTmp=intYear;
				        					}else {
				        						intYearTmp=intYear - 1;
				        					}
						    				if(intMonthTmp < 10){
						    					strStartYearMonth = intYearTmp+"0"+intMonthTmp ;
						    					strEndYearMonth = intYearTmp+"0"+intMonthTmp ;
						    				}else{
						    					strStartYearMonth = intYearTmp+""+intMonthTmp ;
						    					strEndYearMonth = intYearTmp+""+intMonthTmp ;
						    				}
        								}else{
        									// HALF6 goes five months back: 202405 gives 202312 and
        									// 202406 gives 202401.
        									if(strLimit.trim().equals("HALF6")){
        										intMonthTmp = (intMonth + 12 - 5)%12;
     		        							if(intMonthTmp == 0) {
     		        								intMonthTmp=12;
     		        							}
     				        					if(intMonth>=6) {
     				        						intYearTmp=intYear;
     				        					}else {
     				        						intYearTmp=intYear - 1;
     				        					}
     						    				if(intMonthTmp < 10){
     						    					strStartYearMonth = intYearTmp+"0"+intMonthTmp ;
     						    					strEndYearMonth = intYearTmp+"0"+intMonthTmp ;
     						    				}else{
     						    					strStartYearMonth = intYearTmp+""+intMonthTmp ;
     						    					strEndYearMonth = intYearTmp+""+intMonthTmp ;
     						    				}
     								}else{
     									if(strLimit.trim().equals("ONE")){
     										// ONE starts 11 months back, at the month after the
     										// same month a year earlier. For example, 202403
     										// starts at 202304, and 202412 starts at 202401
     										// because 12/12 adds one year back.
     										intMonthTmp = (intMonth + 12 - 11)%12;
		     		        				if(intMonthTmp == 0) {
		     		        					intMonthTmp=12;
		     		        				}
		     								intYearTmp=intYear-1+intMonth/12;
		     								if(intMonthTmp < 10){
		     				    				strStartYearMonth = intYearTmp+""+"0"+intMonthTmp ;
		     				    			}else{
		     				    				strStartYearMonth = intYearTmp+""+intMonthTmp ;
		     				    			}
		     								
     										// ONE ends six months back. For 202403 the end is
     										// month 9 of year 2024-1+3/7, so 202309. For 202407
     										// the end is 202401.
     										intMonthTmp = (intMonth + 12 - 6)%12;
		     		        				if(intMonthTmp == 0) {
		     		        					intMonthTmp=12;
		     		        				}
		     								intYearTmp=intYear-1+intMonth/7;
		     								if(intMonthTmp < 10){
		     				    				strEndYearMonth = intYearTmp+""+"0"+intMonthTmp ;
		     				    			}else{
		     				    				strEndYearMonth = intYearTmp+""+intMonthTmp ;
		     				    			}
     				    			}else{
     				    				if(strLimit.trim().equals("TWO")){
     				    					// TWO starts at the month after the same month two
     				    					// years earlier and ends at the same month one year
     				    					// earlier. For example, 202403 spans 202204 to 202303.
     				    					intMonthTmp = (intMonth + 12 - 11)%12;
		     		        				if(intMonthTmp == 0){
		     		        					intMonthTmp=12;
		     		        				}
		     								intYearTmp=intYear-2+intMonth/12;
		     								if(intMonthTmp < 10){
		     				    				strStartYearMonth = intYearTmp+""+"0"+intMonthTmp ;
		     				    			}else{
		     				    				strStartYearMonth = intYearTmp+""+intMonthTmp ;
		     				    			}
		     								
     										intMonthTmp = intMonth;
		     								intYearTmp=intYear-1;
		     								if(intMonthTmp < 10){
		     				    				strEndYearMonth = intYearTmp+""+"0"+intMonthTmp ;
		     				    			}else{
		     				    				strEndYearMonth = intYearTmp+""+intMonthTmp ;
		     				    			}
     				    				}else{
     				    					// MORE leaves the start empty, which later selects the
     				    					// "<=" form with no lower bound. The end is the same
     				    					// month two years earlier, so 202403 gives 202203.
     				    					if(strLimit.trim().equals("MORE")){
     				    						strStartYearMonth = "" ;
	     				    					intMonthTmp = intMonth;
			     								intYearTmp=intYear-2;
			     								if(intMonthTmp < 10){
			     				    				strEndYearMonth = intYearTmp+""+"0"+intMonthTmp ;
			     				    			}else{
			     				    				strEndYearMonth = intYearTmp+""+intMonthTmp ;
			     				    			}
     				    					}
     				    				}
     				    			}
     								
     								}
        							}
        								}
        							}
        						}
        					}
        				}
        		
        		// An unrecognised strLimit leaves the end empty, and an empty string sorts before
        		// "200312". Both that case and any window ending before 200312 return "0" without
        		// running a query. The comparison is lexical, which is valid only because both
        		// sides are six-digit yyyyMM strings.
        		if(strEndYearMonth.compareTo("200312")<0){
        			return "0";
        		}
        		
                
                String strTemp = "";
                for (int i = 0; i < strCenterCode.length; i++) {
                    if (i == 0) {
                        strTemp = "('" + quoteLiteral(strCenterCode[i]) + "'";
                    } else {
                        strTemp += ",'" + quoteLiteral(strCenterCode[i]) + "'";
                    }
                }
                String strAccCodeLit = quoteLiteral(strAccCode);
                String strAccTypeLit = quoteLiteral(strAccType);
                String strRiskCodeLit = quoteLiteral(strRiskCode);
                strTemp += ") ";
        		
                
            // Flag "1" matches CenterCode, and flag "2" matches column F26 against the same IN
            // list. Both tables receive identical filters so that their sums can be added.
            if (strCenterFlag.equals("1")) {
            		strSQL = " Select Sum(SumMoney) As SumMoney From AccRawVoucher Where AccBookCode='"+strAccCodeLit+"'"+
            		" And AccBookType='"+strAccTypeLit+"'"+" And CenterCode In "+strTemp+" And F01='"+strRiskCodeLit+"'"+" And ReceiptType='R00'" ;
            		strSQL1 = " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis Where AccBookCode='"+strAccCodeLit+"'"+
            		" And AccBookType='"+strAccTypeLit+"'"+" And CenterCode In "+strTemp+" And F01='"+strRiskCodeLit+"'"+" And ReceiptType='R00'" ;
            } else {
                if (strCenterFlag.equals("2")) {
		            		strSQL = " Select Sum(SumMoney) As SumMoney From AccRawVoucher Where AccBookCode='"+strAccCodeLit+"'"+
		            		" And AccBookType='"+strAccTypeLit+"'"+" And F26 In "+strTemp+" And F01='"+strRiskCodeLit+"'"+" And ReceiptType='R00'" ;
		            		strSQL1 = " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis Where AccBookCode='"+strAccCodeLit+"'"+
		            		" And AccBookType='"+strAccTypeLit+"'"+" And F26 In "+strTemp+" And F01='"+strRiskCodeLit+"'"+" And ReceiptType='R00'" ;
            	}else{
                	throw new UserException( -98, -1167, "", "无效的centerflag");
                }
                
            }
            
            // A non-empty start uses an inclusive BETWEEN range. An empty start, which happens
            // only for MORE, uses an upper bound alone.
            if(!strStartYearMonth.trim().equals("")){
            	strSQL = strSQL + " And VoucherYearMonth Between '"+quoteLiteral(strStartYearMonth)+"'"+" And '"+quoteLiteral(strEndYearMonth)+"'";
            	strSQL1 = strSQL1 + " And VoucherYearMonth Between '"+quoteLiteral(strStartYearMonth)+"'"+" And '"+quoteLiteral(strEndYearMonth)+"'";
            }else{
            	strSQL = strSQL + " And VoucherYearMonth<='"+quoteLiteral(strEndYearMonth)+"'" ;
            	strSQL1 = strSQL1 + " And VoucherYearMonth<='"+quoteLiteral(strEndYearMonth)+"'" ;
            }
            // Current and history vouchers are summed together
            strSQL = strSQL + " Union All " + strSQL1  ;
            // UNION ALL keeps both aggregate rows even when they are equal, and UNION would drop
            // one of two identical sums. The loop adds the rows, with a NULL sum from an empty
            // table read as 0.
            rs =  dbpool.query(strSQL);
            while(rs.next()){
            	dbData = dbData + rs.getDouble("SumMoney");
            }
            // The total is rounded to two decimals before being turned into a string.
            strData = Str.round(dbData,2) +"" ;
            
            rs.close();
        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        "getPremiumData(DbPool, String[], String, String, String, String, String, String) - " +
                        se.getMessage());
            }
            // The ResultSet is closed on the error paths too. The pool is left to the caller.
            if (rs != null) {
                rs.close();
            }
            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        "getPremiumData(DbPool, String[], String, String, String, String, String, String) - " +
                        e.getMessage());
            }
            if (rs != null) {
                rs.close();
            }
            throw e;
        }

        return Str.chgStrZero(strData);
    }

    /**
     * Doubles every single quote so the value can sit inside a '...' SQL literal, for example
     * O'Neil becomes O''Neil. A null input returns null, which string concatenation renders as
     * "null".
     */
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
