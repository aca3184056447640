/*
 * Serializable bean for one segment value row: book type, center, item code, segment column, value
 * code, value name and a flag. Setters store values after Str.rightTrim, and getters apply
 * Str.rightTrim again on read. setSchema copies another instance through those getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>表名: 辅段段值信息档Schema</p>
 * <p>表功能: 定义了辅段数据信息</p>
 */
public class AccSegmentValueSchema implements Serializable {
    /**
     * 账套类型
     */
    private String AccBookType = "";
    /**
     * 核算中心
     */
    private String CenterCode = "";
    /**
     * 科目代码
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
     * 标志位
     */
    private String Flag = "";

    public void setAccBookType(String AccBookType) {this.AccBookType = Str.rightTrim(AccBookType);}

    public String getAccBookType() {return Str.rightTrim(AccBookType);}

    /**
     * The parameter has the field's exact name, so the this qualifier is required for the
     * assignment to reach the field, here and in each other setter.
     */
    public void setCenterCode(String CenterCode) {this.CenterCode = Str.rightTrim(CenterCode);}

    public String getCenterCode() {return Str.rightTrim(CenterCode);}

    public void setItemCode(String ItemCode) {this.ItemCode = Str.rightTrim(ItemCode);}

    public String getItemCode() {return Str.rightTrim(ItemCode);}

    public void setSegmentCol(String SegmentCol) {this.SegmentCol = Str.rightTrim(SegmentCol);}

    public String getSegmentCol() {return Str.rightTrim(SegmentCol);}

    public void setValueCode(String ValueCode) {this.ValueCode = Str.rightTrim(ValueCode);}

    /**
     * Reading through Str.rightTrim means the "" default, or a value placed by setSchema, comes
     * back in the same form as one stored through the setter.
     */
    public String getValueCode() {return Str.rightTrim(ValueCode);}

    public void setValueName(String ValueName) {this.ValueName = Str.rightTrim(ValueName);}

    public String getValueName() {return Str.rightTrim(ValueName);}

    public void setFlag(String Flag) {this.Flag = Str.rightTrim(Flag);}

    public String getFlag() {return Str.rightTrim(Flag);}

    /**
     * Overwrites all seven fields from the source's getters. A null source throws
     * NullPointerException before any field changes.
     */
    public void setSchema(AccSegmentValueSchema iSchema) {
        AccBookType = iSchema.getAccBookType();
        CenterCode = iSchema.getCenterCode();
        ItemCode = iSchema.getItemCode();
        SegmentCol = iSchema.getSegmentCol();
        ValueCode = iSchema.getValueCode();
        ValueName = iSchema.getValueName();
        Flag = iSchema.getFlag();
    }

}
