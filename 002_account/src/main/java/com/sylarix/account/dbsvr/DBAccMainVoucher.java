/*
 * Maps voucher data between AccMainVoucher rows and the voucher fields inherited from
 * AccMainVoucherSchema; insertHis writes the same fields to AccMainVoucherHis instead. Nearly
 * every operation has two forms. One takes a DbPool, runs its statement on the caller's connection
 * and leaves transactions to the caller. The other reads the DDCCDATASOURCE property, opens its
 * own pool, calls the pool form and closes the pool. Writes and key lookups identify a row by
 * CenterCode, AccBookType, AccBookCode, YearMonth and VoucherNo; single-row reads fill this
 * object, while the find methods build new schema objects from caller-written SQL.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Declares no fields of its own, so all state is the inherited schema data: the write methods read
 * it through getters and getInfo and getInfoForUpdate overwrite it through setters.
 */
public class DBAccMainVoucher extends AccMainVoucherSchema
{
	/**
	 * Inserts this object as a new row on the caller's pool without beginning or committing a
	 * transaction, so the row is kept only once the caller commits. The index i runs from 1 to 24,
	 * so the setter calls must stay in the same order as the column list or values land in the
	 * wrong columns.
	 */
	public void insert(DbPool pool) throws Exception {
		String strSQL =
			" Insert Into AccMainVoucher(" +
			" VoucherType, GenerateWay, CenterCode, BranchCode, AccBookType, AccBookCode, YearMonth, VoucherNo, VoucherDate, AuxNumber, OperatorBranch, OperatorCode, ApproverBranch, ApproverCode, GeneBranch, GeneCode, ApproveDate, GeneDate, VoucherFlag, ErrorReason, treatyno, Flag, splitflag, thirdVoucher) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		pool.prepareStatement(strSQL);
		int i = 1;
		pool.setString(i++, getVoucherType());
		pool.setString(i++, getGenerateWay());
		pool.setString(i++, getCenterCode());
		pool.setString(i++, getBranchCode());
		pool.setString(i++, getAccBookType());
		pool.setString(i++, getAccBookCode());
		pool.setString(i++, getYearMonth());
		pool.setString(i++, getVoucherNo());
		// The three date columns and AuxNumber are bound through the pool's date-time and long
		// setters rather than as text.
		pool.setDateTime(i++, getVoucherDate());
		pool.setLong(i++, getAuxNumber());
		pool.setString(i++, getOperatorBranch());
		pool.setString(i++, getOperatorCode());
		pool.setString(i++, getApproverBranch());
		pool.setString(i++, getApproverCode());
		pool.setString(i++, getGeneBranch());
		pool.setString(i++, getGeneCode());
		pool.setDateTime(i++, getApproveDate());
		pool.setDateTime(i++, getGeneDate());
		pool.setString(i++, getVoucherFlag());
		pool.setString(i++, getErrorReason());
		pool.setString(i++, getTreatyNo());
		pool.setString(i++, getFlag());
		pool.setString(i++, getSplitFlag());
		pool.setString(i++, getThirdVoucher());		
		pool.executePreparedUpdate();
		// Releases the prepared statement but leaves the pool open for the caller's next
		// statement.
		pool.closePreparedStatement();
	}
	
