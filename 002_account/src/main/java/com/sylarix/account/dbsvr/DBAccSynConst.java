/*
 * Stores and loads AccSynConst table rows, using the field accessors inherited from
 * AccSynConstSchema to hold one row. Each operation comes in two forms: one takes a caller's
 * DbPool and only prepares, binds, runs and closes its own statement; the other opens a pool on
 * the DDCCDATASOURCE data source, wraps writes in a transaction and closes the pool. insert and
 * update write this object's fields, and getInfo fills them from the row keyed by CashItem.
 * findByConditions builds a new schema object for each row a caller-written query returns.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccSynConstSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * 数据库访问类 文件: DBAccSynConst.java
 * 
 */
public class DBAccSynConst extends AccSynConstSchema {
	/**
	 * insert a record into DB
	 * 
	 * @throws Exception
	 */
	public void insert(DbPool dbpool) throws Exception {
		// Lists 27 columns and 27 placeholders; the setter calls below must follow this column
		// order exactly, so adding a column means adding its name, one more ? and a setter at the
		// same position.
		String strSQL = " Insert Into AccSynConst( "
				+ "CashItem, BankItem, BranchSegName, HandlerSegName, UnitSegmentName, AccountSegName, ClassSegName, PrtVoucher, NumOrder, "
				+ "ProfitItem, DailyDtl, DailyCrt, DailyChk, Level10, CurrentFlag, CurrentDir, UnionFlag, HomePath, SourceToRaw, RawToVoucher, Current00, CurrentInit, "
				+ "BranchCode, EndDay, Version, BatchSwitch, CorpType"
				+ ") values(" + "?,?,?,?,?,?,?,?,?,?," // 10
				+ "?,?,?,?,?,?,?,?,?,?," // 20
				+ "?,?,?,?,?,?,?" // 27
				+ ")";
		dbpool.prepareStatement(strSQL);
		// JDBC parameters start at 1, and index++ hands out 1 through 27 in the order of the
		// column list.
		int index = 1;
		dbpool.setString(index++, getCashItem());
		dbpool.setString(index++, getBankItem());
		dbpool.setString(index++, getBranchSegName());
		dbpool.setString(index++, getHandlerSegName());
		dbpool.setString(index++, getUnitSegmentName());
		dbpool.setString(index++, getAccountSegName());
		dbpool.setString(index++, getClassSegName());
		dbpool.setString(index++, getPrtVoucher());
		dbpool.setString(index++, getNumOrder());
		dbpool.setString(index++, getProfitItem());
		dbpool.setString(index++, getDailyDtl());
		dbpool.setString(index++, getDailyCrt());
		dbpool.setString(index++, getDailyChk());
		dbpool.setString(index++, getLevel10());
		dbpool.setString(index++, getCurrentFlag());
		dbpool.setString(index++, getCurrentDir());
		dbpool.setString(index++, getUnionFlag());
		dbpool.setString(index++, getHomePath());
		dbpool.setString(index++, getSourceToRaw());
		dbpool.setString(index++, getRawToVoucher());
		dbpool.setString(index++, getCurrent00());
		dbpool.setString(index++, getCurrentInit());
		dbpool.setString(index++, getBranchCode());
		// EndDay is bound with setInt; every other column here is bound as a string.
		dbpool.setInt(index++, getEndDay());
		dbpool.setString(index++, getVersion());
		dbpool.setString(index++, getBatchSwitch());
		dbpool.setString(index++, getCorpType());
		dbpool.executePreparedUpdate();
		// Reached only when the update returned without throwing.
		dbpool.closePreparedStatement();
	}

