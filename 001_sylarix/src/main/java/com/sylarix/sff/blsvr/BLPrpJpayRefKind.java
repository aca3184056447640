/*
 * Loads the PrpJpayRefKind rows that match a caller-written condition into a Vector of
 * PrpJpayRefKindSchema and serves them by index. The one-argument query takes its row limit from
 * the QUERY_LIMIT_COUNT system property. The three-argument form counts matches through
 * DBPrpJpayRefKind with any ORDER BY removed. When a positive limit is exceeded it throws
 * UserException before touching the list.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJpayRefKind;
import com.sylarix.sff.schema.PrpJpayRefKindSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLPrpJpayRefKind
{
    private Vector schemas = new Vector();

    public BLPrpJpayRefKind()
    {
    }

    public void initArr() throws Exception
    {
        schemas = new Vector();
    }

    public PrpJpayRefKindSchema getArr(int index) throws Exception
    {
        PrpJpayRefKindSchema prpJpayRefKindSchema = null;
        try
        {
            prpJpayRefKindSchema = (PrpJpayRefKindSchema) schemas.get(index);
            return prpJpayRefKindSchema;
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
        // The property value is trimmed and parsed as an int, so a non-numeric setting throws
        // NumberFormatException before any query runs. A configured value of 0 or less turns the
        // limit check off.
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";

        DBPrpJpayRefKind dbPrpJpayRefKind = new DBPrpJpayRefKind();

        //记录数不计where条件后的排序部分
        String strCountWherePart = iWherePart;
        int intOrderBy = iWherePart.toUpperCase().indexOf("ORDER BY");
        if (intOrderBy >= 0)
        {
            strCountWherePart = iWherePart.substring(0, intOrderBy);
        }

        if (iLimitCount > 0 && dbPrpJpayRefKind.getCount(dbpool, strCountWherePart) > iLimitCount)
        {
            throw new UserException(-98, -1003, "BLPrpJpayRefKind.query");
        }

        initArr();

        strSqlStatement = new StringBuffer(" SELECT * FROM PrpJpayRefKind WHERE ").append(iWherePart).toString();
        schemas = dbPrpJpayRefKind.findByConditions(dbpool, strSqlStatement);
    }
}
