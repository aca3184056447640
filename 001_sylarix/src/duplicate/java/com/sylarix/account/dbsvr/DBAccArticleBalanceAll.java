/*
 * Reads and writes rows of the AccArticleBalanceAll table, whose rows are identified by ten key
 * columns and carry debit, credit and balance figures for source and destination. The inherited
 * schema fields hold one row: insert and update write them out, and getInfo fills them in. Each
 * operation comes in two forms. One takes a caller's DbPool and only runs SQL on it. The other
 * opens its own pool on the DDCCDATASOURCE data source, calls the first form, and for writes wraps
 * the call in a transaction of its own.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccArticleBalanceAllSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * DB layer for the AccArticleBalanceAll schema.
 */
public class DBAccArticleBalanceAll extends AccArticleBalanceAllSchema {
	
	/**
	 * Builds a 25-column INSERT from the object's current fields and runs it on the caller's pool,
	 * leaving transaction control and closing to that caller.
	 */
	public void insert(DbPool dbpool) throws Exception {
		// Every value, the debit, credit and balance figures included, goes into the SQL as a
		// quoted string literal passed through escape. Column names and values must stay in the
		// same order, ten key columns first and then the fifteen figures ending with Flag.
		String strSQL = new StringBuffer( " Insert Into AccArticleBalanceAll" ).append( "(" )
				.append( " CenterCode," ).append( " AccBookType," ).append( " AccBookCode," ).append( " BranchCode," )
				.append( " YearMonth," ).append( " ItemCode," ).append( " DirectionIdx," ).append( " ArticleCode," )
				.append( " DirectionOther," ).append( " Currency," ).append( " DebitSource," ).append( " CreditSource," )
				.append( " DebitSourceQuarter," ).append( " CreditSourceQuarter," ).append( " DebitSourceYear," )
				.append( " CreditSourceYear," ).append( " DebitDest," ).append( " CreditDest," )
				.append( " DebitDestQuarter," ).append( " CreditDestQuarter," ).append( " DebitDestYear," )
				.append( " CreditDestYear," ).append( " BalanceSource," ).append( " BalanceDest," )
				.append( " Flag)" ).append( " values(" ).append( "'" ).append( escape( getCenterCode() ) ).append( "'" )
				.append( "," ).append( "'" ).append( escape( getAccBookType() ) ).append( "'" ).append( "," ).append( "'" )
				.append( escape( getAccBookCode() ) ).append( "'" ).append( "," ).append( "'" ).append( escape( getBranchCode() ) ).append(
						"'" ).append( "," ).append( "'" ).append( escape( getYearMonth() ) ).append( "'" ).append( "," ).append(
						"'" ).append( escape( getItemCode() ) ).append( "'" ).append( "," ).append( "'" ).append(
						escape( getDirectionIdx() ) ).append( "'" ).append( "," ).append( "'" ).append( escape( getArticleCode() ) )
				.append( "'" ).append( "," ).append( "'" ).append( escape( getDirectionOther() ) ).append( "'" ).append( "," )
				.append( "'" ).append( escape( getCurrency() ) ).append( "'" ).append( "," ).append( "'" ).append(
						escape( getDebitSource() ) ).append( "'" ).append( "," ).append( "'" ).append( escape( getCreditSource() ) )
				.append( "'" ).append( "," ).append( "'" ).append( escape( getDebitSourceQuarter() ) ).append( "'" ).append(
						"," ).append( "'" ).append( escape( getCreditSourceQuarter() ) ).append( "'" ).append( "," ).append( "'" )
				.append( escape( getDebitSourceYear() ) ).append( "'" ).append( "," ).append( "'" ).append(
						escape( getCreditSourceYear() ) ).append( "'" ).append( "," ).append( "'" ).append( escape( getDebitDest() ) )
				.append( "'" ).append( "," ).append( "'" ).append( escape( getCreditDest() ) ).append( "'" ).append( "," )
				.append( "'" ).append( escape( getDebitDestQuarter() ) ).append( "'" ).append( "," ).append( "'" ).append(
						escape( getCreditDestQuarter() ) ).append( "'" ).append( "," ).append( "'" ).append( escape( getDebitDestYear() ) )
				.append( "'" ).append( "," ).append( "'" ).append( escape( getCreditDestYear() ) ).append( "'" ).append( "," )
				.append( "'" ).append( escape( getBalanceSource() ) ).append( "'" ).append( "," ).append( "'" ).append(
						escape( getBalanceDest() ) ).append( "'" ).append( "," ).append( "'" ).append( escape( getFlag() ) ).append( "'" )
				.append( ")" ).toString();
		// Runs the statement inside whatever transaction the caller has opened on this pool.
		dbpool.insert( strSQL );
	}
	
