/*
 * Buffers AccAssetNo rows as AccAssetNoSchema objects in a list that setArr, getArr, remove and
 * getSize edit directly and that query refills from the database. A query compares getCount for
 * the WHERE text with a limit, taken from QUERY_LIMIT_COUNT unless given, before it clears the
 * list and loads the matching rows. save writes each buffered row with insert, either inside the
 * caller's pool or in a transaction it opens, commits or rolls back, and closes itself.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccAssetNo;
import com.sylarix.account.schema.AccAssetNoSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * <p>Description: AccAssetNo表的业务逻辑处理</p>
 */
public class BLAccAssetNo {
    /**
     * Replaced, not cleared, by initArr and by each query, so a list obtained earlier from this
     * object is not affected.
     */
    private Vector schemas = new Vector(); //定义一个容器Schemas（可以看作一个数组）,用来装Schema
    // @Constructor

    public BLAccAssetNo() {
    }

    /**
     * Called by query only after the limit check passes, so a failed check leaves the current rows
     * in place.
     */
    public void initArr() throws Exception {
        this.schemas = new Vector();
    }

    /**
     * 在schemas中增加一个记录
     * @param iAccAssetNoSchema
     * @throws Exception
     */
    public void setArr(AccAssetNoSchema iAccAssetNoSchema) throws Exception {
        try {
            schemas.add(iAccAssetNoSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 获取schemas中的一个记录
     * @param index
     * @return
     * @throws Exception
     */
    public AccAssetNoSchema getArr(int index) throws Exception {
        AccAssetNoSchema iAccAssetNoSchema = null;
        try {
            // The cast assumes only AccAssetNoSchema objects were stored, which holds for rows
            // added through setArr.
            iAccAssetNoSchema = (AccAssetNoSchema) schemas.get(index);
            return iAccAssetNoSchema;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 移除schemas中的一个记录
     * @param index
     * @throws Exception
     */
    public void remove(int index) throws Exception {
        try {
            // Index rules match Vector.remove: out-of-range indexes throw, and the size drops by
            // one on success.
            schemas.remove(index);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 获取schemas的记录条数
     * @return
     * @throws Exception
     */
    public int getSize() throws Exception {
        return schemas.size();
    }

    /**
     * 查询数据库符合条件的所有数据
     * @param iWherePart String
     */
    public void query(String iWherePart) throws UserException, Exception {
        // Uses the configured limit; calling the two-argument form with 0 loads every match
        // without counting.
        query(iWherePart ,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 查询数据库符合条件的所有数据
     * @param iWherePart String
     * @param iLimitCount int
     */
    public void query(String iWherePart ,int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccAssetNo dbAccAssetNo = new DBAccAssetNo();
        // The count runs before the select, so a too-large result costs one count query and no row
        // loading.
        if (iLimitCount > 0 && dbAccAssetNo.getCount(iWherePart) > iLimitCount) {
            // 数据量过大
            throw new UserException( -98, -1003, "BLAccAssetNo.query");
        }
        initArr();
        // The leading space and the WHERE keyword are fixed; iWherePart supplies everything after
        // them.
        strSqlStatement = " SELECT * FROM AccAssetNo WHERE " +
                          iWherePart;
        schemas = dbAccAssetNo.findByConditions(strSqlStatement);
    }

    /**
     * 查询数据库符合条件的所有数据
     * @param dbpool  DbPool
     * @param iWherePart String
     */
    public void query(DbPool dbpool ,String iWherePart) throws UserException, Exception {
        query(dbpool ,iWherePart ,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 查询数据库符合条件的所有数据
     * @param dbpool  DbPool
     * @param iWherePart String
     * @param iLimitCount int
     */
    public void query(DbPool dbpool ,String iWherePart ,int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccAssetNo dbAccAssetNo = new DBAccAssetNo();
        if (iLimitCount > 0 && dbAccAssetNo.getCount(iWherePart) > iLimitCount) {
            // 数据量过大
            throw new UserException( -98, -1003, "BLAccAssetNo.query");
        }
        initArr();
        strSqlStatement = " SELECT * FROM AccAssetNo WHERE " +
                          iWherePart;
        // The rows are read through the caller's pool, so they see that pool's uncommitted
        // changes.
        schemas = dbAccAssetNo.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * 保存操作
     * @throws Exception
     */
    public void save(DbPool dbpool) throws Exception {
        DBAccAssetNo dbAccAssetNo = new DBAccAssetNo();

        // Rows are inserted in index order; a failure stops the loop, leaving later rows
        // uninserted.
        for (int i = 0; i < schemas.size(); i++) {
            dbAccAssetNo.setSchema((AccAssetNoSchema) schemas.get(i));
            dbAccAssetNo.insert(dbpool);
        }
    }

    /**
     * 保存操作
     * @throws Exception
     */
    public void save() throws Exception {
        DbPool dbpool = new DbPool();

        // DDCCDATASOURCE names the data source this self-contained save writes to.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            // Rolls back everything from this save before rethrowing, so the call inserts either
            // all rows or none.
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    public static void main(String[] args) {
    }
}
