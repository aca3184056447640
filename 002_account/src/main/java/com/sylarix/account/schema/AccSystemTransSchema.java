/*
 * Holds seven String values as one record, each starting as an empty string. The values are passed
 * through Str.rightTrim both when set and when read. setSchema overwrites this instance with
 * another instance's values, read through its getters, following the same shape as the constants
 * record in this package.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 *
 * 该类为系统科目转换表Schema:AccSystemTransSchema
 *
 */

public class AccSystemTransSchema implements Serializable {

    private String SourceCode;
    private String ReceiptType;
    private String ColCode;
    private String ColValue;
    private String SegmentCode;
    private String SegmentValue;
    private String Flag;

    public AccSystemTransSchema() {
        SourceCode = "";
        ReceiptType = "";
        ColCode = "";
        ColValue = "";
        SegmentCode = "";
        SegmentValue = "";
        Flag = "";
    }


    public void setSourceCode(String SourceCode) {
        this.SourceCode = Str.rightTrim(SourceCode);
    }

    public String getSourceCode() {
        return Str.rightTrim(SourceCode);
    }

    public void setReceiptType(String ReceiptType) {
        this.ReceiptType = Str.rightTrim(ReceiptType);
    }

    public String getReceiptType() {
        return Str.rightTrim(ReceiptType);
    }

    public void setColCode(String ColCode) {
        this.ColCode = Str.rightTrim(ColCode);
    }

    public String getColCode() {
        return Str.rightTrim(ColCode);
    }

    public void setColValue(String ColValue) {
        this.ColValue = Str.rightTrim(ColValue);
    }

    public String getColValue() {
        return Str.rightTrim(ColValue);
    }

    public void setSegmentCode(String SegmentCode) {
        this.SegmentCode = Str.rightTrim(SegmentCode);
    }

    public String getSegmentCode() {
        return Str.rightTrim(SegmentCode);
    }

    public void setSegmentValue(String SegmentValue) {
        this.SegmentValue = Str.rightTrim(SegmentValue);
    }

    public String getSegmentValue() {
        return Str.rightTrim(SegmentValue);
    }

    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag() {
        return Str.rightTrim(Flag);
    }

    /**
     * Copies all seven fields from iSchema through its getters, so the values stored here are
     * already trimmed. A null iSchema throws NullPointerException before any field changes. A
     * field added to the class must also be copied here and given an initial value in the
     * constructor.
     */
    public void setSchema(AccSystemTransSchema iSchema) {
        this.SourceCode = iSchema.getSourceCode();
        this.ReceiptType = iSchema.getReceiptType();
        this.ColCode = iSchema.getColCode();
        this.ColValue = iSchema.getColValue();
        this.SegmentCode = iSchema.getSegmentCode();
        this.SegmentValue = iSchema.getSegmentValue();
        this.Flag = iSchema.getFlag();
    }


}
