/*
 * Reads and writes rows of the AccMainVoucher table (and, for inserts only, AccMainVoucherHis) by
 * building SQL text from the inherited schema fields and handing it to a DbPool. Each write or
 * lookup comes in two forms: one that runs on a DbPool the caller already opened, so several calls
 * can share one transaction, and one that opens its own pool on the data source named by the
 * DDCCDATASOURCE property, runs the first form, and closes the pool. Rows are identified by the
 * five columns CenterCode, AccBookType, AccBookCode, YearMonth and VoucherNo. The find methods run
 * caller-written SELECT text and copy chosen columns of each row into new schema objects.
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
 * insert, insertHis, update, updateStat, updateStat1 and the one-row getInfo read or fill this
 * object's own inherited fields. The find methods build fresh AccMainVoucherSchema objects instead
 * and leave this one untouched, so one instance can serve as both a row holder and a query helper.
 */
public class DBAccMainVoucher extends AccMainVoucherSchema
{
	public DBAccMainVoucher ()
	{
	}
	/**
	 * Doubles each single quote so a value fits inside a quoted SQL literal; for example O'Neil
	 * becomes O''Neil. A null stays null, and StringBuffer.append then writes the four letters
	 * null between the quotes rather than an SQL NULL.
	 */
	private static String escapeQuote(String value)
	{
		return value == null ? null : value.replaceAll("'", "''");
	}
	public void insert(DbPool dbpool) throws Exception
	{
		// Lists 21 columns, and the values below must keep exactly this order, since the statement
		// names no column next to its value. Every value is wrapped in single quotes, including
		// AuxNumber and the date columns, so the database receives them all as text literals.
		String strSQL
			= new StringBuffer(" Insert Into AccMainVoucher(")
				.append(" VoucherType,")
				.append(" GenerateWay,")
				.append(" CenterCode,")
				.append(" BranchCode,")
				.append(" AccBookType,")
				.append(" AccBookCode,")
				.append(" YearMonth,")
				.append(" VoucherNo,")
				.append(" VoucherDate,")
				.append(" AuxNumber,")
				.append(" OperatorBranch,")
				.append(" OperatorCode,")
				.append(" ApproverBranch,")
				.append(" ApproverCode,")
				.append(" GeneBranch,")
				.append(" GeneCode,")
				.append(" ApproveDate,")
				.append(" GeneDate,")
				.append(" VoucherFlag,")
				.append(" ErrorReason,")
				.append(" Flag")
				.append(")" )
				.append(" values(")
				.append("'")
				.append(escapeQuote(getVoucherType()))
				.append("'")
				.append(",")
				.append("'")
				.append(escapeQuote(getGenerateWay()))
				.append("'")
				.append(",")
				.append("'")
				.append(escapeQuote(getCenterCode()))
				.append("'")
				.append(",")
				.append("'")
				.append(escapeQuote(getBranchCode()))
				.append("'")
				.append(",")
				.append("'")
				.append(escapeQuote(getAccBookType()))
				.append("'")
				.append(",")
				.append("'")
				.append(escapeQuote(getAccBookCode()))
				.append("'")
				.append(",")
				.append("'")
				.append(escapeQuote(getYearMonth()))
				.append("'")
				.append(",")
                .append("'")
                .append(escapeQuote(getVoucherNo()))
                .append("'")
				.append(",")
				.append("'")
				.append(escapeQuote(getVoucherDate()))
				.append("'")
				.append(",")
				.append("'")
				.append(escapeQuote(getAuxNumber()))
				.append("'")
				.append(",")
				.append("'")
				.append(escapeQuote(getOperatorBranch()))
				.append("'")
				.append(",")
				.append("'")
				.append(escapeQuote(getOperatorCode()))
				.append("'")
				.append(",")
				.append("'")
				.append(escapeQuote(getApproverBranch()))
				.append("'")
				.append(",")
				.append("'")
				.append(escapeQuote(getApproverCode()))
				.append("'")
				.append(",")
				.append("'")
				.append(escapeQuote(getGeneBranch()))
				.append("'")
				.append(",")
				.append("'")
				.append(escapeQuote(getGeneCode()))
				.append("'")
				.append(",")
				.append("'")
				.append(escapeQuote(getApproveDate()))
				.append("'")
				.append(",")
				.append("'")
				.append(escapeQuote(getGeneDate()))
				.append("'")
				.append(",")
				.append("'")
				.append(escapeQuote(getVoucherFlag()))
				.append("'")
				.append(",")
				.append("'")
				.append(escapeQuote(getErrorReason()))
				.append("'")
				.append(",")
				.append("'")
				.append(escapeQuote(getFlag()))
				.append("'")
				.append(")")
				.toString() ;
		// Only runs the statement on the caller's connection; nothing here commits, so the row
		// becomes permanent only when the caller's transaction does.
		dbpool.insert(strSQL);
		return;
	}
	public void insertHis(DbPool dbpool) throws Exception
	{
		// Copies the same voucher layout into the history table but with 20 columns, leaving out
		// ErrorReason. The eight branch and code fields (CenterCode, BranchCode, OperatorBranch,
		// OperatorCode, ApproverBranch, ApproverCode, GeneBranch, GeneCode) are trimmed, so each
		// must be non-null or a NullPointerException is thrown before any SQL reaches the pool.
		String strSQL
			= new StringBuffer(" Insert Into AccMainVoucherHis(")
				.append(" VoucherType,")
				.append(" GenerateWay,")
				.append(" CenterCode,")
				.append(" BranchCode,")
				.append(" AccBookType,")
				.append(" AccBookCode,")
				.append(" YearMonth,")
				.append(" VoucherNo,")
				.append(" VoucherDate,")
				.append(" AuxNumber,")
				.append(" OperatorBranch,")
				.append(" OperatorCode,")
				.append(" ApproverBranch,")
				.append(" ApproverCode,")
				.append(" GeneBranch,")
				.append(" GeneCode,")
				.append(" ApproveDate,")
				.append(" GeneDate,")
				.append(" VoucherFlag,")
				.append(" Flag")
				.append(")" )
				.append(" values(")
				.append("'")
				.append(getVoucherType())
				.append("'")
				.append(",")
				.append("'")
				.append(getGenerateWay())
				.append("'")
				.append(",")
				.append("'")
				.append(getCenterCode().trim())
				.append("'")
				.append(",")
				.append("'")
				.append(getBranchCode().trim())
				.append("'")
				.append(",")
				.append("'")
				.append(getAccBookType())
				.append("'")
				.append(",")
				.append("'")
				.append(getAccBookCode())
				.append("'")
				.append(",")
				.append("'")
				.append(getYearMonth())
				.append("'")
				.append(",")
               .append("'")
               .append(getVoucherNo())
               .append("'")
				.append(",")
				.append("'")
				.append(getVoucherDate())
				.append("'")
				.append(",")
				.append("'")
				.append(getAuxNumber())
				.append("'")
				.append(",")
				.append("'")
				.append(getOperatorBranch().trim())
				.append("'")
				.append(",")
				.append("'")
				.append(getOperatorCode().trim())
				.append("'")
				.append(",")
				.append("'")
				.append(getApproverBranch().trim())
				.append("'")
				.append(",")
				.append("'")
				.append(getApproverCode().trim())
				.append("'")
				.append(",")
				.append("'")
				.append(getGeneBranch().trim())
				.append("'")
				.append(",")
				.append("'")
				.append(getGeneCode().trim())
				.append("'")
				.append(",")
				.append("'")
				.append(getApproveDate())
				.append("'")
				.append(",")
				.append("'")
				.append(getGeneDate())
				.append("'")
				.append(",")
				.append("'")
				.append(getVoucherFlag())
				.append("'")
				.append(",")
				.append("'")
				.append(getFlag())
				.append("'")
				.append(")")
				.toString() ;
		// Like insert, this relies on the caller's pool for the transaction; nothing calls
		// insertHis from this class.
		dbpool.insert(strSQL);
		return;
	}
	/**
	 * Self-contained form of insert: opens a pool, wraps the single insert in its own transaction,
	 * and commits it on success.
	 */
	public void insert() throws Exception
	{
		DbPool dbpool = new DbPool();
		// The data source is looked up by property name on each call, so every self-contained
		// method here connects to whatever DDCCDATASOURCE names at that moment.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			// The transaction must begin before insert runs so that a failure can be undone by the
			// rollback below.
			dbpool.beginTransaction();
			insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch (Exception e)
		{
			// Any exception from the insert or the commit rolls back and is rethrown unchanged, so
			// callers see the original failure.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		}
		finally
		{
			// The finally block closes the pool on every exit path, including errors that are not
			// Exceptions and so skip the catch.
			dbpool.close();
		}
		return;
	}
	/**
	 * Deletes by the full five-column key, each value escaped. The same five conditions appear in
	 * update, updateStat, updateStat1 and getInfo, so a key that getInfo finds is the one these
	 * statements affect.
	 */
	public void delete(
		DbPool dbpool,
		String centerCode,
		String accBookType,
		String accBookCode,
		String yearMonth,
		String voucherNo) throws Exception
	{
		String strSQL
			= new StringBuffer(" Delete From AccMainVoucher")
			.append(" Where")
			.append(" CenterCode = ")
			.append("'")
			.append(escapeQuote(centerCode))
			.append("'")
			.append(" And")
			.append(" AccBookType = ")
			.append("'")
			.append(escapeQuote(accBookType))
			.append("'")
			.append(" And")
			.append(" AccBookCode = ")
			.append("'")
			.append(escapeQuote(accBookCode))
			.append("'")
			.append(" And")
			.append(" YearMonth = ")
			.append("'")
			.append(escapeQuote(yearMonth))
			.append("'")
			.append(" And")
			.append(" VoucherNo = ")
			.append("'")
			.append(escapeQuote(voucherNo))
			.append("'")
			.toString() ;
		dbpool.delete(strSQL);
		return;
	}
	/**
	 * Opens its own pool and runs the keyed delete in a separate transaction, committing on
	 * success and rolling back and rethrowing on failure.
	 */
	public void delete(
		String centerCode,
		String accBookType,
		String accBookCode,
		String yearMonth,
		String voucherNo) throws Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			dbpool.beginTransaction();
			delete(
				dbpool,
				centerCode,
				accBookType,
				accBookCode,
				yearMonth,
				voucherNo);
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
		return;
	}
	/**
	 * Rewrites all 21 columns of the row whose key matches this object's current key fields.
	 * Because the SET clause and the WHERE clause read the same five getters, the key columns are
	 * set to the values they already match, so this method cannot move a voucher to a new key.
	 */
	public void update(DbPool dbpool) throws Exception
	{
		String strSQL
			= new StringBuffer(" Update AccMainVoucher")
			.append(" Set")
			.append(" VoucherType = ")
			.append("'")
			.append(getVoucherType())
			.append("'")
			.append(",")
			.append(" GenerateWay = ")
			.append("'")
			.append(getGenerateWay())
			.append("'")
			.append(",")
			.append(" CenterCode = ")
			.append("'")
			.append(getCenterCode())
			.append("'")
			.append(",")
			.append(" BranchCode = ")
			.append("'")
			.append(getBranchCode())
			.append("'")
			.append(",")
			.append(" AccBookType = ")
			.append("'")
			.append(getAccBookType())
			.append("'")
			.append(",")
			.append(" AccBookCode = ")
			.append("'")
			.append(getAccBookCode())
			.append("'")
			.append(",")
			.append(" YearMonth = ")
			.append("'")
			.append(getYearMonth())
			.append("'")
			.append(",")
			.append(" VoucherNo = ")
			.append("'")
			.append(getVoucherNo())
			.append("'")
			.append(",")
			.append(" VoucherDate = ")
			.append("'")
			.append(getVoucherDate())
			.append("'")
			.append(",")
			.append(" AuxNumber = ")
			.append("'")
			.append(getAuxNumber())
			.append("'")
			.append(",")
			.append(" OperatorBranch = ")
			.append("'")
			.append(getOperatorBranch())
			.append("'")
			.append(",")
			.append(" OperatorCode = ")
			.append("'")
			.append(getOperatorCode())
			.append("'")
			.append(",")
			.append(" ApproverBranch = ")
			.append("'")
			.append(getApproverBranch())
			.append("'")
			.append(",")
			.append(" ApproverCode = ")
			.append("'")
			.append(getApproverCode())
			.append("'")
			.append(",")
			.append(" GeneBranch = ")
			.append("'")
			.append(getGeneBranch())
			.append("'")
			.append(",")
			.append(" GeneCode = ")
			.append("'")
			.append(getGeneCode())
			.append("'")
			.append(",")
			.append(" ApproveDate = ")
			.append("'")
			.append(getApproveDate())
			.append("'")
			.append(",")
			.append(" GeneDate = ")
			.append("'")
			.append(getGeneDate())
			.append("'")
			.append(",")
			.append(" VoucherFlag = ")
			.append("'")
			.append(getVoucherFlag())
			.append("'")
			.append(",")
			.append(" ErrorReason = ")
			.append("'")
			.append(getErrorReason())
			.append("'")
			.append(",")
			.append(" Flag = ")
			.append("'")
			.append(getFlag())
			.append("'")
			.append(" Where")
			.append(" CenterCode = ")
			.append("'")
			.append(getCenterCode())
			.append("'")
			.append(" And")
			.append(" AccBookType = ")
			.append("'")
			.append(getAccBookType())
			.append("'")
			.append(" And")
			.append(" AccBookCode = ")
			.append("'")
			.append(getAccBookCode())
			.append("'")
			.append(" And")
			.append(" YearMonth = ")
			.append("'")
			.append(getYearMonth())
			.append("'")
			.append(" And")
			.append(" VoucherNo = ")
			.append("'")
			.append(getVoucherNo())
			.append("'")
			.toString() ;
		// Runs on the caller's connection without committing; the self-contained update below
		// supplies the transaction.
		dbpool.update(strSQL);
		return;
	}
	
