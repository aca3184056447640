/*
 * Holds eight text fields as a serializable value object, including NumBegin and NumEnd. Each
 * setter stores Str.rightTrim of its argument, and each getter applies Str.rightTrim again. No
 * field is reformatted as a date. setSchema replaces all eight fields from another instance.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * AccNumOrderSchema
 */
public class AccNumOrderSchema implements Serializable {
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
	 * 起始凭证号码
	 */
	private String NumBegin;
	/**
	 * 终止凭证号码
	 */
	private String NumEnd;
	/**
	 * 凭证标记
	 */
	private String Flag;

	/**
	 * Every field begins as "", so an untouched instance has empty NumBegin and NumEnd rather than
	 * null.
	 */
	public AccNumOrderSchema() {
		CenterCode = "";
		BranchCode = "";
		AccBookType = "";
		AccBookCode = "";
		YearMonth = "";
		NumBegin = "";
		NumEnd = "";
		Flag = "";
	}

	public void setCenterCode(String CenterCode) {
		this.CenterCode = Str.rightTrim(CenterCode);
	}

	public String getCenterCode() {
		return Str.rightTrim(this.CenterCode);
	}

	public void setBranchCode(String BranchCode) {
		this.BranchCode = Str.rightTrim(BranchCode);
	}

	public String getBranchCode() {
		return Str.rightTrim(this.BranchCode);
	}

	public void setAccBookType(String AccBookType) {
		this.AccBookType = Str.rightTrim(AccBookType);
	}

	public String getAccBookType() {
		return Str.rightTrim(this.AccBookType);
	}

	public void setAccBookCode(String AccBookCode) {
		this.AccBookCode = Str.rightTrim(AccBookCode);
	}

	public String getAccBookCode() {
		return Str.rightTrim(this.AccBookCode);
	}

	public void setYearMonth(String YearMonth) {
		this.YearMonth = Str.rightTrim(YearMonth);
	}

	public String getYearMonth() {
		return Str.rightTrim(this.YearMonth);
	}

	/**
	 * NumBegin and NumEnd are set independently and never parsed or compared. A NumBegin greater
	 * than NumEnd, or non-numeric text in either, is stored as given.
	 */
	public void setNumBegin(String NumBegin) {
		this.NumBegin = Str.rightTrim(NumBegin);
	}

	public String getNumBegin() {
		return Str.rightTrim(this.NumBegin);
	}

	public void setNumEnd(String NumEnd) {
		this.NumEnd = Str.rightTrim(NumEnd);
	}

	public String getNumEnd() {
		return Str.rightTrim(this.NumEnd);
	}

	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim(Flag);
	}

	public String getFlag() {
		return Str.rightTrim(this.Flag);
	}

	/**
	 * 更新当前Schema为传入值
	 */
	public void setSchema(AccNumOrderSchema ASchema) {
		// Fields are copied straight from the source's getters, not through this object's setters.
		// A null argument throws NullPointerException here before any field is modified.
		this.CenterCode = ASchema.getCenterCode();
		this.BranchCode = ASchema.getBranchCode();
		this.AccBookType = ASchema.getAccBookType();
		this.AccBookCode = ASchema.getAccBookCode();
		this.YearMonth = ASchema.getYearMonth();
		this.NumBegin = ASchema.getNumBegin();
		this.NumEnd = ASchema.getNumEnd();
		this.Flag = ASchema.getFlag();
	}
}
