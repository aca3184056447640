/*
 * Holds one amount line of a payment reference: the payRefNo and serialNo it belongs to, the
 * payWay, cheque, bank and account details, and the amount, currency2 and date. String setters
 * pass values through StringUtils.rightTrim before storing; serialNo, payRefFee and payRefDate are
 * stored as given.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * 交叉销帐页面金额信息
 */
public class PrpJpayRefDetailDtoBase implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * payRefNo and serialNo tie this line to a payment reference; serialNo is an int that stays 0
	 * until set, so an unset line cannot be told apart from one explicitly set to 0.
	 */
	private String payRefNo = "";

	private int serialNo = 0;

	private String payWay = "";

	private String checkType = "";

	private String checkNo = "";

	private String bankCode = "";

	private String bankName = "";

	private String accountNo = "";

	private String accountName = "";

	private String currency2 = "";

	/**
	 * Stored exactly as passed, with no sign or range check, so negative and zero amounts are
	 * accepted.
	 */
	private double payRefFee = 0.0D;

	private DateTime payRefDate = new DateTime();

	/**
	 * flag starts empty and is trimmed like the other Strings; its values are not checked here.
	 */
	private String flag = "";
	
	public void setPayRefNo(String payRefNo) {
		this.payRefNo = StringUtils.rightTrim(payRefNo);
	}


	public String getPayRefNo() {
		return this.payRefNo;
	}
	
	public void setSerialNo(int serialNo) {
		this.serialNo = serialNo;
	}

	public int getSerialNo() {
		return this.serialNo;
	}

	public void setPayWay(String payWay) {
		this.payWay = StringUtils.rightTrim(payWay 	);
	}


	public String getPayWay() {
		return this.payWay;
	}

	public void setCheckType(String checkType){
			this.checkType = 	StringUtils.rightTrim(checkType)	;
	}

	public String getCheckType(){
		return this.checkType;
	}


	public void setCheckNo(String checkNo) {
		this.checkNo = StringUtils.rightTrim(checkNo 	);
	}


	public String getCheckNo() {
		return this.checkNo;
	}


	public void setBankCode(String bankCode) {
		this.bankCode = StringUtils.rightTrim(bankCode);
	}


	public String getBankCode() {
		return this.bankCode;
	}

	public void setBankName(String bankName) {
		this.bankName = StringUtils.rightTrim(bankName);
	}


	public String getBankName() {
		return this.bankName;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = StringUtils.rightTrim(accountNo);
	}


	public String getAccountNo() {
		return this.accountNo;
	}

	public void setAccountName(String accountName) {
		this.accountName = StringUtils.rightTrim(accountName);
	}


	public String getAccountName() {
		return this.accountName;
	}
	
	public void setCurrency2(String currency2) {
		this.currency2 = StringUtils.rightTrim(currency2);
	}


	public String getCurrency2() {
		return this.currency2;
	}

	public void setPayRefFee(double payRefFee) {
		this.payRefFee = payRefFee;
	}


	public double getPayRefFee() {
		return this.payRefFee;
	}
	/**
	 * @param payRefDate The payRefDate to set.
	 */
	public void setPayRefDate(DateTime payRefDate) {
		// Stores the caller's DateTime reference itself rather than a copy, and a null argument is
		// kept as null.
		this.payRefDate = payRefDate;
	}

	public DateTime getPayRefDate() {
		return this.payRefDate;
	}
	
	public void setFlag(String flag)
    {
        this.flag = StringUtils.rightTrim(flag);
    }

    public String getFlag()
    {
        return this.flag;
    }
	
}
