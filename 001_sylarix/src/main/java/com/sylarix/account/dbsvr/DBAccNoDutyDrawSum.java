/*
 * Reads and writes rows of the AccNoDutyDrawSum table, using the inherited schema getters and
 * setters as the column values. Each statement is built as one string, with every value wrapped in
 * single quotes, and handed to a DbPool. Operations come in pairs. One form takes the caller's
 * DbPool, so several calls can share one transaction. The other opens the data source named by the
 * DDCCDATASOURCE property, runs the first form (inside its own transaction when it writes), and
 * closes the pool. Rows are keyed by nine columns: ClassCode, RiskCode, Currency, CenterCode,
 * BranchCode, YearMonth, AccBookType, AccBookCode and ComCode.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccNoDutyDrawSumSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * The instance is itself the row: callers set its fields before insert or update, and read them
 * after getInfo has filled them.
 */
public class DBAccNoDutyDrawSum extends AccNoDutyDrawSumSchema {

    /**
     * Writes all fifteen columns from the current field values without opening, committing or
     * closing anything, so the caller owns the pool's transaction and connection state.
     */
    public void insert(DbPool dbpool) throws Exception {

        // Every value, RetentionPremium included, is wrapped in quotes, so the database must
        // convert the text to each column's type. A null field is appended by StringBuffer as the
        // text null, which gives the literal 'null' rather than SQL NULL.
        String strSQL = new StringBuffer(
                " Insert Into AccNoDutyDrawSum( "
                + "ClassCode, "
                + "RiskCode, "
                + "DrawWay, "
                + "Currency, "
                + "RetentionPremium, "
                + "CenterCode, "
                + "BranchCode, "
                + "YearMonth, "
                + "AccBookType, "
                + "AccBookCode, "
                + "OperatorCode, "
                + "OperateDate, "
                + "MakeCom, "
                + "ComCode, "
                + "Flag) "
                + "values("
                + "\'").append(this.getClassCode()).append("\'").append(
                ",").append("\'").append(this.getRiskCode()).append("\'").append(
                ",").append("\'").append(this.getDrawWay()).append("\'").append(
                ",").append("\'").append(this.getCurrency()).append(
                "\'").append(",").append("\'").append(
                this.getRetentionPremium()).append("\'").append(
                ",").append("\'").append(this.getCenterCode()).append("\'").append(
                ",").append("\'").append(this.getBranchCode()).append("\'").append(
                ",").append("\'").append(this.getYearMonth()).append("\'").append(
                ",").append("\'").append(this.getAccBookType()).append("\'").append(
                ",").append("\'").append(this.getAccBookCode()).append("\'").append(
                ",").append("\'").append(this.getOperatorCode()).append("\'").append(
                ",").append("\'").append(this.getOperateDate()).append("\'").append(
                ",").append("\'").append(this.getMakeCom()).append("\'").append(
                ",").append("\'").append(this.getComCode()).append("\'").append(
                ",").append("\'").append(this.getFlag()).append(
                "\'").append(")").toString();

        dbpool.insert(strSQL);
    }

