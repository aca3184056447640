/*
 * Reads and writes rows of the AccDetailBalance table for the record held in the inherited schema
 * fields. Each operation comes in two forms: one that runs on a caller's DbPool, and one that
 * opens its own pool on the data source named by the DDCCDATASOURCE property. The DbPool forms
 * prepare a statement, bind parameters by position, run it and close the statement, leaving
 * transaction control to the caller; the self-opening write forms wrap that call in a transaction.
 * Rows are identified by eight columns (CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode,
 * DirectionIdx, Currency and F26), and a blank DirectionIdx is stored and matched as "00". getInfo
 * loads one row into this object, and updateDetail adds deltas to those loaded amounts, so getInfo
 * must come first.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccDetailBalanceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * <p>
 * Title: DB AccDetailBalance
 * </p>
 * <p>
 * Description: DB AccDetailBalance
 * </p>
 */

public class DBAccDetailBalance extends AccDetailBalanceSchema
{

	public DBAccDetailBalance()
	{
	}

	/**
	 * 总账录入
	 * 
	 * @param dbpool
	 *            DbPool
	 * @exception Exception
	 */
	public void insert(DbPool dbpool) throws Exception
	{
		// A blank DirectionIdx is written as "00", the same default that delete, getInfo and both
		// update methods apply, so a row inserted with "" can later be found by passing "" again.
		// getDirectionIdx must not return null here, since equals is called on its result.
		String strDirectionIdx = getDirectionIdx();
		if (strDirectionIdx.equals(""))
			strDirectionIdx = "00";
		// DirecitonOther is not part of the row key and is stored as read, an empty value staying
		// empty; like DirectionIdx it must be non-null because equals is called on it.
		String strDirecitonOther = getDirecitonOther();
		if (strDirecitonOther.equals(""))
			strDirecitonOther = "";
		// The column list has 53 entries and the values clause 53 placeholders (five groups of ten
		// plus three). The setter calls below bind them in the same order, so a column added or
		// moved here needs its setter at the matching position.
		String strSQL = " Insert Into AccDetailBalance( "
				+ " CenterCode, "
				+ " AccBookType, "
				+ " AccBookCode, "
				+ " YearMonth, "
				+ " ItemCode, "
				+ " F01, "
				+ " F02, "
				+ " F03, "
				+ " F04, "
				+ " F05, "
				+ " F06, "
				+ " F07, "
				+ " F08, "
				+ " F09, "
				+ " F10, "
				+ " F11, "
				+ " F12, "
				+ " F13, "
				+ " F14, "
				+ " F15, "
				+ " F16, "
				+ " F17, "
				+ " F18, "
				+ " F19, "
				+ " F20, "
				+ " F21, "
				+ " F22, "
				+ " F23, "
				+ " F24, "
				+ " F25, "
				+ " F26, "
				+ " F27, "
				+ " F28, "
				+ " F29, "
				+ " F30, "
				+ " DirectionIdx, "
				+ " DirecitonOther, "
				+ " Currency, "
				+ " DebitSource, "
				+ " CreditSource, "
				+ " DebitSourceQuarter, "
				+ " CreditSourceQuarte, "
				+ " DebitSourceYear, "
				+ " CreditSourceYear, "
				+ " DebitDest, "
				+ " CreditDest, "
				+ " DebitDestQuarter, "
				+ " CreditDestQuarter, "
				+ " DebitDestYear, "
				+ " CreditDestYear, "
				+ " BalanceSource, "
				+ " BalanceDest, " + " Flag" + " ) values("
				+ "?,?,?,?,?,?,?,?,?,?,"
				+ "?,?,?,?,?,?,?,?,?,?,"
				+ "?,?,?,?,?,?,?,?,?,?,"
				+ "?,?,?,?,?,?,?,?,?,?,"
				+ "?,?,?,?,?,?,?,?,?,?,"
				+ "?,?,?"
				+ ")";

		dbpool.prepareStatement(strSQL);
		// JDBC parameter positions start at 1; index advances once per call and stands at 54 after
		// Flag is bound.
		int index = 1;
		// Positions 1 to 5 hold the key text columns, 6 to 35 the fields F01 to F30, 36 and 37 the
		// two direction values, and 38 Currency.
		dbpool.setString(index++, this.getCenterCode());
		dbpool.setString(index++, this.getAccBookType());
		dbpool.setString(index++, this.getAccBookCode());
		dbpool.setString(index++, this.getYearMonth());
		dbpool.setString(index++, this.getItemCode());
		dbpool.setString(index++, this.getF01());
		dbpool.setString(index++, this.getF02());
		dbpool.setString(index++, this.getF03());
		dbpool.setString(index++, this.getF04());
		dbpool.setString(index++, this.getF05());
		dbpool.setString(index++, this.getF06());
		dbpool.setString(index++, this.getF07());
		dbpool.setString(index++, this.getF08());
		dbpool.setString(index++, this.getF09());
		dbpool.setString(index++, this.getF10());
		dbpool.setString(index++, this.getF11());
		dbpool.setString(index++, this.getF12());
		dbpool.setString(index++, this.getF13());
		dbpool.setString(index++, this.getF14());
		dbpool.setString(index++, this.getF15());
		dbpool.setString(index++, this.getF16());
		dbpool.setString(index++, this.getF17());
		dbpool.setString(index++, this.getF18());
		dbpool.setString(index++, this.getF19());
		dbpool.setString(index++, this.getF20());
		dbpool.setString(index++, this.getF21());
		dbpool.setString(index++, this.getF22());
		dbpool.setString(index++, this.getF23());
		dbpool.setString(index++, this.getF24());
		dbpool.setString(index++, this.getF25());
		dbpool.setString(index++, this.getF26());
		dbpool.setString(index++, this.getF27());
		dbpool.setString(index++, this.getF28());
		dbpool.setString(index++, this.getF29());
		dbpool.setString(index++, this.getF30());
		dbpool.setString(index++, strDirectionIdx);
		dbpool.setString(index++, strDirecitonOther);
		dbpool.setString(index++, this.getCurrency());
		// Positions 39 to 52 are the fourteen amount columns; the schema holds them as strings and
		// they are passed to setDouble in that form.
		dbpool.setDouble(index++, this.getDebitSource());
		dbpool.setDouble(index++, this.getCreditSource());
		dbpool.setDouble(index++, this.getDebitSourceQuarter());
		dbpool.setDouble(index++, this.getCreditSourceQuarte());
		dbpool.setDouble(index++, this.getDebitSourceYear());
		dbpool.setDouble(index++, this.getCreditSourceYear());
		dbpool.setDouble(index++, this.getDebitDest());
		dbpool.setDouble(index++, this.getCreditDest());
		dbpool.setDouble(index++, this.getDebitDestQuarter());
		dbpool.setDouble(index++, this.getCreditDestQuarter());
		dbpool.setDouble(index++, this.getDebitDestYear());
		dbpool.setDouble(index++, this.getCreditDestYear());
		dbpool.setDouble(index++, this.getBalanceSource());
		dbpool.setDouble(index++, this.getBalanceDest());
		// Flag fills position 53, the last placeholder.
		dbpool.setString(index++, this.getFlag());

		// The statement runs inside whatever transaction dbpool has open; this method neither
		// commits nor rolls back.
		dbpool.executePreparedUpdate();
		// Only the statement is closed, not the pool, so a caller can run further statements in
		// the same transaction.
		dbpool.closePreparedStatement();

	}

