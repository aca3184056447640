/*
 * Carries nine string fields: a branch, a report code and version, a row and column marked Before,
 * a report code, row and column marked After, and a flag. Every setter and getter passes its value
 * through Str.rightTrim, so text is normalised both when it is stored and when it is read back.
 * setSchema fills one instance from another by reading the source's getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Every field is a String, so an instance can be written by standard Java object serialization.
 */
public class AccReportConvertSchema implements Serializable {

	/**
	 * Like every field here, this starts as an empty string, so a new instance holds no null
	 * before any setter runs.
	 */
	private String BranchCode = "";

	private String ReportCode = "";

	private String ReportVersion = "";

	/**
	 * The Before row and column and the After report code, row and column are separate strings.
	 * Nothing here checks that they are numeric or that a Before position has a matching After
	 * one.
	 */
	private String BeforeRowNumber = "";

	private String BeforeColNumber = "";

	private String AfterReportCode = "";

	private String AfterRowNumber = "";

	private String AfterColNumber = "";

	private String Flag = "";

	public AccReportConvertSchema() {
	}

	public void setBranchCode(String BranchCode) {
		// The value is trimmed again by the getter. A value that setSchema writes straight into
		// the field therefore still comes back trimmed.
		this.BranchCode = Str.rightTrim(BranchCode);
	}

	public String getBranchCode() {
		return Str.rightTrim(BranchCode);
	}

	public void setReportCode(String ReportCode) {
		this.ReportCode = Str.rightTrim(ReportCode);
	}

	public String getReportCode() {
		return Str.rightTrim(ReportCode);
	}

	public void setReportVersion(String ReportVersion) {
		this.ReportVersion = Str.rightTrim(ReportVersion);
	}

	public String getReportVersion() {
		return Str.rightTrim(ReportVersion);
	}

	public void setBeforeRowNumber(String BeforeRowNumber) {
		this.BeforeRowNumber = Str.rightTrim(BeforeRowNumber);
	}

	public String getBeforeRowNumber() {
		return Str.rightTrim(BeforeRowNumber);
	}

	public void setBeforeColNumber(String BeforeColNumber) {
		this.BeforeColNumber = Str.rightTrim(BeforeColNumber);
	}

	public String getBeforeColNumber() {
		return Str.rightTrim(BeforeColNumber);
	}

	public void setAfterReportCode(String AfterReportCode) {
		this.AfterReportCode = Str.rightTrim(AfterReportCode);
	}

	public String getAfterReportCode() {
		return Str.rightTrim(AfterReportCode);
	}

	public void setAfterRowNumber(String AfterRowNumber) {
		this.AfterRowNumber = Str.rightTrim(AfterRowNumber);
	}

	public String getAfterRowNumber() {
		return Str.rightTrim(AfterRowNumber);
	}

	public void setAfterColNumber(String AfterColNumber) {
		this.AfterColNumber = Str.rightTrim(AfterColNumber);
	}

	public String getAfterColNumber() {
		return Str.rightTrim(AfterColNumber);
	}

	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim(Flag);
	}

	public String getFlag() {
		return Str.rightTrim(Flag);
	}

	/**
	 * Overwrites all nine fields from iSchema through its getters, so each copied value has
	 * already passed Str.rightTrim. An empty field in iSchema replaces the value held here. A null
	 * iSchema throws NullPointerException at the first getter call, before any field changes.
	 */
	public void setSchema(AccReportConvertSchema iSchema) {

		this.BranchCode = iSchema.getBranchCode();

		this.ReportCode = iSchema.getReportCode();

		this.ReportVersion = iSchema.getReportVersion();

		this.BeforeRowNumber = iSchema.getBeforeRowNumber();

		this.BeforeColNumber = iSchema.getBeforeColNumber();

		this.AfterReportCode = iSchema.getAfterReportCode();

		this.AfterRowNumber = iSchema.getAfterRowNumber();

		this.AfterColNumber = iSchema.getAfterColNumber();

		this.Flag = iSchema.getFlag();
	}

}
