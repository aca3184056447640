/*
 * Holds one row of claim indirect-expense allocation rates for a year-month, keyed by centre,
 * branch, class, car sort, risk and business type, with co-insurance share fields. Seven fields go
 * through Str.rightTrim on set and get: YearMonth, CenterCode, BranchCode, ClassCode, CarSort,
 * SumPaidRate and Flag. The other eight are stored and returned as passed. setSchema copies all
 * fifteen from another instance.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * 理赔间接费用分摊率
 * 
 * 
 */
public class AccClaimFYBusRateSchema implements Serializable {
	/**
	 * Every field starts as "", so a getter on a new object never returns null. The untrimmed
	 * fields can still return null if a caller sets them to null.
	 */
	private String YearMonth = "";// 年月

	private String CenterCode = "";// 核算机构

	private String BranchCode = "";// 机构代码

	private String ClassCode = "";// 险类代码

	private String CarSort = "";// 车险分类

	/**
	 * The rate is kept as a string; nothing in this class parses or range-checks it.
	 */
	private String SumPaidRate = "";// 赔款百分之

	private String Flag = "";// 标记

	private String RiskCode = "";// 险种

	private String BusinessType1 = "";// 业务类型

	private String comlevel = "";// 机构代码是04，是分公司，是03，是机构代码

	private String ShareComCode = "";// 总公司分摊间接费用机构代码

	private String ShareFlag = "";// 共保标记

	private String ShareClassCode = "";// 共保险类代码

	private String ShareBusinessflag = "";// 共保业务标识

	private String ShareBusiRate = "";// 共保业务系数

	/**
	 * 业务类型
	 */
	public String getBusinessType1() {
		// This getter and the RiskCode, comlevel and share-field accessors skip Str.rightTrim, so
		// their values come back exactly as set, including null.
		return BusinessType1;
	}

	public void setBusinessType1(String businessType1) {
		BusinessType1 = businessType1;
	}

	/**
	 * 险种
	 */
	public String getRiskCode() {
		return RiskCode;
	}

	public void setRiskCode(String riskCode) {
		RiskCode = riskCode;
	}

	public AccClaimFYBusRateSchema() {
	}

	/**
	 * 年月
	 */
	public void setYearMonth(String YearMonth) {
		// The setters and getters from YearMonth through Flag trim on both set and get, unlike the
		// share fields and the business-type accessors.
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
	 * 赔款百分之
	 */
	public void setSumPaidRate(String SumPaidRate) {
		this.SumPaidRate = Str.rightTrim(SumPaidRate);
	}

	public String getSumPaidRate() {
		return Str.rightTrim(this.SumPaidRate);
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

	/**
	 * Reads each field through the source's getters. The seven trimmed fields therefore arrive
	 * trimmed, and the eight untrimmed ones arrive as the source stored them.
	 */
	public void setSchema(AccClaimFYBusRateSchema iSchema) {
		this.YearMonth = iSchema.getYearMonth();
		this.CenterCode = iSchema.getCenterCode();
		this.BranchCode = iSchema.getBranchCode();
		this.ClassCode = iSchema.getClassCode();
		this.CarSort = iSchema.getCarSort();
		this.SumPaidRate = iSchema.getSumPaidRate();
		this.Flag = iSchema.getFlag();
		this.RiskCode = iSchema.getRiskCode();
		this.BusinessType1 = iSchema.getBusinessType1();
		this.comlevel = iSchema.getComlevel();
		this.ShareFlag = iSchema.getShareFlag();
		this.ShareClassCode = iSchema.getShareClassCode();
		this.ShareComCode = iSchema.getShareComCode();
		this.ShareBusinessflag = iSchema.getShareBusinessflag();
		this.ShareBusiRate = iSchema.getShareBusiRate();
	}
}