	/**
	 * 总账录入
	 * 
	 * @exception Exception
	 */
	public void insert() throws Exception
	{
		// Opens its own pool, so the insert commits on its own and cannot join a caller's
		// transaction; use insert(DbPool) for that.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try
		{
			// The transaction is begun before the insert so that the commit or rollback below
			// decides whether the row persists.
			dbpool.beginTransaction();

			this.insert(dbpool);

			dbpool.commitTransaction();

			dbpool.close();
		} catch (Exception e)
		{
			// Any exception from the insert or the commit lands here; the work is rolled back and
			// the same exception is rethrown to the caller.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		} finally
		{
			// The finally block closes the pool whether the insert succeeded or failed.
			dbpool.close();
		}

	}

	/**
	 * 总账录入删除
	 * 
	 * @param dbpool
	 *            DbPool
	 * @exception Exception
	 */
	public void delete(DbPool dbpool, String centerCode, String accBookType,
			String accBookCode, String yearMonth, String itemCode,
			String directionIdx, String direcitonOther, String currency,
			String f26) throws Exception
	{
		// The key values come from the arguments rather than this object; a blank directionIdx
		// becomes "00" to match how insert and update store it, and a null one throws.
		if (directionIdx.equals(""))
			directionIdx = "00";
		// Every row matching all eight conditions is removed. When none matches, the DELETE
		// affects zero rows.
		String strSQL = " Delete From AccDetailBalance Where "
				+ " CenterCode = ? "
				+ " And AccBookType = ? "
				+ " And AccBookCode = ? "
				+ " And YearMonth = ? "
				+ " And ItemCode = ? "
				+ " And DirectionIdx = ? "
				+ " And Currency = ? " + " And F26 = ? ";

		dbpool.prepareStatement(strSQL);
		int index = 1;
		// Parameters 1 to 8 follow the WHERE clause order exactly.
		dbpool.setString(index++, centerCode);
		dbpool.setString(index++, accBookType);
		dbpool.setString(index++, accBookCode);
		dbpool.setString(index++, yearMonth);
		dbpool.setString(index++, itemCode);
		dbpool.setString(index++, directionIdx);
		dbpool.setString(index++, currency);
		dbpool.setString(index++, f26);

		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * 总账录入删除
	 * 
	 * @exception Exception
	 */
	public void delete(String centerCode, String accBookType,
			String accBookCode, String yearMonth, String itemCode,
			String directionIdx, String direcitonOther, String currency,
			String f26) throws Exception
	{

		// Runs the delete in its own transaction on a freshly opened pool, rolling back and
		// rethrowing on failure.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try
		{
			dbpool.beginTransaction();

			this.delete(dbpool, centerCode, accBookType, accBookCode,
					yearMonth, itemCode, directionIdx, direcitonOther,
					currency, f26);

			dbpool.commitTransaction();

			dbpool.close();
		} catch (Exception e)
		{
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		} finally
		{
			dbpool.close();
		}

	}

	/**
	 * 总账录入修改
	 * 
	 * @param dbpool
	 *            DbPool
	 * @exception Exception
	 */
	public void update(DbPool dbpool) throws Exception
	{
		// Same defaulting as insert: a blank DirectionIdx becomes "00" and both direction values
		// must be non-null.
		String strDirectionIdx = getDirectionIdx();
		if (strDirectionIdx.equals(""))
			strDirectionIdx = "00";
		String strDirecitonOther = getDirecitonOther();
		if (strDirecitonOther.equals(""))
			strDirecitonOther = "";
		// Every column is set from this object, key columns included, and the WHERE clause locates
		// the row with the same key getters. An update therefore cannot move a row to a different
		// key: changing a key field on this object makes the statement target the row with the new
		// key. The 53 SET placeholders come first and the 8 WHERE placeholders after, 61 in all.
		String strSQL = " Update AccDetailBalance Set "
				+ " CenterCode = ? "
				+ ", AccBookType = ?"
				+ ", AccBookCode = ?"
				+ ", YearMonth = ? "
				+ ", ItemCode = ? "
				+ ", F01 = ? "
				+ ", F02 = ? "
				+ ", F03 = ? "
				+ ", F04 = ? "
				+ ", F05 = ? "
				+ ", F06 = ? "
				+ ", F07 = ? "
				+ ", F08 = ? "
				+ ", F09 = ? "
				+ ", F10 = ? "
				+ ", F11 = ? "
				+ ", F12 = ? "
				+ ", F13 = ? "
				+ ", F14 = ? "
				+ ", F15 = ? "
				+ ", F16 = ? "
				+ ", F17 = ? "
				+ ", F18 = ? "
				+ ", F19 = ? "
				+ ", F20 = ? "
				+ ", F21 = ? "
				+ ", F22 = ? "
				+ ", F23 = ? "
				+ ", F24 = ? "
				+ ", F25 = ? "
				+ ", F26 = ? "
				+ ", F27 = ? "
				+ ", F28 = ? "
				+ ", F29 = ? "
				+ ", F30 = ? "
				+ ", DirectionIdx = ? "
				+ ", DirecitonOther = ? "
				+ ", Currency = ? "
				+ ", DebitSource = ? "
				+ ", CreditSource = ?"
				+ ", DebitSourceQuarter = ?"
				+ ", CreditSourceQuarte = ?"
				+ ", DebitSourceYear = ?"
				+ ", CreditSourceYear =?"
				+ ", DebitDest = ?"
				+ ", CreditDest =?"
				+ ", DebitDestQuarter =?"
				+ ", CreditDestQuarter = ? "
				+ ", DebitDestYear =?"
				+ ", CreditDestYear = ? "
				+ ", BalanceSource =?"
				+ ", BalanceDest = ? "
				+ ", Flag =?"
				+ " Where CenterCode = ? "
				+ " And AccBookType =?"
				+ " And AccBookCode =?"
				+ " And YearMonth = ? "
				+ " And ItemCode =?"
				+ " And DirectionIdx = ? "
				+ " And Currency =?"
				+ " And F26 = ? ";

		dbpool.prepareStatement(strSQL);
		int index = 1;
		// Positions 1 to 53 mirror insert's binding order.
		dbpool.setString(index++, this.getCenterCode());
		dbpool.setString(index++, this.getAccBookType());
		dbpool.setString(index++, this.getAccBookCode());
		dbpool.setString(index++, this.getYearMonth());
		dbpool.setString(index++, this.getItemCode());
		dbpool.setString(index++, this.getF01());
		dbpool.setString(index++, this.getF02());
		dbpool.setString(index++, this.getF03());
		dbpool.setString(index++, this.getF04());
		dbpool.setString(index++, this.getF05());
		dbpool.setString(index++, this.getF06());
		dbpool.setString(index++, this.getF07());
		dbpool.setString(index++, this.getF08());
		dbpool.setString(index++, this.getF09());
		dbpool.setString(index++, this.getF10());
		dbpool.setString(index++, this.getF11());
		dbpool.setString(index++, this.getF12());
		dbpool.setString(index++, this.getF13());
		dbpool.setString(index++, this.getF14());
		dbpool.setString(index++, this.getF15());
		dbpool.setString(index++, this.getF16());
		dbpool.setString(index++, this.getF17());
		dbpool.setString(index++, this.getF18());
		dbpool.setString(index++, this.getF19());
		dbpool.setString(index++, this.getF20());
		dbpool.setString(index++, this.getF21());
		dbpool.setString(index++, this.getF22());
		dbpool.setString(index++, this.getF23());
		dbpool.setString(index++, this.getF24());
		dbpool.setString(index++, this.getF25());
		dbpool.setString(index++, this.getF26());
		dbpool.setString(index++, this.getF27());
		dbpool.setString(index++, this.getF28());
		dbpool.setString(index++, this.getF29());
		dbpool.setString(index++, this.getF30());
		dbpool.setString(index++, strDirectionIdx);
		dbpool.setString(index++, strDirecitonOther);
		dbpool.setString(index++, this.getCurrency());
		dbpool.setDouble(index++, this.getDebitSource());
		dbpool.setDouble(index++, this.getCreditSource());
		dbpool.setDouble(index++, this.getDebitSourceQuarter());
		dbpool.setDouble(index++, this.getCreditSourceQuarte());
		dbpool.setDouble(index++, this.getDebitSourceYear());
		dbpool.setDouble(index++, this.getCreditSourceYear());
		dbpool.setDouble(index++, this.getDebitDest());
		dbpool.setDouble(index++, this.getCreditDest());
		dbpool.setDouble(index++, this.getDebitDestQuarter());
		dbpool.setDouble(index++, this.getCreditDestQuarter());
		dbpool.setDouble(index++, this.getDebitDestYear());
		dbpool.setDouble(index++, this.getCreditDestYear());
		dbpool.setDouble(index++, this.getBalanceSource());
		dbpool.setDouble(index++, this.getBalanceDest());
		dbpool.setString(index++, this.getFlag());
		// Positions 54 to 61 rebind the key for the WHERE clause, using the defaulted
		// strDirectionIdx so that a blank value matches a row stored as "00".
		dbpool.setString(index++, this.getCenterCode());
		dbpool.setString(index++, this.getAccBookType());
		dbpool.setString(index++, this.getAccBookCode());
		dbpool.setString(index++, this.getYearMonth());
		dbpool.setString(index++, this.getItemCode());
		dbpool.setString(index++, strDirectionIdx);
		dbpool.setString(index++, this.getCurrency());
		dbpool.setString(index++, this.getF26());

		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();

	}

	/**
	 * 总账录入修改
	 * 
	 * @param dbpool
	 *            DbPool
	 * @exception Exception
	 */
	public void updateDetail(DbPool dbpool, double iDebitSource,
			double iDebitDest, double iCreditSource, double iCreditDest)
			throws Exception
	{
		// Each amount is the loaded value plus a delta, computed as a double and turned back to
		// text by string concatenation; a stored DebitSource of "100.0" with iDebitSource 20 gives
		// "120.0". The plain, quarter and year columns on each side get the same delta.
		// Double.parseDouble throws if a loaded value is null or not numeric, so this object must
		// hold a full row, as getInfo leaves it, before the call.
		String DebitSource = "" + (Double.parseDouble(this.getDebitSource()) + iDebitSource);
		String CreditSource = "" + (Double.parseDouble(this.getCreditSource()) + iCreditSource);
		String DebitSourceQuarter = "" + (Double.parseDouble(this.getDebitSourceQuarter()) + iDebitSource);
		String CreditSourceQuarter = "" + (Double.parseDouble(this.getCreditSourceQuarte()) + iCreditSource);
		String DebitSourceYear = "" + (Double.parseDouble(this.getDebitSourceYear()) + iDebitSource);
		String CreditSourceYear = "" + (Double.parseDouble(this.getCreditSourceYear()) + iCreditSource);
		String DebitDest = "" + (Double.parseDouble(this.getDebitDest()) + iDebitDest);
		String CreditDest = "" + (Double.parseDouble(this.getCreditDest()) + iCreditDest);
		String DebitDestQuarter = "" + (Double.parseDouble(this.getDebitDestQuarter()) + iDebitDest);
		String CreditDestQuarter = "" + (Double.parseDouble(this.getCreditDestQuarter()) + iCreditDest);
		String DebitDestYear = "" + (Double.parseDouble(this.getDebitDestYear()) + iDebitDest);
		String CreditDestYear = "" + (Double.parseDouble(this.getCreditDestYear()) + iCreditDest);
		// Balances move by debit minus credit: a BalanceSource of 500.0 with iDebitSource 20 and
		// iCreditSource 5 becomes 515.0. BalanceDest changes the same way with the Dest deltas.
		String BalanceSource = ""
				+ (Double.parseDouble(this.getBalanceSource()) + iDebitSource - iCreditSource);
		String BalanceDest = ""
				+ (Double.parseDouble(this.getBalanceDest()) + iDebitDest - iCreditDest);
		// The computed sums go only into the statement and this object's amount fields keep their
		// old values. A second call on the same object therefore adds its deltas to the same base
		// unless the row is first loaded again with getInfo.
		String strDirectionIdx = getDirectionIdx();
		if (strDirectionIdx.equals(""))
			strDirectionIdx = "00";
		String strDirecitonOther = getDirecitonOther();
		if (strDirecitonOther.equals(""))
			strDirecitonOther = "";

		// Same 61-placeholder statement and row key as update; only the fourteen amount bindings
		// differ.
		String strSQL = " Update AccDetailBalance Set "
				+ " CenterCode = ? "
				+ ", AccBookType = ? "
				+ ", AccBookCode = ? "
				+ ", YearMonth = ? "
				+ ", ItemCode = ? "
				+ ", F01 = ? "
				+ ", F02 = ? "
				+ ", F03 = ? "
				+ ", F04 = ? "
				+ ", F05 = ? "
				+ ", F06 = ? "
				+ ", F07 = ? "
				+ ", F08 = ? "
				+ ", F09 = ? "
				+ ", F10 = ? "
				+ ", F11 = ? "
				+ ", F12 = ? "
				+ ", F13 = ? "
				+ ", F14 = ? "
				+ ", F15 = ? "
				+ ", F16 = ? "
				+ ", F17 = ? "
				+ ", F18 = ? "
				+ ", F19 = ? "
				+ ", F20 = ? "
				+ ", F21 = ? "
				+ ", F22 = ? "
				+ ", F23 = ? "
				+ ", F24 = ? "
				+ ", F25 = ? "
				+ ", F26 = ? "
				+ ", F27 = ? "
				+ ", F28 = ? "
				+ ", F29 = ? "
				+ ", F30 = ? "
				+ ", DirectionIdx = ? "
				+ ", DirecitonOther = ? "
				+ ", Currency = ? "
				+ ", DebitSource = ? "
				+ ", CreditSource = ? "
				+ ", DebitSourceQuarter = ? "
				+ ", CreditSourceQuarte = ? "
				+ ", DebitSourceYear = ? "
				+ ", CreditSourceYear = ? "
				+ ", DebitDest = ? "
				+ ", CreditDest = ? "
				+ ", DebitDestQuarter = ? "
				+ ", CreditDestQuarter = ? "
				+ ", DebitDestYear = ? "
				+ ", CreditDestYear = ? "
				+ ", BalanceSource = ? "
				+ ", BalanceDest = ? "
				+ ", Flag = ? "
				+ " Where CenterCode = ? "
				+ " And AccBookType = ? "
				+ " And AccBookCode = ? "
				+ " And YearMonth = ? "
				+ " And ItemCode = ? "
				+ " And DirectionIdx = ? "
				+ " And Currency = ? "
				+ " And F26 = ? ";

		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, this.getCenterCode());
		dbpool.setString(index++, this.getAccBookType());
		dbpool.setString(index++, this.getAccBookCode());
		dbpool.setString(index++, this.getYearMonth());
		dbpool.setString(index++, this.getItemCode());
		dbpool.setString(index++, this.getF01());
		dbpool.setString(index++, this.getF02());
		dbpool.setString(index++, this.getF03());
		dbpool.setString(index++, this.getF04());
		dbpool.setString(index++, this.getF05());
		dbpool.setString(index++, this.getF06());
		dbpool.setString(index++, this.getF07());
		dbpool.setString(index++, this.getF08());
		dbpool.setString(index++, this.getF09());
		dbpool.setString(index++, this.getF10());
		dbpool.setString(index++, this.getF11());
		dbpool.setString(index++, this.getF12());
		dbpool.setString(index++, this.getF13());
		dbpool.setString(index++, this.getF14());
		dbpool.setString(index++, this.getF15());
		dbpool.setString(index++, this.getF16());
		dbpool.setString(index++, this.getF17());
		dbpool.setString(index++, this.getF18());
		dbpool.setString(index++, this.getF19());
		dbpool.setString(index++, this.getF20());
		dbpool.setString(index++, this.getF21());
		dbpool.setString(index++, this.getF22());
		dbpool.setString(index++, this.getF23());
		dbpool.setString(index++, this.getF24());
		dbpool.setString(index++, this.getF25());
		dbpool.setString(index++, this.getF26());
		dbpool.setString(index++, this.getF27());
		dbpool.setString(index++, this.getF28());
		dbpool.setString(index++, this.getF29());
		dbpool.setString(index++, this.getF30());
		dbpool.setString(index++, strDirectionIdx);
		dbpool.setString(index++, strDirecitonOther);
		dbpool.setString(index++, this.getCurrency());
		// Positions 39 to 52 take the recomputed totals instead of this object's stored amounts.
		dbpool.setDouble(index++, DebitSource);
		dbpool.setDouble(index++, CreditSource);
		dbpool.setDouble(index++, DebitSourceQuarter);
		dbpool.setDouble(index++, CreditSourceQuarter);
		dbpool.setDouble(index++, DebitSourceYear);
		dbpool.setDouble(index++, CreditSourceYear);
		dbpool.setDouble(index++, DebitDest);
		dbpool.setDouble(index++, CreditDest);
		dbpool.setDouble(index++, DebitDestQuarter);
		dbpool.setDouble(index++, CreditDestQuarter);
		dbpool.setDouble(index++, DebitDestYear);
		dbpool.setDouble(index++, CreditDestYear);
		dbpool.setDouble(index++, BalanceSource);
		dbpool.setDouble(index++, BalanceDest);
		dbpool.setString(index++, this.getFlag());
		// The WHERE parameters are bound exactly as in update, so the row updated is the one whose
		// amounts were loaded, provided no key field changed since getInfo.
		dbpool.setString(index++, this.getCenterCode());
		dbpool.setString(index++, this.getAccBookType());
		dbpool.setString(index++, this.getAccBookCode());
		dbpool.setString(index++, this.getYearMonth());
		dbpool.setString(index++, this.getItemCode());
		dbpool.setString(index++, strDirectionIdx);
		dbpool.setString(index++, this.getCurrency());
		dbpool.setString(index++, this.getF26());

		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();

	}

	/**
	 * 总账录入修改
	 * 
	 * @exception Exception
	 */
	public void update() throws Exception
	{
		// Runs update(DbPool) in its own transaction on a freshly opened pool, rolling back and
		// rethrowing on failure.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try
		{
			dbpool.beginTransaction();

			this.update(dbpool);

			dbpool.commitTransaction();

			dbpool.close();
		} catch (Exception e)
		{
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		} finally
		{
			dbpool.close();
		}

	}

	/**
	 * 获取 总账录入
	 * 
	 * @param dbpool
	 *            DbPool
	 * @return int
	 * @exception Exception
	 */
	public int getInfo(DbPool dbpool, String centerCode, String accBookType,
			String accBookCode, String yearMonth, String itemCode,
			String directionIdx, String currency, String f26)
			throws Exception
	{

		// Returns 0 when a row is found and loaded into this object, and 100 when none matches; in
		// the second case this object's fields are left unchanged.
		int intResult = 0;
		// Defaulting a blank directionIdx to "00" lets callers look up rows stored through insert
		// with an empty DirectionIdx.
		if (directionIdx.equals(""))
			directionIdx = "00";

		String strSQL = " Select * From AccDetailBalance Where "
				+ " CenterCode = ? "
				+ " And AccBookType = ? "
				+ " And AccBookCode = ? "
				+ " And YearMonth = ? "
				+ " And ItemCode = ? "
				+ " And DirectionIdx = ? "
				+ " And Currency = ? " + " And F26 = ? ";

		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, centerCode);
		dbpool.setString(index++, accBookType);
		dbpool.setString(index++, accBookCode);
		dbpool.setString(index++, yearMonth);
		dbpool.setString(index++, itemCode);
		dbpool.setString(index++, directionIdx);
		dbpool.setString(index++, currency);
		dbpool.setString(index++, f26);

		ResultSet resultSet = dbpool.executePreparedQuery();

		// Only the first matching row is read; any further rows with the same eight key values are
		// ignored.
		if (resultSet.next())
		{

			// Text columns are copied as returned, so a SQL NULL becomes a null field, which later
			// makes insert or update throw if it is DirectionIdx or DirecitonOther.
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
			// Amounts are read with getDouble and stored as text, so a SQL NULL is stored as "0.0"
			// and 12.5 as "12.5". This is the form updateDetail parses back.
			this.setDebitSource("" + resultSet.getDouble("debitSource"));
			this.setCreditSource("" + resultSet.getDouble("creditSource"));
			this.setDebitSourceQuarter("" + resultSet.getDouble("debitSourceQuarter"));
			this.setCreditSourceQuarte("" + resultSet.getDouble("creditSourceQuarte"));
			this.setDebitSourceYear("" + resultSet.getDouble("debitSourceYear"));
			this.setCreditSourceYear("" + resultSet.getDouble("creditSourceYear"));
			this.setDebitDest("" + resultSet.getDouble("debitDest"));
			this.setCreditDest("" + resultSet.getDouble("creditDest"));
			this.setDebitDestQuarter("" + resultSet.getDouble("debitDestQuarter"));
			this.setCreditDestQuarter("" + resultSet.getDouble("creditDestQuarter"));
			this.setDebitDestYear("" + resultSet.getDouble("debitDestYear"));
			this.setCreditDestYear("" + resultSet.getDouble("creditDestYear"));
			this.setBalanceSource("" + resultSet.getDouble("balanceSource"));
			this.setBalanceDest("" + resultSet.getDouble("balanceDest"));
			this.setFlag(resultSet.getString("flag"));

			intResult = 0;
		} else
		{
			intResult = 100;
		}
		// The result set and statement are closed here, but the pool stays open for the caller.
		resultSet.close();
		dbpool.closePreparedStatement();

		return intResult;
	}

