/*
 * Carries one account-book record as eight string fields: type, code, name, default currency and
 * four further settings. Each setter stores and each getter returns the value after Str.rightTrim.
 * setSchema overwrites all eight fields from another instance using that instance's getters. No
 * field is parsed or validated here, so numeric-looking values stay text.
 */
package com.sylarix.account.gpic.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccBookSchema implements Serializable {
    /** 账簿类型 */
    private String AccBookType;
    /** 账簿代码 */
    private String AccBookCode;
    /** 账簿名称 */
    private String AccBookName;
    /** 默认币别 */
    private String CurrencyCode;
    /** 汇率参数 */
    private String FinalMonth;
    /** 折算方式 */
    private String ExchangeType;
    /** 科目代码分割长度 */
    private String ItemLen;
    /** 标志字段 */
    private String Flag;

    /**
     * All eight fields begin as "", so a getter on a never-filled record works on an empty string
     * instead of null.
     */
    public AccBookSchema() {
        AccBookType = "";
        AccBookCode = "";
        AccBookName = "";
        CurrencyCode = "";
        FinalMonth = "";
        ExchangeType = "";
        ItemLen = "";
        Flag = "";
    }

    /**
     * 账簿类型
     **/
    public void setAccBookType(String AccBookType) {
        this.AccBookType = Str.rightTrim(AccBookType);
    }

    public String getAccBookType() {
        return Str.rightTrim(this.AccBookType);
    }

    /**
     * 账簿代码
     **/
    public void setAccBookCode(String AccBookCode) {
        this.AccBookCode = Str.rightTrim(AccBookCode);
    }

    public String getAccBookCode() {
        return Str.rightTrim(this.AccBookCode);
    }

    /**
     * 账簿名称
     **/
    public void setAccBookName(String AccBookName) {
        this.AccBookName = Str.rightTrim(AccBookName);
    }

    public String getAccBookName() {
        return Str.rightTrim(this.AccBookName);
    }

    /**
     * 默认币别
     **/
    public void setCurrencyCode(String CurrencyCode) {
        this.CurrencyCode = Str.rightTrim(CurrencyCode);
    }

    public String getCurrencyCode() {
        return Str.rightTrim(this.CurrencyCode);
    }

    /**
     * 汇率参数
     **/
    public void setFinalMonth(String FinalMonth) {
        this.FinalMonth = Str.rightTrim(FinalMonth);
    }

    public String getFinalMonth() {
        return Str.rightTrim(this.FinalMonth);
    }

    /**
     * 折算方式
     **/
    public void setExchangeType(String ExchangeType) {
        this.ExchangeType = Str.rightTrim(ExchangeType);
    }

    public String getExchangeType() {
        return Str.rightTrim(this.ExchangeType);
    }

    /**
     * 科目代码分割长度
     **/
    public void setItemLen(String ItemLen) {
        // ItemLen is kept as a string; this setter neither converts it to a number nor checks its
        // range, so callers needing a length must parse it themselves.
        this.ItemLen = Str.rightTrim(ItemLen);
    }

    public String getItemLen() {
        return Str.rightTrim(this.ItemLen);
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
     * Copies field by field from iSchema's getters. Strings are immutable and this object's fields
     * are reassigned, so later setter calls on either instance leave the other unchanged. Passing
     * null throws NullPointerException.
     */
    public void setSchema(AccBookSchema iSchema) {
        this.AccBookType = iSchema.getAccBookType();
        this.AccBookCode = iSchema.getAccBookCode();
        this.AccBookName = iSchema.getAccBookName();
        this.CurrencyCode = iSchema.getCurrencyCode();
        this.FinalMonth = iSchema.getFinalMonth();
        this.ExchangeType = iSchema.getExchangeType();
        this.ItemLen = iSchema.getItemLen();
        this.Flag = iSchema.getFlag();
    }

}
