package com.sylarix.reins.blsvr;

import com.sylarix.reins.schema.FciRepolicySchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Stand-in for the reinsurance system (reins): inward reinsurance policies, read from its table
 * FciRepolicy.
 */
public class BLFciRepolicy {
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
     * Reads the rows of FciRepolicy that the condition iWherePart selects. With iLimitCount > 0, more
     * rows than that is an error (-1003).
     */
    private void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        if (iLimitCount > 0) {
            ResultSet rsCount = dbpool.query(" SELECT COUNT(*) FROM FciRepolicy WHERE " + iWherePart);
            rsCount.next();
            int intCount = rsCount.getInt(1);
            rsCount.close();
            if (intCount > iLimitCount) {
                throw new UserException(-98, -1003, "BLFciRepolicy.query");
            }
        }
        schemas = new Vector();
        ResultSet rs = dbpool.query(" SELECT RepolicyNo, ClassCode, RiskCode, TO_CHAR(StartDate, 'YYYY-MM-DD') AS StartDate, TO_CHAR(EndDate, 'YYYY-MM-DD') AS EndDate, Currency, Premium, Repremium, SelfShare, HandlerCode, ComCode FROM FciRepolicy WHERE " + iWherePart);
        while (rs.next()) {
            FciRepolicySchema schema = new FciRepolicySchema();
            schema.setRepolicyNo(dbpool.getString(rs, "RepolicyNo"));
            schema.setClassCode(dbpool.getString(rs, "ClassCode"));
            schema.setRiskCode(dbpool.getString(rs, "RiskCode"));
            schema.setStartDate(dbpool.getString(rs, "StartDate"));
            schema.setEndDate(dbpool.getString(rs, "EndDate"));
            schema.setCurrency(dbpool.getString(rs, "Currency"));
            schema.setPremium(dbpool.getString(rs, "Premium"));
            schema.setRepremium(dbpool.getString(rs, "Repremium"));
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

    public FciRepolicySchema getArr(int index) {
        return (FciRepolicySchema) schemas.get(index);
    }
}
