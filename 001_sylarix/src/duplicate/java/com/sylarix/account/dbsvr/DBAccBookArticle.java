/*
 * Maps rows of the AccBookArticle table to and from the fields inherited from
 * AccBookArticleSchema, building every statement as one string of single-quoted literals. Each
 * operation comes in two forms. The form that takes an open DbPool only runs its statement, so a
 * caller can group several of them in one transaction. The other form opens its own pool on the
 * data source named by the DDCCDATASOURCE property, calls the first form and closes the pool.
 * Write wrappers begin and commit a transaction, or roll it back on error; read wrappers do not.
 * getInfo fills this object from one row, while findByConditions returns new schema objects.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccBookArticleSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Objects;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * The object is its own row buffer: the inherited getters supply values for insert and update, and
 * the inherited setters receive values in getInfo.
 */
public class DBAccBookArticle extends AccBookArticleSchema {
    public DBAccBookArticle() {
    }

    /**
     * Writes the current field values as one new row. Every value, numeric ones included, is sent
     * as a quoted text literal, so the database converts Debit, PrintPage and the like from text.
     * No transaction is begun or committed here; that is left to the caller or to the wrapper
     * below.
     */
    public void insert(DbPool db) throws Exception {
        // The column list and the values list each hold 26 entries in the same order, so a column
        // added to one must be added to the other at the same position. Only ItemName, ArticleName
        // and Remark pass through quote. StringBuffer appends a null as the four letters null, so
        // a null field is written as 'null'.
        String sql = (new StringBuffer(" Insert Into AccBookArticle( CenterCode, AccBookType, AccBookCode, BranchCode, ItemCode, DirectionIdx, ItemName, ArticleCode, ArticleName, "))
            .append("DirectionOther, PrintDoor, YearMonth, PrintPage, PrintLine, Currency, Remark, Debit, ")
            .append("Credit, DebitSource, CreditSource, DebitCredit, Balance, BalanceSource, VoucherNo, VoucherDate, Flag) values('")
            .append(getCenterCode()).append("'").append(",").append("'")
            .append(getAccBookType()).append("'").append(",").append("'")
            .append(getAccBookCode()).append("'").append(",").append("'")
            .append(getBranchCode()).append("'").append(",").append("'")
            .append(getItemCode()).append("'").append(",").append("'")
            .append(getDirectionIdx()).append("'").append(",").append("'")
            .append(quote(getItemName())).append("'").append(",").append("'")
            .append(getArticleCode()).append("'").append(",").append("'")
            .append(quote(getArticleName())).append("'").append(",").append("'")
            .append(getDirectionOther()).append("'").append(",").append("'")
            .append(getPrintDoor()).append("'").append(",").append("'")
            .append(getYearMonth()).append("'").append(",").append("'")
            .append(getPrintPage()).append("'").append(",").append("'")
            .append(getPrintLine()).append("'").append(",").append("'")
            .append(getCurrency()).append("'").append(",").append("'")
            .append(quote(getRemark())).append("'").append(",").append("'")
            .append(getDebit()).append("'").append(",").append("'")
            .append(getCredit()).append("'").append(",").append("'")
            .append(getDebitSource()).append("'").append(",").append("'")
            .append(getCreditSource()).append("'").append(",").append("'")
            .append(getDebitCredit()).append("'").append(",").append("'")
            .append(getBalance()).append("'").append(",").append("'")
            .append(getBalanceSource()).append("'").append(",").append("'")
            .append(getVoucherNo()).append("'").append(",").append("'")
            .append(getVoucherDate()).append("'").append(",").append("'")
            .append(getFlag()).append("'").append(")")
            .toString();
        try {
            db.insert(sql);
        } catch (Exception ex) {
            // The full statement is printed to standard output before the exception is rethrown,
            // so the exact failing text shows up in the console log.
            System.out.println(sql);
            throw ex;
        }
    }

