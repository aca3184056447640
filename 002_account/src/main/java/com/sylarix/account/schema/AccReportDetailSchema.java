/*
 * Carries one wide record of 53 string fields: a center code, an account book type and code, a
 * year-month and an item code; thirty numbered columns F01 to F30; direction and currency fields;
 * debit and credit amounts for Source and Dest at plain, Quarter and Year level; two balances; and
 * a flag. Each field's setter and getter both pass the value through Str.rightTrim, so stored and
 * returned text are normalised the same way. setSchema copies a whole instance field by field
 * through those getters. No field is parsed or checked, so amounts that look numeric stay text.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccReportDetailSchema implements Serializable {
	private String CenterCode = "";

	private String AccBookType = "";

	private String AccBookCode = "";

	private String YearMonth = "";

	private String ItemCode = "";

	/**
	 * F01 to F30 are thirty String slots of the same shape, and this class gives them no further
	 * meaning. Each has its own setter and getter, and setSchema copies them in order.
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

	private String DirectionIdx = "";

	/**
	 * The accessors for this field are setDirecitonOther and getDirecitonOther, matching the field
	 * name letter for letter. Callers must use that exact spelling.
	 */
	private String DirecitonOther = "";

	private String Currency = "";

	/**
	 * The Source debit and credit values come in three pairs, plain, Quarter and Year, and the
	 * Dest fields below mirror them. All are text, so any sum or comparison needs the caller to
	 * parse them first.
	 */
	private String DebitSource = "";

	private String CreditSource = "";

	private String DebitSourceQuarter = "";

	/**
	 * Its accessors follow this field name exactly, as setCreditSourceQuarte and
	 * getCreditSourceQuarte, not the pattern used by CreditDestQuarter.
	 */
	private String CreditSourceQuarte = "";

	private String DebitSourceYear = "";

	private String CreditSourceYear = "";

	private String DebitDest = "";

	private String CreditDest = "";

	private String DebitDestQuarter = "";

	private String CreditDestQuarter = "";

	private String DebitDestYear = "";

	private String CreditDestYear = "";

	/**
	 * BalanceSource and BalanceDest are stored independently of the debit and credit fields.
	 * Nothing here derives one from the others, so setting a debit or credit leaves both balances
	 * as they were.
	 */
	private String BalanceSource = "";

	private String BalanceDest = "";

	/**
	 * Flag starts empty like every other field here. This differs from AccReportDataSchema, whose
	 * ReportData starts as "0".
	 */
	private String Flag = "";

	/**
	 * Leaves all 53 fields at their empty-string defaults. Values arrive only through the setters
	 * or setSchema.
	 */
	public AccReportDetailSchema() {
	}

	/**
	 * The getter trims again on return, so a value that setSchema writes straight into the field
	 * still comes back trimmed.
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
	 * Unlike AccReportDataSchema's YearMonth, which is stored unchanged, this setter and its
	 * getter both trim.
	 */
	public void setYearMonth(String YearMonth) {
		this.YearMonth = Str.rightTrim(YearMonth);
	}

	public String getYearMonth() {
		return Str.rightTrim(YearMonth);
	}

	public void setItemCode(String ItemCode) {
		this.ItemCode = Str.rightTrim(ItemCode);
	}

	public String getItemCode() {
		return Str.rightTrim(ItemCode);
	}

	/**
	 * setF01 to setF30 all follow one pattern. A new slot would need a field, both accessors and a
	 * line in setSchema, or copies would not carry it.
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
	 * DirectionIdx is held as text like the rest. No range or format is checked when it is set.
	 */
	public void setDirectionIdx(String DirectionIdx) {
		this.DirectionIdx = Str.rightTrim(DirectionIdx);
	}

	public String getDirectionIdx() {
		return Str.rightTrim(DirectionIdx);
	}

	public void setDirecitonOther(String DirecitonOther) {
		this.DirecitonOther = Str.rightTrim(DirecitonOther);
	}

	public String getDirecitonOther() {
		return Str.rightTrim(DirecitonOther);
	}

	/**
	 * Currency is stored as given after trimming. No list of allowed codes is checked here.
	 */
	public void setCurrency(String Currency) {
		this.Currency = Str.rightTrim(Currency);
	}

	public String getCurrency() {
		return Str.rightTrim(Currency);
	}

	/**
	 * The Source setters accept any text, so a blank or non-numeric amount is stored as it is.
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

	public void setDebitSourceQuarter(String DebitSourceQuarter) {
		this.DebitSourceQuarter = Str.rightTrim(DebitSourceQuarter);
	}

	public String getDebitSourceQuarter() {
		return Str.rightTrim(DebitSourceQuarter);
	}

	public void setCreditSourceQuarte(String CreditSourceQuarte) {
		this.CreditSourceQuarte = Str.rightTrim(CreditSourceQuarte);
	}

	public String getCreditSourceQuarte() {
		return Str.rightTrim(CreditSourceQuarte);
	}

	public void setDebitSourceYear(String DebitSourceYear) {
		this.DebitSourceYear = Str.rightTrim(DebitSourceYear);
	}

	public String getDebitSourceYear() {
		return Str.rightTrim(DebitSourceYear);
	}

	public void setCreditSourceYear(String CreditSourceYear) {
		this.CreditSourceYear = Str.rightTrim(CreditSourceYear);
	}

	public String getCreditSourceYear() {
		return Str.rightTrim(CreditSourceYear);
	}

	/**
	 * The Dest amounts use the same accessor pattern as the Source ones. Each has a Debit and
	 * Credit pair at plain, Quarter and Year level.
	 */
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

	public void setDebitDestQuarter(String DebitDestQuarter) {
		this.DebitDestQuarter = Str.rightTrim(DebitDestQuarter);
	}

	public String getDebitDestQuarter() {
		return Str.rightTrim(DebitDestQuarter);
	}

	public void setCreditDestQuarter(String CreditDestQuarter) {
		this.CreditDestQuarter = Str.rightTrim(CreditDestQuarter);
	}

	public String getCreditDestQuarter() {
		return Str.rightTrim(CreditDestQuarter);
	}

	public void setDebitDestYear(String DebitDestYear) {
		this.DebitDestYear = Str.rightTrim(DebitDestYear);
	}

	public String getDebitDestYear() {
		return Str.rightTrim(DebitDestYear);
	}

	public void setCreditDestYear(String CreditDestYear) {
		this.CreditDestYear = Str.rightTrim(CreditDestYear);
	}

	public String getCreditDestYear() {
		return Str.rightTrim(CreditDestYear);
	}

	/**
	 * The balances are set on their own. No setter here recalculates them from the amounts.
	 */
	public void setBalanceSource(String BalanceSource) {
		this.BalanceSource = Str.rightTrim(BalanceSource);
	}

	public String getBalanceSource() {
		return Str.rightTrim(BalanceSource);
	}

	public void setBalanceDest(String BalanceDest) {
		this.BalanceDest = Str.rightTrim(BalanceDest);
	}

	public String getBalanceDest() {
		return Str.rightTrim(BalanceDest);
	}

	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim(Flag);
	}

	public String getFlag() {
		return Str.rightTrim(Flag);
	}

	/**
	 * Copies all 53 fields in declaration order from iSchema through its getters, so each copied
	 * value has passed Str.rightTrim. Fields that are empty in iSchema overwrite the values held
	 * here. A null iSchema throws NullPointerException before any field changes.
	 */
	public void setSchema(AccReportDetailSchema iSchema) {

		this.CenterCode = iSchema.getCenterCode();

		this.AccBookType = iSchema.getAccBookType();

		this.AccBookCode = iSchema.getAccBookCode();

		this.YearMonth = iSchema.getYearMonth();

		this.ItemCode = iSchema.getItemCode();

		// The thirty F columns are copied one line each. Without a line, that slot would keep its
		// old value in the target after a copy.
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

		// DirectionIdx, DirecitonOther and Currency are copied after the F columns and before the
		// amounts, following the field order.
		this.DirectionIdx = iSchema.getDirectionIdx();

		this.DirecitonOther = iSchema.getDirecitonOther();

		this.Currency = iSchema.getCurrency();

		// The twelve debit and credit amounts are copied as text, with no arithmetic or check
		// applied to them.
		this.DebitSource = iSchema.getDebitSource();

		this.CreditSource = iSchema.getCreditSource();

		this.DebitSourceQuarter = iSchema.getDebitSourceQuarter();

		this.CreditSourceQuarte = iSchema.getCreditSourceQuarte();

		this.DebitSourceYear = iSchema.getDebitSourceYear();

		this.CreditSourceYear = iSchema.getCreditSourceYear();

		this.DebitDest = iSchema.getDebitDest();

		this.CreditDest = iSchema.getCreditDest();

		this.DebitDestQuarter = iSchema.getDebitDestQuarter();

		this.CreditDestQuarter = iSchema.getCreditDestQuarter();

		this.DebitDestYear = iSchema.getDebitDestYear();

		this.CreditDestYear = iSchema.getCreditDestYear();

		// The balances are taken as held in iSchema, not recalculated from the debits and credits
		// just copied.
		this.BalanceSource = iSchema.getBalanceSource();

		this.BalanceDest = iSchema.getBalanceDest();

		// Flag is copied last. iSchema's getters only return values, so the source instance is
		// left unchanged.
		this.Flag = iSchema.getFlag();
	}

}
