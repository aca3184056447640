/*
 * Maps rows of the AccDetailBalance table to and from the fields inherited from
 * AccDetailBalanceSchema by building SQL text and running it through a DbPool. Most operations
 * come in pairs: one takes the caller's DbPool and joins its connection and transaction, and the
 * other opens its own pool on the data source named by the DDCCDATASOURCE property, runs the first
 * one, commits writes and closes the pool. Insert, update, updateDetail, delete and getInfo
 * address a row by eight columns (CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode,
 * DirectionIdx, Currency and F26), and each treats an empty DirectionIdx as "00". Text values go
 * into the SQL as quoted literals after escape, and the amount columns are held as decimal
 * strings: getInfo and the finders read them with getDouble, and updateDetail parses them back
 * into doubles. updateDetail adds to the amounts this object already holds, so those amounts must
 * first be loaded, for instance by getInfo on the same key.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccDetailBalanceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * One instance holds one AccDetailBalance row at a time in its inherited fields, and every SQL
 * builder below reads or fills those fields rather than taking the row as a parameter.
 */
public class DBAccDetailBalance extends AccDetailBalanceSchema
{
	public DBAccDetailBalance()
	{
	}

	/**
	 * Builds one INSERT that names 53 columns and then gives 53 quoted values in the same order,
	 * so any column added or removed must be changed in both lists at the same position. Runs
	 * inside the caller's pool and transaction and does not commit.
	 */
	public void insert(DbPool dbpool) throws Exception
	{
		// An empty DirectionIdx is stored as "00". Delete, update, updateDetail and getInfo apply
		// the same default to their key, so a row inserted with a blank direction is found again
		// by passing a blank. getDirectionIdx must not return null here, because equals is called
		// on its result.
		String strDirectionIdx = this.getDirectionIdx();
		if (strDirectionIdx.equals(""))
		{
			strDirectionIdx = "00";
		}

		String strDirecitonOther = this.getDirecitonOther();
		if (strDirecitonOther.equals(""))
		{
			strDirecitonOther = "";
		}

		// Every value is written as a quoted literal after escape, amounts included, and the
		// database is left to convert the amount text. For example, a CenterCode of A'B becomes
		// 'A''B'. A null getter result comes back from escape as null, and StringBuffer.append
		// then writes the four letters null between the quotes.
		String strSQL =
				new StringBuffer(
				" Insert Into AccDetailBalance(")
				.append(
				" CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode")
				.append(
				", F01, F02, F03, F04, F05, F06, F07, F08, F09, F10")
				.append(
				", F11, F12, F13, F14, F15, F16, F17, F18, F19, F20")
				.append(
				", F21, F22, F23, F24, F25, F26, F27, F28, F29, F30")
				.append(
				", DirectionIdx, DirecitonOther, Currency, DebitSource, CreditSource")
				.append(
				", DebitSourceQuarter, CreditSourceQuarte, DebitSourceYear, CreditSourceYear, DebitDest")
				.append(
				", CreditDest, DebitDestQuarter, CreditDestQuarter, DebitDestYear, CreditDestYear")
				.append(
				", BalanceSource, BalanceDest, Flag").append(") values(")
				.append("'").append(escape(this.getCenterCode())).append("'")
				.append(",").append("'").append(escape(this.getAccBookType())).append(
				"'")
				.append(",").append("'").append(escape(this.getAccBookCode())).append(
				"'")
				.append(",").append("'").append(escape(this.getYearMonth())).append("'")
				.append(",").append("'").append(escape(this.getItemCode())).append("'")
				.append(",").append("'").append(escape(this.getF01())).append("'")
				.append(",").append("'").append(escape(this.getF02())).append("'")
				.append(",").append("'").append(escape(this.getF03())).append("'")
				.append(",").append("'").append(escape(this.getF04())).append("'")
				.append(",").append("'").append(escape(this.getF05())).append("'")
				.append(",").append("'").append(escape(this.getF06())).append("'")
				.append(",").append("'").append(escape(this.getF07())).append("'")
				.append(",").append("'").append(escape(this.getF08())).append("'")
				.append(",").append("'").append(escape(this.getF09())).append("'")
				.append(",").append("'").append(escape(this.getF10())).append("'")
				.append(",").append("'").append(escape(this.getF11())).append("'")
				.append(",").append("'").append(escape(this.getF12())).append("'")
				.append(",").append("'").append(escape(this.getF13())).append("'")
				.append(",").append("'").append(escape(this.getF14())).append("'")
				.append(",").append("'").append(escape(this.getF15())).append("'")
				.append(",").append("'").append(escape(this.getF16())).append("'")
				.append(",").append("'").append(escape(this.getF17())).append("'")
				.append(",").append("'").append(escape(this.getF18())).append("'")
				.append(",").append("'").append(escape(this.getF19())).append("'")
				.append(",").append("'").append(escape(this.getF20())).append("'")
				.append(",").append("'").append(escape(this.getF21())).append("'")
				.append(",").append("'").append(escape(this.getF22())).append("'")
				.append(",").append("'").append(escape(this.getF23())).append("'")
				.append(",").append("'").append(escape(this.getF24())).append("'")
				.append(",").append("'").append(escape(this.getF25())).append("'")
				.append(",").append("'").append(escape(this.getF26())).append("'")
				.append(",").append("'").append(escape(this.getF27())).append("'")
				.append(",").append("'").append(escape(this.getF28())).append("'")
				.append(",").append("'").append(escape(this.getF29())).append("'")
				.append(",").append("'").append(escape(this.getF30())).append("'")
				.append(",").append("'").append(escape(strDirectionIdx)).append("'")
				.append(",").append("'").append(escape(strDirecitonOther)).append("'")
				.append(",").append("'").append(escape(this.getCurrency())).append("'")
				.append(",").append("'").append(escape(this.getDebitSource())).append(
				"'")
				.append(",").append("'").append(escape(this.getCreditSource())).append(
				"'")
				.append(",").append("'").append(escape(this.getDebitSourceQuarter())).
				append("'")
				.append(",").append("'").append(escape(this.getCreditSourceQuarte())).
				append("'")
				.append(",").append("'").append(escape(this.getDebitSourceYear())).
				append("'")
				.append(",").append("'").append(escape(this.getCreditSourceYear())).
				append("'")
				.append(",").append("'").append(escape(this.getDebitDest())).append("'")
				.append(",").append("'").append(escape(this.getCreditDest())).append(
				"'")
				.append(",").append("'").append(escape(this.getDebitDestQuarter())).
				append("'")
				.append(",").append("'").append(escape(this.getCreditDestQuarter())).
				append("'")
				.append(",").append("'").append(escape(this.getDebitDestYear())).append(
				"'")
				.append(",").append("'").append(escape(this.getCreditDestYear())).
				append("'")
				.append(",").append("'").append(escape(this.getBalanceSource())).
				append("'")
				.append(",").append("'").append(escape(this.getBalanceDest())).
				append("'")
				.append(",").append("'").append(escape(this.getFlag())).append("'")
				.append(")")
				.toString();

		// Only sends the statement; the commit or rollback is done by whoever owns the pool, as
		// the no-argument insert does.
		dbpool.insert(strSQL);
	}

