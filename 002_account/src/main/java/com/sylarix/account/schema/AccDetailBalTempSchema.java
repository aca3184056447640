/*
 * Holds one row of a temporary special-account balance report as a serializable bean of fifty-four
 * String fields, each starting as an empty string. Every setter stores the argument as returned by
 * Str.rightTrim, and every getter applies Str.rightTrim again on read; no setter reformats or
 * validates its value. The fields form a key block of SessionId, cost centre, book type and code,
 * year-month and item code. They are followed by thirty numbered slots F01 to F30 with identical
 * handling, direction and currency fields, twelve debit and credit figures and two balances, with
 * Flag last. setSchema copies the whole row from another instance field by field.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/*
 * 
 * 报表编码：AccDetailBalTemp <br>
 * 报表名称：专项账户报表临时表 <br>
 */

public class AccDetailBalTempSchema implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized rows readable across recompiles as long as the
	 * fields stay compatible; every field is a String, so the whole object can be serialized.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * SessionId has no descriptive Javadoc; it is handled exactly like the other fields and is the
	 * first one setSchema copies.
	 */
	private String SessionId = "";

	/**
	 * 成本中心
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
	 * 年月
	 */
	private String YearMonth = "";

	/**
	 * 项目代码
	 */
	private String ItemCode = "";

	/**
	 * 占位字段01
	 */
	private String F01 = "";

	/**
	 * 占位字段02
	 */
	private String F02 = "";

	/**
	 * 占位字段03
	 */
	private String F03 = "";

	/**
	 * 占位字段04
	 */
	private String F04 = "";

	/**
	 * 占位字段05
	 */
	private String F05 = "";

	/**
	 * 占位字段06
	 */
	private String F06 = "";

	/**
	 * 占位字段07
	 */
	private String F07 = "";

	/**
	 * 占位字段08
	 */
	private String F08 = "";

	/**
	 * 占位字段09
	 */
	private String F09 = "";

	/**
	 * 占位字段10
	 */
	private String F10 = "";

	/**
	 * 占位字段11
	 */
	private String F11 = "";

	/**
	 * 占位字段12
	 */
	private String F12 = "";

	/**
	 * 占位字段13
	 */
	private String F13 = "";

	/**
	 * 占位字段14
	 */
	private String F14 = "";

	/**
	 * 占位字段15
	 */
	private String F15 = "";

	/**
	 * 占位字段16
	 */
	private String F16 = "";

	/**
	 * 占位字段17
	 */
	private String F17 = "";

	/**
	 * 占位字段18
	 */
	private String F18 = "";

	/**
	 * 占位字段19
	 */
	private String F19 = "";

	/**
	 * 占位字段20
	 */
	private String F20 = "";

	/**
	 * 占位字段21
	 */
	private String F21 = "";

	/**
	 * 占位字段22
	 */
	private String F22 = "";

	/**
	 * 占位字段23
	 */
	private String F23 = "";

	/**
	 * 占位字段24
	 */
	private String F24 = "";

	/**
	 * 占位字段25
	 */
	private String F25 = "";

	/**
	 * 占位字段26
	 */
	private String F26 = "";

	/**
	 * 占位字段27
	 */
	private String F27 = "";

	/**
	 * 占位字段28
	 */
	private String F28 = "";

	/**
	 * 占位字段29
	 */
	private String F29 = "";

	/**
	 * 占位字段30
	 */
	private String F30 = "";

	/**
	 * 方向索引
	 */
	private String DirectionIdx = "";

	/**
	 * 方向其它
	 */
	private String DirectionOther = "";

	/**
	 * 币种
	 */
	private String Currency = "";

	/**
	 * 借期初
	 */
	private String DebitSource = "";

	/**
	 * 贷期初
	 */
	private String CreditSource = "";

	/**
	 * 借季初
	 */
	private String DebitSourceQuarter = "";

	/**
	 * 贷季初
	 */
	private String CreditSourceQuarte = "";

	/**
	 * 借年初
	 */
	private String DebitSourceYear = "";

	/**
	 * 贷年初
	 */
	private String CreditSourceYear = "";

	/**
	 * 借期末
	 */
	private String DebitDest = "";

	/**
	 * 贷期末
	 */
	private String CreditDest = "";

	/**
	 * 借季末
	 */
	private String DebitDestQuarter = "";

	/**
	 * 贷季末
	 */
	private String CreditDestQuarter = "";

	/**
	 * 借年末
	 */
	private String DebitDestYear = "";

	/**
	 * 贷年末
	 */
	private String CreditDestYear = "";

	/**
	 * 期初余额
	 */
	private String BalanceSource = "";

	/**
	 * 期末余额
	 */
	private String BalanceDest = "";

	/**
	 * Flag has no descriptive Javadoc; it is the last field and the last one copied by setSchema.
	 */
	private String Flag = "";

	/**
	 * Stores the argument as returned by Str.rightTrim; every setter in this class follows this
	 * same pattern, with no special cases.
	 */
	public void setSessionId(String SessionId) {
		this.SessionId = Str.rightTrim(SessionId);
	}

	/**
	 * Str.rightTrim is applied again on read, so values assigned to fields without a setter, as
	 * setSchema does, still pass through it before leaving the object.
	 */
	public String getSessionId() {
		return Str.rightTrim(this.SessionId);
	}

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
	 * F01 to F30 all use this same setter and getter pair. Nothing in this class gives any slot a
	 * meaning, type or range, so whatever a slot holds is set by the code that fills the row.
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
	 * F30 is the last numbered slot; adding another slot means adding a field, its two accessors
	 * and a line in setSchema, since setSchema copies only the fields it names.
	 */
	public void setF30(String F30) {
		this.F30 = Str.rightTrim(F30);
	}

	public String getF30() {
		return Str.rightTrim(this.F30);
	}

	/**
	 * DirectionIdx and DirectionOther are stored independently; no code here checks one against
	 * the other or limits them to a set of values.
	 */
	public void setDirectionIdx(String DirectionIdx) {
		this.DirectionIdx = Str.rightTrim(DirectionIdx);
	}

	public String getDirectionIdx() {
		return Str.rightTrim(this.DirectionIdx);
	}

	public void setDirectionOther(String DirectionOther) {
		this.DirectionOther = Str.rightTrim(DirectionOther);
	}

	public String getDirectionOther() {
		return Str.rightTrim(this.DirectionOther);
	}

	/**
	 * Currency is a single field for the whole row, and none of the amount fields below carries a
	 * currency of its own.
	 */
	public void setCurrency(String Currency) {
		this.Currency = Str.rightTrim(Currency);
	}

	public String getCurrency() {
		return Str.rightTrim(this.Currency);
	}

	/**
	 * The debit and credit figures are kept as text; nothing in this class parses, adds or
	 * compares them, so a debit and its matching credit are never checked against each other here.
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

	/**
	 * The quarter-level opening figures pair DebitSourceQuarter with CreditSourceQuarte, and the
	 * year-level ones pair DebitSourceYear with CreditSourceYear; each is set and read
	 * independently.
	 */
	public void setDebitSourceQuarter(String DebitSourceQuarter) {
		this.DebitSourceQuarter = Str.rightTrim(DebitSourceQuarter);
	}

	public String getDebitSourceQuarter() {
		return Str.rightTrim(this.DebitSourceQuarter);
	}

	/**
	 * The accessor names follow the field name CreditSourceQuarte exactly, while the closing
	 * counterpart is CreditDestQuarter, so callers must use these exact names for the opening
	 * quarter credit.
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
	 * The closing figures mirror the opening ones: period, quarter and year, each split into a
	 * debit field and a credit field.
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
	 * BalanceSource and BalanceDest are stored separately from the debit and credit fields;
	 * nothing here derives either balance from them, so keeping them consistent is up to the
	 * caller.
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
	 * Flag uses the same rightTrim setter and getter pattern as every other field.
	 */
	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim(Flag);
	}

	public String getFlag() {
		return Str.rightTrim(this.Flag);
	}

	/**
	 * Copies all fifty-four fields from iSchema by reading its getters and assigning the fields
	 * directly, in declaration order. A null iSchema throws NullPointerException on the first
	 * read, before any field changes. Strings are immutable, so later setter calls on iSchema do
	 * not alter this copy. A field left out of this list would keep its old value after the copy.
	 */
	public void setSchema(AccDetailBalTempSchema iSchema) {
		this.SessionId = iSchema.getSessionId();
		this.CenterCode = iSchema.getCenterCode();
		this.AccBookType = iSchema.getAccBookType();
		this.AccBookCode = iSchema.getAccBookCode();
		this.YearMonth = iSchema.getYearMonth();
		this.ItemCode = iSchema.getItemCode();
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
		this.DirectionIdx = iSchema.getDirectionIdx();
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
	}

}
