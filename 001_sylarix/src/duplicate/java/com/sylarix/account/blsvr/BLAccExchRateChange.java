/*
 * Holds a list of exchange-rate change records in memory, fills it from the AccExchRateChange
 * table using a condition the caller supplies, and writes the list back as row inserts. Callers
 * either build the list with setArr or replace it with a query, then call save. save() wraps the
 * inserts in its own transaction, while save(DbPool) leaves commit and rollback to the caller's
 * pool. The list field is the only state, and each query swaps it out whole.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccExchRateChange;
import com.sylarix.account.schema.AccExchRateChangeSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * <p>Description: 系统币值变动信息BL类</p>
 */
public class BLAccExchRateChange {

    /**
     * Raw, untyped list. Every read casts to AccExchRateChangeSchema, so only that type should be
     * stored here. A query replaces the whole Vector rather than appending to it.
     */
    private Vector schemas = new Vector();

    public BLAccExchRateChange() {
    }

    /**
     * 数组初始化
     * @throws Exception
     */
    public void initArr() throws Exception {
        // Drops any held records by swapping in a new empty Vector. Code still holding the old
        // Vector keeps its contents.
        schemas = new Vector();
    }
    /**
     * 添加AccExchRateChangeSchema到数组
     * @param  iAccExchRateChangeSchema
     * @throws Exception
     */
    public void setArr(AccExchRateChangeSchema iAccExchRateChangeSchema) throws
            Exception {
        try {
            schemas.add(iAccExchRateChangeSchema);
        } catch (Exception e) {
            throw e;
        }
    }
    /**
     * 取得指定位置的AccExchRateChangeSchema
     * @param index
     * @return AccExchRateChangeSchema
     * @throws Exception
     */
    public AccExchRateChangeSchema getArr(int index) throws Exception {
        AccExchRateChangeSchema accExchRateChangeSchema = null;
        try {
            accExchRateChangeSchema = (AccExchRateChangeSchema) schemas.get(index);
            return accExchRateChangeSchema;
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
        // Reads the row cap from the QUERY_LIMIT_COUNT setting, trimming spaces before parsing. A
        // non-numeric value makes parseInt throw before any database work.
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
        DBAccExchRateChange dbAccExchRateChange = new DBAccExchRateChange();

        // A cap of zero or less turns the count check off. With a cap of 500 and 501 matching
        // rows, the UserException is thrown and the list keeps its previous contents, because
        // initArr has not run yet.
        if (iLimitCount > 0) {
            if (dbAccExchRateChange.getCount(iWherePart) > iLimitCount) {
                throw new UserException(-98, -1003,
                                        "BLAccExchRateChange.query");

            }
        }

        initArr();

        // The condition text is appended after WHERE unchanged, so it must be a complete SQL
        // predicate; for example "1=1" selects every row.
        strSqlStatement = new StringBuffer(" SELECT * FROM AccExchRateChange WHERE ")
                .append(iWherePart).toString();
        schemas = dbAccExchRateChange.findByConditions(strSqlStatement);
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
        DBAccExchRateChange dbAccExchRateChange = new DBAccExchRateChange();

        if (iLimitCount > 0) {
            if (dbAccExchRateChange.getCount(iWherePart) > iLimitCount) {
                throw new UserException(-98, -1003,
                                        "BLAccExchRateChange.query");

            }
        }

        initArr();

        strSqlStatement = new StringBuffer(" SELECT * FROM AccExchRateChange WHERE ")
                .append(iWherePart).toString();
        schemas = dbAccExchRateChange.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * 保存方法
     * @param dbpool
     * @throws Exception
     */
    public void save(DbPool dbpool) throws Exception {
        // Inserts each held record in list order through one reused DB object. It neither begins
        // nor commits, so rows inserted before a failure are kept or undone by the caller's
        // rollback.
        int i = 0;
        DBAccExchRateChange dbAccExchRateChange = new DBAccExchRateChange();
        for (i = 0; i < schemas.size(); i++) {
            dbAccExchRateChange.setSchema((AccExchRateChangeSchema)schemas.get(i));
            dbAccExchRateChange.insert(dbpool);
        }
    }

    /**
     * 保存方法
     * @throws Exception
     */
    public void save() throws Exception {
        // Opens its own pool on the DDCCDATASOURCE source so that all inserts commit together. Any
        // exception rolls back every row from this call and is rethrown, and the finally block
        // closes the pool on both paths.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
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
