/*
 * Holds one voucher sub-entry as a serializable bag of strings: account-book keys, thirty F
 * fields, twenty Ff fields, direction, currency, amount and date fields. The constructor seeds
 * every field, so a new instance starts with no nulls. Most accessors pass values through
 * Str.rightTrim when they store and again when they read. setVoucherDate instead reformats through
 * ChgDate and keeps a fixed-width prefix. SplitSubFlag, AssetPropType and the Ff fields are stored
 * and returned as given. setSchema overwrites this instance from another one by reading each field
 * through that instance's getters, so the same read rules apply during a copy.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>
 * ClassName: AccSubVoucherDixSchema
 * </p>
 * <p>
 * Description: Schema类文件
 * </p>
 */
public class AccSubVoucherDixSchema implements Serializable {
	/** Fields */
	private String CenterCode;
	/**
	 * These key fields, along with CenterCode above, start as empty strings. Their setters and
	 * getters route every value through Str.rightTrim.
	 */
	private String AccBookType;
	private String AccBookCode;
	private String YearMonth;
	private String VoucherNo;
	private String SuffixNo;
	private String ItemCode;
	/**
	 * F01 to F30 are thirty positional strings that behave identically. Each has a trimmed setter
	 * and getter pair, and setSchema copies them in numeric order, so adding a field here needs a
	 * matching accessor pair and a copy line.
	 */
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
	 * DirectionIdx and DirectionOther are plain trimmed strings. Nothing in this class relates
	 * them to the debit and credit amounts below.
	 */
	private String DirectionIdx;
	private String DirectionOther;
	private String Remark;
	private String CheckNo;
	private String Currency;
	/**
	 * Kept as text rather than a number, so any parsing or arithmetic on the rate happens in
	 * calling code.
	 */
	private String ExchangeRate;
	private String DebitSource; // 借方原币
	private String CreditSource; // 贷方原币
	private String DebitDest; // 借方本币
	private String CreditDest; // 贷方本币
	/**
	 * Flag follows the same trimmed setter and getter pattern as the key fields.
	 */
	private String Flag;
	/**
	 * VoucherDate is the only field whose setter changes the shape of the value. It always stores
	 * either an empty string or exactly ten characters.
	 */
	private String VoucherDate;
	private String SplitSubFlag;// 拆分子分录
	/**
	 * Unlike the fields above, AssetPropType and SplitSubFlag have setters that assign the
	 * argument unchanged.
	 */
	private String AssetPropType;

	/**
	 * Ff01 to Ff20 bypass Str.rightTrim in both directions. A null or padded value passed to their
	 * setters comes back exactly as given, and setSchema carries it across unchanged.
	 */
	private String Ff01;
	private String Ff02;
	private String Ff03;
	private String Ff04;
	private String Ff05;
	private String Ff06;
	private String Ff07;
	private String Ff08;
	private String Ff09;
	private String Ff10;
	private String Ff11;
	private String Ff12;
	private String Ff13;
	private String Ff14;
	private String Ff15;
	private String Ff16;
	private String Ff17;
	private String Ff18;
	private String Ff19;
	private String Ff20;

	/**
	 * Gives every field a non-null starting value, so a freshly built instance can be read through
	 * any getter without a null check. Text fields start empty. The exchange rate starts at
	 * "1.0000" and the four amounts at "0", so an untouched instance reads as a zero-amount line
	 * at a unit rate.
	 */
	public AccSubVoucherDixSchema() {
		CenterCode = "";
		AccBookType = "";
		AccBookCode = "";
		YearMonth = "";
		VoucherNo = "";
		SuffixNo = "";
		ItemCode = "";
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
		DirectionIdx = "";
		DirectionOther = "";
		Remark = "";
		CheckNo = "";
		Currency = "";
		// The default rate of "1.0000" means that, on an untouched instance, the source-currency
		// and local-currency amounts share a unit rate.
		ExchangeRate = "1.0000";
		// All four amount fields default to the string "0" rather than empty, so numeric parsing
		// of an untouched instance sees zero.
		DebitSource = "0";
		CreditSource = "0";
		DebitDest = "0";
		CreditDest = "0";
		Flag = "";
		VoucherDate = "";
		SplitSubFlag = "";
		AssetPropType = "";

		// The Ff fields get empty defaults here. Their raw setters can later replace these with
		// null, which the trimmed fields would route through Str.rightTrim.
		Ff01 = "";
		Ff02 = "";
		Ff03 = "";
		Ff04 = "";
		Ff05 = "";
		Ff06 = "";
		Ff07 = "";
		Ff08 = "";
		Ff09 = "";
		Ff10 = "";
		Ff11 = "";
		Ff12 = "";
		Ff13 = "";
		Ff14 = "";
		Ff15 = "";
		Ff16 = "";
		Ff17 = "";
		Ff18 = "";
		Ff19 = "";
		Ff20 = "";
	}

