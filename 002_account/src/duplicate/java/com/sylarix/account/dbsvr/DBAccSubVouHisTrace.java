/*
 * Reads and writes rows of the AccSubVouHisTrace table by mapping each column to the matching
 * getter or setter that the class inherits from AccSubVouHisTraceSchema. Each operation comes in
 * two forms. One takes a caller's DbPool and leaves transaction control to that caller. The other
 * opens its own DbPool on the DDCCDATASOURCE data source, runs the first form, commits or rolls
 * back, and closes. Delete, update and getInfo find a row by the six key columns CenterCode,
 * AccBookType, AccBookCode, YearMonth, VoucherNo and SuffixNo; getCount and findByConditions take
 * SQL text from the caller instead.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccSubVouHisTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.util.Vector;

/**
 * 
 * 核心子凭证历史记账流水
 *
 */
public class DBAccSubVouHisTrace extends AccSubVouHisTraceSchema {

	/**
	 * Inserts the current field values as one new row on the given DbPool; it neither begins nor
	 * commits a transaction, so the caller decides when the row becomes durable.
	 */
	public void insert(DbPool aDbPool) throws Exception {
		// An empty DirectionIdx is stored as "00" rather than as an empty string; any other value,
		// such as "01", passes through unchanged.
		String strIndex = getDirectionIdx();
		if (strIndex.equals("")) {
			strIndex = "00";
		}
		String strOther = getDirectionOther();
		if (strOther.equals("")) {
			strOther = "";
		}
		
		// SequenceNo gets no placeholder: its value is the text returned by
		// Str.getNextValString("AccSubVouHisTraceID"), placed directly in the VALUES list, so any
		// SequenceNo already set on this object is ignored here. The eight placeholders before it
		// and those after it must stay in the same order as the column list.
		String strSQL = " Insert Into AccSubVouHisTrace( CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo, CurrentYearMonth, VoucherDate, " + "SuffixNo, SequenceNo, ItemCode, F01, F02, F03, F04, F05, F06, F07, F08, F09, F10, F11, F12, F13, F14, F15, F16, F17, F18, " + "F19, F20, F21, F22, F23, F24, F25, F26, F27, F28, F29, F30, DirectionIdx, DirectionOther, Remark, CheckNo, Currency, DebitSource, CreditSource, " + "LastBalanceSource, BalanceSource, DebitDest, CreditDest, LastBalanceDest, BalanceDest, CheckFlag, Flag) values(" + "?,?,?,?,?,?,?,?," + Str.getNextValString("AccSubVouHisTraceID") + "," + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		aDbPool.prepareStatement(strSQL);
		// Placeholder indexes are 1-based, and the post-increment advances once per setter, so the
		// setter order below must exactly match the column order above. The 54 setters fill 8
		// slots before SequenceNo and 46 after it.
		int iCount = 1;		
		aDbPool.setString(iCount++, getCenterCode());
		aDbPool.setString(iCount++, getAccBookType());
		aDbPool.setString(iCount++, getAccBookCode());
		aDbPool.setString(iCount++, getYearMonth());
		aDbPool.setString(iCount++, getVoucherNo());
		aDbPool.setString(iCount++, getCurrentYearMonth());
		// VoucherDate is bound as a date-time rather than as text, so its value must be in a form
		// that DbPool.setDateTime accepts.
		aDbPool.setDateTime(iCount++, getVoucherDate());
		aDbPool.setLong(iCount++, getSuffixNo());
		aDbPool.setString(iCount++, getItemCode());
		aDbPool.setString(iCount++, getF01());
		aDbPool.setString(iCount++, getF02());
		aDbPool.setString(iCount++, getF03());
		aDbPool.setString(iCount++, getF04());
		aDbPool.setString(iCount++, getF05());
		aDbPool.setString(iCount++, getF06());
		aDbPool.setString(iCount++, getF07());
		aDbPool.setString(iCount++, getF08());
		aDbPool.setString(iCount++, getF09());
		aDbPool.setString(iCount++, getF10());
		aDbPool.setString(iCount++, getF11());
		aDbPool.setString(iCount++, getF12());
		aDbPool.setString(iCount++, getF13());
		aDbPool.setString(iCount++, getF14());
		aDbPool.setString(iCount++, getF15());
		aDbPool.setString(iCount++, getF16());
		aDbPool.setString(iCount++, getF17());
		aDbPool.setString(iCount++, getF18());
		aDbPool.setString(iCount++, getF19());
		aDbPool.setString(iCount++, getF20());
		aDbPool.setString(iCount++, getF21());
		aDbPool.setString(iCount++, getF22());
		aDbPool.setString(iCount++, getF23());
		aDbPool.setString(iCount++, getF24());
		aDbPool.setString(iCount++, getF25());
		aDbPool.setString(iCount++, getF26());
		aDbPool.setString(iCount++, getF27());
		aDbPool.setString(iCount++, getF28());
		aDbPool.setString(iCount++, getF29());
		aDbPool.setString(iCount++, getF30());
		aDbPool.setString(iCount++, strIndex);
		aDbPool.setString(iCount++, strOther);
		aDbPool.setString(iCount++, getRemark());
		aDbPool.setString(iCount++, getCheckNo());
		aDbPool.setString(iCount++, getCurrency());
		// The eight amount columns are bound as doubles, starting with the debit, credit,
		// last-balance and balance values for the source side, followed by the same four for the
		// destination side.
		aDbPool.setDouble(iCount++, getDebitSource());
		aDbPool.setDouble(iCount++, getCreditSource());
		aDbPool.setDouble(iCount++, getLastBalanceSource());
		aDbPool.setDouble(iCount++, getBalanceSource());
		aDbPool.setDouble(iCount++, getDebitDest());
		aDbPool.setDouble(iCount++, getCreditDest());
		aDbPool.setDouble(iCount++, getLastBalanceDest());
		aDbPool.setDouble(iCount++, getBalanceDest());
		aDbPool.setString(iCount++, getCheckFlag());
		aDbPool.setString(iCount++, getFlag());
		// Only the prepared statement is closed after the update runs; the DbPool and its
		// transaction stay open for the caller.
		aDbPool.executePreparedUpdate();
		aDbPool.closePreparedStatement();
	}

