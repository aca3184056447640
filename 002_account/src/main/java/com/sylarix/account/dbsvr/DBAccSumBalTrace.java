/*
 * Reads and writes rows of the AccSumBalTrace table for the schema object it extends, mapping all
 * 23 columns to the inherited getters and setters. Most operations come in two forms. One takes a
 * caller's DbPool and only prepares, binds, runs and closes its own statement. A same-named
 * wrapper opens its own DbPool on the data source named by the DDCCDATASOURCE property, calls the
 * first form and closes the pool; the insert, delete and update wrappers also run inside a
 * transaction that commits on success and rolls back and rethrows on failure. Reads either fill
 * this object from one keyed row or return Vectors of new schema objects built from
 * caller-supplied SQL.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccSumBalTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Eight string columns, CenterCode through Currency, act as the key: delete, update and getInfo
 * all match on exactly these. Amounts are written as doubles but come back through string setters
 * on read.
 */
public class DBAccSumBalTrace extends AccSumBalTraceSchema
{
    /**
     * The caller owns dbpool and its transaction, and this method neither commits nor closes the
     * connection, so several inserts can share one commit. Any exception from prepare, bind or
     * execute propagates before closePreparedStatement runs.
     */
    public void insert(DbPool dbpool) throws Exception
    {
        // The column list and the placeholders must stay equal in order and count: 23 each, made
        // of 8 text keys, 14 amounts, then Flag. CreditSourceQuarte is spelled as the column is
        // named here, and its getter matches that spelling.
        String strSQL = " Insert Into AccSumBalTrace"
                     + "("
                     + " CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, DirectionIdx, BalanceKind, Currency"
                     + ", DebitSource, CreditSource, DebitSourceQuarter, CreditSourceQuarte, DebitSourceYear, CreditSourceYear"
                     + ", DebitDest, CreditDest, DebitDestQuarter, CreditDestQuarter, DebitDestYear, CreditDestYear"
                     + ", BalanceSource, BalanceDest, Flag"
                     + ")"
                     + " values"
                     + "("
                     + "?,?,?,?,?,?,?,?"
                     + ",?,?,?,?,?,?"
                     + ",?,?,?,?,?,?"
                     + ",?,?,?"
                     + ")";
        dbpool.prepareStatement(strSQL);
        // Parameter positions are 1-based and advance by one per bind, so DebitSource lands at 9
        // and Flag at 23. A new column needs a bind at the same relative spot as in the SQL text.
        int index = 1;
        dbpool.setString(index++, this.getCenterCode());
        dbpool.setString(index++, this.getAccBookType());
        dbpool.setString(index++, this.getAccBookCode());
        dbpool.setString(index++, this.getYearMonth());
        dbpool.setString(index++, this.getItemCode());
        dbpool.setString(index++, this.getDirectionIdx());
        dbpool.setString(index++, this.getBalanceKind());
        dbpool.setString(index++, this.getCurrency());
        // Amounts are bound as doubles, so a value like 0.1 is stored as the nearest binary
        // double, not an exact decimal.
        dbpool.setDouble(index++, this.getDebitSource());
        dbpool.setDouble(index++, this.getCreditSource());
        dbpool.setDouble(index++, this.getDebitSourceQuarter());
        dbpool.setDouble(index++, this.getCreditSourceQuarte());
        dbpool.setDouble(index++, this.getDebitSourceYear());
        dbpool.setDouble(index++, this.getCreditSourceYear());
        dbpool.setDouble(index++, this.getDebitDest());
        dbpool.setDouble(index++, this.getCreditDest());
        dbpool.setDouble(index++, this.getDebitDestQuarter());
        dbpool.setDouble(index++, this.getCreditDestQuarter());
        dbpool.setDouble(index++, this.getDebitDestYear());
        dbpool.setDouble(index++, this.getCreditDestYear());
        dbpool.setDouble(index++, this.getBalanceSource());
        dbpool.setDouble(index++, this.getBalanceDest());
        dbpool.setString(index++, this.getFlag());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Inserts one row on its own connection in its own transaction. open sits outside the try, so
     * a failure to open propagates with no rollback or close.
     */
    public void insert() throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {            
            // The transaction begins before the insert so that a failed execute can be rolled back
            // in the catch.
            dbpool.beginTransaction();
            this.insert(dbpool);
            dbpool.commitTransaction();
            // The connection is closed here on success and in the catch on failure, and finally
            // closes it once more after either path.
            dbpool.close();
        }catch (Exception e) {
            // Rolls back and then rethrows the original exception, so the caller sees the driver
            // error itself, not a wrapped one.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        }finally {
            dbpool.close();
        }
    }

