/*
 * Holds one row that ties an account book (branch, book type and book code) to a department code,
 * with a validity status and a flag. All six fields are strings that default to "". Every setter
 * and getter passes the value through Str.rightTrim, and setSchema copies all six fields from
 * another instance through its getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccBookDeptSchema implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    /**
     * This row has no center code, unlike AccBookCurrencySchema, so a book here is identified by
     * branch, type and code alone.
     */
    private String BranchCode = "";

    private String AccBookType = "";

    private String AccBookCode = "";

    private String DeptCode = "";

    private String ValidStatus = "";

    private String Flag = "";

    public AccBookDeptSchema()
    {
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

    public void setDeptCode(String DeptCode)
    {
        // DeptCode is stored as text with no check against any department list. Validation, if
        // any, belongs to the caller.
        this.DeptCode = Str.rightTrim(DeptCode);
    }

    public String getDeptCode()
    {
        return Str.rightTrim(DeptCode);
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
    public void setSchema(AccBookDeptSchema iSchema)
    {
        // A null iSchema throws NullPointerException here, before anything is written. Otherwise
        // every field is overwritten, empty source values included.
        this.BranchCode = iSchema.getBranchCode();
        this.AccBookType = iSchema.getAccBookType();
        this.AccBookCode = iSchema.getAccBookCode();
        this.DeptCode = iSchema.getDeptCode();
        this.ValidStatus = iSchema.getValidStatus();
        this.Flag = iSchema.getFlag();
    }

}