	/**
	 * Writes the same 24 columns, in the same order as insert, to the history table
	 * AccMainVoucherHis. Eight code fields are trimmed first: centre, branch, and the operator,
	 * approver and generator branch and code. Each of these must therefore be non-null, or trim
	 * throws a NullPointerException before anything is written.
	 */
	public void insertHis(DbPool pool) throws Exception {
		String strSQL =
			" Insert Into AccMainVoucherHis(" +
			" VoucherType, GenerateWay, CenterCode, BranchCode, AccBookType, AccBookCode, YearMonth, VoucherNo, VoucherDate, AuxNumber, OperatorBranch, OperatorCode, ApproverBranch, ApproverCode, GeneBranch, GeneCode, ApproveDate, GeneDate, VoucherFlag, errorreason, treatyno, Flag, splitflag, thirdVoucher) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		pool.prepareStatement(strSQL);
		int i = 1;
		pool.setString(i++, getVoucherType());
		pool.setString(i++, getGenerateWay());
		// Trimming means a padded value such as "0100  " is stored here as "0100", while insert
		// would keep the trailing spaces.
		pool.setString(i++, getCenterCode().trim());
		pool.setString(i++, getBranchCode().trim());
		pool.setString(i++, getAccBookType());
		pool.setString(i++, getAccBookCode());
		pool.setString(i++, getYearMonth());
		pool.setString(i++, getVoucherNo());
		pool.setDateTime(i++, getVoucherDate());
		pool.setLong(i++, getAuxNumber());
		pool.setString(i++, getOperatorBranch().trim());
		pool.setString(i++, getOperatorCode().trim());
		pool.setString(i++, getApproverBranch().trim());
		pool.setString(i++, getApproverCode().trim());
		pool.setString(i++, getGeneBranch().trim());
		pool.setString(i++, getGeneCode().trim());
		pool.setDateTime(i++, getApproveDate());
		pool.setDateTime(i++, getGeneDate());
		pool.setString(i++, getVoucherFlag());
		pool.setString(i++, getErrorReason());
		pool.setString(i++, getTreatyNo());
		pool.setString(i++, getFlag());
		pool.setString(i++, getSplitFlag());
		pool.setString(i++, getThirdVoucher());
		pool.executePreparedUpdate();
		pool.closePreparedStatement();
	}
	
	/**
	 * Opens a pool on the configured data source, runs insert(pool) inside one transaction and
	 * commits; if the insert throws, the transaction is rolled back and the same exception is
	 * rethrown.
	 */
	public void insert() throws Exception {
		// The data source name is looked up in the system configuration on every call rather than
		// kept on the object.
		String strConnPool = SysConst.getProperty("DDCCDATASOURCE");
		DbPool pool = new DbPool();
		pool.open(strConnPool);
		try {
			pool.beginTransaction();
			insert(pool);
			pool.commitTransaction();
			pool.close();
		}
		catch (Exception e) {
			// Rolling back discards anything written in this transaction before the exception
			// reaches the caller.
			pool.rollbackTransaction();
			pool.close();
			throw e;
		} finally {
			pool.close();
		}
 }


	/**
	 * Deletes the row whose five key columns equal the arguments, on the caller's pool. This
	 * object's own fields are neither read nor changed, and the method does not check how many
	 * rows were removed.
	 */
	public void delete(DbPool pool, String centerCode, String accBookType, String accBookCode, String yearMonth, String voucherNo) 
	throws Exception { 
		String strSQL =
			" Delete From AccMainVoucher Where CenterCode = ?  And AccBookType = ?  And AccBookCode = ?  And YearMonth = ?  And VoucherNo = ? ";
		pool.prepareStatement(strSQL);
		int i = 1;
		pool.setString(i++, centerCode);
		pool.setString(i++, accBookType);
		pool.setString(i++, accBookCode);
		pool.setString(i++, yearMonth);
		pool.setString(i++, voucherNo);
		pool.executePreparedUpdate();
		pool.closePreparedStatement();
	}

	/**
	 * Runs delete(pool, ...) in its own transaction: commits on success, rolls back and rethrows
	 * on failure.
	 */
	public void delete(String centerCode, String accBookType, String accBookCode, String yearMonth, String voucherNo) 
	throws Exception { 
		String strConnPool = SysConst.getProperty("DDCCDATASOURCE");
		DbPool pool = new DbPool();
		pool.open(strConnPool);
		try {
			pool.beginTransaction();
			delete(pool, centerCode, accBookType, accBookCode, yearMonth, voucherNo);
			pool.commitTransaction();
			pool.close();
		}
		catch (Exception e) {
			pool.rollbackTransaction();
			pool.close();
			throw e;
		} finally {
			pool.close();
		}
	}


