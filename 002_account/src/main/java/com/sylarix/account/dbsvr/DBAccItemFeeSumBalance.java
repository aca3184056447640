/*
 * Moves rows of the AccItemFeeSumBalance table between the database and schema objects that hold
 * one row's fifteen string fields, through DbPool. Each operation comes in two forms. One takes a
 * DbPool from the caller and runs only its statement, leaving the connection and any transaction
 * to that caller. The other opens its own pool from a configured data source, delegates to the
 * first, and closes the pool; for writes it also begins a transaction, commits it, and rolls back
 * on failure. Rows are identified by eight key columns, YearMonth through CarSort, while
 * BalanceDest1 to BalanceDest6 and Flag are payload.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccItemFeeSumBalanceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * The instance write methods (insert, update) take their values from this object's own inherited
 * fields, and getInfo fills those same fields, so one instance serves as both the row buffer and
 * its accessor.
 */
public class DBAccItemFeeSumBalance extends AccItemFeeSumBalanceSchema {

    public DBAccItemFeeSumBalance() {

    }
    /*
     * 以下为数据库操作方法
     */
    public void insert(DbPool dbpool) throws Exception {
        // The fifteen placeholders are bound by position in the order of the column list below, so
        // adding or reordering a column means changing both the list and the matching setString
        // index.
        String strSQL = " Insert Into AccItemFeeSumBalance( " +
                        "YearMonth, " +
                        "AccBookCode, " +
                        "CenterCode, " +
                        "BranchCode, " +
                        "ItemCode, " +
                        "ItemKind, " +
                        "ClassCode, " +
                        "CarSort, " +
                        "BalanceDest1, " +
                        "BalanceDest2, " +
                        "BalanceDest3, " +
                        "BalanceDest4, " +
                        "BalanceDest5, " +
                        "BalanceDest6, " +
                        "Flag) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        dbpool.prepareStatement(strSQL);
        dbpool.setString(1, getYearMonth());
        dbpool.setString(2, getAccBookCode());
        dbpool.setString(3, getCenterCode());
        dbpool.setString(4, getBranchCode());
        dbpool.setString(5, getItemCode());
        dbpool.setString(6, getItemKind());
        dbpool.setString(7, getClassCode());
        dbpool.setString(8, getCarSort());
        dbpool.setString(9, getBalanceDest1());
        dbpool.setString(10, getBalanceDest2());
        dbpool.setString(11, getBalanceDest3());
        dbpool.setString(12, getBalanceDest4());
        dbpool.setString(13, getBalanceDest5());
        dbpool.setString(14, getBalanceDest6());
        dbpool.setString(15, getFlag());
        // A single row is still sent as a one-element batch, and the batch is executed
        // immediately, so nothing stays queued on the pool after this method returns.
        dbpool.addBatch();
        dbpool.executePreparedUpdateBatch();
        dbpool.closePreparedStatement();
    }

