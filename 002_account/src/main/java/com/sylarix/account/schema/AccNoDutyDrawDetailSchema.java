/*
 * Holds one detail row of twenty-nine text fields as a serializable value object. StartDate,
 * EndDate and OperateDate are the three fields reformatted through ChgDate and cut to ten
 * characters. Every other field is stored and read back through Str.rightTrim. Amounts, rates and
 * day counts stay plain text, and no field is derived from another. setSchema overwrites all
 * twenty-nine fields from another instance's getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * AccNoDutyDrawDetailSchema
 */
public class AccNoDutyDrawDetailSchema implements Serializable {
	/**
	 * 批单合同号码
	 */
	private String PolicyNo;
	/**
	 * 批单号
	 */
	private String EndorseNo;
	/**
	 * 险类代码
	 */
	private String ClassCode;
	/**
	 * 险种代码
	 */
	private String RiskCode;
	/**
	 * 凭证类型
	 */
	private String CertiType;
	/**
	 * 括算方式
	 */
	private String DrawWay;
	/**
	 * 险种起保日期
	 */
	private String StartDate;
	/**
	 * 险种起保小时
	 */
	private String StartHour;
	/**
	 * 险种终保日期
	 */
	private String EndDate;
	/**
	 * 险种终保小时
	 */
	private String EndHour;
	/**
	 * 原币别
	 */
	private String CurrencySource;
	/**
	 * 汇率
	 */
	private String ExchRate;
	/**
	 * 标准币别
	 */
	private String CurrencyDest;
	/**
	 * 保费
	 */
	private String Premium;
	/**
	 * 自留比例
	 */
	private String RetentionRate;
	/**
	 * 自留保费
	 */
	private String RetentionPremium;
	/**
	 * 有效天数
	 */
	private String NoDutyDays;
	/**
	 * 每日保费
	 */
	private String DailyPremium;
	/**
	 * 中心代码
	 */
	private String CenterCode;
	/**
	 * 机构代码
	 */
	private String BranchCode;
	/**
	 * YearMonth
	 */
	private String YearMonth;
	/**
	 * 账簿类型
	 */
	private String AccBookType;
	/**
	 * 账簿编码
	 */
	private String AccBookCode;
	/**
	 * OperatorCode
	 */
	private String OperatorCode;
	/**
	 * 入机日期
	 */
	private String OperateDate;
	/**
	 * 管理机构
	 */
	private String MakeCom;
	/**
	 * Handler1Code
	 */
	private String Handler1Code;
	/**
	 * 公司代码
	 */
	private String ComCode;
	/**
	 * 标志
	 */
	private String Flag;

	/**
	 * All twenty-nine fields begin as "", so getters and setSchema never see null on an instance
	 * whose setters were never called.
	 */
	public AccNoDutyDrawDetailSchema() {
		PolicyNo = "";
		EndorseNo = "";
		ClassCode = "";
		RiskCode = "";
		CertiType = "";
		DrawWay = "";
		StartDate = "";
		StartHour = "";
		EndDate = "";
		EndHour = "";
		CurrencySource = "";
		ExchRate = "";
		CurrencyDest = "";
		Premium = "";
		RetentionRate = "";
		RetentionPremium = "";
		NoDutyDays = "";
		DailyPremium = "";
		CenterCode = "";
		BranchCode = "";
		YearMonth = "";
		AccBookType = "";
		AccBookCode = "";
		OperatorCode = "";
		OperateDate = "";
		MakeCom = "";
		Handler1Code = "";
		ComCode = "";
		Flag = "";
	}

	/**
	 * Each setter of this kind stores Str.rightTrim of its argument and checks nothing about
	 * format or length. Its getter applies Str.rightTrim once more when the value is read.
	 */
	public void setPolicyNo(String PolicyNo) {
		this.PolicyNo = Str.rightTrim(PolicyNo);
	}

	public String getPolicyNo() {
		return Str.rightTrim(this.PolicyNo);
	}

	public void setEndorseNo(String EndorseNo) {
		this.EndorseNo = Str.rightTrim(EndorseNo);
	}

	public String getEndorseNo() {
		return Str.rightTrim(this.EndorseNo);
	}

	public void setClassCode(String ClassCode) {
		this.ClassCode = Str.rightTrim(ClassCode);
	}

	public String getClassCode() {
		return Str.rightTrim(this.ClassCode);
	}

	public void setRiskCode(String RiskCode) {
		this.RiskCode = Str.rightTrim(RiskCode);
	}

	public String getRiskCode() {
		return Str.rightTrim(this.RiskCode);
	}

