/*
 * Keeps one report header record as ten String fields, all empty after construction. Each setter
 * stores Str.rightTrim of its argument, and each getter applies Str.rightTrim again on read. There
 * is no parsing, formatting or validation, so codes, cycle, widths and heights stay as text.
 * setSchema copies every field from another instance through its getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccReportMainSchema implements Serializable
{
    private String BranchCode;
    private String ReportCode;
    private String ReportName;
    private String ReportType;
    private String ReportVersion;
    private String ReportCycle;
    /**
     * Widths and Highs are plain strings. Nothing in this class splits, parses or checks them, so
     * their layout is up to whoever sets and reads them.
     */
    private String Widths;
    private String Highs;
    private String Remark;
    private String Flag;


    /**
     * All ten fields start as empty strings rather than null, so getters are safe to call on a
     * fresh instance and return Str.rightTrim of "".
     */
    public AccReportMainSchema()
    {
    	BranchCode = "";
        ReportCode = "";
        ReportName = "";
        ReportType = "";
        ReportVersion = "";
        ReportCycle = "";
        Widths = "";
        Highs = "";
        Remark = "";
        Flag = "";
    }

    /**
     * Setters here have no ChgDate handling and no length cut, unlike the time setters in
     * AccReportDataSchema; every field is stored as given after Str.rightTrim.
     */
    public void setBranchCode(String BranchCode)
    {
        this.BranchCode = Str.rightTrim(BranchCode);
    }
    public String getBranchCode()
    {
        // The stored value already came through Str.rightTrim in the setter. Trimming again on
        // read also covers values that setSchema assigns directly.
        return Str.rightTrim(this.BranchCode);
    }
    public void setReportCode(String ReportCode)
    {
        this.ReportCode = Str.rightTrim(ReportCode);
    }
    public String getReportCode()
    {
        return Str.rightTrim(this.ReportCode);
    }
    public void setReportName(String ReportName)
    {
        this.ReportName = Str.rightTrim(ReportName);
    }
    public String getReportName()
    {
        return Str.rightTrim(this.ReportName);
    }
    public void setReportType(String ReportType)
    {
        this.ReportType = Str.rightTrim(ReportType);
    }
    public String getReportType()
    {
        return Str.rightTrim(this.ReportType);
    }
    public void setReportVersion(String ReportVersion)
    {
        this.ReportVersion = Str.rightTrim(ReportVersion);
    }
    public String getReportVersion()
    {
        return Str.rightTrim(this.ReportVersion);
    }
    public void setReportCycle(String ReportCycle)
    {
        this.ReportCycle = Str.rightTrim(ReportCycle);
    }
    public String getReportCycle()
    {
        return Str.rightTrim(this.ReportCycle);
    }
    public void setWidths(String Widths)
    {
        this.Widths = Str.rightTrim(Widths);
    }
    public String getWidths()
    {
        return Str.rightTrim(this.Widths);
    }
    public void setHighs(String Highs)
    {
        this.Highs = Str.rightTrim(Highs);
    }
    public String getHighs()
    {
        return Str.rightTrim(this.Highs);
    }
    public void setRemark(String Remark)
    {
        this.Remark = Str.rightTrim(Remark);
    }
    public String getRemark()
    {
        return Str.rightTrim(this.Remark);
    }
    public void setFlag(String Flag)
    {
        this.Flag = Str.rightTrim(Flag);
    }
    public String getFlag()
    {
        return Str.rightTrim(this.Flag);
    }

    /**
    * 从另一个Schema复制全部字段值
    */
    public void setSchema(AccReportMainSchema iSchema)
    {
        // Each value is read through iSchema's getters, so the copy is Str.rightTrim of the stored
        // value. A null iSchema throws NullPointerException here, before any field of this
        // instance is replaced.
        this.BranchCode = iSchema.getBranchCode();
        this.ReportCode = iSchema.getReportCode();
        this.ReportName = iSchema.getReportName();
        this.ReportType = iSchema.getReportType();
        this.ReportVersion = iSchema.getReportVersion();
        this.ReportCycle = iSchema.getReportCycle();
        this.Widths = iSchema.getWidths();
        this.Highs = iSchema.getHighs();
        this.Remark = iSchema.getRemark();
        // Flag is the last of the ten assignments. Afterwards every field of this instance matches
        // iSchema's getter output, and no reference to iSchema itself is kept.
        this.Flag = iSchema.getFlag();
    }
}