    /**
     * Doubles each single quote so the value can sit inside a SQL string literal, e.g. O'Neil
     * becomes O''Neil; a null value is passed through as null.
     */
    private static String quote(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Opens a pool from the ddccDataSource property and wraps the single-row insert in its own
     * transaction; any exception triggers a rollback and is rethrown unchanged, and the finally
     * block closes the pool on every path.
     */
    public void insert() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("ddccDataSource"));
        try {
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
     * Each element of the vector must be an AccItemFeeSumBalanceSchema, or the cast throws
     * ClassCastException part way through the loop. All rows are added to one prepared statement
     * and sent in a single batch execution after the loop.
     */
    public void insertAll(DbPool dbpool, Vector vector) throws Exception {
        String mainStatement = " Insert Into AccItemFeeSumBalance ";
        String columnStatement = "( YearMonth, AccBookCode, CenterCode, BranchCode, ItemCode, ItemKind, ClassCode, CarSort, BalanceDest1, " +
                                 "BalanceDest2, BalanceDest3, BalanceDest4, BalanceDest5, BalanceDest6, Flag)";
        columnStatement = mainStatement + columnStatement;
        String colunmStatements = " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        columnStatement = columnStatement + colunmStatements;
        // The statement is prepared once and reused for every row; the loop only rebinds the
        // fifteen parameters before each addBatch.
        dbpool.prepareStatement(columnStatement);
        AccItemFeeSumBalanceSchema accitemfeesumbalanceschema = null;
        for (int i = 0; i < vector.size(); i++) {
            accitemfeesumbalanceschema = new AccItemFeeSumBalanceSchema();
            accitemfeesumbalanceschema = (AccItemFeeSumBalanceSchema) vector.get(i);
            dbpool.setString(1, accitemfeesumbalanceschema.getYearMonth());
            dbpool.setString(2, accitemfeesumbalanceschema.getAccBookCode());
            dbpool.setString(3, accitemfeesumbalanceschema.getCenterCode());
            dbpool.setString(4, accitemfeesumbalanceschema.getBranchCode());
            dbpool.setString(5, accitemfeesumbalanceschema.getItemCode());
            dbpool.setString(6, accitemfeesumbalanceschema.getItemKind());
            dbpool.setString(7, accitemfeesumbalanceschema.getClassCode());
            dbpool.setString(8, accitemfeesumbalanceschema.getCarSort());
            dbpool.setString(9, accitemfeesumbalanceschema.getBalanceDest1());
            dbpool.setString(10, accitemfeesumbalanceschema.getBalanceDest2());
            dbpool.setString(11, accitemfeesumbalanceschema.getBalanceDest3());
            dbpool.setString(12, accitemfeesumbalanceschema.getBalanceDest4());
            dbpool.setString(13, accitemfeesumbalanceschema.getBalanceDest5());
            dbpool.setString(14, accitemfeesumbalanceschema.getBalanceDest6());
            dbpool.setString(15, accitemfeesumbalanceschema.getFlag());
            dbpool.addBatch();
        }
        dbpool.executePreparedUpdateBatch();
        dbpool.closePreparedStatement();
    }

    /**
     * Same open, transaction, rollback and close pattern as the single insert, but the data source
     * name is read from the property key DDCCDATASOURCE, so all rows in the vector are committed
     * together or rolled back together.
     */
    public void insertAll(Vector vector) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            insertAll(dbpool, vector);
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
     * Deletes rows whose eight key columns all equal the given values; because the statement runs
     * as a batch, the number of deleted rows is not reported back, and a key that matches nothing
     * completes without error.
     */
    public void delete(DbPool dbpool, String s_yearmonth, String s_accbookcode, String s_centercode, String s_branchcode,
                       String s_itemcode, String s_itemkind, String s_classcode, String s_carsort) throws Exception {
        String strSQL = " Delete From AccItemFeeSumBalance" +
                        " Where YearMonth = ?" +
                        " And AccBookCode = ?" +
                        " And CenterCode = ?" +
                        " And BranchCode = ?" +
                        " And ItemCode = ?" +
                        " And ItemKind = ?" +
                        " And ClassCode = ?" +
                        " And CarSort = ?";
        dbpool.prepareStatement(strSQL);
        dbpool.setString(1, s_yearmonth);
        dbpool.setString(2, s_accbookcode);
        dbpool.setString(3, s_centercode);
        dbpool.setString(4, s_branchcode);
        dbpool.setString(5, s_itemcode);
        dbpool.setString(6, s_itemkind);
        dbpool.setString(7, s_classcode);
        dbpool.setString(8, s_carsort);
        dbpool.addBatch();
        dbpool.executePreparedUpdateBatch();
        dbpool.closePreparedStatement();
    }

    /**
     * Opens its own pool and runs the keyed delete inside a transaction, rolling back and
     * rethrowing if it fails.
     */
    public void delete(String s_yearmonth, String s_accbookcode, String s_centercode, String s_branchcode,
                       String s_itemcode, String s_itemkind, String s_classcode, String s_carsort) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("ddccDataSource"));
        try {
            dbpool.beginTransaction();
            delete(dbpool, s_yearmonth, s_accbookcode, s_centercode, s_branchcode, s_itemcode, s_itemkind, s_classcode,
                   s_carsort);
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
     * Every column, key columns included, is set from this object, and the WHERE clause matches on
     * the same eight key values from this object, so the key columns are rewritten with their
     * current values. A row's key therefore cannot be changed through this method; only
     * BalanceDest1 to BalanceDest6 and Flag effectively change.
     */
    public void update(DbPool dbpool) throws Exception {
        String strSQL = " Update AccItemFeeSumBalance Set" +
                        " YearMonth = ?," +
                        " AccBookCode = ?," +
                        " CenterCode = ?," +
                        " BranchCode = ?," +
                        " ItemCode = ?," +
                        " ItemKind = ?," +
                        " ClassCode = ?," +
                        " CarSort = ?," +
                        " BalanceDest1 = ?," +
                        " BalanceDest2 = ?," +
                        " BalanceDest3 = ?," +
                        " BalanceDest4 = ?," +
                        " BalanceDest5 = ?," +
                        " BalanceDest6 = ?," +
                        " Flag = ?" +
                        " Where YearMonth = ?" +
                        " And AccBookCode = ?" +
                        " And CenterCode = ?" +
                        " And BranchCode = ?" +
                        " And ItemCode = ?" +
                        " And ItemKind = ?" +
                        " And ClassCode = ?" +
                        " And CarSort = ?";
        dbpool.prepareStatement(strSQL);
        dbpool.setString(1, getYearMonth());
        dbpool.setString(2, getAccBookCode());
        dbpool.setString(3, getCenterCode());
        dbpool.setString(4, getBranchCode());
        dbpool.setString(5, getItemCode());
        dbpool.setString(6, getItemKind());
        dbpool.setString(7, getClassCode());
        dbpool.setString(8, getCarSort());
        dbpool.setString(9, getBalanceDest1());
        dbpool.setString(10, getBalanceDest2());
        dbpool.setString(11, getBalanceDest3());
        dbpool.setString(12, getBalanceDest4());
        dbpool.setString(13, getBalanceDest5());
        dbpool.setString(14, getBalanceDest6());
        dbpool.setString(15, getFlag());
        // Parameters 16 to 23 repeat the key values bound at 1 to 8 and fill the WHERE clause.
        dbpool.setString(16, getYearMonth());
        dbpool.setString(17, getAccBookCode());
        dbpool.setString(18, getCenterCode());
        dbpool.setString(19, getBranchCode());
        dbpool.setString(20, getItemCode());
        dbpool.setString(21, getItemKind());
        dbpool.setString(22, getClassCode());
        dbpool.setString(23, getCarSort());
        dbpool.addBatch();
        dbpool.executePreparedUpdateBatch();
        dbpool.closePreparedStatement();
    }

    /**
     * Runs the update inside its own transaction on a pool opened from ddccDataSource, rolling
     * back and rethrowing on any exception.
     */
    public void update() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("ddccDataSource"));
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
     * Loads the matching record into this object; returns 0 when found, 100 when not found.
     */
    public int getInfo(DbPool dbpool, String s_yearmonth, String s_accbookcode, String s_centercode, String s_branchcode,
                       String s_itemcode, String s_itemkind, String s_classcode, String s_carsort) throws Exception {
        // Unlike the write methods, this query is built as literal SQL: each key value is passed
        // through quote and wrapped in single quotes, e.g. an item code A'1 becomes ItemCode =
        // 'A''1'.
        int intResult = 0;
        String strSQL = " Select * From AccItemFeeSumBalance" +
                        " Where YearMonth = " + "'" + quote(s_yearmonth) + "'" +
                        " And AccBookCode = " + "'" + quote(s_accbookcode) + "'" +
                        " And CenterCode = " + "'" + quote(s_centercode) + "'" +
                        " And BranchCode = " + "'" + quote(s_branchcode) + "'" +
                        " And ItemCode = " + "'" + quote(s_itemcode) + "'" +
                        " And ItemKind = " + "'" + quote(s_itemkind) + "'" +
                        " And ClassCode = " + "'" + quote(s_classcode) + "'" +
                        " And CarSort = " + "'" + quote(s_carsort) + "'";
        ResultSet rs = dbpool.query(strSQL);
        // Only the first matching row is read. When no row matches, this object's fields keep
        // whatever values they had before the call.
        if (rs.next()) {
            // Columns are read by label in lower camel case; JDBC matches column labels
            // case-insensitively, so these find the upper-camel table columns.
            setYearMonth(rs.getString("yearMonth"));
            setAccBookCode(rs.getString("accBookCode"));
            setCenterCode(rs.getString("centerCode"));
            setBranchCode(rs.getString("branchCode"));
            setItemCode(rs.getString("itemCode"));
            setItemKind(rs.getString("itemKind"));
            setClassCode(rs.getString("classCode"));
            setCarSort(rs.getString("carSort"));
            setBalanceDest1(rs.getString("balanceDest1"));
            setBalanceDest2(rs.getString("balanceDest2"));
            setBalanceDest3(rs.getString("balanceDest3"));
            setBalanceDest4(rs.getString("balanceDest4"));
            setBalanceDest5(rs.getString("balanceDest5"));
            setBalanceDest6(rs.getString("balanceDest6"));
            setFlag(rs.getString("flag"));

            intResult = 0;
        } else {
            intResult = 100;
        }
        rs.close();
        return intResult;
    }

