/*
 * Keeps AccMenuPurview records in a per-instance Vector that every method shares. query overwrites
 * it with the rows matching a caller's SQL condition, setArr adds records at the end, getArr and
 * remove address them by index, and save writes each one as an insert. Before fetching, a positive
 * limit is compared with the count of matching rows. Called without a pool, save opens one and
 * either commits all inserts together or rolls them back.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccMenuPurview;
import com.sylarix.account.schema.AccMenuPurviewSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * <p>Description:会计系统菜单权限设置业务逻辑类 </p>
 */

public class BLAccMenuPurview {
    /**
     * Swapped for a new Vector by initArr and by each query; save iterates over it in index order.
     */
    private Vector schemas = new Vector(); //存放会计系统菜单权限表记录的动态数组

    public BLAccMenuPurview() {
    }
    /**
     * initArr: 初始化动态数组
     * @throws Exception
     */
    public void initArr() throws Exception {
        schemas = new Vector();
    }
    /**
     * setArr: 从外部接受会计系统菜单权限表数据并记录在内部动态数组中
     * @param iAccMenuPurviewSchema AccMenuPurviewSchema
     * @throws Exception
     */
    public void setArr(AccMenuPurviewSchema iAccMenuPurviewSchema) throws Exception {
        try {
            schemas.add(iAccMenuPurviewSchema);
        } catch (Exception ex) {
            throw ex;
        }
    }
    /**
     * getArr: 从内部动态数组中取出会计系统菜单权限表数据并反馈至外部
     * @param index int
     * @throws Exception
     * @return AccMenuPurviewSchema
     */
    public AccMenuPurviewSchema getArr(int index) throws Exception {
        AccMenuPurviewSchema schema = null;
        try {
            // An out-of-range index throws ArrayIndexOutOfBoundsException from Vector.get, and the
            // catch passes it on unchanged.
            schema = (AccMenuPurviewSchema) schemas.get(index);
        } catch (Exception ex) {
            throw ex;
        }
        return schema;
    }
    /**
     * remove: 从内部动态数组中删除会计系统菜单权限表数据
     * @param index int
     * @throws Exception
     */
    public void remove(int index) throws Exception {
        try {
            // Records after the index move down one place, so any later indexes the caller holds
            // become stale.
            schemas.remove(index);
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * getSize: 得到动态数组的大小
     * @throws Exception
     * @return int
     */
    public int getSize() throws Exception {
        return schemas.size();
    }

    /**
     * query: 通过查询条件查询会计系统菜单权限表，结果存放在内部动态数组中
     * @param iWherePart String            SQL查询条件(述词)
     * @throws UserException
     * @throws Exception
     */
    public void query(String iWherePart) throws UserException, Exception {
        // Uses the QUERY_LIMIT_COUNT property as the cap, parsed on each call; a value that is not
        // an integer throws NumberFormatException.
        this.query(iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount) throws UserException,
            Exception {
        String strSqlStatement = "";
        DBAccMenuPurview dbAccMenuPurview = new DBAccMenuPurview();
        // Only a positive limit triggers the count. Example: with limit 100, 150 matching rows
        // throws, while 100 rows are fetched normally.
        if (iLimitCount > 0) {
            if (dbAccMenuPurview.getCount(iWherePart) > iLimitCount) {
                // Thrown before the buffer is reset, so its old contents survive a rejected query.
                throw new UserException( -98, -1003,
                                        "BLAccMenuPurview.query");
            }
        }
        this.initArr();
        // The predicate is pasted after WHERE as given, so the caller supplies a full SQL
        // condition with its values already quoted.
        strSqlStatement = new StringBuffer(
                " SELECT * FROM AccMenuPurview WHERE ").append(iWherePart).
                          toString();
        schemas = dbAccMenuPurview.findByConditions(strSqlStatement);
    }
    /**
     * query: 通过查询条件查询会计系统菜单权限表，结果存放在内部动态数组中
     * @param iWherePart String            SQL查询条件(述词)
     * @throws UserException
     * @throws Exception
     */
    public void query(DbPool dbpool, String iWherePart) throws UserException,
            Exception {
        this.query(dbpool, iWherePart,
                   Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").
                                    trim()));
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = "";
        DBAccMenuPurview dbAccMenuPurview = new DBAccMenuPurview();
        // The count uses only the condition, while the row fetch below goes through the caller's
        // pool; the pool is not opened or closed here.
        if (iLimitCount > 0) {
            if (dbAccMenuPurview.getCount(iWherePart) > iLimitCount) {
                throw new UserException( -98, -1003,
                                        "BLAccMenuPurview.query");
            }
        }
        this.initArr();
        strSqlStatement = new StringBuffer(
                " SELECT * FROM AccMenuPurview WHERE ").append(iWherePart).
                          toString();
        schemas = dbAccMenuPurview.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * save: 将内部缓存动态数组中的会计系统菜单权限表数据存入数据库
     * @throws Exception
     */
    public void save(DbPool dbpool) throws Exception {
        // A single DB object is refilled with setSchema before each insert. An exception stops the
        // loop at that record, and inserts already done stay with the pool's transaction.
        DBAccMenuPurview dbAccMenuPurview = new DBAccMenuPurview();
        int i = 0;
        try {
            for (i = 0; i < schemas.size(); i++) {
                dbAccMenuPurview.setSchema((AccMenuPurviewSchema)
                                               schemas.get(i));
                dbAccMenuPurview.insert(dbpool);

            }
        } catch (Exception ex) {
            throw ex;
        }
    }

    public void save() throws Exception {
        // Opens its own pool on DDCCDATASOURCE, wraps the batch in one transaction and closes the
        // pool in finally.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();
            this.save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    public static void main(String[] args) {
    }
}
