/*
 * Keeps an in-memory list of AccAccountTraceSchema rows and writes that list to AccAccountTrace as
 * inserts. Callers fill the list by hand or load it with a WHERE-clause query. A query first
 * checks the matching row count against a limit, then replaces the whole list with what
 * DBAccAccountTrace returns. save inserts every held row in list order, either inside a caller's
 * pool or in a transaction of its own.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccAccountTrace;
import com.sylarix.account.schema.AccAccountTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccAccountTrace {
    /**
     * save writes whatever the latest query or setArr calls left in this list.
     */
    private Vector schemas = new Vector();
    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public void setArr(AccAccountTraceSchema iAccAccountTraceSchema) throws Exception {
        try{
            schemas.add (iAccAccountTraceSchema);
        }catch(Exception ex){
            throw ex;
        }
    }

    /**
     * A bad index throws from Vector.get, and the catch only rethrows it unchanged.
     */
    public AccAccountTraceSchema getArr(int index) throws Exception {
        AccAccountTraceSchema accAccountTraceSchema = null;
        try{
            accAccountTraceSchema = (AccAccountTraceSchema)schemas.get (index);
        }catch(Exception ex){
            throw ex;
        }
        return accAccountTraceSchema;
    }

    public void remove(int index) throws Exception {
        try{
            schemas.remove(index);
        }catch(Exception ex){
            throw ex;
        }
    }

    public int getSize() throws Exception {
            return schemas.size();

    }

     public void query(String iWherePart) throws UserException,Exception{
        // The limit is the trimmed QUERY_LIMIT_COUNT property, and a missing or non-numeric value
        // throws before any database work.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount)throws UserException, Exception {
        String strSqlStatement = "";
        int count = 0;
        DBAccAccountTrace dbAccAccountTrace = new DBAccAccountTrace();
        // A limit of zero or below skips the count. Example: with a limit of 500 and 501 matching
        // rows this throws before initArr, so the list held before the call is kept.
        if (iLimitCount > 0) {
            count = dbAccAccountTrace.getCount(iWherePart);
            if (count > iLimitCount) {
                throw new UserException(-98,
                                        -1003,"BLAccAccountTrace.query");
            }
        }

        initArr();
        // iWherePart is appended as raw SQL after WHERE, so it must be a complete condition. An
        // empty string leaves a bare WHERE.
        strSqlStatement = " SELECT * FROM AccAccountTrace WHERE " + iWherePart;
        schemas = dbAccAccountTrace.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException,Exception{
        query(dbpool , iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    public void query(DbPool dbpool, String iWherePart, int iLimitCount)throws UserException, Exception {
       String strSqlStatement = "";
        int count = 0;
        DBAccAccountTrace dbAccAccountTrace = new  DBAccAccountTrace ();
        if (iLimitCount > 0) {
            count = dbAccAccountTrace.getCount(iWherePart);
            if (count > iLimitCount) {
                throw new UserException(-98,
                                        -1003,"BLAccAccountTrace.query");
            }
        }

        initArr();
        strSqlStatement = " SELECT * FROM AccAccountTrace WHERE " + iWherePart;
        schemas = dbAccAccountTrace.findByConditions(dbpool, strSqlStatement);
    }

    public void save(DbPool dbpool) throws Exception {
        DBAccAccountTrace dbAccAccountTrace = new  DBAccAccountTrace ();
        int i = 0;
        // One DBAccAccountTrace is reused for every row, and commit or rollback is left to whoever
        // owns dbpool.
        for (i = 0; i < schemas.size(); i++) {
            dbAccAccountTrace.setSchema((AccAccountTraceSchema)schemas.get (i));
            dbAccAccountTrace.insert(dbpool);
        }
    }
     public void save() throws Exception {
      DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // All inserts share one transaction, so a failure rolls back every row. The pool is
            // closed on both paths.
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            throw ex;
        } finally {
            dbpool.close();
        }
    }
     public static void main(String[] args) {

    }

}
