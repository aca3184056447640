/*
 * Persists the fields inherited from AccCurrentSubSchema as rows of the AccCurrentSub table by
 * building SQL text and handing it to a DbPool. Each operation comes in two forms: one takes a
 * caller's DbPool so several calls can share a connection and transaction, and the other opens its
 * own pool on the data source named by the DDCCDATASOURCE property and then delegates to the
 * first. Rows are identified by a ten-column key (CurrType, OffsetIdx, CenterCode, BranchCode,
 * AccBookType, AccBookCode, ReceiptType, ReceiptNo, OffsetRecType, OffsetRecNo). Inserts and
 * updates read this object's fields, while the loaders copy query results back into this object or
 * into new schema objects.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccCurrentSubSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * <p>
 * Description: 会计子表
 * </p>
 */
public class DBAccCurrentSub extends AccCurrentSubSchema {
	public DBAccCurrentSub() {
	}

	/**
	 * Escapes a value for use inside a single-quoted SQL literal by doubling each apostrophe, so
	 * O'Brien becomes O''Brien and the string still ends at the closing quote the callers add.
	 * Every value from a field or parameter goes through here before it is appended.
	 */
	private static String quote(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Writes all 32 columns in one INSERT, running on whatever connection and transaction the
	 * given pool already holds. The column list and the value list must stay in the same order, so
	 * adding a column means editing both at the same position. Every value, including OffsetMoney
	 * and the two date columns, is sent as a quoted string literal, which leaves any type
	 * conversion to the database.
	 */
	public void insert(DbPool dbpool) throws Exception {
		String strSQL = new StringBuffer().append(
				" Insert Into AccCurrentSub(")
				.append(" CurrType").append(",")
				.append(" OffsetIdx").append(",")
				.append(" CenterCode").append(",")
				.append(" BranchCode").append(",")
				.append(" AccBookType").append(",")
				.append(" AccBookCode").append(",")
				.append(" ItemCode").append(",")
				.append(" DirectionIdx").append(",")
				.append(" ReceiptType").append(",")
				.append(" ReceiptNo").append(",")
				.append(" CurrCodeType").append(",")
				.append(" CurrentCode").append(",")
				.append(" ContractType").append(",")
				.append(" OffsetRecType").append(",")
				.append(" OffsetRecNo").append(",")
				.append(" OffsetMoney").append(",")
				.append(" OffsetBalance").append(",")
				.append(" OffsetDate").append(",")
				.append(" PayWay").append(",")
				.append(" AccountCode").append(",")
				.append(" CheckNo").append(",")
				.append(" Currency").append(",")
				.append(" YearMonth").append(",")
				.append(" VoucherFlag").append(",")
				.append(" VoucherNo").append(",")
				.append(" RawOper").append(",")
				.append(" RawUnit").append(",")
				.append(" OperCode").append(",")
				.append(" OperBranch").append(",")
				.append(" OperDate").append(",")
				.append(" Remark").append(",")
				.append(" Flag")
				.append(") values(").append("'")
				.append(quote(getCurrType())).append("'").append(",").append("'")
				.append(quote(getOffsetIdx())).append("'").append(",").append("'")
				.append(quote(getCenterCode())).append("'").append(",").append("'")
				.append(quote(getBranchCode())).append("'").append(",").append("'")
				.append(quote(getAccBookType())).append("'").append(",").append("'")
				.append(quote(getAccBookCode())).append("'").append(",").append("'")
				.append(quote(getItemCode())).append("'").append(",").append("'")
				.append(quote(getDirectionIdx())).append("'").append(",").append("'")
				.append(quote(getReceiptType())).append("'").append(",").append("'")
				.append(quote(getReceiptNo())).append("'").append(",").append("'")
				.append(quote(getCurrCodeType())).append("'").append(",").append("'")
				.append(quote(getCurrentCode())).append("'").append(",").append("'")
				.append(quote(getContractType())).append("'").append(",").append("'")
				.append(quote(getOffsetRecType())).append("'").append(",").append("'")
				.append(quote(getOffsetRecNo())).append("'").append(",").append("'")
				.append(quote(getOffsetMoney())).append("'").append(",").append("'")
				.append(quote(getOffsetBalance())).append("'").append(",").append("'")
				.append(quote(getOffsetDate())).append("'").append(",").append("'")
				.append(quote(getPayWay())).append("'").append(",").append("'")
				.append(quote(getAccountCode())).append("'").append(",").append("'")
				.append(quote(getCheckNo())).append("'").append(",").append("'")
				.append(quote(getCurrency())).append("'").append(",").append("'")
				.append(quote(getYearMonth())).append("'").append(",").append("'")
				.append(quote(getVoucherFlag())).append("'").append(",").append("'")
				.append(quote(getVoucherNo())).append("'").append(",").append("'")
				.append(quote(getRawOper())).append("'").append(",").append("'")
				.append(quote(getRawUnit())).append("'").append(",").append("'")
				.append(quote(getOperCode())).append("'").append(",").append("'")
				.append(quote(getOperBranch())).append("'").append(",").append("'")
				.append(quote(getOperDate())).append("'").append(",").append("'")
				.append(quote(getRemark())).append("'").append(",").append("'")
				.append(quote(getFlag())).append("'")
				.append(")").toString();
		// Nothing is committed here; the caller owns the transaction on this pool.
		dbpool.insert(strSQL);

	}

	/**
	 * Runs the insert in its own transaction on a fresh pool. On any exception the transaction is
	 * rolled back before the exception is rethrown, so a failed insert leaves no partial change.
	 */
	public void insert() throws Exception {
		DbPool dbpool = new DbPool();
		// The pool is opened outside the try, so a failure to open propagates directly, with no
		// rollback or close attempted.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		} finally {
			// The finally block makes close run whether the insert succeeded or failed.
			dbpool.close();
		}

	}

