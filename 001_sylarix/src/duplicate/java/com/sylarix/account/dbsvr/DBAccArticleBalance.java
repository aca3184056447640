/*
 * Maps one row of the AccArticleBalance table onto the fields inherited from
 * AccArticleBalanceSchema, and builds insert, update, delete, select and count SQL text from those
 * field values as quoted string literals. Most operations come in two forms. One takes a caller's
 * DbPool so it can join a transaction the caller controls. The other opens its own pool on the
 * data source named by the DDCCDATASOURCE property, closes it on every path, and for the three
 * write operations wraps the call in begin, commit and rollback. Rows are addressed by ten key
 * columns, from Currency through CenterCode. The read methods turn numeric columns into strings
 * through getDouble before storing them, and each find method fills its own subset of fields from
 * SQL text the caller supplies.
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
 * Holds no fields of its own; the CRUD methods read the inherited getters to build SQL, and
 * getInfo loads the found row back into this same object through the inherited setters.
 */
public class DBAccArticleBalance extends AccArticleBalanceSchema {

    /**
     * Does not begin, commit or close anything, so the write belongs to whatever transaction the
     * given pool is in. All 25 values, amounts included, are sent as quoted text, so the database
     * must convert the amount columns from their string form.
     */
    public void insert(DbPool dbpool) throws Exception {
        StringBuffer strbTemp = new StringBuffer(
                                        " Insert Into AccArticleBalance(");
        // The value list built below must follow this column order one for one: ten key and code
        // columns, twelve debit and credit amounts, two balances, then Flag. CreditSourceQuarte is
        // spelled the same way in the getter and in the column names read by getInfo, so a rename
        // has to change every place together.
        strbTemp.append(" CenterCode, AccBookType, AccBookCode, BranchCode,"
                        + " YearMonth, ItemCode, DirectionIdx, ArticleCode,"
                        + " DirectionOther, Currency, DebitSource, CreditSource,"
                        + " DebitSourceQuarter, CreditSourceQuarte, DebitSourceYear, "
                        + "CreditSourceYear, DebitDest, CreditDest, DebitDestQuarter, "
                        + "CreditDestQuarter, DebitDestYear, CreditDestYear, "
                        + "BalanceSource, BalanceDest, Flag)");
        // Each value passes through escapeSql, so a field that is null is written as the
        // four-letter text null inside quotes, not as SQL NULL.
        strbTemp.append(" values('").append(escapeSql(getCenterCode())).append("'");
        strbTemp.append(",");
        strbTemp.append("'").append(escapeSql(getAccBookType())).append("'");
        strbTemp.append(",");
        strbTemp.append("'").append(escapeSql(getAccBookCode())).append("'");
        strbTemp.append(",");
        strbTemp.append("'").append(escapeSql(getBranchCode())).append("'");
        strbTemp.append(",");
        strbTemp.append("'").append(escapeSql(getYearMonth())).append("'");
        strbTemp.append(",");
        strbTemp.append("'").append(escapeSql(getItemCode())).append("'");
        strbTemp.append(",");
        strbTemp.append("'").append(escapeSql(getDirectionIdx())).append("'");
        strbTemp.append(",");
        strbTemp.append("'").append(escapeSql(getArticleCode())).append("'");
        strbTemp.append(",");
        strbTemp.append("'").append(escapeSql(getDirectionOther())).append("'");
        strbTemp.append(",");
        strbTemp.append("'").append(escapeSql(getCurrency())).append("'");
        strbTemp.append(",");
        strbTemp.append("'").append(escapeSql(getDebitSource())).append("'");
        strbTemp.append(",");
        strbTemp.append("'").append(escapeSql(getCreditSource())).append("'");
        // Here the comma and opening quote come before the value and the closing quote follows on
        // the next line; the resulting text has the same shape as every other pair.
        strbTemp.append(",").append("'").append(escapeSql(getDebitSourceQuarter()));
        strbTemp.append("'").append(",");
        strbTemp.append("'").append(escapeSql(getCreditSourceQuarte())).append("'");
        strbTemp.append(",").append("'").append(escapeSql(getDebitSourceYear()));
        strbTemp.append("'").append(",");
        strbTemp.append("'").append(escapeSql(getCreditSourceYear())).append("'");
        strbTemp.append(",");
        strbTemp.append("'").append(escapeSql(getDebitDest())).append("'");
        strbTemp.append(",");
        strbTemp.append("'").append(escapeSql(getCreditDest())).append("'");
        strbTemp.append(",");
        strbTemp.append("'").append(escapeSql(getDebitDestQuarter())).append("'");
        strbTemp.append(",");
        strbTemp.append("'").append(escapeSql(getCreditDestQuarter())).append("'");
        strbTemp.append(",");
        strbTemp.append("'").append(escapeSql(getDebitDestYear())).append("'");
        strbTemp.append(",");
        strbTemp.append("'").append(escapeSql(getCreditDestYear())).append("'");
        strbTemp.append(",");
        strbTemp.append("'").append(escapeSql(getBalanceSource())).append("'");
        strbTemp.append(",");
        strbTemp.append("'").append(escapeSql(getBalanceDest())).append("'");
        strbTemp.append(",");
        strbTemp.append("'").append(escapeSql(getFlag())).append("'");
        strbTemp.append(")");

        // Hands the finished statement to the pool, which runs it on the pool's current
        // connection.
        dbpool.insert(strbTemp.toString());
    }


