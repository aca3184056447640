/*
 * Keeps a list of AccBookBranch schema rows in memory, fills it from the AccBookBranch table and
 * writes it back. The query methods can first check a row count against a limit. They then replace
 * the list with the rows matched by a WHERE fragment that the caller passes as raw SQL. save
 * inserts each listed row and saveWithCancel updates each one. Variants that take a DbPool run on
 * the caller's connection and transaction, while the no-pool save methods open their own pool,
 * wrap the work in one transaction and close it. queryBookCurrency joins AccBook so that each
 * returned row carries the book's currency in its Flag field.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBookBranch;
import com.sylarix.account.schema.AccBookBranchSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.util.Vector;

public class BLAccBookBranch {
        
    /**
     * Shared list that each query replaces and each save walks; getArr and the save loops cast its
     * elements to AccBookBranchSchema.
     */
    private Vector schemas = new Vector();
        
    public void initArr() throws Exception
    {
        schemas = new Vector();
    }
        
    /**
     * Appends without any check for duplicates or null; any exception is rethrown unchanged.
     */
    public void setArr(AccBookBranchSchema iAccBookBranchSchema) throws Exception
    {
        try
        {
            schemas.add(iAccBookBranchSchema);
        }
        catch(Exception e)
        {
        	throw e;
        }
    }    
    
    /**
     * An index outside 0 to getSize()-1 makes Vector.get throw ArrayIndexOutOfBoundsException,
     * which is passed on to the caller.
     */
    public AccBookBranchSchema getArr(int index) throws Exception
    {
        AccBookBranchSchema accBookBranchSchema = null;
        try
        {
            accBookBranchSchema = (AccBookBranchSchema) schemas.get(index);
        }
        catch(Exception e)
        {
        	throw e;
        }
        return accBookBranchSchema;
    }
    
    public void remove(int index) throws Exception
    {
        try
        {
            schemas.remove(index);
        }
        catch(Exception e)
        {
        	throw e;
        }
    }
    
    public int getSize() throws Exception
    {
        return schemas.size();
    }
        
    /**
     * The default limit comes from the QUERY_LIMIT_COUNT property, which must be set and hold an
     * integer (surrounding spaces are trimmed), or this throws before any query runs.
     */
    public void query(String iWherePart) throws UserException,Exception
    {
        query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
        
    /**
     * iWherePart is appended verbatim after WHERE, so it must be a valid SQL condition; nothing
     * escapes it here. A limit of 0 or below skips the count. Otherwise, with limit 500 and 620
     * matching rows, UserException -98/-1003 is thrown and the list keeps its old contents.
     */
    public void query(String iWherePart,int iLimitCount) throws UserException,Exception
    {
        String strSqlStatement = "" ;        
        DBAccBookBranch dbAccBookBranch = new DBAccBookBranch();
        if(iLimitCount > 0 && dbAccBookBranch.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException(-98,-1003,"BLAccBookBranch.query");
        }          
        // The list is cleared only after the limit check passes, and is then replaced by the query
        // result.
        initArr();
        strSqlStatement = " SELECT * FROM AccBookBranch WHERE " + iWherePart;        
        schemas = dbAccBookBranch.findByConditions(strSqlStatement);        
    }    
        
    public void query(DbPool dbpool,String iWherePart) throws UserException,Exception
    {
        query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
        
    /**
     * Same steps as the pool-less variant, but the rows are read through the given pool; the count
     * check still calls getCount without it.
     */
    public void query(DbPool dbpool,String iWherePart,int iLimitCount) throws UserException,Exception
    {
        String strSqlStatement = "";
        DBAccBookBranch dbAccBookBranch = new DBAccBookBranch();
        if(iLimitCount > 0 && dbAccBookBranch.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException(-98,-1003,"BLAccBookBranch.query");
        }          
        initArr();
        strSqlStatement = " SELECT * FROM AccBookBranch WHERE " + iWherePart;        
        schemas = dbAccBookBranch.findByConditions(dbpool,strSqlStatement);        
    }
        
    /**
     * Inserts each listed row, in list order, through one reused DB object on the caller's pool.
     * It neither begins nor commits a transaction, and the first failing insert ends the loop with
     * its exception.
     */
    public void save(DbPool dbpool) throws Exception
    {        
        DBAccBookBranch dbAccBookBranch = new DBAccBookBranch();
        int i = 0; 
        for(i = 0;i < schemas.size();i++)
        {            
            dbAccBookBranch.setSchema((AccBookBranchSchema)schemas.get(i));
            dbAccBookBranch.insert(dbpool);
        }
    }
        
    /**
     * Opens its own pool on the DDCCDATASOURCE data source so all inserts commit together, or all
     * roll back on any exception, which is then rethrown; the pool is closed in every case.
     */
    public void save() throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        }
        catch(Exception e)
        {
            dbpool.rollbackTransaction();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }
    
    public void queryOrder(String iWherePart,String iWherePart1) throws UserException,Exception
    {
        queryOrder(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()),iWherePart1);
    }
    
    /**
     * The limit check counts rows that match iWherePart1, while the fetched rows match iWherePart,
     * so the two fragments can select different sets. Only the six listed columns are selected.
     */
    public void queryOrder(String iWherePart,int iLimitCount,String iWherePart1) throws UserException,Exception
    {
        String strSqlStatement = "" ;        
        DBAccBookBranch dbAccBookBranch = new DBAccBookBranch();
        if(iLimitCount > 0 && dbAccBookBranch.getCount(iWherePart1) > iLimitCount)
        {
            throw new UserException(-98,-1003,"BLAccBookBranch.query");
        }          
        initArr();
        strSqlStatement=" SELECT CenterCode,AccBookType,AccBookCode,BranchCode,"+
                   "ValidStatus,Flag FROM AccBookBranch WHERE "+iWherePart;        
        schemas = dbAccBookBranch.findByConditions(strSqlStatement);        
    }
    
    public void queryOrder(DbPool dbpool,String iWherePart,String iWherePart1) throws UserException,Exception
    {
        queryOrder(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()),iWherePart1);
    }
    
    public void queryOrder(DbPool dbpool,String iWherePart,int iLimitCount,String iWherePart1) throws UserException,Exception
    {
        String strSqlStatement = "";
        DBAccBookBranch dbAccBookBranch = new DBAccBookBranch();
        if(iLimitCount > 0 && dbAccBookBranch.getCount(iWherePart1) > iLimitCount)
        {
            throw new UserException(-98,-1003,"BLAccBookBranch.query");
        }          
        initArr();
        strSqlStatement=" SELECT CenterCode,AccBookType,AccBookCode,BranchCode,"+
                   "ValidStatus,Flag FROM AccBookBranch WHERE "+iWherePart;        
        schemas = dbAccBookBranch.findByConditions(dbpool,strSqlStatement);        
    }
    
    /**
     * No limit check here. AccBookBranch is joined to AccBook on book type and code, and
     * AccBook.Currency is aliased as Flag so it fills the schema's Flag field. iWherePart is ANDed
     * after the join conditions, so any column it names that exists in both tables, such as
     * AccBookType, must be qualified with its table.
     */
    public void queryBookCurrency(DbPool dbpool,String iWherePart) throws UserException,Exception
    {
        String strSqlStatement = "";     
        DBAccBookBranch dbAccBookBranch = new DBAccBookBranch(); 
        initArr();
        strSqlStatement = " SELECT AccBookBranch.CenterCode,AccBookBranch.AccBookType,AccBookBranch.AccBookCode, AccBookBranch.BranchCode,AccBookBranch.ValidStatus,"
                        + "AccBook.Currency AS Flag FROM AccBookBranch,AccBook WHERE AccBookBranch.AccBookType=AccBook.AccBookType AND AccBookBranch.AccBookCode=AccBook.AccBookCode AND " 
                        + iWherePart;
        schemas = dbAccBookBranch.findByConditions(dbpool,strSqlStatement);     
    }
              
    /**
     * Builds the condition for queryBookCurrency. The book type is quoted with its single quotes
     * doubled, so O'K becomes 'O''K'. The other three conditions are appended as Str.convertString
     * returns them.
     */
    public void queryBookCurrency(DbPool dbpool,String iAccBookType,String iAccBookCode,String iCenterCode,String iBranchCode) throws UserException,Exception
    {
        String strWherePart = "";
        strWherePart=" AccBookBranch.AccBookType='"+escapeSql(iAccBookType)+"'";
        strWherePart=strWherePart+Str.convertString("AccBookBranch.AccBookCode",iAccBookCode,"=");
        strWherePart=strWherePart+Str.convertString("AccBookBranch.CenterCode",iCenterCode,"=");
        strWherePart=strWherePart+Str.convertString("AccBookBranch.BranchCode",iBranchCode,"=");
        queryBookCurrency(dbpool,strWherePart);        
    }
    
    /**
     * Updates each listed row in place on the caller's pool instead of inserting it; there is no
     * transaction handling here.
     */
    public void saveWithCancel(DbPool dbpool) throws Exception
    {                      
        DBAccBookBranch dbAccBookBranch = new DBAccBookBranch();
        AccBookBranchSchema accBookBranchSchema = new AccBookBranchSchema();
        int i = 0;
        for(i = 0;i < schemas.size();i++)
        {	                	            
            accBookBranchSchema = (AccBookBranchSchema)schemas.get(i);
            dbAccBookBranch.setSchema((AccBookBranchSchema)schemas.get(i));
            dbAccBookBranch.update(dbpool);
        }
    }
        
    /**
     * Transactional wrapper around the update loop, with the same open, commit, rollback and close
     * steps as save().
     */
    public void saveWithCancel() throws Exception
    {
        DbPool dbpool = new DbPool();        
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            saveWithCancel(dbpool);
            dbpool.commitTransaction();
        }
        catch(Exception e)
        {
            dbpool.rollbackTransaction();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }

    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal; null is returned
     * as null.
     */
    private static String escapeSql(String value)
    {
        return value == null ? null : value.replace("'", "''");
    }

	public static void main(String[] args)
    {

    }
}
