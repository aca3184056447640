/*
 * Loads the PrpJpayRec rows that match a caller-written condition into a Vector of
 * PrpJpayRecSchema and serves them by index. query first counts the matches through DBPrpJpayRec,
 * leaving out any ORDER BY part. If a positive limit is exceeded it throws a UserException, and
 * only otherwise does it clear and refill the list, so a rejected query leaves earlier results in
 * place.
 */
package com.sylarix.sff.blsvr;

import com.sylarix.sff.dbsvr.DBPrpJpayRec;
import com.sylarix.sff.schema.PrpJpayRecSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLPrpJpayRec
{
    private Vector schemas = new Vector();

    public BLPrpJpayRec()
    {
    }

    public void initArr() throws Exception
    {
        schemas = new Vector();
    }

    public PrpJpayRecSchema getArr(int index) throws Exception
    {
        PrpJpayRecSchema prpJpayRecSchema = null;
        try
        {
            prpJpayRecSchema = (PrpJpayRecSchema) schemas.get(index);
            return prpJpayRecSchema;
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

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";

        DBPrpJpayRec dbPrpJpayRec = new DBPrpJpayRec();

        //记录数不计where条件后的排序部分
        String strCountWherePart = iWherePart;
        // indexOf on the upper-cased text finds "order by" in any letter case. For example,
        // "PayNo='1' order by AccNo" is counted as "PayNo='1' ".
        int intOrderBy = iWherePart.toUpperCase().indexOf("ORDER BY");
        if (intOrderBy >= 0)
        {
            strCountWherePart = iWherePart.substring(0, intOrderBy);
        }

        if (iLimitCount > 0 && dbPrpJpayRec.getCount(dbpool, strCountWherePart) > iLimitCount)
        {
            throw new UserException(-98, -1003, "BLPrpJpayRec.query");
        }

        initArr();

        strSqlStatement = new StringBuffer(" SELECT * FROM PrpJpayRec WHERE ").append(iWherePart).toString();
        schemas = dbPrpJpayRec.findByConditions(dbpool, strSqlStatement);
    }
}
