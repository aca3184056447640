/*
 * Reads, writes and resets rows of AccSumBalance. Each row is keyed by center, book type, book
 * code, year-month, item, direction index, balance kind and currency, and carries fourteen amounts
 * plus a flag. Writes take their values from the fields inherited from AccSumBalanceSchema and run
 * on a caller's DbPool. Reads either fill this object (getInfo) or build new schema objects in a
 * Vector. getInfo's return code shows whether a key exists: 0 means update can rewrite that row,
 * 100 means none is stored yet. Self-opening variants use the DDCCDATASOURCE data source and close
 * the pool in finally.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccSumBalanceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * 科目汇总余额表 AccSumBalance. As in AccDetailBalance, an empty DirectionIdx is kept as "00", the top
 * summary level. BalanceKind "3" is the running balance that the vouchers are summed into.
 */
public class DBAccSumBalance extends AccSumBalanceSchema
{
    /**
     * Inserts this object as one row with all twenty-three columns. The amounts are bound with
     * setDouble, and the key fields and Flag with setString.
     */
    public void insert(DbPool dbpool) throws Exception
    {
        // getDirectionIdx must not return null, since equals is called on it. Only the empty
        // string is mapped to "00"; any other value is stored as it is.
        String strDirectionIdx = this.getDirectionIdx();
        if (strDirectionIdx.equals(""))
            strDirectionIdx = "00";
        // Columns and question marks are grouped eight, six, six and three, matching the binding
        // blocks below. That makes 23 placeholders in all.
        String strSQL = " Insert Into AccSumBalance"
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
        int index = 1;
        dbpool.setString(index++, this.getCenterCode());
        dbpool.setString(index++, this.getAccBookType());
        dbpool.setString(index++, this.getAccBookCode());
        dbpool.setString(index++, this.getYearMonth());
        dbpool.setString(index++, this.getItemCode());
        dbpool.setString(index++, strDirectionIdx);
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
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * 插入一条金额为零的汇总余额（BalanceKind 3）：科目、币种和路径取自本对象，账套、机构和年月取自参数
     */
    public void insertNew(DbPool dbpool, String accBookType, String accBookCode, String centerCode,
                          String yearMonth) throws Exception
    {
        // Overwrites this object's own fields before inserting, so after the call the object holds
        // the new book, center, month and zero amounts. Flag is not reset and is written with
        // whatever value it already had.
        this.setAccBookType(accBookType);
        this.setAccBookCode(accBookCode);
        this.setCenterCode(centerCode);
        this.setYearMonth(yearMonth);
        this.setBalanceKind("3");
        // The amounts are given as the text "0" because these setters take strings.
        this.setDebitSource("0");
        this.setCreditSource("0");
        this.setDebitSourceQuarter("0");
        this.setCreditSourceQuarte("0");
        this.setDebitSourceYear("0");
        this.setCreditSourceYear("0");
        this.setDebitDest("0");
        this.setCreditDest("0");
        this.setDebitDestQuarter("0");
        this.setCreditDestQuarter("0");
        this.setDebitDestYear("0");
        this.setCreditDestYear("0");
        this.setBalanceSource("0");
        this.setBalanceDest("0");
        // insert maps an empty DirectionIdx to "00", so an object with an empty path still lands
        // on the top summary level.
        this.insert(dbpool);
    }

    /**
     * Rewrites the fourteen amounts and Flag of the row that matches all eight key fields of this
     * object. Placeholders 1 to 15 are the SET values and 16 to 23 are the key, so the binding
     * order below must stay as it is.
     */
    public void update(DbPool dbpool) throws Exception
    {
        // Normalised the same way as in insert, so a row inserted with an empty DirectionIdx is
        // found again under "00".
        String strDirectionIdx = this.getDirectionIdx();
        if (strDirectionIdx.equals(""))
            strDirectionIdx = "00";
        String strSQL = " Update AccSumBalance"
                     + " Set DebitSource =?, CreditSource = ?, DebitSourceQuarter = ?, CreditSourceQuarte = ?, DebitSourceYear =?, CreditSourceYear = ?"
                     + ", DebitDest =?, CreditDest = ?, DebitDestQuarter = ?, CreditDestQuarter =?, DebitDestYear =?, CreditDestYear = ?"
                     + ", BalanceSource =?, BalanceDest =?, Flag = ?"
                     + " Where CenterCode = ? And AccBookType = ? And AccBookCode = ? And YearMonth = ? And ItemCode =?"
                     + " And DirectionIdx =? And BalanceKind = ? And Currency = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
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
        dbpool.setString(index++, this.getCenterCode());
        dbpool.setString(index++, this.getAccBookType());
        dbpool.setString(index++, this.getAccBookCode());
        dbpool.setString(index++, this.getYearMonth());
        dbpool.setString(index++, this.getItemCode());
        dbpool.setString(index++, strDirectionIdx);
        dbpool.setString(index++, this.getBalanceKind());
        dbpool.setString(index++, this.getCurrency());
        // The number of rows changed is not checked. With no matching key nothing is written, and
        // this method gives no sign of it.
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * 将本对象的账套、机构和年月的汇总余额（BalanceKind 3）金额清零，以便按明细余额重新汇总
     */
    public void updateNew(DbPool dbpool) throws Exception
    {
        // Only BalanceKind '3' is fixed in the SQL; the other four conditions come from this
        // object. ItemCode, DirectionIdx and Currency are not filtered, so every item, path and
        // currency of that book, center and month is zeroed at once. Flag is left unchanged.
        String strSQL = " Update AccSumBalance"
                     + " Set DebitSource = 0, CreditSource = 0, DebitSourceQuarter = 0, CreditSourceQuarte = 0, DebitSourceYear = 0, CreditSourceYear = 0"
                     + ", DebitDest = 0, CreditDest = 0, DebitDestQuarter = 0, CreditDestQuarter = 0, DebitDestYear = 0, CreditDestYear = 0"
                     + ", BalanceSource = 0, BalanceDest = 0"
                     + " Where AccBookType = ? And AccBookCode = ? And CenterCode = ? And YearMonth = ? And BalanceKind = '3'";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, this.getAccBookType());
        dbpool.setString(index++, this.getAccBookCode());
        dbpool.setString(index++, this.getCenterCode());
        dbpool.setString(index++, this.getYearMonth());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Loads the row with the given eight key values into this object and returns 0.
     */
    public int getInfo(
        DbPool dbpool, String centerCode, String accBookType, String accBookCode, String yearMonth, String itemCode,
        String directionIdx, String balanceKind, String currency) throws Exception
    {
        int intResult = 0;
        // A null directionIdx throws NullPointerException here; an empty one is looked up as the
        // top level "00".
        if (directionIdx.equals(""))
            directionIdx = "00";
        String strSQL = " Select * From AccSumBalance"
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

        // Only the first row of the result is used.
        if (resultSetMain.next())
        {
            this.setCenterCode(resultSetMain.getString("centerCode"));
            this.setAccBookType(resultSetMain.getString("accBookType"));
            this.setAccBookCode(resultSetMain.getString("accBookCode"));
            this.setYearMonth(resultSetMain.getString("yearMonth"));
            this.setItemCode(resultSetMain.getString("itemCode"));
            // The stored DirectionIdx replaces the value held before, so a following update binds
            // "00" rather than an empty string.
            this.setDirectionIdx(resultSetMain.getString("directionIdx"));
            this.setBalanceKind(resultSetMain.getString("balanceKind"));
            this.setCurrency(resultSetMain.getString("currency"));
            // Amounts are read with getDouble and converted to text for the string setters. A SQL
            // NULL becomes "0.0", and 1500 becomes "1500.0"; values of ten million or more come
            // out in exponent form, for example "1.2E7".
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
            // 100 signals that no row matched; the fields of this object keep their earlier values
            // in that case.
            intResult = 100;
        }

        resultSetMain.close();
        dbpool.closePreparedStatement();
        return intResult;
    }

    /**
     * Same lookup and return codes, run on a pool opened from the DDCCDATASOURCE property only for
     * this call and closed in finally.
     */
    public int getInfo(String centerCode, String accBookType, String accBookCode, String yearMonth, String itemCode,
                       String directionIdx, String balanceKind, String currency) throws Exception
    {
        int intResult = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            intResult = this.getInfo(dbpool, centerCode, accBookType, accBookCode, yearMonth, itemCode, directionIdx,
                                     balanceKind, currency);
        } finally {
            dbpool.close();
        }
        return intResult;
    }

    /**
     * Builds and runs the count inline on its own pool rather than through a pool-taking helper.
     * strWhere goes after WHERE unchanged, so it must be a full condition such as 1=1.
     */
    public int getCount(String strWhere) throws Exception
    {
        int intCount = 0;
        String strSQL = " SELECT COUNT(*) FROM AccSumBalance WHERE " + strWhere;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            ResultSet result = dbpool.query(strSQL);
            if (result.next())
            {
                intCount = result.getInt(1);
            }
            result.close();
        } finally {
            dbpool.close();
        }
        return intCount;
    }

