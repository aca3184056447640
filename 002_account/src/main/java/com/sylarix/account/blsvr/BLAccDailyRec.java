/*
 * Holds a list of account daily record schemas in memory and moves them to and from the
 * AccDailyRec table through DBAccDailyRec. Query methods replace the list with the rows that match
 * a caller-given SQL condition, after an optional row-count check against a limit. Save, edit and
 * the list form of cancel walk the list and insert, update or delete each record on a given pool.
 * Their no-argument forms open a pool on the DDCCDATASOURCE data source and wrap that work in one
 * transaction. Cancel by condition and updateForTick send SQL straight to the pool.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccDailyRec;
import com.sylarix.account.schema.AccDailyRecSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.SQLException;
import java.util.Vector;

public class BLAccDailyRec {
    /**
     * Raw Vector of AccDailyRecSchema. The query methods replace it with the Vector that
     * DBAccDailyRec finds rather than appending to it.
     */
    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        this.schemas = new Vector();
    }
    public void setArr(AccDailyRecSchema iAccDailyRecSchema)
                                        throws Exception {
        try
        {
        	this.schemas.add(iAccDailyRecSchema);
        }
        catch(Exception e)
        {
            throw e;
        }
    }
    /**
     * Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0..size-1, and the
     * catch passes it on unchanged. The cast fails if anything other than an AccDailyRecSchema was
     * stored.
     */
    public AccDailyRecSchema getArr(int index) throws Exception {
        AccDailyRecSchema iAccDailyRecSchema = null;
        try
        {
        	iAccDailyRecSchema = (AccDailyRecSchema) this.schemas.get(index);
            return iAccDailyRecSchema;
        }
        catch(Exception e)
        {
            throw e;
        }

    }
    /**
     * Later entries shift down by one, so indexes taken before a removal no longer point to the
     * same records.
     */
    public void remove(int index) throws Exception {
        try
        {
        	this.schemas.remove(index);
        }
        catch(Exception e)
        {
            throw e;
        }

    }
    public int getSize() throws Exception {
        return this.schemas.size();
    }
    public void query(String iWherePart)
            throws UserException, Exception {
        // The limit comes from QUERY_LIMIT_COUNT. If that value is not an integer after trimming,
        // parseInt throws NumberFormatException before any query runs.
        query(iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount)
            throws UserException, Exception {
        String strSqlStatement = "";
        DBAccDailyRec dbAccDailyRec = new DBAccDailyRec();

        // A limit of zero or less skips the count. For example, with a limit of 500, 501 matching
        // rows make the query fail with UserException, while 500 rows let it proceed.
        if (iLimitCount > 0) {
            if (dbAccDailyRec.getCount(iWherePart) > iLimitCount) {
                throw new UserException(-98, -1003,
                                        "BLAccDailyRec.query");
            }
        }
        // The list is cleared before the select, so if the find fails the list is left empty
        // rather than holding the old results.
        initArr();
        // iWherePart is appended verbatim, so it must be a complete SQL condition without the
        // WHERE keyword.
        strSqlStatement = " SELECT * FROM AccDailyRec WHERE " + iWherePart;
        this.schemas = dbAccDailyRec.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart)
            throws UserException, Exception {
        query(dbpool, iWherePart, Integer.parseInt(
                                                   SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }

    public void query(DbPool dbpool, String iWherePart,
                      int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccDailyRec dbAccDailyRec = new DBAccDailyRec();

        if (iLimitCount > 0) {
            if (dbAccDailyRec.getCount(iWherePart) > iLimitCount) {
                throw new UserException(-98, -1003,
                                        "BLAccDailyRec.query");
            }
        }
        initArr();
        strSqlStatement = " SELECT * FROM AccDailyRec WHERE " + iWherePart;
        this.schemas = dbAccDailyRec.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * Inserts each held record in list order on the caller's pool. No transaction is begun here,
     * so commit or rollback is up to the caller. One DBAccDailyRec is reused, with its schema
     * replaced before each insert, and an empty list inserts nothing.
     */
    public void save(DbPool dbpool) throws Exception {
        DBAccDailyRec dbAccDailyRec = new DBAccDailyRec();
        int i = 0;
        for (i = 0; i < this.schemas.size(); i++) {
            dbAccDailyRec.setSchema((AccDailyRecSchema) schemas.get(i));
            dbAccDailyRec.insert(dbpool);
        }
    }

    /**
     * Runs save(dbpool) in a single transaction, so one failed insert rolls back all the earlier
     * ones. The pool is closed in finally on every path.
     */
    public void save() throws Exception {
    	DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Deletes every row matching the condition in one statement, whatever the held list contains.
     */
    public void cancel(DbPool dbpool, String iWherePart)
                                    throws Exception {
        String strSqlStatement = "";
        strSqlStatement = " DELETE FROM AccDailyRec WHERE " +
                          iWherePart;
        dbpool.delete(strSqlStatement);
    }

    public void cancel(String iWherePart) throws Exception {
    	DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            cancel(dbpool, iWherePart);
            dbpool.commitTransaction();

        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    public void cancel() throws UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        // A UserException here is committed, not rolled back, before it is rethrown, while other
        // exceptions roll back. The pool is closed on each of these paths.
        try {
            dbpool.beginTransaction();
            cancel(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (UserException ue) {
            dbpool.commitTransaction();
            dbpool.close();

            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();

            throw e;
        }
    }

    /**
     * Deletes each held record by its serial number, one call per record. The records stay in the
     * in-memory list.
     */
    public void cancel(DbPool dbpool) throws UserException,
            Exception {
        int intCount = 0;
    	AccDailyRecSchema accDailyRecSchema = new AccDailyRecSchema();
        DBAccDailyRec dbAccDailyRec = new DBAccDailyRec();
        intCount = this.schemas.size();

        try {
            for (int i = 0; i < intCount; i++) {
                accDailyRecSchema = (AccDailyRecSchema) this.schemas.get(i);
                dbAccDailyRec.delete(dbpool, accDailyRecSchema.getSerialNo());
            }
        } catch (SQLException se) {
            throw se;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Updates each held record on the caller's pool through DBAccDailyRec.update, leaving
     * transaction control to the caller.
     */
    public void edit(DbPool dbpool) throws Exception {
        DBAccDailyRec dbAccDailyRec = new DBAccDailyRec();
        int i = 0;
        for (i = 0; i < this.schemas.size(); i++) {
            dbAccDailyRec.setSchema((AccDailyRecSchema) this.schemas.get(i));
            dbAccDailyRec.update(dbpool);
        }
    }

    /**
     * Same transaction wrapper as save(): it begins, commits, rolls back on any exception and
     * always closes.
     */
    public void edit() throws Exception {
    	DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            edit(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Opens a pool without beginning a transaction, since only a select runs, and closes it in
     * finally.
     */
    public void getData(String iWherePart) throws Exception {
    	DbPool dbpool = new DbPool();

        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            getData(dbpool, iWherePart);
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }

    }

    public void getData(DbPool dbpool, String iWherePart)
            throws Exception {

        String strWherePart = "";
        strWherePart = iWherePart;
        // Passing 0 as the limit skips the row-count check, so every matching row is loaded.
        query(dbpool, strWherePart, 0);
    }

    public void queryWithBankCheck(DbPool dbpool, String iWherePart,
            int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccDailyRec dbAccDailyRec = new DBAccDailyRec();

        if (iLimitCount > 0) {
            if (dbAccDailyRec.getCount(iWherePart) > iLimitCount) {
                throw new UserException(-98, -1003,
                "BLAccDailyRec.queryWithBankCheck");
            }
        }
        initArr();
        // Both tables are listed in FROM with no join condition of their own, so iWherePart must
        // supply how AccBankCheck and AccDailyRec rows pair up. Only the AccDailyRec columns are
        // selected into schemas.
        strSqlStatement = " SELECT AccDailyRec.* FROM AccBankCheck,AccDailyRec WHERE " + iWherePart;
        this.schemas = dbAccDailyRec.findByConditions(dbpool, strSqlStatement);
    }

	public void updateForTick(DbPool dbpool, AccDailyRecSchema iAccDailyRecSchema) throws UserException,
	        Exception {

	    // Sets six check and approval columns on the row whose SerialNo matches the given schema.
	    // Each value goes through sqlLiteral and is wrapped in single quotes, so CheckNum is also
	    // written as a quoted string.
	    String strSQL = " Update AccDailyRec Set CheckFlag = '" +
			sqlLiteral(iAccDailyRecSchema.getCheckFlag()) + "'" + "," + " OperateCode = " +
			"'" + sqlLiteral(iAccDailyRecSchema.getOperateCode()) + "'" + "," +
			" OperateBranch = " +
			"'" + sqlLiteral(iAccDailyRecSchema.getOperateBranch()) + "'" + "," +
			" ApproveDate = " +
			"'" + sqlLiteral(iAccDailyRecSchema.getApproveDate()) + "'" + "," +
			" CheckYearMonth = " +
			"'" + sqlLiteral(iAccDailyRecSchema.getCheckYearMonth()) + "'" + "," +
			" CheckNum = " +
			"'" + sqlLiteral(iAccDailyRecSchema.getCheckNum()) + "'" + 
					    " Where SerialNo = " +
					   "'" + sqlLiteral(iAccDailyRecSchema.getSerialNo()) + "'";
					dbpool.update(strSQL);
	}

    private static String sqlLiteral(Object value) {
        // Doubles every single quote so the value can sit inside a quoted SQL string, e.g. O'Neil
        // becomes O''Neil. String.valueOf turns a null into the text "null".
        return String.valueOf(value).replace("'", "''");
    }

    public static void main(String[] args) {
    }
}
