/*
 * Keeps backup rows of fixed-asset records in the AccAssetBak table, with the fields inherited
 * from AccAssetBakSchema serving as the row image. Each operation comes in two forms. One takes an
 * open DbPool and runs a single statement on it, so a caller can group several in its own
 * transaction. The other opens a pool on the DDCCDATASOURCE data source, wraps the pooled call and
 * closes the pool. Insert and update read the object's own getters, getInfo fills the object
 * itself from the row matching a ChangeCode, and findByConditions builds new schema objects, one
 * per result row.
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
 * Subclasses the schema so one object both carries the column values and runs the statements that
 * move them to and from the table; ChangeCode is the row key for delete, update and getInfo.
 */
public class DBAccAssetBak extends AccAssetBakSchema {

    /**
     * Binds all 54 columns by position in the order they are listed in the statement, with the
     * counter i running from 1 to 54. Adding or moving a column therefore means changing the
     * column list, the placeholder rows and the setter calls together. Runs on the caller's pool
     * and leaves commit or rollback to the caller.
     */
    public void insert(DbPool dbPool)
        throws Exception {
        String strSQL = " Insert Into AccAssetBak( " +
            "CodeType, AssetType, AssetCode, AssetName, MetricName, Manufactor, Specification, SerialNumber, ProduceDate, VerifyDate, " +
            "UseStartDate, BranchCode, UnitCode, SourceFlag, DepreciateUnit, PayWay, CheckNo, AccountCode, AuxNumber, AssetOriginValue, " +
            "AssetNetValue, UseAmount, RemainsRate, RemainsValue, PredictClearFee, FormulaCode, InitDepreAmount, InitDepreMoney, OperatorBranch, OperatorCode," +
            "HandleDate, EndDepreAmount, EndDepreMoney, ClearYearMonth,ClearCode, ClearFee, ClearReason, ClearDate, ClearOperatorBranc, ClearOperatorCode, " +
            "UseFlag, RawVoucherNo, CenterCode, AccBookType, AccBookCode, VoucherFlag, DepreFromDate, DepToDate, DepreFlag, InitFlag," +
            "Remark, Flag, ChangeCode, CurrentCode" +
            ") values(" +
            "?,?,?,?,?,?,?,?,?,?," +
            "?,?,?,?,?,?,?,?,?,?," +
            "?,?,?,?,?,?,?,?,?,?," +
            "?,?,?,?,?,?,?,?,?,?," +
            "?,?,?,?,?,?,?,?,?,?," +
            "?,?,?,?)";
        int i = 1;
        dbPool.prepareStatement(strSQL);
        dbPool.setString(i++,getCodeType());
        dbPool.setString(i++,getAssetType());
        dbPool.setString(i++,getAssetCode());
        dbPool.setString(i++,getAssetName());
        dbPool.setString(i++,getMetricName());
        dbPool.setString(i++,getManufactor());
        dbPool.setString(i++,getSpecification());
        dbPool.setString(i++,getSerialNumber());
        // Date columns go through setDateTime, while AuxNumber and the amount and value columns
        // use setLong and setDouble rather than setString.
        dbPool.setDateTime(i++,getProduceDate());
        dbPool.setDateTime(i++,getVerifyDate());
        dbPool.setDateTime(i++,getUseStartDate());
        dbPool.setString(i++,getBranchCode());
        dbPool.setString(i++,getUnitCode());
        dbPool.setString(i++,getSourceFlag());
        dbPool.setString(i++,getDepreciateUnit());
        dbPool.setString(i++,getPayWay());
        dbPool.setString(i++,getCheckNo());
        dbPool.setString(i++,getAccountCode());
        dbPool.setLong(i++,getAuxNumber());
        dbPool.setDouble(i++,getAssetOriginValue());
        dbPool.setDouble(i++,getAssetNetValue());
        dbPool.setDouble(i++,getUseAmount());
        dbPool.setDouble(i++,getRemainsRate());
        dbPool.setDouble(i++,getRemainsValue());
        dbPool.setDouble(i++,getPredictClearFee());
        dbPool.setString(i++,getFormulaCode());
        dbPool.setDouble(i++,getInitDepreAmount());
        dbPool.setDouble(i++,getInitDepreMoney());
        dbPool.setString(i++,getOperatorBranch());
        dbPool.setString(i++,getOperatorCode());
        dbPool.setDateTime(i++,getHandleDate());
        dbPool.setDouble(i++,getEndDepreAmount());
        dbPool.setDouble(i++,getEndDepreMoney());
        dbPool.setString(i++,getClearYearMonth());
        dbPool.setString(i++,getClearCode());
        dbPool.setDouble(i++,getClearFee());
        dbPool.setString(i++,getClearReason());
        dbPool.setDateTime(i++,getClearDate());
        dbPool.setString(i++,getClearOperatorBranc());
        dbPool.setString(i++,getClearOperatorCode());
        dbPool.setString(i++,getUseFlag());
        dbPool.setString(i++,getRawVoucherNo());
        dbPool.setString(i++,getCenterCode());
        dbPool.setString(i++,this.getAccBookType());
        dbPool.setString(i++,this.getAccBookCode());
        dbPool.setString(i++,getVoucherFlag());
        dbPool.setDateTime(i++,getDepreFromDate());
        dbPool.setDateTime(i++,getDepToDate());
        dbPool.setString(i++,getDepreFlag());
        dbPool.setString(i++,getInitFlag());
        dbPool.setString(i++,getRemark());
        dbPool.setString(i++,getFlag());
        dbPool.setString(i++,getChangeCode());
        dbPool.setString(i++,getCurrentCode());
       

        // Any database error thrown here propagates to the caller, which decides whether to roll
        // back.
        dbPool.executePreparedUpdate();
        dbPool.closePreparedStatement();
    }

