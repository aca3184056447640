/*
 * Reads and writes rows of the AccBookPrt table. The class extends the schema bean, so its own
 * getters and setters hold one row's values: insert, insertTemp and update write those values into
 * a literal SQL statement, and getInfo fills them from a select on nine key columns. Most
 * operations come in two forms: one takes a DbPool the caller owns and opens no transaction, and a
 * no-argument-pool wrapper opens the DDCCDATASOURCE data source, runs the pool form (inside a
 * transaction for insert, update and delete), then closes it. Each bean value and key argument
 * goes through escapeSql, and a blank DirectionIdx becomes "00" everywhere the key is used, so
 * writes and lookups agree on stored rows.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccBookPrtSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Default Accessor Class: AccBookPrt
 * <p>
 * Table: AccBookPrt
 */

public class DBAccBookPrt extends com.sylarix.account.schema.AccBookPrtSchema {
    /**
     * Writes the bean's current values as one new AccBookPrt row through the caller's pool;
     * transaction and close are left to the caller, so several inserts can share one commit.
     */
    public void insert(DbPool dbpool) throws Exception {
        // DirectionIdx is part of the row key, so it is normalised here exactly as delete, update
        // and getInfo do; a row inserted with "" is stored as "00" and found again by a key lookup
        // that also passes "".
        String strDirectionIdx = getDirectionIdx();
        // The getter must not return null here, because equals is called on it before any SQL is
        // built.
        if (strDirectionIdx.equals("")) {
            strDirectionIdx = "00";
        }

        // 执行整句插入操作
        String strSQL = new StringBuffer(

        " Insert Into AccBookPrt(")
                .append(" CenterCode,").append(" BranchCode,")
                .append(" AccBookType,").append(" AccBookCode,")
                .append(" ItemCode,").append(" DirectionIdx,")
                .append(" ItemName,").append(" PrintDoor,")
                .append(" YearMonth,").append(" PrintPage,")
                .append(" PrintLine,").append(" Currency,").append(" Remark,")
                .append(" Debit,").append(" Credit,").append(" DebitSource,")
                .append(" CreditSource,").append(" DebitCredit,")
                .append(" Balance,").append(" BalanceSource,")
                .append(" VoucherNo,").append(" VoucherDate,").append(" Flag)")

                .append(" values(")

                .append("'").append(escapeSql(getCenterCode())).append("'").append(",")

                .append("'").append(escapeSql(getBranchCode())).append("'").append(",")

                .append("'").append(escapeSql(getAccBookType())).append("'").append(",")

                .append("'").append(escapeSql(getAccBookCode())).append("'").append(",")

                .append("'").append(escapeSql(getItemCode())).append("'").append(",")

                .append("'").append(escapeSql(strDirectionIdx)).append("'").append(",")

                .append("'").append(escapeSql(getItemName())).append("'").append(",")

                .append("'").append(escapeSql(getPrintDoor())).append("'").append(",")

                .append("'").append(escapeSql(getYearMonth())).append("'").append(",")

                .append("'").append(escapeSql(getPrintPage())).append("'").append(",")

                .append("'").append(escapeSql(getPrintLine())).append("'").append(",")

                .append("'").append(escapeSql(getCurrency())).append("'").append(",")

                .append("'").append(escapeSql(getRemark())).append("'").append(",")

                .append("'").append(escapeSql(getDebit())).append("'").append(",")

                .append("'").append(escapeSql(getCredit())).append("'").append(",")

                .append("'").append(escapeSql(getDebitSource())).append("'").append(",")

                .append("'").append(escapeSql(getCreditSource())).append("'").append(",")

                .append("'").append(escapeSql(getDebitCredit())).append("'").append(",")

                .append("'").append(escapeSql(getBalance())).append("'").append(",")

                .append("'").append(escapeSql(getBalanceSource())).append("'").append(",")

                .append("'").append(escapeSql(getVoucherNo())).append("'").append(",")

                .append("'").append(escapeSql(getVoucherDate())).append("'").append(",")

                .append("'").append(escapeSql(getFlag())).append("'").append(")")

                .toString();

        // Each value is quoted as a string literal, numeric columns included (for example Debit
        // "12.5" is sent as '12.5'), so the conversion to the column type is left to the database.
        dbpool.insert(strSQL);

    }

