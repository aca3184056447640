package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * Stand-in for the policy and claims system (prpall): one policy as first issued, a row of its table
 * PrpCmainOrigin (PolicyNo is the key). Dates are yyyy-MM-dd, hours 0 to 24.
 */
public class PrpCmainOriginSchema implements Serializable {
    private static final long serialVersionUID = 1L;
    private String PolicyNo = "";
    private String ClassCode = "";
    private String RiskCode = "";
    private String StartDate = "";
    private String StartHour = "";
    private String EndDate = "";
    private String EndHour = "";
    private String Currency = "";
    private String SumPremium = "";
    private String Handler1Code = "";
    private String ComCode = "";
    private String CoinsFlag = "";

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

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        this.StartDate = startDate;
    }

    public String getStartHour() {
        return StartHour;
    }

    public void setStartHour(String startHour) {
        this.StartHour = startHour;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        this.EndDate = endDate;
    }

    public String getEndHour() {
        return EndHour;
    }

    public void setEndHour(String endHour) {
        this.EndHour = endHour;
    }

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String currency) {
        this.Currency = currency;
    }

    public String getSumPremium() {
        return SumPremium;
    }

    public void setSumPremium(String sumPremium) {
        this.SumPremium = sumPremium;
    }

    public String getHandler1Code() {
        return Handler1Code;
    }

    public void setHandler1Code(String handler1Code) {
        this.Handler1Code = handler1Code;
    }

    public String getComCode() {
        return ComCode;
    }

    public void setComCode(String comCode) {
        this.ComCode = comCode;
    }

    public String getCoinsFlag() {
        return CoinsFlag;
    }

    public void setCoinsFlag(String coinsFlag) {
        this.CoinsFlag = coinsFlag;
    }
}
