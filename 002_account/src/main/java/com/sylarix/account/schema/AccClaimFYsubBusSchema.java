/*
 * Holds one row of claim indirect-expense data for a year-month: the paid-claim sum by centre,
 * branch, a counterpart company, class and car sort, plus risk, business type, level and
 * co-insurance share fields. The first eight fields go through Str.rightTrim on set and get.
 * RiskCode, Businesstype1, ComLevel and the four share fields are stored raw. setSchema copies all
 * fifteen fields from another instance through its getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * 
 * 理赔间接费用对应表
 * 
 * 
 */
public class AccClaimFYsubBusSchema implements Serializable {
	/**
	 * All fields start as "", so a getter on a new object returns an empty string rather than
	 * null.
	 */
	private String YearMonth = "";// 年月

	private String CenterCode = "";// 核算机构

	private String BranchCode = "";// 机构代码

	private String ComCode = "";// 另一方机构代码

	private String ClassCode = "";// 险类代码

	private String CarSort = "";// 车险分类

	/**
	 * The claim amount is held as a string; nothing here parses it or checks its range.
	 */
	private String SumPaid = "";// 赔款金额

	private String Flag = "";// 标记
	/**
	 * From here on, the fields have accessors that assign and return the value directly, with no
	 * Str.rightTrim.
	 */
	private String RiskCode="";//险种
	private String Businesstype1="";//业务类型
	private String ComLevel="";//机构代码是04，是分公司，是03，是机构代码
	private String ShareComCode="";	 //共保分公司机构代码
	private String ShareFlag = "";					 // 共保标记
	private String ShareClassCode="";  // 共保险类代码
	/**
	 * Carries the co-insurance business flag. It is set and read only through its plain accessors
	 * and through setSchema.
	 */
	private String ShareBusinessFlag="";

	public AccClaimFYsubBusSchema() {
	}

	/**
	 * 年月
	 */
	public void setYearMonth(String YearMonth) {
		// YearMonth, CenterCode, BranchCode, ComCode, ClassCode, CarSort, SumPaid and Flag are
		// trimmed both when set and when read.
		this.YearMonth = Str.rightTrim(YearMonth);
	}

	public String getYearMonth() {
		return Str.rightTrim(this.YearMonth);
	}

	/**
	 * 核算机构
	 */
	public void setCenterCode(String CenterCode) {
		this.CenterCode = Str.rightTrim(CenterCode);
	}

	public String getCenterCode() {
		return Str.rightTrim(this.CenterCode);
	}

	/**
	 * 机构代码
	 */
	public void setBranchCode(String BranchCode) {
		this.BranchCode = Str.rightTrim(BranchCode);
	}

	public String getBranchCode() {
		return Str.rightTrim(this.BranchCode);
	}

	/**
	 * 另一方机构代码
	 */
	public void setComCode(String ComCode) {
		this.ComCode = Str.rightTrim(ComCode);
	}

	public String getComCode() {
		return Str.rightTrim(this.ComCode);
	}

	/**
	 * 险类代码
	 */
	public void setClassCode(String ClassCode) {
		this.ClassCode = Str.rightTrim(ClassCode);
	}

	public String getClassCode() {
		return Str.rightTrim(this.ClassCode);
	}

	/**
	 * 车险分类
	 */
	public void setCarSort(String CarSort) {
		this.CarSort = Str.rightTrim(CarSort);
	}

	public String getCarSort() {
		return Str.rightTrim(this.CarSort);
	}

	/**
	 * 赔款金额
	 */
	public void setSumPaid(String SumPaid) {
		this.SumPaid = Str.rightTrim(SumPaid);
	}

	public String getSumPaid() {
		return Str.rightTrim(this.SumPaid);
	}

	/**
	 * 标记
	 */
	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim(Flag);
	}

	public String getFlag() {
		return Str.rightTrim(this.Flag);
	}

	/**
	 * Copies through the source's getters: the eight trimmed fields arrive trimmed, and the seven
	 * raw ones arrive exactly as the source holds them, including null.
	 */
	public void setSchema(AccClaimFYsubBusSchema iSchema) {
		this.YearMonth = iSchema.getYearMonth();
		this.CenterCode = iSchema.getCenterCode();
		this.BranchCode = iSchema.getBranchCode();
		this.ComCode = iSchema.getComCode();
		this.ClassCode = iSchema.getClassCode();
		this.CarSort = iSchema.getCarSort();
		this.SumPaid = iSchema.getSumPaid();
		this.Flag = iSchema.getFlag();
		this.RiskCode=iSchema.getRiskCode();
		this.Businesstype1=iSchema.getBusinesstype1();
		this.ComLevel=iSchema.getComLevel();
		this.ShareComCode=iSchema.getShareComCode();
		this.ShareFlag=iSchema.getShareFlag();
		this.ShareClassCode=iSchema.getShareClassCode();
		this.ShareBusinessFlag=iSchema.getShareBusinessFlag();
	}

	/**
	 * The accessors from here to the end of the class store and return values unchanged. A null
	 * set here is returned as null.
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

	public String getShareClassCode() {
		return ShareClassCode;
	}

	public void setShareClassCode(String shareClassCode) {
		ShareClassCode = shareClassCode;
	}

	public String getShareBusinessFlag() {
		return ShareBusinessFlag;
	}

	public void setShareBusinessFlag(String shareBusinessFlag) {
		ShareBusinessFlag = shareBusinessFlag;
	}
}
