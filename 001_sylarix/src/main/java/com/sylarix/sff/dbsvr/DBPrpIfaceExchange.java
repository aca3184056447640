/*
 * Reads and writes rows of the Iface_Exchange table for the schema bean this class extends. Each
 * SQL statement is built as text from the bean's getters, and result columns are copied back
 * through its setters. Most operations come in two forms. One takes a caller's DbPool, so several
 * statements can share one transaction. The other opens its own pool from the DDCCDATASOURCE
 * configuration entry, calls the pooled form, and closes the pool. Values put inside quoted
 * literals pass through escapeSql first, while getCount and findByConditions take caller-written
 * SQL text as it is.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpIfaceExchangeSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.util.Vector;

public class DBPrpIfaceExchange extends PrpIfaceExchangeSchema {
	public DBPrpIfaceExchange() {
	}

	/**
	 * 插入记录
	 */
	public void insert(DbPool dbpool) throws Exception {
		String strSQL;

		// The Id column takes the next value of the seq_iface_exchange sequence, so whatever
		// getId() holds is not used here and the generated key is not set back on the bean. Every
		// other column, DealNum included, is written as a single-quoted string literal.
		strSQL = new StringBuffer(" Insert Into Iface_Exchange( Id, TypeCode, ")
				.append(
						"SynCode, Contents, DealNum, Freeitem1, Freeitem2, Freeitem3, ").append(
						"Freeitem4, Freeitem5, Ts, Dr) values(")
				.append("seq_iface_exchange.nextval,")
				.append("'").append(escapeSql(getTypeCode())).append("'").append(",").append("'").append(
						escapeSql(getSynCode())).append("'").append(",").append("'").append(escapeSql(getContents()))
				.append("'").append(",").append("'").append(escapeSql(getDealNum())).append("'").append(",").append("'").append(
						escapeSql(getFreeitem1())).append("'").append(",").append("'").append(escapeSql(getFreeitem2()))
				.append("'").append(",").append("'").append(escapeSql(getFreeitem3())).append("'").append(",")
				.append("'").append(escapeSql(getFreeitem4())).append("'").append(",").append("'").append(
						escapeSql(getFreeitem5())).append("'").append(",").append("'").append(escapeSql(getTs())).append(
						"'").append(",").append("'").append(escapeSql(getDr())).append("'").append(")").toString();
		// Runs on the caller's pool without committing, so the owner of the transaction decides
		// whether the row stays, as insert() does below.
		dbpool.insert(strSQL);
	}

	/**
	 * Lets a value sit inside a single-quoted SQL literal by doubling each single quote, so
	 * O'Brien becomes O''Brien. String.valueOf turns a null value into the text null, so a null
	 * field goes into the literal as those four letters and not as SQL NULL.
	 */
	private static String escapeSql(Object value) {
		String text = String.valueOf(value);
		StringBuffer buffer = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\'') {
				buffer.append('\'');
			}
			buffer.append(c);
		}
		return buffer.toString();
	}

	/**
	 * 插入记录
	 */
	public void insert() throws Exception {
		// A fresh pool on the DDCCDATASOURCE data source means this call runs in its own
		// transaction and never joins one the caller already holds.
		DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
        try {
            // The transaction starts before the insert, so a failure inside insert(dbpool) is
            // undone by the rollback in the catch block, and the same exception is then rethrown
            // to the caller.
            dbpool.beginTransaction();
            insert(dbpool);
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
	 * 删除记录
	 */
	public void delete(DbPool dbpool, String Id) throws Exception {
		String strSQL;
		// Deletes by primary key, with the Id escaped so a quote in it stays inside the literal.
		strSQL = new StringBuffer(" Delete From Iface_Exchange Where ").append("Id = '").append(
				escapeSql(Id)).append("'").toString();
		dbpool.delete(strSQL);
	}

	/**
	 * 删除记录
	 */
	public void delete(String Id) throws Exception {
		// Follows the same pattern as insert(): begin, run the pooled delete, commit, or roll back
		// and rethrow on any exception.
		DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            delete(dbpool, Id);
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
	 * 更新记录
	 */
	public void update(DbPool dbpool) throws Exception {
		String strSQL;
		// Overwrites every column of the row whose Id equals getId(), and sets Id to that same
		// value. A null field is therefore written as the text null through escapeSql, not left as
		// it was.
		strSQL = new StringBuffer(" Update Iface_Exchange Set ").append("Id = '").append(escapeSql(getId()))
				.append("'").append(",").append(" TypeCode = ").append("'").append(escapeSql(getTypeCode()))
				.append("'").append(",").append(" SynCode = ").append("'").append(escapeSql(getSynCode()))
				.append("'").append(",").append(" Contents = ").append("'").append(escapeSql(getContents()))
				.append("'").append(",").append(" DealNum = ").append("'").append(escapeSql(getDealNum()))
				.append("'").append(",").append(" Freeitem1 = ").append("'").append(
						escapeSql(getFreeitem1())).append("'").append(",").append(" Freeitem2 = ").append("'")
				.append(escapeSql(getFreeitem2())).append("'").append(",").append(" Freeitem3 = ").append("'")
				.append(escapeSql(getFreeitem3())).append("'").append(",").append(" Freeitem4 = ").append("'")
				.append(escapeSql(getFreeitem4())).append("'").append(",").append(" Freeitem5 = ").append("'")
				.append(escapeSql(getFreeitem5())).append("'").append(",").append(" Ts = ").append("'").append(
						escapeSql(getTs())).append("'").append(",").append(" Dr = ").append("'").append(escapeSql(getDr()))
				.append("'").append(" Where Id = ").append("'").append(escapeSql(getId())).append(
						"'").toString();
		dbpool.update(strSQL);
	}

	/**
	 * 更新记录
	 */
	public void update() throws Exception {
		DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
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
	 * 根据主键取得一条记录
	 */
	public int getInfo(DbPool dbpool, String Id) throws Exception {
		// Loads the row with the given Id into this object's own fields. Returns 0 when a row is
		// found, or 100 when none matches, in which case the fields keep their previous values.
		ResultSet resultSet;
		String strSQL;
		int intResult = 0;

		strSQL = new StringBuffer(" Select * From Iface_Exchange Where ").append("Id = '").append(
				escapeSql(Id)).append("'").toString();
		resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {
			setId(resultSet.getString("Id"));
			setTypeCode(resultSet.getString("TypeCode"));
			setSynCode(resultSet.getString("SynCode"));
			setContents(resultSet.getString("Contents"));
			setDealNum(resultSet.getString("DealNum"));
			setFreeitem1(resultSet.getString("Freeitem1"));
			setFreeitem2(resultSet.getString("Freeitem2"));
			setFreeitem3(resultSet.getString("Freeitem3"));
			setFreeitem4(resultSet.getString("Freeitem4"));
			// Freeitem5 is read as an int and turned into text, so a SQL NULL in that column comes
			// back as "0" and not as null.
			setFreeitem5(new StringBuffer().append(resultSet.getInt("Freeitem5")).toString());
			setTs(resultSet.getString("Ts"));
			setDr(resultSet.getString("Dr"));
			intResult = 0;
		} else {
			intResult = 100;
		}
		resultSet.close();
		return intResult;
	}

	/**
	 * 根据主键取得一条记录
	 */
	public int getInfo(String SynCode) throws Exception {
		// The argument is handed to the pooled getInfo, which matches it against the Id column,
		// not SynCode. No transaction is opened because this only reads.
		int intResult = 0;

		DbPool dbpool = new DbPool();
		String strDataSource = SysConfig.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try {
			intResult = getInfo(dbpool, SynCode);
			dbpool.close();
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
		return intResult;
	}

	/**
	 * 根据SynCode取得一条记录并且锁定
	 */
	public int getInfoForUpdate(DbPool dbpool, String Id) throws Exception {
		ResultSet resultSet;
		String strSQL;
		int intResult = 0;

		// Matches on SynCode, not Id, and appends FOR UPDATE, so the database locks every matched
		// row until the transaction on dbpool ends. Only the first returned row is loaded into
		// this object, and the return codes match getInfo: 0 found, 100 not found.
		strSQL = new StringBuffer(" Select * From Iface_Exchange Where ").append("SynCode = '")
				.append(escapeSql(Id)).append("' FOR UPDATE").toString();
		resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {
			setId(resultSet.getString("Id"));
			setTypeCode(resultSet.getString("TypeCode"));
			setSynCode(resultSet.getString("SynCode"));
			setContents(resultSet.getString("Contents"));
			setDealNum(resultSet.getString("DealNum"));
			setFreeitem1(resultSet.getString("Freeitem1"));
			setFreeitem2(resultSet.getString("Freeitem2"));
			setFreeitem3(resultSet.getString("Freeitem3"));
			setFreeitem4(resultSet.getString("Freeitem4"));
			setFreeitem5(new StringBuffer().append(resultSet.getInt("Freeitem5")).toString());
			setTs(resultSet.getString("Ts"));
			setDr(resultSet.getString("Dr"));
			intResult = 0;
		} else {
			intResult = 100;
		}
		resultSet.close();
		return intResult;
	}

	public void open(String strSQL) {

	}

	public void fetch(int index) {

	}

	public void close() {

	}

	public int getCount(DbPool dbpool, String strWhere) throws Exception {
		ResultSet resultSet;
		String strSQL;
		int intCount = 0;

		// strWhere is appended verbatim after WHERE, so the caller writes the whole condition with
		// its own quoting. For example, passing TypeCode = 'A' runs SELECT COUNT(*) FROM
		// Iface_Exchange WHERE TypeCode = 'A'.
		strSQL = new StringBuffer(" SELECT COUNT(*) FROM Iface_Exchange WHERE ").append(strWhere)
				.toString();
		resultSet = dbpool.query(strSQL);
		// COUNT(*) yields a single row, so the count falls back to 0 only if the query returns no
		// row at all.
		if (resultSet.next()) {
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		return intCount;
	}

	/**
	 * Uses a pool of its own without a transaction, since counting only reads.
	 */
	public int getCount(String strWhere) throws Exception {
		int intCount = 0;
		DbPool dbpool = new DbPool();
        String strDataSource = SysConfig.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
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

	public Vector findByConditions(String strSQL) throws Exception, java.sql.SQLException,
			javax.naming.NamingException {
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
        String strDataSource = SysConfig.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        // Only SQLException and NamingException are caught here, but the finally block also closes
        // the pool when any other exception passes through.
        try {
            vector = findByConditions(dbpool, strSQL);
            dbpool.close();
        } catch (java.sql.SQLException e) {
            dbpool.close();
            throw e;
        } catch (javax.naming.NamingException e) {
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
        return vector;
	}

	public Vector findByConditions(DbPool dbpool, String strSQL) throws java.sql.SQLException,
			javax.naming.NamingException {
		Vector vector = new Vector();
		ResultSet resultSet;
		PrpIfaceExchangeSchema PrpIfaceExchangeSchema1 = null;

		// strSQL is a full statement run as given, and it must select the columns read below by
		// name. Each row becomes a new PrpIfaceExchangeSchema, not this object, added in result
		// order. A query with no rows gives an empty Vector.
		resultSet = dbpool.query(strSQL);
		while (resultSet.next()) {
			PrpIfaceExchangeSchema1 = new PrpIfaceExchangeSchema();
			PrpIfaceExchangeSchema1.setId(resultSet.getString("ID"));
			PrpIfaceExchangeSchema1.setTypeCode(resultSet.getString("TYPECODE"));
			PrpIfaceExchangeSchema1.setSynCode(resultSet.getString("SYNCODE"));
			PrpIfaceExchangeSchema1.setContents(resultSet.getString("CONTENTS"));
			// DealNum and Dr are read as ints here, unlike in getInfo, so a SQL NULL in either
			// becomes "0". Freeitem5 is read as a string.
			PrpIfaceExchangeSchema1.setDealNum(new StringBuffer().append(resultSet.getInt("DealNum"))
					.toString());
			PrpIfaceExchangeSchema1.setFreeitem1(resultSet.getString("Freeitem1"));
			PrpIfaceExchangeSchema1.setFreeitem2(resultSet.getString("Freeitem2"));
			PrpIfaceExchangeSchema1.setFreeitem3(resultSet.getString("Freeitem3"));
			PrpIfaceExchangeSchema1.setFreeitem4(resultSet.getString("Freeitem4"));
			PrpIfaceExchangeSchema1.setFreeitem5(resultSet.getString("Freeitem5"));
			PrpIfaceExchangeSchema1.setTs(resultSet.getString("Ts"));
			PrpIfaceExchangeSchema1
					.setDr(new StringBuffer().append(resultSet.getInt("Dr")).toString());
			vector.add(PrpIfaceExchangeSchema1);
		}
		resultSet.close();
		return vector;
	}

	public static void main(String[] args) {
	}
}
