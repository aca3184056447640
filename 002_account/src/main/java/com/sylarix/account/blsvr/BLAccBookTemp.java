/*
 * Works on the AccBookTemp table, whose rows carry debit, credit and balance figures in a source
 * and a destination currency per item and YearMonth. The list of AccBookTempSchema records is
 * filled in two ways. Plain, summed and balance queries replace it after an optional
 * QUERY_LIMIT_COUNT check, while querySumBal and queryCurrBalance clear it and append rows read
 * straight from a ResultSet. save inserts the list, cancel deletes matching rows, and cleanBalance
 * zeroes balances of every month before the latest one. Pool-less overloads open and close their
 * own DbPool on DDCCDATASOURCE and add a transaction around writes.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBookTemp;
import com.sylarix.account.schema.AccBookTempSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

public class BLAccBookTemp {
    /**
     * Shared working list. Query-style methods swap in a new Vector, while the ResultSet readers
     * clear it and append entry by entry.
     */
    private Vector schemas = new Vector();

    public BLAccBookTemp() {
    }

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public void setArr(AccBookTempSchema iAccBookTempSchema) throws
            Exception {
        try {
            schemas.add(iAccBookTempSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    public AccBookTempSchema getArr(int index) throws Exception {
        AccBookTempSchema accBookTempSchema = null;
        try {
            accBookTempSchema = (AccBookTempSchema) schemas.get(index);
        } catch (Exception e) {
            throw e;
        }
        return accBookTempSchema;
    }

    public void remove(int index) throws Exception {
        try {
            schemas.remove(index);
        } catch (Exception e) {
            throw e;
        }
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public void query(String iWherePart) throws UserException, Exception {
        query(iWherePart,
                Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * A limit above zero throws UserException -98/-1003 when getCount exceeds it, leaving the list
     * unchanged; zero or less loads all matches.
     */
    public void query(String iWherePart, int iLimitCount) throws UserException,
            Exception {

        String strSqlStatement = "";
        DBAccBookTemp dbAccBookTemp = new DBAccBookTemp();

        if (iLimitCount > 0) {
            if (dbAccBookTemp.getCount(iWherePart) > iLimitCount) {
                throw new UserException( -98, -1003, "BLAccBookTemp.query");
            }
        }

        initArr();
        strSqlStatement = " SELECT * FROM AccBookTemp WHERE " + iWherePart;
        this.schemas = dbAccBookTemp.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
        query(dbpool, iWherePart,
                Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException,
            Exception {

        String strSqlStatement = "";
        DBAccBookTemp dbAccBookTemp = new DBAccBookTemp();

        if (iLimitCount > 0) {
            if (dbAccBookTemp.getCount(iWherePart) > iLimitCount) {
                throw new UserException( -98, -1003, "BLAccBookTemp.query");
            }
        }

        initArr();
        strSqlStatement = " SELECT * FROM AccBookTemp WHERE " + iWherePart;
        this.schemas = dbAccBookTemp.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * Inserts in list order on the caller's pool, with no transaction handling of its own.
     */
    public void save(DbPool dbpool) throws Exception {
        DBAccBookTemp dbAccBookTemp = new DBAccBookTemp();
        int i = 0;
        for (i = 0; i < this.schemas.size(); i++) {
            dbAccBookTemp.setSchema( (AccBookTempSchema) schemas.get(i));
            dbAccBookTemp.insert(dbpool);
        }
    }

    /**
     * Commits all inserts at once, or rolls back and rethrows; the pool closes in every case.
     */
    public void save() throws Exception {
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
     * Deletes every row matching iWherePart on the caller's pool and leaves commit or rollback to
     * the caller.
     */
    public void cancel(DbPool dbpool, String iWherePart) throws Exception {

        String strSqlStatement = "";
        strSqlStatement = " DELETE FROM AccBookTemp WHERE " + iWherePart;
        dbpool.delete(strSqlStatement);

    }

    /**
     * Wraps the delete in its own transaction, rolls back and rethrows on failure, and always
     * closes the pool.
     */
    public void cancel(String iWherePart) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            cancel(dbpool, iWherePart);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * The open call sits inside the try, so a failed open still reaches close in finally.
     */
    public void getData(String iWherePart) throws Exception {
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            getData(dbpool, iWherePart);
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Passes a limit of 0, so the count check is skipped and every matching row is loaded
     * regardless of QUERY_LIMIT_COUNT.
     */
    public void getData(DbPool dbpool, String iWherePart) throws Exception {
        String strWherePart = "";
        strWherePart = iWherePart;
        query(dbpool, strWherePart, 0);
    }

    public void querySum(String iWherePart) throws UserException, Exception {
        querySum(iWherePart,
                 Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").
                                  trim()));
    }

    /**
     * The limit is checked with getSumCount instead of getCount. The select mixes ItemCode with
     * SUM columns and has no GROUP BY of its own, so iWherePart is expected to end with one
     * covering ItemCode.
     */
    public void querySum(String iWherePart, int iLimitCount) throws
            UserException,
            Exception {

        String strSqlStatement = "";
        DBAccBookTemp dbAccBookTemp = new DBAccBookTemp();

        if (iLimitCount > 0) {
            if (dbAccBookTemp.getSumCount(iWherePart) > iLimitCount) {
                throw new UserException( -98, -1003, "BLAccBookTemp.query");
            }
        }

        initArr();
        strSqlStatement =
                " SELECT ItemCode,sum(Debit) as Debit,sum(Credit) as Credit,sum(Balance) as Balance FROM AccBookTemp WHERE " +
                iWherePart;
        this.schemas = dbAccBookTemp.findSumByConditions(strSqlStatement);
    }

    public void querySum(DbPool dbpool, String iWherePart) throws UserException,
            Exception {
        querySum(dbpool, iWherePart,
                 Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").
                                  trim()));
    }

    /**
     * Same as the overload above, but runs the select through the caller's pool.
     */
    public void querySum(DbPool dbpool, String iWherePart, int iLimitCount) throws
            UserException,
            Exception {

        String strSqlStatement = "";
        DBAccBookTemp dbAccBookTemp = new DBAccBookTemp();

        if (iLimitCount > 0) {
            if (dbAccBookTemp.getSumCount(iWherePart) > iLimitCount) {
                throw new UserException( -98, -1003, "BLAccBookTemp.query");
            }
        }

        initArr();
        strSqlStatement =
                " SELECT ItemCode,sum(Debit) as Debit,sum(Credit) as Credit,sum(Balance) as Balance FROM AccBookTemp WHERE " +
                iWherePart;
        this.schemas = dbAccBookTemp.findSumByConditions(dbpool,
                strSqlStatement);
    }

    /**
     * 取得源币种和目标币种的借方，贷方余额
     * @param iWherePart
     * @throws UserException
     * @throws Exception
     */
    public void querySumBal(String iWherePart) throws UserException, Exception {
        // Sums source and destination amounts per item and currency with no limit check, and
        // iWherePart must supply the grouping on ItemCode and Currency. Each sum is read with
        // getDouble and stored as "" + double, so 1200.5 becomes "1200.5", 12000000 becomes
        // "1.2E7", and a NULL sum becomes "0.0".
        String strSQL = "";
        strSQL =
                   "SELECT ItemCode,Currency,"+
                   "SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource,SUM(BalanceSource) AS BalanceSource,"+
                   "SUM(Debit) AS DebitDest,SUM(Credit) AS CreditDest,SUM(Balance) AS BalanceDest "+
                   "FROM AccBookTemp WHERE " + iWherePart;
        // Cleared before the pool opens, so a failed query leaves an empty list rather than
        // earlier results.
        initArr();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            ResultSet rs = dbpool.query(strSQL);
            AccBookTempSchema accBookTempSchema = null;
            while (rs.next()) {
            accBookTempSchema = new AccBookTempSchema();
            // The labels here are in lower camel case while the aliases are capitalised; JDBC
            // column-label lookup is case-insensitive, so they match.
            accBookTempSchema.setItemCode(rs.getString("itemCode"));
            accBookTempSchema.setCurrency(rs.getString("currency"));

            accBookTempSchema.setDebitSource("" + rs.getDouble("debitSource"));
            accBookTempSchema.setCreditSource("" + rs.getDouble("creditSource"));
            // The Dest sums go into the unsuffixed Debit, Credit and Balance fields, leaving the
            // Source fields for the original currency.
            accBookTempSchema.setDebit("" + rs.getDouble("debitDest"));
            accBookTempSchema.setCredit("" + rs.getDouble("creditDest"));
            accBookTempSchema.setBalanceSource("" + rs.getDouble("balanceSource"));
            accBookTempSchema.setBalance("" + rs.getDouble("balanceDest"));
            setArr(accBookTempSchema);
            }
            rs.close();
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 返回当期余额的借贷方向,外币额
     * @param iWherePart
     * @throws UserException
     * @throws Exception
     */
    public void queryCurrBalance(String iWherePart) throws UserException,
            Exception {
        // Same as querySumBal, but it also selects DirectionIdx and stores it on each record. The
        // grouping in iWherePart must therefore include DirectionIdx as well.
        String strSQL = "";
        strSQL =
                "SELECT ItemCode,DirectionIdx,Currency,"+
                "SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource,SUM(BalanceSource) AS BalanceSource,"+
                "SUM(Debit) AS DebitDest,SUM(Credit) AS CreditDest,SUM(Balance) AS BalanceDest "+
                "FROM AccBookTemp WHERE " + iWherePart;
        initArr();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            ResultSet rs = dbpool.query(strSQL);
            AccBookTempSchema accBookTempSchema = null;
            while (rs.next()) {
            accBookTempSchema = new AccBookTempSchema();
            accBookTempSchema.setItemCode(rs.getString("itemCode"));
            accBookTempSchema.setDirectionIdx(rs.getString("directionIdx"));
            accBookTempSchema.setCurrency(rs.getString("currency"));

            accBookTempSchema.setDebitSource("" + rs.getDouble("debitSource"));
            accBookTempSchema.setCreditSource("" + rs.getDouble("creditSource"));
            accBookTempSchema.setDebit("" + rs.getDouble("debitDest"));
            accBookTempSchema.setCredit("" + rs.getDouble("creditDest"));
            accBookTempSchema.setBalanceSource("" + rs.getDouble("balanceSource"));
            accBookTempSchema.setBalance("" + rs.getDouble("balanceDest"));
            setArr(accBookTempSchema);
            }
            rs.close();
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 取得源币种和目标币种的借方，贷方余额
     * @param iWherePart
     * @throws UserException
     * @throws Exception
     */
    public void queryBalance(String iWherePart) throws UserException, Exception {
        // Uses QUERY_LIMIT_COUNT as the cap; a non-numeric value fails in parseInt first.
        queryBalance(iWherePart,
                Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
        取得源币种和目标币种的借方，贷方余额
        @param iWherePart
        @throws UserException
        @throws Exception
     */
    public void queryBalance(String iWherePart, int iLimitCount) throws UserException,
            Exception {

        // The limit is checked with getBalanceCount. The select sums the amounts in both
        // currencies, and VoucherNo too, per ItemCode and DirectionIdx; those columns are
        // ungrouped, so the grouping must come from iWherePart. No Currency column is selected.
        String strSqlStatement = "";
        DBAccBookTemp dbAccBookTemp = new DBAccBookTemp();

        if (iLimitCount > 0) {
            if (dbAccBookTemp.getBalanceCount(iWherePart) > iLimitCount) {
                throw new UserException( -98, -1003, "BLAccBookTemp.query");
            }
        }

        initArr();
        strSqlStatement =
                " SELECT ItemCode,DirectionIdx,sum(Debit) as Debit,sum(Credit) as Credit,sum(DebitSource) as DebitSource,sum(CreditSource) as CreditSource,sum(Balance) as Balance,sum(BalanceSource) as BalanceSource,sum(VoucherNo) as VoucherNo  FROM AccBookTemp WHERE " +
                iWherePart;
        this.schemas = dbAccBookTemp.findBalanceByConditions(strSqlStatement);
    }

    public void queryBalance(DbPool dbpool, String iWherePart) throws UserException,
            Exception {
        queryBalance(dbpool, iWherePart,
                     Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").
                                      trim()));
    }

    /**
     * Same as above, but runs through the caller's pool.
     */
    public void queryBalance(DbPool dbpool, String iWherePart, int iLimitCount) throws
            UserException,
            Exception {

        String strSqlStatement = "";
        DBAccBookTemp dbAccBookTemp = new DBAccBookTemp();

        if (iLimitCount > 0) {
            if (dbAccBookTemp.getBalanceCount(iWherePart) > iLimitCount) {
                throw new UserException( -98, -1003, "BLAccBookTemp.query");
            }
        }

        initArr();
        strSqlStatement =
                " SELECT ItemCode,DirectionIdx,sum(Debit) as Debit,sum(Credit) as Credit,sum(DebitSource) as DebitSource,sum(CreditSource) as CreditSource,sum(Balance) as Balance,sum(BalanceSource) as BalanceSource,sum(VoucherNo) as VoucherNo FROM AccBookTemp WHERE " +
                iWherePart;
        this.schemas = dbAccBookTemp.findBalanceByConditions(dbpool,
                strSqlStatement);

    }
    /**
     * 清除最大年月之前各年月所有科目的余额
     * @param iWherePart String
     * @throws UserException
     * @throws Exception
     */
    public void cleanBalance(String iWherePart) throws UserException,
            Exception {
        // Finds the latest YearMonth among rows matching iWherePart, then sets BalanceSource and
        // Balance to 0 on matching rows of every earlier month. Debit and Credit are untouched,
        // and rows of the latest month keep their balances. YearMonth is compared as text with <,
        // so the order depends on its values having a fixed width.
        String strSQL = "";
        strSQL = "SELECT MAX(YearMonth) FROM AccBookTemp WHERE " + iWherePart;
        String strMaxMonth = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            ResultSet rs = dbpool.query(strSQL);
            // With no matching rows, MAX returns one row holding NULL; getString gives null, and
            // the concatenation puts the text 'null' into the update condition.
            if (rs.next()) {
                strMaxMonth = rs.getString(1);
            }
            rs.close();
            strSQL =
                    "UPDATE AccBookTemp SET BalanceSource=0,Balance=0 WHERE YearMonth<'"
                    + strMaxMonth + "'" +
                    " AND " + iWherePart;
            // The transaction covers only the update, and the select above runs outside it.
            dbpool.beginTransaction();
            dbpool.update(strSQL);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        }
        finally {
            dbpool.close();
        }
    }
    public static void main(String[] args) {

    }
}