	/**
	 * Rewrites all 24 columns of the row whose key equals this object's current key fields.
	 * Placeholders 1 to 24 take the new values, and 25 to 29 repeat the five key values for the
	 * WHERE clause. Both the SET and WHERE key values come from the same getters, so changing a
	 * key field first makes this target the row with the new key, not move the old row.
	 */
	public void update(DbPool pool) throws Exception {
		String strSQL =
			" Update AccMainVoucher Set VoucherType =  ? , GenerateWay = ?, CenterCode =  ?, BranchCode =  ?, " +
			"AccBookType = ?, AccBookCode = ?, YearMonth =?, VoucherNo =?, VoucherDate = ?, " +
			"AuxNumber =?, OperatorBranch = ?, OperatorCode =?, ApproverBranch = ?, ApproverCode =?, " +
			"GeneBranch =  ?, GeneCode = ?, ApproveDate = ?, GeneDate = ?, VoucherFlag = ?, ErrorReason = ?, treatyno = ?, Flag =?,  splitflag =? ,  thirdVoucher =? "+
			" Where CenterCode = ?  And AccBookType = ?  And AccBookCode = ?  And YearMonth =?  And VoucherNo =? ";
		pool.prepareStatement(strSQL);
		int i = 1;
		pool.setString(i++, getVoucherType());
		pool.setString(i++, getGenerateWay());
		pool.setString(i++, getCenterCode());
		pool.setString(i++, getBranchCode());
		pool.setString(i++, getAccBookType());
		pool.setString(i++, getAccBookCode());
		pool.setString(i++, getYearMonth());
		pool.setString(i++, getVoucherNo());
		pool.setDateTime(i++, getVoucherDate());
		pool.setLong(i++, getAuxNumber());
		pool.setString(i++, getOperatorBranch());
		pool.setString(i++, getOperatorCode());
		pool.setString(i++, getApproverBranch());
		pool.setString(i++, getApproverCode());
		pool.setString(i++, getGeneBranch());
		pool.setString(i++, getGeneCode());
		pool.setDateTime(i++, getApproveDate());
		pool.setDateTime(i++, getGeneDate());
		pool.setString(i++, getVoucherFlag());
		pool.setString(i++, getErrorReason());
		pool.setString(i++, getTreatyNo());
		pool.setString(i++, getFlag());
		pool.setString(i++, getSplitFlag());
		pool.setString(i++, getThirdVoucher());			
		// WHERE bindings start at index 25 and must follow the order of the WHERE columns: centre,
		// book type, book code, year-month, voucher number.
		pool.setString(i++, getCenterCode());
		pool.setString(i++, getAccBookType());
		pool.setString(i++, getAccBookCode());
		pool.setString(i++, getYearMonth());
		pool.setString(i++, getVoucherNo());
		pool.executePreparedUpdate();
		pool.closePreparedStatement();
	}

	/**
	 * Changes only approver branch and code, approve date, voucher flag, error reason and treaty
	 * number for the row with this object's key. Six SET placeholders plus five key placeholders
	 * make 11 bindings, and every other column is left untouched.
	 */
	public void updateStat(DbPool pool) throws Exception {
		String strSQL =
			" Update AccMainVoucher Set" +
			" ApproverBranch = ? , ApproverCode = ? , ApproveDate = ? , VoucherFlag = ? , ErrorReason = ? , treatyno = ? " +
			" Where CenterCode = ?  And AccBookType = ?  And AccBookCode = ?  And YearMonth =?  And VoucherNo = ? ";
		pool.prepareStatement(strSQL);
		int i = 1;
		pool.setString(i++, getApproverBranch());
		pool.setString(i++, getApproverCode());
		pool.setDateTime(i++, getApproveDate());
		pool.setString(i++, getVoucherFlag());
		pool.setString(i++, getErrorReason());
		pool.setString(i++, getTreatyNo());
		pool.setString(i++, getCenterCode());
		pool.setString(i++, getAccBookType());
		pool.setString(i++, getAccBookCode());
		pool.setString(i++, getYearMonth());
		pool.setString(i++, getVoucherNo());
		pool.executePreparedUpdate();
		pool.closePreparedStatement();
	}

