/*
 * Keeps AccExchRate schemas in memory for loading, inserting and deleting exchange-rate rows.
 * Query methods fill the list from a WHERE condition after a row-count limit check. save inserts
 * the list, and deleteExchRate deletes the rows keyed like each held schema. editExchRate replaces
 * a single rate by deleting its key and inserting the new values. Every action has a DbPool form
 * that joins the caller's transaction and a form that opens, commits or rolls back, and closes its
 * own pool on DDCCDATASOURCE.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccExchRate;
import com.sylarix.account.schema.AccExchRateSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * 汇率处理类
 */
public class BLAccExchRate {
    /**
     * Working list read by save and deleteExchRate and replaced by the query methods.
     */
    private Vector schemas=new Vector();
    public void initArr() throws Exception{
        schemas=new Vector();
    }
    
    /**
     * Appends without checking for duplicates.
     */
    public void setArr(AccExchRateSchema iAccExchRateSchema) throws Exception{
        try{
            schemas.add(iAccExchRateSchema);
        }catch(Exception e){
            throw e;
        }
    }
    
    /**
     * An out-of-range index or a wrong element type raises an exception from Vector.get or from
     * the cast, rethrown as is.
     */
    public AccExchRateSchema getArr(int index) throws Exception{
        AccExchRateSchema accExchRateSchema=null;
        try{
            accExchRateSchema = (AccExchRateSchema)schemas.get(index);
        }catch(Exception e){
            throw e;
        }
        return accExchRateSchema;
    }
    
    /**
     * Later entries shift down by one index.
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
     * Limit comes from QUERY_LIMIT_COUNT, trimmed; a non-numeric value throws
     * NumberFormatException.
     */
    public void query(String iWherePart) throws UserException, Exception{
        query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    
    public void query(String iWherePart,int iLimitCount) throws UserException, Exception{
        String strSqlStatement="";
        DBAccExchRate dbAccExchRate=new DBAccExchRate();
        
        // A limit of zero or below turns the check off; a count of 201 against a limit of 200
        // throws UserException(-98, -1003) with the list unchanged.
        if (iLimitCount>0){
            if (dbAccExchRate.getCount(iWherePart)>iLimitCount){
                throw new UserException(-98, -1003, "BLAccExchRate.query");
            }
        }
        initArr();
        // The condition text is appended as is after WHERE.
        strSqlStatement=new StringBuffer(" SELECT * FROM AccExchRate WHERE ").append(iWherePart).toString();
        schemas=dbAccExchRate.findByConditions(strSqlStatement);
    }
    
    public void query(DbPool dbpool,String iWherePart) throws UserException, Exception{
        query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    
    public void query(DbPool dbpool,String iWherePart,int iLimitCount) throws UserException, Exception{
        String strSqlStatement="";
        DBAccExchRate dbAccExchRate=new DBAccExchRate();
        
        if (iLimitCount>0){
            if (dbAccExchRate.getCount(iWherePart)>iLimitCount){
                throw new UserException(-98, -1003, "BLAccExchRate.query");
            }
        }
        initArr();
        strSqlStatement=new StringBuffer(" SELECT * FROM AccExchRate WHERE ").append(iWherePart).toString();
        schemas=dbAccExchRate.findByConditions(dbpool,strSqlStatement);
    }
    
    /**
     * Inserts each entry in order on the caller's pool; setSchema must come before each insert
     * because the DB object is reused.
     */
    public void save(DbPool dbpool) throws Exception{
        DBAccExchRate dbAccExchRate=new DBAccExchRate();
        int i=0;
        for (i=0;i<schemas.size();i++){
            dbAccExchRate.setSchema((AccExchRateSchema)schemas.get(i));
            dbAccExchRate.insert(dbpool);
        }
    }
    
    /**
     * All inserts share one transaction, committed together or rolled back on the first failure,
     * and the pool is closed in the finally block.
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
    
    /**
     * Replaces the rate for the given source currency, destination currency and exchange type. The
     * delete runs before the insert so the new values take that key's place, and both run on the
     * caller's pool so they commit or roll back together.
     */
    public void editExchRate(DbPool dbpool,String strSourceCurrencyCode,String strDestCurrencyCode,String strExchangeType,String strExchangeRate,String strFlag) throws UserException, Exception{

    	DBAccExchRate dbAccExchRate=new DBAccExchRate();
        try{
        	dbAccExchRate.setSourceCurrencyCode(strSourceCurrencyCode);
        	dbAccExchRate.setDestCurrencyCode(strDestCurrencyCode);
        	dbAccExchRate.setExchangeType(strExchangeType);
        	dbAccExchRate.setExchangeRate(strExchangeRate);
        	dbAccExchRate.setFlag(strFlag);
        	dbAccExchRate.delete(dbpool, strSourceCurrencyCode, strDestCurrencyCode, strExchangeType);        
        	dbAccExchRate.insert(dbpool);
        }catch(Exception e){
        	// The message is printed before the exception propagates, so the caller still receives
        	// the original exception.
        	System.out.println(e.getMessage());
            throw e;
        }
        
    }
    
    /**
     * Opens its own pool and transaction around the pool-taking editExchRate, committing on
     * success; on any exception it rolls back, closes the pool and rethrows.
     */
    public void editExchRate(String strSourceCurrencyCode,String strDestCurrencyCode,String strExchangeType,String strExchangeRate,String strFlag) throws Exception{
        DbPool dbpool=new DbPool();
        String strYearMonth="";
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try{
            dbpool.beginTransaction();
            editExchRate(dbpool, strSourceCurrencyCode, strDestCurrencyCode, strExchangeType, strExchangeRate, strFlag);
            dbpool.commitTransaction();
            dbpool.close();
        }catch(Exception e){
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        }
    }
    
    /**
     * Deletes one row per held schema, keyed by its source currency, destination currency and
     * exchange type; an empty list deletes nothing.
     */
    public void deleteExchRate(DbPool dbpool) throws UserException, Exception{
    	int i=0;  
    	int iCount=0;  
     	try{   
     		iCount=getSize();
     	    if (iCount>0){
     	    	for (i=0;i<iCount;i++){
     	    		DBAccExchRate dbAccExchRate=new DBAccExchRate();

     	    		// The setters fill the new DB object, while the delete call receives its key
     	    		// values directly from the held schema.
     	    		dbAccExchRate.setSourceCurrencyCode(getArr(i).getSourceCurrencyCode());
     	    		dbAccExchRate.setDestCurrencyCode(getArr(i).getDestCurrencyCode());
     	    		dbAccExchRate.setExchangeType(getArr(i).getExchangeType());
     	    		dbAccExchRate.setExchangeRate(getArr(i).getExchangeRate());
     	    		dbAccExchRate.setFlag(getArr(i).getFlag());
     	    		dbAccExchRate.delete(dbpool, getArr(i).getSourceCurrencyCode(), getArr(i).getDestCurrencyCode(), getArr(i).getExchangeType());        
     	        }
     	    }
     	}catch(Exception e){
     	    System.out.println(e.getMessage());
     	     throw e;
     	     }
     	}
    
    /**
     * Commits all the deletions together or rolls them all back, closing the pool on both paths.
     */
    public void deleteExchRate() throws Exception{
        DbPool dbpool=new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try{
            dbpool.beginTransaction();
            deleteExchRate(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        }catch(Exception e){
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        }
    }
    
    /**
     * Empty entry point; does nothing when run.
     */
    public static void main(String[] args) {

    }
}
