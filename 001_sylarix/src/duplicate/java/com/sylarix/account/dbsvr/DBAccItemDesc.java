/*
 * Persists AccItemDesc rows, each attaching a column code and value to an item named by
 * AccBookType, AccBookCode, CenterCode and ItemCode. delete, update and getInfo match on all six
 * columns, ColCode and ColValue included. Insert and update take values from the inherited
 * AccItemDescSchema getters and escape them with sqlText. getInfo copies a matched row back into
 * those fields, and getCount and findByConditions run SQL the caller builds. getItemCode finds the
 * item carrying a given column value; getArticleCode goes the other way, finding a column's value
 * for a given item. Methods taking a DbPool use the caller's connection and transaction; the
 * others open a pool on DDCCDATASOURCE and close it before returning.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccItemDescSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Inherits its getters and setters from AccItemDescSchema, so the instance carries the row being
 * written or filled in by getInfo.
 */
public class DBAccItemDesc extends AccItemDescSchema{

	/**添加*/
	public void insert(DbPool dbpool) throws Exception
	{
		// Each value is escaped by sqlText and wrapped in quotes, e.g. it's becomes 'it''s'; a
		// null getter result is appended by StringBuffer as the text null, not SQL NULL.
		String strSQL = new StringBuffer(" Insert Into AccItemDesc"
									 ).append("( AccBookType,"
									 ).append(" AccBookCode,"
									 ).append(" CenterCode,"
									 ).append(" ItemCode,"
									 ).append(" ColCode,"
									 ).append(" ColValue,"
									 ).append(" ValidStatus,"
									 ).append(" Flag)"
									 ).append(" values('"
									 ).append(sqlText(getAccBookType())).append("'"
									 ).append(",").append("'"
									 ).append(sqlText(getAccBookCode())).append("'"
									 ).append(",").append("'"
									 ).append(sqlText(getCenterCode())).append("'"
									 ).append(",").append("'"
									 ).append(sqlText(getItemCode())).append("'"
									 ).append(",").append("'"
									 ).append(sqlText(getColCode())).append("'"
									 ).append(",").append("'"
									 ).append(sqlText(getColValue())).append("'"
									 ).append(",").append("'"
									 ).append(sqlText(getValidStatus())).append("'"
									 ).append(",").append("'"
									 ).append(sqlText(getFlag())).append("'"
									 ).append(")").toString();
		// Runs in the caller's transaction on dbpool; committing is left to the caller.
		dbpool.insert(strSQL);
	}

