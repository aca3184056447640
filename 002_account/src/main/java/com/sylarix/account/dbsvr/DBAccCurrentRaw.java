/*
 * Moves rows of the AccCurrentRaw table to and from the schema fields this class inherits, using
 * DbPool for all database work. Each operation comes in two forms. One takes a caller's DbPool and
 * leaves the transaction and the connection to the caller. The other opens its own pool on the
 * data source named by the DDCCDATASOURCE property, runs the first form (writes inside a
 * transaction that is committed or rolled back), and closes the pool. Delete, update and getInfo
 * find a row by the same nine key columns: CurrType, CenterCode, BranchCode, AccBookType,
 * AccBookCode, ReceiptType, ReceiptNo, CurrCodeType and CurrentCode.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccCurrentRawSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

/**
 * Adds persistence to the record: the inherited getters supply values for writes, and the
 * inherited setters take the values of a row that is read.
 */
public class DBAccCurrentRaw extends AccCurrentRawSchema
{

	public DBAccCurrentRaw()
	{
	}

	public void open(String strSQL)
	{

	}

	// @Method
	public void fetch(int intFetchCount)
	{

	}

	// @Method
	public void close()
	{

	}

	// @Method
	public void insert(DbPool dbpool) throws Exception
	{
		// The column list and the placeholder list must stay the same length and in the same
		// order, 38 each, because the setters below bind by position; adding a column means adding
		// a name, a question mark and a setter call at the same position.
		String strSQL = " Insert Into AccCurrentRaw("
						+ " CurrType, "
						+ " GenWay, "
						+ " CenterCode, "
						+ " BranchCode, "
						+ " AccBookType, "
						+ " AccBookCode, "
						+ " ItemCode, "
						+ " DirectionIdx, "
						+ " ReceiptType, "
						+ " ReceiptNo, "
						+ " CurrCodeType, "
						+ " CurrentCode, "
						+ " PolicyDate, "
						+ " PolicyType, "
						+ " PolicyNo, "
						+ " ContractType, "
						+ " ContractNo, "
						+ " PayWay, "
						+ " AccountCode, "
						+ " CheckNo, "
						+ " Currency, "
						+ " Money, "
						+ " StartDate, "
						+ " EndDate, "
						+ " Period, "
						+ " OffsetStatus, "
						+ " OffsetBalance, "
						+ " RawOper, "
						+ " RawUnit, "
						+ " OperCode, "
						+ " OperBranch, "
						+ " OperDate, "
						+ " VoucherFlag, "
						+ " VoucherNo, "
						+ " YearMonth, "
						+ " BalanceKind, "
						+ " Remark, "
						+ " Flag) "
						+ " values("
						+ " ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		dbpool.prepareStatement(strSQL);
		// Parameter positions are 1-based, so binding starts at 1 and each call moves to the next
		// placeholder, ending at 38 after Flag.
		int intIndex = 1;
		dbpool.setString(intIndex++, this.getCurrType());
		dbpool.setString(intIndex++, this.getGenWay());
		dbpool.setString(intIndex++, this.getCenterCode());
		dbpool.setString(intIndex++, this.getBranchCode());
		dbpool.setString(intIndex++, this.getAccBookType());
		dbpool.setString(intIndex++, this.getAccBookCode());
		dbpool.setString(intIndex++, this.getItemCode());
		dbpool.setString(intIndex++, this.getDirectionIdx());
		dbpool.setString(intIndex++, this.getReceiptType());
		dbpool.setString(intIndex++, this.getReceiptNo());
		dbpool.setString(intIndex++, this.getCurrCodeType());
		dbpool.setString(intIndex++, this.getCurrentCode());
		// Date columns go through setDateTime, which is handed the getter's value as the schema
		// holds it.
		dbpool.setDateTime(intIndex++, this.getPolicyDate());
		dbpool.setString(intIndex++, this.getPolicyType());
		dbpool.setString(intIndex++, this.getPolicyNo());
		dbpool.setString(intIndex++, this.getContractType());
		dbpool.setString(intIndex++, this.getContractNo());
		dbpool.setString(intIndex++, this.getPayWay());
		dbpool.setString(intIndex++, this.getAccountCode());
		dbpool.setString(intIndex++, this.getCheckNo());
		dbpool.setString(intIndex++, this.getCurrency());
		// Money and OffsetBalance are bound as doubles and Period as an int; every other non-date
		// column is bound as a string.
		dbpool.setDouble(intIndex++, this.getMoney());
		dbpool.setDateTime(intIndex++, this.getStartDate());
		dbpool.setDateTime(intIndex++, this.getEndDate());
		dbpool.setInt(intIndex++, this.getPeriod());
		dbpool.setString(intIndex++, this.getOffsetStatus());
		dbpool.setDouble(intIndex++, this.getOffsetBalance());
		dbpool.setString(intIndex++, this.getRawOper());
		dbpool.setString(intIndex++, this.getRawUnit());
		dbpool.setString(intIndex++, this.getOperCode());
		dbpool.setString(intIndex++, this.getOperBranch());
		dbpool.setDateTime(intIndex++, this.getOperDate());
		dbpool.setString(intIndex++, this.getVoucherFlag());
		dbpool.setString(intIndex++, this.getVoucherNo());
		dbpool.setString(intIndex++, this.getYearMonth());
		dbpool.setString(intIndex++, this.getBalanceKind());
		dbpool.setString(intIndex++, this.getRemark());
		dbpool.setString(intIndex++, this.getFlag());
		// Runs the insert inside whatever transaction the caller started on this pool; nothing is
		// committed here.
		dbpool.executePreparedUpdate();
		// Closes the statement so the same pool can prepare the next one; the connection itself
		// stays open for the caller.
		dbpool.closePreparedStatement();
	}

