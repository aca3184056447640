/*
 * Maps rows of the PrpJrefPatchRec table to the inherited schema fields. It offers insert,
 * key-based delete, update and lookup, plus a count and a search by condition. Each operation
 * comes in two forms. The first takes a caller's DbPool and only builds and runs SQL. The second
 * opens its own pool on the DDCCDATASOURCE data source, delegates to the first, and closes the
 * pool, wrapping writes in a transaction. The key is RefundGroupNo, CertiNo and SerialNo. getInfo
 * loads a found row into this object, while findByConditions returns new schema objects.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJrefPatchRecSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBPrpJrefPatchRec extends PrpJrefPatchRecSchema {
//Default Constructor
public DBPrpJrefPatchRec() {
}

	/**
	 * 插入PrpJrefPatchRec表数据
	 * @param dbPool DbPool
	 * @throws Exception
	 */
	public void insert(DbPool dbPool) throws Exception {
			// Builds the statement from the current getter values, each wrapped in single quotes,
			// so all three columns, SerialNo included, are sent as string literals.
			String strSQL =
				new StringBuffer(" Insert Into ")
					.append("PrpJrefPatchRec")
					.append("(")					
					 .append(" RefundGroupNo, ")
					 .append("CertiNo, ")
					 .append("SerialNo")
					.append(")")					
					.append(" values(")
					.append("'")
					 .append(getRefundGroupNo())
					.append("'")
					.append(",")
					.append("'")
					.append(getCertiNo())
					.append("'")
					.append(",")
					.append("'")
					.append(getSerialNo())
					.append("'")
					.append(")")
					.toString();
			// Runs on the caller's pool without committing, so the caller owns the transaction and
			// the closing of the pool.
			dbPool.insert(strSQL);
	}
	/**
	 * 插入PrpJrefPatchRec表数据
	 * @throws Exception
	 */
	public void insert() throws Exception {
		//建立数据库连接
		DbPool dbPool = new DbPool();
		// Opens a fresh connection, so this form never joins a transaction the caller may already
		// hold.
		dbPool.open(SysConfig.getProperty("DDCCDATASOURCE"));
		
		try {
			// The transaction starts before the insert so that a failure in the insert or the
			// commit reaches the catch block and is rolled back.
			dbPool.beginTransaction();

			//插入PrpJrefPatchRec表数据
			insert(dbPool);

			//提交事务
			dbPool.commitTransaction();
			dbPool.close();
		}
		catch (Exception e) {
			// Rolls back and closes, then rethrows the same exception so the caller still sees the
			// failure; the finally block closes the pool once more afterwards.
			dbPool.rollbackTransaction();
			dbPool.close();
			throw e;
		}
		finally {
			dbPool.close();
		}
	}
	
	/**
	 * 根据主键删除PrpJrefPatchRec表数据
	 * @param dbPool DbPool
	 * @param strRefundGroupNo String
	 * @param strCertiNo String
	 * @param strSerialNo String
	 * @throws Exception
	 */
	public void delete(DbPool dbPool,
			String strRefundGroupNo,
			String strCertiNo,
			String strSerialNo) throws Exception {
			// All three key columns must match, so only rows with exactly that key are removed. A
			// null key part is appended by StringBuffer as the text null, so it matches only that
			// text.
			String strSQL =
				new StringBuffer(" Delete From ")
					.append("PrpJrefPatchRec")
					.append(" Where ")
					 .append("RefundGroupNo")
					.append(" = ")
					.append("'")
					.append(escapeQuote(strRefundGroupNo))
					.append("'")
					.append(" And ")
					 .append("CertiNo")
					.append(" = ")
					.append("'")
					.append(escapeQuote(strCertiNo))
					.append("'")
					.append(" And ")
					 .append("SerialNo")
					.append(" = ")
					.append("'")
					.append(escapeQuote(strSerialNo))
					.append("'")
					.toString();
			dbPool.delete(strSQL);
	}
	
	/**
	 * 根据主键删除PrpJrefPatchRec表数据
	 * @param strRefundGroupNo String
	 * @param strCertiNo String
	 * @param strSerialNo String
	 * @throws Exception
	 */
	public void delete(
			String strRefundGroupNo,
			String strCertiNo,
			String strSerialNo) throws Exception {
		//建立数据库连接
		DbPool dbPool = new DbPool();
		dbPool.open(SysConfig.getProperty("DDCCDATASOURCE"));
		
		try {
			dbPool.beginTransaction();

			//删除PrpJrefPatchRec表数据
			delete(
					dbPool,
					strRefundGroupNo,
					strCertiNo,
					strSerialNo);

			//提交事务
			dbPool.commitTransaction();
			dbPool.close();
		}
		catch (Exception e) {
			dbPool.rollbackTransaction();
			dbPool.close();
			throw e;
		}
		finally {
			dbPool.close();
		}
	}
	
	/**
	 * 根据主键更新PrpJrefPatchRec表数据
	 * @param dbPool DbPool
	 * @throws Exception
	 */
	public void update(DbPool dbPool) throws Exception {
			// The SET and WHERE clauses take their values from the same getters, so the row is
			// found by the current key and the key columns are written back unchanged. A key
			// therefore cannot be altered through this method.
			String strSQL =
				new StringBuffer(" Update ")
					.append("PrpJrefPatchRec")
					.append(" Set ")
					 .append("RefundGroupNo")
					.append(" = ")
					.append("'")
					.append(getRefundGroupNo())
					.append("'")
					.append(",")
					 .append(" CertiNo")
					.append(" = ")
					.append("'")
					.append(getCertiNo())
					.append("'")
					.append(",")
					 .append(" SerialNo")
					.append(" = ")
					.append("'")
					.append(getSerialNo())
					.append("'")
					.append(" Where ")
					 .append("RefundGroupNo")
					.append(" = ")
					.append("'")
					.append(getRefundGroupNo())
					.append("'")
					.append(" And ")
					 .append("CertiNo")
					.append(" = ")
					.append("'")
					.append(getCertiNo())
					.append("'")
					.append(" And ")
					 .append("SerialNo")
					.append(" = ")
					.append("'")
					.append(getSerialNo())
					.append("'")
					.toString();
			dbPool.update(strSQL);
	}
	
	/**
	 * 根据主键更新PrpJrefPatchRec表数据
	 * @throws Exception
	 */
	public void update() throws Exception {
		//建立数据库连接
		DbPool dbPool = new DbPool();
		dbPool.open(SysConfig.getProperty("DDCCDATASOURCE"));
		
		try {
			dbPool.beginTransaction();

			//更新PrpJrefPatchRec表数据
			update(dbPool);

			//提交事务
			dbPool.commitTransaction();
			dbPool.close();
		}
		catch (Exception e) {
			dbPool.rollbackTransaction();
			dbPool.close();
			throw e;
		}
		finally {
			dbPool.close();
		}
	}
	
	/**
	 * 根据主键查询PrpJrefPatchRec表数据
	 * @param dbPool DbPool
	 * @param strRefundGroupNo String
	 * @param strCertiNo String
	 * @param strSerialNo String
	 * @return int
	 * @throws Exception
	 */
	public int getInfo(DbPool dbPool,
			String strRefundGroupNo,
			String strCertiNo,
			String strSerialNo) throws Exception {
		int intResult = 0;
		String strSQL =
			new StringBuffer(" Select * From ")
				.append("PrpJrefPatchRec")
				.append(" Where ")
				 .append("RefundGroupNo")
				.append(" = ")
				.append("'")
				.append(escapeQuote(strRefundGroupNo))
				.append("'")
				.append(" And ")
				 .append("CertiNo")
				.append(" = ")
				.append("'")
				.append(escapeQuote(strCertiNo))
				.append("'")
				.append(" And ")
				 .append("SerialNo")
				.append(" = ")
				.append("'")
				.append(escapeQuote(strSerialNo))
				.append("'")
				.toString();
		// Only the first matching row is read; its column values overwrite this object's three
		// fields.
		ResultSet rs = dbPool.query(strSQL);
		if (rs.next()) {
					 setRefundGroupNo( rs.getString("refundGroupNo") ) ;
					 setCertiNo( rs.getString("certiNo") ) ; 
					 // serialNo is read as an int and turned into text, so a stored 3 becomes "3"
					 // and a SQL NULL becomes "0".
					 setSerialNo( "" + rs.getInt("serialNo") ) ; 
		          intResult = 0;
		}
		else {
			// Returns 0 on a hit and 100 on a miss; on a miss the object's fields keep their
			// earlier values.
			intResult = 100;
		}
		rs.close();
		
		return intResult;
	}
	/**
	 * 根据主键查询PrpJrefPatchRec表数据
	 * @param strRefundGroupNo String
	 * @param strCertiNo String
	 * @param strSerialNo String
	 * @return int
	 * @throws Exception
	 */
	public int getInfo(
			String strRefundGroupNo,
			String strCertiNo,
			String strSerialNo) throws Exception {
		int intResult = 0;
		DbPool dbPool = new DbPool();
		String strDataSource = SysConfig.getProperty("DDCCDATASOURCE");
		
		// Each read opens its own connection without a transaction and closes it on both the
		// normal and the exception path.
		dbPool.open(strDataSource);
		try {
			intResult = getInfo(
				dbPool,
				strRefundGroupNo,
				strCertiNo,
				strSerialNo);
			dbPool.close();
		}
		catch (Exception e) {
			dbPool.close();
			throw e;
		}
		finally {
			dbPool.close();
		}
		
		return intResult;
	}
	public void open(String strWhere) {
	}
	public void fetch(int intRecord) {
	}
	public void close() {
	}
	/**
	 * 根据条件返回PrpJrefPatchRec表数据个数
	 * @param dbPool DbPool
	 * @param strWhere String
	 * @throws Exception
	 * @return int
	 */
	public int getCount(DbPool dbPool, String strWhere) throws Exception {
		int intCount = 0;
		// strWhere is appended unchanged after WHERE, so it must be a complete condition that is
		// already escaped. To count every row, pass a condition that is always true, such as 1=1.
		String strSQL =
			new StringBuffer(" SELECT COUNT(*) FROM ")
				.append("PrpJrefPatchRec")
				.append(" WHERE ")
				.append(strWhere)
				.toString();
		ResultSet rs = dbPool.query(strSQL);
		if (rs.next()) {
			// COUNT(*) returns a single row, so column 1 holds the count; intCount stays 0 if no
			// row comes back.
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}
	
	/**
	 * 根据条件返回PrpJrefPatchRec表数据个数
	 * @param strWhere String
	 * @throws Exception
	 * @return int
	 */
	public int getCount(String strWhere) throws Exception {
		int intCount = 0;
		//建立数据库连接
		DbPool dbPool = new DbPool();
		dbPool.open(SysConfig.getProperty("DDCCDATASOURCE"));
		
		try {
			intCount = getCount(dbPool, strWhere);
			dbPool.close();
		}
		catch (Exception e) {
			dbPool.close();
			throw e;
		}
		finally {
			dbPool.close();
		}
		return intCount;
	}	
	 
	/**
	 * Method findByConditions.按条件查
	 * @param sql String
	 * @return Vector
	 */
	public Vector findByConditions(String sql) 
		throws Exception,SQLException, NamingException {
		Vector vector = new Vector();
		DbPool dbPool = new DbPool();
		//建立数据库连接
		dbPool.open(SysConfig.getProperty("DDCCDATASOURCE"));
		try {
			vector = findByConditions(dbPool, sql);
			dbPool.close();
		}
		catch (SQLException se) {
			// Only SQLException and NamingException get their own handlers; any other exception
			// passes straight through, and finally still closes the pool.
			dbPool.close();
			throw se;
		} 
		catch (NamingException ne) {
			dbPool.close();
			throw ne;
		} 
		finally {
			dbPool.close();
		}
		return vector;
	}
	/**
	 * Method findByConditions.按条件查
	 * @param dbPool DbPool
	 * @param sql String
	 * @return Vector
	 */
	public Vector findByConditions(DbPool dbPool, String sql) 
		throws SQLException, NamingException {
			Vector vector = new Vector();
			PrpJrefPatchRecSchema dbPrpJrefPatchRec = null;
			// sql must be a complete statement and is run as given; its result must contain the
			// refundGroupNo, certiNo and serialNo columns read below.
			ResultSet rs = dbPool.query(sql);
			while (rs.next()) {
				// A new schema object is made for each row, so this object is left unchanged. The
				// Vector keeps the result order and is empty when nothing matches.
				dbPrpJrefPatchRec = new PrpJrefPatchRecSchema();
						 dbPrpJrefPatchRec.setRefundGroupNo( rs.getString("refundGroupNo") ) ;
						 dbPrpJrefPatchRec.setCertiNo( rs.getString("certiNo") ) ; 
						 dbPrpJrefPatchRec.setSerialNo( "" + rs.getInt("serialNo") ) ; 
				vector.add(dbPrpJrefPatchRec);
			}
			rs.close();
		return vector;
	}
	private static String escapeQuote(String value) {
		// Doubles each single quote so the value stays inside its quoted literal, for example
		// O'Neil becomes O''Neil; null is returned as null.
		return value == null ? null : value.replace("'", "''");
	}
	public static void main(String[] args) {
	}
}