	/**
	 * insert a record into DB
	 * 
	 * @throws Exception
	 */
	public void insert() throws Exception {
		// Opens a fresh pool on the data source named by the DDCCDATASOURCE property, separate
		// from any pool a caller holds.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// The insert commits or rolls back as one unit; on any exception the rollback runs and
			// the same exception is rethrown. Because close is also called in finally, the pool is
			// closed on both the success and the failure path.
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
	 * delete a record from DB
	 * 
	 * @param dbpool
	 * @throws Exception
	 */
	public void delete(DbPool dbpool, String cashItem) throws Exception {
		// Removes every row whose CashItem equals the argument; matching no row does not raise an
		// error here.
		String strSQL = " Delete From AccSynConst Where CashItem = ?";
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, cashItem);
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * delete a record from DB
	 * 
	 * @throws Exception
	 */
	public void delete(String cashItem) throws Exception {
		// Uses the same open, transaction, rollback and rethrow pattern as insert().
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			delete(dbpool, cashItem);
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
	 * update a record into DB
	 * 
	 * @param dbpool
	 * @throws Exception
	 */
	public void update(DbPool dbpool) throws Exception {
		// Has 28 placeholders: 27 SET values, then the WHERE key. Both CashItem bindings come from
		// getCashItem(), so the row is found by its current key and the key is written back
		// unchanged; this method cannot change a row's key.
		String strSQL = " Update AccSynConst Set "
				+ "CashItem =?, BankItem =?, BranchSegName = ?, HandlerSegName =?, UnitSegmentName = ?, AccountSegName =?, ClassSegName =?, PrtVoucher =?, NumOrder =?, "
				+ "ProfitItem =?, DailyDtl =?, DailyCrt =?, DailyChk =?, Level10 = ?, CurrentFlag = ?, CurrentDir =?, UnionFlag = ?, HomePath =?, SourceToRaw = ?, RawToVoucher =?, Current00 = ?, CurrentInit = ?, "
				+ "BranchCode =?, EndDay =?, Version = ?, BatchSwitch = ?, CorpType =? "
				+ "Where CashItem =?";
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, getCashItem());
		dbpool.setString(index++, getBankItem());
		dbpool.setString(index++, getBranchSegName());
		dbpool.setString(index++, getHandlerSegName());
		dbpool.setString(index++, getUnitSegmentName());
		dbpool.setString(index++, getAccountSegName());
		dbpool.setString(index++, getClassSegName());
		dbpool.setString(index++, getPrtVoucher());
		dbpool.setString(index++, getNumOrder());
		dbpool.setString(index++, getProfitItem());
		dbpool.setString(index++, getDailyDtl());
		dbpool.setString(index++, getDailyCrt());
		dbpool.setString(index++, getDailyChk());
		dbpool.setString(index++, getLevel10());
		dbpool.setString(index++, getCurrentFlag());
		dbpool.setString(index++, getCurrentDir());
		dbpool.setString(index++, getUnionFlag());
		dbpool.setString(index++, getHomePath());
		dbpool.setString(index++, getSourceToRaw());
		dbpool.setString(index++, getRawToVoucher());
		dbpool.setString(index++, getCurrent00());
		dbpool.setString(index++, getCurrentInit());
		dbpool.setString(index++, getBranchCode());
		dbpool.setInt(index++, getEndDay());
		dbpool.setString(index++, getVersion());
		dbpool.setString(index++, getBatchSwitch());
		dbpool.setString(index++, getCorpType());
		// The 28th parameter binds the WHERE CashItem condition.
		dbpool.setString(index++, getCashItem());
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * update a record into DB
	 * 
	 * @throws Exception
	 */
	public void update() throws Exception {
		// Uses the same open, transaction, rollback and rethrow pattern as insert().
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
	 * get a record based on primary key from DB
	 * 
	 * @param dbpool
	 * @return 0 if the record was found, 100 if not
	 * @throws Exception
	 */
	public int getInfo(DbPool dbpool, String cashItem) throws Exception {
		int intResult = 0;
		
		// Fills this object's own fields instead of returning a new object, so callers read the
		// result through the getters.
		String strSQL = " Select * From AccSynConst Where CashItem = ?";
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++, cashItem);

		ResultSet resultSet = dbpool.executePreparedQuery();

		// there is just one row of result...:)
		if (resultSet.next()) {
			// Copies only the first row into the fields; any further rows with the same CashItem
			// are ignored.
			setCashItem(resultSet.getString("cashItem"));
			setBankItem(resultSet.getString("bankItem"));
			setBranchSegName(resultSet.getString("branchSegName"));
			setHandlerSegName(resultSet.getString("handlerSegName"));
			setUnitSegmentName(resultSet.getString("unitSegmentName"));
			setAccountSegName(resultSet.getString("accountSegName"));
			setClassSegName(resultSet.getString("classSegName"));
			setPrtVoucher(resultSet.getString("prtVoucher"));
			setNumOrder(resultSet.getString("numOrder"));
			setProfitItem(resultSet.getString("profitItem"));
			setDailyDtl(resultSet.getString("dailyDtl"));
			setDailyCrt(resultSet.getString("dailyCrt"));
			setDailyChk(resultSet.getString("dailyChk"));
			setLevel10(resultSet.getString("level10"));
			setCurrentFlag(resultSet.getString("currentFlag"));
			setCurrentDir(resultSet.getString("currentDir"));
			setUnionFlag(resultSet.getString("unionFlag"));
			setHomePath(resultSet.getString("homePath"));
			setSourceToRaw(resultSet.getString("sourceToRaw"));
			setRawToVoucher(resultSet.getString("rawToVoucher"));
			setCurrent00(resultSet.getString("current00"));
			setCurrentInit(resultSet.getString("currentInit"));
			setBranchCode(resultSet.getString("branchCode"));
			// endDay is read as a double and turned into a string by concatenation, so a stored 15
			// reaches setEndDay as "15.0".
			setEndDay(""+resultSet.getDouble("endDay"));
			setVersion(resultSet.getString("version"));
			setBatchSwitch(resultSet.getString("batchSwitch"));
			setCorpType(resultSet.getString("corpType"));
			// When no row matches, the else branch sets 100, and fields set by earlier calls keep
			// their old values.
			intResult = 0;
		} else
			intResult = 100;

		// The result set and statement are closed only when the query and all the column reads
		// succeed.
		resultSet.close();
		dbpool.closePreparedStatement();

		return intResult;
	}

	/**
	 * get a record based on primary key from DB
	 * 
	 * @return 0 if the record was found, 100 if not
	 * @throws Exception
	 */
	public int getInfo(String cashItem) throws Exception {
		// A read-only lookup, so no transaction is opened; the pool is still closed on every path.
		int intResult = 0;
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try {
			intResult = getInfo(dbpool, cashItem);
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
		int intCount = 0;
		// strWhere is appended as-is after WHERE, so it must be a complete, non-empty SQL
		// condition, such as CurrentFlag = '1'.
		String strSQL = " SELECT COUNT(*) FROM AccSynConst WHERE " + strWhere;
		ResultSet resultSet = dbpool.query(strSQL);
		// COUNT(*) returns one row, so intCount becomes that count; it stays 0 only if no row
		// comes back.
		if (resultSet.next()) {
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		return intCount;
	}

	/**
	 * Opens its own pool without a transaction, because counting writes nothing.
	 */
	public int getCount(String strWhere) throws Exception {
		int intCount = 0;
		DbPool dbpool = new DbPool();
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
	 * find a vector
	 * 
	 * @param strSQL
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 * @return
	 */
	public Vector findByConditions(String strSQL) throws Exception,
			SQLException, NamingException {
		// Only SQLException and NamingException are caught and rethrown explicitly; any other
		// exception still passes through finally, which closes the pool. The empty Vector is
		// replaced by the result of the pool-taking overload.
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			vector = findByConditions(dbpool, strSQL);
			dbpool.close();
		} catch (SQLException sqle) {
			dbpool.close();
			throw sqle;
		} catch (NamingException ne) {
			dbpool.close();
			throw ne;
		} finally {
			dbpool.close();
		}
		return vector;
	}

	/**
	 * find a vector
	 * 
	 * @param strSQL
	 * @throws SQLException
	 * @throws NamingException
	 * @return
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL)
			throws SQLException, NamingException {
		Vector vector = new Vector();
		AccSynConstSchema accSynConst = null;
		// strSQL is run as a complete query. It must return every column read below, for example
		// SELECT * FROM AccSynConst WHERE ..., or getString throws SQLException.
		ResultSet resultSet = dbpool.query(strSQL);
		while (resultSet.next()) {
			// Creates a new schema object for each row, so the Vector entries are independent and
			// this object's own fields are left untouched, unlike getInfo.
			accSynConst = new AccSynConstSchema();
			accSynConst.setCashItem(resultSet.getString("cashItem"));
			accSynConst.setBankItem(resultSet.getString("bankItem"));
			accSynConst.setBranchSegName(resultSet.getString("branchSegName"));
			accSynConst
					.setHandlerSegName(resultSet.getString("handlerSegName"));
			accSynConst.setUnitSegmentName(resultSet
					.getString("unitSegmentName"));
			accSynConst
					.setAccountSegName(resultSet.getString("accountSegName"));
			accSynConst.setClassSegName(resultSet.getString("classSegName"));
			accSynConst.setPrtVoucher(resultSet.getString("prtVoucher"));
			accSynConst.setNumOrder(resultSet.getString("numOrder"));
			accSynConst.setProfitItem(resultSet.getString("profitItem"));
			accSynConst.setDailyDtl(resultSet.getString("dailyDtl"));
			accSynConst.setDailyCrt(resultSet.getString("dailyCrt"));
			accSynConst.setDailyChk(resultSet.getString("dailyChk"));
			accSynConst.setLevel10(resultSet.getString("level10"));
			accSynConst.setCurrentFlag(resultSet.getString("currentFlag"));
			accSynConst.setCurrentDir(resultSet.getString("currentDir"));
			accSynConst.setUnionFlag(resultSet.getString("unionFlag"));
			accSynConst.setHomePath(resultSet.getString("homePath"));
			accSynConst.setSourceToRaw(resultSet.getString("sourceToRaw"));
			accSynConst.setRawToVoucher(resultSet.getString("rawToVoucher"));
			accSynConst.setCurrent00(resultSet.getString("current00"));
			accSynConst.setCurrentInit(resultSet.getString("currentInit"));
			accSynConst.setBranchCode(resultSet.getString("branchCode"));
			// Same conversion as in getInfo: a stored 15 becomes the string "15.0".
			accSynConst.setEndDay(""+resultSet.getDouble("endDay"));
			accSynConst.setVersion(resultSet.getString("version"));
			accSynConst.setBatchSwitch(resultSet.getString("batchSwitch"));
			accSynConst.setCorpType(resultSet.getString("corpType"));
			vector.add(accSynConst);
		}
		// A query with no rows returns an empty Vector rather than null.
		resultSet.close();
		return vector;
	}

	public static void main(String[] args) {

	}
}
