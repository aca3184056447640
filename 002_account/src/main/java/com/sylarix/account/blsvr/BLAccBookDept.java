/*
 * Keeps a list of account-book department records read from the AccBookDept table and can insert
 * them back. query replaces the list with the data-access object's result after an optional
 * row-count check against QUERY_LIMIT_COUNT. setArr, getArr and remove edit the list directly, and
 * save inserts each entry in order. Overloads without a DbPool open one on DDCCDATASOURCE
 * themselves, and save() also wraps its inserts in a single transaction.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBookDept;
import com.sylarix.account.schema.AccBookDeptSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccBookDept {
    /**
     * Shared working list, a raw Vector whose entries are cast to AccBookDeptSchema on read; query
     * replaces the reference.
     */
    private Vector schemas = new Vector();

    public BLAccBookDept() {
    }

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public void setArr(AccBookDeptSchema iAccBookDeptSchema) throws
            Exception {
        try {
            schemas.add(iAccBookDeptSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Out-of-range indexes throw ArrayIndexOutOfBoundsException from the Vector unchanged.
     */
    public AccBookDeptSchema getArr(int index) throws Exception {
        AccBookDeptSchema accBookDeptSchema = null;
        try {
            accBookDeptSchema = (AccBookDeptSchema) schemas.get(index);
        } catch (Exception e) {
            throw e;
        }
        return accBookDeptSchema;
    }

    public void remove(int index) throws Exception {
        try {
            schemas.remove(index);
        } catch (Exception e) {
            throw e;
        }
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    /**
     * A non-numeric QUERY_LIMIT_COUNT fails in parseInt before the database is touched.
     */
    public void query(String iWherePart) throws UserException, Exception {
        query(iWherePart,
                Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * A limit above zero first counts the rows matching iWherePart. More than the limit, for
     * example 101 rows against a limit of 100, throws UserException -98/-1003 and keeps the old
     * list. A limit of zero or less loads every match.
     */
    public void query(String iWherePart, int iLimitCount) throws UserException,
            Exception {

        String strSqlStatement = "";
        DBAccBookDept dbAccBookDept = new DBAccBookDept();

        if (iLimitCount > 0) {
            if (dbAccBookDept.getCount(iWherePart) > iLimitCount) {
                throw new UserException( -98, -1003, "BLAccBookDept.query");
            }
        }

        initArr();
        strSqlStatement = " SELECT * FROM AccBookDept WHERE " + iWherePart;
        this.schemas = dbAccBookDept.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
        query(dbpool, iWherePart,
                Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * Same rule as above, but the select uses the caller's pool while the count is made without
     * it.
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException,
            Exception {

        String strSqlStatement = "";
        DBAccBookDept dbAccBookDept = new DBAccBookDept();

        if (iLimitCount > 0) {
            if (dbAccBookDept.getCount(iWherePart) > iLimitCount) {
                throw new UserException( -98, -1003, "BLAccBookDept.query");
            }
        }

        initArr();
        strSqlStatement = " SELECT * FROM AccBookDept WHERE " + iWherePart;
        this.schemas = dbAccBookDept.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * The caller owns the pool and its transaction. A failing insert stops the loop, and the
     * earlier rows remain pending in that transaction.
     */
    public void save(DbPool dbpool) throws Exception {
        DBAccBookDept dbAccBookDept = new DBAccBookDept();
        int i = 0;
        for (i = 0; i < this.schemas.size(); i++) {
            dbAccBookDept.setSchema( (AccBookDeptSchema) schemas.get(i));
            dbAccBookDept.insert(dbpool);
        }
    }

    /**
     * Commits all inserts together, or rolls them all back and rethrows; the pool is closed either
     * way.
     */
    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    public static void main(String[] args) {

    }
}
