/*
 * Holds one carry-forward row as plain strings, one per field, for passing between layers or
 * through Java serialization. Every value enters through a setter and leaves through a getter.
 * Plain fields pass through Str.rightTrim both ways. The two date fields are first passed through
 * ChgDate.toFormat and then cut to their first ten characters. setSchema copies another instance
 * field by field through its getters, so it can fill this object from a second one without calling
 * the setters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccDailyCarryFwdSchema implements Serializable{
	/**
	 * A fixed stream id of 1L means adding or removing fields does not make old serialized rows
	 * fail to read: Java serialization then matches fields by name and leaves new ones at their
	 * default.
	 */
	private static final long serialVersionUID = 1L;
    private String ItemType;
    private String BranchCode ;
    private String CenterCode ;
    private String YearMonth ;
    private String AccBookType ;
    private String AccBookCode ;
    private String AccountCode ;
    private String CloseDate ;
    private String OperateDate ;
    private String BalanceKind ;
    private String Currency ;
    private String DebitSource ;
    private String CreditSource ;
    private String DebitDest ;
    private String CreditDest ;
    private String BalanceSource ;
    private String BalanceDest ;
    private String OperateCode ;
    private String OperateBranch ;
    private String DetailIdx ;
    private String Flag ;

    /**
     * Starts every field as "" rather than null, so a getter called before its setter passes "" to
     * Str.rightTrim.
     */
    public AccDailyCarryFwdSchema()
    {
    	ItemType = "";
    	BranchCode = "";
    	CenterCode = "";
    	YearMonth = "";
    	AccBookType = "";
    	AccBookCode = "";
    	AccountCode = "";
    	CloseDate = "";
    	OperateDate = "";
    	BalanceKind = "";
    	Currency = "";
    	DebitSource = "";
    	CreditSource = "";
    	DebitDest = "";
    	CreditDest = "";
    	BalanceSource = "";
    	BalanceDest = "";
    	OperateCode = "";
    	OperateBranch = "";
    	DetailIdx = "";
    	Flag = "";
    }

    /**
     * The plain setters and getters both call Str.rightTrim, so a value read back has been through
     * it twice; any rule a caller relies on must hold after that second pass.
     */
    public void setItemType(String ItemType)
    {
            this.ItemType = Str.rightTrim(ItemType);
    }

    public String getItemType()
    {
            return Str.rightTrim(ItemType);
    }

    public void setBranchCode(String BranchCode)
    {
            this.BranchCode = Str.rightTrim(BranchCode);
    }

    public String getBranchCode()
    {
            return Str.rightTrim(BranchCode);
    }

    public void setCenterCode(String CenterCode)
    {
            this.CenterCode = Str.rightTrim(CenterCode);
    }

    public String getCenterCode()
    {
            return Str.rightTrim(CenterCode);
    }

    public void setYearMonth(String YearMonth)
    {
            this.YearMonth = Str.rightTrim(YearMonth);
    }

    public String getYearMonth()
    {
            return Str.rightTrim(YearMonth);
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

    public void setAccountCode(String AccountCode)
    {
            this.AccountCode = Str.rightTrim(AccountCode);
    }

    public String getAccountCode()
    {
            return Str.rightTrim(AccountCode);
    }

    /**
     * Reformats the input with a new ChgDate on each call, then keeps only the leading date part
     * of the result.
     */
    public void setCloseDate(String aCloseDate)
    {
        {
            ChgDate cd = new ChgDate();
            // The parameter is overwritten with the formatted value, so the checks below test
            // ChgDate's output, not the caller's input.
            aCloseDate = cd.toFormat(aCloseDate);
            // A null or empty result from toFormat stores "", the same value the constructor
            // leaves.
            if (aCloseDate == null || aCloseDate.length() == 0)
            {
                this.CloseDate = "";
            }
            else
            {
                // Keeps the first 10 characters after trimming, so a 19-character value such as a
                // date with a time keeps only its first 10. A trimmed value shorter than 10
                // characters makes substring throw StringIndexOutOfBoundsException, and the field
                // keeps its old value.
                this.CloseDate = aCloseDate.trim().substring(0, 10);
            }
        }
    }

    /**
     * Unlike the plain getters, the value was shaped by the setter's date rule, and the getter
     * only adds the rightTrim pass.
     */
    public String getCloseDate()
    {
        return Str.rightTrim(this.CloseDate);
    }

    /**
     * Same rule as setCloseDate: ChgDate formatting, "" on a null or empty result, else the first
     * 10 trimmed characters.
     */
    public void setOperateDate(String aOperateDate)
    {
        {
            ChgDate cd = new ChgDate();
            aOperateDate = cd.toFormat(aOperateDate);
            if (aOperateDate == null || aOperateDate.length() == 0)
            {
                this.OperateDate = "";
            }
            else
            {
                this.OperateDate = aOperateDate.trim().substring(0, 10);
            }
        }
    }

    public String getOperateDate()
    {
        return Str.rightTrim(this.OperateDate);
    }

    /**
     * From here on the setters store through Str.rightTrim with no date handling, even for fields
     * that hold amounts.
     */
    public void setBalanceKind(String BalanceKind)
    {
            this.BalanceKind = Str.rightTrim(BalanceKind);
    }

    public String getBalanceKind()
    {
            return Str.rightTrim(BalanceKind);
    }

    public void setCurrency(String Currency)
    {
            this.Currency = Str.rightTrim(Currency);
    }

    public String getCurrency()
    {
            return Str.rightTrim(Currency);
    }

    public void setDebitSource(String DebitSource)
    {
            this.DebitSource = Str.rightTrim(DebitSource);
    }

    public String getDebitSource()
    {
            return Str.rightTrim(DebitSource);
    }

    public void setCreditSource(String CreditSource)
    {
            this.CreditSource = Str.rightTrim(CreditSource);
    }

    public String getCreditSource()
    {
            return Str.rightTrim(CreditSource);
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

    public void setBalanceSource(String BalanceSource)
    {
            this.BalanceSource = Str.rightTrim(BalanceSource);
    }

    public String getBalanceSource()
    {
            return Str.rightTrim(BalanceSource);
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

    public void setOperateBranch(String OperateBranch)
    {
            this.OperateBranch = Str.rightTrim(OperateBranch);
    }

    public String getOperateBranch()
    {
            return Str.rightTrim(OperateBranch);
    }

    public void setDetailIdx(String DetailIdx)
    {
            this.DetailIdx = Str.rightTrim(DetailIdx);
    }

    public String getDetailIdx()
    {
            return Str.rightTrim(DetailIdx);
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
     * Copies all 21 fields from aSchema by reading its getters, so each copied value gets one more
     * rightTrim pass. A null aSchema throws NullPointerException on the first read, before any
     * field changes.
     */
    public void setSchema(AccDailyCarryFwdSchema aSchema)
    {
    	this.ItemType = aSchema.getItemType();
    	this.BranchCode = aSchema.getBranchCode();
    	this.CenterCode = aSchema.getCenterCode();
    	this.YearMonth = aSchema.getYearMonth();
    	this.AccBookType = aSchema.getAccBookType();
    	this.AccBookCode = aSchema.getAccBookCode();
    	this.AccountCode = aSchema.getAccountCode();
    	// The dates are taken from the getters and assigned directly, so ChgDate and the
    	// 10-character cut are not applied again; the copy keeps whatever shape the source already
    	// stored.
    	this.CloseDate = aSchema.getCloseDate();
    	this.OperateDate = aSchema.getOperateDate();
    	this.BalanceKind = aSchema.getBalanceKind();
    	this.Currency = aSchema.getCurrency();
    	this.DebitSource = aSchema.getDebitSource();
    	this.CreditSource = aSchema.getCreditSource();
    	this.DebitDest = aSchema.getDebitDest();
    	this.CreditDest = aSchema.getCreditDest();
    	this.BalanceSource = aSchema.getBalanceSource();
    	this.BalanceDest = aSchema.getBalanceDest();
    	this.OperateCode = aSchema.getOperateCode();
    	this.OperateBranch = aSchema.getOperateBranch();
    	this.DetailIdx = aSchema.getDetailIdx();
    	// Flag is the last of the 21 fields. A field added to the class must also be added here,
    	// or copies will keep their own value for it.
    	this.Flag = aSchema.getFlag();
    }
}
