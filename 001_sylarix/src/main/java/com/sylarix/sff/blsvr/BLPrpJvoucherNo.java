/*
 * Maintains an in-memory list of PrpJvoucherNo records that can be built with setArr or replaced
 * by query, then read by index and inserted by save. query checks the number of matching rows
 * against a limit, throwing a UserException before touching the list if it is exceeded, and
 * otherwise loads all matches. save runs the inserts either inside a caller's DbPool transaction
 * or within its own transaction on the DDCCDATASOURCE pool, which it commits or rolls back and
 * then closes.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJvoucherNo;
import com.sylarix.sff.schema.PrpJvoucherNoSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLPrpJvoucherNo
{
    /**
     * Holds PrpJvoucherNoSchema elements in the order added; query and initArr swap in a new
     * Vector.
     */
    private Vector schemas = new Vector();

    public BLPrpJvoucherNo()
    {
    }

    public void initArr() throws Exception
    {
        schemas = new Vector();
    }

    public void setArr(PrpJvoucherNoSchema iPrpJvoucherNoSchema) throws Exception
    {
        try
        {
            schemas.add(iPrpJvoucherNoSchema);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    public PrpJvoucherNoSchema getArr(int index) throws Exception
    {
        PrpJvoucherNoSchema prpJvoucherNoSchema = null;
        try
        {
            // Indexes must fall in 0 to getSize()-1, or Vector.get throws
            // ArrayIndexOutOfBoundsException; the cast expects every element to be a
            // PrpJvoucherNoSchema.
            prpJvoucherNoSchema = (PrpJvoucherNoSchema) schemas.get(index);
            return prpJvoucherNoSchema;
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
        // QUERY_LIMIT_COUNT must be an integer after trimming, or NumberFormatException is thrown;
        // zero or less disables the count limit.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBPrpJvoucherNo dbPrpJvoucherNo = new DBPrpJvoucherNo();

        //查询记录条数
        if (iLimitCount > 0 && dbPrpJvoucherNo.getCount(iWherePart) > iLimitCount)
        {
            // Thrown before the list is reset, so the prior contents survive a rejected query;
            // 1001 matches against a limit of 1000 loads nothing.
            throw new UserException(-98, -1003, "BLPrpJvoucherNo.query");
        }

        initArr();

        //查询条件
        strSqlStatement = new StringBuffer(" SELECT * FROM PrpJvoucherNo WHERE ").append(iWherePart).toString();
        // The condition text is appended unchanged after WHERE and must be valid SQL by itself.
        schemas = dbPrpJvoucherNo.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception
    {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";

        DBPrpJvoucherNo dbPrpJvoucherNo = new DBPrpJvoucherNo();

        if (iLimitCount > 0 && dbPrpJvoucherNo.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException(-98, -1003, "BLPrpJvoucherNo.query");
        }

        initArr();

        strSqlStatement = new StringBuffer(" SELECT * FROM PrpJvoucherNo WHERE ").append(iWherePart).toString();
        schemas = dbPrpJvoucherNo.findByConditions(dbpool, strSqlStatement);
    }

    //批量保存PrpJvoucherNo信息
    public void save(DbPool dbpool) throws Exception
    {
        DBPrpJvoucherNo dbPrpJvoucherNo = new DBPrpJvoucherNo();

        int i = 0;
        // Elements go through one reused DB object and are inserted in order; commit or rollback
        // is left to the owner of dbpool.
        for (i = 0; i < schemas.size(); i++)
        {
            dbPrpJvoucherNo.setSchema((PrpJvoucherNoSchema) schemas.get(i));
            dbPrpJvoucherNo.insert(dbpool);
        }
    }

    public void save() throws Exception
    {
        DbPool dbpool = new DbPool();

        // open runs outside the try, so a failed open returns to the caller without rollback or
        // close.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {

            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        }
        catch (Exception e)
        {
            // A failure in any insert rolls back the whole batch before it is rethrown; finally
            // closes the pool on success and failure alike.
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
