package com.sylarix.platform.dto.domain;

import java.io.Serializable;

/**
 * Stand-in for the common platform: a risk (insurance product) of the table PrpDrisk as its
 * facade gives it.
 */
public class PrpDriskDto implements Serializable {
    private static final long serialVersionUID = 1L;

    private String riskCName = "";

    public PrpDriskDto() {
    }

    public void setRiskCName(String riskCName) {
        this.riskCName = riskCName;
    }

    public String getRiskCName() {
        return riskCName;
    }
}
