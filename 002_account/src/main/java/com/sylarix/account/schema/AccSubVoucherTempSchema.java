/*
 * A serializable value holder of forty-eight String fields, covering account-book and voucher
 * identifiers, thirty generic slots F01 to F30, a direction flag, a remark, a check number,
 * currency, an exchange rate and debit and credit amounts. Each field has a setter and a getter,
 * and both pass the value through Str.rightTrim, once when it is stored and again when it is read.
 * setSchema fills every field of one instance from another by reading the source's getters. No
 * method checks a value against another field or converts it to a number.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Every field starts as the empty string, so a getter called on a fresh instance hands "" to
 * Str.rightTrim, not null. Every field is private and reachable only through its own setter and
 * getter or through setSchema.
 */
public class AccSubVoucherTempSchema implements Serializable
{

    /** 中心机构 */
    private String CenterCode = "";
    /** 账簿类别 */
    private String AccBookType = "";
    /** 账簿编码 */
    private String AccBookCode = "";
    /** 年月编号 */
    private String  YearMonth = "";
    /** 凭证编号 */
    private String VoucherNo = "";
    /** 流水号 */
    private String SuffixNo = "";
    /** 科目编码 */
    private String ItemCode = "";

    /** f01 */
    private String F01 = "";
    /** f02 */
    private String F02 = "";
    /** f03 */
    private String F03 = "";
    /** f04 */
    private String F04 = "";
    /** f05 */
    private String F05 = "";

    /** f06 */
    private String F06 = "";
    /** f07 */
    private String F07 = "";
    /** f08 */
    private String F08 = "";
    /** f09 */
    private String F09 = "";
    /** f10 */
    private String F10 = "";

    /** f11 */
    private String F11 = "";
    /** f12 */
    private String F12 = "";
    /** f13 */
    private String F13 = "";
    /** f14 */
    private String F14 = "";
    /** f15 */
    private String F15 = "";

    /** f16 */
    private String F16 = "";
    /** f17 */
    private String F17 = "";
    /** f18 */
    private String F18 = "";
    /** f19 */
    private String F19 = "";
    /** f20 */
    private String F20 = "";

    /** f21 */
    private String F21 = "";
    /** f22 */
    private String F22 = "";
    /** f23 */
    private String F23 = "";
    /** f24 */
    private String F24 = "";
    /** f25 */
    private String F25 = "";

    /** f26 */
    private String F26 = "";
    /** f27 */
    private String F27 = "";
    /** f28 */
    private String F28 = "";
    /** f29 */
    private String F29 = "";
    /** f30 */
    private String F30 = "";

    /** 借贷标志 */
    private String DirectionIdx = "";
    /**
     * This field has no descriptive comment, unlike its neighbours. Its name is spelled the same
     * way in its setter, its getter and the setSchema assignment, so a rename has to touch all
     * four places and every caller.
     */
    private String DirecitonOther = "";
    /** 摘要 */
    private String Remark = "";
    /** 支票号 */
    private String CheckNo = "";
    /** 外币币别 */
    private String Currency = "";
    /** 汇率 */
    private String ExchangeRate = "";
    /** 原币借方金额 */
    private String DebitSource = "";
    /** 原币贷方金额 */
    private String CreditSource = "";
    /** 本位币借方金额 */
    private String DebitDest = "";
    /** 本位币贷方金额 */
    private String CreditDest = "";
    /** 标志 */
    private String Flag = "";


    /**
     * Every setter in this class follows this pattern. The argument goes through Str.rightTrim
     * before it is stored, so the field holds the normalized form rather than the caller's exact
     * string.
     */
    public void setCenterCode(String CenterCode)
    {
        this.CenterCode = Str.rightTrim(CenterCode);
    }

    /**
     * Every getter passes the stored value through Str.rightTrim again. Values placed in fields
     * without a setter, such as the initial "" or the assignments in setSchema, therefore still
     * leave the object through the same function.
     */
    public String getCenterCode()
    {
        return Str.rightTrim(this.CenterCode);
    }

    public void setAccBookType(String AccBookType)
    {
        this.AccBookType = Str.rightTrim(AccBookType);
    }

    public String getAccBookType()
    {
        return Str.rightTrim(this.AccBookType);
    }

    public void setAccBookCode(String AccBookCode)
    {
        this.AccBookCode = Str.rightTrim(AccBookCode);
    }

    public String getAccBookCode()
    {
        return Str.rightTrim(this.AccBookCode);
    }

