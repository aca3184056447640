package com.sylarix.prpall.dbsvr.cb;

import com.sylarix.prpall.schema.PrpCmainOriginSchema;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

/**
 * Stand-in for the policy and claims system (prpall): a policy as first issued, read from its table
 * PrpCmainOrigin (PolicyNo is the key).
 */
public class DBPrpCmainOrigin extends PrpCmainOriginSchema {
    private static final long serialVersionUID = 1L;

    /**
     * Reads the row of PrpCmainOrigin with this PolicyNo into this object.
     * @return 0 found, 100 not found (then every value is "")
     */
    public int getInfo(DbPool dbpool, String iPolicyNo) throws Exception {
        return read(dbpool, iPolicyNo, "");
    }

    private int read(DbPool dbpool, String iPolicyNo, String lock) throws Exception {
        int intResult = 100;
        dbpool.prepareStatement("SELECT PolicyNo, ClassCode, RiskCode, TO_CHAR(StartDate, 'YYYY-MM-DD') AS StartDate, StartHour, TO_CHAR(EndDate, 'YYYY-MM-DD') AS EndDate, EndHour, Currency, SumPremium, Handler1Code, ComCode, CoinsFlag FROM PrpCmainOrigin WHERE PolicyNo = ?" + lock);
        try {
            dbpool.setString(1, iPolicyNo);
            ResultSet rs = dbpool.executePreparedQuery();
            boolean found = rs.next();
            setPolicyNo(found ? dbpool.getString(rs, "PolicyNo") : "");
            setClassCode(found ? dbpool.getString(rs, "ClassCode") : "");
            setRiskCode(found ? dbpool.getString(rs, "RiskCode") : "");
            setStartDate(found ? dbpool.getString(rs, "StartDate") : "");
            setStartHour(found ? dbpool.getString(rs, "StartHour") : "");
            setEndDate(found ? dbpool.getString(rs, "EndDate") : "");
            setEndHour(found ? dbpool.getString(rs, "EndHour") : "");
            setCurrency(found ? dbpool.getString(rs, "Currency") : "");
            setSumPremium(found ? dbpool.getString(rs, "SumPremium") : "");
            setHandler1Code(found ? dbpool.getString(rs, "Handler1Code") : "");
            setComCode(found ? dbpool.getString(rs, "ComCode") : "");
            setCoinsFlag(found ? dbpool.getString(rs, "CoinsFlag") : "");
            rs.close();
            intResult = found ? 0 : 100;
        } finally {
            dbpool.closePreparedStatement();
        }
        return intResult;
    }
}
