package com.sylarix.utiall.blsvr;

import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utiall.dbsvr.DBPrpDuser;
import com.sylarix.utiall.schema.PrpDuserSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Stand-in for the common-data system (utiall): staff of its table PrpDuser. query fills a
 * list of PrpDuserSchema; translateCode gives a user's name.
 */
public class BLPrpDuser {
    private Vector schemas = new Vector();

    public PrpDuserSchema getArr(int iIndex) throws Exception {
        return (PrpDuserSchema) schemas.get(iIndex);
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    /** Reads the users that the where-part selects; more than iLimitCount (when above 0) is an error. */
    public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            if (iLimitCount > 0) {
                ResultSet rs = dbpool.query("SELECT COUNT(*) FROM PrpDuser WHERE "
                        + SqlUtils.getWherePartForGetCount(iWherePart));
                rs.next();
                int intCount = rs.getInt(1);
                rs.close();
                if (intCount > iLimitCount) {
                    throw new UserException(-98, -1003, "BLPrpDuser.query");
                }
            }
            schemas = new DBPrpDuser().findByConditions(dbpool, "SELECT * FROM PrpDuser WHERE " + iWherePart);
        } finally {
            dbpool.close();
        }
    }

    /** The user's name: UserName when isChinese, else UserEName; "" for an unknown code. */
    public String translateCode(String iUserCode, boolean isChinese) throws Exception {
        DBPrpDuser dbPrpDuser = new DBPrpDuser();
        if (dbPrpDuser.getInfo(iUserCode) != 0) {
            return "";
        }
        return isChinese ? dbPrpDuser.getUserName() : dbPrpDuser.getUserEName();
    }
}
