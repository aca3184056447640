package com.sylarix.payment.dto.domain;

import java.io.Serializable;

/**
 * <p>Title:合约账单表 信息描述</p>
 * Table PrpJreinsPayment Data Transfer Object for Table Model Class
 * 对应的表名：<code>PrpJreinsPayment</code>
 */
 
public class PrpJreinsPaymentDto extends PrpJreinsPaymentDtoBase implements Serializable {
	private static final long serialVersionUID = 1L;
    /**
     * Public and untrimmed, unlike the base class fields, so it can be changed directly and may
     * keep trailing blanks.
     */
    public String settlerName="";//结算人姓名

	/**
	 * @return the settlerName
	 */
	public String getSettlerName() {
		return settlerName;
	}

	/**
	 * @param settlerName the settlerName to set
	 */
	public void setSettlerName(String settlerName) {
		// No rightTrim here, so a padded name is stored exactly as passed, and null is stored as
		// null.
		this.settlerName = settlerName;
	}

	

}
