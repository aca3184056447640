/*
 * Holds one row of summed balance data as twenty-three String fields: eight codes, twelve debit
 * and credit figures, two balance figures and a flag. The debit and credit figures are split into
 * source and dest at plain, quarter and year level. Every setter and getter passes its value
 * through Str.rightTrim, so a value goes through that call both when stored and when read back.
 * setSchema overwrites all fields from another instance in one call, which lets a caller copy a
 * row onto an existing object.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

public class AccSumBalanceAllSchema implements java.io.Serializable
{
	/**
	 * The eight code fields start as empty strings, so a fresh row holds no null in them until a
	 * setter is called.
	 */
	private String CenterCode = "";
	private String AccBookType = "";
	private String AccBookCode = "";
	private String YearMonth = "";
	private String ItemCode = "";
	private String DirectionIdx = "";
	private String BalanceKind = "";
	private String Currency = "";
	/**
	 * Debit, credit and balance figures are kept as text and start as "0", so a fresh row reads as
	 * zero in every figure. Nothing here checks that a stored figure is numeric, and callers doing
	 * arithmetic must parse it themselves.
	 */
	private String DebitSource = "0";
	private String CreditSource = "0";
	private String DebitSourceQuarter = "0";
	private String CreditSourceQuarter = "0";
	private String DebitSourceYear = "0";
	private String CreditSourceYear = "0";
	private String DebitDest = "0";
	private String CreditDest = "0";
	private String DebitDestQuarter = "0";
	private String CreditDestQuarter = "0";
	private String DebitDestYear = "0";
	private String CreditDestYear = "0";
	/**
	 * BalanceSource and BalanceDest are plain fields, not computed from the debit and credit
	 * figures. Nothing in this class keeps them in step with those figures, so whoever changes the
	 * figures must also set these.
	 */
	private String BalanceSource = "0";
	private String BalanceDest = "0";
	/**
	 * Flag defaults to an empty string, unlike the figures, so a row whose flag was never set
	 * returns "" from getFlag.
	 */
	private String Flag = "";

	/**
	 * Each setter stores the Str.rightTrim result of its argument, and each getter applies
	 * Str.rightTrim again to the stored field. The same pattern repeats for all twenty-three
	 * properties, so a change to how one is stored or read belongs in every pair.
	 */
	public void setCenterCode(String CenterCode)
	{
		this.CenterCode = Str.rightTrim(CenterCode);
	}

	public String getCenterCode()
	{
		return Str.rightTrim(this.CenterCode);
	}

	public void setAccBookType(String AccBookType)
	{
		this.AccBookType = Str.rightTrim(AccBookType);
	}

	public String getAccBookType()
	{
		return Str.rightTrim(this.AccBookType);
	}

	public void setAccBookCode(String AccBookCode)
	{
		this.AccBookCode = Str.rightTrim(AccBookCode);
	}

	public String getAccBookCode()
	{
		return Str.rightTrim(this.AccBookCode);
	}

	public void setYearMonth(String YearMonth)
	{
		this.YearMonth = Str.rightTrim(YearMonth);
	}

	public String getYearMonth()
	{
		return Str.rightTrim(this.YearMonth);
	}

	public void setItemCode(String ItemCode)
	{
		this.ItemCode = Str.rightTrim(ItemCode);
	}

	public String getItemCode()
	{
		return Str.rightTrim(this.ItemCode);
	}

	public void setDirectionIdx(String DirectionIdx)
	{
		this.DirectionIdx = Str.rightTrim(DirectionIdx);
	}

	public String getDirectionIdx()
	{
		return Str.rightTrim(this.DirectionIdx);
	}

	public void setBalanceKind(String BalanceKind)
	{
		this.BalanceKind = Str.rightTrim(BalanceKind);
	}

	public String getBalanceKind()
	{
		return Str.rightTrim(this.BalanceKind);
	}

	public void setCurrency(String Currency)
	{
		this.Currency = Str.rightTrim(Currency);
	}

	public String getCurrency()
	{
		return Str.rightTrim(this.Currency);
	}

	public void setDebitSource(String DebitSource)
	{
		this.DebitSource = Str.rightTrim(DebitSource);
	}

	public String getDebitSource()
	{
		return Str.rightTrim(this.DebitSource);
	}

	public void setCreditSource(String CreditSource)
	{
		this.CreditSource = Str.rightTrim(CreditSource);
	}

	public String getCreditSource()
	{
		return Str.rightTrim(this.CreditSource);
	}

	public void setDebitSourceQuarter(String DebitSourceQuarter)
	{
		this.DebitSourceQuarter = Str.rightTrim(DebitSourceQuarter);
	}

	public String getDebitSourceQuarter()
	{
		return Str.rightTrim(this.DebitSourceQuarter);
	}

	public void setCreditSourceQuarter(String CreditSourceQuarter)
	{
		this.CreditSourceQuarter = Str.rightTrim(CreditSourceQuarter);
	}

	public String getCreditSourceQuarter()
	{
		return Str.rightTrim(this.CreditSourceQuarter);
	}

	public void setDebitSourceYear(String DebitSourceYear)
	{
		this.DebitSourceYear = Str.rightTrim(DebitSourceYear);
	}

	public String getDebitSourceYear()
	{
		return Str.rightTrim(this.DebitSourceYear);
	}

	public void setCreditSourceYear(String CreditSourceYear)
	{
		this.CreditSourceYear = Str.rightTrim(CreditSourceYear);
	}

	public String getCreditSourceYear()
	{
		return Str.rightTrim(this.CreditSourceYear);
	}

	public void setDebitDest(String DebitDest)
	{
		this.DebitDest = Str.rightTrim(DebitDest);
	}

	public String getDebitDest()
	{
		return Str.rightTrim(this.DebitDest);
	}

	public void setCreditDest(String CreditDest)
	{
		this.CreditDest = Str.rightTrim(CreditDest);
	}

	public String getCreditDest()
	{
		return Str.rightTrim(this.CreditDest);
	}

	public void setDebitDestQuarter(String DebitDestQuarter)
	{
		this.DebitDestQuarter = Str.rightTrim(DebitDestQuarter);
	}

	public String getDebitDestQuarter()
	{
		return Str.rightTrim(this.DebitDestQuarter);
	}

	public void setCreditDestQuarter(String CreditDestQuarter)
	{
		this.CreditDestQuarter = Str.rightTrim(CreditDestQuarter);
	}

	public String getCreditDestQuarter()
	{
		return Str.rightTrim(this.CreditDestQuarter);
	}

	public void setDebitDestYear(String DebitDestYear)
	{
		this.DebitDestYear = Str.rightTrim(DebitDestYear);
	}

	public String getDebitDestYear()
	{
		return Str.rightTrim(this.DebitDestYear);
	}

	public void setCreditDestYear(String CreditDestYear)
	{
		this.CreditDestYear = Str.rightTrim(CreditDestYear);
	}

	public String getCreditDestYear()
	{
		return Str.rightTrim(this.CreditDestYear);
	}

	public void setBalanceSource(String BalanceSource)
	{
		this.BalanceSource = Str.rightTrim(BalanceSource);
	}

	public String getBalanceSource()
	{
		return Str.rightTrim(this.BalanceSource);
	}

	public void setBalanceDest(String BalanceDest)
	{
		this.BalanceDest = Str.rightTrim(BalanceDest);
	}

	public String getBalanceDest()
	{
		return Str.rightTrim(this.BalanceDest);
	}

	public void setFlag(String Flag)
	{
		this.Flag = Str.rightTrim(Flag);
	}

	public String getFlag()
	{
		return Str.rightTrim(this.Flag);
	}

	/**
	 * Assigns this row's fields directly from iSchema's getters, so the only Str.rightTrim applied
	 * is the one inside those getters. A null iSchema throws NullPointerException at the first
	 * assignment. Strings are immutable, so the two rows share values without later setters on one
	 * changing the other.
	 */
	public void setSchema(AccSumBalanceAllSchema iSchema)
	{
		this.CenterCode = iSchema.getCenterCode();
		this.AccBookType = iSchema.getAccBookType();
		this.AccBookCode = iSchema.getAccBookCode();
		this.YearMonth = iSchema.getYearMonth();
		this.ItemCode = iSchema.getItemCode();
		this.DirectionIdx = iSchema.getDirectionIdx();
		this.BalanceKind = iSchema.getBalanceKind();
		this.Currency = iSchema.getCurrency();
		this.DebitSource = iSchema.getDebitSource();
		this.CreditSource = iSchema.getCreditSource();
		this.DebitSourceQuarter = iSchema.getDebitSourceQuarter();
		this.CreditSourceQuarter = iSchema.getCreditSourceQuarter();
		this.DebitSourceYear = iSchema.getDebitSourceYear();
		this.CreditSourceYear = iSchema.getCreditSourceYear();
		this.DebitDest = iSchema.getDebitDest();
		this.CreditDest = iSchema.getCreditDest();
		this.DebitDestQuarter = iSchema.getDebitDestQuarter();
		this.CreditDestQuarter = iSchema.getCreditDestQuarter();
		this.DebitDestYear = iSchema.getDebitDestYear();
		this.CreditDestYear = iSchema.getCreditDestYear();
		this.BalanceSource = iSchema.getBalanceSource();
		this.BalanceDest = iSchema.getBalanceDest();
		// Flag is copied last. A field added to the class also needs its own line here, or
		// setSchema leaves that field at its old value.
		this.Flag = iSchema.getFlag();
	}

}
