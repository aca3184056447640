/*
 * Resets the month-trace status for an account book, identified by book type, book code and center
 * code. It first finds the latest YearMonth whose AccMonthStat is '7', then sets that row's status
 * to '0'. The call either runs in its own transaction or joins one that the caller owns.
 */
package com.sylarix.account.blsvr;

import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.SQLException;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccTrialEditAccounts {

	private static final Log logger = LogFactory
			.getLog(BLAccTrialEditAccounts.class);

	private Vector schemas = new Vector();

	public BLAccTrialEditAccounts() {
	}

	public void initArr() throws Exception {
		schemas = new Vector();
	}

	/**
	 * Casts the element at the index to String[], so an element of any other type throws
	 * ClassCastException; an index out of range throws as well.
	 */
	public String[] getStringArr(int index) throws Exception {
		String[] strArray = null;
		try {
			strArray = (String[]) schemas.get(index);
			return strArray;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Opens a pool on the data source named by the DDCCDATASOURCE property and wraps the update in
	 * one transaction. Any exception rolls back and is rethrown, and the pool is closed in every
	 * case.
	 */
	public void trialEdit(String strAccBookType, String strAccBookCode, String strCenterCode)
			throws UserException, Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			trialEdit(dbpool, strAccBookType, strAccBookCode, strCenterCode);
			dbpool.commitTransaction();
		} catch (UserException ue) {
			if (logger.isDebugEnabled())
				logger.debug("endFinal(String, String, String, String, String, String) - "
						+ ue.getErrorMessage());
			dbpool.rollbackTransaction();
			throw ue;

		} catch (SQLException se) {
			logger.error("endFinal(String, String, String, String, String, String)", se);
			dbpool.rollbackTransaction();
			throw se;
		} catch (Exception e) {
			logger.error("endFinal(String, String, String, String, String, String)", e);
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}
	
	/**
	 * Variant for callers that own the transaction: it never begins, commits or closes the pool.
	 * The month lookup runs first, so a UserException from it stops the update before any SQL is
	 * sent.
	 */
	public void trialEdit(DbPool dbpool, String strAccBookType, String strAccBookCode, String strCenterCode)
			throws UserException, Exception {
		String strYearMonthJS = "";
		String strSQL = "";
		try {
			strYearMonthJS = getYearMonthJS(dbpool, strAccBookType,
					strAccBookCode, strCenterCode);
			// Keeping AccMonthStat='7' in the condition limits the change to the row that was
			// found. For example, if two months both have status '7', only the later one, as
			// returned by getYearMonthJS, becomes '0'.
			strSQL = "Update AccMonthTrace Set AccMonthStat='0' Where  "
					+ "AccBookType='"
					+ escapeSql(strAccBookType.trim()) + "'"
					+ " And AccBookCode='"
					+ escapeSql(strAccBookCode.trim()) + "'"
					+ " And CenterCode='"
					+ escapeSql(strCenterCode.trim()) + "'"
					+ " And YearMonth='"
					+ escapeSql(strYearMonthJS) + "'"
					+ " And AccMonthStat='7'";
			dbpool.update(strSQL);


		} catch (UserException ue) {
			throw ue;
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}
	}


	public String getYearMonthJS(DbPool dbpool, String strAccBookType,
			String strAccBookCode, String strCenterCode) throws UserException,
			SQLException, Exception {
		String strYearMonthJS = "";
		String strWherePart = " 1=1 ";
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

		try {
			// The Order By clause is placed at the end of the where fragment so that the greatest
			// YearMonth comes first.
			strWherePart = strWherePart + " And AccBookType='"
					+ escapeSql(strAccBookType.trim()) + "'" + " And AccBookCode='"
					+ escapeSql(strAccBookCode.trim()) + "'" + " And CenterCode='"
					+ escapeSql(strCenterCode.trim()) + "'" + " And AccMonthStat='7'"
					+ " Order By YearMonth desc";

			blAccMonthTrace.query(dbpool, strWherePart, 0);
			// When no row has status '7' for this book, a UserException is thrown and nothing is
			// returned.
			if (blAccMonthTrace.getSize() <= 0) {
				throw new UserException(-98, -1003,
						"BLAccFinalAccounts.getYearMonthJS", "目前没有决算结束，不能进行决算调整!");
			}
			// The value is trimmed, so padding from the column never reaches the update's
			// YearMonth comparison.
			strYearMonthJS = blAccMonthTrace.getArr(0).getYearMonth().trim();

		} catch (UserException ue) {
			throw ue;
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}
		
		return strYearMonthJS;
	}

	// Doubles single quotes so a value cannot end the SQL string literal it is placed in
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	public static void main(String[] args) {
		
	}
}
