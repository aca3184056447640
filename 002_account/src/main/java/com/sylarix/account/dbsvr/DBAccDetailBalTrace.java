/*
 * Maps the inherited schema fields to rows of the AccDetailBalTrace table, with insert, update,
 * delete, single-row lookup, count and list queries. Most operations come in two forms. One takes
 * a caller's DbPool and only prepares, binds and runs the statement, leaving transactions and
 * closing to the caller. The other opens a pool on the DDCCDATASOURCE data source, wraps the first
 * form in a transaction for writes, and closes the pool. Insert and update read this object's own
 * fields and getInfo writes the found row back into them, so the object is both input and output;
 * rows are located by CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, DirectionIdx,
 * Currency and F26, and delete also matches DirecitonOther.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccDetailBalTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Declares no fields of its own, so all record state lives in the inherited schema; an instance
 * can be reused across calls, but getInfo overwrites its fields.
 */
public class DBAccDetailBalTrace extends AccDetailBalTraceSchema {
    /**
     * Inserts the current record using the given pool.
     * @param dbpool DbPool
     * @throws Exception
     */
    public void insert(DbPool dbpool) throws Exception {
        // An empty DirectionIdx is stored as "00", and delete, update and getInfo map an empty
        // value the same way, so a record inserted with DirectionIdx "" is found, updated or
        // deleted again by passing "". A null from the getter would make equals throw
        // NullPointerException.
        String strDirectionIdx = getDirectionIdx();
        if (strDirectionIdx.equals("")){
            strDirectionIdx = "00";
        }

        String strDirecitonOther = getDirecitonOther();
        if (strDirecitonOther.equals("")){
            strDirecitonOther = "";
        }
        // Fifty-three columns and fifty-three placeholders; the set calls below must follow
        // exactly this column order because each uses the running index, so a new column needs its
        // name here, one more ?, and a set call at the matching position.
        String strSQL =
                " Insert Into AccDetailBalTrace( CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, F01, F02, F03, F04, F05, F06, F07, F08, F09, F10, F11, F12, F13, F14, F15, F16, F17, F18, F19, F20, F21, F22, F23, F24, F25, F26, F27, F28, F29, F30, DirectionIdx, DirecitonOther, Currency, DebitSource, CreditSource, DebitSourceQuarter, CreditSourceQuarte, DebitSourceYear, CreditSourceYear, DebitDest, CreditDest, DebitDestQuarter, CreditDestQuarter, DebitDestYear, CreditDestYear, BalanceSource, BalanceDest, Flag) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        dbpool.prepareStatement(strSQL);
        // JDBC parameter positions are one-based, so binding starts at 1 and the index ends at 54
        // after the last call.
        int index = 1;
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getItemCode());
        // F01 to F30 are bound as strings in numeric order, taking positions 6 to 35.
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
        // The normalized locals are bound rather than the getters, so "00" reaches the table in
        // place of an empty direction; these are positions 36 and 37.
        dbpool.setString(index++, strDirectionIdx);
        dbpool.setString(index++, strDirecitonOther);
        dbpool.setString(index++, getCurrency());
        // The amounts from DebitSource to BalanceDest take positions 39 to 52 and are bound as
        // doubles; Flag at 53 is the last placeholder.
        dbpool.setDouble(index++, getDebitSource());
        dbpool.setDouble(index++, getCreditSource());
        dbpool.setDouble(index++, getDebitSourceQuarter());
        dbpool.setDouble(index++, getCreditSourceQuarte());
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
        // Runs inside whatever transaction the caller holds on dbpool; nothing is committed here,
        // so a caller passing its own pool must commit or roll back itself.
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * begin transaction;
     * Insert();
     * commit transaction;
     * @throws Exception
     */
    public void insert() throws Exception {
        // Each call opens its own pool on the data source named by the DDCCDATASOURCE property, so
        // this insert never joins a caller's transaction.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // The insert runs in its own transaction: commit on success, and rollback then rethrow
            // on any exception, so a failed insert leaves no change behind.
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Deletes the rows matching all nine values. Unlike update and getInfo, the match includes
     * DirecitonOther, so the caller must pass the value stored in the row. Nothing is committed
     * here.
     */
    public void delete(DbPool dbpool, String CenterCode, String AccBookType, String AccBookCode, String YearMonth, String ItemCode, String DirectionIdx, String DirecitonOther, String Currency, String F26) throws Exception {
        // DirectionIdx must not be null, since equals is called on it; "" is mapped to "00"
        // exactly as insert stored it.
        String dir = DirectionIdx;
        if (dir.equals("")){
            dir = "00";
        }
        String strSQL =
                " Delete From AccDetailBalTrace Where CenterCode = ?  And AccBookType = ?  And AccBookCode = ?  And YearMonth = ?  And ItemCode = ?  And DirectionIdx =?  And DirecitonOther = ?  And Currency = ?  And F26 = ? ";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, CenterCode);
        dbpool.setString(index++, AccBookType);
        dbpool.setString(index++, AccBookCode);
        dbpool.setString(index++, YearMonth);
        dbpool.setString(index++, ItemCode);
        dbpool.setString(index++, dir);
        // DirecitonOther is bound unchanged, with no mapping for an empty value.
        dbpool.setString(index++, DirecitonOther);
        dbpool.setString(index++, Currency);
        dbpool.setString(index++, F26);
        // Any count returned by executePreparedUpdate is discarded, so the caller cannot tell
        // whether a row was actually removed.
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Runs the pool-taking delete inside its own transaction on a newly opened pool, committing on
     * success and rolling back and rethrowing on failure.
     */
    public void delete(String CenterCode, String AccBookType, String AccBookCode, String YearMonth, String ItemCode, String DirectionIdx, String DirecitonOther, String Currency, String F26) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            delete(dbpool, CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, DirectionIdx, DirecitonOther, Currency, F26);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Writes every column of the row identified by this object's key fields. SET and WHERE take
     * CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, DirectionIdx, Currency and F26
     * from the same getters, so those columns are rewritten with their current values and a key
     * cannot be changed through this method.
     */
    public void update(DbPool dbpool) throws Exception {
        // Same empty-to-"00" mapping as insert; the normalized value is used in both SET and
        // WHERE, so a row inserted with an empty direction is matched again.
        String strDirectionIdx = getDirectionIdx();
        if (strDirectionIdx.equals("")){
            strDirectionIdx = "00";
        }

        String strDirecitonOther = getDirecitonOther();
        if (strDirecitonOther.equals("")){
            strDirecitonOther = "";
        }
        // Placeholders 1 to 53 are the SET list in the same order as the insert column list, and
        // 54 to 61 are the WHERE key. DirecitonOther appears only in SET, so update can change it,
        // whereas delete requires it to match.
        String strSQL =
                " Update AccDetailBalTrace Set CenterCode = ? , AccBookType = ? , AccBookCode = ? , YearMonth =? , ItemCode = ? , F01 = ? , F02 = ? , F03 = ? , F04 = ? , F05 = ? , F06 = ? , F07 = ? , F08 = ? , F09 = ? , F10 = ? , F11 = ? , F12 = ? , F13 = ? , F14 = ? , F15 = ? , F16 = ? , F17 = ? , F18 = ? , F19 = ? , F20 = ? , F21 = ? , F22 = ? , F23 = ? , F24 = ? , F25 = ? , F26 = ? , F27 = ? , F28 = ? , F29 = ? , F30 = ? , DirectionIdx = ?, DirecitonOther =  ?, Currency =  ?, DebitSource =  ?, CreditSource = ?, DebitSourceQuarter = ?, CreditSourceQuarte = ?, DebitSourceYear = ?, CreditSourceYear =?, DebitDest = ?, CreditDest =?, DebitDestQuarter =?, CreditDestQuarter =  ?, DebitDestYear =?, CreditDestYear =  ?, BalanceSource =?, BalanceDest =  ?, Flag = ?  Where CenterCode =?  And AccBookType =?  And AccBookCode =?  And YearMonth =  ?  And ItemCode =?  And DirectionIdx =  ?  And Currency =?  And F26 = ? ";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getItemCode());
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
        dbpool.setString(index++, strDirectionIdx);
        dbpool.setString(index++, strDirecitonOther);
        dbpool.setString(index++, getCurrency());
        dbpool.setDouble(index++, getDebitSource());
        dbpool.setDouble(index++, getCreditSource());
        dbpool.setDouble(index++, getDebitSourceQuarter());
        dbpool.setDouble(index++, getCreditSourceQuarte());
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
        // The WHERE bindings start at position 54 and follow the WHERE order, which puts
        // DirectionIdx before Currency and has no DirecitonOther.
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getItemCode());
        dbpool.setString(index++, strDirectionIdx);
        dbpool.setString(index++, getCurrency());
        dbpool.setString(index++, getF26());
        // If no row has this key, the UPDATE affects no rows and nothing is created; new records
        // need insert.
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Same transaction wrapper as insert: opens a pool, begins, runs update(dbpool), commits, and
     * on any exception rolls back before rethrowing.
     */
    public void update() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            update(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Loads one row into this object's own fields and returns 0 if found or 100 if nothing
     * matches. When nothing matches, the fields keep their previous values, so callers should
     * check the result before reading them. DirecitonOther is not part of the match.
     */
    public int getInfo(DbPool dbpool, String CenterCode, String AccBookType, String AccBookCode, String YearMonth, String ItemCode, String DirectionIdx, String Currency,
                       String F26) throws Exception {
        int intResult = 0;
        // DirectionIdx must not be null; "" is looked up as "00", matching how insert stored it.
        String dir = DirectionIdx;
        if (dir.equals("")){
            dir = "00";
        }
        String strSQL =
                " Select * From AccDetailBalTrace Where CenterCode = ?  And AccBookType = ?  And AccBookCode = ?  And YearMonth = ?  And ItemCode =?  And DirectionIdx =?  And Currency = ?  And F26 = ? ";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, CenterCode);
        dbpool.setString(index++, AccBookType);
        dbpool.setString(index++, AccBookCode);
        dbpool.setString(index++, YearMonth);
        dbpool.setString(index++, ItemCode);
        dbpool.setString(index++, dir);
        dbpool.setString(index++, Currency);
        dbpool.setString(index++, F26);
        ResultSet rs = dbpool.executePreparedQuery();
        // Only the first matching row is read; the query has no ORDER BY, so if several rows share
        // the key, which one is loaded depends on the database's order.
        if (rs.next()) {
            // Column labels are written in lower camel case; JDBC matches labels without regard to
            // case, so they resolve to the table's columns.
            setCenterCode(rs.getString("centerCode"));
            setAccBookType(rs.getString("accBookType"));
            setAccBookCode(rs.getString("accBookCode"));
            setYearMonth(rs.getString("yearMonth"));
            setItemCode(rs.getString("itemCode"));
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
            // The stored direction is loaded as is, so a row saved from an empty DirectionIdx
            // comes back as "00", not as "".
            setDirectionIdx(rs.getString("directionIdx"));
            setDirecitonOther(rs.getString("direcitonOther"));
            setCurrency(rs.getString("currency"));
            // Amounts are read as doubles and passed to string setters: a stored 12.5 becomes
            // "12.5", and an SQL NULL reads as 0.0 and becomes "0.0", so after loading a null
            // amount cannot be told apart from zero.
            setDebitSource("" + rs.getDouble("debitSource"));
            setCreditSource("" + rs.getDouble("creditSource"));
            setDebitSourceQuarter("" + rs.getDouble("debitSourceQuarter"));
            setCreditSourceQuarte("" + rs.getDouble("creditSourceQuarte"));
            setDebitSourceYear("" + rs.getDouble("debitSourceYear"));
            setCreditSourceYear("" + rs.getDouble("creditSourceYear"));
            setDebitDest("" + rs.getDouble("debitDest"));
            setCreditDest("" + rs.getDouble("creditDest"));
            setDebitDestQuarter("" + rs.getDouble("debitDestQuarter"));
            setCreditDestQuarter("" + rs.getDouble("creditDestQuarter"));
            setDebitDestYear("" + rs.getDouble("debitDestYear"));
            setCreditDestYear("" + rs.getDouble("creditDestYear"));
            setBalanceSource("" + rs.getDouble("balanceSource"));
            setBalanceDest("" + rs.getDouble("balanceDest"));
            setFlag(rs.getString("flag"));
            intResult = 0;
        }
        else {
            // 100 signals that no row matched; it is the only nonzero value returned, since
            // failures are thrown rather than encoded in the result.
            intResult = 100;
        }
        rs.close();
        dbpool.closePreparedStatement();
        return intResult;
    }

