package com.sylarix.prpall.blsvr.lp;

import com.sylarix.prpall.schema.PrpLchargeSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Stand-in for the policy and claims system (prpall): the charges (claim expenses) of compensations, read
 * from its table PrpLcharge.
 */
public class BLPrpLcharge {
    private Vector schemas = new Vector();

    /**
     * Reads the rows of PrpLcharge that the condition iWherePart selects. With iLimitCount > 0, more
     * rows than that is an error (-1003).
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        if (iLimitCount > 0) {
            ResultSet rsCount = dbpool.query(" SELECT COUNT(*) FROM PrpLcharge WHERE " + iWherePart);
            rsCount.next();
            int intCount = rsCount.getInt(1);
            rsCount.close();
            if (intCount > iLimitCount) {
                throw new UserException(-98, -1003, "BLPrpLcharge.query");
            }
        }
        schemas = new Vector();
        ResultSet rs = dbpool.query(" SELECT KindCode, Currency, SumRealPay FROM PrpLcharge WHERE " + iWherePart);
        while (rs.next()) {
            PrpLchargeSchema schema = new PrpLchargeSchema();
            schema.setKindCode(dbpool.getString(rs, "KindCode"));
            schema.setCurrency(dbpool.getString(rs, "Currency"));
            schema.setSumRealPay(dbpool.getString(rs, "SumRealPay"));
            schemas.add(schema);
        }
        rs.close();
    }

    public int getSize() {
        return schemas.size();
    }

    public PrpLchargeSchema getArr(int index) {
        return (PrpLchargeSchema) schemas.get(index);
    }
}
