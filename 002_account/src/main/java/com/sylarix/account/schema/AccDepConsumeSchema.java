/*
 * Serializable record of eleven string fields. Eight of them are the period, center, branch,
 * article code and name, OfficeDms, VehicleUse and FLAG, and their setters and getters pass values
 * through Str.rightTrim. The other three are ClasscodeTemp, Zcflag and sort, which are stored and
 * returned exactly as given. setSchema copies all eleven from another instance, so the two
 * accessor styles decide what the copy receives.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * 间接折旧费用归集科目设置
 *
 */
public class AccDepConsumeSchema implements Serializable{
	

		/**
		 * All fields default to the empty string, so a fresh instance holds no nulls until a
		 * caller passes one to one of the untrimmed setters.
		 */
		private String YearMonth = "";
		private String CenterCode = "";
		private String BranchCode = "";
		private String DepArticleCode = "";
		private String DepArticleName = "";
	    private String OfficeDms = "";
	    private String VehicleUse = "";
	    private String FLAG = "";
	    /**
	     * Unlike the fields above, these three have plain accessors with no Str.rightTrim. A null
	     * or padded value passed to their setters is kept as it is and returned the same way.
	     */
	    private String ClasscodeTemp = "";
	    private String Zcflag = "";
	    private String sort = "";
	    
	    
	  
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
		public void setOfficeDms(String OfficeDms) {
			this.OfficeDms = Str.rightTrim(OfficeDms);
		}
		public String getOfficeDms() {
			return Str.rightTrim(OfficeDms);
		}
		public void setVehicleUse(String VehicleUse) {
			this.VehicleUse = Str.rightTrim(VehicleUse);
		}
		public String getVehicleUse() {
			return Str.rightTrim(VehicleUse);
		}
		public void setFLAG(String FLAG) {
			this.FLAG = Str.rightTrim(FLAG);
		}
		public String getFLAG() {
			return Str.rightTrim(FLAG);
		}
		public String getClasscodeTemp() {
			return ClasscodeTemp;
		}
		public void setClasscodeTemp(String classcodeTemp) {
			ClasscodeTemp = classcodeTemp;
		}
		public String getZcflag() {
			return Zcflag;
		}
		public void setZcflag(String zcflag) {
			Zcflag = zcflag;
		}
		public String getSort() {
			return sort;
		}
		public void setSort(String sort) {
			this.sort = sort;
		}
		
	    
		/**
		 * Copies all eleven fields directly, without this object's setters. The eight trimmed
		 * fields arrive already normalized by the source's getters. ClasscodeTemp, Zcflag and sort
		 * carry over exactly what the source holds, including null. A null iSchema throws
		 * NullPointerException at the first getter call.
		 */
		public void setSchema(AccDepConsumeSchema iSchema) {
				YearMonth = iSchema.getYearMonth();
				CenterCode = iSchema.getCenterCode();
				BranchCode = iSchema.getBranchCode();
				DepArticleCode = iSchema.getDepArticleCode();
				DepArticleName = iSchema.getDepArticleName();
			    OfficeDms = iSchema.getOfficeDms();
			    VehicleUse = iSchema.getVehicleUse();
			    FLAG = iSchema.getFLAG();
			    ClasscodeTemp = iSchema.getClasscodeTemp();
			    Zcflag = iSchema.getZcflag();
			    sort = iSchema.getSort();
		}
	    
	 
    
}