	/**
	 * Changes only the approval state: ApproverBranch, ApproverCode, ApproveDate, VoucherFlag and
	 * ErrorReason. All other columns keep their stored values, so the caller needs only the five
	 * key fields and these five set before calling.
	 */
	public void updateStat(DbPool dbpool) throws Exception
	{
		// Every value, key fields included, goes through escapeQuote before it is placed between
		// quotes.
		String strSQL
			= new StringBuffer(" Update AccMainVoucher")
			.append(" Set")
			.append(" ApproverBranch = ")
			.append("'")
			.append(escapeQuote(getApproverBranch()))
			.append("'")
			.append(",")
			.append(" ApproverCode = ")
			.append("'")
			.append(escapeQuote(getApproverCode()))
			.append("'")
			.append(",")
			.append(" ApproveDate = ")
			.append("'")
			.append(escapeQuote(getApproveDate()))
			.append("'")
			.append(",")
			.append(" VoucherFlag = ")
			.append("'")
			.append(escapeQuote(getVoucherFlag()))
			.append("'")
			.append(",")
			.append(" ErrorReason = ")
			.append("'")
			.append(escapeQuote(getErrorReason()))
			.append("' ")
			.append(" Where")
			.append(" CenterCode = ")
			.append("'")
			.append(escapeQuote(getCenterCode()))
			.append("'")
			.append(" And")
			.append(" AccBookType = ")
			.append("'")
			.append(escapeQuote(getAccBookType()))
			.append("'")
			.append(" And")
			.append(" AccBookCode = ")
			.append("'")
			.append(escapeQuote(getAccBookCode()))
			.append("'")
			.append(" And")
			.append(" YearMonth = ")
			.append("'")
			.append(escapeQuote(getYearMonth()))
			.append("'")
			.append(" And")
			.append(" VoucherNo = ")
			.append("'")
			.append(escapeQuote(getVoucherNo()))
			.append("'")
			.toString() ;
		dbpool.update(strSQL);
		return;
	}
	
