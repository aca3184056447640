/*
 * Keeps working lists for setting up and closing the opening balances of an account book, and runs
 * the SQL that reads and moves them. schemas holds balance rows, and schemas1 holds item codes and
 * names. The accessor used to read an element must match the method that filled the list, because
 * every accessor casts. The open period is the AccMonthTrace row with AccMonthStat '1', found by
 * getYearMonth. affirmEnd checks the trial sums from queryTrailBalance, then calls subjectGather,
 * which sums the detail rows (balanceGather), copies them to trace tables and moves them to the
 * period from getNextYearMonth. Most operations come in pairs: one takes a DbPool, and the other
 * opens one from DDCCDATASOURCE, calls it, and closes the pool in finally.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBook;
import com.sylarix.account.dbsvr.DBAccDetailBalance;
import com.sylarix.account.dbsvr.DBAccItemDefine;
import com.sylarix.account.dbsvr.DBAccItemValidate;
import com.sylarix.account.dbsvr.DBAccSumBalance;
import com.sylarix.account.schema.AccDetailBalanceSchema;
import com.sylarix.account.schema.AccSumBalanceSchema;
import com.sylarix.account.schema.AccSynConstSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Instances keep state between calls, since both lists only grow until a method clears them. Use a
 * fresh instance per operation unless a method below says it clears schemas.
 */
public class BLAccBalanceIni {

	private static final Log logger = LogFactory
	.getLog(BLAccBalanceIni.class);

	/**
	 * What schemas holds depends on who filled it. setArr, queryTrailBalance and querySum add
	 * AccDetailBalanceSchema rows, read with getArr. balanceGather adds DBAccSumBalance rows, read
	 * with getArrSum or getArrSum1. Reading one kind through the other accessor throws
	 * ClassCastException.
	 */
	private Vector schemas = new Vector();
	/**
	 * queryRemain and listFirstSubject add plain Strings to schemas1, which are read with getArr1.
	 * listSubject adds String[2] pairs, which are read with getArr2.
	 */
	private Vector schemas1 = new Vector();
	private BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
	/**
	 * getBLAccItemValidate returns this instance. listSubject builds its own local
	 * BLAccItemValidate, so its queries leave this field as it was.
	 */
	private BLAccItemValidate blAccItemValidate = new BLAccItemValidate();

	/**
	 * Queues a detail row for saveBalance(), which deletes and reinserts every queued row in one
	 * transaction.
	 */
	public void setArr(AccDetailBalanceSchema iAccDetailBalanceSchema)
	throws Exception {
		try {
			this.schemas.add(iAccDetailBalanceSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * The new instance is replaced at once by the stored element, so the caller gets the stored
	 * object and changes to it affect schemas. An index past getSize() throws from Vector.get.
	 */
	public AccDetailBalanceSchema getArr(int index) 
	{
		AccDetailBalanceSchema accDetailBalanceSchema = new AccDetailBalanceSchema();
		accDetailBalanceSchema = (AccDetailBalanceSchema) this.schemas.get(index);
		return accDetailBalanceSchema;
	}
	/**
	 * Works on rows loaded by balanceGather. Those are DBAccSumBalance objects, which the code
	 * treats as AccSumBalanceSchema. queryRemain changes the returned row in place.
	 */
	public AccSumBalanceSchema getArrSum(int index) 
	{
		AccSumBalanceSchema accSumBalanceSchema = new AccSumBalanceSchema();
		accSumBalanceSchema = (AccSumBalanceSchema) this.schemas.get(index);
		return accSumBalanceSchema;
	}
	/**
	 * balanceGather uses this while it adds up and inserts. The cast holds because every element
	 * it adds at 1395 and 1422 is a DBAccSumBalance.
	 */
	public DBAccSumBalance getArrSum1(int index) 
	{
		DBAccSumBalance dataSum = new DBAccSumBalance();
		dataSum = (DBAccSumBalance) this.schemas.get(index);
		return dataSum;
	}

	/**
	 * Returns an item name from queryRemain or an item code from listFirstSubject. After
	 * queryRemain, index i names the row at getArrSum(i).
	 */
	public String getArr1(int index)
	throws Exception {
		String getArr1 = "";
		try {
			getArr1 = (String) this.schemas1.get(index);
		} catch (Exception e) {
			throw e;
		}
		return getArr1;
	}
	/**
	 * Returns a pair from listSubject: [0] is "itemcode/directionidx" and [1] is the name to
	 * print.
	 */
	public String[] getArr2(int index)
	throws Exception {
		String[] getArr2 = null;
		try {
			getArr2 = (String[]) this.schemas1.get(index);
		} catch (Exception e) {
			throw e;
		}
		return getArr2;
	}

	/*
	* Counts the occurrences of strFindStr in strSource.
	*/
	public int getChNum(String strSource, String strFindStr)
	throws Exception {
		int intResult = 0;
		int intSourceLen = 0;
		int i = 0;

		try {
			// A null source throws NullPointerException, which is logged and rethrown. Each
			// one-character substring is compared with strFindStr, so a search string longer than
			// one character never matches. For example, "01/02/03" with "/" gives 2.
			intSourceLen = strSource.length();
			for (i = 0; i < intSourceLen; i++) {
				if (strSource.substring(i, i + 1).equals(strFindStr)) {
					intResult++;
				}
			}
		} catch (Exception e) {
			if(logger.isDebugEnabled()) {
				logger.debug("getChNum(String, String) - " + e.getMessage());
			}
			throw e;
		}

		return intResult;    
	}

	/*
	* Returns the index of the intSerial-th occurrence of strFindStr in strSource, or 0 if there is none.
	*/
	public int getLocCh(String strSource, String strFindStr, int intSerial) 
	throws Exception {
		int intResult = 0;
		int intSourceLen = 0;
		int i = 0;

		boolean blResult = false;

		try {
			// Example: in "01/02/03", searching "/" with intSerial 2 finds matches at indexes 2
			// and 5, and the second stops the loop with 5.
			intSourceLen = strSource.length();
			for (i = 0; i < intSourceLen; i++) {
				if (strSource.substring(i, i + 1).equals(strFindStr)) {
					intResult++;
					// An intSerial of 0 or less can never equal the count, which is at least 1
					// here, so the loop runs to the end and the method returns 0.
					if (intResult == intSerial) {
						blResult = true;
						intResult = i;
						break;
					}
				}
			}
		} catch (Exception e) {
			if(logger.isDebugEnabled()) {
				logger.debug("getLocCh(String, String, int) - " + e.getMessage());
			}
			throw e;
		}

		// A match at index 0 also returns 0, so callers cannot tell it apart from no match.
		// balanceGather uses 0 to mean "no prefix" and turns it into "00".
		if (blResult) {
			return intResult;
		} else {
			return 0;
		}
	}

	public BLAccItemValidate getBLAccItemValidate() {
		return this.blAccItemValidate;
	}

	/**
	 * queryTrailBalance relies on this count to check that exactly its two sum rows were added.
	 */
	public int getSize()
	throws Exception {
		return this.schemas.size();
	}

	public int getSize1()
	throws Exception {
		return this.schemas1.size();
	}

	/**
	 * Returns the YearMonth of the book's AccMonthTrace row in state strStat, or "" when there is
	 * none. Every caller here passes "1" and throws UserException on "" before doing anything
	 * else.
	 */
	public String getYearMonth(
			DbPool dbpool,
			String strCenterCode,
			String strAccType,
			String strAccCode,
			String strStat) 
	throws Exception, SQLException, NamingException { 
		String strYearMonth = "";
		String strSQL = null;
		ResultSet rs = null;
		
		strSQL = "SELECT YearMonth FROM AccMonthTrace WHERE  centercode='" + strCenterCode 
							+ "' AND accbooktype='" + strAccType + "' AND accbookcode='" + strAccCode 
							+ "' AND AccMonthStat='" + strStat + "'";

		try {
			rs = dbpool.query(strSQL);
			// Only the first row is read. With no ORDER BY, if several rows share the state, which
			// one wins depends on the database.
			if (rs.next()) strYearMonth = rs.getString(1);
			rs.close();
		} catch (SQLException se) {
			rs.close();
			throw se;
		} catch (Exception e) {
			rs.close();
			throw e;
		}

		return strYearMonth;
	}

	/**
	 * The pool is opened before the try, so a failure to open propagates without a close. Once it
	 * is open, finally closes it on every path.
	 */
	public String getYearMonth(
			String strCenterCode,
			String strAccType,
			String strAccCode,
			String strStat) 
	throws Exception, SQLException, NamingException{ 
		DbPool dbpool = new DbPool();
		String strYearMonth = "";

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			strYearMonth = getYearMonth(dbpool,
					strCenterCode,
					strAccType,
					strAccCode,
					strStat);
		} catch (SQLException se) {
			throw se;
		} catch (NamingException ne) {
			throw ne;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}

		return strYearMonth;
	}

	/**
	 * MIN gives a single row, and an empty result string becomes UserException -98/-1131. Nothing
	 * else in this class calls this method.
	 */
	public String getMinMonth(					
			DbPool dbpool,
			String strCenterCode,
			String strAccType,
			String strAccCode)
	throws Exception {
		String strMinMonth = "";
		String strSQL = "";
		ResultSet rs = null;
		int intResult = 100;

		try {
			strSQL = "SELECT MIN(yearmonth) FROM AccMonthTrace WHERE centercode='"
				+ strCenterCode + "' AND accbooktype='" + strAccType + "' AND accbookcode='" + strAccCode + "'";

			rs = dbpool.query(strSQL);
			if (rs.next()) strMinMonth = rs.getString(1);
			rs.close();

			// An empty MIN result means the book has no traced period, and the code treats this as
			// an error rather than returning "".
			if (strMinMonth.equals("")) {
				throw new UserException(  
						-98,
						-1131, 
						"BLAccBalanceIni.getMinMonth()", 
				"\u83b7\u53d6\u6700\u5c0f\u4f1a\u8ba1\u671f\u95f4\u5931\u8d25!");
			}
		} catch (Exception e) {
			if(logger.isDebugEnabled()) {
				logger.debug("getMinMonth(DbPool, String, String, String) - " + e.getMessage());
			}
			throw e;
		}

		return strMinMonth;
	}

	/**
	 * Opens its own pool from DDCCDATASOURCE and closes it in finally, whatever the outcome.
	 */
	public String getMinMonth(					
			String strCenterCode,
			String strAccType,
			String strAccCode) 
	throws Exception, NamingException {
		DbPool dbpool = new DbPool();
		String strMinMonth = "";

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			strMinMonth = getMinMonth(dbpool,
					strCenterCode,
					strAccType,
					strAccCode);
		} catch (NamingException ne) {
			throw ne;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}  

		return strMinMonth;
	}

	/*
	* Returns the final month of the fiscal year of the account book, padded to two digits.
	*/
	public String getFinalMonth(					
			DbPool dbpool,
			String strAccType,
			String strAccCode)
	throws Exception {
		String strFinalMonth = "";
		int intResult = 100;

		DBAccBook dbAccBook = new DBAccBook();

		try {
			// getInfo loads the account book row, and only a return value of 0 counts as success.
			// Any other value becomes UserException -98/-1131.
			intResult = dbAccBook.getInfo(dbpool, strAccType, strAccCode);
			if (intResult != 0) {
				throw new UserException(  
						-98,
						-1131, 
						"BLAccBalanceIni.getFinalMonth()", 
				"\u83b7\u53d6\u8d22\u653f\u5e74\u5ea6\u5212\u5206\u6708\u5931\u8d25!");
			}
			strFinalMonth = dbAccBook.getFinalMonth().trim();
			// Pads a one-digit month, such as "3" to "03". The result then matches the
			// two-character month slice of a yyyyMM string, which affirmEnd and subjectGather
			// compare it with.
			if(strFinalMonth.length() == 1){
				strFinalMonth = "0" + strFinalMonth;
			}
		} catch (Exception e) {
			if(logger.isDebugEnabled()) {
				logger.debug("getFinalMonth(DbPool, String, String) - " + e.getMessage());
			}
			throw e;
		}

		return strFinalMonth;
	}

	/**
	 * Opens its own pool and always closes it in finally.
	 */
	public String getFinalMonth(					
			String strAccType,
			String strAccCode) 
	throws Exception, NamingException {
		DbPool dbpool = new DbPool();
		String strFinalMonth = "";

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			strFinalMonth = getFinalMonth(dbpool, 
					strAccType,
					strAccCode);
		} catch (NamingException ne) {
			throw ne;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}  

		return strFinalMonth;
	}


