/*
 * Holds one voucher-line trace row for sub-ledger accounting, every value a string: voucher and
 * ledger keys, the item code, thirty custom columns F01 to F30, direction fields, descriptive
 * text, eight amounts in source and converted currency, and check and end flags. Each setter
 * except setVoucherDate passes its input through Str.rightTrim. setVoucherDate instead formats
 * through ChgDate and keeps ten characters. All getters apply Str.rightTrim on read, and setSchema
 * copies another instance by reading its getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * 辅助核算凭证轨迹（分部分户）表
 *
 */
public class AccSubVouHisTraceSchema implements Serializable {

	// @Field
	/** 机构代码 */
	private String CenterCode;
	/** 账簿类型 */
	private String AccBookType;
	/** 账簿ID */
	private String AccBookCode;
	/** 记账批次 */
	private String YearMonth;
	/** 凭证号 */
	private String VoucherNo;
	/** 查询期 */
	private String CurrentYearMonth;
	/** 凭证日期 */
	private String VoucherDate;
	/** 分录序号 */
	private String SuffixNo;
	/** 方向序号流水号 */
	private String SequenceNo;
	/** 科目代码 */
	private String ItemCode;
	/** 自定义部门 */
	private String F01;
	/** 自定义部门间借贷 */
	private String F02;
	/** 自定义一般方向 */
	private String F03;
	/** 自定义到帐机构 */
	private String F04;
	/** 自定义车商银标识 */
	private String F05;
	/** F06 */
	private String F06;
	/** 自定义保单标识 */
	private String F07;
	/** 自定义一级核算码 */
	private String F08;
	/** 自定义二级核算码 */
	private String F09;
	/** F10 */
	private String F10;
	/** F11 */
	private String F11;
	/** F12 */
	private String F12;
	/** F13 */
	private String F13;
	/** F14 */
	private String F14;
	/** F15 */
	private String F15;
	/** F16 */
	private String F16;
	/** F17 */
	private String F17;
	/** F18 */
	private String F18;
	/** F19 */
	private String F19;
	/** F20 */
	private String F20;
	/** F21 */
	private String F21;
	/** F22 */
	private String F22;
	/** F23 */
	private String F23;
	/** F24 */
	private String F24;
	/** F25 */
	private String F25;
	/** F26 */
	private String F26;
	/** F27 */
	private String F27;
	/** F28 */
	private String F28;
	/** F29 */
	private String F29;
	/** F30 */
	private String F30;
	/** 方向标识 */
	private String DirectionIdx;
	/** 方向索引 */
	private String DirectionOther;
	/** 摘要 */
	private String Remark;
	/** 票据号码 */
	private String CheckNo;
	/** 币种 */
	private String Currency;
	/** 期初原币借方发生额 */
	private String DebitSource;
	/** 期初原币贷方发生额 */
	private String CreditSource;
	/** 本月原币金额 */
	private String LastBalanceSource;
	/** 期末原币余额 */
	private String BalanceSource;
	/** 期初折算借方发生额 */
	private String DebitDest;
	/** 期初折算贷方发生额 */
	private String CreditDest;
	/** 本月折算金额 */
	private String LastBalanceDest;
	/** 期末折算余额 */
	private String BalanceDest;
	/** 审核标识 */
	private String CheckFlag;
	/** 结束标识 */
	private String Flag;

	/**
	 * Every field, the eight amounts included, starts as an empty string rather than null or "0",
	 * so a caller parsing amounts from a fresh instance must deal with the empty string first.
	 */
	public AccSubVouHisTraceSchema() { // 默认构造函数
		super();
		CenterCode = "";
		AccBookType = "";
		AccBookCode = "";
		YearMonth = "";
		VoucherNo = "";
		CurrentYearMonth = "";
		VoucherDate = "";
		SuffixNo = "";
		SequenceNo = "";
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
		DebitSource = "";
		CreditSource = "";
		LastBalanceSource = "";
		BalanceSource = "";
		DebitDest = "";
		CreditDest = "";
		LastBalanceDest = "";
		BalanceDest = "";
		CheckFlag = "";
		Flag = "";
	}

