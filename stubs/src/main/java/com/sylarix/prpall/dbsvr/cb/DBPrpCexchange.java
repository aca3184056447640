package com.sylarix.prpall.dbsvr.cb;

import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

/**
 * Stand-in for the policy and claims system (prpall): the exchange agreed for a policy, a row of its table
 * PrpCexchange (PolicyNo, Currency1): its premium in Currency1 is booked in Currency2 at
 * ExchangeRate.
 */
public class DBPrpCexchange {
    private String Currency2 = "";
    private String ExchangeRate = "";

    /**
     * Reads the row of PrpCexchange with this PolicyNo, Currency1 into this object.
     * @return 0 found, 100 not found (then every value is "")
     */
    public int getInfo(DbPool dbpool, String iPolicyNo, String iCurrency1) throws Exception {
        return read(dbpool, iPolicyNo, iCurrency1, "");
    }

    private int read(DbPool dbpool, String iPolicyNo, String iCurrency1, String lock) throws Exception {
        int intResult = 100;
        dbpool.prepareStatement("SELECT Currency2, ExchangeRate FROM PrpCexchange WHERE PolicyNo = ? AND Currency1 = ?" + lock);
        try {
            dbpool.setString(1, iPolicyNo);
            dbpool.setString(2, iCurrency1);
            ResultSet rs = dbpool.executePreparedQuery();
            boolean found = rs.next();
            Currency2 = found ? dbpool.getString(rs, "Currency2") : "";
            ExchangeRate = found ? dbpool.getString(rs, "ExchangeRate") : "";
            rs.close();
            intResult = found ? 0 : 100;
        } finally {
            dbpool.closePreparedStatement();
        }
        return intResult;
    }

    public String getCurrency2() {
        return Currency2;
    }

    public String getExchangeRate() {
        return ExchangeRate;
    }
}
