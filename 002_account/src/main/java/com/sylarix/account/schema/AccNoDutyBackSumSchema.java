/*
 * Holds one row of fifteen text fields as a serializable value object whose only logic is
 * normalising input. Each ordinary setter stores its argument as Str.rightTrim returns it. Each
 * getter applies the same call again on read. OperateDate alone goes through ChgDate and is cut to
 * ten characters. setSchema fills this object from another instance's getters, and no setter
 * depends on any other having run first.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Every field is a String, so amounts such as RetentionPremium and period values such as YearMonth
 * are held as text and never parsed or range-checked in this class.
 */
public class AccNoDutyBackSumSchema implements Serializable {
    /**
     * 险类代码
     */
    private String ClassCode;
    /**
     * 险种代码
     */
    private String RiskCode;
    /**
     * 括算方式
     */
    private String DrawWay;
    /**
     * 币别
     */
    private String Currency;
    /**
     * 累计自留保费
     */
    private String RetentionPremium;
    /**
     * 中心代码
     */
    private String CenterCode;
    /**
     * 机构代码
     */
    private String BranchCode;
    /**
     * YearMonth
     */
    private String YearMonth;
    /**
     * 账簿类型
     */
    private String AccBookType;
    /**
     * 账簿编码
     */
    private String AccBookCode;
    /**
     * OperatorCode
     */
    private String OperatorCode;
    /**
     * 入机日期
     */
    private String OperateDate;
    /**
     * 管理机构
     */
    private String MakeCom;
    /**
     * ComCode
     */
    private String ComCode;
    /**
     * 标志
     */
    private String Flag;

    /**
     * Every field starts as "" rather than null. A new instance can therefore be read, or passed
     * to another object's setSchema, before any setter runs, and each getter then hands "" to
     * Str.rightTrim instead of null.
     */
    public AccNoDutyBackSumSchema() {
        ClassCode = "";
        RiskCode = "";
        DrawWay = "";
        Currency = "";
        RetentionPremium = "";
        CenterCode = "";
        BranchCode = "";
        YearMonth = "";
        AccBookType = "";
        AccBookCode = "";
        OperatorCode = "";
        OperateDate = "";
        MakeCom = "";
        ComCode = "";
        Flag = "";
    }

    /**
     * The plain setters store Str.rightTrim of the argument, and the matching getter applies
     * Str.rightTrim again. A value is therefore normalised both when it is written and when it is
     * read back.
     */
    public void setClassCode(String ClassCode) {
        this.ClassCode = Str.rightTrim(ClassCode);
    }

    public String getClassCode() {
        return Str.rightTrim(this.ClassCode);
    }

    public void setRiskCode(String RiskCode) {
        this.RiskCode = Str.rightTrim(RiskCode);
    }

    public String getRiskCode() {
        return Str.rightTrim(this.RiskCode);
    }

    public void setDrawWay(String DrawWay) {
        this.DrawWay = Str.rightTrim(DrawWay);
    }

    public String getDrawWay() {
        return Str.rightTrim(this.DrawWay);
    }

    public void setCurrency(String Currency) {
        this.Currency = Str.rightTrim(Currency);
    }

    public String getCurrency() {
        return Str.rightTrim(this.Currency);
    }

    public void setRetentionPremium(String RetentionPremium) {
        this.RetentionPremium = Str.rightTrim(RetentionPremium);
    }

    public String getRetentionPremium() {
        return Str.rightTrim(this.RetentionPremium);
    }

    public void setCenterCode(String CenterCode) {
        this.CenterCode = Str.rightTrim(CenterCode);
    }

    public String getCenterCode() {
        return Str.rightTrim(this.CenterCode);
    }

    public void setBranchCode(String BranchCode) {
        this.BranchCode = Str.rightTrim(BranchCode);
    }

    public String getBranchCode() {
        return Str.rightTrim(this.BranchCode);
    }

    public void setYearMonth(String YearMonth) {
        this.YearMonth = Str.rightTrim(YearMonth);
    }

    public String getYearMonth() {
        return Str.rightTrim(this.YearMonth);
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

    public void setOperatorCode(String OperatorCode) {
        this.OperatorCode = Str.rightTrim(OperatorCode);
    }

    public String getOperatorCode() {
        return Str.rightTrim(this.OperatorCode);
    }

    /**
     * Unlike the other setters, this one first passes the input through a new ChgDate's toFormat
     * and keeps only the leading ten characters of the trimmed result. If toFormat returns null or
     * an empty string, the field is stored as "".
     */
    public void setOperateDate(String OperateDate) {
        ChgDate tChgdate = new ChgDate();
        OperateDate = tChgdate.toFormat(OperateDate);
        if (OperateDate != null && OperateDate.length() != 0) {
            // String.trim strips both ends before the cut. A 19-character formatted result keeps
            // characters 0 through 9. A result that is non-empty but shorter than ten characters
            // after trimming, including one made only of spaces, makes substring throw
            // StringIndexOutOfBoundsException.
            this.OperateDate = OperateDate.trim().substring(0, 10);
        } else {
            this.OperateDate = "";
        }

    }

    public String getOperateDate() {
        return Str.rightTrim(this.OperateDate);
    }

    public void setMakeCom(String MakeCom) {
        this.MakeCom = Str.rightTrim(MakeCom);
    }

    public String getMakeCom() {
        return Str.rightTrim(this.MakeCom);
    }

    public void setComCode(String ComCode) {
        this.ComCode = Str.rightTrim(ComCode);
    }

    public String getComCode() {
        return Str.rightTrim(this.ComCode);
    }

    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag() {
        return Str.rightTrim(this.Flag);
    }

    /**
     * 更新当前Schema为传入值
     */
    public void setSchema(AccNoDutyBackSumSchema ASchema) {
        // Fields are assigned directly, not through this object's setters. OperateDate is copied
        // as the source's getter returns it and is not passed through ChgDate again. A null
        // argument throws NullPointerException on this line, before any field has changed.
        this.ClassCode = ASchema.getClassCode();
        this.RiskCode = ASchema.getRiskCode();
        this.DrawWay = ASchema.getDrawWay();
        this.Currency = ASchema.getCurrency();
        this.RetentionPremium = ASchema.getRetentionPremium();
        this.CenterCode = ASchema.getCenterCode();
        this.BranchCode = ASchema.getBranchCode();
        this.YearMonth = ASchema.getYearMonth();
        this.AccBookType = ASchema.getAccBookType();
        this.AccBookCode = ASchema.getAccBookCode();
        this.OperatorCode = ASchema.getOperatorCode();
        this.OperateDate = ASchema.getOperateDate();
        this.MakeCom = ASchema.getMakeCom();
        this.ComCode = ASchema.getComCode();
        this.Flag = ASchema.getFlag();
    }
}
