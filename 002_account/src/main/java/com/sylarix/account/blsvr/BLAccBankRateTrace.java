/*
 * Holds a list of bank rate trace records for the AccBankRateTrace table. query loads it from a
 * caller-written WHERE fragment, setArr appends, and save inserts every held record through
 * DBAccBankRateTrace. The pool-taking save runs in the caller's transaction; the no-argument save
 * opens the DDCCDATASOURCE pool, commits once after all inserts, rolls back on any exception and
 * closes the pool. Unlike the rate and book classes it has no update path, so records are only
 * added.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBankRateTrace;
import com.sylarix.account.schema.AccBankRateTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccBankRateTrace {
    /**
     * Each query swaps in a new Vector, so records added with setArr before a query are dropped.
     */
    private Vector schemas = new Vector();

    public BLAccBankRateTrace() {
    }

    public void initArr() throws Exception {
        schemas = new Vector();

    }

    public void setArr(AccBankRateTraceSchema iAccBankRateTraceSchema) throws Exception {
        try {
            schemas.add(iAccBankRateTraceSchema);
        } catch (Exception ex) {
            throw ex;
        }

    }

    public AccBankRateTraceSchema getArr(int index) throws Exception {
        AccBankRateTraceSchema accBankRateTraceSchema = null;
        try {
            accBankRateTraceSchema = (AccBankRateTraceSchema)schemas.get(index);

        } catch (Exception ex) {
            throw ex;
        }
        return accBankRateTraceSchema;

    }

    public void remove(int index) throws Exception {
        try {
            schemas.remove(index);

        } catch (Exception ex) {
            throw ex;
        }
    }

    public int getSize() throws Exception {
        return schemas.size();

    }

    public void query(String iWherePart) throws UserException, Exception {
        // The default cap is parsed from QUERY_LIMIT_COUNT; a non-numeric value throws before any
        // database call.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));

    }

    /**
    * 按用户指定的查询条件把满足条件的记录放入内存
    * 如果iLimitCount>0且满足条件的记录数超过iLimitCount，则抛出异常
    */
    public void query(String iWherePart, int iLimitCount) throws
           UserException, Exception {
       String strSqlStatement = "";
       DBAccBankRateTrace dbAccBankRateTrace = new DBAccBankRateTrace();
       if (iLimitCount > 0) {
           // Counting happens only for a positive cap. Example: cap 200 and 201 matching rows
           // throws -1003 and keeps the old list, while 200 rows load normally.
           if (dbAccBankRateTrace.getCount(iWherePart) > iLimitCount) {
               throw new UserException(-98, -1003,
                                   "BLAccBankRateTrace.query");
           }
       }
       initArr();
       // The fragment is concatenated as given, so its quoting is up to the caller.
       strSqlStatement = " SELECT * FROM AccBankRateTrace WHERE " + iWherePart;
       schemas = dbAccBankRateTrace.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart) throws
           UserException, Exception {
       query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));

    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws
           UserException, Exception {
       String strSqlStatement = "";
       DBAccBankRateTrace dbAccBankRateTrace = new DBAccBankRateTrace();
       if (iLimitCount > 0) {
           if (dbAccBankRateTrace.getCount(iWherePart) > iLimitCount) {
               throw new UserException(-98, -1003,
                                   "BLAccBankRateTrace.query");
           }
       }
       initArr();
       strSqlStatement = " SELECT * FROM AccBankRateTrace WHERE " + iWherePart;
       schemas = dbAccBankRateTrace.findByConditions(dbpool, strSqlStatement);
    }

    public void save(DbPool dbpool) throws Exception {
       DBAccBankRateTrace dbAccBankAccount = new DBAccBankRateTrace();
       int i = 0;

       // Inserts each held record in order with one reused DB object; the caller's transaction
       // decides whether they stick.
       for (i = 0; i < schemas.size(); i++) {
           dbAccBankAccount.setSchema( (AccBankRateTraceSchema) schemas.get(i));
           dbAccBankAccount.insert(dbpool);

       }
    }

    public void save() throws Exception {
       DbPool dbpool = new DbPool();
       dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

       try {
           // A single commit after the loop makes the inserts all-or-nothing; any failure rolls
           // them all back before the pool is closed.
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
