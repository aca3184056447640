/*
 * Serializable bean for one segment default row. It has book type and code, center, branch,
 * receipt type, item code and pay way, plus a segment column with its value code and value name.
 * Every setter stores its argument after Str.rightTrim, and every getter applies Str.rightTrim
 * again on read. setSchema copies another instance through those getters. With no serialVersionUID
 * declared, the runtime computes one from the class shape, so changing the fields can change that
 * value and break reading of older serialized instances.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>表名: 辅段默认值配置档Schema</p>
 * <p>表功能: 定义了辅段默认值配置信息</p>
 */
public class AccSegmentDefaultSchema implements Serializable {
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
     * 机构代码
     */
    private String BranchCode = "";
    /**
     * 保单类型（险种）
     */
    private String ReceiptType = "";
    /**
     * 科目编码
     */
    private String ItemCode = "";
    /**
     * 记帐依据
     */
    private String PayWay = "";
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

    public void setAccBookType(String AccBookType) {this.AccBookType = Str.rightTrim(AccBookType);}

    public String getAccBookType() {return Str.rightTrim(AccBookType);}

    public void setAccBookCode(String AccBookCode) {this.AccBookCode = Str.rightTrim(AccBookCode);}

    public String getAccBookCode() {return Str.rightTrim(AccBookCode);}

    public void setCenterCode(String CenterCode) {this.CenterCode = Str.rightTrim(CenterCode);}

    public String getCenterCode() {return Str.rightTrim(CenterCode);}

    /**
     * The parameter shares the field's name, so the this qualifier is needed here and in each
     * other setter.
     */
    public void setBranchCode(String BranchCode) {this.BranchCode = Str.rightTrim(BranchCode);}

    public String getBranchCode() {return Str.rightTrim(BranchCode);}

    public void setReceiptType(String ReceiptType) {this.ReceiptType = Str.rightTrim(ReceiptType);}

    public String getReceiptType() {return Str.rightTrim(ReceiptType);}

    public void setItemCode(String ItemCode) {this.ItemCode = Str.rightTrim(ItemCode);}

    public String getItemCode() {return Str.rightTrim(ItemCode);}

    public void setPayWay(String PayWay) {this.PayWay = Str.rightTrim(PayWay);}

    public String getPayWay() {return Str.rightTrim(PayWay);}

    public void setSegmentCol(String SegmentCol) {this.SegmentCol = Str.rightTrim(SegmentCol);}

    public String getSegmentCol() {return Str.rightTrim(SegmentCol);}

    /**
     * A null argument is handed to Str.rightTrim as is; how it is stored depends on that call, not
     * on this class.
     */
    public void setValueCode(String ValueCode) {this.ValueCode = Str.rightTrim(ValueCode);}

    public String getValueCode() {return Str.rightTrim(ValueCode);}

    public void setValueName(String ValueName) {this.ValueName = Str.rightTrim(ValueName);}

    public String getValueName() {return Str.rightTrim(ValueName);}

    /**
     * Copies all ten fields straight into this instance, using the source's getters. Each copied
     * value has therefore passed Str.rightTrim once on the way out. A null source throws
     * NullPointerException at the first getter, leaving this instance unchanged.
     */
    public void setSchema(AccSegmentDefaultSchema iSchema) {
        AccBookType = iSchema.getAccBookType();
        AccBookCode = iSchema.getAccBookCode();
        CenterCode = iSchema.getCenterCode();
        BranchCode = iSchema.getBranchCode();
        ReceiptType = iSchema.getReceiptType();
        ItemCode = iSchema.getItemCode();
        PayWay = iSchema.getPayWay();
        SegmentCol = iSchema.getSegmentCol();
        ValueCode = iSchema.getValueCode();
        ValueName = iSchema.getValueName();
    }

}