	public void setCertiType(String CertiType) {
		this.CertiType = Str.rightTrim(CertiType);
	}

	public String getCertiType() {
		return Str.rightTrim(this.CertiType);
	}

	public void setDrawWay(String DrawWay) {
		this.DrawWay = Str.rightTrim(DrawWay);
	}

	public String getDrawWay() {
		return Str.rightTrim(this.DrawWay);
	}

	/**
	 * The input is run through a fresh ChgDate's toFormat. When that yields null or "", the field
	 * becomes "". Otherwise the trimmed result is cut to its first ten characters.
	 */
	public void setStartDate(String StartDate) {
		ChgDate tChgdate = new ChgDate();
		StartDate=tChgdate.toFormat(StartDate);
		if(StartDate!=null&&StartDate.length()!=0){
			// A formatted result of 19 characters keeps characters 0 through 9. A non-empty result
			// that trims to fewer than ten characters, for example one of only spaces, makes
			// substring throw StringIndexOutOfBoundsException, and StartDate keeps its earlier
			// value.
			this.StartDate = StartDate.trim().substring(0,10);
		}else{
			this.StartDate = "";
		}

	}

	public String getStartDate() {
		return Str.rightTrim(this.StartDate);
	}

	/**
	 * StartHour is separate from StartDate and only goes through Str.rightTrim. Setting one never
	 * changes the other, and neither value is checked against the other.
	 */
	public void setStartHour(String StartHour) {
		this.StartHour = Str.rightTrim(StartHour);
	}

	public String getStartHour() {
		return Str.rightTrim(this.StartHour);
	}

	/**
	 * EndDate follows the same ChgDate-then-ten-characters rule as StartDate. Nothing here
	 * compares the two dates, so an EndDate earlier than StartDate is accepted.
	 */
	public void setEndDate(String EndDate) {
		ChgDate tChgdate = new ChgDate();
		EndDate=tChgdate.toFormat(EndDate);
		if(EndDate!=null&&EndDate.length()!=0){
			this.EndDate = EndDate.trim().substring(0,10);
		}else{
			this.EndDate = "";
		}

	}

	public String getEndDate() {
		return Str.rightTrim(this.EndDate);
	}

	public void setEndHour(String EndHour) {
		this.EndHour = Str.rightTrim(EndHour);
	}

	public String getEndHour() {
		return Str.rightTrim(this.EndHour);
	}

	public void setCurrencySource(String CurrencySource) {
		this.CurrencySource = Str.rightTrim(CurrencySource);
	}

	public String getCurrencySource() {
		return Str.rightTrim(this.CurrencySource);
	}

	/**
	 * ExchRate, like Premium and RetentionRate, is stored as whatever text the caller passes after
	 * Str.rightTrim. Nothing here parses it, so a non-numeric value is accepted.
	 */
	public void setExchRate(String ExchRate) {
		this.ExchRate = Str.rightTrim(ExchRate);
	}

	public String getExchRate() {
		return Str.rightTrim(this.ExchRate);
	}

	public void setCurrencyDest(String CurrencyDest) {
		this.CurrencyDest = Str.rightTrim(CurrencyDest);
	}

	public String getCurrencyDest() {
		return Str.rightTrim(this.CurrencyDest);
	}

	public void setPremium(String Premium) {
		this.Premium = Str.rightTrim(Premium);
	}

	public String getPremium() {
		return Str.rightTrim(this.Premium);
	}

	public void setRetentionRate(String RetentionRate) {
		this.RetentionRate = Str.rightTrim(RetentionRate);
	}

	public String getRetentionRate() {
		return Str.rightTrim(this.RetentionRate);
	}

	public void setRetentionPremium(String RetentionPremium) {
		this.RetentionPremium = Str.rightTrim(RetentionPremium);
	}

	public String getRetentionPremium() {
		return Str.rightTrim(this.RetentionPremium);
	}

	/**
	 * NoDutyDays and DailyPremium are set independently. Nothing in this class recomputes
	 * DailyPremium when Premium, RetentionPremium or NoDutyDays change, so the stored values stay
	 * whatever callers last wrote.
	 */
	public void setNoDutyDays(String NoDutyDays) {
		this.NoDutyDays = Str.rightTrim(NoDutyDays);
	}

	public String getNoDutyDays() {
		return Str.rightTrim(this.NoDutyDays);
	}

	public void setDailyPremium(String DailyPremium) {
		this.DailyPremium = Str.rightTrim(DailyPremium);
	}

	public String getDailyPremium() {
		return Str.rightTrim(this.DailyPremium);
	}

	public void setCenterCode(String CenterCode) {
		this.CenterCode = Str.rightTrim(CenterCode);
	}

