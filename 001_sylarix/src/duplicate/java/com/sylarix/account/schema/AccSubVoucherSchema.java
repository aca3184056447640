/*
 * Carries one voucher detail line as 54 String fields. Fourteen identify centre, branch, account
 * book, period, voucher, sequence, date, item and direction. Thirty-one are generic slots F00 to
 * F30. The last nine are remark, check number, currency, exchange rate, four debit/credit source
 * and destination fields, and a flag. The constructor gives every field a default. Each setter
 * stores Str.rightTrim of its argument and each getter trims again on read, with no parsing or
 * validation, so dates, rates and amounts stay as text. setSchema copies every field from another
 * instance through its getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccSubVoucherSchema implements Serializable
{
    /** 核算中心代码 */
    private String CenterCode;
    /** 核算机构代码 */
    private String BranchCode;
    /** 账簿类型 */
    private String AccBookType;
    /** 账簿编码 */
    private String AccBookCode;
    /** 会计期 */
    private String YearMonth;
    /** 凭证号 */
    private String VoucherNo;
    /** 序号 */
    private String SuffixNo;
    /** 凭证日期 */
    private String VoucherDate;
    /** 科目编码 */
    private String ItemCode;
    /** 流水信息码 */
    private String DirectionCode;
    /** 方向索引 */
    private String DirectionIdx;
    /** 项目 */
    private String DirectionIdxName;
    /** 方向索引内容 */
    private String DirectionOther;
    /** 借贷方向 */
    private String Direction;

    /**
     * F00 through F30 are thirty-one slots handled identically. Each is a plain string that
     * defaults to empty, is set and read through Str.rightTrim, and is copied by setSchema.
     * Nothing in this class gives any slot a meaning.
     */
    private String F00;
    private String F01;
    private String F02;
    private String F03;
    private String F04;
    private String F05;
    private String F06;
    private String F07;
    private String F08;
    private String F09;
    private String F10;
    private String F11;
    private String F12;
    private String F13;
    private String F14;
    private String F15;
    private String F16;
    private String F17;
    private String F18;
    private String F19;
    private String F20;
    private String F21;
    private String F22;
    private String F23;
    private String F24;
    private String F25;
    private String F26;
    private String F27;
    private String F28;
    private String F29;
    private String F30;

    /**
     * Of the nine fields from here down, ExchangeRate and the four debit/credit fields get
     * non-empty defaults in the constructor; the others start empty.
     */
    private String Remark;
    private String CheckNo;
    private String Currency;
    /**
     * Held as text, not as a number. Nothing here parses it, so a caller doing arithmetic must
     * convert it and handle any text that setExchangeRate accepted, including an empty string.
     */
    private String ExchangeRate;
    /**
     * DebitSource, CreditSource, DebitDest and CreditDest are plain strings. This class does not
     * check that debit and credit values balance or are numeric.
     */
    private String DebitSource;
    private String CreditSource;
    private String DebitDest;
    private String CreditDest;
    private String Flag;

    /**
     * Unlike the two report schemas, not every field starts empty. An instance that is never set
     * still carries an exchange rate of "1.0000" and "0" in the four debit/credit fields, so code
     * that treats empty as unset will see those fields as set.
     */
    public AccSubVoucherSchema()
    {
    	CenterCode = "";
    	BranchCode = "";
    	AccBookType = "";
    	AccBookCode = "";
    	YearMonth = "";
    	VoucherNo = "";
    	SuffixNo = "";
    	VoucherDate = "";
    	ItemCode = "";
    	DirectionCode = "";
        DirectionIdx = "";
        DirectionIdxName = "";
        DirectionOther = "";
        Direction = "";
        F00 = "";
        F01 = "";
        F02 = "";
        F03 = "";
        F04 = "";
        F05 = "";
        F06 = "";
        F07 = "";
        F08 = "";
        F09 = "";
        F10 = "";
        F11 = "";
        F12 = "";
        F13 = "";
        F14 = "";
        F15 = "";
        F16 = "";
        F17 = "";
        F18 = "";
        F19 = "";
        F20 = "";
        F21 = "";
        F22 = "";
        F23 = "";
        F24 = "";
        F25 = "";
        F26 = "";
        F27 = "";
        F28 = "";
        F29 = "";
        F30 = "";
        Remark = "";
        CheckNo = "";
        Currency = "";
        // The default rate is the text "1.0000" with four decimals. Compared as strings, it is not
        // equal to "1" even though both parse to the same number.
        ExchangeRate = "1.0000";
        // The four debit/credit fields default to "0" rather than empty, so a fresh line reads as
        // zero, not as blank.
        DebitSource = "0";
        CreditSource = "0";
        DebitDest = "0";
        CreditDest = "0";
        Flag = "";
    }

    /**
     * Each setter here stores Str.rightTrim of its argument, so whatever that helper returns for
     * null or blank input is what gets stored.
     */
    public void setCenterCode(String CenterCode)
    {
        this.CenterCode = Str.rightTrim(CenterCode);
    }
    /**
     * Getters apply Str.rightTrim again on read. Values placed without a setter, such as
     * constructor defaults and setSchema copies, therefore still reach callers through the same
     * helper.
     */
    public String getCenterCode()
    {
        return Str.rightTrim(this.CenterCode);
    }
    public void setBranchCode(String BranchCode)
    {
        this.BranchCode = Str.rightTrim(BranchCode);
    }
    public String getBranchCode()
    {
        return Str.rightTrim(this.BranchCode);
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
    /**
     * YearMonth is not checked against VoucherDate. The two are set independently and can
     * disagree.
     */
    public void setYearMonth(String YearMonth)
    {
        this.YearMonth = Str.rightTrim(YearMonth);
    }
    public String getYearMonth()
    {
        return Str.rightTrim(this.YearMonth);
    }

    /**
     * There is no date formatting or 10-character cut here, unlike setStartTime and setEndTime in
     * AccReportDataSchema. The text keeps whatever layout the caller supplies.
     */
    public void setVoucherDate(String VoucherDate)
    {
        this.VoucherDate = Str.rightTrim(VoucherDate);
    }
    public String getVoucherDate()
    {
        return Str.rightTrim(this.VoucherDate);
    }

    /**
     * VoucherNo and SuffixNo are stored as text. Sorting them as strings puts "10" before "9", so
     * compare them numerically when order matters.
     */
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

    public void setDirectionCode(String DirectionCode)
    {
        this.DirectionCode = Str.rightTrim(DirectionCode);
    }
    public String getDirectionCode()
    {
        return Str.rightTrim(this.DirectionCode);
    }

    public void setDirectionIdx(String DirectionIdx)
    {
        this.DirectionIdx = Str.rightTrim(DirectionIdx);
    }
    public String getDirectionIdx()
    {
        return Str.rightTrim(this.DirectionIdx);
    }

    public void setDirectionIdxName(String DirectionIdxName)
    {
        this.DirectionIdxName = Str.rightTrim(DirectionIdxName);
    }
    public String getDirectionIdxName()
    {
        return Str.rightTrim(this.DirectionIdxName);
    }

    public void setDirectionOther(String DirectionOther)
    {
        this.DirectionOther = Str.rightTrim(DirectionOther);
    }
    public String getDirectionOther()
    {
        return Str.rightTrim(this.DirectionOther);
    }

    /**
     * Accepts any text. Nothing limits Direction to a fixed set of values or ties it to
     * DirectionCode or DirectionIdx.
     */
    public void setDirection(String Direction)
    {
        this.Direction = Str.rightTrim(Direction);
    }
    public String getDirection()
    {
        return Str.rightTrim(this.Direction);
    }

    /**
     * F00 begins a run of thirty-one setter/getter pairs that differ only in the field they touch.
     * Adding a slot needs a field, a constructor default, a pair here and a line in setSchema.
     */
    public void setF00(String F00)
    {
        this.F00 = Str.rightTrim(F00);
    }
    public String getF00()
    {
        return Str.rightTrim(this.F00);
    }

    public void setF01(String F01)
    {
        this.F01 = Str.rightTrim(F01);
    }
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
     * F30 is the last generic slot. In setSchema the copy run ends at getF30, so a slot added
     * beyond it is not copied unless it is also listed there.
     */
    public void setF30(String F30)
    {
        this.F30 = Str.rightTrim(F30);
    }
    public String getF30()
    {
        return Str.rightTrim(this.F30);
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
     * Replaces the "1.0000" default outright. An empty argument does not restore the default; it
     * stores whatever Str.rightTrim returns.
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
     * The four debit/credit setters do not restore the "0" default when given empty text, so a
     * cleared field differs from a fresh one.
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
     * Flag is free text with an empty default; nothing here checks its value.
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
    * 从另一个Schema复制全部字段值
    */
    public void setSchema(AccSubVoucherSchema iSchema)
    {
        // Reads go through iSchema's getters, so each copied value is Str.rightTrim of the stored
        // one. A null iSchema throws NullPointerException here, before any field of this instance
        // changes.
        this.CenterCode = iSchema.getCenterCode();
        this.BranchCode = iSchema.getBranchCode();
        this.AccBookType = iSchema.getAccBookType();
        this.AccBookCode = iSchema.getAccBookCode();
        this.YearMonth = iSchema.getYearMonth();
        // The copy order differs from the field order (VoucherDate before VoucherNo). Each
        // assignment is independent, so the order has no effect on the result.
        this.VoucherDate = iSchema.getVoucherDate();
        this.VoucherNo = iSchema.getVoucherNo();
        this.SuffixNo = iSchema.getSuffixNo();
        this.ItemCode = iSchema.getItemCode();
        this.DirectionCode = iSchema.getDirectionCode();
        this.DirectionIdx = iSchema.getDirectionIdx();
        this.DirectionIdxName = iSchema.getDirectionIdxName();
        this.DirectionOther = iSchema.getDirectionOther();
        this.Direction  = iSchema.getDirection();
        // All thirty-one generic slots are copied whether or not they hold data, so an empty slot
        // in iSchema overwrites a filled one here.
        this.F00 = iSchema.getF00();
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
        this.Remark = iSchema.getRemark();
        this.CheckNo = iSchema.getCheckNo();
        this.Currency = iSchema.getCurrency();
        // ExchangeRate and the four debit/credit fields come over as stored in iSchema. Its values
        // replace this instance's "1.0000" and "0" even when they are empty.
        this.ExchangeRate = iSchema.getExchangeRate();
        this.DebitSource = iSchema.getDebitSource();
        this.CreditSource = iSchema.getCreditSource();
        this.DebitDest = iSchema.getDebitDest();
        this.CreditDest = iSchema.getCreditDest();
        // Flag is the last field copied. Afterwards this instance holds the same 54 values as
        // iSchema's getters return, and no reference to iSchema itself is kept.
        this.Flag = iSchema.getFlag();
    }
}
