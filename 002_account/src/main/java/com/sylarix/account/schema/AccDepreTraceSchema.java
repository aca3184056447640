/*
 * Holds one depreciation-tracking row of four String fields, each starting as an empty string and
 * each passed through Str.rightTrim when it is set and again when it is read. setSchema copies all
 * four from another instance through its getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/*
 * 
 * 报表编码：ACCDEPRETRACE <br>
 * 报表名称：资产折旧管理主表 <br>
 */

public class AccDepreTraceSchema implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * 资产分类
	 */
	private String CodeType = "";

	/**
	 * 成本中心
	 */
	private String CenterCode = "";

	/**
	 * 年月
	 */
	private String YearMonth = "";

	/**
	 * 折旧状态
	 */
	private String DepreFlag = "";

	public void setCodeType(String CodeType) {
		this.CodeType = Str.rightTrim(CodeType);
	}

	public String getCodeType() {
		return Str.rightTrim(this.CodeType);
	}

	public void setCenterCode(String CenterCode) {
		this.CenterCode = Str.rightTrim(CenterCode);
	}

	public String getCenterCode() {
		return Str.rightTrim(this.CenterCode);
	}

	public void setYearMonth(String YearMonth) {
		this.YearMonth = Str.rightTrim(YearMonth);
	}

	public String getYearMonth() {
		return Str.rightTrim(this.YearMonth);
	}

	public void setDepreFlag(String DepreFlag) {
		this.DepreFlag = Str.rightTrim(DepreFlag);
	}

	public String getDepreFlag() {
		return Str.rightTrim(this.DepreFlag);
	}

	/**
	 * Reads each field through iSchema's getters and assigns it directly; a null iSchema throws
	 * NullPointerException before any field changes.
	 */
	public void setSchema(AccDepreTraceSchema iSchema) {
		this.CodeType = iSchema.getCodeType();
		this.CenterCode = iSchema.getCenterCode();
		this.YearMonth = iSchema.getYearMonth();
		this.DepreFlag = iSchema.getDepreFlag();
	}

}
