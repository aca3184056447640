/*
 * Holds one risk-code grouping row as nine String fields. Most accessors store and return values
 * unchanged. The two date setters are the exception: they reformat the input with ChgDate.toFormat
 * and keep the first ten characters of the trimmed result, or store "" when the formatted value is
 * null or empty. setSchema reads the private fields directly, so already-cut dates are copied as
 * stored, without being formatted again.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;

public class AccRiskCodeGroupSchema {

	private String RiskCode = "";
	private String RiskName = "";
	private String ClassCode = "";
	private String RiskGroup = "";
	private String ArticleCode = "";
	private String StartDate = "";
	private String EndDate = "";
	private String ValidStatus = "";
	private String Flag = "";
	
	
	public String getRiskCode() {
		return RiskCode;
	}
	public void setRiskCode(String riskCode) {
		RiskCode = riskCode;
	}
	public String getRiskName() {
		return RiskName;
	}
	public void setRiskName(String riskName) {
		RiskName = riskName;
	}
	public String getArticleCode() {
		return ArticleCode;
	}
	public void setArticleCode(String articleCode) {
		ArticleCode = articleCode;
	}
	public String getClassCode() {
		return ClassCode;
	}
	public void setClassCode(String classCode) {
		ClassCode = classCode;
	}
	public String getEndDate() {
		return EndDate;
	}
	/**
	 * The parameter shares the field's name, so the bare name EndDate refers to the argument and
	 * is overwritten by the formatted value. Only this.EndDate writes the field.
	 */
	public void setEndDate(String EndDate) {
		ChgDate chgDate = new ChgDate();
		EndDate = chgDate.toFormat(EndDate);
        // The emptiness test runs before trim, and substring(0, 10) needs at least ten characters
        // after trimming. A shorter formatted value throws StringIndexOutOfBoundsException instead
        // of being stored.
        if (EndDate != null && EndDate.length() != 0){
            this.EndDate =  EndDate.trim().substring(0, 10);
        }else{
        	this.EndDate = "";
        }
	}
	public String getFlag() {
		return Flag;
	}
	public void setFlag(String flag) {
		Flag = flag;
	}
	public String getRiskGroup() {
		return RiskGroup;
	}
	public void setRiskGroup(String riskGroup) {
		RiskGroup = riskGroup;
	}
	public String getStartDate() {
		return StartDate;
	}
	/**
	 * Follows the same steps as setEndDate, so both dates end up cut to the same ten-character
	 * length.
	 */
	public void setStartDate(String StartDate) {
		ChgDate chgDate = new ChgDate();
		StartDate = chgDate.toFormat(StartDate);
        if (StartDate != null && StartDate.length() != 0){
            this.StartDate = StartDate.trim().substring(0, 10);
        }else{
        	this.StartDate = "";
        }
	}
	public String getValidStatus() {
		return ValidStatus;
	}
	public void setValidStatus(String validStatus) {
		ValidStatus = validStatus;
	}
	
	
  /**
   * Schema数据的深层拷贝
   * @param iSchema AccRiskCodeGroupSchema
   */
	public void setSchema(AccRiskCodeGroupSchema iSchema){
		this.RiskCode = iSchema.RiskCode;
		this.RiskName = iSchema.RiskName;
		this.ClassCode = iSchema.ClassCode;
		this.RiskGroup = iSchema.RiskGroup;
		this.ArticleCode = iSchema.ArticleCode;
		this.StartDate = iSchema.StartDate;
		this.EndDate = iSchema.EndDate;
		this.ValidStatus = iSchema.ValidStatus;
		this.Flag = iSchema.Flag;
	}
	
	
}
