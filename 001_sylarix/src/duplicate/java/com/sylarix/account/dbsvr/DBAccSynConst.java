/*
 * Reads and writes rows of the AccSynConst table keyed by CashItem, using the inherited
 * AccSynConstSchema properties as column values. Most operations come in pairs. One form takes a
 * caller-supplied DbPool and only prepares, binds and executes its statement, with no transaction
 * handling. The other opens its own connection to the data source named by the DDCCDATASOURCE
 * property, runs the first form and closes the connection; writes are also wrapped in a
 * transaction. getInfo fills this object from a row, while findByConditions builds a new schema
 * object per row. Callers that need several operations in one transaction should call the DbPool
 * forms inside their own transaction.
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
 * Data access for the AccSynConst table.
 */

public class DBAccSynConst extends AccSynConstSchema {
	public DBAccSynConst() {
	}

	/**
	 * Binds 27 placeholders, one per column in the column list, so the order of the setString
	 * calls below must match that list exactly. Every value, EndDay included, is bound as a
	 * string. The caller owns the connection and any transaction.
	 */
	public void insert(DbPool dbpool) throws Exception {
		String strSQL = new StringBuffer( " Insert Into AccSynConst( CashItem, BankItem, BranchSegName, HandlerSegName, UnitSegmentName, AccountSegName, ClassSegName, PrtVoucher, NumOrder, ProfitItem, DailyDtl, DailyCrt, DailyChk, Level10, CurrentFlag, CurrentDir, UnionFlag, HomePath, SourceToRaw, RawToVoucher, Current00, CurrentInit, BranchCode, EndDay, Version, BatchSwitch, CorpType) values(" ).
		append( "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?" ).
		append(")").
		toString();
		dbpool.prepareStatement( strSQL);
		// JDBC parameter indexes start at 1; each post-increment moves to the next placeholder, so
		// the last call, for CorpType, fills the 27th.
		int index = 1;
		dbpool.setString( index++, getCashItem());
		dbpool.setString( index++, getBankItem());
		dbpool.setString( index++, getBranchSegName());
		dbpool.setString( index++, getHandlerSegName());
		dbpool.setString( index++, getUnitSegmentName());
		dbpool.setString( index++, getAccountSegName());
		dbpool.setString( index++, getClassSegName());
		dbpool.setString( index++, getPrtVoucher());
		dbpool.setString( index++, getNumOrder());
		dbpool.setString( index++, getProfitItem());
		dbpool.setString( index++, getDailyDtl());
		dbpool.setString( index++, getDailyCrt());
		dbpool.setString( index++, getDailyChk());
		dbpool.setString( index++, getLevel10());
		dbpool.setString( index++, getCurrentFlag());
		dbpool.setString( index++, getCurrentDir());
		dbpool.setString( index++, getUnionFlag());
		dbpool.setString( index++, getHomePath());
		dbpool.setString( index++, getSourceToRaw());
		dbpool.setString( index++, getRawToVoucher());
		dbpool.setString( index++, getCurrent00());
		dbpool.setString( index++, getCurrentInit());
		dbpool.setString( index++, getBranchCode());
		dbpool.setString( index++, getEndDay());
		dbpool.setString( index++, getVersion());
		dbpool.setString( index++, getBatchSwitch());
		dbpool.setString( index++, getCorpType());
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * Opens its own connection and commits only after the insert succeeds. On any exception it
	 * rolls back and rethrows the same exception, so the caller sees the original failure rather
	 * than a rollback-related one.
	 */
	public void insert() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception exception) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw exception;
		} finally{
			dbpool.close();
		}
	}

	/**
	 * Removes every row whose CashItem equals the given key. The affected-row count is not
	 * checked, so a key with no matching row completes without error.
	 */
	public void delete(DbPool dbpool, String strCashItem) throws Exception {
		String strSQL = new StringBuffer( " Delete From AccSynConst").append( " Where CashItem = ?" ).toString();
		dbpool.prepareStatement( strSQL);
		dbpool.setString( 1, strCashItem);
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * Same transaction pattern as the standalone insert. The delete is committed on success and
	 * rolled back before rethrowing on failure.
	 */
	public void delete( String strCashItem) throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open( SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			delete( dbpool, strCashItem);
			dbpool.commitTransaction();
			dbpool.close();
		} catch( Exception exception) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw exception;
		} finally{
			dbpool.close();
		}
	}

	/**
	 * Overwrites all 27 columns with the current property values, including CashItem itself, and
	 * matches the row on getCashItem(). That gives 27 SET parameters plus 1 WHERE parameter, 28 in
	 * all. Because the same value is used for the SET and the WHERE key, this method cannot change
	 * a row's key.
	 */
	public void update( DbPool dbpool) throws Exception {
		String strSQL = new StringBuffer( " Update AccSynConst").append( " Set CashItem = ?" ).append( "," ).append( " BankItem = ?" ).append( "," ).append( " BranchSegName = ?" ).append( "," ).append( " HandlerSegName = ?" ).append( "," ).append( " UnitSegmentName = ?" ).append( "," ).append( " AccountSegName = ?" ).append( "," ).append( " ClassSegName = ?" ).append( "," ).append( " PrtVoucher = ?" ).append( "," ).append( " NumOrder = ?" ).append( "," ).append( " ProfitItem = ?" ).append( "," ).append( " DailyDtl = ?" ).append( "," ).append( " DailyCrt = ?" ).append( "," ).append( " DailyChk = ?" ).append( "," ).append( " Level10 = ?" ).append( "," ).append( " CurrentFlag = ?" ).append( "," ).append( " CurrentDir = ?" ).append( "," ).append( " UnionFlag = ?" ).append( "," ).append( " HomePath = ?" ).append( "," ).append( " SourceToRaw = ?" ).append( "," ).append( " RawToVoucher = ?" ).append( "," ).append( " Current00 = ?" ).append( "," ).append( " CurrentInit = ?" ).append( "," ).append( " BranchCode = ?" ).append( "," ).append( " EndDay = ?" ).append( "," ).append( " Version = ?" ).append( "," ).append( " BatchSwitch = ?" ).append( "," ).append( " CorpType = ?" )
		.append( " Where CashItem = ?" )
		.toString();
		dbpool.prepareStatement( strSQL);
		int index = 1;
		dbpool.setString( index++, getCashItem());
		dbpool.setString( index++, getBankItem());
		dbpool.setString( index++, getBranchSegName());
		dbpool.setString( index++, getHandlerSegName());
		dbpool.setString( index++, getUnitSegmentName());
		dbpool.setString( index++, getAccountSegName());
		dbpool.setString( index++, getClassSegName());
		dbpool.setString( index++, getPrtVoucher());
		dbpool.setString( index++, getNumOrder());
		dbpool.setString( index++, getProfitItem());
		dbpool.setString( index++, getDailyDtl());
		dbpool.setString( index++, getDailyCrt());
		dbpool.setString( index++, getDailyChk());
		dbpool.setString( index++, getLevel10());
		dbpool.setString( index++, getCurrentFlag());
		dbpool.setString( index++, getCurrentDir());
		dbpool.setString( index++, getUnionFlag());
		dbpool.setString( index++, getHomePath());
		dbpool.setString( index++, getSourceToRaw());
		dbpool.setString( index++, getRawToVoucher());
		dbpool.setString( index++, getCurrent00());
		dbpool.setString( index++, getCurrentInit());
		dbpool.setString( index++, getBranchCode());
		dbpool.setString( index++, getEndDay());
		dbpool.setString( index++, getVersion());
		dbpool.setString( index++, getBatchSwitch());
		dbpool.setString( index++, getCorpType());
		// The 28th parameter is the WHERE key. If no row has this CashItem, nothing is updated and
		// no error is raised here.
		dbpool.setString( index++, getCashItem());
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * Same transaction pattern as the standalone insert and delete. The update is committed on
	 * success and rolled back before rethrowing on failure.
	 */
	public void update() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open( SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			update( dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch( Exception exception) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw exception;
		} finally{
			dbpool.close();
		}
	}

	/**
	 * Loads the record with the given key into this object.
	 *
	 * @return 0 when the record was found, 100 otherwise
	 */
	public int getInfo( DbPool dbpool, String strCashItem) throws Exception {
		// The key is bound as a parameter rather than pasted into the SQL text.
		int intResult = 0;
		String strSQL;
		strSQL = new StringBuffer( " Select * From AccSynConst").append( " Where CashItem = ?" ).toString();
		dbpool.prepareStatement( strSQL);
		dbpool.setString( 1, strCashItem);
		ResultSet resultSet = dbpool.executePreparedQuery();
		// Only the first matching row is read. When there is no row, the properties of this object
		// are left unchanged, so a caller reusing the object must check the returned status before
		// trusting its fields.
		if(resultSet.next()) {
			setCashItem( resultSet.getString("cashItem" ));
			setBankItem( resultSet.getString("bankItem" ));
			setBranchSegName( resultSet.getString("branchSegName" ));
			setHandlerSegName( resultSet.getString("handlerSegName" ));
			setUnitSegmentName( resultSet.getString("unitSegmentName" ));
			setAccountSegName( resultSet.getString("accountSegName" ));
			setClassSegName( resultSet.getString("classSegName" ));
			setPrtVoucher( resultSet.getString("prtVoucher" ));
			setNumOrder( resultSet.getString("numOrder" ));
			setProfitItem( resultSet.getString("profitItem" ));
			setDailyDtl( resultSet.getString("dailyDtl" ));
			setDailyCrt( resultSet.getString("dailyCrt" ));
			setDailyChk( resultSet.getString("dailyChk" ));
			setLevel10( resultSet.getString("level10" ));
			setCurrentFlag( resultSet.getString("currentFlag" ));
			setCurrentDir( resultSet.getString("currentDir" ));
			setUnionFlag( resultSet.getString("unionFlag" ));
			setHomePath( resultSet.getString("homePath" ));
			setSourceToRaw( resultSet.getString("sourceToRaw" ));
			setRawToVoucher( resultSet.getString("rawToVoucher" ));
			setCurrent00( resultSet.getString("current00" ));
			setCurrentInit( resultSet.getString("currentInit" ));
			setBranchCode( resultSet.getString("branchCode" ));
			// EndDay is read as a double and turned into text, so a stored 25 comes back as
			// "25.0". A SQL NULL reads as 0 through getDouble and becomes "0.0", not null. Other
			// columns keep their string form.
			setEndDay( ""+resultSet.getDouble("endDay" ));
			setVersion( resultSet.getString("version" ));
			setBatchSwitch( resultSet.getString("batchSwitch" ));
			setCorpType( resultSet.getString("corpType" ));
			intResult = 0;
		}
		else {
			intResult = 100;
		}
		resultSet.close();
		dbpool.closePreparedStatement();
		return intResult;
	}

	/**
	 * Read-only, so no transaction is begun. The connection is opened here, the status from the
	 * DbPool form is passed through, and any exception is rethrown after closing.
	 */
	public int getInfo( String strCashItem) throws Exception {
		int iRet = 0;
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open( strDataSource);
		try {
			iRet = getInfo( dbpool,	strCashItem);
			dbpool.close();
		} catch( Exception exception) {
			dbpool.close();
			throw exception;
		} finally{
			dbpool.close();
		}
		return iRet;
	}

	public void open( String strWhere) {
	}

	public void fetch( int i) {
	}

	public void close() {
	}

	/**
	 * Counts the rows of AccSynConst matching the given where clause.
	 *
	 * @param strSQL
	 *            where clause
	 * @return int
	 * @throws Exception
	 */
	public int getCount( DbPool cpDB, String strSQL)
			throws Exception {
		// The argument is appended verbatim after WHERE, so it must be a complete condition
		// without the WHERE keyword. For example, "BranchCode = '01'" yields SELECT COUNT(*) FROM
		// AccSynConst WHERE BranchCode = '01'. An empty argument leaves a bare WHERE, which is not
		// valid SQL.
		int intReturn = 0;
		ResultSet res;
		strSQL = new StringBuffer( " SELECT COUNT(*) FROM AccSynConst WHERE " ).
		append( strSQL ).toString();
		res = cpDB.query( strSQL);
		// COUNT(*) returns a single row, and its first column holds the count. If no row were
		// returned, 0 would be reported.
		if (res.next()) {
			intReturn = res.getInt( 1);
			res.close();
		}
		return intReturn;
	}

	/**
	 * Counts the rows of AccSynConst matching the given where clause.
	 *
	 * @param strSQL
	 *            where clause
	 * @return int
	 * @throws Exception
	 */
	public int getCount( String strSQL) throws Exception {
		// Opens and closes its own connection around the count. Any exception is rethrown after
		// the close.
		int intReturn = 0;
		DbPool cpDB = new DbPool();
		cpDB.open( SysConst.getProperty("DDCCDATASOURCE"));
		try {
			intReturn = getCount( cpDB, strSQL);
			cpDB.close();
		} catch( Exception exception) {
			cpDB.close();
			throw exception;
		} finally{
			cpDB.close();
		}
		return intReturn;
	}

	/**
	 * Runs the given query and returns its rows as AccSynConstSchema objects.
	 *
	 * @param strSQL
	 *            String
	 * @throws Exception
	 * @return Vector
	 */
	public Vector findByConditions( String strSQL) throws Exception,
			SQLException, NamingException {
		// Unlike getCount, strSQL here must be a full SELECT statement. It is run as given by the
		// DbPool form, which maps each resulting row.
		Vector aVector = new Vector();
		DbPool cpDB = new DbPool();
		cpDB.open( SysConst.getProperty("DDCCDATASOURCE"));
		try {
			aVector = findByConditions( cpDB, strSQL);
			cpDB.close();
		} catch( SQLException sqlException) {
			cpDB.close();
			throw sqlException;
		} catch( NamingException namingException) {
			cpDB.close();
			throw namingException;
		} finally{
			cpDB.close();
		}
		return aVector;
	}

	/**
	 * Runs the given query and returns its rows as AccSynConstSchema objects.
	 *
	 * @param strSQL
	 *            String
	 * @throws Exception
	 * @return Vector
	 */
	public Vector findByConditions( DbPool dbpool, String strSQL)
			throws SQLException, NamingException {
		// The query is run as plain text, not prepared. It must return columns with the labels
		// read below, since every label is looked up on each row. Rows are added in result order,
		// and an empty result gives an empty Vector rather than null.
		Vector vResult = new Vector();
		AccSynConstSchema aAccSynConstSchema = null;

		ResultSet resultSet = dbpool.query(strSQL);
		while (resultSet.next()) {
			// A new schema object is made for each row, so entries in the returned Vector do not
			// share state with each other or with this object.
			aAccSynConstSchema = new AccSynConstSchema();
			aAccSynConstSchema.setCashItem(resultSet.getString("cashItem"));
			aAccSynConstSchema.setBankItem(resultSet.getString("bankItem"));
			aAccSynConstSchema.setBranchSegName(resultSet
					.getString("branchSegName"));
			aAccSynConstSchema.setHandlerSegName(resultSet
					.getString("handlerSegName"));
			aAccSynConstSchema.setUnitSegmentName(resultSet
					.getString("unitSegmentName"));
			aAccSynConstSchema.setAccountSegName(resultSet
					.getString("accountSegName"));
			aAccSynConstSchema.setClassSegName(resultSet
					.getString("classSegName"));
			aAccSynConstSchema.setPrtVoucher(resultSet
					.getString("prtVoucher"));
			aAccSynConstSchema.setNumOrder(resultSet.getString("numOrder"));
			aAccSynConstSchema.setProfitItem(resultSet
					.getString("profitItem"));
			aAccSynConstSchema.setDailyDtl(resultSet.getString("dailyDtl"));
			aAccSynConstSchema.setDailyCrt(resultSet.getString("dailyCrt"));
			aAccSynConstSchema.setDailyChk(resultSet.getString("dailyChk"));
			aAccSynConstSchema.setLevel10(resultSet.getString("level10"));
			aAccSynConstSchema.setCurrentFlag(resultSet
					.getString("currentFlag"));
			aAccSynConstSchema.setCurrentDir(resultSet
					.getString("currentDir"));
			aAccSynConstSchema.setUnionFlag(resultSet.getString("unionFlag"));
			aAccSynConstSchema.setHomePath(resultSet.getString("homePath"));
			aAccSynConstSchema
					.setSourceToRaw(resultSet.getString("sourceToRaw"));
			aAccSynConstSchema.setRawToVoucher(resultSet
					.getString("rawToVoucher"));
			aAccSynConstSchema.setCurrent00(resultSet.getString("current00"));
			aAccSynConstSchema.setCurrentInit(resultSet
					.getString("currentInit"));
			aAccSynConstSchema.setBranchCode(resultSet
					.getString("branchCode"));
			// EndDay is converted the same way as in getInfo. A stored 25 becomes "25.0", and NULL
			// becomes "0.0".
			aAccSynConstSchema.setEndDay(resultSet.getDouble("endDay") + "");
			aAccSynConstSchema.setVersion(resultSet.getString("version"));
			aAccSynConstSchema.setBatchSwitch(resultSet
					.getString("batchSwitch"));
			aAccSynConstSchema.setCorpType(resultSet.getString("corpType"));
			vResult.add(aAccSynConstSchema);

		}
		resultSet.close();
		return vResult;
	}

    public static void main( String[] args) {
    }
}
