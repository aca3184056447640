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
 * Data access for the AccRawVoucher table, built on the field getters and setters of
 * AccRawVoucherSchema. Most operations come in pairs. The overload that takes a DbPool runs on the
 * caller's connection and transaction and leaves commit and close to the caller. The overload
 * without one opens its own pool on the DDCCDATASOURCE data source and closes it before returning.
 * Every statement is built as literal SQL text, with each value wrapped in single quotes.
 */
public class DBAccRawVoucher extends AccRawVoucherSchema {

	public DBAccRawVoucher() {
	}

	/**
	 * Inserts the current field values as a new row inside the caller's transaction. SerialNo is
	 * not taken from this object. The database assigns it from the AccRawVoucherID sequence, so
	 * getSerialNo() still holds its old value afterwards. The column list and the value list are
	 * matched by position. A column added, removed or moved in one list must be changed at the
	 * same place in the other.
	 */
	public void insert(DbPool dbpool) throws Exception {

		// Within this statement only F11 and ItemDesc have their ASCII apostrophes swapped for the
		// typographic ‘ character before they go inside a quoted literal. The stored text
		// therefore differs from the input, and reading the row back does not return the original
		// apostrophes. All other fields are appended as they are.
		String strF11 = Str.replace(getF11(), "'", "‘");
		String strItemDesc = Str.replace(getItemDesc(), "'", "‘");

		// StringBuffer appends a null getter value as the four letters null, so the column
		// receives the text 'null' rather than SQL NULL. Numeric columns such as ExchangeRate and
		// SumMoney are quoted too, and the database converts the text.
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
				.append(" AccRawVoucherID.NextVal ,'")
				.append(getAccBookType()).append("'")
				.append(",")
				.append("'")
				.append(getVoucherSource())
				.append("'")
				.append(",")
				.append("'")
				.append(getCenterCode())
				.append("'")
				.append(",")
				.append("'")
				.append(getReceiptType())
				.append("'")
				.append(",")
				.append("'")
				.append(getReceiptNo())
				.append("'")
				.append(",")
				.append("'")
				.append(getPolicyType1())
				.append("'")
				.append(",")
				.append("'")
				.append(getPolicyType())
				.append("'")
				.append(",")
				.append("'")
				.append(getPolicyNo1())
				.append("'")
				.append(",")
				.append("'")
				.append(getPolicyNo())
				.append("'")
				.append(",")
				.append("'")
				.append(getPolicyDate())
				.append("'")
				.append(",")
				.append("'")
				.append(getPayWay())
				.append("'")
				.append(",")
				.append("'")
				.append(getCheckNo())
				.append("'")
				.append(",")
				.append("'")
				.append(getAccountCode())
				.append("'")
				.append(",")
				.append("'")
				.append(getCurrency())
				.append("'")
				.append(",")
				.append("'")
				.append(getExchangeRate())
				.append("'")
				.append(",")
				.append("'")
				.append(getSumMoney())
				.append("'")
				.append(",")
				.append("'")
				.append(strItemDesc)
				.append("'")
				.append(",")
				.append("'")
				.append(getRelateReason())
				.append("'")
				.append(",")
				.append("'")
				.append(getF01())
				.append("'")
				.append(",")
				.append("'")
				.append(getF02())
				.append("'")
				.append(",")
				.append("'")
				.append(getF03())
				.append("'")
				.append(",")
				.append("'")
				.append(getF04())
				.append("'")
				.append(",")
				.append("'")
				.append(getF05())
				.append("'")
				.append(",")
				.append("'")
				.append(getF06())
				.append("'")
				.append(",")
				.append("'")
				.append(getF07())
				.append("'")
				.append(",")
				.append("'")
				.append(getF08())
				.append("'")
				.append(",")
				.append("'")
				.append(getF09())
				.append("'")
				.append(",")
				.append("'")
				.append(getF10())
				.append("'")
				.append(",")
				.append("'")
				.append(strF11)
				.append("'")
				.append(",")
				.append("'")
				.append(getF12())
				.append("'")
				.append(",")
				.append("'")
				.append(getF13())
				.append("'")
				.append(",")
				.append("'")
				.append(getF14())
				.append("'")
				.append(",")
				.append("'")
				.append(getF15())
				.append("'")
				.append(",")
				.append("'")
				.append(getF16())
				.append("'")
				.append(",")
				.append("'")
				.append(getF17())
				.append("'")
				.append(",")
				.append("'")
				.append(getF18())
				.append("'")
				.append(",")
				.append("'")
				.append(getF19())
				.append("'")
				.append(",")
				.append("'")
				.append(getF20())
				.append("'")
				.append(",")
				.append("'")
				.append(getF21())
				.append("'")
				.append(",")
				.append("'")
				.append(getF22())
				.append("'")
				.append(",")
				.append("'")
				.append(getF23())
				.append("'")
				.append(",")
				.append("'")
				.append(getF24())
				.append("'")
				.append(",")
				.append("'")
				.append(getF25())
				.append("'")
				.append(",")
				.append("'")
				.append(getF26())
				.append("'")
				.append(",")
				.append("'")
				.append(getF27())
				.append("'")
				.append(",")
				.append("'")
				.append(getF28())
				.append("'")
				.append(",")
				.append("'")
				.append(getF29())
				.append("'")
				.append(",")
				.append("'")
				.append(getF30())
				.append("'")
				.append(",")
				.append("'")
				.append(getRawUnit())
				.append("'")
				.append(",")
				.append("'")
				.append(getRawOper())
				.append("'")
				.append(",")
				.append("'")
				.append(getAccBookCode())
				.append("'")
				.append(",")
				.append("'")
				.append(getItemCode())
				.append("'")
				.append(",")
				.append("'")
				.append(getVoucherYearMonth())
				.append("'")
				.append(",")
				.append("'")
				.append(getVoucherNo())
				.append("'")
				.append(",")
				.append("'")
				.append(getSuffixNo1())
				.append("'")
				.append(",")
				.append("'")
				.append(getSuffixNo2())
				.append("'")
				.append(",")
				.append("'")
				.append(getVoucherFlag())
				.append("'")
				.append(",")
				.append("'")
				.append(getGeneUnit())
				.append("'")
				.append(",")
				.append("'")
				.append(getGeneOper())
				.append("'")
				.append(",")
				.append("'")
				.append(getFlag())
				.append("'")
				.append(")").toString();

		// Nothing is committed here; the row becomes permanent only when the owner of dbpool
		// commits.
		dbpool.insert(strSQL);

	}

