/*
 * Holds one detail row of an interface-generated voucher as a serializable set of String fields,
 * each read and written through its own get/set pair. Every setter except setVoucherDate passes
 * its argument through Str.rightTrim before storing it, and every getter applies Str.rightTrim
 * again on the way out. So a value that reached a field without going through a setter (an
 * initializer, or a copy in setSchema) is still normalized when read. setVoucherDate instead
 * reformats its input with ChgDate and keeps only the first ten characters of the trimmed result.
 * setSchema copies another instance field by field through that instance's getters. No call order
 * is required; a field never set keeps its initializer, which is an empty string for most fields
 * and "0" for the four debit and credit amounts.
 */
package com.sylarix.account.gpic.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * 接口系统生成凭证明细表
 */
public class IntfSubVoucherSchema implements Serializable {
    /**
     * Starts as an empty string like the other key fields, so its getter returns Str.rightTrim of
     * an empty string until setSuffixNo is called.
     */
    private String SuffixNo = "";
    /**
     * 凭证号
     */
    private String VoucherNo = "";
    /**
     * 分公司代码
     */
    private String BranchCode = "";
    /**
     * 中心代码
     */
    private String CenterCode = "";
    /**
     * 年月期号
     */
    private String YearMonth = "";
    /**
     * 账簿类别
     */
    private String AccBookType = "";
    /**
     * 账簿代码
     */
    private String AccBookCode = "";
    /**
     * 凭证日期
     */
    private String VoucherDate = "";
    /**
     * 科目编码
     */
    private String ItemCode = "";
    /**
     * 借贷方向代码
     */
    private String DirectionCode = "";
    /**
     * 借贷方向索引
     */
    private String DirectionIdx = "";
    /**
     * 借贷方向索引名称
     */
    private String DirectionIdxName = "";
    /**
     * 借贷方向其他
     */
    private String DirectionOther = "";
    /**
     * 借贷方向
     */
    private String Direction = "";
    /**
     * The forty-one fields F00 through F40 are plain text slots with no checks beyond
     * Str.rightTrim in their setter and getter, and no method here reads them except through those
     * accessors and setSchema.
     */
    private String F00 = "";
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
    private String F31 = "";
    private String F32 = "";
    private String F33 = "";
    private String F34 = "";
    private String F35 = "";
    private String F36 = "";
    private String F37 = "";
    private String F38 = "";
    private String F39 = "";
    private String F40 = "";
    /**
     * The ten fields S01 through S10 follow the same pattern as the F block: empty by default,
     * stored and returned through Str.rightTrim, and copied one to one by setSchema.
     */
    private String S01 = "";
    private String S02 = "";
    private String S03 = "";
    private String S04 = "";
    private String S05 = "";
    private String S06 = "";
    private String S07 = "";
    private String S08 = "";
    private String S09 = "";
    private String S10 = "";
    /**
     * 备注
     */
    private String Remark = "";
    /**
     * 支票号
     */
    private String CheckNo = "";
    /**
     * 币别
     */
    private String Currency = "";
    /**
     * 汇率
     */
    private String ExchangeRate = "";
    /**
     * 源借方
     */
    private String DebitSource = "0";
    /**
     * 源贷方
     */
    private String CreditSource = "0";
    /**
     * 目的借方
     */
    private String DebitDest = "0";
    /**
     * 目的贷方
     */
    private String CreditDest = "0";
    /**
     * 标志位
     */
    private String Flag = "";

    /**
     * Setters follow a single shape: the argument goes through Str.rightTrim and the result
     * replaces the field, with no length, format or emptiness check, so any string the helper
     * accepts is stored.
     */
    public void setSuffixNo(String aSuffixNo) {
        SuffixNo = Str.rightTrim(aSuffixNo);
    }

    /**
     * The getter trims again even though the setter already did, which covers values placed in the
     * field directly, such as the initializer or an assignment made inside setSchema.
     */
    public String getSuffixNo() {
        return Str.rightTrim(SuffixNo);
    }

    /**
     * Stored as text; nothing in this class checks that the voucher number matches the branch,
     * center or period fields.
     */
    public void setVoucherNo(String aVoucherNo) {
        VoucherNo = Str.rightTrim(aVoucherNo);
    }

    public String getVoucherNo() {
        return Str.rightTrim(VoucherNo);
    }

    public void setBranchCode(String aBranchCode) {
        BranchCode = Str.rightTrim(aBranchCode);
    }

    public String getBranchCode() {
        return Str.rightTrim(BranchCode);
    }

