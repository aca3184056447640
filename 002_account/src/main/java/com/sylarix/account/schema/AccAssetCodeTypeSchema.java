/*
 * Holds one asset code-type record as eleven string fields, each with a setter and getter that
 * both pass the value through Str.rightTrim. Trailing whitespace is therefore stripped on the way
 * in and again on the way out. setSchema copies a whole record from another instance by reading
 * its getters and writing the fields directly. The class keeps no other state and needs no call
 * order.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccAssetCodeTypeSchema implements Serializable {
    /**
     * Fixed at 1, so compatibility of the serialized form only changes when this number is edited
     * by hand.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every field starts as an empty string, so a record whose setters were never called holds ""
     * rather than null.
     */
    private String CodeType = "";
    private String AssetType = "";
    private String AssetSimpleName = "";
    private String AssetComplexName = "";
    private String Grade = "";
    private String OperateFlag = "";
    private String ItemCode1 = "";
    private String ItemCode2 = "";
    /**
     * Kept as text like the other fields, and nothing here parses it, so any numeric meaning is
     * left to callers.
     */
    private String NetSurplusRate = "";
    private String DepYears = "";
    private String Flag = "";

    /**
     * Trimming on write means stored values already lack trailing whitespace. The getter trims
     * again, which also covers values placed by setSchema.
     */
    public void setCodeType(String CodeType) {
        this.CodeType = Str.rightTrim(CodeType);
    }

    public String getCodeType() {
        return Str.rightTrim(this.CodeType);
    }

    public void setAssetType(String AssetType) {
        this.AssetType = Str.rightTrim(AssetType);
    }

    public String getAssetType() {
        return Str.rightTrim(this.AssetType);
    }

    public void setAssetSimpleName(String AssetSimpleName) {
        this.AssetSimpleName = Str.rightTrim(AssetSimpleName);
    }

    public String getAssetSimpleName() {
        return Str.rightTrim(this.AssetSimpleName);
    }

    public void setAssetComplexName(String AssetComplexName) {
        this.AssetComplexName = Str.rightTrim(AssetComplexName);
    }

    public String getAssetComplexName() {
        return Str.rightTrim(this.AssetComplexName);
    }

    public void setGrade(String Grade) {
        this.Grade = Str.rightTrim(Grade);
    }

    public String getGrade() {
        return Str.rightTrim(this.Grade);
    }

    public void setOperateFlag(String OperateFlag) {
        this.OperateFlag = Str.rightTrim(OperateFlag);
    }

    public String getOperateFlag() {
        return Str.rightTrim(this.OperateFlag);
    }

    public void setItemCode1(String ItemCode1) {
        this.ItemCode1 = Str.rightTrim(ItemCode1);
    }

    public String getItemCode1() {
        return Str.rightTrim(this.ItemCode1);
    }

    public void setItemCode2(String ItemCode2) {
        this.ItemCode2 = Str.rightTrim(ItemCode2);
    }

    public String getItemCode2() {
        return Str.rightTrim(this.ItemCode2);
    }

    public void setNetSurplusRate(String NetSurplusRate) {
        this.NetSurplusRate = Str.rightTrim(NetSurplusRate);
    }

    public String getNetSurplusRate() {
        return Str.rightTrim(this.NetSurplusRate);
    }

    public void setDepYears(String DepYears) {
        this.DepYears = Str.rightTrim(DepYears);
    }

    public String getDepYears() {
        return Str.rightTrim(this.DepYears);
    }

    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag() {
        return Str.rightTrim(this.Flag);
    }

    /**
     * Reads each field of iSchema through its right-trimming getter and assigns it straight to the
     * field without calling the setters. A null iSchema throws NullPointerException on the first
     * read.
     */
    public void setSchema(AccAssetCodeTypeSchema iSchema) {
        this.CodeType = iSchema.getCodeType();
        this.AssetType = iSchema.getAssetType();
        this.AssetSimpleName = iSchema.getAssetSimpleName();
        this.AssetComplexName = iSchema.getAssetComplexName();
        this.Grade = iSchema.getGrade();
        this.OperateFlag = iSchema.getOperateFlag();
        this.ItemCode1 = iSchema.getItemCode1();
        this.ItemCode2 = iSchema.getItemCode2();
        this.NetSurplusRate = iSchema.getNetSurplusRate();
        this.DepYears = iSchema.getDepYears();
        this.Flag = iSchema.getFlag();
    }
}
