/*
 * Stores and reads rows of the AccBankCheck table using the fields inherited from
 * AccBankCheckSchema. Each statement is built as SQL text with quoted values, after sqlText
 * doubles any embedded single quote. A row is identified by five columns, CenterCode, BranchCode,
 * AccountCode, SuffixNo and ReceFlag, which delete, update and getInfo all put in their WHERE
 * clause. Every operation has a form that runs on a caller's DbPool and a form that opens its own
 * pool from the DDCCDATASOURCE data source. The self-opening write forms run inside a transaction
 * that is committed on success or rolled back on failure. getCount and getMaxSuffixNo take a raw
 * condition, and findByConditions takes a whole query.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccBankCheckSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * <p>Description: AccBankCheck 对象 插入/更新/删除/查询</p>
 */

public class DBAccBankCheck extends AccBankCheckSchema {

	public DBAccBankCheck() {
	}

	/**
	 * 插入对应表一条记录.
	 */
	public void insert(DbPool dbpool) throws Exception {
		// All 21 columns go in as quoted text, including numeric and date columns such as Debit,
		// Balance and ReceiveDate, whose values the schema holds as strings. Any conversion to a
		// number or date is left to the database, so a Debit of 12.50 is sent as '12.50'. The
		// column list and the value list must stay in the same order. A null field is written as
		// the text null in quotes.
		String strSQL = new StringBuffer(" Insert Into AccBankCheck(") // tablename
				.append(
						" CenterCode, BranchCode, AccountCode, YearMonth, SuffixNo, CheckType, CheckNo, Remark, Debit, Credit, BalanceKind, Balance, ReceiveDate, OperateDate, OperateCode, OperateBranch, CheckFlag, CheckYM, CheckNum, ReceFlag, Flag)")
				.append(" values(")
				.append("'").append(sqlText(getCenterCode())).append("'")
				.append(",").append("'").append(sqlText(getBranchCode())).append("'")
				.append(",").append("'").append(sqlText(getAccountCode())).append("'")
				.append(",").append("'").append(sqlText(getYearMonth())).append("'")
				.append(",").append("'").append(sqlText(getSuffixNo())).append("'")
				.append(",").append("'").append(sqlText(getCheckType())).append("'")
				.append(",").append("'").append(sqlText(getCheckNo())).append("'")
				.append(",").append("'").append(sqlText(getRemark())).append("'")
				.append(",").append("'").append(sqlText(getDebit())).append("'")
				.append(",").append("'").append(sqlText(getCredit())).append("'")
				.append(",").append("'").append(sqlText(getBalanceKind())).append("'")
				.append(",").append("'").append(sqlText(getBalance())).append("'")
				.append(",").append("'").append(sqlText(getReceiveDate())).append("'")
				.append(",").append("'").append(sqlText(getOperateDate())).append("'")
				.append(",").append("'").append(sqlText(getOperateCode())).append("'")
				.append(",").append("'").append(sqlText(getOperateBranch())).append(
						"'")
				.append(",").append("'").append(sqlText(getCheckFlag())).append("'")
				.append(",").append("'").append(sqlText(getCheckYM())).append("'")
				.append(",").append("'").append(sqlText(getCheckNum())).append("'")
				.append(",").append("'").append(sqlText(getReceFlag())).append("'")
				.append(",").append("'").append(sqlText(getFlag())).append("'")
				.append(")").toString();
		// The catch rethrows unchanged, so callers receive the exception raised by dbpool.insert
		// itself.
		try {
			dbpool.insert(strSQL);
		} catch (Exception e) {
			throw e;
		}

	}

	public void insert() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			// The insert runs in its own transaction. It commits on success, and on failure it
			// rolls back and rethrows. The finally block also closes the pool.
			dbpool.beginTransaction();
			this.insert(dbpool);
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
	 * 删除对应表一条记录, 根据主键删除.
	 */
	public void delete(DbPool dbpool, String CenterCode, String BranchCode,
			String AccountCode, String SuffixNo, String ReceFlag)
			throws Exception {
		// A row is removed only when all five key columns match. With a SuffixNo of 3, the
		// statement compares SuffixNo with the quoted text '3'.
		String strSQL = new StringBuffer(" Delete From AccBankCheck").append(
				" Where CenterCode = ").append("'").append(sqlText(CenterCode)).append(
				"'").append(" And BranchCode = ").append("'").append(
				sqlText(BranchCode)).append("'").append(" And AccountCode = ").append(
				"'").append(sqlText(AccountCode)).append("'").append(" And SuffixNo = ")
				.append("'").append(sqlText(SuffixNo)).append("'").append(
						" And ReceFlag = ").append("'").append(sqlText(ReceFlag))
				.append("'").toString();
		dbpool.delete(strSQL);
	}