	/**
	 * Each trimmed setter and getter pair applies Str.rightTrim on both write and read. Values
	 * assigned straight to the field, as setSchema does, still pass through it when read back.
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

	public void setExchangeRate(String ExchangeRate) {
		this.ExchangeRate = Str.rightTrim(ExchangeRate);
	}

	public String getExchangeRate() {
		return Str.rightTrim(ExchangeRate);
	}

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

	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim(Flag);
	}

	public String getFlag() {
		return Str.rightTrim(Flag);
	}

	/**
	 * Runs the argument through ChgDate.toFormat and then through a prefix cut, instead of
	 * Str.rightTrim like the other fields.
	 */
	public void setVoucherDate(String VoucherDate) {
		// A new ChgDate is created on every call, so no formatter state carries over between
		// instances or calls.
		ChgDate chgDate = new ChgDate();
		// Reassigns the parameter with the formatted result. The null and length checks below
		// therefore test the output of toFormat, not the caller's raw input.
		VoucherDate = chgDate.toFormat(VoucherDate);
		// If toFormat returns null or an empty string, the stored date becomes "" and the
		// constructor's default shape is kept.
		if (VoucherDate == null || VoucherDate.length() == 0) {
			this.VoucherDate = "";
		} else {
			// Requires the trimmed formatted text to be at least ten characters long, because
			// substring(0, 10) throws StringIndexOutOfBoundsException otherwise. A
			// nineteen-character result keeps only its first ten characters, and a result that is
			// all spaces passes the length check but fails here.
			this.VoucherDate = VoucherDate.trim().substring(0, 10);
		}
	}

	/**
	 * Reads back through Str.rightTrim like the other getters, even though the setter already
	 * stored a fixed-width value.
	 */
	public String getVoucherDate() {
		return Str.rightTrim(VoucherDate);
	}

	/**
	 * Returns the stored reference as is, with no trimming, unlike most getters in this class.
	 */
	public String getSplitSubFlag() {
		return SplitSubFlag;
	}

	/**
	 * Assigns the argument unchanged, including null, so callers that need trimmed text must trim
	 * it themselves.
	 */
	public void setSplitSubFlag(String splitSubFlag) {
		SplitSubFlag = splitSubFlag;
	}

	/**
	 * AssetPropType is read back exactly as it was stored.
	 */
	public String getAssetPropType() {
		return AssetPropType;
	}

	public void setAssetPropType(String assetPropType) {
		AssetPropType = assetPropType;
	}

	/**
	 * Ff getters return the raw stored value, so callers may see null after a setter assigned
	 * null.
	 */
	public String getFf01() {
		return Ff01;
	}

	/**
	 * Ff setters assign directly. The constructor's empty default holds only until the first call.
	 */
	public void setFf01(String ff01) {
		Ff01 = ff01;
	}

	public String getFf02() {
		return Ff02;
	}

	public void setFf02(String ff02) {
		Ff02 = ff02;
	}

	public String getFf03() {
		return Ff03;
	}

	public void setFf03(String ff03) {
		Ff03 = ff03;
	}

	public String getFf04() {
		return Ff04;
	}

	public void setFf04(String ff04) {
		Ff04 = ff04;
	}

	public String getFf05() {
		return Ff05;
	}

	public void setFf05(String ff05) {
		Ff05 = ff05;
	}

	public String getFf06() {
		return Ff06;
	}

	public void setFf06(String ff06) {
		Ff06 = ff06;
	}

	public String getFf07() {
		return Ff07;
	}

	public void setFf07(String ff07) {
		Ff07 = ff07;
	}

	public String getFf08() {
		return Ff08;
	}

	public void setFf08(String ff08) {
		Ff08 = ff08;
	}

	public String getFf09() {
		return Ff09;
	}

	public void setFf09(String ff09) {
		Ff09 = ff09;
	}

	public String getFf10() {
		return Ff10;
	}

	public void setFf10(String ff10) {
		Ff10 = ff10;
	}

	public String getFf11() {
		return Ff11;
	}

	public void setFf11(String ff11) {
		Ff11 = ff11;
	}