    public void setYearMonth(String YearMonth)
    {
        this.YearMonth = Str.rightTrim(YearMonth);
    }

    public String getYearMonth()
    {
        return Str.rightTrim(this.YearMonth);
    }

    public void setVoucherNo(String VoucherNo)
    {
        this.VoucherNo = Str.rightTrim(VoucherNo);
    }

    public String getVoucherNo()
    {
        return Str.rightTrim(this.VoucherNo);
    }

    public void setSuffixNo(String SuffixNo)
    {
        this.SuffixNo = Str.rightTrim(SuffixNo);
    }

    public String getSuffixNo()
    {
        return Str.rightTrim(this.SuffixNo);
    }

    public void setItemCode(String ItemCode)
    {
        this.ItemCode = Str.rightTrim(ItemCode);
    }

    public String getItemCode()
    {
        return Str.rightTrim(this.ItemCode);
    }

    /**
     * F01 through F30 are thirty parallel slots with identical setter and getter pairs. The class
     * gives them no meaning, ordering or relationship, so what each one holds is decided entirely
     * by the code that fills it.
     */
    public void setF01(String F01)
    {
        this.F01 = Str.rightTrim(F01);
    }

    /**
     * As with every other getter, reading F01 never returns the raw field directly; the result
     * always comes from Str.rightTrim.
     */
    public String getF01()
    {
        return Str.rightTrim(this.F01);
    }

    public void setF02(String F02)
    {
        this.F02 = Str.rightTrim(F02);
    }

    public String getF02()
    {
        return Str.rightTrim(this.F02);
    }

    public void setF03(String F03)
    {
        this.F03 = Str.rightTrim(F03);
    }

    public String getF03()
    {
        return Str.rightTrim(this.F03);
    }

    public void setF04(String F04)
    {
        this.F04 = Str.rightTrim(F04);
    }

    public String getF04()
    {
        return Str.rightTrim(this.F04);
    }

    public void setF05(String F05)
    {
        this.F05 = Str.rightTrim(F05);
    }

    public String getF05()
    {
        return Str.rightTrim(this.F05);
    }

    public void setF06(String F06)
    {
        this.F06 = Str.rightTrim(F06);
    }

    public String getF06()
    {
        return Str.rightTrim(this.F06);
    }

    public void setF07(String F07)
    {
        this.F07 = Str.rightTrim(F07);
    }

    public String getF07()
    {
        return Str.rightTrim(this.F07);
    }

    public void setF08(String F08)
    {
        this.F08 = Str.rightTrim(F08);
    }

    public String getF08()
    {
        return Str.rightTrim(this.F08);
    }

    public void setF09(String F09)
    {
        this.F09 = Str.rightTrim(F09);
    }

    public String getF09()
    {
        return Str.rightTrim(this.F09);
    }

    public void setF10(String F10)
    {
        this.F10 = Str.rightTrim(F10);
    }

    public String getF10()
    {
        return Str.rightTrim(this.F10);
    }

    public void setF11(String F11)
    {
        this.F11 = Str.rightTrim(F11);
    }

    public String getF11()
    {
        return Str.rightTrim(this.F11);
    }

    public void setF12(String F12)
    {
        this.F12 = Str.rightTrim(F12);
    }

    public String getF12()
    {
        return Str.rightTrim(this.F12);
    }

    public void setF13(String F13)
    {
        this.F13 = Str.rightTrim(F13);
    }

    public String getF13()
    {
        return Str.rightTrim(this.F13);
    }

    public void setF14(String F14)
    {
        this.F14 = Str.rightTrim(F14);
    }

    public String getF14()
    {
        return Str.rightTrim(this.F14);
    }

    public void setF15(String F15)
    {
        this.F15 = Str.rightTrim(F15);
    }

    public String getF15()
    {
        return Str.rightTrim(this.F15);
    }

    public void setF16(String F16)
    {
        this.F16 = Str.rightTrim(F16);
    }

    public String getF16()
    {
        return Str.rightTrim(this.F16);
    }

    public void setF17(String F17)
    {
        this.F17 = Str.rightTrim(F17);
    }

    public String getF17()
    {
        return Str.rightTrim(this.F17);
    }

    public void setF18(String F18)
    {
        this.F18 = Str.rightTrim(F18);
    }

    public String getF18()
    {
        return Str.rightTrim(this.F18);
    }

    public void setF19(String F19)
    {
        this.F19 = Str.rightTrim(F19);
    }

