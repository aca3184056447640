/*
 * Manages a working list of detail-balance temp rows and moves them to and from the
 * AccDetailBalTemp table. Rows enter the in-memory Vector through setArr, through evaluate
 * followed by setArr, through query, which replaces the list, or through queryBalance, which
 * appends summed rows. save inserts the whole list and cancel deletes by condition. dealBalance
 * and dealMonthDC zero columns on rows older than a cutoff month, ahead of the sums queryBalance
 * reads. Methods without a DbPool argument open their own pool on the DDCCDATASOURCE data source
 * and commit or roll back themselves, while the DbPool overloads leave transaction control to the
 * caller.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccDetailBalTemp;
import com.sylarix.account.schema.AccDetailBalTempSchema;
import com.sylarix.account.schema.AccDetailBalTraceSchema;
import com.sylarix.account.schema.AccDetailBalanceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Each instance keeps its own list, so a query and a later save on the same instance work on the
 * same rows; the class has no static state.
 */
public class BLAccDetailBalTemp {
    /**
     * getArr and save cast each element to AccDetailBalTempSchema, so the list must hold only that
     * type.
     */
    private Vector schemas = new Vector();

    /**
     * Empties the list by replacing it with a new Vector; query calls it just before reloading.
     */
    public void initArr() throws Exception {
        schemas = new Vector();
    }

    /**
     * Appends one row after any rows already loaded by query or queryBalance, so save inserts rows
     * in the order they were added.
     */
    public void setArr(AccDetailBalTempSchema iAccDetailBalTempSchema) throws Exception {
        try {
            schemas.add(iAccDetailBalTempSchema);

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Returns the row at a zero-based index; an index outside 0 to getSize()-1 makes Vector.get
     * throw ArrayIndexOutOfBoundsException, which is rethrown unchanged.
     */
    public AccDetailBalTempSchema getArr(int index) throws Exception {
        AccDetailBalTempSchema accDetailBalTempSchema = null;

        try {
            accDetailBalTempSchema = (AccDetailBalTempSchema) schemas.get(index);

        } catch (Exception e) {
            throw e;
        }

        return accDetailBalTempSchema;
    }

    /**
     * Removes the row at the index and shifts later rows down by one, so removing while stepping
     * forward by index skips the row that moved into the freed slot.
     */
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

    /**
     * The cap comes from the QUERY_LIMIT_COUNT property; its trimmed text must parse as an int, or
     * NumberFormatException is thrown before any database work.
     */
    public void query(String iWherePart)
            throws UserException, Exception {
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * Replaces the list with the rows matching iWherePart, which is placed after WHERE and so must
     * be a complete, non-empty SQL condition.
     */
    public void query(String iWherePart, int iLimitCount)
            throws UserException, Exception {
        String strSqlStatement = "";
        DBAccDetailBalTemp dbAccDetailBalTemp = new DBAccDetailBalTemp();

        // A limit of zero or less skips the count check. With a limit of 500 and 501 matching
        // rows, UserException is thrown, and because this happens before initArr, the previous
        // list contents stay intact.
        if (iLimitCount > 0) {
            if (dbAccDetailBalTemp.getCount(iWherePart) > iLimitCount) {
                throw new UserException(-98, -1003, "BLAccDetailBalTemp.query");

            }
        }

        initArr();

        strSqlStatement = " SELECT * FROM AccDetailBalTemp"
                          + " WHERE " + iWherePart;
        schemas = dbAccDetailBalTemp.findByConditions(strSqlStatement);

        return;
    }

    /**
     * Same cap as the single-argument form, with the select run on the caller's pool.
     */
    public void query(DbPool dbpool, String iWherePart)
            throws UserException, Exception {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount)
            throws UserException, Exception {
        String strSqlStatement = "";
        DBAccDetailBalTemp dbAccDetailBalTemp = new DBAccDetailBalTemp();

        // The count goes through the single-argument getCount, so only the select below uses the
        // supplied pool; the limit rule and the kept list on failure match the other overload.
        if (iLimitCount > 0) {
            if (dbAccDetailBalTemp.getCount(iWherePart) > iLimitCount) {
                throw new UserException(-98, -1003, "BLAccDetailBalTemp.query");

            }
        }

        initArr();

        strSqlStatement = " SELECT * FROM AccDetailBalTemp"
                          + " WHERE " + iWherePart;
        schemas = dbAccDetailBalTemp.findByConditions(dbpool, strSqlStatement);

        return;
    }

    /**
     * Inserts every row in list order through one reused DBAccDetailBalTemp, calling setSchema
     * before each insert. It never begins, commits or rolls back, so the caller's transaction
     * decides whether earlier inserts survive a failing one. An empty list inserts nothing.
     */
    public void save(DbPool dbpool)
            throws Exception {
        DBAccDetailBalTemp dbAccDetailBalTemp = new DBAccDetailBalTemp();
        int i = 0;
        for (i = 0; i < schemas.size(); i++) {
            dbAccDetailBalTemp.setSchema((AccDetailBalTempSchema) schemas.get(i));
            dbAccDetailBalTemp.insert(dbpool);
        }

        return;
    }

    /**
     * Wraps the pooled save in its own transaction: a failure on any row rolls back every insert
     * of this call, and the pool is closed in finally whether or not the commit happened.
     */
    public void save()
            throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();

        }
        catch (Exception ex) {
            dbpool.rollbackTransaction();
            throw ex;
        }
        finally {
            dbpool.close();
        }

        return;
    }

    /**
     * Deletes the rows matching iWherePart on the caller's pool and leaves the in-memory list
     * untouched; the caller owns the transaction.
     */
    public void cancel(DbPool dbpool, String iWherePart)
            throws Exception {
        String strSqlStatement = "";

        strSqlStatement = " DELETE FROM AccDetailBalTemp"
                          + " WHERE " + iWherePart;
        dbpool.delete(strSqlStatement);

        return;
    }

    /**
     * Runs the delete in its own transaction on a newly opened pool, rolls back on any exception
     * and closes the pool on every path.
     */
    public void cancel(String iWherePart)
            throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            cancel(dbpool, iWherePart);
            dbpool.commitTransaction();

        }
        catch (Exception ex) {
            dbpool.rollbackTransaction();
            throw ex;
        }
        finally {
            dbpool.close();
        }

