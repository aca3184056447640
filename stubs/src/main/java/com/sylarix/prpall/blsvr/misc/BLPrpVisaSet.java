package com.sylarix.prpall.blsvr.misc;

import com.sylarix.prpall.schema.PrpVisaSetSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Stand-in for the policy and claims system (prpall): which business each visa (certificate) code serves,
 * read from its table PrpVisaSet.
 */
public class BLPrpVisaSet {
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
     * Reads the rows of PrpVisaSet that the condition iWherePart selects. With iLimitCount > 0, more
     * rows than that is an error (-1003).
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        if (iLimitCount > 0) {
            ResultSet rsCount = dbpool.query(" SELECT COUNT(*) FROM PrpVisaSet WHERE " + iWherePart);
            rsCount.next();
            int intCount = rsCount.getInt(1);
            rsCount.close();
            if (intCount > iLimitCount) {
                throw new UserException(-98, -1003, "BLPrpVisaSet.query");
            }
        }
        schemas = new Vector();
        ResultSet rs = dbpool.query(" SELECT CertiType FROM PrpVisaSet WHERE " + iWherePart);
        while (rs.next()) {
            PrpVisaSetSchema schema = new PrpVisaSetSchema();
            schema.setCertiType(dbpool.getString(rs, "CertiType"));
            schemas.add(schema);
        }
        rs.close();
    }

    public int getSize() {
        return schemas.size();
    }

    public PrpVisaSetSchema getArr(int index) {
        return (PrpVisaSetSchema) schemas.get(index);
    }
}
