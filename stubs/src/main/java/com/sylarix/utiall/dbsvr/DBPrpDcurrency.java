package com.sylarix.utiall.dbsvr;

import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;

/**
 * Stand-in for the common-data system (utiall): reads currencies from its table PrpDcurrency
 * (CurrencyCode is the key; AccBookCode names the account book that the currency is kept in).
 */
public class DBPrpDcurrency {
    private String AccBookCode = "";

    /**
     * Reads the row of CurrencyCode into this object.
     * @return 0 found, 100 no such row (then every value is "")
     */
    public int getInfo(DbPool dbpool, String iCurrencyCode) throws Exception {
        int intResult = 100;
        dbpool.prepareStatement("SELECT * FROM PrpDcurrency WHERE CurrencyCode = ?");
        try {
            dbpool.setString(1, iCurrencyCode);
            ResultSet rs = dbpool.executePreparedQuery();
            if (rs.next()) {
                AccBookCode = Str.rightTrim(rs.getString("AccBookCode"));
                intResult = 0;
            } else {
                AccBookCode = "";
            }
            rs.close();
        } finally {
            dbpool.closePreparedStatement();
        }
        return intResult;
    }

    public String getAccBookCode() {
        return AccBookCode;
    }
}
