package com.sylarix.prpall.schema;

import java.io.Serializable;

/**
 * Stand-in for the policy and claims system (prpall): one co-insurer's share of a policy, a row of its
 * table PrpCcoins (PolicyNo, SerialNo); CoinsType '1' is this company, CoinsRate a percentage.
 */
public class PrpCcoinsSchema implements Serializable {
    private static final long serialVersionUID = 1L;
    private String CoinsRate = "";

    public String getCoinsRate() {
        return CoinsRate;
    }

    public void setCoinsRate(String coinsRate) {
        this.CoinsRate = coinsRate;
    }
}
