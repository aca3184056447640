/*
 * Maps one AccReportConvert row onto the inherited schema fields and moves it to and from the
 * database as SQL text assembled with StringBuffer. The row is keyed by BranchCode, ReportCode,
 * ReportVersion, BeforeRowNumber and BeforeColNumber. Every operation comes in a pair: a version
 * taking a caller's DbPool, which leaves transactions and closing to that caller, and a version
 * that opens its own DbPool from the DDCCDATASOURCE property, delegates and closes it. Row and
 * column numbers are held as strings, read back with getInt and turned into decimal text, and
 * every string value passes through escapeQuote before being quoted.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccReportConvertSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * The inherited schema fields are the row buffer: insert and update read them, getInfo overwrites
 * them, and findByConditions returns separate schema objects.
 */
public class DBAccReportConvert extends AccReportConvertSchema {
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
        // Nine values follow the column list in order, each quoted, including the row and column
        // numbers, which are held as strings and sent as text such as '12'; a null field becomes
        // the literal 'null' through StringBuffer.append.
        String strSQL = new StringBuffer(
                " Insert Into AccReportConvert( BranchCode, ReportCode, ReportVersion, BeforeRowNumber, BeforeColNumber, AfterReportCode, AfterRowNumber, AfterColNumber, Flag) values('").append(
                escapeQuote(this.getBranchCode())).append("'").append(",").append("'")
                .append(escapeQuote(this.getReportCode())).append("'").append(",").append(
                        "'").append(escapeQuote(this.getReportVersion())).append("'")
                .append(",").append("'").append(escapeQuote(this.getBeforeRowNumber()))
                .append("'").append(",").append("'").append(
                        escapeQuote(this.getBeforeColNumber())).append("'").append(",")
                .append("'").append(escapeQuote(this.getAfterReportCode())).append("'")
                .append(",").append("'").append(escapeQuote(this.getAfterRowNumber()))
                .append("'").append(",").append("'").append(
                        escapeQuote(this.getAfterColNumber())).append("'").append(",")
                .append("'").append(escapeQuote(this.getFlag())).append("'")
                .append(")").toString();

