package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * Stand-in for the policy and claims system (prpall): one insured kind changed by an endorsement, a row of
 * its table PrpPitemKind (EndorseNo, ItemKindNo); ChgPremium is the change of premium.
 */
public class PrpPitemKindSchema implements Serializable {
    private static final long serialVersionUID = 1L;
    private String KindCode = "";
    private String Currency = "";
    private String ChgPremium = "";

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

    public String getChgPremium() {
        return ChgPremium;
    }

    public void setChgPremium(String chgPremium) {
        this.ChgPremium = chgPremium;
    }
}
