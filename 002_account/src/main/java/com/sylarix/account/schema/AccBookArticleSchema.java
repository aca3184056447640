/*
 * Serializable holder of one accounting-entry row: account book keys, item and article codes,
 * print page and line, debit, credit and balance amounts in two forms, voucher number and voucher
 * date. Every column is a String that starts empty. Setters store values through Str.rightTrim and
 * getters apply it again on read. VoucherDate alone is normalised through ChgDate.toFormat and cut
 * to ten characters. setSchema copies every field from another instance through its getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * 系统模块：统计支持<br>
 * 功能模块：核算要素与会计分录关系<br>
 */
public class AccBookArticleSchema implements Serializable
{

    /**
     * A fixed serial version keeps older streams readable after field changes; fields missing from
     * a stream deserialize as null, not empty, since initialisers are skipped.
     */
    private static final long serialVersionUID = 1L;

    //@Field
    /**
     * 保单中心代码
     */
    private String CenterCode = "";

    /**
     * 账簿类型
     */
    private String AccBookType = "";

    /**
     * 账簿代码
     */
    private String AccBookCode = "";

    /**
     * 机构代码
     */
    private String BranchCode = "";

    /**
     * 科目代码
     */
    private String ItemCode = "";

    /**
     * 借贷标志序号
     */
    private String DirectionIdx = "";

    /**
     * 科目名称
     */
    private String ItemName = "";

    /**
     * 核算要素
     */
    private String ArticleCode = "";

    /**
     * 核算要素名称
     */
    private String ArticleName = "";

    /**
     * 核算要素值解释
     */
    private String DirectionOther = "";

    /**
     * 出纳凭证标志
     */
    private String PrintDoor = "";

    /**
     * 批次
     */
    private String YearMonth = "";

    /**
     * 页号
     */
    private String PrintPage = "";

    /**
     * 行号
     */
    private String PrintLine = "";

    /**
     * 币种
     */
    private String Currency = "";

    /**
     * 备注
     */
    private String Remark = "";

    /**
     * 借方发生额
     */
    private String Debit = "";

    /**
     * 贷方发生额
     */
    private String Credit = "";

    /**
     * 原币借方金额
     */
    private String DebitSource = "";

    /**
     * 原币贷方金额
     */
    private String CreditSource = "";

    /**
     * 借贷
     */
    private String DebitCredit = "";

    /**
     * 余额
     */
    private String Balance = "";

    /**
     * 原币余额
     */
    private String BalanceSource = "";

    /**
     * 凭证号码
     */
    private String VoucherNo = "";

    /**
     * 凭证日期
     */
    private String VoucherDate = "";

    /**
     * 削峰标志
     */
    private String Flag = "";


    /**
     * No-arg constructor; the row is filled through setters or copied wholesale with setSchema.
     */
    public AccBookArticleSchema()
    {
    }

    /**
     * 保单中心代码
     * @param aCenterCode
     */
    public void setCenterCode(String aCenterCode)
    {
        // Stored through Str.rightTrim; this setter and the other plain setters do no null
        // replacement or validation of their own.
        CenterCode = Str.rightTrim(aCenterCode);
    }

    /**
     * 保单中心代码
     * @return String
     */
    public String getCenterCode()
    {
        return Str.rightTrim(CenterCode);
    }

    /**
     * 账簿类型
     * @param aAccBookType
     */
    public void setAccBookType(String aAccBookType)
    {
        AccBookType = Str.rightTrim(aAccBookType);
    }

    /**
     * 账簿类型
     * @return String
     */
    public String getAccBookType()
    {
        return Str.rightTrim(AccBookType);
    }

    /**
     * 账簿代码
     * @param aAccBookCode
     */
    public void setAccBookCode(String aAccBookCode)
    {
        AccBookCode = Str.rightTrim(aAccBookCode);
    }

    /**
     * 账簿代码
     * @return String
     */
    public String getAccBookCode()
    {
        return Str.rightTrim(AccBookCode);
    }

    /**
     * 机构代码
     * @param aBranchCode
     */
    public void setBranchCode(String aBranchCode)
    {
        BranchCode = Str.rightTrim(aBranchCode);
    }

    /**
     * 机构代码
     * @return String
     */
    public String getBranchCode()
    {
        return Str.rightTrim(BranchCode);
    }

    /**
     * 科目代码
     * @param aItemCode
     */
    public void setItemCode(String aItemCode)
    {
        ItemCode = Str.rightTrim(aItemCode);
    }

    /**
     * 科目代码
     * @return String
     */
    public String getItemCode()
    {
        return Str.rightTrim(ItemCode);
    }

    /**
     * 借贷标志序号
     * @param aDirectionIdx
     */
    public void setDirectionIdx(String aDirectionIdx)
    {
        DirectionIdx = Str.rightTrim(aDirectionIdx);
    }

