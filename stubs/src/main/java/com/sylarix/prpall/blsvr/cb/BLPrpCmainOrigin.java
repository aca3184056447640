package com.sylarix.prpall.blsvr.cb;

import com.sylarix.prpall.schema.PrpCmainOriginSchema;
import com.sylarix.prpall.schema.PrpCmainSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Stand-in for the policy and claims system (prpall): policies as first issued, read from its table
 * PrpCmainOrigin; evaluateToC gives their policy values as a PrpCmainSchema.
 */
public class BLPrpCmainOrigin {
    private Vector schemas = new Vector();

    /** As query(iWherePart, iLimitCount) with the QUERY_LIMIT_COUNT of the settings. */
    public void query(String iWherePart) throws UserException, Exception {
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /** As query(dbpool, iWherePart, iLimitCount), on a connection of its own. */
    public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            query(dbpool, iWherePart, iLimitCount);
        } finally {
            dbpool.close();
        }
    }

    /**
     * Reads the rows of PrpCmainOrigin that the condition iWherePart selects. With iLimitCount > 0, more
     * rows than that is an error (-1003).
     */
    private void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        if (iLimitCount > 0) {
            ResultSet rsCount = dbpool.query(" SELECT COUNT(*) FROM PrpCmainOrigin WHERE " + iWherePart);
            rsCount.next();
            int intCount = rsCount.getInt(1);
            rsCount.close();
            if (intCount > iLimitCount) {
                throw new UserException(-98, -1003, "BLPrpCmainOrigin.query");
            }
        }
        schemas = new Vector();
        ResultSet rs = dbpool.query(" SELECT PolicyNo, ClassCode, RiskCode, TO_CHAR(StartDate, 'YYYY-MM-DD') AS StartDate, StartHour, TO_CHAR(EndDate, 'YYYY-MM-DD') AS EndDate, EndHour, Currency, SumPremium, Handler1Code, ComCode, CoinsFlag FROM PrpCmainOrigin WHERE " + iWherePart);
        while (rs.next()) {
            PrpCmainOriginSchema schema = new PrpCmainOriginSchema();
            schema.setPolicyNo(dbpool.getString(rs, "PolicyNo"));
            schema.setClassCode(dbpool.getString(rs, "ClassCode"));
            schema.setRiskCode(dbpool.getString(rs, "RiskCode"));
            schema.setStartDate(dbpool.getString(rs, "StartDate"));
            schema.setStartHour(dbpool.getString(rs, "StartHour"));
            schema.setEndDate(dbpool.getString(rs, "EndDate"));
            schema.setEndHour(dbpool.getString(rs, "EndHour"));
            schema.setCurrency(dbpool.getString(rs, "Currency"));
            schema.setSumPremium(dbpool.getString(rs, "SumPremium"));
            schema.setHandler1Code(dbpool.getString(rs, "Handler1Code"));
            schema.setComCode(dbpool.getString(rs, "ComCode"));
            schema.setCoinsFlag(dbpool.getString(rs, "CoinsFlag"));
            schemas.add(schema);
        }
        rs.close();
    }

    public int getSize() {
        return schemas.size();
    }

    public PrpCmainOriginSchema getArr(int index) {
        return (PrpCmainOriginSchema) schemas.get(index);
    }

    /** The policy values of an issued policy, for the policy queries (BLPolicySumQuery). */
    public PrpCmainSchema evaluateToC(PrpCmainOriginSchema iPrpCmainOriginSchema) {
        PrpCmainSchema prpCmainSchema = new PrpCmainSchema();
        prpCmainSchema.setPolicyNo(iPrpCmainOriginSchema.getPolicyNo());
        prpCmainSchema.setClassCode(iPrpCmainOriginSchema.getClassCode());
        prpCmainSchema.setRiskCode(iPrpCmainOriginSchema.getRiskCode());
        prpCmainSchema.setComCode(iPrpCmainOriginSchema.getComCode());
        prpCmainSchema.setCoinsFlag(iPrpCmainOriginSchema.getCoinsFlag());
        return prpCmainSchema;
    }
}
