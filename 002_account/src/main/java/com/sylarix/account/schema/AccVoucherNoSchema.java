package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Row of the voucher-number table for one unit, book and month. Like AccVoucherArticleSchema, text
 * is right-trimmed on both set and get, and fields start empty rather than null.
 */
public class AccVoucherNoSchema implements Serializable {
    /** 单位代码 */
    private String CenterCode;
    /** 帐簿类型 */
    private String AccBookType;
    /** 帐簿代码 */
    private String AccBookCode;
    /** 年月 */
    private String YearMonth;

    /** 凭证号 */
    private String VoucherNo;

    /** 是否是每月的最大条目 */
    private String MaxFlag;
    /** 标志 */
    private String Flag;


    /**
     * Empty-string defaults mean an unset MaxFlag reads as "" rather than null.
     */
    public AccVoucherNoSchema() {

        CenterCode = "";
        AccBookType = "";
        AccBookCode = "";
        YearMonth = "";
        VoucherNo = "";
        MaxFlag = "";
        Flag = "";
    }


    /**
     * 设置 单 位 代 码 <br>
     * 单 位 代 码
     */
    public void setCenterCode(String CenterCode) {
        this.CenterCode = Str.rightTrim(CenterCode);
    }

    /**
     * 获取 单 位 代 码 <br>
     * 单 位 代 码
     */
    public String getCenterCode() {
        return Str.rightTrim(CenterCode);
    }

    /**
     * 设置 帐 簿 类 型 <br>
     * 帐 簿 类 型
     */
    public void setAccBookType(String AccBookType) {
        this.AccBookType = Str.rightTrim(AccBookType);
    }

    /**
     * 获取 帐 簿 类 型 <br>
     * 帐 簿 类 型
     */
    public String getAccBookType() {
        return Str.rightTrim(AccBookType);
    }

    /**
     * 设置 帐 簿 代 码 <br>
     * 帐 簿 代 码
     */
    public void setAccBookCode(String AccBookCode) {
        this.AccBookCode = Str.rightTrim(AccBookCode);
    }

    /**
     * 获取 帐 簿 代 码 <br>
     * 帐 簿 代 码
     */
    public String getAccBookCode() {
        return Str.rightTrim(AccBookCode);
    }

    /**
     * 设置 年 月 <br>
     * 年 月
     */
    public void setYearMonth(String YearMonth) {
        this.YearMonth = Str.rightTrim(YearMonth);
    }

    /**
     * 获取 年 月 <br>
     * 年 月
     */
    public String getYearMonth() {
        return Str.rightTrim(YearMonth);
    }

    /**
     * 设置 凭 证 号 <br>
     * 凭 证 号
     */
    public void setVoucherNo(String VoucherNo) {
        this.VoucherNo = Str.rightTrim(VoucherNo);
    }

    /**
     * 获取 凭 证 号 <br>
     * 凭 证 号
     */
    public String getVoucherNo() {
        return Str.rightTrim(VoucherNo);
    }

    /**
     * 设置 最 大 标 志 <br>
     * 是否是每月的最大条目
     */
    public void setMaxFlag(String MaxFlag) {
        // MaxFlag marks whether this is the largest entry of the month; its allowed values are not
        // checked here.
        this.MaxFlag = Str.rightTrim(MaxFlag);
    }

    /**
     * 获取 最 大 标 志 <br>
     * 是否是每月的最大条目
     */
    public String getMaxFlag() {
        return Str.rightTrim(MaxFlag);
    }


    /**
     * 设置 标志 <br>
     * 标志
     */
    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }

    /**
     * 获取 标志 <br>
     * 标志
     */
    public String getFlag() {
        return Str.rightTrim(Flag);
    }


    /**
     * Field-by-field copy through the getters, so the copied values are right-trimmed. Passing
     * null throws before anything is assigned.
     */
    public void setSchema(AccVoucherNoSchema iSchema) {
        this.CenterCode = iSchema.getCenterCode();
        this.AccBookType = iSchema.getAccBookType();
        this.AccBookCode = iSchema.getAccBookCode();
        this.YearMonth = iSchema.getYearMonth();
        this.VoucherNo = iSchema.getVoucherNo();
        this.MaxFlag = iSchema.getMaxFlag();
        this.Flag = iSchema.getFlag();
    }


}
