/*
 * Reads and writes single entries of the AccSubVoucher table, and copies an entry into
 * AccSubVoucherHis, AccSubVoucherTemp and AccDailyRec. The entry's values live in the fields
 * inherited from AccSubVoucherSchema, so an instance is filled through setters or getInfo before
 * any insert or update is called. Most operations come in pairs. The version taking a DbPool
 * prepares one parameterised statement, binds values by position in the order of its column list,
 * runs it and releases the statement. Its overload without a DbPool opens a pool on the
 * DDCCDATASOURCE property, wraps write calls in begin, commit and rollback, and closes the pool.
 * delete, update and getInfo locate a row by six key columns (CenterCode, AccBookType,
 * AccBookCode, YearMonth, VoucherNo, SuffixNo), while the find methods run caller-built SQL and
 * return new AccSubVoucherSchema objects in a Vector.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Adds persistence to AccSubVoucherSchema: one instance stands for one entry, its getters supply
 * the values written, and getInfo fills its setters from a stored row, so the same object can be
 * loaded, edited and passed to update.
 */
public class DBAccSubVoucher extends AccSubVoucherSchema
{
	/**
	 * Does no setup of its own; the inherited fields must be filled through setters or getInfo
	 * before insert, update or insertDailyRec use them.
	 */
	public DBAccSubVoucher()
	{
	}
//根据数据库连接池直接提交处理插入
	public void insert(DbPool dbpool) throws Exception
	{
		// An empty DirectionIdx is written as "00", but only through this local copy; the
		// inherited field is left as it was, so getDirectionIdx() still returns "" after the
		// insert.
		String strDirectionIdx = getDirectionIdx();
		if(strDirectionIdx.equals(""))
		{
			strDirectionIdx = "00";
		}
		// Lists 48 columns whose placeholders are bound purely by position below. Adding, removing
		// or moving a column means changing both this list and the setString sequence in step, or
		// values land in the wrong columns.
		String strSQL = new StringBuffer(" Insert Into AccSubVoucher( CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo, ").append(" SuffixNo, ItemCode, F01, F02, F03, ").append(" F04, F05, F06, F07, F08, ").append(" F09, F10, F11, F12, F13, ").append(" F14, F15, F16, F17, F18, ").append(" F19, F20, F21, F22, F23, ").append(" F24, F25, F26, F27, F28, ").append(" F29, F30, DirectionIdx, DirectionOther, Remark, ").append(" CheckNo, Currency, ExchangeRate, DebitSource, CreditSource, ").append(" DebitDest, CreditDest, Flag) values(").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(")").toString();
		try
		{
			// The statement must be prepared on the pool before any setString call, since the
			// binds refer to its placeholders.
			dbpool.prepareStatement(strSQL);
			// Parameters are numbered from 1 and each index++ advances one placeholder. After
			// seven key columns and thirty F columns, DirectionIdx lands on 38 and Flag on 48.
			int index = 1;
			dbpool.setString(index++, getCenterCode());
			dbpool.setString(index++, getAccBookType());
			dbpool.setString(index++, getAccBookCode());
			dbpool.setString(index++, getYearMonth());
			dbpool.setString(index++, getVoucherNo());
			dbpool.setString(index++, getSuffixNo());
			dbpool.setString(index++, getItemCode());
			dbpool.setString(index++, getF01());
			dbpool.setString(index++, getF02());
			dbpool.setString(index++, getF03());
			dbpool.setString(index++, getF04());
			dbpool.setString(index++, getF05());
			dbpool.setString(index++, getF06());
			dbpool.setString(index++, getF07());
			dbpool.setString(index++, getF08());
			dbpool.setString(index++, getF09());
			dbpool.setString(index++, getF10());
			dbpool.setString(index++, getF11());
			dbpool.setString(index++, getF12());
			dbpool.setString(index++, getF13());
			dbpool.setString(index++, getF14());
			dbpool.setString(index++, getF15());
			dbpool.setString(index++, getF16());
			dbpool.setString(index++, getF17());
			dbpool.setString(index++, getF18());
			dbpool.setString(index++, getF19());
			dbpool.setString(index++, getF20());
			dbpool.setString(index++, getF21());
			dbpool.setString(index++, getF22());
			dbpool.setString(index++, getF23());
			dbpool.setString(index++, getF24());
			dbpool.setString(index++, getF25());
			dbpool.setString(index++, getF26());
			dbpool.setString(index++, getF27());
			dbpool.setString(index++, getF28());
			dbpool.setString(index++, getF29());
			dbpool.setString(index++, getF30());
			// Binds the local value with the "00" default, not the raw field.
			dbpool.setString(index++, strDirectionIdx);
			dbpool.setString(index++, getDirectionOther());
			dbpool.setString(index++, getRemark());
			dbpool.setString(index++, getCheckNo());
			dbpool.setString(index++, getCurrency());
			dbpool.setString(index++, getExchangeRate());
			dbpool.setString(index++, getDebitSource());
			dbpool.setString(index++, getCreditSource());
			dbpool.setString(index++, getDebitDest());
			dbpool.setString(index++, getCreditDest());
			dbpool.setString(index++, getFlag());
			// Runs the insert and then releases the prepared statement, so the pool can prepare
			// the next statement for the caller's following step.
			dbpool.executePreparedUpdate();
			dbpool.closePreparedStatement();
		}catch (Exception ex)
		{
			// On any failure the SQL text is written to standard output, and the same exception is
			// rethrown so the caller's rollback logic still sees it.
			System.out.println(strSQL);
			throw ex;
		}
	}

