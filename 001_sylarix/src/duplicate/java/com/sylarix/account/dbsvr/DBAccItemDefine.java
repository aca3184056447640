/*
 * Persists AccItemDefine rows using the fields of the schema object this class extends. insert and
 * update build SQL text from the inherited getters, getInfo loads one row back into those same
 * fields, and getCount and findByConditions run conditions or statements the caller builds. Each
 * operation comes in two forms. One takes an open DbPool and leaves the connection and transaction
 * to the caller, so several calls can share one transaction. The other opens its own pool on the
 * DDCCDATASOURCE data source, wraps writes in a transaction and closes the pool before returning.
 * AccBookType, AccBookCode, CenterCode and ItemCode together pick out a row.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccItemDefineSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Inherits its getters and setters from AccItemDefineSchema, so the instance itself carries the
 * record being written or filled in by getInfo.
 */
public class DBAccItemDefine extends AccItemDefineSchema{

	/**添加*/
	public void insert(DbPool dbpool) throws Exception
	{
		// Every value, RelateOriginLen included, goes in as a quoted literal after quote doubles
		// its apostrophes, e.g. it's becomes 'it''s'. A null getter result is appended by
		// StringBuffer as the four letters null, so the column receives that text rather than SQL
		// NULL.
		String strSQL = new StringBuffer(" Insert Into AccItemDefine"
									 ).append("( AccBookType,"
									 ).append(" AccBookCode,"
									 ).append(" CenterCode,"
									 ).append(" ItemCode,"
									 ).append(" ItemName,"
									 ).append(" EndFlag,"
									 ).append(" RelateSegmentCol,"
									 ).append(" PrintSegmentCol,"
									 ).append(" ValidStatus,"
									 ).append(" ItemAttribute,"
									 ).append(" BalanceDirection,"
									 ).append(" RelateOriginLen,"
									 ).append(" Flag)"
									 ).append(" values('"
									 ).append(quote(getAccBookType())).append("'"
									 ).append(",").append("'"
									 ).append(quote(getAccBookCode())).append("'"
									 ).append(",").append("'"
									 ).append(quote(getCenterCode())).append("'"
									 ).append(",").append("'"
									 ).append(quote(getItemCode())).append("'"
									 ).append(",").append("'"
									 ).append(quote(getItemName())).append("'"
									 ).append(",").append("'"
									 ).append(quote(getEndFlag())).append("'"
									 ).append(",").append("'"
									 ).append(quote(getRelateSegmentCol())).append("'"
									 ).append(",").append("'"
									 ).append(quote(getPrintSegmentCol())).append("'"
									 ).append(",").append("'"
									 ).append(quote(getValidStatus())).append("'"
									 ).append(",").append("'"
									 ).append(quote(getItemAttribute())).append("'"
									 ).append(",").append("'"
									 ).append(quote(getBalanceDirection())).append("'"
									 ).append(",").append("'"
									 ).append(quote(getRelateOriginLen())).append("'"
									 ).append(",").append("'"
									 ).append(quote(getFlag())).append("'"
									 ).append(")").toString();
		// Runs inside whatever transaction the caller opened on dbpool; nothing is committed here.
		dbpool.insert(strSQL);
	}

