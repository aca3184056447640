package com.sylarix.account.blsvr;

import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccReportPrint {
	//错误处理类，用来记录错误信息
    private static final Log logger = LogFactory.getLog(BLAccReportPrint.class);

	/**
	 * Doubles every single quote so the value can sit inside a quoted SQL literal, e.g. O'Neil
	 * becomes O''Neil. A null input comes back as null.
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Escapes each element into a new array and leaves the caller's array unchanged. A null array
	 * gives null.
	 */
	private static String[] escapeSql(String[] values) {
		if (values == null) {
			return null;
		}
		String[] result = new String[values.length];
		for (int k = 0; k < values.length; k++) {
			result[k] = escapeSql(values[k]);
		}
		return result;
	}
    /**
	 * 取得费用分摊后投资收益金额（accitemarticlebalance中balancedest3的合计）
	 */
	public String getItemArticleBalanceFTTZBND(DbPool dbpool,
	                                      String[] strCenterCode,
	                                      String strCenterFlag,
	                                      String strItemCode,
	                                      ArrayList articleList,
	                                      String strYearMonth
	                                      ) throws SQLException, UserException, Exception {
	   String strData = "";// 余额数据
	   String strArticleSQL = "";// 要素SQL部分
	   String strArticlePos = "";

	   String strWherePart = "";// where部分
	   String strWherePartTmp = "";
	   ResultSet rs = null;
	   try {

		   String strCenterCodeSQL = "";//机构代码SQl
	       //取得机构代码
		   for (int i = 0; i < strCenterCode.length; i++) {
			   // Builds the list for the IN clause, e.g. {"01","02"} becomes ('01','02'). Every
			   // code is escaped before it is quoted.
			   if (i == 0)
				   strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
			   else
				   strCenterCodeSQL += ",'" + escapeSql(strCenterCode[i]) + "'";
		   }
		   // If strCenterCode is empty, the list stays "" and no CenterCode filter is added at
		   // all.
		   if(strCenterCodeSQL!=null&&!"".equals(strCenterCodeSQL))
			   strCenterCodeSQL += ") ";

		   //取得成本要素
	       for (int i = 0; i < articleList.size(); i++) {

	           // Each entry in articleList must be a String[]. Any other element type fails the
	           // cast with ClassCastException.
	           String[] arrArticleCode = (String[]) articleList.get(i);

	           for (int j = 0; j < arrArticleCode.length; j++) {

	        	   //险种专项代码须以XZ开头
	        	   if(arrArticleCode[j].length() >= 2 && !arrArticleCode[j].substring(0, 2).equals("XZ"))
	        		   throw new UserException(-98, -1167, "", "获取费用分摊后投资收益时，险种专项配置错误");

	        	   String arrArticleCodetemp ="";
	        	   // A code of exactly "XZ" passes the check but adds no condition.
	        	   if(arrArticleCode[j].length()>2) {
		        		// Newlines are removed before the "XZ" prefix is stripped, so "XZ0507\n"
		        		// becomes "0507" and matches riskcode like '0507%'.
		        		arrArticleCodetemp = arrArticleCode[j].replace("\n", "").substring(2);
			           // Only the very first code opens the group. Every later code, across all
			           // list entries, is ORed into that same group.
			           if (i == 0 && j == 0) {

			        	   strArticleSQL =  " AND ( riskcode like '" + escapeSql(arrArticleCodetemp)+ "%'";

			           } else {
			        	   strArticleSQL += " or riskcode like '" + escapeSql(arrArticleCodetemp) + "%'";

			           }
	        	   }
	           }
	       }

	           // The group is closed only if at least one condition was written. This keeps the
	           // parentheses balanced when no code applies.
	           if(!"".equals(strArticleSQL))
	        	   strArticleSQL +=") ";

	        // Rows are always limited to flag '81', itemkind '99' and the one requested month.
	        strWherePart = " Where flag = '81' and itemkind = '99' AND YearMonth='" +
			               escapeSql(strYearMonth) + "' ";
	        if(strArticleSQL!=null&&!"".equals(strArticleSQL))
	        strWherePart +=strArticleSQL;

	       // The item code is applied only when it is given. Newlines are removed before it is
	       // escaped.
	       if(strItemCode!=null&&!"".equals(strItemCode))
		        strWherePart+=" And ItemCode='" + escapeSql(strItemCode.replace("\n", ""))+"' ";
	        if(strCenterCodeSQL!=null&&!"".equals(strCenterCodeSQL))
		     strWherePart += " AND CenterCode In " + strCenterCodeSQL;


	      // Sums balancedest3 over all rows that match, with no GROUP BY, so the query returns one
	      // row.
	      strWherePartTmp =
	                "Select "+"Sum(balancedest3) as balancedest" + " From  accitemarticlebalance";
	        rs = dbpool.query(strWherePartTmp + strWherePart);

			if (rs.next()) {

		            // With no matching rows the SUM is SQL NULL, and getDouble reads it as 0, so
		            // strData becomes "0.0".
		            strData = rs.getDouble("balancedest") + "";
		     }

		     }  catch (SQLException se) {
			   logger.error("getItemArticleBalanceFTTZBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", se);
			throw se;
			} catch (Exception e) {
			   logger.error("getItemArticleBalanceFTTZBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", e);
			   throw e;

		      } finally {
		          // Only the ResultSet is closed here. The DbPool connection belongs to the
		          // caller.
		          if (rs != null) {
		          rs.close();
		    }
			}

	   // The result passes through Str.chgStrZero before it is returned.
	   return Str.chgStrZero(strData);
	}  /**
	 * 取得计税收益本年借贷差额（含计税本期余额）
	 */
	public String getItemArticleBalanceJSBND(DbPool dbpool,
	                                      String[] strCenterCode,
	                                      String strCenterFlag,
	                                      String strAccType,
	                                      String strAccCode,
	                                      String strItemCode,
	                                      String strDirectionIdx,
	                                      ArrayList articleList,
	                                      String strYearMonth,
	                                      String sessionID
	                                      ) throws SQLException, UserException, Exception {

	   String strData = "";// 余额数据
	   String strDataJSBQ = "";// 计税本期余额数据
	   String strArticleSQL = "";// 要素SQL部分
	   String strArticlePos = "";

	   String strWherePart = "";// where部分
	   String strWherePartTmp = "";
	   // Forces the month to December of the same year, e.g. "202405" becomes "202412".
	   // strYearMonth needs at least four characters, or substring throws before the try block.
	   String strYearMonth_12=strYearMonth.substring(0,4)+"12";
	   ResultSet rs = null;
	   try {

		   String strCenterCodeSQL = "";//机构代码SQl
	       //取得机构代码
		   for (int i = 0; i < strCenterCode.length; i++) {
			   if (i == 0)
				   strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
			   else
				   strCenterCodeSQL += ",'" + escapeSql(strCenterCode[i]) + "'";
		   }
		   strCenterCodeSQL += ") ";

		   //取得成本要素
	       for (int i = 0; i < articleList.size(); i++) {

	           // The codes are escaped before transArticleCode sees them and before they go into
	           // LIKE literals.
	           String[] arrArticleCode = escapeSql((String[]) articleList.get(i));

	           // Codes within one list entry are ORed in parentheses, and separate entries are
	           // joined with AND. For example, [{"A","B"},{"C"}] gives (pos like 'A%' or pos like
	           // 'B%') AND (pos like 'C%').
	           if (i == 0) {

	               for (int j = 0; j < arrArticleCode.length; j++) {

	                   // transArticleCode picks the column each code is matched against, so codes
	                   // in one group can target different columns.
	                   strArticlePos = transArticleCode(arrArticleCode[j]);

	                   if (j == 0) {
	                       if (arrArticleCode[j].equals("XZ0507")) {
	                           strArticleSQL += " (" + strArticlePos + " like '" +
	                                   arrArticleCode[j] + "%' ";
	                       } else {
	                           strArticleSQL += " (" + strArticlePos + " like '" +
	                                   arrArticleCode[j] + "%' ";

	                       }
	                   } else if (arrArticleCode[j].equals("XZ0507")) {
	                       strArticleSQL += " or " + strArticlePos +
	                               " like '" + arrArticleCode[j] + "%' ";
	                   } else {
	                       strArticleSQL += " or " + strArticlePos +
	                       " like '" + arrArticleCode[j] + "%' ";

	                   }
	               }

	               strArticleSQL += ") ";

	           } else {
	        	   strArticleSQL += " AND ";

	               for (int j = 0; j < arrArticleCode.length; j++) {

	                   strArticlePos = transArticleCode(arrArticleCode[j]);

	                   if (j == 0) {
	                       if (arrArticleCode[j].equals("XZ0507")) {
	                           strArticleSQL += " (" + strArticlePos + " like '" +
	                                   arrArticleCode[j] + "%' ";
	                       } else {
	                           strArticleSQL += " (" + strArticlePos + " like '" +
	                                   arrArticleCode[j] + "%' ";

	                       }
	                   } else if (arrArticleCode[j].equals("XZ0507")) {
	                       strArticleSQL += " or " + strArticlePos +
	                               " like '" + arrArticleCode[j] + "%' ";
	                   } else {
	                       strArticleSQL += " or " + strArticlePos +
	                       " like '" + arrArticleCode[j] + "%' ";

	                   }
	               }

	               strArticleSQL += ") ";

	           }

	       }

	        // strArticleSQL is appended after a bare AND. With an empty articleList the WHERE
	        // clause ends in "AND" followed by the center filter.
	        strWherePart = " Where AccBookType='" +
	                       escapeSql(strAccType) + "' AND AccBookCode='" + escapeSql(strAccCode) +
	                       "' AND ItemCode='" + escapeSql(strItemCode) + "' AND DirectionIdx like'" +
	                       escapeSql(strDirectionIdx) + "%' AND YearMonth='" +
	                       escapeSql(strYearMonth_12) + "' AND " + strArticleSQL;

	       // Flag "1" filters on CenterCode and flag "2" on BranchCode. Any other value throws a
	       // UserException, and a null flag throws NullPointerException.
	       if (strCenterFlag.equals("1")){

			            strWherePart = strWherePart + " AND CenterCode In " +
			                                      strCenterCodeSQL; // 统计机构

				     } else if (strCenterFlag.equals("2")) {

			         strWherePart = strWherePart + " AND BranchCode In " +
			                                      strCenterCodeSQL; // 统计分公司

		         } else
		     {
		         throw new UserException(-98, -1167, "",
		                                 "未知的centerflag");
		     }
	      // Reads the year-to-date debit and credit totals from AccArticleBalTemp for the December
	      // month computed above.
	      strWherePartTmp =
	                "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalTemp ";

	        rs = dbpool.query(strWherePartTmp + strWherePart);

			if (rs.next()) {
					            // The sign convention is debit minus credit, e.g. debit 500 and
					            // credit 120 give 380.0.
					            strData = rs.getDouble("DebitDestYear") -
	                                      rs.getDouble("CreditDestYear") + "";
	           }
		     //取得计税本期余额
	       strDataJSBQ = getItemArticleBalanceJSBQD(dbpool, strCenterCode,
	    		   strCenterFlag,strAccType,strAccCode, strItemCode,
	                                               strDirectionIdx, articleList, strYearMonth,sessionID);
	       // Adds the result of getItemArticleBalanceJSBQD for the original month to the year-end
	       // difference. Both values must parse as doubles, or NumberFormatException is rethrown.
	       strData = Double.parseDouble(strData) + Double.parseDouble(strDataJSBQ) + "";

	     } catch (SQLException se) {
	            logger.error("getItemArticleBalanceJSBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", se);
		            throw se;
		} catch (Exception e) {
		            logger.error("getItemArticleBalanceJSBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", e);
		            throw e;
		 } finally {
	         if (rs != null) {
	             rs.close();
	         }
		}

	   return Str.chgStrZero(strData);
	}

	/**
	 * 计算科目的年初余额
	 * @param dbpool DbPool
	 * @param strCenterCode String[]
	 * @param strCenterFlag String
	 * @param strAccType String
	 * @param strAccCode String
	 * @param strItemCode String
	 * @param strDirectionIdx String
	 * @param articleList ArrayList
	 * @param strYearMonth String
	 * @param iCurrency String
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 * @return String
	 */
	public String getItemArticleBalanceYearS(DbPool dbpool,
	                                      String[] strCenterCode,
	                                      String strCenterFlag,
	                                      String strAccType,
	                                      String strAccCode,
	                                      String strItemCode,
	                                      String strDirectionIdx,
	                                      ArrayList articleList,
	                                      String strYearMonth,
	                                      String iCurrency) throws SQLException,
	        UserException, Exception {

	    // Same filter building as getItemArticleBalanceJSBND, except that this method also filters
	    // on Currency and uses the month as given.
	    String strData = "";// 余额数据
	    String strArticleSQL = "";// 要素SQL部分
	    String strArticlePos = "";

	    String strWherePart = "";// where部分
	    String strWherePartTmp = "";
	    ResultSet rs = null;
	    try {

	        String strCenterCodeSQL = "";//机构代码SQl
	        //取得机构代码
	        for (int i = 0; i < strCenterCode.length; i++) {
	            if (i == 0) {
	                strCenterCodeSQL = " (" + "'" + escapeSql(strCenterCode[i]) + "'";
	            } else {
	                strCenterCodeSQL += "," + "'" + escapeSql(strCenterCode[i]) + "'";
	            }
	        }
	        // The closing parenthesis is always appended, even when strCenterCode is empty.
	        strCenterCodeSQL += ") ";

	        //取得成本要素
	        for (int i = 0; i < articleList.size(); i++) {

	            String[] arrArticleCode = escapeSql((String[]) articleList.get(i));

	            if (i == 0) {

	                for (int j = 0; j < arrArticleCode.length; j++) {

	                    strArticlePos = transArticleCode(arrArticleCode[j]);

	                    if (j == 0) {
	                        if (arrArticleCode[j].equals("XZ0507")) {
	                            strArticleSQL += " (" + strArticlePos +
	                                    " like '" + arrArticleCode[j] + "%' ";
	                        } else {
	                            strArticleSQL += " (" + strArticlePos +
	                                    " like '" + arrArticleCode[j] + "%' ";

	                        }
	                    } else if (arrArticleCode[j].equals("XZ0507")) {
	                        strArticleSQL += " or " + strArticlePos + " like '" +
	                                arrArticleCode[j] + "%' ";
	                    } else {
	                        strArticleSQL += " or " + strArticlePos + " like '" +
	                                arrArticleCode[j] + "%' ";

	                    }
	                }

	                strArticleSQL += ") ";

	            } else {
	                strArticleSQL += " AND ";

	                for (int j = 0; j < arrArticleCode.length; j++) {

	                    strArticlePos = transArticleCode(arrArticleCode[j]);

	                    if (j == 0) {
	                        if (arrArticleCode[j].equals("XZ0507")) {
	                            strArticleSQL += " (" + strArticlePos +
	                                    " like '" + arrArticleCode[j] + "%' ";
	                        } else {
	                            strArticleSQL += " (" + strArticlePos +
	                                    " like '" + arrArticleCode[j] + "%' ";

	                        }
	                    } else if (arrArticleCode[j].equals("XZ0507")) {
	                        strArticleSQL += " or " + strArticlePos + " like '" +
	                                arrArticleCode[j] + "%' ";
	                    } else {
	                        strArticleSQL += " or " + strArticlePos + " like '" +
	                                arrArticleCode[j] + "%' ";

	                    }
	                }

	                strArticleSQL += ") ";

	            }

	        }

	        strWherePart = " Where AccBookType='" +
	                       escapeSql(strAccType) + "' AND AccBookCode='" + escapeSql(strAccCode) +
	                       "' AND ItemCode='" + escapeSql(strItemCode) +
	                       "' AND DirectionIdx like '" +
	                       escapeSql(strDirectionIdx) + "%' AND YearMonth='" +
	                       escapeSql(strYearMonth) + "' AND Currency='" + escapeSql(iCurrency) +
	                       "' AND " + strArticleSQL;

	        // Same centerflag rule as above: "1" means CenterCode, "2" means BranchCode, and
	        // anything else throws.
	        if (strCenterFlag.equals("1")) {

	            strWherePart = strWherePart + " AND CenterCode In " +
	                           strCenterCodeSQL; // 统计机构

	        } else if (strCenterFlag.equals("2")) {

	            strWherePart = strWherePart + " AND BranchCode In " +
	                           strCenterCodeSQL; // 统计分公司

	        } else
	{
	    throw new UserException(-98, -1167, "",
	                            "未知的centerflag");
	}
	// Sums BalanceSource from AccArticleBalance for the one month and currency requested.
	strWherePartTmp =
	"Select Sum(BalanceSource) As BalanceSource From AccArticleBalance ";
	rs = dbpool.query(strWherePartTmp + strWherePart);

	if (rs.next()) {
	// Read with getString, so a sum over no rows stays null instead of becoming 0.0, and that null
	// goes to Str.chgStrZero.
	strData = rs.getString("BalanceSource");
	}

	} catch (SQLException se) {
	logger.error("getItemArticleBalanceYearS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)", se);
	throw se;
	} catch (Exception e) {
	logger.error("getItemArticleBalanceYearS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)", e);
	throw e;
	} finally {
	if (rs != null) {
	rs.close();
	}
	}

	return Str.chgStrZero(strData);
	}

	/**
	 * 取得当期的借贷差额
	 * @param dbpool DbPool
	 * @param strCenterCode String[]
	 * @param strCenterFlag String
	 * @param strAccType String
	 * @param strAccCode String
	 * @param strItemCode String
	 * @param strDirectionIdx String
	 * @param articleList ArrayList
	 * @param strYearMonth String
	 * @param iCurrency String
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 * @return String
	 */
	public String getItemArticleBalanceBQS(DbPool dbpool,
	                                      String[] strCenterCode,
	                                      String strCenterFlag,
	                                      String strAccType,
	                                      String strAccCode,
	                                      String strItemCode,
	                                      String strDirectionIdx,
	                                      ArrayList articleList,
	                                      String strYearMonth,
	                                      String iCurrency) throws SQLException,
	        UserException, Exception {

	    String strData = "";// 余额数据
	    String strArticleSQL = "";// 要素SQL部分
	    String strArticlePos = "";

	    String strWherePart = "";// where部分
	    String strWherePartTmp = "";
	    ResultSet rs = null;
	    try {

	        String strCenterCodeSQL = "";//机构代码SQl
	        //取得机构代码
	        for (int i = 0; i < strCenterCode.length; i++) {
	            if (i == 0) {
	                strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
	            } else {
	                strCenterCodeSQL += ",'" + escapeSql(strCenterCode[i]) + "'";
	            }
	        }
	        strCenterCodeSQL += ") ";

	        //取得成本要素
	        for (int i = 0; i < articleList.size(); i++) {

	            String[] arrArticleCode = escapeSql((String[]) articleList.get(i));

	            if (i == 0) {

	                for (int j = 0; j < arrArticleCode.length; j++) {

	                    strArticlePos = transArticleCode(arrArticleCode[j]);

	                    if (j == 0) {
	                        if (arrArticleCode[j].equals("XZ0507")) {
	                            strArticleSQL += " (" + strArticlePos +
	                                    " like '" + arrArticleCode[j] + "%' ";
	                        } else {
	                            strArticleSQL += " (" + strArticlePos +
	                                    " like '" + arrArticleCode[j] + "%' ";

	                        }
	                    } else if (arrArticleCode[j].equals("XZ0507")) {
	                        strArticleSQL += " or " + strArticlePos + " like '" +
	                                arrArticleCode[j] + "%' ";
	                    } else {
	                        strArticleSQL += " or " + strArticlePos + " like '" +
	                                arrArticleCode[j] + "%' ";

	                    }
	                }

	                strArticleSQL += ") ";

	            } else {
	                strArticleSQL += " AND ";

	                for (int j = 0; j < arrArticleCode.length; j++) {

	                    strArticlePos = transArticleCode(arrArticleCode[j]);

	                    if (j == 0) {
	                        if (arrArticleCode[j].equals("XZ0507")) {
	                            strArticleSQL += " (" + strArticlePos +
	                                    " like '" + arrArticleCode[j] + "%' ";
	                        } else {
	                            strArticleSQL += " (" + strArticlePos +
	                                    " like '" + arrArticleCode[j] + "%' ";

	                        }
	                    } else if (arrArticleCode[j].equals("XZ0507")) {
	                        strArticleSQL += " or " + strArticlePos + " like '" +
	                                arrArticleCode[j] + "%' ";
	                    } else {
	                        strArticleSQL += " or " + strArticlePos + " like '" +
	                                arrArticleCode[j] + "%' ";

	                    }
	                }

	                strArticleSQL += ") ";

	            }

	        }

	        // Filters match getItemArticleBalanceYearS, but this method reads the period debit and
	        // credit columns instead of the balance.
	        strWherePart = " Where AccBookType='" +
	                       escapeSql(strAccType) + "' AND AccBookCode='" + escapeSql(strAccCode) +
	                       "' AND ItemCode='" + escapeSql(strItemCode) +
	                       "' AND DirectionIdx like'" +
	                       escapeSql(strDirectionIdx) + "%' AND YearMonth='" +
	                       escapeSql(strYearMonth) + "' AND Currency='" + escapeSql(iCurrency) +
	                       "' AND " + strArticleSQL;

	        if (strCenterFlag.equals("1")) {

	            strWherePart = strWherePart + " AND CenterCode In " +
	                           strCenterCodeSQL; // 统计机构

	        } else if (strCenterFlag.equals("2")) {

	            strWherePart = strWherePart + " AND BranchCode In " +
	                           strCenterCodeSQL; // 统计分公司

	        } else
	{
	    throw new UserException(-98, -1167, "",
	                            "未知的centerflag");
	}
	// Reads the source-currency debit and credit totals for the period from AccArticleBalance.
	strWherePartTmp =
	"Select Sum(CreditSource) As CreditSource,Sum(DebitSource) As DebitSource From AccArticleBalance ";
	rs = dbpool.query(strWherePartTmp + strWherePart);

	if (rs.next()) {
	// Debit minus credit, e.g. debit 1000 and credit 1500 give -500.0. With no matching rows both
	// values read as 0, so the result is "0.0".
	strData = rs.getDouble("DebitSource") - rs.getDouble("CreditSource") +
	"";
	}

	} catch (SQLException se) {
	logger.error("getItemArticleBalanceBQS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)", se);
	throw se;
	} catch (Exception e) {
	logger.error("getItemArticleBalanceBQS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)", e);
	throw e;
	} finally {
	if (rs != null) {
	rs.close();
	}
	}

	return Str.chgStrZero(strData);
	}

}
