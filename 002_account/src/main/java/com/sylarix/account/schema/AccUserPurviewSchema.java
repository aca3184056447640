/*
 * Holds one user-purview record: centre, user code, administrative centre, account-book type and
 * code, a purview string and a flag, all defaulting to "". Each setter stores its argument through
 * Str.rightTrim, and each getter applies it again. setSchema copies another instance field by
 * field through those getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>
 * AccUserPurview的Schema类文件
 * </p>
 * <p>
 * Description:人员权限
 * </p>
 */

public class AccUserPurviewSchema implements Serializable
{
	/** 财务核算中心 */
	private String CenterCode = "";
	/** 人员编码 */
	private String UserCode = "";
	/** 权限核算中心 */
	private String AdminCenterCode = "";
	/** 电子账簿类型 */
	private String AccBookType = "";
	/** 电子账簿编码 */
	private String AccBookCode = "";
	/** 权限 */
	private String Purview = "";
	/** 标志 */
	private String Flag = "";

	/**
	 * 财务核算中心
	 */
	public void setCenterCode(String CenterCode)
	{
		// The parameter shadows the field, so this. is required for the trimmed value to reach the
		// field; every other setter here relies on the same form.
		this.CenterCode = Str.rightTrim(CenterCode);
	}

	/**
	 * 财务核算中心
	 */
	public String getCenterCode()
	{
		return Str.rightTrim(CenterCode);
	}


	/**
	 * 人员编码
	 */
	public void setUserCode(String UserCode)
	{
		this.UserCode = Str.rightTrim(UserCode);
	}

	/**
	 * 人员编码
	 */
	public String getUserCode()
	{
		return Str.rightTrim(UserCode);
	}


	/**
	 * 权限核算中心
	 */
	public void setAdminCenterCode(String AdminCenterCode)
	{
		this.AdminCenterCode = Str.rightTrim(AdminCenterCode);
	}

	/**
	 * 权限核算中心
	 */
	public String getAdminCenterCode()
	{
		return Str.rightTrim(AdminCenterCode);
	}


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
	 * 电子账簿编码
	 */
	public void setAccBookCode(String AccBookCode)
	{
		this.AccBookCode = Str.rightTrim(AccBookCode);
	}

	/**
	 * 电子账簿编码
	 */
	public String getAccBookCode()
	{
		return Str.rightTrim(AccBookCode);
	}


	/**
	 * 权限
	 */
	public void setPurview(String Purview)
	{
		// The purview is stored after trimming; nothing in this class parses or checks its
		// content.
		this.Purview = Str.rightTrim(Purview);
	}

	/**
	 * 权限
	 */
	public String getPurview()
	{
		return Str.rightTrim(Purview);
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
	 * 使用另外一个 AccUserPurviewSchema 对象给 Schema 赋值
	 * 
	 * @param: iSchema AccUserPurviewSchema
	 **/
	public void setSchema(AccUserPurviewSchema iSchema)
	{
		// A null iSchema throws NullPointerException at this first call and leaves every field
		// unchanged.
		this.CenterCode = iSchema.getCenterCode();
		this.UserCode = iSchema.getUserCode();
		this.AdminCenterCode = iSchema.getAdminCenterCode();
		this.AccBookType = iSchema.getAccBookType();
		this.AccBookCode = iSchema.getAccBookCode();
		this.Purview = iSchema.getPurview();
		this.Flag = iSchema.getFlag();
	}
}
