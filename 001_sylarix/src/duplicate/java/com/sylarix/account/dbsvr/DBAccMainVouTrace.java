/*
 * Maps one AccMainVouTrace row to and from the inherited schema fields by building SQL text and
 * running it through a DbPool. Each operation comes in two forms. One takes the caller's DbPool
 * and joins its transaction. The other opens its own pool on the DDCCDATASOURCE data source, wraps
 * writes in a transaction and closes the pool. Rows are keyed by CenterCode, AccBookType,
 * AccBookCode, YearMonth and VoucherNo, and values are embedded as quoted literals after quote
 * doubles their apostrophes. getCount and findByConditions instead run caller-written SQL as
 * given.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccMainVouTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Inherits its fields and accessors from AccMainVouTraceSchema; insert and update read those
 * fields, and getInfo fills them from the database.
 */
public class DBAccMainVouTrace extends AccMainVouTraceSchema {


    /**
     * Writes all 23 fields as quoted string literals in the order of the column list, so the list
     * and the append chain must stay aligned one for one. A null field passes through quote as
     * null, and StringBuffer renders it as the text null inside the quotes rather than SQL NULL.
     * Nothing is committed here; the caller owns the transaction.
     */
    public void insert(DbPool dbpool) throws Exception {

        String strSQL = new StringBuffer(" Insert Into AccMainVouTrace( " +
                "VoucherType, GenerateWay, CenterCode, BranchCode, AccBookType, AccBookCode, " +
                "YearMonth, VoucherNo, VoucherDate, AuxNumber, OperatorBranch, OperatorCode, " +
                "ApproverBranch, ApproverCode, GeneBranch, GeneCode, ApproveDate, GeneDate, " +
                "VoucherFlag, Flag, DeleteBranch, DeleteCode, DeleteDate" +
                ") values(" +
                "'").append(quote(getVoucherType())).append("'")
                .append(",").append("'").append(quote(getGenerateWay())).append("'")
                .append(",").append("'").append(quote(getCenterCode())).append("'")
                .append(",").append("'").append(quote(getBranchCode())).append("'")
                .append(",").append("'").append(quote(getAccBookType())).append("'")
                .append(",").append("'").append(quote(getAccBookCode())).append("'")
                .append(",").append("'").append(quote(getYearMonth())).append("'")
                .append(",").append("'").append(quote(getVoucherNo())).append("'")
                .append(",").append("'").append(quote(getVoucherDate())).append("'")
                .append(",").append("'").append(quote(getAuxNumber())).append("'")
                .append(",").append("'").append(quote(getOperatorBranch())).append("'")
                .append(",").append("'").append(quote(getOperatorCode())).append("'")
                .append(",").append("'").append(quote(getApproverBranch())).append("'")
                .append(",").append("'").append(quote(getApproverCode())).append("'")
                .append(",").append("'").append(quote(getGeneBranch())).append("'")
                .append(",").append("'").append(quote(getGeneCode())).append("'")
                .append(",").append("'").append(quote(getApproveDate())).append("'")
                .append(",").append("'").append(quote(getGeneDate())).append("'")
                .append(",").append("'").append(quote(getVoucherFlag())).append("'")
                .append(",").append("'").append(quote(getFlag())).append("'")
                .append(",").append("'").append(quote(getDeleteBranch())).append("'")
                .append(",").append("'").append(quote(getDeleteCode())).append("'")
                .append(",").append("'").append(quote(getDeleteDate())).append("'").append(")").toString();

        dbpool.insert(strSQL);

    }


