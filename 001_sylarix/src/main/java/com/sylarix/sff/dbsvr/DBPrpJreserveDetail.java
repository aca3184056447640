/*
 * Reads and writes rows of the PrpJreserveDetail table, addressed by PolicyNo alone, using the
 * field values this object inherits from its schema class. Every write operation comes in two
 * forms. One runs on a caller-supplied DbPool and leaves connection and transaction control to the
 * caller. The other opens its own pool on the DDCCDATASOURCE data source, runs the first form
 * inside a transaction and commits, or on failure rolls back and rethrows. Lookups copy a row's
 * typed columns (dates, integers, doubles) back into string fields, and findByConditions turns any
 * query result into a Vector of fresh schema objects.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJreserveDetailSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * DB accessor for the PrpJreserveDetail table
 */
public class DBPrpJreserveDetail extends PrpJreserveDetailSchema {

    /**
     * Insert the current PrpJreserveDetailSchema Object
     */
    public void insert(DbPool dbpool) throws Exception {
        // There are twenty-one columns and twenty-one placeholders, and values are bound by
        // position, so the setString calls below must follow this exact column order.
        String strSQL = new StringBuffer(" Insert Into PrpJreserveDetail( PolicyNo"
                                       ).append(", ClassCode"
                                       ).append(", RiskCode"
                                       ).append(", InsuredCode"
                                       ).append(", InsuredName"
                                       ).append(", StartDate"
                                       ).append(", EndDate"
                                       ).append(", LimitYear"
                                       ).append(", HandleDate"
                                       ).append(", ReserveTerm"
                                       ).append(", Currency"
                                       ).append(", SumPremium"
                                       ).append(", ThisRealPremium"
                                       ).append(", TotalRealPremium"
                                       ).append(", RetentionRate"
                                       ).append(", ThisRealPayFee"
                                       ).append(", TotalRealPayFee"
                                       ).append(", ThisFee"
                                       ).append(", TotalFee"
                                       ).append(", ComCode"
                                       ).append(", Flag"
                                       ).append(") values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)").toString();

        // This try exists only to print the SQL text to standard output when preparing, binding or
        // executing fails, after which the exception is rethrown unchanged. Only the statement
        // with its placeholders is printed, not the bound values.
        try {
            dbpool.prepareStatement(strSQL);
            int i = 1;
            // Dates and amounts are bound as strings straight from the getters, so their text must
            // be something the database accepts for each column's type.
            dbpool.setString(i++, getPolicyNo());
            dbpool.setString(i++, getClassCode());
            dbpool.setString(i++, getRiskCode());
            dbpool.setString(i++, getInsuredCode());
            dbpool.setString(i++, getInsuredName());
            dbpool.setString(i++, getStartDate());
            dbpool.setString(i++, getEndDate());
            dbpool.setString(i++, getLimitYear());
            dbpool.setString(i++, getHandleDate());
            dbpool.setString(i++, getReserveTerm());
            dbpool.setString(i++, getCurrency());
            dbpool.setString(i++, getSumPremium());
            dbpool.setString(i++, getThisRealPremium());
            dbpool.setString(i++, getTotalRealPremium());
            dbpool.setString(i++, getRetentionRate());
            dbpool.setString(i++, getThisRealPayFee());
            dbpool.setString(i++, getTotalRealPayFee());
            dbpool.setString(i++, getThisFee());
            dbpool.setString(i++, getTotalFee());
            dbpool.setString(i++, getComCode());
            dbpool.setString(i++, getFlag());
            dbpool.executePreparedUpdate();
            dbpool.closePreparedStatement();
        } catch (Exception ex) {
            System.out.println(strSQL);
            throw ex;
        }
    }

