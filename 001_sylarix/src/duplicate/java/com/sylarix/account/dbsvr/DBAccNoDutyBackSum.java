/*
 * Reads and writes rows of the AccNoDutyBackSum table for the schema object this class extends,
 * using its inherited getters and setters as the fifteen column values. Most operations come in
 * two forms. The form that takes an open DbPool only builds and runs SQL. The other form opens its
 * own pool on the DDCCDATASOURCE data source, wraps any write in a transaction, and closes the
 * pool on every path. Single-row delete, update and getInfo match on nine key columns, while
 * getCount and the ...ByConditions methods run SQL text or a WHERE clause supplied by the caller.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccNoDutyBackSumSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.util.Vector;

import javax.naming.NamingException;

/**************************************************************************
 * 增加、删除、修改、查询数据	AccNoDutyBackSum
 **************************************************************************/
public class DBAccNoDutyBackSum extends AccNoDutyBackSumSchema{

	// 增加单条记录
	public void insert(DbPool dbpool) throws Exception {
		// Every value, the premium included, is written as a quoted string literal after passing
		// through quote, so the database must convert text to the column types; a value of A'B is
		// written as 'A''B'.
		String strSQL = new StringBuffer()
				.append(" Insert Into AccNoDutyBackSum( ")
				.append("ClassCode, RiskCode, DrawWay, Currency, RetentionPremium, CenterCode, BranchCode, YearMonth, AccBookType, AccBookCode, OperatorCode, OperateDate, MakeCom, ComCode, Flag")
				.append(") values(")
				.append("'").append(quote(getClassCode())).append("'")
				.append(",").append("'").append(quote(getRiskCode())).append("'")
				.append(",").append("'").append(quote(getDrawWay())).append("'")
				.append(",").append("'").append(quote(getCurrency())).append("'")
				.append(",").append("'").append(quote(getRetentionPremium())).append("'")
				.append(",").append("'").append(quote(getCenterCode())).append("'")
				.append(",").append("'").append(quote(getBranchCode())).append("'")
				.append(",").append("'").append(quote(getYearMonth())).append("'")
				.append(",").append("'").append(quote(getAccBookType())).append("'")
				.append(",").append("'").append(quote(getAccBookCode())).append("'")
				.append(",").append("'").append(quote(getOperatorCode())).append("'")
				.append(",").append("'").append(quote(getOperateDate())).append("'")
				.append(",").append("'").append(quote(getMakeCom())).append("'")
				.append(",").append("'").append(quote(getComCode())).append("'")
				.append(",").append("'").append(quote(getFlag())).append("'")
				.append(")").toString();
		// No transaction is started here, so the caller owns commit or rollback on the pool it
		// passed in.
		dbpool.insert(strSQL);
	}