	/** 机构代码 */
	public void setCenterCode(String CenterCode) {
		this.CenterCode = Str.rightTrim(CenterCode);
	}

	public String getCenterCode() {
		return Str.rightTrim(CenterCode);
	}

	/** 账簿类型 */
	public void setAccBookType(String AccBookType) {
		this.AccBookType = Str.rightTrim(AccBookType);
	}

	public String getAccBookType() {
		return Str.rightTrim(AccBookType);
	}

	/** 账簿ID */
	public void setAccBookCode(String AccBookCode) {
		this.AccBookCode = Str.rightTrim(AccBookCode);
	}

	public String getAccBookCode() {
		return Str.rightTrim(AccBookCode);
	}

	/** 记账批次 */
	public void setYearMonth(String YearMonth) {
		// The batch year-month is stored as plain text with no format check, unlike the voucher
		// date; Str.rightTrim is its only processing.
		this.YearMonth = Str.rightTrim(YearMonth);
	}

	public String getYearMonth() {
		return Str.rightTrim(YearMonth);
	}

	/** 凭证号 */
	public void setVoucherNo(String VoucherNo) {
		this.VoucherNo = Str.rightTrim(VoucherNo);
	}

	public String getVoucherNo() {
		return Str.rightTrim(VoucherNo);
	}

	/** 查询期 */
	public void setCurrentYearMonth(String CurrentYearMonth) {
		this.CurrentYearMonth = Str.rightTrim(CurrentYearMonth);
	}

	public String getCurrentYearMonth() {
		return Str.rightTrim(CurrentYearMonth);
	}

	/** 凭证日期 */
	public void setVoucherDate(String VoucherDate) {
		// Unlike the other setters, the date goes through ChgDate.toFormat and skips
		// Str.rightTrim; the formatted result, not the raw argument, decides the branch below.
		ChgDate tChgDate = new ChgDate();
		// This reassigns the parameter, which shadows the field; the field itself changes only in
		// the branch below.
		VoucherDate = tChgDate.toFormat(VoucherDate);
		// A null or empty formatted result clears the field to an empty string instead of failing.
		// Otherwise the value is trimmed at both ends and cut to its first ten characters: a
		// 19-character result keeps characters 0 to 9. A result under ten characters after
		// trimming makes substring throw StringIndexOutOfBoundsException, and the field keeps its
		// previous value.
		if (VoucherDate == null || VoucherDate.length() == 0)
			this.VoucherDate = "";
		else
			this.VoucherDate = VoucherDate.trim().substring(0, 10);
	}

	/**
	 * Reads with Str.rightTrim like the other getters, so a date stored by setSchema without
	 * reformatting is still trimmed on the way out.
	 */
	public String getVoucherDate() {
		return Str.rightTrim(VoucherDate);
	}

	/** 分录序号 */
	public void setSuffixNo(String SuffixNo) {
		this.SuffixNo = Str.rightTrim(SuffixNo);
	}

	public String getSuffixNo() {
		return Str.rightTrim(SuffixNo);
	}

	/** 方向序号流水号 */
	public void setSequenceNo(String SequenceNo) {
		this.SequenceNo = Str.rightTrim(SequenceNo);
	}

	public String getSequenceNo() {
		return Str.rightTrim(SequenceNo);
	}

	/** 科目代码 */
	public void setItemCode(String ItemCode) {
		this.ItemCode = Str.rightTrim(ItemCode);
	}

	public String getItemCode() {
		return Str.rightTrim(ItemCode);
	}

	/** 自定义部门 */
	public void setF01(String F01) {
		// F01 to F30 are handled identically: each setter and each getter passes the value through
		// Str.rightTrim with no check on content. The labels beside them are the only difference,
		// and F06 and F10 to F30 carry just their names.
		this.F01 = Str.rightTrim(F01);
	}