    /**
     * Standalone insert: opens a pool on the DDCCDATASOURCE data source, runs insert(dbpool)
     * inside its own transaction and commits it. Any exception rolls the transaction back and is
     * rethrown, and the finally block closes the pool on every path.
     */
    public void insert() throws Exception {

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            // The transaction must begin before the statement runs so that commitTransaction or
            // rollbackTransaction covers it.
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
     * Removes the row matching all five key values, each quoted and escaped; no commit happens
     * here, so the caller's transaction decides whether the delete stands.
     */
    public void delete(DbPool dbpool, String centerCode, String accBookType,
                       String accBookCode, String yearMonth, String voucherNo) throws Exception {

        String strSQL = new StringBuffer(" Delete From AccMainVouTrace Where").append(" CenterCode = ")
                .append("'").append(quote(centerCode)).append("'")
                .append(" And AccBookType = ").append("'").append(quote(accBookType)).append("'")
                .append(" And AccBookCode = ").append("'").append(quote(accBookCode)).append("'")
                .append(" And YearMonth = ").append("'").append(quote(yearMonth)).append("'")
                .append(" And VoucherNo = ").append("'").append(quote(voucherNo)).append("'").toString();

        dbpool.delete(strSQL);

    }


    /**
     * Same open, begin, commit or roll back and close sequence as insert(), wrapped around the
     * pooled delete.
     */
    public void delete(String centerCode, String accBookType, String accBookCode,
                       String yearMonth, String voucherNo) throws Exception {

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();
            delete(dbpool, centerCode, accBookType, accBookCode, yearMonth, voucherNo);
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
     * Sets every column, key columns included, and finds the row by the key values currently held
     * in the fields. Because SET and WHERE read the same getters, the key columns are written back
     * with their own values. Setting a new key before the call targets the row with that new key,
     * not the old one.
     */
    public void update(DbPool dbpool) throws Exception {

        String strSQL = new StringBuffer(" Update AccMainVouTrace Set")
                .append(" VoucherType = ").append("'").append(quote(getVoucherType())).append("'").append(",")
                .append(" GenerateWay = ").append("'").append(quote(getGenerateWay())).append("'").append(",")
                .append(" CenterCode = ").append("'").append(quote(getCenterCode())).append("'").append(",")
                .append(" BranchCode = ").append("'").append(quote(getBranchCode())).append("'").append(",")
                .append(" AccBookType = ").append("'").append(quote(getAccBookType())).append("'").append(",")
                .append(" AccBookCode = ").append("'").append(quote(getAccBookCode())).append("'").append(",")
                .append(" YearMonth = ").append("'").append(quote(getYearMonth())).append("'").append(",")
                .append(" VoucherNo = ").append("'").append(quote(getVoucherNo())).append("'").append(",")
                .append(" VoucherDate = ").append("'").append(quote(getVoucherDate())).append("'").append(",")
                .append(" AuxNumber = ").append("'").append(quote(getAuxNumber())).append("'").append(",")
                .append(" OperatorBranch = ").append("'").append(quote(getOperatorBranch())).append("'").append(",")
                .append(" OperatorCode = ").append("'").append(quote(getOperatorCode())).append("'").append(",")
                .append(" ApproverBranch = ").append("'").append(quote(getApproverBranch())).append("'").append(",")
                .append(" ApproverCode = ").append("'").append(quote(getApproverCode())).append("'").append(",")
                .append(" GeneBranch = ").append("'").append(quote(getGeneBranch())).append("'").append(",")
                .append(" GeneCode = ").append("'").append(quote(getGeneCode())).append("'").append(",")
                .append(" ApproveDate = ").append("'").append(quote(getApproveDate())).append("'").append(",")
                .append(" GeneDate = ").append("'").append(quote(getGeneDate())).append("'").append(",")
                .append(" VoucherFlag = ").append("'").append(quote(getVoucherFlag())).append("'").append(",")
                .append(" Flag = ").append("'").append(quote(getFlag())).append("'").append(",")
                .append(" DeleteBranch = ").append("'").append(quote(getDeleteBranch())).append("'").append(",")
                .append(" DeleteCode = ").append("'").append(quote(getDeleteCode())).append("'").append(",")
                .append(" DeleteDate = ").append("'").append(quote(getDeleteDate())).append("'")
                .append(" Where CenterCode = ").append("'").append(quote(getCenterCode())).append("'")
                .append(" And AccBookType = ").append("'").append(quote(getAccBookType())).append("'")
                .append(" And AccBookCode = ").append("'").append(quote(getAccBookCode())).append("'")
                .append(" And YearMonth = ").append("'").append(quote(getYearMonth())).append("'")
                .append(" And VoucherNo = ").append("'").append(quote(getVoucherNo())).append("'").toString();

        dbpool.update(strSQL);

    }

    /**
     * Transaction wrapper around update(dbpool), following the same steps as insert().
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
     * Looks up one row by the full key and copies its columns into this object's fields. Returns 0
     * when a row is found and 100 when none is, leaving the fields as they were in the 100 case.
     */
    public int getInfo(DbPool dbpool, String centerCode, String accBookType, String accBookCode,
                       String yearMonth, String voucherNo) throws Exception {

        int Result = 0;

        String strSQL = new StringBuffer(" Select * From AccMainVouTrace Where").append(" CenterCode = ")
                .append("'").append(quote(centerCode)).append("'")
                .append(" And AccBookType = ").append("'").append(quote(accBookType)).append("'")
                .append(" And AccBookCode = ").append("'").append(quote(accBookCode)).append("'")
                .append(" And YearMonth = ").append("'").append(quote(yearMonth)).append("'")
                .append(" And VoucherNo = ").append("'").append(quote(voucherNo)).append("'").toString();


        ResultSet rs = dbpool.query(strSQL);
        if (rs.next()) {

            setVoucherType(rs.getString("voucherType"));
            setGenerateWay(rs.getString("generateWay"));
            setCenterCode(rs.getString("centerCode"));
            setBranchCode(rs.getString("branchCode"));
            setAccBookType(rs.getString("accBookType"));
            setAccBookCode(rs.getString("accBookCode"));
            setYearMonth(rs.getString("yearMonth"));
            // Passing the value through StringBuffer turns a NULL voucherNo into the text null
            // instead of a null reference.
            setVoucherNo(new StringBuffer().append(rs.getString("voucherNo")).toString());
            // Dates go through getDate and StringBuffer, so a date comes back in yyyy-mm-dd form
            // and a NULL date becomes the text null.
            setVoucherDate(new StringBuffer().append(rs.getDate("voucherDate")).toString());
            // getInt yields 0 for a NULL column, so a missing auxNumber is stored as "0"; a value
            // of 5 becomes "5".
            setAuxNumber(new StringBuffer().append(rs.getInt("auxNumber")).toString());
            setOperatorBranch(rs.getString("operatorBranch"));
            setOperatorCode(rs.getString("operatorCode"));
            setApproverBranch(rs.getString("approverBranch"));
            setApproverCode(rs.getString("approverCode"));
            setGeneBranch(rs.getString("geneBranch"));
            setGeneCode(rs.getString("geneCode"));
            setApproveDate(new StringBuffer().append(rs.getDate("approveDate")).toString());
            setGeneDate(new StringBuffer().append(rs.getDate("geneDate")).toString());
            setVoucherFlag(rs.getString("voucherFlag"));
            setFlag(rs.getString("flag"));
            setDeleteBranch(rs.getString("deleteBranch"));
            setDeleteCode(rs.getString("deleteCode"));
            setDeleteDate(rs.getString("deleteDate"));

            Result = 0;
        } else {
            Result = 100;
        }
        rs.close();
        return Result;


    }

    /**
     * Opens its own pool without a transaction, since it only reads, and returns the 0 or 100 from
     * getInfo(dbpool, ...).
     */
    public int getInfo(String centerCode, String accBookType, String accBookCode,
                       String yearMonth, String voucherNo) throws Exception {

        int Result = 0;
        DbPool dbpool = new DbPool();

        String strSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strSource);

        try {
            Result = getInfo(dbpool, centerCode, accBookType, accBookCode, yearMonth, voucherNo);
            dbpool.close();

        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }

        return Result;

    }
    /**
     * This method, fetch and close have empty bodies, so calling them changes neither this object
     * nor any connection.
     */
    public void open(String strSQL){

    }
    public void fetch(int n){

    }
    public void close(){

    }

    /**
     * Counts rows matching strWhere, which is appended after WHERE without quoting or escaping.
     * The caller must therefore pass a complete condition with its own quoting, for example
     * CenterCode='01'. Returns 0 when the query yields no row.
     */
    public int getCount(DbPool dbpool,String strWhere) throws Exception{

        int n= 0;
        String strSQL = new StringBuffer(" SELECT COUNT(*) FROM AccMainVouTrace WHERE ").append(strWhere).toString();
        ResultSet rs = dbpool.query(strSQL);
        if(rs.next()){
            n = rs.getInt(1);
            rs.close();
        }

        return n;
    }
    /**
     * Opens its own pool for getCount(dbpool, strWhere) and closes it on every path.
     */
    public int getCount(String strWhere) throws Exception{

        int n= 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {

            n = getCount(dbpool, strWhere);
            dbpool.close();

        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }

        return n;

    }

    /**
     * Runs strSQL on a pool of its own. Only SQLException and NamingException have explicit
     * handlers; other exceptions still pass through finally, which closes the pool.
     */
    public  Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException {

        Vector VData = new Vector();
        DbPool dbpool = new DbPool();

        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            VData = findByConditions(dbpool, strSQL);
            dbpool.close();

        } catch (SQLException sqlex) {
            dbpool.close();
            throw sqlex;
        } catch (NamingException namingex) {
            dbpool.close();
            throw namingex;
        } finally {
            dbpool.close();
        }

        return VData;
    }

