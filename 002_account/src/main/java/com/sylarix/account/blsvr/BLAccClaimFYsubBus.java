/*
 * Loads, stores and deletes rows of the accClaimFYsubBus table through a list of
 * AccClaimFYsubBusSchema objects held in memory, and rebuilds one month of that table from
 * accDmiddleSubBusiClaimFY. A query fills the list by running a caller-supplied WHERE condition,
 * after first checking that the matching row count is within a limit; save and cancel then walk
 * the list in index order to insert or delete each row. Each write has two overloads: one joins
 * the caller's DbPool transaction, and one opens its own connection on the DDCCDATASOURCE data
 * source, commits on success and rolls back on failure. generatePrpData and getUpComCode work
 * straight against the database and never touch the list.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccClaimFYsubBus;
import com.sylarix.account.schema.AccClaimFYsubBusSchema;
import com.sylarix.utiall.dbsvr.DBPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.SQLException;
import java.util.Vector;

/**
 * 会计核算表格：三级机构车险按车辆类型分业务归属统计表
 */
public class BLAccClaimFYsubBus {
	/**
	 * Rows held between calls; query replaces this reference with the result list instead of
	 * filling it, so the list holds only the latest result set plus whatever setArr added
	 * afterwards.
	 */
	private Vector schemas = new Vector();

	public BLAccClaimFYsubBus() {

	}

	/**
	 * Drops every held row by swapping in an empty Vector.
	 */
	public void initArr() throws Exception {
		schemas = new Vector();
	}