    public void setCenterCode(String aCenterCode) {
        CenterCode = Str.rightTrim(aCenterCode);
    }

    public String getCenterCode() {
        return Str.rightTrim(CenterCode);
    }

    /**
     * Kept as free text; no check is made that the value is a valid year and period.
     */
    public void setYearMonth(String aYearMonth) {
        YearMonth = Str.rightTrim(aYearMonth);
    }

    public String getYearMonth() {
        return Str.rightTrim(YearMonth);
    }

    /**
     * The book type and the book code below are independent strings, and setting one never changes
     * the other.
     */
    public void setAccBookType(String aAccBookType) {
        AccBookType = Str.rightTrim(aAccBookType);
    }

    public String getAccBookType() {
        return Str.rightTrim(AccBookType);
    }

    public void setAccBookCode(String aAccBookCode) {
        AccBookCode = Str.rightTrim(aAccBookCode);
    }

    public String getAccBookCode() {
        return Str.rightTrim(AccBookCode);
    }

    /**
     * Unlike every other setter, this one does not call Str.rightTrim; it reformats the input
     * through ChgDate and then truncates it to a fixed width.
     */
    public void setVoucherDate(String aVoucherDate) {
        // A new ChgDate is created on each call, so this setter keeps no formatter state between
        // calls.
        ChgDate chgDate = new ChgDate();
        // The parameter is reassigned to the formatted value, so the checks that follow look at
        // ChgDate's output, not at the caller's raw string.
        aVoucherDate = chgDate.toFormat(aVoucherDate);
        // A null or empty result from toFormat clears the field to an empty string instead of
        // reaching substring, which would throw on a null or short value.
        if (aVoucherDate == null || aVoucherDate.length() == 0) {
            VoucherDate = "";
        } else {
            // The trimmed formatted value must be at least ten characters long, or substring
            // throws StringIndexOutOfBoundsException; a 19-character value keeps its first 10
            // characters and the rest is dropped.
            VoucherDate = aVoucherDate.trim().substring(0, 10);
        }
    }

    /**
     * Returns the ten-character value set above, or an empty string when the formatter produced
     * nothing; the extra Str.rightTrim also normalizes a value copied in by setSchema.
     */
    public String getVoucherDate() {
        return Str.rightTrim(VoucherDate);
    }

    /**
     * The item code is stored as given after Str.rightTrim; no lookup or validation against other
     * fields happens here.
     */
    public void setItemCode(String aItemCode) {
        ItemCode = Str.rightTrim(aItemCode);
    }

    public String getItemCode() {
        return Str.rightTrim(ItemCode);
    }

    /**
     * The direction code, index, index name, other and direction fields below are set
     * independently; changing one never updates the others.
     */
    public void setDirectionCode(String aDirectionCode) {
        DirectionCode = Str.rightTrim(aDirectionCode);
    }

    public String getDirectionCode() {
        return Str.rightTrim(DirectionCode);
    }

    public void setDirectionIdx(String aDirectionIdx) {
        DirectionIdx = Str.rightTrim(aDirectionIdx);
    }

    public String getDirectionIdx() {
        return Str.rightTrim(DirectionIdx);
    }

    public void setDirectionIdxName(String aDirectionIdxName) {
        DirectionIdxName = Str.rightTrim(aDirectionIdxName);
    }

    public String getDirectionIdxName() {
        return Str.rightTrim(DirectionIdxName);
    }

    public void setDirectionOther(String aDirectionOther) {
        DirectionOther = Str.rightTrim(aDirectionOther);
    }

    public String getDirectionOther() {
        return Str.rightTrim(DirectionOther);
    }

    /**
     * Direction is a separate string from DirectionCode, and the class keeps no rule tying the two
     * together.
     */
    public void setDirection(String aDirection) {
        Direction = Str.rightTrim(aDirection);
    }

    public String getDirection() {
        return Str.rightTrim(Direction);
    }

    /**
     * The accessors from here through F40 repeat the same trim-on-write and trim-on-read pattern
     * with no field-specific logic.
     */
    public void setF00(String aF00) {
        F00 = Str.rightTrim(aF00);
    }

    public String getF00() {
        return Str.rightTrim(F00);
    }

    public void setF01(String aF01) {
        F01 = Str.rightTrim(aF01);
    }

    public String getF01() {
        return Str.rightTrim(F01);
    }

    public void setF02(String aF02) {
        F02 = Str.rightTrim(aF02);
    }

