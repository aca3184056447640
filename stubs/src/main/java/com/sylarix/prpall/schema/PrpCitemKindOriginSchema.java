package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * Stand-in for the policy and claims system (prpall): one insured kind of a policy as first issued, a row
 * of its table PrpCitemKindOrigin (PolicyNo, ItemKindNo).
 */
public class PrpCitemKindOriginSchema implements Serializable {
    private static final long serialVersionUID = 1L;
    private String KindCode = "";
    private String Currency = "";
    private String Premium = "";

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

    public String getPremium() {
        return Premium;
    }

    public void setPremium(String premium) {
        this.Premium = premium;
    }
}
