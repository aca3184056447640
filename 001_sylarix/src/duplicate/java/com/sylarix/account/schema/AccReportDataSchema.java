/*
 * Keeps one report data record as nine String fields, all empty after construction. Every setter
 * except the two time setters stores Str.rightTrim of its argument, and every getter applies
 * Str.rightTrim again on read. setStartTime and setEndTime instead pass the input through a
 * ChgDate formatter and keep only the first ten characters of the trimmed result. setSchema copies
 * all nine fields from another instance by calling its getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccReportDataSchema implements Serializable
{
    private String BranchCode;
    private String ReportCode;
    private String ReportVersion;
    private String StartTime;
    private String EndTime;
    private String RowNumber;
    private String ColumnNumber;
    private String ReportData;
    private String Flag;


    /**
     * Every field starts as an empty string rather than null, so a getter called before its setter
     * still returns Str.rightTrim of "".
     */
    public AccReportDataSchema()
    {
    	BranchCode = "";
    	ReportCode = "";
    	ReportVersion  = "";
    	StartTime  = "";
    	EndTime  = "";
    	RowNumber  = "";
    	ColumnNumber  = "";
    	ReportData  = "";
    	Flag  = "";
    }

    public void setBranchCode(String BranchCode)
    {
        this.BranchCode = Str.rightTrim(BranchCode);
    }
    public String getBranchCode()
    {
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
    public void setReportVersion(String ReportVersion)
    {
        this.ReportVersion = Str.rightTrim(ReportVersion);
    }
    public String getReportVersion()
    {
        return Str.rightTrim(this.ReportVersion);
    }
    public void setStartTime(String StartTime)
    {
        ChgDate t = new ChgDate();

        // The argument is overwritten by the formatter's output before the check below, so the
        // null-or-empty test applies to the formatted value, not the caller's raw input.
        StartTime = t.toFormat(StartTime);

        if( StartTime == null || StartTime.length() == 0 )
        {
            this.StartTime = "";
        }

        else
        {
            // Precondition: the trimmed formatted value must have at least 10 characters, or
            // substring throws StringIndexOutOfBoundsException. A result that is only whitespace
            // passes the length test above but is empty after trim. A 19-character result keeps
            // its first 10.
            this.StartTime = StartTime.trim().substring(0, 10);
        }
    }

    public String getStartTime()
    {
        return Str.rightTrim(this.StartTime);
    }

    public void setEndTime(String EndTime)
    {
        ChgDate t = new ChgDate();

        // Same sequence as setStartTime: format, store "" for a null or empty result, otherwise
        // trim and cut to 10 characters, with the same 10-character minimum.
        EndTime = t.toFormat(EndTime);

        if( EndTime == null || EndTime.length() == 0 )
        {
            this.EndTime = "";
        }
        else
        {
            this.EndTime = EndTime.trim().substring(0, 10);
        }
    }

    public String getEndTime()
    {
        return Str.rightTrim(this.EndTime);
    }

    public void setRowNumber(String RowNumber)
    {
        this.RowNumber = Str.rightTrim(RowNumber);
    }
    public String getRowNumber()
    {
        return Str.rightTrim(this.RowNumber);
    }
    public void setColumnNumber(String ColumnNumber)
    {
        this.ColumnNumber = Str.rightTrim(ColumnNumber);
    }
    public String getColumnNumber()
    {
        return Str.rightTrim(this.ColumnNumber);
    }
    public void setReportData(String ReportData)
    {
        this.ReportData = Str.rightTrim(ReportData);
    }
    public String getReportData()
    {
        return Str.rightTrim(this.ReportData);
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
    public void setSchema(AccReportDataSchema iSchema)
    {
        // Values are read through iSchema's getters, so they pass Str.rightTrim again. StartTime
        // and EndTime are copied as already stored and do not go through ChgDate formatting a
        // second time. A null iSchema throws NullPointerException on this first read, before any
        // field here changes.
        this.BranchCode = iSchema.getBranchCode();
        this.ReportCode = iSchema.getReportCode();
        this.ReportVersion  = iSchema.getReportVersion();
        this.StartTime  = iSchema.getStartTime();
        this.EndTime  = iSchema.getEndTime();
        this.RowNumber  = iSchema.getRowNumber();
        this.ColumnNumber  = iSchema.getColumnNumber();
        this.ReportData  = iSchema.getReportData();
        this.Flag  = iSchema.getFlag();
    }
}
