/*
 * Keeps an in-memory list of AccTaxArticleBalance records and moves it to and from the
 * AccTaxArticleBalance table through DBAccTaxArticleBalance. A query call first counts the rows
 * that match a caller-supplied WHERE fragment. It refuses the load when a positive limit is
 * exceeded; otherwise it replaces the list with the rows found, which callers then read or edit by
 * index. save, saveAll and saveOrUpdate write the whole list back: the DbPool forms run on the
 * caller's connection and transaction, while the no-argument forms open their own DDCCDATASOURCE
 * pool and wrap the work in one transaction. findByConditions returns matches directly without
 * touching the list.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccTaxArticleBalance;
import com.sylarix.account.schema.AccTaxArticleBalanceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * <p>
 * contains the business logic
 * </p>
 */

public class BLAccTaxArticleBalance
{
    /**
     * Working list that the save methods write; initArr and query replace the whole Vector rather
     * than merging new rows into it.
     */
    private Vector schemas = new Vector();

    public BLAccTaxArticleBalance()
    {
    }

    public void initArr() throws Exception
    {
        schemas = new Vector();
    }

    public void setArr(AccTaxArticleBalanceSchema iAccTaxArticleBalanceSchema)
            throws Exception
    {
        try
        {
            schemas.add(iAccTaxArticleBalanceSchema);
        } catch (Exception e)
        {
            throw e;
        }
    }

    public void setArr(AccTaxArticleBalanceSchema iAccTaxArticleBalanceSchema,
                       int index) throws Exception
    {
        try
        {
            // Vector.setElementAt only replaces and never appends, so index must lie between 0 and
            // getSize()-1 or the ArrayIndexOutOfBoundsException is rethrown.
            schemas.setElementAt(iAccTaxArticleBalanceSchema, index);
        } catch (Exception e)
        {
            throw e;
        }
    }

    public AccTaxArticleBalanceSchema getArr(int index) throws Exception
    {
        AccTaxArticleBalanceSchema schema = null;
        try
        {
            // An index outside 0 to getSize()-1 makes Vector.get throw
            // ArrayIndexOutOfBoundsException, which is rethrown unchanged.
            schema  = (AccTaxArticleBalanceSchema) schemas.get(index);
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
            // Records after index shift down one place, so a loop removing by ascending index
            // skips the record that moves into the freed slot.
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
        // The configured limit is trimmed and parsed on every call; a non-numeric value makes
        // Integer.parseInt throw NumberFormatException before any database access.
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
        DBAccTaxArticleBalance dbAccTaxArticleBalance = new DBAccTaxArticleBalance();

        // 记录数超过限制时抛出异常。
        if (iLimitCount > 0 &&
            dbAccTaxArticleBalance.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException(-98, -1003,
                                    "BLAccTaxArticleBalance.query");
        }

        initArr();
        // iWherePart is appended verbatim after WHERE, so it must be a complete SQL condition.
        strSqlStatement = " SELECT * FROM AccTaxArticleBalance WHERE "
                          + iWherePart;
        schemas = dbAccTaxArticleBalance.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart)
            throws UserException, Exception
    {
        // Same limit lookup as query(String); the rows are then read through the caller's pool.
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount)
            throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccTaxArticleBalance dbAccTaxArticleBalance = new DBAccTaxArticleBalance();

        // 记录数超过限制时抛出异常。
        if (iLimitCount > 0 &&
            dbAccTaxArticleBalance.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException(-98, -1003,
                                    "BLAccTaxArticleBalance.query");
        }

        initArr();
        strSqlStatement = " SELECT * FROM AccTaxArticleBalance WHERE "
                          + iWherePart;
        schemas = dbAccTaxArticleBalance.findByConditions(dbpool,
                strSqlStatement);
    }

    /**
     * 保存所有schemas的内容
     */
    public void save(DbPool dbpool) throws Exception
    {
        // One DB object is reused for every record, with setSchema loading the next one before
        // each insert. No transaction is begun or committed here, so the owner of dbpool decides
        // when the inserts become permanent.
        DBAccTaxArticleBalance dbAccTaxArticleBalance = new
                DBAccTaxArticleBalance();
        int i = 0;
        for (i = 0; i < schemas.size(); i++)
        {
            dbAccTaxArticleBalance.setSchema(
                    (AccTaxArticleBalanceSchema) schemas.
                    get(i));
            dbAccTaxArticleBalance.insert(dbpool);
        }
    }

