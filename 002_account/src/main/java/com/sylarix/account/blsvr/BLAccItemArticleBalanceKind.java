/*
 * Holds AccItemArticleBalanceKindSchema rows in memory, loads them from the
 * AccItemArticleBalanceKind table and writes them back through insertAll. query replaces the whole
 * list after a row-count check, with a cap that defaults to the QUERY_LIMIT_COUNT property.
 * setArr, getArr and remove edit the list by index. save(DbPool) and saveAll(DbPool) run inside a
 * transaction the caller already opened, while save() and saveAll() open a pool, begin, commit,
 * roll back on failure and close. save sends the whole list in one insertAll call, and saveAll
 * sends it in chunks of at most 1000 rows.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccItemArticleBalanceKind;
import com.sylarix.account.schema.AccItemArticleBalanceKindSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 *
 * <p>Title: 辅助核算余额</p>
 * <p>Description: 本类主要提供辅助核算余额基本描述</p>
 */
public class BLAccItemArticleBalanceKind {

    //保存账户余额变动集合
    private Vector schemas = new Vector();

    /**
     * 初始化变量
     * @throws Exception
     */
    public void initArr() throws Exception {
        // Drops earlier rows; query calls this only after its count check passes, so a rejected
        // query leaves the old list intact.
        schemas = new Vector();
    }

    /**
     * 给当前记录集添加一条记录
     * @param iAccItemArticleBalanceKindSchema
     * @throws Exception
     */
    public void setArr(AccItemArticleBalanceKindSchema
                       iAccItemArticleBalanceKindSchema) throws Exception {
        try
        {
            schemas.add(iAccItemArticleBalanceKindSchema);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * 根据index来获取BLAccItemArticleBalanceKind中的对象AccItemArticleBalanceKindSchema
     * @param index
     * @return
     * @throws Exception
     */
    public AccItemArticleBalanceKindSchema getArr(int index) throws Exception {
        AccItemArticleBalanceKindSchema oAccItemArticleBalanceKindSchema = null;
        try {
            oAccItemArticleBalanceKindSchema = (
                    AccItemArticleBalanceKindSchema)
                                               schemas.get(index);

        } catch (Exception e) {
            throw e;
        }
        return oAccItemArticleBalanceKindSchema;
    }

    /**
     * 移除BLAccItemArticleBalanceKind中的对象AccItemArticleBalanceKindSchema
     * @param index
     * @throws Exception
     */
    public void remove(int index)
                                throws Exception {
        try {
            schemas.remove(index);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 获取schemas的Size
     * @return
     * @throws Exception
     */
    public int getSize() throws Exception {
        return schemas.size();
    }

    /**
     * 判断DBAccItemArticleBalanceKind查询库是否返回结果超过限制
     * @param iWherePart
     * @throws UserException
     * @throws Exception
     */
    public void query(String iWherePart) throws UserException,
            Exception {
        query(iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 查询DBAccItemArticleBalanceKind查询库
     * @param iWherePart
     * @param iLimitCount
     * @throws UserException
     * @throws Exception
     */
    public void query(String iWherePart, int iLimitCount) throws UserException,
            Exception {
        String strSqlStatement = "";
        DBAccItemArticleBalanceKind dbAccItemArticleBalanceKind =
                                   new DBAccItemArticleBalanceKind();

        // The count runs only for a positive limit. For example, with limit 500 and a where part
        // matching 600 rows, UserException(-98, -1003) is thrown and nothing is fetched.
        if (iLimitCount > 0 &&
            dbAccItemArticleBalanceKind.getCount(iWherePart) >
            iLimitCount) {
            throw new UserException(-98,
                                    -1003,
                                    "BLAccItemArticleBalance.query");
        }

        this.initArr();
        strSqlStatement = " SELECT * FROM AccItemArticleBalanceKind WHERE " +
                          iWherePart;

        // The returned vector replaces the empty one initArr just made, so afterwards the list
        // holds exactly the matching rows.
        schemas = dbAccItemArticleBalanceKind.findByConditions(strSqlStatement);
    }

    /**
     * 判断dbpool对DBAccItemArticleBalance查询Balance库是否返回结果超过限制
     * @param dbpool
     * @param iWherePart
     * @throws UserException
     * @throws Exception
     */
    public void query(DbPool dbpool, String iWherePart) throws UserException,
            Exception {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }

    /**
     *  查询dbpool对DBAccItemArticleBalance查询库
     * @param dbpool
     * @param iWherePart
     * @param iLimitCount
     * @throws UserException
     * @throws Exception
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = "";
        DBAccItemArticleBalanceKind dbAccItemArticleBalanceKind =
                                new DBAccItemArticleBalanceKind();

        // Same guard as the form without a pool; the final fetch below goes through the supplied
        // dbpool.
        if (iLimitCount > 0 &&
            dbAccItemArticleBalanceKind.getCount(iWherePart) > iLimitCount) {
            throw new UserException(-98,
                                    -1003,
                                    "BLAccItemArticleBalance.query");
        }

        this.initArr();
        strSqlStatement = " SELECT * FROM AccItemArticleBalanceKind WHERE " +
                          iWherePart;

        schemas = dbAccItemArticleBalanceKind.findByConditions(dbpool,
                strSqlStatement);
    }

    //保存当前BLAccItemArticleBalance中所有schema，调用此方法前先执行起事务。
    public void save(DbPool dbpool) throws Exception {
        // All held rows go to the database in a single insertAll call on the caller's transaction.
        DBAccItemArticleBalanceKind dbAccItemArticleBalanceKind =
                                   new DBAccItemArticleBalanceKind();
        // insert() writes AccItemArticleBalance; the Kind rows go to AccItemArticleBalanceKind.
        dbAccItemArticleBalanceKind.insertAll(dbpool, schemas);

    }

    //保存当前BLAccItemArticleBalance中所有schema，本方法已开启/提交事务。
    public void save() throws Exception {

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            // Rollback before rethrowing undoes whatever insertAll wrote, and close in finally
            // runs on both paths.
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    //按每批1000条批量保存当前所有schema，调用此方法前先执行起事务。
    public void saveAll(DbPool dbpool) throws Exception {
        DBAccItemArticleBalanceKind dbAccItemArticleBalanceKind =
                                   new DBAccItemArticleBalanceKind();
        int i = 0;
        int j = 0;
        int iSize = 0;
        Vector vector = new Vector();

        // The size is read once, so the loop bound and the last-row test both use this value.
        iSize = schemas.size();

        for (i = 0; i < iSize; i++) {
            vector.add((AccItemArticleBalanceKindSchema) schemas.get(i));
            j++;

            // A batch is flushed at 1000 rows or at the last index. With 2500 rows, flushes happen
            // at i = 999 and 1999 with 1000 rows each, and at i = 2499 with the remaining 500. An
            // empty list runs no iteration and inserts nothing.
            if(j == 1000 || i == iSize-1)
            {
                // Resetting j and starting a new vector keeps each batch separate from the vector
                // already passed to insertAll.
                j = 0;
                dbAccItemArticleBalanceKind.insertAll(dbpool, vector);
                vector = null;
                vector = new Vector();
            }

        }

    }

    //批量保存当前所有schema，本方法已开启/提交事务。
    public void saveAll() throws Exception {

        // Every batch shares this one transaction, so a failure in a later batch also rolls back
        // the batches already inserted.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("ddccDataSource"));

        try {
            dbpool.beginTransaction();
            saveAll(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

}
