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
	private static final Log logger = LogFactory.getLog(BLAccReportPrint.class);

	// 转义字符串常量中的单引号
	private static String quote(String value) {
		// Doubles each single quote so the value stays inside one SQL string literal, e.g. a'b
		// becomes a''b. A null value is returned as null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Returns a new array of the same length with every element escaped by quote; the input array
	 * is not modified.
	 */
	private static String[] quoteAll(String[] values) {
		String[] quoted = new String[values.length];
		for (int k = 0; k < values.length; k++) {
			quoted[k] = quote(values[k]);
		}
		return quoted;
	}



	// 获取一个财务/管理科目同核算对象组合当年累计余额
	public String getItemArticleBalanceBNS(DbPool dbpool,String[] strCenterCode,String strCenterFlag, String strAccType,
									   	   String strAccCode, String strItemCode,String strDirectionIdx, ArrayList articleList,
									   	   String strYearMonth, String iCurrency) throws SQLException, UserException,Exception {
		String strData          = "";
		String strArticleSQL = "";
		String strArticlePos = "";
		String strWherePart  = "";
		String strWherePartTmp = "";
		ResultSet rs         = null;
				
		try {
			// 机构循环生成条件
			String strCenterCodeSQL = "";
			// Builds the IN list from the codes in order, e.g. {"01","02"} gives ('01','02')
			// followed by a space.
			for(int i = 0;i < strCenterCode.length;i++){
				if(i == 0){
					strCenterCodeSQL = "('" +  quote(strCenterCode[i]) + "'";
				}else{
					strCenterCodeSQL = strCenterCodeSQL + ",'" +  quote(strCenterCode[i]) + "'";
				}
			}
			strCenterCodeSQL = strCenterCodeSQL + ") ";
			
			// 生成核算对象条件
			for(int i = 0;i < articleList.size();i++){
				// Each list element is one group of codes. Codes inside a group are joined with
				// OR, and the groups are joined with AND.
				String[] arrArticleCode = quoteAll((String[])articleList.get(i));
				// For example [[A,B],[C]] gives (posA like 'A%' or posB like 'B%' ) AND (posC like
				// 'C%' ), where each pos is the column expression returned by transArticleCode for
				// that code.
				if(i == 0){
					for(int j = 0;j < arrArticleCode.length;j++){
						// The column to test is chosen per code, so codes in one group may be
						// matched against different columns.
						strArticlePos = transArticleCode(arrArticleCode[j]);
						if(j == 0){

							if (arrArticleCode[j].equals("XZ0507")){
								
								strArticleSQL = strArticleSQL + " (" + strArticlePos + " like '"
												+ arrArticleCode[j] + "%' ";
							} else {
							
							
							strArticleSQL = strArticleSQL + " (" + strArticlePos + " like '"
											+ arrArticleCode[j] + "%' ";						
							}
						}else{

							if (arrArticleCode[j].equals("XZ0507")){
								
								strArticleSQL = strArticleSQL + " or " + strArticlePos + " like '"
												+ arrArticleCode[j] + "%' ";	
							} else {							
							
							    strArticleSQL = strArticleSQL + " or " + strArticlePos + " like '"
												+ arrArticleCode[j] + "%' ";
							}												
						}												
					}
					// Closes the OR group opened when j was 0.
					strArticleSQL = strArticleSQL + ") ";					
				}else{
					// The AND is written before the group, so no trailing AND follows the last
					// group.
					strArticleSQL = strArticleSQL + " AND ";
					for(int j = 0;j < arrArticleCode.length;j++){
						strArticlePos = transArticleCode(arrArticleCode[j]);
						if(j == 0){
							if (arrArticleCode[j].equals("XZ0507")){
								
								strArticleSQL = strArticleSQL + " (" + strArticlePos + " like '"
									+ arrArticleCode[j] + "%' ";
							} else {
															
							strArticleSQL = strArticleSQL + " (" + strArticlePos + " like '"
											+ arrArticleCode[j] + "%' ";}}
						else{
							
							if (arrArticleCode[j].equals("XZ0507")){
								
								strArticleSQL = strArticleSQL + " or " + strArticlePos + " like '"
												+ arrArticleCode[j] + "%' ";	
							} else {
							
							    strArticleSQL = strArticleSQL + " or " + strArticlePos + " like '"
												+ arrArticleCode[j] + "%' ";}						
						}						
					}
					strArticleSQL = strArticleSQL + ") ";										
				}
			}
			
			// The article condition is appended last, so everything above must end with " AND ".
			strWherePart = " Where AccBookType='" + quote(strAccType) + "' AND AccBookCode='"+quote(strAccCode)+"'"+
						   " AND ItemCode='" + quote(strItemCode) + "' AND DirectionIdx like'"+quote(strDirectionIdx)+"%'"+
						   " AND YearMonth='" + quote(strYearMonth) + "'" +
						   " AND Currency='" + quote(iCurrency) + "'"+" AND " +
						   strArticleSQL;
					
					
			// Flag "1" filters by CenterCode and flag "2" by BranchCode; both use the same IN
			// list. Any other value throws before the query runs. A null flag throws
			// NullPointerException here.
			if(strCenterFlag.equals("1")){
				strWherePart = strWherePart + " AND CenterCode In " + strCenterCodeSQL;	
			}else if(strCenterFlag.equals("2")){
				strWherePart = strWherePart + " AND BranchCode In " + strCenterCodeSQL;	
			}else{
				throw new UserException(-98,
						-1167,
						"", "未知的centerflag");
			}
			// Both sums use the year-to-date columns, which makes this a year-to-date figure for
			// the single YearMonth given.
			strWherePartTmp = "Select Sum(CreditSourceYear) As CreditSourceYear,Sum(DebitSourceYear) As DebitSourceYear From AccArticleBalance ";
			
			rs       = dbpool.query(strWherePartTmp+strWherePart);
			// An aggregate without GROUP BY returns one row even when nothing matches. getDouble
			// then reads SQL NULL as 0, so the result is 0 rather than empty.
			if(rs.next()){
				// The balance is debit minus credit, e.g. debit 500.0 and credit 120.0 give
				// "380.0".
				strData = "" + (rs.getDouble("DebitSourceYear") - rs.getDouble("CreditSourceYear"));
			}
		} catch (SQLException se) {
			logger.error("getItemArticleBalanceBNS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)", se);
			// The exception is logged and then rethrown unchanged, so callers still see the
			// original SQLException.
			throw se;
		} catch (Exception e) {
			logger.error("getItemArticleBalanceBNS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)", e);
			throw e;
		} finally {
			// rs stays null when the query was never reached
			if (rs != null) {
				rs.close();
			}
		}
		// strData is still "" only when no row was read.
		return Str.chgStrZero(strData);
	}
	

	

	// 获取一个科目下辅助项余额(原币)
	public String getDeptItemBalanceYearS(DbPool dbpool,String iCenterCode, String iAccBookType,String iAccBookCode,String iItemCode, String iDirectionIdx, String iArticleDept,String iYearMonth, String iCurrency) throws SQLException, UserException,Exception {

		String strData          = "";
		StringBuffer sqlBuffer  = new StringBuffer();
		String strSQL           = "";

		try{
			// 生成strArticlePos
			String strArticlePos = transArticleCode(iArticleDept);
			sqlBuffer.append(" Select Sum(BalanceSource) As BalanceSource                               ");
			sqlBuffer.append(" From AccArticleBalance                                                   ");
			sqlBuffer.append(" Where AccBookType='" + quote(iAccBookType) + "'                                 ");
			sqlBuffer.append(" AND AccBookCode='" + quote(iAccBookCode) + "'                                 ");
			sqlBuffer.append(" AND ItemCode='" + quote(iItemCode) + "'                               ");
			sqlBuffer.append(" AND DirectionIdx like '"+quote(iDirectionIdx)+"%'                            ");
			sqlBuffer.append(" AND YearMonth='" + quote(iYearMonth) + "'                                        ");
			sqlBuffer.append(" AND Currency='"+quote(iCurrency)+"'                                             ");
			// Equality is used here, not LIKE, so only this exact department matches.
			sqlBuffer.append(" AND "+strArticlePos+"= '"+quote(iArticleDept)+"'                          ");
			
			strSQL  = sqlBuffer.toString();
			ResultSet rs = dbpool.query(strSQL);
			if(rs.next()){
				// The stored balance column is summed directly instead of debit minus credit. A
				// SUM over no rows reads as 0.
				strData = rs.getDouble("BalanceSource")+"";
			}
			
			rs.close();
		}catch (SQLException se) {
			logger.error("getDeptItemBalanceYearS(DbPool, String, String, String, String, String, String, String, String)", se);
			throw se;
		}catch(Exception e){
			logger.error("getDeptItemBalanceYearS(DbPool, String, String, String, String, String, String, String, String)", e);
			throw e;
		}    	
		return Str.chgStrZero(strData);
	}
	
	// 获取一个科目下辅助项本期余额(原币)
	public String getDeptItemBalanceBQS(DbPool dbpool,String iCenterCode, String iAccBookType,String iAccBookCode,String iItemCode, String iDirectionIdx, String iArticleDept,String iYearMonth, String iCurrency) throws SQLException, UserException,Exception {

		String strData          = "";
		StringBuffer sqlBuffer  = new StringBuffer();
		String strSQL           = "";

		try{
			// 生成strArticlePos
			String strArticlePos = transArticleCode(iArticleDept);
			sqlBuffer.append(" Select Sum(DebitSource) As DebitSource,Sum(CreditSource) As CreditSource ");
			sqlBuffer.append(" From AccArticleBalance                                                   ");
			sqlBuffer.append(" Where AccBookType='" + quote(iAccBookType) + "'                                 ");
			sqlBuffer.append(" AND AccBookCode='" + quote(iAccBookCode) + "'                                 ");
			sqlBuffer.append(" AND ItemCode='" + quote(iItemCode) + "'                               ");
			sqlBuffer.append(" AND DirectionIdx like '"+quote(iDirectionIdx)+"%'                            ");
			sqlBuffer.append(" AND YearMonth='" + quote(iYearMonth) + "'                                        ");
			sqlBuffer.append(" AND Currency='"+quote(iCurrency)+"'                                             ");
			sqlBuffer.append(" AND "+strArticlePos+"= '"+quote(iArticleDept)+"'                          ");
			
			strSQL  = sqlBuffer.toString();
			ResultSet rs = dbpool.query(strSQL);
			if(rs.next()){
				// For example, period debit 200 and credit 50 give "150.0".
				strData = (rs.getDouble("DebitSource") - rs.getDouble("CreditSource"))+"";
			}
			
			rs.close();
		}catch (SQLException se) {
			logger.error("getDeptItemBalanceBQS(DbPool, String, String, String, String, String, String, String, String)", se);
			throw se;
		}catch(Exception e){
			logger.error("getDeptItemBalanceBQS(DbPool, String, String, String, String, String, String, String, String)", e);
			throw e;
		}    	
		return Str.chgStrZero(strData);
	}
	// 获取一个科目下辅助项本年累计余额(原币)
	public String getDeptItemBalanceBNS(DbPool dbpool,String iCenterCode, String iAccBookType,String iAccBookCode,String iItemCode, String iDirectionIdx, String iArticleDept,String iYearMonth, String iCurrency) throws SQLException, UserException,Exception {

		String strData          = "";
		StringBuffer sqlBuffer  = new StringBuffer();
		String strSQL           = "";

		try{
			// 生成strArticlePos
			String strArticlePos = transArticleCode(iArticleDept);
			sqlBuffer.append(" Select Sum(DebitSourceYear) As DebitSourceYear,Sum(CreditSourceYear) As CreditSourceYear ");
			sqlBuffer.append(" From AccArticleBalance                                                   ");
			sqlBuffer.append(" Where AccBookType='" + quote(iAccBookType) + "'                                 ");
			sqlBuffer.append(" AND AccBookCode='" + quote(iAccBookCode) + "'                                 ");
			sqlBuffer.append(" AND ItemCode='" + quote(iItemCode) + "'                               ");
			sqlBuffer.append(" AND DirectionIdx like '"+quote(iDirectionIdx)+"%'                            ");
			sqlBuffer.append(" AND YearMonth='" + quote(iYearMonth) + "'                                        ");
			sqlBuffer.append(" AND Currency='"+quote(iCurrency)+"'                                             ");
			sqlBuffer.append(" AND "+strArticlePos+"= '"+quote(iArticleDept)+"'                          ");
			
			strSQL  = sqlBuffer.toString();
			ResultSet rs = dbpool.query(strSQL);
			if(rs.next()){
				// The year-to-date debit minus the year-to-date credit; an empty match reads as 0.
				strData = (rs.getDouble("DebitSourceYear") - rs.getDouble("CreditSourceYear"))+"";
			}
			
			rs.close();
		}catch (SQLException se) {
			logger.error("getDeptItemBalanceBNS(DbPool, String, String, String, String, String, String, String, String)", se);
			throw se;
		}catch(Exception e){
			logger.error("getDeptItemBalanceBNS(DbPool, String, String, String, String, String, String, String, String)", e);
			throw e;
		}    	
		return Str.chgStrZero(strData);
	}
	
	// 获取一个科目核算对象本期余额(原币)
	public String getDeptArticleBalanceBQS(DbPool dbpool,String iCenterCode, String iAccBookType,String iAccBookCode,String iArticleDept,String iArticleCode,String iYearMonth, String iCurrency) throws SQLException, UserException,Exception {
		
		String strData          = "";
		StringBuffer sqlBuffer  = new StringBuffer();
		String strSQL           = "";

		try{
			// 生成strArticlePos
			String strArticleDeptPos = transArticleCode(iArticleDept);
			String strArticlePos = transArticleCode(iArticleCode);
			sqlBuffer.append(" Select Sum(DebitSource) As DebitSource,Sum(CreditSource) As CreditSource ");
			sqlBuffer.append(" From AccArticleBalance                                                   ");
			sqlBuffer.append(" Where AccBookType='" + quote(iAccBookType) + "'                                 ");
			sqlBuffer.append(" AND AccBookCode='" + quote(iAccBookCode) + "'                                 ");
			// There is no ItemCode or DirectionIdx filter, so rows from every item in the book
			// that match the department and article are summed.
			sqlBuffer.append(" AND YearMonth='" + quote(iYearMonth) + "'                                        ");
			sqlBuffer.append(" AND Currency='"+quote(iCurrency)+"'                                             ");
			sqlBuffer.append(" AND "+strArticleDeptPos+"= '"+quote(iArticleDept)+"'                      ");
			// The article code is a prefix match, so child codes under it are included, e.g. 'AB%'
			// matches AB01 and AB02.
			sqlBuffer.append(" AND "+strArticlePos+" like '"+quote(iArticleCode)+"%'                     ");
			
			strSQL  = sqlBuffer.toString();
			ResultSet rs = dbpool.query(strSQL);
			if(rs.next()){
				// The period debit minus the period credit in source currency.
				strData = (rs.getDouble("DebitSource") - rs.getDouble("CreditSource"))+"";
			}
			rs.close();
		}catch (SQLException se) {
			logger.error("getDeptArticleBalanceBQS(DbPool, String, String, String, String, String, String, String)", se);
			throw se;
		}catch(Exception e){
			logger.error("getDeptArticleBalanceBQS(DbPool, String, String, String, String, String, String, String)", e);
			throw e;
		}
		return Str.chgStrZero(strData);
	}
    // 获取一个科目核算对象本年累计余额(原币)
	public String getDeptArticleBalanceBNS(DbPool dbpool,String iCenterCode, String iAccBookType,String iAccBookCode,String iArticleDept,String iArticleCode,String iYearMonth, String iCurrency) throws SQLException, UserException,Exception {
		
		String strData          = "";
		StringBuffer sqlBuffer  = new StringBuffer();
		String strSQL           = "";

		try{
			// 生成strArticlePos
			String strArticleDeptPos = transArticleCode(iArticleDept);
			String strArticlePos = transArticleCode(iArticleCode);
			sqlBuffer.append(" Select Sum(DebitSourceYear) As DebitSourceYear,Sum(CreditSourceYear) As CreditSourceYear ");
			sqlBuffer.append(" From AccArticleBalance                                                   ");
			sqlBuffer.append(" Where AccBookType='" + quote(iAccBookType) + "'                                 ");
			sqlBuffer.append(" AND AccBookCode='" + quote(iAccBookCode) + "'                                 ");
			sqlBuffer.append(" AND YearMonth='" + quote(iYearMonth) + "'                                        ");
			sqlBuffer.append(" AND Currency='"+quote(iCurrency)+"'                                             ");
			sqlBuffer.append(" AND "+strArticleDeptPos+"= '"+quote(iArticleDept)+"'                      ");
			sqlBuffer.append(" AND "+strArticlePos+" like '"+quote(iArticleCode)+"%'                     ");
			
			strSQL  = sqlBuffer.toString();
			ResultSet rs = dbpool.query(strSQL);
			if(rs.next()){
				// The year-to-date debit minus the year-to-date credit; an empty match reads as 0.
				strData = (rs.getDouble("DebitSourceYear") - rs.getDouble("CreditSourceYear"))+"";
			}
			rs.close();
		}catch (SQLException se) {
			logger.error("getDeptArticleBalanceBNS(DbPool, String, String, String, String, String, String, String)", se);
			throw se;
		}catch(Exception e){
			logger.error("getDeptArticleBalanceBNS(DbPool, String, String, String, String, String, String, String)", e);
			throw e;
		}
		return Str.chgStrZero(strData);
	}
	
	//  获取一个科目下辅助项余额(本位币)
	public String getDeptItemBalanceYearD(DbPool dbpool,String iCenterCode, String iAccBookType,String iAccBookCode,String iItemCode, String iDirectionIdx, String iArticleDept,String iYearMonth) throws SQLException, UserException,Exception {

		String strData          = "";
		StringBuffer sqlBuffer  = new StringBuffer();
		String strSQL           = "";

		try{
			// 生成strArticlePos
			String strArticlePos = transArticleCode(iArticleDept);
			sqlBuffer.append(" Select Sum(BalanceDest) As BalanceDest                                   ");
			sqlBuffer.append(" From AccArticleBalance                                                   ");
			sqlBuffer.append(" Where AccBookType='" + quote(iAccBookType) + "'                                 ");
			sqlBuffer.append(" AND AccBookCode='" + quote(iAccBookCode) + "'                                 ");
			sqlBuffer.append(" AND ItemCode='" + quote(iItemCode) + "'                               ");
			sqlBuffer.append(" AND DirectionIdx like '"+quote(iDirectionIdx)+"%'                            ");
			sqlBuffer.append(" AND YearMonth='" + quote(iYearMonth) + "'                                        ");
			// Without a Currency condition, each matching row's BalanceDest counts once, whatever
			// its currency.
			sqlBuffer.append(" AND "+strArticlePos+"= '"+quote(iArticleDept)+"'                          ");
			strSQL  = sqlBuffer.toString();
			ResultSet rs = dbpool.query(strSQL);
			if(rs.next()){
				// The base-currency balance is summed directly, not computed as debit minus
				// credit.
				strData = rs.getDouble("BalanceDest")+"";
			}
			rs.close();
		}catch (SQLException se) {
			logger.error("getDeptItemBalanceYearD(DbPool, String, String, String, String, String, String, String)", se);
			throw se;
		}catch(Exception e){
			logger.error("getDeptItemBalanceYearD(DbPool, String, String, String, String, String, String, String)", e);
			throw e;
		}    	
		return Str.chgStrZero(strData);
	}
	
	// 获取一个科目下辅助项本期余额(本位币)
	public String getDeptItemBalanceBQD(DbPool dbpool,String iCenterCode, String iAccBookType,String iAccBookCode,String iItemCode, String iDirectionIdx, String iArticleDept,String iYearMonth) throws SQLException, UserException,Exception {

		String strData          = "";
		StringBuffer sqlBuffer  = new StringBuffer();
		String strSQL           = "";

		try{
			// 生成strArticlePos
			String strArticlePos = transArticleCode(iArticleDept);
			sqlBuffer.append(" Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest         ");
			sqlBuffer.append(" From AccArticleBalance                                                   ");
			sqlBuffer.append(" Where AccBookType='" + quote(iAccBookType) + "'                                 ");
			sqlBuffer.append(" AND AccBookCode='" + quote(iAccBookCode) + "'                                 ");
			sqlBuffer.append(" AND ItemCode='" + quote(iItemCode) + "'                               ");
			sqlBuffer.append(" AND DirectionIdx like '"+quote(iDirectionIdx)+"%'                            ");
			sqlBuffer.append(" AND YearMonth='" + quote(iYearMonth) + "'                                        ");
			sqlBuffer.append(" AND "+strArticlePos+"= '"+quote(iArticleDept)+"'                          ");
			strSQL  = sqlBuffer.toString();
			ResultSet rs = dbpool.query(strSQL);
			if(rs.next()){
				// The period base-currency debit minus credit, e.g. 300 and 100 give "200.0".
				strData = (rs.getDouble("DebitDest") - rs.getDouble("CreditDest"))+"";
			}
			rs.close();
		}catch (SQLException se) {
			logger.error("getDeptItemBalanceBQD(DbPool, String, String, String, String, String, String, String)", se);
			throw se;
		}catch(Exception e){
			logger.error("getDeptItemBalanceBQD(DbPool, String, String, String, String, String, String, String)", e);
			throw e;
		}    	
		return Str.chgStrZero(strData);
	}
	
	// 获取一个科目下辅助项本年累计余额(本位币)
	public String getDeptItemBalanceBND(DbPool dbpool,String iCenterCode, String iAccBookType,String iAccBookCode,String iItemCode, String iDirectionIdx, String iArticleDept,String iYearMonth) throws SQLException, UserException,Exception {

		String strData          = "";
		StringBuffer sqlBuffer  = new StringBuffer();
		String strSQL           = "";

		try{
			// 生成strArticlePos
			String strArticlePos = transArticleCode(iArticleDept);
			sqlBuffer.append(" Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear ");
			sqlBuffer.append(" From AccArticleBalance                                                   ");
			sqlBuffer.append(" Where AccBookType='" + quote(iAccBookType) + "'                                 ");
			sqlBuffer.append(" AND AccBookCode='" + quote(iAccBookCode) + "'                                 ");
			sqlBuffer.append(" AND ItemCode='" + quote(iItemCode) + "'                               ");
			sqlBuffer.append(" AND DirectionIdx like '"+quote(iDirectionIdx)+"%'                            ");
			sqlBuffer.append(" AND YearMonth='" + quote(iYearMonth) + "'                                        ");
			sqlBuffer.append(" AND "+strArticlePos+"= '"+quote(iArticleDept)+"'                          ");
			strSQL  = sqlBuffer.toString();
			ResultSet rs = dbpool.query(strSQL);
			if(rs.next()){
				// The year-to-date base-currency debit minus credit.
				strData = (rs.getDouble("DebitDestYear") - rs.getDouble("CreditDestYear"))+"";
			}
			rs.close();
		}catch (SQLException se) {
			logger.error("getDeptItemBalanceBND(DbPool, String, String, String, String, String, String, String)", se);
			throw se;
		}catch(Exception e){
			logger.error("getDeptItemBalanceBND(DbPool, String, String, String, String, String, String, String)", e);
			throw e;
		}    	
		return Str.chgStrZero(strData);
	}
	
	// 获取一个科目核算对象本期余额(本位币)
	public String getDeptArticleBalanceBQD(DbPool dbpool,String iCenterCode, String iAccBookType,String iAccBookCode,String iArticleDept,String iArticleCode,String iYearMonth) throws SQLException, UserException,Exception {
		
		String strData          = "";
		StringBuffer sqlBuffer  = new StringBuffer();
		String strSQL           = "";

		try{
			// 生成strArticlePos
			String strArticleDeptPos = transArticleCode(iArticleDept);
			String strArticlePos = transArticleCode(iArticleCode);
			sqlBuffer.append(" Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest         ");
			sqlBuffer.append(" From AccArticleBalance                                                   ");
			sqlBuffer.append(" Where AccBookType='" + quote(iAccBookType) + "'                                 ");
			sqlBuffer.append(" AND AccBookCode='" + quote(iAccBookCode) + "'                                 ");
			sqlBuffer.append(" AND YearMonth='" + quote(iYearMonth) + "'                                        ");
			sqlBuffer.append(" AND "+strArticleDeptPos+"= '"+quote(iArticleDept)+"'                      ");
			sqlBuffer.append(" AND "+strArticlePos+" like '"+quote(iArticleCode)+"%'                     ");
			strSQL  = sqlBuffer.toString();

			ResultSet rs = dbpool.query(strSQL);
			if(rs.next()){
				// The period base-currency debit minus credit; an empty match reads as 0.
				strData = (rs.getDouble("DebitDest") - rs.getDouble("CreditDest"))+"";
			}
			rs.close();
		}catch (SQLException se) {
			logger.error("getDeptArticleBalanceBQD(DbPool, String, String, String, String, String, String)", se);
			throw se;
		}catch(Exception e){
			logger.error("getDeptArticleBalanceBQD(DbPool, String, String, String, String, String, String)", e);
			throw e;
		}
		return Str.chgStrZero(strData);		
	}
}