	/**添加*/
	public void insert() throws Exception{
		DbPool dbpool = new DbPool();
		// Opens its own pool on the data source named by DDCCDATASOURCE, separate from any
		// caller's transaction.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// The single insert commits or rolls back as one unit; on any exception the catch
			// rolls back and rethrows the same exception.
			dbpool.beginTransaction();
			insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch( Exception e ) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		}
		finally {
			// Runs on every exit path, so the pool is released after success or failure.
			dbpool.close();
		}
	}

	/**删除*/
	public void delete(DbPool dbpool, String accBookType_1, String accBookCode_1, String centerCode_1, String itemCode_1, String colCode_1, String colValue_1) throws Exception
	{
		// All six arguments form the match and go between quotes exactly as passed, so any
		// apostrophe in them must already be doubled by the caller.
		String strSQL = new StringBuffer(" Delete From AccItemDesc"
									 ).append(" Where AccBookType = '").append(accBookType_1).append("'"
									 ).append(" And AccBookCode = ").append("'").append(accBookCode_1).append("'"
									 ).append(" And CenterCode = ").append("'").append(centerCode_1).append("'"
									 ).append(" And ItemCode = ").append("'").append(itemCode_1).append("'"
									 ).append(" And ColCode = ").append("'").append(colCode_1).append("'"
									 ).append(" And ColValue = ").append("'").append(colValue_1).append("'").toString();
		dbpool.delete(strSQL);
	}

	/**删除*/
	public void delete(String accBookType_1, String accBookCode_1, String centerCode_1, String itemCode_1, String colCode_1, String colValue_1) throws Exception{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			delete(dbpool, accBookType_1, accBookCode_1, centerCode_1, itemCode_1, colCode_1, colValue_1);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch( Exception e ) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		}
		finally {
			dbpool.close();
		}
	}
	/**修改*/
	public void update(DbPool dbpool) throws Exception
	{
		// Six columns appear in both SET and WHERE with values from the same getters, so they are
		// only rewritten with themselves and only ValidStatus and Flag actually change; a new
		// ColValue cannot be stored through this method.
		String strSQL = new StringBuffer(" Update AccItemDesc Set"
									 ).append(" AccBookType = '").append(sqlText(getAccBookType())).append("'"
									 ).append(",").append(" AccBookCode = ").append("'").append(sqlText(getAccBookCode())).append("'"
									 ).append(",").append(" CenterCode = ").append("'").append(sqlText(getCenterCode())).append("'"
									 ).append(",").append(" ItemCode = ").append("'").append(sqlText(getItemCode())).append("'"
									 ).append(",").append(" ColCode = ").append("'").append(sqlText(getColCode())).append("'"
									 ).append(",").append(" ColValue = ").append("'").append(sqlText(getColValue())).append("'"
									 ).append(",").append(" ValidStatus = ").append("'").append(sqlText(getValidStatus())).append("'"
									 ).append(",").append(" Flag = ").append("'").append(sqlText(getFlag())).append("'"
									 ).append(" Where AccBookType = ").append("'").append(sqlText(getAccBookType())).append("'"
									 ).append(" And AccBookCode = ").append("'").append(sqlText(getAccBookCode())).append("'"
									 ).append(" And CenterCode = ").append("'").append(sqlText(getCenterCode())).append("'"
									 ).append(" And ItemCode = ").append("'").append(sqlText(getItemCode())).append("'"
									 ).append(" And ColCode = ").append("'").append(sqlText(getColCode())).append("'"
									 ).append(" And ColValue = ").append("'").append(sqlText(getColValue())).append("'").toString();
		dbpool.update(strSQL);
	}

	/**修改*/
	public void update() throws Exception{
		// Same pattern as insert(): its own pool and transaction, commit on success, rollback and
		// rethrow on failure.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			update(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch( Exception e ) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		}
		finally {
			dbpool.close();
		}
	}
	/**根据主键取得记录*/
	public int getInfo(DbPool dbpool, String accBookType_1, String accBookCode_1, String centerCode_1, String itemCode_1, String colCode_1, String colValue_1) throws Exception{
		int intResult=0;
		String strSQL = new StringBuffer(" Select * From AccItemDesc"
									 ).append(" Where AccBookType = '").append(accBookType_1).append("'"
									 ).append(" And AccBookCode = ").append("'").append(accBookCode_1).append("'"
									 ).append(" And CenterCode = ").append("'").append(centerCode_1).append("'"
									 ).append(" And ItemCode = ").append("'").append(itemCode_1).append("'"
									 ).append(" And ColCode = ").append("'").append(colCode_1).append("'"
									 ).append(" And ColValue = ").append("'").append(colValue_1).append("'").toString();
		ResultSet resultSet = dbpool.query(strSQL);
		// Only the first row is read, even if several match.
		if (resultSet.next()) {
			setAccBookType(resultSet.getString("accBookType"));	
			setAccBookCode(resultSet.getString("accBookCode"));	
			setCenterCode(resultSet.getString("centerCode"));	
			setItemCode(resultSet.getString("itemCode"));	
			setColCode(resultSet.getString("colCode"));	
			setColValue(resultSet.getString("colValue"));	
			setValidStatus(resultSet.getString("validStatus"));	
			setFlag(resultSet.getString("flag"));	
			intResult = 0;
		}else{
			intResult = 100;
		}
		resultSet.close();
		return intResult;
	}
	
	/**根据主键取得记录*/
	public int getInfo(String accBookType_1, String accBookCode_1, String centerCode_1, String itemCode_1, String colCode_1, String colValue_1) throws Exception{
		// Only queries, so no transaction; the status code from the pooled getInfo is returned
		// unchanged.
		int intResult=0;
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try {
			intResult = getInfo(dbpool, accBookType_1, accBookCode_1, centerCode_1, itemCode_1, colCode_1, colValue_1);
			dbpool.close();
		}
		catch( Exception e ) {
			dbpool.close();
			throw e;
		}
		finally {
			dbpool.close();
		}
		return intResult;
	}

	public void open(String strSQL){}
	
	public void fetch(int nCount){}

	public void close(){}

	/**根据条件取得记录总数*/
	public int getCount(DbPool dbpool, String strWhere) throws Exception{
		int intCount = 0;
		// strWhere follows WHERE verbatim and must be a full condition, e.g. ColCode='01' gives
		// SELECT COUNT(*) FROM AccItemDesc WHERE ColCode='01'; 1=1 counts every row.
		String strSQL = new StringBuffer(" SELECT COUNT(*) FROM AccItemDesc WHERE ").append(strWhere).toString();
		ResultSet resultSet = dbpool.query(strSQL);
		// COUNT(*) yields one row, so its value replaces the initial 0.
		if(resultSet.next()){
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		return intCount;
	}

	/**根据条件取得记录总数*/
	public int getCount(String strWhere) throws Exception{
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			intCount = getCount(dbpool, strWhere);
			dbpool.close();
		}
		catch( Exception e ) {
			dbpool.close();
			throw e;
		}
		finally {
			dbpool.close();
		}
		return intCount;
	}

	/**根据条件查询符合条件的所有记录*/
	public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException{
		// Expects a complete SELECT statement, not a condition, and returns one AccItemDescSchema
		// per row, or an empty Vector when none match.
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			vector = findByConditions(dbpool, strSQL);
			dbpool.close();
		}
		catch (SQLException sqlexception) {
			dbpool.close();
			throw sqlexception;
		}
		catch (NamingException namingexception) {
			dbpool.close();
			throw namingexception;
		}
		finally {
			dbpool.close();
		}
		return vector;
	}

	//根据条件查询符合条件的所有记录
	//和上面的函数(findByConditions())不同的是:		在执行此函数后不需要dbpool.close();dbpool.open();
	public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException{
		// Works on the caller's open pool and leaves it open for further queries.
		Vector vector = new Vector();
		AccItemDescSchema aAccItemDescSchema = null;
		// The statement must return every column read below by name; a missing column makes
		// getString throw SQLException.
		ResultSet resultSet = dbpool.query(strSQL);
		while(resultSet.next()){
			// A fresh schema object per row keeps the Vector's entries independent of this
			// instance.
			aAccItemDescSchema = new AccItemDescSchema();
			aAccItemDescSchema.setAccBookType(resultSet.getString("accBookType"));	
			aAccItemDescSchema.setAccBookCode(resultSet.getString("accBookCode"));	
			aAccItemDescSchema.setCenterCode(resultSet.getString("centerCode"));	
			aAccItemDescSchema.setItemCode(resultSet.getString("itemCode"));	
			aAccItemDescSchema.setColCode(resultSet.getString("colCode"));	
			aAccItemDescSchema.setColValue(resultSet.getString("colValue"));	
			aAccItemDescSchema.setValidStatus(resultSet.getString("validStatus"));	
			aAccItemDescSchema.setFlag(resultSet.getString("flag"));	
			vector.add(aAccItemDescSchema);
		}
		resultSet.close();
		return vector;
	}

	/*
	 *function:由colValue取得ItemCode
	 */
	public String getItemCode(DbPool dbpool, String accBookType_1, String accBookCode_1, String centerCode_1,
							  String colCode_1, String colValue_1) throws Exception{
		// Lookup from a column value to its item: returns the ItemCode of the row whose ColCode
		// holds colValue_1, or "" when none matches. Unlike delete and getInfo, every argument is
		// escaped with sqlText here. Needs an open pool from the caller.
		String itemCode="";
		String strSQL = new StringBuffer(" Select ItemCode From AccItemDesc"
									 ).append(" Where AccBookType='").append(sqlText(accBookType_1)).append("'"
									 ).append(" And AccBookCode='").append(sqlText(accBookCode_1)).append("'"
									 ).append(" And CenterCode ='").append(sqlText(centerCode_1)).append("'"
									 ).append(" And ColCode='").append(sqlText(colCode_1)).append("'"	
									 ).append(" And ColValue='").append(sqlText(colValue_1)).append("'").toString();
		ResultSet resultSet = dbpool.query(strSQL);
		// With no ORDER BY, if several items share the value, the first row returned decides the
		// result.
		if (resultSet.next()) {
			itemCode = resultSet.getString(1);
			resultSet.close();
		}
		return itemCode;
	}

	/*
	 *function:由ItemCode和ColCode取得ColValue
	 */
	public String getArticleCode(String accBookType_1, String accBookCode_1, String centerCode_1,
								String itemCode_1, String colCode_1) throws Exception{
		// Opens its own pool without a transaction, since it only reads; the catch just rethrows,
		// and finally closes the pool on every path.
		String articleCode = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			articleCode = getArticleCode(dbpool, accBookType_1, accBookCode_1, centerCode_1, itemCode_1, colCode_1);
		}
		catch( Exception e ) {
			throw e;
		}
		finally {
			dbpool.close();
		}
		return articleCode;
	}

	/**
	 * Lookup from an item to a column's value: returns the ColValue stored under colCode_1 for the
	 * given item, or "" when no row matches. Arguments go between quotes as passed, so apostrophes
	 * must already be doubled by the caller.
	 */
	public String getArticleCode(DbPool dbpool, String accBookType_1, String accBookCode_1, 
		String centerCode_1, String itemCode_1, String colCode_1) throws Exception
	{
		String articleCode = "";
		String strSQL = new StringBuffer(" Select ColValue From AccItemDesc"
									 ).append(" Where AccBookType='").append(accBookType_1).append("'"
									 ).append(" And AccBookCode='").append(accBookCode_1).append("'"
									 ).append(" And CenterCode ='").append(centerCode_1).append("'"
									 ).append(" And ItemCode='").append(itemCode_1).append("'"
									 ).append(" And ColCode='").append(colCode_1).append("'").toString();
		ResultSet resultSet = dbpool.query(strSQL);
		// Only the first matching row is used.
		if (resultSet.next()) {
			articleCode = resultSet.getString(1);
			resultSet.close();
		}
		return articleCode;
	}

	private static String sqlText(String value) {
		// Doubles apostrophes for a single-quoted SQL literal, e.g. it's becomes it''s; replaceAll
		// reads its arguments as a regex and a replacement, which changes nothing here because
		// neither contains special characters; null is returned as null.
		return value == null ? null : value.replaceAll("'", "''");
	}

	public static void main(String[] args) {
	}
}
