/*
 * Holds one row of string values: CenterCode, AccBookType, AccBookCode, YearMonth and ItemCode,
 * thirty generic columns F01 to F30, direction and currency values, debit and credit figures for
 * source and destination at plain, quarter and year levels, two balances and a flag. Every setter
 * passes its argument through Str.rightTrim before storing it, and every getter passes the stored
 * value through Str.rightTrim again on the way out. setSchema copies another instance field by
 * field through those getters, so a copy carries the same normalization as its original. No value
 * is validated or converted; all stay strings.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Plain serializable record with no constructor, so a new instance starts with all 53 fields set
 * to the empty string rather than null. Java serialization requires every field type to be
 * serializable, which String is, so instances can be written and read whole.
 */
public class AccDetailBalTraceSchema implements Serializable {

    /**
     * Fixed at 1L so the serialized form keeps the same identity across recompiles. Under Java
     * serialization rules, a field added later reads back as null, not the empty string, from an
     * older stream, because field initializers do not run during deserialization. Removing a field
     * or changing its type can make older streams fail to read.
     */
    private static final long serialVersionUID = 1L;
    /**
     * CenterCode
     */
    private String CenterCode = "";
    /**
     * AccBookType
     */
    private String AccBookType = "";
    /**
     * AccBookCode
     */
    private String AccBookCode = "";
    /**
     * YearMonth
     */
    private String YearMonth = "";
    /**
     * ItemCode
     */
    private String ItemCode = "";
    /**
     * F01
     */
    private String F01 = "";
    /**
     * F02
     */
    private String F02 = "";
    /**
     * F03
     */
    private String F03 = "";
    /**
     * F04
     */
    private String F04 = "";
    /**
     * F05
     */
    private String F05 = "";
    /**
     * F06
     */
    private String F06 = "";
    /**
     * F07
     */
    private String F07 = "";
    /**
     * F08
     */
    private String F08 = "";
    /**
     * F09
     */
    private String F09 = "";
    /**
     * F10
     */
    private String F10 = "";
    /**
     * F11
     */
    private String F11 = "";
    /**
     * F12
     */
    private String F12 = "";
    /**
     * F13
     */
    private String F13 = "";
    /**
     * F14
     */
    private String F14 = "";
    /**
     * F15
     */
    private String F15 = "";
    /**
     * F16
     */
    private String F16 = "";
    /**
     * F17
     */
    private String F17 = "";
    /**
     * F18
     */
    private String F18 = "";
    /**
     * F19
     */
    private String F19 = "";
    /**
     * F20
     */
    private String F20 = "";
    /**
     * F21
     */
    private String F21 = "";
    /**
     * F22
     */
    private String F22 = "";
    /**
     * F23
     */
    private String F23 = "";
    /**
     * F24
     */
    private String F24 = "";
    /**
     * F25
     */
    private String F25 = "";
    /**
     * F26
     */
    private String F26 = "";
    /**
     * F27
     */
    private String F27 = "";
    /**
     * F28
     */
    private String F28 = "";
    /**
     * F29
     */
    private String F29 = "";
    /**
     * F30
     */
    private String F30 = "";
    /**
     * DirectionIdx
     */
    private String DirectionIdx = "";
    /**
     * DirecitonOther
     */
    private String DirecitonOther = "";
    /**
     * Currency
     */
    private String Currency = "";
    /**
     * DebitSource
     */
    private String DebitSource = "";
    /**
     * CreditSource
     */
    private String CreditSource = "";
    /**
     * DebitSourceQuarter
     */
    private String DebitSourceQuarter = "";
    /**
     * CreditSourceQuarte
     */
    private String CreditSourceQuarte = "";
    /**
     * DebitSourceYear
     */
    private String DebitSourceYear = "";
    /**
     * CreditSourceYear
     */
    private String CreditSourceYear = "";
    /**
     * DebitDest
     */
    private String DebitDest = "";
    /**
     * CreditDest
     */
    private String CreditDest = "";
    /**
     * DebitDestQuarter
     */
    private String DebitDestQuarter = "";
    /**
     * CreditDestQuarter
     */
    private String CreditDestQuarter = "";
    /**
     * DebitDestYear
     */
    private String DebitDestYear = "";
    /**
     * CreditDestYear
     */
    private String CreditDestYear = "";
    /**
     * BalanceSource
     */
    private String BalanceSource = "";
    /**
     * BalanceDest
     */
    private String BalanceDest = "";
    /**
     * Flag
     */
    private String Flag = "";


