/*
 * Stores one balance row as plain strings: the keys (centre, account book, branch, business
 * year-month, item, direction, article code, currency) and the debit, credit and balance figures
 * for the period, quarter and year, in source and booking currency. All 25 fields are strings, and
 * no arithmetic is done here. Each setter passes its argument through Str.rightTrim before storing
 * it, and each getter applies Str.rightTrim again on the way out. setSchema fills every field of
 * this object from another instance by reading that instance's getters, so copying needs no
 * particular call order.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Every member is a String field with a matching setter and getter, so the object can be
 * serialized as-is. Callers must parse or format the money columns themselves, because they are
 * never checked to be numeric.
 */
public class AccArticleBalanceSchema implements Serializable
{

    /**
     * Every field starts as an empty string rather than null. A getter called on a freshly built
     * object therefore hands a non-null value to Str.rightTrim.
     */
    private String    CenterCode        = "";       //中心机构代码

    private String    AccBookType       = "";       //账簿类型

    private String    AccBookCode       = "";       //账簿编码

    private String    BranchCode        = "";       //分支机构代码

    private String    YearMonth         = "";       //业务年月

    private String    ItemCode          = "";       //科目代码

    private String    DirectionIdx      = "";       //方向索引号

    private String    ArticleCode       = "";       //核算项目代码

    private String    DirectionOther    = "";       //方向(对冲)

    private String    Currency          = "";       //币种

    /**
     * Amounts stay in the textual form supplied by the caller. Nothing here checks that a debit,
     * credit or balance string holds a number, and nothing keeps the columns consistent with one
     * another.
     */
    private String    DebitSource       = "";       //借方发生额(源币)

    private String    CreditSource      = "";       //贷方发生额(源币)

    private String    DebitSourceQuarter = "";       //借方发生额本季度累计(源币)

    private String    CreditSourceQuarte = "";       //贷方发生额本季度累计(源币)

    private String    DebitSourceYear   = "";       //借方发生额本年累计(源币)

    private String    CreditSourceYear  = "";       //贷方发生额本年累计(源币)

    private String    DebitDest         = "";       //借方发生额(记账币)

    private String    CreditDest        = "";       //贷方发生额(记账币)

    private String    DebitDestQuarter  = "";       //借方发生额本季度累计(记账币)

    private String    CreditDestQuarter = "";       //贷方发生额本季度累计(记账币)

    private String    DebitDestYear     = "";       //借方发生额本年累计(记账币)

    private String    CreditDestYear    = "";       //贷方发生额本年累计(记账币)

    /**
     * The balances are stored independently of the debit and credit columns; this class never
     * derives them. A caller that changes an amount must update the matching balance itself.
     */
    private String    BalanceSource     = "";       //累计余额(源币)

    private String    BalanceDest       = "";       //累计余额(记账币)

    private String    Flag              = "";       //月末结账标志

    /**
     * Leaves all 25 fields at their empty-string defaults; records are filled afterwards through
     * the setters or setSchema.
     */
    public AccArticleBalanceSchema()
    {
    }

    /**
    * 设置：中心机构代码
    */
    public void setCenterCode(String CenterCode)
    {
        // Every setter in this class follows the same shape: the argument is normalized by
        // Str.rightTrim and then assigned, with no length, format or null check of its own. What
        // happens on a null argument is decided by Str.rightTrim.
        this.CenterCode = Str.rightTrim(CenterCode);
    }

    /**
    * 获取：中心机构代码
    */
    public String getCenterCode()
    {
        // Getters normalize again on read, so a value returned here has passed through
        // Str.rightTrim at least once even if the field was assigned directly, as setSchema does.
        return Str.rightTrim(this.CenterCode);
    }
    /**
    * 设置：账簿类型
    */
    public void setAccBookType(String AccBookType)
    {
        this.AccBookType = Str.rightTrim(AccBookType);
    }

    /**
    * 获取：账簿类型
    */
    public String getAccBookType()
    {
        return Str.rightTrim(this.AccBookType);
    }
    /**
    * 设置：账簿编码
    */
    public void setAccBookCode(String AccBookCode)
    {
        this.AccBookCode = Str.rightTrim(AccBookCode);
    }

    /**
    * 获取：账簿编码
    */
    public String getAccBookCode()
    {
        return Str.rightTrim(this.AccBookCode);
    }
    /**
    * 设置：分支机构代码
    */
    public void setBranchCode(String BranchCode)
    {
        this.BranchCode = Str.rightTrim(BranchCode);
    }

    /**
    * 获取：分支机构代码
    */
    public String getBranchCode()
    {
        return Str.rightTrim(this.BranchCode);
    }
    /**
    * 设置：业务年月
    */
    public void setYearMonth(String YearMonth)
    {
        // The year-month key is stored as given, after Str.rightTrim. Its format is not validated
        // here, so callers must supply the form the rest of the ledger code expects.
        this.YearMonth = Str.rightTrim(YearMonth);
    }

    /**
    * 获取：业务年月
    */
    public String getYearMonth()
    {
        return Str.rightTrim(this.YearMonth);
    }
    /**
    * 设置：科目代码
    */
    public void setItemCode(String ItemCode)
    {
        this.ItemCode = Str.rightTrim(ItemCode);
    }

