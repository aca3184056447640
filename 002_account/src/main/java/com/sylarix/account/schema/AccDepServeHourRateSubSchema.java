/*
 * Serializable record of fifteen string fields. Ten of them go through Str.rightTrim in both
 * setter and getter: the period, center, branch, two article code/name pairs, ServersRate,
 * ServeRatRate and FLAG. The other five are classcode, articleCode, classcodeTemp,
 * exceptionRiskcode and zcflag, and they use plain accessors that keep values exactly as passed.
 * setSchema copies all fifteen from another instance, so trimmed fields arrive normalized while
 * the plain ones arrive unchanged.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccDepServeHourRateSubSchema implements Serializable{

	/**
	 * 服务工时分摊比例设置子表
	 *
	 */
	
		private String YearMonth = "";
		/**
		 * Every field, including YearMonth above, starts as the empty string, so an unfilled
		 * instance returns "" based values rather than null.
		 */
		private String CenterCode = "";
		private String BranchCode = "";
		private String DepArticleCode1 = "";
		private String DepArticleName1 = "";
	    private String DepArticleCode2 = "";
	    private String DepArticleName2 = "";
	    /**
	     * Both rates are held as text, and no numeric format, range or relation between them is
	     * enforced here.
	     */
	    private String ServersRate = "";
	    private String ServeRatRate = "";
	    private String FLAG = "";
	    /**
	     * These five fields bypass Str.rightTrim in both directions, so null or trailing-padded
	     * input is stored and returned as is. Callers comparing them with the trimmed fields must
	     * normalize them first.
	     */
	    private String classcode = "";
	    /**
	     * articleCode is a separate field from DepArticleCode1 and DepArticleCode2. Setting one
	     * never changes the others, and setSchema copies each on its own.
	     */
	    private String articleCode = "";
	    private String classcodeTemp = "";
	    private String exceptionRiskcode = "";
	    private String zcflag = "";
	  
		public void setYearMonth(String YearMonth) {
			this.YearMonth = Str.rightTrim(YearMonth);
		}
		public String getYearMonth() {
			return Str.rightTrim(YearMonth);
		}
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
		public void setServersRate(String ServersRate) {
			this.ServersRate = Str.rightTrim(ServersRate);
		}
		public String getServersRate() {
			return Str.rightTrim(ServersRate);
		}
		public void setServeRatRate(String ServeRatRate) {
			this.ServeRatRate = Str.rightTrim(ServeRatRate);
		}
		public String getServeRatRate() {
			return Str.rightTrim(ServeRatRate);
		}
		public void setFLAG(String FLAG) {
			this.FLAG = Str.rightTrim(FLAG);
		}
		public String getFLAG() {
			return Str.rightTrim(FLAG);
		}
		public String getClasscode() {
			return classcode;
		}
		public void setClasscode(String classcode) {
			this.classcode = classcode;
		}
		public String getArticleCode() {
			return articleCode;
		}
		public void setArticleCode(String articleCode) {
			this.articleCode = articleCode;
		}
		public String getClasscodeTemp() {
			return classcodeTemp;
		}
		public void setClasscodeTemp(String classcodeTemp) {
			this.classcodeTemp = classcodeTemp;
		}
		public String getExceptionRiskcode() {
			return exceptionRiskcode;
		}
		public void setExceptionRiskcode(String exceptionRiskcode) {
			this.exceptionRiskcode = exceptionRiskcode;
		}
		public String getZcflag() {
			return zcflag;
		}
		public void setZcflag(String zcflag) {
			this.zcflag = zcflag;
		}
		
		/**
		 * Copies all fifteen fields through the source's getters without calling this object's
		 * setters. The ten trimmed values come out already normalized, and the five plain ones are
		 * copied as held, including null. A null iSchema throws NullPointerException.
		 */
		public void setSchema(AccDepServeHourRateSubSchema iSchema) {
				YearMonth = iSchema.getYearMonth();
				CenterCode = iSchema.getCenterCode();
				BranchCode = iSchema.getBranchCode();
				DepArticleCode1 = iSchema.getDepArticleCode1();
				DepArticleName1 = iSchema.getDepArticleName1();
			    DepArticleCode2 = iSchema.getDepArticleCode2();
			    DepArticleName2 = iSchema.getDepArticleName2();
			    ServersRate = iSchema.getServersRate();
			    ServeRatRate = iSchema.getServeRatRate();
			    FLAG = iSchema.getFLAG();
			    classcode = iSchema.getClasscode();
			    articleCode = iSchema.getArticleCode();
			    classcodeTemp = iSchema.getClasscodeTemp();
			    exceptionRiskcode = iSchema.getExceptionRiskcode();
			    zcflag = iSchema.getZcflag();
		}
	    
	 
	
}
