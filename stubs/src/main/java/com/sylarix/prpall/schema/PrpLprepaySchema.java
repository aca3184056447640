package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * Stand-in for the policy and claims system (prpall): one advance payment on a claim, a row of its table
 * PrpLprepay (PreCompensateNo is the key).
 */
public class PrpLprepaySchema implements Serializable {
    private static final long serialVersionUID = 1L;
    private String PreCompensateNo = "";
    private String ClaimNo = "";

    public String getPreCompensateNo() {
        return PreCompensateNo;
    }

    public void setPreCompensateNo(String preCompensateNo) {
        this.PreCompensateNo = preCompensateNo;
    }

    public String getClaimNo() {
        return ClaimNo;
    }

    public void setClaimNo(String claimNo) {
        this.ClaimNo = claimNo;
    }
}