    /**
    * 获取：科目代码
    */
    public String getItemCode()
    {
        return Str.rightTrim(this.ItemCode);
    }
    /**
    * 设置：方向索引号
    */
    public void setDirectionIdx(String DirectionIdx)
    {
        this.DirectionIdx = Str.rightTrim(DirectionIdx);
    }

    /**
    * 获取：方向索引号
    */
    public String getDirectionIdx()
    {
        return Str.rightTrim(this.DirectionIdx);
    }
    /**
    * 设置：核算项目代码
    */
    public void setArticleCode(String ArticleCode)
    {
        this.ArticleCode = Str.rightTrim(ArticleCode);
    }

    /**
    * 获取：核算项目代码
    */
    public String getArticleCode()
    {
        return Str.rightTrim(this.ArticleCode);
    }
    /**
    * 设置：方向(对冲)
    */
    public void setDirectionOther(String DirectionOther)
    {
        this.DirectionOther = Str.rightTrim(DirectionOther);
    }

    /**
    * 获取：方向(对冲)
    */
    public String getDirectionOther()
    {
        return Str.rightTrim(this.DirectionOther);
    }
    /**
    * 设置：币种
    */
    public void setCurrency(String Currency)
    {
        this.Currency = Str.rightTrim(Currency);
    }

    /**
    * 获取：币种
    */
    public String getCurrency()
    {
        return Str.rightTrim(this.Currency);
    }
    /**
    * 设置：借方发生额(源币)
    */
    public void setDebitSource(String DebitSource)
    {
        // The debit and credit pairs for the source and booking currencies are independent fields.
        // Setting one does not touch its counterpart, the quarter or year accumulations, or the
        // balances.
        this.DebitSource = Str.rightTrim(DebitSource);
    }

    /**
    * 获取：借方发生额(源币)
    */
    public String getDebitSource()
    {
        return Str.rightTrim(this.DebitSource);
    }
    /**
    * 设置：贷方发生额(源币)
    */
    public void setCreditSource(String CreditSource)
    {
        this.CreditSource = Str.rightTrim(CreditSource);
    }

    /**
    * 获取：贷方发生额(源币)
    */
    public String getCreditSource()
    {
        return Str.rightTrim(this.CreditSource);
    }
    /**
    * 设置：借方发生额本季度累计(源币)
    */
    public void setDebitSourceQuarter(String DebitSourceQuarter)
    {
        this.DebitSourceQuarter = Str.rightTrim(DebitSourceQuarter);
    }

    /**
    * 获取：借方发生额本季度累计(源币)
    */
    public String getDebitSourceQuarter()
    {
        return Str.rightTrim(this.DebitSourceQuarter);
    }
    /**
    * 设置：贷方发生额本季度累计(源币)
    */
    public void setCreditSourceQuarte(String CreditSourceQuarte)
    {
        this.CreditSourceQuarte = Str.rightTrim(CreditSourceQuarte);
    }

    /**
    * 获取：贷方发生额本季度累计(源币)
    */
    public String getCreditSourceQuarte()
    {
        return Str.rightTrim(this.CreditSourceQuarte);
    }
    /**
    * 设置：借方发生额本年累计(源币)
    */
    public void setDebitSourceYear(String DebitSourceYear)
    {
        this.DebitSourceYear = Str.rightTrim(DebitSourceYear);
    }

    /**
    * 获取：借方发生额本年累计(源币)
    */
    public String getDebitSourceYear()
    {
        return Str.rightTrim(this.DebitSourceYear);
    }
    /**
    * 设置：贷方发生额本年累计(源币)
    */
    public void setCreditSourceYear(String CreditSourceYear)
    {
        this.CreditSourceYear = Str.rightTrim(CreditSourceYear);
    }

    /**
    * 获取：贷方发生额本年累计(源币)
    */
    public String getCreditSourceYear()
    {
        return Str.rightTrim(this.CreditSourceYear);
    }
    /**
    * 设置：借方发生额(记账币)
    */
    public void setDebitDest(String DebitDest)
    {
        this.DebitDest = Str.rightTrim(DebitDest);
    }

    /**
    * 获取：借方发生额(记账币)
    */
    public String getDebitDest()
    {
        return Str.rightTrim(this.DebitDest);
    }
    /**
    * 设置：贷方发生额(记账币)
    */
    public void setCreditDest(String CreditDest)
    {
        this.CreditDest = Str.rightTrim(CreditDest);
    }

    /**
    * 获取：贷方发生额(记账币)
    */
    public String getCreditDest()
    {
        return Str.rightTrim(this.CreditDest);
    }
    /**
    * 设置：借方发生额本季度累计(记账币)
    */
    public void setDebitDestQuarter(String DebitDestQuarter)
    {
        this.DebitDestQuarter = Str.rightTrim(DebitDestQuarter);
    }

