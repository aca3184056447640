/*
 * Carries one detail row of an archive record in 21 String fields: policy and risk codes, the
 * insured party, cover period, premium totals, a retention rate, fee amounts, a branch code and a
 * flag. Every getter and every non-date setter passes values through Str.rightTrim. The three date
 * setters instead run the input through ChgDate.toFormat and keep the first ten trimmed
 * characters, or clear the field when the conversion is null or empty. setSchema copies another
 * instance through its getters. Monetary and rate fields are only stored as text; nothing here
 * computes one from another.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * 存档单分项表
 * 表PrpJreserveDetail的schema文件
 */
public class PrpJreserveDetailSchema implements Serializable {
	/**
	 * 存档单号
	 */
    private String PolicyNo = "";
	/**
	 * 存档单险类
	 */
    private String ClassCode = "";
	/**
	 * 存档单险种
	 */
    private String RiskCode = "";
	/**
	 * 被保险人编码
	 */
    private String InsuredCode = "";
	/**
	 * 被保险人名称
	 */
    private String InsuredName = "";
	/**
	 * 保险起期
	 */
    private String StartDate = "";
	/**
	 * 保险止期
	 */
    private String EndDate = "";
	/**
	 * 时效
	 */
    private String LimitYear = "";
	/**
	 * 账单日期
	 */
    private String HandleDate = "";
	/**
	 * 存档期(存放期)
	 */
    private String ReserveTerm = "";
	/**
	 * 币别
	 */
    private String Currency = "";
	/**
	 * 保费合计
	 */
    private String SumPremium = "";
	/**
	 * 本期保费实收
	 */
    private String ThisRealPremium = "";
	/**
	 * 全年累计保费实收
	 */
    private String TotalRealPremium = "";
	/**
	 * 累计保费实收保留比例
	 */
    private String RetentionRate = "";
	/**
	 * 本期实际结算保费保留金额
	 */
    private String ThisRealPayFee = "";
	/**
	 * 全年累计实际结算保费保留金额
	 */
    private String TotalRealPayFee = "";
	/**
	 * 本期应结算存档佣金或返回费
	 */
    private String ThisFee = "";
	/**
	 * 全年累计应该结算存档佣金或返还费
	 */
    private String TotalFee = "";
	/**
	 * 机构代码
	 */
    private String ComCode = "";
	/**
	 * 标志位
	 */
    private String Flag = "";

	/**
	 * 存档单号
	 */
    public void setPolicyNo(String PolicyNo) {
        // The argument is stored only after Str.rightTrim, as in every non-date setter of this
        // class.
        this.PolicyNo = Str.rightTrim(PolicyNo);
    }

	/**
	 * 存档单号
	 */
    public String getPolicyNo() {
        // Reading applies Str.rightTrim again, so fields filled by setSchema are returned in the
        // same form.
        return Str.rightTrim(PolicyNo);
    }
	/**
	 * 存档单险类
	 */
    public void setClassCode(String ClassCode) {
        this.ClassCode = Str.rightTrim(ClassCode);
    }

	/**
	 * 存档单险类
	 */
    public String getClassCode() {
        return Str.rightTrim(ClassCode);
    }
	/**
	 * 存档单险种
	 */
    public void setRiskCode(String RiskCode) {
        this.RiskCode = Str.rightTrim(RiskCode);
    }

	/**
	 * 存档单险种
	 */
    public String getRiskCode() {
        return Str.rightTrim(RiskCode);
    }
	/**
	 * 被保险人编码
	 */
    public void setInsuredCode(String InsuredCode) {
        this.InsuredCode = Str.rightTrim(InsuredCode);
    }

	/**
	 * 被保险人编码
	 */
    public String getInsuredCode() {
        return Str.rightTrim(InsuredCode);
    }
	/**
	 * 被保险人名称
	 */
    public void setInsuredName(String InsuredName) {
        this.InsuredName = Str.rightTrim(InsuredName);
    }

