/*
 * Maps rows of the AccReinsMonthTrace table to and from the fields this class inherits from
 * AccReinsMonthTraceSchema. The four columns CenterCode, AccBookType, AccBookCode and YearMonth
 * identify a row. Most operations come in pairs. One overload takes a caller's DbPool and runs a
 * single statement without committing, so it can join a larger transaction. The other opens its
 * own pool on the data source named by the DDCCDATASOURCE property, calls the first, and closes
 * the pool; for writes it also begins, commits or rolls back a transaction. Single-row reads fill
 * this object's own fields, while findByConditions returns new schema objects in a Vector.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccReinsMonthTraceSchema;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * <p>
 * Title: 保险会计系统核算引擎
 * </p>
 * 
 * <p>
 * Description: AccReinsMonthTrace的插入、修改、删除方法类
 * </p>
 */
public class DBAccReinsMonthTrace extends AccReinsMonthTraceSchema {
	public DBAccReinsMonthTrace() {
	}

	/**
	 * 转义SQL字符串字面量中的单引号
	 * 
	 * @param value
	 *            String
	 * @return String
	 */
	private static String escapeSql(String value) {
		// Doubles every single quote so the value can sit inside a '...' SQL literal, e.g. a'b
		// becomes a''b; null is returned as null, and string concatenation then writes it as the
		// text null inside the quotes.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * insert
	 * 插入对象中的值。其中创建时间需要自己放入
	 * 
	 * @param iDbPool
	 *            DbPool
	 * @throws Exception
	 *             抛出异常
	 */
	public void insert(DbPool iDbPool) throws Exception {
		// The nine placeholders are bound in the same order as the column list, so adding or
		// reordering a column means changing both the SQL and the setter calls below.
		String strSql = " Insert Into AccReinsMonthTrace("
				+ " CenterCode, AccBookType, AccBookCode, YearMonth, AccMonthStat, ConvYearMonth, NumOrder, CreateDate, Flag"
				+ ") values(?,?,?,?,?,?,?,?,?)";
		iDbPool.prepareStatement(strSql);

		// JDBC parameter indexes are 1-based; each call post-increments intIndex, so the order of
		// the calls alone decides which placeholder gets which field.
		int intIndex = 1;
		iDbPool.setString(intIndex++, getCenterCode());
		iDbPool.setString(intIndex++, getAccBookType());
		iDbPool.setString(intIndex++, getAccBookCode());
		iDbPool.setString(intIndex++, getYearMonth());
		iDbPool.setString(intIndex++, getAccMonthStat());
		iDbPool.setString(intIndex++, getConvYearMonth());
		iDbPool.setString(intIndex++, getNumOrder());
		// CreateDate is the only column bound with setDateTime; the rest go in as strings.
		iDbPool.setDateTime(intIndex++, getCreateDate());
		iDbPool.setString(intIndex++, getFlag());

		// No commit happens here; whether the row persists depends on the transaction the caller
		// opened on iDbPool.
		iDbPool.executePreparedUpdate();
		iDbPool.closePreparedStatement();
	}

	/**
	 * 创建数据池连接，并且提交与回滚事务，然后关闭数据库
	 * 
	 * @throws Exception
	 *             抛出异常
	 */
	public void insert() throws Exception {
		// Every self-contained overload in this class looks up the data source the same way, so
		// the DDCCDATASOURCE property must be set before any of them is called.
		DbPool dbPool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbPool.open(strDataSource);
		try {
			// The transaction is opened before the insert so the catch block below can roll it
			// back if the insert or the commit fails.
			dbPool.beginTransaction();
			insert(dbPool);
			dbPool.commitTransaction();
			dbPool.close();
		} catch (Exception ex) {
			// On any failure the work is rolled back and the original exception is rethrown to the
			// caller unchanged.
			dbPool.rollbackTransaction();
			dbPool.close();
			throw ex;
		} finally {
			// The finally block closes the pool once more after either path.
			dbPool.close();
		}
	}

	/**
	 * delete
	 * 删除指定CenterCode, AccBookType, AccBookCode, YearMonth的记录
	 * 
	 * @param iDbPool
	 *            DbPool
	 * @param strCenterCode
	 *            String
	 * @param strAccBookType
	 *            String
	 * @param strAccBookCode
	 *            String
	 * @param strYearMonth
	 *            String
	 * @throws Exception
	 *             抛出异常
	 */
	public void delete(DbPool iDbPool, String strCenterCode,
			String strAccBookType, String strAccBookCode, String strYearMonth)
			throws Exception {
		// Deletes by the full four-column key; the affected-row count is not checked, so a key
		// that matches nothing completes without an error.
		String strSql = " Delete From AccReinsMonthTrace Where CenterCode = ? And AccBookType = ? And AccBookCode = ? And YearMonth = ?";
		iDbPool.prepareStatement(strSql);
		int intIndex = 1;
		iDbPool.setString(intIndex++, strCenterCode);
		iDbPool.setString(intIndex++, strAccBookType);
		iDbPool.setString(intIndex++, strAccBookCode);
		iDbPool.setString(intIndex++, strYearMonth);

		iDbPool.executePreparedUpdate();
		iDbPool.closePreparedStatement();
	}

	/**
	 * 创建数据池，提交更改，然后关闭数据池
	 * 
	 * @param strCenterCode
	 *            String
	 * @param strAccBookType
	 *            String
	 * @param strAccBookCode
	 *            String
	 * @param strYearMonth
	 *            String
	 * @throws Exception
	 *             抛出异常
	 */
	public void delete(String strCenterCode, String strAccBookType,
			String strAccBookCode, String strYearMonth) throws Exception {
		DbPool dbPool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbPool.open(strDataSource);
		try {
			dbPool.beginTransaction();
			delete(dbPool, strCenterCode, strAccBookType, strAccBookCode,
					strYearMonth);
			dbPool.commitTransaction();
			dbPool.close();
		} catch (Exception ex) {
			dbPool.rollbackTransaction();
			dbPool.close();
			throw ex;
		} finally {
			dbPool.close();
		}
	}

	/**
	 * 修改数据
	 * 
	 * @param iDbPool
	 *            DbPool
	 * @throws Exception
	 *             抛出异常
	 */
	public void update(DbPool iDbPool) throws Exception {
		// All nine columns are set, including the key columns, but the WHERE clause uses the same
		// getter values. The key therefore never changes: altering a key field on this object
		// makes update target a different row rather than rename the current one.
		String strSql = " Update AccReinsMonthTrace"
				+ " Set CenterCode =? , AccBookType = ? , AccBookCode = ? , YearMonth = ? , AccMonthStat = ? , ConvYearMonth = ? , NumOrder = ? , CreateDate = ? , Flag = ? "
				+ " Where CenterCode = ? And AccBookType = ? And AccBookCode = ? And YearMonth = ?";
		iDbPool.prepareStatement(strSql);
		int intIndex = 1;
		iDbPool.setString(intIndex++, getCenterCode());
		iDbPool.setString(intIndex++, getAccBookType());
		iDbPool.setString(intIndex++, getAccBookCode());
		iDbPool.setString(intIndex++, getYearMonth());
		iDbPool.setString(intIndex++, getAccMonthStat());
		iDbPool.setString(intIndex++, getConvYearMonth());
		iDbPool.setString(intIndex++, getNumOrder());
		iDbPool.setDateTime(intIndex++, getCreateDate());
		iDbPool.setString(intIndex++, getFlag());

		// These four bindings fill the WHERE placeholders, numbers 10 to 13, after the nine SET
		// values.
		iDbPool.setString(intIndex++, getCenterCode());
		iDbPool.setString(intIndex++, getAccBookType());
		iDbPool.setString(intIndex++, getAccBookCode());
		iDbPool.setString(intIndex++, getYearMonth());

		iDbPool.executePreparedUpdate();
		iDbPool.closePreparedStatement();
	}

	/**
	 * 创建数据池，提交更改，then关闭数据库
	 * 
	 * @throws Exception
	 *             抛出异常
	 */
	public void update() throws Exception {
		DbPool dbPool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbPool.open(strDataSource);
		try {
			dbPool.beginTransaction();
			update(dbPool);
			dbPool.commitTransaction();
			dbPool.close();
		} catch (Exception ex) {
			dbPool.rollbackTransaction();
			dbPool.close();
			throw ex;
		} finally {
			dbPool.close();
		}
	}

	/**
	 * getInfo 获取指定CenterCode, AccBookType, AccBookCode, YearMonth的信息
	 * 
	 * @param dbPool
	 *            DbPool
	 * @param strCenterCode
	 *            String
	 * @param strAccBookType
	 *            String
	 * @param strAccBookCode
	 *            String
	 * @param strYearMonth
	 *            String
	 * @throws Exception
	 *             抛出异常
	 * @return int
	 */
	public int getInfo(DbPool dbPool, String strCenterCode,
			String strAccBookType, String strAccBookCode, String strYearMonth)
			throws Exception {
		// Returns 0 when a row is found and 100 when none matches; callers test this code rather
		// than catching an exception.
		int intResult = 0;

		String strSql = " Select * From AccReinsMonthTrace Where CenterCode = ? And AccBookType = ? And AccBookCode = ? And YearMonth =  ?";
		dbPool.prepareStatement(strSql);
		int intIndex = 1;
		dbPool.setString(intIndex++, strCenterCode);
		dbPool.setString(intIndex++, strAccBookType);
		dbPool.setString(intIndex++, strAccBookCode);
		dbPool.setString(intIndex++, strYearMonth);

		ResultSet rs = dbPool.executePreparedQuery();
		// Only the first row is read and copied into this object's fields. When nothing matches,
		// the fields keep whatever values they had before the call.
		if (rs.next()) {
			// JDBC looks up column labels without regard to case, so the lower-camel names here
			// match the table's columns.
			setCenterCode(rs.getString("centerCode"));
			setAccBookType(rs.getString("accBookType"));
			setAccBookCode(rs.getString("accBookCode"));
			setYearMonth(rs.getString("yearMonth"));
			setAccMonthStat(rs.getString("accMonthStat"));
			setConvYearMonth(rs.getString("convYearMonth"));
			setNumOrder(rs.getString("numOrder"));
			setCreateDate(new DateTime(rs.getDate("CreateDate"), 16));
			setFlag(rs.getString("flag"));
			intResult = 0;
		} else {
			intResult = 100;
		}
		rs.close();
		dbPool.closePreparedStatement();
		return intResult;
	}

	/**
	 * 创建数据池并获取指定记录的信息
	 * 
	 * @param strCenterCode
	 *            String
	 * @param strAccBookType
	 *            String
	 * @param strAccBookCode
	 *            String
	 * @param strYearMonth
	 *            String
	 * @throws Exception
	 *             抛出异常
	 * @return int
	 */
	public int getInfo(String strCenterCode, String strAccBookType,
			String strAccBookCode, String strYearMonth) throws Exception {
		// Read-only, so no transaction is opened; the pool is still closed on both the success and
		// the error path.
		int intResult = 0;
		DbPool dbPool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbPool.open(strDataSource);
		try {
			intResult = getInfo(dbPool, strCenterCode, strAccBookType,
					strAccBookCode, strYearMonth);
			dbPool.close();
		} catch (Exception ex) {
			dbPool.close();
			throw ex;
		} finally {
			dbPool.close();
		}
		return intResult;
	}	

	/**
	 * 打开一个查询 open Cursor
	 * 
	 * @param strSql
	 *            String
	 */
	public void open(String strSql) {

	}

	/**
	 * 获得查询的记录信息
	 * 
	 * @param intnums
	 *            int
	 */
	public void fetch(int intnums) {

	}

	/**
	 * 关闭查询
	 */
	public void close() {

	}

	/**
	 * getCount
	 * 
	 * @param dbPool
	 *            DbPool
	 * @param strWherePart
	 *            String
	 * @return int
	 * @throws Exception
	 *             抛出异常类
	 */
	public int getCount(DbPool dbPool, String strWherePart) throws Exception {
		int nResult = 0;
		ResultSet resultSet = null;
		// strWherePart is appended verbatim after WHERE. It must be a complete, non-empty
		// condition, with any literal values already quoted by the caller.
		String strSql = " SELECT COUNT(*) FROM AccReinsMonthTrace" + " WHERE "
				+ strWherePart;

		resultSet = dbPool.query(strSql);
		// COUNT(*) returns exactly one row, so nResult is the table's count of matching rows, and
		// 0 when nothing matches.
		if (resultSet.next()) {
			nResult = resultSet.getInt(1);
			resultSet.close();
		}
		return nResult;
	}

	/**
	 * getCount
	 * 
	 * @param strWherePart
	 *            String
	 * @return int
	 * @throws Exception
	 *             抛出异常
	 */
	public int getCount(String strWherePart) throws Exception {
		int nResult = 0;
		DbPool dbPool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbPool.open(strDataSource);
		try {
			nResult = getCount(dbPool, strWherePart);
			dbPool.close();
		} catch (Exception ex) {
			dbPool.close();
			throw ex;
		} finally {
			dbPool.close();
		}
		return nResult;
	}

	/**
	 * findByConditions: 按SQL语句查询记录
	 * 
	 * @param strCondition
	 *            String
	 * @return Vector
	 * @exception SQLException
	 *                sql语法错误
	 * @exception NamingException
	 *                数据源查找错误
	 */
	public Vector findByConditions(String strCondition) throws Exception,
			SQLException, NamingException {
		// Returns an empty Vector, not null, when the query yields no rows.
		Vector vector = new Vector();
		// 创建数据池，查找对象，并且在失败的时候，关闭数据池并且抛出异常
		DbPool dbPool = new DbPool();
		//取得数据源
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbPool.open(strDataSource);
		try {
			vector = findByConditions(dbPool, strCondition);
			dbPool.close();
		} catch (SQLException exception) {
			dbPool.close();
			throw exception;
		} catch (NamingException exception) {
			dbPool.close();
			throw exception;
		} finally {
			dbPool.close();
		}
		return vector;
	}

	/**
	 * findByConditions: 按SQL语句查询记录
	 * 
	 * @param dbPool
	 *            DbPool
	 * @param strCondition
	 *            String
	 * @return Vector
	 * @exception SQLException
	 *                sql语法错误
	 * @exception NamingException
	 *                数据源查找错误
	 */
	public Vector findByConditions(DbPool dbPool, String strCondition)
			throws SQLException, NamingException {
		ResultSet rs = null;
		Vector vector = new Vector();
		//申明对象
		AccReinsMonthTraceSchema schemaAccReinsMonthTrace = null;
		// strCondition is run as a whole SQL statement. Its result must include all nine columns
		// read below by name, or getString will fail.
		rs = dbPool.query(strCondition);
		while (rs.next()) {
			// A new schema object is created for each row, so the Vector entries are independent
			// of this object and of each other.
			schemaAccReinsMonthTrace = new AccReinsMonthTraceSchema();
			schemaAccReinsMonthTrace.setCenterCode(rs.getString("centerCode"));
			schemaAccReinsMonthTrace.setAccBookType(rs
					.getString("accBookType"));
			schemaAccReinsMonthTrace
					.setAccBookCode(rs.getString("accBookCode"));
			schemaAccReinsMonthTrace.setYearMonth(rs.getString("yearMonth"));
			schemaAccReinsMonthTrace
					.setAccMonthStat(rs.getString("accMonthStat"));
			schemaAccReinsMonthTrace.setConvYearMonth(rs
					.getString("convYearMonth"));
			schemaAccReinsMonthTrace.setNumOrder(rs.getString("numOrder"));
			schemaAccReinsMonthTrace.setCreateDate(new DateTime(rs
					.getDate("CreateDate"), 16));
			schemaAccReinsMonthTrace.setFlag(rs.getString("flag"));
			vector.add(schemaAccReinsMonthTrace);
		}
		rs.close();
		return vector;
	}

	/**
	 * 获取指定中心机构层面上的当前会计月
	 * 
	 * @param iCentercode
	 *            String
	 * @param iAccbooktype
	 *            String
	 * @param iAccbookcode
	 *            String
	 * @return String
	 * @throws Exception
	 *             抛出异常
	 */
	public String getCurrMonth(String iCentercode, String iAccbooktype,
			String iAccbookcode) throws Exception {
		// Returns an empty string when no row matches, since sResult is only replaced when the
		// query yields a row.
		String sResult = "";
		DbPool dbPool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbPool.open(strDataSource);
		try {
			sResult = getCurrMonth(dbPool, iCentercode, iAccbooktype,
					iAccbookcode);
		} catch (Exception e) {
			throw e;
		} finally {
			dbPool.close();
		}
		return sResult;
	}

	/**
	 * 获取指定中心机构层面上的当前会计月
	 * 
	 * @param iDbPool
	 *            DbPool
	 * @param iCentercode
	 *            String
	 * @param iAccbooktype
	 *            String
	 * @param iAccbookcode
	 *            String
	 * @throws Exception
	 *             抛出异常
	 * @return String
	 */
	public String getCurrMonth(DbPool iDbPool, String iCentercode,
			String iAccbooktype, String iAccbookcode) throws Exception {
		// 申明接受参数
		String sResult = "";
		// Built as a literal query with each value escaped. It selects the YearMonth of rows whose
		// AccMonthStat equals '3' for the given book; with no ORDER BY, if several rows match, the
		// database decides which one comes first.
		String sql = "SELECT YearMonth FROM AccReinsMonthTrace WHERE CenterCode='"
				+ escapeSql(iCentercode)
				+ "' AND AccBookType='"
				+ escapeSql(iAccbooktype)
				+ "' AND AccBookCode='" + escapeSql(iAccbookcode) + "' AND AccMonthStat='3'";
		try {
			ResultSet result = iDbPool.query(sql);
			if (result.next()) {
				// Only the first row's YearMonth is returned.
				sResult = result.getString(1);
				result.close();
			}
		} catch (Exception e) {
			throw e;
		}
		return sResult;
	}

	/**
	 * getInfoForUpdate 获取指定CenterCode, AccBookType, AccBookCode, YearMonth的信息
	 * 
	 * @param dbPool
	 *            DbPool
	 * @param strCenterCode
	 *            String
	 * @param strAccBookType
	 *            String
	 * @param strAccBookCode
	 *            String
	 * @param strYearMonth
	 *            String
	 * @throws Exception
	 *             抛出异常
	 * @return int
	 */
	public int getInfoForUpdate(DbPool dbPool, String strCenterCode,
			String strAccBookType, String strAccBookCode, String strYearMonth)
			throws Exception {
		int intResult = 0;

		// Same lookup, field filling and 0/100 result as getInfo, but the query is a literal
		// string with escaped values instead of bound parameters, and no prepared statement is
		// involved.
		String strSQLselect = " Select * From AccReinsMonthTrace"
				+ " Where CenterCode = '" + escapeSql(strCenterCode) + "'"
				+ " And AccBookType = " + "'" + escapeSql(strAccBookType) + "'"
				+ " And AccBookCode = " + "'" + escapeSql(strAccBookCode) + "'"
				+ " And YearMonth = " + "'" + escapeSql(strYearMonth) + "'";
		ResultSet rs = dbPool.query(strSQLselect);
		if (rs.next()) {
			setCenterCode(rs.getString("centerCode"));
			setAccBookType(rs.getString("accBookType"));
			setAccBookCode(rs.getString("accBookCode"));
			setYearMonth(rs.getString("yearMonth"));
			setAccMonthStat(rs.getString("accMonthStat"));
			setConvYearMonth(rs.getString("convYearMonth"));
			setNumOrder(rs.getString("numOrder"));
			setCreateDate(new DateTime(rs.getDate("CreateDate"), 16));
			setFlag(rs.getString("flag"));
			intResult = 0;
		} else {
			intResult = 100;
		}
		rs.close();
		return intResult;
	}

	/**
	 * 获取指定中心机构层面上的最大期间
	 * 
	 * @param iDbPool
	 *            DbPool
	 * @param iCentercode
	 *            String
	 * @throws Exception
	 *             抛出异常
	 * @return String
	 */
	public String getMaxMonth(DbPool iDbPool, String iCentercode)
			throws Exception {
		// 申明接受参数
		String sResult = "";
		// Filters on CenterCode alone, so the maximum is taken across every book type and book
		// code of that center.
		String sWherePart = " CenterCode='" + escapeSql(iCentercode) + "'";
		// MAX on YearMonth compares the stored values in the column's own ordering. For text
		// values, the result is the latest period only if every value uses the same fixed-width
		// format.
		String sql = "SELECT Max(YearMonth) FROM AccReinsMonthTrace WHERE "
				+ sWherePart;
		try {
			ResultSet result = iDbPool.query(sql);
			// An aggregate always returns one row; when no row matches, MAX yields SQL NULL and
			// getString returns null, not the empty-string default.
			if (result.next()) {
				sResult = result.getString(1);
			}
			result.close();
		} catch (Exception e) {
			throw e;
		}
		return sResult;
	}

	/**
	 * 获取指定中心机构层面上的最大期间
	 * 
	 * @param iCentercode
	 *            String
	 * @return String
	 * @throws Exception
	 *             抛出异常，
	 */
	public String getMaxMonth(String iCentercode) throws Exception {
		String sResult = "";
		DbPool dbPool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbPool.open(strDataSource);
		try {
			// Returns whatever the pooled overload returns, including null for a center with no
			// rows; the pool is closed in the finally block on both paths.
			sResult = getMaxMonth(dbPool, iCentercode);
		} catch (Exception e) {
			throw e;
		} finally {
			dbPool.close();
		}
		return sResult;
	}

	public static void main(String[] args) {
	}
}