    /**
     * Executes strSQL unchanged and builds one new AccMainVouTraceSchema per row, so the query
     * must return every column read below by name. An empty result gives an empty Vector.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException {

        Vector VData = new Vector();
        AccMainVouTraceSchema Obj = null;

        ResultSet rs = dbpool.query(strSQL);
        while (rs.next()) {

            Obj = new AccMainVouTraceSchema();

            Obj.setVoucherType(rs.getString("voucherType"));
            Obj.setGenerateWay(rs.getString("generateWay"));
            Obj.setCenterCode(rs.getString("centerCode"));
            Obj.setBranchCode(rs.getString("branchCode"));
            Obj.setAccBookType(rs.getString("accBookType"));
            Obj.setAccBookCode(rs.getString("accBookCode"));
            Obj.setYearMonth(rs.getString("yearMonth"));
            Obj.setVoucherNo(new StringBuffer().append(rs.getString("voucherNo")).toString());
            Obj.setVoucherDate(rs.getString("voucherDate"));
            Obj.setAuxNumber(new StringBuffer().append(rs.getInt("auxNumber")).toString());
            Obj.setOperatorBranch(rs.getString("operatorBranch"));
            Obj.setOperatorCode(rs.getString("operatorCode"));
            Obj.setApproverBranch(rs.getString("approverBranch"));
            Obj.setApproverCode(rs.getString("approverCode"));
            Obj.setGeneBranch(rs.getString("geneBranch"));
            Obj.setGeneCode(rs.getString("geneCode"));
            // approveDate and geneDate go through getDate and StringBuffer, so NULL dates become
            // the text null, as in getInfo.
            Obj.setApproveDate(new StringBuffer().append(rs.getDate("approveDate")).toString());
            Obj.setGeneDate(new StringBuffer().append(rs.getDate("geneDate")).toString());
            Obj.setVoucherFlag(rs.getString("voucherFlag"));
            Obj.setFlag(rs.getString("flag"));
            Obj.setDeleteBranch(rs.getString("deleteBranch"));
            Obj.setDeleteCode(rs.getString("deleteCode"));
            Obj.setDeleteDate(rs.getString("deleteDate"));

            VData.add(Obj);

        }

        rs.close();

        return VData;
    }

    /**
     * Doubles each apostrophe so the value can sit inside a quoted SQL literal; for example, it's
     * becomes it''s. A null value is returned as null.
     */
    private static String quote(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    public static void main(String arg[]) {

    }
}
