/*
 * Holds one interface exchange record as twelve string columns, among them an XML payload in
 * Contents and a processing count in DealNum. Setters and getters route every value through
 * Str.rightTrim, and setSchema copies a whole record from another instance.
 * PrpIfaceExchangeBakSchema declares the same columns and has a setSchema overload that reads this
 * class's getters, so the two classes must keep matching fields.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

//程序名称：PrpIfaceExchangeSchema.java
//程序功能：Schema文件
public class PrpIfaceExchangeSchema implements Serializable {
    // @Fields
    private String Id;	// 主键ID 主键ID
    private String TypeCode;	// 标示代码 01-信息组
    private String SynCode;	// 同步代码 同步代码
    private String Contents;	// ClOB格式，用来放xml 内容
    /**
     * DealNum stays a string. Counting up needs the caller to parse and rewrite it, and nothing
     * here keeps it numeric.
     */
    private String DealNum;	// 次数从1开始，每处理多1次累加
    private String Freeitem1;	// 同步到EN保全项目编码
    private String Freeitem2;	// 同步日期
    private String Freeitem3;	// 同步标志
    private String Freeitem4;	// 自由字段
    private String Freeitem5;	// 自由字段
    private String Ts;
    private String Dr;

    /**
     * Every column starts as "", so a record that is never set yields empty strings from its
     * getters, not null.
     */
    public PrpIfaceExchangeSchema() {
        Id = "";
        TypeCode = "";
        SynCode = "";
        Contents = "";
        DealNum = "";
        Freeitem1 = "";
        Freeitem2 = "";
        Freeitem3 = "";
        Freeitem4 = "";
        Freeitem5 = "";
        Ts = "";
        Dr = "";
    }

    public void setId(String Id) {
        this.Id = Str.rightTrim(Id);
    }

    public String getId() {
        return Str.rightTrim(Id);
    }

    public void setTypeCode(String TypeCode) {
        this.TypeCode = Str.rightTrim(TypeCode);
    }

    public String getTypeCode() {
        return Str.rightTrim(TypeCode);
    }

    public void setSynCode(String SynCode) {
        this.SynCode = Str.rightTrim(SynCode);
    }

    public String getSynCode() {
        return Str.rightTrim(SynCode);
    }

    /**
     * Contents may carry a whole XML document. Str.rightTrim runs on it here and again in
     * getContents, once per write and once per read.
     */
    public void setContents(String Contents) {
        this.Contents = Str.rightTrim(Contents);
    }

    /**
     * Applies Str.rightTrim again to a value the setter already trimmed. A value placed by
     * setContents or by setSchema therefore comes back in the same form.
     */
    public String getContents() {
        return Str.rightTrim(Contents);
    }

    public void setDealNum(String DealNum) {
        this.DealNum = Str.rightTrim(DealNum);
    }

    public String getDealNum() {
        return Str.rightTrim(DealNum);
    }

    public void setFreeitem1(String Freeitem1) {
        this.Freeitem1 = Str.rightTrim(Freeitem1);
    }

    public String getFreeitem1() {
        return Str.rightTrim(Freeitem1);
    }

    public void setFreeitem2(String Freeitem2) {
        this.Freeitem2 = Str.rightTrim(Freeitem2);
    }

    public String getFreeitem2() {
        return Str.rightTrim(Freeitem2);
    }

    public void setFreeitem3(String Freeitem3) {
        this.Freeitem3 = Str.rightTrim(Freeitem3);
    }

    public String getFreeitem3() {
        return Str.rightTrim(Freeitem3);
    }

    public void setFreeitem4(String Freeitem4) {
        this.Freeitem4 = Str.rightTrim(Freeitem4);
    }

    public String getFreeitem4() {
        return Str.rightTrim(Freeitem4);
    }

    public void setFreeitem5(String Freeitem5) {
        this.Freeitem5 = Str.rightTrim(Freeitem5);
    }

    public String getFreeitem5() {
        return Str.rightTrim(Freeitem5);
    }

    public void setTs(String Ts) {
        this.Ts = Str.rightTrim(Ts);
    }

    public String getTs() {
        return Str.rightTrim(Ts);
    }

    public void setDr(String Dr) {
        this.Dr = Str.rightTrim(Dr);
    }

    public String getDr() {
        return Str.rightTrim(Dr);
    }

    /**
     * Copies all twelve fields through the source's getters, so each value is right-trimmed once
     * more. A null source throws NullPointerException at the first getter, before any field
     * changes.
     */
    public void setSchema(PrpIfaceExchangeSchema iSchema) {
        this.Id = iSchema.getId();
        this.TypeCode = iSchema.getTypeCode();
        this.SynCode = iSchema.getSynCode();
        this.Contents = iSchema.getContents();
        this.DealNum = iSchema.getDealNum();
        this.Freeitem1 = iSchema.getFreeitem1();
        this.Freeitem2 = iSchema.getFreeitem2();
        this.Freeitem3 = iSchema.getFreeitem3();
        this.Freeitem4 = iSchema.getFreeitem4();
        this.Freeitem5 = iSchema.getFreeitem5();
        this.Ts = iSchema.getTs();
        this.Dr = iSchema.getDr();
    }
}
