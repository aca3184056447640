package com.sylarix.reins.blsvr;

import com.sylarix.reins.schema.FpiReendorSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Stand-in for the reinsurance system (reins): endorsements of inward reinsurance policies, read from
 * its table FpiReendor.
 */
public class BLFpiReendor {
    private Vector schemas = new Vector();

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
     * Reads the rows of FpiReendor that the condition iWherePart selects. With iLimitCount > 0, more
     * rows than that is an error (-1003).
     */
    private void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        if (iLimitCount > 0) {
            ResultSet rsCount = dbpool.query(" SELECT COUNT(*) FROM FpiReendor WHERE " + iWherePart);
            rsCount.next();
            int intCount = rsCount.getInt(1);
            rsCount.close();
            if (intCount > iLimitCount) {
                throw new UserException(-98, -1003, "BLFpiReendor.query");
            }
        }
        schemas = new Vector();
        ResultSet rs = dbpool.query(" SELECT RepolicyNo, ClassCode, RiskCode, TO_CHAR(ValidDate, 'YYYY-MM-DD') AS ValidDate, TO_CHAR(EndDate, 'YYYY-MM-DD') AS EndDate, Currency, PremiumChg, RepremiumChg, SelfShare, HandlerCode, ComCode FROM FpiReendor WHERE " + iWherePart);
        while (rs.next()) {
            FpiReendorSchema schema = new FpiReendorSchema();
            schema.setRepolicyNo(dbpool.getString(rs, "RepolicyNo"));
            schema.setClassCode(dbpool.getString(rs, "ClassCode"));
            schema.setRiskCode(dbpool.getString(rs, "RiskCode"));
            schema.setValidDate(dbpool.getString(rs, "ValidDate"));
            schema.setEndDate(dbpool.getString(rs, "EndDate"));
            schema.setCurrency(dbpool.getString(rs, "Currency"));
            schema.setPremiumChg(dbpool.getString(rs, "PremiumChg"));
            schema.setRepremiumChg(dbpool.getString(rs, "RepremiumChg"));
            schema.setSelfShare(dbpool.getString(rs, "SelfShare"));
            schema.setHandlerCode(dbpool.getString(rs, "HandlerCode"));
            schema.setComCode(dbpool.getString(rs, "ComCode"));
            schemas.add(schema);
        }
        rs.close();
    }

    public int getSize() {
        return schemas.size();
    }

    public FpiReendorSchema getArr(int index) {
        return (FpiReendorSchema) schemas.get(index);
    }
}