    /**
     * 借贷标志序号
     * @return String
     */
    public String getDirectionIdx()
    {
        return Str.rightTrim(DirectionIdx);
    }

    /**
     * 科目名称
     * @param aItemName
     */
    public void setItemName(String aItemName)
    {
        ItemName = Str.rightTrim(aItemName);
    }

    /**
     * 科目名称
     * @return String
     */
    public String getItemName()
    {
        return Str.rightTrim(ItemName);
    }

    /**
     * 核算要素
     * @param aArticleCode
     */
    public void setArticleCode(String aArticleCode)
    {
        ArticleCode = Str.rightTrim(aArticleCode);
    }

    /**
     * 核算要素
     * @return String
     */
    public String getArticleCode()
    {
        return Str.rightTrim(ArticleCode);
    }

    /**
     * 核算要素名称
     * @param aArticleName
     */
    public void setArticleName(String aArticleName)
    {
        ArticleName = Str.rightTrim(aArticleName);
    }

    /**
     * 核算要素名称
     * @return String
     */
    public String getArticleName()
    {
        return Str.rightTrim(ArticleName);
    }

    /**
     * 核算要素值解释
     * @param aDirectionOther
     */
    public void setDirectionOther(String aDirectionOther)
    {
        DirectionOther = Str.rightTrim(aDirectionOther);
    }

    /**
     * 核算要素值解释
     * @return String
     */
    public String getDirectionOther()
    {
        return Str.rightTrim(DirectionOther);
    }

    /**
     * 出纳凭证标志
     * @param aPrintDoor
     */
    public void setPrintDoor(String aPrintDoor)
    {
        PrintDoor = Str.rightTrim(aPrintDoor);
    }

    /**
     * 出纳凭证标志
     * @return String
     */
    public String getPrintDoor()
    {
        return Str.rightTrim(PrintDoor);
    }

    /**
     * 批次
     * @param aYearMonth
     */
    public void setYearMonth(String aYearMonth)
    {
        // YearMonth passes only through Str.rightTrim, not ChgDate, so it keeps its full length.
        YearMonth = Str.rightTrim(aYearMonth);
    }

    /**
     * 批次
     * @return String
     */
    public String getYearMonth()
    {
        return Str.rightTrim(YearMonth);
    }

    /**
     * 页号
     * @param aPrintPage
     */
    public void setPrintPage(String aPrintPage)
    {
        PrintPage = Str.rightTrim(aPrintPage);
    }

    /**
     * 页号
     * @return String
     */
    public String getPrintPage()
    {
        return Str.rightTrim(PrintPage);
    }

    /**
     * 行号
     * @param aPrintLine
     */
    public void setPrintLine(String aPrintLine)
    {
        PrintLine = Str.rightTrim(aPrintLine);
    }

    /**
     * 行号
     * @return String
     */
    public String getPrintLine()
    {
        return Str.rightTrim(PrintLine);
    }

    /**
     * 币种
     * @param aCurrency
     */
    public void setCurrency(String aCurrency)
    {
        Currency = Str.rightTrim(aCurrency);
    }

    /**
     * 币种
     * @return String
     */
    public String getCurrency()
    {
        return Str.rightTrim(Currency);
    }

    /**
     * 备注
     * @param aRemark
     */
    public void setRemark(String aRemark)
    {
        Remark = Str.rightTrim(aRemark);
    }

    /**
     * 备注
     * @return String
     */
    public String getRemark()
    {
        return Str.rightTrim(Remark);
    }

    /**
     * 借方发生额
     * @param aDebit
     */
    public void setDebit(String aDebit)
    {
        // Debit and Credit are independent strings. Nothing here derives Balance from them or
        // checks that only one side is filled, so any consistency between DebitCredit, Debit,
        // Credit and Balance is left to callers.
        Debit = Str.rightTrim(aDebit);
    }

    /**
     * 借方发生额
     * @return String
     */
    public String getDebit()
    {
        return Str.rightTrim(Debit);
    }

    /**
     * 贷方发生额
     * @param aCredit
     */
    public void setCredit(String aCredit)
    {
        Credit = Str.rightTrim(aCredit);
    }

    /**
     * 贷方发生额
     * @return String
     */
    public String getCredit()
    {
        return Str.rightTrim(Credit);
    }

    /**
     * 原币借方金额
     * @param aDebitSource
     */
    public void setDebitSource(String aDebitSource)
    {
        // The DebitSource and CreditSource amounts are stored apart from Debit and Credit; no
        // conversion through Currency happens in this class.
        DebitSource = Str.rightTrim(aDebitSource);
    }

    /**
     * 原币借方金额
     * @return String
     */
    public String getDebitSource()
    {
        return Str.rightTrim(DebitSource);
    }