	public String getF01() {
		return Str.rightTrim(F01);
	}

	/** 自定义部门间借贷 */
	public void setF02(String F02) {
		this.F02 = Str.rightTrim(F02);
	}

	public String getF02() {
		return Str.rightTrim(F02);
	}

	/** 自定义一般方向 */
	public void setF03(String F03) {
		this.F03 = Str.rightTrim(F03);
	}

	public String getF03() {
		return Str.rightTrim(F03);
	}

	/** 自定义到帐机构 */
	public void setF04(String F04) {
		this.F04 = Str.rightTrim(F04);
	}

	public String getF04() {
		return Str.rightTrim(F04);
	}

	/** 自定义车商银标识 */
	public void setF05(String F05) {
		this.F05 = Str.rightTrim(F05);
	}

	public String getF05() {
		return Str.rightTrim(F05);
	}

	/** F06 */
	public void setF06(String F06) {
		this.F06 = Str.rightTrim(F06);
	}

	public String getF06() {
		return Str.rightTrim(F06);
	}

	/** 自定义保单标识 */
	public void setF07(String F07) {
		this.F07 = Str.rightTrim(F07);
	}

	public String getF07() {
		return Str.rightTrim(F07);
	}

	/** 自定义一级核算码 */
	public void setF08(String F08) {
		this.F08 = Str.rightTrim(F08);
	}

	public String getF08() {
		return Str.rightTrim(F08);
	}

	/** 自定义二级核算码 */
	public void setF09(String F09) {
		this.F09 = Str.rightTrim(F09);
	}

	public String getF09() {
		return Str.rightTrim(F09);
	}

	/** F10 */
	public void setF10(String F10) {
		this.F10 = Str.rightTrim(F10);
	}

	public String getF10() {
		return Str.rightTrim(F10);
	}

	/** F11 */
	public void setF11(String F11) {
		this.F11 = Str.rightTrim(F11);
	}

	public String getF11() {
		return Str.rightTrim(F11);
	}

	/** F12 */
	public void setF12(String F12) {
		this.F12 = Str.rightTrim(F12);
	}

	public String getF12() {
		return Str.rightTrim(F12);
	}

	/** F13 */
	public void setF13(String F13) {
		this.F13 = Str.rightTrim(F13);
	}

	public String getF13() {
		return Str.rightTrim(F13);
	}

	/** F14 */
	public void setF14(String F14) {
		this.F14 = Str.rightTrim(F14);
	}

	public String getF14() {
		return Str.rightTrim(F14);
	}

	/** F15 */
	public void setF15(String F15) {
		this.F15 = Str.rightTrim(F15);
	}

	public String getF15() {
		return Str.rightTrim(F15);
	}

	/** F16 */
	public void setF16(String F16) {
		this.F16 = Str.rightTrim(F16);
	}

	public String getF16() {
		return Str.rightTrim(F16);
	}

	/** F17 */
	public void setF17(String F17) {
		this.F17 = Str.rightTrim(F17);
	}

	public String getF17() {
		return Str.rightTrim(F17);
	}

	/** F18 */
	public void setF18(String F18) {
		this.F18 = Str.rightTrim(F18);
	}

	public String getF18() {
		return Str.rightTrim(F18);
	}

	/** F19 */
	public void setF19(String F19) {
		this.F19 = Str.rightTrim(F19);
	}

	public String getF19() {
		return Str.rightTrim(F19);
	}

	/** F20 */
	public void setF20(String F20) {
		this.F20 = Str.rightTrim(F20);
	}

	public String getF20() {
		return Str.rightTrim(F20);
	}

	/** F21 */
	public void setF21(String F21) {
		this.F21 = Str.rightTrim(F21);
	}

	public String getF21() {
		return Str.rightTrim(F21);
	}