	public void delete(String CenterCode, String BranchCode,
			String AccountCode, String SuffixNo, String ReceFlag)
			throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			// Uses the same transaction, rollback and close pattern as insert(), around the
			// five-key delete.
			dbpool.beginTransaction();
			this.delete(dbpool, CenterCode, BranchCode, AccountCode, SuffixNo,
					ReceFlag);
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
	 * 修改对应表一条记录, 根据主键修改.
	 */
	public void update(DbPool dbpool) throws Exception {
		// Only the non-key columns appear in SET, from YearMonth through Flag. The five key
		// columns appear only in WHERE, so they choose the row and are never changed by this
		// statement. If no row has those key values, nothing is updated.
		String strSQL = new StringBuffer(" Update AccBankCheck").append(
				" Set YearMonth = ").append("'").append(sqlText(getYearMonth())).append(
				"'").append(",").append(" CheckType = ").append("'").append(
				sqlText(getCheckType())).append("'").append(",").append(
				" CheckNo = ").append("'").append(sqlText(getCheckNo())).append("'")
				.append(",").append(" Remark = ").append("'").append(
						sqlText(getRemark())).append("'").append(",").append(
						" Debit = ").append("'").append(sqlText(getDebit())).append(
						"'").append(",").append(" Credit = ").append("'")
				.append(sqlText(getCredit())).append("'").append(",").append(
						" BalanceKind = ").append("'").append(sqlText(getBalanceKind()))
				.append("'").append(",").append(" Balance = ").append("'")
				.append(sqlText(getBalance())).append("'").append(",").append(
						" ReceiveDate = ").append("'").append(sqlText(getReceiveDate()))
				.append("'").append(",").append(" OperateDate = ").append("'")
				.append(sqlText(getOperateDate())).append("'").append(",").append(
						" OperateCode = ").append("'")
				.append(sqlText(getOperateCode())).append("'").append(",").append(
						" OperateBranch = ").append("'").append(
						sqlText(getOperateBranch())).append("'").append(",").append(
						" CheckFlag = ").append("'").append(sqlText(getCheckFlag()))
				.append("'").append(",").append(" CheckYM = ").append("'")
				.append(sqlText(getCheckYM())).append("'").append(",").append(
						" CheckNum = ").append("'").append(sqlText(getCheckNum()))
				.append("'").append(",").append(" Flag = ").append("'").append(
						sqlText(getFlag())).append("'").append(
						" Where CenterCode = ").append("'").append(
						sqlText(getCenterCode())).append("'").append(
						" And BranchCode = ").append("'")
				.append(sqlText(getBranchCode())).append("'").append(
						" And AccountCode = ").append("'").append(
						sqlText(getAccountCode())).append("'").append(" And SuffixNo = ")
				.append("'").append(sqlText(getSuffixNo())).append("'").append(
						" And ReceFlag = ").append("'").append(sqlText(getReceFlag()))
				.append("'").toString();
		// Runs inside the caller's transaction. Commit and close belong to whoever owns dbpool.
		try {
			dbpool.update(strSQL);
		} catch (Exception e) {
			throw e;
		}
	}

