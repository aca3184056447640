/*
 * Holds one row that records a branch's link to an account book: a serial number, center, book
 * type and code, branch, a start and end date, and a flag. All eight fields are strings that
 * default to "". Each setter and getter passes the value through Str.rightTrim, and setSchema
 * copies all eight fields from another instance through its getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccBranchTraceSchema  implements Serializable {
    private static final long serialVersionUID = 1L;
	/**
	 * SerialNo is a plain string. Nothing in this class generates it or checks that it is unique.
	 */
	private String SerialNo = "";

    private String CenterCode = "";

    private String AccBookType = "";

    private String AccBookCode = "";

    private String BranchCode = "";

    private String StartDate = "";

    private String EndDate = "";

    private String Flag = "";

    public AccBranchTraceSchema()
    {
    }

    public void setSerialNo(String SerialNo)
    {
        this.SerialNo = Str.rightTrim(SerialNo);
    }

    public String getSerialNo()
    {
        return Str.rightTrim(SerialNo);
    }

    public void setCenterCode(String CenterCode)
    {
        this.CenterCode = Str.rightTrim(CenterCode);
    }

    public String getCenterCode()
    {
        return Str.rightTrim(CenterCode);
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

    public void setBranchCode(String BranchCode)
    {
        this.BranchCode = Str.rightTrim(BranchCode);
    }

    public String getBranchCode()
    {
        return Str.rightTrim(BranchCode);
    }

    public void setStartDate(String StartDate)
    {
        // StartDate and EndDate get only Str.rightTrim: there is no ChgDate formatting and no
        // check that the start comes before the end.
        this.StartDate = Str.rightTrim(StartDate);
    }

    public String getStartDate()
    {
        return Str.rightTrim(StartDate);
    }

    public void setEndDate(String EndDate)
    {
        this.EndDate = Str.rightTrim(EndDate);
    }

    public String getEndDate()
    {
        return Str.rightTrim(EndDate);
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
    public void setSchema(AccBranchTraceSchema iSchema)
    {
        // A null iSchema throws NullPointerException here, before any field changes. Otherwise all
        // eight fields are overwritten in declaration order, empty values included.
        this.SerialNo = iSchema.getSerialNo();
        this.CenterCode = iSchema.getCenterCode();
        this.AccBookType = iSchema.getAccBookType();
        this.AccBookCode = iSchema.getAccBookCode();
        this.BranchCode = iSchema.getBranchCode();
        this.StartDate = iSchema.getStartDate();
        this.EndDate = iSchema.getEndDate();
        this.Flag = iSchema.getFlag();
    }
}
