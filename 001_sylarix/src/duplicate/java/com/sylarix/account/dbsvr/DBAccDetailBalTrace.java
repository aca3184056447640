/*
 * Writes, updates, deletes and reads rows of the AccDetailBalTrace table for the schema object it
 * extends, building each statement as literal SQL text whose quoted values pass through escapeSql.
 * Most operations come in pairs: one form takes a caller-owned DbPool and only runs its statement,
 * so several calls can share one transaction; the other opens its own DbPool on the data source
 * named by the DDCCDATASOURCE property, runs the first form and closes the pool afterwards. The
 * insert, update and delete wrappers also begin a transaction, commit it on success and roll it
 * back on failure. insert and update take their values from this object's getters, getInfo loads
 * the first matching row into this object's setters, and findByConditions and findSumByConditions
 * return a Vector of new schema objects instead. An empty DirectionIdx is written and matched as
 * "00" by insert, update, delete and getInfo, so a row stored with a blank index is found again by
 * a blank lookup.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccDetailBalTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * @类名称：DBAccDetailBalTrace
 * @类描述：明细账余额轨迹操作
 * @包名：com.sylarix.account.dbsvr
 * @文件名：DBAccDetailBalTrace.java
 */

public class DBAccDetailBalTrace extends AccDetailBalTraceSchema {
	/**
	 * Fields start as the schema superclass leaves them; callers fill them through the setters or
	 * getInfo before calling insert or update.
	 */
	public DBAccDetailBalTrace() {}

	/**
	 * Doubles every single quote so the value can sit inside a quoted SQL literal: a'b becomes
	 * a''b, which the database reads back as a'b. A null stays null, and StringBuffer.append then
	 * writes the four letters null between the quotes, so a null field reaches the table as that
	 * text and not as SQL NULL.
	 */
	private static String escapeSql(String value) {
		if (value == null)
			return null;
		return value.replace("'", "''");
	}