	public void update() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			// Wraps update(dbpool) in its own committed transaction, with rollback and rethrow on
			// failure.
			dbpool.beginTransaction();
			this.update(dbpool);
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
	 * 检查数据库是否存在某行, 存在时读入该行, 返回0, 否则返回100
	 * 
	 * @param CenterCode
	 * @param BranchCode
	 * @param AccountCode
	 * @param SuffixNo
	 * @param ReceFlag
	 * @return int
	 * @throws Exception
	 */
	public int getInfo(DbPool dbpool, String CenterCode, String BranchCode,
			String AccountCode, String SuffixNo, String ReceFlag)
			throws Exception {
		// Returns 0 after copying the matching row into this object. Returns 100 when no row
		// matches, and in that case every field keeps its previous value.
		int ireturn = 0;
		String strSQL = new StringBuffer(" Select * From AccBankCheck").append(
				" Where CenterCode = ").append("'").append(sqlText(CenterCode)).append(
				"'").append(" And BranchCode = ").append("'").append(
				sqlText(BranchCode)).append("'").append(" And AccountCode = ").append(
				"'").append(sqlText(AccountCode)).append("'").append(" And SuffixNo = ")
				.append("'").append(sqlText(SuffixNo)).append("'").append(
						" And ReceFlag = ").append("'").append(sqlText(ReceFlag))
				.append("'").toString();
		ResultSet rs = dbpool.query(strSQL);

		// Only the first row is read. The five keys identify one row in the WHERE clause above.
		if (rs.next()) {
			setCenterCode(rs.getString("centerCode"));
			setBranchCode(rs.getString("branchCode"));
			setAccountCode(rs.getString("accountCode"));
			setYearMonth(rs.getString("yearMonth"));
			// getInt returns 0 for SQL NULL, so a NULL SuffixNo is stored as the string 0, and 7
			// is stored as 7.
			setSuffixNo(new StringBuffer().append(rs.getInt("suffixNo"))
					.toString());
			setCheckType(rs.getString("checkType"));
			setCheckNo(rs.getString("checkNo"));
			setRemark(rs.getString("remark"));
			// getDouble returns 0.0 for SQL NULL, and whole amounts gain a decimal: a debit of 100
			// is stored as 100.0, and 1200.5 as 1200.5.
			setDebit(new StringBuffer().append(rs.getDouble("debit"))
					.toString());
			setCredit(new StringBuffer().append(rs.getDouble("credit"))
					.toString());
			setBalanceKind(rs.getString("balanceKind"));
			setBalance(new StringBuffer().append(rs.getDouble("balance"))
					.toString());
			// java.sql.Date prints as yyyy-mm-dd. A NULL date reaches append as a null object and
			// becomes the text null.
			setReceiveDate(new StringBuffer().append(rs.getDate("receiveDate"))
					.toString());
			setOperateDate(new StringBuffer().append(rs.getDate("operateDate"))
					.toString());
			setOperateCode(rs.getString("operateCode"));
			setOperateBranch(rs.getString("operateBranch"));
			setCheckFlag(rs.getString("checkFlag"));
			setCheckYM(rs.getString("checkYM"));
			// CheckNum gets the same integer handling as SuffixNo, with SQL NULL read as 0.
			setCheckNum(new StringBuffer().append(rs.getInt("checkNum"))
					.toString());
			setReceFlag(rs.getString("receFlag"));
			setFlag(rs.getString("Flag"));

			ireturn = 0;

		} else {
			ireturn = 100;
		}
		// The result set is closed before returning, whether or not a row was found.
		rs.close();

		return ireturn;
	}

	public int getInfo(String centerCode, String branchCode, String accountCode,
			String suffixNo, String receFlag) throws Exception {
		int ireturn = 0;
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		// This is a read, so no transaction is begun. The pool is closed on the normal path, in
		// the catch, and again in finally.
		try {
			ireturn = this.getInfo(dbpool, centerCode, branchCode, accountCode,
					suffixNo, receFlag);
			dbpool.close();
		} catch (Exception e) {
			dbpool.close();
			throw e;

		} finally {
			dbpool.close();
		}

		return ireturn;
	}

	public void open(String sqlClause) {
	}

	public void fetch(int fillCount) {
	}

	public void close() {
	}

	/**
	 * 查询对应表记录条数.
	 */
	public int getCount(DbPool dbpool, String sqlClause) throws Exception {
		int caseCount = 0;
		// sqlClause is appended after WHERE with no quoting, so the caller supplies a complete
		// condition. For example, CenterCode = '01' counts that center's rows.
		String strSQL = new StringBuffer(
				" SELECT COUNT(*) FROM AccBankCheck WHERE ").append(sqlClause)
				.toString();

		ResultSet rs = dbpool.query(strSQL);
		// A COUNT without GROUP BY normally yields one row. If none comes back, 0 is returned.
		if (rs.next()) { // 当有数据时才处理
			caseCount = rs.getInt(1);
			rs.close();
		}
		return caseCount;
	}

	public int getCount(String sqlClause) throws Exception {
		int iv = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			// Opens a pool only for this count and closes it on every path through the try.
			iv = this.getCount(dbpool, sqlClause);
			dbpool.close();

		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}

