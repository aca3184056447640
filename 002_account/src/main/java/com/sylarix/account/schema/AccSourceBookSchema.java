/*
 * Serializable bean for one voucher-source row: a voucher source, a book type and code, and a
 * column code with its value and a flag. Setters and getters both pass values through
 * Str.rightTrim, and setSchema copies another instance through those getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>表名: 凭证字体档Schema</p>
 * <p>表功能: 定义了凭证字体信息</p>
 */
public class AccSourceBookSchema implements Serializable {
    /**
     * 凭证来源
     */
    private String VoucherSource = "";
    /**
     * 账套类型
     */
    private String AccBookType = "";
    /**
     * 账套代码
     */
    private String AccBookCode = "";
    /**
     * 字段代码
     */
    private String ColCode = "";
    /**
     * 字段取值
     */
    private String ColValue = "";
    /**
     * 标志位
     */
    private String Flag = "";

    public void setVoucherSource(String VoucherSource) {this.VoucherSource = Str.rightTrim(VoucherSource);}

    public String getVoucherSource() {return Str.rightTrim(VoucherSource);}

    public void setAccBookType(String AccBookType) {this.AccBookType = Str.rightTrim(AccBookType);}

    public String getAccBookType() {return Str.rightTrim(AccBookType);}

    public void setAccBookCode(String AccBookCode) {this.AccBookCode = Str.rightTrim(AccBookCode);}

    public String getAccBookCode() {return Str.rightTrim(AccBookCode);}

    /**
     * The parameter shadows the field, so this is what makes the assignment reach the field, as in
     * each setter here.
     */
    public void setColCode(String ColCode) {this.ColCode = Str.rightTrim(ColCode);}

    public String getColCode() {return Str.rightTrim(ColCode);}

    public void setColValue(String ColValue) {this.ColValue = Str.rightTrim(ColValue);}

    public String getColValue() {return Str.rightTrim(ColValue);}

    public void setFlag(String Flag) {this.Flag = Str.rightTrim(Flag);}

    public String getFlag() {return Str.rightTrim(Flag);}

    /**
     * Overwrites all six fields with the source's getter results, so the copy holds normalised
     * values. A null source throws NullPointerException before any field is touched.
     */
    public void setSchema(AccSourceBookSchema iSchema) {
        VoucherSource = iSchema.getVoucherSource();
        AccBookType = iSchema.getAccBookType();
        AccBookCode = iSchema.getAccBookCode();
        ColCode = iSchema.getColCode();
        ColValue = iSchema.getColValue();
        Flag = iSchema.getFlag();
    }

}
