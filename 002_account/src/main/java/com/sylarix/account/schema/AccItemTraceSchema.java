/*
 * Carries one configuration row for an accounting item, identified in its fields by book type,
 * book code, year-month, center and item code, as thirteen String fields that start out empty.
 * Each setter and getter routes its value through Str.rightTrim, both when storing and again when
 * reading, so callers always receive the result of that call rather than the raw stored text.
 * setSchema fills every field of this instance from another instance, so a caller can copy a row
 * into an existing object instead of building a new one.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * 会计循环体段配置表
 */
public class AccItemTraceSchema implements Serializable {
    /**
     * 会计体系类型
     */
    private String AccBookType = "";
    /**
     * 会计体系代码
     */
    private String AccBookCode = "";
    /**
     * 年月
     */
    private String YearMonth = "";
    /**
     * 中心代码
     */
    private String CenterCode = "";
    /**
     * 经济项目代码
     */
    private String ItemCode = "";
    /**
     * 经济项目名称
     */
    private String ItemName = "";
    /**
     * 末级节点标记
     */
    private String EndFlag = "";
    /**
     * 底层关联字段
     */
    private String RelateSegmentCol = "";
    /**
     * 凭证输出字段
     */
    private String PrintSegmentCol = "";
    /**
     * 有效状态
     */
    private String ValidStatus = "";
    /**
     * 科目属性
     */
    private String ItemAttribute = "";
    /**
     * 余额方向
     */
    private String BalanceDirection = "";
	/**
	 * 当前使用标记
	 */
    private String Flag = "";

    /**
     * Setters accept any String; nothing here checks length, format or allowed values, so any
     * validation has to happen before the call.
     */
    public void setAccBookType(String AccBookType) {
        this.AccBookType = Str.rightTrim(AccBookType);
    }

    public String getAccBookType() {
        return Str.rightTrim(this.AccBookType);
    }

    public void setAccBookCode(String AccBookCode) {
        this.AccBookCode = Str.rightTrim(AccBookCode);
    }

    public String getAccBookCode() {
        return Str.rightTrim(this.AccBookCode);
    }

    /**
     * YearMonth is kept as plain text after Str.rightTrim; unlike the dates in
     * AccItemValidateSchema, it is not passed through ChgDate or cut to a fixed length.
     */
    public void setYearMonth(String YearMonth) {
        this.YearMonth = Str.rightTrim(YearMonth);
    }

    public String getYearMonth() {
        return Str.rightTrim(this.YearMonth);
    }

    public void setCenterCode(String CenterCode) {
        this.CenterCode = Str.rightTrim(CenterCode);
    }

    public String getCenterCode() {
        return Str.rightTrim(this.CenterCode);
    }

    public void setItemCode(String ItemCode) {
        this.ItemCode = Str.rightTrim(ItemCode);
    }

    public String getItemCode() {
        return Str.rightTrim(this.ItemCode);
    }

    public void setItemName(String ItemName) {
        this.ItemName = Str.rightTrim(ItemName);
    }

    public String getItemName() {
        return Str.rightTrim(this.ItemName);
    }

    public void setEndFlag(String EndFlag) {
        this.EndFlag = Str.rightTrim(EndFlag);
    }

    public String getEndFlag() {
        return Str.rightTrim(this.EndFlag);
    }

    public void setRelateSegmentCol(String RelateSegmentCol) {
        this.RelateSegmentCol = Str.rightTrim(RelateSegmentCol);
    }

    public String getRelateSegmentCol() {
        return Str.rightTrim(this.RelateSegmentCol);
    }

    public void setPrintSegmentCol(String PrintSegmentCol) {
        this.PrintSegmentCol = Str.rightTrim(PrintSegmentCol);
    }

    public String getPrintSegmentCol() {
        return Str.rightTrim(this.PrintSegmentCol);
    }

    public void setValidStatus(String ValidStatus) {
        this.ValidStatus = Str.rightTrim(ValidStatus);
    }

    public String getValidStatus() {
        return Str.rightTrim(this.ValidStatus);
    }

    public void setItemAttribute(String ItemAttribute) {
        this.ItemAttribute = Str.rightTrim(ItemAttribute);
    }

    public String getItemAttribute() {
        return Str.rightTrim(this.ItemAttribute);
    }

    public void setBalanceDirection(String BalanceDirection) {
        this.BalanceDirection = Str.rightTrim(BalanceDirection);
    }

    public String getBalanceDirection() {
        return Str.rightTrim(this.BalanceDirection);
    }

	/**
	 * Flag follows the same right-trim rule on both sides as the other fields, and setSchema
	 * copies it last.
	 */
	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim( Flag);
	}

	public String getFlag() {
		return Str.rightTrim( this.Flag);
	}

    /**
     * @param aSchema AccItemTraceSchema
     */
    public void setSchema(AccItemTraceSchema aSchema) {
        // Copies through the getters, so each value arrives already processed by Str.rightTrim,
        // and both objects end up holding the same immutable String references. A null aSchema
        // throws NullPointerException on this first call, before any field changes.
        this.AccBookType = aSchema.getAccBookType();
        this.AccBookCode = aSchema.getAccBookCode();
        this.YearMonth = aSchema.getYearMonth();
        this.CenterCode = aSchema.getCenterCode();
        this.ItemCode = aSchema.getItemCode();
        this.ItemName = aSchema.getItemName();
        this.EndFlag = aSchema.getEndFlag();
        this.RelateSegmentCol = aSchema.getRelateSegmentCol();
        this.PrintSegmentCol = aSchema.getPrintSegmentCol();
        this.ValidStatus = aSchema.getValidStatus();
        this.ItemAttribute = aSchema.getItemAttribute();
        this.BalanceDirection = aSchema.getBalanceDirection();
        this.Flag = aSchema.getFlag();
    }


}