	/**
	 * Stand-alone insert that owns its connection, so the row is committed or rolled back before
	 * the method returns.
	 */
	public void insert() throws Exception {
		DbPool dbpool = new DbPool();
		// The data source name is read from configuration on every call, so each stand-alone call
		// gets a fresh pool.
		dbpool.open( SysConst.getProperty( "DDCCDATASOURCE" ) );
		try {
			// Opening a transaction here means commitTransaction below is what makes the insert
			// durable.
			dbpool.beginTransaction();
			insert( dbpool );
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception ex) {
			// On any failure the insert is rolled back and the same exception is rethrown, so the
			// caller still sees the original error.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		} finally {
			// Runs on every exit path, after the close already done in the try or catch.
			dbpool.close();
		}
	}
	
	/**
	 * Deletes the rows matching all ten key values on the caller's pool, without committing.
	 */
	public void delete(DbPool dbpool, String CenterCode, String AccBookType, String AccBookCode, String BranchCode,
			String YearMonth, String ItemCode, String DirectionIdx, String ArticleCode, String DirectionOther,
			String Currency) throws Exception {
		// Each key is compared with "=" against a quoted, escaped literal. A null argument turns
		// into the text null, so it matches only a stored string null and never SQL NULL.
		String strSQL = new StringBuffer( " Delete From AccArticleBalanceAll Where " ).append( " CenterCode = " )
				.append( "'" ).append( escape( CenterCode ) ).append( "'" ).append( " And AccBookType = " ).append( "'" ).append(
						escape( AccBookType ) ).append( "'" ).append( " And AccBookCode = " ).append( "'" ).append( escape( AccBookCode ) )
				.append( "'" ).append( " And BranchCode = " ).append( "'" ).append( escape( BranchCode ) ).append( "'" ).append(
						" And YearMonth = " ).append( "'" ).append( escape( YearMonth ) ).append( "'" ).append(
						" And ItemCode = " ).append( "'" ).append( escape( ItemCode ) ).append( "'" ).append(
						" And DirectionIdx = " ).append( "'" ).append( escape( DirectionIdx ) ).append( "'" ).append(
						" And ArticleCode = " ).append( "'" ).append( escape( ArticleCode ) ).append( "'" ).append(
						" And DirectionOther = " ).append( "'" ).append( escape( DirectionOther ) ).append( "'" ).append(
						" And Currency = " ).append( "'" ).append( escape( Currency ) ).append( "'" ).toString();
		dbpool.delete( strSQL );
	}
	
