/*
 * Moves AccItemChange rows between the database and the schema fields this class inherits, using
 * SQL text built from quoted literals. Rows are identified by three columns only: AccBookType,
 * AccBookCode and CenterCode. Delete, update and getInfo therefore act on every row, or the first
 * row, sharing those three values. Each operation has a form that runs on a caller's open DbPool.
 * It also has a wrapper that opens a pool on the DDCCDATASOURCE data source, calls that form and
 * closes the pool, and the writing wrappers add a transaction around the call.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccItemChangeSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * AccItemChange
 *
 */
public class DBAccItemChange extends AccItemChangeSchema {
	public DBAccItemChange() {
	}

	/**
	 * Inserts the nine current field values in column-list order. It neither opens the pool nor
	 * starts a transaction, so the caller must commit.
	 */
	public void insert(DbPool dDpool) throws Exception {
		String strSQL = new StringBuffer(
				" Insert Into AccItemChange( AccBookType, AccBookCode, CenterCode, ItemCode, ChangeYearMonth, ChangeFlag, SegmentCode, SegmentValue, Flag) values('")
				.append(escapeLiteral(getAccBookType()))
				.append("'").append(",").append("'").append(escapeLiteral(getAccBookCode()))
				.append("'").append(",").append("'").append(escapeLiteral(getCenterCode()))
				.append("'").append(",").append("'").append(escapeLiteral(getItemCode()))
				.append("'").append(",").append("'").append(escapeLiteral(getChangeYearMonth()))
				.append("'").append(",").append("'").append(escapeLiteral(getChangeFlag()))
				.append("'").append(",").append("'").append(escapeLiteral(getSegmentCode()))
				.append("'").append(",").append("'").append(escapeLiteral(getSegmentValue()))
				.append("'").append(",").append("'").append(escapeLiteral(getFlag()))
				.append("'").append(")").toString();

		dDpool.insert(strSQL);
	}

