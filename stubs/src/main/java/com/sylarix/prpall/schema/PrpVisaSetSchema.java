package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * Stand-in for the policy and claims system (prpall): which business a visa (certificate) code serves, a
 * row of its table PrpVisaSet (VisaCode is the key; CertiType P policy, E endorsement, FP/FC
 * invoices).
 */
public class PrpVisaSetSchema implements Serializable {
    private static final long serialVersionUID = 1L;
    private String CertiType = "";

    public String getCertiType() {
        return CertiType;
    }

    public void setCertiType(String certiType) {
        this.CertiType = certiType;
    }
}
