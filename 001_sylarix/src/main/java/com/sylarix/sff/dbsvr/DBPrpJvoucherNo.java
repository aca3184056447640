/*
 * Maps rows of the PrpJvoucherNo table, keyed by the pair PayRefNo and SerialNo, to and from the
 * fields inherited from PrpJvoucherNoSchema by building each INSERT, UPDATE, DELETE and SELECT as
 * a literal SQL string. Each operation has two forms. One takes an already open DbPool and only
 * runs its statement, leaving commit and close to the caller. The other opens its own pool on the
 * data source named by the DDCCDATASOURCE property, adds a transaction for writes, and closes the
 * pool. Reads copy columns back through setters, onto this object or onto new schema objects.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJvoucherNoSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/*<p>ClassName: DBPrpJvoucherNo </p>*/
/*<p>Description: DB层 </p>*/
public class DBPrpJvoucherNo extends PrpJvoucherNoSchema {
	//单引号加倍，防止值结束SQL字符串
	private static String escapeSql(String value) {
		// Each quote is doubled, so a value O'Brien becomes O''Brien and the caller's surrounding
		// quotes give 'O''Brien'. A null value comes back as null, and the caller's string
		// concatenation then writes the four letters null between the quotes.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * The column list and the values list must stay in the same order, so a new column has to be
	 * added to both. Every value, dates included, is sent as a quoted string.
	 */
	public void insert(DbPool pool) throws Exception {
		String strSql = new StringBuffer(" Insert Into PrpJvoucherNo(").
				append(" PayRefNo").
				append(", SerialNo").
				append(", PayRefNoType").
				append(", PayRefCode").
				append(", PayRefUnit").
				append(", PayRefDate").
				append(", Currency2").
				append(", CenterCode").
				append(", BranchCode").
				append(", AccBookType").
				append(", AccBookCode").
				append(", YearMonth").
				append(", VoucherNo").
				append(", VoucherType").
				append(", DiffVoucherNo").
				append(", ReverseFlag").
				append(", ReVoucherNo").
				append(", RePayRefDate").
				append(", Remark").
				append(", OperateDate").
				append(") values(").

				append("'" + escapeSql(getPayRefNo()) + "'").
				append(","). //PayRefNo
				append("'" + escapeSql(getSerialNo()) + "'").
				append(","). //SerialNo
				append("'" + escapeSql(getPayRefNoType()) + "'").
				append(","). //PayRefNoType
				append("'" + escapeSql(getPayRefCode()) + "'").
				append(","). //PayRefCode
				append("'" + escapeSql(getPayRefUnit()) + "'").
				append(","). //PayRefUnit
				append("'" + escapeSql(getPayRefDate()) + "'").
				append(","). //PayRefDate
				append("'" + escapeSql(getCurrency2()) + "'").
				append(","). //Currency2
				append("'" + escapeSql(getCenterCode()) + "'").
				append(","). //CenterCode
				append("'" + escapeSql(getBranchCode()) + "'").
				append(","). //BranchCode
				append("'" + escapeSql(getAccBookType()) + "'").
				append(","). //AccBookType
				append("'" + escapeSql(getAccBookCode()) + "'").
				append(","). //AccBookCode
				append("'" + escapeSql(getYearMonth()) + "'").
				append(","). //YearMonth
				append("'" + escapeSql(getVoucherNo()) + "'").
				append(","). //VoucherNo
				append("'" + escapeSql(getVoucherType()) + "'").
				append(","). //VoucherType
				append("'" + escapeSql(getDiffVoucherNo()) + "'").
				append(","). //DiffVoucherNo
				append("'" + escapeSql(getReverseFlag()) + "'").
				append(","). //ReverseFlag
				append("'" + escapeSql(getReVoucherNo()) + "'").
				append(","). //ReVoucherNo
				append("'" + escapeSql(getRePayRefDate()) + "'").
				append(","). //RePayRefDate
				append("'" + escapeSql(getRemark()) + "'").
				append(","). //Remark
				append("'" + escapeSql(getOperateDate()) + "'").
				append(")"). //OperateDate
				toString();
		// Runs on the caller's pool without committing, so several inserts can share one
		// transaction that the caller ends.
		pool.insert(strSql);
	}

	/**
	 * 数据操作方法
	 * @throws Exception
	 */
	public void insert() throws Exception {
		// Each call opens a fresh pool. The pool is not shared with other instances or calls.
		DbPool pool = new DbPool(); //连接池类
		//打开连接池
		pool.open(SysConst.getProperty("DDCCDATASOURCE"));
		// Commit happens only if the insert succeeds. Any exception rolls back, closes the pool
		// and rethrows the original exception. The finally block closes the pool on every path.
		try {
			//事务开始
			pool.beginTransaction();
			insert(pool);
			pool.commitTransaction();
			pool.close();
		} catch (Exception ex) {
			pool.rollbackTransaction();
			pool.close();
			throw ex;
		} finally {
			pool.close();
		}
	}

	/**
	 * Removes at most the rows that match both key parts, and both values are escaped. A key with
	 * no match deletes nothing.
	 */
	public void delete(DbPool pool,String PayRefNo,String SerialNo) throws Exception {
		String strSql = new StringBuffer(" Delete From PrpJvoucherNo").
				append(" Where PayRefNo = ").
				append("'" + escapeSql(PayRefNo) + "'").
				append(" And SerialNo = ").
				append("'" + escapeSql(SerialNo) + "'").
				toString();
		pool.delete(strSql);
	}

	/**
	 * 数据操作方法
	 * @throws Exception
	 */
	public void delete(String PayRefNo,String SerialNo) throws Exception {
		// Same pattern as insert(): open, begin transaction, delete, then commit, or roll back and
		// rethrow on failure.
		DbPool pool = new DbPool(); //连接池类
		//打开连接池
		pool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			//事务开始
			pool.beginTransaction();
			delete(pool,PayRefNo,SerialNo);
			pool.commitTransaction();
			pool.close();
		} catch (Exception ex) {
			pool.rollbackTransaction();
			pool.close();
			throw ex;
		} finally {
			pool.close();
		}
	}

