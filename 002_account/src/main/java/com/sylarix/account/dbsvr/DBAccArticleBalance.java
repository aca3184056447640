/*
 * Reads and writes rows of the AccArticleBalance table, using this class's inherited
 * AccArticleBalanceSchema fields as the row being stored or loaded. Each operation comes in two
 * forms. One takes a caller's DbPool: it prepares, binds, runs and closes its statement, and
 * leaves the transaction and connection to the caller. The other opens a pool on the data source
 * named by the DDCCDATASOURCE property, calls the first form, and closes the pool; write
 * operations also run inside a transaction. Delete, update and getInfo find a row by nine key
 * columns, from Currency through CenterCode, while the find methods run caller-built SQL and copy
 * each result row into a new schema object in a Vector.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccArticleBalanceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Adds database access to AccArticleBalanceSchema, so one instance holds a row's values and also
 * stores them (insert, update) or receives them (getInfo). Most row data lives in the inherited
 * fields; this class declares no fields of its own.
 */
public class DBAccArticleBalance extends AccArticleBalanceSchema
{
    public DBAccArticleBalance()
    {
    }

    /**
     * 向AccArticleBalance表插入数据
     */
    public void insert(DbPool dbpool) throws Exception {
        // Lists 54 columns. The bind calls below must follow this list one for one, so adding,
        // removing or moving a column means changing both the list and the binds.
        String strSQL = " Insert Into AccArticleBalance( " + " CenterCode, AccBookType, AccBookCode, " + " BranchCode, YearMonth, ItemCode, " +
                        " DirectionIdx, F01, F02, " + " F03, F04, F05, " + " F06, F07, F08, " + " F09, F10, F11, " +
                        " F12, F13, F14, " + " F15, F16, F17, " + " F18, F19, F20, " + " F21, F22, F23, " +
                        " F24, F25, F26, " + " F27, F28, F29, " + " F30, DirectionOther, Currency, " +
                        " DebitSource, CreditSource, DebitSourceQuarter, " + " CreditSourceQuarte, DebitSourceYear, CreditSourceYear, " +
                        " DebitDest, CreditDest, DebitDestQuarter, " + " CreditDestQuarter, DebitDestYear, CreditDestYear, " +
                        " BalanceSource, BalanceDest, Flag) " +
                        "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        // The set calls and executePreparedUpdate that follow act on the statement prepared here
        // on the given pool. Another statement must not be prepared on the same pool until this
        // one is closed.
        dbpool.prepareStatement(strSQL);

        // JDBC parameter positions start at 1, and each post-increment moves to the next column.
        // Traced through: CenterCode binds at 1, DirectionIdx at 7, F01 at 8, F30 at 37, Currency
        // at 39, DebitSource at 40 and Flag at 54.
        int index = 1;

        /* CenterCode */
        dbpool.setString(index++, this.getCenterCode());
        /* AccBookType */
        dbpool.setString(index++, this.getAccBookType());
        /* AccBookCode */
        dbpool.setString(index++, this.getAccBookCode());
        /* BranchCode */
        dbpool.setString(index++, this.getBranchCode());
        /* YearMonth */
        dbpool.setString(index++, this.getYearMonth());
        /* ItemCode */
        dbpool.setString(index++, this.getItemCode());
        /* DirectionIdx */
        dbpool.setString(index++, this.getDirectionIdx());
        /* F01 */
        dbpool.setString(index++, this.getF01());
        /* F02 */
        dbpool.setString(index++, this.getF02());
        /* F03 */
        dbpool.setString(index++, this.getF03());
        /* F04 */
        dbpool.setString(index++, this.getF04());
        /* F05 */
        dbpool.setString(index++, this.getF05());
        /* F06 */
        dbpool.setString(index++, this.getF06());
        /* F07 */
        dbpool.setString(index++, this.getF07());
        /* F08 */
        dbpool.setString(index++, this.getF08());
        /* F09 */
        dbpool.setString(index++, this.getF09());
        /* F10 */
        dbpool.setString(index++, this.getF10());
        /* F11 */
        dbpool.setString(index++, this.getF11());
        /* F12 */
        dbpool.setString(index++, this.getF12());
        /* F13 */
        dbpool.setString(index++, this.getF13());
        /* F14 */
        dbpool.setString(index++, this.getF14());
        /* F15 */
        dbpool.setString(index++, this.getF15());
        /* F16 */
        dbpool.setString(index++, this.getF16());
        /* F17 */
        dbpool.setString(index++, this.getF17());
        /* F18 */
        dbpool.setString(index++, this.getF18());
        /* F19 */
        dbpool.setString(index++, this.getF19());
        /* F20 */
        dbpool.setString(index++, this.getF20());
        /* F21 */
        dbpool.setString(index++, this.getF21());
        /* F22 */
        dbpool.setString(index++, this.getF22());
        /* F23 */
        dbpool.setString(index++, this.getF23());
        /* F24 */
        dbpool.setString(index++, this.getF24());
        /* F25 */
        dbpool.setString(index++, this.getF25());
        /* F26 */
        dbpool.setString(index++, this.getF26());
        /* F27 */
        dbpool.setString(index++, this.getF27());
        /* F28 */
        dbpool.setString(index++, this.getF28());
        /* F29 */
        dbpool.setString(index++, this.getF29());
        /* F30 */
        dbpool.setString(index++, this.getF30());
        /* DirectionOther */
        dbpool.setString(index++, this.getDirectionOther());
        /* Currency */
        dbpool.setString(index++, this.getCurrency());
        /* DebitSource */
        dbpool.setDouble(index++, this.getDebitSource());
        /* CreditSource */
        dbpool.setDouble(index++, this.getCreditSource());
        /* DebitSourceQuarter */
        dbpool.setDouble(index++, this.getDebitSourceQuarter());
        /* CreditSourceQuarte */
        dbpool.setDouble(index++, this.getCreditSourceQuarte());
        /* DebitSourceYear */
        dbpool.setDouble(index++, this.getDebitSourceYear());
        /* CreditSourceYear */
        dbpool.setDouble(index++, this.getCreditSourceYear());
        /* DebitDest */
        dbpool.setDouble(index++, this.getDebitDest());
        /* CreditDest */
        dbpool.setDouble(index++, this.getCreditDest());
        /* DebitDestQuarter */
        dbpool.setDouble(index++, this.getDebitDestQuarter());
        /* CreditDestQuarter */
        dbpool.setDouble(index++, this.getCreditDestQuarter());
        /* DebitDestYear */
        dbpool.setDouble(index++, this.getDebitDestYear());
        /* CreditDestYear */
        dbpool.setDouble(index++, this.getCreditDestYear());
        /* BalanceSource */
        dbpool.setDouble(index++, this.getBalanceSource());
        /* BalanceDest */
        dbpool.setDouble(index++, this.getBalanceDest());
        /* Flag */
        dbpool.setString(index++, this.getFlag());

        // Runs the insert without committing. Whether the row persists depends on the caller's
        // transaction on this pool; the no-argument insert() supplies that transaction itself.
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Opens a pool of its own and inserts this object's values as one new row in a single
     * transaction.
     */
    public void insert() throws Exception
    {
        DbPool dbpool = new DbPool();
        // The data source name is read from configuration on every call, so each call opens a
        // separate pool.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // The transaction lets the commit or the rollback below decide the row's fate as a
            // unit.
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            // The finally block closes the pool on every path, including after this close and the
            // one in the catch block.
            dbpool.close();
        }
        catch (Exception ex)
        {
            // Rolls back before rethrowing, so a failed insert leaves no partial row, and the
            // caller still receives the original exception.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        }
        finally
        {
            dbpool.close();
        }
    }

    /**
     * 删除AccArticleBalance表中数据
     */
    public void delete(DbPool dbpool, String currency, String directionOther,
                       String directionIdx, String itemCode, String yearMonth, String branchCode,
                       String accBookCode, String accBookType, String centerCode) throws Exception {
        // All nine key columns must match for a row to be deleted. The WHERE clause lists them
        // from Currency to CenterCode, the reverse of their order in the insert column list.
        String strSQL = " Delete From" + " AccArticleBalance" + " Where " + " Currency = ? " +
                        " And DirectionOther = ? " + " And DirectionIdx = ? " +
                        " And ItemCode = ? " + " And YearMonth = ? " +
                        " And BranchCode = ? " + " And AccBookCode = ? " +
                        " And AccBookType = ? " + " And CenterCode = ? ";
        dbpool.prepareStatement(strSQL);

        // Binds the method arguments in the WHERE clause order: currency goes to position 1 and
        // centerCode to position 9. Callers must pass the arguments in this same order, because
        // all nine are Strings and the compiler cannot catch a swap.
        int index = 1;
        dbpool.setString(index++, currency);
        dbpool.setString(index++, directionOther);
        dbpool.setString(index++, directionIdx);
        dbpool.setString(index++, itemCode);
        dbpool.setString(index++, yearMonth);
        dbpool.setString(index++, branchCode);
        dbpool.setString(index++, accBookCode);
        dbpool.setString(index++, accBookType);
        dbpool.setString(index++, centerCode);

        // Runs the delete without committing, so the caller's transaction decides whether it takes
        // effect. No check is made on how many rows were removed.
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Deletes the keyed row in a transaction of its own, with the same argument order as the
     * pool-taking form.
     */
    public void delete(String currency, String directionOther,
                       String directionIdx, String itemCode, String yearMonth, String branchCode,
                       String accBookCode, String accBookType, String centerCode) throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            delete(dbpool, currency, directionOther, directionIdx, itemCode,
                   yearMonth, branchCode, accBookCode, accBookType, centerCode);
            // Commits only after delete returns normally. An exception reaches the catch block,
            // which rolls the delete back and rethrows.
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception ex)
        {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        }
        finally
        {
            dbpool.close();
        }
    }

