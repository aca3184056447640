/*
 * Serializable record of eight string fields: a period, a center code, a branch code, an article
 * code and name, two rate values and a flag. All values are held as text and nothing is parsed.
 * Every setter and getter passes its value through Str.rightTrim, so values are normalized both
 * when stored and when read back. setSchema copies another instance field by field through that
 * instance's getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * 间接折旧费用归集比例设置
 *
 */
public class AccDepConsumeRateSchema implements Serializable{
	

		/**
		 * Every field starts as the empty string rather than null, so an instance whose setters
		 * were never called holds no null fields.
		 */
		private String YearMonth = "";
		private String CenterCode = "";
		private String BranchCode = "";
		private String DepArticleCode = "";
		private String DepArticleName = "";
	    /**
	     * Both rates are kept as strings, and no range or numeric format is checked here, so
	     * callers must parse and validate them themselves.
	     */
	    private String OfficeDMSRate = "";
	    private String VehicleUseRate = "";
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
		public void setDepArticleCode(String DepArticleCode) {
			this.DepArticleCode = Str.rightTrim(DepArticleCode);
		}
		public String getDepArticleCode() {
			return Str.rightTrim(DepArticleCode);
		}
		public void setDepArticleName(String DepArticleName) {
			this.DepArticleName = Str.rightTrim(DepArticleName);
		}
		public String getDepArticleName() {
			return Str.rightTrim(DepArticleName);
		}
		public void setOfficeDMSRate(String OfficeDMSRate) {
			this.OfficeDMSRate = Str.rightTrim(OfficeDMSRate);
		}
		public String getOfficeDMSRate() {
			return Str.rightTrim(OfficeDMSRate);
		}
		public void setVehicleUseRate(String VehicleUseRate) {
			this.VehicleUseRate = Str.rightTrim(VehicleUseRate);
		}
		public String getVehicleUseRate() {
			return Str.rightTrim(VehicleUseRate);
		}
		public void setFLAG(String FLAG) {
			this.FLAG = Str.rightTrim(FLAG);
		}
		public String getFLAG() {
			return Str.rightTrim(FLAG);
		}
	    
		/**
		 * Assigns the fields directly instead of calling this object's setters. The values come
		 * from the source's getters, so they have already been through Str.rightTrim. A null
		 * iSchema throws NullPointerException at the first getter call. Strings are immutable, so
		 * later changes to the source do not affect this copy.
		 */
		public void setSchema(AccDepConsumeRateSchema iSchema) {
				YearMonth = iSchema.getYearMonth();
				CenterCode = iSchema.getCenterCode();
				BranchCode = iSchema.getBranchCode();
				DepArticleCode = iSchema.getDepArticleCode();
				DepArticleName = iSchema.getDepArticleName();
			    OfficeDMSRate = iSchema.getOfficeDMSRate();
			    VehicleUseRate = iSchema.getVehicleUseRate();
			    FLAG = iSchema.getFLAG();
			
		}
	    
	 
    
}