	/**
	 * Self-contained insert: opens a connection, wraps the single insert in its own transaction,
	 * and commits only if every bind and the execute succeed.
	 */
	public void insert() throws Exception {
		DbPool tDbPool = new DbPool();	
		// The data source is looked up by the property name DDCCDATASOURCE on every call, so all
		// the self-contained methods here use whatever that property names at call time.
		tDbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			tDbPool.beginTransaction();
			insert(tDbPool);
			tDbPool.commitTransaction();
			tDbPool.close();
		} catch (Exception exception) {
			// Any failure rolls back the partial transaction before the exception is rethrown
			// unchanged, so no half-written row is committed.
			tDbPool.rollbackTransaction();
			tDbPool.close();
			throw exception;
		} finally {
			tDbPool.close();
		}
	}

	/**
	 * Removes the row or rows matching all six key values on the caller's DbPool. Each value is
	 * passed through escapeSql and wrapped in quotes, so SuffixNo is compared as a quoted string
	 * even though insert binds it with setLong.
	 */
	public void delete(DbPool aDbPool, String CenterCode, String AccBookType, String AccBookCode, String YearMonth, String VoucherNo, String SuffixNo) throws Exception {
		String strSQL = " Delete From AccSubVouHisTrace Where CenterCode = '" + escapeSql(CenterCode) + "'"+ " And AccBookType = " + "'" + escapeSql(AccBookType) + "'"
				+ " And AccBookCode = " + "'"+ escapeSql(AccBookCode) + "'"+ " And YearMonth = " + "'"+ escapeSql(YearMonth) + "'"+ " And VoucherNo = " + "'"
				+ escapeSql(VoucherNo) + "'" + " And SuffixNo = " + "'" + escapeSql(SuffixNo) + "'";
		aDbPool.delete(strSQL);

	}

	/**
	 * Self-contained delete with the same open, begin, commit-or-rollback and close sequence as
	 * insert().
	 */
	public void delete(String CenterCode, String AccBookType, String AccBookCode, String YearMonth, String VoucherNo, String SuffixNo) throws Exception {
		DbPool tDbPool = new DbPool();				
		tDbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			tDbPool.beginTransaction();
			delete(tDbPool, CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo, SuffixNo);
			tDbPool.commitTransaction();
			tDbPool.close();
		} catch (Exception exception) {
			tDbPool.rollbackTransaction();
			tDbPool.close();
			throw exception;
		} finally {
			tDbPool.close();
		}

	}

	/**
	 * Rewrites every column of the row whose six key columns equal this object's current values.
	 * The key columns are also bound in the SET list from the same getters, so they are written
	 * back unchanged; this method cannot move a row to a new key.
	 */
	public void update(DbPool aDbPool) throws Exception {

		// Applies the same empty-DirectionIdx-to-"00" default as insert, so an updated row and an
		// inserted row store the same value for an empty index.
		String strIndex = getDirectionIdx();
		if (strIndex.equals("")) {
			strIndex = "00";
		}
		String strOther = getDirectionOther();
		if (strOther.equals("")) {
			strOther = "";
		}
		// Unlike insert, SequenceNo has a placeholder here and takes this object's own SequenceNo.
		// The SET list has 55 placeholders and the WHERE clause has 6, for 61 binds in all.
		String strSQL = " Update AccSubVouHisTrace Set CenterCode = ?, AccBookType = ?, AccBookCode = ?, YearMonth = ?, VoucherNo = ?, CurrentYearMonth = ?, VoucherDate = ?, " + "SuffixNo = ?, SequenceNo =? , ItemCode = ?, F01 = ?, F02 = ?, F03 = ?, F04 = ?, F05 = ?, F06 = ?, F07 = ?, F08 = ?, F09 = ?, F10 = ?, F11 = ?, F12 = ?, F13 = ?, F14 = ?, F15 = ?, F16 = ?, F17 = ?, F18 = ?, F19 = ?, F20 = ?, F21 = ?, F22 = ?, F23 = ?, F24 = ?, F25 = ?, F26 = ?, F27 = ?, F28 = ?, F29 = ?, " + "F30 = ?, DirectionIdx = ?, DirectionOther = ?, Remark =?, CheckNo = ?, Currency = ?, DebitSource = ?, CreditSource = ?, LastBalanceSource = ?, BalanceSource = ?, DebitDest = ?, CreditDest = ?, LastBalanceDest = ?, BalanceDest = ?, CheckFlag = ?, Flag = ? "
				+ "Where CenterCode = ? And AccBookType = ? And AccBookCode = ? And YearMonth = ? And VoucherNo = ? And SuffixNo = ?";
		aDbPool.prepareStatement(strSQL);
		int iCount = 1;
		aDbPool.setString(iCount++, getCenterCode());
		aDbPool.setString(iCount++, getAccBookType());
		aDbPool.setString(iCount++, getAccBookCode());
		aDbPool.setString(iCount++, getYearMonth());
		aDbPool.setString(iCount++, getVoucherNo());
		aDbPool.setString(iCount++, getCurrentYearMonth());
		aDbPool.setDateTime(iCount++, getVoucherDate());
		aDbPool.setLong(iCount++, getSuffixNo());
		// SequenceNo occupies the ninth slot here, directly after SuffixNo; insert has no slot for
		// it at this position.
		aDbPool.setLong(iCount++, getSequenceNo());
		aDbPool.setString(iCount++, getItemCode());
		aDbPool.setString(iCount++, getF01());
		aDbPool.setString(iCount++, getF02());
		aDbPool.setString(iCount++, getF03());
		aDbPool.setString(iCount++, getF04());
		aDbPool.setString(iCount++, getF05());
		aDbPool.setString(iCount++, getF06());
		aDbPool.setString(iCount++, getF07());
		aDbPool.setString(iCount++, getF08());
		aDbPool.setString(iCount++, getF09());
		aDbPool.setString(iCount++, getF10());
		aDbPool.setString(iCount++, getF11());
		aDbPool.setString(iCount++, getF12());
		aDbPool.setString(iCount++, getF13());
		aDbPool.setString(iCount++, getF14());
		aDbPool.setString(iCount++, getF15());
		aDbPool.setString(iCount++, getF16());
		aDbPool.setString(iCount++, getF17());
		aDbPool.setString(iCount++, getF18());
		aDbPool.setString(iCount++, getF19());
		aDbPool.setString(iCount++, getF20());
		aDbPool.setString(iCount++, getF21());
		aDbPool.setString(iCount++, getF22());
		aDbPool.setString(iCount++, getF23());
		aDbPool.setString(iCount++, getF24());
		aDbPool.setString(iCount++, getF25());
		aDbPool.setString(iCount++, getF26());
		aDbPool.setString(iCount++, getF27());
		aDbPool.setString(iCount++, getF28());
		aDbPool.setString(iCount++, getF29());
		aDbPool.setString(iCount++, getF30());
		aDbPool.setString(iCount++, strIndex);
		aDbPool.setString(iCount++, strOther);
		aDbPool.setString(iCount++, getRemark());
		aDbPool.setString(iCount++, getCheckNo());
		aDbPool.setString(iCount++, getCurrency());
		aDbPool.setDouble(iCount++, getDebitSource());
		aDbPool.setDouble(iCount++, getCreditSource());
		aDbPool.setDouble(iCount++, getLastBalanceSource());
		aDbPool.setDouble(iCount++, getBalanceSource());
		aDbPool.setDouble(iCount++, getDebitDest());
		aDbPool.setDouble(iCount++, getCreditDest());
		aDbPool.setDouble(iCount++, getLastBalanceDest());
		aDbPool.setDouble(iCount++, getBalanceDest());
		aDbPool.setString(iCount++, getCheckFlag());
		aDbPool.setString(iCount++, getFlag());
		// These last six binds fill the WHERE clause, so they must follow the order CenterCode,
		// AccBookType, AccBookCode, YearMonth, VoucherNo, SuffixNo.
		aDbPool.setString(iCount++, getCenterCode());
		aDbPool.setString(iCount++, getAccBookType());
		aDbPool.setString(iCount++, getAccBookCode());
		aDbPool.setString(iCount++, getYearMonth());
		aDbPool.setString(iCount++, getVoucherNo());
		aDbPool.setString(iCount++, getSuffixNo());
		aDbPool.executePreparedUpdate();
		aDbPool.closePreparedStatement();

	}

	/**
	 * Self-contained update using its own connection and transaction; a failure in update(DbPool)
	 * rolls back and rethrows.
	 */
	public void update() throws Exception {
		DbPool tDbPool = new DbPool();		
		tDbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			tDbPool.beginTransaction();
			update(tDbPool);
			tDbPool.commitTransaction();
			tDbPool.close();
		} catch (Exception exception) {
			tDbPool.rollbackTransaction();
			tDbPool.close();
			throw exception;
		} finally {
			tDbPool.close();
		}
	}

	/**
	 * Loads the row matching the six key values into this object and returns 0; if no row matches,
	 * it returns 100 and leaves every field as it was. When several rows match, only the first row
	 * the query returns is used.
	 */
	public int getInfo(DbPool aDbPool, String CenterCode, String AccBookType, String AccBookCode, String YearMonth, String VoucherNo, String SuffixNo) throws Exception {
		int Return = 0;
		String strSQL = " Select * From AccSubVouHisTrace Where CenterCode = '" + escapeSql(CenterCode) + "'" + " And AccBookType = " + "'" + escapeSql(AccBookType)
				+ "'" + " And AccBookCode = " + "'" + escapeSql(AccBookCode) + "'" + " And YearMonth = " + "'" + escapeSql(YearMonth) + "'" + " And VoucherNo = " + "'"
				+ escapeSql(VoucherNo) + "'" + " And SuffixNo = " + "'" + escapeSql(SuffixNo) + "'";
		// The column names passed to the ResultSet getters below differ in case from the table's
		// column names; JDBC matches column labels without regard to case.
		java.sql.ResultSet resultset = aDbPool.query(strSQL);
		if (resultset.next()) {
			setCenterCode(resultset.getString("centerCode"));
			setAccBookType(resultset.getString("accBookType"));
			setAccBookCode(resultset.getString("accBookCode"));
			setYearMonth(resultset.getString("yearMonth"));
			// Appending "" turns the value into a String; a SQL NULL becomes the four-character
			// text "null" rather than a null reference.
			setVoucherNo(resultset.getString("voucherNo") + "");
			setCurrentYearMonth(resultset.getString("currentYearMonth"));
			// java.sql.Date prints as yyyy-mm-dd, so any time-of-day part of VoucherDate is
			// dropped. For example, a stored 2020-03-05 14:30 reaches setVoucherDate as
			// "2020-03-05".
			setVoucherDate(resultset.getDate("voucherDate") + "");
			// getInt returns 0 for a SQL NULL, so a missing SuffixNo arrives as "0"; a stored 7
			// arrives as "7".
			setSuffixNo(resultset.getInt("suffixNo") + "");
			setSequenceNo(resultset.getString("sequenceNo"));
			setItemCode(resultset.getString("itemCode"));
			setF01(resultset.getString("f01"));
			setF02(resultset.getString("f02"));
			setF03(resultset.getString("f03"));
			setF04(resultset.getString("f04"));
			setF05(resultset.getString("f05"));
			setF06(resultset.getString("f06"));
			setF07(resultset.getString("f07"));
			setF08(resultset.getString("f08"));
			setF09(resultset.getString("f09"));
			setF10(resultset.getString("f10"));
			setF11(resultset.getString("f11"));
			setF12(resultset.getString("f12"));
			setF13(resultset.getString("f13"));
			setF14(resultset.getString("f14"));
			setF15(resultset.getString("f15"));
			setF16(resultset.getString("f16"));
			setF17(resultset.getString("f17"));
			setF18(resultset.getString("f18"));
			setF19(resultset.getString("f19"));
			setF20(resultset.getString("f20"));
			setF21(resultset.getString("f21"));
			setF22(resultset.getString("f22"));
			setF23(resultset.getString("f23"));
			setF24(resultset.getString("f24"));
			setF25(resultset.getString("f25"));
			setF26(resultset.getString("f26"));
			setF27(resultset.getString("f27"));
			setF28(resultset.getString("f28"));
			setF29(resultset.getString("f29"));
			setF30(resultset.getString("f30"));
			setDirectionIdx(resultset.getString("directionIdx"));
			setDirectionOther(resultset.getString("directionOther"));
			setRemark(resultset.getString("remark"));
			setCheckNo(resultset.getString("checkNo"));
			setCurrency(resultset.getString("currency"));
			// getDouble returns 0 for a SQL NULL, so an empty amount arrives as "0.0". A stored
			// 1250.5 arrives as "1250.5", and very large or very small values use Java's exponent
			// notation, such as "1.0E7".
			setDebitSource(resultset.getDouble("debitSource") + "");
			setCreditSource(resultset.getDouble("creditSource") + "");
			setLastBalanceSource(resultset.getDouble("lastBalanceSource") + "");
			setBalanceSource(resultset.getDouble("balanceSource") + "");
			setDebitDest(resultset.getDouble("debitDest") + "");
			setCreditDest(resultset.getDouble("creditDest") + "");
			setLastBalanceDest(resultset.getDouble("lastBalanceDest") + "");
			setBalanceDest(resultset.getDouble("balanceDest") + "");
			setCheckFlag(resultset.getString("checkFlag"));
			setFlag(resultset.getString("flag"));
			Return = 0;
		} else {
			Return = 100;
		}
		// The result set is closed on both the found and the not-found path before the status code
		// is returned.
		resultset.close();
		return Return;
	}

	/**
	 * Read-only lookup on its own connection; no transaction is begun, so nothing is committed or
	 * rolled back. The 0 or 100 status from getInfo(DbPool, ...) is passed straight through.
	 */
	public int getInfo(String CenterCode, String AccBookType, String AccBookCode, String YearMonth, String VoucherNo, String SuffixNo) throws Exception {
		int Return = 0;
		DbPool tDbPool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		tDbPool.open(strDataSource);
		try {
			Return = getInfo(tDbPool, CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo, SuffixNo);
			tDbPool.close();
		} catch (Exception exception) {
			tDbPool.close();
			throw exception;
		} finally {
			tDbPool.close();
		}

		return Return;
	}

	public void open(String strSQL) {

	}

	public void fetch(int ifetchCount) {
	}

	public void close() {
	}

	/**
	 * Counts rows using strWhere appended verbatim after WHERE. strWhere must therefore be a
	 * complete condition without the WHERE keyword, for example "CenterCode = '01'"; no escaping
	 * is applied to it. The method returns 0 if the query yields no row.
	 */
	public int getCount(DbPool aDbPool, String strWhere) throws Exception {
		int iReturn = 0;
		String strSQL = " SELECT COUNT(*) FROM AccSubVouHisTrace WHERE " + strWhere;
		java.sql.ResultSet resultset = aDbPool.query(strSQL);
		if (resultset.next()) {
			iReturn = resultset.getInt(1);
			resultset.close();
		}
		return iReturn;

	}

	/**
	 * Self-contained count on its own connection and without a transaction; any exception is
	 * rethrown after the connection is closed.
	 */
	public int getCount(String strWhere) throws Exception {
		int iReturn = 0;
		DbPool tDbPool = new DbPool();		
		tDbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			iReturn = getCount(tDbPool, strWhere);
			tDbPool.close();
		} catch (Exception exception) {
			tDbPool.close();
			throw exception;
		} finally {
			tDbPool.close();
		}
		return iReturn;
	}

	/**
	 * Self-contained query wrapper. SQLException and NamingException are caught, the connection is
	 * closed, and they are rethrown; any other exception passes through the finally block, which
	 * also closes the connection.
	 */
	public Vector findByConditions(String strSQL) throws Exception, java.sql.SQLException, javax.naming.NamingException {
		Vector mVector = new Vector();
		DbPool tDbPool = new DbPool();		
		tDbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			mVector = findByConditions(tDbPool, strSQL);
			tDbPool.close();
		} catch (java.sql.SQLException sqlexception) {
			tDbPool.close();
			throw sqlexception;
		} catch (javax.naming.NamingException namingexception) {
			tDbPool.close();
			throw namingexception;
		} finally {
			tDbPool.close();
		}
		return mVector;
	}

	/**
	 * Runs strSQL exactly as given, so it must be a full SELECT that returns columns with these
	 * names. It returns one new AccSubVouHisTraceSchema per row, in the order the result set
	 * delivers them, and an empty Vector when no row matches.
	 */
	public Vector findByConditions(DbPool aDbPool, String strSQL) throws java.sql.SQLException, javax.naming.NamingException {
		Vector mVector = new Vector();
		AccSubVouHisTraceSchema tAccSubVouHisTraceSchemaSchema = null;
		java.sql.ResultSet resultset = aDbPool.query(strSQL);
		while (resultset.next()) {
			// A fresh object is created for every row, so the Vector never holds two references to
			// the same object. Each element is the plain schema type, not this DB class, so it has
			// none of this class's database methods.
			tAccSubVouHisTraceSchemaSchema = new AccSubVouHisTraceSchema();
			tAccSubVouHisTraceSchemaSchema.setCenterCode(resultset.getString("centerCode"));
			tAccSubVouHisTraceSchemaSchema.setAccBookType(resultset.getString("accBookType"));
			tAccSubVouHisTraceSchemaSchema.setAccBookCode(resultset.getString("accBookCode"));
			tAccSubVouHisTraceSchemaSchema.setYearMonth(resultset.getString("yearMonth"));
			tAccSubVouHisTraceSchemaSchema.setVoucherNo(resultset.getString("voucherNo") + "");
			tAccSubVouHisTraceSchemaSchema.setCurrentYearMonth(resultset.getString("currentYearMonth"));
			// Uses the same conversions as getInfo: dates become yyyy-mm-dd text, a NULL integer
			// becomes "0", and a NULL amount becomes "0.0".
			tAccSubVouHisTraceSchemaSchema.setVoucherDate(resultset.getDate("voucherDate") + "");
			tAccSubVouHisTraceSchemaSchema.setSuffixNo(resultset.getInt("suffixNo") + "");
			tAccSubVouHisTraceSchemaSchema.setSequenceNo(resultset.getString("sequenceNo"));
			tAccSubVouHisTraceSchemaSchema.setItemCode(resultset.getString("itemCode"));
			tAccSubVouHisTraceSchemaSchema.setF01(resultset.getString("f01"));
			tAccSubVouHisTraceSchemaSchema.setF02(resultset.getString("f02"));
			tAccSubVouHisTraceSchemaSchema.setF03(resultset.getString("f03"));
			tAccSubVouHisTraceSchemaSchema.setF04(resultset.getString("f04"));
			tAccSubVouHisTraceSchemaSchema.setF05(resultset.getString("f05"));
			tAccSubVouHisTraceSchemaSchema.setF06(resultset.getString("f06"));
			tAccSubVouHisTraceSchemaSchema.setF07(resultset.getString("f07"));
			tAccSubVouHisTraceSchemaSchema.setF08(resultset.getString("f08"));
			tAccSubVouHisTraceSchemaSchema.setF09(resultset.getString("f09"));
			tAccSubVouHisTraceSchemaSchema.setF10(resultset.getString("f10"));
			tAccSubVouHisTraceSchemaSchema.setF11(resultset.getString("f11"));
			tAccSubVouHisTraceSchemaSchema.setF12(resultset.getString("f12"));
			tAccSubVouHisTraceSchemaSchema.setF13(resultset.getString("f13"));
			tAccSubVouHisTraceSchemaSchema.setF14(resultset.getString("f14"));
			tAccSubVouHisTraceSchemaSchema.setF15(resultset.getString("f15"));
			tAccSubVouHisTraceSchemaSchema.setF16(resultset.getString("f16"));
			tAccSubVouHisTraceSchemaSchema.setF17(resultset.getString("f17"));
			tAccSubVouHisTraceSchemaSchema.setF18(resultset.getString("f18"));
			tAccSubVouHisTraceSchemaSchema.setF19(resultset.getString("f19"));
			tAccSubVouHisTraceSchemaSchema.setF20(resultset.getString("f20"));
			tAccSubVouHisTraceSchemaSchema.setF21(resultset.getString("f21"));
			tAccSubVouHisTraceSchemaSchema.setF22(resultset.getString("f22"));
			tAccSubVouHisTraceSchemaSchema.setF23(resultset.getString("f23"));
			tAccSubVouHisTraceSchemaSchema.setF24(resultset.getString("f24"));
			tAccSubVouHisTraceSchemaSchema.setF25(resultset.getString("f25"));
			tAccSubVouHisTraceSchemaSchema.setF26(resultset.getString("f26"));
			tAccSubVouHisTraceSchemaSchema.setF27(resultset.getString("f27"));
			tAccSubVouHisTraceSchemaSchema.setF28(resultset.getString("f28"));
			tAccSubVouHisTraceSchemaSchema.setF29(resultset.getString("f29"));
			tAccSubVouHisTraceSchemaSchema.setF30(resultset.getString("f30"));
			tAccSubVouHisTraceSchemaSchema.setDirectionIdx(resultset.getString("directionIdx"));
			tAccSubVouHisTraceSchemaSchema.setDirectionOther(resultset.getString("directionOther"));
			tAccSubVouHisTraceSchemaSchema.setRemark(resultset.getString("remark"));
			tAccSubVouHisTraceSchemaSchema.setCheckNo(resultset.getString("checkNo"));
			tAccSubVouHisTraceSchemaSchema.setCurrency(resultset.getString("currency"));
			tAccSubVouHisTraceSchemaSchema.setDebitSource(resultset.getDouble("debitSource") + "");
			tAccSubVouHisTraceSchemaSchema.setCreditSource(resultset.getDouble("creditSource") + "");
			tAccSubVouHisTraceSchemaSchema.setLastBalanceSource(resultset.getDouble("lastBalanceSource") + "");
			tAccSubVouHisTraceSchemaSchema.setBalanceSource(resultset.getDouble("balanceSource") + "");
			tAccSubVouHisTraceSchemaSchema.setDebitDest(resultset.getDouble("debitDest") + "");
			tAccSubVouHisTraceSchemaSchema.setCreditDest(resultset.getDouble("creditDest") + "");
			tAccSubVouHisTraceSchemaSchema.setLastBalanceDest(resultset.getDouble("lastBalanceDest") + "");
			tAccSubVouHisTraceSchemaSchema.setBalanceDest(resultset.getDouble("balanceDest") + "");
			tAccSubVouHisTraceSchemaSchema.setCheckFlag(resultset.getString("checkFlag"));
			tAccSubVouHisTraceSchemaSchema.setFlag(resultset.getString("flag"));
			mVector.add(tAccSubVouHisTraceSchemaSchema);
		}
		// The result set is closed only after the loop finishes reading every row.
		resultset.close();
		return mVector;
	}

	// doubles single quotes so a value stays inside its SQL string literal
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	public static void main(String[] args) {}
}
