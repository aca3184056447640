/*
 * Plain data holder for one rate row with five string keys (center, account book type and code,
 * year-month, rate kind) and five double rates. Accessors store and return values untouched, with
 * no trimming, null checks or range checks, so a setter can store null or any double. setSchema
 * overwrites every field from another instance through its getters.
 */
package com.sylarix.account.schema;

import java.io.Serializable;

/**
 * 手续费比例
 */
public class AccPolicyRateNewFYSchema implements Serializable {

	/**
	 * String keys start empty and rates start at 0.0, so an unfilled row reads as zero rates
	 * rather than failing.
	 */
	private String centerCode = "";
	private String accBookType = "";
	private String accBookCode = "";
	private String yearMonth = "";
	private String rateKind = "";
	private double rateZC00 = 0.0;
	private double rateZC01For31 = 0.0;
	private double rateZC01For32 = 0.0;
	private double rateZC02 = 0.0;
	private double rateZC01For3149= 0.0;

	/**
	 * Copies all ten fields; strings are immutable and the rates are primitives, so later changes
	 * to iSchema do not reach this instance. A null iSchema throws NullPointerException before
	 * anything is written.
	 */
	public void setSchema(AccPolicyRateNewFYSchema iSchema) {
		this.centerCode = iSchema.getCenterCode();
		this.accBookType = iSchema.getAccBookType();
		this.accBookCode = iSchema.getAccBookCode();
		this.yearMonth = iSchema.getYearMonth();
		this.rateKind = iSchema.getRateKind();
		this.rateZC00 = iSchema.getRateZC00();
		this.rateZC01For31 = iSchema.getRateZC01For31();
		this.rateZC01For32 = iSchema.getRateZC01For32();
		this.rateZC02 = iSchema.getRateZC02();
		this.rateZC01For3149 = iSchema.getRateZC01For3149();
	}

	public String getCenterCode() {
		return centerCode;
	}

	public void setCenterCode(String centerCode) {
		this.centerCode = centerCode;
	}

	public String getAccBookType() {
		return accBookType;
	}

	public void setAccBookType(String accBookType) {
		this.accBookType = accBookType;
	}

	public String getAccBookCode() {
		return accBookCode;
	}

	public void setAccBookCode(String accBookCode) {
		this.accBookCode = accBookCode;
	}

	public String getYearMonth() {
		return yearMonth;
	}

	public void setYearMonth(String yearMonth) {
		this.yearMonth = yearMonth;
	}

	public double getRateZC00() {
		return rateZC00;
	}

	public void setRateZC00(double rateZC00) {
		this.rateZC00 = rateZC00;
	}

	public double getRateZC01For31() {
		return rateZC01For31;
	}

	public void setRateZC01For31(double rateZC01For31) {
		this.rateZC01For31 = rateZC01For31;
	}

	public double getRateZC01For32() {
		return rateZC01For32;
	}

	public void setRateZC01For32(double rateZC01For32) {
		this.rateZC01For32 = rateZC01For32;
	}

	public double getRateZC02() {
		return rateZC02;
	}

	public void setRateZC02(double rateZC02) {
		this.rateZC02 = rateZC02;
	}

	public String getRateKind() {
		return rateKind;
	}

	public void setRateKind(String rateKind) {
		this.rateKind = rateKind;
	}

	public double getRateZC01For3149() {
		return rateZC01For3149;
	}

	public void setRateZC01For3149(double rateZC01For3149) {
		this.rateZC01For3149 = rateZC01For3149;
	}

}