	/**
	 * 获取 总账录入
	 * 
	 * @return int
	 * @exception Exception
	 */
	public int getInfo(String centerCode, String accBookType,
			String accBookCode, String yearMonth, String itemCode,
			String directionIdx, String currency, String f26)
			throws Exception
	{
		// Opens a pool for a single lookup and begins no transaction, since it only reads; it
		// returns getInfo's 0 or 100.
		int intResult = 0;
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try
		{
			intResult = this.getInfo(dbpool, centerCode, accBookType,
					accBookCode, yearMonth, itemCode, directionIdx, currency,
					f26);
			dbpool.close();
		} catch (Exception e)
		{
			dbpool.close();
			throw e;
		} finally
		{
			dbpool.close();
		}
		return intResult;
	}

	public void open(String strSQL)
	{
	}

	public void fetch(int index)
	{
	}

	public void close()
	{
	}

	public int getCount(DbPool dbpool, String strWhere) throws Exception
	{
		// Stays 0 if the query returns no row.
		int intCount = 0;

		// strWhere is appended after WHERE as raw SQL with nothing bound, so it must be a complete
		// condition without the WHERE keyword. For example, "CenterCode = '01'" yields SELECT
		// COUNT(*) FROM AccDetailBalance WHERE CenterCode = '01'.
		String strSQL = " SELECT COUNT(*) FROM AccDetailBalance WHERE "
				+ strWhere;

		ResultSet resultSet = dbpool.query(strSQL);

		if (resultSet.next())
		{
			// COUNT(*) without grouping returns exactly one row, and the value comes from its
			// first column.
			intCount = resultSet.getInt(1);
			resultSet.close();
		}

		return intCount;
	}

