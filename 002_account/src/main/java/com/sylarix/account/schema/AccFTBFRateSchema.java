/*
 * A plain holder for one rule row of fifteen String columns: province and center codes,
 * account-book type and code, class and risk codes, a rate, a business type, a year-month, a flag,
 * an operator, an operation date, two remarks and a fee-exemption marker. Unlike the exchange-rate
 * schemas, its setters and getters store and return values untouched, with no trimming or
 * formatting. No constructor is declared, so Java's default one leaves every field null until it
 * is set. setSchema copies every field from another instance.
 */
package com.sylarix.account.schema;

import java.io.Serializable;

/**
 * <p>ClassName: AccFTBFRateSchema </p>
 * <p>Description: AccFTBFRateSchema</p>
 * 非车险比例佣金手续费计算规则
 */
public class AccFTBFRateSchema implements Serializable
{
	//省份
	private String PROVINCE;
	//机构
	private String CENTERCODE;
	//账簿类型
	private String ACCBOOKTYPE;
	//账簿代码
	private String ACCBOOKCODE;
	//险别
	private String CLASSCODE;
	//险种
	private String RISKCODE;
	//比例
	private String RATE;
	//业务性质 E互动  D电销
	private String BUSINESS;
	//年月
	private String YEARMONTH;
	//标志0,未清 1已清
	private String FLAG;
	//操作员
	private String OPRATOR;
	//备注1
	private String REMARK1;
	//备注2
	private String REMARK2;
	//免手续险种 0默认，1免
	private String FREERISK;
	//操作日期
	private String OPDATE;
	/**
	 * Each accessor reads or writes its field directly; null and blank values pass through
	 * unchanged.
	 */
	public String getPROVINCE() {
		return PROVINCE;
	}
	public void setPROVINCE(String province) {
		PROVINCE = province;
	}
	public String getCENTERCODE() {
		return CENTERCODE;
	}
	public void setCENTERCODE(String centercode) {
		CENTERCODE = centercode;
	}
	public String getACCBOOKTYPE() {
		return ACCBOOKTYPE;
	}
	public void setACCBOOKTYPE(String accbooktype) {
		ACCBOOKTYPE = accbooktype;
	}
	public String getACCBOOKCODE() {
		return ACCBOOKCODE;
	}
	public void setACCBOOKCODE(String accbookcode) {
		ACCBOOKCODE = accbookcode;
	}
	public String getCLASSCODE() {
		return CLASSCODE;
	}
	public void setCLASSCODE(String classcode) {
		CLASSCODE = classcode;
	}
	public String getRISKCODE() {
		return RISKCODE;
	}
	public void setRISKCODE(String riskcode) {
		RISKCODE = riskcode;
	}
	public String getBUSINESS() {
		return BUSINESS;
	}
	public void setBUSINESS(String business) {
		BUSINESS = business;
	}
	/**
	 * RATE is kept as text. Turning it into a number, and handling a null or blank value, is left
	 * to the code that reads it.
	 */
	public String getRATE() {
		return RATE;
	}
	public void setRATE(String rate) {
		RATE = rate;
	}
	public String getYEARMONTH() {
		return YEARMONTH;
	}
	public void setYEARMONTH(String yearmonth) {
		YEARMONTH = yearmonth;
	}
	public String getFLAG() {
		return FLAG;
	}
	public void setFLAG(String flag) {
		FLAG = flag;
	}
	public String getOPRATOR() {
		return OPRATOR;
	}
	public void setOPRATOR(String oprator) {
		OPRATOR = oprator;
	}
	public String getREMARK1() {
		return REMARK1;
	}
	public void setREMARK1(String remark1) {
		REMARK1 = remark1;
	}
	public String getREMARK2() {
		return REMARK2;
	}
	public void setREMARK2(String remark2) {
		REMARK2 = remark2;
	}
	/**
	 * Nothing here enforces the marker's values; the field is null until set, and any string is
	 * accepted.
	 */
	public String getFREERISK() {
		return FREERISK;
	}
	public void setFREERISK(String freerisk) {
		FREERISK = freerisk;
	}
	public String getOPDATE() {
		return OPDATE;
	}
	public void setOPDATE(String opdate) {
		OPDATE = opdate;
	}
	/**
	 * Copies all fifteen fields from iSchema through its getters, as plain reference assignments
	 * of immutable Strings, so later changes to either object do not reach the other. A null
	 * iSchema throws NullPointerException.
	 */
	public void setSchema(AccFTBFRateSchema iSchema)
	{
		this.PROVINCE = iSchema.getPROVINCE();
		this.CENTERCODE = iSchema.getCENTERCODE();
		this.ACCBOOKTYPE = iSchema.getACCBOOKTYPE();
		this.ACCBOOKCODE = iSchema.getACCBOOKCODE();
		this.CLASSCODE = iSchema.getCLASSCODE();
		this.RISKCODE = iSchema.getRISKCODE();
		this.RATE = iSchema.getRATE();
		this.BUSINESS = iSchema.getBUSINESS();
		this.YEARMONTH = iSchema.getYEARMONTH();
		this.FLAG = iSchema.getFLAG();
		this.OPRATOR = iSchema.getOPRATOR();
		this.OPDATE = iSchema.getOPDATE();
		this.REMARK1 = iSchema.getREMARK1();
		this.REMARK2 = iSchema.getREMARK2();
		this.FREERISK = iSchema.getFREERISK();
	}
}
