/*
 * Maintains a list of AccSegmentDefaultSchema rows and synchronises it with the AccSegmentDefault
 * table via DBAccSegmentDefault. The query overloads check a match count against a limit and then
 * replace the list with the selected rows; they differ only in whether the fetch uses a supplied
 * DbPool. The save overloads insert each row in list order, and the no-argument save wraps the
 * work in a transaction of its own.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccSegmentDefault;
import com.sylarix.account.schema.AccSegmentDefaultSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccSegmentDefault {
	/**
	 * Elements are stored untyped and cast back to AccSegmentDefaultSchema wherever they are read.
	 */
	private Vector schemas = new Vector();

	public BLAccSegmentDefault() {
	}

	public void initArr() throws Exception {
		schemas = new Vector();
	}

	public void setArr(AccSegmentDefaultSchema iAccSegmentDefaultSchema) throws Exception {
		try {
			schemas.add(iAccSegmentDefaultSchema);
		}
		catch (Exception e) {
			throw e;
		}
	}

	public AccSegmentDefaultSchema getArr(int index) throws Exception {
		AccSegmentDefaultSchema accSegmentDefaultSchema = null;
		try {
			accSegmentDefaultSchema = (AccSegmentDefaultSchema) schemas.get(index);
			return accSegmentDefaultSchema;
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
		// The QUERY_LIMIT_COUNT property supplies the limit; it is trimmed and parsed, and a bad
		// value raises NumberFormatException.
		query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccSegmentDefault dbAccSegmentDefault = new DBAccSegmentDefault();
		// A limit of zero or below means no cap. Since the count happens before initArr, an
		// over-limit query throws without clearing the current rows.
		if (iLimitCount > 0) {
			if (dbAccSegmentDefault.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003, "BLAccSegmentDefault.query");
			}
		}
		initArr();
		// The condition is spliced in after WHERE without change; an empty condition leaves a bare
		// WHERE.
		strSqlStatement = new StringBuffer(" SELECT * FROM AccSegmentDefault WHERE ").append(iWherePart).toString();
		schemas = dbAccSegmentDefault.findByConditions(strSqlStatement);
	}

	public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccSegmentDefault dbAccSegmentDefault = new DBAccSegmentDefault();
		// The count here does not use dbpool; only findByConditions runs on the supplied pool.
		if (iLimitCount > 0) {
			if (dbAccSegmentDefault.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003, "BLAccSegmentDefault.query");
			}
		}
		initArr();
		strSqlStatement = new StringBuffer(" SELECT * FROM AccSegmentDefault WHERE ").append(iWherePart).toString();
		schemas = dbAccSegmentDefault.findByConditions(dbpool, strSqlStatement);
	}

	public void save(DbPool dbpool) throws Exception {
		DBAccSegmentDefault dbAccSegmentDefault = new DBAccSegmentDefault();
		int i = 0;
		for (i = 0; i < schemas.size(); i++) {
			// Reuses one DB object per row. A failed insert throws at once, and the rows already
			// inserted depend on the caller's commit or rollback.
			dbAccSegmentDefault.setSchema((AccSegmentDefaultSchema) schemas.get(i));
			dbAccSegmentDefault.insert(dbpool);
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
			// Undoes the partial batch on any exception from the inserts or the commit, rethrows
			// it, and always closes the pool.
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	public static void main(String[] args) {

	}
}
