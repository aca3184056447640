package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccDepreTrace;
import com.sylarix.account.schema.AccDepreTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * Holds a list of AccDepreTraceSchema rows, filled from the AccDepreTrace table by query or
 * through setArr, and written back by save.
 */
public class BLAccDepreTrace {
    private Vector schemas = new Vector();

    public void initArr()
            throws Exception {
        schemas = new Vector();
    }

    /**
     * 将要保存的 AccDepreTraceSchema 插入到Vector中
     * @param iAccDepreTraceSchema AccDepreTraceSchema
     * @throws Exception 设置数组时发生错误
     */
    public void setArr(AccDepreTraceSchema iAccDepreTraceSchema) throws
            Exception {
        try {
            schemas.add(iAccDepreTraceSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 从 Vector 中根据下标取出 AccDepreTraceSchema 返回
     * @param index int
     * @throws Exception 取数组元素时发生错误
     * @return AccDepreTraceSchema
     */
    public AccDepreTraceSchema getArr(int index)
            throws Exception {
        AccDepreTraceSchema accDepreTraceSchema = null;
        try {
            accDepreTraceSchema = (AccDepreTraceSchema) schemas.get(index);
            return accDepreTraceSchema;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 根据下标从vector中删除AccDepreTraceSchema对象
     * @param index int
     * @throws Exception 删除时发生错误
     */
    public void remove(int index) throws Exception {
        try {
            // Elements after index move down one position, so earlier indexes must be recomputed.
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
        // The configured QUERY_LIMIT_COUNT is trimmed so stray whitespace does not break parseInt.
        // A non-numeric value throws before the database is touched, and a value of 0 or less
        // skips the limit check.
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
        DBAccDepreTrace dbAccDepreTrace = new DBAccDepreTrace();
        //检查查询游标数是否超限
        if (iLimitCount > 0) { //如果游标数有限定
            // Only a count above the limit is refused. With a limit of 1000, exactly 1000 rows
            // load and 1001 throw -98/-1003. Because this precedes initArr, a refused query keeps
            // the current list.
            if (dbAccDepreTrace.getCount(iWherePart) > iLimitCount) {
                //游标结果条数超限
                throw new UserException( -98, -1003, "BLAccDepreTrace.query");
            }
        }
        //初始化Vector
        initArr();
        //拼SQL串
        strSqlStatement = " SELECT * FROM AccDepreTrace WHERE " + iWherePart;
        // Assigning the result replaces the whole list, so schemas queued by setArr are lost once
        // a query succeeds.
        schemas = dbAccDepreTrace.findByConditions(strSqlStatement);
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
        DBAccDepreTrace dbAccDepreTrace = new DBAccDepreTrace();
        //检查查询游标数是否超限
        if (iLimitCount > 0) { //如果游标数有限定
            if (dbAccDepreTrace.getCount(iWherePart) > iLimitCount) {
                //游标结果条数超限
                throw new UserException( -98, -1003, "BLAccDepreTrace.query");
            }
        }
        //初始化Vector
        initArr();
        //拼SQL串
        strSqlStatement = " SELECT * FROM AccDepreTrace WHERE " + iWherePart;
        schemas = dbAccDepreTrace.findByConditions(dbpool, strSqlStatement);

    }

    /**
     * 在事务中保存当前BLAccDepreTrace中的内容
     * @param dbpool DbPool
     * @throws Exception 保存过程中的错误
     */
    public void save(DbPool dbpool) throws Exception {
        DBAccDepreTrace dbAccDepreTrace = new DBAccDepreTrace();
        // Each row is inserted in list order through one reused DBAccDepreTrace. No commit happens
        // here, so the caller's transaction on dbpool decides the outcome.
        for (int i = 0; i < schemas.size(); i++) {
            //设置Schema
            dbAccDepreTrace.setSchema( (AccDepreTraceSchema) schemas.get(i));
            //保存当前的Schema
            dbAccDepreTrace.insert(dbpool);
        }
    }

    /**
     * 在事务中保存当前BLAccDepreTrace中的内容，保存失败时回滚事务
     * @throws Exception 打开连接或关闭连接时发生的错误
     */
    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        // Every insert from this call is rolled back together on any exception, which is then
        // rethrown. close in finally releases the connection on success and failure alike. An
        // empty list commits nothing.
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
