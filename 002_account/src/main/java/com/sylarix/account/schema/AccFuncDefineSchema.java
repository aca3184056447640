/*
 * Holds six string fields: a function name, its description, its definition text, parameter and
 * return counts, and a flag. Each value is passed through Str.rightTrim both on set and on get.
 * setSchema copies all six from another instance through that instance's getters; no other state
 * is kept.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>
 * ClassName: AccFuncDefineSchema
 * </p>
 * <p>
 * Description: Schema class
 * </p>
 * 
 */

public class AccFuncDefineSchema implements Serializable
{
	public AccFuncDefineSchema()
	{ // empty constructor
	}

	// @Field
	private String FuncName = "";

	private String FuncDesc = "";

	private String FuncDefine = "";

	/**
	 * ParaNumber and ReturnNumber hold counts as strings. Nothing here parses or range-checks
	 * them, so a non-numeric value is stored as given.
	 */
	private String ParaNumber = "";

	private String ReturnNumber = "";

	private String Flag = "";

	// @Method
	public void setFuncName(String aFuncName)
	{
		FuncName = Str.rightTrim(aFuncName);
	}

	public String getFuncName()
	{
		return Str.rightTrim(FuncName);
	}

	public void setFuncDesc(String aFuncDesc)
	{
		FuncDesc = Str.rightTrim(aFuncDesc);
	}

	public String getFuncDesc()
	{
		return Str.rightTrim(FuncDesc);
	}

	public void setFuncDefine(String aFuncDefine)
	{
		FuncDefine = Str.rightTrim(aFuncDefine);
	}

	public String getFuncDefine()
	{
		return Str.rightTrim(FuncDefine);
	}

	public void setParaNumber(String aParaNumber)
	{
		ParaNumber = Str.rightTrim(aParaNumber);
	}

	public String getParaNumber()
	{
		return Str.rightTrim(ParaNumber);
	}

	public void setReturnNumber(String aReturnNumber)
	{
		ReturnNumber = Str.rightTrim(aReturnNumber);
	}

	public String getReturnNumber()
	{
		return Str.rightTrim(ReturnNumber);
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

	public void setSchema(AccFuncDefineSchema cSchema)
	{
		// Values come through the source's getters and so have already been passed through
		// Str.rightTrim. A null cSchema throws NullPointerException on this line, leaving this
		// instance unchanged.
		this.FuncName = cSchema.getFuncName();
		this.FuncDesc = cSchema.getFuncDesc();
		this.FuncDefine = cSchema.getFuncDefine();
		this.ParaNumber = cSchema.getParaNumber();
		this.ReturnNumber = cSchema.getReturnNumber();
		this.Flag = cSchema.getFlag();
	}

}//End of class
