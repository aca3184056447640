/*
 * Carries one row of the report rule table as eight String fields, all starting as "". Each setter
 * and each getter passes the value through Str.rightTrim. setSchema pulls all eight values from
 * another instance through its getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Schema针对功能点：eLOSS_PRPACREPORTRULE
 * 财会报表规则表
 */
public class AccReportRuleSchema implements Serializable{
	/** 项目机构 */
	private String BranchCode = "";
	/** 代码 */
	private String ReportCode = "";
	/** 版本 */
	private String ReportVersion = "";
	/** 行 */
	private String RowNumber = "";
	/** 列 */
	private String ColNumber = "";
	/** 检验公式 */
	private String CheckText = "";
	/** 提示 */
	private String ErrorInfo = "";
	/** 标识 */
	private String Flag = "";

	public void setBranchCode(String BranchCode){
		this.BranchCode = Str.rightTrim(BranchCode);
	}
	public String getBranchCode(){
		return Str.rightTrim(this.BranchCode);
	}
	public void setReportCode(String ReportCode){
		this.ReportCode = Str.rightTrim(ReportCode);
	}
	public String getReportCode(){
		return Str.rightTrim(this.ReportCode);
	}
	public void setReportVersion(String ReportVersion){
		this.ReportVersion = Str.rightTrim(ReportVersion);
	}
	public String getReportVersion(){
		return Str.rightTrim(this.ReportVersion);
	}
	/**
	 * Row and column positions are kept as text, not numbers. No parsing or range check happens
	 * here, so a non-numeric value is stored as given, apart from trimming.
	 */
	public void setRowNumber(String RowNumber){
		this.RowNumber = Str.rightTrim(RowNumber);
	}
	public String getRowNumber(){
		return Str.rightTrim(this.RowNumber);
	}
	public void setColNumber(String ColNumber){
		this.ColNumber = Str.rightTrim(ColNumber);
	}
	public String getColNumber(){
		return Str.rightTrim(this.ColNumber);
	}
	public void setCheckText(String CheckText){
		this.CheckText = Str.rightTrim(CheckText);
	}
	public String getCheckText(){
		return Str.rightTrim(this.CheckText);
	}
	public void setErrorInfo(String ErrorInfo){
		this.ErrorInfo = Str.rightTrim(ErrorInfo);
	}
	public String getErrorInfo(){
		return Str.rightTrim(this.ErrorInfo);
	}
	public void setFlag(String Flag){
		this.Flag = Str.rightTrim(Flag);
	}
	public String getFlag(){
		return Str.rightTrim(this.Flag);
	}

  /**
   * Schema数据的深层拷贝
   */
	public void setSchema(AccReportRuleSchema iSchema){
		// A null iSchema fails with NullPointerException on this first getter call, before any
		// field of this object has changed.
		this.BranchCode = iSchema.getBranchCode();
		this.ReportCode = iSchema.getReportCode();
		this.ReportVersion = iSchema.getReportVersion();
		this.RowNumber = iSchema.getRowNumber();
		this.ColNumber = iSchema.getColNumber();
		this.CheckText = iSchema.getCheckText();
		this.ErrorInfo = iSchema.getErrorInfo();
		this.Flag = iSchema.getFlag();
	}
}
