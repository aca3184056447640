/*
 * Holds AccSubVoucherDix rows in memory. setArr appends a row, query replaces the whole list with
 * rows read from the table, and save inserts every held row through DBAccSubVoucherDix on the
 * caller's pool.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccSubVoucherDix;
import com.sylarix.account.schema.AccSubVoucherDixSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * AccSubVoucherDix（抵充分摊流水）的集合操作类
 */
public class BLAccSubVoucherDix {
    /**
     * Starts empty; query swaps in the vector that findByConditions returns rather than adding to
     * this one.
     */
    private Vector schemas = new Vector();

    public void setArr(AccSubVoucherDixSchema iAccSubVoucherDixSchema) throws Exception {
        schemas.add(iAccSubVoucherDixSchema);
    }

    public AccSubVoucherDixSchema getArr(int index) throws Exception {
        return (AccSubVoucherDixSchema) schemas.get(index);
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount)
            throws UserException, Exception {
        String strSqlStatement = "";
        DBAccSubVoucherDix dbAccSubVoucherDix = new DBAccSubVoucherDix();
        // A limit of zero or less skips the count. With a limit of 500, 501 matching rows throw
        // before any row is read, while 500 go on.
        if ((iLimitCount > 0)
                && (dbAccSubVoucherDix.getCount(iWherePart) > iLimitCount)) {
            throw new UserException(-98, -1003, "BLAccSubVoucherDix.query");
        }
        strSqlStatement = " SELECT * FROM AccSubVoucherDix WHERE " + iWherePart;
        schemas = dbAccSubVoucherDix.findByConditions(dbpool, strSqlStatement);
    }

    public void save(DbPool dbpool) throws Exception {
        DBAccSubVoucherDix dbAccSubVoucherDix = new DBAccSubVoucherDix();
        // One DB object is reused for every row: setSchema loads each held row in turn before its
        // insert, in list order.
        for (int i = 0; i < schemas.size(); i++) {
            dbAccSubVoucherDix.setSchema((AccSubVoucherDixSchema) schemas.get(i));
            dbAccSubVoucherDix.insert(dbpool);
        }
    }
}
