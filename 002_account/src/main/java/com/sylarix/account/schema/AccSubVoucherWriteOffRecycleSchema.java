/*
 * Holds one write-off or reversal record as a serializable bean in which every value is a string,
 * including amounts, rates and dates, so no parsing or arithmetic happens here. Coded fields from
 * the center code through the record flag pass through Str.rightTrim both when set and when read.
 * The voucher date is first normalized by ChgDate.toFormat and then cut to its first ten
 * characters. The write-off fields are stored and returned exactly as given, without trimming.
 * setSchema copies another instance field by field through its getters, so each field's read rule
 * decides what the copy receives.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * 程序功能：核销\冲销记录的 Schema 类
 */
public class AccSubVoucherWriteOffRecycleSchema implements Serializable {

    /** 集团代码 */
    private String CenterCode = "";
    /** 账簿类型 */
    private String AccBookType = "";
    /** 账簿代码 */
    private String AccBookCode = "";
    /** 期间 */
    private String YearMonth = "";
    /** 凭证号 */
    private String VoucherNo = "";
    /** 流水号 */
    private String SuffixNo = "";
    /** 项目编码 */
    private String ItemCode = "";
    /**
     * F01 to F30 are thirty string slots with no meaning defined in this class; each starts empty,
     * is right-trimmed by its setter and its getter like the coded fields, and is copied by
     * setSchema.
     */
    private String F01 = "";
    private String F02 = "";
    private String F03 = "";
    private String F04 = "";
    private String F05 = "";
    private String F06 = "";
    private String F07 = "";
    private String F08 = "";
    private String F09 = "";
    private String F10 = "";
    private String F11 = "";
    private String F12 = "";
    private String F13 = "";
    private String F14 = "";
    private String F15 = "";
    private String F16 = "";
    private String F17 = "";
    private String F18 = "";
    private String F19 = "";
    private String F20 = "";
    private String F21 = "";
    private String F22 = "";
    private String F23 = "";
    private String F24 = "";
    private String F25 = "";
    private String F26 = "";
    private String F27 = "";
    private String F28 = "";
    private String F29 = "";
    private String F30 = "";
    /** 借贷标志 */
    private String DirectionIdx = "";
    /** 对方代码 */
    private String DirectionOther = "";
    /** 摘要 */
    private String Remark = "";
    /** 票据号 */
    private String CheckNo = "";
    /** 币种 */
    private String Currency = "";
    /** 汇率 */
    private String ExchangeRate = "1.0000";
    /** 借方金额原始值 */
    private String DebitSource = "0";
    /** 贷方金额原始值 */
    private String CreditSource = "0";
    /** 借方金额记账值 */
    private String DebitDest = "0";
    /** 贷方金额记账值 */
    private String CreditDest = "0";
    /** 记录标志 */
    private String Flag = "";
    /** 凭证日期 */
    private String VoucherDate = "";
    /** 核销\冲销编号 */
    private String WriteOffNo = "";
    /** 核销\冲销原始发生额 */
    private String WriteOffSource = "0";
    /** 核销\冲销记账发生额 */
    private String WriteOffDest = "0";
    /** 核销\冲销操作人代码 */
    private String WriteOffOperatorCode = "";
    /** 核销\冲销日期 */
    private String WriteOffDate = "";
    /** 核销冲销项目代码 */
    private String WriteOffItemCode = "";
    /** 核销\冲销借方集团代码 */
    private String WriteOffDebitCenterCode = "";
    /** 核销\冲销贷方集团代码 */
    private String WriteOffCreditCenterCode = "";
    /** 核销\冲销总原始发生额 */
    private String WriteOffSumSource = "0";
    /** 核销\冲销总记账发生额 */
    private String WriteOffSumDest = "0";
    /** 核销\冲销操作人姓名 */
    private String WriteOffOperatorName = "";

    /**
     * The constructor sets nothing, so a new record carries the field initializers: empty strings
     * for codes and text, "0" for every amount and write-off total, and "1.0000" for the exchange
     * rate. Callers that leave a field unset read back these defaults rather than null.
     */
    public AccSubVoucherWriteOffRecycleSchema() {
    }

