/*
 * Stores and reads AccReportSummary rows, each identified by eight key columns (CenterCode,
 * AccBookType, AccBookCode, YearMonth, ItemCode, DirectionIdx, BalanceKind, Currency) and carrying
 * fourteen amount columns plus Flag. Most operations come in two forms. One takes a caller's
 * DbPool and only runs its statement, never beginning, committing or closing anything. The other
 * opens a pool on the DDCCDATASOURCE data source, calls the first form and closes the pool. The
 * write wrappers run that call inside a transaction that is committed on success and rolled back
 * before the exception is rethrown, so several pool-taking calls can share one caller-managed
 * transaction. insert, update, delete and getInfo all turn an empty DirectionIdx into "00", so the
 * same empty input always reaches the same stored key.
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
 * The instance is itself the row: insert and update read its inherited schema fields and getInfo
 * fills them, while findByConditions returns new AccReportSummarySchema objects instead.
 */
public class DBAccReportSummary extends AccReportSummarySchema
{
	/**
	 * Inserts the current field values as one row. The 23 placeholders are bound in the same order
	 * as the column list, so a new column must be added to both lists and bound at the matching
	 * position.
	 */
	public void insert(DbPool dbpool) throws Exception
	{
		String strDirectionIdx;
		strDirectionIdx=getDirectionIdx();
		// Only the bound value becomes "00"; the object's own DirectionIdx field keeps "". This
		// matches the lookup key that delete, update and getInfo build from the same empty input.
		if(getDirectionIdx().equals(""))
		{
			strDirectionIdx="00";
		}
		String strSQL = " Insert Into AccReportSummary("
			+" CenterCode, "
			+" AccBookType, "
			+" AccBookCode, "
			+" YearMonth, "
			+" ItemCode, "
			+" DirectionIdx, "
			+" BalanceKind, "
			+" Currency, "
			+" DebitSource, "
			+" CreditSource, "
			+" DebitSourceQuarter, "
			+" CreditSourceQuarte, "
			+" DebitSourceYear, "
			+" CreditSourceYear, "
			+" DebitDest, "
			+" CreditDest, "
			+" DebitDestQuarter, "
			+" CreditDestQuarter, "
			+" DebitDestYear, "
			+" CreditDestYear, "
			+" BalanceSource, "
			+" BalanceDest, "
			+" Flag) values("
			+" ?,"
			+" ?,"
			+" ?,"
			+" ?,"
			+" ?,"
			+" ?,"
			+" ?,"
			+" ?,"
			+" ?,"
			+" ?,"
			+" ?,"
			+" ?,"
			+" ?,"
			+" ?,"
			+" ?,"
			+" ?,"
			+" ?,"
			+" ?,"
			+" ?,"
			+" ?,"
			+" ?,"
			+" ?,"
			+" ?)";

		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++,getCenterCode());	
		dbpool.setString(index++,getAccBookType());	
		dbpool.setString(index++,getAccBookCode());	
		dbpool.setString(index++,getYearMonth());	
		dbpool.setString(index++,getItemCode());	
		dbpool.setString(index++,strDirectionIdx);	
		dbpool.setString(index++,getBalanceKind());	
		dbpool.setString(index++,getCurrency());	
		dbpool.setDouble(index++,getDebitSource());	
		dbpool.setDouble(index++,getCreditSource());	
		dbpool.setDouble(index++,getDebitSourceQuarter());	
		dbpool.setDouble(index++,getCreditSourceQuarte());	
		dbpool.setDouble(index++,getDebitSourceYear());	
		dbpool.setDouble(index++,getCreditSourceYear());	
		dbpool.setDouble(index++,getDebitDest());	
		dbpool.setDouble(index++,getCreditDest());	
		dbpool.setDouble(index++,getDebitDestQuarter());	
		dbpool.setDouble(index++,getCreditDestQuarter());	
		dbpool.setDouble(index++,getDebitDestYear());	
		dbpool.setDouble(index++,getCreditDestYear());	
		dbpool.setDouble(index++,getBalanceSource());	
		dbpool.setDouble(index++,getBalanceDest());	
		dbpool.setString(index++,getFlag());	
		// Only the prepared statement is closed here; the pool stays open so the caller can run
		// more statements in the same transaction.
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * Commits this one insert on its own. On any exception the transaction is rolled back and the
	 * exception rethrown; the pool is closed in the try or catch branch and again in finally.
	 */
	public void insert() throws Exception
	{
		DbPool dbpool=new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			dbpool.beginTransaction();
			insert(dbpool);	
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch (Exception e)
		{
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		}
		finally{
			dbpool.close();
		}
	}