	/**
	 * Copies this entry into AccSubVoucherHis. VoucherDate comes from iVoucherDate rather than
	 * from the object, and SequenceNo from i, so i = 3 is stored as the string "3". The caller's
	 * pool decides when the row is committed.
	 */
	public void insertHis(DbPool dbpool, String iVoucherDate, int i) throws Exception
	{
		String strDirectionIdx = getDirectionIdx();
		if(strDirectionIdx.equals(""))
		{
			strDirectionIdx = "00";
		}
		String strDirectionOther = getDirectionOther();
		if(strDirectionOther.equals(""))
		{
			strDirectionOther = "";
		}
		// Of the 55 listed columns, LastBalanceSource, BalanceSource, LastBalanceDest, BalanceDest
		// and CheckFlag are written as the literal '0' in the VALUES list rather than bound. That
		// leaves 50 placeholders. Because the literals sit between CreditSource and DebitDest and
		// after CreditDest, the bind sequence below skips those columns, and changing the list
		// means keeping both in step.
		String strSQL = new StringBuffer(" Insert Into AccSubVoucherHis( CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo, VoucherDate, ").append(" SuffixNo, SequenceNo, ItemCode, F01, F02, F03, ").append(" F04, F05, F06, F07, F08, ").append(" F09, F10, F11, F12, F13, ").append(" F14, F15, F16, F17, F18, ").append(" F19, F20, F21, F22, F23, ").append(" F24, F25, F26, F27, F28, ").append(" F29, F30, DirectionIdx, DirecitonOther, Remark, ").append(" CheckNo, Currency, ExchangeRate, DebitSource, CreditSource, ").append(" LastBalanceSource, BalanceSource, DebitDest, CreditDest, LastBalanceDest, ").append(" BalanceDest, CheckFlag, Flag) values(").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("'").append("0").append("'").append(",").append("'").append("0").append("'").append(",").append("?").append(",").append("?").append(",").append("'").append("0").append("'").append(",").append("'").append("0").append("'").append(",").append("'").append("0").append("'").append(",").append("?").append(")").toString();
		try
		{
			dbpool.prepareStatement(strSQL);
			int index = 1;
			// CenterCode, ItemCode, F01 to F30, Remark, CheckNo and Flag are trimmed before
			// binding, so " 1001 " is stored as "1001". AccBookType, AccBookCode, YearMonth,
			// VoucherNo, SuffixNo and the amounts are bound as they are.
			dbpool.setString(index++, getCenterCode().trim());
			dbpool.setString(index++, getAccBookType());
			dbpool.setString(index++, getAccBookCode());
			dbpool.setString(index++, getYearMonth());
			dbpool.setString(index++, getVoucherNo());
			// VoucherDate is the sixth placeholder here, between VoucherNo and SuffixNo, matching
			// its place in the column list.
			dbpool.setString(index++, iVoucherDate);
			dbpool.setString(index++, getSuffixNo());
			// SequenceNo follows SuffixNo, so every later bind is shifted by two places compared
			// with insert.
			dbpool.setString(index++, String.valueOf(i));
			dbpool.setString(index++, getItemCode().trim());
			dbpool.setString(index++, getF01().trim());
			dbpool.setString(index++, getF02().trim());
			dbpool.setString(index++, getF03().trim());
			dbpool.setString(index++, getF04().trim());
			dbpool.setString(index++, getF05().trim());
			dbpool.setString(index++, getF06().trim());
			dbpool.setString(index++, getF07().trim());
			dbpool.setString(index++, getF08().trim());
			dbpool.setString(index++, getF09().trim());
			dbpool.setString(index++, getF10().trim());
			dbpool.setString(index++, getF11().trim());
			dbpool.setString(index++, getF12().trim());
			dbpool.setString(index++, getF13().trim());
			dbpool.setString(index++, getF14().trim());
			dbpool.setString(index++, getF15().trim());
			dbpool.setString(index++, getF16().trim());
			dbpool.setString(index++, getF17().trim());
			dbpool.setString(index++, getF18().trim());
			dbpool.setString(index++, getF19().trim());
			dbpool.setString(index++, getF20().trim());
			dbpool.setString(index++, getF21().trim());
			dbpool.setString(index++, getF22().trim());
			dbpool.setString(index++, getF23().trim());
			dbpool.setString(index++, getF24().trim());
			dbpool.setString(index++, getF25().trim());
			dbpool.setString(index++, getF26().trim());
			dbpool.setString(index++, getF27().trim());
			dbpool.setString(index++, getF28().trim());
			dbpool.setString(index++, getF29().trim());
			dbpool.setString(index++, getF30().trim());
			// DirectionIdx uses the "00" default computed above; DirectionOther is bound from its
			// local copy.
			dbpool.setString(index++, strDirectionIdx);
			dbpool.setString(index++, strDirectionOther);
			dbpool.setString(index++, getRemark().trim());
			dbpool.setString(index++, getCheckNo().trim());
			dbpool.setString(index++, getCurrency());
			dbpool.setString(index++, getExchangeRate());
			dbpool.setString(index++, getDebitSource());
			dbpool.setString(index++, getCreditSource());
			dbpool.setString(index++, getDebitDest());
			dbpool.setString(index++, getCreditDest());
			dbpool.setString(index++, getFlag().trim());
			dbpool.executePreparedUpdate();
			dbpool.closePreparedStatement();
		}catch (Exception ex)
		{
			// The exception is rethrown as it is, without the logging that insert does.
			throw ex;
		}
	}

