/*
 * Holds a list of AccBranchTrace records and moves it to and from the database through
 * DBAccBranchTrace. The query methods check the row count and then refill the list from a WHERE
 * clause. The save methods insert each held record. The variants without a pool open their own
 * connection and transaction, while the pool variants run inside the caller's.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBranchTrace;
import com.sylarix.account.schema.AccBranchTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccBranchTrace
{
    /**
     * Shared by every method: query replaces it outright, setArr appends to it and save reads it
     * in order.
     */
    private Vector schemas = new Vector();
    public void initArr() throws Exception
    {
       schemas = new Vector();
    }
    public void setArr( AccBranchTraceSchema iAccBranchTraceSchema )
    throws Exception
    {
        try
        {
            schemas.add( iAccBranchTraceSchema );
        }
        catch( Exception e )
        {
        	throw e;
        }
    }
    /**
     * Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0 to size-1, and the
     * catch only rethrows it.
     */
    public AccBranchTraceSchema getArr( int index ) throws Exception
    {
        AccBranchTraceSchema accBranchTraceSchema = null;
        try
        {
            accBranchTraceSchema = ( AccBranchTraceSchema )schemas.get( index );
            return accBranchTraceSchema;
        }
        catch( Exception e )
        {
        	throw e;
        }
    }
    public void remove( int index ) throws Exception
    {
        try
        {
        	schemas.remove( index );
        }
        catch( Exception e )
        {
        	throw e;
        }
    }
    public int getSize() throws Exception
    {
       return schemas.size();
    }
	 public void query( String iWherePart )
	        throws UserException, Exception
	    {
	        query( iWherePart, Integer.parseInt( SysConst.getProperty( "QUERY_LIMIT_COUNT" ).trim() ) );
	    }
	    /**
	     * A limit of zero or less turns the count check off. Otherwise, with a limit of 500 and
	     * 501 matching rows, UserException -98/-1003 is thrown and the list is left untouched.
	     */
	    public void query( String iWherePart, int iLimitCount )
	        throws UserException, Exception
	    {
	        String strSqlStatement = "";
	        DBAccBranchTrace dbAccBranchTrace = new DBAccBranchTrace();
	        if( iLimitCount > 0 && dbAccBranchTrace.getCount( iWherePart ) > iLimitCount ){
	            throw new UserException( -98, -1003, "BLAccBranchTrace.query" );
	        }
	        // Because the list is cleared first, a failing findByConditions leaves it empty rather
	        // than holding the previous result.
	        initArr();
	        // iWherePart is appended as-is after WHERE, so it must be a complete condition without
	        // the keyword.
	        strSqlStatement = " SELECT * FROM AccBranchTrace WHERE " + iWherePart; 
	        schemas = dbAccBranchTrace.findByConditions( strSqlStatement );
	    }

	    public void query( DbPool dbpool, String iWherePart )
		        throws UserException, Exception
		    {
		        query( dbpool, iWherePart, Integer.parseInt( SysConst.getProperty( "QUERY_LIMIT_COUNT" ).trim() ) );
		    }
		    public void query( DbPool dbpool, String iWherePart, int iLimitCount )
		        throws UserException, Exception
		    {
		        String strSqlStatement = "";
		        DBAccBranchTrace dbAccBranchTrace = new DBAccBranchTrace();
		        if( iLimitCount > 0 && dbAccBranchTrace.getCount( iWherePart ) > iLimitCount ){
		            throw new UserException( -98, -1003, "BLAccBranchTrace.query" );
		        }
		        initArr();
		        strSqlStatement = " SELECT * FROM AccBranchTrace WHERE " + iWherePart; 
		        schemas = dbAccBranchTrace.findByConditions( dbpool, strSqlStatement );
		    }

	    /**
	     * A single DB object is reused: each record is loaded by setSchema and inserted before the
	     * next one. Nothing is committed here, so the caller's transaction decides whether the
	     * rows persist.
	     */
	    public void save( DbPool dbpool )
	            throws Exception
	        {
	            DBAccBranchTrace dbAccBranchTrace = new DBAccBranchTrace();
	            int i = 0;
	            
	            for( i = 0; i < schemas.size(); i++ )
	            {
	                dbAccBranchTrace.setSchema((AccBranchTraceSchema)schemas.get(i));
	                dbAccBranchTrace.insert( dbpool );
	            }
	        }


	    public void save()
	    throws Exception
	    {
	        DbPool dbpool = new DbPool();
	        dbpool.open( SysConst.getProperty( "DDCCDATASOURCE" ) );
	        try
	        {
	            // The one transaction makes the inserts all-or-nothing. A failed insert rolls back
	            // the earlier ones before the exception is rethrown, and the connection is closed
	            // in every case.
	            dbpool.beginTransaction();
	            save( dbpool );
	            dbpool.commitTransaction(); 
	        }
	        catch ( Exception e )
	        {
	        	dbpool.rollbackTransaction();
	        	throw e;
	        }
	        finally
	        {
	            dbpool.close();
	        }
	    }
	    public static void main( String[] args )
	    {
	   
	    }
}
