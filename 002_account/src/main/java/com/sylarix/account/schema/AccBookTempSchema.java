/*
 * Holds one working row of an account-book listing, keyed by session id and sequence number. It
 * carries the item, direction index, year-month, currency, remark, debit, credit and balance
 * amounts with their Source variants, and the voucher number and date, as fifteen strings that all
 * default to "". Unlike AccBookPrtSchema, the setters here do not apply Str.rightTrim: they map
 * null to "" and otherwise store the argument unchanged, and only the getters apply Str.rightTrim.
 * setVoucherDate is the exception: it reformats through ChgDate.toFormat and keeps ten characters.
 * setSchema copies all fifteen fields through the getters, so a copy holds the read-back values,
 * not the raw stored strings.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccBookTempSchema implements Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * SessionId
     */
    private String SessionId = "";

    /**
     * SequenceNo
     */
    private String SequenceNo = "";

    /**
     * ItemCode
     */
    private String ItemCode = "";

    /**
     * DirectionIdx
     */
    private String DirectionIdx = "";

    /**
     * YearMonth
     */
    private String YearMonth = "";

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
    private String Debit = "";

    /**
     * Credit
     */
    private String Credit = "";

    /**
     * DebitSource
     */
    private String DebitSource = "";

    /**
     * CreditSource
     */
    private String CreditSource = "";

    /**
     * Balance
     */
    private String Balance = "";

    /**
     * BalanceSource
     */
    private String BalanceSource = "";

    /**
     * VoucherNo
     */
    private String VoucherNo = "";

    /**
     * VoucherDate
     */
    private String VoucherDate = "";

    /**
     * Amounts here default to "", not "0" as in AccBookPrtSchema, so an unset Debit or Balance
     * reads back empty.
     */
    public AccBookTempSchema()
    {
    }

    /**
     * SessionId
     */
    public void setSessionId(String SessionId)
    {
        // Null is mapped to "" so this setter never stores null. Any other value, trailing spaces
        // included, is stored exactly as passed.
        if (SessionId == null)
            this.SessionId = "";
        else
            this.SessionId = SessionId;
    }

    /**
     * SessionId
     */
    public String getSessionId()
    {
        // Str.rightTrim is applied on read, not on write, so the stored field and the returned
        // value can differ.
        return Str.rightTrim(SessionId);
    }

    /**
     * SequenceNo
     */
    public void setSequenceNo(String SequenceNo)
    {
        // SequenceNo follows the same null-to-empty rule and is kept as text. Nothing checks that
        // it is numeric or unique within a session.
        if (SequenceNo == null)
            this.SequenceNo = "";
        else
            this.SequenceNo = SequenceNo;
    }

    /**
     * SequenceNo
     */
    public String getSequenceNo()
    {
        return Str.rightTrim(SequenceNo);
    }

    /**
     * ItemCode
     */
    public void setItemCode(String ItemCode)
    {
        if (ItemCode == null)
            this.ItemCode = "";
        else
            this.ItemCode = ItemCode;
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
        if (DirectionIdx == null)
            this.DirectionIdx = "";
        else
            this.DirectionIdx = DirectionIdx;
    }

    /**
     * DirectionIdx
     */
    public String getDirectionIdx()
    {
        return Str.rightTrim(DirectionIdx);
    }

    /**
     * YearMonth
     */
    public void setYearMonth(String YearMonth)
    {
        // YearMonth is stored without any format check. Only VoucherDate is reformatted in this
        // class.
        if (YearMonth == null)
            this.YearMonth = "";
        else
            this.YearMonth = YearMonth;
    }

    /**
     * YearMonth
     */
    public String getYearMonth()
    {
        return Str.rightTrim(YearMonth);
    }

    /**
     * Currency
     */
    public void setCurrency(String Currency)
    {
        if (Currency == null)
            this.Currency = "";
        else
            this.Currency = Currency;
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
        if (Remark == null)
            this.Remark = "";
        else
            this.Remark = Remark;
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
        // Debit follows the same null rule as the other setters. An empty or non-numeric amount is
        // accepted unchanged.
        if (Debit == null)
        {
            this.Debit = "";
        }
        else
        {
            this.Debit = Debit;
        }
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
        // Credit is set independently of Debit. Nothing here keeps only one of them filled.
        if (Credit == null)
        {
            this.Credit = "";
        }
        else
        {
            this.Credit = Credit;
        }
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
        if (DebitSource == null)
            this.DebitSource = "";
        else
            this.DebitSource = DebitSource;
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
        if (CreditSource == null)
            this.CreditSource = "";
        else
            this.CreditSource = CreditSource;
    }

    /**
     * CreditSource
     */
    public String getCreditSource()
    {
        return Str.rightTrim(CreditSource);
    }

    /**
     * Balance
     */
    public void setBalance(String Balance)
    {
        // Balance is not derived from Debit and Credit in this class. Callers set it explicitly.
        if (Balance == null)
            this.Balance = "";
        else
            this.Balance = Balance;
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
        if (BalanceSource == null)
            this.BalanceSource = "";
        else
            this.BalanceSource = BalanceSource;
    }

    /**
     * BalanceSource
     */
    public String getBalanceSource()
    {
        return Str.rightTrim(BalanceSource);
    }

    /**
     * VoucherNo
     */
    public void setVoucherNo(String VoucherNo)
    {
        if (VoucherNo == null)
            this.VoucherNo = "";
        else
            this.VoucherNo = VoucherNo;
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
        // The argument is replaced by the output of ChgDate.toFormat before the null test. So this
        // setter does not use the null-to-empty rule directly, and how null is handled depends on
        // what toFormat returns.
        ChgDate tChgDate = new ChgDate();
        VoucherDate = tChgDate.toFormat(VoucherDate);
        // A null or empty formatted value clears the field to "".
        if (VoucherDate == null || VoucherDate.length() == 0)
        {
            this.VoucherDate = "";
        }
        else
        {
            // Keeps characters 0 to 9 of the trimmed value: a 19-character result becomes its
            // first 10. A trimmed result shorter than 10 characters makes substring throw
            // StringIndexOutOfBoundsException, and the previous date stays in place.
            this.VoucherDate = VoucherDate.trim().substring(0, 10);
        }
    }

    /**
     * VoucherDate
     */
    public String getVoucherDate()
    {
        return Str.rightTrim(VoucherDate);
    }

    /**
     * 将传入的行数据赋予Schema，不用任何判断
     * 
     * @param sSchema
     *            Schema
     */
    public void setSchema(AccBookTempSchema sSchema)
    {
        // Values are copied through the getters, so this object receives the source's values after
        // Str.rightTrim, not its raw stored strings. VoucherDate is assigned directly, without the
        // ChgDate pass. A null sSchema throws NullPointerException before any field is written.
        this.SessionId = sSchema.getSessionId();
        this.SequenceNo = sSchema.getSequenceNo();
        this.ItemCode = sSchema.getItemCode();
        this.DirectionIdx = sSchema.getDirectionIdx();
        this.YearMonth = sSchema.getYearMonth();
        this.Currency = sSchema.getCurrency();
        this.Remark = sSchema.getRemark();
        this.Debit = sSchema.getDebit();
        this.Credit = sSchema.getCredit();
        this.DebitSource = sSchema.getDebitSource();
        this.CreditSource = sSchema.getCreditSource();
        this.Balance = sSchema.getBalance();
        this.BalanceSource = sSchema.getBalanceSource();
        this.VoucherNo = sSchema.getVoucherNo();
        this.VoucherDate = sSchema.getVoucherDate();
    }

}
