/*
 * Holds one row of a printable daily listing as 15 strings. Apart from CloseDate, each setter and
 * getter passes its value through Str.rightTrim. CloseDate is reformatted by ChgDate and cut to 10
 * characters. setSchema fills this object from another instance through its getters. The class is
 * Serializable with a fixed stream id, so changes to its fields still read older serialized rows
 * by field name.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccDailyPrintTempSchema implements Serializable{
	private static final long serialVersionUID = 1L;
    
	private String SerialNo;
    private String PrintPage ;
    private String ItemType ;
    private String CloseDate ;
    private String VoucherNo ;
    private String CheckType ;
    private String CheckNo ;
    private String Remark ;
    private String ItemCode ;
    private String PaperType ;
    private String DebitDest ;
    private String CreditDest ;
    private String BalanceDest ;
    private String OperateCode ;
    private String Flag;

    /**
     * Every field starts as "", so a fresh row has no null values before Str.rightTrim is applied
     * on read.
     */
    public AccDailyPrintTempSchema()
    {
    	SerialNo = "";
    	PrintPage = "";
    	ItemType = "";
    	CloseDate = "";
    	VoucherNo = "";
    	CheckType = "";
    	CheckNo = "";
    	Remark = "";
    	ItemCode = "";
    	PaperType = "";
    	DebitDest = "";
    	CreditDest = "";
    	BalanceDest = "";
    	OperateCode = "";
    	Flag = "";
    }

    /**
     * The serial number is kept as a string and only rightTrimmed; no ordering or numeric check is
     * made here.
     */
    public void setSerialNo(String SerialNo)
    {
            this.SerialNo = Str.rightTrim(SerialNo);
    }

    public String getSerialNo()
    {
            return Str.rightTrim(SerialNo);
    }

    public void setPrintPage(String PrintPage)
    {
            this.PrintPage = Str.rightTrim(PrintPage);
    }

    public String getPrintPage()
    {
            return Str.rightTrim(PrintPage);
    }

    public void setItemType(String ItemType)
    {
            this.ItemType = Str.rightTrim(ItemType);
    }

    public String getItemType()
    {
            return Str.rightTrim(ItemType);
    }

    /**
     * CloseDate is the only field in this class with date handling; ChgDate.toFormat runs first
     * and its output decides the stored value.
     */
    public void setCloseDate(String aCloseDate)
    {
        {
            ChgDate cd = new ChgDate();
            aCloseDate = cd.toFormat(aCloseDate);
            // A null or empty formatted value is stored as "", the same as an unset field.
            if (aCloseDate == null || aCloseDate.length() == 0)
            {
                this.CloseDate = "";
            }
            else
            {
                // The trimmed value is cut to its first 10 characters. A trimmed value shorter
                // than 10 throws StringIndexOutOfBoundsException and leaves the previous CloseDate
                // unchanged.
                this.CloseDate = aCloseDate.trim().substring(0, 10);
            }
        }
    }

    public String getCloseDate()
    {
        return Str.rightTrim(this.CloseDate);
    }

    /**
     * From here to the end, each field uses the same pattern: rightTrim on store and again on
     * read.
     */
    public void setVoucherNo(String VoucherNo)
    {
            this.VoucherNo = Str.rightTrim(VoucherNo);
    }

    public String getVoucherNo()
    {
            return Str.rightTrim(VoucherNo);
    }

    public void setCheckType(String CheckType)
    {
            this.CheckType = Str.rightTrim(CheckType);
    }

    public String getCheckType()
    {
            return Str.rightTrim(CheckType);
    }

    public void setCheckNo(String CheckNo)
    {
            this.CheckNo = Str.rightTrim(CheckNo);
    }

    public String getCheckNo()
    {
            return Str.rightTrim(CheckNo);
    }

    public void setRemark(String Remark)
    {
            this.Remark = Str.rightTrim(Remark);
    }

    public String getRemark()
    {
            return Str.rightTrim(Remark);
    }

    public void setItemCode(String ItemCode)
    {
            this.ItemCode = Str.rightTrim(ItemCode);
    }

    public String getItemCode()
    {
            return Str.rightTrim(ItemCode);
    }

    public void setPaperType(String PaperType)
    {
            this.PaperType = Str.rightTrim(PaperType);
    }

    public String getPaperType()
    {
            return Str.rightTrim(PaperType);
    }

    public void setDebitDest(String DebitDest)
    {
            this.DebitDest = Str.rightTrim(DebitDest);
    }

    public String getDebitDest()
    {
            return Str.rightTrim(DebitDest);
    }

    public void setCreditDest(String CreditDest)
    {
            this.CreditDest = Str.rightTrim(CreditDest);
    }

    public String getCreditDest()
    {
            return Str.rightTrim(CreditDest);
    }

    public void setBalanceDest(String BalanceDest)
    {
            this.BalanceDest = Str.rightTrim(BalanceDest);
    }

    public String getBalanceDest()
    {
            return Str.rightTrim(BalanceDest);
    }

    public void setOperateCode(String OperateCode)
    {
            this.OperateCode = Str.rightTrim(OperateCode);
    }

    public String getOperateCode()
    {
            return Str.rightTrim(OperateCode);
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
     * Copies all 15 fields by calling aSchema's getters. CloseDate is assigned directly, so it is
     * not reformatted or cut again. A null aSchema throws NullPointerException before anything is
     * copied.
     */
    public void setSchema(AccDailyPrintTempSchema aSchema)
    {
    	this.SerialNo = aSchema.getSerialNo();
    	this.PrintPage = aSchema.getPrintPage();
    	this.ItemType = aSchema.getItemType();
    	this.CloseDate = aSchema.getCloseDate();
    	this.VoucherNo = aSchema.getVoucherNo();
    	this.CheckType = aSchema.getCheckType();
    	this.CheckNo = aSchema.getCheckNo();
    	this.Remark = aSchema.getRemark();
    	this.ItemCode = aSchema.getItemCode();
    	this.PaperType = aSchema.getPaperType();
    	this.DebitDest = aSchema.getDebitDest();
    	this.CreditDest = aSchema.getCreditDest();
    	this.BalanceDest = aSchema.getBalanceDest();
    	this.OperateCode = aSchema.getOperateCode();
    	// A new field must also be copied here, or setSchema will leave it unchanged.
    	this.Flag = aSchema.getFlag();
    }
}
