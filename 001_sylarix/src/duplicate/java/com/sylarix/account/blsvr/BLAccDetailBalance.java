/*
 * Keeps a list of AccDetailBalance schemas that the query methods load, the caller edits by index
 * and save inserts. Each load first compares a row count with a limit and throws UserException
 * when it is exceeded. querySum loads per-column sums, and queryHis pulls rows from the
 * AccDetailBalTrace table into the same list. Pool-taking methods work inside the caller's
 * transaction. The others open, commit or roll back, and close their own pool on DDCCDATASOURCE.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccDetailBalance;
import com.sylarix.account.schema.AccDetailBalanceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * 账余额处理类
 */
public class BLAccDetailBalance {
    /**
     * Working list shared by every method. query and the pool variant of querySum replace it,
     * while setArr, queryHis and the own-pool querySum add to it.
     */
    private Vector schemas=new Vector();
    /**
     * Gives a fresh empty list; called before each load so old and new results do not mix.
     */
    public void initArr() throws Exception{
        schemas=new Vector();
    }
    
    /**
     * No duplicate check is made; save later inserts every entry exactly as often as it was added.
     */
    public void setArr(AccDetailBalanceSchema iAccDetailBalanceSchema) throws Exception{
        try{
            schemas.add(iAccDetailBalanceSchema);
        }catch(Exception e){
            throw e;
        }
    }
    
    /**
     * Out-of-range indexes throw ArrayIndexOutOfBoundsException from Vector.get, and a stored
     * object of another type throws ClassCastException; both are rethrown as they are.
     */
    public AccDetailBalanceSchema getArr(int index) throws Exception{
        AccDetailBalanceSchema accDetailBalanceSchema=null;
        try{
            accDetailBalanceSchema = (AccDetailBalanceSchema)schemas.get(index);
        }catch(Exception e){
            throw e;
        }
        return accDetailBalanceSchema;
    }
    