    /**
     * Every setter in this class follows this pattern: the argument goes through Str.rightTrim and
     * the result replaces the field. What is stored therefore depends entirely on how
     * Str.rightTrim treats its input, including a null argument.
     */
    public void setCenterCode(String CenterCode) {
        this.CenterCode = Str.rightTrim(CenterCode);
    }

    /**
     * Every getter applies Str.rightTrim again on read instead of returning the field as stored.
     * Callers see the same normalization whether a value arrived through a setter, through
     * setSchema or as the initial default.
     */
    public String getCenterCode() {
        return Str.rightTrim(this.CenterCode);
    }

    public void setAccBookType(String AccBookType) {
        this.AccBookType = Str.rightTrim(AccBookType);
    }

    public String getAccBookType() {
        return Str.rightTrim(this.AccBookType);
    }

    public void setAccBookCode(String AccBookCode) {
        this.AccBookCode = Str.rightTrim(AccBookCode);
    }

    public String getAccBookCode() {
        return Str.rightTrim(this.AccBookCode);
    }

    /**
     * YearMonth is kept as free text; nothing here checks its format or range, so any string
     * passed in is stored after Str.rightTrim.
     */
    public void setYearMonth(String YearMonth) {
        this.YearMonth = Str.rightTrim(YearMonth);
    }

    public String getYearMonth() {
        return Str.rightTrim(this.YearMonth);
    }

    /**
     * ItemCode is stored like the other identifying values, with no check that it is present or
     * well formed.
     */
    public void setItemCode(String ItemCode) {
        this.ItemCode = Str.rightTrim(ItemCode);
    }

    public String getItemCode() {
        return Str.rightTrim(this.ItemCode);
    }

    /**
     * F01 through F30 share one pattern with no per-column logic. Adding or removing a column
     * means changing the field, its setter and getter, and the matching line in setSchema; a
     * column left out of setSchema is silently not copied.
     */
    public void setF01(String F01) {
        this.F01 = Str.rightTrim(F01);
    }

    public String getF01() {
        return Str.rightTrim(this.F01);
    }

    public void setF02(String F02) {
        this.F02 = Str.rightTrim(F02);
    }

    public String getF02() {
        return Str.rightTrim(this.F02);
    }

    public void setF03(String F03) {
        this.F03 = Str.rightTrim(F03);
    }

    public String getF03() {
        return Str.rightTrim(this.F03);
    }

    public void setF04(String F04) {
        this.F04 = Str.rightTrim(F04);
    }

    public String getF04() {
        return Str.rightTrim(this.F04);
    }

    public void setF05(String F05) {
        this.F05 = Str.rightTrim(F05);
    }

    public String getF05() {
        return Str.rightTrim(this.F05);
    }

    public void setF06(String F06) {
        this.F06 = Str.rightTrim(F06);
    }

    public String getF06() {
        return Str.rightTrim(this.F06);
    }

    public void setF07(String F07) {
        this.F07 = Str.rightTrim(F07);
    }

    public String getF07() {
        return Str.rightTrim(this.F07);
    }

    public void setF08(String F08) {
        this.F08 = Str.rightTrim(F08);
    }

    public String getF08() {
        return Str.rightTrim(this.F08);
    }

    public void setF09(String F09) {
        this.F09 = Str.rightTrim(F09);
    }

    public String getF09() {
        return Str.rightTrim(this.F09);
    }

    public void setF10(String F10) {
        this.F10 = Str.rightTrim(F10);
    }

    public String getF10() {
        return Str.rightTrim(this.F10);
    }