	public int getCount(String strWhere) throws Exception
	{
		// Opens a pool for one count query without a transaction; exceptions propagate after the
		// pool is closed.
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try
		{
			intCount = this.getCount(dbpool, strWhere);
			dbpool.close();
		} catch (Exception e)
		{
			dbpool.close();
			throw e;
		} finally
		{
			dbpool.close();
		}
		return intCount;
	}

	/**
	 * Runs caller-written SQL on a pool of its own and returns the mapped rows. SQLException and
	 * NamingException are caught and rethrown after closing, and any other exception passes
	 * through the finally block, which still closes the pool.
	 */
	public Vector findByConditions(String strSQL) throws Exception,
			SQLException, NamingException
	{
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try
		{
			vector = this.findByConditions(dbpool, strSQL);
			dbpool.close();
		} catch (SQLException e1)
		{
			dbpool.close();
			throw e1;
		} catch (NamingException e2)
		{
			dbpool.close();
			throw e2;
		} finally
		{
			dbpool.close();
		}
		return vector;
	}

	/**
	 * strSQL must be a full SELECT whose result carries every column read below under those names;
	 * a missing column makes getString or getDouble throw SQLException. An empty result gives an
	 * empty Vector.
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL)
			throws SQLException, NamingException
	{
		Vector vector = new Vector();
		AccDetailBalanceSchema accDetailBalanceSchema = null;

		// Unlike getInfo, this calls dbpool.query with no bound parameters, so the SQL runs
		// exactly as given.
		ResultSet resultSet = dbpool.query(strSQL);
		while (resultSet.next())
		{
			// A new plain AccDetailBalanceSchema, not a DBAccDetailBalance, is built per row, so
			// each Vector element is independent of this object and of the others.
			accDetailBalanceSchema = new AccDetailBalanceSchema();

			accDetailBalanceSchema.setCenterCode(resultSet.getString("centerCode"));
			accDetailBalanceSchema.setAccBookType(resultSet.getString("accBookType"));
			accDetailBalanceSchema.setAccBookCode(resultSet.getString("accBookCode"));
			accDetailBalanceSchema.setYearMonth(resultSet.getString("yearMonth"));
			accDetailBalanceSchema.setItemCode(resultSet.getString("itemCode"));
			accDetailBalanceSchema.setF01(resultSet.getString("f01"));
			accDetailBalanceSchema.setF02(resultSet.getString("f02"));
			accDetailBalanceSchema.setF03(resultSet.getString("f03"));
			accDetailBalanceSchema.setF04(resultSet.getString("f04"));
			accDetailBalanceSchema.setF05(resultSet.getString("f05"));
			accDetailBalanceSchema.setF06(resultSet.getString("f06"));
			accDetailBalanceSchema.setF07(resultSet.getString("f07"));
			accDetailBalanceSchema.setF08(resultSet.getString("f08"));
			accDetailBalanceSchema.setF09(resultSet.getString("f09"));
			accDetailBalanceSchema.setF10(resultSet.getString("f10"));
			accDetailBalanceSchema.setF11(resultSet.getString("f11"));
			accDetailBalanceSchema.setF12(resultSet.getString("f12"));
			accDetailBalanceSchema.setF13(resultSet.getString("f13"));
			accDetailBalanceSchema.setF14(resultSet.getString("f14"));
			accDetailBalanceSchema.setF15(resultSet.getString("f15"));
			accDetailBalanceSchema.setF16(resultSet.getString("f16"));
			accDetailBalanceSchema.setF17(resultSet.getString("f17"));
			accDetailBalanceSchema.setF18(resultSet.getString("f18"));
			accDetailBalanceSchema.setF19(resultSet.getString("f19"));
			accDetailBalanceSchema.setF20(resultSet.getString("f20"));
			accDetailBalanceSchema.setF21(resultSet.getString("f21"));
			accDetailBalanceSchema.setF22(resultSet.getString("f22"));
			accDetailBalanceSchema.setF23(resultSet.getString("f23"));
			accDetailBalanceSchema.setF24(resultSet.getString("f24"));
			accDetailBalanceSchema.setF25(resultSet.getString("f25"));
			accDetailBalanceSchema.setF26(resultSet.getString("f26"));
			accDetailBalanceSchema.setF27(resultSet.getString("f27"));
			accDetailBalanceSchema.setF28(resultSet.getString("f28"));
			accDetailBalanceSchema.setF29(resultSet.getString("f29"));
			accDetailBalanceSchema.setF30(resultSet.getString("f30"));
			accDetailBalanceSchema.setDirectionIdx(resultSet.getString("directionIdx"));
			accDetailBalanceSchema.setDirecitonOther(resultSet.getString("direcitonOther"));
			accDetailBalanceSchema.setCurrency(resultSet.getString("currency"));
			// Amounts are mapped as in getInfo: read as double and stored as text, with a SQL NULL
			// becoming "0.0".
			accDetailBalanceSchema.setDebitSource("" + resultSet.getDouble("debitSource"));
			accDetailBalanceSchema.setCreditSource("" + resultSet.getDouble("creditSource"));
			accDetailBalanceSchema.setDebitSourceQuarter("" + resultSet.getDouble("debitSourceQuarter"));
			accDetailBalanceSchema.setCreditSourceQuarte("" + resultSet.getDouble("creditSourceQuarte"));
			accDetailBalanceSchema.setDebitSourceYear("" + resultSet.getDouble("debitSourceYear"));
			accDetailBalanceSchema.setCreditSourceYear("" + resultSet.getDouble("creditSourceYear"));
			accDetailBalanceSchema.setDebitDest("" + resultSet.getDouble("debitDest"));
			accDetailBalanceSchema.setCreditDest("" + resultSet.getDouble("creditDest"));
			accDetailBalanceSchema.setDebitDestQuarter("" + resultSet.getDouble("debitDestQuarter"));
			accDetailBalanceSchema.setCreditDestQuarter("" + resultSet.getDouble("creditDestQuarter"));
			accDetailBalanceSchema.setDebitDestYear("" + resultSet.getDouble("debitDestYear"));
			accDetailBalanceSchema.setCreditDestYear("" + resultSet.getDouble("creditDestYear"));
			accDetailBalanceSchema.setBalanceSource("" + resultSet.getDouble("balanceSource"));
			accDetailBalanceSchema.setBalanceDest("" + resultSet.getDouble("balanceDest"));
			accDetailBalanceSchema.setFlag(resultSet.getString("flag"));

			// Rows are appended in the order the query returns them.
			vector.add(accDetailBalanceSchema);
		}
		resultSet.close();

		return vector;
	}

	public int getSumCount(DbPool dbpool, String strWhere) throws Exception
	{
		int intCount = 0;

		// strWhere goes inside the subquery, so anything it adds after the condition shapes the
		// rows counted. With a trailing GROUP BY ItemCode, the count is the number of distinct
		// item codes rather than of rows. The alias t names the derived table, which some
		// databases require.
		String strSQL = " SELECT COUNT(*) FROM ( SELECT ItemCode FROM AccDetailBalance WHERE "
				+ strWhere + " ) t";

		ResultSet resultSet = dbpool.query(strSQL);

		if (resultSet.next())
		{
			intCount = resultSet.getInt(1);
			resultSet.close();
		}

		return intCount;
	}

	public int getSumCount(String strWhere) throws Exception
	{
		// Opens a pool for one count query without a transaction and closes it on every path.
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try
		{
			intCount = this.getSumCount(dbpool, strWhere);
			dbpool.close();
		} catch (Exception e)
		{
			dbpool.close();
			throw e;
		} finally
		{
			dbpool.close();
		}
		return intCount;
	}

	/**
	 * Same pool handling as findByConditions(String), delegating to the five-column mapping below.
	 */
	public Vector findSumByConditions(String strSQL) throws Exception,
			SQLException, NamingException
	{
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try
		{
			vector = this.findSumByConditions(dbpool, strSQL);
			dbpool.close();
		} catch (SQLException e1)
		{
			dbpool.close();
			throw e1;
		} catch (NamingException e2)
		{
			dbpool.close();
			throw e2;
		} finally
		{
			dbpool.close();
		}
		return vector;
	}

