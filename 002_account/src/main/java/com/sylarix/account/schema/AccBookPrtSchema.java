/*
 * Holds one printable account-book line. It carries the book's identity (center, branch, type,
 * code), the item code, direction index and name, print placement (door, page, line), year-month,
 * currency and remark, plus debit, credit and balance amounts with their Source and Bwb variants,
 * and the voucher number, voucher date and flag. All twenty-five fields are strings. Debit,
 * Credit, DebitSource, CreditSource, Balance, BalanceSource and BalanceBwb default to "0"; every
 * other field, including DebitCredit and DebitCreditBwb, defaults to "". Setters and getters pass
 * values through Str.rightTrim, except setVoucherDate, which reformats through ChgDate. setSchema
 * copies all twenty-five fields through the getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccBookPrtSchema implements Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * CenterCode
     */
    private String CenterCode = "";

    /**
     * BranchCode
     */
    private String BranchCode = "";

    /**
     * AccBookType
     */
    private String AccBookType = "";

    /**
     * AccBookCode
     */
    private String AccBookCode = "";

    /**
     * ItemCode
     */
    private String ItemCode = "";

    /**
     * DirectionIdx
     */
    private String DirectionIdx = "";

    /**
     * ItemName
     */
    private String ItemName = "";

    /**
     * PrintDoor
     */
    private String PrintDoor = "";

    /**
     * YearMonth
     */
    private String YearMonth = "";

    /**
     * PrintPage
     */
    private String PrintPage = "";

    /**
     * PrintLine
     */
    private String PrintLine = "";

    /**
     * Currency
     */
    private String Currency = "";

    /**
     * Remark
     */
    private String Remark = "";

    /**
     * Debit
     */
    private String Debit = "0";

    /**
     * Credit
     */
    private String Credit = "0";

    /**
     * DebitSource
     */
    private String DebitSource = "0";

    /**
     * CreditSource
     */
    private String CreditSource = "0";

    /**
     * DebitCredit
     */
    private String DebitCredit = "";

    /**
     * Balance
     */
    private String Balance = "0";

    /**
     * BalanceSource
     */
    private String BalanceSource = "0";

    /**
     * VoucherNo
     */
    private String VoucherNo = "";

    /**
     * VoucherDate
     */
    private String VoucherDate = "";

    /**
     * Flag
     */
    private String Flag = "";
    
    /**
     * DebitCreditBwb
     */
    private String DebitCreditBwb = "";
    
    /**
     * BalanceBwb
     */
    private String BalanceBwb = "0";

    /**
     * Leaves every field at its declared default, so an untouched line reads back "0" for its
     * seven amount fields and "" for the rest.
     */
    public AccBookPrtSchema()
    {
    }

    /**
     * CenterCode
     */
    public void setCenterCode(String CenterCode)
    {
        // Each identity setter stores the Str.rightTrim result, and the matching getter applies
        // Str.rightTrim again on read.
        this.CenterCode = Str.rightTrim(CenterCode);
    }

    /**
     * CenterCode
     */
    public String getCenterCode()
    {
        return Str.rightTrim(CenterCode);
    }

    /**
     * BranchCode
     */
    public void setBranchCode(String BranchCode)
    {
        this.BranchCode = Str.rightTrim(BranchCode);
    }

    /**
     * BranchCode
     */
    public String getBranchCode()
    {
        return Str.rightTrim(BranchCode);
    }

    /**
     * AccBookType
     */
    public void setAccBookType(String AccBookType)
    {
        this.AccBookType = Str.rightTrim(AccBookType);
    }

    /**
     * AccBookType
     */
    public String getAccBookType()
    {
        return Str.rightTrim(AccBookType);
    }

    /**
     * AccBookCode
     */
    public void setAccBookCode(String AccBookCode)
    {
        this.AccBookCode = Str.rightTrim(AccBookCode);
    }

    /**
     * AccBookCode
     */
    public String getAccBookCode()
    {
        return Str.rightTrim(AccBookCode);
    }

    /**
     * ItemCode
     */
    public void setItemCode(String ItemCode)
    {
        // ItemCode and ItemName are set independently. Nothing here checks that the name belongs
        // to the code.
        this.ItemCode = Str.rightTrim(ItemCode);
    }

    /**
     * ItemCode
     */
    public String getItemCode()
    {
        return Str.rightTrim(ItemCode);
    }

    /**
     * DirectionIdx
     */
    public void setDirectionIdx(String DirectionIdx)
    {
        // DirectionIdx is stored as given after Str.rightTrim, with no check on its allowed
        // values.
        this.DirectionIdx = Str.rightTrim(DirectionIdx);
    }

    /**
     * DirectionIdx
     */
    public String getDirectionIdx()
    {
        return Str.rightTrim(DirectionIdx);
    }

    /**
     * ItemName
     */
    public void setItemName(String ItemName)
    {
        this.ItemName = Str.rightTrim(ItemName);
    }

    /**
     * ItemName
     */
    public String getItemName()
    {
        return Str.rightTrim(ItemName);
    }

    /**
     * PrintDoor
     */
    public void setPrintDoor(String PrintDoor)
    {
        // PrintDoor, PrintPage and PrintLine are free text. Nothing here checks that page or line
        // is numeric or in range.
        this.PrintDoor = Str.rightTrim(PrintDoor);
    }

    /**
     * PrintDoor
     */
    public String getPrintDoor()
    {
        return Str.rightTrim(PrintDoor);
    }

    /**
     * YearMonth
     */
    public void setYearMonth(String YearMonth)
    {
        // YearMonth gets no format check, unlike VoucherDate, which is reformatted by ChgDate.
        this.YearMonth = Str.rightTrim(YearMonth);
    }

    /**
     * YearMonth
     */
    public String getYearMonth()
    {
        return Str.rightTrim(YearMonth);
    }

    /**
     * PrintPage
     */
    public void setPrintPage(String PrintPage)
    {
        this.PrintPage = Str.rightTrim(PrintPage);
    }

    /**
     * PrintPage
     */
    public String getPrintPage()
    {
        return Str.rightTrim(PrintPage);
    }

    /**
     * PrintLine
     */
    public void setPrintLine(String PrintLine)
    {
        this.PrintLine = Str.rightTrim(PrintLine);
    }

    /**
     * PrintLine
     */
    public String getPrintLine()
    {
        return Str.rightTrim(PrintLine);
    }

    /**
     * Currency
     */
    public void setCurrency(String Currency)
    {
        // Currency is stored per line, so lines in one book may carry different currency codes.
        // Nothing here compares it with the book's currency.
        this.Currency = Str.rightTrim(Currency);
    }

    /**
     * Currency
     */
    public String getCurrency()
    {
        return Str.rightTrim(Currency);
    }

    /**
     * Remark
     */
    public void setRemark(String Remark)
    {
        this.Remark = Str.rightTrim(Remark);
    }

    /**
     * Remark
     */
    public String getRemark()
    {
        return Str.rightTrim(Remark);
    }

    /**
     * Debit
     */
    public void setDebit(String Debit)
    {
        // Calling this setter replaces the "0" default with whatever Str.rightTrim returns for the
        // argument, even for null or "". The "0" remains only if the setter is never called.
        this.Debit = Str.rightTrim(Debit);
    }

    /**
     * Debit
     */
    public String getDebit()
    {
        return Str.rightTrim(Debit);
    }

    /**
     * Credit
     */
    public void setCredit(String Credit)
    {
        // Credit follows the same rule as Debit. The two amounts are independent fields, and
        // nothing here keeps only one of them non-zero.
        this.Credit = Str.rightTrim(Credit);
    }

    /**
     * Credit
     */
    public String getCredit()
    {
        return Str.rightTrim(Credit);
    }

    /**
     * DebitSource
     */
    public void setDebitSource(String DebitSource)
    {
        // The Source amounts default to "0" like Debit and Credit, and they are set separately. No
        // conversion between them happens in this class.
        this.DebitSource = Str.rightTrim(DebitSource);
    }

    /**
     * DebitSource
     */
    public String getDebitSource()
    {
        return Str.rightTrim(DebitSource);
    }

    /**
     * CreditSource
     */
    public void setCreditSource(String CreditSource)
    {
        this.CreditSource = Str.rightTrim(CreditSource);
    }

    /**
     * CreditSource
     */
    public String getCreditSource()
    {
        return Str.rightTrim(CreditSource);
    }

    /**
     * DebitCredit
     */
    public void setDebitCredit(String DebitCredit)
    {
        // DebitCredit defaults to "", not "0", so an unset line returns an empty value here while
        // Balance returns "0".
        this.DebitCredit = Str.rightTrim(DebitCredit);
    }

    /**
     * DebitCredit
     */
    public String getDebitCredit()
    {
        return Str.rightTrim(DebitCredit);
    }

    /**
     * Balance
     */
    public void setBalance(String Balance)
    {
        // Balance is stored as text and is not recomputed from Debit and Credit. Callers must keep
        // it consistent themselves.
        this.Balance = Str.rightTrim(Balance);
    }

    /**
     * Balance
     */
    public String getBalance()
    {
        return Str.rightTrim(Balance);
    }

    /**
     * BalanceSource
     */
    public void setBalanceSource(String BalanceSource)
    {
        this.BalanceSource = Str.rightTrim(BalanceSource);
    }

    /**
     * BalanceSource
     */
    public String getBalanceSource()
    {
        return Str.rightTrim(BalanceSource);
    }
    
    public void setDebitCreditBwb(String DebitCreditBwb)
    {
        // DebitCreditBwb and BalanceBwb mirror DebitCredit and Balance: the first defaults to ""
        // and the second to "0".
        this.DebitCreditBwb = Str.rightTrim(DebitCreditBwb);
    }
    
    public String getDebitCreditBwb()
    {
        return Str.rightTrim(DebitCreditBwb);
    }
    
    public void setBalanceBwb(String BalanceBwb)
    {
        this.BalanceBwb = Str.rightTrim(BalanceBwb);
    }
    
    public String getBalanceBwb()
    {
        return Str.rightTrim(BalanceBwb);
    }
    

    /**
     * VoucherNo
     */
    public void setVoucherNo(String VoucherNo)
    {
        // VoucherNo gets only Str.rightTrim. The voucher date is formatted separately in
        // setVoucherDate.
        this.VoucherNo = Str.rightTrim(VoucherNo);
    }
    

    /**
     * VoucherNo
     */
    public String getVoucherNo()
    {
        return Str.rightTrim(VoucherNo);
    }
    

    /**
     * VoucherDate
     */
    public void setVoucherDate(String VoucherDate)
    {
        // A new ChgDate is built on each call. The branch below tests the output of toFormat, not
        // the raw argument.
        ChgDate tChgDate = new ChgDate();
        VoucherDate = tChgDate.toFormat(VoucherDate);
        // A null or empty formatted value clears the field to "" instead of keeping the previous
        // date.
        if (VoucherDate == null || VoucherDate.length() == 0)
        {
            this.VoucherDate = "";
        }
        else
        {
            // Keeps characters 0 to 9 of the trimmed formatted value: a 19-character result is cut
            // to its first 10. A trimmed result shorter than 10 characters makes substring throw
            // StringIndexOutOfBoundsException, and the field keeps its old value.
            this.VoucherDate = VoucherDate.trim().substring(0, 10);
        }
    }


    /**
     * VoucherDate
     */
    public String getVoucherDate()
    {
        // The stored value is already at most ten characters, so this getter only applies
        // Str.rightTrim.
        return Str.rightTrim(VoucherDate);
    }
    

    /**
     * Flag
     */
    public void setFlag(String Flag)
    {
        this.Flag = Str.rightTrim(Flag);
    }

    /**
     * Flag
     */
    public String getFlag()
    {
        return Str.rightTrim(Flag);
    }
    /**
     * 将传入的行数据赋予Schema，不用任何判断
     *
     * @param sSchema Schema
     */
    public void setSchema(AccBookPrtSchema sSchema)
    {
                // The copy reads through the getters, so each field receives the source's
                // read-back value. VoucherDate is assigned directly and never passes through
                // ChgDate here. A null sSchema throws NullPointerException at this line, before
                // any field changes.
                this.CenterCode = sSchema.getCenterCode();
                this.BranchCode = sSchema.getBranchCode();
                this.AccBookType = sSchema.getAccBookType();
                this.AccBookCode = sSchema.getAccBookCode();
                this.ItemCode = sSchema.getItemCode();
                this.DirectionIdx = sSchema.getDirectionIdx();
                this.ItemName = sSchema.getItemName();
                this.PrintDoor = sSchema.getPrintDoor();
                this.YearMonth = sSchema.getYearMonth();
                this.PrintPage = sSchema.getPrintPage();
                this.PrintLine = sSchema.getPrintLine();
                this.Currency = sSchema.getCurrency();
                this.Remark = sSchema.getRemark();
                this.Debit = sSchema.getDebit();
                this.Credit = sSchema.getCredit();
                this.DebitSource = sSchema.getDebitSource();
                this.CreditSource = sSchema.getCreditSource();
                this.DebitCredit = sSchema.getDebitCredit();
                this.Balance = sSchema.getBalance();
                this.BalanceSource = sSchema.getBalanceSource();
                // The Bwb pair is copied with the rest. Each line writes one separate field, so
                // their order has no effect on the result.
                this.DebitCreditBwb = sSchema.getDebitCreditBwb();
                this.BalanceBwb = sSchema.getBalanceBwb();
                this.VoucherNo = sSchema.getVoucherNo();
                this.VoucherDate = sSchema.getVoucherDate();
                this.Flag = sSchema.getFlag();
    }



}
