/*
 * Maps rows of the PrpJpremBalance table to and from the inherited schema fields, building each
 * SQL statement as text in which every value is quoted as a string literal. Each operation comes
 * in two forms. One takes a DbPool the caller has already opened and only runs the statement. The
 * other opens its own pool from the DDCCDATASOURCE configuration property, delegates to the first
 * form, and closes the pool on every path. Writes through the self-opening forms run inside a
 * transaction that is committed on success and rolled back on failure. Rows are identified by the
 * pair YearMonth and CertiNo in delete, update and getInfo.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJpremBalanceSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * <p>Title: PrpJpremBalance的数据操作类 </p>
 * <p>Description: 为PrpJpremBalance的 insert、delete、update、query 方法提供数据库操作方法</p>
 */

public class DBPrpJpremBalance extends PrpJpremBalanceSchema {

    /**
     * 运用已经打开的DbPool对象插入数据
     * @param dbpool DbPool 数据库连接
     * @throws Exception
     */
    public void insert(DbPool dbpool) throws Exception {
        // The column list and the values list must stay in the same order, 29 entries each. Every
        // value is wrapped in single quotes after literal doubles any embedded quote, including
        // numeric and date fields such as Days, SumPremium and StartDate, so those columns receive
        // quoted text.
        String strSQL = new StringBuffer(" Insert Into PrpJpremBalance")
            .append("( YearMonth, ClassCode, RiskCode, PolicyNo, CertiNo, StartDate, EndDate, Days, Years, UnderWriteEndDate, BalanceStartDate, BalanceEndDate, Currency, SumPremium, ThisPremium, ThisOthFee, LeftPremium, Handler1Code, ComCode, MakeCom, OperatorCode, TransFlag, CenterCode, AccBookCode, VoucherYearMonth, VoucherNo, InputDate, EndBalanceFlag, Flag)")
            .append(" values('").append(literal(getYearMonth())).append("'").append(",").append("'").append(literal(getClassCode()))
            .append("'").append(",").append("'").append(literal(getRiskCode())).append("'").append(",").append("'")
            .append(literal(getPolicyNo())).append("'").append(",").append("'").append(literal(getCertiNo())).append("'")
            .append(",").append("'").append(literal(getStartDate())).append("'").append(",").append("'")
            .append(literal(getEndDate())).append("'").append(",").append("'").append(literal(getDays())).append("'")
            .append(",").append("'").append(literal(getYears())).append("'").append(",").append("'")
            .append(literal(getUnderWriteEndDate())).append("'").append(",").append("'")
            .append(literal(getBalanceStartDate())).append("'").append(",").append("'").append(literal(getBalanceEndDate()))
            .append("'").append(",").append("'").append(literal(getCurrency())).append("'").append(",").append("'")
            .append(literal(getSumPremium())).append("'").append(",").append("'").append(literal(getThisPremium()))
            .append("'").append(",").append("'").append(literal(getThisOthFee())).append("'").append(",").append("'")
            .append(literal(getLeftPremium())).append("'").append(",").append("'").append(literal(getHandler1Code()))
            .append("'").append(",").append("'").append(literal(getComCode())).append("'").append(",").append("'")
            .append(literal(getMakeCom())).append("'").append(",").append("'").append(literal(getOperatorCode()))
            .append("'").append(",").append("'").append(literal(getTransFlag())).append("'").append(",").append("'")
            .append(literal(getCenterCode())).append("'").append(",").append("'").append(literal(getAccBookCode()))
            .append("'").append(",").append("'").append(literal(getVoucherYearMonth())).append("'").append(",")
            .append("'").append(literal(getVoucherNo())).append("'").append(",").append("'").append(literal(getInputDate()))
            .append("'").append(",").append("'").append(literal(getEndBalanceFlag())).append("'").append(",")
            .append("'").append(literal(getFlag())).append("'").append(")").toString();

        // The statement runs on the caller's pool with no transaction handling here, so commit or
        // rollback is left to whoever opened the pool.
        dbpool.insert(strSQL);
    }

    /**
     * Self-contained insert: open the pool, begin a transaction, insert, commit. An exception from
     * the insert or the commit triggers a rollback and is then rethrown unchanged.
     */
    public void insert() throws Exception {
        DbPool dbpool = new DbPool();
        // The data source name is read from configuration on every call. The open happens before
        // the try, so if opening fails the exception propagates with no rollback or close attempt.
        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE")); // 打开数据源
        try {
            // The transaction must begin before the insert so that the later commit or rollback
            // covers the inserted row.
            dbpool.beginTransaction(); // 开始启动事务
            insert(dbpool);
            dbpool.commitTransaction(); // 事务提交
            dbpool.close();//关闭连接

        } catch (Exception ex) {
            dbpool.rollbackTransaction(); // 事务回滚
            dbpool.close();
            throw ex;
        } finally {
            // The finally block runs on both success and failure, so close is reached even when
            // the rollback itself throws.
            dbpool.close();
        }
    }

