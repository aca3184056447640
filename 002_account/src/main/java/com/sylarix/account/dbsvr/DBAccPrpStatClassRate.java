/*
 * Reads and writes rows of the AccPrpStatClassRate table for the schema object it extends, mapping
 * the fourteen columns to the inherited getters and setters. The insert, batch insert, delete,
 * update, lookup, count and search operations each come in two forms. One runs on a DbPool the
 * caller already opened. The other opens its own pool from the DDCCDATASOURCE property, calls the
 * first form and closes the pool. Write wrappers wrap the call in a transaction and roll back on
 * failure, while read wrappers use none.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccPrpStatClassRateSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * <p>Description: 数据库操作类--保单汇总率</p>
 */
public class DBAccPrpStatClassRate extends AccPrpStatClassRateSchema {

    /**
     * 转义字符串中的单引号,null 仍按 "null" 拼接
     * @param value String
     * @return String
     */
    private static String escapeSql(String value) {
        // String.valueOf turns a null argument into the four letters null, so a null value ends up
        // as the quoted text 'null' rather than SQL NULL. Each single quote is doubled, so a'b
        // becomes a''b and stays inside one literal.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * 向数据库插入一条记录
     * @param dbpool DbPool
     * @throws Exception
     */
    public void insert(DbPool dbpool) throws Exception {
        String strSQL;
        // Text fields are escaped and wrapped in quotes, while the six rate values are appended as
        // unquoted numbers. BusinessType1 is the only field whose null becomes a real SQL NULL; a
        // null in any other text field would store the string null.
        strSQL = " Insert Into AccPrpStatClassRate(" +
                " YearMonth, " +
                " CenterCode, " +
                " BranchCode, " +
                " ClassCode, " +
                " RiskCode, " +
                " CarSort, " +
                " PolicyCountRate, " +
                " SumPremiumRate, " +
                " ClaimCountRate, " +
                " SumPaidRate, " +
                " FciPremiumRate, " +
                " FcoPremiumRate, " +
                " Flag, " +
                " Businesstype1) " +
                " values(" +
                "'" + escapeSql(getYearMonth()) + "'" +
                "," + "'" + escapeSql(getCenterCode()) + "'" +
                "," + "'" + escapeSql(getBranchCode()) + "'" +
                "," + "'" + escapeSql(getClassCode()) + "'" +
                "," + "'" + escapeSql(getRiskCode()) + "'" +
                "," + "'" + escapeSql(getCarSort()) + "'" +
                "," + getPolicyCountRate() +
                "," + getSumPremiumRate() +
                "," + getClaimCountRate() + "," + getSumPaidRate() + "," +
                getFciPremiumRate() + "," + getFcoPremiumRate() + "," + "'" +
                escapeSql(getFlag()) + "'" + "," +
                (getBusinessType1() == null ? "null" : "'" + escapeSql(getBusinessType1()) + "'") + ")";

        // Runs on the caller's pool, so whether and when the new row is committed depends on the
        // caller's transaction.
        dbpool.insert(strSQL);
    }

    /**
     * 插入一条记录,自行打开连接并管理事务
     *
     * @throws Exception
     */
    public void insert() throws Exception {
        DbPool dbpool = new DbPool();
        // The data source name comes from the DDCCDATASOURCE property, which every self-managing
        // method in this class uses.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // Begin, insert and commit run in this order so that a failed insert is undone by the
            // rollback below before the exception is rethrown to the caller.
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        } finally {
            // The finally block closes the pool on every path, including when the rollback itself
            // throws.
            dbpool.close();
        }
    }