    /**
     * Read-only, so no transaction is started; the pool is opened from ddccDataSource, closed on
     * every path, and the 0 or 100 code from the pool-taking overload is returned.
     */
    public int getInfo(String s_yearmonth, String s_accbookcode, String s_centercode, String s_branchcode,
                       String s_itemcode, String s_itemkind, String s_classcode, String s_carsort) throws Exception {
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("ddccDataSource");
        dbpool.open(strDataSource);
        try {
            intResult = getInfo(dbpool, s_yearmonth, s_accbookcode, s_centercode, s_branchcode, s_itemcode, s_itemkind,
                                s_classcode, s_carsort);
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

    public void fetch(int fetchSize) {
    }

    public void close() {
    }

    /**
     * strWhere is appended verbatim after WHERE, so the caller must pass a complete condition such
     * as ItemKind = 'A'. An empty string leaves the statement ending in WHERE, which the database
     * rejects.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        String strSQL = " SELECT COUNT(*) FROM AccItemFeeSumBalance WHERE " + strWhere;
        ResultSet rs = dbpool.query(strSQL);
        // COUNT(*) always yields one row, so intCount takes the table's count for the condition;
        // it stays 0 only if no row comes back.
        if (rs.next()) {
            intCount = rs.getInt(1);
            rs.close();
        }
        return intCount;
    }

    /**
     * Opens and closes its own pool around the count query and returns the count from the
     * pool-taking overload.
     */
    public int getCount(String strWhere) throws Exception {
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("ddccDataSource"));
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
     * strSQL is a complete query passed straight to the pool-taking overload. SQLException and
     * NamingException are caught and rethrown explicitly, and any other exception still passes
     * through the finally block that closes the pool.
     */
    public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("ddccDataSource"));
        try {
            vector = findByConditions(dbpool, strSQL);
            dbpool.close();
        } catch (SQLException sex) {
            dbpool.close();
            throw sex;
        } catch (NamingException neX) {
            dbpool.close();
            throw neX;
        } finally {
            dbpool.close();
        }
        return vector;
    }

