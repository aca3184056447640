/*
 * Holds one row of account article balance data as string fields, each defaulting to the empty
 * string. The row covers center, book, branch, month, item, thirty element columns F01 to F30,
 * currency, debit and credit amounts at period, quarter and year level, balances and a flag. Every
 * setter and getter routes its value through Str.rightTrim. setArticle fills selected element
 * columns straight from a slash-separated summary text, and setSchema copies a whole row from
 * another instance through its getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Amounts and balances are kept as text, so any arithmetic or comparison on them has to happen in
 * the code that reads this row.
 */
public class AccArticleBalanceAllSchema implements Serializable {

	/**
	 * A fixed serial version lets instances of this Serializable class be read back by builds that
	 * keep the same value.
	 */
	private static final long serialVersionUID = 1L;
	/** 中心机构代码 */
	private String CenterCode = "";
	/** 核算账簿类型 */
	private String AccBookType = "";
	/** 核算账簿编码 */
	private String AccBookCode = "";
	/** 二级机构代码 */
	private String BranchCode = "";
	/** 年月 */
	private String YearMonth = "";
	/** 科目代码 */
	private String ItemCode = "";
	/** 摘要序号 */
	private String DirectionIdx = "";
	/** 会计要素列１ */
	private String F01 = "";
	/** 会计要素列２ */
	private String F02 = "";
	/** 会计要素列３ */
	private String F03 = "";
	/** 会计要素列４ */
	private String F04 = "";
	/** 会计要素列５ */
	private String F05 = "";
	/** 会计要素列６ */
	private String F06 = "";
	/** 会计要素列７ */
	private String F07 = "";
	/** 会计要素列８ */
	private String F08 = "";
	/** 会计要素列９ */
	private String F09 = "";
	/** 会计要素列10 */
	private String F10 = "";
	/** 会计要素列11 */
	private String F11 = "";
	/** 会计要素列12 */
	private String F12 = "";
	/** 会计要素列13 */
	private String F13 = "";
	/** 会计要素列14 */
	private String F14 = "";
	/** 会计要素列15 */
	private String F15 = "";
	/** 会计要素列16 */
	private String F16 = "";
	/** 会计要素列17 */
	private String F17 = "";
	/** 会计要素列18 */
	private String F18 = "";
	/** 会计要素列19 */
	private String F19 = "";
	/** 会计要素列20 */
	private String F20 = "";
	/** 会计要素列21 */
	private String F21 = "";
	/** 会计要素列22 */
	private String F22 = "";
	/** 会计要素列23 */
	private String F23 = "";
	/** 会计要素列24 */
	private String F24 = "";
	/** 会计要素列25 */
	private String F25 = "";
	/** 会计要素列26 */
	private String F26 = "";
	/** 会计要素列27 */
	private String F27 = "";
	/** 会计要素列28 */
	private String F28 = "";
	/** 会计要素列29 */
	private String F29 = "";
	/** 会计要素列30 */
	private String F30 = "";
	/** 摘要其他部分内容 */
	private String DirectionOther = "";
	/** 币别 */
	private String Currency = "";
	/** 本币原币借方发生额 */
	private String DebitSource = "";
	/** 本币原币贷方发生额 */
	private String CreditSource = "";
	/** 本币原币借方发生额（季结） */
	private String DebitSourceQuarter = "";
	/** 本币原币贷方发生额（季结） */
	private String CreditSourceQuarter = "";
	/** 本币原币借方发生额（年结） */
	private String DebitSourceYear = "";
	/** 本币原币贷方发生额（年结） */
	private String CreditSourceYear = "";
	/** 本币人民币借方发生额 */
	private String DebitDest = "";
	/** 本币人民币贷方发生额 */
	private String CreditDest = "";
	/** 本币人民币借方发生额（季结） */
	private String DebitDestQuarter = "";
	/** 本币人民币贷方发生额（季结） */
	private String CreditDestQuarter = "";
	/** 本币人民币借方发生额（年结） */
	private String DebitDestYear = "";
	/** 本币人民币贷方发生额（年结） */
	private String CreditDestYear = "";
	/** 本币原币结存金额 */
	private String BalanceSource = "";
	/** 本币人民币金额 */
	private String BalanceDest = "";
	/** 是否闭环标识 */
	private String Flag = "";

