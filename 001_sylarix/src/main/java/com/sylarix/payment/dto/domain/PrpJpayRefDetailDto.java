/*
 * Serializable detail record adding nothing to the fields inherited from PrpJpayRefDetailDtoBase.
 */
package com.sylarix.payment.dto.domain;

import java.io.Serializable;

/**
 * 交叉销帐页面金额信息
 */
public class PrpJpayRefDetailDto extends PrpJpayRefDetailDtoBase implements Serializable{

	private static final long serialVersionUID = 1L;

}