    /**
     * 更新AccArticleBalance表中的数据
     */
    public void update(DbPool dbpool) throws Exception {
        // Sets all 54 columns and then selects the row by the nine key columns. Both sets of
        // values come from the same getters, so this method rewrites the non-key columns of an
        // existing row but cannot change a row's key. To change a key, delete the old row and
        // insert a new one.
        String strSQL = " Update AccArticleBalance" + " Set " +
                        " CenterCode =  ? , AccBookType = ? , AccBookCode = ?, " +
                        " BranchCode =  ? , YearMonth =   ? , ItemCode =    ?, " +
                        " DirectionIdx = ?, " + " F01 = ?, F02 = ?, F03 = ? , " +
                        " F04 = ?, F05 = ?, " + " F06 = ?, " + " F07 = ?, F08 = ?, F09 = ?, F10 = ?, F11 = ?, F12 = ?, F13 = ? , " +
                        " F14 = ?, F15 = ?, F16 = ?, F17 = ?, F18 = ?, F19 = ?, F20 = ?, F21 = ? , " +
                        " F22 = ?, F23 = ?, F24 = ?, F25 = ?, F26 = ?, F27 = ?, F28 = ?, F29 = ?, F30 = ?, " +
                        " DirectionOther = ?, Currency =   ? , " +
                        " DebitSource = ?, " +
                        " CreditSource =?, " + " DebitSourceQuarter = ?, " +
                        " CreditSourceQuarte = ?, DebitSourceYear =   ?, " +
                        " CreditSourceYear = ? , DebitDest =   ?, " +
                        " CreditDest = ?, DebitDestQuarter = ?, " +
                        " CreditDestQuarter =?, " + " DebitDestYear = ?, " +
                        " CreditDestYear = ?, BalanceSource = ?, BalanceDest = ?, " +
                        " Flag =? " + "Where " + " Currency = ? " +
                        " And DirectionOther = ? " +
                        " And DirectionIdx = ? " + " And ItemCode = ? " +
                        " And YearMonth = ? " + " And BranchCode =? " +
                        "  And AccBookCode = ? " + " And AccBookType = ? " +
                        " And CenterCode = ?";
        dbpool.prepareStatement(strSQL);

        // SET values bind to positions 1 to 54 in the same order as insert. The WHERE values then
        // take positions 55 to 63.
        int index = 1;
        dbpool.setString(index++, this.getCenterCode());
        dbpool.setString(index++, this.getAccBookType());
        dbpool.setString(index++, this.getAccBookCode());
        dbpool.setString(index++, this.getBranchCode());
        dbpool.setString(index++, this.getYearMonth());
        dbpool.setString(index++, this.getItemCode());
        dbpool.setString(index++, this.getDirectionIdx());
        dbpool.setString(index++, this.getF01());
        dbpool.setString(index++, this.getF02());
        dbpool.setString(index++, this.getF03());
        dbpool.setString(index++, this.getF04());
        dbpool.setString(index++, this.getF05());
        dbpool.setString(index++, this.getF06());
        dbpool.setString(index++, this.getF07());
        dbpool.setString(index++, this.getF08());
        dbpool.setString(index++, this.getF09());
        dbpool.setString(index++, this.getF10());
        dbpool.setString(index++, this.getF11());
        dbpool.setString(index++, this.getF12());
        dbpool.setString(index++, this.getF13());
        dbpool.setString(index++, this.getF14());
        dbpool.setString(index++, this.getF15());
        dbpool.setString(index++, this.getF16());
        dbpool.setString(index++, this.getF17());
        dbpool.setString(index++, this.getF18());
        dbpool.setString(index++, this.getF19());
        dbpool.setString(index++, this.getF20());
        dbpool.setString(index++, this.getF21());
        dbpool.setString(index++, this.getF22());
        dbpool.setString(index++, this.getF23());
        dbpool.setString(index++, this.getF24());
        dbpool.setString(index++, this.getF25());
        dbpool.setString(index++, this.getF26());
        dbpool.setString(index++, this.getF27());
        dbpool.setString(index++, this.getF28());
        dbpool.setString(index++, this.getF29());
        dbpool.setString(index++, this.getF30());
        dbpool.setString(index++, this.getDirectionOther());
        dbpool.setString(index++, this.getCurrency());
        dbpool.setDouble(index++, this.getDebitSource());
        dbpool.setDouble(index++, this.getCreditSource());
        dbpool.setDouble(index++, this.getDebitSourceQuarter());
        dbpool.setDouble(index++, this.getCreditSourceQuarte());
        dbpool.setDouble(index++, this.getDebitSourceYear());
        dbpool.setDouble(index++, this.getCreditSourceYear());
        dbpool.setDouble(index++, this.getDebitDest());
        dbpool.setDouble(index++, this.getCreditDest());
        dbpool.setDouble(index++, this.getDebitDestQuarter());
        dbpool.setDouble(index++, this.getCreditDestQuarter());
        dbpool.setDouble(index++, this.getDebitDestYear());
        dbpool.setDouble(index++, this.getCreditDestYear());
        dbpool.setDouble(index++, this.getBalanceSource());
        dbpool.setDouble(index++, this.getBalanceDest());
        // Flag fills position 54, the last SET slot. The key binds that follow must keep the WHERE
        // clause order, with Currency at 55 and CenterCode at 63.
        dbpool.setString(index++, this.getFlag());

        /* Where条件 */
        dbpool.setString(index++, this.getCurrency());
        dbpool.setString(index++, this.getDirectionOther());
        dbpool.setString(index++, this.getDirectionIdx());
        dbpool.setString(index++, this.getItemCode());
        dbpool.setString(index++, this.getYearMonth());
        dbpool.setString(index++, this.getBranchCode());
        dbpool.setString(index++, this.getAccBookCode());
        dbpool.setString(index++, this.getAccBookType());
        dbpool.setString(index++, this.getCenterCode());

        // Runs without committing. No check is made here on whether any row matched, so an update
        // with a key that is not in the table returns without error.
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Runs update(DbPool) in its own transaction. On any exception it rolls back, closes the pool
     * and rethrows.
     */
    public void update() throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            update(dbpool);
            // Commits only after the update returns. If binding or execution fails, control goes
            // to the rollback instead.
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception ex)
        {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        }
        finally
        {
            dbpool.close();
        }
    }

    /**
     * 按照条件查询AccArticleBalance表
     * 如果有记录则返回值为0
     * 如果没有记录则返回值为100
     */
    public int getInfo(DbPool dbpool, String currency, String directionOther,
                       String directionIdx, String itemCode, String yearMonth, String branchCode,
                       String accBookCode, String accBookType, String centerCode) throws Exception {
        // Stays 0 only when a row is found. Whether a row is found or not, this object's fields
        // are overwritten from the row only in the found case; a miss leaves every field as it was
        // before the call.
        int intResult = 0;

        String strSQL = " Select * From" + " AccArticleBalance" + " Where " +
                        " Currency = ?" + " And DirectionOther = ? " +
                        " And DirectionIdx = ?" + " And ItemCode = ?" +
                        " And YearMonth = ?" + " And BranchCode = ?" +
                        " And AccBookCode = ?" + " And AccBookType = ?" +
                        " And CenterCode = ?";

        // Uses the same key columns and argument order as delete. For example, currency binds at 1
        // and centerCode at 9.
        dbpool.prepareStatement(strSQL);

        int index = 1;
        dbpool.setString(index++, currency);
        dbpool.setString(index++, directionOther);
        dbpool.setString(index++, directionIdx);
        dbpool.setString(index++, itemCode);
        dbpool.setString(index++, yearMonth);
        dbpool.setString(index++, branchCode);
        dbpool.setString(index++, accBookCode);
        dbpool.setString(index++, accBookType);
        dbpool.setString(index++, centerCode);

        ResultSet rsg = dbpool.executePreparedQuery();

        // Only the first matching row is copied. Any further rows that match the same nine keys
        // are ignored.
        if (rsg.next()) {
            this.setCenterCode(rsg.getString("centerCode"));
            this.setAccBookType(rsg.getString("accBookType"));
            this.setAccBookCode(rsg.getString("accBookCode"));
            this.setBranchCode(rsg.getString("branchCode"));
            this.setYearMonth(rsg.getString("yearMonth"));
            this.setItemCode(rsg.getString("itemCode"));
            this.setDirectionIdx(rsg.getString("directionIdx"));
            // articleCode is read from the row even though insert and update never write that
            // column. Select * must therefore return an articleCode column, or getString fails.
            this.setArticleCode(rsg.getString("articleCode"));
            this.setF01(rsg.getString("f01"));
            this.setF02(rsg.getString("f02"));
            this.setF03(rsg.getString("f03"));
            this.setF04(rsg.getString("f04"));
            this.setF05(rsg.getString("f05"));
            this.setF06(rsg.getString("f06"));
            this.setF07(rsg.getString("f07"));
            this.setF08(rsg.getString("f08"));
            this.setF09(rsg.getString("f09"));
            this.setF10(rsg.getString("f10"));
            this.setF11(rsg.getString("f11"));
            this.setF12(rsg.getString("f12"));
            this.setF13(rsg.getString("f13"));
            this.setF14(rsg.getString("f14"));
            this.setF15(rsg.getString("f15"));
            this.setF16(rsg.getString("f16"));
            this.setF17(rsg.getString("f17"));
            this.setF18(rsg.getString("f18"));
            this.setF19(rsg.getString("f19"));
            this.setF20(rsg.getString("f20"));
            this.setF21(rsg.getString("f21"));
            this.setF22(rsg.getString("f22"));
            this.setF23(rsg.getString("f23"));
            this.setF24(rsg.getString("f24"));
            this.setF25(rsg.getString("f25"));
            this.setF26(rsg.getString("f26"));
            this.setF27(rsg.getString("f27"));
            this.setF28(rsg.getString("f28"));
            this.setF29(rsg.getString("f29"));
            this.setF30(rsg.getString("f30"));
            this.setDirectionOther(rsg.getString("directionOther"));
            this.setCurrency(rsg.getString("currency"));
            // Amounts are read as double and turned into strings with "" + value. A stored 1500
            // becomes "1500.0", a SQL NULL reads as 0.0 and becomes "0.0", and a value of
            // 12345678.9 becomes "1.23456789E7", because Double.toString switches to exponent form
            // at ten million and above.
            this.setDebitSource("" + rsg.getDouble("debitSource"));
            this.setCreditSource("" + rsg.getDouble("creditSource"));
            this.setDebitSourceQuarter("" +
                                       rsg.getDouble("debitSourceQuarter"));
            this.setCreditSourceQuarte("" +
                                       rsg.getDouble("creditSourceQuarte"));
            this.setDebitSourceYear("" + rsg.getDouble("debitSourceYear"));
            this.setCreditSourceYear("" + rsg.getDouble("creditSourceYear"));
            this.setDebitDest("" + rsg.getDouble("debitDest"));
            this.setCreditDest("" + rsg.getDouble("creditDest"));
            this.setDebitDestQuarter("" + rsg.getDouble("debitDestQuarter"));
            this.setCreditDestQuarter("" + rsg.getDouble("creditDestQuarter"));
            this.setDebitDestYear("" + rsg.getDouble("debitDestYear"));
            this.setCreditDestYear("" + rsg.getDouble("creditDestYear"));
            this.setBalanceSource("" + rsg.getDouble("balanceSource"));
            this.setBalanceDest("" + rsg.getDouble("balanceDest"));
            this.setFlag(rsg.getString("flag"));
            intResult = 0;
        } else {
            // A miss returns 100 rather than throwing. Callers must compare the result against 0
            // and 100 instead of relying on an exception.
            intResult = 100;
        }
        // Closes the result set before the statement that produced it.
        rsg.close();
        dbpool.closePreparedStatement();
        return intResult;
    }


    /**
     * Opens its own pool and returns the same 0 or 100 as the pool-taking form. No transaction is
     * started, because the inner method only reads.
     */
    public int getInfo(String currency, String directionOther,
                       String directionIdx, String itemCode, String yearMonth, String branchCode,
                       String accBookCode, String accBookType, String centerCode) throws Exception
    {
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource;
        strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try
        {
            intResult = getInfo(dbpool, currency, directionOther,
                                directionIdx, itemCode, yearMonth, branchCode, accBookCode, accBookType,
                                centerCode);
            // The pool is closed here, in the catch block and again in the finally block, so every
            // exit path reaches DbPool.close.
            dbpool.close();
        }
        catch (Exception ex)
        {
            dbpool.close();
            throw ex;
        }
        finally
        {
            dbpool.close();
        }
        return intResult;

    }

    /**
     * Has an empty body and runs no SQL.
     */
    public void open(String strSQL)
    {

    }

    /**
     * Has an empty body. It reads no row and changes no field for any index.
     */
    public void fetch(int index)
    {

    }

    /**
     * This close has an empty body and does not touch any DbPool. The pools opened by the wrapper
     * methods are closed through DbPool.close instead.
     */
    public void close()
    {

    }

    /**
     * Appends strWhere verbatim after WHERE, so callers pass only the condition, without the
     * keyword. For example, "CenterCode = 'X'" runs SELECT COUNT(*) FROM AccArticleBalance WHERE
     * CenterCode = 'X'. An empty string leaves a bare WHERE that the database rejects; pass "1=1"
     * to count all rows.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        String strSQL = " SELECT " + " COUNT(*)" + " FROM " +
                        " AccArticleBalance" + " WHERE " + strWhere;
        ResultSet rsg = dbpool.query(strSQL);
        // COUNT(*) yields one row, and column 1 holds the count. If no row came back, the method
        // returns 0.
        if (rsg.next()) {
            intCount = rsg.getInt(1);
            rsg.close();
        }
        return intCount;
    }

    /**
     * Opens its own pool for one count and closes it on every path. Any exception from the query
     * is rethrown after the close.
     */
    public int getCount(String strWhere) throws Exception
    {
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            intCount = getCount(dbpool, strWhere);
            dbpool.close();
        }
        catch (Exception ex)
        {
            dbpool.close();
            throw ex;
        }
        finally
        {
            dbpool.close();
        }
        return intCount;
    }

    /**
     * strSQL is a complete statement that is run as given. It must return every column read in
     * findByConditions(DbPool, String), for example a Select * against AccArticleBalance.
     */
    public Vector findByConditions(String strSQL) throws Exception,
            SQLException, NamingException
    {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {
            vector = findByConditions(dbpool, strSQL);
            dbpool.close();
        }
        catch (SQLException ex)
        {
            dbpool.close();
            throw ex;
        }
        catch (NamingException ex)
        {
            dbpool.close();
            throw ex;
        }
        finally
        {
            dbpool.close();
        }
        return vector;
    }

    /**
     * Builds one new AccArticleBalanceSchema per result row, not a DBAccArticleBalance, so the
     * returned objects have no database methods. A query with no rows returns an empty Vector, not
     * null.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws
            SQLException, NamingException
    {
        Vector vector = new Vector();
        AccArticleBalanceSchema aAccArticleBalanceSchema = null;

        // Runs the caller's SQL through query rather than a prepared statement, so no parameters
        // are bound.
        ResultSet rsg = dbpool.query(strSQL);

        while (rsg.next()) {
            aAccArticleBalanceSchema = new AccArticleBalanceSchema();
            aAccArticleBalanceSchema.setCenterCode(rsg.getString("centerCode"));
            aAccArticleBalanceSchema.setAccBookType(rsg.getString("accBookType"));
            aAccArticleBalanceSchema.setAccBookCode(rsg.getString("accBookCode"));
            aAccArticleBalanceSchema.setBranchCode(rsg.getString("branchCode"));
            aAccArticleBalanceSchema.setYearMonth(rsg.getString("yearMonth"));
            aAccArticleBalanceSchema.setItemCode(rsg.getString("itemCode"));
            aAccArticleBalanceSchema.setDirectionIdx(rsg.getString("directionIdx"));
            // Like getInfo, this requires an articleCode column in the result, plus all F columns,
            // the source and destination amounts, and flag.
            aAccArticleBalanceSchema.setArticleCode(rsg.getString("articleCode"));
            aAccArticleBalanceSchema.setF01(rsg.getString("f01"));
            aAccArticleBalanceSchema.setF02(rsg.getString("f02"));
            aAccArticleBalanceSchema.setF03(rsg.getString("f03"));
            aAccArticleBalanceSchema.setF04(rsg.getString("f04"));
            aAccArticleBalanceSchema.setF05(rsg.getString("f05"));
            aAccArticleBalanceSchema.setF06(rsg.getString("f06"));
            aAccArticleBalanceSchema.setF07(rsg.getString("f07"));
            aAccArticleBalanceSchema.setF08(rsg.getString("f08"));
            aAccArticleBalanceSchema.setF09(rsg.getString("f09"));
            aAccArticleBalanceSchema.setF10(rsg.getString("f10"));
            aAccArticleBalanceSchema.setF11(rsg.getString("f11"));
            aAccArticleBalanceSchema.setF12(rsg.getString("f12"));
            aAccArticleBalanceSchema.setF13(rsg.getString("f13"));
            aAccArticleBalanceSchema.setF14(rsg.getString("f14"));
            aAccArticleBalanceSchema.setF15(rsg.getString("f15"));
            aAccArticleBalanceSchema.setF16(rsg.getString("f16"));
            aAccArticleBalanceSchema.setF17(rsg.getString("f17"));
            aAccArticleBalanceSchema.setF18(rsg.getString("f18"));
            aAccArticleBalanceSchema.setF19(rsg.getString("f19"));
            aAccArticleBalanceSchema.setF20(rsg.getString("f20"));
            aAccArticleBalanceSchema.setF21(rsg.getString("f21"));
            aAccArticleBalanceSchema.setF22(rsg.getString("f22"));
            aAccArticleBalanceSchema.setF23(rsg.getString("f23"));
            aAccArticleBalanceSchema.setF24(rsg.getString("f24"));
            aAccArticleBalanceSchema.setF25(rsg.getString("f25"));
            aAccArticleBalanceSchema.setF26(rsg.getString("f26"));
            aAccArticleBalanceSchema.setF27(rsg.getString("f27"));
            aAccArticleBalanceSchema.setF28(rsg.getString("f28"));
            aAccArticleBalanceSchema.setF29(rsg.getString("f29"));
            aAccArticleBalanceSchema.setF30(rsg.getString("f30"));
            aAccArticleBalanceSchema.setDirectionOther(rsg.getString(
                    "directionOther"));
            aAccArticleBalanceSchema.setCurrency(rsg.getString("currency"));
            // Amounts go through the same double-to-string conversion as getInfo. Values of ten
            // million or more therefore arrive in exponent form, and SQL NULL arrives as "0.0".
            aAccArticleBalanceSchema.setDebitSource("" +
                    rsg.getDouble("debitSource"));
            aAccArticleBalanceSchema.setCreditSource("" +
                    rsg.getDouble("creditSource"));
            aAccArticleBalanceSchema.setDebitSourceQuarter("" +
                    rsg.getDouble("debitSourceQuarter"));
            aAccArticleBalanceSchema.setCreditSourceQuarte("" +
                    rsg.getDouble("creditSourceQuarte"));
            aAccArticleBalanceSchema.setDebitSourceYear("" +
                    rsg.getDouble("debitSourceYear"));
            aAccArticleBalanceSchema.setCreditSourceYear("" +
                    rsg.getDouble("creditSourceYear"));
            aAccArticleBalanceSchema.setDebitDest("" +
                    rsg.getDouble("debitDest"));
            aAccArticleBalanceSchema.setCreditDest("" +
                    rsg.getDouble("creditDest"));
            aAccArticleBalanceSchema.setDebitDestQuarter("" +
                    rsg.getDouble("debitDestQuarter"));
            aAccArticleBalanceSchema.setCreditDestQuarter("" +
                    rsg.getDouble("creditDestQuarter"));
            aAccArticleBalanceSchema.setDebitDestYear("" +
                    rsg.getDouble("debitDestYear"));
            aAccArticleBalanceSchema.setCreditDestYear("" +
                    rsg.getDouble("creditDestYear"));
            aAccArticleBalanceSchema.setBalanceSource("" +
                    rsg.getDouble("balanceSource"));
            aAccArticleBalanceSchema.setBalanceDest("" +
                    rsg.getDouble("balanceDest"));
            aAccArticleBalanceSchema.setFlag(rsg.getString("flag"));
            vector.add(aAccArticleBalanceSchema);
        }
        rsg.close();
        return vector;
    }

    /**
     * Opens its own pool and runs the column-limited reader below. It has the same exception
     * handling and pool closing as findByConditions.
     */
    public Vector findCMArtiSumByConditions(String strSQL) throws Exception,
            SQLException, NamingException
    {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {
            vector = findCMArtiSumByConditions(dbpool, strSQL);
            dbpool.close();
        }
        catch (SQLException ex)
        {
            dbpool.close();
            throw ex;
        }
        catch (NamingException ex)
        {
            dbpool.close();
            throw ex;
        }
        finally
        {
            dbpool.close();
        }
        return vector;
    }

    /**
     * Reads only the codes and the destination-side totals. The query's select list must include
     * centerCode, accBookType, accBookCode, yearMonth, itemCode, directionIdx, articleCode,
     * directionOther, currency and the six Dest amounts, plus balanceSource and balanceDest.
     */
    public Vector findCMArtiSumByConditions(DbPool dbpool, String strSQL) throws
            SQLException, NamingException
    {
        Vector vector = new Vector();
        AccArticleBalanceSchema aAccArticleBalanceSchema = null;
        ResultSet rsg = dbpool.query(strSQL);

        while (rsg.next()) {
            aAccArticleBalanceSchema = new AccArticleBalanceSchema();
            // BranchCode, F01 to F30, the source debit and credit amounts and Flag are not read.
            // In each returned object those fields keep whatever a new AccArticleBalanceSchema
            // starts with.
            aAccArticleBalanceSchema.setCenterCode(rsg.getString("centerCode"));
            aAccArticleBalanceSchema.setAccBookType(rsg.getString("accBookType"));
            aAccArticleBalanceSchema.setAccBookCode(rsg.getString("accBookCode"));
            aAccArticleBalanceSchema.setYearMonth(rsg.getString("yearMonth"));
            aAccArticleBalanceSchema.setItemCode(rsg.getString("itemCode"));
            aAccArticleBalanceSchema.setDirectionIdx(rsg.getString(
                    "directionIdx"));
            aAccArticleBalanceSchema.setArticleCode(rsg.getString("articleCode"));
            aAccArticleBalanceSchema.setDirectionOther(rsg.getString(
                    "directionOther"));
            aAccArticleBalanceSchema.setCurrency(rsg.getString("currency"));
            // Each amount comes back as a string of a double, so 250 reads as "250.0".
            aAccArticleBalanceSchema.setDebitDest("" +
                    rsg.getDouble("debitDest"));
            aAccArticleBalanceSchema.setCreditDest("" +
                    rsg.getDouble("creditDest"));
            aAccArticleBalanceSchema.setDebitDestQuarter("" +
                    rsg.getDouble("debitDestQuarter"));
            aAccArticleBalanceSchema.setCreditDestQuarter("" +
                    rsg.getDouble("creditDestQuarter"));
            aAccArticleBalanceSchema.setDebitDestYear("" +
                    rsg.getDouble("debitDestYear"));
            aAccArticleBalanceSchema.setCreditDestYear("" +
                    rsg.getDouble("creditDestYear"));
            aAccArticleBalanceSchema.setBalanceSource("" +
                    rsg.getDouble("balanceSource"));
            aAccArticleBalanceSchema.setBalanceDest("" +
                    rsg.getDouble("balanceDest"));

            vector.add(aAccArticleBalanceSchema);
        }
        rsg.close();
        return vector;
    }

    /**
     * Opens its own pool for findBMArtiSumByConditions(DbPool, String) and closes it however that
     * call ends.
     */
    public Vector findBMArtiSumByConditions(String strSQL) throws Exception,
            SQLException, NamingException
    {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {
            vector = findBMArtiSumByConditions(dbpool, strSQL);
            dbpool.close();
        }
        catch (SQLException ex)
        {
            dbpool.close();
            throw ex;
        }
        catch (NamingException ex)
        {
            dbpool.close();
            throw ex;
        }
        finally
        {
            dbpool.close();
        }
        return vector;
    }

    /**
     * Reads the same columns as findCMArtiSumByConditions, plus branchCode. The query must
     * therefore also select a branchCode column.
     */
    public Vector findBMArtiSumByConditions(DbPool dbpool, String strSQL) throws
            SQLException, NamingException
    {
        Vector vector = new Vector();
        AccArticleBalanceSchema aAccArticleBalanceSchema = null;
        ResultSet rsg = dbpool.query(strSQL);

        while (rsg.next()) {
            aAccArticleBalanceSchema = new AccArticleBalanceSchema();
            aAccArticleBalanceSchema.setCenterCode(rsg.getString("centerCode"));
            aAccArticleBalanceSchema.setAccBookType(rsg.getString("accBookType"));
            aAccArticleBalanceSchema.setAccBookCode(rsg.getString("accBookCode"));
            // The branch code is what sets this reader apart from the CM variant. Rows that differ
            // only by branch stay distinct in the returned Vector.
            aAccArticleBalanceSchema.setBranchCode(rsg.getString("branchCode"));
            aAccArticleBalanceSchema.setYearMonth(rsg.getString("yearMonth"));
            aAccArticleBalanceSchema.setItemCode(rsg.getString("itemCode"));
            aAccArticleBalanceSchema.setDirectionIdx(rsg.getString(
                    "directionIdx"));
            aAccArticleBalanceSchema.setArticleCode(rsg.getString("articleCode"));
            aAccArticleBalanceSchema.setDirectionOther(rsg.getString(
                    "directionOther"));
            aAccArticleBalanceSchema.setCurrency(rsg.getString("currency"));
            aAccArticleBalanceSchema.setDebitDest("" +
                    rsg.getDouble("debitDest"));
            aAccArticleBalanceSchema.setCreditDest("" +
                    rsg.getDouble("creditDest"));
            aAccArticleBalanceSchema.setDebitDestQuarter("" +
                    rsg.getDouble("debitDestQuarter"));
            aAccArticleBalanceSchema.setCreditDestQuarter("" +
                    rsg.getDouble("creditDestQuarter"));
            aAccArticleBalanceSchema.setDebitDestYear("" +
                    rsg.getDouble("debitDestYear"));
            aAccArticleBalanceSchema.setCreditDestYear("" +
                    rsg.getDouble("creditDestYear"));
            aAccArticleBalanceSchema.setBalanceSource("" +
                    rsg.getDouble("balanceSource"));
            aAccArticleBalanceSchema.setBalanceDest("" +
                    rsg.getDouble("balanceDest"));

            vector.add(aAccArticleBalanceSchema);
        }
        rsg.close();
        return vector;
    }

    /**
     * Opens its own pool for findSumArticle(DbPool, String). SQLException and NamingException are
     * rethrown after the pool is closed.
     */
    public Vector findSumArticle(String strSQL) throws Exception,
            SQLException, NamingException
    {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            vector = findSumArticle(dbpool, strSQL);
            dbpool.close();
        }
        catch (SQLException ex)
        {
            dbpool.close();
            throw ex;
        }
        catch (NamingException ex)
        {
            dbpool.close();
            throw ex;
        }
        finally
        {
            dbpool.close();
        }
        return vector;
    }

    /**
     * Reads the smallest column set of the find methods: the codes without itemCode and currency,
     * plus only debitDest, creditDest and balanceDest. The query's select list must include each
     * of these, and every other field stays at its initial value.
     */
    public Vector findSumArticle(DbPool dbpool, String strSQL) throws
            SQLException, NamingException
    {
        Vector vector = new Vector();
        AccArticleBalanceSchema aAccArticleBalanceSchema = null;
        ResultSet rsg = dbpool.query(strSQL);

        while (rsg.next()) {
            aAccArticleBalanceSchema = new AccArticleBalanceSchema();
            aAccArticleBalanceSchema.setCenterCode(rsg.getString("centerCode"));
            aAccArticleBalanceSchema.setAccBookType(rsg.getString("accBookType"));
            aAccArticleBalanceSchema.setAccBookCode(rsg.getString("accBookCode"));
            aAccArticleBalanceSchema.setBranchCode(rsg.getString("branchCode"));
            aAccArticleBalanceSchema.setYearMonth(rsg.getString("yearMonth"));
            aAccArticleBalanceSchema.setDirectionIdx(rsg.getString(
                    "directionIdx"));
            aAccArticleBalanceSchema.setArticleCode(rsg.getString("articleCode"));
            aAccArticleBalanceSchema.setDirectionOther(rsg.getString(
                    "directionOther"));
            // The three amounts use the same double-to-string conversion as the other readers. For
            // example, a NULL debitDest becomes "0.0".
            aAccArticleBalanceSchema.setDebitDest("" +
                    rsg.getDouble("debitDest"));
            aAccArticleBalanceSchema.setCreditDest("" +
                    rsg.getDouble("creditDest"));
            aAccArticleBalanceSchema.setBalanceDest("" +
                    rsg.getDouble("balanceDest"));
            // Rows are added in the order the query returns them. An ORDER BY in strSQL therefore
            // controls the order of the Vector.
            vector.add(aAccArticleBalanceSchema);
        }
        rsg.close();
        return vector;
    }

    /**
     * Has an empty body; running the class does nothing.
     */
    public static void main(String[] args)
    {

    }

}
