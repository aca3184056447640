/*
 * Holds fourteen String columns built around one rate figure, SumPaidRate, with year-month,
 * centre, branch, company and class codes, a flag, and share-related fields; each starts as an
 * empty string. Seven columns, YearMonth, CenterCode, BranchCode, ClassCode, CarSort, SumPaidRate
 * and Flag, pass through Str.rightTrim on set and get. The other seven are stored and returned
 * unchanged. setSchema copies all fourteen from another instance through its getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccPrpStatRateClaimfySchema implements Serializable {
	// @Field
	private String YearMonth;
	private String CenterCode;
	private String BranchCode;
	/**
	 * Unlike the trimmed codes around it, ComCode has plain accessors with no Str.rightTrim.
	 */
	private String ComCode;
	private String ClassCode;
	private String CarSort;
	private String SumPaidRate;
	private String Flag;
	private String RiskCode;
	private String BusinessType1;
	private String ShareComCode;
	private String ShareClassCode;
	private String ComLevel;
	private String ShareFlag;
	//Construct
	public AccPrpStatRateClaimfySchema() {

		// Empty-string defaults mean the untrimmed getters return "" rather than null until a
		// setter changes them.
		YearMonth = "";
	
		CenterCode = "";
	
		BranchCode = "";
	
		ComCode = "";
	
		ClassCode = "";
	
		CarSort = "";
	
		SumPaidRate = "";
	
		Flag = ""; 

		RiskCode = ""; 
	
		BusinessType1 = "";
	
		ShareComCode = "";
	
		ShareClassCode = "";
	
		ComLevel = "";
	
		ShareFlag = "";
		
	}

	public String getBusinessType1() {
		return BusinessType1;
	}

	public void setBusinessType1(String businessType1) {
		BusinessType1 = businessType1;
	}

	public String getRiskCode() {
		return RiskCode;
	}

	public void setRiskCode(String riskCode) {
		RiskCode = riskCode;
	}

	public void setYearMonth(String YearMonth) {
		// Trimmed on the way in and again on the way out; the same holds for the accessors down to
		// getFlag.
		this.YearMonth = Str.rightTrim(YearMonth);
	}

	public String getYearMonth() {
		return Str.rightTrim(YearMonth);
	}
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
	public void setClassCode(String ClassCode) {
		this.ClassCode = Str.rightTrim(ClassCode);
	}

	public String getClassCode() {
		return Str.rightTrim(ClassCode);
	}
	public void setCarSort(String CarSort) {
		this.CarSort = Str.rightTrim(CarSort);
	}

	public String getCarSort() {
		return Str.rightTrim(CarSort);
	}
	
	public void setSumPaidRate(String SumPaidRate) {
		this.SumPaidRate = Str.rightTrim(SumPaidRate);
	}

	public String getSumPaidRate() {
		return Str.rightTrim(SumPaidRate);
	}
	
	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim(Flag);
	}

	public String getFlag() {
		return Str.rightTrim(Flag);
	}
	// @Method
	public void setSchema(AccPrpStatRateClaimfySchema iSchema) {
		// A null argument throws NullPointerException on this first getter call, before any field
		// has changed.
		this.YearMonth = iSchema.getYearMonth();
		this.CenterCode = iSchema.getCenterCode();
		this.BranchCode = iSchema.getBranchCode();
		this.ClassCode = iSchema.getClassCode();
		this.CarSort = iSchema.getCarSort();
		this.SumPaidRate = iSchema.getSumPaidRate();
		this.Flag = iSchema.getFlag();
		this.RiskCode = iSchema.getRiskCode();
		this.BusinessType1 = iSchema.getBusinessType1();
		// ComCode and the share fields after it are copied through plain getters, so their values
		// come across exactly as stored.
		this.ComCode = iSchema.getComCode();
		this.ShareComCode = iSchema.getShareComCode();
		this.ShareClassCode = iSchema.getShareClassCode();
		this.ComLevel = iSchema.getComLevel();
		this.ShareFlag = iSchema.getShareFlag();
		
	}

	public String getComCode() {
		return ComCode;
	}

	public void setComCode(String comCode) {
		ComCode = comCode;
	}

	public String getShareComCode() {
		return ShareComCode;
	}

	public void setShareComCode(String shareComCode) {
		ShareComCode = shareComCode;
	}

	public String getShareClassCode() {
		return ShareClassCode;
	}

	public void setShareClassCode(String shareClassCode) {
		ShareClassCode = shareClassCode;
	}

	public String getComLevel() {
		return ComLevel;
	}

	public void setComLevel(String comLevel) {
		ComLevel = comLevel;
	}

	public String getShareFlag() {
		return ShareFlag;
	}

	public void setShareFlag(String shareFlag) {
		ShareFlag = shareFlag;
	}

}
