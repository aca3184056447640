/*
 * Maps rows of the AccArticlePlan table to and from the fields inherited from
 * AccArticlePlanSchema, with insert, update, delete, single-row lookup, count and list queries.
 * Each operation comes in two forms. One takes a caller's DbPool and only prepares, binds and runs
 * the statement. The other opens its own pool on the data source named by the DDCCDATASOURCE
 * property, calls the first form and closes the pool. The write forms wrap the call in a
 * transaction; the read forms use none.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccArticlePlanSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * The record's values live in the inherited getters and setters: insert and update read them, and
 * getInfo fills them.
 */
public class DBAccArticlePlan extends AccArticlePlanSchema {
	/**
	 * 使用传入的数据库连接插入记录
	 * 
	 * @param: dbpool	数据库连接对象
	 * @return: void 	无返回值
	 */
	public void insert(DbPool dbpool) throws Exception {
		// The column order here must match the bind order below. There are twelve placeholders:
		// the two dates are bound with setDateTime, Amount with setDouble and the rest as strings.
		String strSQL = " Insert Into AccArticlePlan( "
			    + "CenterCode, BranchCode, AccBookType, AccBookCode, ItemCode, "
			    + "DirectionIdx, ArticleCode, BeginDate, EndDate, Amount, "
			    + "Remark, Flag" + ") values("
			    + "?,?,?,?,?,?,?,?,?,?,?,?)";
		dbpool.prepareStatement(strSQL);
		// Parameter positions start at 1. Each index++ moves to the next placeholder, so after
		// Flag the index is 13.
		int index = 1;

		dbpool.setString(index++, this.getCenterCode());
		dbpool.setString(index++, this.getBranchCode());
		dbpool.setString(index++, this.getAccBookType());
		dbpool.setString(index++, this.getAccBookCode());
		dbpool.setString(index++, this.getItemCode());
		dbpool.setString(index++, this.getDirectionIdx());
		dbpool.setString(index++, this.getArticleCode());
		dbpool.setDateTime(index++, this.getBeginDate());
		dbpool.setDateTime(index++, this.getEndDate());
		dbpool.setDouble(index++, this.getAmount());
		dbpool.setString(index++, this.getRemark());
		dbpool.setString(index++, this.getFlag());
		// No commit happens here, so a caller-supplied pool decides when the insert becomes
		// permanent.
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * 插入记录 同时提供事务处理
	 * 
	 * @param: 无
	 * @return: void 	无返回值
	 */
	public void insert() throws Exception {
		// A fresh pool is opened, so this insert runs on its own connection and does not join any
		// transaction a caller already holds.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception e) {
			// On any failure the insert is rolled back before the same exception is rethrown to
			// the caller.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 使用传入的数据库连接按主键删除记录
	 * 
	 * @param: dbpool	数据库连接对象
	 * @return: void 	无返回值
	 */
	public void delete(DbPool dbpool
			, String centerCode
			, String branchCode
			, String accBookType
			, String accBookCode
			, String itemCode
			, String directionIdx
			, String articleCode
			, String beginDate
			, String endDate) throws Exception {
		// A row is removed only if all nine key columns match. The number of affected rows is not
		// checked, so a key that matches nothing ends without any signal.
		String strSQL = " Delete From AccArticlePlan"
			    + " Where CenterCode = ? "
			    + " And BranchCode = ? "
			    + " And AccBookType = ? "
			    + " And AccBookCode = ? "
			    + " And ItemCode = ? "
			    + " And DirectionIdx = ? "
			    + " And ArticleCode = ? "
			    + " And BeginDate = ? "
			    + " And EndDate = ? ";
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, centerCode);
		dbpool.setString(index++, branchCode);
		dbpool.setString(index++, accBookType);
		dbpool.setString(index++, accBookCode);
		dbpool.setString(index++, itemCode);
		dbpool.setString(index++, directionIdx);
		dbpool.setString(index++, articleCode);
		// The dates are bound as strings, so their text must be in a form the database treats as
		// equal to the stored BeginDate and EndDate.
		dbpool.setString(index++, beginDate);
		dbpool.setString(index++, endDate);
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * 按主键删除记录 同时提供事务处理
	 * 
	 * @param: 主键各字段
	 * @return: void 	无返回值
	 */
	public void delete(String centerCode
			, String branchCode
			, String accBookType
			, String accBookCode
			, String itemCode
			, String directionIdx
			, String articleCode
			, String beginDate
			, String endDate) throws Exception {
		// This uses the same pattern as the insert wrapper: its own pool and transaction, with
		// rollback and rethrow on failure.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			delete(dbpool, centerCode, branchCode, accBookType, accBookCode, itemCode, directionIdx, articleCode, beginDate, endDate);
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

	/**
	 * 使用传入的数据库连接修改记录
	 * 
	 * @param: dbpool	数据库连接对象
	 * @return: void 	无返回值
	 */
	public void update(DbPool dbpool) throws Exception {
		// The SET part writes all twelve columns, key columns included, while the WHERE part
		// matches the nine key columns. Both parts take their values from the same getters, so the
		// row is found by its current key and the key is written back unchanged; only Amount,
		// Remark and Flag can actually change.
		String strSQL = " Update AccArticlePlan" + " Set "
			    + "CenterCode = ? , BranchCode = ? , AccBookType = ?, AccBookCode = ? , ItemCode = ? "
			    + " , DirectionIdx = ? , ArticleCode = ?" + " , BeginDate =  ?" + ",  EndDate = ? "
			    + ", Amount = ?, Remark = ? , Flag = ?" + " Where CenterCode = ? "
			    + " And BranchCode = ? " + " And AccBookType = ? " + " And AccBookCode = ? "
			    + " And ItemCode = ? " + " And DirectionIdx = ? " + " And ArticleCode = ? "
			    + " And BeginDate = ? " + " And EndDate = ?";
		dbpool.prepareStatement(strSQL);
		int index = 1;

		// 存入Prepare语句的写入序列
		dbpool.setString(index++, this.getCenterCode());
		dbpool.setString(index++, this.getBranchCode());
		dbpool.setString(index++, this.getAccBookType());
		dbpool.setString(index++, this.getAccBookCode());
		dbpool.setString(index++, this.getItemCode());
		dbpool.setString(index++, this.getDirectionIdx());
		dbpool.setString(index++, this.getArticleCode());
		dbpool.setDateTime(index++, this.getBeginDate());
		dbpool.setDateTime(index++, this.getEndDate());
		dbpool.setDouble(index++, this.getAmount());
		dbpool.setString(index++, this.getRemark());
		dbpool.setString(index++, this.getFlag());

		// where 子句写入序列
		dbpool.setString(index++, this.getCenterCode());
		dbpool.setString(index++, this.getBranchCode());
		dbpool.setString(index++, this.getAccBookType());
		dbpool.setString(index++, this.getAccBookCode());
		dbpool.setString(index++, this.getItemCode());
		dbpool.setString(index++, this.getDirectionIdx());
		dbpool.setString(index++, this.getArticleCode());
		// Here the dates are bound with setString, while the SET part above binds the same values
		// with setDateTime.
		dbpool.setString(index++, this.getBeginDate());
		dbpool.setString(index++, this.getEndDate());

		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * 修改记录 同时提供事务处理
	 * 
	 * @param: 无
	 * @return: void 	无返回值
	 */
	public void update() throws Exception {
		// The update is committed only if update(dbpool) returns normally; otherwise it is rolled
		// back and the exception rethrown.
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

	/**
	 * 根据数据库连接参数 查询数据库
	 * 
	 * @param: dbpool	数据库连接对象
	 * @return: int	查询结果 0 成功
	 * 100 未找到记录
	 */
	public int getInfo(DbPool dbpool
			, String centerCode
			, String branchCode
			, String accBookType
			, String accBookCode
			, String itemCode
			, String directionIdx
			, String articleCode
			, String beginDate
			, String endDate) throws Exception {
		int intResult = 0;
		String strSQL = " Select * From AccArticlePlan Where CenterCode = ? And BranchCode = ? And AccBookType = ? And AccBookCode = ? And ItemCode = ? And DirectionIdx = ? And ArticleCode = ? And BeginDate = ? And EndDate = ?";
		dbpool.prepareStatement(strSQL);
		int index = 1;

		dbpool.setString(index++, centerCode);
		dbpool.setString(index++, branchCode);
		dbpool.setString(index++, accBookType);
		dbpool.setString(index++, accBookCode);
		dbpool.setString(index++, itemCode);
		dbpool.setString(index++, directionIdx);
		dbpool.setString(index++, articleCode);
		dbpool.setString(index++, beginDate);
		dbpool.setString(index++, endDate);

		ResultSet resultSet = dbpool.executePreparedQuery();
		// On a hit, every schema field is overwritten from the first row and 0 is kept. On a miss
		// the fields keep their previous values and 100 is returned.
		if (resultSet.next()) {
			this.setCenterCode(resultSet.getString("centerCode"));
			this.setBranchCode(resultSet.getString("branchCode"));
			this.setAccBookType(resultSet.getString("accBookType"));
			this.setAccBookCode(resultSet.getString("accBookCode"));
			this.setItemCode(resultSet.getString("itemCode"));
			this.setDirectionIdx(resultSet.getString("directionIdx"));
			this.setArticleCode(resultSet.getString("articleCode"));
			// Dates and Amount are stored as text. String concatenation turns a SQL NULL date into
			// the text "null". getDouble returns 0 for NULL, so that Amount becomes "0.0", while
			// 12.5 becomes "12.5".
			this.setBeginDate(resultSet.getDate("beginDate") + "");
			this.setEndDate(resultSet.getDate("endDate") + "");
			this.setAmount(resultSet.getDouble("amount") + "");
			this.setRemark(resultSet.getString("remark"));
			this.setFlag(resultSet.getString("flag"));

			intResult = 0;
		} else {
			intResult = 100;
		}
		// The result set and statement are closed here, but the pool stays open for the caller.
		resultSet.close();
		dbpool.closePreparedStatement();

		return intResult;
	}

	/**
	 * 按主键查询数据库
	 * 
	 * @param: 主键各字段
	 * @return: int	查询结果 0 成功
	 * 100 未找到记录
	 */
	public int getInfo(String centerCode
			, String branchCode
			, String accBookType
			, String accBookCode
			, String itemCode
			, String directionIdx
			, String articleCode
			, String beginDate
			, String endDate) throws Exception {
		int intResult = 0;
		// A read needs no transaction, so the pool is only opened, used and closed.
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try {
			intResult = getInfo(dbpool
					, centerCode
					, branchCode
					, accBookType
					, accBookCode
					, itemCode
					, directionIdx
					, articleCode
					, beginDate
					, endDate);
			dbpool.close();
		} catch (Exception e) {
			// The pool is closed before the lookup's exception is passed on unchanged.
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
		return intResult;
	}

	/**
	 * 空实现
	 * 
	 * @param: strSQL String	查询标志字符串
	 * @return: void 	无返回值
	 */
	public void open(String strSQL) {

	}

	/**
	 * 空实现
	 * 
	 * @param: index int	索引
	 * @return: void 	无返回值
	 */
	public void fetch(int index) {

	}

	/**
	 * 空实现
	 * 
	 * @param: 无
	 * @return: void 	无返回值
	 */
	public void close() {

	}

	/**
	 * 根据sql条件获得记录数
	 * 
	 * @param: dbpool	连接介质池对象
	 * strWhere	sql判定语句
	 * @return: int	记录数
	 * @throws: Exception
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount = 0;
		// strWhere is appended as raw SQL after WHERE, so it must be a complete condition, for
		// example CenterCode = '01' And Flag = '1'.
		String strSQL = " SELECT COUNT(*) FROM AccArticlePlan WHERE " + strWhere;
		ResultSet resultSet = dbpool.query(strSQL);
		// COUNT(*) returns one row whose column 1 holds the count. If no row comes back, the
		// initial 0 is returned.
		if (resultSet.next()) {
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		return intCount;
	}

	/**
	 * 根据sql条件获得记录数
	 * 
	 * @param: strWhere	sql判定语句
	 * @return: int	记录数
	 */
	public int getCount(String strWhere) throws Exception {
		int intCount = 0;
		DbPool dbpool = new DbPool();
		// Uses its own pool and no transaction; any exception from the count is rethrown after
		// closing.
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

	/**
	 * 根据sql语句获得查询结果
	 * 
	 * @param: strSQL	查询字符串
	 * @return: Vector 	查询结果集
	 */
	public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException {
		// strSQL is a complete query run as given, not a WHERE fragment. It must return every
		// column read by name below.
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			vector = findByConditions(dbpool, strSQL);
			dbpool.close();
		} catch (SQLException e) {
			dbpool.close();
			throw e;
		} catch (NamingException e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
		return vector;
	}

	/**
	 * 根据sql语句获得查询结果
	 * 
	 * @param: dbpool	数据库连接对象
	 * strSQL	查询字符串
	 * @return: Vector 	查询结果集
	 * @throws: SQLException  数据库查询错误
	 * NamingException数据库连接错误
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException,
			NamingException {
		// Each row becomes a new AccArticlePlanSchema, not a DBAccArticlePlan, and is added in the
		// order the query returns. No rows gives an empty Vector.
		Vector vector = new Vector();
		AccArticlePlanSchema accArticlePlanSchema = null;
		// Columns are read by name, so a query that lacks any of the twelve fails with
		// SQLException while reading the first row.
		ResultSet resultSet = dbpool.query(strSQL);
		while (resultSet.next()) {
			accArticlePlanSchema = new AccArticlePlanSchema();
			accArticlePlanSchema.setCenterCode(resultSet.getString("centerCode"));
			accArticlePlanSchema.setBranchCode(resultSet.getString("branchCode"));
			accArticlePlanSchema.setAccBookType(resultSet.getString("accBookType"));
			accArticlePlanSchema.setAccBookCode(resultSet.getString("accBookCode"));
			accArticlePlanSchema.setItemCode(resultSet.getString("itemCode"));
			accArticlePlanSchema.setDirectionIdx(resultSet.getString("directionIdx"));
			accArticlePlanSchema.setArticleCode(resultSet.getString("articleCode"));
			// The text conversions match getInfo: a NULL date becomes "null" and a NULL amount
			// becomes "0.0".
			accArticlePlanSchema.setBeginDate(resultSet.getDate("beginDate") + "");
			accArticlePlanSchema.setEndDate(resultSet.getDate("endDate") + "");
			accArticlePlanSchema.setAmount(resultSet.getDouble("amount") + "");
			accArticlePlanSchema.setRemark(resultSet.getString("remark"));
			accArticlePlanSchema.setFlag(resultSet.getString("flag"));
			vector.add(accArticlePlanSchema);
		}
		resultSet.close();
		return vector;
	}

	public static void main(String args[]) {

	}

}
