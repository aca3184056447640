/*
 * Holds one daily accounting record as 35 strings, used as a single serializable row. Each field
 * has a setter and a getter. Most pass the value through Str.rightTrim on both store and read.
 * CloseDate, OperateDate and ApproveDate are instead reformatted by ChgDate and cut to their first
 * 10 characters. setSchema fills this object from another instance through its getters, so no
 * setter rules run during the copy.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccDailyRecSchema implements Serializable{
	/**
	 * A fixed stream id lets serialized records still load after fields change; fields are matched
	 * by name, and missing ones get default values.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * SerialNo is set to "" both here and in the constructor, so it is never null when the object
	 * is first built.
	 */
	private String SerialNo = "";
    private String ItemType ;
    private String BranchCode ;
    private String CenterCode ;
    private String YearMonth ;
    private String AccBookType ;
    private String AccBookCode ;
    private String CloseDate ;
    private String AccountCode ;
    private String CheckType ;
    private String CheckNo ;
    private String Currency ;
    private String ItemCode ;
    private String DirectionIdx ;
    private String Remark ;
    private String DebitSource ;
    private String CreditSource ;
    private String DebitDest ;
    private String CreditDest ;
    private String BalanceSource ;
    private String BalanceDest ;
    private String OperateCode ;
    private String OperateBranch ;
    private String OperateDate ;
    private String ApproveCode ;
    private String ApproveBranch ;
    private String ApproveDate ;
    private String CheckFlag ;
    private String CheckYearMonth ;
    private String CheckNum ;
    private String DailyType ;
    private String VoucherNo ;
    private String ReceFlag ;
    private String DetailIdx ;
    private String Flag ;

    /**
     * Sets all 35 fields to "", so each getter on a fresh record passes "" to Str.rightTrim, never
     * null.
     */
    public AccDailyRecSchema()
    {
    	SerialNo = "";
    	ItemType = "";
    	BranchCode = "";
    	CenterCode = "";
    	YearMonth = "";
    	AccBookType = "";
    	AccBookCode = "";
    	CloseDate = "";
    	AccountCode = "";
    	CheckType = "";
    	CheckNo = "";
    	Currency = "";
    	ItemCode = "";
    	DirectionIdx = "";
    	Remark = "";
    	DebitSource = "";
    	CreditSource = "";
    	DebitDest = "";
    	CreditDest = "";
    	BalanceSource = "";
    	BalanceDest = "";
    	OperateCode = "";
    	OperateBranch = "";
    	OperateDate = "";
    	ApproveCode = "";
    	ApproveBranch = "";
    	ApproveDate = "";
    	CheckFlag = "";
    	CheckYearMonth = "";
    	CheckNum = "";
    	DailyType = "";
    	VoucherNo = "";
    	ReceFlag = "";
    	DetailIdx = "";
    	Flag = "";
    }

	/**
	 * The serial number is stored as a string after rightTrim; it is not parsed or checked here.
	 */
	public void setSerialNo(String SerialNo)
	{
		this.SerialNo = Str.rightTrim(SerialNo);
	}

	public String getSerialNo()
	{
		return Str.rightTrim(SerialNo);
	}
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

    /**
     * YearMonth is a plain string field, so it gets only rightTrim and none of the ChgDate
     * handling that the date fields get.
     */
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

    /**
     * First of the three date setters. Each makes a new ChgDate, formats the input, and stores
     * either "" or the first 10 trimmed characters.
     */
    public void setCloseDate(String aCloseDate)
    {
        {
            ChgDate cd = new ChgDate();
            // The parameter is overwritten with ChgDate's result, so the empty check tests the
            // formatted value, not the caller's raw one.
            aCloseDate = cd.toFormat(aCloseDate);
            if (aCloseDate == null || aCloseDate.length() == 0)
            {
                this.CloseDate = "";
            }
            else
            {
                // A trimmed value of 10 or more characters keeps only the first 10; a 19-character
                // value loses its last 9. One shorter than 10 throws
                // StringIndexOutOfBoundsException, and CloseDate is left unchanged.
                this.CloseDate = aCloseDate.trim().substring(0, 10);
            }
        }
    }

    public String getCloseDate()
    {
        return Str.rightTrim(this.CloseDate);
    }

    public void setAccountCode(String AccountCode)
    {
            this.AccountCode = Str.rightTrim(AccountCode);
    }

    public String getAccountCode()
    {
            return Str.rightTrim(AccountCode);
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

    public void setCurrency(String Currency)
    {
            this.Currency = Str.rightTrim(Currency);
    }

    public String getCurrency()
    {
            return Str.rightTrim(Currency);
    }

    public void setItemCode(String ItemCode)
    {
            this.ItemCode = Str.rightTrim(ItemCode);
    }

    public String getItemCode()
    {
            return Str.rightTrim(ItemCode);
    }

    /**
     * DirectionIdx is stored as free text after rightTrim; nothing here limits it to a fixed set
     * of values.
     */
    public void setDirectionIdx(String DirectionIdx)
    {
            this.DirectionIdx = Str.rightTrim(DirectionIdx);
    }

    public String getDirectionIdx()
    {
            return Str.rightTrim(DirectionIdx);
    }

    public void setRemark(String Remark)
    {
            this.Remark = Str.rightTrim(Remark);
    }

    public String getRemark()
    {
            return Str.rightTrim(Remark);
    }

    /**
     * The source and destination amounts are strings, so no number parsing, sign check or balance
     * check happens in this class.
     */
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

    /**
     * Same rule as setCloseDate: "" when the formatted value is null or empty, otherwise its first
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
                // If the trimmed result is shorter than 10 characters, substring throws and
                // OperateDate keeps its old value.
                this.OperateDate = aOperateDate.trim().substring(0, 10);
            }
        }
    }

    public String getOperateDate()
    {
        return Str.rightTrim(this.OperateDate);
    }

    public void setApproveCode(String ApproveCode)
    {
            this.ApproveCode = Str.rightTrim(ApproveCode);
    }

    public String getApproveCode()
    {
            return Str.rightTrim(ApproveCode);
    }

    public void setApproveBranch(String ApproveBranch)
    {
            this.ApproveBranch = Str.rightTrim(ApproveBranch);
    }

    public String getApproveBranch()
    {
            return Str.rightTrim(ApproveBranch);
    }

    /**
     * ApproveDate uses the same ChgDate rule and the same 10-character cut as the other two date
     * fields.
     */
    public void setApproveDate(String aApproveDate)
    {
        {
            ChgDate cd = new ChgDate();
            aApproveDate = cd.toFormat(aApproveDate);
            if (aApproveDate == null || aApproveDate.length() == 0)
            {
                this.ApproveDate = "";
            }
            else
            {
                // A trimmed value shorter than 10 characters throws
                // StringIndexOutOfBoundsException here, leaving ApproveDate unchanged.
                this.ApproveDate = aApproveDate.trim().substring(0, 10);
            }
        }
    }

    public String getApproveDate()
    {
        return Str.rightTrim(this.ApproveDate);
    }

    public void setCheckFlag(String CheckFlag)
    {
            this.CheckFlag = Str.rightTrim(CheckFlag);
    }

    public String getCheckFlag()
    {
            return Str.rightTrim(CheckFlag);
    }

    /**
     * CheckYearMonth is not passed through ChgDate, unlike the three date fields; it only gets
     * rightTrim.
     */
    public void setCheckYearMonth(String CheckYearMonth)
    {
            this.CheckYearMonth = Str.rightTrim(CheckYearMonth);
    }

    public String getCheckYearMonth()
    {
            return Str.rightTrim(CheckYearMonth);
    }

    /**
     * CheckNum is a string, so any counting or comparing on it must be done by the caller.
     */
    public void setCheckNum(String CheckNum)
    {
            this.CheckNum = Str.rightTrim(CheckNum);
    }

    public String getCheckNum()
    {
            return Str.rightTrim(CheckNum);
    }

    public void setDailyType(String DailyType)
    {
            this.DailyType = Str.rightTrim(DailyType);
    }

    public String getDailyType()
    {
            return Str.rightTrim(DailyType);
    }

    public void setVoucherNo(String VoucherNo)
    {
            this.VoucherNo = Str.rightTrim(VoucherNo);
    }

    public String getVoucherNo()
    {
            return Str.rightTrim(VoucherNo);
    }

    public void setReceFlag(String ReceFlag)
    {
            this.ReceFlag = Str.rightTrim(ReceFlag);
    }

    public String getReceFlag()
    {
            return Str.rightTrim(ReceFlag);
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
     * Copies all 35 fields from aSchema through its getters, so each value gets one more rightTrim
     * pass. A null aSchema throws NullPointerException on the first getter call, before any field
     * is changed.
     */
    public void setSchema(AccDailyRecSchema aSchema)
    {
    	this.SerialNo = aSchema.getSerialNo();
    	this.ItemType = aSchema.getItemType();
    	this.BranchCode = aSchema.getBranchCode();
    	this.CenterCode = aSchema.getCenterCode();
    	this.YearMonth = aSchema.getYearMonth();
    	this.AccBookType = aSchema.getAccBookType();
    	this.AccBookCode = aSchema.getAccBookCode();
    	// The three date fields are assigned from getters, not setters, so ChgDate formatting and
    	// the 10-character cut are not applied again.
    	this.CloseDate = aSchema.getCloseDate();
    	this.AccountCode = aSchema.getAccountCode();
    	this.CheckType = aSchema.getCheckType();
    	this.CheckNo = aSchema.getCheckNo();
    	this.Currency = aSchema.getCurrency();
    	this.ItemCode = aSchema.getItemCode();
    	this.DirectionIdx = aSchema.getDirectionIdx();
    	this.Remark = aSchema.getRemark();
    	this.DebitSource = aSchema.getDebitSource();
    	this.CreditSource = aSchema.getCreditSource();
    	this.DebitDest = aSchema.getDebitDest();
    	this.CreditDest = aSchema.getCreditDest();
    	this.BalanceSource = aSchema.getBalanceSource();
    	this.BalanceDest = aSchema.getBalanceDest();
    	this.OperateCode = aSchema.getOperateCode();
    	this.OperateBranch = aSchema.getOperateBranch();
    	this.OperateDate = aSchema.getOperateDate();
    	this.ApproveCode = aSchema.getApproveCode();
    	this.ApproveBranch = aSchema.getApproveBranch();
    	this.ApproveDate = aSchema.getApproveDate();
    	this.CheckFlag = aSchema.getCheckFlag();
    	this.CheckYearMonth = aSchema.getCheckYearMonth();
    	this.CheckNum = aSchema.getCheckNum();
    	this.DailyType = aSchema.getDailyType();
    	this.VoucherNo = aSchema.getVoucherNo();
    	this.ReceFlag = aSchema.getReceFlag();
    	this.DetailIdx = aSchema.getDetailIdx();
    	// Flag is the last of the 35 fields. A field added to the class must also be copied here,
    	// or this object keeps its own old value for it.
    	this.Flag = aSchema.getFlag();
    }
}
