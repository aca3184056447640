/*
 * Plain data carrier of ten fields with a getter and setter for each. Every field gets its default
 * in its declaration, so the empty constructor adds nothing. Unlike the schema classes in this
 * package, setters store values as given with no Str.rightTrim, and serialNo is a String rather
 * than an int.
 */
package com.sylarix.account.schema;

import java.io.Serializable;

public class AccTaxPayCodeDto implements Serializable{
    private static final long serialVersionUID = 1L;


    /**
     * Field initialisers run on each construction, so strings start empty and amounts start at
     * zero. A setter can still store null, and the matching getter will then return it.
     */
    private String centerCode = "";
    private String comCName = "";
    private String taxKindCode = "";
    private String taxKindName = "";
    private String itemCode = "";
    private String debititem = "";
    private double creditDest = 0.0D;
    private String yearMonth = "";
    private String serialNo = "";
    private double balance = 0.0D;

    public AccTaxPayCodeDto() {


    }


    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    public String getComCName() {
        return comCName;
    }

    public void setComCName(String comCName) {
        this.comCName = comCName;
    }

    public String getTaxKindCode() {
        return taxKindCode;
    }

    public void setTaxKindCode(String taxKindCode) {
        this.taxKindCode = taxKindCode;
    }

    public String getTaxKindName() {
        return taxKindName;
    }

    public void setTaxKindName(String taxKindName) {
        this.taxKindName = taxKindName;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getDebititem() {
        return debititem;
    }

    public void setDebititem(String debititem) {
        this.debititem = debititem;
    }

    public double getCreditDest() {
        return creditDest;
    }

    public void setCreditDest(double creditDest) {
        this.creditDest = creditDest;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    public String getSerialNo() {
        return serialNo;
    }

    /**
     * serialNo is text here, so an int serial number from the tax schemas must be converted before
     * it is set; for example, String.valueOf(7) gives "7".
     */
    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
