package com.sylarix.account.blsvr;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Builds report figures for account balances, either by summing rows with SQL through a DbPool or
 * by reading the static balance caches.
 */
public class BLAccReportPrintSingleton {
    private static final Log logger = LogFactory.getLog(BLAccReportPrintSingleton.class);
    /**
     * Static caches shared by every instance. They are keyed yearMonth, then accType, then
     * accCode, then itemCode, then direction key, then center code, and each leaf is a map holding
     * "balancedest" and "balancedestyear" strings. They must be filled before any cache lookup,
     * because the lookups dereference them directly.
     */
    private static Hashtable itembalance = null;
    private static Hashtable itemarticlebalance = null;

    /**
     * Returns the year-to-date net of debit minus credit from AccArticleBalance for the given
     * centers, item prefix and article code. Flag "1" filters on CenterCode, flag "2" filters on
     * BranchCode, and any other flag throws.
     */
    public String getJFBNDataArticle(DbPool dbpool, String[] strCenterCode, String strCenterFlag,
			String strAccBookType, String strAccBookCode, String strItemCode,
			String strArticleCode, String strYearMonth)
			throws Exception {
		String strData = "";
		String strSQL = "";
		String strWherePart = "";
		String strYearMonthTmp = "";
		double doubleCredit = 0;
		double doubleDebit = 0;
		BLAccMonthTrace blaccmonthtrace = new BLAccMonthTrace();
		// The year's first month is built from the first four characters, so "202405" becomes
		// "202401" and the query covers January through the given month. strYearMonth must be at
		// least four characters long.
		String strFirstYearMonth = strYearMonth.substring(0, 4) + "01";
		try {
			String strTemp = "";
			// Quotes each center code into an SQL IN list, such as ('A','B'). Callers must pass at
			// least one code, because with none the list is only ") ".
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strTemp = "('" + escapeLiteral(strCenterCode[i]) + "'";
				} else {
					strTemp += ",'" + escapeLiteral(strCenterCode[i]) + "'";
				}
			}
			strTemp += ") ";
			String iArticleCode = transArticleCode(strArticleCode);

			if(strCenterFlag.equals("1")) {
				strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccArticleBalance Where AccBookType='"+ escapeLiteral(strAccBookType) + "'" + " AND AccBookCode='" + escapeLiteral(strAccBookCode) + "'"
						+ " AND CenterCode In " + strTemp + " AND YearMonth BETWEEN '" + escapeLiteral(strFirstYearMonth) + "' AND '" + escapeLiteral(strYearMonth) +"' AND DirectionIdx like '"
						+ escapeLiteral(strItemCode) + "%' AND " + iArticleCode + " = '" + escapeLiteral(strArticleCode) + "'";
			} else if(strCenterFlag.equals("2")) {
				strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccArticleBalance Where AccBookType='"+ escapeLiteral(strAccBookType) + "'" + " AND AccBookCode='" + escapeLiteral(strAccBookCode) + "'"
						+ " AND BranchCode In " + strTemp + " AND YearMonth BETWEEN '" + escapeLiteral(strFirstYearMonth) + "' AND '" + escapeLiteral(strYearMonth) +"' AND DirectionIdx like '"
						+ escapeLiteral(strItemCode) + "%' AND " + iArticleCode + " = '" + escapeLiteral(strArticleCode) + "'";
			}else {
				throw new UserException(-98, -1167, "", "无效的centerflag");
			}