    /**
     * Trimming happens on write and again on read. The read-side trim also covers values placed
     * straight into the field, as setSchema does, so each getter in this group returns a
     * right-trimmed value whichever path filled the field.
     */
    public void setCenterCode(String CenterCode) {
        this.CenterCode = Str.rightTrim(CenterCode);
    }

    public String getCenterCode() {
        return Str.rightTrim(CenterCode);
    }

    public void setAccBookType(String AccBookType) {
        this.AccBookType = Str.rightTrim(AccBookType);
    }

    public String getAccBookType() {
        return Str.rightTrim(AccBookType);
    }

    public void setAccBookCode(String AccBookCode) {
        this.AccBookCode = Str.rightTrim(AccBookCode);
    }

    public String getAccBookCode() {
        return Str.rightTrim(AccBookCode);
    }

    /**
     * The period is kept as a plain string; nothing here checks that it holds a valid year and
     * month.
     */
    public void setYearMonth(String YearMonth) {
        this.YearMonth = Str.rightTrim(YearMonth);
    }

    public String getYearMonth() {
        return Str.rightTrim(YearMonth);
    }

    public void setVoucherNo(String VoucherNo) {
        this.VoucherNo = Str.rightTrim(VoucherNo);
    }

    public String getVoucherNo() {
        return Str.rightTrim(VoucherNo);
    }

    public void setSuffixNo(String SuffixNo) {
        this.SuffixNo = Str.rightTrim(SuffixNo);
    }

    public String getSuffixNo() {
        return Str.rightTrim(SuffixNo);
    }

    public void setItemCode(String ItemCode) {
        this.ItemCode = Str.rightTrim(ItemCode);
    }

    public String getItemCode() {
        return Str.rightTrim(ItemCode);
    }

    /**
     * Each numbered slot repeats the coded-field pattern: the argument goes through Str.rightTrim
     * before it is stored, and again when it is read.
     */
    public void setF01(String F01) {
        this.F01 = Str.rightTrim(F01);
    }

    public String getF01() {
        return Str.rightTrim(F01);
    }

    public void setF02(String F02) {
        this.F02 = Str.rightTrim(F02);
    }

    public String getF02() {
        return Str.rightTrim(F02);
    }

    public void setF03(String F03) {
        this.F03 = Str.rightTrim(F03);
    }

    public String getF03() {
        return Str.rightTrim(F03);
    }

    public void setF04(String F04) {
        this.F04 = Str.rightTrim(F04);
    }

    public String getF04() {
        return Str.rightTrim(F04);
    }

    public void setF05(String F05) {
        this.F05 = Str.rightTrim(F05);
    }

    public String getF05() {
        return Str.rightTrim(F05);
    }

    public void setF06(String F06) {
        this.F06 = Str.rightTrim(F06);
    }

    public String getF06() {
        return Str.rightTrim(F06);
    }

    public void setF07(String F07) {
        this.F07 = Str.rightTrim(F07);
    }

    public String getF07() {
        return Str.rightTrim(F07);
    }

    public void setF08(String F08) {
        this.F08 = Str.rightTrim(F08);
    }

    public String getF08() {
        return Str.rightTrim(F08);
    }

    public void setF09(String F09) {
        this.F09 = Str.rightTrim(F09);
    }

    public String getF09() {
        return Str.rightTrim(F09);
    }

    public void setF10(String F10) {
        this.F10 = Str.rightTrim(F10);
    }

    public String getF10() {
        return Str.rightTrim(F10);
    }

    public void setF11(String F11) {
        this.F11 = Str.rightTrim(F11);
    }

    public String getF11() {
        return Str.rightTrim(F11);
    }

    public void setF12(String F12) {
        this.F12 = Str.rightTrim(F12);
    }

    public String getF12() {
        return Str.rightTrim(F12);
    }

    public void setF13(String F13) {
        this.F13 = Str.rightTrim(F13);
    }

    public String getF13() {
        return Str.rightTrim(F13);
    }

    public void setF14(String F14) {
        this.F14 = Str.rightTrim(F14);
    }

    public String getF14() {
        return Str.rightTrim(F14);
    }

