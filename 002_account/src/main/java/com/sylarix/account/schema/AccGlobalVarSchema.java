/*
 * Holds five string fields: a variable name, its definition, an input flag, free-form info and a
 * flag, each stored and returned through Str.rightTrim. setSchema copies all five from another
 * instance, and the class is Serializable with no state beyond these fields.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>
 * ClassName: AccGlobalVarSchema
 * </p>
 * <p>
 * Description: Schema class
 * </p>
 * 
 */

public class AccGlobalVarSchema implements Serializable
{
	public AccGlobalVarSchema()
	{ // empty constructor
	}

	// @Field
	private String VarName = "";

	private String VarDefine = "";

	/**
	 * InputFlag and Flag are plain strings; no set of allowed values is enforced anywhere in this
	 * class.
	 */
	private String InputFlag = "";

	private String Info = "";

	private String Flag = "";

	// @Method
	public void setVarName(String aVarName)
	{
		VarName = Str.rightTrim(aVarName);
	}

	public String getVarName()
	{
		return Str.rightTrim(VarName);
	}

	public void setVarDefine(String aVarDefine)
	{
		VarDefine = Str.rightTrim(aVarDefine);
	}

	public String getVarDefine()
	{
		return Str.rightTrim(VarDefine);
	}

	public void setInputFlag(String aInputFlag)
	{
		InputFlag = Str.rightTrim(aInputFlag);
	}

	public String getInputFlag()
	{
		return Str.rightTrim(InputFlag);
	}

	public void setInfo(String aInfo)
	{
		Info = Str.rightTrim(aInfo);
	}

	public String getInfo()
	{
		return Str.rightTrim(Info);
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

	public void setSchema(AccGlobalVarSchema cSchema)
	{
		// A null cSchema throws NullPointerException on this first getter call, so no partial copy
		// is left behind.
		this.VarName = cSchema.getVarName();
		this.VarDefine = cSchema.getVarDefine();
		this.InputFlag = cSchema.getInputFlag();
		this.Info = cSchema.getInfo();
		this.Flag = cSchema.getFlag();
	}

}//End of class
