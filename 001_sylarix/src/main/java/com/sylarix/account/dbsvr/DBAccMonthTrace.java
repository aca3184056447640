/*
 * Reads and writes AccMonthTrace rows, each tracking the status of one accounting period for one
 * centre, book type and book. The class inherits its fields from AccMonthTraceSchema, so insert
 * and update write this object's own values, and getInfo and getInfoForUpdate fill them from a
 * row. Most operations come in two forms. One takes the caller's DbPool and joins whatever
 * transaction it has. The other opens its own pool on the data source named by the DDCCDATASOURCE
 * property and closes it in finally, wrapping writes in a transaction. The period queries pick the
 * current period (status 3), the earliest or latest period of a year by status group, or the
 * latest period of a centre.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccMonthTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * 功能：核算表记录核算的月份期次信息
 **/

public class DBAccMonthTrace extends AccMonthTraceSchema {

	public DBAccMonthTrace() {
	}
	
	/**
	 * 功能：向数据库中插入单条记录
	 * 参数：dbpool连接池
	 * 返回：无
	 */
	public void insert (DbPool dbpool) throws Exception{
		// Builds one INSERT naming all eight columns in the same order as the value list. Every
		// value, NumOrder included, is sent as quoted text through sqlText, so a field left null
		// is stored as the text null rather than SQL NULL.
		String strSQL = new StringBuffer(" Insert Into AccMonthTrace( ") 
		.append("	CenterCode			")
		.append(",	AccBookType			")
		.append(",	AccBookCode			")
		.append(",	YearMonth			")
		.append(",	AccMonthStat 		")
		.append(",	ConvYearMonth		")
		.append(",	NumOrder			")
		.append(",	Flag				")
		.append(") values('")

		.append(sqlText(getCenterCode())).append("'")
		.append(",").append("'").append(sqlText(getAccBookType())).append("'")
		.append(",").append("'").append(sqlText(getAccBookCode())).append("'")
		.append(",").append("'").append(sqlText(getYearMonth())).append("'")
		.append(",").append("'").append(sqlText(getAccMonthStat())).append("'")
		.append(",").append("'").append(sqlText(getConvYearMonth())).append("'")
		.append(",").append("'").append(sqlText(getNumOrder())).append("'")
		.append(",").append("'").append(sqlText(getFlag())).append("'")

		.append(")")
		.toString();

		// Runs on the caller's pool without committing, so the row is kept only if the owner of
		// that pool's transaction commits.
		dbpool.insert(strSQL);
	}

	/**
	 * 功能：向数据库中插入单条记录
	 * 参数：无
	 * 返回：无
	 */
	public void insert () throws Exception{
		
		// Self-contained form that opens a fresh pool on the DDCCDATASOURCE data source just for
		// this one insert.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		//开始事务
		try {
			// The transaction is begun before insert(dbpool) so that a failure inside it can be
			// undone by the rollback in the catch block.
			dbpool.beginTransaction();
			insert(dbpool);
			//提交事务
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception ex) {
			//事务回滚
			dbpool.rollbackTransaction();
			dbpool.close();
			// Rethrows the original exception after the rollback, so the caller still learns why
			// the insert failed.
			throw ex;
		}finally{
			// The finally block closes the pool on every path, including when the rollback itself
			// throws.
			dbpool.close();
		}
	}

	/**
	 * 功能：从数据库中删除单条记录
	 * 参数：CenterCode 分中心代码
	 * 		AccBookType 核算帐种帐种
	 * 		AccBookCode 核算账本帐本号
	 * 		YearMonth 核算时间期次
	 * 返回：无
	 */
	public void delete (DbPool dbpool, String centerCode, String accBookType, String accBookCode, String yearMonth) throws Exception{
		// CenterCode, AccBookType, AccBookCode and YearMonth together select the row. All four
		// must match, so other periods of the same book are left alone.
		String strSQL = new StringBuffer(" Delete From AccMonthTrace Where ")
		.append("	CenterCode = ").append("'").append(sqlText(centerCode)).append("'")
		.append(" And AccBookType = ").append("'").append(sqlText(accBookType)).append("'")
		.append(" And AccBookCode = ").append("'").append(sqlText(accBookCode)).append("'")
		.append(" And YearMonth = ").append("'").append(sqlText(yearMonth)).append("'")
		.toString();

		// Joins the caller's transaction and does not inspect how many rows were removed. A key
		// with no row is therefore not reported by this method.
		dbpool.delete(strSQL);
	}