    public void setF15(String F15) {
        this.F15 = Str.rightTrim(F15);
    }

    public String getF15() {
        return Str.rightTrim(F15);
    }

    public void setF16(String F16) {
        this.F16 = Str.rightTrim(F16);
    }

    public String getF16() {
        return Str.rightTrim(F16);
    }

    public void setF17(String F17) {
        this.F17 = Str.rightTrim(F17);
    }

    public String getF17() {
        return Str.rightTrim(F17);
    }

    public void setF18(String F18) {
        this.F18 = Str.rightTrim(F18);
    }

    public String getF18() {
        return Str.rightTrim(F18);
    }

    public void setF19(String F19) {
        this.F19 = Str.rightTrim(F19);
    }

    public String getF19() {
        return Str.rightTrim(F19);
    }

    public void setF20(String F20) {
        this.F20 = Str.rightTrim(F20);
    }

    public String getF20() {
        return Str.rightTrim(F20);
    }

    public void setF21(String F21) {
        this.F21 = Str.rightTrim(F21);
    }

    public String getF21() {
        return Str.rightTrim(F21);
    }

    public void setF22(String F22) {
        this.F22 = Str.rightTrim(F22);
    }

    public String getF22() {
        return Str.rightTrim(F22);
    }

    public void setF23(String F23) {
        this.F23 = Str.rightTrim(F23);
    }

    public String getF23() {
        return Str.rightTrim(F23);
    }

    public void setF24(String F24) {
        this.F24 = Str.rightTrim(F24);
    }

    public String getF24() {
        return Str.rightTrim(F24);
    }

    public void setF25(String F25) {
        this.F25 = Str.rightTrim(F25);
    }

    public String getF25() {
        return Str.rightTrim(F25);
    }

    public void setF26(String F26) {
        this.F26 = Str.rightTrim(F26);
    }

    public String getF26() {
        return Str.rightTrim(F26);
    }

    public void setF27(String F27) {
        this.F27 = Str.rightTrim(F27);
    }

    public String getF27() {
        return Str.rightTrim(F27);
    }

    public void setF28(String F28) {
        this.F28 = Str.rightTrim(F28);
    }

    public String getF28() {
        return Str.rightTrim(F28);
    }

    public void setF29(String F29) {
        this.F29 = Str.rightTrim(F29);
    }

    public String getF29() {
        return Str.rightTrim(F29);
    }

    public void setF30(String F30) {
        this.F30 = Str.rightTrim(F30);
    }

    public String getF30() {
        return Str.rightTrim(F30);
    }

    /**
     * The direction flag accepts any string; no set of allowed values is checked here.
     */
    public void setDirectionIdx(String DirectionIdx) {
        this.DirectionIdx = Str.rightTrim(DirectionIdx);
    }

    public String getDirectionIdx() {
        return Str.rightTrim(DirectionIdx);
    }

    public void setDirectionOther(String DirectionOther) {
        this.DirectionOther = Str.rightTrim(DirectionOther);
    }

    public String getDirectionOther() {
        return Str.rightTrim(DirectionOther);
    }

    public void setRemark(String Remark) {
        this.Remark = Str.rightTrim(Remark);
    }

    public String getRemark() {
        return Str.rightTrim(Remark);
    }

    public void setCheckNo(String CheckNo) {
        this.CheckNo = Str.rightTrim(CheckNo);
    }

    public String getCheckNo() {
        return Str.rightTrim(CheckNo);
    }

    public void setCurrency(String Currency) {
        this.Currency = Str.rightTrim(Currency);
    }

    public String getCurrency() {
        return Str.rightTrim(Currency);
    }

    /**
     * The rate stays a string and nothing converts or validates it. A blank or non-numeric rate is
     * stored as given after trimming and replaces the "1.0000" default.
     */
    public void setExchangeRate(String ExchangeRate) {
        this.ExchangeRate = Str.rightTrim(ExchangeRate);
    }

    public String getExchangeRate() {
        return Str.rightTrim(ExchangeRate);
    }

