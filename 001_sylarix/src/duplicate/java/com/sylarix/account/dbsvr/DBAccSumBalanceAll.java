/*
 * Maps one AccSumBalanceAll table row, keyed by eight columns from CenterCode to Currency, onto
 * the inherited schema fields. It reads and writes that row with parameterized SQL through a
 * DbPool. Each operation comes in two forms. One form takes a caller's DbPool and leaves the
 * connection and transaction to the caller. The other opens its own pool from the DDCCDATASOURCE
 * property, delegates to the first form, and closes the pool in finally. Single-row reads fill
 * this object's fields, while the condition-based search returns new AccSumBalanceAllSchema
 * objects in a Vector.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccSumBalanceAllSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/*
 * <p>Description: 财务模块 </p>
 */



public class DBAccSumBalanceAll extends AccSumBalanceAllSchema
{
	
	/** 声明部分 **/
	
	public DBAccSumBalanceAll()
	{
	}

	/** 执行数据库操作部分 **/

	public void insert(DbPool dbpool) throws Exception
	{
		// The column list and the 23 placeholders must stay in the same order, because the binds
		// below are positional and start at index 1.
		String strSQL = new StringBuffer(256).
						append(" Insert Into AccSumBalanceAll( ").
						append("CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, DirectionIdx, BalanceKind, Currency, DebitSource, CreditSource, DebitSourceQuarter, CreditSourceQuarter, DebitSourceYear, CreditSourceYear, DebitDest, CreditDest, DebitDestQuarter, CreditDestQuarter, DebitDestYear, CreditDestYear, BalanceSource, BalanceDest, Flag) ").
						append(" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)").
						toString();
		try
		{
			// Binds every column from the current getters, so all 23 fields should be set on this
			// object before calling.
			dbpool.prepareStatement(strSQL);
			int index = 1;
			dbpool.setString(index++, getCenterCode());
			dbpool.setString(index++, getAccBookType());
			dbpool.setString(index++, getAccBookCode());
			dbpool.setString(index++, getYearMonth());
			dbpool.setString(index++, getItemCode());
			dbpool.setString(index++, getDirectionIdx());
			dbpool.setString(index++, getBalanceKind());
			dbpool.setString(index++, getCurrency());
			dbpool.setString(index++, getDebitSource());
			dbpool.setString(index++, getCreditSource());
			dbpool.setString(index++, getDebitSourceQuarter());
			dbpool.setString(index++, getCreditSourceQuarter());
			dbpool.setString(index++, getDebitSourceYear());
			dbpool.setString(index++, getCreditSourceYear());
			dbpool.setString(index++, getDebitDest());
			dbpool.setString(index++, getCreditDest());
			dbpool.setString(index++, getDebitDestQuarter());
			dbpool.setString(index++, getCreditDestQuarter());
			dbpool.setString(index++, getDebitDestYear());
			dbpool.setString(index++, getCreditDestYear());
			dbpool.setString(index++, getBalanceSource());
			dbpool.setString(index++, getBalanceDest());
			dbpool.setString(index++, getFlag());
			dbpool.executePreparedUpdate();
			dbpool.closePreparedStatement();
		}
		catch (Exception ex)
		{
			// Only the SQL text is printed, not the bound values, and the original exception is
			// rethrown unchanged so the caller can roll back.
			System.out.println(strSQL);
			throw ex;
		}
	}
	
