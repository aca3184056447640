/*
 * Maps one AccDailyRec table row to and from the field values inherited from AccDailyRecSchema, by
 * building SQL text and running it through a DbPool. Each of insert, delete, update, getInfo,
 * getCount and findByConditions comes in two forms. One form takes an already open DbPool and only
 * runs its statement, leaving connection and transaction handling to the caller. The other opens
 * its own pool on the data source named by the DDCCDATASOURCE property, calls the first form, and
 * closes the pool; for the three writes it also wraps the call in a transaction. Values are
 * embedded in the SQL as quoted string literals after quote doubling, not bound as parameters.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccDailyRecSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * The instance itself is the record: set its fields before insert or update, and read them after
 * getInfo. findByConditions returns separate objects and does not touch this instance's fields.
 */
public class DBAccDailyRec extends AccDailyRecSchema {
    public DBAccDailyRec() {
    }

    /**
     * Turns any value into SQL string-literal text by doubling each single quote, so it's becomes
     * it''s inside the surrounding quotes. A null value becomes the four letters null through
     * String.valueOf, so it is stored as that text rather than as SQL NULL.
     */
    private static String escape(Object value) {
        return String.valueOf(value).replaceAll("'", "''");
    }

    public void insert(DbPool dbpool)
            throws Exception {
        // The value list must stay in the same order as the 35-column list. SerialNo takes the
        // next value of the AccDailyRecID sequence, so any serial number set on the instance is
        // ignored, and the other 34 values follow from getItemType to getFlag. Adding a column
        // means adding it to both lists at the same position. Every value, amounts and dates
        // included, is sent as a quoted string, so the database must convert it to the column
        // type.
        String strSQL =
                new StringBuffer(
                        " Insert Into AccDailyRec( SerialNo, ItemType, BranchCode, CenterCode, YearMonth, AccBookType, AccBookCode, CloseDate, AccountCode, CheckType, CheckNo, Currency, ItemCode, DirectionIdx, Remark, DebitSource, CreditSource, DebitDest, CreditDest, BalanceSource, BalanceDest, OperateCode, OperateBranch, OperateDate, ApproveCode, ApproveBranch, ApproveDate, CheckFlag, CheckYearMonth, CheckNum, DailyType, VoucherNo, ReceFlag, DetailIdx, Flag) values( AccDailyRecID.NextVal ").append(
                        ",").append("'").append(escape(getItemType())).append("'").append(
                        ",").append("'").append(escape(getBranchCode())).append("'").append(
                        ",").append("'").append(escape(getCenterCode())).append("'").append(
                        ",").append("'").append(escape(getYearMonth())).append("'").append(
                        ",").append("'").append(escape(getAccBookType())).append("'").append(
                        ",").append("'").append(escape(getAccBookCode())).append("'").append(
                        ",").append("'").append(escape(getCloseDate())).append("'").append(
                        ",").append("'").append(escape(getAccountCode())).append("'").append(
                        ",").append("'").append(escape(getCheckType())).append("'").append(
                        ",").append("'").append(escape(getCheckNo())).append("'").append(
                        ",").append("'").append(escape(getCurrency())).append("'").append(
                        ",").append("'").append(escape(getItemCode())).append("'").append(
                        ",").append("'").append(escape(getDirectionIdx())).append("'").append(
                        ",").append("'").append(escape(getRemark())).append("'").append(
                        ",").append("'").append(escape(getDebitSource())).append("'").append(
                        ",").append("'").append(escape(getCreditSource())).append("'").append(
                        ",").append("'").append(escape(getDebitDest())).append("'").append(
                        ",").append("'").append(escape(getCreditDest())).append("'").append(
                        ",").append("'").append(escape(getBalanceSource())).append("'").append(
                        ",").append("'").append(escape(getBalanceDest())).append("'").append(
                        ",").append("'").append(escape(getOperateCode())).append("'").append(
                        ",").append("'").append(escape(getOperateBranch())).append("'").append(
                        ",").append("'").append(escape(getOperateDate())).append("'").append(
                        ",").append("'").append(escape(getApproveCode())).append("'").append(
                        ",").append("'").append(escape(getApproveBranch())).append("'").append(
                        ",").append("'").append(escape(getApproveDate())).append("'").append(
                        ",").append("'").append(escape(getCheckFlag())).append("'").append(
                        ",").append("'").append(escape(getCheckYearMonth())).append("'").append(
                        ",").append("'").append(escape(getCheckNum())).append("'").append(
                        ",").append("'").append(escape(getDailyType())).append("'").append(
                        ",").append("'").append(escape(getVoucherNo())).append("'").append(
                        ",").append("'").append(escape(getReceFlag())).append("'").append(
                        ",").append("'").append(escape(getDetailIdx())).append("'").append(
                        ",").append("'").append(escape(getFlag())).append("'").
                        append(")").toString();

        // Runs the statement on the caller's pool without beginning or committing a transaction;
        // the catch rethrows the exception unchanged.
        try {
            dbpool.insert(strSQL);
        }
        catch (Exception e) {
            throw e;
        }
    }