    /**
     * Opens and closes a pool around a full-row query whose text is supplied whole by the caller.
     */
    public Vector findByConditions(String strSQL) throws Exception
    {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            vector = this.findByConditions(dbpool, strSQL);
        } finally {
            dbpool.close();
        }
        return vector;
    }

    /**
     * Needs a query that returns every AccSumBalance column under these labels, for example select
     * *. Results are new objects, and this object is not changed.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException
    {
        Vector vector = new Vector();
        AccSumBalanceSchema s1 = null;
        ResultSet result = dbpool.query(strSQL);
        while (result.next())
        {
            s1 = new AccSumBalanceSchema();
            s1.setCenterCode(result.getString("centerCode"));
            s1.setAccBookType(result.getString("accBookType"));
            s1.setAccBookCode(result.getString("accBookCode"));
            s1.setYearMonth(result.getString("yearMonth"));
            s1.setItemCode(result.getString("itemCode"));
            s1.setDirectionIdx(result.getString("directionIdx"));
            s1.setBalanceKind(result.getString("balanceKind"));
            s1.setCurrency(result.getString("currency"));
            // NULL amounts read as 0 and are stored as "0.0"; the same double-to-text rule as in
            // getInfo applies.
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
            s1.setFlag(result.getString("flag"));
            vector.add(s1);
        }
        result.close();
        return vector;
    }

    /**
     * Self-opening form of the summed read; the pool is closed in finally even if the query fails.
     */
    public Vector findSumByConditions(String strSQL) throws Exception
    {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            vector = this.findSumByConditions(dbpool, strSQL);
        } finally {
            dbpool.close();
        }
        return vector;
    }

    /**
     * 读取按科目汇总的 ItemCode, DebitDest, CreditDest, BalanceDest
     */
    public Vector findSumByConditions(DbPool dbpool, String strSQL) throws SQLException
    {
        // The query must label its columns itemCode, debitDest, creditDest and balanceDest, for
        // example sum(DebitDest) debitDest grouped by ItemCode. Every other field of each returned
        // object is not assigned here.
        Vector vector = new Vector();
        AccSumBalanceSchema s1 = null;
        ResultSet result = dbpool.query(strSQL);
        while (result.next())
        {
            s1 = new AccSumBalanceSchema();
            s1.setItemCode(result.getString("itemCode"));
            s1.setDebitDest(result.getDouble("debitDest")+"");
            s1.setCreditDest(result.getDouble("creditDest")+"");
            s1.setBalanceDest(result.getDouble("balanceDest")+"");
            vector.add(s1);
        }
        result.close();
        return vector;
    }

    /**
     * 读取按科目和路径汇总的本位币发生额、季度、年度累计和余额
     */
    public Vector findBalanceByConditions(DbPool dbpool, String strSQL) throws SQLException
    {
        // Reads nine labelled columns per row: itemCode, directionIdx and the seven Dest amounts
        // for month, quarter, year and balance. The Source amounts and the rest of the key are not
        // assigned.
        Vector vector = new Vector();
        AccSumBalanceSchema s1 = null;
        ResultSet result = dbpool.query(strSQL);
        while (result.next())
        {
            s1 = new AccSumBalanceSchema();
            s1.setItemCode(result.getString("itemCode"));
            s1.setDirectionIdx(result.getString("directionIdx"));
            // As in the other readers, a NULL amount arrives as 0 and is stored as the text "0.0".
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
}
