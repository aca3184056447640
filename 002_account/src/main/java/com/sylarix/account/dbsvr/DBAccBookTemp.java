/*
 * Persists and reads rows of the AccBookTemp table, using the instance's inherited
 * AccBookTempSchema fields as the row being written or filled. Each operation comes in two forms.
 * One takes a caller's DbPool and only prepares, binds and runs SQL, leaving transactions and
 * closing to the caller. The other opens its own pool on the data source named by the
 * DDCCDATASOURCE property, wraps writes in a transaction that is rolled back on failure, and
 * closes the pool. Query methods turn caller-supplied SQL or WHERE text into Vectors of new
 * AccBookTempSchema objects, count helpers report how many rows or groups such text yields, and
 * three variants read summed amounts from AccDetailBalTrace and AccDetailBalance into the same
 * schema type.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccBookTempSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Data-access class for AccBookTemp. insert, update and getInfo work on this object's own
 * inherited fields, while the find methods leave those fields untouched and return fresh schema
 * objects, so one instance can also serve as a plain query helper whose own state does not matter.
 */
public class DBAccBookTemp extends AccBookTempSchema {
    /**
     * insert()
     *
     * @param dbpool
     *          数据连接池
     * @exception Exception
     */
    public void insert(DbPool dbpool) throws Exception, SQLException {
        try {
            String strSQL;
            // Fifteen columns and fifteen placeholders. The setter calls below bind them by
            // position 1 to 15, so a column added here needs a matching bind at the same place in
            // the sequence.
            strSQL = " Insert Into AccBookTemp( SessionId, SequenceNo, ItemCode, DirectionIdx, YearMonth, Currency, "
                   + "Remark, Debit, Credit, DebitSource, CreditSource, Balance, BalanceSource, VoucherNo, VoucherDate) "
                   + "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            dbpool.prepareStatement(strSQL);
            // index is advanced after each bind, so the order of the calls, not literal numbers,
            // decides which value lands in which column.
            int index = 1;
            dbpool.setString(index++, getSessionId());
            dbpool.setLong(index++, getSequenceNo());
            dbpool.setString(index++, getItemCode());
            dbpool.setString(index++, getDirectionIdx());
            dbpool.setString(index++, getYearMonth());
            dbpool.setString(index++, getCurrency());
            dbpool.setString(index++, getRemark());
            dbpool.setDouble(index++, getDebit());
            dbpool.setDouble(index++, getCredit());
            dbpool.setDouble(index++, getDebitSource());
            dbpool.setDouble(index++, getCreditSource());
            dbpool.setDouble(index++, getBalance());
            dbpool.setDouble(index++, getBalanceSource());
            dbpool.setString(index++, getVoucherNo());
            // VoucherDate is the only value bound with setDateTime; the amounts use setDouble and
            // SequenceNo uses setLong.
            dbpool.setDateTime(index++, getVoucherDate());
            // Any database error raised while running the bound INSERT surfaces here and is
            // rethrown unchanged by the catch blocks below.
            dbpool.executePreparedUpdate();
            // The pool itself stays open, so the caller can run more statements in the same
            // transaction before committing.
            dbpool.closePreparedStatement();

        }
        catch (SQLException se) {
            throw se;
        }
        catch (Exception e) {
            throw e;
        }
    }

