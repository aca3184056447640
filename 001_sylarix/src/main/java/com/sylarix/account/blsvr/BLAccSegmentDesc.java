/*
 * Keeps a list of AccSegmentDesc records and moves them to and from the database through
 * DBAccSegmentDesc. query checks the matching row count against a limit, then replaces the list
 * with the rows fetched. save inserts every listed record in order. The save without arguments
 * opens a pool from DDCCDATASOURCE, runs the pool version inside one transaction and rolls it back
 * on any failure, so the inserts land all together or not at all.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccSegmentDesc;
import com.sylarix.account.schema.AccSegmentDescSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * <p>Description: BL层：表AccSegmentDesc-科目承保分段不同级别的描述</p>
 */
public class BLAccSegmentDesc {
    //表格对应的结构的集合
    private Vector schemas = new Vector();

    /**
     * 初始化 Vector
     * @throws Exception
     */
    public void initArr() throws Exception {
        // Drops the held records; a following save inserts nothing unless records are added again.
        schemas = new Vector();
    }

    /**
     * 在 Vector 末尾添加元素
     * @param iAccSegmentDescSchema
     * @throws Exception
     */
    public void setArr(AccSegmentDescSchema iAccSegmentDescSchema) throws
            Exception {
        try {
            schemas.add(iAccSegmentDescSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 从 Vector 中获取指定下标的元素
     * @param index
     * @return AccSegmentDescSchema
     * @throws Exception
     */
    public AccSegmentDescSchema getArr(int index) throws Exception {
        AccSegmentDescSchema accSegmentDescSchema = null;
        try {
            // An index outside 0..getSize()-1 makes Vector.get throw
            // ArrayIndexOutOfBoundsException, which is rethrown as it is.
            accSegmentDescSchema = (AccSegmentDescSchema) schemas.get(index);
        } catch (Exception e) {
            throw e;
        }
        return accSegmentDescSchema;
    }

    /**
     * 从 Vector 中删除指定元素
     * @param index
     * @throws Exception
     */
    public void remove(int index) throws Exception {
        try {
            // Later records move down one place, which shifts the indexes getArr uses.
            schemas.remove(index);
        } catch (Exception e) {
            throw e;
        }
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    /**
     * 根据查询条件，放回查询数组
     * @param iWherePart
     * @throws UserException
     * @throws Exception
     */
    public void query(String iWherePart) throws UserException, Exception {
        // QUERY_LIMIT_COUNT is trimmed and parsed, so a non-numeric value throws
        // NumberFormatException before any query runs.
        query(iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = "";
        //做条件统计
        DBAccSegmentDesc dbAccSegmentDesc = new DBAccSegmentDesc();
        // Only a positive limit turns on the count check. With a limit of 200, 200 matching rows
        // pass and 201 raise UserException while the list stays as it was.
        if (iLimitCount > 0) {
            if (dbAccSegmentDesc.getCount(iWherePart) > iLimitCount) {
                //-98    －1003   查询记录超出范围，请输入查询条件进行查询
                throw new UserException( -98, -1003, "BLAccSegmentDesc.query");
            }
        }
        // Clearing first means that if the fetch fails, the list is empty rather than holding the
        // previous result.
        initArr();
        //进行条件查询
        strSqlStatement = new StringBuffer(" SELECT * FROM AccSegmentDesc WHERE ").
                          append(iWherePart).toString();
        // The where part follows WHERE as given, so it must be a full SQL condition without that
        // keyword.
        schemas = dbAccSegmentDesc.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException,
            Exception {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = "";
        //做条件统计
        DBAccSegmentDesc dbAccSegmentDesc = new DBAccSegmentDesc();
        if (iLimitCount > 0) {
            if (dbAccSegmentDesc.getCount(iWherePart) > iLimitCount) {
                //-98    －1003   查询记录超出范围，请输入查询条件进行查询
                throw new UserException( -98, -1003, "BLAccSegmentDesc.query");
            }
        }
        initArr();
        //进行条件查询
        strSqlStatement = new StringBuffer(" SELECT * FROM AccSegmentDesc WHERE ").
                          append(iWherePart).toString();
        // Uses the caller's pool, whose transaction and closing stay with the caller.
        schemas = dbAccSegmentDesc.findByConditions(dbpool,
                strSqlStatement);
    }

    public void save(DbPool dbpool) throws Exception {
        DBAccSegmentDesc dbAccSegmentDesc = new DBAccSegmentDesc();
        int i = 0;
        // The single DB object is refilled by setSchema before each insert. There is no
        // transaction here, so the commit is left to whoever owns the pool.
        for (i = 0; i < schemas.size(); i++) {
            dbAccSegmentDesc.setSchema( ( (AccSegmentDescSchema) schemas.get(i)));
            dbAccSegmentDesc.insert(dbpool);
        }
    }

    public void save() throws Exception {
        DbPool dbpool = new com.sylarix.utility.database.DbPool();
        // The pool is opened before the try, so a failed open skips both rollback and close.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            // Undoes every insert made in this call, then passes the exception on.
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            // Runs after both commit and rollback, so the pool is always released once it was
            // opened.
            dbpool.close();
        }
    }


    public static void main(String[] args) {

    }
}