        db.insert(strSQL);
    }

    /***************************************************************************
     * 建立自己的数据库连接，会自行管理该连接，不需手工关闭 不支持事务，谨慎使用 ***
     * 
     * @throws Exception
     */
    public void insert() throws Exception {
        DbPool db = new DbPool();
        // open runs before the try, so a failure to open the data source propagates with no
        // transaction begun and nothing to roll back.
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // Begin, delegate, commit: an exception from insert(db) or the commit reaches the
            // catch, which rolls back and rethrows the same exception to the caller.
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
    public void delete(DbPool db, String branchCode, String reportCode,
            String reportVersion, String beforeRowNumber,
            String beforeColNumber) throws Exception {
        // All five key columns must match, and the target columns AfterReportCode, AfterRowNumber
        // and AfterColNumber take no part. Numbers are compared as quoted text, e.g.
        // BeforeRowNumber = '3', and a null argument becomes 'null'. Nothing is returned, so the
        // caller cannot tell whether a row was removed.
        String strSQL = new StringBuffer(
                " Delete From AccReportConvert Where BranchCode = '").append(
                escapeQuote(branchCode)).append("'").append(" And ReportCode = ").append(
                "'").append(escapeQuote(reportCode)).append("'").append(
                " And ReportVersion = ").append("'").append(escapeQuote(reportVersion))
                .append("'").append(" And BeforeRowNumber = ").append("'")
                .append(escapeQuote(beforeRowNumber)).append("'").append(
                        " And BeforeColNumber = ").append("'").append(
                        escapeQuote(beforeColNumber)).append("'").toString();

        db.delete(strSQL);
    }

    /***************************************************************************
     * 建立自己的数据库连接，会自行管理该连接，不需手工关闭 不支持事务，谨慎使用 ***
     * 
     * @throws Exception
     */
    public void delete(String branchCode, String reportCode,
            String reportVersion, String beforeRowNumber, String beforeColNumber)
            throws Exception {

        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // Same begin, delegate, commit and rollback-on-failure sequence as insert(); the five
            // key values are handed through unchanged.
            db.beginTransaction();
            delete(db, branchCode, reportCode, reportVersion, beforeRowNumber,
                    beforeColNumber);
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
        // The WHERE clause reuses the same five key getters as the SET list, so the key columns
        // are rewritten with the values they already hold and only AfterReportCode,
        // AfterRowNumber, AfterColNumber and Flag can change. Example: after getInfo loads a row
        // and setAfterRowNumber("7") is called, update() leaves that row with AfterRowNumber '7'
        // and every other column as it was.
        String strSQL = new StringBuffer(
                " Update AccReportConvert Set BranchCode = '").append(
                escapeQuote(this.getBranchCode())).append("'").append(",").append(
                " ReportCode = ").append("'").append(escapeQuote(this.getReportCode()))
                .append("'").append(",").append(" ReportVersion = ").append(
                        "'").append(escapeQuote(this.getReportVersion())).append("'")
                .append(",").append(" BeforeRowNumber = ").append("'").append(
                        escapeQuote(this.getBeforeRowNumber())).append("'").append(",")
                .append(" BeforeColNumber = ").append("'").append(
                        escapeQuote(this.getBeforeColNumber())).append("'").append(",")
                .append(" AfterReportCode = ").append("'").append(
                        escapeQuote(this.getAfterReportCode())).append("'").append(",")
                .append(" AfterRowNumber = ").append("'").append(
                        escapeQuote(this.getAfterRowNumber())).append("'").append(",")
                .append(" AfterColNumber = ").append("'").append(
                        escapeQuote(this.getAfterColNumber())).append("'").append(",")
                .append(" Flag = ").append("'").append(escapeQuote(this.getFlag())).append(
                        "'").append(" Where BranchCode = ").append("'").append(
                        escapeQuote(this.getBranchCode())).append("'").append(
                        " And ReportCode = ").append("'").append(
                        escapeQuote(this.getReportCode())).append("'").append(
                        " And ReportVersion = ").append("'").append(
                        escapeQuote(this.getReportVersion())).append("'").append(
                        " And BeforeRowNumber = ").append("'").append(
                        escapeQuote(this.getBeforeRowNumber())).append("'").append(
                        " And BeforeColNumber = ").append("'").append(
                        escapeQuote(this.getBeforeColNumber())).append("'").toString();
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
    public int getInfo(DbPool db, String branchCode, String reportCode,
            String reportVersion, String beforeRowNumber,
            String beforeColNumber) throws Exception {
        int intResult = 0;
// Same five-column match as delete, built from the arguments rather than from the fields, so it
// can load a row into an object whose fields are still empty.
String strSQL = new StringBuffer(
        " Select * From AccReportConvert Where BranchCode = '").append(
        escapeQuote(branchCode)).append("'").append(" And ReportCode = ").append("'")
        .append(escapeQuote(reportCode)).append("'").append(" And ReportVersion = ")
        .append("'").append(escapeQuote(reportVersion)).append("'").append(
                " And BeforeRowNumber = ").append("'").append(
                escapeQuote(beforeRowNumber)).append("'").append(
        " And BeforeColNumber = ").append("'").append(escapeQuote(beforeColNumber))
.append("'").toString();

        ResultSet rsResultSet = db.query(strSQL);
        // Only the first row is copied and any further rows are ignored; JDBC matches column
        // labels case-insensitively, so the lowercase names find BranchCode and the rest.
        if (rsResultSet.next()) {
            this.setBranchCode(rsResultSet.getString("branchCode"));
            this.setReportCode(rsResultSet.getString("reportCode"));
            this.setReportVersion(rsResultSet.getString("reportVersion"));
            // getInt returns 0 for SQL NULL, so a NULL number is stored as "0", never as null; a
            // value of 12 is appended as its decimal digits and stored as "12".
            this.setBeforeRowNumber(new StringBuffer().append(
                    rsResultSet.getInt("beforeRowNumber")).toString());
            this.setBeforeColNumber(new StringBuffer().append(
                    rsResultSet.getInt("beforeColNumber")).toString());
            // The string columns, unlike the numbers, pass a NULL through as a null reference.
            this.setAfterReportCode(rsResultSet.getString("afterReportCode"));
            this.setAfterRowNumber(new StringBuffer().append(
                    rsResultSet.getInt("afterRowNumber")).toString());
            this.setAfterColNumber(new StringBuffer().append(
                    rsResultSet.getInt("afterColNumber")).toString());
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
    public int getInfo(String branchCode, String reportCode,
            String reportVersion, String beforeRowNumber, String beforeColNumber)
            throws Exception {
        int intResult = 0;

        // No transaction is begun because the lookup only reads; the 0 or 100 from the DbPool
        // version is returned unchanged.
        DbPool db = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        db.open(strDataSource);
        try {
            intResult = getInfo(db, branchCode, reportCode, reportVersion,
                    beforeRowNumber, beforeColNumber);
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
        // with any quoting already done by the caller; for example BranchCode = '01' gives SELECT
        // COUNT(*) FROM AccReportConvert WHERE BranchCode = '01'.
        String strSQL = new StringBuffer(" SELECT COUNT(*)")
                .append(" FROM AccReportConvert").append(" WHERE ").append(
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
        AccReportConvertSchema schema = null;
        // strSQL runs exactly as given, so it must be a full SELECT whose result includes all nine
        // columns read below; a missing column makes the getter throw SQLException.
        ResultSet rsResultSet = db.query(strSQL);
        while (rsResultSet.next()) {
            // A new AccReportConvertSchema is built per row, so each Vector entry is independent
            // and this object's own fields stay untouched.
            schema = new AccReportConvertSchema();
            schema.setBranchCode(rsResultSet.getString("branchCode"));
            schema.setReportCode(rsResultSet.getString("reportCode"));
            schema.setReportVersion(rsResultSet.getString("reportVersion"));
            // As in getInfo, a NULL number comes back from getInt as 0 and is stored as "0".
            schema.setBeforeRowNumber(new StringBuffer().append(
                    rsResultSet.getInt("beforeRowNumber")).toString());
            schema.setBeforeColNumber(new StringBuffer().append(
                    rsResultSet.getInt("beforeColNumber")).toString());
            schema.setAfterReportCode(rsResultSet.getString("afterReportCode"));
            schema.setAfterRowNumber(new StringBuffer().append(
                    rsResultSet.getInt("afterRowNumber")).toString());
            schema.setAfterColNumber(new StringBuffer().append(
                    rsResultSet.getInt("afterColNumber")).toString());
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