	/**
	 * Opens a pool of its own, runs insert(DbPool) in a single transaction and commits it. On any
	 * exception it rolls back and rethrows that same exception, so the caller sees the original
	 * failure, and the finally block closes the pool once it is open.
	 */
	public void insert() throws Exception
	{
		DbPool dbpool = new DbPool();

		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		// The pool is opened before the try, so a failure here propagates straight to the caller
		// with no rollback or close attempt.
		dbpool.open(strDataSource);

		try
		{
			dbpool.beginTransaction();
			this.insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch (Exception ex)
		{
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		} finally
		{
			dbpool.close();
		}
	}

	/**
	 * Deletes every row whose eight key columns equal the given values, each quoted after escape.
	 * If several rows share that key, all of them are removed. Runs in the caller's transaction
	 * without committing.
	 */
	public void delete(DbPool dbpool, String CenterCode, String AccBookType,
	                   String AccBookCode, String YearMonth, String ItemCode,
	                   String DirectionIdx, String DirecitonOther,
	                   String Currency, String F26) throws Exception
	{
		// A blank DirectionIdx is matched as "00", as in insert, so delete with an empty
		// DirectionIdx removes a row that was inserted with an empty one.
		if (DirectionIdx.equals(""))
		{
			DirectionIdx = "00";
		}

		String strSQL = new StringBuffer(
				" Delete From AccDetailBalance Where").append(" CenterCode = ").append("'").
				append(escape(CenterCode)).append("'")
				.append(" And AccBookType = ").append("'").append(escape(AccBookType))
				.append("'")
				.append(" And AccBookCode = ").append("'").append(escape(AccBookCode))
				.append("'")
				.append(" And YearMonth = ").append("'").append(escape(YearMonth)).
				append("'")
				.append(" And ItemCode = ").append("'").append(escape(ItemCode)).append(
				"'")
				.append(" And DirectionIdx = ").append("'").append(escape(DirectionIdx))
				.append("'")
				.append(" And Currency = ").append("'").append(escape(Currency)).append(
				"'")
				.append(" And F26 = ").append("'").append(escape(F26)).append("'")
				.toString();

		dbpool.delete(strSQL);
	}

	/**
	 * Runs delete(DbPool, ...) in a transaction on a pool of its own. It commits on success, rolls
	 * back and rethrows on any exception, and the finally block closes the pool.
	 */
	public void delete(String CenterCode, String AccBookType,
	                   String AccBookCode, String YearMonth, String ItemCode,
	                   String DirectionIdx, String DirecitonOther,
	                   String Currency, String F26) throws Exception
	{
		DbPool dbpool = new DbPool();

		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try
		{
			dbpool.beginTransaction();
			this.delete(dbpool, CenterCode,
			            AccBookType,
			            AccBookCode,
			            YearMonth,
			            ItemCode,
			            DirectionIdx,
			            DirecitonOther,
			            Currency,
			            F26);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch (Exception ex)
		{
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		} finally
		{
			dbpool.close();
		}
	}

	/**
	 * Rewrites every column of the row whose key equals this object's current key fields. The SET
	 * list also assigns the key columns, but it reads them from the same getters as the WHERE
	 * clause, so this statement cannot move a row to a different key. To change a key, the row has
	 * to be deleted and inserted again.
	 */
	public void update(DbPool dbpool) throws Exception
	{
		// Same "00" default as insert. It is used in both the SET list and the WHERE clause, so an
		// object with a blank direction updates the row stored as "00" and keeps it at "00".
		String strDirectionIdx = this.getDirectionIdx();
		if (strDirectionIdx.equals(""))
		{
			strDirectionIdx = "00";
		}

		String strDirecitonOther = this.getDirecitonOther();
		if (strDirecitonOther.equals(""))
		{
			strDirecitonOther = "";
		}

		// Amounts are copied from the current string fields exactly as held, with no arithmetic,
		// unlike updateDetail. Any amount changes must therefore be set on the object before this
		// call.
		String strSQL =
				new StringBuffer(" Update AccDetailBalance Set")
				.append(" CenterCode = ").append("'").append(escape(this.getCenterCode())).
				append("'").append(",")
				.append(" AccBookType = ").append("'").append(escape(this.
				getAccBookType())).append("'").append(",")
				.append(" AccBookCode = ").append("'").append(escape(this.
				getAccBookCode())).append("'").append(",")
				.append(" YearMonth = ").append("'").append(escape(this.getYearMonth())).
				append("'").append(",")
				.append(" ItemCode = ").append("'").append(escape(this.getItemCode())).
				append("'").append(",")
				.append(" F01 = ").append("'").append(escape(this.getF01())).append("'").
				append(",")
				.append(" F02 = ").append("'").append(escape(this.getF02())).append("'").
				append(",")
				.append(" F03 = ").append("'").append(escape(this.getF03())).append("'").
				append(",")
				.append(" F04 = ").append("'").append(escape(this.getF04())).append("'").
				append(",")
				.append(" F05 = ").append("'").append(escape(this.getF05())).append("'").
				append(",")
				.append(" F06 = ").append("'").append(escape(this.getF06())).append("'").
				append(",")
				.append(" F07 = ").append("'").append(escape(this.getF07())).append("'").
				append(",")
				.append(" F08 = ").append("'").append(escape(this.getF08())).append("'").
				append(",")
				.append(" F09 = ").append("'").append(escape(this.getF09())).append("'").
				append(",")
				.append(" F10 = ").append("'").append(escape(this.getF10())).append("'").
				append(",")
				.append(" F11 = ").append("'").append(escape(this.getF11())).append("'").
				append(",")
				.append(" F12 = ").append("'").append(escape(this.getF12())).append("'").
				append(",")
				.append(" F13 = ").append("'").append(escape(this.getF13())).append("'").
				append(",")
				.append(" F14 = ").append("'").append(escape(this.getF14())).append("'").
				append(",")
				.append(" F15 = ").append("'").append(escape(this.getF15())).append("'").
				append(",")
				.append(" F16 = ").append("'").append(escape(this.getF16())).append("'").
				append(",")
				.append(" F17 = ").append("'").append(escape(this.getF17())).append("'").
				append(",")
				.append(" F18 = ").append("'").append(escape(this.getF18())).append("'").
				append(",")
				.append(" F19 = ").append("'").append(escape(this.getF19())).append("'").
				append(",")
				.append(" F20 = ").append("'").append(escape(this.getF20())).append("'").
				append(",")
				.append(" F21 = ").append("'").append(escape(this.getF21())).append("'").
				append(",")
				.append(" F22 = ").append("'").append(escape(this.getF22())).append("'").
				append(",")
				.append(" F23 = ").append("'").append(escape(this.getF23())).append("'").
				append(",")
				.append(" F24 = ").append("'").append(escape(this.getF24())).append("'").
				append(",")
				.append(" F25 = ").append("'").append(escape(this.getF25())).append("'").
				append(",")
				.append(" F26 = ").append("'").append(escape(this.getF26())).append("'").
				append(",")
				.append(" F27 = ").append("'").append(escape(this.getF27())).append("'").
				append(",")
				.append(" F28 = ").append("'").append(escape(this.getF28())).append("'").
				append(",")
				.append(" F29 = ").append("'").append(escape(this.getF29())).append("'").
				append(",")
				.append(" F30 = ").append("'").append(escape(this.getF30())).append("'").
				append(",")
				.append(" DirectionIdx = ").append("'").append(escape(strDirectionIdx)).
				append("'").append(",")
				.append(" DirecitonOther = ").append("'").append(escape(
				strDirecitonOther)).append("'").append(",")
				.append(" Currency = ").append("'").append(escape(this.getCurrency())).
				append("'").append(",")
				.append(" DebitSource = ").append("'").append(escape(this.
				getDebitSource())).append("'").append(",")
				.append(" CreditSource = ").append("'").append(escape(this.
				getCreditSource())).append("'").append(",")
				.append(" DebitSourceQuarter = ").append("'").append(escape(this.
				getDebitSourceQuarter())).append("'").append(",")
				.append(" CreditSourceQuarte = ").append("'").append(escape(this.
				getCreditSourceQuarte())).append("'").append(",")
				.append(" DebitSourceYear = ").append("'").append(escape(this.
				getDebitSourceYear())).append("'").append(",")
				.append(" CreditSourceYear = ").append("'").append(escape(this.
				getCreditSourceYear())).append("'").append(",")
				.append(" DebitDest = ").append("'").append(escape(this.getDebitDest())).
				append("'").append(",")
				.append(" CreditDest = ").append("'").append(escape(this.getCreditDest())).
				append("'").append(",")
				.append(" DebitDestQuarter = ").append("'").append(escape(this.
				getDebitDestQuarter())).append("'").append(",")
				.append(" CreditDestQuarter = ").append("'").append(escape(this.
				getCreditDestQuarter())).append("'").append(",")
				.append(" DebitDestYear = ").append("'").append(escape(this.
				getDebitDestYear())).append("'").append(",")
				.append(" CreditDestYear = ").append("'").append(escape(this.
				getCreditDestYear())).append("'").append(",")
				.append(" BalanceSource = ").append("'").append(escape(this.
				getBalanceSource())).append("'").append(",")
				.append(" BalanceDest = ").append("'").append(escape(this.getBalanceDest())).
				append("'").append(",")
				.append(" Flag = ").append("'").append(escape(this.getFlag())).append("'").
				append(" Where")
				.append(" CenterCode = ").append("'").append(escape(this.getCenterCode())).
				append("'")
				.append(" And AccBookType = ").append("'").append(escape(this.
				getAccBookType())).append("'")
				.append(" And AccBookCode = ").append("'").append(escape(this.
				getAccBookCode())).append("'")
				.append(" And YearMonth = ").append("'").append(escape(this.getYearMonth())).
				append("'")
				.append(" And ItemCode = ").append("'").append(escape(this.getItemCode())).
				append("'")
				.append(" And DirectionIdx = ").append("'").append(escape(
				strDirectionIdx)).append("'")
				.append(" And Currency = ").append("'").append(escape(this.getCurrency())).
				append("'")
				.append(" And F26 = ").append("'").append(escape(this.getF26())).append("'").
				toString();

		dbpool.update(strSQL);
	}

	/**
	 * Adds the four increments to the amounts held in this object and writes the sums back with
	 * one UPDATE on the same key. Each debit increment is added to the period, quarter and year
	 * totals alike, and each credit increment likewise. The Source columns take the Source
	 * increments and the Dest columns take the Dest ones. This object's own fields are not
	 * changed, so two calls without reloading both start from the same old values and the second
	 * overwrites the first instead of adding to it.
	 */
	public void updateDetail(DbPool dbpool, double iDebitSource,
	                         double iDebitDest, double iCreditSource,
	                         double iCreditDest) throws Exception
	{

		String DebitSource = "";
		String CreditSource = "";
		String DebitSourceQuarter = "";
		String CreditSourceQuarter = "";
		String DebitSourceYear = "";
		String CreditSourceYear = "";
		String DebitDest = "";
		String CreditDest = "";
		String DebitDestQuarter = "";
		String CreditDestQuarter = "";
		String DebitDestYear = "";
		String CreditDestYear = "";
		String BalanceSource = "";
		String BalanceDest = "";

		// Each stored amount must parse as a double. Double.parseDouble throws
		// NumberFormatException on an empty or non-numeric string and NullPointerException on
		// null, and in that case no UPDATE is issued. Example: DebitSource "100.0" with
		// iDebitSource 20 gives "120.0", and the same 20 is also added to DebitSourceQuarter and
		// DebitSourceYear.
		DebitSource = new StringBuffer().append( (Double.parseDouble(this.getDebitSource()) +
		                                          iDebitSource)).toString();
		CreditSource = new StringBuffer().append( (Double.parseDouble(this.
				getCreditSource()) + iCreditSource)).toString();
		DebitSourceQuarter = new StringBuffer().append( (Double.parseDouble(this.
				getDebitSourceQuarter()) + iDebitSource)).toString();
		// The quarter credit total is read through getCreditSourceQuarte and written to the column
		// CreditSourceQuarte; that spelling is the one insert, update and the readers use for this
		// column.
		CreditSourceQuarter = new StringBuffer().append( (Double.parseDouble(this.
				getCreditSourceQuarte())
				+ iCreditSource)).toString();
		DebitSourceYear = new StringBuffer().append( (Double.parseDouble(this.
				getDebitSourceYear()) + iDebitSource)).toString();
		CreditSourceYear = new StringBuffer().append( (Double.parseDouble(this.
				getCreditSourceYear()) + iCreditSource)).toString();
		// The Dest totals follow the same pattern as the Source totals but use iDebitDest and
		// iCreditDest. This lets the two sets of figures move by different amounts in a single
		// call.
		DebitDest = new StringBuffer().append( (Double.parseDouble(this.
				getDebitDest()) + iDebitDest)).toString();
		CreditDest = new StringBuffer().append( (Double.parseDouble(this.
				getCreditDest()) + iCreditDest)).
				toString();
		DebitDestQuarter = new StringBuffer().append( (Double.parseDouble(this.
				getDebitDestQuarter()) + iDebitDest)).toString();
		CreditDestQuarter = new StringBuffer().append( (Double.parseDouble(this.
				getCreditDestQuarter()) +
				iCreditDest)).toString();
		DebitDestYear = new StringBuffer().append( (Double.parseDouble(this.
				getDebitDestYear()) + iDebitDest)).toString();
		CreditDestYear = new StringBuffer().append( (Double.parseDouble(this.
				getCreditDestYear()) + iCreditDest)).toString();
		// The balance moves by debit minus credit. Example: BalanceSource "50.0" with iDebitSource
		// 20 and iCreditSource 5 gives 50 + 20 - 5 = "65.0". A negative result is written as it
		// is, for example "-10.0".
		BalanceSource = new StringBuffer().append( (Double.parseDouble(this.
				getBalanceSource()) + iDebitSource -
				iCreditSource)).toString();
		// Same rule for the Dest balance: with BalanceDest "0.0", iDebitDest 0 and iCreditDest 30,
		// the new value is "-30.0".
		BalanceDest = new StringBuffer().append( (Double.parseDouble(this.
				getBalanceDest()) + iDebitDest - iCreditDest)).toString();

		String strDirectionIdx = this.getDirectionIdx();
		if (strDirectionIdx.equals(""))
		{
			strDirectionIdx = "00";
		}

		String strDirecitonOther = this.getDirecitonOther();
		if (strDirecitonOther.equals(""))
		{
			strDirecitonOther = "";
		}


		// The computed sums come from Double.toString and are appended without escape. Very large
		// sums take exponent form inside the quotes: ten million is written as 1.0E7. The WHERE
		// clause uses this object's key getters, so the row updated is the one those fields
		// identify when the call is made.
		String strSQL =
				new StringBuffer(
				" Update AccDetailBalance Set")
				.append(" CenterCode = '").append(escape(this.getCenterCode()))
				.append("'").append(",")
				.append(" AccBookType = ").append("'").append(escape(this.getAccBookType())).
				append("'").append(",")
				.append(" AccBookCode = ").append("'").append(escape(this.getAccBookCode())).
				append("'").append(",")
				.append(" YearMonth = ").append("'").append(escape(this.getYearMonth())).
				append("'").append(",")
				.append(" ItemCode = ").append("'").append(escape(this.getItemCode())).
				append("'").append(",")
				.append(" F01 = ").append("'").append(escape(this.getF01())).append("'").
				append(",")
				.append(" F02 = ").append("'").append(escape(this.getF02())).append("'").
				append(",")
				.append(" F03 = ").append("'").append(escape(this.getF03())).append("'").
				append(",")
				.append(" F04 = ").append("'").append(escape(this.getF04())).append("'").
				append(",")
				.append(" F05 = ").append("'").append(escape(this.getF05())).append("'").
				append(",")
				.append(" F06 = ").append("'").append(escape(this.getF06())).append("'").
				append(",")
				.append(" F07 = ").append("'").append(escape(this.getF07())).append("'").
				append(",")
				.append(" F08 = ").append("'").append(escape(this.getF08())).append("'").
				append(",")
				.append(" F09 = ").append("'").append(escape(this.getF09())).append("'").
				append(",")
				.append(" F10 = ").append("'").append(escape(this.getF10())).append("'").
				append(",")
				.append(" F11 = ").append("'").append(escape(this.getF11())).append("'").
				append(",")
				.append(" F12 = ").append("'").append(escape(this.getF12())).append("'").
				append(",")
				.append(" F13 = ").append("'").append(escape(this.getF13())).append("'").
				append(",")
				.append(" F14 = ").append("'").append(escape(this.getF14())).append("'").
				append(",")
				.append(" F15 = ").append("'").append(escape(this.getF15())).append("'").
				append(",")
				.append(" F16 = ").append("'").append(escape(this.getF16())).append("'").
				append(",")
				.append(" F17 = ").append("'").append(escape(this.getF17())).append("'").
				append(",")
				.append(" F18 = ").append("'").append(escape(this.getF18())).append("'").
				append(",")
				.append(" F19 = ").append("'").append(escape(this.getF19())).append("'").
				append(",")
				.append(" F20 = ").append("'").append(escape(this.getF20())).append("'").
				append(",")
				.append(" F21 = ").append("'").append(escape(this.getF21())).append("'").
				append(",")
				.append(" F22 = ").append("'").append(escape(this.getF22())).append("'").
				append(",")
				.append(" F23 = ").append("'").append(escape(this.getF23())).append("'").
				append(",")
				.append(" F24 = ").append("'").append(escape(this.getF24())).append("'").
				append(",")
				.append(" F25 = ").append("'").append(escape(this.getF25())).append("'").
				append(",")
				.append(" F26 = ").append("'").append(escape(this.getF26())).append("'").
				append(",")
				.append(" F27 = ").append("'").append(escape(this.getF27())).append("'").
				append(",")
				.append(" F28 = ").append("'").append(escape(this.getF28())).append("'").
				append(",")
				.append(" F29 = ").append("'").append(escape(this.getF29())).append("'").
				append(",")
				.append(" F30 = ").append("'").append(escape(this.getF30())).append("'").
				append(",")
				.append(" DirectionIdx = ").append("'").append(escape(strDirectionIdx)).
				append("'").append(",")
				.append(" DirecitonOther = ").append("'").append(escape(strDirecitonOther)).append("'").append(",")
				.append(" Currency = ").append("'").append(escape(this.getCurrency())).
				append("'").append(",")
				.append(" DebitSource = ").append("'").append(DebitSource).append("'").
				append(",")
				.append(" CreditSource = ").append("'").append(CreditSource).append("'").
				append(",")
				.append(" DebitSourceQuarter = ").append("'").append(
				DebitSourceQuarter).append("'").append(",")
				.append(" CreditSourceQuarte = ").append("'").append(
				CreditSourceQuarter).append("'").append(",")
				.append(" DebitSourceYear = ").append("'").append(DebitSourceYear).
				append("'").append(",")
				.append(" CreditSourceYear = ").append("'").append(CreditSourceYear).
				append("'").append(",")
				.append(" DebitDest = ").append("'").append(DebitDest).append("'").
				append(",")
				.append(" CreditDest = ").append("'").append(CreditDest).append("'").
				append(",")
				.append(" DebitDestQuarter = ").append("'").append(
				DebitDestQuarter).append("'").append(",")
				.append(" CreditDestQuarter = ").append("'").append(
				CreditDestQuarter).append("'").append(",")
				.append(" DebitDestYear = ").append("'").append(DebitDestYear).
				append("'").append(",")
				.append(" CreditDestYear = ").append("'").append(CreditDestYear).
				append("'").append(",")
				.append(" BalanceSource = ").append("'").append(BalanceSource).
				append("'").append(",")
				.append(" BalanceDest = ").append("'").append(BalanceDest).append("'").
				append(",")
				.append(" Flag = ").append("'").append(escape(this.getFlag())).append("'").
				append(" Where")
				.append(" CenterCode = ").append("'").append(escape(this.getCenterCode())).
				append("'")
				.append(" And AccBookType = ").append("'").append(escape(this.getAccBookType())).
				append("'")
				.append(" And AccBookCode = ").append("'").append(escape(this.getAccBookCode())).
				append("'")
				.append(" And YearMonth = ").append("'").append(escape(this.getYearMonth())).
				append("'")
				.append(" And ItemCode = ").append("'").append(escape(this.getItemCode())).
				append("'")
				.append(" And DirectionIdx = ").append("'").append(escape(strDirectionIdx)).
				append("'")
				.append(" And Currency = ").append("'").append(escape(this.getCurrency())).
				append("'")
				.append(" And F26 = ").append("'").append(escape(this.getF26())).
				append("'").toString();

		dbpool.update(strSQL);
	}

	/**
	 * Runs update(DbPool) in a transaction on a pool of its own. It commits on success, rolls back
	 * and rethrows on any exception, and the finally block closes the pool.
	 */
	public void update() throws Exception
	{
		DbPool dbpool = new DbPool();

		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try
		{
			dbpool.beginTransaction();
			this.update(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch (Exception ex)
		{
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		} finally
		{
			dbpool.close();
		}
	}

	/**
	 * Looks up a row by the eight key columns. When one is found, it copies every column into this
	 * object's fields and returns 0. When none matches, it returns 100 and leaves the fields as
	 * they were. If several rows match, only the first row the database returns is loaded.
	 */
	public int getInfo(DbPool dbpool, String CenterCode, String AccBookType,
	                   String AccBookCode, String YearMonth, String ItemCode,
	                   String DirectionIdx, String Currency, String F26) throws Exception
	{
		int intResult = 0;

		// A blank is matched as "00", the value insert stores. After a hit, the object's
		// DirectionIdx holds the stored "00", not the blank that was passed in.
		if (DirectionIdx.equals(""))
		{
			DirectionIdx = "00";
		}

		String strSQL =
				new StringBuffer(
				" Select * From AccDetailBalance Where")
				.append(" CenterCode = ").append("'").append(escape(CenterCode)).append(
				"'")
				.append(" And AccBookType = ").append("'").append(escape(AccBookType)).
				append("'")
				.append(" And AccBookCode = ").append("'").append(escape(AccBookCode)).
				append("'")
				.append(" And YearMonth = ").append("'").append(escape(YearMonth)).append(
				"'")
				.append(" And ItemCode = ").append("'").append(escape(ItemCode)).append(
				"'")
				.append(" And DirectionIdx = ").append("'").append(escape(DirectionIdx)).
				append("'")
				.append(" And Currency = ").append("'").append(escape(Currency)).append(
				"'")
				.append(" And F26 = ").append("'").append(escape(F26)).append("'")
				.toString();

		ResultSet resultSet = dbpool.query(strSQL);
		if (resultSet.next())
		{
			// Key fields are overwritten with the stored values too, so later update or
			// updateDetail calls address exactly this row. Text columns are copied through
			// getString, so an SQL NULL becomes a null field.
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
			// Amount columns go through getDouble, which yields 0 for SQL NULL, and are stored as
			// strings such as "120.0". Double.parseDouble can read that form back, which is what
			// updateDetail relies on.
			this.setDebitSource(new StringBuffer().append(resultSet.getDouble("debitSource")).toString());
			this.setCreditSource(new StringBuffer().append(resultSet.getDouble(
					"creditSource")).
			                     toString());
			this.setDebitSourceQuarter(new StringBuffer().append(resultSet.
					getDouble("debitSourceQuarter"))
			                           .toString());
			this.setCreditSourceQuarte(new StringBuffer().append(resultSet.
					getDouble("creditSourceQuarte"))
			                           .toString());
			this.setDebitSourceYear(new StringBuffer().append(resultSet.getDouble(
					"debitSourceYear")).
			                        toString());
			this.setCreditSourceYear(new StringBuffer().append(resultSet.
					getDouble("creditSourceYear")).toString());
			this.setDebitDest(new StringBuffer().append(resultSet.getDouble(
					"debitDest")).toString());
			this.setCreditDest(new StringBuffer().append(resultSet.getDouble(
					"creditDest")).toString());
			this.setDebitDestQuarter(new StringBuffer().append(resultSet.getDouble(
					"debitDestQuarter")).
			                         toString());
			this.setCreditDestQuarter(new StringBuffer().append(resultSet.
					getDouble("creditDestQuarter"))
			                          .toString());
			this.setDebitDestYear(new StringBuffer().append(resultSet.getDouble(
					"debitDestYear")).
			                      toString());
			this.setCreditDestYear(new StringBuffer().append(resultSet.getDouble(
					"creditDestYear")).
			                       toString());
			this.setBalanceSource(new StringBuffer().append(resultSet.getDouble(
					"balanceSource")).
			                      toString());
			this.setBalanceDest(new StringBuffer().append(resultSet.getDouble(
					"balanceDest")).toString());
			this.setFlag(resultSet.getString("flag"));

			// 0 marks a loaded row and 100 marks no match. For example, a YearMonth with no
			// balance row yet returns 100, and the object keeps whatever it held before.
			intResult = 0;
		}
		else
		{
			intResult = 100;
		}
		// The result set is closed on both the found and the not-found paths. The pool itself
		// stays open for its owner.
		resultSet.close();
		return intResult;
	}

	/**
	 * Read-only variant: it opens a pool of its own and runs getInfo(DbPool, ...) without starting
	 * a transaction. It returns the same 0 or 100 code, and it closes the pool before rethrowing
	 * any exception.
	 */
	public int getInfo(String CenterCode, String AccBookType,
	                   String AccBookCode, String YearMonth, String ItemCode,
	                   String DirectionIdx, String Currency, String F26) throws Exception
	{
		int intResult = 0;
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try
		{
			intResult = this.getInfo(dbpool, CenterCode,
			                         AccBookType,
			                         AccBookCode,
			                         YearMonth,
			                         ItemCode,
			                         DirectionIdx,
			                         Currency,
			                         F26);
			dbpool.close();
		}
		catch (Exception ex)
		{
			dbpool.close();
			throw ex;
		} finally
		{
			dbpool.close();

		}
		return intResult;
	}

	public void open(String strSQL)
	{
	}

	public void fetch(int intFetchCount)
	{

	}

	public void close()
	{

	}

	/**
	 * Counts the rows that satisfy strWhere. The text is placed after WHERE exactly as given and
	 * is not passed through escape, so the caller writes the complete condition, quotes included,
	 * for example CenterCode = '01' And YearMonth = '202401'. Returns 0 if the query yields no
	 * row.
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception
	{
		int intCount = 0;
		String strSQL =
				new StringBuffer(" SELECT COUNT(*) FROM AccDetailBalance")
				.append(" WHERE ").append(strWhere)
				.toString();

		ResultSet resultSet = dbpool.query(strSQL);

		if (resultSet.next())
		{
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		return intCount;

	}

	/**
	 * Opens a pool of its own, runs getCount(DbPool, String) and returns the count. The pool is
	 * closed before any exception is rethrown.
	 */
	public int getCount(String strWhere) throws Exception
	{
		int intCount = 0;
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try
		{
			intCount = this.getCount(dbpool, strWhere);
			dbpool.close();
		}
		catch (Exception ex)
		{
			dbpool.close();
			throw ex;
		} finally
		{
			dbpool.close();

		}
		return intCount;
	}

	/**
	 * Runs a query written by the caller on a pool of its own and returns the rows as schema
	 * objects. SQLException and NamingException are rethrown after the pool is closed, and the
	 * finally block also closes it when any other exception passes through.
	 */
	public Vector findByConditions(String strSQL) throws Exception,
			java.sql.SQLException, javax.naming.NamingException
	{
		Vector vector = new Vector();

		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try
		{
			vector = findByConditions(dbpool, strSQL);
			dbpool.close();
		}
		catch (java.sql.SQLException ex)
		{
			dbpool.close();
			throw ex;
		}
		catch (javax.naming.NamingException ex)
		{
			dbpool.close();
			throw ex;
		} finally
		{
			dbpool.close();
		}
		return vector;
	}

	/**
	 * Executes strSQL exactly as given. It must be a complete SELECT whose result has every column
	 * read below; Select * From AccDetailBalance with a condition satisfies this. JDBC matches
	 * column labels without regard to case, so centerCode finds CenterCode. Each row becomes a new
	 * AccDetailBalanceSchema, added in result order. This object is not touched, and a query with
	 * no rows returns an empty Vector.
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL) throws
			java.sql.SQLException, javax.naming.NamingException
	{
		Vector vector = new Vector();

		AccDetailBalanceSchema tSchema = null;
		ResultSet resultSet = dbpool.query(strSQL);
		while (resultSet.next())
		{
			tSchema = new AccDetailBalanceSchema();
			tSchema.setCenterCode(resultSet.getString("centerCode"));
			tSchema.setAccBookType(resultSet.getString("accBookType"));
			tSchema.setAccBookCode(resultSet.getString("accBookCode"));
			tSchema.setYearMonth(resultSet.getString("yearMonth"));
			tSchema.setItemCode(resultSet.getString("itemCode"));
			tSchema.setF01(resultSet.getString("f01"));
			tSchema.setF02(resultSet.getString("f02"));
			tSchema.setF03(resultSet.getString("f03"));
			tSchema.setF04(resultSet.getString("f04"));
			tSchema.setF05(resultSet.getString("f05"));
			tSchema.setF06(resultSet.getString("f06"));
			tSchema.setF07(resultSet.getString("f07"));
			tSchema.setF08(resultSet.getString("f08"));
			tSchema.setF09(resultSet.getString("f09"));
			tSchema.setF10(resultSet.getString("f10"));
			tSchema.setF11(resultSet.getString("f11"));
			tSchema.setF12(resultSet.getString("f12"));
			tSchema.setF13(resultSet.getString("f13"));
			tSchema.setF14(resultSet.getString("f14"));
			tSchema.setF15(resultSet.getString("f15"));
			tSchema.setF16(resultSet.getString("f16"));
			tSchema.setF17(resultSet.getString("f17"));
			tSchema.setF18(resultSet.getString("f18"));
			tSchema.setF19(resultSet.getString("f19"));
			tSchema.setF20(resultSet.getString("f20"));
			tSchema.setF21(resultSet.getString("f21"));
			tSchema.setF22(resultSet.getString("f22"));
			tSchema.setF23(resultSet.getString("f23"));
			tSchema.setF24(resultSet.getString("f24"));
			tSchema.setF25(resultSet.getString("f25"));
			tSchema.setF26(resultSet.getString("f26"));
			tSchema.setF27(resultSet.getString("f27"));
			tSchema.setF28(resultSet.getString("f28"));
			tSchema.setF29(resultSet.getString("f29"));
			tSchema.setF30(resultSet.getString("f30"));
			tSchema.setDirectionIdx(resultSet.getString("directionIdx"));
			tSchema.setDirecitonOther(resultSet.getString("direcitonOther"));
			tSchema.setCurrency(resultSet.getString("currency"));
			// Amounts are read with getDouble and turned into strings, exactly as in getInfo, so
			// NULL amounts come back as "0.0".
			tSchema.setDebitSource(new StringBuffer().append(resultSet.getDouble("debitSource")).toString());
			tSchema.setCreditSource(new StringBuffer().append(resultSet.getDouble(
					"creditSource")).
			                        toString());
			tSchema.setDebitSourceQuarter(new StringBuffer().append(resultSet.
					getDouble("debitSourceQuarter"))
			                              .toString());
			tSchema.setCreditSourceQuarte(new StringBuffer().append(resultSet.
					getDouble("creditSourceQuarte"))
			                              .toString());
			tSchema.setDebitSourceYear(new StringBuffer().append(resultSet.
					getDouble("debitSourceYear"))
			                           .toString());
			tSchema.setCreditSourceYear(new StringBuffer().append(resultSet.
					getDouble("creditSourceYear"))
			                            .toString());
			tSchema.setDebitDest(new StringBuffer().append(resultSet.getDouble("debitDest")).toString());
			tSchema.setCreditDest(new StringBuffer().append(resultSet.getDouble("creditDest")).toString());
			tSchema.setDebitDestQuarter(new StringBuffer().append(resultSet.
					getDouble("debitDestQuarter"))
			                            .toString());
			tSchema.setCreditDestQuarter(new StringBuffer().append(resultSet.
					getDouble("creditDestQuarter"))
			                             .toString());
			tSchema.setDebitDestYear(new StringBuffer().append(resultSet.getDouble(
					"debitDestYear")).
			                         toString());
			tSchema.setCreditDestYear(new StringBuffer().append(resultSet.
					getDouble("creditDestYear"))
			                          .toString());
			tSchema.setBalanceSource(new StringBuffer().append(resultSet.getDouble(
					"balanceSource")).
			                         toString());
			tSchema.setBalanceDest(new StringBuffer().append(resultSet.getDouble(
					"balanceDest")).toString());
			tSchema.setFlag(resultSet.getString("flag"));
			vector.add(tSchema);
		}
		resultSet.close();
		return vector;

	}

	/**
	 * Runs COUNT(*) together with ItemCode under the caller's strWhere, which is appended
	 * verbatim. It returns the first column of the first result row only, or 0 when the query
	 * returns no row.
	 */
	public int getSumCount(DbPool dbpool, String strWhere) throws Exception
	{
		int intCount = 0;
		String strSQL =
				new StringBuffer(
				" SELECT COUNT(*),ItemCode FROM AccDetailBalance")
				.append(" WHERE ").append(strWhere)
				.toString();

		ResultSet resultSet = dbpool.query(strSQL);

		if (resultSet.next())
		{
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		return intCount;

	}

	/**
	 * Opens a pool of its own, runs getSumCount(DbPool, String) and returns its result. The pool
	 * is closed before any exception is rethrown.
	 */
	public int getSumCount(String strWhere) throws Exception
	{
		int intCount = 0;
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try
		{
			intCount = this.getSumCount(dbpool, strWhere);
			dbpool.close();
		}
		catch (Exception ex)
		{
			dbpool.close();
			throw ex;
		} finally
		{
			dbpool.close();

		}
		return intCount;
	}

	/**
	 * Runs a caller's query on a pool of its own and returns the rows that
	 * findSumByConditions(DbPool, String) builds. It closes the pool the same way findByConditions
	 * does.
	 */
	public Vector findSumByConditions(String strSQL) throws Exception,
			java.sql.SQLException, javax.naming.NamingException
	{
		Vector vector = new Vector();

		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try
		{
			vector = findSumByConditions(dbpool, strSQL);
			dbpool.close();
		}
		catch (java.sql.SQLException ex)
		{
			dbpool.close();
			throw ex;
		}
		catch (javax.naming.NamingException ex)
		{
			dbpool.close();
			throw ex;
		} finally
		{
			dbpool.close();
		}
		return vector;
	}

	/**
	 * Reads only yearMonth, itemCode, debitDest, creditDest and balanceDest from each row. A query
	 * that computes sums must label its results with these names, for example SUM(DebitDest) AS
	 * debitDest. Every other field of each returned schema is left as its constructor sets it. No
	 * rows gives an empty Vector.
	 */
	public Vector findSumByConditions(DbPool dbpool, String strSQL) throws
			java.sql.SQLException, javax.naming.NamingException
	{
		Vector vector = new Vector();

		AccDetailBalanceSchema tSchema = null;
		ResultSet resultSet = dbpool.query(strSQL);
		while (resultSet.next())
		{
			tSchema = new AccDetailBalanceSchema();
			tSchema.setYearMonth(resultSet.getString("yearMonth"));
			tSchema.setItemCode(resultSet.getString("itemCode"));
			tSchema.setDebitDest(new StringBuffer().append(resultSet.getDouble("debitDest")).toString());
			tSchema.setCreditDest(new StringBuffer().append(resultSet.getDouble("creditDest")).toString());
			tSchema.setBalanceDest(new StringBuffer().append(resultSet.getDouble("balanceDest")).toString());
			vector.add(tSchema);
		}
		resultSet.close();
		return vector;

	}

	/**
	 * Doubles each single quote so the value stays inside its quoted SQL literal: O'Hara becomes
	 * O''Hara. replaceAll reads its first argument as a regular expression, but a lone quote has
	 * no special meaning there, so each quote is matched literally. null is returned as null.
	 */
	private static String escape(String value)
	{
		return value == null ? null : value.replaceAll("'", "''");
	}

	public static void main(String[] args)
	{
	}
}