	/**
	 * Uses the same DBAccBook lookup as getFinalMonth but returns the trimmed currency. A nonzero
	 * getInfo result throws UserException.
	 */
	public String getCurrency(					
			DbPool dbpool,
			String strAccType,
			String strAccCode)
	throws Exception {
		String strCurrency = "";
		int intResult = 100;
		DBAccBook dbAccBook = new DBAccBook();

		try {
			intResult = dbAccBook.getInfo(dbpool, strAccType, strAccCode);
			if (intResult != 0) {
				throw new UserException(  
						-98,
						-1131, 
						"BLAccBalanceIni.getFinalMonth()", 
				"\u83b7\u53d6\u8d22\u653f\u5e74\u5ea6\u5212\u5206\u6708\u5931\u8d25!");
			}
			strCurrency = dbAccBook.getCurrency().trim();

		} catch (Exception e) {
			if(logger.isDebugEnabled()) {
				logger.debug("getCurrency(DbPool, String, String) - " + e.getMessage());
			}
			throw e;
		}

		return strCurrency;
	}

	/**
	 * Opens its own pool and always closes it in finally.
	 */
	public String getCurrency(					
			String strAccType,
			String strAccCode) 
	throws Exception, NamingException {
		DbPool dbpool = new DbPool();
		String strCurrency = "";

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			strCurrency = getCurrency(dbpool, 
					strAccType,
					strAccCode);
		} catch (NamingException ne) {
			throw ne;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}  

