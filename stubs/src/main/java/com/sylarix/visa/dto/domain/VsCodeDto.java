package com.sylarix.visa.dto.domain;

import java.io.Serializable;

/**
 * Stand-in for the visa (certificate) system: a visa code and its name, a row of its table VsCode
 * (VisaCode is the key).
 */
public class VsCodeDto implements Serializable {
    private static final long serialVersionUID = 1L;
    private String VisaCode = "";
    private String VisaName = "";

    public String getVisaCode() {
        return VisaCode;
    }

    public void setVisaCode(String visaCode) {
        this.VisaCode = visaCode;
    }

    public String getVisaName() {
        return VisaName;
    }

    public void setVisaName(String visaName) {
        this.VisaName = visaName;
    }
}
