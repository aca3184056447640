/*
 * Holds one row of summed balance data tagged with a SessionId, as twenty-four String fields.
 * Alongside the session id it keeps eight codes, twelve debit and credit figures for source and
 * dest at plain, quarter and year level, two balance figures and a flag. Its figures default to
 * "0" as in AccSumBalanceAllSchema, and its CreditSourceQuarte spelling follows
 * AccSumBalanceSchema. Every accessor passes its value through Str.rightTrim, and setSchema copies
 * all fields, session id included, from another instance.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

public class AccSumBalanceTempSchema implements java.io.Serializable
{

	/**
	 * SessionId is the one field the other two balance schemas lack. It stays "" until
	 * setSessionId or setSchema is called, and nothing in this class fills it.
	 */
	private String SessionId = "";
	/**
	 * The eight code fields start as empty strings, so a fresh row holds no null in them.
	 */
	private String CenterCode = "";
	private String AccBookType = "";
	private String AccBookCode = "";
	private String YearMonth = "";
	private String ItemCode = "";
	private String DirectionIdx = "";
	private String BalanceKind = "";
	private String Currency = "";
	/**
	 * Figures are text defaulting to "0", so a fresh row reads as zero in each. Nothing here
	 * checks that a stored figure is numeric.
	 */
	private String DebitSource = "0";
	private String CreditSource = "0";
	private String DebitSourceQuarter = "0";
	/**
	 * Spelled CreditSourceQuarte, as in AccSumBalanceSchema but unlike AccSumBalanceAllSchema's
	 * CreditSourceQuarter. Name-matched copying between this class and AccSumBalanceAllSchema
	 * therefore misses this property.
	 */
	private String CreditSourceQuarte = "0";
	private String DebitSourceYear = "0";
	private String CreditSourceYear = "0";
	private String DebitDest = "0";
	private String CreditDest = "0";
	private String DebitDestQuarter = "0";
	private String CreditDestQuarter = "0";
	private String DebitDestYear = "0";
	private String CreditDestYear = "0";
	/**
	 * BalanceSource and BalanceDest are not derived from the debit and credit figures. Callers
	 * keep them consistent themselves.
	 */
	private String BalanceSource = "0";
	private String BalanceDest = "0";
	private String Flag = "";
	/**
	 * Each setter stores Str.rightTrim of its argument, and each getter applies Str.rightTrim
	 * again on read. This compact form is the same pattern as in the other balance schemas,
	 * repeated for all twenty-four properties.
	 */
	public void setSessionId(String SessionId){
		this.SessionId = Str.rightTrim(SessionId);
	}
	public String getSessionId() {
		return Str.rightTrim(this.SessionId);
	}
	public void setCenterCode(String CenterCode){
		this.CenterCode = Str.rightTrim(CenterCode);
	}
	public String getCenterCode() {
		return Str.rightTrim(this.CenterCode);
	}
	public void setAccBookType(String AccBookType){
		this.AccBookType = Str.rightTrim(AccBookType);
	}
	public String getAccBookType() {
		return Str.rightTrim(this.AccBookType);
	}
	public void setAccBookCode(String AccBookCode){
		this.AccBookCode = Str.rightTrim(AccBookCode);
	}
	public String getAccBookCode() {
		return Str.rightTrim(this.AccBookCode);
	}
	public void setYearMonth(String YearMonth){
		this.YearMonth = Str.rightTrim(YearMonth);
	}
	public String getYearMonth() {
		return Str.rightTrim(this.YearMonth);
	}
	public void setItemCode(String ItemCode){
		this.ItemCode = Str.rightTrim(ItemCode);
	}
	public String getItemCode() {
		return Str.rightTrim(this.ItemCode);
	}
	public void setDirectionIdx(String DirectionIdx){
		this.DirectionIdx = Str.rightTrim(DirectionIdx);
	}
	public String getDirectionIdx() {
		return Str.rightTrim(this.DirectionIdx);
	}
	public void setBalanceKind(String BalanceKind){
		this.BalanceKind = Str.rightTrim(BalanceKind);
	}
	public String getBalanceKind() {
		return Str.rightTrim(this.BalanceKind);
	}
	public void setCurrency(String Currency){
		this.Currency = Str.rightTrim(Currency);
	}
	public String getCurrency() {
		return Str.rightTrim(this.Currency);
	}
	public void setDebitSource(String DebitSource){
		this.DebitSource = Str.rightTrim(DebitSource);
	}
	public String getDebitSource() {
		return Str.rightTrim(this.DebitSource);
	}
	public void setCreditSource(String CreditSource){
		this.CreditSource = Str.rightTrim(CreditSource);
	}
	public String getCreditSource() {
		return Str.rightTrim(this.CreditSource);
	}
	public void setDebitSourceQuarter(String DebitSourceQuarter){
		this.DebitSourceQuarter = Str.rightTrim(DebitSourceQuarter);
	}
	public String getDebitSourceQuarter() {
		return Str.rightTrim(this.DebitSourceQuarter);
	}
	/**
	 * The accessor pair keeps the CreditSourceQuarte spelling, and setSchema reads through it.
	 */
	public void setCreditSourceQuarte(String CreditSourceQuarte){
		this.CreditSourceQuarte = Str.rightTrim(CreditSourceQuarte);
	}
	public String getCreditSourceQuarte() {
		return Str.rightTrim(this.CreditSourceQuarte);
	}
	public void setDebitSourceYear(String DebitSourceYear){
		this.DebitSourceYear = Str.rightTrim(DebitSourceYear);
	}
	public String getDebitSourceYear() {
		return Str.rightTrim(this.DebitSourceYear);
	}
	public void setCreditSourceYear(String CreditSourceYear){
		this.CreditSourceYear = Str.rightTrim(CreditSourceYear);
	}
	public String getCreditSourceYear() {
		return Str.rightTrim(this.CreditSourceYear);
	}
	public void setDebitDest(String DebitDest){
		this.DebitDest = Str.rightTrim(DebitDest);
	}
	public String getDebitDest() {
		return Str.rightTrim(this.DebitDest);
	}
	public void setCreditDest(String CreditDest){
		this.CreditDest = Str.rightTrim(CreditDest);
	}
	public String getCreditDest() {
		return Str.rightTrim(this.CreditDest);
	}
	public void setDebitDestQuarter(String DebitDestQuarter){
		this.DebitDestQuarter = Str.rightTrim(DebitDestQuarter);
	}
	public String getDebitDestQuarter() {
		return Str.rightTrim(this.DebitDestQuarter);
	}
	public void setCreditDestQuarter(String CreditDestQuarter){
		this.CreditDestQuarter = Str.rightTrim(CreditDestQuarter);
	}
	public String getCreditDestQuarter() {
		return Str.rightTrim(this.CreditDestQuarter);
	}
	public void setDebitDestYear(String DebitDestYear){
		this.DebitDestYear = Str.rightTrim(DebitDestYear);
	}
	public String getDebitDestYear() {
		return Str.rightTrim(this.DebitDestYear);
	}
	public void setCreditDestYear(String CreditDestYear){
		this.CreditDestYear = Str.rightTrim(CreditDestYear);
	}
	public String getCreditDestYear() {
		return Str.rightTrim(this.CreditDestYear);
	}
	public void setBalanceSource(String BalanceSource){
		this.BalanceSource = Str.rightTrim(BalanceSource);
	}
	public String getBalanceSource() {
		return Str.rightTrim(this.BalanceSource);
	}
	public void setBalanceDest(String BalanceDest){
		this.BalanceDest = Str.rightTrim(BalanceDest);
	}
	public String getBalanceDest() {
		return Str.rightTrim(this.BalanceDest);
	}
	/**
	 * Flag defaults to "", not "0", so it is empty until set.
	 */
	public void setFlag(String Flag){
		this.Flag = Str.rightTrim(Flag);
	}
	public String getFlag() {
		return Str.rightTrim(this.Flag);
	}

	/**
	 * Overwrites every field from iSchema's getters, assigning directly rather than through this
	 * row's setters. A null iSchema throws NullPointerException at the first line.
	 */
	public void setSchema(AccSumBalanceTempSchema iSchema){
		// The session id is copied too, so the copy belongs to the source row's session. To reuse
		// the values under another session, call setSessionId after setSchema.
		this.SessionId = iSchema.getSessionId();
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
		// A field added to the class needs its own line here, or setSchema leaves that field at
		// its previous value.
		this.Flag = iSchema.getFlag();
	}


}
