/*
 * Holds a list of AccGlobalVarSchema rows in memory. The list is filled from the AccGlobalVar
 * table and written back as inserts. Callers either add rows with setArr or replace the list with
 * query, whose where part is appended after WHERE. The short query forms read their row cap from
 * the QUERY_LIMIT_COUNT property. save(DbPool) inserts each row inside a transaction the caller
 * has already opened, while save() opens its own pool on DDCCDATASOURCE and wraps all inserts in
 * one transaction.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccGlobalVar;
import com.sylarix.account.schema.AccGlobalVarSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccGlobalVar {
    /**
     * Shared by all methods; query swaps this reference for the vector returned by
     * findByConditions instead of appending to it.
     */
    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public void setArr(AccGlobalVarSchema iAccGlobalVarSchema) throws Exception {
        try {
            schemas.add(iAccGlobalVarSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    //根据index来获取BLAccGlobalVar中的对象AccGlobalVarSchema
    public AccGlobalVarSchema getArr(int index) throws Exception {
        AccGlobalVarSchema oAccGlobalVarSchema = null;

        try {
            oAccGlobalVarSchema = (AccGlobalVarSchema) schemas.get(index);
        } catch (Exception e) {
            throw e;
        }
        return oAccGlobalVarSchema;
    }

    //移除BLAccGlobalVar中的对象AccGlobalVarSchema
    public void remove(int index) throws Exception {
        try {
            schemas.remove(index);
        } catch (Exception e) {
            throw e;
        }

    }

    //获取schemas的Size
    public int getSize() throws Exception {
        return schemas.size();
    }

    public void query(String iWherePart) throws UserException, Exception {
        // A non-numeric QUERY_LIMIT_COUNT value makes parseInt throw before any database access.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccGlobalVar dbAccGlobalVar = new DBAccGlobalVar();

        // A limit of zero or less skips the count. With limit 500 and 600 matching rows,
        // UserException(-98, -1003) is thrown before initArr runs, so the rows already held stay
        // in place.
        if (iLimitCount > 0 && dbAccGlobalVar.getCount(iWherePart) > iLimitCount)
            throw new UserException(-98, -1003, "BLAccGlobalVar.query");

        this.initArr();
        strSqlStatement = " SELECT * FROM AccGlobalVar WHERE " + iWherePart;

        schemas = dbAccGlobalVar.findByConditions(strSqlStatement);

    }

    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccGlobalVar dbAccGlobalVar = new DBAccGlobalVar();

        if (iLimitCount > 0 && dbAccGlobalVar.getCount(iWherePart) > iLimitCount)
            throw new UserException(-98, -1003, "BLAccGlobalVar.query");

        this.initArr();
        strSqlStatement = " SELECT * FROM AccGlobalVar WHERE " + iWherePart;

        schemas = dbAccGlobalVar.findByConditions(dbpool, strSqlStatement);

    }

    /**
     * 保存当前BLAccGlobalVar中所有schema，调用此方法前先执行起事务。
     */
    public void save(DbPool dbpool) throws Exception {
        DBAccGlobalVar dbAccGlobalVar = new DBAccGlobalVar();
        int i = 0;

        // One DB object is reused: each pass sets the next schema and inserts it. A failure midway
        // leaves the earlier inserts to the caller's transaction.
        for (i = 0; i < schemas.size(); i++) {
            dbAccGlobalVar.setSchema((AccGlobalVarSchema) schemas.get(i));
            dbAccGlobalVar.insert(dbpool);
        }

    }

    /**
     * 保存当前BLAccGlobalVar中所有schema，本方法已开启/提交/回滚事务。
     */
    public void save() throws Exception {

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            // Rolling back before rethrowing undoes every insert save(dbpool) already made, and
            // close in finally releases the pool on success and on failure.
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    public static void main(String[] args) {
    }

}
