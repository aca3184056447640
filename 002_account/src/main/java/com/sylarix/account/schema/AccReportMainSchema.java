/*
 * Carries one row of the report main table as fifteen String fields, all starting as "". Every
 * setter passes its argument through Str.rightTrim before storing it, and every getter applies
 * Str.rightTrim again on the way out. So a value read back has been through the same normalization
 * whichever path stored it. setSchema copies another instance field by field through its getters,
 * and because String is immutable the two objects share no mutable state afterwards.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Schema针对功能点：eLOSS_PRPACREPORTMAIN
 * 财会报表主表
 */
public class AccReportMainSchema implements Serializable{
	/** 项目机构 */
	private String BranchCode = "";
	/** 代码 */
	private String ReportCode = "";
	/** 名称 */
	private String ReportName = "";
	/** 类型 */
	private String ReportType = "";
	/** 版本 */
	private String ReportVersion = "";
	/** 报表周期 */
	private String ReportCycle = "";
	/** 宽 */
	private String Widths = "";
	/** 录入日期 */
	private String InputDate = "";
	/** 失效日期 */
	private String InvalidDate = "";
	/** 文件所在路径 */
	private String FilePath = "";
	/** 文件名 */
	private String FileName = "";
	/** 是否有效 */
	private String ValidStatus = "";
	/** 高 */
	private String Highs = "";
	/** 备注 */
	private String Remark = "";
	/** 标识 */
	private String Flag = "";

	/**
	 * Trimming on both sides means that a value assigned straight to the field inside this class
	 * still comes out through Str.rightTrim when read with the getter.
	 */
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
	public void setReportName(String ReportName){
		this.ReportName = Str.rightTrim(ReportName);
	}
	public String getReportName(){
		return Str.rightTrim(this.ReportName);
	}
	public void setReportType(String ReportType){
		this.ReportType = Str.rightTrim(ReportType);
	}
	public String getReportType(){
		return Str.rightTrim(this.ReportType);
	}
	public void setReportVersion(String ReportVersion){
		this.ReportVersion = Str.rightTrim(ReportVersion);
	}
	public String getReportVersion(){
		return Str.rightTrim(this.ReportVersion);
	}
	public void setReportCycle(String ReportCycle){
		this.ReportCycle = Str.rightTrim(ReportCycle);
	}
	public String getReportCycle(){
		return Str.rightTrim(this.ReportCycle);
	}
	public void setWidths(String Widths){
		this.Widths = Str.rightTrim(Widths);
	}
	public String getWidths(){
		return Str.rightTrim(this.Widths);
	}
	public void setInputDate(String InputDate){
		this.InputDate = Str.rightTrim(InputDate);
	}
	public String getInputDate(){
		return Str.rightTrim(this.InputDate);
	}
	public void setInvalidDate(String InvalidDate){
		this.InvalidDate = Str.rightTrim(InvalidDate);
	}
	public String getInvalidDate(){
		return Str.rightTrim(this.InvalidDate);
	}
	public void setFilePath(String FilePath){
		this.FilePath = Str.rightTrim(FilePath);
	}
	public String getFilePath(){
		return Str.rightTrim(this.FilePath);
	}
	public void setFileName(String FileName){
		this.FileName = Str.rightTrim(FileName);
	}
	public String getFileName(){
		return Str.rightTrim(this.FileName);
	}
	public void setValidStatus(String ValidStatus){
		this.ValidStatus = Str.rightTrim(ValidStatus);
	}
	public String getValidStatus(){
		return Str.rightTrim(this.ValidStatus);
	}
	public void setHighs(String Highs){
		this.Highs = Str.rightTrim(Highs);
	}
	public String getHighs(){
		return Str.rightTrim(this.Highs);
	}
	public void setRemark(String Remark){
		this.Remark = Str.rightTrim(Remark);
	}
	public String getRemark(){
		return Str.rightTrim(this.Remark);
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
	public void setSchema(AccReportMainSchema iSchema){
		// Reads through the source's getters, so each value is right-trimmed once more and then
		// written straight into the field, bypassing this object's setters. A null iSchema throws
		// NullPointerException here, before any field has changed.
		this.BranchCode = iSchema.getBranchCode();
		this.ReportCode = iSchema.getReportCode();
		this.ReportName = iSchema.getReportName();
		this.ReportType = iSchema.getReportType();
		this.ReportVersion = iSchema.getReportVersion();
		this.ReportCycle = iSchema.getReportCycle();
		this.Widths = iSchema.getWidths();
		this.Highs = iSchema.getHighs();
		this.Remark = iSchema.getRemark();
		this.Flag = iSchema.getFlag();
		this.FileName = iSchema.getFileName();
		this.FilePath = iSchema.getFilePath();
		this.ValidStatus = iSchema.getValidStatus();
		this.InputDate = iSchema.getInputDate();
		// This list covers all fifteen declared fields. If a new field is left out here, the
		// target keeps its own current value for it after a copy.
		this.InvalidDate = iSchema.getInvalidDate();
	}
}
