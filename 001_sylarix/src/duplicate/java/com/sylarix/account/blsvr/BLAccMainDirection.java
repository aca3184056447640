/*
 * Manages an in-memory list of AccMainDirection rows for DBAccMainDirection. query validates the
 * match count against a configured or given limit, then replaces the list with the rows selected
 * by a caller-supplied WHERE clause. save inserts every listed row, either on a pool the caller
 * controls or inside a transaction it runs itself. Using the pool overloads for query and save
 * lets a caller read and write within one transaction.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccMainDirection;
import com.sylarix.account.schema.AccMainDirectionSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccMainDirection
{
	/**
	 * A query assigns a new Vector here instead of appending to the old one.
	 */
	private Vector schemas = new Vector();

	public BLAccMainDirection()
	{
	}

	public void initArr() throws Exception
	{
		schemas = new Vector();
	}

	public void setArr( AccMainDirectionSchema iAccMainDirectionSchema ) throws Exception
	{
		try
		{
			schemas.add( iAccMainDirectionSchema );
		}
		catch ( Exception e )
		{
			throw e;
		}
	}

	/**
	 * A cast failure or a bad index both surface as exceptions that are rethrown unchanged.
	 */
	public AccMainDirectionSchema getArr( int iIndex ) throws Exception
	{
		AccMainDirectionSchema accMainDirectionSchema = null;
		try
		{
			accMainDirectionSchema = ( AccMainDirectionSchema ) schemas.get( iIndex );
		}
		catch ( Exception e )
		{
			throw e;
		}
		return accMainDirectionSchema;
	}

	/**
	 * Later rows move up into the freed slot, so the size drops by one.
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
		// The limit is parsed from the trimmed QUERY_LIMIT_COUNT property on every call.
		query( iWherePart, Integer.parseInt( SysConst.getProperty( "QUERY_LIMIT_COUNT" ).trim() ) );
	}

	public void query( String iWherePart, int iLimitCount ) throws UserException, Exception
	{
		String strSqlStatement = "";
		DBAccMainDirection dbAccMainDirection = new DBAccMainDirection();

		// Short-circuit evaluation skips the count when the limit is zero or negative. With a
		// limit of 300 and 400 matches, UserException is raised and the list is left as it was.
		if ( iLimitCount > 0 && dbAccMainDirection.getCount( iWherePart ) > iLimitCount )
		{
			throw new UserException( -98, -1003, "BLAccMainDirection.query" );
		}

		initArr();
		strSqlStatement = new StringBuffer( " SELECT * FROM AccMainDirection WHERE " ).append( iWherePart ).toString();
		schemas = dbAccMainDirection.findByConditions( strSqlStatement );
	}

	public void query( DbPool dbpool, String iWherePart ) throws UserException, Exception
	{
		query( dbpool, iWherePart, Integer.parseInt( SysConst.getProperty( "QUERY_LIMIT_COUNT" ).trim() ) );
	}

	public void query( DbPool dbpool, String iWherePart, int iLimitCount ) throws UserException, Exception
	{
		String strSqlStatement = "";
		DBAccMainDirection dbAccMainDirection = new DBAccMainDirection();

		if ( iLimitCount > 0 && dbAccMainDirection.getCount( iWherePart ) > iLimitCount )
		{
			throw new UserException( -98, -1003, "BLAccMainDirection.query" );
		}

		initArr();
		// The condition is appended after WHERE as given, so the caller supplies any quoting.
		strSqlStatement = new StringBuffer( " SELECT * FROM AccMainDirection WHERE " ).append( iWherePart ).toString();
		schemas = dbAccMainDirection.findByConditions( dbpool, strSqlStatement );
	}

	/**
	 * Inserts each row in order on the caller's pool; nothing is committed here, and an exception
	 * stops the loop.
	 */
	public void save( DbPool dbpool ) throws Exception
	{
		DBAccMainDirection dbAccMainDirection = new DBAccMainDirection();

		int i = 0;
		for ( i = 0; i < schemas.size(); i++ )
		{
			dbAccMainDirection.setSchema( ( AccMainDirectionSchema ) schemas.get( i ) );
			dbAccMainDirection.insert( dbpool );
		}
	}

	/**
	 * Owns its DDCCDATASOURCE pool for a single transaction: it commits on success, rolls back on
	 * failure and closes the pool in every case.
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