        return;
    }

    /**
     * Builds a new temp row tagged with iSessionId, copying the key fields, F01 to F30, direction,
     * currency and the debit, credit and balance figures. The result is not added to the list;
     * pass it to setArr so that save inserts it.
     */
    public AccDetailBalTempSchema evaluate(AccDetailBalanceSchema iAccDetailBalanceSchema, String iSessionId)
            throws Exception {
        AccDetailBalTempSchema schema = new AccDetailBalTempSchema();
        schema.setSessionId(iSessionId);
        schema.setCenterCode(iAccDetailBalanceSchema.getCenterCode());
        schema.setAccBookType(iAccDetailBalanceSchema.getAccBookType());
        schema.setAccBookCode(iAccDetailBalanceSchema.getAccBookCode());
        schema.setYearMonth(iAccDetailBalanceSchema.getYearMonth());
        schema.setItemCode(iAccDetailBalanceSchema.getItemCode());
        schema.setF01(iAccDetailBalanceSchema.getF01());
        schema.setF02(iAccDetailBalanceSchema.getF02());
        schema.setF03(iAccDetailBalanceSchema.getF03());
        schema.setF04(iAccDetailBalanceSchema.getF04());
        schema.setF05(iAccDetailBalanceSchema.getF05());
        schema.setF06(iAccDetailBalanceSchema.getF06());
        schema.setF07(iAccDetailBalanceSchema.getF07());
        schema.setF08(iAccDetailBalanceSchema.getF08());
        schema.setF09(iAccDetailBalanceSchema.getF09());
        schema.setF10(iAccDetailBalanceSchema.getF10());
        schema.setF11(iAccDetailBalanceSchema.getF11());
        schema.setF12(iAccDetailBalanceSchema.getF12());
        schema.setF13(iAccDetailBalanceSchema.getF13());
        schema.setF14(iAccDetailBalanceSchema.getF14());
        schema.setF15(iAccDetailBalanceSchema.getF15());
        schema.setF16(iAccDetailBalanceSchema.getF16());
        schema.setF17(iAccDetailBalanceSchema.getF17());
        schema.setF18(iAccDetailBalanceSchema.getF18());
        schema.setF19(iAccDetailBalanceSchema.getF19());
        schema.setF20(iAccDetailBalanceSchema.getF20());
        schema.setF21(iAccDetailBalanceSchema.getF21());
        schema.setF22(iAccDetailBalanceSchema.getF22());
        schema.setF23(iAccDetailBalanceSchema.getF23());
        schema.setF24(iAccDetailBalanceSchema.getF24());
        schema.setF25(iAccDetailBalanceSchema.getF25());
        schema.setF26(iAccDetailBalanceSchema.getF26());
        schema.setF27(iAccDetailBalanceSchema.getF27());
        schema.setF28(iAccDetailBalanceSchema.getF28());
        schema.setF29(iAccDetailBalanceSchema.getF29());
        schema.setF30(iAccDetailBalanceSchema.getF30());
        schema.setDirectionIdx(iAccDetailBalanceSchema.getDirectionIdx());
        schema.setDirectionOther(iAccDetailBalanceSchema.getDirecitonOther());
        schema.setCurrency(iAccDetailBalanceSchema.getCurrency());
        schema.setDebitSource(iAccDetailBalanceSchema.getDebitSource());
        schema.setCreditSource(iAccDetailBalanceSchema.getCreditSource());
        schema.setDebitSourceQuarter(iAccDetailBalanceSchema.getDebitSourceQuarter());
        schema.setCreditSourceQuarte(iAccDetailBalanceSchema.getCreditSourceQuarte());
        schema.setDebitSourceYear(iAccDetailBalanceSchema.getDebitSourceYear());
        schema.setCreditSourceYear(iAccDetailBalanceSchema.getCreditSourceYear());
        schema.setDebitDest(iAccDetailBalanceSchema.getDebitDest());
        schema.setCreditDest(iAccDetailBalanceSchema.getCreditDest());
        schema.setDebitDestQuarter(iAccDetailBalanceSchema.getDebitDestQuarter());
        schema.setCreditDestQuarter(iAccDetailBalanceSchema.getCreditDestQuarter());
        schema.setDebitDestYear(iAccDetailBalanceSchema.getDebitDestYear());
        schema.setCreditDestYear(iAccDetailBalanceSchema.getCreditDestYear());
        schema.setBalanceSource(iAccDetailBalanceSchema.getBalanceSource());
        schema.setBalanceDest(iAccDetailBalanceSchema.getBalanceDest());
        schema.setFlag(iAccDetailBalanceSchema.getFlag());

        return schema;
    }

    /**
     * Same field-for-field mapping as the balance overload, with a trace row as the source.
     */
    public AccDetailBalTempSchema evaluate(AccDetailBalTraceSchema iAccDetailBalTraceSchema, String iSessionId)
            throws Exception {
        AccDetailBalTempSchema schema = new AccDetailBalTempSchema();
        schema.setSessionId(iSessionId);
        schema.setCenterCode(iAccDetailBalTraceSchema.getCenterCode());
        schema.setAccBookType(iAccDetailBalTraceSchema.getAccBookType());
        schema.setAccBookCode(iAccDetailBalTraceSchema.getAccBookCode());
        schema.setYearMonth(iAccDetailBalTraceSchema.getYearMonth());
        schema.setItemCode(iAccDetailBalTraceSchema.getItemCode());
        schema.setF01(iAccDetailBalTraceSchema.getF01());
        schema.setF02(iAccDetailBalTraceSchema.getF02());
        schema.setF03(iAccDetailBalTraceSchema.getF03());
        schema.setF04(iAccDetailBalTraceSchema.getF04());
        schema.setF05(iAccDetailBalTraceSchema.getF05());
        schema.setF06(iAccDetailBalTraceSchema.getF06());
        schema.setF07(iAccDetailBalTraceSchema.getF07());
        schema.setF08(iAccDetailBalTraceSchema.getF08());
        schema.setF09(iAccDetailBalTraceSchema.getF09());
        schema.setF10(iAccDetailBalTraceSchema.getF10());
        schema.setF11(iAccDetailBalTraceSchema.getF11());
        schema.setF12(iAccDetailBalTraceSchema.getF12());
        schema.setF13(iAccDetailBalTraceSchema.getF13());
        schema.setF14(iAccDetailBalTraceSchema.getF14());
        schema.setF15(iAccDetailBalTraceSchema.getF15());
        schema.setF16(iAccDetailBalTraceSchema.getF16());
        schema.setF17(iAccDetailBalTraceSchema.getF17());
        schema.setF18(iAccDetailBalTraceSchema.getF18());
        schema.setF19(iAccDetailBalTraceSchema.getF19());
        schema.setF20(iAccDetailBalTraceSchema.getF20());
        schema.setF21(iAccDetailBalTraceSchema.getF21());
        schema.setF22(iAccDetailBalTraceSchema.getF22());
        schema.setF23(iAccDetailBalTraceSchema.getF23());
        schema.setF24(iAccDetailBalTraceSchema.getF24());
        schema.setF25(iAccDetailBalTraceSchema.getF25());
        schema.setF26(iAccDetailBalTraceSchema.getF26());
        schema.setF27(iAccDetailBalTraceSchema.getF27());
        schema.setF28(iAccDetailBalTraceSchema.getF28());
        schema.setF29(iAccDetailBalTraceSchema.getF29());
        schema.setF30(iAccDetailBalTraceSchema.getF30());
        schema.setDirectionIdx(iAccDetailBalTraceSchema.getDirectionIdx());
        schema.setDirectionOther(iAccDetailBalTraceSchema.getDirecitonOther());
        schema.setCurrency(iAccDetailBalTraceSchema.getCurrency());
        schema.setDebitSource(iAccDetailBalTraceSchema.getDebitSource());
        schema.setCreditSource(iAccDetailBalTraceSchema.getCreditSource());
        schema.setDebitSourceQuarter(iAccDetailBalTraceSchema.getDebitSourceQuarter());
        schema.setCreditSourceQuarte(iAccDetailBalTraceSchema.getCreditSourceQuarte());
        schema.setDebitSourceYear(iAccDetailBalTraceSchema.getDebitSourceYear());
        schema.setCreditSourceYear(iAccDetailBalTraceSchema.getCreditSourceYear());
        schema.setDebitDest(iAccDetailBalTraceSchema.getDebitDest());
        schema.setCreditDest(iAccDetailBalTraceSchema.getCreditDest());
        schema.setDebitDestQuarter(iAccDetailBalTraceSchema.getDebitDestQuarter());
        schema.setCreditDestQuarter(iAccDetailBalTraceSchema.getCreditDestQuarter());
        schema.setDebitDestYear(iAccDetailBalTraceSchema.getDebitDestYear());
        schema.setCreditDestYear(iAccDetailBalTraceSchema.getCreditDestYear());
        schema.setBalanceSource(iAccDetailBalTraceSchema.getBalanceSource());
        schema.setBalanceDest(iAccDetailBalTraceSchema.getBalanceDest());
        schema.setFlag(iAccDetailBalTraceSchema.getFlag());

        return schema;
    }

    /**
     * In one transaction, zeroes BalanceSource, BalanceDest, DebitDestYear and CreditDestYear on
     * matching rows older than a cutoff month, and returns the cutoff it used.
     */
    public String dealBalance(String iWherePart, String iYearMonth)
            throws UserException, Exception {
        String strSQL = "";
        String yearMonth = "";
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            dbpool.beginTransaction();

            // An empty iYearMonth makes the cutoff the latest YearMonth among rows matching
            // iWherePart; a null iYearMonth throws NullPointerException here. If no row matches,
            // MAX yields SQL NULL, getString returns null, and that null goes into the update and
            // the return value.
            if (iYearMonth.equals("")) {
                strSQL = "SELECT MAX(YearMonth) FROM AccDetailBalTemp WHERE " + iWherePart;
                ResultSet resultSet = dbpool.query(strSQL);
                if (resultSet.next()) {
                    yearMonth = resultSet.getString(1);
                    resultSet.close();
                }
            } else {
                yearMonth = iYearMonth;
            }
            // YearMonth is compared as text, so only rows strictly before the cutoff change: with
            // cutoff '202406', a row at '202405' is zeroed and one at '202406' keeps its values.
            // iWherePart is joined with AND, which binds tighter than OR, so an OR inside it needs
            // its own parentheses to stay under the month filter.
            strSQL = "UPDATE AccDetailBalTemp SET BalanceSource=0,BalanceDest=0,DebitDestYear=0,CreditDestYear=0" +
                    " WHERE YearMonth<'" + yearMonth + "' AND " + iWherePart;
            dbpool.update(strSQL);
            dbpool.commitTransaction();

        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
        return yearMonth;
    }

    /**
     * In one transaction, zeroes DebitSource, DebitDest, CreditSource and CreditDest on matching
     * rows older than iYearMonth. It has no empty-string fallback, and the value dealBalance
     * returns can be passed here so both use one cutoff. After both calls, earlier months still
     * add their quarter figures, DebitSourceYear and CreditSourceYear to the queryBalance sums.
     */
    public void dealMonthDC(String iWherePart, String iYearMonth)
            throws UserException, Exception {
        String strSQL = "";
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            dbpool.beginTransaction();

            strSQL = "UPDATE AccDetailBalTemp SET DebitSource=0,DebitDest=0,CreditSource=0,CreditDest=0" +
                    " WHERE YearMonth<'" + iYearMonth + "' AND " + iWherePart;
            dbpool.update(strSQL);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }

    }

    /**
     * Appends one summed row per result row without clearing the list first, so rows already
     * present stay ahead of the new ones; call initArr beforehand to get only the sums.
     */
    public void queryBalance(String iWherePart)
            throws UserException, Exception {
        String strSQL = "";
        DBAccDetailBalTemp dbAccDetailBalTemp = new DBAccDetailBalTemp();
        AccDetailBalTempSchema tempSchema = null;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        ResultSet resultSet = null;
        try {
            // CenterCode, F26 and the other plain columns sit beside SUM aggregates and no GROUP
            // BY is added, so standard SQL accepts the statement only when iWherePart ends with a
            // GROUP BY over those columns; each result row is then one group.
            strSQL = "SELECT CenterCode,F26 as f26,AccBookType,AccBookCode,ItemCode,DirectionIdx,Currency" +
                    ",sum(DebitDest) as DebitDest" + ",SUM(DebitSource) AS DebitSource" +
                    ",sum(CreditDest) as CreditDest" + ",SUM(CreditSource) AS CreditSource" +
                    ",sum(DebitDestQuarter) as DebitDestQuarter" +
                    ",SUM(DebitSourceQuarter) AS DebitSourceQuarter" +
                    ",sum(CreditDestQuarter) as CreditDestQuarter" +
                    ",SUM(CreditSourceQuarte) AS CreditSourceQuarte" +
                    ",sum(DebitDestYear) as DebitDestYear" + ",SUM(DebitSourceYear) AS DebitSourceYear" +
                    ",sum(CreditDestYear) as CreditDestYear" + ",SUM(CreditSourceYear) AS CreditSourceYear" +
                    ",sum(BalanceDest) as BalanceDest" +
                    ",SUM(BalanceSource) AS BalanceSource" +
                    " FROM AccDetailBalTemp WHERE " + iWherePart;
            resultSet = dbpool.query(strSQL);
            while (resultSet.next()) {
                tempSchema = new AccDetailBalTempSchema();
                // JDBC matches column labels case-insensitively, which is why the alias f26 can be
                // read as F26 and ItemCode as itemCode.
                tempSchema.setCenterCode(resultSet.getString("CenterCode"));
                tempSchema.setF26(resultSet.getString("F26"));
                tempSchema.setAccBookType(resultSet.getString("AccBookType"));
                tempSchema.setAccBookCode(resultSet.getString("AccBookCode"));
                tempSchema.setItemCode(resultSet.getString("itemCode"));
                tempSchema.setDirectionIdx(resultSet.getString("directionIdx"));
                tempSchema.setCurrency(resultSet.getString("Currency"));
                //本属部门
                tempSchema.setDebitSource(resultSet.getDouble("debitSource") + "");
                tempSchema.setCreditSource(resultSet.getDouble("creditSource") + "");
                tempSchema.setDebitSourceQuarter(resultSet.getDouble("debitSourceQuarter") + "");
                tempSchema.setCreditSourceQuarte(resultSet.getDouble("creditSourceQuarte") + "");
                tempSchema.setDebitSourceYear(resultSet.getDouble("debitSourceYear") + "");
                tempSchema.setCreditSourceYear(resultSet.getDouble("creditSourceYear") + "");
                tempSchema.setBalanceSource(resultSet.getDouble("balanceSource") + "");
                //代垫章部门
                tempSchema.setDebitDest(resultSet.getDouble("debitDest") + "");
                tempSchema.setCreditDest(resultSet.getDouble("creditDest") + "");
                tempSchema.setDebitDestQuarter(resultSet.getDouble("debitDestQuarter") + "");
                tempSchema.setCreditDestQuarter(resultSet.getDouble("creditDestQuarter") + "");
                tempSchema.setDebitDestYear(resultSet.getDouble("debitDestYear") + "");
                tempSchema.setCreditDestYear(resultSet.getDouble("creditDestYear") + "");
                tempSchema.setBalanceDest(resultSet.getDouble("balanceDest") + "");

                // setArr puts each summed row after all earlier list entries.
                setArr(tempSchema);
            }
        } catch (Exception e) {
            throw e;
        } finally {
            // The result set is closed only if the query returned one, and then before the pool;
            // the pool, opened before the try, is closed on every path past that point.
            if (resultSet != null) {
                resultSet.close();
            }
            dbpool.close();
        }

    }

    public static void main(String[] args) {
    }
}
