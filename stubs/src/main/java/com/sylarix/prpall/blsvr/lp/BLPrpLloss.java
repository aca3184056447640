package com.sylarix.prpall.blsvr.lp;

import com.sylarix.prpall.schema.PrpLlossSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Stand-in for the policy and claims system (prpall): the losses of compensations (claim settlements), read
 * from its table PrpLloss.
 */
public class BLPrpLloss {
    private Vector schemas = new Vector();

    /**
     * Reads the rows of PrpLloss that the condition iWherePart selects. With iLimitCount > 0, more
     * rows than that is an error (-1003).
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        if (iLimitCount > 0) {
            ResultSet rsCount = dbpool.query(" SELECT COUNT(*) FROM PrpLloss WHERE " + iWherePart);
            rsCount.next();
            int intCount = rsCount.getInt(1);
            rsCount.close();
            if (intCount > iLimitCount) {
                throw new UserException(-98, -1003, "BLPrpLloss.query");
            }
        }
        schemas = new Vector();
        ResultSet rs = dbpool.query(" SELECT KindCode, Currency, SumRealPay FROM PrpLloss WHERE " + iWherePart);
        while (rs.next()) {
            PrpLlossSchema schema = new PrpLlossSchema();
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

    public PrpLlossSchema getArr(int index) {
        return (PrpLlossSchema) schemas.get(index);
    }
}