	/**
	 * Stand-alone delete by key, committed on success and rolled back and rethrown on failure,
	 * with the same pool handling as the stand-alone insert.
	 */
	public void delete(String CenterCode, String AccBookType, String AccBookCode, String BranchCode, String YearMonth,
			String ItemCode, String DirectionIdx, String ArticleCode, String DirectionOther, String Currency)
			throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open( SysConst.getProperty( "DDCCDATASOURCE" ) );
		try {
			dbpool.beginTransaction();
			delete( dbpool, CenterCode, AccBookType, AccBookCode, BranchCode, YearMonth, ItemCode, DirectionIdx,
					ArticleCode, DirectionOther, Currency );
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception ex) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
	}
	
	/**
	 * Rewrites every column of the row whose ten key columns equal the object's current key
	 * fields.
	 */
	public void update(DbPool dbpool) throws Exception {
		// The key columns appear in both SET and WHERE with the same getter values, so this method
		// can change only the fifteen figure and flag columns. Moving a row to a new key needs a
		// delete followed by an insert.
		String strSQL = new StringBuffer( " Update AccArticleBalanceAll Set " ).append( " CenterCode = " ).append(
				"'" ).append( escape( getCenterCode() ) ).append( "'" ).append( "," ).append( " AccBookType = " ).append( "'" )
				.append( escape( getAccBookType() ) ).append( "'" ).append( "," ).append( " AccBookCode = " ).append( "'" )
				.append( escape( getAccBookCode() ) ).append( "'" ).append( "," ).append( " BranchCode = " ).append( "'" )
				.append( escape( getBranchCode() ) ).append( "'" ).append( "," ).append( " YearMonth = " ).append( "'" ).append(
						escape( getYearMonth() ) ).append( "'" ).append( "," ).append( " ItemCode = " ).append( "'" ).append(
						escape( getItemCode() ) ).append( "'" ).append( "," ).append( " DirectionIdx = " ).append( "'" ).append(
						escape( getDirectionIdx() ) ).append( "'" ).append( "," ).append( " ArticleCode = " ).append( "'" )
				.append( escape( getArticleCode() ) ).append( "'" ).append( "," ).append( " DirectionOther = " ).append( "'" )
				.append( escape( getDirectionOther() ) ).append( "'" ).append( "," ).append( " Currency = " ).append( "'" )
				.append( escape( getCurrency() ) ).append( "'" ).append( "," ).append( " DebitSource = " ).append( "'" ).append(
						escape( getDebitSource() ) ).append( "'" ).append( "," ).append( " CreditSource = " ).append( "'" )
				.append( escape( getCreditSource() ) ).append( "'" ).append( "," ).append( " DebitSourceQuarter = " ).append(
						"'" ).append( escape( getDebitSourceQuarter() ) ).append( "'" ).append( "," ).append(
						" CreditSourceQuarter = " ).append( "'" ).append( escape( getCreditSourceQuarter() ) ).append( "'" )
				.append( "," ).append( " DebitSourceYear = " ).append( "'" ).append( escape( getDebitSourceYear() ) ).append(
						"'" ).append( "," ).append( " CreditSourceYear = " ).append( "'" ).append(
						escape( getCreditSourceYear() ) ).append( "'" ).append( "," ).append( " DebitDest = " ).append( "'" )
				.append( escape( getDebitDest() ) ).append( "'" ).append( "," ).append( " CreditDest = " ).append( "'" ).append(
						escape( getCreditDest() ) ).append( "'" ).append( "," ).append( " DebitDestQuarter = " ).append( "'" )
				.append( escape( getDebitDestQuarter() ) ).append( "'" ).append( "," ).append( " CreditDestQuarter = " ).append(
						"'" ).append( escape( getCreditDestQuarter() ) ).append( "'" ).append( "," ).append(
						" DebitDestYear = " ).append( "'" ).append( escape( getDebitDestYear() ) ).append( "'" ).append( "," )
				.append( " CreditDestYear = " ).append( "'" ).append( escape( getCreditDestYear() ) ).append( "'" ).append(
						"," ).append( " BalanceSource = " ).append( "'" ).append( escape( getBalanceSource() ) ).append( "'" )
				.append( "," ).append( " BalanceDest = " ).append( "'" ).append( escape( getBalanceDest() ) ).append( "'" )
				.append( "," ).append( " Flag = " ).append( "'" ).append( escape( getFlag() ) ).append( "'" ).append(
						" Where " ).append( " CenterCode = " ).append( "'" ).append( escape( getCenterCode() ) ).append( "'" )
				.append( " And AccBookType = " ).append( "'" ).append( escape( getAccBookType() ) ).append( "'" ).append(
						" And AccBookCode = " ).append( "'" ).append( escape( getAccBookCode() ) ).append( "'" ).append(
						" And BranchCode = " ).append( "'" ).append( escape( getBranchCode() ) ).append( "'" ).append(
						" And YearMonth = " ).append( "'" ).append( escape( getYearMonth() ) ).append( "'" ).append(
						" And ItemCode = " ).append( "'" ).append( escape( getItemCode() ) ).append( "'" ).append(
						" And DirectionIdx = " ).append( "'" ).append( escape( getDirectionIdx() ) ).append( "'" ).append(
						" And ArticleCode = " ).append( "'" ).append( escape( getArticleCode() ) ).append( "'" ).append(
						" And DirectionOther = " ).append( "'" ).append( escape( getDirectionOther() ) ).append( "'" ).append(
						" And Currency = " ).append( "'" ).append( escape( getCurrency() ) ).append( "'" ).toString();
		// If no row matches the key, the statement simply affects nothing and the method returns
		// normally.
		dbpool.update( strSQL );
	}
	
	/**
	 * Stand-alone update with its own pool and transaction, which commits on success and rolls
	 * back and rethrows on failure.
	 */
	public void update() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open( SysConst.getProperty( "DDCCDATASOURCE" ) );
		try {
			dbpool.beginTransaction();
			update( dbpool );
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception ex) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
	}
	
	/**
	 * Loads one row by its ten key values into this object's fields and returns a status code
	 * instead of throwing when the row is absent.
	 */
	public int getInfo(DbPool dbpool, String CenterCode, String AccBookType, String AccBookCode, String BranchCode,
			String YearMonth, String ItemCode, String DirectionIdx, String ArticleCode, String DirectionOther,
			String Currency) throws Exception {
		int intResult = 0;
		// Builds the same key condition as delete, so the row getInfo finds is the row delete
		// would remove.
		String strSQL = new StringBuffer( " Select * From AccArticleBalanceAll Where " ).append( " CenterCode = " )
				.append( "'" ).append( escape( CenterCode ) ).append( "'" ).append( " And AccBookType = " ).append( "'" ).append(
						escape( AccBookType ) ).append( "'" ).append( " And AccBookCode = " ).append( "'" ).append( escape( AccBookCode ) )
				.append( "'" ).append( " And BranchCode = " ).append( "'" ).append( escape( BranchCode ) ).append( "'" ).append(
						" And YearMonth = " ).append( "'" ).append( escape( YearMonth ) ).append( "'" ).append(
						" And ItemCode = " ).append( "'" ).append( escape( ItemCode ) ).append( "'" ).append(
						" And DirectionIdx = " ).append( "'" ).append( escape( DirectionIdx ) ).append( "'" ).append(
						" And ArticleCode = " ).append( "'" ).append( escape( ArticleCode ) ).append( "'" ).append(
						" And DirectionOther = " ).append( "'" ).append( escape( DirectionOther ) ).append( "'" ).append(
						" And Currency = " ).append( "'" ).append( escape( Currency ) ).append( "'" ).toString();
		ResultSet rs = dbpool.query( strSQL );
		// Only the first row is read. With a unique key there is at most one, and any further rows
		// would be ignored.
		if (rs.next()) {
			setCenterCode( rs.getString( "centerCode" ) );
			setAccBookType( rs.getString( "accBookType" ) );
			setAccBookCode( rs.getString( "accBookCode" ) );
			setBranchCode( rs.getString( "branchCode" ) );
			setYearMonth( rs.getString( "yearMonth" ) );
			setItemCode( rs.getString( "itemCode" ) );
			setDirectionIdx( rs.getString( "directionIdx" ) );
			setArticleCode( rs.getString( "articleCode" ) );
			setDirectionOther( rs.getString( "directionOther" ) );
			setCurrency( rs.getString( "currency" ) );
			setDebitSource( rs.getString( "debitSource" ) );
			setCreditSource( rs.getString( "creditSource" ) );
			setDebitSourceQuarter( rs.getString( "debitSourceQuarter" ) );
			setCreditSourceQuarter( rs.getString( "creditSourceQuarter" ) );
			setDebitSourceYear( rs.getString( "debitSourceYear" ) );
			setCreditSourceYear( rs.getString( "creditSourceYear" ) );
			setDebitDest( rs.getString( "debitDest" ) );
			setCreditDest( rs.getString( "creditDest" ) );
			setDebitDestQuarter( rs.getString( "debitDestQuarter" ) );
			setCreditDestQuarter( rs.getString( "creditDestQuarter" ) );
			setDebitDestYear( rs.getString( "debitDestYear" ) );
			setCreditDestYear( rs.getString( "creditDestYear" ) );
			setBalanceSource( rs.getString( "balanceSource" ) );
			setBalanceDest( rs.getString( "balanceDest" ) );
			setFlag( rs.getString( "flag" ) );
			// A return of 0 means found, and every field now holds the row's values, each read as
			// a string.
			intResult = 0;
		} else {
			// A return of 100 means not found, and the fields keep whatever they held before the
			// call. For example, a key with no row leaves earlier values in place, so callers must
			// check the code before reading fields.
			intResult = 100;
		}
		rs.close();
		return intResult;
	}
	
	/**
	 * Stand-alone lookup that opens a pool, runs the key query without a transaction, and returns
	 * the same 0 or 100 code.
	 */
	public int getInfo(String CenterCode, String AccBookType, String AccBookCode, String BranchCode, String YearMonth,
			String ItemCode, String DirectionIdx, String ArticleCode, String DirectionOther, String Currency)
			throws Exception {
		int intResult = 0;
		DbPool dbpool = new DbPool();
		// Uses the same configured data source as the write methods, so a stand-alone read sees
		// their committed rows.
		String strDataSource = SysConst.getProperty( "DDCCDATASOURCE" );
		dbpool.open( strDataSource );
		try {
			intResult = getInfo( dbpool, CenterCode, AccBookType, AccBookCode, BranchCode, YearMonth, ItemCode,
					DirectionIdx, ArticleCode, DirectionOther, Currency );
			dbpool.close();
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		} finally {
			// Runs on every exit path, including when the lookup throws and the exception is
			// rethrown from the catch.
			dbpool.close();
		}
		return intResult;
	}
	
	public void open(String strWhere) {
	}
	
	public void fetch(int Count) {
	}
	
	public void close() {
	}
	
	/**
	 * Counts the rows that satisfy a caller-supplied condition on the caller's pool.
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount = 0;
		// strWhere is appended after WHERE exactly as given, with no escaping, so it must be a
		// complete condition such as Flag = '1', and any quoting inside it is the caller's job.
		String strSQL = new StringBuffer( " SELECT COUNT(*) FROM AccArticleBalanceAll WHERE " ).append( strWhere )
				.toString();
		ResultSet rs = dbpool.query( strSQL );
		// COUNT(*) returns one row, so intCount takes its first column. If no row came back the
		// method would return the starting value of 0.
		if (rs.next()) {
			intCount = rs.getInt( 1 );
			rs.close();
		}
		return intCount;
	}
	
	/**
	 * Stand-alone count that opens its own pool for a single query and passes the caller's
	 * condition through unchanged.
	 */
	public int getCount(String strWhere) throws Exception {
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open( SysConst.getProperty( "DDCCDATASOURCE" ) );
		try {
			intCount = getCount( dbpool, strWhere );
			dbpool.close();
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
		return intCount;
	}
	
	/**
	 * Stand-alone form of the row search that takes a complete SELECT and returns the matching
	 * rows as schema objects in a Vector.
	 */
	public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException {
		Vector v = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open( SysConst.getProperty( "DDCCDATASOURCE" ) );
		try {
			v = findByConditions( dbpool, strSQL );
			dbpool.close();
		} catch (SQLException ex) {
			dbpool.close();
			throw ex;
		} catch (NamingException ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
		return v;
	}
	
	/**
	 * Runs the caller's full SQL on the given pool and turns each result row into a new schema
	 * object.
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException {
		Vector v = new Vector();
		AccArticleBalanceAllSchema driver = null;
		// The query must return every column named below, since each is read by name. A missing
		// column makes the matching getString call throw, and that stops the whole search.
		ResultSet rs = dbpool.query( strSQL );
		while (rs.next()) {
			// A new object is made for each row so every Vector element holds its own row. For
			// example, three matching rows give three distinct objects in result order.
			driver = new AccArticleBalanceAllSchema();
			driver.setCenterCode( rs.getString( "centerCode" ) );
			driver.setAccBookType( rs.getString( "accBookType" ) );
			driver.setAccBookCode( rs.getString( "accBookCode" ) );
			driver.setBranchCode( rs.getString( "branchCode" ) );
			driver.setYearMonth( rs.getString( "yearMonth" ) );
			driver.setItemCode( rs.getString( "itemCode" ) );
			driver.setDirectionIdx( rs.getString( "directionIdx" ) );
			driver.setArticleCode( rs.getString( "articleCode" ) );
			driver.setDirectionOther( rs.getString( "directionOther" ) );
			driver.setCurrency( rs.getString( "currency" ) );
			driver.setDebitSource( rs.getString( "debitSource" ) );
			driver.setCreditSource( rs.getString( "creditSource" ) );
			driver.setDebitSourceQuarter( rs.getString( "debitSourceQuarter" ) );
			driver.setCreditSourceQuarter( rs.getString( "creditSourceQuarter" ) );
			driver.setDebitSourceYear( rs.getString( "debitSourceYear" ) );
			driver.setCreditSourceYear( rs.getString( "creditSourceYear" ) );
			driver.setDebitDest( rs.getString( "debitDest" ) );
			driver.setCreditDest( rs.getString( "creditDest" ) );
			driver.setDebitDestQuarter( rs.getString( "debitDestQuarter" ) );
			driver.setCreditDestQuarter( rs.getString( "creditDestQuarter" ) );
			driver.setDebitDestYear( rs.getString( "debitDestYear" ) );
			driver.setCreditDestYear( rs.getString( "creditDestYear" ) );
			driver.setBalanceSource( rs.getString( "balanceSource" ) );
			driver.setBalanceDest( rs.getString( "balanceDest" ) );
			driver.setFlag( rs.getString( "flag" ) );
			// When the query matches nothing the loop never runs, and an empty Vector is returned
			// rather than null.
			v.add( driver );
		}
		rs.close();
		return v;
	}
	
	/**
	 * Makes a value fit inside a single-quoted SQL literal by doubling each single quote. For
	 * example, O'Neil becomes O''Neil, which reads back as O'Neil.
	 */
	private static String escape(String value) {
		// String.valueOf turns a null field into the four-letter text null, so the SQL stores that
		// text rather than SQL NULL.
		return String.valueOf( value ).replace( "'", "''" );
	}
	
	public static void main(String[] args) {
	}
}