    /**
     * Reads without a transaction. The pool is opened on DDCCDATASOURCE and closed whether the
     * lookup succeeds or throws, and any exception is rethrown unchanged.
     */
    public int getInfo(String CenterCode, String AccBookType, String AccBookCode, String YearMonth, String ItemCode, String DirectionIdx, String Currency, String F26) throws
                                                                                                                                                                         Exception {
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            intResult = getInfo(dbpool, CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, DirectionIdx, Currency, F26);
            dbpool.close();
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
        return intResult;
    }

    public void open(String strSQL) {

    }

    public void fetch(int index) {

    }

    public void close() {
    }

    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        ResultSet rs;
        int intCount = 0;
        // strWhere is appended verbatim after WHERE, so it must be a complete SQL condition
        // without the WHERE keyword, for example CenterCode = 'A1' And ItemCode = '1001'.
        String strSQL = " SELECT COUNT(*) FROM AccDetailBalTrace WHERE " + strWhere;
        rs = dbpool.query(strSQL);
        // COUNT(*) always yields one row, so this branch runs, and a condition matching nothing
        // gives 0.
        if (rs.next()) {
            intCount = rs.getInt(1);
            rs.close();
        }
        return intCount;
    }

    /**
     * Opens a pool just for the count query and closes it on success or failure; no transaction is
     * begun.
     */
    public int getCount(String strWhere) throws Exception {
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            intCount = getCount(dbpool, strWhere);
            dbpool.close();
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
        return intCount;
    }

    /**
     * strSQL here is a full query, not a condition, and runs on a fresh pool. Only SQLException
     * and NamingException are caught explicitly, but the finally block still closes the pool when
     * any other exception passes through.
     */
    public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException {
        Vector v = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            v = this.findByConditions(dbpool, strSQL);
            dbpool.close();
        } catch (SQLException ex) {
            dbpool.close();
            throw ex;
        } catch (NamingException ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
        return v;
    }

    /**
     * Runs a caller-supplied query and maps each result row, in the query's order, to a new schema
     * object. The query must return every column read below by label; the first absent label makes
     * the read throw SQLException. An empty result gives an empty Vector, never null.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException {
        Vector vector = new Vector();
        AccDetailBalTraceSchema tSchema = null;
        ResultSet rs = dbpool.query(strSQL);
        while (rs.next()) {
            // A new schema object per row keeps the elements independent; reusing one instance
            // would make every element refer to the last row read.
            tSchema = new AccDetailBalTraceSchema();
            tSchema.setCenterCode(rs.getString("centerCode"));
            tSchema.setAccBookType(rs.getString("accBookType"));
            tSchema.setAccBookCode(rs.getString("accBookCode"));
            tSchema.setYearMonth(rs.getString("yearMonth"));
            tSchema.setItemCode(rs.getString("itemCode"));
            tSchema.setF01(rs.getString("f01"));
            tSchema.setF02(rs.getString("f02"));
            tSchema.setF03(rs.getString("f03"));
            tSchema.setF04(rs.getString("f04"));
            tSchema.setF05(rs.getString("f05"));
            tSchema.setF06(rs.getString("f06"));
            tSchema.setF07(rs.getString("f07"));
            tSchema.setF08(rs.getString("f08"));
            tSchema.setF09(rs.getString("f09"));
            tSchema.setF10(rs.getString("f10"));
            tSchema.setF11(rs.getString("f11"));
            tSchema.setF12(rs.getString("f12"));
            tSchema.setF13(rs.getString("f13"));
            tSchema.setF14(rs.getString("f14"));
            tSchema.setF15(rs.getString("f15"));
            tSchema.setF16(rs.getString("f16"));
            tSchema.setF17(rs.getString("f17"));
            tSchema.setF18(rs.getString("f18"));
            tSchema.setF19(rs.getString("f19"));
            tSchema.setF20(rs.getString("f20"));
            tSchema.setF21(rs.getString("f21"));
            tSchema.setF22(rs.getString("f22"));
            tSchema.setF23(rs.getString("f23"));
            tSchema.setF24(rs.getString("f24"));
            tSchema.setF25(rs.getString("f25"));
            tSchema.setF26(rs.getString("f26"));
            tSchema.setF27(rs.getString("f27"));
            tSchema.setF28(rs.getString("f28"));
            tSchema.setF29(rs.getString("f29"));
            tSchema.setF30(rs.getString("f30"));
            tSchema.setDirectionIdx(rs.getString("directionIdx"));
            tSchema.setDirecitonOther(rs.getString("direcitonOther"));
            tSchema.setCurrency(rs.getString("currency"));
            // Amounts are converted to strings as in getInfo, with SQL NULL becoming "0.0".
            tSchema.setDebitSource("" + rs.getDouble("debitSource"));
            tSchema.setCreditSource("" + rs.getDouble("creditSource"));
            tSchema.setDebitSourceQuarter("" + rs.getDouble("debitSourceQuarter"));
            tSchema.setCreditSourceQuarte("" + rs.getDouble("creditSourceQuarte"));
            tSchema.setDebitSourceYear("" + rs.getDouble("debitSourceYear"));
            tSchema.setCreditSourceYear("" + rs.getDouble("creditSourceYear"));
            tSchema.setDebitDest("" + rs.getDouble("debitDest"));
            tSchema.setCreditDest("" + rs.getDouble("creditDest"));
            tSchema.setDebitDestQuarter("" + rs.getDouble("debitDestQuarter"));
            tSchema.setCreditDestQuarter("" + rs.getDouble("creditDestQuarter"));
            tSchema.setDebitDestYear("" + rs.getDouble("debitDestYear"));
            tSchema.setCreditDestYear("" + rs.getDouble("creditDestYear"));
            tSchema.setBalanceSource("" + rs.getDouble("balanceSource"));
            tSchema.setBalanceDest("" + rs.getDouble("balanceDest"));
            tSchema.setFlag(rs.getString("flag"));
            vector.add(tSchema);
        }
        rs.close();
        return vector;
    }

    public int getSumCount(DbPool dbpool, String strWhere) throws Exception {
        ResultSet rs;
        int intCount = 0;
        // Counts the rows produced by a subquery over ItemCode rather than counting the table
        // directly, so strWhere may end with a clause such as GROUP BY ItemCode, and the result is
        // then the number of groups. The derived table carries the alias t because several
        // databases reject an unnamed subquery in FROM.
        String strSQL = " SELECT COUNT(*) FROM ( SELECT ItemCode FROM AccDetailBalTrace WHERE " + strWhere + " ) t";
        rs = dbpool.query(strSQL);
        if (rs.next()) {
            intCount = rs.getInt(1);
            rs.close();
        }
        return intCount;
    }

    /**
     * Pool-opening wrapper for getSumCount, handled like getCount(String): no transaction, and the
     * pool is closed on every path.
     */
    public int getSumCount(String strWhere) throws Exception {
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            intCount = getSumCount(dbpool, strWhere);
            dbpool.close();
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
        return intCount;
    }

    /**
     * Same pool handling as findByConditions(String), but delegates to the reduced summary
     * mapping.
     */
    public Vector findSumByConditions(String strSQL) throws Exception, SQLException, NamingException {
        Vector v = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            v = this.findSumByConditions(dbpool, strSQL);
            dbpool.close();
        } catch (SQLException ex) {
            dbpool.close();
            throw ex;
        } catch (NamingException ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
        return v;
    }

    /**
     * Maps summary queries that return only yearMonth, itemCode, debitDest, creditDest and
     * balanceDest; every other field of each schema keeps whatever its constructor set. An
     * aggregate query must alias its results with these names, for example SUM(DebitDest) AS
     * debitDest, or reading the label throws SQLException.
     */
    public Vector findSumByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException {
        Vector vector = new Vector();
        AccDetailBalTraceSchema tSchema = null;
        ResultSet rs = dbpool.query(strSQL);
        while (rs.next()) {
            tSchema = new AccDetailBalTraceSchema();
            tSchema.setYearMonth(rs.getString("yearMonth"));
            tSchema.setItemCode(rs.getString("itemCode"));
            tSchema.setDebitDest("" + rs.getDouble("debitDest"));
            tSchema.setCreditDest("" + rs.getDouble("creditDest"));
            tSchema.setBalanceDest("" + rs.getDouble("balanceDest"));
            vector.add(tSchema);
        }
        rs.close();
        return vector;
    }

    public static void main(String[] args) {
    }
}