    /**
     * 批量插入一系列记录
     * @param dbpool DbPool
     * @param v Vector
     * @throws Exception
     */
    public void insertAll(DbPool dbpool, Vector v) throws Exception {
        String strSQL;

        // The column order here fixes the parameter numbers bound below: 1 to 6 are the code
        // columns including RiskCode, 7 to 12 the rates, 13 Flag and 14 BusinessType1.
        String strPre =
                " Insert Into AccPrpStatClassRate ( YearMonth, CenterCode, BranchCode, ClassCode, RiskCode, CarSort, PolicyCountRate, SumPremiumRate, ClaimCountRate, SumPaidRate, FciPremiumRate, FcoPremiumRate, Flag, Businesstype1)";
        String strPost = " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        strSQL = strPre + strPost;
        // One statement is prepared once and reused for every element. Rows are only queued by
        // addBatch and are sent together by the execute call after the loop.
        dbpool.prepareStatement(strSQL);
        for (int i = 0; i < v.size(); i++) {
            AccPrpStatClassRateSchema schema = new
                    AccPrpStatClassRateSchema();
            // Each element must be an AccPrpStatClassRateSchema, otherwise the cast throws
            // ClassCastException partway through the loop, before anything is executed.
            schema = (AccPrpStatClassRateSchema) v.get(i);
            dbpool.setString(1, schema.getYearMonth());
            dbpool.setString(2, schema.getCenterCode());
            dbpool.setString(3, schema.getBranchCode());
            dbpool.setString(4, schema.getClassCode());
            dbpool.setString(5, schema.getRiskCode());
            dbpool.setString(6, schema.getCarSort());
            dbpool.setDouble(7, schema.getPolicyCountRate());
            dbpool.setDouble(8, schema.getSumPremiumRate());
            dbpool.setDouble(9, schema.getClaimCountRate());
            dbpool.setDouble(10, schema.getSumPaidRate());
            dbpool.setDouble(11, schema.getFciPremiumRate());
            dbpool.setDouble(12, schema.getFcoPremiumRate());
            dbpool.setString(13, schema.getFlag());
            // Unlike insert, every value here is bound as a parameter, so quotes in the text need
            // no escaping and null strings go to setString as they are.
            dbpool.setString(14, schema.getBusinessType1());
            dbpool.addBatch();
        }
        dbpool.executePreparedUpdateBatch();
        dbpool.closePreparedStatement();
    }

    /**
     * 批量插入记录,自行打开连接并管理事务
     * @param v Vector
     * @throws Exception
     */
    public void insertAll(Vector v) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // The whole batch runs in one transaction, so a failure on any element rolls back
            // every row queued from the vector.
            dbpool.beginTransaction();
            insertAll(dbpool, v);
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
     * 按主键删除记录
     *
     * @throws Exception
     */
    public void delete(DbPool dbpool, String yearmonth,
                       String CenterCode, String BranchCode, String ClassCode,
                       String CarSort) throws Exception {
        String strSQL;
        // Matches on five columns: YearMonth, CenterCode, BranchCode, ClassCode and CarSort.
        // RiskCode is not part of the match, so every row sharing those five values is removed.
        strSQL = " Delete From AccPrpStatClassRate " +
                " Where YearMonth = " + "'" + escapeSql(yearmonth) + "'" +
                " And CenterCode = " + "'" + escapeSql(CenterCode) + "'" +
                " And BranchCode = " + "'" + escapeSql(BranchCode) + "'" +
                " And ClassCode = " + "'" + escapeSql(ClassCode) + "'" +
                " And CarSort = " + "'" + escapeSql(CarSort) + "'";
        dbpool.delete(strSQL);
    }

    /**
     * 按主键删除记录,自行打开连接并管理事务
     * @throws Exception
     */
    public void delete(String yearmonth, String CenterCode,
                       String BranchCode, String ClassCode, String CarSort) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            delete(dbpool, yearmonth, CenterCode, BranchCode, ClassCode, CarSort);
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
     * 按当前对象的主键更新记录
     *
     * @throws Exception
     */
    public void update(DbPool dbpool) throws Exception {
        String strSQL;
        // The five match columns are set to the same values used in the Where clause, so the key
        // is left as it is. Only the six rates and Flag change, and RiskCode and BusinessType1 are
        // not written. A row whose stored key differs from the object's current key is not
        // touched.
        strSQL = " Update AccPrpStatClassRate Set " +
                " YearMonth = " + "'" + escapeSql(getYearMonth()) + "'" +
                "," + " CenterCode = " + "'" + escapeSql(getCenterCode()) + "'" +
                "," + " BranchCode = " + "'" + escapeSql(getBranchCode()) + "'" +
                "," + " ClassCode = " + "'" + escapeSql(getClassCode()) + "'" +
                "," + " CarSort = " + "'" + escapeSql(getCarSort()) + "'" +
                "," + " PolicyCountRate = " + getPolicyCountRate() +
                "," + " SumPremiumRate = " + getSumPremiumRate() +
                "," + " ClaimCountRate = " + getClaimCountRate() +
                "," + " SumPaidRate = " + getSumPaidRate() +
                "," + " FciPremiumRate = " + getFciPremiumRate() +
                "," + " FcoPremiumRate = " + getFcoPremiumRate() +
                "," + " Flag = " + "'" + escapeSql(getFlag()) + "'" +
                " Where YearMonth = " + "'" + escapeSql(getYearMonth()) + "'" +
                " And CenterCode = " + "'" + escapeSql(getCenterCode()) + "'" +
                " And BranchCode = " + "'" + escapeSql(getBranchCode()) + "'" +
                " And ClassCode = " + "'" + escapeSql(getClassCode()) + "'" +
                " And CarSort = " + "'" + escapeSql(getCarSort()) + "'";
        dbpool.update(strSQL);
    }

