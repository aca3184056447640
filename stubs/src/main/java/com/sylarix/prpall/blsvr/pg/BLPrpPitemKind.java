package com.sylarix.prpall.blsvr.pg;

import com.sylarix.prpall.schema.PrpPitemKindSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Stand-in for the policy and claims system (prpall): the insured kinds changed by endorsements, read from
 * its table PrpPitemKind.
 */
public class BLPrpPitemKind {
    private Vector schemas = new Vector();

    /**
     * Reads the rows of PrpPitemKind that the condition iWherePart selects. With iLimitCount > 0, more
     * rows than that is an error (-1003).
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        if (iLimitCount > 0) {
            ResultSet rsCount = dbpool.query(" SELECT COUNT(*) FROM PrpPitemKind WHERE " + iWherePart);
            rsCount.next();
            int intCount = rsCount.getInt(1);
            rsCount.close();
            if (intCount > iLimitCount) {
                throw new UserException(-98, -1003, "BLPrpPitemKind.query");
            }
        }
        schemas = new Vector();
        ResultSet rs = dbpool.query(" SELECT KindCode, Currency, ChgPremium FROM PrpPitemKind WHERE " + iWherePart);
        while (rs.next()) {
            PrpPitemKindSchema schema = new PrpPitemKindSchema();
            schema.setKindCode(dbpool.getString(rs, "KindCode"));
            schema.setCurrency(dbpool.getString(rs, "Currency"));
            schema.setChgPremium(dbpool.getString(rs, "ChgPremium"));
            schemas.add(schema);
        }
        rs.close();
    }

    public int getSize() {
        return schemas.size();
    }

    public PrpPitemKindSchema getArr(int index) {
        return (PrpPitemKindSchema) schemas.get(index);
    }
}
