package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccAssetBakSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Data access for table AccAssetBak on top of its schema bean. Rows are addressed by ChangeCode.
 * Each operation takes either a caller's DbPool, which joins the caller's transaction, or none,
 * which opens its own connection.
 */
public class DBAccAssetBak extends AccAssetBakSchema {


    /**
     * Runs on the caller's connection and leaves commit or rollback to the caller.
     */
    public void insert(DbPool SQLCA) throws Exception {
        // Columns and values are two parallel lists of 54 entries. A new column must go at the
        // same position in both, or every later value lands in the wrong column.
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
                "'" + getCodeType() + "'" + "," +
                "'" + getAssetType() + "'" + "," +
                "'" + getAssetCode() + "'" + "," +
                "'" + getAssetName() + "'" + "," +
                "'" + getMetricName() + "'" + "," +
                "'" + getManufactor() + "'" + "," +
                "'" + getSpecification() + "'" + "," +
                "'" + getSerialNumber() + "'" + "," +
                "'" + getProduceDate() + "'" + "," +
                "'" + getVerifyDate() + "'" + "," +
                "'" + getUseStartDate() + "'" + "," +
                "'" + getBranchCode() + "'" + "," +
                "'" + getUnitCode() + "'" + "," +
                "'" + getSourceFlag() + "'" + "," +
                "'" + getDepreciateUnit() + "'" + "," +
                "'" + getPayWay() + "'" + "," +
                "'" + getCheckNo() + "'" + "," +
                "'" + getAccountCode() + "'" + "," +
                "'" + getAuxNumber() + "'" + "," +
                "'" + getAssetOriginValue() + "'" + "," +
                "'" + getAssetNetValue() + "'" + "," +
                "'" + getUseAmount() + "'" + "," +
                "'" + getRemainsRate() + "'" + "," +
                "'" + getRemainsValue() + "'" + "," +
                "'" + getPredictClearFee() + "'" + "," +
                "'" + getFormulaCode() + "'" + "," +
                "'" + getInitDepreAmount() + "'" + "," +
                "'" + getInitDepreMoney() + "'" + "," +
                "'" + getOperatorBranch() + "'" + "," +
                "'" + getOperatorCode() + "'" + "," +
                "'" + getHandleDate() + "'" + "," +
                "'" + getEndDepreAmount() + "'" + "," +
                "'" + getEndDepreMoney() + "'" + "," +
                "'" + getClearYearMonth() + "'" + "," +
                "'" + getClearCode() + "'" + "," +
                "'" + getClearFee() + "'" + "," +
                "'" + getClearReason() + "'" + "," +
                "'" + getClearDate() + "'" + "," +
                "'" + getClearOperatorBranc() + "'" + "," +
                "'" + getClearOperatorCode() + "'" + "," +
                "'" + getUseFlag() + "'" + "," +
                "'" + getRawVoucherNo() + "'" + "," +
                "'" + getCenterCode() + "'" + "," +
                "'" + getAccBookType() + "'" + "," +
                "'" + getAccBookCode() + "'" + "," +
                "'" + getVoucherFlag() + "'" + "," +
                "'" + getDepreFromDate() + "'" + "," +
                "'" + getDepToDate() + "'" + "," +
                "'" + getDepreFlag() + "'" + "," +
                "'" + getInitFlag() + "'" + "," +
                "'" + getRemark() + "'" + "," +
                "'" + getFlag() + "'" + "," +
                "'" + getChangeCode() + "'" + "," +
                "'" + getCurrentCode() + "'" +
                ")";
        SQLCA.insert(tStrSql);
    }