    /**
     * Standalone insert in its own transaction: begin, insert, commit. On any exception it rolls
     * back and rethrows, so either the row is written or nothing is.
     */
    public void insert() throws Exception {
        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            db.beginTransaction();
            insert(db);
            db.commitTransaction();
            db.close();
        } catch (Exception ex) {
            db.rollbackTransaction();
            db.close();
            throw ex;
        } finally {
            db.close();
        }
    }

    /**
     * Deletes by the full eleven-column key. A row is removed only when all eleven values match it
     * exactly. The parameters follow the order of the conditions in the statement, with
     * accBookCode last, which is not the column order used by insert.
     */
    public void delete(DbPool db, String centerCode, String accBookType, String branchCode,
        String itemCode, String directionIdx, String articleCode, String directionOther,
        String yearMonth, String printPage, String printLine, String accBookCode) throws Exception {
        String sql = new StringBuffer(" Delete From AccBookArticle Where CenterCode = '")
            .append(centerCode).append("'").append(" And AccBookType = ").append("'")
            .append(accBookType).append("'").append(" And BranchCode = ").append("'")
            .append(branchCode).append("'").append(" And ItemCode = ").append("'")
            .append(itemCode).append("'").append(" And DirectionIdx = ").append("'")
            .append(directionIdx).append("'").append(" And ArticleCode = ").append("'")
            .append(articleCode).append("'").append(" And DirectionOther = ").append("'")
            .append(directionOther).append("'").append(" And YearMonth = ")
            .append("'").append(yearMonth).append("'").append(" And PrintPage = ")
            .append("'").append(printPage).append("'").append(" And PrintLine = ")
            .append("'").append(printLine).append("'").append(" And AccBookCode = ")
            .append("'").append(accBookCode).append("'").toString();
        db.delete(sql);
    }

    /**
     * Runs the eleven-key delete in its own transaction and rolls back and rethrows if the delete
     * fails.
     */
    public void delete(String centerCode, String accBookType, String branchCode, String itemCode,
        String directionIdx, String articleCode, String directionOther, String yearMonth,
        String printPage, String printLine, String accBookCode) throws Exception {
        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            db.beginTransaction();
            delete(db, centerCode, accBookType, branchCode, itemCode, directionIdx, articleCode,
                directionOther, yearMonth, printPage, printLine, accBookCode);
            db.commitTransaction();
            db.close();
        } catch (Exception ex) {
            db.rollbackTransaction();
            db.close();
            throw ex;
        } finally {
            db.close();
        }
    }

    /**
     * Rewrites every column of the matching row from this object. The SET and the WHERE both read
     * the key columns from the same getters, so the key columns keep their values. A key that was
     * changed through a setter makes the WHERE look for the new key instead; moving a row to a new
     * key needs a delete followed by an insert. As in insert, only the three text columns are
     * passed through quote.
     */
    public void update(DbPool db) throws Exception {
        String sql = new StringBuffer(" Update AccBookArticle Set CenterCode = '")
            .append(getCenterCode()).append("'").append(",").append(" AccBookType = ")
            .append("'").append(getAccBookType()).append("'").append(",")
            .append(" AccBookCode = ").append("'").append(getAccBookCode()).append("'")
            .append(",").append(" BranchCode = ").append("'")
            .append(getBranchCode()).append("'").append(",").append(" ItemCode = ").append("'")
            .append(getItemCode()).append("'").append(",").append(" DirectionIdx = ")
            .append("'").append(getDirectionIdx()).append("'").append(",")
            .append(" ItemName = ").append("'").append(quote(getItemName())).append("'")
            .append(",").append(" ArticleCode = ").append("'")
            .append(getArticleCode()).append("'").append(",")
            .append(" ArticleName = ").append("'").append(quote(getArticleName())).append("'")
            .append(",").append(" DirectionOther = ").append("'")
            .append(getDirectionOther()).append("'").append(",")
            .append(" PrintDoor = ").append("'").append(getPrintDoor()).append("'")
            .append(",").append(" YearMonth = ").append("'")
            .append(getYearMonth()).append("'").append(",").append(" PrintPage = ")
            .append("'").append(getPrintPage()).append("'").append(",").append(" PrintLine = ")
            .append("'").append(getPrintLine()).append("'").append(",")
            .append(" Currency = ").append("'").append(getCurrency()).append("'")
            .append(",").append(" Remark = ").append("'").append(quote(getRemark())).append("'")
            .append(",").append(" Debit = ").append("'").append(getDebit())
            .append("'").append(",").append(" Credit = ").append("'")
            .append(getCredit()).append("'").append(",").append(" DebitSource = ")
            .append("'").append(getDebitSource()).append("'").append(",")
            .append(" CreditSource = ").append("'").append(getCreditSource()).append("'")
            .append(",").append(" DebitCredit = ").append("'")
            .append(getDebitCredit()).append("'").append(",").append(" Balance = ")
            .append("'").append(getBalance()).append("'").append(",")
            .append(" BalanceSource = ").append("'").append(getBalanceSource()).append("'")
            .append(",").append(" VoucherNo = ").append("'")
            .append(getVoucherNo()).append("'").append(",").append(" VoucherDate = ")
            .append("'").append(getVoucherDate()).append("'").append(",")
            .append(" Flag = ").append("'").append(getFlag()).append("'")
            .append(" Where CenterCode = ").append("'").append(getCenterCode())
            .append("'").append(" And AccBookType = ").append("'")
            .append(getAccBookType()).append("'").append(" And BranchCode = ")
            .append("'").append(getBranchCode()).append("'").append(" And ItemCode = ")
            .append("'").append(getItemCode()).append("'").append(" And DirectionIdx = ")
            .append("'").append(getDirectionIdx()).append("'").append(" And ArticleCode = ")
            .append("'").append(getArticleCode()).append("'").append(" And DirectionOther = ")
            .append("'").append(getDirectionOther()).append("'").append(" And YearMonth = ")
            .append("'").append(getYearMonth()).append("'").append(" And PrintPage = ")
            .append("'").append(getPrintPage()).append("'").append(" And PrintLine = ")
            .append("'").append(getPrintLine()).append("'").append(" And AccBookCode = ")
            .append("'").append(getAccBookCode()).append("'").toString();
        // No transaction handling here, so several updates can share the caller's transaction.
        db.update(sql);
    }

    /**
     * Runs update in its own transaction: commit on success, rollback and rethrow on failure.
     */
    public void update() throws Exception {
        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            db.beginTransaction();
            update(db);
            db.commitTransaction();
            db.close();
        } catch (Exception ex) {
            db.rollbackTransaction();
            db.close();
            throw ex;
        } finally {
            db.close();
        }
    }

    /**
     * Loads the row matching all eleven key values into this object. Returns 0 when a row is found
     * and 100 when none is, in which case the fields keep their earlier values. Only the first row
     * of the result is read.
     */
    public int getInfo(DbPool db, String centerCode, String accBookType, String branchCode,
        String itemCode, String directionIdx, String articleCode, String directionOther,
        String yearMonth, String printPage, String printLine, String accBookCode) throws Exception {
        int ret = 0;
        String sql = new StringBuffer(" Select * From AccBookArticle Where CenterCode = '")
            .append(centerCode).append("'").append(" And AccBookType = ").append("'")
            .append(accBookType).append("'").append(" And BranchCode = ").append("'")
            .append(branchCode).append("'").append(" And ItemCode = ").append("'")
            .append(itemCode).append("'").append(" And DirectionIdx = ").append("'")
            .append(directionIdx).append("'").append(" And ArticleCode = ").append("'")
            .append(articleCode).append("'").append(" And DirectionOther = ").append("'")
            .append(directionOther).append("'").append(" And YearMonth = ")
            .append("'").append(yearMonth).append("'").append(" And PrintPage = ")
            .append("'").append(printPage).append("'").append(" And PrintLine = ")
            .append("'").append(printLine).append("'").append(" And AccBookCode = ")
            .append("'").append(accBookCode).append("'").toString();
        ResultSet rs = db.query(sql);
        // A single next call means that if several rows shared the key, all rows after the first
        // would be ignored.
        if (rs.next()) {
            this.setCenterCode(rs.getString("centerCode"));
            this.setAccBookType(rs.getString("accBookType"));
            this.setAccBookCode(rs.getString("accBookCode"));
            this.setBranchCode(rs.getString("branchCode"));
            this.setItemCode(rs.getString("itemCode"));
            this.setDirectionIdx(rs.getString("directionIdx"));
            this.setItemName(rs.getString("itemName"));
            this.setArticleCode(rs.getString("articleCode"));
            this.setArticleName(rs.getString("articleName"));
            this.setDirectionOther(rs.getString("directionOther"));
            // Integer columns are read with getInt and turned back into text. A SQL NULL reads as
            // 0 and is stored as "0", the same as a real zero.
            this.setPrintDoor((new StringBuffer()).append(rs.getInt("printDoor")).toString());
            this.setYearMonth(rs.getString("yearMonth"));
            this.setPrintPage((new StringBuffer()).append(rs.getInt("printPage")).toString());
            this.setPrintLine((new StringBuffer()).append(rs.getInt("printLine")).toString());
            this.setCurrency(rs.getString("currency"));
            this.setRemark(rs.getString("remark"));
            // Amounts go through getDouble and the double's text form. A stored 12.5 becomes
            // "12.5", a stored 100 becomes "100.0", and NULL becomes "0.0".
            this.setDebit((new StringBuffer()).append(rs.getDouble("debit")).toString());
            this.setCredit((new StringBuffer()).append(rs.getDouble("credit")).toString());
            this.setDebitSource((new StringBuffer()).append(rs.getDouble("debitSource")).toString());
            this.setCreditSource((new StringBuffer()).append(rs.getDouble("creditSource")).toString());
            this.setDebitCredit(rs.getString("debitCredit"));
            this.setBalance((new StringBuffer()).append(rs.getDouble("balance")).toString());
            this.setBalanceSource((new StringBuffer()).append(rs.getDouble("balanceSource")).toString());
            this.setVoucherNo(rs.getString("voucherNo"));
            // getDate returns a java.sql.Date, whose text form is yyyy-mm-dd. Objects.toString
            // turns a NULL date into the empty string rather than "null".
            this.setVoucherDate(Objects.toString(rs.getDate("voucherDate"), ""));
            this.setFlag(rs.getString("flag"));
            ret = 0;
        } else {
            // The value 100 is the only not-found signal. Callers test the return code, not an
            // exception.
            ret = 100;
        }
        rs.close();
        return ret;
    }

    /**
     * Read-only wrapper: it opens a pool on the configured data source and delegates to getInfo.
     * It begins no transaction, because nothing is written.
     */
    public int getInfo(String centerCode, String accBookType, String branchCode, String itemCode,
        String directionIdx, String articleCode, String directionOther, String yearMonth,
        String printPage, String printLine, String accBookCode) throws Exception {
        int ret = 0;
        DbPool db = new DbPool();
        String DbName = SysConst.getProperty("DDCCDATASOURCE");
        db.open(DbName);
        try {
            ret = getInfo(db, centerCode, accBookType, branchCode, itemCode, directionIdx, articleCode, directionOther, yearMonth, printPage, printLine, accBookCode);
            db.close();
        } catch (Exception ex) {
            db.close();
            throw ex;
        } finally {
            db.close();
        }
        return ret;
    }

    public void open(String sql) {
    }

    public void fetch(int iCount) {
    }

    public void close() {
    }

    /**
     * Counts rows matching the caller's condition, which is appended verbatim after WHERE. The
     * condition must be a complete, non-empty predicate such as CenterCode = 'A1' And YearMonth =
     * '202301' (values of that kind). The method returns 0 when the result has no row.
     */
    public int getCount(DbPool db, String strWhere) throws Exception {
        int intCount = 0;
        String sql = (new StringBuffer(" SELECT COUNT(*) FROM AccBookArticle WHERE ")).append(strWhere).toString();
        ResultSet rs = db.query(sql);
        if (rs.next()) {
            // COUNT(*) has one unnamed column, so it is read by position 1.
            intCount = rs.getInt(1);
            rs.close();
        }
        return intCount;
    }

    /**
     * Read-only wrapper around getCount, with no transaction; the pool is closed whether the count
     * succeeds or throws.
     */
    public int getCount(String strWhere) throws Exception {
        int intCount = 0;
        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            intCount = getCount(db, strWhere);
            db.close();
        } catch (Exception ex) {
            db.close();
            throw ex;
        } finally {
            db.close();
        }
        return intCount;
    }

    /**
     * Read-only wrapper: it opens a pool, delegates to the pool form and returns its Vector. The
     * SQL and naming exceptions are caught only to close the pool before rethrowing, and the
     * finally block closes it on every other path too.
     */
    public Vector findByConditions(String sql) throws Exception, SQLException, NamingException {
        Vector v = new Vector();
        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            v = findByConditions(db, sql);
            db.close();
        } catch (SQLException e) {
            db.close();
            throw e;
        } catch (NamingException nme) {
            db.close();
            throw nme;
        } finally {
            db.close();
        }
        return v;
    }

    /**
     * Runs the whole statement supplied by the caller, which must return every column read below
     * by name; Select * From AccBookArticle with a Where clause does that. Each row becomes a
     * separate AccBookArticleSchema in the Vector, in result order. An empty result gives an empty
     * Vector, not null.
     */
    public Vector findByConditions(DbPool db, String sql) throws SQLException, NamingException {
        Vector v = new Vector();
        AccBookArticleSchema mAccBookArticleSchema = null;
        ResultSet rs = db.query(sql);
        while (rs.next()) {
            // A new object for every row keeps the Vector entries independent of each other and
            // leaves this object's fields untouched.
            mAccBookArticleSchema = new AccBookArticleSchema();
            mAccBookArticleSchema.setCenterCode(rs.getString("centerCode"));
            mAccBookArticleSchema.setAccBookType(rs.getString("accBookType"));
            mAccBookArticleSchema.setAccBookCode(rs.getString("accBookCode"));
            mAccBookArticleSchema.setBranchCode(rs.getString("branchCode"));
            mAccBookArticleSchema.setItemCode(rs.getString("itemCode"));
            mAccBookArticleSchema.setDirectionIdx(rs.getString("directionIdx"));
            mAccBookArticleSchema.setItemName(rs.getString("itemName"));
            mAccBookArticleSchema.setArticleCode(rs.getString("articleCode"));
            mAccBookArticleSchema.setArticleName(rs.getString("articleName"));
            mAccBookArticleSchema.setDirectionOther(rs.getString("directionOther"));
            // The same conversions apply here as in getInfo: integer and amount columns read as
            // NULL become "0" and "0.0", and a NULL date becomes the empty string.
            mAccBookArticleSchema.setPrintDoor((new StringBuffer()).append(rs.getInt("printDoor")).toString());
            mAccBookArticleSchema.setYearMonth(rs.getString("yearMonth"));
            mAccBookArticleSchema.setPrintPage((new StringBuffer()).append(rs.getInt("printPage")).toString());
            mAccBookArticleSchema.setPrintLine((new StringBuffer()).append(rs.getInt("printLine")).toString());
            mAccBookArticleSchema.setCurrency(rs.getString("currency"));
            mAccBookArticleSchema.setRemark(rs.getString("remark"));
            mAccBookArticleSchema.setDebit((new StringBuffer()).append(rs.getDouble("debit")).toString());
            mAccBookArticleSchema.setCredit((new StringBuffer()).append(rs.getDouble("credit")).toString());
            mAccBookArticleSchema.setDebitSource((new StringBuffer()).append(rs.getDouble("debitSource")).toString());
            mAccBookArticleSchema.setCreditSource((new StringBuffer()).append(rs.getDouble("creditSource")).toString());
            mAccBookArticleSchema.setDebitCredit(rs.getString("debitCredit"));
            mAccBookArticleSchema.setBalance((new StringBuffer()).append(rs.getDouble("balance")).toString());
            mAccBookArticleSchema.setBalanceSource((new StringBuffer()).append(rs.getDouble("balanceSource")).toString());
            mAccBookArticleSchema.setVoucherNo(rs.getString("voucherNo"));
            mAccBookArticleSchema.setVoucherDate(Objects.toString(rs.getDate("voucherDate"), ""));
            mAccBookArticleSchema.setFlag(rs.getString("flag"));
            v.add(mAccBookArticleSchema);
        }
        rs.close();
        return v;
    }

    /**
     * Bulk delete. It removes every article line of one account book for one YearMonth across all
     * items, directions, pages and lines. The parameter order puts branchCode before accBookType,
     * the reverse of the eleven-key delete, so arguments must be passed by this signature.
     */
    public void delete(DbPool db, String centerCode, String branchCode, String accBookType,
        String accBookCode, String yearMonth) throws Exception {
        String sql = new StringBuffer(" Delete From AccBookArticle Where CenterCode = '")
            .append(centerCode).append("'").append(" And AccBookType = ").append("'")
            .append(accBookType).append("'").append(" And BranchCode = ").append("'")
            .append(branchCode).append("'").append(" And YearMonth = ").append("'")
            .append(yearMonth).append("'").append(" And AccBookCode = ").append("'")
            .append(accBookCode).append("'").toString();
        db.delete(sql);
    }

    /**
     * Runs the bulk delete in its own transaction, so all the period's rows go together or the
     * rollback restores them all.
     */
    public void delete(String centerCode, String branchCode, String accBookType, String accBookCode,
        String yearMonth) throws Exception {
        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            db.beginTransaction();
            delete(db, centerCode, branchCode, accBookType, accBookCode, yearMonth);
            db.commitTransaction();
            db.close();
        } catch (Exception ex) {
            db.rollbackTransaction();
            db.close();
            throw ex;
        } finally {
            db.close();
        }
    }

    /**
     * Same SET list as update, but the WHERE leaves out PrintPage and PrintLine. It therefore
     * matches every row sharing the other nine key values and gives all of them this object's
     * column values, including its PrintPage and PrintLine. For example, three lines of one
     * article on pages 1 to 3 would all end up with the page and line held here.
     */
    public void updatePrint(DbPool db) throws Exception {
        String sql = new StringBuffer(" Update AccBookArticle Set CenterCode = '")
            .append(getCenterCode()).append("'").append(",").append(" AccBookType = ")
            .append("'").append(getAccBookType()).append("'").append(",")
            .append(" AccBookCode = ").append("'").append(getAccBookCode()).append("'")
            .append(",").append(" BranchCode = ").append("'")
            .append(getBranchCode()).append("'").append(",").append(" ItemCode = ").append("'")
            .append(getItemCode()).append("'").append(",").append(" DirectionIdx = ")
            .append("'").append(getDirectionIdx()).append("'").append(",")
            .append(" ItemName = ").append("'").append(quote(getItemName())).append("'")
            .append(",").append(" ArticleCode = ").append("'")
            .append(getArticleCode()).append("'").append(",")
            .append(" ArticleName = ").append("'").append(quote(getArticleName())).append("'")
            .append(",").append(" DirectionOther = ").append("'")
            .append(getDirectionOther()).append("'").append(",")
            .append(" PrintDoor = ").append("'").append(getPrintDoor()).append("'")
            .append(",").append(" YearMonth = ").append("'")
            .append(getYearMonth()).append("'").append(",").append(" PrintPage = ")
            .append("'").append(getPrintPage()).append("'").append(",").append(" PrintLine = ")
            .append("'").append(getPrintLine()).append("'").append(",")
            .append(" Currency = ").append("'").append(getCurrency()).append("'")
            .append(",").append(" Remark = ").append("'").append(quote(getRemark())).append("'")
            .append(",").append(" Debit = ").append("'").append(getDebit())
            .append("'").append(",").append(" Credit = ").append("'")
            .append(getCredit()).append("'").append(",").append(" DebitSource = ")
            .append("'").append(getDebitSource()).append("'").append(",")
            .append(" CreditSource = ").append("'").append(getCreditSource()).append("'")
            .append(",").append(" DebitCredit = ").append("'")
            .append(getDebitCredit()).append("'").append(",").append(" Balance = ")
            .append("'").append(getBalance()).append("'").append(",")
            .append(" BalanceSource = ").append("'").append(getBalanceSource()).append("'")
            .append(",").append(" VoucherNo = ").append("'")
            .append(getVoucherNo()).append("'").append(",").append(" VoucherDate = ")
            .append("'").append(getVoucherDate()).append("'").append(",")
            .append(" Flag = ").append("'").append(getFlag()).append("'")
            .append(" Where CenterCode = ").append("'").append(getCenterCode())
            .append("'").append(" And AccBookType = ").append("'")
            .append(getAccBookType()).append("'").append(" And BranchCode = ")
            .append("'").append(getBranchCode()).append("'").append(" And ItemCode = ")
            .append("'").append(getItemCode()).append("'").append(" And DirectionIdx = ")
            .append("'").append(getDirectionIdx()).append("'").append(" And ArticleCode = ")
            .append("'").append(getArticleCode()).append("'").append(" And DirectionOther = ")
            .append("'").append(getDirectionOther()).append("'").append(" And YearMonth = ")
            .append("'").append(getYearMonth()).append("'").append(" And AccBookCode = ")
            .append("'").append(getAccBookCode()).append("'").toString();
        db.update(sql);
    }

    /**
     * Runs updatePrint in its own transaction, so all the rows it matches change together or,
     * after a rollback, none of them do.
     */
    public void updatePrint() throws Exception {
        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            db.beginTransaction();
            updatePrint(db);
            db.commitTransaction();
            db.close();
        } catch (Exception ex) {
            db.rollbackTransaction();
            db.close();
            throw ex;
        } finally {
            db.close();
        }
    }

    /**
     * Doubles each apostrophe so the text stays inside its quoted literal; for example, it's
     * becomes it''s. A null is returned as null, which the caller's StringBuffer then appends as
     * the text null.
     */
    private static String quote(String s) {
        return s == null ? null : s.replace("'", "''");
    }

    public static void main(String[] arg) {
    }
}