    // opens a pool on the DDCCDATASOURCE data source and runs insert(DbPool) in a transaction
    public void insert() throws Exception {
        // The pool is opened before the try, so if open itself throws there is nothing to roll
        // back and the exception goes straight to the caller.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            // Begin must come after open and before the insert so that the commit or rollback
            // below covers exactly this one statement.
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();//close dbpool
        } catch (Exception ex) {
            // On any failure the transaction is rolled back, then the pool is closed and the
            // original exception is rethrown unchanged.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        } finally {
            // The finally block runs after both the normal and the failure branch, so close is
            // still reached when commit or rollback throws.
            dbpool.close();
        }
    }

    /**
     * The ten key values are taken in reverse of the insert column order, Currency first and
     * CenterCode last. All are Strings, so a swapped pair still compiles but matches different
     * rows. Every row equal on all ten columns is deleted, and no count of removed rows is
     * returned.
     */
    public void delete(DbPool dbpool, String tCurrency, 
                       String tDirectionOther, String tArticleCode, String tDirectionIdx,
                       String tItemCode, String tYearMonth, String tBranchCode, 
                       String tAccBookCode, String tAccBookType, String tCenterCode)
            throws Exception {

        // Each condition compares a key column with an escaped quoted literal, and they are joined
        // with And, so a row is removed only when all ten match.
        StringBuffer strbTemp = new StringBuffer(" Delete From AccArticleBalance Where ");
        strbTemp.append("Currency" + " = ").append("'").append(escapeSql(tCurrency)).append("'");
        strbTemp.append(" And " + "DirectionOther" + " = ").append("'").append(escapeSql(tDirectionOther)).append("'");
        strbTemp.append(" And " + "ArticleCode" + " = ").append("'").append(escapeSql(tArticleCode)).append("'");
        strbTemp.append(" And " + "DirectionIdx" + " = ").append("'").append(escapeSql(tDirectionIdx)).append("'");
        strbTemp.append(" And " + "ItemCode" + " = ").append("'").append(escapeSql(tItemCode)).append("'");
        strbTemp.append(" And " + "YearMonth" + " = ").append("'").append(escapeSql(tYearMonth)).append("'");
        strbTemp.append(" And " + "BranchCode" + " = ").append("'").append(escapeSql(tBranchCode)).append("'");
        strbTemp.append(" And " + "AccBookCode" + " = ").append("'").append(escapeSql(tAccBookCode)).append("'");
        strbTemp.append(" And " + "AccBookType" + " = ").append("'").append(escapeSql(tAccBookType)).append("'");
        strbTemp.append(" And " + "CenterCode" + " = ").append("'").append(escapeSql(tCenterCode)).append("'");

        // Runs on the caller's pool with no commit, so the delete becomes lasting only when the
        // caller's transaction commits.
        dbpool.delete(strbTemp.toString());

    }


    public void delete(String tCurrency, String tDirectionOther, 
                       String tArticleCode, String tDirectionIdx, String tItemCode, 
                       String tYearMonth, String tBranchCode, String tAccBookCode, 
                       String tAccBookType, String tCenterCode)
            throws Exception {
        // Same open, begin, commit or rollback, close sequence as the no-argument insert, here
        // around one delete.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();
            // Arguments are passed on in the same order as this method's parameters, which the
            // pooled delete also expects.
            delete(dbpool, tCurrency, tDirectionOther, tArticleCode, tDirectionIdx, 
                   tItemCode, tYearMonth, tBranchCode, tAccBookCode, tAccBookType, 
                   tCenterCode);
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
     * The SET list writes all 25 columns, the ten key columns included, while the WHERE clause
     * takes its key values from the same getters. Changing a key field before calling therefore
     * does not rename a row. It points the update at the row that already has the new key, or at
     * no row, and nothing here reports how many rows matched.
     */
    public void update(DbPool dbpool) throws Exception {
        StringBuffer strbTemp = new StringBuffer(" Update AccArticleBalance Set ");
        strbTemp.append("CenterCode" + " = ").append("'").append(escapeSql(getCenterCode())).append("'");
        strbTemp.append(",");
        strbTemp.append(" " + "AccBookType" + " = ").append("'").append(escapeSql(getAccBookType())).append("'");
        strbTemp.append(",");
        strbTemp.append(" " + "AccBookCode" + " = ").append("'").append(escapeSql(getAccBookCode())).append("'");
        strbTemp.append(",");
        strbTemp.append(" " + "BranchCode" + " = ").append("'").append(escapeSql(getBranchCode())).append("'");
        strbTemp.append(",");
        strbTemp.append(" " + "YearMonth" + " = ").append("'").append(escapeSql(getYearMonth()));
        strbTemp.append("'").append(",");
        strbTemp.append(" " + "ItemCode" + " = ").append("'").append(escapeSql(getItemCode())).append("'");
        strbTemp.append(",");
        strbTemp.append(" " + "DirectionIdx" + " = ").append("'").append(escapeSql(getDirectionIdx())).append("'");
        strbTemp.append(",");
        strbTemp.append(" " + "ArticleCode" + " = ").append("'").append(escapeSql(getArticleCode())).append("'");
        strbTemp.append(",");
        strbTemp.append(" " + "DirectionOther" + " = ").append("'").append(escapeSql(getDirectionOther())).append("'");
        strbTemp.append(",");
        strbTemp.append(" " + "Currency" + " = ").append("'").append(escapeSql(getCurrency())).append("'");
        strbTemp.append(",");
        strbTemp.append(" " + "DebitSource" + " = ").append("'").append(escapeSql(getDebitSource())).append("'");
        strbTemp.append(",");
        strbTemp.append(" " + "CreditSource" + " = ").append("'").append(escapeSql(getCreditSource())).append("'");
        strbTemp.append(",");
        strbTemp.append(" " + "DebitSourceQuarter" + " = ").append("'").append(escapeSql(getDebitSourceQuarter()));
        strbTemp.append("'").append(",");
        strbTemp.append(" " + "CreditSourceQuarte" + " = ").append("'").append(escapeSql(getCreditSourceQuarte())).append("'");
        strbTemp.append(",");
        strbTemp.append(" " + "DebitSourceYear" + " = ").append("'").append(escapeSql(getDebitSourceYear()));
        strbTemp.append("'").append(",");
        strbTemp.append(" " + "CreditSourceYear" + " = ").append("'").append(escapeSql(getCreditSourceYear())).append("'");
        strbTemp.append(",");
        strbTemp.append(" " + "DebitDest" + " = ").append("'").append(escapeSql(getDebitDest())).append("'");
        strbTemp.append(",");
        strbTemp.append(" " + "CreditDest" + " = ").append("'").append(escapeSql(getCreditDest())).append("'");
        strbTemp.append(",");
        strbTemp.append(" " + "DebitDestQuarter" + " = ").append("'").append(escapeSql(getDebitDestQuarter())).append("'");
        strbTemp.append(",");
        strbTemp.append(" " + "CreditDestQuarter" + " = ").append("'").append(escapeSql(getCreditDestQuarter())).append("'");
        strbTemp.append(",");
        strbTemp.append(" " + "DebitDestYear" + " = ").append("'").append(escapeSql(getDebitDestYear())).append("'");
        strbTemp.append(",");
        strbTemp.append(" " + "CreditDestYear" + " = ").append("'").append(escapeSql(getCreditDestYear())).append("'");
        strbTemp.append(",");
        strbTemp.append(" " + "BalanceSource" + " = ").append("'").append(escapeSql(getBalanceSource())).append("'");
        strbTemp.append(",");
        strbTemp.append(" " + "BalanceDest" + " = ").append("'").append(escapeSql(getBalanceDest())).append("'");
        strbTemp.append(",");
        strbTemp.append(" " + "Flag" + " = ").append("'").append(escapeSql(getFlag())).append("'");
        // The WHERE clause uses the same ten columns and order as delete and getInfo, so one key
        // tuple addresses the same row in all three.
        strbTemp.append(" Where ");
        strbTemp.append("Currency" + " = ").append("'").append(escapeSql(getCurrency())).append("'");
        strbTemp.append(" And " + "DirectionOther" + " = ").append("'").append(escapeSql(getDirectionOther())).append("'");
        strbTemp.append(" And " + "ArticleCode" + " = ").append("'").append(escapeSql(getArticleCode())).append("'");
        strbTemp.append(" And " + "DirectionIdx" + " = ").append("'").append(escapeSql(getDirectionIdx())).append("'");
        strbTemp.append(" And " + "ItemCode" + " = ").append("'").append(escapeSql(getItemCode())).append("'");
        strbTemp.append(" And " + "YearMonth" + " = ").append("'").append(escapeSql(getYearMonth())).append("'");
        strbTemp.append(" And " + "BranchCode" + " = ").append("'").append(escapeSql(getBranchCode())).append("'");
        strbTemp.append(" And " + "AccBookCode" + " = ").append("'").append(escapeSql(getAccBookCode())).append("'");
        strbTemp.append(" And " + "AccBookType" + " = ").append("'").append(escapeSql(getAccBookType())).append("'");
        strbTemp.append(" And " + "CenterCode" + " = ").append("'").append(escapeSql(getCenterCode())).append("'");

        // Executes on the caller's pool without committing.
        dbpool.update(strbTemp.toString());
    }

    // opens a pool on the DDCCDATASOURCE data source and runs update(DbPool) in a transaction
    public void update() throws Exception {
        // Opens its own pool and repeats the begin, commit or rollback, close pattern of insert
        // around the pooled update.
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

    // method returns 0 if the record exists, returns 100 if the record does not exist
    public int getInfo(DbPool dbpool, String tCurrency, String tDirectionOther, 
                       String tArticleCode, String tDirectionIdx, String tItemCode, 
                       String tYearMonth, String tBranchCode, String tAccBookCode, 
                       String tAccBookType, String tCenterCode)
            throws Exception {
        // Starts at 0 and ends as 0 when a row is found or 100 when none is; no other value is
        // ever returned.
        int intResult = 0;
        // Selects every column with the same ten-column key condition used by delete and update.
        StringBuffer strbTemp = new StringBuffer(" Select * From AccArticleBalance Where ");
        strbTemp.append("Currency" + " = ");
        strbTemp.append("'").append(escapeSql(tCurrency)).append("'");
        strbTemp.append(" And ");
        strbTemp.append("DirectionOther" + " = ");
        strbTemp.append("'").append(escapeSql(tDirectionOther)).append("'");
        strbTemp.append(" And ");
        strbTemp.append("ArticleCode" + " = ");
        strbTemp.append("'").append(escapeSql(tArticleCode)).append("'");
        strbTemp.append(" And ");
        strbTemp.append("DirectionIdx" + " = ");
        strbTemp.append("'").append(escapeSql(tDirectionIdx)).append("'");
        strbTemp.append(" And ");
        strbTemp.append("ItemCode" + " = ");
        strbTemp.append("'").append(escapeSql(tItemCode)).append("'");
        strbTemp.append(" And ");
        strbTemp.append("YearMonth" + " = ");
        strbTemp.append("'").append(escapeSql(tYearMonth)).append("'");
        strbTemp.append(" And ");
        strbTemp.append("BranchCode" + " = ");
        strbTemp.append("'").append(escapeSql(tBranchCode)).append("'");
        strbTemp.append(" And ");
        strbTemp.append("AccBookCode" + " = ");
        strbTemp.append("'").append(escapeSql(tAccBookCode)).append("'");
        strbTemp.append(" And ");
        strbTemp.append("AccBookType" + " = ");
        strbTemp.append("'").append(escapeSql(tAccBookType)).append("'");
        strbTemp.append(" And ");
        strbTemp.append("CenterCode" + " = ");
        strbTemp.append("'").append(escapeSql(tCenterCode)).append("'");

        ResultSet resultSet = dbpool.query(strbTemp.toString());
        // Only the first row is read; if more than one row shared the ten key values, the rest
        // would be ignored.
        if (resultSet.next()) {
            /* assignment of member variables */
            this.setCenterCode(resultSet.getString("centerCode"));
            // Text columns are copied as returned, so a SQL NULL here leaves the field null.
            this.setAccBookType(resultSet.getString("accBookType"));
            this.setAccBookCode(resultSet.getString("accBookCode"));
            this.setBranchCode(resultSet.getString("branchCode"));
            this.setYearMonth(resultSet.getString("yearMonth"));
            this.setItemCode(resultSet.getString("itemCode"));
            this.setDirectionIdx(resultSet.getString("directionIdx"));
            this.setArticleCode(resultSet.getString("articleCode"));
            this.setDirectionOther(resultSet.getString("directionOther"));
            this.setCurrency(resultSet.getString("currency"));
            // getDouble returns 0 for a SQL NULL, so a missing amount becomes the string 0.0.
            // Appending a double uses Java's decimal form: 1500 becomes 1500.0, and 12345678
            // becomes 1.2345678E7, since values of ten million or more are written in exponent
            // form.
            this.setDebitSource((new StringBuffer()).append(resultSet.getDouble("debitSource")).toString());
            this.setCreditSource((new StringBuffer()).append(resultSet.getDouble("creditSource")).toString());
            this.setDebitSourceQuarter((new StringBuffer()).append(resultSet.getDouble("debitSourceQuarter")).toString());
            this.setCreditSourceQuarte((new StringBuffer()).append(resultSet.getDouble("creditSourceQuarte")).toString());
            this.setDebitSourceYear((new StringBuffer()).append(resultSet.getDouble("debitSourceYear")).toString());
            this.setCreditSourceYear((new StringBuffer()).append(resultSet.getDouble("creditSourceYear")).toString());
            this.setDebitDest((new StringBuffer()).append(resultSet.getDouble("debitDest")).toString());
            this.setCreditDest((new StringBuffer()).append(resultSet.getDouble("creditDest")).toString());
            this.setDebitDestQuarter((new StringBuffer()).append(resultSet.getDouble("debitDestQuarter")).toString());
            this.setCreditDestQuarter((new StringBuffer()).append(resultSet.getDouble("creditDestQuarter")).toString());
            this.setDebitDestYear((new StringBuffer()).append(resultSet.getDouble("debitDestYear")).toString());
            this.setCreditDestYear((new StringBuffer()).append(resultSet.getDouble("creditDestYear")).toString());
            this.setBalanceSource((new StringBuffer()).append(resultSet.getDouble("balanceSource")).toString());
            this.setBalanceDest((new StringBuffer()).append(resultSet.getDouble("balanceDest")).toString());
            // Flag is read as text, unlike the amount columns above it.
            this.setFlag(resultSet.getString("flag"));
            intResult = 0; //successfully finds
        } else {
            // When nothing matches, no setter runs, so the fields of this object keep whatever
            // values they held before the call.
            intResult = 100; //record does not exist
        }
        // Closes the result set on both paths before returning, leaving the pool open for the
        // caller.
        resultSet.close();
        return intResult;
    }

    // opens its own pool; returns 0 if the record exists, and returns 100 if the record does not exist.
    public int getInfo(String tCurrency, String tDirectionOther, 
                       String tArticleCode, String tDirectionIdx, String tItemCode, 
                       String tYearMonth, String tBranchCode, String tAccBookCode, 
                       String tAccBookType, String tCenterCode)
            throws Exception {
        // Needs no transaction because it only reads. The inner result is returned after the pool
        // has been closed on both the normal and the failure path.
        int intResult = 0;
        DbPool dbpool = new DbPool();
        // The data source name is read from configuration on each call, so a changed property
        // takes effect on the next call.
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);

        try {
            // Passes the key values on in the same order, Currency first, and keeps the 0 or 100
            // result.
            intResult = getInfo(dbpool, tCurrency, tDirectionOther, tArticleCode, 
                                tDirectionIdx, tItemCode, tYearMonth, tBranchCode, 
                                tAccBookCode, tAccBookType, tCenterCode);
            dbpool.close();//close dbpool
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

    //get the total number according to the conditions
    public int getCount(DbPool dbpool, String strCondition) throws Exception {

        // Starts at 0 and stays 0 only if the query returns no row at all.
        int count = 0;
        StringBuffer strbTemp = new StringBuffer(" SELECT COUNT(*) FROM ");
        // strCondition is appended after WHERE exactly as given, so the caller must supply a
        // complete non-empty boolean expression with its own quoting, e.g. CenterCode = 'A1' And
        // YearMonth = '200301'.
        strbTemp.append("AccArticleBalance").append(" WHERE ").append(strCondition);

        ResultSet resultSet = dbpool.query(strbTemp.toString());
        // COUNT(*) yields one row even when no record matches, so this branch normally runs and
        // reads 0 in that case.
        if (resultSet.next()) {
            // Reads the single count column by position, since COUNT(*) has no stable column name.
            count = resultSet.getInt(1);
            resultSet.close();
        }
        return count;
    }

    public int getCount(String strCondition) throws Exception {
        int count = 0;
        // Opens its own pool without a transaction, since counting only reads.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            // The count is returned only after the pool has been closed in the finally block.
            count = getCount(dbpool, strCondition);
            dbpool.close();//close dbpool
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
        return count;
    }

    //query the record form tables according to the conditions returns a Vector
    public Vector findByConditions(String strCondition)
            throws Exception, SQLException, NamingException {
        // This empty Vector is replaced by the result of the pooled call and is returned as is
        // only if that call never completes, which cannot happen without an exception.
        Vector v = new Vector();

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            // Only SQLException and NamingException have explicit handlers. Any other exception
            // skips them but still passes through finally, so the pool is closed before it
            // propagates.
            v = findByConditions(dbpool, strCondition);
            dbpool.close();//close dbpool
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

    //query the record form tables according to the conditions returns a Vector
    public Vector findByConditions(DbPool dbpool, String strCondition)
            throws SQLException, NamingException {
        // Unlike getCount, strCondition here is the whole SQL statement, not a WHERE clause. It
        // must return every column named below, or getString or getDouble throws SQLException. No
        // rows gives an empty Vector, never null.
        Vector v = new Vector();
        AccArticleBalanceSchema tSchema = null;
        ResultSet resultSet = dbpool.query(strCondition);

        // Each row gets a new schema object, so the Vector holds independent records in the order
        // the query returned them.
        while (resultSet.next()) {
            tSchema = new AccArticleBalanceSchema();
            tSchema.setCenterCode(resultSet.getString("centerCode"));
            tSchema.setAccBookType(resultSet.getString("accBookType"));
            tSchema.setAccBookCode(resultSet.getString("accBookCode"));
            tSchema.setBranchCode(resultSet.getString("branchCode"));
            tSchema.setYearMonth(resultSet.getString("yearMonth"));
            tSchema.setItemCode(resultSet.getString("itemCode"));
            tSchema.setDirectionIdx(resultSet.getString("directionIdx"));
            tSchema.setArticleCode(resultSet.getString("articleCode"));
            tSchema.setDirectionOther(resultSet.getString("directionOther"));
            tSchema.setCurrency(resultSet.getString("currency"));
            // Amounts go through getDouble and StringBuffer as in getInfo: NULL becomes 0.0 and
            // large values take exponent form.
            tSchema.setDebitSource((new StringBuffer()).append(resultSet.getDouble("debitSource")).toString());
            tSchema.setCreditSource((new StringBuffer()).append(resultSet.getDouble("creditSource")).toString());
            tSchema.setDebitSourceQuarter((new StringBuffer()).append(resultSet.getDouble("debitSourceQuarter")).toString());
            tSchema.setCreditSourceQuarte((new StringBuffer()).append(resultSet.getDouble("creditSourceQuarte")).toString());
            tSchema.setDebitSourceYear((new StringBuffer()).append(resultSet.getDouble("debitSourceYear")).toString());
            tSchema.setCreditSourceYear((new StringBuffer()).append(resultSet.getDouble("creditSourceYear")).toString());
            tSchema.setDebitDest((new StringBuffer()).append(resultSet.getDouble("debitDest")).toString());
            tSchema.setCreditDest((new StringBuffer()).append(resultSet.getDouble("creditDest")).toString());
            tSchema.setDebitDestQuarter((new StringBuffer()).append(resultSet.getDouble("debitDestQuarter")).toString());
            tSchema.setCreditDestQuarter((new StringBuffer()).append(resultSet.getDouble("creditDestQuarter")).toString());
            tSchema.setDebitDestYear((new StringBuffer()).append(resultSet.getDouble("debitDestYear")).toString());
            tSchema.setCreditDestYear((new StringBuffer()).append(resultSet.getDouble("creditDestYear")).toString());
            tSchema.setBalanceSource((new StringBuffer()).append(resultSet.getDouble("balanceSource")).toString());
            tSchema.setBalanceDest((new StringBuffer()).append(resultSet.getDouble("balanceDest")).toString());
            tSchema.setFlag(resultSet.getString("flag"));
            v.add(tSchema);
        }
        // The result set is closed after the last row, while the pool stays open for the caller.
        resultSet.close();
        return v;
    }

    public Vector findCMArtiSumByConditions(String strCondition)
            throws Exception, SQLException, NamingException {
        Vector v = new Vector();

        // Same self-managed pool and close sequence as findByConditions, around the pooled query
        // of the same name.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            // Passes the caller's full SQL text through unchanged.
            v = findCMArtiSumByConditions(dbpool, strCondition);
            dbpool.close();//close dbpool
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

    //query the record form tables according to the conditions returns a Vector
    public Vector findCMArtiSumByConditions(DbPool dbpool, String strCondition)
            throws SQLException, NamingException {
        // The query only needs the columns read below. It has no BranchCode, no Source amounts and
        // no Flag, so those fields of each returned object are never set here. Column aliases in
        // the caller's SQL must match these names.
        Vector v = new Vector();
        AccArticleBalanceSchema tSchema = null;
        ResultSet resultSet = dbpool.query(strCondition);

        // Returns an empty Vector when the query yields no rows.
        while (resultSet.next()) {
            tSchema = new AccArticleBalanceSchema();
            tSchema.setCenterCode(resultSet.getString("centerCode"));
            tSchema.setAccBookType(resultSet.getString("accBookType"));
            tSchema.setAccBookCode(resultSet.getString("accBookCode"));
            tSchema.setYearMonth(resultSet.getString("yearMonth"));
            tSchema.setItemCode(resultSet.getString("itemCode"));
            tSchema.setDirectionIdx(resultSet.getString("directionIdx"));
            tSchema.setArticleCode(resultSet.getString("articleCode"));
            tSchema.setDirectionOther(resultSet.getString("directionOther"));
            tSchema.setCurrency(resultSet.getString("currency"));
            // Only Dest amounts and the two balance columns are read, each converted through
            // getDouble, so NULL becomes 0.0.
            tSchema.setDebitDest((new StringBuffer()).append(resultSet.getDouble("debitDest")).toString());
            tSchema.setCreditDest((new StringBuffer()).append(resultSet.getDouble("creditDest")).toString());
            tSchema.setDebitDestQuarter((new StringBuffer()).append(resultSet.getDouble("debitDestQuarter")).toString());
            tSchema.setCreditDestQuarter((new StringBuffer()).append(resultSet.getDouble("creditDestQuarter")).toString());
            tSchema.setDebitDestYear((new StringBuffer()).append(resultSet.getDouble("debitDestYear")).toString());
            tSchema.setCreditDestYear((new StringBuffer()).append(resultSet.getDouble("creditDestYear")).toString());
            tSchema.setBalanceSource((new StringBuffer()).append(resultSet.getDouble("balanceSource")).toString());
            tSchema.setBalanceDest((new StringBuffer()).append(resultSet.getDouble("balanceDest")).toString());

            v.add(tSchema);
        }
        resultSet.close();
        return v;
    }


    public Vector findBMArtiSumByConditions(String strCondition)
            throws Exception, SQLException, NamingException {
        Vector v = new Vector();

        // Same self-managed pool pattern, delegating to the pooled version with the caller's SQL
        // text.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            v = findBMArtiSumByConditions(dbpool, strCondition);
            dbpool.close();//close dbpool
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

    //query the record form tables according to the conditions returns a Vector
    public Vector findBMArtiSumByConditions(DbPool dbpool, String strCondition)
            throws SQLException, NamingException {
        // Reads the same subset as findCMArtiSumByConditions plus BranchCode. The query must
        // therefore also return a branchCode column, while Source amounts and Flag stay unset.
        Vector v = new Vector();
        AccArticleBalanceSchema tSchema = null;
        ResultSet resultSet = dbpool.query(strCondition);

        while (resultSet.next()) {
            tSchema = new AccArticleBalanceSchema();
            tSchema.setCenterCode(resultSet.getString("centerCode"));
            tSchema.setAccBookType(resultSet.getString("accBookType"));
            tSchema.setAccBookCode(resultSet.getString("accBookCode"));
            // This is the one column this reader takes that findCMArtiSumByConditions does not.
            tSchema.setBranchCode(resultSet.getString("branchCode"));
            tSchema.setYearMonth(resultSet.getString("yearMonth"));
            tSchema.setItemCode(resultSet.getString("itemCode"));
            tSchema.setDirectionIdx(resultSet.getString("directionIdx"));
            tSchema.setArticleCode(resultSet.getString("articleCode"));
            tSchema.setDirectionOther(resultSet.getString("directionOther"));
            tSchema.setCurrency(resultSet.getString("currency"));
            // Amounts are converted through getDouble as in the other readers, so NULL becomes
            // 0.0.
            tSchema.setDebitDest((new StringBuffer()).append(resultSet.getDouble("debitDest")).toString());
            tSchema.setCreditDest((new StringBuffer()).append(resultSet.getDouble("creditDest")).toString());
            tSchema.setDebitDestQuarter((new StringBuffer()).append(resultSet.getDouble("debitDestQuarter")).toString());
            tSchema.setCreditDestQuarter((new StringBuffer()).append(resultSet.getDouble("creditDestQuarter")).toString());
            tSchema.setDebitDestYear((new StringBuffer()).append(resultSet.getDouble("debitDestYear")).toString());
            tSchema.setCreditDestYear((new StringBuffer()).append(resultSet.getDouble("creditDestYear")).toString());
            tSchema.setBalanceSource((new StringBuffer()).append(resultSet.getDouble("balanceSource")).toString());
            tSchema.setBalanceDest((new StringBuffer()).append(resultSet.getDouble("balanceDest")).toString());

            v.add(tSchema);
        }
        resultSet.close();
        return v;
    }

    public Vector findSumArticle(String strCondition)
            throws Exception, SQLException, NamingException {
        Vector v = new Vector();

        // Same self-managed pool pattern around the pooled findSumArticle.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            v = findSumArticle(dbpool, strCondition);
            dbpool.close();//close dbpool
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

    //query the record form tables according to the conditions returns a Vector
    public Vector findSumArticle(DbPool dbpool, String strCondition)
            throws SQLException, NamingException {
        // Reads the smallest subset of all the finders: eight text columns without ItemCode or
        // Currency, plus only debitDest, creditDest and balanceDest. The caller's query must
        // return exactly these names, and every other field stays unset.
        Vector v = new Vector();
        AccArticleBalanceSchema tSchema = null;
        ResultSet resultSet = dbpool.query(strCondition);

        while (resultSet.next()) {
            tSchema = new AccArticleBalanceSchema();
            tSchema.setCenterCode(resultSet.getString("centerCode"));
            tSchema.setAccBookType(resultSet.getString("accBookType"));
            tSchema.setAccBookCode(resultSet.getString("accBookCode"));
            tSchema.setBranchCode(resultSet.getString("branchCode"));
            tSchema.setYearMonth(resultSet.getString("yearMonth"));
            tSchema.setDirectionIdx(resultSet.getString("directionIdx"));
            tSchema.setArticleCode(resultSet.getString("articleCode"));
            tSchema.setDirectionOther(resultSet.getString("directionOther"));
            // The three amounts are converted through getDouble, so a NULL from the query becomes
            // 0.0.
            tSchema.setDebitDest((new StringBuffer()).append(resultSet.getDouble("debitDest")).toString());
            tSchema.setCreditDest((new StringBuffer()).append(resultSet.getDouble("creditDest")).toString());
            tSchema.setBalanceDest((new StringBuffer()).append(resultSet.getDouble("balanceDest")).toString());

            v.add(tSchema);
        }
        resultSet.close();
        return v;
    }

    /**
     * Every value written into SQL text by this class passes through here before being wrapped in
     * single quotes.
     */
    private static String escapeSql(Object value) {
        // String.valueOf turns null into the text null and any non-String value into its toString
        // form. Each single quote is then doubled so it stays inside the literal: it's becomes
        // it''s, which the database reads back as it's.
        return String.valueOf(value).replace("'", "''");
    }

    public static void main(String args[]) {

    }
}
