/*
 * Reads and writes AccItemTrace rows through the fields inherited from AccItemTraceSchema,
 * building each statement as literal SQL text. Methods that take a DbPool run a single statement
 * and leave commit or rollback to whoever owns that pool. Their overloads without a pool open one
 * on the DDCCDATASOURCE data source, add a transaction for writes, and close the pool afterwards.
 * A row is matched on AccBookType, AccBookCode, CenterCode and ItemCode; YearMonth is stored but
 * never used to pick a row.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccItemTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBAccItemTrace extends AccItemTraceSchema{
	public void insert( DbPool dbp ) throws Exception
	{
		// The thirteen values are quoted strings placed in the same order as the column list. A
		// null getter result passes through escape and becomes the text null.
		String strSQL = new StringBuffer(" Insert Into AccItemTrace( AccBookType, AccBookCode, YearMonth, CenterCode, ItemCode, ItemName, EndFlag, RelateSegmentCol, PrintSegmentCol, ValidStatus, ItemAttribute, BalanceDirection, Flag) values(")
			.append( "'" ).append( escape( this.getAccBookType() ) ).append( "'" ).append( "," )
			.append( "'" ).append( escape( this.getAccBookCode() ) ).append( "'" ).append( "," )
			.append( "'" ).append( escape( this.getYearMonth() ) ).append( "'" ).append( "," )
			.append( "'" ).append( escape( this.getCenterCode() ) ).append( "'" ).append( "," )
			.append( "'" ).append( escape( this.getItemCode() ) ).append( "'" ).append( "," )
			.append( "'" ).append( escape( this.getItemName() ) ).append( "'" ).append( "," )
			.append( "'" ).append( escape( this.getEndFlag() ) ).append( "'" ).append( "," )
			.append( "'" ).append( escape( this.getRelateSegmentCol() ) ).append( "'" ).append( "," )
			.append( "'" ).append( escape( this.getPrintSegmentCol() ) ).append( "'" ).append( "," )
			.append( "'" ).append( escape( this.getValidStatus() ) ).append( "'" ).append( "," )
			.append( "'" ).append( escape( this.getItemAttribute() ) ).append( "'" ).append( "," )
			.append( "'" ).append( escape( this.getBalanceDirection() ) ).append( "'" ).append( "," )
			.append( "'" ).append( escape( this.getFlag() ) ).append( "'" ).append( ")" ).toString();
		dbp.insert( strSQL );
	}

	public void insert( ) throws Exception
	{
		// Begins a transaction on a new pool, delegates to insert(dbp) and commits. On failure it
		// rolls back, rethrows, and the finally block closes the pool.
		DbPool dbp = new DbPool();
		dbp.open( SysConst.getProperty("DDCCDATASOURCE") );
		try{
			dbp.beginTransaction();
			insert( dbp );
			dbp.commitTransaction();
			dbp.close();
		}
		catch( Exception Ex )
		{
			dbp.rollbackTransaction();
			dbp.close();
			throw Ex;
		}
		finally
		{
			dbp.close();
		}
	}

	public void delete( DbPool dbp, String strAccBookType, String strAccBookCode, String strCenterCode, String strItemCode ) throws Exception
	{
	 	// The match ignores YearMonth, so one call removes every row sharing these four key
	 	// values, across all YearMonth values. Commit is left to the caller of this overload.
	 	String strSQL = new StringBuffer(" Delete From AccItemTrace Where AccBookType = ")
			  .append( "'" ).append( escape( strAccBookType ) ).append( "'" )
			  .append( " And AccBookCode = " ).append( "'" ).append( escape( strAccBookCode ) ).append( "'" )
			  .append( " And CenterCode = " ).append( "'" ).append( escape( strCenterCode ) ).append( "'" )
			  .append( " And ItemCode = " ).append( "'" ).append( escape( strItemCode ) ).append( "'" ).toString();
	 	dbp.delete( strSQL );
	}

	public void delete( String strAccBookType, String strAccBookCode, String strCenterCode, String strItemCode ) throws Exception
	{
		// Runs delete(dbp, ...) inside its own transaction and rolls back and rethrows if it
		// fails.
		DbPool dbp = new DbPool();
		dbp.open( SysConst.getProperty("DDCCDATASOURCE") );
		try
		{
			dbp.beginTransaction();
		 	delete( dbp, strAccBookType, strAccBookCode, strCenterCode, strItemCode );
		 	dbp.commitTransaction();
			dbp.close();
		}
		catch( Exception Ex )
		{
			dbp.rollbackTransaction();
			dbp.close();
			throw Ex;
		}
		finally
		{
			dbp.close();
		}
	}

	public void update( DbPool dbp ) throws Exception
	{
		// YearMonth, ItemName and the other non-key columns are overwritten from this object's
		// fields. The WHERE clause uses only the four key getters, so every row with those keys
		// receives the same values, including the same YearMonth. The key columns are set to the
		// values they already match, so a key cannot be changed through this method.
		String strSQL = new StringBuffer(" Update AccItemTrace Set")
				.append( " AccBookType = " ).append( "'" ).append( escape( this.getAccBookType() ) ).append( "'" ).append( "," )
				.append( " AccBookCode = " ).append( "'" ).append( escape( this.getAccBookCode() ) ).append( "'" ).append( "," )
				.append( " YearMonth = " ).append( "'" ).append( escape( this.getYearMonth() ) ).append( "'" ).append( "," )
				.append( " CenterCode = " ).append( "'" ).append( escape( this.getCenterCode() ) ).append( "'" ).append( "," )
				.append( " ItemCode = " ).append( "'" ).append( escape( this.getItemCode() ) ).append( "'" ).append( "," )
				.append( " ItemName = " ).append( "'" ).append( escape( this.getItemName() ) ).append( "'" ).append( "," )
				.append( " EndFlag = " ).append( "'" ).append( escape( this.getEndFlag() ) ).append( "'" ).append( "," )
				.append( " RelateSegmentCol = " ).append( "'" ).append( escape( this.getRelateSegmentCol() ) ).append( "'" ).append( "," )
				.append( " PrintSegmentCol = " ).append( "'" ).append( escape( this.getPrintSegmentCol() ) ).append( "'" ).append( "," )
				.append( " ValidStatus = " ).append( "'" ).append( escape( this.getValidStatus() ) ).append( "'" ).append( "," )
				.append( " ItemAttribute = " ).append( "'" ).append( escape( this.getItemAttribute() ) ).append( "'" ).append( "," )
				.append( " BalanceDirection = " ).append( "'" ).append( escape( this.getBalanceDirection() ) ).append( "'" ).append( "," )
				.append( " Flag = " ).append( "'" ).append( escape( this.getFlag() ) ).append( "'" )
			 	.append( " Where AccBookType = " ).append( "'" ).append( escape( this.getAccBookType() ) ).append( "'" )
				.append( " And AccBookCode = " ).append( "'" ).append( escape( this.getAccBookCode() ) ).append( "'" )
				.append( " And CenterCode = " ).append( "'" ).append( escape( this.getCenterCode() ) ).append( "'" )
				.append( " And ItemCode = " ).append( "'" ).append( escape( this.getItemCode() ) ).append( "'" ).toString();
		dbp.update( strSQL );
	}

	public void update( ) throws Exception
	{
		// Transactional wrapper for update(dbp). When no row matches, nothing changes and the
		// commit still happens.
		DbPool dbp = new DbPool();
		dbp.open( SysConst.getProperty("DDCCDATASOURCE") );
		try
		{
			dbp.beginTransaction();
			update( dbp );
			dbp.commitTransaction();
			dbp.close();
		}
		catch( Exception Ex )
		{
			dbp.rollbackTransaction();
			dbp.close();
			throw Ex;
		}	
		finally
		{
			dbp.close();
		}
	}

	public int getInfo( DbPool dbp, String strAccBookType, String strAccBookCode, String strCenterCode, String strItemCode ) throws Exception
	{
		int intResult = 0;
		// Fills this object from the first row the query returns and yields 0, or yields 100 with
		// the fields untouched when nothing matches. The query has no ORDER BY, so if several
		// YearMonth rows share the key, which one is loaded depends on the database.
		String strSQL = new StringBuffer(" Select * From AccItemTrace Where AccBookType = ")
				  .append( "'" ).append( escape( strAccBookType ) ).append( "'" )
				  .append( " And AccBookCode = " ).append( "'" ).append( escape( strAccBookCode ) ).append( "'" )
				  .append( " And CenterCode = " ).append( "'" ).append( escape( strCenterCode ) ).append( "'" )
				  .append( " And ItemCode = " ).append( "'" ).append( escape( strItemCode ) ).append( "'" ).toString();
		ResultSet rs = dbp.query( strSQL );
		if( rs.next() )
		{
			// Every column is read with getString, so a SQL NULL leaves the matching field null.
			this.setAccBookType( rs.getString( "accBookType" ) );
			this.setAccBookCode( rs.getString( "accBookCode" ) );
			this.setYearMonth( rs.getString( "yearMonth" ) );
			this.setCenterCode( rs.getString( "centerCode" ) );
			this.setItemCode( rs.getString( "itemCode" ) );
			this.setItemName( rs.getString( "itemName" ) );
			this.setEndFlag( rs.getString( "endFlag" ) );
			this.setRelateSegmentCol( rs.getString( "relateSegmentCol" ) );
			this.setPrintSegmentCol( rs.getString( "printSegmentCol" ) );
			this.setValidStatus( rs.getString( "validStatus" ) );
			this.setItemAttribute( rs.getString( "itemAttribute" ) );
			this.setBalanceDirection( rs.getString( "balanceDirection" ) );
			this.setFlag( rs.getString( "flag" ) );
			intResult = 0;
		}
		else
			intResult = 100;

		rs.close();
		return intResult;
	}

	public int getInfo( String strAccBookType, String strAccBookCode, String strCenterCode, String strItemCode ) throws Exception
	{
		int intResult = 0;
		// A read-only lookup, so it opens a pool without starting a transaction and returns the 0
		// or 100 status.
		DbPool dbp = new DbPool();
		String strDataSource = SysConst.getProperty( "DDCCDATASOURCE" );
		dbp.open( strDataSource );
		try
		{
			intResult = getInfo( dbp, strAccBookType, strAccBookCode, strCenterCode, strItemCode );
			dbp.close();
		}
		catch( Exception Ex )
		{
			dbp.close();
			throw Ex;
		}
		finally
		{
			dbp.close();
		}
		return intResult;
	}

	public void open( String strWhere )
	{
	}

	public void fetch( int intCount )
	{
	}

	public void close()
	{
	}

	public int getCount( DbPool dbp, String strWhere ) throws Exception
	{
		int intCount = 0;
		// The text of strWhere follows WHERE exactly as given and must be a whole predicate. The
		// count defaults to 0 if the query returns no row.
		String strSQL = new StringBuffer( " SELECT COUNT(*) FROM AccItemTrace WHERE " ).append( strWhere ).toString();
		ResultSet rs = dbp.query( strSQL );
		if( rs.next() )
		{
			intCount = rs.getInt( 1 );
			rs.close();
		}
		return intCount;
	}	

	public int getCount( String strWhere ) throws Exception
	{
		int intCount = 0;
		// Uses a short-lived pool just for this count and closes it on every path.
		DbPool dbp = new DbPool();
		dbp.open( SysConst.getProperty("DDCCDATASOURCE") );
		try
		{
			intCount = getCount( dbp, strWhere );
			dbp.close();
		}
		catch( Exception Ex )
		{
			dbp.close();
			throw Ex;
		}
		finally
		{
			dbp.close();
		}
		return intCount;
	}

	public Vector findByConditions( String strWhere ) throws Exception, SQLException, NamingException
	{
		Vector v = new Vector();
		// Catches only SQLException and NamingException in order to rethrow them. Other exceptions
		// pass straight through, and the finally block still closes the pool.
		DbPool dbp = new DbPool();
		dbp.open( SysConst.getProperty("DDCCDATASOURCE") );
		try
		{
			v = findByConditions( dbp, strWhere );
			dbp.close();
		}
		catch( SQLException ex )
		{
			dbp.close();
			throw ex;
		}
		catch( NamingException ex1 )
		{
			dbp.close();
			throw ex1;
		}
		finally
		{
			dbp.close();
		}
		return v;
	}

	public Vector findByConditions( DbPool dbp, String strWhere ) throws SQLException, NamingException
	{
		// strWhere is executed as the full statement, not as a predicate, so it must be a SELECT
		// that exposes the AccItemTrace column names read below. Each row becomes its own
		// AccItemTraceSchema in the Vector, in result order, and no rows gives an empty Vector.
		Vector v = new Vector();
		AccItemTraceSchema ba = null;
		ResultSet rs = dbp.query( strWhere );
		while( rs.next() )
		{
			ba = new AccItemTraceSchema();

			ba.setAccBookType( rs.getString( "accBookType" ) );
			ba.setAccBookCode( rs.getString( "accBookCode" ) );
			ba.setYearMonth( rs.getString( "yearMonth" ) );
			ba.setCenterCode( rs.getString( "centerCode" ) );
			ba.setItemCode( rs.getString( "itemCode" ) );
			ba.setItemName( rs.getString( "itemName" ) );
			ba.setEndFlag( rs.getString( "endFlag" ) );
			ba.setRelateSegmentCol( rs.getString( "relateSegmentCol" ) );
			ba.setPrintSegmentCol( rs.getString( "printSegmentCol" ) );
			ba.setValidStatus( rs.getString( "validStatus" ) );
			ba.setItemAttribute( rs.getString( "itemAttribute" ) );
			ba.setBalanceDirection( rs.getString( "balanceDirection" ) );
			ba.setFlag( rs.getString( "flag" ) );
			v.add( ba );
		}
		rs.close();
		return v;
	}

	/**
	 * Doubles single quotes so the value stays inside its literal, for example a'b becomes a''b. A
	 * null value becomes the text null.
	 */
	private static String escape( Object value )
	{
		return String.valueOf( value ).replace( "'", "''" );
	}

      public static void main( String[] args )
	{
	}	
}