    public String getF02() {
        return Str.rightTrim(F02);
    }

    public void setF03(String aF03) {
        F03 = Str.rightTrim(aF03);
    }

    public String getF03() {
        return Str.rightTrim(F03);
    }

    public void setF04(String aF04) {
        F04 = Str.rightTrim(aF04);
    }

    public String getF04() {
        return Str.rightTrim(F04);
    }

    public void setF05(String aF05) {
        F05 = Str.rightTrim(aF05);
    }

    public String getF05() {
        return Str.rightTrim(F05);
    }

    public void setF06(String aF06) {
        F06 = Str.rightTrim(aF06);
    }

    public String getF06() {
        return Str.rightTrim(F06);
    }

    public void setF07(String aF07) {
        F07 = Str.rightTrim(aF07);
    }

    public String getF07() {
        return Str.rightTrim(F07);
    }

    public void setF08(String aF08) {
        F08 = Str.rightTrim(aF08);
    }

    public String getF08() {
        return Str.rightTrim(F08);
    }

    public void setF09(String aF09) {
        F09 = Str.rightTrim(aF09);
    }

    public String getF09() {
        return Str.rightTrim(F09);
    }

    public void setF10(String aF10) {
        F10 = Str.rightTrim(aF10);
    }

    public String getF10() {
        return Str.rightTrim(F10);
    }

    public void setF11(String aF11) {
        F11 = Str.rightTrim(aF11);
    }

    public String getF11() {
        return Str.rightTrim(F11);
    }

    public void setF12(String aF12) {
        F12 = Str.rightTrim(aF12);
    }

    public String getF12() {
        return Str.rightTrim(F12);
    }

    public void setF13(String aF13) {
        F13 = Str.rightTrim(aF13);
    }

    public String getF13() {
        return Str.rightTrim(F13);
    }

    public void setF14(String aF14) {
        F14 = Str.rightTrim(aF14);
    }

    public String getF14() {
        return Str.rightTrim(F14);
    }

    public void setF15(String aF15) {
        F15 = Str.rightTrim(aF15);
    }

    public String getF15() {
        return Str.rightTrim(F15);
    }

    public void setF16(String aF16) {
        F16 = Str.rightTrim(aF16);
    }

    public String getF16() {
        return Str.rightTrim(F16);
    }

    public void setF17(String aF17) {
        F17 = Str.rightTrim(aF17);
    }

    public String getF17() {
        return Str.rightTrim(F17);
    }

    public void setF18(String aF18) {
        F18 = Str.rightTrim(aF18);
    }

    public String getF18() {
        return Str.rightTrim(F18);
    }

    public void setF19(String aF19) {
        F19 = Str.rightTrim(aF19);
    }

    public String getF19() {
        return Str.rightTrim(F19);
    }

    public void setF20(String aF20) {
        F20 = Str.rightTrim(aF20);
    }

    public String getF20() {
        return Str.rightTrim(F20);
    }

    public void setF21(String aF21) {
        F21 = Str.rightTrim(aF21);
    }

    public String getF21() {
        return Str.rightTrim(F21);
    }

    public void setF22(String aF22) {
        F22 = Str.rightTrim(aF22);
    }

    public String getF22() {
        return Str.rightTrim(F22);
    }

    public void setF23(String aF23) {
        F23 = Str.rightTrim(aF23);
    }

    public String getF23() {
        return Str.rightTrim(F23);
    }

    public void setF24(String aF24) {
        F24 = Str.rightTrim(aF24);
    }

    public String getF24() {
        return Str.rightTrim(F24);
    }

    public void setF25(String aF25) {
        F25 = Str.rightTrim(aF25);
    }

    public String getF25() {
        return Str.rightTrim(F25);
    }

    public void setF26(String aF26) {
        F26 = Str.rightTrim(aF26);
    }

    public String getF26() {
        return Str.rightTrim(F26);
    }

    public void setF27(String aF27) {
        F27 = Str.rightTrim(aF27);
    }

    public String getF27() {
        return Str.rightTrim(F27);
    }

    public void setF28(String aF28) {
        F28 = Str.rightTrim(aF28);
    }

    public String getF28() {
        return Str.rightTrim(F28);
    }

    public void setF29(String aF29) {
        F29 = Str.rightTrim(aF29);
    }

    public String getF29() {
        return Str.rightTrim(F29);
    }

    public void setF30(String aF30) {
        F30 = Str.rightTrim(aF30);
    }

    public String getF30() {
        return Str.rightTrim(F30);
    }

