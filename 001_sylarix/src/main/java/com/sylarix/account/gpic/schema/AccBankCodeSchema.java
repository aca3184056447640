/*
 * Holds a bank code, name, nature and flag as four string fields that start empty and pass through
 * Str.rightTrim both when set and when read. setSchema copies all four from another instance
 * through its getters.
 */
package com.sylarix.account.gpic.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccBankCodeSchema implements Serializable {
    /** 银行编码 */
    private String BankCode;
    /** 银行名称 */
    private String BankName;
    /** 银行性质 */
    private String BankNature;
    /** 标志字段 */
    private String Flag;

    /**
     * Every field starts as "", so getters called before any setter return Str.rightTrim of an
     * empty string.
     */
    public AccBankCodeSchema() {
        BankCode = "";
        BankName = "";
        BankNature = "";
        Flag = "";
    }

    /**
     * 银行编码
     **/
    public void setBankCode(String BankCode) {
        this.BankCode = Str.rightTrim(BankCode);
    }

    public String getBankCode() {
        return Str.rightTrim(this.BankCode);
    }

    /**
     * 银行名称
     **/
    public void setBankName(String BankName) {
        this.BankName = Str.rightTrim(BankName);
    }

    public String getBankName() {
        return Str.rightTrim(this.BankName);
    }

    /**
     * 银行性质
     **/
    public void setBankNature(String BankNature) {
        this.BankNature = Str.rightTrim(BankNature);
    }

    public String getBankNature() {
        return Str.rightTrim(this.BankNature);
    }

    /**
     * 标志字段
     **/
    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag() {
        return Str.rightTrim(this.Flag);
    }

    /**
     * Reads each value through iSchema's getters, so copies arrive already passed through
     * Str.rightTrim; a null argument throws NullPointerException.
     */
    public void setSchema(AccBankCodeSchema iSchema) {
        this.BankCode = iSchema.getBankCode();
        this.BankName = iSchema.getBankName();
        this.BankNature = iSchema.getBankNature();
        this.Flag = iSchema.getFlag();
    }

}
