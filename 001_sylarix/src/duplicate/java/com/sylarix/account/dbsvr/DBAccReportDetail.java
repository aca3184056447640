/*
 * Writes, deletes, updates and reads rows of the AccReportDetail table for the record held in this
 * object's inherited schema fields. It builds each statement as SQL text, putting every value in
 * single quotes after escapeLiteral doubles any quote inside it. Most operations come in two
 * forms: one runs on a DbPool the caller supplies, so several statements can share the caller's
 * transaction. The other opens its own pool on the data source named by the DDCCDATASOURCE
 * property, wraps writes in begin/commit with rollback on failure, and closes the pool. Rows are
 * matched on nine columns: CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, f26,
 * DirectionIdx, DirecitonOther and Currency.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccReportDetailSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Extends the schema so that its inherited getters supply the column values that insert and update
 * write, and its setters receive the values getInfo reads back.
 */
public class DBAccReportDetail extends AccReportDetailSchema
{
	/**
	 * Builds one INSERT naming 53 columns, followed by 53 quoted values in the same order, and
	 * runs it on the caller's pool. It neither begins nor commits a transaction, so the caller
	 * decides when the row becomes permanent.
	 */
	public void insert( DbPool dbpool ) throws Exception 
	{
		// equals is called on the getter's result, so DirectionIdx must be non-null here or a
		// NullPointerException is thrown before any SQL is built.
		String strDirectionIdx = getDirectionIdx();
    	// An empty DirectionIdx is stored as "00", the same value delete, update and getInfo
    	// substitute when matching, so a record inserted with "" can later be found with "".
    	if(strDirectionIdx.equals(""))
    	{
        	strDirectionIdx = "00";
    	}
      // DirecitonOther is also dereferenced and must be non-null; an empty value is written as the
      // empty literal ''.
      String strDirecitonOther = getDirecitonOther();
      if(strDirecitonOther.equals(""))
      {
      	strDirecitonOther = "";
      }

      // Each value is wrapped as quote, escaped text, quote; for example an F01 of O'Neil becomes
      // 'O''Neil'. A null getter result comes back null from escapeLiteral, and StringBuffer
      // appends it as the four letters null, giving 'null'. Amount columns are quoted as text as
      // well. To add a column, append it at matching positions in both the column list and the
      // values list.
      String strSQL =  new StringBuffer(" Insert Into AccReportDetail( ")
        .append( "CenterCode, " )
        .append( "AccBookType, " )
        .append( "AccBookCode, " )
        .append( "YearMonth, " )
        .append( "ItemCode, " )
        .append( "f01, " )
        .append( "f02, " )
        .append( "f03, " )
        .append( "f04, " )
        .append( "f05, " )
        .append( "f06, " )
        .append( "f07, " )
        .append( "f08, " )
        .append( "f09, " )
        .append( "f10, " )
        .append( "f11, " )
        .append( "f12, " )
        .append( "f13, " )
        .append( "f14, " )
        .append( "f15, " )
        .append( "f16, " )
        .append( "f17, " )
        .append( "f18, " )
        .append( "f19, " )
        .append( "f20, " )
        .append( "f21, " )
        .append( "f22, " )
        .append( "f23, " )
        .append( "f24, " )
        .append( "f25, " )
        .append( "f26, " )
        .append( "f27, " )
        .append( "f28, " )
        .append( "f29, " )
        .append( "f30, " )
        .append( "DirectionIdx, " )
        .append( "DirecitonOther, " )
        .append( "Currency, " )
        .append( "DebitSource, " )
        .append( "CreditSource, " )
        .append( "DebitSourceQuarter, " )
        .append( "CreditSourceQuarte, " )
        .append( "DebitSourceYear, " )
        .append( "CreditSourceYear, " )
        .append( "DebitDest, " )
        .append( "CreditDest, " )
        .append( "DebitDestQuarter, " )
        .append( "CreditDestQuarter, " )
        .append( "DebitDestYear, " )
        .append( "CreditDestYear, " )
        .append( "BalanceSource, " )
        .append( "BalanceDest, " )
        .append( "Flag)" )
        .append( " values(" )

        .append( "'" ).append( escapeLiteral( this.getCenterCode() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getAccBookType() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getAccBookCode() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getYearMonth() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getItemCode() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getF01() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getF02() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getF03() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getF04() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getF05() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getF06() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getF07() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getF08() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getF09() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getF10() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getF11() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getF12() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getF13() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getF14() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getF15() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getF16() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getF17() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getF18() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getF19() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getF20() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getF21() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getF22() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getF23() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getF24() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getF25() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getF26() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getF27() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getF28() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getF29() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getF30() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( strDirectionIdx ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( strDirecitonOther ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getCurrency() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getDebitSource() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getCreditSource() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getDebitSourceQuarter() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getCreditSourceQuarte() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getDebitSourceYear() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getCreditSourceYear() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getDebitDest() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getCreditDest() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getDebitDestQuarter() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getCreditDestQuarter() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getDebitDestYear() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getCreditDestYear() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getBalanceSource() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getBalanceDest() ) ).append( "'" )
        .append( "," )
        .append( "'" ).append( escapeLiteral( this.getFlag() ) ).append( "'" )

        .append( ")" ).toString();

      // Runs on the caller's pool inside whatever transaction the caller opened; a failure
      // propagates to the caller without a rollback here.
      dbpool.insert(strSQL);
	}
	/**
	 * Self-contained insert: opens a pool, runs insert(DbPool) inside its own transaction, and
	 * commits. The pool is opened before the try block, so a failure in open propagates before any
	 * transaction exists.
	 */
	public void insert() throws Exception 
	{
		DbPool dbpool = new DbPool();

		// Every self-contained method in this class reads the data source name from the same
		// DDCCDATASOURCE property, so they all work against one database.
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try
		{
			dbpool.beginTransaction();
			insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch ( Exception ex)
		{
			// Rolls back before closing so that a failed insert leaves no partial change. The
			// original exception is then rethrown unchanged to the caller.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		}
		finally
		{
			// The finally block runs close on every path, after the close already called in the
			// try or catch block.
			dbpool.close();
		}
	}

	/**
	 * Deletes every row that equals all nine given key values, on the caller's pool and without
	 * committing. No row is removed unless all nine columns match.
	 */
	public void delete( DbPool dbpool ,String centerCode,
		String accBookType,
		String accBookCode,
		String yearMonth,
		String itemCode,
		String f26,
		String directionIdx,
		String direcitonOther,
		String currency) throws Exception
	{
      String strDirectionIdx = directionIdx;
      // An empty directionIdx is matched as "00", mirroring insert; for example, delete(..., "",
      // ...) removes a row that insert stored from an empty DirectionIdx. A null directionIdx
      // throws here. direcitonOther gets no substitution and is compared as given.
      if(strDirectionIdx.equals(""))
    	  {
    	  strDirectionIdx = "00";
    	  }
      String strSQL = new StringBuffer(" Delete From AccReportDetail")
                        .append(" Where CenterCode = ")
              .append("'").append( escapeLiteral( centerCode ) ).append("'")
              .append(" And AccBookType = ")
              .append("'").append( escapeLiteral( accBookType ) ).append("'")
              .append(" And AccBookCode = ")
              .append("'").append( escapeLiteral( accBookCode ) ).append("'")
              .append(" And YearMonth = ")
              .append("'").append( escapeLiteral( yearMonth ) ).append("'")
              .append(" And ItemCode = ")
              .append("'").append( escapeLiteral( itemCode ) ).append("'")
              .append(" And f26 = ")
              .append("'").append( escapeLiteral( f26 ) ).append("'")
              .append(" And DirectionIdx = ")
              .append("'").append( escapeLiteral( strDirectionIdx ) ).append("'")
              .append(" And DirecitonOther = ")
              .append("'").append( escapeLiteral( direcitonOther ) ).append("'")
              .append(" And Currency = ")
              .append("'").append( escapeLiteral( currency ) ).append("'")

              .toString();

      // The delete only takes effect when the caller commits the pool's transaction.
      dbpool.delete(strSQL);
	}
	/**
	 * Self-contained delete: opens its own pool, deletes inside a transaction, commits, and rolls
	 * back and rethrows on any exception.
	 */
	public void delete( String centerCode,
		String accBookType,
		String accBookCode,
		String yearMonth,
		String itemCode,
		String f26,
		String directionIdx,
		String direcitonOther,
		String currency) throws Exception
	{
		DbPool dbpool = new DbPool();

		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try
		{
			dbpool.beginTransaction();
			delete(dbpool, centerCode,  accBookType,  accBookCode,  yearMonth, itemCode,  f26,  directionIdx,  direcitonOther, currency);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch ( Exception ex)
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
	 * Rewrites all 53 columns of the row whose nine key columns equal this object's current
	 * values. The key columns appear in both SET and WHERE with the same values, so only non-key
	 * columns can actually change. For example, after setItemCode("B") the WHERE looks for
	 * ItemCode 'B' rather than the old value, and it updates nothing if no such row exists.
	 */
	public void update( DbPool dbpool ) throws Exception
	{
	      String strDirectionIdx = getDirectionIdx();
	    	if(strDirectionIdx.equals(""))
	    	{
	        	strDirectionIdx = "00";
	    	}
	      // The WHERE clause below reads getDirecitonOther() directly rather than
	      // strDirecitonOther. The empty case keeps "", so both produce the same text.
	      String strDirecitonOther = getDirecitonOther();
	      if(strDirecitonOther.equals(""))
	      {
	      	strDirecitonOther = "";
	      }

	      // SET covers every column in the same order as insert, and the nine-column WHERE follows
	      // the Flag assignment without a comma.
	      String strSQL = new StringBuffer(" Update AccReportDetail Set")
		.append(" CenterCode = ")
		  .append("'").append( escapeLiteral( this.getCenterCode() ) ).append("'")
		.append(",")
		.append(" AccBookType = ")
		  .append("'").append( escapeLiteral( this.getAccBookType() ) ).append("'")
		.append(",")
		.append(" AccBookCode = ")
		  .append("'").append( escapeLiteral( this.getAccBookCode() ) ).append("'")
		.append(",")
		.append(" YearMonth = ")
		  .append("'").append( escapeLiteral( this.getYearMonth() ) ).append("'")
		.append(",")
		.append(" ItemCode = ")
		  .append("'").append( escapeLiteral( this.getItemCode() ) ).append("'")
		.append(",")
		.append(" f01 = ")
		  .append("'").append( escapeLiteral( this.getF01() ) ).append("'")
		.append(",")
		.append(" f02 = ")
		  .append("'").append( escapeLiteral( this.getF02() ) ).append("'")
		.append(",")
		.append(" f03 = ")
		  .append("'").append( escapeLiteral( this.getF03() ) ).append("'")
		.append(",")
		.append(" f04 = ")
		  .append("'").append( escapeLiteral( this.getF04() ) ).append("'")
		.append(",")
		.append(" f05 = ")
		  .append("'").append( escapeLiteral( this.getF05() ) ).append("'")
		.append(",")
		.append(" f06 = ")
		  .append("'").append( escapeLiteral( this.getF06() ) ).append("'")
		.append(",")
		.append(" f07 = ")
		  .append("'").append( escapeLiteral( this.getF07() ) ).append("'")
		.append(",")
		.append(" f08 = ")
		  .append("'").append( escapeLiteral( this.getF08() ) ).append("'")
		.append(",")
		.append(" f09 = ")
		  .append("'").append( escapeLiteral( this.getF09() ) ).append("'")
		.append(",")
		.append(" f10 = ")
		  .append("'").append( escapeLiteral( this.getF10() ) ).append("'")
		.append(",")
		.append(" f11 = ")
		  .append("'").append( escapeLiteral( this.getF11() ) ).append("'")
		.append(",")
		.append(" f12 = ")
		  .append("'").append( escapeLiteral( this.getF12() ) ).append("'")
		.append(",")
		.append(" f13 = ")
		  .append("'").append( escapeLiteral( this.getF13() ) ).append("'")
		.append(",")
		.append(" f14 = ")
		  .append("'").append( escapeLiteral( this.getF14() ) ).append("'")
		.append(",")
		.append(" f15 = ")
		  .append("'").append( escapeLiteral( this.getF15() ) ).append("'")
		.append(",")
		.append(" f16 = ")
		  .append("'").append( escapeLiteral( this.getF16() ) ).append("'")
		.append(",")
		.append(" f17 = ")
		  .append("'").append( escapeLiteral( this.getF17() ) ).append("'")
		.append(",")
		.append(" f18 = ")
		  .append("'").append( escapeLiteral( this.getF18() ) ).append("'")
		.append(",")
		.append(" f19 = ")
		  .append("'").append( escapeLiteral( this.getF19() ) ).append("'")
		.append(",")
		.append(" f20 = ")
		  .append("'").append( escapeLiteral( this.getF20() ) ).append("'")
		.append(",")
		.append(" f21 = ")
		  .append("'").append( escapeLiteral( this.getF21() ) ).append("'")
		.append(",")
		.append(" f22 = ")
		  .append("'").append( escapeLiteral( this.getF22() ) ).append("'")
		.append(",")
		.append(" f23 = ")
		  .append("'").append( escapeLiteral( this.getF23() ) ).append("'")
		.append(",")
		.append(" f24 = ")
		  .append("'").append( escapeLiteral( this.getF24() ) ).append("'")
		.append(",")
		.append(" f25 = ")
		  .append("'").append( escapeLiteral( this.getF25() ) ).append("'")
		.append(",")
		.append(" f26 = ")
		  .append("'").append( escapeLiteral( this.getF26() ) ).append("'")
		.append(",")
		.append(" f27 = ")
		  .append("'").append( escapeLiteral( this.getF27() ) ).append("'")
		.append(",")
		.append(" f28 = ")
		  .append("'").append( escapeLiteral( this.getF28() ) ).append("'")
		.append(",")
		.append(" f29 = ")
		  .append("'").append( escapeLiteral( this.getF29() ) ).append("'")
		.append(",")
		.append(" f30 = ")
		  .append("'").append( escapeLiteral( this.getF30() ) ).append("'")
		.append(",")
		.append(" DirectionIdx = ")
		  .append("'").append( escapeLiteral( strDirectionIdx ) ).append("'")
		.append(",")
		.append(" DirecitonOther = ")
		  .append("'").append( escapeLiteral( strDirecitonOther ) ).append("'")
		.append(",")
		.append(" Currency = ")
		  .append("'").append( escapeLiteral( this.getCurrency() ) ).append("'")
		.append(",")
		.append(" DebitSource = ")
		  .append("'").append( escapeLiteral( this.getDebitSource() ) ).append("'")
		.append(",")
		.append(" CreditSource = ")
		  .append("'").append( escapeLiteral( this.getCreditSource() ) ).append("'")
		.append(",")
		.append(" DebitSourceQuarter = ")
		  .append("'").append( escapeLiteral( this.getDebitSourceQuarter() ) ).append("'")
		.append(",")
		.append(" CreditSourceQuarte = ")
		  .append("'").append( escapeLiteral( this.getCreditSourceQuarte() ) ).append("'")
		.append(",")
		.append(" DebitSourceYear = ")
		  .append("'").append( escapeLiteral( this.getDebitSourceYear() ) ).append("'")
		.append(",")
		.append(" CreditSourceYear = ")
		  .append("'").append( escapeLiteral( this.getCreditSourceYear() ) ).append("'")
		.append(",")
		.append(" DebitDest = ")
		  .append("'").append( escapeLiteral( this.getDebitDest() ) ).append("'")
		.append(",")
		.append(" CreditDest = ")
		  .append("'").append( escapeLiteral( this.getCreditDest() ) ).append("'")
		.append(",")
		.append(" DebitDestQuarter = ")
		  .append("'").append( escapeLiteral( this.getDebitDestQuarter() ) ).append("'")
		.append(",")
		.append(" CreditDestQuarter = ")
		  .append("'").append( escapeLiteral( this.getCreditDestQuarter() ) ).append("'")
		.append(",")
		.append(" DebitDestYear = ")
		  .append("'").append( escapeLiteral( this.getDebitDestYear() ) ).append("'")
		.append(",")
		.append(" CreditDestYear = ")
		  .append("'").append( escapeLiteral( this.getCreditDestYear() ) ).append("'")
		.append(",")
		.append(" BalanceSource = ")
		  .append("'").append( escapeLiteral( this.getBalanceSource() ) ).append("'")
		.append(",")
		.append(" BalanceDest = ")
		  .append("'").append( escapeLiteral( this.getBalanceDest() ) ).append("'")
		.append(",")
		.append(" Flag = ")
		  .append("'").append( escapeLiteral( this.getFlag() ) ).append("'")
		.append(" Where CenterCode = ")
		  .append("'").append( escapeLiteral( this.getCenterCode() ) ).append("'")
		.append(" And AccBookType = ")
		  .append("'").append( escapeLiteral( this.getAccBookType() ) ).append("'")
		.append(" And AccBookCode = ")
		  .append("'").append( escapeLiteral( this.getAccBookCode() ) ).append("'")
		.append(" And YearMonth = ")
		  .append("'").append( escapeLiteral( this.getYearMonth() ) ).append("'")
		.append(" And ItemCode = ")
		  .append("'").append( escapeLiteral( this.getItemCode() ) ).append("'")
		.append(" And f26 = ")
		  .append("'").append( escapeLiteral( this.getF26() ) ).append("'")
		.append(" And DirectionIdx = ")
		  .append("'").append( escapeLiteral( strDirectionIdx ) ).append("'")
		.append(" And DirecitonOther = ")
		  .append("'").append( escapeLiteral( this.getDirecitonOther() ) ).append("'")
		.append(" And Currency = ")
		  .append("'").append( escapeLiteral( this.getCurrency() ) ).append("'")
		.toString();

	  // Runs on the caller's pool without committing, like insert(DbPool).
	  dbpool.update(strSQL);
	}
	/**
	 * Self-contained update with its own transaction: it commits on success and rolls back and
	 * rethrows on failure.
	 */
	public void update() throws Exception 
	{
		DbPool dbpool = new DbPool();

		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try
		{
			dbpool.beginTransaction();
			update(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch ( Exception ex)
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
	 * Selects by the nine key values and, when a row is found, copies its columns into this
	 * object's fields and returns 0. When no row matches it returns 100 and leaves the fields
	 * unchanged. If several rows match, only the first one read is used.
	 */
	public int getInfo( DbPool dbpool,
		String centerCode,
		String accBookType,
		String accBookCode,
		String yearMonth,
		String itemCode,
		String f26,
		String directionIdx,
		String direcitonOther,
		String currency ) throws Exception
	{
		int tResult = 0;
    // Applies the same empty-to-"00" rule as insert, so a lookup with "" finds a row stored from
    // "".
    String strDirectionIdx = directionIdx;
    if(strDirectionIdx.equals(""))
  	  {
  	  strDirectionIdx = "00";
  	  }

    String strSQL = new StringBuffer(" Select * From AccReportDetail")
                     .append(" Where CenterCode = ")
                       .append("'").append( escapeLiteral( centerCode ) ).append("'")
                       .append(" And AccBookType = ")
                       .append("'").append( escapeLiteral( accBookType ) ).append("'")
                       .append(" And AccBookCode = ")
                       .append("'").append( escapeLiteral( accBookCode ) ).append("'")
                       .append(" And YearMonth = ")
                       .append("'").append( escapeLiteral( yearMonth ) ).append("'")
                       .append(" And ItemCode = ")
                       .append("'").append( escapeLiteral( itemCode ) ).append("'")
                       .append(" And f26 = ")
                       .append("'").append( escapeLiteral( f26 ) ).append("'")
                       .append(" And DirectionIdx = ")
                       .append("'").append( escapeLiteral( strDirectionIdx ) ).append("'")
                       .append(" And DirecitonOther = ")
                       .append("'").append( escapeLiteral( direcitonOther ) ).append("'")
                       .append(" And Currency = ")
                       .append("'").append( escapeLiteral( currency ) ).append("'")


           .toString();
		// JDBC getters treat column labels case-insensitively, so the camel-case names below such
		// as "centerCode" match the CenterCode column in the select list.
		ResultSet rs = dbpool.query( strSQL );
		if ( rs.next() )
		{
			this.setCenterCode(rs.getString( "centerCode" ));
			this.setAccBookType(rs.getString( "accBookType" ));
			this.setAccBookCode(rs.getString( "accBookCode" ));
			this.setYearMonth(rs.getString( "yearMonth" ));
			this.setItemCode(rs.getString( "itemCode" ));
			this.setF01(rs.getString( "f01" ));
			this.setF02(rs.getString( "f02" ));
			this.setF03(rs.getString( "f03" ));
			this.setF04(rs.getString( "f04" ));
			this.setF05(rs.getString( "f05" ));
			this.setF06(rs.getString( "f06" ));
			this.setF07(rs.getString( "f07" ));
			this.setF08(rs.getString( "f08" ));
			this.setF09(rs.getString( "f09" ));
			this.setF10(rs.getString( "f10" ));
			this.setF11(rs.getString( "f11" ));
			this.setF12(rs.getString( "f12" ));
			this.setF13(rs.getString( "f13" ));
			this.setF14(rs.getString( "f14" ));
			this.setF15(rs.getString( "f15" ));
			this.setF16(rs.getString( "f16" ));
			this.setF17(rs.getString( "f17" ));
			this.setF18(rs.getString( "f18" ));
			this.setF19(rs.getString( "f19" ));
			this.setF20(rs.getString( "f20" ));
			this.setF21(rs.getString( "f21" ));
			this.setF22(rs.getString( "f22" ));
			this.setF23(rs.getString( "f23" ));
			this.setF24(rs.getString( "f24" ));
			this.setF25(rs.getString( "f25" ));
			this.setF26(rs.getString( "f26" ));
			this.setF27(rs.getString( "f27" ));
			this.setF28(rs.getString( "f28" ));
			this.setF29(rs.getString( "f29" ));
			this.setF30(rs.getString( "f30" ));
			this.setDirectionIdx(rs.getString( "directionIdx" ));
			this.setDirecitonOther(rs.getString( "direcitonOther" ));
			this.setCurrency(rs.getString( "currency" ));
			// Amounts are read as double and turned into text by string concatenation. For
			// example, a stored 12.5 becomes "12.5", a whole 100 becomes "100.0", and SQL NULL
			// becomes "0.0" because getDouble returns 0 for NULL.
			this.setDebitSource(""+rs.getDouble( "debitSource" ));
			this.setCreditSource(""+rs.getDouble( "creditSource" ));
			this.setDebitSourceQuarter(""+rs.getDouble( "debitSourceQuarter" ));
			this.setCreditSourceQuarte(""+rs.getDouble( "creditSourceQuarte" ));
			this.setDebitSourceYear(""+rs.getDouble( "debitSourceYear" ));
			this.setCreditSourceYear(""+rs.getDouble( "creditSourceYear" ));
			this.setDebitDest(""+rs.getDouble( "debitDest" ));
			this.setCreditDest(""+rs.getDouble( "creditDest" ));
			this.setDebitDestQuarter(""+rs.getDouble( "debitDestQuarter" ));
			this.setCreditDestQuarter(""+rs.getDouble( "creditDestQuarter" ));
			this.setDebitDestYear(""+rs.getDouble( "debitDestYear" ));
			this.setCreditDestYear(""+rs.getDouble( "creditDestYear" ));
			this.setBalanceSource(""+rs.getDouble( "balanceSource" ));
			this.setBalanceDest(""+rs.getDouble( "balanceDest" ));
			this.setFlag(rs.getString( "flag" ));

			// 0 signals that a row was found and copied; callers compare against 100 to detect a
			// miss.
			tResult = 0;
		}
		else
		{
			// 100: no matching record
			tResult = 100;
		}
		// Reached on both the found and not-found branches, so the result set is closed before the
		// code is returned.
		rs.close();

		return tResult;
	}
	
	/**
	 * Self-contained lookup: opens a pool, delegates to getInfo(DbPool, ...) without a transaction
	 * since it only reads, and returns that method's 0 or 100.
	 */
	public int getInfo( String centerCode,
		String accBookType,
		String accBookCode,
		String yearMonth,
		String itemCode,
		String f26,
		String directionIdx,
		String direcitonOther,
		String currency ) throws Exception
	{
		int tResult = 0;
		
		DbPool dbpool = new DbPool();

		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try
		{
			tResult = getInfo(dbpool, centerCode,  accBookType,  accBookCode,  yearMonth, itemCode,  f26,  directionIdx,  direcitonOther, currency);
			dbpool.close();
		}
		catch ( Exception ex)
		{
			dbpool.close();
			throw ex;
		}
		finally
		{
			dbpool.close();
		}

		
		return tResult;
	}
	/**
	 * Has an empty body, so calling it runs no SQL and changes no state.
	 */
	public void open(String pmSQL)
	{
	}

	/**
	 * Has an empty body; the rows argument is ignored.
	 */
	public void fetch(int rows)
	{
	}

	/**
	 * Has an empty body and does not close any DbPool; each pool is closed by the method that
	 * opened it.
	 */
	public void close()
	{
	}
	/**
	 * Appends Conditions verbatim after WHERE, without escapeLiteral, so the caller must pass a
	 * complete predicate with any quotes already doubled. For example, "ItemCode = 'A'" gives
	 * SELECT COUNT(*) FROM AccReportDetail WHERE ItemCode = 'A'.
	 */
	public int getCount( DbPool dbpool, String Conditions ) throws Exception 
	{
		int iResult = 0;

		String strSQL = new StringBuffer(" SELECT COUNT(*) FROM AccReportDetail WHERE ")
		    .append( Conditions ).toString();

		ResultSet rs    = dbpool.query(strSQL);

		// COUNT(*) returns one row, so this branch normally sets the count; iResult stays 0 only
		// if no row is returned.
		if( rs.next() )
		{
			iResult = rs.getInt( 1 );
			rs.close();
		}

		return iResult;
	}

	/**
	 * Self-contained count: opens its own pool, delegates to getCount(DbPool, Conditions), and
	 * closes the pool before returning.
	 */
	public int getCount( String Conditions ) throws Exception 
	{
		int iResult = 0;

		DbPool dbpool = new DbPool();

		String strDataSource =SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open( strDataSource );

		try
		{
			iResult = getCount(dbpool, Conditions);
			dbpool.close();
		}
		catch ( Exception ex )
		{
			dbpool.close();
			throw ex;
		}
		finally
		{
			dbpool.close();
		}


		return iResult;
	}

	/**
	 * Runs a complete caller-written SELECT on its own pool and returns one schema object per row.
	 * Only SQLException and NamingException are caught explicitly, but any other exception still
	 * passes through finally, which closes the pool.
	 */
	public Vector findByConditions(String strSql) throws Exception,SQLException, NamingException 
	{
		// This empty Vector is replaced by the result of the pool form, so the caller receives an
		// empty Vector, never null, when no rows match.
		Vector v 	= new Vector();
		
		DbPool dbpool = new DbPool();

		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try
		{
			v = findByConditions(dbpool, strSql);
			dbpool.close();
		}
		catch ( SQLException sqle)
		{
			dbpool.close();
			throw sqle;
		}
		catch ( NamingException ne)
		{
			dbpool.close();
			throw ne;
		}
		finally
		{
			dbpool.close();
		}
		
		
		return v;
	}

	/**
	 * strSql runs exactly as given, so it must return every column read below by name, for example
	 * SELECT * FROM AccReportDetail WHERE ...; if a column is missing, getString or getDouble
	 * throws SQLException. An empty result gives an empty Vector.
	 */
	public Vector findByConditions(DbPool dbpool, String strSql) throws SQLException, NamingException 
	{
		Vector v 	= new Vector();
		
		AccReportDetailSchema schema = null;
		ResultSet rs 	= dbpool.query(strSql);

		while ( rs.next() )
		{
			// Each row gets a fresh AccReportDetailSchema rather than a DBAccReportDetail, so the
			// elements share no state and carry data only, without this class's database methods.
			schema = new AccReportDetailSchema();
			schema.setCenterCode(rs.getString( "centerCode" ));
			schema.setAccBookType(rs.getString( "accBookType" ));
			schema.setAccBookCode(rs.getString( "accBookCode" ));
			schema.setYearMonth(rs.getString( "yearMonth" ));
			schema.setItemCode(rs.getString( "itemCode" ));
			schema.setF01(rs.getString( "f01" ));
			schema.setF02(rs.getString( "f02" ));
			schema.setF03(rs.getString( "f03" ));
			schema.setF04(rs.getString( "f04" ));
			schema.setF05(rs.getString( "f05" ));
			schema.setF06(rs.getString( "f06" ));
			schema.setF07(rs.getString( "f07" ));
			schema.setF08(rs.getString( "f08" ));
			schema.setF09(rs.getString( "f09" ));
			schema.setF10(rs.getString( "f10" ));
			schema.setF11(rs.getString( "f11" ));
			schema.setF12(rs.getString( "f12" ));
			schema.setF13(rs.getString( "f13" ));
			schema.setF14(rs.getString( "f14" ));
			schema.setF15(rs.getString( "f15" ));
			schema.setF16(rs.getString( "f16" ));
			schema.setF17(rs.getString( "f17" ));
			schema.setF18(rs.getString( "f18" ));
			schema.setF19(rs.getString( "f19" ));
			schema.setF20(rs.getString( "f20" ));
			schema.setF21(rs.getString( "f21" ));
			schema.setF22(rs.getString( "f22" ));
			schema.setF23(rs.getString( "f23" ));
			schema.setF24(rs.getString( "f24" ));
			schema.setF25(rs.getString( "f25" ));
			schema.setF26(rs.getString( "f26" ));
			schema.setF27(rs.getString( "f27" ));
			schema.setF28(rs.getString( "f28" ));
			schema.setF29(rs.getString( "f29" ));
			schema.setF30(rs.getString( "f30" ));
			schema.setDirectionIdx(rs.getString( "directionIdx" ));
			schema.setDirecitonOther(rs.getString( "direcitonOther" ));
			schema.setCurrency(rs.getString( "currency" ));
			// Uses the same double-to-text conversion as getInfo, so SQL NULL amounts arrive as
			// "0.0".
			schema.setDebitSource(""+rs.getDouble( "debitSource" ));
			schema.setCreditSource(""+rs.getDouble( "creditSource" ));
			schema.setDebitSourceQuarter(""+rs.getDouble( "debitSourceQuarter" ));
			schema.setCreditSourceQuarte(""+rs.getDouble( "creditSourceQuarte" ));
			schema.setDebitSourceYear(""+rs.getDouble( "debitSourceYear" ));
			schema.setCreditSourceYear(""+rs.getDouble( "creditSourceYear" ));
			schema.setDebitDest(""+rs.getDouble( "debitDest" ));
			schema.setCreditDest(""+rs.getDouble( "creditDest" ));
			schema.setDebitDestQuarter(""+rs.getDouble( "debitDestQuarter" ));
			schema.setCreditDestQuarter(""+rs.getDouble( "creditDestQuarter" ));
			schema.setDebitDestYear(""+rs.getDouble( "debitDestYear" ));
			schema.setCreditDestYear(""+rs.getDouble( "creditDestYear" ));
			schema.setBalanceSource(""+rs.getDouble( "balanceSource" ));
			schema.setBalanceDest(""+rs.getDouble( "balanceDest" ));
			schema.setFlag(rs.getString( "flag" ));

			v.add(schema);
		}
		rs.close();


		return v;	
	}
	/**
	 * Doubles each single quote so the value can sit inside a quoted SQL literal; for example,
	 * It's becomes It''s. The regex "'" has no special characters and the replacement "''"
	 * contains no $ or backslash, so both are taken literally. A null input returns null.
	 */
	private static String escapeLiteral(String value)
	{
		if (value == null)
		{
			return null;
		}
		return value.replaceAll("'", "''");
	}

	/**
	 * Has an empty body, so running the class directly does nothing.
	 */
	public static void main(String[] args)
	{
	}
}
