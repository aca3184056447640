/*
 * Keeps an in-memory list of PrpJinvoiceLocked records that callers fill with setArr or replace
 * through query, then read by index or write out with save. query first counts the rows matching
 * the caller's WHERE text and throws a UserException when that count exceeds the limit; otherwise
 * it loads every matching row. save inserts the list in order, either inside a transaction the
 * caller holds on a DbPool, or in its own transaction on the DDCCDATASOURCE pool, which it
 * commits, rolls back on failure, and closes.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJinvoiceLocked;
import com.sylarix.sff.schema.PrpJinvoiceLockedSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLPrpJinvoiceLocked
{
    /**
     * Holds PrpJinvoiceLockedSchema objects in insertion order; initArr and query replace the
     * whole Vector rather than clearing it.
     */
    private Vector schemas = new Vector();

    public BLPrpJinvoiceLocked()
    {
    }

    public void initArr() throws Exception
    {
        schemas = new Vector();
    }

    public void setArr(PrpJinvoiceLockedSchema iPrpJinvoiceLockedSchema) throws Exception
    {
        try
        {
            schemas.add(iPrpJinvoiceLockedSchema);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    public PrpJinvoiceLockedSchema getArr(int index) throws Exception
    {
        PrpJinvoiceLockedSchema prpJinvoiceLockedSchema = null;
        try
        {
            // An index below zero or at or past getSize() makes Vector.get throw
            // ArrayIndexOutOfBoundsException, and the cast expects every element to be a
            // PrpJinvoiceLockedSchema.
            prpJinvoiceLockedSchema = (PrpJinvoiceLockedSchema) schemas.get(index);
            return prpJinvoiceLockedSchema;
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    public void remove(int index) throws Exception
    {
        try
        {
            schemas.remove(index);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    public int getSize() throws Exception
    {
        return schemas.size();
    }

    public void query(String iWherePart) throws UserException, Exception
    {
        // QUERY_LIMIT_COUNT must hold an integer once trimmed, or parseInt throws
        // NumberFormatException; a value of zero or less switches the count check off.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBPrpJinvoiceLocked dbPrpJinvoiceLocked = new DBPrpJinvoiceLocked();

        //查询记录条数
        if (iLimitCount > 0 && dbPrpJinvoiceLocked.getCount(iWherePart) > iLimitCount)
        {
            // The throw comes before initArr, so a rejected query leaves the previous list as it
            // was; with a limit of 500 and 501 matching rows, nothing is loaded.
            throw new UserException(-98, -1003, "BLPrpJinvoiceLocked.query");
        }

        initArr();

        //查询条件
        strSqlStatement = new StringBuffer(" SELECT * FROM PrpJinvoiceLocked WHERE ").append(iWherePart).toString();
        // iWherePart is appended verbatim after WHERE, so it must already be a complete SQL
        // condition.
        schemas = dbPrpJinvoiceLocked.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception
    {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";

        DBPrpJinvoiceLocked dbPrpJinvoiceLocked = new DBPrpJinvoiceLocked();

        if (iLimitCount > 0 && dbPrpJinvoiceLocked.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException(-98, -1003, "BLPrpJinvoiceLocked.query");
        }

        initArr();

        strSqlStatement = new StringBuffer(" SELECT * FROM PrpJinvoiceLocked WHERE ").append(iWherePart).toString();
        schemas = dbPrpJinvoiceLocked.findByConditions(dbpool, strSqlStatement);
    }

    //批量保存PrpJinvoiceLocked信息
    public void save(DbPool dbpool) throws Exception
    {
        DBPrpJinvoiceLocked dbPrpJinvoiceLocked = new DBPrpJinvoiceLocked();

        int i = 0;
        // One DB object is reused and reloaded with setSchema for each element, so rows are
        // inserted in list order. Nothing here commits, so if an insert fails, the earlier inserts
        // are left to the caller's transaction.
        for (i = 0; i < schemas.size(); i++)
        {
            dbPrpJinvoiceLocked.setSchema((PrpJinvoiceLockedSchema) schemas.get(i));
            dbPrpJinvoiceLocked.insert(dbpool);
        }
    }

    public void save() throws Exception
    {
        DbPool dbpool = new DbPool();

        // open is called outside the try, so a failed open skips both rollback and close.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {

            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        }
        catch (Exception e)
        {
            // Any exception during the inserts undoes all of them before it is rethrown; the
            // finally block closes the pool on both paths.
            dbpool.rollbackTransaction();
            throw e;
        }
        finally
        {
            dbpool.close();

        }
    }


    public static void main(String[] args)
    {

    }
}
