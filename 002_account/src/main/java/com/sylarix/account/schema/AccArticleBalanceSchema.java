/*
 * Models a single balance record as a serializable bean of text fields that all start as empty
 * strings. Values arrive either through the per-field setters or in bulk through setSchema, which
 * copies another instance field by field. They leave through the getters. No method reads any
 * field but its own, so calls may come in any order. Strings are immutable, so two instances that
 * share values after a copy cannot change each other.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Holds one balance row per book, branch, year-month, item, article code and currency. All amounts are kept as
 * text, with no numeric parsing here, so arithmetic and format checks are left to callers.
 */
public class AccArticleBalanceSchema implements Serializable {
	/**
	 * Fixed at 1, so serialized instances stay readable after fields are added or removed. On
	 * deserialization, a field missing from the stream is left null rather than set to its
	 * empty-string initializer, because field initializers of a Serializable class do not run
	 * then.
	 */
	private static final long serialVersionUID = 1L;

	/** 集团代码 */
	private String CenterCode = "";

	/** 账簿类型 */
	private String AccBookType = "";

	/** 账簿代码 */
	private String AccBookCode = "";

	/** 机构代码 */
	private String BranchCode = "";

	/** 年月 */
	private String YearMonth = "";

	/** 科目代码 */
	private String ItemCode = "";

	/** 方向 */
	private String DirectionIdx = "";

	/** 核算项目代码 */
	private String ArticleCode = "";

	/** 方向对照 */
	private String DirectionOther = "";

	/** 币种 */
	private String Currency = "";

	/** 期初借方余额 */
	private String DebitSource = "";

	/** 期初贷方余额 */
	private String CreditSource = "";

	/** 季度借方余额 */
	private String DebitSourceQuarter = "";

	/** 季度贷方余额 */
	private String CreditSourceQuarte = "";

	/** 本年借方余额 */
	private String DebitSourceYear = "";

	/** 本年贷方余额 */
	private String CreditSourceYear = "";

	/**
	 * The Dest amounts carry no field comments. They mirror the Source group as plain, quarter and
	 * year debit/credit pairs, and no method here relates one group to the other.
	 */
	private String DebitDest = "";

	private String CreditDest = "";

	private String DebitDestQuarter = "";

	private String CreditDestQuarter = "";

	private String DebitDestYear = "";

	private String CreditDestYear = "";

	/**
	 * BalanceSource and BalanceDest are stored on their own; nothing here derives them from the
	 * debit and credit fields, so any consistency between them is up to the caller.
	 */
	private String BalanceSource = "";

	private String BalanceDest = "";

	/** 标志 */
	private String Flag = "";

	/**
	 * F01 to F30 are thirty spare text columns handled exactly like the named fields, each with a
	 * setter, a getter and a line in setSchema; the class gives them no meaning of its own.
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

	/**
	 * Each setter stores Str.rightTrim of its argument, and each getter applies Str.rightTrim
	 * again on read. A value placed straight into a field, as setSchema does, therefore still
	 * leaves through the same call. The argument is not otherwise validated.
	 */
	public void setCenterCode(String CenterCode) {
		this.CenterCode = Str.rightTrim(CenterCode);
	}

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

	public void setBranchCode(String BranchCode) {
		this.BranchCode = Str.rightTrim(BranchCode);
	}

	public String getBranchCode() {
		return Str.rightTrim(this.BranchCode);
	}

	/**
	 * Kept as Str.rightTrim returns it, with no format or range check, so code that matches rows
	 * by period must use the same text form as the stored rows.
	 */
	public void setYearMonth(String YearMonth) {
		this.YearMonth = Str.rightTrim(YearMonth);
	}

	public String getYearMonth() {
		return Str.rightTrim(this.YearMonth);
	}

	public void setItemCode(String ItemCode) {
		this.ItemCode = Str.rightTrim(ItemCode);
	}

	public String getItemCode() {
		return Str.rightTrim(this.ItemCode);
	}

	/**
	 * Stored as free text, with no check against DirectionOther or against any set of allowed
	 * values.
	 */
	public void setDirectionIdx(String DirectionIdx) {
		this.DirectionIdx = Str.rightTrim(DirectionIdx);
	}

	public String getDirectionIdx() {
		return Str.rightTrim(this.DirectionIdx);
	}

	public void setArticleCode(String ArticleCode) {
		this.ArticleCode = Str.rightTrim(ArticleCode);
	}

	public String getArticleCode() {
		return Str.rightTrim(this.ArticleCode);
	}

	public void setDirectionOther(String DirectionOther) {
		this.DirectionOther = Str.rightTrim(DirectionOther);
	}

	public String getDirectionOther() {
		return Str.rightTrim(this.DirectionOther);
	}

	/**
	 * Stored without validation; nothing here converts amounts between currencies.
	 */
	public void setCurrency(String Currency) {
		this.Currency = Str.rightTrim(Currency);
	}

	public String getCurrency() {
		return Str.rightTrim(this.Currency);
	}

	/**
	 * Amount setters take any text, and the debit and credit sides are separate fields, so a net
	 * figure must be computed by the caller. For example, a debit of 100 and a credit of 40 stay
	 * as two strings, and nothing here yields 60.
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
	 * The accessor names follow the field name CreditSourceQuarte exactly, and setSchema calls
	 * getCreditSourceQuarte. Renaming the field or either accessor therefore means changing all of
	 * them together, along with every caller.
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
	 * Dest amounts are set independently of their Source counterparts; setting one never updates
	 * the other.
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
	 * Stored as given; no restricted set of values is enforced here.
	 */
	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim(Flag);
	}

	public String getFlag() {
		return Str.rightTrim(this.Flag);
	}

	/**
	 * The F-column accessors repeat the named-field pattern. Adding another spare column needs a
	 * field, both accessors and a line in setSchema; without the setSchema line, a copy keeps the
	 * target's old value for it.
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

	public void setF30(String F30) {
		this.F30 = Str.rightTrim(F30);
	}

	public String getF30() {
		return Str.rightTrim(this.F30);
	}

	/**
	 * Copies every field from iSchema by calling its getters and assigning the results straight to
	 * this object's fields, bypassing this object's setters. A null iSchema throws
	 * NullPointerException at the first getter. Passing this object itself just reassigns each
	 * field from its own getter.
	 */
	public void setSchema(AccArticleBalanceSchema iSchema) {
		// Assignment order does not matter, because each line touches only its own field and no
		// getter reads another field.
		this.CenterCode = iSchema.getCenterCode();
		this.AccBookType = iSchema.getAccBookType();
		this.AccBookCode = iSchema.getAccBookCode();
		this.BranchCode = iSchema.getBranchCode();
		this.YearMonth = iSchema.getYearMonth();
		this.ItemCode = iSchema.getItemCode();
		this.DirectionIdx = iSchema.getDirectionIdx();
		this.ArticleCode = iSchema.getArticleCode();
		this.DirectionOther = iSchema.getDirectionOther();
		this.Currency = iSchema.getCurrency();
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
		this.BalanceSource = iSchema.getBalanceSource();
		this.BalanceDest = iSchema.getBalanceDest();
		this.Flag = iSchema.getFlag();
		// Any field left off this list keeps this object's previous value after the copy, so the
		// copy is complete only while this list matches the field declarations.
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
	}
}
