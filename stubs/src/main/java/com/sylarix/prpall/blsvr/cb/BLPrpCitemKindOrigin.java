package com.sylarix.prpall.blsvr.cb;

import com.sylarix.prpall.schema.PrpCitemKindOriginSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Stand-in for the policy and claims system (prpall): the insured kinds of policies as first issued,
 * read from its table PrpCitemKindOrigin.
 */
public class BLPrpCitemKindOrigin {
    private Vector schemas = new Vector();

    /**
     * Reads the rows of PrpCitemKindOrigin that the condition iWherePart selects. With iLimitCount > 0, more
     * rows than that is an error (-1003).
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        if (iLimitCount > 0) {
            ResultSet rsCount = dbpool.query(" SELECT COUNT(*) FROM PrpCitemKindOrigin WHERE " + iWherePart);
            rsCount.next();
            int intCount = rsCount.getInt(1);
            rsCount.close();
            if (intCount > iLimitCount) {
                throw new UserException(-98, -1003, "BLPrpCitemKindOrigin.query");
            }
        }
        schemas = new Vector();
        ResultSet rs = dbpool.query(" SELECT KindCode, Currency, Premium FROM PrpCitemKindOrigin WHERE " + iWherePart);
        while (rs.next()) {
            PrpCitemKindOriginSchema schema = new PrpCitemKindOriginSchema();
            schema.setKindCode(dbpool.getString(rs, "KindCode"));
            schema.setCurrency(dbpool.getString(rs, "Currency"));
            schema.setPremium(dbpool.getString(rs, "Premium"));
            schemas.add(schema);
        }
        rs.close();
    }

    public int getSize() {
        return schemas.size();
    }

    public PrpCitemKindOriginSchema getArr(int index) {
        return (PrpCitemKindOriginSchema) schemas.get(index);
    }
}
