package com.sylarix.platform.dto.domain;

import java.io.Serializable;

/**
 * Stand-in for the common platform: a class (line of business) of the table PrpDclass as its
 * facade gives it.
 */
public class PrpDclassDto implements Serializable {
    private static final long serialVersionUID = 1L;

    private String classCode = "";

    public PrpDclassDto() {
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public String getClassCode() {
        return classCode;
    }
}
