/*
 * Carries one row of the report summary table as twenty-three String fields, all starting as "".
 * The fields cover organization, account book, accounting month, item, balance direction and kind,
 * and currency. They also hold debit and credit amounts for the source and dest period, quarter
 * and year, plus the two balances and a flag. Every amount is kept as text, so this class does no
 * arithmetic and no numeric check, and callers must parse the values themselves. Setters and
 * getters both pass values through Str.rightTrim, and setSchema copies every field from another
 * instance through its getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Schema针对功能点：eLOSS_PRPACREPORTSUMMARY
 * 财会报表试算表
 */
public class AccReportSummarySchema implements Serializable{
	/** 机构代码 */
	private String CenterCode = "";
	/** 账簿类型 */
	private String AccBookType = "";
	/** 账簿代码 */
	private String AccBookCode = "";
	/** 会计年月 */
	private String YearMonth = "";
	/** 会计科目代码 */
	private String ItemCode = "";
	/** 余额方向 */
	private String DirectionIdx = "";
	/** 余额类型 */
	private String BalanceKind = "";
	/** 币别 */
	private String Currency = "";
	/** 源期借方余额 */
	private String DebitSource = "";
	/** 源期贷方余额 */
	private String CreditSource = "";
	/** 源季借方发生额 */
	private String DebitSourceQuarter = "";
	/** 源季贷方发生额 */
	private String CreditSourceQuarte = "";
	/** 源年借方发生额 */
	private String DebitSourceYear = "";
	/** 源年贷方发生额 */
	private String CreditSourceYear = "";
	/** 本期借方发生额 */
	private String DebitDest = "";
	/** 本期贷方发生额 */
	private String CreditDest = "";
	/** 本季借方发生额 */
	private String DebitDestQuarter = "";
	/** 本季贷方发生额 */
	private String CreditDestQuarter = "";
	/** 本年借方发生额 */
	private String DebitDestYear = "";
	/** 本年贷方发生额 */
	private String CreditDestYear = "";
	/** 源期余额 */
	private String BalanceSource = "";
	/** 本期余额 */
	private String BalanceDest = "";
	/** 标识 */
	private String Flag = "";

