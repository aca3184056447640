/*
 * Gives the Iface_Exchange_Bak table the same insert, delete, update, lookup, count and query
 * operations, as a subclass of its schema bean. Methods build SQL from the bean's getters, run it
 * through a DbPool, and fill this object or new beans from the results. Each operation has a
 * pooled form for use inside a caller's transaction and a self-contained form. The self-contained
 * form opens a pool from DDCCDATASOURCE, wraps writes in begin, commit, or rollback, and closes
 * the pool. Lookups and deletes by Id pass the key through escapeSql.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpIfaceExchangeBakSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.util.Vector;

public class DBPrpIfaceExchangeBak extends PrpIfaceExchangeBakSchema {
	public DBPrpIfaceExchangeBak() {
	}

	/**
	 * 插入记录
	 */
	public void insert(DbPool dbpool) throws Exception {
		String strSQL;

		// The Id comes from the seq_iface_exchange_Bak sequence, so getId() plays no part in the
		// insert. Every other column is written as a single-quoted literal from its getter, and
		// StringBuffer appends a null value as the text null.
		strSQL = new StringBuffer(
				" Insert Into Iface_Exchange_Bak( Id, TypeCode, ")
				.append("SynCode, Contents, DealNum, Freeitem1, Freeitem2, Freeitem3, ").append(
						"Freeitem4, Freeitem5, Ts, Dr) values(").append(
						"seq_iface_exchange_Bak.nextval,")
				.append("'").append(getTypeCode()).append("'").append(",").append("'").append(
						getSynCode()).append("'").append(",").append("'").append(getContents())
				.append("'").append(",").append("'").append(getDealNum()).append("'").append(",")
				.append("'").append(getFreeitem1()).append("'").append(",").append("'").append(
						getFreeitem2()).append("'").append(",").append("'").append(getFreeitem3())
				.append("'").append(",").append("'").append(getFreeitem4()).append("'").append(",")
				.append("'").append(getFreeitem5()).append("'").append(",").append("'").append(
						getTs()).append("'").append(",").append("'").append(getDr()).append("'")
				.append(")").toString();
		// Runs on the caller's pool, so nothing is committed until the transaction owner commits.
		dbpool.insert(strSQL);
	}

	/**
	 * 插入记录
	 */
	public void insert() throws Exception {
		// Opens its own pool and transaction: the pooled insert is committed on success, or rolled
		// back and the exception rethrown on failure.
		DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
        try {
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
	public void delete(DbPool dbpool, String id) throws Exception {
		String strSQL;
		// Deletes the single row keyed by id, which is escaped so a quote in it cannot end the
		// literal early.
		strSQL = new StringBuffer(" Delete From Iface_Exchange_Bak Where ").append("Id = '")
				.append(escapeSql(id)).append("'").toString();
		dbpool.delete(strSQL);
	}

	/**
	 * Doubles each single quote so the text stays one SQL literal, for example a'b becomes a''b. A
	 * null argument becomes the text null through String.valueOf.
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
	 * 删除记录
	 */
	public void delete(String id) throws Exception {
		// Runs the pooled delete in a transaction of its own, with rollback and rethrow on any
		// exception.
		DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            delete(dbpool, id);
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
		// Rewrites every column of the row whose Id equals getId(), setting Id to that same value,
		// so all of the bean's current field values replace the stored ones.
		strSQL = new StringBuffer(" Update Iface_Exchange_Bak Set ").append("Id = '").append(
				getId()).append("'").append(",").append(" TypeCode = ").append("'").append(
				getTypeCode()).append("'").append(",").append(" SynCode = ").append("'").append(
				getSynCode()).append("'").append(",").append(" Contents = ").append("'").append(
				getContents()).append("'").append(",").append(" DealNum = ").append("'").append(
				getDealNum()).append("'").append(",").append(" Freeitem1 = ").append("'").append(
				getFreeitem1()).append("'").append(",").append(" Freeitem2 = ").append("'").append(
				getFreeitem2()).append("'").append(",").append(" Freeitem3 = ").append("'").append(
				getFreeitem3()).append("'").append(",").append(" Freeitem4 = ").append("'").append(
				getFreeitem4()).append("'").append(",").append(" Freeitem5 = ").append("'").append(
				getFreeitem5()).append("'").append(",").append(" Ts = ").append("'")
				.append(getTs()).append("'").append(",").append(" Dr = ").append("'")
				.append(getDr()).append("'").append(" Where Id = ").append("'").append(getId())
				.append("'").toString();
		dbpool.update(strSQL);
	}

	/**
	 * 更新记录
	 */
	public void update() throws Exception {
		// Runs the pooled update in a transaction of its own, with rollback and rethrow on any
		// exception.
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
	public int getInfo(DbPool dbpool, String id) throws Exception {
		ResultSet resultSet;
		String strSQL;
		int intResult = 0;

		// Fills this object's fields from the matching row and returns 0, or returns 100 and
		// leaves the fields unchanged when no row has that id. Column labels are in lower camel
		// case, which ResultSet getters accept because they match labels without regard to case.
		// Unlike the Iface_Exchange lookup, every column is read as a string, so SQL NULLs stay
		// null.
		strSQL = new StringBuffer(" Select * From Iface_Exchange_Bak Where ").append("Id = '")
				.append(escapeSql(id)).append("'").toString();
		resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {
			setId(resultSet.getString("id"));
			setTypeCode(resultSet.getString("typeCode"));
			setSynCode(resultSet.getString("synCode"));
			setContents(resultSet.getString("contents"));
			setDealNum(resultSet.getString("dealNum"));
			setFreeitem1(resultSet.getString("freeitem1"));
			setFreeitem2(resultSet.getString("freeitem2"));
			setFreeitem3(resultSet.getString("freeitem3"));
			setFreeitem4(resultSet.getString("freeitem4"));
			setFreeitem5(resultSet.getString("freeitem5"));
			setTs(resultSet.getString("ts"));
			setDr(resultSet.getString("dr"));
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
	public int getInfo(String id) throws Exception {
		int intResult = 0;

		// Reads through a pool of its own without a transaction, and closes the pool whether or
		// not the lookup throws.
		DbPool dbpool = new DbPool();
		String strDataSource = SysConfig.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try {
			intResult = getInfo(dbpool, id);
			dbpool.close();
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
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

		// strWhere is placed after WHERE exactly as given, so the caller supplies the full
		// condition and its quoting.
		strSQL = new StringBuffer(" SELECT COUNT(*) FROM Iface_Exchange_Bak WHERE ").append(
				strWhere).toString();
		resultSet = dbpool.query(strSQL);
		// The count stays 0 only when the query returns no row, since COUNT(*) normally yields
		// exactly one.
		if (resultSet.next()) {
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		return intCount;
	}

	public int getCount(String strWhere) throws Exception {
		int intCount = 0;
		// Counts through a pool of its own without a transaction, since it only reads.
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
        // Catches SQLException and NamingException to close and rethrow, and the finally block
        // closes the pool on every path.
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
		PrpIfaceExchangeBakSchema prpIfaceExchangeBakSchema = null;

		// Runs the caller's full statement as given, and it must select the columns read below by
		// name. Each row becomes a new PrpIfaceExchangeBakSchema added in result order, with every
		// column read as a string. No rows gives an empty Vector.
		resultSet = dbpool.query(strSQL);
		while (resultSet.next()) {
			prpIfaceExchangeBakSchema = new PrpIfaceExchangeBakSchema();
			prpIfaceExchangeBakSchema.setId(resultSet.getString("id"));
			prpIfaceExchangeBakSchema.setTypeCode(resultSet.getString("typeCode"));
			prpIfaceExchangeBakSchema.setSynCode(resultSet.getString("synCode"));
			prpIfaceExchangeBakSchema.setContents(resultSet.getString("contents"));
			prpIfaceExchangeBakSchema.setDealNum(resultSet.getString("dealNum"));
			prpIfaceExchangeBakSchema.setFreeitem1(resultSet.getString("freeitem1"));
			prpIfaceExchangeBakSchema.setFreeitem2(resultSet.getString("freeitem2"));
			prpIfaceExchangeBakSchema.setFreeitem3(resultSet.getString("freeitem3"));
			prpIfaceExchangeBakSchema.setFreeitem4(resultSet.getString("freeitem4"));
			prpIfaceExchangeBakSchema.setFreeitem5(resultSet.getString("freeitem5"));
			prpIfaceExchangeBakSchema.setTs(resultSet.getString("ts"));
			prpIfaceExchangeBakSchema.setDr(resultSet.getString("dr"));
			vector.add(prpIfaceExchangeBakSchema);
		}
		resultSet.close();
		return vector;
	}

	public static void main(String[] args) {
	}
}