			ResultSet resultSet = dbpool.query(strSQL);
			if (resultSet.next()) {
				// A SUM over no matching rows returns NULL. The getString check keeps the 0
				// default in that case instead of relying on getDouble.
				if (resultSet.getString("DebitDest") != null) {
					doubleDebit = resultSet.getDouble("DebitDest");
				}
				if (resultSet.getString("CreditDest") != null) {
					doubleCredit = resultSet.getDouble("CreditDest");
				}
				// For example, a debit of 500 and a credit of 200 give "300.0". If the query
				// returns no row, strData stays "".
				strData = "" + (doubleDebit - doubleCredit);
			}
			return Str.chgStrZero(strData);
		} catch (Exception e) {
			throw e;
		}
	}

    /**
     * Opens its own pool on the DDCCDATASOURCE data source. The pool is closed in finally whether
     * the query succeeds or throws.
     */
    public String getDataArticle(String[] strCenterCode, String strCenterFlag,
			String strAccBookType, String strAccBookCode, String strItemCode,
			String strArticleCode, String strYearMonth)
			throws Exception {

		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		String strData = "";
		try {
			strData = this.getDataArticle(dbpool, strCenterCode, strCenterFlag, strAccBookType,
					strAccBookCode, strItemCode, strArticleCode, strYearMonth);
			return strData;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

    /**
     * Unlike getJFBNDataArticle, this reads BalanceDest for the single month strYearMonth, not a
     * range from January.
     */
    public String getDataArticle(DbPool dbpool, String[] strCenterCode, String strCenterFlag,
			String strAccBookType, String strAccBookCode, String strItemCode,
			String strArticleCode, String strYearMonth)
			throws Exception {
		String strData = "";
		String strSQL = "";
        String strWherePart = "";
        String strYearMonthTmp = "";
        BLAccMonthTrace blaccmonthtrace = new BLAccMonthTrace();
		try {
			String strTemp = "";
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strTemp = "('" + escapeLiteral(strCenterCode[i]) + "'";
				} else {
					strTemp += ",'" + escapeLiteral(strCenterCode[i]) + "'";
				}
			}
			strTemp += ") ";
			String iArticleCode = transArticleCode(strArticleCode);

			if(strCenterFlag.equals("1")) {
				strSQL = "Select Sum(BalanceDest) As BalanceDest From AccArticleBalance Where AccBookType='"+ escapeLiteral(strAccBookType) + "'" + " AND AccBookCode='" + escapeLiteral(strAccBookCode) + "'"
						+ " AND CenterCode In " + strTemp + " AND YearMonth='" + escapeLiteral(strYearMonth) +"' AND DirectionIdx like '"
						+ escapeLiteral(strItemCode) + "%' AND" + iArticleCode + " = '" + escapeLiteral(strArticleCode) + "'";
			} else if(strCenterFlag.equals("2")) {
				strSQL = "Select Sum(BalanceDest) As BalanceDest From AccArticleBalance Where AccBookType='"+ escapeLiteral(strAccBookType) + "'" + " AND AccBookCode='" + escapeLiteral(strAccBookCode) + "'"
						+ " AND BranchCode In " + strTemp + " AND YearMonth='" + escapeLiteral(strYearMonth) +"' AND DirectionIdx like '"
						+ escapeLiteral(strItemCode) + "%' AND" + iArticleCode + " = '" + escapeLiteral(strArticleCode) + "'";
			} else {
				throw new UserException(-98, -1167, "", "无效的centerflag");
			}

			ResultSet resultSet =dbpool.query(strSQL);
			if (resultSet.next()) {
				if (resultSet.getString("BalanceDest") != null) {
					strData = resultSet.getString("BalanceDest");
				}
			}
			return Str.chgStrZero(strData);
		} catch (Exception e) {
			throw e;
		}
	}

	// 查询明细科目金额：centerflag为1时从AccSumBalance和AccSumBalTrace累计，为2时从AccReportSummary查询
	public String getData(DbPool dbpool, String[] strCenterCode,String strCenterFlag,
								  String strAccType,String strAccCode,
								  String strItemCode, String strDirectionIdx, String strYearMonth)throws SQLException,UserException,Exception{
		String strData ="";
        String strWherePart = "";
        String strWherePartTmp = "";
		String strDirectionIdx1 = strDirectionIdx;
		ResultSet rs = null;

		try {

            // An empty direction index is treated as "00", the same default the cache lookups use.
            if (strDirectionIdx1.equals("")) {
                strDirectionIdx1 = "00";
            }

			String strTemp = "";
			for (int i = 0; i < strCenterCode.length; i++) {
				if(i == 0){
					strTemp = "('"+escapeLiteral(strCenterCode[i])+"'";
				}
				else{
					strTemp += ",'"+escapeLiteral(strCenterCode[i])+"'";
				}
			}
			strTemp += ") ";

			// The trimmed year-month must be at least six characters. A value such as "2024JS"
			// selects BalanceKind 6, and every other value selects BalanceKind 3.
			if(strYearMonth.trim().substring(4,6).equals("JS")){
				strWherePart = " Where AccBookType='"+escapeLiteral(strAccType)+"' AND AccBookCode='"+escapeLiteral(strAccCode)+"'"+
								" AND YearMonth='"+escapeLiteral(strYearMonth)+"' AND ItemCode='"+escapeLiteral(strItemCode)+"'"+
								" AND CenterCode In "+strTemp+
								" AND BalanceKind='6' And DirectionIdx='"+escapeLiteral(strDirectionIdx1)+"' ORDER BY BalanceKind DESC";
			}
			else{
				strWherePart = " Where AccBookType='"+escapeLiteral(strAccType)+"' AND AccBookCode='"+escapeLiteral(strAccCode)+"'"+
								" AND YearMonth='"+escapeLiteral(strYearMonth)+"' AND ItemCode='"+escapeLiteral(strItemCode)+"'"+
								" AND CenterCode In "+strTemp+
								" AND BalanceKind='3' And DirectionIdx='"+escapeLiteral(strDirectionIdx1)+"' ORDER BY BalanceKind DESC";
			}

			if(strCenterFlag.equals("1")){
				//从AccSumBalance计算余额后还需从AccSumBalTrace进行累计运算
				strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccSumBalance ";
				rs = dbpool.query(strWherePartTmp + strWherePart);

				if(rs.next()){
					strData = rs.getString("BalanceDest");
				}
				// Defaults to "0.0" so that Double.parseDouble below always gets a number, even
				// when AccSumBalance has no matching rows.
				if(strData == null||strData.trim().equals("")){
					strData = "0.0";
				}

				strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccSumBalTrace ";
				rs = dbpool.query(strWherePartTmp + strWherePart);

				if(rs.next()){
					// The AccSumBalTrace sum is added to the AccSumBalance sum. For example, 100.5
					// plus 20 gives "120.5". A NULL sum is read by getDouble as 0.
					strData = rs.getDouble("BalanceDest") + Double.parseDouble(strData)+ "";
				}
			}
			else if(strCenterFlag.equals("2")){
				//从AccReportSummary中计算余额
				strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccReportSummary ";
				rs = dbpool.query(strWherePartTmp + strWherePart);

				// Under flag "2" a NULL sum leaves strData null, and that null is what reaches
				// Str.chgStrZero.
				if(rs.next()){
					strData = rs.getString("BalanceDest");
				}
			}
			else {
				throw new UserException(-98, -1167, "", "无效的centerflag");
			}
		}
		 catch(SQLException se){
            logger.debug("getData(DbPool, String[], String, String, String, String, String, String) - "+se.getMessage());
            throw se;
        }
		catch(Exception e){
        	logger.debug("getData(DbPool, String[], String, String, String, String, String, String) - "+e.getMessage());
			throw e;
		}
		finally
		{
			if (rs != null) {
				rs.close();
			}
		}
		return Str.chgStrZero(strData);
	}

	// 从缓存的科目余额中取数
	public String getData(String[] strCenterCode, String strCenterFlag, String strAccType,
			String strAccCode, String strItemCode, String strDirectionIdx, String strYearMonth) throws Exception,
			SQLException, NamingException {
		// Reads from the in-memory itembalance cache only, with no database access.
		return getItemBalaceData(strCenterCode, strCenterFlag, strAccType,
				strAccCode, strItemCode, strDirectionIdx, strYearMonth);
	}

	public String getItemBalaceData(String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strItemCode, String strDirectionIdx, String strYearMonth)
			throws Exception, SQLException, NamingException {
		if(strDirectionIdx.equals("")){
			strDirectionIdx = "00";
		}
		double sumbalancedest = 0;

		// A missing level anywhere in the nesting returns "0.00" at once.
		Hashtable htYearmonth = (Hashtable) itembalance.get(strYearMonth);
		if (htYearmonth == null) {
			return "0.00";
		}
		Hashtable htAccType = (Hashtable) htYearmonth.get(strAccType);
		if (htAccType == null) {
			return "0.00";
		}
		Hashtable htAccCode = (Hashtable) htAccType.get(strAccCode);
		if (htAccCode == null) {
			return "0.00";
		}
		Hashtable htItemcode = (Hashtable) htAccCode.get(strItemCode);
		if (htItemcode == null) {
			return "0.00";
		}

		// Only a key exactly equal to strDirectionIdx is used, so at most one direction map
		// contributes.
		Enumeration e = htItemcode.keys();
		while (e.hasMoreElements()) {
			String strDirectionIdxKey = (String) e.nextElement();
			if (strDirectionIdxKey.equals(strDirectionIdx)) {
				Hashtable htCentercode = (Hashtable) htItemcode
						.get(strDirectionIdxKey);
				for (int i = 0; i < strCenterCode.length; i++) {
					Hashtable htBalancedest = (Hashtable) htCentercode
							.get(strCenterCode[i]);
					if (htBalancedest != null) {
						String balancedest = (String) htBalancedest
								.get("balancedest");
						if (balancedest == null
								|| balancedest.trim().equals("")) {
							balancedest = "0.00";
						}

						// Each value is rounded to two places, and so is the running total. For
						// example, 10.123 and 5.456 give 10.12 + 5.46 = 15.58.
						sumbalancedest = Str.round(sumbalancedest
								+ Str.round(Double.parseDouble(balancedest), 2),
								2);
					}
				}
			}
		}

		// When no center matched, the result is "0.0", not the "0.00" returned by the early exits.
		return sumbalancedest + "";
	}

	/**
	 * Same lookup as getItemBalaceData, but it sums the "balancedestyear" field.
	 */
	public String getItemBalaceYearData(String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strItemCode, String strDirectionIdx, String strYearMonth)
			throws Exception, SQLException, NamingException {
		if(strDirectionIdx.equals("")){
			strDirectionIdx = "00";
		}
		double sumbalancedest = 0;

		Hashtable htYearmonth = (Hashtable) itembalance.get(strYearMonth);
		if (htYearmonth == null) {
			return "0.00";
		}
		Hashtable htAccType = (Hashtable) htYearmonth.get(strAccType);
		if (htAccType == null) {
			return "0.00";
		}
		Hashtable htAccCode = (Hashtable) htAccType.get(strAccCode);
		if (htAccCode == null) {
			return "0.00";
		}
		Hashtable htItemcode = (Hashtable) htAccCode.get(strItemCode);
		if (htItemcode == null) {
			return "0.00";
		}

		Enumeration e = htItemcode.keys();
		while (e.hasMoreElements()) {
			String strDirectionIdxKey = (String) e.nextElement();
			if (strDirectionIdxKey.equals(strDirectionIdx)) {
				Hashtable htCentercode = (Hashtable) htItemcode
						.get(strDirectionIdxKey);
				for (int i = 0; i < strCenterCode.length; i++) {
					Hashtable htBalancedest = (Hashtable) htCentercode
							.get(strCenterCode[i]);
					if (htBalancedest != null) {
						String balancedestyear = (String) htBalancedest
								.get("balancedestyear");
						if (balancedestyear == null
								|| balancedestyear.trim().equals("")) {
							balancedestyear = "0.00";
						}

						sumbalancedest = Str.round(sumbalancedest
								+ Str.round(Double
										.parseDouble(balancedestyear), 2), 2);
					}
				}
			}
		}

		return sumbalancedest + "";
	}

	public String getArticleBalaceData(String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strItemCode, String strArticleCode, String strDirectionIdx,
			String strYearMonth) throws Exception, SQLException, NamingException {
		// Prefixes the item code when the direction does not already contain it. For example, item
		// "1001" with direction "01" becomes "1001/01".
		if(strDirectionIdx.indexOf(strItemCode) <0){
			strDirectionIdx = strItemCode+"/"+strDirectionIdx;
		}
		double sumbalancedest = 0;

		// Article codes are split on commas and grouped by their first two characters. Empty codes
		// and codes shorter than two characters are skipped.
		String[] arrArticleCode = Str.split(strArticleCode, ",");
		Hashtable hsArticleCode = new Hashtable();
		for (int i = 0; i < arrArticleCode.length; i++){
			if (arrArticleCode[i].equals("")||arrArticleCode[i].length()<2) {
				continue;
			}

			if (hsArticleCode.containsKey(arrArticleCode[i].substring(0, 2))) {
				Vector vector = (Vector) hsArticleCode
						.get(arrArticleCode[i].substring(0, 2));
				vector.add(arrArticleCode[i]);
			}
			else{
				Vector vector = new Vector();
				vector.add(arrArticleCode[i]);
				hsArticleCode.put(arrArticleCode[i].substring(0, 2), vector);
			}
		}

		Hashtable htYearmonth = (Hashtable) itemarticlebalance.get(strYearMonth);
		if (htYearmonth == null) {
			return "0.00";
		}
		Hashtable htAccType = (Hashtable) htYearmonth.get(strAccType);
		if (htAccType == null) {
			return "0.00";
		}
		Hashtable htAccCode = (Hashtable) htAccType.get(strAccCode);
		if (htAccCode == null) {
			return "0.00";
		}
		Hashtable htItemcode = (Hashtable) htAccCode.get(strItemCode);
		if (htItemcode == null) {
			return "0.00";
		}

		Enumeration e = htItemcode.keys();
		while (e.hasMoreElements()) {
			String strDirectionIdxKey = (String) e.nextElement();
			// Every direction key that starts with strDirectionIdx contributes, not only an exact
			// match.
			if (strDirectionIdxKey.indexOf(strDirectionIdx) == 0) {
	            Hashtable htDirectionOther = (Hashtable) htItemcode.get(strDirectionIdxKey);
	            Enumeration f = htDirectionOther.keys();
	            while (f.hasMoreElements()){
	            	String strDirectionOtherKey = (String) f.nextElement();
	            	boolean isMatch = false;
	            	// A key matches only if it contains at least one code from every two-character
	            	// group. Codes within a group are alternatives, and the groups must all be
	            	// satisfied. If no valid codes were given, isMatch stays false and the sum is
	            	// 0.
	            	Enumeration eiArticleCode = hsArticleCode.keys();
	            	while(eiArticleCode.hasMoreElements()){
	            		String prefixArticleCode = (String) eiArticleCode.nextElement();//前辍
	            		Vector vecArticleCode = (Vector)hsArticleCode.get(prefixArticleCode);
	            		int i = 0;
	            		for(i=0;i<vecArticleCode.size();i++){
	            			if(strDirectionOtherKey.indexOf((String)vecArticleCode.get(i))>=0){
	            				break;
	            			}
	            		}

	            		// No code of this group occurs in the key, so the key is rejected without
	            		// checking the remaining groups.
	            		if(i>=vecArticleCode.size()){
	            			isMatch = false;
	            			break;
	            		}
	            		else {
	            			isMatch = true;
	            		}
	            	}

	            	if(isMatch){
		        		Hashtable htCentercode = (Hashtable) htDirectionOther
						.get(strDirectionOtherKey);
		        		// Balances are summed over the requested centers, with the same
		        		// two-decimal rounding as getItemBalaceData.
		        		for (int i = 0; i < strCenterCode.length; i++) {
		        			Hashtable htBalancedest = (Hashtable) htCentercode
							.get(strCenterCode[i]);
		        			if (htBalancedest != null) {
		        				String balancedest = (String) htBalancedest
								.get("balancedest");
		        				if (balancedest == null
		        						|| balancedest.trim().equals("")) {
		        					balancedest = "0.00";
		        				}

		        				sumbalancedest = Str.round(sumbalancedest
		        						+ Str.round(Double.parseDouble(balancedest), 2),
		        						2);
		        			}
		        		}
	            	}
	            }
			}
		}

		return sumbalancedest + "";
	}

	/**
	 * Same matching as getArticleBalaceData, but it sums the "balancedestyear" field.
	 */
	public String getArticleBalaceYearData(String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strItemCode, String strArticleCode, String strDirectionIdx,
			String strYearMonth) throws Exception, SQLException, NamingException {
		if(strDirectionIdx.indexOf(strItemCode) <0){
			strDirectionIdx = strItemCode+"/"+strDirectionIdx;
		}
		double sumbalancedest = 0;

		String[] arrArticleCode = Str.split(strArticleCode, ",");
		Hashtable hsArticleCode = new Hashtable();
		for (int i = 0; i < arrArticleCode.length; i++){
			if (arrArticleCode[i].equals("")||arrArticleCode[i].length()<2) {
				continue;
			}

			if (hsArticleCode.containsKey(arrArticleCode[i].substring(0, 2))) {
				Vector vector = (Vector) hsArticleCode
						.get(arrArticleCode[i].substring(0, 2));
				vector.add(arrArticleCode[i]);
			}
			else{
				Vector vector = new Vector();
				vector.add(arrArticleCode[i]);
				hsArticleCode.put(arrArticleCode[i].substring(0, 2), vector);
			}
		}

		Hashtable htYearmonth = (Hashtable) itemarticlebalance.get(strYearMonth);
		if (htYearmonth == null) {
			return "0.00";
		}
		Hashtable htAccType = (Hashtable) htYearmonth.get(strAccType);
		if (htAccType == null) {
			return "0.00";
		}
		Hashtable htAccCode = (Hashtable) htAccType.get(strAccCode);
		if (htAccCode == null) {
			return "0.00";
		}
		Hashtable htItemcode = (Hashtable) htAccCode.get(strItemCode);
		if (htItemcode == null) {
			return "0.00";
		}

		Enumeration e = htItemcode.keys();
		while (e.hasMoreElements()) {
			String strDirectionIdxKey = (String) e.nextElement();
			if (strDirectionIdxKey.indexOf(strDirectionIdx) == 0) {
	            Hashtable htDirectionOther = (Hashtable) htItemcode.get(strDirectionIdxKey);
	            Enumeration f = htDirectionOther.keys();
	            while (f.hasMoreElements()){
	            	String strDirectionOtherKey = (String) f.nextElement();
	            	boolean isMatch = false;
	            	Enumeration eiArticleCode = hsArticleCode.keys();
	            	while(eiArticleCode.hasMoreElements()){
	            		String prefixArticleCode = (String) eiArticleCode.nextElement();//前辍
	            		Vector vecArticleCode = (Vector)hsArticleCode.get(prefixArticleCode);
	            		int i = 0;
	            		for(i=0;i<vecArticleCode.size();i++){
	            			if(strDirectionOtherKey.indexOf((String)vecArticleCode.get(i))>=0){
	            				break;
	            			}
	            		}

	            		if(i>=vecArticleCode.size()){
	            			isMatch = false;
	            			break;
	            		}
	            		else {
	            			isMatch = true;
	            		}
	            	}

	            	if(isMatch){
		        		Hashtable htCentercode = (Hashtable) htDirectionOther
						.get(strDirectionOtherKey);
		        		for (int i = 0; i < strCenterCode.length; i++) {
		        			Hashtable htBalancedest = (Hashtable) htCentercode
							.get(strCenterCode[i]);
		        			if (htBalancedest != null) {
		        				String balancedestyear = (String) htBalancedest
								.get("balancedestyear");
		        				if (balancedestyear == null
		        						|| balancedestyear.trim().equals("")) {
		        					balancedestyear = "0.00";
		        				}

		        				sumbalancedest = Str.round(sumbalancedest
		        						+ Str.round(Double.parseDouble(balancedestyear), 2), 2);
		        			}
		        		}
	            	}
	            }
			}
		}

		return sumbalancedest + "";
	}

	/**
	 * Doubles single quotes so a value cannot end the SQL string literal it is placed in. A null
	 * input is returned as null, and string concatenation then writes it as the text null.
	 */
	private static String escapeLiteral(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("'", "''");
	}
}
