/*
 * Serializable bean for one full segment description row. It combines the book type and code,
 * center and item with a segment column, its value code and name, and a column code and value,
 * followed by a valid status and a flag. Every setter stores its argument after Str.rightTrim, and
 * every getter returns the field after Str.rightTrim. Values copied in by setSchema, or left at
 * their "" defaults, therefore read back the same way as values set directly. No serialVersionUID
 * is declared, so the runtime derives one from the class shape, and changing the fields can change
 * it.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>表名: 辅段完整描述档Schema</p>
 * <p>表功能: 定义了完整的辅段描述信息</p>
 */
public class AccSegmentDescSchema implements Serializable {
    /**
     * 账套类型
     */
    private String AccBookType = "";
    /**
     * 账套代码
     */
    private String AccBookCode = "";
    /**
     * 核算中心代码
     */
    private String CenterCode = "";
    /**
     * 科目编码
     */
    private String ItemCode = "";
    /**
     * 辅段代码
     */
    private String SegmentCol = "";
    /**
     * 段值编码
     */
    private String ValueCode = "";
    /**
     * 段值描述
     */
    private String ValueName = "";
    /**
     * 字段代码
     */
    private String ColCode = "";
    /**
     * 字段取值
     */
    private String ColValue = "";
    /**
     * 有效标志
     */
    private String ValidStatus = "";
    /**
     * 标志位
     */
    private String Flag = "";

    public void setAccBookType(String AccBookType) {this.AccBookType = Str.rightTrim(AccBookType);}

    public String getAccBookType() {return Str.rightTrim(AccBookType);}

    public void setAccBookCode(String AccBookCode) {this.AccBookCode = Str.rightTrim(AccBookCode);}

    public String getAccBookCode() {return Str.rightTrim(AccBookCode);}

    /**
     * The parameter shadows the field of the same name; this is what routes the assignment to the
     * field, as in every setter here.
     */
    public void setCenterCode(String CenterCode) {this.CenterCode = Str.rightTrim(CenterCode);}

    public String getCenterCode() {return Str.rightTrim(CenterCode);}

    public void setItemCode(String ItemCode) {this.ItemCode = Str.rightTrim(ItemCode);}

    public String getItemCode() {return Str.rightTrim(ItemCode);}

    public void setSegmentCol(String SegmentCol) {this.SegmentCol = Str.rightTrim(SegmentCol);}

    public String getSegmentCol() {return Str.rightTrim(SegmentCol);}

    public void setValueCode(String ValueCode) {this.ValueCode = Str.rightTrim(ValueCode);}

    public String getValueCode() {return Str.rightTrim(ValueCode);}

    public void setValueName(String ValueName) {this.ValueName = Str.rightTrim(ValueName);}

    public String getValueName() {return Str.rightTrim(ValueName);}

    public void setColCode(String ColCode) {this.ColCode = Str.rightTrim(ColCode);}

    public String getColCode() {return Str.rightTrim(ColCode);}

    public void setColValue(String ColValue) {this.ColValue = Str.rightTrim(ColValue);}

    public String getColValue() {return Str.rightTrim(ColValue);}

    /**
     * The status is stored as text after Str.rightTrim; this class does not check it against any
     * set of allowed values.
     */
    public void setValidStatus(String ValidStatus) {this.ValidStatus = Str.rightTrim(ValidStatus);}

    public String getValidStatus() {return Str.rightTrim(ValidStatus);}

    public void setFlag(String Flag) {this.Flag = Str.rightTrim(Flag);}

    public String getFlag() {return Str.rightTrim(Flag);}

    /**
     * Writes all eleven fields directly from the source's getters instead of calling this
     * instance's setters. Each value has already passed Str.rightTrim when the source returned it.
     * A null source throws NullPointerException before any field is overwritten. The strings are
     * immutable, so later changes to either instance do not show in the other.
     */
    public void setSchema(AccSegmentDescSchema iSchema) {
        AccBookType = iSchema.getAccBookType();
        AccBookCode = iSchema.getAccBookCode();
        CenterCode = iSchema.getCenterCode();
        ItemCode = iSchema.getItemCode();
        SegmentCol = iSchema.getSegmentCol();
        ValueCode = iSchema.getValueCode();
        ValueName = iSchema.getValueName();
        ColCode = iSchema.getColCode();
        ColValue = iSchema.getColValue();
        ValidStatus = iSchema.getValidStatus();
        Flag = iSchema.getFlag();
    }

}