	/**
	 * Sets four columns, leaving ErrorReason and treatyno as they are in the database, with the
	 * same five-column key match as updateStat.
	 */
	public void updateStat1(DbPool pool) throws Exception {
		String strSQL =
			" Update AccMainVoucher Set" +
			" ApproverBranch = ? , ApproverCode = ? , ApproveDate = ? , VoucherFlag = ?  " +
			" Where CenterCode = ?  And AccBookType = ?  And AccBookCode = ?  And YearMonth = ?  And VoucherNo = ? ";
		pool.prepareStatement(strSQL);
		int i = 1;
		pool.setString(i++, getApproverBranch());
		pool.setString(i++, getApproverCode());
		pool.setDateTime(i++, getApproveDate());
		// VoucherFlag is written as the literal "1" whatever getVoucherFlag holds, so the flag
		// cannot be chosen through this method.
		pool.setString(i++, "1");
		pool.setString(i++, getCenterCode());
		pool.setString(i++, getAccBookType());
		pool.setString(i++, getAccBookCode());
		pool.setString(i++, getYearMonth());
		pool.setString(i++, getVoucherNo());
		pool.executePreparedUpdate();
		pool.closePreparedStatement();
	}
	
	/**
	 * Runs update(pool) in its own transaction, with the same commit, rollback and rethrow
	 * handling as insert().
	 */
	public void update() throws Exception {
		String strConnPool = SysConst.getProperty("DDCCDATASOURCE");
		DbPool pool = new DbPool();
		pool.open(strConnPool);
		try {
			pool.beginTransaction();
			update(pool);
			pool.commitTransaction();
			pool.close();
		}
		catch (Exception e) {
			pool.rollbackTransaction();
			pool.close();
			throw e;
		} finally {
			pool.close();
		}
 }

	/**
	 * Loads the keyed row into this object and locks it with SELECT ... FOR UPDATE, so other
	 * transactions that try to lock or change it wait until the caller's transaction ends. It
	 * therefore needs an open transaction on the pool. Returns 0 when the row was loaded, and 100
	 * when no row matched.
	 */
	public int getInfoForUpdate(DbPool pool, String centerCode, String accBookType, String accBookCode, String yearMonth, String voucherNo) 
	throws Exception {
		int iReturnCode = 0;

		String strSQL =
			" Select * From AccMainVoucher Where CenterCode = ?" +
			" And AccBookType = ?" +
			" And AccBookCode = ?" +
			" And YearMonth = ?" +
			" And VoucherNo = ?" +
			" For Update" ;
		pool.prepareStatement(strSQL);
		int i = 1;
		pool.setString(i++, centerCode);
		pool.setString(i++, accBookType);
		pool.setString(i++, accBookCode);
		pool.setString(i++, yearMonth);
		pool.setString(i++, voucherNo);
		ResultSet rs = pool.executePreparedQuery();
		// With all five key columns bound, only the first matching row is read even if the query
		// returned more.
		if(rs.next())
		{
			setVoucherType(rs.getString("voucherType"));
			setGenerateWay(rs.getString("generateWay"));
			setCenterCode(rs.getString("centerCode"));
			setBranchCode(rs.getString("branchCode"));
			setAccBookType(rs.getString("accBookType"));
			setAccBookCode(rs.getString("accBookCode"));
			setYearMonth(rs.getString("yearMonth"));
			// Concatenating with "" turns an SQL NULL into the text "null" rather than an empty or
			// null value; a present date becomes the java.sql.Date text form yyyy-mm-dd.
			setVoucherNo("" + rs.getString("voucherNo"));
			setVoucherDate("" + rs.getDate("voucherDate"));
			// getInt returns 0 for a NULL auxNumber, so a missing value is loaded as "0" and
			// cannot be told apart from a real zero.
			setAuxNumber("" + rs.getInt("auxNumber"));
			setOperatorBranch(rs.getString("operatorBranch"));
			setOperatorCode(rs.getString("operatorCode"));
			setApproverBranch(rs.getString("approverBranch"));
			setApproverCode(rs.getString("approverCode"));
			setGeneBranch(rs.getString("geneBranch"));
			setGeneCode(rs.getString("geneCode"));
			setApproveDate("" + rs.getDate("approveDate"));
			setGeneDate("" + rs.getDate("geneDate"));
			setVoucherFlag(rs.getString("voucherFlag"));
			setErrorReason(rs.getString("errorReason"));
			setTreatyNo(rs.getString("treatyno"));
			setFlag(rs.getString("flag"));
			setSplitFlag(rs.getString("splitflag"));
			setThirdVoucher(rs.getString("thirdVoucher"));

			iReturnCode = 0;
		}
		else
		{
			// No setter ran on this path, so every field keeps the value it had before the call.
			iReturnCode = 100 ;
		}

		rs.close();
		pool.closePreparedStatement();
		return iReturnCode;
	}

