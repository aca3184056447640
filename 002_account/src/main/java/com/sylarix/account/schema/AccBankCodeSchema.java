/*
 * Carries one bank-code record as four String fields. Every setter and getter passes its value
 * through Str.rightTrim, and setSchema copies all four fields from another instance.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>ClassName: AccBankCodeSchema </p>
 * <p>Description: Schema类文件 </p>
 */
public class AccBankCodeSchema implements Serializable {
    // @Field
    /** 代码 */
    private String BankCode;
    /** 名称 */
    private String BankName;
    /** 性质 */
    private String BankNature;
    /** 当前状态 */
    private String Flag;

    /**
     * All four fields start as empty strings, not null.
     */
    public AccBankCodeSchema() {
        BankCode = "";
        BankName = "";
        BankNature = "";
        Flag = "";
    }


    /**
     * Stored after Str.rightTrim; no uniqueness or format check is made here.
     */
    public void setBankCode(String BankCode) {
        this.BankCode = Str.rightTrim(BankCode);
    }

    public String getBankCode() {
        return Str.rightTrim(this.BankCode);
    }

    public void setBankName(String BankName) {
        this.BankName = Str.rightTrim(BankName);
    }

    public String getBankName() {
        return Str.rightTrim(this.BankName);
    }

    public void setBankNature(String BankNature) {
        this.BankNature = Str.rightTrim(BankNature);
    }

    public String getBankNature() {
        return Str.rightTrim(this.BankNature);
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
    public void setSchema(AccBankCodeSchema iSchema) {

        // Fields are copied through the source's getters, so each is right-trimmed again. A null
        // iSchema throws NullPointerException before anything changes.
        this.BankCode = iSchema.getBankCode();
        this.BankName = iSchema.getBankName();
        this.BankNature = iSchema.getBankNature();
        this.Flag = iSchema.getFlag();

    }


    /**
     * Fixed serialization id for this Serializable record.
     */
    private static final long serialVersionUID = 1L;
}
