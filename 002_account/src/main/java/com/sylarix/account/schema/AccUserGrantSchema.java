/*
 * Holds one user-grant record, all in Strings defaulting to "": the granting centre and user, the
 * grantee centre and user, the account book, an administrative centre, a purview, start and end
 * dates, a grant state and a flag. Plain setters and getters both apply Str.rightTrim. The two
 * date setters instead normalise their input with ChgDate.toFormat and keep only the first ten
 * characters. setSchema copies another instance through its getters and takes the already
 * shortened dates without reformatting them.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>
 * AccUserGrantSchema的Schema类文件
 * </p>
 * <p>
 * Description:用户授权
 * </p>
 */

public class AccUserGrantSchema implements Serializable
{
	/** 财务核算中心 */
	private String CenterCode = "";
	/** 人员编码 */
	private String UserCode = "";
	/** 授权核算中心 */
	private String EntitleCenterCode = "";
	/** 授权人员编码 */
	private String EntitleUserCode = "";
	/** 电子账簿类型 */
	private String AccBookType = "";
	/** 电子账簿编码 */
	private String AccBookCode = "";
	/** 权限核算中心 */
	private String AdminCenterCode = "";
	/** 权限 */
	private String Purview = "";
	/** 授权开始时间 */
	private String StartDate = "";
	/** 授权结束时间 */
	private String EndDate = "";
	/** 授权状态 */
	private String EntitleState = "";
	/** 标志 */
	private String Flag = "";

	/**
	 * 财务核算中心
	 */
	public void setCenterCode(String CenterCode)
	{
		// Parameters shadow the fields, so every setter writes through this.; dropping the prefix
		// would leave the field unchanged.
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
	 * 授权核算中心
	 */
	public void setEntitleCenterCode(String EntitleCenterCode)
	{
		this.EntitleCenterCode = Str.rightTrim(EntitleCenterCode);
	}

	/**
	 * 授权核算中心
	 */
	public String getEntitleCenterCode()
	{
		return Str.rightTrim(EntitleCenterCode);
	}


	/**
	 * 授权人员编码
	 */
	public void setEntitleUserCode(String EntitleUserCode)
	{
		this.EntitleUserCode = Str.rightTrim(EntitleUserCode);
	}

	/**
	 * 授权人员编码
	 */
	public String getEntitleUserCode()
	{
		return Str.rightTrim(EntitleUserCode);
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
	 * 权限
	 */
	public void setPurview(String Purview)
	{
		// The purview is kept as a plain string after trimming; this class neither interprets nor
		// validates it.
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
	 * 授权开始时间
	 */
	public void setStartDate(String StartDate)
	{
		ChgDate tChgDate = new ChgDate();
		// The parameter is reused to hold ChgDate's formatted text; the field is written only in
		// the branches below.
		StartDate = tChgDate.toFormat(StartDate);
		// Null or empty formatted text stores "". Otherwise the text is trimmed and cut to 10
		// characters, so a 19-character result keeps characters 0 to 9. A non-empty result shorter
		// than 10 characters makes substring throw StringIndexOutOfBoundsException.
		if (StartDate == null || StartDate.length() == 0)
			this.StartDate = "";
		else
			this.StartDate = StartDate.trim().substring(0, 10);
	}

	/**
	 * 授权开始时间
	 */
	public String getStartDate()
	{
		return Str.rightTrim(StartDate);
	}


	/**
	 * 授权结束时间
	 */
	public void setEndDate(String EndDate)
	{
		// Uses the same conversion as setStartDate; nothing here checks that EndDate falls on or
		// after StartDate.
		ChgDate tChgDate = new ChgDate();
		EndDate = tChgDate.toFormat(EndDate);
		if (EndDate == null || EndDate.length() == 0)
			this.EndDate = "";
		else
			this.EndDate = EndDate.trim().substring(0, 10);
	}

	/**
	 * 授权结束时间
	 */
	public String getEndDate()
	{
		return Str.rightTrim(EndDate);
	}


	/**
	 * 授权状态
	 */
	public void setEntitleState(String EntitleState)
	{
		this.EntitleState = Str.rightTrim(EntitleState);
	}

	/**
	 * 授权状态
	 */
	public String getEntitleState()
	{
		return Str.rightTrim(EntitleState);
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
	 * 使用另外一个 AccUserGrantSchema 对象给 Schema 赋值
	 * 
	 * @param: iSchema AccUserGrantSchema
	 **/
	public void setSchema(AccUserGrantSchema iSchema)
	{
		// A null iSchema throws NullPointerException here, before anything is copied.
		this.CenterCode = iSchema.getCenterCode();
		this.UserCode = iSchema.getUserCode();
		this.EntitleCenterCode = iSchema.getEntitleCenterCode();
		this.EntitleUserCode = iSchema.getEntitleUserCode();
		this.AccBookType = iSchema.getAccBookType();
		this.AccBookCode = iSchema.getAccBookCode();
		this.AdminCenterCode = iSchema.getAdminCenterCode();
		this.Purview = iSchema.getPurview();
		// The dates arrive already cut to at most 10 characters and are assigned directly,
		// bypassing ChgDate.
		this.StartDate = iSchema.getStartDate();
		this.EndDate = iSchema.getEndDate();
		this.EntitleState = iSchema.getEntitleState();
		this.Flag = iSchema.getFlag();
	}
}
