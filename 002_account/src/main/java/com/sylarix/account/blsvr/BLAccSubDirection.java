/*
 * Keeps an in-memory list of AccSubDirection records and writes it back with save, which only
 * inserts. Callers fill the list with setArr or with a where-clause query. A query first asks
 * DBAccSubDirection for a row count and throws UserException when the count is over a limit;
 * otherwise the fetched rows replace the list. directionCopy builds on these steps: it clears the
 * target keys in AccSubDirection and AccMainDirection, copies the main row, loads the source sub
 * rows into this list, re-keys them and saves them. The pool-less save, directionCopy and
 * saveWithCancel open their own pool on DDCCDATASOURCE and commit or roll back; the overloads
 * taking a DbPool leave the transaction to the caller.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccMainDirection;
import com.sylarix.account.dbsvr.DBAccSubDirection;
import com.sylarix.account.schema.AccSubDirectionSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * <p>Title: BLAccSubDirection </p>
 * <p>Description: 科目方向定义BL类 </p>
 */

public class BLAccSubDirection
{
    /**
     * Shared by every method here: query and directionCopy replace it, setArr and remove edit it,
     * and save inserts all of it. Entries are cast to AccSubDirectionSchema when read, so any
     * other object stored here fails in getArr or save with ClassCastException.
     */
    private Vector schemas = new Vector();

    /**
     * 初始化schemas
     */
    public void initArr() throws Exception
    {
        schemas = new Vector();
    }