	/**
	 * Sets ApproverBranch, ApproverCode and ApproveDate to empty strings and VoucherFlag to the
	 * literal 1, whatever this object holds in those fields; only the five key fields are read
	 * from the object. ErrorReason is left as stored.
	 */
	public void updateStat1(DbPool dbpool) throws Exception
	{
		String strSQL
			= new StringBuffer(" Update AccMainVoucher")
			.append(" Set")
			.append(" ApproverBranch = ")
			.append("'")
			.append("")
			.append("'")
			.append(",")
			.append(" ApproverCode = ")
			.append("'")
			.append("")
			.append("'")
			.append(",")
			.append(" ApproveDate = ")
			.append("'")
			.append("")
			.append("'")
			.append(",")
			.append(" VoucherFlag = ")
			.append("'")
			.append("1")
			.append("' ")
			.append(" Where")
			.append(" CenterCode = ")
			.append("'")
			.append(getCenterCode())
			.append("'")
			.append(" And")
			.append(" AccBookType = ")
			.append("'")
			.append(getAccBookType())
			.append("'")
			.append(" And")
			.append(" AccBookCode = ")
			.append("'")
			.append(getAccBookCode())
			.append("'")
			.append(" And")
			.append(" YearMonth = ")
			.append("'")
			.append(getYearMonth())
			.append("'")
			.append(" And")
			.append(" VoucherNo = ")
			.append("'")
			.append(getVoucherNo())
			.append("'")
			.toString() ;
		dbpool.update(strSQL);
		return;
	}
	
	
	/**
	 * Self-contained form of update with its own transaction; the commit and rollback steps follow
	 * the same order as insert().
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
		return;
	}
	/**
	 * Loads the first row that matches the five-column key into this object's fields and returns
	 * 0, or returns 100 when nothing matches. On 100 the fields keep whatever they held before, so
	 * callers must check the code before reading them.
	 */
	public int getInfo(
		DbPool dbpool,
		String centerCode,
		String accBookType,
		String accBookCode,
		String yearMonth,
		String voucherNo) throws Exception
	{
		int intResult = 0 ;
		String strSQL
			= new StringBuffer(" Select * From AccMainVoucher")
			.append(" Where")
			.append(" CenterCode = ")
			.append("'")
			.append(escapeQuote(centerCode))
			.append("'")
			.append(" And")
			.append(" AccBookType = ")
			.append("'")
			.append(escapeQuote(accBookType))
			.append("'")
			.append(" And")
			.append(" AccBookCode = ")
			.append("'")
			.append(escapeQuote(accBookCode))
			.append("'")
			.append(" And")
			.append(" YearMonth = ")
			.append("'")
			.append(escapeQuote(yearMonth))
			.append("'")
			.append(" And")
			.append(" VoucherNo = ")
			.append("'")
			.append(escapeQuote(voucherNo))
			.append("'")
			.toString() ;
		// The query runs through the caller's pool with no transaction of its own, so it sees
		// whatever that connection can see, including its own uncommitted writes.
		ResultSet resultSet = dbpool.query(strSQL);
		if (resultSet.next())
		{
			setVoucherType (resultSet.getString("voucherType"));
			setGenerateWay (resultSet.getString("generateWay"));
			setCenterCode (resultSet.getString("centerCode"));
			setBranchCode (resultSet.getString("branchCode"));
			setAccBookType (resultSet.getString("accBookType"));
			setAccBookCode (resultSet.getString("accBookCode"));
			setYearMonth (resultSet.getString("yearMonth"));
			// Text comes from StringBuffer.append, so a NULL VoucherNo is stored as the text null
			// instead of a Java null.
			setVoucherNo (new StringBuffer().append(resultSet.getString("voucherNo")).toString());
			// java.sql.Date prints as yyyy-mm-dd; a NULL VoucherDate becomes the text null through
			// StringBuffer.append.
			setVoucherDate (new StringBuffer().append(resultSet.getDate("voucherDate")).toString());
			// getInt returns 0 for an SQL NULL, so a missing AuxNumber is stored as "0" rather
			// than left empty.
			setAuxNumber (new StringBuffer().append(resultSet.getInt("auxNumber")).toString());
			setOperatorBranch (resultSet.getString("operatorBranch"));
			setOperatorCode (resultSet.getString("operatorCode"));
			setApproverBranch (resultSet.getString("approverBranch"));
			setApproverCode (resultSet.getString("approverCode"));
			setGeneBranch (resultSet.getString("geneBranch"));
			setGeneCode (resultSet.getString("geneCode"));
			// A NULL ApproveDate or GeneDate becomes an empty string here, unlike VoucherDate
			// above, which becomes the text null.
			setApproveDate (resultSet.getDate("approveDate") == null ? "" : resultSet.getDate("approveDate").toString());
			setGeneDate (resultSet.getDate("geneDate") == null ? "" : resultSet.getDate("geneDate").toString());
			setVoucherFlag (resultSet.getString("voucherFlag"));
			setErrorReason (resultSet.getString("errorReason"));
			setFlag (resultSet.getString("flag"));
			intResult = 0 ;
		}
		else
		{
			// 100 is the only not-found code this method returns; every failure surfaces as an
			// exception instead.
			intResult = 100 ;
		}
		resultSet.close();
		return intResult;
	}
	/**
	 * Opens its own pool for a single keyed read; no transaction is started because nothing is
	 * written. It returns the 0 or 100 code from the inner getInfo unchanged.
	 */
	public int getInfo(
		String centerCode,
		String accBookType,
		String accBookCode,
		String yearMonth,
		String voucherNo) throws Exception
	{
		int intResult = 0 ;
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE") ;
		dbpool.open(strDataSource);
		try
		{
			intResult = getInfo(
				dbpool,
				centerCode,
				accBookType,
				accBookCode,
				yearMonth,
				voucherNo);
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
	public void open(String strSQL)
	{
		return;
	}
	public void fetch(int index)
	{
		return;
	}
	public void close()
	{
		return;
	}
	/**
	 * Appends strWhere after WHERE as given, so it must be a complete, non-empty condition in SQL
	 * syntax; for example, VoucherFlag = '1' yields SELECT COUNT(*) FROM AccMainVoucher WHERE
	 * VoucherFlag = '1'.
	 */
	public int getCount(
		DbPool dbpool,
		String strWhere)
		throws Exception
	{
		int intCount = 0;
		String strSQL = new StringBuffer(" SELECT COUNT(*) FROM AccMainVoucher WHERE ").append(strWhere).toString() ;
		ResultSet resultSet = dbpool.query(strSQL);
		// COUNT(*) returns one row, so column 1 holds the count; intCount stays 0 only if the
		// result set is empty.
		if ( resultSet.next())
		{
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		return intCount;
	}
	/**
	 * Counts on a pool it opens and closes itself; exceptions are rethrown after the pool is
	 * closed.
	 */
	public int getCount(
		String strWhere)
		throws Exception
	{
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			intCount = getCount (
				dbpool,
				strWhere);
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
  	/**
  	 * Unlike getCount, the caller writes the whole statement, which must return a number in column
  	 * 1 of its first row; any table or join can be counted this way.
  	 */
  	public int findCountByConditions(
		DbPool dbpool,
		String strSQL)
		throws Exception
	{
		int intCount = 0;
		ResultSet resultSet = dbpool.query(strSQL);
		if ( resultSet.next())
		{
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		return intCount;
	}
  	/**
  	 * Self-contained form: opens a pool, runs the caller's counting query, and returns 0 when the
  	 * query returns no rows.
  	 */
  	public int findCountByConditions(
		String strSQL)
		throws Exception
	{
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			intCount = findCountByConditions (
				dbpool,
				strSQL);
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
	/**
	 * Only SQLException and NamingException are caught and rethrown by name; any other exception
	 * still passes through the finally block, so the pool is closed on every path.
	 */
	public Vector findByConditions(
		String strSQL)
		throws Exception, SQLException, NamingException
	{
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			vector = findByConditions (
				dbpool,
				strSQL);
			dbpool.close();
		}
		catch (SQLException sqlException)
		{
			dbpool.close();
			throw sqlException;
		}
		catch (NamingException namingException)
		{
			dbpool.close();
			throw namingException;
		}
		finally
		{
			dbpool.close();
		}
		return vector;
	}
	/**
	 * Runs the caller's SELECT and turns each row into a new schema object, in result order. The
	 * query must return all 21 columns by these names, because reading a column the result lacks
	 * raises SQLException.
	 */
	public Vector findByConditions(
		DbPool dbpool,
		String strSQL)
		throws SQLException, NamingException
	{
		Vector vector = new Vector();
		AccMainVoucherSchema accMainVoucherSchema = null ;
		ResultSet resultSet = dbpool.query(strSQL);
		while (resultSet.next())
		{
			accMainVoucherSchema = new AccMainVoucherSchema();
			accMainVoucherSchema.setVoucherType (resultSet.getString("voucherType"));
			accMainVoucherSchema.setGenerateWay (resultSet.getString("generateWay"));
			accMainVoucherSchema.setCenterCode (resultSet.getString("centerCode"));
			accMainVoucherSchema.setBranchCode (resultSet.getString("branchCode"));
			accMainVoucherSchema.setAccBookType (resultSet.getString("accBookType"));
			accMainVoucherSchema.setAccBookCode (resultSet.getString("accBookCode"));
			accMainVoucherSchema.setYearMonth (resultSet.getString("yearMonth"));
			accMainVoucherSchema.setVoucherNo ( new StringBuffer().append(resultSet.getString("voucherNo")).toString());
			accMainVoucherSchema.setVoucherDate ( new StringBuffer().append(resultSet.getDate("voucherDate")).toString());
			accMainVoucherSchema.setAuxNumber ( new StringBuffer().append(resultSet.getInt("auxNumber")).toString());
			accMainVoucherSchema.setOperatorBranch (resultSet.getString("operatorBranch"));
			accMainVoucherSchema.setOperatorCode (resultSet.getString("operatorCode"));
			accMainVoucherSchema.setApproverBranch (resultSet.getString("approverBranch"));
			accMainVoucherSchema.setApproverCode (resultSet.getString("approverCode"));
			accMainVoucherSchema.setGeneBranch (resultSet.getString("geneBranch"));
			accMainVoucherSchema.setGeneCode (resultSet.getString("geneCode"));
			// Unlike getInfo, a NULL ApproveDate or GeneDate here becomes the text null, since
			// StringBuffer.append writes a null Date as those four letters.
			accMainVoucherSchema.setApproveDate ( new StringBuffer().append(resultSet.getDate("approveDate")).toString());
			accMainVoucherSchema.setGeneDate ( new StringBuffer().append(resultSet.getDate("geneDate")).toString());
			accMainVoucherSchema.setVoucherFlag (resultSet.getString("voucherFlag"));
			accMainVoucherSchema.setErrorReason (resultSet.getString("errorReason"));
			accMainVoucherSchema.setFlag (resultSet.getString("flag"));
			vector.add(accMainVoucherSchema);
		}
		resultSet.close();
		return vector;
	}
	/**
	 * Self-contained form of the key-only search: opens a pool, runs the query, and closes the
	 * pool on every path.
	 */
	public Vector findCenterSizeByConditions(
		String strSQL)
		throws Exception, SQLException, NamingException
	{
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			vector = findCenterSizeByConditions (
				dbpool,
				strSQL);
			dbpool.close();
		}
		catch (SQLException sqlException)
		{
			dbpool.close();
			throw sqlException;
		}
		catch (NamingException namingException)
		{
			dbpool.close();
			throw namingException;
		}
		finally
		{
			dbpool.close();
		}
		return vector;
	}
	/**
	 * Needs only the five key columns in the result; each new schema object receives those five,
	 * and its other fields keep the schema's defaults.
	 */
	public Vector findCenterSizeByConditions(
		DbPool dbpool,
		String strSQL)
		throws SQLException, NamingException
	{
		Vector vector = new Vector();
		AccMainVoucherSchema accMainVoucherSchema = null ;
		ResultSet resultSet = dbpool.query(strSQL);
		while (resultSet.next())
		{
			accMainVoucherSchema = new AccMainVoucherSchema();
			accMainVoucherSchema.setCenterCode (resultSet.getString("centerCode"));
			accMainVoucherSchema.setAccBookType (resultSet.getString("accBookType"));
			accMainVoucherSchema.setAccBookCode (resultSet.getString("accBookCode"));
			accMainVoucherSchema.setYearMonth (resultSet.getString("yearMonth"));
			accMainVoucherSchema.setVoucherNo ( new StringBuffer().append(resultSet.getString("voucherNo")).toString());
			vector.add(accMainVoucherSchema);
		}
		resultSet.close();
		return vector;
	}
	/**
	 * Self-contained form of the key-plus-BranchCode search, with the same pool handling as
	 * findByConditions.
	 */
	public Vector findBranchSizeByConditions(
		String strSQL)
		throws Exception, SQLException, NamingException
	{
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			vector = findBranchSizeByConditions (
				dbpool,
				strSQL);
			dbpool.close();
		}
		catch (SQLException sqlException)
		{
			dbpool.close();
			throw sqlException;
		}
		catch (NamingException namingException)
		{
			dbpool.close();
			throw namingException;
		}
		finally
		{
			dbpool.close();
		}
		return vector;
	}
	/**
	 * Same as findCenterSizeByConditions but also copies BranchCode, so the query must return six
	 * columns: the five key columns and BranchCode.
	 */
	public Vector findBranchSizeByConditions(
		DbPool dbpool,
		String strSQL)
		throws SQLException, NamingException
	{
		Vector vector = new Vector();
		AccMainVoucherSchema accMainVoucherSchema = null ;
		ResultSet resultSet = dbpool.query(strSQL);
		while (resultSet.next())
		{
			accMainVoucherSchema = new AccMainVoucherSchema();
			accMainVoucherSchema.setCenterCode (resultSet.getString("centerCode"));
			accMainVoucherSchema.setBranchCode (resultSet.getString("branchCode"));
			accMainVoucherSchema.setAccBookType (resultSet.getString("accBookType"));
			accMainVoucherSchema.setAccBookCode (resultSet.getString("accBookCode"));
			accMainVoucherSchema.setYearMonth (resultSet.getString("yearMonth"));
			accMainVoucherSchema.setVoucherNo ( new StringBuffer().append(resultSet.getString("voucherNo")).toString());
			vector.add(accMainVoucherSchema);
		}
		resultSet.close();
		return vector;
	}
	/**
	 * Self-contained form of the per-centre AuxNumber search.
	 */
	public Vector findCAuxNumberByConditions (
		String strSQL)
		throws Exception, SQLException, NamingException
	{
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			vector = findCAuxNumberByConditions (
				dbpool,
				strSQL);
			dbpool.close();
		}
		catch (SQLException sqlException)
		{
			dbpool.close();
			throw sqlException;
		}
		catch (NamingException namingException)
		{
			dbpool.close();
			throw namingException;
		}
		finally
		{
			dbpool.close();
		}
		return vector;
	}
	/**
	 * Copies CenterCode, AccBookType, AccBookCode, YearMonth and AuxNumber; VoucherNo is not read,
	 * so the query need not return it, and a NULL AuxNumber becomes "0".
	 */
	public Vector findCAuxNumberByConditions (
		DbPool dbpool,
		String strSQL)
		throws SQLException, NamingException
	{
		Vector vector = new Vector();
		AccMainVoucherSchema accMainVoucherSchema = null ;
		ResultSet resultSet = dbpool.query(strSQL);
		while (resultSet.next())
		{
			accMainVoucherSchema = new AccMainVoucherSchema();
			accMainVoucherSchema.setCenterCode (resultSet.getString("centerCode"));
			accMainVoucherSchema.setAccBookType (resultSet.getString("accBookType"));
			accMainVoucherSchema.setAccBookCode (resultSet.getString("accBookCode"));
			accMainVoucherSchema.setYearMonth (resultSet.getString("yearMonth"));
			accMainVoucherSchema.setAuxNumber ( new StringBuffer().append(resultSet.getInt("auxNumber")).toString());
			vector.add(accMainVoucherSchema);
		}
		resultSet.close();
		return vector;
	}
	/**
	 * Self-contained form of the per-branch AuxNumber search.
	 */
	public Vector findBAuxNumberByConditions (
		String strSQL)
		throws Exception, SQLException, NamingException
	{
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			vector = findBAuxNumberByConditions (
				dbpool,
				strSQL);
			dbpool.close();
		}
		catch (SQLException sqlException)
		{
			dbpool.close();
			throw sqlException;
		}
		catch (NamingException namingException)
		{
			dbpool.close();
			throw namingException;
		}
		finally
		{
			dbpool.close();
		}
		return vector;
	}
	/**
	 * Adds BranchCode to the five columns read by findCAuxNumberByConditions; a NULL AuxNumber
	 * again becomes "0".
	 */
	public Vector findBAuxNumberByConditions (
		DbPool dbpool,
		String strSQL)
		throws SQLException, NamingException
	{
		Vector vector = new Vector();
		AccMainVoucherSchema accMainVoucherSchema = null ;
		ResultSet resultSet = dbpool.query(strSQL);
		while (resultSet.next())
		{
			accMainVoucherSchema = new AccMainVoucherSchema();
			accMainVoucherSchema.setCenterCode (resultSet.getString("centerCode"));
			accMainVoucherSchema.setBranchCode (resultSet.getString("branchCode"));
			accMainVoucherSchema.setAccBookType (resultSet.getString("accBookType"));
			accMainVoucherSchema.setAccBookCode (resultSet.getString("accBookCode"));
			accMainVoucherSchema.setYearMonth (resultSet.getString("yearMonth"));
			accMainVoucherSchema.setAuxNumber ( new StringBuffer().append(resultSet.getInt("auxNumber")).toString());
			vector.add(accMainVoucherSchema);
		}
		resultSet.close();
		return vector;
	}	
	 /**
	  * Runs any caller-written query on a pool it opens itself, with no transaction, and returns
	  * column 1 of the first row as text. It returns an empty string when the query returns no
	  * rows or that value is NULL, so callers never receive null.
	  */
	 public String getVoucherNo(String iStrSQL) throws Exception
	{
		String voucherNo = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			ResultSet resultSet = dbpool.query(iStrSQL);
			if ( resultSet.next())
			{
				voucherNo = resultSet.getString(1);
				resultSet.close();
			}
			// getString returns null for an SQL NULL, so this check turns that case into the same
			// empty result as finding no row.
			if(voucherNo ==null)
			{
				voucherNo = "";
			}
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
		return voucherNo;
	}

	public static void main(String[] args){}
}