    /**
     * Original and booked amounts are kept as separate strings with no relation enforced between
     * them. Nowhere in this class is the booked value computed from the original value and the
     * exchange rate.
     */
    public void setDebitSource(String DebitSource) {
        this.DebitSource = Str.rightTrim(DebitSource);
    }

    public String getDebitSource() {
        return Str.rightTrim(DebitSource);
    }

    public void setCreditSource(String CreditSource) {
        this.CreditSource = Str.rightTrim(CreditSource);
    }

    public String getCreditSource() {
        return Str.rightTrim(CreditSource);
    }

    public void setDebitDest(String DebitDest) {
        this.DebitDest = Str.rightTrim(DebitDest);
    }

    public String getDebitDest() {
        return Str.rightTrim(DebitDest);
    }

    public void setCreditDest(String CreditDest) {
        this.CreditDest = Str.rightTrim(CreditDest);
    }

    public String getCreditDest() {
        return Str.rightTrim(CreditDest);
    }

    /**
     * Flag is the last field trimmed on write; the voucher date and the write-off fields that
     * follow use different rules.
     */
    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag() {
        return Str.rightTrim(Flag);
    }

    /**
     * The argument is first normalized by ChgDate.toFormat, and only that formatted result is
     * tested and cut, so whatever toFormat returns decides which branch runs.
     */
    public void setVoucherDate(String cDate) {
        // A new ChgDate is created on every call, so no formatter instance is shared between
        // records or calls.
        ChgDate tChgDate = new ChgDate();
        cDate = tChgDate.toFormat(cDate);
        // A null or empty formatted result clears the stored date to an empty string rather than
        // keeping the previous value.
        if (cDate == null || cDate.length() == 0) {
            this.VoucherDate = "";
        } else {
            // The formatted result is trimmed at both ends and cut to its first ten characters, so
            // a 19-character value keeps characters 0 to 9 and drops the rest. A trimmed result
            // shorter than ten characters makes substring throw StringIndexOutOfBoundsException
            // before the assignment, so the old date stays in place.
            this.VoucherDate = cDate.trim().substring(0, 10);
        }
    }

    /**
     * Reading trims again. This only changes values written straight into the field, because the
     * setter already stores either an empty string or ten trimmed characters.
     */
    public String getVoucherDate() {
        return Str.rightTrim(VoucherDate);
    }

    /**
     * From here on the write-off fields have plain accessors: no trimming and no formatting. A
     * null is stored and returned unchanged, unlike in the coded fields above.
     */
    public String getWriteOffNo() {
        return WriteOffNo;
    }

    /**
     * The write-off number is stored exactly as passed, so trailing spaces survive and take part
     * in any later string comparison.
     */
    public void setWriteOffNo(String writeOffNo) {
        WriteOffNo = writeOffNo;
    }

    /**
     * Write-off amounts default to "0" and are not checked against the debit or credit amounts of
     * the same record.
     */
    public String getWriteOffSource() {
        return WriteOffSource;
    }

    public void setWriteOffSource(String writeOffSource) {
        WriteOffSource = writeOffSource;
    }

    public String getWriteOffDest() {
        return WriteOffDest;
    }

    public void setWriteOffDest(String writeOffDest) {
        WriteOffDest = writeOffDest;
    }

    public String getWriteOffOperatorCode() {
        return WriteOffOperatorCode;
    }

    public void setWriteOffOperatorCode(String writeOffOperatorCode) {
        WriteOffOperatorCode = writeOffOperatorCode;
    }

    public String getWriteOffDate() {
        return WriteOffDate;
    }

    /**
     * Unlike setVoucherDate, this date goes through neither ChgDate nor the ten-character cut, so
     * its format is whatever the caller supplies.
     */
    public void setWriteOffDate(String writeOffDate) {
        WriteOffDate = writeOffDate;
    }

    public String getWriteOffItemCode() {
        return WriteOffItemCode;
    }

    public void setWriteOffItemCode(String writeOffItemCode) {
        WriteOffItemCode = writeOffItemCode;
    }

    public String getWriteOffDebitCenterCode() {
        return WriteOffDebitCenterCode;
    }

    public void setWriteOffDebitCenterCode(String writeOffDebitCenterCode) {
        WriteOffDebitCenterCode = writeOffDebitCenterCode;
    }

