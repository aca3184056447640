/*
 * Persists and loads rows of the AccCorpusDeal table, one trade record per DealNo, by building SQL
 * text from the inherited schema fields and running it through a DbPool. Each operation comes in
 * two forms: one takes an open DbPool and runs a single statement inside whatever transaction the
 * caller has begun, and one opens its own pool on the DDCCDATASOURCE data source, delegates to the
 * first form and closes the pool. The insert, delete and update wrappers add a begin, commit and
 * rollback-on-error transaction around that delegation. The read wrappers run without a
 * transaction. Every string value is quoted through sqlValue before it goes into the SQL.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccCorpusDealSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Extends the schema class, so the instance methods read and write this object's own inherited
 * fields: insert and update send the current field values, and getInfo overwrites them with a
 * loaded row.
 */
public class DBAccCorpusDeal extends AccCorpusDealSchema {

    /**
     * Adds one row from the current field values using the caller's pool, so nothing is committed
     * here. The caller owns the transaction and the pool's closing.
     */
    public void insert(DbPool _dbPool) throws Exception {
        // The column list and the values list are matched by position, so a column added, removed
        // or reordered in one must change in the other at the same place. DealNo is not taken from
        // getDealNo: the database sequence AccCorpusDealID supplies it, and the field keeps
        // whatever it held before. Every other value is written as a quoted text literal,
        // including the counts, prices and the date, so the database must convert text such as
        // '12.5' into the column's type.
        String strSQL = new StringBuffer(" Insert Into AccCorpusDeal(")
            .append(" DealNo,")
            .append(" DealType,")
            .append(" CenterCode,")
            .append(" AccBookType,")
            .append(" AccBookCode,")
            .append(" CorpusCode,")
            .append(" CorpusName,")
            .append(" CorpusType,")
            .append(" MarketFlag,")
            .append(" HoldAim,")
            .append(" DealTime,")
            .append(" DealCount,")
            .append(" DealPrice,")
            .append(" DealMoney,")
            .append(" DealMarket,")
            .append(" IncDividend,")
            .append(" Cost,")
            .append(" DiffPrice,")
            .append(" SumCount,")
            .append(" SumCost,")
            .append(" WithDrawDividend,")
            .append(" ReceivedIvidend,")
            .append(" ComCode,")
            .append(" Currency,")
            .append(" PayWay,")
            .append(" AccountCode,")
            .append(" Remark,")
            .append(" VoucherFlag,")
            .append(" VoucherNum,")
            .append(" YearMonth,")
            .append(" Flag")
            .append(") values(")
            .append(" AccCorpusDealID.NextVal ,")
            .append("'").append(sqlValue(getDealType())).append("'").append(",")
            .append("'").append(sqlValue(getCenterCode())).append("'").append(",")
            .append("'").append(sqlValue(getAccBookType())).append("'").append(",")
            .append("'").append(sqlValue(getAccBookCode())).append("'").append(",")
            .append("'").append(sqlValue(getCorpusCode())).append("'").append(",")
            .append("'").append(sqlValue(getCorpusName())).append("'").append(",")
            .append("'").append(sqlValue(getCorpusType())).append("'").append(",")
            .append("'").append(sqlValue(getMarketFlag())).append("'").append(",")
            .append("'").append(sqlValue(getHoldAim())).append("'").append(",")
            .append("'").append(sqlValue(getDealTime())).append("'").append(",")
            .append("'").append(sqlValue(getDealCount())).append("'").append(",")
            .append("'").append(sqlValue(getDealPrice())).append("'").append(",")
            .append("'").append(sqlValue(getDealMoney())).append("'").append(",")
            .append("'").append(sqlValue(getDealMarket())).append("'").append(",")
            .append("'").append(sqlValue(getIncDividend())).append("'").append(",")
            .append("'").append(sqlValue(getCost())).append("'").append(",")
            .append("'").append(sqlValue(getDiffPrice())).append("'").append(",")
            .append("'").append(sqlValue(getSumCount())).append("'").append(",")
            .append("'").append(sqlValue(getSumCost())).append("'").append(",")
            .append("'").append(sqlValue(getWithDrawDividend())).append("'").append(",")
            .append("'").append(sqlValue(getReceivedIvidend())).append("'").append(",")
            .append("'").append(sqlValue(getComCode())).append("'").append(",")
            .append("'").append(sqlValue(getCurrency())).append("'").append(",")
            .append("'").append(sqlValue(getPayWay())).append("'").append(",")
            .append("'").append(sqlValue(getAccountCode())).append("'").append(",")
            .append("'").append(sqlValue(getRemark())).append("'").append(",")
            .append("'").append(sqlValue(getVoucherFlag())).append("'").append(",")
            .append("'").append(sqlValue(getVoucherNum())).append("'").append(",")
            .append("'").append(sqlValue(getYearMonth())).append("'").append(",")
            .append("'").append(sqlValue(getFlag())).append("'")
            .append(")")
            .toString();
        // Any SQL failure here propagates unchanged to the caller, which decides whether to roll
        // back.
        _dbPool.insert(strSQL);
    }