    /**
     * Inserts in a transaction of its own on the DDCCDATASOURCE data source. On failure the insert
     * is rolled back and the exception rethrown.
     */
    public void insert() throws Exception {
        DbPool SQLCA = new DbPool();
        SQLCA.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            SQLCA.beginTransaction();
            insert(SQLCA);
            SQLCA.commitTransaction();
            SQLCA.close();
        } catch (Exception ex) {
            // Rollback must come before close, or the open transaction's work is not undone on
            // this connection.
            SQLCA.rollbackTransaction();
            SQLCA.close();
            throw ex;
        } finally {
            SQLCA.close();
        }
    }

    /**
     * Removes every row with this ChangeCode. No match removes nothing and raises no error.
     */
    public void delete(DbPool SQLCA, String vChangeCode) throws Exception {
        String tStrSql = " Delete From AccAssetBak Where ChangeCode = " + "'" + vChangeCode + "'";
        SQLCA.delete(tStrSql);
    }

    /**
     * Same as the method above, committed in a transaction of its own.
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

    public void update(DbPool SQLCA) throws Exception {
        // The Where clause uses the current ChangeCode, and ChangeCode is also set to that same
        // value, so this method can never move a row to a new ChangeCode. After setChangeCode, it
        // targets the row holding the new code instead.
        String tStrSql = " Update AccAssetBak Set " +
                "CodeType = " + "'" + getCodeType() + "'" + "," +
                " AssetType = " + "'" + getAssetType() + "'" + "," +
                " AssetCode = " + "'" + getAssetCode() + "'" + "," +
                " AssetName = " + "'" + getAssetName() + "'" + "," +
                " MetricName = " + "'" + getMetricName() + "'" + "," +
                " Manufactor = " + "'" + getManufactor() + "'" + "," +
                " Specification = " + "'" + getSpecification() + "'" + "," +
                " SerialNumber = " + "'" + getSerialNumber() + "'" + "," +
                " ProduceDate = " + "'" + getProduceDate() + "'" + "," +
                " VerifyDate = " + "'" + getVerifyDate() + "'" + "," +
                " UseStartDate = " + "'" + getUseStartDate() + "'" + "," +
                " BranchCode = " + "'" + getBranchCode() + "'" + "," +
                " UnitCode = " + "'" + getUnitCode() + "'" + "," +
                " SourceFlag = " + "'" + getSourceFlag() + "'" + "," +
                " DepreciateUnit = " + "'" + getDepreciateUnit() + "'" + "," +
                " PayWay = " + "'" + getPayWay() + "'" + "," +
                " CheckNo = " + "'" + getCheckNo() + "'" + "," +
                " AccountCode = " + "'" + getAccountCode() + "'" + "," +
                " AuxNumber = " + "'" + getAuxNumber() + "'" + "," +
                " AssetOriginValue = " + "'" + getAssetOriginValue() + "'" + "," +
                " AssetNetValue = " + "'" + getAssetNetValue() + "'" + "," +
                " UseAmount = " + "'" + getUseAmount() + "'" + "," +
                " RemainsRate = " + "'" + getRemainsRate() + "'" + "," +
                " RemainsValue = " + "'" + getRemainsValue() + "'" + "," +
                " PredictClearFee = " + "'" + getPredictClearFee() + "'" + "," +
                " FormulaCode = " + "'" + getFormulaCode() + "'" + "," +
                " InitDepreAmount = " + "'" + getInitDepreAmount() + "'" + "," +
                " InitDepreMoney = " + "'" + getInitDepreMoney() + "'" + "," +
                " OperatorBranch = " + "'" + getOperatorBranch() + "'" + "," +
                " OperatorCode = " + "'" + getOperatorCode() + "'" + "," +
                " HandleDate = " + "'" + getHandleDate() + "'" + "," +
                " EndDepreAmount = " + "'" + getEndDepreAmount() + "'" + "," +
                " EndDepreMoney = " + "'" + getEndDepreMoney() + "'" + "," +
                " ClearYearMonth = " + "'" + getClearYearMonth() + "'" + "," +
                " ClearCode = " + "'" + getClearCode() + "'" + "," +
                " ClearFee = " + "'" + getClearFee() + "'" + "," +
                " ClearReason = " + "'" + getClearReason() + "'" + "," +
                " ClearDate = " + "'" + getClearDate() + "'" + "," +
                " ClearOperatorBranc = " + "'" + getClearOperatorBranc() + "'" + "," +
                " ClearOperatorCode = " + "'" + getClearOperatorCode() + "'" + "," +
                " UseFlag = " + "'" + getUseFlag() + "'" + "," +
                " RawVoucherNo = " + "'" + getRawVoucherNo() + "'" + "," +
                " CenterCode = " + "'" + getCenterCode() + "'" + "," +
                " AccBookType = " + "'" + getAccBookType() + "'" + "," +
                " AccBookCode = " + "'" + getAccBookCode() + "'" + "," +
                " VoucherFlag = " + "'" + getVoucherFlag() + "'" + "," +
                " DepreFromDate = " + "'" + getDepreFromDate() + "'" + "," +
                " DepToDate = " + "'" + getDepToDate() + "'" + "," +
                " DepreFlag = " + "'" + getDepreFlag() + "'" + "," +
                " InitFlag = " + "'" + getInitFlag() + "'" + "," +
                " Remark = " + "'" + getRemark() + "'" + "," +
                " Flag = " + "'" + getFlag() + "'" + "," +
                " ChangeCode = " + "'" + getChangeCode() + "'" + "," +
                " CurrentCode = " + "'" + getCurrentCode() + "'" +
                " Where ChangeCode = " + "'" + getChangeCode() + "'";

        SQLCA.update(tStrSql);
    }

    /**
     * Same as the method above, committed in a transaction of its own. A row count of zero is not
     * reported.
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
     * Loads the first row with this ChangeCode into this object. Returns 0 when a row is found and
     * 100 when none is. On 100 no setter runs, so fields keep their earlier values.
     */
    public int getInfo(DbPool SQLCA, String vChangeCode) throws Exception {
        int tReturnCode = 0;
        String tStrSql = " Select * From AccAssetBak Where ChangeCode = " + "'" + vChangeCode + "'";
        ResultSet rs = SQLCA.query(tStrSql);

        // Only the first matching row is read; any further rows with the same ChangeCode are
        // ignored.
        if (rs.next()) {
            setCodeType(rs.getString("codeType"));
            setAssetType(rs.getString("assetType"));
            setAssetCode(rs.getString("assetCode"));
            setAssetName(rs.getString("assetName"));
            setMetricName(rs.getString("metricName"));
            setManufactor(rs.getString("manufactor"));
            setSpecification(rs.getString("specification"));
            setSerialNumber(rs.getString("serialNumber"));
            // A SQL NULL date becomes the text "null" here, because concatenating a null reference
            // yields that word.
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
            // getInt returns 0 for SQL NULL, so a missing AuxNumber reads back as "0".
            setAuxNumber("" + rs.getInt("auxNumber"));
            // getDouble returns 0 for SQL NULL, so an empty column reads back as "0.0". A stored
            // 1500 reads back as "1500.0", not "1500".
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
            // JDBC matches column labels without regard to case, so "initflag" here and "initFlag"
            // elsewhere name the same column.
            setInitFlag(rs.getString("initflag"));
            setRemark(rs.getString("remark"));
            setFlag(rs.getString("flag"));
            setChangeCode(rs.getString("changeCode"));
            setCurrentCode(rs.getString("CurrentCode"));
            tReturnCode = 0;
        } else {
            tReturnCode = 100;
        }
        rs.close();
        return tReturnCode;
    }

    /**
     * Read only, so no transaction is begun. The connection is closed before the result is
     * returned.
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

    /**
     * Has no body, so calling it does nothing.
     */
    public void open(String vStrSql) {
    }

    /**
     * Has no body, so calling it does nothing.
     */
    public void fetch(int vMax) {
    }

    /**
     * Has no body and closes no connection.
     */
    public void close() {
    }

    /**
     * vWhereSql goes after WHERE exactly as given and must be a complete condition. An empty
     * string leaves a bare WHERE, which the database rejects.
     */
    public int getCount(DbPool SQLCA, String vWhereSql) throws Exception {
        int tCount = 0;
        String strSql = " SELECT COUNT(*) FROM AccAssetBak WHERE " + vWhereSql;

        ResultSet rs = SQLCA.query(strSql);
        // COUNT(*) always yields one row, so the 0 set above only stays if the query returns none.
        if (rs.next()) {
            tCount = rs.getInt(1);
            rs.close();
        }
        return tCount;
    }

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
     * strSql is a whole SELECT statement. It must return every column read below, or getString and
     * getDate throw SQLException.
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
            // Other exception types from the call above still pass through this finally, so the
            // connection is closed on every path.
            SQLCA.close();
        }
        return tReturnVctor;
    }

    /**
     * Returns one AccAssetBakSchema per row in query order, or an empty Vector when nothing
     * matches. The elements are plain schema beans, not DBAccAssetBak.
     */
    public Vector findByConditions(DbPool mSQLCA, String strSql)
            throws SQLException, NamingException {
        Vector tReturnVctor = new Vector();
        AccAssetBakSchema tSchema = null;
        ResultSet rs = mSQLCA.query(strSql);
        while (rs.next()) {
            // A fresh bean per row is required. Reusing one would leave the Vector holding the
            // same object repeatedly, all showing the last row.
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
            // Numbers and dates get the same text conversion as in getInfo: SQL NULL becomes "0",
            // "0.0" or "null".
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
            tReturnVctor.add(tSchema);
        }
        rs.close();
        return tReturnVctor;
    }

    public static void main(String[] args) {

    }
}
