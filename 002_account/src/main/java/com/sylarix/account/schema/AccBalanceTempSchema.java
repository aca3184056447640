/*
 * Holds one row of twelve string fields: a session id, an item code, a direction index, debit and
 * credit values with their quarter and year variants, a balance value, a flag and a year-month.
 * Each field starts as an empty string. Every setter and getter applies Str.rightTrim, so values
 * are normalized both when stored and when read. setSchema copies another instance through its
 * getters. No amount is parsed or summed here, and nothing keeps the debit, credit and balance
 * values consistent with one another.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccBalanceTempSchema implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Stored through Str.rightTrim like every field here. Nothing in this class generates or
     * checks it.
     */
    private String SessionId = "";
    private String ItemCode = "";
    private String DirectionIdx = "";
    private String DebitDest = "";
    private String CreditDest = "";
    private String DebitDestQuarter = "";
    private String CreditDestQuarter = "";
    private String DebitDestYear = "";
    private String CreditDestYear = "";
    /**
     * Not derived from the debit and credit fields: it holds whatever was last set.
     */
    private String BalanceDest = "";
    private String Flag = "";
    /**
     * Declared last, with its getter written before its setter, but it behaves like the other
     * fields and is included in setSchema.
     */
    private String YearMonth = "";

    public void setSessionId(String SessionId) {
        this.SessionId = Str.rightTrim(SessionId);
    }

    public String getSessionId() {
        return Str.rightTrim(SessionId);
    }

    public void setItemCode(String ItemCode) {
        this.ItemCode = Str.rightTrim(ItemCode);
    }

    public String getItemCode() {
        return Str.rightTrim(ItemCode);
    }

    public void setDirectionIdx(String DirectionIdx) {
        this.DirectionIdx = Str.rightTrim(DirectionIdx);
    }

    public String getDirectionIdx() {
        return Str.rightTrim(DirectionIdx);
    }

    public void setDebitDest(String DebitDest) {
        this.DebitDest = Str.rightTrim(DebitDest);
    }

    public String getDebitDest() {
        return Str.rightTrim(DebitDest);
    }

    public void setCreditDest(String CreditDest) {
        this.CreditDest = Str.rightTrim(CreditDest);
    }

    public String getCreditDest() {
        return Str.rightTrim(CreditDest);
    }

    public void setDebitDestQuarter(String DebitDestQuarter) {
        this.DebitDestQuarter = Str.rightTrim(DebitDestQuarter);
    }

    public String getDebitDestQuarter() {
        return Str.rightTrim(DebitDestQuarter);
    }

    public void setCreditDestQuarter(String CreditDestQuarter) {
        this.CreditDestQuarter = Str.rightTrim(CreditDestQuarter);
    }

    public String getCreditDestQuarter() {
        return Str.rightTrim(CreditDestQuarter);
    }

    public void setDebitDestYear(String DebitDestYear) {
        this.DebitDestYear = Str.rightTrim(DebitDestYear);
    }

    public String getDebitDestYear() {
        return Str.rightTrim(DebitDestYear);
    }

    public void setCreditDestYear(String CreditDestYear) {
        this.CreditDestYear = Str.rightTrim(CreditDestYear);
    }

    public String getCreditDestYear() {
        return Str.rightTrim(CreditDestYear);
    }

    public void setBalanceDest(String BalanceDest) {
        this.BalanceDest = Str.rightTrim(BalanceDest);
    }

    public String getBalanceDest() {
        return Str.rightTrim(BalanceDest);
    }

    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag() {
        return Str.rightTrim(Flag);
    }

    /**
     * Applies Str.rightTrim on read, like every other getter in this class.
     */
    public String getYearMonth() {
        return Str.rightTrim(YearMonth);
    }

    public void setYearMonth(String YearMonth) {
        this.YearMonth = Str.rightTrim(YearMonth);
    }

    /**
     * Copies all twelve fields through the source's getters. A null argument throws
     * NullPointerException before any field is written, and a field added later needs its own line
     * here.
     */
    public void setSchema(AccBalanceTempSchema iSchema) {
        this.SessionId = iSchema.getSessionId();
        this.ItemCode = iSchema.getItemCode();
        this.DirectionIdx = iSchema.getDirectionIdx();
        this.DebitDest = iSchema.getDebitDest();
        this.CreditDest = iSchema.getCreditDest();
        this.DebitDestQuarter = iSchema.getDebitDestQuarter();
        this.CreditDestQuarter = iSchema.getCreditDestQuarter();
        this.DebitDestYear = iSchema.getDebitDestYear();
        this.CreditDestYear = iSchema.getCreditDestYear();
        this.BalanceDest = iSchema.getBalanceDest();
        this.Flag = iSchema.getFlag();
        this.YearMonth = iSchema.getYearMonth();
    }
}
