/*
 * Persists AccBankCheck rows, identified by the five columns CenterCode, BranchCode, AccountCode,
 * SuffixNo and ReceFlag, using the fields inherited from AccBankCheckSchema as the row image. Each
 * operation has a form that works on a caller-supplied DbPool without committing or closing it,
 * and a form that opens its own pool from the DDCCDATASOURCE data source, adds a transaction for
 * writes and closes the pool afterwards. Key lookups fill this object, findByConditions returns
 * new schema objects, and getCount and getMaxSuffixNo run aggregates over a condition the caller
 * writes. Numeric and date columns are turned into strings on the way back into the schema.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccBankCheckSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Declares no fields of its own; the inherited schema fields are both the values inserted or
 * updated and the target of getInfo.
 */
public class DBAccBankCheck extends AccBankCheckSchema
{
    public DBAccBankCheck()
    {
    }

    /**
     * Inserts a new row with 21 placeholders bound in the exact order of the column list, so a new
     * column must go into both at the same position. Debit, Credit and Balance are bound as
     * doubles, CheckNum and SuffixNo as longs, the two dates through setDateTime and the rest as
     * strings. No commit happens here.
     */
    public void insert(DbPool dbPool)
        throws Exception
    {
        String strSQL =
            " Insert Into AccBankCheck( "
            + "YearMonth, CheckType, " +
            "CheckNo, Remark, Debit, Credit, BalanceKind, Balance, ReceiveDate, " +
            "OperateDate, OperateCode, OperateBranch, CheckFlag, CheckYM, " +
            "CheckNum, CenterCode, BranchCode, AccountCode, SuffixNo, ReceFlag, " +
            "Flag) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // The catch only rethrows, so any failure reaches the caller unchanged and a
            // surrounding transaction decides whether to roll back.
            try
            {
            dbPool.prepareStatement(strSQL);
            int j = 1;
            dbPool.setString(j++, this.getYearMonth());
            dbPool.setString(j++, this.getCheckType());
            dbPool.setString(j++, this.getCheckNo());
            dbPool.setString(j++, this.getRemark());
            dbPool.setDouble(j++, this.getDebit());
            dbPool.setDouble(j++, this.getCredit());
            dbPool.setString(j++, this.getBalanceKind());
            dbPool.setDouble(j++, this.getBalance());
            dbPool.setDateTime(j++, this.getReceiveDate());
            dbPool.setDateTime(j++, this.getOperateDate());
            dbPool.setString(j++, this.getOperateCode());
            dbPool.setString(j++, this.getOperateBranch());
            dbPool.setString(j++, this.getCheckFlag());
            dbPool.setString(j++, this.getCheckYM());
            dbPool.setLong(j++, this.getCheckNum());
            dbPool.setString(j++, this.getCenterCode());
            dbPool.setString(j++, this.getBranchCode());
            dbPool.setString(j++, this.getAccountCode());
            dbPool.setLong(j++, this.getSuffixNo());
            dbPool.setString(j++, this.getReceFlag());
            dbPool.setString(j++, this.getFlag());
            dbPool.executePreparedUpdate();
            dbPool.closePreparedStatement();
        }
        catch (Exception ex)
        {
            throw ex;
        }
    }

    /**
     * Opens its own pool and runs insert(DbPool) in one transaction; any exception triggers a
     * rollback and is rethrown, and finally closes the pool.
     */
    public void insert()
    throws Exception
    {
        DbPool dbPool = new DbPool();
        dbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try{
            dbPool.beginTransaction();
            this.insert(dbPool);
            dbPool.commitTransaction();
            dbPool.close();
        }
        catch (Exception ex) {
          dbPool.rollbackTransaction();
          dbPool.close();
          throw ex;
        }
    finally
        {
            dbPool.close();
        }
    }

    /**
     * Deletes by the full five-column key, each part bound as a string in WHERE order; a row that
     * differs in any one part, such as only in SuffixNo, is kept.
     */
    public void delete(DbPool dbPool, String strCenterCode, String strBranchCode,
                       String strAccountCode, String strSuffixNo,
                       String strReceFlag)
        throws Exception
    {
        String strSQL =
            " Delete From AccBankCheck Where CenterCode = ?  And BranchCode = ?  And AccountCode = ?  And SuffixNo = ?  And ReceFlag = ? ";
            dbPool.prepareStatement(strSQL);
            int j = 1;
            dbPool.setString(j++, strCenterCode);
            dbPool.setString(j++, strBranchCode);
            dbPool.setString(j++, strAccountCode);
            dbPool.setString(j++, strSuffixNo);
            dbPool.setString(j++, strReceFlag);
            dbPool.executePreparedUpdate();
            dbPool.closePreparedStatement();
    }