	/**
	 * Opens a fresh pool per call, so this insert cannot join a transaction another method already
	 * holds.
	 */
	public void insert() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// The insert runs inside its own transaction: it is committed only if the statement
			// succeeds, and any exception rolls it back before being rethrown to the caller.
			dbpool.beginTransaction();
			insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		} finally {
			// The finally block closes the pool whatever happens, including after the explicit
			// closes in the try and catch paths.
			dbpool.close();
		}
	}

	// 删除单条记录(主键条件)
	public void delete(DbPool dbpool, String ClassCode, String RiskCode, String Currency, String CenterCode, String BranchCode, String YearMonth, String AccBookType, String AccBookCode, String ComCode) throws Exception {
		// The row is identified by nine key columns. DrawWay, RetentionPremium, OperatorCode,
		// OperateDate, MakeCom and Flag take no part in matching.
		String strSQL = new StringBuffer()
				.append(" Delete From AccNoDutyBackSum Where ")
				.append("ClassCode = '").append(quote(ClassCode)).append("'")
				.append(" And RiskCode = ").append("'").append(quote(RiskCode)).append("'")
				.append(" And Currency = ").append("'").append(quote(Currency)).append("'")
				.append(" And CenterCode = ").append("'").append(quote(CenterCode)).append("'")
				.append(" And BranchCode = ").append("'").append(quote(BranchCode)).append("'")
				.append(" And YearMonth = ").append("'").append(quote(YearMonth)).append("'")
				.append(" And AccBookType = ").append("'").append(quote(AccBookType)).append("'")
				.append(" And AccBookCode = ").append("'").append(quote(AccBookCode)).append("'")
				.append(" And ComCode = ").append("'").append(quote(ComCode)).append("'")
				.toString();
		dbpool.delete(strSQL);
	}

	// 删除单条数据(主键条件)
	public void delete(String ClassCode, String RiskCode, String Currency, String CenterCode, String BranchCode, String YearMonth, String AccBookType, String AccBookCode, String ComCode) throws Exception {
		// The delete commits in its own transaction, and any failure rolls it back and is
		// rethrown.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			delete(dbpool, ClassCode, RiskCode, Currency, CenterCode, BranchCode, YearMonth, AccBookType, AccBookCode, ComCode);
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

	// 更新单条数据
	public void update(DbPool dbpool) throws Exception {
		// The SET list writes the key columns back from the same getters the WHERE clause uses, so
		// a key can never change here. To move a row to a new key, delete the old row and insert
		// the new one.
		String strSQL = new StringBuffer()
				.append(" Update AccNoDutyBackSum Set")
				.append(" ClassCode = ").append("'").append(quote(getClassCode())).append("'")
				.append(",").append(" RiskCode = ").append("'").append(quote(getRiskCode())).append("'")
				.append(",").append(" DrawWay = ").append("'").append(quote(getDrawWay())).append("'")
				.append(",").append(" Currency = ").append("'").append(quote(getCurrency())).append("'")
				.append(",").append(" RetentionPremium = ").append("'").append(quote(getRetentionPremium())).append("'")
				.append(",").append(" CenterCode = ").append("'").append(quote(getCenterCode())).append("'")
				.append(",").append(" BranchCode = ").append("'").append(quote(getBranchCode())).append("'")
				.append(",").append(" YearMonth = ").append("'").append(quote(getYearMonth())).append("'")
				.append(",").append(" AccBookType = ").append("'").append(quote(getAccBookType())).append("'")
				.append(",").append(" AccBookCode = ").append("'").append(quote(getAccBookCode())).append("'")
				.append(",").append(" OperatorCode = ").append("'").append(quote(getOperatorCode())).append("'")
				.append(",").append(" OperateDate = ").append("'").append(quote(getOperateDate())).append("'")
				.append(",").append(" MakeCom = ").append("'").append(quote(getMakeCom())).append("'")
				.append(",").append(" ComCode = ").append("'").append(quote(getComCode())).append("'")
				.append(",").append(" Flag = ").append("'").append(quote(getFlag())).append("'")
				.append(" Where ")
				.append("ClassCode = ").append("'").append(quote(getClassCode())).append("'")
				.append(" And RiskCode = ").append("'").append(quote(getRiskCode())).append("'")
				.append(" And Currency = ").append("'").append(quote(getCurrency())).append("'")
				.append(" And CenterCode = ").append("'").append(quote(getCenterCode())).append("'")
				.append(" And BranchCode = ").append("'").append(quote(getBranchCode())).append("'")
				.append(" And YearMonth = ").append("'").append(quote(getYearMonth())).append("'")
				.append(" And AccBookType = ").append("'").append(quote(getAccBookType())).append("'")
				.append(" And AccBookCode = ").append("'").append(quote(getAccBookCode())).append("'")
				.append(" And ComCode = ").append("'").append(quote(getComCode())).append("'")
				.toString();
		// If no row matches the current key fields, the statement simply affects nothing, as far
		// as this code shows.
		dbpool.update(strSQL);
	}

	// 更新单条数据
	public void update() throws Exception {
		// Same transaction pattern as insert: commit on success, rollback and rethrow on any
		// exception.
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

	// 得到单条数据,主键查询,成功则填充当前实体并返回0,否则返回100
	public int getInfo(DbPool dbpool, String ClassCode, String RiskCode, String Currency, String CenterCode, String BranchCode, String YearMonth, String AccBookType, String AccBookCode, String ComCode) throws Exception {
		// The result code is 0 when a row is found and 100 when none is, so callers test the
		// returned number instead of catching an exception.
		int intResult = 0;
		String strSQL = new StringBuffer()
				.append(" Select * From AccNoDutyBackSum Where ")
				.append("ClassCode = '").append(quote(ClassCode)).append("'")
				.append(" And RiskCode = ").append("'").append(quote(RiskCode)).append("'")
				.append(" And Currency = ").append("'").append(quote(Currency)).append("'")
				.append(" And CenterCode = ").append("'").append(quote(CenterCode)).append("'")
				.append(" And BranchCode = ").append("'").append(quote(BranchCode)).append("'")
				.append(" And YearMonth = ").append("'").append(quote(YearMonth)).append("'")
				.append(" And AccBookType = ").append("'").append(quote(AccBookType)).append("'")
				.append(" And AccBookCode = ").append("'").append(quote(AccBookCode)).append("'")
				.append(" And ComCode = ").append("'").append(quote(ComCode)).append("'")
				.toString();
		// Only the first matching row is read. Since all nine key columns are constrained, at most
		// one row is expected.
		ResultSet rs = dbpool.query(strSQL);
		if (rs.next()) {
			this.setClassCode(rs.getString("classCode"));
			this.setRiskCode(rs.getString("riskCode"));
			this.setDrawWay(rs.getString("drawWay"));
			this.setCurrency(rs.getString("currency"));
			this.setRetentionPremium(rs.getString("retentionPremium"));
			this.setCenterCode(rs.getString("centerCode"));
			this.setBranchCode(rs.getString("branchCode"));
			this.setYearMonth(rs.getString("yearMonth"));
			this.setAccBookType(rs.getString("accBookType"));
			this.setAccBookCode(rs.getString("accBookCode"));
			this.setOperatorCode(rs.getString("operatorCode"));
			// Concatenating with the empty string gives java.sql.Date text in yyyy-mm-dd form. A
			// null date becomes the four letters null rather than a null field.
			this.setOperateDate("" + rs.getDate("operateDate"));
			this.setMakeCom(rs.getString("makeCom"));
			this.setComCode(rs.getString("comCode"));
			this.setFlag(rs.getString("flag"));
			intResult = 0;
		} else {
			// When no row is found, this object's fields keep whatever values they held before the
			// call.
			intResult = 100;
		}
		rs.close();
		return intResult;
	}

	// 得到单条数据,主键查询,成功则填充当前实体并返回0,否则返回100
	public int getInfo(String ClassCode, String RiskCode, String Currency, String CenterCode, String BranchCode, String YearMonth, String AccBookType, String AccBookCode, String ComCode) throws Exception {
		int intResult = 0;
		// The lookup is read-only, so no transaction is opened. The pool is closed on both the
		// success and the failure path.
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try {
			intResult = getInfo(dbpool, ClassCode, RiskCode, Currency, CenterCode, BranchCode, YearMonth, AccBookType, AccBookCode, ComCode);
			dbpool.close();
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
		return intResult;
	}
	
	public void open(String strSQL) {

	}

	public void fetch(int iFetchType) {

	}

	public void close() {

	}
	
	// 通用数量检查,外部必须传入连接
	public int getCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount = 0;
		// strWhere is appended raw after WHERE and is not quoted, so it must be a complete,
		// non-empty condition. With an empty string the statement ends at WHERE and the query
		// fails.
		String strSQL = new StringBuffer()
				.append(" SELECT COUNT(*) FROM AccNoDutyBackSum WHERE ")
				.append(strWhere)
				.toString();
		ResultSet rs = dbpool.query(strSQL);
		if (rs.next()) {
			intCount = rs.getInt(1);
			rs.close();
		}
		// A COUNT(*) query returns one row, so the count is read from column 1. If no row came
		// back, the result stays 0.
		return intCount;
	}
	
	// 通用数量检查,会自己处理连接的打开和关闭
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

	// 通用查询,会自己处理连接的打开和关闭
	public Vector findByConditions(String strSQL) throws Exception,
			java.sql.SQLException, NamingException {
		Vector vec = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// Only SQLException and NamingException are caught and rethrown explicitly. Other
			// exceptions still propagate, and the finally block closes the pool in every case.
			vec = findByConditions(dbpool, strSQL);
			dbpool.close();
		} catch (java.sql.SQLException sqle) {
			dbpool.close();
			throw sqle;
		} catch (javax.naming.NamingException sqle) {
			dbpool.close();
			throw sqle;
		} finally {
			dbpool.close();
		}
		return vec;
	}

	// 通用查询,外部必须传入连接
	public Vector findByConditions(DbPool dbpool, String strSQL)
			throws java.sql.SQLException, NamingException {
		// strSQL is run exactly as given. Its result set must supply all fifteen columns read
		// below by name, or getString throws. An empty result gives an empty Vector.
		Vector vec = new Vector();
		AccNoDutyBackSumSchema tAccNoDutyBackSumSchema = null;
		ResultSet rs = dbpool.query(strSQL);
		while (rs.next()) {
			// Each row gets a new schema object, so the Vector entries never share state with each
			// other or with this instance.
			tAccNoDutyBackSumSchema = new AccNoDutyBackSumSchema();
			tAccNoDutyBackSumSchema.setClassCode(rs.getString("classCode"));
			tAccNoDutyBackSumSchema.setRiskCode(rs.getString("riskCode"));
			tAccNoDutyBackSumSchema.setDrawWay(rs.getString("drawWay"));
			tAccNoDutyBackSumSchema.setCurrency(rs.getString("currency"));
			tAccNoDutyBackSumSchema.setRetentionPremium(rs.getString("retentionPremium"));
			tAccNoDutyBackSumSchema.setCenterCode(rs.getString("centerCode"));
			tAccNoDutyBackSumSchema.setBranchCode(rs.getString("branchCode"));
			tAccNoDutyBackSumSchema.setYearMonth(rs.getString("yearMonth"));
			tAccNoDutyBackSumSchema.setAccBookType(rs.getString("accBookType"));
			tAccNoDutyBackSumSchema.setAccBookCode(rs.getString("accBookCode"));
			tAccNoDutyBackSumSchema.setOperatorCode(rs.getString("operatorCode"));
			tAccNoDutyBackSumSchema.setOperateDate("" + rs.getDate("operateDate"));
			tAccNoDutyBackSumSchema.setMakeCom(rs.getString("makeCom"));
			tAccNoDutyBackSumSchema.setComCode(rs.getString("comCode"));
			tAccNoDutyBackSumSchema.setFlag(rs.getString("flag"));
			vec.add(tAccNoDutyBackSumSchema);
		}
		rs.close();
		return vec;
	}

	/**
	 * This wrapper differs from findByConditions only in delegating to the four-column reader
	 * below. It handles the pool the same way.
	 */
	public Vector findSumByConditions(String strSQL) throws Exception,
			java.sql.SQLException, NamingException {
		Vector vec = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			vec = findSumByConditions(dbpool, strSQL);
			dbpool.close();
		} catch (java.sql.SQLException sqle) {
			dbpool.close();
			throw sqle;
		} catch (javax.naming.NamingException sqle) {
			dbpool.close();
			throw sqle;
		} finally {
			dbpool.close();
		}
		return vec;
	}
	// 通用查询,外部必须传入连接
	public Vector findSumByConditions(DbPool dbpool, String strSQL)
			throws java.sql.SQLException, NamingException {
		Vector vec = new Vector();
		AccNoDutyBackSumSchema tAccNoDutyBackSumSchema = null;
		ResultSet rs = dbpool.query(strSQL);
		// Only classCode, riskCode, currency and retentionPremium are copied. This suits grouped
		// or summed queries, and strSQL must return at least these four column names.
		while (rs.next()) {
			tAccNoDutyBackSumSchema = new AccNoDutyBackSumSchema();
			tAccNoDutyBackSumSchema.setClassCode(rs.getString("classCode"));
			tAccNoDutyBackSumSchema.setRiskCode(rs.getString("riskCode"));
			tAccNoDutyBackSumSchema.setCurrency(rs.getString("currency"));		
			tAccNoDutyBackSumSchema.setRetentionPremium(rs.getString("retentionPremium"));
			vec.add(tAccNoDutyBackSumSchema);
		}
		rs.close();
		return vec;
	}

	// 通用删除,外部必须传入连接
	public void deleteByConditions(DbPool dbpool, String strSQL) throws Exception {
		// The caller's statement is run as-is, with no quoting and no transaction of its own.
		dbpool.delete(strSQL);
	}

	// 通用删除,会自己打开和关闭连接
	public void deleteByConditions(String strSQL) throws Exception {
		// Every row the statement matches is deleted in one transaction that commits or rolls back
		// as a whole.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			deleteByConditions(dbpool, strSQL);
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
	
	public static void main(String[] args) {

	}

	// 字符串常量中的单引号转义
	private static String quote(Object value) {
		// Doubling each single quote keeps the value inside its surrounding quotes, so it cannot
		// end the literal early. String.valueOf turns null into the text null, which is then
		// stored as that word.
		return String.valueOf(value).replace("'", "''");
	}
}
