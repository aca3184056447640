/*
 * Holds one row of twenty String columns: a year-month, centre, branch and class codes, rate
 * figures, a flag, and a company level with share-related codes, each starting as an empty string.
 * Only the twelve columns from YearMonth to Flag pass through Str.rightTrim, on both set and get.
 * RiskCode, BusinessType1, comlevel and the five Share fields are stored and returned as given.
 * setSchema copies all twenty columns from another instance through its getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccPrpStatClassSubBusiRateSchema implements Serializable {
	// @Field
	private String YearMonth;
	private String CenterCode;
	private String BranchCode;
	private String ClassCode;
	private String CarSort;
	private String PolicyCountRate;
	private String SumPremiumRate;
	private String ClaimCountRate;
	private String SumPaidRate;
	private String FciPremiumRate;
	private String FcoPremiumRate;
	private String Flag;
	private String RiskCode;
	private String BusinessType1;
	/**
	 * The lower-case name carries into its accessors, getComlevel and setComlevel, which setSchema
	 * calls by those exact names.
	 */
	private String comlevel;
	private String ShareComCode;
	private String ShareFlag;
	private String ShareClassCode;
	private String ShareBusinessflag;
	/**
	 * Like the other rate columns this rate is text, but its accessors do no trimming.
	 */
	private String ShareBusiRate;
	// @Constructor
	public AccPrpStatClassSubBusiRateSchema() {

		// Empty-string defaults let the untrimmed getters return "" rather than null on a fresh
		// instance.
		YearMonth = "";
	
		CenterCode = "";
	
		BranchCode = "";
	
		ClassCode = "";
	
		CarSort = "";
	
		PolicyCountRate = "";
	
		SumPremiumRate = "";
	
		ClaimCountRate = "";
	
		SumPaidRate = "";
	
		FciPremiumRate = "";
	
		FcoPremiumRate = "";
	
		Flag = "";
	
		RiskCode = "";
	
		BusinessType1 = "";
	
		comlevel = "";
	
		ShareComCode = "";
	
		ShareFlag = "";
	
		ShareClassCode = "";
	
		ShareBusinessflag = "";
	
		ShareBusiRate = "";
	
	}
	
	/**
	 * This getter and its setter store and return the value unchanged, null included.
	 */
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
		// Stored through Str.rightTrim and read through it again; the same pairing holds for every
		// accessor from here to getFlag.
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
	public void setPolicyCountRate(String PolicyCountRate) {
		this.PolicyCountRate = Str.rightTrim(PolicyCountRate);
	}

	public String getPolicyCountRate() {
		return Str.rightTrim(PolicyCountRate);
	}
	public void setSumPremiumRate(String SumPremiumRate) {
		this.SumPremiumRate = Str.rightTrim(SumPremiumRate);
	}

	public String getSumPremiumRate() {
		return Str.rightTrim(SumPremiumRate);
	}
	public void setClaimCountRate(String ClaimCountRate) {
		this.ClaimCountRate = Str.rightTrim(ClaimCountRate);
	}

	public String getClaimCountRate() {
		return Str.rightTrim(ClaimCountRate);
	}
	public void setSumPaidRate(String SumPaidRate) {
		this.SumPaidRate = Str.rightTrim(SumPaidRate);
	}

	public String getSumPaidRate() {
		return Str.rightTrim(SumPaidRate);
	}
	public void setFciPremiumRate(String FciPremiumRate) {
		this.FciPremiumRate = Str.rightTrim(FciPremiumRate);
	}

	public String getFciPremiumRate() {
		return Str.rightTrim(FciPremiumRate);
	}
	public void setFcoPremiumRate(String FcoPremiumRate) {
		this.FcoPremiumRate = Str.rightTrim(FcoPremiumRate);
	}

	public String getFcoPremiumRate() {
		return Str.rightTrim(FcoPremiumRate);
	}
	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim(Flag);
	}

	public String getFlag() {
		return Str.rightTrim(Flag);
	}

	
	

	/**
	 * The share accessors from here to setComlevel do no trimming, so whatever a setter is given,
	 * trailing spaces or null, is what the matching getter returns.
	 */
	public String getShareComCode() {
		return ShareComCode;
	}

	public void setShareComCode(String shareComCode) {
		ShareComCode = shareComCode;
	}

	public String getShareFlag() {
		return ShareFlag;
	}

	public void setShareFlag(String shareFlag) {
		ShareFlag = shareFlag;
	}

	public String getShareClassCode() {
		return ShareClassCode;
	}

	public void setShareClassCode(String shareClassCode) {
		ShareClassCode = shareClassCode;
	}

	public String getShareBusinessflag() {
		return ShareBusinessflag;
	}

	public void setShareBusinessflag(String shareBusinessflag) {
		ShareBusinessflag = shareBusinessflag;
	}

	public String getShareBusiRate() {
		return ShareBusiRate;
	}

	public void setShareBusiRate(String shareBusiRate) {
		ShareBusiRate = shareBusiRate;
	}

	public String getComlevel() {
		return comlevel;
	}

	public void setComlevel(String comlevel) {
		this.comlevel = comlevel;
	}

	// @Method
	public void setSchema(AccPrpStatClassSubBusiRateSchema iSchema) {
		// Copying through getters means the twelve trimmed columns arrive already passed through
		// Str.rightTrim; a null argument throws NullPointerException here. Strings are immutable,
		// so sharing the references leaves the two instances independent.
		this.YearMonth = iSchema.getYearMonth();
		this.CenterCode = iSchema.getCenterCode();
		this.BranchCode = iSchema.getBranchCode();
		this.ClassCode = iSchema.getClassCode();
		this.CarSort = iSchema.getCarSort();
		this.PolicyCountRate = iSchema.getPolicyCountRate();
		this.SumPremiumRate = iSchema.getSumPremiumRate();
		this.ClaimCountRate = iSchema.getClaimCountRate();
		this.SumPaidRate = iSchema.getSumPaidRate();
		this.FciPremiumRate = iSchema.getFciPremiumRate();
		this.FcoPremiumRate = iSchema.getFcoPremiumRate();
		this.Flag = iSchema.getFlag();
		this.RiskCode = iSchema.getRiskCode();
		this.BusinessType1 = iSchema.getBusinessType1();
		this.comlevel = iSchema.getComlevel();
		// The share columns come across as raw references, matching their untrimmed accessors.
		this.ShareFlag   =  iSchema.getShareFlag()     ;
		this.ShareClassCode   =  iSchema.getShareClassCode()     ;
		this.ShareComCode   =  iSchema.getShareComCode()     ;
		this.ShareBusinessflag   =  iSchema.getShareBusinessflag()     ;
		this.ShareBusiRate   =  iSchema.getShareBusiRate()     ;
		
	}


	
}