	/**
	 * 根据主键选择
	 * @return 0 表示找到记录，100 表示未找到
	 */
	public int getInfo(DbPool pool, String centerCode, String accBookType, String accBookCode, String yearMonth, String voucherNo) 
	throws Exception {
		int iReturnCode = 0;

		// Uses the same key match, field mapping and 0 or 100 result as getInfoForUpdate, but
		// without FOR UPDATE, so no row lock is taken and no transaction is needed.
		String strSQL =
			" Select * From AccMainVoucher Where CenterCode = ? " +
			" And AccBookType = ?  And AccBookCode = ?  And YearMonth = ?  And VoucherNo = ? ";
			pool.prepareStatement(strSQL);
			int i = 1;
			pool.setString(i++, centerCode);
			pool.setString(i++, accBookType);
			pool.setString(i++, accBookCode);
			pool.setString(i++, yearMonth);
			pool.setString(i++, voucherNo);
		ResultSet rs = pool.executePreparedQuery();
		if(rs.next())
		{
			setVoucherType(rs.getString("voucherType"));
			setGenerateWay(rs.getString("generateWay"));
			setCenterCode(rs.getString("centerCode"));
			setBranchCode(rs.getString("branchCode"));
			setAccBookType(rs.getString("accBookType"));
			setAccBookCode(rs.getString("accBookCode"));
			setYearMonth(rs.getString("yearMonth"));
			setVoucherNo("" + rs.getString("voucherNo"));
			// Dates are read with getDate, so any time-of-day part stored in the column does not
			// reach the schema field.
			setVoucherDate("" + rs.getDate("voucherDate"));
			setAuxNumber("" + rs.getInt("auxNumber"));
			setOperatorBranch(rs.getString("operatorBranch"));
			setOperatorCode(rs.getString("operatorCode"));
			setApproverBranch(rs.getString("approverBranch"));
			setApproverCode(rs.getString("approverCode"));
			setGeneBranch(rs.getString("geneBranch"));
			setGeneCode(rs.getString("geneCode"));
			setApproveDate("" + rs.getDate("approveDate"));
			setGeneDate("" + rs.getDate("geneDate"));
			setVoucherFlag(rs.getString("voucherFlag"));
			setErrorReason(rs.getString("errorReason"));
			setTreatyNo(rs.getString("treatyno"));
			setFlag(rs.getString("flag"));
			setSplitFlag(rs.getString("splitflag"));
			setThirdVoucher(rs.getString("thirdVoucher"));
			iReturnCode = 0;
		}
		else
		{
			iReturnCode = 100 ;
		}
		rs.close();
                pool.closePreparedStatement();
		return iReturnCode;
	}


	/**
	 * Opens its own pool and runs getInfo(pool, ...) without starting a transaction. The pool is
	 * closed whether the lookup succeeds or throws, and the 0 or 100 code is passed back
	 * unchanged.
	 */
	public int getInfo(String centerCode, String accBookType, String accBookCode, String yearMonth, String voucherNo) throws Exception 
	{
		int iReturnCode = 0;

                DbPool pool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		pool.open(strDataSource);
		try 
	        {
			iReturnCode = getInfo(pool, centerCode, accBookType, accBookCode, yearMonth, voucherNo) ;
			pool.close();
	        } 
		catch (Exception exception) {
			pool.close();
			throw exception;
	        } finally {
			pool.close();
		}
		return iReturnCode;
	}

	/**
	 * Empty body: open, fetch and close on this class do nothing and touch no DbPool.
	 */
	public void open(String strSql)
	{
	}

	public void fetch (int iRowNum)
	{
	}

	public void close()
	{
	}

