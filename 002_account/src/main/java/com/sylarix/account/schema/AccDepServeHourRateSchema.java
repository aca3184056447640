/*
 * Serializable record of ten string fields: a period, a center code and a branch code, two article
 * code/name pairs numbered 1 and 2, two rate strings and a flag. Every setter and getter passes
 * its value through Str.rightTrim. setSchema copies all ten fields from another instance through
 * its getters, so the copy holds the normalized values.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccDepServeHourRateSchema implements Serializable{

	/**
	 * 服务工时分摊比例设置
	 *
	 */
	
		private String YearMonth = "";
		/**
		 * All fields default to the empty string, including YearMonth above, so getters on a fresh
		 * instance work on "" rather than null.
		 */
		private String CenterCode = "";
		private String BranchCode = "";
		/**
		 * The pairs suffixed 1 and 2 are independent fields. Nothing here ties a code to its name
		 * or requires the two pairs to differ.
		 */
		private String DepArticleCode1 = "";
		private String DepArticleName1 = "";
	    private String DepArticleCode2 = "";
	    private String DepArticleName2 = "";
	    /**
	     * ServersRate and ServeRatRate are plain text. This record does no parsing, range check or
	     * check that the two add up to any total.
	     */
	    private String ServersRate = "";
	    private String ServeRatRate = "";
	    private String FLAG = "";
	  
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
	    
		/**
		 * Assigns fields directly from the source's getters, bypassing this object's setters, so
		 * each value has been through Str.rightTrim once on the way out of iSchema. A null iSchema
		 * throws NullPointerException. Later changes to the source do not reach this copy.
		 */
		public void setSchema(AccDepServeHourRateSchema iSchema) {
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
			
		}
	    
	 
	
}