	public void setCenterCode(String CenterCode){
		this.CenterCode = Str.rightTrim(CenterCode);
	}
	public String getCenterCode(){
		return Str.rightTrim(this.CenterCode);
	}
	public void setAccBookType(String AccBookType){
		this.AccBookType = Str.rightTrim(AccBookType);
	}
	public String getAccBookType(){
		return Str.rightTrim(this.AccBookType);
	}
	public void setAccBookCode(String AccBookCode){
		this.AccBookCode = Str.rightTrim(AccBookCode);
	}
	public String getAccBookCode(){
		return Str.rightTrim(this.AccBookCode);
	}
	/**
	 * The accounting month is stored as given apart from trimming. No format or date validation
	 * happens here.
	 */
	public void setYearMonth(String YearMonth){
		this.YearMonth = Str.rightTrim(YearMonth);
	}
	public String getYearMonth(){
		return Str.rightTrim(this.YearMonth);
	}
	public void setItemCode(String ItemCode){
		this.ItemCode = Str.rightTrim(ItemCode);
	}
	public String getItemCode(){
		return Str.rightTrim(this.ItemCode);
	}
	/**
	 * DirectionIdx and BalanceKind are free text here. No set of allowed codes is enforced, so
	 * what each value means depends entirely on whoever fills the row.
	 */
	public void setDirectionIdx(String DirectionIdx){
		this.DirectionIdx = Str.rightTrim(DirectionIdx);
	}
	public String getDirectionIdx(){
		return Str.rightTrim(this.DirectionIdx);
	}
	public void setBalanceKind(String BalanceKind){
		this.BalanceKind = Str.rightTrim(BalanceKind);
	}
	public String getBalanceKind(){
		return Str.rightTrim(this.BalanceKind);
	}
	public void setCurrency(String Currency){
		this.Currency = Str.rightTrim(Currency);
	}
	public String getCurrency(){
		return Str.rightTrim(this.Currency);
	}
	/**
	 * Nothing here checks that an amount string is a number or rounds it. A malformed amount only
	 * surfaces when a caller tries to parse it.
	 */
	public void setDebitSource(String DebitSource){
		this.DebitSource = Str.rightTrim(DebitSource);
	}
	public String getDebitSource(){
		return Str.rightTrim(this.DebitSource);
	}
	public void setCreditSource(String CreditSource){
		this.CreditSource = Str.rightTrim(CreditSource);
	}
	public String getCreditSource(){
		return Str.rightTrim(this.CreditSource);
	}
	public void setDebitSourceQuarter(String DebitSourceQuarter){
		this.DebitSourceQuarter = Str.rightTrim(DebitSourceQuarter);
	}
	public String getDebitSourceQuarter(){
		return Str.rightTrim(this.DebitSourceQuarter);
	}
	/**
	 * The field, setter and getter all use the spelling CreditSourceQuarte. Any code that looks
	 * this property up by name must use that exact spelling, not the one matching
	 * DebitSourceQuarter.
	 */
	public void setCreditSourceQuarte(String CreditSourceQuarte){
		this.CreditSourceQuarte = Str.rightTrim(CreditSourceQuarte);
	}
	public String getCreditSourceQuarte(){
		return Str.rightTrim(this.CreditSourceQuarte);
	}
	public void setDebitSourceYear(String DebitSourceYear){
		this.DebitSourceYear = Str.rightTrim(DebitSourceYear);
	}
	public String getDebitSourceYear(){
		return Str.rightTrim(this.DebitSourceYear);
	}
	public void setCreditSourceYear(String CreditSourceYear){
		this.CreditSourceYear = Str.rightTrim(CreditSourceYear);
	}
	public String getCreditSourceYear(){
		return Str.rightTrim(this.CreditSourceYear);
	}
	public void setDebitDest(String DebitDest){
		this.DebitDest = Str.rightTrim(DebitDest);
	}
	public String getDebitDest(){
		return Str.rightTrim(this.DebitDest);
	}
	public void setCreditDest(String CreditDest){
		this.CreditDest = Str.rightTrim(CreditDest);
	}
	public String getCreditDest(){
		return Str.rightTrim(this.CreditDest);
	}
	public void setDebitDestQuarter(String DebitDestQuarter){
		this.DebitDestQuarter = Str.rightTrim(DebitDestQuarter);
	}
	public String getDebitDestQuarter(){
		return Str.rightTrim(this.DebitDestQuarter);
	}
	public void setCreditDestQuarter(String CreditDestQuarter){
		this.CreditDestQuarter = Str.rightTrim(CreditDestQuarter);
	}
	public String getCreditDestQuarter(){
		return Str.rightTrim(this.CreditDestQuarter);
	}
	public void setDebitDestYear(String DebitDestYear){
		this.DebitDestYear = Str.rightTrim(DebitDestYear);
	}
	public String getDebitDestYear(){
		return Str.rightTrim(this.DebitDestYear);
	}
	public void setCreditDestYear(String CreditDestYear){
		this.CreditDestYear = Str.rightTrim(CreditDestYear);
	}
	public String getCreditDestYear(){
		return Str.rightTrim(this.CreditDestYear);
	}
	/**
	 * The two balances are set independently of the debit and credit fields. Nothing here
	 * recomputes a balance from them, so the stored figures can disagree if a caller sets them
	 * inconsistently.
	 */
	public void setBalanceSource(String BalanceSource){
		this.BalanceSource = Str.rightTrim(BalanceSource);
	}
	public String getBalanceSource(){
		return Str.rightTrim(this.BalanceSource);
	}
	public void setBalanceDest(String BalanceDest){
		this.BalanceDest = Str.rightTrim(BalanceDest);
	}
	public String getBalanceDest(){
		return Str.rightTrim(this.BalanceDest);
	}
	public void setFlag(String Flag){
		this.Flag = Str.rightTrim(Flag);
	}
	public String getFlag(){
		return Str.rightTrim(this.Flag);
	}

  /**
   * Schema数据的深层拷贝
   */
	public void setSchema(AccReportSummarySchema iSchema){
		// Copies through the source's getters, so every value is right-trimmed again before being
		// written directly to the field. A null iSchema throws NullPointerException here, before
		// any field changes.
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
		// All twenty-three fields are copied. A field added to the class but not listed here keeps
		// the target's existing value after a copy.
		this.Flag = iSchema.getFlag();
	}
}
