/*
 * Keeps PrpJpayRefRec records in a Vector. The list is filled by query from the database or by
 * hand with setArr, and trimmed with remove. query counts matches without any ORDER BY part and
 * throws UserException when a positive limit is exceeded; otherwise it replaces the list with the
 * loaded rows. The one-argument form reads that limit from QUERY_LIMIT_COUNT. createPayRefNo
 * returns the bill number unchanged.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJpayRefRec;
import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLPrpJpayRefRec
{
    private Vector schemas = new Vector();

    public BLPrpJpayRefRec()
    {
    }

    public void initArr() throws Exception
    {
        schemas = new Vector();
    }

    public void setArr(PrpJpayRefRecSchema iPrpJpayRefRecSchema) throws Exception
    {
        try
        {
            schemas.add(iPrpJpayRefRecSchema);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    public PrpJpayRefRecSchema getArr(int index) throws Exception
    {
        PrpJpayRefRecSchema prpJpayRefRecSchema = null;
        try
        {
            prpJpayRefRecSchema = (PrpJpayRefRecSchema) schemas.get(index);
            return prpJpayRefRecSchema;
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
            // Vector.remove shifts later elements down by one, so removing inside an ascending
            // loop skips the next item. In a list of 3, removing index 1 moves the old index 2 to
            // index 1.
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

    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception
    {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";

        DBPrpJpayRefRec dbPrpJpayRefRec = new DBPrpJpayRefRec();

        //记录数不计where条件后的排序部分
        String strCountWherePart = iWherePart;
        int intOrderBy = iWherePart.toUpperCase().indexOf("ORDER BY");
        if (intOrderBy >= 0)
        {
            strCountWherePart = iWherePart.substring(0, intOrderBy);
        }

        if (iLimitCount > 0 && dbPrpJpayRefRec.getCount(dbpool, strCountWherePart) > iLimitCount)
        {
            throw new UserException(-98, -1003, "BLPrpJpayRefRec.query");
        }

        // The list is cleared only after the limit check passes. Records added by setArr therefore
        // survive a rejected query but are discarded by a successful one.
        initArr();

        strSqlStatement = new StringBuffer(" SELECT * FROM PrpJpayRefRec WHERE ").append(iWherePart).toString();
        schemas = dbPrpJpayRefRec.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * 收付款号: the number that Bill gave for the receipt type and unit is taken as the payment
     * number as it stands.
     */
    public String createPayRefNo(String iBillNo, String iVisaType, String iPayRefUnit) throws Exception
    {
        return iBillNo;
    }
}
