/*
 * Reads and writes rows of the AccMainVoucherTemp table through the schema object this class
 * extends, whose getters and setters hold one row's 21 columns. Each operation comes in two forms:
 * one runs only its SQL on a DbPool the caller passes in, and one opens its own pool on the
 * DDCCDATASOURCE data source, calls the first form and then closes the pool. Writes done through
 * an own pool run inside a transaction that is committed on success and rolled back on failure. A
 * row is addressed by five key columns: CenterCode, AccBookType, AccBookCode, YearMonth and
 * VoucherNo. SQL is built as text, with each value placed in single quotes after escapeQuotes.
 * Reads copy columns back through the setters as strings.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccMainVoucherTempSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBAccMainVoucherTemp extends AccMainVoucherTempSchema {
	/**
	 * Doubles every single quote so that the value stays inside one quoted SQL literal. For
	 * example, a'b becomes a''b and is written as 'a''b'. A null value passes through unchanged.
	 */
	private static String escapeQuotes(String value) {
		return value == null ? null : value.replaceAll("'", "''");
	}

	/**
	 * Writes all 21 columns in the listed order from this object's getters. Every value, including
	 * the dates and AuxNumber, is sent as a quoted string literal. This form starts and ends no
	 * transaction, so the caller's pool decides whether the row is committed.
	 */
	public void insert(DbPool dbpool) throws Exception {
		String strSQL = new StringBuffer(
				" Insert Into AccMainVoucherTemp( VoucherType, GenerateWay, CenterCode, BranchCode, "
						+ "AccBookType, AccBookCode, YearMonth, VoucherNo, VoucerDate, AuxNumber, "
						+ "OperatorBranch, OperatorCode, ApproverBranch, ApproverCode, GeneBranch, "
						+ "GeneCode, ApproveDate, GeneDate, VoucherFlag, ErrorReason, "
						+ "Flag) values(").append("'").append(escapeQuotes(this.getVoucherType()))
				.append("'").append(",").append("'").append(escapeQuotes(this.getGenerateWay()))
				.append("'").append(",").append("'").append(escapeQuotes(this.getCenterCode()))
				.append("'").append(",").append("'").append(escapeQuotes(this.getBranchCode()))
				.append("'").append(",").append("'").append(escapeQuotes(this.getAccBookType()))
				.append("'").append(",").append("'").append(escapeQuotes(this.getAccBookCode()))
				.append("'").append(",").append("'").append(escapeQuotes(this.getYearMonth()))
				.append("'").append(",").append("'").append(escapeQuotes(this.getVoucherNo()))
				.append("'").append(",").append("'").append(escapeQuotes(this.getVoucerDate()))
				.append("'").append(",").append("'").append(escapeQuotes(this.getAuxNumber()))
				.append("'").append(",").append("'").append(
						escapeQuotes(this.getOperatorBranch())).append("'").append(",").append("'")
				.append(escapeQuotes(this.getOperatorCode())).append("'").append(",").append("'").append(
						escapeQuotes(this.getApproverBranch())).append("'").append(",").append("'")
				.append(escapeQuotes(this.getApproverCode())).append("'").append(",").append("'").append(
						escapeQuotes(this.getGeneBranch())).append("'").append(",").append("'").append(
						escapeQuotes(this.getGeneCode())).append("'").append(",").append("'")
				.append(escapeQuotes(this.getApproveDate())).append("'").append(",").append("'").append(
						escapeQuotes(this.getGeneDate())).append("'").append(",").append("'")
				.append(escapeQuotes(this.getVoucherFlag())).append("'").append(",").append("'").append(
						escapeQuotes(this.getErrorReason())).append("'").append(",").append("'")
				.append(escapeQuotes(this.getFlag())).append("'").append(")").toString();

		dbpool.insert(strSQL);
	}

	/**
	 * Wraps the insert in a transaction on its own pool. If the insert or the commit throws, the
	 * work is rolled back and the same exception is rethrown, so a failed call leaves no row
	 * behind. The finally block closes the pool on every path.
	 */
	public void insert() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			dbpool.beginTransaction();
			this.insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch(Exception ex) {
			// The rollback comes before close so that it still runs on the open connection.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * Removes every row that matches all five key values. If no row matches, nothing is removed
	 * and no error is raised here.
	 */
	public void delete(DbPool dbpool, String inCenterCode, String inAccBookType,
			String inAccBookCode, String inYearMonth, String inVoucherNo) throws Exception {
		String strSQL = new StringBuffer(" Delete From AccMainVoucherTemp Where CenterCode = '")
				.append(escapeQuotes(inCenterCode)).append("'").append(" And AccBookType = ").append("'")
				.append(escapeQuotes(inAccBookType)).append("'").append(" And AccBookCode = ").append("'")
				.append(escapeQuotes(inAccBookCode)).append("'").append(" And YearMonth = ").append("'")
				.append(escapeQuotes(inYearMonth)).append("'").append(" And VoucherNo = ").append("'")
				.append(escapeQuotes(inVoucherNo)).append("'").toString();
		dbpool.delete(strSQL);
	}

	/**
	 * Follows the same open, begin, commit or rollback, and close sequence as insert().
	 */
	public void delete(String inCenterCode, String inAccBookType, String inAccBookCode,
			String inYearMonth, String inVoucherNo) throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			dbpool.beginTransaction();
			this.delete(dbpool, inCenterCode, inAccBookType, inAccBookCode, inYearMonth, inVoucherNo);
			dbpool.commitTransaction();
			dbpool.close();
		} catch(Exception ex) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * Sets every column, the key columns included, from this object's getters. The WHERE clause
	 * reads the key from those same getters. So if a key field is changed on this object before
	 * the call, the statement targets the row that already has the new key, not the row that was
	 * loaded.
	 */
	public void update(DbPool dbpool) throws Exception {
		String strSQL = new StringBuffer(" Update AccMainVoucherTemp Set VoucherType = ").append("'")
				.append(escapeQuotes(this.getVoucherType())).append("'").append(",")
				.append(" GenerateWay = ").append("'").append(escapeQuotes(this.getGenerateWay())).append("'")
				.append(",")
				.append(" CenterCode = ").append("'").append(escapeQuotes(this.getCenterCode())).append("'")
				.append(",")
				.append(" BranchCode = ").append("'").append(escapeQuotes(this.getBranchCode())).append("'")
				.append(",")
				.append(" AccBookType = ").append("'").append(escapeQuotes(this.getAccBookType())).append("'")
				.append(",")
				.append(" AccBookCode = ").append("'").append(escapeQuotes(this.getAccBookCode())).append("'")
				.append(",")
				.append(" YearMonth = ").append("'").append(escapeQuotes(this.getYearMonth())).append("'")
				.append(",")
				.append(" VoucherNo = ").append("'").append(escapeQuotes(this.getVoucherNo())).append("'")
				.append(",")
				.append(" VoucerDate = ").append("'").append(escapeQuotes(this.getVoucerDate())).append("'")
				.append(",")
				.append(" AuxNumber = ").append("'").append(escapeQuotes(this.getAuxNumber())).append("'")
				.append(",")
				.append(" OperatorBranch = ").append("'").append(escapeQuotes(this.getOperatorBranch()))
				.append("'").append(",")
				.append(" OperatorCode = ").append("'").append(escapeQuotes(this.getOperatorCode())).append("'")
				.append(",")
				.append(" ApproverBranch = ").append("'").append(escapeQuotes(this.getApproverBranch()))
				.append("'").append(",")
				.append(" ApproverCode = ").append("'").append(escapeQuotes(this.getApproverCode())).append("'")
				.append(",")
				.append(" GeneBranch = ").append("'").append(escapeQuotes(this.getGeneBranch())).append("'")
				.append(",")
				.append(" GeneCode = ").append("'").append(escapeQuotes(this.getGeneCode())).append("'")
				.append(",")
				.append(" ApproveDate = ").append("'").append(escapeQuotes(this.getApproveDate())).append("'")
				.append(",")
				.append(" GeneDate = ").append("'").append(escapeQuotes(this.getGeneDate())).append("'")
				.append(",")
				.append(" VoucherFlag = ").append("'").append(escapeQuotes(this.getVoucherFlag())).append("'")
				.append(",")
				.append(" ErrorReason = ").append("'").append(escapeQuotes(this.getErrorReason())).append("'")
				.append(",")
				.append(" Flag = ").append("'").append(escapeQuotes(this.getFlag())).append("'")
				.append(" Where CenterCode = ").append("'").append(escapeQuotes(this.getCenterCode()))
				.append("'").append(" And AccBookType = ").append("'").append(escapeQuotes(this.getAccBookType()))
				.append("'").append(" And AccBookCode = ").append("'").append(escapeQuotes(this.getAccBookCode()))
				.append("'").append(" And YearMonth = ").append("'").append(escapeQuotes(this.getYearMonth()))
				.append("'").append(" And VoucherNo = ").append("'").append(escapeQuotes(this.getVoucherNo()))
				.append("'").toString();
		dbpool.update(strSQL);
	}

	/**
	 * Runs the update in its own transaction: commit on success, rollback and rethrow on failure.
	 */
	public void update() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			dbpool.beginTransaction();
			this.update(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch(Exception ex) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
	}

	/** Loads the matching row into this object; returns 0 if found, 100 if no row matches. */
	public int getInfo(DbPool dbpool, String inCenterCode, String inAccBookType,
			String inAccBookCode, String inYearMonth, String inVoucherNo) throws Exception {
		// The five key values are escaped and quoted in the same way as in delete.
		int intResult = 0;
		ResultSet resultSet = null;

		String strSQL = new StringBuffer(" Select * From AccMainVoucherTemp Where CenterCode = '")
				.append(escapeQuotes(inCenterCode)).append("'").append(" And AccBookType = ").append("'")
				.append(escapeQuotes(inAccBookType)).append("'").append(" And AccBookCode = ").append("'")
				.append(escapeQuotes(inAccBookCode)).append("'").append(" And YearMonth = ").append("'")
				.append(escapeQuotes(inYearMonth)).append("'").append(" And VoucherNo = ").append("'")
				.append(escapeQuotes(inVoucherNo)).append("'").toString();

		resultSet = dbpool.query(strSQL);

		// Only the first row of the result is read, and any further matches are ignored.
		if(resultSet.next()) {
			setVoucherType(resultSet.getString("voucherType"));
			setGenerateWay(resultSet.getString("generateWay"));
			setCenterCode(resultSet.getString("centerCode"));
			setBranchCode(resultSet.getString("branchCode"));
			setAccBookType(resultSet.getString("accBookType"));
			setAccBookCode(resultSet.getString("accBookCode"));
			setYearMonth(resultSet.getString("yearMonth"));
			// VoucherNo is passed through a StringBuffer, so a SQL NULL becomes the text null
			// rather than a Java null.
			setVoucherNo(new StringBuffer().append(resultSet.getString("voucherNo")).toString());
			// getDate keeps only the date part, and java.sql.Date prints it as yyyy-mm-dd. For
			// example, a stored 2020-03-05 value gives the string 2020-03-05.
			setVoucerDate(new StringBuffer().append(resultSet.getDate("voucerDate")).toString());
			// getInt returns 0 for a SQL NULL, so an empty AuxNumber is loaded as the string 0.
			setAuxNumber(new StringBuffer().append(resultSet.getInt("auxNumber")).toString());
			setOperatorBranch(resultSet.getString("operatorBranch"));
			setOperatorCode(resultSet.getString("operatorCode"));
			setApproverBranch(resultSet.getString("approverBranch"));
			setApproverCode(resultSet.getString("approverCode"));
			setGeneBranch(resultSet.getString("geneBranch"));
			setGeneCode(resultSet.getString("geneCode"));
			setApproveDate(new StringBuffer().append(resultSet.getDate("approveDate")).toString());
			setGeneDate(new StringBuffer().append(resultSet.getDate("geneDate")).toString());
			setVoucherFlag(resultSet.getString("voucherFlag"));
			setErrorReason(resultSet.getString("errorReason"));
			setFlag(resultSet.getString("flag"));
			intResult = 0;
		} else {
			// When no row matches, none of the setters run, so this object keeps whatever values
			// it already held.
			intResult = 100;
		}
		resultSet.close();
		return intResult;
	}

	/**
	 * Read-only, so no transaction is started. The pool is closed whether the lookup succeeds or
	 * throws, and the 0 or 100 code from the pooled form is returned unchanged.
	 */
	public int getInfo(String inCenterCode, String inAccBookType, String inAccBookCode,
			String inYearMonth, String inVoucherNo) throws Exception {
		int intResult = 0;
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try {
			intResult = this.getInfo(dbpool, inCenterCode, inAccBookType, inAccBookCode,
					inYearMonth, inVoucherNo);
			dbpool.close();
		} catch(Exception ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
		return intResult;
	}

	public void open(String strSQL) {

	}

	public void fetch(int intFetchCount) {

	}

	public void close() {

	}

	/**
	 * The strWhere argument is appended after WHERE exactly as given, with no escaping or quoting.
	 * The caller must therefore pass a complete, non-empty condition, for example CenterCode =
	 * 'C1' And YearMonth = '202001'.
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount = 0;
		ResultSet resultSet = null;

		String strSQL = new StringBuffer(" SELECT COUNT(*) FROM AccMainVoucherTemp WHERE ")
				.append(strWhere).toString();

		resultSet = dbpool.query(strSQL);

		// COUNT(*) returns exactly one row, so intCount takes that value. It stays 0 only if no
		// row comes back.
		if(resultSet.next()) {
			intCount = resultSet.getInt(1);
			resultSet.close();
		}

		return intCount;

	}

	/**
	 * Counts through its own pool, with no transaction, and closes the pool in the finally block.
	 */
	public int getCount(String strWhere) throws Exception {
		int intCount = 0;
		DbPool dbpool = null;

		dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			intCount = this.getCount(dbpool, strWhere);
			dbpool.close();
		} catch(Exception ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
		return intCount;
	}

	/**
	 * Runs strSQL exactly as given, as a whole statement. Its result must contain every column
	 * read by name in the pooled form, such as the result of Select * From AccMainVoucherTemp with
	 * a filter. SQLException and NamingException are caught and rethrown by name. Any other
	 * exception propagates directly, and the finally block still closes the pool.
	 */
	public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException {
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			vector = this.findByConditions(dbpool, strSQL);
			dbpool.close();
		} catch(SQLException sqlex) {
			dbpool.close();
			throw sqlex;
		} catch(NamingException neex) {
			dbpool.close();
			throw neex;
		} finally {
			dbpool.close();
		}
		return vector;
	}

	/**
	 * Builds one new plain AccMainVoucherTempSchema per result row, in the order the query returns
	 * them. An empty result gives an empty Vector.
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException,
			NamingException {
		Vector vector = new Vector();
		ResultSet resultSet = null;
		// A fresh object is created on each pass so that the entries in the Vector do not share
		// state.
		AccMainVoucherTempSchema accMainVoucherTempSchema = null;

		resultSet = dbpool.query(strSQL);

		while(resultSet.next()) {
			accMainVoucherTempSchema = new AccMainVoucherTempSchema();
			accMainVoucherTempSchema.setVoucherType(resultSet.getString("voucherType"));
			accMainVoucherTempSchema.setGenerateWay(resultSet.getString("generateWay"));
			accMainVoucherTempSchema.setCenterCode(resultSet.getString("centerCode"));
			accMainVoucherTempSchema.setBranchCode(resultSet.getString("branchCode"));
			accMainVoucherTempSchema.setAccBookType(resultSet.getString("accBookType"));
			accMainVoucherTempSchema.setAccBookCode(resultSet.getString("accBookCode"));
			accMainVoucherTempSchema.setYearMonth(resultSet.getString("yearMonth"));
			// The conversions below match getInfo: text for VoucherNo, yyyy-mm-dd for the dates,
			// and 0 for a NULL AuxNumber.
			accMainVoucherTempSchema.setVoucherNo(new StringBuffer().append(resultSet.getString("voucherNo"))
					.toString());
			accMainVoucherTempSchema.setVoucerDate(new StringBuffer().append(resultSet
					.getDate("voucerDate")).toString());
			accMainVoucherTempSchema.setAuxNumber(new StringBuffer().append(resultSet
					.getInt("auxNumber")).toString());
			accMainVoucherTempSchema.setOperatorBranch(resultSet.getString("operatorBranch"));
			accMainVoucherTempSchema.setOperatorCode(resultSet.getString("operatorCode"));
			accMainVoucherTempSchema.setApproverBranch(resultSet.getString("approverBranch"));
			accMainVoucherTempSchema.setApproverCode(resultSet.getString("approverCode"));
			accMainVoucherTempSchema.setGeneBranch(resultSet.getString("geneBranch"));
			accMainVoucherTempSchema.setGeneCode(resultSet.getString("geneCode"));
			accMainVoucherTempSchema.setApproveDate(new StringBuffer().append(resultSet
					.getDate("approveDate")).toString());
			accMainVoucherTempSchema.setGeneDate(new StringBuffer().append(resultSet
					.getDate("geneDate")).toString());
			accMainVoucherTempSchema.setVoucherFlag(resultSet.getString("voucherFlag"));
			accMainVoucherTempSchema.setErrorReason(resultSet.getString("errorReason"));
			accMainVoucherTempSchema.setFlag(resultSet.getString("flag"));
			vector.add(accMainVoucherTempSchema);
		}

		// The result set is closed only after every row has been copied, because the objects are
		// filled while the cursor moves.
		resultSet.close();
		return vector;
	}

	public static void main(String[] args) {
	}
}
