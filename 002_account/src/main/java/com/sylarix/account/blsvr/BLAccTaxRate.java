/*
 * Holds a list of tax rate records in memory and moves them to and from the AccTaxRate table
 * through DBAccTaxRate. The query methods refill the list from a where clause after checking the
 * row count against a limit. save inserts every held record and delete removes each one by its
 * key; their no-argument forms open their own pool and run the work in one transaction.
 * taxRateCollection loads the current rates for a center and tax kind, falling back to center
 * 99999999. keyToTaxRate then tries keys from the most to the least specific, and getAccTaxRate
 * reads one rate for fixed book settings.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccTaxRate;
import com.sylarix.account.schema.AccTaxRateSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class BLAccTaxRate {
	/**
	 * The query methods replace this whole Vector and initArr empties it, so an index used with
	 * getArr or remove only holds until the next query.
	 */
	private Vector schemas = new Vector();

	public BLAccTaxRate() {
	}

	public void initArr() throws Exception {
		schemas = new Vector();
	}

	public void setArr(AccTaxRateSchema iAccTaxRateSchema) throws Exception {
		try {
			schemas.add(iAccTaxRateSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	public AccTaxRateSchema getArr(int index) throws Exception {
		AccTaxRateSchema accTaxRateSchema = null;
		try {
			accTaxRateSchema = (AccTaxRateSchema) schemas.get(index);
			return accTaxRateSchema;
		} catch (Exception e) {
			throw e;
		}
	}

	public void remove(int index) throws Exception {
		try {
			schemas.remove(index);
		} catch (Exception e) {
			throw e;
		}
	}

	public int getSize() throws Exception {
		return schemas.size();
	}

	public void query(String iWherePart) throws UserException, Exception {
		// QUERY_LIMIT_COUNT is read on every call, trimmed and parsed; a missing or non-numeric
		// value fails here, before any database work.
		query(iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}
	
	public void query(String iWherePart, int iLimitCount) throws UserException,
			Exception {
		String strSqlStatement = "";
		DBAccTaxRate dbAccTaxRate = new DBAccTaxRate();

		// A limit of zero or less turns the count check off. Otherwise, for example with a limit
		// of 500 and 501 matching rows, it throws before the list is touched, so the old contents
		// stay.
		if (iLimitCount > 0
				&& dbAccTaxRate.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003,
					"BLAccTaxRate.query");
		}

		// Cleared before the select, so a failing findByConditions leaves an empty list rather
		// than the previous result.
		initArr();

		strSqlStatement += " SELECT * FROM AccTaxRate "
				+ " WHERE " + iWherePart;

		schemas = dbAccTaxRate.findByConditions(strSqlStatement);
	}
	
	public void query(DbPool dbpool, String iWherePart) throws UserException,
			Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccTaxRate dbAccTaxRate = new DBAccTaxRate();

		// The count is taken without the passed pool; only the select below uses dbpool.
		if (iLimitCount > 0
				&& dbAccTaxRate.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003,
					"BLAccTaxRate.query");
		}

		initArr();

		strSqlStatement += " SELECT * FROM AccTaxRate "
				+ " WHERE " + iWherePart;

		schemas = dbAccTaxRate.findByConditions(dbpool, strSqlStatement);
	}

	/**
	 * Inserts the held records in list order through one reused DBAccTaxRate. It neither begins
	 * nor commits a transaction, so the caller owns the pool's transaction.
	 */
	public void save(DbPool dbpool) throws Exception {
		DBAccTaxRate dbAccTaxRate = new DBAccTaxRate();
		int i = 0;

		for (i = 0; i < schemas.size(); i++) {
			dbAccTaxRate.setSchema((AccTaxRateSchema) schemas.get(i));
			dbAccTaxRate.insert(dbpool);
		}
	}

	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// A failed insert rolls back every earlier insert of this call, and the finally block
			// closes the pool on every path.
			dbpool.beginTransaction();
			save(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;

		} finally {
			dbpool.close();
		}
	}

	public void delete() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			delete(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * An empty list does nothing. Like save(dbpool), it leaves the transaction to the caller.
	 */
	public void delete(DbPool dbpool) throws UserException, Exception {
		int i = 0;
		int iCount = 0;

		try {
			iCount = getSize();
			if (iCount > 0) {
				String strWhere = "";
				for (i = 0; i < iCount; i++) {
					DBAccTaxRate dbAccTaxRate = new DBAccTaxRate();
					dbAccTaxRate.setCenterCode(getArr(i).getCenterCode());
					dbAccTaxRate.setAccBookCode(getArr(i).getAccBookCode());
					dbAccTaxRate.setAccBookType(getArr(i).getAccBookType());
					dbAccTaxRate
							.setBeginYearMonth(getArr(i).getBeginYearMonth());
					dbAccTaxRate.setTaxKind(getArr(i).getTaxKind());
					dbAccTaxRate.setClassCode(getArr(i).getClassCode());
					dbAccTaxRate.setRiskCode(getArr(i).getRiskCode());
					dbAccTaxRate.setArticleCode12(getArr(i).getArticleCode12());

					// The key values go in as arguments in this order: center, book type, book
					// code, begin year-month, tax kind, class, risk, kind code, article code.
					dbAccTaxRate.delete(dbpool,getArr(i).getCenterCode()	,getArr(i).getAccBookType(),getArr(i).getAccBookCode(),
							getArr(i).getBeginYearMonth(),getArr(i).getTaxKind(),getArr(i).getClassCode(),getArr(i).getRiskCode(),getArr(i).getKindCode(),getArr(i).getArticleCode12());
				}
			}
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		}
	}
	/**
	 * Runs the caller's complete SQL through DBAccTaxRate and returns its list; failures are
	 * printed and then rethrown.
	 */
	public List findByCondition(String strSQL) throws Exception {
		List list = new ArrayList();
		DBAccTaxRate dbAccTaxRate = new DBAccTaxRate();
		try{
			list = dbAccTaxRate.findByCondition(strSQL);
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
		return list;
	}

	
	public void updateYearMonth(String taxkind,String yearMonth) throws Exception {
		DBAccTaxRate dbAccTaxRate = new DBAccTaxRate();
		try{
			dbAccTaxRate.updateYearMonth(taxkind,yearMonth);
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Returns the rate for the center-class-risk key, with both center and key fallbacks, or ""
	 * when no level matches. It also empties the held list.
	 */
	public String queryCondition(String centercode,String classcode,String riskcode,
			String taxkind, String yearmonth) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccTaxRate dbAccTaxRate = new DBAccTaxRate();
		initArr();
		Hashtable table = taxRateCollection(centercode,taxkind,yearmonth);		
		String taxrate = keyToTaxRate(centercode,classcode,riskcode,(Hashtable)table.get("keyToRateTable"));
		return taxrate;
	}	
	
	
	/**
	 * Returns a table holding the header fields and keyToRateTable, which maps center-class-risk
	 * keys to rate strings.
	 */
	public Hashtable taxRateCollection(String iCenterCode,String strTaxKind, String yearmonth)
			throws UserException, Exception {
		Hashtable table = new Hashtable();
		Hashtable keyToRateTable = new Hashtable();
		
		String strDebititem = "";
		String strCredititem = "";
		String strFreeRisk = "";
		String strTaxName = "";
		String strYearMonth = "";
		
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {		

			StringBuffer sqlBuffer = new StringBuffer("select a.debititem,a.credititem,a.freerisk,a.taxkname,a.yearmonth, ");
			// The key joins center, class and risk with hyphens, the same format keyToTaxRate
			// builds. For example, center 31000000, class 05 and risk 0501 give 31000000-05-0501.
			sqlBuffer.append(" a.centercode || '-' || a.classcode || '-' || a.riskcode as keyTaxRate,a.taxrate from acctaxrate a where 1=1 " );
			sqlBuffer.append(" and a.centercode = '" + escapeSql(iCenterCode) + "' ");
			sqlBuffer.append(" and a.taxkind = '" + escapeSql(strTaxKind)  + "'");
			sqlBuffer.append(" and a.flag = '1' ");
			// For each book type, book code, tax kind, class and risk, keeps only the flagged row
			// with the latest begin month whose range contains yearmonth. A null end month counts
			// as open through '999999'. The months are compared as strings, so yearmonth must use
			// the stored yyyymm form.
			sqlBuffer.append(" and a.beginyearmonth in                        ");
			sqlBuffer.append("       (select max(b.beginyearmonth)            ");
			sqlBuffer.append("          from acctaxrate b                     ");
			sqlBuffer.append("         where b.flag = '1'                     ");
	        sqlBuffer.append("           and b.centercode=a.centercode        ");
	        sqlBuffer.append("           and b.accbooktype=a.accbooktype      ");
	        sqlBuffer.append("           and b.accbookcode=a.accbookcode      ");
	        sqlBuffer.append("           and b.taxkind=a.taxkind              ");
	        sqlBuffer.append("           and b.classcode=a.classcode          ");
	        sqlBuffer.append("           and b.riskcode=a.riskcode            ");
			sqlBuffer.append("           and '"+ escapeSql(yearmonth) +"'  between  b.beginyearmonth and (case when b.endyearmonth is null then '999999' else b.endyearmonth end ))      ");		
			
			ResultSet rs = dbpool.query(sqlBuffer.toString());
			
			while(rs.next()){
				// The header fields come from the first row. Later rows only add key-rate pairs,
				// and a repeated key keeps the last rate read.
				if("".equals(strDebititem)){
					strDebititem = rs.getString("debititem");
					strCredititem = rs.getString("credititem");
					strFreeRisk = rs.getString("freerisk");
					strTaxName = rs.getString("taxkname");
					strYearMonth = rs.getString("yearmonth");
				}
				// A null key or rate in a row makes Hashtable.put throw NullPointerException.
				keyToRateTable.put(rs.getString("keyTaxRate"),rs.getString("taxrate"));
			}
			rs.close();
			
			if(keyToRateTable.size() != 0){
				table.put("strDebititem",strDebititem);
				table.put("strCredititem",strCredititem);
				
				if(strFreeRisk == null){
					table.put("strFreeRisk","");
				}else{
					table.put("strFreeRisk",strFreeRisk);
				}
				
				table.put("strTaxName",strTaxName);
				
				if(strYearMonth == null){
					table.put("strYearMonth","");
				}else{
					table.put("strYearMonth",strYearMonth);
				}
				
				table.put("keyToRateTable",keyToRateTable);
				
			}
			
			else if(!"99999999".equals(iCenterCode)){
				// A center with no rows gets the whole result for 99999999 instead. Its own keys
				// are then absent, and keyToTaxRate handles that by falling back too.
				table = taxRateCollection("99999999",strTaxKind,yearmonth);
			}
			else{
				// Center 99999999 with no rows returns only an empty keyToRateTable, with none of
				// the header keys.
				table.put("keyToRateTable",keyToRateTable);
			}
			
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}		
		return table;
	}
	/**
	 * With center C, class 05 and risk 0501, it tries C-05-0501, C-05-0000 and C-00-0000, then
	 * repeats the three tries under 99999999. The hashtable must not be null.
	 */
	public String keyToTaxRate(String centercode,String classCode,String riskCode,Hashtable hashtable){
		String strTaxRate = "";
		String key = centercode + '-'+ classCode +'-'+ riskCode;
		strTaxRate = ((String)hashtable.get(key));
		if(strTaxRate==null){
			key = centercode + '-'+ classCode +'-'+ "0000";
			strTaxRate = ((String)hashtable.get(key));
		}
		if(strTaxRate==null){
			key = centercode + '-'+ "00" +'-'+ "0000";
			strTaxRate = ((String)hashtable.get(key));
		}
		if(strTaxRate==null){
			// key holds the last try, center-00-0000. The recursion ends once that try misses
			// under 99999999.
			if(("99999999"+ '-'+ "00" +'-'+ "0000").equals(key)){
				return "";
			}
			else{
				strTaxRate = keyToTaxRate("99999999", classCode, riskCode, hashtable);
			}
		}
		
		return strTaxRate;
	}

	/**
	 * Reads the rate with book type 02, book code 11, risk 0000 and center 99999999 fixed; the
	 * value comes from getDbAccTaxRate.
	 */
	public double getAccTaxRate(String taxkind,String classcode) throws Exception{
		String strSQL = " Select taxrate From AccTaxRate Where taxkind='"+escapeSql(taxkind)+"' And classcode='"+escapeSql(classcode)+"'" +
		" And accbooktype='02' and centercode ='99999999' and accbookcode ='11' and riskcode ='0000' "  ;
		DBAccTaxRate dbAccTaxRate = new DBAccTaxRate();
		double accTaxTate =0;
		try{
			accTaxTate = dbAccTaxRate.getDbAccTaxRate(strSQL);
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
		return accTaxTate;
	}

	/**
	 * Same as the two-argument form but for the caller's center, with no fallback to 99999999.
	 */
	public double getAccTaxRate(String taxkind,String classcode,String centercode) throws Exception{
		String strSQL = " Select taxrate From AccTaxRate Where taxkind='"+escapeSql(taxkind)+"' And classcode='"+escapeSql(classcode)+"'" +
				" And accbooktype='02' and centercode ='"+escapeSql(centercode)+"' and accbookcode ='11' and riskcode ='0000' "  ;
		DBAccTaxRate dbAccTaxRate = new DBAccTaxRate();
		double accTaxTate =0;
		try{
			accTaxTate = dbAccTaxRate.getDbAccTaxRate(strSQL);
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
		return accTaxTate;
	}

	// Doubles single quotes so a value cannot end the SQL string literal it is placed in
	private static String escapeSql(String value) {
		// A null value stays null, and string concatenation then puts the text null between the
		// quotes.
		return value == null ? null : value.replace("'", "''");
	}

	
	public static void main(String[] args) {
		
		
	}
}
