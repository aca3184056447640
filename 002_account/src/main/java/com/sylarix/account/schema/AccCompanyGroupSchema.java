/*
 * Holds one company's grouping record: code, name, accounting-centre code, flag, company group,
 * area group, centre subject code, start and end dates, validity and a general flag. All fields
 * start as "". Setters store values as passed, with no trimming. Only the two date setters replace
 * null with "". setSchema copies every field straight from another instance.
 */
package com.sylarix.account.schema;

import java.io.Serializable;

/**
 * <p>
 * Description: 公司分组信息表
 * 
 */
public class AccCompanyGroupSchema implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 机构代码 */
	private String ComCode = "";
	/** 机构名称 */
	private String ComName = "";
	/** 核算单位代码 */
	private String CenterCode = "";
	/** 机构标识 */
	private String ComFlag = "";
	/** 机构组别 */
	private String ComGroup = "";
	/** 所属地区 */
	private String AreaGroup = "";
	/** 中心科目代码 */
	private String ArticleCode = "";
	/** 开始日期 */
	private String StartDate = "";
	/** 结束日期 */
	private String EndDate = "";
	/** 是否有效 */
	private String ValidStatus = "";
	/**
	 * Has no descriptive comment of its own; it is handled like the other plain fields, set and
	 * returned unchanged.
	 */
	private String Flag = "";

	public AccCompanyGroupSchema() {
	}

	/**
	 * Plain setters assign the argument directly, so a null argument is stored as null and
	 * returned as null.
	 */
	public void setComCode(String strComCode) {
		ComCode = strComCode;
	}

	public String getComCode() {
		return ComCode;
	}

	public void setComName(String strComName) {
		ComName = strComName;
	}

	public String getComName() {
		return ComName;
	}

	public void setCenterCode(String strCenterCode) {
		CenterCode = strCenterCode;
	}

	public String getCenterCode() {
		return CenterCode;
	}

	public void setComFlag(String strComFlag) {
		ComFlag = strComFlag;
	}

	public String getComFlag() {
		return ComFlag;
	}

	public void setComGroup(String strComGroup) {
		ComGroup = strComGroup;
	}

	public String getComGroup() {
		return ComGroup;
	}

	public void setAreaGroup(String strAreaGroup) {
		AreaGroup = strAreaGroup;
	}

	public String getAreaGroup() {
		return AreaGroup;
	}

	public void setArticleCode(String strArticleCode) {
		ArticleCode = strArticleCode;
	}

	public String getArticleCode() {
		return ArticleCode;
	}

	public void setStartDate(String strStartDate) {
		// Null becomes "". Any other value, including one with trailing spaces, is stored as
		// given, with no date formatting here.
		if (strStartDate == null) {
			StartDate = "";
		} else {
			StartDate = strStartDate;
		}
	}

	public String getStartDate() {
		return StartDate;

	}

	public void setEndDate(String strEndDate) {
		// Same null-to-"" rule as the start date; other values are kept unchanged.
		if (strEndDate == null) {
			EndDate = "";
		} else {
			EndDate = strEndDate;
		}
	}

	public String getEndDate() {
		return EndDate;

	}

	public void setValidStatus(String strValidStatus) {
		ValidStatus = strValidStatus;
	}

	public String getValidStatus() {
		return ValidStatus;
	}

	public void setFlag(String Flag) {
		this.Flag = Flag;
	}

	public String getFlag() {
		return Flag;
	}

	
	public void setSchema(AccCompanyGroupSchema iSchema) {
		// Reads the source's private fields directly, which Java allows inside the same class. The
		// result matches copying through the getters, since those return the fields unchanged. The
		// source's dates are never null, because they start as "" and their setters replace null
		// with "".
		this.ComCode = iSchema.ComCode;
		this.ComName = iSchema.ComName;
		this.CenterCode = iSchema.CenterCode;
		this.ComFlag = iSchema.ComFlag;
		this.ComGroup = iSchema.ComGroup;
		this.AreaGroup = iSchema.AreaGroup;
		this.ArticleCode = iSchema.ArticleCode;
		this.StartDate = iSchema.StartDate;
		this.EndDate = iSchema.EndDate;
		this.ValidStatus = iSchema.ValidStatus;
		this.Flag = iSchema.Flag;
	}
}
