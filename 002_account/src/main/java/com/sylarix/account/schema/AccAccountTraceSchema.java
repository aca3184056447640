/*
 * Holds one trace record of six string fields as a serializable bean, passing each value through
 * Str.rightTrim both when it is stored and again when it is read; setSchema copies another
 * instance into this one.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccAccountTraceSchema implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * All six fields start as "". No setter checks format or length, and nothing relates StartDate
	 * to EndDate, so both are plain text.
	 */
	private String SerialNo = "";
	private String BankCode = "";
	private String AccountCode = "";
	private String StartDate = "";
	private String EndDate = "";
	private String Flag = "";

	public AccAccountTraceSchema()
	{
	}

	public void setSerialNo(String SerialNo)
	{
		this.SerialNo = Str.rightTrim(SerialNo);
	}

	public String getSerialNo()
	{
		return Str.rightTrim(SerialNo);
	}

	public void setBankCode(String BankCode)
	{
		this.BankCode = Str.rightTrim(BankCode);
	}

	public String getBankCode()
	{
		return Str.rightTrim(BankCode);
	}

	public void setAccountCode(String AccountCode)
	{
		this.AccountCode = Str.rightTrim(AccountCode);
	}

	public String getAccountCode()
	{
		return Str.rightTrim(AccountCode);
	}

	public void setStartDate(String StartDate)
	{
		this.StartDate = Str.rightTrim(StartDate);
	}

	public String getStartDate()
	{
		return Str.rightTrim(StartDate);
	}

	public void setEndDate(String EndDate)
	{
		this.EndDate = Str.rightTrim(EndDate);
	}

	public String getEndDate()
	{
		return Str.rightTrim(EndDate);
	}

	public void setFlag(String Flag)
	{
		this.Flag = Str.rightTrim(Flag);
	}

	public String getFlag()
	{
		return Str.rightTrim(Flag);
	}

	/**
	 * Copies through the source's getters, so each value goes through Str.rightTrim once more
	 * before it is stored. A null iSchema throws NullPointerException before any field changes.
	 */
	public void setSchema(AccAccountTraceSchema iSchema)
	{
		this.SerialNo = iSchema.getSerialNo();
		this.BankCode = iSchema.getBankCode();
		this.AccountCode = iSchema.getAccountCode();
		this.StartDate = iSchema.getStartDate();
		this.EndDate = iSchema.getEndDate();
		this.Flag = iSchema.getFlag();
	}

}