    public void setF31(String aF31) {
        F31 = Str.rightTrim(aF31);
    }

    public String getF31() {
        return Str.rightTrim(F31);
    }

    public void setF32(String aF32) {
        F32 = Str.rightTrim(aF32);
    }

    public String getF32() {
        return Str.rightTrim(F32);
    }

    public void setF33(String aF33) {
        F33 = Str.rightTrim(aF33);
    }

    public String getF33() {
        return Str.rightTrim(F33);
    }

    public void setF34(String aF34) {
        F34 = Str.rightTrim(aF34);
    }

    public String getF34() {
        return Str.rightTrim(F34);
    }

    public void setF35(String aF35) {
        F35 = Str.rightTrim(aF35);
    }

    public String getF35() {
        return Str.rightTrim(F35);
    }

    public void setF36(String aF36) {
        F36 = Str.rightTrim(aF36);
    }

    public String getF36() {
        return Str.rightTrim(F36);
    }

    public void setF37(String aF37) {
        F37 = Str.rightTrim(aF37);
    }

    public String getF37() {
        return Str.rightTrim(F37);
    }

    public void setF38(String aF38) {
        F38 = Str.rightTrim(aF38);
    }

    public String getF38() {
        return Str.rightTrim(F38);
    }

    public void setF39(String aF39) {
        F39 = Str.rightTrim(aF39);
    }

    public String getF39() {
        return Str.rightTrim(F39);
    }

    public void setF40(String aF40) {
        F40 = Str.rightTrim(aF40);
    }

    public String getF40() {
        return Str.rightTrim(F40);
    }

    /**
     * The S accessors through S10 use the same trim-on-write and trim-on-read pattern as the F
     * accessors.
     */
    public void setS01(String aS01) {
        S01 = Str.rightTrim(aS01);
    }

    public String getS01() {
        return Str.rightTrim(S01);
    }

    public void setS02(String aS02) {
        S02 = Str.rightTrim(aS02);
    }

    public String getS02() {
        return Str.rightTrim(S02);
    }

    public void setS03(String aS03) {
        S03 = Str.rightTrim(aS03);
    }

    public String getS03() {
        return Str.rightTrim(S03);
    }

    public void setS04(String aS04) {
        S04 = Str.rightTrim(aS04);
    }

    public String getS04() {
        return Str.rightTrim(S04);
    }

    public void setS05(String aS05) {
        S05 = Str.rightTrim(aS05);
    }

    public String getS05() {
        return Str.rightTrim(S05);
    }

    public void setS06(String aS06) {
        S06 = Str.rightTrim(aS06);
    }

    public String getS06() {
        return Str.rightTrim(S06);
    }

    public void setS07(String aS07) {
        S07 = Str.rightTrim(aS07);
    }

    public String getS07() {
        return Str.rightTrim(S07);
    }

    public void setS08(String aS08) {
        S08 = Str.rightTrim(aS08);
    }

    public String getS08() {
        return Str.rightTrim(S08);
    }

    public void setS09(String aS09) {
        S09 = Str.rightTrim(aS09);
    }

    public String getS09() {
        return Str.rightTrim(S09);
    }

    public void setS10(String aS10) {
        S10 = Str.rightTrim(aS10);
    }

    public String getS10() {
        return Str.rightTrim(S10);
    }

    /**
     * The remark is free text; only Str.rightTrim is applied, with no limit on length.
     */
    public void setRemark(String aRemark) {
        Remark = Str.rightTrim(aRemark);
    }

    public String getRemark() {
        return Str.rightTrim(Remark);
    }

    public void setCheckNo(String aCheckNo) {
        CheckNo = Str.rightTrim(aCheckNo);
    }

    public String getCheckNo() {
        return Str.rightTrim(CheckNo);
    }

    /**
     * The currency is stored as given; the class never combines it with ExchangeRate or with the
     * amount fields.
     */
    public void setCurrency(String aCurrency) {
        Currency = Str.rightTrim(aCurrency);
    }

    public String getCurrency() {
        return Str.rightTrim(Currency);
    }

    /**
     * The exchange rate is kept as a string and never parsed, so a non-numeric value is stored as
     * is.
     */
    public void setExchangeRate(String aExchangeRate) {
        ExchangeRate = Str.rightTrim(aExchangeRate);
    }

    public String getExchangeRate() {
        return Str.rightTrim(ExchangeRate);
    }

