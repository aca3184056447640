/*
 * Holds nine text fields as a serializable value object, with getters placed before setters but
 * otherwise working like the other schema classes. Each setter stores Str.rightTrim of its
 * argument, and each getter applies Str.rightTrim again. No field is treated as a date. setSchema
 * overwrites all nine fields from another instance.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * AccNumManageSchema
 */
public class AccNumManageSchema implements Serializable {
	/**
	 * 号码产生类型
	 */
	private String NumType;
	/**
	 * 中心代码
	 */
	private String CenterCode;
	/**
	 * 机构代码
	 */
	private String BranchCode;
	/**
	 * 账簿类型
	 */
	private String AccBookType;
	/**
	 * 账簿编码
	 */
	private String AccBookCode;
	/**
	 * YearMonth
	 */
	private String YearMonth;
	/**
	 * 当前号码
	 */
	private String CurrentNo;
	/**
	 * 极限标志
	 */
	private String MaxFlag;
	/**
	 * 标志
	 */
	private String Flag;

	/**
	 * All nine fields start as "", so reads before any set return Str.rightTrim of "" rather than
	 * touching null.
	 */
	public AccNumManageSchema() {
		NumType = "";
		CenterCode = "";
		BranchCode = "";
		AccBookType = "";
		AccBookCode = "";
		YearMonth = "";
		CurrentNo = "";
		MaxFlag = "";
		Flag = "";
	}

	public String getNumType() {
		return Str.rightTrim(this.NumType);
	}

	public void setNumType(String NumType) {
		this.NumType = Str.rightTrim(NumType);
	}

	public String getCenterCode() {
		return Str.rightTrim(this.CenterCode);
	}

	public void setCenterCode(String CenterCode) {
		this.CenterCode = Str.rightTrim(CenterCode);
	}

	public String getBranchCode() {
		return Str.rightTrim(this.BranchCode);
	}

	public void setBranchCode(String BranchCode) {
		this.BranchCode = Str.rightTrim(BranchCode);
	}

	public String getAccBookType() {
		return Str.rightTrim(this.AccBookType);
	}

	public void setAccBookType(String AccBookType) {
		this.AccBookType = Str.rightTrim(AccBookType);
	}

	public String getAccBookCode() {
		return Str.rightTrim(this.AccBookCode);
	}

	public void setAccBookCode(String AccBookCode) {
		this.AccBookCode = Str.rightTrim(AccBookCode);
	}

	public String getYearMonth() {
		return Str.rightTrim(this.YearMonth);
	}

	public void setYearMonth(String YearMonth) {
		this.YearMonth = Str.rightTrim(YearMonth);
	}

	public String getCurrentNo() {
		return Str.rightTrim(this.CurrentNo);
	}

	/**
	 * CurrentNo is held as text. Nothing here increments it, parses it or compares it with
	 * MaxFlag, so any numbering step happens in code that reads and writes this field.
	 */
	public void setCurrentNo(String CurrentNo) {
		this.CurrentNo = Str.rightTrim(CurrentNo);
	}

	public String getMaxFlag() {
		return Str.rightTrim(this.MaxFlag);
	}

	public void setMaxFlag(String MaxFlag) {
		this.MaxFlag = Str.rightTrim(MaxFlag);
	}

	public String getFlag() {
		return Str.rightTrim(this.Flag);
	}

	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim(Flag);
	}

	/**
	 * 更新当前Schema为传入值
	 */
	public void setSchema(AccNumManageSchema ASchema) {
		// Direct assignment from the source's getters copies already-trimmed values. A null
		// argument throws NullPointerException on this line before anything changes.
		this.NumType = ASchema.getNumType();
		this.CenterCode = ASchema.getCenterCode();
		this.BranchCode = ASchema.getBranchCode();
		this.AccBookType = ASchema.getAccBookType();
		this.AccBookCode = ASchema.getAccBookCode();
		this.YearMonth = ASchema.getYearMonth();
		this.CurrentNo = ASchema.getCurrentNo();
		this.MaxFlag = ASchema.getMaxFlag();
		this.Flag = ASchema.getFlag();
	}
}
