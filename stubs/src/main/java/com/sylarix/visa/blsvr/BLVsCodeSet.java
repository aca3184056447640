package com.sylarix.visa.blsvr;

import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.visa.schema.VsCodeSetSchema;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Stand-in for the visa (certificate) system: which business each visa code serves, read
 * from its table VsCodeSet.
 */
public class BLVsCodeSet {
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
     * Reads the rows of VsCodeSet that the condition iWherePart selects. With iLimitCount > 0, more
     * rows than that is an error (-1003).
     */
    private void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        if (iLimitCount > 0) {
            ResultSet rsCount = dbpool.query(" SELECT COUNT(*) FROM VsCodeSet WHERE " + iWherePart);
            rsCount.next();
            int intCount = rsCount.getInt(1);
            rsCount.close();
            if (intCount > iLimitCount) {
                throw new UserException(-98, -1003, "BLVsCodeSet.query");
            }
        }
        schemas = new Vector();
        ResultSet rs = dbpool.query(" SELECT CertiType FROM VsCodeSet WHERE " + iWherePart);
        while (rs.next()) {
            VsCodeSetSchema schema = new VsCodeSetSchema();
            schema.setCertiType(dbpool.getString(rs, "CertiType"));
            schemas.add(schema);
        }
        rs.close();
    }

    public int getSize() {
        return schemas.size();
    }

    public VsCodeSetSchema getArr(int index) {
        return (VsCodeSetSchema) schemas.get(index);
    }
}
