/*
 * Reads and writes AccMonthWorkLoad rows, each holding a monthly and a running workload figure for
 * one code type, asset code and month. As with the period-trace class, insert and update write the
 * fields inherited from AccMonthWorkLoadSchema, and getInfo fills them. Each write has two forms:
 * one joins a caller's DbPool transaction, and a wrapper opens its own pool on the DDCCDATASOURCE
 * data source and commits or rolls back. Rows are found by CodeType, AssetCode and YearMonth;
 * AssetType is stored but is not part of that key. Workload amounts and the handling date are read
 * back as numbers and dates and turned into strings.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccMonthWorkLoadSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * 功能：账户月度工作量表
 **/

public class DBAccMonthWorkLoad extends AccMonthWorkLoadSchema {

	public DBAccMonthWorkLoad() {
	}
	
	/**
	 * 功能：向数据库中插入单条记录
	 * 参数：dbpool连接池
	 * 返回：无
	 */
	public void insert (DbPool dbpool) throws Exception{
		// The ten columns and ten values are in matching order. MonthWorkLoad, TotalWorkLoad and
		// HandleDate are sent as quoted text like the rest, for example '12.5', and a null field
		// becomes the text null through sqlText.
		String strSQL = new StringBuffer(" Insert Into AccMonthWorkLoad( ") 
		.append("	CodeType			")
		.append(",	AssetType			")
		.append(",	AssetCode			")
		.append(",	YearMonth			")
		.append(",	MonthWorkLoad		")
		.append(",	TotalWorkLoad		")
		.append(",	OperatorBranch		")
		.append(",	OperatorCode		")
		.append(",	HandleDate			")
		.append(",	Flag				")
		.append(") values('")

		.append(sqlText(getCodeType())).append("'")
		.append(",").append("'").append(sqlText(getAssetType())).append("'")
		.append(",").append("'").append(sqlText(getAssetCode())).append("'")
		.append(",").append("'").append(sqlText(getYearMonth())).append("'")
		.append(",").append("'").append(sqlText(getMonthWorkLoad())).append("'")
		.append(",").append("'").append(sqlText(getTotalWorkLoad())).append("'")
		.append(",").append("'").append(sqlText(getOperatorBranch())).append("'")
		.append(",").append("'").append(sqlText(getOperatorCode())).append("'")
		.append(",").append("'").append(sqlText(getHandleDate())).append("'")
		.append(",").append("'").append(sqlText(getFlag())).append("'")

		.append(")")
		.toString();

		dbpool.insert(strSQL);
	}

	/**
	 * 功能：向数据库中插入单条记录
	 * 参数：无
	 * 返回：无
	 */
	public void insert () throws Exception{
		
		// Opens a fresh pool and runs the single insert in its own transaction, rolling back and
		// rethrowing on failure and closing the pool in finally.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		//开始事务
		try {
			dbpool.beginTransaction();
			insert(dbpool);
			//提交事务
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception ex) {
			//事务回滚
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		}finally{
			dbpool.close();
		}
	}

	/**
	 * 功能：从数据库中删除单条记录
	 * 参数：CodeType 操作人类型
	 * 		AssetCode 操作人编号
	 * 		YearMonth 考核年月
	 * 返回：无
	 */
	public void delete (DbPool dbpool, String codeType, String assetCode, String yearMonth) throws Exception{
		// AssetType is not in the condition, so every row matching these three values is removed,
		// whatever its AssetType.
		String strSQL = new StringBuffer(" Delete From AccMonthWorkLoad Where ")
		.append("	CodeType = ").append("'").append(sqlText(codeType)).append("'")
		.append(" And AssetCode = ").append("'").append(sqlText(assetCode)).append("'")
		.append(" And YearMonth = ").append("'").append(sqlText(yearMonth)).append("'")
		.toString();

		dbpool.delete(strSQL);
	}

	/**
	 * 功能：从数据库中删除单条记录
	 * 参数：CodeType 操作人类型
	 * 		AssetCode 操作人编号
	 * 		YearMonth 考核年月
	 * 返回：无
	 */
	public void delete (String codeType, String assetCode, String yearMonth) throws Exception{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		//开始事务
		try {
			dbpool.beginTransaction();
			delete(dbpool, codeType, assetCode, yearMonth );
			//提交事务
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception ex) {
			//事务回滚
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		}finally{
			dbpool.close();
		}		
	}


