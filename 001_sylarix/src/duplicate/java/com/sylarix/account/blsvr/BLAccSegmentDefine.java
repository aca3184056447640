/*
 * Keeps a list of AccSegmentDefine records in memory and moves them between that list and the
 * database through DBAccSegmentDefine. The query methods first check the matching row count
 * against a limit, then replace the whole list with the rows found. save walks the list and
 * inserts each record, while saveWithCancel updates each one instead. The variants without a pool
 * open their own pool from the DDCCDATASOURCE property and run the pool variant inside one
 * transaction, so all records are written or none are. The list is shared state: setArr, remove
 * and query all change what a later save writes.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccSegmentDefine;
import com.sylarix.account.schema.AccSegmentDefineSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * <p>Description: BL层：表AccSegmentDefine-科目维对应关系定义</p>
 */
public class BLAccSegmentDefine {
    //表格对应的结构的集合
    private Vector schemas = new Vector();

    /**
     * 初始化 Vector
     * @throws Exception
     */
    public void initArr() throws Exception {
        // Drops every record held; a later save writes nothing until records are added or queried
        // again.
        schemas = new Vector();
    }

    /**
     * 在 Vector 末尾添加元素
     * @param iAccSegmentDefineSchema
     * @throws Exception
     */
    public void setArr(AccSegmentDefineSchema iAccSegmentDefineSchema) throws
    Exception {
        try {
            // Records are appended in call order, and save inserts them in that same order.
            schemas.add(iAccSegmentDefineSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 从 Vector 中获取指定下标的元素
     * @param index
     * @return AccSegmentDefineSchema
     * @throws Exception
     */
    public AccSegmentDefineSchema getArr(int index) throws Exception {
        AccSegmentDefineSchema accSegmentDefineSchema = null;
        try {
            // An index outside 0..getSize()-1 makes Vector.get throw
            // ArrayIndexOutOfBoundsException, which the catch passes out unchanged.
            accSegmentDefineSchema = (AccSegmentDefineSchema) schemas.get(index);
        } catch (Exception e) {
            throw e;
        }
        return accSegmentDefineSchema;
    }

    /**
     * 从 Vector 中删除指定元素
     * @param index
     * @throws Exception
     */
    public void remove(int index) throws Exception {
        try {
            // Later records shift down by one place, so a caller removing by ascending index
            // inside a loop skips the next record unless it adjusts the index.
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
        // The limit comes from the QUERY_LIMIT_COUNT property with surrounding spaces trimmed; a
        // non-numeric value makes parseInt throw NumberFormatException before any database call.
        query(iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = "";
        //做条件统计
        DBAccSegmentDefine dbAccSegmentDefine = new DBAccSegmentDefine();
        // A limit of zero or less turns the count check off. With a limit of 500, a count of 500
        // passes and 501 throws UserException, leaving the list as it was, because the throw comes
        // before initArr.
        if (iLimitCount > 0) {
            if (dbAccSegmentDefine.getCount(iWherePart) > iLimitCount) {
                //-98    －1003   查询记录超出范围，请输入查询条件进行查询
                throw new UserException( -98, -1003, "BLAccSegmentDefine.query");
            }
        }
        // Emptying the list before the fetch means a failure in findByConditions leaves no stale
        // records from an earlier query.
        initArr();
        //进行条件查询
        strSqlStatement = new StringBuffer(" SELECT * FROM AccSegmentDefine WHERE ").
                          append(iWherePart).toString();
        // iWherePart is placed after WHERE as given, so it must be a complete SQL condition
        // without the WHERE keyword.
        schemas = dbAccSegmentDefine.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException,
            Exception {
            // Uses the same limit lookup as the overload without a pool, but the fetch then runs
            // on the caller's pool.
            query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
                    "QUERY_LIMIT_COUNT").trim()));
        }

        public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws
                UserException, Exception {
            String strSqlStatement = "";
            //做条件统计
            DBAccSegmentDefine dbAccSegmentDefine = new DBAccSegmentDefine();
            if (iLimitCount > 0) {
                if (dbAccSegmentDefine.getCount(iWherePart) > iLimitCount) {
                    //-98    －1003   查询记录超出范围，请输入查询条件进行查询
                    throw new UserException( -98, -1003, "BLAccSegmentDefine.query");
                }
            }
            initArr();
            //进行条件查询
            strSqlStatement = new StringBuffer(" SELECT * FROM AccSegmentDefine WHERE ").
                              append(iWherePart).toString();
            // Runs on the caller's pool, so that pool's opening, transaction and closing stay with
            // the caller.
            schemas = dbAccSegmentDefine.findByConditions(dbpool,
                    strSqlStatement);
        }
    public void save( DbPool dbpool) throws Exception {
        DBAccSegmentDefine dbAccSegmentDefine = new DBAccSegmentDefine();
        int i =0;
        // One DB object is reused: setSchema loads each record before its insert. No transaction
        // is opened here, so the owner of the pool decides when the inserts commit.
        for (i = 0; i < schemas.size(); i++) {
            dbAccSegmentDefine.setSchema(( (AccSegmentDefineSchema)schemas.get(i)));
            dbAccSegmentDefine.insert(dbpool);
        }
    }
    public void save( ) throws Exception {
            DbPool dbpool = new com.sylarix.utility.database.DbPool();
            // open sits before the try, so if it throws there is no rollback or close to run.
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            try {
                dbpool.beginTransaction();
               save(dbpool);
                dbpool.commitTransaction();
            } catch (Exception e) {
                // A failure in any insert undoes all earlier inserts of this call before the
                // exception goes on to the caller.
                dbpool.rollbackTransaction();
                throw e;
            } finally {
                // Closing in finally releases the pool after both a commit and a failure.
                dbpool.close();
            }
        }
        //逐条更新已有记录
        public void saveWithCancel(DbPool dbpool) throws Exception {
        DBAccSegmentDefine dbAccSegmentDefine = new DBAccSegmentDefine();
           AccSegmentDefineSchema accSegmentDefineSchema = new AccSegmentDefineSchema();
           int i = 0;

           // Each record is written with update rather than insert, so this path changes rows
           // already stored instead of adding new ones.
           for (i = 0; i < schemas.size(); i++) {
               accSegmentDefineSchema = ( (AccSegmentDefineSchema)
                                         schemas.get(i));
               dbAccSegmentDefine.setSchema( ( (AccSegmentDefineSchema)
                                              schemas.get(i)));
               dbAccSegmentDefine.update(dbpool);

           }
       }
        public void saveWithCancel( ) throws Exception {
                DbPool dbpool = new com.sylarix.utility.database.DbPool();
                dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
                try {
                    dbpool.beginTransaction();
                   // Uses the same transaction shape as save(): all updates commit together or
                   // roll back together.
                   saveWithCancel(dbpool);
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
