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
        // All 21 values are quoted as text in the order of the column list, so the two lists must
        // stay aligned. The dates go in as whatever text their getters hold, so the database must
        // accept that form for a date column. No value may contain a single quote.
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
                                       ).append(") values('").append(getPolicyNo()
                                       ).append("'").append(",").append("'").append(getClassCode()
                                       ).append("'").append(",").append("'").append(getRiskCode()
                                       ).append("'").append(",").append("'").append(getInsuredCode()
                                       ).append("'").append(",").append("'").append(getInsuredName()
                                       ).append("'").append(",").append("'").append(getStartDate()
                                       ).append("'").append(",").append("'").append(getEndDate()
                                       ).append("'").append(",").append("'").append(getLimitYear()
                                       ).append("'").append(",").append("'").append(getHandleDate()
                                       ).append("'").append(",").append("'").append(getReserveTerm()
                                       ).append("'").append(",").append("'").append(getCurrency()
                                       ).append("'").append(",").append("'").append(getSumPremium()
                                       ).append("'").append(",").append("'").append(getThisRealPremium()
                                       ).append("'").append(",").append("'").append(getTotalRealPremium()
                                       ).append("'").append(",").append("'").append(getRetentionRate()
                                       ).append("'").append(",").append("'").append(getThisRealPayFee()
                                       ).append("'").append(",").append("'").append(getTotalRealPayFee()
                                       ).append("'").append(",").append("'").append(getThisFee()
                                       ).append("'").append(",").append("'").append(getTotalFee()
                                       ).append("'").append(",").append("'").append(getComCode()
                                       ).append("'").append(",").append("'").append(getFlag()
                                       ).append("'").append(")").toString();

        // On failure the full statement is printed to standard output before the same exception is
        // rethrown. The caller still decides whether to roll back.
        try {
            dbpool.insert(strSQL);
        } catch (Exception ex) {
            System.out.println(strSQL);
            throw ex;
        }
    }

    /**
     * Insert the current PrpJreserveDetailSchema Object
     */
    public void insert() throws Exception {
        // Uses its own connection and transaction on DDCCDATASOURCE, separate from any pool a
        // caller holds.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception ex) {
            // Rolls back before closing so a failed insert leaves no row, then rethrows.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Delete a Row Record from the PrpJreserveDetail
     */
    public void delete(DbPool dbpool, String p_policyNo) throws Exception {
        // PolicyNo alone is the key here, so every row with this policy number is removed.
        String strSQL = new StringBuffer(" Delete From PrpJreserveDetail Where PolicyNo = '").append(p_policyNo).append("'").toString();
        dbpool.delete(strSQL);
    }

    /**
     * Delete a Row Record from the PrpJreserveDetail
     */
    public void delete(String p_policyNo) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            // The delete commits only if the statement completes. Otherwise the catch below rolls
            // it back.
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
        // The WHERE clause uses the current getPolicyNo(), the same value written in SET. This
        // method therefore cannot change a row's PolicyNo, and all other 20 columns are
        // overwritten from this object. If no row has that PolicyNo, the statement matches
        // nothing.
        String strSQL = new StringBuffer(" Update PrpJreserveDetail Set PolicyNo = '").append(getPolicyNo()).append("'").append(",").append(" ClassCode = ").append("'").append(getClassCode()).append("'").append(",").append(" RiskCode = ").append("'").append(getRiskCode()).append("'").append(",").append(" InsuredCode = ").append("'").append(getInsuredCode()).append("'").append(",").append(" InsuredName = ").append("'").append(getInsuredName()).append("'").append(",").append(" StartDate = ").append("'").append(getStartDate()).append("'").append(",").append(" EndDate = ").append("'").append(getEndDate()).append("'").append(",").append(" LimitYear = ").append("'").append(getLimitYear()).append("'").append(",").append(" HandleDate = ").append("'").append(getHandleDate()).append("'").append(",").append(" ReserveTerm = ").append("'").append(getReserveTerm()).append("'").append(",").append(" Currency = ").append("'").append(getCurrency()).append("'").append(",").append(" SumPremium = ").append("'").append(getSumPremium()).append("'").append(",").append(" ThisRealPremium = ").append("'").append(getThisRealPremium()).append("'").append(",").append(" TotalRealPremium = ").append("'").append(getTotalRealPremium()).append("'").append(",").append(" RetentionRate = ").append("'").append(getRetentionRate()).append("'").append(",").append(" ThisRealPayFee = ").append("'").append(getThisRealPayFee()).append("'").append(",").append(" TotalRealPayFee = ").append("'").append(getTotalRealPayFee()).append("'").append(",").append(" ThisFee = ").append("'").append(getThisFee()).append("'").append(",").append(" TotalFee = ").append("'").append(getTotalFee()).append("'").append(",").append(" ComCode = ").append("'").append(getComCode()).append("'").append(",").append(" Flag = ").append("'").append(getFlag()).append("'").append(" Where PolicyNo = ").append("'").append(getPolicyNo()).append("'").toString();
        dbpool.update(strSQL);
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
        // Returns 0 when a row was loaded into this object and 100 when none matched. On 100 the
        // fields keep their earlier values.
        int intResult = 0;
        String strSQL = new StringBuffer(" Select * From PrpJreserveDetail Where PolicyNo = '").append(p_policyNo).append("'").toString();
        ResultSet resultSet = dbpool.query(strSQL);
        // Only the first row is read if more than one shares the PolicyNo.
        if (resultSet.next()) {
            setPolicyNo(resultSet.getString("policyNo"));
            setClassCode(resultSet.getString("classCode"));
            setRiskCode(resultSet.getString("riskCode"));
            setInsuredCode(resultSet.getString("insuredCode"));
            setInsuredName(resultSet.getString("insuredName"));
            // getDate gives a java.sql.Date, whose text is in yyyy-mm-dd form. A NULL date comes
            // back as null, which StringBuffer appends as the four letters "null", so the field
            // holds "null" rather than an empty value.
            setStartDate(new StringBuffer().append(resultSet.getDate("startDate")).toString());
            setEndDate(new StringBuffer().append(resultSet.getDate("endDate")).toString());
            // A NULL LimitYear reads as 0 under JDBC and is stored as "0".
            setLimitYear(new StringBuffer().append(resultSet.getInt("limitYear")).toString());
            setHandleDate(new StringBuffer().append(resultSet.getDate("handleDate")).toString());
            setReserveTerm(resultSet.getString("reserveTerm"));
            setCurrency(resultSet.getString("currency"));
            // Money and rate columns become double text: 1200 becomes "1200.0" and a RetentionRate
            // of 0.35 becomes "0.35". A SQL NULL reads as 0.0, so absent and zero cannot be told
            // apart here.
            setSumPremium(new StringBuffer().append(resultSet.getDouble("sumPremium")).toString());
            setThisRealPremium(new StringBuffer().append(resultSet.getDouble("thisRealPremium")).toString());
            setTotalRealPremium(new StringBuffer().append(resultSet.getDouble("totalRealPremium")).toString());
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
        return intResult;
    }

    /**
     * Getting a Row Record from PrpJreserveDetail
     */
    public int getInfo(String p_policyNo) throws Exception {
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConfig.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            // Read-only, so no transaction is begun. The pool is closed on every exit path.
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
        // strWhere follows WHERE verbatim and must be a complete, non-empty condition, for example
        // "PolicyNo = 'P1'".
        String strSQL = new StringBuffer(" SELECT COUNT(*) FROM PrpJreserveDetail WHERE ").append(strWhere).toString();
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            // Returns 0 if the query yields no row.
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

    /**
     * strSQL runs as given and must return every column read in the overload below, dates
     * included, or the read fails on the missing column.
     */
    public Vector findByConditions(String strSQL)
        throws Exception, SQLException, NamingException {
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

    public Vector findByConditions(DbPool dbpool, String strSQL)
        throws SQLException, NamingException {
        Vector vResult = new Vector();
        PrpJreserveDetailSchema prpJreserveDetailSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        // One new schema object is added per row, in result order. No rows gives an empty Vector,
        // not null.
        while (resultSet.next()) {
            prpJreserveDetailSchema = new PrpJreserveDetailSchema();
            prpJreserveDetailSchema.setPolicyNo(resultSet.getString("policyNo"));
            prpJreserveDetailSchema.setClassCode(resultSet.getString("classCode"));
            prpJreserveDetailSchema.setRiskCode(resultSet.getString("riskCode"));
            prpJreserveDetailSchema.setInsuredCode(resultSet.getString("insuredCode"));
            prpJreserveDetailSchema.setInsuredName(resultSet.getString("insuredName"));
            // Dates and numbers are converted as in getInfo: a NULL date becomes "null" and a NULL
            // number becomes "0" or "0.0".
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