    public void setF11(String F11) {
        this.F11 = Str.rightTrim(F11);
    }

    public String getF11() {
        return Str.rightTrim(this.F11);
    }

    public void setF12(String F12) {
        this.F12 = Str.rightTrim(F12);
    }

    public String getF12() {
        return Str.rightTrim(this.F12);
    }

    public void setF13(String F13) {
        this.F13 = Str.rightTrim(F13);
    }

    public String getF13() {
        return Str.rightTrim(this.F13);
    }

    public void setF14(String F14) {
        this.F14 = Str.rightTrim(F14);
    }

    public String getF14() {
        return Str.rightTrim(this.F14);
    }

    public void setF15(String F15) {
        this.F15 = Str.rightTrim(F15);
    }

    public String getF15() {
        return Str.rightTrim(this.F15);
    }

    public void setF16(String F16) {
        this.F16 = Str.rightTrim(F16);
    }

    public String getF16() {
        return Str.rightTrim(this.F16);
    }

    public void setF17(String F17) {
        this.F17 = Str.rightTrim(F17);
    }

    public String getF17() {
        return Str.rightTrim(this.F17);
    }

    public void setF18(String F18) {
        this.F18 = Str.rightTrim(F18);
    }

    public String getF18() {
        return Str.rightTrim(this.F18);
    }

    public void setF19(String F19) {
        this.F19 = Str.rightTrim(F19);
    }

    public String getF19() {
        return Str.rightTrim(this.F19);
    }

    public void setF20(String F20) {
        this.F20 = Str.rightTrim(F20);
    }

    public String getF20() {
        return Str.rightTrim(this.F20);
    }

    public void setF21(String F21) {
        this.F21 = Str.rightTrim(F21);
    }

    public String getF21() {
        return Str.rightTrim(this.F21);
    }

    public void setF22(String F22) {
        this.F22 = Str.rightTrim(F22);
    }

    public String getF22() {
        return Str.rightTrim(this.F22);
    }

    public void setF23(String F23) {
        this.F23 = Str.rightTrim(F23);
    }

    public String getF23() {
        return Str.rightTrim(this.F23);
    }

    public void setF24(String F24) {
        this.F24 = Str.rightTrim(F24);
    }

    public String getF24() {
        return Str.rightTrim(this.F24);
    }

    public void setF25(String F25) {
        this.F25 = Str.rightTrim(F25);
    }

    public String getF25() {
        return Str.rightTrim(this.F25);
    }

    public void setF26(String F26) {
        this.F26 = Str.rightTrim(F26);
    }

    public String getF26() {
        return Str.rightTrim(this.F26);
    }

    public void setF27(String F27) {
        this.F27 = Str.rightTrim(F27);
    }

    public String getF27() {
        return Str.rightTrim(this.F27);
    }

    public void setF28(String F28) {
        this.F28 = Str.rightTrim(F28);
    }

    public String getF28() {
        return Str.rightTrim(this.F28);
    }

    public void setF29(String F29) {
        this.F29 = Str.rightTrim(F29);
    }

    public String getF29() {
        return Str.rightTrim(this.F29);
    }

    /**
     * F30 is the last generic column; setSchema copies F01 to F30 in the same order they are
     * declared.
     */
    public void setF30(String F30) {
        this.F30 = Str.rightTrim(F30);
    }

    public String getF30() {
        return Str.rightTrim(this.F30);
    }

    /**
     * DirectionIdx is held as a string like every other field; no set of allowed values is
     * enforced here.
     */
    public void setDirectionIdx(String DirectionIdx) {
        this.DirectionIdx = Str.rightTrim(DirectionIdx);
    }

    public String getDirectionIdx() {
        return Str.rightTrim(this.DirectionIdx);
    }

    /**
     * Callers must use the name exactly as declared here, since the field, setter, getter and the
     * line in setSchema all share it.
     */
    public void setDirecitonOther(String DirecitonOther) {
        this.DirecitonOther = Str.rightTrim(DirecitonOther);
    }