    /**
    * 获取：借方发生额本季度累计(记账币)
    */
    public String getDebitDestQuarter()
    {
        return Str.rightTrim(this.DebitDestQuarter);
    }
    /**
    * 设置：贷方发生额本季度累计(记账币)
    */
    public void setCreditDestQuarter(String CreditDestQuarter)
    {
        this.CreditDestQuarter = Str.rightTrim(CreditDestQuarter);
    }

    /**
    * 获取：贷方发生额本季度累计(记账币)
    */
    public String getCreditDestQuarter()
    {
        return Str.rightTrim(this.CreditDestQuarter);
    }
    /**
    * 设置：借方发生额本年累计(记账币)
    */
    public void setDebitDestYear(String DebitDestYear)
    {
        this.DebitDestYear = Str.rightTrim(DebitDestYear);
    }

    /**
    * 获取：借方发生额本年累计(记账币)
    */
    public String getDebitDestYear()
    {
        return Str.rightTrim(this.DebitDestYear);
    }
    /**
    * 设置：贷方发生额本年累计(记账币)
    */
    public void setCreditDestYear(String CreditDestYear)
    {
        this.CreditDestYear = Str.rightTrim(CreditDestYear);
    }

    /**
    * 获取：贷方发生额本年累计(记账币)
    */
    public String getCreditDestYear()
    {
        return Str.rightTrim(this.CreditDestYear);
    }
    /**
    * 设置：累计余额(源币)
    */
    public void setBalanceSource(String BalanceSource)
    {
        // The source-currency balance is a free string like the others; nothing recomputes it from
        // the period, quarter or year amounts set above.
        this.BalanceSource = Str.rightTrim(BalanceSource);
    }

    /**
    * 获取：累计余额(源币)
    */
    public String getBalanceSource()
    {
        return Str.rightTrim(this.BalanceSource);
    }
    /**
    * 设置：累计余额(记账币)
    */
    public void setBalanceDest(String BalanceDest)
    {
        this.BalanceDest = Str.rightTrim(BalanceDest);
    }

    /**
    * 获取：累计余额(记账币)
    */
    public String getBalanceDest()
    {
        return Str.rightTrim(this.BalanceDest);
    }
    /**
    * 设置：月末结账标志
    */
    public void setFlag(String Flag)
    {
        // The month-end flag is stored verbatim after Str.rightTrim; its allowed values are not
        // enforced in this class.
        this.Flag = Str.rightTrim(Flag);
    }

    /**
    * 获取：月末结账标志
    */
    public String getFlag()
    {
        return Str.rightTrim(this.Flag);
    }

    /**
    * 从另一条记录复制全部字段
    * @param aAccArticleBalanceSchema
    */
    public void setSchema(AccArticleBalanceSchema aAccArticleBalanceSchema)
    {
        // The copy reads the source through its getters and writes this object's fields directly,
        // bypassing this class's setters. Values arrive already trimmed by the source's getters. A
        // null argument throws NullPointerException on this first read, before any field has
        // changed.
        this.CenterCode = aAccArticleBalanceSchema.getCenterCode();
        this.AccBookType = aAccArticleBalanceSchema.getAccBookType();
        this.AccBookCode = aAccArticleBalanceSchema.getAccBookCode();
        this.BranchCode = aAccArticleBalanceSchema.getBranchCode();
        this.YearMonth = aAccArticleBalanceSchema.getYearMonth();
        this.ItemCode = aAccArticleBalanceSchema.getItemCode();
        this.DirectionIdx = aAccArticleBalanceSchema.getDirectionIdx();
        this.ArticleCode = aAccArticleBalanceSchema.getArticleCode();
        this.DirectionOther = aAccArticleBalanceSchema.getDirectionOther();
        this.Currency = aAccArticleBalanceSchema.getCurrency();
        this.DebitSource = aAccArticleBalanceSchema.getDebitSource();
        this.CreditSource = aAccArticleBalanceSchema.getCreditSource();
        this.DebitSourceQuarter = aAccArticleBalanceSchema.getDebitSourceQuarter();
        this.CreditSourceQuarte = aAccArticleBalanceSchema.getCreditSourceQuarte();
        this.DebitSourceYear = aAccArticleBalanceSchema.getDebitSourceYear();
        this.CreditSourceYear = aAccArticleBalanceSchema.getCreditSourceYear();
        this.DebitDest = aAccArticleBalanceSchema.getDebitDest();
        this.CreditDest = aAccArticleBalanceSchema.getCreditDest();
        this.DebitDestQuarter = aAccArticleBalanceSchema.getDebitDestQuarter();
        this.CreditDestQuarter = aAccArticleBalanceSchema.getCreditDestQuarter();
        this.DebitDestYear = aAccArticleBalanceSchema.getDebitDestYear();
        this.CreditDestYear = aAccArticleBalanceSchema.getCreditDestYear();
        this.BalanceSource = aAccArticleBalanceSchema.getBalanceSource();
        this.BalanceDest = aAccArticleBalanceSchema.getBalanceDest();
        // Flag is the 25th and last field copied. A field added to the class must also be added to
        // this list, or setSchema will leave it holding whatever this object had before.
        this.Flag = aAccArticleBalanceSchema.getFlag();
    }
}
