/*
 * Adds cloneAt, which builds a new PrpJvoucherNoDto and copies each of the base class's twenty
 * fields into it through the public setters. The copy's strings are therefore right-trimmed again,
 * and its DateTime fields point at the same objects as the original's.
 */
package com.sylarix.payment.dto.domain;

import java.io.Serializable;

public class PrpJvoucherNoDto extends PrpJvoucherNoDtoBase implements
		Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Any field added to the base class must also be copied here, or the clone keeps that field's
	 * default.
	 */
	public PrpJvoucherNoDto cloneAt() {
		PrpJvoucherNoDto dto = new PrpJvoucherNoDto();
		dto.setAccBookCode(this.getAccBookCode());
		dto.setAccBookType(this.getAccBookType());
		dto.setBranchCode(this.getBranchCode());
		dto.setCenterCode(this.getCenterCode());
		dto.setCurrency2(this.getCurrency2());
		dto.setDiffVoucherNo(this.getDiffVoucherNo());
		dto.setOperateDate(this.getOperateDate());
		dto.setPayRefCode(this.getPayRefCode());
		dto.setPayRefDate(this.getPayRefDate());
		dto.setPayRefNo(this.getPayRefNo());
		dto.setPayRefNoType(this.getPayRefNoType());
		dto.setPayRefUnit(this.getPayRefUnit());
		dto.setRemark(this.getRemark());
		dto.setRePayRefDate(this.getRePayRefDate());
		dto.setReverseFlag(this.getReverseFlag());
		dto.setReVoucherNo(this.getReVoucherNo());
		dto.setSerialNo(this.getSerialNo());
		dto.setVoucherNo(this.getVoucherNo());
		dto.setVoucherType(this.getVoucherType());
		dto.setYearMonth(this.getYearMonth());
		return dto;
	}
}
