/*
 * Serializable bean for one column-description row, holding a book type, a column code, its name
 * and a flag. Setters and getters both pass values through Str.rightTrim.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>表名: 凭证字体描述档Schema</p>
 * <p>表功能: 定义了凭证字体描述信息</p>
 */
public class AccSourceCodeDescSchema implements Serializable {
    /**
     * 账套类型
     */
    private String AccBookType = "";
    /**
     * 字段代码
     */
    private String ColCode = "";
    /**
     * 字段名称
     */
    private String ColName = "";
    /**
     * 标志位
     */
    private String Flag = "";

    public void setAccBookType(String AccBookType) {this.AccBookType = Str.rightTrim(AccBookType);}

    public String getAccBookType() {return Str.rightTrim(AccBookType);}

    public void setColCode(String ColCode) {this.ColCode = Str.rightTrim(ColCode);}

    public String getColCode() {return Str.rightTrim(ColCode);}

    public void setColName(String ColName) {this.ColName = Str.rightTrim(ColName);}

    /**
     * Values left at the "" default or copied in by setSchema also pass Str.rightTrim here, so
     * every read returns the same form.
     */
    public String getColName() {return Str.rightTrim(ColName);}

    public void setFlag(String Flag) {this.Flag = Str.rightTrim(Flag);}

    public String getFlag() {return Str.rightTrim(Flag);}

    /**
     * Overwrites all four fields from the source's getters. A null source throws
     * NullPointerException before any change.
     */
    public void setSchema(AccSourceCodeDescSchema iSchema) {
        AccBookType = iSchema.getAccBookType();
        ColCode = iSchema.getColCode();
        ColName = iSchema.getColName();
        Flag = iSchema.getFlag();
    }

}