    public String getF19()
    {
        return Str.rightTrim(this.F19);
    }

    public void setF20(String F20)
    {
        this.F20 = Str.rightTrim(F20);
    }

    public String getF20()
    {
        return Str.rightTrim(this.F20);
    }

    public void setF21(String F21)
    {
        this.F21 = Str.rightTrim(F21);
    }

    public String getF21()
    {
        return Str.rightTrim(this.F21);
    }

    public void setF22(String F22)
    {
        this.F22 = Str.rightTrim(F22);
    }

    public String getF22()
    {
        return Str.rightTrim(this.F22);
    }

    public void setF23(String F23)
    {
        this.F23 = Str.rightTrim(F23);
    }

    public String getF23()
    {
        return Str.rightTrim(this.F23);
    }

    public void setF24(String F24)
    {
        this.F24 = Str.rightTrim(F24);
    }

    public String getF24()
    {
        return Str.rightTrim(this.F24);
    }

    public void setF25(String F25)
    {
        this.F25 = Str.rightTrim(F25);
    }

    public String getF25()
    {
        return Str.rightTrim(this.F25);
    }

    public void setF26(String F26)
    {
        this.F26 = Str.rightTrim(F26);
    }

    public String getF26()
    {
        return Str.rightTrim(this.F26);
    }

    public void setF27(String F27)
    {
        this.F27 = Str.rightTrim(F27);
    }

    public String getF27()
    {
        return Str.rightTrim(this.F27);
    }

    public void setF28(String F28)
    {
        this.F28 = Str.rightTrim(F28);
    }

    public String getF28()
    {
        return Str.rightTrim(this.F28);
    }

    public void setF29(String F29)
    {
        this.F29 = Str.rightTrim(F29);
    }

    public String getF29()
    {
        return Str.rightTrim(this.F29);
    }

    /**
     * F30 is the last generic slot. Adding an F31 would need a field, a setter and getter pair,
     * and a matching line in setSchema, or copies would silently drop it.
     */
    public void setF30(String F30)
    {
        this.F30 = Str.rightTrim(F30);
    }

    public String getF30()
    {
        return Str.rightTrim(this.F30);
    }

    /**
     * DirectionIdx is stored as free text. No method here restricts it to particular values or
     * checks it against the debit and credit amounts.
     */
    public void setDirectionIdx(String DirectionIdx)
    {
        this.DirectionIdx = Str.rightTrim(DirectionIdx);
    }

    public String getDirectionIdx()
    {
        return Str.rightTrim(this.DirectionIdx);
    }

    /**
     * This setter is stored independently of setDirectionIdx. Setting one direction field leaves
     * the other unchanged.
     */
    public void setDirecitonOther(String DirecitonOther)
    {
        this.DirecitonOther = Str.rightTrim(DirecitonOther);
    }

    public String getDirecitonOther()
    {
        return Str.rightTrim(this.DirecitonOther);
    }

    public void setRemark(String Remark)
    {
        this.Remark = Str.rightTrim(Remark);
    }

    public String getRemark()
    {
        return Str.rightTrim(this.Remark);
    }

    public void setCheckNo(String CheckNo)
    {
        this.CheckNo = Str.rightTrim(CheckNo);
    }

    public String getCheckNo()
    {
        return Str.rightTrim(this.CheckNo);
    }

    public void setCurrency(String Currency)
    {
        this.Currency = Str.rightTrim(Currency);
    }

    public String getCurrency()
    {
        return Str.rightTrim(this.Currency);
    }

    /**
     * The exchange rate is kept as a String, so no rounding, scale or numeric validation happens
     * here. A non-numeric value is stored as given, after Str.rightTrim, and any parse error
     * appears only in code that converts it later.
     */
    public void setExchangeRate(String ExchangeRate)
    {
        this.ExchangeRate = Str.rightTrim(ExchangeRate);
    }

    public String getExchangeRate()
    {
        return Str.rightTrim(this.ExchangeRate);
    }

    /**
     * The four amount fields cover debit and credit in the source currency and in the base
     * currency. They are independent Strings, and nothing in this class keeps debit and credit
     * exclusive or derives one amount from another through ExchangeRate.
     */
    public void setDebitSource(String DebitSource)
    {
        this.DebitSource = Str.rightTrim(DebitSource);
    }

    public String getDebitSource()
    {
        return Str.rightTrim(this.DebitSource);
    }

