/*
 * Reads and writes rows of the AccReportData table, one report cell per row. It uses this object's
 * inherited schema fields both as the values to write and as the place where a lookup stores its
 * result. Each operation comes in two forms: one runs SQL on a DbPool the caller has already
 * opened, and the other opens its own pool from the DDCCDATASOURCE property, delegates to the
 * first form and then closes the pool. The writing wrappers also begin and commit a transaction,
 * so several writes share one transaction only when the same DbPool is passed to the pool-taking
 * forms. Each getInfo lookup returns 0 when a row was found and copied into this object, and 100
 * when none matched.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccReportDataSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Values pass through the inherited getters and setters as Strings. Dates, row and column numbers
 * and the report figure are turned into text when read and written back as quoted literals.
 */
public class DBAccReportData extends AccReportDataSchema {

	public DBAccReportData() {
	}

	/**
	 * Doubles every single quote so a value stays inside its quoted SQL literal, e.g. O'Neil
	 * becomes O''Neil. A null argument becomes the text null through String.valueOf, so it is
	 * stored or matched as those four letters, not as SQL NULL.
	 */
	private static String escape(Object value) {
		return String.valueOf(value).replace("'", "''");
	}

	/*
	 * 插入
	 */
	public void insert(DbPool dbpool) throws Exception {
		// Writes all ten columns, each as a quoted, escaped literal. The append order must follow
		// the column list above, because values are matched to columns by position.
		String strSQL = new StringBuffer()
				.append(
				" Insert Into AccReportData( BranchCode, ReportCode, ReportVersion, StartTime, EndTime, RowNumber, ColumnNumber, ReportData, Flag, YearMonth) values('")
				.append(escape(this.getBranchCode())).append("'").append(",").append(
						"'").append(escape(this.getReportCode())).append("'").append(
						",").append("'").append(escape(this.getReportVersion()))
				.append("'").append(",").append("'").append(
						escape(this.getStartTime())).append("'").append(",").append(
						"'").append(escape(this.getEndTime())).append("'").append(",")
				.append("'").append(escape(this.getRowNumber())).append("'").append(",")
				.append("'").append(escape(this.getColumnNumber())).append("'")
				.append(",").append("'").append(escape(this.getReportData())).append(
						"'").append(",").append("'").append(escape(this.getFlag()))
				.append("','").append(escape(this.getYearMonth())).append("'").append(")").toString();

		dbpool.insert(strSQL);
	}

