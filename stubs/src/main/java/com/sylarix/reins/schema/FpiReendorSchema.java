package com.sylarix.reins.schema;

import java.io.Serializable;

/**
 * Stand-in for the reinsurance system (reins): one endorsement of an inward reinsurance policy, a
 * row of its table FpiReendor (ReendorNo is the key). PremiumChg and RepremiumChg are the changes
 * of premium and of retained premium; dates are yyyy-MM-dd.
 */
public class FpiReendorSchema implements Serializable {
    private static final long serialVersionUID = 1L;
    private String RepolicyNo = "";
    private String ClassCode = "";
    private String RiskCode = "";
    private String ValidDate = "";
    private String EndDate = "";
    private String Currency = "";
    private String PremiumChg = "";
    private String RepremiumChg = "";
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

    public String getValidDate() {
        return ValidDate;
    }

    public void setValidDate(String validDate) {
        this.ValidDate = validDate;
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

    public String getPremiumChg() {
        return PremiumChg;
    }

    public void setPremiumChg(String premiumChg) {
        this.PremiumChg = premiumChg;
    }

    public String getRepremiumChg() {
        return RepremiumChg;
    }

    public void setRepremiumChg(String repremiumChg) {
        this.RepremiumChg = repremiumChg;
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
