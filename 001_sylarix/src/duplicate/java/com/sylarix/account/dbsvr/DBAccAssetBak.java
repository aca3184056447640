/*
 * Persists one record of the AccAssetBak table: the getters and setters inherited from
 * AccAssetBakSchema carry the row, and each operation copies fields between those properties and
 * SQL parameters or result columns. Every operation comes in pairs: a variant taking a caller's
 * DbPool, which only runs the statement, and a no-connection variant, which opens its own DbPool
 * on the data source named by the DDCCDATASOURCE property and delegates to the first. Insert,
 * update and delete wrap the call in a transaction, committing on success and rolling back and
 * rethrowing on failure. Reads turn date and numeric columns into strings, so every value the
 * schema holds is text.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccAssetBakSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * The row's values live in the inherited schema properties; set them before insert or update, and
 * read them after a successful getInfo, which overwrites them.
 */
public class DBAccAssetBak extends AccAssetBakSchema {


    /**
     * Writes the current property values as one new row, binding every value as a string and
     * leaving type conversion to the driver and database. It neither begins nor commits a
     * transaction, so the caller decides what is committed; several calls on one DbPool can share
     * a transaction.
     */
    public void insert(DbPool SQLCA) throws Exception {
        // The column list names 54 columns and the values list holds 54 placeholders (five rows of
        // ten plus four), so adding a column means extending the list, the placeholders and the
        // setString calls below in the same position.
        String tStrSql = " Insert Into AccAssetBak( " +
                " CodeType, AssetType, AssetCode, AssetName, MetricName, Manufactor, Specification, SerialNumber, " +
                " ProduceDate, VerifyDate, UseStartDate, BranchCode, UnitCode, SourceFlag, DepreciateUnit, " +
                " PayWay, CheckNo, AccountCode, AuxNumber, AssetOriginValue, AssetNetValue, UseAmount, " +
                " RemainsRate, RemainsValue, PredictClearFee, FormulaCode, InitDepreAmount, InitDepreMoney, " +
                " OperatorBranch, OperatorCode, HandleDate, EndDepreAmount, EndDepreMoney, ClearYearMonth, " +
                " ClearCode, ClearFee, ClearReason, ClearDate, ClearOperatorBranc, ClearOperatorCode, " +
                " UseFlag, RawVoucherNo, CenterCode, AccBookType, AccBookCode, VoucherFlag, " +
                " DepreFromDate, DepToDate, DepreFlag, InitFlag, Remark, Flag, ChangeCode, CurrentCode) " +
                " values(" +
                "?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?" +
                ")";
        SQLCA.prepareStatement(tStrSql);
        // JDBC parameter indexes start at 1; the post-increment walks them in the same order as
        // the column list, ending with CurrentCode at index 54.
        int i = 1;
        SQLCA.setString(i++, getCodeType());
        SQLCA.setString(i++, getAssetType());
        SQLCA.setString(i++, getAssetCode());
        SQLCA.setString(i++, getAssetName());
        SQLCA.setString(i++, getMetricName());
        SQLCA.setString(i++, getManufactor());
        SQLCA.setString(i++, getSpecification());
        SQLCA.setString(i++, getSerialNumber());
        SQLCA.setString(i++, getProduceDate());
        SQLCA.setString(i++, getVerifyDate());
        SQLCA.setString(i++, getUseStartDate());
        SQLCA.setString(i++, getBranchCode());
        SQLCA.setString(i++, getUnitCode());
        SQLCA.setString(i++, getSourceFlag());
        SQLCA.setString(i++, getDepreciateUnit());
        SQLCA.setString(i++, getPayWay());
        SQLCA.setString(i++, getCheckNo());
        SQLCA.setString(i++, getAccountCode());
        SQLCA.setString(i++, getAuxNumber());
        SQLCA.setString(i++, getAssetOriginValue());
        SQLCA.setString(i++, getAssetNetValue());
        SQLCA.setString(i++, getUseAmount());
        SQLCA.setString(i++, getRemainsRate());
        SQLCA.setString(i++, getRemainsValue());
        SQLCA.setString(i++, getPredictClearFee());
        SQLCA.setString(i++, getFormulaCode());
        SQLCA.setString(i++, getInitDepreAmount());
        SQLCA.setString(i++, getInitDepreMoney());
        SQLCA.setString(i++, getOperatorBranch());
        SQLCA.setString(i++, getOperatorCode());
        SQLCA.setString(i++, getHandleDate());
        SQLCA.setString(i++, getEndDepreAmount());
        SQLCA.setString(i++, getEndDepreMoney());
        SQLCA.setString(i++, getClearYearMonth());
        SQLCA.setString(i++, getClearCode());
        SQLCA.setString(i++, getClearFee());
        SQLCA.setString(i++, getClearReason());
        SQLCA.setString(i++, getClearDate());
        SQLCA.setString(i++, getClearOperatorBranc());
        SQLCA.setString(i++, getClearOperatorCode());
        SQLCA.setString(i++, getUseFlag());
        SQLCA.setString(i++, getRawVoucherNo());
        SQLCA.setString(i++, getCenterCode());
        SQLCA.setString(i++, getAccBookType());
        SQLCA.setString(i++, getAccBookCode());
        SQLCA.setString(i++, getVoucherFlag());
        SQLCA.setString(i++, getDepreFromDate());
        SQLCA.setString(i++, getDepToDate());
        SQLCA.setString(i++, getDepreFlag());
        SQLCA.setString(i++, getInitFlag());
        SQLCA.setString(i++, getRemark());
        SQLCA.setString(i++, getFlag());
        SQLCA.setString(i++, getChangeCode());
        SQLCA.setString(i++, getCurrentCode());
        // The prepared statement is closed only when the update succeeds; on an exception the call
        // stops here and cleanup falls to whoever closes the DbPool.
        SQLCA.executePreparedUpdate();
        SQLCA.closePreparedStatement();
    }

