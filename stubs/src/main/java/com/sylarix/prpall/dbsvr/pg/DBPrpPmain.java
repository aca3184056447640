package com.sylarix.prpall.dbsvr.pg;

import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

/**
 * Stand-in for the policy and claims system (prpall): the policy values after an endorsement, read from its
 * table PrpPmain (EndorseNo is the key); ChgPremium is the change of premium.
 */
public class DBPrpPmain {
    private String PolicyNo = "";
    private String AppliName = "";
    private String ChgPremium = "";

    /**
     * Reads the row of PrpPmain with this EndorseNo into this object.
     * @return 0 found, 100 not found (then every value is "")
     */
    public int getInfo(DbPool dbpool, String iEndorseNo) throws Exception {
        return read(dbpool, iEndorseNo, "");
    }

    private int read(DbPool dbpool, String iEndorseNo, String lock) throws Exception {
        int intResult = 100;
        dbpool.prepareStatement("SELECT PolicyNo, AppliName, ChgPremium FROM PrpPmain WHERE EndorseNo = ?" + lock);
        try {
            dbpool.setString(1, iEndorseNo);
            ResultSet rs = dbpool.executePreparedQuery();
            boolean found = rs.next();
            PolicyNo = found ? dbpool.getString(rs, "PolicyNo") : "";
            AppliName = found ? dbpool.getString(rs, "AppliName") : "";
            ChgPremium = found ? dbpool.getString(rs, "ChgPremium") : "";
            rs.close();
            intResult = found ? 0 : 100;
        } finally {
            dbpool.closePreparedStatement();
        }
        return intResult;
    }

    public String getPolicyNo() {
        return PolicyNo;
    }

    public String getAppliName() {
        return AppliName;
    }

    public String getChgPremium() {
        return ChgPremium;
    }
}
