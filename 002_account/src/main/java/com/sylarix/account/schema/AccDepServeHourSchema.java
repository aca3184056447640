/*
 * Serializable record of ten string fields: center, branch, period, two article code/name pairs,
 * the Servers and ServeRat values and a flag. Each setter and getter passes its value through
 * Str.rightTrim. setSchema copies all ten fields from another instance through that instance's
 * getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccDepServeHourSchema implements Serializable{
	/**
	 * All fields default to the empty string, so getters on a fresh instance operate on "" rather
	 * than null.
	 */
	private String CenterCode = "";
	private String BranchCode = "";
	private String YearMonth = "";
	private String DepArticleCode1 = "";
	private String DepArticleName1 = "";
	private String DepArticleCode2 = "";
	private String DepArticleName2 = "";
	/**
	 * Servers and ServeRat are kept as text with no numeric check. Their setters and getters are
	 * declared apart from each other but follow the same trim rule.
	 */
	private String Servers = "";
	private String ServeRat = "";
	private String Flag = "";

	public void setCenterCode(String CenterCode) {
		this.CenterCode = Str.rightTrim(CenterCode);
	}

	public String getCenterCode() {
		return Str.rightTrim(CenterCode);
	}

	public void setBranchCode(String BranchCode) {
		this.BranchCode = Str.rightTrim(BranchCode);
	}

	public String getBranchCode() {
		return Str.rightTrim(BranchCode);
	}

	public void setYearMonth(String YearMonth) {
		this.YearMonth = Str.rightTrim(YearMonth);
	}

	public String getYearMonth() {
		return Str.rightTrim(YearMonth);
	}

	public void setDepArticleCode1(String DepArticleCode1) {
		this.DepArticleCode1 = Str.rightTrim(DepArticleCode1);
	}

	public String getDepArticleCode1() {
		return Str.rightTrim(DepArticleCode1);
	}

	public void setDepArticleName1(String DepArticleName1) {
		this.DepArticleName1 = Str.rightTrim(DepArticleName1);
	}

	public String getDepArticleName1() {
		return Str.rightTrim(DepArticleName1);
	}

	public void setDepArticleCode2(String DepArticleCode2) {
		this.DepArticleCode2 = Str.rightTrim(DepArticleCode2);
	}

	public String getDepArticleCode2() {
		return Str.rightTrim(DepArticleCode2);
	}

	public void setDepArticleName2(String DepArticleName2) {
		this.DepArticleName2 = Str.rightTrim(DepArticleName2);
	}

	public String getDepArticleName2() {
		return Str.rightTrim(DepArticleName2);
	}

	public void setServers(String Servers) {
		this.Servers = Str.rightTrim(Servers);
	}

	public void setServeRat(String ServeRat) {
		this.ServeRat = Str.rightTrim(ServeRat);
	}
	
	public String getServers() {
		return Str.rightTrim(Servers);
	}
	
	public String getServeRat() {
		return Str.rightTrim(ServeRat);
	}

	/**
	 * This record spells the property Flag in mixed case, so its accessors are setFlag and
	 * getFlag, not setFLAG and getFLAG.
	 */
	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim(Flag);
	}

	public String getFlag() {
		return Str.rightTrim(Flag);
	}

	/**
	 * Assigns every field straight from iSchema's getters, skipping this object's setters, so each
	 * value is the source's trimmed value. A null iSchema throws NullPointerException at the first
	 * call.
	 */
	public void setSchema(AccDepServeHourSchema iSchema) {
		CenterCode = iSchema.getCenterCode();
		BranchCode = iSchema.getBranchCode();
		YearMonth = iSchema.getYearMonth();
		DepArticleCode1 = iSchema.getDepArticleCode1();
		DepArticleName1 = iSchema.getDepArticleName1();
	    DepArticleCode2 = iSchema.getDepArticleCode2();
	    DepArticleName2 = iSchema.getDepArticleName2();
		Servers = iSchema.getServers();
	    ServeRat = iSchema.getServeRat();
		Flag = iSchema.getFlag();

	}

}
