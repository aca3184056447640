/*
 * Holds one record of twenty-one string fields and normalizes values as they pass in and out.
 * Plain fields go through Str.rightTrim both when set and when read. The three date fields,
 * VoucerDate, ApproveDate and GeneDate, are instead reformatted by ChgDate.toFormat and cut to
 * their first ten characters when set. setSchema fills every field from another instance by
 * reading that instance's getters, so the copy receives getter-normalized values. No setter reads
 * another field, so fields may be set in any order.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Every field is a String, so an instance can be serialized as a whole. No constructor, equals or
 * hashCode is declared, so two instances holding the same values are still compared by identity.
 */
public class AccMainVoucherTempSchema
    implements Serializable {

    /**
     * Every field starts as an empty string rather than null, so a getter called before its setter
     * passes "" to Str.rightTrim.
     */
    private String VoucherType = "";
    private String GenerateWay = "";
    private String CenterCode = "";
    private String BranchCode = "";
    private String AccBookType = "";
    private String AccBookCode = "";
    private String YearMonth = "";
    private String VoucherNo = "";
    private String VoucerDate = "";
    private String AuxNumber = "";
    private String OperatorBranch = "";
    private String OperatorCode = "";
    private String ApproverBranch = "";
    private String ApproverCode = "";
    private String GeneBranch = "";
    private String GeneCode = "";
    private String ApproveDate = "";
    private String GeneDate = "";
    private String VoucherFlag = "";
    private String ErrorReason = "";
    private String Flag = "";



    /**
     * Setters and getters both apply Str.rightTrim, so a value stored through a setter passes
     * through it twice before it is read. A field assigned directly, as setSchema does, still
     * passes through it on read.
     */
    public void setVoucherType(String VoucherType) {
        this.VoucherType = Str.rightTrim(VoucherType);
    }
    public String getVoucherType() {
        return Str.rightTrim(this.VoucherType);
    }
    public void setGenerateWay(String GenerateWay) {
        this.GenerateWay = Str.rightTrim(GenerateWay);
    }
    public String getGenerateWay() {
        return Str.rightTrim(this.GenerateWay);
    }
    public void setCenterCode(String CenterCode) {
        this.CenterCode = Str.rightTrim(CenterCode);
    }
    public String getCenterCode() {
        return Str.rightTrim(this.CenterCode);
    }
    public void setBranchCode(String BranchCode) {
        this.BranchCode = Str.rightTrim(BranchCode);
    }
    public String getBranchCode() {
        return Str.rightTrim(this.BranchCode);
    }
    public void setAccBookType(String AccBookType) {
        this.AccBookType = Str.rightTrim(AccBookType);
    }
    public String getAccBookType() {
        return Str.rightTrim(this.AccBookType);
    }
    public void setAccBookCode(String AccBookCode) {
        this.AccBookCode = Str.rightTrim(AccBookCode);
    }
    public String getAccBookCode() {
        return Str.rightTrim(this.AccBookCode);
    }
    public void setYearMonth(String YearMonth) {
        this.YearMonth = Str.rightTrim(YearMonth);
    }
    public String getYearMonth() {
        return Str.rightTrim(this.YearMonth);
    }
    public void setVoucherNo(String VoucherNo) {
        this.VoucherNo = Str.rightTrim(VoucherNo);
    }
    public String getVoucherNo() {
        return Str.rightTrim(this.VoucherNo);
    }
    /**
     * The argument is replaced by the result of ChgDate.toFormat. When that result is null or
     * empty, the field is cleared to "". Otherwise the result is trimmed at both ends and only its
     * first ten characters are kept, so anything after them is dropped. The trimmed result must be
     * at least ten characters long, or substring throws StringIndexOutOfBoundsException.
     */
    public void setVoucerDate(String VoucerDate) {
        ChgDate tChgDate = new ChgDate();
        VoucerDate = tChgDate.toFormat(VoucerDate);
        if (VoucerDate != null && VoucerDate.length() != 0) {
            this.VoucerDate = VoucerDate.trim().substring(0,10);
        } else
            this.VoucerDate = "";
    }
    /**
     * Returns the stored ten-character value through Str.rightTrim; no date reformatting happens
     * on read.
     */
    public String getVoucerDate() {
        return Str.rightTrim(this.VoucerDate);
    }
    public void setAuxNumber(String AuxNumber) {
        this.AuxNumber = Str.rightTrim(AuxNumber);
    }
    public String getAuxNumber() {
        return Str.rightTrim(this.AuxNumber);
    }
    public void setOperatorBranch(String OperatorBranch) {
        this.OperatorBranch = Str.rightTrim(OperatorBranch);
    }
    public String getOperatorBranch() {
        return Str.rightTrim(this.OperatorBranch);
    }
    public void setOperatorCode(String OperatorCode) {
        this.OperatorCode = Str.rightTrim(OperatorCode);
    }
    public String getOperatorCode() {
        return Str.rightTrim(this.OperatorCode);
    }
    public void setApproverBranch(String ApproverBranch) {
        this.ApproverBranch = Str.rightTrim(ApproverBranch);
    }
    public String getApproverBranch() {
        return Str.rightTrim(this.ApproverBranch);
    }
    public void setApproverCode(String ApproverCode) {
        this.ApproverCode = Str.rightTrim(ApproverCode);
    }
    public String getApproverCode() {
        return Str.rightTrim(this.ApproverCode);
    }
    public void setGeneBranch(String GeneBranch) {
        this.GeneBranch = Str.rightTrim(GeneBranch);
    }
    public String getGeneBranch() {
        return Str.rightTrim(this.GeneBranch);
    }
    public void setGeneCode(String GeneCode) {
        this.GeneCode = Str.rightTrim(GeneCode);
    }
    public String getGeneCode() {
        return Str.rightTrim(this.GeneCode);
    }
    /**
     * Uses the same ChgDate reformat and ten-character cut as setVoucerDate, and null or empty
     * formatter output stores "".
     */
    public void setApproveDate(String ApproveDate) {
        ChgDate tChgDate = new ChgDate();
        ApproveDate = tChgDate.toFormat(ApproveDate);
        if (ApproveDate != null && ApproveDate.length() != 0) {
            this.ApproveDate = ApproveDate.trim().substring(0,10);
        } else
            this.ApproveDate = "";
    }
    public String getApproveDate() {
        return Str.rightTrim(this.ApproveDate);
    }
    /**
     * Uses the same reformat-and-cut steps as setVoucerDate, with the same ten-character minimum
     * after trimming.
     */
    public void setGeneDate(String GeneDate) {
        ChgDate tChgDate = new ChgDate();
        GeneDate = tChgDate.toFormat(GeneDate);
        if (GeneDate != null && GeneDate.length() != 0) {
            this.GeneDate = GeneDate.trim().substring(0,10);
        } else
            this.GeneDate = "";
    }
    public String getGeneDate() {
        return Str.rightTrim(this.GeneDate);
    }
    public void setVoucherFlag(String VoucherFlag) {
        this.VoucherFlag = Str.rightTrim(VoucherFlag);
    }
    public String getVoucherFlag() {
        return Str.rightTrim(this.VoucherFlag);
    }
    public void setErrorReason(String ErrorReason) {
        this.ErrorReason = Str.rightTrim(ErrorReason);
    }
    public String getErrorReason() {
        return Str.rightTrim(this.ErrorReason);
    }
    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }
    public String getFlag() {
        return Str.rightTrim(this.Flag);
    }

    /**
    * 使用另外一个 AccMainVoucherTempSchema 对象给 Schema 赋值
    * @param: aAccMainVoucherTempSchema AccMainVoucherTempSchema
    **/
    public void setSchema(AccMainVoucherTempSchema aAccMainVoucherTempSchema) {
        // Values are read through the source's getters but written straight into the fields, not
        // through this object's setters. As a result the date values are not passed to ChgDate
        // again; they arrive as the source's already cut text after its Str.rightTrim. A null
        // argument throws NullPointerException at this first getter call, before any field
        // changes. After the call every field is overwritten, including those the source left at
        // "".
        this.VoucherType = aAccMainVoucherTempSchema.getVoucherType();
        this.GenerateWay = aAccMainVoucherTempSchema.getGenerateWay();
        this.CenterCode = aAccMainVoucherTempSchema.getCenterCode();
        this.BranchCode = aAccMainVoucherTempSchema.getBranchCode();
        this.AccBookType = aAccMainVoucherTempSchema.getAccBookType();
        this.AccBookCode = aAccMainVoucherTempSchema.getAccBookCode();
        this.YearMonth = aAccMainVoucherTempSchema.getYearMonth();
        this.VoucherNo = aAccMainVoucherTempSchema.getVoucherNo();
        this.VoucerDate = aAccMainVoucherTempSchema.getVoucerDate();
        this.AuxNumber = aAccMainVoucherTempSchema.getAuxNumber();
        this.OperatorBranch = aAccMainVoucherTempSchema.getOperatorBranch();
        this.OperatorCode = aAccMainVoucherTempSchema.getOperatorCode();
        this.ApproverBranch = aAccMainVoucherTempSchema.getApproverBranch();
        this.ApproverCode = aAccMainVoucherTempSchema.getApproverCode();
        this.GeneBranch = aAccMainVoucherTempSchema.getGeneBranch();
        this.GeneCode = aAccMainVoucherTempSchema.getGeneCode();
        this.ApproveDate = aAccMainVoucherTempSchema.getApproveDate();
        this.GeneDate = aAccMainVoucherTempSchema.getGeneDate();
        this.VoucherFlag = aAccMainVoucherTempSchema.getVoucherFlag();
        this.ErrorReason = aAccMainVoucherTempSchema.getErrorReason();
        this.Flag = aAccMainVoucherTempSchema.getFlag();
    }

}
