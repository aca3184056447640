/*
 * Holds one balance row of nine String fields: month, centre, branch, item, class, car sort, two
 * amounts and a flag. All nine pass through Str.rightTrim when stored and when read. setSchema
 * copies every field from another instance through its getters. Fields start as "", so an unset
 * field reads "" rather than null.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccItemBalanceSchema implements Serializable {
    private String YearMonth = "";
    private String CenterCode = "";
    private String BranchCode = "";
    private String ItemCode = "";
    private String ClassCode = "";
    private String CarSort = "";
    /**
     * BalanceDest and HeadBalanceDest hold amounts as text. Callers must parse them before doing
     * arithmetic.
     */
    private String BalanceDest = "";
    private String HeadBalanceDest = "";
    private String Flag = "";


    public void setYearMonth(String YearMonth) {
        this.YearMonth = Str.rightTrim(YearMonth);
    }

    public String getYearMonth() {
        return Str.rightTrim(YearMonth);
    }

    public void setCenterCode(String CenterCode) {
        this.CenterCode = Str.rightTrim(CenterCode);
    }

    public String getCenterCode() {
        return Str.rightTrim(CenterCode);
    }

    public void setBranchCode(String BranchCode) {
        this.BranchCode = Str.rightTrim(BranchCode);
    }

    public String getBranchCode() {
        return Str.rightTrim(BranchCode);
    }

    public void setItemCode(String ItemCode) {
        this.ItemCode = Str.rightTrim(ItemCode);
    }

    public String getItemCode() {
        return Str.rightTrim(ItemCode);
    }

    public void setClassCode(String ClassCode) {
        this.ClassCode = Str.rightTrim(ClassCode);
    }

    public String getClassCode() {
        return Str.rightTrim(ClassCode);
    }

    public void setCarSort(String CarSort) {
        this.CarSort = Str.rightTrim(CarSort);
    }

    public String getCarSort() {
        return Str.rightTrim(CarSort);
    }

    /**
     * The amount is stored after Str.rightTrim only. A non-numeric string is accepted without
     * error.
     */
    public void setBalanceDest(String BalanceDest) {
        this.BalanceDest = Str.rightTrim(BalanceDest);
    }

    public String getBalanceDest() {
        return Str.rightTrim(BalanceDest);
    }

    /**
     * A separate amount from BalanceDest. Setting one never changes the other.
     */
    public void setHeadBalanceDest(String HeadBalanceDest) {
        this.HeadBalanceDest = Str.rightTrim(HeadBalanceDest);
    }

    public String getHeadBalanceDest() {
        return Str.rightTrim(HeadBalanceDest);
    }

    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag() {
        return Str.rightTrim(Flag);
    }

    /**
     * Overwrites all nine fields from iSchema, so a field the source never set becomes "" here. A
     * null iSchema throws NullPointerException on the first getter call, leaving this object
     * unchanged.
     */
    public void setSchema(AccItemBalanceSchema iSchema) {
        this.YearMonth = iSchema.getYearMonth();
        this.CenterCode = iSchema.getCenterCode();
        this.BranchCode = iSchema.getBranchCode();
        this.ItemCode = iSchema.getItemCode();
        this.ClassCode = iSchema.getClassCode();
        this.CarSort = iSchema.getCarSort();
        this.BalanceDest = iSchema.getBalanceDest();
        this.HeadBalanceDest = iSchema.getHeadBalanceDest();
        this.Flag = iSchema.getFlag();

    }
}
