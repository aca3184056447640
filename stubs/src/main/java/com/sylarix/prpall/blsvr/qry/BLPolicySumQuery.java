package com.sylarix.prpall.blsvr.qry;

import com.sylarix.prpall.schema.PrpCmainSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

/**
 * Stand-in for the policy and claims system (prpall): policy sums. getShareRate gives this
 * company's share of a policy in percent: for a co-insured policy (CoinsFlag '1') the CoinsRate of
 * its own row (CoinsType '1') in the table PrpCcoins, else (or without such a row) 100.
 */
public class BLPolicySumQuery {

    public double getShareRate(PrpCmainSchema iPrpCmainSchema) throws Exception {
        double dblShareRate = 100;
        if (!iPrpCmainSchema.getCoinsFlag().trim().equals("1")) {
            return dblShareRate;
        }
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            dbpool.prepareStatement("SELECT CoinsRate FROM PrpCcoins WHERE PolicyNo = ? AND CoinsType = '1'");
            dbpool.setString(1, iPrpCmainSchema.getPolicyNo());
            ResultSet rs = dbpool.executePreparedQuery();
            if (rs.next() && rs.getString("CoinsRate") != null) {
                dblShareRate = rs.getDouble("CoinsRate");
            }
            rs.close();
        } finally {
            dbpool.close();
        }
        return dblShareRate;
    }
}
