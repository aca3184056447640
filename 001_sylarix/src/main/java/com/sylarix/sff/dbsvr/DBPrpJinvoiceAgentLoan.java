/*
 * Maps rows of the PrpJinvoiceAgentLoan table to and from the inherited schema bean through
 * DbPool, using the data source named by the PAYMENTDATASOURCE setting. Each write and read comes
 * in a pool-taking form that runs one statement and leaves transactions and closing to the caller.
 * A self-contained form opens a pool, delegates, and closes it. A record is keyed by AgentCode,
 * AgreementNo, StartDate and EndDate together. getInfo fills this bean from the first matching
 * row, while findByConditions returns a new bean per row.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJinvoiceAgentLoanSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Persistence methods act on this object's inherited fields; every value travels as a String,
 * including dates, counts and fees.
 */
public class DBPrpJinvoiceAgentLoan extends PrpJinvoiceAgentLoanSchema
{
	/**
	 * Fixed serialization id, so serialized instances stay compatible while the value is
	 * unchanged.
	 */
	private static final long serialVersionUID = 100838655859374689L;

	/**
	 * Inserts one row from the bean's fields, binding the eleven placeholders by position. The
	 * setString order must match the column list; adding a column means changing both. No
	 * transaction or close happens here.
	 */
	public void insert(DbPool dbpool) throws Exception
	{
		String strSQL = " Insert Into PrpJinvoiceAgentLoan(" 
			+ " AgentCode, AgreementNo, StartDate, EndDate, OverDueDayCount, SettleDate, LoanCount, SettleCount, LoanFee, SettleFee, Flag"
			+ ") values(?,?,?,?,?,?,?,?,?,?,?)";
		int index = 1;
		dbpool.prepareInnerStatement( strSQL );
		dbpool.setString( index++, getAgentCode() );
		dbpool.setString( index++, getAgreementNo() );
		dbpool.setString( index++, getStartDate() );
		dbpool.setString( index++, getEndDate() );
		dbpool.setString( index++, getOverDueDayCount() );
		dbpool.setString( index++, getSettleDate() );
		dbpool.setString( index++, getLoanCount() );
		dbpool.setString( index++, getSettleCount() );
		dbpool.setString( index++, getLoanFee() );
		dbpool.setString( index++, getSettleFee() );
		dbpool.setString( index++, getFlag() );
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * Runs insert(DbPool) in its own transaction and commits. On any exception it rolls back and
	 * rethrows the same exception; finally closes the pool on every path.
	 */
	public void insert() throws Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open( SysConfig.getProperty( "PAYMENTDATASOURCE" ) );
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
	 * Deletes by the full four-part key with bound parameters; both dates are bound as strings, so
	 * their text must match what the database accepts for those columns.
	 */
	public void delete(DbPool dbpool, String agentCode, String agreementNo, String startDate, String endDate) throws Exception
	{
		String strSQL = " Delete From PrpJinvoiceAgentLoan" 
			+ " Where AgentCode =?"
			+ " And AgreementNo = ?"
			+ " And StartDate =?"
			+ " And EndDate = ?";
		int index = 1;
		dbpool.prepareInnerStatement( strSQL );
		dbpool.setString( index++, agentCode );
		dbpool.setString( index++, agreementNo );
		dbpool.setString( index++, startDate );
		dbpool.setString( index++, endDate );
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * Same transaction pattern as insert(): begin, delegate, commit, or roll back and rethrow.
	 */
	public void delete(String agentCode, String agreementNo, String startDate, String endDate) throws Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open( SysConfig.getProperty( "PAYMENTDATASOURCE" ) );
		try
		{
			dbpool.beginTransaction();
			delete( dbpool,agentCode, agreementNo, startDate, endDate);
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
	 * Rewrites all eleven columns, then finds the row by the bean's own four key values, bound as
	 * parameters 12 to 15. Because the same getters feed SET and WHERE, the key columns keep the
	 * values they are matched on. This cannot change a row's key: editing a key field in the bean
	 * targets a different row.
	 */
	public void update(DbPool dbpool) throws Exception
	{
		String strSQL = " Update PrpJinvoiceAgentLoan Set"
			 + " AgentCode = ?"
			 + ", AgreementNo = ?"
			 + ", StartDate = ?"
			 + ", EndDate =?"
			 + ", OverDueDayCount =?"
			 + ", SettleDate = ?"
			 + ", LoanCount = ?"
			 + ", SettleCount = ?"
			 + ", LoanFee = ?"
			 + ", SettleFee = ?"
			 + ", Flag =?" 
			+ " Where AgentCode =?"
			 + " And AgreementNo =?"
			 + " And StartDate =?" 
			 + " And EndDate = ?";
		int index = 1;
		dbpool.prepareInnerStatement( strSQL );
		dbpool.setString( index++, getAgentCode() );
		dbpool.setString( index++, getAgreementNo() );
		dbpool.setString( index++, getStartDate() );
		dbpool.setString( index++, getEndDate() );
		dbpool.setString( index++, getOverDueDayCount() );
		dbpool.setString( index++, getSettleDate() );
		dbpool.setString( index++, getLoanCount() );
		dbpool.setString( index++, getSettleCount() );
		dbpool.setString( index++, getLoanFee() );
		dbpool.setString( index++, getSettleFee() );
		dbpool.setString( index++, getFlag() );
		// Parameters 12 to 15 repeat the key getters in the WHERE clause's order.
		dbpool.setString( index++, getAgentCode() );
		dbpool.setString( index++, getAgreementNo() );
		dbpool.setString( index++, getStartDate() );
		dbpool.setString( index++, getEndDate() );
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * Same transaction wrapper, around update(DbPool).
	 */
	public void update() throws Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open( SysConfig.getProperty( "PAYMENTDATASOURCE" ) );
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
	 * Loads the first row matching the four key values into this bean and returns 0, or returns
	 * 100 without touching the bean. Keys are embedded as quoted literals; quoteLiteral turns an
	 * agentCode of a'b into 'a''b'.
	 */
	public int getInfo(DbPool dbpool, String agentCode, String agreementNo, String startDate, String endDate)
		throws Exception
	{
		int intResult = 0;
		String strSQL = new StringBuffer()
			.append( " Select * From PrpJinvoiceAgentLoan Where " )
			.append( " AgentCode = " ).append( "'" ).append( quoteLiteral( agentCode ) ).append( "'" )
			.append( " And AgreementNo = " ).append( "'" ).append( quoteLiteral( agreementNo ) ).append( "'" )
			.append( " And StartDate = " ).append( "'" ).append( quoteLiteral( startDate ) ).append( "'" )
			.append( " And EndDate = " ).append( "'" ).append( quoteLiteral( endDate ) ).append( "'" )
			.toString();
		ResultSet resultSet = dbpool.query( strSQL );
		if( resultSet.next() )
		{
			setAgentCode( resultSet.getString( "agentCode" ) );
			setAgreementNo( resultSet.getString( "agreementNo" ) );
			// Date columns come back as java.sql.Date and become text through StringBuffer. A NULL
			// date yields the text "null". Counts and fees are read directly as strings.
			setStartDate( new StringBuffer().append( resultSet.getDate( "startDate" ) ).toString() );
			setEndDate( new StringBuffer().append( resultSet.getDate( "endDate" ) ).toString() );
			setOverDueDayCount( resultSet.getString( "overDueDayCount" ) );
			setSettleDate( new StringBuffer().append( resultSet.getDate( "settleDate" ) ).toString() );
			setLoanCount( resultSet.getString( "loanCount" ) );
			setSettleCount( resultSet.getString( "settleCount" ) );
			setLoanFee( resultSet.getString( "loanFee" ) );
			setSettleFee( resultSet.getString( "settleFee" ) );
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
	 * Like the keyed getInfo, but conditions is appended as raw SQL after WHERE and is neither
	 * quoted nor checked. With several matches only the first row in result order is loaded.
	 */
	public int getInfo(DbPool dbpool, String conditions) throws Exception
	{
		int intResult = 0;
		String strSQL = new StringBuffer()
			.append( " Select * From PrpJinvoiceAgentLoan Where " ).append(conditions)
			.toString();
		ResultSet resultSet = dbpool.query( strSQL );
		if( resultSet.next() )
		{
			setAgentCode( resultSet.getString( "agentCode" ) );
			setAgreementNo( resultSet.getString( "agreementNo" ) );
			setStartDate( new StringBuffer().append( resultSet.getDate( "startDate" ) ).toString() );
			setEndDate( new StringBuffer().append( resultSet.getDate( "endDate" ) ).toString() );
			setOverDueDayCount( resultSet.getString( "overDueDayCount" ) );
			setSettleDate( new StringBuffer().append( resultSet.getDate( "settleDate" ) ).toString() );
			setLoanCount( resultSet.getString( "loanCount" ) );
			setSettleCount( resultSet.getString( "settleCount" ) );
			setLoanFee( resultSet.getString( "loanFee" ) );
			setSettleFee( resultSet.getString( "settleFee" ) );
			setFlag( resultSet.getString( "flag" ) );
			intResult = 0;
		}
		else
		{
			// 100: no matching record
			intResult = 100;
		}
		resultSet.close();
		// Also closes the pool's prepared statement, so any statement prepared earlier on this
		// dbpool is closed by this call.
		dbpool.closePreparedStatement();
		return intResult;
	}

	/**
	 * Read-only wrapper with no transaction. The pool is closed on success, on failure and again
	 * in finally.
	 */
	public int getInfo(String agentCode, String agreementNo, String startDate, String endDate) throws Exception
	{
		int intResult = 0;
		DbPool dbpool = new DbPool();
		String strDataSource = SysConfig.getProperty( "PAYMENTDATASOURCE" );
		dbpool.open( strDataSource );
		try
		{
			intResult = getInfo( dbpool, agentCode, agreementNo, startDate, endDate );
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
	 * Counts rows matching strWhere, appended as raw SQL after WHERE without the keyword. Zero
	 * matches still returns one COUNT row, giving 0.
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception
	{
		int intCount = 0;
		String strSQL = new StringBuffer(" SELECT COUNT(*) FROM PrpJinvoiceAgentLoan WHERE ").append( strWhere ).toString();
		ResultSet resultSet = dbpool.query( strSQL );
		if( resultSet.next() )
		{
			intCount = resultSet.getInt( 1 );
			resultSet.close();
		}
		return intCount;
	}

	/**
	 * Opens its own pool for getCount(DbPool, String) and closes it on every path.
	 */
	public int getCount(String strWhere) throws Exception
	{
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open( SysConfig.getProperty( "PAYMENTDATASOURCE" ) );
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
	 * Takes a whole SQL statement and runs it on its own pool. Exceptions other than SQLException
	 * and NamingException are not caught but still pass through the finally close.
	 */
	public Vector findByConditions(String strSQL) throws Exception
		,SQLException,NamingException
	{
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open( SysConfig.getProperty( "PAYMENTDATASOURCE" ) );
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
	 * Builds a new PrpJinvoiceAgentLoanSchema per row, in result order, leaving this object
	 * untouched. The SQL must return every column read below by name, and no rows gives an empty
	 * Vector.
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException
			,NamingException
	{
		Vector vector = new Vector();
		PrpJinvoiceAgentLoanSchema prpJinvoiceAgentLoanSchema = null;
		ResultSet resultSet = dbpool.query( strSQL );
		while( resultSet.next() )
		{
			prpJinvoiceAgentLoanSchema = new PrpJinvoiceAgentLoanSchema();
			prpJinvoiceAgentLoanSchema.setAgentCode( resultSet.getString( "agentCode" ) );
			prpJinvoiceAgentLoanSchema.setAgreementNo( resultSet.getString( "agreementNo" ) );
			prpJinvoiceAgentLoanSchema.setStartDate( new StringBuffer().append( resultSet.getDate( "startDate" ) ).toString() );
			prpJinvoiceAgentLoanSchema.setEndDate( new StringBuffer().append( resultSet.getDate( "endDate" ) ).toString() );
			prpJinvoiceAgentLoanSchema.setOverDueDayCount( resultSet.getString( "overDueDayCount" ) );
			prpJinvoiceAgentLoanSchema.setSettleDate( new StringBuffer().append( resultSet.getDate( "settleDate" ) ).toString() );
			prpJinvoiceAgentLoanSchema.setLoanCount( resultSet.getString( "loanCount" ) );
			prpJinvoiceAgentLoanSchema.setSettleCount( resultSet.getString( "settleCount" ) );
			prpJinvoiceAgentLoanSchema.setLoanFee( resultSet.getString( "loanFee" ) );
			prpJinvoiceAgentLoanSchema.setSettleFee( resultSet.getString( "settleFee" ) );
			prpJinvoiceAgentLoanSchema.setFlag( resultSet.getString( "flag" ) );
			vector.add( prpJinvoiceAgentLoanSchema );
		}
		resultSet.close();
		return vector;
	}

	/**
	 * Doubles single quotes so a value stays inside its '...' literal; null passes through and is
	 * appended as the text null.
	 */
	private static String quoteLiteral(String value)
	{
		return value == null ? null : value.replace( "'", "''" );
	}

	public static void main(String[] args)
	{
	}
}
