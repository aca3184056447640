package com.sylarix.prpall.dbsvr.cb;

import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

/**
 * Stand-in for the policy and claims system (prpall): the premium account of a policy, a row of its table
 * PrpallPolicy (PolicyNo is the key): LastSumPremium is the premium due, RealPremium what has
 * been received.
 */
public class DBPrpallPolicy {
    private String LastSumPremium = "";
    private String RealPremium = "";

    /** As getInfo(dbpool, ...), on a connection of its own. */
    public int getInfo(String iPolicyNo) throws Exception {
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            return read(dbpool, iPolicyNo, "");
        } finally {
            dbpool.close();
        }
    }

    private int read(DbPool dbpool, String iPolicyNo, String lock) throws Exception {
        int intResult = 100;
        dbpool.prepareStatement("SELECT LastSumPremium, RealPremium FROM PrpallPolicy WHERE PolicyNo = ?" + lock);
        try {
            dbpool.setString(1, iPolicyNo);
            ResultSet rs = dbpool.executePreparedQuery();
            boolean found = rs.next();
            LastSumPremium = found ? dbpool.getString(rs, "LastSumPremium") : "";
            RealPremium = found ? dbpool.getString(rs, "RealPremium") : "";
            rs.close();
            intResult = found ? 0 : 100;
        } finally {
            dbpool.closePreparedStatement();
        }
        return intResult;
    }

    public String getLastSumPremium() {
        return LastSumPremium;
    }

    public String getRealPremium() {
        return RealPremium;
    }
}
