/*
 * Serializable record of fourteen string fields. Eight of them are center, branch, period, article
 * code and name, Sort, ClassCode and Flag, and their setters and getters pass values through
 * Str.rightTrim. The other six are classCodeTemp, exceptionRiskCode, ZCFlag and their three
 * matching Name fields, which are stored and returned unchanged. setSchema copies all fourteen
 * from another instance.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccDepSortSchema implements Serializable {
	/**
	 * Every field starts as the empty string, so an instance whose setters were never called holds
	 * no nulls.
	 */
	private String CenterCode = "";
	private String BranchCode = "";
	private String YearMonth = "";
	private String DepArticleCode = "";
	private String DepArticleName = "";
	/**
	 * Sort is held as text. If callers compare it as a string, "10" orders before "9" unless they
	 * parse it first.
	 */
	private String Sort = "";
	private String ClassCode = "";
	private String Flag = "";
	/**
	 * These six fields use the plain accessors further down, with no Str.rightTrim on either side,
	 * so null or padded values are kept as passed.
	 */
	private String classCodeTemp = "";
	private String exceptionRiskCode = "";
	private String ZCFlag = "";
	/**
	 * Each Name field sits beside its code field, but nothing here keeps the pair in step. Setting
	 * a code leaves its name untouched.
	 */
	private String classCodeTempName = "";
	private String exceptionRiskCodeName = "";
	private String ZCFlagName = "";

	public void setCenterCode(String CenterCode) {
		this.CenterCode = Str.rightTrim(CenterCode);
	}

	public String getCenterCode() {
		return Str.rightTrim(CenterCode);
	}

	public void setBranchCode(String BranchCode) {
		this.BranchCode = Str.rightTrim(BranchCode);
	}

	public String getBranchCode() {
		return Str.rightTrim(BranchCode);
	}

	public void setYearMonth(String YearMonth) {
		this.YearMonth = Str.rightTrim(YearMonth);
	}

	public String getYearMonth() {
		return Str.rightTrim(YearMonth);
	}

	public void setDepArticleCode(String DepArticleCode) {
		this.DepArticleCode = Str.rightTrim(DepArticleCode);
	}

	public String getDepArticleCode() {
		return Str.rightTrim(DepArticleCode);
	}

	public void setDepArticleName(String DepArticleName) {
		this.DepArticleName = Str.rightTrim(DepArticleName);
	}

	public String getDepArticleName() {
		return Str.rightTrim(DepArticleName);
	}

	public void setSort(String Sort) {
		this.Sort = Str.rightTrim(Sort);
	}

	public String getSort() {
		return Str.rightTrim(Sort);
	}

	public void setClassCode(String ClassCode) {
		this.ClassCode = Str.rightTrim(ClassCode);
	}

	public String getClassCode() {
		return Str.rightTrim(ClassCode);
	}

	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim(Flag);
	}

	public String getFlag() {
		return Str.rightTrim(Flag);
	}

	/**
	 * Copies all fourteen fields directly from iSchema's getters. The eight trimmed fields arrive
	 * normalized, while the six plain ones carry over exactly what the source holds, including
	 * null. A null iSchema throws NullPointerException.
	 */
	public void setSchema(AccDepSortSchema iSchema) {
		CenterCode = iSchema.getCenterCode();
		BranchCode = iSchema.getBranchCode();
		YearMonth = iSchema.getYearMonth();
		DepArticleCode = iSchema.getDepArticleCode();
		DepArticleName = iSchema.getDepArticleName();
		Sort = iSchema.getSort();
		ClassCode = iSchema.getClassCode();
		Flag = iSchema.getFlag();
		classCodeTemp = iSchema.getClassCodeTemp();
		exceptionRiskCode = iSchema.getExceptionRiskCode();
		ZCFlag = iSchema.getZCFlag();
		classCodeTempName = iSchema.getClassCodeTempName();
		exceptionRiskCodeName = iSchema.getExceptionRiskCodeName();
		ZCFlagName = iSchema.getZCFlagName();
	}

	/**
	 * Plain accessors for the six untrimmed fields declared above. They read and write the field
	 * with no conversion.
	 */
	public String getClassCodeTemp() {
		return classCodeTemp;
	}

	public void setClassCodeTemp(String classCodeTemp) {
		this.classCodeTemp = classCodeTemp;
	}

	public String getExceptionRiskCode() {
		return exceptionRiskCode;
	}

	public void setExceptionRiskCode(String exceptionRiskCode) {
		this.exceptionRiskCode = exceptionRiskCode;
	}

	public String getZCFlag() {
		return ZCFlag;
	}

	public void setZCFlag(String zCFlag) {
		ZCFlag = zCFlag;
	}

	public String getClassCodeTempName() {
		return classCodeTempName;
	}

	public void setClassCodeTempName(String classCodeTempName) {
		this.classCodeTempName = classCodeTempName;
	}

	public String getExceptionRiskCodeName() {
		return exceptionRiskCodeName;
	}

	public void setExceptionRiskCodeName(String exceptionRiskCodeName) {
		this.exceptionRiskCodeName = exceptionRiskCodeName;
	}

	public String getZCFlagName() {
		return ZCFlagName;
	}

	public void setZCFlagName(String zCFlagName) {
		ZCFlagName = zCFlagName;
	}

}
