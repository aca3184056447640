/*
 * Holds one set of reconciliation figures for a single risk type: a policy count, a premium scale,
 * billed and received premium for three business channels, an advance premium, and the risk code
 * and name. It is a plain mutable bean with one getter and setter per field. It has no checks and
 * no derived values.
 */
package com.sylarix.account.schema;

/**
 * 业务情况对账Bean
 */
public class StatisticsSchema {

    /*保单件数*/
    private double signNumber;
    /*保费规模*/
    private double signFee;
    /*一般代理*/
    /*保费收入-开票*/
    private double agruBillFee;
    /*保费收入-实收*/
    private double agruFactFee;
    /*一般代理(政府)*/
    /*保费收入-开票*/
    private double agruGovBillFee;
    /*保费收入-实收*/
    private double agruGovFactFee;
    /*直保业务*/
    /*保费收入-开票*/
    private double bizBillFee;
    /*保费收入-实收*/
    private double bizFactFee;
    /*预收保费*/
    private double prolepsis;
    /*险种代码*/
    private String riskCode;
    /*险种名称*/
    private String riskCName;

    /**
     * Fields start at Java defaults until a setter is called: 0.0 for the figures, null for the
     * risk code and name.
     */
    public StatisticsSchema() {
    }


    /**
     * The count is stored as a double like the amounts, so callers that need a whole number must
     * convert it.
     */
    public double getSignNumber() {
        return signNumber;
    }

    public void setSignNumber(double signNumber) {
        this.signNumber = signNumber;
    }

    public double getSignFee() {
        return signFee;
    }

    public void setSignFee(double signFee) {
        this.signFee = signFee;
    }

    /**
     * The agru pair and the agruGov pair each split premium into a billed (Bill) figure and a
     * received (Fact) figure. The bean does not check that one stays within the other.
     */
    public double getAgruBillFee() {
        return agruBillFee;
    }

    public void setAgruBillFee(double agruBillFee) {
        this.agruBillFee = agruBillFee;
    }

    public double getAgruFactFee() {
        return agruFactFee;
    }

    public void setAgruFactFee(double agruFactFee) {
        this.agruFactFee = agruFactFee;
    }

    public double getAgruGovBillFee() {
        return agruGovBillFee;
    }

    public void setAgruGovBillFee(double agruGovBillFee) {
        this.agruGovBillFee = agruGovBillFee;
    }

    public double getAgruGovFactFee() {
        return agruGovFactFee;
    }

    public void setAgruGovFactFee(double agruGovFactFee) {
        this.agruGovFactFee = agruGovFactFee;
    }

    public double getBizBillFee() {
        return bizBillFee;
    }

    public void setBizBillFee(double bizBillFee) {
        this.bizBillFee = bizBillFee;
    }

    /**
     * bizBillFee and bizFactFee form the same billed/received pair for direct business.
     */
    public double getBizFactFee() {
        return bizFactFee;
    }

    public void setBizFactFee(double bizFactFee) {
        this.bizFactFee = bizFactFee;
    }

    /**
     * prolepsis is a single figure with no billed/received split.
     */
    public double getProlepsis() {
        return prolepsis;
    }

    public void setProlepsis(double prolepsis) {
        this.prolepsis = prolepsis;
    }

    public String getRiskCode() {
        return riskCode;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = riskCode;
    }

    /**
     * Nothing ties riskCName to riskCode; each is set on its own.
     */
    public String getRiskCName() {
        return riskCName;
    }

    public void setRiskCName(String riskCName) {
        this.riskCName = riskCName;
    }
}
