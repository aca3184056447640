/*
 * Holds six string fields: account book type and code, centre, year-month, a final-account state
 * and an end flag. Each value is passed through Str.rightTrim when it is set and again when it is
 * read. setSchema copies all six fields from another instance through its getters, and no call
 * order is required.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>
 * ClassName: AccFinalAccntTraceSchema
 * </p>
 * <p>
 * Description: Schema类文件
 * </p>
 * 
 */

public class AccFinalAccntTraceSchema implements Serializable
{
	public AccFinalAccntTraceSchema()
	{ // empty constructor
	}

	// @Field
	private String AccBooktype = ""; // 账簿类型

	private String AccBookCode = ""; // 账簿代码

	private String CenterCode = ""; // 中心归属

	private String YearMonth = ""; // 年月

	private String FinalAccntState = "";

	private String EndFlag = "";

	// @Method
	public void setAccBooktype(String aAccBooktype)
	{
		// The field and its accessors are spelled AccBooktype with a lower-case t, unlike
		// AccBookType in AccFeeAllocSchema, so callers and any reflective mapping must use this
		// spelling.
		AccBooktype = Str.rightTrim(aAccBooktype);
	}

	public String getAccBooktype()
	{
		return Str.rightTrim(AccBooktype);
	}

	public void setAccBookCode(String aAccBookCode)
	{
		AccBookCode = Str.rightTrim(aAccBookCode);
	}

	public String getAccBookCode()
	{
		return Str.rightTrim(AccBookCode);
	}

	public void setCenterCode(String aCenterCode)
	{
		CenterCode = Str.rightTrim(aCenterCode);
	}

	public String getCenterCode()
	{
		return Str.rightTrim(CenterCode);
	}

	public void setYearMonth(String aYearMonth)
	{
		YearMonth = Str.rightTrim(aYearMonth);
	}

	public String getYearMonth()
	{
		return Str.rightTrim(YearMonth);
	}

	public void setFinalAccntState(String aFinalAccntState)
	{
		FinalAccntState = Str.rightTrim(aFinalAccntState);
	}

	public String getFinalAccntState()
	{
		return Str.rightTrim(FinalAccntState);
	}

	public void setEndFlag(String aEndFlag)
	{
		EndFlag = Str.rightTrim(aEndFlag);
	}

	public String getEndFlag()
	{
		return Str.rightTrim(EndFlag);
	}

	/**
	 * * 克隆
	 * 
	 * @param cSchema
	 * 
	 */

	public void setSchema(AccFinalAccntTraceSchema cSchema)
	{
		// The six assignments do not depend on one another. A null cSchema throws
		// NullPointerException here, before any field is overwritten.
		this.AccBooktype = cSchema.getAccBooktype();
		this.AccBookCode = cSchema.getAccBookCode();
		this.CenterCode = cSchema.getCenterCode();
		this.YearMonth = cSchema.getYearMonth();
		this.FinalAccntState = cSchema.getFinalAccntState();
		this.EndFlag = cSchema.getEndFlag();
	}

}//End of class