    /**
     * Same as insert but targets AccBookPrtTemp, whose column list leaves out PrintDoor, PrintPage
     * and PrintLine; those three bean values are not written at all.
     */
    public void insertTemp(DbPool dbpool) throws Exception {
        // Same "00" default as insert, so rows in both tables carry the same DirectionIdx for a
        // blank value.
        String strDirectionIdx = getDirectionIdx();
        if (strDirectionIdx.equals("")) {
            strDirectionIdx = "00";
        }

        // 执行整句插入操作
        String strSQL = new StringBuffer(

        " Insert Into AccBookPrtTemp(")
                .append(" CenterCode,").append(" BranchCode,")
                .append(" AccBookType,").append(" AccBookCode,")
                .append(" ItemCode,").append(" DirectionIdx,")
                .append(" ItemName,").append(" YearMonth,").append(" Currency,")
                .append(" Remark,").append(" Debit,").append(" Credit,")
                .append(" DebitSource,").append(" CreditSource,")
                .append(" DebitCredit,").append(" Balance,").append(" BalanceSource,")
                .append(" VoucherNo,").append(" VoucherDate,").append(" Flag)")

                .append(" values(")

                .append("'").append(escapeSql(getCenterCode())).append("'").append(",")

                .append("'").append(escapeSql(getBranchCode())).append("'").append(",")

                .append("'").append(escapeSql(getAccBookType())).append("'").append(",")

                .append("'").append(escapeSql(getAccBookCode())).append("'").append(",")

                .append("'").append(escapeSql(getItemCode())).append("'").append(",")

                .append("'").append(escapeSql(strDirectionIdx)).append("'").append(",")

                .append("'").append(escapeSql(getItemName())).append("'").append(",")

                .append("'").append(escapeSql(getYearMonth())).append("'").append(",")

                .append("'").append(escapeSql(getCurrency())).append("'").append(",")

                .append("'").append(escapeSql(getRemark())).append("'").append(",")

                .append("'").append(escapeSql(getDebit())).append("'").append(",")

                .append("'").append(escapeSql(getCredit())).append("'").append(",")

                .append("'").append(escapeSql(getDebitSource())).append("'").append(",")

                .append("'").append(escapeSql(getCreditSource())).append("'").append(",")

                .append("'").append(escapeSql(getDebitCredit())).append("'").append(",")

                .append("'").append(escapeSql(getBalance())).append("'").append(",")

                .append("'").append(escapeSql(getBalanceSource())).append("'").append(",")

                .append("'").append(escapeSql(getVoucherNo())).append("'").append(",")

                .append("'").append(escapeSql(getVoucherDate())).append("'").append(",")

                .append("'").append(escapeSql(getFlag())).append("'").append(")")

                .toString();

        // The column list and the values list must stay in the same order and count (twenty here,
        // twenty-three in insert); adding a column means editing both.
        dbpool.insert(strSQL);

    }

    /**
     * Self-contained insert: opens its own pool on the DDCCDATASOURCE data source and commits a
     * transaction holding only this one row.
     */
    public void insert() throws Exception {
        DbPool dbpool = new DbPool();
        // The data source name is looked up at call time, so each call opens a fresh pool rather
        // than reusing one.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        // On any exception the transaction is rolled back before the exception is rethrown
        // unchanged, so a failed insert leaves no partial row.
        try {
            // 启动事务控制
            dbpool.beginTransaction();

            // 事务内操作
            insert(dbpool);

            // 事务提交
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception ex) {
            // 出错则事务回退
            dbpool.rollbackTransaction();
            dbpool.close();

            // 继续抛出异常
            throw ex;
        } finally {
            // close runs here again after the try or catch has already closed the pool; every exit
            // path passes through it.
            dbpool.close();
        }
    }