	/**
	 * 功能：从数据库中删除单条记录
	 * 参数：CenterCode 分中心代码
	 * 		AccBookType 核算帐种帐种
	 * 		AccBookCode 核算账本帐本号
	 * 		YearMonth 核算时间期次
	 * 返回：无
	 */
	public void delete (String centerCode, String accBookType, String accBookCode, String yearMonth) throws Exception{
		// Uses the same open, begin, commit, rollback-and-rethrow and close sequence as insert(),
		// around the four-key delete.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		//开始事务
		try {
			dbpool.beginTransaction();
			delete(dbpool, centerCode, accBookType, accBookCode, yearMonth );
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
		// The SET list rewrites the four key columns with the same getters used in WHERE, so their
		// values never change. Setting a new key on this object before update() makes WHERE look
		// for the new key, which may match no row. To move a record to another key, delete it and
		// insert it again.
		String strSQL = new StringBuffer(" Update AccMonthTrace Set ")
		.append("	CenterCode = ").append("'").append(sqlText(getCenterCode())).append("'")
		.append(",	AccBookType = ").append("'").append(sqlText(getAccBookType())).append("'")
		.append(",	AccBookCode = ").append("'").append(sqlText(getAccBookCode())).append("'")
		.append(",	YearMonth = ").append("'").append(sqlText(getYearMonth())).append("'")
		.append(",	AccMonthStat = ").append("'").append(sqlText(getAccMonthStat())).append("'")
		.append(",	ConvYearMonth = ").append("'").append(sqlText(getConvYearMonth())).append("'")
		.append(",	NumOrder = ").append("'").append(sqlText(getNumOrder())).append("'")
		.append(",	Flag = ").append("'").append(sqlText(getFlag())).append("'")
		.append(" Where ")
		.append("	CenterCode = ").append("'").append(sqlText(getCenterCode())).append("'")
		.append(" And AccBookType = ").append("'").append(sqlText(getAccBookType())).append("'")
		.append(" And AccBookCode = ").append("'").append(sqlText(getAccBookCode())).append("'")
		.append(" And YearMonth = ").append("'").append(sqlText(getYearMonth())).append("'")
		.toString();

		// Commit is left to whoever owns the transaction on dbpool.
		dbpool.update(strSQL);
	}

	/**
	 * 功能：更新数据库中单条记录
	 * 参数：无
	 * 返回：无
	 */
	public void update() throws Exception{
		// Runs update(dbpool) inside its own pool and transaction, as insert() does.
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
	 * 参数：dbpool连接池,CenterCode 分中心代码
	 * 		AccBookType 核算帐种帐种
	 * 		AccBookCode 核算账本帐本号
	 * 		YearMonth 核算时间期次
	 * 返回：int -查询结果,0-查到,100-未查到
	 */
	public int getInfo(DbPool dbpool,String centerCode, String accBookType, String accBookCode, String yearMonth) throws Exception{
		// On a match, all eight fields of this object are overwritten from the row. With no match,
		// the fields keep whatever values they had.
		int intResult =0;
		String strSQL = new StringBuffer(" Select * From AccMonthTrace Where ")
		.append("	CenterCode = ").append("'").append(sqlText(centerCode)).append("'")
		.append(" And AccBookType = ").append("'").append(sqlText(accBookType)).append("'")
		.append(" And AccBookCode = ").append("'").append(sqlText(accBookCode)).append("'")
		.append(" And YearMonth = ").append("'").append(sqlText(yearMonth)).append("'")
		.toString();

		// The SQL names columns in Pascal case, while the reads below use camel case. JDBC matches
		// column labels without regard to case, so both refer to the same columns.
		ResultSet resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {

			setCenterCode(resultSet.getString("centerCode"));
			setAccBookType(resultSet.getString("accBookType"));
			setAccBookCode(resultSet.getString("accBookCode"));
			setYearMonth(resultSet.getString("yearMonth"));
			setAccMonthStat(resultSet.getString("accMonthStat"));
			setConvYearMonth(resultSet.getString("convYearMonth"));
			setNumOrder(resultSet.getString("numOrder"));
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
	 * 参数：CenterCode 分中心代码
	 * 		AccBookType 核算帐种帐种
	 * 		AccBookCode 核算账本帐本号
	 * 		YearMonth 核算时间期次
	 * 返回：int -查询结果,0-查到,100-未查到
	 */
	public int getInfo(String centerCode, String accBookType, String accBookCode, String yearMonth) throws Exception{
		int intResult =0;
		DbPool dbpool = new DbPool();
		// This is a read, so no transaction is started; the pool is only opened around the query
		// and closed in finally.
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try {
			intResult = getInfo(dbpool, centerCode, accBookType, accBookCode, yearMonth);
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

		// strWhere is appended as raw SQL without sqlText, so the caller supplies the whole
		// condition with its own quoting. An empty strWhere leaves WHERE with nothing after it,
		// and the database rejects the statement.
		String strSQL = new StringBuffer(" SELECT COUNT(*) FROM AccMonthTrace WHERE ").append(strWhere)
		.toString();

		ResultSet resultSet = dbpool.query(strSQL);

		// COUNT(*) without GROUP BY returns exactly one row, so intCount is the count, and 0 when
		// nothing matches.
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
		// Opens its own pool for the count without a transaction and closes it in finally.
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
		// Takes a complete SELECT statement, not a WHERE fragment as getCount does, and passes it
		// on unchanged.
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
		// The statement must return all eight columns under these names, for example with SELECT
		// *. Each row becomes a new AccMonthTraceSchema, not this object, added in the order the
		// database returns them. An empty result gives an empty Vector.
		Vector vector = new Vector();
		AccMonthTraceSchema schemaaccmonthtrace = null;

		ResultSet resultSet = dbpool.query(strSQL);

		while (resultSet.next()) {

			schemaaccmonthtrace = new AccMonthTraceSchema(); // 实例化AccMonthTrace实体对象
			schemaaccmonthtrace.setCenterCode(resultSet.getString("centerCode"));
			schemaaccmonthtrace.setAccBookType(resultSet.getString("accBookType"));
			schemaaccmonthtrace.setAccBookCode(resultSet.getString("accBookCode"));
			schemaaccmonthtrace.setYearMonth(resultSet.getString("yearMonth"));
			schemaaccmonthtrace.setAccMonthStat(resultSet.getString("accMonthStat"));
			schemaaccmonthtrace.setConvYearMonth(resultSet.getString("convYearMonth"));
			schemaaccmonthtrace.setNumOrder(resultSet.getString("numOrder"));
			schemaaccmonthtrace.setFlag(resultSet.getString("flag"));

			vector.add(schemaaccmonthtrace);

		}

		resultSet.close();

		return vector;
	}


	/**
	 * Convenience form of the lookup below. It opens its own pool, reads without a transaction and
	 * closes the pool in finally.
	 */
	public String getCurrMonth(String iCenterCode, String iAccBookType, String iAccBookCode) throws Exception {
		String currMonth = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			currMonth = getCurrMonth(dbpool,iCenterCode,iAccBookType,iAccBookCode);
		} catch (Exception ex) {
			throw ex;
		} finally {
			dbpool.close();
		}
		return currMonth;
	}

	/**
	 * 获取当前核算期间，即AccMonthStat为3的期间
	 * @param dbpool
	 * @param iCenterCode
	 * @param iAccBookType
	 * @param iAccBookCode
	 * @return
	 * @throws Exception
	 */
	public String getCurrMonth(DbPool dbpool, String iCenterCode, String iAccBookType, String iAccBookCode) throws Exception {
		// Stays empty when no row of this book has AccMonthStat 3.
		String currMonth = "";
		String strSQL = new StringBuffer()
		.append("SELECT YearMonth FROM AccMonthTrace ")
		.append("WHERE CenterCode='").append(sqlText(iCenterCode)).append("' ")
		.append("AND AccBookType='").append(sqlText(iAccBookType)).append("' ")
		.append("AND AccBookCode='").append(sqlText(iAccBookCode)).append("' ")
		.append("AND AccMonthStat='3'")
		.toString();
		try {
			ResultSet resultSet=dbpool.query(strSQL);
			// If several rows carry status 3, the first row the database returns is used, since
			// the query has no ORDER BY.
			if (resultSet.next()){
				currMonth = resultSet.getString(1);
			}
			resultSet.close();
		} catch (Exception ex) {
			throw ex;
		} 
		return currMonth;
	}
	
	/**
	 * 获取指定年度中AccMonthStat为3或4的最小核算期间
	 * @param dbpool
	 * @param iAccBookType
	 * @param iAccBookCode
	 * @param iCenterCode
	 * @param iYear
	 * @return
	 * @throws Exception
	 */
	public String getMinMonth(DbPool dbpool, String iAccBookType, String iAccBookCode, String iCenterCode, String iYear) throws Exception {
		// This default is replaced even when nothing matches. MIN over zero rows still yields one
		// row holding SQL NULL, so the method then returns null rather than an empty string.
		String minMonth = "";
		// The parameter order here is type, book, centre, year, unlike getCurrMonth.
		// substr(YearMonth,1,4) compares the first four characters of YearMonth with iYear, so
		// YearMonth must start with the year. Only periods with status 3 or 4 are considered.
		String strWherePart =new StringBuffer()
		.append("AccBookType='").append(sqlText(iAccBookType)).append("' ")
		.append("AND AccBookCode='").append(sqlText(iAccBookCode)).append("' ")
		.append("AND CenterCode='").append(sqlText(iCenterCode)).append("' ")
		.append("AND substr(YearMonth,1,4)='").append(sqlText(iYear)).append("' ")
		.append("AND AccMonthStat in ('3','4') ")
		.toString();
		String strSQL = new StringBuffer()
		.append("SELECT Min(YearMonth) FROM AccMonthTrace ")
		.append("WHERE ").append(strWherePart)
		.toString();

		try {
			ResultSet resultSet=dbpool.query(strSQL);
			if (resultSet.next()){
				minMonth = resultSet.getString(1);
			}
			resultSet.close();
		}catch (Exception ex) {
			throw ex;
		} 
		return minMonth;
	}
	
	/**
	 * 获取指定年度中AccMonthStat为5、6或7的最大核算期间
	 * @param dbpool
	 * @param iAccBookType
	 * @param iAccBookCode
	 * @param iCenterCode
	 * @param iYear
	 * @return
	 * @throws Exception
	 */
	public String getMaxMonth(DbPool dbpool, String iAccBookType, String iAccBookCode, String iCenterCode, String iYear) throws Exception {
		// As in getMinMonth, MAX over no matching rows yields one NULL row. The result is
		// therefore null, not empty, when no period of iYear has status 5, 6 or 7.
		String maxMonth = "";
		// Uses the same filter as getMinMonth except for the status set.
		String strWherePart = new StringBuffer()
		.append("AccBookType='").append(sqlText(iAccBookType)).append("' ")
		.append("AND AccBookCode='").append(sqlText(iAccBookCode)).append("' ")
		.append("AND CenterCode='").append(sqlText(iCenterCode)).append("' ")
		.append("AND substr(YearMonth,1,4)='").append(sqlText(iYear)).append("' ")
		.append("AND AccMonthStat in ('5','6','7') ")
		.toString();     
		
		String strSQL = new StringBuffer()
		.append("SELECT Max(YearMonth) FROM AccMonthTrace ")
		.append("WHERE ").append(strWherePart)
		.toString();    
		
		try {
			ResultSet resultSet=dbpool.query(strSQL);
			if (resultSet.next()){
				maxMonth = resultSet.getString(1);
			}
			resultSet.close();
		}catch (Exception ex) {
			throw ex;
		} 
		return maxMonth;
	}

	/**
	 * 获取分中心的最大核算期间
	 * @param dbpool
	 * @param iCenterCode
	 * @return
	 * @throws Exception
	 */
	public String getMaxMonth(DbPool dbpool, String iCenterCode) throws Exception {
		// Spans every book type, book and status of the centre, giving the latest YearMonth
		// recorded anywhere in it, or null if the centre has no rows.
		String maxMonth = "";
		String strWherePart =new StringBuffer()
		.append(" CenterCode='").append(sqlText(iCenterCode)).append("'").toString();      
		
		String strSQL = new StringBuffer()
		.append("SELECT Max(YearMonth) FROM AccMonthTrace")
		.append(" WHERE ").append(strWherePart)
		.toString();
		
		try {
			ResultSet resultSet=dbpool.query(strSQL);
			if (resultSet.next()){
				maxMonth = resultSet.getString(1);
			}
			resultSet.close();
		}catch (Exception ex) {
			throw ex;
		} 
		return maxMonth;
	}
	
	/**
	 * 获取分中心的最大核算期间
	 * @param iCenterCode
	 * @return
	 * @throws Exception
	 */
	public String getMaxMonth(String iCenterCode) throws Exception {
		// Opens its own pool for the centre-wide maximum and closes it in finally.
		String maxMonth = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			maxMonth = getMaxMonth(dbpool,iCenterCode);
		} catch (Exception ex) {
				throw ex;
		} finally {
			dbpool.close();
		}
		return maxMonth;
	}

	/**
	 * 功能：根据输入的主键从数据库中查询一条记录复制到当前对象中进行数据库UPDATE的加锁操作
	 * 参数：dbpool连接池,CenterCode 分中心代码
	 * 		AccBookType 核算帐种帐种
	 * 		AccBookCode 核算账本帐本号
	 * 		YearMonth 核算时间期次
	 * 返回：int -查询结果,0-查到,100-未查到
	 */
	public int getInfoForUpdate(DbPool dbpool,String centerCode, String accBookType, String accBookCode, String yearMonth) throws Exception{
		int intResult =0;
		// This is the same four-key lookup as getInfo, with FOR UPDATE appended so the database
		// locks the matched row. The lock lasts only as long as the pool's current transaction.
		// Call this after beginTransaction on the same pool and run update(dbpool) before
		// committing.
		String strSQL = new StringBuffer(" Select * From AccMonthTrace Where ")
		.append("	CenterCode = ").append("'").append(sqlText(centerCode)).append("'")
		.append(" And AccBookType = ").append("'").append(sqlText(accBookType)).append("'")
		.append(" And AccBookCode = ").append("'").append(sqlText(accBookCode)).append("'")
		.append(" And YearMonth = ").append("'").append(sqlText(yearMonth)).append("'")
		.append(" FOR UPDATE")
		.toString();

		ResultSet resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {

			setCenterCode(resultSet.getString("centerCode"));
			setAccBookType(resultSet.getString("accBookType"));
			setAccBookCode(resultSet.getString("accBookCode"));
			setYearMonth(resultSet.getString("yearMonth"));
			setAccMonthStat(resultSet.getString("accMonthStat"));
			setConvYearMonth(resultSet.getString("convYearMonth"));
			setNumOrder(resultSet.getString("numOrder"));
			setFlag(resultSet.getString("flag"));
			intResult = 0;
		}else{
			// With no matching row, this object's fields are left unchanged.
			intResult = 100;
		}

		resultSet.close();
		return intResult;
	}
	
	/**
	 * Every value goes through here. String.valueOf turns any object into text, with null becoming
	 * the four letters null. Each single quote is then doubled so the text stays inside its
	 * quotes, so a'b becomes a''b.
	 */
	private static String sqlText(Object value) {
		return String.valueOf(value).replace("'", "''");
	}
	
	public static void main(String[] args) {

	}

}
