/*
 * Keeps a list of AccItemDesc rows and passes it to and from DBAccItemDesc. query checks the match
 * count against a limit, then replaces the list with the rows found by a caller-supplied WHERE
 * clause. save inserts each listed row, either on a caller's pool or inside a transaction it opens
 * itself. The pool overloads let these steps join a larger transaction.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccItemDesc;
import com.sylarix.account.schema.AccItemDescSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccItemDesc
{
	/**
	 * Each query replaces the contents as a whole; nothing is merged with what was held before.
	 */
	private Vector schemas = new Vector();

	public BLAccItemDesc()
	{
	}

	public void initArr() throws Exception
	{
		schemas = new Vector();
	}

	public void setArr( AccItemDescSchema iAccItemDescSchema ) throws Exception
	{
		try
		{
			schemas.add( iAccItemDescSchema );
		}
		catch ( Exception e )
		{
			throw e;
		}
	}

	public AccItemDescSchema getArr( int iIndex ) throws Exception
	{
		AccItemDescSchema accItemDescSchema = null;
		try
		{
			accItemDescSchema = ( AccItemDescSchema ) schemas.get( iIndex );
		}
		catch ( Exception e )
		{
			throw e;
		}
		return accItemDescSchema;
	}

	/**
	 * Removing shifts later entries down, so indexes read earlier can go stale.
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
		// The default limit is the QUERY_LIMIT_COUNT property, trimmed and parsed as an int.
		query( iWherePart, Integer.parseInt( SysConst.getProperty( "QUERY_LIMIT_COUNT" ).trim() ) );
	}

	public void query( String iWherePart, int iLimitCount ) throws UserException, Exception
	{
		String strSqlStatement = "";
		DBAccItemDesc dbAccItemDesc = new DBAccItemDesc();

		// A limit of zero or below skips the count. Otherwise, with a limit of 500 and 501
		// matches, UserException is thrown before initArr, which leaves the old list intact.
		if ( iLimitCount > 0 && dbAccItemDesc.getCount( iWherePart ) > iLimitCount )
		{
			throw new UserException( -98, -1003, "BLAccItemDesc.query" );
		}

		initArr();
		// iWherePart goes into the SQL verbatim, so any quoting is the caller's job.
		strSqlStatement = new StringBuffer( " SELECT * FROM AccItemDesc WHERE " ).append( iWherePart ).toString();
		schemas = dbAccItemDesc.findByConditions( strSqlStatement );
	}

	public void query( DbPool dbpool, String iWherePart ) throws UserException, Exception
	{
		query( dbpool, iWherePart, Integer.parseInt( SysConst.getProperty( "QUERY_LIMIT_COUNT" ).trim() ) );
	}

	public void query( DbPool dbpool, String iWherePart, int iLimitCount ) throws UserException, Exception
	{
		String strSqlStatement = "";
		DBAccItemDesc dbAccItemDesc = new DBAccItemDesc();

		if ( iLimitCount > 0 && dbAccItemDesc.getCount( iWherePart ) > iLimitCount )
		{
			throw new UserException( -98, -1003, "BLAccItemDesc.query" );
		}

		initArr();
		strSqlStatement = new StringBuffer( " SELECT * FROM AccItemDesc WHERE " ).append( iWherePart ).toString();
		schemas = dbAccItemDesc.findByConditions( dbpool, strSqlStatement );
	}

	/**
	 * Inserts in list order without committing; if an insert fails the loop stops, and the
	 * caller's transaction decides the fate of the earlier ones.
	 */
	public void save( DbPool dbpool ) throws Exception
	{
		DBAccItemDesc dbAccItemDesc = new DBAccItemDesc();

		int i = 0;
		for ( i = 0; i < schemas.size(); i++ )
		{
			dbAccItemDesc.setSchema( ( AccItemDescSchema ) schemas.get( i ) );
			dbAccItemDesc.insert( dbpool );
		}
	}

	/**
	 * Opens a DDCCDATASOURCE pool, rolls back every insert of this call if any step fails, and
	 * closes the pool whether or not it succeeded.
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
