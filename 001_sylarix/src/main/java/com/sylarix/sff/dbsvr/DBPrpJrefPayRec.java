/*
 * Maps rows of the PrpJrefPayRec table, keyed by CertiNo and SerialNo, to the inherited schema
 * fields holding CertiNo, SerialNo, PayFlag, Order02No and PayTimes. Each operation exists in a
 * form that runs on a caller's DbPool and in a self-contained form. The self-contained form opens
 * a pool on DDCCDATASOURCE, delegates to the pooled form and closes the pool, and write operations
 * also run inside a commit-or-rollback transaction. delete and getInfo pass their key parameters
 * through escapeSql before quoting them. getInfo fills this object from the matching row, while
 * findByConditions builds a list of new schema objects from any statement.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJrefPayRecSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBPrpJrefPayRec extends PrpJrefPayRecSchema {
//Default Constructor
public DBPrpJrefPayRec() {
}

	/**
	 * 插入PrpJrefPayRec表数据
	 * @param dbPool DbPool
	 * @throws Exception
	 */
	public void insert(DbPool dbPool) throws Exception {
			// All five values, the numeric-looking ones included, are written as quoted string
			// literals taken straight from the getters.
			String strSQL =
				new StringBuffer(" Insert Into ")
					.append("PrpJrefPayRec")
					.append("(")					
					 .append(" CertiNo, ")
					 .append("SerialNo, ")
					 .append("PayFlag, ")
					 .append("Order02No, ")
					 .append("PayTimes")
					.append(")")					
					.append(" values(")
					.append("'")
					 .append(getCertiNo())
					.append("'")
					.append(",")
					.append("'")
					.append(getSerialNo())
					.append("'")
					.append(",")
					.append("'")
					.append(getPayFlag())
					.append("'")
					.append(",")
					.append("'")
					.append(getOrder02No())
					.append("'")
					.append(",")
					.append("'")
					.append(getPayTimes())
					.append("'")
					.append(")")
					.toString();
			// No commit here; the transaction and the pool belong to the caller.
			dbPool.insert(strSQL);
	}
	/**
	 * 插入PrpJrefPayRec表数据
	 * @throws Exception
	 */
	public void insert() throws Exception {
		//建立数据库连接
		DbPool dbPool = new DbPool();
		dbPool.open(SysConfig.getProperty("DDCCDATASOURCE"));
		
		try {
			// Starting the transaction first means a failing insert or commit is rolled back in
			// the catch block before the exception is rethrown.
			dbPool.beginTransaction();

			//插入PrpJrefPayRec表数据
			insert(dbPool);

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
	 * 根据主键删除PrpJrefPayRec表数据
	 * @param dbPool DbPool
	 * @param strCertiNo String
	 * @param strSerialNo String
	 * @throws Exception
	 */
	public void delete(DbPool dbPool,
			String strCertiNo,
			String strSerialNo) throws Exception {
			// Both key columns must match, so the delete affects only rows with this CertiNo and
			// SerialNo pair. A null part becomes the quoted text null.
			String strSQL =
				new StringBuffer(" Delete From ")
					.append("PrpJrefPayRec")
					.append(" Where ")
					 .append("CertiNo")
					.append(" = ")
					.append("'")
					.append(escapeSql(strCertiNo))
					.append("'")
					.append(" And ")
					 .append("SerialNo")
					.append(" = ")
					.append("'")
					.append(escapeSql(strSerialNo))
					.append("'")
					.toString();
			dbPool.delete(strSQL);
	}
	
	/**
	 * 根据主键删除PrpJrefPayRec表数据
	 * @param strCertiNo String
	 * @param strSerialNo String
	 * @throws Exception
	 */
	public void delete(
			String strCertiNo,
			String strSerialNo) throws Exception {
		//建立数据库连接
		DbPool dbPool = new DbPool();
		dbPool.open(SysConfig.getProperty("DDCCDATASOURCE"));
		
		try {
			// The delete runs in its own transaction and commits only if the statement succeeds.
			dbPool.beginTransaction();

			//删除PrpJrefPayRec表数据
			delete(
					dbPool,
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
	 * 根据主键更新PrpJrefPayRec表数据
	 * @param dbPool DbPool
	 * @throws Exception
	 */
	public void update(DbPool dbPool) throws Exception {
			// SET and WHERE read the same getters, so CertiNo and SerialNo are rewritten to their
			// current values. Only PayFlag, Order02No and PayTimes can change through this method.
			String strSQL =
				new StringBuffer(" Update ")
					.append("PrpJrefPayRec")
					.append(" Set ")
					 .append("CertiNo")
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
					.append(",")
					 .append(" PayFlag")
					.append(" = ")
					.append("'")
					.append(getPayFlag())
					.append("'")
					.append(",")
					 .append(" Order02No")
					.append(" = ")
					.append("'")
					.append(getOrder02No())
					.append("'")
					.append(",")
					.append(" PayTimes")
					.append(" = ")
					.append("'")
					.append(getPayTimes())
					.append("'")
					.append(" Where ")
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
	 * 根据主键更新PrpJrefPayRec表数据
	 * @throws Exception
	 */
	public void update() throws Exception {
		//建立数据库连接
		DbPool dbPool = new DbPool();
		dbPool.open(SysConfig.getProperty("DDCCDATASOURCE"));
		
		try {
			// The update runs in a fresh transaction on its own connection, so it does not see
			// uncommitted work from a caller's pool.
			dbPool.beginTransaction();

			//更新PrpJrefPayRec表数据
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
	 * 根据主键查询PrpJrefPayRec表数据
	 * @param dbPool DbPool
	 * @param strCertiNo String
	 * @param strSerialNo String
	 * @return int
	 * @throws Exception
	 */
	public int getInfo(DbPool dbPool,
			String strCertiNo,
			String strSerialNo) throws Exception {
		int intResult = 0;
		String strSQL =
			new StringBuffer(" Select * From ")
				.append("PrpJrefPayRec")
				.append(" Where ")
				 .append("CertiNo")
				.append(" = ")
				.append("'")
				.append(escapeSql(strCertiNo))
				.append("'")
				.append(" And ")
				 .append("SerialNo")
				.append(" = ")
				.append("'")
				.append(escapeSql(strSerialNo))
				.append("'")
				.toString();
		ResultSet rs = dbPool.query(strSQL);
		// Only the first row is used; a hit overwrites all five fields of this object.
		if (rs.next()) {
					 setCertiNo( rs.getString("certiNo") ) ; 
					 // serialNo, order02No and payTimes are read as ints and turned into text, so
					 // 7 becomes "7" and a SQL NULL becomes "0".
					 setSerialNo( "" + rs.getInt("serialNo") ) ; 
					 setPayFlag( rs.getString("payFlag") ) ; 
					 setOrder02No( "" + rs.getInt("order02No") ) ; 
					 setPayTimes( "" + rs.getInt("payTimes") ) ; 
		          intResult = 0;
		}
		else {
			// 100 signals that no row matched, 0 that one did; the fields are left as they were on
			// a miss.
			intResult = 100;
		}
		rs.close();
		
		return intResult;
	}
	/**
	 * 根据主键查询PrpJrefPayRec表数据
	 * @param strCertiNo String
	 * @param strSerialNo String
	 * @return int
	 * @throws Exception
	 */
	public int getInfo(
			String strCertiNo,
			String strSerialNo) throws Exception {
		int intResult = 0;
		DbPool dbPool = new DbPool();
		String strDataSource = SysConfig.getProperty("DDCCDATASOURCE");
		
		// The read opens a connection without a transaction and closes it whether the lookup
		// succeeds or throws.
		dbPool.open(strDataSource);
		try {
			intResult = getInfo(
				dbPool,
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
	 * 根据条件返回PrpJrefPayRec表数据个数
	 * @param dbPool DbPool
	 * @param strWhere String
	 * @throws Exception
	 * @return int
	 */
	public int getCount(DbPool dbPool, String strWhere) throws Exception {
		int intCount = 0;
		// The condition is appended without escaping or checking, so the caller builds the whole
		// expression after WHERE.
		String strSQL =
			new StringBuffer(" SELECT COUNT(*) FROM ")
				.append("PrpJrefPayRec")
				.append(" WHERE ")
				.append(strWhere)
				.toString();
		ResultSet rs = dbPool.query(strSQL);
		if (rs.next()) {
			// The single COUNT(*) row carries the total in column 1.
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}
	
	/**
	 * 根据条件返回PrpJrefPayRec表数据个数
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
			// Delegates to the pooled form, closing the pool on success, on SQLException or
			// NamingException, and again in finally.
			vector = findByConditions(dbPool, sql);
			dbPool.close();
		}
		catch (SQLException se) {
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
			PrpJrefPayRecSchema dbPrpJrefPayRec = null;
			// The statement is run unchanged and must return the five columns read below.
			ResultSet rs = dbPool.query(sql);
			while (rs.next()) {
				// Each row yields a new PrpJrefPayRecSchema, added in result order; an empty
				// result gives an empty Vector.
				dbPrpJrefPayRec = new PrpJrefPayRecSchema();
						 dbPrpJrefPayRec.setCertiNo( rs.getString("certiNo") ) ; 
						 dbPrpJrefPayRec.setSerialNo( "" + rs.getInt("serialNo") ) ; 
						 dbPrpJrefPayRec.setPayFlag( rs.getString("payFlag") ) ; 
						 dbPrpJrefPayRec.setOrder02No( "" + rs.getInt("order02No") ) ; 
						 dbPrpJrefPayRec.setPayTimes( "" + rs.getInt("payTimes") ) ; 
				vector.add(dbPrpJrefPayRec);
			}
			rs.close();
		return vector;
	}
	private static String escapeSql(String s) {
		if (s == null) {
			return null;
		}
		// Copies the string one character at a time and appends each single quote a second time,
		// so a'b becomes a''b.
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			buf.append(c);
			if (c == '\'') {
				buf.append(c);
			}
		}
		return buf.toString();
	}
	public static void main(String[] args) {
	}
}
