/*
 * Keeps AccSynConstSchema rows in memory, loads them from the AccSynConst table and writes them
 * back by inserting each one. Callers add rows with setArr or load them with query, then read them
 * with getArr and getSize or persist them with save. A query checks the matching row count against
 * a limit, then replaces the whole list with the SELECT result. save() runs save(DbPool) in one
 * transaction on a pool it opens itself.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccSynConst;
import com.sylarix.account.schema.AccSynConstSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccSynConst
{
    /**
     * Row list shared by every method; query and initArr replace it wholesale, so rows added
     * before a query are dropped.
     */
    private Vector schemas = new Vector();

    public BLAccSynConst()
    {
    }

    public void initArr() throws Exception
    {
        schemas = new Vector();
    }

    public void setArr(AccSynConstSchema iAccSynConstSchema) throws Exception
    {
        try
        {
            schemas.add(iAccSynConstSchema);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    public AccSynConstSchema getArr(int index) throws Exception
    {
        AccSynConstSchema accSynConstSchema = null;
        try
        {
            accSynConstSchema = (AccSynConstSchema) schemas.get(index);
        }
        catch (Exception e)
        {
            throw e;
        }
        return accSynConstSchema;
    }
    
    public void remove(int index) throws Exception 
    {
    	try
        {
    		schemas.remove(index);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    public int getSize() throws Exception
	{
	    return schemas.size();
	}

	//  query executor
    public void query(String iWherePart) throws UserException, Exception
    {
        // The limit comes from the QUERY_LIMIT_COUNT property, trimmed before parsing, so " 500 "
        // gives 500; a missing or non-numeric value throws here.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    
	public void query(String iWherePart, int iLimitCount) throws UserException, Exception
    {
    	String strSqlStatement = "";
        DBAccSynConst dbAccSynConst = new DBAccSynConst();
        // A limit of zero or below skips the count check; with limit 500 and 620 matching rows the
        // UserException is thrown before initArr, so the list keeps its old rows.
        if (iLimitCount > 0)
        {
            if (dbAccSynConst.getCount(iWherePart) > iLimitCount)
            {
                throw new UserException(-98, -1003, "BLAccSynConst.query");
            }
        }
        initArr();
        // The condition text is appended after WHERE as given, so it must be a full condition
        // without that keyword.
        strSqlStatement = new StringBuffer(" SELECT * FROM AccSynConst WHERE ")
        			.append(iWherePart).toString();
        schemas = dbAccSynConst.findByConditions(strSqlStatement);
    }
	
	//  query executor
    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception
    {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    
	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
    {
    	String strSqlStatement = "";
        DBAccSynConst dbAccSynConst = new DBAccSynConst();
        if (iLimitCount > 0)
        {
            if (dbAccSynConst.getCount(iWherePart) > iLimitCount)
            {
                throw new UserException(-98, -1003, "BLAccSynConst.query");
            }
        }
        initArr();
        strSqlStatement = new StringBuffer(" SELECT * FROM AccSynConst WHERE ")
        			.append(iWherePart).toString();
        schemas = dbAccSynConst.findByConditions(dbpool, strSqlStatement);
    }

    public void save(DbPool dbpool) throws Exception
    {
    	DBAccSynConst dbAccSynConst = new DBAccSynConst();
        int i = 0;
        
		for (i = 0; i < schemas.size(); i++)
		{
			// One DB object is reused: each row is set into it and inserted before the next, in
			// list order; an empty list inserts nothing.
			dbAccSynConst.setSchema((AccSynConstSchema) schemas.get(i));
			dbAccSynConst.insert(dbpool);
		}
    }
    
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
			// Any failed insert rolls back the earlier ones too, then the exception is rethrown;
			// the finally block closes the pool on both paths.
			dbpool.rollbackTransaction();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
    }
    
    public static void main(String[] args)
    {
    }
}
