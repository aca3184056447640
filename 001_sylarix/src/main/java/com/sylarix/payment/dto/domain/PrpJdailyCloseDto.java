/*
 * Carries the daily-close fields inherited from PrpJdailyCloseDtoBase, plus voucher,
 * payment-reference, account, fee and naming fields added here. Unlike the base class, the fields
 * here are package-private, and their setters store values exactly as passed, with no
 * StringUtils.rightTrim, so trailing blanks and nulls reach the getters unchanged.
 */
package com.sylarix.payment.dto.domain;

import java.io.Serializable;

/**
 * 重要业务数据日结
 */
public class PrpJdailyCloseDto extends PrpJdailyCloseDtoBase implements
		Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Every String field here starts as an empty string and every double as 0.0, so a fresh
	 * instance never returns null until a setter is given null.
	 */
	String voucherNo = "";

	/**
	 * These fields have no access modifier, so other classes in com.sylarix.payment.dto.domain can
	 * read and write them directly, without going through the accessors.
	 */
	String payRefNoType = "";

	String checkNo = "";

	String accountNo = "";

	String accountName = "";
//	长日期
	String payrefDate = "";

	double payrefFee = 0.0D;

	double countFee = 0.0D;

	/**
	 * countFee and countFee2 are two independent amounts; no method here sums or compares them.
	 */
	double countFee2 = 0.0D;

	String countName = "";

	String unitName = "";

	String comName = "";

	String payWay = "";

	String certino = ""; // 身份证号码

	String diffVoucherNo = "";

	String voucherType = "";// 凭证类型

	public String getComName() {
		return comName;
	}

	public void setComName(String comName) {
		this.comName = comName;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		
		this.accountName = accountName;
		
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		
		this.accountNo = accountNo;
	}

	public String getCheckNo() {
		return checkNo;
	}

	public void setCheckNo(String checkNo) {
		
		this.checkNo = checkNo;
	}

	public String getPayrefDate() {
		return payrefDate;
	}

	public void setPayrefDate(String payrefDate) {
		
		this.payrefDate = payrefDate;
	}

	public double getPayrefFee() {
		return payrefFee;
	}

	public void setPayrefFee(double payrefFee) {
		this.payrefFee = payrefFee;
	}

	public String getPayRefNoType() {
		return payRefNoType;
	}

	public void setPayRefNoType(String payRefNoType) {
		
		this.payRefNoType = payRefNoType;
	}

	public String getVoucherNo() {
		return voucherNo;
	}

	public void setVoucherNo(String voucherNo) {
		
		this.voucherNo = voucherNo;
	}

	public double getCountFee() {
		return countFee;
	}

	public void setCountFee(double countFee) {
		this.countFee = countFee;
	}

	public String getCountName() {
		return countName;
	}

	public void setCountName(String countName) {
		
		this.countName = countName;
	}

	public double getCountFee2() {
		return countFee2;
	}

	public void setCountFee2(double countFee2) {
		this.countFee2 = countFee2;
	}

	public String getPayWay() {
		return payWay;
	}

	public void setPayWay(String payWay) {
		
		this.payWay = payWay;
	}

	public String getCertino() {
		return certino;
	}

	public void setCertino(String certino) {
		
		this.certino = certino;
	}

	public String getDiffVoucherNo() {
		return diffVoucherNo;
	}

	public void setDiffVoucherNo(String diffVoucherNo) {
		
		this.diffVoucherNo = diffVoucherNo;
	}

	public String getVoucherType() {
		return voucherType;
	}

	public void setVoucherType(String voucherType) {
		
		this.voucherType = voucherType;
	}
}
