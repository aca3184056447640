/*
 * Holds seventeen string fields: centre, branch, account book type and code, year-month, currency,
 * account class code, number and name, a premium, two premium rates, a direct fee, two indirect
 * fees, an allocation sum and a flag. Every setter and getter passes its value through
 * Str.rightTrim, so a value goes through it once when stored and again when read. setSchema
 * overwrites each field from another instance by calling that instance's getters. The class is
 * Serializable, holds no other state and needs no particular order of calls.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>
 * ClassName: AccFeeAllocSchema
 * </p>
 * <p>
 * Description: Schema class
 * </p>
 * 
 */

public class AccFeeAllocSchema implements Serializable
{
	/**
	 * Every field starts as an empty string rather than null, so a new instance can be read at
	 * once without any setter being called first.
	 */
	public AccFeeAllocSchema()
	{ // empty constructor
	}

	// @Field
	private String CenterCode = "";

	private String BranchCode = "";

	private String AccBookType = "";

	private String AccBookCode = "";

	private String YearMonth = "";

	private String Currency = "";

	private String AccClass = "";

	private String AccClassNo = "";

	private String AccClassName = "";

	/**
	 * Premium, both rates and the fee amounts below are kept as strings, not numbers, so any
	 * parsing or arithmetic is done by callers and nothing here checks their format.
	 */
	private String Premium = "";

	private String PremiumRate1 = "";

	private String PremiumRate2 = "";

	private String FeeDirect = "";

	private String FeeInDirect1 = "";

	private String FeeInDirect2 = "";

	private String FeeSumAlloc = "";

	private String Flag = "";

	// @Method
	public void setCenterCode(String aCenterCode)
	{
		// The stored value has already passed through Str.rightTrim, and getCenterCode passes it
		// through again on the way out; every other field in this class follows the same pattern.
		CenterCode = Str.rightTrim(aCenterCode);
	}

	public String getCenterCode()
	{
		return Str.rightTrim(CenterCode);
	}

	public void setBranchCode(String aBranchCode)
	{
		BranchCode = Str.rightTrim(aBranchCode);
	}

	public String getBranchCode()
	{
		return Str.rightTrim(BranchCode);
	}

	public void setAccBookType(String aAccBookType)
	{
		AccBookType = Str.rightTrim(aAccBookType);
	}

	public String getAccBookType()
	{
		return Str.rightTrim(AccBookType);
	}

	public void setAccBookCode(String aAccBookCode)
	{
		AccBookCode = Str.rightTrim(aAccBookCode);
	}

	public String getAccBookCode()
	{
		return Str.rightTrim(AccBookCode);
	}

	public void setYearMonth(String aYearMonth)
	{
		YearMonth = Str.rightTrim(aYearMonth);
	}

	public String getYearMonth()
	{
		return Str.rightTrim(YearMonth);
	}

	public void setCurrency(String aCurrency)
	{
		Currency = Str.rightTrim(aCurrency);
	}

	public String getCurrency()
	{
		return Str.rightTrim(Currency);
	}

	public void setAccClass(String aAccClass)
	{
		AccClass = Str.rightTrim(aAccClass);
	}

	public String getAccClass()
	{
		return Str.rightTrim(AccClass);
	}

	public void setAccClassNo(String aAccClassNo)
	{
		AccClassNo = Str.rightTrim(aAccClassNo);
	}

	public String getAccClassNo()
	{
		return Str.rightTrim(AccClassNo);
	}

	public void setAccClassName(String aAccClassName)
	{
		AccClassName = Str.rightTrim(aAccClassName);
	}

	public String getAccClassName()
	{
		return Str.rightTrim(AccClassName);
	}

	public void setPremium(String aPremium)
	{
		Premium = Str.rightTrim(aPremium);
	}

	public String getPremium()
	{
		return Str.rightTrim(Premium);
	}

	public void setPremiumRate1(String aPremiumRate1)
	{
		PremiumRate1 = Str.rightTrim(aPremiumRate1);
	}

	public String getPremiumRate1()
	{
		return Str.rightTrim(PremiumRate1);
	}

	public void setPremiumRate2(String aPremiumRate2)
	{
		PremiumRate2 = Str.rightTrim(aPremiumRate2);
	}

	public String getPremiumRate2()
	{
		return Str.rightTrim(PremiumRate2);
	}

	public void setFeeDirect(String aFeeDirect)
	{
		FeeDirect = Str.rightTrim(aFeeDirect);
	}

	public String getFeeDirect()
	{
		return Str.rightTrim(FeeDirect);
	}

	public void setFeeInDirect1(String aFeeInDirect1)
	{
		FeeInDirect1 = Str.rightTrim(aFeeInDirect1);
	}

	public String getFeeInDirect1()
	{
		return Str.rightTrim(FeeInDirect1);
	}

	public void setFeeInDirect2(String aFeeInDirect2)
	{
		FeeInDirect2 = Str.rightTrim(aFeeInDirect2);
	}

	public String getFeeInDirect2()
	{
		return Str.rightTrim(FeeInDirect2);
	}

	public void setFeeSumAlloc(String aFeeSumAlloc)
	{
		FeeSumAlloc = Str.rightTrim(aFeeSumAlloc);
	}

	public String getFeeSumAlloc()
	{
		return Str.rightTrim(FeeSumAlloc);
	}

	public void setFlag(String aFlag)
	{
		Flag = Str.rightTrim(aFlag);
	}

	public String getFlag()
	{
		return Str.rightTrim(Flag);
	}

	/**
	 * Copies the field values of another schema.
	 * 
	 * @param cSchema
	 * 
	 */

	public void setSchema(AccFeeAllocSchema cSchema)
	{
		// Copying reads through the source's getters, so each value arrives already passed through
		// Str.rightTrim rather than taken raw from the source's fields. A null cSchema throws
		// NullPointerException on this first call, before any field of this instance changes.
		this.CenterCode = cSchema.getCenterCode();
		this.BranchCode = cSchema.getBranchCode();
		this.AccBookType = cSchema.getAccBookType();
		this.AccBookCode = cSchema.getAccBookCode();
		this.YearMonth = cSchema.getYearMonth();
		this.Currency = cSchema.getCurrency();
		this.AccClass = cSchema.getAccClass();
		this.AccClassNo = cSchema.getAccClassNo();
		this.AccClassName = cSchema.getAccClassName();
		this.Premium = cSchema.getPremium();
		this.PremiumRate1 = cSchema.getPremiumRate1();
		this.PremiumRate2 = cSchema.getPremiumRate2();
		this.FeeDirect = cSchema.getFeeDirect();
		this.FeeInDirect1 = cSchema.getFeeInDirect1();
		this.FeeInDirect2 = cSchema.getFeeInDirect2();
		this.FeeSumAlloc = cSchema.getFeeSumAlloc();
		this.Flag = cSchema.getFlag();
	}

}//End of class
