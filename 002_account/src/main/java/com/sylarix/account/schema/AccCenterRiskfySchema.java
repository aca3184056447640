/*
 * Pairs an accounting-centre code with a risk code in two string fields. Both start empty and are
 * stored and returned exactly as given, with no trimming.
 */
package com.sylarix.account.schema;

/**
 * 核算机构和险种关系表
 * 
 * 
 */
public class AccCenterRiskfySchema {

	private String centerCode = "";// 核算机构编码

	private String riskCode = "";// 险种代码

	public String getCenterCode() {
		return centerCode;
	}

	public void setCenterCode(String centerCode) {
		this.centerCode = centerCode;
	}

	public String getRiskCode() {
		return riskCode;
	}

	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}

}