    public String getDirecitonOther() {
        return Str.rightTrim(this.DirecitonOther);
    }

    /**
     * Currency is stored as given after Str.rightTrim; no conversion or lookup happens in this
     * class.
     */
    public void setCurrency(String Currency) {
        this.Currency = Str.rightTrim(Currency);
    }

    public String getCurrency() {
        return Str.rightTrim(this.Currency);
    }

    /**
     * The debit and credit figures are strings, so any arithmetic on them happens in callers after
     * parsing. Nothing here checks that a stored value is numeric, and setting one figure never
     * changes another.
     */
    public void setDebitSource(String DebitSource) {
        this.DebitSource = Str.rightTrim(DebitSource);
    }

    public String getDebitSource() {
        return Str.rightTrim(this.DebitSource);
    }

    public void setCreditSource(String CreditSource) {
        this.CreditSource = Str.rightTrim(CreditSource);
    }

    public String getCreditSource() {
        return Str.rightTrim(this.CreditSource);
    }

    public void setDebitSourceQuarter(String DebitSourceQuarter) {
        this.DebitSourceQuarter = Str.rightTrim(DebitSourceQuarter);
    }

    public String getDebitSourceQuarter() {
        return Str.rightTrim(this.DebitSourceQuarter);
    }

    /**
     * Pairs with DebitSourceQuarter as the credit side at quarter level; the accessor names are
     * used exactly as declared.
     */
    public void setCreditSourceQuarte(String CreditSourceQuarte) {
        this.CreditSourceQuarte = Str.rightTrim(CreditSourceQuarte);
    }

    public String getCreditSourceQuarte() {
        return Str.rightTrim(this.CreditSourceQuarte);
    }

    public void setDebitSourceYear(String DebitSourceYear) {
        this.DebitSourceYear = Str.rightTrim(DebitSourceYear);
    }

    public String getDebitSourceYear() {
        return Str.rightTrim(this.DebitSourceYear);
    }

    public void setCreditSourceYear(String CreditSourceYear) {
        this.CreditSourceYear = Str.rightTrim(CreditSourceYear);
    }

    public String getCreditSourceYear() {
        return Str.rightTrim(this.CreditSourceYear);
    }

    /**
     * The destination group mirrors the source group field for field: plain, quarter and year,
     * each with a debit and a credit side.
     */
    public void setDebitDest(String DebitDest) {
        this.DebitDest = Str.rightTrim(DebitDest);
    }

    public String getDebitDest() {
        return Str.rightTrim(this.DebitDest);
    }

    public void setCreditDest(String CreditDest) {
        this.CreditDest = Str.rightTrim(CreditDest);
    }

    public String getCreditDest() {
        return Str.rightTrim(this.CreditDest);
    }

    public void setDebitDestQuarter(String DebitDestQuarter) {
        this.DebitDestQuarter = Str.rightTrim(DebitDestQuarter);
    }

    public String getDebitDestQuarter() {
        return Str.rightTrim(this.DebitDestQuarter);
    }

    public void setCreditDestQuarter(String CreditDestQuarter) {
        this.CreditDestQuarter = Str.rightTrim(CreditDestQuarter);
    }

    public String getCreditDestQuarter() {
        return Str.rightTrim(this.CreditDestQuarter);
    }

    public void setDebitDestYear(String DebitDestYear) {
        this.DebitDestYear = Str.rightTrim(DebitDestYear);
    }

    public String getDebitDestYear() {
        return Str.rightTrim(this.DebitDestYear);
    }

    public void setCreditDestYear(String CreditDestYear) {
        this.CreditDestYear = Str.rightTrim(CreditDestYear);
    }

    public String getCreditDestYear() {
        return Str.rightTrim(this.CreditDestYear);
    }

    /**
     * BalanceSource and BalanceDest are stored independently; no relation to the debit and credit
     * figures is computed or enforced here.
     */
    public void setBalanceSource(String BalanceSource) {
        this.BalanceSource = Str.rightTrim(BalanceSource);
    }

    public String getBalanceSource() {
        return Str.rightTrim(this.BalanceSource);
    }