    /**
     * 批量保存，每1000条提交一次，使用insertAll
     */
    public void saveAll(DbPool dbpool) throws Exception
    {
        DBAccTaxArticleBalance dbAccTaxArticleBalance = new
                DBAccTaxArticleBalance();
        int i = 0;
        int j = 0;
        int iSize = 0;

        Vector vector = new Vector();
        iSize = schemas.size();
        // Rows go out in batches of at most 1000. For 2500 records insertAll runs at i=999, i=1999
        // and i=2499 with 1000, 1000 and 500 rows; an empty list never calls it. A new Vector
        // after each batch keeps rows from being sent twice, and no transaction is begun or
        // committed here.
        for (i = 0; i < iSize; i++)
        {
            vector.add((AccTaxArticleBalanceSchema) schemas.get(i));
            j++;

            // 达到1000条或最后一条就提交
            if (j == 1000 || i == iSize - 1)
            {
                j = 0;
                dbAccTaxArticleBalance.insertAll(dbpool, vector);

                vector = null;
                vector = new Vector();
            }
        }
    }

    /**
     * 保存所有schemas的内容
     */
    public void save() throws Exception
    {
        // All inserts from save(dbpool) share one transaction. Any exception rolls it back and is
        // rethrown, and the finally block closes the pool whether or not the commit ran.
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
     * 更新数据表中的数据(如果这行不存在，插入这行)
     */
    public void saveOrUpdate(DbPool dbpool) throws Exception
    {
        DBAccTaxArticleBalance dbAccTaxArticleBalance = new
                DBAccTaxArticleBalance();
        int i = 0;
        int intReturn = 0;
        AccTaxArticleBalanceSchema schema = null;
        for (i = 0; i < schemas.size(); i++)
        {
            schema = new AccTaxArticleBalanceSchema();
            schema = getArr(i);
            // Looks the row up by seven key fields: tax kind, tax key, serial number, center,
            // account book type, account book code and year-month.
            intReturn = dbAccTaxArticleBalance.getInfo(dbpool,
                    schema.getTaxKindCode(),
                    schema.getTaxKey(),
                    schema.getSerialNo(),
                    schema.getCenterCode(),
                    schema.getAccbookType(),
                    schema.getAccbookCode(),
                    schema.getYearmonth());
            // 100 表示未找到记录
            if (intReturn == 100)
            {
                dbAccTaxArticleBalance.setSchema(schema);
                dbAccTaxArticleBalance.insert(dbpool);
            } else
            {
                dbAccTaxArticleBalance.setSchema(schema);
                dbAccTaxArticleBalance.update(dbpool);
            }
        }
    }

    /**
     * 更新数据表中的数据(如果这行不存在，插入这行)
     */
    public void saveOrUpdate() throws Exception
    {
        // Same wrapper as save(): one transaction over the whole list, rollback and rethrow on
        // failure, pool closed in finally.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            saveOrUpdate(dbpool);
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
     * Returns matches as a separate Vector without changing the held list or applying
     * QUERY_LIMIT_COUNT; a failure is printed and rethrown.
     */
    public Vector findByConditions(String iWherePart)
            throws Exception
    {
        Vector vector = new Vector();


        DBAccTaxArticleBalance dbAccTaxArticleBalance = new
                DBAccTaxArticleBalance();
        String strSqlStatement = " SELECT * FROM AccTaxArticleBalance WHERE "
                                 + iWherePart;
        try
        {
            vector = dbAccTaxArticleBalance.findByConditions(strSqlStatement);
        } catch (Exception e)
        {
            e.printStackTrace();
            throw e;
        }
        return vector;
    }



    /**
     * Same as findByConditions(String), but the rows are read through the caller's pool.
     */
    public Vector findByConditions(DbPool dbPool,String iWherePart)
           throws Exception
   {
       Vector vector = new Vector();


       DBAccTaxArticleBalance dbAccTaxArticleBalance = new
               DBAccTaxArticleBalance();
       String strSqlStatement = " SELECT * FROM AccTaxArticleBalance WHERE "
                                + iWherePart;
       try
       {
           vector = dbAccTaxArticleBalance.findByConditions(dbPool,strSqlStatement);
       } catch (Exception e)
       {
           e.printStackTrace();
           throw e;
       }
       return vector;
   }



    public static void main(String[] args)
    {
    }
}