    /**
     * Insert the current PrpJreserveDetailSchema Object
     */
    public void insert() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
        try {
            // The commit is what makes the insert visible, and if insert(dbpool) throws, rollback
            // runs before the exception propagates to the caller.
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        } finally {
            // The finally block closes the pool again regardless of which branch already closed
            // it, so the pool is released on both success and failure.
            dbpool.close();
        }
    }

    /**
     * Delete a Row Record from the PrpJreserveDetail
     */
    public void delete(DbPool dbpool, String p_policyNo) throws Exception {
        // PolicyNo is the only condition, so every row with that policy number is removed, and a
        // number with no rows deletes nothing without raising an error.
        String strSQL = " Delete From PrpJreserveDetail Where PolicyNo = ?";
        dbpool.prepareStatement(strSQL);
        dbpool.setString(1, p_policyNo);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Delete a Row Record from the PrpJreserveDetail
     */
    public void delete(String p_policyNo) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
        try {
            // This uses the same transaction pattern as insert(): commit on success, or roll back
            // and rethrow on failure.
            dbpool.beginTransaction();
            delete(dbpool, p_policyNo);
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
     * Update a Row Record to PrpJreserveDetail
     */
    public void update(DbPool dbpool) throws Exception {
        // All twenty-one columns are rewritten on the row found by PolicyNo, for twenty-two
        // placeholders in total, the last one belonging to the WHERE.
        String strSQL = new StringBuffer(" Update PrpJreserveDetail Set PolicyNo = ?").append(",").append(" ClassCode = ?").append(",").append(" RiskCode = ?").append(",").append(" InsuredCode = ?").append(",").append(" InsuredName = ?").append(",").append(" StartDate = ?").append(",").append(" EndDate = ?").append(",").append(" LimitYear = ?").append(",").append(" HandleDate = ?").append(",").append(" ReserveTerm = ?").append(",").append(" Currency = ?").append(",").append(" SumPremium = ?").append(",").append(" ThisRealPremium = ?").append(",").append(" TotalRealPremium = ?").append(",").append(" RetentionRate = ?").append(",").append(" ThisRealPayFee = ?").append(",").append(" TotalRealPayFee = ?").append(",").append(" ThisFee = ?").append(",").append(" TotalFee = ?").append(",").append(" ComCode = ?").append(",").append(" Flag = ?").append(" Where PolicyNo = ?").toString();
        dbpool.prepareStatement(strSQL);
        int i = 1;
        dbpool.setString(i++, getPolicyNo());
        dbpool.setString(i++, getClassCode());
        dbpool.setString(i++, getRiskCode());
        dbpool.setString(i++, getInsuredCode());
        dbpool.setString(i++, getInsuredName());
        dbpool.setString(i++, getStartDate());
        dbpool.setString(i++, getEndDate());
        dbpool.setString(i++, getLimitYear());
        dbpool.setString(i++, getHandleDate());
        dbpool.setString(i++, getReserveTerm());
        dbpool.setString(i++, getCurrency());
        dbpool.setString(i++, getSumPremium());
        dbpool.setString(i++, getThisRealPremium());
        dbpool.setString(i++, getTotalRealPremium());
        dbpool.setString(i++, getRetentionRate());
        dbpool.setString(i++, getThisRealPayFee());
        dbpool.setString(i++, getTotalRealPayFee());
        dbpool.setString(i++, getThisFee());
        dbpool.setString(i++, getTotalFee());
        dbpool.setString(i++, getComCode());
        dbpool.setString(i++, getFlag());
        // PolicyNo is bound twice from the same getter, once for SET and once for WHERE. The
        // matched row therefore already has this policy number and the column is written back
        // unchanged, so this method cannot change a row's policy number.
        dbpool.setString(i++, getPolicyNo());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Update a Row Record to PrpJreserveDetail
     */
    public void update() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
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
     * Getting a Row Record from PrpJreserveDetail
     */
    public int getInfo(DbPool dbpool, String p_policyNo) throws Exception {
        // The method returns 0 when a row was found and copied into this object, and 100 when none
        // matched, in which case the existing field values are left as they were. If several rows
        // share the policy number, only the first one returned is used.
        int intResult = 0;
        String strSQL = " Select * From PrpJreserveDetail Where PolicyNo = ?";
        dbpool.prepareStatement(strSQL);
        dbpool.setString(1, p_policyNo);
        ResultSet resultSet = dbpool.executePreparedQuery();
        if (resultSet.next()) {
            setPolicyNo(resultSet.getString("policyNo"));
            setClassCode(resultSet.getString("classCode"));
            setRiskCode(resultSet.getString("riskCode"));
            setInsuredCode(resultSet.getString("insuredCode"));
            setInsuredName(resultSet.getString("insuredName"));
            // getDate gives a java.sql.Date whose text has the form yyyy-mm-dd. A NULL date makes
            // StringBuffer append the word "null", so the field becomes the string "null" rather
            // than a Java null.
            setStartDate(new StringBuffer().append(resultSet.getDate("startDate")).toString());
            setEndDate(new StringBuffer().append(resultSet.getDate("endDate")).toString());
            // getInt turns a NULL limitYear into 0, so in that case the field reads "0".
            setLimitYear(new StringBuffer().append(resultSet.getInt("limitYear")).toString());
            setHandleDate(new StringBuffer().append(resultSet.getDate("handleDate")).toString());
            setReserveTerm(resultSet.getString("reserveTerm"));
            setCurrency(resultSet.getString("currency"));
            // Amounts come back through getDouble, so whole values carry a trailing .0: a
            // sumPremium of 1200 becomes "1200.0", and a NULL becomes "0.0".
            setSumPremium(new StringBuffer().append(resultSet.getDouble("sumPremium")).toString());
            setThisRealPremium(new StringBuffer().append(resultSet.getDouble("thisRealPremium")).toString());
            setTotalRealPremium(new StringBuffer().append(resultSet.getDouble("totalRealPremium")).toString());
            // A fractional rate keeps its decimal form, so 0.85 is stored in the field as "0.85".
            setRetentionRate(new StringBuffer().append(resultSet.getDouble("retentionRate")).toString());
            setThisRealPayFee(new StringBuffer().append(resultSet.getDouble("thisRealPayFee")).toString());
            setTotalRealPayFee(new StringBuffer().append(resultSet.getDouble("totalRealPayFee")).toString());
            setThisFee(new StringBuffer().append(resultSet.getDouble("thisFee")).toString());
            setTotalFee(new StringBuffer().append(resultSet.getDouble("totalFee")).toString());
            setComCode(resultSet.getString("comCode"));
            setFlag(resultSet.getString("flag"));
            intResult = 0;
        } else {
            intResult = 100; // no data
        }
        resultSet.close();
        dbpool.closePreparedStatement();
        return intResult;
    }

    /**
     * Getting a Row Record from PrpJreserveDetail
     */
    public int getInfo(String p_policyNo) throws Exception {
        int intResult = 0;
        DbPool dbpool = new DbPool();
        // A lookup writes nothing, so no transaction is opened around it, and the pool is closed
        // in finally whether or not the lookup succeeds.
        String strDataSource = SysConfig.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            intResult = getInfo(dbpool, p_policyNo);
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

    public void fetch(int intFetchCount) {
    }

    public void close() {
    }

    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        // strWhere follows WHERE with nothing added, and the statement runs unprepared through
        // dbpool.query, so the caller must pass a complete SQL condition with any literals already
        // quoted.
        String strSQL = new StringBuffer(" SELECT COUNT(*) FROM PrpJreserveDetail WHERE ").append(strWhere).toString();
        ResultSet resultSet = dbpool.query(strSQL);
        // COUNT(*) yields a single row whose first column holds the count, and the 0 default
        // stands only if no row is returned.
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }

    public int getCount(String strWhere) throws Exception {
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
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

    public Vector findByConditions(String strSQL)
        throws Exception, SQLException, NamingException {
        // This owns its pool but opens no transaction, since it only reads. SQLException and
        // NamingException are caught just to close the pool and rethrow, and any other exception
        // passes through with the finally block closing the pool.
        Vector vResult = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
        try {
            vResult = findByConditions(dbpool, strSQL);
            dbpool.close();
        } catch (SQLException ex1) {
            dbpool.close();
            throw ex1;
        } catch (NamingException ex2) {
            dbpool.close();
            throw ex2;
        } finally {
            dbpool.close();
        }
        return vResult;
    }

    /**
     * strSQL is run as given, so it must return every column read below by name, from policyNo
     * through flag, or the getter for a missing column throws SQLException. Each row becomes a
     * plain PrpJreserveDetailSchema rather than a DBPrpJreserveDetail, and no rows give an empty
     * Vector.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL)
        throws SQLException, NamingException {
        Vector vResult = new Vector();
        PrpJreserveDetailSchema prpJreserveDetailSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            // A new object per row matters because the Vector stores references, and reusing one
            // instance would make every element show the final row.
            prpJreserveDetailSchema = new PrpJreserveDetailSchema();
            prpJreserveDetailSchema.setPolicyNo(resultSet.getString("policyNo"));
            prpJreserveDetailSchema.setClassCode(resultSet.getString("classCode"));
            prpJreserveDetailSchema.setRiskCode(resultSet.getString("riskCode"));
            prpJreserveDetailSchema.setInsuredCode(resultSet.getString("insuredCode"));
            prpJreserveDetailSchema.setInsuredName(resultSet.getString("insuredName"));
            // Date and numeric columns are converted exactly as in getInfo, so a detail record
            // read either way ends up with the same string forms, including "null" for a NULL date
            // and "0.0" for a NULL amount.
            prpJreserveDetailSchema.setStartDate(new StringBuffer().append(resultSet.getDate("startDate")).toString());
            prpJreserveDetailSchema.setEndDate(new StringBuffer().append(resultSet.getDate("endDate")).toString());
            prpJreserveDetailSchema.setLimitYear(new StringBuffer().append(resultSet.getInt("limitYear")).toString());
            prpJreserveDetailSchema.setHandleDate(new StringBuffer().append(resultSet.getDate("handleDate")).toString());
            prpJreserveDetailSchema.setReserveTerm(resultSet.getString("reserveTerm"));
            prpJreserveDetailSchema.setCurrency(resultSet.getString("currency"));
            prpJreserveDetailSchema.setSumPremium(new StringBuffer().append(resultSet.getDouble("sumPremium")).toString());
            prpJreserveDetailSchema.setThisRealPremium(new StringBuffer().append(resultSet.getDouble("thisRealPremium")).toString());
            prpJreserveDetailSchema.setTotalRealPremium(new StringBuffer().append(resultSet.getDouble("totalRealPremium")).toString());
            prpJreserveDetailSchema.setRetentionRate(new StringBuffer().append(resultSet.getDouble("retentionRate")).toString());
            prpJreserveDetailSchema.setThisRealPayFee(new StringBuffer().append(resultSet.getDouble("thisRealPayFee")).toString());
            prpJreserveDetailSchema.setTotalRealPayFee(new StringBuffer().append(resultSet.getDouble("totalRealPayFee")).toString());
            prpJreserveDetailSchema.setThisFee(new StringBuffer().append(resultSet.getDouble("thisFee")).toString());
            prpJreserveDetailSchema.setTotalFee(new StringBuffer().append(resultSet.getDouble("totalFee")).toString());
            prpJreserveDetailSchema.setComCode(resultSet.getString("comCode"));
            prpJreserveDetailSchema.setFlag(resultSet.getString("flag"));
            vResult.add(prpJreserveDetailSchema);
        }
        resultSet.close();
        return vResult;
    }

    /**
     * main method
     */
    public static void main(String args[]) {
    }
}
