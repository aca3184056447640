/*
 * Holds a list of AccMainVouTraceSchema rows in memory. Callers fill it with setArr, or load it
 * from the AccMainVouTrace table by query, then read it, trim it or write it back. Each query
 * first asks DBAccMainVouTrace for a row count and throws UserException if a positive limit is
 * exceeded. The overloads that take no limit read it from the QUERY_LIMIT_COUNT property.
 * save(DbPool) inserts every held row on the caller's pool, while save() opens its own pool and
 * runs the inserts in one transaction.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccMainVouTrace;
import com.sylarix.account.schema.AccMainVouTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccMainVouTrace{
    /**
     * Every query replaces this vector with the list DBAccMainVouTrace returns, so rows added
     * earlier with setArr are dropped.
     */
    private Vector schemas = new Vector();
    public void initArr() throws Exception{
        try{
            schemas = new Vector();
        }catch(Exception e){
            throw e;
        }
    }
    public void setArr(AccMainVouTraceSchema iAccMainVouTraceSchema) throws Exception{
        try{
            schemas.add(iAccMainVouTraceSchema);
        }catch(Exception e){
            throw e;
        }
    }

    public AccMainVouTraceSchema getArr(int index) throws Exception{
        AccMainVouTraceSchema accMainVouTraceSchema = null;
        try{
            // The cast is unchecked, and an out-of-range index throws from Vector.get and reaches
            // the caller unchanged.
            accMainVouTraceSchema = (AccMainVouTraceSchema)schemas.get(index);
            return accMainVouTraceSchema;
        }catch(Exception e){
            throw e;
        }
    }

    public void remove(int index) throws Exception{
        try{
            schemas.remove(index);
        }catch(Exception e){
            throw e;
        }
    }

    public int getSize() throws Exception{
        return schemas.size();
    }

    public void query(String iWherePart) throws UserException, Exception{
        // The property is trimmed and parsed on every call, so a non-numeric QUERY_LIMIT_COUNT
        // makes parseInt throw before any database work.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    public void query(String iWherePart, int iLimitCount) throws UserException, Exception{
        String strSqlStatement = "";
        DBAccMainVouTrace dbAccMainVouTrace = new DBAccMainVouTrace();
        // A limit of zero or less skips the count. With a limit of 500, 501 matching rows throw
        // and 500 rows pass. Because the throw comes before initArr, the held rows stay as they
        // were.
        if (iLimitCount > 0 && dbAccMainVouTrace.getCount(iWherePart) > iLimitCount)
            throw new UserException(-98, -1003, "BLAccMainVouTrace.query");
        initArr();
        // iWherePart is pasted after WHERE as raw SQL text, so it must be a full condition without
        // the WHERE keyword.
        strSqlStatement = " SELECT * FROM AccMainVouTrace WHERE " + iWherePart;
        schemas = dbAccMainVouTrace.findByConditions(strSqlStatement);

    }
    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception{
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception{
        String strSqlStatement = "";
        DBAccMainVouTrace dbAccMainVouTrace = new DBAccMainVouTrace();
        // The count goes through getCount without dbpool, so only the fetch below uses the
        // caller's pool.
        if (iLimitCount > 0 && dbAccMainVouTrace.getCount(iWherePart) > iLimitCount)
            throw new UserException(-98, -1003, "BLAccMainVouTrace.query");        
        initArr();
        strSqlStatement = " SELECT * FROM AccMainVouTrace WHERE " + iWherePart;
        schemas = dbAccMainVouTrace.findByConditions(dbpool, strSqlStatement);
    }

    public void save(DbPool dbpool) throws Exception{
        DBAccMainVouTrace dbAccMainVouTrace = new DBAccMainVouTrace();
        int i = 0;
        // Inserts run in list order. The first failing insert stops the loop, and what happens to
        // the earlier inserts is left to whoever owns the transaction on dbpool.
        for(i = 0; i < schemas.size(); i++){
            dbAccMainVouTrace.setSchema((AccMainVouTraceSchema)schemas.get(i));
            dbAccMainVouTrace.insert(dbpool);
        }
    }
    public void save() throws Exception{
    	DbPool dbpool = new DbPool();
    	// The data source name comes from the DDCCDATASOURCE property. open runs before the try,
    	// so a failure there skips the rollback and close below.
    	dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try{
        	dbpool.beginTransaction();
        	save(dbpool);
        	dbpool.commitTransaction();
        }catch(Exception e){
        	// Every insert from this save is undone before the original exception is rethrown.
        	dbpool.rollbackTransaction();
        	throw e;
        } finally{
        	dbpool.close();
        }
    }

    public static void main(String[] args){

    }
}
