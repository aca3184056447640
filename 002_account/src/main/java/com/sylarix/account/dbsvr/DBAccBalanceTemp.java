/*
 * Writes and reads rows of the AccBalanceTemp table through a DbPool connection wrapper, using the
 * row fields inherited from AccBalanceTempSchema. Most operations come in pairs. One overload
 * takes a caller's DbPool, runs its statement on that pool and leaves the connection and any
 * transaction to the caller. The other overload opens its own pool on the data source named by the
 * DDCCDATASOURCE property, delegates to the first and closes the pool. The write wrappers (insert,
 * update, delete) run the delegate inside a transaction that commits on success and rolls back
 * before rethrowing on failure. Reads fill this object from one row, return a count, or build a
 * Vector holding one new AccBalanceTempSchema per row of caller-supplied SQL.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccBalanceTempSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Inherits the row fields and their accessors from AccBalanceTempSchema; the instance itself is
 * the record that insert and update write and that getInfo fills.
 */
public class DBAccBalanceTemp extends AccBalanceTempSchema
{
	/* *****************
	//4 DB APIs
	******************** */
	//-------------------------------------------------------
	//DbPool: INSERT for common method
	//-------------------------------------------------------
	public void insert( DbPool dbpool ) throws Exception
	{
		// The column list fixes the order of the bindings below: twelve columns and twelve
		// placeholders, bound by position starting at 1.
		String strSQL = " Insert Into AccBalanceTemp( SessionId, ItemCode, DirectionIdx, DebitDest, CreditDest, DebitDestQuarter, CreditDestQuarter, DebitDestYear, CreditDestYear, BalanceDest, Flag, YearMonth ) " +
			" values("
			+ "?,?,?,?,?,?,?,?,?,?,?,?)";
		dbpool.prepareStatement(strSQL);
		// j is the 1-based parameter position and is incremented after each bind, so moving a
		// setter line moves its value into a different column; after the last bind j is 13.
		int j=1;
		dbpool.setString(j++, getSessionId());
		dbpool.setString(j++, getItemCode());
		dbpool.setString(j++, getDirectionIdx());
		// Amount columns are bound with setDouble, while the session, item, direction, flag and
		// period columns go through setString.
		dbpool.setDouble(j++, getDebitDest());
		dbpool.setDouble(j++, getCreditDest());
		dbpool.setDouble(j++, getDebitDestQuarter());
		dbpool.setDouble(j++, getCreditDestQuarter());
		dbpool.setDouble(j++, getDebitDestYear());
		dbpool.setDouble(j++, getCreditDestYear());
		dbpool.setDouble(j++, getBalanceDest());
		dbpool.setString(j++, getFlag());
		dbpool.setString(j++, getYearMonth());
		// The prepared statement is closed after execution but the pool stays open, so a caller
		// can issue more statements in the same transaction.
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	//-------------------------------------------------------
	//INSERT for unmanaged method
	//-------------------------------------------------------
	public void insert() throws Exception
	{
		DbPool dbpool = new DbPool();
		// The data source name is read from configuration on every call, and each unmanaged call
		// builds its own DbPool.
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try
		{
			// The order begin, insert, commit makes the row a unit of work; the commit is reached
			// only if insert(dbpool) returned without throwing.
			dbpool.beginTransaction();
			insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch(Exception e)
		{
			// Undoes any partial work before the same exception object is rethrown to the caller.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		}
		finally
		{
			// Runs on success and on failure, so the pool is closed on every path out of the
			// method.
			dbpool.close();
		}
	}

	//-------------------------------------------------------
	//DB Method for base pool: DELETE
	//-------------------------------------------------------
	public void delete( DbPool dbpool, String strSessionId ) throws Exception
	{
		// Removes every row carrying the given session id, not just one; the affected-row count is
		// not read here.
		String strSQL = " Delete From AccBalanceTemp Where SessionId = ? ";
		dbpool.prepareStatement(strSQL);
		int j=1;
		dbpool.setString(j++, strSessionId);
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	//-------------------------------------------------------
	// DB Method: DELETE
	//-------------------------------------------------------
	public void delete( String strSessionId ) throws Exception
	{
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try
		{
			// Same begin, delegate, commit sequence as insert(), here scoped to one session's
			// rows.
			dbpool.beginTransaction();
			delete(dbpool, strSessionId);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch(Exception e)
		{
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}

	//-------------------------------------------------------
	// DB Method for base pool: UPDATE
	//-------------------------------------------------------
	public void update( DbPool dbpool ) throws Exception
	{
		// The SET list rewrites all twelve columns including SessionId, and the WHERE clause keys
		// on SessionId alone, so every row of that session receives the same values from this
		// object.
		String strSQL = " Update AccBalanceTemp " +
			" Set SessionId = ?, ItemCode = ?, DirectionIdx =?, DebitDest = ?, CreditDest =?, DebitDestQuarter =?, CreditDestQuarter =?, DebitDestYear = ?, CreditDestYear = ?, BalanceDest = ?, Flag = ?, YearMonth = ? "+
			" Where SessionId =? ";
		dbpool.prepareStatement(strSQL);
		int j = 1;
		dbpool.setString(j++, getSessionId());
		dbpool.setString(j++, getItemCode());
		dbpool.setString(j++, getDirectionIdx());
		dbpool.setDouble(j++, getDebitDest());
		dbpool.setDouble(j++, getCreditDest());
		dbpool.setDouble(j++, getDebitDestQuarter());
		dbpool.setDouble(j++, getCreditDestQuarter());
		dbpool.setDouble(j++, getDebitDestYear());
		dbpool.setDouble(j++, getCreditDestYear());
		dbpool.setDouble(j++, getBalanceDest());
		dbpool.setString(j++, getFlag());
		dbpool.setString(j++, getYearMonth());
		// The thirteenth parameter feeds the WHERE clause and reuses getSessionId(), so the value
		// written and the value matched are the same id.
		dbpool.setString(j++,getSessionId());
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	//-------------------------------------------------------
	// DB Method: UPDATE
	//-------------------------------------------------------
	public void update() throws Exception
	{
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try
		{
			// Same transaction wrapper as insert() and delete(): commit on success, rollback and
			// rethrow on any exception.
			dbpool.beginTransaction();
			update(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch(Exception e)
		{
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}

	//-------------------------------------------------------
	// DB Method for base pool: select info from db
	//-------------------------------------------------------
	public int getInfo( DbPool dbpool, String strSessionId ) throws Exception
	{
		int intResult = 0;

		String strSQL = " Select * From AccBalanceTemp Where SessionId = ?";
		dbpool.prepareStatement(strSQL);
		int j = 1;
		dbpool.setString(j++, strSessionId);
		ResultSet rs = dbpool.executePreparedQuery();

		// Only the first returned row is read; further rows with the same session id are ignored.
		if( rs.next() )
		{
			setSessionId(rs.getString("sessionId"));
			setItemCode(rs.getString("itemCode"));
			setDirectionIdx(rs.getString("directionIdx"));
			// Numeric columns are read as double and turned into strings by concatenation: 1500
			// becomes "1500.0", a SQL NULL reads as 0 and becomes "0.0", and 12345678.9 becomes
			// "1.23456789E7" because Double.toString switches to exponent form from ten million
			// upward.
			setDebitDest("" + rs.getDouble("debitDest"));
			setCreditDest("" + rs.getDouble("creditDest"));
			setDebitDestQuarter(""+rs.getDouble("debitDestQuarter"));
			setCreditDestQuarter(""+rs.getDouble("creditDestQuarter"));
			setDebitDestYear(""+rs.getDouble("debitDestYear"));
			setCreditDestYear(""+rs.getDouble("creditDestYear"));
			setBalanceDest("" + rs.getDouble("balanceDest"));
			setFlag(rs.getString("flag"));
			setYearMonth(rs.getString("YearMonth"));
			// Return code 0 means a row was found and this object's fields now hold it.
			intResult = 0;
		}
		else
		{
			// Code 100 means no matching row; none of the setters ran, so the fields keep whatever
			// they held before the call.
			intResult = 100;
		}

		rs.close();
		dbpool.closePreparedStatement();

		return intResult;
	}

	//-------------------------------------------------------
	// DB method: select info from db
	//-------------------------------------------------------
	public int getInfo( String strSessionId ) throws Exception
	{
		int intResult = 0;

		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try
		{
			// This read-only path starts no transaction: the pool is opened just to run the query
			// and then closed, and the 0 or 100 code is passed through unchanged.
			intResult = getInfo( dbpool, strSessionId);
			dbpool.close();
		}
		catch(Exception e)
		{
			dbpool.close();
			throw e;
		}
		finally
		{
			dbpool.close();
		}

		return intResult;
	}

	/* *****************
	//for cursor
	******************** */
	public void open( String strSQL )
	{
		;
	}

	public void fetch( int i )
	{
		;
	}

	public void close()
	{
		;
	}

	/* ********************************
	//APIs for List and find
	******************************* */
	//DbPool: queryby base segment pool
	public int getCount( DbPool dbpool, String strWhere ) throws Exception
	{
		int intCount = 0;

		//获取指定的记录数
		String strSQL = " SELECT COUNT(*) FROM AccBalanceTemp WHERE "+strWhere;
		// strWhere is appended verbatim after WHERE, so it must be a complete SQL condition:
		// "SessionId = 'S1'" yields SELECT COUNT(*) FROM AccBalanceTemp WHERE SessionId = 'S1'.
		ResultSet rs = dbpool.query(strSQL);
		// The count is the first column of the first row; if no row comes back the method returns
		// 0.
		if( rs.next() )
		{
			intCount = rs.getInt(1);
			rs.close();
		}

		return intCount;
	}

	//unmanaged: queryby base segment pool
	public int getCount( String strWhere ) throws Exception
	{
		int intCount = 0;
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try
		{
			// The pool is opened for this one count and closed afterwards; no transaction is used
			// since nothing is written.
			intCount = getCount(dbpool, strWhere);
			dbpool.close();
		}
		catch( Exception e )
		{
			dbpool.close();
			throw e;
		}
		finally
		{
			dbpool.close();
		}

		return intCount;
	}

	//DbPool: queryby base segment pool
	public int getSumCount( DbPool dbpool, String strWhere ) throws Exception
	{
		int intCount = 0;

		//获取指定的记录数
		String strSQL = " SELECT COUNT(*) FROM ( SELECT ItemCode FROM AccBalanceTemp WHERE "+strWhere+" ) t";
		// The condition runs inside a derived table named t, so strWhere may end with GROUP BY
		// ItemCode; the count is then the number of item-code groups, for example 3 for rows with
		// item codes A, A, B and C, instead of 4 rows.
		ResultSet rs = dbpool.query(strSQL);
		if( rs.next() )
		{
			intCount = rs.getInt(1);
			rs.close();
		}

		return intCount;
	}

	//unmanaged: queryby base segment pool
	public int getSumCount( String strWhere ) throws Exception
	{
		int intCount = 0;
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try
		{
			intCount = getSumCount(dbpool, strWhere);
			dbpool.close();
		}
		catch( Exception e )
		{
			dbpool.close();
			throw e;
		}
		finally
		{
			dbpool.close();
		}

		return intCount;
	}

	//unmanaged: pool find by conditions
	public Vector findSumByConditions( String strSQL ) throws Exception, SQLException, NamingException
	{
		Vector vecResult = new Vector();

		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try
		{
			// Only SQLException and NamingException get explicit handlers; any other exception
			// from the delegate still passes through the finally block that closes the pool.
			vecResult = findSumByConditions( dbpool, strSQL );
			dbpool.close();
		}
		catch(SQLException sqlex)
		{
			dbpool.close();
			throw sqlex;
		}
		catch(NamingException nex)
		{
			dbpool.close();
			throw nex;
		}
		finally
		{
			dbpool.close();
		}

		return vecResult;
	}

	//DbPool pool find by conditions
	public Vector findSumByConditions( DbPool dbpool, String strSQL ) throws SQLException, NamingException
	{
		Vector vecResult = new Vector();

		AccBalanceTempSchema accBalanceTempSchema = null;
		// strSQL runs exactly as given, so the query must expose columns labelled ItemCode, Flag,
		// Debit, Credit and Balance; a missing label makes the getter throw SQLException.
		ResultSet rs = dbpool.query(strSQL);
		while( rs.next() )
		{
			accBalanceTempSchema = new AccBalanceTempSchema();
			accBalanceTempSchema.setItemCode(rs.getString("ItemCode"));
			accBalanceTempSchema.setFlag(rs.getString("Flag"));
			// Unlike the other finders, the amounts are read with getString, so their text is
			// whatever the driver renders; Debit, Credit and Balance go into DebitDest, CreditDest
			// and BalanceDest.
			accBalanceTempSchema.setDebitDest(rs.getString("Debit"));
			accBalanceTempSchema.setCreditDest(rs.getString("Credit"));
			accBalanceTempSchema.setBalanceDest(rs.getString("Balance"));
			// Each row gets a fresh schema object so entries stay independent; an empty result set
			// yields an empty Vector rather than null.
			vecResult.add(accBalanceTempSchema);
		}
		rs.close();

		return vecResult;
	}
	//unmanaged: pool find by conditions
	public Vector findByConditions( String strSQL ) throws Exception, SQLException, NamingException
	{
		Vector vecResult = new Vector();

		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try
		{
			vecResult = findByConditions( dbpool, strSQL );
			dbpool.close();
		}
		catch(SQLException sqlex)
		{
			dbpool.close();
			throw sqlex;
		}
		catch(NamingException nex)
		{
			dbpool.close();
			throw nex;
		}
		finally
		{
			dbpool.close();
		}

		return vecResult;
	}

	//DbPool pool find by conditions
	public Vector findByConditions( DbPool dbpool, String strSQL ) throws SQLException, NamingException
	{
		Vector vecResult = new Vector();

		AccBalanceTempSchema accBalanceTempSchema = null;
		// All twelve columns are mapped, so the query must select every one of them, for example
		// SELECT * FROM AccBalanceTemp WHERE SessionId = 'S1'.
		ResultSet rs = dbpool.query(strSQL);
		while( rs.next() )
		{
			accBalanceTempSchema = new AccBalanceTempSchema();
			accBalanceTempSchema.setSessionId(rs.getString("sessionId"));
			accBalanceTempSchema.setItemCode(rs.getString("itemCode"));
			accBalanceTempSchema.setDirectionIdx(rs.getString("directionIdx"));
			accBalanceTempSchema.setDebitDest("" + rs.getDouble("debitDest"));
			accBalanceTempSchema.setCreditDest("" + rs.getDouble("creditDest"));
			accBalanceTempSchema.setDebitDestQuarter("" + rs.getDouble("debitDestQuarter"));
			accBalanceTempSchema.setCreditDestQuarter("" + rs.getDouble("creditDestQuarter"));
			accBalanceTempSchema.setDebitDestYear("" + rs.getDouble("debitDestYear"));
			accBalanceTempSchema.setCreditDestYear("" + rs.getDouble("creditDestYear"));
			accBalanceTempSchema.setBalanceDest("" + rs.getDouble("balanceDest"));
			accBalanceTempSchema.setFlag(rs.getString("flag"));
			accBalanceTempSchema.setYearMonth(rs.getString("YearMonth"));
			vecResult.add(accBalanceTempSchema);
		}
		rs.close();

		return vecResult;
	}

	//DbPool: queryby base segment pool
	public int getBalanceCount( DbPool dbpool, String strWhere ) throws Exception
	{
		int intCount = 0;

		//获取指定的记录数
		String strSQL = " SELECT COUNT(*) FROM ( SELECT ItemCode,DirectionIdx FROM AccBalanceTemp WHERE "+strWhere+" ) t";
		// Counts the rows of a derived table of ItemCode and DirectionIdx, so a GROUP BY on those
		// two columns at the end of strWhere counts item and direction pairs.
		ResultSet rs = dbpool.query(strSQL);
		if( rs.next() )
		{
			intCount = rs.getInt(1);
			rs.close();
		}

		return intCount;
	}

	//unmanaged: queryby base segment pool
	public int getBalanceCount( String strWhere ) throws Exception
	{
		int intCount = 0;
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try
		{
			intCount = getBalanceCount(dbpool, strWhere);
			dbpool.close();
		}
		catch( Exception e )
		{
			dbpool.close();
			throw e;
		}
		finally
		{
			dbpool.close();
		}

		return intCount;
	}

	//unmanaged: pool find by conditions
	public Vector findBalanceByConditions( String strSQL ) throws Exception, SQLException, NamingException
	{
		Vector vecResult = new Vector();

		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try
		{
			vecResult = findBalanceByConditions( dbpool, strSQL );
			dbpool.close();
		}
		catch(SQLException sqlex)
		{
			dbpool.close();
			throw sqlex;
		}
		catch(NamingException nex)
		{
			dbpool.close();
			throw nex;
		}
		finally
		{
			dbpool.close();
		}

		return vecResult;
	}

	//DbPool pool find by conditions
	public Vector findBalanceByConditions( DbPool dbpool, String strSQL ) throws SQLException, NamingException
	{
		Vector vecResult = new Vector();

		AccBalanceTempSchema accBalanceTempSchema = null;
		ResultSet rs = dbpool.query(strSQL);
		while( rs.next() )
		{
			accBalanceTempSchema = new AccBalanceTempSchema();
			// Ten columns are read here; SessionId and Flag are not, while yearMonth is, so the
			// query must select yearMonth but may omit flag.
			accBalanceTempSchema.setItemCode(rs.getString("itemCode"));
			accBalanceTempSchema.setDirectionIdx(rs.getString("directionIdx"));
			accBalanceTempSchema.setDebitDest("" + rs.getDouble("debitDest"));
			accBalanceTempSchema.setCreditDest("" + rs.getDouble("creditDest"));
			accBalanceTempSchema.setDebitDestQuarter("" + rs.getDouble("debitDestQuarter"));
			accBalanceTempSchema.setCreditDestQuarter("" + rs.getDouble("creditDestQuarter"));
			accBalanceTempSchema.setDebitDestYear("" + rs.getDouble("debitDestYear"));
			accBalanceTempSchema.setCreditDestYear("" + rs.getDouble("creditDestYear"));
			accBalanceTempSchema.setYearMonth(rs.getString("yearMonth"));
			accBalanceTempSchema.setBalanceDest("" + rs.getDouble("balanceDest"));
			vecResult.add(accBalanceTempSchema);
		}
		rs.close();

		return vecResult;
	}
        
        //unmanaged: pool find by conditions
	public Vector findBalByConditions1( String strSQL ) throws SQLException, NamingException,Exception
	{
            // The pool is opened before the try block, so an exception from open propagates before
            // the finally is entered.
            DbPool dbpool = new DbPool();
            String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
            dbpool.open(strDataSource);
            Vector vecResult = new Vector();
            
            try
            {
		// No transaction or rollback is involved; the catch rethrows unchanged and the finally
		// closes the pool on every path.
		vecResult = findBalByConditions1( dbpool, strSQL );
                
            }
            catch(Exception ex)
            {
                throw ex;
            }
            finally
            {
                dbpool.close();
            }
		return vecResult;
	}

	//DbPool pool find by conditions
	public Vector findBalByConditions1( DbPool dbpool, String strSQL ) throws SQLException, NamingException
	{
		Vector vecResult = new Vector();

		AccBalanceTempSchema accBalanceTempSchema = null;
		ResultSet rs = dbpool.query(strSQL);
		while( rs.next() )
		{
			accBalanceTempSchema = new AccBalanceTempSchema();
			// Maps item code, direction and the eight amount columns only; Flag, YearMonth and
			// SessionId are not read, so the query need not select them.
			accBalanceTempSchema.setItemCode(rs.getString("itemCode"));
			accBalanceTempSchema.setDirectionIdx(rs.getString("directionIdx"));
			accBalanceTempSchema.setDebitDest("" + rs.getDouble("debitDest"));
			accBalanceTempSchema.setCreditDest("" + rs.getDouble("creditDest"));
			accBalanceTempSchema.setDebitDestQuarter("" + rs.getDouble("debitDestQuarter"));
			accBalanceTempSchema.setCreditDestQuarter("" + rs.getDouble("creditDestQuarter"));
			accBalanceTempSchema.setDebitDestYear("" + rs.getDouble("debitDestYear"));
			accBalanceTempSchema.setCreditDestYear("" + rs.getDouble("creditDestYear"));
			accBalanceTempSchema.setBalanceDest("" + rs.getDouble("balanceDest"));
			vecResult.add(accBalanceTempSchema);
		}
		rs.close();

		return vecResult;
	}
       
        
        //unmanaged: pool find by conditions
	public Vector findBalByConditions2( String strSQL ) throws SQLException, NamingException,Exception
	{
            DbPool dbpool = new DbPool();
            String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
            dbpool.open(strDataSource);
            Vector vecResult = new Vector();
            
            try
            {
		vecResult = findBalByConditions2( dbpool, strSQL );
                
            }
            catch(Exception ex)
            {
                throw ex;
            }
            finally
            {
                dbpool.close();
            }
		return vecResult;
	}

	//DbPool pool find by conditions
	public Vector findBalByConditions2( DbPool dbpool, String strSQL ) throws SQLException, NamingException
	{
		Vector vecResult = new Vector();

		AccBalanceTempSchema accBalanceTempSchema = null;
		ResultSet rs = dbpool.query(strSQL);
		while( rs.next() )
		{
			accBalanceTempSchema = new AccBalanceTempSchema();
			// This is the narrowest mapping: item code plus the debit, credit and balance amounts,
			// so a query returning just those four columns is enough.
			accBalanceTempSchema.setItemCode(rs.getString("itemCode"));
			accBalanceTempSchema.setDebitDest("" + rs.getDouble("debitDest"));
			accBalanceTempSchema.setCreditDest("" + rs.getDouble("creditDest"));
			accBalanceTempSchema.setBalanceDest("" + rs.getDouble("balanceDest"));
			vecResult.add(accBalanceTempSchema);
		}
		rs.close();

		return vecResult;
	}
        
        //unmanaged: pool find by conditions
	public Vector findBalByConditions( String strSQL ) throws Exception, SQLException, NamingException
	{
		Vector vecResult = new Vector();

		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try
		{
			vecResult = findBalByConditions( dbpool, strSQL );
			dbpool.close();
		}
		catch(SQLException sqlex)
		{
			dbpool.close();
			throw sqlex;
		}
		catch(NamingException nex)
		{
			dbpool.close();
			throw nex;
		}
		finally
		{
			dbpool.close();
		}

		return vecResult;
	}

	//DbPool pool find by conditions
	public Vector findBalByConditions( DbPool dbpool, String strSQL ) throws SQLException, NamingException
	{
		Vector vecResult = new Vector();

		AccBalanceTempSchema accBalanceTempSchema = null;
		ResultSet rs = dbpool.query(strSQL);
		while( rs.next() )
		{
			accBalanceTempSchema = new AccBalanceTempSchema();
			// Same mapping as findBalanceByConditions except that flag is read instead of
			// yearMonth, so the query must select flag but may omit yearMonth.
			accBalanceTempSchema.setItemCode(rs.getString("itemCode"));
			accBalanceTempSchema.setDirectionIdx(rs.getString("directionIdx"));
			accBalanceTempSchema.setDebitDest("" + rs.getDouble("debitDest"));
			accBalanceTempSchema.setCreditDest("" + rs.getDouble("creditDest"));
			accBalanceTempSchema.setDebitDestQuarter("" + rs.getDouble("debitDestQuarter"));
			accBalanceTempSchema.setCreditDestQuarter("" + rs.getDouble("creditDestQuarter"));
			accBalanceTempSchema.setDebitDestYear("" + rs.getDouble("debitDestYear"));
			accBalanceTempSchema.setCreditDestYear("" + rs.getDouble("creditDestYear"));
			accBalanceTempSchema.setFlag(rs.getString("flag"));
			accBalanceTempSchema.setBalanceDest("" + rs.getDouble("balanceDest"));
			vecResult.add(accBalanceTempSchema);
		}
		rs.close();

		return vecResult;
	}
	/* ******************************
	//APIs for other proposes
	***************************** */
	public static void main( String[] args )
	{
	}
}