	/**
	 * 被保险人名称
	 */
    public String getInsuredName() {
        return Str.rightTrim(InsuredName);
    }
	/**
	 * 保险起期
	 */
    public void setStartDate(String StartDate) {
    	ChgDate chgDate = new ChgDate();
        // Only ChgDate.toFormat's output is examined below; what it returns for unusual input
        // decides the branch.
        StartDate = chgDate.toFormat(StartDate);
        if (StartDate == null || StartDate.length() == 0) {
        	this.StartDate = "";
        } else {
        	// The trimmed conversion is cut to its first ten characters, so 19 characters become
        	// 10. Fewer than ten, or a result of only spaces, makes substring throw, and StartDate
        	// keeps its old value.
        	this.StartDate = StartDate.trim().substring(0,10);
        }
    }

	/**
	 * 保险起期
	 */
    public String getStartDate() {
        return Str.rightTrim(StartDate);
    }
	/**
	 * 保险止期
	 */
    public void setEndDate(String EndDate) {
    	ChgDate chgDate = new ChgDate();
        EndDate = chgDate.toFormat(EndDate);
        if (EndDate == null || EndDate.length() == 0) {
        	this.EndDate = "";
        } else {
        	// The end date follows the same rule as the start date. The two are not compared, so
        	// an end earlier than the start is accepted.
        	this.EndDate = EndDate.trim().substring(0,10);
        }
    }

	/**
	 * 保险止期
	 */
    public String getEndDate() {
        return Str.rightTrim(EndDate);
    }
	/**
	 * 时效
	 */
    public void setLimitYear(String LimitYear) {
        // The term is stored as text and is not derived from StartDate or EndDate.
        this.LimitYear = Str.rightTrim(LimitYear);
    }

	/**
	 * 时效
	 */
    public String getLimitYear() {
        return Str.rightTrim(LimitYear);
    }
	/**
	 * 账单日期
	 */
    public void setHandleDate(String HandleDate) {
    	ChgDate chgDate = new ChgDate();
        HandleDate = chgDate.toFormat(HandleDate);
        if (HandleDate == null || HandleDate.length() == 0) {
        	this.HandleDate = "";
        } else {
        	// HandleDate uses the same ten-character cut and length precondition as the other two
        	// date setters.
        	this.HandleDate = HandleDate.trim().substring(0,10);
        }
    }

	/**
	 * 账单日期
	 */
    public String getHandleDate() {
        return Str.rightTrim(HandleDate);
    }
	/**
	 * 存档期(存放期)
	 */
    public void setReserveTerm(String ReserveTerm) {
        this.ReserveTerm = Str.rightTrim(ReserveTerm);
    }

	/**
	 * 存档期(存放期)
	 */
    public String getReserveTerm() {
        return Str.rightTrim(ReserveTerm);
    }
	/**
	 * 币别
	 */
    public void setCurrency(String Currency) {
        this.Currency = Str.rightTrim(Currency);
    }

	/**
	 * 币别
	 */
    public String getCurrency() {
        return Str.rightTrim(Currency);
    }
	/**
	 * 保费合计
	 */
    public void setSumPremium(String SumPremium) {
        this.SumPremium = Str.rightTrim(SumPremium);
    }

	/**
	 * 保费合计
	 */
    public String getSumPremium() {
        return Str.rightTrim(SumPremium);
    }
	/**
	 * 本期保费实收
	 */
    public void setThisRealPremium(String ThisRealPremium) {
        this.ThisRealPremium = Str.rightTrim(ThisRealPremium);
    }

	/**
	 * 本期保费实收
	 */
    public String getThisRealPremium() {
        return Str.rightTrim(ThisRealPremium);
    }
	/**
	 * 全年累计保费实收
	 */
    public void setTotalRealPremium(String TotalRealPremium) {
        this.TotalRealPremium = Str.rightTrim(TotalRealPremium);
    }

