/*
 * A serializable record for one charge line on a compensation, keyed by compensation, policy, risk
 * and kind codes and carrying amounts, flags, payee fields and an input date. Every field starts
 * non-null through its initializer, so a fresh instance has "" strings, zero numbers and a new
 * DateTime. Most string setters pass their input through StringUtils.rightTrim before storing it,
 * while getters return the stored value as is. compensateSerialNo is the one string whose setter
 * skips trimming.
 */
package com.sylarix.account.schema;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class PrpLchargefyDtoBase implements Serializable {
	private String compensateSerialNo = ""; //记录该费用在理赔表中的序列号
	/** Compensateno */
	private String compensateNo = "";
	/** Riskcode */
	private String riskCode = "";
	/** Policyno */
	private String policyNo = "";
	/** Serialno */
	private int serialNo = 0;
	/** Kindcode */
	private String kindCode = "";
	/** Chargecode */
	private String chargeCode = "";
	/** Chargename */
	private String chargeName = "";
	/** Currency */
	private String currency = "";
	/** Chargeamount */
	private double chargeAmount = 0D;
	/** Sumrealpay */
	private double sumRealPay = 0D;
	/** Chargereport */
	private double chargeReport = 0D;
	/** Flag */
	private String flag = "";
	/** Inputdate */
	private DateTime inputDate = new DateTime();
	/**
	 * These payee and change fields follow the same rule as the rest: initialized to "" and
	 * right-trimmed when set.
	 */
	private String changeFlag = "";
	private String payObjectType = "";
	private String payObjectCode = "";
	private String payObjectName = "";
	/** Itemkindno */
	private int itemkindno = 0;

	/**
	 * The body is empty because all defaults come from the field initializers, which run for every
	 * instance, including the subclass.
	 */
	public PrpLchargefyDtoBase() {
	}

	/** 赔款号 */
	public void setCompensateNo(String aCompensateNo) {
		// Trimming happens once, when a value is set; for example, "C001  " is stored and later
		// returned as "C001".
		compensateNo = StringUtils.rightTrim(aCompensateNo);
	}

	public String getCompensateNo() {
		return compensateNo;
	}

	/** 险种代码 */
	public void setRiskCode(String aRiskCode) {
		riskCode = StringUtils.rightTrim(aRiskCode);
	}

	public String getRiskCode() {
		return riskCode;
	}

	/** 保单号码 */
	public void setPolicyNo(String aPolicyNo) {
		policyNo = StringUtils.rightTrim(aPolicyNo);
	}

	public String getPolicyNo() {
		return policyNo;
	}

	/** 险别次序号 */
	public void setSerialNo(int aSerialNo) {
		// Numeric setters store values with no range check, so zero or negative serial numbers and
		// amounts are kept as given.
		serialNo = aSerialNo;
	}

	public int getSerialNo() {
		return serialNo;
	}

	/** 险别代码 */
	public void setKindCode(String aKindCode) {
		kindCode = StringUtils.rightTrim(aKindCode);
	}

	public String getKindCode() {
		return kindCode;
	}

	/** 费用代码 */
	public void setChargeCode(String aChargeCode) {
		chargeCode = StringUtils.rightTrim(aChargeCode);
	}

	public String getChargeCode() {
		return chargeCode;
	}

	/** 费用名称 */
	public void setChargeName(String aChargeName) {
		chargeName = StringUtils.rightTrim(aChargeName);
	}

	public String getChargeName() {
		return chargeName;
	}

	/** 币别 */
	public void setCurrency(String aCurrency) {
		currency = StringUtils.rightTrim(aCurrency);
	}

	public String getCurrency() {
		return currency;
	}

	/** 定索责金额 */
	public void setChargeAmount(double aChargeAmount) {
		chargeAmount = aChargeAmount;
	}

	public double getChargeAmount() {
		return chargeAmount;
	}

	/** 实际赔款 */
	public void setSumRealPay(double aSumRealPay) {
		sumRealPay = aSumRealPay;
	}

	public double getSumRealPay() {
		return sumRealPay;
	}

	/** 已报销费用 */
	public void setChargeReport(double aChargeReport) {
		chargeReport = aChargeReport;
	}

	public double getChargeReport() {
		return chargeReport;
	}

	/** 费用标识 */
	public void setFlag(String aFlag) {
		flag = StringUtils.rightTrim(aFlag);
	}

	public String getFlag() {
		return flag;
	}

	/** 数据录入日期 */
	public void setInputDate(DateTime aInputDate) {
		// Replaces the DateTime created at construction with the caller's object by reference, so
		// a null argument leaves the getter returning null.
		inputDate = aInputDate;
	}

	public DateTime getInputDate() {
		return inputDate;
	}

	public void setChangeFlag(String aChangeFlag) {
		changeFlag = StringUtils.rightTrim(aChangeFlag);
	}

	public String getChangeFlag() {
		return changeFlag;
	}

	public void setPayObjectType(String aPayObjectType) {
		payObjectType = StringUtils.rightTrim(aPayObjectType);
	}

	public String getPayObjectType() {
		return payObjectType;
	}

	public void setPayObjectCode(String aPayObjectCode) {
		payObjectCode = StringUtils.rightTrim(aPayObjectCode);
	}

	public String getPayObjectCode() {
		return payObjectCode;
	}

	public void setPayObjectName(String aPayObjectName) {
		payObjectName = StringUtils.rightTrim(aPayObjectName);
	}

	public String getPayObjectName() {
		return payObjectName;
	}

	/** 三者车辆归属险种序号 */
	public int getItemkindno() {
		return itemkindno;
	}

	public void setItemkindno(int itemkindno) {
		this.itemkindno = itemkindno;
	}

	public String getCompensateSerialNo() {
		return compensateSerialNo;
	}

	/**
	 * Unlike the other string setters, this one stores its argument without right-trimming, so
	 * trailing spaces are kept.
	 */
	public void setCompensateSerialNo(String compensateSerialNo) {
		this.compensateSerialNo = compensateSerialNo;
	}

}
