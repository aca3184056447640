/*
 * Holds AccSealTraceSchema rows in memory and transfers them between the caller and the
 * AccSealTrace table using DBAccSealTrace. A query counts the matches first, throws a
 * UserException when a positive limit is exceeded, and otherwise replaces the list with the
 * fetched rows. Saving inserts the rows one by one, either on the caller's pool or inside a
 * transaction that save() manages itself.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccSealTrace;
import com.sylarix.account.schema.AccSealTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccSealTrace{
	/**
	 * Replaced wholesale by each successful query; setArr and remove change it in place.
	 */
	private Vector schemas = new Vector();
	public BLAccSealTrace() {
	}
	public void initArr() throws Exception {
		schemas = new Vector();
	}

	public void setArr(AccSealTraceSchema iAccSealTraceSchema) throws Exception {
		try {
			schemas.add(iAccSealTraceSchema);
		}
		catch (Exception e) {
			throw e;
		}
	}

	public AccSealTraceSchema getArr(int index) throws Exception {
		AccSealTraceSchema accSealTraceSchema = null;
		try {
			accSealTraceSchema = (AccSealTraceSchema) schemas.get(index);
			return accSealTraceSchema;
		}
		catch (Exception e) {
			throw e;
		}
	}

    public void remove(int index) throws Exception {
        try {
            schemas.remove(index);
        }
        catch (Exception e) {
            throw e;
        }
    }
	public int getSize() throws Exception {
		return schemas.size();
	}

	public void query(String iWherePart) throws UserException, Exception {
		// The limit is read from QUERY_LIMIT_COUNT and parsed after trimming; an unparsable value
		// fails before the database is touched.
		query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccSealTrace dbAccSealTrace = new DBAccSealTrace();
		// With a limit of 100, 100 matches pass and 101 throw. A limit of 0 turns the check off.
		// The old list is kept on rejection.
		if (iLimitCount > 0) {
			if (dbAccSealTrace.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003, "BLAccSealTrace.query");
			}
		}
		initArr();
		// The where text goes straight after WHERE, so it must be non-empty valid SQL.
		strSqlStatement = new StringBuffer(" SELECT * FROM AccSealTrace WHERE ").append(iWherePart).toString();
		schemas = dbAccSealTrace.findByConditions(strSqlStatement);
	}

	public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccSealTrace dbAccSealTrace = new DBAccSealTrace();
		if (iLimitCount > 0) {
			if (dbAccSealTrace.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003, "BLAccSealTrace.query");
			}
		}
		initArr();
		strSqlStatement = new StringBuffer(" SELECT * FROM AccSealTrace WHERE ").append(iWherePart).toString();
		schemas = dbAccSealTrace.findByConditions(dbpool, strSqlStatement);
	}

	public void save(DbPool dbpool) throws Exception {
		DBAccSealTrace dbAccSealTrace = new DBAccSealTrace();
		int i = 0;
		// The insert order follows list order. The loop has no transaction handling of its own, so
		// the caller decides whether partial inserts persist.
		for (i = 0; i < schemas.size(); i++) {
			dbAccSealTrace.setSchema((AccSealTraceSchema) schemas.get(i));
			dbAccSealTrace.insert(dbpool);
		}
	}

	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			save(dbpool);
			dbpool.commitTransaction();
		}
		catch (Exception e) {
			// Rolls back all inserts from this call on any error, including a failed commit, then
			// rethrows; finally closes the pool.
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	public static void main(String[] args) {

	}
}
