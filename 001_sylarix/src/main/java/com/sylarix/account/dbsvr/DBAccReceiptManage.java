/*
 * Maps one AccReceiptManage row onto the inherited schema fields and moves it to and from the
 * database as SQL text assembled with StringBuffer. Every operation comes in a pair. One version
 * takes a caller's DbPool and leaves transaction control and closing to that caller. The other
 * opens its own DbPool from the DDCCDATASOURCE property, delegates to the first and closes it.
 * insert and update read the current field values, getInfo overwrites them with a found row, and
 * findByConditions returns new schema objects instead; every string value passes through
 * escapeQuote before it is placed between single quotes.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccReceiptManageSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * The inherited schema fields act as the row buffer, so one object can be filled by getInfo,
 * edited with setters and written back with update.
 */
public class DBAccReceiptManage extends AccReceiptManageSchema {
    /***************************************************************************
     * 本函数会继续持有DBPoolr的Connection,请自己关闭 由调用者提供DbPool,在事务中使用 例如：DbPool.beginTransaction();
     * ACCCodeDayBalance dd = new ACCCodeDayBalance(); if( dd.xxx()!= 0){
     * db.rollbackTransaction(); }else{ db.commitTransaction(); }
     * 
     * @param db
     *            DbPool
     * @throws Exception
     */
    public void insert(DbPool db) throws Exception {
        // Values follow the column list CenterCode through Flag, each wrapped in quotes, so every
        // column is sent as a string literal; a null getter result survives escapeQuote and
        // StringBuffer.append writes it as the text null, so the column receives 'null' rather
        // than SQL NULL.
        String strSQL = new StringBuffer(
                " Insert Into AccReceiptManage( CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo, MaxFlag, Flag) values('").append(
                escapeQuote(this.getCenterCode())).append("'").append(",").append("'")
                .append(escapeQuote(this.getAccBookType())).append("'").append(",").append(
                        "'").append(escapeQuote(this.getAccBookCode())).append("'").append(
                        ",").append("'").append(escapeQuote(this.getYearMonth())).append(
                        "'").append(",").append("'").append(escapeQuote(this.getVoucherNo()))
                .append("'").append(",").append("'").append(escapeQuote(this.getMaxFlag()))
                .append("'").append(",").append("'").append(escapeQuote(this.getFlag()))
                .append("'").append(")").toString();

        db.insert(strSQL);
    }

