/*
 * Holds nine string columns of a reserve record as a serializable value object. Each setter passes
 * its argument through Str.rightTrim before storing it, and each getter passes the stored value
 * through Str.rightTrim again, so values are normalized both on the way in and on the way out.
 * setSchema fills one instance from another through those getters, and no call order is required.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class PrpJreserveSchema implements Serializable {
    /**
     * Each field starts as an empty string rather than null, so a freshly constructed instance can
     * be read before any setter runs.
     */
    private String ClassCode = "";
    private String RiskCode = "";
    private String LimitYear = "";
    private String ReserveTerm = "";
    private String Currency = "";
    private String ReserveMoney = "";
    private String Profit = "";
    private String ComCode = "";
    private String Flag = "";
    public PrpJreserveSchema() {
    }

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

    public void setLimitYear(String LimitYear) {
        this.LimitYear = Str.rightTrim(LimitYear);
    }
    public String getLimitYear() {
        return Str.rightTrim(this.LimitYear);
    }

    public void setReserveTerm(String ReserveTerm) {
        this.ReserveTerm = Str.rightTrim(ReserveTerm);
    }
    public String getReserveTerm() {
        return Str.rightTrim(this.ReserveTerm);
    }

    public void setCurrency(String Currency) {
        this.Currency = Str.rightTrim(Currency);
    }
    public String getCurrency() {
        return Str.rightTrim(this.Currency);
    }

    public void setReserveMoney(String ReserveMoney) {
        this.ReserveMoney = Str.rightTrim(ReserveMoney);
    }
    public String getReserveMoney() {
        return Str.rightTrim(this.ReserveMoney);
    }

    public void setProfit(String Profit) {
        this.Profit = Str.rightTrim(Profit);
    }
    public String getProfit() {
        return Str.rightTrim(this.Profit);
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
     * Copies all nine fields from iSchema by calling its getters, so every copied value has been
     * through Str.rightTrim; a null iSchema throws NullPointerException at the first getter call.
     */
    public void setSchema(PrpJreserveSchema iSchema) {
        this.ClassCode = iSchema.getClassCode();
        this.RiskCode = iSchema.getRiskCode();
        this.LimitYear = iSchema.getLimitYear();
        this.ReserveTerm = iSchema.getReserveTerm();
        this.Currency = iSchema.getCurrency();
        this.ReserveMoney = iSchema.getReserveMoney();
        this.Profit = iSchema.getProfit();
        this.ComCode = iSchema.getComCode();
        this.Flag = iSchema.getFlag();
    }

}
