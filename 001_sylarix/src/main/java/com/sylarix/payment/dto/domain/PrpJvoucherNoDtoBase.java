/*
 * Holds one row of voucher-number data (对外传输单号 and related accounting voucher numbers) as a
 * serializable JavaBean, with one private field and one getter/setter pair per column. String
 * setters store StringUtils.rightTrim of their argument, and the int serialNo is stored unchanged.
 * The three DateTime setters keep whatever reference is passed. All twenty fields start non-null,
 * as empty strings, zero or fresh DateTime objects. PrpJvoucherNoDto extends this class and copies
 * every field in cloneAt, so the field list here and that method must change together.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class PrpJvoucherNoDtoBase implements Serializable {
	/**
	 * Fixed serialization version; changing it breaks the reading of instances serialized earlier.
	 */
	private static final long serialVersionUID = 1L;
	private String payRefNo = ""; // 对外传输单号
	/**
	 * Defaults to 0, which setSerialNo also accepts as a value, so an unset number cannot be told
	 * apart from an explicit zero.
	 */
	private int serialNo = 0; // 序号
	private String payRefNoType = ""; // 对外传输单（报）号类型
	private String payRefCode = ""; // 对外传输单（报）位代码
	private String payRefUnit = ""; // 对外传输单（报）位名称
	/**
	 * Each DateTime field gets its own instance at construction; cloneAt later shares these
	 * references rather than copying them.
	 */
	private DateTime payRefDate = new DateTime(); // 对外传输日期
	private String currency2 = ""; // 金额类型
	private String centerCode = ""; // 中心公司代码
	private String branchCode = ""; // 分支机构代码
	private String accBookType = ""; // 核算账簿类型
	private String accBookCode = ""; // 核算账簿代码
	private String yearMonth = ""; // 传输年月
	private String voucherNo = ""; // 原会计传输凭证号码
	private String voucherType = ""; // 凭证类型
	/**
	 * voucherNo, diffVoucherNo and reVoucherNo are independent columns, and setting one never
	 * changes the others.
	 */
	private String diffVoucherNo = ""; // 差异汇率会计传输凭证号码
	private String reverseFlag = ""; // 被冲销标志
	private String reVoucherNo = ""; // 反冲会计传输凭证号码
	private DateTime rePayRefDate = new DateTime(); // 反冲日期
	private String remark = ""; // 备注
	private DateTime operateDate = new DateTime(); // 操作日期

	public PrpJvoucherNoDtoBase() {
	}

	public void setPayRefNo(String payRefNo) {
		// Stored after StringUtils.rightTrim, so getPayRefNo() can differ from the argument; every
		// String setter here does the same.
		this.payRefNo = StringUtils.rightTrim(payRefNo);
	}

	/** 对外传输单号 **/
	public String getPayRefNo() {
		return payRefNo;
	}

	public void setSerialNo(int serialNo) {
		this.serialNo = serialNo;
	}

	/** 序号 **/
	public int getSerialNo() {
		return serialNo;
	}

	public void setPayRefNoType(String payRefNoType) {
		this.payRefNoType = StringUtils.rightTrim(payRefNoType);
	}

	/** 对外传输单（报）号类型 **/
	public String getPayRefNoType() {
		return payRefNoType;
	}

	public void setPayRefCode(String payRefCode) {
		this.payRefCode = StringUtils.rightTrim(payRefCode);
	}

	/** 对外传输单（报）位代码 **/
	public String getPayRefCode() {
		return payRefCode;
	}

	public void setPayRefUnit(String payRefUnit) {
		this.payRefUnit = StringUtils.rightTrim(payRefUnit);
	}

	/** 对外传输单（报）位名称 **/
	public String getPayRefUnit() {
		return payRefUnit;
	}

	/**
	 * Keeps the given reference with no copy or null check, so a null argument makes
	 * getPayRefDate() return null.
	 */
	public void setPayRefDate(DateTime payRefDate) {
		this.payRefDate = payRefDate;
	}

	/** 对外传输日期 **/
	public DateTime getPayRefDate() {
		return payRefDate;
	}

	public void setCurrency2(String currency2) {
		this.currency2 = StringUtils.rightTrim(currency2);
	}

	/** 金额类型 **/
	public String getCurrency2() {
		return currency2;
	}

	public void setCenterCode(String centerCode) {
		this.centerCode = StringUtils.rightTrim(centerCode);
	}

	/** 中心公司代码 **/
	public String getCenterCode() {
		return centerCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = StringUtils.rightTrim(branchCode);
	}

	/** 分支机构代码 **/
	public String getBranchCode() {
		return branchCode;
	}

	public void setAccBookType(String accBookType) {
		this.accBookType = StringUtils.rightTrim(accBookType);
	}

	/** 核算账簿类型 **/
	public String getAccBookType() {
		return accBookType;
	}

	public void setAccBookCode(String accBookCode) {
		this.accBookCode = StringUtils.rightTrim(accBookCode);
	}

	/** 核算账簿代码 **/
	public String getAccBookCode() {
		return accBookCode;
	}

	public void setYearMonth(String yearMonth) {
		this.yearMonth = StringUtils.rightTrim(yearMonth);
	}

	/** 传输年月 **/
	public String getYearMonth() {
		return yearMonth;
	}

	public void setVoucherNo(String voucherNo) {
		this.voucherNo = StringUtils.rightTrim(voucherNo);
	}

	/** 原会计传输凭证号码 **/
	public String getVoucherNo() {
		return voucherNo;
	}

	public void setVoucherType(String voucherType) {
		this.voucherType = StringUtils.rightTrim(voucherType);
	}

	/** 凭证类型 **/
	public String getVoucherType() {
		return voucherType;
	}

	public void setDiffVoucherNo(String diffVoucherNo) {
		this.diffVoucherNo = StringUtils.rightTrim(diffVoucherNo);
	}

	/** 差异汇率会计传输凭证号码 **/
	public String getDiffVoucherNo() {
		return diffVoucherNo;
	}

	public void setReverseFlag(String reverseFlag) {
		// Stored as a trimmed string. This class gives its values no meaning and does not tie it
		// to reVoucherNo or rePayRefDate.
		this.reverseFlag = StringUtils.rightTrim(reverseFlag);
	}

	/** 被冲销标志 **/
	public String getReverseFlag() {
		return reverseFlag;
	}

	public void setReVoucherNo(String reVoucherNo) {
		this.reVoucherNo = StringUtils.rightTrim(reVoucherNo);
	}

	/** 反冲会计传输凭证号码 **/
	public String getReVoucherNo() {
		return reVoucherNo;
	}

	public void setRePayRefDate(DateTime rePayRefDate) {
		this.rePayRefDate = rePayRefDate;
	}

	/** 反冲日期 **/
	public DateTime getRePayRefDate() {
		return rePayRefDate;
	}

	public void setRemark(String remark) {
		this.remark = StringUtils.rightTrim(remark);
	}

	/** 备注 **/
	public String getRemark() {
		return remark;
	}

	public void setOperateDate(DateTime operateDate) {
		// Follows the same reference-storing rule as setPayRefDate; otherwise operateDate keeps
		// the DateTime created at construction.
		this.operateDate = operateDate;
	}

	/** 操作日期 **/
	public DateTime getOperateDate() {
		return operateDate;
	}
}
