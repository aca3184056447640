/*
 * Holds one history row for an organization and accounting month as eleven String fields, all
 * starting as "". The row pairs a risk item code and direction with a ZC item code and direction,
 * alongside a system flag, a manual control result and three remarks. Getters and setters store
 * and return values unchanged. setSchema copies all eleven fields from another instance through
 * its getters, and because String is immutable the two objects share no mutable state afterwards.
 */
package com.sylarix.account.schema;

import java.io.Serializable;

public class AccRiskZcCheckHisSchema implements Serializable{

	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable after compatible
	 * field changes. Without it, the computed default ID would change and deserialization would
	 * fail.
	 */
	private static final long serialVersionUID = 1L; // 序列化号
	private String yearMonth = "";//会计年月
	private String CenterCode = "";//机构代码
	private String riskArticleCode = "";//风险科目代码
	private String ZCArticleCode = "";//暂存子系统条目代码
	private String riskType = "";//风险方向(统计方向)
	private String ZCType = "";//暂存方向
	/**
	 * Both control fields are plain text. Nothing here ties the manual result to the system flag,
	 * so callers decide which one takes precedence.
	 */
	private String sysIfContrl = "";// 是否有系统判断
	private String personContrl = "";// 人为控制结果
	private String remark1 = "";
	private String remark2 = "";
	private String remark3 = "";
	
	
	
	public String getYearMonth() {
		return yearMonth;
	}
	public void setYearMonth(String yearMonth) {
		this.yearMonth = yearMonth;
	}
	public String getCenterCode() {
		return CenterCode;
	}
	public void setCenterCode(String centerCode) {
		CenterCode = centerCode;
	}
	public String getRiskArticleCode() {
		return riskArticleCode;
	}
	public void setRiskArticleCode(String riskArticleCode) {
		this.riskArticleCode = riskArticleCode;
	}
	public String getZCArticleCode() {
		return ZCArticleCode;
	}
	public void setZCArticleCode(String zCArticleCode) {
		ZCArticleCode = zCArticleCode;
	}
	public String getRiskType() {
		return riskType;
	}
	public void setRiskType(String riskType) {
		this.riskType = riskType;
	}
	public String getZCType() {
		return ZCType;
	}
	public void setZCType(String zCType) {
		ZCType = zCType;
	}
	public String getSysIfContrl() {
		return sysIfContrl;
	}
	public void setSysIfContrl(String sysIfContrl) {
		this.sysIfContrl = sysIfContrl;
	}
	public String getPersonContrl() {
		return personContrl;
	}
	public void setPersonContrl(String personContrl) {
		this.personContrl = personContrl;
	}
	public String getRemark1() {
		return remark1;
	}
	public void setRemark1(String remark1) {
		this.remark1 = remark1;
	}
	public String getRemark2() {
		return remark2;
	}
	public void setRemark2(String remark2) {
		this.remark2 = remark2;
	}
	public String getRemark3() {
		return remark3;
	}
	public void setRemark3(String remark3) {
		this.remark3 = remark3;
	}

	  /**
	   * Schema数据的深层拷贝
	   * @param iSchema AccRiskZcCheckHisSchema
	   */
		public void setSchema(AccRiskZcCheckHisSchema iSchema){
			// A null iSchema throws NullPointerException on this first read, leaving this object
			// unchanged.
			this.yearMonth = iSchema.getYearMonth();
			this.CenterCode = iSchema.getCenterCode();
			this.riskArticleCode = iSchema.getRiskArticleCode();
			this.ZCArticleCode = iSchema.getZCArticleCode();
			this.riskType = iSchema.getRiskType();
			this.ZCType = iSchema.getZCType();
			this.sysIfContrl = iSchema.getSysIfContrl();
			this.personContrl = iSchema.getPersonContrl();
			this.remark1 = iSchema.getRemark1();
			this.remark2 = iSchema.getRemark2();
			this.remark3 = iSchema.getRemark3();
		}	
	
}