    /**
     * insert()
     *
     * @exception Exception
     */
    public void insert() throws Exception {
        // Self-contained insert: opens a pool on the data source named by the DDCCDATASOURCE
        // property and runs the single insert inside its own transaction.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            //释放链接
            dbpool.close();
        } catch (Exception e) {
            // A failure in the insert or the commit rolls the transaction back, so no row is left
            // behind, and the original exception is passed on to the caller.
            dbpool.rollbackTransaction();
            //发生异常也需要关闭链接
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * delete()
     *
     * @param dbpool
     *          数据连接池
     * @exception Exception
     */
    public void delete(DbPool dbpool, String sessionId) throws Exception {
        String strSQL;
        // Removes every row of the session, whatever its SequenceNo. The method does not check how
        // many rows were removed, so a session with no rows is not an error.
        strSQL = " Delete From AccBookTemp Where SessionId = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, sessionId);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * delete()
     *
     * @exception Exception
     */
    public void delete(String sessionId) throws Exception {
        // Same open, begin, commit or roll back pattern as insert(), keyed only by the given
        // session id rather than by this object's fields.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            delete(dbpool, sessionId);
            dbpool.commitTransaction();
            //释放链接
            dbpool.close();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            //发生异常也需要关闭链接
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * update()
     *
     * @param dbpool
     *          数据连接池
     * @exception Exception
     */
    public void update(DbPool dbpool) throws Exception {
        String strSQL;
        // SessionId and SequenceNo appear both in SET and in WHERE and are bound from the same
        // getters, so the key columns are rewritten with their existing values and a row cannot be
        // moved to a new key through this method.
        strSQL = " Update AccBookTemp Set SessionId =?, SequenceNo = ?, ItemCode = ?, DirectionIdx =?, YearMonth = ?, "
               + "Currency = ?, Remark = ?, Debit = ?, Credit = ?, DebitSource =?, CreditSource = ?, Balance = ?, "
               + "BalanceSource = ?, VoucherNo = ?, VoucherDate = ? Where SessionId = ? And SequenceNo = ?"; 
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getSessionId());
        dbpool.setLong(index++, getSequenceNo());
        dbpool.setString(index++, getItemCode());
        dbpool.setString(index++, getDirectionIdx());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getCurrency());
        dbpool.setString(index++, getRemark());
        dbpool.setDouble(index++, getDebit());
        dbpool.setDouble(index++, getCredit());
        dbpool.setDouble(index++, getDebitSource());
        dbpool.setDouble(index++, getCreditSource());
        dbpool.setDouble(index++, getBalance());
        dbpool.setDouble(index++, getBalanceSource());
        dbpool.setString(index++, getVoucherNo());
        dbpool.setDateTime(index++, getVoucherDate());
        // Binds 16 and 17 form the WHERE key. If no row has this SessionId and SequenceNo, nothing
        // changes and the method does not report it.
        dbpool.setString(index++, getSessionId());
        dbpool.setLong(index++, getSequenceNo());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * update()
     *
     * @exception Exception
     */
    public void update() throws Exception {
        // Runs update(dbpool) in its own transaction; any failure rolls back before the exception
        // is rethrown.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            update(dbpool);
            dbpool.commitTransaction();
            //释放链接
            dbpool.close();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            //发生异常也需要关闭链接
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * getInfo()
     *
     * @param dbpool
     *            数据连接池
     * @exception Exception
     * @return int
     */
    public int getInfo(DbPool dbpool, String sessionId) throws Exception {
        int intResult = 0;
        String strSQL;
        // Looks up by SessionId alone. With no ORDER BY, when a session has several SequenceNo
        // rows, which one comes first depends on the database.
        strSQL = " Select * From AccBookTemp Where SessionId = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, sessionId);
        ResultSet resultSet = dbpool.executePreparedQuery();
        // Only the first row is copied into this object's fields; any further rows are ignored.
        if (resultSet.next()) {
            
            setSessionId(resultSet.getString("sessionId"));
            // Numbers reach the setters as text. JDBC getInt and getDouble return 0 for SQL NULL,
            // so a NULL debit, for example, is stored as "0.0".
            setSequenceNo("" + resultSet.getInt("sequenceNo"));
            setItemCode(resultSet.getString("itemCode"));
            setDirectionIdx(resultSet.getString("directionIdx"));
            setYearMonth(resultSet.getString("yearMonth"));
            setCurrency(resultSet.getString("currency"));
            setRemark(resultSet.getString("remark"));
            setDebit("" + resultSet.getDouble("debit"));
            setCredit("" + resultSet.getDouble("credit"));
            setDebitSource("" + resultSet.getDouble("debitSource"));
            setCreditSource("" + resultSet.getDouble("creditSource"));
            setBalance("" + resultSet.getDouble("balance"));
            setBalanceSource("" + resultSet.getDouble("balanceSource"));
            setVoucherNo("" + resultSet.getString("voucherNo"));
            // The date reaches the setter as java.sql.Date text in yyyy-mm-dd form, without any
            // time of day.
            setVoucherDate("" + resultSet.getDate("voucherDate"));
            // Status code: 0 means a row was found and loaded; 100 means no row matched and this
            // object's fields were left as they were.
            intResult = 0;
        }
        else {
            intResult = 100;
        }
        resultSet.close();
        dbpool.closePreparedStatement();
        return intResult;
    }

    /**
     * getInfo()
     *
     * @exception Exception
     * @return int
     */
    public int getInfo(String sessionId) throws Exception {
        // Read-only wrapper: opens its own pool without beginning a transaction and returns
        // getInfo's 0 or 100 code.
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            intResult = getInfo(dbpool, sessionId);
            dbpool.close();
        }
        catch (Exception e) {
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
        return intResult;
    }

    /**
     * Empty; open, fetch and close do nothing with their arguments or this object.
     */
    public void open(String strSQL) {

    }

    public void fetch(int index) {

    }

    public void close() {

    }

    /**
     * getCount()
     *
     * @param dbpool
     *          数据连接池
     * @param strWhere
     *          查询条件串
     * @exception Exception
     * @return int
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        String strSQL;
        // strWhere is the condition text without the WHERE keyword, which is prefixed here; for
        // example, "SessionId = 'A1'" counts that session's rows.
        strSQL = " SELECT COUNT(*) FROM AccBookTemp WHERE " + strWhere;
        ResultSet resultSet = dbpool.query(strSQL);
        // COUNT(*) yields one row, so intCount becomes the count; the initial 0 is kept only if no
        // row comes back.
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }

        return intCount;
    }

    /**
     * getCount()
     *
     * @param strWhere
     *          查询条件串
     * @exception Exception
     * @return int
     */
    public int getCount(String strWhere) throws Exception {
        // Opens its own pool, delegates to getCount(dbpool, strWhere) and closes it; no
        // transaction is begun for this read.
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
        } finally {
            dbpool.close();
        }
        return intCount;
    }

    /**
     * findByConditions()
     *
     * @param strSQL
     *          查询语句
     * @exception Exception
     * @return Vector
     */
    public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException {
        // strSQL is a complete SELECT, not a WHERE fragment. Its result must expose every column
        // that the pooled overload reads by name, or the lookup fails with SQLException.
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            vector = findByConditions(dbpool, strSQL);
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
        return vector;
    }

    /**
     * Builds one new AccBookTempSchema per result row, in query order; an empty result gives an
     * empty Vector rather than null.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException {
        Vector vector = new Vector();
        AccBookTempSchema accBookTempSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        String strTemp="";
        while (resultSet.next()) {
            accBookTempSchema = new AccBookTempSchema();
            accBookTempSchema.setSessionId(resultSet.getString("sessionId"));
            accBookTempSchema.setSequenceNo("" + resultSet.getInt("sequenceNo"));
            accBookTempSchema.setItemCode(resultSet.getString("itemCode"));
            accBookTempSchema.setDirectionIdx(resultSet.getString("directionIdx"));
            accBookTempSchema.setYearMonth(resultSet.getString("yearMonth"));
            accBookTempSchema.setCurrency(resultSet.getString("currency"));
            accBookTempSchema.setRemark(resultSet.getString("remark"));
            accBookTempSchema.setDebit("" + resultSet.getDouble("debit"));
            accBookTempSchema.setCredit("" + resultSet.getDouble("credit"));
            accBookTempSchema.setDebitSource("" + resultSet.getDouble("debitSource"));
            accBookTempSchema.setCreditSource("" + resultSet.getDouble("creditSource"));
            accBookTempSchema.setBalance("" + resultSet.getDouble("balance"));
            accBookTempSchema.setBalanceSource("" + resultSet.getDouble("balanceSource"));
            accBookTempSchema.setVoucherNo("" + resultSet.getString("voucherNo"));
            // getDate returns null for SQL NULL and concatenation would turn that into the text
            // "null"; the next line maps it back to a real null before the setter sees it.
            strTemp="" + resultSet.getDate("voucherDate"); 
            if (strTemp.equals("null")) strTemp = null;
            accBookTempSchema.setVoucherDate(strTemp);
            vector.add(accBookTempSchema);
        }
        resultSet.close();
        return vector;
    }

    public Vector findByConditions1(DbPool dbpool, String iWherePart) throws SQLException, NamingException {
        Vector vector = new Vector();
        // Reads from AccDetailBalTrace, not AccBookTemp. iWherePart follows WHERE directly, so any
        // GROUP BY needed to sum beside the plain columns must be part of the caller's text, such
        // as "... GROUP BY YearMonth,ItemCode,DirectionIdx,Currency".
        String strSQL = " Select YearMonth,ItemCode,DirectionIdx,Currency,Sum(DebitDest),Sum(CreditDest),Sum(BalanceDest),"
                      + "Sum(DebitSource),Sum(CreditSource),Sum(BalanceSource) From AccDetailBalTrace Where " + iWherePart;
        AccBookTempSchema accBookTempSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            accBookTempSchema = new AccBookTempSchema();

            // Columns are read by position 1 to 10, matching the SELECT list: the Dest sums go
            // into Debit, Credit and Balance and the Source sums into the Source fields, each as
            // the driver's string form of the sum.
            accBookTempSchema.setYearMonth(resultSet.getString(1));
            accBookTempSchema.setItemCode(resultSet.getString(2));
            accBookTempSchema.setDirectionIdx(resultSet.getString(3));
            accBookTempSchema.setCurrency(resultSet.getString(4));
            accBookTempSchema.setDebit(resultSet.getString(5));
            accBookTempSchema.setCredit(resultSet.getString(6));
            accBookTempSchema.setBalance(resultSet.getString(7));
            accBookTempSchema.setDebitSource(resultSet.getString(8));
            accBookTempSchema.setCreditSource(resultSet.getString(9));
            accBookTempSchema.setBalanceSource(resultSet.getString(10));
            vector.add(accBookTempSchema);
        }
        resultSet.close();
        return vector;
    }

    public Vector findByConditions2(DbPool dbpool, String iWherePart) throws SQLException, NamingException {
        Vector vector = new Vector();
        // Same as findByConditions1 but without Currency or the Source sums, plus F26, which is
        // read at position 7 and stored in VoucherNo.
        String strSQL = " Select YearMonth,ItemCode,DirectionIdx,Sum(DebitDest),Sum(CreditDest),Sum(BalanceDest),F26 From AccDetailBalTrace Where " + iWherePart;
        AccBookTempSchema accBookTempSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            accBookTempSchema = new AccBookTempSchema();

            accBookTempSchema.setYearMonth(resultSet.getString(1));
            accBookTempSchema.setItemCode(resultSet.getString(2));
            accBookTempSchema.setDirectionIdx(resultSet.getString(3));
            accBookTempSchema.setDebit(resultSet.getString(4));
            accBookTempSchema.setCredit(resultSet.getString(5));
            accBookTempSchema.setBalance(resultSet.getString(6));
            accBookTempSchema.setVoucherNo(resultSet.getString(7));
            vector.add(accBookTempSchema);
        }
        resultSet.close();
        return vector;
    }

    public Vector findByConditions3(DbPool dbpool, String iWherePart) throws SQLException, NamingException {
        Vector vector = new Vector();
        // Identical to findByConditions2 except that it reads AccDetailBalance instead of
        // AccDetailBalTrace.
        String strSQL = " Select YearMonth,ItemCode,DirectionIdx,Sum(DebitDest),Sum(CreditDest),Sum(BalanceDest),F26 From AccDetailBalance Where " + iWherePart;
        AccBookTempSchema accBookTempSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            accBookTempSchema = new AccBookTempSchema();

            accBookTempSchema.setYearMonth(resultSet.getString(1));
            accBookTempSchema.setItemCode(resultSet.getString(2));
            accBookTempSchema.setDirectionIdx(resultSet.getString(3));
            accBookTempSchema.setDebit(resultSet.getString(4));
            accBookTempSchema.setCredit(resultSet.getString(5));
            accBookTempSchema.setBalance(resultSet.getString(6));
            accBookTempSchema.setVoucherNo(resultSet.getString(7));
            vector.add(accBookTempSchema);
        }
        resultSet.close();
        return vector;
    }
    
    public int getSumCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        String strSQL;
        // Counts the rows of the inner query, so a grouping clause in strWhere counts groups:
        // "SessionId='A1' GROUP BY ItemCode" over 10 rows with 3 item codes gives 3. The alias t
        // is there because many databases reject an unnamed derived table.
        strSQL = " SELECT COUNT(*) FROM ( SELECT ItemCode FROM AccBookTemp WHERE " + strWhere + " ) t";
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }

        return intCount;
    }

    /**
     * getSumCount()
     *
     * @param strWhere
     *          查询条件串
     * @exception Exception
     * @return int
     */
    public int getSumCount(String strWhere) throws Exception {
        // Opens and closes its own pool around getSumCount(dbpool, strWhere), without a
        // transaction.
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            intCount = getSumCount(dbpool, strWhere);
            dbpool.close();
        }
        catch (Exception e) {
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
        return intCount;
    }

    /**
     * findSumByConditions()
     *
     * @param strSQL
     *          查询语句
     * @exception Exception
     * @return Vector
     */
    public Vector findSumByConditions(String strSQL) throws Exception, SQLException, NamingException {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            vector = findSumByConditions(dbpool, strSQL);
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
        return vector;
    }

    /**
     * Reads only itemCode, debit, credit and balance by name, so the caller's SQL must label its
     * sums with those names; the other fields of each new schema stay unset, and a NULL sum
     * arrives as 0.0 through getDouble.
     */
    public Vector findSumByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException {
        Vector vector = new Vector();
        AccBookTempSchema accBookTempSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            accBookTempSchema = new AccBookTempSchema();
            accBookTempSchema.setItemCode(resultSet.getString("itemCode"));
            accBookTempSchema.setDebit("" + resultSet.getDouble("debit"));
            accBookTempSchema.setCredit("" + resultSet.getDouble("credit"));
            accBookTempSchema.setBalance("" + resultSet.getDouble("balance"));
            vector.add(accBookTempSchema);
        }
        resultSet.close();

        return vector;
    }
    
    public int getBalanceCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        String strSQL;
        // Like getSumCount, but the inner query selects ItemCode and DirectionIdx, so with
        // strWhere ending in GROUP BY ItemCode,DirectionIdx, one ItemCode seen under two
        // DirectionIdx values counts as 2.
        strSQL = " SELECT COUNT(*) FROM ( SELECT ItemCode,DirectionIdx FROM AccBookTemp WHERE " + strWhere + " ) t";
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }

        return intCount;
    }

    /**
     * getBalanceCount()
     *
     * @param strWhere
     *          查询条件串
     * @exception Exception
     * @return int
     */
    public int getBalanceCount(String strWhere) throws Exception {
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            intCount = getBalanceCount(dbpool, strWhere);
            dbpool.close();
        }
        catch (Exception e) {
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
        return intCount;
    }
    
    /**
     * findBalanceByConditions()
     *
     * @param strSQL
     *          查询语句
     * @exception Exception
     * @return Vector
     */
    public Vector findBalanceByConditions(String strSQL) throws Exception, SQLException, NamingException {
        // Same pool handling as findSumByConditions(String), but the rows are filled by the
        // balance reader below.
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            vector = findBalanceByConditions(dbpool, strSQL);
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
        return vector;
    }

    /**
     * Expects the caller's SQL to label its columns itemCode, directionIdx, debit, credit,
     * debitSource, creditSource, balance and balanceSource. All amounts are read with getDouble,
     * so NULLs become 0.0.
     */
    public Vector findBalanceByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException {
        Vector vector = new Vector();
        AccBookTempSchema accBookTempSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            accBookTempSchema = new AccBookTempSchema();
            accBookTempSchema.setItemCode(resultSet.getString("itemCode"));
            accBookTempSchema.setDirectionIdx(resultSet.getString("directionIdx"));
            accBookTempSchema.setDebit("" + resultSet.getDouble("debit"));
            accBookTempSchema.setCredit("" + resultSet.getDouble("credit"));
            accBookTempSchema.setDebitSource("" + resultSet.getDouble("debitSource"));
            accBookTempSchema.setCreditSource("" + resultSet.getDouble("creditSource"));
            accBookTempSchema.setBalance("" + resultSet.getDouble("balance"));
            accBookTempSchema.setBalanceSource("" + resultSet.getDouble("balanceSource"));
            vector.add(accBookTempSchema);
        }
        resultSet.close();
        return vector;
    }

    /**
     * Empty entry point; running this class directly does nothing.
     */
    public static void main(String[] args) {

    }
}