    public void setBalanceDest(String BalanceDest) {
        this.BalanceDest = Str.rightTrim(BalanceDest);
    }

    public String getBalanceDest() {
        return Str.rightTrim(this.BalanceDest);
    }

    /**
     * Flag is a free string like the rest; this class gives no meaning to any value it holds.
     */
    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag() {
        return Str.rightTrim(this.Flag);
    }

    /**
     * @param aSchema AccDetailBalTraceSchema
     */
    public void setSchema(AccDetailBalTraceSchema aSchema) {
        // Copies all 53 fields from aSchema by calling its getters, so each copied value passes
        // through Str.rightTrim once more. A null aSchema throws NullPointerException at this
        // first call, before any field of this instance has changed.
        this.CenterCode = aSchema.getCenterCode();
        this.AccBookType = aSchema.getAccBookType();
        this.AccBookCode = aSchema.getAccBookCode();
        this.YearMonth = aSchema.getYearMonth();
        this.ItemCode = aSchema.getItemCode();
        // The generic columns are copied in declaration order; adding a column to the class
        // without a line here leaves that column at its old value in the copy.
        this.F01 = aSchema.getF01();
        this.F02 = aSchema.getF02();
        this.F03 = aSchema.getF03();
        this.F04 = aSchema.getF04();
        this.F05 = aSchema.getF05();
        this.F06 = aSchema.getF06();
        this.F07 = aSchema.getF07();
        this.F08 = aSchema.getF08();
        this.F09 = aSchema.getF09();
        this.F10 = aSchema.getF10();
        this.F11 = aSchema.getF11();
        this.F12 = aSchema.getF12();
        this.F13 = aSchema.getF13();
        this.F14 = aSchema.getF14();
        this.F15 = aSchema.getF15();
        this.F16 = aSchema.getF16();
        this.F17 = aSchema.getF17();
        this.F18 = aSchema.getF18();
        this.F19 = aSchema.getF19();
        this.F20 = aSchema.getF20();
        this.F21 = aSchema.getF21();
        this.F22 = aSchema.getF22();
        this.F23 = aSchema.getF23();
        this.F24 = aSchema.getF24();
        this.F25 = aSchema.getF25();
        this.F26 = aSchema.getF26();
        this.F27 = aSchema.getF27();
        this.F28 = aSchema.getF28();
        this.F29 = aSchema.getF29();
        this.F30 = aSchema.getF30();
        // Assignments go straight to the fields instead of through the setters, so the getter on
        // aSchema is the single Str.rightTrim step for each value in the copy.
        this.DirectionIdx = aSchema.getDirectionIdx();
        this.DirecitonOther = aSchema.getDirecitonOther();
        this.Currency = aSchema.getCurrency();
        // Figures are copied as strings with no parsing, so whatever text aSchema holds, numeric
        // or not, is carried over.
        this.DebitSource = aSchema.getDebitSource();
        this.CreditSource = aSchema.getCreditSource();
        this.DebitSourceQuarter = aSchema.getDebitSourceQuarter();
        this.CreditSourceQuarte = aSchema.getCreditSourceQuarte();
        this.DebitSourceYear = aSchema.getDebitSourceYear();
        this.CreditSourceYear = aSchema.getCreditSourceYear();
        this.DebitDest = aSchema.getDebitDest();
        this.CreditDest = aSchema.getCreditDest();
        this.DebitDestQuarter = aSchema.getDebitDestQuarter();
        this.CreditDestQuarter = aSchema.getCreditDestQuarter();
        this.DebitDestYear = aSchema.getDebitDestYear();
        this.CreditDestYear = aSchema.getCreditDestYear();
        this.BalanceSource = aSchema.getBalanceSource();
        this.BalanceDest = aSchema.getBalanceDest();
        // Strings are immutable, so sharing the references returned by aSchema's getters is
        // enough. A later setter call on aSchema replaces its field with a new reference and
        // leaves this copy unchanged.
        this.Flag = aSchema.getFlag();
    }
}