	/**
	 * Inserts this object as one row in a transaction of its own: commit on success, rollback and
	 * rethrow on any failure. open is outside the try, so if opening fails there is nothing to
	 * roll back or close. The finally block closes the pool even when rollbackTransaction itself
	 * throws, a case the close in the catch block would not reach.
	 */
	public void insert() throws Exception {

		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// The transaction starts before the insert, so a failure while sending the statement
			// is rolled back rather than left half applied.
			dbpool.beginTransaction();

			insert(dbpool);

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
	 * Deletes the row whose SerialNo equals the given text, inside the caller's transaction. The
	 * value goes through quoteValue, so a'b is sent as 'a''b' and compares equal to a stored a'b.
	 */
	public void delete(DbPool dbpool, String strSerialNo) throws Exception {

		String strSQL = new StringBuffer(
				" Delete From AccRawVoucher Where SerialNo = ")
				.append("'").append(quoteValue(strSerialNo)).append("'").toString();
		dbpool.delete(strSQL);

	}

	/**
	 * Same transaction and close handling as insert(), wrapped around delete(DbPool, String).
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
	 * Sums SumMoney over the rows matched by the condition, using its own connection. The
	 * transaction is committed even though the statement only reads.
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
	 * This overload queries the table. It is not the schema getter getSumMoney() that insert and
	 * update use for the field value. strWherePart is appended directly after WHERE, so it must be
	 * a non-empty SQL condition without the WHERE keyword. SUM over no matching rows gives SQL
	 * NULL, and getDouble reads that as 0, so an empty match returns 0.0 instead of failing.
	 */
	public double getSumMoney(DbPool dbpool, String strWherePart)
			throws Exception {

		ResultSet resultSet;
		double sumMoney = 0.00;

		String strSQL = new StringBuffer(
				"SELECT sum(SumMoney) From AccRawVoucher Where ").append(
				strWherePart).toString();
		resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {
			sumMoney = resultSet.getDouble(1);
			resultSet.close();
		}
		return sumMoney;
	}

	/**
	 * Rewrites every column of the row whose SerialNo equals getSerialNo(), inside the caller's
	 * transaction. SerialNo is also set, to the same value it is matched on. If no row has that
	 * SerialNo, no row changes.
	 */
	public void update(DbPool dbpool) throws Exception {
		// Same apostrophe replacement as in insert, applied only to F11 and ItemDesc.
		String strF11 = Str.replace(getF11(), "'", "‘");
		String strItemDesc = Str.replace(getItemDesc(), "'", "‘");

		String strSQL = new StringBuffer(" Update")
				.append(" AccRawVoucher Set")
				.append(" SerialNo = ").append("'").append(getSerialNo())
				.append("'").append(",").append(" AccBookType = ").append("'")
				.append(getAccBookType()).append("'").append(",").append(
						" VoucherSource = ").append("'").append(
						getVoucherSource()).append("'").append(",").append(
						" CenterCode = ").append("'").append(getCenterCode())
				.append("'").append(",").append(" ReceiptType = ").append("'")
				.append(getReceiptType()).append("'").append(",").append(
						" ReceiptNo = ").append("'").append(getReceiptNo())
				.append("'").append(",").append(" PolicyType1 = ").append("'")
				.append(getPolicyType1()).append("'").append(",").append(
						" PolicyType = ").append("'").append(getPolicyType())
				.append("'").append(",").append(" PolicyNo1 = ").append("'")
				.append(getPolicyNo1()).append("'").append(",").append(
						" PolicyNo = ").append("'").append(getPolicyNo())
				.append("'").append(",").append(" PolicyDate = ").append("'")
				.append(getPolicyDate()).append("'").append(",").append(
						" PayWay = ").append("'").append(getPayWay()).append(
						"'").append(",").append(" CheckNo = ").append("'")
				.append(getCheckNo()).append("'").append(",").append(
						" AccountCode = ").append("'").append(getAccountCode())
				.append("'").append(",").append(" Currency = ").append("'")
				.append(getCurrency()).append("'").append(",").append(
						" ExchangeRate = ").append("'").append(
						getExchangeRate()).append("'").append(",").append(
						" SumMoney = ").append("'").append(getSumMoney())
				.append("'").append(",").append(" ItemDesc = ").append("'")
				.append(strItemDesc).append("'").append(",").append(
						" RelateReason = ").append("'").append(
						getRelateReason()).append("'").append(",").append(
						" F01 = ").append("'").append(getF01()).append("'")
				.append(",").append(" F02 = ").append("'").append(getF02())
				.append("'").append(",").append(" F03 = ").append("'").append(
						getF03()).append("'").append(",").append(" F04 = ")
				.append("'").append(getF04()).append("'").append(",").append(
						" F05 = ").append("'").append(getF05()).append("'")
				.append(",").append(" F06 = ").append("'").append(getF06())
				.append("'").append(",").append(" F07 = ").append("'").append(
						getF07()).append("'").append(",").append(" F08 = ")
				.append("'").append(getF08()).append("'").append(",").append(
						" F09 = ").append("'").append(getF09()).append("'")
				.append(",").append(" F10 = ").append("'").append(getF10())
				.append("'").append(",").append(" F11 = ").append("'").append(
						strF11).append("'").append(",").append(" F12 = ")
				.append("'").append(getF12()).append("'").append(",").append(
						" F13 = ").append("'").append(getF13()).append("'")
				.append(",").append(" F14 = ").append("'").append(getF14())
				.append("'").append(",").append(" F15 = ").append("'").append(
						getF15()).append("'").append(",").append(" F16 = ")
				.append("'").append(getF16()).append("'").append(",").append(
						" F17 = ").append("'").append(getF17()).append("'")
				.append(",").append(" F18 = ").append("'").append(getF18())
				.append("'").append(",").append(" F19 = ").append("'").append(
						getF19()).append("'").append(",").append(" F20 = ")
				.append("'").append(getF20()).append("'").append(",").append(
						" F21 = ").append("'").append(getF21()).append("'")
				.append(",").append(" F22 = ").append("'").append(getF22())
				.append("'").append(",").append(" F23 = ").append("'").append(
						getF23()).append("'").append(",").append(" F24 = ")
				.append("'").append(getF24()).append("'").append(",").append(
						" F25 = ").append("'").append(getF25()).append("'")
				.append(",").append(" F26 = ").append("'").append(getF26())
				.append("'").append(",").append(" F27 = ").append("'").append(
						getF27()).append("'").append(",").append(" F28 = ")
				.append("'").append(getF28()).append("'").append(",").append(
						" F29 = ").append("'").append(getF29()).append("'")
				.append(",").append(" F30 = ").append("'").append(getF30())
				.append("'").append(",").append(" RawUnit = ").append("'")
				.append(getRawUnit()).append("'").append(",").append(
						" RawOper = ").append("'").append(getRawOper()).append(
						"'").append(",").append(" AccBookCode = ").append("'")
				.append(getAccBookCode()).append("'").append(",").append(
						" ItemCode = ").append("'").append(getItemCode())
				.append("'").append(",").append(" VoucherYearMonth = ").append(
						"'").append(getVoucherYearMonth()).append("'").append(
						",").append(" VoucherNo = ").append("'").append(
						getVoucherNo()).append("'").append(",").append(
						" SuffixNo1 = ").append("'").append(getSuffixNo1())
				.append("'").append(",").append(" SuffixNo2 = ").append("'")
				.append(getSuffixNo2()).append("'").append(",").append(
						" VoucherFlag = ").append("'").append(getVoucherFlag())
				.append("'").append(",").append(" GeneUnit = ").append("'")
				.append(getGeneUnit()).append("'").append(",").append(
						" GeneOper = ").append("'").append(getGeneOper())
				.append("'").append(",").append(" Flag = ").append("'").append(
						getFlag()).append("'").append(" Where").append(
						" SerialNo = ").append("'").append(getSerialNo())
				.append("'").toString();

		dbpool.update(strSQL);

	}

	// 按SerialNo更新除SerialNo外的所有字段，部分字段去除首尾空格
	public void updateNew(DbPool dbpool) throws Exception {
		// Every trimmed getter here must be non-null: AccBookType, ReceiptNo, PolicyNo1, PolicyNo,
		// F01 to F30, RawUnit, RawOper, ItemCode, GeneUnit, GeneOper and Flag. trim() on null
		// throws NullPointerException before any SQL is sent. F11 is trimmed first, and its
		// apostrophes are replaced afterwards.
		String strSQL = new StringBuffer(" Update")
				.append(" AccRawVoucher Set")
				.append(" AccBookType = ").append("'").append(
						getAccBookType().trim()).append("'").append(",")
				.append(" VoucherSource = ").append("'").append(
						getVoucherSource()).append("'").append(",").append(
						" CenterCode = ").append("'").append(getCenterCode())
				.append("'").append(",").append(" ReceiptType = ").append("'")
				.append(getReceiptType()).append("'").append(",").append(
						" ReceiptNo = ").append("'").append(
						getReceiptNo().trim()).append("'").append(",").append(
						" PolicyType1 = ").append("'").append(getPolicyType1())
				.append("'").append(",").append(" PolicyType = ").append("'")
				.append(getPolicyType()).append("'").append(",").append(
						" PolicyNo1 = ").append("'")
				.append(getPolicyNo1().trim()).append("'").append(",").append(
						" PolicyNo = ").append("'").append(
						getPolicyNo().trim()).append("'").append(",").append(
						" PolicyDate = ").append("'").append(getPolicyDate())
				.append("'").append(",").append(" PayWay = ").append("'")
				.append(getPayWay()).append("'").append(",").append(
						" CheckNo = ").append("'").append(getCheckNo()).append(
						"'").append(",").append(" AccountCode = ").append("'")
				.append(getAccountCode()).append("'").append(",").append(
						" Currency = ").append("'").append(getCurrency())
				.append("'").append(",").append(" ExchangeRate = ").append("'")
				.append(getExchangeRate()).append("'").append(",").append(
						" SumMoney = ").append("'").append(getSumMoney())
				.append("'").append(",").append(" ItemDesc = ").append("'")
				.append(Str.replace(getItemDesc(), "'", "‘")).append("'").append(",").append(
						" RelateReason = ").append("'").append(
						getRelateReason()).append("'").append(",").append(
						" F01 = ").append("'").append(getF01().trim()).append(
						"'").append(",").append(" F02 = ").append("'").append(
						getF02().trim()).append("'").append(",").append(
						" F03 = ").append("'").append(getF03().trim()).append(
						"'").append(",").append(" F04 = ").append("'").append(
						getF04().trim()).append("'").append(",").append(
						" F05 = ").append("'").append(getF05().trim()).append(
						"'").append(",").append(" F06 = ").append("'").append(
						getF06().trim()).append("'").append(",").append(
						" F07 = ").append("'").append(getF07().trim()).append(
						"'").append(",").append(" F08 = ").append("'").append(
						getF08().trim()).append("'").append(",").append(
						" F09 = ").append("'").append(getF09().trim()).append(
						"'").append(",").append(" F10 = ").append("'").append(
						getF10().trim()).append("'").append(",").append(
						" F11 = ").append("'").append(Str.replace(getF11().trim(), "'", "‘")).append(
						"'").append(",").append(" F12 = ").append("'").append(
						getF12().trim()).append("'").append(",").append(
						" F13 = ").append("'").append(getF13().trim()).append(
						"'").append(",").append(" F14 = ").append("'").append(
						getF14().trim()).append("'").append(",").append(
						" F15 = ").append("'").append(getF15().trim()).append(
						"'").append(",").append(" F16 = ").append("'").append(
						getF16().trim()).append("'").append(",").append(
						" F17 = ").append("'").append(getF17().trim()).append(
						"'").append(",").append(" F18 = ").append("'").append(
						getF18().trim()).append("'").append(",").append(
						" F19 = ").append("'").append(getF19().trim()).append(
						"'").append(",").append(" F20 = ").append("'").append(
						getF20().trim()).append("'").append(",").append(
						" F21 = ").append("'").append(getF21().trim()).append(
						"'").append(",").append(" F22 = ").append("'").append(
						getF22().trim()).append("'").append(",").append(
						" F23 = ").append("'").append(getF23().trim()).append(
						"'").append(",").append(" F24 = ").append("'").append(
						getF24().trim()).append("'").append(",").append(
						" F25 = ").append("'").append(getF25().trim()).append(
						"'").append(",").append(" F26 = ").append("'").append(
						getF26().trim()).append("'").append(",").append(
						" F27 = ").append("'").append(getF27().trim()).append(
						"'").append(",").append(" F28 = ").append("'").append(
						getF28().trim()).append("'").append(",").append(
						" F29 = ").append("'").append(getF29().trim()).append(
						"'").append(",").append(" F30 = ").append("'").append(
						getF30().trim()).append("'").append(",").append(
						" RawUnit = ").append("'").append(getRawUnit().trim())
				.append("'").append(",").append(" RawOper = ").append("'")
				.append(getRawOper().trim()).append("'").append(",").append(
						" AccBookCode = ").append("'").append(
						getAccBookCode()).append("'").append(",").append(
						" ItemCode = ").append("'").append(getItemCode().trim())
				.append("'").append(",").append(" VoucherYearMonth = ").append(
						"'").append(getVoucherYearMonth()).append("'").append(
						",").append(" VoucherNo = ").append("'").append(
						getVoucherNo()).append("'").append(",").append(
						" SuffixNo1 = ").append("'").append(getSuffixNo1())
				.append("'").append(",").append(" SuffixNo2 = ").append("'")
				.append(getSuffixNo2()).append("'").append(",").append(
						" VoucherFlag = ").append("'").append(getVoucherFlag())
				.append("'").append(",").append(" GeneUnit = ").append("'")
				.append(getGeneUnit().trim()).append("'").append(",").append(
						" GeneOper = ").append("'").append(getGeneOper().trim())
				.append("'").append(",").append(" Flag = ").append("'").append(
						getFlag().trim()).append("'").append(" Where").append(
						" SerialNo = ").append("'").append(getSerialNo())
				.append("'").toString();

		dbpool.update(strSQL);

	}

	// 只更新Flag字段
	public void update1(DbPool dbpool) throws Exception {
		// Changes only Flag for the row matched by SerialNo. There is no transaction of its own
		// here, so the caller must commit.
		try {
			String strSQL = new StringBuffer(" Update")
					.append(" AccRawVoucher Set")
					.append(" Flag = ").append("'").append(getFlag()).append("'")
					.append(" Where").append(" SerialNo = ").append("'").append(getSerialNo())
					.append("'").toString();

			dbpool.update(strSQL);
			return;

		} catch (Exception exception) {
			throw exception;
		}

	}

	/**
	 * Same transaction and close handling as insert(), wrapped around update(DbPool).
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
	 * Loads the row whose SerialNo matches into this object and returns 0. When no row matches it
	 * returns 100 and leaves every field unchanged. If several rows match, only the first one the
	 * database returns is read.
	 */
	public int getInfo(DbPool dbpool, String strSerialNo) throws Exception {

		int iResult = 0;
		ResultSet resultSet;
		String strSQL = new StringBuffer(
				" Select * From AccRawVoucher Where SerialNo = ")
				.append("'").append(strSerialNo).append("'").toString();

		resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {

			// getInt and getDouble return 0 for SQL NULL. An empty SerialNo, SuffixNo1, SuffixNo2,
			// ExchangeRate or SumMoney therefore reaches the field as "0" or "0.0", not as null.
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
			// A present date prints as yyyy-mm-dd. A NULL PolicyDate is appended by StringBuffer
			// as the text "null".
			setPolicyDate(new StringBuffer().append(
					resultSet.getDate("policyDate")).toString());
			setPayWay(resultSet.getString("payWay"));
			setCheckNo(resultSet.getString("checkNo"));
			setAccountCode(resultSet.getString("accountCode"));
			setCurrency(resultSet.getString("currency"));
			setExchangeRate(new StringBuffer().append(
					resultSet.getDouble("exchangeRate")).toString());
			// Double values are turned into text with Double.toString, which switches to exponent
			// form from 10^7 upward. A SumMoney of 12345678.9 is stored in the field as
			// "1.23456789E7", and 1500 becomes "1500.0".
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
			// Wrapping getString in a StringBuffer turns a NULL VoucherNo into the text "null",
			// while the plain getString calls around it leave the field null.
			setVoucherNo(new StringBuffer().append(
					resultSet.getString("voucherNo")).toString());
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
	 * Opens and closes its own pool around getInfo(DbPool, String) without starting a transaction.
	 * It returns the same 0 for found and 100 for not found.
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
	 * Counts the rows matching the condition. strWhere follows WHERE directly, so an empty string
	 * leaves the statement incomplete. Pass a condition such as 1=1 to count every row.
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
	 * Opens its own pool around findByConditions(DbPool, String). Only SQLException and
	 * NamingException are caught and rethrown. Any other exception still passes through the
	 * finally block, so the pool is closed on every path.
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
	 * Unlike getCount and getSumMoney, strWhere here is run as the entire SQL statement, not as a
	 * condition after WHERE. It must be a full SELECT whose result holds every column read below
	 * by name. Each row becomes a new AccRawVoucherSchema, not a DBAccRawVoucher, and this
	 * object's own fields are left untouched. When no row matches, the result is an empty Vector.
	 */
	public Vector findByConditions(DbPool dbpool, String strWhere)
			throws SQLException, NamingException {

		ResultSet resultSet;
		Vector v = new Vector();
		AccRawVoucherSchema schemaAccRawVoucher = null;

		resultSet = dbpool.query(strWhere);
		while (resultSet.next()) {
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
			schemaAccRawVoucher.setVoucherNo(new StringBuffer().append(
					resultSet.getString("voucherNo")).toString());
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

		// Here too strWhere is the whole statement, and the columns are read by position: 1
		// ReceiptType, 2 PolicyNo, 3 PayWay, 4 ReceiptNo, 5 SumMoney. If the select list is
		// reordered, values land in the wrong fields without any error.
		ResultSet resultSet;
		Vector v = new Vector();
		AccRawVoucherSchema schemaAccRawVoucher = null;

		resultSet = dbpool.query(strWhere);
		while (resultSet.next()) {
			schemaAccRawVoucher = new AccRawVoucherSchema();

			schemaAccRawVoucher.setReceiptType(resultSet.getString(1));
			schemaAccRawVoucher.setPolicyNo(resultSet.getString(2));
			schemaAccRawVoucher.setPayWay(resultSet.getString(3));
			// ReceiptNo is read with getInt, so the column must hold a number. Leading zeros do
			// not survive, so 00123 comes back as "123", and NULL comes back as "0".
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

		// Loads the first row with the given ReceiptNo into this object. It returns 0 when found,
		// or 100 with the fields unchanged when not. The receipt number goes through quoteValue
		// before it is placed in the literal.
		int iResult = 0;
		ResultSet resultSet;
		String strSQL = new StringBuffer(
				" Select * From AccRawVoucher Where ReceiptNo=")
				.append("'").append(quoteValue(iReceiptNo)).append("'").toString();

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
			setVoucherNo(new StringBuffer().append(
					resultSet.getString("voucherNo")).toString());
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

		// Works like getByReceiptNo but matches on both PolicyNo1 and PayWay, and both values go
		// through quoteValue. It returns 0 and loads the first match, or returns 100.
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
			setVoucherNo(new StringBuffer().append(
					resultSet.getString("voucherNo")).toString());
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

		// Returns 0 and loads the first match, or 100 when nothing matches. iPolicyNo1 must not be
		// null, because equals is called on it before any query runs.
		int iResult = 0;
		ResultSet resultSet;
		String strSQL = new StringBuffer(
				" Select * From AccRawVoucher Where ReceiptNo=").append("'")
				.append(iReceiptNo).append("'").append(" AND PolicyNo1=")
				.append("'").append(iPolicyNo1).append("'").toString();
		// An empty PolicyNo1 switches to a condition that accepts both '' and NULL. PolicyNo1 = ''
		// never matches a NULL column, and a value written as empty may be stored either way.
		if (iPolicyNo1.equals("")) {
			strSQL = new StringBuffer(
					" Select * From AccRawVoucher Where ReceiptNo=").append("'")
					.append(iReceiptNo).append("'").append(
							" AND (PolicyNo1='' OR PolicyNo1 IS NULL)")
					.toString();
		}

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
			setVoucherNo(new StringBuffer().append(
					resultSet.getString("voucherNo")).toString());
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
	 * 散户流水记录表筛选出一条记录，传入参数是收据号和PolicyNo1
	 */
	public int getInfo(String iReceiptNo, String iPolicyNo1) throws Exception {
		// Opens its own pool, without a transaction, around getInfo(DbPool, String, String), with
		// the same empty PolicyNo1 rule and return codes.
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
	 * Doubles each single quote, which is the SQL escape inside a quoted literal: a'b becomes
	 * a''b, which the database reads back as a'b. A null value is passed through, and once
	 * appended to the statement it becomes the text null.
	 */
	private static String quoteValue(String value) {
		return value == null ? null : Str.replace(value, "'", "''");
	}

	public static void main(String args[]) {
	}
}
