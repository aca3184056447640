package com.sylarix.payment.dto.domain;

import java.io.Serializable;

/**
 * <p>Title:合约费用结算明细 信息描述</p>
 * Table PrpJreinsFeeItem Data Transfer Object for Table Model Class
 * 对应的表名：<code>PrpJreinsFeeItem</code>
 * Adds the PrpJreinsFee columns that DBPrpJreinsFeeItem.queryReinsFeeCollections sums the items by
 * (accDate as text).
 */

public class PrpJreinsFeeItemDto extends PrpJreinsFeeItemDtoBase implements Serializable {
	/**
	 * A fixed value, so serialized instances stay readable after compatible changes to the fields.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Every field starts as "" rather than null; a getter returns null only if a setter was given
	 * null.
	 */
	private String accType = "";//账务类型
	private String optType = "";//操作类型
	private String treatyType = "";//合约类型
	private String classCode = "";//险类代码
	private String riskCode = "";//险种代码
	private String reinsCode = "";//再保人代码
	private String comCode = "";//机构代码
	/**
	 * Kept as a String with no parsing, so the value is stored exactly as it is given to the
	 * setter.
	 */
	private String accDate = "";//账单日期

	public void setAccType(String accType) {
		this.accType = accType;
	}
	public String getAccType() {
		return accType;
	}

	public void setOptType(String optType) {
		this.optType = optType;
	}
	public String getOptType() {
		return optType;
	}

	public void setTreatyType(String treatyType) {
		this.treatyType = treatyType;
	}
	public String getTreatyType() {
		return treatyType;
	}

	public void setClassCode(String classCode) {
		this.classCode = classCode;
	}
	public String getClassCode() {
		return classCode;
	}

	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}
	public String getRiskCode() {
		return riskCode;
	}

	public void setReinsCode(String reinsCode) {
		this.reinsCode = reinsCode;
	}
	public String getReinsCode() {
		return reinsCode;
	}

	public void setComCode(String comCode) {
		this.comCode = comCode;
	}
	public String getComCode() {
		return comCode;
	}

	public void setAccDate(String accDate) {
		this.accDate = accDate;
	}
	public String getAccDate() {
		return accDate;
	}
}