    /**
     * 更新记录,自行打开连接并管理事务
     *
     * @throws Exception
     */
    public void update() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // As with the other write wrappers, a failed update is rolled back before the
            // exception reaches the caller, and the pool is closed on every path.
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
     * 按主键查询记录并装入当前对象
     * @param dbpool DbPool
     * @param yearmonth String
     * @param CenterCode String
     * @param BranchCode String
     * @param ClassCode String
     * @param CarSort String
     * @return int 0 表示找到,100 表示无记录
     * @throws Exception
     */
    public int getInfo(DbPool dbpool, String yearmonth, String CenterCode,
                       String BranchCode, String ClassCode, String CarSort) throws Exception {
        int intResult = 0;
        // Uses the same five match columns as delete and update, so it finds the rows those
        // methods would touch.
        String strSQL = " Select * From AccPrpStatClassRate " +
                " Where YearMonth = " + "'" + escapeSql(yearmonth) + "'" +
                " And CenterCode = " + "'" + escapeSql(CenterCode) + "'" +
                " And BranchCode = " + "'" + escapeSql(BranchCode) + "'" +
                " And ClassCode = " + "'" + escapeSql(ClassCode) + "'" +
                " And CarSort = " + "'" + escapeSql(CarSort) + "'";
        ResultSet rs = dbpool.query(strSQL);
        // Only the first row is read; if more than one row shares the five values, the rest are
        // ignored.
        if (rs.next()) {

            setYearMonth(rs.getString("yearMonth"));
            setCenterCode(rs.getString("centerCode"));
            setBranchCode(rs.getString("branchCode"));
            setClassCode(rs.getString("classCode"));
            setRiskCode(rs.getString("riskCode"));

            setCarSort(rs.getString("carSort"));


            // Rates are read as double and passed to the String setters through Double.toString.
            // So 0.25 becomes 0.25, but 0.0001 becomes 1.0E-4, and a SQL NULL rate becomes 0.0
            // because getDouble returns zero for it.
            setPolicyCountRate("" + rs.getDouble("policyCountRate"));

            setSumPremiumRate("" + rs.getDouble("sumPremiumRate"));

            setClaimCountRate("" + rs.getDouble("claimCountRate"));

            setSumPaidRate("" + rs.getDouble("sumPaidRate"));

            setFciPremiumRate("" + rs.getDouble("fciPremiumRate"));

            setFcoPremiumRate("" + rs.getDouble("fcoPremiumRate"));

            setFlag(rs.getString("flag"));
            setBusinessType1(rs.getString("businesstype1"));

            // Result code 0 means the object now holds the row. Code 100 means no row matched, and
            // the object's fields keep their earlier values.
            intResult = 0;
        } else {
            intResult = 100;
        }
        rs.close();
        return intResult;
    }

