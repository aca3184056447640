package com.sylarix.reins.schema;

import java.io.Serializable;

/**
 * Stand-in for the reinsurance system (reins): one inward reinsurance policy, a row of its table
 * FciRepolicy (RepolicyNo is the key). SelfShare is the retained share in percent, Repremium the
 * retained premium; dates are yyyy-MM-dd.
 */
public class FciRepolicySchema implements Serializable {
    private static final long serialVersionUID = 1L;
    private String RepolicyNo = "";
    private String ClassCode = "";
    private String RiskCode = "";
    private String StartDate = "";
    private String EndDate = "";
    private String Currency = "";
    private String Premium = "";
    private String Repremium = "";
    private String SelfShare = "";
    private String HandlerCode = "";
    private String ComCode = "";

    public String getRepolicyNo() {
        return RepolicyNo;
    }

    public void setRepolicyNo(String repolicyNo) {
        this.RepolicyNo = repolicyNo;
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

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        this.EndDate = endDate;
    }

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String currency) {
        this.Currency = currency;
    }

    public String getPremium() {
        return Premium;
    }

    public void setPremium(String premium) {
        this.Premium = premium;
    }

    public String getRepremium() {
        return Repremium;
    }

    public void setRepremium(String repremium) {
        this.Repremium = repremium;
    }

    public String getSelfShare() {
        return SelfShare;
    }

    public void setSelfShare(String selfShare) {
        this.SelfShare = selfShare;
    }

    public String getHandlerCode() {
        return HandlerCode;
    }

    public void setHandlerCode(String handlerCode) {
        this.HandlerCode = handlerCode;
    }

    public String getComCode() {
        return ComCode;
    }

    public void setComCode(String comCode) {
        this.ComCode = comCode;
    }
}