	/** F22 */
	public void setF22(String F22) {
		this.F22 = Str.rightTrim(F22);
	}

	public String getF22() {
		return Str.rightTrim(F22);
	}

	/** F23 */
	public void setF23(String F23) {
		this.F23 = Str.rightTrim(F23);
	}

	public String getF23() {
		return Str.rightTrim(F23);
	}

	/** F24 */
	public void setF24(String F24) {
		this.F24 = Str.rightTrim(F24);
	}

	public String getF24() {
		return Str.rightTrim(F24);
	}

	/** F25 */
	public void setF25(String F25) {
		this.F25 = Str.rightTrim(F25);
	}

	public String getF25() {
		return Str.rightTrim(F25);
	}

	/** F26 */
	public void setF26(String F26) {
		this.F26 = Str.rightTrim(F26);
	}

	public String getF26() {
		return Str.rightTrim(F26);
	}

	/** F27 */
	public void setF27(String F27) {
		this.F27 = Str.rightTrim(F27);
	}

	public String getF27() {
		return Str.rightTrim(F27);
	}

	/** F28 */
	public void setF28(String F28) {
		this.F28 = Str.rightTrim(F28);
	}

	public String getF28() {
		return Str.rightTrim(F28);
	}

	/** F29 */
	public void setF29(String F29) {
		this.F29 = Str.rightTrim(F29);
	}

	public String getF29() {
		return Str.rightTrim(F29);
	}

	/** F30 */
	public void setF30(String F30) {
		this.F30 = Str.rightTrim(F30);
	}

	public String getF30() {
		return Str.rightTrim(F30);
	}

	/** 方向标识 */
	public void setDirectionIdx(String DirectionIdx) {
		this.DirectionIdx = Str.rightTrim(DirectionIdx);
	}

	public String getDirectionIdx() {
		return Str.rightTrim(DirectionIdx);
	}

	/** 方向索引 */
	public void setDirectionOther(String DirectionOther) {
		this.DirectionOther = Str.rightTrim(DirectionOther);
	}

	public String getDirectionOther() {
		return Str.rightTrim(DirectionOther);
	}

	/** 摘要 */
	public void setRemark(String Remark) {
		this.Remark = Str.rightTrim(Remark);
	}

	public String getRemark() {
		return Str.rightTrim(Remark);
	}

	/** 票据号码 */
	public void setCheckNo(String CheckNo) {
		this.CheckNo = Str.rightTrim(CheckNo);
	}

	public String getCheckNo() {
		return Str.rightTrim(CheckNo);
	}

	/** 币种 */
	public void setCurrency(String Currency) {
		this.Currency = Str.rightTrim(Currency);
	}

	/**
	 * Currency is stored on its own; nothing in this class ties it to the Source or Dest amounts,
	 * so keeping them consistent falls to the caller.
	 */
	public String getCurrency() {
		return Str.rightTrim(Currency);
	}

	/** 期初原币借方发生额 */
	public void setDebitSource(String DebitSource) {
		// Amounts are kept as text, not numbers: Str.rightTrim is the only processing, so no
		// rounding, sign check or parsing happens here, and callers convert them for arithmetic.
		this.DebitSource = Str.rightTrim(DebitSource);
	}

	public String getDebitSource() {
		return Str.rightTrim(DebitSource);
	}

	/** 期初原币贷方发生额 */
	public void setCreditSource(String CreditSource) {
		this.CreditSource = Str.rightTrim(CreditSource);
	}

	public String getCreditSource() {
		return Str.rightTrim(CreditSource);
	}

	/** 本月原币金额 */
	public void setLastBalanceSource(String LastBalanceSource) {
		this.LastBalanceSource = Str.rightTrim(LastBalanceSource);
	}

	public String getLastBalanceSource() {
		return Str.rightTrim(LastBalanceSource);
	}