    /**
     * Runs the insert in its own transaction on a fresh connection, so the row is either fully
     * written and committed or rolled back before the exception reaches the caller.
     */
    public void insert() throws Exception {
        DbPool SQLCA = new DbPool();
        // The data source name is looked up from configuration on every call; each call opens and
        // then closes its own connection.
        SQLCA.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            SQLCA.beginTransaction();
            insert(SQLCA);
            SQLCA.commitTransaction();
            SQLCA.close();
        } catch (Exception ex) {
            // Rollback undoes anything the failed statement did before the exception is rethrown
            // unchanged to the caller.
            SQLCA.rollbackTransaction();
            SQLCA.close();
            throw ex;
        } finally {
            SQLCA.close();
        }
    }

    /**
     * Removes every row whose ChangeCode equals the argument; if no row matches, nothing is
     * deleted and no exception is raised, and if several match, all of them go. Transaction
     * handling is left to the caller.
     */
    public void delete(DbPool SQLCA, String vChangeCode) throws Exception {
        String tStrSql = " Delete From AccAssetBak Where ChangeCode = ?";
        SQLCA.prepareStatement(tStrSql);
        SQLCA.setString(1, vChangeCode);
        SQLCA.executePreparedUpdate();
        SQLCA.closePreparedStatement();
    }

    /**
     * Deletes by ChangeCode inside its own transaction, committing on success and rolling back and
     * rethrowing on failure.
     */
    public void delete(String vChangeCode) throws Exception {
        DbPool SQLCA = new DbPool();
        SQLCA.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            SQLCA.beginTransaction();
            delete(SQLCA, vChangeCode);
            SQLCA.commitTransaction();
            SQLCA.close();
        } catch (Exception ex) {
            SQLCA.rollbackTransaction();
            SQLCA.close();
            throw ex;
        } finally {
            SQLCA.close();
        }
    }

    /**
     * Overwrites every column of the rows matching the current ChangeCode property with the
     * current property values. Rows are located by the property, not by a separate argument, so
     * the object must already hold the key of the row to change.
     */
    public void update(DbPool SQLCA) throws Exception {
        // The SET list covers all 54 columns and the Where clause adds a 55th placeholder, so the
        // binding below must supply 55 values in this exact order.
        String tStrSql = " Update AccAssetBak Set " +
                "CodeType = ?," +
                " AssetType = ?," +
                " AssetCode = ?," +
                " AssetName = ?," +
                " MetricName = ?," +
                " Manufactor = ?," +
                " Specification = ?," +
                " SerialNumber = ?," +
                " ProduceDate = ?," +
                " VerifyDate = ?," +
                " UseStartDate = ?," +
                " BranchCode = ?," +
                " UnitCode = ?," +
                " SourceFlag = ?," +
                " DepreciateUnit = ?," +
                " PayWay = ?," +
                " CheckNo = ?," +
                " AccountCode = ?," +
                " AuxNumber = ?," +
                " AssetOriginValue = ?," +
                " AssetNetValue = ?," +
                " UseAmount = ?," +
                " RemainsRate = ?," +
                " RemainsValue = ?," +
                " PredictClearFee = ?," +
                " FormulaCode = ?," +
                " InitDepreAmount = ?," +
                " InitDepreMoney = ?," +
                " OperatorBranch = ?," +
                " OperatorCode = ?," +
                " HandleDate = ?," +
                " EndDepreAmount = ?," +
                " EndDepreMoney = ?," +
                " ClearYearMonth = ?," +
                " ClearCode = ?," +
                " ClearFee = ?," +
                " ClearReason = ?," +
                " ClearDate = ?," +
                " ClearOperatorBranc = ?," +
                " ClearOperatorCode = ?," +
                " UseFlag = ?," +
                " RawVoucherNo = ?," +
                " CenterCode = ?," +
                " AccBookType = ?," +
                " AccBookCode = ?," +
                " VoucherFlag = ?," +
                " DepreFromDate = ?," +
                " DepToDate = ?," +
                " DepreFlag = ?," +
                " InitFlag = ?," +
                " Remark = ?," +
                " Flag = ?," +
                " ChangeCode = ?," +
                " CurrentCode = ?" +
                " Where ChangeCode = ?";

        SQLCA.prepareStatement(tStrSql);
        int i = 1;
        SQLCA.setString(i++, getCodeType());
        SQLCA.setString(i++, getAssetType());
        SQLCA.setString(i++, getAssetCode());
        SQLCA.setString(i++, getAssetName());
        SQLCA.setString(i++, getMetricName());
        SQLCA.setString(i++, getManufactor());
        SQLCA.setString(i++, getSpecification());
        SQLCA.setString(i++, getSerialNumber());
        SQLCA.setString(i++, getProduceDate());
        SQLCA.setString(i++, getVerifyDate());
        SQLCA.setString(i++, getUseStartDate());
        SQLCA.setString(i++, getBranchCode());
        SQLCA.setString(i++, getUnitCode());
        SQLCA.setString(i++, getSourceFlag());
        SQLCA.setString(i++, getDepreciateUnit());
        SQLCA.setString(i++, getPayWay());
        SQLCA.setString(i++, getCheckNo());
        SQLCA.setString(i++, getAccountCode());
        SQLCA.setString(i++, getAuxNumber());
        SQLCA.setString(i++, getAssetOriginValue());
        SQLCA.setString(i++, getAssetNetValue());
        SQLCA.setString(i++, getUseAmount());
        SQLCA.setString(i++, getRemainsRate());
        SQLCA.setString(i++, getRemainsValue());
        SQLCA.setString(i++, getPredictClearFee());
        SQLCA.setString(i++, getFormulaCode());
        SQLCA.setString(i++, getInitDepreAmount());
        SQLCA.setString(i++, getInitDepreMoney());
        SQLCA.setString(i++, getOperatorBranch());
        SQLCA.setString(i++, getOperatorCode());
        SQLCA.setString(i++, getHandleDate());
        SQLCA.setString(i++, getEndDepreAmount());
        SQLCA.setString(i++, getEndDepreMoney());
        SQLCA.setString(i++, getClearYearMonth());
        SQLCA.setString(i++, getClearCode());
        SQLCA.setString(i++, getClearFee());
        SQLCA.setString(i++, getClearReason());
        SQLCA.setString(i++, getClearDate());
        SQLCA.setString(i++, getClearOperatorBranc());
        SQLCA.setString(i++, getClearOperatorCode());
        SQLCA.setString(i++, getUseFlag());
        SQLCA.setString(i++, getRawVoucherNo());
        SQLCA.setString(i++, getCenterCode());
        SQLCA.setString(i++, getAccBookType());
        SQLCA.setString(i++, getAccBookCode());
        SQLCA.setString(i++, getVoucherFlag());
        SQLCA.setString(i++, getDepreFromDate());
        SQLCA.setString(i++, getDepToDate());
        SQLCA.setString(i++, getDepreFlag());
        SQLCA.setString(i++, getInitFlag());
        SQLCA.setString(i++, getRemark());
        SQLCA.setString(i++, getFlag());
        // ChangeCode is bound here for the SET list and again at index 55 for the Where clause
        // from the same getter, so the key column is rewritten with its own value and this method
        // cannot move a row to a different ChangeCode.
        SQLCA.setString(i++, getChangeCode());
        SQLCA.setString(i++, getCurrentCode());
        SQLCA.setString(i++, getChangeCode());
        SQLCA.executePreparedUpdate();
        SQLCA.closePreparedStatement();
    }

    /**
     * Runs the update in its own transaction; if no row has the current ChangeCode, the update
     * changes nothing and still commits without error.
     */
    public void update() throws Exception {
        DbPool SQLCA = new DbPool();
        SQLCA.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            SQLCA.beginTransaction();
            update(SQLCA);
            SQLCA.commitTransaction();
            SQLCA.close();
        } catch (Exception ex) {
            SQLCA.rollbackTransaction();
            SQLCA.close();
            throw ex;
        } finally {
            SQLCA.close();
        }
    }

    /**
     * Loads the row with the given ChangeCode into this object's properties and returns 0 when a
     * row was found or 100 when none matched, leaving the properties untouched in the latter case.
     * If several rows share the ChangeCode, only the first one the query returns is read.
     */
    public int getInfo(DbPool SQLCA, String vChangeCode) throws Exception {
        int tReturnCode = 0;
        String tStrSql = " Select * From AccAssetBak Where ChangeCode = ?";
        SQLCA.prepareStatement(tStrSql);
        SQLCA.setString(1, vChangeCode);
        ResultSet rs = SQLCA.executePreparedQuery();

        // Column names are looked up by label, which JDBC matches without regard to case, so
        // "codeType" finds the CodeType column.
        if (rs.next()) {
            setCodeType(rs.getString("codeType"));
            setAssetType(rs.getString("assetType"));
            setAssetCode(rs.getString("assetCode"));
            setAssetName(rs.getString("assetName"));
            setMetricName(rs.getString("metricName"));
            setManufactor(rs.getString("manufactor"));
            setSpecification(rs.getString("specification"));
            setSerialNumber(rs.getString("serialNumber"));
            // A date column becomes text through java.sql.Date.toString in yyyy-mm-dd form; a NULL
            // date yields a null reference, and concatenation turns that into the four-character
            // string "null" rather than a Java null.
            setProduceDate("" + rs.getDate("produceDate"));
            setVerifyDate("" + rs.getDate("verifyDate"));
            setUseStartDate("" + rs.getDate("useStartDate"));
            setBranchCode(rs.getString("branchCode"));
            setUnitCode(rs.getString("unitCode"));
            setSourceFlag(rs.getString("sourceFlag"));
            setDepreciateUnit(rs.getString("depreciateUnit"));
            setPayWay(rs.getString("payWay"));
            setCheckNo(rs.getString("checkNo"));
            setAccountCode(rs.getString("accountCode"));
            // getInt returns 0 for a NULL column, so a missing AuxNumber reads back as the string
            // "0" and cannot be told apart from a stored zero.
            setAuxNumber("" + rs.getInt("auxNumber"));
            // Numeric amounts pass through double and Double.toString: 1500 becomes "1500.0",
            // 12000000 becomes "1.2E7", and a NULL becomes "0.0", so the strings read back here
            // may not match the text that was inserted.
            setAssetOriginValue("" + rs.getDouble("assetOriginValue"));
            setAssetNetValue("" + rs.getDouble("assetNetValue"));
            setUseAmount("" + rs.getDouble("useAmount"));
            setRemainsRate("" + rs.getDouble("remainsRate"));
            setRemainsValue("" + rs.getDouble("remainsValue"));
            setPredictClearFee("" + rs.getDouble("predictClearFee"));
            setFormulaCode(rs.getString("formulaCode"));
            setInitDepreAmount("" + rs.getDouble("initDepreAmount"));
            setInitDepreMoney("" + rs.getDouble("initDepreMoney"));
            setOperatorBranch(rs.getString("operatorBranch"));
            setOperatorCode(rs.getString("operatorCode"));
            setHandleDate("" + rs.getDate("handleDate"));
            setEndDepreAmount("" + rs.getDouble("endDepreAmount"));
            setEndDepreMoney("" + rs.getDouble("endDepreMoney"));
            setClearYearMonth(rs.getString("clearYearMonth"));
            setClearCode(rs.getString("clearCode"));
            setClearFee("" + rs.getDouble("clearFee"));
            setClearReason(rs.getString("clearReason"));
            setClearDate("" + rs.getDate("clearDate"));
            setClearOperatorBranc(rs.getString("clearOperatorBranc"));
            setClearOperatorCode(rs.getString("clearOperatorCode"));
            setUseFlag(rs.getString("useFlag"));
            setRawVoucherNo(rs.getString("rawVoucherNo"));
            setCenterCode(rs.getString("centerCode"));
            setAccBookType(rs.getString("accBookType"));
            setAccBookCode(rs.getString("accBookCode"));
            setVoucherFlag(rs.getString("voucherFlag"));
            setDepreFromDate("" + rs.getDate("depreFromDate"));
            setDepToDate("" + rs.getDate("depToDate"));
            setDepreFlag(rs.getString("depreFlag"));
            setInitFlag(rs.getString("initflag"));
            setRemark(rs.getString("remark"));
            setFlag(rs.getString("flag"));
            setChangeCode(rs.getString("changeCode"));
            setCurrentCode(rs.getString("CurrentCode"));
            tReturnCode = 0;
        } else {
            // 100 is the only not-found signal; callers must check the return value, because the
            // method throws only on database errors.
            tReturnCode = 100;
        }
        // The result set and statement are closed only when no exception occurs before this point;
        // the connection itself is left open for the caller.
        rs.close();
        SQLCA.closePreparedStatement();
        return tReturnCode;
    }

    /**
     * Looks up by ChangeCode on a fresh connection, with no transaction because it only reads; it
     * returns the same 0 or 100 code as the two-argument form and rethrows any exception after
     * closing the connection.
     */
    public int getInfo(String vChangeCode) throws Exception {
        int tReturnCode = 0;
        DbPool SQLCA = new DbPool();
        String tDataSource = SysConst.getProperty("DDCCDATASOURCE");
        SQLCA.open(tDataSource);
        try {
            tReturnCode = getInfo(SQLCA, vChangeCode);
            SQLCA.close();
        } catch (Exception ex) {
            SQLCA.close();
            throw ex;
        } finally {
            SQLCA.close();
        }
        return tReturnCode;
    }

    public void open(String vStrSql) {
    }

    public void fetch(int vMax) {
    }

    public void close() {
    }

    /**
     * Counts rows matching a caller-supplied condition. The text is appended verbatim after WHERE
     * without parameters, so it must be a complete SQL condition; for example, "Flag = '1'"
     * produces " SELECT COUNT(*) FROM AccAssetBak WHERE Flag = '1'", and "1=1" counts every row.
     */
    public int getCount(DbPool SQLCA, String vWhereSql) throws Exception {
        int tCount = 0;
        String strSql = " SELECT COUNT(*) FROM AccAssetBak WHERE " + vWhereSql;

        ResultSet rs = SQLCA.query(strSql);
        // COUNT(*) always yields exactly one row, so the branch normally runs; tCount stays 0 only
        // if the query returns no row at all.
        if (rs.next()) {
            tCount = rs.getInt(1);
            rs.close();
        }
        return tCount;
    }

    /**
     * Counts matching rows on a fresh connection that is closed before the count is returned or
     * the exception rethrown.
     */
    public int getCount(String vWhereSql) throws Exception {
        int tCount = 0;
        DbPool SQLCA = new DbPool();
        SQLCA.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            tCount = getCount(SQLCA, vWhereSql);
            SQLCA.close();
        } catch (Exception ex) {
            SQLCA.close();
            throw ex;
        } finally {
            SQLCA.close();
        }
        return tCount;
    }

    /**
     * Runs a complete caller-written SELECT on a fresh connection and returns one schema object
     * per result row. Only SQLException and NamingException have explicit catch blocks; any other
     * exception still reaches the caller, and the finally block closes the connection in every
     * case.
     */
    public Vector findByConditions(String strSql)
            throws Exception, SQLException, NamingException {
        Vector tReturnVctor = new Vector();
        DbPool SQLCA = new DbPool();
        SQLCA.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            tReturnVctor = findByConditions(SQLCA, strSql);
            SQLCA.close();
        } catch (SQLException ex) {
            SQLCA.close();
            throw ex;
        } catch (NamingException ex) {
            SQLCA.close();
            throw ex;
        } finally {
            SQLCA.close();
        }
        return tReturnVctor;
    }

    /**
     * Maps each row of the caller's query into a new AccAssetBakSchema, using the same string
     * conversions as getInfo. The query must return every column read below, for instance by
     * selecting * from AccAssetBak, or the first missing label raises an SQLException. An empty
     * result yields an empty Vector, not null.
     */
    public Vector findByConditions(DbPool mSQLCA, String strSql)
            throws SQLException, NamingException {
        Vector tReturnVctor = new Vector();
        AccAssetBakSchema tSchema = null;
        ResultSet rs = mSQLCA.query(strSql);
        while (rs.next()) {
            // A new object per row keeps each Vector element independent; the elements are plain
            // AccAssetBakSchema instances, not DBAccAssetBak, so they carry values only, without
            // the database methods.
            tSchema = new AccAssetBakSchema();
            tSchema.setCodeType(rs.getString("codeType"));
            tSchema.setAssetType(rs.getString("assetType"));
            tSchema.setAssetCode(rs.getString("assetCode"));
            tSchema.setAssetName(rs.getString("assetName"));
            tSchema.setMetricName(rs.getString("metricName"));
            tSchema.setManufactor(rs.getString("manufactor"));
            tSchema.setSpecification(rs.getString("specification"));
            tSchema.setSerialNumber(rs.getString("serialNumber"));
            tSchema.setProduceDate("" + rs.getDate("produceDate"));
            tSchema.setVerifyDate("" + rs.getDate("verifyDate"));
            tSchema.setUseStartDate("" + rs.getDate("useStartDate"));
            tSchema.setBranchCode(rs.getString("branchCode"));
            tSchema.setUnitCode(rs.getString("unitCode"));
            tSchema.setSourceFlag(rs.getString("sourceFlag"));
            tSchema.setDepreciateUnit(rs.getString("depreciateUnit"));
            tSchema.setPayWay(rs.getString("payWay"));
            tSchema.setCheckNo(rs.getString("checkNo"));
            tSchema.setAccountCode(rs.getString("accountCode"));
            // Same conversion as in getInfo: a NULL AuxNumber becomes "0", and doubles below
            // follow Double.toString, such as "1.2E7".
            tSchema.setAuxNumber("" + rs.getInt("AuxNumber"));
            tSchema.setAssetOriginValue("" + rs.getDouble("assetOriginValue"));
            tSchema.setAssetNetValue("" + rs.getDouble("assetNetValue"));
            tSchema.setUseAmount("" + rs.getDouble("useAmount"));
            tSchema.setRemainsRate("" + rs.getDouble("remainsRate"));
            tSchema.setRemainsValue("" + rs.getDouble("remainsValue"));
            tSchema.setPredictClearFee("" + rs.getDouble("predictClearFee"));
            tSchema.setFormulaCode(rs.getString("formulaCode"));
            tSchema.setInitDepreAmount("" + rs.getDouble("initDepreAmount"));
            tSchema.setInitDepreMoney("" + rs.getDouble("initDepreMoney"));
            tSchema.setOperatorBranch(rs.getString("operatorBranch"));
            tSchema.setOperatorCode(rs.getString("operatorCode"));
            tSchema.setHandleDate("" + rs.getDate("handleDate"));
            tSchema.setEndDepreAmount("" + rs.getDouble("endDepreAmount"));
            tSchema.setEndDepreMoney("" + rs.getDouble("endDepreMoney"));
            tSchema.setClearYearMonth(rs.getString("clearYearMonth"));
            tSchema.setClearCode(rs.getString("clearCode"));
            tSchema.setClearFee("" + rs.getDouble("clearFee"));
            tSchema.setClearReason(rs.getString("clearReason"));
            tSchema.setClearDate("" + rs.getDate("clearDate"));
            tSchema.setClearOperatorBranc(rs.getString("clearOperatorBranc"));
            tSchema.setClearOperatorCode(rs.getString("clearOperatorCode"));
            tSchema.setUseFlag(rs.getString("useFlag"));
            tSchema.setRawVoucherNo(rs.getString("rawVoucherNo"));
            tSchema.setCenterCode(rs.getString("centerCode"));
            tSchema.setAccBookType(rs.getString("accBookType"));
            tSchema.setAccBookCode(rs.getString("accBookCode"));
            tSchema.setVoucherFlag(rs.getString("voucherFlag"));
            tSchema.setDepreFromDate("" + rs.getDate("depreFromDate"));
            tSchema.setDepToDate("" + rs.getDate("depToDate"));
            tSchema.setDepreFlag(rs.getString("depreFlag"));
            tSchema.setInitFlag(rs.getString("initFlag"));
            tSchema.setRemark(rs.getString("remark"));
            tSchema.setFlag(rs.getString("flag"));
            tSchema.setChangeCode(rs.getString("changeCode"));
            tSchema.setCurrentCode(rs.getString("CurrentCode"));
            // Rows are added in the order the query returns them, so any ordering must come from
            // an ORDER BY in the caller's SQL.
            tReturnVctor.add(tSchema);
        }
        rs.close();
        // Only the result set is closed here; the DbPool stays open, so the caller that passed it
        // in remains responsible for closing it.
        return tReturnVctor;
    }

    public static void main(String[] args) {

    }
}
