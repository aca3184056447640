/*
 * Reads and writes rows of the AccBookArticle table, using the field values inherited from
 * AccBookArticleSchema both as the data to write and as the target of reads. Each operation comes
 * in two forms: one takes a DbPool whose connection and transaction the caller manages, and one
 * opens its own DbPool on the data source named by the DDCCDATASOURCE property, calls the first
 * form and closes the pool. The self-opening writes run the call in a transaction: they commit on
 * success, and on any exception they roll back and rethrow. Rows are addressed by eleven key
 * columns, and in every statement the order of the bind calls must match the order of the
 * placeholders in its SQL text.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccBookArticleSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBAccBookArticle extends AccBookArticleSchema {

	/**
	 * Writes all 26 columns as one new row. The placeholder blocks of 10, 10 and 6 must add up to
	 * the column count, so adding a column means adding a ? and a bind call at the same position.
	 * It neither commits nor closes the pool, so the caller decides when the row is committed.
	 */
	public void insert(DbPool dbpool) throws Exception {
		String strSQL = " Insert Into AccBookArticle("
			+ " CenterCode, AccBookType, AccBookCode, BranchCode, ItemCode, DirectionIdx, ItemName, ArticleCode, ArticleName, DirectionOther, PrintDoor, YearMonth, PrintPage, PrintLine, Currency, Remark, Debit, Credit, DebitSource, CreditSource, DebitCredit, Balance, BalanceSource, VoucherNo, VoucherDate, Flag)"
			+ " values(" + "?,?,?,?,?,?,?,?,?,?," + "?,?,?,?,?,?,?,?,?,?,"
			+ "?,?,?,?,?,?" + ")";
		dbpool.prepareStatement(strSQL);
		int i = 1;
		dbpool.setString(i++, this.getCenterCode());
		dbpool.setString(i++, this.getAccBookType());
		dbpool.setString(i++, this.getAccBookCode());
		dbpool.setString(i++, this.getBranchCode());
		dbpool.setString(i++, this.getItemCode());
		dbpool.setString(i++, this.getDirectionIdx());
		dbpool.setString(i++, this.getItemName());
		dbpool.setString(i++, this.getArticleCode());
		dbpool.setString(i++, this.getArticleName());
		dbpool.setString(i++, this.getDirectionOther());
		// PrintDoor, PrintPage and PrintLine go through setLong, the amounts through setDouble and
		// VoucherDate through setDateTime, so these values must be ones those DbPool setters can
		// convert.
		dbpool.setLong(i++, this.getPrintDoor());
		dbpool.setString(i++, this.getYearMonth());
		dbpool.setLong(i++, this.getPrintPage());
		dbpool.setLong(i++, this.getPrintLine());
		dbpool.setString(i++, this.getCurrency());
		dbpool.setString(i++, this.getRemark());
		dbpool.setDouble(i++, this.getDebit());
		dbpool.setDouble(i++, this.getCredit());
		dbpool.setDouble(i++, this.getDebitSource());
		dbpool.setDouble(i++, this.getCreditSource());
		dbpool.setString(i++, this.getDebitCredit());
		dbpool.setDouble(i++, this.getBalance());
		dbpool.setDouble(i++, this.getBalanceSource());
		dbpool.setString(i++, this.getVoucherNo());
		dbpool.setDateTime(i++, this.getVoucherDate());
		dbpool.setString(i++, this.getFlag());
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * Runs the pooled insert in its own transaction; if anything throws, the insert is rolled back
	 * and the exception is rethrown once the pool is closed.
	 */
	public void insert() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			this.insert(dbpool);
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
	 * Removes the row addressed by the full eleven-column key, binding values in WHERE order.
	 * PrintPage and PrintLine are bound as strings here, while insert and update bind them with
	 * setLong. Nothing here checks how many rows were removed.
	 */
	public void delete(DbPool dbpool, String centerCode, String accBookType, String branchCode,
			String itemCode, String directionIdx, String articleCode, String directionOther, String yearMonth,
			String printPage, String printLine, String accBookCode) throws Exception {
		String strSQL = " Delete From AccBookArticle"
				+ " Where CenterCode = ?" + " And AccBookType = ?"
				+ " And BranchCode =?" + " And ItemCode =?"
				+ " And DirectionIdx =?" + " And ArticleCode =?"
				+ " And DirectionOther =?" + " And YearMonth = ?"
				+ " And PrintPage = ?" + " And PrintLine =?"
				+ " And AccBookCode = ?";
		dbpool.prepareStatement(strSQL);
		int i = 1;
		dbpool.setString(i++, centerCode);
		dbpool.setString(i++, accBookType);
		dbpool.setString(i++, branchCode);
		dbpool.setString(i++, itemCode);
		dbpool.setString(i++, directionIdx);
		dbpool.setString(i++, articleCode);
		dbpool.setString(i++, directionOther);
		dbpool.setString(i++, yearMonth);
		dbpool.setString(i++, printPage);
		dbpool.setString(i++, printLine);
		dbpool.setString(i++, accBookCode);
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * Self-contained form of the key delete: opens a pool, deletes inside a transaction and
	 * commits, or rolls back and rethrows.
	 */
	public void delete(String centerCode, String accBookType, String branchCode, String itemCode,
			String directionIdx, String articleCode, String directionOther, String yearMonth, String printPage,
			String printLine, String accBookCode) throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			this.delete(dbpool, centerCode, accBookType, branchCode, itemCode, directionIdx, articleCode,
					directionOther, yearMonth, printPage, printLine, accBookCode);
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
	 * Rewrites every column of the row whose key equals this object's current key. The SET values
	 * and the WHERE values come from the same getters, so the key columns are written back
	 * unchanged. Moving a row to a new key therefore takes a delete and an insert. There are 37
	 * placeholders: 26 in SET order, then 11 in WHERE order.
	 */
	public void update(DbPool dbpool) throws Exception {
		String strSQL = " Update AccBookArticle"
				+ " Set CenterCode =?,"
				+ " AccBookType =?,"
				+ " AccBookCode = ?,"
				+ " BranchCode =?,"
				+ " ItemCode = ?,"
				+ " DirectionIdx = ?,"
				+ " ItemName = ?,"
				+ " ArticleCode =?,"
				+ " ArticleName = ?,"
				+ " DirectionOther = ?,"
				+ " PrintDoor = ?,"
				+ " YearMonth =?,"
				+ " PrintPage = ?,"
				+ " PrintLine = ?,"
				+ " Currency = ?,"
				+ " Remark = ?,"
				+ " Debit = ?,"
				+ " Credit = ?,"
				+ " DebitSource = ?,"
				+ " CreditSource = ?,"
				+ " DebitCredit =?,"
				+ " Balance = ?,"
				+ " BalanceSource = ?,"
				+ " VoucherNo = ?,"
				+ " VoucherDate =?,"
				+ " Flag = ?"
				+ " Where CenterCode =?"
				+ " And AccBookType = ?"
				+ " And BranchCode = ?"
				+ " And ItemCode =?"
				+ " And DirectionIdx =?"
				+ " And ArticleCode = ?"
				+ " And DirectionOther =?"
				+ " And YearMonth = ?"
				+ " And PrintPage = ?"
				+ " And PrintLine = ?" + " And AccBookCode = ?";
		dbpool.prepareStatement(strSQL);
		int i = 1;
		dbpool.setString(i++, this.getCenterCode());
		dbpool.setString(i++, this.getAccBookType());
		dbpool.setString(i++, this.getAccBookCode());
		dbpool.setString(i++, this.getBranchCode());
		dbpool.setString(i++, this.getItemCode());
		dbpool.setString(i++, this.getDirectionIdx());
		dbpool.setString(i++, this.getItemName());
		dbpool.setString(i++, this.getArticleCode());
		dbpool.setString(i++, this.getArticleName());
		dbpool.setString(i++, this.getDirectionOther());
		dbpool.setLong(i++, this.getPrintDoor());
		dbpool.setString(i++, this.getYearMonth());
		dbpool.setLong(i++, this.getPrintPage());
		dbpool.setLong(i++, this.getPrintLine());
		dbpool.setString(i++, this.getCurrency());
		dbpool.setString(i++, this.getRemark());
		dbpool.setDouble(i++, this.getDebit());
		dbpool.setDouble(i++, this.getCredit());
		dbpool.setDouble(i++, this.getDebitSource());
		dbpool.setDouble(i++, this.getCreditSource());
		dbpool.setString(i++, this.getDebitCredit());
		dbpool.setDouble(i++, this.getBalance());
		dbpool.setDouble(i++, this.getBalanceSource());
		dbpool.setString(i++, this.getVoucherNo());
		dbpool.setDateTime(i++, this.getVoucherDate());
		dbpool.setString(i++, this.getFlag());
		// From here the binds follow the WHERE clause, whose order differs from the SET list:
		// BranchCode comes before ItemCode, and AccBookCode is last, not third.
		dbpool.setString(i++, this.getCenterCode());
		dbpool.setString(i++, this.getAccBookType());
		dbpool.setString(i++, this.getBranchCode());
		dbpool.setString(i++, this.getItemCode());
		dbpool.setString(i++, this.getDirectionIdx());
		dbpool.setString(i++, this.getArticleCode());
		dbpool.setString(i++, this.getDirectionOther());
		dbpool.setString(i++, this.getYearMonth());
		dbpool.setLong(i++, this.getPrintPage());
		dbpool.setLong(i++, this.getPrintLine());
		dbpool.setString(i++, this.getAccBookCode());
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * Transaction wrapper for the pooled update, with the same commit, rollback and rethrow
	 * handling as insert.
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
	 * Loads the row matching the eleven-column key into this object and returns 0. It returns 100
	 * and leaves the fields untouched when no row matches. If several rows matched, only the first
	 * one returned by the query is loaded.
	 */
	public int getInfo(DbPool dbpool, String centerCode, String accBookType, String branchCode,
			String itemCode, String directionIdx, String articleCode, String directionOther, String yearMonth,
			String printPage, String printLine, String accBookCode) throws Exception {
		int intResult = 0;
		String strSQL = " Select * From AccBookArticle"
				+ " Where CenterCode = ?" + " And AccBookType = ?"
				+ " And BranchCode = ?" + " And ItemCode =?"
				+ " And DirectionIdx =?" + " And ArticleCode =?"
				+ " And DirectionOther = ?" + " And YearMonth = ?"
				+ " And PrintPage =?" + " And PrintLine = ?"
				+ " And AccBookCode = ?";
		dbpool.prepareStatement(strSQL);
		int i = 1;
		dbpool.setString(i++, centerCode);
		dbpool.setString(i++, accBookType);
		dbpool.setString(i++, branchCode);
		dbpool.setString(i++, itemCode);
		dbpool.setString(i++, directionIdx);
		dbpool.setString(i++, articleCode);
		dbpool.setString(i++, directionOther);
		dbpool.setString(i++, yearMonth);
		dbpool.setString(i++, printPage);
		dbpool.setString(i++, printLine);
		dbpool.setString(i++, accBookCode);

		ResultSet rs = dbpool.executePreparedQuery();
		if (rs.next()) {

			this.setCenterCode(rs.getString("centerCode"));
			this.setAccBookType(rs.getString("accBookType"));
			this.setAccBookCode(rs.getString("accBookCode"));
			this.setBranchCode(rs.getString("branchCode"));
			this.setItemCode(rs.getString("itemCode"));
			this.setDirectionIdx(rs.getString("directionIdx"));
			this.setItemName(rs.getString("itemName"));
			this.setArticleCode(rs.getString("articleCode"));
			this.setArticleName(rs.getString("articleName"));
			this.setDirectionOther(rs.getString("directionOther"));
			// Numeric columns are read as int or double and turned into text. A debit of 12.5
			// becomes "12.5", and because getInt and getDouble return zero for SQL NULL, a NULL
			// becomes "0" or "0.0".
			this.setPrintDoor("" + rs.getInt("printDoor"));
			this.setYearMonth(rs.getString("yearMonth"));
			this.setPrintPage("" + rs.getInt("printPage"));
			this.setPrintLine("" + rs.getInt("printLine"));
			this.setCurrency(rs.getString("currency"));
			this.setRemark(rs.getString("remark"));
			this.setDebit("" + rs.getDouble("debit"));
			this.setCredit("" + rs.getDouble("credit"));
			this.setDebitSource("" + rs.getDouble("debitSource"));
			this.setCreditSource("" + rs.getDouble("creditSource"));
			this.setDebitCredit(rs.getString("debitCredit"));
			this.setBalance("" + rs.getDouble("balance"));
			this.setBalanceSource("" + rs.getDouble("balanceSource"));
			this.setVoucherNo(rs.getString("voucherNo"));
			// getDate drops any time of day, and string concatenation turns a NULL date into the
			// text "null", which the setter then receives.
			this.setVoucherDate("" + rs.getDate("voucherDate"));
			this.setFlag(rs.getString("flag"));
			intResult = 0;
		} else {
			// no matching row
			intResult = 100;

		}
		// Only the result set and the statement are closed, not the pool, so a caller-supplied
		// pool stays usable for further calls.
		rs.close();
		dbpool.closePreparedStatement();
		return intResult;

	}

	/**
	 * Reads without a transaction because only a query runs. The pool is closed on both the normal
	 * and the exception path, and the 0 or 100 code is returned unchanged.
	 */
	public int getInfo(String centerCode, String accBookType, String branchCode, String itemCode,
			String directionIdx, String articleCode, String directionOther, String yearMonth, String printPage,
			String printLine, String accBookCode) throws Exception {
		int intResult = 0;
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");

		dbpool.open(strDataSource);
		try {
			intResult = getInfo(dbpool, centerCode, accBookType, branchCode, itemCode, directionIdx,
					articleCode, directionOther, yearMonth, printPage, printLine, accBookCode);
			dbpool.close();
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();

		}
		return intResult;
	}

	public void open(String s) {
	}

	public void fetch(int i) {

	}

	public void close() {

	}

	/**
	 * Counts the rows matching a condition supplied by the caller, which is appended after WHERE
	 * and run through dbpool.query with no bound parameters. strWhere must therefore be a
	 * non-empty SQL condition written with the table's column names. For example, "CenterCode =
	 * 'A1'" gives SELECT COUNT(*) FROM AccBookArticle WHERE CenterCode = 'A1'.
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount = 0;
		String strSQL = " SELECT COUNT(*) FROM AccBookArticle";
		strSQL = strSQL + " WHERE " + strWhere;
		ResultSet rs = dbpool.query(strSQL);
		// COUNT(*) yields a single row, so its first column is the count; if no row came back, 0
		// is returned.
		if (rs.next()) {
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}

	/**
	 * Opens its own pool for the count and closes it whether or not the query throws.
	 */
	public int getCount(String strWhere) throws Exception {
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			intCount = getCount(dbpool, strWhere);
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
	 * Opens its own pool for the query. SQLException and NamingException are caught to close the
	 * pool and rethrow; any other exception still passes through the finally block, which closes
	 * the pool.
	 */
	public Vector findByConditions(String strSQL) throws Exception,
			SQLException, NamingException {
		Vector vResult = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			vResult = findByConditions(dbpool, strSQL);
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
		return vResult;
	}

	/**
	 * Runs a complete SELECT given by the caller and turns each row into a new
	 * AccBookArticleSchema, kept in the order the result set returns them. An empty result gives
	 * an empty Vector. The query must return every column read below by name, which Select * on
	 * AccBookArticle does. The entries are plain schema objects, not DBAccBookArticle, so they
	 * have none of this class's database methods.
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL)
			throws SQLException, NamingException {

		Vector vResult = new Vector();
		AccBookArticleSchema zMgSchema = null;
		ResultSet rs = dbpool.query(strSQL);
		while (rs.next()) {
			zMgSchema = new AccBookArticleSchema();
			zMgSchema.setCenterCode(rs.getString("centerCode"));
			zMgSchema.setAccBookType(rs.getString("accBookType"));
			zMgSchema.setAccBookCode(rs.getString("accBookCode"));
			zMgSchema.setBranchCode(rs.getString("branchCode"));
			zMgSchema.setItemCode(rs.getString("itemCode"));
			zMgSchema.setDirectionIdx(rs.getString("directionIdx"));
			zMgSchema.setItemName(rs.getString("itemName"));
			zMgSchema.setArticleCode(rs.getString("articleCode"));
			zMgSchema.setArticleName(rs.getString("articleName"));
			zMgSchema.setDirectionOther(rs.getString("directionOther"));
			// Same conversions as in getInfo: a NULL number becomes zero text, and a date loses
			// its time part.
			zMgSchema.setPrintDoor("" + rs.getInt("printDoor"));
			zMgSchema.setYearMonth(rs.getString("yearMonth"));
			zMgSchema.setPrintPage("" + rs.getInt("printPage"));
			zMgSchema.setPrintLine("" + rs.getInt("printLine"));
			zMgSchema.setCurrency(rs.getString("currency"));
			zMgSchema.setRemark(rs.getString("remark"));
			zMgSchema.setDebit("" + rs.getDouble("debit"));
			zMgSchema.setCredit("" + rs.getDouble("credit"));
			zMgSchema.setDebitSource("" + rs.getDouble("debitSource"));
			zMgSchema.setCreditSource("" + rs.getDouble("creditSource"));
			zMgSchema.setDebitCredit(rs.getString("debitCredit"));
			zMgSchema.setBalance("" + rs.getDouble("balance"));
			zMgSchema.setBalanceSource("" + rs.getDouble("balanceSource"));
			zMgSchema.setVoucherNo(rs.getString("voucherNo"));
			zMgSchema.setVoucherDate("" + rs.getDate("voucherDate"));
			zMgSchema.setFlag(rs.getString("flag"));
			vResult.add(zMgSchema);
		}
		rs.close();
		return vResult;

	}

	/**
	 * Removes every row of one account book for one month, across all items, directions, articles,
	 * pages and lines. The signature order (center, branch, type, book, month) is not the bind
	 * order, and each value is bound by name. Callers must pass arguments in the signature order,
	 * which differs from the eleven-argument delete, where accBookType comes before branchCode.
	 */
	public void delete(DbPool dbpool, String centerCode, String branchCode, String accBookType,
			String accBookCode, String yearMonth) throws Exception {
		String strSQL = " Delete From AccBookArticle"
				+ " Where CenterCode = ?" + " And AccBookType = ?"
				+ " And BranchCode = ?" + " And YearMonth = ?"
				+ " And AccBookCode =?";
		dbpool.prepareStatement(strSQL);
		int i = 1;
		dbpool.setString(i++, centerCode);
		dbpool.setString(i++, accBookType);
		dbpool.setString(i++, branchCode);
		dbpool.setString(i++, yearMonth);
		dbpool.setString(i++, accBookCode);
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();		
	}
	
	/**
	 * Transaction wrapper for the book-and-month delete; its arguments are passed on in the same
	 * signature order.
	 */
	public void delete(String centerCode, String branchCode, String accBookType, String accBookCode,
			String yearMonth) throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			this.delete(dbpool, centerCode, branchCode, accBookType, accBookCode, yearMonth);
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
	 * Works like update, but the WHERE clause leaves out PrintPage and PrintLine. Every row
	 * sharing the other nine key values is rewritten with this object's fields, including its
	 * print page and line. For example, if three rows differ only by page and line, all three end
	 * up with the same page, line, amounts and remark. There are 35 placeholders: 26 SET values,
	 * then 9 WHERE values.
	 */
	public void updatePrint(DbPool dbpool) throws Exception {
		String strSQL = " Update AccBookArticle"
				+ " Set CenterCode =?,"
				+ " AccBookType =?,"
				+ " AccBookCode = ?,"
				+ " BranchCode =?,"
				+ " ItemCode = ?,"
				+ " DirectionIdx = ?,"
				+ " ItemName = ?,"
				+ " ArticleCode =?,"
				+ " ArticleName = ?,"
				+ " DirectionOther = ?,"
				+ " PrintDoor = ?,"
				+ " YearMonth =?,"
				+ " PrintPage = ?,"
				+ " PrintLine = ?,"
				+ " Currency = ?,"
				+ " Remark = ?,"
				+ " Debit = ?,"
				+ " Credit = ?,"
				+ " DebitSource = ?,"
				+ " CreditSource = ?,"
				+ " DebitCredit =?,"
				+ " Balance = ?,"
				+ " BalanceSource = ?,"
				+ " VoucherNo = ?,"
				+ " VoucherDate =?,"
				+ " Flag = ?"
				+ " Where CenterCode =?"
				+ " And AccBookType = ?"
				+ " And BranchCode = ?"
				+ " And ItemCode =?"
				+ " And DirectionIdx =?"
				+ " And ArticleCode = ?"
				+ " And DirectionOther =?"
				+ " And YearMonth = ?"
				+ " And AccBookCode = ?";
		dbpool.prepareStatement(strSQL);
		int i = 1;
		dbpool.setString(i++, this.getCenterCode());
		dbpool.setString(i++, this.getAccBookType());
		dbpool.setString(i++, this.getAccBookCode());
		dbpool.setString(i++, this.getBranchCode());
		dbpool.setString(i++, this.getItemCode());
		dbpool.setString(i++, this.getDirectionIdx());
		dbpool.setString(i++, this.getItemName());
		dbpool.setString(i++, this.getArticleCode());
		dbpool.setString(i++, this.getArticleName());
		dbpool.setString(i++, this.getDirectionOther());
		// Unlike update, every value here is bound with setString, numeric and date fields
		// included, so any type conversion is left to DbPool and the database.
		dbpool.setString(i++, this.getPrintDoor());
		dbpool.setString(i++, this.getYearMonth());
		dbpool.setString(i++, this.getPrintPage());
		dbpool.setString(i++, this.getPrintLine());
		dbpool.setString(i++, this.getCurrency());
		dbpool.setString(i++, this.getRemark());
		dbpool.setString(i++, this.getDebit());
		dbpool.setString(i++, this.getCredit());
		dbpool.setString(i++, this.getDebitSource());
		dbpool.setString(i++, this.getCreditSource());
		dbpool.setString(i++, this.getDebitCredit());
		dbpool.setString(i++, this.getBalance());
		dbpool.setString(i++, this.getBalanceSource());
		dbpool.setString(i++, this.getVoucherNo());
		dbpool.setString(i++, this.getVoucherDate());
		dbpool.setString(i++, this.getFlag());
		dbpool.setString(i++, this.getCenterCode());
		dbpool.setString(i++, this.getAccBookType());
		dbpool.setString(i++, this.getBranchCode());
		dbpool.setString(i++, this.getItemCode());
		dbpool.setString(i++, this.getDirectionIdx());
		dbpool.setString(i++, this.getArticleCode());
		dbpool.setString(i++, this.getDirectionOther());
		dbpool.setString(i++, this.getYearMonth());
		dbpool.setString(i++, this.getAccBookCode());
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();		
	}
	/**
	 * Runs the pooled updatePrint in its own transaction, with the same rollback and rethrow
	 * handling as the other writes.
	 */
	public void updatePrint() throws Exception{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			this.updatePrint(dbpool);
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

	public static void main(String[] args) {

	}

}