	/**
	 * Setters in this class store the Str.rightTrim result rather than the raw argument, so what
	 * is read back can differ from what was passed in.
	 */
	public void setCenterCode(String CenterCode) {
		this.CenterCode = Str.rightTrim(CenterCode);
	}

	/**
	 * Getters apply Str.rightTrim again on read, which also covers values that setArticle and
	 * setSchema write straight into the fields without going through a setter.
	 */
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

	public void setBranchCode(String BranchCode) {
		this.BranchCode = Str.rightTrim(BranchCode);
	}

	public String getBranchCode() {
		return Str.rightTrim(BranchCode);
	}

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

	public void setDirectionIdx(String DirectionIdx) {
		this.DirectionIdx = Str.rightTrim(DirectionIdx);
	}

	public String getDirectionIdx() {
		return Str.rightTrim(DirectionIdx);
	}

	/**
	 * F01 to F30 all follow the same set and get pattern; setArticle also writes F05, F08, F12,
	 * F15, F22, F27 and F28 directly.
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

	/**
	 * setArticle also fills F05 from the segment that starts at "XZ", so a later setArticle call
	 * can replace a value set here.
	 */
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

	/**
	 * setArticle also fills F08 from the segment that starts at "TZ".
	 */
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

	/**
	 * setArticle also fills F12 from the segment that starts at "LB", which is the last check in
	 * that method.
	 */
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

	/**
	 * setArticle also fills F15 from the segment that starts at "XJ".
	 */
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

	/**
	 * Up to three checks in setArticle ("DW", then "R", then "C") can each overwrite F22, so after
	 * that call it holds the last segment that matched.
	 */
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

	/**
	 * setArticle also fills F27 from the segment that starts at "YW".
	 */
	public void setF27(String F27) {
		this.F27 = Str.rightTrim(F27);
	}

	public String getF27() {
		return Str.rightTrim(F27);
	}

	/**
	 * setArticle also fills F28 from the segment that starts at "BM".
	 */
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
	 * Storing the summary text here does not fill any element column; setArticle reads only its
	 * own argument and neither reads nor changes this field.
	 */
	public void setDirectionOther(String DirectionOther) {
		this.DirectionOther = Str.rightTrim(DirectionOther);
	}

	public String getDirectionOther() {
		return Str.rightTrim(DirectionOther);
	}

	public void setCurrency(String Currency) {
		this.Currency = Str.rightTrim(Currency);
	}

	public String getCurrency() {
		return Str.rightTrim(Currency);
	}

	/**
	 * Amounts are plain strings with no numeric check, so any text, including an empty string, is
	 * accepted and returned after trimming.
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

	/**
	 * The quarter and year fields pair with the plain debit and credit fields, but nothing here
	 * derives one from the other; each is set on its own.
	 */
	public void setDebitSourceQuarter(String DebitSourceQuarter) {
		this.DebitSourceQuarter = Str.rightTrim(DebitSourceQuarter);
	}

	public String getDebitSourceQuarter() {
		return Str.rightTrim(DebitSourceQuarter);
	}

	public void setCreditSourceQuarter(String CreditSourceQuarter) {
		this.CreditSourceQuarter = Str.rightTrim(CreditSourceQuarter);
	}

	public String getCreditSourceQuarter() {
		return Str.rightTrim(CreditSourceQuarter);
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
	 * Balances are stored independently of the debit and credit amounts, and nothing in this class
	 * checks them against each other.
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

	/**
	 * The flag is free text; this class neither reads nor checks it.
	 */
	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim(Flag);
	}

	public String getFlag() {
		return Str.rightTrim(Flag);
	}