	public String getCenterCode() {
		return Str.rightTrim(this.CenterCode);
	}

	public void setBranchCode(String BranchCode) {
		this.BranchCode = Str.rightTrim(BranchCode);
	}

	public String getBranchCode() {
		return Str.rightTrim(this.BranchCode);
	}

	public void setYearMonth(String YearMonth) {
		this.YearMonth = Str.rightTrim(YearMonth);
	}

	public String getYearMonth() {
		return Str.rightTrim(this.YearMonth);
	}

	public void setAccBookType(String AccBookType) {
		this.AccBookType = Str.rightTrim(AccBookType);
	}

	public String getAccBookType() {
		return Str.rightTrim(this.AccBookType);
	}

	public void setAccBookCode(String AccBookCode) {
		this.AccBookCode = Str.rightTrim(AccBookCode);
	}

	public String getAccBookCode() {
		return Str.rightTrim(this.AccBookCode);
	}

	public void setOperatorCode(String OperatorCode) {
		this.OperatorCode = Str.rightTrim(OperatorCode);
	}

	public String getOperatorCode() {
		return Str.rightTrim(this.OperatorCode);
	}

	/**
	 * OperateDate uses the same ChgDate path and ten-character cut as StartDate and EndDate, so
	 * the same empty-result and short-result behaviour applies.
	 */
	public void setOperateDate(String OperateDate) {
		ChgDate tChgdate = new ChgDate();
		OperateDate=tChgdate.toFormat(OperateDate);
		if(OperateDate!=null&&OperateDate.length()!=0){
			this.OperateDate = OperateDate.trim().substring(0,10);
		}else{
			this.OperateDate = "";
		}

	}

	public String getOperateDate() {
		return Str.rightTrim(this.OperateDate);
	}

	public void setMakeCom(String MakeCom) {
		this.MakeCom = Str.rightTrim(MakeCom);
	}

	public String getMakeCom() {
		return Str.rightTrim(this.MakeCom);
	}

	public void setHandler1Code(String Handler1Code) {
		this.Handler1Code = Str.rightTrim(Handler1Code);
	}

	public String getHandler1Code() {
		return Str.rightTrim(this.Handler1Code);
	}

	public void setComCode(String ComCode) {
		this.ComCode = Str.rightTrim(ComCode);
	}

	public String getComCode() {
		return Str.rightTrim(this.ComCode);
	}

	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim(Flag);
	}

	public String getFlag() {
		return Str.rightTrim(this.Flag);
	}

	/**
	 * 更新当前Schema为传入值
	 */
	public void setSchema(AccNoDutyDrawDetailSchema ASchema) {
		// Each field is assigned straight from the source's getter and bypasses this object's
		// setters. The three date fields are copied without passing through ChgDate again. A null
		// argument throws NullPointerException here, before any field is overwritten.
		this.PolicyNo = ASchema.getPolicyNo();
		this.EndorseNo = ASchema.getEndorseNo();
		this.ClassCode = ASchema.getClassCode();
		this.RiskCode = ASchema.getRiskCode();
		this.CertiType = ASchema.getCertiType();
		this.DrawWay = ASchema.getDrawWay();
		this.StartDate = ASchema.getStartDate();
		this.StartHour = ASchema.getStartHour();
		this.EndDate = ASchema.getEndDate();
		this.EndHour = ASchema.getEndHour();
		this.CurrencySource = ASchema.getCurrencySource();
		this.ExchRate = ASchema.getExchRate();
		this.CurrencyDest = ASchema.getCurrencyDest();
		this.Premium = ASchema.getPremium();
		this.RetentionRate = ASchema.getRetentionRate();
		this.RetentionPremium = ASchema.getRetentionPremium();
		this.NoDutyDays = ASchema.getNoDutyDays();
		this.DailyPremium = ASchema.getDailyPremium();
		this.CenterCode = ASchema.getCenterCode();
		this.BranchCode = ASchema.getBranchCode();
		this.YearMonth = ASchema.getYearMonth();
		this.AccBookType = ASchema.getAccBookType();
		this.AccBookCode = ASchema.getAccBookCode();
		this.OperatorCode = ASchema.getOperatorCode();
		// OperateDate arrives already cut to ten characters if the source set it through its
		// setter, and the source getter applies only Str.rightTrim to it.
		this.OperateDate = ASchema.getOperateDate();
		this.MakeCom = ASchema.getMakeCom();
		this.Handler1Code = ASchema.getHandler1Code();
		this.ComCode = ASchema.getComCode();
		this.Flag = ASchema.getFlag();
	}
}