    /**
     * Deletes the one row matching all nine key columns; a blank directionIdx is turned into "00"
     * first so it matches rows written by insert.
     */
    public void delete(DbPool dbpool, String centerCode, String branchCode, String accBookType, String accBookCode, String yearMonth, String itemCode, String directionIdx, String printPage, String printLine) throws Exception {
        // directionIdx must not be null, since equals is called on it.
        if (directionIdx.equals("")) {
            directionIdx = "00";
        }
        // 执行整句删除操作
        String strSQL = new StringBuffer(

                " Delete From AccBookPrt")
                .append(" Where CenterCode = ").append("'").append(escapeSql(centerCode)).append("'")
                .append(" AND BranchCode = ").append("'").append(escapeSql(branchCode)).append("'")
                .append(" And AccBookType = ").append("'").append(escapeSql(accBookType)).append("'")
                .append(" And AccBookCode = ").append("'").append(escapeSql(accBookCode)).append("'")
                .append(" And YearMonth = ").append("'").append(escapeSql(yearMonth)).append("'")
                .append(" And ItemCode = ").append("'").append(escapeSql(itemCode)).append("'")
                .append(" And DirectionIdx = ").append("'").append(escapeSql(directionIdx)).append("'")
                .append(" And PrintPage = ").append("'").append(escapeSql(printPage)).append("'")
                .append(" And PrintLine = ").append("'").append(escapeSql(printLine)).append("'")

                .toString();

        // Only rows matching every key column are removed; if no row matches, the statement is
        // still issued and simply affects nothing.
        dbpool.delete(strSQL);

    }


    /**
     * Deletes every row matching a caller-written condition; iWherePart is appended after WHERE as
     * given, without escapeSql, so the caller must supply finished SQL, e.g. "YearMonth =
     * '202001'".
     */
    public void delete(DbPool dbpool, String iWherePart) throws Exception {
        // 执行整句删除操作
        String strSQL = new StringBuffer(" Delete From AccBookPrt")
                .append(" Where ").append(iWherePart).toString();

        // An empty iWherePart leaves a bare WHERE, which the database rejects, so the caller must
        // always pass a condition.
        dbpool.delete(strSQL);

    }

    /**
     * Self-contained keyed delete: opens the DDCCDATASOURCE pool, runs the pooled delete in its
     * own transaction, commits, or rolls back and rethrows on failure.
     */
    public void delete(String centerCode, String branchCode, String accBookType, String accBookCode, String yearMonth, String itemCode, String directionIdx, String printPage, String printLine) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            // 启动事务控制
            dbpool.beginTransaction();

            // 事务内操作
            delete(dbpool, centerCode, branchCode, accBookType, accBookCode, yearMonth, itemCode, directionIdx, printPage, printLine);

