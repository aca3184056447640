/*
 * Maps rows of the AccUseUnitBak table, keyed by CodeType, AssetType, AssetCode and UnitCode, to
 * and from the fields inherited from AccUseUnitBakSchema. Each operation comes in two forms: one
 * takes a caller's DbPool and only builds and runs the SQL, and the other opens its own pool on
 * the DDCCDATASOURCE data source, calls the first, and closes the pool. The self-opening insert,
 * delete and update wrap the call in a transaction that is committed on success and rolled back on
 * any exception, which is then rethrown. getInfo loads one row into this object, while
 * findByConditions builds new schema objects and leaves this object unchanged.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccUseUnitBakSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Data access for the AccUseUnitBak table.
 */

public class DBAccUseUnitBak extends AccUseUnitBakSchema {

	public DBAccUseUnitBak() {
	}

	/**
	 * Builds one statement that writes all six columns, each value wrapped in single quotes and
	 * taken from the getters without passing through quoteValue. It neither commits nor rolls
	 * back, so the caller's transaction on dbpool decides whether the row is kept.
	 */
	public void insert( DbPool dbpool) throws Exception {
		String strSQL = new StringBuffer( " Insert Into AccUseUnitBak( CodeType, AssetType, AssetCode, UnitCode, UseQuantity, Flag) values('" ).
		append( getCodeType() ).
		append( "'" ).
		append(",").
		append("'").
		append( getAssetType() ).
		append( "'" ).
		append(",").
		append("'").
		append( getAssetCode() ).
		append( "'" ).
		append(",").
		append("'").
		append( getUnitCode() ).
		append( "'" ).
		append(",").
		append("'").
		append( getUseQuantity() ).
		append( "'" ).
		append(",").
		append("'").
		append( getFlag() ).
		append( "'" ).
		append(")").
		toString();
		dbpool.insert(strSQL);
	}

	/**
	 * The exception caught here is rethrown unchanged after the rollback, so callers see the
	 * original failure. The finally block closes the pool again on every path.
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
	 * Doubles each single quote, so O'Neil becomes O''Neil, which SQL reads as one literal quote
	 * inside a quoted string. Null stays null, and StringBuffer then appends it as the four
	 * characters null, so the key would be compared with the text 'null'.
	 */
	private static String quoteValue( String strValue) {
		return strValue == null ? null : strValue.replaceAll( "'", "''");
	}

	/**
	 * A row is removed only when all four key columns match. Each value is escaped by quoteValue
	 * and compared as a quoted string.
	 */
	public void delete(DbPool dbpool, String strCodeType, String strAssetType, String strAssetCode, String strUnitCode) throws Exception {
		String strSQL = new StringBuffer( " Delete From AccUseUnitBak").append( " Where CodeType = " ).append( "'" ).append( quoteValue( strCodeType) ).append( "'" ).append( " And AssetType = " ).append( "'" ).append( quoteValue( strAssetType) ).append( "'" ).append( " And AssetCode = " ).append( "'" ).append( quoteValue( strAssetCode) ).append( "'" ).append( " And UnitCode = " ).append( "'" ).append( quoteValue( strUnitCode) ).append( "'" ).toString();
		dbpool.delete( strSQL);
	}

