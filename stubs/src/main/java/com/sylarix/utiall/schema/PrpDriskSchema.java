package com.sylarix.utiall.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Stand-in for the common-data system (utiall): one row of its risk (insurance product) table
 * PrpDrisk (RiskCode, RiskCName, ClassCode, RiskFlag). Values are right-trimmed, null becomes "".
 */
public class PrpDriskSchema implements Serializable {
    private static final long serialVersionUID = 1L;

    private String RiskCode = "";
    private String RiskCName = "";
    private String ClassCode = "";
    private String RiskFlag = "";

    public PrpDriskSchema() {
    }

    public void setRiskCode(String RiskCode) {
        this.RiskCode = Str.rightTrim(RiskCode);
    }

    public String getRiskCode() {
        return Str.rightTrim(this.RiskCode);
    }

    public void setRiskCName(String RiskCName) {
        this.RiskCName = Str.rightTrim(RiskCName);
    }

    public String getRiskCName() {
        return Str.rightTrim(this.RiskCName);
    }

    public void setClassCode(String ClassCode) {
        this.ClassCode = Str.rightTrim(ClassCode);
    }

    public String getClassCode() {
        return Str.rightTrim(this.ClassCode);
    }

    public void setRiskFlag(String RiskFlag) {
        this.RiskFlag = Str.rightTrim(RiskFlag);
    }

    public String getRiskFlag() {
        return Str.rightTrim(this.RiskFlag);
    }
}
