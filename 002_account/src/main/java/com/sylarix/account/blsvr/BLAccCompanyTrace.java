/*
 * Loads and inserts AccCompanyTrace rows, the history of how companies are assigned to accounting
 * levels, through a list of AccCompanyTraceSchema objects held in memory. query replaces the list
 * with the rows that match a caller-supplied WHERE condition, after checking the match count
 * against a limit, and save inserts every held row, either in the caller's DbPool transaction or
 * in its own transaction on DDCCDATASOURCE.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccCompanyTrace;
import com.sylarix.account.schema.AccCompanyTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * 三级机构与核算单位层级划分历史记录
 */
public class BLAccCompanyTrace {
    /**
     * Rows held between calls; each query replaces this reference with its result list.
     */
    private Vector schemas = new Vector();


    public BLAccCompanyTrace() {

    }

    /**
     * Drops every held row by swapping in an empty Vector.
     */
    public void initArr() throws Exception {
        schemas = new Vector();
    }

    /**
     * Appends without a duplicate check, so a schema added twice is inserted twice.
     */
    public void setArr(AccCompanyTraceSchema iAccCompanyTraceSchema)
            throws Exception {
        try {
            schemas.add(iAccCompanyTraceSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * An out-of-range index raises ArrayIndexOutOfBoundsException from Vector.get, rethrown
     * unchanged.
     */
    public AccCompanyTraceSchema getArr(int index) throws Exception {
        AccCompanyTraceSchema accCompanyTraceSchema = null;
        try {
            accCompanyTraceSchema = (AccCompanyTraceSchema) schemas.get(index);
        } catch (Exception e) {
            throw e;
        }
        return accCompanyTraceSchema;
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

    public void query(String iWherePart) throws UserException, Exception {
        // The limit is trimmed because parseInt rejects surrounding whitespace.
        query(iWherePart, Integer.parseInt(SysConst.getProperty(
                                         "QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * iWherePart is appended verbatim after WHERE; a limit of zero or less skips the count, and
     * with a limit of 500 and 501 matches the exception is thrown before any rows load.
     */
    public void query(String iWherePart, int iLimitCount)
                      throws UserException, Exception {
        String strSqlStatement = "";

        DBAccCompanyTrace dbAccCompanyTrace = new DBAccCompanyTrace();

        if ((iLimitCount > 0) &&
            (dbAccCompanyTrace.getCount(iWherePart) > iLimitCount)) {
                   throw new UserException(-98,
                                        -1003,
                                        "BLAccCompanyTrace.query");
        }

        // Clearing first leaves the list empty, not stale, if the select throws.
        initArr();
        strSqlStatement = " SELECT * FROM AccCompanyTrace WHERE " + iWherePart;

        schemas = dbAccCompanyTrace.findByConditions(strSqlStatement);

    }

    public void query(DbPool dbpool, String iWherePart)
                      throws UserException, Exception {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount)
                      throws UserException, Exception {
        String strSqlStatement = "";

        DBAccCompanyTrace dbAccCompanyTrace = new DBAccCompanyTrace();

        // The count runs without dbpool; only the select uses the caller's connection.
        if ((iLimitCount > 0) &&
            (dbAccCompanyTrace.getCount(iWherePart) > iLimitCount)) {
            throw new UserException(-98,
                                    -1003,
                                    "BLAccCompanyTrace.query");
        }

        initArr();
        strSqlStatement = " SELECT * FROM AccCompanyTrace WHERE " + iWherePart;
        schemas = dbAccCompanyTrace.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * One DB object is reused, with setSchema loading each held row before its insert; the caller
     * commits.
     */
    public void save(DbPool dbpool) throws Exception {
        DBAccCompanyTrace dbAccCompanyTrace = new DBAccCompanyTrace();
        int i = 0;

        for (i = 0; i < schemas.size(); i++) {
            dbAccCompanyTrace.setSchema( (AccCompanyTraceSchema) schemas.get(i));
            dbAccCompanyTrace.insert(dbpool);
        }
    }

    public void save() throws Exception {
        // The commit follows the whole loop, so one failing insert rolls back the rows inserted
        // before it.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            // If an exception occurs, rollback; the db is closed in finally.
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }

    }

    public static void main(String[] args) {
    }
}
