/*
 * Buffers AccDailyPrintTempSchema rows in memory and exchanges them with the AccDailyPrintTemp
 * table via DBAccDailyPrintTemp. Rows come in through setArr or a limited query and leave through
 * save, which inserts them all. cancel clears rows from the table by a WHERE clause and ignores
 * the list. getData is the unlimited read. Every operation without a DbPool argument opens
 * DDCCDATASOURCE itself, and those that write run in one transaction that commits on success,
 * rolls back on any exception and always closes.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccDailyPrintTemp;
import com.sylarix.account.schema.AccDailyPrintTempSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccDailyPrintTemp
{
    /**
     * Changed in place by setArr and remove, and swapped out by query.
     */
    private Vector schemas = new Vector();

    public void initArr()
            throws Exception
    {
            schemas = new Vector();
    }

    public void setArr( AccDailyPrintTempSchema iAccDailyPrintTempSchema ) throws Exception {
        try {
            schemas.add(iAccDailyPrintTempSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Throws ArrayIndexOutOfBoundsException from Vector.get for an index below 0 or at getSize()
     * and above.
     */
    public AccDailyPrintTempSchema getArr( int index ) throws Exception {
        AccDailyPrintTempSchema accDailyPrintTempSchema = null;
        try {
            accDailyPrintTempSchema = (AccDailyPrintTempSchema)schemas.get(index);
            return accDailyPrintTempSchema;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Rows after the index move down one place, so indexes taken before a remove no longer match.
     */
    public void remove( int index ) throws Exception {
        try {
            schemas.remove(index);
        } catch (Exception e) {
            throw e;
        }
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public BLAccDailyPrintTemp(){
    }

    public void query(String iWherePart)
            throws UserException,Exception {
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart,int iLimitCount)
            throws UserException,Exception{
        String strSqlStatement = "";
        DBAccDailyPrintTemp dbAccDailyPrintTemp = new DBAccDailyPrintTemp();
        if ((iLimitCount > 0) && (dbAccDailyPrintTemp.getCount(iWherePart) > iLimitCount))
            throw new UserException(-98,-1003,"BLAccDailyPrintTemp.query");
        initArr();
        strSqlStatement = " SELECT * FROM AccDailyPrintTemp WHERE " + iWherePart;
        schemas = dbAccDailyPrintTemp.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool,String iWherePart) throws UserException,Exception {
        query(dbpool,iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query( DbPool dbpool,String iWherePart, int iLimitCount) throws UserException,Exception {
        String strSqlStatement = "";
        DBAccDailyPrintTemp dbAccDailyPrintTemp = new DBAccDailyPrintTemp();
        // The limit check comes before initArr. Exceeding a positive limit, say 200 against 250
        // rows, raises UserException and leaves the list as it was.
        if ((iLimitCount > 0) && (dbAccDailyPrintTemp.getCount(iWherePart) > iLimitCount))
            throw new UserException(-98,-1003,"BLAccDailyPrintTemp.query");
        initArr();
        strSqlStatement = " SELECT * FROM AccDailyPrintTemp WHERE " + iWherePart;
        schemas = dbAccDailyPrintTemp.findByConditions( dbpool, strSqlStatement);
    }

    /**
     * Relies on the caller for the transaction. Each row is inserted in list order, and a failing
     * insert stops the rest.
     */
    public void save( DbPool dbpool ) throws Exception {
        DBAccDailyPrintTemp dbAccDailyPrintTemp = new DBAccDailyPrintTemp();
        int i = 0;
        for (i = 0; i < schemas.size(); i++) {
            dbAccDailyPrintTemp.setSchema((AccDailyPrintTempSchema)schemas.get(i));
            dbAccDailyPrintTemp.insert(dbpool);
        }
    }

    public void save( ) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
        dbpool.beginTransaction();
        save(dbpool);
        dbpool.commitTransaction();
        }catch( Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        }finally {
            dbpool.close();
        }
    }

    /**
     * Runs the DELETE on the given pool with no commit of its own, so the caller decides whether
     * it sticks.
     */
    public void cancel(DbPool dbpool, String iWherePart) throws Exception {
        String strSqlStatement = "";
        strSqlStatement = " DELETE FROM AccDailyPrintTemp WHERE " + iWherePart;
        dbpool.delete(strSqlStatement);
    }

    public void cancel( String iWherePart ) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            cancel(dbpool, iWherePart);
            dbpool.commitTransaction();
        }
        catch(Exception e)
        {
            dbpool.rollbackTransaction();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }

     /**
      * The pool opens inside the try, so it is closed even if opening fails, and the read runs
      * without a transaction.
      */
     public void getData(String iWherePart) throws Exception {
         DbPool dbpool = new DbPool();
         try {
             dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
             getData(dbpool, iWherePart);
         }catch (Exception e) {
             throw e;
         }finally {
            dbpool.close();
         }
    }

    public void getData(DbPool dbpool, String iWherePart) throws Exception {
        String strWherePart = "";
        strWherePart = iWherePart;
        // Passing 0 as the limit skips the count check and loads every match.
        query(dbpool,strWherePart, 0);
    }
    public static void main (String args[]) {

    }
}