	/**
	 * Deletes the rows whose ten key columns all equal the given values. Each condition is joined
	 * with And, so one mismatched key value means no row is removed. The statement runs in the
	 * caller's transaction on the given pool.
	 */
	public void delete(DbPool dbpool, String currType, String offsetIdx,
			String centerCode, String branchCode, String accBookType,
			String accBookCode, String receiptType, String receiptNo,
			String offsetRecType, String offsetRecNo) throws Exception {
		String strSQL = new StringBuffer().append(
				" Delete From AccCurrentSub Where")
				.append(" CurrType = ").append("'").append(quote(currType)).append(
						"'").append(" And OffsetIdx = ").append("'").append(
						quote(offsetIdx)).append("'").append(" And CenterCode = ")
				.append("'").append(quote(centerCode)).append("'").append(
						" And BranchCode = ").append("'").append(quote(branchCode))
				.append("'").append(" And AccBookType = ").append("'").append(
						quote(accBookType)).append("'").append(" And AccBookCode = ")
				.append("'").append(quote(accBookCode)).append("'").append(
						" And ReceiptType = ").append("'").append(quote(receiptType))
				.append("'").append(" And ReceiptNo = ").append("'").append(
						quote(receiptNo)).append("'").append(" And OffsetRecType = ")
				.append("'").append(quote(offsetRecType)).append("'").append(
						" And OffsetRecNo = ").append("'").append(quote(offsetRecNo))
				.append("'").toString();
		dbpool.delete(strSQL);

	}