            // 事务提交
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception ex) {
            // 出错则事务回退
            dbpool.rollbackTransaction();
            dbpool.close();

            // 继续抛出异常
            throw ex;
        } finally {
            dbpool.close();
        }

    }

    /**
     * Rewrites the row whose nine key columns equal the bean's current key values, setting every
     * column from the bean.
     */
    public void update(DbPool dbpool) throws Exception {
        // Normalised once and used both in SET and in WHERE, so both parts see the same "00" for a
        // blank value.
        String strDirectionIdx = getDirectionIdx();
        if (strDirectionIdx.equals("")) {
            strDirectionIdx = "00";
        }
        // 执行整句更新操作
        String strSQL = new StringBuffer(

                " Update AccBookPrt")
                .append(" Set CenterCode = ").append("'").append(escapeSql(getCenterCode())).append("'").append(",")

                .append(" BranchCode = ").append("'").append(escapeSql(getBranchCode())).append("'").append(",")

                .append(" AccBookType = ").append("'").append(escapeSql(getAccBookType())).append("'").append(",")

                .append(" AccBookCode = ").append("'").append(escapeSql(getAccBookCode())).append("'").append(",")

                .append(" ItemCode = ").append("'").append(escapeSql(getItemCode())).append("'").append(",")

                .append(" DirectionIdx = ").append("'").append(escapeSql(strDirectionIdx)).append("'").append(",")

                .append(" ItemName = ").append("'").append(escapeSql(getItemName())).append("'").append(",")

                .append(" PrintDoor = ").append("'").append(escapeSql(getPrintDoor())).append("'").append(",")

                .append(" YearMonth = ").append("'").append(escapeSql(getYearMonth())).append("'").append(",")

                .append(" PrintPage = ").append("'").append(escapeSql(getPrintPage())).append("'").append(",")

                .append(" PrintLine = ").append("'").append(escapeSql(getPrintLine())).append("'").append(",")

                .append(" Currency = ").append("'").append(escapeSql(getCurrency())).append("'").append(",")

                .append(" Remark = ").append("'").append(escapeSql(getRemark())).append("'").append(",")

                .append(" Debit = ").append("'").append(escapeSql(getDebit())).append("'").append(",")

                .append(" Credit = ").append("'").append(escapeSql(getCredit())).append("'").append(",")

                .append(" DebitSource = ").append("'").append(escapeSql(getDebitSource())).append("'").append(",")

                .append(" CreditSource = ").append("'").append(escapeSql(getCreditSource())).append("'").append(",")

                .append(" DebitCredit = ").append("'").append(escapeSql(getDebitCredit())).append("'").append(",")

                .append(" Balance = ").append("'").append(escapeSql(getBalance())).append("'").append(",")

                .append(" BalanceSource = ").append("'").append(escapeSql(getBalanceSource())).append("'").append(",")

                .append(" VoucherNo = ").append("'").append(escapeSql(getVoucherNo())).append("'").append(",")

                .append(" VoucherDate = ").append("'").append(escapeSql(getVoucherDate())).append("'").append(",")

                .append(" Flag = ").append("'").append(escapeSql(getFlag())).append("'")

                .append(" Where CenterCode = ").append("'").append(escapeSql(getCenterCode())).append("'")

                .append(" And BranchCode = ").append("'").append(escapeSql(getBranchCode())).append("'")

                .append(" And AccBookType = ").append("'").append(escapeSql(getAccBookType())).append("'")

                .append(" And AccBookCode = ").append("'").append(escapeSql(getAccBookCode())).append("'")

                .append(" And YearMonth = ").append("'").append(escapeSql(getYearMonth())).append("'")

                .append(" And ItemCode = ").append("'").append(escapeSql(getItemCode())).append("'")

                .append(" And DirectionIdx = ").append("'").append(escapeSql(strDirectionIdx)).append("'")

                .append(" And PrintPage = ").append("'").append(escapeSql(getPrintPage())).append("'")

                .append(" And PrintLine = ").append("'").append(escapeSql(getPrintLine())).append("'")

                .toString();

        // The WHERE clause is built from the same getters as SET, so the key columns are set to
        // the values they already match; this method cannot move a row to a new key, which needs a
        // delete then an insert.
        dbpool.update(strSQL);

    }

    /**
     * Self-contained update: one transaction on a fresh DDCCDATASOURCE pool, rolled back and
     * rethrown on any exception.
     */
    public void update() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            // 启动事务控制
            dbpool.beginTransaction();

            // 事务内操作
            update(dbpool);

            // 事务提交
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception ex) {
            // 出错则事务回退
            dbpool.rollbackTransaction();
            dbpool.close();

            // 继续抛出异常
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Loads one row by its nine key columns into this bean's own fields; returns 0 when a row was
     * found and 100 when none matched, leaving the fields untouched in that case.
     */
    public int getInfo(DbPool dbpool, String centerCode, String branchCode, String accBookType, String accBookCode, String yearMonth, String itemCode, String directionIdx, String printPage, String printLine) throws Exception {
        int intResult = 0;
        // Blank directionIdx becomes "00", matching how insert and update store it.
        if (directionIdx.equals("")) {
            directionIdx = "00";
        }
        // 执行整句查询操作
        String strSQL = new StringBuffer(" Select * From AccBookPrt")
                .append(" Where CenterCode = ").append("'").append(escapeSql(centerCode)).append("'")
                .append(" And BranchCode = ").append("'").append(escapeSql(branchCode)).append("'")
                .append(" And AccBookType = ").append("'").append(escapeSql(accBookType)).append("'")
                .append(" And AccBookCode = ").append("'").append(escapeSql(accBookCode)).append("'")
                .append(" And YearMonth = ").append("'").append(escapeSql(yearMonth)).append("'")
                .append(" And ItemCode = ").append("'").append(escapeSql(itemCode)).append("'")
                .append(" And DirectionIdx = ").append("'").append(escapeSql(directionIdx)).append("'")
                .append(" And PrintPage = ").append("'").append(escapeSql(printPage)).append("'")
                .append(" And PrintLine = ").append("'").append(escapeSql(printLine)).append("'").toString();

        // Only the first row of the result is used; the key is expected to identify at most one
        // row.
        ResultSet resultSet = dbpool.query(strSQL);

        // 根据不同的查询结果, 决定赋值及返回值
        if (resultSet.next()) {
            // 准备为对象属性赋值

            setCenterCode(resultSet.getString("centerCode"));

            setBranchCode(resultSet.getString("branchCode"));

            setAccBookType(resultSet.getString("accBookType"));

            setAccBookCode(resultSet.getString("accBookCode"));

            setItemCode(resultSet.getString("itemCode"));

            setDirectionIdx(resultSet.getString("directionIdx"));

            setItemName(resultSet.getString("itemName"));

            // Integer columns are read with getInt and stored as text, so printDoor 3 becomes "3";
            // under JDBC an SQL NULL reads as 0 and is stored as "0".
            setPrintDoor(new StringBuffer().append(resultSet.getInt("printDoor")).toString());

            setYearMonth(resultSet.getString("yearMonth"));

            setPrintPage(new StringBuffer().append(resultSet.getInt("printPage")).toString());

            setPrintLine(new StringBuffer().append(resultSet.getInt("printLine")).toString());

            setCurrency(resultSet.getString("currency"));

            setRemark(resultSet.getString("remark"));

            // Money columns go through getDouble, so 100 is stored as "100.0" and 12.5 as "12.5";
            // a NULL reads as 0.0.
            setDebit(new StringBuffer().append(resultSet.getDouble("debit")).toString());

            setCredit(new StringBuffer().append(resultSet.getDouble("credit")).toString());

            setDebitSource(new StringBuffer().append(resultSet.getDouble("debitSource")).toString());

            setCreditSource(new StringBuffer().append(resultSet.getDouble("creditSource")).toString());

            setDebitCredit(resultSet.getString("debitCredit"));

            setBalance(new StringBuffer().append(resultSet.getDouble("balance")).toString());

            setBalanceSource(new StringBuffer().append(resultSet.getDouble("balanceSource")).toString());

            setVoucherNo(resultSet.getString("voucherNo"));

            // A non-null date is appended in the java.sql.Date text form yyyy-mm-dd; a NULL date
            // makes StringBuffer append the text "null".
            setVoucherDate(new StringBuffer().append(resultSet.getDate("voucherDate")).toString());

            setFlag(resultSet.getString("flag"));

            // 0 means found; callers test against 100 to detect a missing row.
            intResult = 0;
        } else {
            // 查询结果越界
            intResult = 100;
        }

        // The result set is closed on both paths, but closing the pool is left to the caller.
        resultSet.close();

        return intResult;
    }

    /**
     * Keyed lookup on its own DDCCDATASOURCE pool, with no transaction since it only reads;
     * returns the same 0 or 100 as the pooled form and rethrows any exception after closing the
     * pool.
     */
    public int getInfo(String centerCode, String branchCode, String accBookType, String accBookCode, String yearMonth, String itemCode, String directionIdx, String printPage, String printLine) throws Exception {
        int intResult = 0;

        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);

        // The bean is filled as a side effect of the pooled getInfo; the wrapper only forwards its
        // result code.
        try {
            // 执行数据查询操作

            intResult = getInfo(dbpool,
                                centerCode,
                                branchCode,
                                accBookType,
                                accBookCode,
                                yearMonth,
                                itemCode,
                                directionIdx,
                                printPage,
                                printLine);

            dbpool.close();
        } catch (Exception ex) {
            // 抛出异常

            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }

        // Reached only when no exception was thrown, so the value is always the pooled method's 0
        // or 100.
        return intResult;
    }

    public void open(String strSQL) {

    }

    public void fetch(int index) {

    }

    public void close() {

    }

    /**
     * Counts rows matching a caller-written condition; strWhere is appended after WHERE as given,
     * so it must be finished SQL and must not be empty.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;

        // 执行总数查询操作
        String strSQL = new StringBuffer(" SELECT COUNT(*) FROM AccBookPrt WHERE ").append(strWhere).toString();

        // COUNT(*) always yields one row, so next() is true and getInt(1) gives the count, 0 when
        // nothing matches.
        ResultSet resultSet = dbpool.query(strSQL);

        // 根据不同的查询结果, 决定赋值及返回值
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }

        // Stays 0 only if the query returned no row at all.
        return intCount;
    }

    /**
     * Count on its own DDCCDATASOURCE pool with no transaction, closing the pool on both the
     * normal and the exception path.
     */
    public int getCount(String strWhere) throws Exception {
        int intCount = 0;

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            // 执行总数查询
            intCount = getCount(dbpool, strWhere);

            dbpool.close();
        } catch (Exception ex) {
            dbpool.close();

            // 继续抛出异常
            throw ex;
        } finally {
            dbpool.close();
        }

        return intCount;
    }

    /**
     * Description: Get Vector By given conditions
     * <p>
     * 
     * @param strSQL
     *            String
     * @return Vector
     */
    public Vector findByConditions(String strSQL) throws Exception,
            SQLException, NamingException {
        // Unlike the other wrappers, only SQLException and NamingException are caught explicitly;
        // any other exception still reaches the finally block, which closes the pool.
        Vector vector = new Vector();

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        // strSQL is a complete SELECT written by the caller, not just a WHERE part, and it must
        // return every AccBookPrt column read below.
        try {
            // 执行整句查询操作
            vector = findByConditions(dbpool, strSQL);
            dbpool.close();
        } catch (SQLException SQLEx) {
            dbpool.close();

            // 继续抛出异常
            throw SQLEx;
        } catch (NamingException NamingEx) {
            dbpool.close();

            // 继续抛出异常
            throw NamingEx;
        } finally {
            dbpool.close();
        }

        // An empty Vector means the query matched no rows.
        return vector;
    }

    /**
     * Description: Get Vector By given conditions
     * <p>
     * 
     * @param strSQL
     *            String
     * @param dbpool
     *            DbPool
     * @return Vector
     */
    public Vector findByConditions(DbPool dbpool, String strSQL)
            throws SQLException, NamingException {
        // Runs a caller-written SELECT on the caller's pool and turns each result row into a new
        // AccBookPrtSchema, in the order the query returns them.
        Vector vector = new Vector();

        AccBookPrtSchema accBookPrtSchema = null;

        ResultSet resultSet = dbpool.query(strSQL);

        // 根据不同的查询结果, 决定赋值及返回值
        while (resultSet.next()) {
            // A fresh bean per row is needed because the Vector keeps references; reusing one
            // instance would leave every entry holding the last row.
            accBookPrtSchema = new AccBookPrtSchema();

            accBookPrtSchema.setCenterCode(resultSet.getString("centerCode"));

            accBookPrtSchema.setBranchCode(resultSet.getString("branchCode"));

            accBookPrtSchema.setAccBookType(resultSet.getString("accBookType"));

            accBookPrtSchema.setAccBookCode(resultSet.getString("accBookCode"));

            accBookPrtSchema.setItemCode(resultSet.getString("itemCode"));

            accBookPrtSchema
                    .setDirectionIdx(resultSet.getString("directionIdx"));

            accBookPrtSchema.setItemName(resultSet.getString("itemName"));

            // Converted the same way as getInfo: integers via getInt, so NULL becomes "0".
            accBookPrtSchema.setPrintDoor(new StringBuffer().append(
                    resultSet.getInt("printDoor")).toString());

            accBookPrtSchema.setYearMonth(resultSet.getString("yearMonth"));

            accBookPrtSchema.setPrintPage(new StringBuffer().append(
                    resultSet.getInt("printPage")).toString());

            accBookPrtSchema.setPrintLine(new StringBuffer().append(
                    resultSet.getInt("printLine")).toString());

            accBookPrtSchema.setCurrency(resultSet.getString("currency"));

            accBookPrtSchema.setRemark(resultSet.getString("remark"));

            // Doubles become text such as "100.0"; NULL becomes "0.0".
            accBookPrtSchema.setDebit(new StringBuffer().append(
                    resultSet.getDouble("debit")).toString());

            accBookPrtSchema.setCredit(new StringBuffer().append(
                    resultSet.getDouble("credit")).toString());

            accBookPrtSchema.setDebitSource(new StringBuffer().append(
                    resultSet.getDouble("debitSource")).toString());

            accBookPrtSchema.setCreditSource(new StringBuffer().append(
                    resultSet.getDouble("creditSource")).toString());

            accBookPrtSchema
                    .setDebitCredit(resultSet.getString("debitCredit"));

            accBookPrtSchema.setBalance(new StringBuffer().append(
                    resultSet.getDouble("balance")).toString());

            accBookPrtSchema.setBalanceSource(new StringBuffer().append(
                    resultSet.getDouble("balanceSource")).toString());

            accBookPrtSchema.setVoucherNo(resultSet.getString("voucherNo"));

            // A NULL voucherDate becomes the text "null", a real date becomes yyyy-mm-dd.
            accBookPrtSchema.setVoucherDate(new StringBuffer().append(
                    resultSet.getDate("voucherDate")).toString());

            accBookPrtSchema.setFlag(resultSet.getString("flag"));

            // Rows are appended in result order, so any ORDER BY in strSQL carries through to the
            // Vector.
            vector.add(accBookPrtSchema);
        }

        // Only the result set is closed; the pool stays open for the caller.
        resultSet.close();

        return vector;
    }
    
    /**
     * Reads rows from a caller-written SELECT, meant for AccBookPrtTemp, which has no PrintDoor,
     * PrintPage or PrintLine columns; those three fields are not read here and stay at the
     * schema's defaults in each bean.
     */
    public Vector findTempByConditions(DbPool dbpool, String strSQL)
	    throws SQLException, NamingException {
		Vector vector = new Vector();

		AccBookPrtSchema accBookPrtSchema = null;

		// The query must return the twenty columns read below; asking for a missing column makes
		// the driver throw SQLException.
		ResultSet resultSet = dbpool.query(strSQL);

		// 根据不同的查询结果, 决定赋值及返回值
		while (resultSet.next()) {
			// New bean per row for the same reason as in findByConditions.
			accBookPrtSchema = new AccBookPrtSchema();

			accBookPrtSchema
					.setCenterCode(resultSet.getString("centerCode"));

			accBookPrtSchema
					.setBranchCode(resultSet.getString("branchCode"));

			accBookPrtSchema.setAccBookType(resultSet
					.getString("accBookType"));

			accBookPrtSchema.setAccBookCode(resultSet
					.getString("accBookCode"));

			accBookPrtSchema.setItemCode(resultSet.getString("itemCode"));

			accBookPrtSchema.setDirectionIdx(resultSet
					.getString("directionIdx"));

			accBookPrtSchema.setItemName(resultSet.getString("itemName"));

			// Compared with findByConditions, the print-position reads are skipped here because
			// the temp table does not have those columns.
			accBookPrtSchema.setYearMonth(resultSet.getString("yearMonth"));

			accBookPrtSchema.setCurrency(resultSet.getString("currency"));

			accBookPrtSchema.setRemark(resultSet.getString("remark"));

			// Same numeric conversion as the main table: getDouble then text, NULL read as 0.0.
			accBookPrtSchema.setDebit(new StringBuffer().append(
					resultSet.getDouble("debit")).toString());

			accBookPrtSchema.setCredit(new StringBuffer().append(
					resultSet.getDouble("credit")).toString());

			accBookPrtSchema.setDebitSource(new StringBuffer().append(
					resultSet.getDouble("debitSource")).toString());

			accBookPrtSchema.setCreditSource(new StringBuffer().append(
					resultSet.getDouble("creditSource")).toString());

			accBookPrtSchema.setDebitCredit(resultSet
					.getString("debitCredit"));

			accBookPrtSchema.setBalance(new StringBuffer().append(
					resultSet.getDouble("balance")).toString());

			accBookPrtSchema.setBalanceSource(new StringBuffer().append(
					resultSet.getDouble("balanceSource")).toString());

			accBookPrtSchema.setVoucherNo(resultSet.getString("voucherNo"));

			// Same date handling: yyyy-mm-dd, or the text "null" for a NULL.
			accBookPrtSchema.setVoucherDate(new StringBuffer().append(
					resultSet.getDate("voucherDate")).toString());

			accBookPrtSchema.setFlag(resultSet.getString("flag"));

			// Order of the Vector follows the order of the result set.
			vector.add(accBookPrtSchema);
		}

		// Closes the result set only; the caller still owns and closes the pool.
		resultSet.close();

		return vector;
	}

    /**
     * Turns any value into text for a single-quoted SQL literal by doubling each single quote, so
     * O'Neil becomes O''Neil and ends the literal only at the outer quote.
     */
    private static String escapeSql(Object value) {
        // String.valueOf turns a null value into the four-letter text null, so a null field is
        // written as the string 'null', not as SQL NULL.
        return String.valueOf(value).replace("'", "''");
    }

    public static void main(String[] args) {

    }
}
