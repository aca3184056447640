/*
 * Serializable bean for one loss line of a compensation, fourteen fields each with a setter and
 * getter; PrpLlossfyDto extends it with no members of its own. String setters pass values through
 * StringUtils.rightTrim, numeric and DateTime setters store them unchanged, and nothing is checked
 * or derived across fields.
 */
package com.sylarix.account.schema;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * PrpLlossfy（赔款损失）的数据传输对象基类，字段与 DBPrpLlossfyBase 读写的列一一对应
 */
public class PrpLlossfyDtoBase implements Serializable {
	/** 记录该损失在理赔表中的序列号 */
	private String compensateSerialNo = "";
	/** 赔款计算书号 */
	private String compensateNo = "";
	/** 险种代码 */
	private String riskCode = "";
	/** 保单号码 */
	private String policyNo = "";
	/** 序号 */
	private int serialNo = 0;
	/** 险别代码 */
	private String kindCode = "";
	/** 标的代码 */
	private String itemCode = "";
	/** 损失名称 */
	private String lossName = "";
	/** 币别 */
	private String currency = "";
	/** 损失金额 */
	private double sumLoss = 0D;
	/** 实际赔款 */
	private double sumRealPay = 0D;
	/** 标志 */
	private String flag = "";
	/** 数据录入日期 */
	private DateTime inputDate = new DateTime();
	/** 险别序号 */
	private int itemkindno = 0;

	/**
	 * After construction every String is empty, serialNo, itemkindno and both amounts are zero,
	 * and inputDate holds its own new DateTime.
	 */
	public PrpLlossfyDtoBase() {
	}

	/** 记录该损失在理赔表中的序列号 */
	public void setCompensateSerialNo(String aCompensateSerialNo) {
		compensateSerialNo = StringUtils.rightTrim(aCompensateSerialNo);
	}

	public String getCompensateSerialNo() {
		return compensateSerialNo;
	}

	/** 赔款计算书号 */
	public void setCompensateNo(String aCompensateNo) {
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

	/** 序号 */
	public void setSerialNo(int aSerialNo) {
		// No range check: zero, negative or repeated serial numbers are kept as passed.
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

	/** 标的代码 */
	public void setItemCode(String aItemCode) {
		itemCode = StringUtils.rightTrim(aItemCode);
	}

	public String getItemCode() {
		return itemCode;
	}

	/** 损失名称 */
	public void setLossName(String aLossName) {
		lossName = StringUtils.rightTrim(aLossName);
	}

	public String getLossName() {
		return lossName;
	}

	/** 币别 */
	public void setCurrency(String aCurrency) {
		currency = StringUtils.rightTrim(aCurrency);
	}

	public String getCurrency() {
		return currency;
	}

	/** 损失金额 */
	public void setSumLoss(double aSumLoss) {
		sumLoss = aSumLoss;
	}

	public double getSumLoss() {
		return sumLoss;
	}

	/** 实际赔款 */
	public void setSumRealPay(double aSumRealPay) {
		// sumRealPay is not derived from sumLoss and may exceed it; sumLoss 100 with sumRealPay
		// 120 is stored unchanged.
		sumRealPay = aSumRealPay;
	}

	public double getSumRealPay() {
		return sumRealPay;
	}

	/** 标志 */
	public void setFlag(String aFlag) {
		flag = StringUtils.rightTrim(aFlag);
	}

	public String getFlag() {
		return flag;
	}

	/** 数据录入日期 */
	public void setInputDate(DateTime aInputDate) {
		// Keeps the caller's DateTime object itself instead of a copy; null replaces the default,
		// after which getInputDate returns null.
		inputDate = aInputDate;
	}

	public DateTime getInputDate() {
		return inputDate;
	}

	/** 险别序号 */
	public void setItemkindno(int aItemkindno) {
		// itemkindno is an int kept apart from kindCode; setting one never updates the other.
		itemkindno = aItemkindno;
	}

	public int getItemkindno() {
		return itemkindno;
	}
}
