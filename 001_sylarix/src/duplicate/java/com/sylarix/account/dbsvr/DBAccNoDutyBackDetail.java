/*
 * Reads and writes rows of the AccNoDutyBackDetail table, using the values held in the inherited
 * schema fields and matching rows by PolicyNo. Each database operation comes in two forms. One
 * runs on a DbPool the caller has already opened and leaves the transaction to the caller. The
 * other opens its own pool from the DDCCDATASOURCE property, calls the first form and closes the
 * pool. The self-opening write forms commit on success and roll back and rethrow on any exception;
 * the read forms use no transaction, and query results come back as a Vector of new schema
 * objects.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccNoDutyBackDetailSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Every column value travels as a String through the inherited getters and setters; this class
 * only supplies the SQL text and the mapping between fields and column names.
 */
public class DBAccNoDutyBackDetail extends AccNoDutyBackDetailSchema {
    public void insert(DbPool p) throws Exception {
        // Twenty-eight columns and twenty-eight placeholders. The setString calls below must
        // follow this exact column order, because values are bound by position through the
        // incrementing index i.
        String insSQL = " Insert Into AccNoDutyBackDetail( " +
                "PolicyNo, " +
                "EndorseNo, " +
                "ClassCode, " +
                "RiskCode, " +
                "CertiType, " +
                "DrawWay, " +
                "StartDate, " +
                "StartHour, " +
                "EndDate, " +
                "EndHour, " +
                "CurrencySource, " +
                "ExchRate, " +
                "CurrencyDest, " +
                "DailyPremium, " +
                "BackedSumDays, " +
                "NoDutyDays, " +
                "CurrentDayCount, " +
                "CenterCode, " +
                "BranchCode, " +
                "YearMonth, " +
                "AccBookType, " +
                "AccBookCode, " +
                "OperatorCode, " +
                "OperateDate, " +
                "ComCode, " +
                "MakeCom, " +
                "BackFlag, " +
                "Flag) " +
                "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        p.prepareStatement(insSQL);
        // Parameter positions start at 1, so after the last bind below i has reached 29.
        int i = 1;
        p.setString(i++, getPolicyNo());
        p.setString(i++, getEndorseNo());
        p.setString(i++, getClassCode());
        p.setString(i++, getRiskCode());
        p.setString(i++, getCertiType());
        p.setString(i++, getDrawWay());
        p.setString(i++, getStartDate());
        p.setString(i++, getStartHour());
        p.setString(i++, getEndDate());
        p.setString(i++, getEndHour());
        p.setString(i++, getCurrencySource());
        // ExchRate is bound as a String, like every other field here, including the day counts and
        // dates; converting the text is left to the database.
        p.setString(i++, getExchRate());
        p.setString(i++, getCurrencyDest());
        p.setString(i++, getDailyPremium());
        p.setString(i++, getBackedSumDays());
        p.setString(i++, getNoDutyDays());
        p.setString(i++, getCurrentDayCount());
        p.setString(i++, getCenterCode());
        p.setString(i++, getBranchCode());
        p.setString(i++, getYearMonth());
        p.setString(i++, getAccBookType());
        p.setString(i++, getAccBookCode());
        p.setString(i++, getOperatorCode());
        p.setString(i++, getOperateDate());
        p.setString(i++, getComCode());
        p.setString(i++, getMakeCom());
        p.setString(i++, getBackFlag());
        p.setString(i++, getFlag());
        // The statement runs in whatever transaction the caller began on p. This overload never
        // commits or rolls back, so several calls can share one transaction.
        p.executePreparedUpdate();
        p.closePreparedStatement();
    }