		return strCurrency;
	}


	/*
	* Returns the year-month intAddNum periods after strYearMonth, taking the fiscal final month
	* and the "JS" closing period into account.
	*/
	public String getNextYearMonth(
			DbPool dbpool,
			String strYearMonth,
			String strAccType,
			String strAccCode,
			int intAddNum)
	throws Exception {
		String strNextYearMonth = "";
		String strFinalMonth = "";
		String strMonth = "";
		String strTmp = "";
		int intYear = 0;
		int intMonth = 0;
		int intYearAdd = 0;

		try {

			// Needs the book's final month first, because both the period number and the year
			// label depend on it.
			strFinalMonth = getFinalMonth(dbpool, strAccType, strAccCode);

			// strYearMonth must have at least six characters, with a numeric year in the first
			// four. Otherwise substring or parseInt throws, and the error is logged and rethrown.
			intYear = Integer.parseInt(strYearMonth.substring(0, 4));
			strTmp = strYearMonth.substring(4, 6);
			// count the periods of the fiscal year from its first month: 1 to 12, then "JS" as 13
			if(strTmp.equals("JS")){                   // "JS" is the period after the final month
				intMonth = 13;
			}else {
				// Periods count from the month after the final month. With final month 06, month
				// 07 gives 1 and the year label moves up one. Month 06 gives 0, which becomes 12,
				// and the year stays.
				intMonth = Integer.parseInt(strTmp) - Integer.parseInt(strFinalMonth);
				if (intMonth <= 0) {
					intMonth += 12;
				} else {
					intYear += 1;
				}
			}  
			intMonth += intAddNum;
			// The year has 13 periods, 1 to 12 plus "JS" as 13. With final month 12, month 12 plus
			// 2 gives 14, so intYearAdd is 1 and the period becomes 1 of the next year.
			intYearAdd = intMonth / 13;  
			intYear += intYearAdd;
			intMonth -= intYearAdd * 13;

			// A period of 0 or less borrows from the year before. Final month 12, month 12 plus 1
			// gives 13, which turns into year+1 with period 0 and then back to the same year with
			// period 13, that is "JS". Month 01 plus -1 also gives year-1 with "JS".
			if (intMonth <= 0) {
				intYear -= 1;
				intMonth  = intMonth + 13;
			}
			// back to the calendar month
			if (intMonth < 13) {
				// Turns a period back into a calendar month. For final month 06, period 2 gives 8,
				// which is not over 12, so the year label moves back one and the result is the
				// same year, month 08. For final month 12, period 1 gives 13, so the month becomes
				// 01 and the year label stays.
				intMonth += Integer.parseInt(strFinalMonth);
				if (intMonth > 12) {
					intMonth -= 12;
				} else {
					intYear -= 1;
				}
			}

			strNextYearMonth = "" + intYear;
			strMonth = "" + intMonth;
			if (strMonth.length() == 1) {
				strMonth = "0" + strMonth;
			}
			// Period 13 has no calendar month. It keeps its year and prints "JS" in place of "13".
			if (intMonth == 13) {
				strMonth = "JS";
			}

			strNextYearMonth = strNextYearMonth.trim() + strMonth.trim();

		}catch (UserException ue) {
			if(logger.isDebugEnabled()) {
				logger.debug("getNextYearMonth(DbPool, String, String, String, int) - " + ue.getMessage());
			}
			throw ue;
		} catch (Exception e) {
			if(logger.isDebugEnabled()) {
				logger.debug("getNextYearMonth(DbPool, String, String, String, int) - " + e.getMessage());
			}
			throw e;
		}

		return strNextYearMonth;
	}

	/**
	 * Opens its own pool and always closes it in finally.
	 */
	public String getNextYearMonth(
			String strYearMonth,
			String strAccType,
			String strAccCode,
			int intAddNum)
	throws Exception, NamingException{ 
		DbPool dbpool = new DbPool();
		String strNextYearMonth = "";

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			strNextYearMonth = getNextYearMonth(dbpool,
					strYearMonth,
					strAccType,
					strAccCode,
					intAddNum);
		} catch (NamingException ne) {
			throw ne;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}  

		return strNextYearMonth;
	}

	/*	
	* Loads the sums of the non-negative and of the negative balances (in that order) into schemas.
	*/
	public void queryTrailBalance(
			DbPool dbpool,  
			String strCenterCode,  
			String strAccType,  
			String strAccCode,  
			String strBranch)
	throws Exception, SQLException, NamingException {
		ResultSet rs = null;
		int i = 0;
		String strSQL = null;
		String strYearMonth = "";

		try {
			// Only a book whose open period is in state '1' gets a trial balance. Without one,
			// this throws before any query runs.
			strYearMonth = getYearMonth(dbpool, strCenterCode, strAccType, strAccCode, "1");
			if (strYearMonth.equals("")) {
				throw new UserException(  
						-98,
						-1131, 
						"BLAccBalanceIni.queryTrailBalance()", 
				"\u8be5\u6838\u7b97\u5355\u4f4d\u8fd8\u6ca1\u6709\u8fdb\u884c\u4f59\u989d\u521d\u59cb\u5316\uff0c\u6216\u521d\u59cb\u5316\u5df2\u7ed3\u675f\uff0c\u4e0d\u80fd\u8fdb\u884c\u8be5\u64cd\u4f5c!");
			}
			AccDetailBalanceSchema accDetailBalanceSchema = null;
			// SUM without GROUP BY always returns exactly one row, even when no row matches (the
			// sums are then null). So each of the two queries adds one element: index 0 holds the
			// rows with BalanceDest >= 0, and index 1 holds the negative ones.
			strSQL = "SELECT sum(DebitDestQuarter),sum(CreditDestQuarter),sum(DebitDestYear),sum(CreditDestYear),sum(BalanceDest) " +
					"FROM AccDetailBalance ";
			strSQL += "WHERE BalanceDest>=0 AND centercode='" + strCenterCode 
			+ "' AND accbooktype='" + strAccType + "' AND accbookcode='" + strAccCode + "'";
			// The F26 filter is added only when strBranch is non-empty. affirmEnd passes "", so it
			// sums the whole book.
			if (strBranch != null && !strBranch.equals("")) strSQL += " AND F26='" + strBranch + "'";
			rs = dbpool.query(strSQL);
			while (rs.next()) {
				accDetailBalanceSchema = new AccDetailBalanceSchema();
				accDetailBalanceSchema.setDebitDestQuarter(rs.getString(1));
				accDetailBalanceSchema.setCreditDestQuarter(rs.getString(2));
				accDetailBalanceSchema.setDebitDestYear(rs.getString(3));
				accDetailBalanceSchema.setCreditDestYear(rs.getString(4));
				accDetailBalanceSchema.setBalanceDest(rs.getString(5));
				this.schemas.add(accDetailBalanceSchema);
			}
			rs.close();

			strSQL = "SELECT sum(DebitDestQuarter),sum(CreditDestQuarter),sum(DebitDestYear),sum(CreditDestYear),sum(BalanceDest) " +
					"FROM AccDetailBalance ";
			strSQL += "WHERE BalanceDest<0 AND centercode='" + strCenterCode 
			+ "' AND accbooktype='" + strAccType + "' AND accbookcode='" + strAccCode + "'";
			if (strBranch != null && !strBranch.equals("")) strSQL += " AND F26='" + strBranch + "'";
			rs = dbpool.query(strSQL);
			while (rs.next()) {
				accDetailBalanceSchema = new AccDetailBalanceSchema();
				accDetailBalanceSchema.setDebitDestQuarter(rs.getString(1));
				accDetailBalanceSchema.setCreditDestQuarter(rs.getString(2));
				accDetailBalanceSchema.setDebitDestYear(rs.getString(3));
				accDetailBalanceSchema.setCreditDestYear(rs.getString(4));
				accDetailBalanceSchema.setBalanceDest(rs.getString(5));
				this.schemas.add(accDetailBalanceSchema);
			}
			rs.close();

			// Holds only if schemas was empty on entry, since both rows are appended to whatever
			// is already there. A reused instance fails here.
			if (this.getSize() != 2) {
				throw new UserException(  
						-98,
						-1131, 
						"BLAccBalanceIni.affirmEnd()", 
				"\u83b7\u53d6\u8868AccDetailBalance\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5!");
			}

		} catch (SQLException se) {
			throw se;
		} catch (NamingException ne) {
			throw ne;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Only reads, so no transaction is opened. The pool is closed in finally, and exceptions of
	 * any type pass through.
	 */
	public void queryTrailBalance(
			String strCenterCode,  
			String strAccType,  
			String strAccCode,  
			String strBranch)
	throws Exception, SQLException, NamingException {
		DbPool dbpool = new DbPool();
		ResultSet resultSet = null;

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			this.queryTrailBalance(dbpool, 
					strCenterCode,  
					strAccType,  
					strAccCode,  
					strBranch);
		} catch (SQLException se) {
			throw se;
		} catch (NamingException ne) {
			throw ne;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * Appends one AccDetailBalanceSchema per item code and currency for the open period. Because
	 * the numbers are read with getDouble, a NULL sum becomes "0.0" and 100 becomes "100.0".
	 */
	public void querySum(
			DbPool dbpool,
			String strCenterCode,
			String strAccType,
			String strAccCode)
	throws SQLException, NamingException, Exception {

		ResultSet rs = null;
		int i = 0;
		String strSQL = null;
		String strYearMonth = "";

		try {

			strYearMonth = getYearMonth(dbpool, strCenterCode, strAccType, strAccCode, "1");
			if (strYearMonth.equals("")) {
				throw new UserException(  
						-98,
						-1131, 
						"BLAccBalanceIni.querySum()", 
				"\u8be5\u6838\u7b97\u5355\u4f4d\u8fd8\u6ca1\u6709\u8fdb\u884c\u4f59\u989d\u521d\u59cb\u5316\uff0c\u6216\u521d\u59cb\u5316\u5df2\u7ed3\u675f\uff0c\u4e0d\u80fd\u8fdb\u884c\u8be5\u64cd\u4f5c!");
			}

			AccDetailBalanceSchema accDetailBalanceSchema = null;
			strSQL = " SELECT itemcode,Currency,YearMonth,sum(DebitDestQuarter) AS DebitDestQuarter," +
					"SUM(DebitSourceQuarter) AS DebitSourceQuarter,sum(CreditDestQuarter) AS CreditDestQuarter," +
					"SUM(CreditSourceQuarte) AS CreditSourceQuarte,sum(DebitDestYear) AS DebitDestYear," +
					"SUM(DebitSourceYear) AS DebitSourceYear,sum(CreditDestYear) AS CreditDestYear," +
					"SUM(CreditSourceYear) AS CreditSourceYear,sum(BalanceDest) AS BalanceDest," +
					"SUM(BalanceSource) AS BalanceSource FROM AccDetailBalance ";
			// The YearMonth filter holds the grouped YearMonth to the open period, so in practice
			// rows are ordered by item code and then currency.
			strSQL += "WHERE centercode='" + strCenterCode + "' AND accbooktype='" + strAccType + "' AND accbookcode='" + strAccCode + "' AND YearMonth='" + strYearMonth + "'";
			strSQL += " GROUP BY itemcode,Currency,YearMonth ORDER BY itemcode,YearMonth,Currency";

			rs = dbpool.query(strSQL);
			while (rs.next()) {
				accDetailBalanceSchema = new AccDetailBalanceSchema();
				accDetailBalanceSchema.setItemCode(rs.getString("ItemCode"));
				accDetailBalanceSchema.setCurrency(rs.getString("Currency"));
				accDetailBalanceSchema.setYearMonth(rs.getString("YearMonth"));
				accDetailBalanceSchema.setDebitDestQuarter("" + rs.getDouble("DebitDestQuarter"));
				accDetailBalanceSchema.setDebitSourceQuarter("" + rs.getDouble("DebitSourceQuarter"));
				accDetailBalanceSchema.setCreditDestQuarter("" + rs.getDouble("CreditDestQuarter"));
				accDetailBalanceSchema.setCreditSourceQuarte("" + rs.getDouble("CreditSourceQuarte"));
				accDetailBalanceSchema.setDebitDestYear("" + rs.getDouble("DebitDestYear"));
				accDetailBalanceSchema.setDebitSourceYear("" + rs.getDouble("DebitSourceYear"));
				accDetailBalanceSchema.setCreditDestYear("" + rs.getDouble("CreditDestYear"));
				accDetailBalanceSchema.setCreditSourceYear("" + rs.getDouble("CreditSourceYear"));
				accDetailBalanceSchema.setBalanceDest("" + rs.getDouble("BalanceDest"));
				accDetailBalanceSchema.setBalanceSource("" + rs.getDouble("BalanceSource"));

				this.schemas.add(accDetailBalanceSchema);
			}
			rs.close();

		} catch (SQLException se) {
			throw se;
		} catch (NamingException ne) {
			throw ne;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Read-only wrapper with no transaction. It closes its pool in finally.
	 */
	public void querySum(
			String strCenterCode,
			String strAccType,
			String strAccCode)
	throws SQLException, NamingException, Exception {
		DbPool dbpool = new DbPool();

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			querySum(dbpool, 
					strCenterCode,
					strAccType,
					strAccCode); 
		} catch (SQLException se) {
			throw se;
		} catch (NamingException ne) {
			throw ne;
		} finally {
			dbpool.close();
		}  
	}


	/**
	 * Builds display rows for the open period. balanceGather leaves one summed row per item code
	 * and direction level in schemas. For each row this code finds a name, adds it to schemas1 at
	 * the same index, and suffixes the item code with its level. schemas must hold no detail rows
	 * on entry, because balanceGather casts every element to DBAccSumBalance.
	 */
	public void queryRemain(
			DbPool dbpool,
			String strCenterCode,
			String strAccType,
			String strAccCode)
	throws UserException, SQLException, Exception {

		String strItemCode = "";
		String strItemName = "";
		String strRelateSegmentCol = "";
		String strDirectionIdx = "";
		String strItemCodeTemp = "";
		String strWherePart = "";
		String strDirectionCode = "";
		String strSQL = "";
		String strYearMonth = "";
		ResultSet rs = null;

		boolean flag = false;   
		int intAddress = 0;
		int intAddressIdx = 0;

		int i = 0;

		try {
			strYearMonth = getYearMonth(dbpool, strCenterCode, strAccType, strAccCode, "1");

			if (strYearMonth.equals("")) {
				throw new UserException(  
						-98,
						-1131, 
						"BLAccBalanceIni.querySum()", 
				"\u8be5\u6838\u7b97\u5355\u4f4d\u8fd8\u6ca1\u6709\u8fdb\u884c\u4f59\u989d\u521d\u59cb\u5316\uff0c\u6216\u521d\u59cb\u5316\u5df2\u7ed3\u675f\uff0c\u4e0d\u80fd\u8fdb\u884c\u8be5\u64cd\u4f5c!");
			}

			// This inserts BalanceKind '1' rows into AccSumBalance and reloads them into schemas.
			// The DELETE at the end removes them again.
			balanceGather(dbpool, strCenterCode, strAccType, strAccCode, strYearMonth);

			AccSumBalanceSchema accSumBalanceSchema = null;
			BLAccItemDefine blAccItemDefine = new BLAccItemDefine();
			BLAccSegmentValue blAccSegmentValue = new BLAccSegmentValue();
			BLAccSubDirection blAccSubDirection = new BLAccSubDirection();
			BLAccMainDirection blAccMainDirection = new BLAccMainDirection();
			DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();
			DBAccItemValidate dbAccItemValidate = new DBAccItemValidate();

			int count = 0;

			count = this.getSize();
			// If the period has no detail rows, balanceGather leaves schemas empty and this throws
			// UserException.
			if(count <= 0) {
				throw new UserException(  
						-98,
						-1131, 
						"BLAccBalanceIni.querySum()", 
				"\u8868AccDetailBalance\u4e2d\u6ca1\u6709\u7b26\u5408\u6761\u4ef6\u7684\u6570\u636e\uff01");
			} 

			for (i = 0; i < count; i++) {
				accSumBalanceSchema = this.getArrSum(i);
				strItemCode = accSumBalanceSchema.getItemCode();
				strWherePart = "1=1";
				strDirectionIdx = accSumBalanceSchema.getDirectionIdx();
				// Levels other than the whole-item "00" take their name from AccItemValidate.
				// Empty and "00" take the item name from AccItemDefine.
				if (strDirectionIdx != null && !strDirectionIdx.equals("") && !strDirectionIdx.equals("00")) {
					dbAccItemValidate.getInfo02(strAccType, 
							strAccCode,
							strCenterCode,
							strItemCode,
							strDirectionIdx);                  
					strItemName = dbAccItemValidate.getPrintName();          
					// Example: item 1001 at level "01/" becomes "1001/01/", and the same key is
					// written back into the row at 774.
					strItemCode = strItemCode + "/" + strDirectionIdx;
				} else {              
					dbAccItemDefine.getInfo(strAccType, 
							strAccCode,
							strCenterCode,
							strItemCode);                  
					strItemName = dbAccItemDefine.getItemName();
				}
				// Names are added in the same order as schemas, so getArr1(i) belongs with
				// getArrSum(i).
				this.schemas1.add(strItemName);
				this.getArrSum(i).setItemCode(strItemCode);
			}
			// Removes the BalanceKind '1' sums that balanceGather inserted for this period. In the
			// wrapper's transaction, AccSumBalance ends without them, while schemas and schemas1
			// keep the results in memory.
			strSQL = "DELETE FROM AccSumBalance WHERE " +
					"centercode='" + strCenterCode + "' AND accbooktype='" + strAccType + "' AND accbookcode='" + strAccCode + "' AND yearmonth='" + strYearMonth + "' " +
					"AND BalanceKind='1'";
			dbpool.delete(strSQL);
		} catch (SQLException se) {
			if(logger.isDebugEnabled()) {
				logger.debug("queryRemain(DbPool, String, String, String) - " + se.getMessage());
			}
			throw se;
		} catch (Exception e) {
			if(logger.isDebugEnabled()) {
				logger.debug("queryRemain(DbPool, String, String, String) - " + e.getMessage());
			}
			throw e;
		}
	}

	/**
	 * Runs the gather, the name lookup and the DELETE in one transaction. Any exception rolls back
	 * the inserts as well as the delete, then rethrows, and the pool is always closed.
	 */
	public void queryRemain(
			String strCenterCode,
			String strAccType,
			String strAccCode) 
	throws UserException, Exception {
		DbPool dbpool = new DbPool();
		ResultSet resultSet = null;

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			dbpool.beginTransaction();
			queryRemain(dbpool, 
					strCenterCode,
					strAccType,
					strAccCode);        
			dbpool.commitTransaction();
		} catch (SQLException se) {
			dbpool.rollbackTransaction();
			throw se;
		} catch (UserException ue) {
			dbpool.rollbackTransaction();
			throw ue;
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}  
	}

	/**
	 * Read-only wrapper with no transaction. It closes its pool in finally.
	 */
	public void listSubject(
			String strCenterCode,
			String strAccType,
			String strAccCode)
	throws Exception, SQLException, NamingException {

		DbPool dbpool = new DbPool();
		ResultSet resultSet = null;

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			listSubject(dbpool,
					strCenterCode,
					strAccType,
					strAccCode);
		} catch (SQLException se) {
			throw se;
		} catch (NamingException ne) {
			throw ne;
		} finally {
			dbpool.close();
		}
	}

	/*	
	* Lists the end-level items as {itemcode/directionidx, name} pairs into schemas1.
	*/
	public void listSubject(
			DbPool dbpool,
			String strCenterCode,
			String strAccType,
			String strAccCode)
	throws UserException, SQLException, Exception {

		String strWherePart = "1=1";
		String strItemCode = "";
		String strItemName = "";
		String strItemNameTmp = "";
		String strItemCode1 = "";
		String strItemName1 = "";
		String strDirectionCode = "";
		String strDirectionIdx = "";
		String strRelateSegmentCol = "";
		String strItemCodeTemp = "";
		String strItemCodeTmp = "";
		String[] strItem = null;

		boolean flag = false;   
		int intAddress = 0;
		int intAddressIdx = 0;
		int intResult = 0;
		int count = 0;

		int i = 0;
		int j = 0;
		int m = 0;

		BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
		BLAccItemDefine blAccItemDefine = new BLAccItemDefine();
		BLAccSegmentValue blAccSegmentValue = new BLAccSegmentValue();
		BLAccSubDirection blAccSubDirection = new BLAccSubDirection();
		BLAccMainDirection blAccMainDirection = new BLAccMainDirection();

		try {

			strWherePart = "1=1";
			// Each argument that is blank after trim drops its filter, so all three blank lists
			// every end item. A null argument throws NullPointerException at trim.
			if (!strCenterCode.trim().equals("")) {
				strWherePart += " AND CenterCode='" + strCenterCode + "'";
			}
			if (!strAccType.trim().equals("")) {
				strWherePart += " AND AccBookType='" + strAccType + "'";
			}
			if (!strAccCode.trim().equals("")) {
				strWherePart += " AND AccBookCode='" + strAccCode + "'";
			}
			strWherePart += " AND EndFlag = '1' ";

			// The ORDER BY is passed inside the where text given to query, so items come back in
			// item code order.
			strWherePart += " ORDER BY ItemCode";
			blAccItemDefine.query(dbpool, strWherePart, 0);

			if (blAccItemDefine.getSize() > 0) {

				for (i = 0; i < blAccItemDefine.getSize(); i++) {
					strWherePart = " 1=1";

					if (!strCenterCode.trim().equals("")) {
						strWherePart += " AND CenterCode='" + strCenterCode + "'";
					}
					if (!strAccType.trim().equals("")) {
						strWherePart += " AND AccBookType='" + strAccType + "'";
					}
					if (!strAccCode.trim().equals("")) {
						strWherePart += " AND AccBookCode='" + strAccCode + "'";
					}
					// AccItemValidate is queried again for each end item, using the same book
					// filters plus that item code, ordered by DirectionIdx.
					strWherePart += "AND ItemCode='" + blAccItemDefine.getArr(i).getItemCode().trim() + "' AND EndFlag = '1'";
					strWherePart = strWherePart + " Order by DirectionIdx";
					blAccItemValidate.query(dbpool, strWherePart, 0);
					count = blAccItemValidate.getSize();

					strItemCodeTmp = blAccItemDefine.getArr(i).getItemCode().trim();
					strItemNameTmp = blAccItemDefine.getArr(i).getItemName().trim();
					// Each direction row gives a pair such as {"1001/01", printName}. An item with
					// no direction rows gives {"1001/", itemName}, which keeps the code/index form
					// with an empty index.
					if (count > 0) {  
						for (m = 0; m < count; m++) {  
							strItemCode = strItemCodeTmp; 
							strItemName = strItemNameTmp;  

							strDirectionIdx = blAccItemValidate.getArr(m).getDirectionIdx().trim(); 
							strItem = new String[2];
							strItem[0] = strItemCode + "/" + strDirectionIdx;
							strItem[1] = blAccItemValidate.getArr(m).getPrintName();
							this.schemas1.add(strItem);
						}
					}
					else {  
						strItem = new String[2];
						strItem[0] = strItemCodeTmp.trim()+ "/";
						strItem[1] = strItemNameTmp.trim();
						this.schemas1.add(strItem);
					}
				}
			}

		} catch (SQLException se) {
			if(logger.isDebugEnabled()) {
				logger.debug("listSubject(DbPool, String, String, String) - " + se.getMessage());
			}
			throw se;
		} catch (Exception e) {
			if(logger.isDebugEnabled()) {
				logger.debug("listSubject(DbPool, String, String, String) - " + e.getMessage());
			}
			throw e;
		}
	}

	public void listFirstSubject(
			String strCenterCode,
			String strAccType,
			String strAccCode)
	throws Exception, SQLException, NamingException {
		DbPool dbpool = new DbPool();
		ResultSet resultSet = null;

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			listFirstSubject(dbpool, strCenterCode, strAccType, strAccCode);
		} catch (SQLException se) {
			throw se;
		} catch (NamingException ne) {
			throw ne;
		} finally {
			dbpool.close();
		}  
	}

	/**
	 * Appends each distinct item code from AccItemValidate for the book to schemas1 as a String,
	 * to be read with getArr1. The result set is closed in finally.
	 */
	public void listFirstSubject(
			DbPool dbpool,
			String strCenterCode,
			String strAccType,
			String strAccCode)
	throws UserException, SQLException, Exception {

		String strItemCode = "";
		ResultSet rs = null;
		String strSQL = null; 
		int i = 0;
		try {

			strSQL = "SELECT DISTINCT itemcode FROM AccItemValidate ";
			strSQL += "WHERE centercode='" + strCenterCode + "' AND accbooktype='" + strAccType + "' AND accbookcode='" + strAccCode + "'";

			rs = dbpool.query(strSQL);

			while (rs.next()) {
				strItemCode = rs.getString(1);
				this.schemas1.add(strItemCode);
			}

		} catch (SQLException se) {
			if(logger.isDebugEnabled()) {
				logger.debug("listFirstSubject(DbPool, String, String, String) - " + se.getMessage());
			}
			throw se;
		} catch (Exception e) {
			if(logger.isDebugEnabled()) {
				logger.debug("listFirstSubject(DbPool, String, String, String) - " + e.getMessage());
			}
			throw e;
		} finally {
			rs.close();
		}
	}

	/**
	 * Renames the open period from strOldYearMonth to strNewYearMonth. Only the state '1' row in
	 * AccMonthTrace changes, along with every detail balance row of the old period. Both updates
	 * must commit together, or the detail rows point at a period the trace table no longer has.
	 * The wrapper gives them one transaction.
	 */
	public void modifyAccMonth(
			DbPool dbpool,
			String strCenterCode,
			String strAccType,
			String strAccCode,     
			String strOldYearMonth,
			String strNewYearMonth)
	throws Exception {

		int i = 0;
		String strSQL = "";

		try { 

			strSQL = "UPDATE AccMonthTrace SET YearMonth='" + strNewYearMonth + "'";
			strSQL += " WHERE centercode='" + strCenterCode + "' AND accbooktype='" + strAccType + "' AND accbookcode='" + strAccCode 
					+ "' AND YearMonth='" + strOldYearMonth + "' AND AccMonthStat='1'";
			dbpool.update(strSQL);

			strSQL = "UPDATE AccDetailBalance SET YearMonth='" + strNewYearMonth + "'";
			strSQL += " WHERE centercode='" + strCenterCode + "' AND accbooktype='" + strAccType + "' AND accbookcode='" + strAccCode 
					+ "' AND YearMonth='" + strOldYearMonth + "'";
			dbpool.update(strSQL);

		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * One transaction covers both updates. Any exception rolls back, and the pool is always
	 * closed.
	 */
	public void modifyAccMonth(
			String strCenterCode,
			String strAccType,
			String strAccCode,     
			String strOldYearMonth,
			String strNewYearMonth) 
	throws Exception {
		DbPool dbpool = new DbPool();
		ResultSet resultSet = null;

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			dbpool.beginTransaction();
			modifyAccMonth(dbpool,
					strCenterCode,
					strAccType,
					strAccCode,     
					strOldYearMonth,
					strNewYearMonth);        
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}  
	}

	/*
	* Checks that the initial balances are even and closes the initialization period.
	*/
	public void affirmEnd(
			DbPool dbpool,
			String strCenterCode,
			String strAccType,
			String strAccCode)
	throws SQLException, UserException, Exception {

		String strSQL = "";
		String strYearMonth = "";
		String strMonth = "";
		String strFinalMonth = "";

		double dDebitBalance = 0.00;
		double dCreditBalance = 0.00;

		double dBalance = 0.00;
		double dDebitQuarter = 0.00;
		double dCreditQuarter = 0.00;
		double dDebitYear = 0.00;
		double dCreditYear = 0.00;

		int i = 0;

		AccDetailBalanceSchema accDetailBalanceSchema = new AccDetailBalanceSchema();

		try {
			// Only a book with an open period in state '1' can be closed. Otherwise this throws
			// before any check.
			strYearMonth = getYearMonth(dbpool, strCenterCode, strAccType, strAccCode, "1");
			if (strYearMonth.equals("")) {
				throw new UserException(  
						-98,
						-1131, 
						"BLAccBalanceIni.querySum()", 
				"\u8be5\u6838\u7b97\u5355\u4f4d\u8fd8\u6ca1\u6709\u8fdb\u884c\u4f59\u989d\u521d\u59cb\u5316\uff0c\u6216\u521d\u59cb\u5316\u5df2\u7ed3\u675f\uff0c\u4e0d\u80fd\u8fdb\u884c\u8be5\u64cd\u4f5c!");
			}

			// Adds two rows to schemas. getArr(0) and getArr(1) below refer to them only because
			// schemas is expected to be empty here, which queryTrailBalance itself enforces with
			// its size check.
			queryTrailBalance(dbpool, strCenterCode, strAccType, strAccCode, "");

			accDetailBalanceSchema = this.getArr(0);
			// A blank sum leaves its total at 0. The debit side takes BalanceDest from the
			// non-negative row, and the credit side takes it from the negative row.
			if (!accDetailBalanceSchema.getBalanceDest().trim().equals("")) {
				dDebitBalance = Double.parseDouble(accDetailBalanceSchema.getBalanceDest().trim());
			}
			if (!accDetailBalanceSchema.getDebitDestQuarter().trim().equals("")) {
				dDebitQuarter = Double.parseDouble(accDetailBalanceSchema.getDebitDestQuarter().trim());
			}
			if (!accDetailBalanceSchema.getCreditDestQuarter().trim().equals("")) {
				dCreditQuarter = Double.parseDouble(accDetailBalanceSchema.getCreditDestQuarter().trim());
			}
			if (!accDetailBalanceSchema.getDebitDestYear().trim().equals("")) {
				dDebitYear = Double.parseDouble(accDetailBalanceSchema.getDebitDestYear().trim());
			}
			if (!accDetailBalanceSchema.getCreditDestYear().trim().equals("")) {
				dCreditYear = Double.parseDouble(accDetailBalanceSchema.getCreditDestYear().trim());
			}

			accDetailBalanceSchema = this.getArr(1);
			if (!accDetailBalanceSchema.getBalanceDest().trim().equals("")) {
				dCreditBalance = Double.parseDouble(accDetailBalanceSchema.getBalanceDest().trim());
			}
			if (!accDetailBalanceSchema.getDebitDestQuarter().trim().equals("")) {
				dDebitQuarter += Double.parseDouble(accDetailBalanceSchema.getDebitDestQuarter().trim());
			}
			if (!accDetailBalanceSchema.getCreditDestQuarter().trim().equals("")) {
				dCreditQuarter += Double.parseDouble(accDetailBalanceSchema.getCreditDestQuarter().trim());
			}
			if (!accDetailBalanceSchema.getDebitDestYear().trim().equals("")) {
				dDebitYear += Double.parseDouble(accDetailBalanceSchema.getDebitDestYear().trim());
			}
			if (!accDetailBalanceSchema.getCreditDestYear().trim().equals("")) {
				dCreditYear += Double.parseDouble(accDetailBalanceSchema.getCreditDestYear().trim());
			}

			// The non-negative and negative BalanceDest sums must cancel exactly. Sums of 500 and
			// -500 pass, while 500 and -499.99 throw. The comparison is done on doubles with no
			// tolerance.
			dBalance = dDebitBalance + dCreditBalance;          
			if (dBalance != 0) {
				throw new UserException(  
						-98,
						-1131, 
						"BLAccBalanceIni.affirmEnd()", 
				"\u4f59\u989d\u501f\u8d37\u4e0d\u5e73\uff0c\u8bf7\u4fee\u6539\u540e\u518d\u786e\u8ba4\u7ed3\u675f!");
			}
			// The quarter and year debit totals, each added over both rows, must equal the
			// matching credit totals.
			if (dDebitQuarter != dCreditQuarter) {
				throw new UserException(  
						-98,
						-1131, 
						"BLAccBalanceIni.affirmEnd()", 
				"\u672c\u5b63\u501f\u8d37\u4e0d\u5e73\uff0c\u8bf7\u4fee\u6539\u540e\u518d\u786e\u8ba4\u7ed3\u675f!");
			}
			if (dDebitYear != dCreditYear) {
				throw new UserException(  
						-98,
						-1131, 
						"BLAccBalanceIni.affirmEnd()", 
				"\u672c\u5e74\u501f\u8d37\u4e0d\u5e73\uff0c\u8bf7\u4fee\u6539\u540e\u518d\u786e\u8ba4\u7ed3\u675f!");
			}
			strMonth = strYearMonth.substring(4, 6);
			strFinalMonth = getFinalMonth(dbpool, strAccType, strAccCode);

			// When the open month is the fiscal final month, all quarter and year amounts must be
			// zero. Otherwise only calendar months 03, 06 and 09 require zero quarter amounts, and
			// month 12 requires zero quarter and year amounts. Any other month gets no further
			// check.
			if (strMonth.equals(strFinalMonth)) {
				if (dDebitQuarter != 0 || dCreditQuarter != 0) {
					throw new UserException(  
							-98,
							-1131, 
							"BLAccBalanceIni.affirmEnd()", 
					"\u8d22\u653f\u6838\u7b97\u6708\u5ea6\u672c\u5b63\u501f\u8d37\u91d1\u989d\u4e0d\u4e3a0!");
				}
				if (dDebitYear != 0 || dCreditYear != 0) {
					throw new UserException(  
							-98,
							-1131, 
							"BLAccBalanceIni.affirmEnd()", 
					"\u8d22\u653f\u6838\u7b97\u6708\u5ea6\u672c\u5e74\u501f\u8d37\u91d1\u989d\u4e0d\u4e3a0!");
				}
			} else if ((strMonth.equals("03")) || (strMonth.equals("06")) || (strMonth.equals("09"))) {
				if (dDebitQuarter != 0 || dCreditQuarter != 0) {
					throw new UserException(  
							-98,
							-1131, 
							"BLAccBalanceIni.affirmEnd()", 
					"\u5b63\u672b\u672c\u5b63\u501f\u8d37\u91d1\u989d\u4e0d\u4e3a0!");
				}
			} else if (strMonth.equals("12")) {
				if (dDebitQuarter != 0 || dCreditQuarter != 0) {
					throw new UserException(  
							-98,
							-1131, 
							"BLAccBalanceIni.affirmEnd()", 
					"\u5e74\u672b\u672c\u5b63\u501f\u8d37\u91d1\u989d\u4e0d\u4e3a0!");
				}
				if (dDebitYear != 0 || dCreditYear != 0) {
					throw new UserException(  
							-98,
							-1131, 
							"BLAccBalanceIni.affirmEnd()", 
					"\u5e74\u672b\u672c\u5e74\u501f\u8d37\u91d1\u989d\u4e0d\u4e3a0!");
				}
			}

			// Clears the two trail rows. balanceGather, called inside subjectGather, searches
			// schemas and casts every element to DBAccSumBalance, so detail rows left here would
			// throw.
			this.schemas.removeAllElements();
			subjectGather(dbpool,
					strCenterCode,
					strAccType,
					strAccCode, 
					strYearMonth);                

		} catch (SQLException se) {
			if(logger.isDebugEnabled()) {
				logger.debug("affirmEnd(DbPool, String, String, String) - " + se.getMessage());
			}
			throw se;
		} catch (UserException ue) {
			if(logger.isDebugEnabled()) {
				logger.debug("affirmEnd(DbPool, String, String, String) - " + ue.getMessage());
			}
			throw ue;
		} catch (Exception e) {
			if(logger.isDebugEnabled()) {
				logger.debug("affirmEnd(DbPool, String, String, String) - " + e.getMessage());
			}
			throw e;
		}
	}   

	/**
	 * Checking and closing run in one transaction. Any exception rolls back every insert and
	 * update made by subjectGather, and the pool is always closed.
	 */
	public void affirmEnd(
			String strCenterCode,
			String strAccType,
			String strAccCode)
	throws UserException, SQLException, NamingException, Exception {
		DbPool dbpool = new DbPool();
		ResultSet resultSet = null;

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			dbpool.beginTransaction();
			affirmEnd(dbpool,
					strCenterCode,
					strAccType,
					strAccCode);
			dbpool.commitTransaction();
		} catch (SQLException se) {
			if(logger.isDebugEnabled()) {
				logger.debug("affirmEnd(String, String, String) - " + se.getMessage());
			}
			dbpool.rollbackTransaction();
			throw se;
		} catch (UserException ue) {
			dbpool.rollbackTransaction();
			throw ue;
		} catch (NamingException ne) {
			dbpool.rollbackTransaction();
			throw ne;
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/*
	* Sums the detail balances of the period per item and direction level, inserts the sums into
	* AccSumBalance and reloads them into schemas.
	*/
	public void balanceGather(DbPool dbpool,
			String strCenterCode,
			String strAccType,
			String strAccCode,
			String strYearMonth)
	throws UserException, SQLException, Exception {

		String strItemCode = "";
		String strItemName = "";
		String strDirectionIdx = "";

		String strSQL = "";

		ResultSet rs = null;
		int i = 0;
		int j = 0;
		int intSerial = 0;
		int intSchCount = 0;
		int intCount = 0;

		boolean flag = false;

		try {

			// This first instance is replaced by a new one for each key that does not yet exist.
			DBAccSumBalance dbAccSumBalance = new DBAccSumBalance();

			strSQL = "SELECT * FROM AccDetailBalance";
			strSQL += " WHERE centercode='" + strCenterCode + "'" +
			" AND accbooktype='" + strAccType + "'" +
			" AND accbookcode='" + strAccCode + "'" +
			" AND yearmonth='" + strYearMonth + "'";
			strSQL += " ORDER BY itemcode,DirectionIdx";

			rs = dbpool.query(strSQL);

			while (rs.next()) {
				strItemCode = rs.getString("ItemCode").trim(); 
				// The number of levels is the slash count plus one. For example, "01/02/03" has 2
				// slashes and so 3 levels, handled from i = 3 down to 1.
				intCount = this.getChNum(rs.getString("DirectionIdx").trim(), "/");
				intCount = intCount + 1;
				// add the row to every level of its direction index, from the deepest up to "00"
				for (i = intCount; i > 0; i--) {
					// For "01/02/03", i = 3 finds the 2nd slash at index 5, giving the key
					// "01/02/". i = 2 finds index 2, giving "01/". i = 1 asks for the 0th slash,
					// gets 0, and uses "00". So each row adds into every slash-ended prefix and
					// into "00", but not into its own full index.
					intSerial = this.getLocCh(rs.getString("DirectionIdx").trim(), "/", (i - 1));
					if (intSerial == 0) {
						strDirectionIdx = "00";
						intSchCount = 0;
						flag = false;
						if (this.getSize() > 0) {
							for (j = 0; j < this.getSize(); j++) {
								// The key is item code plus direction level, and the first match
								// wins. Currency is not part of the key, so a merged row keeps the
								// currency of the detail row that created it.
								if (getArrSum1(j).getItemCode().trim().equals(strItemCode) && getArrSum1(j).getDirectionIdx().trim().equals(strDirectionIdx)) {
									intSchCount = j;
									flag = true;
									break;
								}
							}
						}  
					} else {
						strDirectionIdx = rs.getString("DirectionIdx").substring(0, (intSerial + 1)); 
						intSchCount = 0;
						flag = false;
						if (this.getSize() > 0) {
							for (j = 0; j < this.getSize(); j++) {
								if (getArrSum1(j).getItemCode().trim().equals(strItemCode) && getArrSum1(j).getDirectionIdx().trim().equals(strDirectionIdx)) {
									intSchCount = j;
									flag = true;
									break;
								}
							}
						}
					}

					if (flag) {
						// Each amount is parsed from the stored string and added to the detail
						// value. For example, a stored "100.0" plus 25.5 is stored as "125.5". A
						// stored value that does not parse throws NumberFormatException.
						getArrSum1(intSchCount).setCreditDest("" + (rs.getDouble("CreditDest") + Double.parseDouble(getArrSum1(intSchCount).getCreditDest())));
						getArrSum1(intSchCount).setCreditDestQuarter("" + (rs.getDouble("CreditDestQuarter") + Double.parseDouble(getArrSum1(intSchCount).getCreditDestQuarter())));
						getArrSum1(intSchCount).setCreditDestYear("" + (rs.getDouble("CreditDestYear") + Double.parseDouble(getArrSum1(intSchCount).getCreditDestYear())));
						getArrSum1(intSchCount).setCreditSource("" + (rs.getDouble("CreditSource") + Double.parseDouble(getArrSum1(intSchCount).getCreditSource())));
						getArrSum1(intSchCount).setCreditSourceQuarte("" + (rs.getDouble("CreditSourceQuarte") + Double.parseDouble(getArrSum1(intSchCount).getCreditSourceQuarte())));
						getArrSum1(intSchCount).setCreditSourceYear("" + (rs.getDouble("CreditSourceYear") + Double.parseDouble(getArrSum1(intSchCount).getCreditSourceYear())));                    
						getArrSum1(intSchCount).setDebitDest("" + (rs.getDouble("DebitDest") + Double.parseDouble(getArrSum1(intSchCount).getDebitDest())));    
						getArrSum1(intSchCount).setDebitDestQuarter("" + (rs.getDouble("DebitDestQuarter") + Double.parseDouble(getArrSum1(intSchCount).getDebitDestQuarter())));
						getArrSum1(intSchCount).setDebitDestYear("" + (rs.getDouble("DebitDestYear") + Double.parseDouble(getArrSum1(intSchCount).getDebitDestYear())));
						getArrSum1(intSchCount).setDebitSource("" + (rs.getDouble("DebitSource") + Double.parseDouble(getArrSum1(intSchCount).getDebitSource())));
						getArrSum1(intSchCount).setDebitSourceQuarter("" + (rs.getDouble("DebitSourceQuarter") + Double.parseDouble(getArrSum1(intSchCount).getDebitSourceQuarter())));
						getArrSum1(intSchCount).setDebitSourceYear("" + (rs.getDouble("DebitSourceYear") + Double.parseDouble(getArrSum1(intSchCount).getDebitSourceYear())));
						getArrSum1(intSchCount).setBalanceDest("" + (rs.getDouble("BalanceDest") + Double.parseDouble(getArrSum1(intSchCount).getBalanceDest())));
						getArrSum1(intSchCount).setBalanceSource("" + (rs.getDouble("BalanceSource") + Double.parseDouble(getArrSum1(intSchCount).getBalanceSource())));
					} else {
						dbAccSumBalance = new DBAccSumBalance(); 
						dbAccSumBalance.setCenterCode(strCenterCode);
						dbAccSumBalance.setAccBookType(strAccType);
						dbAccSumBalance.setAccBookCode(strAccCode);
						dbAccSumBalance.setYearMonth(strYearMonth);
						dbAccSumBalance.setItemCode(strItemCode);   
						if (strDirectionIdx.trim().equals("")) {
							strDirectionIdx = "00";
						}

						dbAccSumBalance.setDirectionIdx(strDirectionIdx);
						// Kind '1' marks these freshly gathered sums, and queryRemain deletes rows
						// by this kind.
						dbAccSumBalance.setBalanceKind("1");    
						dbAccSumBalance.setCurrency(rs.getString("Currency"));
						dbAccSumBalance.setCreditDest("" + rs.getDouble("CreditDest"));
						dbAccSumBalance.setCreditDestQuarter("" + rs.getDouble("CreditDestQuarter"));
						dbAccSumBalance.setCreditDestYear("" + rs.getDouble("CreditDestYear"));
						dbAccSumBalance.setCreditSource("" + rs.getDouble("CreditSource"));
						dbAccSumBalance.setCreditSourceQuarte("" + rs.getDouble("CreditSourceQuarte"));
						dbAccSumBalance.setCreditSourceYear("" + rs.getDouble("CreditSourceYear"));                    
						dbAccSumBalance.setDebitDest("" + rs.getDouble("DebitDest"));    
						dbAccSumBalance.setDebitDestQuarter("" + rs.getDouble("DebitDestQuarter"));
						dbAccSumBalance.setDebitDestYear("" + rs.getDouble("DebitDestYear"));
						dbAccSumBalance.setDebitSource("" + rs.getDouble("DebitSource"));
						dbAccSumBalance.setDebitSourceQuarter("" + rs.getDouble("DebitSourceQuarter"));
						dbAccSumBalance.setDebitSourceYear("" + rs.getDouble("DebitSourceYear"));
						dbAccSumBalance.setBalanceDest("" + rs.getDouble("BalanceDest"));
						dbAccSumBalance.setBalanceSource("" + rs.getDouble("BalanceSource"));
						this.schemas.add(dbAccSumBalance);
					}
				}
			}
			rs.close(); 

			// insert the gathered sums into AccSumBalance
			if (this.getSize() > 0) {
				for (i = 0; i < this.getSize(); i++) {
					dbAccSumBalance = getArrSum1(i);
					dbAccSumBalance.insert(dbpool);
				}
			}

			// The reload is not limited to the rows just inserted. Any kind '1' rows for this
			// period already in AccSumBalance also come back into schemas.
			strSQL = "SELECT * FROM AccSumBalance";
			strSQL += " WHERE centercode='" + strCenterCode + "'" +
			" AND accbooktype='" + strAccType + "'" +
			" AND accbookcode='" + strAccCode + "'" +
			" AND yearmonth='" + strYearMonth + "'" + 
			" AND BalanceKind='1'";
			strSQL += " ORDER BY itemcode,DirectionIdx";
			// Clears the working rows so that schemas holds exactly what the reload returns.
			this.schemas.removeAllElements();

			AccSumBalanceSchema accSumBalanceSchema = new AccSumBalanceSchema();

			rs = dbpool.query(strSQL);
			while (rs.next()) {
				// Stores DBAccSumBalance objects, so later getArrSum1 casts on these rows succeed.
				accSumBalanceSchema = new DBAccSumBalance();
				accSumBalanceSchema.setCenterCode(strCenterCode);
				accSumBalanceSchema.setAccBookType(strAccType);
				accSumBalanceSchema.setAccBookCode(strAccCode);
				accSumBalanceSchema.setYearMonth(strYearMonth);
				accSumBalanceSchema.setItemCode(rs.getString("ItemCode"));   
				String strDirectionIdx1 = rs.getString("DirectionIdx");
				// A blank DirectionIdx is read as the whole-item level "00", the same key used
				// during the gather.
				if(strDirectionIdx1.trim().equals("")){
					strDirectionIdx1 = "00";
				}
				accSumBalanceSchema.setDirectionIdx(strDirectionIdx1);
				accSumBalanceSchema.setBalanceKind("1");    
				accSumBalanceSchema.setCurrency(rs.getString("Currency"));
				accSumBalanceSchema.setCreditDest("" + rs.getDouble("CreditDest"));
				accSumBalanceSchema.setCreditDestQuarter("" + rs.getDouble("CreditDestQuarter"));
				accSumBalanceSchema.setCreditDestYear("" + rs.getDouble("CreditDestYear"));
				accSumBalanceSchema.setCreditSource("" + rs.getDouble("CreditSource"));
				accSumBalanceSchema.setCreditSourceQuarte("" + rs.getDouble("CreditSourceQuarte"));
				accSumBalanceSchema.setCreditSourceYear("" + rs.getDouble("CreditSourceYear"));                    
				accSumBalanceSchema.setDebitDest("" + rs.getDouble("DebitDest"));    
				accSumBalanceSchema.setDebitDestQuarter("" + rs.getDouble("DebitDestQuarter"));
				accSumBalanceSchema.setDebitDestYear("" + rs.getDouble("DebitDestYear"));
				accSumBalanceSchema.setDebitSource("" + rs.getDouble("DebitSource"));
				accSumBalanceSchema.setDebitSourceQuarter("" + rs.getDouble("DebitSourceQuarter"));
				accSumBalanceSchema.setDebitSourceYear("" + rs.getDouble("DebitSourceYear"));
				accSumBalanceSchema.setBalanceDest("" + rs.getDouble("BalanceDest"));
				accSumBalanceSchema.setBalanceSource("" + rs.getDouble("BalanceSource"));
				this.schemas.add(accSumBalanceSchema);
			}
			rs.close();

		} catch (SQLException se) {
			if(logger.isDebugEnabled()) {
				logger.debug("balanceGather(DbPool, String, String, String, String) - " + se.getMessage());
			}
			throw se;
		} catch (Exception e) {
			if(logger.isDebugEnabled()) {
				logger.debug("balanceGather(DbPool, String, String, String, String) - " + e.getMessage());
			}
			throw e;
		}
	}

	/**
	 * Wrapper with no transaction of its own. It closes its pool in finally.
	 */
	public void balanceGather(
			String strCenterCode,
			String strAccType,
			String strAccCode,
			String strYearMonth)
	throws Exception, SQLException, NamingException {
		DbPool dbpool = new DbPool();

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			balanceGather(dbpool, 
					strCenterCode,
					strAccType,
					strAccCode, 
					strYearMonth);
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/*	
	* Replaces the detail balance row identified by the key with dbAccDetailBalance.
	*/
	public void saveBalance(
			DbPool dbpool,
			String strCenterCode,
			String strAccType,
			String strAccCode,
			String strYearMonth,
			String strItemCode,
			String strDirectionIdx,
			String strDirectionOther,   
			String strCurrency,         
			String strF26,              
			DBAccDetailBalance dbAccDetailBalance) 
	throws Exception, SQLException {

		try {
			// Deletes by the key arguments, then inserts whatever dbAccDetailBalance holds. If no
			// row matches the key, the insert alone runs. If the object's own key fields differ
			// from the arguments, a row with other keys is written.
			dbAccDetailBalance.delete(dbpool, 
					strCenterCode,
					strAccType,
					strAccCode,
					strYearMonth,
					strItemCode,
					strDirectionIdx,
					strDirectionOther,
					strCurrency,
					strF26);
			dbAccDetailBalance.insert(dbpool);           
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}
	}



	/**
	 * Delete and insert share one transaction, so a failed insert also restores the deleted row.
	 * The pool is always closed.
	 */
	public void saveBalance(
			String strCenterCode,
			String strAccType,
			String strAccCode,
			String strYearMonth,
			String strItemCode,
			String strDirectionIdx,
			String strDirectionOther,   
			String strCurrency,         
			String strF26,              
			DBAccDetailBalance dbAccDetailBalance)    
	throws Exception, SQLException, NamingException {

		DbPool dbpool = new DbPool();

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			dbpool.beginTransaction();
			saveBalance(dbpool,
					strCenterCode,
					strAccType,
					strAccCode,
					strYearMonth,
					strItemCode,
					strDirectionIdx,
					strDirectionOther,
					strCurrency,
					strF26,
					dbAccDetailBalance);
			dbpool.commitTransaction();
		} catch (Exception ne) {
			dbpool.rollbackTransaction();
			throw ne;
		} finally {
			dbpool.close();
		}
	}



	/**
	 * Writes every row queued with setArr in one transaction. A failure on any row rolls back all
	 * of them.
	 */
	public void saveBalance() 
	throws Exception, SQLException, NamingException {
		DbPool dbpool = new DbPool();

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			dbpool.beginTransaction();
			saveBalance(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}



	/**
	 * Each queued row is deleted by its own key fields, then inserted through one reused
	 * DBAccDetailBalance loaded with setSchema. Every element must be an AccDetailBalanceSchema
	 * for getArr to succeed.
	 */
	public void saveBalance(DbPool dbpool) 
	throws Exception, SQLException {

		DBAccDetailBalance dbAccDetailBalance = new DBAccDetailBalance();
		try {
			for(int i=0; i<this.getSize(); i++){
				dbAccDetailBalance.delete(dbpool, 
						this.getArr(i).getCenterCode(),
						this.getArr(i).getAccBookType(),
						this.getArr(i).getAccBookCode(),
						this.getArr(i).getYearMonth(),
						this.getArr(i).getItemCode(),
						this.getArr(i).getDirectionIdx(),
						this.getArr(i).getDirecitonOther(),
						this.getArr(i).getCurrency(),
						this.getArr(i).getF26());
				dbAccDetailBalance.setSchema(this.getArr(i));
				dbAccDetailBalance.insert(dbpool); 
			}
		}catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}

	}

	/*
	* Closes the period strYearMonth: gathers the sums, keeps trace copies and moves the balances
	* to the next period.
	*/
	public void subjectGather(
			DbPool dbpool,
			String strCenterCode,
			String strAccType,
			String strAccCode, 
			String strYearMonth)
	throws SQLException, UserException, Exception {

		String strItemCode = "";
		String strItemName = "";
		String strDirectionIdx = "";
		String strCurrency = "";

		String strFinalMonth = "";
		String strYearMonthJS = "";
		String strNextYearMonth = "";
		String strSQL = "";
		String strNumOrder = "";
		ResultSet rs = null;
		int i = 0;
		int j = 0;
		int intSerial = 0;
		int intSchCount = 0;
		int intCount = 0;

		boolean flag = false;

		try {
			strCurrency = getCurrency(dbpool, strAccType, strAccCode);
			strFinalMonth = getFinalMonth(dbpool, strAccType, strAccCode);
			// At the fiscal final month, the "JS" label is kept and the next period skips it with
			// a step of 2. With final month 12, period Y12 gets YJS, and the next period is month
			// 01 of Y+1. Any other month steps by 1.
			if (strFinalMonth.equals(strYearMonth.substring(4, 6))) {
				flag = true;
				strYearMonthJS = strYearMonth.substring(0, 4) + "JS";
				strNextYearMonth = getNextYearMonth(dbpool, strYearMonth, strAccType, strAccCode, 2);
			} else {
				flag = false;
				strYearMonthJS = "";
				strNextYearMonth = getNextYearMonth(dbpool, strYearMonth, strAccType, strAccCode, 1);
			}

			// Leaves fresh kind '1' sums for this period in AccSumBalance. The trace copy and the
			// reset below then carry them into the next period.
			balanceGather(dbpool,
					strCenterCode,
					strAccType,
					strAccCode, 
					strYearMonth);

			// keep a copy of the detail balances in AccDetailBalTrace
			strSQL = "insert into AccDetailBalTrace select * from AccDetailBalance ";
			strSQL += " where centercode='" + strCenterCode + "'" +
			" AND accbooktype='" + strAccType + "'" +
			" AND accbookcode='" + strAccCode + "'";
			// Copies every detail row of the book, not just the closing period. The UPDATE that
			// follows moves every one of them to strNextYearMonth.
			dbpool.insert(strSQL);

			// move the detail balances to the next period
			strSQL = "update AccDetailBalance set yearmonth='" + strNextYearMonth + "'";
			strSQL += " where centercode='" + strCenterCode + "'" +
			" AND accbooktype='" + strAccType + "'" +
			" AND accbookcode='" + strAccCode + "'";
			dbpool.update(strSQL);

			// set AccMonthStat of the current period to 2
			strSQL = "UPDATE AccMonthTrace SET AccMonthStat='2'";
			strSQL += " WHERE centercode='" + strCenterCode + "'" +
			" AND accbooktype='" + strAccType + "'" +
			" AND accbookcode='" + strAccCode + "'" +
			" AND yearmonth='" + strYearMonth + "'" +
			" AND AccMonthStat='1'";
			// Only the open row in state '1' is closed. The next period is then inserted with
			// state '3'.
			dbpool.update(strSQL);

			// NumOrder comes from the first AccSynConst row. An empty table throws UserException
			// before the next period is registered.
			final BLAccSynConst blAccSynConst = new BLAccSynConst();
			blAccSynConst.query(dbpool, " 1=1 ", 0);
			if (blAccSynConst.getSize() > 0) {                
				AccSynConstSchema accSynConstSchema = new AccSynConstSchema();
				accSynConstSchema = blAccSynConst.getArr(0);
				strNumOrder = accSynConstSchema.getNumOrder();
			} else {
				throw new UserException(  
						-98,
						-1131, 
						"BLAccBalanceIni.subjectGather()", 
				"\u83b7\u53d6\u8868AccSynConst\u6570\u636e\u5931\u8d25!");
			}

			// register the next period in AccMonthTrace with AccMonthStat 3
			strSQL = "insert into AccMonthTrace(centercode,accbooktype,accbookcode,yearmonth,numorder,accmonthstat,flag) ";
			strSQL += " values('" + strCenterCode + "',"
			+ "'" + strAccType + "',"
			+ "'" + strAccCode + "',"
			+ "'" + strNextYearMonth + "',"
			+ "'" + strNumOrder + "',"
			+ "'3','1')";
			dbpool.insert(strSQL);

			// keep a copy of the summary balances in AccSumBalTrace
			strSQL = "insert into AccSumBalTrace select * from AccSumBalance ";
			strSQL += " where centercode='" + strCenterCode + "'" +
			" AND accbooktype='" + strAccType + "'" +
			" AND accbookcode='" + strAccCode + "'";
			dbpool.insert(strSQL);

			// reset the period amounts and move the summary balances to the next period
			if (strNextYearMonth.substring(4, 6).equals((Integer.parseInt(strFinalMonth) % 12 < 9 ? "0" : "") + (Integer.parseInt(strFinalMonth) % 12 + 1))) {
				strSQL = "update AccSumBalance set "
					+"DebitSource=0,CreditSource=0,"
					+"DebitSourceQuarter=0,CreditSourceQuarte=0,"
					+"DebitSourceYear=0,CreditSourceYear=0,"
					+"DebitDest=0,CreditDest=0,"
					+"DebitDestQuarter=0,CreditDestQuarter=0,"
					+"DebitDestYear=0,CreditDestYear=0,"
					+"yearmonth='" + strNextYearMonth + "',"
					+"balancekind ='3'";
				strSQL += " WHERE centercode='" + strCenterCode + "'" +
				" AND accbooktype='" + strAccType + "'" +
				" AND accbookcode='" + strAccCode + "'";
				dbpool.update(strSQL);
			} else {
				// Calendar months 04, 07 and 10 start a quarter, so period and quarter amounts are
				// zeroed and year amounts carried. Month 01 zeroes quarter amounts only through
				// the branch above, that is, when the final month is 12.
				if (strNextYearMonth.substring(4, 6).equals("04")||strNextYearMonth.substring(4, 6).equals("07")||strNextYearMonth.substring(4, 6).equals("10") )

				{
					strSQL = "update AccSumBalance set "
						+"DebitSource=0,CreditSource=0,"
						+"DebitSourceQuarter=0,CreditSourceQuarte=0,"
						+"DebitDest=0,CreditDest=0,"
						+"DebitDestQuarter=0,CreditDestQuarter=0,"
						+"yearmonth='" + strNextYearMonth + "',"
						+"balancekind ='3'";
					strSQL += " WHERE centercode='" + strCenterCode + "'" +
					" AND accbooktype='" + strAccType + "'" +
					" AND accbookcode='" + strAccCode + "'";
					dbpool.update(strSQL);
				} else { 
					// Any other next month zeroes only the period amounts. Like the branches
					// above, this moves every AccSumBalance row of the book to strNextYearMonth
					// with kind '3'.
					strSQL = "update AccSumBalance set "
						+"DebitSource=0,CreditSource=0,"
						+"DebitDest=0,CreditDest=0,"
						+"yearmonth='" + strNextYearMonth + "',"
						+"balancekind ='3'";
					strSQL += " WHERE centercode='" + strCenterCode + "'" +
					" AND accbooktype='" + strAccType + "'" +
					" AND accbookcode='" + strAccCode + "'";
					dbpool.update(strSQL);
				}

			}
			// trace the balances of the next period with balance kind 2
			strSQL = "insert into AccSumBalTrace select * from AccSumBalance ";
			strSQL += " where centercode='" + strCenterCode + "'" +
			" AND accbooktype='" + strAccType + "'" +
			" AND accbookcode='" + strAccCode + "'" +
			" AND yearmonth='" + strNextYearMonth + "'" ;
			dbpool.insert(strSQL);

			// Relabels the kind '3' copies just made for the next period as kind '2', leaving the
			// live AccSumBalance rows at '3'.
			strSQL = "update AccSumBalTrace set balancekind = '2'";
			strSQL += " WHERE centercode='" + strCenterCode + "'" +
			" AND accbooktype='" + strAccType + "'" +
			" AND accbookcode='" + strAccCode + "'" +
			" AND yearmonth='" + strNextYearMonth + "'" + 
			" AND balancekind = '3'";
			dbpool.update(strSQL);

			// at the fiscal final month also record the "JS" period with AccMonthStat 6
			if (flag) {
				strSQL = "insert into AccMonthTrace(centercode,accbooktype,accbookcode,yearmonth,numorder,accmonthstat) ";
				strSQL += " values('" + strCenterCode + "',"
				+ "'" + strAccType + "',"
				+ "'" + strAccCode + "',"
				+ "'" + strYearMonthJS + "',"
				+ "'" + strNumOrder + "',"
				+ "'6')";
				dbpool.insert(strSQL);

				// The detail rows were already moved to strNextYearMonth, so these copies are
				// relabelled with the "JS" period right after.
				strSQL = "insert into AccDetailBalTrace select * from AccDetailBalance ";
				strSQL += " where centercode='" + strCenterCode + "'" +
				" AND accbooktype='" + strAccType + "'" +
				" AND accbookcode='" + strAccCode +"'" ;
				dbpool.insert(strSQL);

				strSQL = "update AccDetailBalTrace set yearmonth='" + strYearMonthJS + "'";
				strSQL += " WHERE centercode='" + strCenterCode + "'" +
				" AND accbooktype='" + strAccType + "'" +
				" AND accbookcode='" + strAccCode + "'" +
				" AND yearmonth='" + strNextYearMonth + "'";
				dbpool.update(strSQL);

				strSQL = "insert into AccSumBalTrace select * from AccSumBalance ";
				strSQL += " where centercode='" + strCenterCode + "'" +
				" AND accbooktype='" + strAccType + "'" +
				" AND accbookcode='" + strAccCode + "'";
				dbpool.insert(strSQL);

				// The sum copies get kind '6' and the "JS" period. Only rows still at the next
				// period with kind '3' change, which excludes the kind '2' copies relabelled
				// above.
				strSQL = "update AccSumBalTrace set balancekind = '6',yearmonth='" + strYearMonthJS + "'";
				strSQL += " WHERE centercode='" + strCenterCode + "'" +
				" AND accbooktype='" + strAccType + "'" +
				" AND accbookcode='" + strAccCode + "'" +
				" AND yearmonth='" + strNextYearMonth + "'" + 
				" AND balancekind = '3'";
				dbpool.update(strSQL);

			}

		} catch (SQLException se) {
			if(logger.isDebugEnabled()) {
				logger.debug("subjectGather(DbPool, String, String, String, String) - " + se.getMessage());
			}
			throw se; 
		} catch (UserException ue) {
			if(logger.isDebugEnabled()) {
				logger.debug("subjectGather(DbPool, String, String, String, String) - " + ue.getErrorMessage());
			}
			throw ue; 
		} catch (Exception e) {
			if(logger.isDebugEnabled()) {
				logger.debug("subjectGather(DbPool, String, String, String, String) - " + e.getMessage());
			}
			throw e;
		}
	}

	/**
	 * Wrapper with no transaction of its own. It closes its pool in finally.
	 */
	public void subjectGather(
			String strCenterCode,
			String strAccType,
			String strAccCode, 
			String strYearMonth)
	throws Exception, SQLException, NamingException {
		DbPool dbpool = new DbPool();
		ResultSet resultSet = null;

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			subjectGather(dbpool,
					strCenterCode, 
					strAccType,
					strAccCode,
					strYearMonth);
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}


	public static void main(String[] args) {

	}
}