    /**
     * 运用已经打开的DbPool对象删除数据
     * @param dbpool DbPool 数据库连接
     * @throws Exception
     */
    public void delete(DbPool dbpool, String yearMonth, String certiNo) throws Exception {
        // Only the two key columns restrict the delete, and every row matching both is removed.
        // Zero matches is not reported as an error here.
        String strSQL = new StringBuffer(" Delete From PrpJpremBalance Where")
            .append(" YearMonth = ").append("'").append(literal(yearMonth)).append("'")
            .append(" And CertiNo = ").append("'").append(literal(certiNo)).append("'")
            .toString();

        dbpool.delete(strSQL);
    }

    /**
     * Uses the same open, begin, commit, rollback-and-rethrow sequence as insert(), wrapped around
     * the pool-taking delete.
     */
    public void delete(String yearMonth, String certiNo) throws Exception {
        DbPool dbpool = new DbPool();

        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE")); // 打开数据源
        try {

            dbpool.beginTransaction(); // 开始启动事务
            delete(dbpool, yearMonth, certiNo);
            dbpool.commitTransaction(); // 事务提交
            dbpool.close();//关闭连接
        } catch (Exception ex) {
            dbpool.rollbackTransaction(); // 事务回滚
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();

        }
    }

    /**
     * Overwrites all 29 columns of the rows whose YearMonth and CertiNo equal this object's
     * current values. The WHERE clause reads the same getters used in SET, so the key columns are
     * written back with the values they already had and this method cannot change a row's key.
     */
    public void update(DbPool dbpool) throws Exception {
        String strSQL = new StringBuffer(" Update PrpJpremBalance Set")
            .append(" YearMonth = ").append("'").append(literal(getYearMonth())).append("'").append(",")
            .append(" ClassCode = ").append("'").append(literal(getClassCode())).append("'").append(",")
            .append(" RiskCode = ").append("'").append(literal(getRiskCode())).append("'").append(",")
            .append(" PolicyNo = ").append("'").append(literal(getPolicyNo())).append("'").append(",")
            .append(" CertiNo = ").append("'").append(literal(getCertiNo())).append("'").append(",")
            .append(" StartDate = ").append("'").append(literal(getStartDate())).append("'").append(",")
            .append(" EndDate = ").append("'").append(literal(getEndDate())).append("'").append(",")
            .append(" Days = ").append("'").append(literal(getDays())).append("'").append(",")
            .append(" Years = ").append("'").append(literal(getYears())).append("'").append(",")
            .append(" UnderWriteEndDate = ").append("'").append(literal(getUnderWriteEndDate())).append("'").append(",")
            .append(" BalanceStartDate = ").append("'").append(literal(getBalanceStartDate())).append("'").append(",")
            .append(" BalanceEndDate = ").append("'").append(literal(getBalanceEndDate())).append("'").append(",")
            .append(" Currency = ").append("'").append(literal(getCurrency())).append("'").append(",")
            .append(" SumPremium = ").append("'").append(literal(getSumPremium())).append("'").append(",")
            .append(" ThisPremium = ").append("'").append(literal(getThisPremium())).append("'").append(",")
            .append(" ThisOthFee = ").append("'").append(literal(getThisOthFee())).append("'").append(",")
            .append(" LeftPremium = ").append("'").append(literal(getLeftPremium())).append("'").append(",")
            .append(" Handler1Code = ").append("'").append(literal(getHandler1Code())).append("'").append(",")
            .append(" ComCode = ").append("'").append(literal(getComCode())).append("'").append(",")
            .append(" MakeCom = ").append("'").append(literal(getMakeCom())).append("'").append(",")
            .append(" OperatorCode = ").append("'").append(literal(getOperatorCode())).append("'").append(",")
            .append(" TransFlag = ").append("'").append(literal(getTransFlag())).append("'").append(",")
            .append(" CenterCode = ").append("'").append(literal(getCenterCode())).append("'").append(",")
            .append(" AccBookCode = ").append("'").append(literal(getAccBookCode())).append("'").append(",")
            .append(" VoucherYearMonth = ").append("'").append(literal(getVoucherYearMonth())).append("'").append(",")
            .append(" VoucherNo = ").append("'").append(literal(getVoucherNo())).append("'").append(",")
            .append(" InputDate = ").append("'").append(literal(getInputDate())).append("'").append(",")
            .append(" EndBalanceFlag = ").append("'").append(literal(getEndBalanceFlag())).append("'").append(",")
            .append(" Flag = ").append("'").append(literal(getFlag())).append("'")
            .append(" Where YearMonth = ").append("'").append(literal(getYearMonth())).append("'")
            .append(" And CertiNo = ").append("'").append(literal(getCertiNo())).append("'")
            .toString();

        // The statement runs on the caller's pool with no transaction handling; the no-argument
        // update() supplies one.
        dbpool.update(strSQL);
    }

