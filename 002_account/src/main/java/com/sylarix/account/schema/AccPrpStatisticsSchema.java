/*
 * Holds one statistics row of nineteen String columns: year-month, centre, branch, company and
 * class codes, policy and claim counts, premium and paid sums, a flag, and share-related fields,
 * each starting as an empty string. Thirteen columns, from YearMonth to Flag, pass through
 * Str.rightTrim on both set and get. RiskCode, Businesstype1, ComLevel, ShareComCode, ShareFlag
 * and ShearClassCode are stored and returned as given. setSchema copies all nineteen from another
 * instance through its getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccPrpStatisticsSchema implements Serializable {
	// @Field
	private String YearMonth;
	private String CenterCode;
	private String BranchCode;
	/**
	 * In this class ComCode is trimmed like the other codes, unlike the untrimmed ComLevel below.
	 */
	private String ComCode;
	private String ClassCode;
	private String CarSort;
	/**
	 * Counts and amounts are held as text, and the "" default is not a number, so any arithmetic
	 * on them needs parsing and an empty check outside this class.
	 */
	private String PolicyCount;
	private String SumPremium;
	private String ClaimCount;
	private String SumPaid;
	private String FciPremium;
	private String FcoPremium;
	private String Flag;
	private String RiskCode;
	/**
	 * Note the lower-case t: its accessors are getBusinesstype1 and setBusinesstype1.
	 */
	private String Businesstype1;
	private String ComLevel;
	private String ShareComCode;
	private String ShareFlag;
	/**
	 * Its accessors use the same spelling, getShearClassCode and setShearClassCode, and setSchema
	 * reads it through that name.
	 */
	private String ShearClassCode;
	
	// @Constructor
	public AccPrpStatisticsSchema() {

		// Empty-string defaults let the untrimmed getters return "" rather than null on a fresh
		// instance.
		YearMonth = "";
	
		CenterCode = "";
	
		BranchCode = "";
	
		ComCode = "";
	
		ClassCode = "";
	
		CarSort = "";
	
		PolicyCount = "";
	
		SumPremium = "";
	
		ClaimCount = "";
	
		SumPaid = "";
	
		FciPremium = "";
	
		FcoPremium = "";
	
		Flag = "";
		
		RiskCode = "";
		
		Businesstype1 = "";
		
		ComLevel = "";
		
		ShareComCode = "";
		
		ShareFlag = "";
		
		ShearClassCode = "";
		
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
	public void setComCode(String ComCode) {
		this.ComCode = Str.rightTrim(ComCode);
	}

	public String getComCode() {
		return Str.rightTrim(ComCode);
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
	public void setPolicyCount(String PolicyCount) {
		this.PolicyCount = Str.rightTrim(PolicyCount);
	}

	public String getPolicyCount() {
		return Str.rightTrim(PolicyCount);
	}
	public void setSumPremium(String SumPremium) {
		this.SumPremium = Str.rightTrim(SumPremium);
	}

	public String getSumPremium() {
		return Str.rightTrim(SumPremium);
	}
	public void setClaimCount(String ClaimCount) {
		this.ClaimCount = Str.rightTrim(ClaimCount);
	}

	public String getClaimCount() {
		return Str.rightTrim(ClaimCount);
	}
	public void setSumPaid(String SumPaid) {
		this.SumPaid = Str.rightTrim(SumPaid);
	}

	public String getSumPaid() {
		return Str.rightTrim(SumPaid);
	}
	public void setFciPremium(String FciPremium) {
		this.FciPremium = Str.rightTrim(FciPremium);
	}

	public String getFciPremium() {
		return Str.rightTrim(FciPremium);
	}
	public void setFcoPremium(String FcoPremium) {
		this.FcoPremium = Str.rightTrim(FcoPremium);
	}

	public String getFcoPremium() {
		return Str.rightTrim(FcoPremium);
	}
	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim(Flag);
	}

	public String getFlag() {
		return Str.rightTrim(Flag);
	}
	// @Method
	public void setSchema(AccPrpStatisticsSchema iSchema) {
		// A null argument throws NullPointerException on this first call. Strings are immutable,
		// so sharing the references leaves the two instances independent.
		this.YearMonth = iSchema.getYearMonth();
		this.CenterCode = iSchema.getCenterCode();
		this.BranchCode = iSchema.getBranchCode();
		this.ComCode = iSchema.getComCode();
		this.ClassCode = iSchema.getClassCode();
		this.CarSort = iSchema.getCarSort();
		this.PolicyCount = iSchema.getPolicyCount();
		this.SumPremium = iSchema.getSumPremium();
		this.ClaimCount = iSchema.getClaimCount();
		this.SumPaid = iSchema.getSumPaid();
		this.FciPremium = iSchema.getFciPremium();
		this.FcoPremium = iSchema.getFcoPremium();
		this.Flag = iSchema.getFlag();
		// The last six columns are read through plain getters, so their values come across
		// untrimmed, exactly as stored.
		this.RiskCode = iSchema.getRiskCode();
		this.Businesstype1 = iSchema.getBusinesstype1();
		this.ComLevel = iSchema.getComLevel();
		this.ShareComCode = iSchema.getShareComCode();
		this.ShareFlag = iSchema.getShareFlag();
		this.ShearClassCode = iSchema.getShearClassCode();
		
	}
  

	/**
	 * This getter and its setter, and the five pairs after them, keep values untouched, null
	 * included.
	 */
	public String getRiskCode() {
		return RiskCode;
	}

	public void setRiskCode(String riskCode) {
		RiskCode = riskCode;
	}

	public String getBusinesstype1() {
		return Businesstype1;
	}

	public void setBusinesstype1(String businesstype1) {
		Businesstype1 = businesstype1;
	}

	public String getComLevel() {
		return ComLevel;
	}

	public void setComLevel(String comLevel) {
		ComLevel = comLevel;
	}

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

	public String getShearClassCode() {
		return ShearClassCode;
	}

	public void setShearClassCode(String shearClassCode) {
		ShearClassCode = shearClassCode;
	}

}
