/*
 * Holds one tracking record for a company outside the current level: a serial number, the actual
 * branch code, start and end periods, and a flag. Every field goes through Str.rightTrim on both
 * set and get. setSchema copies another instance through its getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>
 * Description: 非本级机构追踪表
 * 
 * 
 */
public class AccCompanyTraceSchema implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 流水号 */
	private String SerialNo = "";
	/** 实际机构代码 */
	private String BranchCode = "";
	/** 开始期次 */
	private String StartDate = "";
	/** 结束期次 */
	private String EndDate = "";
	private String Flag = "";

	public AccCompanyTraceSchema() {
	}

	/**
	 * Each setter and getter in this class runs the value through Str.rightTrim, so values are
	 * trimmed both when stored and when read.
	 */
	public void setSerialNo(String SerialNo) {
		this.SerialNo = Str.rightTrim(SerialNo);
	}

	public String getSerialNo() {
		return Str.rightTrim(this.SerialNo);
	}

	public void setBranchCode(String BranchCode) {
		this.BranchCode = Str.rightTrim(BranchCode);
	}

	public String getBranchCode() {
		return Str.rightTrim(this.BranchCode);
	}

	public void setStartDate(String StartDate) {
		// Periods are plain strings here. Unlike the dates in AccCenterArticleSchema, they get no
		// ChgDate formatting and no ten-character cut, only Str.rightTrim.
		this.StartDate = Str.rightTrim(StartDate);
	}

	public String getStartDate() {
		return Str.rightTrim(this.StartDate);
	}

	public void setEndDate(String EndDate) {
		this.EndDate = Str.rightTrim(EndDate);
	}

	public String getEndDate() {
		return Str.rightTrim(this.EndDate);
	}

	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim(Flag);
	}

	public String getFlag() {
		return Str.rightTrim(this.Flag);
	}

	
	public void setSchema(AccCompanyTraceSchema iSchema) {
		// All five values are taken through the source's getters, so each copy arrives already
		// trimmed.
		this.SerialNo = iSchema.getSerialNo();
		this.BranchCode = iSchema.getBranchCode();
		this.StartDate = iSchema.getStartDate();
		this.EndDate = iSchema.getEndDate();
		this.Flag = iSchema.getFlag();
	}

}