	/**
	 * 取摘要信息
	 * 
	 * @param DirectionOther
	 */
	public void setArticle(String DirectionOther) {
		// The argument must not be null, or the first indexOf throws NullPointerException. Each
		// marker check takes the text from the marker's first position up to the next "/" after
		// it, keeping the marker itself. For example, in "XZ001/TZ02/" the marker "XZ" is at 0 and
		// the slash at 5, so F05 becomes "XZ001". If a marker is found but no "/" follows it,
		// indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
		if (DirectionOther.indexOf("XZ") >= 0) {
			this.F05 = DirectionOther.substring(DirectionOther.indexOf("XZ"),
					DirectionOther.indexOf("/", DirectionOther.indexOf("XZ")));
		}
		// Continuing the example "XZ001/TZ02/", "TZ" is at 6 and the next "/" is at 10, so F08
		// becomes "TZ02". Columns whose marker is absent keep whatever value they already had.
		if (DirectionOther.indexOf("TZ") >= 0) {
			this.F08 = DirectionOther.substring(DirectionOther.indexOf("TZ"),
					DirectionOther.indexOf("/", DirectionOther.indexOf("TZ")));
		}
		// Only the first "XJ" in the text is used; a second "XJ" segment further on is ignored.
		if (DirectionOther.indexOf("XJ") >= 0) {
			this.F15 = DirectionOther.substring(DirectionOther.indexOf("XJ"),
					DirectionOther.indexOf("/", DirectionOther.indexOf("XJ")));
		}
		// F22 is first set from a "DW" segment here, but the two checks that follow can replace
		// it.
		if (DirectionOther.indexOf("DW") >= 0) {
			this.F22 = DirectionOther.substring(DirectionOther.indexOf("DW"),
					DirectionOther.indexOf("/", DirectionOther.indexOf("DW")));
		}
		// The single letter "R" matches anywhere in the text, including inside other segments.
		// When it matches, F22 is replaced with the text from that "R" to the next slash.
		if (DirectionOther.indexOf("R") >= 0) {
			this.F22 = DirectionOther.substring(DirectionOther.indexOf("R"),
					DirectionOther.indexOf("/", DirectionOther.indexOf("R")));
		}
		// Like "R", the single letter "C" matches anywhere in the text. Because this check runs
		// after "DW" and "R", a match here decides the final F22.
		if (DirectionOther.indexOf("C") >= 0) {
			this.F22 = DirectionOther.substring(DirectionOther.indexOf("C"),
					DirectionOther.indexOf("/", DirectionOther.indexOf("C")));
		}
		// Values are assigned directly to the fields, so they skip Str.rightTrim on write; the
		// getters still trim them on read.
		if (DirectionOther.indexOf("YW") >= 0) {
			this.F27 = DirectionOther.substring(DirectionOther.indexOf("YW"), DirectionOther.indexOf(
					"/", DirectionOther.indexOf("YW")));
		}
		// The checks are independent of each other, so a text holding several markers fills
		// several columns in one call.
		if (DirectionOther.indexOf("BM") >= 0) {
			this.F28 = DirectionOther.substring(DirectionOther.indexOf("BM"), DirectionOther.indexOf(
					"/", DirectionOther.indexOf("BM")));
		}
		// Being last, this check leaves F12 alone unless an "LB" segment is present, in which case
		// it sets F12 the same way as the others.
		if (DirectionOther.indexOf("LB") >= 0) {
			this.F12 = DirectionOther.substring(DirectionOther.indexOf("LB"), DirectionOther.indexOf(
					"/", DirectionOther.indexOf("LB")));
		}
	}

	/**
	 * 设置Schema
	 * 
	 * @param iSchema
	 */
	public void setSchema(AccArticleBalanceAllSchema iSchema) {
		// Copies every field from iSchema by calling its getters, so each value passes through
		// Str.rightTrim once more before it is stored here. A null iSchema throws
		// NullPointerException at this first read, before any field of this object changes. Fields
		// are written directly rather than through the setters.
		this.CenterCode = iSchema.getCenterCode();
		this.AccBookType = iSchema.getAccBookType();
		this.AccBookCode = iSchema.getAccBookCode();
		this.BranchCode = iSchema.getBranchCode();
		this.YearMonth = iSchema.getYearMonth();
		this.ItemCode = iSchema.getItemCode();
		this.DirectionIdx = iSchema.getDirectionIdx();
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
		// The summary text is copied as stored; the element columns are copied one by one above
		// instead of being rebuilt with setArticle. This means a copy keeps F05, F22 and the other
		// columns exactly as the source had them.
		this.DirectionOther = iSchema.getDirectionOther();
		this.Currency = iSchema.getCurrency();
		this.DebitSource = iSchema.getDebitSource();
		this.CreditSource = iSchema.getCreditSource();
		this.DebitSourceQuarter = iSchema.getDebitSourceQuarter();
		this.CreditSourceQuarter = iSchema.getCreditSourceQuarter();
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
		// After this last assignment this object holds the same values as the source for all
		// fifty-four fields. Later changes to either object do not affect the other, since each
		// field is reassigned and not shared through a container.
		this.Flag = iSchema.getFlag();
	}

}
