package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccMonthTraceSchema
    implements Serializable {

    private String CenterCode = "";
    private String AccBookType = "";
    private String AccBookCode = "";
    /**
     * YearMonth and ConvYearMonth are kept as free text; nothing here checks their format or that
     * they name a real month.
     */
    private String YearMonth = "";
    private String AccMonthStat = "";
    private String ConvYearMonth = "";
    /**
     * NumOrder is stored as a string, so any numeric ordering or arithmetic must parse it first.
     * Compared as strings, "10" sorts before "9".
     */
    private String NumOrder = "";
    private String Flag = "";



    public void setCenterCode(String CenterCode) {
        this.CenterCode = Str.rightTrim(CenterCode);
    }
    public String getCenterCode() {
        return Str.rightTrim(this.CenterCode);
    }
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
    public void setYearMonth(String YearMonth) {
        this.YearMonth = Str.rightTrim(YearMonth);
    }
    public String getYearMonth() {
        return Str.rightTrim(this.YearMonth);
    }
    public void setAccMonthStat(String AccMonthStat) {
        this.AccMonthStat = Str.rightTrim(AccMonthStat);
    }
    public String getAccMonthStat() {
        return Str.rightTrim(this.AccMonthStat);
    }
    public void setConvYearMonth(String ConvYearMonth) {
        this.ConvYearMonth = Str.rightTrim(ConvYearMonth);
    }
    public String getConvYearMonth() {
        return Str.rightTrim(this.ConvYearMonth);
    }
    public void setNumOrder(String NumOrder) {
        this.NumOrder = Str.rightTrim(NumOrder);
    }
    public String getNumOrder() {
        return Str.rightTrim(this.NumOrder);
    }
    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }
    public String getFlag() {
        return Str.rightTrim(this.Flag);
    }

    /**
    * 使用另外一个 AccMonthTraceSchema 对象给 Schema 赋值
    * @param: aAccMonthTraceSchema AccMonthTraceSchema
    **/
    public void setSchema(AccMonthTraceSchema aAccMonthTraceSchema) {
        // Fields are assigned directly from the source's getters. A null source throws
        // NullPointerException on this line and leaves this instance unchanged.
        this.CenterCode = aAccMonthTraceSchema.getCenterCode();
        this.AccBookType = aAccMonthTraceSchema.getAccBookType();
        this.AccBookCode = aAccMonthTraceSchema.getAccBookCode();
        this.YearMonth = aAccMonthTraceSchema.getYearMonth();
        this.AccMonthStat = aAccMonthTraceSchema.getAccMonthStat();
        this.ConvYearMonth = aAccMonthTraceSchema.getConvYearMonth();
        this.NumOrder = aAccMonthTraceSchema.getNumOrder();
        this.Flag = aAccMonthTraceSchema.getFlag();
    }

}