	/**添加*/
	public void insert() throws Exception{
		DbPool dbpool = new DbPool();
		// Opens a separate pool on the data source named by the DDCCDATASOURCE property, so this
		// write never joins a caller's transaction.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// The transaction makes the insert commit or roll back as one unit; on any exception
			// the catch rolls back and rethrows the same exception.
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
			// Runs on success and failure alike, so the pool is released whichever way the method
			// exits.
			dbpool.close();
		}
	}

	/**删除*/
	public void delete(DbPool dbpool, String accBookType_1, String accBookCode_1, String centerCode_1, String itemCode_1) throws Exception
	{
		// The four arguments form the key and are placed between quotes exactly as passed, so a
		// value containing an apostrophe must already be doubled by the caller.
		String strSQL = new StringBuffer(" Delete From AccItemDefine"
									 ).append(" Where AccBookType = '").append(accBookType_1).append("'"
									 ).append(" And AccBookCode = ").append("'").append(accBookCode_1).append("'"
									 ).append(" And CenterCode = ").append("'").append(centerCode_1).append("'"
									 ).append(" And ItemCode = ").append("'").append(itemCode_1).append("'").toString();
		dbpool.delete(strSQL);
	}

	/**删除*/
	public void delete(String accBookType_1, String accBookCode_1, String centerCode_1, String itemCode_1) throws Exception{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			delete(dbpool, accBookType_1, accBookCode_1, centerCode_1, itemCode_1);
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
		// SET and WHERE take the key columns from the same getters, so a key column is only
		// rewritten with its own value and the row cannot be moved to a new key this way; only
		// ItemName through Flag take new values.
		String strSQL = new StringBuffer(" Update AccItemDefine Set"
									 ).append(" AccBookType = '").append(quote(getAccBookType())).append("'"
									 ).append(",").append(" AccBookCode = ").append("'").append(quote(getAccBookCode())).append("'"
									 ).append(",").append(" CenterCode = ").append("'").append(quote(getCenterCode())).append("'"
									 ).append(",").append(" ItemCode = ").append("'").append(quote(getItemCode())).append("'"
									 ).append(",").append(" ItemName = ").append("'").append(quote(getItemName())).append("'"
									 ).append(",").append(" EndFlag = ").append("'").append(quote(getEndFlag())).append("'"
									 ).append(",").append(" RelateSegmentCol = ").append("'").append(quote(getRelateSegmentCol())).append("'"
									 ).append(",").append(" PrintSegmentCol = ").append("'").append(quote(getPrintSegmentCol())).append("'"
									 ).append(",").append(" ValidStatus = ").append("'").append(quote(getValidStatus())).append("'"
									 ).append(",").append(" ItemAttribute = ").append("'").append(quote(getItemAttribute())).append("'"
									 ).append(",").append(" BalanceDirection = ").append("'").append(quote(getBalanceDirection())).append("'"
									 ).append(",").append(" RelateOriginLen = ").append("'").append(quote(getRelateOriginLen())).append("'"
									 ).append(",").append(" Flag = ").append("'").append(quote(getFlag())).append("'"
									 ).append(" Where AccBookType = ").append("'").append(quote(getAccBookType())).append("'"
									 ).append(" And AccBookCode = ").append("'").append(quote(getAccBookCode())).append("'"
									 ).append(" And CenterCode = ").append("'").append(quote(getCenterCode())).append("'"
									 ).append(" And ItemCode = ").append("'").append(quote(getItemCode())).append("'").toString();
		dbpool.update(strSQL);
	}

	/**修改*/
	public void update() throws Exception{
		// Same self-contained pattern as insert(): open, begin, update, commit, or roll back and
		// rethrow.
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
	public int getInfo(DbPool dbpool, String accBookType_1, String accBookCode_1, String centerCode_1, String itemCode_1) throws Exception{
		int intResult=0;
		String strSQL = new StringBuffer(" Select * From AccItemDefine"
									 ).append(" Where AccBookType = '").append(accBookType_1).append("'"
									 ).append(" And AccBookCode = ").append("'").append(accBookCode_1).append("'"
									 ).append(" And CenterCode = ").append("'").append(centerCode_1).append("'"
									 ).append(" And ItemCode = ").append("'").append(itemCode_1).append("'").toString();
		ResultSet resultSet = dbpool.query(strSQL);
		// Only the first row is read, even if more rows match.
		if (resultSet.next()) {
			setAccBookType(resultSet.getString("accBookType"));	
			setAccBookCode(resultSet.getString("accBookCode"));	
			setCenterCode(resultSet.getString("centerCode"));	
			setItemCode(resultSet.getString("itemCode"));	
			setItemName(resultSet.getString("itemName"));	
			setEndFlag(resultSet.getString("endFlag"));	
			setRelateSegmentCol(resultSet.getString("relateSegmentCol"));	
			setPrintSegmentCol(resultSet.getString("printSegmentCol"));	
			setValidStatus(resultSet.getString("validStatus"));	
			setItemAttribute(resultSet.getString("itemAttribute"));	
			setBalanceDirection(resultSet.getString("balanceDirection"));	
			// RelateOriginLen is read as an int and stored as its decimal string, e.g. 12 becomes
			// "12"; a SQL NULL reads as 0 under JDBC getInt and so becomes "0".
			setRelateOriginLen(""+resultSet.getInt("relateOriginLen"));	
			setFlag(resultSet.getString("flag"));	
			intResult = 0;
		}else{
			intResult = 100;
		}
		resultSet.close();
		return intResult;
	}
	
	/**根据主键取得记录*/
	public int getInfo(String accBookType_1, String accBookCode_1, String centerCode_1, String itemCode_1) throws Exception{
		// Only queries, so no transaction is opened; the status code from the pooled getInfo
		// passes through unchanged.
		int intResult=0;
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try {
			intResult = getInfo(dbpool, accBookType_1, accBookCode_1, centerCode_1, itemCode_1);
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
		// strWhere is appended verbatim after WHERE and must be a complete condition:
		// ValidStatus='1' yields SELECT COUNT(*) FROM AccItemDefine WHERE ValidStatus='1', and 1=1
		// counts all rows.
		String strSQL = new StringBuffer(" SELECT COUNT(*) FROM AccItemDefine WHERE ").append(strWhere).toString();
		ResultSet resultSet = dbpool.query(strSQL);
		// COUNT(*) returns one row, so intCount takes its value; the initial 0 is returned only if
		// no row comes back.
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
		// Takes a complete SELECT statement rather than a condition and returns one
		// AccItemDefineSchema per row, or an empty Vector when nothing matches.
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
		// Uses the caller's open pool and leaves it open, so several queries can share one
		// connection.
		Vector vector = new Vector();
		AccItemDefineSchema aAccItemDefineSchema = null;
		// The statement must return every column read below by name, e.g. SELECT * FROM
		// AccItemDefine WHERE ...; a missing column makes getString throw SQLException.
		ResultSet resultSet = dbpool.query(strSQL);
		while(resultSet.next()){
			// A new plain schema object per row, so the Vector's entries are independent of this
			// instance and of each other.
			aAccItemDefineSchema = new AccItemDefineSchema();
			aAccItemDefineSchema.setAccBookType(resultSet.getString("accBookType"));	
			aAccItemDefineSchema.setAccBookCode(resultSet.getString("accBookCode"));	
			aAccItemDefineSchema.setCenterCode(resultSet.getString("centerCode"));	
			aAccItemDefineSchema.setItemCode(resultSet.getString("itemCode"));	
			aAccItemDefineSchema.setItemName(resultSet.getString("itemName"));	
			aAccItemDefineSchema.setEndFlag(resultSet.getString("endFlag"));	
			aAccItemDefineSchema.setRelateSegmentCol(resultSet.getString("relateSegmentCol"));	
			aAccItemDefineSchema.setPrintSegmentCol(resultSet.getString("printSegmentCol"));	
			aAccItemDefineSchema.setValidStatus(resultSet.getString("validStatus"));	
			aAccItemDefineSchema.setItemAttribute(resultSet.getString("itemAttribute"));	
			aAccItemDefineSchema.setBalanceDirection(resultSet.getString("balanceDirection"));	
			aAccItemDefineSchema.setRelateOriginLen(""+resultSet.getInt("relateOriginLen"));	
			aAccItemDefineSchema.setFlag(resultSet.getString("flag"));	
			vector.add(aAccItemDefineSchema);
		}
		resultSet.close();
		return vector;
	}

	private static String quote(Object value) {
		// Doubles each apostrophe so the value fits inside a single-quoted SQL literal; null
		// passes through unchanged, and any other object is turned into text with toString first.
		return value == null ? null : value.toString().replace("'", "''");
	}

	public static void main(String[] args) {
	}
}
