/*
 * Stores and reads rows of the AccSumBalanceTemp table, using the fields inherited from
 * AccSumBalanceTempSchema as one row whose key is nine string columns, SessionId through Currency.
 * Most operations come in two forms. The first takes a caller's DbPool, prepares and binds the
 * statement, runs it and closes only the prepared statement. The second opens its own DbPool on
 * the data source named by the DDCCDATASOURCE property, calls the first form and closes the pool;
 * insert, update and delete also wrap that call in a transaction that commits, or rolls back and
 * rethrows. Reads fill either this object (getInfo) or new schema objects collected into a Vector.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccSumBalanceTempSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Extends the schema so its getters supply the values bound into statements and its setters
 * receive the columns read back by getInfo.
 */
public class DBAccSumBalanceTemp extends AccSumBalanceTempSchema {
    /**
     * Writes this object as one new row inside the caller's connection and transaction. It neither
     * begins nor commits anything, so several writes on one pool can be committed together by the
     * caller.
     */
    public void insert(DbPool dbpool) throws Exception {
        // 插入语句，从模式定义
        String strSQL = " Insert Into AccSumBalanceTemp( " +
                "SessionId, CenterCode, AccBookType, AccBookCode, YearMonth, " +
                "ItemCode, DirectionIdx, BalanceKind, Currency, DebitSource, " +
                "CreditSource, DebitSourceQuarter, CreditSourceQuarte, DebitSourceYear, " +
                "CreditSourceYear, DebitDest, CreditDest, DebitDestQuarter, CreditDestQuarter, " +
                "DebitDestYear, CreditDestYear, BalanceSource, BalanceDest, Flag)" +
                " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        dbpool.prepareStatement(strSQL);

        // Parameter positions start at 1 and advance with each bind. The bind order must therefore
        // match the column list above exactly, with 24 placeholders for 24 values; a new column
        // needs its setter at the same position in both lists.
        int index = 1;
        dbpool.setString(index++, getSessionId());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getItemCode());
        dbpool.setString(index++, getDirectionIdx());
        dbpool.setString(index++, getBalanceKind());
        dbpool.setString(index++, getCurrency());
        // The fourteen amount columns, from DebitSource to BalanceDest, are bound as doubles. The
        // key columns before them and Flag after them are bound as strings.
        dbpool.setDouble(index++, getDebitSource());
        dbpool.setDouble(index++, getCreditSource());
        dbpool.setDouble(index++, getDebitSourceQuarter());
        dbpool.setDouble(index++, getCreditSourceQuarte());
        dbpool.setDouble(index++, getDebitSourceYear());
        dbpool.setDouble(index++, getCreditSourceYear());
        dbpool.setDouble(index++, getDebitDest());
        dbpool.setDouble(index++, getCreditDest());
        dbpool.setDouble(index++, getDebitDestQuarter());
        dbpool.setDouble(index++, getCreditDestQuarter());
        dbpool.setDouble(index++, getDebitDestYear());
        dbpool.setDouble(index++, getCreditDestYear());
        dbpool.setDouble(index++, getBalanceSource());
        dbpool.setDouble(index++, getBalanceDest());
        dbpool.setString(index++, getFlag());
        // 执行语句
        dbpool.executePreparedUpdate();
        // Only the statement is closed; the connection stays open so the caller can go on using
        // the same pool.
        dbpool.closePreparedStatement();
    }

    /**
     * Standalone insert that runs the row write in its own transaction on a fresh connection.
     */
    public void insert() throws Exception {

        // 声明数据库连接对象
        DbPool dbpool = new DbPool();
        // The data source name is read from configuration on each call, so every call gets its own
        // connection.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // Begin, write and commit form one unit, so a failure in the insert leaves nothing
            // half-written.
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception exception) {
            // The rollback comes before the rethrow, so the caller receives the original exception
            // with the transaction already undone.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw exception;
        }
        finally {
            // A finally block runs on every path, including after the close calls in the try and
            // catch branches.
            dbpool.close();
        }
    }

    /**
     * Deletes the rows that match all nine key values. The statement's result is not checked, so a
     * key that matches no row raises nothing here.
     */
    public void delete(DbPool dbpool, String sessionId, String centerCode,
            String accBookType, String accBookCode, String yearMonth,
            String itemCode, String directionIdx, String balanceKind,
            String currency) throws Exception {
        // 生成删除SQL
        String strSQL = " Delete From AccSumBalanceTemp" +
                " Where SessionId = ? And CenterCode = ? And AccBookType = ? And AccBookCode = ? And YearMonth = ? And ItemCode = ? And DirectionIdx = ? And BalanceKind = ? And Currency = ?";

        // 执行删除
        dbpool.prepareStatement(strSQL);

        // The nine binds follow the order of the WHERE clause, SessionId first and Currency last.
        int index = 1;
        dbpool.setString(index++, sessionId);
        dbpool.setString(index++, centerCode);
        dbpool.setString(index++, accBookType);
        dbpool.setString(index++, accBookCode);
        dbpool.setString(index++, yearMonth);
        dbpool.setString(index++, itemCode);
        dbpool.setString(index++, directionIdx);
        dbpool.setString(index++, balanceKind);
        dbpool.setString(index++, currency);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Standalone form of the keyed delete, run in its own committed or rolled-back transaction.
     */
    public void delete(String sessionId, String centerCode, String accBookType, String accBookCode, String yearMonth, String itemCode, String directionIdx, String balanceKind, String currency) throws Exception {
        // 声明数据库连接对象
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            delete(dbpool, sessionId, centerCode, accBookType, accBookCode,
                yearMonth, itemCode, directionIdx, balanceKind, currency);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception exception) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw exception;
        }
        finally {
            dbpool.close();
        }
    }

    /**
     * Rewrites all 24 columns, the key columns included, of rows whose key equals this object's
     * current key. Because the same getters feed both SET and WHERE, a row cannot be moved to a
     * new key this way: changing a key field first makes the WHERE match the new key instead. To
     * move a row, delete the old key and insert the new one.
     */
    public void update(DbPool dbpool) throws Exception {
        // 更新语句，从模式定义
        String strSQL = " Update AccSumBalanceTemp" +
                " Set SessionId = ?, CenterCode = ?, AccBookType = ?, AccBookCode = ?, YearMonth = ?, ItemCode = ?, DirectionIdx = ?, BalanceKind = ?, Currency = ?, DebitSource = ?, CreditSource =?, DebitSourceQuarter = ?, CreditSourceQuarte = ?, DebitSourceYear = ?, CreditSourceYear = ?, DebitDest = ?, CreditDest = ?, DebitDestQuarter = ?, CreditDestQuarter = ?, DebitDestYear = ?, CreditDestYear = ?, BalanceSource = ?, BalanceDest = ?, Flag = ?" +
                " Where SessionId = ? And CenterCode = ? And AccBookType = ? And AccBookCode = ? And YearMonth = ? And ItemCode = ? And DirectionIdx = ? And BalanceKind = ? And Currency = ?";

        dbpool.prepareStatement(strSQL);

        // The SET values take positions 1 to 24 and the WHERE key takes 25 to 33, so the statement
        // has 33 placeholders in all.
        int index = 1;
        dbpool.setString(index++, getSessionId());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getItemCode());
        dbpool.setString(index++, getDirectionIdx());
        dbpool.setString(index++, getBalanceKind());
        dbpool.setString(index++, getCurrency());
        dbpool.setDouble(index++, getDebitSource());
        dbpool.setDouble(index++, getCreditSource());
        dbpool.setDouble(index++, getDebitSourceQuarter());
        dbpool.setDouble(index++, getCreditSourceQuarte());
        dbpool.setDouble(index++, getDebitSourceYear());
        dbpool.setDouble(index++, getCreditSourceYear());
        dbpool.setDouble(index++, getDebitDest());
        dbpool.setDouble(index++, getCreditDest());
        dbpool.setDouble(index++, getDebitDestQuarter());
        dbpool.setDouble(index++, getCreditDestQuarter());
        dbpool.setDouble(index++, getDebitDestYear());
        dbpool.setDouble(index++, getCreditDestYear());
        dbpool.setDouble(index++, getBalanceSource());
        dbpool.setDouble(index++, getBalanceDest());
        dbpool.setString(index++, getFlag());

        // The key values are bound a second time, from position 25, for the WHERE clause.
        dbpool.setString(index++, getSessionId());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getItemCode());
        dbpool.setString(index++, getDirectionIdx());
        dbpool.setString(index++, getBalanceKind());
        dbpool.setString(index++, getCurrency());

        // 执行语句
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Standalone update in its own transaction; the key used is whatever the object holds when the
     * call is made.
     */
    public void update() throws Exception {

        // 声明数据库连接对象
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            update(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception exception) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw exception;
        }
        finally {
            dbpool.close();
        }
    }

    /**
     * Loads the first row that matches the nine-value key into this object and returns 0, or
     * returns 100 and leaves the fields unchanged when no row matches. The statement is closed
     * before returning, but the connection stays open.
     */
    public int getInfo(DbPool dbpool, String sessionId, String centerCode,
                       String accBookType, String accBookCode,
                       String yearMonth,
                       String itemCode, String directionIdx, String balanceKind,
                       String currency) throws Exception {

        int intResult = 0;
        String strSQL = " Select * From AccSumBalanceTemp" +
                " Where SessionId = ? And CenterCode = ? And AccBookType = ? And AccBookCode = ? And YearMonth = ? And ItemCode = ? And DirectionIdx = ? And BalanceKind = ? And Currency = ?";

        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, sessionId);
        dbpool.setString(index++, centerCode);
        dbpool.setString(index++, accBookType);
        dbpool.setString(index++, accBookCode);
        dbpool.setString(index++, yearMonth);
        dbpool.setString(index++, itemCode);
        dbpool.setString(index++, directionIdx);
        dbpool.setString(index++, balanceKind);
        dbpool.setString(index++, currency);

        ResultSet resultSet = dbpool.executePreparedQuery();

        // Only the first row is read, so if several rows share the key, the later ones are
        // ignored.
        if (resultSet.next()) {
            setSessionId(resultSet.getString("sessionId"));
            setCenterCode(resultSet.getString("centerCode"));
            setAccBookType(resultSet.getString("accBookType"));
            setAccBookCode(resultSet.getString("accBookCode"));
            setYearMonth(resultSet.getString("yearMonth"));
            setItemCode(resultSet.getString("itemCode"));
            setDirectionIdx(resultSet.getString("directionIdx"));
            setBalanceKind(resultSet.getString("balanceKind"));
            setCurrency(resultSet.getString("currency"));
            // Amounts are read as doubles and stored through string setters by concatenation. For
            // example, 1500.5 becomes "1500.5" and 100 becomes "100.0"; a SQL NULL reads as 0.0,
            // giving "0.0".
            setDebitSource("" + resultSet.getDouble("debitSource"));
            setCreditSource("" + resultSet.getDouble("creditSource"));
            setDebitSourceQuarter("" + resultSet.getDouble("debitSourceQuarter"));
            setCreditSourceQuarte("" + resultSet.getDouble("creditSourceQuarte"));
            setDebitSourceYear("" + resultSet.getDouble("debitSourceYear"));
            setCreditSourceYear("" + resultSet.getDouble("creditSourceYear"));
            setDebitDest("" + resultSet.getDouble("debitDest"));
            setCreditDest("" + resultSet.getDouble("creditDest"));
            setDebitDestQuarter("" + resultSet.getDouble("debitDestQuarter"));
            setCreditDestQuarter("" + resultSet.getDouble("creditDestQuarter"));
            setDebitDestYear("" + resultSet.getDouble("debitDestYear"));
            setCreditDestYear("" + resultSet.getDouble("creditDestYear"));
            setBalanceSource("" + resultSet.getDouble("balanceSource"));
            setBalanceDest("" + resultSet.getDouble("balanceDest"));
            setFlag(resultSet.getString("flag"));
            intResult = 0;
        }
        else {
            // 100 表示未找到记录
            intResult = 100;
        }

        resultSet.close();
        dbpool.closePreparedStatement();
        return intResult;
    }

    /**
     * Read-only lookup on its own connection without a transaction; it returns the same 0 or 100
     * code as the pool form.
     */
    public int getInfo(String sessionId, String centerCode, String accBookType, String accBookCode, String yearMonth, String itemCode, String directionIdx, String balanceKind, String currency) throws Exception {
        int intResult = 0;

        // 声明数据库连接对象
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            intResult = getInfo(dbpool, sessionId, centerCode, accBookType,
                                accBookCode,
                                yearMonth, itemCode, directionIdx, balanceKind, currency);
            dbpool.close();
        }
        catch (Exception exception) {
            dbpool.close();
            throw exception;
        }
        finally {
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
     * Counts the rows that satisfy strWhere, which is appended verbatim after WHERE. The caller
     * must pass a complete condition with its own quoting; for example, "1=1" counts every row.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        String strSQL = " SELECT COUNT(*) FROM AccSumBalanceTemp WHERE " +
                        strWhere;

        ResultSet resultSet = dbpool.query(strSQL);
        // COUNT(*) yields exactly one row, so the count is 0 when nothing matches and not an
        // absent result.
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }

        return intCount;
    }

    /**
     * Standalone count on its own connection, with no transaction because nothing is written.
     */
    public int getCount(String strWhere) throws Exception {

        int intCount = 0;

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            intCount = getCount(dbpool, strWhere);
            dbpool.close();
        }
        catch (Exception exception) {
            dbpool.close();
            throw exception;
        }
        finally {
            dbpool.close();
        }
        return intCount;
    }

    /**
     * Runs a complete caller-written query on a fresh connection and returns one schema object per
     * row. Only SQLException and NamingException are caught explicitly; any other exception still
     * passes through the finally block before propagating.
     */
    public Vector findByConditions(String strSQL) throws Exception,
            SQLException,
            NamingException {

        Vector vector = new Vector();

        // 声明数据库连接对象
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            vector = findByConditions(dbpool, strSQL);
            dbpool.close();
        }
        catch (SQLException Exception) {
            dbpool.close();
            throw Exception;
        }
        catch (NamingException Exception) {
            dbpool.close();
            throw Exception;
        }
        finally {
            dbpool.close();
        }
        return vector;
    }

    /**
     * strSQL must be a full SELECT whose result contains every column read below by name, for
     * example "Select * From AccSumBalanceTemp Where SessionId = 'S1'". A missing column makes the
     * lookup throw. No rows gives an empty Vector.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws
            SQLException, NamingException {

        Vector vector = new Vector();
        AccSumBalanceTempSchema accSumBalanceTempSchema = null;
        // 执行查询语句
        ResultSet resultSet = dbpool.query(strSQL);

        while (resultSet.next()) {
            // A new object per row keeps the Vector entries independent. They are plain schema
            // objects, not DBAccSumBalanceTemp, so they carry no database methods.
            accSumBalanceTempSchema = new AccSumBalanceTempSchema();
            // 设置取出的数据记录
            accSumBalanceTempSchema.setSessionId(resultSet.getString("sessionId"));
            accSumBalanceTempSchema.setCenterCode(resultSet.getString("centerCode"));
            accSumBalanceTempSchema.setAccBookType(resultSet.getString("accBookType"));
            accSumBalanceTempSchema.setAccBookCode(resultSet.getString("accBookCode"));
            accSumBalanceTempSchema.setYearMonth(resultSet.getString("yearMonth"));
            accSumBalanceTempSchema.setItemCode(resultSet.getString("itemCode"));
            accSumBalanceTempSchema.setDirectionIdx(resultSet.getString(
                    "directionIdx"));
            accSumBalanceTempSchema.setBalanceKind(resultSet.getString("balanceKind"));
            accSumBalanceTempSchema.setCurrency(resultSet.getString("currency"));
            // The same double-to-string conversion as in getInfo, so amounts come back in the form
            // "0.0" or "1500.5".
            accSumBalanceTempSchema.setDebitSource("" + resultSet.getDouble("debitSource"));
            accSumBalanceTempSchema.setCreditSource("" + resultSet.getDouble("creditSource"));
            accSumBalanceTempSchema.setDebitSourceQuarter("" +
                resultSet.getDouble("debitSourceQuarter"));
            accSumBalanceTempSchema.setCreditSourceQuarte("" +
                resultSet.getDouble("creditSourceQuarte"));
            accSumBalanceTempSchema.setDebitSourceYear("" + resultSet.getDouble("debitSourceYear"));
            accSumBalanceTempSchema.setCreditSourceYear("" + resultSet.getDouble("creditSourceYear"));
            accSumBalanceTempSchema.setDebitDest("" + resultSet.getDouble("debitDest"));
            accSumBalanceTempSchema.setCreditDest("" + resultSet.getDouble("creditDest"));
            accSumBalanceTempSchema.setDebitDestQuarter("" +
                resultSet.getDouble("debitDestQuarter"));
            accSumBalanceTempSchema.setCreditDestQuarter("" +
                resultSet.getDouble("creditDestQuarter"));
            accSumBalanceTempSchema.setDebitDestYear("" + resultSet.getDouble("debitDestYear"));
            accSumBalanceTempSchema.setCreditDestYear("" + resultSet.getDouble("creditDestYear"));
            accSumBalanceTempSchema.setBalanceSource("" + resultSet.getDouble("balanceSource"));
            accSumBalanceTempSchema.setBalanceDest("" + resultSet.getDouble("balanceDest"));
            accSumBalanceTempSchema.setFlag(resultSet.getString("flag"));

            // Rows are appended in the order the query returns them, so any ordering must come
            // from an ORDER BY in strSQL.
            vector.add(accSumBalanceTempSchema);
        }
        // Only the result set is closed here; the connection belongs to the caller.
        resultSet.close();

        return vector;
    }

    /**
     * Removes every row of one session, whatever its other key values, which clears all temporary
     * data stored under that SessionId.
     */
    public void delete(DbPool dbpool, String sessionId) throws Exception {
        // 生成删除SQL
        String strSQL = " Delete From AccSumBalanceTemp" +
                        " Where SessionId = ?";

        // 执行删除
        dbpool.prepareStatement(strSQL);
        // Single placeholder, so position 1 is the only bind.
        dbpool.setString(1, sessionId);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Standalone session-wide delete in its own transaction; a failure rolls back the whole
     * removal.
     */
    public void delete(String sessionId) throws Exception {

        // 声明数据库连接对象
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            delete(dbpool, sessionId);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception exception) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw exception;
        }
        finally {
            dbpool.close();
        }
    }

    /**
     * Same connection handling as findByConditions, but the rows are mapped by findBalByConditions
     * with its narrower column set.
     */
    public Vector findBalByConditions(String strSQL) throws Exception,
            SQLException,
            NamingException {

        Vector vector = new Vector();

        // 声明数据库连接对象
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            vector = findBalByConditions(dbpool, strSQL);
            dbpool.close();
        }
        catch (SQLException Exception) {
            dbpool.close();
            throw Exception;
        }
        catch (NamingException Exception) {
            dbpool.close();
            throw Exception;
        }
        finally {
            dbpool.close();
        }
        return vector;
    }

    /**
     * Reads only CenterCode, AccBookCode, itemCode, directionIdx, Currency and the fourteen amount
     * columns. The query therefore need not return SessionId, AccBookType, YearMonth, BalanceKind
     * or Flag. For example, it can sum the amounts grouped by those five columns, with aliases
     * matching the names read here. The unread fields keep whatever a fresh schema object holds.
     */
    public Vector findBalByConditions(DbPool dbpool, String strSQL) throws
            SQLException, NamingException {

        Vector vector = new Vector();
        AccSumBalanceTempSchema tempSchema = null;
        // 执行查询语句
        ResultSet resultSet = dbpool.query(strSQL);

        // Each result row becomes one new schema object, and an empty result gives an empty
        // Vector.
        while (resultSet.next()) {
            tempSchema = new AccSumBalanceTempSchema();
            // 设置取出的数据记录
            tempSchema.setCenterCode(resultSet.getString("CenterCode"));
            tempSchema.setAccBookCode(resultSet.getString("AccBookCode"));
            tempSchema.setItemCode(resultSet.getString("itemCode"));
            tempSchema.setDirectionIdx(resultSet.getString("directionIdx"));
            tempSchema.setCurrency(resultSet.getString("Currency"));
            tempSchema.setDebitSource("" + resultSet.getDouble("debitSource"));
            tempSchema.setCreditSource("" + resultSet.getDouble("creditSource"));
            tempSchema.setDebitSourceQuarter("" +
                resultSet.getDouble("debitSourceQuarter"));
            tempSchema.setCreditSourceQuarte("" +
                resultSet.getDouble("creditSourceQuarte"));
            tempSchema.setDebitSourceYear("" +
                resultSet.getDouble("debitSourceYear"));
            tempSchema.setCreditSourceYear("" +
                resultSet.getDouble("creditSourceYear"));
            // BalanceSource is read before the destination amounts here. Order does not matter,
            // because every lookup is by column name.
            tempSchema.setBalanceSource("" + resultSet.getDouble("balanceSource"));
            tempSchema.setDebitDest("" + resultSet.getDouble("debitDest"));
            tempSchema.setCreditDest("" + resultSet.getDouble("creditDest"));
            tempSchema.setDebitDestQuarter("" +
                                               resultSet.getDouble("debitDestQuarter"));
            tempSchema.setCreditDestQuarter("" +
                                                resultSet.getDouble("creditDestQuarter"));
            tempSchema.setDebitDestYear("" +
                                            resultSet.getDouble("debitDestYear"));
            tempSchema.setCreditDestYear("" +
                                             resultSet.getDouble("creditDestYear"));
            tempSchema.setBalanceDest("" + resultSet.getDouble("balanceDest"));
            vector.add(tempSchema);
        }
        // The result set is closed, but the caller's connection and transaction are left as they
        // were.
        resultSet.close();

        return vector;
    }

    public static void main(String[] args) {

    }
}
