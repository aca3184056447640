package com.sylarix.prpall.dbsvr.lp;

import com.sylarix.prpall.schema.PrpLprepaySchema;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

/**
 * Stand-in for the policy and claims system (prpall): an advance payment on a claim, read from its table
 * PrpLprepay (PreCompensateNo is the key).
 */
public class DBPrpLprepay extends PrpLprepaySchema {
    private static final long serialVersionUID = 1L;

    /**
     * Reads the row of PrpLprepay with this PreCompensateNo into this object.
     * @return 0 found, 100 not found (then every value is "")
     */
    public int getInfo(DbPool dbpool, String iPreCompensateNo) throws Exception {
        return read(dbpool, iPreCompensateNo, "");
    }

    private int read(DbPool dbpool, String iPreCompensateNo, String lock) throws Exception {
        int intResult = 100;
        dbpool.prepareStatement("SELECT PreCompensateNo, ClaimNo FROM PrpLprepay WHERE PreCompensateNo = ?" + lock);
        try {
            dbpool.setString(1, iPreCompensateNo);
            ResultSet rs = dbpool.executePreparedQuery();
            boolean found = rs.next();
            setPreCompensateNo(found ? dbpool.getString(rs, "PreCompensateNo") : "");
            setClaimNo(found ? dbpool.getString(rs, "ClaimNo") : "");
            rs.close();
            intResult = found ? 0 : 100;
        } finally {
            dbpool.closePreparedStatement();
        }
        return intResult;
    }
}