    /**
     * Opens a pool on the configured data source, then wraps a single insert in its own
     * transaction. That makes the insert either committed on its own or rolled back before the
     * exception is rethrown.
     */
    public void insert() throws Exception {
        DbPool dbPool = new DbPool();
        dbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbPool.beginTransaction();
            insert(dbPool);
            dbPool.commitTransaction();
            dbPool.close();
        } catch (Exception _ex) {
            // Rolling back before rethrowing keeps a failed statement from leaving a half-done
            // transaction on the pooled connection.
            dbPool.rollbackTransaction();
            dbPool.close();
            throw _ex;
        } finally {
            dbPool.close();
        }
    }

    /**
     * Removes the row whose DealNo equals the argument, quoted through sqlValue. A DealNo that
     * matches nothing deletes zero rows, and the code raises no error for that case.
     */
    public void delete(DbPool _dbPool, String _dealNo) throws Exception {
        String strSQL = new StringBuffer(" Delete From AccCorpusDeal Where DealNo = '").append(sqlValue(_dealNo)).append(("'"))
            .toString();
        _dbPool.delete(strSQL);
    }

    /**
     * Same transaction pattern as insert(), for deleting one DealNo.
     */
    public void delete(String _dealNo) throws Exception {
        DbPool dbPool = new DbPool();
        dbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbPool.beginTransaction();
            delete(dbPool, _dealNo);
            dbPool.commitTransaction();
            dbPool.close();
        } catch (Exception _ex) {
            dbPool.rollbackTransaction();
            dbPool.close();
            throw _ex;
        } finally {
            dbPool.close();
        }
    }

    /**
     * Rewrites every column of the row keyed by the current DealNo with the current field values.
     * Fields left unset are written too, not skipped.
     */
    public void update(DbPool _dbPool) throws Exception {
        // DealNo is both assigned and used in the Where clause with the same value, so this
        // statement can never change a row's key. To move a record to a new DealNo, delete it and
        // insert it again. As in insert, all values, numbers included, are sent as quoted text.
        String strSQL = new StringBuffer(" Update AccCorpusDeal Set")
            .append(" DealNo = ").append("'").append(sqlValue(getDealNo())).append("'")
            .append(",")
            .append(" DealType = ").append("'").append(sqlValue(getDealType())).append("'")
            .append(",")
            .append(" CenterCode = ").append("'").append(sqlValue(getCenterCode())).append("'")
            .append(",")
            .append(" AccBookType = ").append("'").append(sqlValue(getAccBookType())).append("'")
            .append(",")
            .append(" AccBookCode = ").append("'").append(sqlValue(getAccBookCode())).append("'")
            .append(",")
            .append(" CorpusCode = ").append("'").append(sqlValue(getCorpusCode())).append("'")
            .append(",")
            .append(" CorpusName = ").append("'").append(sqlValue(getCorpusName())).append("'")
            .append(",")
            .append(" CorpusType = ").append("'").append(sqlValue(getCorpusType())).append("'")
            .append(",")
            .append(" MarketFlag = ").append("'").append(sqlValue(getMarketFlag())).append("'")
            .append(",")
            .append(" HoldAim = ").append("'").append(sqlValue(getHoldAim())).append("'")
            .append(",")
            .append(" DealTime = ").append("'").append(sqlValue(getDealTime())).append("'")
            .append(",")
            .append(" DealCount = ").append("'").append(sqlValue(getDealCount())).append("'")
            .append(",")
            .append(" DealPrice = ").append("'").append(sqlValue(getDealPrice())).append("'")
            .append(",")
            .append(" DealMoney = ").append("'").append(sqlValue(getDealMoney())).append("'")
            .append(",")
            .append(" DealMarket = ").append("'").append(sqlValue(getDealMarket())).append("'")
            .append(",")
            .append(" IncDividend = ").append("'").append(sqlValue(getIncDividend())).append("'")
            .append(",")
            .append(" Cost = ").append("'").append(sqlValue(getCost())).append("'")
            .append(",")
            .append(" DiffPrice = ").append("'").append(sqlValue(getDiffPrice())).append("'")
            .append(",")
            .append(" SumCount = ").append("'").append(sqlValue(getSumCount())).append("'")
            .append(",")
            .append(" SumCost = ").append("'").append(sqlValue(getSumCost())).append("'")
            .append(",")
            .append(" WithDrawDividend = ").append("'").append(sqlValue(getWithDrawDividend())).append("'")
            .append(",")
            .append(" ReceivedIvidend = ").append("'").append(sqlValue(getReceivedIvidend())).append("'")
            .append(",")
            .append(" ComCode = ").append("'").append(sqlValue(getComCode())).append("'")
            .append(",")
            .append(" Currency = ").append("'").append(sqlValue(getCurrency())).append("'")
            .append(",")
            .append(" PayWay = ").append("'").append(sqlValue(getPayWay())).append("'")
            .append(",")
            .append(" AccountCode = ").append("'").append(sqlValue(getAccountCode())).append("'")
            .append(",")
            .append(" Remark = ").append("'").append(sqlValue(getRemark())).append("'")
            .append(",")
            .append(" VoucherFlag = ").append("'").append(sqlValue(getVoucherFlag())).append("'")
            .append(",")
            .append(" VoucherNum = ").append("'").append(sqlValue(getVoucherNum())).append("'")
            .append(",")
            .append(" YearMonth = ").append("'").append(sqlValue(getYearMonth())).append("'")
            .append(",")
            .append(" Flag = ").append("'").append(sqlValue(getFlag())).append("'")
            .append(" Where")
            .append(" DealNo = ").append("'").append(sqlValue(getDealNo())).append("'")
            .toString();
        _dbPool.update(strSQL);
    }

    /**
     * Same transaction pattern as insert(), around a full-row update of the current DealNo.
     */
    public void update() throws Exception {
        DbPool dbPool = new DbPool();
        dbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbPool.beginTransaction();
            update(dbPool);
            dbPool.commitTransaction();
            dbPool.close();
        } catch (Exception _ex) {
            dbPool.rollbackTransaction();
            dbPool.close();
            throw _ex;
        } finally {
            dbPool.close();
        }
    }

    // Returns 0 when the record was found, 100 when no row matches
    public int getInfo(DbPool _dbPool, String _dealNo) throws Exception {
        // Looks up one row by DealNo and copies all its columns into this object's fields, turning
        // numeric and date columns into text. The result code tells a found row from a missing
        // one. On a miss, the fields keep their earlier values.
        int intResult = 0;
        String strSQL = new StringBuffer(" Select * From AccCorpusDeal Where DealNo = '")
            .append(sqlValue(_dealNo)).append("'")
            .toString();
        ResultSet rsResultSet = _dbPool.query(strSQL);
        // Only the first row is read. DealNo is expected to identify a single record.
        if (rsResultSet.next()) {
            setDealNo(rsResultSet.getString("dealNo"));
            setDealType(rsResultSet.getString("dealType"));
            setCenterCode(rsResultSet.getString("centerCode"));
            setAccBookType(rsResultSet.getString("accBookType"));
            setAccBookCode(rsResultSet.getString("accBookCode"));
            setCorpusCode(rsResultSet.getString("corpusCode"));
            setCorpusName(rsResultSet.getString("corpusName"));
            setCorpusType(rsResultSet.getString("corpusType"));
            setMarketFlag(rsResultSet.getString("marketFlag"));
            setHoldAim(rsResultSet.getString("holdAim"));
            // java.sql.Date prints as yyyy-mm-dd, so a stored date becomes text like 2020-03-05. A
            // SQL NULL date appended to a StringBuffer becomes the four-character text null.
            setDealTime(new StringBuffer().append(rsResultSet.getDate("dealTime")).toString());
            // Integer and double columns are read as numbers and then printed, so a NULL count
            // reads as 0 and a NULL price as 0.0. A stored price of 12.50 comes back as the text
            // 12.5.
            setDealCount(new StringBuffer().append(rsResultSet.getInt("dealCount")).toString());
            setDealPrice(new StringBuffer().append(rsResultSet.getDouble("dealPrice")).toString());
            setDealMoney(new StringBuffer().append(rsResultSet.getDouble("dealMoney")).toString());
            setDealMarket(rsResultSet.getString("dealMarket"));
            setIncDividend(rsResultSet.getString("incDividend"));
            setCost(new StringBuffer().append(rsResultSet.getDouble("cost")).toString());
            setDiffPrice(new StringBuffer().append(rsResultSet.getDouble("diffPrice")).toString());
            setSumCount(new StringBuffer().append(rsResultSet.getInt("sumCount")).toString());
            setSumCost(new StringBuffer().append(rsResultSet.getDouble("sumCost")).toString());
            setWithDrawDividend(rsResultSet.getString("withDrawDividend"));
            setReceivedIvidend(rsResultSet.getString("receivedIvidend"));
            setComCode(rsResultSet.getString("comCode"));
            setCurrency(rsResultSet.getString("currency"));
            setPayWay(rsResultSet.getString("payWay"));
            setAccountCode(rsResultSet.getString("accountCode"));
            setRemark(rsResultSet.getString("remark"));
            setVoucherFlag(rsResultSet.getString("voucherFlag"));
            setVoucherNum(rsResultSet.getString("voucherNum"));
            setYearMonth(rsResultSet.getString("yearMonth"));
            setFlag(rsResultSet.getString("flag"));
            intResult = 0;
        } else {
            intResult = 100;
        }
        // Closed on both the found and the not-found path, before the result code is returned.
        rsResultSet.close();
        return intResult;
    }

    /**
     * Opens a pool only for the duration of one getInfo lookup. There is no transaction, because
     * nothing is written. The return codes are those of getInfo(DbPool, String).
     */
    public int getInfo(String _dealNo) throws Exception {
        int intResult = 0;
        DbPool dbPool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbPool.open(strDataSource);
        try {
            intResult = getInfo(dbPool, _dealNo);
            dbPool.close();
        } catch (Exception _ex) {
            dbPool.close();
            throw _ex;
        } finally {
            dbPool.close();
        }
        return intResult;
    }

    public void open(String _strSQL) {
    }

    public void fetch(int _nSize) {
    }

    public void close() {
    }

    /**
     * Counts rows that match a caller-supplied condition. It returns 0 if the query somehow yields
     * no row.
     */
    public int getCount(DbPool _dbPool, String _strWhere) throws Exception {
        int intCount = 0;
        // The condition is appended exactly as given, with no sqlValue quoting, so the caller must
        // pass a complete SQL boolean expression with its own literal quoting. For example, the
        // text DealType = '1' gives SELECT COUNT(*) FROM AccCorpusDeal WHERE DealType = '1'.
        // Passing a condition such as 1=1 counts every row.
        String strSQL = new StringBuffer(" SELECT COUNT(*) FROM AccCorpusDeal WHERE ")
            .append(_strWhere)
            .toString();
        ResultSet rsResultSet = _dbPool.query(strSQL);
        // COUNT(*) always returns one row, so this branch normally runs. A table with 3 matching
        // deals yields intCount 3.
        if (rsResultSet.next()) {
            intCount = rsResultSet.getInt(1);
            rsResultSet.close();
        }
        return intCount;
    }

    /**
     * Opens a pool for one count and closes it on every path. No transaction is used.
     */
    public int getCount(String _strWhere) throws Exception {
        int intCount = 0;
        DbPool dbPool = new DbPool();
        dbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            intCount = getCount(dbPool, _strWhere);
            dbPool.close();
        } catch (Exception _ex) {
            dbPool.close();
            throw _ex;
        } finally {
            dbPool.close();
        }
        return intCount;
    }

    /**
     * Runs a caller-written SELECT on its own pool and returns the mapped rows. The pool is closed
     * whether the query succeeds or fails.
     */
    public Vector findByConditions(String _strSQL) throws Exception, SQLException, NamingException {
        Vector vector = new Vector();
        DbPool dbPool = new DbPool();
        dbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            vector = findByConditions(dbPool, _strSQL);
            dbPool.close();
        } catch (SQLException _ex) {
            // Only SQL and naming errors are caught explicitly, to close the pool and rethrow. Any
            // other exception still reaches the caller, and the finally block closes the pool then
            // too.
            dbPool.close();
            throw _ex;
        } catch (NamingException _ex) {
            dbPool.close();
            throw _ex;
        } finally {
            dbPool.close();
        }
        return vector;
    }

    /**
     * Runs the full SQL text as given and maps every returned row to a new AccCorpusDealSchema, in
     * result order. The query must return columns with all the names read below, or getString
     * throws SQLException. An empty result gives an empty Vector, not null.
     */
    public Vector findByConditions(DbPool _dbPool, String _strSQL) throws SQLException, NamingException {
        Vector vector = new Vector();
        AccCorpusDealSchema accCorpusDealSchema = null;
        ResultSet rsResultSet = _dbPool.query(_strSQL);
        while (rsResultSet.next()) {
            // A fresh object per row keeps each Vector element separate. Reusing one instance
            // would leave every element pointing at the last row's values.
            accCorpusDealSchema = new AccCorpusDealSchema();
            accCorpusDealSchema.setDealNo(rsResultSet.getString("dealNo"));
            accCorpusDealSchema.setDealType(rsResultSet.getString("dealType"));
            accCorpusDealSchema.setCenterCode(rsResultSet.getString("centerCode"));
            accCorpusDealSchema.setAccBookType(rsResultSet.getString("accBookType"));
            accCorpusDealSchema.setAccBookCode(rsResultSet.getString("accBookCode"));
            accCorpusDealSchema.setCorpusCode(rsResultSet.getString("corpusCode"));
            accCorpusDealSchema.setCorpusName(rsResultSet.getString("corpusName"));
            accCorpusDealSchema.setCorpusType(rsResultSet.getString("corpusType"));
            accCorpusDealSchema.setMarketFlag(rsResultSet.getString("marketFlag"));
            accCorpusDealSchema.setHoldAim(rsResultSet.getString("holdAim"));
            accCorpusDealSchema.setDealTime(new StringBuffer().append(rsResultSet.getDate("dealTime")).toString());
            // Unlike getInfo, the numeric columns here are read with getString, so their text
            // comes from the driver's own formatting. A NULL stays null instead of becoming 0 or
            // 0.0. Only dealTime goes through getDate, giving yyyy-mm-dd or the text null.
            accCorpusDealSchema.setDealCount(rsResultSet.getString("dealCount"));
            accCorpusDealSchema.setDealPrice(rsResultSet.getString("dealPrice"));
            accCorpusDealSchema.setDealMoney(rsResultSet.getString("dealMoney"));
            accCorpusDealSchema.setDealMarket(rsResultSet.getString("dealMarket"));
            accCorpusDealSchema.setIncDividend(rsResultSet.getString("incDividend"));
            accCorpusDealSchema.setCost(rsResultSet.getString("cost"));
            accCorpusDealSchema.setDiffPrice(rsResultSet.getString("diffPrice"));
            accCorpusDealSchema.setSumCount(rsResultSet.getString("sumCount"));
            accCorpusDealSchema.setSumCost(rsResultSet.getString("sumCost"));
            accCorpusDealSchema.setWithDrawDividend(rsResultSet.getString("withDrawDividend"));
            accCorpusDealSchema.setReceivedIvidend(rsResultSet.getString("receivedIvidend"));
            accCorpusDealSchema.setComCode(rsResultSet.getString("comCode"));
            accCorpusDealSchema.setCurrency(rsResultSet.getString("currency"));
            accCorpusDealSchema.setPayWay(rsResultSet.getString("payWay"));
            accCorpusDealSchema.setAccountCode(rsResultSet.getString("accountCode"));
            accCorpusDealSchema.setRemark(rsResultSet.getString("remark"));
            accCorpusDealSchema.setVoucherFlag(rsResultSet.getString("voucherFlag"));
            accCorpusDealSchema.setVoucherNum(rsResultSet.getString("voucherNum"));
            accCorpusDealSchema.setYearMonth(rsResultSet.getString("yearMonth"));
            accCorpusDealSchema.setFlag(rsResultSet.getString("flag"));
            vector.add(accCorpusDealSchema);
        }
        rsResultSet.close();
        return vector;
    }

    /**
     * Doubles each single quote so a value can sit inside a '...' literal, for example it's
     * becomes it''s. String.valueOf turns a null value into the text null, so a null field is
     * stored as that word rather than as SQL NULL.
     */
    private static String sqlValue(Object _value) {
        return String.valueOf(_value).replace("'", "''");
    }

    public static void main(String[] args) {
    }
}
