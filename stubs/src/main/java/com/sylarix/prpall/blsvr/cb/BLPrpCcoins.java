package com.sylarix.prpall.blsvr.cb;

import com.sylarix.prpall.schema.PrpCcoinsSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Stand-in for the policy and claims system (prpall): the co-insurers' shares of policies, read from its
 * table PrpCcoins (CoinsRate in percent).
 */
public class BLPrpCcoins {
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
     * Reads the rows of PrpCcoins that the condition iWherePart selects. With iLimitCount > 0, more
     * rows than that is an error (-1003).
     */
    private void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        if (iLimitCount > 0) {
            ResultSet rsCount = dbpool.query(" SELECT COUNT(*) FROM PrpCcoins WHERE " + iWherePart);
            rsCount.next();
            int intCount = rsCount.getInt(1);
            rsCount.close();
            if (intCount > iLimitCount) {
                throw new UserException(-98, -1003, "BLPrpCcoins.query");
            }
        }
        schemas = new Vector();
        ResultSet rs = dbpool.query(" SELECT CoinsRate FROM PrpCcoins WHERE " + iWherePart);
        while (rs.next()) {
            PrpCcoinsSchema schema = new PrpCcoinsSchema();
            schema.setCoinsRate(dbpool.getString(rs, "CoinsRate"));
            schemas.add(schema);
        }
        rs.close();
    }

    public PrpCcoinsSchema getArr(int index) {
        return (PrpCcoinsSchema) schemas.get(index);
    }
}