	/**
	 * Every column is rewritten, the key columns included. The Where clause reads the same
	 * getters, so the key cannot be changed through this method. For example, with PayRefNo "A"
	 * the statement sets PayRefNo = 'A' Where PayRefNo = 'A'.
	 */
	public void update(DbPool pool) throws Exception {
		String strSql = new StringBuffer(" Update PrpJvoucherNo Set").
				append(" PayRefNo = ").
				append("'" + escapeSql(getPayRefNo()) + "'").
				append(",").
				append(" SerialNo = ").
				append("'" + escapeSql(getSerialNo()) + "'").
				append(",").
				append(" PayRefNoType = ").
				append("'" + escapeSql(getPayRefNoType()) + "'").
				append(",").
				append(" PayRefCode = ").
				append("'" + escapeSql(getPayRefCode()) + "'").
				append(",").
				append(" PayRefUnit = ").
				append("'" + escapeSql(getPayRefUnit()) + "'").
				append(",").
				append(" PayRefDate = ").
				append("'" + escapeSql(getPayRefDate()) + "'").
				append(",").
				append(" Currency2 = ").
				append("'" + escapeSql(getCurrency2()) + "'").
				append(",").
				append(" CenterCode = ").
				append("'" + escapeSql(getCenterCode()) + "'").
				append(",").
				append(" BranchCode = ").
				append("'" + escapeSql(getBranchCode()) + "'").
				append(",").
				append(" AccBookType = ").
				append("'" + escapeSql(getAccBookType()) + "'").
				append(",").
				append(" AccBookCode = ").
				append("'" + escapeSql(getAccBookCode()) + "'").
				append(",").
				append(" YearMonth = ").
				append("'" + escapeSql(getYearMonth()) + "'").
				append(",").
				append(" VoucherNo = ").
				append("'" + escapeSql(getVoucherNo()) + "'").
				append(",").
				append(" VoucherType = ").
				append("'" + escapeSql(getVoucherType()) + "'").
				append(",").
				append(" DiffVoucherNo = ").
				append("'" + escapeSql(getDiffVoucherNo()) + "'").
				append(",").
				append(" ReverseFlag = ").
				append("'" + escapeSql(getReverseFlag()) + "'").
				append(",").
				append(" ReVoucherNo = ").
				append("'" + escapeSql(getReVoucherNo()) + "'").
				append(",").
				append(" RePayRefDate = ").
				append("'" + escapeSql(getRePayRefDate()) + "'").
				append(",").
				append(" Remark = ").
				append("'" + escapeSql(getRemark()) + "'").
				append(",").
				append(" OperateDate = ").
				append("'" + escapeSql(getOperateDate()) + "'").
				append(" Where PayRefNo = ").
				append("'" + escapeSql(getPayRefNo()) + "'").
				append(" And SerialNo = ").
				append("'" + escapeSql(getSerialNo()) + "'").
				toString();
		// Like the other pool forms, this runs inside whatever transaction the caller has opened.
		pool.update(strSql);
	}

