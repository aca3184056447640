/*
 * Maps one AccBankAccount row onto the fields inherited from AccBankAccountSchema and moves it to
 * and from the database through DbPool. Each operation comes in two forms. One takes a caller's
 * DbPool and only prepares, binds and runs its statement, leaving transactions and closing to the
 * caller. The other opens its own DbPool on the data source named by the DDCCDATASOURCE property,
 * wraps writes in a transaction and closes the pool afterwards. Key lookups fill this object's own
 * fields, while findByConditions builds a new schema object per row; callers that need several
 * statements in one transaction must use the DbPool forms.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccBankAccountSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Declares no fields of its own: every value written or read lives in the inherited schema fields,
 * so one instance is both the row data and the code that stores it.
 */
public class DBAccBankAccount extends AccBankAccountSchema
{
    public DBAccBankAccount()
    {
    }

    /**
     * Inserts the current field values as a new row, binding the 13 placeholders in the same order
     * as the column list; a new column must be added both to the list and to the bind sequence at
     * the matching position. It runs inside whatever transaction the caller's pool has open and
     * does not commit.
     */
    public void insert(DbPool dbPool)
        throws Exception
    {
        String strSQL =
            " Insert Into AccBankAccount( "
            + "BankCode, AccountCode, AccountName, Currency, SaveNature, " +
            "JuridicName, CenterCode, ValidStatus, AccountNature, " +
            "Remark, ItemCode, StartDate, Flag) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
            dbPool.prepareStatement(strSQL);
            int j = 1;
            dbPool.setString(j++, this.getBankCode());
            dbPool.setString(j++, this.getAccountCode());
            dbPool.setString(j++, this.getAccountName());
            dbPool.setString(j++, this.getCurrency());
            dbPool.setString(j++, this.getSaveNature());
            dbPool.setString(j++, this.getJuridicName());
            dbPool.setString(j++, this.getCenterCode());
            dbPool.setString(j++, this.getValidStatus());
            dbPool.setString(j++, this.getAccountNature());
            dbPool.setString(j++, this.getRemark());
            dbPool.setString(j++, this.getItemCode());
            // StartDate is the only column bound through setDateTime; every other column goes in
            // as a string.
            dbPool.setDateTime(j++, this.getStartDate());
            dbPool.setString(j++, this.getFlag());
            dbPool.executePreparedUpdate();
            dbPool.closePreparedStatement();
    }

    /**
     * Opens its own pool, runs insert(DbPool) in one transaction and commits. On any exception it
     * rolls back and rethrows the same exception, and the finally block closes the pool in every
     * case. If open itself throws, the exception leaves before the try, so no rollback or close is
     * attempted.
     */
    public void insert() throws Exception{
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
    finally {
            dbPool.close();
        }
    }

    /**
     * Removes every row whose AccountName equals the argument, so two accounts sharing a name are
     * both deleted; no code column is checked.
     */
    public void delete(DbPool dbPool, String strAccountName) throws Exception{
        String strSQL =
            " Delete From AccBankAccount Where AccountName = ? ";
            dbPool.prepareStatement(strSQL);
            int j = 1;
            dbPool.setString(j++, strAccountName);
            dbPool.executePreparedUpdate();
            dbPool.closePreparedStatement();
    }