	/**
	 * Maps only yearMonth, itemCode, debitDest, creditDest and balanceDest, so strSQL need return
	 * just those columns, such as SUM expressions aliased to those names. Every other field of
	 * each schema object keeps its default value.
	 */
	public Vector findSumByConditions(DbPool dbpool, String strSQL)
			throws SQLException, NamingException
	{
		Vector vector = new Vector();
		AccDetailBalanceSchema accDetailBalanceSchema = null;

		ResultSet resultSet = dbpool.query(strSQL);

		while (resultSet.next())
		{
			accDetailBalanceSchema = new AccDetailBalanceSchema();

			accDetailBalanceSchema.setYearMonth(resultSet.getString("yearMonth"));
			accDetailBalanceSchema.setItemCode(resultSet.getString("itemCode"));
			// The Dest amounts follow the same rule as elsewhere: read as double, stored as text,
			// with NULL becoming "0.0".
			accDetailBalanceSchema.setDebitDest("" + resultSet.getDouble("debitDest"));
			accDetailBalanceSchema.setCreditDest("" + resultSet.getDouble("creditDest"));
			accDetailBalanceSchema.setBalanceDest("" + resultSet.getDouble("balanceDest"));

			vector.add(accDetailBalanceSchema);
		}
		resultSet.close();

		return vector;
	}

	public static void main(String[] args)
	{
	}
}