    /**
     * 原币贷方金额
     * @param aCreditSource
     */
    public void setCreditSource(String aCreditSource)
    {
        CreditSource = Str.rightTrim(aCreditSource);
    }

    /**
     * 原币贷方金额
     * @return String
     */
    public String getCreditSource()
    {
        return Str.rightTrim(CreditSource);
    }

    /**
     * 借贷
     * @param aDebitCredit
     */
    public void setDebitCredit(String aDebitCredit)
    {
        DebitCredit = Str.rightTrim(aDebitCredit);
    }

    /**
     * 借贷
     * @return String
     */
    public String getDebitCredit()
    {
        return Str.rightTrim(DebitCredit);
    }

    /**
     * 余额
     * @param aBalance
     */
    public void setBalance(String aBalance)
    {
        Balance = Str.rightTrim(aBalance);
    }

    /**
     * 余额
     * @return String
     */
    public String getBalance()
    {
        return Str.rightTrim(Balance);
    }

    /**
     * 原币余额
     * @param aBalanceSource
     */
    public void setBalanceSource(String aBalanceSource)
    {
        BalanceSource = Str.rightTrim(aBalanceSource);
    }

    /**
     * 原币余额
     * @return String
     */
    public String getBalanceSource()
    {
        return Str.rightTrim(BalanceSource);
    }

    /**
     * 凭证号码
     * @param aVoucherNo
     */
    public void setVoucherNo(String aVoucherNo)
    {
        VoucherNo = Str.rightTrim(aVoucherNo);
    }

    /**
     * 凭证号码
     * @return String
     */
    public String getVoucherNo()
    {
        return Str.rightTrim(VoucherNo);
    }

    /**
     * 凭证日期
     * @param aVoucherDate
     */
    public void setVoucherDate(String aVoucherDate)
    {

        // VoucherDate is the only field in this class run through ChgDate; a fresh formatter is
        // built on each call.
        ChgDate chgDate = new ChgDate();
        // The parameter is replaced by the formatted result first, so the null and empty test
        // below checks the formatter's output.
        aVoucherDate = chgDate.toFormat( aVoucherDate );
        if( aVoucherDate == null || aVoucherDate.length() == 0 )
        {
            // A null or empty formatted value resets the field to empty, overwriting any earlier
            // date.
            VoucherDate = "";
        }
        else
        {
            // A non-empty result is trimmed and truncated to ten characters; a 16-character value
            // keeps its first 10. Anything under ten characters after trim, including a value of
            // only spaces, makes substring throw StringIndexOutOfBoundsException.
            VoucherDate = aVoucherDate.trim().substring( 0 , 10 );
        }
    }

    /**
     * 凭证日期
     * @return String
     */
    public String getVoucherDate()
    {
        // The getter does not reformat; it returns the stored form through Str.rightTrim.
        return Str.rightTrim(VoucherDate);
    }

    /**
     * 削峰标志
     * @param aFlag
     */
    public void setFlag(String aFlag)
    {
        Flag = Str.rightTrim(aFlag);
    }

    /**
     * 削峰标志
     * @return String
     */
    public String getFlag()
    {
        return Str.rightTrim(Flag);
    }


    /**
     * Copies every field from aSchema through its getters. A null aSchema throws
     * NullPointerException before any field changes, and a field added to the class must also be
     * added here or copies will skip it.
     */
    public void setSchema(AccBookArticleSchema aSchema)
    {
        CenterCode = aSchema.getCenterCode();
        AccBookType = aSchema.getAccBookType();
        AccBookCode = aSchema.getAccBookCode();
        BranchCode = aSchema.getBranchCode();
        ItemCode = aSchema.getItemCode();
        DirectionIdx = aSchema.getDirectionIdx();
        ItemName = aSchema.getItemName();
        ArticleCode = aSchema.getArticleCode();
        ArticleName = aSchema.getArticleName();
        DirectionOther = aSchema.getDirectionOther();
        PrintDoor = aSchema.getPrintDoor();
        YearMonth = aSchema.getYearMonth();
        PrintPage = aSchema.getPrintPage();
        PrintLine = aSchema.getPrintLine();
        Currency = aSchema.getCurrency();
        Remark = aSchema.getRemark();
        Debit = aSchema.getDebit();
        Credit = aSchema.getCredit();
        DebitSource = aSchema.getDebitSource();
        CreditSource = aSchema.getCreditSource();
        DebitCredit = aSchema.getDebitCredit();
        Balance = aSchema.getBalance();
        BalanceSource = aSchema.getBalanceSource();
        VoucherNo = aSchema.getVoucherNo();
        // VoucherDate is copied as stored, bypassing setVoucherDate, so ChgDate and the
        // ten-character cut are not applied a second time.
        VoucherDate = aSchema.getVoucherDate();
        Flag = aSchema.getFlag();
    }


}