	/**
	 * Removes the row whose eight key columns all equal the given values; rows that differ in any
	 * key column are left alone.
	 */
	public void delete(DbPool dbpool, String centerCode,
			String accBookType, String accBookCode, String yearMonth, 
			String itemCode, String directionIdx, String balanceKind,
			String currency) throws Exception
	{
		// Same empty-to-"00" rule as insert, applied to the parameter, so delete(..., "", ...)
		// targets the row that insert stored for an empty DirectionIdx.
		if(directionIdx.equals(""))
		{
			directionIdx="00";
		}
		String strSQL = " Delete From AccReportSummary"
					  + " Where"
					  + " CenterCode = ?"
					  + " And AccBookType = ?"
					  + " And AccBookCode = ?"
					  + " And YearMonth = ?"
					  + " And ItemCode = ?"
					  + " And DirectionIdx = ?"
					  + " And BalanceKind = ?"
					  + " And Currency = ?";
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++,centerCode);
		dbpool.setString(index++,accBookType);	
		dbpool.setString(index++,accBookCode);	
		dbpool.setString(index++,yearMonth);	
		dbpool.setString(index++,itemCode);	
		dbpool.setString(index++,directionIdx);	
		dbpool.setString(index++,balanceKind);	
		dbpool.setString(index++,currency);	

		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}
	/**
	 * Deletes the row keyed by the given schema's key values. DirectionIdx is trimmed here first:
	 * " 01 " becomes "01" and "  " becomes "00". The other key values are passed through
	 * untrimmed.
	 */
	public void delete(DbPool dbpool,AccReportSummarySchema iAccReportSummarySchema) throws Exception
	{		
		String strDirectionIdx="";
		if(iAccReportSummarySchema.getDirectionIdx().trim().equals(""))
		{
			strDirectionIdx="00";
		}else{
			strDirectionIdx=iAccReportSummarySchema.getDirectionIdx().trim();
		}
			
		delete(dbpool, iAccReportSummarySchema.getCenterCode(),
				iAccReportSummarySchema.getAccBookType(), iAccReportSummarySchema.getAccBookCode(),
				iAccReportSummarySchema.getYearMonth(), iAccReportSummarySchema.getItemCode(),
				strDirectionIdx, iAccReportSummarySchema.getBalanceKind(),
				iAccReportSummarySchema.getCurrency());
	}

	/**
	 * Deletes in its own transaction, with the same commit, rollback-and-rethrow and close
	 * sequence as insert().
	 */
	public void delete(String centerCode,
			String accBookType, String accBookCode, String yearMonth, 
			String itemCode, String directionIdx, String balanceKind,
			String currency) throws Exception
	{
		DbPool dbpool=new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			dbpool.beginTransaction();
			delete(dbpool,centerCode,accBookType,accBookCode,yearMonth,itemCode
					,directionIdx,balanceKind,currency);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch (Exception e)
		{
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		}
		finally{
			dbpool.close();
		}
	}

	/**
	 * Rewrites every column of the row whose key equals this object's key. The Set part binds the
	 * key columns to the same values as the Where part, so this method never changes a row's key.
	 * 31 placeholders are bound: 23 for Set in column order, then 8 for Where.
	 */
	public void update(DbPool dbpool) throws Exception
	{
		String strDirectionIdx;
		strDirectionIdx=getDirectionIdx();
		if(getDirectionIdx().equals(""))
		{
			strDirectionIdx="00";
		}
		String strSQL = " Update AccReportSummary Set"
			+" CenterCode = ?, "
			+" AccBookType =?, "
			+" AccBookCode =?, "
			+" YearMonth =?, "
			+" ItemCode = ?, "
			+" DirectionIdx = ?, "
			+" BalanceKind =?, "
			+" Currency = ?, "
			+" DebitSource =?, "
			+" CreditSource = ?, "
			+" DebitSourceQuarter = ?, "
			+" CreditSourceQuarte = ?, "
			+" DebitSourceYear =?, "
			+" CreditSourceYear = ?, "
			+" DebitDest =?, "
			+" CreditDest = ?, "
			+" DebitDestQuarter = ?, "
			+" CreditDestQuarter =?, "
			+" DebitDestYear =?, "
			+" CreditDestYear = ?, "
			+" BalanceSource =?, "
			+" BalanceDest =?, "
			+" Flag = ?"
			+" Where CenterCode = ?"
			+" And AccBookType = ?"
			+" And AccBookCode = ?"
			+" And YearMonth = ?"
			+" And ItemCode =?"
			+" And DirectionIdx =?"
			+" And BalanceKind = ?"
			+" And Currency =?";
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++,getCenterCode());	
		dbpool.setString(index++,getAccBookType());	
		dbpool.setString(index++,getAccBookCode());	
		dbpool.setString(index++,getYearMonth());	
		dbpool.setString(index++,getItemCode());	
		dbpool.setString(index++,strDirectionIdx);	
		dbpool.setString(index++,getBalanceKind());	
		dbpool.setString(index++,getCurrency());	
		dbpool.setString(index++,getDebitSource());	
		dbpool.setString(index++,getCreditSource());	
		dbpool.setString(index++,getDebitSourceQuarter());	
		dbpool.setString(index++,getCreditSourceQuarte());	
		dbpool.setString(index++,getDebitSourceYear());	
		dbpool.setString(index++,getCreditSourceYear());	
		dbpool.setString(index++,getDebitDest());	
		dbpool.setString(index++,getCreditDest());	
		dbpool.setString(index++,getDebitDestQuarter());	
		dbpool.setString(index++,getCreditDestQuarter());	
		dbpool.setString(index++,getDebitDestYear());	
		dbpool.setString(index++,getCreditDestYear());	
		dbpool.setString(index++,getBalanceSource());	
		dbpool.setString(index++,getBalanceDest());	
		dbpool.setString(index++,getFlag());	
		// The Where binds start here. They repeat the key in Where order and use the same "00"
		// substitution for DirectionIdx as the Set part.
		dbpool.setString(index++,getCenterCode());	
		dbpool.setString(index++,getAccBookType());	
		dbpool.setString(index++,getAccBookCode());	
		dbpool.setString(index++,getYearMonth());	
		dbpool.setString(index++,getItemCode());	
		dbpool.setString(index++,strDirectionIdx);	
		dbpool.setString(index++,getBalanceKind());	
		dbpool.setString(index++,getCurrency());	

		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * Updates in its own transaction, with the same commit, rollback-and-rethrow and close
	 * sequence as insert().
	 */
	public void update() throws Exception
	{
		DbPool dbpool=new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			dbpool.beginTransaction();
			update(dbpool);	
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch (Exception e)
		{
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		}
		finally{
			dbpool.close();
		}
	}

	// Returns 0 when a row was loaded, 100 when none matched
	public int getInfo(DbPool dbpool,String centerCode,
			String accBookType, String accBookCode, String yearMonth,
			String itemCode,String directionIdx,String balanceKind, 
			String currency ) throws Exception
	{
		int intResult=0;
		// Same "00" rule applied to the parameter before it is bound into the Where clause.
		if(directionIdx.equals(""))
		{
			directionIdx="00";
		}
				
		String strSQL = " Select * From AccReportSummary"
					  + " Where"
					  + " CenterCode = ?"
					  + " And AccBookType = ?"
					  + " And AccBookCode = ?"
					  + " And YearMonth = ?"
					  + " And ItemCode = ?"
					  + " And DirectionIdx = ?"
					  + " And BalanceKind = ?"
					  + " And Currency = ?";
		
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++,centerCode);
		dbpool.setString(index++,accBookType);	
		dbpool.setString(index++,accBookCode);	
		dbpool.setString(index++,yearMonth);	
		dbpool.setString(index++,itemCode);	
		dbpool.setString(index++,directionIdx);	
		dbpool.setString(index++,balanceKind);	
		dbpool.setString(index++,currency);	
		ResultSet resultSet = dbpool.executePreparedQuery();
		// Only the first returned row is copied into this object's fields. When nothing matches,
		// the fields keep their previous values and only the result code tells the caller that no
		// row was found.
		if (resultSet.next())
		{				
			setCenterCode(resultSet.getString("centerCode"));
			setAccBookType(resultSet.getString("accBookType"));
			setAccBookCode(resultSet.getString("accBookCode"));
			setYearMonth(resultSet.getString("yearMonth"));
			setItemCode(resultSet.getString("itemCode"));
			// DirectionIdx is taken from the stored row, so a lookup made with "" leaves the field
			// set to "00".
			setDirectionIdx(resultSet.getString("directionIdx"));
			setBalanceKind(resultSet.getString("balanceKind"));
			setCurrency(resultSet.getString("currency"));
			// Amounts are read as doubles and kept as strings: 1250.5 becomes "1250.5", and a SQL
			// NULL, which getDouble reads as 0, becomes "0.0".
			setDebitSource(""+resultSet.getDouble("debitSource"));
			setCreditSource(""+resultSet.getDouble("creditSource"));
			setDebitSourceQuarter(""+resultSet.getDouble("debitSourceQuarter"));
			setCreditSourceQuarte(""+resultSet.getDouble("creditSourceQuarte"));
			setDebitSourceYear(""+resultSet.getDouble("debitSourceYear"));
			setCreditSourceYear(""+resultSet.getDouble("creditSourceYear"));
			setDebitDest(""+resultSet.getDouble("debitDest"));
			setCreditDest(""+resultSet.getDouble("creditDest"));
			setDebitDestQuarter(""+resultSet.getDouble("debitDestQuarter"));
			setCreditDestQuarter(""+resultSet.getDouble("creditDestQuarter"));
			setDebitDestYear(""+resultSet.getDouble("debitDestYear"));
			setCreditDestYear(""+resultSet.getDouble("creditDestYear"));
			setBalanceSource(""+resultSet.getDouble("balanceSource"));
			setBalanceDest(""+resultSet.getDouble("balanceDest"));
			setFlag(resultSet.getString("flag"));
			intResult=0;			
		}
		else
		{
			intResult=100;
		}
		resultSet.close();
		dbpool.closePreparedStatement();
		return intResult;
	}

	/**
	 * Read-only, so no transaction is opened. It returns the 0 or 100 from the pool form and
	 * closes the pool on both the success and the failure path.
	 */
	public int getInfo(String centerCode, String accBookType, 
			String accBookCode, String yearMonth, String itemCode, 
			String directionIdx, String balanceKind, 
			String currency) throws Exception
	{
		int intResult=0;
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try
		{			
			intResult = getInfo(dbpool,centerCode,accBookType,
			   accBookCode,yearMonth,itemCode,directionIdx, balanceKind, currency );
			dbpool.close();
		}
		catch (Exception e)
		{
			dbpool.close();
			throw e;
		}
		finally{
			dbpool.close();
		}

		return intResult;
	}
	
	public void open(String strSQL) {
	}
 

	public void fetch(int index) {
	}
 

	public void close() {
	}

	

	/**
	 * strWhere is appended directly after WHERE, so it must be a complete condition; to count all
	 * rows, pass a condition such as "1=1". The count is 0 if the query returns no row.
	 */
	public int getCount(DbPool dbpool,String strWhere) throws Exception{
		int intCount=0;
		String strSQL=" SELECT COUNT(*) FROM AccReportSummary WHERE "+strWhere;
		ResultSet resultSet = dbpool.query(strSQL);
		if (resultSet.next()){
			intCount = resultSet.getInt(1);
			resultSet.close();
		}	
		return	intCount;
		
	}
	
	/**
	 * Opens its own pool for the count and closes it whether the query succeeds or throws; no
	 * transaction is used.
	 */
	public int getCount(String strWhere) throws Exception{
		int intCount=0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			intCount = getCount(dbpool,strWhere);
			dbpool.close();
		}
		catch (Exception e)
		{
			dbpool.close();
			throw e;
		}
		finally{
			dbpool.close();
		}

		return intCount;
	}
	
	/**
	 * Counts distinct CenterCode values, not rows: three matching rows for centers A, A and B give
	 * 2. strWhere follows the same rules as in getCount.
	 */
	public int getCenterCount(DbPool dbpool,String strWhere) throws Exception{
		int intCount=0;
		String strSQL=" SELECT COUNT(Distinct CenterCode) FROM AccReportSummary WHERE "+strWhere;
		ResultSet resultSet = dbpool.query(strSQL);
		if (resultSet.next()){
			intCount = resultSet.getInt(1);
			resultSet.close();
		}	
		return	intCount;
		
	}
	
	/**
	 * Opens its own pool for getCenterCount(dbpool, strWhere) and closes it on both paths.
	 */
	public int getCenterCount(String strWhere) throws Exception{
		int intCount=0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			intCount = getCenterCount(dbpool,strWhere);
			dbpool.close();
		}
		catch (Exception e)
		{
			dbpool.close();
			throw e;
		}
		finally{
			dbpool.close();
		}

		return intCount;
	}
	
	/**
	 * Opens its own pool for the pool form of findByConditions and closes it in every case.
	 * SQLException and NamingException are rethrown after closing, and other exceptions still
	 * reach finally.
	 */
	public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException
	{
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			vector = findByConditions(dbpool,strSQL);
			dbpool.close();
		}catch(SQLException sqle){
			dbpool.close();
			throw sqle;
		}catch(NamingException ne){
			dbpool.close();
			throw ne;
		}finally{
			dbpool.close();
		}
		return vector;
	}
	
	/**
	 * strSQL is run as a whole query, not as a where clause. Each row is read by column name, so
	 * the select list must supply all 23 columns. Rows become new AccReportSummarySchema objects
	 * in result order, and a query with no rows gives an empty Vector.
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException
	{
		Vector vector = new Vector();
		AccReportSummarySchema accreportsummarySchema = null;
		ResultSet resultSet = dbpool.query(strSQL);

		while (resultSet.next()){
			accreportsummarySchema = new AccReportSummarySchema();
			accreportsummarySchema.setCenterCode(resultSet.getString("centerCode"));
			accreportsummarySchema.setAccBookType(resultSet.getString("accBookType"));
			accreportsummarySchema.setAccBookCode(resultSet.getString("accBookCode"));
			accreportsummarySchema.setYearMonth(resultSet.getString("yearMonth"));
			accreportsummarySchema.setItemCode(resultSet.getString("itemCode"));
			// DirectionIdx is returned exactly as stored; unlike the keyed methods, no "00"
			// mapping is applied here or in the query.
			accreportsummarySchema.setDirectionIdx(resultSet.getString("directionIdx"));
			accreportsummarySchema.setBalanceKind(resultSet.getString("balanceKind"));
			accreportsummarySchema.setCurrency(resultSet.getString("currency"));
			// Amounts get the same double-to-string conversion as in getInfo, so NULL amounts come
			// back as "0.0".
			accreportsummarySchema.setDebitSource(""+resultSet.getDouble("debitSource"));
			accreportsummarySchema.setCreditSource(""+resultSet.getDouble("creditSource"));
			accreportsummarySchema.setDebitSourceQuarter(""+resultSet.getDouble("debitSourceQuarter"));
			accreportsummarySchema.setCreditSourceQuarte(""+resultSet.getDouble("creditSourceQuarte"));
			accreportsummarySchema.setDebitSourceYear(""+resultSet.getDouble("debitSourceYear"));
			accreportsummarySchema.setCreditSourceYear(""+resultSet.getDouble("creditSourceYear"));
			accreportsummarySchema.setDebitDest(""+resultSet.getDouble("debitDest"));
			accreportsummarySchema.setCreditDest(""+resultSet.getDouble("creditDest"));
			accreportsummarySchema.setDebitDestQuarter(""+resultSet.getDouble("debitDestQuarter"));
			accreportsummarySchema.setCreditDestQuarter(""+resultSet.getDouble("creditDestQuarter"));
			accreportsummarySchema.setDebitDestYear(""+resultSet.getDouble("debitDestYear"));
			accreportsummarySchema.setCreditDestYear(""+resultSet.getDouble("creditDestYear"));
			accreportsummarySchema.setBalanceSource(""+resultSet.getDouble("balanceSource"));
			accreportsummarySchema.setBalanceDest(""+resultSet.getDouble("balanceDest"));
			accreportsummarySchema.setFlag(resultSet.getString("flag"));
			vector.add(accreportsummarySchema);
		}
		// The pool itself is not closed here, so a caller's pool stays usable for further
		// statements after this method returns.
		resultSet.close();
		return vector;
	}
	
	public static void main(String[] args) {
	}
	
}