    /**
     * Standalone form: the insert is committed on success, and on any exception it is rolled back
     * and the same exception is rethrown to the caller.
     */
    public void insert() throws Exception {

        DbPool dbpool = new DbPool();
        DbPool dbp = dbpool;

        // The pool has to be opened on the configured data source before beginTransaction can be
        // called on it.
        dbp.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbp.beginTransaction();

            insert(dbp);

            dbp.commitTransaction();
            dbp.close();
        } catch (Exception e) {
            // Rollback comes before close so that the pool still holds the open transaction it has
            // to undo.
            dbp.rollbackTransaction();
            dbp.close();
            throw e;
        } finally {
            // This close runs even after the try or catch has already closed the pool, so the pool
            // is released on every path, including a rollback that itself fails.
            dbp.close();
        }
    }

    /**
     * Removes rows matching all nine key values; DrawWay plays no part in the match. Each value
     * goes through quote first, so a code such as O'B becomes 'O''B' inside the statement instead
     * of ending the literal early.
     */
    public void delete(DbPool dbpool, String strClassCode, String strRiskCode,
                       String strCurrency, String strCenterCode,
                       String strBranchCode, String strYearMonth,
                       String strAccBookType, String strAccBookCode,
                       String strComCode) throws Exception {

        String strSQL = new StringBuffer(
                " Delete From AccNoDutyDrawSum Where "
                + "ClassCode").append(" = ").append("\'").append(quote(strClassCode)).append(
                "\'").append(" And ").append("RiskCode").append(" = ").append(
                "\'").append(quote(strRiskCode)).append("\'").append(" And ").append(
                "Currency").append(" = ").append("\'").append(quote(strCurrency)).append(
                "\'").append(" And ").append("CenterCode").append(" = ").append(
                "\'").append(quote(strCenterCode)).append("\'").append(" And ").append(
                "BranchCode").append(" = ").append("\'").append(quote(strBranchCode)).append(
                "\'").append(" And ").append("YearMonth").append(" = ").append(
                "\'").append(quote(strYearMonth)).append("\'").append(" And ").append(
                "AccBookType").append(" = ").append("\'").append(quote(strAccBookType)).append(
                "\'").append(" And ").append("AccBookCode").append(" = ").append(
                "\'").append(quote(strAccBookCode)).append("\'").append(" And ").append(
                "ComCode").append(" = ").append("\'").append(quote(strComCode)).append(
                "\'").toString();

        dbpool.delete(strSQL);
    }

    /**
     * Runs the nine-key delete in its own transaction, rolling back and rethrowing if it fails.
     */
    public void delete(String strClassCode, String strRiskCode,
                       String strCurrency, String strCenterCode,
                       String strBranchCode, String strYearMonth,
                       String strAccBookType, String strAccBookCode,
                       String strComCode) throws Exception {

        DbPool dbpool = new DbPool();
        DbPool dbp = dbpool;

        dbp.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbp.beginTransaction();

            delete(dbp, strClassCode, strRiskCode, strCurrency, strCenterCode,
                   strBranchCode, strYearMonth, strAccBookType, strAccBookCode,
                   strComCode);

            dbp.commitTransaction();
            dbp.close();
        } catch (Exception e) {
            dbp.rollbackTransaction();
            dbp.close();
            throw e;
        } finally {
            dbp.close();
        }
    }

    /**
     * Overwrites every column of the row whose nine key columns equal the current field values.
     * The Set list and the Where clause read the same getters, so the key columns are written back
     * unchanged. Setting a new key first simply makes the statement target the row that has that
     * new key, so moving a row to another key needs a delete and an insert.
     */
    public void update(DbPool dbpool) throws Exception {

        String strSQL = new StringBuffer(
                " Update AccNoDutyDrawSum Set "
                + "ClassCode = \'").append(this.getClassCode()).append("\'").append(
                ",").append(" RiskCode").append(" = ").append("\'").append(this.
                getRiskCode()).append("\'").append(",").append(
                " DrawWay").append(" = ").append("\'").append(this.getDrawWay()).
                append("\'").append(",").append(" Currency").append(" = ").append(
                "\'").append(this.getCurrency()).append("\'").append(",").append(
                " RetentionPremium").append(" = ").append("\'").append(this.
                getRetentionPremium()).append("\'").append(",").append(
                " CenterCode").append(" = ").append("\'").append(this.
                getCenterCode()).append("\'").append(",").append(" BranchCode").
                append(" = ").append("\'").append(this.getBranchCode()).append(
                "\'").append(",").append(" YearMonth").append(" = ").append("\'").
                append(this.getYearMonth()).append("\'").append(",").append(
                " AccBookType").append(" = ").append("\'").append(this.
                getAccBookType()).append("\'").append(",").append(" AccBookCode").
                append(" = ").append("\'").append(this.getAccBookCode()).append(
                "\'").append(",").append(" OperatorCode").append(" = ").append("\'").
                append(this.getOperatorCode()).append("\'").append(",").append(
                " OperateDate").append(" = ").append("\'").append(this.
                getOperateDate()).append("\'").append(",").append(" MakeCom").append(
                " = ").append("\'").append(this.getMakeCom()).append("\'").append(
                ",").append(" ComCode").append(" = ").append("\'").append(this.
                getComCode()).append("\'").append(",").append(" Flag").append(
                " = ").append("\'").append(this.getFlag()).append("\'").append(
                " Where ").append("ClassCode").append(" = ").append("\'").append(
                this.getClassCode()).append("\'").append(" And ").append(
                "RiskCode").append(" = ").append("\'").append(this.getRiskCode()).
                append("\'").append(" And ").append("Currency").append(" = ").append(
                "\'").append(this.getCurrency()).append("\'").append(" And ").
                append("CenterCode").append(" = ").append("\'").append(this.
                getCenterCode()).append("\'").append(" And ").append("BranchCode").
                append(" = ").append("\'").append(this.getBranchCode()).append(
                "\'").append(" And ").append("YearMonth").append(" = ").append(
                "\'").append(this.getYearMonth()).append("\'").append(" And ").
                append("AccBookType").append(" = ").append("\'").append(this.
                getAccBookType()).
                append("\'").append(" And ").append("AccBookCode").append(" = ").
                append("\'").append(this.getAccBookCode()).append("\'").append(
                " And ").append("ComCode").append(" = ").append("\'").append(this.
                getComCode()).append("\'").toString();

        dbpool.update(strSQL);
    }

    /**
     * Commits the update in a transaction of its own, and rolls back and rethrows if building or
     * running the statement fails.
     */
    public void update() throws Exception {

        DbPool dbpool = new DbPool();
        DbPool dbp = dbpool;

        dbp.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbp.beginTransaction();

            update(dbp);

            dbp.commitTransaction();
            dbp.close();
        } catch (Exception e) {
            dbp.rollbackTransaction();
            dbp.close();
            throw e;
        } finally {
            dbp.close();
        }
    }

    // Returns 0 when a row was found and loaded, 100 when none matched
    public int getInfo(DbPool dbpool, String strClassCode, String strRiskCode,
                       String strCurrency, String strCenterCode,
                       String strBranchCode, String strYearMonth,
                       String strAccBookType, String strAccBookCode,
                       String strComCode) throws Exception {

        // The starting value here is always replaced by one of the two branches below.
        int intResult = 0;
        String strSQL = new StringBuffer(
                " Select * From AccNoDutyDrawSum Where "
                + "ClassCode").append(" = ").append("\'").append(strClassCode).
                append("\'").append(" And ").append("RiskCode").append(" = ").
                append("\'").append(strRiskCode).append("\'").append(
                " And ").append("Currency").append(" = ").append("\'").append(
                strCurrency).append("\'").append(" And ").append("CenterCode").
                append(" = ").append("\'").append(strCenterCode).append(
                "\'").append(" And ").append("BranchCode").append(" = ").append(
                "\'").append(strBranchCode).append("\'").append(" And ").append(
                "YearMonth").append(" = ").append("\'").append(strYearMonth).append(
                "\'").append(" And ").append("AccBookType").append(" = ").append(
                "\'").append(strAccBookType).append("\'").append(" And ").append(
                "AccBookCode").append(" = ").append("\'").append(strAccBookCode).append(
                "\'").append(" And ").append("ComCode").append(" = ").append(
                "\'").append(strComCode).append("\'").toString();
        ResultSet rs = dbpool.query(strSQL);

        // Only the first matching row is read; if the nine keys match several rows, the rest are
        // ignored and the result is still 0.
        if (rs.next()) {
            this.setClassCode(rs.getString("classCode"));
            this.setRiskCode(rs.getString("riskCode"));
            this.setDrawWay(rs.getString("drawWay"));
            this.setCurrency(rs.getString("currency"));
            this.setRetentionPremium(rs.getString("retentionPremium"));
            this.setCenterCode(rs.getString("centerCode"));
            this.setBranchCode(rs.getString("branchCode"));
            this.setYearMonth(rs.getString("yearMonth"));
            this.setAccBookType(rs.getString("accBookType"));
            this.setAccBookCode(rs.getString("accBookCode"));
            this.setOperatorCode(rs.getString("operatorCode"));
            // OperateDate is read as a java.sql.Date and turned into text through StringBuffer, so
            // a stored date appears in its yyyy-mm-dd form, and a null date becomes the text null.
            this.setOperateDate(new StringBuffer().append(rs.getDate(
                    "operateDate")).toString());
            this.setMakeCom(rs.getString("makeCom"));
            this.setComCode(rs.getString("comCode"));
            this.setFlag(rs.getString("flag"));

            intResult = 0;
        } else {
            // When nothing matches, the fields keep the values they had before the call, so a
            // caller must check for 100 before trusting them.
            intResult = 100;
        }
        rs.close();

        return intResult;
    }

    /**
     * Read-only, so no transaction is started: the pool is opened, queried and closed, and any
     * exception is rethrown after closing.
     */
    public int getInfo(String strClassCode, String strRiskCode,
                       String strCurrency, String strCenterCode,
                       String strBranchCode, String strYearMonth,
                       String strAccBookType, String strAccBookCode,
                       String strComCode) throws Exception {

        int intResult = 0;
        DbPool dbp = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");

        dbp.open(strDataSource);
        try {
            intResult = getInfo(dbp, strClassCode, strRiskCode, strCurrency,
                                strCenterCode, strBranchCode, strYearMonth,
                                strAccBookType, strAccBookCode, strComCode);

            dbp.close();
        } catch (Exception e) {
            dbp.close();
            throw e;
        } finally {
            dbp.close();
        }

        return intResult;
    }

    public void open(String strWhere) {
    }

    public void fetch(int intRowNum) {
    }

    public void close() {
    }

    /**
     * Counts rows meeting a caller-written condition. strWhere is pasted after WHERE exactly as
     * given, so it must be a complete SQL condition, such as ComCode = '01'.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {

        int intCount = 0;
        String strSQL = new StringBuffer(
                " SELECT COUNT(*) FROM AccNoDutyDrawSum WHERE ").append(strWhere).
                toString();

        ResultSet rs = dbpool.query(strSQL);
        // COUNT(*) returns one row, so this branch is the normal path; if no row comes back, the
        // count stays 0.
        if (rs.next()) {
            intCount = rs.getInt(1);
            rs.close();
        }
        return intCount;
    }

    /**
     * Opens its own pool for a single count; no transaction is started because nothing is written.
     */
    public int getCount(String strWhere) throws Exception {

        int intCount = 0;
        DbPool dbp = new DbPool();

        dbp.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            intCount = getCount(dbp, strWhere);
            dbp.close();
        } catch (Exception e) {
            dbp.close();
            throw e;
        } finally {
            dbp.close();
        }
        return intCount;
    }

    /**
     * Only SQLException and NamingException are caught by name; any other exception still
     * propagates, and finally closes the pool either way.
     */
    public Vector findByConditions(String strWhere) throws Exception,
            SQLException, NamingException {

        Vector vecDBAccNoDutyDrawSumSet = new Vector();
        DbPool dbpool = new DbPool();
        DbPool dbp = dbpool;

        dbp.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            vecDBAccNoDutyDrawSumSet = findByConditions(
                    dbp, strWhere);
            dbp.close();
        } catch (SQLException sqlex) {
            dbp.close();
            throw sqlex;
        } catch (NamingException nameex) {
            dbp.close();
            throw nameex;
        } finally {
            dbp.close();
        }
        return vecDBAccNoDutyDrawSumSet;
    }

    /**
     * strWhere is sent to query as the whole statement, so the caller must pass a full Select that
     * returns all fifteen columns under the labels read below.
     */
    public Vector findByConditions(DbPool dbpool, String strWhere) throws
            SQLException, NamingException {

        Vector vecDBAccNoDutyDrawSumSet = new Vector();
        AccNoDutyDrawSumSchema DBAccNoDutyDrawSumSchema = null;

        // If the query returns no rows, the loop never runs and an empty Vector, not null, is
        // returned.
        ResultSet rs = dbpool.query(strWhere);

        while (rs.next()) {
            // A fresh schema object per row keeps each Vector entry separate; reusing one object
            // would leave every entry referring to the last row read.
            DBAccNoDutyDrawSumSchema = new AccNoDutyDrawSumSchema();

            DBAccNoDutyDrawSumSchema.setClassCode(rs.getString("classCode"));
            DBAccNoDutyDrawSumSchema.setRiskCode(rs.getString("riskCode"));
            DBAccNoDutyDrawSumSchema.setDrawWay(rs.getString("drawWay"));
            DBAccNoDutyDrawSumSchema.setCurrency(rs.getString("currency"));
            DBAccNoDutyDrawSumSchema.setRetentionPremium(rs.getString(
                    "retentionPremium"));
            DBAccNoDutyDrawSumSchema.setCenterCode(rs.getString("centerCode"));
            DBAccNoDutyDrawSumSchema.setBranchCode(rs.getString("branchCode"));
            DBAccNoDutyDrawSumSchema.setYearMonth(rs.getString("yearMonth"));
            DBAccNoDutyDrawSumSchema.setAccBookType(rs.getString("accBookType"));
            DBAccNoDutyDrawSumSchema.setAccBookCode(rs.getString("accBookCode"));
            DBAccNoDutyDrawSumSchema.setOperatorCode(rs.getString(
                    "operatorCode"));
            DBAccNoDutyDrawSumSchema.setOperateDate(new StringBuffer().append(
                    rs.getDate("operateDate")).toString());
            DBAccNoDutyDrawSumSchema.setMakeCom(rs.getString("makeCom"));
            DBAccNoDutyDrawSumSchema.setComCode(rs.getString("comCode"));
            DBAccNoDutyDrawSumSchema.setFlag(rs.getString("flag"));

            vecDBAccNoDutyDrawSumSet.add(DBAccNoDutyDrawSumSchema);
        }
        rs.close();

        return vecDBAccNoDutyDrawSumSet;
    }

    /**
     * Same pool handling as findByConditions, delegating to the four-field reader below.
     */
    public Vector findSumByConditions(String strWhere) throws Exception,
            SQLException, NamingException {

        Vector vecDBAccNoDutyDrawSumSet = new Vector();
        DbPool dbpool = new DbPool();
        DbPool dbp = dbpool;

        dbp.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            vecDBAccNoDutyDrawSumSet = findSumByConditions(
                    dbp, strWhere);
            dbp.close();
        } catch (SQLException sqlex) {
            dbp.close();
            throw sqlex;
        } catch (NamingException nameex) {
            dbp.close();
            throw nameex;
        } finally {
            dbp.close();
        }
        return vecDBAccNoDutyDrawSumSet;
    }

    /**
     * Also runs strWhere as a complete statement, but reads only classCode, riskCode, currency and
     * retentionPremium. Any query works, grouped or not, as long as its result columns carry these
     * labels. The other fields of each returned schema keep the values a new schema starts with.
     */
    public Vector findSumByConditions(DbPool dbpool, String strWhere) throws
            SQLException, NamingException {

        Vector vecDBAccNoDutyDrawSumSet = new Vector();
        AccNoDutyDrawSumSchema DBAccNoDutyDrawSumSchema = null;

        ResultSet rs = dbpool.query(strWhere);

        while (rs.next()) {
            DBAccNoDutyDrawSumSchema = new AccNoDutyDrawSumSchema();

            DBAccNoDutyDrawSumSchema.setClassCode(rs.getString("classCode"));
            DBAccNoDutyDrawSumSchema.setRiskCode(rs.getString("riskCode"));
            DBAccNoDutyDrawSumSchema.setCurrency(rs.getString("currency"));
            DBAccNoDutyDrawSumSchema.setRetentionPremium(rs.getString(
                    "retentionPremium"));

            vecDBAccNoDutyDrawSumSet.add(DBAccNoDutyDrawSumSchema);
        }
        rs.close();

        return vecDBAccNoDutyDrawSumSet;
    }

    /**
     * strWhere is handed to delete unchanged, so it must be the whole Delete statement, not just a
     * condition.
     */
    public void deleteByConditions(DbPool dbpool, String strWhere) throws
            Exception {

        dbpool.delete(strWhere);
    }

    /**
     * Runs the caller-supplied delete inside its own transaction, committing on success and
     * rolling back and rethrowing on failure.
     */
    public void deleteByConditions(String strWhere) throws Exception {

        DbPool dbpool = new DbPool();
        DbPool dbp = dbpool;

        dbp.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbp.beginTransaction();

            deleteByConditions(dbp, strWhere);

            dbp.commitTransaction();
            dbp.close();
        } catch (Exception e) {
            dbp.rollbackTransaction();
            dbp.close();
            throw e;
        } finally {
            dbp.close();
        }
    }

    /**
     * Doubles each single quote so the value stays a single SQL string literal; a null input stays
     * null, and the StringBuffer calls then append it as the text null.
     */
    private static String quote(String strValue) {
        return strValue == null ? null : strValue.replace("\'", "\'\'");
    }

    public static void main(String[] args) {
    }
}