	/**
	 * Appends without checking for duplicates, so a schema added twice is inserted twice by save
	 * or deleted twice by cancel.
	 */
	public void setArr(AccClaimFYsubBusSchema iAccPrpStatisticsSchema)
			throws Exception {
		try {
			schemas.add(iAccPrpStatisticsSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * An index outside 0..getSize()-1 makes Vector.get throw ArrayIndexOutOfBoundsException, which
	 * is rethrown unchanged.
	 */
	public AccClaimFYsubBusSchema getArr(int index) throws Exception {
		AccClaimFYsubBusSchema accClaimFYsubBusSchema = null;
		try {
			accClaimFYsubBusSchema = (AccClaimFYsubBusSchema) schemas.get(index);
		} catch (Exception e) {
			throw e;
		}
		return accClaimFYsubBusSchema;
	}

	/**
	 * Later rows shift down one place, so indexes read before the call no longer point to the same
	 * rows.
	 */
	public void remove(int index) throws Exception {
		try {
			schemas.remove(index);
		} catch (Exception e) {
			throw e;
		}
	}

	public int getSize() throws Exception {
		return schemas.size();
	}

	public void query(String iWherePart) throws UserException, Exception {
		// The limit comes from the QUERY_LIMIT_COUNT property; it is trimmed because
		// Integer.parseInt throws NumberFormatException on surrounding whitespace.
		query(iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * iWherePart is appended verbatim after WHERE, so it must be a complete SQL condition. A limit
	 * of zero or less skips the count; with a limit of 500 and 501 matching rows the UserException
	 * is thrown before any select, leaving the held rows untouched.
	 */
	public void query(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";

		DBAccClaimFYsubBus dbAccPrpStatistics = new DBAccClaimFYsubBus();

		if ((iLimitCount > 0)
				&& (dbAccPrpStatistics.getCount(iWherePart) > iLimitCount)) {
			throw new UserException(-98, -1003, "BLAccPrpStatistics.query");
		}

		// Clearing first means that if findByConditions throws, the list is left empty instead of
		// still holding the previous result.
		initArr();
		strSqlStatement = " SELECT * FROM accClaimFYsubBus WHERE "
				+ iWherePart;

		schemas = dbAccPrpStatistics.findByConditions(strSqlStatement);

	}

	public void query(DbPool dbpool, String iWherePart)
			throws UserException, Exception {
		// Same limit lookup as the connection-less overload, but the select runs on the caller's
		// pool.
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";

		DBAccClaimFYsubBus dbAccPrpStatistics = new DBAccClaimFYsubBus();

		// The count uses getCount(iWherePart), which is not given dbpool, while the select below
		// runs on dbpool.
		if ((iLimitCount > 0)
				&& (dbAccPrpStatistics.getCount(iWherePart) > iLimitCount)) {
			throw new UserException(-98, -1003, "BLAccPrpStatistics.query");
		}

		initArr();
		strSqlStatement = " SELECT * FROM accClaimFYsubBus WHERE "
				+ iWherePart;
		schemas = dbAccPrpStatistics.findByConditions(dbpool, strSqlStatement);
	}

	public void cancel() throws Exception {
		// Every deletion runs in one transaction, so a failure on any row rolls back the rows
		// already deleted.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			cancel(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception e) {
			// If an exception occurs, rollback and close the current db.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}

	}

	/**
	 * Deletes one database row for each held schema, keyed by YearMonth, CenterCode, BranchCode,
	 * ComCode, ClassCode and CarSort. The caller owns the transaction, and the list itself is not
	 * changed.
	 */
	public void cancel(DbPool dbpool) throws SQLException, Exception {
		int intCount = 0;
		AccClaimFYsubBusSchema accPrpStatisticsSchema = new AccClaimFYsubBusSchema();
		DBAccClaimFYsubBus dbAccPrpStatistics = new DBAccClaimFYsubBus();

		intCount = schemas.size();

		try {
			for (int i = 0; i < intCount; i++) {
				accPrpStatisticsSchema = (AccClaimFYsubBusSchema) schemas
						.get(i);
				dbAccPrpStatistics.delete(dbpool, accPrpStatisticsSchema
						.getYearMonth(),
						accPrpStatisticsSchema.getCenterCode(),
						accPrpStatisticsSchema.getBranchCode(),
						accPrpStatisticsSchema.getComCode(),
						accPrpStatisticsSchema.getClassCode(),
						accPrpStatisticsSchema.getCarSort());
			}
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}

	}

	/**
	 * A single DB object is reused, and setSchema loads each held row into it before its insert.
	 * Nothing is committed here.
	 */
	public void save(DbPool dbpool) throws Exception {
		DBAccClaimFYsubBus dbAccPrpStatistics = new DBAccClaimFYsubBus();
		int i = 0;

		for (i = 0; i < schemas.size(); i++) {
			dbAccPrpStatistics
					.setSchema((AccClaimFYsubBusSchema) schemas.get(i));
			dbAccPrpStatistics.insert(dbpool);
		}
	}

	public void save() throws Exception {
		// Commits only after every insert succeeds, so one failing row discards the rows inserted
		// before it.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			save(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e) {
			// If an exception occurs, rollback; the db is closed in finally.
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}

	}

	/**
	 * Rebuilds one month by deleting that month's rows and then inserting fresh totals. Deleting
	 * first keeps a rerun for the same month from doubling its rows. Both statements run on the
	 * caller's dbpool, so inside a caller transaction the rebuild is all-or-nothing.
	 */
	public void generatePrpData(DbPool dbpool, String yearMonth,
			String strFeeType) throws UserException, Exception {
		// Quotes are doubled so the value stays inside the '...' literal; for example a'b becomes
		// a''b.
		String yearMonthLiteral = toSqlLiteral(yearMonth);
		String sqlStatement = "Delete from accClaimFYsubBus where 1 =1 "
				+ " and yearmonth='" + yearMonthLiteral + "'";
		dbpool.delete(sqlStatement);

		StringBuffer strSql = new StringBuffer();
		// Every appended fragment ends in spaces or tabs, so the keywords and column names don't
		// run together when the pieces are joined.
		strSql
				.append("Insert Into accClaimFYsubBus(\t\t\t\t\t\t\t\t");
		strSql.append("\t\tyearmonth,                                                    ");
		strSql.append("\t\tcentercode,                                                   ");
		strSql.append("\t\tbranchcode,                                                   ");
		strSql.append("\t\tcomcode,                                                      ");
		strSql.append("\t\tclasscode,                                                    ");
		strSql.append("\t\triskcode,                                                     ");
		strSql.append("\t\tsumpaid,                                                      ");
		strSql.append("\t\tbusinesstype1,                                                ");
		strSql.append("\t\tcomlevel,                                                     ");
		strSql.append("\t\tsharecomcode,                                                 ");
		strSql.append("\t\tshareclasscode,                                               ");
		strSql.append("\t\tshareflag,                                                     ");
		strSql.append("\t\tsharebusinessflag                                            ");
		strSql.append(")                                                                ");
		strSql.append("Select                                                           ");
		strSql.append("\td.yearmonth,                                                    ");
		strSql.append("\td.centercode,                                                   ");
		strSql.append("\td.branchcode,                                                   ");
		strSql.append("\td.comcode,                                                      ");
		strSql.append("\td.classcode,                                                    ");
		strSql.append("\td.riskcode,                                                     ");
		// Columns are matched to the insert list by position (13 on each side), so the total of
		// endcasepaid lands in sumpaid whatever its alias.
		strSql.append("\tsum(endcasepaid) endcasepaid,                                   ");
		// By the same positional match, the source's businessflag is written to businesstype1.
		strSql.append("\td.businessflag As businesstype1,                                ");
		strSql.append("\td.comlevel,                                                     ");
		strSql.append("\td.sharecomcode,                                                 ");
		strSql.append("\td.shareclasscode,                                               ");
		strSql.append("\td.shareflag,                                                    ");
		strSql.append("\td.sharebusinessflag                                             ");
		strSql.append("From accDmiddleSubBusiClaimFY d                                         ");
		strSql.append("Where  d.yearmonth='" + yearMonthLiteral + "'                                 ");
		// Every selected column except the sum is grouped, so each distinct combination of those
		// twelve columns gives one inserted row with its total.
		strSql.append("Group By d.yearmonth,                                            ");
		strSql.append("\td.centercode,                                                   ");
		strSql.append("\td.branchcode,                                                   ");
		strSql.append("\td.comcode,                                                      ");
		strSql.append("\td.classcode,                                                    ");
		strSql.append("\td.riskcode,                                                     ");
		strSql.append("\td.businessflag,                                                 ");
		strSql.append("\td.comlevel,                                                     ");
		strSql.append("\td.sharecomcode,                                                 ");
		strSql.append("\td.shareclasscode,                                               ");
		strSql.append("\td.shareflag,                                                     ");
		strSql.append("\td.sharebusinessflag                                              ");
		
		dbpool.executeUpdate(strSql.toString());
	}

	/**
	 * Returns null for null input and otherwise doubles each single quote.
	 */
	private static String toSqlLiteral(String value) {
		if (value == null) {
			return null;
		}
		return value.replaceAll("'", "''");
	}

	/**
	 * 根据当前机构查找该核算单位下的中心支公司
	 * 
	 * @param dbpool
	 * @param iComCode
	 * @return String
	 */
	public String getUpComCode(DbPool dbpool, String iComCode)
			throws Exception {
		// An empty code returns "" without a query; a null code throws NullPointerException at the
		// equals check.
		String centerCode = "";
		int intReturn = 0;
		DBPrpDcompany db = new DBPrpDcompany();

		if (iComCode.equals("")) {
			return "";
		} else {
			try {
				intReturn = db.getInfo(dbpool,iComCode);
				// A return of 100 from getInfo is treated as company not found.
				if (intReturn == 100)
					throw new Exception("找不到该出单机构的核算单位");
				// A company whose upper code is its own code has no separate accounting unit, and
				// that is reported as an error rather than returned.
				if (iComCode.equals(db.getUpperComCode()))
					throw new Exception("该出单机构不归属于任何核算单位");
				centerCode = db.getUpperComCode();
				return centerCode;
			} catch (Exception e) {
				throw e;
			}
		}
	}

	/**
	 * 根据当前机构查找该核算单位下的中心支公司
	 * 
	 * @param iComCode
	 * @return String
	 */
	public String getUpComCode(String iComCode) throws Exception {
		String centerCode = "";
		DbPool dbpool = new DbPool();
		// Opens its own connection and runs the read-only lookup inside a transaction that is
		// rolled back if the lookup throws.
		dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			centerCode = getUpComCode(dbpool, iComCode);
			dbpool.commitTransaction();
		} catch (Exception e) {
			// If an exception occurs, rollback; the db is closed in finally.
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
		return centerCode;
	}

	public static void main(String[] args) {
	}
}