    /**
     * Replaces the default "0"; the amount is never parsed, so a blank or non-numeric string is
     * accepted and later readers of the getter must handle it.
     */
    public void setDebitSource(String aDebitSource) {
        DebitSource = Str.rightTrim(aDebitSource);
    }

    public String getDebitSource() {
        return Str.rightTrim(DebitSource);
    }

    /**
     * Same rule as DebitSource: the default is "0", and the value is stored as text without a
     * numeric check.
     */
    public void setCreditSource(String aCreditSource) {
        CreditSource = Str.rightTrim(aCreditSource);
    }

    public String getCreditSource() {
        return Str.rightTrim(CreditSource);
    }

    /**
     * The destination amounts are independent of the source amounts; nothing here derives one from
     * another or checks that debits and credits balance.
     */
    public void setDebitDest(String aDebitDest) {
        DebitDest = Str.rightTrim(aDebitDest);
    }

    public String getDebitDest() {
        return Str.rightTrim(DebitDest);
    }

    public void setCreditDest(String aCreditDest) {
        CreditDest = Str.rightTrim(aCreditDest);
    }

    public String getCreditDest() {
        return Str.rightTrim(CreditDest);
    }

    /**
     * The flag is an opaque string; this class assigns no meaning to any of its values.
     */
    public void setFlag(String aFlag) {
        Flag = Str.rightTrim(aFlag);
    }

    public String getFlag() {
        return Str.rightTrim(Flag);
    }

    /**
     * 使用另外一个 IntfSubVoucherSchema 对象给 Schema 赋值
     */
    public void setSchema(IntfSubVoucherSchema iSchema) {
        // Passing null throws NullPointerException on the first getter call, before any field is
        // changed; otherwise each of this object's fields is overwritten with the other object's
        // getter result, replacing every previous value.
        this.SuffixNo = iSchema.getSuffixNo();
        this.VoucherNo = iSchema.getVoucherNo();
        this.BranchCode = iSchema.getBranchCode();
        this.CenterCode = iSchema.getCenterCode();
        this.YearMonth = iSchema.getYearMonth();
        this.AccBookType = iSchema.getAccBookType();
        this.AccBookCode = iSchema.getAccBookCode();
        // VoucherDate is assigned directly from the source getter and not through setVoucherDate,
        // so the ChgDate formatting and the ten-character cut are not applied again.
        this.VoucherDate = iSchema.getVoucherDate();
        this.ItemCode = iSchema.getItemCode();
        this.DirectionCode = iSchema.getDirectionCode();
        this.DirectionIdx = iSchema.getDirectionIdx();
        this.DirectionIdxName = iSchema.getDirectionIdxName();
        this.DirectionOther = iSchema.getDirectionOther();
        this.Direction = iSchema.getDirection();
        // The F and S values are copied through getters, so they arrive already processed by
        // Str.rightTrim even if the source held them unprocessed.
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
        this.F31 = iSchema.getF31();
        this.F32 = iSchema.getF32();
        this.F33 = iSchema.getF33();
        this.F34 = iSchema.getF34();
        this.F35 = iSchema.getF35();
        this.F36 = iSchema.getF36();
        this.F37 = iSchema.getF37();
        this.F38 = iSchema.getF38();
        this.F39 = iSchema.getF39();
        this.F40 = iSchema.getF40();
        // The S block copy mirrors the F block: one assignment per field, in the same order as the
        // declarations.
        this.S01 = iSchema.getS01();
        this.S02 = iSchema.getS02();
        this.S03 = iSchema.getS03();
        this.S04 = iSchema.getS04();
        this.S05 = iSchema.getS05();
        this.S06 = iSchema.getS06();
        this.S07 = iSchema.getS07();
        this.S08 = iSchema.getS08();
        this.S09 = iSchema.getS09();
        this.S10 = iSchema.getS10();
        this.Remark = iSchema.getRemark();
        this.CheckNo = iSchema.getCheckNo();
        this.Currency = iSchema.getCurrency();
        this.ExchangeRate = iSchema.getExchangeRate();
        // The four amounts are copied as strings, so a source that still holds the default "0"
        // gives "0" here as well.
        this.DebitSource = iSchema.getDebitSource();
        this.CreditSource = iSchema.getCreditSource();
        this.DebitDest = iSchema.getDebitDest();
        this.CreditDest = iSchema.getCreditDest();
        // Flag is the last field copied; each field declared in this class is assigned once in
        // this method, so a newly added field must also be added here or it will not be copied.
        this.Flag = iSchema.getFlag();
    }
}
