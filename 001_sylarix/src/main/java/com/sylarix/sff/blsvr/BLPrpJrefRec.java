/*
 * Loads the PrpJrefRec rows for a caller-written condition into a Vector of PrpJrefRecSchema,
 * which is read back by index. The one-argument query uses the QUERY_LIMIT_COUNT property as its
 * limit. The three-argument form counts matches through DBPrpJrefRec on the condition cut before
 * any ORDER BY and throws UserException(-98, -1003) when a positive limit is exceeded. Only after
 * that check does it clear and refill the list.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJrefRec;
import com.sylarix.sff.schema.PrpJrefRecSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLPrpJrefRec
{
    private Vector schemas = new Vector();

    public BLPrpJrefRec()
    {
    }

    public void initArr() throws Exception
    {
        schemas = new Vector();
    }

    public PrpJrefRecSchema getArr(int index) throws Exception
    {
        PrpJrefRecSchema prpJrefRecSchema = null;
        try
        {
            prpJrefRecSchema = (PrpJrefRecSchema) schemas.get(index);
            return prpJrefRecSchema;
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

        DBPrpJrefRec dbPrpJrefRec = new DBPrpJrefRec();

        //记录数不计where条件后的排序部分
        String strCountWherePart = iWherePart;
        int intOrderBy = iWherePart.toUpperCase().indexOf("ORDER BY");
        if (intOrderBy >= 0)
        {
            strCountWherePart = iWherePart.substring(0, intOrderBy);
        }

        // With iLimitCount 0 or below, the count query is skipped entirely. With a limit of 100,
        // 100 matches load and 101 matches throw.
        if (iLimitCount > 0 && dbPrpJrefRec.getCount(dbpool, strCountWherePart) > iLimitCount)
        {
            throw new UserException(-98, -1003, "BLPrpJrefRec.query");
        }

        initArr();

        strSqlStatement = new StringBuffer(" SELECT * FROM PrpJrefRec WHERE ").append(iWherePart).toString();
        schemas = dbPrpJrefRec.findByConditions(dbpool, strSqlStatement);
    }
}