	/*
	 * 插入
	 */
	public void insert() throws Exception {
		// The pool opened here lives only for this call, so the insert commits on its own. To
		// group it with other writes, call insert(DbPool) inside the caller's transaction.
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try {
			dbpool.beginTransaction();
			this.insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception e) {
			// Rollback is requested before the original exception is rethrown. The close call is
			// reached on the success path, on this failure path and in finally.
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
	public void delete(DbPool dbpool, String strBranchcode) throws Exception {
		// BranchCode is the only condition, so this removes every row of the branch at once,
		// across all reports, versions, periods and cells.
		String strSQL = new StringBuffer().append(
				" Delete From AccReportData Where BranchCode = '").append(
				escape(strBranchcode)).append("'").toString();

		dbpool.delete(strSQL);
	}

	/*
	 * 删除
	 */
	public void delete(String strBranchcode) throws Exception {
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try {
			dbpool.beginTransaction();
			this.delete(dbpool, strBranchcode);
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
		// A non-empty YearMonth selects the period-keyed statement. A null or empty one falls
		// through to the form that finds the cell by StartTime and EndTime instead.
		if (this.getYearMonth() != null && this.getYearMonth().length() > 0) {
			// Only ReportData and Flag change here; the other six placeholders form the key. The
			// setString indexes must follow placeholder order, e.g. index 6 is YearMonth and 7 is
			// RowNumber.
			dbpool.prepareStatement(" Update AccReportData Set ReportData = ?, Flag = ? Where BranchCode = ?"
					+ " AND ReportCode = ? AND ReportVersion = ? AND YearMonth = ? AND RowNumber = ? AND ColumnNumber = ?");
			dbpool.setString(1, this.getReportData());
			dbpool.setString(2, this.getFlag());
			dbpool.setString(3, this.getBranchCode());
			dbpool.setString(4, this.getReportCode());
			dbpool.setString(5, this.getReportVersion());
			dbpool.setString(6, this.getYearMonth());
			dbpool.setString(7, this.getRowNumber());
			dbpool.setString(8, this.getColumnNumber());
			dbpool.executePreparedUpdate();
			dbpool.closePreparedStatement();
			return;
		}
		// Assigns every column except YearMonth and finds the row by the same seven values it
		// assigns. The key columns are therefore set to what they already hold, and only
		// ReportData and Flag can actually differ.
		String strSQL = new StringBuffer().append(
				" Update AccReportData Set BranchCode = '").append(
				escape(this.getBranchCode())).append("'").append(",").append(
				" ReportCode = ").append("'").append(escape(this.getReportCode()))
				.append("'").append(",").append(" ReportVersion = ").append(
						"'").append(escape(this.getReportVersion())).append("'").append(
						",").append(" StartTime = ").append("'").append(
						escape(this.getStartTime())).append("'").append(",").append(
						" EndTime = ").append("'").append(escape(this.getEndTime()))
				.append("'").append(",").append(" RowNumber = ").append("'")
				.append(escape(this.getRowNumber())).append("'").append(",").append(
						" ColumnNumber = ").append("'").append(
						escape(this.getColumnNumber())).append("'").append(",").append(
						" ReportData = ").append("'").append(
						escape(this.getReportData())).append("'").append(",").append(
						" Flag = ").append("'").append(escape(this.getFlag())).append(
						"'").append(" Where BranchCode = ").append("'").append(
						escape(this.getBranchCode())).append("'").append(
						" AND ReportCode = ").append("'").append(
						escape(this.getReportCode())).append("'").append(
						" AND ReportVersion = ").append("'").append(
						escape(this.getReportVersion())).append("'").append(
						" AND StartTime = ").append("'").append(
						escape(this.getStartTime())).append("'").append(
						" AND EndTime = ").append("'").append(
						escape(this.getEndTime())).append("'").append(
						" AND RowNumber = ").append("'").append(
						escape(this.getRowNumber())).append("'").append(
						" AND ColumnNumber = ").append("'").append(
						escape(this.getColumnNumber())).append("'").toString();
		dbpool.update(strSQL);
	}

	/*
	 * 更新
	 */
	public void update() throws Exception {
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
	public int getInfo(DbPool dbpool, String strBranchcode) throws Exception {
		// Only the first matching row is copied, even when the branch has many rows. YearMonth is
		// not read, so it keeps whatever value this object already had.
		int intResult = 0;
		String strSQL = new StringBuffer().append(
				" Select * From AccReportData Where BranchCode = '").append(
				escape(strBranchcode)).append("'").toString();
		ResultSet rs = dbpool.query(strSQL);
		if (rs.next()) {
			this.setBranchCode(rs.getString("branchCode"));
			this.setReportCode(rs.getString("reportCode"));
			this.setReportVersion(rs.getString("reportVersion"));
			// getDate returns a java.sql.Date whose text form is yyyy-mm-dd, and a NULL column
			// appends as the text null. The row and column numbers are read with getInt, so a NULL
			// there becomes 0.
			this.setStartTime(new StringBuffer().append(rs.getDate("startTime"))
					.toString());
			this.setEndTime(new StringBuffer().append(rs.getDate("endTime"))
					.toString());
			this.setRowNumber(new StringBuffer().append(rs.getInt("rowNumber"))
					.toString());
			this.setColumnNumber(new StringBuffer().append(
					rs.getInt("columnNumber")).toString());
			this.setReportData(rs.getString("reportData"));
			this.setFlag(rs.getString("flag"));
			intResult = 0;
		} else {
			// 100 is the not-found code shared by every lookup in this class. The object's fields
			// are left untouched in that case.
			intResult = 100;
		}
		rs.close();

		return intResult;
	}

	/*
	 * 获得信息
	 */
	public int getInfo(String strBranchcode) throws Exception {
		int intResult = 0;
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try {
			intResult = this.getInfo(dbpool, strBranchcode);
			dbpool.close();
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}

		return intResult;
	}

	/*
	 * 获得信息
	 */
	public int getInfo(DbPool dbpool, String iBranchCode, String iReportVersion,
			String iReportCode, String iStartTime, String iEndTime,
			String iRowNumber, String iColumnNumber) throws Exception {
		int intResult = 0;

		// Finds one cell by its period bounds rather than by YearMonth. Every key part, including
		// both dates, goes in as a quoted text literal.
		String strSQL = new StringBuffer().append(
				" Select * From AccReportData Where BranchCode = '").append(
				escape(iBranchCode)).append("'").append(" AND ReportVersion='")
				.append(escape(iReportVersion)).append("'").append(" AND ReportCode='")
				.append(escape(iReportCode)).append("'").append(" AND StartTime='")
				.append(escape(iStartTime)).append("'").append(" AND EndTime='")
				.append(escape(iEndTime)).append("'").append(" AND RowNumber='")
				.append(escape(iRowNumber)).append("'").append(" AND ColumnNumber='")
				.append(escape(iColumnNumber)).append("'").toString();

		ResultSet rs = dbpool.query(strSQL);

		if (rs.next()) {
			this.setBranchCode(rs.getString("branchCode"));
			this.setReportCode(rs.getString("reportCode"));
			this.setReportVersion(rs.getString("reportVersion"));
			this.setStartTime(new StringBuffer().append(rs.getDate("startTime"))
					.toString());
			this.setEndTime(new StringBuffer().append(rs.getDate("endTime"))
					.toString());
			this.setRowNumber(new StringBuffer().append(rs.getInt("rowNumber"))
					.toString());
			this.setColumnNumber(new StringBuffer().append(
					rs.getInt("columnNumber")).toString());
			// Unlike the branch-only lookup, this one reads the figure as a double. A stored 3
			// comes back as the text 3.0, and a NULL as 0.0.
			this.setReportData(new StringBuffer().append(
					rs.getDouble("reportData")).toString());
			this.setFlag(rs.getString("flag"));
			intResult = 0;
		} else {
			intResult = 100;
		}
		rs.close();

		return intResult;
	}

	/*
	 * 获得信息：按年月取一个单元格的数据
	 */
	public int getInfo(DbPool dbpool, String iBranchCode, String iReportVersion,
			String iReportCode, String iYearMonth, String iRowNumber,
			String iColumnNumber) throws Exception {
		// Starts as not found and becomes 0 only once a row has been copied.
		int intResult = 100;
		// Values are bound as parameters, so no escaping is applied. The key uses YearMonth in
		// place of StartTime and EndTime.
		dbpool.prepareStatement(" Select * From AccReportData Where BranchCode = ? AND ReportVersion = ?"
				+ " AND ReportCode = ? AND YearMonth = ? AND RowNumber = ? AND ColumnNumber = ?");
		dbpool.setString(1, iBranchCode);
		dbpool.setString(2, iReportVersion);
		dbpool.setString(3, iReportCode);
		dbpool.setString(4, iYearMonth);
		dbpool.setString(5, iRowNumber);
		dbpool.setString(6, iColumnNumber);
		ResultSet rs = dbpool.executePreparedQuery();
		if (rs.next()) {
			this.setBranchCode(rs.getString("branchCode"));
			this.setReportCode(rs.getString("reportCode"));
			this.setReportVersion(rs.getString("reportVersion"));
			this.setYearMonth(rs.getString("yearMonth"));
			this.setRowNumber(String.valueOf(rs.getInt("rowNumber")));
			this.setColumnNumber(String.valueOf(rs.getInt("columnNumber")));
			this.setReportData(String.valueOf(rs.getDouble("reportData")));
			this.setFlag(rs.getString("flag"));
			intResult = 0;
		}
		rs.close();
		dbpool.closePreparedStatement();
		return intResult;
	}

	/**
	 * Uses try/finally only, so the pool is closed whether the lookup returns or throws.
	 */
	public int getInfo(String iBranchCode, String iReportVersion, String iReportCode,
			String iYearMonth, String iRowNumber, String iColumnNumber) throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			return getInfo(dbpool, iBranchCode, iReportVersion, iReportCode, iYearMonth,
					iRowNumber, iColumnNumber);
		} finally {
			dbpool.close();
		}
	}

	/*
	 * 获得信息
	 */
	public int getInfo(String iBranchCode, String iReportVersion,
			String iReportCode, String iStartTime, String iEndTime,
			String iRowNumber, String iColumnNumber) throws Exception {
		int intResult = 0;
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try {
			intResult = this.getInfo(dbpool, iBranchCode, iReportVersion,
					iReportCode, iStartTime, iEndTime, iRowNumber,
					iColumnNumber);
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
		// strWhere is appended verbatim after WHERE, so it must be a complete condition without
		// the keyword, e.g. BranchCode = 'B'.
		int intCount = 0;
		String strSQL = new StringBuffer().append(
				" SELECT COUNT(*) FROM AccReportData WHERE ").append(strWhere)
				.toString();
		ResultSet rs = dbpool.query(strSQL);

		// COUNT(*) yields a single row, and the count is read from column 1. The value stays 0
		// only if no row came back.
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
		// Only SQLException and NamingException have their own close-and-rethrow branch. Any other
		// exception still passes through finally before leaving.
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
		// strSQL is a full query run exactly as given, and its result must include every column
		// read below. An empty result yields an empty Vector.
		Vector v = new Vector();
		AccReportDataSchema tAccReportDataSchema = null;
		ResultSet rs = dbpool.query(strSQL);
		while (rs.next()) {
			// Each row becomes a new AccReportDataSchema rather than a DBAccReportData. YearMonth
			// is not read here, so it stays unset on every entry.
			tAccReportDataSchema = new AccReportDataSchema();
			tAccReportDataSchema.setBranchCode(rs.getString("branchCode"));
			tAccReportDataSchema.setReportCode(rs.getString("reportCode"));
			tAccReportDataSchema.setReportVersion(rs.getString("reportVersion"));
			// Dates and numbers are converted as in getInfo: a date becomes yyyy-mm-dd text or
			// null, and a NULL integer becomes 0.
			tAccReportDataSchema.setStartTime(new StringBuffer().append(
					rs.getDate("startTime")).toString());
			tAccReportDataSchema.setEndTime(new StringBuffer().append(
					rs.getDate("endTime")).toString());
			tAccReportDataSchema.setRowNumber(new StringBuffer().append(
					rs.getInt("rowNumber")).toString());
			tAccReportDataSchema.setColumnNumber(new StringBuffer().append(
					rs.getInt("columnNumber")).toString());
			tAccReportDataSchema.setReportData(rs.getString("reportData"));
			tAccReportDataSchema.setFlag(rs.getString("flag"));
			v.add(tAccReportDataSchema);
		}

		rs.close();

		return v;
	}

	public static void main(String[] args) {
	}


}
