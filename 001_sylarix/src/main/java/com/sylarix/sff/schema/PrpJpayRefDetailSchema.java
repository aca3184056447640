/*
 * Holds one claim-payment detail record as String fields that start as empty strings. Each plain
 * setter stores its argument after Str.rightTrim, and every getter applies Str.rightTrim again on
 * read. setPayRefDate is the one setter that formats through ChgDate.toFormat and keeps a
 * ten-character prefix. setSchema fills this object from another instance by reading its getters.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Serializable with only String fields, so the whole record is included when an instance is
 * serialized.
 */
public class PrpJpayRefDetailSchema implements Serializable {

    //赔 款 支 付 号
    private String PayRefNo ="";

    //赔款流水号
    private String SerialNo ="";

    //付 款 方 式
    private String PayWay ="";

    //支 票 类 型
    private String CheckType ="";

    //支 票 号
    private String CheckNo ="";

    //银 行 代 码
    private String BankCode ="";

    //银 行 名 称
    private String BankName ="";

    //账 号
    private String AccountNo ="";

    //账 户 名
    private String AccountName ="";

    //币 种
    private String Currency2 ="";

    //赔 款 金 额
    private String PayRefFee ="";

    //支 付 日 期
    private String PayRefDate ="";

    //有 效 标 志
    private String Flag ="";

    /**
     * Leaves every field as an empty string; the fields are filled later through the setters or
     * setSchema.
     */
    public PrpJpayRefDetailSchema() {
    }

    /**
     * Pattern shared by every setter except setPayRefDate: the argument is stored after
     * Str.rightTrim, with no other check.
     */
    public void setPayRefNo(String PayRefNo) {
        this.PayRefNo = Str.rightTrim(PayRefNo);
    }

    public String getPayRefNo() {
        return Str.rightTrim(PayRefNo);
    }

    public void setSerialNo(String SerialNo) {
        this.SerialNo = Str.rightTrim(SerialNo);
    }

    public String getSerialNo() {
        return Str.rightTrim(SerialNo);
    }

    public void setPayWay(String PayWay) {
        this.PayWay = Str.rightTrim(PayWay);
    }

    public String getPayWay() {
        return Str.rightTrim(PayWay);
    }

    public void setCheckType(String CheckType) {
        this.CheckType = Str.rightTrim(CheckType);
    }

    public String getCheckType() {
        return Str.rightTrim(CheckType);
    }

    public void setCheckNo(String CheckNo) {
        this.CheckNo = Str.rightTrim(CheckNo);
    }

    public String getCheckNo() {
        return Str.rightTrim(CheckNo);
    }

    public void setBankCode(String BankCode) {
        this.BankCode = Str.rightTrim(BankCode);
    }

    public String getBankCode() {
        return Str.rightTrim(BankCode);
    }

    public void setBankName(String BankName) {
        this.BankName = Str.rightTrim(BankName);
    }

    public String getBankName() {
        return Str.rightTrim(BankName);
    }

    public void setAccountNo(String AccountNo) {
        this.AccountNo = Str.rightTrim(AccountNo);
    }

    public String getAccountNo() {
        return Str.rightTrim(AccountNo);
    }

    public void setAccountName(String AccountName) {
        this.AccountName = Str.rightTrim(AccountName);
    }

    public String getAccountName() {
        return Str.rightTrim(AccountName);
    }

    public void setCurrency2(String Currency2) {
        this.Currency2 = Str.rightTrim(Currency2);
    }

    public String getCurrency2() {
        return Str.rightTrim(Currency2);
    }

    public void setPayRefFee(String PayRefFee) {
        this.PayRefFee = Str.rightTrim(PayRefFee);
    }

    public String getPayRefFee() {
        return Str.rightTrim(PayRefFee);
    }

    /**
     * Formats through ChgDate.toFormat instead of trimming. A null or empty result clears the
     * field. Any other result is trimmed and cut to its first ten characters, so a formatted value
     * shorter than ten characters after trimming makes substring throw and leaves the field
     * unchanged.
     */
    public void setPayRefDate(String PayRefDate) {

        // A new formatter is created for each call, so no state is shared with other records.
        ChgDate chgDate = new ChgDate();

        PayRefDate = chgDate.toFormat(PayRefDate);

        if (PayRefDate == null || PayRefDate.length() == 0)
            this.PayRefDate = "";
        else
            this.PayRefDate = PayRefDate.trim().substring(0, 10);
    }

    /**
     * Returns the stored prefix or empty string through Str.rightTrim; there is no reformatting on
     * read.
     */
    public String getPayRefDate() {
        return Str.rightTrim(PayRefDate);
    }

    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag() {
        return Str.rightTrim(Flag);
    }

    /**
     * Copies each field from iSchema through its getters. The date is assigned directly to the
     * field, skipping setPayRefDate, so it is not reformatted. A null argument throws
     * NullPointerException before anything is copied.
     */
    public void setSchema(PrpJpayRefDetailSchema iSchema) {
        this.PayRefNo = iSchema.getPayRefNo();
        this.SerialNo = iSchema.getSerialNo();
        this.PayWay = iSchema.getPayWay();
        this.CheckType = iSchema.getCheckType();
        this.CheckNo = iSchema.getCheckNo();
        this.BankCode = iSchema.getBankCode();
        this.BankName = iSchema.getBankName();
        this.AccountNo = iSchema.getAccountNo();
        this.AccountName = iSchema.getAccountName();
        this.Currency2 = iSchema.getCurrency2();
        this.PayRefFee = iSchema.getPayRefFee();
        this.PayRefDate = iSchema.getPayRefDate();
        this.Flag = iSchema.getFlag();
    }
}
