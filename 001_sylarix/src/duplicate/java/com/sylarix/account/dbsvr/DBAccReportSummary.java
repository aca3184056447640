/*
 * Adds database persistence to the AccReportSummary record fields inherited from
 * AccReportSummarySchema, writing and reading the AccReportSummary table through a DbPool. Each
 * operation comes in two forms: one takes a DbPool the caller has already opened and leaves
 * connection and transaction handling to it, and the other opens its own pool on the data source
 * named by the DDCCDATASOURCE property and closes it itself. Every statement is built by
 * concatenating quoted literals passed through sqlLiteral. The eight columns CenterCode through
 * Currency identify a row, and a blank DirectionIdx is always replaced by "00" before it reaches
 * SQL.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccReportSummarySchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * The row-level methods act on this object's own inherited fields; getInfo overwrites them from
 * the database, and insert and update send them back.
 */
public class DBAccReportSummary extends AccReportSummarySchema
{
	/**
	 * Writes one row from the current field values using the caller's pool, so the caller decides
	 * when to commit; a null DirectionIdx throws NullPointerException at the equals check.
	 */
	public void insert(DbPool iDbPool) throws Exception
	{
		String strDirectionIdx = getDirectionIdx();
		String strSQL;
		// Only an exactly empty DirectionIdx becomes "00"; a value of spaces is stored unchanged,
		// so a later lookup with "" will not find it.
		if(getDirectionIdx().equals(""))
		{
			strDirectionIdx = "00";
		}
		// Column list and values list must stay in the same order (23 columns each); every value,
		// including the amounts, is sent as a quoted string and left to the database to convert.
		strSQL = new StringBuffer(" Insert Into AccReportSummary(")
		.append(" CenterCode,")
		.append(" AccBookType,")
		.append(" AccBookCode,")
		.append(" YearMonth,")
		.append(" ItemCode,")
		.append(" DirectionIdx,")
		.append(" BalanceKind,")
		.append(" Currency,")
		.append(" DebitSource,")
		.append(" CreditSource,")
		.append(" DebitSourceQuarter,")
		.append(" CreditSourceQuarte,")
		.append(" DebitSourceYear,")
		.append(" CreditSourceYear,")
		.append(" DebitDest,")
		.append(" CreditDest,")
		.append(" DebitDestQuarter,")
		.append(" CreditDestQuarter,")
		.append(" DebitDestYear,")
		.append(" CreditDestYear,")
		.append(" BalanceSource,")
		.append(" BalanceDest,")
		.append(" Flag)")
		.append(" values(")
		.append("'").append(sqlLiteral(getCenterCode())).append("'")
		.append(",")
		.append("'").append(sqlLiteral(getAccBookType())).append("'")
		.append(",")
		.append("'").append(sqlLiteral(getAccBookCode())).append("'")
		.append(",")
		.append("'").append(sqlLiteral(getYearMonth())).append("'")
		.append(",")
		.append("'").append(sqlLiteral(getItemCode())).append("'")
		.append(",")
		.append("'").append(sqlLiteral(strDirectionIdx)).append("'")
		.append(",")
		.append("'").append(sqlLiteral(getBalanceKind())).append("'")
		.append(",")
		.append("'").append(sqlLiteral(getCurrency())).append("'")
		.append(",")
		.append("'").append(sqlLiteral(getDebitSource())).append("'")
		.append(",")
		.append("'").append(sqlLiteral(getCreditSource())).append("'")
		.append(",")
		.append("'").append(sqlLiteral(getDebitSourceQuarter())).append("'")
		.append(",")
		.append("'").append(sqlLiteral(getCreditSourceQuarte())).append("'")
		.append(",")
		.append("'").append(sqlLiteral(getDebitSourceYear())).append("'")
		.append(",")
		.append("'").append(sqlLiteral(getCreditSourceYear())).append("'")
		.append(",")
		.append("'").append(sqlLiteral(getDebitDest())).append("'")
		.append(",")
		.append("'").append(sqlLiteral(getCreditDest())).append("'")
		.append(",")
		.append("'").append(sqlLiteral(getDebitDestQuarter())).append("'")
		.append(",")
		.append("'").append(sqlLiteral(getCreditDestQuarter())).append("'")
		.append(",")
		.append("'").append(sqlLiteral(getDebitDestYear())).append("'")
		.append(",")
		.append("'").append(sqlLiteral(getCreditDestYear())).append("'")
		.append(",")
		.append("'").append(sqlLiteral(getBalanceSource())).append("'")
		.append(",")
		.append("'").append(sqlLiteral(getBalanceDest())).append("'")
		.append(",")
		.append("'").append(sqlLiteral(getFlag())).append("'")
		.append(")")
		.toString();
		iDbPool.insert(strSQL);
	}
	/**
	 * Self-contained insert: opens a pool, wraps the single insert in its own transaction, and on
	 * any exception rolls back and rethrows the original exception.
	 */
	public void insert() throws Exception
	{
		DbPool l_DbPool = new DbPool();
		l_DbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			// The transaction makes the insert visible only after commitTransaction succeeds; an
			// exception before that reaches the rollback in the catch block.
			l_DbPool.beginTransaction();
			insert(l_DbPool);
			l_DbPool.commitTransaction();
			l_DbPool.close();
		}
		catch(Exception ex)
		{
			l_DbPool.rollbackTransaction();
			l_DbPool.close();
			throw ex;
		}
		finally
		{
			l_DbPool.close();
		}
	}
	/**
	 * Deletes the row matching all eight key values on the caller's pool; a key that matches
	 * nothing simply removes no rows.
	 */
	public void delete(DbPool iDbPool,String icenterCode,String iaccBookType,String iaccBookCode,String iyearMonth, String iitemCode, String idirectionIdx, String ibalanceKind, String icurrency) throws Exception
	{
		// Same defaulting as insert, so a row stored with an empty DirectionIdx (saved as "00") is
		// matched when "" is passed here.
		if(idirectionIdx.equals(""))
		{
			idirectionIdx = "00";
		}
		String strSQL = new StringBuffer(" Delete From AccReportSummary Where CenterCode = ")
		.append("'").append(sqlLiteral(icenterCode)).append("'")
		.append(" And AccBookType = ")
		.append("'").append(sqlLiteral(iaccBookType)).append("'")
		.append(" And AccBookCode = ")
		.append("'").append(sqlLiteral(iaccBookCode)).append("'")
		.append(" And YearMonth = ")
		.append("'").append(sqlLiteral(iyearMonth)).append("'")
		.append(" And ItemCode = ")
		.append("'").append(sqlLiteral(iitemCode)).append("'")
		.append(" And DirectionIdx = ")
		.append("'").append(sqlLiteral(idirectionIdx)).append("'")
		.append(" And BalanceKind = ")
		.append("'").append(sqlLiteral(ibalanceKind)).append("'")
		.append(" And Currency = ")
		.append("'").append(sqlLiteral(icurrency)).append("'")
		.toString();
		iDbPool.delete(strSQL);
	}
	/**
	 * Same delete as above but takes the key from a schema object; unlike the other methods it
	 * trims DirectionIdx, so " 01 " matches "01" and whitespace-only input becomes "00".
	 */
	public void delete(DbPool iDbPool,AccReportSummarySchema iAccReportSummarySchema) throws Exception
	{
		String strDirectionIdx = "";
		String strSQL;
		if(iAccReportSummarySchema.getDirectionIdx().trim().equals(""))
		{
			strDirectionIdx = "00";
		}else
		{
			strDirectionIdx = iAccReportSummarySchema.getDirectionIdx().trim();
		}
		strSQL = new StringBuffer(" Delete From AccReportSummary Where CenterCode = ")
		.append("'").append(sqlLiteral(iAccReportSummarySchema.getCenterCode())).append("'")
		.append(" And AccBookType = ")
		.append("'").append(sqlLiteral(iAccReportSummarySchema.getAccBookType())).append("'")
		.append(" And AccBookCode = ")
		.append("'").append(sqlLiteral(iAccReportSummarySchema.getAccBookCode())).append("'")
		.append(" And YearMonth = ")
		.append("'").append(sqlLiteral(iAccReportSummarySchema.getYearMonth())).append("'")
		.append(" And ItemCode = ")
		.append("'").append(sqlLiteral(iAccReportSummarySchema.getItemCode())).append("'")
		.append(" And DirectionIdx = ")
		.append("'").append(sqlLiteral(strDirectionIdx)).append("'")
		.append(" And BalanceKind = ")
		.append("'").append(sqlLiteral(iAccReportSummarySchema.getBalanceKind())).append("'")
		.append(" And Currency = ")
		.append("'").append(sqlLiteral(iAccReportSummarySchema.getCurrency())).append("'")
		.toString();
		iDbPool.delete(strSQL);
	}
	/**
	 * Opens its own pool and transaction around the keyed delete, rolling back and rethrowing if
	 * the delete fails.
	 */
	public void delete(String icenterCode,String iaccBookType,String iaccBookCode,String iyearMonth, String iitemCode, String idirectionIdx, String ibalanceKind, String icurrency) throws Exception
	{
		DbPool l_DbPool = new DbPool();
		l_DbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			l_DbPool.beginTransaction();
			delete(l_DbPool,icenterCode,iaccBookType,iaccBookCode,iyearMonth,iitemCode,idirectionIdx,ibalanceKind,icurrency);
			l_DbPool.commitTransaction();
			l_DbPool.close();
		}
		catch(Exception ex)
		{
			l_DbPool.rollbackTransaction();
			l_DbPool.close();
			throw ex;
		}
		finally
		{
			l_DbPool.close();
		}
	}
	/**
	 * Rewrites every column of the row whose key equals this object's current key fields, using
	 * the caller's pool.
	 */
	public void update(DbPool iDbPool) throws Exception
	{
		StringBuffer strSQL;
		String strDirectionIdx = getDirectionIdx();
		if(getDirectionIdx().equals(""))
		{
			strDirectionIdx = "00";
		}
		// The key columns appear in the SET clause with the same values as in the WHERE clause, so
		// this method cannot move a row to a new key; to change a key, delete the old row and
		// insert a new one.
		strSQL = new StringBuffer(" Update AccReportSummary Set")
		.append(" CenterCode = ")
		.append("'").append(sqlLiteral(getCenterCode())).append("'")
		.append(",")
		.append(" AccBookType = ")
		.append("'").append(sqlLiteral(getAccBookType())).append("'")
		.append(",")
		.append(" AccBookCode = ")
		.append("'").append(sqlLiteral(getAccBookCode())).append("'")
		.append(",")
		.append(" YearMonth = ")
		.append("'").append(sqlLiteral(getYearMonth())).append("'")
		.append(",")
		.append(" ItemCode = ")
		.append("'").append(sqlLiteral(getItemCode())).append("'")
		.append(",")
		.append(" DirectionIdx = ")
		.append("'").append(sqlLiteral(strDirectionIdx)).append("'")
		.append(",")
		.append(" BalanceKind = ")
		.append("'").append(sqlLiteral(getBalanceKind())).append("'")
		.append(",")
		.append(" Currency = ")
		.append("'").append(sqlLiteral(getCurrency())).append("'")
		.append(",")
		.append(" DebitSource = ")
		.append("'").append(sqlLiteral(getDebitSource())).append("'")
		.append(",")
		.append(" CreditSource = ")
		.append("'").append(sqlLiteral(getCreditSource())).append("'")
		.append(",")
		.append(" DebitSourceQuarter = ")
		.append("'").append(sqlLiteral(getDebitSourceQuarter())).append("'")
		.append(",")
		.append(" CreditSourceQuarte = ")
		.append("'").append(sqlLiteral(getCreditSourceQuarte())).append("'")
		.append(",")
		.append(" DebitSourceYear = ")
		.append("'").append(sqlLiteral(getDebitSourceYear())).append("'")
		.append(",")
		.append(" CreditSourceYear = ")
		.append("'").append(sqlLiteral(getCreditSourceYear())).append("'")
		.append(",")
		.append(" DebitDest = ")
		.append("'").append(sqlLiteral(getDebitDest())).append("'")
		.append(",")
		.append(" CreditDest = ")
		.append("'").append(sqlLiteral(getCreditDest())).append("'")
		.append(",")
		.append(" DebitDestQuarter = ")
		.append("'").append(sqlLiteral(getDebitDestQuarter())).append("'")
		.append(",")
		.append(" CreditDestQuarter = ")
		.append("'").append(sqlLiteral(getCreditDestQuarter())).append("'")
		.append(",")
		.append(" DebitDestYear = ")
		.append("'").append(sqlLiteral(getDebitDestYear())).append("'")
		.append(",")
		.append(" CreditDestYear = ")
		.append("'").append(sqlLiteral(getCreditDestYear())).append("'")
		.append(",")
		.append(" BalanceSource = ")
		.append("'").append(sqlLiteral(getBalanceSource())).append("'")
		.append(",")
		.append(" BalanceDest = ")
		.append("'").append(sqlLiteral(getBalanceDest())).append("'")
		.append(",")
		.append(" Flag = ")
		.append("'").append(sqlLiteral(getFlag())).append("'")
		.append(" Where CenterCode = ")
		.append("'").append(sqlLiteral(getCenterCode())).append("'")
		.append(" And AccBookType = ")
		.append("'").append(sqlLiteral(getAccBookType())).append("'")
		.append(" And AccBookCode = ")
		.append("'").append(sqlLiteral(getAccBookCode())).append("'")
		.append(" And YearMonth = ")
		.append("'").append(sqlLiteral(getYearMonth())).append("'")
		.append(" And ItemCode = ")
		.append("'").append(sqlLiteral(getItemCode())).append("'")
		.append(" And DirectionIdx = ")
		.append("'").append(sqlLiteral(strDirectionIdx)).append("'")
		.append(" And BalanceKind = ")
		.append("'").append(sqlLiteral(getBalanceKind())).append("'")
		.append(" And Currency = ")
		.append("'").append(sqlLiteral(getCurrency())).append("'");
		// If no row has this key the statement matches zero rows and no row is created; callers
		// that need upsert behaviour must check with getInfo first.
		iDbPool.update(strSQL.toString());
	}
	/**
	 * Self-contained update in its own transaction, rolled back and rethrown on failure.
	 */
	public void update() throws Exception
	{
		DbPool l_DbPool = new DbPool();
		l_DbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			l_DbPool.beginTransaction();
			update(l_DbPool);
			l_DbPool.commitTransaction();
			l_DbPool.close();
		}
		catch(Exception ex)
		{
			l_DbPool.rollbackTransaction();
			l_DbPool.close();
			throw ex;
		}
		finally
		{
			l_DbPool.close();
		}
	}
	/**
	 * Loads the row with the given eight-part key into this object and returns 0 when found, 100
	 * when not; on 100 the fields keep whatever values they held before.
	 */
	public int getInfo(DbPool iDbPool,String icenterCode,String iaccBookType,String iaccBookCode,String iyearMonth, String iitemCode, String idirectionIdx, String ibalanceKind, String icurrency) throws Exception
	{
		int intResult = 0;
		if(idirectionIdx.equals(""))
		{
			idirectionIdx = "00";
		}
		String strSQL = new StringBuffer(" Select * From AccReportSummary Where CenterCode = ")
		.append("'").append(sqlLiteral(icenterCode)).append("'")
		.append(" And AccBookType = ")
		.append("'").append(sqlLiteral(iaccBookType)).append("'")
		.append(" And AccBookCode = ")
		.append("'").append(sqlLiteral(iaccBookCode)).append("'")
		.append(" And YearMonth = ")
		.append("'").append(sqlLiteral(iyearMonth)).append("'")
		.append(" And ItemCode = ")
		.append("'").append(sqlLiteral(iitemCode)).append("'")
		.append(" And DirectionIdx = ")
		.append("'").append(sqlLiteral(idirectionIdx)).append("'")
		.append(" And BalanceKind = ")
		.append("'").append(sqlLiteral(ibalanceKind)).append("'")
		.append(" And Currency = ")
		.append("'").append(sqlLiteral(icurrency)).append("'")
		.toString();
		// The query is run on the caller's pool with no transaction, so it sees whatever the
		// caller's current transaction can see.
		ResultSet rs = iDbPool.query(strSQL);
		// Only the first row is read; the full key should identify at most one row.
		if(rs.next())
		{
			setCenterCode(rs.getString("centerCode"));
			setAccBookType(rs.getString("accBookType"));
			setAccBookCode(rs.getString("accBookCode"));
			setYearMonth(rs.getString("yearMonth"));
			setItemCode(rs.getString("itemCode"));
			setDirectionIdx(rs.getString("directionIdx"));
			setBalanceKind(rs.getString("balanceKind"));
			setCurrency(rs.getString("currency"));
			// Amounts are read as doubles and turned into text, so 1234.5 becomes "1234.5", a SQL
			// NULL becomes "0.0", and 12000000 becomes "1.2E7" because Double.toString switches to
			// exponent form at 10 million.
			setDebitSource(new StringBuffer().append(rs.getDouble("debitSource")).toString());
			setCreditSource(new StringBuffer().append(rs.getDouble("creditSource")).toString());
			setDebitSourceQuarter(new StringBuffer().append(rs.getDouble("debitSourceQuarter")).toString());
			// CreditSourceQuarte is spelled the same way in insert, update, getInfo and
			// findByConditions; renaming the column means changing all four.
			setCreditSourceQuarte(new StringBuffer().append(rs.getDouble("creditSourceQuarte")).toString());
			setDebitSourceYear(new StringBuffer().append(rs.getDouble("debitSourceYear")).toString());
			setCreditSourceYear(new StringBuffer().append(rs.getDouble("creditSourceYear")).toString());
			setDebitDest(new StringBuffer().append(rs.getDouble("debitDest")).toString());
			setCreditDest(new StringBuffer().append(rs.getDouble("creditDest")).toString());
			setDebitDestQuarter(new StringBuffer().append(rs.getDouble("debitDestQuarter")).toString());
			setCreditDestQuarter(new StringBuffer().append(rs.getDouble("creditDestQuarter")).toString());
			setDebitDestYear(new StringBuffer().append(rs.getDouble("debitDestYear")).toString());
			setCreditDestYear(new StringBuffer().append(rs.getDouble("creditDestYear")).toString());
			setBalanceSource(new StringBuffer().append(rs.getDouble("balanceSource")).toString());
			setBalanceDest(new StringBuffer().append(rs.getDouble("balanceDest")).toString());
			setFlag(rs.getString("flag"));
			intResult = 0;
		}
		else
		{
			// 100 signals that no matching record was found
			intResult = 100; 
		}
		rs.close();
		return intResult;
	}
	/**
	 * Opens its own pool for a single read, with no transaction, and closes it on every path
	 * before returning getInfo's 0 or 100.
	 */
	public int getInfo(String icenterCode,String iaccBookType,String iaccBookCode,String iyearMonth, String iitemCode, String idirectionIdx, String ibalanceKind, String icurrency) throws Exception
	{
		int intResult = 0;
		DbPool l_DbPool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		l_DbPool.open(strDataSource);
		try
		{
			intResult = getInfo(l_DbPool,icenterCode,iaccBookType,iaccBookCode,iyearMonth,iitemCode,idirectionIdx,ibalanceKind,icurrency);
			l_DbPool.close();
		}
		catch(Exception ex)
		{
			l_DbPool.close();
			throw ex;
		}
		finally
		{
			l_DbPool.close();
		}
		return intResult;
	}
	public void open(String strSQL)
	{
	}
	public void fetch(int MaxCount)
	{
	}
	public void close()
	{
	}
	/**
	 * Counts rows satisfying strWhere, which is inserted after WHERE exactly as given, so the
	 * caller supplies complete, already quoted condition text such as "CenterCode = 'A1'".
	 */
	public int getCount(DbPool iDbPool,String strWhere) throws Exception
	{
		int intCount = 0;
		String strSQL = new StringBuffer(" SELECT COUNT(*) FROM AccReportSummary WHERE ").append(strWhere).toString();
		ResultSet rs = iDbPool.query(strSQL);
		if ( rs.next() )
		{
			// COUNT(*) always yields one row, so the result is the row count and is 0 when nothing
			// matches.
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}
	/**
	 * Opens and closes its own pool around getCount; no transaction is started because nothing is
	 * written.
	 */
	public int getCount(String strWhere) throws Exception
	{
		int intCount = 0;
		DbPool l_DbPool = new DbPool();
		l_DbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			intCount = getCount(l_DbPool,strWhere);
			l_DbPool.close();
		}
		catch(Exception ex)
		{
			l_DbPool.close();
			throw ex;
		}
		finally
		{
			l_DbPool.close();
		}
		return intCount;
	}
	/**
	 * Counts distinct CenterCode values among the rows satisfying strWhere, e.g. three rows with
	 * centers A, A and B give 2.
	 */
	public int getCenterCount(DbPool iDbPool,String strWhere) throws Exception
	{
		int intCount = 0;
		String strSQL = new StringBuffer(" SELECT COUNT(Distinct CenterCode) FROM AccReportSummary WHERE ").append(strWhere).toString();
		ResultSet rs = iDbPool.query(strSQL);
		if ( rs.next() )
		{
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}
	/**
	 * Self-contained version of getCenterCount, closing its own pool on every path.
	 */
	public int getCenterCount(String strWhere) throws Exception
	{
		int intCount = 0;
		DbPool l_DbPool = new DbPool();
		l_DbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			intCount = getCenterCount(l_DbPool,strWhere);
			l_DbPool.close();
		}
		catch(Exception ex)
		{
			l_DbPool.close();
			throw ex;
		}
		finally
		{
			l_DbPool.close();
		}
		return intCount;
	}
	/**
	 * Runs a complete SELECT on its own pool; SQLException and NamingException are rethrown after
	 * closing, and any other exception still passes through the finally block's close.
	 */
	public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException
	{
		Vector vec = new Vector();
		DbPool l_DbPool = new DbPool();
		l_DbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			vec = findByConditions(l_DbPool,strSQL);
			l_DbPool.close();
		}
		catch(SQLException ex)
		{
			l_DbPool.close();
			throw ex;
		}
		catch(NamingException ex)
		{
			l_DbPool.close();
			throw ex;
		}
		finally
		{
			l_DbPool.close();
		}
		return vec;
	}
	/**
	 * Maps every row of a caller-written query into new AccReportSummarySchema objects in result
	 * order, returning an empty Vector when no row matches.
	 */
	public Vector findByConditions(DbPool iDbPool,String strSQL) throws SQLException, NamingException
	{
		Vector vec = new Vector();
		AccReportSummarySchema tSchema = null;
		// The query must return every column read below by name (Select * works); a missing column
		// makes the getter throw SQLException.
		ResultSet rs = iDbPool.query(strSQL);
		while(rs.next())
		{
			// Each row gets a fresh plain schema object rather than a DBAccReportSummary, so the
			// results carry data only and do not have these database methods.
			tSchema = new AccReportSummarySchema();
			tSchema.setCenterCode(rs.getString("centerCode"));
			tSchema.setAccBookType(rs.getString("accBookType"));
			tSchema.setAccBookCode(rs.getString("accBookCode"));
			tSchema.setYearMonth(rs.getString("yearMonth"));
			tSchema.setItemCode(rs.getString("itemCode"));
			tSchema.setDirectionIdx(rs.getString("directionIdx"));
			tSchema.setBalanceKind(rs.getString("balanceKind"));
			tSchema.setCurrency(rs.getString("currency"));
			// Amounts use the same double-to-text conversion as getInfo, with NULL read as "0.0".
			tSchema.setDebitSource(new StringBuffer().append(rs.getDouble("debitSource")).toString());
			tSchema.setCreditSource(new StringBuffer().append(rs.getDouble("creditSource")).toString());
			tSchema.setDebitSourceQuarter(new StringBuffer().append(rs.getDouble("debitSourceQuarter")).toString());
			tSchema.setCreditSourceQuarte(new StringBuffer().append(rs.getDouble("creditSourceQuarte")).toString());
			tSchema.setDebitSourceYear(new StringBuffer().append(rs.getDouble("debitSourceYear")).toString());
			tSchema.setCreditSourceYear(new StringBuffer().append(rs.getDouble("creditSourceYear")).toString());
			tSchema.setDebitDest(new StringBuffer().append(rs.getDouble("debitDest")).toString());
			tSchema.setCreditDest(new StringBuffer().append(rs.getDouble("creditDest")).toString());
			tSchema.setDebitDestQuarter(new StringBuffer().append(rs.getDouble("debitDestQuarter")).toString());
			tSchema.setCreditDestQuarter(new StringBuffer().append(rs.getDouble("creditDestQuarter")).toString());
			tSchema.setDebitDestYear(new StringBuffer().append(rs.getDouble("debitDestYear")).toString());
			tSchema.setCreditDestYear(new StringBuffer().append(rs.getDouble("creditDestYear")).toString());
			tSchema.setBalanceSource(new StringBuffer().append(rs.getDouble("balanceSource")).toString());
			tSchema.setBalanceDest(new StringBuffer().append(rs.getDouble("balanceDest")).toString());
			tSchema.setFlag(rs.getString("flag"));
			vec.add(tSchema);
		}
		rs.close();
		return vec;
	}
	public static void main(String arg[])
	{
	}
	/**
	 * Builds the body of a single-quoted SQL literal by doubling each quote, so O'Neil becomes
	 * O''Neil; a null value becomes the text null.
	 */
	private static String sqlLiteral(Object value)
	{
		return String.valueOf(value).replace("'", "''");
	}
}
