package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * Stand-in for the policy and claims system (prpall): one charge (claim expense) of a compensation, a row of
 * its table PrpLcharge (CompensateNo, SerialNo).
 */
public class PrpLchargeSchema implements Serializable {
    private static final long serialVersionUID = 1L;
    private String KindCode = "";
    private String Currency = "";
    private String SumRealPay = "";

    public String getKindCode() {
        return KindCode;
    }

    public void setKindCode(String kindCode) {
        this.KindCode = kindCode;
    }

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String currency) {
        this.Currency = currency;
    }

    public String getSumRealPay() {
        return SumRealPay;
    }

    public void setSumRealPay(String sumRealPay) {
        this.SumRealPay = sumRealPay;
    }
}