    /**
     * Same begin, delete, commit pattern with rollback and rethrow on failure and a close in
     * finally.
     */
    public void delete(String strCenterCode, String strBranchCode,
                       String strAccountCode, String strSuffixNo,
                       String strReceFlag)
        throws Exception
    {
        DbPool dbPool = new DbPool();
        dbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbPool.beginTransaction();
            this.delete(dbPool, strCenterCode, strBranchCode, strAccountCode, strSuffixNo, strReceFlag);
            dbPool.commitTransaction();
            dbPool.close();
        }
        catch (Exception ex) {
          dbPool.rollbackTransaction();
          dbPool.close();
          throw ex;
        }
    finally
        {
            dbPool.close();
        }
    }

    /**
     * Overwrites the 16 non-key columns of the row matching this object's five key fields, for 21
     * placeholders in all. The key columns appear only in the WHERE clause, so this method cannot
     * change them; to move a check to another key it has to be deleted and inserted again.
     */
    public void update(DbPool dbPool)
        throws Exception
    {
        String strSQL =
            " Update AccBankCheck Set YearMonth = ?, CheckType = ?, CheckNo = ?, Remark = ?, Debit =?, " +
            "Credit = ?, BalanceKind = ?, Balance =?, ReceiveDate =?, OperateDate = ?, " +
            "OperateCode =?, OperateBranch = ?, CheckFlag = ?, CheckYM = ?, CheckNum = ?, " +
            "Flag = ?  Where CenterCode = ? And BranchCode = ? And AccountCode = ? " +
            "And SuffixNo = ? And ReceFlag = ? ";
            dbPool.prepareStatement(strSQL);
            int j = 1;
            dbPool.setString(j++, this.getYearMonth());
            dbPool.setString(j++, this.getCheckType());
            dbPool.setString(j++, this.getCheckNo());
            dbPool.setString(j++, this.getRemark());
            dbPool.setDouble(j++, this.getDebit());
            dbPool.setDouble(j++, this.getCredit());
            dbPool.setString(j++, this.getBalanceKind());
            dbPool.setDouble(j++, this.getBalance());
            dbPool.setDateTime(j++, this.getReceiveDate());
            dbPool.setDateTime(j++, this.getOperateDate());
            dbPool.setString(j++, this.getOperateCode());
            dbPool.setString(j++, this.getOperateBranch());
            dbPool.setString(j++, this.getCheckFlag());
            dbPool.setString(j++, this.getCheckYM());
            dbPool.setLong(j++, this.getCheckNum());
            dbPool.setString(j++, this.getFlag());
            // Placeholders 17 to 21 bind the key from this object's own fields, so the row updated
            // is the one whose key this object currently holds.
            dbPool.setString(j++, this.getCenterCode());
            dbPool.setString(j++, this.getBranchCode());
            dbPool.setString(j++, this.getAccountCode());
            dbPool.setString(j++, this.getSuffixNo());
            dbPool.setString(j++, this.getReceFlag());
            dbPool.executePreparedUpdate();
            dbPool.closePreparedStatement();
    }

    /**
     * Runs update(DbPool) in its own transaction, rolling back and rethrowing on any exception;
     * the pool is closed in finally.
     */
    public void update()
    throws Exception
    {
        DbPool dbPool = new DbPool();
        dbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbPool.beginTransaction();
            this.update(dbPool);
            dbPool.commitTransaction();
            dbPool.close();
        }
        catch (Exception ex)
        {
            dbPool.rollbackTransaction();
            dbPool.close();
            throw ex;
        }
    finally
        {
            dbPool.close();
        }
    }

    //DBConn参数getInfo,取满足条件的第一笔记录
    public int getInfo(DbPool dbPool, String strCenterCode,
                       String strBranchCode, String strAccountCode,
                       String strSuffixNo, String strReceFlag)
        throws Exception
    {
        // Loads the first row matching all five key parts into this object and returns 0, or
        // returns 100 and leaves the fields unchanged when none matches. Since every key part is
        // bound, more than one match can only happen if the table holds duplicate keys.
        int intResult = 0;
        String strSQL =
            " Select * From AccBankCheck Where CenterCode = ? And " +
            "BranchCode = ? And AccountCode = ? And SuffixNo = ? And ReceFlag = ?";
        dbPool.prepareStatement(strSQL);
        int j = 1;
        dbPool.setString(j++, strCenterCode);
        dbPool.setString(j++, strBranchCode);
        dbPool.setString(j++, strAccountCode);
        dbPool.setString(j++, strSuffixNo);
        dbPool.setString(j++, strReceFlag);
        ResultSet rsList = dbPool.executePreparedQuery();

        if (rsList.next())
        {
            this.setCenterCode(rsList.getString("centerCode"));
            this.setBranchCode(rsList.getString("branchCode"));
            this.setAccountCode(rsList.getString("accountCode"));
            this.setYearMonth(rsList.getString("yearMonth"));
            // Integer columns come back through getInt and are stored as text, so suffix 3 becomes
            // "3" and a SQL NULL becomes "0" rather than null; checkNum below is read the same
            // way.
            this.setSuffixNo("" + rsList.getInt("suffixNo"));
            this.setCheckType(rsList.getString("checkType"));
            this.setCheckNo(rsList.getString("checkNo"));
            this.setRemark(rsList.getString("remark"));
            // Amounts go through getDouble and concatenation: 12.5 becomes "12.5", a whole 100
            // becomes "100.0", and NULL becomes "0.0".
            this.setDebit("" + rsList.getDouble("debit"));
            this.setCredit("" + rsList.getDouble("credit"));
            this.setBalanceKind(rsList.getString("balanceKind"));
            this.setBalance("" + rsList.getDouble("balance"));
            // Dates print as yyyy-mm-dd with any time part dropped, and a NULL date becomes the
            // text null.
            this.setReceiveDate("" + rsList.getDate("receiveDate"));
            this.setOperateDate("" + rsList.getDate("operateDate"));
            this.setOperateCode(rsList.getString("operateCode"));
            this.setOperateBranch(rsList.getString("operateBranch"));
            this.setCheckFlag(rsList.getString("checkFlag"));
            this.setCheckYM(rsList.getString("checkYM"));
            this.setCheckNum("" + rsList.getInt("checkNum"));
            this.setReceFlag(rsList.getString("receFlag"));
            this.setFlag(rsList.getString("Flag"));
            intResult = 0;
        }
        else
        {
            intResult = 100;
        }
        rsList.close();
        dbPool.closePreparedStatement();
        return intResult;
        }

    //getInfo,取满足条件的第一笔记录
    public int getInfo(String strCenterCode, String strBranchCode,
                       String strAccountCode, String strSuffixNo,
                       String strReceFlag)
        throws Exception
    {
        // Read-only, so no transaction is begun; the pool is closed on success, on failure before
        // rethrowing, and again in finally, and the 0 or 100 code is passed through.
        int intResult = 0;
        DbPool dbPool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbPool.open(strDataSource);
        try
        {
            intResult = this.getInfo(dbPool, strCenterCode, strBranchCode, strAccountCode, strSuffixNo, strReceFlag);
            dbPool.close();
        }
        catch (Exception ex)
        {
            dbPool.close();
            throw ex;
        }
    finally
        {
            dbPool.close();
        }
        return intResult;
    }

    /**
     * open, fetch and close all have empty bodies, so calling them has no effect on this object or
     * any pool.
     */
    public void open(String strWhere)
    {
    }

    public void fetch(int maxlinenumfintch)
    {
    }

    public void close()
    {
    }

    public int getCount(DbPool dbPool, String strWhere) throws Exception
    {
        // strWhere is appended verbatim after WHERE, so it must be a complete condition without
        // the keyword. COUNT(*) returns one row even for no matches, so such a condition yields 0.
        int intCount = 0;
        String strSQL = " SELECT COUNT(*) FROM AccBankCheck WHERE " + strWhere;
        ResultSet tSSRS = dbPool.query(strSQL);
        if (tSSRS.next())
        {
            intCount = tSSRS.getInt(1);
            tSSRS.close();
        }
        return intCount;
    }

    public int getCount(String strWhere) throws Exception
    {
        // Counts on its own pool with no transaction, closing the pool whether the query succeeds
        // or throws.
        int intCount = 0;
        DbPool dbPool = new DbPool();
        dbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            intCount = this.getCount(dbPool, strWhere);
            dbPool.close();
        }
        catch (Exception ex)
        {
            dbPool.close();
            throw ex;
        }
    finally
        {
            dbPool.close();
        }
        return intCount;
    }
    public int getMaxSuffixNo(DbPool dbPool, String strWhere) throws Exception
    {
        // Returns the largest SuffixNo among rows matching strWhere, written without the WHERE
        // keyword. Example: matching suffixes 1, 2 and 5 give 5. When no row matches, MAX still
        // returns one row holding NULL and getInt turns it into 0, so a result of 0 means either
        // no match or a largest suffix of 0.
        int intMaxSuffixNo = 0;
        String strSQL =
            " Select Max(SuffixNo) from AccBankCheck Where " + strWhere;
        ResultSet tSSRS = dbPool.query(strSQL);
        if (tSSRS.next())
        {
            intMaxSuffixNo = tSSRS.getInt(1);
            tSSRS.close();
        }
        return intMaxSuffixNo;
    }

    public int getMaxSuffixNo(String strWhere) throws Exception
    {
        // Runs getMaxSuffixNo(DbPool, ...) on its own pool with no transaction and closes the pool
        // afterwards, so the value read can change before a later insert on a different pool.
        int intMaxSuffixNo = 0;
        DbPool dbPool = new DbPool();
        dbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            intMaxSuffixNo = this.getMaxSuffixNo(dbPool, strWhere);
            dbPool.close();
        }
        catch (Exception ex)
        {
            dbPool.close();
            throw ex;
        }
    finally
        {
            dbPool.close();
        }
        return intMaxSuffixNo;
    }

    //findByConditions,得到所有满足条件的纪录.
    public Vector findByConditions(String strSQL)
        throws Exception, SQLException, NamingException
    {
        // Runs a complete caller-written SELECT on its own pool without a transaction;
        // SQLException and NamingException are rethrown after closing, and finally closes the pool
        // for every outcome.
        Vector vAccBankCheck = new Vector();
        DbPool dbPool = new DbPool();
        dbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            vAccBankCheck = this.findByConditions(dbPool, strSQL);
            dbPool.close();
        }
        catch (SQLException sqle)
        {
            dbPool.close();
            throw sqle;
        }
        catch (NamingException ne)
        {
            dbPool.close();
            throw ne;
        }
    finally
        {
            dbPool.close();
        }

        return vAccBankCheck;
    }

    //DBConn参数findByConditions,得到所有满足条件的纪录.
    public Vector findByConditions(DbPool dbPool, String strSQL)
        throws SQLException, NamingException
    {
        // strSQL must return every column read below by name, or the getter throws SQLException.
        // Each row becomes a new AccBankCheckSchema appended in result order, an empty result
        // gives an empty Vector, and this object's fields stay untouched.
        Vector vAccBankCheck = new Vector();
        AccBankCheckSchema tAccBankCheckSchema = null;
        ResultSet rs = dbPool.query(strSQL);

        while (rs.next())
        {
            tAccBankCheckSchema = new AccBankCheckSchema();
            tAccBankCheckSchema.setCenterCode(rs.getString("centerCode"));
            tAccBankCheckSchema.setBranchCode(rs.getString("branchCode"));
            tAccBankCheckSchema.setAccountCode(rs.getString("accountCode"));
            tAccBankCheckSchema.setYearMonth(rs.getString("yearMonth"));
            // The same conversions as getInfo apply per row: integers and amounts become their
            // printed number with NULL as "0" or "0.0", and dates become yyyy-mm-dd or the text
            // null.
            tAccBankCheckSchema.setSuffixNo("" + rs.getInt("suffixNo"));
            tAccBankCheckSchema.setCheckType(rs.getString("checkType"));
            tAccBankCheckSchema.setCheckNo(rs.getString("checkNo"));
            tAccBankCheckSchema.setRemark(rs.getString("remark"));
            tAccBankCheckSchema.setDebit("" + rs.getDouble("debit"));
            tAccBankCheckSchema.setCredit("" + rs.getDouble("credit"));
            tAccBankCheckSchema.setBalanceKind(rs.getString("balanceKind"));
            tAccBankCheckSchema.setBalance("" + rs.getDouble("balance"));
            tAccBankCheckSchema.setReceiveDate("" + rs.getDate("receiveDate"));
            tAccBankCheckSchema.setOperateDate("" + rs.getDate("operateDate"));
            tAccBankCheckSchema.setOperateCode(rs.getString("operateCode"));
            tAccBankCheckSchema.setOperateBranch(rs.getString("operateBranch"));
            tAccBankCheckSchema.setCheckFlag(rs.getString("checkFlag"));
            tAccBankCheckSchema.setCheckYM(rs.getString("checkYM"));
            tAccBankCheckSchema.setCheckNum("" + rs.getInt("checkNum"));
            tAccBankCheckSchema.setReceFlag(rs.getString("receFlag"));
            tAccBankCheckSchema.setFlag(rs.getString("Flag"));
            vAccBankCheck.add(tAccBankCheckSchema);
        }
        rs.close();
        return vAccBankCheck;
    }

    /**
     * Empty, so running the class does nothing.
     */
    public static void main(String[] args)
    {
    }
}
