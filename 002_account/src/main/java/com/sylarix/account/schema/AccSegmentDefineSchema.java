/*
 * Serializable bean for one segment definition row: book type, segment column, segment name, two
 * lengths, a segment flag and a general flag. Setters and getters both pass values through
 * Str.rightTrim. setSchema copies another instance through those getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>表名: 辅段定义档Schema</p>
 * <p>表功能: 定义了辅段信息</p>
 */
public class AccSegmentDefineSchema implements Serializable {
    /**
     * 账套类型
     */
    private String AccBookType = "";
    /**
     * 辅段代码
     */
    private String SegmentCol = "";
    /**
     * 辅段名称
     */
    private String SegmentName = "";
    /**
     * 辅段定义-字段长度
     */
    private String SegmentColLen = "";
    /**
     * 辅段定义-长度
     */
    private String SegmentLen = "";
    /**
     * 辅段标识
     */
    private String SegmentFlag = "";
    /**
     * 标志位
     */
    private String Flag = "";

    public void setAccBookType(String AccBookType) {this.AccBookType = Str.rightTrim(AccBookType);}

    public String getAccBookType() {return Str.rightTrim(AccBookType);}

    public void setSegmentCol(String SegmentCol) {this.SegmentCol = Str.rightTrim(SegmentCol);}

    public String getSegmentCol() {return Str.rightTrim(SegmentCol);}

    public void setSegmentName(String SegmentName) {this.SegmentName = Str.rightTrim(SegmentName);}

    public String getSegmentName() {return Str.rightTrim(SegmentName);}

    /**
     * Both lengths are held as text, and nothing in this class parses them. Any numeric
     * conversion, and any failure on a non-numeric value, is left to code that reads them.
     */
    public void setSegmentColLen(String SegmentColLen) {this.SegmentColLen = Str.rightTrim(SegmentColLen);}

    /**
     * Normalising again on read means the "" default and values copied in by setSchema come out
     * the same way as values stored through a setter.
     */
    public String getSegmentColLen() {return Str.rightTrim(SegmentColLen);}

    public void setSegmentLen(String SegmentLen) {this.SegmentLen = Str.rightTrim(SegmentLen);}

    public String getSegmentLen() {return Str.rightTrim(SegmentLen);}

    public void setSegmentFlag(String SegmentFlag) {this.SegmentFlag = Str.rightTrim(SegmentFlag);}

    public String getSegmentFlag() {return Str.rightTrim(SegmentFlag);}

    public void setFlag(String Flag) {this.Flag = Str.rightTrim(Flag);}

    public String getFlag() {return Str.rightTrim(Flag);}

    /**
     * Overwrites all seven fields from the source's getters, so the copy holds the normalised
     * values. A null source throws NullPointerException before anything changes.
     */
    public void setSchema(AccSegmentDefineSchema iSchema) {
        AccBookType = iSchema.getAccBookType();
        SegmentCol = iSchema.getSegmentCol();
        SegmentName = iSchema.getSegmentName();
        SegmentColLen = iSchema.getSegmentColLen();
        SegmentLen = iSchema.getSegmentLen();
        SegmentFlag = iSchema.getSegmentFlag();
        Flag = iSchema.getFlag();
    }

}
