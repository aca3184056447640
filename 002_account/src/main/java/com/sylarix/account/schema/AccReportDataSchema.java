/*
 * Carries one report data record as strings: a branch, a report code and version, a start and end
 * time, a row and column number, the data value, a flag and a year-month. Most accessors pass
 * values through Str.rightTrim. The two time setters instead reformat the value with ChgDate and
 * cut it to ten characters, and YearMonth is stored and returned unchanged. setSchema copies
 * another instance through its getters and writes the fields directly.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccReportDataSchema implements Serializable {
	private String BranchCode = "";

	private String ReportCode = "";

	private String ReportVersion = "";

	private String StartTime = "";

	private String EndTime = "";

	private String RowNumber = "";

	private String ColumnNumber = "";

	/**
	 * This field starts as "0" rather than empty. A record whose data value is never set hands "0"
	 * to the getter's trim.
	 */
	private String ReportData = "0";

	private String Flag = "";

	private String YearMonth = "";
	
	
	/**
	 * Unlike the other accessors, YearMonth bypasses Str.rightTrim on both the setter and the
	 * getter. Whatever is set is returned exactly as given.
	 */
	public String getYearMonth() {
		return YearMonth;
	}

	public void setYearMonth(String yearMonth) {
		YearMonth = yearMonth;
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

	public void setStartTime(String StartTime) {
		ChgDate chgDate = new ChgDate();
		// The parameter is replaced by ChgDate.toFormat's result. The null and length checks below
		// therefore test the formatted value, not the raw input.
		StartTime = chgDate.toFormat(StartTime);
		if (StartTime != null && StartTime.length() != 0) {
			// Trims both ends, then keeps characters 0 to 9. A 19-character result keeps its first
			// 10 characters. A result shorter than 10 after trimming makes substring throw
			// StringIndexOutOfBoundsException.
			this.StartTime = StartTime.trim().substring(0, 10);
		} else
			this.StartTime = "";

	}

	public String getStartTime() {
		return Str.rightTrim(StartTime);
	}

	public void setEndTime(String EndTime) {
		ChgDate chgDate = new ChgDate();
		// Follows the same steps as setStartTime. The same ten-character cut, the reset to empty
		// on a null or empty result, and the exception on a short value all apply to the end time.
		EndTime = chgDate.toFormat(EndTime);
		if (EndTime != null && EndTime.length() != 0) {
			this.EndTime = EndTime.trim().substring(0, 10);
		} else
			this.EndTime = "";

	}

	public String getEndTime() {
		return Str.rightTrim(EndTime);
	}

	public void setRowNumber(String RowNumber) {
		this.RowNumber = Str.rightTrim(RowNumber);
	}

	public String getRowNumber() {
		return Str.rightTrim(RowNumber);
	}

	public void setColumnNumber(String ColumnNumber) {
		this.ColumnNumber = Str.rightTrim(ColumnNumber);
	}

	public String getColumnNumber() {
		return Str.rightTrim(ColumnNumber);
	}

	public void setReportData(String ReportData) {
		this.ReportData = Str.rightTrim(ReportData);
	}

	public String getReportData() {
		return Str.rightTrim(ReportData);
	}

	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim(Flag);
	}

	public String getFlag() {
		return Str.rightTrim(Flag);
	}

	/**
	 * Copies all ten fields, including YearMonth. StartTime and EndTime are read through their
	 * getters and assigned directly, so the ChgDate formatting and ten-character cut are not rerun
	 * on them. A null iSchema throws NullPointerException before any field changes.
	 */
	public void setSchema(AccReportDataSchema iSchema) {

		this.BranchCode = iSchema.getBranchCode();

		this.ReportCode = iSchema.getReportCode();

		this.ReportVersion = iSchema.getReportVersion();

		this.StartTime = iSchema.getStartTime();

		this.EndTime = iSchema.getEndTime();

		this.RowNumber = iSchema.getRowNumber();

		this.ColumnNumber = iSchema.getColumnNumber();

		this.ReportData = iSchema.getReportData();

		this.Flag = iSchema.getFlag();
		
		this.YearMonth = iSchema.getYearMonth();
	}

}
