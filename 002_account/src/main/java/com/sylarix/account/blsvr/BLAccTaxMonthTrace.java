/*
 * Keeps an in-memory list of AccTaxMonthTrace records and loads, inserts or deletes them in the
 * AccTaxMonthTrace table through DBAccTaxMonthTrace. query counts the rows matching a WHERE
 * fragment and throws a -1003 UserException when a positive limit is exceeded; otherwise it
 * replaces the list with the rows found. save inserts each listed record, and delete removes the
 * table row that matches each listed record's five key fields. The DbPool forms use the caller's
 * transaction; the no-argument forms open the DDCCDATASOURCE pool, run in one transaction, roll
 * back and rethrow on failure, and always close the pool.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccTaxMonthTrace;
import com.sylarix.account.schema.AccTaxMonthTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * <p>
 * contains the business logic
 * </p>
 */

public class BLAccTaxMonthTrace
{
    /**
     * Working list: query replaces it, setArr and remove edit it, and save and delete walk it in
     * index order.
     */
    private Vector schemas = new Vector();

    public BLAccTaxMonthTrace()
    {
    }

    public void initArr() throws Exception
    {
        schemas = new Vector();
    }

    public void setArr(AccTaxMonthTraceSchema iAccTaxMonthTraceSchema)
            throws Exception
    {
        try
        {
            schemas.add(iAccTaxMonthTraceSchema);
        } catch (Exception e)
        {
            throw e;
        }
    }

    public AccTaxMonthTraceSchema getArr(int index) throws Exception
    {
        AccTaxMonthTraceSchema schema = null;
        try
        {
            // An index outside 0 to getSize()-1 makes Vector.get throw
            // ArrayIndexOutOfBoundsException, which is rethrown as is.
            schema  = (AccTaxMonthTraceSchema) schemas.get(index);
        } catch (Exception e)
        {
            throw e;
        }
        return schema;
    }

    public void remove(int index) throws Exception
    {
        try
        {
            // Records after index shift down one place, which changes the index of every record
            // that follows.
            schemas.remove(index);
        } catch (Exception e)
        {
            throw e;
        }
    }

    public int getSize() throws Exception
    {
        return schemas.size();
    }

    /**
     * 取出符合条件的全部记录，记录数上限为配置文件中配置的QUERY_LIMIT_COUNT
     *
     * @exception com.sylarix.utility.error.UserException 当记录数超过QUERY_LIMIT_COUNT时抛出UserException，
     * 其错误代码为-1003。
     */
    public void query(String iWherePart) throws UserException, Exception
    {
        // The configured limit is trimmed and parsed on each call; a non-numeric value throws
        // NumberFormatException before the database is touched.
        query(iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 取出符合条件的全部记录，记录数上限为iLimitCount。当iLimitCount为0或负数时，无此限制
     *
     * @exception com.sylarix.utility.error.UserException 当记录数超过iLimitCount时抛出UserException，其错误代码为-1003。
     */
    public void query(String iWherePart, int iLimitCount)
            throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccTaxMonthTrace dbAccTaxMonthTrace = new DBAccTaxMonthTrace();

        // 记录数超过限制时抛出异常。
        if (iLimitCount > 0 &&
            dbAccTaxMonthTrace.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException(-98, -1003,
                                    "BLAccTaxMonthTrace.query");
        }

        initArr();
        // iWherePart is appended unchanged after WHERE and must be a complete SQL condition.
        strSqlStatement = " SELECT * FROM AccTaxMonthTrace WHERE "
                          + iWherePart;
        schemas = dbAccTaxMonthTrace.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart)
            throws UserException, Exception
    {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount)
            throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccTaxMonthTrace dbAccTaxMonthTrace = new DBAccTaxMonthTrace();

        // 记录数超过限制时抛出异常。
        if (iLimitCount > 0 &&
            dbAccTaxMonthTrace.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException(-98, -1003,
                                    "BLAccTaxMonthTrace.query");
        }

        initArr();
        strSqlStatement = " SELECT * FROM AccTaxMonthTrace WHERE "
                          + iWherePart;
        schemas = dbAccTaxMonthTrace.findByConditions(dbpool,
                strSqlStatement);
    }

    /**
     * 保存所有schemas的内容
     */
    public void save(DbPool dbpool) throws Exception
    {
        // One DB object is reused and reloaded by setSchema before each insert; transaction
        // control belongs to whoever supplied dbpool.
        DBAccTaxMonthTrace dbAccTaxMonthTrace = new
                DBAccTaxMonthTrace();
        int i = 0;
        for (i = 0; i < schemas.size(); i++)
        {
            dbAccTaxMonthTrace.setSchema(
                    (AccTaxMonthTraceSchema) schemas.
                    get(i));
            dbAccTaxMonthTrace.insert(dbpool);
        }
    }

    /**
     * 保存所有schemas的内容
     */
    public void save() throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e)
        {
            dbpool.rollbackTransaction();
            throw e;
        } finally
        {
            dbpool.close();
        }
    }

    /**
     * 根据关键字删除对象
     */
    public void delete() throws Exception
    {
        // Deletes every listed record in one transaction on a newly opened pool. On failure it
        // rolls back and rethrows, and the pool is closed in every path.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            delete(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e)
        {
            dbpool.rollbackTransaction();
            throw e;
        } finally
        {
            dbpool.close();
        }
    }

    /**
     * 根据关键字删除对象
     */
    public void delete(DbPool dbpool) throws UserException, Exception
    {
        int i = 0;
        int iCount = 0;
        try
        {
            iCount = getSize();
            // An empty list issues no delete at all.
            if (iCount > 0)
            {
                DBAccTaxMonthTrace dbAccTaxMonthTrace;
                for (i = 0; i < iCount; i++)
                {
                    // A new DB object is made for each record. The row removed is picked by the
                    // five key values passed to delete: certificate type, serial number, tax kind,
                    // tax year-month and center.
                    dbAccTaxMonthTrace = new DBAccTaxMonthTrace();
                    dbAccTaxMonthTrace.setCertiType(getArr(i).getCertiType());
                    dbAccTaxMonthTrace.setSerialNo(getArr(i).getSerialNo());
                    dbAccTaxMonthTrace.setTaxKindCode(getArr(i).getTaxKindCode());
                    dbAccTaxMonthTrace.setTaxYearMonth(getArr(i).getTaxYearMonth());
                    dbAccTaxMonthTrace.setCenterCode(getArr(i).getCenterCode());
                    dbAccTaxMonthTrace.delete(dbpool,getArr(i).getCertiType(),getArr(i).getSerialNo(),getArr(i).getTaxKindCode(),getArr(i).getTaxYearMonth(),
                    	getArr(i).getCenterCode());
                }
            }

        } catch (UserException ue)
        {
            throw ue;
        } catch (Exception e)
        {
            throw e;
        }
    }

    public static void main(String[] args)
    {
    }
}
