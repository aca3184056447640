package com.sylarix.account.blsvr;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccReportPrintSingleton {
	private static final Log logger = LogFactory.getLog(BLAccReportPrintSingleton.class);

	/**
	 * Doubles single quotes so a value cannot close the SQL literal it is placed in; null stays
	 * null and would be concatenated as the text "null".
	 */
	private static String quoteSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Returns a new array of escaped values and leaves the caller's array unchanged; a null array
	 * gives null, which the loops then dereference.
	 */
	private static String[] quoteSql(String[] values) {
		if (values == null) {
			return null;
		}
		String[] quoted = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			quoted[i] = quoteSql(values[i]);
		}
		return quoted;
	}

	public String getItemArticleBalanceFTBND(DbPool dbpool,String[] strCenterCode,String strCenterFlag,String strItemCode,ArrayList articleList,String strYearMonth)
	throws SQLException,UserException,Exception
	{
		String strData = "";
		String strArticleSQL = "";
		String strArticlePos = "";
		String strWherePart  = "";
		String strWherePartTmp = "";
		ResultSet rs = null;
		try {
			String strCenterCodeSQL = "";
			// strCenterCode must hold at least one code; an empty array leaves the list as ") "
			// and the query is malformed.
			for(int i=0;i<strCenterCode.length;i++){
				if(i == 0){
					strCenterCodeSQL = "('"+quoteSql(strCenterCode[i])+"'";
				}else{
					strCenterCodeSQL = strCenterCodeSQL + ",'"+quoteSql(strCenterCode[i])+"'";
				}
			}
	
			strCenterCodeSQL = strCenterCodeSQL + ") ";
			// only risk (XZ) articles are allowed; their risk codes form an IN list
			for(int i=0;i<articleList.size();i++){
				String[] arrArticleCode = (String[]) articleList.get(i);
				for(int j=0;j<arrArticleCode.length;j++){
					// Every code must start with "XZ" and be at least six characters long; a
					// shorter code throws StringIndexOutOfBoundsException from substring before
					// the UserException branch is reached.
					if(arrArticleCode[j].substring(0,2).equals("XZ")){
						// The list opens only at i==0 and j==0; if the first group is empty, later
						// codes are appended after an unopened list and the SQL is malformed.
						if(i==0 && j==0){
							// Characters 2 to 5 are the risk code, so "XZ0507" contributes '0507'
							// to the IN list.
							strArticleSQL = "('"+quoteSql(arrArticleCode[j].substring(2,6))+"'";
						}else{
							strArticleSQL = strArticleSQL + ",'"+quoteSql(arrArticleCode[j].substring(2,6))+"'";
						}
					}else{
						throw new UserException(-98,-1167,"","获取费用分摊后共同费用时，险种专项配置错误");
					}
				}
			}
			strArticleSQL = strArticleSQL + ") ";
			
			// The risk list is closed with ") " even when articleList is empty or holds no codes,
			// which leaves "riskcode in ) " and a query that fails; callers must pass at least one
			// XZ code.
			strWherePart = " Where itemkind In ('99','A99') And ItemCode='"+quoteSql(strItemCode)+"' AND YearMonth='"+quoteSql(strYearMonth)+"' AND riskcode in "+strArticleSQL
			+ "AND CenterCode In " + strCenterCodeSQL;
			// The six balancedest columns are added per row before summing; a NULL in any one of
			// them drops that whole row from the sum.
			strWherePartTmp = "Select Sum(balancedest1+balancedest2+balancedest3+balancedest4+balancedest5+balancedest6) as balancedest From  accitemarticlebalance";
			rs     = dbpool.query(strWherePartTmp+strWherePart);
			if (rs.next()) {
				// SUM over no matching rows is SQL NULL, which getDouble turns into 0, giving
				// "0.0".
				strData = ""+rs.getDouble("balancedest");
			}
		}catch(SQLException se) {
			logger.error("getItemArticleBalanceFTBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", se);
			throw se;
		}catch(Exception e) {
			logger.error("getItemArticleBalanceFTBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", e);
			throw e;
		}finally{
			if(rs != null){
				rs.close();
			}
		}
		// The result string goes through Str.chgStrZero before it is returned, including the ""
		// left when no row is read.
		return Str.chgStrZero(strData);
	}

	public String getItemArticleBalanceJSBND(DbPool dbpool,String[] strCenterCode,String strCenterFlag,String strAccType,String strAccCode,String strItemCode,String strDirectionIdx,ArrayList articleList,String strYearMonth,String sessionID)
	throws SQLException,UserException,Exception
	{
		String strData = "";
		String strDataJSBQ = "";
		String strArticleSQL = "";
		String strArticlePos = "";
		String strWherePart  = "";
		String strWherePartTmp = "";
		// The year-end period is always month 12 of the given year, e.g. "202306" becomes
		// "202312"; strYearMonth must have at least four characters.
		String strYearMonth_12 = strYearMonth.substring(0,4)+"12";
		ResultSet rs = null;
		try {
			String strCenterCodeSQL = "";
			for(int i=0;i<strCenterCode.length;i++){
				if(i == 0){
					strCenterCodeSQL = "('"+quoteSql(strCenterCode[i])+"'";
				}else{
					strCenterCodeSQL = strCenterCodeSQL + ",'"+quoteSql(strCenterCode[i])+"'";
				}
			}
	
			strCenterCodeSQL = strCenterCodeSQL + ") ";

			// codes inside one article group are OR-ed, the groups are AND-ed
			for(int i=0;i<articleList.size();i++){
		        // The codes are escaped before transArticleCode sees them, so that lookup runs on
		        // the quoted value.
		        String[] arrArticleCode = quoteSql((String[]) articleList.get(i));
		        if(i==0){
		          for(int j=0;j<arrArticleCode.length;j++){
		            strArticlePos = transArticleCode(arrArticleCode[j]);
		            if(j==0){
		            	// Both branches build the same text, so "XZ0507" is matched like any other
		            	// code.
		            	if(arrArticleCode[j].equals("XZ0507"))
		            		strArticleSQL = strArticleSQL+" ("+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            	else
		            		strArticleSQL = strArticleSQL+" ("+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            }else{
		            	if(arrArticleCode[j].equals("XZ0507"))
		            		strArticleSQL = strArticleSQL+" or "+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            	else
		            		strArticleSQL = strArticleSQL+" or "+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            }
		          }
		          strArticleSQL = strArticleSQL+") ";
		        }else{
		          strArticleSQL = strArticleSQL+" AND ";
		          for(int j=0;j<arrArticleCode.length;j++){
		            strArticlePos = transArticleCode(arrArticleCode[j]);
		            if(j==0){
		            	if(arrArticleCode[j].equals("XZ0507"))
		            		strArticleSQL = strArticleSQL+" ("+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            	else
		            		strArticleSQL = strArticleSQL+" ("+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            }else{
		            	if(arrArticleCode[j].equals("XZ0507"))
		            		strArticleSQL = strArticleSQL+" or "+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            	else
		            		strArticleSQL = strArticleSQL+" or "+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            }
		          }
		          strArticleSQL = strArticleSQL+") ";
		        }
		    }
			
			// DirectionIdx and the article columns are matched by prefix with LIKE, so a '%' or
			// '_' in the input still acts as a wildcard after quoting.
			strWherePart = " Where AccBookType='"+quoteSql(strAccType)+"' AND AccBookCode='"+quoteSql(strAccCode)+"' AND ItemCode='"
			+ quoteSql(strItemCode) + "' AND DirectionIdx like'"+quoteSql(strDirectionIdx)+"%' AND YearMonth='"+quoteSql(strYearMonth_12)+"' AND "
			+ strArticleSQL;
			// Flag "1" filters by CenterCode and "2" by BranchCode; any other value, including a
			// non-null unknown, is rejected with a UserException. A null flag throws
			// NullPointerException instead.
			if (strCenterFlag.equals("1")){
				strWherePart = strWherePart + " AND CenterCode In " + strCenterCodeSQL;
			}else if (strCenterFlag.equals("2")){
				strWherePart = strWherePart + " AND BranchCode In " + strCenterCodeSQL;
			}else{
				throw new UserException(-98,-1167,"","未知的centerflag");
			}
			strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalTemp ";
			rs = dbpool.query(strWherePartTmp+strWherePart);
			if (rs.next()) {
				// Balance is taken as debit minus credit, e.g. debit 500.0 and credit 200.0 give
				// "300.0"; SUM over no rows yields SQL NULL, which getDouble reads as 0.
				strData = ""+(rs.getDouble("DebitDestYear")-rs.getDouble("CreditDestYear"));
			}
			// The current-period amount from getItemArticleBalanceJSBQD is added to the year-end
			// balance, and it receives the original strYearMonth, not the month-12 value.
			strDataJSBQ = getItemArticleBalanceJSBQD(dbpool,strCenterCode,strCenterFlag,strAccType,strAccCode,strItemCode,strDirectionIdx,articleList,strYearMonth,sessionID);
			// Both parts are parsed as doubles, so if the year-end query returns no row strData
			// stays "" and parseDouble throws NumberFormatException; the JSBQD result must also be
			// numeric.
			strData =""+(Double.parseDouble(strData)+Double.parseDouble(strDataJSBQ));
		}catch(SQLException se) {
			logger.error("getItemArticleBalanceJSBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", se);
			throw se;
		}catch(Exception e) {
			logger.error("getItemArticleBalanceJSBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", e);
			throw e;
		}finally{
			if(rs != null){
				rs.close();
			}
		}
		return Str.chgStrZero(strData);
	}

	public String getItemArticleBalanceYearS(DbPool dbpool,String[] strCenterCode,String strCenterFlag,String strAccType,String strAccCode,String strItemCode,String strDirectionIdx,ArrayList articleList,String strYearMonth, String iCurrency)
	throws SQLException,UserException,Exception
	{
		String strData = "";
		String strArticleSQL = "";
		String strArticlePos = "";
		String strWherePart  = "";
		String strWherePartTmp = "";
		ResultSet rs = null;
		try {
			String strCenterCodeSQL = "";
			for(int i=0;i<strCenterCode.length;i++){
				if(i == 0){
					strCenterCodeSQL = " ('"+quoteSql(strCenterCode[i])+"'";
				}else{
					strCenterCodeSQL = strCenterCodeSQL + ",'"+quoteSql(strCenterCode[i])+"'";
				}
			}
	
			strCenterCodeSQL = strCenterCodeSQL + ") ";

			// codes inside one article group are OR-ed, the groups are AND-ed
			for(int i=0;i<articleList.size();i++){
		        String[] arrArticleCode = quoteSql((String[]) articleList.get(i));
		        if(i==0){
		          for(int j=0;j<arrArticleCode.length;j++){
		            strArticlePos = transArticleCode(arrArticleCode[j]);
		            if(j==0){
		            	if(arrArticleCode[j].equals("XZ0507"))
		            		strArticleSQL = strArticleSQL+" ("+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            	else
		            		strArticleSQL = strArticleSQL+" ("+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            }else{
		            	if(arrArticleCode[j].equals("XZ0507"))
		            		strArticleSQL = strArticleSQL+" or "+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            	else
		            		strArticleSQL = strArticleSQL+" or "+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            }
		          }
		          strArticleSQL = strArticleSQL+") ";
		        }else{
		          strArticleSQL = strArticleSQL+" AND ";
		          for(int j=0;j<arrArticleCode.length;j++){
		            strArticlePos = transArticleCode(arrArticleCode[j]);
		            if(j==0){
		            	if(arrArticleCode[j].equals("XZ0507"))
		            		strArticleSQL = strArticleSQL+" ("+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            	else
		            		strArticleSQL = strArticleSQL+" ("+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            }else{
		            	if(arrArticleCode[j].equals("XZ0507"))
		            		strArticleSQL = strArticleSQL+" or "+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            	else
		            		strArticleSQL = strArticleSQL+" or "+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            }
		          }
		          strArticleSQL = strArticleSQL+") ";
		        }
		    }
			
			
			// This sums source-currency balances for one exact month and currency; the other
			// filters match getItemArticleBalanceBQS and getItemArticleBalanceBNS.
			strWherePart = " Where AccBookType='"+quoteSql(strAccType)+"' AND AccBookCode='"+quoteSql(strAccCode)+"' AND ItemCode='"+quoteSql(strItemCode)+"' AND DirectionIdx like '"+quoteSql(strDirectionIdx)+"%' AND YearMonth='"+quoteSql(strYearMonth)+"' AND Currency='"+quoteSql(iCurrency)+"' AND "+strArticleSQL ;
			if (strCenterFlag.equals("1"))
				strWherePart = strWherePart + " AND CenterCode In " + strCenterCodeSQL;
			else if (strCenterFlag.equals("2"))
				strWherePart = strWherePart + " AND BranchCode In " + strCenterCodeSQL;
			else
				throw new UserException(-98, -1167, "", "未知的centerflag");
			strWherePartTmp = "Select Sum(BalanceSource) As BalanceSource From AccArticleBalance ";
			rs = dbpool.query(strWherePartTmp+strWherePart);
			if (rs.next()) {
				// getString keeps the database text, so a sum over no matching rows yields null,
				// which is passed to Str.chgStrZero.
				strData = rs.getString("BalanceSource");
			}
		}catch(SQLException se) {
			logger.error("getItemArticleBalanceYearS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)", se);
			throw se;
		}catch(Exception e) {
			logger.error("getItemArticleBalanceYearS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)", e);
			throw e;
		}finally{
			if(rs != null){
				rs.close();
			}
		}
		return Str.chgStrZero(strData);
	}
	
	public String getItemArticleBalanceBQS(DbPool dbpool,String[] strCenterCode,String strCenterFlag,String strAccType,String strAccCode,String strItemCode,String strDirectionIdx,ArrayList articleList,String strYearMonth, String iCurrency)
	throws SQLException,UserException,Exception
	{
		String strData = "";
		String strArticleSQL = "";
		String strArticlePos = "";
		String strWherePart  = "";
		String strWherePartTmp = "";
		ResultSet rs = null;
		try {
			String strCenterCodeSQL = "";
			for(int i=0;i<strCenterCode.length;i++){
				if(i == 0){
					strCenterCodeSQL = "('"+quoteSql(strCenterCode[i])+"'";
				}else{
					strCenterCodeSQL = strCenterCodeSQL + ",'"+quoteSql(strCenterCode[i])+"'";
				}
			}
	
			strCenterCodeSQL = strCenterCodeSQL + ") ";

			// codes inside one article group are OR-ed, the groups are AND-ed
			for(int i=0;i<articleList.size();i++){
		        String[] arrArticleCode = quoteSql((String[]) articleList.get(i));
		        if(i==0){
		          for(int j=0;j<arrArticleCode.length;j++){
		            strArticlePos = transArticleCode(arrArticleCode[j]);
		            if(j==0){
		            	if(arrArticleCode[j].equals("XZ0507"))
		            		strArticleSQL = strArticleSQL+" ("+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            	else
		            		strArticleSQL = strArticleSQL+" ("+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            }else{
		            	if(arrArticleCode[j].equals("XZ0507"))
		            		strArticleSQL = strArticleSQL+" or "+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            	else
		            		strArticleSQL = strArticleSQL+" or "+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            }
		          }
		          strArticleSQL = strArticleSQL+") ";
		        }else{
		          strArticleSQL = strArticleSQL+" AND ";
		          for(int j=0;j<arrArticleCode.length;j++){
		            strArticlePos = transArticleCode(arrArticleCode[j]);
		            if(j==0){
		            	if(arrArticleCode[j].equals("XZ0507"))
		            		strArticleSQL = strArticleSQL+" ("+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            	else
		            		strArticleSQL = strArticleSQL+" ("+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            }else{
		            	if(arrArticleCode[j].equals("XZ0507"))
		            		strArticleSQL = strArticleSQL+" or "+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            	else
		            		strArticleSQL = strArticleSQL+" or "+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            }
		          }
		          strArticleSQL = strArticleSQL+") ";
		        }
		    }
			
			
			
			strWherePart = " Where AccBookType='"+quoteSql(strAccType)+"' AND AccBookCode='"+quoteSql(strAccCode)+"' AND ItemCode='"+quoteSql(strItemCode)+"' AND DirectionIdx like'"+quoteSql(strDirectionIdx)+"%' AND YearMonth='"+quoteSql(strYearMonth)+"' AND Currency='"+quoteSql(iCurrency)+"' AND "+strArticleSQL ;
			if (strCenterFlag.equals("1"))
				strWherePart = strWherePart + " AND CenterCode In " + strCenterCodeSQL;
			else if (strCenterFlag.equals("2"))
				strWherePart = strWherePart + " AND BranchCode In " + strCenterCodeSQL;
			else
				throw new UserException(-98, -1167, "", "未知的centerflag");
			// Period amount for the month, debit minus credit, in source currency.
			strWherePartTmp = "Select Sum(CreditSource) As CreditSource,Sum(DebitSource) As DebitSource From AccArticleBalance ";
			rs = dbpool.query(strWherePartTmp+strWherePart);
			if (rs.next()) {
				strData = ""+(rs.getDouble("DebitSource")-rs.getDouble("CreditSource"));
			}
		}catch(SQLException se) {
			logger.error("getItemArticleBalanceBQS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)", se);
			throw se;
		}catch(Exception e) {
			logger.error("getItemArticleBalanceBQS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)", e);
			throw e;
		}finally{
			if(rs != null){
				rs.close();
			}
		}
		return Str.chgStrZero(strData);
	}

	public String getItemArticleBalanceBNS(DbPool dbpool,String[] strCenterCode,String strCenterFlag,String strAccType,String strAccCode,String strItemCode,String strDirectionIdx,ArrayList articleList,String strYearMonth, String iCurrency)
	throws SQLException,UserException,Exception
	{
		String strData = "";
		String strArticleSQL = "";
		String strArticlePos = "";
		String strWherePart  = "";
		String strWherePartTmp = "";
		ResultSet rs = null;
		try {
			String strCenterCodeSQL = "";
			for(int i=0;i<strCenterCode.length;i++){
				if(i == 0){
					strCenterCodeSQL = "('"+quoteSql(strCenterCode[i])+"'";
				}else{
					strCenterCodeSQL = strCenterCodeSQL + ",'"+quoteSql(strCenterCode[i])+"'";
				}
			}
	
			strCenterCodeSQL = strCenterCodeSQL + ") ";
	
			// codes inside one article group are OR-ed, the groups are AND-ed
			for(int i=0;i<articleList.size();i++){
		        String[] arrArticleCode = quoteSql((String[]) articleList.get(i));
		        if(i==0){
		          for(int j=0;j<arrArticleCode.length;j++){
		            strArticlePos = transArticleCode(arrArticleCode[j]);
		            if(j==0){
		            	if(arrArticleCode[j].equals("XZ0507"))
		            		strArticleSQL = strArticleSQL+" ("+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            	else
		            		strArticleSQL = strArticleSQL+" ("+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            }else{
		            	if(arrArticleCode[j].equals("XZ0507"))
		            		strArticleSQL = strArticleSQL+" or "+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            	else
		            		strArticleSQL = strArticleSQL+" or "+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            }
		          }
		          strArticleSQL = strArticleSQL+") ";
		        }else{
		          strArticleSQL = strArticleSQL+" AND ";
		          for(int j=0;j<arrArticleCode.length;j++){
		            strArticlePos = transArticleCode(arrArticleCode[j]);
		            if(j==0){
		            	if(arrArticleCode[j].equals("XZ0507"))
		            		strArticleSQL = strArticleSQL+" ("+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            	else
		            		strArticleSQL = strArticleSQL+" ("+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            }else{
		            	if(arrArticleCode[j].equals("XZ0507"))
		            		strArticleSQL = strArticleSQL+" or "+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            	else
		            		strArticleSQL = strArticleSQL+" or "+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            }
		          }
		          strArticleSQL = strArticleSQL+") ";
		        }
		    }

			
			
			strWherePart = " Where AccBookType='"+quoteSql(strAccType)+"' AND AccBookCode='"+quoteSql(strAccCode)+"' AND ItemCode='"+quoteSql(strItemCode)+"' AND DirectionIdx like'"+quoteSql(strDirectionIdx)+"%' AND YearMonth='"+quoteSql(strYearMonth)+"' AND Currency='"+quoteSql(iCurrency)+"' AND "+strArticleSQL ;
			if (strCenterFlag.equals("1"))
				strWherePart = strWherePart + " AND CenterCode In " + strCenterCodeSQL;
			else if (strCenterFlag.equals("2"))
				strWherePart = strWherePart + " AND BranchCode In " + strCenterCodeSQL;
			else
				throw new UserException(-98, -1167, "", "未知的centerflag");
			// Year-to-date amount up to the month, debit minus credit, in source currency.
			strWherePartTmp = "Select Sum(CreditSourceYear) As CreditSourceYear,Sum(DebitSourceYear) As DebitSourceYear From AccArticleBalance ";
			rs = dbpool.query(strWherePartTmp+strWherePart);
			if (rs.next()) {
				strData = ""+(rs.getDouble("DebitSourceYear")-rs.getDouble("CreditSourceYear"));
			}
		}catch(SQLException se) {
			logger.error("getItemArticleBalanceBNS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)", se);
			throw se;
		}catch(Exception e) {
			logger.error("getItemArticleBalanceBNS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)", e);
			throw e;
		}finally{
			if(rs != null){
				rs.close();
			}
		}
		return Str.chgStrZero(strData);
	}
	
}