    /**
     * Uses the same transactional wrapper as insert() and delete(String, String) around the
     * pool-taking update.
     */
    public void update() throws Exception {
        DbPool dbpool = new DbPool();

        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE")); // 打开数据源
        try {

            dbpool.beginTransaction(); // 开始启动事务
            update(dbpool);
            dbpool.commitTransaction(); // 事务提交
            dbpool.close();//关闭连接
        } catch (Exception ex) {
            dbpool.rollbackTransaction(); // 事务回滚
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Loads the first row matching the key into this object's own fields through the setters and
     * returns 0. When no row matches, it returns 100 and leaves the fields as they were. If
     * several rows share the key, only the first one read is used.
     */
    public int getInfo(DbPool dbpool, String yearMonth, String certiNo) throws Exception {
        int intResult = 0;

        String strSQL = new StringBuffer(" Select * From PrpJpremBalance Where")
            .append(" YearMonth = ").append("'").append(literal(yearMonth)).append("'")
            .append(" And CertiNo = ").append("'").append(literal(certiNo)).append("'")
            .toString();
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            setYearMonth(resultSet.getString("yearMonth"));

            setClassCode(resultSet.getString("classCode"));

            setRiskCode(resultSet.getString("riskCode"));

            setPolicyNo(resultSet.getString("policyNo"));

            setCertiNo(resultSet.getString("certiNo"));

            // Date columns go through getDate and StringBuffer.append, which produces the
            // java.sql.Date text form yyyy-mm-dd, or the four letters null when the column is
            // NULL. The other columns are read as plain strings.
            setStartDate(new StringBuffer().append(resultSet.getDate("startDate")).toString());

            setEndDate(new StringBuffer().append(resultSet.getDate("endDate")).toString());

            setDays(resultSet.getString("days"));

            setYears(resultSet.getString("years"));

            setUnderWriteEndDate(new StringBuffer().append(resultSet.getDate("underWriteEndDate")).toString());

            setBalanceStartDate(new StringBuffer().append(resultSet.getDate("balanceStartDate")).toString());

            setBalanceEndDate(new StringBuffer().append(resultSet.getDate("balanceEndDate")).toString());

            setCurrency(resultSet.getString("currency"));

            setSumPremium(resultSet.getString("sumPremium"));

            setThisPremium(resultSet.getString("thisPremium"));

            setThisOthFee(resultSet.getString("thisOthFee"));

            setLeftPremium(resultSet.getString("leftPremium"));

            setHandler1Code(resultSet.getString("handler1Code"));

            setComCode(resultSet.getString("comCode"));

            setMakeCom(resultSet.getString("makeCom"));

            setOperatorCode(resultSet.getString("operatorCode"));

            setTransFlag(resultSet.getString("transFlag"));

            setCenterCode(resultSet.getString("centerCode"));

            setAccBookCode(resultSet.getString("accBookCode"));

            setVoucherYearMonth(resultSet.getString("voucherYearMonth"));

            setVoucherNo(resultSet.getString("voucherNo"));

            setInputDate(new StringBuffer().append(resultSet.getDate("inputDate")).toString());

            setEndBalanceFlag(resultSet.getString("endBalanceFlag"));

            setFlag(resultSet.getString("flag"));
            intResult = 0;
        } else {
          // 100 is the not-found status; 0 set above is the found status.
          intResult = 100;
        }
        // The result set is closed in both the found and not-found cases before the status is
        // returned.
        resultSet.close();
        return intResult;
      }

      /**
       * This is a read, so no transaction is started. The pool is closed on every path, and the 0
       * or 100 status from the pool-taking form is passed through unchanged.
       */
      public int getInfo(String yearMonth, String certiNo) throws Exception {
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConfig.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource); // 打开数据源

        try {
            intResult = getInfo(dbpool, yearMonth, certiNo);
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

    public void fetch(int index) {
    }

    public void close() {
    }

    /**
     * 得到符合条件的PrpJpremBalance数目
     * @param dbpool DbPool 数据库连接
     * @param strWhere String 查询条件
     * @throws Exception
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        // strWhere is appended verbatim after WHERE with no quoting, so it must be a complete SQL
        // condition such as CertiNo = 'X', with any embedded quotes already doubled by the caller.
        String strSQL = new StringBuffer(" SELECT COUNT(*) FROM PrpJpremBalance WHERE ")
            .append(strWhere).toString();
        ResultSet resultSet = dbpool.query(strSQL);
        // Only the first column of the first row is read. A plain condition with COUNT(*) yields
        // exactly one row, and the default of 0 is kept only if no row comes back.
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }

    /**
     * 得到符合条件的PrpJpremBalance数目
     * @param strWhere String 查询条件
     * @throws Exception
     */
    public int getCount(String strWhere) throws Exception {
        // This is a read, so no transaction is started. The pool is closed on every path and the
        // count is returned as computed by the pool-taking form.
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE")); // 打开数据源
        try {
            intCount = getCount(dbpool, strWhere);
            dbpool.close(); //关闭连接
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
        return intCount;
    }

    /**
     * 得到PrpJpremBalance的数据
     * @param strSQL String 查询语句
     * @throws Exception
     */
    public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException {
        // Here strSQL is a whole query, not a condition, and it runs without a transaction.
        // SQLException and NamingException are rethrown after the pool is closed, and any other
        // exception still passes through the closing finally block.
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE")); // 打开数据源
        try {
            vector = findByConditions(dbpool, strSQL);
            dbpool.close(); //关闭连接
        } catch (SQLException ex1) {
            dbpool.close();
            throw ex1;
        } catch (NamingException ex2) {
            dbpool.close();
            throw ex2;
        } finally {
            dbpool.close();
        }
        return vector;
    }

    /**
     * 得到PrpJpremBalance的数据
     * @param dbpool DbPool 已经打开的数据源
     * @param strSQL String 查询语句
     * @throws SQLException
     * @throws NamingException
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException {
        // Each row becomes a separate PrpJpremBalanceSchema in query order, and an empty result
        // gives an empty vector. The query must return every column read below by name, or
        // getString or getDate throws SQLException.
        Vector vector = new Vector();
        PrpJpremBalanceSchema schema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()){
            // A new instance per row is required; reusing one object would leave every vector
            // entry pointing at the last row's values.
            schema = new PrpJpremBalanceSchema();
            schema.setYearMonth(resultSet.getString("yearMonth"));

            schema.setClassCode(resultSet.getString("classCode"));

            schema.setRiskCode(resultSet.getString("riskCode"));

            schema.setPolicyNo(resultSet.getString("policyNo"));

            schema.setCertiNo(resultSet.getString("certiNo"));

            schema.setStartDate(new StringBuffer().append(resultSet.getDate("startDate")).toString());

            schema.setEndDate(new StringBuffer().append(resultSet.getDate("endDate")).toString());

            schema.setDays(resultSet.getString("days"));

            schema.setYears(resultSet.getString("years"));

            schema.setUnderWriteEndDate(new StringBuffer().append(resultSet.getDate("underWriteEndDate")).toString());

            schema.setBalanceStartDate(new StringBuffer().append(resultSet.getDate("balanceStartDate")).toString());

            schema.setBalanceEndDate(new StringBuffer().append(resultSet.getDate("balanceEndDate")).toString());

            schema.setCurrency(resultSet.getString("currency"));

            schema.setSumPremium(resultSet.getString("sumPremium"));

            schema.setThisPremium(resultSet.getString("thisPremium"));

            schema.setThisOthFee(resultSet.getString("thisOthFee"));

            schema.setLeftPremium(resultSet.getString("leftPremium"));

            schema.setHandler1Code(resultSet.getString("handler1Code"));

            schema.setComCode(resultSet.getString("comCode"));

            schema.setMakeCom(resultSet.getString("makeCom"));

            schema.setOperatorCode(resultSet.getString("operatorCode"));

            schema.setTransFlag(resultSet.getString("transFlag"));

            schema.setCenterCode(resultSet.getString("centerCode"));

            schema.setAccBookCode(resultSet.getString("accBookCode"));

            schema.setVoucherYearMonth(resultSet.getString("voucherYearMonth"));

            schema.setVoucherNo(resultSet.getString("voucherNo"));

            // InputDate follows the same getDate-to-text conversion as the other date columns,
            // giving yyyy-mm-dd or null.
            schema.setInputDate(new StringBuffer().append(resultSet.getDate("inputDate")).toString());

            schema.setEndBalanceFlag(resultSet.getString("endBalanceFlag"));

            schema.setFlag(resultSet.getString("flag"));
            vector.add(schema);
        }
        resultSet.close();
        return vector;
    }

    /**
     * Doubles each single quote so a value can sit inside the '...' literals built above; for
     * example A'B becomes A''B. A null argument is returned as null.
     */
    private static String literal(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    public static void main(String[] args) {
    }
}
