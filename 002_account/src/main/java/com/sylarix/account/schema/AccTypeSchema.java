package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>
 * AccType的Schema类文件
 * </p>
 * <p>
 * Description:电子帐簿类型编码
 * </p>
 */
public class AccTypeSchema implements Serializable
{
	/** 电子账簿类型 */
	private String AccBookType = "";
	/** 电子账簿类型名称 */
	private String AccTypeName = "";
	/** 标志 */
	private String Flag = "";

	/**
	 * 电子账簿类型
	 */
	public void setAccBookType(String AccBookType)
	{
		this.AccBookType = Str.rightTrim(AccBookType);
	}

	/**
	 * 电子账簿类型
	 */
	public String getAccBookType()
	{
		return Str.rightTrim(AccBookType);
	}

	/**
	 * 电子账簿类型名称
	 */
	public void setAccTypeName(String AccTypeName)
	{
		this.AccTypeName = Str.rightTrim(AccTypeName);
	}

	/**
	 * 电子账簿类型名称
	 */
	public String getAccTypeName()
	{
		return Str.rightTrim(AccTypeName);
	}

	/**
	 * 标志
	 */
	public void setFlag(String Flag)
	{
		this.Flag = Str.rightTrim(Flag);
	}

	/**
	 * 标志
	 */
	public String getFlag()
	{
		return Str.rightTrim(Flag);
	}


	/**
	 * 使用另外一个 AccTypeSchema 对象给 Schema 赋值
	 * 
	 * @param: iSchema AccTypeSchema
	 **/
	public void setSchema(AccTypeSchema iSchema)
	{
		// The getters already return trimmed values, so the copied fields are trimmed too. A null
		// iSchema throws NullPointerException.
		this.AccBookType = iSchema.getAccBookType();
		this.AccTypeName = iSchema.getAccTypeName();
		this.Flag = iSchema.getFlag();
	}
}
