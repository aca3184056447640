/*
 * Holds one row that ties an account book (center, branch, book type and book code) to a currency
 * code and name, with a validity status and a flag. All eight fields are strings that start as "".
 * Each setter and each getter passes the value through Str.rightTrim, so a value goes through it
 * once on write and again on read. setSchema overwrites every field from another instance by
 * reading that instance's getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccBookCurrencySchema implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Fields start as "" rather than null, so a new instance already returns Str.rightTrim of ""
     * from each getter before any setter runs.
     */
    private String CenterCode = "";

    private String BranchCode = "";

    private String AccBookType = "";

    private String AccBookCode = "";

    private String CurrencyCode = "";

    private String CurrencyName = "";

    private String ValidStatus = "";

    private String Flag = "";

    public AccBookCurrencySchema()
    {
    }

    public void setCenterCode(String CenterCode)
    {
        // The setters keep no other state and run no checks, so they can be called in any order.
        // The last call for a field wins.
        this.CenterCode = Str.rightTrim(CenterCode);
    }

    public String getCenterCode()
    {
        return Str.rightTrim(CenterCode);
    }

    public void setBranchCode(String BranchCode)
    {
        this.BranchCode = Str.rightTrim(BranchCode);
    }

    public String getBranchCode()
    {
        return Str.rightTrim(BranchCode);
    }

    public void setAccBookType(String AccBookType)
    {
        this.AccBookType = Str.rightTrim(AccBookType);
    }

    public String getAccBookType()
    {
        return Str.rightTrim(AccBookType);
    }

    public void setAccBookCode(String AccBookCode)
    {
        this.AccBookCode = Str.rightTrim(AccBookCode);
    }

    public String getAccBookCode()
    {
        return Str.rightTrim(AccBookCode);
    }

    public void setCurrencyCode(String CurrencyCode)
    {
        this.CurrencyCode = Str.rightTrim(CurrencyCode);
    }

    public String getCurrencyCode()
    {
        return Str.rightTrim(CurrencyCode);
    }

    public void setCurrencyName(String CurrencyName)
    {
        this.CurrencyName = Str.rightTrim(CurrencyName);
    }

    public String getCurrencyName()
    {
        return Str.rightTrim(CurrencyName);
    }

    public void setValidStatus(String ValidStatus)
    {
        this.ValidStatus = Str.rightTrim(ValidStatus);
    }

    public String getValidStatus()
    {
        return Str.rightTrim(ValidStatus);
    }

    public void setFlag(String Flag)
    {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag()
    {
        return Str.rightTrim(Flag);
    }

    /**
     * 将传入的行数据赋予Schema，不用任何判断
     * 
     * @param iSchema
     *            Schema
     */
    public void setSchema(AccBookCurrencySchema iSchema)
    {
        // A null iSchema throws NullPointerException at this first read, before any field of this
        // object changes. Otherwise all eight fields are replaced, and empty source values are
        // copied too.
        this.CenterCode = iSchema.getCenterCode();
        this.BranchCode = iSchema.getBranchCode();
        this.AccBookType = iSchema.getAccBookType();
        this.AccBookCode = iSchema.getAccBookCode();
        this.CurrencyCode = iSchema.getCurrencyCode();
        this.CurrencyName = iSchema.getCurrencyName();
        this.ValidStatus = iSchema.getValidStatus();
        this.Flag = iSchema.getFlag();
    }

}
