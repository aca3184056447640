/*
 * Carries one rate record with five string keys and six double rates, the same field set as
 * AccPolicyRateNewSchema but a separate type, so an instance of one cannot be passed to the
 * other's setSchema. Accessors are direct field reads and writes, with no trimming or checks.
 */
package com.sylarix.account.schema;

import java.io.Serializable;

/**
 * 手续费比例
 */
public class AccPolicyRateSchema implements Serializable {

	/**
	 * A fresh instance holds empty keys and 0.0 rates, so getters return null only if a setter
	 * stored null.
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
	private double rateZC01For3149 = 0.0;
	private double rateZC00For28 = 0.0;

	/**
	 * Copies every field in declaration order through the source getters. A null source throws
	 * NullPointerException and leaves this instance unchanged.
	 */
	public void setSchema(AccPolicyRateSchema iSchema) {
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
		this.rateZC00For28 = iSchema.getRateZC00For28();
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

	/**
	 * yearMonth is stored as given; no format is enforced here.
	 */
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

	/**
	 * rateKind is free text; this class attaches no meaning to its values.
	 */
	public void setRateKind(String rateKind) {
		this.rateKind = rateKind;
	}

	public double getRateZC01For3149() {
		return rateZC01For3149;
	}

	public void setRateZC01For3149(double rateZC01For3149) {
		this.rateZC01For3149 = rateZC01For3149;
	}

	public double getRateZC00For28() {
		return rateZC00For28;
	}

	public void setRateZC00For28(double rateZC00For28) {
		this.rateZC00For28 = rateZC00For28;
	}
}
