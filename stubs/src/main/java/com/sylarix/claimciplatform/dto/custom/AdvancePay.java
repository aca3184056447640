package com.sylarix.claimciplatform.dto.custom;

import java.io.Serializable;

/**
 * Stand-in for the claims side of the insurance information platform (claimciplatform): one advance payment of a
 * claim as it is sent to the platform.
 */
public class AdvancePay implements Serializable {
    private static final long serialVersionUID = 1L;

    private Double advanceAmount;
    private String advanceNo = "";
    private String comCode = "";
    private String fullReportNo = "";

    public void setAdvanceAmount(Double advanceAmount) {
        this.advanceAmount = advanceAmount;
    }

    public Double getAdvanceAmount() {
        return advanceAmount;
    }

    public void setAdvanceNo(String advanceNo) {
        this.advanceNo = advanceNo;
    }

    public String getAdvanceNo() {
        return advanceNo;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public void setFullReportNo(String fullReportNo) {
        this.fullReportNo = fullReportNo;
    }

    public String getFullReportNo() {
        return fullReportNo;
    }
}
