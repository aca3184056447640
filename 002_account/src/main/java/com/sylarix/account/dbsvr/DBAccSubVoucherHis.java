/*
 * Stores, changes, deletes and reads rows of the AccSubVoucherHis table, using the field values
 * this object inherits from AccSubVoucherHisSchema. It also writes rows built from those same
 * fields into AccDetailBalance, with every total set to zero, and into AccBookTemp, tagged with a
 * session id. Each method that takes a DbPool runs on the caller's connection and leaves commit
 * and rollback to the caller. It prepares its statement, binds values by position, executes and
 * closes the statement before returning. The overloads without a DbPool open their own pool from
 * the DDCCDATASOURCE property, and the write overloads wrap the call in a transaction. The query
 * helpers take raw SQL text and turn each result row into a new AccSubVoucherHisSchema inside a
 * Vector.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccSubVoucherHisSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * DB Server端文件
 */
public class DBAccSubVoucherHis extends AccSubVoucherHisSchema {

	/**
	 * 向记账历史流水表AccSubVoucherHis中插入一条记录
	 */
	public void insert(DbPool dbpool) throws Exception {
		
		// Only an exactly empty DirectionIdx is replaced, so "" is stored as "00" while a value of
		// spaces is kept as it is. If the getter returned null, equals would throw a
		// NullPointerException before any SQL runs.
		String strDirectionIdx = getDirectionIdx();
		if (strDirectionIdx.equals("")) {
			strDirectionIdx = "00";
		}
		String strDirecitonOther = getDirecitonOther();
		if (strDirecitonOther.equals("")) {
			strDirecitonOther = "";
		}
		
		// Fifty-five columns and fifty-five placeholders: nine key and header columns, thirty F
		// columns, the two direction columns, Remark, CheckNo, Currency, ExchangeRate, eight
		// amount columns and two flags. Adding a column means adding it here, adding a "?" and
		// adding a binding at the same position below.
		String strSQL = ""
			+ " Insert Into AccSubVoucherHis( "
			+ " CenterCode, "
			+ " AccBookType, "
			+ " AccBookCode, "
			+ " YearMonth, "
			+ " VoucherNo, "
			+ " VoucherDate, "
			+ " SuffixNo, "
			+ " SequenceNo, "
			+ " ItemCode, "
			+ " F01, F02, F03, F04, F05, F06, F07, F08, F09, F10,"
			+ " F11, F12, F13, F14, F15, F16, F17, F18, F19, F20,"
			+ " F21, F22, F23, F24, F25, F26, F27, F28, F29, F30,"
			+ " DirectionIdx, "
			+ " DirecitonOther, "
			+ " Remark, "
			+ " CheckNo, "
			+ " Currency, "
			+ " ExchangeRate, "
			+ " DebitSource, "
			+ " CreditSource, "
			+ " LastBalanceSource, "
			+ " BalanceSource, "
			+ " DebitDest, "
			+ " CreditDest, "
			+ " LastBalanceDest, "
			+ " BalanceDest, "
			+ " CheckFlag, "
			+ " Flag) "
			+ " values("
			+ " ?,?,?,?,?,?,?,?,?,?," //10
			+ " ?,?,?,?,?,?,?,?,?,?," //20
			+ " ?,?,?,?,?,?,?,?,?,?," //30
			+ " ?,?,?,?,?,?,?,?,?,?," //40
			+ " ?,?,?,?,?,?,?,?,?,?," //50
			+ " ?,?,?,?,?)";
		// The statement runs on the caller's pool and no transaction is begun here, so the caller
		// must commit or roll back.
		dbpool.prepareStatement(strSQL);
		
		// Parameters are numbered from 1, and each bind uses index and then increments it, so the
		// bindings must follow the column list exactly. After the last bind index has reached 56.
		int index = 1;
		dbpool.setString(index++, getCenterCode());
		dbpool.setString(index++, getAccBookType());
		dbpool.setString(index++, getAccBookCode());
		dbpool.setString(index++, getYearMonth());
		dbpool.setString(index++, getVoucherNo());
		// VoucherDate is bound as a date-time, and SuffixNo and SequenceNo are bound as long
		// values.
		dbpool.setDateTime(index++, getVoucherDate());
		dbpool.setLong(index++, getSuffixNo());
		dbpool.setLong(index++, getSequenceNo());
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
		// The normalized direction values are bound here, not the raw getters.
		dbpool.setString(index++, strDirectionIdx);
		dbpool.setString(index++, strDirecitonOther);
		dbpool.setString(index++, getRemark());
		dbpool.setString(index++, getCheckNo());
		dbpool.setString(index++, getCurrency());
		// The exchange rate and the eight Source and Dest amounts are bound as doubles, in the
		// same order as the column list.
		dbpool.setDouble(index++, getExchangeRate());
		dbpool.setDouble(index++, getDebitSource());
		dbpool.setDouble(index++, getCreditSource());
		dbpool.setDouble(index++, getLastBalanceSource());
		dbpool.setDouble(index++, getBalanceSource());
		dbpool.setDouble(index++, getDebitDest());
		dbpool.setDouble(index++, getCreditDest());
		dbpool.setDouble(index++, getLastBalanceDest());
		dbpool.setDouble(index++, getBalanceDest());
		dbpool.setString(index++, getCheckFlag());
		dbpool.setString(index++, getFlag());
		// The insert is executed before the statement is closed, so the pool can prepare the next
		// statement.
		dbpool.executePreparedUpdate();
		
		dbpool.closePreparedStatement();
	}
	
	
	/**
	 * 向科目余额表accDetailBalance插入一条记录
	 * @param iCurrency
	 * @param dbpool
	 * @throws Exception
	 */
	public void insertDetailBalance(DbPool dbpool, String iCurrency) throws Exception {

		// Same rule as in insert: only an exactly empty DirectionIdx becomes "00", and the value
		// is not trimmed.
		String strDirectionIdx = getDirectionIdx();
		if (strDirectionIdx.equals("")) {
			strDirectionIdx = "00";
		}
		String strDirecitonOther = getDirecitonOther();
		if (strDirecitonOther.equals("")) {
			strDirecitonOther = "";
		}
		// Fifty-three placeholders: five key columns, thirty F columns, two direction columns,
		// Currency, fourteen total columns and Flag.
		String strSQL = ""
			+ " Insert Into AccDetailBalance( "
			+ " CenterCode, "
			+ " AccBookType, "
			+ " AccBookCode, "
			+ " YearMonth, "
			+ " ItemCode, "
			+ " F01, F02, F03, F04, F05, F06, F07, F08, F09, F10,"
			+ " F11, F12, F13, F14, F15, F16, F17, F18, F19, F20,"
			+ " F21, F22, F23, F24, F25, F26, F27, F28, F29, F30,"
			+ " DirectionIdx, "
			+ " DirecitonOther, "
			+ " Currency, "
			+ " DebitSource, "
			+ " CreditSource, "
			+ " DebitSourceQuarter, "
			+ " CreditSourceQuarte, "
			+ " DebitSourceYear, "
			+ " CreditSourceYear, "
			+ " DebitDest, "
			+ " CreditDest, "
			+ " DebitDestQuarter, "
			+ " CreditDestQuarter, "
			+ " DebitDestYear, "
			+ " CreditDestYear, "
			+ " BalanceSource, "
			+ " BalanceDest, "
			+ " Flag) "
			+ " values("
			+ " ?,?,?,?,?,?,?,?,?,?," //10
			+ " ?,?,?,?,?,?,?,?,?,?," //20
			+ " ?,?,?,?,?,?,?,?,?,?," //30
			+ " ?,?,?,?,?,?,?,?,?,?," //40
			+ " ?,?,?,?,?,?,?,?,?,?," //50
			+ " ?,?,?)";
		dbpool.prepareStatement(strSQL);
		
		int index = 1;
		// Only CenterCode, ItemCode and the F fields are trimmed, so " A01 " is stored as "A01",
		// while AccBookType, AccBookCode and YearMonth are stored untrimmed. A null from any
		// trimmed getter throws before the insert runs.
		dbpool.setString(index++, getCenterCode().trim());
		dbpool.setString(index++, getAccBookType());
		dbpool.setString(index++, getAccBookCode());
		dbpool.setString(index++, getYearMonth());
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
		dbpool.setString(index++, strDirecitonOther);
		// The currency comes from the iCurrency argument, not from this record's Currency field,
		// so one history record can seed balance rows for different currencies.
		dbpool.setString(index++, iCurrency);
		// The fourteen totals follow the column order: debit and credit Source for the period,
		// quarter and year, then the same six for Dest, then BalanceSource and BalanceDest. All
		// are zero, so the new balance row starts empty.
		dbpool.setDouble(index++, 0.00);
		dbpool.setDouble(index++, 0.00);
		dbpool.setDouble(index++, 0.00);
		dbpool.setDouble(index++, 0.00);
		dbpool.setDouble(index++, 0.00);
		dbpool.setDouble(index++, 0.00);
		dbpool.setDouble(index++, 0.00);
		dbpool.setDouble(index++, 0.00);
		dbpool.setDouble(index++, 0.00);
		dbpool.setDouble(index++, 0.00);
		dbpool.setDouble(index++, 0.00);
		dbpool.setDouble(index++, 0.00);
		dbpool.setDouble(index++, 0.00);
		dbpool.setDouble(index++, 0.00);
		// Flag is written as an empty string, not taken from the record.
		dbpool.setString(index++, "");
		dbpool.executePreparedUpdate();
		
		dbpool.closePreparedStatement();
	}
	
	
	/**
	 * 记账空间AccBookTemp表中插入记录数据
	 * @param dbpool
	 * @param iSessionId
	 * @throws Exception
	 * @throws SQLException
	 */
	public void insertAccBookTemp(DbPool dbpool, String iSessionId) throws Exception, SQLException
	{
		try {
			// Unlike insert, the value is trimmed first, so a DirectionIdx of only spaces also
			// becomes "00".
			String strDirectionIdx = getDirectionIdx().trim();
			if (strDirectionIdx.equals("")) {
				strDirectionIdx = "00";
			}
			
			// Fifteen columns, bound in order with SessionId first.
			String strSQL = ""
				+ " Insert Into AccBookTemp("
				+ "SessionId,SequenceNo,ItemCode,DirectionIdx,YearMonth,Currency,"
				+ "Remark,Debit,Credit,DebitSource,CreditSource,"
				+ "Balance,BalanceSource,VoucherNo,VoucherDate"
				+ ") values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			dbpool.prepareStatement(strSQL);
			
			int index = 1;
			// The session id is the first column, so rows written by different sessions stay apart
			// in the shared AccBookTemp table.
			dbpool.setString(index++, iSessionId);
			dbpool.setLong(index++, getSequenceNo());
			dbpool.setString(index++, getItemCode().trim());
			dbpool.setString(index++, strDirectionIdx);
			dbpool.setString(index++, getYearMonth());
			dbpool.setString(index++, getCurrency());
			dbpool.setString(index++, getRemark().trim());
			// The plain Debit, Credit and Balance columns take the Dest amounts, and the Source
			// columns take the Source amounts, in the order Debit, Credit, DebitSource,
			// CreditSource, Balance, BalanceSource.
			dbpool.setDouble(index++, getDebitDest());
			dbpool.setDouble(index++, getCreditDest());
			dbpool.setDouble(index++, getDebitSource());
			dbpool.setDouble(index++, getCreditSource());
			dbpool.setDouble(index++, getBalanceDest());
			dbpool.setDouble(index++, getBalanceSource());
			dbpool.setString(index++, getVoucherNo());
			dbpool.setDateTime(index++, getVoucherDate());
			
			dbpool.executePreparedUpdate();
			dbpool.closePreparedStatement();
			
		} catch (SQLException se) {
			// The SQLException is rethrown unchanged; other exceptions pass out through the
			// declared throws Exception.
			throw se;
		}
	}
	
