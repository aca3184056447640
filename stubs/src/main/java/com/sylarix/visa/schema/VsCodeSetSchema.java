package com.sylarix.visa.schema;

import java.io.Serializable;

/**
 * Stand-in for the visa (certificate) system: which business a visa code serves, a row of its table
 * VsCodeSet (VisaCode is the key; CertiType P policy, E endorsement, FP/FC invoices).
 */
public class VsCodeSetSchema implements Serializable {
    private static final long serialVersionUID = 1L;
    private String CertiType = "";

    public String getCertiType() {
        return CertiType;
    }

    public void setCertiType(String certiType) {
        this.CertiType = certiType;
    }
}