		return iv;
	}

	/**
	 * 查询对应表最大序号.
	 */
	public int getMaxSuffixNo(DbPool dbpool, String sqlClause) throws Exception {
		int maxSuffixNo = 0;

		// sqlClause is a raw condition appended after WHERE. For example, CenterCode = '01' And
		// AccountCode = '1001' limits the maximum to that account's rows.
		String strSQL = new StringBuffer(
				" Select Max(SuffixNo) from AccBankCheck Where ").append(
				sqlClause).toString();

		ResultSet rs = dbpool.query(strSQL);

		// When nothing matches, MAX still yields one row holding NULL, and getInt turns that into
		// 0. So the method returns 0 both for no matching rows and for a largest SuffixNo of 0.
		if (rs.next()) { // 当有数据时才处理
			maxSuffixNo = rs.getInt(1);
			rs.close();

		}
		return maxSuffixNo;
	}

	public int getMaxSuffixNo(String sqlClause) throws Exception {
		int iv = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			// Runs the maximum query on a pool it opens itself, with no transaction, and closes
			// the pool on every path.
			iv = this.getMaxSuffixNo(dbpool, sqlClause);
			dbpool.close();

		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}

		return iv;
	}

	/**
	 * 根据条件查询对应表多条记录.
	 * 
	 * @return Vector
	 * @throws Exception
	 *             ,SQLException, NamingException
	 */
	public Vector findByConditions(String strSQL) throws Exception,
			SQLException, NamingException {
		Vector v = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// Only SQLException and NamingException are caught explicitly. Any other exception
			// still reaches the finally block, which closes the pool.
			v = this.findByConditions(dbpool, strSQL);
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
	 * 根据条件查询对应表多条记录.
	 * 
	 * @return Vector 携带AccBankCheckSchema对象
	 * @throws SQLException, NamingException
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL)
			throws SQLException, NamingException {
		Vector tv = new Vector();
		AccBankCheckSchema schemaAccBankCheck = null;
		// strSQL runs verbatim. It must return all 21 columns read below by name, or getString,
		// getInt, getDouble or getDate throws SQLException.
		ResultSet rs = dbpool.query(strSQL);

		// Each row becomes a new AccBankCheckSchema in result order, with no match giving an empty
		// Vector. Numbers and dates are turned into strings the same way getInfo does, so NULL
		// numbers become 0 or 0.0 and NULL dates become null text.
		while (rs.next()) {
			// 取出数据
			schemaAccBankCheck = new AccBankCheckSchema();
			schemaAccBankCheck.setCenterCode(rs.getString("centerCode"));
			schemaAccBankCheck.setBranchCode(rs.getString("branchCode"));
			schemaAccBankCheck.setAccountCode(rs.getString("accountCode"));
			schemaAccBankCheck.setYearMonth(rs.getString("yearMonth"));
			schemaAccBankCheck.setSuffixNo(new StringBuffer().append(
					rs.getInt("suffixNo")).toString());
			schemaAccBankCheck.setCheckType(rs.getString("checkType"));
			schemaAccBankCheck.setCheckNo(rs.getString("checkNo"));
			schemaAccBankCheck.setRemark(rs.getString("remark"));
			schemaAccBankCheck.setDebit(new StringBuffer().append(
					rs.getDouble("debit")).toString());
			schemaAccBankCheck.setCredit(new StringBuffer().append(
					rs.getDouble("credit")).toString());
			schemaAccBankCheck.setBalanceKind(rs.getString("balanceKind"));
			schemaAccBankCheck.setBalance(new StringBuffer().append(
					rs.getDouble("balance")).toString());
			schemaAccBankCheck.setReceiveDate(new StringBuffer().append(
					rs.getDate("receiveDate")).toString());
			schemaAccBankCheck.setOperateDate(new StringBuffer().append(
					rs.getDate("operateDate")).toString());
			schemaAccBankCheck.setOperateCode(rs.getString("operateCode"));
			schemaAccBankCheck
					.setOperateBranch(rs.getString("operateBranch"));
			schemaAccBankCheck.setCheckFlag(rs.getString("checkFlag"));
			schemaAccBankCheck.setCheckYM(rs.getString("checkYM"));
			schemaAccBankCheck.setCheckNum(new StringBuffer().append(
					rs.getInt("checkNum")).toString());
			schemaAccBankCheck.setReceFlag(rs.getString("receFlag"));
			schemaAccBankCheck.setFlag(rs.getString("Flag"));

			tv.add(schemaAccBankCheck);
		}
		rs.close();

		return tv;
	}

	private static String sqlText(String value) {
		// Doubles each single quote so the value fits inside a quoted SQL literal: O'Hara becomes
		// O''Hara. A null input returns null.
		return value == null ? null : value.replace("'", "''");
	}

	public static void main(String[] args) {

	}

}
