/*
 * Carries one dated bank-rate record as nine String fields, with a start and end date alongside
 * the rate values. Seven fields pass through Str.rightTrim when set and when read. StartDate and
 * EndDate are set through ChgDate and cut to a 10-character prefix, then read through
 * Str.rightTrim. setSchema copies all nine fields from another instance through its getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>ClassName: AccBankRateTraceSchema </p>
 * <p>Description: Schema类文件 </p>
 */
public class AccBankRateTraceSchema implements Serializable {
    // @Field
    /** 序列号 */
    private String SerialNo;
    /** 银行科目 */
    private String BankCode;
    /** 银行账户 */
    private String AccountCode;
    /** 浮动利率 */
    private String FloatRate;
    /** 利率 */
    private String Rate;
    /** 启用日期 */
    private String StartDate;
    /** 停用日期 */
    private String EndDate;
    /** 存储年限 */
    private String Years;
    /** 标志 */
    private String Flag;

    /**
     * All nine fields start as empty strings, not null.
     */
    public AccBankRateTraceSchema() {
        SerialNo = "";
        BankCode = "";
        AccountCode = "";
        FloatRate = "";
        Rate = "";
        StartDate = "";
        EndDate = "";
        Years = "";
        Flag = "";
    }


    public void setSerialNo(String SerialNo) {
        this.SerialNo = Str.rightTrim(SerialNo);
    }

    public String getSerialNo() {
        return Str.rightTrim(this.SerialNo);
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
     * Date setter: it uses ChgDate.toFormat instead of Str.rightTrim, and a null or empty
     * formatted result is stored as an empty string.
     */
    public void setStartDate(String StartDate) {
        ChgDate t = new ChgDate();

        StartDate = t.toFormat(StartDate);

        if ((StartDate == null) || (StartDate.length() == 0)) {
            this.StartDate = "";
        } else {
            // Only the first 10 characters of the trimmed text are kept, so a 19-character result
            // loses its last 9. Fewer than 10 characters makes substring throw
            // StringIndexOutOfBoundsException, leaving the field unchanged.
            this.StartDate = StartDate.trim().substring(0, 10);
        }

    }

    public String getStartDate() {
        return Str.rightTrim(this.StartDate);
    }

    /**
     * Handled exactly like StartDate; nothing here checks that EndDate comes after StartDate.
     */
    public void setEndDate(String EndDate) {
        ChgDate t = new ChgDate();

        EndDate = t.toFormat(EndDate);

        if ((EndDate == null) || (EndDate.length() == 0)) {
            this.EndDate = "";
        } else {
            this.EndDate = EndDate.trim().substring(0, 10);
        }

    }

    public String getEndDate() {
        return Str.rightTrim(this.EndDate);
    }

    public void setYears(String Years) {
        this.Years = Str.rightTrim(Years);
    }

    public String getYears() {
        return Str.rightTrim(this.Years);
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
    public void setSchema(AccBankRateTraceSchema iSchema) {

        this.SerialNo = iSchema.getSerialNo();
        this.BankCode = iSchema.getBankCode();
        this.AccountCode = iSchema.getAccountCode();
        this.FloatRate = iSchema.getFloatRate();
        this.Rate = iSchema.getRate();
        // Dates are copied from the getters without going through ChgDate again, so the stored
        // prefixes carry over unchanged.
        this.StartDate = iSchema.getStartDate();
        this.EndDate = iSchema.getEndDate();
        this.Years = iSchema.getYears();
        this.Flag = iSchema.getFlag();

    }


    /**
     * Explicit version id for Java serialization.
     */
    private static final long serialVersionUID = 1L;
}
