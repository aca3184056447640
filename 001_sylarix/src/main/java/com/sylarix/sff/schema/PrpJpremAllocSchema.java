/*
 * Holds one record of seventeen text columns as a serializable bean, with monetary values such as
 * SumPremium and AllocFee stored as strings. The constructor starts every field as the empty
 * string. Text setters and all getters pass values through Str.rightTrim, while the two date
 * columns, AllocDate and InputDate, are reformatted by ChgDate.toFormat and cut to ten characters.
 * setSchema copies another instance into this one through its getters.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class PrpJpremAllocSchema implements Serializable {
    private String RiskCode;
    private String AllocNo;
    private String PolicyNo;
    private String SerialNo;
    private String PayReason;
    private String Currency;
    private String SumPremium;
    private String PrePremium;
    private String AllocPremium;
    private String AllocFee;
    private String AllocDate;
    private String TransFlag;
    private String ComCode;
    private String MakeCom;
    private String OperatorCode;
    private String InputDate;
    private String Flag;

    /**
     * Starts all seventeen fields at the empty string, so a newly built record holds no null at
     * construction.
     */
    public PrpJpremAllocSchema() {
        this.RiskCode = "";
        this.AllocNo = "";
        this.PolicyNo = "";
        this.SerialNo = "";
        this.PayReason = "";
        this.Currency = "";
        this.SumPremium = "";
        this.PrePremium = "";
        this.AllocPremium = "";
        this.AllocFee = "";
        this.AllocDate = "";
        this.TransFlag = "";
        this.ComCode = "";
        this.MakeCom = "";
        this.OperatorCode = "";
        this.InputDate = "";
        this.Flag = "";
    }

    public void setRiskCode(String RiskCode) {
        this.RiskCode = Str.rightTrim(RiskCode);
    }

    public String getRiskCode() {
        return Str.rightTrim(this.RiskCode);
    }

    public void setAllocNo(String AllocNo) {
        this.AllocNo = Str.rightTrim(AllocNo);
    }

    public String getAllocNo() {
        return Str.rightTrim(this.AllocNo);
    }

    public void setPolicyNo(String PolicyNo) {
        this.PolicyNo = Str.rightTrim(PolicyNo);
    }

    public String getPolicyNo() {
        return Str.rightTrim(this.PolicyNo);
    }

    public void setSerialNo(String SerialNo) {
        this.SerialNo = Str.rightTrim(SerialNo);
    }

    public String getSerialNo() {
        return Str.rightTrim(this.SerialNo);
    }

    public void setPayReason(String PayReason) {
        this.PayReason = Str.rightTrim(PayReason);
    }

    public String getPayReason() {
        return Str.rightTrim(this.PayReason);
    }

    public void setCurrency(String Currency) {
        this.Currency = Str.rightTrim(Currency);
    }

    public String getCurrency() {
        return Str.rightTrim(this.Currency);
    }

    /**
     * SumPremium, PrePremium, AllocPremium and AllocFee are plain text here; this class does no
     * arithmetic on them and no consistency check between them.
     */
    public void setSumPremium(String SumPremium) {
        this.SumPremium = Str.rightTrim(SumPremium);
    }

    public String getSumPremium() {
        return Str.rightTrim(this.SumPremium);
    }

    public void setPrePremium(String PrePremium) {
        this.PrePremium = Str.rightTrim(PrePremium);
    }

    public String getPrePremium() {
        return Str.rightTrim(this.PrePremium);
    }

    public void setAllocPremium(String AllocPremium) {
        this.AllocPremium = Str.rightTrim(AllocPremium);
    }

    public String getAllocPremium() {
        return Str.rightTrim(this.AllocPremium);
    }

    public void setAllocFee(String AllocFee) {
        this.AllocFee = Str.rightTrim(AllocFee);
    }

    public String getAllocFee() {
        return Str.rightTrim(this.AllocFee);
    }

    /**
     * Stores ChgDate.toFormat's result trimmed and cut to ten characters, or the empty string when
     * that result is null or empty; a trimmed result shorter than ten characters, including one
     * made only of spaces, makes substring throw StringIndexOutOfBoundsException.
     */
    public void setAllocDate(String AllocDate) {
        ChgDate chgDate = new ChgDate();
        AllocDate = chgDate.toFormat(AllocDate);
        if (AllocDate != null && AllocDate.length() != 0) {
            // A nineteen-character formatted value keeps only its first ten characters; one of
            // exactly ten is kept whole.
            this.AllocDate = AllocDate.trim().substring(0, 10);
        } else {
            this.AllocDate = "";
        }

    }

    public String getAllocDate() {
        return Str.rightTrim(this.AllocDate);
    }

    public void setTransFlag(String TransFlag) {
        this.TransFlag = Str.rightTrim(TransFlag);
    }

    public String getTransFlag() {
        return Str.rightTrim(this.TransFlag);
    }

    public void setComCode(String ComCode) {
        this.ComCode = Str.rightTrim(ComCode);
    }

    public String getComCode() {
        return Str.rightTrim(this.ComCode);
    }

    public void setMakeCom(String MakeCom) {
        this.MakeCom = Str.rightTrim(MakeCom);
    }

    public String getMakeCom() {
        return Str.rightTrim(this.MakeCom);
    }

    public void setOperatorCode(String OperatorCode) {
        this.OperatorCode = Str.rightTrim(OperatorCode);
    }

    public String getOperatorCode() {
        return Str.rightTrim(this.OperatorCode);
    }

    /**
     * Follows the same rule as setAllocDate: format, trim and keep ten characters, or store the
     * empty string when formatting yields null or empty.
     */
    public void setInputDate(String InputDate) {
        ChgDate chgDate = new ChgDate();
        InputDate = chgDate.toFormat(InputDate);
        if (InputDate != null && InputDate.length() != 0) {
            this.InputDate = InputDate.trim().substring(0, 10);
        } else {
            this.InputDate = "";
        }

    }

    /**
     * Applies Str.rightTrim on read like every getter in this class, so the constructor's default
     * and a setSchema copy go through the same normalisation as a set value.
     */
    public String getInputDate() {
        return Str.rightTrim(this.InputDate);
    }

    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag() {
        return Str.rightTrim(this.Flag);
    }

    /**
     * Overwrites all seventeen fields from iSchema, reading each through its getter and assigning
     * the field directly, so the date columns are not reformatted a second time. A null iSchema
     * throws NullPointerException at the first getter call, before any field changes, and the
     * copied Strings are shared with the source, which is harmless since String is immutable.
     */
    public void setSchema(PrpJpremAllocSchema iSchema) {
        this.RiskCode = iSchema.getRiskCode();
        this.AllocNo = iSchema.getAllocNo();
        this.PolicyNo = iSchema.getPolicyNo();
        this.SerialNo = iSchema.getSerialNo();
        this.PayReason = iSchema.getPayReason();
        this.Currency = iSchema.getCurrency();
        this.SumPremium = iSchema.getSumPremium();
        this.PrePremium = iSchema.getPrePremium();
        this.AllocPremium = iSchema.getAllocPremium();
        this.AllocFee = iSchema.getAllocFee();
        this.AllocDate = iSchema.getAllocDate();
        this.TransFlag = iSchema.getTransFlag();
        this.ComCode = iSchema.getComCode();
        this.MakeCom = iSchema.getMakeCom();
        this.OperatorCode = iSchema.getOperatorCode();
        this.InputDate = iSchema.getInputDate();
        this.Flag = iSchema.getFlag();
    }
}
