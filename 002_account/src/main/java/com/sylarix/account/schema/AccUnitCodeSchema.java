/*
 * Holds one unit-code record linking a branch code to a unit code, with short and full names, a
 * grade, an operation flag and a flag, all Strings defaulting to "". Each setter stores its
 * argument through Str.rightTrim, and each getter applies Str.rightTrim again on the way out.
 * setSchema copies another instance field by field through those getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>
 * AccUnitCode的Schema类文件
 * </p>
 * <p>
 * Description:单位编码信息
 * </p>
 */

public class AccUnitCodeSchema implements Serializable
{
	/** 机构编码 */
	private String BranchCode = "";
	/** 单位编码 */
	private String UnitCode = "";
	/** 部门简称 */
	private String UnitShortName = "";
	/** 部门名称 */
	private String UnitName = "";
	/** 部门级别 */
	private String Grade = "";
	/** 操作类标识 */
	private String OperateFlag = "";
	/** 标志 */
	private String Flag = "";

	/**
	 * 机构编码
	 */
	public void setBranchCode(String BranchCode)
	{
		// Parameter names shadow the fields, so every setter in this class must write through
		// this. or the stored value would never change.
		this.BranchCode = Str.rightTrim(BranchCode);
	}

	/**
	 * 机构编码
	 */
	public String getBranchCode()
	{
		return Str.rightTrim(BranchCode);
	}

	/**
	 * 单位编码
	 */
	public void setUnitCode(String UnitCode)
	{
		this.UnitCode = Str.rightTrim(UnitCode);
	}

	/**
	 * 单位编码
	 */
	public String getUnitCode()
	{
		return Str.rightTrim(UnitCode);
	}

	/**
	 * 部门简称
	 */
	public void setUnitShortName(String UnitShortName)
	{
		this.UnitShortName = Str.rightTrim(UnitShortName);
	}

	/**
	 * 部门简称
	 */
	public String getUnitShortName()
	{
		return Str.rightTrim(UnitShortName);
	}

	/**
	 * 部门名称
	 */
	public void setUnitName(String UnitName)
	{
		this.UnitName = Str.rightTrim(UnitName);
	}

	/**
	 * 部门名称
	 */
	public String getUnitName()
	{
		return Str.rightTrim(UnitName);
	}

	/**
	 * 部门级别
	 */
	public void setGrade(String Grade)
	{
		// Grade is kept as text; this class does no numeric conversion or range check on it.
		this.Grade = Str.rightTrim(Grade);
	}

	/**
	 * 部门级别
	 */
	public String getGrade()
	{
		return Str.rightTrim(Grade);
	}

	/**
	 * 操作类标识
	 */
	public void setOperateFlag(String OperateFlag)
	{
		this.OperateFlag = Str.rightTrim(OperateFlag);
	}

	/**
	 * 操作类标识
	 */
	public String getOperateFlag()
	{
		return Str.rightTrim(OperateFlag);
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
	 * 使用另外一个 AccUnitCodeSchema 对象给 Schema 赋值
	 * 
	 * @param: iSchema AccUnitCodeSchema
	 **/
	public void setSchema(AccUnitCodeSchema iSchema)
	{
		// A null iSchema throws NullPointerException at this first getter call, before any field
		// is overwritten.
		this.BranchCode = iSchema.getBranchCode();
		this.UnitCode = iSchema.getUnitCode();
		this.UnitShortName = iSchema.getUnitShortName();
		this.UnitName = iSchema.getUnitName();
		this.Grade = iSchema.getGrade();
		this.OperateFlag = iSchema.getOperateFlag();
		this.Flag = iSchema.getFlag();
	}
}
