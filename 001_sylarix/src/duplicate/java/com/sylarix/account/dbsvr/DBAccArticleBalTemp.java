/*
 * Writes and reads rows of the AccArticleBalTemp table, using the schema fields this class
 * inherits and running every statement through DbPool. Each write comes in two forms. One runs on
 * a caller's DbPool, so several statements can share one transaction. The other opens its own
 * connection from the data source named by the DDCCDATASOURCE property, wraps the call in a
 * transaction, and commits or rolls back. Delete, update and the single-row read all match rows on
 * the same eleven-column key, and multi-row reads return new schema objects rather than filling
 * this one.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccArticleBalTempSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Extending the schema makes each instance both the record and its data-access object: insert and
 * update bind from the inherited getters, and getInfo writes back through the inherited setters on
 * the same fields.
 */
public class DBAccArticleBalTemp extends AccArticleBalTempSchema {
    public DBAccArticleBalTemp() {}

    /**
     * Binds the 26 inherited fields as strings to the 26 placeholders in column-list order, so the
     * getter sequence below must match the column list exactly. Adding a column means adding a
     * name, a question mark and a setString call at the same position. Commit or rollback is left
     * to whoever owns the DbPool.
     */
    public void insert(DbPool dbpool) throws Exception {
        String strSQL =
                " Insert Into AccArticleBalTemp("+
                " SessionId, CenterCode, AccBookType, AccBookCode, BranchCode, YearMonth, "+
                "ItemCode, DirectionIdx, ArticleCode, DirectionOther, Currency, DebitSource, "+
                "CreditSource, DebitSourceQuarter, CreditSourceQuarte, DebitSourceYear, CreditSourceYear, DebitDest, "+
                "CreditDest, DebitDestQuarter, CreditDestQuarter, DebitDestYear, CreditDestYear, BalanceSource, "+
                "BalanceDest, Flag) values("+
                "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // The column list and the placeholder list must both stay at 26 entries; if they differ,
        // the statement fails when it is prepared or executed.
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getSessionId());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getItemCode());
        dbpool.setString(index++, getDirectionIdx());
        dbpool.setString(index++, getArticleCode());
        dbpool.setString(index++, getDirectionOther());
        dbpool.setString(index++, getCurrency());
        dbpool.setString(index++, getDebitSource());
        dbpool.setString(index++, getCreditSource());
        dbpool.setString(index++, getDebitSourceQuarter());
        dbpool.setString(index++, getCreditSourceQuarte());
        dbpool.setString(index++, getDebitSourceYear());
        dbpool.setString(index++, getCreditSourceYear());
        dbpool.setString(index++, getDebitDest());
        dbpool.setString(index++, getCreditDest());
        dbpool.setString(index++, getDebitDestQuarter());
        dbpool.setString(index++, getCreditDestQuarter());
        dbpool.setString(index++, getDebitDestYear());
        dbpool.setString(index++, getCreditDestYear());
        dbpool.setString(index++, getBalanceSource());
        dbpool.setString(index++, getBalanceDest());
        dbpool.setString(index++, getFlag());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Inserts on its own connection: it opens a new DbPool, runs insert(DbPool) in a fresh
     * transaction and commits. Any exception rolls the transaction back and is rethrown unchanged,
     * so the caller sees the original failure.
     */
    public void insert() throws Exception {
        //打开数据库连接
        DbPool dbpool = new DbPool();
        // The open happens before the try, so a failure to open is thrown straight to the caller
        // with no rollback attempt.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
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
            // The finally block calls close again after the explicit close in both branches, so
            // close is reached on every exit path, including after a rethrow.
            dbpool.close();
        }
    }

    /**
     * Deletes the rows whose eleven key columns equal the arguments, binding each argument to the
     * placeholder at the same position. The key order (SessionId, Currency, DirectionOther,
     * ArticleCode, ... CenterCode) is not the insert column order, so arguments must not be
     * swapped. Every key column is compared with =, so when no row has that exact key the
     * statement removes nothing and raises no error.
     */
    public void delete(DbPool dbpool, String sessionId, String currency, String directionOther, String articleCode,
                       String directionIdx, String itemCode, String yearMonth, String branchCode,
                       String accBookCode, String accBookType, String centerCode) throws Exception {
        String strSQL =
                	" Delete From AccArticleBalTemp Where"+
                          " SessionId = ?"+
                          " And Currency = ?"+
                          " And DirectionOther = ?"+
                          " And ArticleCode = ?"+
                          " And DirectionIdx = ?"+
                          " And ItemCode = ?"+
                          " And YearMonth = ?"+
                          " And BranchCode = ?"+
                          " And AccBookCode = ?"+
                          " And AccBookType = ?"+
                          " And CenterCode = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, sessionId);
        dbpool.setString(index++, currency);
        dbpool.setString(index++, directionOther);
        dbpool.setString(index++, articleCode);
        dbpool.setString(index++, directionIdx);
        dbpool.setString(index++, itemCode);
        dbpool.setString(index++, yearMonth);
        dbpool.setString(index++, branchCode);
        dbpool.setString(index++, accBookCode);
        dbpool.setString(index++, accBookType);
        dbpool.setString(index++, centerCode);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Runs the same delete on its own connection and transaction, passing the arguments through
     * unchanged in key order; failures roll back and are rethrown.
     */
    public void delete(String sessionId, String currency, String directionOther, String articleCode,
                       String directionIdx, String itemCode, String yearMonth, String branchCode,
                       String accBookCode, String accBookType, String centerCode) throws Exception {
        //打开数据库连接
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            delete(dbpool, sessionId, currency, directionOther, articleCode, directionIdx, itemCode,
                   yearMonth, branchCode, accBookCode, accBookType, centerCode);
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
     * Rewrites all 26 columns of the row whose key columns equal this object's current key values.
     * Positions 1 to 26 bind the SET list in insert order, and 27 to 37 bind the WHERE key in
     * delete order, so SessionId is bound at both 1 and 27. The key is read from the same getters
     * as the new values. If a key field is changed before update is called, the WHERE looks for
     * the new key rather than the old one and no row changes.
     */
    public void update(DbPool dbpool) throws Exception {
        String strSQL =
                	" Update AccArticleBalTemp Set"+
                          " SessionId = ?,"+
                          " CenterCode = ?,"+
                          " AccBookType = ?,"+
                          " AccBookCode = ?,"+
                          " BranchCode = ?,"+
                          " YearMonth = ?,"+
                          " ItemCode = ?,"+
                          " DirectionIdx = ?,"+
                          " ArticleCode = ?,"+
                          " DirectionOther = ?,"+
                          " Currency = ?,"+
                          " DebitSource = ?,"+
                          " CreditSource = ?,"+
                          " DebitSourceQuarter = ?,"+
                          " CreditSourceQuarte = ?,"+
                          " DebitSourceYear = ?,"+
                          " CreditSourceYear = ?,"+
                          " DebitDest = ?,"+
                          " CreditDest = ?,"+
                          " DebitDestQuarter = ?,"+
                          " CreditDestQuarter = ?,"+
                          " DebitDestYear = ?,"+
                          " CreditDestYear = ?,"+
                          " BalanceSource = ?,"+
                          " BalanceDest = ?,"+
                          " Flag = ?"+
                                    " Where"+
                          " SessionId = ?"+
                          " And Currency = ?"+
                          " And DirectionOther = ?"+
                          " And ArticleCode = ?"+
                          " And DirectionIdx = ?"+
                          " And ItemCode = ?"+
                          " And YearMonth = ?"+
                          " And BranchCode = ?"+
                          " And AccBookCode = ?"+
                          " And AccBookType = ?"+
                          " And CenterCode = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getSessionId());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getItemCode());
        dbpool.setString(index++, getDirectionIdx());
        dbpool.setString(index++, getArticleCode());
        dbpool.setString(index++, getDirectionOther());
        dbpool.setString(index++, getCurrency());
        dbpool.setString(index++, getDebitSource());
        dbpool.setString(index++, getCreditSource());
        dbpool.setString(index++, getDebitSourceQuarter());
        dbpool.setString(index++, getCreditSourceQuarte());
        dbpool.setString(index++, getDebitSourceYear());
        dbpool.setString(index++, getCreditSourceYear());
        dbpool.setString(index++, getDebitDest());
        dbpool.setString(index++, getCreditDest());
        dbpool.setString(index++, getDebitDestQuarter());
        dbpool.setString(index++, getCreditDestQuarter());
        dbpool.setString(index++, getDebitDestYear());
        dbpool.setString(index++, getCreditDestYear());
        dbpool.setString(index++, getBalanceSource());
        dbpool.setString(index++, getBalanceDest());
        dbpool.setString(index++, getFlag());
        // From here the eleven key fields are bound again, in WHERE-clause order, as parameters 27
        // to 37.
        dbpool.setString(index++, getSessionId());
        dbpool.setString(index++, getCurrency());
        dbpool.setString(index++, getDirectionOther());
        dbpool.setString(index++, getArticleCode());
        dbpool.setString(index++, getDirectionIdx());
        dbpool.setString(index++, getItemCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getCenterCode());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Runs update(DbPool) in its own connection and transaction, committing on success and rolling
     * back then rethrowing on any exception.
     */
    public void update() throws Exception {
        //打开数据库连接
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
     * Looks up one row by the eleven key values. If a row is found, every column is copied into
     * this object's inherited fields and 0 is returned. If no row matches, the fields are left as
     * they were and 100 is returned. When more than one row matches, only the first row the
     * database returns is copied.
     */
    public int getInfo(DbPool dbpool, String sessionId, String currency, String directionOther, String articleCode,
                       String directionIdx, String itemCode, String yearMonth, String branchCode,
                       String accBookCode, String accBookType, String centerCode) throws Exception {
        int intResult = 0;
        String strSQL =
                	" Select * From AccArticleBalTemp Where"+
                          " SessionId = ?"+
                          " And Currency = ?"+
                          " And DirectionOther = ?"+
                          " And ArticleCode = ?"+
                          " And DirectionIdx = ?"+
                          " And ItemCode = ?"+
                          " And YearMonth = ?"+
                          " And BranchCode = ?"+
                          " And AccBookCode = ?"+
                          " And AccBookType = ?"+
                          " And CenterCode = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, sessionId);
        dbpool.setString(index++, currency);
        dbpool.setString(index++, directionOther);
        dbpool.setString(index++, articleCode);
        dbpool.setString(index++, directionIdx);
        dbpool.setString(index++, itemCode);
        dbpool.setString(index++, yearMonth);
        dbpool.setString(index++, branchCode);
        dbpool.setString(index++, accBookCode);
        dbpool.setString(index++, accBookType);
        dbpool.setString(index++, centerCode);
        ResultSet resultSet = dbpool.executePreparedQuery();
        // next() moves to the first row. A false result means the query matched nothing, which is
        // the 100 case.
        if (resultSet.next() == true) {
            // Columns are read by label. JDBC compares labels case-insensitively, so the
            // lower-camel spellings here match the columns named in the insert.
            setSessionId(resultSet.getString("sessionId"));    //流水号
            setCenterCode(resultSet.getString("centerCode"));    //中心代码
            setAccBookType(resultSet.getString("accBookType"));    //账套类型
            setAccBookCode(resultSet.getString("accBookCode"));    //账套代码
            setBranchCode(resultSet.getString("branchCode"));    //机构代码
            setYearMonth(resultSet.getString("yearMonth"));    //会计期
            setItemCode(resultSet.getString("itemCode"));    //套内科目代码
            setDirectionIdx(resultSet.getString("directionIdx"));    //套内借贷标志
            setArticleCode(resultSet.getString("articleCode"));    //套内辅助代码
            setDirectionOther(resultSet.getString("directionOther"));    //外借贷标志
            setCurrency(resultSet.getString("currency"));    //货币代码
            setDebitSource(resultSet.getString("debitSource"));    //原值借方发生数
            setCreditSource(resultSet.getString("creditSource"));    //原值贷方发生数
            setDebitSourceQuarter(resultSet.getString("debitSourceQuarter"));    //原值借方季累计
            setCreditSourceQuarte(resultSet.getString("creditSourceQuarte"));    //原值贷方季累计
            setDebitSourceYear(resultSet.getString("debitSourceYear"));    //原值借方年累计
            setCreditSourceYear(resultSet.getString("creditSourceYear"));    //原值贷方年累计
            setDebitDest(resultSet.getString("debitDest"));    //折算借方发生数
            setCreditDest(resultSet.getString("creditDest"));    //折算贷方发生数
            setDebitDestQuarter(resultSet.getString("debitDestQuarter"));    //折算借方季累计
            setCreditDestQuarter(resultSet.getString("creditDestQuarter"));    //折算贷方季累计
            setDebitDestYear(resultSet.getString("debitDestYear"));    //折算借方年累计
            setCreditDestYear(resultSet.getString("creditDestYear"));    //折算贷方年累计
            setBalanceSource(resultSet.getString("balanceSource"));    //原值期末余额
            setBalanceDest(resultSet.getString("balanceDest"));    //折算期末余额
            setFlag(resultSet.getString("flag"));    //帐面标志
            intResult = 0;
        } else {
            intResult = 100;
        }
        // The result set and statement are closed on both the found and not-found paths before the
        // code is returned.
        resultSet.close();
        dbpool.closePreparedStatement();
        return intResult;
    }

    /**
     * Performs a read-only lookup on a fresh connection with no transaction, returning
     * getInfo(DbPool, ...)'s 0 or 100 code unchanged. Exceptions are rethrown after the connection
     * is closed.
     */
    public int getInfo(String sessionId, String currency, String directionOther, String articleCode,
                       String directionIdx, String itemCode, String yearMonth, String branchCode,
                       String accBookCode, String accBookType, String centerCode) throws Exception {
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            intResult = getInfo(dbpool, sessionId, currency, directionOther, articleCode, directionIdx,
                                itemCode,
                                yearMonth, branchCode, accBookCode, accBookType, centerCode);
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

    public void fetch(int intCount) {
    }

    public void close() {
    }

    /**
     * Counts rows by appending strWhere directly after WHERE, so it must be a complete SQL
     * condition. For example, "SessionId = 'X'" yields SELECT COUNT(*) FROM AccArticleBalTemp
     * WHERE SessionId = 'X'. The count comes from column 1 of the first row and stays 0 if the
     * query returns no row.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        String strSQL = new StringBuffer(" SELECT COUNT(*) FROM AccArticleBalTemp WHERE ").append(strWhere).toString();
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next() == true) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }

    /**
     * Runs getCount(DbPool, ...) on its own connection with no transaction, closing the connection
     * before any exception is rethrown.
     */
    public int getCount(String strWhere) throws Exception {
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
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
     * Runs a caller-supplied query on a fresh connection and returns its rows as schema objects.
     * SQLException and NamingException are rethrown after closing, and any other exception still
     * passes through the finally close.
     */
    public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            vector = findByConditions(dbpool, strSQL);
            dbpool.close();
        } catch (SQLException sqlException) {
            dbpool.close();
            throw sqlException;
        } catch (NamingException namingException) {
            dbpool.close();
            throw namingException;
        } finally {
            dbpool.close();
        }
        return vector;
    }

    /**
     * Executes strSQL exactly as given, so it must be a full SELECT whose result contains every
     * column read below; if one is missing, getString throws SQLException. Rows are added to the
     * Vector in result-set order, and an empty result gives an empty Vector.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException {
        Vector vector = new Vector();
        AccArticleBalTempSchema accArticleBalTempSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next() == true) {
            // A new object is created for each row. Reusing one instance would leave every Vector
            // entry pointing at the same object, holding only the last row's values.
            accArticleBalTempSchema = new AccArticleBalTempSchema();
            accArticleBalTempSchema.setSessionId(resultSet.getString("sessionId"));    //流水号
            accArticleBalTempSchema.setCenterCode(resultSet.getString("centerCode"));    //中心代码
            accArticleBalTempSchema.setAccBookType(resultSet.getString("accBookType"));    //账套类型
            accArticleBalTempSchema.setAccBookCode(resultSet.getString("accBookCode"));    //账套代码
            accArticleBalTempSchema.setBranchCode(resultSet.getString("branchCode"));    //机构代码
            accArticleBalTempSchema.setYearMonth(resultSet.getString("yearMonth"));    //会计期
            accArticleBalTempSchema.setItemCode(resultSet.getString("itemCode"));    //套内科目代码
            accArticleBalTempSchema.setDirectionIdx(resultSet.getString("directionIdx"));    //套内借贷标志
            accArticleBalTempSchema.setArticleCode(resultSet.getString("articleCode"));    //套内辅助代码
            accArticleBalTempSchema.setDirectionOther(resultSet.getString("directionOther"));    //外借贷标志
            accArticleBalTempSchema.setCurrency(resultSet.getString("currency"));    //货币代码
            accArticleBalTempSchema.setDebitSource(resultSet.getString("debitSource"));    //原值借方发生数
            accArticleBalTempSchema.setCreditSource(resultSet.getString("creditSource"));    //原值贷方发生数
            accArticleBalTempSchema.setDebitSourceQuarter(resultSet.getString("debitSourceQuarter"));    //原值借方季累计
            accArticleBalTempSchema.setCreditSourceQuarte(resultSet.getString("creditSourceQuarte"));    //原值贷方季累计
            accArticleBalTempSchema.setDebitSourceYear(resultSet.getString("debitSourceYear"));    //原值借方年累计
            accArticleBalTempSchema.setCreditSourceYear(resultSet.getString("creditSourceYear"));    //原值贷方年累计
            accArticleBalTempSchema.setDebitDest(resultSet.getString("debitDest"));    //折算借方发生数
            accArticleBalTempSchema.setCreditDest(resultSet.getString("creditDest"));    //折算贷方发生数
            accArticleBalTempSchema.setDebitDestQuarter(resultSet.getString("debitDestQuarter"));    //折算借方季累计
            accArticleBalTempSchema.setCreditDestQuarter(resultSet.getString("creditDestQuarter"));    //折算贷方季累计
            accArticleBalTempSchema.setDebitDestYear(resultSet.getString("debitDestYear"));    //折算借方年累计
            accArticleBalTempSchema.setCreditDestYear(resultSet.getString("creditDestYear"));    //折算贷方年累计
            accArticleBalTempSchema.setBalanceSource(resultSet.getString("balanceSource"));    //原值期末余额
            accArticleBalTempSchema.setBalanceDest(resultSet.getString("balanceDest"));    //折算期末余额
            accArticleBalTempSchema.setFlag(resultSet.getString("flag"));    //帐面标志
            vector.add(accArticleBalTempSchema);
        }
        // The result set is closed after the loop has read every row into the Vector, so the
        // returned objects no longer depend on it.
        resultSet.close();
        return vector;
    }

    public static void main(String[] s) {
    }
}
