/*
 * Maps rows of the AccArticleBalanceAll table to and from the fields this object inherits from its
 * schema type. Insert and update read those fields into SQL parameters, and the single-row lookup
 * writes a found row back into them. Every operation has two forms: one runs on a DbPool the
 * caller supplies and leaves the connection and transaction to the caller; the other opens its own
 * pool on the data source named by the DDCCDATASOURCE property, calls the first form, and closes
 * the pool. The write wrappers run inside a transaction that is rolled back when an exception is
 * thrown; the read wrappers use no transaction. A row is identified by nine columns: CenterCode,
 * AccBookType, AccBookCode, BranchCode, YearMonth, ItemCode, DirectionIdx, DirectionOther and
 * Currency.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccArticleBalanceAllSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Because this class extends the schema type, the getters and setters below act on this object's
 * own fields. A caller either fills the fields and then calls insert or update, or calls getInfo
 * with a key to load them.
 */
public class DBAccArticleBalanceAll extends AccArticleBalanceAllSchema {
    /**
     * Writes one row built from this object's current fields. It uses the caller's pool, so
     * nothing is committed here; the caller decides when to commit or roll back.
     */
    public void insert(DbPool dbpool) throws Exception {
        // The column order here fixes the parameter order. Each setString or setDouble call below
        // must bind in this same order, so adding, removing or moving a column means changing both
        // lists together.
        String strSQL = " Insert Into AccArticleBalanceAll(" +
                " CenterCode," +
                " AccBookType," +
                " AccBookCode," +
                " BranchCode," +
                " YearMonth," +
                " ItemCode," +
                " DirectionIdx," +
                " F01," +
                " F02," +
                " F03," +
                " F04," +
                " F05," +
                " F06," +
                " F07," +
                " F08," +
                " F09," +
                " F10," +
                " F11," +
                " F12," +
                " F13," +
                " F14," +
                " F15," +
                " F16," +
                " F17," +
                " F18," +
                " F19," +
                " F20," +
                " F21," +
                " F22," +
                " F23," +
                " F24," +
                " F25," +
                " F26," +
                " F27," +
                " F28," +
                " F29," +
                " F30," +
                " DirectionOther," +
                " Currency," +
                " DebitSource," +
                " CreditSource," +
                " DebitSourceQuarter," +
                " CreditSourceQuarter," +
                " DebitSourceYear," +
                " CreditSourceYear," +
                " DebitDest," +
                " CreditDest," +
                " DebitDestQuarter," +
                " CreditDestQuarter," +
                " DebitDestYear," +
                " CreditDestYear," +
                " BalanceSource," +
                " BalanceDest," +
                " Flag) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // The parameters can only be bound after the statement is prepared, and the index for each
        // bind starts at 1.
        dbpool.prepareStatement(strSQL);
        int index = 1;
        // The seven leading key columns are bound first as strings (indexes 1 to 7). The other two
        // key columns, DirectionOther and Currency, come later, after F30.
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getItemCode());
        dbpool.setString(index++, getDirectionIdx());
        // F01 to F30 are all bound as strings and take indexes 8 to 37.
        dbpool.setString(index++, getF01());
        dbpool.setString(index++, getF02());
        dbpool.setString(index++, getF03());
        dbpool.setString(index++, getF04());
        dbpool.setString(index++, getF05());
        dbpool.setString(index++, getF06());
        dbpool.setString(index++, getF07());
        dbpool.setString(index++, getF08());
        dbpool.setString(index++, getF09());
        dbpool.setString(index++, getF10());
        dbpool.setString(index++, getF11());
        dbpool.setString(index++, getF12());
        dbpool.setString(index++, getF13());
        dbpool.setString(index++, getF14());
        dbpool.setString(index++, getF15());
        dbpool.setString(index++, getF16());
        dbpool.setString(index++, getF17());
        dbpool.setString(index++, getF18());
        dbpool.setString(index++, getF19());
        dbpool.setString(index++, getF20());
        dbpool.setString(index++, getF21());
        dbpool.setString(index++, getF22());
        dbpool.setString(index++, getF23());
        dbpool.setString(index++, getF24());
        dbpool.setString(index++, getF25());
        dbpool.setString(index++, getF26());
        dbpool.setString(index++, getF27());
        dbpool.setString(index++, getF28());
        dbpool.setString(index++, getF29());
        dbpool.setString(index++, getF30());
        // DirectionOther and Currency take indexes 38 and 39. They are part of the row key even
        // though they sit in the middle of the column list.
        dbpool.setString(index++, getDirectionOther());
        dbpool.setString(index++, getCurrency());
        // The fourteen amount columns, from DebitSource to BalanceDest, are the only values bound
        // with setDouble. They take indexes 40 to 53.
        dbpool.setDouble(index++, getDebitSource());
        dbpool.setDouble(index++, getCreditSource());
        dbpool.setDouble(index++, getDebitSourceQuarter());
        dbpool.setDouble(index++, getCreditSourceQuarter());
        dbpool.setDouble(index++, getDebitSourceYear());
        dbpool.setDouble(index++, getCreditSourceYear());
        dbpool.setDouble(index++, getDebitDest());
        dbpool.setDouble(index++, getCreditDest());
        dbpool.setDouble(index++, getDebitDestQuarter());
        dbpool.setDouble(index++, getCreditDestQuarter());
        dbpool.setDouble(index++, getDebitDestYear());
        dbpool.setDouble(index++, getCreditDestYear());
        dbpool.setDouble(index++, getBalanceSource());
        dbpool.setDouble(index++, getBalanceDest());
        // Flag is the 54th and last parameter. After this call, index is 55.
        dbpool.setString(index++, getFlag());
        dbpool.executePreparedUpdate();
        // Only the prepared statement is closed here. The connection and any open transaction stay
        // with the caller, so several writes can share one pool.
        dbpool.closePreparedStatement();
    }

    /**
     * Inserts this object as a single transaction on its own connection. If insert(DbPool) throws,
     * the transaction is rolled back and the same exception is rethrown to the caller.
     */
    public void insert() throws Exception {
        DbPool dbpool = new DbPool();
        // The pool is opened before the try block. If opening fails, the exception goes straight
        // to the caller, and neither rollback nor the finally block runs.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // The transaction starts before the insert, so a failure inside insert(DbPool) can be
            // undone by the rollback in the catch block.
            dbpool.beginTransaction();
            this.insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception e) {
            // Rollback happens before close, so the partial write is discarded while the
            // connection is still usable. The exception is then rethrown unchanged.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        } finally {
            // The finally block closes the pool whether the insert succeeded or failed. This means
            // close can be reached more than once on the same path.
            dbpool.close();
        }
    }

    /**
     * Deletes the row that matches all nine key values. Because each one is bound as a string, the
     * caller must pass every key part in the same order as the WHERE clause.
     */
    public void delete(DbPool dbpool, String CenterCode, String AccBookType, String AccBookCode, String BranchCode, String YearMonth, String ItemCode, String DirectionIdx, String DirectionOther, String Currency) throws Exception {
        // The condition uses the full nine-column key. With a unique key this removes at most one
        // row; if nothing matches, the statement just affects no rows.
        String strSQL =
                " Delete From AccArticleBalanceAll Where" +
                        "     CenterCode   = ? " +
                        " And AccBookType  = ? " +
                        " And AccBookCode  = ? " +
                        " And BranchCode   =  ?" +
                        " And YearMonth    =   ?" +
                        " And ItemCode     =    ?" +
                        " And DirectionIdx = ?" +
                        " And DirectionOther = ? " +
                        " And Currency     = ? ";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        // The bind order follows the WHERE clause exactly, with DirectionOther at index 8 and
        // Currency at index 9. Swapping two arguments of the same type would match a different row
        // without any error.
        dbpool.setString(index++, CenterCode);
        dbpool.setString(index++, AccBookType);
        dbpool.setString(index++, AccBookCode);
        dbpool.setString(index++, BranchCode);
        dbpool.setString(index++, YearMonth);
        dbpool.setString(index++, ItemCode);
        dbpool.setString(index++, DirectionIdx);
        dbpool.setString(index++, DirectionOther);
        dbpool.setString(index++, Currency);
        // The count of affected rows is not read, so a key that matches nothing ends normally, the
        // same as a successful delete.
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Deletes one row by key as a transaction on its own connection. It begins, deletes, commits,
     * and rolls back and rethrows if anything throws.
     */
    public void delete(String CenterCode, String AccBookType, String AccBookCode, String BranchCode, String YearMonth, String ItemCode, String DirectionIdx, String DirectionOther, String Currency) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            delete(dbpool, CenterCode, AccBookType, AccBookCode, BranchCode, YearMonth, ItemCode, DirectionIdx, DirectionOther, Currency);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }

    }

    /**
     * Overwrites the stored row whose key equals this object's key fields, using every current
     * field value. Fields left unset are written as they are, so the caller should load the row
     * first, for example with getInfo.
     */
    public void update(DbPool dbpool) throws Exception {
        // The SET list also assigns the nine key columns, but it assigns them the same values used
        // in the WHERE clause. This means the update can never move a row to a different key.
        String strSQL =
                " Update AccArticleBalanceAll Set" +
                        "     CenterCode = ?" +
                        " ,   AccBookType = ?" +
                        " ,   AccBookCode = ?" +
                        " ,   BranchCode =  ?" +
                        " ,   YearMonth =   ?" +
                        " ,   ItemCode =    ?" +
                        " ,   DirectionIdx =?" +
                        " ,   F01 = ?" +
                        " ,   F02 = ?" +
                        " ,   F03 = ?" +
                        " ,   F04 = ?" +
                        " ,   F05 = ?" +
                        " ,   F06 = ?" +
                        " ,   F07 = ?" +
                        " ,   F08 = ?" +
                        " ,   F09 = ?" +
                        " ,   F10 = ?" +
                        " ,   F11 = ?" +
                        " ,   F12 = ?" +
                        " ,   F13 = ?" +
                        " ,   F14 = ?" +
                        " ,   F15 = ?" +
                        " ,   F16 = ?" +
                        " ,   F17 = ?" +
                        " ,   F18 = ?" +
                        " ,   F19 = ?" +
                        " ,   F20 = ?" +
                        " ,   F21 = ?" +
                        " ,   F22 = ?" +
                        " ,   F23 = ?" +
                        " ,   F24 = ?" +
                        " ,   F25 = ?" +
                        " ,   F26 = ?" +
                        " ,   F27 = ?" +
                        " ,   F28 = ?" +
                        " ,   F29 = ?" +
                        " ,   F30 = ?" +
                        " ,   DirectionOther =?" +
                        " ,   Currency = ?" +
                        " ,   DebitSource = ?" +
                        " ,   CreditSource = ?" +
                        " ,   DebitSourceQuarter =?" +
                        " ,   CreditSourceQuarter = ?" +
                        " ,   DebitSourceYear = ?" +
                        " ,   CreditSourceYear = ?" +
                        " ,   DebitDest = ?" +
                        " ,   CreditDest = ?" +
                        " ,   DebitDestQuarter =?" +
                        " ,   CreditDestQuarter =?" +
                        " ,   DebitDestYear = ?" +
                        " ,   CreditDestYear = ?" +
                        " ,   BalanceSource = ?" +
                        " ,   BalanceDest = ?" +
                        " ,   Flag = ?" +
                        " Where CenterCode = ?" +
                        " And AccBookType  = ?" +
                        " And AccBookCode  = ?" +
                        " And BranchCode   = ?" +
                        " And YearMonth    = ?" +
                        " And ItemCode =  ?" +
                        " And DirectionIdx = ?" +
                        " And DirectionOther = ?" +
                        " And Currency     = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        // The SET parameters are bound in the same order as the insert: key strings at 1 to 7, F01
        // to F30 at 8 to 37, DirectionOther and Currency at 38 and 39, amounts at 40 to 53, and
        // Flag at 54.
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getItemCode());
        dbpool.setString(index++, getDirectionIdx());
        dbpool.setString(index++, getF01());
        dbpool.setString(index++, getF02());
        dbpool.setString(index++, getF03());
        dbpool.setString(index++, getF04());
        dbpool.setString(index++, getF05());
        dbpool.setString(index++, getF06());
        dbpool.setString(index++, getF07());
        dbpool.setString(index++, getF08());
        dbpool.setString(index++, getF09());
        dbpool.setString(index++, getF10());
        dbpool.setString(index++, getF11());
        dbpool.setString(index++, getF12());
        dbpool.setString(index++, getF13());
        dbpool.setString(index++, getF14());
        dbpool.setString(index++, getF15());
        dbpool.setString(index++, getF16());
        dbpool.setString(index++, getF17());
        dbpool.setString(index++, getF18());
        dbpool.setString(index++, getF19());
        dbpool.setString(index++, getF20());
        dbpool.setString(index++, getF21());
        dbpool.setString(index++, getF22());
        dbpool.setString(index++, getF23());
        dbpool.setString(index++, getF24());
        dbpool.setString(index++, getF25());
        dbpool.setString(index++, getF26());
        dbpool.setString(index++, getF27());
        dbpool.setString(index++, getF28());
        dbpool.setString(index++, getF29());
        dbpool.setString(index++, getF30());
        dbpool.setString(index++, getDirectionOther());
        dbpool.setString(index++, getCurrency());
        dbpool.setDouble(index++, getDebitSource());
        dbpool.setDouble(index++, getCreditSource());
        dbpool.setDouble(index++, getDebitSourceQuarter());
        dbpool.setDouble(index++, getCreditSourceQuarter());
        dbpool.setDouble(index++, getDebitSourceYear());
        dbpool.setDouble(index++, getCreditSourceYear());
        dbpool.setDouble(index++, getDebitDest());
        dbpool.setDouble(index++, getCreditDest());
        dbpool.setDouble(index++, getDebitDestQuarter());
        dbpool.setDouble(index++, getCreditDestQuarter());
        dbpool.setDouble(index++, getDebitDestYear());
        dbpool.setDouble(index++, getCreditDestYear());
        dbpool.setDouble(index++, getBalanceSource());
        dbpool.setDouble(index++, getBalanceDest());
        dbpool.setString(index++, getFlag());
        // The WHERE parameters continue from index 55. CenterCode is at 55 and Currency ends at
        // 63, giving 63 parameters in total. They read the same getters as the SET part, so the
        // key cannot change.
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getItemCode());
        dbpool.setString(index++, getDirectionIdx());
        dbpool.setString(index++, getDirectionOther());
        dbpool.setString(index++, getCurrency());
        // As with delete, the affected-row count is not checked. If no stored row has this key,
        // the call returns normally and no row is inserted.
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Updates this object's row as one transaction on its own connection. It rolls back and
     * rethrows on any exception.
     */
    public void update() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            this.update(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Looks up one row by its nine key values and, if found, copies every column into this
     * object's fields. It returns 0 when a row was found and 100 when none matched; in the
     * not-found case the fields are left as they were.
     */
    public int getInfo(DbPool dbpool, String CenterCode, String AccBookType, String AccBookCode, String BranchCode, String YearMonth, String ItemCode, String DirectionIdx, String DirectionOther, String Currency) throws Exception {
        int intResult = 0;
        String strSQL = " Select * From AccArticleBalanceAll Where" +
                " CenterCode  = ?" +
                " And AccBookType   = ?" +
                " And AccBookCode   = ?" +
                " And BranchCode    = ?" +
                " And YearMonth     = ?" +
                " And ItemCode      = ?" +
                " And DirectionIdx  = ?" +
                " And DirectionOther  = ?" +
                " And Currency      = ?";
        // The query binds the key in the same order as delete and update, so all three methods
        // address the same row for the same arguments.
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, CenterCode);
        dbpool.setString(index++, AccBookType);
        dbpool.setString(index++, AccBookCode);
        dbpool.setString(index++, BranchCode);
        dbpool.setString(index++, YearMonth);
        dbpool.setString(index++, ItemCode);
        dbpool.setString(index++, DirectionIdx);
        dbpool.setString(index++, DirectionOther);
        dbpool.setString(index++, Currency);
        ResultSet rs = dbpool.executePreparedQuery();
        // Only the first row of the result is read. With the full key in the WHERE clause, at most
        // one row is expected.
        if (rs.next()) {
            setCenterCode(rs.getString("centerCode"));
            setAccBookType(rs.getString("accBookType"));
            setAccBookCode(rs.getString("accBookCode"));
            setBranchCode(rs.getString("branchCode"));
            setYearMonth(rs.getString("yearMonth"));
            setItemCode(rs.getString("itemCode"));
            setDirectionIdx(rs.getString("directionIdx"));
            setF01(rs.getString("f01"));
            setF02(rs.getString("f02"));
            setF03(rs.getString("f03"));
            setF04(rs.getString("f04"));
            setF05(rs.getString("f05"));
            setF06(rs.getString("f06"));
            setF07(rs.getString("f07"));
            setF08(rs.getString("f08"));
            setF09(rs.getString("f09"));
            setF10(rs.getString("f10"));
            setF11(rs.getString("f11"));
            setF12(rs.getString("f12"));
            setF13(rs.getString("f13"));
            setF14(rs.getString("f14"));
            setF15(rs.getString("f15"));
            setF16(rs.getString("f16"));
            setF17(rs.getString("f17"));
            setF18(rs.getString("f18"));
            setF19(rs.getString("f19"));
            setF20(rs.getString("f20"));
            setF21(rs.getString("f21"));
            setF22(rs.getString("f22"));
            setF23(rs.getString("f23"));
            setF24(rs.getString("f24"));
            setF25(rs.getString("f25"));
            setF26(rs.getString("f26"));
            setF27(rs.getString("f27"));
            setF28(rs.getString("f28"));
            setF29(rs.getString("f29"));
            setF30(rs.getString("f30"));
            setDirectionOther(rs.getString("directionOther"));
            setCurrency(rs.getString("currency"));
            // The amount columns are read with getString and passed to setters that take that
            // string. Insert and update, by contrast, bind the amounts with setDouble from the
            // getters.
            setDebitSource(rs.getString("debitSource"));
            setCreditSource(rs.getString("creditSource"));
            setDebitSourceQuarter(rs.getString("debitSourceQuarter"));
            setCreditSourceQuarter(rs.getString("creditSourceQuarter"));
            setDebitSourceYear(rs.getString("debitSourceYear"));
            setCreditSourceYear(rs.getString("creditSourceYear"));
            setDebitDest(rs.getString("debitDest"));
            setCreditDest(rs.getString("creditDest"));
            setDebitDestQuarter(rs.getString("debitDestQuarter"));
            setCreditDestQuarter(rs.getString("creditDestQuarter"));
            setDebitDestYear(rs.getString("debitDestYear"));
            setCreditDestYear(rs.getString("creditDestYear"));
            setBalanceSource(rs.getString("balanceSource"));
            setBalanceDest(rs.getString("balanceDest"));
            setFlag(rs.getString("flag"));
            // 0 tells the caller the fields now hold the stored row.
            intResult = 0;
        } else {
            // 100 tells the caller no row matched. The caller has to test for this value, because
            // no exception is thrown.
            intResult = 100;
        }
        // The result set and the prepared statement are closed here, but the caller's connection
        // stays open for further work.
        rs.close();
        dbpool.closePreparedStatement();
        return intResult;
    }

    /**
     * Runs the key lookup on its own connection without a transaction, since it only reads. It
     * passes on the same 0 or 100 result.
     */
    public int getInfo(String CenterCode, String AccBookType, String AccBookCode, String BranchCode, String YearMonth, String ItemCode, String DirectionIdx, String DirectionOther, String Currency) throws Exception {
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            intResult = getInfo(dbpool, CenterCode, AccBookType, AccBookCode, BranchCode, YearMonth, ItemCode, DirectionIdx, DirectionOther, Currency);
            dbpool.close();
        } catch (Exception e) {
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
        return intResult;
    }

    public void open(String strSQL) {

    }

    public void fetch(int count) {

    }

    public void close() {

    }


    /**
     * Counts rows that satisfy a condition the caller writes as SQL text. The whole strWhere
     * string is appended after WHERE, so it must be a complete, valid condition on this table's
     * columns.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        // No parameters are bound: the condition text goes into the statement exactly as given.
        // For example, strWhere "YearMonth = '202001'" counts every row with that value.
        String strSQL = " SELECT COUNT(*) FROM AccArticleBalanceAll WHERE " + strWhere;
        ResultSet rs = dbpool.query(strSQL);
        // COUNT(*) returns one row even when nothing matches, so a condition that matches no rows
        // gives 0. If there is no result row at all, the initial 0 is returned.
        if (rs.next()) {
            intCount = rs.getInt(1);
            rs.close();
        }
        return intCount;
    }

    /**
     * Counts matching rows on a connection the method opens and closes itself, without a
     * transaction.
     */
    public int getCount(String strWhere) throws Exception {
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            intCount = getCount(dbpool, strWhere);
            dbpool.close();
        } catch (Exception e) {
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
        return intCount;
    }

    /**
     * Runs a full query on its own connection and returns one schema object per result row.
     * SQLException and NamingException are closed over and rethrown; any other exception still
     * passes through the finally block that closes the pool.
     */
    public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException {
        Vector v = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            v = findByConditions(dbpool, strSQL);
            dbpool.close();
        } catch (SQLException se) {
            dbpool.close();
            throw se;
        } catch (NamingException ne) {
            dbpool.close();
            throw ne;
        } finally {
            dbpool.close();
        }
        return v;
    }

    /**
     * strSQL is a complete SELECT run exactly as written. Its result must include every column
     * read by name below, or the first getString for a missing column fails.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException {
        Vector v = new Vector();
        AccArticleBalanceAllSchema tAccArticleBalanceAllSchema = null;
        // This uses the pool's query method rather than a prepared statement, so there is no
        // prepared statement to close afterwards; only the result set is closed.
        ResultSet rs = dbpool.query(strSQL);
        while (rs.next()) {
            // A new object of the base schema type, not this DB class, is made for each row. The
            // returned objects therefore carry data only and cannot write themselves back.
            tAccArticleBalanceAllSchema = new AccArticleBalanceAllSchema();
            tAccArticleBalanceAllSchema.setCenterCode(rs.getString("centerCode"));
            tAccArticleBalanceAllSchema.setAccBookType(rs.getString("accBookType"));
            tAccArticleBalanceAllSchema.setAccBookCode(rs.getString("accBookCode"));
            tAccArticleBalanceAllSchema.setBranchCode(rs.getString("branchCode"));
            tAccArticleBalanceAllSchema.setYearMonth(rs.getString("yearMonth"));
            tAccArticleBalanceAllSchema.setItemCode(rs.getString("itemCode"));
            tAccArticleBalanceAllSchema.setDirectionIdx(rs.getString("directionIdx"));
            tAccArticleBalanceAllSchema.setF01(rs.getString("f01"));
            tAccArticleBalanceAllSchema.setF02(rs.getString("f02"));
            tAccArticleBalanceAllSchema.setF03(rs.getString("f03"));
            tAccArticleBalanceAllSchema.setF04(rs.getString("f04"));
            tAccArticleBalanceAllSchema.setF05(rs.getString("f05"));
            tAccArticleBalanceAllSchema.setF06(rs.getString("f06"));
            tAccArticleBalanceAllSchema.setF07(rs.getString("f07"));
            tAccArticleBalanceAllSchema.setF08(rs.getString("f08"));
            tAccArticleBalanceAllSchema.setF09(rs.getString("f09"));
            tAccArticleBalanceAllSchema.setF10(rs.getString("f10"));
            tAccArticleBalanceAllSchema.setF11(rs.getString("f11"));
            tAccArticleBalanceAllSchema.setF12(rs.getString("f12"));
            tAccArticleBalanceAllSchema.setF13(rs.getString("f13"));
            tAccArticleBalanceAllSchema.setF14(rs.getString("f14"));
            tAccArticleBalanceAllSchema.setF15(rs.getString("f15"));
            tAccArticleBalanceAllSchema.setF16(rs.getString("f16"));
            tAccArticleBalanceAllSchema.setF17(rs.getString("f17"));
            tAccArticleBalanceAllSchema.setF18(rs.getString("f18"));
            tAccArticleBalanceAllSchema.setF19(rs.getString("f19"));
            tAccArticleBalanceAllSchema.setF20(rs.getString("f20"));
            tAccArticleBalanceAllSchema.setF21(rs.getString("f21"));
            tAccArticleBalanceAllSchema.setF22(rs.getString("f22"));
            tAccArticleBalanceAllSchema.setF23(rs.getString("f23"));
            tAccArticleBalanceAllSchema.setF24(rs.getString("f24"));
            tAccArticleBalanceAllSchema.setF25(rs.getString("f25"));
            tAccArticleBalanceAllSchema.setF26(rs.getString("f26"));
            tAccArticleBalanceAllSchema.setF27(rs.getString("f27"));
            tAccArticleBalanceAllSchema.setF28(rs.getString("f28"));
            tAccArticleBalanceAllSchema.setF29(rs.getString("f29"));
            tAccArticleBalanceAllSchema.setF30(rs.getString("f30"));
            tAccArticleBalanceAllSchema.setDirectionOther(rs.getString("directionOther"));
            tAccArticleBalanceAllSchema.setCurrency(rs.getString("currency"));
            tAccArticleBalanceAllSchema.setDebitSource(rs.getString("debitSource"));
            tAccArticleBalanceAllSchema.setCreditSource(rs.getString("creditSource"));
            tAccArticleBalanceAllSchema.setDebitSourceQuarter(rs.getString("debitSourceQuarter"));
            tAccArticleBalanceAllSchema.setCreditSourceQuarter(rs.getString("creditSourceQuarter"));
            tAccArticleBalanceAllSchema.setDebitSourceYear(rs.getString("debitSourceYear"));
            tAccArticleBalanceAllSchema.setCreditSourceYear(rs.getString("creditSourceYear"));
            tAccArticleBalanceAllSchema.setDebitDest(rs.getString("debitDest"));
            tAccArticleBalanceAllSchema.setCreditDest(rs.getString("creditDest"));
            tAccArticleBalanceAllSchema.setDebitDestQuarter(rs.getString("debitDestQuarter"));
            tAccArticleBalanceAllSchema.setCreditDestQuarter(rs.getString("creditDestQuarter"));
            tAccArticleBalanceAllSchema.setDebitDestYear(rs.getString("debitDestYear"));
            tAccArticleBalanceAllSchema.setCreditDestYear(rs.getString("creditDestYear"));
            tAccArticleBalanceAllSchema.setBalanceSource(rs.getString("balanceSource"));
            tAccArticleBalanceAllSchema.setBalanceDest(rs.getString("balanceDest"));
            tAccArticleBalanceAllSchema.setFlag(rs.getString("flag"));
            // Rows are added in the order the query returns them. A query that returns no rows
            // gives an empty Vector, not null.
            v.add(tAccArticleBalanceAllSchema);
        }
        // The result set is closed before returning, and the caller's connection is left open.
        rs.close();
        return v;
    }

    public static void main(String[] args) {


    }

}
