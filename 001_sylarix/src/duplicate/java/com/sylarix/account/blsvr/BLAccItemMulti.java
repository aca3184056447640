/*
 * Buffers AccItemMulti rows in a Vector between callers and DBAccItemMulti. query first compares
 * the match count with a limit, then loads the matching rows in place of the current list. save
 * writes each buffered row with an insert, using either a pool the caller supplies or its own
 * transaction. A caller that sets rows by hand with setArr and then calls save inserts exactly
 * those rows.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccItemMulti;
import com.sylarix.account.schema.AccItemMultiSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccItemMulti
{
	/**
	 * Read by save and getArr, and replaced by each successful query.
	 */
	private Vector schemas = new Vector();

	public BLAccItemMulti()
	{
	}

	public void initArr() throws Exception
	{
		schemas = new Vector();
	}

	public void setArr( AccItemMultiSchema iAccItemMultiSchema ) throws Exception
	{
		try
		{
			schemas.add( iAccItemMultiSchema );
		}
		catch ( Exception e )
		{
			throw e;
		}
	}

	/**
	 * An index outside 0 to getSize()-1 makes Vector throw ArrayIndexOutOfBoundsException, which
	 * passes straight through.
	 */
	public AccItemMultiSchema getArr( int iIndex ) throws Exception
	{
		AccItemMultiSchema accItemMultiSchema = null;
		try
		{
			accItemMultiSchema = ( AccItemMultiSchema ) schemas.get( iIndex );
		}
		catch ( Exception e )
		{
			throw e;
		}
		return accItemMultiSchema;
	}

	/**
	 * Entries after iIndex move down one place, so the list shrinks by one.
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
		// Reads and parses QUERY_LIMIT_COUNT on each call, so a changed property takes effect on
		// the next query.
		query( iWherePart, Integer.parseInt( SysConst.getProperty( "QUERY_LIMIT_COUNT" ).trim() ) );
	}

	public void query( String iWherePart, int iLimitCount ) throws UserException, Exception
	{
		String strSqlStatement = "";
		DBAccItemMulti dbAccItemMulti = new DBAccItemMulti();

		// The count only runs when the limit is positive. With a limit of 200 and 250 matches, the
		// call throws and the buffer keeps its earlier rows, because initArr runs after this
		// check.
		if ( iLimitCount > 0 && dbAccItemMulti.getCount( iWherePart ) > iLimitCount )
		{
			throw new UserException( -98, -1003, "BLAccItemMulti.query" );
		}

		initArr();
		strSqlStatement = new StringBuffer( " SELECT * FROM AccItemMulti WHERE " ).append( iWherePart ).toString();
		schemas = dbAccItemMulti.findByConditions( strSqlStatement );
	}

	public void query( DbPool dbpool, String iWherePart ) throws UserException, Exception
	{
		query( dbpool, iWherePart, Integer.parseInt( SysConst.getProperty( "QUERY_LIMIT_COUNT" ).trim() ) );
	}

	public void query( DbPool dbpool, String iWherePart, int iLimitCount ) throws UserException, Exception
	{
		String strSqlStatement = "";
		DBAccItemMulti dbAccItemMulti = new DBAccItemMulti();

		if ( iLimitCount > 0 && dbAccItemMulti.getCount( iWherePart ) > iLimitCount )
		{
			throw new UserException( -98, -1003, "BLAccItemMulti.query" );
		}

		initArr();
		// The caller's condition is appended unchanged after WHERE.
		strSqlStatement = new StringBuffer( " SELECT * FROM AccItemMulti WHERE " ).append( iWherePart ).toString();
		schemas = dbAccItemMulti.findByConditions( dbpool, strSqlStatement );
	}

	/**
	 * Inserts rows in buffer order on the given pool and commits nothing; a failure stops the loop
	 * partway.
	 */
	public void save( DbPool dbpool ) throws Exception
	{
		DBAccItemMulti dbAccItemMulti = new DBAccItemMulti();

		int i = 0;
		for ( i = 0; i < schemas.size(); i++ )
		{
			dbAccItemMulti.setSchema( ( AccItemMultiSchema ) schemas.get( i ) );
			dbAccItemMulti.insert( dbpool );
		}
	}

	/**
	 * Wraps save(dbpool) in its own transaction on DDCCDATASOURCE, rolling back on any exception
	 * and always closing the pool.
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
