/*
 * Carries a list of AccItemTrace rows between callers and DBAccItemTrace. query guards against
 * large result sets with a count check, then swaps the list for the rows matching a caller-built
 * WHERE clause. save inserts each listed row through a caller's pool or in a transaction it opens
 * and closes itself. Rows loaded by query and rows added with setArr go through the same save
 * path.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccItemTrace;
import com.sylarix.account.schema.AccItemTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccItemTrace
{
	/**
	 * Swapped for a fresh Vector by initArr and again by each query.
	 */
	private Vector schemas = new Vector();

	public BLAccItemTrace()
	{
	}

	public void initArr() throws Exception
	{
		schemas = new Vector();
	}

	public void setArr( AccItemTraceSchema iAccItemTraceSchema ) throws Exception
	{
		try
		{
			schemas.add( iAccItemTraceSchema );
		}
		catch ( Exception e )
		{
			throw e;
		}
	}

	/**
	 * Returns the held object itself, so changes made by the caller show up at the next save.
	 */
	public AccItemTraceSchema getArr( int iIndex ) throws Exception
	{
		AccItemTraceSchema accItemTraceSchema = null;
		try
		{
			accItemTraceSchema = ( AccItemTraceSchema ) schemas.get( iIndex );
		}
		catch ( Exception e )
		{
			throw e;
		}
		return accItemTraceSchema;
	}

	/**
	 * Shifts every later entry down by one, changing their indexes.
	 */
	public void remove( int iIndex ) throws Exception
	{
		try
		{
			schemas.remove( iIndex );
		}
		catch ( Exception e )
		{
			throw e;
		}
	}

	public int getSize() throws Exception
	{
		return schemas.size();
	}

	public void query( String iWherePart ) throws UserException, Exception
	{
		// Falls back to the QUERY_LIMIT_COUNT property as the row limit.
		query( iWherePart, Integer.parseInt( SysConst.getProperty( "QUERY_LIMIT_COUNT" ).trim() ) );
	}

	public void query( String iWherePart, int iLimitCount ) throws UserException, Exception
	{
		String strSqlStatement = "";
		DBAccItemTrace dbAccItemTrace = new DBAccItemTrace();

		if ( iLimitCount > 0 && dbAccItemTrace.getCount( iWherePart ) > iLimitCount )
		{
			throw new UserException( -98, -1003, "BLAccItemTrace.query" );
		}

		initArr();
		strSqlStatement = new StringBuffer( " SELECT * FROM AccItemTrace WHERE " ).append( iWherePart ).toString();
		schemas = dbAccItemTrace.findByConditions( strSqlStatement );
	}

	public void query( DbPool dbpool, String iWherePart ) throws UserException, Exception
	{
		query( dbpool, iWherePart, Integer.parseInt( SysConst.getProperty( "QUERY_LIMIT_COUNT" ).trim() ) );
	}

	public void query( DbPool dbpool, String iWherePart, int iLimitCount ) throws UserException, Exception
	{
		String strSqlStatement = "";
		DBAccItemTrace dbAccItemTrace = new DBAccItemTrace();

		// getCount takes no pool here, unlike the fetch that follows. A limit of 100 with 101
		// matches throws UserException before the old list is cleared; a limit of 0 skips
		// counting.
		if ( iLimitCount > 0 && dbAccItemTrace.getCount( iWherePart ) > iLimitCount )
		{
			throw new UserException( -98, -1003, "BLAccItemTrace.query" );
		}

		initArr();
		// No escaping is applied to iWherePart; it is placed after WHERE exactly as passed.
		strSqlStatement = new StringBuffer( " SELECT * FROM AccItemTrace WHERE " ).append( iWherePart ).toString();
		schemas = dbAccItemTrace.findByConditions( dbpool, strSqlStatement );
	}

	/**
	 * Inserts held rows one by one in list order on the caller's pool and leaves the outcome to
	 * the caller's transaction.
	 */
	public void save( DbPool dbpool ) throws Exception
	{
		DBAccItemTrace dbAccItemTrace = new DBAccItemTrace();

		int i = 0;
		for ( i = 0; i < schemas.size(); i++ )
		{
			dbAccItemTrace.setSchema( ( AccItemTraceSchema ) schemas.get( i ) );
			dbAccItemTrace.insert( dbpool );
		}
	}

	/**
	 * Commits only when every insert has succeeded; otherwise it rolls back and rethrows, and in
	 * both cases the pool is closed.
	 */
	public void save() throws Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open( SysConst.getProperty( "DDCCDATASOURCE" ) );

		try
		{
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
