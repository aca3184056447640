/*
 * Carries one bank interest-rate record as seven String fields. Each setter and getter passes its
 * value through Str.rightTrim, and setSchema copies every field from another instance through its
 * getters. No field, including the two rates, is parsed or checked in this class.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>ClassName: AccBankRateSchema </p>
 * <p>Description: Schema类文件 </p>
 */
public class AccBankRateSchema implements Serializable {
    // @Field
    /** 银行科目 */
    private String BankCode;
    /** 银行账户 */
    private String AccountCode;
    /** 浮动利率 */
    private String FloatRate;
    /** 利率 */
    private String Rate;
    /** 存储年限 */
    private String Years;
    /** 当前状态 */
    private String ValidStatus;
    /** 对帐标志 */
    private String Flag;

    /**
     * Every field starts as an empty string rather than null, so getters work before any setter is
     * called.
     */
    public AccBankRateSchema() {
        BankCode = "";
        AccountCode = "";
        FloatRate = "";
        Rate = "";
        Years = "";
        ValidStatus = "";
        Flag = "";
    }


    public void setBankCode(String BankCode) {
        this.BankCode = Str.rightTrim(BankCode);
    }

    public String getBankCode() {
        return Str.rightTrim(this.BankCode);
    }

    public void setAccountCode(String AccountCode) {
        this.AccountCode = Str.rightTrim(AccountCode);
    }

    public String getAccountCode() {
        return Str.rightTrim(this.AccountCode);
    }

    /**
     * FloatRate is held as text; nothing here parses it or checks its range, and the same holds
     * for Rate.
     */
    public void setFloatRate(String FloatRate) {
        this.FloatRate = Str.rightTrim(FloatRate);
    }

    public String getFloatRate() {
        return Str.rightTrim(this.FloatRate);
    }

    public void setRate(String Rate) {
        this.Rate = Str.rightTrim(Rate);
    }

    public String getRate() {
        return Str.rightTrim(this.Rate);
    }

    /**
     * Years is also text, so no check is made that it is a whole number.
     */
    public void setYears(String Years) {
        this.Years = Str.rightTrim(Years);
    }

    public String getYears() {
        return Str.rightTrim(this.Years);
    }

    public void setValidStatus(String ValidStatus) {
        this.ValidStatus = Str.rightTrim(ValidStatus);
    }

    public String getValidStatus() {
        return Str.rightTrim(this.ValidStatus);
    }

    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag() {
        return Str.rightTrim(this.Flag);
    }


    /**
     * 从另外一个同名的Schema中，取出所有字段值来。
     * @param iSchema 同名的Schema
     */
    public void setSchema(AccBankRateSchema iSchema) {

        // Copies via the source's getters, so each value passes Str.rightTrim again. A null
        // iSchema throws NullPointerException here, before any field is changed.
        this.BankCode = iSchema.getBankCode();
        this.AccountCode = iSchema.getAccountCode();
        this.FloatRate = iSchema.getFloatRate();
        this.Rate = iSchema.getRate();
        this.Years = iSchema.getYears();
        this.ValidStatus = iSchema.getValidStatus();
        this.Flag = iSchema.getFlag();

    }


    /**
     * Fixed serialization id for this Serializable record.
     */
    private static final long serialVersionUID = 1L;
}
