package com.sylarix.prpall.blsvr.lp;

import com.sylarix.prpall.schema.PrpLprepaySchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Stand-in for the policy and claims system (prpall): the advance payments on claims, read from its table
 * PrpLprepay.
 */
public class BLPrpLprepay {
    private Vector schemas = new Vector();

    /** As query(dbpool, iWherePart, iLimitCount) with the QUERY_LIMIT_COUNT of the settings. */
    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * Reads the rows of PrpLprepay that the condition iWherePart selects. With iLimitCount > 0, more
     * rows than that is an error (-1003).
     */
    private void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        if (iLimitCount > 0) {
            ResultSet rsCount = dbpool.query(" SELECT COUNT(*) FROM PrpLprepay WHERE " + iWherePart);
            rsCount.next();
            int intCount = rsCount.getInt(1);
            rsCount.close();
            if (intCount > iLimitCount) {
                throw new UserException(-98, -1003, "BLPrpLprepay.query");
            }
        }
        schemas = new Vector();
        ResultSet rs = dbpool.query(" SELECT PreCompensateNo, ClaimNo FROM PrpLprepay WHERE " + iWherePart);
        while (rs.next()) {
            PrpLprepaySchema schema = new PrpLprepaySchema();
            schema.setPreCompensateNo(dbpool.getString(rs, "PreCompensateNo"));
            schema.setClaimNo(dbpool.getString(rs, "ClaimNo"));
            schemas.add(schema);
        }
        rs.close();
    }

    public PrpLprepaySchema getArr(int index) {
        return (PrpLprepaySchema) schemas.get(index);
    }
}
