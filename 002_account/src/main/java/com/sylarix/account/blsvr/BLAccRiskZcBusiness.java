/*
 * Keeps an in-memory list of AccRiskZcBusiness records and moves it to and from the database
 * through DBAccRiskZcBusiness. Each query first counts the matching rows and throws a
 * UserException when the count passes the limit; otherwise it replaces the list with the rows
 * found. The save methods insert every held record in list order, either on a caller's DbPool or
 * inside a transaction opened here on the DDCCDATASOURCE data source. The list is the only shared
 * state, so a successful query discards anything setArr added before it.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccRiskZcBusiness;
import com.sylarix.account.schema.AccRiskZcBusinessSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * AccRiskZcBusiness表的集合操作类
 */
public class BLAccRiskZcBusiness {
    // 日志
    private static final Log logger = LogFactory
            .getLog(BLAccRiskZcBusiness.class);

    // 保存该集合的结果集数组
    private Vector schemas = new Vector();

    public BLAccRiskZcBusiness() {
    }

    /**
     * 初始化该集合的内容
     */
    public void initArr() throws Exception {
        // Every query calls this before loading, so results never mix with records added earlier.
        schemas = new Vector();
    }

    /**
     * 往该集合增加单个数据
     * @param iAccRiskZcBusinessSchema AccRiskZcBusinessSchema 单个数据
     */
    public void setArr(AccRiskZcBusinessSchema iAccRiskZcBusinessSchema)
            throws Exception {
        try {
            schemas.add(iAccRiskZcBusinessSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 获取该集合中单个数据
     * @param index int
     * @return AccRiskZcBusinessSchema 返回该集合中单个数据
     */
    public AccRiskZcBusinessSchema getArr(int index) throws Exception {
        AccRiskZcBusinessSchema schema = null;
        try {
            // An index outside 0 to getSize()-1 makes Vector.get throw
            // ArrayIndexOutOfBoundsException, and that exception reaches the caller unchanged.
            schema = (AccRiskZcBusinessSchema) schemas.get(index);
        } catch (Exception e) {
            throw e;
        }

        return schema;
    }

    /**
     * 从该集合中删除某条数据
     * @param index int
     */
    public void remove(int index) throws Exception {
        try {
            // Later records shift down by one, so removing while stepping forward skips the record
            // that follows.
            schemas.remove(index);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 求该集合的大小
     * @return int
     */
    public int getSize() throws Exception {
        return schemas.size();
    }

    /**
     * 返回表中单个或多个数据
     * @param iWherePart String
     */
    public void query(String iWherePart) throws UserException, Exception {
        // The limit is read from the QUERY_LIMIT_COUNT property, then trimmed and parsed; a
        // non-integer value makes parseInt throw NumberFormatException before any database access.
        this.query(iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 返回表中单个或多个数据，同时校验返回值个数与iLimitCount的数字大小
     * @param iWherePart String
     * @param iLimitCount int
     */
    public void query(String iWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = "";
        DBAccRiskZcBusiness dbAccRiskZcBusiness = new DBAccRiskZcBusiness();
        // A limit of zero or less skips the count entirely. With a limit of 500 and 501 matching
        // rows, the UserException is thrown and the held list stays as it was, because initArr has
        // not run yet.
        if (iLimitCount > 0) {
            if (dbAccRiskZcBusiness.getCount(iWherePart) > iLimitCount) {
                // 查询记录超过iLimitCount行时，给使用者提示信息
                throw new UserException(-98, -1003,
                        "BLAccRiskZcBusiness.query");
            }
        }
        this.initArr();
        // iWherePart is appended as is after WHERE, so it must be a complete condition such as
        // "1=1", with no leading WHERE.
        strSqlStatement = " SELECT * FROM AccRiskZcBusiness WHERE " +
                iWherePart;
        this.schemas = dbAccRiskZcBusiness.findByConditions(strSqlStatement);
    }

    /**
     * 返回表中单个或多个数据
     * @param dbpool DbPool
     * @param iWherePart String
     */
    public void query(DbPool dbpool, String iWherePart) throws UserException,
            Exception {
        this.query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 返回表中单个或多个数据，同时校验返回值个数与iLimitCount的数字大小
     * @param dbpool DbPool
     * @param iWherePart String
     * @param iLimitCount int
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = "";
        DBAccRiskZcBusiness dbAccRiskZcBusiness = new DBAccRiskZcBusiness();
        if (iLimitCount > 0) {
            if (dbAccRiskZcBusiness.getCount(iWherePart) > iLimitCount) {
                // 查询记录超过iLimitCount行时，给使用者提示信息
                throw new UserException(-98, -1003,
                        "BLAccRiskZcBusiness.query");
            }
        }
        this.initArr();
        strSqlStatement = " SELECT * FROM AccRiskZcBusiness WHERE " +
                iWherePart;
        this.schemas = dbAccRiskZcBusiness.findByConditions(dbpool,
                strSqlStatement);
    }

    /**
     * 保存函数
     * @param dbpool DbPool
     */
    public void save(DbPool dbpool) throws Exception {
        DBAccRiskZcBusiness dbAccRiskZcBusiness = new
                DBAccRiskZcBusiness();
        int i = 0;
        // One DB object is reused: setSchema loads each record before its insert, so rows go in
        // list order and an empty list inserts nothing. No transaction is started here; the
        // caller's pool decides whether to commit or roll back.
        for (i = 0; i < this.schemas.size(); i++) {
            dbAccRiskZcBusiness.setSchema((AccRiskZcBusinessSchema)
                                          schemas.get(i));
            dbAccRiskZcBusiness.insert(dbpool);
        }
    }

    /**
     * 保存函数
     */
    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // All inserts share one transaction. If any insert throws, the rollback also undoes
            // the earlier ones and the exception is rethrown, and the pool is closed in every
            // case.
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

    /**
     * 批量保存数据到数据库中
     * @param iList List 待保存的数据列表
     */
    public void insertAll(List iList) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        DBAccRiskZcBusiness dbAccRiskZcBusiness = new
                DBAccRiskZcBusiness();
        try {
            dbAccRiskZcBusiness.insertAll(iList);
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }

    }

    public void saveAll(DbPool dbpool, List iList) throws Exception {
        DBAccRiskZcBusiness dbAccRiskZcBusiness = new
                DBAccRiskZcBusiness();
        // Runs the batch insert on the caller's pool and leaves the held list untouched.
        dbAccRiskZcBusiness.insertAll(dbpool, iList);
    }

    public static void main(String[] args) {

    }

}