	/**
	 * Self-contained delete: it opens a pool, wraps the pool-based delete in its own transaction,
	 * commits on success, and rolls back then rethrows on failure.
	 */
	public void delete(String currType, String offsetIdx, String centerCode,
			String branchCode, String accBookType, String accBookCode,
			String receiptType, String receiptNo, String offsetRecType,
			String offsetRecNo) throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			delete(dbpool, currType, offsetIdx, centerCode, branchCode,
					accBookType, accBookCode, receiptType, receiptNo,
					offsetRecType, offsetRecNo);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}

	}

	/**
	 * Overwrites every column of the row matched by this object's current key fields. The key
	 * columns appear both in SET and in WHERE with the same values, so this method never changes a
	 * row's key. Moving a row to a new key needs delete followed by insert. If no row matches, the
	 * statement simply affects nothing, and this method does not check the affected count.
	 */
	public void update(DbPool dbpool) throws Exception {
		String strSQL = new StringBuffer().append(
				" Update AccCurrentSub Set")
				.append(" CurrType = ").append("'").append(quote(getCurrType()))
				.append("'").append(",").append(" OffsetIdx = ").append("'")
				.append(quote(getOffsetIdx())).append("'").append(",").append(
						" CenterCode = ").append("'").append(quote(getCenterCode()))
				.append("'").append(",").append(" BranchCode = ").append("'")
				.append(quote(getBranchCode())).append("'").append(",").append(
						" AccBookType = ").append("'").append(quote(getAccBookType()))
				.append("'").append(",").append(" AccBookCode = ").append("'")
				.append(quote(getAccBookCode())).append("'").append(",").append(
						" ItemCode = ").append("'").append(quote(getItemCode()))
				.append("'").append(",").append(" DirectionIdx = ").append("'")
				.append(quote(getDirectionIdx())).append("'").append(",").append(
						" ReceiptType = ").append("'").append(quote(getReceiptType()))
				.append("'").append(",").append(" ReceiptNo = ").append("'")
				.append(quote(getReceiptNo())).append("'").append(",").append(
						" CurrCodeType = ").append("'").append(
						quote(getCurrCodeType())).append("'").append(",").append(
						" CurrentCode = ").append("'").append(quote(getCurrentCode()))
				.append("'").append(",").append(" ContractType = ").append("'")
				.append(quote(getContractType())).append("'").append(",").append(
						" OffsetRecType = ").append("'").append(
						quote(getOffsetRecType())).append("'").append(",").append(
						" OffsetRecNo = ").append("'").append(quote(getOffsetRecNo()))
				.append("'").append(",").append(" OffsetMoney = ").append("'")
				.append(quote(getOffsetMoney())).append("'").append(",").append(
						" OffsetBalance = ").append("'").append(
						quote(getOffsetBalance())).append("'").append(",").append(
						" OffsetDate = ").append("'").append(quote(getOffsetDate()))
				.append("'").append(",").append(" PayWay = ").append("'")
				.append(quote(getPayWay())).append("'").append(",").append(
						" AccountCode = ").append("'").append(quote(getAccountCode()))
				.append("'").append(",").append(" CheckNo = ").append("'")
				.append(quote(getCheckNo())).append("'").append(",").append(
						" Currency = ").append("'").append(quote(getCurrency()))
				.append("'").append(",").append(" YearMonth = ").append("'")
				.append(quote(getYearMonth())).append("'").append(",").append(
						" VoucherFlag = ").append("'").append(quote(getVoucherFlag()))
				.append("'").append(",").append(" VoucherNo = ").append("'")
				.append(quote(getVoucherNo())).append("'").append(",").append(
						" RawOper = ").append("'").append(quote(getRawOper())).append(
						"'").append(",").append(" RawUnit = ").append("'")
				.append(quote(getRawUnit())).append("'").append(",").append(
						" OperCode = ").append("'").append(quote(getOperCode()))
				.append("'").append(",").append(" OperBranch = ").append("'")
				.append(quote(getOperBranch())).append("'").append(",").append(
						" OperDate = ").append("'").append(quote(getOperDate()))
				.append("'").append(",").append(" Remark = ").append("'")
				.append(quote(getRemark())).append("'").append(",").append(" Flag = ")
				.append("'").append(quote(getFlag())).append("'")
				.append(" Where").append(" CurrType = ").append("'")
				.append(quote(getCurrType())).append("'").append(" And OffsetIdx = ")
				.append("'").append(quote(getOffsetIdx())).append("'").append(
						" And CenterCode = ").append("'").append(
						quote(getCenterCode())).append("'").append(" And BranchCode = ")
				.append("'").append(quote(getBranchCode())).append("'").append(
						" And AccBookType = ").append("'")
				.append(quote(getAccBookType())).append("'").append(
						" And AccBookCode = ").append("'")
				.append(quote(getAccBookCode())).append("'").append(
						" And ReceiptType = ").append("'")
				.append(quote(getReceiptType())).append("'").append(
						" And ReceiptNo = ").append("'").append(quote(getReceiptNo()))
				.append("'").append(" And OffsetRecType = ").append("'").append(
						quote(getOffsetRecType())).append("'").append(
						" And OffsetRecNo = ").append("'").append(
						quote(getOffsetRecNo())).append("'").toString();
		dbpool.update(strSQL);

	}

	/**
	 * Transactional wrapper for update with the same open, commit or rollback, and rethrow pattern
	 * as the insert and delete wrappers.
	 */
	public void update() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			update(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}

	}

	/**
	 * Loads the row matching the ten key values into this object's own fields, overwriting what
	 * was there. It returns 0 when a row was found and 100 when none was, in which case the fields
	 * are left untouched. If the key matched several rows, only the first one returned is copied.
	 */
	public int getInfo(DbPool dbpool, String currType, String offsetIdx,
			String centerCode, String branchCode, String accBookType,
			String accBookCode, String receiptType, String receiptNo,
			String offsetRecType, String offsetRecNo) throws Exception {
		int intResult = 0;
		String strSQL = new StringBuffer().append(
				" Select * From AccCurrentSub Where")
				.append(" CurrType = ").append("'").append(quote(currType)).append(
						"'").append(" And OffsetIdx = ").append("'").append(
						quote(offsetIdx)).append("'").append(" And CenterCode = ")
				.append("'").append(quote(centerCode)).append("'").append(
						" And BranchCode = ").append("'").append(quote(branchCode))
				.append("'").append(" And AccBookType = ").append("'").append(
						quote(accBookType)).append("'").append(" And AccBookCode = ")
				.append("'").append(quote(accBookCode)).append("'").append(
						" And ReceiptType = ").append("'").append(quote(receiptType))
				.append("'").append(" And ReceiptNo = ").append("'").append(
						quote(receiptNo)).append("'").append(" And OffsetRecType = ")
				.append("'").append(quote(offsetRecType)).append("'").append(
						" And OffsetRecNo = ").append("'").append(quote(offsetRecNo))
				.append("'").toString();
		ResultSet rs = dbpool.query(strSQL);
		if (rs.next()) {
			// Columns are looked up by name, and JDBC matches column names without regard to case,
			// so the lower-camel names here find the mixed-case columns used in the INSERT.
			setCurrType(rs.getString("currType"));
			setOffsetIdx(rs.getString("offsetIdx"));
			setCenterCode(rs.getString("centerCode"));
			setBranchCode(rs.getString("branchCode"));
			setAccBookType(rs.getString("accBookType"));
			setAccBookCode(rs.getString("accBookCode"));
			setItemCode(rs.getString("itemCode"));
			setDirectionIdx(rs.getString("directionIdx"));
			setReceiptType(rs.getString("receiptType"));
			setReceiptNo(rs.getString("receiptNo"));
			setCurrCodeType(rs.getString("currCodeType"));
			setCurrentCode(rs.getString("currentCode"));
			setContractType(rs.getString("contractType"));
			setOffsetRecType(rs.getString("offsetRecType"));
			setOffsetRecNo(rs.getString("offsetRecNo"));
			setOffsetMoney(rs.getString("offsetMoney"));
			setOffsetBalance(rs.getString("offsetBalance"));
			// The date is passed through StringBuffer.append, which calls java.sql.Date.toString
			// and yields yyyy-mm-dd text for the String-typed field. For example, 5 March 2024
			// becomes 2024-03-05.
			setOffsetDate(new StringBuffer().append(
					rs.getDate("offsetDate")).toString());
			setPayWay(rs.getString("payWay"));
			setAccountCode(rs.getString("accountCode"));
			setCheckNo(rs.getString("checkNo"));
			setCurrency(rs.getString("currency"));
			setYearMonth(rs.getString("yearMonth"));
			setVoucherFlag(rs.getString("voucherFlag"));
			setVoucherNo(rs.getString("voucherNo"));
			setRawOper(rs.getString("rawOper"));
			setRawUnit(rs.getString("rawUnit"));
			setOperCode(rs.getString("operCode"));
			setOperBranch(rs.getString("operBranch"));
			setOperDate(new StringBuffer().append(
					rs.getDate("operDate")).toString());
			setRemark(rs.getString("remark"));
			setFlag(rs.getString("flag"));
			// Zero signals success to callers; the non-found branch below uses 100.
			intResult = 0;
		} else {
			intResult = 100;
		}
		rs.close();
		return intResult;

	}

	/**
	 * Opens its own pool for a read-only lookup, so no transaction is begun or committed. It
	 * returns the same 0 or 100 code as the pool-based version, and any exception is rethrown
	 * after the finally block closes the pool.
	 */
	public int getInfo(String currType, String offsetIdx, String centerCode,
			String branchCode, String accBookType, String accBookCode,
			String receiptType, String receiptNo, String offsetRecType,
			String offsetRecNo) throws Exception {
		int intResult = 0;
		DbPool dbpool=new DbPool();
		String strDataSource=SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try {
			intResult = getInfo(dbpool, currType, offsetIdx, centerCode,
					branchCode, accBookType, accBookCode, receiptType,
					receiptNo, offsetRecType, offsetRecNo);
			dbpool.close();
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
		return intResult;
	}

	/**
	 * The bodies of open, fetch and close are empty. Connections are opened and closed inside each
	 * data method, not through these.
	 */
	public void open(String strSQL) {
	}

	public void fetch(int intNum) {
	}

	public void close() {
	}

	/**
	 * Counts the AccCurrentSub rows matching a caller-supplied condition that is placed verbatim
	 * after WHERE. The text is not escaped here, so the caller must pass a complete, well-formed
	 * condition, such as CurrType = '1'. If the query yields no row, the method returns 0.
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount = 0;
		String strSQL = new StringBuffer().append(
				" SELECT COUNT(*) FROM AccCurrentSub WHERE ")
				.append(strWhere).toString();
		ResultSet rs = dbpool.query(strSQL);
		if (rs.next()) {
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}

	/**
	 * Opens a pool, delegates to the pool-based count, and closes the pool in finally. No
	 * transaction is used because the statement only reads.
	 */
	public int getCount(String strWhere) throws Exception {
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			intCount = getCount(dbpool, strWhere);
			dbpool.close();
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
		return intCount;

	}

	/**
	 * Opens its own pool and returns every row produced by the given SQL. Only SQLException and
	 * NamingException are caught explicitly, but the finally block still closes the pool when any
	 * other exception passes through.
	 */
	public Vector findByConditions(String strWherer) throws Exception,
			SQLException, NamingException {
		Vector v = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			v = findByConditions(dbpool, strWherer);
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

		return v;
	}

	/**
	 * Despite the parameter name, strWherer is executed as the complete query text, not appended
	 * to a fixed SELECT. It must therefore be a full statement whose result has every column read
	 * below, for example Select * From AccCurrentSub Where Flag = '0'. One new schema object is
	 * created per row, in result order, and an empty result gives an empty Vector.
	 */
	public Vector findByConditions(DbPool dbpool, String strWherer)
			throws SQLException, NamingException {
		Vector vec = new Vector();
		AccCurrentSubSchema tDBAccCurrentSubSchema = null;
		ResultSet rs = dbpool.query(strWherer);
		while (rs.next()) {
			// A fresh object is created for each row, so the Vector entries stay independent.
			// These are plain AccCurrentSubSchema instances, not DBAccCurrentSub, so they carry
			// data but none of the database methods.
			tDBAccCurrentSubSchema = new AccCurrentSubSchema();
			tDBAccCurrentSubSchema.setCurrType(rs.getString("currType"));
			tDBAccCurrentSubSchema.setOffsetIdx(rs.getString("offsetIdx"));
			tDBAccCurrentSubSchema.setCenterCode(rs.getString("centerCode"));
			tDBAccCurrentSubSchema.setBranchCode(rs.getString("branchCode"));
			tDBAccCurrentSubSchema.setAccBookType(rs.getString("accBookType"));
			tDBAccCurrentSubSchema.setAccBookCode(rs.getString("accBookCode"));
			tDBAccCurrentSubSchema.setItemCode(rs.getString("itemCode"));
			tDBAccCurrentSubSchema.setDirectionIdx(rs.getString("directionIdx"));
			tDBAccCurrentSubSchema.setReceiptType(rs.getString("receiptType"));
			tDBAccCurrentSubSchema.setReceiptNo(rs.getString("receiptNo"));
			tDBAccCurrentSubSchema
					.setCurrCodeType(rs.getString("currCodeType"));
			tDBAccCurrentSubSchema.setCurrentCode(rs.getString("currentCode"));
			tDBAccCurrentSubSchema
					.setContractType(rs.getString("contractType"));
			tDBAccCurrentSubSchema.setOffsetRecType(rs
					.getString("offsetRecType"));
			tDBAccCurrentSubSchema.setOffsetRecNo(rs.getString("offsetRecNo"));
			tDBAccCurrentSubSchema.setOffsetMoney(rs.getString("offsetMoney"));
			tDBAccCurrentSubSchema
					.setOffsetBalance(rs.getString("offsetBalance"));
			// Uses the same Date-to-text conversion as getInfo, so dates loaded here and there
			// share the yyyy-mm-dd form.
			tDBAccCurrentSubSchema
					.setOffsetDate(new StringBuffer().append(
							rs.getDate("offsetDate")).toString());
			tDBAccCurrentSubSchema.setPayWay(rs.getString("payWay"));
			tDBAccCurrentSubSchema.setAccountCode(rs.getString("accountCode"));
			tDBAccCurrentSubSchema.setCheckNo(rs.getString("checkNo"));
			tDBAccCurrentSubSchema.setCurrency(rs.getString("currency"));
			tDBAccCurrentSubSchema.setYearMonth(rs.getString("yearMonth"));
			tDBAccCurrentSubSchema.setVoucherFlag(rs.getString("voucherFlag"));
			tDBAccCurrentSubSchema.setVoucherNo(rs.getString("voucherNo"));
			tDBAccCurrentSubSchema.setRawOper(rs.getString("rawOper"));
			tDBAccCurrentSubSchema.setRawUnit(rs.getString("rawUnit"));
			tDBAccCurrentSubSchema.setOperCode(rs.getString("operCode"));
			tDBAccCurrentSubSchema.setOperBranch(rs.getString("operBranch"));
			tDBAccCurrentSubSchema
					.setOperDate(new StringBuffer().append(
							rs.getDate("operDate")).toString());
			tDBAccCurrentSubSchema.setRemark(rs.getString("remark"));
			tDBAccCurrentSubSchema.setFlag(rs.getString("flag"));
			vec.add(tDBAccCurrentSubSchema);
		}
		// The result set is closed after the last row is read, and the connection remains open for
		// the caller to close.
		rs.close();
		return vec;
	}

	/**
	 * The entry point has an empty body and runs no code.
	 */
	public static void main(String[] args) {

	}

}