	/**
	 * Runs the insert as its own transaction on a fresh pool, for callers that are not batching
	 * several writes together.
	 */
	public void insert() throws Exception
	{
		DbPool dbpool = new DbPool();
		// The data source name comes from SysConst at call time, so every self-managed method here
		// connects to whatever DDCCDATASOURCE names.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try
		{
			// The transaction starts before the insert so that a failed bind or execute can be
			// undone by the rollback below.
			dbpool.beginTransaction();
			this.insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch (Exception ex)
		{
			// Rolls back, then rethrows, so a failure inside insert(dbpool) reaches the caller
			// after the transaction is undone.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		}
		finally
		{
			// The finally block closes the pool again, so the pool is closed whichever path the
			// try or catch took.
			dbpool.close();
		}
	}

	/**
	 * Deletes by the full eight-column key. The bind order must match the placeholder order:
	 * centerCode first, currency last. Statement handling and commit are left to the caller's
	 * pool.
	 */
	public void delete(DbPool dbpool, String centerCode, String accBookType, String accBookCode, String yearMonth, String itemCode, String directionIdx, String balanceKind, String currency) throws Exception
	{
		String strSQL = new StringBuffer(256).
						append(" Delete From AccSumBalanceAll Where ").
						append("CenterCode = ?").
						append(" And AccBookType = ?").
						append(" And AccBookCode = ?").
						append(" And YearMonth = ?").
						append(" And ItemCode = ?").
						append(" And DirectionIdx = ?").
						append(" And BalanceKind = ?").
						append(" And Currency = ?").
						toString();
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, centerCode);
		dbpool.setString(index++, accBookType);
		dbpool.setString(index++, accBookCode);
		dbpool.setString(index++, yearMonth);
		dbpool.setString(index++, itemCode);
		dbpool.setString(index++, directionIdx);
		dbpool.setString(index++, balanceKind);
		dbpool.setString(index++, currency);
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}
	
	/**
	 * Wraps the pooled delete in its own transaction, committing on success and rolling back and
	 * rethrowing on any exception.
	 */
	public void delete(String centerCode, String accBookType, String accBookCode, String yearMonth, String itemCode, String directionIdx, String balanceKind, String currency) throws Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try
		{
			dbpool.beginTransaction();
			this.delete(dbpool, centerCode, accBookType, accBookCode, yearMonth, itemCode, directionIdx, balanceKind, currency);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch (Exception ex)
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
	 * Writes all 23 columns, key columns included, and matches the row by those same key getters.
	 * A key column is therefore rewritten with its own value. This method cannot move a row to a
	 * new key; that takes a delete followed by an insert.
	 */
	public void update(DbPool dbpool) throws Exception
	{
		String strSQL = new StringBuffer(256).
						append(" Update AccSumBalanceAll Set ").
						append("CenterCode = ?").append(",").
						append(" AccBookType = ?").append(",").
						append(" AccBookCode = ?").append(",").
						append(" YearMonth = ?").append(",").
						append(" ItemCode = ?").append(",").
						append(" DirectionIdx = ?").append(",").
						append(" BalanceKind = ?").append(",").
						append(" Currency = ?").append(",").
						append(" DebitSource = ?").append(",").
						append(" CreditSource = ?").append(",").
						append(" DebitSourceQuarter = ?").append(",").
						append(" CreditSourceQuarter = ?").append(",").
						append(" DebitSourceYear = ?").append(",").
						append(" CreditSourceYear = ?").append(",").
						append(" DebitDest = ?").append(",").
						append(" CreditDest = ?").append(",").
						append(" DebitDestQuarter = ?").append(",").
						append(" CreditDestQuarter = ?").append(",").
						append(" DebitDestYear = ?").append(",").
						append(" CreditDestYear = ?").append(",").
						append(" BalanceSource = ?").append(",").
						append(" BalanceDest = ?").append(",").
						append(" Flag = ?").
						append(" Where ").
						append("CenterCode = ?").
						append(" And AccBookType = ?").
						append(" And AccBookCode = ?").
						append(" And YearMonth = ?").
						append(" And ItemCode = ?").
						append(" And DirectionIdx = ?").
						append(" And BalanceKind = ?").
						append(" And Currency = ?").
						toString();
		// There are 31 placeholders: 23 for the SET list and 8 for the WHERE key. The index
		// therefore runs from 1 through 31.
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, getCenterCode());
		dbpool.setString(index++, getAccBookType());
		dbpool.setString(index++, getAccBookCode());
		dbpool.setString(index++, getYearMonth());
		dbpool.setString(index++, getItemCode());
		dbpool.setString(index++, getDirectionIdx());
		dbpool.setString(index++, getBalanceKind());
		dbpool.setString(index++, getCurrency());
		dbpool.setString(index++, getDebitSource());
		dbpool.setString(index++, getCreditSource());
		dbpool.setString(index++, getDebitSourceQuarter());
		dbpool.setString(index++, getCreditSourceQuarter());
		dbpool.setString(index++, getDebitSourceYear());
		dbpool.setString(index++, getCreditSourceYear());
		dbpool.setString(index++, getDebitDest());
		dbpool.setString(index++, getCreditDest());
		dbpool.setString(index++, getDebitDestQuarter());
		dbpool.setString(index++, getCreditDestQuarter());
		dbpool.setString(index++, getDebitDestYear());
		dbpool.setString(index++, getCreditDestYear());
		dbpool.setString(index++, getBalanceSource());
		dbpool.setString(index++, getBalanceDest());
		dbpool.setString(index++, getFlag());
		// The key is bound a second time for the WHERE clause, in the same order as the SET list's
		// first eight columns.
		dbpool.setString(index++, getCenterCode());
		dbpool.setString(index++, getAccBookType());
		dbpool.setString(index++, getAccBookCode());
		dbpool.setString(index++, getYearMonth());
		dbpool.setString(index++, getItemCode());
		dbpool.setString(index++, getDirectionIdx());
		dbpool.setString(index++, getBalanceKind());
		dbpool.setString(index++, getCurrency());
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}
	
	/**
	 * Gives the update its own transaction, with the same commit, rollback and close pattern as
	 * insert().
	 */
	public void update() throws Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try
		{
			dbpool.beginTransaction();
			this.update(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch (Exception ex)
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
	 * Looks up one row by the full key and copies its columns into this object. It returns 0 when
	 * a row is found and 100 when none is. On 100, this object's fields keep whatever values they
	 * had before the call.
	 */
	public int getInfo(DbPool dbpool, String centerCode, String accBookType, String accBookCode, String yearMonth, String itemCode, String directionIdx, String balanceKind, String currency) throws Exception
	{
		int intResult = 0;
		String strSQL = new StringBuffer(256).
						append(" Select * From AccSumBalanceAll Where ").
						append("CenterCode = ?").
						append(" And AccBookType = ?").
						append(" And AccBookCode = ?").
						append(" And YearMonth = ?").
						append(" And ItemCode = ?").
						append(" And DirectionIdx = ?").
						append(" And BalanceKind = ?").
						append(" And Currency = ?").
						toString();
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, centerCode);
		dbpool.setString(index++, accBookType);
		dbpool.setString(index++, accBookCode);
		dbpool.setString(index++, yearMonth);
		dbpool.setString(index++, itemCode);
		dbpool.setString(index++, directionIdx);
		dbpool.setString(index++, balanceKind);
		dbpool.setString(index++, currency);
		// The key covers all eight identifying columns, so only the first row from rs.next() is
		// read.
		ResultSet rs = dbpool.executePreparedQuery();

		if (rs.next())
		{
			// JDBC matches column labels in getString without regard to case, so the camel-case
			// names here find the table's columns.
			this.setCenterCode(rs.getString("centerCode"));
			this.setAccBookType(rs.getString("accBookType"));
			this.setAccBookCode(rs.getString("accBookCode"));
			this.setYearMonth(rs.getString("yearMonth"));
			this.setItemCode(rs.getString("itemCode"));
			this.setDirectionIdx(rs.getString("directionIdx"));
			this.setBalanceKind(rs.getString("balanceKind"));
			this.setCurrency(rs.getString("currency"));
			this.setDebitSource(rs.getString("debitSource"));
			this.setCreditSource(rs.getString("creditSource"));
			this.setDebitSourceQuarter(rs.getString("debitSourceQuarter"));
			this.setCreditSourceQuarter(rs.getString("creditSourceQuarter"));
			this.setDebitSourceYear(rs.getString("debitSourceYear"));
			this.setCreditSourceYear(rs.getString("creditSourceYear"));
			this.setDebitDest(rs.getString("debitDest"));
			this.setCreditDest(rs.getString("creditDest"));
			this.setDebitDestQuarter(rs.getString("debitDestQuarter"));
			this.setCreditDestQuarter(rs.getString("creditDestQuarter"));
			this.setDebitDestYear(rs.getString("debitDestYear"));
			this.setCreditDestYear(rs.getString("creditDestYear"));
			this.setBalanceSource(rs.getString("balanceSource"));
			this.setBalanceDest(rs.getString("balanceDest"));
			this.setFlag(rs.getString("flag"));
			intResult = 0;
		}
		else
		{
			// For example, a key that matches no row skips every setter and returns 100, so
			// callers should test the result before trusting the fields.
			intResult = 100;
		}
		rs.close();
		dbpool.closePreparedStatement();
		return intResult;
	}
	
	/**
	 * A read-only lookup, so no transaction is opened. The pool is closed on success and on
	 * failure, and the code from the pooled call is returned unchanged.
	 */
	public int getInfo(String centerCode, String accBookType, String accBookCode, String yearMonth, String itemCode, String directionIdx, String balanceKind, String currency) throws Exception
	{
		int intResult=0;
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try
		{
			intResult = this.getInfo(dbpool, centerCode, accBookType, accBookCode, yearMonth, itemCode, directionIdx, balanceKind, currency);
			dbpool.close();
		}
		catch (Exception ex)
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
	 * Empty body: nothing happens and no state changes, so calling it has no effect.
	 */
	public void open(String strSQL)
	{
	}
	
	/**
	 * Empty body: the size argument is ignored.
	 */
	public void fetch(int size)
	{
	}

	/**
	 * Empty body: it does not close any pool opened by the other methods.
	 */
	public void close()
	{
	}

	/**
	 * strWhere is inserted verbatim after WHERE, so it must be a complete condition. For example,
	 * "CenterCode = 'A'" yields SELECT COUNT(*) FROM AccSumBalanceAll WHERE CenterCode = 'A'. An
	 * empty string leaves a bare WHERE and the query fails.
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception
	{
		int intCount = 0;
		String strSQL = new StringBuffer(256).
						append(" SELECT COUNT(*) FROM AccSumBalanceAll WHERE ").
						append(strWhere).
						toString();

		ResultSet rs = dbpool.query(strSQL);

		// COUNT(*) yields one row, so the first row's first column holds the count. If no row came
		// back, intCount would stay 0.
		if (rs.next())
		{
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}

	/**
	 * Counts on a private pool. Exceptions from the query still reach the caller after the pool is
	 * closed.
	 */
	public int getCount(String strWhere) throws Exception
	{
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try
		{
			intCount = this.getCount(dbpool, strWhere);
			dbpool.close();
		}
		catch (Exception ex)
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
	 * strSQL is a whole statement, not a condition. It is run as given on a freshly opened pool.
	 */
	public Vector findByConditions(String strSQL) throws Exception,SQLException, NamingException
	{
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try
		{
			vector = this.findByConditions(dbpool, strSQL);
			dbpool.close();
		}
		catch (SQLException ex)
		{
			dbpool.close();
			throw ex;
		}
		catch (NamingException ex)
		{
			dbpool.close();
			throw ex;
		}
		finally
		{
			dbpool.close();
		}
		return vector;
	}

	/**
	 * Runs strSQL on the caller's pool and maps each result row to a new AccSumBalanceAllSchema,
	 * in result-set order. The query must return all 23 columns by name, or getString throws
	 * SQLException. A query with no rows gives an empty Vector, not null.
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException
	{
		Vector vector = new Vector();
		AccSumBalanceAllSchema schema = null;

		ResultSet rs = dbpool.query(strSQL);
		
		while (rs.next())
		{
			// A new schema is created per row, so each element of the Vector holds its own values
			// rather than sharing one object.
			schema = new AccSumBalanceAllSchema();
			schema.setCenterCode(rs.getString("centerCode"));
			schema.setAccBookType(rs.getString("accBookType"));
			schema.setAccBookCode(rs.getString("accBookCode"));
			schema.setYearMonth(rs.getString("yearMonth"));
			schema.setItemCode(rs.getString("itemCode"));
			schema.setDirectionIdx(rs.getString("directionIdx"));
			schema.setBalanceKind(rs.getString("balanceKind"));
			schema.setCurrency(rs.getString("currency"));
			schema.setDebitSource(rs.getString("debitSource"));
			schema.setCreditSource(rs.getString("creditSource"));
			schema.setDebitSourceQuarter(rs.getString("debitSourceQuarter"));
			schema.setCreditSourceQuarter(rs.getString("creditSourceQuarter"));
			schema.setDebitSourceYear(rs.getString("debitSourceYear"));
			schema.setCreditSourceYear(rs.getString("creditSourceYear"));
			schema.setDebitDest(rs.getString("debitDest"));
			schema.setCreditDest(rs.getString("creditDest"));
			schema.setDebitDestQuarter(rs.getString("debitDestQuarter"));
			schema.setCreditDestQuarter(rs.getString("creditDestQuarter"));
			schema.setDebitDestYear(rs.getString("debitDestYear"));
			schema.setCreditDestYear(rs.getString("creditDestYear"));
			schema.setBalanceSource(rs.getString("balanceSource"));
			schema.setBalanceDest(rs.getString("balanceDest"));
			schema.setFlag(rs.getString("flag"));
			vector.add(schema);
		}
		// Only the ResultSet is closed here. Closing the pool remains the caller's job, or the
		// wrapper's above.
		rs.close();
		return vector;
	}

	/**
	 *
	 * @param args String[]
	 */
	public static void main(String[] args)
	{

	}
}
