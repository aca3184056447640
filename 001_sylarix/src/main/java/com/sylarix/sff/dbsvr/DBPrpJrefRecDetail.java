/*
 * Maps rows of the PrpJrefRecDetail table to the inherited schema fields. Rows are keyed by
 * CertiNo, SerialNo and ItemKindNo, and also carry PolicyNo, CertiType, KindCode, ItemCode,
 * Currency1 and RefundFee. Insert, delete, update and lookup each exist in a form that runs on a
 * caller's DbPool and a form that opens its own pool on DDCCDATASOURCE and closes it. The
 * self-contained write forms wrap the call in a transaction that commits on success and rolls back
 * on any exception. Every getter value and key parameter placed inside a quoted literal passes
 * through quoteSql first. getInfo fills this object from one row, while findByConditions returns
 * new schema objects for every row of a statement.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJrefRecDetailSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBPrpJrefRecDetail extends PrpJrefRecDetailSchema {
//Default Constructor
public DBPrpJrefRecDetail() {
}

	/**
	 * 插入PrpJrefRecDetail表数据
	 * @param dbPool DbPool
	 * @throws Exception
	 */
	public void insert(DbPool dbPool) throws Exception {
			// Writes all nine columns as quoted string literals, including SerialNo, ItemKindNo
			// and RefundFee.
			String strSQL =
				new StringBuffer(" Insert Into ")
					.append("PrpJrefRecDetail")
					.append("(")					
					 .append(" PolicyNo, ")
					 .append("CertiType, ")
					 .append("CertiNo, ")
					 .append("SerialNo, ")
					 .append("ItemKindNo, ")
					 .append("KindCode, ")
					 .append("ItemCode, ")
					 .append("Currency1, ")
					 .append("RefundFee")
					.append(")")					
					.append(" values(")
					.append("'")
					 .append(quoteSql(getPolicyNo()))
					.append("'")
					.append(",")
					.append("'")
					.append(quoteSql(getCertiType()))
					.append("'")
					.append(",")
					.append("'")
					.append(quoteSql(getCertiNo()))
					.append("'")
					.append(",")
					.append("'")
					.append(quoteSql(getSerialNo()))
					.append("'")
					.append(",")
					.append("'")
					.append(quoteSql(getItemKindNo()))
					.append("'")
					.append(",")
					.append("'")
					.append(quoteSql(getKindCode()))
					.append("'")
					.append(",")
					.append("'")
					.append(quoteSql(getItemCode()))
					.append("'")
					.append(",")
					.append("'")
					.append(quoteSql(getCurrency1()))
					.append("'")
					.append(",")
					.append("'")
					.append(quoteSql(getRefundFee()))
					.append("'")
					.append(")")
					.toString();
			// Runs on the caller's pool with no commit, so several calls can share one
			// transaction.
			dbPool.insert(strSQL);
	}
	/**
	 * 插入PrpJrefRecDetail表数据
	 * @throws Exception
	 */
	public void insert() throws Exception {
		//建立数据库连接
		DbPool dbPool = new DbPool();
		dbPool.open(SysConfig.getProperty("DDCCDATASOURCE"));
		
		try {
			// The transaction starts before the insert so that any failure up to and including the
			// commit is rolled back in the catch block.
			dbPool.beginTransaction();

			//插入PrpJrefRecDetail表数据
			insert(dbPool);

			//提交事务
			dbPool.commitTransaction();
			dbPool.close();
		}
		catch (Exception e) {
			// Rolls back, closes and rethrows the original exception; finally then closes the pool
			// again.
			dbPool.rollbackTransaction();
			dbPool.close();
			throw e;
		}
		finally {
			dbPool.close();
		}
	}
	
	/**
	 * 根据主键删除PrpJrefRecDetail表数据
	 * @param dbPool DbPool
	 * @param strCertiNo String
	 * @param strSerialNo String
	 * @param strItemKindNo String
	 * @throws Exception
	 */
	public void delete(DbPool dbPool,
			String strCertiNo,
			String strSerialNo,
			String strItemKindNo) throws Exception {
			// All three key columns must match, so one call removes only the rows with this
			// CertiNo, SerialNo and ItemKindNo.
			String strSQL =
				new StringBuffer(" Delete From ")
					.append("PrpJrefRecDetail")
					.append(" Where ")
					 .append("CertiNo")
					.append(" = ")
					.append("'")
					.append(quoteSql(strCertiNo))
					.append("'")
					.append(" And ")
					 .append("SerialNo")
					.append(" = ")
					.append("'")
					.append(quoteSql(strSerialNo))
					.append("'")
					.append(" And ")
					 .append("ItemKindNo")
					.append(" = ")
					.append("'")
					.append(quoteSql(strItemKindNo))
					.append("'")
					.toString();
			dbPool.delete(strSQL);
	}
	
	/**
	 * 根据主键删除PrpJrefRecDetail表数据
	 * @param strCertiNo String
	 * @param strSerialNo String
	 * @param strItemKindNo String
	 * @throws Exception
	 */
	public void delete(
			String strCertiNo,
			String strSerialNo,
			String strItemKindNo) throws Exception {
		//建立数据库连接
		DbPool dbPool = new DbPool();
		dbPool.open(SysConfig.getProperty("DDCCDATASOURCE"));
		
		try {
			// The delete commits on its own connection and is rolled back if the statement or the
			// commit throws.
			dbPool.beginTransaction();

			//删除PrpJrefRecDetail表数据
			delete(
					dbPool,
					strCertiNo,
					strSerialNo,
					strItemKindNo);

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
	 * 根据主键更新PrpJrefRecDetail表数据
	 * @param dbPool DbPool
	 * @throws Exception
	 */
	public void update(DbPool dbPool) throws Exception {
			// The SET list covers all nine columns, but the WHERE clause takes the three key
			// values from the same getters. The key therefore stays fixed, and only PolicyNo,
			// CertiType, KindCode, ItemCode, Currency1 and RefundFee can change.
			String strSQL =
				new StringBuffer(" Update ")
					.append("PrpJrefRecDetail")
					.append(" Set ")
					 .append("PolicyNo")
					.append(" = ")
					.append("'")
					.append(quoteSql(getPolicyNo()))
					.append("'")
					.append(",")
					 .append(" CertiType")
					.append(" = ")
					.append("'")
					.append(quoteSql(getCertiType()))
					.append("'")
					.append(",")
					 .append(" CertiNo")
					.append(" = ")
					.append("'")
					.append(quoteSql(getCertiNo()))
					.append("'")
					.append(",")
					 .append(" SerialNo")
					.append(" = ")
					.append("'")
					.append(quoteSql(getSerialNo()))
					.append("'")
					.append(",")
					 .append(" ItemKindNo")
					.append(" = ")
					.append("'")
					.append(quoteSql(getItemKindNo()))
					.append("'")
					.append(",")
					 .append(" KindCode")
					.append(" = ")
					.append("'")
					.append(quoteSql(getKindCode()))
					.append("'")
					.append(",")
					 .append(" ItemCode")
					.append(" = ")
					.append("'")
					.append(quoteSql(getItemCode()))
					.append("'")
					.append(",")
					 .append(" Currency1")
					.append(" = ")
					.append("'")
					.append(quoteSql(getCurrency1()))
					.append("'")
					.append(",")
					.append(" RefundFee")
					.append(" = ")
					.append("'")
					.append(quoteSql(getRefundFee()))
					.append("'")
					.append(" Where ")
					 .append("CertiNo")
					.append(" = ")
					.append("'")
					.append(quoteSql(getCertiNo()))
					.append("'")
					.append(" And ")
					 .append("SerialNo")
					.append(" = ")
					.append("'")
					.append(quoteSql(getSerialNo()))
					.append("'")
					.append(" And ")
					 .append("ItemKindNo")
					.append(" = ")
					.append("'")
					.append(quoteSql(getItemKindNo()))
					.append("'")
					.toString();
			dbPool.update(strSQL);
	}
	
	/**
	 * 根据主键更新PrpJrefRecDetail表数据
	 * @throws Exception
	 */
	public void update() throws Exception {
		//建立数据库连接
		DbPool dbPool = new DbPool();
		dbPool.open(SysConfig.getProperty("DDCCDATASOURCE"));
		
		try {
			// The update is committed in a fresh transaction on its own connection.
			dbPool.beginTransaction();

			//更新PrpJrefRecDetail表数据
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
	 * 根据主键查询PrpJrefRecDetail表数据
	 * @param dbPool DbPool
	 * @param strCertiNo String
	 * @param strSerialNo String
	 * @param strItemKindNo String
	 * @return int
	 * @throws Exception
	 */
	public int getInfo(DbPool dbPool,
			String strCertiNo,
			String strSerialNo,
			String strItemKindNo) throws Exception {
		int intResult = 0;
		String strSQL =
			new StringBuffer(" Select * From ")
				.append("PrpJrefRecDetail")
				.append(" Where ")
				 .append("CertiNo")
				.append(" = ")
				.append("'")
				.append(quoteSql(strCertiNo))
				.append("'")
				.append(" And ")
				 .append("SerialNo")
				.append(" = ")
				.append("'")
				.append(quoteSql(strSerialNo))
				.append("'")
				.append(" And ")
				 .append("ItemKindNo")
				.append(" = ")
				.append("'")
				.append(quoteSql(strItemKindNo))
				.append("'")
				.toString();
		ResultSet rs = dbPool.query(strSQL);
		// Only the first matching row is read; a hit overwrites all nine fields of this object.
		if (rs.next()) {
					 setPolicyNo( rs.getString("policyNo") ) ; 
					 setCertiType( rs.getString("certiType") ) ; 
					 setCertiNo( rs.getString("certiNo") ) ; 
					 // serialNo and itemKindNo are read as ints and turned into text, so 2 becomes
					 // "2" and a SQL NULL becomes "0".
					 setSerialNo( "" + rs.getInt("serialNo") ) ; 
					 setItemKindNo( "" + rs.getInt("itemKindNo") ) ; 
					 setKindCode( rs.getString("kindCode") ) ; 
					 setItemCode( rs.getString("itemCode") ) ; 
					 setCurrency1( rs.getString("currency1") ) ; 
					 // refundFee is read as a double and formatted by Java, so a stored 100
					 // becomes "100.0", 12.5 stays "12.5" and NULL becomes "0.0".
					 setRefundFee( "" + rs.getDouble("refundFee") ) ; 
		          intResult = 0;
		}
		else {
			// 100 means no row matched and 0 means one did; on a miss the fields keep their
			// earlier values.
			intResult = 100;
		}
		rs.close();
		
		return intResult;
	}
	/**
	 * 根据主键查询PrpJrefRecDetail表数据
	 * @param strCertiNo String
	 * @param strSerialNo String
	 * @param strItemKindNo String
	 * @return int
	 * @throws Exception
	 */
	public int getInfo(
			String strCertiNo,
			String strSerialNo,
			String strItemKindNo) throws Exception {
		int intResult = 0;
		DbPool dbPool = new DbPool();
		String strDataSource = SysConfig.getProperty("DDCCDATASOURCE");
		
		// The lookup opens a connection without a transaction and closes it on both the normal and
		// the exception path.
		dbPool.open(strDataSource);
		try {
			intResult = getInfo(
				dbPool,
				strCertiNo,
				strSerialNo,
				strItemKindNo);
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
	 * 根据条件返回PrpJrefRecDetail表数据个数
	 * @param dbPool DbPool
	 * @param strWhere String
	 * @throws Exception
	 * @return int
	 */
	public int getCount(DbPool dbPool, String strWhere) throws Exception {
		int intCount = 0;
		// strWhere goes in unescaped after WHERE, so it must be a complete condition; pass one
		// that is always true, such as 1=1, to count every row.
		String strSQL =
			new StringBuffer(" SELECT COUNT(*) FROM ")
				.append("PrpJrefRecDetail")
				.append(" WHERE ")
				.append(strWhere)
				.toString();
		ResultSet rs = dbPool.query(strSQL);
		if (rs.next()) {
			// COUNT(*) returns one row with the total in column 1; intCount stays 0 if no row is
			// read.
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}
	
	/**
	 * 根据条件返回PrpJrefRecDetail表数据个数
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
			// Delegates to the pooled form and closes the pool on success, on SQLException or
			// NamingException, and again in finally.
			vector = findByConditions(dbPool, sql);
			dbPool.close();
		}
		catch (SQLException se) {
			// Other exception types have no handler here and pass straight to the caller after
			// finally runs.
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
			PrpJrefRecDetailSchema dbPrpJrefRecDetail = null;
			// The statement is run exactly as given and must return all nine columns read below.
			ResultSet rs = dbPool.query(sql);
			while (rs.next()) {
				// A new PrpJrefRecDetailSchema is built per row, so this object is untouched; rows
				// are added in result order, and an empty result gives an empty Vector.
				dbPrpJrefRecDetail = new PrpJrefRecDetailSchema();
						 dbPrpJrefRecDetail.setPolicyNo( rs.getString("policyNo") ) ; 
						 dbPrpJrefRecDetail.setCertiType( rs.getString("certiType") ) ; 
						 dbPrpJrefRecDetail.setCertiNo( rs.getString("certiNo") ) ; 
						 dbPrpJrefRecDetail.setSerialNo( "" + rs.getInt("serialNo") ) ; 
						 dbPrpJrefRecDetail.setItemKindNo( "" + rs.getInt("itemKindNo") ) ; 
						 dbPrpJrefRecDetail.setKindCode( rs.getString("kindCode") ) ; 
						 dbPrpJrefRecDetail.setItemCode( rs.getString("itemCode") ) ; 
						 dbPrpJrefRecDetail.setCurrency1( rs.getString("currency1") ) ; 
						 dbPrpJrefRecDetail.setRefundFee( "" + rs.getDouble("refundFee") ) ; 
				vector.add(dbPrpJrefRecDetail);
			}
			rs.close();
		return vector;
	}
	private static String quoteSql(String strValue) {
		// Doubles each single quote, so O'Neil becomes O''Neil; null is returned as null.
		return strValue == null ? null : strValue.replace("'", "''");
	}
	public static void main(String[] args) {
	}
}
