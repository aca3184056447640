/*
 * Represents one PrtDartiItem row (单证项目) as a serializable JavaBean, with a getter and a setter
 * for each column. Every String setter stores StringUtils.rightTrim of its argument. The single
 * DateTime field, operateDate, keeps the reference passed in. Fields start as empty strings and a
 * new DateTime, so a fresh instance reads back no nulls. PrtDartiItemDto extends this class
 * without adding members.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * <p>
 * Title:单证项目信息描述
 * </p>
 * Table PrtDartiItem Data Transfer Object for Table Model
 * Class
 * 对应的表名：<code>PrtDartiItem</code>
 */

public class PrtDartiItemDtoBase implements Serializable {
	/**
	 * Fixed serialization version; changing it breaks the deserializing of earlier instances.
	 */
	private static final long serialVersionUID = 1L;
	private String accYear = ""; // 核算期间
	private String optType = ""; // 录入方式
	private String accType = ""; // 核算单类型
	private String treatyType = ""; // 合约类型
	/**
	 * accItemCode with accItemName and itemCode with itemName are two separate code-and-name
	 * pairs, and setting a code never fills in its name.
	 */
	private String accItemCode = ""; // 会计科目代码
	private String accItemName = ""; // 会计科目名称
	private String itemCode = ""; // 合约科目代码
	private String itemName = ""; // 合约科目名称
	private String itemFlag = ""; // 标志
	private String voucherType = ""; // 凭证类型
	private String operatorCode = ""; // 操作员代码
	private DateTime operateDate = new DateTime(); // 操作日期
	private String articleFlag = ""; // 凭证摘要

	public PrtDartiItemDtoBase() {
	}

	public void setAccYear(String accYear) {
		// The stored value is StringUtils.rightTrim(accYear), so getAccYear() may differ from the
		// argument; the other String setters here follow the same rule.
		this.accYear = StringUtils.rightTrim(accYear);
	}

	/** 核算期间 **/
	public String getAccYear() {
		return accYear;
	}

	public void setOptType(String optType) {
		this.optType = StringUtils.rightTrim(optType);
	}

	/** 录入方式 **/
	public String getOptType() {
		return optType;
	}

	public void setAccType(String accType) {
		this.accType = StringUtils.rightTrim(accType);
	}

	/** 核算单类型 **/
	public String getAccType() {
		return accType;
	}

	public void setTreatyType(String treatyType) {
		this.treatyType = StringUtils.rightTrim(treatyType);
	}

	/** 合约类型 **/
	public String getTreatyType() {
		return treatyType;
	}

	public void setAccItemCode(String accItemCode) {
		this.accItemCode = StringUtils.rightTrim(accItemCode);
	}

	/** 会计科目代码 **/
	public String getAccItemCode() {
		return accItemCode;
	}

	public void setAccItemName(String accItemName) {
		this.accItemName = StringUtils.rightTrim(accItemName);
	}

	/** 会计科目名称 **/
	public String getAccItemName() {
		return accItemName;
	}

	public void setItemCode(String itemCode) {
		this.itemCode = StringUtils.rightTrim(itemCode);
	}

	/** 合约科目代码 **/
	public String getItemCode() {
		return itemCode;
	}

	public void setItemName(String itemName) {
		this.itemName = StringUtils.rightTrim(itemName);
	}

	/** 合约科目名称 **/
	public String getItemName() {
		return itemName;
	}

	public void setItemFlag(String itemFlag) {
		this.itemFlag = StringUtils.rightTrim(itemFlag);
	}

	/** 标志 **/
	public String getItemFlag() {
		return itemFlag;
	}

	public void setVoucherType(String voucherType) {
		this.voucherType = StringUtils.rightTrim(voucherType);
	}

	/** 凭证类型 **/
	public String getVoucherType() {
		return voucherType;
	}

	public void setOperatorCode(String operatorCode) {
		this.operatorCode = StringUtils.rightTrim(operatorCode);
	}

	/** 操作员代码 **/
	public String getOperatorCode() {
		return operatorCode;
	}

	public void setOperateDate(DateTime operateDate) {
		// Stores the caller's reference directly, with no copy or null check.
		this.operateDate = operateDate;
	}

	/** 操作日期 **/
	public DateTime getOperateDate() {
		return operateDate;
	}

	public void setArticleFlag(String articleFlag) {
		// Right-trimmed like the other String columns; no check ties it to voucherType.
		this.articleFlag = StringUtils.rightTrim(articleFlag);
	}

	/** 凭证摘要 **/
	public String getArticleFlag() {
		return articleFlag;
	}

}