	/** 期末原币余额 */
	public void setBalanceSource(String BalanceSource) {
		this.BalanceSource = Str.rightTrim(BalanceSource);
	}

	public String getBalanceSource() {
		return Str.rightTrim(BalanceSource);
	}

	/** 期初折算借方发生额 */
	public void setDebitDest(String DebitDest) {
		// The four Dest amounts mirror the four Source amounts for the converted figures. Each is
		// stored independently, and no balance is recalculated from debit and credit in this
		// class.
		this.DebitDest = Str.rightTrim(DebitDest);
	}

	public String getDebitDest() {
		return Str.rightTrim(DebitDest);
	}

	/** 期初折算贷方发生额 */
	public void setCreditDest(String CreditDest) {
		this.CreditDest = Str.rightTrim(CreditDest);
	}

	public String getCreditDest() {
		return Str.rightTrim(CreditDest);
	}

	/** 本月折算金额 */
	public void setLastBalanceDest(String LastBalanceDest) {
		this.LastBalanceDest = Str.rightTrim(LastBalanceDest);
	}

	public String getLastBalanceDest() {
		return Str.rightTrim(LastBalanceDest);
	}

	/** 期末折算余额 */
	public void setBalanceDest(String BalanceDest) {
		this.BalanceDest = Str.rightTrim(BalanceDest);
	}

	public String getBalanceDest() {
		return Str.rightTrim(BalanceDest);
	}

	/** 审核标识 */
	public void setCheckFlag(String CheckFlag) {
		this.CheckFlag = Str.rightTrim(CheckFlag);
	}

	/**
	 * Any string is accepted for the check flag; its allowed values are not checked here.
	 */
	public String getCheckFlag() {
		return Str.rightTrim(CheckFlag);
	}

	/** 结束标识 */
	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim(Flag);
	}

	public String getFlag() {
		return Str.rightTrim(Flag);
	}

	/**
	 * 使用另外一个 AccSubVouHisTraceSchema 对象给 Schema 赋值
	 */
	public void setSchema(AccSubVouHisTraceSchema iSchema) {
		// Copies through the source's getters, so each value arrives after Str.rightTrim, and a
		// null iSchema throws NullPointerException on this first read before anything changes.
		// Each field added to the class needs a line in this list, or copies silently keep this
		// object's old value for it.
		this.CenterCode = iSchema.getCenterCode();
		this.AccBookType = iSchema.getAccBookType();
		this.AccBookCode = iSchema.getAccBookCode();
		this.YearMonth = iSchema.getYearMonth();
		this.VoucherNo = iSchema.getVoucherNo();
		this.CurrentYearMonth = iSchema.getCurrentYearMonth();
		// The date is copied as the source holds it rather than re-run through setVoucherDate, so
		// no ChgDate formatting or ten-character cut applies here; it only passes through the
		// source's getter.
		this.VoucherDate = iSchema.getVoucherDate();
		this.SuffixNo = iSchema.getSuffixNo();
		this.SequenceNo = iSchema.getSequenceNo();
		this.ItemCode = iSchema.getItemCode();
		// The thirty custom columns are copied one by one in numeric order, and none is derived
		// from another.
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
		// Amounts are copied as strings, so a later change to one object's amount does not reach
		// the other, since Java strings are immutable.
		this.DebitSource = iSchema.getDebitSource();
		this.CreditSource = iSchema.getCreditSource();
		this.LastBalanceSource = iSchema.getLastBalanceSource();
		this.BalanceSource = iSchema.getBalanceSource();
		this.DebitDest = iSchema.getDebitDest();
		this.CreditDest = iSchema.getCreditDest();
		this.LastBalanceDest = iSchema.getLastBalanceDest();
		this.BalanceDest = iSchema.getBalanceDest();
		this.CheckFlag = iSchema.getCheckFlag();
		// Every step here only assigns, so the order of these copies has no effect on the result.
		this.Flag = iSchema.getFlag();
	}

}
