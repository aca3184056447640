package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Row of a voucher's auxiliary article. Every text field is right-trimmed on the way in and again
 * on the way out, so trailing blanks never reach callers.
 */
public class AccVoucherArticleSchema implements Serializable {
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

    /** 后缀号 */
    private String SuffixNo;
    /** 科目号 */
    private String ItemCode;
    /** 借贷方向 */
    private String DirectionIdx;

    /** 辅助号 */
    private String ArticleCode;

    /** 标志 */
    private String Flag;


    /**
     * All fields start as empty strings, not null, so a fresh instance can be read without null
     * checks.
     */
    public AccVoucherArticleSchema() {

        CenterCode = "";
        AccBookType = "";
        AccBookCode = "";
        YearMonth = "";
        VoucherNo = "";
        SuffixNo = "";
        ItemCode = "";
        DirectionIdx = "";
        ArticleCode = "";
        Flag = "";
    }


    /**
     * 设置 单 位 代 码 <br>
     * 单 位 代 码
     */
    public void setCenterCode(String CenterCode) {
        // Str.rightTrim strips only trailing blanks; leading blanks are kept, so values differing
        // only at the front stay distinct.
        this.CenterCode = Str.rightTrim(CenterCode);
    }

    /**
     * 获取 单 位 代 码 <br>
     * 单 位 代 码
     */
    public String getCenterCode() {
        // Trimming again on read covers values assigned directly by setSchema or the constructor,
        // keeping getters consistent either way.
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
     * 设置 后缀号 <br>
     * 后缀号
     */
    public void setSuffixNo(String SuffixNo) {
        this.SuffixNo = Str.rightTrim(SuffixNo);
    }

    /**
     * 获取 后缀号 <br>
     * 后缀号
     */
    public String getSuffixNo() {
        return Str.rightTrim(SuffixNo);
    }

    /**
     * 设置科目号
     */
    public void setItemCode(String ItemCode) {
        this.ItemCode = Str.rightTrim(ItemCode);
    }

    /**
     * 科目号
     */
    public String getItemCode() {
        return Str.rightTrim(ItemCode);
    }

    /**
     * 设置 借贷方向 <br>
     * 借贷方向
     */
    public void setDirectionIdx(String DirectionIdx) {
        // The direction index is kept as text; no check limits it to a debit or credit value here.
        this.DirectionIdx = Str.rightTrim(DirectionIdx);
    }

    /**
     * 获取 借贷方向 <br>
     * 借贷方向
     */
    public String getDirectionIdx() {
        return Str.rightTrim(DirectionIdx);
    }

    /**
     * 设置 辅助号 <br>
     * 辅助号
     */
    public void setArticleCode(String ArticleCode) {
        this.ArticleCode = Str.rightTrim(ArticleCode);
    }

    /**
     * 获取 辅助号 <br>
     * 辅助号
     */
    public String getArticleCode() {
        return Str.rightTrim(ArticleCode);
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
     * Copies through the source's getters, so the copied values arrive already right-trimmed.
     * Strings are shared, not cloned, which is harmless because String is immutable. A null
     * argument throws NullPointerException before any field changes.
     */
    public void setSchema(AccVoucherArticleSchema iSchema) {
        this.CenterCode = iSchema.getCenterCode();
        this.AccBookType = iSchema.getAccBookType();
        this.AccBookCode = iSchema.getAccBookCode();
        this.YearMonth = iSchema.getYearMonth();
        this.VoucherNo = iSchema.getVoucherNo();
        this.SuffixNo = iSchema.getSuffixNo();
        this.ItemCode = iSchema.getItemCode();
        this.DirectionIdx = iSchema.getDirectionIdx();
        this.ArticleCode = iSchema.getArticleCode();
        this.Flag = iSchema.getFlag();
    }


}
