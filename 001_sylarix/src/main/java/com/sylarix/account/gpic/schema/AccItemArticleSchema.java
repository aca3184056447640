/*
 * Records how an account item with a direction index links to a controlled item, scoped by budget
 * month, account-book type and code, and center, as ten string fields. Each setter stores the
 * argument after Str.rightTrim, and each getter applies Str.rightTrim again on read. setSchema
 * pulls all ten values from another instance's getters and overwrites this one. Nothing here
 * checks individual values or their consistency with each other, so keys arriving from other
 * records are kept as given.
 */
package com.sylarix.account.gpic.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccItemArticleSchema implements Serializable {
    /** 科目代码 */
    private String ItemCode;
    /** 方向索引号 */
    private String DirectionIdx;
    /** 受控项代码 */
    private String ArticleCode;
    /** 对账标记 */
    private String ArticleNo;
    /** 预算月 */
    private String YearMonth;
    /** 账簿类型 */
    private String AccBookType;
    /** 账簿代码 */
    private String AccBookCode;
    /** 中心编码 */
    private String CenterCode;
    /** 有效状态 */
    private String ValidStatus;
    /** 标志字段 */
    private String Flag;

    /**
     * All ten fields start as "", so getters on a new object process an empty string rather than
     * null.
     */
    public AccItemArticleSchema() {
        ItemCode = "";
        DirectionIdx = "";
        ArticleCode = "";
        ArticleNo = "";
        YearMonth = "";
        AccBookType = "";
        AccBookCode = "";
        CenterCode = "";
        ValidStatus = "";
        Flag = "";
    }

    /**
     * 科目代码
     **/
    public void setItemCode(String ItemCode) {
        this.ItemCode = Str.rightTrim(ItemCode);
    }

    public String getItemCode() {
        return Str.rightTrim(this.ItemCode);
    }

    /**
     * 方向索引号
     **/
    public void setDirectionIdx(String DirectionIdx) {
        this.DirectionIdx = Str.rightTrim(DirectionIdx);
    }

    public String getDirectionIdx() {
        return Str.rightTrim(this.DirectionIdx);
    }

    /**
     * 受控项代码
     **/
    public void setArticleCode(String ArticleCode) {
        this.ArticleCode = Str.rightTrim(ArticleCode);
    }

    public String getArticleCode() {
        return Str.rightTrim(this.ArticleCode);
    }

    /**
     * 对账标记
     **/
    public void setArticleNo(String ArticleNo) {
        // ArticleNo is stored with no format check; the setter accepts any string.
        this.ArticleNo = Str.rightTrim(ArticleNo);
    }

    public String getArticleNo() {
        return Str.rightTrim(this.ArticleNo);
    }

    /**
     * 预算月
     **/
    public void setYearMonth(String YearMonth) {
        // YearMonth is free text here; it is not parsed as a year or a month, so malformed input
        // is stored unchanged apart from Str.rightTrim.
        this.YearMonth = Str.rightTrim(YearMonth);
    }

    public String getYearMonth() {
        return Str.rightTrim(this.YearMonth);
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
     * 中心编码
     **/
    public void setCenterCode(String CenterCode) {
        // CenterCode is only stored here; nothing ties it to the account-book fields, so any
        // combination can be set.
        this.CenterCode = Str.rightTrim(CenterCode);
    }

    public String getCenterCode() {
        return Str.rightTrim(this.CenterCode);
    }

    /**
     * 有效状态
     **/
    public void setValidStatus(String ValidStatus) {
        this.ValidStatus = Str.rightTrim(ValidStatus);
    }

    public String getValidStatus() {
        return Str.rightTrim(this.ValidStatus);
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
     * Copies field by field from iSchema's getters. String is immutable and this object's fields
     * are reassigned, so later edits to either instance stay separate. A null argument throws
     * NullPointerException.
     */
    public void setSchema(AccItemArticleSchema iSchema) {
        this.ItemCode = iSchema.getItemCode();
        this.DirectionIdx = iSchema.getDirectionIdx();
        this.ArticleCode = iSchema.getArticleCode();
        this.ArticleNo = iSchema.getArticleNo();
        this.YearMonth = iSchema.getYearMonth();
        this.AccBookType = iSchema.getAccBookType();
        this.AccBookCode = iSchema.getAccBookCode();
        this.CenterCode = iSchema.getCenterCode();
        this.ValidStatus = iSchema.getValidStatus();
        this.Flag = iSchema.getFlag();
    }

}