	/**
	 * Writes the same 48 columns in the same bind order as insert, but into AccSubVoucherTemp and
	 * with the trimming used by insertHis. It adds no VoucherDate or SequenceNo column.
	 */
	public void insertTemp(DbPool dbpool) throws Exception
	{
		String strDirectionIdx = getDirectionIdx();
		if(strDirectionIdx.equals(""))
		{
			strDirectionIdx = "00";
		}
		String strDirectionOther = getDirectionOther();
		if(strDirectionOther.equals(""))
		{
			strDirectionOther = "";
		}
		String strSQL = new StringBuffer(" Insert Into AccSubVoucherTemp( CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo, ").append(" SuffixNo, ItemCode, F01, F02, F03, ").append(" F04, F05, F06, F07, F08, ").append(" F09, F10, F11, F12, F13, ").append(" F14, F15, F16, F17, F18, ").append(" F19, F20, F21, F22, F23, ").append(" F24, F25, F26, F27, F28, ").append(" F29, F30, DirectionIdx, DirecitonOther, Remark, ").append(" CheckNo, Currency, ExchangeRate, DebitSource, CreditSource, ").append(" DebitDest, CreditDest, Flag) values(").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(")").toString();
		try
		{
			dbpool.prepareStatement(strSQL);
			int index = 1;
			dbpool.setString(index++, getCenterCode().trim());
			dbpool.setString(index++, getAccBookType());
			dbpool.setString(index++, getAccBookCode());
			dbpool.setString(index++, getYearMonth());
			dbpool.setString(index++, getVoucherNo());
			dbpool.setString(index++, getSuffixNo());
			dbpool.setString(index++, getItemCode().trim());
			dbpool.setString(index++, getF01().trim());
			dbpool.setString(index++, getF02().trim());
			dbpool.setString(index++, getF03().trim());
			dbpool.setString(index++, getF04().trim());
			dbpool.setString(index++, getF05().trim());
			dbpool.setString(index++, getF06().trim());
			dbpool.setString(index++, getF07().trim());
			dbpool.setString(index++, getF08().trim());
			dbpool.setString(index++, getF09().trim());
			dbpool.setString(index++, getF10().trim());
			dbpool.setString(index++, getF11().trim());
			dbpool.setString(index++, getF12().trim());
			dbpool.setString(index++, getF13().trim());
			dbpool.setString(index++, getF14().trim());
			dbpool.setString(index++, getF15().trim());
			dbpool.setString(index++, getF16().trim());
			dbpool.setString(index++, getF17().trim());
			dbpool.setString(index++, getF18().trim());
			dbpool.setString(index++, getF19().trim());
			dbpool.setString(index++, getF20().trim());
			dbpool.setString(index++, getF21().trim());
			dbpool.setString(index++, getF22().trim());
			dbpool.setString(index++, getF23().trim());
			dbpool.setString(index++, getF24().trim());
			dbpool.setString(index++, getF25().trim());
			dbpool.setString(index++, getF26().trim());
			dbpool.setString(index++, getF27().trim());
			dbpool.setString(index++, getF28().trim());
			dbpool.setString(index++, getF29().trim());
			dbpool.setString(index++, getF30().trim());
			dbpool.setString(index++, strDirectionIdx);
			dbpool.setString(index++, strDirectionOther);
			dbpool.setString(index++, getRemark().trim());
			dbpool.setString(index++, getCheckNo().trim());
			dbpool.setString(index++, getCurrency());
			dbpool.setString(index++, getExchangeRate());
			dbpool.setString(index++, getDebitSource());
			dbpool.setString(index++, getCreditSource());
			dbpool.setString(index++, getDebitDest());
			dbpool.setString(index++, getCreditDest());
			dbpool.setString(index++, getFlag().trim());
			dbpool.executePreparedUpdate();
			dbpool.closePreparedStatement();
		}catch (Exception ex)
		{
			throw ex;
		}
	}
//连接数据库
	public void insert() throws Exception
	{
		// Runs insert(DbPool) in its own transaction on a pool opened here. It commits on success,
		// and on any exception rolls back and rethrows. The finally block closes the pool on both
		// paths, so the connection is released even when commit or rollback throws.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));/*配置文件中获得DATASOURCE的值*/
		try
		{
			dbpool.beginTransaction();
			insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}catch (Exception ex)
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
	 * Deletes the rows whose six key columns all match the parameters, bound in the order of the
	 * WHERE clause. No transaction is opened here, so the caller's pool decides commit or
	 * rollback. The code does not check whether any row matched, so a delete that finds nothing
	 * returns normally.
	 */
	public void delete(DbPool dbpool, String centerCode, String accBookType, String accBookCode, String yearMonth, String voucherNo, String suffixNo) throws Exception
	{
		String strSQL = new StringBuffer(" Delete From AccSubVoucher Where CenterCode = ").append("?").append(" And AccBookType = ").append("?").append(" And AccBookCode = ").append("?").append(" And YearMonth = ").append("?").append(" And VoucherNo = ").append("?").append(" And SuffixNo = ").append("?").toString();
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, centerCode);
		dbpool.setString(index++, accBookType);
		dbpool.setString(index++, accBookCode);
		dbpool.setString(index++, yearMonth);
		dbpool.setString(index++, voucherNo);
		dbpool.setString(index++, suffixNo);
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * Opens a pool, runs the delete in its own transaction, commits, or on an exception rolls back
	 * and rethrows; finally closes the pool.
	 */
	public void delete(String centerCode, String accBookType, String accBookCode, String yearMonth, String voucherNo, String suffixNo) throws Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			dbpool.beginTransaction();
			delete(dbpool, centerCode, accBookType, accBookCode, yearMonth, voucherNo, suffixNo);
			dbpool.commitTransaction();
			dbpool.close();
		}catch (Exception ex)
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
	 * Rewrites the row identified by this object's key with all of its current field values. The
	 * six key columns appear both in SET and in WHERE and are bound from the same getters, so an
	 * update never moves an entry to another key. Unlike insert, it also writes BranchCode,
	 * VoucherDate, F00, DirectionCode, DirectionIdxName and Direction.
	 */
	public void update(DbPool dbpool) throws Exception
	{
		String strDirectionIdx = getDirectionIdx();
		if(strDirectionIdx.equals(""))
		{
			strDirectionIdx = "00";
		}
		String strDirectionOther = getDirectionOther();
		if(strDirectionOther.equals(""))
		{
			strDirectionOther = "";
		}
		// 54 SET placeholders come first, then 6 WHERE placeholders, which gives the 60 setString
		// calls below in exactly that order.
		String strSQL = new StringBuffer(" Update AccSubVoucher Set CenterCode = ").append("?").append(",").append(" BranchCode = ").append("?").append(",").append(" AccBookType = ").append("?").append(",").append(" AccBookCode = ").append("?").append(",").append(" YearMonth = ").append("?").append(",").append(" VoucherDate = ").append("?").append(",").append(" VoucherNo = ").append("?").append(",").append(" SuffixNo = ").append("?").append(",").append(" ItemCode = ").append("?").append(",").append(" F00 = ").append("?").append(",").append(" F01 = ").append("?").append(",").append(" F02 = ").append("?").append(",").append(" F03 = ").append("?").append(",").append(" F04 = ").append("?").append(",").append(" F05 = ").append("?").append(",").append(" F06 = ").append("?").append(",").append(" F07 = ").append("?").append(",").append(" F08 = ").append("?").append(",").append(" F09 = ").append("?").append(",").append(" F10 = ").append("?").append(",").append(" F11 = ").append("?").append(",").append(" F12 = ").append("?").append(",").append(" F13 = ").append("?").append(",").append(" F14 = ").append("?").append(",").append(" F15 = ").append("?").append(",").append(" F16 = ").append("?").append(",").append(" F17 = ").append("?").append(",").append(" F18 = ").append("?").append(",").append(" F19 = ").append("?").append(",").append(" F20 = ").append("?").append(",").append(" F21 = ").append("?").append(",").append(" F22 = ").append("?").append(",").append(" F23 = ").append("?").append(",").append(" F24 = ").append("?").append(",").append(" F25 = ").append("?").append(",").append(" F26 = ").append("?").append(",").append(" F27 = ").append("?").append(",").append(" F28 = ").append("?").append(",").append(" F29 = ").append("?").append(",").append(" F30 = ").append("?").append(",").append(" DirectionCode = ").append("?").append(",").append(" DirectionIdx = ").append("?").append(",").append(" DirectionIdxName = ").append("?").append(",").append(" DirectionOther = ").append("?").append(",").append(" Direction = ").append("?").append(",").append(" Remark = ").append("?").append(",").append(" CheckNo = ").append("?").append(",").append(" Currency = ").append("?").append(",").append(" ExchangeRate = ").append("?").append(",").append(" DebitSource = ").append("?").append(",").append(" CreditSource = ").append("?").append(",").append(" DebitDest = ").append("?").append(",").append(" CreditDest = ").append("?").append(",").append(" Flag = ").append("?").append(" Where CenterCode = ").append("?").append(" And AccBookType = ").append("?").append(" And AccBookCode = ").append("?").append(" And YearMonth = ").append("?").append(" And VoucherNo = ").append("?").append(" And SuffixNo = ").append("?").toString();
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, getCenterCode());
		dbpool.setString(index++, getBranchCode());
		dbpool.setString(index++, getAccBookType());
		dbpool.setString(index++, getAccBookCode());
		dbpool.setString(index++, getYearMonth());
		dbpool.setString(index++, getVoucherDate());
		dbpool.setString(index++, getVoucherNo());
		dbpool.setString(index++, getSuffixNo());
		dbpool.setString(index++, getItemCode());
		dbpool.setString(index++, getF00());
		dbpool.setString(index++, getF01());
		dbpool.setString(index++, getF02());
		dbpool.setString(index++, getF03());
		dbpool.setString(index++, getF04());
		dbpool.setString(index++, getF05());
		dbpool.setString(index++, getF06());
		dbpool.setString(index++, getF07());
		dbpool.setString(index++, getF08());
		dbpool.setString(index++, getF09());
		dbpool.setString(index++, getF10());
		dbpool.setString(index++, getF11());
		dbpool.setString(index++, getF12());
		dbpool.setString(index++, getF13());
		dbpool.setString(index++, getF14());
		dbpool.setString(index++, getF15());
		dbpool.setString(index++, getF16());
		dbpool.setString(index++, getF17());
		dbpool.setString(index++, getF18());
		dbpool.setString(index++, getF19());
		dbpool.setString(index++, getF20());
		dbpool.setString(index++, getF21());
		dbpool.setString(index++, getF22());
		dbpool.setString(index++, getF23());
		dbpool.setString(index++, getF24());
		dbpool.setString(index++, getF25());
		dbpool.setString(index++, getF26());
		dbpool.setString(index++, getF27());
		dbpool.setString(index++, getF28());
		dbpool.setString(index++, getF29());
		dbpool.setString(index++, getF30());
		dbpool.setString(index++, getDirectionCode());
		// Only DirectionIdx gets the "00" default. The DirectionOther bind two lines below reads
		// the getter directly.
		dbpool.setString(index++, strDirectionIdx);
		dbpool.setString(index++, getDirectionIdxName());
		dbpool.setString(index++, getDirectionOther());
		dbpool.setString(index++, getDirection());
		dbpool.setString(index++, getRemark());
		dbpool.setString(index++, getCheckNo());
		dbpool.setString(index++, getCurrency());
		dbpool.setString(index++, getExchangeRate());
		dbpool.setString(index++, getDebitSource());
		dbpool.setString(index++, getCreditSource());
		dbpool.setString(index++, getDebitDest());
		dbpool.setString(index++, getCreditDest());
		dbpool.setString(index++, getFlag());
		// From here the binds fill the WHERE clause, starting at placeholder 55, with the same key
		// values already written in SET.
		dbpool.setString(index++, getCenterCode());
		dbpool.setString(index++, getAccBookType());
		dbpool.setString(index++, getAccBookCode());
		dbpool.setString(index++, getYearMonth());
		dbpool.setString(index++, getVoucherNo());
		dbpool.setString(index++, getSuffixNo());
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * Same wrapper pattern as insert(): its own pool and transaction, rollback and rethrow on
	 * failure, and the pool closed in finally.
	 */
	public void update() throws Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			dbpool.beginTransaction();
			update(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}catch (Exception ex)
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
//获取同一企业会计账户下，同一会计年月之下，同一凭证，不同分录的对应的数据库的记录
	public int getInfo(DbPool dbpool, String centerCode, String accBookType, String accBookCode, String yearMonth, String voucherNo, String suffixNo) throws Exception
	{
		// Returns 0 when a row with the six-column key is found and copied into this object's
		// fields, and 100 when none is found. In the 100 case no setter runs, so the fields keep
		// their earlier values. Only the first matching row is read.
		int intResult = 0;
		String strSQL = new StringBuffer(" Select * From AccSubVoucher Where CenterCode = ").append("?").append(" And AccBookType = ").append("?").append(" And AccBookCode = ").append("?").append(" And YearMonth = ").append("?").append(" And VoucherNo = ").append("?").append(" And SuffixNo = ").append("?").toString();
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, centerCode);
		dbpool.setString(index++, accBookType);
		dbpool.setString(index++, accBookCode);
		dbpool.setString(index++, yearMonth);
		dbpool.setString(index++, voucherNo);
		dbpool.setString(index++, suffixNo);
		ResultSet rs = dbpool.executePreparedQuery();
		if(rs.next())
		{
			setCenterCode(rs.getString("centerCode"));
			setBranchCode(rs.getString("branchCode"));
			setAccBookType(rs.getString("accBookType"));
			setAccBookCode(rs.getString("accBookCode"));
			setYearMonth(rs.getString("yearMonth"));
			// The date is appended through a StringBuffer, so a date prints in its JDBC yyyy-mm-dd
			// form. A SQL NULL becomes the text "null", because append of a null object writes
			// that word.
			setVoucherDate((new StringBuffer()).append(rs.getDate("voucherDate")).toString());
			setVoucherNo((new StringBuffer()).append(rs.getString("voucherNo")).toString());
			// SuffixNo is read as an int, so a stored 2 becomes "2", and a SQL NULL becomes "0"
			// because getInt returns 0 for null.
			setSuffixNo((new StringBuffer()).append(rs.getInt("suffixNo")).toString());
			setItemCode(rs.getString("itemCode"));
			setF00(rs.getString("f00"));
			setF01(rs.getString("f01"));
			setF02(rs.getString("f02"));
			setF03(rs.getString("f03"));
			setF04(rs.getString("f04"));
			setF05(rs.getString("f05"));
			setF06(rs.getString("f06"));
			setF07(rs.getString("f07"));
			setF08(rs.getString("f08"));
			setF09(rs.getString("f09"));
			setF10(rs.getString("f10"));
			setF11(rs.getString("f11"));
			setF12(rs.getString("f12"));
			setF13(rs.getString("f13"));
			setF14(rs.getString("f14"));
			setF15(rs.getString("f15"));
			setF16(rs.getString("f16"));
			setF17(rs.getString("f17"));
			setF18(rs.getString("f18"));
			setF19(rs.getString("f19"));
			setF20(rs.getString("f20"));
			setF21(rs.getString("f21"));
			setF22(rs.getString("f22"));
			setF23(rs.getString("f23"));
			setF24(rs.getString("f24"));
			setF25(rs.getString("f25"));
			setF26(rs.getString("f26"));
			setF27(rs.getString("f27"));
			setF28(rs.getString("f28"));
			setF29(rs.getString("f29"));
			setF30(rs.getString("f30"));
			setDirectionCode(rs.getString("directionCode"));
			setDirectionIdx(rs.getString("directionIdx"));
			setDirectionIdxName(rs.getString("directionIdxName"));
			setDirectionOther(rs.getString("directionOther"));
			setDirection(rs.getString("direction"));
			setRemark(rs.getString("remark"));
			setCheckNo(rs.getString("checkNo"));
			setCurrency(rs.getString("currency"));
			// getDouble turns the value into a double before it becomes text, so a rate of 1 is
			// stored as "1.0" and a NULL as "0.0". The four amounts below follow the same rule.
			setExchangeRate((new StringBuffer()).append(rs.getDouble("exchangeRate")).toString());
			setDebitSource((new StringBuffer()).append(rs.getDouble("debitSource")).toString());
			setCreditSource((new StringBuffer()).append(rs.getDouble("creditSource")).toString());
			setDebitDest((new StringBuffer()).append(rs.getDouble("debitDest")).toString());
			setCreditDest((new StringBuffer()).append(rs.getDouble("creditDest")).toString());
			setFlag(rs.getString("flag"));
			intResult = 0;
		}
		else
		{
			intResult = 100;
		}
		// Closes the result set before releasing the statement, so the pool can take the next
		// prepareStatement.
		rs.close();
		dbpool.closePreparedStatement();
		return intResult;
	}

	/**
	 * Read-only wrapper: opens a pool on DDCCDATASOURCE without a transaction, returns getInfo's 0
	 * or 100 code, and closes the pool in finally.
	 */
	public int getInfo(String centerCode, String accBookType, String accBookCode, String yearMonth, String voucherNo, String suffixNo) throws Exception
	{
		int intResult = 0;
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try
		{
			intResult = getInfo(dbpool, centerCode, accBookType, accBookCode, yearMonth, voucherNo, suffixNo);
			dbpool.close();
		}catch (Exception ex)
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
	 * Empty body; calling it has no effect.
	 */
	public void open(String strSQL)
	{
	}

	/**
	 * Empty body; the index argument is ignored.
	 */
	public void fetch(int index)
	{
	}

	/**
	 * Empty body; it does not touch any pool opened by the other methods.
	 */
	public void close()
	{
	}

	/**
	 * Counts matching rows. strWhere is appended verbatim after WHERE, so it must be a complete
	 * condition; for example "1=1" counts every row. Returns 0 if the query gives back no row.
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception
	{
		int intCount = 0;
		String strSQL = (new StringBuffer()).append(" SELECT COUNT(*) FROM AccSubVoucher WHERE ").append(strWhere).toString();
		ResultSet rs = dbpool.query(strSQL);
		if(rs.next())
		{
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}

	/**
	 * Runs getCount on a pool it opens and always closes in finally; there is no transaction
	 * because nothing is written.
	 */
	public int getCount(String strWhere) throws Exception
	{
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			intCount = getCount(dbpool, strWhere);
			dbpool.close();
		}catch (Exception ex)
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
	 * Only SQLException and NamingException are caught explicitly. Any other exception still
	 * passes through finally, which closes the pool before it propagates.
	 */
	public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException
	{
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			vector = findByConditions(dbpool, strSQL);
			dbpool.close();
		}catch (SQLException se)
		{
			dbpool.close();
			throw se;
		}catch (NamingException ne)
		{
			dbpool.close();
			throw ne;
		}
		finally
		{
			dbpool.close();
		}
		return vector;
	}

	/**
	 * Runs the caller's complete SQL and turns each row into a new AccSubVoucherSchema. The query
	 * must return every column read below (the same set getInfo reads, including branchCode,
	 * voucherDate, f00 and directionIdxName), or getString throws SQLException.
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException
	{
		Vector vector = new Vector();
		AccSubVoucherSchema asbsSchema = null;
		ResultSet rs = dbpool.query(strSQL);
		// The do-while(true) with a break acts as while(rs.next()). A query with no rows yields an
		// empty Vector, never null.
		do
		{
			if(!rs.next())
			{
				break;
			}
			asbsSchema = new AccSubVoucherSchema();
			asbsSchema.setCenterCode(rs.getString("centerCode"));
			asbsSchema.setBranchCode(rs.getString("branchCode"));
			asbsSchema.setAccBookType(rs.getString("accBookType"));
			asbsSchema.setAccBookCode(rs.getString("accBookCode"));
			asbsSchema.setYearMonth(rs.getString("yearMonth"));
			asbsSchema.setVoucherNo((new StringBuffer()).append(rs.getString("voucherNo")).toString());
			// voucherDate is read with getString here, unlike getInfo's getDate, so its text is
			// whatever the driver returns for that column.
			asbsSchema.setVoucherDate((new StringBuffer()).append(rs.getString("voucherDate")).toString());
			asbsSchema.setSuffixNo((new StringBuffer()).append(rs.getInt("suffixNo")).toString());
			asbsSchema.setItemCode(rs.getString("itemCode"));
			asbsSchema.setF00(rs.getString("f00"));
			asbsSchema.setF01(rs.getString("f01"));
			asbsSchema.setF02(rs.getString("f02"));
			asbsSchema.setF03(rs.getString("f03"));
			asbsSchema.setF04(rs.getString("f04"));
			asbsSchema.setF05(rs.getString("f05"));
			asbsSchema.setF06(rs.getString("f06"));
			asbsSchema.setF07(rs.getString("f07"));
			asbsSchema.setF08(rs.getString("f08"));
			asbsSchema.setF09(rs.getString("f09"));
			asbsSchema.setF10(rs.getString("f10"));
			asbsSchema.setF11(rs.getString("f11"));
			asbsSchema.setF12(rs.getString("f12"));
			asbsSchema.setF13(rs.getString("f13"));
			asbsSchema.setF14(rs.getString("f14"));
			asbsSchema.setF15(rs.getString("f15"));
			asbsSchema.setF16(rs.getString("f16"));
			asbsSchema.setF17(rs.getString("f17"));
			asbsSchema.setF18(rs.getString("f18"));
			asbsSchema.setF19(rs.getString("f19"));
			asbsSchema.setF20(rs.getString("f20"));
			asbsSchema.setF21(rs.getString("f21"));
			asbsSchema.setF22(rs.getString("f22"));
			asbsSchema.setF23(rs.getString("f23"));
			asbsSchema.setF24(rs.getString("f24"));
			asbsSchema.setF25(rs.getString("f25"));
			asbsSchema.setF26(rs.getString("f26"));
			asbsSchema.setF27(rs.getString("f27"));
			asbsSchema.setF28(rs.getString("f28"));
			asbsSchema.setF29(rs.getString("f29"));
			asbsSchema.setF30(rs.getString("f30"));
			asbsSchema.setDirectionCode(rs.getString("directionCode"));
			asbsSchema.setDirectionIdx(rs.getString("directionIdx"));
			asbsSchema.setDirectionIdxName(rs.getString("directionIdxName"));
			asbsSchema.setDirectionOther(rs.getString("directionOther"));
			asbsSchema.setDirection(rs.getString("direction"));
			asbsSchema.setRemark(rs.getString("remark"));
			asbsSchema.setCheckNo(rs.getString("checkNo"));
			asbsSchema.setCurrency(rs.getString("currency"));
			// Numeric columns become double text, so 12.5 is stored as "12.5" and a NULL as "0.0",
			// as in getInfo.
			asbsSchema.setExchangeRate((new StringBuffer()).append(rs.getDouble("exchangeRate")).toString());
			asbsSchema.setDebitSource((new StringBuffer()).append(rs.getDouble("debitSource")).toString());
			asbsSchema.setCreditSource((new StringBuffer()).append(rs.getDouble("creditSource")).toString());
			asbsSchema.setDebitDest((new StringBuffer()).append(rs.getDouble("debitDest")).toString());
			asbsSchema.setCreditDest((new StringBuffer()).append(rs.getDouble("creditDest")).toString());
			asbsSchema.setFlag(rs.getString("flag"));
			vector.add(asbsSchema);
		}
		while(true);
		rs.close();
		return vector;
	}

	/**
	 * Selects COUNT(*) with ItemCode and returns the count from the first row only. strWhere is
	 * appended verbatim, so it may carry trailing clauses. With GROUP BY ItemCode, the result is
	 * the count of whichever group the database returns first. No row gives 0.
	 */
	public int getSumCount(DbPool dbpool, String strWhere) throws Exception
	{
		int intCount = 0;
		String strSQL = (new StringBuffer()).append(" SELECT COUNT(*),ItemCode FROM AccSubVoucher WHERE ").append(strWhere).toString();
		ResultSet rs = dbpool.query(strSQL);
		if(rs.next())
		{
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}

	/**
	 * Wraps getSumCount with a pool opened on DDCCDATASOURCE and closed in finally.
	 */
	public int getSumCount(String strWhere) throws Exception
	{
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			intCount = getSumCount(dbpool, strWhere);
			dbpool.close();
		}catch (Exception ex)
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
	 * Wraps findSumByConditions with its own pool and the same catch-and-close pattern as
	 * findByConditions.
	 */
	public Vector findSumByConditions(String strSQL) throws Exception, SQLException, NamingException
	{
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			vector = findSumByConditions(dbpool, strSQL);
			dbpool.close();
		}catch (SQLException se)
		{
			dbpool.close();
			throw se;
		}catch (NamingException ne)
		{
			dbpool.close();
			throw ne;
		}
		finally
		{
			dbpool.close();
		}
		return vector;
	}

	/**
	 * Reads only itemCode, debitDest and creditDest from each row, so the caller's SQL must name
	 * its result columns or aliases exactly so, for example SUM(DebitDest) AS debitDest. The other
	 * fields of each returned schema are not set by this method.
	 */
	public Vector findSumByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException
	{
		Vector vector = new Vector();
		AccSubVoucherSchema asbsSchema = null;
		ResultSet rs = dbpool.query(strSQL);
		do
		{
			if(!rs.next())
			{
				break;
			}
			asbsSchema = new AccSubVoucherSchema();
			asbsSchema.setItemCode(rs.getString("itemCode"));
			// Amounts pass through getDouble, so a summed 100 becomes "100.0" and a NULL sum
			// becomes "0.0".
			asbsSchema.setDebitDest((new StringBuffer()).append(rs.getDouble("debitDest")).toString());
			asbsSchema.setCreditDest((new StringBuffer()).append(rs.getDouble("creditDest")).toString());
			vector.add(asbsSchema);
		}
		while(true);
		rs.close();
		return vector;
	}

	/**
	 * Wraps findSumArticle with its own pool and closes it in finally on every path.
	 */
	public Vector findSumArticle(String strSQL) throws Exception, SQLException, NamingException
	{
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			vector = findSumArticle(dbpool, strSQL);
			dbpool.close();
		}catch (SQLException se)
		{
			dbpool.close();
			throw se;
		}catch (NamingException ne)
		{
			dbpool.close();
			throw ne;
		}
		finally
		{
			dbpool.close();
		}
		return vector;
	}

	/**
	 * Works like findSumByConditions but also reads directionIdx and directionOther, so the
	 * caller's query must return those two columns as well.
	 */
	public Vector findSumArticle(DbPool dbpool, String strSQL) throws SQLException, NamingException
	{
		Vector vector = new Vector();
		AccSubVoucherSchema asbsSchema = null;
		ResultSet rs = dbpool.query(strSQL);
		do
		{
			if(!rs.next())
			{
				break;
			}
			asbsSchema = new AccSubVoucherSchema();
			asbsSchema.setItemCode(rs.getString("itemCode"));
			asbsSchema.setDirectionIdx(rs.getString("directionIdx"));
			asbsSchema.setDirectionOther(rs.getString("directionOther"));
			asbsSchema.setDebitDest((new StringBuffer()).append(rs.getDouble("debitDest")).toString());
			asbsSchema.setCreditDest((new StringBuffer()).append(rs.getDouble("creditDest")).toString());
			vector.add(asbsSchema);
		}
		while(true);
		rs.close();
		return vector;
	}

	/**
	 * Writes one AccDailyRec row for this entry. The key, branch and operator values come from the
	 * parameters, while YearMonth, VoucherNo, CheckNo, Currency, Remark, F03 and the four amounts
	 * come from this object. The date comes from the matching main voucher. The caller's pool owns
	 * the transaction.
	 */
	public void insertDailyRec(DbPool dbpool, String iItemType, String iAccBookType, String iAccBookCode, String iBranchCode, String iCenterCode, String iOperateCode, String iOperateBranch, String iOperateDate) throws Exception
	{
		String voucherDate = "";
		// F29, trimmed, becomes AccountCode, and an empty value is written as "ZZZ".
		String strAccountCode = getF29().trim();
		String strSQL = "";
		if(strAccountCode.equals(""))
		{
			strAccountCode = "ZZZ";
		}
		try
		{
			DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
			DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();
			int intResult = 0;
			// Looks up the main voucher using the parameter key plus this entry's YearMonth and
			// VoucherNo. When that lookup returns 100, the date is taken from DBAccMainVoucherHis
			// instead. The date found is later bound as CloseDate.
			intResult = dbAccMainVoucher.getInfo(dbpool, iCenterCode, iAccBookType, iAccBookCode, getYearMonth(), getVoucherNo());
			if(intResult == 100)
			{
				dbAccMainVoucherHis.getInfo(dbpool, iCenterCode, iAccBookType, iAccBookCode, getYearMonth(), getVoucherNo());
				voucherDate = dbAccMainVoucherHis.getVoucherDate();
			}
			else
			{
				voucherDate = dbAccMainVoucher.getVoucherDate();
			}
			// Splits CheckNo at its first "/": "A/123" gives type "A" and number "123", while no
			// slash gives an empty type and the whole CheckNo. The end index comes from the
			// trimmed length, so trailing spaces are dropped; "A/123  " still yields "123".
			int intindex = getCheckNo().indexOf("/");
			int intend = getCheckNo().trim().length();
			String strCheckType = "";
			String strCheckNo = "";
			if(intindex < 0)
			{
				strCheckType = "";
				strCheckNo = getCheckNo() ;
			}
			else
			{
				strCheckType = getCheckNo().substring(0, intindex);
				strCheckNo = getCheckNo().substring(intindex + 1, intend);
			}
			// SerialNo comes from the AccDailyRecID sequence, and ReceFlag '1', DetailIdx '',
			// CheckFlag '0' and DailyType '3' are literals. That leaves 21 placeholders, bound
			// below in column order, with ApproveDate last.
			strSQL = new StringBuffer(" Insert Into AccDailyRec( CloseDate, SerialNo, ItemType, BranchCode, CenterCode, ").append(" YearMonth, AccBookType, AccBookCode, AccountCode, CheckNo, ").append(" ReceFlag, DetailIdx, CheckType, Currency, Remark, ").append(" DebitSource, DebitDest, CreditSource, CreditDest, OperateCode, ").append(" OperateBranch, OperateDate, CheckFlag, DailyType, VoucherNo, ").append(" ApproveDate").append(" )").append("values(").append("?").append(",").append(" AccDailyRecID.NextVal ").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("'").append("1").append("'").append(",").append("'").append("").append("'").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("?").append(",").append("'").append("0").append("'").append(",").append("'").append("3").append("'").append(",").append("?").append(",").append("?").append(")").toString();
			dbpool.prepareStatement(strSQL);
			int index = 1;
			// The voucher date from the main-voucher lookup fills CloseDate, the first
			// placeholder.
			dbpool.setString(index++, voucherDate);
			dbpool.setString(index++, iItemType);
			dbpool.setString(index++, iBranchCode);
			dbpool.setString(index++, iCenterCode);
			dbpool.setString(index++, getYearMonth());
			dbpool.setString(index++, iAccBookType);
			dbpool.setString(index++, iAccBookCode);
			dbpool.setString(index++, strAccountCode);
			dbpool.setString(index++, strCheckNo);
			dbpool.setString(index++, strCheckType);
			dbpool.setString(index++, getCurrency());
			dbpool.setString(index++, getRemark().trim());
			dbpool.setString(index++, getDebitSource());
			dbpool.setString(index++, getDebitDest());
			dbpool.setString(index++, getCreditSource());
			dbpool.setString(index++, getCreditDest());
			dbpool.setString(index++, iOperateCode);
			dbpool.setString(index++, iOperateBranch);
			dbpool.setString(index++, iOperateDate);
			dbpool.setString(index++, getVoucherNo());
			// ApproveDate is filled from F03 of this entry.
			dbpool.setString(index++, getF03());
			dbpool.executePreparedUpdate();
			dbpool.closePreparedStatement();
		}catch (Exception ex)
		{
			// Any failure, including from the main-voucher lookups, is rethrown unchanged to the
			// caller.
			throw ex;
		}
	}

	/**
	 * Empty entry point; running the class does nothing.
	 */
	public static void main(String[] args)
	{
	}
}
