/*
 * Holds one row of balance figures as plain strings. The row has identifying codes (center,
 * account book, year-month, item, direction, balance kind, currency), then debit and credit
 * amounts for a source and a destination at base, quarter and year level, then two balances and a
 * flag. Every setter stores its argument after Str.rightTrim, and every getter applies
 * Str.rightTrim again on read. setSchema copies all twenty-three values from another instance by
 * reading that instance's getters, so the copy matches what the source's getters return. No method
 * parses, checks or relates the amounts; any string is kept apart from the Str.rightTrim call.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * 表: AccSumBalanceAll 
 */
public class AccSumBalanceAllSchema implements Serializable {
	/**
	 * Adds nothing beyond the field defaults: all twenty-three fields start as empty strings, so
	 * the getters on a new instance pass an empty string, not null, to Str.rightTrim.
	 */
	public AccSumBalanceAllSchema() {
	}
    /**
     * 字段: CenterCode
     * <br>中心代码
     */
	private String CenterCode = "";
    /**
     * 字段: AccBookType
     * <br>账簿类型
     */
	private String AccBookType = "";
    /**
     * 字段: AccBookCode
     * <br>账簿代码
     */
	private String AccBookCode = "";
    /**
     * 字段: YearMonth
     * <br>会计年月
     */
	private String YearMonth = "";
    /**
     * 字段: ItemCode
     * <br>科目代码编号
     */
	private String ItemCode = "";
    /**
     * 字段: DirectionIdx
     * <br>借贷方向标识
     */
	private String DirectionIdx = "";
    /**
     * 字段: BalanceKind
     * <br>余额类型
     */
	private String BalanceKind = "";
    /**
     * 字段: Currency
     * <br>币种代码
     */
	private String Currency = "";
    /**
     * 字段: DebitSource
     * <br>上中心借方余额
     */
	private String DebitSource = "";
    /**
     * 字段: CreditSource
     * <br>上中心贷方余额
     */
	private String CreditSource = "";
    /**
     * 字段: DebitSourceQuarter
     * <br>上中心借方季度余额
     */
	private String DebitSourceQuarter = "";
    /**
     * 字段: CreditSourceQuarter
     * <br>上中心贷方季度余额
     */
	private String CreditSourceQuarter = "";
    /**
     * 字段: DebitSourceYear
     * <br>上中心借方年度余额
     */
	private String DebitSourceYear = "";
    /**
     * 字段: CreditSourceYear
     * <br>上中心贷方年度余额
     */
	private String CreditSourceYear = "";
    /**
     * 字段: DebitDest
     * <br>中心借方余额
     */
	private String DebitDest = "";
    /**
     * 字段: CreditDest
     * <br>中心贷方余额
     */
	private String CreditDest = "";
    /**
     * 字段: DebitDestQuarter
     * <br>中心借方季度余额
     */
	private String DebitDestQuarter = "";
    /**
     * 字段: CreditDestQuarter
     * <br>中心贷方季度余额
     */
	private String CreditDestQuarter = "";
    /**
     * 字段: DebitDestYear
     * <br>中心借方年度余额
     */
	private String DebitDestYear = "";
    /**
     * 字段: CreditDestYear
     * <br>中心贷方年度余额
     */
	private String CreditDestYear = "";
    /**
     * 字段: BalanceSource
     * <br>上中心余额
     */
	private String BalanceSource = "";
    /**
     * 字段: BalanceDest
     * <br>中心余额
     */
	private String BalanceDest = "";
    /**
     * 字段: Flag
     * <br>标志
     */
	private String Flag = "";

	/**
	 * Every setter follows this shape: the argument goes through Str.rightTrim before it is
	 * stored. The matching getter passes it through again on read, so a value set here goes
	 * through that call twice before a caller sees it.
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

	public void setBalanceKind(String BalanceKind) {
		this.BalanceKind = Str.rightTrim(BalanceKind);
	}
	public String getBalanceKind() {
		return Str.rightTrim(BalanceKind);
	}

	public void setCurrency(String Currency) {
		this.Currency = Str.rightTrim(Currency);
	}
	public String getCurrency() {
		return Str.rightTrim(Currency);
	}

	/**
	 * The amount fields from here on are strings like the codes. No setter parses them as numbers,
	 * so nothing in this class rejects a malformed amount.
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
	 * Quarter and year amounts are independent fields; no method here derives them from, or checks
	 * them against, DebitSource and CreditSource.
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

	/**
	 * The Dest group mirrors the Source group field for field, six values each, and each Source
	 * setter has a Dest counterpart with the same handling.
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
	 * BalanceSource and BalanceDest are set directly; the class does not compute them from the
	 * debit and credit pairs above.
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
	 * Flag is an uninterpreted string here; no method in the class branches on it.
	 */
	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim(Flag);
	}
	public String getFlag() {
		return Str.rightTrim(Flag);
	}


	/**
	 * 结构复制，从输入参数中获得所有有效数据
	 */
	public void setSchema(AccSumBalanceAllSchema iSchema) {
		// Assigns the fields directly instead of calling this object's setters. Every value is
		// still read through the source's getter, so it passes Str.rightTrim once more on the way
		// in. A null iSchema throws NullPointerException at this first read, before any field
		// changes.
		this.CenterCode = iSchema.getCenterCode();
		this.AccBookType = iSchema.getAccBookType();
		this.AccBookCode = iSchema.getAccBookCode();
		this.YearMonth = iSchema.getYearMonth();
		this.ItemCode = iSchema.getItemCode();
		this.DirectionIdx = iSchema.getDirectionIdx();
		this.BalanceKind = iSchema.getBalanceKind();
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
		// Each field needs its own line in this copy; a field added to the class without one here
		// keeps its old value after setSchema.
		this.Flag = iSchema.getFlag();
	}

}
