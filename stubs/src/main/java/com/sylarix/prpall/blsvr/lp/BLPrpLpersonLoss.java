package com.sylarix.prpall.blsvr.lp;

import com.sylarix.prpall.schema.PrpLpersonLossSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Stand-in for the policy and claims system (prpall): the personal-injury losses of compensations, read
 * from its table PrpLpersonLoss.
 */
public class BLPrpLpersonLoss {
    private Vector schemas = new Vector();

    /**
     * Reads the rows of PrpLpersonLoss that the condition iWherePart selects. With iLimitCount > 0, more
     * rows than that is an error (-1003).
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        if (iLimitCount > 0) {
            ResultSet rsCount = dbpool.query(" SELECT COUNT(*) FROM PrpLpersonLoss WHERE " + iWherePart);
            rsCount.next();
            int intCount = rsCount.getInt(1);
            rsCount.close();
            if (intCount > iLimitCount) {
                throw new UserException(-98, -1003, "BLPrpLpersonLoss.query");
            }
        }
        schemas = new Vector();
        ResultSet rs = dbpool.query(" SELECT KindCode, Currency4, SumRealPay FROM PrpLpersonLoss WHERE " + iWherePart);
        while (rs.next()) {
            PrpLpersonLossSchema schema = new PrpLpersonLossSchema();
            schema.setKindCode(dbpool.getString(rs, "KindCode"));
            schema.setCurrency4(dbpool.getString(rs, "Currency4"));
            schema.setSumRealPay(dbpool.getString(rs, "SumRealPay"));
            schemas.add(schema);
        }
        rs.close();
    }

    public int getSize() {
        return schemas.size();
    }

    public PrpLpersonLossSchema getArr(int index) {
        return (PrpLpersonLossSchema) schemas.get(index);
    }
}
