/*
 * Keeps an in-memory list of AccTaxPayCode records and loads, inserts or deletes them in the
 * AccTaxPayCode table through DBAccTaxPayCode. query counts the rows matching a WHERE fragment and
 * throws a -1003 UserException when a positive limit is exceeded; otherwise it replaces the list
 * with the rows found. save inserts each listed record, and delete removes the row matching each
 * record's center, account book type, account book code and tax kind. The DbPool forms run in the
 * caller's transaction, while the no-argument forms open the DDCCDATASOURCE pool and wrap the work
 * in one transaction. findByCondition runs a full SQL statement and returns a List without
 * touching the held records.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccTaxPayCode;
import com.sylarix.account.schema.AccTaxPayCodeSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * <p>
 * contains the business logic
 * </p>
 */

public class BLAccTaxPayCode
{
    /**
     * Working list: query replaces it, setArr and remove edit it, and save and delete walk it in
     * index order.
     */
    private Vector schemas = new Vector();

    public BLAccTaxPayCode()
    {
    }

    public void initArr() throws Exception
    {
        schemas = new Vector();
    }

    public void setArr(AccTaxPayCodeSchema iAccTaxPayCodeSchema)
            throws Exception
    {
        try
        {
            schemas.add(iAccTaxPayCodeSchema);
        } catch (Exception e)
        {
            throw e;
        }
    }

    public AccTaxPayCodeSchema getArr(int index) throws Exception
    {
        AccTaxPayCodeSchema schema = null;
        try
        {
            // An index outside 0 to getSize()-1 makes Vector.get throw
            // ArrayIndexOutOfBoundsException, which is rethrown unchanged.
            schema  = (AccTaxPayCodeSchema) schemas.get(index);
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
            // Later records shift down one place, so every index after this one changes.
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
        // NumberFormatException before any query runs.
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
        DBAccTaxPayCode dbAccTaxPayCode = new DBAccTaxPayCode();

        // 记录数超过限制时抛出异常。
        if (iLimitCount > 0 &&
            dbAccTaxPayCode.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException(-98, -1003,
                                    "BLAccTaxPayCode.query");
        }

        initArr();
        // iWherePart is appended verbatim after WHERE and must be a complete SQL condition.
        strSqlStatement = " SELECT * FROM AccTaxPayCode WHERE "
                          + iWherePart;
        schemas = dbAccTaxPayCode.findByConditions(strSqlStatement);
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
        DBAccTaxPayCode dbAccTaxPayCode = new DBAccTaxPayCode();

        // 记录数超过限制时抛出异常。
        if (iLimitCount > 0 &&
            dbAccTaxPayCode.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException(-98, -1003,
                                    "BLAccTaxPayCode.query");
        }

        initArr();
        strSqlStatement = " SELECT * FROM AccTaxPayCode WHERE "
                          + iWherePart;
        schemas = dbAccTaxPayCode.findByConditions(dbpool,
                strSqlStatement);
    }

    /**
     * 保存所有schemas的内容
     */
    public void save(DbPool dbpool) throws Exception
    {
        // One DB object is reused, with setSchema loading each record before its insert. No
        // transaction is begun or committed here; the owner of dbpool controls that.
        DBAccTaxPayCode dbAccTaxPayCode = new
                DBAccTaxPayCode();
        int i = 0;
        for (i = 0; i < schemas.size(); i++)
        {
            dbAccTaxPayCode.setSchema(
                    (AccTaxPayCodeSchema) schemas.
                    get(i));
            dbAccTaxPayCode.insert(dbpool);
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
            // All inserts share one transaction. Any exception rolls it back and is rethrown, and
            // the pool is closed in every path.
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
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // Same wrapper for delete: one transaction over the whole list, rollback and rethrow
            // on failure, pool closed in finally.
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
            // An empty list issues no delete.
            if (iCount > 0)
            {
                String strWhere ="";
                DBAccTaxPayCode dbAccTaxPayCode;
                for (i = 0; i < iCount; i++)
                {
                	dbAccTaxPayCode = new DBAccTaxPayCode();
                	dbAccTaxPayCode.setCenterCode(getArr(i).getCenterCode());
                	dbAccTaxPayCode.setAccBookCode(getArr(i).getAccBookCode());
                	dbAccTaxPayCode.setAccBookType(getArr(i).getAccBookType());
                	dbAccTaxPayCode.setTaxKindCode(getArr(i).getTaxKindCode());
                	
                	// Keys are passed in the order center, account book type, account book code,
                	// tax kind, which differs from the setter order above; keep this order in step
                	// with DBAccTaxPayCode.delete.
                	dbAccTaxPayCode.delete(dbpool, getArr(i).getCenterCode(),getArr(i).getAccBookType(),getArr(i).getAccBookCode(),getArr(i).getTaxKindCode());
                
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

    /**
     * 根据查询语句取出缴费编码
     */
    public List findByCondition(String strSQL) throws Exception
    {
        List list = new ArrayList();
        DBAccTaxPayCode dbAccTaxPayCode = new DBAccTaxPayCode();
        try
        {
            // strSQL is a whole statement, not a WHERE fragment, and no QUERY_LIMIT_COUNT check is
            // made; errors are printed and rethrown.
            list = dbAccTaxPayCode.findByCondition(strSQL);
        } catch (Exception e)
        {
            e.printStackTrace();
            throw e;
        }
        return list;
    }
    
    public static void main(String[] args)
    {
    }
}