	/**
	 * 功能：更新数据库中单条记录
	 * 参数：dbpool连接池
	 * 返回：无
	 */
	public void update(DbPool dbpool) throws Exception{
		// AssetType, the amounts, the operator fields, HandleDate and Flag can change here. The
		// three key columns are rewritten with the same values the WHERE clause uses, so they stay
		// as they are.
		String strSQL = new StringBuffer(" Update AccMonthWorkLoad Set ")
		.append("	CodeType = ").append("'").append(sqlText(getCodeType())).append("'")
		.append(",	AssetType = ").append("'").append(sqlText(getAssetType())).append("'")
		.append(",	AssetCode = ").append("'").append(sqlText(getAssetCode())).append("'")
		.append(",	YearMonth = ").append("'").append(sqlText(getYearMonth())).append("'")
		.append(",	MonthWorkLoad = ").append("'").append(sqlText(getMonthWorkLoad())).append("'")
		.append(",	TotalWorkLoad = ").append("'").append(sqlText(getTotalWorkLoad())).append("'")
		.append(",	OperatorBranch = ").append("'").append(sqlText(getOperatorBranch())).append("'")
		.append(",	OperatorCode = ").append("'").append(sqlText(getOperatorCode())).append("'")
		.append(",	HandleDate = ").append("'").append(sqlText(getHandleDate())).append("'")
		.append(",	Flag = ").append("'").append(sqlText(getFlag())).append("'")
		.append(" Where ")
		.append("	CodeType = ").append("'").append(sqlText(getCodeType())).append("'")
		.append(" And AssetCode = ").append("'").append(sqlText(getAssetCode())).append("'")
		.append(" And YearMonth = ").append("'").append(sqlText(getYearMonth())).append("'")
		.toString();

		dbpool.update(strSQL);
	}

	/**
	 * 功能：更新数据库中单条记录
	 * 参数：无
	 * 返回：无
	 */
	public void update() throws Exception{
		// Runs update(dbpool) in its own pool and transaction.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		//开始事务
		try {
			dbpool.beginTransaction();
			update(dbpool);
			//提交事务
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception ex) {
			//事务回滚
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		}finally{
			dbpool.close();
		}	
	}

	/**
	 * 功能：根据输入的主键从数据库中查询一条记录复制到当前对象中		
	 * 参数：dbpool连接池,CodeType 操作人类型
	 * 		AssetCode 操作人编号
	 * 		YearMonth 考核年月
	 * 返回：int -查询结果,0-查到,100-未查到
	 */
	public int getInfo(DbPool dbpool,String codeType, String assetCode, String yearMonth) throws Exception{
		int intResult =0;
		String strSQL = new StringBuffer(" Select * From AccMonthWorkLoad Where ")
		.append("	CodeType = ").append("'").append(sqlText(codeType)).append("'")
		.append(" And AssetCode = ").append("'").append(sqlText(assetCode)).append("'")
		.append(" And YearMonth = ").append("'").append(sqlText(yearMonth)).append("'")
		.toString();

		ResultSet resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {

			setCodeType(resultSet.getString("codeType"));
			setAssetType(resultSet.getString("assetType"));
			setAssetCode(resultSet.getString("assetCode"));
			setYearMonth(resultSet.getString("yearMonth"));
			// getDouble returns 0 for SQL NULL, so a missing amount reads back as 0.0.
			// Concatenation uses Double.toString, so a stored 12.5 becomes 12.5 and a whole 3
			// becomes 3.0.
			setMonthWorkLoad(""+resultSet.getDouble("monthWorkLoad"));
			setTotalWorkLoad(""+resultSet.getDouble("totalWorkLoad"));
			setOperatorBranch(resultSet.getString("operatorBranch"));
			setOperatorCode(resultSet.getString("operatorCode"));
			// getDate returns null for SQL NULL, and concatenation then yields the text null.
			// Otherwise java.sql.Date.toString gives year, month and day joined by dashes, and any
			// time of day is dropped.
			setHandleDate(""+resultSet.getDate("handleDate"));
			setFlag(resultSet.getString("flag"));
			intResult = 0;
		}else{
			intResult = 100;
		}

		resultSet.close();
		return intResult;
	}

