/*
 * Holds rows of the AccItemDefine table in a Vector and moves them between callers and
 * DBAccItemDefine. query runs an optional row-count guard, then replaces the held list with the
 * rows matching a caller-built WHERE clause. save inserts every held row, either inside a
 * transaction the caller owns or in one it opens itself. itemCopy chains these steps on one pool:
 * it deletes the target rows, loads the source rows, rewrites their three key columns and saves
 * them, so all of it commits or rolls back together.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccItemDefine;
import com.sylarix.account.schema.AccItemDefineSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.SQLException;
import java.util.Vector;

public class BLAccItemDefine
{
	/**
	 * Holds AccItemDefineSchema objects in load or add order; each query swaps in a new Vector
	 * rather than filling this one.
	 */
	private Vector schemas = new Vector();

	public BLAccItemDefine()
	{
	}

	public void initArr() throws Exception
	{
		schemas = new Vector();
	}

	public void setArr( AccItemDefineSchema iAccItemDefineSchema ) throws Exception
	{
		try
		{
			schemas.add( iAccItemDefineSchema );
		}
		catch ( Exception e )
		{
			throw e;
		}
	}

	/**
	 * Replaces the entry at iIndex in place, so the size stays the same; an index at or past
	 * getSize makes Vector throw.
	 */
	public void setArr( AccItemDefineSchema iAccItemDefineSchema, int iIndex ) throws Exception
	{
		try
		{
			schemas.setElementAt( iAccItemDefineSchema, iIndex );
		}
		catch ( Exception e )
		{
			throw e;
		}
	}

	public AccItemDefineSchema getArr( int iIndex ) throws Exception
	{
		AccItemDefineSchema accItemDefineSchema = null;
		try
		{
			accItemDefineSchema = ( AccItemDefineSchema ) schemas.get( iIndex );
		}
		catch ( Exception e )
		{
			throw e;
		}
		return accItemDefineSchema;
	}

	/**
	 * Later entries shift down one place, so any index taken before this call may now point at a
	 * different row.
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

	/**
	 * The limit is the QUERY_LIMIT_COUNT property, trimmed and parsed; a non-numeric value throws
	 * NumberFormatException before any database work.
	 */
	public void query( String iWherePart ) throws UserException, Exception
	{
		query( iWherePart, Integer.parseInt( SysConst.getProperty( "QUERY_LIMIT_COUNT" ).trim() ) );
	}

	public void query( String iWherePart, int iLimitCount ) throws UserException, Exception
	{
		String strSqlStatement = "";
		DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();

		// A limit of zero or less turns the guard off and skips the count query. With a limit of
		// 1000 and 1200 matching rows, UserException is thrown here and the list keeps its old
		// contents, since initArr comes later.
		if ( iLimitCount > 0 && dbAccItemDefine.getCount( iWherePart ) > iLimitCount )
		{
			throw new UserException( -98, -1003, "BLAccItemDefine.query" );
		}

		initArr();
		// The where part is appended exactly as given, so the caller builds and quotes the whole
		// condition.
		strSqlStatement = new StringBuffer( " SELECT * FROM AccItemDefine WHERE " ).append( iWherePart ).toString();
		schemas = dbAccItemDefine.findByConditions( strSqlStatement );
	}

	public void query( String iWherePart, String iOrderPart ) throws UserException, Exception
	{
		query( iWherePart, iOrderPart, Integer.parseInt( SysConst.getProperty( "QUERY_LIMIT_COUNT" ).trim() ) );
	}

	public void query( String iWherePart, String iOrderPart, int iLimitCount ) throws UserException, Exception
	{
		String strSqlStatement = "";
		DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();

		if ( iLimitCount > 0 && dbAccItemDefine.getCount( iWherePart ) > iLimitCount )
		{
			throw new UserException( -98, -1003, "BLAccItemDefine.query" );
		}

		initArr();
		// The order part follows the where part with no separator, so it has to bring its own
		// leading space, as in " ORDER BY ...".
		strSqlStatement = new StringBuffer( " SELECT * FROM AccItemDefine WHERE " ).append( iWherePart ).append( iOrderPart ).toString();
		schemas = dbAccItemDefine.findByConditions( strSqlStatement );
	}

	public void query( DbPool dbpool, String iWherePart ) throws UserException, Exception
	{
		query( dbpool, iWherePart, Integer.parseInt( SysConst.getProperty( "QUERY_LIMIT_COUNT" ).trim() ) );
	}

	public void query( DbPool dbpool, String iWherePart, int iLimitCount ) throws UserException, Exception
	{
		String strSqlStatement = "";
		DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();

		// The count goes through getCount without the pool, while the fetch below uses the pool.
		if ( iLimitCount > 0 && dbAccItemDefine.getCount( iWherePart ) > iLimitCount )
		{
			throw new UserException( -98, -1003, "BLAccItemDefine.query" );
		}

		initArr();
		strSqlStatement = new StringBuffer( " SELECT * FROM AccItemDefine WHERE " ).append( iWherePart ).toString();
		schemas = dbAccItemDefine.findByConditions( dbpool, strSqlStatement );
	}

	/**
	 * Inserts each held row in list order on the caller's pool and leaves commit or rollback to
	 * the caller; if one insert fails the loop stops, and the rows before it have already been
	 * sent.
	 */
	public void save( DbPool dbpool ) throws Exception
	{
		DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();

		int i = 0;

		try
		{
			for ( i = 0; i < schemas.size(); i++ )
			{
				dbAccItemDefine.setSchema( ( AccItemDefineSchema ) schemas.get( i ) );
				dbAccItemDefine.insert( dbpool );
			}
		}
		catch ( SQLException se )
		{
			throw se;
		}
	}

	public void save() throws Exception
	{
		// Opens its own pool on the DDCCDATASOURCE source, which suits callers that have no
		// transaction of their own.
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
			// A failure undoes every insert from this call before the exception is rethrown; the
			// finally block closes the pool on both paths.
			dbpool.rollbackTransaction();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}

	public void itemCopy( String iAccBookTypeFrom, String iAccBookCodeFrom, String iCenterCodeFrom,
			String iAccBookTypeTo, String iAccBookCodeTo, String iCenterCodeTo ) throws Exception
	{
		//   	<!--申明连接池变量-->

		DbPool dbpool = new DbPool();
		// As in save(), one transaction on DDCCDATASOURCE wraps the delete, the read and the
		// inserts.
		dbpool.open( SysConst.getProperty( "DDCCDATASOURCE" ) );

		//   	<!--申明事务锁定表-->   	
		
		dbpool.beginTransaction();

		try
		{
			//·对BL层进行调用
			itemCopy( dbpool, iAccBookTypeFrom, iAccBookCodeFrom, iCenterCodeFrom,
				iAccBookTypeTo, iAccBookCodeTo, iCenterCodeTo );
			dbpool.commitTransaction();
		}
		catch ( Exception e )
		{
			//·排除外围保障现在遭到破坏情况之后的处理
			
			dbpool.rollbackTransaction();
			throw e;
		}
	   finally
		{
			//   <!--关闭连接池-->
			
			dbpool.close();
		}
	}

	public void itemCopy( DbPool dbpool, String iAccBookTypeFrom, String iAccBookCodeFrom, String iCenterCodeFrom,
			String iAccBookTypeTo, String iAccBookCodeTo, String iCenterCodeTo ) throws Exception
	{
		AccItemDefineSchema accItemDefineSchema = null;
		String strWherePart = "";

		try
		{
			// Clearing the target first means a repeated copy replaces rows instead of adding
			// more. When the from and to keys are equal, this delete also removes the source rows,
			// so the query below finds nothing and nothing is inserted.
			String strSQL = new StringBuffer( "DELETE FROM AccItemDefine WHERE AccBookType='" ).append( quoteLiteral( iAccBookTypeTo ) ).append( "' AND AccBookCode='" ).append( quoteLiteral( iAccBookCodeTo ) ).append( "' AND CenterCode='" ).append( quoteLiteral( iCenterCodeTo ) ).append( "'" ).toString();
			dbpool.delete( strSQL );

			strWherePart = new StringBuffer( " AccBookType='" ).append( quoteLiteral( iAccBookTypeFrom ) ).append( "' AND AccBookCode='" ).append( quoteLiteral( iAccBookCodeFrom ) ).append( "' AND CenterCode='" ).append( quoteLiteral( iCenterCodeFrom ) ).append( "'" ).toString();
			// This query replaces the held list, and the row-count guard still applies: a source
			// with more than QUERY_LIMIT_COUNT rows throws UserException, and an enclosing
			// transaction can then roll back the delete.
			query( dbpool, strWherePart );

			for ( int i = 0; i < getSize(); i++ )
			{
				accItemDefineSchema = new AccItemDefineSchema();
				accItemDefineSchema = getArr( i );

				// Only the three key columns change, and every other field keeps the source row's
				// value; rows keyed (T1, C1, X) are saved as (T2, C2, Y).
				accItemDefineSchema.setAccBookType( iAccBookTypeTo );
				accItemDefineSchema.setAccBookCode( iAccBookCodeTo );
				accItemDefineSchema.setCenterCode( iCenterCodeTo );

				setArr( accItemDefineSchema, i );
			}
			// Inserts the rewritten rows on the same pool, after the delete and within the same
			// transaction.
			save( dbpool );
		}
		catch ( Exception e )
		{
			throw e;
		}
	}

	/**
	 * Doubles each single quote, so ab'c becomes ab''c inside the quoted literal; null is returned
	 * unchanged, and StringBuffer then appends it as the text null.
	 */
	private static String quoteLiteral( String iValue )
	{
		if ( iValue == null )
		{
			return iValue;
		}
		return iValue.replaceAll( "'", "''" );
	}

	public static void main( String[] args )
	{
	}
}
