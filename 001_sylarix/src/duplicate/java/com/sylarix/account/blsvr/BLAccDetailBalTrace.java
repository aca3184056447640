/*
 * Holds AccDetailBalTrace schemas in memory and moves them between the database and the caller.
 * The query methods fill the list from a caller-supplied WHERE condition, setArr, getArr and
 * remove edit it, and save inserts every held schema. Each query first checks the matching row
 * count against a limit, taken from the QUERY_LIMIT_COUNT property or from the caller, and fails
 * rather than load too many rows. Methods taking a DbPool run on the caller's connection and
 * transaction. Those without one open their own pool on the DDCCDATASOURCE data source.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccDetailBalTrace;
import com.sylarix.account.schema.AccDetailBalTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * 账余额变动表
 * AccDetailBalTrace的处理类，提供对外交易的方法接口。
 */
public class BLAccDetailBalTrace {
    /**
     * Shared working list. The query methods and the pool variant of querySum replace it
     * wholesale, while setArr and the own-pool querySum append to it, and save writes whatever it
     * holds at call time.
     */
    private Vector schemas=new Vector();
    /**
     * Swaps in a new empty Vector rather than clearing the old one; the query methods call it
     * before loading so earlier rows never linger.
     */
    public void initArr() throws Exception{
        schemas=new Vector();
    }
    
    /**
     * Appends at the end with no duplicate check, so the same schema added twice is inserted twice
     * by save.
     */
    public void setArr(AccDetailBalTraceSchema iAccDetailBalTraceSchema) throws Exception{
        try{
            schemas.add(iAccDetailBalTraceSchema);
        }catch(Exception e){
            throw e;
        }
    }
    
    /**
     * An index outside 0..getSize()-1 makes Vector.get throw ArrayIndexOutOfBoundsException, which
     * is rethrown unchanged; an element of another type fails the cast with ClassCastException.
     */
    public AccDetailBalTraceSchema getArr(int index) throws Exception{
        AccDetailBalTraceSchema accDetailBalTraceSchema=null;
        try{
            accDetailBalTraceSchema = (AccDetailBalTraceSchema)schemas.get(index);
        }catch(Exception e){
            throw e;
        }
        return accDetailBalTraceSchema;
    }
    
    /**
     * Later elements shift down one place: removing index 1 from three entries moves the old index
     * 2 to index 1, so a forward loop that removes by index skips the element after each removal.
     */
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
    