	// @Method
	public void insert() throws Exception
	{
		// Each call opens a new pool, so the insert does not join any transaction already open
		// elsewhere.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			// Wraps the single insert in a transaction so it is either committed whole or rolled
			// back on any exception.
			dbpool.beginTransaction();
			this.insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch (Exception e)
		{
			// On failure the insert is undone before the pool is closed and the original exception
			// is thrown again to the caller.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		}
		finally
		{
			// Runs on both paths, so the pool is closed whether the work succeeded or failed.
			dbpool.close();
		}
	}

	// @Method
	public void delete(DbPool dbpool, String strCurrType, String strCenterCode,
					   String strBranchCode, String strAccBookType,
					   String strAccBookCode, String strReceiptType,
					   String strReceiptNo, String strCurrCodeType,
					   String strCurrentCode) throws Exception
	{
		// Matches on all nine key columns, so it deletes exactly the rows that share that full
		// key; if none match, the update changes nothing and no error is raised here.
		String strSQL = " Delete From AccCurrentRaw Where "
						+ " CurrType = ? "
						+ " And CenterCode = ? "
						+ " And BranchCode = ? "
						+ " And AccBookType = ? "
						+ " And AccBookCode = ? "
						+ " And ReceiptType = ? "
						+ " And ReceiptNo = ? "
						+ " And CurrCodeType = ? "
						+ " And CurrentCode = ? ";
		// Key values are bound in the same order as the Where clause, from strCurrType at position
		// 1 to strCurrentCode at position 9.
		dbpool.prepareStatement(strSQL);
		int intIndex = 1;
		dbpool.setString(intIndex++, strCurrType);
		dbpool.setString(intIndex++, strCenterCode);
		dbpool.setString(intIndex++, strBranchCode);
		dbpool.setString(intIndex++, strAccBookType);
		dbpool.setString(intIndex++, strAccBookCode);
		dbpool.setString(intIndex++, strReceiptType);
		dbpool.setString(intIndex++, strReceiptNo);
		dbpool.setString(intIndex++, strCurrCodeType);
		dbpool.setString(intIndex++, strCurrentCode);
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	// @Method
	public void delete(String strCurrType, String strCenterCode,
					   String strBranchCode, String strAccBookType,
					   String strAccBookCode, String strReceiptType,
					   String strReceiptNo, String strCurrCodeType,
					   String strCurrentCode) throws Exception
	{
		// Same open, transaction, commit or rollback, and close sequence as the no-argument
		// insert, applied to the nine-key delete.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			dbpool.beginTransaction();
			this.delete(dbpool, strCurrType, strCenterCode, strBranchCode,
						strAccBookType, strAccBookCode, strReceiptType,
						strReceiptNo, strCurrCodeType, strCurrentCode);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch (Exception e)
		{
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}

	// @Method
	public void update(DbPool dbpool) throws Exception
	{
		// The statement has 47 placeholders: 38 in Set, in the same order as the insert, followed
		// by the 9 key columns in Where.
		String strSQL = " Update AccCurrentRaw Set "
						+ " CurrType = ?, "
						+ " GenWay =?, "
						+ " CenterCode =?, "
						+ " BranchCode =?, "
						+ " AccBookType =?, "
						+ " AccBookCode =?, "
						+ " ItemCode = ?, "
						+ " DirectionIdx = ?, "
						+ " ReceiptType =?, "
						+ " ReceiptNo =?, "
						+ " CurrCodeType = ?, "
						+ " CurrentCode =?, "
						+ " PolicyDate =?, "
						+ " PolicyType =?, "
						+ " PolicyNo = ?, "
						+ " ContractType = ?, "
						+ " ContractNo =?, "
						+ " PayWay =?, "
						+ " AccountCode =?, "
						+ " CheckNo =?, "
						+ " Currency = ?, "
						+ " Money =?, "
						+ " StartDate =?, "
						+ " EndDate =?, "
						+ " Period =?, "
						+ " OffsetStatus = ?, "
						+ " OffsetBalance =?, "
						+ " RawOper =?, "
						+ " RawUnit =?, "
						+ " OperCode = ?, "
						+ " OperBranch =?, "
						+ " OperDate = ?, "
						+ " VoucherFlag =?, "
						+ " VoucherNo =?, "
						+ " YearMonth =?, "
						+ " BalanceKind =?, "
						+ " Remark =?, "
						+ " Flag = ? "
						+ " Where "
						+ " CurrType =? "
						+ " And CenterCode =? "
						+ " And BranchCode =? "
						+ " And AccBookType = ? "
						+ " And AccBookCode = ? "
						+ " And ReceiptType = ? "
						+ " And ReceiptNo =? "
						+ " And CurrCodeType =? "
						+ " And CurrentCode = ? ";
		// Because both the Set and the Where values come from this object, the key columns are
		// written back with the values they are matched on; an update cannot move a row to a
		// different key.
		dbpool.prepareStatement(strSQL);
		int intIndex = 1;
		// Positions 1 to 38 bind the new column values in the order of the Set list.
		dbpool.setString(intIndex++, this.getCurrType());
		dbpool.setString(intIndex++, this.getGenWay());
		dbpool.setString(intIndex++, this.getCenterCode());
		dbpool.setString(intIndex++, this.getBranchCode());
		dbpool.setString(intIndex++, this.getAccBookType());
		dbpool.setString(intIndex++, this.getAccBookCode());
		dbpool.setString(intIndex++, this.getItemCode());
		dbpool.setString(intIndex++, this.getDirectionIdx());
		dbpool.setString(intIndex++, this.getReceiptType());
		dbpool.setString(intIndex++, this.getReceiptNo());
		dbpool.setString(intIndex++, this.getCurrCodeType());
		dbpool.setString(intIndex++, this.getCurrentCode());
		dbpool.setDateTime(intIndex++, this.getPolicyDate());
		dbpool.setString(intIndex++, this.getPolicyType());
		dbpool.setString(intIndex++, this.getPolicyNo());
		dbpool.setString(intIndex++, this.getContractType());
		dbpool.setString(intIndex++, this.getContractNo());
		dbpool.setString(intIndex++, this.getPayWay());
		dbpool.setString(intIndex++, this.getAccountCode());
		dbpool.setString(intIndex++, this.getCheckNo());
		dbpool.setString(intIndex++, this.getCurrency());
		dbpool.setDouble(intIndex++, this.getMoney());
		dbpool.setDateTime(intIndex++, this.getStartDate());
		dbpool.setDateTime(intIndex++, this.getEndDate());
		dbpool.setInt(intIndex++, this.getPeriod());
		dbpool.setString(intIndex++, this.getOffsetStatus());
		dbpool.setDouble(intIndex++, this.getOffsetBalance());
		dbpool.setString(intIndex++, this.getRawOper());
		dbpool.setString(intIndex++, this.getRawUnit());
		dbpool.setString(intIndex++, this.getOperCode());
		dbpool.setString(intIndex++, this.getOperBranch());
		dbpool.setDateTime(intIndex++, this.getOperDate());
		dbpool.setString(intIndex++, this.getVoucherFlag());
		dbpool.setString(intIndex++, this.getVoucherNo());
		dbpool.setString(intIndex++, this.getYearMonth());
		dbpool.setString(intIndex++, this.getBalanceKind());
		dbpool.setString(intIndex++, this.getRemark());
		dbpool.setString(intIndex++, this.getFlag());
		// Positions 39 to 47 bind the key for the Where clause, read again from this object's own
		// fields.
		dbpool.setString(intIndex++, this.getCurrType());
		dbpool.setString(intIndex++, this.getCenterCode());
		dbpool.setString(intIndex++, this.getBranchCode());
		dbpool.setString(intIndex++, this.getAccBookType());
		dbpool.setString(intIndex++, this.getAccBookCode());
		dbpool.setString(intIndex++, this.getReceiptType());
		dbpool.setString(intIndex++, this.getReceiptNo());
		dbpool.setString(intIndex++, this.getCurrCodeType());
		dbpool.setString(intIndex++, this.getCurrentCode());
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	// @Method
	public void update() throws Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			dbpool.beginTransaction();
			this.update(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch (Exception e)
		{
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}

	// @Method
	public int getInfo(DbPool dbpool, String strCurrType, String strCenterCode,
					   String strBranchCode, String strAccBookType,
					   String strAccBookCode, String strReceiptType,
					   String strReceiptNo, String strCurrCodeType,
					   String strCurrentCode) throws Exception
	{
		// Return code: 0 means a row was found and copied into this object, and 100 means no row
		// matched.
		int intResult = 0;
		String strSQL = " Select * From AccCurrentRaw Where "
						+ " CurrType = ? "
						+ " And CenterCode = ? "
						+ " And BranchCode =? "
						+ " And AccBookType = ? "
						+ " And AccBookCode = ? "
						+ " And ReceiptType = ? "
						+ " And ReceiptNo = ? "
						+ " And CurrCodeType = ? "
						+ " And CurrentCode = ? ";
		dbpool.prepareStatement(strSQL);
		int intIndex = 1;
		dbpool.setString(intIndex++, strCurrType);
		dbpool.setString(intIndex++, strCenterCode);
		dbpool.setString(intIndex++, strBranchCode);
		dbpool.setString(intIndex++, strAccBookType);
		dbpool.setString(intIndex++, strAccBookCode);
		dbpool.setString(intIndex++, strReceiptType);
		dbpool.setString(intIndex++, strReceiptNo);
		dbpool.setString(intIndex++, strCurrCodeType);
		dbpool.setString(intIndex++, strCurrentCode);
		// Runs the keyed select; at most one row is expected, since the full key is given.
		ResultSet rs = dbpool.executePreparedQuery();
		// Only the first row is read, and any further rows are ignored.
		if (rs.next())
		{
			// Columns are read by name, so the column order of the select list does not matter
			// here.
			this.setCurrType(rs.getString("currType"));
			this.setGenWay(rs.getString("genWay"));
			this.setCenterCode(rs.getString("centerCode"));
			this.setBranchCode(rs.getString("branchCode"));
			this.setAccBookType(rs.getString("accBookType"));
			this.setAccBookCode(rs.getString("accBookCode"));
			this.setItemCode(rs.getString("itemCode"));
			this.setDirectionIdx(rs.getString("directionIdx"));
			this.setReceiptType(rs.getString("receiptType"));
			this.setReceiptNo(rs.getString("receiptNo"));
			this.setCurrCodeType(rs.getString("currCodeType"));
			this.setCurrentCode(rs.getString("currentCode"));
			// Dates are read with getDate and turned into text by string concatenation before they
			// reach the setter, which takes a string.
			this.setPolicyDate("" + rs.getDate("policyDate"));
			this.setPolicyType(rs.getString("policyType"));
			this.setPolicyNo(rs.getString("policyNo"));
			this.setContractType(rs.getString("contractType"));
			this.setContractNo(rs.getString("contractNo"));
			this.setPayWay(rs.getString("payWay"));
			this.setAccountCode(rs.getString("accountCode"));
			this.setCheckNo(rs.getString("checkNo"));
			this.setCurrency(rs.getString("currency"));
			// Numeric columns such as money, period and offsetBalance are read as strings and
			// passed to string setters.
			this.setMoney(rs.getString("money"));
			this.setStartDate("" + rs.getDate("startDate"));
			this.setEndDate("" + rs.getDate("endDate"));
			this.setPeriod(rs.getString("period"));
			this.setOffsetStatus(rs.getString("offsetStatus"));
			this.setOffsetBalance(rs.getString("offsetBalance"));
			this.setRawOper(rs.getString("rawOper"));
			this.setRawUnit(rs.getString("rawUnit"));
			this.setOperCode(rs.getString("operCode"));
			this.setOperBranch(rs.getString("operBranch"));
			this.setOperDate("" + rs.getDate("operDate"));
			this.setVoucherFlag(rs.getString("voucherFlag"));
			this.setVoucherNo(rs.getString("voucherNo"));
			this.setYearMonth(rs.getString("yearMonth"));
			this.setBalanceKind(rs.getString("balanceKind"));
			this.setRemark(rs.getString("remark"));
			this.setFlag(rs.getString("flag"));
			intResult = 0;
		}
		else
		{
			// On a miss this object's fields keep their earlier values, so callers must check for
			// 100 before using them.
			intResult = 100;
		}
		// Closes the result set and then the statement, leaving the connection open for the
		// caller.
		rs.close();
		dbpool.closePreparedStatement();
		return intResult;
	}

	// @Method
	public int getInfo(String strCurrType, String strCenterCode,
					   String strBranchCode, String strAccBookType,
					   String strAccBookCode, String strReceiptType,
					   String strReceiptNo, String strCurrCodeType,
					   String strCurrentCode) throws Exception
	{
		// Stays 0 only if the inner getInfo returns normally with 0; any exception is thrown again
		// after the pool is closed.
		int intResult = 0;
		DbPool dbpool = new DbPool();
		// Uses the same data source property as every other self-contained method in this class.
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try
		{
			// Reads need no transaction, so the pool is simply opened, used and closed.
			intResult = this.getInfo(dbpool, strCurrType, strCenterCode,
									 strBranchCode, strAccBookType,
									 strAccBookCode, strReceiptType,
									 strReceiptNo, strCurrCodeType,
									 strCurrentCode);
			dbpool.close();
		}
		catch (Exception e)
		{
			dbpool.close();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
		return intResult;
	}

	public static void main(String[] args)
	{

	}

	// @Method
	public int getCount(DbPool dbpool, String strWhere) throws Exception
	{
		// Returns 0 when the query returns no row.
		int intCount = 0;
		// strWhere is joined to the text as given, so it must be a complete SQL condition without
		// the WHERE keyword; for example, "Flag = '1'" becomes SELECT COUNT(*) FROM AccCurrentRaw
		// WHERE Flag = '1'.
		String strSQL = " SELECT COUNT(*) FROM AccCurrentRaw WHERE " + strWhere;
		ResultSet rs = dbpool.query(strSQL);
		if (rs.next())
		{
			// COUNT(*) returns a single row with a single column, read by position 1.
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}

	// @Method
	public int getCount(String strWhere) throws Exception
	{
		// Opens its own pool on DDCCDATASOURCE, counts, and closes the pool on every path.
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			intCount = this.getCount(dbpool, strWhere);
			dbpool.close();
		}
		catch (Exception e)
		{
			dbpool.close();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
		return intCount;
	}

	// @Method
	public java.util.Vector findByConditions(String strSQL) throws Exception,
			java.sql.SQLException, javax.naming.NamingException
	{
		// strSQL is the whole query text, not only a condition, and it is run as given by the
		// overload that takes a pool.
		java.util.Vector result = new java.util.Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			// Replaces the empty Vector built above with the one filled from the query.
			result = this.findByConditions(dbpool, strSQL);
			dbpool.close();
		}
		catch (java.sql.SQLException sqle)
		{
			// Only SQLException and NamingException are caught here; other exceptions skip these
			// handlers, and the pool is then closed by the finally block.
			dbpool.close();
			throw sqle;
		}
		catch (javax.naming.NamingException ne)
		{
			dbpool.close();
			throw ne;
		}
		finally
		{
			dbpool.close();
		}
		return result;
	}

	// @Method
	public java.util.Vector findByConditions(DbPool dbpool, String strSQL) throws
			java.sql.SQLException, javax.naming.NamingException
	{
		// Starts empty, so a query that returns no rows gives an empty Vector, not null.
		java.util.Vector result = new java.util.Vector();
		AccCurrentRawSchema tSchema = null;

		// The query text comes from the caller, and its result must contain every column read
		// below by name, as a select of all columns on AccCurrentRaw does.
		ResultSet rs = dbpool.query(strSQL);
		while (rs.next())
		{
			// Builds a new plain schema object for each row, not an instance of this class, so the
			// elements carry data but no database methods.
			tSchema = new AccCurrentRawSchema();
			tSchema.setCurrType(rs.getString("currType"));
			tSchema.setGenWay(rs.getString("genWay"));
			tSchema.setCenterCode(rs.getString("centerCode"));
			tSchema.setBranchCode(rs.getString("branchCode"));
			tSchema.setAccBookType(rs.getString("accBookType"));
			tSchema.setAccBookCode(rs.getString("accBookCode"));
			tSchema.setItemCode(rs.getString("itemCode"));
			tSchema.setDirectionIdx(rs.getString("directionIdx"));
			tSchema.setReceiptType(rs.getString("receiptType"));
			tSchema.setReceiptNo(rs.getString("receiptNo"));
			tSchema.setCurrCodeType(rs.getString("currCodeType"));
			tSchema.setCurrentCode(rs.getString("currentCode"));
			// Date columns are turned into text the same way as in getInfo.
			tSchema.setPolicyDate("" + rs.getDate("policyDate"));
			tSchema.setPolicyType(rs.getString("policyType"));
			tSchema.setPolicyNo(rs.getString("policyNo"));
			tSchema.setContractType(rs.getString("contractType"));
			tSchema.setContractNo(rs.getString("contractNo"));
			tSchema.setPayWay(rs.getString("payWay"));
			tSchema.setAccountCode(rs.getString("accountCode"));
			tSchema.setCheckNo(rs.getString("checkNo"));
			tSchema.setCurrency(rs.getString("currency"));
			tSchema.setMoney(rs.getString("money"));
			tSchema.setStartDate("" + rs.getDate("startDate"));
			tSchema.setEndDate("" + rs.getDate("endDate"));
			tSchema.setPeriod(rs.getString("period"));
			tSchema.setOffsetStatus(rs.getString("offsetStatus"));
			tSchema.setOffsetBalance(rs.getString("offsetBalance"));
			tSchema.setRawOper(rs.getString("rawOper"));
			tSchema.setRawUnit(rs.getString("rawUnit"));
			tSchema.setOperCode(rs.getString("operCode"));
			tSchema.setOperBranch(rs.getString("operBranch"));
			tSchema.setOperDate("" + rs.getDate("operDate"));
			tSchema.setVoucherFlag(rs.getString("voucherFlag"));
			tSchema.setVoucherNo(rs.getString("voucherNo"));
			tSchema.setYearMonth(rs.getString("yearMonth"));
			tSchema.setBalanceKind(rs.getString("balanceKind"));
			tSchema.setRemark(rs.getString("remark"));
			tSchema.setFlag(rs.getString("flag"));
			// Rows are added in the order the result set returns them, so any ordering must come
			// from the caller's SQL.
			result.add(tSchema);
		}
		// Only the result set is closed here; the pool and its connection stay with the caller.
		rs.close();
		return result;
	}
}