    public void setCreditSource(String CreditSource)
    {
        this.CreditSource = Str.rightTrim(CreditSource);
    }

    public String getCreditSource()
    {
        return Str.rightTrim(this.CreditSource);
    }

    /**
     * The base-currency debit is set separately from the source-currency debit. A caller that
     * changes one must update the other itself if the two are meant to agree.
     */
    public void setDebitDest(String DebitDest)
    {
        this.DebitDest = Str.rightTrim(DebitDest);
    }

    public String getDebitDest()
    {
        return Str.rightTrim(this.DebitDest);
    }

    public void setCreditDest(String CreditDest)
    {
        this.CreditDest = Str.rightTrim(CreditDest);
    }

    public String getCreditDest()
    {
        return Str.rightTrim(this.CreditDest);
    }

    /**
     * Flag is the last field in declaration order and the last one copied by setSchema.
     */
    public void setFlag(String Flag)
    {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag()
    {
        return Str.rightTrim(this.Flag);
    }

    /**
    * 使用另外一个 AccSubVoucherTempSchema 对象给 Schema 赋值
    * @param iSchema AccSubVoucherTempSchema
    **/
    public void setSchema(AccSubVoucherTempSchema iSchema)
    {
        // Calling setSchema with null throws NullPointerException at this first getter call,
        // before any field has been overwritten. Because each value is read through the source's
        // getter, each one is passed through Str.rightTrim before it is stored. The assignment
        // itself bypasses this object's setters, so no second normalization happens on the way in.
        this.CenterCode = iSchema.getCenterCode();
        // The assignments follow the field declaration order. All forty-eight fields are assigned,
        // so every prior value in this object is replaced, including fields the source never set,
        // which arrive as Str.rightTrim of "".
        this.AccBookType = iSchema.getAccBookType();
        this.AccBookCode = iSchema.getAccBookCode();
        this.YearMonth = iSchema.getYearMonth();
        this.VoucherNo = iSchema.getVoucherNo();
        this.SuffixNo = iSchema.getSuffixNo();
        this.ItemCode = iSchema.getItemCode();
        // The thirty generic slots are copied one to one: F01 from getF01 through F30 from getF30,
        // with no index shifting between the source and this object.
        this.F01 = iSchema.getF01();
        this.F02 = iSchema.getF02();
        this.F03 = iSchema.getF03();
        this.F04 = iSchema.getF04();
        this.F05 = iSchema.getF05();
        this.F06 = iSchema.getF06();
        this.F07 = iSchema.getF07();
        this.F08 = iSchema.getF08();
        this.F09 = iSchema.getF09();
        this.F10 = iSchema.getF10();
        this.F11 = iSchema.getF11();
        this.F12 = iSchema.getF12();
        this.F13 = iSchema.getF13();
        this.F14 = iSchema.getF14();
        this.F15 = iSchema.getF15();
        this.F16 = iSchema.getF16();
        this.F17 = iSchema.getF17();
        this.F18 = iSchema.getF18();
        this.F19 = iSchema.getF19();
        this.F20 = iSchema.getF20();
        this.F21 = iSchema.getF21();
        this.F22 = iSchema.getF22();
        this.F23 = iSchema.getF23();
        this.F24 = iSchema.getF24();
        this.F25 = iSchema.getF25();
        this.F26 = iSchema.getF26();
        this.F27 = iSchema.getF27();
        this.F28 = iSchema.getF28();
        this.F29 = iSchema.getF29();
        this.F30 = iSchema.getF30();
        // The two direction fields are copied separately, each from its own getter, so they keep
        // whatever independent values the source held.
        this.DirectionIdx = iSchema.getDirectionIdx();
        this.DirecitonOther = iSchema.getDirecitonOther();
        this.Remark = iSchema.getRemark();
        this.CheckNo = iSchema.getCheckNo();
        this.Currency = iSchema.getCurrency();
        // ExchangeRate and the four amount fields are copied as strings with no arithmetic, so a
        // copy reproduces the source's text exactly as its getters return it.
        this.ExchangeRate = iSchema.getExchangeRate();
        this.DebitSource = iSchema.getDebitSource();
        this.CreditSource = iSchema.getCreditSource();
        this.DebitDest = iSchema.getDebitDest();
        this.CreditDest = iSchema.getCreditDest();
        // After this line the two objects hold equal field values but remain separate instances.
        // Later setter calls on either one do not affect the other's fields.
        this.Flag = iSchema.getFlag();
    }


}
