package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * Stand-in for the policy and claims system (prpall): one personal-injury loss of a compensation, a row of
 * its table PrpLpersonLoss (CompensateNo, SerialNo); Currency4 is the currency of SumRealPay.
 */
public class PrpLpersonLossSchema implements Serializable {
    private static final long serialVersionUID = 1L;
    private String KindCode = "";
    private String Currency4 = "";
    private String SumRealPay = "";

    public String getKindCode() {
        return KindCode;
    }

    public void setKindCode(String kindCode) {
        this.KindCode = kindCode;
    }

    public String getCurrency4() {
        return Currency4;
    }

    public void setCurrency4(String currency4) {
        this.Currency4 = currency4;
    }

    public String getSumRealPay() {
        return SumRealPay;
    }

    public void setSumRealPay(String sumRealPay) {
        this.SumRealPay = sumRealPay;
    }
}
