/*
 * Reads and writes rows of the AccRawVoucher table for the schema object it extends, whose getters
 * and setters hold one row's column values as strings. Most operations come in pairs. One overload
 * takes a caller's DbPool and only runs SQL on it, so several calls can share one connection and
 * transaction. The other opens its own DbPool on the data source named by the DDCCDATASOURCE
 * property, calls the first, and closes the pool; the insert, delete, update and getSumMoney
 * wrappers also begin and commit a transaction around that call. Single-row reads fill this
 * object's own fields and return 0 on a hit or 100 when no row matches, while the list searches
 * build fresh AccRawVoucherSchema objects in a Vector.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccRawVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Adds SQL persistence to AccRawVoucherSchema and declares no fields of its own, so every value it
 * writes or fills is the inherited per-column state of this instance.
 */
public class DBAccRawVoucher extends AccRawVoucherSchema {

	public DBAccRawVoucher() {
	}

	/**
	 * Inserts the current field values as one new row on the caller's pool and neither begins nor
	 * ends a transaction, so the row is committed or rolled back with whatever the caller does
	 * next. SerialNo is never bound from getSerialNo: the SQL takes it from
	 * AccRawVoucherID.NextVal, so any SerialNo set on this object is ignored here.
	 */
	public void insert(DbPool dbpool) throws Exception {

		// Only F11 and ItemDesc have each ASCII single quote replaced by the typographic left
		// quote before binding; every other column is sent exactly as its getter returns it.
		String strF11 = Str.replace(getF11(), "'", "‘");
		String strItemDesc = Str.replace(getItemDesc(), "'", "‘");

		// SerialNo heads the column list but is filled by the sequence, so the six groups of
		// question marks give 60 placeholders for the 60 columns after it. Adding or removing a
		// column means changing this list, the placeholder count and the setString sequence below
		// together.
		String strSQL = new StringBuffer(
				" Insert Into")
				.append(" AccRawVoucher(")
				.append(" SerialNo,")
				.append(" AccBookType,")
				.append(" VoucherSource,")
				.append(" CenterCode,")
				.append(" ReceiptType,")
				.append(" ReceiptNo,")
				.append(" PolicyType1,")
				.append(" PolicyType,")
				.append(" PolicyNo1,")
				.append(" PolicyNo,")
				.append(" PolicyDate,")
				.append(" PayWay,")
				.append(" CheckNo,")
				.append(" AccountCode,")
				.append(" Currency,")
				.append(" ExchangeRate,")
				.append(" SumMoney,")
				.append(" ItemDesc,")
				.append(" RelateReason,")
				.append(" F01,")
				.append(" F02,")
				.append(" F03,")
				.append(" F04,")
				.append(" F05,")
				.append(" F06,")
				.append(" F07,")
				.append(" F08,")
				.append(" F09,")
				.append(" F10,")
				.append(" F11,")
				.append(" F12,")
				.append(" F13,")
				.append(" F14,")
				.append(" F15,")
				.append(" F16,")
				.append(" F17,")
				.append(" F18,")
				.append(" F19,")
				.append(" F20,")
				.append(" F21,")
				.append(" F22,")
				.append(" F23,")
				.append(" F24,")
				.append(" F25,")
				.append(" F26,")
				.append(" F27,")
				.append(" F28,")
				.append(" F29,")
				.append(" F30,")
				.append(" RawUnit,")
				.append(" RawOper,")
				.append(" AccBookCode,")
				.append(" ItemCode,")
				.append(" VoucherYearMonth,")
				.append(" VoucherNo,")
				.append(" SuffixNo1,")
				.append(" SuffixNo2,")
				.append(" VoucherFlag,")
				.append(" GeneUnit,")
				.append(" GeneOper,")
				.append(" Flag")
				.append(") values(")
				.append(" AccRawVoucherID.NextVal ,")
				.append("?,?,?,?,?,?,?,?,?,?,")
				.append("?,?,?,?,?,?,?,?,?,?,")
				.append("?,?,?,?,?,?,?,?,?,?,")
				.append("?,?,?,?,?,?,?,?,?,?,")
				.append("?,?,?,?,?,?,?,?,?,?,")
				.append("?,?,?,?,?,?,?,?,?,?")
				.append(")").toString();

		// index starts at 1 and advances once per bind, so each setString must stand at the same
		// position as its column in the list above, and it ends at 60. Every value is bound as a
		// string, including ExchangeRate, SumMoney and PolicyDate, so conversion to the column
		// types is left to the database.
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, getAccBookType());
		dbpool.setString(index++, getVoucherSource());
		dbpool.setString(index++, getCenterCode());
		dbpool.setString(index++, getReceiptType());
		dbpool.setString(index++, getReceiptNo());
		dbpool.setString(index++, getPolicyType1());
		dbpool.setString(index++, getPolicyType());
		dbpool.setString(index++, getPolicyNo1());
		dbpool.setString(index++, getPolicyNo());
		dbpool.setString(index++, getPolicyDate());
		dbpool.setString(index++, getPayWay());
		dbpool.setString(index++, getCheckNo());
		dbpool.setString(index++, getAccountCode());
		dbpool.setString(index++, getCurrency());
		dbpool.setString(index++, getExchangeRate());
		dbpool.setString(index++, getSumMoney());
		dbpool.setString(index++, strItemDesc);
		dbpool.setString(index++, getRelateReason());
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
		dbpool.setString(index++, strF11);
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
		dbpool.setString(index++, getRawUnit());
		dbpool.setString(index++, getRawOper());
		dbpool.setString(index++, getAccBookCode());
		dbpool.setString(index++, getItemCode());
		dbpool.setString(index++, getVoucherYearMonth());
		dbpool.setString(index++, getVoucherNo());
		dbpool.setString(index++, getSuffixNo1());
		dbpool.setString(index++, getSuffixNo2());
		dbpool.setString(index++, getVoucherFlag());
		dbpool.setString(index++, getGeneUnit());
		dbpool.setString(index++, getGeneOper());
		dbpool.setString(index++, getFlag());
		// The prepared statement is executed, then closed on the shared pool, so the pool is ready
		// for the caller's next statement.
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();

	}

	/**
	 * Standalone insert. Opens a pool on the DDCCDATASOURCE data source, runs insert(dbpool)
	 * inside a transaction and commits, so the single row is written atomically.
	 */
	public void insert() throws Exception {

		DbPool dbpool = new DbPool();
		// open is called before the try, so if opening fails no rollback or close is attempted and
		// the exception leaves the method directly.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();

			insert(dbpool);

			dbpool.commitTransaction();
			dbpool.close();

		} catch (Exception exception) {
			// Rollback runs before close so the failed insert is undone on the same connection.
			// The caught exception is rethrown unchanged, so callers see its original type.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw exception;
		} finally {
			// finally runs after both the success and failure paths, each of which has already
			// called close, so close is reached twice on every run.
			dbpool.close();
		}

	}

	/**
	 * Deletes every row whose SerialNo equals the argument, on the caller's pool and transaction.
	 * The value is embedded as a quoted literal after quoteValue doubles each single quote: an
	 * input of 12'3 becomes SerialNo = '12''3'. A null argument becomes the literal 'null',
	 * because StringBuffer.append writes a null String as the text null.
	 */
	public void delete(DbPool dbpool, String strSerialNo) throws Exception {

		String strSQL = new StringBuffer(
				" Delete From AccRawVoucher Where SerialNo = ")
				.append("'").append(quoteValue(strSerialNo)).append("'").toString();
		// Runs as a plain statement through dbpool.delete rather than a prepared one, so no
		// prepared statement needs closing afterwards.
		dbpool.delete(strSQL);

	}

	/**
	 * Same open, begin, commit, rollback and close pattern as insert(), around delete(dbpool,
	 * strSerialNo). All rows matching the key are removed in one transaction.
	 */
	public void delete(String strSerialNo) throws Exception {

		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();

			delete(dbpool, strSerialNo);

			dbpool.commitTransaction();
			dbpool.close();

		} catch (Exception exception) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw exception;
		} finally {
			dbpool.close();
		}

	}

	/**
	 * Opens its own pool and runs the summing query inside a transaction that it commits, although
	 * the query only reads. It returns the value computed by getSumMoney(dbpool, strwherepart) and
	 * rethrows any failure after rolling back and closing.
	 */
	public double getSumMoney(String strwherepart) throws Exception {
		double sumMoney = 0.00;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();

			sumMoney = getSumMoney(dbpool, strwherepart);

			dbpool.commitTransaction();
			dbpool.close();

		} catch (Exception exception) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw exception;
		} finally {
			dbpool.close();
		}
		return sumMoney;
	}

	/**
	 * strWherePart is appended after WHERE exactly as given, with no quoting or escaping, so it
	 * must be a complete SQL condition such as AccBookCode = '01'. SUM over no matching rows
	 * yields SQL NULL, which JDBC getDouble reports as 0, so an empty match returns 0.0 rather
	 * than throwing.
	 */
	public double getSumMoney(DbPool dbpool, String strWherePart)
			throws Exception {

		ResultSet resultSet;
		double sumMoney = 0.00;

		String strSQL = new StringBuffer(
				"SELECT sum(SumMoney) From AccRawVoucher Where ").append(
				strWherePart).toString();
		// Runs through dbpool.query, not a prepared statement, so there are no bind parameters and
		// nothing to close with closePreparedStatement.
		resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {
			sumMoney = resultSet.getDouble(1);
			resultSet.close();
		}
		return sumMoney;
	}

	/**
	 * Rewrites every column of the row whose SerialNo equals getSerialNo() on the caller's pool.
	 * There are 61 SET placeholders, starting with SerialNo and then following the insert column
	 * order, plus the WHERE key, making 62 binds. getSerialNo is bound first and last, so SerialNo
	 * is set to the same value it is matched on, and a row with a different key is left untouched.
	 */
	public void update(DbPool dbpool) throws Exception {
		// The same quote substitution as insert, so a row written by either method stores F11 and
		// ItemDesc in the same form.
		String strF11 = Str.replace(getF11(), "'", "‘");
		String strItemDesc = Str.replace(getItemDesc(), "'", "‘");

		String strSQL = new StringBuffer(" Update")
				.append(" AccRawVoucher Set")
				.append(" SerialNo = ?, AccBookType = ?, VoucherSource = ?,")
				.append(" CenterCode = ?, ReceiptType = ?, ReceiptNo = ?,")
				.append(" PolicyType1 = ?, PolicyType = ?, PolicyNo1 = ?,")
				.append(" PolicyNo = ?, PolicyDate = ?, PayWay = ?, CheckNo = ?,")
				.append(" AccountCode = ?, Currency = ?, ExchangeRate = ?,")
				.append(" SumMoney = ?, ItemDesc = ?, RelateReason = ?, F01 = ?,")
				.append(" F02 = ?, F03 = ?, F04 = ?, F05 = ?, F06 = ?, F07 = ?,")
				.append(" F08 = ?, F09 = ?, F10 = ?, F11 = ?, F12 = ?, F13 = ?,")
				.append(" F14 = ?, F15 = ?, F16 = ?, F17 = ?, F18 = ?, F19 = ?,")
				.append(" F20 = ?, F21 = ?, F22 = ?, F23 = ?, F24 = ?, F25 = ?,")
				.append(" F26 = ?, F27 = ?, F28 = ?, F29 = ?, F30 = ?, RawUnit = ?,")
				.append(" RawOper = ?, AccBookCode = ?, ItemCode = ?,")
				.append(" VoucherYearMonth = ?, VoucherNo = ?, SuffixNo1 = ?,")
				.append(" SuffixNo2 = ?, VoucherFlag = ?, GeneUnit = ?, GeneOper = ?,")
				.append(" Flag = ?")
				.append(" Where SerialNo = ?").toString();

		// Unlike updateNew, no value is trimmed here. Null getters are bound as they are, so a
		// null field is passed to setString as null and is not rejected by this code.
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, getSerialNo());
		dbpool.setString(index++, getAccBookType());
		dbpool.setString(index++, getVoucherSource());
		dbpool.setString(index++, getCenterCode());
		dbpool.setString(index++, getReceiptType());
		dbpool.setString(index++, getReceiptNo());
		dbpool.setString(index++, getPolicyType1());
		dbpool.setString(index++, getPolicyType());
		dbpool.setString(index++, getPolicyNo1());
		dbpool.setString(index++, getPolicyNo());
		dbpool.setString(index++, getPolicyDate());
		dbpool.setString(index++, getPayWay());
		dbpool.setString(index++, getCheckNo());
		dbpool.setString(index++, getAccountCode());
		dbpool.setString(index++, getCurrency());
		dbpool.setString(index++, getExchangeRate());
		dbpool.setString(index++, getSumMoney());
		dbpool.setString(index++, strItemDesc);
		dbpool.setString(index++, getRelateReason());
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
		dbpool.setString(index++, strF11);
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
		dbpool.setString(index++, getRawUnit());
		dbpool.setString(index++, getRawOper());
		dbpool.setString(index++, getAccBookCode());
		dbpool.setString(index++, getItemCode());
		dbpool.setString(index++, getVoucherYearMonth());
		dbpool.setString(index++, getVoucherNo());
		dbpool.setString(index++, getSuffixNo1());
		dbpool.setString(index++, getSuffixNo2());
		dbpool.setString(index++, getVoucherFlag());
		dbpool.setString(index++, getGeneUnit());
		dbpool.setString(index++, getGeneOper());
		dbpool.setString(index++, getFlag());
		dbpool.setString(index++, getSerialNo());
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();

	}

	// 按SerialNo更新除SerialNo外的所有字段，部分字段去除首尾空格
	public void updateNew(DbPool dbpool) throws Exception {
		// The 60 SET placeholders follow the insert column order without SerialNo, and SerialNo is
		// bound once, as the 61st value, for the WHERE clause. trim() is called directly on
		// AccBookType, ReceiptNo, PolicyNo1, PolicyNo, F01 to F30, RawUnit, RawOper, ItemCode,
		// GeneUnit, GeneOper and Flag. Each of these must therefore be non-null, or a
		// NullPointerException is thrown before the update runs. The remaining fields are bound
		// untrimmed.
		String strSQL = new StringBuffer(" Update")
				.append(" AccRawVoucher Set")
				.append(" AccBookType = ?, VoucherSource = ?, CenterCode = ?,")
				.append(" ReceiptType = ?, ReceiptNo = ?, PolicyType1 = ?,")
				.append(" PolicyType = ?, PolicyNo1 = ?, PolicyNo = ?,")
				.append(" PolicyDate = ?, PayWay = ?, CheckNo = ?, AccountCode = ?,")
				.append(" Currency = ?, ExchangeRate = ?, SumMoney = ?, ItemDesc = ?,")
				.append(" RelateReason = ?, F01 = ?, F02 = ?, F03 = ?, F04 = ?,")
				.append(" F05 = ?, F06 = ?, F07 = ?, F08 = ?, F09 = ?, F10 = ?,")
				.append(" F11 = ?, F12 = ?, F13 = ?, F14 = ?, F15 = ?, F16 = ?,")
				.append(" F17 = ?, F18 = ?, F19 = ?, F20 = ?, F21 = ?, F22 = ?,")
				.append(" F23 = ?, F24 = ?, F25 = ?, F26 = ?, F27 = ?, F28 = ?,")
				.append(" F29 = ?, F30 = ?, RawUnit = ?, RawOper = ?,")
				.append(" AccBookCode = ?, ItemCode = ?, VoucherYearMonth = ?,")
				.append(" VoucherNo = ?, SuffixNo1 = ?, SuffixNo2 = ?,")
				.append(" VoucherFlag = ?, GeneUnit = ?, GeneOper = ?, Flag = ?")
				.append(" Where SerialNo = ?").toString();

		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, getAccBookType().trim());
		dbpool.setString(index++, getVoucherSource());
		dbpool.setString(index++, getCenterCode());
		dbpool.setString(index++, getReceiptType());
		dbpool.setString(index++, getReceiptNo().trim());
		dbpool.setString(index++, getPolicyType1());
		dbpool.setString(index++, getPolicyType());
		dbpool.setString(index++, getPolicyNo1().trim());
		dbpool.setString(index++, getPolicyNo().trim());
		dbpool.setString(index++, getPolicyDate());
		dbpool.setString(index++, getPayWay());
		dbpool.setString(index++, getCheckNo());
		dbpool.setString(index++, getAccountCode());
		dbpool.setString(index++, getCurrency());
		dbpool.setString(index++, getExchangeRate());
		dbpool.setString(index++, getSumMoney());
		// ItemDesc gets the quote substitution but no trim, so its leading and trailing spaces are
		// stored as given.
		dbpool.setString(index++, Str.replace(getItemDesc(), "'", "‘"));
		dbpool.setString(index++, getRelateReason());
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
		// F11 is trimmed first and then has its single quotes replaced. Both steps touch only F11,
		// and the trim still requires F11 to be non-null.
		dbpool.setString(index++, Str.replace(getF11().trim(), "'", "‘"));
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
		dbpool.setString(index++, getRawUnit().trim());
		dbpool.setString(index++, getRawOper().trim());
		dbpool.setString(index++, getAccBookCode());
		dbpool.setString(index++, getItemCode().trim());
		dbpool.setString(index++, getVoucherYearMonth());
		dbpool.setString(index++, getVoucherNo());
		dbpool.setString(index++, getSuffixNo1());
		dbpool.setString(index++, getSuffixNo2());
		dbpool.setString(index++, getVoucherFlag());
		dbpool.setString(index++, getGeneUnit().trim());
		dbpool.setString(index++, getGeneOper().trim());
		dbpool.setString(index++, getFlag().trim());
		// SerialNo appears only here as the WHERE key, so this method can never change a row's
		// SerialNo.
		dbpool.setString(index++, getSerialNo());
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();

	}

	// 只更新Flag字段
	public void update1(DbPool dbpool) throws Exception {
		// Binds getFlag() and then getSerialNo() to the two placeholders in the order they appear
		// in the SQL. There is no transaction handling, so the change commits or rolls back with
		// the caller's transaction. Every other column of the row keeps its stored value.
		try {
			String strSQL = new StringBuffer(" Update")
					.append(" AccRawVoucher Set")
					.append(" Flag = ").append("?")
					.append(" Where").append(" SerialNo = ").append("?").toString();

			dbpool.prepareStatement(strSQL);
			int index = 1;
			dbpool.setString(index++, getFlag());
			dbpool.setString(index++, getSerialNo());
			dbpool.executePreparedUpdate();
			dbpool.closePreparedStatement();
			return;

		} catch (Exception exception) {
			throw exception;
		}

	}

	/**
	 * Standalone wrapper around the full-row update(dbpool), not updateNew or update1. It uses the
	 * same transaction, rollback and close pattern as insert().
	 */
	public void update() throws Exception {

		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();

			update(dbpool);

			dbpool.commitTransaction();
			dbpool.close();

		} catch (Exception exception) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw exception;
		} finally {
			dbpool.close();
		}

	}

	/**
	 * Loads the first row whose SerialNo matches into this object's fields and returns 0. When no
	 * row matches it returns 100 without throwing, and the fields keep whatever values they held
	 * before. The key is bound as a string parameter, so no quoting is applied.
	 */
	public int getInfo(DbPool dbpool, String strSerialNo) throws Exception {

		int iResult = 0;
		ResultSet resultSet;
		String strSQL = new StringBuffer(
				" Select * From AccRawVoucher Where SerialNo = ")
				.append("?").toString();

		dbpool.prepareStatement(strSQL);
		dbpool.setString(1, strSerialNo);
		resultSet = dbpool.executePreparedQuery();
		if (resultSet.next()) {

			// SerialNo, SuffixNo1 and SuffixNo2 are read with getInt and turned into decimal
			// strings, so a stored 42 becomes "42" and a NULL column becomes "0". The remaining
			// text columns are copied as returned, NULL included.
			setSerialNo(new StringBuffer().append(
					resultSet.getInt("serialNo")).toString());
			setAccBookType(resultSet.getString("accBookType"));
			setVoucherSource(resultSet.getString("voucherSource"));
			setCenterCode(resultSet.getString("centerCode"));
			setReceiptType(resultSet.getString("receiptType"));
			setReceiptNo(resultSet.getString("receiptNo"));
			setPolicyType1(resultSet.getString("policyType1"));
			setPolicyType(resultSet.getString("policyType"));
			setPolicyNo1(resultSet.getString("policyNo1"));
			setPolicyNo(resultSet.getString("policyNo"));
			// PolicyDate goes through getDate and StringBuffer, giving the yyyy-mm-dd text of
			// java.sql.Date with any time of day dropped. A NULL date appends the four characters
			// null.
			setPolicyDate(new StringBuffer().append(
					resultSet.getDate("policyDate")).toString());
			setPayWay(resultSet.getString("payWay"));
			setCheckNo(resultSet.getString("checkNo"));
			setAccountCode(resultSet.getString("accountCode"));
			setCurrency(resultSet.getString("currency"));
			// ExchangeRate and SumMoney come back through getDouble, so the stored text is Java's
			// double form: a stored 100 becomes "100.0" and NULL becomes "0.0".
			setExchangeRate(new StringBuffer().append(
					resultSet.getDouble("exchangeRate")).toString());
			setSumMoney(new StringBuffer().append(
					resultSet.getDouble("sumMoney")).toString());
			setItemDesc(resultSet.getString("itemDesc"));
			setRelateReason(resultSet.getString("relateReason"));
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
			setRawUnit(resultSet.getString("rawUnit"));
			setRawOper(resultSet.getString("rawOper"));
			setAccBookCode(resultSet.getString("accBookCode"));
			setItemCode(resultSet.getString("itemCode"));
			setVoucherYearMonth(resultSet.getString("voucherYearMonth"));
			setVoucherNo(resultSet.getString("voucherNo"));
			setSuffixNo1(new StringBuffer().append(
					resultSet.getInt("suffixNo1")).toString());
			setSuffixNo2(new StringBuffer().append(
					resultSet.getInt("suffixNo2")).toString());
			setVoucherFlag(resultSet.getString("voucherFlag"));
			setGeneUnit(resultSet.getString("geneUnit"));
			setGeneOper(resultSet.getString("geneOper"));
			setFlag(resultSet.getString("flag"));
			iResult = 0;
		} else {
			// 100 is the not-found code in getInfo, getByReceiptNo and getByPolicyNo1. No setter
			// runs on this path.
			iResult = 100;
		}
		// Both the result set and the prepared statement are closed after reading, so the caller's
		// pool can prepare its next statement.
		resultSet.close();
		dbpool.closePreparedStatement();

		return iResult;
	}

	/**
	 * Opens its own pool without a transaction, runs getInfo(dbpool, strSerialNo) and returns its
	 * 0 or 100 code. On failure it closes the pool and rethrows, and the finally block closes it
	 * again.
	 */
	public int getInfo(String strSerialNo) throws Exception {

		int iResult = 0;

		DbPool dbpool = new DbPool();

		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");

		dbpool.open(strDataSource);

		try {
			iResult = getInfo(dbpool, strSerialNo);

			dbpool.close();

		} catch (Exception exception) {
			dbpool.close();
			throw exception;
		} finally {
			dbpool.close();
		}
		return iResult;

	}

	public void open(String strWhere) {
	}

	public void fetch(int i) {
	}

	public void close() {
	}

	/**
	 * Counts rows matching strWhere, which is appended after WHERE as written. COUNT(*) always
	 * returns one row, even with no match, so an empty match gives 0 from getInt rather than a
	 * missing row.
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception {

		int intCount = 0;
		ResultSet resultSet;

		String strSQL = new StringBuffer(
				" SELECT COUNT(*) FROM AccRawVoucher WHERE ").append(strWhere)
				.toString();
		resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		return intCount;
	}

	/**
	 * Opens its own pool without a transaction and returns getCount(dbpool, strWhere). The pool is
	 * closed on success, on failure before rethrowing, and again in finally.
	 */
	public int getCount(String strWhere) throws Exception {

		int intCount = 0;
		DbPool dbpool = new DbPool();

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			intCount = getCount(dbpool, strWhere);
			dbpool.close();
		} catch (Exception exception) {
			dbpool.close();
			throw exception;
		} finally {
			dbpool.close();
		}
		return intCount;
	}

	/**
	 * Only SQLException and NamingException get an explicit close-and-rethrow. Any other exception
	 * still passes through finally, which closes the pool before it propagates.
	 */
	public Vector findByConditions(String strWhere) throws Exception,
			SQLException, NamingException {

		Vector v = new Vector();
		DbPool dbpool = new DbPool();

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			v = findByConditions(dbpool, strWhere);

			dbpool.close();
		} catch (SQLException sqlexception) {
			dbpool.close();
			throw sqlexception;
		} catch (NamingException namingexception) {
			dbpool.close();
			throw namingexception;
		} finally {
			dbpool.close();
		}

		return v;
	}

	/**
	 * strWhere is run as the whole query, not appended to one, so it must be a complete SELECT
	 * returning every column read below by name, for example Select * From AccRawVoucher Where
	 * Flag = '0'. This object's own fields are not touched. No matching rows give an empty Vector
	 * rather than null.
	 */
	public Vector findByConditions(DbPool dbpool, String strWhere)
			throws SQLException, NamingException {

		ResultSet resultSet;
		Vector v = new Vector();
		AccRawVoucherSchema schemaAccRawVoucher = null;

		resultSet = dbpool.query(strWhere);
		while (resultSet.next()) {
			// A new schema object per row keeps each Vector entry independent. The conversions are
			// the same as in getInfo: integers and doubles become decimal text, a NULL date
			// becomes null, and a NULL number becomes 0.
			schemaAccRawVoucher = new AccRawVoucherSchema();
			schemaAccRawVoucher.setSerialNo(new StringBuffer().append(
					resultSet.getInt("serialNo")).toString());
			schemaAccRawVoucher.setAccBookType(resultSet
					.getString("accBookType"));
			schemaAccRawVoucher.setVoucherSource(resultSet
					.getString("voucherSource"));
			schemaAccRawVoucher.setCenterCode(resultSet.getString("centerCode"));
			schemaAccRawVoucher.setReceiptType(resultSet
					.getString("receiptType"));
			schemaAccRawVoucher.setReceiptNo(resultSet.getString("receiptNo"));
			schemaAccRawVoucher
					.setPolicyType1(resultSet.getString("policyType1"));
			schemaAccRawVoucher.setPolicyType(resultSet.getString("policyType"));
			schemaAccRawVoucher.setPolicyNo1(resultSet.getString("policyNo1"));
			schemaAccRawVoucher.setPolicyNo(resultSet.getString("policyNo"));
			schemaAccRawVoucher.setPolicyDate(new StringBuffer().append(
					resultSet.getDate("policyDate")).toString());
			schemaAccRawVoucher.setPayWay(resultSet.getString("payWay"));
			schemaAccRawVoucher.setCheckNo(resultSet.getString("checkNo"));
			schemaAccRawVoucher
					.setAccountCode(resultSet.getString("accountCode"));
			schemaAccRawVoucher.setCurrency(resultSet.getString("currency"));
			schemaAccRawVoucher.setExchangeRate(new StringBuffer().append(
					resultSet.getDouble("exchangeRate")).toString());
			schemaAccRawVoucher.setSumMoney(new StringBuffer().append(
					resultSet.getDouble("sumMoney")).toString());
			schemaAccRawVoucher.setItemDesc(resultSet.getString("itemDesc"));
			schemaAccRawVoucher.setRelateReason(resultSet
					.getString("relateReason"));
			schemaAccRawVoucher.setF01(resultSet.getString("f01"));
			schemaAccRawVoucher.setF02(resultSet.getString("f02"));
			schemaAccRawVoucher.setF03(resultSet.getString("f03"));
			schemaAccRawVoucher.setF04(resultSet.getString("f04"));
			schemaAccRawVoucher.setF05(resultSet.getString("f05"));
			schemaAccRawVoucher.setF06(resultSet.getString("f06"));
			schemaAccRawVoucher.setF07(resultSet.getString("f07"));
			schemaAccRawVoucher.setF08(resultSet.getString("f08"));
			schemaAccRawVoucher.setF09(resultSet.getString("f09"));
			schemaAccRawVoucher.setF10(resultSet.getString("f10"));
			schemaAccRawVoucher.setF11(resultSet.getString("f11"));
			schemaAccRawVoucher.setF12(resultSet.getString("f12"));
			schemaAccRawVoucher.setF13(resultSet.getString("f13"));
			schemaAccRawVoucher.setF14(resultSet.getString("f14"));
			schemaAccRawVoucher.setF15(resultSet.getString("f15"));
			schemaAccRawVoucher.setF16(resultSet.getString("f16"));
			schemaAccRawVoucher.setF17(resultSet.getString("f17"));
			schemaAccRawVoucher.setF18(resultSet.getString("f18"));
			schemaAccRawVoucher.setF19(resultSet.getString("f19"));
			schemaAccRawVoucher.setF20(resultSet.getString("f20"));
			schemaAccRawVoucher.setF21(resultSet.getString("f21"));
			schemaAccRawVoucher.setF22(resultSet.getString("f22"));
			schemaAccRawVoucher.setF23(resultSet.getString("f23"));
			schemaAccRawVoucher.setF24(resultSet.getString("f24"));
			schemaAccRawVoucher.setF25(resultSet.getString("f25"));
			schemaAccRawVoucher.setF26(resultSet.getString("f26"));
			schemaAccRawVoucher.setF27(resultSet.getString("f27"));
			schemaAccRawVoucher.setF28(resultSet.getString("f28"));
			schemaAccRawVoucher.setF29(resultSet.getString("f29"));
			schemaAccRawVoucher.setF30(resultSet.getString("f30"));
			schemaAccRawVoucher.setRawUnit(resultSet.getString("rawUnit"));
			schemaAccRawVoucher.setRawOper(resultSet.getString("rawOper"));
			schemaAccRawVoucher
					.setAccBookCode(resultSet.getString("accBookCode"));
			schemaAccRawVoucher.setItemCode(resultSet.getString("itemCode"));
			schemaAccRawVoucher.setVoucherYearMonth(resultSet
					.getString("voucherYearMonth"));
			schemaAccRawVoucher.setVoucherNo(resultSet.getString("voucherNo"));
			schemaAccRawVoucher.setSuffixNo1(new StringBuffer().append(
					resultSet.getInt("suffixNo1")).toString());
			schemaAccRawVoucher.setSuffixNo2(new StringBuffer().append(
					resultSet.getInt("suffixNo2")).toString());
			schemaAccRawVoucher
					.setVoucherFlag(resultSet.getString("voucherFlag"));
			schemaAccRawVoucher.setGeneUnit(resultSet.getString("geneUnit"));
			schemaAccRawVoucher.setGeneOper(resultSet.getString("geneOper"));
			schemaAccRawVoucher.setFlag(resultSet.getString("flag"));

			v.add(schemaAccRawVoucher);
		}
		resultSet.close();
		return v;
	}

	/**
	 * Same wrapper as findByConditions(String), delegating to the positional reader.
	 */
	public Vector findByConditions1(String strWhere) throws Exception,
			SQLException, NamingException {

		Vector v = new Vector();
		DbPool dbpool = new DbPool();

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			v = findByConditions1(dbpool, strWhere);

			dbpool.close();
		} catch (SQLException sqlexception) {
			dbpool.close();
			throw sqlexception;
		} catch (NamingException namingexception) {
			dbpool.close();
			throw namingexception;
		} finally {
			dbpool.close();
		}

		return v;
	}

	// 只取ReceiptType,PolicyNo,PayWay,ReceiptNo,SumMoney这几个字段
	public Vector findByConditions1(DbPool dbpool, String strWhere)
			throws SQLException, NamingException {

		// strWhere is again the full query, and columns are read by position, not by name. The
		// query's select list order alone decides which value lands in which field, so reordering
		// it silently swaps fields. Fields outside the five read below keep their defaults from a
		// new AccRawVoucherSchema.
		ResultSet resultSet;
		Vector v = new Vector();
		AccRawVoucherSchema schemaAccRawVoucher = null;

		resultSet = dbpool.query(strWhere);
		while (resultSet.next()) {
			schemaAccRawVoucher = new AccRawVoucherSchema();

			schemaAccRawVoucher.setReceiptType(resultSet.getString(1));
			schemaAccRawVoucher.setPolicyNo(resultSet.getString(2));
			schemaAccRawVoucher.setPayWay(resultSet.getString(3));
			// ReceiptNo is read with getInt, so the fourth column must convert to an integer: a
			// numeric 123 becomes "123", NULL becomes "0" and leading zeros cannot survive.
			// SumMoney uses getDouble, so 50 becomes "50.0".
			schemaAccRawVoucher.setReceiptNo(new StringBuffer().append(
					resultSet.getInt(4)).toString());
			schemaAccRawVoucher.setSumMoney(new StringBuffer().append(
					resultSet.getDouble(5)).toString());

			v.add(schemaAccRawVoucher);
		}
		resultSet.close();
		return v;
	}

	/**
	 * 散户流水记录表筛选出一条记录，传入参数是收据号
	 */
	public int getByReceiptNo(DbPool dbpool, String iReceiptNo)
			throws Exception {

		// Fills this object from the first row whose ReceiptNo equals the argument and returns 0,
		// or returns 100 when none matches. The receipt number is embedded as a quoted literal
		// after quoteValue doubles its single quotes. The query has no ORDER BY, so if several
		// rows share a receipt number, whichever the database returns first wins.
		int iResult = 0;
		ResultSet resultSet;
		String strSQL = new StringBuffer(
				" Select * From AccRawVoucher Where ReceiptNo=")
				.append("'").append(quoteValue(iReceiptNo)).append("'").toString();

		// Runs through dbpool.query rather than a prepared statement, so only the result set is
		// closed afterwards.
		resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {

			setSerialNo(new StringBuffer().append(
					resultSet.getInt("serialNo")).toString());
			setAccBookType(resultSet.getString("accBookType"));
			setVoucherSource(resultSet.getString("voucherSource"));
			setCenterCode(resultSet.getString("centerCode"));
			setReceiptType(resultSet.getString("receiptType"));
			setReceiptNo(resultSet.getString("receiptNo"));
			setPolicyType1(resultSet.getString("policyType1"));
			setPolicyType(resultSet.getString("policyType"));
			setPolicyNo1(resultSet.getString("policyNo1"));
			setPolicyNo(resultSet.getString("policyNo"));
			setPolicyDate(new StringBuffer().append(
					resultSet.getDate("policyDate")).toString());
			setPayWay(resultSet.getString("payWay"));
			setCheckNo(resultSet.getString("checkNo"));
			setAccountCode(resultSet.getString("accountCode"));
			setCurrency(resultSet.getString("currency"));
			setExchangeRate(new StringBuffer().append(
					resultSet.getDouble("exchangeRate")).toString());
			setSumMoney(new StringBuffer().append(
					resultSet.getDouble("sumMoney")).toString());
			setItemDesc(resultSet.getString("itemDesc"));
			setRelateReason(resultSet.getString("relateReason"));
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
			setRawUnit(resultSet.getString("rawUnit"));
			setRawOper(resultSet.getString("rawOper"));
			setAccBookCode(resultSet.getString("accBookCode"));
			setItemCode(resultSet.getString("itemCode"));
			setVoucherYearMonth(resultSet.getString("voucherYearMonth"));
			setVoucherNo(resultSet.getString("voucherNo"));
			setSuffixNo1(new StringBuffer().append(
					resultSet.getInt("suffixNo1")).toString());
			setSuffixNo2(new StringBuffer().append(
					resultSet.getInt("suffixNo2")).toString());
			setVoucherFlag(resultSet.getString("voucherFlag"));
			setGeneUnit(resultSet.getString("geneUnit"));
			setGeneOper(resultSet.getString("geneOper"));
			setFlag(resultSet.getString("flag"));
			iResult = 0;
		} else {
			iResult = 100;
		}
		resultSet.close();

		return iResult;
	}

	/**
	 * 散户流水记录表筛选出一条记录，传入参数是PolicyNo1和PayWay
	 */
	public int getByPolicyNo1(DbPool dbpool, String iPolicyNo1, String iPayWay)
			throws Exception {

		// Same fill-and-return-code pattern, keyed on PolicyNo1 and PayWay together. Both values
		// pass through quoteValue and are joined as quoted literals, for example PolicyNo1='P1'
		// AND PayWay='2'. A null argument becomes the literal 'null', not an IS NULL test.
		int iResult = 0;
		ResultSet resultSet;
		String strSQL = new StringBuffer(
				" Select * From AccRawVoucher Where PolicyNo1=").append("'")
				.append(quoteValue(iPolicyNo1)).append("'").append(" AND PayWay=").append(
						"'").append(quoteValue(iPayWay)).append("'").toString();

		resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {

			setSerialNo(new StringBuffer().append(
					resultSet.getInt("serialNo")).toString());
			setAccBookType(resultSet.getString("accBookType"));
			setVoucherSource(resultSet.getString("voucherSource"));
			setCenterCode(resultSet.getString("centerCode"));
			setReceiptType(resultSet.getString("receiptType"));
			setReceiptNo(resultSet.getString("receiptNo"));
			setPolicyType1(resultSet.getString("policyType1"));
			setPolicyType(resultSet.getString("policyType"));
			setPolicyNo1(resultSet.getString("policyNo1"));
			setPolicyNo(resultSet.getString("policyNo"));
			setPolicyDate(new StringBuffer().append(
					resultSet.getDate("policyDate")).toString());
			setPayWay(resultSet.getString("payWay"));
			setCheckNo(resultSet.getString("checkNo"));
			setAccountCode(resultSet.getString("accountCode"));
			setCurrency(resultSet.getString("currency"));
			setExchangeRate(new StringBuffer().append(
					resultSet.getDouble("exchangeRate")).toString());
			setSumMoney(new StringBuffer().append(
					resultSet.getDouble("sumMoney")).toString());
			setItemDesc(resultSet.getString("itemDesc"));
			setRelateReason(resultSet.getString("relateReason"));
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
			setRawUnit(resultSet.getString("rawUnit"));
			setRawOper(resultSet.getString("rawOper"));
			setAccBookCode(resultSet.getString("accBookCode"));
			setItemCode(resultSet.getString("itemCode"));
			setVoucherYearMonth(resultSet.getString("voucherYearMonth"));
			setVoucherNo(resultSet.getString("voucherNo"));
			setSuffixNo1(new StringBuffer().append(
					resultSet.getInt("suffixNo1")).toString());
			setSuffixNo2(new StringBuffer().append(
					resultSet.getInt("suffixNo2")).toString());
			setVoucherFlag(resultSet.getString("voucherFlag"));
			setGeneUnit(resultSet.getString("geneUnit"));
			setGeneOper(resultSet.getString("geneOper"));
			setFlag(resultSet.getString("flag"));
			iResult = 0;
		} else {
			iResult = 100;
		}
		resultSet.close();

		return iResult;
	}

	/**
	 * 散户流水记录表筛选出一条记录，传入参数是收据号和PolicyNo1；PolicyNo1为空时匹配空值记录
	 */
	public int getInfo(DbPool dbpool, String iReceiptNo, String iPolicyNo1)
			throws Exception {

		// Looks up by ReceiptNo plus PolicyNo1 through a prepared statement. Both the SQL text and
		// the number of binds depend on whether iPolicyNo1 is empty.
		int iResult = 0;
		ResultSet resultSet;
		String strSQL = new StringBuffer(
				" Select * From AccRawVoucher Where ReceiptNo=").append("?")
				.append(" AND PolicyNo1=")
				.append("?").toString();
		// An empty PolicyNo1 switches to a one-placeholder query whose OR matches both a stored
		// empty string and NULL. Because equals is called on the argument, a null iPolicyNo1
		// throws NullPointerException instead of being treated as empty.
		if (iPolicyNo1.equals("")) {
			strSQL = new StringBuffer(
					" Select * From AccRawVoucher Where ReceiptNo=").append("?")
					.append(
							" AND (PolicyNo1='' OR PolicyNo1 IS NULL)")
					.toString();
		}

		dbpool.prepareStatement(strSQL);
		dbpool.setString(1, iReceiptNo);
		// The second bind must be skipped exactly when the empty-value SQL was chosen, since that
		// SQL has only one placeholder. This test and the one above must check the same condition.
		if (!iPolicyNo1.equals("")) {
			dbpool.setString(2, iPolicyNo1);
		}
		resultSet = dbpool.executePreparedQuery();
		// The columns are read with the same conversions as getInfo by SerialNo. Only the first
		// matching row is used, and any further rows are ignored.
		if (resultSet.next()) {

			setSerialNo(new StringBuffer().append(
					resultSet.getInt("serialNo")).toString());
			setAccBookType(resultSet.getString("accBookType"));
			setVoucherSource(resultSet.getString("voucherSource"));
			setCenterCode(resultSet.getString("centerCode"));
			setReceiptType(resultSet.getString("receiptType"));
			setReceiptNo(resultSet.getString("receiptNo"));
			setPolicyType1(resultSet.getString("policyType1"));
			setPolicyType(resultSet.getString("policyType"));
			setPolicyNo1(resultSet.getString("policyNo1"));
			setPolicyNo(resultSet.getString("policyNo"));
			setPolicyDate(new StringBuffer().append(
					resultSet.getDate("policyDate")).toString());
			setPayWay(resultSet.getString("payWay"));
			setCheckNo(resultSet.getString("checkNo"));
			setAccountCode(resultSet.getString("accountCode"));
			setCurrency(resultSet.getString("currency"));
			setExchangeRate(new StringBuffer().append(
					resultSet.getDouble("exchangeRate")).toString());
			setSumMoney(new StringBuffer().append(
					resultSet.getDouble("sumMoney")).toString());
			setItemDesc(resultSet.getString("itemDesc"));
			setRelateReason(resultSet.getString("relateReason"));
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
			setRawUnit(resultSet.getString("rawUnit"));
			setRawOper(resultSet.getString("rawOper"));
			setAccBookCode(resultSet.getString("accBookCode"));
			setItemCode(resultSet.getString("itemCode"));
			setVoucherYearMonth(resultSet.getString("voucherYearMonth"));
			setVoucherNo(resultSet.getString("voucherNo"));
			setSuffixNo1(new StringBuffer().append(
					resultSet.getInt("suffixNo1")).toString());
			setSuffixNo2(new StringBuffer().append(
					resultSet.getInt("suffixNo2")).toString());
			setVoucherFlag(resultSet.getString("voucherFlag"));
			setGeneUnit(resultSet.getString("geneUnit"));
			setGeneOper(resultSet.getString("geneOper"));
			setFlag(resultSet.getString("flag"));
			iResult = 0;
		} else {
			iResult = 100;
		}
		resultSet.close();
		// The prepared statement is closed along with the result set, because this overload,
		// unlike getByReceiptNo, prepared one on the caller's pool.
		dbpool.closePreparedStatement();

		return iResult;
	}

	/**
	 * 散户流水记录表筛选出一条记录，传入参数是收据号和PolicyNo1
	 */
	public int getInfo(String iReceiptNo, String iPolicyNo1) throws Exception {
		// Opens a pool on DDCCDATASOURCE without a transaction, delegates to the three-argument
		// getInfo and returns its 0 or 100 code. Closing follows the same pattern as the other
		// read wrappers.
		int iResult = 0;

		DbPool dbpool = new DbPool();

		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");

		dbpool.open(strDataSource);

		try {
			iResult = getInfo(dbpool, iReceiptNo, iPolicyNo1);

			dbpool.close();

		} catch (Exception exception) {
			dbpool.close();
			throw exception;
		} finally {
			dbpool.close();
		}
		return iResult;
	}

	/**
	 * Doubles each single quote so the value can sit inside a quoted SQL literal: a'b becomes
	 * a''b. null is passed through as null, which the calling StringBuffer.append then writes as
	 * the text null between the quotes.
	 */
	private static String quoteValue(String value) {
		return value == null ? null : Str.replace(value, "'", "''");
	}

	public static void main(String args[]) {
	}
}
