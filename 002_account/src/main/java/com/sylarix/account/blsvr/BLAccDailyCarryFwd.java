/*
 * Manages a list of AccDailyCarryFwdSchema rows for the AccDailyCarryFwd table and applies it to
 * the database through DBAccDailyCarryFwd as inserts, updates or deletes. The list is filled by
 * setArr or by a query that checks a row limit first, while getData queries with no limit. Each
 * write operation has a DbPool form that works inside the caller's transaction and a no-pool form
 * that opens DDCCDATASOURCE, begins a transaction, commits or rolls back, and closes. Rows can be
 * deleted either by a raw WHERE clause or one by one from the list.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccDailyCarryFwd;
import com.sylarix.account.schema.AccDailyCarryFwdSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.SQLException;
import java.util.Vector;

public class BLAccDailyCarryFwd {
    /**
     * Replaced whole by each query, and read by save, edit and the list-driven cancel.
     */
    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }
    public void setArr(AccDailyCarryFwdSchema iAccDailyCarryFwdSchema) throws 
            Exception {
        try {
            schemas.add(iAccDailyCarryFwdSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    public AccDailyCarryFwdSchema getArr(int index) throws Exception {
        AccDailyCarryFwdSchema accDailyCarryFwdSchema = null;
        try {
            accDailyCarryFwdSchema = (AccDailyCarryFwdSchema)schemas.get(index);
            return accDailyCarryFwdSchema;
        } catch (Exception e) {
            throw e;
        }
    }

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
    public BLAccDailyCarryFwd() {

    }

    public void query(String iWherePart) throws UserException, Exception {
        // QUERY_LIMIT_COUNT supplies the limit, and a non-numeric property value makes parseInt
        // throw NumberFormatException.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    public void query(String iWherePart, int iLimitCount) throws UserException, 
            Exception {
        String strSqlStatement = "";
        DBAccDailyCarryFwd dbAccDailyCarryFwd = new DBAccDailyCarryFwd();
        // With a limit of 100 and 150 matching rows, this throws UserException and keeps the
        // current list. A limit of 0 skips the count.
        if ((iLimitCount > 0) && 
            (dbAccDailyCarryFwd.getCount(iWherePart) > iLimitCount))
            throw new UserException(-98, -1003, 
                                    "BLAccDailyCarryFwd.query");
        initArr();
        strSqlStatement = 
                " SELECT * FROM AccDailyCarryFwd WHERE " + iWherePart;
        schemas = dbAccDailyCarryFwd.findByConditions(strSqlStatement);
    }
    public void query(DbPool dbpool, String iWherePart) throws UserException, 
            Exception {
        query(dbpool, iWherePart, 
              Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    public void query(DbPool dbpool, String iWherePart, 
                      int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccDailyCarryFwd dbAccDailyCarryFwd = new DBAccDailyCarryFwd();
        if ((iLimitCount > 0) && 
            (dbAccDailyCarryFwd.getCount(iWherePart) > iLimitCount))
            throw new UserException(-98, -1003, 
                                    "BLAccDailyCarryFwd.query");
        initArr();
        strSqlStatement = 
                " SELECT * FROM AccDailyCarryFwd WHERE " + iWherePart;
        // The rows found replace the list, so earlier setArr additions are lost, and a throwing
        // find leaves the empty list set by initArr.
        schemas = 
                dbAccDailyCarryFwd.findByConditions(dbpool, strSqlStatement);
    }
    public void save(DbPool dbpool) throws Exception {
        DBAccDailyCarryFwd dbAccDailyCarryFwd = new DBAccDailyCarryFwd();
        int i = 0;
        for (i = 0; i < schemas.size(); i++) {
            dbAccDailyCarryFwd.setSchema((AccDailyCarryFwdSchema)
                                         schemas.get(i));
            dbAccDailyCarryFwd.insert(dbpool);
        }
    }
    /**
     * The pool is opened outside the try, so a failed open skips rollback and close. After that,
     * any exception rolls back every insert of this call.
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
     * Updates each held row in list order with one reused DBAccDailyCarryFwd. A failure ends the
     * loop and leaves earlier updates to the caller's transaction.
     */
    public void edit(DbPool dbpool) throws Exception {
        DBAccDailyCarryFwd dbAccDailyCarryFwd = new DBAccDailyCarryFwd();
        int i = 0;
        try {
            for (i = 0; i < schemas.size(); i++) {
                dbAccDailyCarryFwd.setSchema((AccDailyCarryFwdSchema)
                                             schemas.get(i));
                dbAccDailyCarryFwd.update(dbpool);
            }
        } catch (Exception e) {
            throw e;
        }
    }
    /**
     * Runs all updates as one transaction, so one failing row rolls back the updates before it.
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
     * Deletes every row the WHERE clause matches, independent of the in-memory list, which is not
     * changed.
     */
    public void cancel(DbPool dbpool, String iWherePart) throws Exception {
        String strSqlStatement = "";
        strSqlStatement = " DELETE FROM AccDailyCarryFwd WHERE " + iWherePart;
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

    /**
     * A UserException commits the deletes made before it and is then rethrown, while any other
     * exception rolls them back. The pool closes in both cases.
     */
    public void cancel( ) throws UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            cancel(dbpool);
            dbpool.commitTransaction();
        } catch(UserException ue) {
            dbpool.commitTransaction();
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Deletes each listed row by passing nine of its values, from item type through detail index,
     * to DBAccDailyCarryFwd.delete. The list size is read once before the loop, and an empty list
     * deletes nothing.
     */
    public void cancel(DbPool dbpool) throws UserException, Exception {
        int intCount = 0;
        AccDailyCarryFwdSchema accDailyCarryFwdSchema = new AccDailyCarryFwdSchema();
        DBAccDailyCarryFwd dbAccDailyCarryFwd = new DBAccDailyCarryFwd();
        intCount = schemas.size();
        try {
            for (int i = 0; i < intCount; i++) {
                accDailyCarryFwdSchema = (AccDailyCarryFwdSchema)schemas.get(i);
                dbAccDailyCarryFwd.delete(dbpool, 
                                          accDailyCarryFwdSchema.getItemType(), 
                                          accDailyCarryFwdSchema.getBranchCode(), 
                                          accDailyCarryFwdSchema.getCenterCode(), 
                                          accDailyCarryFwdSchema.getAccBookType(), 
                                          accDailyCarryFwdSchema.getAccBookCode(), 
                                          accDailyCarryFwdSchema.getAccountCode(), 
                                          accDailyCarryFwdSchema.getCloseDate(), 
                                          accDailyCarryFwdSchema.getCurrency(), 
                                          accDailyCarryFwdSchema.getDetailIdx());
            }
        } catch (SQLException se) {
            throw se;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Unlike save and edit, the open sits inside the try, so close runs even when opening fails.
     * No transaction is begun because only a read follows.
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

    public void getData(DbPool dbpool, String iWherePart) throws Exception {
        String strWherePart = "";
        strWherePart = iWherePart;
        // A limit of 0 turns off the row-count check, so every matching row is loaded.
        query(dbpool, strWherePart, 0);
    }

    public static void main(String args[]) {

    }
}
