package com.sylarix.platform.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;

import java.io.Serializable;

/**
 * Stand-in for the common platform: an agent agreement, one row of the table PrpDagreement
 * (the program reads the rows itself and fills this object).
 */
public class PrpDagreementDto implements Serializable {
    private static final long serialVersionUID = 1L;

    private String agentCode = "";
    private String agreementNo = "";
    private DateTime startDate = new DateTime();
    private DateTime endDate = new DateTime();
    private int settleCycle = 0;
    private int settleDay = 0;
    private String overDueDayCount = "";
    private String maxOverDueRate = "";
    private String maxOverDueCycle = "";
    private String maxOverDueCount = "";
    private String maxOverDueFee = "";
    private String overDueRate = "";

    public PrpDagreementDto() {
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgreementNo(String agreementNo) {
        this.agreementNo = agreementNo;
    }

    public String getAgreementNo() {
        return agreementNo;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public void setSettleCycle(int settleCycle) {
        this.settleCycle = settleCycle;
    }

    public int getSettleCycle() {
        return settleCycle;
    }

    public void setSettleDay(int settleDay) {
        this.settleDay = settleDay;
    }

    public int getSettleDay() {
        return settleDay;
    }

    public void setOverDueDayCount(String overDueDayCount) {
        this.overDueDayCount = overDueDayCount;
    }

    public String getOverDueDayCount() {
        return overDueDayCount;
    }

    public void setMaxOverDueRate(String maxOverDueRate) {
        this.maxOverDueRate = maxOverDueRate;
    }

    public void setMaxOverDueCycle(String maxOverDueCycle) {
        this.maxOverDueCycle = maxOverDueCycle;
    }

    public void setMaxOverDueCount(String maxOverDueCount) {
        this.maxOverDueCount = maxOverDueCount;
    }

    public void setMaxOverDueFee(String maxOverDueFee) {
        this.maxOverDueFee = maxOverDueFee;
    }

    public void setOverDueRate(String overDueRate) {
        this.overDueRate = overDueRate;
    }
}