	/**
	 * 全年累计保费实收
	 */
    public String getTotalRealPremium() {
        return Str.rightTrim(TotalRealPremium);
    }
	/**
	 * 累计保费实收保留比例
	 */
    public void setRetentionRate(String RetentionRate) {
        // The rate is stored as given. The retained amounts below are set separately, not
        // calculated from it and the premiums.
        this.RetentionRate = Str.rightTrim(RetentionRate);
    }

	/**
	 * 累计保费实收保留比例
	 */
    public String getRetentionRate() {
        return Str.rightTrim(RetentionRate);
    }
	/**
	 * 本期实际结算保费保留金额
	 */
    public void setThisRealPayFee(String ThisRealPayFee) {
        this.ThisRealPayFee = Str.rightTrim(ThisRealPayFee);
    }

	/**
	 * 本期实际结算保费保留金额
	 */
    public String getThisRealPayFee() {
        return Str.rightTrim(ThisRealPayFee);
    }
	/**
	 * 全年累计实际结算保费保留金额
	 */
    public void setTotalRealPayFee(String TotalRealPayFee) {
        this.TotalRealPayFee = Str.rightTrim(TotalRealPayFee);
    }

	/**
	 * 全年累计实际结算保费保留金额
	 */
    public String getTotalRealPayFee() {
        return Str.rightTrim(TotalRealPayFee);
    }
	/**
	 * 本期应结算存档佣金或返回费
	 */
    public void setThisFee(String ThisFee) {
        // The current-period fee and the yearly TotalFee are independent; setting one does not
        // update the other.
        this.ThisFee = Str.rightTrim(ThisFee);
    }

	/**
	 * 本期应结算存档佣金或返回费
	 */
    public String getThisFee() {
        return Str.rightTrim(ThisFee);
    }
	/**
	 * 全年累计应该结算存档佣金或返还费
	 */
    public void setTotalFee(String TotalFee) {
        this.TotalFee = Str.rightTrim(TotalFee);
    }

	/**
	 * 全年累计应该结算存档佣金或返还费
	 */
    public String getTotalFee() {
        return Str.rightTrim(TotalFee);
    }
	/**
	 * 机构代码
	 */
    public void setComCode(String ComCode) {
        this.ComCode = Str.rightTrim(ComCode);
    }

	/**
	 * 机构代码
	 */
    public String getComCode() {
        return Str.rightTrim(ComCode);
    }
	/**
	 * 标志位
	 */
    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }

	/**
	 * 标志位
	 */
    public String getFlag() {
        return Str.rightTrim(Flag);
    }

	/**
	 * 从传入的Schema取值
	 */
    public void setSchema(PrpJreserveDetailSchema iSchema) {
        // All 21 fields are copied through the source's getters in declaration order. A null
        // iSchema throws NullPointerException here, before anything changes.
        this.PolicyNo = iSchema.getPolicyNo();
        this.ClassCode = iSchema.getClassCode();
        this.RiskCode = iSchema.getRiskCode();
        this.InsuredCode = iSchema.getInsuredCode();
        this.InsuredName = iSchema.getInsuredName();
        // Dates are copied as their getters return them, without passing through ChgDate.toFormat
        // or the ten-character cut again.
        this.StartDate = iSchema.getStartDate();
        this.EndDate = iSchema.getEndDate();
        this.LimitYear = iSchema.getLimitYear();
        this.HandleDate = iSchema.getHandleDate();
        this.ReserveTerm = iSchema.getReserveTerm();
        this.Currency = iSchema.getCurrency();
        this.SumPremium = iSchema.getSumPremium();
        this.ThisRealPremium = iSchema.getThisRealPremium();
        this.TotalRealPremium = iSchema.getTotalRealPremium();
        this.RetentionRate = iSchema.getRetentionRate();
        this.ThisRealPayFee = iSchema.getThisRealPayFee();
        this.TotalRealPayFee = iSchema.getTotalRealPayFee();
        this.ThisFee = iSchema.getThisFee();
        this.TotalFee = iSchema.getTotalFee();
        this.ComCode = iSchema.getComCode();
        this.Flag = iSchema.getFlag();
    }
}
