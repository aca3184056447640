/*
 * Maps rows of the PrpJcommAlloc table to and from the inherited schema bean, doing all database
 * work through DbPool. Each operation comes in two forms. One takes a caller's DbPool and runs a
 * single statement on it, leaving transactions and closing to the caller. The other opens its own
 * DbPool on the data source named by the DDCCDATASOURCE setting, delegates to the first form, and
 * closes the pool. insert and update read the bean's getters, getInfo fills this bean from the
 * first matching row, and findByConditions builds a new bean per row; a record is keyed by
 * AllocNo, PolicyNo and SerialNo together.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJcommAllocSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Extends the schema bean so the persistence methods read and write this object's own fields; the
 * shown getters and setters all pass values as Strings, whatever the column type.
 */
public class DBPrpJcommAlloc extends PrpJcommAllocSchema
{
	/**
	 * Inserts one row from the bean's current fields. The sixteen placeholders are bound by
	 * position, so the setString order must match the column list exactly, and adding a column
	 * means changing both. Every value is bound as a string, numeric and date columns included. No
	 * transaction is started and the pool is not closed here.
	 */
	public void insert(DbPool dbpool) throws Exception
	{
		String strSQL = new StringBuffer(" Insert Into PrpJcommAlloc(")
			.append( " RiskCode, AllocNo, PolicyNo, SerialNo, PayReason, Currency, Commission, OwCommission, AllocFee, AllocDate, TransFlag, ComCode, MakeCom, OperatorCode, InputDate, Flag")
			.append( ") values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
			.toString();
		int index = 1;
		dbpool.prepareInnerStatement( strSQL );
		dbpool.setString( index++, getRiskCode() );
		dbpool.setString( index++, getAllocNo() );
		dbpool.setString( index++, getPolicyNo() );
		dbpool.setString( index++, getSerialNo() );
		dbpool.setString( index++, getPayReason() );
		dbpool.setString( index++, getCurrency() );
		dbpool.setString( index++, getCommission() );
		dbpool.setString( index++, getOwCommission() );
		dbpool.setString( index++, getAllocFee() );
		dbpool.setString( index++, getAllocDate() );
		dbpool.setString( index++, getTransFlag() );
		dbpool.setString( index++, getComCode() );
		dbpool.setString( index++, getMakeCom() );
		dbpool.setString( index++, getOperatorCode() );
		dbpool.setString( index++, getInputDate() );
		dbpool.setString( index++, getFlag() );
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * Opens its own connection and runs insert(DbPool) inside a transaction, then commits. If
	 * anything throws, the transaction is rolled back and the same exception is rethrown. The
	 * finally block closes the pool on every path, after the close already done in try or catch.
	 */
	public void insert() throws Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open( SysConfig.getProperty( "DDCCDATASOURCE" ) );
		try
		{
			dbpool.beginTransaction();
			insert( dbpool );
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch( Exception ex )
		{
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		}
		finally
		{
			dbpool.close();
		}
	}

	/**
	 * Deletes the row with the given three-part key using bound parameters; commit and close are
	 * left to the caller.
	 */
	public void delete(DbPool dbpool, String allocNo, String policyNo, String serialNo) throws Exception
	{
		String strSQL = new StringBuffer(" Delete From PrpJcommAlloc Where ")
			.append( " AllocNo = ?" )
			.append( " And PolicyNo = ?" )
			.append( " And SerialNo = ?" )
			.toString();
		int index = 1;
		dbpool.prepareInnerStatement( strSQL );
		dbpool.setString( index++, allocNo );
		dbpool.setString( index++, policyNo );
		dbpool.setString( index++, serialNo );
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * Same pattern as insert(): begin, delegate, commit, or roll back and rethrow.
	 */
	public void delete(String allocNo, String policyNo, String serialNo) throws Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open( SysConfig.getProperty( "DDCCDATASOURCE" ) );
		try
		{
			dbpool.beginTransaction();
			delete( dbpool,allocNo, policyNo, serialNo);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch( Exception ex )
		{
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		}
		finally
		{
			dbpool.close();
		}
	}

	/**
	 * Rewrites all sixteen columns from the bean, then finds the row by the bean's own key, bound
	 * again as parameters 17 to 19. The same getters feed both SET and WHERE, so key columns are
	 * set to the values they are matched on. This cannot move a row to a new key: changing a key
	 * field in the bean makes the statement target the row with that new key instead.
	 */
	public void update(DbPool dbpool) throws Exception
	{
		String strSQL = new StringBuffer(" Update PrpJcommAlloc Set RiskCode = ?")
			.append( "," ).append( " AllocNo = ?" )
			.append( "," ).append( " PolicyNo = ?" )
			.append( "," ).append( " SerialNo = ?" )
			.append( "," ).append( " PayReason = ?" )
			.append( "," ).append( " Currency = ?" )
			.append( "," ).append( " Commission = ?" )
			.append( "," ).append( " OwCommission = ?" )
			.append( "," ).append( " AllocFee = ?" )
			.append( "," ).append( " AllocDate = ?" )
			.append( "," ).append( " TransFlag = ?" )
			.append( "," ).append( " ComCode = ?" )
			.append( "," ).append( " MakeCom = ?" )
			.append( "," ).append( " OperatorCode = ?" )
			.append( "," ).append( " InputDate = ?" )
			.append( "," ).append( " Flag = ?" )
			.append( " Where " )
			.append( " AllocNo = ?" )
			.append( " And PolicyNo = ?" )
			.append( " And SerialNo = ?" )
			.toString();
		int index = 1;
		dbpool.prepareInnerStatement( strSQL );
		dbpool.setString( index++, getRiskCode() );
		dbpool.setString( index++, getAllocNo() );
		dbpool.setString( index++, getPolicyNo() );
		dbpool.setString( index++, getSerialNo() );
		dbpool.setString( index++, getPayReason() );
		dbpool.setString( index++, getCurrency() );
		dbpool.setString( index++, getCommission() );
		dbpool.setString( index++, getOwCommission() );
		dbpool.setString( index++, getAllocFee() );
		dbpool.setString( index++, getAllocDate() );
		dbpool.setString( index++, getTransFlag() );
		dbpool.setString( index++, getComCode() );
		dbpool.setString( index++, getMakeCom() );
		dbpool.setString( index++, getOperatorCode() );
		dbpool.setString( index++, getInputDate() );
		dbpool.setString( index++, getFlag() );
		// Parameters 17 to 19 repeat the key getters for the WHERE clause; their order must follow
		// AllocNo, PolicyNo, SerialNo there.
		dbpool.setString( index++, getAllocNo() );
		dbpool.setString( index++, getPolicyNo() );
		dbpool.setString( index++, getSerialNo() );
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * Same transaction pattern as insert() and delete(), wrapped around update(DbPool).
	 */
	public void update() throws Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open( SysConfig.getProperty( "DDCCDATASOURCE" ) );
		try
		{
			dbpool.beginTransaction();
			update( dbpool );
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch( Exception ex )
		{
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		}
		finally
		{
			dbpool.close();
		}
	}

	/**
	 * Loads the first row matching the key into this bean and returns 0. When nothing matches it
	 * returns 100 and leaves the bean unchanged. The key is embedded as quoted text rather than
	 * bound, so an allocNo of a'b appears in the SQL as 'a''b'.
	 */
	public int getInfo(DbPool dbpool, String allocNo, String policyNo, String serialNo)
		throws Exception
	{
		int intResult = 0;
		String strSQL = new StringBuffer()
			.append( " Select * From PrpJcommAlloc Where " )
			.append( " AllocNo = " ).append( "'" ).append( quoteLiteral( allocNo ) ).append( "'" )
			.append( " And PolicyNo = " ).append( "'" ).append( quoteLiteral( policyNo ) ).append( "'" )
			.append( " And SerialNo = " ).append( "'" ).append( quoteLiteral( serialNo ) ).append( "'" )
			.toString();
		ResultSet resultSet = dbpool.query( strSQL );
		if( resultSet.next() )
		{
			setRiskCode( resultSet.getString( "riskCode" ) );
			setAllocNo( resultSet.getString( "allocNo" ) );
			setPolicyNo( resultSet.getString( "policyNo" ) );
			// Numeric and date columns are read in their column types and turned back into text. A
			// SerialNo of 3 becomes "3", and a Commission of 12.5 becomes "12.5". A SQL NULL in a
			// double column reads as 0 and becomes "0.0". A NULL date makes getDate return null,
			// which StringBuffer appends as the text "null".
			setSerialNo( new StringBuffer().append( resultSet.getInt( "serialNo" ) ).toString() );
			setPayReason( resultSet.getString( "payReason" ) );
			setCurrency( resultSet.getString( "currency" ) );
			setCommission( new StringBuffer().append( resultSet.getDouble( "commission" ) ).toString() );
			setOwCommission( new StringBuffer().append( resultSet.getDouble( "owCommission" ) ).toString() );
			setAllocFee( new StringBuffer().append( resultSet.getDouble( "allocFee" ) ).toString() );
			setAllocDate( new StringBuffer().append( resultSet.getDate( "allocDate" ) ).toString() );
			setTransFlag( resultSet.getString( "transFlag" ) );
			setComCode( resultSet.getString( "comCode" ) );
			setMakeCom( resultSet.getString( "makeCom" ) );
			setOperatorCode( resultSet.getString( "operatorCode" ) );
			setInputDate( new StringBuffer().append( resultSet.getDate( "inputDate" ) ).toString() );
			setFlag( resultSet.getString( "flag" ) );
			intResult = 0;
		}
		else
		{
			// 100: no matching record
			intResult = 100;
		}
		resultSet.close();
		return intResult;
	}

	/**
	 * Read-only, so no transaction is opened. The pool is closed on success, on failure and again
	 * in finally.
	 */
	public int getInfo(String allocNo, String policyNo, String serialNo) throws Exception
	{
		int intResult = 0;
		DbPool dbpool = new DbPool();
		String strDataSource = SysConfig.getProperty( "DDCCDATASOURCE" );
		dbpool.open( strDataSource );
		try
		{
			intResult = getInfo( dbpool, allocNo, policyNo, serialNo );
			dbpool.close();
		}
		catch( Exception ex )
		{
			dbpool.close();
			throw ex;
		}
		finally
		{
			dbpool.close();
		}
		return intResult;
	}

	/**
	 * open, fetch and close have empty bodies and do nothing.
	 */
	public void open(String strSQL)
	{
	}

	public void fetch(int index)
	{
	}

	public void close()
	{
	}

	/**
	 * Counts rows matching strWhere, which is appended as raw SQL after WHERE. It must be a
	 * complete condition without the WHERE keyword, and is neither quoted nor checked here.
	 * COUNT(*) returns one row even when nothing matches, giving 0.
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception
	{
		int intCount = 0;
		String strSQL = new StringBuffer(" SELECT COUNT(*) FROM PrpJcommAlloc WHERE ").append( strWhere ).toString();
		ResultSet resultSet = dbpool.query( strSQL );
		if( resultSet.next() )
		{
			intCount = resultSet.getInt( 1 );
			resultSet.close();
		}
		return intCount;
	}

	public int getCount(String strWhere) throws Exception
	{
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open( SysConfig.getProperty( "DDCCDATASOURCE" ) );
		try
		{
			intCount = getCount( dbpool, strWhere );
			dbpool.close();
		}
		catch( Exception ex )
		{
			dbpool.close();
			throw ex;
		}
		finally
		{
			dbpool.close();
		}
		return intCount;
	}

	/**
	 * Takes a full SQL statement, not just a condition, and runs it on its own pool. Only
	 * SQLException and NamingException are caught explicitly; any other exception still reaches
	 * the finally close and propagates.
	 */
	public Vector findByConditions(String strSQL) throws Exception
		,SQLException,NamingException
	{
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open( SysConfig.getProperty( "DDCCDATASOURCE" ) );
		try
		{
			vector = findByConditions( dbpool, strSQL );
			dbpool.close();
		}
		catch( SQLException sqlEx )
		{
			dbpool.close();
			throw sqlEx;
		}
		catch( NamingException nameEx )
		{
			dbpool.close();
			throw nameEx;
		}
		finally
		{
			dbpool.close();
		}
		return vector;
	}

	/**
	 * Runs the caller's SQL and builds a new PrpJcommAllocSchema for each row, in result order,
	 * converting columns as getInfo does. This object's own fields are not touched. The query must
	 * return every column read below by name. No rows gives an empty Vector.
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException
			,NamingException
	{
		Vector vector = new Vector();
		PrpJcommAllocSchema prpJcommAllocSchema = null;
		ResultSet resultSet = dbpool.query( strSQL );
		while( resultSet.next() )
		{
			prpJcommAllocSchema = new PrpJcommAllocSchema();
			prpJcommAllocSchema.setRiskCode( resultSet.getString( "riskCode" ) );
			prpJcommAllocSchema.setAllocNo( resultSet.getString( "allocNo" ) );
			prpJcommAllocSchema.setPolicyNo( resultSet.getString( "policyNo" ) );
			prpJcommAllocSchema.setSerialNo( new StringBuffer().append( resultSet.getInt( "serialNo" ) ).toString() );
			prpJcommAllocSchema.setPayReason( resultSet.getString( "payReason" ) );
			prpJcommAllocSchema.setCurrency( resultSet.getString( "currency" ) );
			prpJcommAllocSchema.setCommission( new StringBuffer().append( resultSet.getDouble( "commission" ) ).toString() );
			prpJcommAllocSchema.setOwCommission( new StringBuffer().append( resultSet.getDouble( "owCommission" ) ).toString() );
			prpJcommAllocSchema.setAllocFee( new StringBuffer().append( resultSet.getDouble( "allocFee" ) ).toString() );
			prpJcommAllocSchema.setAllocDate( new StringBuffer().append( resultSet.getDate( "allocDate" ) ).toString() );
			prpJcommAllocSchema.setTransFlag( resultSet.getString( "transFlag" ) );
			prpJcommAllocSchema.setComCode( resultSet.getString( "comCode" ) );
			prpJcommAllocSchema.setMakeCom( resultSet.getString( "makeCom" ) );
			prpJcommAllocSchema.setOperatorCode( resultSet.getString( "operatorCode" ) );
			prpJcommAllocSchema.setInputDate( new StringBuffer().append( resultSet.getDate( "inputDate" ) ).toString() );
			prpJcommAllocSchema.setFlag( resultSet.getString( "flag" ) );
			vector.add( prpJcommAllocSchema );
		}
		resultSet.close();
		return vector;
	}

	/**
	 * Doubles each single quote so the value stays inside its '...' literal. Null passes through,
	 * and appending null writes the text null between the quotes.
	 */
	private static String quoteLiteral(String value)
	{
		return value == null ? null : value.replace( "'", "''" );
	}

	public static void main(String[] args)
	{
	}
}
