/*
 * Maps rows of the AccItemMulti table to and from the fields inherited from AccItemMultiSchema by
 * building literal SQL text. Each operation has two forms. One takes a DbPool and only runs its
 * statement, leaving transaction control to the caller so several operations can share one
 * transaction. The other opens its own pool on the data source named by the DDCCDATASOURCE
 * property, runs the first form, and closes the pool when done; the writing forms also wrap the
 * call in a transaction. A row is identified by six columns: ItemCode, ColValue, PayWay,
 * CenterCode, AccBookType and AccBookCode.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccItemMultiSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBAccItemMulti extends AccItemMultiSchema{
	public void insert( DbPool dbp ) throws Exception
	{
		// All ten columns are written as quoted string literals in the same order as the column
		// list, so adding a column means changing both places in step. A null field passes through
		// escape and is stored as the text null, not as SQL NULL.
		String strSQL = new StringBuffer(" Insert Into AccItemMulti( AccBookType, AccBookCode, CenterCode, ItemCode, ColCode, ColValue, PayWay, DebitCredit, ValidStatus, Flag) values(")
			.append( "'" ).append( escape( this.getAccBookType() ) ).append( "'" ).append( "," )
			.append( "'" ).append( escape( this.getAccBookCode() ) ).append( "'" ).append( "," )
			.append( "'" ).append( escape( this.getCenterCode() ) ).append( "'" ).append( "," )
			.append( "'" ).append( escape( this.getItemCode() ) ).append( "'" ).append( "," )
			.append( "'" ).append( escape( this.getColCode() ) ).append( "'" ).append( "," )
			.append( "'" ).append( escape( this.getColValue() ) ).append( "'" ).append( "," )
			.append( "'" ).append( escape( this.getPayWay() ) ).append( "'" ).append( "," )
			.append( "'" ).append( escape( this.getDebitCredit() ) ).append( "'" ).append( "," )
			.append( "'" ).append( escape( this.getValidStatus() ) ).append( "'" ).append( "," )
			.append( "'" ).append( escape( this.getFlag() ) ).append( "'" ).append( ")" ).toString();
		dbp.insert( strSQL );
	}

	public void insert( ) throws Exception
	{
		// Opens a fresh pool, begins a transaction, delegates to insert(dbp) and commits. Any
		// exception rolls the transaction back and is rethrown, and the finally block closes the
		// pool on every path.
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

	/**
	 * Removes every row that matches all six key values. No transaction is begun or committed
	 * here, so the delete becomes permanent only when the owner of dbp commits.
	 */
	public void delete( DbPool dbp, String strItemCode, String strColValue, String strPayWay, String strCenterCode, String strAccBookType, String strAccBookCode ) throws Exception
	{
	 	String strSQL = new StringBuffer(" Delete From AccItemMulti Where ItemCode = ")
			  .append( "'" ).append( escape( strItemCode ) ).append( "'" )
			  .append( " And ColValue = " ).append( "'" ).append( escape( strColValue ) ).append( "'" )
			  .append( " And PayWay = " ).append( "'" ).append( escape( strPayWay ) ).append( "'" )
			  .append( " And CenterCode = " ).append( "'" ).append( escape( strCenterCode ) ).append( "'" )
			  .append( " And AccBookType = " ).append( "'" ).append( escape( strAccBookType ) ).append( "'" )
			  .append( " And AccBookCode = " ).append( "'" ).append( escape( strAccBookCode ) ).append( "'" ).toString();
	 	dbp.delete( strSQL );
	}

	public void delete( String strItemCode, String strColValue, String strPayWay, String strCenterCode, String strAccBookType, String strAccBookCode ) throws Exception
	{
		// Follows the same pattern as insert(): begin, delegate, commit, or roll back and rethrow
		// on failure.
		DbPool dbp = new DbPool();
		dbp.open( SysConst.getProperty("DDCCDATASOURCE") );
		try
		{
			dbp.beginTransaction();
		 	delete( dbp, strItemCode, strColValue, strPayWay, strCenterCode, strAccBookType, strAccBookCode );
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
		// The WHERE clause reads the same getters as the SET clause. The row is therefore found by
		// the object's current key values, and its six key columns are rewritten with those same
		// values. Moving a row to a different key cannot be done here and needs a delete followed
		// by an insert.
		String strSQL = new StringBuffer(" Update AccItemMulti Set")
				.append( " AccBookType = " ).append( "'" ).append( escape( this.getAccBookType() ) ).append( "'" ).append( "," )
				.append( " AccBookCode = " ).append( "'" ).append( escape( this.getAccBookCode() ) ).append( "'" ).append( "," )
				.append( " CenterCode = " ).append( "'" ).append( escape( this.getCenterCode() ) ).append( "'" ).append( "," )
				.append( " ItemCode = " ).append( "'" ).append( escape( this.getItemCode() ) ).append( "'" ).append( "," )
				.append( " ColCode = " ).append( "'" ).append( escape( this.getColCode() ) ).append( "'" ).append( "," )
				.append( " ColValue = " ).append( "'" ).append( escape( this.getColValue() ) ).append( "'" ).append( "," )
				.append( " PayWay = " ).append( "'" ).append( escape( this.getPayWay() ) ).append( "'" ).append( "," )
				.append( " DebitCredit = " ).append( "'" ).append( escape( this.getDebitCredit() ) ).append( "'" ).append( "," )
				.append( " ValidStatus = " ).append( "'" ).append( escape( this.getValidStatus() ) ).append( "'" ).append( "," )
				.append( " Flag = " ).append( "'" ).append( escape( this.getFlag() ) ).append( "'" )
			 	.append( " Where ItemCode = " ).append( "'" ).append( escape( this.getItemCode() ) ).append( "'" )
				.append( " And ColValue = " ).append( "'" ).append( escape( this.getColValue() ) ).append( "'" )
				.append( " And PayWay = " ).append( "'" ).append( escape( this.getPayWay() ) ).append( "'" )
				.append( " And CenterCode = " ).append( "'" ).append( escape( this.getCenterCode() ) ).append( "'" )
				.append( " And AccBookType = " ).append( "'" ).append( escape( this.getAccBookType() ) ).append( "'" )
				.append( " And AccBookCode = " ).append( "'" ).append( escape( this.getAccBookCode() ) ).append( "'" ).toString();
		dbp.update( strSQL );
	}

	public void update( ) throws Exception
	{
		// Transactional wrapper for update(dbp). If the key matches no row, the statement changes
		// nothing and still commits.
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

	public int getInfo( DbPool dbp, String strItemCode, String strColValue, String strPayWay, String strCenterCode, String strAccBookType, String strAccBookCode ) throws Exception
	{
		// Loads the first matching row into this object's own fields and returns 0. When no row
		// matches, it returns 100 and leaves every field as it was.
		int intResult = 0;
		String strSQL = new StringBuffer(" Select * From AccItemMulti Where ItemCode = ")
				  .append( "'" ).append( escape( strItemCode ) ).append( "'" )
				  .append( " And ColValue = " ).append( "'" ).append( escape( strColValue ) ).append( "'" )
				  .append( " And PayWay = " ).append( "'" ).append( escape( strPayWay ) ).append( "'" )
				  .append( " And CenterCode = " ).append( "'" ).append( escape( strCenterCode ) ).append( "'" )
				  .append( " And AccBookType = " ).append( "'" ).append( escape( strAccBookType ) ).append( "'" )
				  .append( " And AccBookCode = " ).append( "'" ).append( escape( strAccBookCode ) ).append( "'" ).toString();
		ResultSet rs = dbp.query( strSQL );
		if( rs.next() )
		{
			this.setAccBookType( rs.getString( "accBookType" ) );
			this.setAccBookCode( rs.getString( "accBookCode" ) );
			this.setCenterCode( rs.getString( "centerCode" ) );
			this.setItemCode( rs.getString( "itemCode" ) );
			this.setColCode( rs.getString( "colCode" ) );
			this.setColValue( rs.getString( "colValue" ) );
			this.setPayWay( rs.getString( "payWay" ) );
			// DebitCredit is read as an int and then turned into text, so a stored 1 becomes "1".
			// Under JDBC, a SQL NULL reads as 0 and so becomes "0".
			this.setDebitCredit( new StringBuffer().append( rs.getInt( "debitCredit" ) ).toString() );
			this.setValidStatus( rs.getString( "validStatus" ) );
			this.setFlag( rs.getString( "flag" ) );
			intResult = 0;
		}
		else
			intResult = 100;

		rs.close();
		return intResult;
	}

	public int getInfo( String strItemCode, String strColValue, String strPayWay, String strCenterCode, String strAccBookType, String strAccBookCode ) throws Exception
	{
		int intResult = 0;
		// This is a read only, so no transaction is started. The pool is opened, the lookup is
		// delegated, and its 0 or 100 status is passed back.
		DbPool dbp = new DbPool();
		String strDataSource = SysConst.getProperty( "DDCCDATASOURCE" );
		dbp.open( strDataSource );
		try
		{
			intResult = getInfo( dbp, strItemCode, strColValue, strPayWay, strCenterCode, strAccBookType, strAccBookCode );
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
		// strWhere is appended as given after WHERE, so it must be a complete predicate, for
		// example ItemCode = 'A1'. It returns 0 when the query yields no row.
		String strSQL = new StringBuffer( " SELECT COUNT(*) FROM AccItemMulti WHERE " ).append( strWhere ).toString();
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
		// Opens its own pool only for the count and closes it in the finally block.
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
		// Only SQLException and NamingException are caught and rethrown here. Any other exception
		// still reaches the caller, and the finally block closes the pool in both cases.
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
		// strWhere is handed to dbp.query as the entire statement, so it must be a full SELECT
		// that returns the AccItemMulti column names read below. Each row becomes a new
		// AccItemMultiSchema, added in result order; an empty result gives an empty Vector.
		Vector v = new Vector();
		AccItemMultiSchema ba = null;
		ResultSet rs = dbp.query( strWhere );
		while( rs.next() )
		{
			ba = new AccItemMultiSchema();

			ba.setAccBookType( rs.getString( "accBookType" ) );
			ba.setAccBookCode( rs.getString( "accBookCode" ) );
			ba.setCenterCode( rs.getString( "centerCode" ) );
			ba.setItemCode( rs.getString( "itemCode" ) );
			ba.setColCode( rs.getString( "colCode" ) );
			ba.setColValue( rs.getString( "colValue" ) );
			ba.setPayWay( rs.getString( "payWay" ) );
			// Same int-to-text conversion as in getInfo, so NULL again comes out as "0".
			ba.setDebitCredit( new StringBuffer().append( rs.getInt( "debitCredit" ) ).toString() );
			ba.setValidStatus( rs.getString( "validStatus" ) );
			ba.setFlag( rs.getString( "flag" ) );
			v.add( ba );
		}
		rs.close();
		return v;
	}

	/**
	 * Doubles every single quote so a value cannot end its own literal, for example it's becomes
	 * it''s. String.valueOf turns null into the four-character text null.
	 */
	private static String escape( Object value )
	{
		return String.valueOf( value ).replace( "'", "''" );
	}

      public static void main( String[] args )
	{
	}	
}
