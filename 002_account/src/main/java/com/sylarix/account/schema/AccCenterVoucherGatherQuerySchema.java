/*
 * Holds one result row of a per-item voucher summary: an item code, two direction values, and
 * debit and credit sums, all as strings. The item and direction values go through Str.rightTrim on
 * both set and get. The two sums become "0" when set to null or empty, and they are trimmed only
 * when read. setSchema copies another instance through its getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * 核算机构编码和核算科目关系表
 * 
 */
public class AccCenterVoucherGatherQuerySchema implements Serializable {
	private static final long serialVersionUID = 1L;

	private String ItemCode = "";// 科目代码

	private String DirectionIdx = "";// 核算机构 1

	private String DirectionOther = "";// 核算机构 2

	private String SumDebitDest = "";

	private String SumCreditDest = "";

	/**
	 * 使用另外一个 AccCenterVoucherGatherQuerySchema 对象给 Schema 赋值
	 * 
	 * @param iSchema
	 *             AccCenterVoucherGatherQuerySchema
	 **/
	public void setSchema(AccCenterVoucherGatherQuerySchema iSchema) {
		// Copying through the getters trims every value but skips the "0" default. A source whose
		// sum was never set still holds its initial "", so the copy gets "" too.
		this.ItemCode = iSchema.getItemCode();
		this.DirectionIdx = iSchema.getDirectionIdx();
		this.DirectionOther = iSchema.getDirectionOther();
		this.SumDebitDest = iSchema.getSumDebitDest();
		this.SumCreditDest = iSchema.getSumCreditDest();
	}

	public AccCenterVoucherGatherQuerySchema() {
	}

	public String getDirectionIdx() {
		return Str.rightTrim(this.DirectionIdx);
	}

	public void setDirectionIdx(String DirectionIdx) {
		this.DirectionIdx = Str.rightTrim(DirectionIdx);
	}

	public String getDirectionOther() {
		return Str.rightTrim(this.DirectionOther);
	}

	public void setDirectionOther(String DirectionOther) {
		this.DirectionOther = Str.rightTrim(DirectionOther);
	}

	public String getItemCode() {
		return Str.rightTrim(ItemCode);
	}

	public void setItemCode(String ItemCode) {
		this.ItemCode = Str.rightTrim(ItemCode);
	}

	public String getSumCreditDest() {
		return Str.rightTrim(this.SumCreditDest);
	}

	public void setSumCreditDest(String SumCreditDest) {
		// Null or empty becomes "0". Any other value is stored as passed, untrimmed, and reaches
		// Str.rightTrim only when the getter reads it.
		if (SumCreditDest == null || SumCreditDest.length() == 0) {
			SumCreditDest = "0";
		}
		this.SumCreditDest = SumCreditDest;
	}

	public String getSumDebitDest() {
		return Str.rightTrim(this.SumDebitDest);
	}

	public void setSumDebitDest(String SumDebitDest) {
		// Same rule as the credit sum: null or empty is stored as "0", and other values are kept
		// untrimmed until read.
		if (SumDebitDest == null || SumDebitDest.length() == 0) {
			SumDebitDest = "0";
		}
		this.SumDebitDest = SumDebitDest;
	}
}
