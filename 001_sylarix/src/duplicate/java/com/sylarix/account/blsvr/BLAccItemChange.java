/*
 * Keeps an in-memory list of account item change records, which can be loaded from the
 * AccItemChange table by a SQL condition or built up one record at a time, and persists the list
 * as row inserts. A query replaces the list outright. The two save overloads differ only in who
 * owns the transaction: save() opens, commits or rolls back, and closes its own pool, while
 * save(DbPool) runs inside the caller's.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccItemChange;
import com.sylarix.account.schema.AccItemChangeSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * <p>Title: 帐务系统-科目专项变动信息</p>
 */
public class BLAccItemChange {
    /**
     * Untyped store shared by every method here. getArr and save cast each element to
     * AccItemChangeSchema, so storing another type fails at read time with a ClassCastException.
     */
    private Vector schemas = new Vector();

    public BLAccItemChange() {
    }

    /**
     * 初始化
     * @throws Exception
     */
    public void initArr() throws Exception {
        schemas = new Vector();
    }
    /**
     * 设置数组
     * @param  iAccItemChangeSchema
     * @throws Exception
     */
    public void setArr(AccItemChangeSchema iAccItemChangeSchema) throws
            Exception {
        try {
            schemas.add(iAccItemChangeSchema);
        } catch (Exception e) {
            throw e;
        }
    }
    /**
     * 取得指定位置的AccItemChangeSchema
     * @param index
     * @return AccItemChangeSchema
     * @throws Exception
     */
    public AccItemChangeSchema getArr(int index) throws Exception {
        AccItemChangeSchema accItemChangeSchema = null;
        try {
            // An index outside 0 to size-1 makes Vector.get throw ArrayIndexOutOfBoundsException;
            // the catch only rethrows it.
            accItemChangeSchema = (AccItemChangeSchema) schemas.get(index);
            return accItemChangeSchema;
        } catch (Exception e) {
            throw e;
        }
    }
    /**
     * 删除指定数组
     * @param index
     * @throws Exception
     */
    public void remove(int index) throws Exception {
        try {
            schemas.remove(index);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 求数组长度大小
     * @return int
     * @throws Exception
     */
    public int getSize() throws Exception {
        return schemas.size();
    }

    /**
     * 根据条件检索数据库表中记录
     * @param iWherePart
     * @throws UserException
     * @throws Exception
     */
    public void query(String iWherePart) throws UserException, Exception {
        query(iWherePart,
              Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 根据条件检索数据库表中记录
     * @param iWherePart
     * @param iLimitCount
     * @throws UserException
     * @throws Exception
     */
    public void query(String iWherePart, int iLimitCount) throws UserException,
            Exception {
        String strSqlStatement = "";
        DBAccItemChange dbAccItemChange = new DBAccItemChange();

        // Counts matching rows first and refuses the query when the count is above the cap;
        // passing 0 skips the check. The throw happens before initArr, so a rejected query leaves
        // the current list intact.
        if (iLimitCount > 0) {
            if (dbAccItemChange.getCount(iWherePart) > iLimitCount) {
                throw new UserException(-98, -1003,
                                        "BLAccItemChange.query");

            }
        }

        initArr();

        // The caller's condition follows WHERE verbatim; for example "ItemCode='1001'" yields
        // SELECT * FROM AccItemChange WHERE ItemCode='1001'.
        strSqlStatement = new StringBuffer(" SELECT * FROM AccItemChange WHERE ")
                .append(iWherePart).toString();
        schemas = dbAccItemChange.findByConditions(strSqlStatement);
    }

    /**
     * 根据条件检索数据库表中记录
     * @param dbpool
     * @param iWherePart
     * @throws UserException
     * @throws Exception
     */
    public void query(DbPool dbpool, String iWherePart) throws UserException,
            Exception {
        // Uses the same cap lookup as the overload without a pool, then delegates so the fetch
        // itself runs through the given pool.
        query(dbpool, iWherePart,
              Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 根据条件检索数据库表中记录
     * @param dbpool
     * @param iWherePart
     * @param iLimitCount
     * @throws UserException
     * @throws Exception
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws
            UserException,
            Exception {
        String strSqlStatement = "";
        DBAccItemChange dbAccItemChange = new DBAccItemChange();

        if (iLimitCount > 0) {
            if (dbAccItemChange.getCount(iWherePart) > iLimitCount) {
                throw new UserException(-98, -1003,
                                        "BLAccItemChange.query");

            }
        }

        initArr();

        strSqlStatement = new StringBuffer(" SELECT * FROM AccItemChange WHERE ")
                .append(iWherePart).toString();
        schemas = dbAccItemChange.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * 保存方法
     * @param dbpool
     * @throws Exception
     */
    public void save(DbPool dbpool) throws Exception {
        int i = 0;
        DBAccItemChange dbAccItemChange = new DBAccItemChange();
        // One DB object is refilled for each element and inserted into the caller's pool, in list
        // order. An empty list inserts nothing, and no transaction call is made here.
        for (i = 0; i < schemas.size(); i++) {
            dbAccItemChange.setSchema((AccItemChangeSchema)schemas.get(i));
            dbAccItemChange.insert(dbpool);
        }
    }

    /**
     * 保存方法
     * @throws Exception
     */
    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            // The rollback covers every row inserted by save(dbpool) in this call before the
            // exception is rethrown. The finally block closes the pool whether commit or rollback
            // ran.
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }
    /**
     * 主函数
     * @param args
     */
    public static void main(String[] args) {

    }
}