	public void delete( String strCodeType, String strAssetType, String strAssetCode, String strUnitCode) throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open( SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			delete( dbpool, strCodeType, strAssetType, strAssetCode, strUnitCode);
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
	 * The Where clause reads the same getters as the Set clause, so the row is found by the
	 * object's current key. The key columns are rewritten with their own values, and only
	 * UseQuantity and Flag can change. To move a row to a new key, delete it and insert it again.
	 */
	public void update( DbPool dbpool) throws Exception {
		String strSQL = new StringBuffer( " Update AccUseUnitBak").append( " Set CodeType = " ).append( "'" ).append( getCodeType() ).append( "'" ).append( "," ).append( " AssetType = " ).append( "'" ).append( getAssetType() ).append( "'" ).append( "," ).append( " AssetCode = " ).append( "'" ).append( getAssetCode() ).append( "'" ).append( "," ).append( " UnitCode = " ).append( "'" ).append( getUnitCode() ).append( "'" ).append( "," ).append( " UseQuantity = " ).append( "'" ).append( getUseQuantity() ).append( "'" ).append( "," ).append( " Flag = " ).append( "'" ).append( getFlag() ).append( "'" )
		.append( " Where CodeType = " ).append( "'" ).append( getCodeType() ).append( "'" ).append( " And AssetType = " ).append( "'" ).append( getAssetType() ).append( "'" ).append( " And AssetCode = " ).append( "'" ).append( getAssetCode() ).append( "'" ).append( " And UnitCode = " ).append( "'" ).append( getUnitCode() ).append( "'" )
		.toString();
		dbpool.update( strSQL);
	}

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
	public int getInfo( DbPool dbpool, String strCodeType, String strAssetType, String strAssetCode, String strUnitCode) throws Exception {
		int intResult = 0;
		String strSQL;
		strSQL = new StringBuffer( " Select * From AccUseUnitBak").append( " Where CodeType = " ).append( "'" ).append( quoteValue( strCodeType) ).append( "'" ).append( " And AssetType = " ).append( "'" ).append( quoteValue( strAssetType) ).append( "'" ).append( " And AssetCode = " ).append( "'" ).append( quoteValue( strAssetCode) ).append( "'" ).append( " And UnitCode = " ).append( "'" ).append( quoteValue( strUnitCode) ).append( "'" ).toString();
		ResultSet resultSet = dbpool.query( strSQL);
		// Only the first row of the result is read.
		if(resultSet.next()) {
			setCodeType( resultSet.getString("codeType" ));
			setAssetType( resultSet.getString("assetType" ));
			setAssetCode( resultSet.getString("assetCode" ));
			setUnitCode( resultSet.getString("unitCode" ));
			// UseQuantity is read as a double and stored as text, so a stored 5 becomes "5.0". A
			// SQL NULL reads as 0.0, because getDouble returns 0 for NULL.
			setUseQuantity( ""+resultSet.getDouble("useQuantity" ));
			setFlag( resultSet.getString("flag" ));
			intResult = 0;
		}
		else {
			intResult = 100;
		}
		resultSet.close();
		return intResult;
	}

	/**
	 * Runs without a transaction because it only reads. It returns the 0 or 100 from the pooled
	 * form unchanged.
	 */
	public int getInfo( String strCodeType, String strAssetType, String strAssetCode, String strUnitCode) throws Exception {
		int iRet = 0;
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open( strDataSource);
		try {
			iRet = getInfo( dbpool,	strCodeType, strAssetType, strAssetCode, strUnitCode);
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
	 * Counts the rows of AccUseUnitBak matching the given where clause.
	 *
	 * @param strSQL
	 *            where clause
	 * @return int
	 * @throws Exception
	 */
	public int getCount( DbPool cpDB, String strSQL)
			throws Exception {
		int intReturn = 0;
		ResultSet res;
		// The argument is pasted after WHERE as it stands, so it must be a complete condition such
		// as Flag = '1'. An empty string leaves the statement ending in WHERE.
		strSQL = new StringBuffer( " SELECT COUNT(*) FROM AccUseUnitBak WHERE " ).
		append( strSQL ).toString();
		res = cpDB.query( strSQL);
		// COUNT(*) yields one row, so intReturn takes the count. If no row came back, 0 is
		// returned.
		if (res.next()) {
			intReturn = res.getInt( 1);
			res.close();
		}
		return intReturn;
	}

	/**
	 * Counts the rows of AccUseUnitBak matching the given where clause.
	 *
	 * @param strSQL
	 *            where clause
	 * @return int
	 * @throws Exception
	 */
	public int getCount( String strSQL) throws Exception {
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
	 * Runs the given query and returns its rows as AccUseUnitBakSchema objects.
	 *
	 * @param strSQL
	 *            String
	 * @throws Exception
	 * @return Vector
	 */
	public Vector findByConditions( String strSQL) throws Exception,
			SQLException, NamingException {
		Vector aVector = new Vector();
		DbPool cpDB = new DbPool();
		cpDB.open( SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// Unlike getCount, strSQL here is a whole SELECT statement, not a Where clause. Only
			// SQLException and NamingException have their own handlers, but the finally block
			// still closes the pool for any other exception.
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
	 * Runs the given query and returns its rows as AccUseUnitBakSchema objects.
	 *
	 * @param strSQL
	 *            String
	 * @throws Exception
	 * @return Vector
	 */
	public Vector findByConditions( DbPool dbpool, String strSQL)
			throws SQLException, NamingException {
		Vector vResult = new Vector();
		AccUseUnitBakSchema aAccUseUnitBakSchema = null;

		// The query must return columns named codeType, assetType, assetCode, unitCode,
		// useQuantity and flag. If it returns no rows, the Vector comes back empty rather than
		// null.
		ResultSet resultSet = dbpool.query(strSQL);
		while (resultSet.next()) {
			// A new schema object is made for each row, so the Vector's elements are independent
			// of each other and of this DBAccUseUnitBak.
			aAccUseUnitBakSchema = new AccUseUnitBakSchema();
			aAccUseUnitBakSchema.setCodeType(resultSet.getString("codeType"));
			aAccUseUnitBakSchema.setAssetType(resultSet.getString("assetType"));
			aAccUseUnitBakSchema.setAssetCode(resultSet.getString("assetCode"));
			aAccUseUnitBakSchema.setUnitCode(resultSet.getString("unitCode"));
			// As in getInfo, the double is turned into text, so 5 becomes "5.0" and NULL becomes
			// "0.0".
			aAccUseUnitBakSchema.setUseQuantity(resultSet.getDouble("useQuantity") + "");
			aAccUseUnitBakSchema.setFlag(resultSet.getString("flag"));
			vResult.add(aAccUseUnitBakSchema);

		}
		resultSet.close();
		return vResult;
	}

    public static void main( String[] args) {
    }
}