    /**
     * 按主键查询记录并装入当前对象,自行打开连接
     * @param yearmonth String
     * @param CenterCode String
     * @param BranchCode String
     * @param ClassCode String
     * @param CarSort String
     * @return int 0 表示找到,100 表示无记录
     * @throws Exception
     */
    public int getInfo(String yearmonth, String CenterCode,
                       String BranchCode, String ClassCode, String CarSort) throws Exception {
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strSrvName = null;
        strSrvName = SysConst.getProperty("DDCCDATASOURCE");
        // This is a read-only lookup, so no transaction is begun. The pool is closed whether the
        // lookup succeeds or throws.
        dbpool.open(strSrvName);
        try {
            intResult = getInfo(dbpool, yearmonth, CenterCode, BranchCode, ClassCode, CarSort);
            dbpool.close();
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
        return intResult;
    }

    //空实现
    public void open(String strSql) {
    }

    //空实现
    public void fetch(int flag) {
    }

    //空实现
    public void close() {
    }


    /**
     * 按条件统计记录数
     * @param dbpool DbPool
     * @return int
     * @throws Exception
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        // The caller's condition is appended verbatim after WHERE, so it must already be a
        // complete condition with its own quoting, such as ClassCode = '01'.
        String strCount = " SELECT COUNT(*) FROM AccPrpStatClassRate WHERE " +
                          strWhere;
        // Prints the full count query to standard output on every call.
        System.out.println("=========1=========" + strCount);
        ResultSet resultSet = dbpool.query(strCount);
        // The zero default is returned only if the query yields no row at all.
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }

    /**
     * 按条件统计记录数,自行打开连接
     * @return int
     * @throws Exception
     */
    public int getCount(String strWhere) throws Exception {
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // Read-only, so no transaction is used; the count comes straight from the pool-taking
            // overload.
            intCount = getCount(dbpool, strWhere);
            dbpool.close();
        } catch (Exception ex) {
            dbpool.close();
            throw (ex);
        } finally {
            dbpool.close();
        }
        return intCount;
    }

    /**
     * Opens its own pool without a transaction and returns the vector built by the pool-taking
     * overload. SQL and naming errors are rethrown after closing. Any other exception passes out
     * through the finally block, which also closes the pool.
     */
    public Vector findByConditions(String strSql) throws Exception,
            SQLException, NamingException {
        Vector tVector = new Vector();

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            tVector = findByConditions(dbpool, strSql);
            dbpool.close();
        } catch (SQLException se) {
            dbpool.close();
            throw se;
        } catch (NamingException ne) {
            dbpool.close();
            throw ne;
        } finally {
            dbpool.close();
        }
        return tVector;
    }


    /**
     * The caller supplies the whole statement, and each result row must carry the yearMonth,
     * centerCode and other named columns read below, or the JDBC getters throw SQLException.
     */
    public Vector findByConditions(DbPool dbpool, String strSql) throws
            SQLException, NamingException {
        Vector tVector = new Vector();
        AccPrpStatClassRateSchema tAccPrpStatClassRateSchema = null;
        ResultSet rs = dbpool.query(strSql);
        // Rates are formatted with exactly four decimal places and the default locale's symbols.
        // So 0.25 becomes 0.2500 and 0.123456 rounds to 0.1235, unlike getInfo, which uses
        // Double.toString.
        DecimalFormat de = new DecimalFormat("0.0000");
        while (rs.next()) {
            // A new schema object is built for each row, so the returned elements are separate
            // from this instance and from one another.
            tAccPrpStatClassRateSchema = new AccPrpStatClassRateSchema();
            tAccPrpStatClassRateSchema.setYearMonth(rs.getString("yearMonth"));
            tAccPrpStatClassRateSchema.setCenterCode(rs.getString("centerCode"));
            tAccPrpStatClassRateSchema.setBranchCode(rs.getString("branchCode"));
            tAccPrpStatClassRateSchema.setClassCode(rs.getString("classCode"));
            tAccPrpStatClassRateSchema.setRiskCode(rs.getString("riskCode"));
            tAccPrpStatClassRateSchema.setCarSort(rs.getString("carSort"));
            tAccPrpStatClassRateSchema.setPolicyCountRate(de.format(rs.getDouble(
                    "policyCountRate")));
            tAccPrpStatClassRateSchema.setSumPremiumRate(de.format(rs.getDouble(
                    "sumPremiumRate")));
            tAccPrpStatClassRateSchema.setClaimCountRate(de.format(rs.getDouble(
                    "claimCountRate")));
            tAccPrpStatClassRateSchema.setSumPaidRate(de.format(rs.getDouble(
                    "sumPaidRate")));
            tAccPrpStatClassRateSchema.setFciPremiumRate(de.format(rs.getDouble(
                    "fciPremiumRate")));
            tAccPrpStatClassRateSchema.setFcoPremiumRate(de.format(rs.getDouble(
                    "fcoPremiumRate")));
            // BusinessType1 is not loaded into the returned objects, although getInfo does load
            // it.
            tAccPrpStatClassRateSchema.setFlag(rs.getString("flag"));

            tVector.add(tAccPrpStatClassRateSchema);
        }
        rs.close();
        // An empty vector, not null, is returned when no row matches.
        return tVector;
    }

    /**
     * Does nothing when run.
     */
    public static void main(String[] args) {

    }
}