    public void insert()
            throws Exception {
        // The pool is opened before the try, so if open fails no rollback or close is attempted
        // and the exception goes straight to the caller.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // Begin, insert and commit run as one unit; if any step throws, the catch rolls back
            // so nothing from this call stays committed, then rethrows the original exception.
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        }
        finally {
            // The finally block runs close again on every path, including the case where
            // rollbackTransaction itself throws and the catch never reaches its own close.
            dbpool.close();
        }
    }

    /**
     * Deletes every row whose SerialNo equals the given text, quoted and escaped. A null serialNo
     * is matched against the text null.
     */
    public void delete(DbPool dbpool, String serialNo)
            throws Exception {
        String strSQL =
                new StringBuffer(
                        " Delete From AccDailyRec Where SerialNo = ").append(
                        "'").append(escape(serialNo)).append("'").toString();

        dbpool.delete(strSQL);
    }

    /**
     * Follows the same open, begin, commit or rollback, and close sequence as insert(), applied to
     * a single delete.
     */
    public void delete(String serialNo)
            throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            delete(dbpool, serialNo);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        }
        finally {
            dbpool.close();
        }
    }

    /**
     * Overwrites all 34 non-key columns with the instance's current values and matches the row by
     * getSerialNo. Because every column is written, the instance should be fully populated first,
     * for example by getInfo; any field left null is stored as the text null.
     */
    public void update(DbPool dbpool)
            throws Exception {
        String strSQL =
                new StringBuffer(
                        " Update AccDailyRec Set ItemType = ").append("'").
                        append(escape(getItemType())).append("'").append(
                        ",").append(" BranchCode = ").append("'").append(
                        escape(getBranchCode())).append("'").append(
                        ",").append(" CenterCode = ").append("'").append(
                        escape(getCenterCode())).append("'").append(
                        ",").append(" YearMonth = ").append("'").append(
                        escape(getYearMonth())).append("'").append(
                        ",").append(" AccBookType = ").append("'").append(
                        escape(getAccBookType())).append("'").append(
                        ",").append(" AccBookCode = ").append("'").append(
                        escape(getAccBookCode())).append("'").append(
                        ",").append(" CloseDate = ").append("'").append(
                        escape(getCloseDate())).append("'").append(
                        ",").append(" AccountCode = ").append("'").append(
                        escape(getAccountCode())).append("'").append(
                        ",").append(" CheckType = ").append("'").append(
                        escape(getCheckType())).append("'").append(
                        ",").append(" CheckNo = ").append("'").append(escape(getCheckNo())).
                        append("'").append(
                        ",").append(" Currency = ").append("'").append(
                        escape(getCurrency())).append("'").append(
                        ",").append(" ItemCode = ").append("'").append(
                        escape(getItemCode())).append("'").append(
                        ",").append(" DirectionIdx = ").append("'").append(
                        escape(getDirectionIdx())).append("'").append(
                        ",").append(" Remark = ").append("'").append(escape(getRemark())).
                        append("'").append(
                        ",").append(" DebitSource = ").append("'").append(
                        escape(getDebitSource())).
                        append("'").append(
                        ",").append(" CreditSource = ").append("'").append(
                        escape(getCreditSource())).
                        append("'").append(
                        ",").append(" DebitDest = ").append("'").append(escape(getDebitDest())).
                        append("'").
                        append(",").
                        append(" CreditDest = ").append("'").append(escape(getCreditDest()))
                        .append("'").append(
                        ",").append(" BalanceSource = ").append("'").
                        append(escape(getBalanceSource())).append("'").append(
                        ",").append(" BalanceDest = ").append("'").append(escape(getBalanceDest()))
                        .append("'").append(
                        ",").append(" OperateCode = ").append("'").append(
                        escape(getOperateCode())).append("'").append(
                        ",").append(" OperateBranch = ").append("'").append(
                        escape(getOperateBranch())).append("'").append(
                        ",").append(" OperateDate = ").append("'").append(
                        escape(getOperateDate())).
                        append("'").append(
                        ",").append(" ApproveCode = ").append("'").append(
                        escape(getApproveCode())).
                        append("'").append(
                        ",").append(" ApproveBranch = ").append("'").append(
                        escape(getApproveBranch())).append("'").append(
                        ",").append(" ApproveDate = ").append("'").append(escape(getApproveDate())).
                        append("'").append(
                        ",").append(" CheckFlag = ").append("'").append(
                        escape(getCheckFlag())).append("'").
                        append(",").append(" CheckYearMonth = ").append("'").append(
                        escape(getCheckYearMonth())).
                        append("'").append(
                        ",").append(" CheckNum = ").append("'").append(
                        escape(getCheckNum())).append("'").append(
                        ",").append(" DailyType = ").append("'").append(
                        escape(getDailyType())).append("'").append(
                        ",").append(" VoucherNo = ").append("'").append(
                        escape(getVoucherNo())).append("'").append(
                        ",").append(" ReceFlag = ").append("'").append(
                        escape(getReceFlag())).
                        append("'").append(
                        ",").append(" DetailIdx = ").append("'").append(
                        escape(getDetailIdx())).append("'").append(
                        ",").append(" Flag = ").append("'").append(escape(getFlag())).
                        append("'").
                        append(" Where SerialNo = ").append("'").append(escape(getSerialNo())).append(
                        "'").
                        toString();

        // As in insert(dbpool), the caller owns the transaction; the catch only rethrows.
        try {
            dbpool.update(strSQL);
        }
        catch (Exception e) {
            throw e;
        }
    }

    /**
     * Uses the same transactional wrapper as insert() and delete(), so a failed update is rolled
     * back before the exception is rethrown.
     */
    public void update()
            throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            update(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        }
        finally {
            dbpool.close();
        }
    }

    /**
     * Loads the first row matching serialNo into this instance and returns 0. When no row matches,
     * it leaves the fields untouched and returns 100. Extra matching rows are not read.
     */
    public int getInfo(DbPool dbpool, String serialNo)
            throws Exception {
        int intResult = 0;
        String strSQL =
                new StringBuffer(
                        " Select * From AccDailyRec Where SerialNo = ").append(
                        "'").append(escape(serialNo)).append("'").toString();

        ResultSet rs = dbpool.query(strSQL);
        if (rs.next()) {
            setSerialNo(rs.getString("serialNo"));
            setItemType(rs.getString("itemType"));
            setBranchCode(rs.getString("branchCode"));
            setCenterCode(rs.getString("centerCode"));
            setYearMonth(rs.getString("yearMonth"));
            setAccBookType(rs.getString("accBookType"));
            setAccBookCode(rs.getString("accBookCode"));
            // A java.sql.Date appends in the year-month-day form of Date.toString. A NULL date
            // comes back as a null reference, which StringBuffer appends as the text null.
            setCloseDate(new StringBuffer().
                         append(rs.getDate("closeDate")).toString());
            setAccountCode(rs.getString("accountCode"));
            setCheckType(rs.getString("checkType"));
            setCheckNo(rs.getString("checkNo"));
            setCurrency(rs.getString("currency"));
            setItemCode(rs.getString("itemCode"));
            setDirectionIdx(rs.getString("directionIdx"));
            setRemark(rs.getString("remark"));
            // getDouble returns 0 for a SQL NULL, so a missing amount becomes "0.0". A stored 1500
            // becomes "1500.0" rather than "1500", and this applies to all six amount columns.
            setDebitSource(new StringBuffer().append(rs.getDouble("debitSource")).toString());
            setCreditSource(new StringBuffer().append(rs.getDouble("creditSource")).
                            toString());
            setDebitDest(new StringBuffer().append(rs.getDouble("debitDest")).
                         toString());
            setCreditDest(new StringBuffer().append(rs.getDouble("creditDest")).
                          toString());
            setBalanceSource(new StringBuffer().append(rs.getDouble("balanceSource")).
                             toString());
            setBalanceDest(new StringBuffer().append(rs.getDouble("balanceDest")).
                           toString());
            setOperateCode(rs.getString("operateCode"));
            setOperateBranch(rs.getString("OperateBranch"));
            setOperateDate(new StringBuffer().append(rs.getDate("operateDate")).
                           toString());
            setApproveCode(rs.getString("approveCode"));
            setApproveBranch(rs.getString("approveBranch"));
            // Unlike findByConditions, ApproveDate is read here with getString rather than
            // getDate, so its text is whatever form the driver gives for that column.
            setApproveDate(rs.getString("approveDate"));
            setCheckFlag(rs.getString("checkFlag"));
            setCheckYearMonth(rs.getString("checkYearMonth"));
            // getInt yields 0 for a SQL NULL, so CheckNum becomes "0" in that case.
            setCheckNum(new StringBuffer().append(rs.getInt("checkNum")).
                        toString());
            setDailyType(rs.getString("dailyType"));
            // Routing through StringBuffer turns a NULL voucher number into the text null. The
            // plain getString columns keep a real null instead.
            setVoucherNo(new StringBuffer().append(rs.getString("voucherNo")).
                         toString());
            setReceFlag(rs.getString("receFlag"));
            setDetailIdx(rs.getString("detailIdx"));
            setFlag(rs.getString("flag"));
            intResult = 0;
        }
        else {
            // no matching record
            intResult = 100;
        }

        rs.close();
        return intResult;
    }

    /**
     * The lookup is read-only, so no transaction is opened. The pool is opened, queried once and
     * closed, and the 0 or 100 status is passed back unchanged.
     */
    public int getInfo(String serialNo)
            throws Exception {
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            intResult = getInfo(dbpool, serialNo);
            dbpool.close();
        }
        catch (Exception ex) {
            dbpool.close();
            throw ex;
        }
        finally {
            dbpool.close();
        }
        return intResult;
    }

    public void open(String strSQL) {}

    public void fetch(int i) {}

    public void close() {}

    /**
     * Counts rows matching strWhere, which is appended after WHERE exactly as given with no
     * escaping. The caller must supply the whole condition, including its own quoting; for
     * example, BranchCode = '01' gives SELECT COUNT(*) FROM AccDailyRec WHERE BranchCode = '01'.
     */
    public int getCount(DbPool dbpool, String strWhere)
            throws Exception {
        int intCount = 0;
        String strSQL =
                new StringBuffer(
                        " SELECT COUNT(*) FROM AccDailyRec WHERE ").append(
                        strWhere).
                toString();

        ResultSet rs = dbpool.query(strSQL);
        // The count is read from the first column of the first row; if no row comes back, the
        // result stays 0.
        if (rs.next()) {
            intCount = rs.getInt(1);

            rs.close();
        }
        return intCount;
    }

    /**
     * Opens its own pool, counts without a transaction, and closes the pool on both the normal and
     * the failure path before returning the count.
     */
    public int getCount(String strWhere)
            throws Exception {
        int intCount = 0;

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            intCount = getCount(dbpool, strWhere);
            dbpool.close();
        }
        catch (Exception ex) {
            dbpool.close();
            throw ex;
        }
        finally {
            dbpool.close();
        }
        return intCount;
    }

    /**
     * strSQL is a complete query run as given, not a condition. It must select every column that
     * the row mapping reads by name, for example Select * From AccDailyRec Where BranchCode =
     * '01'.
     */
    public Vector findByConditions(String strSQL)
            throws Exception, SQLException, NamingException {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            vector = findByConditions(dbpool, strSQL);
            dbpool.close();
        }
        catch (SQLException ex) {
            dbpool.close();
            throw ex;
        }
        catch (NamingException ex) {
            dbpool.close();
            throw ex;
        }
        finally {
            dbpool.close();
        }
        return vector;
    }

    /**
     * Builds one new AccDailyRecSchema per result row, in the order the query returns them, and
     * leaves this instance unchanged. A query with no rows gives an empty Vector. If a named
     * column is absent from the result, its getter throws SQLException and no Vector is returned.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL)
            throws SQLException, NamingException {
        Vector vector = new Vector();
        AccDailyRecSchema tAccDailyRecSchema = null;
        ResultSet rs = dbpool.query(strSQL);
        while (rs.next()) {
            // A fresh object is needed on each pass because the Vector keeps references; reusing
            // one object would make every element show the last row.
            tAccDailyRecSchema = new AccDailyRecSchema();

            tAccDailyRecSchema.setSerialNo(rs.getString("serialNo")); //主键
            tAccDailyRecSchema.setItemType(rs.getString("itemType"));
            tAccDailyRecSchema.setBranchCode(rs.getString("branchCode"));
            tAccDailyRecSchema.setCenterCode(rs.getString("centerCode"));
            tAccDailyRecSchema.setYearMonth(rs.getString("yearMonth"));
            tAccDailyRecSchema.setAccBookType(rs.getString("accBookType"));
            tAccDailyRecSchema.setAccBookCode(rs.getString("accBookCode"));
            // CloseDate gets the same year-month-day text, or the text null, as in getInfo.
            tAccDailyRecSchema.setCloseDate(new StringBuffer().append(rs.
                    getDate(
                            "closeDate")).toString());
            tAccDailyRecSchema.setAccountCode(rs.getString("accountCode"));
            tAccDailyRecSchema.setCheckType(rs.getString("checkType"));
            tAccDailyRecSchema.setCheckNo(rs.getString("checkNo"));
            tAccDailyRecSchema.setCurrency(rs.getString("currency"));
            tAccDailyRecSchema.setItemCode(rs.getString("itemCode"));
            tAccDailyRecSchema.setDirectionIdx(rs.getString("directionIdx"));
            tAccDailyRecSchema.setRemark(rs.getString("remark"));
            // As in getInfo, each amount column turns a SQL NULL into "0.0" and whole values into
            // a trailing ".0" form.
            tAccDailyRecSchema.setDebitSource(new StringBuffer().append(rs.
                    getDouble(
                            "debitSource")).toString());
            tAccDailyRecSchema.setCreditSource(new StringBuffer().append(rs.
                    getDouble(
                            "creditSource")).toString());
            tAccDailyRecSchema.setDebitDest(new StringBuffer().append(rs.
                                            getDouble("debitDest")).
                                            toString());
            tAccDailyRecSchema.setCreditDest(new StringBuffer().append(rs.
                    getDouble(
                            "creditDest")).toString());
            tAccDailyRecSchema.setBalanceSource(new StringBuffer().append(rs.
                    getDouble(
                            "balanceSource")).toString());
            tAccDailyRecSchema.setBalanceDest(new StringBuffer().append(rs.
                    getDouble(
                            "balanceDest")).toString());
            tAccDailyRecSchema.setOperateCode(rs.getString("operateCode"));
            tAccDailyRecSchema.setOperateBranch(rs.getString("OperateBranch"));
            tAccDailyRecSchema.setOperateDate(new StringBuffer().append(rs.
                    getDate(
                            "operateDate")).toString());
            tAccDailyRecSchema.setApproveCode(rs.getString("approveCode"));
            tAccDailyRecSchema.setApproveBranch(rs.getString("approveBranch"));
            // Here ApproveDate goes through getDate, so it gets the same year-month-day text as
            // CloseDate and OperateDate, and a NULL becomes the text null.
            tAccDailyRecSchema.setApproveDate(new StringBuffer().append(rs.
                    getDate(
                            "approveDate")).toString());
            tAccDailyRecSchema.setCheckFlag(rs.getString("checkFlag"));
            tAccDailyRecSchema.setCheckYearMonth(rs.getString("checkYearMonth"));
            // A NULL CheckNum becomes "0", because getInt returns 0 for it.
            tAccDailyRecSchema.setCheckNum(new StringBuffer().append(rs.getInt(
                    "checkNum")).toString());
            tAccDailyRecSchema.setDailyType(rs.getString("dailyType"));
            // A NULL voucher number becomes the text null, matching the behaviour of getInfo.
            tAccDailyRecSchema.setVoucherNo(new StringBuffer().append(rs.
                                                                      getString(
                                                                              "voucherNo")).
                                            toString());
            tAccDailyRecSchema.setReceFlag(rs.getString("receFlag"));
            tAccDailyRecSchema.setDetailIdx(rs.getString("detailIdx"));
            tAccDailyRecSchema.setFlag(rs.getString("flag"));

            // Rows are appended in result-set order, so any ordering must come from an ORDER BY in
            // strSQL.
            vector.add(tAccDailyRecSchema);
        }
        rs.close();

        return vector;
    }

    public static void main(String[] args) {}
}
