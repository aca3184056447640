package com.sylarix.utiall.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Stand-in for the common-data system (utiall): one row of its class (line of business) table
 * PrpDclass (ClassCode, ClassName). Values are right-trimmed, null becomes "".
 */
public class PrpDclassSchema implements Serializable {
    private static final long serialVersionUID = 1L;

    private String ClassCode = "";
    private String ClassName = "";

    public PrpDclassSchema() {
    }

    public void setClassCode(String ClassCode) {
        this.ClassCode = Str.rightTrim(ClassCode);
    }

    public void setClassName(String ClassName) {
        this.ClassName = Str.rightTrim(ClassName);
    }

    public String getClassName() {
        return Str.rightTrim(this.ClassName);
    }

}