    public void insert() throws Exception {
        DbPool p = new DbPool();
        // Every self-opening method reads the data source name from the DDCCDATASOURCE property,
        // so all of them reach the same database.
        p.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // The transaction covers only this insert. It is committed before the pool is closed.
            p.beginTransaction();
            insert(p);
            p.commitTransaction();
            p.close();
        } catch (Exception e) {
            // Rolling back before the rethrow means a failed insert leaves nothing committed; the
            // finally block then closes the pool on every path.
            p.rollbackTransaction();
            p.close();
            throw e;
        } finally {
            p.close();
        }
    }

    /**
     * Removes every row carrying the given PolicyNo, not just one. A policy with no rows deletes
     * nothing, and this method does not report that.
     */
    public void delete(DbPool p, String strPolicyNo) throws Exception {
        String delSQL = " Delete From AccNoDutyBackDetail Where PolicyNo = ?";
        p.prepareStatement(delSQL);
        p.setString(1, strPolicyNo);
        p.executePreparedUpdate();
        p.closePreparedStatement();
    }

    public void delete(String strPolicyNo) throws Exception {
        DbPool p = new DbPool();
        p.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            p.beginTransaction();
            delete(p, strPolicyNo);
            p.commitTransaction();
            p.close();
        } catch (Exception e) {
            p.rollbackTransaction();
            p.close();
            throw e;
        } finally {
            p.close();
        }
    }

    public void update(DbPool p ) throws Exception {
        // PolicyNo is both set and used in the WHERE clause, and both are bound from the same
        // getter. So the key cannot be changed through this method, and every row with that
        // PolicyNo receives the same twenty-eight values.
        String upSQL = " Update AccNoDutyBackDetail Set PolicyNo = ?" +
                ", EndorseNo = ?" +
                ", ClassCode = ?" +
                ", RiskCode = ?" +
                ", CertiType = ?" +
                ", DrawWay = ?" +
                ", StartDate = ?" +
                ", StartHour = ?" +
                ", EndDate = ?" +
                ", EndHour = ?" +
                ", CurrencySource = ?" +
                ", ExchRate = ?" +
                ", CurrencyDest = ?" +
                ", DailyPremium = ?" +
                ", BackedSumDays = ?" +
                ", NoDutyDays = ?" +
                ", CurrentDayCount = ?" +
                ", CenterCode = ?" +
                ", BranchCode = ?" +
                ", YearMonth = ?" +
                ", AccBookType = ?" +
                ", AccBookCode = ?" +
                ", OperatorCode = ?" +
                ", OperateDate = ?" +
                ", ComCode = ?" +
                ", MakeCom = ?" +
                ", BackFlag = ?" +
                ", Flag = ?" +
                " Where PolicyNo = ?";
        p.prepareStatement(upSQL);
        int i = 1;
        p.setString(i++, getPolicyNo());
        p.setString(i++, getEndorseNo());
        p.setString(i++, getClassCode());
        p.setString(i++, getRiskCode());
        p.setString(i++, getCertiType());
        p.setString(i++, getDrawWay());
        p.setString(i++, getStartDate());
        p.setString(i++, getStartHour());
        p.setString(i++, getEndDate());
        p.setString(i++, getEndHour());
        p.setString(i++, getCurrencySource());
        p.setString(i++, getExchRate());
        p.setString(i++, getCurrencyDest());
        p.setString(i++, getDailyPremium());
        p.setString(i++, getBackedSumDays());
        p.setString(i++, getNoDutyDays());
        p.setString(i++, getCurrentDayCount());
        p.setString(i++, getCenterCode());
        p.setString(i++, getBranchCode());
        p.setString(i++, getYearMonth());
        p.setString(i++, getAccBookType());
        p.setString(i++, getAccBookCode());
        p.setString(i++, getOperatorCode());
        p.setString(i++, getOperateDate());
        p.setString(i++, getComCode());
        p.setString(i++, getMakeCom());
        p.setString(i++, getBackFlag());
        p.setString(i++, getFlag());
        // The twenty-ninth parameter is the WHERE key, again taken from getPolicyNo.
        p.setString(i++, getPolicyNo());
        p.executePreparedUpdate();
        p.closePreparedStatement();
    }

    public void update() throws Exception {
        DbPool p = new DbPool();
        p.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            p.beginTransaction();
            update(p);
            p.commitTransaction();
            // The commit happens before close; if any earlier step throws, the catch rolls back
            // the whole update.
            p.close();
        } catch (Exception e) {
            p.rollbackTransaction();
            p.close();
            throw e;
        } finally {
            p.close();
        }
    }

    // Returns 0 when the record was found, 100 when it was not.
    public int getInfo(DbPool p , String strPolicyNo) throws Exception {
        int intRt = 0;
        String getInfoSQL = " Select * From AccNoDutyBackDetail Where PolicyNo = ?";
        p.prepareStatement(getInfoSQL);
        p.setString(1, strPolicyNo);
        ResultSet rs = p.executePreparedQuery();
        // Only the first matching row is copied. With no ORDER BY, which row comes first when
        // several share a PolicyNo is up to the database.
        if (rs.next()) {
            setPolicyNo(rs.getString("policyNo"));
            setEndorseNo(rs.getString("endorseNo"));
            setClassCode(rs.getString("classCode"));
            setRiskCode(rs.getString("riskCode"));
            setCertiType(rs.getString("certiType"));
            setDrawWay(rs.getString("drawWay"));
            // Appending a java.sql.Date gives its year-month-day text. A SQL NULL date arrives as
            // null, which StringBuffer appends as the four letters "null", so the field holds that
            // word rather than a null reference.
            setStartDate(new StringBuffer().append(rs.getDate("startDate")).toString());
            setStartHour(rs.getString("startHour"));
            setEndDate(new StringBuffer().append(rs.getDate("endDate")).toString());
            setEndHour(rs.getString("endHour"));
            setCurrencySource(rs.getString("currencySource"));
            setExchRate(rs.getString("exchRate"));
            setCurrencyDest(rs.getString("currencyDest"));
            setDailyPremium(rs.getString("dailyPremium"));
            // getInt returns 0 for a SQL NULL, so an empty BackedSumDays becomes "0", and a stored
            // 15 becomes "15".
            setBackedSumDays(new StringBuffer().append(rs.getInt("backedSumDays")).toString());
            setNoDutyDays(new StringBuffer().append(rs.getInt("noDutyDays")).toString());
            setCurrentDayCount(new StringBuffer().append(rs.getInt("currentDayCount")).toString());
            setCenterCode(rs.getString("centerCode"));
            setBranchCode(rs.getString("branchCode"));
            setYearMonth(rs.getString("yearMonth"));
            setAccBookType(rs.getString("accBookType"));
            setAccBookCode(rs.getString("accBookCode"));
            setOperatorCode(rs.getString("operatorCode"));
            setOperateDate(new StringBuffer().append(rs.getDate("operateDate")).toString());
            setComCode(rs.getString("comCode"));
            setMakeCom(rs.getString("makeCom"));
            setBackFlag(rs.getString("backFlag"));
            setFlag(rs.getString("flag"));
            // On a hit, the row overwrites this object's own fields. On a miss, the fields keep
            // whatever they held before the call, so callers should check the returned code.
            intRt = 0;
        } else {
            intRt = 100;
        }
        // The result set and statement are released before returning, so p can be reused for the
        // caller's next statement.
        rs.close();
        p.closePreparedStatement();
        return intRt;
    }

    /**
     * Read-only, so no transaction is begun. The 0 or 100 code from the pool-taking overload is
     * passed straight back.
     */
    public int getInfo(String strPolicyNo) throws Exception {
        int intRt = 0;
        DbPool p = new DbPool();
        String strDB = SysConst.getProperty("DDCCDATASOURCE");
        p.open(strDB);
        try {
            intRt = getInfo(p , strPolicyNo);
            p.close();
        } catch (Exception e) {
            p.close();
            throw e;
        } finally {
            p.close();
        }
        return intRt;
    }

    public void open(String strSQL) {
    }

    public void fetch(int maxFetch) {
    }

    public void close() {
    }

    public int getCount(DbPool p, String strWhere) throws Exception {
        int intRt = 0;
        // strWhere is appended as raw text right after WHERE, so the caller passes a condition
        // without the keyword. For example, "PolicyNo = 'P1'" produces "SELECT COUNT(*) FROM
        // AccNoDutyBackDetail WHERE PolicyNo = 'P1'".
        String countSQL = new StringBuffer(
                " SELECT COUNT(*) FROM AccNoDutyBackDetail WHERE ")
                .append(strWhere).toString();
        ResultSet rs = p.query(countSQL);
        // COUNT(*) returns one row even when nothing matches, so a condition with no hits yields 0
        // rather than skipping this branch.
        if(rs.next()) {
            intRt = rs.getInt(1);
            rs.close();
        }
        return intRt;
    }

    public int getCount(String strWhere) throws Exception {
        int intRt = 0;
        DbPool p = new DbPool();
        p.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // Like the other read wrappers, this opens a pool only for the count and closes it in
            // finally whether or not the query throws.
            intRt = getCount(p, strWhere);
            p.close();
        } catch (Exception e) {
            p.close();
            throw e;
        } finally {
            p.close();
        }
        return intRt;
    }

    /**
     * strSQL is a complete SELECT chosen by the caller. It must return every column named in the
     * pool-taking overload; a missing column makes getString or getDate throw an SQLException.
     */
    public Vector findByConditions(String strSQL) throws Exception,
            SQLException,
            NamingException {
        Vector vt = new Vector();
        DbPool p = new DbPool();
        p.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // Only SQLException and NamingException are caught by name. Any other exception still
            // propagates, and the finally block closes the pool either way.
            vt = findByConditions(p , strSQL);
            p.close();
        } catch (SQLException ex) {
            p.close();
            throw ex;
        } catch (NamingException ex) {
            p.close();
            throw ex;
        } finally {
            p.close();
        }
        return vt;
    }

    public Vector findByConditions(DbPool p , String strSQL) throws SQLException,
            NamingException {
        Vector vt = new Vector();
        AccNoDutyBackDetailSchema theSchema = null;
        ResultSet rsTemp = p.query(strSQL);
        while (rsTemp.next()) {
            // Each row becomes a fresh plain schema object rather than a DBAccNoDutyBackDetail, so
            // the returned items hold the values but none of the database methods.
            theSchema = new AccNoDutyBackDetailSchema();
            theSchema.setPolicyNo(rsTemp.getString("policyNo"));
            theSchema.setEndorseNo(rsTemp.getString("endorseNo"));
            theSchema.setClassCode(rsTemp.getString("classCode"));
            theSchema.setRiskCode(rsTemp.getString("riskCode"));
            theSchema.setCertiType(rsTemp.getString("certiType"));
            theSchema.setDrawWay(rsTemp.getString("drawWay"));
            // The dates and the three day counts are turned into text the same way as in getInfo,
            // so a NULL date becomes "null" and a NULL count becomes "0".
            theSchema.setStartDate(new StringBuffer().append(rsTemp.getDate("startDate")).toString());
            theSchema.setStartHour(rsTemp.getString("startHour"));
            theSchema.setEndDate(new StringBuffer().append(rsTemp.getDate("endDate")).toString());
            theSchema.setEndHour(rsTemp.getString("endHour"));
            theSchema.setCurrencySource(rsTemp.getString("currencySource"));
            theSchema.setExchRate(rsTemp.getString("exchRate"));
            theSchema.setCurrencyDest(rsTemp.getString("currencyDest"));
            theSchema.setDailyPremium(rsTemp.getString("dailyPremium"));
            theSchema.setBackedSumDays(new StringBuffer().append(rsTemp.getInt("backedSumDays")).toString());
            theSchema.setNoDutyDays(new StringBuffer().append(rsTemp.getInt("noDutyDays")).toString());
            theSchema.setCurrentDayCount(new StringBuffer().append(rsTemp.getInt("currentDayCount")).toString());
            theSchema.setCenterCode(rsTemp.getString("centerCode"));
            theSchema.setBranchCode(rsTemp.getString("branchCode"));
            theSchema.setYearMonth(rsTemp.getString("yearMonth"));
            theSchema.setAccBookType(rsTemp.getString("accBookType"));
            theSchema.setAccBookCode(rsTemp.getString("accBookCode"));
            theSchema.setOperatorCode(rsTemp.getString("operatorCode"));
            theSchema.setOperateDate(new StringBuffer().append(rsTemp.getDate("operateDate")).toString());
            theSchema.setComCode(rsTemp.getString("comCode"));
            theSchema.setMakeCom(rsTemp.getString("makeCom"));
            theSchema.setBackFlag(rsTemp.getString("backFlag"));
            theSchema.setFlag(rsTemp.getString("flag"));
            vt.add(theSchema);
        }
        // A query with no rows returns an empty Vector, never null.
        rsTemp.close();
        return vt;
    }

    public Vector findSumNoDutyPremium(String strSQL) throws Exception,
            SQLException,NamingException {
        Vector vt = new Vector();
        DbPool p = new DbPool();
        p.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            vt = findSumNoDutyPremium(p , strSQL);
            p.close();
        } catch (SQLException ex) {
            p.close();
            throw ex;
        } catch (NamingException ex) {
            p.close();
            throw ex;
        } finally {
            p.close();
        }
        return vt;
    }

    /**
     * Only policyNo and dailyPremium are read, so the caller's query may aggregate, as long as the
     * summed value is aliased dailyPremium. The other fields keep whatever a freshly built schema
     * holds.
     */
    public Vector findSumNoDutyPremium(DbPool p, String strSQL) throws SQLException,
            NamingException {
        Vector vt = new Vector();
        AccNoDutyBackDetailSchema theSchema = null;
        ResultSet rsTemp = p.query(strSQL);
        while (rsTemp.next()) {
            theSchema = new AccNoDutyBackDetailSchema();
            theSchema.setPolicyNo(rsTemp.getString("policyNo"));
            theSchema.setDailyPremium(rsTemp.getString("dailyPremium"));
            vt.add(theSchema);
        }
        // The result set is closed here, but the pool stays open for the caller.
        rsTemp.close();
        return vt;
    }

    /**
     * Sets BackFlag to '1' on every row of the policy. Nothing in this class resets it, apart from
     * insert or update writing whatever getBackFlag currently returns.
     */
    public void updateBackFlag(DbPool p , String strPolicyNo) throws Exception{
        String theSQL = "Update AccNoDutyBackDetail Set " +
                        "BackFlag='1' Where PolicyNo = ?";
        p.prepareStatement(theSQL);
        p.setString(1, strPolicyNo);
        p.executePreparedUpdate();
        p.closePreparedStatement();
    }

    public void updateBackFlag(String strPolicyNo) throws Exception{
        DbPool p = new DbPool();
        p.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            p.beginTransaction();
            updateBackFlag(p, strPolicyNo);
            // The flag change is committed on its own, separate from any other statement.
            p.commitTransaction();
            p.close();
        } catch(Exception ex) {
            p.rollbackTransaction();
            p.close();
            throw ex;
        } finally {
            p.close();
        }
    }

     public Vector findSumByConditions(String strSQL) throws Exception,
            SQLException, NamingException {
        Vector vt = new Vector();
        DbPool p = new DbPool();
        p.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            vt = findSumByConditions(p, strSQL);
            p.close();
        } catch (SQLException ex) {
            p.close();
            throw ex;
        } catch (NamingException ex) {
            p.close();
            throw ex;
        } finally {
            p.close();
        }
        return vt;
    }

    /**
     * Reads five columns from the caller's query, which can therefore be a grouped sum over class,
     * risk, currency and company codes.
     */
    public Vector findSumByConditions(DbPool p, String strSQL) throws SQLException,
            NamingException {
        Vector vt = new Vector();
        AccNoDutyBackDetailSchema theSchema = null;
        ResultSet rsTemp = p.query(strSQL);
        while (rsTemp.next()) {
            theSchema = new AccNoDutyBackDetailSchema();
            theSchema.setClassCode(rsTemp.getString("classCode"));
            theSchema.setRiskCode(rsTemp.getString("riskCode"));
            // DrawWay is always set to "0" on each result row, whatever the query returned; it is
            // not read from the result set.
            theSchema.setDrawWay("0");
            theSchema.setCurrencySource(rsTemp.getString("currencySource"));
            theSchema.setDailyPremium(rsTemp.getString("dailyPremium"));
            theSchema.setComCode(rsTemp.getString("comCode"));
            vt.add(theSchema);
        }
        rsTemp.close();
        return vt;
    }
    
    /**
     * strSQL must be a whole DELETE statement and is handed unchanged to the pool's delete. Unlike
     * delete, no PolicyNo is bound.
     */
    public void deleteByConditions(DbPool p, String strSQL) throws Exception{
        p.delete(strSQL);
    }

    public void deleteByConditions(String strSQL) throws Exception{
        DbPool p = new DbPool();
        p.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // The caller's statement runs in its own transaction, so a failure rolls back whatever
            // it had removed before the exception is rethrown.
            p.beginTransaction();
            deleteByConditions(p, strSQL);
            p.commitTransaction();
            p.close();
        } catch(Exception ex) {
            p.rollbackTransaction();
            p.close();
            throw ex;
        } finally {
            p.close();
        }
    }

    public static void main(String[] args) {
    }
}
