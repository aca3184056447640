/*
 * Holds one balance row, keyed by center, book type, book code, year-month, item, direction,
 * balance kind and currency, with debit and credit amounts for month, quarter and year plus two
 * balances. Every field is a string that passes through Str.rightTrim both when stored and when
 * read. setSchema copies all fields from another instance through its getters. The class does no
 * arithmetic, so nothing ties the balances to the debit and credit amounts.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Unlike the write-off schema, every accessor here trims, and no field has special formatting.
 */
public class AccSumBalTraceSchema implements Serializable {
    private String CenterCode = "";
    private String AccBookType = "";
    private String AccBookCode = "";
    private String YearMonth = "";
    private String ItemCode = "";
    private String DirectionIdx = "";
    private String BalanceKind = "";
    private String Currency = "";
    /**
     * Amount fields default to empty rather than "0", so a caller parsing them must handle "" for
     * values never set.
     */
    private String DebitSource = "";
    private String CreditSource = "";
    /**
     * CreditSourceQuarte is used with that exact spelling in its field, its accessors and
     * setSchema; renaming one without the others breaks the copy.
     */
    private String DebitSourceQuarter = "";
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
     * BalanceSource and BalanceDest are set independently; no code here derives them from the
     * debit or credit columns.
     */
    private String BalanceSource = "";
    private String BalanceDest = "";
    private String Flag = "";

  public AccSumBalTraceSchema() {
  }

  /**
   * Same trim-on-set and trim-on-get pair used by every field in this class.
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
  public void setDirectionIdx(String DirectionIdx) {
      this.DirectionIdx = Str.rightTrim(DirectionIdx);
  }
  public String getDirectionIdx() {
      return Str.rightTrim(this.DirectionIdx);
  }
  public void setBalanceKind(String BalanceKind) {
      this.BalanceKind = Str.rightTrim(BalanceKind);
  }
  public String getBalanceKind() {
      return Str.rightTrim(this.BalanceKind);
  }
  public void setCurrency(String Currency) {
      this.Currency = Str.rightTrim(Currency);
  }
  public String getCurrency() {
      return Str.rightTrim(this.Currency);
  }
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
   * Accessor names follow the field spelling exactly, so callers must use getCreditSourceQuarte.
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
  public void setFlag(String Flag) {
      this.Flag = Str.rightTrim(Flag);
  }
  public String getFlag() {
      return Str.rightTrim(this.Flag);
  }
  //Schema赋值
  public void setSchema(AccSumBalTraceSchema iSchema) {
      // Copies all 23 fields in declaration order through the source getters; a null iSchema
      // throws NullPointerException here, before any field changes.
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
      // Flag is the final field; a field added to the class must also be added to this list, or it
      // keeps this instance's value after the copy.
      this.Flag = iSchema.getFlag();
  }

}
