/*
 * Reads and writes rows of the AccPrpStatClassSubBusiRate table using field values held in the
 * inherited schema object. Every operation comes in two forms: one takes a caller's DbPool and
 * only prepares, runs and closes its statement, and one opens its own pool on the data source
 * named by the DDCCDATASOURCE property and calls the first. Writes go through one transaction,
 * committed on success and rolled back before the exception is rethrown. Reads fill either this
 * object (getInfo) or new schema objects collected in a Vector (findByConditions), and getCount
 * returns a row count.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccPrpStatClassSubBusiRateSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Rows are keyed in delete, update and getInfo by YearMonth, CenterCode, BranchCode, ClassCode and
 * CarSort; RiskCode is stored but not part of that match.
 */
public class DBAccPrpStatClassSubBusiRate extends AccPrpStatClassSubBusiRateSchema {

    public DBAccPrpStatClassSubBusiRate() {
    }

    /**
     * Inserts this object's current field values as one row, without opening, committing or
     * closing a transaction, so the caller controls the transaction on the pool passed in.
     */
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = "";
        strSQL = " Insert Into " +
                 "AccPrpStatClassSubBusiRate(" +
                 " yearmonth         " +
                 ", centercode        " +
                 ", branchcode        " +
                 ", classcode         " +
                 ", riskcode          " +
                 ", carsort           " +
                 ", policycountrate   " +
                 ", sumpremiumrate    " +
                 ", claimcountrate    " +
                 ", sumpaidrate       " +
                 ", fcipremiumrate    " +
                 ", fcopremiumrate    " +
                 ", flag              " +
                 ", businesstype1     " +
                 ", comlevel          " +
                 ", sharecomcode      " +
                 ", shareclasscode    " +
                 ", shareflag         " +
                 ",sharebusinessflag  " +
                 ",sharebusirate       " +
                 ") values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // Parameter indexes 1 to 20 follow the column list above in order, so adding or moving a
        // column means renumbering every setter below.
        dbpool.prepareStatement(strSQL);
        dbpool.setString(1, getYearMonth());
        dbpool.setString(2, getCenterCode());
        dbpool.setString(3, getBranchCode());
        dbpool.setString(4, getClassCode());
        dbpool.setString(5, getRiskCode());
        dbpool.setString(6, getCarSort());
        dbpool.setDouble(7, getPolicyCountRate());
        dbpool.setDouble(8, getSumPremiumRate());
        dbpool.setDouble(9, getClaimCountRate());
        dbpool.setDouble(10, getSumPaidRate());
        dbpool.setDouble(11, getFciPremiumRate());
        dbpool.setDouble(12, getFcoPremiumRate());
        dbpool.setString(13, getFlag());
        dbpool.setString(14, getBusinessType1());
        dbpool.setString(15, getComlevel());
        dbpool.setString(16, getShareComCode());
        dbpool.setString(17, getShareClassCode());
        dbpool.setString(18, getShareFlag());
        dbpool.setString(19, getShareBusinessflag());
        dbpool.setString(20, getShareBusiRate());
        // A batch of one row is used here, the same pattern as the delete and update methods.
        dbpool.addBatch();
        dbpool.executePreparedUpdateBatch();
        dbpool.closePreparedStatement();
    }

    /**
     * Opens its own pool, wraps the pool-based insert in a transaction, commits, and on any
     * exception rolls back and rethrows; the finally block closes the pool on both paths.
     */
    public void insert() throws Exception {
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        }
        finally {
            dbpool.close();
        }
    }

    /**
     * Inserts every schema object in the vector as one batch on a single prepared statement; each
     * element must be an AccPrpStatClassSubBusiRateSchema or the cast throws ClassCastException.
     */
    public void insertAll(DbPool dbpool, Vector vector) throws Exception {
        String strSQL = "";
        String columns = " Insert Into" +
                         " AccPrpStatClassSubBusiRate ( YearMonth, CenterCode, BranchCode, ClassCode, RiskCode, CarSort, PolicyCountRate, SumPremiumRate, ClaimCountRate, SumPaidRate, FciPremiumRate, FcoPremiumRate, Flag, Businesstype1, sharecomcode      , shareclasscode    , shareflag         ,sharebusinessflag  ,sharebusirate      )";
        // The nineteen placeholders match the nineteen listed columns; comlevel is not in this
        // list, so rows written here do not set it, unlike the single-row insert.
        strSQL = columns + " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"; //需要多少字段，就需要多少个问号
        dbpool.prepareStatement(strSQL);
        for (int i = 0; i < vector.size(); i++) {
            // The new object made here is replaced at once by the vector element on the next line.
            AccPrpStatClassSubBusiRateSchema accPrpStatClassSubBusiRateSchema = new AccPrpStatClassSubBusiRateSchema();
            accPrpStatClassSubBusiRateSchema = (AccPrpStatClassSubBusiRateSchema) vector.get(i);
            dbpool.setString(1, accPrpStatClassSubBusiRateSchema.getYearMonth());
            dbpool.setString(2, accPrpStatClassSubBusiRateSchema.getCenterCode());
            dbpool.setString(3, accPrpStatClassSubBusiRateSchema.getBranchCode());
            dbpool.setString(4, accPrpStatClassSubBusiRateSchema.getClassCode());
            dbpool.setString(5, accPrpStatClassSubBusiRateSchema.getRiskCode());
            dbpool.setString(6, accPrpStatClassSubBusiRateSchema.getCarSort());
            dbpool.setDouble(7, accPrpStatClassSubBusiRateSchema.getPolicyCountRate());
            dbpool.setDouble(8, accPrpStatClassSubBusiRateSchema.getSumPremiumRate());
            dbpool.setDouble(9, accPrpStatClassSubBusiRateSchema.getClaimCountRate());
            dbpool.setDouble(10, accPrpStatClassSubBusiRateSchema.getSumPaidRate());
            dbpool.setDouble(11, accPrpStatClassSubBusiRateSchema.getFciPremiumRate());
            dbpool.setDouble(12, accPrpStatClassSubBusiRateSchema.getFcoPremiumRate());
            dbpool.setString(13, accPrpStatClassSubBusiRateSchema.getFlag());
            dbpool.setString(14, accPrpStatClassSubBusiRateSchema.getBusinessType1());
            dbpool.setString(15, accPrpStatClassSubBusiRateSchema.getShareComCode());
            dbpool.setString(16, accPrpStatClassSubBusiRateSchema.getShareClassCode());
            dbpool.setString(17, accPrpStatClassSubBusiRateSchema.getShareFlag());
            dbpool.setString(18, accPrpStatClassSubBusiRateSchema.getShareBusinessflag());
            dbpool.setString(19, accPrpStatClassSubBusiRateSchema.getShareBusiRate());
            // Each element adds one parameter set to the batch; with an empty vector no set is
            // added before the batch runs.
            dbpool.addBatch();
        }
        // All rows go in one batch execution, so inside the transaction of the wrapper below a
        // failure on any row rolls back the whole vector.
        dbpool.executePreparedUpdateBatch();
        dbpool.closePreparedStatement();
    }

    /**
     * Transaction wrapper for the batch insert: begin, insert all rows, commit; on an exception
     * roll back and rethrow.
     */
    public void insertAll(Vector vector) throws Exception {
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            dbpool.beginTransaction();
            insertAll(dbpool, vector);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        }
        finally {
            dbpool.close();
        }
    }

    /**
     * Deletes every row whose five key columns equal the given values, using bound parameters
     * rather than string concatenation.
     */
    public void delete(DbPool dbpool, String yearMonth, String centerCode,
                       String branchCode, String classCode, String carSort) throws Exception {
        String strSQL = "";
        strSQL = " Delete From AccPrpStatClassSubBusiRate Where YearMonth = ?" +
                 " And CenterCode = ?" +
                 " And BranchCode = ?" +
                 " And ClassCode = ?" +
                 " And CarSort = ?";
        dbpool.prepareStatement(strSQL);
        dbpool.setString(1, yearMonth);
        dbpool.setString(2, centerCode);
        dbpool.setString(3, branchCode);
        dbpool.setString(4, classCode);
        dbpool.setString(5, carSort);
        dbpool.addBatch();
        dbpool.executePreparedUpdateBatch();
        dbpool.closePreparedStatement();
    }

    /**
     * Runs the pool-based delete inside its own transaction on a newly opened pool and rolls back
     * if it fails.
     */
    public void delete(String yearMonth, String centerCode, String branchCode,
                       String classCode, String carSort) throws Exception {
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            dbpool.beginTransaction();
            delete(dbpool, yearMonth, centerCode, branchCode, classCode, carSort);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        }
        finally {
            dbpool.close();
        }
    }

    /**
     * Rewrites the rates and Flag of the row matched by this object's five key values; riskcode,
     * businesstype1, comlevel and the share columns are left unchanged.
     */
    public void update(DbPool dbpool) throws Exception {
        String strSQL = "";
        strSQL = " Update AccPrpStatClassSubBusiRate" +
                 " Set YearMonth = ?," +
                 " CenterCode = ?," +
                 " BranchCode = ?," +
                 " ClassCode = ?," +
                 " CarSort = ?," +
                 " PolicyCountRate = ?," +
                 " SumPremiumRate = ?," +
                 " ClaimCountRate = ?," +
                 " SumPaidRate = ?," +
                 " FciPremiumRate = ?," +
                 " FcoPremiumRate = ?," +
                 " Flag = ?" +
                 " Where YearMonth = ?" +
                 " And CenterCode = ?" +
                 " And BranchCode = ?" +
                 " And ClassCode = ?" +
                 " And CarSort = ?";
        dbpool.prepareStatement(strSQL);
        // The key columns are set to the same values used in the WHERE clause, so they keep their
        // values and a row cannot be moved to a new key this way.
        dbpool.setString(1, getYearMonth());
        dbpool.setString(2, getCenterCode());
        dbpool.setString(3, getBranchCode());
        dbpool.setString(4, getClassCode());
        dbpool.setString(5, getCarSort());
        dbpool.setDouble(6, getPolicyCountRate());
        dbpool.setDouble(7, getSumPremiumRate());
        dbpool.setDouble(8, getClaimCountRate());
        dbpool.setDouble(9, getSumPaidRate());
        dbpool.setDouble(10, getFciPremiumRate());
        dbpool.setDouble(11, getFcoPremiumRate());
        dbpool.setString(12, getFlag());
        // Parameters 13 to 17 repeat the key values for the WHERE clause in the same order as
        // parameters 1 to 5.
        dbpool.setString(13, getYearMonth());
        dbpool.setString(14, getCenterCode());
        dbpool.setString(15, getBranchCode());
        dbpool.setString(16, getClassCode());
        dbpool.setString(17, getCarSort());
        dbpool.addBatch();
        dbpool.executePreparedUpdateBatch();
        dbpool.closePreparedStatement();
    }

    /**
     * Runs the pool-based update inside its own transaction and rolls back and rethrows on
     * failure.
     */
    public void update() throws Exception {
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            dbpool.beginTransaction();
            update(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        }
        finally {
            dbpool.close();
        }
    }

    /**
     * Loads the first row matching the five key values into this object and returns 0, or returns
     * 100 when no row matches and leaves the fields as they were.
     */
    public int getInfo(DbPool dbpool, String yearMonth, String centerCode,
                       String branchCode, String classCode, String carSort) throws Exception {
        int intResult = 0;
        String strSQL = "";
        // Values are embedded as SQL literals, each passed through quote so an embedded single
        // quote stays inside its literal.
        strSQL = " Select * From AccPrpStatClassSubBusiRate Where YearMonth = '" + quote(yearMonth) + "'" +
                 " And CenterCode = " + "'" + quote(centerCode) + "'" +
                 " And BranchCode = " + "'" + quote(branchCode) + "'" +
                 " And ClassCode = " + "'" + quote(classCode) + "'" +
                 " And CarSort = " + "'" + quote(carSort) + "'";
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            // Only the key, risk, rate, flag and businesstype1 fields are copied; the share fields
            // and comlevel are not set from the row.
            setYearMonth(resultSet.getString("yearMonth"));
            setCenterCode(resultSet.getString("centerCode"));
            setBranchCode(resultSet.getString("branchCode"));
            setClassCode(resultSet.getString("classCode"));
            setRiskCode(resultSet.getString("riskCode"));
            setCarSort(resultSet.getString("carSort"));
            // Rates are read as doubles and turned into strings by concatenation, so 0.5 becomes
            // "0.5"; per JDBC, a SQL NULL reads as 0.0 and becomes "0.0".
            setPolicyCountRate("" + resultSet.getDouble("policyCountRate"));
            setSumPremiumRate("" + resultSet.getDouble("sumPremiumRate"));
            setClaimCountRate("" + resultSet.getDouble("claimCountRate"));
            setSumPaidRate("" + resultSet.getDouble("sumPaidRate"));
            setFciPremiumRate("" + resultSet.getDouble("fciPremiumRate"));
            setFcoPremiumRate("" + resultSet.getDouble("fcoPremiumRate"));
            setFlag(resultSet.getString("flag"));
            setBusinessType1(resultSet.getString("businesstype1"));
            intResult = 0;
        }
        else {
            intResult = 100;
        }
        resultSet.close();
        return intResult;
    }

    /**
     * Opens its own pool for the lookup; no transaction is begun because it only reads.
     */
    public int getInfo(String yearMonth, String centerCode, String branchCode,
                       String classCode, String carSort) throws Exception {
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            intResult = getInfo(dbpool, yearMonth, centerCode, branchCode, classCode, carSort);
            dbpool.close();
        }
        catch (Exception e) {
            dbpool.close();
            throw e;
        }
        finally {
            dbpool.close();
        }
        return intResult;
    }

    /**
     * Bodies are empty, so calls to open, fetch and close here have no effect on any pool.
     */
    public void open(String strSQL) {}

    public void fetch(int index) {}

    public void close() {}

    /**
     * Counts rows matching a caller-supplied condition that is appended after WHERE as raw SQL, so
     * strWhere must be a complete condition such as "1=1"; an empty string leaves a bare WHERE.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        String strSQL = "";
        strSQL = " SELECT COUNT(*) FROM AccPrpStatClassSubBusiRate WHERE " + strWhere;
        // Prints the full statement to standard output on each call.
        System.out.println("=========1=========" + strSQL);
        ResultSet resultSet = dbpool.query(strSQL);
        // COUNT(*) yields one row, read from column 1; if no row came back the count stays 0.
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }

    /**
     * Opens its own pool to run the count and closes it in finally on both paths.
     */
    public int getCount(String strWhere) throws Exception {
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            intCount = getCount(dbpool, strWhere);
            dbpool.close();
        }
        catch (Exception e) {
            dbpool.close();
            throw e;
        }
        finally {
            dbpool.close();
        }
        return intCount;
    }

    /**
     * Runs a full caller-built query on a pool it opens itself; SQLException and NamingException
     * are closed and rethrown explicitly, and any other exception still passes through the finally
     * block.
     */
    public Vector findByConditions(String strSQL) throws
            Exception, SQLException, NamingException {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            vector = findByConditions(dbpool, strSQL);
            dbpool.close();
        }
        catch (SQLException e1) {
            dbpool.close();
            throw e1;
        }
        catch (NamingException e2) {
            dbpool.close();
            throw e2;
        }
        finally {
            dbpool.close();
        }
        return vector;
    }

    /**
     * Runs strSQL exactly as given, so it must select the columns read below by name; each row
     * becomes a new schema object added to the vector in result order, and no match gives an empty
     * vector.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws
            SQLException, NamingException {
        Vector vector = new Vector();
        AccPrpStatClassSubBusiRateSchema accPrpStatClassSubBusiRateSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        // Rates are formatted with four decimals, so 0.5 becomes "0.5000" and 1.23456 becomes
        // "1.2346"; this differs from getInfo, which does not fix the number of decimals.
        DecimalFormat de = new DecimalFormat("0.0000");
        while (resultSet.next()) {
            accPrpStatClassSubBusiRateSchema = new AccPrpStatClassSubBusiRateSchema();
            accPrpStatClassSubBusiRateSchema.setYearMonth(resultSet.getString(
                    "yearMonth"));
            accPrpStatClassSubBusiRateSchema.setCenterCode(resultSet.getString(
                    "centerCode"));
            accPrpStatClassSubBusiRateSchema.setBranchCode(resultSet.getString(
                    "branchCode"));
            accPrpStatClassSubBusiRateSchema.setClassCode(resultSet.getString(
                    "classCode"));
            accPrpStatClassSubBusiRateSchema.setRiskCode(resultSet.getString(
                    "riskCode"));
            accPrpStatClassSubBusiRateSchema.setCarSort(resultSet.getString(
                    "carSort"));
            accPrpStatClassSubBusiRateSchema.setPolicyCountRate(de.format(
                    resultSet.getDouble("policyCountRate")));
            accPrpStatClassSubBusiRateSchema.setSumPremiumRate(de.format(
                    resultSet.getDouble("sumPremiumRate")));
            accPrpStatClassSubBusiRateSchema.setClaimCountRate(de.format(
                    resultSet.getDouble("claimCountRate")));
            accPrpStatClassSubBusiRateSchema.setSumPaidRate(de.format(
                    resultSet.getDouble("sumPaidRate")));
            accPrpStatClassSubBusiRateSchema.setFciPremiumRate(de.format(
                    resultSet.getDouble("fciPremiumRate")));
            accPrpStatClassSubBusiRateSchema.setFcoPremiumRate(de.format(
                    resultSet.getDouble("fcoPremiumRate")));
            // Only Flag is copied after the rates; businesstype1, comlevel and the share fields
            // are not set on these objects.
            accPrpStatClassSubBusiRateSchema.setFlag(resultSet.getString("flag"));
            vector.add(accPrpStatClassSubBusiRateSchema);
        }
        resultSet.close();
        return vector;
    }

    /**
     * Doubles each single quote, so a'b becomes a''b and stays one SQL string literal; null
     * returns null, which the concatenation in getInfo renders as the text null.
     */
    private static String quote(String s) {
        return s == null ? null : s.replace("'", "''");
    }

    public static void main(String[] args) {}
}
