/*
 * Holds an in-memory list of AccMainVoucherTempSchema records for the AccMainVoucherTemp table.
 * Callers fill it through setArr, or a query replaces it with the rows that match a WHERE
 * condition. Each query first asks DBAccMainVoucherTemp for a row count and refuses a result above
 * a limit, which defaults to the QUERY_LIMIT_COUNT property. Saving inserts every record in the
 * list, either inside a caller's DbPool or in a transaction that this class opens, commits and
 * closes itself.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccMainVoucherTemp;
import com.sylarix.account.schema.AccMainVoucherTempSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccMainVoucherTemp {
	
	/**
	 信息项集合
	*/
	private Vector schemas = new Vector();

	
	/**
	* 初始化信息集合
	*/
	public void initArr() throws Exception {
		// Drops all held records; query calls this before loading, but save never does, so calling
		// save twice inserts the same records twice.
		schemas = new Vector();
	}

	
	/**
	* 添加信息
	*/
	public void setArr(AccMainVoucherTempSchema iAccMainVoucherTempSchema) throws Exception {
		try {
			schemas.add(iAccMainVoucherTempSchema);
		} catch(Exception e) {
			throw e;
		}
	}

	
	/**
	* 获取指定信息
	* @param index 所指定的索引值
	* @return 返回指定的Schema的各个字段的值
	 */
	public AccMainVoucherTempSchema getArr(int index) throws Exception {
		AccMainVoucherTempSchema accMainVoucherTempSchema = null;
		try {
			// An index outside 0 to size-1 makes Vector.get throw, and the catch passes that
			// exception on unchanged.
			accMainVoucherTempSchema = (AccMainVoucherTempSchema)(schemas.get(index)); 
		} catch(Exception e) {
			throw e;
		}
		return accMainVoucherTempSchema;
	}

	
	/**
	* 删除某条信息
	* @param index 所指定的索引值
	*/
	public void remove(int index) throws Exception {
		try {
			schemas.remove(index);
		} catch(Exception e) {
			throw e;
		}
	}

	
	/**
	* 获取记录总数
	* @return 返回总记录数
	*/
	public int getSize() throws Exception {
		return schemas.size();
	}	

	
	/**
	 查询记录
	 @param iWherePart 查询条件 
	*/
	public void query(String iWherePart) throws UserException,Exception {
		// The property text is trimmed and parsed, so a non-numeric value throws
		// NumberFormatException before any database access.
		this.query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	
	/**
	 查询记录
	 @param iWherePart 查询条件 
	 @param iLimitCount 查询记录的条数限制，即最多记录数
	*/
	public void query(String iWherePart, int iLimitCount) throws UserException,Exception {
		// 声明查询变量
		String strSqlStatement = "";
		
		// 创建数据查询对象
		DBAccMainVoucherTemp dbAccMainVoucherTemp = new DBAccMainVoucherTemp();
		
		// 测试查询出的信息是否大于用户给定的限制记录数
		if( iLimitCount > 0 && dbAccMainVoucherTemp.getCount(iWherePart) > iLimitCount) {
			// The count is checked before initArr, so a rejected query keeps the records already
			// held; with a limit of 100 and 150 matching rows this throws, and a limit of 0 or
			// less skips the count entirely.
			throw new UserException(-98,-1003,"BLAccMainVoucherTemp.query");
		}
		
		// 初始化内存对象
		this.initArr();
		
		// 构造查询SQL语句
		strSqlStatement = " SELECT * FROM AccMainVoucherTemp WHERE " + iWherePart;
		
		// 进行实际的驱动数据查询
		schemas = dbAccMainVoucherTemp.findByConditions(strSqlStatement);
	}
	
	
	/**
	 查询记录
	 @param dbpool 数据库连接池对象 
	 @param iWherePart 查询条件 
	*/
	public void query(DbPool dbpool, String iWherePart) throws UserException,Exception {
		this.query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	
	/**
	 查询记录
	 @param dbpool 数据库连接池对象 
	 @param iWherePart 查询条件 
	 @param iLimitCount 查询记录的条数限制，即最多记录数
	*/
	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException,Exception {
		// 声明查询变量
		String strSqlStatement = "";
		
		// 创建数据查询对象
		DBAccMainVoucherTemp dbAccMainVoucherTemp = new DBAccMainVoucherTemp();
		
		// 测试查询出的信息是否大于用户给定的限制记录数
		if( iLimitCount > 0 && dbAccMainVoucherTemp.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98,-1003,"BLAccMainVoucherTemp.query");
		}
		
		// 初始化内存对象
		this.initArr();
		
		// 构造查询SQL语句
		strSqlStatement = " SELECT * FROM AccMainVoucherTemp WHERE " + iWherePart;
		
		// 进行实际的驱动数据查询
		schemas = dbAccMainVoucherTemp.findByConditions(dbpool, strSqlStatement);
	}

	
	/**
	 保存记录
	 @param dbpool 数据库连接池对象 
	*/
	public void save(DbPool dbpool) throws Exception {
		DBAccMainVoucherTemp dbAccMainVoucherTemp = new DBAccMainVoucherTemp();
		int i = 0;
		for(i=0; i<schemas.size(); i++) {
			dbAccMainVoucherTemp.setSchema((AccMainVoucherTempSchema)(schemas.get(i)));
			// One DB object is refilled for each record in list order; this method starts no
			// transaction, so the caller's pool decides whether to commit or roll back.
			dbAccMainVoucherTemp.insert(dbpool);
		}
	}
	
	
	/**
	 保存记录
	*/
	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		
		try {
			dbpool.beginTransaction();
			this.save(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e) {
			// A failed insert rolls back the whole batch, so either every held record is stored or
			// none is, and the finally block closes the pool in both cases.
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	public static void main(String[] args) {
	}
}