    /**
     * 添加一条记录
     * @param iAccSubDirectionSchema AccSubDirectionSchema
     */
    public void setArr(AccSubDirectionSchema iAccSubDirectionSchema) throws
            Exception
    {
        try
        {
            schemas.add(iAccSubDirectionSchema);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * 重置某条记录
     * @param iAccSubDirectionSchema AccSubDirectionSchema
     */
    public void setArr(AccSubDirectionSchema iAccSubDirectionSchema,
                       int index) throws Exception
    {
        try
        {
            // Overwrites an existing slot only; an index equal to or beyond getSize() raises
            // ArrayIndexOutOfBoundsException instead of appending.
            schemas.setElementAt(iAccSubDirectionSchema, index);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * 得到某条记录
     * @param index int
     */
    public AccSubDirectionSchema getArr(int index) throws Exception
    {
        AccSubDirectionSchema accSubDirectionSchema = null;

        try
        {
            accSubDirectionSchema = (AccSubDirectionSchema) schemas.get(index);
            return accSubDirectionSchema;
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * 删除一条记录
     * @param index int
     */
    public void remove(int index) throws Exception
    {
        try
        {
            // Later records shift down by one, e.g. with three records remove(0) makes the former
            // index 1 the new index 0.
            schemas.remove(index);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * 获知有多少条记录
     */
    public int getSize() throws Exception
    {
        return schemas.size();
    }

    /**
     * just run query
     */
    public void query(String iWherePart) throws UserException, Exception
    {
        // The limit comes from the QUERY_LIMIT_COUNT property; surrounding spaces are trimmed, but
        // a non-numeric value makes Integer.parseInt throw before any database call.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    
    /**
     * just run query
     */
    public void query(String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccSubDirection dbAccSubDirection = new DBAccSubDirection();

        // A limit of zero or less turns the count check off. With a limit of 500, 500 matching
        // rows pass and 501 throw UserException(-98, -1003), leaving the current list untouched.
        if (iLimitCount > 0)
        {
          if (dbAccSubDirection.getCount(iWherePart) > iLimitCount)
          {
            UserException ex = new UserException(-98, -1003, "BLAccSubDirection.query");
            throw ex;
          }
        }  
        
        initArr();

        strSqlStatement = " SELECT * FROM AccSubDirection WHERE " + iWherePart;

        // The fetched vector becomes the list, so records added by setArr before the query are
        // dropped.
        schemas = dbAccSubDirection.findByConditions(strSqlStatement);
    }

    /**
     * just run query
     */
    public void query(DbPool dbpool, String iWherePart) throws UserException,
            Exception
    { 
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    
    /**
     * just run query
     */
    public void query(DbPool dbpool, String iWherePart,int iLimitCount) throws UserException,
            Exception
    {
        String strSqlStatement = "";
        DBAccSubDirection dbAccSubDirection = new DBAccSubDirection();

        if (iLimitCount > 0)
        { 
          if (dbAccSubDirection.getCount(iWherePart) > iLimitCount)
          {
            UserException ex = new UserException(-98, -1003, "BLAccSubDirection.query");
            throw ex;
          }
        }
        
        initArr();

        strSqlStatement = " SELECT * FROM AccSubDirection WHERE " + iWherePart;

        schemas = dbAccSubDirection.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * just run save
     */
    public void save(DbPool dbpool) throws Exception
    {
        DBAccSubDirection dbAccSubDirection = new DBAccSubDirection();
        int i = 0;

        // Each record is inserted in list order through one reused DBAccSubDirection and nothing
        // is committed here, so after a failing insert the earlier ones stay pending in the
        // caller's transaction.
        for (i = 0; i < schemas.size(); i++ )
        {
            dbAccSubDirection.setSchema( (AccSubDirectionSchema) schemas.get(i));
            dbAccSubDirection.insert(dbpool);
        }
    }

    /**
     * a local version of save
     */
    public void save() throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {
            // All inserts of this call commit together or are rolled back together, and the pool
            // is closed either way.
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        }
        catch (Exception e)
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
     * 复制方向科目配置
     * @param iAccBookTypeFrom, iAccBookCodeFrom, iCenterCodeFrom, iDirectionCodeFrom, 源关键字
     * @param iAccBookTypeTo, iAccBookCodeTo, iCenterCodeTo, iDirectionCodeTo, 目标关键字
     */
    public void directionCopy(String iAccBookTypeFrom,
                                   String iAccBookCodeFrom, String iCenterCodeFrom,
                                   String iDirectionCodeFrom,
                                   String iAccBookTypeTo, String iAccBookCodeTo,
                                   String iCenterCodeTo, String iDirectionCodeTo)
            throws Exception
    {
     	DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        dbpool.beginTransaction();

        try
        {
            directionCopy(dbpool,iAccBookTypeFrom,iAccBookCodeFrom,iCenterCodeFrom,iDirectionCodeFrom,
                          iAccBookTypeTo,iAccBookCodeTo,iCenterCodeTo,iDirectionCodeTo);
            dbpool.commitTransaction();
        }
        catch (Exception e)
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
     * 复制方向科目配置
     * @param iAccBookTypeFrom, iAccBookCodeFrom, iCenterCodeFrom, iDirectionCodeFrom, 源关键字
     * @param iAccBookTypeTo, iAccBookCodeTo, iCenterCodeTo, iDirectionCodeTo, 目标关键字
     */
    public void directionCopy(DbPool dbpool, String iAccBookTypeFrom,
                                   String iAccBookCodeFrom, String iCenterCodeFrom,
                                   String iDirectionCodeFrom,
                                   String iAccBookTypeTo, String iAccBookCodeTo,
                                   String iCenterCodeTo,
                              String iDirectionCodeTo) throws Exception
    {
        AccSubDirectionSchema accSubDirectionSchema = null;
        DBAccMainDirection dbAccMainDirection = new DBAccMainDirection();
        String strWherePart = "";

        // The target rows are deleted first so the inserts below do not meet rows already stored
        // under the target keys. When source and target keys are identical, these deletes remove
        // the very rows the copy then reads.
        try
        {
            // 删除接收科目向导
            String strSQL =
                "DELETE FROM AccSubDirection WHERE AccBookType='" +
                escapeQuote(iAccBookTypeTo) + "' AND AccBookCode='" + escapeQuote(iAccBookCodeTo) +
                "' AND CenterCode='" + escapeQuote(iCenterCodeTo) + "' AND DirectionCode='" +
                escapeQuote(iDirectionCodeTo) + "'";
            dbpool.delete(strSQL);

            // 删除接收主向导
            strSQL = "DELETE FROM AccMainDirection WHERE AccBookType='" +
                     escapeQuote(iAccBookTypeTo) + "' AND AccBookCode='" + escapeQuote(iAccBookCodeTo) +
                     "' AND CenterCode='" + escapeQuote(iCenterCodeTo) +
                     "' AND DirectionCode='" + escapeQuote(iDirectionCodeTo) + "'";
            dbpool.delete(strSQL);

            // 复制主向导
            dbAccMainDirection.getInfo(dbpool, iDirectionCodeFrom,
                                       iAccBookTypeFrom, iAccBookCodeFrom,
                                       iCenterCodeFrom);
            // getInfo takes direction code, book type, book code and center code in that order;
            // only these four key fields are switched to the target before the insert, and the
            // other fields keep the values getInfo read.
            dbAccMainDirection.setDirectionCode(iDirectionCodeTo);
            dbAccMainDirection.setAccBookType(iAccBookTypeTo);
            dbAccMainDirection.setAccBookCode(iAccBookCodeTo);
            dbAccMainDirection.setCenterCode(iCenterCodeTo);
            dbAccMainDirection.insert(dbpool);

            // 复制科目向导
            strWherePart = " AccBookType='" + escapeQuote(iAccBookTypeFrom) +
                           "' AND AccBookCode='" + escapeQuote(iAccBookCodeFrom) +
                           "' AND CenterCode='" + escapeQuote(iCenterCodeFrom) +
                           "' AND DirectionCode='" + escapeQuote(iDirectionCodeFrom) + "'";
            // Uses the default QUERY_LIMIT_COUNT limit, so a source with more sub rows than that
            // aborts the copy with UserException. The pool-less overload then rolls back the
            // deletes and the main insert.
            query(dbpool, strWherePart);

            // Each loaded record is re-keyed in place, so after the call the list holds these
            // re-keyed copies, which save then inserts.
            for (int i = 0; i < this.getSize(); i++ )
            {
                accSubDirectionSchema = new AccSubDirectionSchema();
                accSubDirectionSchema = getArr(i);
                accSubDirectionSchema.setAccBookType(iAccBookTypeTo);
                accSubDirectionSchema.setAccBookCode(iAccBookCodeTo);
                accSubDirectionSchema.setCenterCode(iCenterCodeTo);
                accSubDirectionSchema.setDirectionCode(iDirectionCodeTo);
                setArr(accSubDirectionSchema, i);
            }

            save(dbpool);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * 删除满足条件的科目向导后保存，并提交
     */
    public void saveWithCancel(String iWherePart) throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {
            dbpool.beginTransaction();

            // Deletes every row matching the caller's condition and inserts the current list in
            // the same transaction, so the list replaces those rows; with an empty list the call
            // only deletes.
            String strSQL = "DELETE FROM AccSubDirection WHERE " + iWherePart;
            dbpool.delete(strSQL);

            save(dbpool);
            dbpool.commitTransaction();
        }
        catch (Exception e)
        {
            dbpool.rollbackTransaction();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }

    private static String escapeQuote(String value)
    {
        // Doubles each single quote, so a'b becomes a''b and stays inside its SQL literal. Null is
        // returned as is, and string concatenation then writes the text null between the quotes.
        return value == null ? null : value.replaceAll("'", "''");
    }

    public static void main(String[] args)
    {

    }
}