	/**
	 * Runs one INSERT built from this object's current values on the given pool and leaves
	 * transaction control to the caller. The column list and the values list must stay in the same
	 * order, so a new column has to be added at the same position in both. Amount columns are sent
	 * as quoted text like every other column.
	 */
	public void insert(DbPool dbpool) throws Exception {
		String strDirectionIdx;
		// getDirectionIdx must not return null, because equals on null throws NullPointerException
		// before any SQL is built.
		strDirectionIdx = this.getDirectionIdx();
		// A blank index is stored as "00", the same value delete, update and getInfo substitute,
		// so the row can be found again with a blank argument.
		if (strDirectionIdx.equals(""))
			strDirectionIdx = "00";
		String strDirecitonOther;
		strDirecitonOther = this.getDirecitonOther();
		if (strDirecitonOther.equals(""))
			strDirecitonOther = "";
		// Each value is wrapped as 'value' and separated by commas; for example a CenterCode of
		// a'b becomes 'a''b' in the text sent to the database.
		String strSQL = new StringBuffer(" Insert Into AccDetailBalTrace")
		.append("( CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, "
				+ "F01, F02, F03, F04, F05, F06, F07, F08, F09, F10, F11, "
				+ "F12, F13, F14, F15, F16, F17, F18, F19, F20, F21, F22, "
				+ "F23, F24, F25, F26, F27, F28, F29, F30, DirectionIdx, "
				+ "DirecitonOther, Currency, DebitSource, CreditSource, "
				+ "DebitSourceQuarter, CreditSourceQuarte, DebitSourceYear, "
				+ "CreditSourceYear, DebitDest, CreditDest, DebitDestQuarter, "
				+ "CreditDestQuarter, DebitDestYear, CreditDestYear, "
				+ "BalanceSource, BalanceDest, Flag)"
				+ " values(")
		.append("'").append(escapeSql(this.getCenterCode())).append("'").append(",")
		.append("'").append(escapeSql(this.getAccBookType())).append("'").append(",")
		.append("'").append(escapeSql(this.getAccBookCode())).append("'").append(",")
		.append("'").append(escapeSql(this.getYearMonth())).append("'").append(",")
		.append("'").append(escapeSql(this.getItemCode())).append("'").append(",")
		.append("'").append(escapeSql(this.getF01())).append("'").append(",")
		.append("'").append(escapeSql(this.getF02())).append("'").append(",")
		.append("'").append(escapeSql(this.getF03())).append("'").append(",")
		.append("'").append(escapeSql(this.getF04())).append("'").append(",")
		.append("'").append(escapeSql(this.getF05())).append("'").append(",")
		.append("'").append(escapeSql(this.getF06())).append("'").append(",")
		.append("'").append(escapeSql(this.getF07())).append("'").append(",")
		.append("'").append(escapeSql(this.getF08())).append("'").append(",")
		.append("'").append(escapeSql(this.getF09())).append("'").append(",")
		.append("'").append(escapeSql(this.getF10())).append("'").append(",")
		.append("'").append(escapeSql(this.getF11())).append("'").append(",")
		.append("'").append(escapeSql(this.getF12())).append("'").append(",")
		.append("'").append(escapeSql(this.getF13())).append("'").append(",")
		.append("'").append(escapeSql(this.getF14())).append("'").append(",")
		.append("'").append(escapeSql(this.getF15())).append("'").append(",")
		.append("'").append(escapeSql(this.getF16())).append("'").append(",")
		.append("'").append(escapeSql(this.getF17())).append("'").append(",")
		.append("'").append(escapeSql(this.getF18())).append("'").append(",")
		.append("'").append(escapeSql(this.getF19())).append("'").append(",")
		.append("'").append(escapeSql(this.getF20())).append("'").append(",")
		.append("'").append(escapeSql(this.getF21())).append("'").append(",")
		.append("'").append(escapeSql(this.getF22())).append("'").append(",")
		.append("'").append(escapeSql(this.getF23())).append("'").append(",")
		.append("'").append(escapeSql(this.getF24())).append("'").append(",")
		.append("'").append(escapeSql(this.getF25())).append("'").append(",")
		.append("'").append(escapeSql(this.getF26())).append("'").append(",")
		.append("'").append(escapeSql(this.getF27())).append("'").append(",")
		.append("'").append(escapeSql(this.getF28())).append("'").append(",")
		.append("'").append(escapeSql(this.getF29())).append("'").append(",")
		.append("'").append(escapeSql(this.getF30())).append("'").append(",")
		.append("'").append(escapeSql(strDirectionIdx)).append("'").append(",")
		.append("'").append(escapeSql(strDirecitonOther)).append("'").append(",")
		.append("'").append(escapeSql(this.getCurrency())).append("'").append(",")
		.append("'").append(escapeSql(this.getDebitSource())).append("'").append(",")
		.append("'").append(escapeSql(this.getCreditSource())).append("'").append(",")
		.append("'").append(escapeSql(this.getDebitSourceQuarter())).append("'").append(",")
		.append("'").append(escapeSql(this.getCreditSourceQuarte())).append("'").append(",")
		.append("'").append(escapeSql(this.getDebitSourceYear())).append("'").append(",")
		.append("'").append(escapeSql(this.getCreditSourceYear())).append("'").append(",")
		.append("'").append(escapeSql(this.getDebitDest())).append("'").append(",")
		.append("'").append(escapeSql(this.getCreditDest())).append("'").append(",")
		.append("'").append(escapeSql(this.getDebitDestQuarter())).append("'").append(",")
		.append("'").append(escapeSql(this.getCreditDestQuarter())).append("'").append(",")
		.append("'").append(escapeSql(this.getDebitDestYear())).append("'").append(",")
		.append("'").append(escapeSql(this.getCreditDestYear())).append("'").append(",")
		.append("'").append(escapeSql(this.getBalanceSource())).append("'").append(",")
		.append("'").append(escapeSql(this.getBalanceDest())).append("'").append(",")
		.append("'").append(escapeSql(this.getFlag())).append("'").append(")")
		.toString();

		// Only hands the statement to the pool; when dbpool belongs to the caller, committing or
		// rolling back stays the caller's job, as the no-argument insert shows.
		dbpool.insert(strSQL);
	}