    /**
     * Runs strSQL unchanged. The query must return all fifteen columns, e.g. Select * From
     * AccItemFeeSumBalance Where ..., because each is read by name and a missing column makes
     * getString throw SQLException.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException {
        Vector vector = new Vector();
        AccItemFeeSumBalanceSchema accItemFeeSumBalanceSchema = null;
        ResultSet rs = dbpool.query(strSQL);
        // Each result row becomes a new schema object, appended in result-set order; a query with
        // no rows returns an empty Vector rather than null.
        while (rs.next()) {
            accItemFeeSumBalanceSchema = new AccItemFeeSumBalanceSchema();
            accItemFeeSumBalanceSchema.setYearMonth(rs.getString("yearMonth"));
            accItemFeeSumBalanceSchema.setAccBookCode(rs.getString("accBookCode"));
            accItemFeeSumBalanceSchema.setCenterCode(rs.getString("centerCode"));
            accItemFeeSumBalanceSchema.setBranchCode(rs.getString("branchCode"));
            accItemFeeSumBalanceSchema.setItemCode(rs.getString("itemCode"));
            accItemFeeSumBalanceSchema.setItemKind(rs.getString("itemKind"));
            accItemFeeSumBalanceSchema.setClassCode(rs.getString("classCode"));
            accItemFeeSumBalanceSchema.setCarSort(rs.getString("carSort"));
            accItemFeeSumBalanceSchema.setBalanceDest1(rs.getString("balanceDest1"));
            accItemFeeSumBalanceSchema.setBalanceDest2(rs.getString("balanceDest2"));
            accItemFeeSumBalanceSchema.setBalanceDest3(rs.getString("balanceDest3"));
            accItemFeeSumBalanceSchema.setBalanceDest4(rs.getString("balanceDest4"));
            accItemFeeSumBalanceSchema.setBalanceDest5(rs.getString("balanceDest5"));
            accItemFeeSumBalanceSchema.setBalanceDest6(rs.getString("balanceDest6"));
            accItemFeeSumBalanceSchema.setFlag(rs.getString("flag"));
            vector.add(accItemFeeSumBalanceSchema);
        }
        rs.close();
        return vector;
    }


    public static void main(String[] args) {

    }
}
