/*
 * Reads and writes rows of the AccSegmentDefault table, using the ten fields inherited from
 * AccSegmentDefaultSchema. Most operations come in two forms. The form that takes a DbPool only
 * prepares, binds, runs and closes its statement, so the caller owns the connection and any
 * transaction. The form without a pool opens one on the data source named by the "DDCCDATASOURCE"
 * property, calls the first form, and closes the pool. Writes are committed on success and rolled
 * back on an exception; reads run without a transaction.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccSegmentDefaultSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBAccSegmentDefault extends AccSegmentDefaultSchema {

	@Override
	public void insert(DbPool dbpool) throws Exception{
		// The ten placeholders follow the column list, so the setString calls below must stay in
		// this same order.
		String strSQL = " Insert Into AccSegmentDefault( AccBookType, AccBookCode, CenterCode, BranchCode, ReceiptType, ItemCode, PayWay, SegmentCol, ValueCode, ValueName) values(?,?,?,?,?,?,?,?,?,?)";
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, this.getAccBookType());
		dbpool.setString(index++, this.getAccBookCode());
		dbpool.setString(index++, this.getCenterCode());
		dbpool.setString(index++, this.getBranchCode());
		dbpool.setString(index++, this.getReceiptType());
		dbpool.setString(index++, this.getItemCode());
		dbpool.setString(index++, this.getPayWay());
		dbpool.setString(index++, this.getSegmentCol());
		dbpool.setString(index++, this.getValueCode());
		dbpool.setString(index++, this.getValueName());
		// No transaction is started here, so the row is committed only when the caller commits the
		// pool.
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	@Override
	public void insert() throws Exception{

		// 定义变量
		DbPool dbpool = new DbPool();
		// The pool is opened before the try, so a failure to open propagates without a rollback or
		// close.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			dbpool.beginTransaction();

			this.insert(dbpool);

			dbpool.commitTransaction();

			dbpool.close();
		} catch (Exception ex) {
			// After any exception the pending write is rolled back and the exception is rethrown
			// unchanged. The finally block then closes the pool on every path.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
	}

	public void delete(DbPool dbpool, String accBookType, String accBookCode, String centerCode, String branchCode, String receiptType, String itemCode, String segmentCol, String valueCode) throws Exception{
		// A row is matched by eight key columns; PayWay and ValueName are not part of the match. A
		// combination with no matching row deletes nothing and raises no error.
		String strSQL = " Delete From AccSegmentDefault Where AccBookType = ? And AccBookCode = ? And CenterCode = ? And BranchCode = ? And ReceiptType = ? And ItemCode = ? And SegmentCol = ? And ValueCode = ?";
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, accBookType);
		dbpool.setString(index++, accBookCode);
		dbpool.setString(index++, centerCode);
		dbpool.setString(index++, branchCode);
		dbpool.setString(index++, receiptType);
		dbpool.setString(index++, itemCode);
		dbpool.setString(index++, segmentCol);
		dbpool.setString(index++, valueCode);
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * Same transaction handling as insert(): commit on success, rollback and rethrow on an
	 * exception.
	 */
	public void delete(String accBookType, String accBookCode, String centerCode, String branchCode, String receiptType, String itemCode, String segmentCol, String valueCode) throws Exception{
		// 定义变量
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			dbpool.beginTransaction();

			this.delete(dbpool, accBookType, accBookCode, centerCode, branchCode, receiptType, itemCode, segmentCol, valueCode);

			dbpool.commitTransaction();

			dbpool.close();
		} catch (Exception ex) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
	}

	@Override
	public void update(DbPool dbpool) throws Exception{
		// Placeholders 1 to 10 are the SET values and 11 to 18 are the WHERE key, 18 in all.
		String strSQL =  " Update AccSegmentDefault Set AccBookType =?, AccBookCode = ?, CenterCode = ?, BranchCode = ?, ReceiptType = ?, ItemCode = ?, PayWay = ?, SegmentCol = ?, ValueCode = ?, ValueName =? Where AccBookType = ? And AccBookCode =? And CenterCode = ? And BranchCode = ?"
				+ " And ReceiptType = ? And ItemCode = ? And SegmentCol = ? And ValueCode = ?";
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, this.getAccBookType());
		dbpool.setString(index++, this.getAccBookCode());
		dbpool.setString(index++, this.getCenterCode());
		dbpool.setString(index++, this.getBranchCode());
		dbpool.setString(index++, this.getReceiptType());
		dbpool.setString(index++, this.getItemCode());
		dbpool.setString(index++, this.getPayWay());
		dbpool.setString(index++, this.getSegmentCol());
		dbpool.setString(index++, this.getValueCode());
		dbpool.setString(index++, this.getValueName());
		// The WHERE key is bound from the same getters as the SET part, so it matches the row
		// whose key equals the object's current values. In effect only PayWay and ValueName change
		// on that row.
		dbpool.setString(index++, this.getAccBookType());
		dbpool.setString(index++, this.getAccBookCode());
		dbpool.setString(index++, this.getCenterCode());
		dbpool.setString(index++, this.getBranchCode());
		dbpool.setString(index++, this.getReceiptType());
		dbpool.setString(index++, this.getItemCode());
		dbpool.setString(index++, this.getSegmentCol());
		dbpool.setString(index++, this.getValueCode());

		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	@Override
	public void update() throws Exception{
		// 定义变量
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			dbpool.beginTransaction();

			// Committed only if the update statement throws nothing, whether or not any row
			// matched.
			this.update(dbpool);

			dbpool.commitTransaction();

			dbpool.close();
		} catch (Exception ex) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * Returns 0 when a row is found, after copying its ten columns into this object. Returns 100
	 * when no row matches, and then leaves the object's fields as they were.
	 */
	public int getInfo(DbPool dbpool, String accBookType, String accBookCode, String centerCode, String branchCode, String receiptType, String itemCode, String segmentCol, String valueCode) throws Exception{
		int intResult = 0;
		String strSQL = " Select * From AccSegmentDefault Where AccBookType = ? And AccBookCode = ? And CenterCode = ? And BranchCode = ? And ReceiptType = ? And ItemCode = ? And SegmentCol = ? And ValueCode = ?";
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, accBookType);
		dbpool.setString(index++, accBookCode);
		dbpool.setString(index++, centerCode);
		dbpool.setString(index++, branchCode);
		dbpool.setString(index++, receiptType);
		dbpool.setString(index++, itemCode);
		dbpool.setString(index++, segmentCol);
		dbpool.setString(index++, valueCode);

		ResultSet rs = dbpool.executePreparedQuery();

		//只取第一条记录
		if (rs.next()) {
			this.setAccBookType(rs.getString("accBookType"));
			this.setAccBookCode(rs.getString("accBookCode"));
			this.setCenterCode(rs.getString("centerCode"));
			this.setBranchCode(rs.getString("branchCode"));
			this.setReceiptType(rs.getString("receiptType"));
			this.setItemCode(rs.getString("itemCode"));
			this.setPayWay(rs.getString("payWay"));
			this.setSegmentCol(rs.getString("segmentCol"));
			this.setValueCode(rs.getString("valueCode"));
			this.setValueName(rs.getString("valueName"));
			intResult = 0;
		} else {
			intResult = 100;
		}
		rs.close();
		dbpool.closePreparedStatement();
		return intResult;
	}

	/**
	 * A read-only lookup, so the pool is opened and closed without a transaction.
	 */
	public int getInfo(String accBookType, String accBookCode, String centerCode, String branchCode, String receiptType, String itemCode, String segmentCol, String valueCode) throws Exception{
		int intResult = 0;

		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try {
			intResult = this.getInfo(dbpool, accBookType, accBookCode, centerCode, branchCode, receiptType, itemCode, segmentCol, valueCode);
			dbpool.close();
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}

		return intResult;
	}

	/**
	 * Intentionally empty overrides of the cursor-style methods of the schema; this class reads
	 * rows through getInfo and findByConditions instead.
	 */
	@Override
	public void open(String strSQL) {
	}

	@Override
	public void fetch(int index) {
	}

	@Override
	public void close() {
	}

	/**
	 * strWhere is appended verbatim after WHERE, so it must be a complete SQL condition. For
	 * example, "ItemCode = 'A'" gives "SELECT COUNT(*) FROM AccSegmentDefault WHERE ItemCode =
	 * 'A'".
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception{
		int intCount = 0;
		String strSQL = " SELECT COUNT(*) FROM AccSegmentDefault WHERE ";
		strSQL += strWhere;

		ResultSet rsData = dbpool.query(strSQL);
		//只取第一条记录
		if (rsData.next()) {
			// COUNT(*) always yields one row, so this reads the count; intCount stays 0 only if no
			// row comes back.
			intCount = rsData.getInt(1);
			rsData.close();
		}
		return intCount;
	}

	public int getCount(String strWhere) throws Exception{
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			intCount = getCount(dbpool, strWhere);
			dbpool.close();
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}

		return intCount;
	}

	/**
	 * strSQL is a full query, run as given, not just a condition. Only SQLException and
	 * NamingException are caught by name, but the finally block closes the pool for any exception.
	 */
	public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException {
		Vector vData = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			vData = findByConditions(dbpool, strSQL);
			dbpool.close();
		} catch (SQLException ex) {
			dbpool.close();
			throw ex;
		} catch (NamingException ex1) {
			dbpool.close();
			throw ex1;
		} finally {
			dbpool.close();
		}
		return vData;
	}

	/**
	 * Its result columns must include the ten names read below, or getString throws SQLException.
	 * Each row becomes a new AccSegmentDefaultSchema, not a DBAccSegmentDefault, and an empty
	 * result gives an empty Vector.
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException {
		Vector vData = new Vector();
		AccSegmentDefaultSchema tSchemaAccSegmentDefaultSchema = null;

		ResultSet rsData = dbpool.query(strSQL);

		while (rsData.next()) {
			tSchemaAccSegmentDefaultSchema = new AccSegmentDefaultSchema();
			tSchemaAccSegmentDefaultSchema.setAccBookType(rsData.getString("accBookType"));
			tSchemaAccSegmentDefaultSchema.setAccBookCode(rsData.getString("accBookCode"));
			tSchemaAccSegmentDefaultSchema.setCenterCode(rsData.getString("centerCode"));
			tSchemaAccSegmentDefaultSchema.setBranchCode(rsData.getString("branchCode"));
			tSchemaAccSegmentDefaultSchema.setReceiptType(rsData.getString("receiptType"));
			tSchemaAccSegmentDefaultSchema.setItemCode(rsData.getString("itemCode"));
			tSchemaAccSegmentDefaultSchema.setPayWay(rsData.getString("payWay"));
			tSchemaAccSegmentDefaultSchema.setSegmentCol(rsData.getString("segmentCol"));
			tSchemaAccSegmentDefaultSchema.setValueCode(rsData.getString("valueCode"));
			tSchemaAccSegmentDefaultSchema.setValueName(rsData.getString("valueName"));

			// Rows are added in the order the query returns them, so any ordering must come from
			// strSQL itself.
			vData.add(tSchemaAccSegmentDefaultSchema);
		}
		rsData.close();

		return vData;
	}
	/**
	 * Empty entry point; it performs no work.
	 */
	public static void main(String[] args) {
	}

}
