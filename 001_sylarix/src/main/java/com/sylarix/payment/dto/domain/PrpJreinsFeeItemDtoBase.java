/*
 * Holds one row of the PrpJreinsFeeItem table (合约费用结算明细) as a serializable JavaBean, with one
 * private field and one getter/setter pair per column. String setters pass the value through
 * StringUtils.rightTrim before storing it. The int and double setters store their argument
 * unchanged. A getter may therefore return a string that differs from the one that was passed in.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * <p>
 * Title:合约费用结算明细主表 信息描述
 * </p>
 * Table PrpJreinsFeeItem Data Transfer Object for Table Model Class
 * 对应的表名：<code>PrpJreinsFeeItem</code>
 */

public class PrpJreinsFeeItemDtoBase implements Serializable {
	/**
	 * Fixed serialization version; changing it stops previously serialized instances from being
	 * read back.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * String fields start as empty strings and numeric fields start at zero, so an unset column
	 * reads back as "" or 0 rather than null.
	 */
	private String accNo = ""; // 核算单号码
	private String payAccNo = "";//核算单号
	private int payNo = 0; //顺序号
	private int itemNo = 0; // 合约费用结算序号

	private String itemCode = ""; // 费用类型
	private String itemName = ""; // 类型的中文名称
	private double itemRate = 0; // 费用类型比例
	private String currency1 = ""; // 结算币别
	private double itemValue = 0;//结算金额
	private String itemFlag = "";//标志
	private double exchangeRate = 0;//结算汇率
	/**
	 * Stored exactly as given; this class does not compute it from itemValue or exchangeRate.
	 */
	private double planFeeCNY = 0;//人民币金额
	private String flag="";//操作类型

	public PrpJreinsFeeItemDtoBase() {
	}

	public void setAccNo(String accNo) {
		this.accNo = StringUtils.rightTrim(accNo);
	}
	public String getAccNo() {
		return accNo;
	}
	public void setPayAccNo(String payAccNo) {
		this.payAccNo = StringUtils.rightTrim(payAccNo);
	}
	public String getPayAccNo() {
		return payAccNo;
	}
	public void setPayNo(int payNo) {
		this.payNo = payNo;
	}
	public int getPayNo() {
		return payNo;
	}				
	public void setItemNo(int itemNo) {
		this.itemNo = itemNo;
	}
	public int getItemNo() {
		return itemNo;
	}				
	public void setItemCode(String itemCode) {
		this.itemCode = StringUtils.rightTrim(itemCode);
	}
	public String getItemCode() {
		return itemCode;
	}
	public void setItemName(String itemName) {
		this.itemName = StringUtils.rightTrim(itemName);
	}
	public String getItemName() {
		return itemName;
	}	
	public void setItemRate(double itemRate) {
		this.itemRate = itemRate;
	}
	public double getItemRate() {
		return itemRate;
	}
	public void setCurrency1(String currency1) {
		this.currency1 = StringUtils.rightTrim(currency1);
	}

	public String getCurrency1() {
		return currency1;
	}
	public void setItemValue(double itemValue) {
		this.itemValue = itemValue;
	}
	public double getItemValue() {
		return itemValue;
	}
	public void setItemFlag(String itemFlag) {
		this.itemFlag = StringUtils.rightTrim(itemFlag);
	}

	public String getItemFlag() {
		return itemFlag;
	}		
	public void setExchangeRate(double exchangeRate) {
		this.exchangeRate = exchangeRate;
	}
	public double getExchangeRate() {
		return exchangeRate;
	}
	public void setPlanFeeCNY(double planFeeCNY) {
		this.planFeeCNY = planFeeCNY;
	}
	public double getPlanFeeCNY() {
		return planFeeCNY;
	}
	public void setFlag(String flag) {
		// Like every String setter here, this one right-trims the value before storing it, so
		// compare getFlag() results against trimmed codes.
		this.flag = StringUtils.rightTrim(flag);
	}

	public String getFlag() {
		return flag;
	}
}