	/**
	 * 功能：根据输入的主键从数据库中查询一条记录复制到当前对象中	
	 * 参数：CodeType 操作人类型
	 * 		AssetCode 操作人编号
	 * 		YearMonth 考核年月
	 * 返回：int -查询结果,0-查到,100-未查到
	 */
	public int getInfo(String codeType, String assetCode, String yearMonth) throws Exception{
		int intResult =0;
		DbPool dbpool = new DbPool();
		// This is a read, so the pool is opened without a transaction and closed in finally.
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try {
			intResult = getInfo(dbpool, codeType, assetCode, yearMonth);
			dbpool.close();
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		}finally{
			dbpool.close();
		}
		return intResult;
	}

	/**
	 * 功能：空实现
	 * 参数：strSQL
	 */
	public void open (String strSQL) {
	}

	/**
	 * 功能：空实现
	 * 参数：index
	 */
	public void fetch (int index) {
	}

	/**
	 * 功能：空实现
	 */
	public void close () {
	}

	/**
	 * 功能：根据输入的查询条件从数据库取交易记录数
	 * 参数：传入的查询条件
	 * 返回：交易记录数 
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount = 0;

		// strWhere is raw SQL appended without sqlText; the caller supplies a complete condition
		// with its own quoting.
		String strSQL = new StringBuffer(" SELECT COUNT(*) FROM AccMonthWorkLoad WHERE ").append(strWhere)
		.toString();

		ResultSet resultSet = dbpool.query(strSQL);

		// COUNT(*) returns a single row, so the result is 0 when nothing matches.
		if (resultSet.next()) {
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		return intCount;

	}

	/**
	 * 功能：根据输入的查询条件从数据库取交易记录数
	 * 参数：传入的查询条件
	 * 返回：交易记录数 
	 */
	public int getCount(String strWhere) throws Exception {
		int intCount = 0;

		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		
		try {
			intCount = getCount(dbpool, strWhere);
			dbpool.close();
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		}finally{
			dbpool.close();
		}
		return intCount;

	}

	/**
	 * 功能：根据输入的查询条件取交易记录
	 * 参数：String 查询条件
	 * 返回：vector 查询出的多条记录
	 */ 
	public Vector findByConditions (String strSQL) throws Exception, SQLException, NamingException {
		// Expects a complete SELECT statement, not the WHERE fragment getCount takes.
		Vector vector = new Vector();

		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try {
			vector = findByConditions(dbpool, strSQL);
			dbpool.close();
		} catch (SQLException ex) {
			dbpool.close();
			throw ex;
		} catch (NamingException ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}

		return vector;
	}	

	/**
	 * 功能：根据输入的查询条件从数据库取交易记录
	 * 参数：String 查询条件
	 * 返回：vector 查询出的多条记录
	 */
	public Vector findByConditions (DbPool dbpool, String strSQL) throws SQLException, NamingException {
		// Each row becomes a new AccMonthWorkLoadSchema with the same number and date conversions
		// as getInfo. An empty result gives an empty Vector.
		Vector vector = new Vector();
		AccMonthWorkLoadSchema schemaaccmonthworkload = null;

		ResultSet resultSet = dbpool.query(strSQL);

		while (resultSet.next()) {

			schemaaccmonthworkload = new AccMonthWorkLoadSchema(); // 实例化AccMonthWorkLoad实体对象
			schemaaccmonthworkload.setCodeType(resultSet.getString("codeType"));
			schemaaccmonthworkload.setAssetType(resultSet.getString("assetType"));
			schemaaccmonthworkload.setAssetCode(resultSet.getString("assetCode"));
			schemaaccmonthworkload.setYearMonth(resultSet.getString("yearMonth"));
			schemaaccmonthworkload.setMonthWorkLoad(""+resultSet.getDouble("monthWorkLoad"));
			schemaaccmonthworkload.setTotalWorkLoad(""+resultSet.getDouble("totalWorkLoad"));
			schemaaccmonthworkload.setOperatorBranch(resultSet.getString("operatorBranch"));
			schemaaccmonthworkload.setOperatorCode(resultSet.getString("operatorCode"));
			schemaaccmonthworkload.setHandleDate(""+resultSet.getDate("handleDate"));
			schemaaccmonthworkload.setFlag(resultSet.getString("flag"));

			vector.add(schemaaccmonthworkload);

		}

		resultSet.close();

		return vector;
	}

	/**
	 * Doubles single quotes so a value stays inside its quotes, and turns null into the text null.
	 */
	private static String sqlText(Object value) {
		return String.valueOf(value).replace("'", "''");
	}

	public static void main(String[] args) {

	}

}