	/**
	 * 插入, 对外方法
	 * @throws Exception
	 */
	public void insert() throws Exception {
		DbPool dDpool = new DbPool();
		dDpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// Begin comes first so that a failed insert can be rolled back before the exception is
			// passed on.
			dDpool.beginTransaction();
			insert(dDpool);
			dDpool.commitTransaction();
			dDpool.close();
		} catch (Exception ex) {
			// The rollback undoes the transaction and the exception is rethrown as is; the finally
			// block still closes the pool.
			dDpool.rollbackTransaction();
			dDpool.close();
			throw ex;
		} finally {
			dDpool.close();
		}

	}

	/**
	 * Removes all rows matching the three columns, whatever their ItemCode or ChangeYearMonth;
	 * several rows can go in one call.
	 */
	public void delete(DbPool dDpool, String accBookType,
			String accBookCode, String centerCode)
			throws Exception {
		String strSQL = new StringBuffer(
				" Delete From AccItemChange Where AccBookType = '").append(escapeLiteral(accBookType)).append("'")
				.append(" And AccBookCode = ").append("'").append(escapeLiteral(accBookCode))
				.append("'").append(" And CenterCode = ").append("'").append(
						escapeLiteral(centerCode)).append("'")
				.toString();
		dDpool.delete(strSQL);
	}

	/**
	 * 根据主键删除记录,对外方法
	 * @throws Exception
	 */
	// AccBookType,AccBookCode,CenterCode
	public void delete(String accBookType,
			String accBookCode, String centerCode)
			throws Exception {
		DbPool dDpool = new DbPool();
		dDpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dDpool.beginTransaction();
			delete(dDpool, accBookType, accBookCode, centerCode);
			dDpool.commitTransaction();
			dDpool.close();
		} catch (Exception ex) {
			dDpool.rollbackTransaction();
			dDpool.close();
			throw ex;
		} finally {
			dDpool.close();
		}
	}

	/**
	 * 按主键修改记录.
	 * 
	 * @throws Exception
	 */
	public void update(DbPool dDpool) throws Exception {
		// Matches on the three key columns only, so every row sharing them receives the same
		// ItemCode, ChangeYearMonth, ChangeFlag, SegmentCode, SegmentValue and Flag. The three key
		// columns themselves are rewritten with the values they are matched on.
		String strSQL = new StringBuffer(
				" Update AccItemChange Set AccBookType = '").append(
				escapeLiteral(getAccBookType())).append("'").append(",").append(
				" AccBookCode = ").append("'").append(escapeLiteral(getAccBookCode()))
				.append("'").append(",").append(" CenterCode = ").append("'")
				.append(escapeLiteral(getCenterCode())).append("'").append(",").append(
						" ItemCode = ").append("'").append(escapeLiteral(getItemCode()))
				.append("'").append(",").append(" ChangeYearMonth = ").append("'")
				.append(escapeLiteral(getChangeYearMonth())).append("'").append(",").append(
				" ChangeFlag = ").append("'").append(escapeLiteral(getChangeFlag()))
				.append("'").append(",").append(" SegmentCode = ").append("'").append(
						escapeLiteral(getSegmentCode())).append("'").append(",").append(
						" SegmentValue = ").append("'").append(
						escapeLiteral(getSegmentValue())).append("'").append(",").append(
						" Flag = ").append("'").append(escapeLiteral(getFlag())).append("'")
				.append(" Where AccBookType = ").append("'").append(
						escapeLiteral(getAccBookType())).append("'").append(
						" And AccBookCode = ").append("'").append(
						escapeLiteral(getAccBookCode())).append("'").append(
						" And CenterCode = ").append("'").append(
						escapeLiteral(getCenterCode())).append("'").toString();
		dDpool.update(strSQL);
	}

	/**
	 * 修改, 对外方法
	 * 
	 * @throws Exception
	 */
	public void update() throws Exception {
		DbPool dDpool = new DbPool();
		dDpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dDpool.beginTransaction();
			update(dDpool);
			dDpool.commitTransaction();
			dDpool.close();
		} catch (Exception ex) {
			dDpool.rollbackTransaction();
			dDpool.close();
			throw ex;
		} finally {
			dDpool.close();
		}
	}

	/**
	 * 获取指定记录的信息，并使用从数据库取出的信息更新自身 Schema 的值. 返回 0 表示找到匹配记录，
	 * 返回 100 表示未找到符合记录
	 * 
	 * @throws Exception
	 */
	// AccBookType,AccBookCode,CenterCode
	public int getInfo(DbPool dDpool, String accBookType,
			String accBookCode, String centerCode)
			throws Exception {
		int intResult = 0;
		String strSQL = new StringBuffer(
				" Select * From AccItemChange Where AccBookType = '").append(escapeLiteral(accBookType)).append("'")
				.append(" And AccBookCode = ").append("'").append(escapeLiteral(accBookCode))
				.append("'").append(" And CenterCode = ").append("'").append(
						escapeLiteral(centerCode)).append("'").toString();
		// If several rows share the three key values, only the first one returned fills the
		// fields. The method returns 0 when a row is found and 100 when none is, and in the 100
		// case the fields are left as they were.
		ResultSet rs = dDpool.query(strSQL);
		if (rs.next()) { // 找到匹配记录.
			// Columns are read by label, so these names must match the table's column names.
			setAccBookType(rs.getString("accBookType"));
			setAccBookCode(rs.getString("accBookCode"));
			setCenterCode(rs.getString("centerCode"));
			setItemCode(rs.getString("itemCode"));
			setChangeYearMonth(rs.getString("changeYearMonth"));
			setChangeFlag(rs.getString("changeFlag"));
			setSegmentCode(rs.getString("segmentCode"));
			setSegmentValue(rs.getString("segmentValue"));
			setFlag(rs.getString("flag"));
			intResult = 0; // 返回找到匹配记录
		} else {
			intResult = 100; // 返回未找到符合记录
		}
		rs.close();
		return intResult;
	}

	/**
	 * 获取指定记录的信息，并使用从数据库取出的信息更新自身 Schema 的值.
	 * 
	 * @throws Exception
	 */
	public int getInfo(String accBookType,
			String accBookCode, String centerCode) throws Exception {
		int intResult = 0;
		DbPool dDpool = new DbPool();
		String poolName = SysConst.getProperty("DDCCDATASOURCE");
		// No transaction is needed for this read, so the pool is only opened and closed.
		dDpool.open(poolName);
		try {
			intResult = getInfo(dDpool, accBookType, accBookCode, centerCode);
			dDpool.close();
		} catch (Exception ex) {
			dDpool.close();
			throw ex;
		} finally {
			dDpool.close();
		}
		return intResult;
	}

	// 空实现
	public void open(String sql) {
	}

	// 空实现
	public void fetch(int i) {
	}

	// 空实现
	public void close() {
	}

	/**
	 * 按条件统计 AccItemChange 的记录数, 使用传入的连接池.
	 *
	 * @param strWhere
	 *            String
	 * @return int
	 * @throws Exception
	 */
	public int getCount(DbPool dDpool, String strWhere) throws Exception {
		int intResult = 0;
		// strWhere goes in unescaped after WHERE, so it must be a complete condition with its own
		// quotes, for example AccBookType = '1'.
		String SQL = new StringBuffer(
				" SELECT COUNT(*) FROM AccItemChange WHERE ").append(strWhere).toString();
		ResultSet rs = dDpool.query(SQL);
		// With no returned row the count stays 0.
		if (rs.next()) {
			intResult = rs.getInt(1);
			rs.close();
		}
		return intResult;
	}

	/**SELECT COUNT(*) FROM AccItemChange WHERE
	 * 
	 * @param strWhere
	 *            String
	 * @return int
	 * @throws Exception
	 */
	public int getCount(String strWhere) throws Exception {
		int intResult = 0;
		DbPool dDpool = new DbPool();
		dDpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			intResult = getCount(dDpool, strWhere);
			dDpool.close();
		} catch (Exception ex) {
			dDpool.close();
			throw ex;
		} finally {
			dDpool.close();
		}
		return intResult;
	}

	// 按 SQL 查询, 返回 AccItemChangeSchema 列表
	public Vector findByConditions(String strSql) throws Exception,
			SQLException, NamingException {
		Vector vResult = new Vector();
		DbPool dDpool = new DbPool();
		dDpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// The caller supplies the entire statement, and its result must expose the nine column
			// names read by the DbPool overload.
			vResult = findByConditions(dDpool, strSql);
			dDpool.close();
		} catch (SQLException ex) {
			dDpool.close();
			throw ex;
		} catch (NamingException ex) {
			dDpool.close();
			throw ex;
		} finally {
			dDpool.close();
		}
		return vResult;
	}

	// dbpool参数辅助方法
	public Vector findByConditions(DbPool dDpool, String strSql)
			throws SQLException, NamingException {
		// An empty result gives an empty Vector. Each row becomes a new AccItemChangeSchema, not a
		// DBAccItemChange, so the returned objects carry no database methods.
		Vector vResult = new Vector();
		AccItemChangeSchema oneAccItemChangeSchema = null;
		
		ResultSet rs = dDpool.query(strSql);
		while (rs.next()) {
			oneAccItemChangeSchema = new AccItemChangeSchema();
			oneAccItemChangeSchema.setAccBookType(rs.getString("accBookType"));
			oneAccItemChangeSchema.setAccBookCode(rs.getString("accBookCode"));
			oneAccItemChangeSchema.setCenterCode(rs.getString("centerCode"));
			oneAccItemChangeSchema.setItemCode(rs.getString("itemCode"));
			oneAccItemChangeSchema.setChangeYearMonth(rs.getString("changeYearMonth"));
			oneAccItemChangeSchema.setChangeFlag(rs.getString("changeFlag"));
			oneAccItemChangeSchema.setSegmentCode(rs.getString("segmentCode"));
			oneAccItemChangeSchema.setSegmentValue(rs.getString("segmentValue"));
			oneAccItemChangeSchema.setFlag(rs.getString("flag"));
			vResult.add(oneAccItemChangeSchema);
		}
		rs.close();
		return vResult;
	}

	/**
	 * Doubles single quotes, so A'B becomes A''B, which keeps the text inside its literal. Null
	 * comes back as null, which StringBuffer.append turns into the word null, so the database
	 * stores the quoted string 'null' rather than SQL NULL.
	 */
	private static String escapeLiteral(Object value) {
		return value == null ? null : value.toString().replace("'", "''");
	}

	public static void main(String[] args) {
	}
}
