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

	private static final Log logger = LogFactory.getLog( BLAccReportPrint.class);

	//本年累计借贷差额（本币）
	public String getArticleBalanceBND(DbPool dbpool,
			String[] strCenterCode, String strCenterFlag,
			String strAccType, String strAccCode,
			String[] arrArticleCode, String strYearMonth)
					throws SQLException, UserException, Exception {

		String strArticleSQL = "";
		String strArticlePos = "";
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		ResultSet rs = null;

		try {
			//拼CenterCode字符串
			String strCenterCodeSQL = "";
			int i;
			// strCenterCode must hold at least one code. With an empty array the list is only ")
			// ", and the IN clause it produces cannot be parsed.
			for (i=0; i < strCenterCode.length; i++) {
				if (i==0) {
					strCenterCodeSQL = " ('" + sqlLiteral(strCenterCode[i]) + "'";
				} else {
					strCenterCodeSQL += ",'" + sqlLiteral(strCenterCode[i]) + "'";
				}
			}
			strCenterCodeSQL += ") ";


			// arrArticleCode must be non-empty for the same reason. Each code becomes a prefix
			// match on the column chosen by transArticleCode, and all of them are OR-ed inside one
			// pair of parentheses. For example, A and B give (pos like 'A%' or pos like 'B%').
			for(i = 0; i < arrArticleCode.length; i++){
				strArticlePos = transArticleCode(arrArticleCode[i]);
				if(i==0){
					if(arrArticleCode[i].equals("XZ0507")){
						strArticleSQL += " (" + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[i]) +"%' ";
					}else{
						strArticleSQL += " (" + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[i]) +"%' ";
					}
				}else{
					if(arrArticleCode[i].equals("XZ0507")){
						strArticleSQL += " or " + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[i]) +"%' ";
					}else{
						strArticleSQL += " or " + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[i]) +"%' ";
					}
				}
			}
			strArticleSQL += ") ";

			strWherePart = " Where AccBookType='"+ sqlLiteral(strAccType) +"' AND AccBookCode='"+ sqlLiteral(strAccCode) +"' AND YearMonth='"+ sqlLiteral(strYearMonth) +"' AND "+ strArticleSQL;

			// Only "1" (filter on CenterCode) and "2" (filter on BranchCode) are accepted. Any
			// other flag throws before a query runs, and a null flag throws NullPointerException.
			if(strCenterFlag.equals("1")){
				strWherePart = strWherePart +" AND CenterCode In "+ strCenterCodeSQL;
			}else if(strCenterFlag.equals("2")){
				strWherePart = strWherePart +" AND BranchCode In "+ strCenterCodeSQL;
			}else{
				throw new UserException(-98, -1167, "", "未知的centerflag");
			}

			strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
			rs = dbpool.query(strWherePartTmp + strWherePart);
			// The SUM query always returns one row. When no rows match, both sums are SQL NULL,
			// and getDouble reads them as 0, so the result is "0.0". The difference is debit minus
			// credit, e.g. 150.0 - 30.5 gives "119.5".
			if(rs.next()){
				strData = (rs.getDouble("DebitDestYear") - rs.getDouble("CreditDestYear")) +"";
			}
			// This close runs only on success. An exception thrown before it leaves rs open,
			// because this method has no finally block.
			rs.close();
		} catch(SQLException se) {
			logger.error( "getArticleBalanceBND(DbPool, String[], String, String, String, String[], String)", se);
			throw se;
		} catch (Exception e) {
			logger.error( "getArticleBalanceBND(DbPool, String[], String, String, String, String[], String)", e);
			throw e;
		}

		return Str.chgStrZero(strData);
	}

	//本年12月的本年累计借贷差额（本币），加上季度的结果
	public String getArticleBalanceJSBND(DbPool dbpool,
			String[] strCenterCode, String strCenterFlag,
			String strAccType, String strAccCode,
			String[] arrArticleCode, String strYearMonth, String sessionID)
					throws SQLException, UserException, Exception {

		String strArticleSQL = "";
		String strArticlePos = "";
		double result = 0.00;
		String strWherePart = "";
		String strWherePartTmp = "";
		// strYearMonth must have at least four characters, or substring throws. The first four are
		// taken as the year and "12" is appended, so a value like YYYYMM always turns into that
		// year's December.
		String strYearMonth_12 = strYearMonth.substring(0, 4) +"12";
		ResultSet rs = null;

		try {
			//拼CenterCode字符串
			String strCenterCodeSQL = "";
			int i;
			for (i=0; i < strCenterCode.length; i++) {
				if (i==0) {
					strCenterCodeSQL = " ('" + sqlLiteral(strCenterCode[i]) + "'";
				} else {
					strCenterCodeSQL += ",'" + sqlLiteral(strCenterCode[i]) + "'";
				}
			}
			strCenterCodeSQL += ") ";


			for(i = 0; i < arrArticleCode.length; i++){
				strArticlePos = transArticleCode(arrArticleCode[i]);
				if(i==0){
					if(arrArticleCode[i].equals("XZ0507")){
						strArticleSQL += " (" + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[i]) +"%' ";
					}else{
						strArticleSQL += " (" + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[i]) +"%' ";
					}
				}else{
					if(arrArticleCode[i].equals("XZ0507")){
						strArticleSQL += " or " + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[i]) +"%' ";
					}else{
						strArticleSQL += " or " + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[i]) +"%' ";
					}
				}
			}
			strArticleSQL += ") ";

			strWherePart = " Where AccBookType='"+ sqlLiteral(strAccType) +"' AND AccBookCode='"+ sqlLiteral(strAccCode) +"' AND YearMonth='"+ sqlLiteral(strYearMonth_12) +"' AND "+ strArticleSQL;

			if(strCenterFlag.equals("1")){
				strWherePart = strWherePart +" AND CenterCode In "+ strCenterCodeSQL;
			}else if(strCenterFlag.equals("2")){
				strWherePart = strWherePart +" AND BranchCode In "+ strCenterCodeSQL;
			}else{
				throw new UserException(-98, -1167, "", "未知的centerflag");
			}

			strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
			rs = dbpool.query(strWherePartTmp + strWherePart);
			// This sum is read from the December row of the year, whatever month the caller
			// passed.
			if(rs.next()){
				result = rs.getDouble("DebitDestYear") - rs.getDouble("CreditDestYear");
			}

			//加上季度的
			String strData = this.getArticleBalanceJSBQD(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, arrArticleCode, strYearMonth, sessionID);
			// parseDouble throws on a null or non-numeric string, so the quarter result must be a
			// plain number. The exception is logged and rethrown below.
			result += Double.parseDouble(strData);
		} catch(SQLException se) {
			logger.error( "getArticleBalanceJSBND(DbPool, String[], String, String, String, String[], String)", se);
			throw se;
		} catch (Exception e) {
			logger.error( "getArticleBalanceJSBND(DbPool, String[], String, String, String, String[], String)", e);
			throw e;
		} finally {
			// rs holds only the first query's result set, so only that result set is closed here.
			if (rs != null) {
				rs.close();
			}
		}

		return Str.chgStrZero(result +"");
	}

	//本期借贷差额（原币）
	public String getArticleBalanceBQS(DbPool dbpool,
			String[] strCenterCode, String strCenterFlag,
			String strAccType, String strAccCode,
			String[] arrArticleCode, String strYearMonth, String iCurrency)
					throws SQLException, UserException, Exception {

		String strArticleSQL = "";
		String strArticlePos = "";
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		ResultSet rs = null;

		try {
			//拼CenterCode字符串
			String strCenterCodeSQL = "";
			int i;
			for (i=0; i < strCenterCode.length; i++) {
				if (i==0) {
					strCenterCodeSQL = " ('" + sqlLiteral(strCenterCode[i]) + "'";
				} else {
					strCenterCodeSQL += ",'" + sqlLiteral(strCenterCode[i]) + "'";
				}
			}
			strCenterCodeSQL += ") ";


			for(i = 0; i < arrArticleCode.length; i++){
				strArticlePos = transArticleCode(arrArticleCode[i]);
				if(i==0){
					if(arrArticleCode[i].equals("XZ0507")){
						strArticleSQL += " (" + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[i]) +"%' ";
					}else{
						strArticleSQL += " (" + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[i]) +"%' ";
					}
				}else{
					if(arrArticleCode[i].equals("XZ0507")){
						strArticleSQL += " or " + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[i]) +"%' ";
					}else{
						strArticleSQL += " or " + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[i]) +"%' ";
					}
				}
			}
			strArticleSQL += ") ";

			// Same filter as the yearly native-currency query, plus a match on Currency, so
			// amounts of different currencies are never summed together.
			strWherePart = " Where AccBookType='"+ sqlLiteral(strAccType) +"' AND AccBookCode='"+ sqlLiteral(strAccCode) +"' AND YearMonth='"+ sqlLiteral(strYearMonth) +"' AND Currency='"+ sqlLiteral(iCurrency) +"' AND "+ strArticleSQL;

			if(strCenterFlag.equals("1")){
				strWherePart = strWherePart +" AND CenterCode In "+ strCenterCodeSQL;
			}else if(strCenterFlag.equals("2")){
				strWherePart = strWherePart +" AND BranchCode In "+ strCenterCodeSQL;
			}else{
				throw new UserException(-98, -1167, "", "未知的centerflag");
			}

			// Reads the period-only source-currency columns (CreditSource and DebitSource), not
			// the year-to-date ones.
			strWherePartTmp = "Select Sum(CreditSource) As CreditSource,Sum(DebitSource) As DebitSource From AccArticleBalance ";
			rs = dbpool.query(strWherePartTmp + strWherePart);
			if(rs.next()){
				strData = (rs.getDouble("DebitSource") - rs.getDouble("CreditSource")) +"";
			}
		} catch(SQLException se) {
			logger.error( "getArticleBalanceBQS(DbPool, String[], String, String, String, String[], String, String)", se);
			throw se;
		} catch (Exception e) {
			logger.error( "getArticleBalanceBQS(DbPool, String[], String, String, String, String[], String, String)", e);
			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}

		return Str.chgStrZero(strData);
	}

	//本年累计借贷差额（原币）
	public String getArticleBalanceBNS(DbPool dbpool,
			String[] strCenterCode, String strCenterFlag,
			String strAccType, String strAccCode,
			String[] arrArticleCode, String strYearMonth, String iCurrency)
					throws SQLException, UserException, Exception {

		String strArticleSQL = "";
		String strArticlePos = "";
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		ResultSet rs = null;

		try {
			//拼CenterCode字符串
			String strCenterCodeSQL = "";
			int i;
			for (i=0; i < strCenterCode.length; i++) {
				if (i==0) {
					strCenterCodeSQL = " ('" + sqlLiteral(strCenterCode[i]) + "'";
				} else {
					strCenterCodeSQL += ",'" + sqlLiteral(strCenterCode[i]) + "'";
				}
			}
			strCenterCodeSQL += ") ";


			for(i = 0; i < arrArticleCode.length; i++){
				strArticlePos = transArticleCode(arrArticleCode[i]);
				if(i==0){
					if(arrArticleCode[i].equals("XZ0507")){
						strArticleSQL += " (" + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[i]) +"%' ";
					}else{
						strArticleSQL += " (" + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[i]) +"%' ";
					}
				}else{
					if(arrArticleCode[i].equals("XZ0507")){
						strArticleSQL += " or " + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[i]) +"%' ";
					}else{
						strArticleSQL += " or " + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[i]) +"%' ";
					}
				}
			}
			strArticleSQL += ") ";

			strWherePart = " Where AccBookType='"+ sqlLiteral(strAccType) +"' AND AccBookCode='"+ sqlLiteral(strAccCode) +"' AND YearMonth='"+ sqlLiteral(strYearMonth) +"' AND Currency='"+ sqlLiteral(iCurrency) +"' AND "+ strArticleSQL;

			if(strCenterFlag.equals("1")){
				strWherePart = strWherePart +" AND CenterCode In "+ strCenterCodeSQL;
			}else if(strCenterFlag.equals("2")){
				strWherePart = strWherePart +" AND BranchCode In "+ strCenterCodeSQL;
			}else{
				throw new UserException(-98, -1167, "", "未知的centerflag");
			}

			// Reads the year-to-date source-currency columns, with the same Currency restriction
			// as the period method.
			strWherePartTmp = "Select Sum(CreditSourceYear) As CreditSourceYear,Sum(DebitSourceYear) As DebitSourceYear From AccArticleBalance ";
			rs = dbpool.query(strWherePartTmp + strWherePart);
			if(rs.next()){
				strData = (rs.getDouble("DebitSourceYear") - rs.getDouble("CreditSourceYear")) +"";
			}
		} catch(SQLException se) {
			logger.error( "getArticleBalanceBNS(DbPool, String[], String, String, String, String[], String, String)", se);
			throw se;
		} catch (Exception e) {
			logger.error( "getArticleBalanceBNS(DbPool, String[], String, String, String, String[], String, String)", e);
			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}

		return Str.chgStrZero(strData);
	}

	/**
	 * Doubles every single quote so a value can sit inside a quoted SQL literal without ending it,
	 * e.g. O'Brien becomes O''Brien. Null is passed through, so string concatenation then puts the
	 * text null inside the quotes.
	 */
	private static String sqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	//科目余额（本币），每组专项之间为 AND，组内为 OR
	public String getItemArticleBalanceYearD(DbPool dbpool,
			String[] strCenterCode, String strCenterFlag,
			String strAccType, String strAccCode, String strItemCode,
			String strDirectionIdx, ArrayList articleList,
			String strYearMonth)
					throws SQLException, UserException, Exception {

		String strData = "";
		String strArticleSQL = "";
		String strArticlePos = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String[] arrArticleCode = null;
		ResultSet rs = null;

		try {
			//拼CenterCode字符串
			String strCenterCodeSQL = "";
			int i,j;
			for (i=0; i < strCenterCode.length; i++) {
				if (i==0) {
					strCenterCodeSQL = " ('" + sqlLiteral(strCenterCode[i]) + "'";
				} else {
					strCenterCodeSQL += ",'" + sqlLiteral(strCenterCode[i]) + "'";
				}
			}
			strCenterCodeSQL += ") ";


			// Each element of articleList must be a String[]; any other type throws
			// ClassCastException. Codes inside one array are OR-ed, and the arrays are joined with
			// AND. For example, [[A,B],[C]] gives (A or B) AND (C). An empty articleList leaves
			// the WHERE clause ending in "AND " with nothing after it.
			for(i = 0; i < articleList.size(); i++){
				arrArticleCode = (String[])articleList.get(i);
				if(i==0){
					for(j = 0; j < arrArticleCode.length; j++){
						strArticlePos = transArticleCode(arrArticleCode[j]);
						if(j==0){
							if(arrArticleCode[j].equals("XZ0507")){
								strArticleSQL += " (" + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[j]) +"%' ";
							}else{
								strArticleSQL += " (" + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[j]) +"%' ";
							}
						}else{
							if(arrArticleCode[j].equals("XZ0507")){
								strArticleSQL += " or " + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[j]) +"%' ";
							}else{
								strArticleSQL += " or " + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[j]) +"%' ";
							}
						}
					}
					strArticleSQL += ") ";
				}else{
					// This AND sits between groups only. The first group gets no leading
					// connector, so the clause stays well formed.
					strArticleSQL += " AND ";

					for(j = 0; j < arrArticleCode.length; j++){
						strArticlePos = transArticleCode(arrArticleCode[j]);
						if(j==0){
							if(arrArticleCode[j].equals("XZ0507")){
								strArticleSQL += " (" + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[j]) +"%' ";
							}else{
								strArticleSQL += " (" + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[j]) +"%' ";
							}
						}else{
							if(arrArticleCode[j].equals("XZ0507")){
								strArticleSQL += " or " + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[j]) +"%' ";
							}else{
								strArticleSQL += " or " + strArticlePos + " like '"+ sqlLiteral(arrArticleCode[j]) +"%' ";
							}
						}
					}
					strArticleSQL += ") ";
				}
			}
			// DirectionIdx is a prefix match, so a short strDirectionIdx selects every index that
			// begins with it. ItemCode must match exactly.
			strWherePart = " Where AccBookType='"+ sqlLiteral(strAccType) +"' AND AccBookCode='"+ sqlLiteral(strAccCode) +"' AND ItemCode='"+ sqlLiteral(strItemCode) +"' AND DirectionIdx like '"+ sqlLiteral(strDirectionIdx) +"%' AND YearMonth='"+ sqlLiteral(strYearMonth) +"' AND "+ strArticleSQL;

			if(strCenterFlag.equals("1")){
				strWherePart = strWherePart +" AND CenterCode In "+ strCenterCodeSQL;
			}else if(strCenterFlag.equals("2")){
				strWherePart = strWherePart +" AND BranchCode In "+ strCenterCodeSQL;
			}else{
				throw new UserException(-98, -1167, "", "未知的centerflag");
			}

			strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccArticleBalance ";
			rs = dbpool.query(strWherePartTmp + strWherePart);
			// The sum is read as text, not as a double. When no rows match, SUM yields NULL and
			// strData becomes null, not "0".
			if(rs.next()){
				strData = rs.getString("BalanceDest");
			}
		} catch(SQLException se) {
			logger.error( "getItemArticleBalanceYearD(DbPool, String[], String, String, String, String, String, ArrayList, String)", se);
			throw se;
		} catch (Exception e) {
			logger.error( "getItemArticleBalanceYearD(DbPool, String[], String, String, String, String, String, ArrayList, String)", e);
			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}

		// Every public method returns through Str.chgStrZero. The yearly native-currency, period
		// and yearly source-currency methods pass a numeric string built from a double, and
		// strData stays "" only if rs.next() returns false.
		return Str.chgStrZero(strData);
	}

}
