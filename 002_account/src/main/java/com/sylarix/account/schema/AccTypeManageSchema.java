/*
 * Holds one entry-type management record: type code and name, rule code, creation date, operating
 * branch, operator code and flag, all Strings defaulting to "". Most setters and getters both
 * apply Str.rightTrim. The exception is setCreateDate, which normalises its input through ChgDate
 * and keeps only the first ten characters. setSchema copies another instance through its getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>
 * AccTypeManage的Schema 类文件
 * </p>
 * <p>
 * Description:系统入账分类管理变更
 * </p>
 */

public class AccTypeManageSchema implements Serializable
{
	private String TypeCode = "";

	private String TypeName = "";

	private String RuleCode = "";

	private String CreateDate = "";

	private String OperateBranch = "";

	private String OperateCode = "";

	private String Flag = "";

	public void setTypeCode(String TypeCode)
	{
		this.TypeCode = Str.rightTrim(TypeCode);
	}

	public String getTypeCode()
	{
		return Str.rightTrim(TypeCode);
	}

	public void setTypeName(String TypeName)
	{
		this.TypeName = Str.rightTrim(TypeName);
	}

	public String getTypeName()
	{
		return Str.rightTrim(TypeName);
	}

	public void setRuleCode(String RuleCode)
	{
		this.RuleCode = Str.rightTrim(RuleCode);
	}

	public String getRuleCode()
	{
		return Str.rightTrim(RuleCode);
	}

	public void setCreateDate(String CreateDate)
	{
		ChgDate tChgDate = new ChgDate();
		// Reassigns the parameter, which shadows the field, to ChgDate's formatted result; the
		// field itself is written only in the branches below, through this.CreateDate.
		CreateDate = tChgDate.toFormat(CreateDate);
		// A null or empty formatted result stores "". Otherwise the trimmed text is cut to its
		// first 10 characters, so a 19-character result keeps characters 0 to 9. A non-empty
		// result shorter than 10 characters makes substring throw StringIndexOutOfBoundsException.
		if (CreateDate == null || CreateDate.length() == 0)
			this.CreateDate = "";
		else
			this.CreateDate = CreateDate.trim().substring(0, 10);
	}

	public String getCreateDate()
	{
		return Str.rightTrim(CreateDate);
	}

	public void setOperateBranch(String OperateBranch)
	{
		this.OperateBranch = Str.rightTrim(OperateBranch);
	}

	public String getOperateBranch()
	{
		return Str.rightTrim(OperateBranch);
	}

	public void setOperateCode(String OperateCode)
	{
		this.OperateCode = Str.rightTrim(OperateCode);
	}

	public String getOperateCode()
	{
		return Str.rightTrim(OperateCode);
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
	 * 使用另外一个 AccTypeManageSchema 对象给 Schema 赋值
	 * 
	 * @param: iSchema AccTypeManageSchema
	 **/
	public void setSchema(AccTypeManageSchema iSchema)
	{
		// A null iSchema throws NullPointerException here; CreateDate is copied already truncated
		// and is not passed through ChgDate again.
		this.TypeCode = iSchema.getTypeCode();
		this.TypeName = iSchema.getTypeName();
		this.RuleCode = iSchema.getRuleCode();
		this.CreateDate = iSchema.getCreateDate();
		this.OperateBranch = iSchema.getOperateBranch();
		this.OperateCode = iSchema.getOperateCode();
		this.Flag = iSchema.getFlag();
	}

}
