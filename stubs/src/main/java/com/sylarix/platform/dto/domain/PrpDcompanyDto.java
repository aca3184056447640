package com.sylarix.platform.dto.domain;

import java.io.Serializable;

/**
 * Stand-in for the common platform: a company of the table PrpDcompany as its facade gives it
 * (code, level, company above).
 */
public class PrpDcompanyDto implements Serializable {
    private static final long serialVersionUID = 1L;

    private String comCode = "";
    private String comLevel = "";
    private String upperComCode = "";

    public PrpDcompanyDto() {
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComLevel(String comLevel) {
        this.comLevel = comLevel;
    }

    public String getComLevel() {
        return comLevel;
    }

    public void setUpperComCode(String upperComCode) {
        this.upperComCode = upperComCode;
    }

    public String getUpperComCode() {
        return upperComCode;
    }
}