    /**
     * Same transaction pattern as insert(): begin, delete, commit, and on failure roll back and
     * rethrow before the pool is closed.
     */
    public void delete(String strAccountName) throws Exception{
        DbPool dbPool = new DbPool();
        dbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbPool.beginTransaction();
            this.delete(dbPool, strAccountName);
            dbPool.commitTransaction();
            dbPool.close();
        }
        catch (Exception ex) {
          dbPool.rollbackTransaction();
          dbPool.close();
          throw ex;
        }
     finally {
            dbPool.close();
        }
    }


    /**
     * Writes all 13 columns back to the row found by this object's AccountCode and CenterCode.
     * Those two fields are bound both as new values and as the match condition, so this method can
     * never change the key columns themselves, only the other eleven.
     */
    public void update(DbPool dbPool) throws Exception{
        String strSQL =
            " Update AccBankAccount Set BankCode = ?, AccountCode =?, " +
            "AccountName = ?, Currency = ?, SaveNature =?, JuridicName =?, " +
            "CenterCode = ?, ValidStatus = ?, AccountNature = ?, Remark = ?, " +
            "ItemCode = ?, StartDate = ?, Flag = ? Where AccountCode = ? AND CenterCode = ? ";
            dbPool.prepareStatement(strSQL);
            int j = 1;
            dbPool.setString(j++, this.getBankCode());
            dbPool.setString(j++, this.getAccountCode());
            dbPool.setString(j++, this.getAccountName());
            dbPool.setString(j++, this.getCurrency());
            dbPool.setString(j++, this.getSaveNature());
            dbPool.setString(j++, this.getJuridicName());
            dbPool.setString(j++, this.getCenterCode());
            dbPool.setString(j++, this.getValidStatus());
            dbPool.setString(j++, this.getAccountNature());
            dbPool.setString(j++, this.getRemark());
            dbPool.setString(j++, this.getItemCode());
            dbPool.setDateTime(j++, this.getStartDate());
            dbPool.setString(j++, this.getFlag());
            // Placeholders 14 and 15 bind the WHERE clause from the same getters used for the SET
            // list.
            dbPool.setString(j++, this.getAccountCode());
            dbPool.setString(j++, this.getCenterCode());
            dbPool.executePreparedUpdate();
            dbPool.closePreparedStatement();
    }

    /**
     * Runs update(DbPool) in its own transaction, rolling back and rethrowing on failure; the pool
     * is closed in finally.
     */
    public void update() throws Exception{
        DbPool dbPool = new DbPool();
        dbPool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbPool.beginTransaction();
            this.update(dbPool);
            dbPool.commitTransaction();
            dbPool.close();
        }
        catch (Exception ex) {
          dbPool.rollbackTransaction();
          dbPool.close();
          throw ex;
        }
    finally {
            dbPool.close();
        }
    }
   //DBConn参数getInfo,取满足条件的第一笔记录
    public int getInfo(DbPool dbPool, String strAccountCode, String strCenterCode)
        throws Exception {
        // Looks up rows with the given AccountCode whose CenterCode is either the literal
        // '99999999' or the argument, and copies only the first row returned into this object's
        // fields. Returns 0 when a row was found and 100 when none was; on 100 the fields keep
        // their previous values. With no ORDER BY, which of several matching rows comes first is
        // left to the database.
        int intResult = 0;
        String strSQL =
            " Select * From AccBankAccount Where AccountCode = ? AND(CenterCode='99999999' OR CenterCode=?)";
            try {
            dbPool.prepareStatement(strSQL);
            int j = 1;
            dbPool.setString(j++, strAccountCode);
            dbPool.setString(j++, strCenterCode);
            ResultSet rsList = dbPool.executePreparedQuery();

            if (rsList.next()) {
                this.setBankCode(rsList.getString("bankCode"));
                this.setAccountCode(rsList.getString("accountCode"));
                this.setAccountName(rsList.getString("accountName"));
                this.setCurrency(rsList.getString("currency"));
                this.setSaveNature(rsList.getString("saveNature"));
                this.setJuridicName(rsList.getString("juridicName"));
                this.setCenterCode(rsList.getString("CenterCode"));
                this.setValidStatus(rsList.getString("validStatus"));
                this.setAccountNature(rsList.getString("AccountNature"));
                this.setRemark(rsList.getString("Remark"));
                this.setItemCode(rsList.getString("ItemCode"));
                // StartDate is read here as a string, so its text is whatever the driver returns
                // for that column, while findByConditions reads it as a date.
                this.setStartDate(rsList.getString("StartDate"));
                this.setFlag(rsList.getString("flag"));
                intResult = 0;
            }
            else {
                intResult = 100;
            }
            rsList.close();
            dbPool.closePreparedStatement();
            return intResult;
        }
        catch (Exception ex) {
            throw ex;
        }
    }

    //getInfo,取满足条件的第一笔记录
    public int getInfo(String strAccountCode, String strCenterCode)
        throws Exception {
        // Read-only, so no transaction is begun; the 0 or 100 code from getInfo(DbPool, ...) is
        // passed through, and the pool is closed in finally whether the lookup succeeds or throws.
        DbPool dbPool = new DbPool();
        dbPool.open(SysConst.getProperty("DDCCDATASOURCE"));

        int intResult = 0;
        try {
            intResult = this.getInfo(dbPool, strAccountCode, strCenterCode);
        }
        catch (Exception ex) {
            throw ex;
        }
    finally {
            dbPool.close();
        }
        return intResult;
    }

    public int getInfo1(DbPool dbPool, String strItemCode, String strCenterCode)
        throws Exception {
        // Same lookup and 0/100 result as getInfo, but matched on ItemCode instead of AccountCode.
        // Example: with ItemCode 'A' and center 'C1', rows ('A','C1') and ('A','99999999') both
        // qualify, and only the first one the query returns is loaded.
        int intResult = 0;
        String strSQL =
            " Select * From AccBankAccount Where itemCode = ? AND(CenterCode='99999999' OR CenterCode=?)";
            try {
            dbPool.prepareStatement(strSQL);
            int j = 1;
            dbPool.setString(j++, strItemCode);
            dbPool.setString(j++, strCenterCode);
            ResultSet rsList = dbPool.executePreparedQuery();

            if (rsList.next()) {
                this.setBankCode(rsList.getString("bankCode"));
                this.setAccountCode(rsList.getString("accountCode"));
                this.setAccountName(rsList.getString("accountName"));
                this.setCurrency(rsList.getString("currency"));
                this.setSaveNature(rsList.getString("saveNature"));
                this.setJuridicName(rsList.getString("juridicName"));
                this.setCenterCode(rsList.getString("CenterCode"));
                this.setValidStatus(rsList.getString("validStatus"));
                this.setAccountNature(rsList.getString("AccountNature"));
                this.setRemark(rsList.getString("Remark"));
                this.setItemCode(rsList.getString("ItemCode"));
                this.setStartDate(rsList.getString("StartDate"));
                this.setFlag(rsList.getString("flag"));
                intResult = 0;
            }
            else {
                intResult = 100;
            }
            rsList.close();
            dbPool.closePreparedStatement();
            return intResult;
        }
        catch (Exception ex) {
            throw ex;
        }
    }

    public int getInfo1(String strItemCode, String strCenterCode)
        throws Exception {
        // Opens its own pool for getInfo1(DbPool, ...) without a transaction and closes it in
        // finally, returning the same 0 or 100 code.
        DbPool dbPool = new DbPool();
        dbPool.open(SysConst.getProperty("DDCCDATASOURCE"));

        int intResult = 0;
        try {
            intResult = this.getInfo1(dbPool, strItemCode, strCenterCode);
        }
        catch (Exception ex) {
            throw ex;
        }
    finally {
            dbPool.close();
        }
        return intResult;
    }

    /**
     * open, fetch and close all have empty bodies, so calling them reads and changes nothing; this
     * close does not touch any DbPool.
     */
    public void open(String strWhere) {
    }

    public void fetch(int maxlinenumfintch) {
    }

    public void close() {
    }

    public int getCount(DbPool dbPool, String strWhere) throws Exception{
        // Appends strWhere verbatim after WHERE, so the caller supplies the condition without the
        // keyword. COUNT(*) returns one row even when nothing matches, so a condition matching no
        // rows yields 0 from getInt; the initial 0 only survives if the result set has no row at
        // all.
        int intCount = 0;
        String strSQL =
            " SELECT COUNT(*) FROM AccBankAccount WHERE " + strWhere;
        ResultSet tSSRS = dbPool.query(strSQL);
        if (tSSRS.next()) {
            intCount = tSSRS.getInt(1);
            tSSRS.close();
        }
        return intCount;
    }

    public int getCount(String strWhere) throws Exception{
        int intCount = 0;
        // Counts on its own pool with no transaction; the pool is closed on success, on failure
        // before rethrowing, and again in finally.
        DbPool dbPool = new DbPool();
        dbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            intCount = this.getCount(dbPool, strWhere);
            dbPool.close();
        }
        catch (Exception ex) {
          dbPool.close();
          throw ex;
        }
        finally {
            dbPool.close();
        }
        return intCount;
    }

    //findByConditions,得到所有满足条件的纪录.
    public Vector findByConditions(String strSQL)
        throws Exception, SQLException, NamingException
    {
        // Runs a complete SELECT written by the caller on its own pool, with no transaction. Only
        // SQLException and NamingException are caught and rethrown here; the finally block closes
        // the pool for these and for any other exception.
        Vector vAccBankAccount = new Vector();
        DbPool dbPool = new DbPool();
        dbPool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {
            vAccBankAccount = this.findByConditions(dbPool, strSQL);
            dbPool.close();
        }
        catch(SQLException sqle)
        {
          dbPool.close();
          throw sqle;
        }
        catch(NamingException ne)
        {
          dbPool.close();
          throw ne;
        }
  finally
        {
            dbPool.close();
        }

        return vAccBankAccount;
    }

    //DBConn参数findByConditions,得到所有满足条件的纪录.
    public Vector findByConditions(DbPool dbPool, String strSQL)
        throws SQLException, NamingException
    {
        // strSQL must be a full query whose result holds every column read below, since each is
        // fetched by name and a missing one makes the getter throw SQLException. Each row becomes
        // a new AccBankAccountSchema appended in result order; an empty result gives an empty
        // Vector rather than null, and this object's own fields are not touched.
        Vector vAccBankAccount = new Vector();
        AccBankAccountSchema tAccBankAccountSchema = null;
        ResultSet rs = dbPool.query(strSQL);

        while (rs.next())
        {
            tAccBankAccountSchema = new AccBankAccountSchema();
            tAccBankAccountSchema.setBankCode(rs.getString("bankCode"));
            tAccBankAccountSchema.setAccountCode(rs.getString("accountCode"));
            tAccBankAccountSchema.setAccountName(rs.getString("accountName"));
            tAccBankAccountSchema.setCurrency(rs.getString("currency"));
            tAccBankAccountSchema.setSaveNature(rs.getString("saveNature"));
            tAccBankAccountSchema.setJuridicName(rs.getString("juridicName"));
            tAccBankAccountSchema.setCenterCode(rs.getString("CenterCode"));
            tAccBankAccountSchema.setValidStatus(rs.getString("validStatus"));
            tAccBankAccountSchema.setAccountNature(rs.getString("AccountNature"));
            tAccBankAccountSchema.setRemark(rs.getString("Remark"));
            tAccBankAccountSchema.setItemCode(rs.getString("ItemCode"));
            // StartDate is read as java.sql.Date and made text by concatenation, so a value prints
            // as yyyy-mm-dd with any time part dropped, and a SQL NULL becomes the text null.
            tAccBankAccountSchema.setStartDate("" + rs.getDate("StartDate"));
            tAccBankAccountSchema.setFlag(rs.getString("flag"));
            vAccBankAccount.add(tAccBankAccountSchema);
        }
        rs.close();
        return vAccBankAccount;
    }

/**
 * Empty, so running the class does nothing.
 */
public static void main(String[] args)
    {
    }
}
