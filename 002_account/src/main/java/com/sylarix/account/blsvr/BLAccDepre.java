package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccDepre;
import com.sylarix.account.schema.AccDepreSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * Holds a list of AccDepreSchema rows, either loaded from the AccDepre table by query or queued
 * through setArr for insertion by save.
 */
public class BLAccDepre {
    private Vector schemas = new Vector();

    public void initArr()
            throws Exception {
        schemas = new Vector();
    }

    /**
     * 将要保存的 AccDepreSchema 插入到Vector中
     * @param iAccDepreSchema AccDepreSchema
     * @throws Exception 设置数组时发生错误
     */
    public void setArr(AccDepreSchema iAccDepreSchema) throws
            Exception {
        try {
            schemas.add(iAccDepreSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 从 Vector 中根据下标取出 AccDepreSchema 返回
     * @param index int
     * @throws Exception 取数组元素时发生错误
     * @return AccDepreSchema
     */
    public AccDepreSchema getArr(int index)
            throws Exception {
        AccDepreSchema accDepreSchema = null;
        try {
            accDepreSchema = (AccDepreSchema) schemas.get(index);
            return accDepreSchema;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 根据下标从vector中删除AccDepreSchema对象
     * @param index int
     * @throws Exception 删除时发生错误
     */
    public void remove(int index) throws Exception {
        try {
            // Later elements shift down by one, so indexes read before a removal no longer point
            // at the same rows.
            schemas.remove(index);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 得到数组的大小
     * @return int
     * @throws Exception 计算数组大小时发生错误
     */
    public int getSize() throws Exception {
        return schemas.size();
    }

    /**
     * 根据传入的条件字符串得到一个游标
     * 游标的最大条数为配置项 QUERY_LIMIT_COUNT，如果查询结果条数超过该值则
     * 放弃此次查询并抛出错误对象。
     * @param iWherePart  String : 查询的条件放在此参数中
     * @throws Exception 初始化数据库操作类,设置Schema类时发生错误
     * @throws UserException 如果游标数超限
     */
    public void query(String iWherePart)
            throws UserException, Exception {
        // QUERY_LIMIT_COUNT is trimmed because parseInt rejects surrounding whitespace. A
        // non-numeric value fails here before any database access, and a value of 0 or less turns
        // the row limit off.
        query(iWherePart,
              Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").
                               trim()));
    }

    /**
     * 根据传入的条件字符串得到一个游标
     * 如果游标条数超过指定的数目，则放弃此次操作并抛出一个错误对象
     * @param iWherePart  String : 查询的条件
     * @param iLimitCount int : 设置游标的最大的Row数
     * @throws Exception 初始化数据库操作类,设置Schema类时发生错误
     * @throws UserException 超出游标最大条数的错误
     */
    public void query(String iWherePart, int iLimitCount)
            throws UserException, Exception {
        String strSqlStatement = "";
        //定义数据库操作类实例
        DBAccDepre dbAccDepre = new DBAccDepre();
        //检查查询游标数是否超限
        if (iLimitCount > 0) { //如果游标数有限定
            // The check is strictly greater-than. With a limit of 500, a count of exactly 500
            // still loads and 501 throws -98/-1003. It runs before initArr, so a rejected query
            // leaves the rows already held untouched.
            if (dbAccDepre.getCount(iWherePart) > iLimitCount) {
                //游标结果条数超限
                throw new UserException( -98, -1003, "BLAccDepre.query");
            }
        }
        //初始化Vector
        initArr();
        //拼SQL串
        strSqlStatement = " SELECT * FROM AccDepre WHERE " + iWherePart;
        // The returned Vector replaces the held list outright, so rows added through setArr before
        // the query are dropped.
        schemas = dbAccDepre.findByConditions(strSqlStatement);
    }

    /**
     * 根据传入的条件字符串从连接池对象中得到一个游标
     * 游标的最大条数为配置项 QUERY_LIMIT_COUNT，如果查询结果条数超过该值则
     * 放弃此次查询并抛出错误对象。
     * @param dbpool DbPool : 需要操作的连接池对象
     * @param iWherePart  String : 查询的条件
     * @throws Exception 初始化数据库操作类,设置Schema类时发生错误
     * @throws UserException 超出游标最大条数的错误
     */
    public void query(DbPool dbpool, String iWherePart) throws UserException,
            Exception {
        query(dbpool, iWherePart,
              Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 根据传入的条件字符串从连接池对象中得到一个游标
     * 如果游标条数超过指定的数目，则放弃此次操作并抛出一个错误对象
     * @param dbpool DbPool: 需要操作的连接池对象
     * @param iWherePart String :查询的条件
     * @param iLimitCount int : 设置游标的最大Row数
     * @throws Exception  初始化数据库操作类,设置Schema类时发生错误
     * @throws UserException 超出游标最大条数的错误
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = "";
        //定义数据库操作类实例
        DBAccDepre dbAccDepre = new DBAccDepre();
        //检查查询游标数是否超限
        if (iLimitCount > 0) { //如果游标数有限定
            if (dbAccDepre.getCount(iWherePart) > iLimitCount) {
                //游标结果条数超限
                throw new UserException( -98, -1003, "BLAccDepre.query");
            }
        }
        //初始化Vector
        initArr();
        //拼SQL串
        strSqlStatement = " SELECT * FROM AccDepre WHERE " + iWherePart;
        schemas = dbAccDepre.findByConditions(dbpool, strSqlStatement);

    }

    /**
     * 在事务中保存当前BLAccDepre中的内容
     * @param dbpool DbPool
     * @throws Exception 保存过程中的错误
     */
    public void save(DbPool dbpool) throws Exception {
        DBAccDepre dbAccDepre = new DBAccDepre();
        // Rows are inserted in list order through one reused DBAccDepre. This method neither
        // begins nor commits, so the caller's transaction on dbpool decides whether the inserts
        // persist.
        for (int i = 0; i < schemas.size(); i++) {
            //设置Schema
            dbAccDepre.setSchema( (AccDepreSchema) schemas.get(i));
            //保存当前的Schema
            dbAccDepre.insert(dbpool);
        }
    }

    /**
     * 在事务中保存当前BLAccDepre中的内容，保存失败时回滚事务
     * @throws Exception 打开连接或关闭连接时发生的错误
     */
    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        // Any failure is rolled back and rethrown, and close runs in finally on both paths. An
        // empty list still opens, begins and commits.
        try {
            //启动事务
            dbpool.beginTransaction();
            save(dbpool);
            //提交事务
            dbpool.commitTransaction();
        } catch (Exception ex) {
            //事务回滚
            dbpool.rollbackTransaction();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    public static void main(String[] args) {
    }
}
