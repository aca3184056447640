/*
 * Manages an in-memory list of AccUserGrantSchema rows that is filled from the AccUserGrant table
 * or written back to it row by row. Rows reach the list through setArr or through query, and leave
 * it through getArr, remove or save. Each query first counts matches for the given condition and
 * refuses oversized results, then swaps in the fetched rows. The no-argument save opens its own
 * pool and commits all inserts as one unit.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccUserGrant;
import com.sylarix.account.schema.AccUserGrantSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccUserGrant
{
    /**
     * Shared by all methods; a successful query or initArr discards whatever rows were held
     * before.
     */
    private Vector schemas = new Vector();

    public BLAccUserGrant()
    {
    }

    public void initArr() throws Exception
    {
        schemas = new Vector();
    }

    public void setArr(AccUserGrantSchema iAccUserGrantSchema) throws Exception
    {
        try
        {
            schemas.add(iAccUserGrantSchema);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    public AccUserGrantSchema getArr(int index) throws Exception
    {
        AccUserGrantSchema accUserGrantSchema = null;
        try
        {
            accUserGrantSchema = (AccUserGrantSchema) schemas.get(index);
        }
        catch (Exception e)
        {
            throw e;
        }
        return accUserGrantSchema;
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
        // The default limit is read from QUERY_LIMIT_COUNT and trimmed, so a value of "200 "
        // becomes 200; an absent or non-numeric property makes parseInt or the trim throw.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    
	public void query(String iWherePart, int iLimitCount) throws UserException, Exception
    {
    	String strSqlStatement = "";
    	DBAccUserGrant dbAccUserGrant = new DBAccUserGrant();
        // Only a positive limit triggers the count; with limit 200 and 201 matches the query fails
        // and the existing list is left untouched.
        if (iLimitCount > 0)
        {
            if (dbAccUserGrant.getCount(iWherePart) > iLimitCount)
            {
                throw new UserException(-98, -1003, "BLAccUserGrant.query");
            }
        }
        initArr();
        // The caller's text is placed directly after WHERE, so it has to be a complete condition
        // and must not repeat the keyword.
        strSqlStatement = new StringBuffer(" SELECT * FROM AccUserGrant WHERE ")
        			.append(iWherePart).toString();
        schemas = dbAccUserGrant.findByConditions(strSqlStatement);
    }
	
	//  query executor
    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception
    {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    
	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
    {
    	String strSqlStatement = "";
    	DBAccUserGrant dbAccUserGrant = new DBAccUserGrant();
        if (iLimitCount > 0)
        {
            if (dbAccUserGrant.getCount(iWherePart) > iLimitCount)
            {
                throw new UserException(-98, -1003, "BLAccUserGrant.query");
            }
        }
        initArr();
        strSqlStatement = new StringBuffer(" SELECT * FROM AccUserGrant WHERE ")
        			.append(iWherePart).toString();
        schemas = dbAccUserGrant.findByConditions(dbpool, strSqlStatement);
    }

    public void save(DbPool dbpool) throws Exception
    {
    	DBAccUserGrant dbAccUserGrant = new DBAccUserGrant();
        int i = 0;
        
		for (i = 0; i < schemas.size(); i++)
		{
			// A single DB object is refilled for each row and inserted in list order, so rows are
			// written in the order they were added or fetched.
			dbAccUserGrant.setSchema((AccUserGrantSchema) schemas.get(i));
			dbAccUserGrant.insert(dbpool);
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
			// Rolling back here undoes every insert already made in this call before the exception
			// is passed on; the pool is closed whether the save succeeds or fails.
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