	/**
	 * Counts AccMainVoucher rows matching strWhere, which is appended verbatim after WHERE. It
	 * must therefore be a complete, non-empty SQL condition with its own quoting, for example
	 * CenterCode = '01'. Returns 0 when the query yields no row.
	 */
	public int getCount(DbPool pool, String strWhere) throws Exception {
		int iReturnCount = 0;
		String strSQL =	" SELECT COUNT(*) FROM AccMainVoucher WHERE " + strWhere;
		ResultSet rs = pool.query(strSQL);
		if (rs.next()) {
			iReturnCount = rs.getInt(1);
			rs.close();
		}
		return iReturnCount;
	 }
	
	/**
	 * Opens its own pool for getCount(pool, strWhere) and closes it on both success and failure.
	 */
	public int getCount(String strWhere) throws Exception {
		int iReturnCount = 0;
		DbPool pool = new DbPool();
		pool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			iReturnCount = getCount(pool, strWhere);
			pool.close();
		}
		catch (Exception e) {
			pool.close();
			throw e;
		} finally {
			pool.close();
		}
		return iReturnCount;
	}
	/**
	 * Runs a complete caller-written query and returns the first column of its first row as an
	 * int, so that column should hold a count or other integer. No row gives 0, and so does a NULL
	 * value through getInt.
	 */
	public int findCountByConditions(DbPool pool, String strSQL) throws Exception {
		int iReturnCount = 0;
		ResultSet rs = pool.query(strSQL);
		if (rs.next()) {
			iReturnCount = rs.getInt(1);
			rs.close();
		}
		return iReturnCount;
	 }

	/**
	 * Opens its own pool for findCountByConditions(pool, iStrSQL) and closes it whether the query
	 * succeeds or throws.
	 */
	public int findCountByConditions(String iStrSQL) throws Exception {
		int iReturnCount = 0;

		DbPool pool = new DbPool();
		pool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
     iReturnCount = findCountByConditions(pool, iStrSQL);
			pool.close();
		}
		catch (Exception e) {
			pool.close();
			throw e;
		} finally {
		 pool.close();
		}

		return iReturnCount;
  }
	/**
	 * Opens its own pool for findByConditions(pool, iStrSQL). SQLException and NamingException are
	 * rethrown after closing, and any other exception still passes through the finally block that
	 * closes the pool.
	 */
	public Vector findByConditions(String iStrSQL) throws Exception, SQLException, NamingException {
		Vector v = new Vector();

		DbPool pool = new DbPool();
		pool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
     v = findByConditions(pool, iStrSQL);
			pool.close();
		}
		catch (SQLException e) {
			pool.close();
			throw e;
		} catch (NamingException e) {
			pool.close();
			throw e;
		} finally {
			pool.close();
		}

		return v;
  }

	/**
	 * Runs a caller-written query and turns each row into a new AccMainVoucherSchema, not a
	 * DBAccMainVoucher, so results carry data without these database methods. The query must
	 * return all 24 voucher columns under these names, since each is read by column label. No rows
	 * gives an empty Vector.
	 */
	public Vector findByConditions(DbPool pool, String iStrSQL) throws SQLException, NamingException {
		Vector v = new Vector();
		AccMainVoucherSchema mSchema = null;
		ResultSet rs = pool.query(iStrSQL);
		while (rs.next()) {
			// A new object per row keeps the elements independent; reusing one object would make
			// every element show the last row's values.
			mSchema = new AccMainVoucherSchema();
			mSchema.setVoucherType(rs.getString("voucherType"));
			mSchema.setGenerateWay(rs.getString("generateWay"));
			mSchema.setCenterCode(rs.getString("centerCode"));
			mSchema.setBranchCode(rs.getString("branchCode"));
			mSchema.setAccBookType(rs.getString("accBookType"));
			mSchema.setAccBookCode(rs.getString("accBookCode"));
			mSchema.setYearMonth(rs.getString("yearMonth"));
			mSchema.setVoucherNo("" + rs.getString("voucherNo"));
			mSchema.setVoucherDate("" + rs.getDate("voucherDate"));
			mSchema.setAuxNumber("" + rs.getInt("auxNumber"));
			mSchema.setOperatorBranch(rs.getString("operatorBranch"));
			mSchema.setOperatorCode(rs.getString("operatorCode"));
			mSchema.setApproverBranch(rs.getString("approverBranch"));
			mSchema.setApproverCode(rs.getString("approverCode"));
			mSchema.setGeneBranch(rs.getString("geneBranch"));
			mSchema.setGeneCode(rs.getString("geneCode"));
			mSchema.setApproveDate("" + rs.getDate("approveDate"));
			mSchema.setGeneDate("" + rs.getDate("geneDate"));
			mSchema.setVoucherFlag(rs.getString("voucherFlag"));
			mSchema.setErrorReason(rs.getString("errorReason"));
			mSchema.setTreatyNo(rs.getString("treatyno"));
			mSchema.setFlag(rs.getString("flag"));
			mSchema.setSplitFlag(rs.getString("splitflag"));					
			mSchema.setThirdVoucher(rs.getString("thirdVoucher"));
			
			v.addElement(mSchema);
		}
		rs.close();
		return v;
	}
	
	/**
	 * Opens its own pool for findCenterSizeByConditions(pool, iStrSQL), closing it on success and
	 * on every exception.
	 */
	public Vector findCenterSizeByConditions(String iStrSQL) throws Exception, SQLException, NamingException {
		Vector v = new Vector();

		DbPool pool = new DbPool();
		pool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
     v = findCenterSizeByConditions(pool, iStrSQL);
			pool.close();
		}
		catch (SQLException e) {
			pool.close();
			throw e;
		} catch (NamingException e) {
			pool.close();
			throw e;
		} finally {
			pool.close();
		}

		return v;
  }
	
	/**
	 * The query needs only the five key columns, and those are the only fields set; every other
	 * field of each returned schema keeps its default value.
	 */
	public Vector findCenterSizeByConditions(DbPool pool, String iStrSQL) throws SQLException, NamingException {
		Vector v = new Vector();
		AccMainVoucherSchema mSchema = null;
		ResultSet rs = pool.query(iStrSQL);
		while (rs.next()) {
			mSchema = new AccMainVoucherSchema();
			mSchema.setCenterCode(rs.getString("centerCode"));
			mSchema.setAccBookType(rs.getString("accBookType"));
			mSchema.setAccBookCode(rs.getString("accBookCode"));
			mSchema.setYearMonth(rs.getString("yearMonth"));
			mSchema.setVoucherNo("" + rs.getString("voucherNo"));
			v.addElement(mSchema);
		}
		rs.close();
		return v;
	}

	/**
	 * Opens its own pool for findBranchSizeByConditions(pool, iStrSQL), closing it on success and
	 * on every exception.
	 */
	public Vector findBranchSizeByConditions(String iStrSQL) throws Exception, SQLException, NamingException {
		Vector v = new Vector();

		DbPool pool = new DbPool();
		pool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
     v = findBranchSizeByConditions(pool, iStrSQL);
			pool.close();
		}
		catch (SQLException e) {
			pool.close();
			throw e;
		} catch (NamingException e) {
			pool.close();
			throw e;
		} finally {
			pool.close();
		}

		return v;
  }

	/**
	 * Same mapping as findCenterSizeByConditions with branchCode added, so the query must also
	 * select that column.
	 */
	public Vector findBranchSizeByConditions(DbPool pool, String iStrSQL) throws SQLException, NamingException {
		Vector v = new Vector();
		AccMainVoucherSchema mSchema = null;
		ResultSet rs = pool.query(iStrSQL);
		while (rs.next()) {
			mSchema = new AccMainVoucherSchema();
			mSchema.setCenterCode(rs.getString("centerCode"));
			mSchema.setBranchCode(rs.getString("branchCode"));
			mSchema.setAccBookType(rs.getString("accBookType"));
			mSchema.setAccBookCode(rs.getString("accBookCode"));
			mSchema.setYearMonth(rs.getString("yearMonth"));		
			mSchema.setVoucherNo("" + rs.getString("voucherNo"));
			v.addElement(mSchema);
		}
		rs.close();
		
		return v;
	}
	

	/**
	 * Opens its own pool for findCAuxNumberByConditions(pool, iStrSQL), closing it on success and
	 * on every exception.
	 */
	public Vector findCAuxNumberByConditions(String iStrSQL) throws Exception, SQLException, NamingException {
		Vector v = new Vector();

		DbPool pool = new DbPool();
		pool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
     v = findCAuxNumberByConditions(pool, iStrSQL);
			pool.close();
		}
		catch (SQLException e) {
			pool.close();
			throw e;
		} catch (NamingException e) {
			pool.close();
			throw e;
		} finally {
			pool.close();
		}

		return v;
  }

	/**
	 * Reads centre code, book type, book code, year-month and auxNumber but no voucher number, so
	 * each element pairs an account book and period with an auxNumber; a NULL auxNumber becomes
	 * "0".
	 */
	public Vector findCAuxNumberByConditions(DbPool pool, String iStrSQL) throws SQLException, NamingException {
		Vector v = new Vector();
		AccMainVoucherSchema mSchema = null;
		ResultSet rs = pool.query(iStrSQL);
		while (rs.next()) {
			mSchema = new AccMainVoucherSchema();
			mSchema.setCenterCode(rs.getString("centerCode"));
			mSchema.setAccBookType(rs.getString("accBookType"));
			mSchema.setAccBookCode(rs.getString("accBookCode"));			
			mSchema.setYearMonth(rs.getString("yearMonth"));
			mSchema.setAuxNumber("" + rs.getInt("auxNumber"));			
			v.addElement(mSchema);
		}
		rs.close();
		return v;
	}
	
	/**
	 * Opens its own pool for findBAuxNumberByConditions(pool, iStrSQL), closing it on success and
	 * on every exception.
	 */
	public Vector findBAuxNumberByConditions(String iStrSQL) throws Exception, SQLException, NamingException {
		Vector v = new Vector();

		DbPool pool = new DbPool();
		pool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
     v = findBAuxNumberByConditions(pool, iStrSQL);
			pool.close();
		}
		catch (SQLException e) {
			pool.close();
			throw e;
		} catch (NamingException e) {
			pool.close();
			throw e;
		} finally {
			pool.close();
		}

		return v;
  }

	/**
	 * Same mapping as findCAuxNumberByConditions with branchCode added, so the query must select
	 * that column too.
	 */
	public Vector findBAuxNumberByConditions(DbPool pool, String iStrSQL) throws SQLException, NamingException {
		Vector v = new Vector();
		AccMainVoucherSchema mSchema = null;
		ResultSet rs = pool.query(iStrSQL);
		while (rs.next()) {
			mSchema = new AccMainVoucherSchema();
			mSchema.setCenterCode(rs.getString("centerCode"));
			mSchema.setBranchCode(rs.getString("branchCode"));
			mSchema.setAccBookType(rs.getString("accBookType"));
			mSchema.setAccBookCode(rs.getString("accBookCode"));	
			mSchema.setYearMonth(rs.getString("yearMonth"));
			mSchema.setAuxNumber("" + rs.getInt("auxNumber"));				
			v.addElement(mSchema);
		}
		rs.close();
		return v;
	}		
	
	/**
	 * 执行查询语句，返回结果第一行第一列的值；无结果或为空时返回空串
	 * @param iStrSQL
	 * @return
	 */
	public String getVoucherNo(String iStrSQL) throws Exception {
		// Runs on a pool it opens itself, with no transaction; the first column is read as text
		// whatever its SQL type, and rows after the first are ignored.
		String voucherNo = "";
		DbPool pool = new DbPool();
		pool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			ResultSet rs = pool.query(iStrSQL);
			if (rs.next()) {
				voucherNo = rs.getString(1);
				rs.close();
			}
			// Turns a NULL first column into the empty string, so callers get "" both when no row
			// came back and when the value was NULL.
			if(voucherNo == null) voucherNo = "";
		} catch (Exception e) {
			pool.close();
			throw e;
		} finally {
			pool.close();
		}
		return voucherNo;
	}
	
	/**
	 * Empty entry point: running the class does nothing.
	 */
	public static void main(String[] args) {
	}

}