	public String getFf12() {
		return Ff12;
	}

	public void setFf12(String ff12) {
		Ff12 = ff12;
	}

	public String getFf13() {
		return Ff13;
	}

	public void setFf13(String ff13) {
		Ff13 = ff13;
	}

	public String getFf14() {
		return Ff14;
	}

	public void setFf14(String ff14) {
		Ff14 = ff14;
	}

	public String getFf15() {
		return Ff15;
	}

	public void setFf15(String ff15) {
		Ff15 = ff15;
	}

	public String getFf16() {
		return Ff16;
	}

	public void setFf16(String ff16) {
		Ff16 = ff16;
	}

	public String getFf17() {
		return Ff17;
	}

	public void setFf17(String ff17) {
		Ff17 = ff17;
	}

	public String getFf18() {
		return Ff18;
	}

	public void setFf18(String ff18) {
		Ff18 = ff18;
	}

	public String getFf19() {
		return Ff19;
	}

	public void setFf19(String ff19) {
		Ff19 = ff19;
	}

	public String getFf20() {
		return Ff20;
	}

	public void setFf20(String ff20) {
		Ff20 = ff20;
	}

	/**
	 * 使用另外一个 AccSubVoucherDixSchema 对象给 Schema 赋值
	 * 
	 * @param iSchema
	 *            AccSubVoucherDixSchema
	 */
	public void setSchema(AccSubVoucherDixSchema iSchema) {
		// Copies every field from iSchema by reading through its getters. iSchema must be
		// non-null, since the first getter call would otherwise throw NullPointerException before
		// any field changes. Fields not set on the source still overwrite this instance with the
		// source's constructor defaults.
		this.CenterCode = iSchema.getCenterCode();
		this.AccBookType = iSchema.getAccBookType();
		this.AccBookCode = iSchema.getAccBookCode();
		this.YearMonth = iSchema.getYearMonth();
		this.VoucherNo = iSchema.getVoucherNo();
		this.SuffixNo = iSchema.getSuffixNo();
		this.ItemCode = iSchema.getItemCode();
		// The F fields are read through the trimmed getters, so each copied value has passed
		// through Str.rightTrim once more.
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
		this.Remark = iSchema.getRemark();
		this.CheckNo = iSchema.getCheckNo();
		this.Currency = iSchema.getCurrency();
		// The exchange rate and the amounts are copied as strings, with no parsing or rounding, so
		// the copy keeps the source's exact text.
		this.ExchangeRate = iSchema.getExchangeRate();
		this.DebitSource = iSchema.getDebitSource();
		this.CreditSource = iSchema.getCreditSource();
		this.DebitDest = iSchema.getDebitDest();
		this.CreditDest = iSchema.getCreditDest();
		this.Flag = iSchema.getFlag();
		// Assigned directly from getVoucherDate rather than through setVoucherDate. The copied
		// date is therefore not reformatted by ChgDate and not cut to ten characters again.
		this.VoucherDate = iSchema.getVoucherDate();
		// SplitSubFlag and AssetPropType come from untrimmed getters, so the copy shares the
		// source's references, including null.
		this.SplitSubFlag = iSchema.getSplitSubFlag();
		this.AssetPropType = iSchema.getAssetPropType();
		// Ff fields are copied reference for reference. Because Java strings are immutable, later
		// changes to either instance do not affect the other.
		this.Ff01 = iSchema.getFf01();
		this.Ff02 = iSchema.getFf02();
		this.Ff03 = iSchema.getFf03();
		this.Ff04 = iSchema.getFf04();
		this.Ff05 = iSchema.getFf05();
		this.Ff06 = iSchema.getFf06();
		this.Ff07 = iSchema.getFf07();
		this.Ff08 = iSchema.getFf08();
		this.Ff09 = iSchema.getFf09();
		this.Ff10 = iSchema.getFf10();
		this.Ff11 = iSchema.getFf11();
		this.Ff12 = iSchema.getFf12();
		this.Ff13 = iSchema.getFf13();
		this.Ff14 = iSchema.getFf14();
		this.Ff15 = iSchema.getFf15();
		this.Ff16 = iSchema.getFf16();
		this.Ff17 = iSchema.getFf17();
		this.Ff18 = iSchema.getFf18();
		this.Ff19 = iSchema.getFf19();
		// Ff20 is the last field copied, so every declared field is overwritten, and no field of
		// this instance keeps its earlier value after the call.
		this.Ff20 = iSchema.getFf20();
	}

}
