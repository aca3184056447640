/*
 * Holds a five-field asset numbering record of serializable strings, each starting as an empty
 * string. Every setter and getter applies Str.rightTrim, and setSchema copies another instance
 * field by field through its getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccAssetNoSchema implements Serializable {
    private static final long serialVersionUID = 1L;
    private String CodeType = "";
    private String AssetType = "";
    private String YearNumber = "";
    /**
     * Kept as text, and nothing in this class increments, parses or checks it against YearNumber.
     */
    private String AssetNumber = "";
    private String Flag = "";

    public void setCodeType(String CodeType) {
        this.CodeType = Str.rightTrim(CodeType);
    }

    public String getCodeType() {
        return Str.rightTrim(CodeType);
    }

    public void setAssetType(String AssetType) {
        this.AssetType = Str.rightTrim(AssetType);
    }

    public String getAssetType() {
        return Str.rightTrim(AssetType);
    }

    public void setYearNumber(String YearNumber) {
        this.YearNumber = Str.rightTrim(YearNumber);
    }

    public String getYearNumber() {
        return Str.rightTrim(YearNumber);
    }

    public void setAssetNumber(String AssetNumber) {
        this.AssetNumber = Str.rightTrim(AssetNumber);
    }

    public String getAssetNumber() {
        return Str.rightTrim(AssetNumber);
    }

    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag() {
        return Str.rightTrim(Flag);
    }

    /**
     * A null argument throws NullPointerException at the first getter, before any field is
     * written. Copied values arrive already normalized by the source's getters.
     */
    public void setSchema(AccAssetNoSchema iSchema) {
        this.CodeType = iSchema.getCodeType();
        this.AssetType = iSchema.getAssetType();
        this.YearNumber = iSchema.getYearNumber();
        this.AssetNumber = iSchema.getAssetNumber();
        this.Flag = iSchema.getFlag();
    }
}
