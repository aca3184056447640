/*
 * Carries one record of eight string fields: a branch, a report code and version, a row and column
 * number, a check text, a check flag and a flag. Every setter and getter passes its value through
 * Str.rightTrim. setSchema overwrites an instance from another through that other's getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * All fields are Strings that start empty, so an instance built by the no-argument constructor
 * holds no null before any setter runs.
 */
public class AccReportDefineSchema implements Serializable {

	private String BranchCode = "";

	private String ReportCode = "";

	private String ReportVersion = "";

	private String RowNumber = "";

	private String ColNumber = "";

	/**
	 * CheckText is kept as plain text. Nothing here parses or validates it, so its format is set
	 * entirely by the code that writes and reads it.
	 */
	private String CheckText = "";

	/**
	 * CheckFlag and Flag are separate fields, and setting one never changes the other.
	 */
	private String CheckFlag = "";

	private String Flag = "";

	public AccReportDefineSchema() {
	}

	public void setBranchCode(String BranchCode) {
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

	public void setRowNumber(String RowNumber) {
		this.RowNumber = Str.rightTrim(RowNumber);
	}

	public String getRowNumber() {
		return Str.rightTrim(RowNumber);
	}

	public void setColNumber(String ColNumber) {
		this.ColNumber = Str.rightTrim(ColNumber);
	}

	public String getColNumber() {
		return Str.rightTrim(ColNumber);
	}

	public void setCheckText(String CheckText) {
		this.CheckText = Str.rightTrim(CheckText);
	}

	public String getCheckText() {
		return Str.rightTrim(CheckText);
	}

	public void setCheckFlag(String CheckFlag) {
		this.CheckFlag = Str.rightTrim(CheckFlag);
	}

	public String getCheckFlag() {
		return Str.rightTrim(CheckFlag);
	}

	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim(Flag);
	}

	public String getFlag() {
		return Str.rightTrim(Flag);
	}

	/**
	 * Overwrites all eight fields from iSchema through its getters. An empty value in iSchema
	 * therefore replaces the current one. A null iSchema throws NullPointerException before any
	 * field changes.
	 */
	public void setSchema(AccReportDefineSchema iSchema) {

		this.BranchCode = iSchema.getBranchCode();

		this.ReportCode = iSchema.getReportCode();

		this.ReportVersion = iSchema.getReportVersion();

		this.RowNumber = iSchema.getRowNumber();

		this.ColNumber = iSchema.getColNumber();

		this.CheckText = iSchema.getCheckText();

		this.CheckFlag = iSchema.getCheckFlag();

		this.Flag = iSchema.getFlag();
	}

}
