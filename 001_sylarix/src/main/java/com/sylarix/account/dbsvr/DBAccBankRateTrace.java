/*
 * Maps the account bank-rate trace schema onto the AccBankRateTrace table with hand-built SQL
 * text. Each operation comes in two forms. One form takes an open DbPool and only builds and runs
 * its statement. The other form opens its own pool on the DDCCDATASOURCE data source and delegates
 * to the first. The wrappers for insert, delete and update add a transaction and roll it back on
 * failure; the read wrappers use none. Rows that are read back are turned into string-valued
 * schema fields, either on this object or on new schema objects collected into a Vector.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccBankRateTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBAccBankRateTrace extends AccBankRateTraceSchema {

    public void insert(DbPool pool) throws Exception {
        // SerialNo is taken from the AccBankRateTraceID sequence, so any serial number set on this
        // object is ignored here. Every other column is sent as a quoted literal, even the numeric
        // and date ones, which leaves any conversion to the database.
        String sSQL = new StringBuffer(" Insert Into AccBankRateTrace( SerialNo, BankCode, AccountCode, FloatRate, Rate, StartDate, EndDate, Years, Flag) ")
                .append(" values( ").append(" AccBankRateTraceID.NextVal ").append(",'")
				.append(escapeLiteral(this.getBankCode())).append("'").append(",")
				.append("'").append(escapeLiteral(this.getAccountCode())).append("'").append(",")
				.append("'").append(escapeLiteral(this.getFloatRate())).append("'").append(",")
				.append("'").append(escapeLiteral(this.getRate())).append("'").append(",")
				.append("'").append(escapeLiteral(this.getStartDate())).append("'").append(",")
				.append("'").append(escapeLiteral(this.getEndDate())).append("'").append(",")
				.append("'").append(escapeLiteral(this.getYears())).append("'").append(",")
				.append("'").append(escapeLiteral(this.getFlag())).append("'").append(")").toString();
        pool.insert(sSQL);
    }

    /**
     * Opens a fresh pool and runs the insert inside its own transaction; on any exception it rolls
     * back, closes the pool and rethrows the same exception.
     */
    public void insert() throws Exception {
        DbPool pool = new DbPool();
        pool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            pool.beginTransaction();
            this.insert(pool);
            pool.commitTransaction();
            pool.close();
        } catch (Exception ex) {
            pool.rollbackTransaction();
            pool.close();
            throw ex;
        } finally {
            pool.close();
        }
    }

    public void delete(DbPool pool, String strPrimaryKey) throws Exception {
        // The key is compared as a quoted literal, so a key of 7 becomes SerialNo = '7'.
        String sSQL = new StringBuffer(" Delete From AccBankRateTrace Where SerialNo = ")
				.append("'").append(escapeLiteral(strPrimaryKey)).append("'").toString();
        pool.delete(sSQL);
    }

    public void delete(String strPrimaryKey) throws Exception {
        DbPool pool = new DbPool();
        pool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            pool.beginTransaction();
            this.delete(pool, strPrimaryKey);
            pool.commitTransaction();
            pool.close();
        } catch (Exception ex) {
            pool.rollbackTransaction();
            pool.close();
            throw ex;
        } finally {
            pool.close();
        }
    }

    public void update(DbPool pool) throws Exception {
        // Writes all nine columns from the current field values and matches the row on
        // getSerialNo(), so SerialNo is set to its own value. Call getInfo first, or fill in every
        // field, or the other columns are overwritten with whatever this object holds.
        String sSQL = new StringBuffer(" Update AccBankRateTrace")
                .append(" Set SerialNo = ").append("'").append(escapeLiteral(this.getSerialNo())).append("'").append(",")
				.append(" BankCode = ").append("'").append(escapeLiteral(this.getBankCode())).append("'").append(",")
				.append(" AccountCode = ").append("'").append(escapeLiteral(this.getAccountCode())).append("'").append(",")
				.append(" FloatRate = ").append("'").append(escapeLiteral(this.getFloatRate())).append("'").append(",")
				.append(" Rate = ").append("'").append(escapeLiteral(this.getRate())).append("'").append(",")
				.append(" StartDate = ").append("'").append(escapeLiteral(this.getStartDate())).append("'").append(",")
				.append(" EndDate = ").append("'").append(escapeLiteral(this.getEndDate())).append("'").append(",")
				.append(" Years = ").append("'").append(escapeLiteral(this.getYears())).append("'").append(",")
				.append(" Flag = ").append("'").append(escapeLiteral(this.getFlag())).append("'")
				.append(" Where SerialNo = ").append("'").append(escapeLiteral(this.getSerialNo())).append("'").toString();
        pool.update(sSQL);
    }

    public void update() throws Exception {
        DbPool pool = new DbPool();
        pool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            pool.beginTransaction();
            this.update(pool);
            pool.commitTransaction();
            pool.close();
        } catch (Exception ex) {
            pool.rollbackTransaction();
            pool.close();
            throw ex;
        } finally {
            pool.close();
        }
    }

    /**
     * Returns 0 and loads every field when a row matches, and returns 100 with the fields left
     * unchanged when none does. Numbers are turned into text through JDBC getters, so a stored
     * rate of 3.5 becomes "3.5". A SQL NULL number becomes "0" or "0.0", and a NULL date appends
     * as the text "null".
     */
    public int getInfo(DbPool pool, String strPrimaryKey) throws Exception {
        int rc = 0;
        String sSQL = new StringBuffer(" Select * From AccBankRateTrace")
                .append(" Where SerialNo = ").append("'").append(escapeLiteral(strPrimaryKey)).append("'").toString();
        ResultSet rs = pool.query(sSQL);
        if (rs.next()) {
            this.setSerialNo(new StringBuffer().append(rs.getInt("serialNo")).toString());
            this.setBankCode(rs.getString("bankCode"));
            this.setAccountCode(rs.getString("accountCode"));
            this.setFloatRate(new StringBuffer().append(rs.getDouble("floatRate")).toString());
            this.setRate(new StringBuffer().append(rs.getDouble("rate")).toString());
            this.setStartDate(new StringBuffer().append(rs.getDate("startDate")).toString());
            this.setEndDate(new StringBuffer().append(rs.getDate("endDate")).toString());
            this.setYears(new StringBuffer().append(rs.getInt("years")).toString());
            this.setFlag(rs.getString("flag"));
            rc = 0;
        } else {
            rc = 100;
        }
        rs.close();
        return rc;
    }

    /**
     * Reads only, so no transaction is begun; the pool is closed on both paths before the code is
     * returned or the exception rethrown.
     */
    public int getInfo(String strPrimaryKey) throws Exception {
        int rc = 0;
        DbPool pool = new DbPool();
        String sSource = SysConst.getProperty("DDCCDATASOURCE");
        pool.open(sSource);
        try {
            rc = this.getInfo(pool, strPrimaryKey);
            pool.close();
        } catch (Exception ex) {
            pool.close();
            throw ex;
        } finally {
            pool.close();
        }
        return rc;
    }

    public void open(String strSQL) {
    }

    public void fetch(int iFetchCount) {
    }

    public void close() {
    }

    public int getCount(DbPool pool, String strWherePart) throws Exception {
        int iCount = 0;
        // strWherePart is appended after WHERE exactly as given, so the caller supplies the whole
        // condition text, for example BankCode = '01'. The result is 0 when the query yields no
        // row.
        String sSQL = new StringBuffer(" SELECT COUNT(*) FROM AccBankRateTrace WHERE ").append(strWherePart).toString();
        ResultSet rs = pool.query(sSQL);
        if (rs.next()) {
            iCount = rs.getInt(1);
            rs.close();
        }
        return iCount;
    }

    /**
     * Opens its own pool for the count and closes it before returning or rethrowing.
     */
    public int getCount(String strWherePart) throws Exception {
        int iCount = 0;
        DbPool pool = new DbPool();
        pool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            iCount = this.getCount(pool, strWherePart);
            pool.close();
        } catch (Exception ex) {
            pool.close();
            throw ex;
        } finally {
            pool.close();
        }
        return iCount;
    }

    /**
     * Takes a complete SELECT statement rather than a condition. Only SQLException and
     * NamingException are caught explicitly; the finally block closes the pool for any other
     * exception as well.
     */
    public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException {
        Vector vResult = new Vector();
        DbPool pool = new DbPool();
        pool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            vResult = this.findByConditions(pool, strSQL);
            pool.close();
        } catch (SQLException sex) {
            pool.close();
            throw sex;
        } catch (NamingException nex) {
            pool.close();
            throw nex;
        } finally {
            pool.close();
        }
        return vResult;
    }

    /**
     * The query must return the columns serialNo, bankCode, accountCode, floatRate, rate,
     * startDate, endDate, years and flag, because each row reads all of them by name. Each row
     * becomes a new plain AccBankRateTraceSchema, kept in result-set order. A query with no rows
     * gives an empty Vector.
     */
    public Vector findByConditions(DbPool pool, String strSQL) throws SQLException, NamingException {
        Vector vResult = new Vector();
        AccBankRateTraceSchema mSchema = null;
        ResultSet rs = pool.query(strSQL);
        while (rs.next()) {
            mSchema = new AccBankRateTraceSchema();
            mSchema.setSerialNo(new StringBuffer().append(rs.getInt("serialNo")).toString());
            mSchema.setBankCode(rs.getString("bankCode"));
            mSchema.setAccountCode(rs.getString("accountCode"));
            mSchema.setFloatRate(new StringBuffer().append(rs.getDouble("floatRate")).toString());
            mSchema.setRate(new StringBuffer().append(rs.getDouble("rate")).toString());
            mSchema.setStartDate(new StringBuffer().append(rs.getDate("startDate")).toString());
            mSchema.setEndDate(new StringBuffer().append(rs.getDate("endDate")).toString());
            mSchema.setYears(new StringBuffer().append(rs.getInt("years")).toString());
            mSchema.setFlag(rs.getString("flag"));
            vResult.add(mSchema);
        }
        rs.close();
        return vResult;
    }

    private static String escapeLiteral(Object value) {
        // String.valueOf turns null into the text null. Each single quote is doubled so the value
        // stays inside its quoted literal, for example A'B becomes A''B.
        return String.valueOf(value).replace("'", "''");
    }

    public static void main(String[] args) {
    }
}
