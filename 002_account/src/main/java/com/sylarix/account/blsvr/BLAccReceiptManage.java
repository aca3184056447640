/*
 * Holds an in-memory list of AccReceiptManageSchema records for the AccReceiptManage table, filled
 * by setArr or by query and written back by save. query builds a SELECT from a caller-supplied
 * WHERE fragment, can refuse results larger than a row limit, and replaces the list with the rows
 * DBAccReceiptManage returns. save inserts every held record in list order; the no-argument form
 * runs this in its own transaction, and the DbPool form leaves transaction control to the caller.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccReceiptManage;
import com.sylarix.account.schema.AccReceiptManageSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccReceiptManage {

    /**
     * 辅助Vector
     */
    private Vector schemas = new Vector();

    public BLAccReceiptManage() {
    }

    /**
     * 初始化辅助Vector
     * @throws Exception
     */
    public void initArr() throws Exception {
        this.schemas = new Vector();
    }

    /**
     * 添加一个AccReceiptManageSchema到Vector
     * @param iAccReceiptManageSchema AccReceiptManageSchema
     * @throws Exception
     */
    public void setArr(AccReceiptManageSchema iAccReceiptManageSchema) throws Exception {
        try {
            this.schemas.add(iAccReceiptManageSchema);
        }
        catch (Exception e) {
            throw e;
        }
    }

    /**
     * 通过下标(index)访问Vector，得到该下标(index)上的AccReceiptManageSchema
     * @param index int
     * @return AccReceiptManageSchema
     * @throws Exception
     */
    public AccReceiptManageSchema getArr(int index) throws Exception {
        AccReceiptManageSchema accReceiptManageSchema = null;
        try {
            // An index outside 0..size-1 makes Vector.get throw ArrayIndexOutOfBoundsException,
            // which the catch passes on unchanged.
            accReceiptManageSchema = (AccReceiptManageSchema) schemas.get
                                     (index);
        }
        catch (Exception e) {
            throw e;
        }
        return accReceiptManageSchema;
    }

    /**
     * 通过下标(index)访问Vector，删除该下标(index)上的AccReceiptManageSchema
     * @param index int
     * @throws Exception
     */
    public void remove(int index) throws Exception {
        try {
            schemas.remove(index);
        }
        catch (Exception e) {
            throw e;
        }
    }

    /**
     * 返回Vector的长度
     * @return int
     * @throws Exception
     */
    public int getSize() throws Exception {
        return schemas.size();
    }

    /**
     * 按照查询条件获得一组记录数，并将这组记录赋给schemas
     * @param iWherePart String
     * @throws UserException
     * @throws Exception
     */
    public void query(String iWherePart) throws UserException, Exception {
        // QUERY_LIMIT_COUNT is trimmed and parsed as an int, so a missing or non-numeric property
        // fails here before any database access.
        query(iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 按照查询条件和记录数限制得到一组记录数，并将这组记录赋给schemas
     * @param iWherePart String
     * @param iLimitCount int
     * @throws UserException
     * @throws Exception
     */
    public void query(String iWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = "";
        DBAccReceiptManage dbAccReceiptManage = new DBAccReceiptManage();
        // A limit of zero or less skips the count entirely. With a limit of 500, a count of 501
        // throws and exactly 500 proceeds; the throw comes before initArr, so the previously held
        // rows stay in place.
        if (iLimitCount > 0)
            if (dbAccReceiptManage.getCount(iWherePart) > iLimitCount)throw new UserException(
                    -98, -1003,
                    "BLAccReceiptManage.query");
        // Clearing first means that if findByConditions throws, the list is left empty rather than
        // holding rows from an earlier query.
        initArr();
        // iWherePart is appended verbatim after WHERE, so it must be a complete condition,
        // including the quoting of any literals.
        strSqlStatement = " SELECT * FROM AccReceiptManage WHERE " +
                          iWherePart;
        schemas = dbAccReceiptManage.findByConditions(strSqlStatement);
    }

    /**
     * 在指定的DbPool上按照查询条件获得一组记录数，并将这组记录赋给schemas
     * @param dbpool DbPool
     * @param iWherePart String
     * @throws UserException
     * @throws Exception
     */
    public void query(DbPool dbpool, String iWherePart) throws UserException,
            Exception {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 在指定的DbPool上按照查询条件和记录数限制得到一组记录数，并将这组记录赋给schemas
     * @param dbpool DbPool
     * @param iWherePart String
     * @param iLimitCount int
     * @throws UserException
     * @throws Exception
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = "";
        DBAccReceiptManage dbAccReceiptManage = new DBAccReceiptManage();
        if (iLimitCount > 0)
            if (dbAccReceiptManage.getCount(iWherePart) > iLimitCount)throw new UserException(
                    -98, -1003,
                    "BLAccReceiptManage.query");
        initArr();
        strSqlStatement = " SELECT * FROM AccReceiptManage WHERE " +
                          iWherePart;
        schemas = dbAccReceiptManage.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * 在指定的DbPool上保存Vector的内容
     * @param dbpool DbPool
     * @throws Exception
     */
    public void save(DbPool dbpool) throws Exception {
        DBAccReceiptManage dbAccReceiptManage = new DBAccReceiptManage();
        // One DB object is reused: setSchema loads each record before its insert, so rows go in in
        // list order, and an empty list inserts nothing. No transaction is begun or ended here.
        for (int i = 0; i < schemas.size(); i++) {
            dbAccReceiptManage.setSchema( (AccReceiptManageSchema) schemas.get(
                    i));
            dbAccReceiptManage.insert(dbpool);
        }
    }

    /**
     * 保存Vector的内容
     * @throws Exception
     */
    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        // The pool is opened outside the try, so a failed open is thrown without a rollback or
        // close.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            this.save(dbpool);
            // All inserts commit together. A failing insert rolls back the earlier ones from this
            // call and is rethrown, and the pool is closed either way.
            dbpool.commitTransaction();
        }
        catch (Exception ex) {
            dbpool.rollbackTransaction();
            throw ex;
        }
        finally {
            dbpool.close();
        }
    }

    public static void main(String[] args) {
    }
}
