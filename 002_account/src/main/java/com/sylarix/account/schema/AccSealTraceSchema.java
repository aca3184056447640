/*
 * Serializable bean for one closing-trace row: book type and code, center, month, closing state
 * and end flag. Setters and getters both route values through Str.rightTrim, so reads see one form
 * however a field got its value. setSchema copies another instance through those getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>表名: 结账轨迹档Schema</p>
 */
public class AccSealTraceSchema implements Serializable {
    /**
     * 账套类型
     */
    private String AccBookType = "";
    /**
     * 账套编码
     */
    private String AccBookCode = "";
    /**
     * 核算中心
     */
    private String CenterCode = "";
    /**
     * 审核年月
     */
    private String YearMonth = "";
    /**
     * 结账状态
     */
    private String SealState = "";
    /**
     * 终止标志
     */
    private String EndFlag = "";

    public void setAccBookType(String AccBookType) {this.AccBookType = Str.rightTrim(AccBookType);}

    public String getAccBookType() {return Str.rightTrim(AccBookType);}

    public void setAccBookCode(String AccBookCode) {this.AccBookCode = Str.rightTrim(AccBookCode);}

    public String getAccBookCode() {return Str.rightTrim(AccBookCode);}

    /**
     * The parameter shadows the field of the same name; this is what makes the assignment reach
     * the field, as in every setter here.
     */
    public void setCenterCode(String CenterCode) {this.CenterCode = Str.rightTrim(CenterCode);}

    public String getCenterCode() {return Str.rightTrim(CenterCode);}

    public void setYearMonth(String YearMonth) {this.YearMonth = Str.rightTrim(YearMonth);}

    public String getYearMonth() {return Str.rightTrim(YearMonth);}

    public void setSealState(String SealState) {this.SealState = Str.rightTrim(SealState);}

    public String getSealState() {return Str.rightTrim(SealState);}

    public void setEndFlag(String EndFlag) {this.EndFlag = Str.rightTrim(EndFlag);}

    public String getEndFlag() {return Str.rightTrim(EndFlag);}

    /**
     * Overwrites all six fields from the source's getters, so the copy holds the source's
     * normalised values. A null source throws NullPointerException before anything changes.
     */
    public void setSchema(AccSealTraceSchema iSchema) {
        AccBookType = iSchema.getAccBookType();
        AccBookCode = iSchema.getAccBookCode();
        CenterCode = iSchema.getCenterCode();
        YearMonth = iSchema.getYearMonth();
        SealState = iSchema.getSealState();
        EndFlag = iSchema.getEndFlag();
    }

}