    /**
     * Uses QUERY_LIMIT_COUNT as the row limit after trimming surrounding spaces; a non-numeric
     * value makes parseInt throw NumberFormatException before any database work.
     */
    public void query(String iWherePart) throws UserException, Exception{
        query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    
    public void query(String iWherePart,int iLimitCount) throws UserException, Exception{
        String strSqlStatement="";
        DBAccDetailBalTrace dbAccDetailBalTrace=new DBAccDetailBalTrace();
        
        // A limit of zero or less disables the check. With a limit of 500, a count of 501 raises
        // UserException(-98, -1003) and the current list is left untouched, because initArr has
        // not yet run.
        if (iLimitCount>0){
            if (dbAccDetailBalTrace.getCount(iWherePart)>iLimitCount){
                throw new UserException(-98, -1003, "BLAccDetailBalTrace.query");
            }
        }
        initArr();
        // The condition is appended verbatim after WHERE, so callers pass only the predicate,
        // without the WHERE keyword.
        strSqlStatement=new StringBuffer(" SELECT * FROM AccDetailBalTrace WHERE ").append(iWherePart).toString();
        schemas=dbAccDetailBalTrace.findByConditions(strSqlStatement);
    }
    
    public void query(DbPool dbpool,String iWherePart) throws UserException, Exception{
        query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    
    /**
     * Same steps as the two-argument query, but the rows are read through the caller's connection.
     */
    public void query(DbPool dbpool,String iWherePart,int iLimitCount) throws UserException, Exception{
        String strSqlStatement="";
        DBAccDetailBalTrace dbAccDetailBalTrace=new DBAccDetailBalTrace();
        
        if (iLimitCount>0){
            if (dbAccDetailBalTrace.getCount(iWherePart)>iLimitCount){
                throw new UserException(-98, -1003, "BLAccDetailBalTrace.query");
            }
        }
        initArr();
        strSqlStatement=new StringBuffer(" SELECT * FROM AccDetailBalTrace WHERE ").append(iWherePart).toString();
        schemas=dbAccDetailBalTrace.findByConditions(dbpool,strSqlStatement);
    }
    
    /**
     * Inserts in list order through the caller's pool without beginning or committing, so the
     * caller owns the transaction; an exception from any insert stops the loop and leaves earlier
     * inserts to the caller's commit or rollback.
     */
    public void save(DbPool dbpool) throws Exception{
        DBAccDetailBalTrace dbAccDetailBalTrace=new DBAccDetailBalTrace();
        int i=0;
        for (i=0;i<schemas.size();i++){
            // One DB object is reused, so setSchema must precede each insert for it to carry the
            // current row's values.
            dbAccDetailBalTrace.setSchema((AccDetailBalTraceSchema)schemas.get(i));
            dbAccDetailBalTrace.insert(dbpool);
        }
    }
    
    /**
     * Wraps save(DbPool) in its own transaction: all held rows commit together or, on any failure,
     * none do, and the pool is closed in every case.
     */
    public void save() throws Exception{
        DbPool dbpool=new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try{
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        }catch(Exception e){
            dbpool.rollbackTransaction();
            throw e;
        }finally{
            dbpool.close();
        }
    }

    public void querySum(String iWherePart) throws UserException, Exception{
        querySum(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    
    /**
     * Counts through getSumCount rather than getCount, then builds the list by hand from a summing
     * query on a pool it opens itself, appending each row with setArr.
     */
    public void querySum(String iWherePart,int iLimitCount) throws UserException, Exception{
        String strSqlStatement="";
        DBAccDetailBalTrace dbAccDetailBalTrace=new DBAccDetailBalTrace();
        
        if (iLimitCount>0){
            if (dbAccDetailBalTrace.getSumCount(iWherePart)>iLimitCount){
                throw new UserException(-98, -1003, "BLAccDetailBalTrace.query");
            }
        }
        initArr();
        // Each SUM is aliased back to its column name so the result set is read by the same names
        // as a plain row.
        strSqlStatement=new StringBuffer(" SELECT ItemCode,YearMonth,Currency,sum(DebitDest) as DebitDest,SUM(DebitSource) AS DebitSource,sum(CreditDest) as CreditDest,SUM(CreditSource) AS CreditSource,sum(BalanceDest) as BalanceDest,SUM(BalanceSource) AS BalanceSource FROM AccDetailBalTrace WHERE ").append(iWherePart).toString();
        DbPool dbpool=new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        AccDetailBalTraceSchema schema=null;
        try{
            ResultSet rs = dbpool.query(strSqlStatement);
            while(rs.next()){
                schema = new AccDetailBalTraceSchema();
                schema.setItemCode(rs.getString("ItemCode"));
                schema.setYearMonth(rs.getString("YearMonth"));
                schema.setCurrency(rs.getString("Currency"));
                // getDouble yields 0 for SQL NULL, so an empty sum is stored as the string 0.0; a
                // sum of 1250.5 becomes 1250.5 through StringBuffer.append(double).
                schema.setDebitSource(new StringBuffer().append(rs.getDouble("DebitSource")).toString());
                schema.setDebitDest(new StringBuffer().append(rs.getDouble("DebitDest")).toString());
                schema.setCreditSource(new StringBuffer().append(rs.getDouble("CreditSource")).toString());
                schema.setCreditDest(new StringBuffer().append(rs.getDouble("CreditDest")).toString());
                schema.setBalanceSource(new StringBuffer().append(rs.getDouble("BalanceSource")).toString());
                schema.setBalanceDest(new StringBuffer().append(rs.getDouble("BalanceDest")).toString());
                setArr(schema);
            }
            rs.close();
            dbpool.close();
        }catch(Exception e){
            throw e;
        }finally{
            dbpool.close();
        }
    }
    
    public void querySum(DbPool dbpool,String iWherePart) throws UserException, Exception{
        querySum(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    
    /**
     * Selects only ItemCode and the three Dest sums; mapping them into schemas is left to
     * findSumByConditions on the caller's pool.
     */
    public void querySum(DbPool dbpool,String iWherePart,int iLimitCount) throws UserException, Exception{
        String strSqlStatement="";
        DBAccDetailBalTrace dbAccDetailBalTrace=new DBAccDetailBalTrace();
        
        if (iLimitCount>0){
            if (dbAccDetailBalTrace.getSumCount(iWherePart)>iLimitCount){
                throw new UserException(-98, -1003, "BLAccDetailBalTrace.query");
            }
        }
        initArr();
        strSqlStatement=new StringBuffer(" SELECT ItemCode,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest,sum(BalanceDest) as BalanceDest "+" FROM AccDetailBalTrace WHERE ").append(iWherePart).toString();
        schemas=dbAccDetailBalTrace.findSumByConditions(dbpool,strSqlStatement);
    }

    /**
     * Empty entry point; running the class does nothing.
     */
    public static void main(String[] args) {

    }

}