    public String getWriteOffCreditCenterCode() {
        return WriteOffCreditCenterCode;
    }

    public void setWriteOffCreditCenterCode(String writeOffCreditCenterCode) {
        WriteOffCreditCenterCode = writeOffCreditCenterCode;
    }

    /**
     * The sum fields are plain stored values; nothing here adds WriteOffSource or WriteOffDest
     * into them, so keeping them consistent is up to the callers.
     */
    public String getWriteOffSumSource() {
        return WriteOffSumSource;
    }

    public void setWriteOffSumSource(String writeOffSumSource) {
        WriteOffSumSource = writeOffSumSource;
    }

    public String getWriteOffSumDest() {
        return WriteOffSumDest;
    }

    public void setWriteOffSumDest(String writeOffSumDest) {
        WriteOffSumDest = writeOffSumDest;
    }

    public String getWriteOffOperatorName() {
        return WriteOffOperatorName;
    }

    /**
     * The operator name sits beside the operator code with no link checked between the two.
     */
    public void setWriteOffOperatorName(String writeOffOperatorName) {
        WriteOffOperatorName = writeOffOperatorName;
    }

    /**
     * 使用另外一个 AccSubVoucherWriteOffRecycleSchema 对象给 Schema 赋值
     * @param aTAccSubVoucherWriteOffRecycleSchema AccSubVoucherWriteOffRecycleSchema
     */
    public void setSchema(AccSubVoucherWriteOffRecycleSchema aTAccSubVoucherWriteOffRecycleSchema) {
        // A null argument throws NullPointerException on this first getter call, before any field
        // of this object changes. Values come through the source's getters, so trimmed fields
        // arrive already trimmed. Java strings are immutable, so sharing them means neither record
        // can change the other through these fields.
        this.CenterCode = aTAccSubVoucherWriteOffRecycleSchema.getCenterCode();
        this.AccBookType = aTAccSubVoucherWriteOffRecycleSchema.getAccBookType();
        this.AccBookCode = aTAccSubVoucherWriteOffRecycleSchema.getAccBookCode();
        this.YearMonth = aTAccSubVoucherWriteOffRecycleSchema.getYearMonth();
        this.VoucherNo = aTAccSubVoucherWriteOffRecycleSchema.getVoucherNo();
        this.SuffixNo = aTAccSubVoucherWriteOffRecycleSchema.getSuffixNo();
        this.ItemCode = aTAccSubVoucherWriteOffRecycleSchema.getItemCode();
        // The numbered slots are copied in order from F01 to F30, each already right-trimmed by
        // the source's getter.
        this.F01 = aTAccSubVoucherWriteOffRecycleSchema.getF01();
        this.F02 = aTAccSubVoucherWriteOffRecycleSchema.getF02();
        this.F03 = aTAccSubVoucherWriteOffRecycleSchema.getF03();
        this.F04 = aTAccSubVoucherWriteOffRecycleSchema.getF04();
        this.F05 = aTAccSubVoucherWriteOffRecycleSchema.getF05();
        this.F06 = aTAccSubVoucherWriteOffRecycleSchema.getF06();
        this.F07 = aTAccSubVoucherWriteOffRecycleSchema.getF07();
        this.F08 = aTAccSubVoucherWriteOffRecycleSchema.getF08();
        this.F09 = aTAccSubVoucherWriteOffRecycleSchema.getF09();
        this.F10 = aTAccSubVoucherWriteOffRecycleSchema.getF10();
        this.F11 = aTAccSubVoucherWriteOffRecycleSchema.getF11();
        this.F12 = aTAccSubVoucherWriteOffRecycleSchema.getF12();
        this.F13 = aTAccSubVoucherWriteOffRecycleSchema.getF13();
        this.F14 = aTAccSubVoucherWriteOffRecycleSchema.getF14();
        this.F15 = aTAccSubVoucherWriteOffRecycleSchema.getF15();
        this.F16 = aTAccSubVoucherWriteOffRecycleSchema.getF16();
        this.F17 = aTAccSubVoucherWriteOffRecycleSchema.getF17();
        this.F18 = aTAccSubVoucherWriteOffRecycleSchema.getF18();
        this.F19 = aTAccSubVoucherWriteOffRecycleSchema.getF19();
        this.F20 = aTAccSubVoucherWriteOffRecycleSchema.getF20();
        this.F21 = aTAccSubVoucherWriteOffRecycleSchema.getF21();
        this.F22 = aTAccSubVoucherWriteOffRecycleSchema.getF22();
        this.F23 = aTAccSubVoucherWriteOffRecycleSchema.getF23();
        this.F24 = aTAccSubVoucherWriteOffRecycleSchema.getF24();
        this.F25 = aTAccSubVoucherWriteOffRecycleSchema.getF25();
        this.F26 = aTAccSubVoucherWriteOffRecycleSchema.getF26();
        this.F27 = aTAccSubVoucherWriteOffRecycleSchema.getF27();
        this.F28 = aTAccSubVoucherWriteOffRecycleSchema.getF28();
        this.F29 = aTAccSubVoucherWriteOffRecycleSchema.getF29();
        this.F30 = aTAccSubVoucherWriteOffRecycleSchema.getF30();
        this.DirectionIdx = aTAccSubVoucherWriteOffRecycleSchema.getDirectionIdx();
        this.DirectionOther = aTAccSubVoucherWriteOffRecycleSchema.getDirectionOther();
        this.Remark = aTAccSubVoucherWriteOffRecycleSchema.getRemark();
        this.CheckNo = aTAccSubVoucherWriteOffRecycleSchema.getCheckNo();
        this.Currency = aTAccSubVoucherWriteOffRecycleSchema.getCurrency();
        // The source's rate is copied even when it is blank; the "1.0000" default is not restored.
        this.ExchangeRate = aTAccSubVoucherWriteOffRecycleSchema.getExchangeRate();
        this.DebitSource = aTAccSubVoucherWriteOffRecycleSchema.getDebitSource();
        this.CreditSource = aTAccSubVoucherWriteOffRecycleSchema.getCreditSource();
        this.DebitDest = aTAccSubVoucherWriteOffRecycleSchema.getDebitDest();
        this.CreditDest = aTAccSubVoucherWriteOffRecycleSchema.getCreditDest();
        this.Flag = aTAccSubVoucherWriteOffRecycleSchema.getFlag();
        // The date is assigned to the field directly instead of through setVoucherDate, so ChgDate
        // formatting and the ten-character cut are not applied again. The copy receives the
        // source's stored date after one right trim.
        this.VoucherDate = aTAccSubVoucherWriteOffRecycleSchema.getVoucherDate();
        // Write-off fields come across verbatim, including null and trailing spaces, because their
        // getters do no trimming.
        this.WriteOffNo = aTAccSubVoucherWriteOffRecycleSchema.getWriteOffNo();
        this.WriteOffSource = aTAccSubVoucherWriteOffRecycleSchema.getWriteOffSource();
        this.WriteOffDest = aTAccSubVoucherWriteOffRecycleSchema.getWriteOffDest();
        this.WriteOffOperatorCode = aTAccSubVoucherWriteOffRecycleSchema.getWriteOffOperatorCode();
        this.WriteOffDate = aTAccSubVoucherWriteOffRecycleSchema.getWriteOffDate();
        this.WriteOffItemCode = aTAccSubVoucherWriteOffRecycleSchema.getWriteOffItemCode();
        this.WriteOffDebitCenterCode = aTAccSubVoucherWriteOffRecycleSchema.getWriteOffDebitCenterCode();
        this.WriteOffCreditCenterCode = aTAccSubVoucherWriteOffRecycleSchema.getWriteOffCreditCenterCode();
        this.WriteOffSumSource = aTAccSubVoucherWriteOffRecycleSchema.getWriteOffSumSource();
        this.WriteOffSumDest = aTAccSubVoucherWriteOffRecycleSchema.getWriteOffSumDest();
        // This is the last field copied. A field added to the class must also be added to this
        // list, or setSchema leaves it at its default in the copy.
        this.WriteOffOperatorName = aTAccSubVoucherWriteOffRecycleSchema.getWriteOffOperatorName();
    }

}