    /***************************************************************************
     * 建立自己的数据库连接，会自行管理该连接，不需手工关闭 不支持事务，谨慎使用 ***
     * 
     * @throws Exception
     */
    public void insert() throws Exception {
        DbPool db = new DbPool();
        // open runs before the try, so if the data source cannot be opened the exception
        // propagates with no transaction begun and nothing to roll back.
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // Begin, delegate, commit: an exception from insert(db) or from the commit reaches the
            // catch, which rolls back and rethrows the same exception, so the caller sees the
            // original failure.
            db.beginTransaction();
            insert(db);
            db.commitTransaction();
            db.close();
        } catch (Exception e) {
            db.rollbackTransaction();
            db.close();
            throw e;
        } finally {
            db.close();
        }

    }

    /***************************************************************************
     * 本函数会继续持有DBPoolr的Connection,请自己关闭 由调用者提供DbPool,在事务中使用 例如：DbPool.beginTransaction();
     * ACCCodeDayBalance dd = new ACCCodeDayBalance(); if( dd.xxx()!= 0){
     * db.rollbackTransaction(); }else{ db.commitTransaction(); }
     * 
     * @param db
     *            DbPool
     * @throws Exception
     */
    public void delete(DbPool db, String centerCode, String accBookType,
            String accBookCode, String yearMonth, String voucherNo,
            String maxFlag) throws Exception {
        // The WHERE clause requires all six key columns to match; a null argument becomes the
        // literal 'null', so it only matches a column holding that text. The method returns
        // nothing, so whether any row was removed is not visible to the caller.
        String strSQL = new StringBuffer(
                " Delete From AccReceiptManage Where CenterCode = '").append(
                escapeQuote(centerCode)).append("'").append(" And AccBookType = ").append(
                "'").append(escapeQuote(accBookType)).append("'").append(
                " And AccBookCode = ").append("'").append(escapeQuote(accBookCode)).append(
                "'").append(" And YearMonth = ").append("'")
                .append(escapeQuote(yearMonth)).append("'").append(" And VoucherNo = ")
                .append("'").append(escapeQuote(voucherNo)).append("'").append(
                        " And MaxFlag = ").append("'").append(escapeQuote(maxFlag))
                .append("'").toString();

        db.delete(strSQL);
    }

    /***************************************************************************
     * 建立自己的数据库连接，会自行管理该连接，不需手工关闭 不支持事务，谨慎使用 ***
     * 
     * @throws Exception
     */
    public void delete(String centerCode, String accBookType,
            String accBookCode, String yearMonth, String voucherNo,
            String maxFlag) throws Exception {

        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // Same begin, delegate, commit and rollback-on-failure sequence as insert(); the six
            // key values are handed through unchanged.
            db.beginTransaction();
            delete(db, centerCode, accBookType, accBookCode, yearMonth,
                    voucherNo, maxFlag);
            db.commitTransaction();
            db.close();
        } catch (Exception e) {
            db.rollbackTransaction();
            db.close();
            throw e;
        } finally {
            db.close();
        }
    }

    /***************************************************************************
     * 本函数会继续持有DBPoolr的Connection,请自己关闭 由调用者提供DbPool,在事务中使用 例如：DbPool.beginTransaction();
     * ACCCodeDayBalance dd = new ACCCodeDayBalance(); if( dd.xxx()!= 0){
     * db.rollbackTransaction(); }else{ db.commitTransaction(); }
     * 
     * @param db
     *            DbPool
     * @throws Exception
     */
    public void update(DbPool db) throws Exception {
        // The WHERE clause reuses the same six getter values as the SET list, so the key columns
        // are rewritten with the values they already hold and only Flag actually changes; to give
        // a row a new key, delete it and insert it again. Example: after getInfo loads a row and
        // setFlag("1") is called, update matches that row by its six loaded key values and leaves
        // it with Flag '1'.
        String strSQL = new StringBuffer(
                " Update AccReceiptManage Set CenterCode = '").append(
                escapeQuote(this.getCenterCode())).append("'").append(",").append(
                " AccBookType = ").append("'").append(escapeQuote(this.getAccBookType()))
                .append("'").append(",").append(" AccBookCode = ").append("'")
                .append(escapeQuote(this.getAccBookCode())).append("'").append(",").append(
                        " YearMonth = ").append("'").append(
                        escapeQuote(this.getYearMonth())).append("'").append(",").append(
                        " VoucherNo = ").append("'").append(
                        escapeQuote(this.getVoucherNo())).append("'").append(",").append(
                        " MaxFlag = ").append("'").append(escapeQuote(this.getMaxFlag()))
                .append("'").append(",").append(" Flag = ").append("'").append(
                        escapeQuote(this.getFlag())).append("'").append(" Where CenterCode = ")
                .append("'").append(escapeQuote(this.getCenterCode())).append("'")
                .append(" And AccBookType = ").append("'").append(
                        escapeQuote(this.getAccBookType())).append("'").append(
                        " And AccBookCode = ").append("'").append(
                        escapeQuote(this.getAccBookCode())).append("'").append(
                        " And YearMonth = ").append("'").append(
                        escapeQuote(this.getYearMonth())).append("'").append(
                        " And VoucherNo = ").append("'")
                .append(escapeQuote(this.getVoucherNo())).append("'")
                .append(" And MaxFlag = ").append("'").append(
                        escapeQuote(this.getMaxFlag())).append("'").toString();

        db.update(strSQL);
    }

    /***************************************************************************
     * 建立自己的数据库连接，会自行管理该连接，不需手工关闭 不支持事务，谨慎使用 ***
     * 
     * @throws Exception
     */
    public void update() throws Exception {
        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            db.beginTransaction();
            update(db);
            db.commitTransaction();
            db.close();
        } catch (Exception e) {
            db.rollbackTransaction();
            db.close();
            throw e;
        } finally {
            db.close();
        }

    }

    /***************************************************************************
     * 本函数会继续持有DBPoolr的Connection,请自己关闭 由调用者提供DbPool,在事务中使用 例如：DbPool.beginTransaction();
     * ACCCodeDayBalance dd = new ACCCodeDayBalance(); if( dd.xxx()!= 0){
     * db.rollbackTransaction(); }else{ db.commitTransaction(); }
     * 
     * @param db
     *            DbPool
     * @throws Exception
     */
    public int getInfo(DbPool db, String centerCode, String accBookType,
            String accBookCode, String yearMonth, String voucherNo,
            String maxFlag) throws Exception {
        int intResult = 0;
// Same six-column match as delete, built from the arguments rather than from the fields, so it can
// load a row into an object whose fields are still empty.
String strSQL = new StringBuffer(
        " Select * From AccReceiptManage Where CenterCode = '")
        .append(escapeQuote(centerCode)).append("'").append(" And AccBookType = ")
        .append("'").append(escapeQuote(accBookType)).append("'").append(
                " And AccBookCode = ").append("'").append(escapeQuote(accBookCode)).append("'")
.append(" And YearMonth = ").append("'").append(escapeQuote(yearMonth)).append("'")
.append(" And VoucherNo = ").append("'").append(escapeQuote(voucherNo)).append("'")
        .append(" And MaxFlag = ").append("'").append(escapeQuote(maxFlag))
        .append("'").toString();

        ResultSet rsResultSet = db.query(strSQL);
        // Only the first row of the result is copied and any further rows are ignored; JDBC
        // matches column labels case-insensitively, so the lowercase names below find CenterCode
        // and the rest.
        if (rsResultSet.next()) {
            this.setCenterCode(rsResultSet.getString("centerCode"));
            this.setAccBookType(rsResultSet.getString("accBookType"));
            this.setAccBookCode(rsResultSet.getString("accBookCode"));
            this.setYearMonth(rsResultSet.getString("yearMonth"));
            // Appending to a StringBuffer turns a NULL VoucherNo into the text null, whereas the
            // other setters receive a null reference.
            this.setVoucherNo(new StringBuffer().append(
                    rsResultSet.getString("voucherNo")).toString());
            this.setMaxFlag(rsResultSet.getString("maxFlag"));
            this.setFlag(rsResultSet.getString("flag"));
            // 0 means a row was found and copied into this object's fields.
            intResult = 0;
        } else {
            // 100 means no row matched; the fields keep whatever values they held before the call.
            intResult = 100;
        }

        rsResultSet.close();
        return intResult;
    }

    /***************************************************************************
     * 建立自己的数据库连接，会自行管理该连接，不需手工关闭 不支持事务，谨慎使用 ***
     * 
     * @throws Exception
     */
    public int getInfo(String centerCode, String accBookType,
            String accBookCode, String yearMonth, String voucherNo,
            String maxFlag)
            throws Exception {
        int intResult = 0;

        // No transaction is begun because the lookup only reads; the 0 or 100 from the DbPool
        // version is returned unchanged.
        DbPool db = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        db.open(strDataSource);
        try {
            intResult = getInfo(db, centerCode, accBookType, accBookCode,
                    yearMonth, voucherNo, maxFlag);
            db.close();
        } catch (Exception e) {
            db.close();
            throw e;
        } finally {
            db.close();
        }
        return intResult;
    }

    public void open(String strSQL) {
    }

    public void fetch(int fetchCount) {
    }

    public void close() {
    }

    public int getCount(DbPool db, String strWhere) throws Exception {
        int intCount = 0;
        // strWhere is appended verbatim after WHERE, so it must be a complete, non-empty condition
        // with any quoting already done by the caller; for example Flag = '1' gives SELECT
        // COUNT(*) FROM AccReceiptManage WHERE Flag = '1'.
        String strSQL = new StringBuffer(" SELECT COUNT(*)")
                .append(" FROM AccReceiptManage").append(" WHERE ").append(
                        strWhere).toString();

        ResultSet rsResultSet = db.query(strSQL);
        // An aggregate without GROUP BY returns a single row, so the count is read from column 1;
        // if no row arrives the method returns 0.
        if (rsResultSet.next()) {
            intCount = rsResultSet.getInt(1);
            rsResultSet.close();
        }
        return intCount;
    }

    public int getCount(String strWhere) throws Exception {
        int intCount = 0;
        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // Read-only like the getInfo wrapper, so no transaction surrounds the count.
            intCount = getCount(db, strWhere);
            db.close();
        } catch (Exception e) {
            db.close();
            throw e;
        } finally {
            db.close();
        }
        return intCount;
    }

    /***************************************************************************
     * 建立自己的数据库连接，会自行管理该连接，不需手工关闭 不支持事务，谨慎使用 ***
     * 
     * @throws Exception
     */
    public Vector findByConditions(String strSQL)
            throws Exception , SQLException , NamingException {
        Vector vResult = new Vector();
        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // Only SQLException and NamingException have explicit catch clauses; any other
            // exception still passes through the finally block, which closes the connection before
            // it propagates.
            vResult = findByConditions(db, strSQL);
            db.close();
        } catch (SQLException ex) {
            db.close();
            throw ex;
        } catch (NamingException ex) {
            db.close();
            throw ex;
        } finally {
            db.close();
        }

        return vResult;
    }

    /***************************************************************************
     * 本函数会继续持有DBPoolr的Connection,请自己关闭 由调用者提供DbPool,在事务中使用 例如：DbPool.beginTransaction();
     * ACCCodeDayBalance dd = new ACCCodeDayBalance(); if( dd.xxx()!= 0){
     * db.rollbackTransaction(); }else{ db.commitTransaction(); }
     * 
     * @param  db
     *            DbPool
     * @throws SQLException
     */
    public Vector findByConditions(DbPool db, String strSQL)
            throws SQLException , NamingException {
        Vector vResult = new Vector();
        AccReceiptManageSchema schema = null;
        // strSQL runs exactly as given, so it must be a full SELECT whose result includes every
        // column read below; a missing column makes getString throw SQLException.
        ResultSet rsResultSet = db.query(strSQL);
        while (rsResultSet.next()) {
            // A new AccReceiptManageSchema is built per row, so each Vector entry is independent
            // and this object's own fields stay untouched.
            schema = new AccReceiptManageSchema();
            schema.setCenterCode(rsResultSet.getString("centerCode"));
            schema.setAccBookType(rsResultSet.getString("accBookType"));
            schema.setAccBookCode(rsResultSet.getString("accBookCode"));
            schema.setYearMonth(rsResultSet.getString("yearMonth"));
            // As in getInfo, a NULL VoucherNo becomes the text null.
            schema.setVoucherNo(new StringBuffer().append(
                    rsResultSet.getString("voucherNo")).toString());
            schema.setMaxFlag(rsResultSet.getString("maxFlag"));
            schema.setFlag(rsResultSet.getString("flag"));
            vResult.add(schema);
        }
        rsResultSet.close();
        // The Vector is empty, not null, when the query returns no rows.
        return vResult;
    }

    /**
     * Doubles every single quote so the value stays inside its SQL string literal, e.g. it's
     * becomes it''s; a lone quote has no special meaning in the replaceAll regex. Null comes back
     * as null, which the callers' StringBuffer.append then writes as the text null.
     */
    private static String escapeQuote(String value) {
        return value == null ? null : value.replaceAll("'", "''");
    }

    public static void main(String[] args) {

    }

}