	/**
	 * 数据操作方法
	 * @throws Exception
	 */
	public void update() throws Exception {
		// Transaction wrapper that matches insert() and delete(String,String).
		DbPool pool = new DbPool(); //连接池类
		//打开连接池
		pool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			//事务开始
			pool.beginTransaction();
			update(pool);
			pool.commitTransaction();
			pool.close();
		} catch (Exception ex) {
			pool.rollbackTransaction();
			pool.close();
			throw ex;
		} finally {
			pool.close();
		}
	}

	/**
	 * 数据操作方法
	 * @return
	 */
	public int getInfo(DbPool pool, String PayRefNo, String SerialNo) throws
			Exception {
		// Returns a status code rather than a row count. The code is 0 when the row was found and
		// its values were loaded onto this object, and 100 when no row matches, in which case the
		// fields keep their previous values.
		int intResult = 0;
		String strSql = new StringBuffer(" Select * From PrpJvoucherNo").
				append(" Where PayRefNo = ").
				append("'" + escapeSql(PayRefNo) + "'").
				append(" And SerialNo = ").
				append("'" + escapeSql(SerialNo) + "'").
				toString();
		ResultSet rs = pool.query(strSql);
		// Only the first row is read. With a unique key pair there should be at most one.
		if (rs.next()) {
			setPayRefNo(rs.getString("payRefNo")); //PayRefNo
			setSerialNo(rs.getString("serialNo")); //SerialNo
			setPayRefNoType(rs.getString("payRefNoType")); //PayRefNoType
			setPayRefCode(rs.getString("payRefCode")); //PayRefCode
			setPayRefUnit(rs.getString("payRefUnit")); //PayRefUnit
			// getDate drops any time part, and the StringBuffer renders a java.sql.Date as
			// yyyy-mm-dd. A SQL NULL date is appended as the text null rather than left null.
			setPayRefDate(new StringBuffer().append(rs.getDate("payRefDate")).toString()); //PayRefDate
			setCurrency2(rs.getString("currency2")); //Currency2
			setCenterCode(rs.getString("centerCode")); //CenterCode
			setBranchCode(rs.getString("branchCode")); //BranchCode
			setAccBookType(rs.getString("accBookType")); //AccBookType
			setAccBookCode(rs.getString("accBookCode")); //AccBookCode
			setYearMonth(rs.getString("yearMonth")); //YearMonth
			setVoucherNo(rs.getString("voucherNo")); //VoucherNo
			setVoucherType(rs.getString("voucherType")); //VoucherType
			setDiffVoucherNo(rs.getString("diffVoucherNo")); //DiffVoucherNo
			setReverseFlag(rs.getString("reverseFlag")); //ReverseFlag
			setReVoucherNo(rs.getString("reVoucherNo")); //ReVoucherNo
			setRePayRefDate(new StringBuffer().append(rs.getDate("rePayRefDate")).toString()); //RePayRefDate
			setRemark(rs.getString("remark")); //Remark
			setOperateDate(new StringBuffer().append(rs.getDate("operateDate")).toString()); //OperateDate
			// Resetting to 0 here keeps the found case explicit next to the not-found case below.
			intResult = 0;
		} else {
			intResult = 100;
		}
		// The result set is closed before returning, while the pool stays open for the caller.
		rs.close();
		return intResult;
	}

	/**
	 * 数据操作方法
	 * @return
	 */
	public int getInfo(String PayRefNo,String SerialNo) throws Exception {
		// Read wrapper with no transaction. The pool is closed whether the lookup succeeds or
		// throws.
		int intResult = 0;
		DbPool pool = new DbPool(); //连接池类
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		pool.open(strDataSource);
		try {
			intResult = getInfo(pool,PayRefNo,SerialNo);
			pool.close();
		} catch (Exception ex) {
			pool.close();
			throw ex;
		} finally {
			pool.close();
		}
		return intResult;
	}

	/**
	 * 数据操作方法
	 */
	public void open(String strSQL) {
	}

	/**
	 * 数据操作方法
	 */
	public void fetch(int intFetchCount) {
	}

	/**
	 * 数据操作方法
	 */
	public void close() {
	}

	/**
	 * 数据操作方法
	 * @return
	 */
	public int getCount(DbPool pool, String tempSql) throws Exception {
		// tempSql is appended after WHERE without escaping, so the caller must pass a complete
		// condition, for example VoucherType = '1'. The method returns 0 if the query yields no
		// row.
		int Count=0;
		String strSql = new StringBuffer(" SELECT COUNT(*) FROM PrpJvoucherNo WHERE ").
				append(tempSql).toString();
		ResultSet rs = null;
		  rs = pool.query(strSql);
		  if (rs.next()) {
				Count = rs.getInt(1);
				rs.close();
		  }
		return Count;
	}

	/**
	 * 数据操作方法
	 * @return
	 */
	public int getCount(String tempSql) throws Exception {
		int Count=0;
		// Opens and closes its own pool around the pool form of getCount, and uses no transaction
		// because it only reads.
		DbPool pool = new DbPool(); //连接池类
		pool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
				Count=getCount(pool,tempSql);
				pool.close();
		} catch (Exception ex) {
			pool.close();
			throw ex;
		} finally {
			pool.close();
		}
		return Count;
	}

	/**
	 * 数据操作方法
	 * @return
	 */
	public Vector findByConditions(String tempSql) throws Exception, SQLException,
			NamingException {
		// Only SQLException and NamingException are caught by name. Any other exception still
		// propagates, and the finally block closes the pool on every path.
		Vector v = new Vector();
		DbPool pool = new DbPool();
		pool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			v = findByConditions(pool, tempSql);
			pool.close();
		} catch (SQLException ex1) {
			pool.close();
			throw ex1;
		} catch (NamingException ex2) {
			pool.close();
			throw ex2;
		} finally {
			pool.close();
		}
		return v;
	}

	/**
	 * 数据操作方法
	 * @return
	 */
	public Vector findByConditions(DbPool pool, String tempSql) throws SQLException,
			NamingException {
		// Returns an empty Vector rather than null when no row matches.
		Vector v = new Vector();
		PrpJvoucherNoSchema p = null;
		// Unlike getCount, tempSql here is a whole SELECT statement, not just a condition. Its
		// result must include every column name read below, or getString and getDate will throw.
		ResultSet rs = pool.query(tempSql);
		while (rs.next()) {


			// A new schema object is built for each row, so every Vector element is a separate
			// object and this object's own fields are left untouched.
			p = new PrpJvoucherNoSchema();
			p.setPayRefNo(rs.getString("payRefNo")); //PayRefNo
			p.setSerialNo(rs.getString("serialNo")); //SerialNo
			p.setPayRefNoType(rs.getString("payRefNoType")); //PayRefNoType
			p.setPayRefCode(rs.getString("payRefCode")); //PayRefCode
			p.setPayRefUnit(rs.getString("payRefUnit")); //PayRefUnit
			// Date columns get the same getDate-to-text conversion as getInfo, so a NULL date
			// becomes the text null.
			p.setPayRefDate(new StringBuffer().append(rs.getDate("payRefDate")).toString()); //PayRefDate
			p.setCurrency2(rs.getString("currency2")); //Currency2
			p.setCenterCode(rs.getString("centerCode")); //CenterCode
			p.setBranchCode(rs.getString("branchCode")); //BranchCode
			p.setAccBookType(rs.getString("accBookType")); //AccBookType
			p.setAccBookCode(rs.getString("accBookCode")); //AccBookCode
			p.setYearMonth(rs.getString("yearMonth")); //YearMonth
			p.setVoucherNo(rs.getString("voucherNo")); //VoucherNo
			p.setVoucherType(rs.getString("voucherType")); //VoucherType
			p.setDiffVoucherNo(rs.getString("diffVoucherNo")); //DiffVoucherNo
			p.setReverseFlag(rs.getString("reverseFlag")); //ReverseFlag
			p.setReVoucherNo(rs.getString("reVoucherNo")); //ReVoucherNo
			p.setRePayRefDate(new StringBuffer().append(rs.getDate("rePayRefDate")).toString()); //RePayRefDate
			p.setRemark(rs.getString("remark")); //Remark
			p.setOperateDate(new StringBuffer().append(rs.getDate("operateDate")).toString()); //OperateDate
			v.add(p);
		}
		rs.close();
		return v;
	}

	public static void main(String[] args) {
	}
}
