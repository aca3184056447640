package com.sylarix.visa.dto.domain;

import java.io.Serializable;

/**
 * Stand-in for the visa (certificate) system: one visa (certificate) number, a row of its table VsMark
 * (VisaCode, VisaSerialNo); only the number is read by the program.
 */
public class VsMarkDto implements Serializable {
    private static final long serialVersionUID = 1L;
    private String VisaSerialNo = "";

    public String getVisaSerialNo() {
        return VisaSerialNo;
    }

    public void setVisaSerialNo(String visaSerialNo) {
        this.VisaSerialNo = visaSerialNo;
    }
}