    /**
     * Opens its own pool on the data source named by the DDCCDATASOURCE property and runs the
     * pooled insert in a transaction of its own. On failure it rolls back and rethrows the
     * original exception, and the finally block closes the pool on both paths.
     */
    public void insert ()
        throws Exception {
        DbPool dbPool = new DbPool();
        dbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // The transaction begins before the insert so that the rollback below can undo the
            // write if it fails.
            dbPool.beginTransaction();
            insert(dbPool);
            dbPool.commitTransaction();
            dbPool.close();
        } catch (Exception ex) {
            dbPool.rollbackTransaction();
            dbPool.close();
            throw ex;
        } finally {
            dbPool.close();
        }
    }

    /**
     * Removes every row whose ChangeCode equals the argument, not just one, and ignores the
     * object's own fields; no matching row is not an error.
     */
    public void delete(DbPool dbPool, String changeCode)
        throws Exception {
        String strSQL = " Delete From AccAssetBak Where ChangeCode = ?";
        int i = 1;
        dbPool.prepareStatement(strSQL);
        dbPool.setString(i++,changeCode);
        dbPool.executePreparedUpdate();
        dbPool.closePreparedStatement();
    }

    /**
     * Wraps the pooled delete in the same open, transaction, commit or rollback pattern as the
     * standalone insert.
     */
    public void delete (String changeCode)
        throws Exception {
        DbPool dbPool = new DbPool();
        dbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbPool.beginTransaction();
            delete(dbPool,changeCode);
            dbPool.commitTransaction();
            dbPool.close();
        } catch (Exception ex) {
            dbPool.rollbackTransaction();
            dbPool.close();
            throw ex;
        } finally {
            dbPool.close();
        }
    }

    /**
     * Overwrites all 54 columns of the rows whose ChangeCode equals this object's ChangeCode, so
     * every field must hold its intended value, not only the changed ones. Loading the row with
     * getInfo first keeps the other columns as they are. Binds 55 parameters: 54 for the SET list
     * and the last for the WHERE clause.
     */
    public void update(DbPool dbPool)
        throws Exception {
        String strSQL = " Update AccAssetBak Set " +
            "CodeType = ? , AssetType =? , AssetCode = ?, AssetName = ?, MetricName = ?, Manufactor = ?, Specification =?, SerialNumber = ?, ProduceDate = ?, VerifyDate = ?, " +
            "UseStartDate =?, BranchCode = ?, UnitCode = ?, SourceFlag =?, DepreciateUnit =?, PayWay = ?, CheckNo = ?, AccountCode = ?, AuxNumber = ?, AssetOriginValue =?, " +
            "AssetNetValue = ?, UseAmount = ?, RemainsRate =?, RemainsValue =?, PredictClearFee = ?, FormulaCode = ?, InitDepreAmount =?, InitDepreMoney = ?, OperatorBranch = ?, OperatorCode = ?, " +
            "HandleDate = ?, EndDepreAmount = ?, EndDepreMoney = ?, ClearYearMonth = ?,ClearCode = ?, ClearFee = ?, ClearReason =?, ClearDate = ?, ClearOperatorBranc = ?, ClearOperatorCode = ?, " +
            "UseFlag = ?, RawVoucherNo =?, CenterCode = ?, AccBookType = ?, AccBookCode = ?, VoucherFlag =?, DepreFromDate = ?, DepToDate = ?, DepreFlag = ?, InitFlag = ?, " +
            "Remark = ?, Flag = ?, ChangeCode = ?, CurrentCode =? " +
            " Where ChangeCode =? ";
        int i = 1;
        dbPool.prepareStatement(strSQL);
        dbPool.setString(i++,getCodeType());
        dbPool.setString(i++,getAssetType());
        dbPool.setString(i++,getAssetCode());
        dbPool.setString(i++,getAssetName());
        dbPool.setString(i++,getMetricName());
        dbPool.setString(i++,getManufactor());
        dbPool.setString(i++,getSpecification());
        dbPool.setString(i++,getSerialNumber());
        dbPool.setDateTime(i++,getProduceDate());
        dbPool.setDateTime(i++,getVerifyDate());
        dbPool.setDateTime(i++,getUseStartDate());
        dbPool.setString(i++,getBranchCode());
        dbPool.setString(i++,getUnitCode());
        dbPool.setString(i++,getSourceFlag());
        dbPool.setString(i++,getDepreciateUnit());
        dbPool.setString(i++,getPayWay());
        dbPool.setString(i++,getCheckNo());
        dbPool.setString(i++,getAccountCode());
        dbPool.setLong(i++,getAuxNumber());
        dbPool.setDouble(i++,getAssetOriginValue());
        dbPool.setDouble(i++,getAssetNetValue());
        dbPool.setDouble(i++,getUseAmount());
        dbPool.setDouble(i++,getRemainsRate());
        dbPool.setDouble(i++,getRemainsValue());
        dbPool.setDouble(i++,getPredictClearFee());
        dbPool.setString(i++,getFormulaCode());
        dbPool.setDouble(i++,getInitDepreAmount());
        dbPool.setDouble(i++,getInitDepreMoney());
        dbPool.setString(i++,getOperatorBranch());
        dbPool.setString(i++,getOperatorCode());
        dbPool.setDateTime(i++,getHandleDate());
        dbPool.setDouble(i++,getEndDepreAmount());
        dbPool.setDouble(i++,getEndDepreMoney());
        dbPool.setString(i++,getClearYearMonth());
        dbPool.setString(i++,getClearCode());
        dbPool.setDouble(i++,getClearFee());
        dbPool.setString(i++,getClearReason());
        dbPool.setDateTime(i++,getClearDate());
        dbPool.setString(i++,getClearOperatorBranc());
        dbPool.setString(i++,getClearOperatorCode());
        dbPool.setString(i++,getUseFlag());
        dbPool.setString(i++,getRawVoucherNo());
        dbPool.setString(i++,getCenterCode());
        dbPool.setString(i++,this.getAccBookType());
        dbPool.setString(i++,this.getAccBookCode());
        dbPool.setString(i++,getVoucherFlag());
        dbPool.setDateTime(i++,getDepreFromDate());
        dbPool.setDateTime(i++,getDepToDate());
        dbPool.setString(i++,getDepreFlag());
        dbPool.setString(i++,getInitFlag());
        dbPool.setString(i++,getRemark());
        dbPool.setString(i++,getFlag());
        // ChangeCode is set to its own current value, the same value used in the WHERE clause, so
        // the key itself cannot be changed through this method.
        dbPool.setString(i++,getChangeCode());
        dbPool.setString(i++,getCurrentCode());
        // Parameter 55 selects the rows; with no match the update affects nothing and raises no
        // exception here.
        dbPool.setString(i++,getChangeCode());
        dbPool.executePreparedUpdate();
        dbPool.closePreparedStatement();
    }

    /**
     * Runs the pooled update with its own pool and transaction, rolling back and rethrowing on
     * failure.
     */
    public void update()
        throws Exception {
        DbPool dbPool = new DbPool();
        dbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbPool.beginTransaction();
            update(dbPool);
            dbPool.commitTransaction();
            dbPool.close();
        } catch (Exception ex) {
            dbPool.rollbackTransaction();
            dbPool.close();
            throw ex;
        } finally {
            dbPool.close();
        }
    }

    /**
     * Loads the row with the given ChangeCode into this object's own fields. Returns 0 when a row
     * is found, or 100 when none is, in which case the fields are left untouched. Only the first
     * row is read if several share the key.
     */
    public int getInfo(DbPool dbPool,String changeCode)
        throws Exception {
        int intResult = 0;
        String strSQL = " Select * From AccAssetBak Where ChangeCode = ?";
        int i = 1;
        dbPool.prepareStatement(strSQL);
        dbPool.setString(i++,changeCode);
        ResultSet rs = dbPool.executePreparedQuery();
        if(rs.next()){
            setCodeType(rs.getString("codeType"));
            setAssetType(rs.getString("assetType"));
            setAssetCode(rs.getString("assetCode"));
            setAssetName(rs.getString("assetName"));
            setMetricName(rs.getString("metricName"));
            setManufactor(rs.getString("manufactor"));
            setSpecification(rs.getString("specification"));
            setSerialNumber(rs.getString("serialNumber"));
            // Dates become text by string concatenation, which gives the yyyy-mm-dd form of
            // java.sql.Date, or the text null when the column is NULL.
            setProduceDate(""+rs.getDate("produceDate"));
            setVerifyDate(""+rs.getDate("verifyDate"));
            setUseStartDate(""+rs.getDate("useStartDate"));
            setBranchCode(rs.getString("branchCode"));
            setUnitCode(rs.getString("unitCode"));
            setSourceFlag(rs.getString("sourceFlag"));
            setDepreciateUnit(rs.getString("depreciateUnit"));
            setPayWay(rs.getString("payWay"));
            setCheckNo(rs.getString("checkNo"));
            setAccountCode(rs.getString("accountCode"));
            // JDBC getInt and getDouble return 0 for a NULL column, so numeric fields read back as
            // text such as 0 or 0.0 rather than null; a stored 1250.5 becomes "1250.5".
            setAuxNumber(""+rs.getInt("auxNumber"));
            setAssetOriginValue(""+rs.getDouble("assetOriginValue"));
            setAssetNetValue(""+rs.getDouble("assetNetValue"));
            setUseAmount(""+rs.getDouble("useAmount"));
            setRemainsRate(""+rs.getDouble("remainsRate"));
            setRemainsValue(""+rs.getDouble("remainsValue"));
            setPredictClearFee(""+rs.getDouble("predictClearFee"));
            setFormulaCode(rs.getString("formulaCode"));
            setInitDepreAmount(""+rs.getDouble("initDepreAmount"));
            setInitDepreMoney(""+rs.getDouble("initDepreMoney"));
            setOperatorBranch(rs.getString("operatorBranch"));
            setOperatorCode(rs.getString("operatorCode"));
            setHandleDate(""+rs.getDate("handleDate"));
            setEndDepreAmount(""+rs.getDouble("endDepreAmount"));
            setEndDepreMoney(""+rs.getDouble("endDepreMoney"));
            setClearYearMonth(rs.getString("clearYearMonth"));
            setClearCode(rs.getString("clearCode"));
            setClearFee(""+rs.getDouble("clearFee"));
            setClearReason(rs.getString("clearReason"));
            setClearDate(""+rs.getDate("clearDate"));
            setClearOperatorBranc(rs.getString("clearOperatorBranc"));
            setClearOperatorCode(rs.getString("clearOperatorCode"));
            setUseFlag(rs.getString("useFlag"));
            setRawVoucherNo(rs.getString("rawVoucherNo"));
            setCenterCode(rs.getString("centerCode"));
            this.setAccBookType(rs.getString("accBookType"));
            this.setAccBookCode(rs.getString("accBookCode"));
            setVoucherFlag(rs.getString("voucherFlag"));
            // Unlike the other dates, the two depreciation dates are set only when non-NULL, so a
            // NULL column keeps whatever value the field held before the call.
            if(rs.getDate("depreFromDate")!=null){
                setDepreFromDate(""+rs.getDate("depreFromDate"));
            }
            if(rs.getDate("depToDate")!=null){
                setDepToDate(""+rs.getDate("depToDate"));
            }
            setDepreFlag(rs.getString("depreFlag"));
            setInitFlag(rs.getString("initflag"));
            setRemark(rs.getString("remark"));
            setFlag(rs.getString("flag"));
            setChangeCode(rs.getString("changeCode"));
            setCurrentCode(rs.getString("CurrentCode"));      
            intResult = 0;
        } else {
            // 100 signals that no row matched the key.
            intResult = 100;
        }
        // The result set and statement are closed only after every column has been copied out of
        // the current row.
        rs.close();
        dbPool.closePreparedStatement();
        return intResult;
    }

    /**
     * Opens its own pool but starts no transaction, since this only reads, and passes through the
     * 0 or 100 result of the pooled getInfo.
     */
    public int getInfo (String changeCode)
        throws Exception {
        int intResult = 0;
        DbPool dbPool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbPool.open(strDataSource);
        try {
            intResult = getInfo(dbPool,changeCode);
            dbPool.close();
        } catch(Exception e){
            dbPool.close();
            throw e;
        } finally {
            dbPool.close();
        }
        return intResult;
    }

    public void open(String strSQL) {

    }

    public void fetch(int intCnt) {
    }

    public void close() {
    }

    /**
     * Counts rows matching strWhere, which is appended verbatim after WHERE. It must therefore be
     * a complete, non-empty SQL condition with any literals already quoted. For example,
     * "ChangeCode = 'C01'" gives SELECT COUNT(*) FROM AccAssetBak WHERE ChangeCode = 'C01'.
     * Returns 0 if the query yields no row.
     */
    public int getCount(DbPool dbPool,String strWhere) throws Exception{
        int intCount = 0;
        String strSQL = " SELECT COUNT(*) FROM AccAssetBak WHERE "+strWhere;
        ResultSet rs = dbPool.query(strSQL);
        if(rs.next()){
            intCount = rs.getInt(1);
            rs.close();
        }
        return intCount;
    }

    /**
     * Counts with its own pool and no transaction; exceptions are rethrown after the pool is
     * closed.
     */
    public int getCount(String strWhere) throws Exception{
        int intCount = 0;
        DbPool dbPool = new DbPool();
        dbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try{
            intCount = getCount(dbPool,strWhere);
            dbPool.close();
        } catch(Exception ex){
            dbPool.close();
            throw ex;
        } finally {
            dbPool.close();
        }
        return intCount;
    }

    /**
     * Runs a complete caller-written query on a pool of its own and returns the rows as schema
     * objects. Only SQLException and NamingException are caught explicitly. Any other exception
     * still passes through the finally block, which closes the pool.
     */
    public Vector findByConditions(String strSQL)
        throws Exception, SQLException, NamingException {
        Vector vResults = new Vector();
        DbPool dbPool = new DbPool();
        dbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try{
            vResults = findByConditions(dbPool, strSQL);
            dbPool.close();
        } catch (SQLException ex) {
            dbPool.close();
            throw ex;
        } catch (NamingException ex) {
            dbPool.close();
            throw ex;
        } finally {
            dbPool.close();
        }
        return vResults;
    }

    /**
     * Runs strSQL exactly as given, so it must return every column read below by name, as a SELECT
     * * on AccAssetBak does; JDBC matches these names without regard to case. Each row yields a
     * fresh AccAssetBakSchema in result order, and an empty result gives an empty Vector.
     */
    public Vector findByConditions(DbPool dbPool, String strSQL)
        throws SQLException, NamingException {
        Vector vResults = new Vector();
        AccAssetBakSchema accAssetBakSchema = null ;

        ResultSet rs= dbPool.query(strSQL);
        while(rs.next()){
            // A new object per row is needed because the Vector holds references; reusing one
            // would leave every element showing the last row.
            accAssetBakSchema = new AccAssetBakSchema();
            accAssetBakSchema.setCodeType(rs.getString("codeType"));
            accAssetBakSchema.setAssetType(rs.getString("assetType"));
            accAssetBakSchema.setAssetCode(rs.getString("assetCode"));
            accAssetBakSchema.setAssetName(rs.getString("assetName"));
            accAssetBakSchema.setMetricName(rs.getString("metricName"));
            accAssetBakSchema.setManufactor(rs.getString("manufactor"));
            accAssetBakSchema.setSpecification(rs.getString("specification"));
            accAssetBakSchema.setSerialNumber(rs.getString("serialNumber"));
            accAssetBakSchema.setProduceDate(""+rs.getDate("produceDate"));
            accAssetBakSchema.setVerifyDate(""+rs.getDate("verifyDate"));
            accAssetBakSchema.setUseStartDate(""+rs.getDate("useStartDate"));
            accAssetBakSchema.setBranchCode(rs.getString("branchCode"));
            accAssetBakSchema.setUnitCode(rs.getString("unitCode"));
            accAssetBakSchema.setSourceFlag(rs.getString("sourceFlag"));
            accAssetBakSchema.setDepreciateUnit(rs.getString("depreciateUnit"));
            accAssetBakSchema.setPayWay(rs.getString("payWay"));
            accAssetBakSchema.setCheckNo(rs.getString("checkNo"));
            accAssetBakSchema.setAccountCode(rs.getString("accountCode"));
            accAssetBakSchema.setAuxNumber(""+rs.getInt("AuxNumber"));
            accAssetBakSchema.setAssetOriginValue(""+rs.getDouble("assetOriginValue"));
            accAssetBakSchema.setAssetNetValue(""+rs.getDouble("assetNetValue"));
            accAssetBakSchema.setUseAmount(""+rs.getDouble("useAmount"));
            accAssetBakSchema.setRemainsRate(""+rs.getDouble("remainsRate"));
            accAssetBakSchema.setRemainsValue(""+rs.getDouble("remainsValue"));
            accAssetBakSchema.setPredictClearFee(""+rs.getDouble("predictClearFee"));
            accAssetBakSchema.setFormulaCode(rs.getString("formulaCode"));
            accAssetBakSchema.setInitDepreAmount(""+rs.getDouble("initDepreAmount"));
            accAssetBakSchema.setInitDepreMoney(""+rs.getDouble("initDepreMoney"));
            accAssetBakSchema.setOperatorBranch(rs.getString("operatorBranch"));
            accAssetBakSchema.setOperatorCode(rs.getString("operatorCode"));
            accAssetBakSchema.setHandleDate(""+rs.getDate("handleDate"));
            accAssetBakSchema.setEndDepreAmount(""+rs.getDouble("endDepreAmount"));
            accAssetBakSchema.setEndDepreMoney(""+rs.getDouble("endDepreMoney"));
            accAssetBakSchema.setClearYearMonth(rs.getString("clearYearMonth"));
            accAssetBakSchema.setClearCode(rs.getString("clearCode"));
            accAssetBakSchema.setClearFee(""+rs.getDouble("clearFee"));
            accAssetBakSchema.setClearReason(rs.getString("clearReason"));
            accAssetBakSchema.setClearDate(""+rs.getDate("clearDate"));
            accAssetBakSchema.setClearOperatorBranc(rs.getString("clearOperatorBranc"));
            accAssetBakSchema.setClearOperatorCode(rs.getString("clearOperatorCode"));
            accAssetBakSchema.setUseFlag(rs.getString("useFlag"));
            accAssetBakSchema.setRawVoucherNo(rs.getString("rawVoucherNo"));
            accAssetBakSchema.setCenterCode(rs.getString("centerCode"));
            accAssetBakSchema.setAccBookType(rs.getString("accBookType"));
            accAssetBakSchema.setAccBookCode(rs.getString("accBookCode"));
            accAssetBakSchema.setVoucherFlag(rs.getString("voucherFlag"));
            // Both depreciation dates are copied here without a NULL check, so a NULL column
            // becomes the text null, unlike in getInfo.
            accAssetBakSchema.setDepreFromDate(""+rs.getDate("depreFromDate"));
            accAssetBakSchema.setDepToDate(""+rs.getDate("depToDate"));
            accAssetBakSchema.setDepreFlag(rs.getString("depreFlag"));
            accAssetBakSchema.setInitFlag(rs.getString("initFlag"));
            accAssetBakSchema.setRemark(rs.getString("remark"));
            accAssetBakSchema.setFlag(rs.getString("flag"));
            accAssetBakSchema.setChangeCode(rs.getString("changeCode"));
            accAssetBakSchema.setCurrentCode(rs.getString("CurrentCode"));
            vResults.add(accAssetBakSchema);
        }
        // Closes the result set once every row has been copied; the statement is managed by the
        // pool's query method.
        rs.close();
        return vResults;
    }

    public static void main(String[] args) {

    }

}