	/**
	 * Standalone insert: it opens its own pool and runs insert(DbPool) inside one transaction, so
	 * the row is either committed or rolled back.
	 */
	public void insert() throws Exception {
		DbPool dbpool = new DbPool();										// 创建一个数据库链接
		// The data source name is read from the DDCCDATASOURCE system property, as in every
		// standalone overload here.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception ex) {
			// On any failure the transaction is rolled back before the original exception is
			// rethrown; the finally block closes the pool on every path.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
    }
	
	/**
	 * Deletes every row that matches all six values. SequenceNo and ItemCode are not in the
	 * condition, so all lines sharing a voucher number and suffix are removed together. It runs in
	 * the caller's transaction.
	 */
	public void delete(
			DbPool dbpool, 
			String centerCode, 
			String accBookType, 
			String accBookCode, 
			String yearMonth, 
			String voucherNo, 
			String suffixNo
	) throws Exception {

		//删除特定的记账历史记录
		String strSQL = ""
			+ " Delete From AccSubVoucherHis "
			+ " Where "
			+ " CenterCode = ? And "
			+ " AccBookType = ? And "
			+ " AccBookCode = ? And "
			+ " YearMonth = ? And "
			+ " VoucherNo = ? And "
			+ " SuffixNo = ?";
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
	 * Standalone delete: it opens its own pool and runs delete(DbPool, ...) in a transaction that
	 * is committed on success and rolled back on any exception.
	 */
	public void delete(
			String centerCode, 
			String accBookType, 
			String accBookCode, 
			String yearMonth, 
			String voucherNo, 
			String suffixNo
	) throws Exception {
		
		DbPool dbpool = new DbPool();										// 创建一个数据库链接
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			delete(
					dbpool, 
					centerCode, 
					accBookType, 
					accBookCode, 
					yearMonth, 
					voucherNo, 
					suffixNo);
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
	 * Uses the same DirectionIdx rule as insert, and then overwrites all fifty-five columns of
	 * every row matching the six key values.
	 */
	public void update(DbPool dbpool) throws Exception {

		String strDirectionIdx = getDirectionIdx();
		if (strDirectionIdx.equals("")) {
			strDirectionIdx = "00";
		}
		String strDirecitonOther = getDirecitonOther();
		if (strDirecitonOther.equals("")) {
			strDirecitonOther = "";
		}
			// Sixty-one placeholders: fifty-five in SET, in the same order as insert, followed by
			// six in WHERE. Because the WHERE values come from the same getters as the SET values,
			// the key columns are rewritten with their own values, and this method cannot move a
			// row to a new key.
			String strSQL = ""
				+ " Update AccSubVoucherHis Set "
				+ " CenterCode = ?, "
				+ " AccBookType =?, "
				+ " AccBookCode =?, "
				+ " YearMonth =?, "
				+ " VoucherNo =?, "
				+ " VoucherDate =?, "
				+ " SuffixNo = ?, "
				+ " SequenceNo = ?, "
				+ " ItemCode =?, "
				+ " F01 = ?, F02 = ?, F03 = ?, F04 = ?, F05 = ?, F06 = ?, F07 = ?, F08 = ?, F09 = ?, F10 = ?, "
				+ " F11 = ?, F12 = ?, F13 = ?, F14 = ?, F15 = ?, F16 = ?, F17 = ?, F18 = ?, F19 = ?, F20 = ?, "
				+ " F21 = ?, F22 = ?, F23 = ?, F24 = ?, F25 = ?, F26 = ?, F27 = ?, F28 = ?, F29 = ?, F30 = ?, "
				+ " DirectionIdx = ?, "
				+ " DirecitonOther = ?, "
				+ " Remark =?, "
				+ " CheckNo = ?, "
				+ " Currency =?, "
				+ " ExchangeRate =?, "
				+ " DebitSource = ?, "
				+ " CreditSource =?, "
				+ " LastBalanceSource = ?, "
				+ " BalanceSource = ?, "
				+ " DebitDest = ?, "
				+ " CreditDest =?, "
				+ " LastBalanceDest = ?, "
				+ " BalanceDest = ?, "
				+ " CheckFlag = ?, "
				+ " Flag =? "
				+ " Where "
				+ " CenterCode =? And "
				+ " AccBookType =? And "
				+ " AccBookCode =? And "
				+ " YearMonth =? And "
				+ " VoucherNo =? And "
				+ " SuffixNo = ?";
		  
			dbpool.prepareStatement(strSQL);
			
			// The SET bindings mirror insert position by position, so positions 1 to 55 line up
			// with the column order there.
			int index = 1;
			dbpool.setString(index++, getCenterCode());
			dbpool.setString(index++, getAccBookType());
			dbpool.setString(index++, getAccBookCode());
			dbpool.setString(index++, getYearMonth());
			dbpool.setString(index++, getVoucherNo());
			dbpool.setDateTime(index++, getVoucherDate());
			dbpool.setLong(index++, getSuffixNo());
			dbpool.setLong(index++, getSequenceNo());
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
			dbpool.setString(index++, strDirectionIdx);
			dbpool.setString(index++, strDirecitonOther);
			dbpool.setString(index++, getRemark());
			dbpool.setString(index++, getCheckNo());
			dbpool.setString(index++, getCurrency());
			dbpool.setDouble(index++, getExchangeRate());
			dbpool.setDouble(index++, getDebitSource());
			dbpool.setDouble(index++, getCreditSource());
			dbpool.setDouble(index++, getLastBalanceSource());
			dbpool.setDouble(index++, getBalanceSource());
			dbpool.setDouble(index++, getDebitDest());
			dbpool.setDouble(index++, getCreditDest());
			dbpool.setDouble(index++, getLastBalanceDest());
			dbpool.setDouble(index++, getBalanceDest());
			dbpool.setString(index++, getCheckFlag());
			dbpool.setString(index++, getFlag());
			// Positions 56 to 61 bind the WHERE key from the current fields, and SuffixNo is bound
			// as a long here as well.
			dbpool.setString(index++, getCenterCode());
			dbpool.setString(index++, getAccBookType());
			dbpool.setString(index++, getAccBookCode());
			dbpool.setString(index++, getYearMonth());
			dbpool.setString(index++, getVoucherNo());
			dbpool.setLong(index++, getSuffixNo());
			
			dbpool.executePreparedUpdate();
			
			dbpool.closePreparedStatement();
	}
	
	
	/**
	 * Standalone update: the same open, transaction, commit or rollback and close pattern as the
	 * standalone insert.
	 */
	public void update() throws Exception {
		
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		
		try {
			dbpool.beginTransaction();
			update(dbpool);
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
	 * 向记账历史流水表中获取一条记录
	 */
	public int getInfo(
			DbPool dbpool, 
			String centerCode, 
			String accBookType, 
			String accBookCode, 
			String yearMonth, 
			String voucherNo, 
			String suffixNo
	) throws Exception {
		// Returns 0 when a row was found and loaded into this object, and 100 when none matched;
		// on 100 the fields stay as they were before the call.
		int intResult = 0;

		String strSQL = ""
			+ " Select * From AccSubVoucherHis"
			+ " Where "
			+ " CenterCode = ? And "
			+ " AccBookType = ? And "
			+ " AccBookCode = ? And "
			+ " YearMonth = ? And "
			+ " VoucherNo = ? And "
			+ " SuffixNo = ?";
		dbpool.prepareStatement(strSQL);
		
		int index = 1;
		dbpool.setString(index++, centerCode);
		dbpool.setString(index++, accBookType);
		dbpool.setString(index++, accBookCode);
		dbpool.setString(index++, yearMonth);
		dbpool.setString(index++, voucherNo);
		dbpool.setString(index++, suffixNo);
		ResultSet resultSet = dbpool.executePreparedQuery();
		
		// Only the first matching row is read, and any further rows are ignored.
		if (resultSet.next() == true) {
			setCenterCode(resultSet.getString("centerCode"));
			setAccBookType(resultSet.getString("accBookType"));
			setAccBookCode(resultSet.getString("accBookCode"));
			setYearMonth(resultSet.getString("yearMonth"));
			// Numbers and dates are turned into text with + "" before being passed to the setters;
			// for example getInt returning 3 gives "3", and getDouble returning 12.5 gives "12.5".
			setVoucherNo(resultSet.getString("voucherNo") + "");
			setVoucherDate(resultSet.getDate("voucherDate") + "");
			setSuffixNo(resultSet.getInt("suffixNo") + "");
			// SequenceNo is read as a string here, even though insert binds it as a long.
			setSequenceNo(resultSet.getString("sequenceNo"));
			setItemCode(resultSet.getString("itemCode"));
			setF01(resultSet.getString("f01"));
			setF02(resultSet.getString("f02"));
			setF03(resultSet.getString("f03"));
			setF04(resultSet.getString("f04"));
			setF05(resultSet.getString("f05"));
			setF06(resultSet.getString("f06"));
			setF07(resultSet.getString("f07"));
			setF08(resultSet.getString("f08"));
			setF09(resultSet.getString("f09"));
			setF10(resultSet.getString("f10"));
			setF11(resultSet.getString("f11"));
			setF12(resultSet.getString("f12"));
			setF13(resultSet.getString("f13"));
			setF14(resultSet.getString("f14"));
			setF15(resultSet.getString("f15"));
			setF16(resultSet.getString("f16"));
			setF17(resultSet.getString("f17"));
			setF18(resultSet.getString("f18"));
			setF19(resultSet.getString("f19"));
			setF20(resultSet.getString("f20"));
			setF21(resultSet.getString("f21"));
			setF22(resultSet.getString("f22"));
			setF23(resultSet.getString("f23"));
			setF24(resultSet.getString("f24"));
			setF25(resultSet.getString("f25"));
			setF26(resultSet.getString("f26"));
			setF27(resultSet.getString("f27"));
			setF28(resultSet.getString("f28"));
			setF29(resultSet.getString("f29"));
			setF30(resultSet.getString("f30"));
			setDirectionIdx(resultSet.getString("directionIdx"));
			setDirecitonOther(resultSet.getString("direcitonOther"));
			setRemark(resultSet.getString("remark"));
			setCheckNo(resultSet.getString("checkNo"));
			setCurrency(resultSet.getString("currency"));
			setExchangeRate(resultSet.getDouble("exchangeRate") + "");
			setDebitSource(resultSet.getDouble("debitSource") + "");
			setCreditSource(resultSet.getDouble("creditSource") + "");
			setLastBalanceSource(resultSet.getDouble("lastBalanceSource") + "");
			setBalanceSource(resultSet.getDouble("balanceSource") + "");
			setDebitDest(resultSet.getDouble("debitDest") + "");
			setCreditDest(resultSet.getDouble("creditDest") + "");
			setLastBalanceDest(resultSet.getDouble("lastBalanceDest") + "");
			setBalanceDest(resultSet.getDouble("balanceDest") + "");
			setCheckFlag(resultSet.getString("checkFlag"));
			setFlag(resultSet.getString("flag"));
			// A found row gives the result 0.
			intResult = 0;
		} else {
			// No matching row gives the result 100, and no setter is called.
			intResult = 100;
		}
		// The result set and the statement are closed before returning, whether or not a row was
		// found.
		resultSet.close();
		dbpool.closePreparedStatement();
		
		return intResult;
	}

	/**
	 * 向记账历史流水表中获取一条记录
	 * 自行打开数据库连接，单独操作使用
	 */
	public int getInfo(
			String centerCode, 
			String accBookType, 
			String accBookCode, 
			String yearMonth, 
			String voucherNo, 
			String suffixNo
	) throws Exception {
		// Standalone lookup: it opens its own pool without a transaction because it only reads,
		// and it returns the same 0 or 100 code as the DbPool overload.
		int intResult = 0;

		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try {
			intResult = getInfo(
									dbpool, 
									centerCode, 
									accBookType, 
									accBookCode, 
									yearMonth, 
									voucherNo, 
									suffixNo);
			dbpool.close();
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		} finally {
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
	 * strWhere is appended after WHERE exactly as given, so it must be a complete SQL condition,
	 * for example "Flag = '1'". An empty strWhere leaves a bare WHERE, which the database rejects.
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception{
		int intCount = 0;
		
		String strSQL = " SELECT COUNT(*) FROM AccSubVoucherHis WHERE " + strWhere;
		
		// The text runs through dbpool.query as a plain statement, with no bound parameters.
		ResultSet resultSet = dbpool.query(strSQL);
		
		// COUNT(*) returns one row, and its value is read from column 1.
		if(resultSet.next()){
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		
		return intCount;
	}

	
	/**
	 * Standalone count: it opens its own pool, delegates to getCount(DbPool, String) and closes
	 * the pool in finally.
	 */
	public int getCount(String strWhere) throws Exception{
		int intCount = 0;
		
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			intCount = getCount(dbpool, strWhere);
			dbpool.close();
		}
		catch (Exception e) {
			dbpool.close();
			throw e;
		}finally{
			dbpool.close();
		}
		
		return intCount ;
	}
	
	
	//由某一条件查询的所有历史记录
	public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException {
		// Only SQLException and NamingException have catch blocks, but the finally block still
		// closes the pool when any other exception passes through.
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			vector = findByConditions(dbpool, strSQL);
			dbpool.close();
		} catch (SQLException e) {
			dbpool.close();
			throw e;
		} catch (NamingException e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
		return vector;
	}


	/**
	 * strSQL must be a complete SELECT whose result contains every column label read below; a
	 * missing label makes the getter throw SQLException. Labels are matched without regard to
	 * case, so "centerCode" finds CenterCode.
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException {
		Vector vector = new Vector();

		AccSubVoucherHisSchema accSubVoucherHisSchema = null;
		ResultSet resultSet;

		resultSet = dbpool.query(strSQL);

		while (resultSet.next() == true) {
			// Each row goes into a fresh AccSubVoucherHisSchema, so the fields of this object are
			// left unchanged.
			accSubVoucherHisSchema = new AccSubVoucherHisSchema();

			accSubVoucherHisSchema.setCenterCode(resultSet.getString("centerCode"));
			accSubVoucherHisSchema.setAccBookType(resultSet.getString("accBookType"));
			accSubVoucherHisSchema.setAccBookCode(resultSet.getString("accBookCode"));
			accSubVoucherHisSchema.setYearMonth(resultSet.getString("yearMonth"));
			accSubVoucherHisSchema.setVoucherNo(resultSet.getString("voucherNo") + "");
			accSubVoucherHisSchema.setVoucherDate(resultSet.getDate("voucherDate") + "");
			accSubVoucherHisSchema.setSuffixNo(resultSet.getInt("suffixNo") + "");
			accSubVoucherHisSchema.setSequenceNo(resultSet.getString("sequenceNo"));
			accSubVoucherHisSchema.setItemCode(resultSet.getString("itemCode"));
			accSubVoucherHisSchema.setF01(resultSet.getString("f01"));
			accSubVoucherHisSchema.setF02(resultSet.getString("f02"));
			accSubVoucherHisSchema.setF03(resultSet.getString("f03"));
			accSubVoucherHisSchema.setF04(resultSet.getString("f04"));
			accSubVoucherHisSchema.setF05(resultSet.getString("f05"));
			accSubVoucherHisSchema.setF06(resultSet.getString("f06"));
			accSubVoucherHisSchema.setF07(resultSet.getString("f07"));
			accSubVoucherHisSchema.setF08(resultSet.getString("f08"));
			accSubVoucherHisSchema.setF09(resultSet.getString("f09"));
			accSubVoucherHisSchema.setF10(resultSet.getString("f10"));
			accSubVoucherHisSchema.setF11(resultSet.getString("f11"));
			accSubVoucherHisSchema.setF12(resultSet.getString("f12"));
			accSubVoucherHisSchema.setF13(resultSet.getString("f13"));
			accSubVoucherHisSchema.setF14(resultSet.getString("f14"));
			accSubVoucherHisSchema.setF15(resultSet.getString("f15"));
			accSubVoucherHisSchema.setF16(resultSet.getString("f16"));
			accSubVoucherHisSchema.setF17(resultSet.getString("f17"));
			accSubVoucherHisSchema.setF18(resultSet.getString("f18"));
			accSubVoucherHisSchema.setF19(resultSet.getString("f19"));
			accSubVoucherHisSchema.setF20(resultSet.getString("f20"));
			accSubVoucherHisSchema.setF21(resultSet.getString("f21"));
			accSubVoucherHisSchema.setF22(resultSet.getString("f22"));
			accSubVoucherHisSchema.setF23(resultSet.getString("f23"));
			accSubVoucherHisSchema.setF24(resultSet.getString("f24"));
			accSubVoucherHisSchema.setF25(resultSet.getString("f25"));
			accSubVoucherHisSchema.setF26(resultSet.getString("f26"));
			accSubVoucherHisSchema.setF27(resultSet.getString("f27"));
			accSubVoucherHisSchema.setF28(resultSet.getString("f28"));
			accSubVoucherHisSchema.setF29(resultSet.getString("f29"));
			accSubVoucherHisSchema.setF30(resultSet.getString("f30"));
			accSubVoucherHisSchema.setDirectionIdx(resultSet.getString("directionIdx"));
			accSubVoucherHisSchema.setDirecitonOther(resultSet.getString("direcitonOther"));
			accSubVoucherHisSchema.setRemark(resultSet.getString("remark"));
			accSubVoucherHisSchema.setCheckNo(resultSet.getString("checkNo"));
			accSubVoucherHisSchema.setCurrency(resultSet.getString("currency"));
			accSubVoucherHisSchema.setExchangeRate(resultSet.getDouble("exchangeRate") + "");
			accSubVoucherHisSchema.setDebitSource(resultSet.getDouble("debitSource") + "");
			accSubVoucherHisSchema.setCreditSource(resultSet.getDouble("creditSource") + "");
			accSubVoucherHisSchema.setLastBalanceSource(resultSet.getDouble("lastBalanceSource") + "");
			accSubVoucherHisSchema.setBalanceSource(resultSet.getDouble("balanceSource") + "");
			accSubVoucherHisSchema.setDebitDest(resultSet.getDouble("debitDest") + "");
			accSubVoucherHisSchema.setCreditDest(resultSet.getDouble("creditDest") + "");
			accSubVoucherHisSchema.setLastBalanceDest(resultSet.getDouble("lastBalanceDest") + "");
			accSubVoucherHisSchema.setBalanceDest(resultSet.getDouble("balanceDest") + "");
			accSubVoucherHisSchema.setCheckFlag(resultSet.getString("checkFlag"));
			accSubVoucherHisSchema.setFlag(resultSet.getString("flag"));
			
			// Rows are added in the order the query returns them; an empty result gives an empty
			// Vector.
			vector.add(accSubVoucherHisSchema);
		}
		resultSet.close();
		
		return vector;
	}

	
//由某一条件查询的根据科目分组的总数
	public int getSumCount(DbPool dbpool, String strWhere) throws Exception{
		int intCount = 0;
		
		// Counts the rows returned by the inner select, named t. If strWhere ends with "GROUP BY
		// ItemCode", the result is the number of item codes, for example 3 when the matching rows
		// carry codes A, A, B and C.
		String strSQL = " SELECT COUNT(*) FROM ( SELECT ItemCode FROM AccSubVoucherHis WHERE " + strWhere + " ) t";
		
		ResultSet resultSet = dbpool.query(strSQL);
		
		if(resultSet.next()){
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		
		return intCount;
	}

	
	/**
	 * Standalone form of getSumCount: it opens its own pool and closes it in finally.
	 */
	public int getSumCount(String strWhere) throws Exception{
		int intCount = 0;
		
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			intCount = getSumCount(dbpool, strWhere);
			dbpool.close();
		}
		catch (Exception e) {
			dbpool.close();
			throw e;
		}finally{
			dbpool.close();
		}
		
		return intCount ;
	}
	
	
	//由某一条件查询的根据科目分组的Vector
	public Vector findSumByConditions(String strSQL) throws Exception, SQLException, NamingException {
		// Opens its own pool for findSumByConditions(DbPool, String) and closes it on every path.
		Vector vector = new Vector();
		
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			vector = findSumByConditions(dbpool, strSQL);
			dbpool.close();
		} catch (SQLException e) {
			dbpool.close();
			throw e;
		} catch (NamingException e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
		return vector;
	}


	/**
	 * 由某一条件查询的根据科目分组的Vector
	 */
	public Vector findSumByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException {
		// Only the itemCode, debitDest and creditDest labels are read, so the query must label its
		// aggregates with those names, for example "SUM(DebitDest) AS DebitDest". All other fields
		// of each schema are left unset by this method.
		Vector vector = new Vector();

		AccSubVoucherHisSchema accSubVoucherHisSchema = null;
		ResultSet resultSet;

		resultSet = dbpool.query(strSQL);

		while (resultSet.next() == true) {
			accSubVoucherHisSchema = new AccSubVoucherHisSchema();

			accSubVoucherHisSchema.setItemCode(resultSet.getString("itemCode"));
			// getDouble returns 0 for a SQL NULL, so a NULL sum is stored as "0.0".
			accSubVoucherHisSchema.setDebitDest(resultSet.getDouble("debitDest") + "");
			accSubVoucherHisSchema.setCreditDest(resultSet.getDouble("creditDest") + "");

			vector.add(accSubVoucherHisSchema);
		}
		resultSet.close();
		return vector;
	}
	
	
	//根据输入的Sql语句查询ItemCode，DirectionIdx，DirecitonOther，总数
	public Vector findSumArticle(String strSQL) throws Exception, SQLException, NamingException {
		// Opens its own pool for findSumArticle(DbPool, String) and closes it in finally.
		Vector vector = new Vector();
		
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			vector = findSumArticle(dbpool, strSQL);
			dbpool.close();
		} catch (SQLException e) {
			dbpool.close();
			throw e;
		} catch (NamingException e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
		return vector;
	}


	/**
	 * 由某一条件查询的根据科目分组的数量
	 */
	public Vector findSumArticle(DbPool dbpool, String strSQL) throws SQLException, NamingException {
		// Reads five labels per row: itemCode, directionIdx, direcitonOther, debitDest and
		// creditDest. The query must return all five, labeled with these names.
		Vector vector = new Vector();

		AccSubVoucherHisSchema accSubVoucherHisSchema = null;
		ResultSet resultSet;

		resultSet = dbpool.query(strSQL);

		while (resultSet.next() == true) {
			accSubVoucherHisSchema = new AccSubVoucherHisSchema();

			accSubVoucherHisSchema.setItemCode(resultSet.getString("itemCode"));
			// The direction values are copied as returned, and the "00" default used when writing
			// is not applied here.
			accSubVoucherHisSchema.setDirectionIdx(resultSet.getString("directionIdx"));
			accSubVoucherHisSchema.setDirecitonOther(resultSet.getString("direcitonOther"));
			accSubVoucherHisSchema.setDebitDest(resultSet.getDouble("debitDest") + "");
			accSubVoucherHisSchema.setCreditDest(resultSet.getDouble("creditDest") + "");

			vector.add(accSubVoucherHisSchema);
		}
		resultSet.close();
		return vector;
	}
	
	
	
	
	public static void main(String args[]) {
		
	}

}
