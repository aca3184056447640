package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * Stand-in for the policy and claims system (prpall): the values of a policy of its table PrpCmain
 * (PolicyNo is the key) that the program and BLPolicySumQuery read.
 */
public class PrpCmainSchema implements Serializable {
    private static final long serialVersionUID = 1L;
    private String PolicyNo = "";
    private String ClassCode = "";
    private String RiskCode = "";
    private String AppliCode = "";
    private String AppliName = "";
    private String ComCode = "";
    private String MakeCom = "";
    private String HandlerCode = "";
    private String OperatorCode = "";
    private String CoinsFlag = "";
    private String PrintNo = "";

    public String getPolicyNo() {
        return PolicyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.PolicyNo = policyNo;
    }

    public String getClassCode() {
        return ClassCode;
    }

    public void setClassCode(String classCode) {
        this.ClassCode = classCode;
    }

    public String getRiskCode() {
        return RiskCode;
    }

    public void setRiskCode(String riskCode) {
        this.RiskCode = riskCode;
    }

    public String getAppliCode() {
        return AppliCode;
    }

    public void setAppliCode(String appliCode) {
        this.AppliCode = appliCode;
    }

    public String getAppliName() {
        return AppliName;
    }

    public void setAppliName(String appliName) {
        this.AppliName = appliName;
    }

    public String getComCode() {
        return ComCode;
    }

    public void setComCode(String comCode) {
        this.ComCode = comCode;
    }

    public String getMakeCom() {
        return MakeCom;
    }

    public void setMakeCom(String makeCom) {
        this.MakeCom = makeCom;
    }

    public String getHandlerCode() {
        return HandlerCode;
    }

    public void setHandlerCode(String handlerCode) {
        this.HandlerCode = handlerCode;
    }

    public String getOperatorCode() {
        return OperatorCode;
    }

    public void setOperatorCode(String operatorCode) {
        this.OperatorCode = operatorCode;
    }

    public String getCoinsFlag() {
        return CoinsFlag;
    }

    public void setCoinsFlag(String coinsFlag) {
        this.CoinsFlag = coinsFlag;
    }

    public String getPrintNo() {
        return PrintNo;
    }

    public void setPrintNo(String printNo) {
        this.PrintNo = printNo;
    }
}
