/*
 * Reads and writes rows of AccReportDefine, where each row ties a report cell to a CheckText, a
 * CheckFlag and a Flag. A cell is identified by branch, report code, version, row number and
 * column number. As with the report data class, each operation has a form that runs SQL on the
 * caller's open DbPool and a form that opens a pool from DDCCDATASOURCE, calls the first and
 * closes the pool. The two writing wrappers shown here (insert and delete) add a transaction. The
 * five key values drive delete, update and the single-row lookup, which fills this object and
 * returns 0, or returns 100 when nothing matches.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccReportDefineSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBAccReportDefine extends AccReportDefineSchema {

	public DBAccReportDefine() {
	}

	/**
	 * Doubles single quotes so each value stays inside its quoted literal, e.g. it's becomes
	 * it''s. A null becomes the text null, not SQL NULL.
	 */
	private static String escape(Object value) {
		return String.valueOf(value).replace("'", "''");
	}

	/*
	 * 插入
	 */
	public void insert(DbPool dbpool) throws Exception {
		// Eight columns and eight quoted values, appended in the same order as the column list.
		// RowNumber and ColNumber are sent as text like every other value.
		String strSQL = new StringBuffer()
				.append(
				" Insert Into AccReportDefine( BranchCode, ReportCode, ReportVersion, RowNumber, ColNumber, CheckText, CheckFlag, Flag) values('")
				.append(escape(this.getBranchCode())).append("'").append(",").append(
						"'").append(escape(this.getReportCode())).append("'").append(
						",").append("'").append(escape(this.getReportVersion()))
				.append("'").append(",").append("'").append(escape(this.getRowNumber()))
				.append("'").append(",").append("'").append(escape(this.getColNumber()))
				.append("'").append(",").append("'").append(escape(this.getCheckText()))
				.append("'").append(",").append("'").append(escape(this.getCheckFlag()))
				.append("'").append(",").append("'").append(escape(this.getFlag()))
				.append("'").append(")").toString();

		dbpool.insert(strSQL);
	}

	/*
	 * 插入
	 */
	public void insert() throws Exception {
		// The pool opened here serves only this call, so the insert commits alone. To group it
		// with other writes, pass a shared pool to insert(DbPool).
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try {
			dbpool.beginTransaction();
			this.insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception e) {
			// Rollback is requested before the original exception is rethrown to the caller.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/*
	 * 删除
	 */
	public void delete(DbPool dbpool, String strBranchcode,
			String strReportcode, String strReportversion, String strRownumber,
			String strColnumber) throws Exception {
		// All five key parts must match, so only rows of one cell in one report version are
		// removed. A null key part is compared with the text null.
		String strSQL = new StringBuffer().append(
				" Delete From AccReportDefine Where BranchCode = '").append(
				escape(strBranchcode)).append("'").append(" And ReportCode = ").append(
				"'").append(escape(strReportcode)).append("'").append(
				" And ReportVersion = ").append("'").append(escape(strReportversion))
				.append("'").append(" And RowNumber = ").append("'").append(
						escape(strRownumber)).append("'").append(" And ColNumber = ")
				.append("'").append(escape(strColnumber)).append("'").toString();

		dbpool.delete(strSQL);
	}

	/*
	 * 删除
	 */
	public void delete(String strBranchcode, String strReportcode,
			String strReportversion, String strRownumber, String strColnumber)
			throws Exception {
		// Follows the same pattern as insert: begin, delete, commit, or roll back and rethrow on
		// failure.
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try {
			dbpool.beginTransaction();
			this.delete(dbpool, strBranchcode, strReportcode, strReportversion,
					strRownumber, strColnumber);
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

	/*
	 * 更新
	 */
	public void update(DbPool dbpool) throws Exception {
		// Assigns every column and finds the row by the five key columns it also assigns. The key
		// therefore stays as it was, and only CheckText, CheckFlag and Flag can change.
		String strSQL = new StringBuffer().append(
				" Update AccReportDefine Set BranchCode = '").append(
				escape(this.getBranchCode())).append("'").append(",").append(
				" ReportCode = ").append("'").append(escape(this.getReportCode()))
				.append("'").append(",").append(" ReportVersion = ").append(
						"'").append(escape(this.getReportVersion())).append("'").append(
						",").append(" RowNumber = ").append("'").append(
						escape(this.getRowNumber())).append("'").append(",").append(
						" ColNumber = ").append("'").append(
						escape(this.getColNumber())).append("'").append(",").append(
						" CheckText = ").append("'").append(
						escape(this.getCheckText())).append("'").append(",").append(
						" CheckFlag = ").append("'").append(
						escape(this.getCheckFlag())).append("'").append(",").append(
						" Flag = ").append("'").append(escape(this.getFlag())).append(
						"'").append(" Where BranchCode = ").append("'").append(
						escape(this.getBranchCode())).append("'").append(
						" And ReportCode = ").append("'").append(
						escape(this.getReportCode())).append("'").append(
						" And ReportVersion = ").append("'").append(
						escape(this.getReportVersion())).append("'").append(
						" And RowNumber = ").append("'").append(
						escape(this.getRowNumber())).append("'").append(
						" And ColNumber = ").append("'").append(
						escape(this.getColNumber())).append("'").toString();

		dbpool.update(strSQL);
	}

	/*
	 * 更新
	 */
	public void update() throws Exception {
		// Opens a private pool and runs the update in its own transaction. It rolls back and
		// rethrows if the update fails.
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try {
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

	/*
	 * 获得信息
	 */
	public int getInfo(DbPool dbpool, String strBranchcode,
			String strReportcode, String strReportversion, String strRownumber,
			String strColnumber) throws Exception {
		// Returns 0 and copies the first matching row into this object, or returns 100 and leaves
		// the fields untouched.
		int intResult = 0;

		String strSQL = new StringBuffer().append(
				" Select * From AccReportDefine Where BranchCode = '").append(
				escape(strBranchcode)).append("'").append(" And ReportCode = ").append(
				"'").append(escape(strReportcode)).append("'").append(
				" And ReportVersion = ").append("'").append(escape(strReportversion))
				.append("'").append(" And RowNumber = ").append("'").append(
						escape(strRownumber)).append("'").append(" And ColNumber = ")
				.append("'").append(escape(strColnumber)).append("'").toString();
		ResultSet rs = dbpool.query(strSQL);

		if (rs.next()) {
			this.setBranchCode(rs.getString("branchCode"));
			this.setReportCode(rs.getString("reportCode"));
			this.setReportVersion(rs.getString("reportVersion"));
			// getInt followed by append gives decimal text, e.g. row 12 becomes "12". A NULL
			// column gives "0".
			this.setRowNumber(new StringBuffer().append(rs.getInt("rowNumber"))
					.toString());
			this.setColNumber(new StringBuffer().append(rs.getInt("colNumber"))
					.toString());
			this.setCheckText(rs.getString("checkText"));
			this.setCheckFlag(rs.getString("checkFlag"));
			this.setFlag(rs.getString("flag"));
			intResult = 0;
		} else {
			intResult = 100;
		}
		rs.close();

		return intResult;
	}

	/*
	 * 获得信息
	 */
	public int getInfo(String strBranchcode, String strReportcode,
			String strReportversion, String strRownumber, String strColnumber)
			throws Exception {
		// Opens a pool, delegates and closes it. Nothing is written, so no transaction is started.
		int intResult = 0;
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try {
			intResult = this.getInfo(dbpool, strBranchcode, strReportcode,
					strReportversion, strRownumber, strColnumber);
			dbpool.close();
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}

		return intResult;
	}

//*********************************************
	public void open(String strSQL) {
	}

	public void fetch(int i) {
	}

	public void close() {
	}
//*********************************************

	/*
	 * 获取数量
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount = 0;
		// strWhere follows WHERE verbatim and must be a full condition without the keyword, e.g.
		// BranchCode = 'B'.
		String strSQL = new StringBuffer().append(
				" SELECT COUNT(*) FROM AccReportDefine WHERE ").append(strWhere)
				.toString();
		ResultSet rs = dbpool.query(strSQL);

		// COUNT(*) gives one row, read from column 1. The result stays 0 only if no row came back.
		if (rs.next()) {
			intCount = rs.getInt(1);
			rs.close();
		}

		return intCount;
	}

	/*
	 * 获取数量
	 */
	public int getCount(String strWhere) throws Exception {
		int intCount = 0;
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try {
			intCount = this.getCount(dbpool, strWhere);
			dbpool.close();
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}

		return intCount;
	}

	/*
	 * 按条件查询记录
	 */
	public Vector findByConditions(String strSQL) throws Exception, SQLException,
			NamingException {
		// Only SQLException and NamingException have their own catch branches. Other exceptions go
		// straight through finally.
		Vector v = new Vector();
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try {
			v = this.findByConditions(dbpool, strSQL);
			dbpool.close();
		} catch (SQLException ex) {
			dbpool.close();
			throw ex;

		} catch (NamingException ex1) {
			dbpool.close();
			throw ex1;
		}

		finally {
			dbpool.close();
		}

		return v;
	}

	/*
	 * 按条件查询记录
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL) throws
			SQLException, NamingException {
		Vector v = new Vector();
		AccReportDefineSchema tAccReportDefineSchema = null;
		// strSQL runs as given and must return every column read below. Rows are read until next()
		// is false, so an empty result yields an empty Vector.
		ResultSet rs = dbpool.query(strSQL);
		while (rs.next()) {
			// A fresh AccReportDefineSchema is built for each row, so the Vector's entries share
			// no fields with this object or with one another.
			tAccReportDefineSchema = new AccReportDefineSchema();
			tAccReportDefineSchema.setBranchCode(rs.getString("branchCode"));
			tAccReportDefineSchema.setReportCode(rs.getString("reportCode"));
			tAccReportDefineSchema.setReportVersion(rs.getString("reportVersion"));
			tAccReportDefineSchema.setRowNumber(new StringBuffer().append(
					rs.getInt("rowNumber")).toString());
			tAccReportDefineSchema.setColNumber(new StringBuffer().append(
					rs.getInt("colNumber")).toString());
			tAccReportDefineSchema.setCheckText(rs.getString("checkText"));
			tAccReportDefineSchema.setCheckFlag(rs.getString("checkFlag"));
			tAccReportDefineSchema.setFlag(rs.getString("flag"));
			v.add(tAccReportDefineSchema);
		}

		rs.close();

		return v;
	}

	public static void main(String[] args) {
	}


}