    /**
     * Entries after the index move down by one, so indexes held by the caller shift after each
     * removal.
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
     * Takes the limit from QUERY_LIMIT_COUNT, trimmed; a non-numeric value fails in parseInt
     * before the database is touched.
     */
    public void query(String iWherePart) throws UserException, Exception{
        query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    
    public void query(String iWherePart,int iLimitCount) throws UserException, Exception{
        String strSqlStatement="";
        DBAccDetailBalance dbAccDetailBalance=new DBAccDetailBalance();
        
        // Zero or a negative limit skips counting. Otherwise a count above the limit, e.g. 1001
        // against 1000, throws UserException(-98, -1003) before the list is cleared.
        if (iLimitCount>0){
            if (dbAccDetailBalance.getCount(iWherePart)>iLimitCount){
                throw new UserException(-98, -1003, "BLAccDetailBalance.query");
            }
        }
        initArr();
        // iWherePart is pasted directly after WHERE, so it must be a complete predicate.
        strSqlStatement=new StringBuffer(" SELECT * FROM AccDetailBalance WHERE ").append(iWherePart).toString();
        schemas=dbAccDetailBalance.findByConditions(strSqlStatement);
    }
    
    public void query(DbPool dbpool,String iWherePart) throws UserException, Exception{
        query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    
    /**
     * Identical flow to the two-argument query except that rows come through the caller's pool.
     */
    public void query(DbPool dbpool,String iWherePart,int iLimitCount) throws UserException, Exception{
        String strSqlStatement="";
        DBAccDetailBalance dbAccDetailBalance=new DBAccDetailBalance();
        
        if (iLimitCount>0){
            if (dbAccDetailBalance.getCount(iWherePart)>iLimitCount){
                throw new UserException(-98, -1003, "BLAccDetailBalance.query");
            }
        }
        initArr();
        strSqlStatement=new StringBuffer(" SELECT * FROM AccDetailBalance WHERE ").append(iWherePart).toString();
        schemas=dbAccDetailBalance.findByConditions(dbpool,strSqlStatement);
    }
    
    /**
     * The limit check uses the same getCount as query. Rows are then read from the
     * AccDetailBalTrace table through DBAccDetailBalance and appended. initArr is not called, so
     * running it after query leaves both result sets in the list.
     */
    public void queryHis(DbPool dbpool,String iWherePart,int iLimitCount) throws UserException, Exception{
        String strSqlStatement="";
        DBAccDetailBalance dbAccDetailBalance=new DBAccDetailBalance();
        Vector schemasHis=new Vector();
        
        if (iLimitCount>0){
            if (dbAccDetailBalance.getCount(iWherePart)>iLimitCount){
                throw new UserException(-98, -1003, "BLAccDetailBalance.query");
            }
        }
        
        strSqlStatement=new StringBuffer(" SELECT * FROM AccDetailBalTrace WHERE ").append(iWherePart).toString();
        schemasHis=dbAccDetailBalance.findByConditions(dbpool,strSqlStatement);
        // Each fetched object is cast to AccDetailBalanceSchema before setArr, so a row of another
        // type stops the copy with ClassCastException, keeping the rows already appended.
        for (int i=0;i<schemasHis.size();i++){
            setArr((AccDetailBalanceSchema)schemasHis.get(i));
        }
    }
    
    /**
     * Inserts each held schema in order on the caller's pool and leaves commit or rollback to the
     * caller.
     */
    public void save(DbPool dbpool) throws Exception{
        DBAccDetailBalance dbAccDetailBalance=new DBAccDetailBalance();
        int i=0;
        for (i=0;i<schemas.size();i++){
            // setSchema loads the current entry into the single reused DB object before its
            // insert.
            dbAccDetailBalance.setSchema((AccDetailBalanceSchema)schemas.get(i));
            dbAccDetailBalance.insert(dbpool);
        }
    }
    
    /**
     * Runs save(DbPool) in a transaction of its own, rolling back every insert if any fails and
     * closing the pool in the finally block.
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
     * Checks the limit against getSumCount, clears the list, then runs a summing query on a pool
     * it opens and closes itself, adding one schema per result row.
     */
    public void querySum(String iWherePart,int iLimitCount) throws UserException, Exception{
        String strSqlStatement="";
        DBAccDetailBalance dbAccDetailBalance=new DBAccDetailBalance();
        
        if (iLimitCount>0){
            if (dbAccDetailBalance.getSumCount(iWherePart)>iLimitCount){
                throw new UserException(-98, -1003, "BLAccDetailBalance.query");
            }
        }
        initArr();
        // The SUM aliases repeat the column names so the rows below can be read back by those
        // names.
        strSqlStatement=new StringBuffer(" SELECT ItemCode,YearMonth,Currency,sum(DebitDest) as DebitDest,SUM(DebitSource) AS DebitSource,sum(CreditDest) as CreditDest,SUM(CreditSource) AS CreditSource,sum(BalanceDest) as BalanceDest,SUM(BalanceSource) AS BalanceSource FROM AccDetailBalance WHERE ").append(iWherePart).toString();
        DbPool dbpool=new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        AccDetailBalanceSchema schema=null;
        try{
            ResultSet rs = dbpool.query(strSqlStatement);
            while(rs.next()){
                schema = new AccDetailBalanceSchema();
                schema.setItemCode(rs.getString("ItemCode"));
                schema.setYearMonth(rs.getString("YearMonth"));
                schema.setCurrency(rs.getString("Currency"));
                // Each sum is read as a double and stored as text, e.g. 300.25 becomes 300.25; a
                // NULL sum reads as 0 through getDouble and is stored as 0.0.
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
            // Prints the loaded row count to standard output.
            System.out.println(new StringBuffer("size======").append(getSize()).toString());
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
     * Returns only ItemCode and the Dest sums; the caller's pool runs the query and
     * findSumByConditions turns its rows into the list.
     */
    public void querySum(DbPool dbpool,String iWherePart,int iLimitCount) throws UserException, Exception{
        String strSqlStatement="";
        DBAccDetailBalance dbAccDetailBalance=new DBAccDetailBalance();
        
        if (iLimitCount>0){
            if (dbAccDetailBalance.getSumCount(iWherePart)>iLimitCount){
                throw new UserException(-98, -1003, "BLAccDetailBalance.query");
            }
        }
        initArr();
        strSqlStatement=new StringBuffer(" SELECT ItemCode,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest,sum(BalanceDest) as BalanceDest FROM AccDetailBalance WHERE ").append(iWherePart).toString();
        schemas=dbAccDetailBalance.findSumByConditions(dbpool,strSqlStatement);
    }
    
    /**
     * Empty entry point with no effect.
     */
    public static void main(String args[]){

    }
}
