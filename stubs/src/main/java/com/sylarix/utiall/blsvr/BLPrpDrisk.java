package com.sylarix.utiall.blsvr;

import com.sylarix.utiall.dbsvr.DBPrpDrisk;
import com.sylarix.utiall.schema.PrpDriskSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.util.Vector;

/**
 * Stand-in for the common-data system (utiall): risks (insurance products) of its table
 * PrpDrisk. query fills a list of PrpDriskSchema.
 */
public class BLPrpDrisk {
    private Vector schemas = new Vector();

    public PrpDriskSchema getArr(int iIndex) throws Exception {
        return (PrpDriskSchema) schemas.get(iIndex);
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    /** Reads the risks that the where-part selects (it may end in an ORDER BY). */
    public void query(String iWherePart) throws Exception {
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            schemas = new DBPrpDrisk().findByConditions(dbpool, "SELECT * FROM PrpDrisk WHERE " + iWherePart);
        } finally {
            dbpool.close();
        }
    }
}
