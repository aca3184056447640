/*
 * Holds AccBalanceTemp rows as AccBalanceTempSchema objects in one list that plain queries,
 * balance queries and sum queries refill, and that save inserts back. The balance queries select
 * summed debit, credit and balance columns, each with its own column set and its own DB reader,
 * and check the limit with getBalanceCount or getSumCount instead of getCount. dealBalance and
 * cancel change the table directly without touching the list: dealBalance zeroes the balance and
 * yearly totals of rows older than the latest YearMonth, and cancel deletes matching rows. Methods
 * without a pool open DDCCDATASOURCE, run one transaction, roll back on any exception and always
 * close.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBalanceTemp;
import com.sylarix.account.schema.AccBalanceTempSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * <p>Description: AccBalanceTemp表的业务逻辑处理</p>
 */
public class BLAccBalanceTemp {
    /**
     * Every query replaces this list with a fresh result; save inserts whatever it holds at that
     * moment.
     */
    private Vector schemas = new Vector(); //定义一个容器Schemas（可以看作一个数组）,用来装Schema
    // @Constructor

    public BLAccBalanceTemp() {
    }

    public void initArr() throws Exception {
        this.schemas = new Vector();
    }

    /**
     * 在schemas中增加一个记录
     * @param iAccBalanceTempSchema
     * @throws Exception
     */
    public void setArr(AccBalanceTempSchema iAccBalanceTempSchema) throws Exception {
        try {
            schemas.add(iAccBalanceTempSchema);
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
    public AccBalanceTempSchema getArr(int index) throws Exception {
        AccBalanceTempSchema iAccBalanceTempSchema = null;
        try {
            iAccBalanceTempSchema = (AccBalanceTempSchema) schemas.get(index);
            return iAccBalanceTempSchema;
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
        // Reads QUERY_LIMIT_COUNT on each call, so a changed setting applies to the next query.
        query(iWherePart ,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 查询数据库符合条件的所有数据
     * @param iWherePart String
     * @param iLimitCount int
     */
    public void query(String iWherePart ,int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccBalanceTemp dbAccBalanceTemp = new DBAccBalanceTemp();
        // If the limit is 500 and getCount reports 600, the query stops here and the previous rows
        // stay loaded.
        if (iLimitCount > 0 && dbAccBalanceTemp.getCount(iWherePart) > iLimitCount) {
            // 数据量过大
            throw new UserException( -98, -1003, "BLAccBalanceTemp.query");
        }
        initArr();
        strSqlStatement = " SELECT * FROM AccBalanceTemp WHERE " +
                          iWherePart;
        schemas = dbAccBalanceTemp.findByConditions(strSqlStatement);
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
        DBAccBalanceTemp dbAccBalanceTemp = new DBAccBalanceTemp();
        if (iLimitCount > 0 && dbAccBalanceTemp.getCount(iWherePart) > iLimitCount) {
            // 数据量过大
            throw new UserException( -98, -1003, "BLAccBalanceTemp.query");
        }
        initArr();
        strSqlStatement = " SELECT * FROM AccBalanceTemp WHERE " +
                          iWherePart;
        // The count check runs without the caller's pool, while this select runs through it.
        schemas = dbAccBalanceTemp.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * 保存操作
     * @throws Exception
     */
    public void save(DbPool dbpool) throws Exception {
        // Rows go in one at a time through a single reused DB object, inside whatever transaction
        // the caller holds.
        DBAccBalanceTemp dbAccBalanceTemp = new DBAccBalanceTemp();

        for (int i = 0; i < schemas.size(); i++) {
            dbAccBalanceTemp.setSchema((AccBalanceTempSchema) schemas.get(i));
            dbAccBalanceTemp.insert(dbpool);
        }
    }

    /**
     * 保存操作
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
            // Any failure while inserting rolls back the rows already written in this call, then
            // rethrows.
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 查询数据库符合条件的所有数据
     * @param iWherePart String
     */
    public void queryBalance(String iWherePart) throws UserException, Exception {
        // Uses the configured limit, checked against getBalanceCount rather than getCount.
        queryBalance(iWherePart ,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 查询数据库符合条件的所有数据
     * @param iWherePart String
     * @param iLimitCount int
     */
    public void queryBalance(String iWherePart ,int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccBalanceTemp dbAccBalanceTemp = new DBAccBalanceTemp();
        if (iLimitCount > 0 && dbAccBalanceTemp.getBalanceCount(iWherePart) > iLimitCount) {
            // 数据量过大
            throw new UserException( -98, -1003, "BLAccBalanceTemp.query");
        }
        initArr();
        // Selects plain ItemCode, DirectionIdx and YearMonth next to sum() columns, so by standard
        // SQL iWherePart must end with a GROUP BY on those three after its conditions.
        strSqlStatement = "SELECT ItemCode,DirectionIdx,YearMonth,"
                          + "sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest,"
                          + "sum(DebitDestQuarter) as DebitDestQuarter,sum(CreditDestQuarter) as CreditDestQuarter,"
                          + "sum(DebitDestYear) as DebitDestYear,sum(CreditDestYear) as CreditDestYear,"
                          + "sum(BalanceDest) as BalanceDest "
                          + "FROM AccBalanceTemp WHERE " + iWherePart;
        // findBalanceByConditions reads this grouped column list, not the full table row.
        schemas = dbAccBalanceTemp.findBalanceByConditions(strSqlStatement);
    }
    /**
     * Like queryBalance but groups by Flag instead of YearMonth, so totals cover every month
     * matched by iWherePart.
     */
    public void queryBalance1(String iWherePart ,int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccBalanceTemp dbAccBalanceTemp = new DBAccBalanceTemp();
        if (iLimitCount > 0 && dbAccBalanceTemp.getBalanceCount(iWherePart) > iLimitCount) {
            // 数据量过大
            throw new UserException( -98, -1003, "BLAccBalanceTemp.query");
        }
        initArr();
        // Flag, ItemCode and DirectionIdx are the plain columns here, so any GROUP BY in
        // iWherePart must cover them.
        strSqlStatement = "SELECT Flag,ItemCode,DirectionIdx,"
                              + "sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest,"
                              + "sum(DebitDestQuarter) as DebitDestQuarter,sum(CreditDestQuarter) as CreditDestQuarter,"
                              + "sum(DebitDestYear) as DebitDestYear,sum(CreditDestYear) as CreditDestYear,"
                              + "sum(BalanceDest) as BalanceDest "
                              + "FROM AccBalanceTemp WHERE " + iWherePart;
        schemas = dbAccBalanceTemp.findBalByConditions(strSqlStatement);
    }
    /**
     * Drops both Flag and YearMonth, giving one total per item code and direction.
     */
    public void queryBalance2(String iWherePart ,int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccBalanceTemp dbAccBalanceTemp = new DBAccBalanceTemp();
        if (iLimitCount > 0 && dbAccBalanceTemp.getBalanceCount(iWherePart) > iLimitCount) {
            // 数据量过大
            throw new UserException( -98, -1003, "BLAccBalanceTemp.query");
        }
        initArr();
        strSqlStatement = "SELECT ItemCode,DirectionIdx,"
                              + "sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest,"
                              + "sum(DebitDestQuarter) as DebitDestQuarter,sum(CreditDestQuarter) as CreditDestQuarter,"
                              + "sum(DebitDestYear) as DebitDestYear,sum(CreditDestYear) as CreditDestYear,"
                              + "sum(BalanceDest) as BalanceDest "
                              + "FROM AccBalanceTemp WHERE " + iWherePart;
        // findBalByConditions1 is the reader for this column list without Flag.
        schemas = dbAccBalanceTemp.findBalByConditions1(strSqlStatement);
    }
    /**
     * Returns only ItemCode with period debit, period credit and balance; the quarter and year
     * totals are not selected.
     */
    public void queryBalance3(String iWherePart ,int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccBalanceTemp dbAccBalanceTemp = new DBAccBalanceTemp();
        if (iLimitCount > 0 && dbAccBalanceTemp.getBalanceCount(iWherePart) > iLimitCount) {
            // 数据量过大
            throw new UserException( -98, -1003, "BLAccBalanceTemp.query");
        }
        initArr();
        // With only ItemCode left as a plain column, grouping on ItemCode gives one total row per
        // item code.
        strSqlStatement = "SELECT ItemCode,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest,"
                              + "sum(BalanceDest) as BalanceDest "
                              + "FROM AccBalanceTemp WHERE " + iWherePart;
        schemas = dbAccBalanceTemp.findBalByConditions2(strSqlStatement);
    }
    /**
     * 将早于最大年月的记录的余额及本年累计清零
     * @param iWherePart String
     */
    public void dealBalance(String iWherePart) throws UserException, Exception {
        // Opens its own pool and transaction, so the lookup and the update below commit or roll
        // back together.
        String strSQL = "";
        String yearMonth = "";
        DbPool dbpool = new DbPool();
        ResultSet resultSet;
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            dbpool.beginTransaction();
            // Finds the latest YearMonth among rows matched by iWherePart; the same condition
            // limits the update, so other rows are unaffected.
            strSQL = "SELECT MAX(YearMonth) FROM AccBalanceTemp WHERE "+iWherePart;
            resultSet = dbpool.query(strSQL);
            // With no result row, yearMonth keeps its initial value and the update below still
            // runs with it.
            if (resultSet.next()){
                yearMonth = resultSet.getString(1);
                resultSet.close();
            }
            // YearMonth is compared as quoted text, so rows before the latest month have
            // BalanceDest, DebitDestYear and CreditDestYear set to 0; their period DebitDest and
            // CreditDest stay.
            strSQL = "UPDATE AccBalanceTemp SET BalanceDest=0,DebitDestYear=0,CreditDestYear=0 WHERE YearMonth<'"+yearMonth+"' AND "+iWherePart;
            dbpool.update(strSQL);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            // UserException and other exceptions both roll back and rethrow the same object, so
            // callers see the original failure.
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }
    /**
     * 查询对应的所有科目的合计数据
     * @param iWherePart String
     * @param iLimitCount int
     */
    public void querySum(String iWherePart ,int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccBalanceTemp dbAccBalanceTemp = new DBAccBalanceTemp();
        // Counts with getSumCount, which belongs to this sum select rather than to the plain or
        // balance queries.
        if (iLimitCount > 0 && dbAccBalanceTemp.getSumCount(iWherePart) > iLimitCount) {
            // 数据量过大
            throw new UserException( -98, -1003, "BLAccBookTemp.query");
        }
        initArr();
        // Aliases the sums as Debit, Credit and Balance instead of the column names, for
        // findSumByConditions to read.
        strSqlStatement = " SELECT ItemCode,Flag,sum(DebitDest) as Debit,sum(CreditDest) as Credit,sum(BalanceDest) as Balance FROM AccBalanceTemp WHERE "+iWherePart;
        schemas = dbAccBalanceTemp.findSumByConditions(strSqlStatement);
    }

    /**
     * 查询数据库符合条件的所有数据
     * @param dbpool  DbPool
     * @param iWherePart String
     */
    public void queryBalance(DbPool dbpool ,String iWherePart) throws UserException, Exception {
        queryBalance(dbpool ,iWherePart ,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 查询数据库符合条件的所有数据
     * @param dbpool  DbPool
     * @param iWherePart String
     * @param iLimitCount int
     */
    public void queryBalance(DbPool dbpool ,String iWherePart ,int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccBalanceTemp dbAccBalanceTemp = new DBAccBalanceTemp();
        // As in the pooled query, the limit check does not use the caller's pool.
        if (iLimitCount > 0 && dbAccBalanceTemp.getBalanceCount(iWherePart) > iLimitCount) {
            // 数据量过大
            throw new UserException( -98, -1003, "BLAccBalanceTemp.query");
        }
        initArr();
        // Same columns as the non-pooled queryBalance but with YearMonth moved to the end, read by
        // the pooled findBalanceByConditions.
        strSqlStatement = " SELECT ItemCode,DirectionIdx,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest,"
                              + "sum(DebitDestQuarter) as DebitDestQuarter,sum(CreditDestQuarter) as CreditDestQuarter,"
                              + "sum(DebitDestYear) as DebitDestYear,sum(CreditDestYear) as CreditDestYear,"
                              + "sum(BalanceDest) as BalanceDest ,YearMonth "
                              + "FROM AccBalanceTemp WHERE " + iWherePart;

        schemas = dbAccBalanceTemp.findBalanceByConditions(dbpool, strSqlStatement);
    }

    /**
     * Deletes inside the caller's transaction and leaves the in-memory list untouched; iWherePart
     * decides which rows go.
     */
    public void cancel(DbPool dbpool ,String iWherePart) throws Exception {
        String strSqlStatement = "";
        strSqlStatement = " DELETE FROM AccBalanceTemp WHERE " +
                          iWherePart;
        dbpool.delete(strSqlStatement);
    }

    /**
     * Wraps the delete in its own transaction, so a failure removes no rows.
     */
    public void cancel(String iWherePart) throws Exception {
        DbPool dbpool = new DbPool();

        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();
            cancel(dbpool,iWherePart);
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