	/**
	 * Standalone insert on its own connection, for callers that do not need to group it with other
	 * writes.
	 */
	public void insert() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// The transaction makes the single insert all-or-nothing, so a failure leaves no
			// partial row behind.
			dbpool.beginTransaction();
			this.insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception ex) {
			// Rolls back before closing and then rethrows the same exception, so the caller still
			// sees the original database error.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * Removes every row matching all nine key values, including DirecitonOther, which getInfo and
	 * update leave out of their match. Like insert, it runs on the caller's pool without
	 * committing.
	 */
	public void delete(DbPool dbpool, String centerCode, String accBookType, String accBookCode,
			String yearMonth, String itemCode, String directionIdx, String direcitonOther,
			String currency, String f26) throws Exception {
		// directionIdx must not be null; a blank value becomes "00" so the match lines up with how
		// insert stored it.
		if (directionIdx.equals("")) {
			directionIdx = "00";
		}
		// Escaping happens after the "00" substitution and only reassigns the local parameters;
		// the caller's strings are not changed.
		centerCode = escapeSql(centerCode);
		accBookType = escapeSql(accBookType);
		accBookCode = escapeSql(accBookCode);
		yearMonth = escapeSql(yearMonth);
		itemCode = escapeSql(itemCode);
		directionIdx = escapeSql(directionIdx);
		direcitonOther = escapeSql(direcitonOther);
		currency = escapeSql(currency);
		f26 = escapeSql(f26);
		String strSQL = new StringBuffer(" Delete From AccDetailBalTrace Where CenterCode = '")
		.append(centerCode).append("'").append(" And AccBookType = ")
		.append("'").append(accBookType).append("'").append(" And AccBookCode = ")
		.append("'").append(accBookCode).append("'").append(" And YearMonth = ")
		.append("'").append(yearMonth).append("'").append(" And ItemCode = ")
		.append("'").append(itemCode).append("'").append(" And DirectionIdx = ")
		.append("'").append(directionIdx).append("'").append(" And DirecitonOther = ")
		.append("'").append(direcitonOther).append("'").append(" And Currency = ")
		.append("'").append(currency).append("'").append(" And F26 = ").append("'")
		.append(f26).append("'").toString();

		dbpool.delete(strSQL);
	}

	/**
	 * 单独删除,不检验该帐套的状态
	 * @throws Exception
	 */
	public void delete(String centerCode, String accBookType, String accBookCode,
			String yearMonth, String itemCode, String directionIdx, String direcitonOther,
			String currency, String f26) throws Exception {
		// Opens its own pool, wraps the delete in a transaction, commits on success and rolls back
		// and rethrows on failure, the same pattern as the no-argument insert.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			this.delete(dbpool, centerCode, accBookType, accBookCode, yearMonth, itemCode, directionIdx,
					direcitonOther, currency, f26);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception ex) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
	}
	/**
	 * 更新科目余额信息
	 */
	public void update(DbPool dbpool) throws Exception {
		// Sets the same columns insert writes to this object's current values and targets the row
		// whose CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, DirectionIdx, Currency
		// and F26 equal those values; DirecitonOther is written but not matched. Because SET and
		// WHERE read the same getters, key columns are rewritten with their own values, so this
		// method cannot move a row to a different key.
		String strDirectionIdx;
		strDirectionIdx = this.getDirectionIdx();
		// The "00" value is used both in SET and in WHERE, so a blank index updates the row insert
		// stored as "00".
		if (strDirectionIdx.equals(""))
			strDirectionIdx = "00";
		String strDirecitonOther;
		strDirecitonOther = this.getDirecitonOther();
		if (strDirecitonOther.equals(""))
			strDirecitonOther = "";
		String strSQL = new StringBuffer(" Update AccDetailBalTrace Set CenterCode = '")
		.append(escapeSql(this.getCenterCode())).append("'").append(",")
		.append(" AccBookType = ").append("'").append(escapeSql(this.getAccBookType()))
		.append("'").append(",")
		.append(" AccBookCode = ").append("'").append(escapeSql(this.getAccBookCode()))
		.append("'").append(",")
		.append(" YearMonth = ").append("'").append(escapeSql(this.getYearMonth()))
		.append("'").append(",")
		.append(" ItemCode = ").append("'").append(escapeSql(this.getItemCode()))
		.append("'").append(",")
		.append(" F01 = ").append("'").append(escapeSql(this.getF01())).append("'")
		.append(",")
		.append(" F02 = ").append("'").append(escapeSql(this.getF02())).append("'")
		.append(",")
		.append(" F03 = ").append("'").append(escapeSql(this.getF03())).append("'")
		.append(",")
		.append(" F04 = ").append("'").append(escapeSql(this.getF04())).append("'")
		.append(",")
		.append(" F05 = ").append("'").append(escapeSql(this.getF05())).append("'")
		.append(",")
		.append(" F06 = ").append("'").append(escapeSql(this.getF06())).append("'")
		.append(",")
		.append(" F07 = ").append("'").append(escapeSql(this.getF07())).append("'")
		.append(",")
		.append(" F08 = ").append("'").append(escapeSql(this.getF08())).append("'")
		.append(",")
		.append(" F09 = ").append("'").append(escapeSql(this.getF09())).append("'")
		.append(",")
		.append(" F10 = ").append("'").append(escapeSql(this.getF10())).append("'")
		.append(",")
		.append(" F11 = ").append("'").append(escapeSql(this.getF11())).append("'")
		.append(",")
		.append(" F12 = ").append("'").append(escapeSql(this.getF12())).append("'")
		.append(",")
		.append(" F13 = ").append("'").append(escapeSql(this.getF13())).append("'")
		.append(",")
		.append(" F14 = ").append("'").append(escapeSql(this.getF14())).append("'")
		.append(",")
		.append(" F15 = ").append("'").append(escapeSql(this.getF15())).append("'")
		.append(",")
		.append(" F16 = ").append("'").append(escapeSql(this.getF16())).append("'")
		.append(",")
		.append(" F17 = ").append("'").append(escapeSql(this.getF17())).append("'")
		.append(",")
		.append(" F18 = ").append("'").append(escapeSql(this.getF18())).append("'")
		.append(",")
		.append(" F19 = ").append("'").append(escapeSql(this.getF19())).append("'")
		.append(",")
		.append(" F20 = ").append("'").append(escapeSql(this.getF20())).append("'")
		.append(",")
		.append(" F21 = ").append("'").append(escapeSql(this.getF21())).append("'")
		.append(",")
		.append(" F22 = ").append("'").append(escapeSql(this.getF22())).append("'")
		.append(",")
		.append(" F23 = ").append("'").append(escapeSql(this.getF23())).append("'")
		.append(",")
		.append(" F24 = ").append("'").append(escapeSql(this.getF24())).append("'")
		.append(",")
		.append(" F25 = ").append("'").append(escapeSql(this.getF25())).append("'")
		.append(",")
		.append(" F26 = ").append("'").append(escapeSql(this.getF26())).append("'")
		.append(",")
		.append(" F27 = ").append("'").append(escapeSql(this.getF27())).append("'")
		.append(",")
		.append(" F28 = ").append("'").append(escapeSql(this.getF28())).append("'")
		.append(",")
		.append(" F29 = ").append("'").append(escapeSql(this.getF29())).append("'")
		.append(",")
		.append(" F30 = ").append("'").append(escapeSql(this.getF30())).append("'")
		.append(",")
		.append(" DirectionIdx = ").append("'").append(escapeSql(strDirectionIdx)).append("'")
		.append(",")
		.append(" DirecitonOther = ").append("'").append(escapeSql(strDirecitonOther)).append("'")
		.append(",")
		.append(" Currency = ").append("'").append(escapeSql(this.getCurrency())).append("'")
		.append(",")
		.append(" DebitSource = ").append("'").append(escapeSql(this.getDebitSource())).append("'")
		.append(",")
		.append(" CreditSource = ").append("'").append(escapeSql(this.getCreditSource())).append("'")
		.append(",")
		.append(" DebitSourceQuarter = ").append("'").append(escapeSql(this.getDebitSourceQuarter())).append("'")
		.append(",")
		.append(" CreditSourceQuarte = ").append("'").append(escapeSql(this.getCreditSourceQuarte())).append("'")
		.append(",")
		.append(" DebitSourceYear = ").append("'").append(escapeSql(this.getDebitSourceYear())).append("'")
		.append(",")
		.append(" CreditSourceYear = ").append("'").append(escapeSql(this.getCreditSourceYear())).append("'")
		.append(",")
		.append(" DebitDest = ").append("'").append(escapeSql(this.getDebitDest())).append("'")
		.append(",")
		.append(" CreditDest = ").append("'").append(escapeSql(this.getCreditDest())).append("'")
		.append(",")
		.append(" DebitDestQuarter = ").append("'").append(escapeSql(this.getDebitDestQuarter())).append("'")
		.append(",")
		.append(" CreditDestQuarter = ").append("'").append(escapeSql(this.getCreditDestQuarter())).append("'")
		.append(",")
		.append(" DebitDestYear = ").append("'").append(escapeSql(this.getDebitDestYear())).append("'")
		.append(",")
		.append(" CreditDestYear = ").append("'").append(escapeSql(this.getCreditDestYear())).append("'")
		.append(",")
		.append(" BalanceSource = ").append("'").append(escapeSql(this.getBalanceSource())).append("'")
		.append(",")
		.append(" BalanceDest = ").append("'").append(escapeSql(this.getBalanceDest())).append("'")
		.append(",")
		.append(" Flag = ").append("'").append(escapeSql(this.getFlag())).append("'")
		.append(" Where CenterCode = ").append("'").append(escapeSql(this.getCenterCode())).append("'")
		.append(" And AccBookType = ").append("'").append(escapeSql(this.getAccBookType())).append("'")
		.append(" And AccBookCode = ").append("'").append(escapeSql(this.getAccBookCode())).append("'")
		.append(" And YearMonth = ").append("'").append(escapeSql(this.getYearMonth())).append("'")
		.append(" And ItemCode = ").append("'").append(escapeSql(this.getItemCode())).append("'")
		.append(" And DirectionIdx = ").append("'").append(escapeSql(strDirectionIdx)).append("'")
		.append(" And Currency = ").append("'").append(escapeSql(this.getCurrency())).append("'")
		.append(" And F26 = ").append("'").append(escapeSql(this.getF26())).append("'")
		.toString();

		// When no row matches the key, this method does not fall back to inserting one.
		dbpool.update(strSQL);
	}

	/**
	 * 单独更新,不检验该帐套的状态
	 */
	public void update() throws Exception {

		// Same open, transaction, commit or rollback, and close sequence as the no-argument
		// insert, applied to update(dbpool).
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			this.update(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception ex) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 查询科目信息,将结果保存至相应变量,查无记录返回100
	 * 
	 * @throws Exception
	 */
	public int getInfo(DbPool dbpool, String centerCode, String accBookType, String accBookCode,
			String yearMonth, String itemCode, String directionIdx, String currency, String f26) throws Exception {
		// Looks up by eight key values, leaving DirecitonOther out of the match. Text columns are
		// copied with getString, while the amount columns are read with getDouble and turned back
		// into text before reaching the setters.
		String strSQL;
		int intResult = 0;
		// directionIdx must not be null; a blank value is looked up as "00", matching what insert
		// and update store.
		if (directionIdx.equals("")) {
			directionIdx = "00";
		}
		centerCode = escapeSql(centerCode);
		accBookType = escapeSql(accBookType);
		accBookCode = escapeSql(accBookCode);
		yearMonth = escapeSql(yearMonth);
		itemCode = escapeSql(itemCode);
		directionIdx = escapeSql(directionIdx);
		currency = escapeSql(currency);
		f26 = escapeSql(f26);
		strSQL = new StringBuffer(" Select * From AccDetailBalTrace Where CenterCode = '")
		.append(centerCode).append("'").append(" And AccBookType = ").append(
		"'").append(accBookType).append("'").append(" And AccBookCode = ")
		.append("'").append(accBookCode).append("'").append(" And YearMonth = ")
		.append("'").append(yearMonth).append("'").append(" And ItemCode = ")
		.append("'").append(itemCode).append("'").append(" And DirectionIdx = ")
		.append("'").append(directionIdx).append("'").append(" And Currency = ")
		.append("'").append(currency).append("'").append(" And F26 = ").append("'")
		.append(f26).append("'").toString();

		// The query runs on the caller's pool; only the ResultSet is closed here, the connection
		// stays open for the caller.
		ResultSet resultSet = dbpool.query(strSQL);
		// Only the first row is loaded. Without an ORDER BY the database chooses which row comes
		// first, so if several rows share the eight key values but differ in DirecitonOther, the
		// one loaded is not fixed.
		if (resultSet.next()) {
			this.setCenterCode(resultSet.getString("centerCode"));
			this.setAccBookType(resultSet.getString("accBookType"));
			this.setAccBookCode(resultSet.getString("accBookCode"));
			this.setYearMonth(resultSet.getString("yearMonth"));
			this.setItemCode(resultSet.getString("itemCode"));
			this.setF01(resultSet.getString("f01"));
			this.setF02(resultSet.getString("f02"));
			this.setF03(resultSet.getString("f03"));
			this.setF04(resultSet.getString("f04"));
			this.setF05(resultSet.getString("f05"));
			this.setF06(resultSet.getString("f06"));
			this.setF07(resultSet.getString("f07"));
			this.setF08(resultSet.getString("f08"));
			this.setF09(resultSet.getString("f09"));
			this.setF10(resultSet.getString("f10"));
			this.setF11(resultSet.getString("f11"));
			this.setF12(resultSet.getString("f12"));
			this.setF13(resultSet.getString("f13"));
			this.setF14(resultSet.getString("f14"));
			this.setF15(resultSet.getString("f15"));
			this.setF16(resultSet.getString("f16"));
			this.setF17(resultSet.getString("f17"));
			this.setF18(resultSet.getString("f18"));
			this.setF19(resultSet.getString("f19"));
			this.setF20(resultSet.getString("f20"));
			this.setF21(resultSet.getString("f21"));
			this.setF22(resultSet.getString("f22"));
			this.setF23(resultSet.getString("f23"));
			this.setF24(resultSet.getString("f24"));
			this.setF25(resultSet.getString("f25"));
			this.setF26(resultSet.getString("f26"));
			this.setF27(resultSet.getString("f27"));
			this.setF28(resultSet.getString("f28"));
			this.setF29(resultSet.getString("f29"));
			this.setF30(resultSet.getString("f30"));
			this.setDirectionIdx(resultSet.getString("directionIdx"));
			this.setDirecitonOther(resultSet.getString("direcitonOther"));
			this.setCurrency(resultSet.getString("currency"));
			// JDBC getDouble returns 0 for SQL NULL, so an empty amount reads back as "0.0".
			// StringBuffer.append(double) uses Double.toString, so 1500 reads back as "1500.0" and
			// 12345678.9 as "1.23456789E7".
			this.setDebitSource(new StringBuffer().append(resultSet.getDouble(
					"debitSource")).toString());
			this.setCreditSource(new StringBuffer().append(resultSet.getDouble(
			"creditSource")).toString());
			this.setDebitSourceQuarter(new StringBuffer().append(resultSet.getDouble(
					"debitSourceQuarter")).toString());
			this.setCreditSourceQuarte(new StringBuffer().append(resultSet.getDouble(
					"creditSourceQuarte")).toString());
			this.setDebitSourceYear(new StringBuffer().append(resultSet.getDouble(
					"debitSourceYear")).toString());
			this.setCreditSourceYear(new StringBuffer().append(resultSet.getDouble(
					"creditSourceYear")).toString());
			this.setDebitDest(new StringBuffer().append(resultSet.getDouble(
					"debitDest")).toString());
			this.setCreditDest(new StringBuffer().append(resultSet.getDouble(
			"creditDest")).toString());
			this.setDebitDestQuarter(new StringBuffer().append(resultSet.getDouble(
					"debitDestQuarter")).toString());
			this.setCreditDestQuarter(new StringBuffer().append(resultSet.getDouble(
					"creditDestQuarter")).toString());
			this.setDebitDestYear(new StringBuffer().append(resultSet.getDouble(
					"debitDestYear")).toString());
			this.setCreditDestYear(new StringBuffer().append(resultSet.getDouble(
					"creditDestYear")).toString());
			this.setBalanceSource(new StringBuffer().append(resultSet.getDouble(
					"balanceSource")).toString());
			this.setBalanceDest(new StringBuffer().append(resultSet.getDouble(
			"balanceDest")).toString());
			this.setFlag(resultSet.getString("flag"));
			// 0 means a row was found and every field of this object now holds that row's values.
			intResult = 0;
		} else {
			// On a miss this object's fields are left as they were, so values from an earlier call
			// or from the caller remain in place.
			intResult = 100;
		}
		resultSet.close();
		return intResult;
	}

	/**
	 * 单独查询科目信息,将结果保存至相应变量,查无记录返回100
	 */
	public int getInfo(String centerCode, String accBookType, String accBookCode, String yearMonth, String itemCode,
			String directionIdx, String currency, String f26) throws Exception {
		// Read-only, so it opens a pool without a transaction, delegates to getInfo(dbpool, ...),
		// closes the pool and passes the 0 or 100 code through.
		int intResult = 0;

		DbPool dbpool;
		dbpool = new DbPool();

		String strDataSource;
		strDataSource = SysConst.getProperty("DDCCDATASOURCE");

		dbpool.open(strDataSource);
		try {
			intResult = this.getInfo(dbpool, centerCode, accBookType, accBookCode, yearMonth, itemCode, directionIdx,
					currency, f26);
			dbpool.close();
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}

		return intResult;
	}

	public void open(String strSQL) {

	}

	public void fetch(int index) {

	}

	public void close() {

	}

	/**
	 * strWhere is appended verbatim after WHERE without escaping, so callers must quote its
	 * literals themselves, for example ItemCode = '1001'. It must not be empty, because the
	 * statement would end with WHERE alone.
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount;
		intCount = 0;

		String strSQL;
		strSQL = new StringBuffer(" SELECT COUNT(*) FROM AccDetailBalTrace WHERE ").append(
				strWhere).toString();

		ResultSet resultSet = dbpool.query(strSQL);
		// COUNT(*) without grouping yields one row, so intCount becomes the number of matching
		// rows, 0 when none match.
		if (resultSet.next()) {
			intCount = resultSet.getInt(1);
			resultSet.close();
		}

		return intCount;
	}

	/**
	 * Opens its own pool, runs getCount(dbpool, strWhere) with no transaction, closes the pool and
	 * returns the count.
	 */
	public int getCount(String strWhere) throws Exception {
		int intCount;
		intCount = 0;

		DbPool dbpool;
		dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			intCount = this.getCount(dbpool, strWhere);
			dbpool.close();
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}

		return intCount;
	}

	/**
	 * Unlike getCount, strSQL here is a complete statement that runs as given. Only SQLException
	 * and NamingException are caught to close and rethrow; any other exception still passes
	 * through the finally block, which closes the pool.
	 */
	public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException{
		Vector vector;
		vector = new Vector();

		DbPool dbpool;
		dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			vector = this.findByConditions(dbpool, strSQL);
			dbpool.close();
		} catch (SQLException ex) {
			dbpool.close();
			throw ex;
		} catch (NamingException ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}

		return vector;
	}

	/**
	 * Turns each result row into a new AccDetailBalTraceSchema, added to the Vector in the order
	 * the database returns rows; no rows gives an empty Vector, not null. The query must supply
	 * every column read below, since JDBC getters throw SQLException for an unknown column label;
	 * label matching is case-insensitive, so DebitDest in the table satisfies debitDest here.
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException{
		Vector vector = new Vector();
		AccDetailBalTraceSchema accSchema;
		accSchema = null;

		ResultSet resultSet = dbpool.query(strSQL);
		while (resultSet.next()) {
			// A fresh object for each row keeps the Vector entries from sharing state.
			accSchema = new AccDetailBalTraceSchema();

			accSchema.setCenterCode(resultSet.getString("centerCode"));
			accSchema.setAccBookType(resultSet.getString("accBookType"));
			accSchema.setAccBookCode(resultSet.getString("accBookCode"));
			accSchema.setYearMonth(resultSet.getString("yearMonth"));
			accSchema.setItemCode(resultSet.getString("itemCode"));
			accSchema.setF01(resultSet.getString("f01"));
			accSchema.setF02(resultSet.getString("f02"));
			accSchema.setF03(resultSet.getString("f03"));
			accSchema.setF04(resultSet.getString("f04"));
			accSchema.setF05(resultSet.getString("f05"));
			accSchema.setF06(resultSet.getString("f06"));
			accSchema.setF07(resultSet.getString("f07"));
			accSchema.setF08(resultSet.getString("f08"));
			accSchema.setF09(resultSet.getString("f09"));
			accSchema.setF10(resultSet.getString("f10"));
			accSchema.setF11(resultSet.getString("f11"));
			accSchema.setF12(resultSet.getString("f12"));
			accSchema.setF13(resultSet.getString("f13"));
			accSchema.setF14(resultSet.getString("f14"));
			accSchema.setF15(resultSet.getString("f15"));
			accSchema.setF16(resultSet.getString("f16"));
			accSchema.setF17(resultSet.getString("f17"));
			accSchema.setF18(resultSet.getString("f18"));
			accSchema.setF19(resultSet.getString("f19"));
			accSchema.setF20(resultSet.getString("f20"));
			accSchema.setF21(resultSet.getString("f21"));
			accSchema.setF22(resultSet.getString("f22"));
			accSchema.setF23(resultSet.getString("f23"));
			accSchema.setF24(resultSet.getString("f24"));
			accSchema.setF25(resultSet.getString("f25"));
			accSchema.setF26(resultSet.getString("f26"));
			accSchema.setF27(resultSet.getString("f27"));
			accSchema.setF28(resultSet.getString("f28"));
			accSchema.setF29(resultSet.getString("f29"));
			accSchema.setF30(resultSet.getString("f30"));
			accSchema.setDirectionIdx(resultSet.getString("directionIdx"));
			accSchema.setDirecitonOther(resultSet.getString("direcitonOther"));
			accSchema.setCurrency(resultSet.getString("currency"));
			// Amounts pass through getDouble and Double.toString as in getInfo, so an SQL NULL
			// becomes "0.0" and 1500 becomes "1500.0".
			accSchema.setDebitSource(new StringBuffer().append(resultSet.getDouble(
					"debitSource")).toString());
			accSchema.setCreditSource(new StringBuffer().append(resultSet.getDouble(
			"creditSource")).toString());
			accSchema.setDebitSourceQuarter(new StringBuffer().append(resultSet.getDouble(
					"debitSourceQuarter")).toString());
			accSchema.setCreditSourceQuarte(new StringBuffer().append(resultSet.getDouble(
					"creditSourceQuarte")).toString());
			accSchema.setDebitSourceYear(new StringBuffer().append(resultSet.getDouble(
					"debitSourceYear")).toString());
			accSchema.setCreditSourceYear(new StringBuffer().append(resultSet.getDouble(
					"creditSourceYear")).toString());
			accSchema.setDebitDest(new StringBuffer().append(resultSet.getDouble(
			"debitDest")).toString());
			accSchema.setCreditDest(new StringBuffer().append(resultSet.getDouble(
			"creditDest")).toString());
			accSchema.setDebitDestQuarter(new StringBuffer().append(resultSet.getDouble(
					"debitDestQuarter")).toString());
			accSchema.setCreditDestQuarter(new StringBuffer().append(resultSet.getDouble(
					"creditDestQuarter")).toString());
			accSchema.setDebitDestYear(new StringBuffer().append(resultSet.getDouble(
					"debitDestYear")).toString());
			accSchema.setCreditDestYear(new StringBuffer().append(resultSet.getDouble(
			"creditDestYear")).toString());
			accSchema.setBalanceSource(new StringBuffer().append(resultSet.getDouble(
					"balanceSource")).toString());
			accSchema.setBalanceDest(new StringBuffer().append(resultSet.getDouble(
			"balanceDest")).toString());
			accSchema.setFlag(resultSet.getString("flag"));
			vector.add(accSchema);
		}
		resultSet.close();

		return vector;
	}

	/**
	 * strWhere is appended verbatim after WHERE, so it can end in grouping clauses. Only column 1
	 * of the first row is read, so when the query groups by ItemCode the result is the count for
	 * whichever group the database returns first, and 0 when nothing matches.
	 */
	public int getSumCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount;
		intCount = 0;

		StringBuffer strbuff = new StringBuffer(
				" SELECT COUNT(*),ItemCode FROM AccDetailBalTrace WHERE ");

		String strSQL;
		strSQL = strbuff.append(strWhere).toString();

		ResultSet resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {
			intCount = resultSet.getInt(1);
			resultSet.close();
		}

		return intCount;
	}

	/**
	 * Opens its own pool, runs getSumCount(dbpool, strWhere) without a transaction, closes the
	 * pool and returns the count.
	 */
	public int getSumCount(String strWhere) throws Exception {
		int intCount;
		intCount = 0;

		DbPool dbpool;
		dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			intCount = this.getSumCount(dbpool, strWhere);
			dbpool.close();
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}

		return intCount;
	}

	/**
	 * Wrapper on its own pool with the same catch-close-rethrow handling as
	 * findByConditions(String); strSQL is a complete statement run as given.
	 */
	public Vector findSumByConditions(String strSQL) throws Exception, SQLException, NamingException {
		Vector vector;
		vector = new Vector();

		DbPool dbpool;
		dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			vector = this.findSumByConditions(dbpool, strSQL);
			dbpool.close();
		} catch (SQLException ex) {
			dbpool.close();
			throw ex;
		} catch (NamingException ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}

		return vector;
	}

	public Vector findSumByConditions(DbPool dbpool, String strSQL) 
	throws SQLException, NamingException{
		// Fills only YearMonth, ItemCode, DebitDest, CreditDest and BalanceDest; the other fields
		// keep whatever the schema constructor gives them. Aggregated queries therefore need
		// aliases matching these labels, for example SUM(DebitDest) AS DebitDest, or getDouble
		// throws SQLException.
		AccDetailBalTraceSchema accSchema;

		Vector vector = new Vector();
		accSchema = null;

		ResultSet resultSet = dbpool.query(strSQL);
		while (resultSet.next()) {
			accSchema = new AccDetailBalTraceSchema();

			accSchema.setYearMonth(resultSet.getString("yearMonth"));
			accSchema.setItemCode(resultSet.getString("itemCode"));
			// The same getDouble-to-text conversion as elsewhere, so a summed 2500 comes back as
			// "2500.0" and a NULL sum as "0.0".
			accSchema.setDebitDest(new StringBuffer().append(resultSet.getDouble(
			"debitDest")).toString());
			accSchema.setCreditDest(new StringBuffer().append(resultSet.getDouble(
			"creditDest")).toString());
			accSchema.setBalanceDest(new StringBuffer().append(resultSet.getDouble(
					"balanceDest")).toString());

			vector.add(accSchema);
		}

		resultSet.close();

		return vector;
	}

	public static void main(String[] args) {

	}
}