    /**
     * Removes every row matching all eight key values, which come from the arguments, not from
     * this object's fields. A key with no matching row deletes nothing, and this code raises no
     * error for it.
     */
    public void delete(
        DbPool dbpool, String centerCode, String accBookType, String accBookCode, String yearMonth, String itemCode,
        String directionIdx, String balanceKind, String currency) throws Exception
    {
        String strSQL = " Delete From AccSumBalTrace"
                     + " Where CenterCode = ?"
                     + " And AccBookType = ?"
                     + " And AccBookCode = ?"
                     + " And YearMonth = ?"
                     + " And ItemCode = ?"
                     + " And DirectionIdx = ?"
                     + " And BalanceKind = ?"
                     + " And Currency = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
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
     * Deletes on its own connection in its own transaction, with the same open, rollback and close
     * steps as insert().
     */
    public void delete(String centerCode, String accBookType, String accBookCode, String yearMonth, String itemCode,
                       String directionIdx, String balanceKind, String currency) throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {            
            dbpool.beginTransaction();
            this.delete(dbpool, centerCode, accBookType, accBookCode, yearMonth, itemCode, directionIdx, balanceKind,
                        currency);
            dbpool.commitTransaction();
            dbpool.close();
        }catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        }finally {
            dbpool.close();
        }
    }

    /**
     * Rewrites all 23 columns of the row whose key equals this object's current key fields. The
     * same getters feed both SET and WHERE, so each key column is set to the value it is matched
     * on. If CenterCode is changed on the object before the call, the statement targets the row
     * with the new CenterCode, not the old one; if no such row exists, nothing changes.
     */
    public void update(DbPool dbpool) throws Exception
    {
        String strSQL = " Update AccSumBalTrace"
                     + " Set CenterCode = ?, AccBookType =?, AccBookCode =?, YearMonth =?, ItemCode = ?, DirectionIdx = ?, BalanceKind =?, Currency = ?"
                     + ", DebitSource =?, CreditSource = ?, DebitSourceQuarter = ?, CreditSourceQuarte = ?, DebitSourceYear =?, CreditSourceYear = ?"
                     + ", DebitDest =?, CreditDest = ?, DebitDestQuarter = ?, CreditDestQuarter =?, DebitDestYear =?, CreditDestYear = ?"
                     + ", BalanceSource =?, BalanceDest =?, Flag = ?"
                     + " Where CenterCode = ? And AccBookType = ? And AccBookCode = ? And YearMonth = ? And ItemCode =?"
                     + " And DirectionIdx =? And BalanceKind = ? And Currency = ?";
        dbpool.prepareStatement(strSQL);
        // 31 parameters in total: positions 1 to 23 feed the SET list in insert order, and 24 to
        // 31 repeat the eight key getters for the WHERE clause. Both blocks must stay aligned with
        // the SQL text.
        int index = 1;
        dbpool.setString(index++, this.getCenterCode());
        dbpool.setString(index++, this.getAccBookType());
        dbpool.setString(index++, this.getAccBookCode());
        dbpool.setString(index++, this.getYearMonth());
        dbpool.setString(index++, this.getItemCode());
        dbpool.setString(index++, this.getDirectionIdx());
        dbpool.setString(index++, this.getBalanceKind());
        dbpool.setString(index++, this.getCurrency());
        dbpool.setDouble(index++, this.getDebitSource());
        dbpool.setDouble(index++, this.getCreditSource());
        dbpool.setDouble(index++, this.getDebitSourceQuarter());
        dbpool.setDouble(index++, this.getCreditSourceQuarte());
        dbpool.setDouble(index++, this.getDebitSourceYear());
        dbpool.setDouble(index++, this.getCreditSourceYear());
        dbpool.setDouble(index++, this.getDebitDest());
        dbpool.setDouble(index++, this.getCreditDest());
        dbpool.setDouble(index++, this.getDebitDestQuarter());
        dbpool.setDouble(index++, this.getCreditDestQuarter());
        dbpool.setDouble(index++, this.getDebitDestYear());
        dbpool.setDouble(index++, this.getCreditDestYear());
        dbpool.setDouble(index++, this.getBalanceSource());
        dbpool.setDouble(index++, this.getBalanceDest());
        dbpool.setString(index++, this.getFlag());
        // The WHERE binds start here, at position 24.
        dbpool.setString(index++, this.getCenterCode());
        dbpool.setString(index++, this.getAccBookType());
        dbpool.setString(index++, this.getAccBookCode());
        dbpool.setString(index++, this.getYearMonth());
        dbpool.setString(index++, this.getItemCode());
        dbpool.setString(index++, this.getDirectionIdx());
        dbpool.setString(index++, this.getBalanceKind());
        dbpool.setString(index++, this.getCurrency());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Updates on its own connection in its own transaction, with the same commit,
     * rollback-and-rethrow and close steps as insert().
     */
    public void update() throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {            
            dbpool.beginTransaction();
            this.update(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        }catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        }finally {
            dbpool.close();
        }
    }

    /**
     * Loads a row matching the eight-part key into this object and returns a status code: 0 when a
     * row was found and copied, 100 when none matched. When nothing matches, the object's fields
     * are left as they were.
     */
    public int getInfo(
        DbPool dbpool, String centerCode, String accBookType, String accBookCode, String yearMonth, String itemCode,
        String directionIdx, String balanceKind, String currency) throws Exception
    {
        int intResult = 0;
        String strSQL = " Select * From AccSumBalTrace"
                     + " Where CenterCode = ?"
                     + " And AccBookType = ?"
                     + " And AccBookCode = ?"
                     + " And YearMonth = ?"
                     + " And ItemCode = ?"
                     + " And DirectionIdx = ?"
                     + " And BalanceKind = ?"
                     + " And Currency = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, centerCode);
        dbpool.setString(index++, accBookType);
        dbpool.setString(index++, accBookCode);
        dbpool.setString(index++, yearMonth);
        dbpool.setString(index++, itemCode);
        dbpool.setString(index++, directionIdx);
        dbpool.setString(index++, balanceKind);
        dbpool.setString(index++, currency);
        ResultSet resultSetMain = dbpool.executePreparedQuery();

        // Only the first row is read; if the key matches several rows, the rest are ignored.
        if (resultSetMain.next())
        {
            // JDBC matches column labels without regard to case, so these lowercase-initial names
            // find the CenterCode-style columns.
            this.setCenterCode(resultSetMain.getString("centerCode"));
            this.setAccBookType(resultSetMain.getString("accBookType"));
            this.setAccBookCode(resultSetMain.getString("accBookCode"));
            this.setYearMonth(resultSetMain.getString("yearMonth"));
            this.setItemCode(resultSetMain.getString("itemCode"));
            this.setDirectionIdx(resultSetMain.getString("directionIdx"));
            this.setBalanceKind(resultSetMain.getString("balanceKind"));
            this.setCurrency(resultSetMain.getString("currency"));
            // The amount setters take strings, so each double is converted with +"". A stored
            // 1234.5 becomes "1234.5", 10000000 becomes "1.0E7", and an SQL NULL becomes "0.0"
            // because getDouble returns 0 for NULL.
            this.setDebitSource(resultSetMain.getDouble("debitSource")+"");
            this.setCreditSource(resultSetMain.getDouble("creditSource")+"");
            this.setDebitSourceQuarter(resultSetMain.getDouble("debitSourceQuarter")+"");
            this.setCreditSourceQuarte(resultSetMain.getDouble("creditSourceQuarte")+"");
            this.setDebitSourceYear(resultSetMain.getDouble("debitSourceYear")+"");
            this.setCreditSourceYear(resultSetMain.getDouble("creditSourceYear")+"");
            this.setDebitDest(resultSetMain.getDouble("debitDest")+"");
            this.setCreditDest(resultSetMain.getDouble("creditDest")+"");
            this.setDebitDestQuarter(resultSetMain.getDouble("debitDestQuarter")+"");
            this.setCreditDestQuarter(resultSetMain.getDouble("creditDestQuarter")+"");
            this.setDebitDestYear(resultSetMain.getDouble("debitDestYear")+"");
            this.setCreditDestYear(resultSetMain.getDouble("creditDestYear")+"");
            this.setBalanceSource(resultSetMain.getDouble("balanceSource")+"");
            this.setBalanceDest(resultSetMain.getDouble("balanceDest")+"");
            this.setFlag(resultSetMain.getString("flag"));
            intResult = 0;
        }
        else
        {
            // 100 signals not-found to callers; a missing row throws no exception.
            intResult = 100;
        }

        resultSetMain.close();
        dbpool.closePreparedStatement();
        return intResult;
    }

    /**
     * Read-only lookup on its own connection. No transaction is started, and the status code, 0 or
     * 100, is returned unchanged from the pooled form.
     */
    public int getInfo(String centerCode, String accBookType, String accBookCode, String yearMonth, String itemCode,
                       String directionIdx, String balanceKind, String currency) throws Exception
    {
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {            
            intResult = this.getInfo(dbpool, centerCode, accBookType, accBookCode, yearMonth, itemCode, directionIdx,
                                     balanceKind, currency);
            dbpool.close();
        }catch (Exception e) {
            dbpool.close();
            throw e;
        }finally {
            dbpool.close();
        }
        return intResult;
    }

    public void open(String strSQL)
    {}

    public void fetch(int index)
    {}

    public void close()
    {}

    /**
     * Counts rows by appending strWhere verbatim after WHERE, so it must be a complete SQL
     * condition. For example, "ItemCode = '1001'" yields SELECT COUNT(*) FROM AccSumBalTrace WHERE
     * ItemCode = '1001'.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception
    {
        int intCount = 0;
        String strSQL = " SELECT COUNT(*) FROM AccSumBalTrace WHERE " + strWhere;
        ResultSet result = dbpool.query(strSQL);
        // COUNT(*) returns one row even when nothing matches, so the count normally comes from the
        // query itself; the initial 0 is kept only if no row comes back.
        if (result.next())
        {
            intCount = result.getInt(1);
            result.close();
        }
        return intCount;
    }

    /**
     * Counts on its own connection with no transaction, and rethrows any exception after closing.
     */
    public int getCount(String strWhere) throws Exception
    {
        int intCount = 0;       
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);       
        try {          
            intCount = this.getCount(dbpool, strWhere);
            dbpool.close();
        }catch (Exception e) {
            dbpool.close();
            throw e;
        }finally {
            dbpool.close();
        }
        return intCount;
        
    }

    /**
     * Runs a full SELECT written by the caller on its own connection and returns one schema object
     * per row. Only SQLException and NamingException get their own catch; any other exception
     * still passes through finally, which closes the connection before the exception propagates.
     */
    public Vector findByConditions(String strSQL) throws Exception,SQLException, NamingException
    {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);        
        try {       
            vector = findByConditions(dbpool, strSQL);
            dbpool.close();
        }catch (SQLException e) {
            dbpool.close();
            throw e;
        }catch (NamingException e) {
            dbpool.close();
            throw e;
        }finally {
            dbpool.close();
        }
        return vector;        
    }


    /**
     * Runs strSQL as given and maps each row into a new AccSumBalTraceSchema, not a
     * DBAccSumBalTrace, so the results carry data but not these persistence methods. The query
     * must return all 23 column labels read here, for example SELECT * FROM AccSumBalTrace WHERE
     * ..., or the getString or getDouble call for a missing label fails. An empty result gives an
     * empty Vector.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException
    {
            Vector vector = new Vector();
            AccSumBalTraceSchema s1 = null;
            ResultSet result = dbpool.query(strSQL);
            while (result.next())
            {
                s1 = new AccSumBalTraceSchema();
                s1.setCenterCode((result.getString("centerCode")));
                s1.setAccBookType((result.getString("accBookType")));
                s1.setAccBookCode((result.getString("accBookCode")));
                s1.setYearMonth((result.getString("yearMonth")));
                s1.setItemCode((result.getString("itemCode")));
                s1.setDirectionIdx((result.getString("directionIdx")));
                s1.setBalanceKind((result.getString("balanceKind")));
                s1.setCurrency((result.getString("currency")));
                // Same double-to-string conversion as getInfo, so NULL amounts arrive as "0.0".
                s1.setDebitSource(result.getDouble("debitSource")+"");
                s1.setCreditSource(result.getDouble("creditSource")+"");
                s1.setDebitSourceQuarter(result.getDouble("debitSourceQuarter")+"");
                s1.setCreditSourceQuarte(result.getDouble("creditSourceQuarte")+"");
                s1.setDebitSourceYear(result.getDouble("debitSourceYear")+"");
                s1.setCreditSourceYear(result.getDouble("creditSourceYear")+"");
                s1.setDebitDest(result.getDouble("debitDest")+"");
                s1.setCreditDest(result.getDouble("creditDest")+"");
                s1.setDebitDestQuarter(result.getDouble("debitDestQuarter")+"");
                s1.setCreditDestQuarter(result.getDouble("creditDestQuarter")+"");
                s1.setDebitDestYear(result.getDouble("debitDestYear")+"");
                s1.setCreditDestYear(result.getDouble("creditDestYear")+"");
                s1.setBalanceSource(result.getDouble("balanceSource")+"");
                s1.setBalanceDest(result.getDouble("balanceDest")+"");
                s1.setFlag((result.getString("flag")));
                vector.add(s1);
            }
            result.close();
            return vector;
        }

   
    /**
     * Own-connection wrapper for the summary mapping below, with the same catch and close steps as
     * findByConditions.
     */
    public Vector findSumByConditions(String strSQL) throws Exception, SQLException, NamingException
    {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);        
        try {            
            vector = findSumByConditions(dbpool, strSQL);
            dbpool.close();
        }catch (SQLException e) {
            dbpool.close();
            throw e;
        }catch (NamingException e) {
            dbpool.close();
            throw e;
        }finally {
            dbpool.close();
        }
        return vector;
    }
    
    /**
     * Reads only itemCode, debitDest, creditDest and balanceDest. strSQL can therefore be an
     * aggregate such as SELECT ItemCode, SUM(DebitDest) AS debitDest, ... GROUP BY ItemCode, as
     * long as each of those four labels appears. This code sets no other field on the returned
     * objects.
     */
    public Vector findSumByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException
    {
        Vector vector = new Vector();
        AccSumBalTraceSchema s1 = null;
        ResultSet result = dbpool.query(strSQL);
        while (result.next())
        {
            s1 = new AccSumBalTraceSchema();
            s1.setItemCode((result.getString("itemCode")));
            s1.setDebitDest(result.getDouble("debitDest")+"");
            s1.setCreditDest(result.getDouble("creditDest")+"");
            s1.setBalanceDest(result.getDouble("balanceDest")+"");
            vector.add(s1);
        }
        result.close();
        return vector;
    }
    
    /**
     * Own-connection wrapper for findSumByConditions2 below.
     */
    public Vector findSumByConditions2(String strSQL) throws Exception, SQLException, NamingException
    {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);        
        try {            
            vector = findSumByConditions2(dbpool, strSQL);
            dbpool.close();
        }catch (SQLException e) {
            dbpool.close();
            throw e;
        }catch (NamingException e) {
            dbpool.close();
            throw e;
        }finally {
            dbpool.close();
        }
        return vector;
    }
    
    /**
     * Like findSumByConditions, but it also reads yearMonth, so the query must return that label
     * too. Grouping by YearMonth and ItemCode, for example, gives one summary object per item per
     * month.
     */
    public Vector findSumByConditions2(DbPool dbpool, String strSQL) throws SQLException, NamingException
    {
        Vector vector = new Vector();
        AccSumBalTraceSchema s1 = null;
        ResultSet result = dbpool.query(strSQL);
        while (result.next())
        {
            s1 = new AccSumBalTraceSchema();
            s1.setYearMonth((result.getString("yearMonth")));
            s1.setItemCode((result.getString("itemCode")));
            s1.setDebitDest(result.getDouble("debitDest")+"");
            s1.setCreditDest(result.getDouble("creditDest")+"");
            s1.setBalanceDest(result.getDouble("balanceDest")+"");
            vector.add(s1);
        }
        result.close();
        return vector;
    }
    
    /**
     * Own-connection wrapper for the balance mapping below.
     */
    public Vector findBalanceByConditions(String strSQL) throws Exception, SQLException, NamingException
    {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);        
        try {            
            vector = findBalanceByConditions(dbpool, strSQL);
            dbpool.close();
        }catch (SQLException e) {
            dbpool.close();
            throw e;
        }catch (NamingException e) {
            dbpool.close();
            throw e;
        }finally {
            dbpool.close();
        }
        return vector;
    }
    
    /**
     * Reads yearMonth, itemCode, directionIdx and the seven Dest amounts, including the quarter
     * and year totals. The Source amounts and the other keys are not read, so the query need not
     * select them, but each of these ten labels must be present.
     */
    public Vector findBalanceByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException
    {
        Vector vector = new Vector();
        AccSumBalTraceSchema s1 = null;
        ResultSet result = dbpool.query(strSQL);
        while (result.next())
        {
            s1 = new AccSumBalTraceSchema();
            s1.setYearMonth((result.getString("yearMonth")));
            s1.setItemCode((result.getString("itemCode")));
            s1.setDirectionIdx((result.getString("directionIdx")));
            s1.setDebitDest(result.getDouble("debitDest")+"");
            s1.setCreditDest(result.getDouble("creditDest")+"");
            s1.setDebitDestQuarter(result.getDouble("debitDestQuarter")+"");
            s1.setCreditDestQuarter(result.getDouble("creditDestQuarter")+"");
            s1.setDebitDestYear(result.getDouble("debitDestYear")+"");
            s1.setCreditDestYear(result.getDouble("creditDestYear")+"");
            s1.setBalanceDest(result.getDouble("balanceDest")+"");
            vector.add(s1);
        }
        result.close();
        return vector;
    }

    public static void main(String[] args)
    {}

}
